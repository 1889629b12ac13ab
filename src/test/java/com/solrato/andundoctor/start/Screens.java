package com.solrato.andundoctor.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import testsupport.Backend;

/**
 * Drives the app's own screens under Robolectric: starts a screen from an intent, waits for the
 * backend stand-in's answers (they arrive on the main looper) and reads what a screen shows.
 */
final class Screens {

    private Screens() {
    }

    static void idle() {
        // Runs everything already due on the main looper. Until then, posted callbacks and answers
        // do not run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        // Advances the looper clock rather than real time, so delayed posts run without waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets answers that are on their way arrive: idles the main looper for a while of real time. */
    static void settle(long millis) {
        // Answers come from other threads, so real time has to pass; the looper is idled every 20
        // ms.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle runs anything that arrived during the last sleep.
        idle();
    }

    /** Idles the main looper until the condition holds (requests run on their own threads). */
    static void waitUntil(String what, BooleanSupplier condition) {
        // Deadline of 10 s. The condition is checked before the deadline, so a condition that
        // holds at the deadline still passes.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for: " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Creates, starts and resumes the activity the intent names. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) {
        try {
            // The caller's T must match the class in the intent's component.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Idling after setup runs whatever create and resume posted.
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The app's launcher intent, as the home screen starts it. */
    static Intent launcherIntent() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
    }

    static Intent intentFor(Class<? extends Activity> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** The last started intent for the activity class among those started so far (the queue is emptied). */
    static Intent startedActivity(Class<? extends Activity> cls) {
        return testsupport.Ui.startedActivity(cls);
    }

    static Intent nextStarted(Activity from) {
        // Each call takes the oldest intent not yet taken, and gives null when none is left.
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Logs in on the login screen with the SMS code the backend stand-in issued, and returns the
     * intent of the screen the login opened.
     */
    static Intent loginWithSmsCode(Activity login, String phone) {
        BaseActivity.isRepeatClick(0);//上个用例的点击不算作重复点击
        ((EditText) login.findViewById(R.id.et_Phone)).setText(phone);
        login.findViewById(R.id.tv_verificationCode).performClick();
        // The code is read from Backend once requested; it is null until issued.
        waitUntil("the SMS code for " + phone, () -> Backend.lastSmsCode(phone) != null);
        ((EditText) login.findViewById(R.id.et_Pwd)).setText(Backend.lastSmsCode(phone));
        // The agreement box must be ticked before the login click.
        login.findViewById(R.id.iv_agreement_check).performClick();
        login.findViewById(R.id.btn_Login).performClick();
        // The login screen finishing marks that it has started the next screen.
        waitUntil("the login to finish", login::isFinishing);
        return nextStarted(login);
    }

    /** The texts and hints a screen shows, top to bottom, one per line. */
    static String visibleTexts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Views that are not VISIBLE are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Text wins over hint. A hint shows only for empty text and is wrapped in brackets,
            // e.g. "[请输入手机号]".
            if (text.getText().length() > 0) {
                out.append(text.getText()).append('\n');
            } else if (text.getHint() != null && text.getHint().length() > 0) {
                out.append('[').append(text.getHint()).append("]\n");
            }
        }
        // Depth first, each parent before its children, which gives top-to-bottom order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
