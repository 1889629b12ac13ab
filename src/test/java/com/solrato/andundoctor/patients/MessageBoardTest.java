package com.solrato.andundoctor.patients;

import static com.solrato.andundoctor.patients.PatientTests.find;
import static com.solrato.andundoctor.patients.PatientTests.nextStarted;
import static com.solrato.andundoctor.patients.PatientTests.open;
import static com.solrato.andundoctor.patients.PatientTests.root;
import static com.solrato.andundoctor.patients.PatientTests.row;
import static com.solrato.andundoctor.patients.PatientTests.signIn;
import static com.solrato.andundoctor.patients.PatientTests.toast;
import static com.solrato.andundoctor.patients.PatientTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrato.andundoctor.R;
import com.solrato.andundoctor.mvp_view.activity.MainActivity;
import com.solrato.andundoctor.mvp_view.activity.attention.LordeRixListActivity;
import com.yancy.gallerypick.activity.GalleryActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import testsupport.Backend;
import testsupport.BackendRule;
import testsupport.Ui;

/** 留言板：从留言页的会话进入；医生回复后留言出现在会话里；相册图片上传后列在会话里；空留言不能发送；举报；空闲时不反复刷新 */
@RunWith(RobolectricTestRunner.class)
public class MessageBoardTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private LordeRixListActivity board;

    @Before
    public void setUp() {
        signIn();
        // the 留言 tab's row shows the patient and the last message, and opens the board
        MainActivity home = open(MainActivity.class, null);
        home.findViewById(R.id.tv_main_tab_consultation).performClick();
        // The tab's list is added only after the tab opens, so the test waits for it to exist.
        waitUntil(() -> home.findViewById(R.id.rv_consult_headerrecyclerview) != null);
        RecyclerView sessions = home.findViewById(R.id.rv_consult_headerrecyclerview);
        // Row 0 is 王建国's session; it also shows his last message.
        waitUntil(() -> row(sessions, 0) != null && find(row(sessions, 0), "王建国") != null);
        assertNotNull(find(row(sessions, 0), "医生您好，我最近血压有点高"));
        row(sessions, 0).performClick();
        board = open(LordeRixListActivity.class, Ui.startedActivity(LordeRixListActivity.class));
        waitUntil(() -> find(root(board), "医生您好，我最近血压有点高") != null);
    }

    private void send(String text) {
        ViewGroup input = board.findViewById(R.id.input_layout);
        // The input box is found by type; every EditText child of the layout gets the text.
        for (int i = 0; i < input.getChildCount(); i++) {
            View v = input.getChildAt(i);
            if (v instanceof EditText) ((EditText) v).setText(text);
        }
        find(input, "发送").performClick();
    }

    @Test
    public void anAnswerIsShownInTheThread() {
        send("请按时服药，明早复测血压");
        waitUntil(() -> find(root(board), "请按时服药，明早复测血压") != null);
        // Exactly one stored message must match, so a message sent twice fails the test.
        assertEquals(1, Backend.store().where("leaveMessages", "wearUserId", "W2001", "spokesmanStatus", 1,
                "content", "请按时服药，明早复测血压").size());
    }

    @Test
    public void aPictureFromTheAlbumIsKeptAndListed() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photos = new File(board.getExternalFilesDir(null), "/Gallery/Pictures");
        photos.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(photos, "x.png"))) {
            // A real 64×48 PNG, so the picker can decode and list it.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Called directly, without the menu that normally leads here.
        board.actionAlbum();
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, nextStarted()).setup().visible().get();
        // The picker's layout is reached by child index, so a change in its layout breaks this
        // lookup.
        ViewGroup picker = (ViewGroup) ((ViewGroup) root(gallery).findViewById(android.R.id.content)).getChildAt(0);
        ((GridView) picker.getChildAt(1)).performItemClick(null, 1, 1);
        find(root(gallery), "完成").performClick();

        // the board lists the sent picture from staticResourcePrefix + key, where the stand-in keeps the upload
        RecyclerView list = board.findViewById(R.id.rec_leavinglistactivity);
        String[] url = new String[1];
        // The last row is the newest message; its image URL is kept as the view's tag.
        waitUntil(() -> (url[0] = (String) row(list, list.getAdapter().getItemCount() - 1)
                .findViewById(R.id.round_right_image_message).getTag(R.id.animation_item_roundimageview)) != null);
        // Type 3 messages store the uploaded key as their content.
        String key = Backend.store().where("leaveMessages", "wearUserId", "W2001", "type", 3).get(0).get("content").getAsString();
        assertTrue(url[0].endsWith(key));
        // Status 200 shows that the listed URL serves the upload.
        assertEquals(200, ((HttpURLConnection) new URL(url[0]).openConnection()).getResponseCode());
    }

    @Test
    public void anEmptyMessageIsRefused() {
        // Counted first, so the test can show that nothing was added.
        int before = Backend.table("leaveMessages").size();
        send("");
        assertEquals("请输入内容", toast());
        assertEquals(before, Backend.table("leaveMessages").size());
    }

    @Test
    public void aReportIsStored() {
        board.findViewById(R.id.includetitle_tv_rightone_leav).performClick(); // 举报
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Confirming without text stores the complaint with an empty message.
        waitUntil(() -> Backend.store().first("complaints", "wearUserId", "W2001", "message", "") != null);
    }

    @Test
    public void anIdleBoardAsksForItsPageNoMoreThanOnceASecond() {
        // Counts the board's page requests made during 2 s of idling.
        int before = Backend.store().requests("consulation/getSessionDetails");
        long end = System.currentTimeMillis() + 2000;
        waitUntil(() -> System.currentTimeMillis() > end);
        int asked = Backend.store().requests("consulation/getSessionDetails") - before;
        // Once a second at most, so 2 s allow at most 2 requests.
        assertTrue("asked " + asked + " times in 2 s", asked <= 2);
    }
}
