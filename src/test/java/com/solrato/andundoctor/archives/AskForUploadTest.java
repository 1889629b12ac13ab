/*
 * Tests the doctor asking a patient to upload assay sheets during a consultation. The archives
 * screen is opened with consultation 5001 and an empty upload mark, and starts the assay-type
 * choice screen with category 1. Confirming with nothing chosen shows a toast and keeps that
 * screen open. Tapping a listed type updates the chosen count; confirming then stores the choice
 * on the consultation row and finishes the screen.
 */
package com.solrato.andundoctor.archives;

import static com.solrato.andundoctor.archives.ArchivesTests.PATIENT;
import static com.solrato.andundoctor.archives.ArchivesTests.find;
import static com.solrato.andundoctor.archives.ArchivesTests.open;
import static com.solrato.andundoctor.archives.ArchivesTests.root;
import static com.solrato.andundoctor.archives.ArchivesTests.signIn;
import static com.solrato.andundoctor.archives.ArchivesTests.toast;
import static com.solrato.andundoctor.archives.ArchivesTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solrato.andundoctor.R;
import com.solrato.andundoctor.mvp_view.activity.archives.ChoiceTypeofassayActivity;
import com.solrato.andundoctor.mvp_view.activity.archives.ElectronicArchivesActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Backend;
import testsupport.BackendRule;

/** 问诊中要求用户上传化验单：未选化验单不能确定，选中后上传到问诊单 */
@RunWith(RobolectricTestRunner.class)
public class AskForUploadTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void theDoctorAsksThePatientToUploadTheChosenAssayTypes() {
        signIn();
        // Interrogation_mark is JSON whose upload and noupload entries are both empty, as for a
        // consultation where nothing has been asked yet.
        Intent intent = new Intent().putExtra("userId", PATIENT).putExtra("userName", "王建国")
                .putExtra("Interrogation_id", "5001").putExtra("Interrogation_mark", "{\"upload\":\"\",\"noupload\":\"\"}");
        ElectronicArchivesActivity archives = open(ElectronicArchivesActivity.class, intent);
        archives.findViewById(R.id.rel_requirement_upload).performClick();
        Intent toChoice = shadowOf(archives).getNextStartedActivity();
        // getIntExtra falls back to 0 here, so reading 1 shows the archives screen set the
        // category.
        assertEquals(1, toChoice.getIntExtra("mCurrentCid", 0));

        ChoiceTypeofassayActivity choice = open(ChoiceTypeofassayActivity.class, toChoice);
        // The type list loads asynchronously; one visible label shows it has arrived.
        waitUntil(() -> find(root(choice), "尿常规") != null);
        choice.findViewById(R.id.rel_relectron_deter).performClick();
        assertEquals("请选择化验单", toast());
        assertFalse(choice.isFinishing());

        ((View) find(root(choice), "尿常规").getParent()).performClick();
        assertEquals("已选择：1类", ((TextView) choice.findViewById(R.id.relectron_have)).getText().toString());
        choice.findViewById(R.id.rel_relectron_deter).performClick();
        waitUntil(choice::isFinishing);
        // The consultation row stores the chosen type's id as a string, 2 for the one type tapped
        // above.
        assertEquals("2", Backend.store().first("diagnoses", "id", "5001").get("askedAssays").getAsString());
    }
}
