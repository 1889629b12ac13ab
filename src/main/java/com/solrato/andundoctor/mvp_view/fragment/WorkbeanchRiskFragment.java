/*
 * Shows two lists of rescue work orders, pending (currentTab 1) and completed (currentTab 2), and
 * lets the user start following a device by scanning a QR code. Page resume, showing a hidden
 * page, pull-to-refresh, tab clicks and the local broadcast "workbeanchRisk_refresh" all send the
 * same request for the current tab. Pending requests go through rescuePresenter.setWarningValue
 * with the cached coordinates, or -1,-1 when none are usable. Completed requests go through
 * loadCompletedRescues. The presenter answers in onWorkRescueList or onRescueList, which switch
 * between the list and the empty layout. The follow flow runs from the permission checks to the
 * scanner (request code 1115), then to onActivityResult, followPresenter.getMaskedUserInfo and
 * onScanUserInfo.
 */
package com.solrato.andundoctor.mvp_view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseFragment2;
import com.solrato.andundoctor.mvp_view.activity.attention.AttentionUserDetailActivity;
import com.solrato.andundoctor.mvp_view.activity.attention.SettingWarningValueActivity;
import com.solrato.andundoctor.mvp_view.activity.rescue.RescueDetailsActivity;
import com.solrato.andundoctor.mvp_view.adapter.personal.RescueRecordAdapter;
import com.solrato.andundoctor.mvp_view.adapter.publictools.ItemSpacingDecoration;
import com.solrato.andundoctor.location.LocationCache;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import app.attention.callback.RescueListener;
import app.attention.callback.ScanListener;

import java.util.ArrayList;
import java.util.List;

import attention.presenter.AttentionSettingPresenter;
import attention.presenter.RescueListPresenter;

import listener2.RescueListListener;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import dialog.callback.CommonConfirmCallback;

import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_entitybean.attention.RescueListNewDateBean;
import solrato.mvp_entitybean.attention.ScanUserInfoCallbackBean;
import solrato.mvp_entitybean.attention.WorkRescueNewListDateBean;
import solrato.realm.bean.FollowLocalhostDateBean;
import solrato.log.TraceLog;
import solrato.utilpackage.NetworkUtil;
import solrato.utilpackage.PreferenceUtil;
import solrato.view.bgarefresh.CustomLinearLayoutManager;
import solrato.view.dialog.CommonConfirmDialog;
import solrato.view.dialog.TopNoticeDialog;
import solrato.view.headerrecyclerview.HeaderRecyclerView;

/**
 * 心脑风险页面
 */
public class WorkbeanchRiskFragment extends BaseFragment2 implements View.OnClickListener, RescueListListener, RescueListener, BGARefreshLayout.BGARefreshLayoutDelegate, ScanListener, CommonConfirmCallback {

    /**
     * Pull-to-refresh container; this fragment is its delegate, and the spinner is ended only
     * through stopRefreshDelayed.
     */
    private BGARefreshLayout refreshLayout;
    private CustomLinearLayoutManager layoutManager;
    private int pageIndex = 1;//页数从1开始
    private List<FollowLocalhostDateBean> followList;//关注数据源
    private RescueRecordAdapter adapter;//救助记录总适配器
    private RescueListPresenter rescuePresenter;//救助记录控制器
    private List<RescueListNewDateBean.DataBean.NearbyDtoListBean> finishedRescueList;//已完成救助集合
    private List<WorkRescueNewListDateBean.DataBean.NearbyDtoListBean> toBeRescuedList;//待救助集合
    /**
     * Read from preferences in initData; pending-list requests are sent only when it is greater
     * than 0, while completed-list requests are sent regardless.
     */
    private int managerId;//用户id

    /**
     * Filled from the last QR scan in onActivityResult and later passed to
     * SettingWarningValueActivity by onScanUserInfo, so it must be set before the info callback
     * arrives.
     */
    private String deviceId;//设备id
    /**
     * Copied from LocationCache by refreshLocation; they stay 0 until a saved location exists, and
     * any value not above 0 makes requests send -1,-1 instead.
     */
    private double latitude, longitude;//经纬度

    private HeaderRecyclerView recyclerView;
    private TextView emptyHintView;
    /**
     * Shown when the last answered request returned at least one row; it is never visible together
     * with noDataLayout.
     */
    private RelativeLayout mainPartLayout;//主体数据信息布局
    private LinearLayout noDataLayout;//无数据提示布局
    /**
     * Decides which request every refresh trigger sends and which list type the adapter shows; it
     * only changes in onClick.
     */
    private int currentTab = 1; // 1=待救助 2=已完成
    /**
     * Stays null until registerRiskReceiver runs, and that null check keeps the receiver from
     * being registered twice.
     */
    private RiskRefreshReceiver riskReceiver;
    LocalBroadcastManager broadcastManager;
    private RelativeLayout addFollowLayout;//引导关注布局
    private AttentionSettingPresenter followPresenter;//关注控制器
    /**
     * Confirmation dialog shown on later taps once the permission explanation has been seen; its
     * "empower" result opens the app settings.
     */
    private CommonConfirmDialog permissionDialog; // 权限确认对话框

    /**
     * Top notice that explains the camera and storage request while the system prompt is up; both
     * permission callbacks dismiss it.
     */
    private TopNoticeDialog loadingDialog; // 权限说明对话框

    // 待救助和已完成布局相关控件
    private RelativeLayout toBeRescuedLayout;
    private TextView toBeRescuedText;
    private RelativeLayout toBeRescuedIndicator;
    private android.widget.ImageView toBeRescuedLine;
    private RelativeLayout successLayout;
    private TextView successText;
    private RelativeLayout successIndicator;
    private android.widget.ImageView successLine;

    /**
     * Always returns false, so pulling up sends no further request; each list is fetched whole
     * with page argument 0.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        //分页加载更多
        return false;
    }

    @Override
    public void onSetContentView(View insideView) {
        super.onSetContentView(insideView);
        TraceLog.debug("WorkbeanchRiskFragment---------setContentView");
    }

    /**
     * 附近正在救助点击查看
     *
     * @param nearbyDtoListBean
     * @param position
     */
    @Override
    public void onNearbyRescueClick(WorkRescueNewListDateBean.DataBean.NearbyDtoListBean nearbyDtoListBean, int position, boolean isRescue) {
        // The network check comes before the click throttle, so an offline tap only shows a toast.
        if (!NetworkUtil.isNetworkConnected(getHostContext())) {
            //无网络
            showToast("当前网络不可用");
            return;
        }
        // The detail screen opens only when the base-class click throttle allows it, which stops
        // repeated taps from stacking activities.
        if (BaseFragment2.isClickAllowed()) {
            Intent intent = new Intent(getHostContext(), AttentionUserDetailActivity.class);
            // The detail activity receives the user id, this manager's id, the organ name under
            // key "modle", the rescue type, the isRescue flag and the rescue manage id.
            intent.putExtra("userId", nearbyDtoListBean.getUserId());
            intent.putExtra("managerId", managerId);
            intent.putExtra("modle", nearbyDtoListBean.getVisceraName());
            intent.putExtra("rescueType", nearbyDtoListBean.getRescueType());
            intent.putExtra("isRescue", isRescue);
            intent.putExtra("rescueManageId", nearbyDtoListBean.getRescueManageId());
            TraceLog.debug("点击rescueManageId-------" + nearbyDtoListBean.getRescueManageId());
            TraceLog.debug("疾病描述----" + nearbyDtoListBean.getModle() + "--rescueManageId--" + nearbyDtoListBean.getRescueManageId() + "--救助状态----" + nearbyDtoListBean.getRescueType() + "是否救助-----" + isRescue);
            startActivity(intent);
        }
    }


    /**
     * 返回工作台待救助工单数据
     *
     * @param workRescueListDateBean
     */
    @Override
    public void onWorkRescueList(WorkRescueNewListDateBean workRescueListDateBean) {
        // The loading dialog and the refresh spinner are stopped before the code is checked, so
        // both end whether the request succeeded or not.
        dismissLoading();
        stopRefreshDelayed();
        refreshLayout.endLoadingMore();
        TraceLog.debug("后台返回code值----" + workRescueListDateBean.getCode());
        if (workRescueListDateBean.getCode() == 200) {
            // For an empty result, only the layouts are switched; toBeRescuedList and the adapter
            // keep their previous rows, hidden behind the empty layout.
            if (workRescueListDateBean.getData().getNearbyDtoList().size() == 0) {
                //无数据
                TraceLog.debug("无救助记录--------------------------");
                // 展示 emptyView
                noDataLayout.setVisibility(View.VISIBLE);
                mainPartLayout.setVisibility(View.GONE);
            } else {
                TraceLog.debug("有救助记录--------------------------" + workRescueListDateBean.getData().getNearbyDtoList().size());
                noDataLayout.setVisibility(View.GONE);
                mainPartLayout.setVisibility(View.VISIBLE);
                // 更新数据源并刷新页面
                toBeRescuedList.clear();
                toBeRescuedList.addAll(workRescueListDateBean.getData().getNearbyDtoList());
                adapter.setWorkRescueList(toBeRescuedList);
            }
            // The tab label shows the server's unhandled count, for example getUnDeal() of 3 gives
            // "待救助(3)", and 0 or less gives the plain label.
            if (workRescueListDateBean.getData().getUnDeal() > 0) {
                toBeRescuedText.setText("待救助(" + workRescueListDateBean.getData().getUnDeal() + ")");
            } else {
                toBeRescuedText.setText("待救助");
            }
        } else {
            showToast(workRescueListDateBean.getMessage());
            // For any code other than 200, the server message is shown and the code is passed to
            // the base class's handleErrorCode.
            handleErrorCode(workRescueListDateBean.getCode());
        }
    }

    /**
     * Must run after initView, because it configures recyclerView, which initView looks up; the
     * presenters take this fragment as their callback target.
     */
    private void initData() {
        loadingDialog = new TopNoticeDialog(getHostContext());
        permissionDialog = new CommonConfirmDialog(getHostContext(), this);
        followPresenter = new AttentionSettingPresenter(getHostContext(), this);
        finishedRescueList = new ArrayList<>();
        toBeRescuedList = new ArrayList<>();
        managerId = PreferenceUtil.getInt("managerId");
        rescuePresenter = new RescueListPresenter(getHostContext(), this);
        layoutManager = new CustomLinearLayoutManager(getHostContext());
        adapter = new RescueRecordAdapter(getHostContext(), this);
        // List type 1 matches the initial currentTab value of 1, so the first result is shown as
        // the pending list.
        adapter.setListType(1); // 默认为待救助列表

        recyclerView.setLayoutManager(layoutManager);

        // 添加竖向间距
        recyclerView.addItemDecoration(new ItemSpacingDecoration(24, 0, 0, 0));

        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setAdapter(adapter);
        LayoutInflater.from(getHostContext()).inflate(R.layout.layout_headerrisk_view, recyclerView, false);
        // 布局控件初始化
        toBeRescuedLayout = findViewById(R.id.rel_work_tobe_rescued);
        toBeRescuedLayout.setOnClickListener(this);
        toBeRescuedText = findViewById(R.id.tv_work_tobe_rescued);
        toBeRescuedIndicator = findViewById(R.id.rel_work_tobe_rescued_);
        toBeRescuedLine = findViewById(R.id.iv_work_riskline);

        successLayout = findViewById(R.id.rel_work_success);
        successLayout.setOnClickListener(this);
        successText = findViewById(R.id.tv_work_success);
        successIndicator = findViewById(R.id.rel_work_success_);
        successLine = findViewById(R.id.iv_work_successline);

        // Loads any cached coordinates now so the first pending request can use a real location.
        refreshLocation();
    }

    /**
     * Looks up the refresh container, list, main and empty layouts, and the add-follow entry;
     * initData depends on these being set first.
     */
    private void initView() {
        refreshLayout = findViewById(R.id.work_risk_refreshLayout);
        refreshLayout.setDelegate(this);
        // The BGA normal holder with true lets the refresh header also be used for loading more.
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getContext(), true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        // 主体数据信息布局和无数据布局初始化
        recyclerView = findViewById(R.id.rv_headerrecyclerview);
        mainPartLayout = findViewById(R.id.rel_the_mainpart);
        noDataLayout = findViewById(R.id.ll_nodata);
        addFollowLayout = findViewById(R.id.rl_add_follow);
        addFollowLayout.setOnClickListener(this::onClick);
    }

    /**
     * Created with the looper of the thread that constructs the fragment; it runs the delayed
     * refresh-end tasks, and onDetach clears them.
     */
    Handler handler = new Handler();

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The location is re-read before the network check so the newest cached coordinates are
        // used.
        refreshLocation();
        if (!NetworkUtil.isNetworkConnected(getHostContext())) {
            showToast("当前网络不可用");
            // When offline, no request is sent, but the spinner is still ended after the usual
            // delay.
            stopRefreshDelayed();
            return;
        }
        if (currentTab == 1) {
            if (managerId > 0) {
                TraceLog.debug("下拉==============经度=============" + longitude + "========纬度===========" + latitude);
                // Both coordinates must be above 0 to be sent; otherwise the request carries
                // -1,-1, so a location of (0,0) is treated as no location.
                if (longitude > 0 && latitude > 0) {
                    showLoading();
                    TraceLog.debug("###################----下拉请求待救助数据7");
                    // 待救助请求
                    rescuePresenter.setWarningValue(managerId, longitude, latitude, "下拉刷新");
                } else {
                    showLoading();
                    TraceLog.debug("###################----下拉请求待救助数据8");
                    // 待救助请求
                    rescuePresenter.setWarningValue(managerId, -1, -1, "下拉刷新");
                }
            }
        } else if (currentTab == 2) {
            // 已完成请求
            rescuePresenter.loadCompletedRescues(managerId, 0);
        }
    }

    /**
     * Posts endRefreshing one second later on handler, so each result or offline path keeps the
     * spinner visible for at least that long.
     */
    private void stopRefreshDelayed() {
        // 延迟1秒后停止刷新
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.endRefreshing();
            }
        }, 1000); // 1000毫秒 = 1秒
    }

    private int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Registers through LocalBroadcastManager, so only broadcasts sent through that same
     * in-process manager with action "workbeanchRisk_refresh" reach the receiver.
     */
    private void registerRiskReceiver() {
        if (riskReceiver == null) {
            TraceLog.debug("*********心脑风险注册广播");
            broadcastManager = LocalBroadcastManager.getInstance(getHostActivity());
            riskReceiver = new RiskRefreshReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("workbeanchRisk_refresh");
            broadcastManager.registerReceiver(riskReceiver, intentFilter);
        }
    }

    /**
     * Re-runs the request for the current tab when another screen broadcasts
     * "workbeanchRisk_refresh", without showing the loading dialog.
     */
    private class RiskRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "workbeanchRisk_refresh":
                    TraceLog.debug("心脑风险页面收到广播，刷新页面");
                    // 强化控件非空判断，界面未初始化直接跳过刷新
                    if (!isViewsReady()) return;
                    updateTabStyle(currentTab);
                    if (currentTab == 1) {
                        if (managerId > 0) {
                            if (longitude > 0 && latitude > 0) {
                                TraceLog.debug("###################----请求待救助数据1");
                                // 待救助请求
                                rescuePresenter.setWarningValue(managerId, longitude, latitude, "收到广播");
                            } else {
                                TraceLog.debug("###################----请求待救助数据2");
                                // 待救助请求
                                rescuePresenter.setWarningValue(managerId, -1, -1, "收到广播");
                            }
                        }
                    } else if (currentTab == 2) {
                        TraceLog.debug("###################----请求已结束数据3");
                        // 已完成请求
                        rescuePresenter.loadCompletedRescues(managerId, 0);
                    }
                    break;
            }
        }
    }

    // 判断页面相关控件是否已经初始化
    private boolean isViewsReady() {
        // True only once initData has set the tab texts, the indicators and rescuePresenter; every
        // path that touches tab styling or sends requests from outside the lazy lifecycle checks
        // it first.
        return toBeRescuedText != null && successText != null && toBeRescuedIndicator != null && successIndicator != null && rescuePresenter != null;
    }

    /**
     * 通过Bundle的方式获取必要的参数
     *
     * @param title
     * @param lazyLoad
     * @return
     */
    public static WorkbeanchRiskFragment newInstance(int title, boolean lazyLoad) {
        // The tab index and lazy-load flag are kept in the fragment arguments, so they survive
        // when the framework recreates the fragment.
        Bundle args = new Bundle();
        args.putInt("index", title);
        args.putBoolean("intent_boolean_lazyLoad", lazyLoad);
        WorkbeanchRiskFragment fragment = new WorkbeanchRiskFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentLayout(R.layout.fragment_workbeanchrisk);
        TraceLog.debug("WorkbeanchRiskFragment--------onCreateViewLazy");
        initView();
        initData();
        registerRiskReceiver();
    }


    /**
     * 点击救助记录单个内容查看
     *
     * @param rescueListBean
     * @param position
     */
    @Override
    public void onRescueItemClick(RescueListNewDateBean.DataBean.NearbyDtoListBean rescueListBean, int position) {
        // As in onNearbyRescueClick, the network check runs first and the throttle second.
        if (!NetworkUtil.isNetworkConnected(getHostContext())) {
            //无网络
            showToast("当前网络不可用");
            return;
        }
        if (BaseFragment2.isClickAllowed()) {
            Intent intent = new Intent(getHostContext(), RescueDetailsActivity.class);
            RescueListNewDateBean.DataBean.NearbyDtoListBean nearbyDtoListBean = rescueListBean;
            Bundle bundle = new Bundle();
            // The whole row bean goes to RescueDetailsActivity as a Serializable extra under the
            // key "RescueDetailsActivity".
            bundle.putSerializable("RescueDetailsActivity", nearbyDtoListBean);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }


    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        TraceLog.debug("-----心脑风险WorkbeanchRiskFragment---onFragmentStartLazy");
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        TraceLog.debug("--------------------心脑风险onFragmentStopLazy");
    }

    @Override
    protected void onPageEndLazy() {
        super.onPageEndLazy();
        MobclickAgent.onPageEnd("WorkbeanchRiskFragment");
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        MobclickAgent.onPageStart("WorkbeanchRiskFragment");
        TraceLog.debug("待救助页面可见===============网络请求===========##########");
        // Each time the page resumes, it re-reads the location and sends the request for the
        // current tab, so returning to the page always refreshes it.
        refreshLocation();
        TraceLog.debug("可见==============经度=============" + longitude + "========纬度===========" + latitude);
        updateTabStyle(currentTab);
        if (currentTab == 1) {
            if (managerId > 0) {
                // With usable coordinates, no loading dialog is shown here; only the -1,-1 branch
                // below shows it.
                if (longitude > 0 && latitude > 0) {
                    TraceLog.debug("###################----请求待救助数据1");
                    // 待救助请求
                    rescuePresenter.setWarningValue(managerId, longitude, latitude, "onResumeLazy");
                } else {
                    TraceLog.debug("###################----请求待救助数据2");
                    showLoading();
                    // 待救助请求
                    rescuePresenter.setWarningValue(managerId, -1, -1, "onResumeLazy");
                }
            }
        } else if (currentTab == 2) {
            TraceLog.debug("################请求心脑风险,已结束");
            // 已完成请求
            rescuePresenter.loadCompletedRescues(managerId, 0);
        }
    }

    @Override
    public void commonConfirmDialogClickResult(String o) {
        // "empower" is the tag passed to permissionDialog.showCustom in onClick; it opens this
        // package's app details settings so the user can grant the permissions by hand.
        switch (o) {
            case "empower":
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.fromParts("package", getHostContext().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onUnbindNoData(NoDataBean noDataBean) {

    }

    @Override
    public void onScanUserInfo(ScanUserInfoCallbackBean scanUserInfoCallbackBean) {
        // Only code 200 opens the warning-value screen, with the deviceId from the last scan; any
        // other code shows the server message.
        if (scanUserInfoCallbackBean.getCode() == 200) {
            Intent intent = new Intent(getHostContext(), SettingWarningValueActivity.class);
            intent.putExtra("deviceid", deviceId);
            intent.putExtra("managerId", managerId);
            startActivity(intent);
        } else {
            showToast(scanUserInfoCallbackBean.getMessage());
        }
    }

    // 扫码结果返回
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1115 is the request code used in startScanActivity; cancelled scans and scans with no
        // data are ignored.
        if (requestCode == 1115 && resultCode == Activity.RESULT_OK && data != null) {
            //回传
            String result = data.getStringExtra("codedContent");
            TraceLog.debug("扫描结果为：" + result);
            // The last condition makes sure the device id's start index is not past its end, so
            // the substring cannot throw for an order such as TOKEN before IMEI.
            if (result.contains("qr.devicehost.example") && result.contains("IMEI") && result.contains("TOKEN")
                    && result.indexOf("IMEI=") + 5 <= result.lastIndexOf("&TOKEN")) {
                // 二维码内容形如 ...IMEI=<设备id>&TOKEN=<校验码>
                deviceId = result.substring(result.indexOf("IMEI=") + 5, result.lastIndexOf("&TOKEN"));
                // The check code skips the 6 characters of "TOKEN=" and runs to the end of the
                // string; it is only logged.
                String checkCode = result.substring(result.indexOf("TOKEN=") + 6, result.length());
                TraceLog.debug("关注列表扫描回调：deviceid---" + deviceId + "---CheckCode---" + checkCode);
                // The user info is looked up by the scanned device id, and the answer comes back
                // through onScanUserInfo.
                followPresenter.getMaskedUserInfo(deviceId, managerId);
            } else {
                showToast("扫描失败，试试手动输入");
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rel_work_success) {
            // Both tab clicks send a global "updateNavigationRedDot" broadcast through the host
            // context, not through the local broadcast manager.
            getHostContext().sendBroadcast(new Intent("updateNavigationRedDot"));
            currentTab = 2;
            // Clears the other tab's rows before switching the list type, so old rows do not show
            // while the request runs.
            adapter.clearList(1);
            adapter.setListType(2);
            updateTabStyle(2);
            // The loading dialog is shown only while a list is visible; when the empty layout is
            // up, the switch happens without it.
            if (noDataLayout.getVisibility() == View.GONE) {
                showLoading();
            }
            rescuePresenter.loadCompletedRescues(managerId, 0);
        } else if (id == R.id.rel_work_tobe_rescued) {
            getHostContext().sendBroadcast(new Intent("updateNavigationRedDot"));
            currentTab = 1;
            adapter.clearList(2);
            adapter.setListType(1);
            updateTabStyle(1);
            refreshLocation();
            if (noDataLayout.getVisibility() == View.GONE) {
                showLoading();
            }
            if (managerId > 0) {
                TraceLog.debug("点击==============经度=============" + longitude + "========纬度===========" + latitude);
                if (longitude > 0 && latitude > 0) {
                    TraceLog.debug("###################----点击---请求待救助数据5");
                    // 待救助请求
                    rescuePresenter.setWarningValue(managerId, longitude, latitude, "点击事件");
                } else {
                    TraceLog.debug("###################----点击---请求待救助数据6");
                    // 待救助请求
                    rescuePresenter.setWarningValue(managerId, -1, -1, "点击事件");
                }
            }
        } else if (id == R.id.rl_add_follow) {
            //请求android运行时权限
            int cameraPermission = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA);
            int readStoragePermission = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
            int write = ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // The scanner opens directly only if camera, read-storage and write-storage are all
            // granted; otherwise one of the two prompts below is shown and the method returns.
            if (cameraPermission != PackageManager.PERMISSION_GRANTED || readStoragePermission != PackageManager.PERMISSION_GRANTED || write != PackageManager.PERMISSION_GRANTED) {
                boolean Photographypermission = PreferenceUtil.getSystemBoolean("Photographypermission", false);
                TraceLog.debug("顶部相机弹窗是否弹起过**" + Photographypermission);
                // The first time, the flag is set, the explanation banner is shown and the system
                // request starts; later, the confirm dialog leads to settings instead.
                if (!Photographypermission) {
                    PreferenceUtil.putSystemBoolean("Photographypermission", true);
                    loadingDialog.showContent(getString(R.string.camera_storage_title), "“示例应用”想访问您的拍照与存储权限，我们会在您添加关注时使用");
                    requestPermissions();
                } else {
                    permissionDialog.showCustom(true, getString(R.string.camera_storage_title), "“示例应用”想访问您的拍照与存储权限，我们会在您添加关注时使用。", "取消", "授权", "empower");
                }
                return;
            }
            // Permissions are already granted, proceed with the scan activity
            startScanActivity();
        }
    }

    /**
     * Asks for camera and both storage permissions through XXPermissions; the scanner opens only
     * when all of them are granted.
     */
    private void requestPermissions() {
        XXPermissions.with(this)
                // 申请多个权限
                .permission(Manifest.permission.CAMERA)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .permission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // With only some permissions granted, it records which groups are still
                        // missing in the flags and returns without opening the scanner.
                        if (!all) {
                            TraceLog.debug("获取部分权限成功，但部分权限未正常授予");
                            int requestCamera = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA);
                            int requestReadExternalStorage = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
                            int requestWriteExternalStorage = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            if (requestCamera != PackageManager.PERMISSION_GRANTED) {
                                PreferenceUtil.putSystemBoolean("Photographypermission", true);
                            }
                            if (requestReadExternalStorage != PackageManager.PERMISSION_GRANTED || requestWriteExternalStorage != PackageManager.PERMISSION_GRANTED) {
                                PreferenceUtil.putSystemBoolean("storagepermission", true);
                            }
                            return;
                        }
                        TraceLog.debug("获取权限成功");
                        startScanActivity();
                    }

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                        // When a denial is permanent, the flags for the missing groups are set so
                        // the next tap goes to the settings dialog.
                        if (never) {
                            TraceLog.debug("被永久拒绝授权，请手动授予相关权限");
                            // 检查哪些具体权限被拒绝
                            int cameraPermission = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA);
                            int readExternalStorage = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
                            int readStorage = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

                            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                                PreferenceUtil.putSystemBoolean("Photographypermission", true);
                            }
                            if (readExternalStorage != PackageManager.PERMISSION_GRANTED || readStorage != PackageManager.PERMISSION_GRANTED) {
                                PreferenceUtil.putSystemBoolean("storagepermission", true);
                            }
                        } else {
                            TraceLog.debug("获取权限失败");
                            // On an ordinary denial the flag is reset, so the next tap shows the
                            // explanation and asks again.
                            PreferenceUtil.putSystemBoolean("Photographypermission", false);
                        }
                    }
                });
    }

    // 跳转扫一扫
    private void startScanActivity() {
        // A second check through AndPermission covers camera and read storage; on success it opens
        // the scanner, and on denial it opens the app settings.
        AndPermission.with(getContext())
                .permission(android.Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        TraceLog.debug("*********************同意权限跳转扫描页面");
                        Intent intent = new Intent(getContext(), CaptureActivity.class);
                        ZxingConfig config = new ZxingConfig();
                        //是否播放扫描声音
                        config.setPlayBeep(true);
                        //是否震动
                        config.setShake(true);
                        //是否显示底部布局
                        config.setShowbottomLayout(false);

                        intent.putExtra("zxingConfig", config);
                        // The result returns to onActivityResult under request code 1115.
                        startActivityForResult(intent, 1115);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        Uri packageURI = Uri.parse("package:" + getContext().getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        // FLAG_ACTIVITY_NEW_TASK is added because the settings activity is started
                        // from the fragment's context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        Toast.makeText(getHostContext(), "没有权限无法扫描呦", Toast.LENGTH_LONG).show();
                    }
                })
                .start();
    }

    // 在Activity或Fragment中取消注册
    @Override
    public void onDetach() {
        super.onDetach();
        // Removes any pending endRefreshing task so it cannot run after the fragment is detached.
        handler.removeCallbacksAndMessages(null);
        // Unregistering is wrapped in a try because broadcastManager stays null when the lazy view
        // was never created, and that exception is only logged.
        try {
            broadcastManager.unregisterReceiver(riskReceiver);
            TraceLog.debug("-----------正常解除注册,心脑风险");
        } catch (Exception e) {
            TraceLog.debug("workbeanchRidkFragment  onDetach" + e.toString());
            e.printStackTrace();
        }
    }

    // 读取已保存的位置
    private void refreshLocation() {
        // The saved array holds latitude at index 0 and longitude at index 1; when nothing is
        // saved, the previous values are kept.
        double[] location = LocationCache.getSavedLocation();
        if (location != null) {
            latitude = location[0];
            longitude = location[1];
        }
    }

    /**
     * Tab 1 highlights the pending label in blue and greys out the completed one, and tab 2 does
     * the reverse; any other value changes nothing.
     */
    private void updateTabStyle(int tab) {
        // 强化控件非空判断，防止空指针
        if (!isViewsReady()) return;
        if (tab == 1) {
            toBeRescuedText.setTextColor(Color.parseColor("#2872FF"));
            toBeRescuedIndicator.setBackgroundResource(R.drawable.band_workbench_label_selectbg);
            successText.setTextColor(Color.parseColor("#666666"));
            successIndicator.setBackgroundResource(R.drawable.band_workbench_label_noselectbg);
        } else if (tab == 2) {
            toBeRescuedText.setTextColor(Color.parseColor("#666666"));
            toBeRescuedIndicator.setBackgroundResource(R.drawable.band_workbench_label_noselectbg);
            successText.setTextColor(Color.parseColor("#2872FF"));
            successIndicator.setBackgroundResource(R.drawable.band_workbench_label_selectbg);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs when the host shows or hides this fragment; showing it re-sends the current tab's
        // request, and hiding it only logs.
        super.onHiddenChanged(hidden);
        // 强化控件非空判断，防止空指针
        if (!isViewsReady()) return;
        refreshLocation();
        if (!hidden) {
            TraceLog.debug("点击切换==============经度=============" + longitude + "========纬度===========" + latitude);
            updateTabStyle(currentTab);
            if (currentTab == 1) {
                if (managerId > 0) {
                    if (longitude > 0 && latitude > 0) {
                        TraceLog.debug("###################----onHiddenChanged请求待救助数据9");
                        rescuePresenter.setWarningValue(managerId, longitude, latitude, "onHiddenChanged");
                    } else {
                        TraceLog.debug("###################----onHiddenChanged请求待救助数据10");
                        rescuePresenter.setWarningValue(managerId, -1, -1, "onHiddenChanged");
                    }
                }
            } else if (currentTab == 2) {
                rescuePresenter.loadCompletedRescues(managerId, 0);
            }
        } else {
            TraceLog.debug("工作台------心脑风险隐藏-------onHiddenChanged");
        }
    }

    // 设置已完成救助列表数据
    @Override
    public void onRescueList(RescueListNewDateBean rescueListBean) {
        // Mirrors onWorkRescueList for the completed tab: it stops the loading, switches the
        // layouts, and replaces finishedRescueList only when rows arrived.
        dismissLoading();
        stopRefreshDelayed();
        refreshLayout.endLoadingMore();
        if (rescueListBean.getCode() == 200) {
            if (rescueListBean.getData().getNearbyDtoList().size() == 0) {
                //无数据
                TraceLog.debug("无已完成的----救助记录--------------------------");
                // 展示 emptyView
                noDataLayout.setVisibility(View.VISIBLE);
                mainPartLayout.setVisibility(View.GONE);
            } else {
                TraceLog.debug("有已完成的----救助记录--------------------------" + rescueListBean.getData().getNearbyDtoList().size());
                noDataLayout.setVisibility(View.GONE);
                mainPartLayout.setVisibility(View.VISIBLE);
                // 更新数据源并刷新页面
                finishedRescueList.clear();
                finishedRescueList.addAll(rescueListBean.getData().getNearbyDtoList());
                // 设置适配器数据
                adapter.setRescueList(finishedRescueList);
            }
            // The pending tab's count label is also refreshed from the completed-list answer, so
            // it stays current on either tab.
            if (rescueListBean.getData().getUnDeal() > 0) {
                toBeRescuedText.setText("待救助(" + rescueListBean.getData().getUnDeal() + ")");
            } else {
                toBeRescuedText.setText("待救助");
            }
        } else {
            showToast(rescueListBean.getMessage());
            handleErrorCode(rescueListBean.getCode());
        }
    }
}
