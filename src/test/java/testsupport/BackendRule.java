package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.WindowManagerGlobal;

import com.solrato.andundoctor.mvp_view.fragment.FragmentFactory;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/**
 * JUnit rule: {@code @Rule public BackendRule backend = new BackendRule();} starts the backend
 * stand-in once per JVM, points the app at it (system property andun.backend) and resets its store
 * to the seed before each test. It also clears the app's click throttles: they are static and count in
 * real time, so one test's last click would swallow the next test's first. After each test it lets
 * the answers and image loads still on their way land, and then takes the test's windows away, so
 * that none lays out a screen at the next test's start.
 */
public class BackendRule extends ExternalResource {

    @Override
    protected void before() {
        Backend.start();
        Backend.reset();
        ReflectionHelpers.setStaticField(com.solrato.andundoctor.base.BaseActivity.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(com.solrato.andundoctor.base.BaseFragment2.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(app.imaging.ClickThrottle.class, "lastClickTime", 0L);
        // the statistics pages are cached for the life of the process: each test is a new one
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FragmentFactory.class, "fragmentCache")).clear();
    }

    @Override
    protected void after() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 3000;
        int quiet = 0;
        // Idles the main looper until it has been idle on 8 passes in a row, 8 × 40 ms = 320 ms of
        // quiet, or until 3 s pass. A single idle pass is not enough, because background answers
        // post to the looper later.
        while (quiet < 8 && System.currentTimeMillis() < end) {
            // A pass that found work resets the count, so the 8 quiet passes must follow one
            // another.
            quiet = main.isIdle() ? quiet + 1 : 0;
            main.idle();
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                // An interrupt while waiting fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            // With immediate set to true the view is taken away now, not on a later looper pass
            // that would run at the next test's start.
            windows.removeView(windows.getRootView(name), true);
        }
    }
}
