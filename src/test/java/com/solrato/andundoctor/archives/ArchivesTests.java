package com.solrato.andundoctor.archives;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.solrato.andundoctor.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import solrato.utilpackage.PreferenceUtil;
import testsupport.Backend;

/** Helpers of the archives tests: the seed doctor 13800000001 and his patient W2001 王建国. */
final class ArchivesTests {
    static final String PATIENT = "W2001";

    private ArchivesTests() {
    }

    /** What login stores for the seed doctor; storage and camera are granted, as after the permission prompts. */
    static void signIn() {
        // The same keys that login stores: account, token and managerId.
        PreferenceUtil.putDoctorString("account", "13800000001");
        PreferenceUtil.putDoctorString("token", Backend.token("13800000001"));
        PreferenceUtil.putDoctorInt("managerId", 1001);
        // Without a mounted state the screens see no external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // The class is set only when the intent has no component, so an intent captured from
        // startActivity keeps its own target.
        if (intent.getComponent() == null) intent.setClass(RuntimeEnvironment.getApplication(), screen);
        // visible() attaches the window, so views are laid out and clicks reach them.
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    /** Runs the main looper (and its frames) until the condition holds (requests run on background threads). */
    static void waitUntil(BooleanSupplier condition) {
        testsupport.Ui.waitUntil(condition);
    }

    /** A picture of a report sheet, made here, as the album would hand it back. */
    static File photo(String name) {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try {
            BufferedImage sheet = new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB);
            sheet.getGraphics().fillRect(0, 0, 30, 80); // a picture all of one colour is not recognised
            ImageIO.write(sheet, "png", file);
        } catch (IOException e) {
            // An IOException fails the test here, so callers need not declare it.
            throw new AssertionError(e);
        }
        return file;
    }

    /**
     * The album answers the screen's pick (1004) with the picture, the clip screen it opens (1005) is confirmed,
     * and the clipped path goes back to the screen; returns what the screen starts next.
     */
    static Intent pickAndClip(Activity screen, File picture) {
        ShadowActivity shadow = shadowOf(screen);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        // Each start is recorded in both lists. Popping it here as well keeps the final
        // getNextStartedActivity from returning the pick again.
        shadow.getNextStartedActivity();
        // The album hands back the picture as a file Uri.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult clip = shadow.getNextStartedActivityForResult();
        // Drops the clip start from the plain list for the same reason.
        shadow.getNextStartedActivity();
        Activity clipper = open(screenOf(clip.intent), clip.intent);
        // The title bar's right button confirms the clip.
        clipper.findViewById(R.id.IncludeTitle_tv_RightOne).performClick();
        // The clip screen's result code and data go back unchanged.
        shadow.receiveResult(clip.intent, shadowOf(clipper).getResultCode(), shadowOf(clipper).getResultIntent());
        return shadow.getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> screenOf(Intent intent) {
        try {
            // The cast is unchecked. The name comes from a started intent's component.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The first shown TextView under root whose text is the given one. */
    static TextView find(View root, String text) {
        return testsupport.Ui.findShown(root, text);
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static String text(Activity activity, int id) {
        // Fails with a cast or null error if the id is not a TextView on this screen.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
