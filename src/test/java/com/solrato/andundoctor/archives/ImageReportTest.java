/*
 * Follows an imaging report from its details page through recognition to editing. The details page
 * loads a web page for the patient, and a generated picture goes through the album pick and clip
 * steps. The result screen's identify button leads to the success screen, where saving stores the
 * recognised fields. A second details page is then opened and its bridge's edit method is called
 * with the new record id, which starts the success screen filled from the saved record. The
 * erecordId extra set by the result screen links these steps.
 */
package com.solrato.andundoctor.archives;

import static com.solrato.andundoctor.archives.ArchivesTests.PATIENT;
import static com.solrato.andundoctor.archives.ArchivesTests.open;
import static com.solrato.andundoctor.archives.ArchivesTests.photo;
import static com.solrato.andundoctor.archives.ArchivesTests.pickAndClip;
import static com.solrato.andundoctor.archives.ArchivesTests.signIn;
import static com.solrato.andundoctor.archives.ArchivesTests.text;
import static com.solrato.andundoctor.archives.ArchivesTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.mvp_view.activity.archives.ImageReportDetailsActivity;
import com.solrato.andundoctor.mvp_view.activity.archives.ImageReportSuccessActivity;
import com.solrato.andundoctor.mvp_view.activity.archives.electricreport_camera.ResultActivity;

import java.lang.reflect.Method;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Backend;
import testsupport.BackendRule;

/** 影像报告：详情页上传照片 -> 识别结果页保存 -> 详情页的编辑打开保存的报告 */
@RunWith(RobolectricTestRunner.class)
public class ImageReportTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** The 胸部CT page of 王建国, as the imaging-report list opens it. */
    private static ImageReportDetailsActivity details() {
        // erecordSubject 10 is what reappears as subjectId=10 in the URL checked by the test, and
        // url points the WebView at the test backend's report page.
        Intent intent = new Intent().putExtra("erecordSubject", 10).putExtra("mCurrentCid", 2)
                .putExtra("wearUserId", PATIENT).putExtra("url", Backend.url() + "/archives/report.html")
                .putExtra("userTitle", "胸部CT").putExtra("userName", "王建国");
        // Each call builds a new activity; the test uses one to upload and a second one for the
        // edit bridge.
        return open(ImageReportDetailsActivity.class, intent);
    }

    @Test
    public void anImagingReportIsRecognisedSavedAndOpenedAgainFromItsDetails() throws Exception {
        signIn();
        ImageReportDetailsActivity page = details();
        String url = shadowOf((WebView) page.findViewById(R.id.lab_imagereport_webview)).getLastLoadedUrl();
        // The page appends the patient, subject and type as query parameters to the given url;
        // endsWith leaves the backend's host part out of the check.
        assertTrue(url, url.endsWith("?wearUserId=" + PATIENT + "&subjectId=10&type=1"));

        // a picture of the report, recognised on the result screen
        page.actionAlbum();
        ResultActivity result = open(ResultActivity.class, pickAndClip(page, photo("ct.png")));
        result.findViewById(R.id.resultReportImg_btn_identify).performClick();
        // Recognition runs off the main thread; peeking waits without consuming the intent read
        // next.
        waitUntil(() -> shadowOf(result).peekNextStartedActivity() != null);
        Intent toSuccess = shadowOf(result).getNextStartedActivity();
        assertEquals(ImageReportSuccessActivity.class.getName(), toSuccess.getComponent().getClassName());

        // the recognised report is shown and saved
        ImageReportSuccessActivity success = open(ImageReportSuccessActivity.class, toSuccess);
        // The type field shows the same title the details page was opened with.
        assertEquals("胸部CT", text(success, R.id.ed_imagereport_type));
        success.findViewById(R.id.rel_imagereport_upload).performClick();
        waitUntil(success::isFinishing);
        // The saved row is found by the erecordId the result screen passed on, and its
        // responseData holds the recognised fields.
        JsonObject saved = Backend.store().first("erecords", "erecordId", toSuccess.getStringExtra("erecordId"))
                .getAsJsonObject("responseData");
        assertEquals("CT", saved.get("checkDevice").getAsString());
        assertEquals("10:00", saved.get("checkTime").getAsString());

        // the page's edit button opens the saved report for editing
        Object bridge = shadowOf((WebView) details().findViewById(R.id.lab_imagereport_webview)).getJavascriptInterface("Android");
        // The bridge's class is only known at runtime, so getDeclaredMethod and setAccessible
        // reach editVideo even if it is not public.
        Method edit = bridge.getClass().getDeclaredMethod("editVideo", String.class, String.class);
        edit.setAccessible(true);
        edit.invoke(bridge, toSuccess.getStringExtra("erecordId"), PATIENT);
        // The editor's intent is read from the application's shadow, not from the details
        // activity's.
        Intent toEdit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ImageReportSuccessActivity editor = open(ImageReportSuccessActivity.class, toEdit);
        // The editor loads the record asynchronously; the device field reading CT shows the load
        // is done.
        waitUntil(() -> "CT".equals(text(editor, R.id.ed_imagereport_checkdevice)));
        // 删除 is the label this screen's signout button shows when it edits a saved record.
        assertEquals("删除", text(editor, R.id.tv_imagereport_signout));
        editor.findViewById(R.id.rel_imagereport_upload).performClick();
        waitUntil(editor::isFinishing);
    }
}
