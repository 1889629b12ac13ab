/*
 * Runs the launch screen and the login screen under Robolectric with the test backend. The launch
 * tests start the launcher intent and let the looper clock move past the launch screen's delay.
 * They then check which screen was started next and with which extras. The login tests click the
 * SMS-code and login buttons and read the toast and the backend's issued codes to see the refusal.
 */
package com.solrato.andundoctor.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.mvp_view.activity.LaunchActivity;
import com.solrato.andundoctor.mvp_view.activity.UpdateDownLoadActivity;
import com.solrato.andundoctor.mvp_view.activity.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import testsupport.Backend;
import testsupport.BackendRule;

/**
 * The start: the launcher opens the launch screen, which goes on to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The backend the app's requests reach; the tests change its settings and read its issued SMS
     * codes.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void launcherReachesTheLoginScreen() {
        Intent launcher = Screens.launcherIntent();
        assertEquals(LaunchActivity.class.getName(), launcher.getComponent().getClassName());
        LaunchActivity launch = Screens.start(launcher);
        // The launch screen sets its static wxApi while it starts.
        assertTrue(LaunchActivity.wxApi != null);

        Screens.idleFor(3000);//启动页停留
        Intent next = Screens.nextStarted(launch);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The launch screen finishes itself once it hands on to the login screen.
        assertTrue(launch.isFinishing());

        LoginActivity login = Screens.start(next);
        String shown = Screens.visibleTexts(login.getWindow().getDecorView());
        assertTrue(shown, shown.contains("[请输入手机号]"));
        assertTrue(shown, shown.contains("[请输入验证码]"));
        assertTrue(shown, shown.contains("获取验证码"));
        assertTrue(shown, shown.contains("登录"));
    }

    @Test
    public void aNewVersionKeepsTheUpdatePageAndBackGoesOnToLogin() {
        // With the backend's versionCode raised to 2, the launch screen treats it as newer and
        // opens UpdateDownLoadActivity instead of moving on.
        Backend.store().settings().getAsJsonObject("version").addProperty("versionCode", 2);
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class, Screens.launcherIntent()).setup();
        LaunchActivity launch = controller.get();
        Screens.waitUntil("the update page", () -> shadowOf(launch).peekNextStartedActivity() != null);
        assertEquals(UpdateDownLoadActivity.class.getName(), Screens.nextStarted(launch).getComponent().getClassName());
        // While the launch screen is stopped behind the update page, the delay passes and nothing
        // further is started.
        controller.pause().stop();
        Screens.idleFor(3000);
        assertNull(Screens.nextStarted(launch));

        controller.restart().start().resume();//从更新页返回
        Screens.idleFor(3000);
        // Only after coming back and waiting out the delay does the launch screen go on to the
        // login screen.
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted(launch).getComponent().getClassName());
    }

    @Test
    public void pushExtrasReachTheLoginScreen() {
        // A push's ext extra is passed through the launch screen to the login intent unchanged.
        Intent push = new Intent(Screens.launcherIntent()).putExtra("ext", "{\"action\":1}");
        LaunchActivity launch = Screens.start(push);
        Screens.idleFor(3000);
        assertEquals("{\"action\":1}", Screens.nextStarted(launch).getStringExtra("ext"));
    }

    @Test
    public void smsCodeWithAnEmptyPhoneIsRefused() {
        LoginActivity login = Screens.start(Screens.intentFor(LoginActivity.class));
        // The phone field starts empty, so the code button is tried with no number at all.
        assertEquals("", ((EditText) login.findViewById(R.id.et_Phone)).getText().toString());
        login.findViewById(R.id.tv_verificationCode).performClick();
        Screens.idleFor(500);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // No code was issued for an empty number, so the refusal happens before any request
        // reaches the backend.
        assertNull(Backend.lastSmsCode(""));
        // The button keeps its label, which shows that no countdown was started.
        assertEquals("获取验证码", ((android.widget.TextView) login.findViewById(R.id.tv_verificationCode)).getText().toString());
    }

    @Test
    public void aWrongSmsCodeKeepsTheLoginScreen() {
        LoginActivity login = Screens.start(Screens.intentFor(LoginActivity.class));
        ((EditText) login.findViewById(R.id.et_Phone)).setText("13800000001");
        login.findViewById(R.id.tv_verificationCode).performClick();
        Screens.waitUntil("the SMS code", () -> Backend.lastSmsCode("13800000001") != null);
        ((EditText) login.findViewById(R.id.et_Pwd)).setText("000000".equals(Backend.lastSmsCode("13800000001")) ? "111111" : "000000");
        // The agreement box is ticked so that the only thing wrong with the login is the code.
        login.findViewById(R.id.iv_agreement_check).performClick();
        BaseActivity.isRepeatClick(0);
        login.findViewById(R.id.btn_Login).performClick();
        Screens.waitUntil("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the login screen stays open.
        assertFalse(login.isFinishing());
    }
}
