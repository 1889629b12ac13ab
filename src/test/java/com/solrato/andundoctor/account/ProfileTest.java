/*
 * Robolectric tests of profile editing against a fake backend (BackendRule plus Backend.store()).
 * Expertise is changed on the change-data page through its editor's result, on the certified info
 * page and on the certification update page, then checked in the backend record's majors field and
 * read back by a fresh screen. Career tests check which source the list shows before and after
 * certification, and that add, edit and delete of a certified doctor's career land in the
 * careerCache collection. Each test signs in as seeded doctor 1001 and waits on view or backend
 * state, because replies arrive asynchronously.
 */
package com.solrato.andundoctor.account;

import static com.solrato.andundoctor.account.AccountTests.click;
import static com.solrato.andundoctor.account.AccountTests.open;
import static com.solrato.andundoctor.account.AccountTests.signIn;
import static com.solrato.andundoctor.account.AccountTests.text;
import static com.solrato.andundoctor.account.AccountTests.type;
import static com.solrato.andundoctor.account.AccountTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import com.solrato.andundoctor.R;
import com.solrato.andundoctor.mvp_view.activity.doctor.AuthenticationInfoActivity;
import com.solrato.andundoctor.mvp_view.activity.doctor.ChangeDataActivity;
import com.solrato.andundoctor.mvp_view.activity.doctor.DoctorCertificationUpdateActivity;
import com.solrato.andundoctor.mvp_view.activity.doctor.ModifyBegoodatActivity;
import com.solrato.andundoctor.mvp_view.activity.doctor.ModifyNameActivity;
import com.solrato.andundoctor.mvp_view.activity.doctor.ModifyWorkActivity;
import com.solrato.andundoctor.mvp_view.activity.doctor.ModifyWorkListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import testsupport.Backend;
import testsupport.BackendRule;
import testsupport.Ui;

/** Profile: the expertise text is changed, submitted (the page says so) and read back from the server; a certified doctor edits the career. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * One shared value, so the text typed, the stored majors and the value read back can be
     * compared directly.
     */
    private static final String EXPERTISE = "糖尿病与高血压的长期管理";

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void changeExpertiseAndReadItBack() {
        signIn("13800000001", 1001);
        ChangeDataActivity change = open(ChangeDataActivity.class);
        // The name field fills only when the profile reply has arrived; clicking earlier would act
        // on an empty page.
        waitUntil(() -> !text(change, R.id.et_authentinfo_nameInfo_changedata).isEmpty());

        click(change, R.id.ll_begoodat_changedata);
        ShadowActivity.IntentForResult edit = shadowOf(change).getNextStartedActivityForResult();
        ModifyBegoodatActivity modify = open(ModifyBegoodatActivity.class, edit.intent);
        type(modify, R.id.ed_begoodan_id, EXPERTISE);
        click(modify, R.id.btnbegoodat_true_band);
        assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
        // Delivers the editor's result to the page under the request code recorded for
        // edit.intent, as the system would when the editor finishes.
        shadowOf(change).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(modify).getResultIntent());
        assertEquals(EXPERTISE, text(change, R.id.tv_authentinfo_begoodat_changedata));

        click(change, R.id.tv_updateInfo_submit_changedata);
        waitUntil(() -> EXPERTISE.equals(AccountTests.doctor(1001).get("majors").getAsString()));
        // Checks the success dialog as well as the stored value, so the page must both send the
        // change and report it.
        waitUntil(() -> Ui.findShown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交成功") != null);

        // A second, newly opened page can only show the text if it loaded it from the backend, not
        // from the first page's state.
        ChangeDataActivity again = open(ChangeDataActivity.class);
        waitUntil(() -> EXPERTISE.equals(text(again, R.id.tv_authentinfo_begoodat_changedata)));
    }

    @Test
    public void theCertifiedPagesSubmitAChangedExpertise() {
        signIn("13800000001", 1001);
        AuthenticationInfoActivity info = open(AuthenticationInfoActivity.class);
        waitUntil(() -> !text(info, R.id.tv_authentinfo_nameInfo).isEmpty());
        type(info, R.id.tv_authentinfo_begoodat, EXPERTISE);
        click(info, R.id.tv_updateInfo_submit);
        waitUntil(() -> EXPERTISE.equals(AccountTests.doctor(1001).get("majors").getAsString()));
        waitUntil(() -> Ui.findShown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交成功") != null);

        // The update page gets its starting values from extras, and the test then replaces the
        // expertise again to show its save also writes majors.
        DoctorCertificationUpdateActivity update = open(DoctorCertificationUpdateActivity.class,
                new Intent().putExtra("name", "李明").putExtra("beGoodAt", EXPERTISE).putExtra("photoUrl", ""));
        type(update, R.id.tv_doctorInfo_begoodatUpdate, "高血压");
        click(update, R.id.ll_updateInfo_save);
        // The expected value replaces the expertise set moments earlier, so this write came from
        // the update page's save.
        waitUntil(() -> "高血压".equals(AccountTests.doctor(1001).get("majors").getAsString()));
    }

    @Test
    public void theCareerListShowsTheDoctorsEntriesBeforeCertificationAndTheCachedOnesAfter() {
        signIn("13800000001", 1001);
        ModifyWorkListActivity before = open(ModifyWorkListActivity.class);
        RecyclerView entries = before.findViewById(R.id.recyclerview_modifywork);
        // Without the flag the list shows the seeded careers, which hold one entry for this
        // doctor.
        waitUntil(() -> entries.getAdapter().getItemCount() == 1);
        assertNotNull(Ui.find(Ui.row(entries, 0), "北京协和医院"));

        // deepCopy keeps the seeded career 1401 unchanged, so only the cached copy carries the
        // other hospital name.
        JsonObject cached = Backend.store().first("careers", "id", 1401).deepCopy();
        cached.addProperty("hospital", "北京朝阳医院");
        Backend.store().add("careerCache", cached);
        // With certifyPassedAndUpdate set, the list reads careerCache; the changed hospital in its
        // single row shows it is not reading careers.
        ModifyWorkListActivity after = open(ModifyWorkListActivity.class, new Intent().putExtra("certifyPassedAndUpdate", true));
        RecyclerView cache = after.findViewById(R.id.recyclerview_modifywork);
        waitUntil(() -> cache.getAdapter().getItemCount() == 1);
        assertNotNull(Ui.find(Ui.row(cache, 0), "北京朝阳医院"));
    }

    @Test
    public void aCertifiedDoctorsCareerEditsAreKeptAsSent() {
        signIn("13800000001", 1001);
        // 新增
        ModifyWorkActivity add = open(ModifyWorkActivity.class, career("", "北京朝阳医院", "2010年09月", "2014年06月", "住院医师规培"));
        click(add, R.id.btnowork_true_band);
        waitUntil(add::isFinishing);
        // The new entry's id is generated by the backend, so it is looked up by hospital and entry
        // time for the delete below.
        String added = Backend.store().first("careerCache", "hospital", "北京朝阳医院", "entryTime", "2010年09月").get("id").getAsString();
        // 修改 the seed's entry, its 入职时间 picked as the screen reads it
        JsonObject seed = Backend.store().first("careers", "id", 1401);
        // Uses the seed's own entry time, so the date the screen shows when the start-time row is
        // clicked matches the stored one.
        ModifyWorkActivity edit = open(ModifyWorkActivity.class, career("1401", "北京协和医院", seed.get("entryTime").getAsString(), "至今", "负责慢病随访与宣教"));
        click(edit, R.id.ll_modifywork_starttime);
        click(edit, R.id.btnowork_true_band);
        waitUntil(edit::isFinishing);
        // 删除 the added entry
        ModifyWorkActivity delete = open(ModifyWorkActivity.class, career(added, "北京朝阳医院", "2010年09月", "2014年06月", "住院医师规培"));
        click(delete, R.id.IncludeTitle_tv_RightOne);
        AccountTests.clickInDialog(R.id.tv_confirm);
        waitUntil(delete::isFinishing);
        // Add, then delete of the same entry cancel out, leaving only the edited seed entry for
        // this doctor; its new description shows the edit was sent as typed.
        List<JsonObject> cache = Backend.store().where("careerCache", "managerId", 1001);
        assertEquals(1, cache.size());
        assertEquals("负责慢病随访与宣教", cache.get(0).get("descriptions").getAsString());
    }

    /**
     * Builds the intent every career screen here opens with: flagged as a certified doctor's edit,
     * with fixed department and position and the given id, hospital, dates and description.
     */
    private static Intent career(String id, String hospital, String entryTime, String endTime, String describe) {
        return new Intent().putExtra("certifyPassedAndUpdate", true).putExtra("career_id", id).putExtra("hospital", hospital)
                .putExtra("departments", "心血管内科").putExtra("positions", "主治医师").putExtra("entryTime", entryTime)
                .putExtra("endTime", endTime).putExtra("describe", describe).putExtra("doctorDetailedInfoSize", 2);
    }

    /**
     * Clicking the name row opens the name editor, which must start with the name loaded on the
     * info page.
     */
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
