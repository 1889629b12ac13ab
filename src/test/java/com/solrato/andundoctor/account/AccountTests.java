package com.solrato.andundoctor.account;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import solrato.utilpackage.PreferenceUtil;
import testsupport.Backend;

/** Helpers of the account tests: seed doctors signed in as login leaves them, waiting on requests. */
final class AccountTests {
    private AccountTests() {
    }

    /** What login stores for a seed doctor (13800000001 -> managerId 1001 ...). */
    static void signIn(String phone, int managerId) {
        // These are the same keys the app reads after login. The token comes from Backend, so it
        // matches the seeded phone.
        PreferenceUtil.putDoctorString("account", phone);
        PreferenceUtil.putDoctorString("token", Backend.token(phone));
        PreferenceUtil.putDoctorInt("managerId", managerId);
        // Permissions are granted up front so screens needing the camera or storage carry on
        // without a grant prompt.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // An intent a screen started already names its component and is kept. A bare intent is
        // pointed at the given class.
        if (intent.getComponent() == null) intent.setClass(RuntimeEnvironment.getApplication(), screen);
        // visible() attaches the window, which clicks and view-anchored popups need.
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    /** The screen of that class the given one started (earlier requests, such as the album, are passed over). */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent;
        // Each intent passed over is consumed, so later next() or started() calls no longer see
        // it. Intents without a component, such as ACTION_PICK, are skipped.
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && (intent.getComponent() == null || !screen.getName().equals(intent.getComponent().getClassName())));
        // A null intent means the queue ran out without a match.
        if (intent == null) throw new AssertionError(from.getClass().getSimpleName() + " did not start " + screen.getSimpleName());
        return open(screen, intent);
    }

    /** Whether the given screen started one of that class (consumes the started intents it passes over). */
    static boolean started(Activity from, Class<? extends Activity> screen) {
        Intent intent;
        // This drains the queue even when the result is false.
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) return true;
        }
        return false;
    }

    /** Runs the main looper until the condition holds (requests run on background threads). */
    static void waitUntil(BooleanSupplier condition) {
        testsupport.Ui.waitUntil(condition);
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static void click(Activity screen, int id) {
        View view = screen.findViewById(id);
        view.performClick();
        // Idling runs the work the click posted to the main thread. Background requests still need
        // waitUntil.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A picture, made here, as the album would hand it back. */
    static File photo(String name) {
        // A real, decodable 60x80 PNG in the app's cache dir, so the screen can read it like an
        // album file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try {
            ImageIO.write(new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB), "png", file);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /** Picks a picture from the album for the screen that asked (ACTION_PICK for a result). */
    static void pickFromAlbum(Activity screen, File picture) {
        // Only the next for-result request is checked, so any other pending request in front of
        // the album request fails here.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        if (request == null || !Intent.ACTION_PICK.equals(request.intent.getAction())) {
            throw new AssertionError("no album request: " + (request == null ? null : request.intent));
        }
        // The result carries a file Uri in its data, the way the album answers.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /** Clicks a view of the popup window shown last (e.g. the album entry of the photo-source popup). */
    static void clickInPopup(int id) {
        // Only the latest popup is reachable, so call this right after the click that opens it.
        shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view of the dialog shown last. */
    static void clickInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The seed doctor's row in the backend stand-in. */
    static JsonObject doctor(int managerId) {
        for (JsonObject d : Backend.table("doctors")) {
            if (d.get("managerId").getAsInt() == managerId) return d;
        }
        // Returns null once the row is gone, for example after cancellation. Chained get() calls
        // would then throw.
        return null;
    }
}
