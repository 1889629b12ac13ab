/*
 * Runs a followed-users screen: a pull-to-refresh, expandable list of follow groups, plus entry
 * points for nearby people, follow applications, search, group management and QR scanning. The
 * lazy lifecycle hooks build the views, prepare location, then ask FollowListPresenter for group
 * headers using cached coordinates or -1/-1, and onFollowFragmentData rebuilds both `groups` and
 * `backupGroups` from the answer. Tapping a header whose children are not loaded records
 * expandedGroupIndex and requests that group's members, which onFollowSecondaryData merges back
 * into `groups` from `backupGroups`. A long-press stores the selected user and its indices, the
 * confirm dialog sends a delete, and a 200 answer in onFollowFragmentError removes that entry.
 * Scanning checks camera and storage permission, opens a capture screen with request 1115,
 * extracts a device id and resolves it through AttentionSettingPresenter.
 */
package com.solrato.andundoctor.mvp_view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseFragment2;
import com.solrato.andundoctor.location.BaiduLocationManager;
import com.solrato.andundoctor.location.LocationCache;
import com.solrato.andundoctor.mvp_view.activity.attention.AttentionUserDetailActivity;
import com.solrato.andundoctor.mvp_view.activity.attention.SettingWarningValueActivity;
import com.solrato.andundoctor.mvp_view.activity.doctor.AuthenticationInfoActivity;
import com.solrato.andundoctor.mvp_view.activity.doctor.DoctorCertificationActivity;
import com.solrato.andundoctor.mvp_view.activity.doctor.FollowSearchActivity;
import com.solrato.andundoctor.mvp_view.activity.doctor.UserSearchActivity;
import com.solrato.andundoctor.mvp_view.activity.groupmanagement.GroupManagementActivity;
import com.solrato.andundoctor.mvp_view.activity.user.FollowApplyListActivity;
import com.solrato.andundoctor.mvp_view.activity.user.NearbyActivity;
import com.solrato.andundoctor.mvp_view.adapter.viewpager.NearbyUserAdapter;
import com.solrato.andundoctor.mvp_view.adapter.viewpager.UserNearbyGroupAdapter;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import app.attention.callback.FollowFragmentListener;
import app.attention.callback.ScanListener;

import constants.TimeConstants;
import dialog.callback.CommonConfirmCallback;
import dialog.callback.DialogCallback2;

import ui.popup.CallActionPopup;

import listener.CallActionListener;

import attention.presenter.AttentionSettingPresenter;
import attention.presenter.FollowListPresenter;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import app.viewholder.CommonViewHolder;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.CustomChildListHolder;
import solrato.mvp_entitybean.attention.FollowFragmentBean;
import solrato.mvp_entitybean.attention.FollowSecondaryBean;
import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_entitybean.attention.ScanUserInfoCallbackBean;
import solrato.mvp_entitybean.attention.UserFragmentCustomChildEntity;
import solrato.realm.bean.FollowLocalhostDateBean;
import solrato.utilpackage.NetworkUtil;
import solrato.utilpackage.PreferenceUtil;
import solrato.view.bgarefresh.CustomLinearLayoutManager;
import solrato.view.dialog.AuthenticationDialog;
import solrato.view.dialog.CommonConfirmDialog;
import solrato.view.dialog.DialogType;
import solrato.view.dialog.TopNoticeDialog;
import solrato.view.slidingmonitor.SlidingMonitorScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页---关注页面
 */

public class MessageFragment2 extends BaseFragment2 implements View.OnClickListener, FollowFragmentListener, DialogCallback2, CommonConfirmCallback, BGARefreshLayout.BGARefreshLayoutDelegate, SlidingMonitorScrollView.OnScrollListener, CallActionListener, ScanListener {
    /**
     * Given to ImmersionBar as the title bar in initImmersionBar, so the status bar is laid out
     * against it.
     */
    private Toolbar toolbar;
    /**
     * Unread follow-application badge; updateApplyBadge fills it and caps the shown number at
     * "99".
     */
    private TextView applyBadgeText;
    private RelativeLayout followApplyLayout;
    private RelativeLayout nearbyLayout;
    /**
     * Full header and its compact twin; onScrollChanged swaps their visibility when this header's
     * screen y crosses 230 px.
     */
    private RelativeLayout followHeader;
    private RelativeLayout followHeaderCompact;
    private RelativeLayout searchLayout;
    private TextView groupManagementText;
    private TextView groupManagementTextCompact;
    private RelativeLayout scanLayout;
    private ImageView scanIcon;
    private RecyclerView recyclerView;
    private CustomLinearLayoutManager customLayoutManager;
    /**
     * Attached to recyclerView in initData with vertical scrolling turned off, so the list lays
     * out at full height and moves only with the outer scroll view.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * Receives `groups` in its constructor; after every change to `groups` the code calls
     * notifyDataChanged on it.
     */
    private UserNearbyGroupAdapter groupedAdapter;
    private NearbyUserAdapter deviceAdapter;
    private List<FollowLocalhostDateBean> localDevices;
    /**
     * Rows shown in the list. Each holder carries the server group id (getIndex), title, status
     * (the server sort value), member amount, an enabled flag and an entries list that stays null
     * until that group's members are loaded.
     */
    private List<CustomChildListHolder> groups = new ArrayList<>();
    /**
     * Snapshot that onFollowSecondaryData rebuilds `groups` from; after each merge it is reset to
     * the same holders as `groups`, so already-loaded children survive the next merge.
     */
    private List<CustomChildListHolder> backupGroups = new ArrayList<>();
    /**
     * Group list taken from the last successful response in onFollowFragmentData.
     */
    private List<FollowFragmentBean.DataBean.AttentionGroupBean> attentionGroups;
    /**
     * Child rows built from the latest secondary response; handed to the group at
     * expandedGroupIndex.
     */
    private List<UserFragmentCustomChildEntity> secondaryEntities;
    /**
     * Adapter captured by the header listener when a member request is sent; onFollowSecondaryData
     * casts it back to UserNearbyGroupAdapter to refresh.
     */
    private GroupedRecyclerViewAdapter groupAdapter;
    // 被删除用户的关注id
    private String selectedWearUserId;
    // 关注用户页面刷新
    private BGARefreshLayout refreshLayout;
    // 收到分组展开请求的时候需要被展开的下标
    private int expandedGroupIndex;
    // 点击长按删除时的下标
    private int childIndex;
    /**
     * Outer index paired with childIndex; set by the grouped list's long-press and read by
     * onFollowFragmentError to find the entry to remove after a delete succeeds. The nearby
     * adapter's long-press sets only childIndex.
     */
    private int groupIndex;
    // 延时收起刷新头
    Handler handler = new Handler();
    private LinearLayout noFollowLayout;
    /**
     * Invitation entry; onClick routes it by the stored doctor status, like search.
     */
    private LinearLayout invitationLayout;
    // 定位辅助类
    private BaiduLocationManager locationHelper;
    // 页面弹窗处理
    private AuthenticationDialog dialogHelper;
    /**
     * Resolves a scanned device id through getMaskedUserInfo; the answer arrives in
     * onScanUserInfo.
     */
    private AttentionSettingPresenter devicePresenter;
    /**
     * Created with this fragment as its listener, so its two options arrive in onFirstOptionClick
     * and onSecondOptionClick.
     */
    private CallActionPopup scanPopup;
    /**
     * Top notice shown with showContent just before a system permission request; each permission
     * callback closes it first.
     */
    private TopNoticeDialog loadingDialog;
    /**
     * Shown instead of the system prompt once a permission notice has been seen; its "empower" tag
     * leads to commonConfirmDialogClickResult.
     */
    private CommonConfirmDialog confirmDialog;
    private int pendingIndex;
    /**
     * Loads groups, loads a group's members and deletes a follow; answers come back through the
     * FollowFragmentListener methods of this class.
     */
    private FollowListPresenter followPresenter;

    /**
     * Stay 0.0 until a location is cached or received; requests send them only when both are above
     * zero, otherwise -1 and -1.
     */
    private double latitude;
    private double longitude;
    /**
     * Read from preferences once in initData and sent with every presenter call and every detail
     * screen.
     */
    private int managerId;
    // 是否是首次进入界面
    private boolean firstEnter = true;

    // 本次是否需要请求定位权限
    private boolean needPermissionRequest = false;

    /**
     * Set in onActivityResult before the lookup, then passed on as "deviceid" by onScanUserInfo
     * once the lookup succeeds.
     */
    private String scannedDeviceId;
    private SlidingMonitorScrollView scrollView;

    /**
     * 初始化定位
     */
    private void startLocation() {
        // Only builds the helper and registers callbacks; locating begins later, when
        // locateAfterPermission calls startLocating. Success goes to updateLocation and failures
        // are only logged.
        TraceLog.debug("先初始化百度定位---用户页面");
        locationHelper = new BaiduLocationManager();
        locationHelper.init(requireContextOrNull(), new BaiduLocationManager.LocationCallback() {
            @Override
            public void onSuccess(double lat, double lng, String addr) {
                // The third callback value is an address string; it arrives as the coorType
                // parameter of updateLocation, which only logs it.
                updateLocation(lat, lng, addr);
            }

            @Override
            public void onFailure(int errCode, String errInfo) {
                TraceLog.debug("用户页面定位失败---baidu：" + errCode + ", errInfo:" + errInfo);
            }
        });
    }

    private void loadCachedLocation() {
        // Copies the saved pair into the fields; with nothing saved the fields keep their previous
        // values, 0.0 on a fresh fragment.
        double[] loc = LocationCache.getSavedLocation();
        if (loc != null) {
            latitude = loc[0];
            longitude = loc[1];
        }
    }

    /**
     * 更新经纬度信息
     */
    private void updateLocation(double latitude, double longitude, String coorType) {
        // Converts and stores the fix, so a later loadCachedLocation reads the same pair; index 0
        // is latitude and index 1 longitude.
        double[] wgs84 = LocationCache.convertAndSave(latitude, longitude);
        this.latitude = wgs84[0];
        this.longitude = wgs84[1];
        TraceLog.debug("定位信息： Latitude：" + this.latitude + "  Longitude：" + this.longitude);
        if(!TextUtils.isEmpty(coorType)){
            TraceLog.debug("定位地址：" + coorType);
        }

        // Both values must be above zero before a request is sent; for example 31.2 and 121.5
        // trigger a reload with real coordinates, while an unset 0.0 skips it.
        if (this.longitude > 0 && this.latitude > 0) {
            TraceLog.debug("定位成功----刷新页面数据");
            followPresenter.queryUserInfo(managerId, this.longitude, this.latitude);
        }
    }

    /**
     * 判断是否需要请求权限
     *
     * @return 是否需要申请权限
     */
    private boolean shouldRequestLocation() {
        // Throttles the location prompt: with last stored time T, a call at T plus d returns true
        // only when d exceeds FIVE_MINUTES_MILLIS, and then stores the new time so the window
        // restarts from this call.
        long nowTime = System.currentTimeMillis();
        long lastRequestPermissionTIme = PreferenceUtil.getSystemLong("locationpermissionRequestTime");
        TraceLog.debug("权限询问" + "nowTime：" + nowTime + " ，lastRequestTime：" + lastRequestPermissionTIme);
        if (nowTime - lastRequestPermissionTIme > TimeConstants.FIVE_MINUTES_MILLIS) {
            // The timestamp is written only on this branch, so calls inside the window do not push
            // it forward.
            needPermissionRequest = true;
            PreferenceUtil.putSystemLong("locationpermissionRequestTime", nowTime);
        } else {
            needPermissionRequest = false;
        }
        TraceLog.debug("是否请求授权权限：" + needPermissionRequest);
        return needPermissionRequest;
    }

    /**
     * 处理定位权限请求
     */
    private void requestLocationPermission() {
        // Asks for coarse and fine location through XXPermissions; both callbacks first close the
        // top notice that checkLocationPermission showed just before this call.
        XXPermissions.with(this)
                .permission(Permission.ACCESS_COARSE_LOCATION)
                .permission(Permission.ACCESS_FINE_LOCATION)
                .request(new OnPermissionCallback() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // Partial grant: each permission is re-checked, any missing one sets
                        // "positioningpermission" to true so the next check shows the settings
                        // dialog instead, and locating is not started.
                        if (!all) {
                            TraceLog.debug("获取部分权限成功，但部分权限未正常授予");
                            int state1 = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
                            int state2 = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION);
                            // 判读没有粗略获取位置权限
                            if (state1 != PackageManager.PERMISSION_GRANTED) {
                                // Both branches write the same key and value, so the flag ends
                                // true if either permission is missing.
                                PreferenceUtil.putSystemBoolean("positioningpermission", true);
                            }
                            // 没获取精确位置权限
                            if (state2 != PackageManager.PERMISSION_GRANTED) {
                                PreferenceUtil.putSystemBoolean("positioningpermission", true);
                            }
                            return;
                        }
                        TraceLog.debug("获取权限成功");
                        // All requested permissions granted, so locating can start.
                        locateAfterPermission();
                    }

                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // Permanent denial: the flag is set so later checks go straight to the
                        // confirm dialog that opens this app's settings page.
                        if (never) {
                            TraceLog.debug("被永久拒绝授权，请手动授予相关权限");
                            int state1 = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
                            int state2 = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION);
                            // 判读没有粗略获取位置权限
                            if (state1 != PackageManager.PERMISSION_GRANTED) {
                                PreferenceUtil.putSystemBoolean("positioningpermission", true);
                            }
                            // 没获取精确位置权限
                            if (state2 != PackageManager.PERMISSION_GRANTED) {
                                PreferenceUtil.putSystemBoolean("positioningpermission", true);
                            }
                        } else {
                            TraceLog.debug("获取定位权限失败");
                            // Ordinary denial clears the flag, so the next checkLocationPermission
                            // run, once the throttle window allows it, shows the notice and asks
                            // again.
                            PreferenceUtil.putSystemBoolean("positioningpermission", false);
                        }
                    }
                });
    }

    /**
     * 设置附近用户列表的删除与点击监听
     */
    private void setDeviceItemListener(NearbyUserAdapter adapter) {
        // Wires the nearby-user adapter: a long-press stores the user id and childIndex and opens
        // confirm dialog type 2, and a click opens the detail screen with the rescue flag passed
        // through from the adapter.
        adapter.setOnItemClickListener(new NearbyUserAdapter.OnItemClickListener() {
            @Override
            public void onItemLongClick(FollowLocalhostDateBean bean, int position) {
                selectedWearUserId = bean.getWearUserId();
                childIndex = position;
                TraceLog.debug("删除的下标-----" + childIndex);
                TraceLog.debug(bean.getWearUserName());
                TraceLog.debug(bean.getWearUserGender());
                TraceLog.debug(bean.getWearUserId());
                TraceLog.debug("" + bean.getDistance());
                dialogHelper.showByType(DialogType.CONFIM_DIALOG, null, 2);
            }

            @Override
            public void onItemClick(FollowLocalhostDateBean bean, int position, boolean isRescue) {
                // Sets the shared "refreshstatistics" preference to 1 before leaving for the
                // detail screen.
                PreferenceUtil.putDoctorInt("refreshstatistics", 1);
                TraceLog.debug("是否刷新" + PreferenceUtil.getDoctorInt("refreshstatistics"));
                TraceLog.debug("点击" + "-----managerId------" + managerId);
                // Uses the same extra keys as the grouped list's child click: userId, managerId,
                // rescueType, isRescue and rescueManageId.
                Intent intent = new Intent(requireContextOrNull(), AttentionUserDetailActivity.class);
                intent.putExtra("userId", bean.getWearUserId());
                intent.putExtra("managerId", managerId);
                intent.putExtra("rescueType", bean.getRescueType());
                intent.putExtra("isRescue", isRescue);
                intent.putExtra("rescueManageId", bean.getRescueManageId());
                TraceLog.debug("点击" + "rescueManageId-------" + bean.getRescueManageId());
                TraceLog.debug("疾病描述----" + bean.getWearUserAlarmInfo() + "救助状态----" + bean.getRescueType() + "是否救助-----" + isRescue);
                startActivity(intent);
            }
        });
    }

    /**
     * 启动定位
     */
    private void startLocating() {
        // The null check covers calls made before startLocation has created the helper.
        if (locationHelper != null) {
            locationHelper.startLocating();
        }
    }

    /**
     * 初始化布局
     * 
     */
    private void initView() {
        // Must run before initData, which attaches the adapter and layout manager to recyclerView;
        // the views looked up here are used by later callbacks.
        toolbar = (Toolbar) findViewById(R.id.toolbar_userfragment);
        applyBadgeText = (TextView) findViewById(R.id.tv_user_apply_number);

        followApplyLayout = (RelativeLayout) findViewById(R.id.rel_user_followapply);
        followApplyLayout.setOnClickListener(this);
        // 附近的人布局
        nearbyLayout = (RelativeLayout) findViewById(R.id.rel_nearby_people);
        nearbyLayout.setOnClickListener(this);
        // 搜索布局
        searchLayout = (RelativeLayout) findViewById(R.id.rel_user_search);
        searchLayout.setOnClickListener(this);
        // 滚动布局
        scrollView = (SlidingMonitorScrollView) findViewById(R.id.userfragment_scrollview);
        scrollView.setOnScrollListener(this);
        // 关注布局
        followHeader = (RelativeLayout) findViewById(R.id.ll_follow_user);
        followHeaderCompact = (RelativeLayout) findViewById(R.id.ll_follow_user1);
        groupManagementTextCompact = (TextView) findViewById(R.id.tv_group_management1);
        groupManagementTextCompact.setOnClickListener(this);
        // 分组管理
        groupManagementText = (TextView) findViewById(R.id.tv_group_management);
        groupManagementText.setOnClickListener(this);
        // 扫描
        scanLayout = (RelativeLayout) findViewById(R.id.rel_user_scan);
        scanLayout.setOnClickListener(this);
        scanIcon = (ImageView) findViewById(R.id.iv_user_scan);
        scanIcon.setOnClickListener(this);
        // 刷新工具
        refreshLayout = (BGARefreshLayout) findViewById(R.id.user_newnearby_refreshLayout);
        refreshLayout.setDelegate(this);
        // The false argument turns off the load-more footer in BGARefreshLayout;
        // onBGARefreshLayoutBeginLoadingMore also returns false.
        BGANormalRefreshViewHolder viewHolder = new BGANormalRefreshViewHolder(this.getContext(), false);
        refreshLayout.setRefreshViewHolder(viewHolder);
        noFollowLayout = (LinearLayout) findViewById(R.id.ll_newuser_follnouser);
        invitationLayout = (LinearLayout) findViewById(R.id.ll_newuser_invitation);
        invitationLayout.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_rser_follow);
        // With nested scrolling off, the list moves with the outer SlidingMonitorScrollView, whose
        // scroll events drive onScrollChanged.
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * 初始化数据
     * 
     */
    private void initData() {
        // Creates dialogs, presenters and the adapter; both presenters and the dialogs get this
        // fragment as the target of their callbacks.
        loadingDialog = new TopNoticeDialog(requireContextOrNull());
        confirmDialog = new CommonConfirmDialog(requireContextOrNull(), this);
        devicePresenter = new AttentionSettingPresenter(requireContextOrNull(), this);
        scanPopup = CallActionPopup.create(getContext(), this, 1);
        // 适配器
        groupedAdapter = new UserNearbyGroupAdapter(getContext(), groups);
        recyclerView.setAdapter(groupedAdapter);
        // Read once; a later change to the stored value is not seen by this instance.
        managerId = PreferenceUtil.getDoctorInt("managerId");
        followPresenter = new FollowListPresenter(requireContextOrNull(), this);
        customLayoutManager = new CustomLinearLayoutManager(requireContextOrNull());
        // Returning false from canScrollVertically lets the scroll view own vertical scrolling
        // while the list lays out every row; setHasFixedSize follows below.
        linearLayoutManager = new LinearLayoutManager(requireContextOrNull(), RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setHasFixedSize(true);
        // 实例化弹窗
        dialogHelper = new AuthenticationDialog(requireContextOrNull(), this);

        // 监听组标题展开或折叠
        groupedAdapter.setOnHeaderClickListener(new GroupedRecyclerViewAdapter.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(GroupedRecyclerViewAdapter adapter, CommonViewHolder commonHolder, int groupPosition) {
                // Three cases: an expanded group collapses, a collapsed group that already has
                // children expands locally, and any other group triggers a member request.
                UserNearbyGroupAdapter userAdapter = (UserNearbyGroupAdapter) adapter;
                if (userAdapter.isGroupExpanded(groupPosition)) {
                    TraceLog.debug("-------当前组已展开--------收起当前组" + groupPosition);
                    userAdapter.collapseGroup(groupPosition);
                } else {
                    // A group counts as loaded only when its entries are non-null and non-empty,
                    // so a group whose list is empty sends a new request on each tap.
                    if (groups.get(groupPosition).getEntries() != null && groups.get(groupPosition).getEntries().size() > 0) {
                        TraceLog.debug("当前组展开过，直接展开");
                        userAdapter.expandGroup(groupPosition);
                    } else {
                        TraceLog.debug("未展开过，执行网络请求，并展开当前组");
                        // Only one pending expansion is tracked; a second tap on another group
                        // before the answer overwrites expandedGroupIndex, and the answer is
                        // attached to that later group.
                        expandedGroupIndex = groupPosition;
                        groupAdapter = adapter;
                        // getIndex holds the server group id copied from AttentionGroupBean.getId,
                        // not the list position.
                        int id = groups.get(groupPosition).getIndex();
                        TraceLog.debug("展开分组ID" + id);
                        followPresenter.expandSecondaryList(managerId, id);
                    }
                }
            }
        });

        // 监听子列表点击事件
        groupedAdapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, CommonViewHolder commonHolder, int groupPosition, int childPosition) {
                // 是否刷新统计页面
                PreferenceUtil.putDoctorInt("refreshstatistics", 1);
                TraceLog.debug("是否刷新" + PreferenceUtil.getDoctorInt("refreshstatistics"));
                TraceLog.debug("点击" + "-----managerId------" + managerId);
                Intent intent = new Intent(requireContextOrNull(), AttentionUserDetailActivity.class);
                // Reads the child through groups[groupPosition].entries[childPosition]; unlike the
                // nearby list, isRescue is fixed to false here.
                intent.putExtra("userId", groups.get(groupPosition).getEntries().get(childPosition).getWearUserId());
                intent.putExtra("managerId", managerId);
                intent.putExtra("rescueType", groups.get(groupPosition).getEntries().get(childPosition).getRescueType());
                intent.putExtra("isRescue", false);
                intent.putExtra("rescueManageId", groups.get(groupPosition).getEntries().get(childPosition).getRescueManageId());
                TraceLog.debug("点击" + "rescueManageId-------" + groups.get(groupPosition).getEntries().get(childPosition).getRescueManageId());
                TraceLog.debug("疾病描述----" + groups.get(groupPosition).getEntries().get(childPosition).getWearUserAlarmInfo() + "救助状态----" + groups.get(groupPosition).getEntries().get(childPosition).getRescueType() + "是否救助-----" + false);
                startActivity(intent);
            }
        });

        // 监听子列表长按事件
        groupedAdapter.setOnChildLongClickListener(new GroupedRecyclerViewAdapter.OnChildLongClickListener() {
            @Override
            public boolean onChildLongClick(GroupedRecyclerViewAdapter adapter, CommonViewHolder commonHolder, int groupPosition, int childPosition) {
                // Records user id and both indices for the delete path; they stay set until the
                // next long-press and are what onFollowFragmentError removes on success.
                selectedWearUserId = groups.get(groupPosition).getEntries().get(childPosition).getWearUserId();
                // 点击长按上的下标
                childIndex = childPosition;
                groupIndex = groupPosition;
                TraceLog.debug("删除的外层下标-----" + groupIndex);
                TraceLog.debug("删除的内层下标-----" + childIndex);
                TraceLog.debug(groups.get(groupPosition).getEntries().get(childPosition).getWearUserName());
                TraceLog.debug(groups.get(groupPosition).getEntries().get(childPosition).getWearUserGender() + "");
                TraceLog.debug(groups.get(groupPosition).getEntries().get(childPosition).getWearUserId());
                TraceLog.debug(groups.get(groupPosition).getEntries().get(childPosition).getDistance() + "");

                dialogHelper.showByType(DialogType.CONFIM_DIALOG, null, 2);
                // Returns true to report the long press as handled.
                return true;
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        // The base class supplies immersionBar; the toolbar is set as title bar, then a dark
        // status-bar font is applied with a 0.2f alpha argument.
        super.initImmersionBar();
        TraceLog.debug("initImmersionBar--------------------------------------调用");
        immersionBar.titleBar(toolbar).init();
        ImmersionBar.with(requireContextOrNull()).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void onFollowFragmentError(int code, String errMsg) {
        // Also delivers the delete result: code 200 means the follow was removed, and errMsg is
        // shown as the success message.
        dismissLoadingDialog();
        if (code == 200) {
            TraceLog.debug("1下标：" + groupIndex);
            TraceLog.debug("2下标：" + childIndex);
            TraceLog.debug("删除成功-------" + managerId + "-----mLocationLng-----" + longitude + "-----mLocationLat------" + latitude);
            showToast(errMsg);

            // Removes the stored indices from the stored group. For example, groupIndex 1 and
            // childIndex 2 in a group of three leave two entries, amount 2, enabled true; deleting
            // the last member gives null entries, amount 0, enabled false.
            List<UserFragmentCustomChildEntity> userFragmentCustomChildEntities = groups.get(groupIndex).getEntries();
            //删除指定下标的数据
            userFragmentCustomChildEntities.remove(childIndex);
            // A new holder replaces the old one in `groups`, keeping id, title and status;
            // backupGroups is not updated here.
            CustomChildListHolder customChildListHolder = new CustomChildListHolder();
            if (userFragmentCustomChildEntities.size() > 0) {
                customChildListHolder.setEnabled(true);
                customChildListHolder.setEntries(userFragmentCustomChildEntities);
                customChildListHolder.setAmount(userFragmentCustomChildEntities.size());
            } else {
                customChildListHolder.setEnabled(false);
                customChildListHolder.setEntries(null);
                customChildListHolder.setAmount(0);
            }

            customChildListHolder.setIndex(groups.get(groupIndex).getIndex());
            customChildListHolder.setTitle(groups.get(groupIndex).getTitle());
            customChildListHolder.setStatus(groups.get(groupIndex).getStatus());
            groups.set(groupIndex, customChildListHolder);
            // The child change is followed by a full notifyDataChanged so header amounts and the
            // enabled state redraw too.
            groupedAdapter.notifyChildChanged(groupIndex, childIndex);
            groupedAdapter.notifyDataChanged();

        } else {
            // Non-200 codes go to the base class handleResponseCode before the message is shown.
            handleResponseCode(code);
            showToast(errMsg);
        }
    }

    /**
     * Left empty; the listener interface requires it.
     */
    @Override
    public void onUnbindNoData(NoDataBean noDataBean) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 扫码返回
        if (requestCode == 1115 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The capture screen returns the decoded text under "codedContent".
                String content = data.getStringExtra("codedContent");
                TraceLog.debug("扫描结果为：" + content);

                // imeiStart is -1 when "IMEI=" is absent, which the >= 0 test rejects; the length
                // test rejects text where the id would start after the last "&TOKEN", such as
                // "...&TOKEN=x&IMEI=1".
                int imeiStart = content.indexOf("IMEI=");
                if (content.contains("qrcode.example") && content.contains("IMEI") && content.contains("TOKEN")
                        && imeiStart >= 0 && imeiStart + "IMEI=".length() <= content.lastIndexOf("&TOKEN")) {
                    // Takes the text between the first "IMEI=" and the last "&TOKEN" as the device
                    // id. For example, "...IMEI=86012345&TOKEN=abc" gives "86012345". The checks
                    // above must all pass before this runs.
                    scannedDeviceId = content.substring(imeiStart + "IMEI=".length(), content.lastIndexOf("&TOKEN"));
                    TraceLog.debug("关注列表扫描回调：" + "deviceid---" + scannedDeviceId);
                    // 根据设备id查询用户信息
                    devicePresenter.getMaskedUserInfo(scannedDeviceId, managerId);
                } else {
                    // Any code that fails the checks above, including unrelated QR codes, ends
                    // here.
                    showToast("扫描失败，试试手动输入");
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; most entries check the network first and return before doing
        // anything when it is down.
        switch (v.getId()) {
            // 附近的人
            case R.id.rel_nearby_people:
                if (!NetworkUtil.isNetworkConnected(requireContextOrNull())) {
                    showToast("当前网络不可用");
                    return;
                }
                startActivity(new Intent(requireContextOrNull(), NearbyActivity.class));
                break;
            // 关注申请列表
            case R.id.rel_user_followapply:

                if (!NetworkUtil.isNetworkConnected(requireContextOrNull())) {
                    showToast("当前网络不可用");
                    return;
                }
                startActivity(new Intent(requireContextOrNull(), FollowApplyListActivity.class));
                break;
            // 搜索
            case R.id.rel_user_search:
                // Doctor status from preferences: 1 opens search, 2 shows dialog type 3, 0 shows
                // type 1, and any other value does nothing. A confirmed non-delete dialog is
                // routed again by status in onDialogResult.
                if (PreferenceUtil.getDoctorInt("status") == 1) {
                    startActivity(new Intent(requireContextOrNull(), FollowSearchActivity.class));
                } else if (PreferenceUtil.getDoctorInt("status") == 2) {
                    dialogHelper.showByType(DialogType.CONFIM_DIALOG, null, 3);
                } else if (PreferenceUtil.getDoctorInt("status") == 0) {
                    dialogHelper.showByType(DialogType.CONFIM_DIALOG, null, 1);
                }
                break;
            // 邀请
            case R.id.ll_newuser_invitation:
                // 如果通过
                if (PreferenceUtil.getDoctorInt("status") == 1) {
                    // Status 1 opens NearbyActivity, the same target as the nearby entry but
                    // without a network check; any status other than 1 or 2 falls to dialog type
                    // 1.
                    startActivity(new Intent(requireContextOrNull(), NearbyActivity.class));
                } else if (PreferenceUtil.getDoctorInt("status") == 2) {
                    // 未通过
                    dialogHelper.showByType(DialogType.CONFIM_DIALOG, null,  3);
                } else {
                    //未认证
                    dialogHelper.showByType(DialogType.CONFIM_DIALOG, null, 1);
                }
                break;
            // 扫描
            case R.id.rel_user_scan:
            // Both the scan row and its icon open the same popup.
            case R.id.iv_user_scan:
                if (!NetworkUtil.isNetworkConnected(requireContextOrNull())) {
                    showToast("当前网络不可用");
                    return;
                }
                if (scanPopup != null) {
                    TraceLog.debug("11111111111111111111111");
                    scanPopup.setFocusable(true);
                }
                // Shown only when not already showing, anchored below scanIcon, so repeated taps
                // do not stack popups.
                if (!scanPopup.isShowing()) {
                    TraceLog.debug("222222222222222");
                    scanPopup.showAsDropDown(scanIcon);
                }
                break;
            // 分组管理
            case R.id.tv_group_management:
            case R.id.tv_group_management1:
                if (!NetworkUtil.isNetworkConnected(requireContextOrNull())) {
                    showToast("当前网络不可用");
                    return;
                }
                // Group management receives managerId like the detail screens do.
                Intent intent = new Intent(getContext(), GroupManagementActivity.class);
                intent.putExtra("managerId", managerId);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Stops the location helper before the base teardown; the null check covers a fragment
        // whose lazy view was never built.
        if (locationHelper != null) {
            locationHelper.stopLocating();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        TraceLog.debug("ToBeServedFragment" + "--------------onDetach");
        // Drops pending finishRefreshDelayed runnables so none touches refreshLayout after detach.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void commonConfirmDialogClickResult(String tag) {
        // 如果是提示授权
        if (tag.equals("empower")) {
            // The "empower" tag comes from the confirm dialogs in onSecondOptionClick and
            // checkLocationPermission; this opens the system details page for this app so the user
            // can grant permissions there.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", requireContextOrNull().getPackageName(), null));
            startActivity(intent);
            // 如果需要定位权限
        } else if (tag.equals("positioning")) {
            locateAfterPermission();
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false ends load-more at once; the list has no paging.
        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            // Reapplies the dark status-bar font each time the fragment becomes visible again.
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
            TraceLog.debug("关注页面可见" + "-------onHiddenChanged");
        } else {
            TraceLog.debug("关注页面隐藏" + "-------onHiddenChanged");
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Offline: toast, then the header closes after the delay. Online: broadcasts
        // "updateNavigationRedDot", reloads the cached location and queries with coordinates or
        // -1/-1; the header closes when onFollowFragmentData runs.
        if (!NetworkUtil.isNetworkConnected(requireContextOrNull())) {
            showToast("当前网络不可用");
            finishRefreshDelayed();
        } else {
            Intent nameIntent = new Intent("updateNavigationRedDot");
            requireContextOrNull().sendBroadcast(nameIntent);

            loadCachedLocation();
            if (longitude > 0 && latitude > 0) {
                TraceLog.debug("下拉刷新-----" + managerId);
                followPresenter.queryUserInfo(managerId, longitude, latitude);
            } else {
                TraceLog.debug("下拉刷新-----" + managerId);
                followPresenter.queryUserInfo(managerId, -1, -1);
            }
        }
    }

    @Override
    public void onFirstOptionClick() {
        // First popup option: opens UserSearchActivity when the network is up.
        if (!NetworkUtil.isNetworkConnected(requireContextOrNull())) {
            showToast("当前网络不可用");
            return;
        }
        openActivity(UserSearchActivity.class);
    }

    @Override
    public void onFollowFragmentData(int code, String errMsg, FollowFragmentBean followFragmentBean) {
        // Both calls run whatever the code, so the loading dialog closes and the refresh header
        // ends. Code -1 only logs and leaves the current list in place.
        dismissLoadingDialog();
        finishRefreshDelayed();
        if (code == -1) {
            TraceLog.debug("网络加载失败取缓存---");
        } else if (code == 200) {
            //获取关注消息未读数量
            updateApplyBadge();

            // 如果有数据就处理
            attentionGroups = followFragmentBean.getData().getAttentionGroup();
            TraceLog.debug("用户页面数据请求成功，组数" + "--------------------------------------------" + attentionGroups.size());

            // Clearing both lists drops every loaded child and expansion, so after a reload each
            // group needs a new member request to expand.
            groups.clear();
            backupGroups.clear();

            for (int i = 0; i < attentionGroups.size(); i++) {
                CustomChildListHolder customChildListHolder = new CustomChildListHolder();
                customChildListHolder.setEnabled(false);
                customChildListHolder.setIndex(attentionGroups.get(i).getId());
                customChildListHolder.setTitle(attentionGroups.get(i).getName());
                customChildListHolder.setStatus(attentionGroups.get(i).getSort());
                customChildListHolder.setAmount(attentionGroups.get(i).getUserCount());
                groups.add(customChildListHolder);
                backupGroups.add(customChildListHolder);
            }
            for (int i = 0; i < groups.size(); i++) {
                TraceLog.debug("展示数据:" + groups.get(i).getTitle());
            }
            for (int i = 0; i < backupGroups.size(); i++) {
                TraceLog.debug("------备份数据:" + backupGroups.get(i).getTitle());
            }
            groupedAdapter.notifyDataChanged();

        } else {
            TraceLog.debug("default----------code------" + code);
            handleResponseCode(code);
            showToast(errMsg);
        }

    }

    private void updateApplyBadge() {
        // Reads "countAttention": 150 shows "99", 7 shows "7", and 0 or less hides the badge with
        // INVISIBLE so its layout space stays.
        int msgAttention = PreferenceUtil.getDoctorInt("countAttention");
        TraceLog.debug("任务数量----" + PreferenceUtil.getDoctorInt("counttask"));
        TraceLog.debug("关注申请----" + msgAttention);
        // 如果有关注消息
        if (msgAttention > 0) {
            if (msgAttention > 99) {
                applyBadgeText.setText("99");
            } else {
                applyBadgeText.setText(msgAttention + "");
            }
            applyBadgeText.setVisibility(View.VISIBLE);
        } else {
            applyBadgeText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onFollowSecondaryData(FollowSecondaryBean followSecondaryBean) {

        // 二级列表数据回调
        if (followSecondaryBean.getCode() == 200) {
            // Each AttentionListBean is copied field by field into a UserFragmentCustomChildEntity
            // for the adapter.
            List<FollowSecondaryBean.DataBean.AttentionListBean> attentionLists = followSecondaryBean.getData().getAttentionList();
            TraceLog.debug("二级列表请求功" + attentionLists.size());

            // 二级数据不为空进行处理
            if (attentionLists.size() > 0) {
                TraceLog.debug("1111111111111111111111111111111111");
                secondaryEntities = new ArrayList<>();
                for (int j = 0; j < attentionLists.size(); j++) {
                    TraceLog.debug("消息标识：" + attentionLists.get(j).getNotSeeMessageAmount());
                    TraceLog.debug("wearuserID：" + attentionLists.get(j).getWearUserId());
                    UserFragmentCustomChildEntity entity = new UserFragmentCustomChildEntity();
                    // 添加二级数据相关信息
                    entity.setDeviceId(attentionLists.get(j).getDeviceId());
                    entity.setDistance(attentionLists.get(j).getDistance());
                    // 头像
                    entity.setIcon(attentionLists.get(j).getIcon());
                    entity.setWearUserName(attentionLists.get(j).getWearUserName());
                    // 健康
                    entity.setWearUserMedicalHistory(attentionLists.get(j).getWearUserMedicalHistory());
                    // 疾病描述
                    entity.setWearUserAlarmInfo(attentionLists.get(j).getWearUserAlarmInfo());
                    // 性别
                    entity.setWearUserGender(attentionLists.get(j).getWearUserGender());
                    // 关注消息
                    entity.setNotSeeMessageAmount(attentionLists.get(j).getNotSeeMessageAmount());
                    // 用户名id
                    entity.setWearUserId(attentionLists.get(j).getWearUserId());
                    // 是否救助
                    entity.setRescueType(attentionLists.get(j).getRescueType());
                    // 救助id
                    entity.setRescueManageId(attentionLists.get(j).getRescueManageId());
                    // 年龄
                    entity.setWearUserAge(attentionLists.get(j).getWearUserAge());
                    // 生日
                    entity.setWearUserBirthday(attentionLists.get(j).getWearUserBirthday());
                    entity.setRemarkInfo(attentionLists.get(j).getRemarkInfo());
                    secondaryEntities.add(entity);
                }

                // Refreshes through the adapter captured by the header click that sent this
                // request.
                GroupedRecyclerViewAdapter adapter = (UserNearbyGroupAdapter) groupAdapter;

                // Rebuilds `groups` from backupGroups. For backup [A loaded, B empty, C empty]
                // with expandedGroupIndex 2: A keeps its children and enabled flag, B gets null
                // entries, C gets the new list and is enabled.
                groups.clear();

                for (int i = 0; i < backupGroups.size(); i++) {
                    CustomChildListHolder customChildListHolder = new CustomChildListHolder();
                    // 原始数据没有展开点击展开过的时候，需要添加二级数据
                    if (backupGroups.get(i).getEntries() != null && backupGroups.get(i).getEntries().size() > 0) {
                        TraceLog.debug("第" + i + "个条目，原始数据有二级列表,添加原来的二级列表" + backupGroups.get(i).getEntries().size());
                        customChildListHolder.setEntries(backupGroups.get(i).getEntries());
                        customChildListHolder.setEnabled(backupGroups.get(i).isEnabled());
                    } else if (i == expandedGroupIndex) {
                        TraceLog.debug("第" + i + "个条目，原始数据 没有  且，点击的是该条目，添加网络请求的列表");
                        customChildListHolder.setEntries(secondaryEntities);
                        customChildListHolder.setEnabled(true);
                    } else {
                        TraceLog.debug("第" + i + "个条目，没有原始数据 点击的 不是   该条目，二级添加空数据");
                        customChildListHolder.setEntries(null);
                        customChildListHolder.setEnabled(backupGroups.get(i).isEnabled());
                    }
                    customChildListHolder.setIndex(backupGroups.get(i).getIndex());
                    customChildListHolder.setTitle(backupGroups.get(i).getTitle());
                    customChildListHolder.setStatus(backupGroups.get(i).getStatus());
                    // Amount comes from the backup, the server's userCount, not from the size of
                    // the new list.
                    customChildListHolder.setAmount(backupGroups.get(i).getAmount());
                    groups.add(customChildListHolder);
                }
                adapter.notifyDataChanged();

                for (int j = 0; j < backupGroups.size(); j++) {
                    if (backupGroups.get(j).getEntries() != null) {
                        TraceLog.debug("备份数据：" + "第" + j + "条，二级列表大小" + backupGroups.get(j).getEntries().size());
                    } else {
                        TraceLog.debug("备份数据：" + "第" + j + "条，二级列表为空");
                    }
                }
                for (int j = 0; j < groups.size(); j++) {
                    if (groups.get(j).getEntries() != null) {
                        TraceLog.debug("展示数据：" + "第" + j + "条，二级列表大小" + groups.get(j).getEntries().size());
                    } else {
                        TraceLog.debug("展示数据 ：" + "第" + j + "条，二级列表为空");
                    }
                }

                // 备份数据清除后添加新数据
                backupGroups.clear();
                // After the copy both lists hold the same new holders, the starting point for the
                // next merge.
                backupGroups.addAll(groups);
                TraceLog.debug("更新数据后-------------------------------------------------------");
                for (int j = 0; j < backupGroups.size(); j++) {
                    backupGroups.get(j).getEntries();
                }

            } else {
                // Empty member list: groups are rebuilt the same way, but no children are attached
                // anywhere.
                TraceLog.debug("----------------------------------------------二级数据为空");

                // groups清空数据，创建对象，填充数据
                groups.clear();
                for (int i = 0; i < backupGroups.size(); i++) {
                    CustomChildListHolder customChildListHolder = new CustomChildListHolder();
                    if (backupGroups.get(i).getEntries() != null && backupGroups.get(i).getEntries().size() > 0) {
                        TraceLog.debug("原来有数据，保持数据及展开状态" + backupGroups.get(i).getEntries().size());
                        customChildListHolder.setEntries(backupGroups.get(i).getEntries());
                        customChildListHolder.setEnabled(backupGroups.get(i).isEnabled());
                    } else {
                        customChildListHolder.setEntries(null);
                        // 如果点击的这个下标，展开-点击下标-赋值
                        if (i == expandedGroupIndex) {
                            TraceLog.debug("原来无数据，点击时，展开小三角，下标" + expandedGroupIndex);
                            customChildListHolder.setEnabled(true);
                        } else {
                            TraceLog.debug("原来无数据，不点击时，保持原状态");
                            // 否则设置成原始状态
                            customChildListHolder.setEnabled(backupGroups.get(i).isEnabled());
                        }
                    }
                    customChildListHolder.setIndex(backupGroups.get(i).getIndex());
                    customChildListHolder.setTitle(backupGroups.get(i).getTitle());
                    customChildListHolder.setStatus(backupGroups.get(i).getStatus());
                    customChildListHolder.setAmount(backupGroups.get(i).getAmount());
                    groups.add(customChildListHolder);
                }

                UserNearbyGroupAdapter userAdapter = (UserNearbyGroupAdapter) groupAdapter;
                userAdapter.notifyDataChanged();

                // 备份数据清除后添加新数据
                backupGroups.clear();
                backupGroups.addAll(groups);
            }

        } else {
            // On a non-200 code the server message is shown and `groups`, `backupGroups` and
            // expandedGroupIndex stay as they were.
            showToast(followSecondaryBean.getMessage());
        }
    }

    public void openScanner() {
        // Checks camera and read-storage through AndPermission. When granted, it opens
        // CaptureActivity with request code 1115, read back in onActivityResult; when denied, it
        // opens this app's details settings page and shows a toast.
        AndPermission.with(getContext()).permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE).onGranted(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                Intent intent = new Intent(getContext(), CaptureActivity.class);
                // 配置扫码界面
                ZxingConfig config = new ZxingConfig();
                // Capture screen set to beep and vibrate on a hit, with its bottom bar hidden.
                config.setPlayBeep(true);
                config.setShake(true);
                config.setShowbottomLayout(false);
                intent.putExtra("zxingConfig", config);
                startActivityForResult(intent, 1115);
            }
        }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                Uri packageURI = Uri.parse("package:" + getContext().getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                // NEW_TASK lets the settings screen start from the permission callback.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                Toast.makeText(requireContextOrNull(), "没有权限无法扫描呦", Toast.LENGTH_LONG).show();
            }
        }).start();
    }

    @Override
    public void onSecondOptionClick() {
        // Second popup option: checks camera, read and write storage. If any is missing, the first
        // attempt (flag "Photographypermission" false) sets the flag, shows the top notice and
        // asks through requestCameraPermission; later attempts show the settings confirm dialog.
        // With all granted, openScanner runs.
        int cameraPermission = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA);
        int readPermission = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermission = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TraceLog.debug("拍照权限：" + cameraPermission);
        TraceLog.debug("读取权限：" + readPermission);
        TraceLog.debug("写入权限：" + writePermission);
        // 判读没有拍照权限或读取或写入权限都没有
        if (cameraPermission != PackageManager.PERMISSION_GRANTED || readPermission != PackageManager.PERMISSION_GRANTED || writePermission != PackageManager.PERMISSION_GRANTED) {
            boolean permissionpoup = PreferenceUtil.getSystemBoolean("Photographypermission", false);
            TraceLog.debug("顶部相机弹窗是否弹起过**" + permissionpoup);
            if (!permissionpoup) {
                // 记录已弹起过弹窗
                PreferenceUtil.putSystemBoolean("Photographypermission", true);
                // The notice stays up while the system prompt runs; requestCameraPermission's
                // callbacks close it.
                loadingDialog.showContent(getString(R.string.camera_storage_title), "“安顿医生”想访问您的拍照与存储权限，我们会在您使用扫一扫功能时使用");
                requestCameraPermission();
            } else {
                confirmDialog.showCustom(true, getString(R.string.camera_storage_title), "“安顿医生”想访问您的拍照与存储权限，我们会在您使用扫一扫功能时使用。", "取消", "授权", "empower");
            }
        } else {
            openScanner();
        }
    }

    private void requestCameraPermission() {
        // Same flow as requestLocationPermission, with two flags: a missing camera permission sets
        // "Photographypermission", and a missing read or write storage permission sets
        // "storagepermission".
        XXPermissions.with(this)
                .permission(Permission.CAMERA)
                .permission(Permission.READ_EXTERNAL_STORAGE)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // Partial grant: the scanner is not opened; the flags record which
                        // permissions are still missing.
                        if (!all) {
                            TraceLog.debug("获取部分权限成功，但部分权限未正常授予");
                            int state1 = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA);
                            int state2 = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
                            int state3 = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            // 判读没有拍照权限或读取或写入权限都没有
                            if (state1 != PackageManager.PERMISSION_GRANTED) {
                                PreferenceUtil.putSystemBoolean("Photographypermission", true);
                            }
                            if (state2 != PackageManager.PERMISSION_GRANTED || state3 != PackageManager.PERMISSION_GRANTED) {
                                PreferenceUtil.putSystemBoolean("storagepermission", true);
                            }
                            return;
                        }
                        TraceLog.debug("获取权限成功");
                        // Full grant: openScanner still runs its own AndPermission check before
                        // launching the capture screen.
                        openScanner();
                    }

                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        if (never) {
                            TraceLog.debug("被永久拒绝授权，请手动授予相关权限");
                            int state1 = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA);
                            int state2 = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
                            int state3 = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            // 判读没有拍照权限或读取或写入权限都没有
                            if (state1 != PackageManager.PERMISSION_GRANTED) {
                                PreferenceUtil.putSystemBoolean("Photographypermission", true);
                            }
                            if (state2 != PackageManager.PERMISSION_GRANTED || state3 != PackageManager.PERMISSION_GRANTED) {
                                PreferenceUtil.putSystemBoolean("storagepermission", true);
                            }
                        } else {
                            TraceLog.debug("获取权限失败");
                            // Ordinary denial resets only the camera flag; "storagepermission"
                            // keeps its value.
                            PreferenceUtil.putSystemBoolean("Photographypermission", false);
                        }
                    }
                });
    }

    @Override
    public void onScanUserInfo(ScanUserInfoCallbackBean bean) {
        // Code 200 opens SettingWarningValueActivity with the scanned id under "deviceid" and
        // managerId; any other code shows the server message.
        if (bean.getCode() == 200) {
            Intent intent = new Intent(requireContextOrNull(), SettingWarningValueActivity.class);
            intent.putExtra("deviceid", scannedDeviceId);
            intent.putExtra("managerId", managerId);
            startActivity(intent);
        } else {
            showToast(bean.getMessage());
        }
    }

    @Override
    public void onDialogResult(DialogType type, boolean confirmed, Object extra) {
        // Only CONFIM_DIALOG results are handled, and extra must be a String action. A confirmed
        // "delete" shows loading and sends selectedWearUserId; its result returns through
        // onFollowFragmentError. Other confirmed actions open certification for status 0 or
        // authentication info for status 2, and a cancel does nothing.
        if (type == DialogType.CONFIM_DIALOG) {
            String action = (String) extra;
            if (confirmed) {
                if ("delete".equals(action)) {
                    showLoadingDialog();
                    followPresenter.deleteFollowUser(managerId, selectedWearUserId);
                } else {
                    // 跳转认证页面
                    if (PreferenceUtil.getDoctorInt("status") == 0) {
                        startActivity(new Intent(requireContextOrNull(), DoctorCertificationActivity.class));
                    } else if (PreferenceUtil.getDoctorInt("status") == 2) {
                        startActivity(new Intent(requireContextOrNull(), AuthenticationInfoActivity.class));
                    }
                }
            }
        }
    }

    /**
     * 延时结束刷新
     */
    private void finishRefreshDelayed() {
        // Ends the refresh header 1000 ms later; the runnable is posted on `handler`, whose queue
        // onDetach clears.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.endRefreshing();
            }
        }, 1000);
    }


    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // followHeader's on-screen y decides the header. At 230 px or above, the compact header
        // shows and the full one becomes INVISIBLE, which keeps its space and still reports a
        // position; below that, the full header returns. The visibility checks make the swap
        // happen only on crossing: 240 to 220 swaps, 220 to 200 does not.
        int[] location = new int[2];
        followHeader.getLocationOnScreen(location);
        int y = location[1];

        if (y <= 230 && followHeaderCompact.getVisibility() == View.GONE) {
            followHeaderCompact.setVisibility(View.VISIBLE);
            followHeader.setVisibility(View.INVISIBLE);
        }
        if (y > 230 && followHeaderCompact.getVisibility() == View.VISIBLE) {
            followHeaderCompact.setVisibility(View.GONE);
            followHeader.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReachBottom() {

    }

    @Override
    public void onReachBottomAlt() {

    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        TraceLog.debug("创建1------UserFragment" + "---------setContentView");
    }

    @Override
    protected void onCreateViewLazy(@Nullable Bundle savedInstanceState) {
        // Order matters: inflate the layout, look up views, build adapters and presenters that use
        // those views, then create the location helper.
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_user);
        TraceLog.debug("创建2------UserFragment" + "--------onCreateViewLazy");
        initView();
        initData();
        startLocation();

    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // onFragmentStartLazy and onResumeLazy share firstEnter: whichever runs first makes the
        // initial request and clears the flag. Afterwards a request is made only when
        // "refreshuserfragment" is 1, and it is reset to 0 first, so one flag set triggers one
        // reload.
        loadCachedLocation();
        TraceLog.debug("onFragmentStartLazy： Latitude：" + latitude + "  Longitude：" + longitude);
        if (firstEnter) {
            // 设置false表示不是第一次进入
            firstEnter = false;
            TraceLog.debug("-------------------------------首交进入，请求页面数据onFragmentStartLazy");
            if (longitude > 0 && latitude > 0) {
                // The loading dialog is shown only for a request with real coordinates; the -1/-1
                // request runs without it.
                showLoadingDialog();
                TraceLog.debug("onResumeLazy----请求数据----------1");
                followPresenter.queryUserInfo(managerId, longitude, latitude);
            } else {
                TraceLog.debug("onResumeLazy----请求数据-----------2");
                followPresenter.queryUserInfo(managerId, -1, -1);
            }
        } else {
            int refreshuserfragment = PreferenceUtil.getDoctorInt("refreshuserfragment");
            if (refreshuserfragment == 1) {
                // 恢复默认
                PreferenceUtil.putDoctorInt("refreshuserfragment", 0);
                TraceLog.debug("二级页面有数据操作" + "-------------------刷新用户页面onFragmentStartLazy");
                if (longitude > 0 && latitude > 0) {
                    showLoadingDialog();
                    TraceLog.debug("onResumeLazy----请求数据----------1");
                    followPresenter.queryUserInfo(managerId, longitude, latitude);
                } else {
                    TraceLog.debug("onResumeLazy----请求数据-----------2");
                    followPresenter.queryUserInfo(managerId, -1, -1);
                }
            } else {
                TraceLog.debug("二级页面无数据操作" + "-------------------不刷新用户页面");
            }
        }

    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        TraceLog.debug("UserFragment" + "-------onFragmentStopLazy----");

    }

    @Override
    protected void onPauseLazy() {
        // Ends the Umeng page session opened in onResumeLazy under the same page name.
        super.onPauseLazy();
        //用户行为统计
        MobclickAgent.onPageEnd("UserFragment");
    }

    @Override
    protected void onResumeLazy() {
        // Each resume may show the location prompt, throttled by shouldRequestLocation, before the
        // same first-entry and refresh-flag logic as onFragmentStartLazy runs.
        super.onResumeLazy();
        //用户行为统计
        MobclickAgent.onPageStart("UserFragment");

        // 判断是否需要定位权限弹窗
        if (shouldRequestLocation()) {
            TraceLog.debug("****************检查定位权限");
            // 顶部定位弹窗
            checkLocationPermission();
        }
        // 第一次进入数据请求
        if (firstEnter) {
            // 设置false表示不是第一次进入
            firstEnter = false;
            TraceLog.debug("-------------------------------首交进入，请求页面数据onFragmentStartLazy");
            if (longitude > 0 && latitude > 0) {
                showLoadingDialog();
                TraceLog.debug("onResumeLazy----请求数据----------1");
                followPresenter.queryUserInfo(managerId, longitude, latitude);
            } else {
                TraceLog.debug("onResumeLazy----请求数据-----------2");
                followPresenter.queryUserInfo(managerId, -1, -1);
            }
        } else {
            int refreshuserfragment = PreferenceUtil.getDoctorInt("refreshuserfragment");
            if (refreshuserfragment == 1) {
                // 恢复默认
                PreferenceUtil.putDoctorInt("refreshuserfragment", 0);
                TraceLog.debug("二级页面有数据操作" + "-------------------刷新用户页面onResumeLazy");
                if (longitude > 0 && latitude > 0) {
                    showLoadingDialog();
                    TraceLog.debug("onResumeLazy----请求数据----------1");
                    followPresenter.queryUserInfo(managerId, longitude, latitude);
                } else {
                    TraceLog.debug("onResumeLazy----请求数据-----------2");
                    followPresenter.queryUserInfo(managerId, -1, -1);
                }
            } else {
                TraceLog.debug("二级页面无数据操作" + "-------------------不刷新用户页面");
            }
        }

    }

    /**
     * 检查定位权限并处理
     */
    private void checkLocationPermission() {
        // 判读没有粗略获取位置权限或无精确位置权限都没有
        int coarse = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
        // Both location permissions must be granted to go straight to locateAfterPermission.
        // Otherwise the first time shows the notice and the system prompt, and later times show
        // the confirm dialog that opens settings.
        int fine = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        TraceLog.debug("获取定位权限标识：" + coarse + " *** " + fine);
        if (coarse != PackageManager.PERMISSION_GRANTED || fine != PackageManager.PERMISSION_GRANTED) {
            boolean permissionpoup = PreferenceUtil.getSystemBoolean("positioningpermission", false);
            TraceLog.debug("定位弹窗是否弹起过**" + permissionpoup);
            if (!permissionpoup) {
                // 记录已弹起过弹窗
                PreferenceUtil.putSystemBoolean("positioningpermission", true);
                loadingDialog.showContent("安顿医生想访问位置权限", "“安顿医生”想访问您的位置权限，我们会在您查看用户位置时使用");
                requestLocationPermission();
            } else {
                confirmDialog.showCustom(true, "安顿医生想访问位置权限", "“安顿医生”想访问您的位置权限，我们会在您查看用户位置时使用", "取消", "授权", "empower");
            }
        } else {
            locateAfterPermission();
        }
    }

    /**
     * 定位权限获取成功后启动定位
     */
    private void locateAfterPermission() {
        // A second check through AndPermission; when granted it starts the helper, whose fixes
        // reach updateLocation and trigger a reload when both coordinates are positive. A denial
        // is only logged.
        AndPermission.with(getContext()).permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).onGranted(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                TraceLog.debug("************用户页面开始定位");
                startLocating();
            }
        }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                TraceLog.debug("****************未获取定位权限");
            }
        }).start();
    }


    public static MessageFragment2 newInstance(int position, boolean lazyLoad) {
        // Stores the position and the lazy-load flag as fragment arguments under "index" and
        // "intent_boolean_lazyLoad".
        Bundle bundle = new Bundle();
        bundle.putInt("index", position);
        bundle.putBoolean("intent_boolean_lazyLoad", lazyLoad);

        MessageFragment2 fragment = new MessageFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }
}
