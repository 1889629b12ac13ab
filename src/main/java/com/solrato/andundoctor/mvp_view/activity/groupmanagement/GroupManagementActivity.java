/*
 * Group management screen for followed users. The group list is fetched through
 * GroupingManageModel with the stored account and token and the managerId extra, and held in
 * groups, the same list the adapter shows. Adding and renaming share one name dialog, with -1
 * standing for a new group. A swipe menu item opens a confirm dialog that deletes the remembered
 * group. Each successful change sets the refreshuserfragment flag and refetches the whole list, so
 * the screen never edits groups locally.
 */
package com.solrato.andundoctor.mvp_view.activity.groupmanagement;

import android.os.Bundle;
import android.view.View;

import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.mvp_view.adapter.attention.GroupingManageAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;

import java.util.ArrayList;
import java.util.List;

import app.swipemenu.AccountSwipeMenuCreator;
import attention.view.GroupingView;
import dialog.callback.CommonConfirmCallback;
import dialog.callback.GroupNameListener;
import healthreport.IntResultListener;
import solrato.mvp_entitybean.attention.GroupingManageCallBackBean;
import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_model.grouping.GroupingManageModel;
import solrato.utilpackage.PreferenceUtil;
import solrato.view.bgarefresh.CustomLinearLayoutManager;
import solrato.view.dialog.CommonConfirmDialog;
import solrato.view.dialog.DialogType;
import solrato.view.dialog.GroupNameInputDialog;

/**
 * 分组管理：关注用户的分组列表，新建分组、点击改名、左滑删除
 */
public class GroupManagementActivity extends BaseActivity implements View.OnClickListener, GroupingView,
        IntResultListener, GroupNameListener, OnSwipeMenuItemClickListener, CommonConfirmCallback {
    private SwipeMenuRecyclerView recyclerView;
    private GroupingManageAdapter adapter;
    /**
     * Shared with the adapter; onGroupingResult refills it in place and hands it back.
     */
    private List<GroupingManageCallBackBean.DataBean> groups = new ArrayList<>();
    private GroupingManageModel model;
    private GroupNameInputDialog nameDialog;
    private CommonConfirmDialog deleteDialog;
    /**
     * deleteGroupId carries the swiped group's id from onItemClick to the confirm callback, which
     * receives only a string.
     */
    private int managerId, deleteGroupId;
    private String account, token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_management);
        initTitleViews();
        centerTitle.setText("分组管理");
        leftIcon.setOnClickListener(this);
        findViewById(R.id.rel_groupmanagement_add).setOnClickListener(this);
        recyclerView = findViewById(R.id.smrv_groupmanagement);
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
        // Each row gets a swipe menu from AccountSwipeMenuCreator, and its item clicks reach
        // onItemClick.
        recyclerView.setSwipeMenuCreator(new AccountSwipeMenuCreator(this, 74, 50, 1));
        recyclerView.setSwipeMenuItemClickListener(this);
        adapter = new GroupingManageAdapter(this, this);
        recyclerView.setAdapter(adapter);
        adapter.setGroupList(groups);
        nameDialog = new GroupNameInputDialog(this, this);
        deleteDialog = new CommonConfirmDialog(this, this);

        managerId = getIntent().getIntExtra("managerId", 0);
        account = PreferenceUtil.getDoctorString("account");
        token = PreferenceUtil.getDoctorString("token");
        model = new GroupingManageModel(this);
        // The first list arrives in onGroupingResult; until then the adapter shows the empty list.
        model.getGroupingList(account, token, managerId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.IncludeTitle_iv_Left:
                onBackPressed();
                break;
            case R.id.rel_groupmanagement_add:
                // With 11 groups listed, the add is refused before the dialog opens.
                if (groups.size() == 11) {
                    showToast("分组不能超过11个");
                    return;
                }
                //新建分组：分组id传-1
                nameDialog.showWithTitle("添加分组", -1);
                break;
        }
    }

    /**
     * 点击分组：改名
     */
    @Override
    public void onResult(int position) {
        // position indexes groups, which mirrors the adapter, so the id sent belongs to the tapped
        // row's group.
        nameDialog.showWithTitle("修改分组名称", groups.get(position).getId());
    }

    @Override
    public void onGroupNameConfirm(String name, int groupId) {
        showLoading();
        // -1 never names a real group here, so it marks an add; any other id renames that group.
        if (groupId == -1) {
            model.addGrouping(account, token, managerId, name);
        } else {
            model.updateGrouping(account, token, groupId, name);
        }
    }

    /**
     * 左滑删除
     */
    @Override
    public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
        // The id is saved now because the dialog callback does not carry it.
        deleteGroupId = groups.get(adapterPosition).getId();
        deleteDialog.showCustom(false, "", "是否删除分组“" + groups.get(adapterPosition).getGroupName() + "”", "取消", "删除", "delete");
    }

    @Override
    public void commonConfirmDialogClickResult(String inputText) {
        // Only the delete string passed to showCustom above triggers the request.
        if ("delete".equals(inputText)) {
            showLoading();
            model.deleteGrouping(account, token, deleteGroupId);
        }
    }

    @Override
    public void onGroupingResult(GroupingManageCallBackBean bean) {
        dismissLoading();
        if (bean.getCode() == 200) {
            // The list is rebuilt from the response; a null data field leaves it empty instead of
            // failing.
            groups.clear();
            if (bean.getData() != null) {
                groups.addAll(bean.getData());
            }
            adapter.setGroupList(groups);
        } else {
            showToast(bean.getMessage());
            // On failure the old list stays on screen.
            handleLoginExpired(bean.getCode(), bean.getMessage());
        }
    }

    //添加分组
    @Override
    public void onGroupingFailed(NoDataBean bean) {
        onGroupChanged(bean);
    }

    //删除分组
    @Override
    public void onCancelResult(NoDataBean bean) {
        onGroupChanged(bean);
    }

    //分组排序
    @Override
    public void onRemoveResult(NoDataBean bean) {
        onGroupChanged(bean);
    }

    //修改分组
    @Override
    public void onUpdateResult(NoDataBean bean) {
        onGroupChanged(bean);
    }

    /**
     * 分组有变动：通知关注页面刷新，重新获取分组列表
     */
    private void onGroupChanged(NoDataBean bean) {
        // All four change results funnel here, so every add, delete, sort or rename gets the same
        // toast, refresh flag and reload.
        dismissLoading();
        showToast(bean.getMessage());
        if (bean.getCode() == 200) {
            PreferenceUtil.putDoctorInt("refreshuserfragment", 1);
            // A fresh fetch replaces local patching, so ids and order come from the server; its
            // result goes through onGroupingResult, which also dismisses the loading indicator.
            model.getGroupingList(account, token, managerId);
        } else {
            handleLoginExpired(bean.getCode(), bean.getMessage());
        }
    }

    @Override
    public void onDialogClick(DialogType dialog, String tag, Object object) {
    }
}
