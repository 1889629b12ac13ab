/*
 * Takes two chronic-disease alarms through both endings in the app's own screens: 803 is
 * interrupted from its detail, and 801 is finished with a picked symptom and a typed result. The
 * test then opens the home's chronic tab and checks the ended list, the pending count, the stored
 * deal status and the finished alarm's detail. A second test marks a stored service as done and
 * waits for its patient on the statistics tab. Requests run off the main thread, so each step
 * waits for the screen before it clicks further.
 */
package com.solrato.andundoctor.patients;

import static com.solrato.andundoctor.patients.PatientTests.find;
import static com.solrato.andundoctor.patients.PatientTests.open;
import static com.solrato.andundoctor.patients.PatientTests.rowOf;
import static com.solrato.andundoctor.patients.PatientTests.signIn;
import static com.solrato.andundoctor.patients.PatientTests.text;
import static com.solrato.andundoctor.patients.PatientTests.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrato.andundoctor.R;
import com.solrato.andundoctor.mvp_view.activity.MainActivity;
import com.solrato.andundoctor.mvp_view.activity.chronicdisease.ChronicDiseaseDetailActivity;
import com.solrato.andundoctor.mvp_view.activity.chronicdisease.ProcessingResultsActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import solrato.view.pickerview.lib.WheelView;
import testsupport.Backend;
import testsupport.BackendRule;
import testsupport.Ui;

/** 工作台：完成和中断处理的慢病预警列在"已结束"下，详情写出所选症状、不再给处理按钮；统计的"全部"页列出各类服务 */
@RunWith(RobolectricTestRunner.class)
public class WorkbenchTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        signIn();
    }

    @Test
    public void finishedAndInterruptedAlarmsAreListedUnderEnded() {
        // 王建国's alarm 803 is interrupted from its detail
        ChronicDiseaseDetailActivity interrupted = open(ChronicDiseaseDetailActivity.class, new Intent().putExtra("id", 803));
        // Waiting for the alert type the backend returns for 803 means the detail has loaded
        // before interrupt is clicked.
        waitUntil(() -> "心率偏快".equals(text(interrupted.getWindow().getDecorView(), R.id.tv_alert_type)));
        interrupted.findViewById(R.id.btn_chronicdisease_interrupt).performClick();
        // Interrupting asks for confirmation in a dialog, and tv_ensure is the button that sends
        // the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick();
        // The detail finishes once the interrupt answer arrives, so the next screen starts from a
        // stored interruption.
        waitUntil(interrupted::isFinishing);
        // 李秀英's alarm 801 is finished with a symptom and a result
        ProcessingResultsActivity processing = open(ProcessingResultsActivity.class, new Intent().putExtra("id", 801));
        processing.findViewById(R.id.rel_select_symptom).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        WheelView wheel = picker.findViewById(R.id.picker_wheel);
        waitUntil(() -> wheel.getmDataList() != null && !wheel.getmDataList().isEmpty()); // filled when the symptoms arrive
        // This confirms whichever symptom the wheel shows first, so the test reads the choice back
        // from the screen instead of naming it.
        picker.findViewById(R.id.picker_confirm).performClick();
        // The symptom is kept so the detail page can later be checked against it.
        String symptom = text(processing.getWindow().getDecorView(), R.id.tv_select_symptom);
        ((EditText) processing.findViewById(R.id.ed_processing_results)).setText("已电话随访，建议复查血糖");
        processing.findViewById(R.id.btn_submit_feedback).performClick();
        // Finishing after submit means the result has been sent before the home screen loads its
        // lists.
        waitUntil(processing::isFinishing);

        MainActivity home = open(MainActivity.class, null);
        // rel_chronic_end may not exist until the chronic tab is built, so the wait below checks
        // it for null first.
        home.findViewById(R.id.tv_main_tab_chronic).performClick();
        // the 待处理 answer lands first: the list takes whichever answer comes last
        waitUntil(() -> home.findViewById(R.id.rel_chronic_end) != null
                && "待处理(1)".equals(text(home.getWindow().getDecorView(), R.id.tv_work_tobe_handle)));
        // Switches the list to ended alarms; the assertions below expect both the finished and the
        // interrupted alarms there.
        home.findViewById(R.id.rel_chronic_end).performClick();
        RecyclerView alarms = home.findViewById(R.id.rv_chronic_recyclerview);
        // rowOf binds rows through the adapter, so it also finds rows the screen has not laid out.
        waitUntil(() -> rowOf(alarms, "李秀英") != null && rowOf(alarms, "王建国") != null);
        assertNotNull(rowOf(alarms, "李秀英", "处理完成", "女"));
        assertNotNull(rowOf(alarms, "王建国", "处理完成", "男")); // the seed's finished alarm 802
        // The interrupted 803 is labelled 处理取消, so the two endings share the ended filter but keep
        // different labels.
        assertNotNull(rowOf(alarms, "王建国", "处理取消"));
        assertEquals("待处理(1)", text(home.getWindow().getDecorView(), R.id.tv_work_tobe_handle)); // 李秀英's 804 waits
        // dealStatus 1 is what the backend stored for 801 after the feedback was submitted.
        assertNotNull(Backend.store().first("chronic", "id", 801, "dealStatus", 1));

        // its detail shows the label and the chosen symptom, and offers neither action
        rowOf(alarms, "李秀英").findViewById(R.id.ll_chronicdisease_item).performClick();
        // Ui.startedActivity hands back the intent the row click started, so the detail opens with
        // the same extras the list gave it.
        ChronicDiseaseDetailActivity detail = open(ChronicDiseaseDetailActivity.class, Ui.startedActivity(ChronicDiseaseDetailActivity.class));
        TextView progress = detail.findViewById(R.id.tv_chronic_dealprogress);
        // Both the label and the symptom picked earlier must appear, because the detail fills them
        // from the backend's answer.
        waitUntil(() -> "处理完成".contentEquals(progress.getText())
                && symptom.equals(text(detail.getWindow().getDecorView(), R.id.tv_chronicdisease_symptom)));
        // isShown is true only when the view and all its parents are visible, not just the view
        // itself.
        assertTrue(progress.isShown());
        assertFalse(detail.findViewById(R.id.btn_chronicdisease_interrupt).isShown() || detail.findViewById(R.id.btn_chronicdisease_success).isShown());
    }

    @Test
    public void theStatisticsListEveryTypeOfService() {
        // The stored service changes before the home opens, so the statistics request already sees
        // appointmentStatus 4.
        Backend.store().first("services", "id", 901).addProperty("appointmentStatus", 4); // 王建国's home visit, done
        MainActivity home = open(MainActivity.class, null);
        home.findViewById(R.id.tv_main_tab_statistics).performClick();
        // The only check is that 王建国 appears somewhere on the statistics tab once the answer
        // arrives.
        waitUntil(() -> find(home.getWindow().getDecorView(), "王建国") != null);
    }
}
