/*
 * Robolectric tests of doctor certification against a fake backend held by BackendRule, driven
 * through the AccountTests helpers. They fill the photo page and submit, then check the stored
 * doctor record, the screens that follow and the in-progress marker on the personal page. Other
 * tests check that an occupation choice left to the advisor keeps the seeded tag, that the basic
 * page unregisters its receivers when destroyed, and that a chosen recommender reaches the stored
 * record. Each test signs in first, and most wait on backend or view state before asserting,
 * because replies arrive asynchronously.
 */
package com.solrato.andundoctor.account;

import static com.solrato.andundoctor.account.AccountTests.click;
import static com.solrato.andundoctor.account.AccountTests.clickInDialog;
import static com.solrato.andundoctor.account.AccountTests.clickInPopup;
import static com.solrato.andundoctor.account.AccountTests.next;
import static com.solrato.andundoctor.account.AccountTests.open;
import static com.solrato.andundoctor.account.AccountTests.photo;
import static com.solrato.andundoctor.account.AccountTests.pickFromAlbum;
import static com.solrato.andundoctor.account.AccountTests.signIn;
import static com.solrato.andundoctor.account.AccountTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.mvp_view.activity.doctor.CertificationSubmissionActivity;
import com.solrato.andundoctor.mvp_view.activity.doctor.DoctorCertificationActivity;
import com.solrato.andundoctor.mvp_view.activity.doctor.DoctorCertificationIvActivity;
import com.solrato.andundoctor.mvp_view.activity.doctor.PersonalActivity;
import com.solrato.andundoctor.mvp_view.activity.doctor.RecommenderActivity;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import solrato.utilpackage.PreferenceUtil;
import solrato.view.pickerview.lib.WheelView;
import testsupport.BackendRule;

/** Certification: the basic page's choices plus the certificate photos go for review. */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {
    /**
     * Gives each test a fresh backend store, so records changed by one test do not leak into
     * another.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void submitCertificationAndSeeItPending() {
        // Signs in as seeded doctor 1005, the same managerId the intent below carries and the
        // record the assertions read.
        signIn("13800000005", 1005);
        // what DoctorCertificationActivity hands on after its page (hospital, department, title chosen)
        Intent intent = new Intent().putExtra("managerId", 1005).putExtra("photoImageUrl", "files/work.png")
                .putExtra("name", "张医生").putExtra("idcard", "110101199003071234").putExtra("doctor_tag", 1)
                .putExtra("departmentId", 11).putExtra("departments", "心血管内科").putExtra("title", "主任医师")
                .putExtra("hospitalId", "1").putExtra("hospitals", "北京协和医院")
                .putExtra("mProvinceId", "110000").putExtra("mCityId", "110100").putExtra("mDistrictId", "110101")
                .putExtra("mUpdateAddress", "北京市东城区").putExtra("begoodat", "高血压").putExtra("introduction", "");
        // Opening the photo page directly with these extras skips the basic page, so the hospital,
        // department and title asserted later can only have come from these extras.
        DoctorCertificationIvActivity screen = open(DoctorCertificationIvActivity.class, intent);
        File picture = photo("certificate.png");
        // slots and keys are parallel arrays: the slot at index i uploads into the preference key
        // at index i, for example rel_upload_work pairs with WorkImageUrl. Both must keep the same
        // length and order.
        int[] slots = {R.id.rel_idcard_portrait, R.id.rel_idcard_nationalemblem, R.id.rel_idcard_hold, R.id.rel_upload_work,
                R.id.rel_license_photo, R.id.rel_license_info, R.id.rel_qua_photo, R.id.rel_qua_info};
        String[] keys = {"idcard_portrait", "idcard_nationalemblem", "idcard_hold", "WorkImageUrl", "license_photo",
                "license_info", "qua_photo", "qua_info"};
        for (int i = 0; i < slots.length; i++) {
            String key = keys[i];
            click(screen, slots[i]);
            clickInPopup(R.id.album);
            pickFromAlbum(screen, picture);
            // Waiting until the key is non-empty shows this upload finished and its path was
            // cached before the next slot is started, so the eight uploads run one after another.
            waitUntil(() -> !PreferenceUtil.getString(key).isEmpty());
        }

        click(screen, R.id.btn_submit_certification);
        clickInDialog(R.id.tv_ensure);
        // Both conditions are needed: the backend status changes before the screen closes, and
        // next() below needs the activity that the finishing screen started.
        waitUntil(() -> AccountTests.doctor(1005).get("status").getAsInt() == 2 && screen.isFinishing());

        JsonObject doctor = AccountTests.doctor(1005);
        assertEquals(2, doctor.get("status").getAsInt());
        assertEquals("北京协和医院", doctor.get("hospitals").getAsString());
        assertEquals("心血管内科", doctor.get("departments").getAsString());
        assertEquals("主任医师", doctor.get("positions").getAsString());
        // Only non-emptiness is checked; the exact content built from the photos is not asserted.
        assertFalse(doctor.get("doctorQualificationMessage").getAsString().isEmpty());

        CertificationSubmissionActivity submitted = next(screen, CertificationSubmissionActivity.class);
        click(submitted, R.id.btn_certification_submission);
        PersonalActivity personal = next(submitted, PersonalActivity.class);
        // The personal page shows the in-progress block because the record now has status 2.
        assertEquals(View.VISIBLE, personal.findViewById(R.id.ll_certification_in_progress).getVisibility());
    }

    @Test
    public void anOccupationLeftToTheAdvisorKeepsTheDoctorsTag() {
        // Per the seed, doctor 1001 carries tag 3, which the last assertion expects to survive the
        // occupation choice.
        signIn("13800000001", 1001); // 健康管理师, tag 3
        DoctorCertificationActivity basic = open(DoctorCertificationActivity.class);
        // The name field fills only once the doctor info reply has arrived, so clicks before this
        // point would act on an unloaded page.
        waitUntil(() -> !AccountTests.text(basic, R.id.et_call_name).isEmpty());
        click(basic, R.id.rel_doctor_occupation);
        WheelView occupations = ShadowDialog.getLatestDialog().findViewById(R.id.picker_wheel);
        // The wheel's list arrives asynchronously; the confirm below picks the first entry, so the
        // test waits until that entry is the expected occupation.
        waitUntil(() -> occupations.getmDataList() != null && "西医".equals(occupations.getmDataList().get(0)));
        clickInDialog(R.id.picker_confirm); // 西医
        // This occupation cannot be certified from the app, so the page shows the advisor toast
        // instead of taking the new tag.
        assertEquals("请联系您的医疗顾问进行身份认证", ShadowToast.getTextOfLatestToast());
        AccountTests.type(basic, R.id.et_call_idcard, "330106199003070014");
        click(basic, R.id.btn_next_step);
        waitUntil(() -> AccountTests.started(basic, DoctorCertificationIvActivity.class));
        // The stored middle record must still hold tag 3, the page having sent the doctor's
        // original tag rather than the chosen occupation's.
        assertEquals(3, AccountTests.doctor(1001).getAsJsonObject("middle").get("tag").getAsInt()); // the basic page as sent
    }

    @Test
    public void theBasicPageLetsGoOfItsReceiverWhenClosed() {
        signIn("13800000001", 1001);
        // An ActivityController is used instead of open() so the test can step the activity
        // through pause, stop and destroy itself.
        ActivityController<DoctorCertificationActivity> basic = Robolectric.buildActivity(DoctorCertificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DoctorCertificationActivity.class)).setup();
        // Waiting for the reply first means any receiver the page registers while loading is in
        // place before it is torn down.
        waitUntil(() -> !AccountTests.text(basic.get(), R.id.et_call_name).isEmpty()); // its reply is in before it closes
        basic.pause().stop().destroy();
        for (ShadowApplication.Wrapper registered : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            // A prefix match on the activity's class name also catches its inner and anonymous
            // receiver classes (named Outer$1 and so on), so no receiver defined inside the
            // activity may remain registered.
            assertFalse(registered.getBroadcastReceiver().getClass().getName().startsWith(DoctorCertificationActivity.class.getName()));
        }
    }

    @Test
    public void thePickedRecommenderIsStoredWithTheCertification() {
        signIn("13800000001", 1001);
        // Only these five photo keys are preset, and the test expects the later submit to go
        // through with them.
        for (String key : new String[]{"idcard_portrait", "idcard_nationalemblem", "idcard_hold", "qua_photo", "qua_info"}) {
            PreferenceUtil.putString(key, "files/certificate.png");//证件照已上传（照片页从缓存读取）
        }
        DoctorCertificationActivity basic = open(DoctorCertificationActivity.class);
        waitUntil(() -> !AccountTests.text(basic, R.id.et_call_name).isEmpty());
        AccountTests.type(basic, R.id.et_call_idcard, "330106199003070014");//校验位正确的身份证号
        click(basic, R.id.rel_recommender);
        // Drops the recommender launch from the plain started-activity queue, so the later
        // peekNextStartedActivity waits for the page that next step opens instead of returning
        // this one.
        shadowOf(basic).getNextStartedActivity();
        ShadowActivity.IntentForResult pick = shadowOf(basic).getNextStartedActivityForResult();
        RecommenderActivity recommender = open(RecommenderActivity.class, pick.intent);
        AccountTests.type(recommender, R.id.ed_recommender, "王芳");
        click(recommender, R.id.btnrecommend_true_band);
        // Hands the recommender's result back under the request code recorded for pick.intent, as
        // the system would when the picked page finishes.
        shadowOf(basic).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(recommender).getResultIntent());

        click(basic, R.id.btn_next_step);
        // The next-step click may start the photo page asynchronously, so the test waits for it
        // before next() takes it from the queue.
        waitUntil(() -> shadowOf(basic).peekNextStartedActivity() != null);
        DoctorCertificationIvActivity photos = next(basic, DoctorCertificationIvActivity.class);
        click(photos, R.id.btn_submit_certification);
        clickInDialog(R.id.tv_ensure);
        waitUntil(() -> AccountTests.doctor(1001).get("status").getAsInt() == 2);
        // The typed name is stored on the doctor record, so the value came through the result
        // intent and the certification submit.
        assertEquals("王芳", AccountTests.doctor(1001).get("recommender").getAsString());
    }
}
