package com.solrato.andundoctor.account;

import static com.solrato.andundoctor.account.AccountTests.click;
import static com.solrato.andundoctor.account.AccountTests.open;
import static com.solrato.andundoctor.account.AccountTests.signIn;
import static com.solrato.andundoctor.account.AccountTests.text;
import static com.solrato.andundoctor.account.AccountTests.type;
import static com.solrato.andundoctor.account.AccountTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.solrato.andundoctor.R;
import com.solrato.andundoctor.mvp_view.activity.doctor.AuthenticationInfoActivity;
import com.solrato.andundoctor.mvp_view.activity.doctor.ChangeDataActivity;
import com.solrato.andundoctor.mvp_view.activity.doctor.ModifyBegoodatActivity;
import com.solrato.andundoctor.mvp_view.activity.doctor.ModifyNameActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import testsupport.BackendRule;
import testsupport.Ui;

/** Profile: the expertise text is changed, submitted (the page says so) and read back from the server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private static final String EXPERTISE = "糖尿病与高血压的长期管理";

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void changeExpertiseAndReadItBack() {
        signIn("13800000001", 1001);
        ChangeDataActivity change = open(ChangeDataActivity.class);
        waitUntil(() -> !text(change, R.id.et_authentinfo_nameInfo_changedata).isEmpty());

        click(change, R.id.ll_begoodat_changedata);
        ShadowActivity.IntentForResult edit = shadowOf(change).getNextStartedActivityForResult();
        ModifyBegoodatActivity modify = open(ModifyBegoodatActivity.class, edit.intent);
        type(modify, R.id.ed_begoodan_id, EXPERTISE);
        click(modify, R.id.btnbegoodat_true_band);
        assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
        shadowOf(change).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(modify).getResultIntent());
        assertEquals(EXPERTISE, text(change, R.id.tv_authentinfo_begoodat_changedata));

        click(change, R.id.tv_updateInfo_submit_changedata);
        waitUntil(() -> EXPERTISE.equals(AccountTests.doctor(1001).get("majors").getAsString()));
        waitUntil(() -> Ui.findShown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交成功") != null);

        ChangeDataActivity again = open(ChangeDataActivity.class);
        waitUntil(() -> EXPERTISE.equals(text(again, R.id.tv_authentinfo_begoodat_changedata)));
    }

    @Test
    public void tappingTheNameOpensItsEditor() {
        signIn("13800000001", 1001);
        AuthenticationInfoActivity info = open(AuthenticationInfoActivity.class);
        waitUntil(() -> !text(info, R.id.tv_authentinfo_nameInfo).isEmpty());
        click(info, R.id.ll_doctor_name);//姓名
        ModifyNameActivity modify = AccountTests.next(info, ModifyNameActivity.class);
        assertEquals("李明", text(modify, R.id.ed_name_id));
    }
}
