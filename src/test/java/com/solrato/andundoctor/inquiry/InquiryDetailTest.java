/*
 * Robolectric tests of the inquiry detail page and the waiting-inquiry list against a fake
 * backend. Accepting, refusing and finishing an inquiry are checked by reading the inquiry's
 * doctorFlagStatus in Backend.store() (40, 60 and 70 here) and the status labels the page shows.
 * Other tests check the list row's name, age and default avatar, the hidden buttons of a finished
 * inquiry, and the pregnancy field of a diagnose opened with dataSource 1. setUp signs in before
 * each test, and the helpers open pages and wait for their replies before the test acts.
 */
package com.solrato.andundoctor.inquiry;

import static com.solrato.andundoctor.inquiry.InquiryTests.signIn;
import static com.solrato.andundoctor.inquiry.InquiryTests.text;
import static com.solrato.andundoctor.inquiry.InquiryTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.test.core.app.ApplicationProvider;

import com.solrato.andundoctor.R;
import com.solrato.andundoctor.mvp_view.activity.MainActivity;
import com.solrato.andundoctor.mvp_view.activity.inquiry.InquiryDetailActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import solrato.utilpackage.PreferenceUtil;
import testsupport.Backend;
import testsupport.BackendRule;

/** 问诊详情：接诊、拒绝、结束问诊（互联网医院问诊 IQ6001 待接诊, IQ6002 问诊中）；安顿问诊的患者信息 */
@RunWith(RobolectricTestRunner.class)
public class InquiryDetailTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        // Runs before each test, so every page opens with a signed-in doctor.
        signIn(1);
    }

    /**
     * Returns only after the status label shows the expected text, so the detail reply has been
     * applied before the caller clicks anything.
     */
    private InquiryDetailActivity open(String inquiryNo, String status) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), InquiryDetailActivity.class)
                .putExtra("diagnoseId", inquiryNo);
        InquiryDetailActivity activity = Robolectric.buildActivity(InquiryDetailActivity.class, intent).setup().get();
        waitUntil(() -> status.equals(text(activity.getWindow().getDecorView(), R.id.tv_inquiryProgress_status)));
        return activity;
    }

    /**
     * Reads the stored inquiry, so a check sees what the page sent to the backend rather than what
     * it displays.
     */
    private static int flag(String inquiryNo) {
        return Backend.store().first("inquiries", "inquiryNo", inquiryNo).get("doctorFlagStatus").getAsInt();
    }

    /** 工作台"问诊"页的待接诊列表（主页）, once its one inquiry is listed. */
    private static RecyclerView waitingList(MainActivity main) {
        // Set before the tab is clicked, so it is already in doctor preferences when the inquiry
        // tab loads.
        PreferenceUtil.putDoctorInt("officeCert", 1);
        main.findViewById(R.id.tv_main_tab_inquiry).performClick();
        // Runs the work the tab click posted to the main looper, so the list view exists before it
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView waiting = main.findViewById(R.id.rv_mytask_headerrecyclerview);
        // Waits for exactly one row, so getChildAt(0) in the callers refers to the single listed
        // inquiry.
        waitUntil(() -> waiting.getChildCount() == 1);
        return waiting;
    }

    @Test
    public void acceptingAWaitingInquiryPutsItInProgressAndOpensItsGroupChat() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView waiting = waitingList(main);
        assertEquals("王建国", text(waiting.getChildAt(0), R.id.tv_inquiry_name));
        assertEquals("68岁", text(waiting.getChildAt(0), R.id.tv_inquiry_age));
        waiting.getChildAt(0).findViewById(R.id.ll_inquiry_item).performClick();
        // The row click starts the detail page, and the intent must carry the inquiry number as
        // diagnoseId.
        Intent toDetail = shadowOf(main).getNextStartedActivity();
        assertEquals("IQ6001", toDetail.getStringExtra("diagnoseId"));

        InquiryDetailActivity activity = Robolectric.buildActivity(InquiryDetailActivity.class, toDetail).setup().get();
        waitUntil(() -> "待接诊".equals(text(activity.getWindow().getDecorView(), R.id.tv_inquiryProgress_status)));
        activity.findViewById(R.id.tv_inquiryDetail_operate_accept).performClick();
        waitUntil(activity::isFinishing);
        // After accepting, the stored flag becomes 40, which a reopened detail page then shows as
        // in progress.
        assertEquals(40, flag("IQ6001"));
        // The chat page is started from the application context, so its intent is read from the
        // application's shadow, not the detail activity's.
        Intent chat = shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertTrue(chat.getComponent().getClassName().endsWith("TUIGroupChatActivity"));
        assertEquals("G6001", chat.getStringExtra("chatId"));
        open("IQ6001", "问诊中");
    }

    @Test
    public void aWaitingWomanWithoutAPortraitGetsTheWomansAvatar() {
        // Edits the stored record before the main page opens, so the list loads the inquiry with
        // the other patient.
        Backend.store().first("inquiries", "inquiryNo", "IQ6001").addProperty("wearUserId", "W2002"); // 李秀英
        RecyclerView waiting = waitingList(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals("李秀英", text(waiting.getChildAt(0), R.id.tv_inquiry_name));
        ImageView avatar = waiting.getChildAt(0).findViewById(R.id.img_inquiry_photo);
        // With no portrait for this patient, the row falls back to the woman's default drawable,
        // checked by its resource id.
        assertEquals(R.mipmap.personal_woman_new, shadowOf(avatar.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aFinishedInquiryShowsNoAcceptOrBusyButton() {
        // Puts IQ6002 into the finished state before the list loads.
        Backend.store().first("inquiries", "inquiryNo", "IQ6002").addProperty("doctorFlagStatus", 70);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = waitingList(main);
        // Switches the list to ended inquiries; the row asserted next is the one just marked
        // finished.
        main.findViewById(R.id.tv_work_end).performClick();
        waitUntil(() -> list.getChildCount() == 1 && "李秀英".equals(text(list.getChildAt(0), R.id.tv_inquiry_name)));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_inquiry_accept).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_inquiry_busying).getVisibility());
    }

    @Test
    public void refusingAfterConfirmingShowsTheReason() {
        InquiryDetailActivity activity = open("IQ6001", "待接诊");
        activity.findViewById(R.id.tv_inquiryDetail_operate_refuse).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The refuse button first asks for confirmation; the store changes only after the dialog's
        // right button is clicked.
        assertEquals("确定无法接受预约问诊？", text(confirm.getWindow().getDecorView(), R.id.message_text));
        confirm.findViewById(R.id.dialog_right_btn).performClick();
        // Waits for both the stored flag 60 and the status label, so the page has reloaded after
        // the store changed.
        waitUntil(() -> flag("IQ6001") == 60
                && "已退诊".equals(text(activity.getWindow().getDecorView(), R.id.tv_inquiryProgress_status)));
        assertEquals("医生已拒绝接诊", text(activity.getWindow().getDecorView(), R.id.tv_inquiryProgress_describe));
    }

    @Test
    public void finishingAnInquiryInProgressEndsIt() {
        InquiryDetailActivity activity = open("IQ6002", "问诊中");
        // For an inquiry in progress this view carries the finish action, not the conversation
        // record.
        assertEquals("结束问诊", text(activity.getWindow().getDecorView(), R.id.tv_history_conversation_record));
        activity.findViewById(R.id.tv_history_conversation_record).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        // Confirming the dialog stores flag 70, the same value the finished-list test sets by
        // hand.
        waitUntil(() -> flag("IQ6002") == 70);
    }

    @Test
    public void aDiagnoseShowsWhetherThePatientPlansAPregnancy() {
        // 安顿问诊 5001 of 王建国, opened as its history list opens it
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), InquiryDetailActivity.class)
                .putExtra("diagnoseId", "5001").putExtra("dataSource", 1);
        // dataSource 1 with a numeric diagnoseId makes the page load this diagnose instead of an
        // internet hospital inquiry.
        InquiryDetailActivity activity = Robolectric.buildActivity(InquiryDetailActivity.class, intent).setup().get();
        waitUntil(() -> "王建国".equals(text(activity.getWindow().getDecorView(), R.id.tv_inquiryDetail_patientName)));
        assertEquals("否", text(activity.getWindow().getDecorView(), R.id.tv_inquiryDetail_patientPregnancyStatus));
    }
}
