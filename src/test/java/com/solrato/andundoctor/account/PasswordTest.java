/*
 * Covers the forgotten-password flow. The first test goes from login through the question screen
 * and phone verification to setting a new password, checks the stored password, then logs in with
 * it on the same login instance. The second opens the password-setting screen directly with the
 * extras verification would pass, and checks that a mismatched confirmation is refused with a
 * toast. Both tests rely on seed doctor 1005's row holding Aa123456 at the start.
 */
package com.solrato.andundoctor.account;

import static com.solrato.andundoctor.account.AccountTests.click;
import static com.solrato.andundoctor.account.AccountTests.next;
import static com.solrato.andundoctor.account.AccountTests.open;
import static com.solrato.andundoctor.account.AccountTests.type;
import static com.solrato.andundoctor.account.AccountTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.solrato.andundoctor.R;
import com.solrato.andundoctor.mvp_view.activity.doctor.PersonalActivity;
import com.solrato.andundoctor.mvp_view.activity.login.LoginActivity;
import com.solrato.andundoctor.mvp_view.activity.login.LoginQuestionActivity;
import com.solrato.andundoctor.mvp_view.activity.pwd.PwdPhoneVerifyActivity;
import com.solrato.andundoctor.mvp_view.activity.pwd.PwdSettingPasswordActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import solrato.utilpackage.PreferenceUtil;
import testsupport.Backend;
import testsupport.BackendRule;

/** Forgotten password: SMS code, new password, then password login with it. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    /**
     * Phone of seed doctor managerId 1005, whose row both tests read.
     */
    private static final String PHONE = "13800000005";

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void resetForgottenPasswordAndLogInWithIt() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_login_question);
        LoginQuestionActivity question = next(login, LoginQuestionActivity.class);
        click(question, R.id.rl_retrievePassword);
        PwdPhoneVerifyActivity verify = next(question, PwdPhoneVerifyActivity.class);

        type(verify, R.id.et_Phone, PHONE);
        click(verify, R.id.tv_verify);
        waitUntil(() -> Backend.lastSmsCode(PHONE) != null);
        type(verify, R.id.et_verifyCode, Backend.lastSmsCode(PHONE));
        click(verify, R.id.btn_Next);
        // The code check is asynchronous; peekNextStartedActivity waits without consuming, so next
        // can still find the intent afterwards.
        waitUntil(() -> shadowOf(verify).peekNextStartedActivity() != null);
        PwdSettingPasswordActivity setting = next(verify, PwdSettingPasswordActivity.class);

        type(setting, R.id.et_Pwd, "Bb654321");
        type(setting, R.id.et_ConfirmPwd, "Bb654321");
        click(setting, R.id.btn_Submit);
        // Finishing of the setting screen marks the save as handled, so the row can be read right
        // after.
        waitUntil(setting::isFinishing);
        assertEquals("Bb654321", AccountTests.doctor(1005).get("password").getAsString());

        // back on the login screen, now in password mode: the new password signs in
        type(login, R.id.et_Phone, PHONE);
        type(login, R.id.et_Pwd, "Bb654321");
        click(login, R.id.iv_agreement_check);
        click(login, R.id.btn_Login);
        // Login answers asynchronously; peeking waits without consuming, so getNextStartedActivity
        // below still sees the intent.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(PersonalActivity.class.getName(), started.getComponent().getClassName());
        // A successful login stores the backend's token for this phone, the same value signIn
        // writes in the other tests.
        assertEquals(Backend.token(PHONE), PreferenceUtil.getDoctorString("token"));
    }

    @Test
    public void mismatchedConfirmationIsRefused() {
        // checkType 2 with phone and code mirrors what the verification screen hands on; the
        // unchanged password at the end shows the refusal comes before any save.
        Intent intent = new Intent().putExtra("checkType", 2).putExtra("phoneNum", PHONE).putExtra("checkCode", "123456");
        PwdSettingPasswordActivity setting = open(PwdSettingPasswordActivity.class, intent);
        type(setting, R.id.et_Pwd, "Bb654321");
        type(setting, R.id.et_ConfirmPwd, "Bb654320");
        click(setting, R.id.btn_Submit);
        // The mismatch check is synchronous, so the toast is read right after the click without
        // waiting.
        assertEquals("两次密码输入不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(setting.isFinishing());
        // The seed password is still in place, so nothing was saved.
        assertEquals("Aa123456", AccountTests.doctor(1005).get("password").getAsString());
    }
}
