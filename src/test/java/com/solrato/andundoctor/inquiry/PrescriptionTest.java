/*
 * Tests issuing prescriptions and diet plans for one inquiry. It covers choosing or typing western
 * and Chinese medicine, confirming on the confirm screen, referencing other prescriptions or
 * diets, deleting rows, and the refusals for incomplete input. Screens are started from the
 * intents the previous screen queued, or from a bundle shaped the way the inquiry detail screen
 * sends one. Results are checked either in those intents or in the backend's prescriptions table.
 * Results from referenced screens are delivered by hand with receiveResult, because Robolectric
 * does not pass them between separately built activities.
 */
package com.solrato.andundoctor.inquiry;

import static com.solrato.andundoctor.inquiry.InquiryTests.find;
import static com.solrato.andundoctor.inquiry.InquiryTests.signIn;
import static com.solrato.andundoctor.inquiry.InquiryTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.mvp_view.activity.inquiry.InquiryDetailActivity;
import com.solrato.andundoctor.mvp_view.activity.inquiry.InquiryUserHistoryAndunActivity;
import com.solrato.andundoctor.mvp_view.activity.inquiry.MakeMealsActivity;
import com.solrato.andundoctor.mvp_view.activity.inquiry.OtherPrescriptionsAndDietActivity;
import com.solrato.andundoctor.mvp_view.activity.inquiry.PrescriptionConfirmActivity;
import com.solrato.andundoctor.mvp_view.activity.inquiry.PrescriptionDietActivity;
import com.solrato.andundoctor.mvp_view.activity.publics.MyUserHelpWebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.Backend;
import testsupport.BackendRule;

/** 出具药方、确认、膳食、引用其他（安顿问诊 5001，患者 W2001） */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionTest {
    /**
     * Applied by JUnit around each test method in this class.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * setup() takes the activity through create, start and resume, so its views exist when this
     * returns.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen as InquiryDetailActivity opens it, once its advice has loaded. */
    private static <T extends Activity> T openWithBundle(Class<T> type, int listId) {
        // All values go into a nested Bundle under the key "bundle", with gender passed as the
        // string "1".
        Bundle bundle = new Bundle();
        bundle.putString("wearUserId", "W2001");
        bundle.putString("diagnoseId", "5001");
        bundle.putString("gender", "1");
        T activity = start(type, new Intent(ApplicationProvider.getApplicationContext(), type).putExtra("bundle", bundle));
        View flow = activity.findViewById(listId);
        // The reset entry appears in the flow grid only after the advice list has loaded, so
        // callers get a ready screen.
        waitUntil(() -> find(flow, "重置") != null);
        return activity;
    }

    private static JsonObject prescription(String kind) {
        // Returns the first stored row whose kind and diagnoseId both match, or null when there is
        // none; a later test relies on that null.
        return Backend.store().first("prescriptions", "kind", kind, "diagnoseId", "5001");
    }

    @Test
    public void westernPrescriptionGoesThroughConfirmAndIsInThePatientsHistory() {
        signIn(1);
        PrescriptionDietActivity diet = openWithBundle(PrescriptionDietActivity.class, R.id.select_flowgridview_western);
        diet.findViewById(R.id.tv_chinese_medicine_recommendation).performClick(); // 不开中药
        diet.findViewById(R.id.btn_confirm_etermine).performClick();
        // The confirm screen is not started; its intent is captured so the content it carries can
        // be checked.
        Intent toConfirm = shadowOf(diet).getNextStartedActivity();
        // The drug and its dosage are joined by two spaces.
        assertEquals("复方丹参滴丸  每日3次，每次10丸", toConfirm.getStringExtra("westContent"));

        PrescriptionConfirmActivity confirm = start(PrescriptionConfirmActivity.class, toConfirm);
        // The order is choose western, tick the correctness check, then confirm. Skipping either
        // of the first two gives the refusals tested below.
        confirm.findViewById(R.id.iv_western_select).performClick();
        confirm.findViewById(R.id.iv_confirm_prescription).performClick();
        confirm.findViewById(R.id.btn_confirm_opening).performClick();
        waitUntil(confirm::isFinishing);
        JsonObject stored = prescription("medicine");
        assertEquals("复方丹参滴丸  每日3次，每次10丸", stored.get("westContent").getAsString());
        assertEquals("W2001", stored.get("wearUserId").getAsString());
        waitUntil(diet::isFinishing); // 确认成功后关闭出具药方页面

        InquiryUserHistoryAndunActivity history = start(InquiryUserHistoryAndunActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), InquiryUserHistoryAndunActivity.class).putExtra("wearUserId", "W2001"));
        RecyclerView rows = history.findViewById(R.id.history_mission_recyclerview_andun);
        // The history rows load asynchronously, so the first one is clicked only once it exists.
        waitUntil(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).findViewById(R.id.ll_history_user_item_ad).performClick();
        Intent toDetail = shadowOf(history).getNextStartedActivity();
        assertEquals("5001", toDetail.getStringExtra("diagnoseId"));
        InquiryDetailActivity detail = start(InquiryDetailActivity.class, toDetail);
        // Waiting for the patient's name shows the detail has loaded before the record link is
        // clicked.
        waitUntil(() -> find(detail.getWindow().getDecorView(), "王建国") != null);
        detail.findViewById(R.id.tv_inquiryDetail_inquiryRecord).performClick();
        Intent toRecord = shadowOf(detail).getNextStartedActivity();
        assertEquals(MyUserHelpWebView.class.getName(), toRecord.getComponent().getClassName());
        assertTrue(toRecord.getStringExtra("url").contains("diagnoseId=5001"));
    }

    @Test
    public void aPrescriptionWithNoMedicineAtAllIsRefused() {
        signIn(1);
        PrescriptionDietActivity diet = openWithBundle(PrescriptionDietActivity.class, R.id.select_flowgridview_western);
        diet.findViewById(R.id.tv_chinese_medicine_recommendation).performClick(); // 不开中药
        diet.findViewById(R.id.tv_chinese_patent_medicine).performClick();         // 不开西药
        diet.findViewById(R.id.btn_confirm_etermine).performClick();
        // With both kinds declined, confirming shows a toast within the click and starts nothing.
        assertEquals("至少出具一种药方", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(diet).getNextStartedActivity());
    }

    @Test
    public void confirmingNeedsAChosenPrescriptionAndTheCheckTicked() {
        signIn(1);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PrescriptionConfirmActivity.class)
                .putExtra("diagnoseId", "5001").putExtra("isUseWesternMedicine", true).putExtra("westContent", "缬沙坦胶囊  每日1次，每次80mg");
        PrescriptionConfirmActivity confirm = start(PrescriptionConfirmActivity.class, intent);
        // The first click has no prescription chosen. The second has one chosen but the check left
        // unticked, and each gives its own toast.
        confirm.findViewById(R.id.btn_confirm_opening).performClick();
        assertEquals("请选择药方", ShadowToast.getTextOfLatestToast());
        confirm.findViewById(R.id.tv_prescription_western).performClick();
        confirm.findViewById(R.id.btn_confirm_opening).performClick();
        assertEquals("请先确认药方正确性", ShadowToast.getTextOfLatestToast());
        // Neither refusal closes the screen or stores anything, so the lookup returns null.
        assertTrue(!confirm.isFinishing() && prescription("medicine") == null);
    }

    @Test
    public void dietPlanIsIssued() {
        signIn(3);
        MakeMealsActivity meals = openWithBundle(MakeMealsActivity.class, R.id.select_makemeals_flowgridview);
        // Confirming without any change issues the preset diet that the screen opened with.
        meals.findViewById(R.id.btn_confirm_etermine_diet).performClick();
        waitUntil(meals::isFinishing);
        assertEquals("山药薏米粥", prescription("diet").get("foodName").getAsString());
    }

    @Test
    public void typedChineseAndDietContentIsIssued() {
        signIn(3);
        PrescriptionDietActivity diet = openWithBundle(PrescriptionDietActivity.class, R.id.select_flowgridview_western);
        ((EditText) diet.findViewById(R.id.et_prescription_description)).setText("黄芪15g 党参10g 白术10g");
        // Only the typed Chinese content is left to issue.
        diet.findViewById(R.id.tv_chinese_patent_medicine).performClick(); // 不开西药
        diet.findViewById(R.id.btn_confirm_etermine).performClick();
        PrescriptionConfirmActivity confirm = start(PrescriptionConfirmActivity.class, shadowOf(diet).getNextStartedActivity());
        // The Chinese option is chosen here because the western one was declined.
        confirm.findViewById(R.id.iv_prescription_select_chinese).performClick();
        confirm.findViewById(R.id.iv_confirm_prescription).performClick();
        confirm.findViewById(R.id.btn_confirm_opening).performClick();
        waitUntil(confirm::isFinishing);
        assertEquals("黄芪15g 党参10g 白术10g", prescription("medicine").get("chineseTeamParty").getAsString());

        MakeMealsActivity meals = openWithBundle(MakeMealsActivity.class, R.id.select_makemeals_flowgridview);
        ((EditText) meals.findViewById(R.id.et_dietary_descriptions)).setText("少盐少油，多吃蔬菜");
        // The typed description is stored as foodTeamParty, separately from foodName.
        meals.findViewById(R.id.btn_confirm_etermine_diet).performClick();
        waitUntil(meals::isFinishing);
        assertEquals("少盐少油，多吃蔬菜", prescription("diet").get("foodTeamParty").getAsString());
    }

    @Test
    public void anotherWesternMedicineIsPickedAndComesBack() {
        signIn(1);
        PrescriptionDietActivity diet = openWithBundle(PrescriptionDietActivity.class, R.id.select_flowgridview_western);
        find(diet.findViewById(R.id.select_flowgridview_western), "引用其他").performClick();
        // The reference screen is started for a result, so the intent is read from the for-result
        // queue.
        Intent toOther = shadowOf(diet).getNextStartedActivityForResult().intent;
        assertEquals(3, toOther.getIntExtra("doctor_type", 0));

        OtherPrescriptionsAndDietActivity other = start(OtherPrescriptionsAndDietActivity.class, toOther);
        RecyclerView list = other.findViewById(R.id.rv_inquery_other);
        waitUntil(() -> list.getChildCount() > 0);
        ((View) find(list, "缬沙坦胶囊").getParent()).performClick(); // 条目显示药名，返回药名与用量
        // The list row shows only the drug name, but the result carries the name plus its dosage.
        String picked = "缬沙坦胶囊  每日1次，每次80mg";
        assertTrue(other.isFinishing());
        // The screen finishes with result code 200, not RESULT_OK.
        assertEquals(200, shadowOf(other).getResultCode());
        // Hands the result to the prescription screen by hand, using the same request intent.
        shadowOf(diet).receiveResult(toOther, 200, shadowOf(other).getResultIntent());

        diet.findViewById(R.id.rel_patent_medicine).performClick(); // 西药在"中成药/西药"标签下
        // Lets the tab switch and the new row lay out before the rows are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView rows = diet.findViewById(R.id.rv_electron_addmedicinelu);
        // Only laid-out children are searched; the picked line may be in any of them.
        boolean found = false;
        for (int i = 0; i < rows.getChildCount(); i++) {
            EditText row = rows.getChildAt(i).findViewById(R.id.et_item_addwestern_text);
            found |= picked.equals(row.getText().toString());
        }
        assertTrue(found);
    }

    @Test
    public void aDeletedWesternRowStaysDeleted() {
        signIn(1);
        PrescriptionDietActivity diet = openWithBundle(PrescriptionDietActivity.class, R.id.select_flowgridview_western);
        diet.findViewById(R.id.tv_chinese_medicine_recommendation).performClick(); // 不开中药
        diet.findViewById(R.id.rel_patent_medicine).performClick();
        // Adding a row gives two rows, which are filled in as index 0 and index 1 below.
        diet.findViewById(R.id.rel_addmedicinelu).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView rows = diet.findViewById(R.id.rv_electron_addmedicinelu);
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_item_addwestern_text)).setText("阿司匹林肠溶片  每日1次，每次100mg");
        ((EditText) rows.getChildAt(1).findViewById(R.id.et_item_addwestern_text)).setText("缬沙坦胶囊  每日1次，每次80mg");
        rows.getChildAt(0).findViewById(R.id.iv_item_addwestern_delete).performClick();
        // Lets the adapter apply the removal before confirming, so the intent is built from what
        // remains.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        diet.findViewById(R.id.btn_confirm_etermine).performClick();
        // Only the second line remains, so the deleted row's text must not come back.
        assertEquals("缬沙坦胶囊  每日1次，每次80mg", shadowOf(diet).getNextStartedActivity().getStringExtra("westContent"));
    }

    @Test
    public void aPresetDietPickedAfterAReferenceIsIssuedWithoutTheReferencedContent() {
        signIn(3);
        MakeMealsActivity meals = openWithBundle(MakeMealsActivity.class, R.id.select_makemeals_flowgridview);
        View flow = meals.findViewById(R.id.select_makemeals_flowgridview);
        find(flow, "引用其他膳食").performClick();
        Intent toOther = shadowOf(meals).getNextStartedActivityForResult().intent;
        OtherPrescriptionsAndDietActivity other = start(OtherPrescriptionsAndDietActivity.class, toOther);
        RecyclerView list = other.findViewById(R.id.rv_inquery_other);
        waitUntil(() -> list.getChildCount() > 0);
        ((View) find(list, "芹菜粥").getParent()).performClick();
        // The referenced diet is delivered as if the reference screen had returned it.
        shadowOf(meals).receiveResult(toOther, 200, shadowOf(other).getResultIntent());

        find(flow, "山药薏米粥").performClick(); // 改选预设膳食
        meals.findViewById(R.id.btn_confirm_etermine_diet).performClick();
        waitUntil(meals::isFinishing);
        JsonObject diet = prescription("diet");
        assertEquals("山药薏米粥", diet.get("foodName").getAsString());
        // Choosing a preset afterwards drops the referenced text, so the key is absent from the
        // stored row.
        assertNull(diet.get("foodTeamParty"));
    }
}
