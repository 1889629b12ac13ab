/*
 * Drives the rescue screens under Robolectric against the test backend, then reads the rescue rows
 * from the backend store to check what the clicks changed. Each test signs in and opens either the
 * home's 风险 tab or the disposal screen. A screen started by a click is only queued as an intent,
 * so the tests take that intent and build the next activity themselves. They then wait on the main
 * looper until the answers from the background requests arrive. Rescue 501 is the one the first
 * tests end, and rescue 503 is the one the join test takes over.
 */
package com.solrato.andundoctor.patients;

import static com.solrato.andundoctor.patients.PatientTests.MANAGER;
import static com.solrato.andundoctor.patients.PatientTests.find;
import static com.solrato.andundoctor.patients.PatientTests.nextStarted;
import static com.solrato.andundoctor.patients.PatientTests.open;
import static com.solrato.andundoctor.patients.PatientTests.root;
import static com.solrato.andundoctor.patients.PatientTests.row;
import static com.solrato.andundoctor.patients.PatientTests.signIn;
import static com.solrato.andundoctor.patients.PatientTests.toast;
import static com.solrato.andundoctor.patients.PatientTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseFragment2;
import com.solrato.andundoctor.mvp_view.activity.MainActivity;
import com.solrato.andundoctor.mvp_view.activity.attention.AttentionUserDetailActivity;
import com.solrato.andundoctor.mvp_view.activity.rescue.RescueDisposalActivity;
import com.yancy.gallerypick.activity.GalleryActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

import testsupport.Backend;
import testsupport.BackendRule;
import testsupport.Ui;

/** 救助处理：带照片提交处理结果；确定中断即结束救助；参与救助；处理结果为空不能提交 */
@RunWith(RobolectricTestRunner.class)
public class RescueTest {
    /**
     * The backend the app talks to during each test; its store is what the assertions read back.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        // Signing in comes before any screen is opened, since every screen here asks the backend
        // as the signed-in doctor.
        signIn();
        // The storage and camera permissions are granted up front, so the disposal's album and the
        // gallery do not stop on a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * Opens the disposal screen straight away for rescue 501 and the MANAGER doctor, without
     * passing through the detail page.
     */
    private static RescueDisposalActivity openRescue501() {
        return open(RescueDisposalActivity.class, new Intent().putExtra("managerId", MANAGER).putExtra("RescueRecordID", "501"));
    }

    /**
     * Depth-first search for the first GridView under v, or null if there is none; it finds the
     * gallery's picture grid without relying on its id.
     */
    private static GridView grid(View v) {
        if (v instanceof GridView) return (GridView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                GridView g = grid(((ViewGroup) v).getChildAt(i));
                if (g != null) return g;
            }
        }
        return null;
    }

    /** The 风险 tab of a new home: the rescues of the doctor's patients. */
    private static RecyclerView riskTab() {
        // Opens a fresh MainActivity on every call, so each caller gets a list loaded from the
        // store as it is at that moment.
        MainActivity home = open(MainActivity.class, null);
        home.findViewById(R.id.tv_main_tab_risk).performClick();
        // The recycler is looked up only after the tab click, because before the wait it can still
        // be missing.
        waitUntil(() -> home.findViewById(R.id.rv_headerrecyclerview) != null);
        return home.findViewById(R.id.rv_headerrecyclerview);
    }

    /** The 风险 tab's row that shows the text is a rescue this doctor runs; it opens the patient's detail, which ends it. */
    private static AttentionUserDetailActivity openRunningRescue(int position, String text) {
        RecyclerView rescues = riskTab();
        // Waits for both the row and its text: the list fills only after the backend answers, and
        // row() can be null until then.
        waitUntil(() -> row(rescues, position) != null && find(row(rescues, position), text) != null);
        row(rescues, position).findViewById(R.id.item_rel_rescurecord).performClick();
        // startedActivity drains the whole queue of started intents, so later calls only see
        // screens started after this one.
        Intent toDetail = Ui.startedActivity(AttentionUserDetailActivity.class);
        AttentionUserDetailActivity detail = Robolectric.buildActivity(AttentionUserDetailActivity.class, toDetail).setup().visible().get();
        // The end-rescue label appears only once the detail has loaded a rescue that this doctor
        // runs, so it marks the page as ready.
        waitUntil(() -> "救助结束并反馈".contentEquals(((TextView) detail.findViewById(R.id.tv_end_rescue)).getText()));
        return detail;
    }

    @Test
    public void aDisposalWithAPhotoFinishesTheRescue() throws Exception {
        // the detail ends the rescue and opens the disposal
        AttentionUserDetailActivity detail = openRunningRescue(0, "王建国");
        detail.findViewById(R.id.rel_end_rescue).performClick();
        // A one-element array lets the lambda keep the intent it found, because a lambda may only
        // capture effectively final locals.
        Intent[] toDisposal = new Intent[1];
        waitUntil(() -> (toDisposal[0] = Ui.startedActivity(RescueDisposalActivity.class)) != null);
        RescueDisposalActivity disposal = Robolectric.buildActivity(RescueDisposalActivity.class, toDisposal[0]).setup().visible().get();
        // The JPEG written into this folder is the picture the gallery later offers for picking.
        File photos = new File(disposal.getExternalFilesDir(null), "/Gallery/Pictures");
        photos.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(photos, "scene.jpg"))) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Both submit tests click this symptom option before submitting, so the only thing that
        // differs between them is the result text.
        disposal.findViewById(R.id.rel_symptom_lighter).performClick();
        ((EditText) disposal.findViewById(R.id.et_processing)).setText("已电话联系家属，送医观察");

        // actionAlbum starts GalleryActivity; nextStarted hands back that intent so the test can
        // build the gallery itself.
        disposal.actionAlbum();
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, nextStarted()).setup().visible().get();
        GridView pictures = grid(root(gallery));
        pictures.performItemClick(null, 1, 1);
        find(root(gallery), "完成").performClick();
        RecyclerView chosen = disposal.findViewById(R.id.rescuedisposal_recycler);
        // After 完成 the chosen recycler holds two items, and the wait below depends on that count.
        waitUntil(() -> chosen.getAdapter().getItemCount() == 2);
        // compression runs in the background, and the submit uploads only what it has handed back
        waitUntil(() -> Ui.noThreadNamed("Luban"));
        // Runs the compression's answers that are still posted on the main looper, so the submit
        // sees the compressed picture.
        shadowOf(Looper.getMainLooper()).idle();

        disposal.findViewById(R.id.rescuedisposal_btn_submit).performClick();
        // The disposal finishes itself only after the submit has been answered, so the store can
        // be read once it is finishing.
        waitUntil(disposal::isFinishing);
        JsonObject rescue = Backend.store().first("rescues", "id", 501);
        assertEquals(1, rescue.get("dealt").getAsInt());
        assertEquals("已电话联系家属，送医观察", rescue.get("managerRescueResult").getAsString());
        String picture = rescue.get("managerRescuePicture").getAsString();
        assertFalse(picture.isEmpty());
        // The stored picture path has to end with the name of a file the backend received, which
        // proves the upload went through before the result was saved.
        assertTrue(Backend.store().fileNames().stream().anyMatch(picture::endsWith));
    }

    @Test
    public void anInterruptConfirmedEndsTheRescue() {
        // The interrupt button opens a confirmation dialog instead of sending anything straight
        // away.
        openRunningRescue(0, "王建国").findViewById(R.id.rel_interrupt_rescue).performClick();
        TextView confirm = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertNotNull(confirm);
        ((View) confirm.getParent()).performClick();
        // The request runs in the background, so the test waits until the store shows rescue 501
        // as dealt.
        waitUntil(() -> Backend.store().first("rescues", "id", 501).get("dealt").getAsInt() == 1);
        // updateRescue stores the type it is sent, and 2 is the interrupt type, not 3, which is
        // the finish with a result.
        assertEquals(2, Backend.store().first("rescues", "id", 501).get("managerRescueType").getAsInt());
    }

    @Test
    public void joiningARescueFromTheRiskTabMakesItTheDoctors() {
        // 张伟民's rescue 503 is open to join: the 风险 tab offers 参与救助, which joins it from the detail
        RecyclerView rescues = riskTab();
        // Row 1 holds the rescue that is open to join, and it offers 参与救助 instead of a running
        // rescue.
        waitUntil(() -> row(rescues, 1) != null && find(row(rescues, 1), "张伟民") != null);
        find(row(rescues, 1), "参与救助").performClick();
        // The join request is sent from the detail page, so the detail has to be built before the
        // store can change.
        Robolectric.buildActivity(AttentionUserDetailActivity.class, Ui.startedActivity(AttentionUserDetailActivity.class)).setup().visible();
        // A rescueType of 1 on rescue 503 shows that the join made it this doctor's rescue in
        // progress.
        waitUntil(() -> Backend.store().first("rescues", "id", 503, "rescueType", 1) != null);

        // reopened, the tab lists it as the doctor's rescue in progress, and its detail ends it
        ReflectionHelpers.setStaticField(BaseFragment2.class, "lastClickTime", 0L);
        // The reopened tab now shows 救助中 on row 1, and its detail offers to end the rescue, as the
        // first test's row does.
        openRunningRescue(1, "救助中");
    }

    @Test
    public void anEmptyDisposalResultIsRefused() {
        RescueDisposalActivity disposal = openRescue501();
        disposal.findViewById(R.id.rel_symptom_lighter).performClick();
        // Submits with the symptom chosen but with an empty result text.
        disposal.findViewById(R.id.rescuedisposal_btn_submit).performClick();
        assertEquals("处理结果不能为空", toast());
        // dealt stays 0, so the refused submit changed nothing in the store.
        assertEquals(0, Backend.store().first("rescues", "id", 501).get("dealt").getAsInt());
    }
}
