package com.solrato.andundoctor.inquiry;


import android.view.View;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import solrato.utilpackage.PreferenceUtil;
import testsupport.Backend;

/** Helpers of the inquiry tests: the signed-in doctor 1001 of the seed, waiting on requests. */
final class InquiryTests {
    private InquiryTests() {
    }

    /** What login stores for the seed doctor 13800000001 (managerId 1001), with the given role tag. */
    static void signIn(int tag) {
        // These keys are what login stores. Only the tag differs between tests (1 or 3).
        PreferenceUtil.putDoctorString("account", "13800000001");
        // The token comes from the fake backend so that its requests are accepted for this
        // account.
        PreferenceUtil.putDoctorString("token", Backend.token("13800000001"));
        PreferenceUtil.putDoctorInt("managerId", 1001);
        PreferenceUtil.putDoctorInt("tag", tag);
    }

    /** Runs the main looper until the condition holds (requests run on background threads). */
    static void waitUntil(BooleanSupplier condition) {
        testsupport.Ui.waitUntil(condition);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first TextView under root whose text is the given one. */
    static TextView find(View root, String text) {
        return testsupport.Ui.find(root, text);
    }
}
