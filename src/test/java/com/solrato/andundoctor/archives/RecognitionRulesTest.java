/*
 * Covers the edge paths around report recognition, each test starting signed in as the seed
 * doctor. A picture of one colour fails recognition and leads to the failure screen. Its give-up
 * choice sets a preference flag, and its upload-only choice stores a record and opens the photos
 * list. The clip screen is checked alone for returning a new, non-empty file. A recognised sheet
 * with no report title is refused with a toast, and its record's responseData stays JSON null.
 */
package com.solrato.andundoctor.archives;

import static com.solrato.andundoctor.archives.ArchivesTests.PATIENT;
import static com.solrato.andundoctor.archives.ArchivesTests.find;
import static com.solrato.andundoctor.archives.ArchivesTests.open;
import static com.solrato.andundoctor.archives.ArchivesTests.photo;
import static com.solrato.andundoctor.archives.ArchivesTests.root;
import static com.solrato.andundoctor.archives.ArchivesTests.signIn;
import static com.solrato.andundoctor.archives.ArchivesTests.toast;
import static com.solrato.andundoctor.archives.ArchivesTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.google.gson.Gson;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.mvp_view.activity.archives.ElectronicArchivesIdentifySuccessActivity;
import com.solrato.andundoctor.mvp_view.activity.archives.ElectronicArchivesPhotosActivity;
import com.solrato.andundoctor.mvp_view.activity.archives.ElectronicPhotoIdentifyFailActivity;
import com.solrato.andundoctor.mvp_view.activity.archives.electricreport_album_clip.PhotoClipActivity;
import com.solrato.andundoctor.mvp_view.activity.archives.electricreport_camera.ResultActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import solrato.mvp_entitybean.electronic.ElectronicIdentifySuccessBean;
import solrato.utilpackage.PreferenceUtil;
import testsupport.Backend;
import testsupport.BackendRule;

/** 识别失败页、裁剪页、识别结果的保存校验 */
@RunWith(RobolectricTestRunner.class)
public class RecognitionRulesTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        // signIn also marks external storage mounted and grants camera and storage permissions, as
        // after the prompts.
        signIn();
    }

    @Test
    public void aFailedRecognitionOffersUploadingThePictureOnlyOrGivingUp() throws Exception {
        // Unlike photo(), nothing is drawn on this picture, which is what makes recognition fail.
        File blank = new File(RuntimeEnvironment.getApplication().getCacheDir(), "blank.png"); // all one colour
        ImageIO.write(new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB), "png", blank);
        // The extras mirror what the clip step hands the result screen: the image path plus the
        // patient, category and subject.
        Intent toResult = new Intent().putExtra("wearUserId", PATIENT).putExtra("userName", "王建国").putExtra("cid", 1)
                .putExtra("erecordSubjectId", 1).putExtra("image", blank.getPath());
        ResultActivity result = open(ResultActivity.class, toResult);
        result.findViewById(R.id.resultReportImg_btn_identify).performClick();
        // The result screen finishes after starting the failure screen, so finishing marks the
        // asynchronous recognition as done.
        waitUntil(result::isFinishing);
        Intent toFail = shadowOf(result).getNextStartedActivity();
        assertEquals(ElectronicPhotoIdentifyFailActivity.class.getName(), toFail.getComponent().getClassName());

        ElectronicPhotoIdentifyFailActivity fail = open(ElectronicPhotoIdentifyFailActivity.class, toFail);
        assertNotNull(find(root(fail), "仅上传图片"));
        fail.findViewById(R.id.tv_identifyFail_giveUp).performClick();
        assertTrue(fail.isFinishing());
        assertEquals(1, PreferenceUtil.getSystemInt("LaboratoryStatisticsActivityFinish"));

        // The count taken before upload-only makes the check below expect exactly one new row.
        int kept = Backend.table("erecords").size();
        // The first failure screen has finished, so a fresh one is built from the same intent.
        ElectronicPhotoIdentifyFailActivity again = open(ElectronicPhotoIdentifyFailActivity.class, toFail);
        again.findViewById(R.id.tv_identifyFail_onlyUpload).performClick();
        waitUntil(again::isFinishing);
        assertEquals(kept + 1, Backend.table("erecords").size());
        Intent toPhotos = shadowOf(again).getNextStartedActivity();
        assertEquals(ElectronicArchivesPhotosActivity.class.getName(), toPhotos.getComponent().getClassName());
        ElectronicArchivesPhotosActivity photos = open(ElectronicArchivesPhotosActivity.class, toPhotos);
        // The new row sits at index kept, the old size; the first ten characters of its uploadTime
        // are the date the photos list shows after 上传时间：.
        waitUntil(() -> find(root(photos), "上传时间：" + Backend.table("erecords").get(kept).get("uploadTime").getAsString().substring(0, 10)) != null);
    }

    @Test
    public void theClipScreenReturnsTheClippedPicturesPath() {
        File picture = photo("album.png");
        // The clip screen takes the source path in the path extra and answers with the clipped
        // file's path under the same key.
        PhotoClipActivity clip = open(PhotoClipActivity.class, new Intent().putExtra("path", picture.getPath()));
        clip.findViewById(R.id.IncludeTitle_tv_RightOne).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        String clipped = shadowOf(clip).getResultIntent().getStringExtra("path");
        // The answer must name a different file from the source, and that file must have content.
        assertNotEquals(picture.getPath(), clipped);
        assertTrue(new File(clipped).length() > 0);
    }

    @Test
    public void aRecognisedSheetWithoutAReportTitleIsNotSaved() {
        // Recognised data with an empty hospital and one blood-count item, set in the form by the
        // extras below.
        String json = "{\"erecordId\":\"1201\",\"responseData\":{\"hospital\":\"\",\"items\":[{\"projectName\":\"白细胞计数\","
                + "\"result\":\"6.2\",\"unit\":\"10^9/L\",\"referenceValue\":\"3.5-9.5\"}]},\"dropDownList\":[]}";
        Bundle data = new Bundle();
        // The bean goes in as a Serializable under the key ResultActivity, the key the sheet
        // screen is given here.
        data.putSerializable("ResultActivity", new Gson().fromJson(json, ElectronicIdentifySuccessBean.DataBean.class));
        Intent intent = new Intent().putExtras(data).putExtra("userName", "王建国").putExtra("wearUserId", PATIENT)
                .putExtra("seterecordId", "1201").putExtra("checkCategory", "血常规").putExtra("specimenSpecies", "全血")
                .putExtra("reportDate", "2024-06-01").putExtra("reportTime", "15:00").putExtra("erecordSubjectId", 1);
        ElectronicArchivesIdentifySuccessActivity sheet = open(ElectronicArchivesIdentifySuccessActivity.class, intent);
        // This field starts empty, and the save below is refused with the title message.
        assertEquals("", ((EditText) sheet.findViewById(R.id.ed_electron_doctorname)).getText().toString());
        sheet.findViewById(R.id.rel_relectron_uploadresults).performClick();
        // The toast may appear after the click returns, so the test waits for one before
        // comparing.
        waitUntil(() -> toast() != null);
        assertEquals("报告标题不能为空", toast());
        assertFalse(sheet.isFinishing());
        // Record 1201's responseData is still JSON null, so nothing was written.
        assertTrue(Backend.store().first("erecords", "erecordId", "1201").get("responseData").isJsonNull());
    }
}
