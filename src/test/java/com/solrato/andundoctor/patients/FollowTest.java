/*
 * Drives the doctor's follow flows against the test backend. The flows are binding a scanned
 * device with warning values and a group, searching, inviting a nearby user and withdrawing the
 * invitation, accepting a follow request, and moving a patient into a new group. Each test starts
 * signed in through setUp. Results are checked on screen and in the "follows", "applies" and
 * "groups" tables read through Backend.store(). Most checks poll with waitUntil instead of
 * asserting at once.
 */
package com.solrato.andundoctor.patients;

import static com.solrato.andundoctor.patients.PatientTests.MANAGER;
import static com.solrato.andundoctor.patients.PatientTests.find;
import static com.solrato.andundoctor.patients.PatientTests.nextStarted;
import static com.solrato.andundoctor.patients.PatientTests.open;
import static com.solrato.andundoctor.patients.PatientTests.root;
import static com.solrato.andundoctor.patients.PatientTests.row;
import static com.solrato.andundoctor.patients.PatientTests.rowOf;
import static com.solrato.andundoctor.patients.PatientTests.signIn;
import static com.solrato.andundoctor.patients.PatientTests.toast;
import static com.solrato.andundoctor.patients.PatientTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.mvp_view.activity.MainActivity;
import com.solrato.andundoctor.mvp_view.activity.attention.GroupMoveActivity;
import com.solrato.andundoctor.mvp_view.activity.doctor.FollowSearchActivity;
import com.solrato.andundoctor.mvp_view.activity.attention.SettingWarningValueActivity;
import com.solrato.andundoctor.mvp_view.activity.doctor.UserSearchActivity;
import com.solrato.andundoctor.mvp_view.activity.user.FollowApplyListActivity;
import com.solrato.andundoctor.mvp_view.activity.user.NearbyActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Backend;
import testsupport.BackendRule;
import testsupport.Ui;

/** 关注：扫码关注用户、搜不到时说没有、附近的人邀请关注与取消邀请、同意关注申请、移至新分组 */
@RunWith(RobolectricTestRunner.class)
public class FollowTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        // Every test starts signed in as MANAGER.
        signIn();
    }

    /**
     * Returns the first "follows" row for this manager and wearable user, or null if there is
     * none; managerId is matched as a string.
     */
    private static JsonObject follow(String wearUserId) {
        return Backend.store().first("follows", "managerId", String.valueOf(MANAGER), "wearUserId", wearUserId);
    }

    @Test
    public void aPatientBoundByScanIsInTheFollowList() {
        // the scan of 陈强's watch opens his warning values; the next page picks the group and follows
        SettingWarningValueActivity warning = open(SettingWarningValueActivity.class,
                new Intent().putExtra("managerId", MANAGER).putExtra("deviceid", "860000000000005"));
        // The page counts as loaded once the device owner's name appears.
        waitUntil(() -> find(root(warning), "陈强") != null);
        ((EditText) warning.findViewById(R.id.et_warning_low)).setText("90");
        ((EditText) warning.findViewById(R.id.et_warning_high)).setText("140");
        // Saving the two values must start GroupMoveActivity, which is then opened from the
        // started intent.
        warning.findViewById(R.id.btn_warning_save).performClick();
        GroupMoveActivity group = open(GroupMoveActivity.class, nextStarted());
        waitUntil(() -> find(root(group), "我的关注") != null);
        ((View) find(root(group), "我的关注").getParent().getParent()).performClick();
        // The group was chosen by clicking the grandparent of its text view, the row itself,
        // before saving.
        group.findViewById(R.id.btn_ggroupmove_save).performClick();
        // The binding is complete once the store holds a follow for W2005.
        waitUntil(() -> follow("W2005") != null);

        MainActivity home = open(MainActivity.class, null);
        RecyclerView list = home.findViewById(R.id.recyclerview_rser_follow);
        // The group header must show both its name and the count "2人" before it is tapped.
        waitUntil(() -> find(list, "我的关注") != null && find(list, "2人") != null);
        // Tapping adapter position 0 expands that group.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // the expanded group's rows, as the list binds them (the list sits in a scroll view: not every row is laid out)
        waitUntil(() -> row(list, 2) != null && find(row(list, 2), "陈强") != null);
        assertNotEquals(View.VISIBLE, row(list, 2).findViewById(R.id.tv_user_distance).getVisibility()); // no location: no distance

        // the follow search finds no 赵
        home.findViewById(R.id.rel_user_search).performClick();
        // Ui.startedActivity returns the intent that was started for FollowSearchActivity.
        FollowSearchActivity follows = open(FollowSearchActivity.class, Ui.startedActivity(FollowSearchActivity.class));
        ((EditText) follows.findViewById(R.id.et_doctorsearch)).setText("赵");
        follows.findViewById(R.id.tv_doctorsearch_right).performClick();
        // No followed user matches "赵", so the empty-result text must show.
        waitUntil(() -> find(root(follows), "没有搜索到相关用户") != null);
    }

    @Test
    public void anInvitationFromNearbyWaitsForThePatientAndCanBeWithdrawn() {
        // Both location permissions are granted before the nearby page opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // The property is set only inside the try and cleared in finally, so no later test in the
        // same JVM sees it.
        System.setProperty("baidu.location", "39.91,116.46");
        try {
            NearbyActivity nearby = open(NearbyActivity.class, null);
            RecyclerView list = nearby.findViewById(R.id.usernearby_recyclerview);
            waitUntil(() -> rowOf(list, "刘芳") != null);
            rowOf(list, "刘芳").findViewById(R.id.ll_follow_itemaccept).performClick(); // 邀请关注
            // An invitation adds an "applies" row for W2004.
            waitUntil(() -> Backend.store().first("applies", "wearUserId", "W2004") != null);
            // It does not add a follow yet.
            assertNull(follow("W2004"));

            NearbyActivity reopened = open(NearbyActivity.class, null);
            RecyclerView again = reopened.findViewById(R.id.usernearby_recyclerview);
            waitUntil(() -> rowOf(again, "刘芳") != null);
            // A freshly opened page reads the pending invitation back and offers "取消邀请".
            assertNotNull(find(rowOf(again, "刘芳"), "取消邀请"));
        } finally {
            System.clearProperty("baidu.location");
        }
        FollowApplyListActivity requests = open(FollowApplyListActivity.class, null);
        waitUntil(() -> find(root(requests), "刘芳") != null && find(root(requests), "取消") != null);
        ((View) find(root(requests), "取消").getParent()).performClick();
        // Withdrawing deletes the apply row.
        waitUntil(() -> Backend.store().first("applies", "wearUserId", "W2004") == null);
    }

    @Test
    public void acceptingAFollowRequestFollowsThePatient() {
        FollowApplyListActivity requests = open(FollowApplyListActivity.class, null);
        waitUntil(() -> find(root(requests), "张伟民") != null && find(root(requests), "同意") != null);
        ((View) find(root(requests), "同意").getParent()).performClick();
        // Agreeing turns the row into "已关注" and stores a follow for W2003.
        waitUntil(() -> find(root(requests), "已关注") != null);
        assertNotNull(follow("W2003"));
    }

    @Test
    public void aPatientMovedToANewGroupIsInThatGroup() {
        Intent extras = new Intent().putExtra("managerId", MANAGER).putExtra("wearUserId", "W2001").putExtra("groupId", "1");
        GroupMoveActivity move = open(GroupMoveActivity.class, extras);
        waitUntil(() -> find(root(move), "糖尿病") != null);
        move.findViewById(R.id.rel_groupmove_add_group).performClick();
        // The add-group button opens a dialog; getLatestDialog returns it so the name can be
        // typed.
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.et_group_name)).setText("高血压");
        name.findViewById(R.id.tv_group_name_confirm).performClick();
        // After confirming, the new group shows in the list and is then picked through its row.
        waitUntil(() -> find(root(move), "高血压") != null);
        ((View) find(root(move), "高血压").getParent().getParent()).performClick();
        move.findViewById(R.id.btn_ggroupmove_save).performClick();
        // Saving finishes the page, and only then is the store read.
        waitUntil(move::isFinishing);
        String group = Backend.store().first("groups", "managerId", String.valueOf(MANAGER), "name", "高血压").get("id").getAsString();
        // The follow's groupId must equal the id the store gave the new "高血压" group.
        assertEquals(group, follow("W2001").get("groupId").getAsString());
    }

    @Test
    public void aSearchAfterAnOfflineTryShowsItsResults() {
        FollowSearchActivity follows = open(FollowSearchActivity.class, null);
        ((EditText) follows.findViewById(R.id.et_doctorsearch)).setText("王");
        waitUntil(() -> find(root(follows), "王建国") != null);
        ConnectivityManager connectivity = (ConnectivityManager) follows.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is saved so it can be restored after the offline tap.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With a null active network, the next tap runs while offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        follows.findViewById(R.id.tv_doctorsearch_right).performClick();
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Back online, a second tap on the same page must bring the results back.
        follows.findViewById(R.id.tv_doctorsearch_right).performClick();
        waitUntil(() -> find(root(follows), "王建国") != null);
    }

    @Test
    public void anEmptySearchIsRefusedAndAnUnknownDeviceFindsNoOne() {
        UserSearchActivity search = open(UserSearchActivity.class, null);
        search.findViewById(R.id.tv_doctorsearch_right).performClick();
        // A tap with empty input is refused with this toast.
        assertEquals("输入内容不能为空", toast());
        ((EditText) search.findViewById(R.id.et_doctorsearch)).setText("860000000000099");
        search.findViewById(R.id.tv_doctorsearch_right).performClick();
        // A device number the backend does not know yields the empty-result text.
        waitUntil(() -> find(root(search), "没有搜索到相关用户") != null);
    }
}
