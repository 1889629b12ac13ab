/*
 * Tests the patient detail screens: the H5 page's calls into the app, warning values saved and
 * shown again, the month and tumour histories, and pregnancy reports. Each test signs in as doctor
 * 1001, opens a screen with a patient intent and waits for the backend's answers on the main
 * looper. Clicks only queue intents, so the tests take them with nextStarted, check their target
 * and extras, and build the next screen from them when the flow goes on. The JavaScript bridge is
 * driven by reflection on the object the WebView registers as "Android". Results are compared with
 * rows in Backend's tables.
 */
package com.solrato.andundoctor.patients;

import static com.solrato.andundoctor.patients.PatientTests.MANAGER;
import static com.solrato.andundoctor.patients.PatientTests.find;
import static com.solrato.andundoctor.patients.PatientTests.nextStarted;
import static com.solrato.andundoctor.patients.PatientTests.open;
import static com.solrato.andundoctor.patients.PatientTests.root;
import static com.solrato.andundoctor.patients.PatientTests.row;
import static com.solrato.andundoctor.patients.PatientTests.signIn;
import static com.solrato.andundoctor.patients.PatientTests.text;
import static com.solrato.andundoctor.patients.PatientTests.toast;
import static com.solrato.andundoctor.patients.PatientTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.mvp_view.activity.attention.AttentionUserDetailActivity;
import com.solrato.andundoctor.mvp_view.activity.attention.HealthDataMouthsDayHistoryActivity;
import com.solrato.andundoctor.mvp_view.activity.attention.HealthMouthsDayAnalysisActivity;
import com.solrato.andundoctor.mvp_view.activity.attention.HealthReportPreNewActivity;
import com.solrato.andundoctor.mvp_view.activity.attention.LordeRixListActivity;
import com.solrato.andundoctor.mvp_view.activity.attention.PerEarlyWarningActivity;
import com.solrato.andundoctor.mvp_view.activity.attention.SettingWarningValueActivity;
import com.solrato.andundoctor.mvp_view.activity.attention.UserSettingActivity;
import com.solrato.andundoctor.mvp_view.activity.inquiry.InquiryDetailActivity;
import com.solrato.andundoctor.mvp_view.activity.inquiry.InquiryUserHistoryActivity;
import com.solrato.andundoctor.mvp_view.activity.personal.HealthDataTumourHistoryActivity;
import com.solrato.andundoctor.mvp_view.activity.publics.MyUserHelpWebView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import solrato.utilpackage.PreferenceUtil;
import testsupport.Backend;
import testsupport.BackendRule;
import testsupport.Ui;

/** 用户详情：H5 调用的桥、预警值设置与读回、月度健康历史、孕期报告 */
@RunWith(RobolectricTestRunner.class)
public class PatientDetailTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        // Every test starts signed in as the seed doctor.
        signIn();
    }

    private static Intent patient(String wearUserId) {
        // The same id goes under both keys, since the screens read different ones: the history
        // intent carries userId, the warnings intent wearUserId.
        return new Intent().putExtra("managerId", MANAGER).putExtra("userId", wearUserId).putExtra("wearUserId", wearUserId);
    }

    /** Calls a method of the page's "Android" object, as the H5 page does. */
    private static void bridge(AttentionUserDetailActivity detail, String method, Class<?> type, Object arg) throws Exception {
        // Robolectric's WebView shadow keeps the objects added with addJavascriptInterface, so the
        // bridge can be reached without loading the H5 page.
        Object android = shadowOf((WebView) detail.findViewById(R.id.AttentionDetail_WebView)).getJavascriptInterface("Android");
        // getMethod matches the parameter type exactly, so an int parameter needs int.class, not
        // Integer.class; setAccessible lets the call go through even if the bridge's class is not
        // public.
        Method m = android.getClass().getMethod(method, type);
        m.setAccessible(true);
        m.invoke(android, arg);
    }

    @Test
    public void thePageOpensTheHistoryAndTheEarlyWarningsOfThePatient() throws Exception {
        PreferenceUtil.putDoctorInt("officeCert", 1); // as login stores it for 13800000001
        AttentionUserDetailActivity detail = open(AttentionUserDetailActivity.class, patient("W2001"));
        // The settings view becomes visible once the patient's detail has loaded, which is used as
        // the ready signal.
        waitUntil(() -> detail.findViewById(R.id.tv_attention_setting).getVisibility() == View.VISIBLE);

        // Each bridge call is paired with the next nextStarted, because the queue is consumed in
        // order; adding a call in between would shift every check after it.
        bridge(detail, "UserdetailsJsinteractive", int.class, 11);
        Intent history = nextStarted();
        assertEquals(HealthMouthsDayAnalysisActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("W2001", history.getStringExtra("userId"));
        assertFalse(history.getStringExtra("historyDataUrl").isEmpty());

        bridge(detail, "personalityWarning", String.class, "{}");
        Intent warnings = nextStarted();
        assertEquals(PerEarlyWarningActivity.class.getName(), warnings.getComponent().getClassName());
        assertEquals("W2001", warnings.getStringExtra("wearUserId"));
        // getIntExtra falls back to 0, so a missing managerId fails against 1001.
        assertEquals(MANAGER, warnings.getIntExtra("managerId", 0));

        // 问诊历史 lists the 安顿 diagnosis and the internet hospital's inquiry; a 安顿 row's 联系用户 opens the board
        bridge(detail, "UserdetailsJsinteractive", int.class, 14);
        Intent toHistory = nextStarted();
        assertEquals(InquiryUserHistoryActivity.class.getName(), toHistory.getComponent().getClassName());
        InquiryUserHistoryActivity inquiries = open(InquiryUserHistoryActivity.class, toHistory);
        RecyclerView list = inquiries.findViewById(R.id.history_mission_recyclerview_andun);
        // Both inquiries must be listed: row 1 starts a screen with groupId G6001, and row 0
        // starts the detail with dataSource 1.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        row(list, 1).findViewById(R.id.ll_history_user_item).performClick();
        assertEquals("G6001", nextStarted().getStringExtra("groupId"));
        row(list, 0).findViewById(R.id.ll_history_user_item).performClick();
        Intent toDetail = nextStarted();
        assertEquals(1, toDetail.getIntExtra("dataSource", 0));
        InquiryDetailActivity inquiry = open(InquiryDetailActivity.class, toDetail);
        waitUntil(() -> "王建国".equals(text(root(inquiry), R.id.tv_inquiryDetail_patientName)));
        inquiry.findViewById(R.id.rel_contact_user).performClick();
        // The contact click may start other screens too, so the last board intent is searched for
        // instead of taking the next one.
        assertEquals("W2001", Ui.startedActivity(LordeRixListActivity.class).getStringExtra("mUserId"));
    }

    @Test
    public void warningValuesSetForAPatientAreReadBack() {
        UserSettingActivity settings = open(UserSettingActivity.class, patient("W2001"));
        // The grouping name showing means the patient's settings have loaded.
        waitUntil(() -> "我的关注".equals(text(root(settings), R.id.tv_grouping_name)));
        settings.findViewById(R.id.rel_early_warning_value).performClick();
        // The warning screen is built from the click's intent, so it gets the patient the settings
        // screen passed on.
        SettingWarningValueActivity warning = open(SettingWarningValueActivity.class, nextStarted());
        ((EditText) warning.findViewById(R.id.et_warning_low)).setText("3.9");
        ((EditText) warning.findViewById(R.id.et_warning_high)).setText("10.0");
        warning.findViewById(R.id.btn_warning_save).performClick();
        // The screen finishes only after the save has been answered, so the store is read
        // afterwards.
        waitUntil(warning::isFinishing);
        JsonObject follow = Backend.store().first("follows", "managerId", MANAGER, "wearUserId", "W2001");
        // Doubles are compared within 0.001.
        assertEquals(3.9, follow.get("lowValue").getAsDouble(), 0.001);

        // A fresh settings screen has to read the values from the backend again, not from the
        // first screen.
        UserSettingActivity again = open(UserSettingActivity.class, patient("W2001"));
        waitUntil(() -> "我的关注".equals(text(root(again), R.id.tv_grouping_name)));
        again.findViewById(R.id.rel_early_warning_value).performClick();
        SettingWarningValueActivity shown = open(SettingWarningValueActivity.class, nextStarted());
        // The texts must match exactly, so 10.0 must not come back as 10.
        assertEquals("3.9", text(root(shown), R.id.et_warning_low));
        assertEquals("10.0", text(root(shown), R.id.et_warning_high));
    }

    @Test
    public void aWarningValueOfOnlyAPointIsRefused() {
        // Opened directly, since the refusal happens before any request is made.
        SettingWarningValueActivity warning = open(SettingWarningValueActivity.class, patient("W2001"));
        ((EditText) warning.findViewById(R.id.et_warning_low)).setText(".");
        ((EditText) warning.findViewById(R.id.et_warning_high)).setText("10.0");
        warning.findViewById(R.id.btn_warning_save).performClick();
        // Read without waiting: the refusal toast is shown during the click, and the screen stays
        // open.
        assertEquals("请输入预警值", toast());
        assertFalse(warning.isFinishing());
    }

    @Test
    public void theMonthsHistoryListsTheDaysWithData() {
        // The detail screen is opened and loaded first, before the history, as in the tumour test
        // below.
        AttentionUserDetailActivity detail = open(AttentionUserDetailActivity.class, patient("W2001"));
        waitUntil(() -> detail.findViewById(R.id.tv_attention_setting).getVisibility() == View.VISIBLE);
        HealthDataMouthsDayHistoryActivity history = open(HealthDataMouthsDayHistoryActivity.class, patient("W2001"));
        RecyclerView days = history.findViewById(R.id.MonthlyAnalysisActivity_rv_ReportList);
        // yyyy-MM matches the start of the health rows' time strings, so only this month's rows
        // are counted.
        String month = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
        int recorded = 0;
        for (JsonObject h : Backend.table("health")) {
            if ("W2001".equals(h.get("wearUserId").getAsString()) && h.get("time").getAsString().startsWith(month)) recorded++;
        }
        // An effectively final copy of the count, for the lambda.
        int expected = recorded;
        waitUntil(() -> days.getAdapter().getItemCount() == expected);
        // Month and day without zero padding, then 监测数据; the last row must be today's.
        String today = new SimpleDateFormat("M月d日", Locale.CHINA).format(new Date()) + "监测数据";
        assertNotNull(find(row(days, expected - 1), today));
    }

    @Test
    public void aDayOfTheTumourHistoryOpensItsPage() {
        AttentionUserDetailActivity detail = open(AttentionUserDetailActivity.class, patient("W2001")); // keeps the history's start
        waitUntil(() -> detail.findViewById(R.id.tv_attention_setting).getVisibility() == View.VISIBLE);
        HealthDataTumourHistoryActivity tumours = open(HealthDataTumourHistoryActivity.class, patient("W2001"));
        RecyclerView days = tumours.findViewById(R.id.recyclerView_TumourList);
        // At least one day must be listed before row 0 is clicked.
        waitUntil(() -> days.getAdapter().getItemCount() > 0);
        row(days, 0).findViewById(R.id.item_tumour_rl).performClick();
        Intent page = nextStarted();
        assertEquals(MyUserHelpWebView.class.getName(), page.getComponent().getClassName());
        // The message argument prints the URL on failure; the trailing &endTime= makes the patient
        // id match exactly, and the end time itself is not checked.
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").startsWith(Backend.url() + "/tumour.html?wearUserId=W2001&endTime="));
    }

    @Test
    public void aPregnancyReportOpensItsWholePage() {
        // W2004 is the patient with one pregnancy report.
        HealthReportPreNewActivity reports = open(HealthReportPreNewActivity.class, patient("W2004"));
        RecyclerView list = reports.findViewById(R.id.HealthReportActivity_rv_ReportList_pre);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).findViewById(R.id.Rl_report_head_month_pre).performClick();
        String url = nextStarted().getStringExtra("url");
        // The trailing & keeps a longer id that starts with W2004 from passing.
        assertTrue(url, url.startsWith(Backend.url() + "/report.html?wearUserId=W2004&"));
    }

    @Test
    public void backFromAnotherPatientsReportsAReportIsStillTheFirstPatients() {
        // Built with a controller rather than open(), so the screen can be paused and resumed
        // around opening another patient's reports.
        ActivityController<HealthReportPreNewActivity> first = Robolectric.buildActivity(HealthReportPreNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HealthReportPreNewActivity.class).putExtras(patient("W2004"))).setup();
        RecyclerView list = first.get().findViewById(R.id.HealthReportActivity_rv_ReportList_pre);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // Pausing, opening W2001's reports and resuming mirrors going to another patient and
        // coming back.
        first.pause();
        open(HealthReportPreNewActivity.class, patient("W2001"));
        first.resume();
        // row() binds a new holder from the first screen's adapter, so the URL reflects what that
        // adapter holds after resuming.
        row(list, 0).findViewById(R.id.Rl_report_head_month_pre).performClick();
        String url = nextStarted().getStringExtra("url");
        assertTrue(url, url.startsWith(Backend.url() + "/report.html?wearUserId=W2004&"));
    }
}
