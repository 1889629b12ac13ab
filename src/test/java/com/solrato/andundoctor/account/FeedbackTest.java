/*
 * Runs the feedback screen end to end under Robolectric. A signed-in user attaches a random-noise
 * PNG through the gallery picker, types a complaint and submits it. The test then reads the
 * backend's feedback table and checks that it holds the typed text and an image URL under the
 * backend's files path. The steps must run in this order: the picture only reaches the feedback
 * screen once the picker returns on the main looper, and submit is clicked only after the
 * background compression has finished.
 */
package com.solrato.andundoctor.account;

import static com.solrato.andundoctor.account.AccountTests.click;
import static com.solrato.andundoctor.account.AccountTests.clickInPopup;
import static com.solrato.andundoctor.account.AccountTests.next;
import static com.solrato.andundoctor.account.AccountTests.open;
import static com.solrato.andundoctor.account.AccountTests.signIn;
import static com.solrato.andundoctor.account.AccountTests.type;
import static com.solrato.andundoctor.account.AccountTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.mvp_view.activity.personal.FeedbackActivity;
import com.yancy.gallerypick.activity.GalleryActivity;

import java.io.File;
import java.awt.image.BufferedImage;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Backend;
import testsupport.BackendRule;
import testsupport.Ui;

/** Feedback with a photo picked from the album. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    /**
     * JUnit applies this rule around the test method, so the Backend calls below run with it in
     * place.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void submitFeedbackWithPhoto() throws Exception {
        signIn("13800000001", 1001);
        FeedbackActivity feedback = open(FeedbackActivity.class);
        // a picture in the folder the gallery shows
        File album = new File(feedback.getExternalFilesDir(null), "Gallery/Pictures");
        // The gallery lists this folder, so the file must exist before the picker opens. If the
        // folder already exists, mkdirs returns false, and that result is ignored.
        album.mkdirs();
        // over Luban's 100 KB floor, so it is compressed into its own folder
        BufferedImage image = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        // The fixed seed gives the same 160000 random pixels on every run. Noise like this barely
        // compresses as PNG, so the file stays large.
        Random random = new Random(7);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 400; y++) image.setRGB(x, y, random.nextInt());
        }
        ImageIO.write(image, "png", new File(album, "feedback.png"));

        RecyclerView pictures = feedback.findViewById(R.id.feedback_recycler);
        // Child 0 of the picture list is the add-picture slot; clicking its image opens the source
        // popup.
        pictures.getChildAt(0).findViewById(R.id.iv_upload_picture).performClick();
        clickInPopup(R.id.album);
        GalleryActivity gallery = next(feedback, GalleryActivity.class);
        // The gallery's layout is found by position: child 1 of its root is the image grid, and
        // child 1 of child 0 is the header button that confirms the choice.
        ViewGroup root = (ViewGroup) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
        GridView grid = (GridView) root.getChildAt(1);
        grid.performItemClick(null, 1, 1); // position 0 is the camera
        ((Button) ((ViewGroup) root.getChildAt(0)).getChildAt(1)).performClick();
        // Runs the queued main-looper work so the picked image is handed back to the feedback
        // screen.
        shadowOf(Looper.getMainLooper()).idle();

        type(feedback, R.id.FeedbackActivity_et_FeedbackInfo, "页面加载有点慢");
        // compression runs in the background; its result comes back on the main looper
        File compressed = new File(feedback.getExternalFilesDir("AndunDoctor"), "Luban/image");
        // A file in the output folder is not enough on its own, because it may still be being
        // written. The test also waits until no thread with that name is alive.
        waitUntil(() -> compressed.list() != null && compressed.list().length > 0
                && Ui.noThreadNamed("Luban"));
        shadowOf(Looper.getMainLooper()).idle();
        click(feedback, R.id.FeedbackActivity_btn_Submit);
        // Submitting is asynchronous, so the row is read only after the table stops being empty.
        waitUntil(() -> !Backend.table("feedback").isEmpty());
        JsonObject row = Backend.table("feedback").get(0);
        assertEquals("页面加载有点慢", row.get("content").getAsString());
        // The row's JSON is the failure message, so a wrong URL shows what was stored.
        assertTrue(row.toString(), row.get("imgUrl").getAsString().startsWith(Backend.url() + "/files/"));
    }
}
