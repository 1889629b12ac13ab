package com.solrato.andundoctor.patients;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import solrato.utilpackage.PreferenceUtil;
import testsupport.Backend;

/** Helpers of the patients tests: the signed-in, certified doctor 1001 of the seed, waiting on requests. */
final class PatientTests {
    static final int MANAGER = 1001;

    private PatientTests() {
    }

    /** What login stores for the seed doctor 13800000001 (managerId 1001, certified). */
    static void signIn() {
        PreferenceUtil.putDoctorString("account", "13800000001");
        PreferenceUtil.putDoctorString("token", Backend.token("13800000001"));
        PreferenceUtil.putDoctorInt("managerId", MANAGER);
        PreferenceUtil.putDoctorInt("status", 1);
        PreferenceUtil.putDoctorInt("tag", 3);
    }

    static <T extends Activity> T open(Class<T> screen, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null) intent.putExtras(extras);
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    /**
     * Runs the main looper until the condition holds (requests run on background threads); the
     * looper's clock moves on with real time, so delayed posts run too.
     */
    static void waitUntil(BooleanSupplier condition) {
        testsupport.Ui.waitUntil(condition);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first shown TextView under root whose text is the given one. */
    static TextView find(View root, String text) {
        return testsupport.Ui.findShown(root, text);
    }

    /** A list row as the list's adapter binds it (lists inside scroll views lay out only some rows). */
    static View row(RecyclerView list, int position) {
        return testsupport.Ui.row(list, position);
    }

    /** The first row of the list that shows all the texts. */
    static View rowOf(RecyclerView list, String... texts) {
        View row;
        for (int i = 0; (row = row(list, i)) != null; i++) {
            boolean all = true;
            for (String t : texts) all &= find(row, t) != null;
            if (all) return row;
        }
        return null;
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
