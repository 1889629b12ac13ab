package com.solrato.andundoctor.messages;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import solrato.utilpackage.PreferenceUtil;
import testsupport.Backend;

/** Helpers of the messages tests: the seed doctor 1001 signed in, waiting on requests, finding views. */
final class MessagesTests {
    private MessagesTests() {
    }

    /** What login stores for the seed doctor 13800000001 (managerId 1001). */
    static void signIn() {
        PreferenceUtil.putDoctorString("account", "13800000001");
        // The token is issued by Backend for this account, so the app's requests are accepted as
        // this doctor's.
        PreferenceUtil.putDoctorString("token", Backend.token("13800000001"));
        PreferenceUtil.putDoctorInt("managerId", 1001);
        PreferenceUtil.putDoctorInt("tag", 3);
    }

    /** Runs the main looper until the condition holds (requests run on background threads). */
    static void waitUntil(BooleanSupplier condition) {
        testsupport.Ui.waitUntil(condition);
    }

    /** The first TextView under root whose text is the given one, or null. */
    static TextView find(View root, String text) {
        return testsupport.Ui.find(root, text);
    }

    /** Clicks the nearest clickable view that holds the text. */
    static void clickText(View root, String text) {
        View v = find(root, text);
        // Climbs until a view with a click listener is found.
        while (v != null && !v.hasOnClickListeners()) {
            // The top view's parent is not a View, so the climb ends with null there and never
            // fails on a cast.
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        // Fails the test at once, not by silently clicking nothing.
        if (v == null) throw new AssertionError("nothing clickable shows " + text);
        v.performClick();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The next activity started anywhere in the app (by an activity, a receiver or a service). */
    static Intent nextStarted() {
        // The application's shadow records starts from any context, not only from one activity.
        return shadowOf(app()).getNextStartedActivity();
    }
}
