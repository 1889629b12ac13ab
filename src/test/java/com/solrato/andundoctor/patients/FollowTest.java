package com.solrato.andundoctor.patients;

import static com.solrato.andundoctor.patients.PatientTests.MANAGER;
import static com.solrato.andundoctor.patients.PatientTests.find;
import static com.solrato.andundoctor.patients.PatientTests.open;
import static com.solrato.andundoctor.patients.PatientTests.root;
import static com.solrato.andundoctor.patients.PatientTests.row;
import static com.solrato.andundoctor.patients.PatientTests.signIn;
import static com.solrato.andundoctor.patients.PatientTests.toast;
import static com.solrato.andundoctor.patients.PatientTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.mvp_view.activity.MainActivity;
import com.solrato.andundoctor.mvp_view.activity.attention.GroupMoveActivity;
import com.solrato.andundoctor.mvp_view.activity.doctor.FollowSearchActivity;
import com.solrato.andundoctor.mvp_view.activity.doctor.UserSearchActivity;
import com.solrato.andundoctor.mvp_view.activity.user.FollowApplyListActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Backend;
import testsupport.BackendRule;
import testsupport.Ui;

/** 关注：搜索设备号关注用户、搜不到时说没有、同意关注申请、移至新分组 */
@RunWith(RobolectricTestRunner.class)
public class FollowTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        signIn();
    }

    private static JsonObject follow(String wearUserId) {
        return Backend.store().first("follows", "managerId", String.valueOf(MANAGER), "wearUserId", wearUserId);
    }

    @Test
    public void aPatientFollowedFromTheSearchIsInTheFollowList() {
        UserSearchActivity search = open(UserSearchActivity.class, null);
        ((EditText) search.findViewById(R.id.et_doctorsearch)).setText("860000000000005");
        search.findViewById(R.id.tv_doctorsearch_right).performClick();
        waitUntil(() -> find(root(search), "邀请关注") != null);
        ((View) find(root(search), "邀请关注").getParent()).performClick();
        waitUntil(() -> follow("W2005") != null);

        MainActivity home = open(MainActivity.class, null);
        RecyclerView list = home.findViewById(R.id.recyclerview_rser_follow);
        waitUntil(() -> find(list, "我的关注") != null && find(list, "2人") != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // the expanded group's rows, as the list binds them (the list sits in a scroll view: not every row is laid out)
        waitUntil(() -> row(list, 2) != null && find(row(list, 2), "陈强") != null);
        assertNotEquals(View.VISIBLE, row(list, 2).findViewById(R.id.tv_user_distance).getVisibility()); // no location: no distance

        // the follow search finds no 赵
        home.findViewById(R.id.rel_user_search).performClick();
        FollowSearchActivity follows = open(FollowSearchActivity.class, Ui.startedActivity(FollowSearchActivity.class));
        ((EditText) follows.findViewById(R.id.et_doctorsearch)).setText("赵");
        follows.findViewById(R.id.tv_doctorsearch_right).performClick();
        waitUntil(() -> find(root(follows), "没有搜索到相关用户") != null);
    }

    @Test
    public void acceptingAFollowRequestFollowsThePatient() {
        FollowApplyListActivity requests = open(FollowApplyListActivity.class, null);
        waitUntil(() -> find(root(requests), "张伟民") != null && find(root(requests), "同意") != null);
        ((View) find(root(requests), "同意").getParent()).performClick();
        waitUntil(() -> find(root(requests), "已关注") != null);
        assertNotNull(follow("W2003"));
    }

    @Test
    public void aPatientMovedToANewGroupIsInThatGroup() {
        Intent extras = new Intent().putExtra("managerId", MANAGER).putExtra("wearUserId", "W2001").putExtra("groupId", "1");
        GroupMoveActivity move = open(GroupMoveActivity.class, extras);
        waitUntil(() -> find(root(move), "糖尿病") != null);
        move.findViewById(R.id.rel_groupmove_add_group).performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.et_group_name)).setText("高血压");
        name.findViewById(R.id.tv_group_name_confirm).performClick();
        waitUntil(() -> find(root(move), "高血压") != null);
        ((View) find(root(move), "高血压").getParent().getParent()).performClick();
        move.findViewById(R.id.btn_ggroupmove_save).performClick();
        waitUntil(move::isFinishing);
        String group = Backend.store().first("groups", "managerId", String.valueOf(MANAGER), "name", "高血压").get("id").getAsString();
        assertEquals(group, follow("W2001").get("groupId").getAsString());
    }

    @Test
    public void anEmptySearchIsRefusedAndAnUnknownDeviceFindsNoOne() {
        UserSearchActivity search = open(UserSearchActivity.class, null);
        search.findViewById(R.id.tv_doctorsearch_right).performClick();
        assertEquals("输入内容不能为空", toast());
        ((EditText) search.findViewById(R.id.et_doctorsearch)).setText("860000000000099");
        search.findViewById(R.id.tv_doctorsearch_right).performClick();
        waitUntil(() -> find(root(search), "没有搜索到相关用户") != null);
    }
}
