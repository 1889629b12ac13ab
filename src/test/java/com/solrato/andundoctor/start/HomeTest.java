/*
 * Logs in through the real login screen with an SMS code and follows the home intent that comes
 * back. For 13800000001 that is MainActivity, whose tabs are clicked one by one and matched to a
 * single visible fragment. For 13800000003 it is the Flutter host, started once its engine is
 * cached. Other tests open the Flutter page from the personal tab, have the IM server kick the
 * account offline, and store a token the backend rejects. The last two expect a toast, a
 * LoginActivity start and the signed-in state dropped.
 */
package com.solrato.andundoctor.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.solrato.andundoctor.R;
import com.solrato.andundoctor.flutter.DoctorFlutterEngineCache;
import com.solrato.andundoctor.flutter.DoctorFlutterHostActivity;
import com.solrato.andundoctor.mvp_view.activity.MainActivity;
import com.solrato.andundoctor.mvp_view.activity.login.LoginActivity;
import com.solrato.andundoctor.mvp_view.activity.user.FollowApplyListActivity;
import com.solrato.andundoctor.mvp_view.fragment.AttentionFragment;
import com.solrato.andundoctor.mvp_view.fragment.ChronicDiseaseFragment;
import com.solrato.andundoctor.mvp_view.fragment.ConsultationFragment;
import com.solrato.andundoctor.mvp_view.fragment.MessageFragment;
import com.solrato.andundoctor.mvp_view.fragment.MessageFragment2;
import com.solrato.andundoctor.mvp_view.fragment.PersonalFragment;
import com.solrato.andundoctor.mvp_view.fragment.WorkbeanchRiskFragment;
import com.solrato.andundoctor.mvp_view.fragment.WorkbenchMyTaskFragment;
import com.tencent.imsdk.v2.StandInServer;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import solrato.utilpackage.PreferenceUtil;
import testsupport.BackendRule;

/**
 * The home a doctor lands on after login: the native home for tag 3/4, the Flutter home otherwise,
 * and the way back to login when IM signs the account in elsewhere.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * TABS and FRAGMENTS pair up by index: clicking TABS[i] must show FRAGMENTS[i].
     */
    private static final int[] TABS = {R.id.tv_main_tab_follow, R.id.tv_main_tab_statistics, R.id.tv_main_tab_inquiry,
            R.id.tv_main_tab_chronic, R.id.tv_main_tab_risk, R.id.tv_main_tab_consultation,
            R.id.tv_main_tab_message, R.id.tv_main_tab_personal};
    /**
     * By this pairing the follow tab shows MessageFragment2 and the statistics tab shows
     * AttentionFragment.
     */
    private static final Class<?>[] FRAGMENTS = {MessageFragment2.class, AttentionFragment.class,
            WorkbenchMyTaskFragment.class, ChronicDiseaseFragment.class, WorkbeanchRiskFragment.class,
            ConsultationFragment.class, MessageFragment.class, PersonalFragment.class};

    @Rule
    public BackendRule backend = new BackendRule();

    private MainActivity loginAsHealthManager() {
        // Going through the login screen stores the preferences exactly as the app does after a
        // real login.
        LoginActivity login = Screens.start(Screens.intentFor(LoginActivity.class));
        // This returns the intent login started for the home, before any home screen is built.
        Intent home = Screens.loginWithSmsCode(login, "13800000001");//tag 3
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        MainActivity main = Screens.start(home);
        // The wait keeps the looper running until IM reports the account as logged in.
        Screens.waitUntil("the IM login", () ->
                V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED);
        return main;
    }

    @Test
    public void tag3DoctorLandsOnTheNativeHomeSignedInToIm() {
        MainActivity main = loginAsHealthManager();
        // The IM user is the stored doctorId, not the phone account.
        assertEquals(PreferenceUtil.getDoctorString("doctorId"), V2TIMManager.getInstance().getLoginUser());

        for (int i = 0; i < TABS.length; i++) {
            main.findViewById(TABS[i]).performClick();
            // idle runs pending main-looper work, so the tab's fragment change is committed before
            // the checks.
            Screens.idle();
            assertTrue(main.findViewById(TABS[i]).isSelected());
            Fragment shown = null;
            // Other tabs' fragments may still be held by the manager, so only visibility decides
            // which one is shown, and there may be only one.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) {
                    assertTrue("only one tab at a time", shown == null);
                    shown = f;
                }
            }
            assertNotNull(shown);
            assertEquals(FRAGMENTS[i], shown.getClass());
            // Having a view proves the fragment was created, not merely added.
            assertNotNull(shown.getView());
        }
    }

    @Test
    public void tag2DoctorLandsOnTheFlutterHome() {
        LoginActivity login = Screens.start(Screens.intentFor(LoginActivity.class));
        Intent home = Screens.loginWithSmsCode(login, "13800000003");//tag 2
        // The tag 2 account is sent to the Flutter host instead of MainActivity.
        assertEquals(DoctorFlutterHostActivity.class.getName(), home.getComponent().getClassName());
        // The host starts only after the engine is cached.
        Screens.waitUntil("the Flutter engine", DoctorFlutterEngineCache::isEngineCached);
        DoctorFlutterHostActivity host = Screens.start(home);
        String shown = Screens.visibleTexts(host.getWindow().getDecorView());
        // The engine id among the visible texts shows that the host displays the cached engine; on
        // failure the message prints all the shown texts.
        assertTrue(shown, shown.contains(DoctorFlutterEngineCache.ENGINE_ID));
    }

    @Test
    public void theFlutterTestEntryOpensTheFlutterPage() {
        MainActivity main = loginAsHealthManager();
        main.findViewById(R.id.tv_main_tab_personal).performClick();
        Screens.idle();
        main.findViewById(R.id.personal_test).performClick();//我的：flutter测试页面
        // The personal tab's test entry starts the Flutter host, and this finds that intent.
        Intent page = Screens.startedActivity(DoctorFlutterHostActivity.class);
        assertNotNull(page);
        Screens.waitUntil("the Flutter engine", DoctorFlutterEngineCache::isEngineCached);
        DoctorFlutterHostActivity host = Screens.start(page);
        assertTrue(Screens.visibleTexts(host.getWindow().getDecorView()).contains(DoctorFlutterEngineCache.ENGINE_ID));
    }

    @Test
    public void signedInElsewhereReturnsToLogin() {
        MainActivity main = loginAsHealthManager();
        // A nonzero managerId before the kick makes the zero afterwards prove it was cleared.
        assertTrue(PreferenceUtil.getDoctorInt("managerId") != 0);

        // The IM server signs the account out as if it had logged in on another device.
        StandInServer.kickOffline();
        Screens.idle();
        assertEquals("您的帐号已在其他设备登录", ShadowToast.getTextOfLatestToast());
        assertEquals(0, PreferenceUtil.getDoctorInt("managerId"));
        Intent next = Screens.startedActivity(LoginActivity.class);
        assertNotNull(next);
        // NEW_TASK lets the login screen be started from a context that is not an activity.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        Screens.start(next);//登录页通知主页关闭
        // The main screen finishes only once the login screen has started, as the note above says.
        assertTrue(main.isFinishing());
    }

    @Test
    public void anExpiredLoginReturnsToLogin() {
        loginAsHealthManager();
        // Only the stored token changes; the IM login stays in place until the expired answer
        // arrives.
        PreferenceUtil.putDoctorString("token", "expired");//后台不再认这个 token：101

        // This screen's request carries the rejected token, and the screen finishes on the 101
        // answer.
        FollowApplyListActivity requests = Screens.start(Screens.intentFor(FollowApplyListActivity.class));
        Screens.waitUntil("the 101 answer", requests::isFinishing);
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertNotNull(Screens.startedActivity(LoginActivity.class));
        // An expired login also logs out of IM, not just back to the login screen.
        assertEquals(V2TIMManager.V2TIM_STATUS_LOGOUT, V2TIMManager.getInstance().getLoginStatus());
    }
}
