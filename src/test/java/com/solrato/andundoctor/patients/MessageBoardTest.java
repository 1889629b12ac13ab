/*
 * Drives the message board screen under Robolectric against the backend that BackendRule provides,
 * for the thread of patient W2001. setUp signs in, opens the 留言 tab of the main screen, clicks the
 * first session row and builds the board from the intent that click started, waiting until the
 * thread's opening message shows. Each test then acts on the board by sending text, picking a
 * picture through the gallery screen, paging, reporting or idling. It checks both what the board
 * shows and the rows Backend.store() keeps. The message helper writes rows straight into the store
 * so that the board's polling has something new to bring.
 */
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

import com.google.gson.JsonObject;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.mvp_view.activity.MainActivity;
import com.solrato.andundoctor.mvp_view.activity.attention.LordeRixListActivity;
import com.yancy.gallerypick.activity.GalleryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

import solrato.utilpackage.PreferenceUtil;
import testsupport.Backend;
import testsupport.BackendRule;
import testsupport.Ui;

/** 留言板：从留言页的会话进入；医生回复后留言出现在会话里；相册图片上传后列在会话里；空留言不能发送；举报；空闲时不反复刷新 */
@RunWith(RobolectricTestRunner.class)
public class MessageBoardTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Kept alongside the activity so tearDown can drive the lifecycle down to destroy.
     */
    private ActivityController<LordeRixListActivity> boardController;
    private LordeRixListActivity board;

    @Before
    public void setUp() {
        // Writes the account, token and managerId to preferences before any screen is built.
        signIn();
        // the 留言 tab's row shows the patient and the last message, and opens the board
        MainActivity home = open(MainActivity.class, null);
        // The session list is only read after the tab click, so the next line waits for its view
        // instead of reading it at once.
        home.findViewById(R.id.tv_main_tab_consultation).performClick();
        waitUntil(() -> home.findViewById(R.id.rv_consult_headerrecyclerview) != null);
        RecyclerView sessions = home.findViewById(R.id.rv_consult_headerrecyclerview);
        // row() is null until the adapter has items, so both the row and the patient's name are
        // waited on.
        waitUntil(() -> row(sessions, 0) != null && find(row(sessions, 0), "王建国") != null);
        assertNotNull(find(row(sessions, 0), "医生您好，我最近血压有点高"));
        // The click only queues a started intent; Ui.startedActivity drains the queue and keeps
        // the last LordeRixListActivity intent, so the board gets the same extras the row gave it.
        row(sessions, 0).performClick();
        boardController = Robolectric.buildActivity(LordeRixListActivity.class, Ui.startedActivity(LordeRixListActivity.class)).setup().visible();
        board = boardController.get();
        // Every test starts with the thread loaded and its first message shown.
        waitUntil(() -> find(root(board), "医生您好，我最近血压有点高") != null);
    }

    /** Closing the board stops its polling, which would otherwise read the next test's messages. */
    @After
    public void tearDown() {
        // pause, stop and destroy must run in this order.
        boardController.pause().stop().destroy();
    }

    /** A message of the thread as the stand-in keeps it: from the patient (0, unread) or the doctor (1). */
    private static void message(int spokesman, String content) {
        // Copying an existing W2001 row gives the new message every field a real one has, and
        // deepCopy leaves the seeded row unchanged; id, content and sender are then overridden.
        JsonObject m = Backend.store().first("leaveMessages", "wearUserId", "W2001").deepCopy();
        m.addProperty("id", Backend.store().nextId());
        m.addProperty("content", content);
        m.addProperty("spokesmanStatus", spokesman);
        // isRead takes the sender's value, so a doctor's message (1) is stored as read.
        m.addProperty("isRead", spokesman);
        Backend.store().add("leaveMessages", m);
    }

    /** The board's album: the picture is the one file of the album folder, picked and sent. */
    private void pickFromAlbum(byte[] picture) throws Exception {
        // The picture stays only picked until 完成 is clicked, which is what album() leaves undone.
        find(root(album(picture)), "完成").performClick();
    }

    /** The board's album with the picture picked, before it is sent. */
    private GalleryActivity album(byte[] picture) throws Exception {
        // Both storage permissions are granted first so the album's reads of external storage are
        // not refused.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The leading slash does not make the path absolute: File(parent, child) joins it under
        // the board's external files folder.
        File photos = new File(board.getExternalFilesDir(null), "/Gallery/Pictures");
        photos.mkdirs();
        // x.png is the only file written there, so it is the one picture the grid offers.
        try (FileOutputStream out = new FileOutputStream(new File(photos, "x.png"))) {
            out.write(picture);
        }
        // Robolectric does not launch started activities, so the gallery is built from the intent
        // that actionAlbum queued.
        board.actionAlbum();
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, nextStarted()).setup().visible().get();
        // Reaches the grid by its place in the layout: the content view's first child, whose
        // second child is the grid clicked at position 1.
        ViewGroup picker = (ViewGroup) ((ViewGroup) root(gallery).findViewById(android.R.id.content)).getChildAt(0);
        ((GridView) picker.getChildAt(1)).performItemClick(null, 1, 1);
        return gallery;
    }

    private static byte[] png() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 64×48 bitmap compressed to PNG gives small, decodable picture bytes; PNG ignores
        // the quality of 100.
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    private void send(String text) {
        // Every EditText in the input layout gets the text, so the test does not depend on one
        // view id.
        ViewGroup input = board.findViewById(R.id.input_layout);
        for (int i = 0; i < input.getChildCount(); i++) {
            View v = input.getChildAt(i);
            if (v instanceof EditText) ((EditText) v).setText(text);
        }
        find(input, "发送").performClick();
    }

    @Test
    public void anAnswerIsShownInTheThread() {
        // The signed-in user is the doctor, so the sent text must be stored exactly once with
        // spokesmanStatus 1.
        send("请按时服药，明早复测血压");
        waitUntil(() -> find(root(board), "请按时服药，明早复测血压") != null);
        assertEquals(1, Backend.store().where("leaveMessages", "wearUserId", "W2001", "spokesmanStatus", 1,
                "content", "请按时服药，明早复测血压").size());
    }

    @Test
    public void aPictureFromTheAlbumIsKeptAndListed() throws Exception {
        pickFromAlbum(png());

        // the board lists the sent picture from staticResourcePrefix + key, where the stand-in keeps the upload
        RecyclerView list = board.findViewById(R.id.rec_leavinglistactivity);
        // A one-element array lets the lambda hand out the URL it reads.
        String[] url = new String[1];
        // The last adapter position is the newest message; the URL is read from the image view's
        // tag, so no image has to load.
        waitUntil(() -> (url[0] = (String) row(list, list.getAdapter().getItemCount() - 1)
                .findViewById(R.id.round_right_image_message).getTag(R.id.animation_item_roundimageview)) != null);
        // type 3 rows are picture messages, and their content is the upload key the URL must end
        // with.
        String key = Backend.store().where("leaveMessages", "wearUserId", "W2001", "type", 3).get(0).get("content").getAsString();
        assertTrue(url[0].endsWith(key));
        // Fetching the URL shows that the backend serves the uploaded file at that address.
        assertEquals(200, ((HttpURLConnection) new URL(url[0]).openConnection()).getResponseCode());
    }

    @Test
    public void aNewMessageAfterOlderPagesIsShownOnce() {
        // With the seeded message, the thread now has 25 messages: a newest page of 20 and an
        // older page of 5.
        for (int i = 1; i <= 24; i++) message(1, "回复" + i);
        RecyclerView list = board.findViewById(R.id.rec_leavinglistactivity);
        board.onBGARefreshLayoutBeginLoadingMore(null); // the newest page
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
        board.onBGARefreshLayoutBeginRefreshing(null); // the older page goes in front
        waitUntil(() -> list.getAdapter().getItemCount() == 25);
        message(0, "今天血压150/95");
        waitUntil(() -> find(root(board), "今天血压150/95") != null); // the poll brings the newest page again
        // The thread now holds 26 messages; a count of 20 shows the poll replaced the list with
        // the newest page instead of appending to the 25 rows.
        assertEquals(20, list.getAdapter().getItemCount());
    }

    @Test
    public void aPictureThatCannotBeCompressedIsNotSentAndTheBoardStillPolls() throws Exception {
        // A fixed seed makes the 200 KB of random bytes the same every run, and they are not a
        // decodable picture.
        byte[] noise = new byte[200 * 1024];
        new Random(7).nextBytes(noise);
        // createNewFile puts a plain file at the path where the compressor needs a folder.
        new File(board.getExternalFilesDir("AndunDoctor"), "Luban").createNewFile(); // no folder for the compressed copy
        pickFromAlbum(noise);

        toldAndNotSentWhileTheBoardStillPolls("图片压缩失败");
    }

    @Test
    public void aPictureWhoseUploadFailsIsReportedAndTheBoardStillPolls() throws Exception {
        // Binding port 0 gives a free port; closing it at once leaves nothing listening there, so
        // connections to it are refused.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        // ossEndpoint is private, so reflection sets it on this board only.
        Field endpoint = LordeRixListActivity.class.getDeclaredField("ossEndpoint");
        endpoint.setAccessible(true);
        endpoint.set(board, "http://127.0.0.1:" + closed.getLocalPort()); // the storage can't be reached
        pickFromAlbum(png());

        toldAndNotSentWhileTheBoardStillPolls("上传失败:网络异常");
    }

    @Test
    public void aRefusedUploadRequestStillLetsTheBoardPoll() throws Exception {
        GalleryActivity gallery = album(png());
        // The good token is put back right after the click, so the board's later polls are not
        // refused with it.
        String token = PreferenceUtil.getDoctorString("token");
        PreferenceUtil.putDoctorString("token", "stale"); // only the upload's parameters are asked with it
        find(root(gallery), "完成").performClick();
        PreferenceUtil.putDoctorString("token", token);

        toldAndNotSentWhileTheBoardStillPolls("登录已过期，请重新登录");
    }

    /** The user is told why, no picture is stored, and a new message of the patient still shows. */
    private void toldAndNotSentWhileTheBoardStillPolls(String told) {
        // The toast comes first; a patient message arriving afterwards shows that polling survived
        // the failure, and no type 3 row may exist.
        waitUntil(() -> told.equals(toast()));
        message(0, "图片收到了吗");
        waitUntil(() -> find(root(board), "图片收到了吗") != null);
        assertTrue(Backend.store().where("leaveMessages", "wearUserId", "W2001", "type", 3).isEmpty());
    }

    @Test
    public void anEmptyMessageIsRefused() {
        // The whole table is counted, so a row stored for any user would fail the test.
        int before = Backend.table("leaveMessages").size();
        send("");
        // No wait is needed: the refusal toast is shown during the click itself.
        assertEquals("请输入内容", toast());
        assertEquals(before, Backend.table("leaveMessages").size());
    }

    @Test
    public void aReportIsStored() {
        board.findViewById(R.id.includetitle_tv_rightone_leav).performClick(); // 举报
        // The latest dialog is the confirmation that the 举报 click opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The report must be stored with an empty message, and the toast is waited for as well.
        waitUntil(() -> Backend.store().first("complaints", "wearUserId", "W2001", "message", "") != null
                && toast() != null); // the reply is in before the board closes
    }

    @Test
    public void anIdleBoardAsksForItsPageNoMoreThanOnceASecond() {
        int before = Backend.store().requests("consulation/getSessionDetails");
        // Waiting through waitUntil keeps the main looper running for the 2 s, so the board's
        // delayed polls do run.
        long end = System.currentTimeMillis() + 2000;
        waitUntil(() -> System.currentTimeMillis() > end);
        int asked = Backend.store().requests("consulation/getSessionDetails") - before;
        // At most 2 requests in 2 s means no more than one a second.
        assertTrue("asked " + asked + " times in 2 s", asked <= 2);
    }
}
