/*
 * Lets the user choose one group for a wearer. Depending on the source extra, saving then either
 * follows that wearer with warning thresholds or moves the wearer into the chosen group. onCreate
 * reads the intent extras, requests the manager's group list and binds an adapter to the shared
 * groups list. The list callback pre-selects the group whose id was passed in, or else the one
 * named 默认分组, and radio taps reselect through onResult. New groups can be added through a name
 * dialog, after which the list is reloaded. Each successful follow or move sets a refresh flag in
 * preferences and closes the screen.
 */
package com.solrato.andundoctor.mvp_view.activity.attention;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.mvp_view.adapter.attention.GroupingManageAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import healthreport.IntResultListener;

import groupcallback.GroupMoveCallback;

import grouppresenter.GroupMovePresenter;

import dialog.callback.GroupNameListener;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.GroupingManageCallBackBean;
import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.utilpackage.PreferenceUtil;
import solrato.view.bgarefresh.CustomLinearLayoutManager;
import solrato.view.dialog.DialogType;
import solrato.view.dialog.GroupNameInputDialog;

/**
 * 功能描述：移动加关注预警值中的分组
 *
 */
public class GroupMoveActivity extends BaseActivity implements View.OnClickListener, IntResultListener, GroupNameListener, GroupMoveCallback {
    private Button saveButton;
    private RelativeLayout addGroupLayout;

    /**
     * source chooses the save flow. groupId is the pre-selected group as a string and must parse
     * as an int when present.
     */
    private String groupId, wearUserId, source;
    /**
     * Both thresholds are null when not supplied; see initData.
     */
    private Double highValue, lowValue;
    /**
     * selectedGroupId keeps its last value between save clicks, and 0 stands for no group chosen.
     */
    private int managerId, selectedGroupId;
    private GroupMovePresenter presenter;
    private BGARefreshLayout refreshLayout;
    private GroupingManageAdapter adapter;
    private SwipeMenuRecyclerView recyclerView;
    private CustomLinearLayoutManager layoutManager;
    /**
     * A single list instance shared with the adapter. The callbacks replace its entries in place
     * and hand it back to the adapter.
     */
    private List<GroupingManageCallBackBean.DataBean> groups = new ArrayList<>();
    //添加分组弹窗dialog
    private GroupNameInputDialog addGroupDialog;

    /**
     * 初始化控件
     */
    private void initView() {
        saveButton = findViewById(R.id.btn_ggroupmove_save);
        saveButton.setOnClickListener(this);
        // 初始化刷新控件
        refreshLayout = findViewById(R.id.groupmove_refresh);
        // 设置下拉刷新
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(GroupMoveActivity.this, true);
        refreshLayout.setIsShowLoadingMoreView(true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        recyclerView = findViewById(R.id.swipe_menu_groupmove);
        addGroupLayout = findViewById(R.id.rel_groupmove_add_group);
        addGroupLayout.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        source = getIntent().getStringExtra("source");
        // getDoubleExtra returns the default 0 when the extra is absent, so 0 is turned into null.
        // A threshold of exactly 0 is therefore also sent as null.
        highValue = getIntent().getDoubleExtra("highValue", 0);
        if (highValue == 0) {
            highValue = null;
        }
        lowValue = getIntent().getDoubleExtra("lowValue", 0);
        if (lowValue == 0) {
            lowValue = null;
        }
        groupId = getIntent().getStringExtra("groupId");
        TraceLog.debug("传递过来的分组ID------------------------------------------" + groupId);
        wearUserId = getIntent().getStringExtra("wearUserId");
        // managerId defaults to 0 when absent and is used in every presenter request.
        managerId = getIntent().getIntExtra("managerId", 0);
        presenter = new GroupMovePresenter(this, this);
        addGroupDialog = new GroupNameInputDialog(GroupMoveActivity.this, GroupMoveActivity.this);

        // The request goes out before the adapter is attached. Its result fills groups through
        // onGroupListResult.
        presenter.requestGroupList(managerId);
        adapter = new GroupingManageAdapter(this, this);
        layoutManager = new CustomLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        DefaultItemAnimator animator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(animator);
        recyclerView.setAdapter(adapter);
        adapter.setGroupList(groups);
    }

    /*
     * 初始化标题栏
     */
    private void initTitle() {
        leftIcon.setVisibility(View.VISIBLE); //设置左边箭头可见
        leftIcon.setOnClickListener(this); //标题左边按钮设置监听
        centerTitle.setVisibility(View.VISIBLE);
        centerTitle.setText("移至分组");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.IncludeTitle_iv_Left:
                onBackPressed();
                break;
            // Save scans every entry, and if several are flagged the last one wins. Example:
            // entries with ids 3, 7 and 9 where only 7 is selected give selectedGroupId 7.
            case R.id.btn_ggroupmove_save:
                //保存分组
                for (int i = 0; i < groups.size(); i++) {
                    if (groups.get(i).isSelect()) {
                        selectedGroupId = groups.get(i).getId();
                    }
                }
                TraceLog.debug("分组保存ID-------------------------" + selectedGroupId);
                // A value of 0 is read as no choice; the save stops with a prompt and sends
                // nothing.
                if (selectedGroupId == 0) {
                    showToast("请选择分组");
                    return;
                }
                // Only an exact source of SettingWarningValueActivity takes the follow flow with
                // thresholds. An empty or any other source moves the wearer instead.
                if (!TextUtils.isEmpty(source) && source.equals("SettingWarningValueActivity")) {
                    //关注流程
                    TraceLog.debug("-----------------走关注流程");
                    // The loading indicator is dismissed in onAttentionResult or
                    // onMoveGroupResult.
                    showLoading();
                    presenter.attentionUser(wearUserId, managerId, selectedGroupId, lowValue, highValue);

                } else {
                    //家人管理---移动分组
                    TraceLog.debug("-----------------走移动分组流程");
                    showLoading();
                    presenter.moveGroup(wearUserId, managerId, selectedGroupId);
                }
                break;
            // Adding is refused when the loaded list holds exactly 11 groups.
            case R.id.rel_groupmove_add_group:
                //添加分组
                // 判断分组是否超过11个
                if (groups.size() == 11) {
                    showToast("分组不能超过11个");
                    return;
                }
                // Only the entered name is used afterwards; onGroupNameConfirm ignores the id
                // argument.
                addGroupDialog.showWithTitle("添加分组", -1);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groupmove);
        initTitleViews();
        initTitle();
        initView();
        initData();
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.hinttext_color_white).navigationBarColor(R.color.hinttext_color_white).keyboardEnable(true).init();

    }

    @Override
    public void onGroupListResult(GroupingManageCallBackBean groupList) {
        // Any other code shows the server message and leaves the current list as it is.
        if (groupList.getCode() == 200) {
            List<GroupingManageCallBackBean.DataBean> dataBeanList = groupList.getData();
            // A null or empty result keeps the previous entries instead of clearing them.
            if (dataBeanList != null && dataBeanList.size() > 0) {
                groups.clear();
                groups.addAll(dataBeanList);
            }
            if (!TextUtils.isEmpty(groupId)) {
                // Integer.parseInt throws NumberFormatException if the passed id is not numeric.
                int groupIntegerId = Integer.parseInt(groupId);
                for (int i = 0; i < groups.size(); i++) {
                    if (groups.get(i).getId() == groupIntegerId) {
                        // A matching entry is replaced by a new bean holding its name, its id and
                        // a select flag of true. Entries that do not match keep whatever select
                        // state they arrived with.
                        GroupingManageCallBackBean.DataBean dataBean = new GroupingManageCallBackBean.DataBean();
                        dataBean.setGroupName(groups.get(i).getGroupName());
                        dataBean.setId(groups.get(i).getId());
                        dataBean.setSelect(true);
                        groups.set(i, dataBean);
                    }
                }
            } else {
                //默认分组设置为选中
                for (int i = 0; i < groups.size(); i++) {
                    // The match is on the exact name 默认分组; if no group has that name, nothing is
                    // pre-selected.
                    if (groups.get(i).getGroupName().equals("默认分组")) {
                        GroupingManageCallBackBean.DataBean dataBean = new GroupingManageCallBackBean.DataBean();
                        dataBean.setGroupName(groups.get(i).getGroupName());
                        dataBean.setId(groups.get(i).getId());
                        dataBean.setSelect(true);
                        groups.set(i, dataBean);
                    }
                }
            }
            // The adapter receives the same list again, now with its changed entries.
            adapter.setGroupList(groups);
            for (int i = 0; i < groups.size(); i++) {
                TraceLog.debug("分组ID" + groups.get(i).getId() + "是否选中" + groups.get(i).isSelect());
            }
        } else {
            showToast(groupList.getMessage());
        }
    }

    @Override
    public void onAttentionResult(NoDataBean callBackBean) {
        dismissLoading();
        if (callBackBean.getCode() == 200) {
            // On success the refresh flag is set, the broadcast carries only its action string,
            // and this screen then finishes.
            PreferenceUtil.putDoctorInt("refreshuserfragment", 1);
            sendBroadcast(new Intent("destroySettingWarningValueActivity"));
            TraceLog.debug("---------------------------------扫描关注成功");
            showToast(callBackBean.getMessage());
            finish();
        } else {
            showToast(callBackBean.getMessage());
        }
    }

    @Override
    public void onGroupNameConfirm(String groupName, int groupId) {
        //添加分组
        showLoading();
        // Only managerId and the typed name are sent; the dialog's id argument is not used.
        presenter.addGroup(managerId, groupName);
    }

    @Override
    public void onAddGroupResult(int code, String msg, NoDataBean caseClass) {
        dismissLoading();
        if (code == 200) {
            TraceLog.debug("--------------添加分组成功");
            //通知关注页面刷新
            PreferenceUtil.putDoctorInt("refreshuserfragment", 1);
            // Reloading replaces the entries with the server's list, and the pre-selection from
            // groupId or 默认分组 is applied again.
            presenter.requestGroupList(managerId);
        }
        // The message is shown on success and failure alike.
        showToast(msg);
    }

    @Override
    public void onMoveGroupResult(NoDataBean tgDelSuc) {
        // A failed move keeps the screen open and shows the server message.
        dismissLoading();
        if (tgDelSuc.getCode() == 200) {
            //移动分组成功
            PreferenceUtil.putDoctorInt("refreshuserfragment", 1);
            finish();
        } else {
            showToast(tgDelSuc.getMessage());
        }
    }


    @Override
    public void onDialogClick(DialogType dialogType, String type, Object o) {

    }

    /**
     * 单选框点击回调
     *
     * @param id 回调选中的哪个
     */
    @Override
    public void onResult(int id) {
        // id is a list position, not a group id. Every entry is replaced by a new bean whose
        // select flag is true only at that position. For example, id 2 in a four-group list
        // selects the third entry and clears the rest, and a position outside the list leaves
        // every entry unselected.
        for (int i = 0; i < groups.size(); i++) {
            if (i == id) {
                GroupingManageCallBackBean.DataBean dataBean = new GroupingManageCallBackBean.DataBean();
                dataBean.setId(groups.get(i).getId());
                dataBean.setSelect(true);
                dataBean.setGroupName(groups.get(i).getGroupName());
                groups.set(i, dataBean);
            } else {
                GroupingManageCallBackBean.DataBean dataBean = new GroupingManageCallBackBean.DataBean();
                dataBean.setId(groups.get(i).getId());
                dataBean.setSelect(false);
                dataBean.setGroupName(groups.get(i).getGroupName());
                groups.set(i, dataBean);
            }

        }
        adapter.setGroupList(groups);
    }
}
