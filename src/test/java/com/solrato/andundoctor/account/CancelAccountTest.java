/*
 * Drives account cancellation end to end against the test backend of BackendRule. It signs in seed
 * doctor 1006, walks from settings to the notice page, and calls the notice's JavaScript bridge as
 * the page itself would. It then requests and enters the SMS code. Each screen is built from the
 * intent its predecessor started, through AccountTests.next, so the steps must run in this order.
 * Success means the doctor's row is gone and a login screen was started.
 */
package com.solrato.andundoctor.account;

import static com.solrato.andundoctor.account.AccountTests.click;
import static com.solrato.andundoctor.account.AccountTests.next;
import static com.solrato.andundoctor.account.AccountTests.open;
import static com.solrato.andundoctor.account.AccountTests.signIn;
import static com.solrato.andundoctor.account.AccountTests.type;
import static com.solrato.andundoctor.account.AccountTests.waitUntil;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.solrato.andundoctor.R;
import com.solrato.andundoctor.mvp_view.activity.login.LoginActivity;
import com.solrato.andundoctor.mvp_view.activity.personal.LogoutActivity;
import com.solrato.andundoctor.mvp_view.activity.personal.LogoutWebView;
import com.solrato.andundoctor.mvp_view.activity.personal.MySettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Backend;
import testsupport.BackendRule;

/** Settings -> cancellation notice -> SMS code -> the account is gone and the login screen opens. */
@RunWith(RobolectricTestRunner.class)
public class CancelAccountTest {
    /**
     * Seed phone paired with managerId 1006 in signIn below; lastSmsCode looks codes up by this
     * same string.
     */
    private static final String PHONE = "13800000006";

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void cancelAccountAndLandOnLogin() throws Exception {
        signIn(PHONE, 1006);
        MySettingActivity settings = open(MySettingActivity.class);
        click(settings, R.id.rl_setting_logout);
        LogoutWebView notice = next(settings, LogoutWebView.class);
        // the notice page answers "apply" through its window.Android bridge
        Object bridge = shadowOf((WebView) notice.findViewById(R.id.userhelp_webview)).getJavascriptInterface("Android");
        // The bridge's class is only known at runtime, so isApplyLogout is found by reflection,
        // and setAccessible lets invoke reach it even if that class is not public.
        java.lang.reflect.Method apply = bridge.getClass().getMethod("isApplyLogout", String.class);
        apply.setAccessible(true);
        apply.invoke(bridge, "1");
        // Idling runs anything the bridge call posted to the main looper, so the started
        // LogoutActivity intent is there before next looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        LogoutActivity logout = next(notice, LogoutActivity.class);

        click(logout, R.id.Register_txt_verify);
        // The code request runs on a background thread, so the test waits until the backend has
        // recorded a code for this phone before typing it.
        waitUntil(() -> Backend.lastSmsCode(PHONE) != null);
        type(logout, R.id.Register_et_verify, Backend.lastSmsCode(PHONE));
        click(logout, R.id.Register_Activity_Next);
        // Finishing of the cancellation screen is the signal that the request's answer has been
        // handled.
        waitUntil(logout::isFinishing);

        assertNull(AccountTests.doctor(1006));
        // started consumes intents until it meets the login screen, so other screens started first
        // do not fail the check.
        assertTrue(AccountTests.started(logout, LoginActivity.class));
    }
}
