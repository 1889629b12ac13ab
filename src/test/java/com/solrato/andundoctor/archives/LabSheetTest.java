/*
 * Tests the electronic lab-sheet flow: choose an assay type in a patient's archives, upload a
 * photo and have it recognised, correct a value and save, then check that the archive list count
 * and the type's statistics page reflect the new sheet. The other tests cover merging a searched
 * type into an open sheet, keeping the pregnancy tab after returning, reloading the list once
 * types exist, and filtering types by search term. The archive activity is driven through an
 * ActivityController so a test can pause, stop and resume it around other screens. Later screens
 * are opened from the intents the earlier ones queued, and the backend store is read or changed
 * directly in between.
 */
package com.solrato.andundoctor.archives;

import static com.solrato.andundoctor.archives.ArchivesTests.PATIENT;
import static com.solrato.andundoctor.archives.ArchivesTests.find;
import static com.solrato.andundoctor.archives.ArchivesTests.open;
import static com.solrato.andundoctor.archives.ArchivesTests.photo;
import static com.solrato.andundoctor.archives.ArchivesTests.pickAndClip;
import static com.solrato.andundoctor.archives.ArchivesTests.root;
import static com.solrato.andundoctor.archives.ArchivesTests.signIn;
import static com.solrato.andundoctor.archives.ArchivesTests.text;
import static com.solrato.andundoctor.archives.ArchivesTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.mvp_view.activity.archives.ChoiceTypeofassayActivity;
import com.solrato.andundoctor.mvp_view.activity.archives.ChoiceTypeofassaySearchActivity;
import com.solrato.andundoctor.mvp_view.activity.archives.ElectronicArchivesActivity;
import com.solrato.andundoctor.mvp_view.activity.archives.ElectronicArchivesIdentifySuccessActivity;
import com.solrato.andundoctor.mvp_view.activity.archives.LaboratoryStatisticsActivity;
import com.solrato.andundoctor.mvp_view.activity.archives.electricreport_camera.ResultActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.Set;

import solrato.mvp_entitybean.electronic.ElectronicIdentifySuccessBean;
import solrato.utilpackage.PreferenceUtil;
import testsupport.Backend;
import testsupport.BackendRule;
import testsupport.Ui;

/** 电子化验单：选化验种类 -> 上传照片识别 -> 修改数值保存 -> 化验单列表和统计 */
@RunWith(RobolectricTestRunner.class)
public class LabSheetTest {
    /**
     * Applied by JUnit around each test method in this class.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        // Runs before every test, so each one starts signed in.
        signIn();
    }


    /** The archives of 王建国, opened with the given extras beside his. */
    private static ActivityController<ElectronicArchivesActivity> archivesOf(Intent extras) {
        // putExtras runs after the patient extras, so a caller's extras with the same keys replace
        // them. setup() takes the activity through create, start and resume, and visible()
        // attaches its window so views report as shown.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ElectronicArchivesActivity.class)
                .putExtra("userId", PATIENT).putExtra("userName", "王建国").putExtras(extras);
        return Robolectric.buildActivity(ElectronicArchivesActivity.class, intent).setup().visible();
    }

    /**
     * Finds the view with the assay name and treats its parent as the row that holds the count. If
     * the name is not on screen, find returns nothing and getParent throws, so callers wait for
     * the name first.
     */
    private static TextView count(ElectronicArchivesActivity activity, String assay) {
        View row = (View) find(root(activity), assay).getParent();
        return row.findViewById(R.id.tv_labitem_number);
    }

    @Test
    public void aRecognisedSheetIsEditedSavedAndListedWithItsStatistics() {
        // the archives of 王建国, on the lab-sheet tab
        ActivityController<ElectronicArchivesActivity> archives = archivesOf(new Intent());
        ElectronicArchivesActivity list = archives.get();
        waitUntil(() -> find(root(list), "血常规") != null);
        // The count is captured now, so the final check can expect exactly one more.
        int before = Integer.parseInt(count(list, "血常规").getText().toString());

        // choose the assay type: its statistics page, from which the sheet is uploaded
        ((View) find(root(list), "血常规").getParent()).performClick();
        // Stops the archives as if the statistics page had covered them, which lets restart()
        // later run their reload.
        archives.pause().stop();
        // The click started the statistics page from the application context, so the intent is
        // popped from the application's queue.
        Intent toStatistics = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LaboratoryStatisticsActivity statistics = open(LaboratoryStatisticsActivity.class, toStatistics);
        // Takes the album path; pickAndClip returns the intent sent after clipping, which must
        // target the result screen with type id 1.
        statistics.actionAlbum();
        Intent toResult = pickAndClip(statistics, photo("sheet.png"));
        assertEquals(ResultActivity.class.getName(), toResult.getComponent().getClassName());
        assertEquals(1, toResult.getIntExtra("erecordSubjectId", 0));

        // upload the picture and have it recognised
        ResultActivity result = open(ResultActivity.class, toResult);
        result.findViewById(R.id.resultReportImg_btn_identify).performClick();
        // Recognition is asynchronous, so the test waits until the next intent is queued before
        // taking it.
        waitUntil(() -> shadowOf(result).peekNextStartedActivity() != null);
        Intent toSheet = shadowOf(result).getNextStartedActivity();
        assertEquals(ElectronicArchivesIdentifySuccessActivity.class.getName(), toSheet.getComponent().getClassName());

        // the recognised values show; the first one is corrected and the sheet saved
        ElectronicArchivesIdentifySuccessActivity sheet = open(ElectronicArchivesIdentifySuccessActivity.class, toSheet);
        RecyclerView rows = sheet.findViewById(R.id.rv_electron_nameandnum);
        // The backend recognises three items, and the first one holds 6.2.
        assertEquals(3, rows.getAdapter().getItemCount());
        EditText value = rows.getChildAt(0).findViewById(R.id.et_item_electron_num);
        assertEquals("6.2", value.getText().toString());
        value.setText("7.1");
        sheet.findViewById(R.id.rel_relectron_uploadresults).performClick();
        waitUntil(sheet::isFinishing);

        // The seterecordId extra is the id of the stored record that the save updated.
        JsonObject saved = Backend.store().first("erecords", "erecordId", toSheet.getStringExtra("seterecordId"));
        String corrected = null;
        // Only the item with this name is checked. If the edit had been saved against another
        // item, corrected would stay null and the assertion would fail.
        for (JsonElement item : saved.getAsJsonObject("responseData").getAsJsonArray("items")) {
            JsonObject it = item.getAsJsonObject();
            if ("白细胞计数".equals(it.get("projectName").getAsString())) corrected = it.get("result").getAsString();
        }
        assertEquals("7.1", corrected);

        // opened again from the report page's 编辑, it saves again
        ElectronicArchivesIdentifySuccessActivity again = open(ElectronicArchivesIdentifySuccessActivity.class, new Intent()
                .putExtra("reportId", toSheet.getStringExtra("seterecordId")).putExtra("wearUserId", PATIENT)
                .putExtra("erecordSubject", 1).putExtra("cid", 1));
        // The time field filling in shows that the stored report has loaded, so save sends its
        // data and not an empty form.
        waitUntil(() -> "15:00".equals(text(again, R.id.tv_relectron_presentationright)));
        again.findViewById(R.id.rel_relectron_save).performClick();
        waitUntil(again::isFinishing);

        // the lab list counts it, and its statistics page shows the patient's sheets of that type
        archives.restart().start().resume();
        waitUntil(() -> Integer.parseInt(count(list, "血常规").getText().toString()) == before + 1);
        ((View) find(root(list), "血常规").getParent()).performClick();
        LaboratoryStatisticsActivity shown = open(LaboratoryStatisticsActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Robolectric records the URL last loaded into the WebView. Only its end is compared,
        // which leaves the base out.
        String url = shadowOf((WebView) shown.findViewById(R.id.lab_statistics_webview)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("archives.html?wearUserId=" + PATIENT + "&erecordSubject=1"));
        assertEquals("查看全部", ((TextView) shown.findViewById(R.id.IncludeTitle_tv_RightOne)).getText().toString());
    }

    @Test
    public void aSearchedTypeIsMergedIntoTheOpenSheet() throws Exception {
        // The sheet opens as it does after recognition, with an empty item list passed as a
        // Serializable under the key "ResultActivity".
        Bundle data = new Bundle();
        data.putSerializable("ResultActivity", new Gson().fromJson("{\"erecordId\":\"1201\",\"responseData\":{\"items\":[]},"
                + "\"dropDownList\":[]}", ElectronicIdentifySuccessBean.DataBean.class));
        ElectronicArchivesIdentifySuccessActivity sheet = open(ElectronicArchivesIdentifySuccessActivity.class, new Intent().putExtras(data)
                .putExtra("userName", "王建国").putExtra("wearUserId", PATIENT).putExtra("seterecordId", "1201")
                .putExtra("checkCategory", "血常规").putExtra("cid", 1).putExtra("erecordSubjectId", 1));
        // The plus button opens the type choice, which is taken from the sheet's queued intents.
        sheet.findViewById(R.id.im_electron_plus).performClick();
        ChoiceTypeofassayActivity choice = open(ChoiceTypeofassayActivity.class, shadowOf(sheet).getNextStartedActivity());
        waitUntil(() -> find(root(choice), "尿常规") != null);
        choice.findViewById(R.id.rel_electronic_tosearch).performClick();
        ChoiceTypeofassaySearchActivity search = open(ChoiceTypeofassaySearchActivity.class, shadowOf(choice).getNextStartedActivity());
        ((View) find(root(search), "尿常规").getParent()).performClick();
        // Confirming the search result sends the choice back to the sheet.
        search.findViewById(R.id.rel_relectron_determine).performClick();

        // the sheet is started without extras: declared singleTask, the open one comes back to the front
        Intent back = shadowOf(search).getNextStartedActivity();
        assertEquals(ElectronicArchivesIdentifySuccessActivity.class.getName(), back.getComponent().getClassName());
        // Robolectric does not route the intent back to the open instance, so the test checks that
        // the manifest declares singleTask and then waits on the existing sheet.
        ActivityInfo declared = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(back.getComponent(), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, declared.launchMode);
        // The categories are joined with a literal plus, escaped because split takes a regex.
        // Comparing sets ignores the order.
        waitUntil(() -> Set.of(ArchivesTests.text(sheet, R.id.tv_electron_category).split("\\+")).equals(Set.of("血常规", "尿常规")));
    }

    @Test
    public void thePregnancyArchivesOpenFromAConsultationStepAndStayOnTheirTab() {
        // opened from a consultation step: its mark is the step's name, no JSON
        ActivityController<ElectronicArchivesActivity> archives = archivesOf(new Intent().putExtra("isPregnantVersion", true)
                .putExtra("managerId", 1001).putExtra("Interrogation_id", "5001").putExtra("Interrogation_mark", "进行中"));
        ElectronicArchivesActivity list = archives.get();
        waitUntil(() -> find(root(list), "产检血常规") != null);

        // back from a recognised sheet, the pregnancy tab is still the one shown
        PreferenceUtil.putSystemInt("ElectronicArchivesIdentifySuccess", 1);
        archives.pause().resume();
        // Advances the looper one second so that delayed posts also run before the tab is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(find(root(list), "产检血常规"));
    }

    @Test
    public void theLabListShowsAgainWhenAReloadBringsTypes() {
        // no lab types at first: the empty page shows
        List<JsonObject> lab = Backend.store().where("assayTypes", "classId", 1);
        Backend.table("assayTypes").removeAll(lab);
        ActivityController<ElectronicArchivesActivity> archives = archivesOf(new Intent());
        ElectronicArchivesActivity list = archives.get();
        // The empty view may not be inflated yet, so it is checked for null before asking whether
        // it is shown.
        waitUntil(() -> list.findViewById(R.id.ll_usernearby_nouser) != null && list.findViewById(R.id.ll_usernearby_nouser).isShown());
        // the page keeps whichever answer comes last: both first loads land before the types come back
        waitUntil(() -> Backend.store().requests("archives/classify") == 2
                && Ui.noThreadNamed("RxNewThreadScheduler"));
        // Runs the answers that have reached the main looper so the empty state has settled before
        // the types return.
        shadowOf(Looper.getMainLooper()).idle();

        // back on the page, the reload has them and the list shows
        Backend.table("assayTypes").addAll(lab);
        // Pausing and resuming triggers the reload, which now finds the restored types.
        archives.pause().resume();
        waitUntil(() -> find(root(list), "血常规") != null);
    }

    @Test
    public void aShorterSearchTermWidensTheAssayTypesAgain() {
        // An empty type filter, so the full list for class 1 shows.
        ChoiceTypeofassayActivity choice = open(ChoiceTypeofassayActivity.class, new Intent().putExtra("mCurrentCid", 1)
                .putExtra("Typeofassay", ""));
        waitUntil(() -> find(root(choice), "尿常规") != null);
        choice.findViewById(R.id.rel_electronic_tosearch).performClick();
        ChoiceTypeofassaySearchActivity search = open(ChoiceTypeofassaySearchActivity.class, shadowOf(choice).getNextStartedActivity());
        EditText term = search.findViewById(R.id.et_electron_search);
        RecyclerView types = search.findViewById(R.id.rv_electron_choicetype);
        term.setText("血常");
        // The assertion runs directly after setText, so filtering happens within the text change.
        // Shortening the term to "常" gives 2 matches, which shows the filter runs over the full
        // list and not the previous result.
        assertEquals(1, types.getAdapter().getItemCount());
        term.setText("常");
        assertEquals(2, types.getAdapter().getItemCount());
    }
}
