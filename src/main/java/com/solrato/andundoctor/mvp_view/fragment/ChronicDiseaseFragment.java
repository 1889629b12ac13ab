/*
 * Shows the chronic-disease list for the stored managerId in two tabs: pending (tab 1, sent to the
 * presenter as status 0) and ended (tab 2, status 1). It supports pull-to-refresh, paging, and a
 * QR-scan path for adding a followed device. Lazy view creation runs initView, then initData, then
 * registerRefreshReceiver, because initData needs the recycler view that initView finds. Becoming
 * visible, un-hiding, a tab click, pull-down and the local refresh broadcast all reset pageNumber
 * to 1 and request page 1 of currentTab, while pull-up requests the next page. Every answer lands
 * in onChronicDiseaseDate, which fills the shared chronicList behind the adapter. Scanning checks
 * permissions, opens the capture screen and parses a device id from the result; once
 * AttentionSettingPresenter confirms the user, it opens the warning-value screen.
 */
package com.solrato.andundoctor.mvp_view.fragment;

import android.Manifest;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.solrato.andundoctor.base.BaseFragment2;
import com.solrato.andundoctor.location.LocationCache;
import com.solrato.andundoctor.mvp_view.activity.attention.SettingWarningValueActivity;
import com.solrato.andundoctor.mvp_view.activity.chronicdisease.ChronicDiseaseDetailActivity;
import com.solrato.andundoctor.mvp_view.adapter.inquiry.ChronicDiseaseAdapter;
import com.solrato.andundoctor.mvp_view.adapter.publictools.ItemSpacingDecoration;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import app.attention.callback.ChronicDiseaseDateListener;
import app.attention.callback.ScanListener;
import app.ui.callbacks.PageSelectListener;
import attention.presenter.AttentionSettingPresenter;
import attention.presenter.ChronicDiseasePresenter;
import dialog.callback.CommonConfirmCallback;

import java.util.ArrayList;
import java.util.List;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.ChronicDiseaseDateBean;
import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_entitybean.attention.ScanUserInfoCallbackBean;
import solrato.utilpackage.NetworkUtil;
import solrato.utilpackage.PreferenceUtil;
import solrato.view.bgarefresh.CustomLinearLayoutManager;
import solrato.view.dialog.CommonConfirmDialog;
import solrato.view.dialog.TopNoticeDialog;
import solrato.view.headerrecyclerview.HeaderRecyclerView;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

/**
 * The fragment is its own click, item-select, list-data, refresh, scan-result and confirm-dialog
 * callback, so the presenters, adapter, refresh layout and dialogs all call back into this one
 * object.
 */
public class ChronicDiseaseFragment extends BaseFragment2 implements View.OnClickListener, PageSelectListener, ChronicDiseaseDateListener,
        BGARefreshLayout.BGARefreshLayoutDelegate, ScanListener, CommonConfirmCallback {
    private HeaderRecyclerView recyclerView;    //慢病列表
    private RelativeLayout chronicListLayout;   //慢病管理布局
    private LinearLayout noDataLayout;  //无数据展示布局

    /**
     * Every list request passes managerId, a one-based page, a status (0 for tab 1, 1 for tab 2)
     * and a log label. Results come back in onChronicDiseaseDate.
     */
    private ChronicDiseasePresenter inquiryPresenter;   //慢病页面数据获取接口实现类
    /**
     * The same list instance is handed to the adapter in initData. The fragment changes it in
     * place and then notifies the adapter, so it must not be replaced by a new list.
     */
    private List<ChronicDiseaseDateBean.DataBean.PageListBean> chronicList;     //慢病列表数据

    private ChronicDiseaseAdapter adapter;  //慢病Adapter适配器

    /**
     * Read once in initData from preferences. It is sent with every list and user-info request and
     * passed to the detail and warning-value screens.
     */
    private int managerId;  //管理员id

    /**
     * Assigned only inside registerRefreshReceiver, so it is still null if the lazy view was never
     * created.
     */
    LocalBroadcastManager broadcastManager;
    private ChronicRefreshReceiver refreshReceiver;
    private RelativeLayout noMoreLayout;  //没有更多布局
    private RelativeLayout addFollowLayout;  //添加关注布局
    private int scrollThreshold; // 定义一个滑动距离阈值
    private CommonConfirmDialog permissionDialog; // 权限申请弹框
    private TopNoticeDialog loadingDialog;  //  顶部权限说明弹框


    private RelativeLayout toBeHandledLayout; //待处理布局
    private TextView toBeHandledText; //待处理文字
    private RelativeLayout toBeHandledTabLayout; //待处理控件布局
    private ImageView toBeHandledLine; //待处理正下方线条
    private RelativeLayout chronicEndLayout; //慢病结束布局
    private TextView chronicEndText; //慢病结束文字
    private RelativeLayout chronicEndTabLayout;//慢病结束控件布局
    private ImageView chronicEndLine; //慢病结束正下方线条
    /**
     * The page last requested. Load-more increments it before sending, and onChronicDiseaseDate
     * decrements it again when a later page fails.
     */
    private int pageNumber = 1; //当前页数
    /**
     * Only 1 or 2 lead to a request; every request path checks these two values and sends nothing
     * for any other.
     */
    private int currentTab = 1;//当前点击的tab位置
    /**
     * Cleared when a later page comes back empty and set again only when a non-empty first page
     * arrives, so pull-up stays off until then.
     */
    private boolean hasMoreData = true; //是否有更多数据
    private BGARefreshLayout refreshLayout; //刷新插件控件
    private CustomLinearLayoutManager layoutManager; //自定义 LayoutManager
    /**
     * Used only for the delayed end of the pull-down animation; its queue is emptied in onDetach.
     */
    Handler handler = new Handler();

    /**
     * 扫描方法
     */
    private void startScan() {
    // 请求相机与存储权限
        AndPermission.with(getContext()).permission(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE)
        .onGranted(new Action<List<String>>() { // 成功回调
          @Override
        public void onAction(List<String> permissions) {
            TraceLog.print("**********************慢病管理权限获取成功，跳转扫描页面");
            // Runs only after AndPermission reports camera and read-storage granted. The capture
            // screen is started for result with request code 1115, which onActivityResult matches
            // to read the scanned text.
            Intent cameraIntent = new Intent(getContext(), CaptureActivity.class);
            ZxingConfig config = new ZxingConfig();
            config.setPlayBeep(true); // 扫码提示音
            config.setShake(true); // 扫码震动
            config.setShowbottomLayout(false); // 不显示相册入口
            cameraIntent.putExtra("zxingConfig", config);
            startActivityForResult(cameraIntent, 1115);
        }
        }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                // On denial this opens the system details page of this package in a new task so
                // the user can grant the permissions by hand, then shows a toast.
                Uri packageURI = Uri.parse("package:" + getContext().getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                Toast.makeText(getFragmentContext(), "没有权限无法扫描呦", Toast.LENGTH_LONG).show();
            }
        })  // 失败回调
              .start();
    }

    // 定义广播类
    private class ChronicRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) { // 广播接收器处理逻辑：检查Action并执行后续操作
            String action = intent.getAction();
            // Only the refresh action is added to the IntentFilter, so this single case is the one
            // that runs.
            switch (action) {
                //工作台----------慢病管理----------刷新页面
                case "workbeanchChronice_refresh":
                    TraceLog.print("慢病管理,收到广播，刷新慢病管理页面");
                    // Always requests page 1; tab 1 maps to status 0 and tab 2 to status 1, the
                    // same mapping used by every other request path.
                    pageNumber = 1; //重置页数
                    if (currentTab == 1) {
                         inquiryPresenter.requestChronicDiseaseList(managerId, 1,0,"收到广播，下标"+currentTab);
                    } else if(currentTab == 2) {
                        inquiryPresenter.requestChronicDiseaseList(managerId, 1,1,"收到广播，下标"+currentTab);
                    }
                    break;
            }
        }
     }

    //初始化数据
    private void initData() {
        // Dialogs and both presenters are built here because onClick, the permission flow and the
        // presenter callbacks all use them; each presenter receives this fragment as its callback.
        loadingDialog = new TopNoticeDialog(getFragmentContext()); // 初始化顶部权限说明弹框
        permissionDialog = new CommonConfirmDialog(getFragmentContext(), this); // 初始化权限申请弹框
        scanPresenter = new AttentionSettingPresenter(getFragmentContext(), this); //初始化扫描回调
        chronicList = new ArrayList<>(); //初始化慢病数据列表
        managerId = PreferenceUtil.getDoctorInt("managerId");
        inquiryPresenter = new ChronicDiseasePresenter(getFragmentContext(), this); //获取数据接口实现类
        layoutManager = new CustomLinearLayoutManager(getFragmentContext());
        // The adapter shares chronicList and also receives this fragment, which implements
        // PageSelectListener and handles item taps in onPageSelected.
        adapter = new ChronicDiseaseAdapter(chronicList, getFragmentContext(), this);
        // recyclerView must already have been found by initView, otherwise these calls throw a
        // NullPointerException.
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ItemSpacingDecoration(24, 0, 0, 0)); //设置列表间距

        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setAdapter(adapter);

        //头布局
        LayoutInflater.from(getFragmentContext()).inflate(R.layout.layout_headerrisk_view, recyclerView, false);
        // The tab views are looked up in the fragment layout; onClick tells the two tabs apart by
        // these same ids.
        toBeHandledLayout = (RelativeLayout) findViewById(R.id.rel_work_tobe_handle); //待处理布局
        toBeHandledLayout.setOnClickListener(this);
        toBeHandledText = (TextView) findViewById(R.id.tv_work_tobe_handle); //待处理文字
        toBeHandledTabLayout = (RelativeLayout) findViewById(R.id.rel_work_tobe_handle_); //待处理控件布局
        toBeHandledLine = (ImageView) findViewById(R.id.iv_work_handle_line); //待处理正下方线条

        chronicEndLayout = (RelativeLayout) findViewById(R.id.rel_chronic_end); //慢病结束布局
        chronicEndLayout.setOnClickListener(this);
        chronicEndText = (TextView) findViewById(R.id.tv_chronic_end); //慢病结束文字
        chronicEndTabLayout = (RelativeLayout) findViewById(R.id.rel_chronic_end_); //慢病结束控件布局
        chronicEndLine = (ImageView) findViewById(R.id.iv_work_chronicend_line); //慢病结束正下方线条

        recyclerView.setNestedScrollingEnabled(false);
        // Loads the cached location once at start; onFragmentVisibleLazy and onHiddenChanged
        // reload it.
        updateLocation();
    }

    //初始化界面
    private void initView() {
        // Setting this fragment as the delegate routes pull-down to
        // onBGARefreshLayoutBeginRefreshing and pull-up to onBGARefreshLayoutBeginLoadingMore.
        refreshLayout = (BGARefreshLayout) findViewById(R.id.work_chronic_refreshLayout);
        refreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder headerViewHolder = new BGANormalRefreshViewHolder(getContext(), true);
        refreshLayout.setRefreshViewHolder(headerViewHolder);

        recyclerView = (HeaderRecyclerView) findViewById(R.id.rv_chronic_recyclerview);
        chronicListLayout = (RelativeLayout) findViewById(R.id.rel_the_chronic); //慢病管理布局
        noDataLayout = (LinearLayout) findViewById(R.id.ll_chronice_nodata); //无数据展示布局
        noMoreLayout = (RelativeLayout) findViewById(R.id.rel_nomore_chronic); //没有更多布局

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Hides the no-more footer only while it is visible and the list moves up or stays
                // still (dy <= 0) by more than scrollThreshold pixels in one scroll step.
                if (Math.abs(dy) > scrollThreshold && dy <= 0&&noMoreLayout.getVisibility()==View.VISIBLE) { // 只关注向上滑动
                    TraceLog.print("隐藏底部布局");
                    noMoreLayout.setVisibility(View.GONE);
                }
            }
        });
        addFollowLayout = (RelativeLayout) findViewById(R.id.rl_add_follow); //添加关注布局
        addFollowLayout.setOnClickListener(this);
    }

    private void hideRefreshDelayed() {
        // Ends the pull-down animation one second later instead of at once. onDetach removes this
        // pending runnable so it cannot touch refreshLayout after detach.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.endRefreshing(); // 结束刷新状态
            }
        }, 1000); // 延迟一秒
    }

    /**
     * dp转px像素值
     */
    private int dpToPx(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    //注册刷新的全局广播
    private void registerRefreshReceiver() {
        // The null check makes repeated calls register only one receiver. The application context
        // ties the LocalBroadcastManager instance to the app rather than to the host activity.
        if (refreshReceiver == null) {
            TraceLog.print("*********慢病管理注册广播");
            broadcastManager = LocalBroadcastManager.getInstance(requireContext().getApplicationContext());
            refreshReceiver = new ChronicRefreshReceiver(); //创建广播接收器
            IntentFilter intentFilter = new IntentFilter(); //广播意图，负责设置广播的类型
            intentFilter.addAction("workbeanchChronice_refresh"); //具体类型：刷新慢病管理页面
            broadcastManager.registerReceiver(refreshReceiver, intentFilter); //注册广播
        }
    }

    /**
     * Stores the page index and the lazy-load flag in the argument bundle; nothing in this class
     * reads them back.
     */
    public static ChronicDiseaseFragment newInstance(int index, boolean intent_boolean_lazyLoad) {
        Bundle args = new Bundle();
        args.putInt("index", index); // 传递页面索引
        args.putBoolean("intent_boolean_lazyLoad", intent_boolean_lazyLoad);
        ChronicDiseaseFragment fragment = new ChronicDiseaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 获取最新位置数据
     */
    private void updateLocation() {
        // When the cache returns null, the previous latitude and longitude are kept (0.0 before
        // any fix). Index 0 is latitude and index 1 is longitude; here they are only written to a
        // log line.
        double[] location = LocationCache.getSavedLocation();
        if (location != null) {
            latitude = location[0];
            longitude = location[1];
        }
    }

    //相机、存储权限
    private void requestScanPermissions() {
        // Requests camera, read storage and write storage together. Both outcomes dismiss the top
        // notice that onClick showed just before calling this.
        XXPermissions.with(this)
                .permission(Manifest.permission.CAMERA) // 相机权限
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE) // 读取存储权限
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE) // 写入存储权限
                .request(new OnPermissionCallback() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss(); // 关闭顶部权限说明弹框
                        }
                        if (all) {
                            TraceLog.print("获取权限成功");
                            // startScan then makes its own AndPermission request before opening
                            // the capture screen.
                            startScan();
                        } else {
                            TraceLog.print("获取部分权限成功，但部分权限未正常授予");
                            Context context = requireContext();
                            int cameraPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
                            int readStoragePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
                            int writeStoragePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                            // On a partial grant, each still-missing group gets its preference
                            // flag set to true, so the next tap in onClick shows the settings
                            // confirm dialog instead of the top notice.
                            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                                PreferenceUtil.putSystemBoolean("Photographypermission", true);
                            }
                            if (readStoragePermission != PackageManager.PERMISSION_GRANTED || writeStoragePermission != PackageManager.PERMISSION_GRANTED) {
                                PreferenceUtil.putSystemBoolean("storagepermission", true);
                            }
                        }
                    }

                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss(); // 关闭顶部权限说明弹框
                        }
                        if (never) {
                            TraceLog.print("被永久拒绝授权，请手动授予相关权限");
                            Context context = requireContext();
                            int cameraPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
                            int readStoragePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
                            int writeStoragePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                                PreferenceUtil.putSystemBoolean("Photographypermission", true);
                            }
                            if (readStoragePermission != PackageManager.PERMISSION_GRANTED || writeStoragePermission != PackageManager.PERMISSION_GRANTED) {
                                PreferenceUtil.putSystemBoolean("storagepermission", true);
                            }
                        } else {
                            // A plain (not permanent) denial resets the camera flag to false, so
                            // the next tap shows the notice and asks again instead of pointing to
                            // settings.
                            TraceLog.print("获取权限失败");
                            PreferenceUtil.putSystemBoolean("Photographypermission", false);
                        }
                    }
                });
    }

    /**
     * Created in initData; getMaskedUserInfo answers through onScanUserInfo.
     */
    private AttentionSettingPresenter scanPresenter;
    private double latitude;
    private double longitude;
    /**
     * Set from the scan result in onActivityResult just before the user-info request and read back
     * in onScanUserInfo, so that callback uses the device from the last scan.
     */
    private String deviceId; //设备id

    /**
     * 设置当前fragment布局界面
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        TraceLog.print("WorkbeanchChronicFragment---------setContentView");
    }

    /**
     * 懒加载创建视图
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // This must come before initView, because initView looks up its views in this layout.
        setContentView(R.layout.fragment_workbeanchronic); //设置当前fragment布局id
        TraceLog.print("WorkbeanchChronicFragment--------onCreateViewLazy");
        initView(); //初始化视图
        initData(); //初始化数据
        // Registration runs only after the views exist, because the receiver's request leads to
        // onChronicDiseaseDate, which touches these views.
        registerRefreshReceiver();  //注册刷新的全局广播
    }

    /**
     * 懒加载，界面开始时调用
     */
    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        TraceLog.print("WorkbeanchChronicFragment------onFragmentStartLazy");
    }


    /**
     * 不可见
     */
    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        TraceLog.print("--------------------慢病管理onFragmentStopLazy");
    }

    /**
     * 界面不可见时调用
     */
    @Override
    protected void onFragmentPauseLazy() {
        super.onFragmentPauseLazy();
        MobclickAgent.onPageEnd("WorkbeanchRiskFragment");
    }

    /**
     * 界面可见时调用
     */
    @Override
    protected void onFragmentVisibleLazy() {
        super.onFragmentVisibleLazy();
        // Each time the page becomes visible, it restyles the tabs and reloads page 1 of the
        // current tab, so changes made on other screens show up on return.
        MobclickAgent.onPageStart("WorkbeanchChronicFragment");
        TraceLog.print("慢病管理页面可见=======网络请求==========##############");
        updateLocation();
        //慢病消息
        updateTabStyle(currentTab);
        TraceLog.print("慢病管理可见=====经度======="+longitude+"======纬度======="+latitude);
        pageNumber = 1; //重置页数
        if(currentTab == 1){
            //慢病消息--待处理
            TraceLog.print("*******请求待处理");
            inquiryPresenter.requestChronicDiseaseList(managerId, 1,0,"页面可见，下标"+currentTab);
        } else if(currentTab == 2) {
            //慢病消息--已处理
            TraceLog.print("*******请求已处理");
            inquiryPresenter.requestChronicDiseaseList(managerId, 1,1,"页面可见，下标"+currentTab);
        }
    }

    @Override
    public void commonConfirmDialogClickResult(String flagTag) {
        // Only the "empower" tag, which onClick passes to the permission dialog, is handled: it
        // opens this app's system details page. Other tags do nothing.
        if (flagTag.equals("empower")) {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", getFragmentContext().getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        }
    }

    //慢病管理获取详情成功
    @Override
    public void onChronicDiseaseDate(ChronicDiseaseDateBean chronicDiseaseDateBean) {
        // These three steps run for every answer, success or failure, before the response code is
        // checked.
        hideLoadingDialog(); //隐藏加载对话框
        hideRefreshDelayed();
        refreshLayout.endLoadingMore(); //请求数据回来后，结束刷新
        // On a non-200 code the method returns before the list is touched, and a failed later page
        // is taken back off the counter. The
        // loading dialog and refresh state were already ended above, so they never stay stuck.
        if (chronicDiseaseDateBean.getCode() != 200) {
            showToast(chronicDiseaseDateBean.getMessage()); //.获取数据失败，则提示数据请求失败
            handleResponseCode(chronicDiseaseDateBean.getCode());
            // For example, a failed request for page 3 puts pageNumber back to 2, so the next
            // pull-up asks for page 3 again.
            if (pageNumber > 1) {
                pageNumber -= 1;
            }
            return;
        }

        // A later page appends to the list. An empty later page keeps the old items, turns
        // hasMoreData off and leaves pageNumber at the empty page number.
        if (pageNumber > 1) {
            //有更多数据的时候，判断上拉加载是否还有更多数据
           if (chronicDiseaseDateBean.getData().getPageList().size() == 0) {
                TraceLog.print("没有更多数据显示");
                hasMoreData = false;
                showToast("没有更多数据了");
            } else {
               //加载更多的时候走这里
               TraceLog.print("------------------大于第一页，添加数据");
               chronicList.addAll(chronicDiseaseDateBean.getData().getPageList());
               adapter.notifyDataSetChanged();
            }
        } else {
            // On page 1, an empty answer only swaps to the no-data layout and leaves chronicList
            // as it is.
            if (chronicDiseaseDateBean.getData().getPageList().size() == 0) {
                //首次进来暂无数据走这里
                TraceLog.print("暂无慢病管理-------------------------------------");
                noDataLayout.setVisibility(View.VISIBLE);   //数据空布局展示（暂无数据）
                chronicListLayout.setVisibility(View.GONE);   //工作台页面布局
            } else {
                //第一页数据走这个里面（data集合一定大于0）
                TraceLog.print("第一页慢病管理----------" + chronicDiseaseDateBean.getData().getPageList().size());
                noDataLayout.setVisibility(View.GONE);
                chronicListLayout.setVisibility(View.VISIBLE);
                // Clearing before addAll makes page 1 replace the list, and hasMoreData is set
                // again so pull-up can page from here.
                chronicList.clear();
                hasMoreData = true; // 重置有更多数据标志
                chronicList.addAll(chronicDiseaseDateBean.getData().getPageList());
                adapter.notifyDataSetChanged();
            }
        }
        //待处理数量
        if (chronicDiseaseDateBean.getData().getCount() > 0) {
            toBeHandledText.setText("待处理" + "(" + chronicDiseaseDateBean.getData().getCount() + ")");
        } else {
            toBeHandledText.setText("待处理");
        }
    }

    @Override
    public void onUnbindNoData(NoDataBean unbindBean) {

    }

    /**
     * 扫描设备后查询用户信息的回调
     */
    @Override
    public void onScanUserInfo(ScanUserInfoCallbackBean scanUserInfoCallbackBean) {
        // Code 200 opens the warning-value screen with the last scanned deviceId and managerId;
        // any other code only shows the server message.
        if (scanUserInfoCallbackBean.getCode() == 200) {
            //传入设备id，跳转设置预警值页面
            Intent intent = new Intent(getFragmentContext(), SettingWarningValueActivity.class);
            intent.putExtra("deviceid", deviceId);
            intent.putExtra("managerId", managerId);
            startActivity(intent);
        } else {
            showToast(scanUserInfoCallbackBean.getMessage());
        }
    }

    /**
     * 扫描结果返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**处理扫描结果*/
        if (requestCode == 1115) {
            if (resultCode == AppCompatActivity.RESULT_OK) {
                if (data != null) {
                    // codedContent carries the decoded text from the capture screen.
                    String result = data.getStringExtra("codedContent");
                    TraceLog.print("扫描结果为：" + result);
                    // The text must contain the fixed marker string plus IMEI and TOKEN, and the
                    // index after "IMEI=" must not pass the last "&TOKEN", or substring would
                    // throw. For example, "...IMEI=123&TOKEN=abc" gives deviceId 123 and check
                    // code abc.
                    if (result.contains("qrcode.scanhost.example") && result.contains("IMEI") && result.contains("TOKEN")
                            && result.indexOf("IMEI=") + 5 <= result.lastIndexOf("&TOKEN")) {
                        deviceId = result.substring(result.indexOf("IMEI=") + 5, result.lastIndexOf("&TOKEN"));
                        // The check code is only logged; the user-info request needs only deviceId
                        // and managerId.
                        String checkCode = result.substring(result.indexOf("TOKEN=") + 6, result.length());
                        TraceLog.print("关注列表扫描回调：deviceid---" + deviceId + "---CheckCode---" + checkCode);
                        // The answer arrives in onScanUserInfo, which reads the deviceId field set
                        // just above.
                        scanPresenter.getMaskedUserInfo(deviceId, managerId);
                    } else {
                        showToast("扫描失败，试试手动输入");
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rel_work_tobe_handle) {
                // This goes out through Context.sendBroadcast rather than the
                // LocalBroadcastManager that the refresh receiver uses.
                getFragmentContext().sendBroadcast(new Intent("updateNavigationRedDot")); //更新工作台底部导航栏的小红点
                currentTab = 1;
                pageNumber = 1; //重置页数
                updateTabStyle(currentTab);
                // The shown list is emptied before the new tab's page 1 is requested. The loading
                // dialog appears only while the list area, rather than the no-data layout, is
                // showing.
                adapter.clear();
                if(noDataLayout.getVisibility()==View.GONE)
                showLoadingDialog();//显示加载动画
                inquiryPresenter.requestChronicDiseaseList(managerId, 1,0,"点击待处理，下标"+currentTab);
        } else if (id == R.id.rel_chronic_end) {
                getFragmentContext().sendBroadcast(new Intent("updateNavigationRedDot")); //更新工作台底部导航栏的小红点
                currentTab = 2;
                pageNumber = 1; //重置页数
                updateTabStyle(currentTab);
                adapter.clear();
                if(noDataLayout.getVisibility()==View.GONE)
                showLoadingDialog();//显示加载动画
                inquiryPresenter.requestChronicDiseaseList(managerId, 1,1,"点击待处理，下标"+currentTab);
        } else if (id == R.id.rl_add_follow) {
            //添加关注
             int cameraPermission = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA);
            // Scanning needs camera plus both storage permissions; if any one is missing, the
            // Photographypermission flag decides which route is taken.
            int readStoragePermission = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
            int writeStoragePermission = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (cameraPermission != PackageManager.PERMISSION_GRANTED
                    || readStoragePermission != PackageManager.PERMISSION_GRANTED
                    || writeStoragePermission != PackageManager.PERMISSION_GRANTED) {
                // false means the notice has not been used yet: the flag is set to true first,
                // then the top notice is shown and the system request follows. true shows the
                // confirm dialog whose "授权" button leads to settings through
                // commonConfirmDialogClickResult.
                boolean isHavePhotographypermission = PreferenceUtil.getSystemBoolean("Photographypermission", false);
                TraceLog.print("顶部相机弹窗是否弹起过**" + isHavePhotographypermission);
                if (!isHavePhotographypermission) {
                    PreferenceUtil.putSystemBoolean("Photographypermission", true);
                    // 显示顶部权限说明
                   loadingDialog.showContent(getString(R.string.camera_storage_title), "“康宁助手”想访问您的拍照与存储权限，我们会在您添加关注时使用");
                    // 申请权限
                    requestScanPermissions();
                } else {
                    permissionDialog.showCustom(true, getString(R.string.camera_storage_title), "“康宁助手”想访问您的拍照与存储权限，我们会在您添加关注时使用。", "取消", "授权", "empower");
                }
            }  else {
                // With all three permissions already held, scanning starts directly, without any
                // dialog.
                startScan();
            }
        }
    }

    //切换tab样式
    private void updateTabStyle(int pos) {
        // Guards calls made before initData has found the header views.
        if (toBeHandledText == null || chronicEndText == null || toBeHandledTabLayout == null || chronicEndTabLayout == null) {
            return; // 防止空指针异常
        }
        // pos 1 highlights the pending tab and dims the ended one, pos 2 does the reverse, and any
        // other value changes nothing.
        if (pos == 1) {
            toBeHandledText.setTextColor(Color.parseColor("#2872FF"));
            toBeHandledTabLayout.setBackgroundResource(R.drawable.band_workbench_label_selectbg);
            chronicEndText.setTextColor(Color.parseColor("#666666"));
            chronicEndTabLayout.setBackgroundResource(R.drawable.band_workbench_label_noselectbg);
        } else if (pos == 2) {
            toBeHandledText.setTextColor(Color.parseColor("#666666"));
            toBeHandledTabLayout.setBackgroundResource(R.drawable.band_workbench_label_noselectbg);
            chronicEndText.setTextColor(Color.parseColor("#2872FF"));
            chronicEndTabLayout.setBackgroundResource(R.drawable.band_workbench_label_selectbg);
        }
    }
    /**
     * 慢病管理销毁方法
     * 界面销毁时调用，解除广播注册。
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // broadcastManager stays null if the lazy view was never created, so the unregister call
        // is wrapped and any exception is only logged.
        try {
            broadcastManager.unregisterReceiver(refreshReceiver);
            TraceLog.print("-----------正常解除注册,慢病管理");
        } catch (Exception e) {
            TraceLog.print("workbeanchChronicFragmeng   onDestroy" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * fragment与Activity解除关联时调用，移除所有延迟任务
     */
    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the pending delayed endRefreshing so it cannot run on a detached fragment.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 隐藏或显示fragment时调用
     *
     * @param hidden 是否被隐藏
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
         // Both fields stay null until the lazy view is created, so hide or show events before
         // that do nothing.
         if (inquiryPresenter != null && toBeHandledText != null) {
            updateLocation();
            // Showing again reloads page 1 of the current tab behind the loading dialog; hiding
            // only logs.
            if (!hidden) {
                pageNumber = 1; //重置页数
                if (currentTab == 1) {
                    showLoadingDialog();//显示加载动画
                    inquiryPresenter.requestChronicDiseaseList(managerId,1,0,"onHiddenChanged，下标"+currentTab);
                } else if(currentTab == 2) {
                    showLoadingDialog();//显示加载动画
                    inquiryPresenter.requestChronicDiseaseList(managerId, 1,1,"onHiddenChanged，下标"+currentTab);
                }


            } else {
                TraceLog.print("工作台------慢病管理-------onHiddenChanged");
            }
        }
    }

    /**
     * 点击Adapter
     *
     * @param pageListBean 对象
     */
    @Override
    public void onPageSelected(ChronicDiseaseDateBean.DataBean.PageListBean pageListBean) {
        // The detail screen opens only with a network connection and when isClickAllowed returns
        // true. It receives the item id, wearUserId and managerId.
        if (!NetworkUtil.isNetworkConnected(getFragmentContext())) {
            showToast("当前网络不可用");
            return;
        } else if (isClickAllowed()) {
            Intent intent = new Intent(getContext(), ChronicDiseaseDetailActivity.class);
            intent.putExtra("id", pageListBean.getId());
            intent.putExtra("wearUserId", pageListBean.getWearUserId());
            intent.putExtra("managerId", managerId);
            startActivity(intent);
        } else {
            return;
        }
    }

    /**
     * 下拉刷新
     *
     * @param refreshLayout BGARefreshLayout
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Without a network, no response will arrive to end the pull-down animation, so it is
        // ended here after the one-second delay.
        if (!NetworkUtil.isNetworkConnected(getFragmentContext())) {
            showToast("当前网络不可用");
            hideRefreshDelayed();
        } else {

            // Pull-down always requests page 1; a non-empty answer then replaces the list and sets
            // hasMoreData again.
            pageNumber = 1; //重置页数
            //下拉刷新
            if (currentTab == 1) {
                inquiryPresenter.requestChronicDiseaseList(managerId, 1,0,"下拉刷新，下标"+currentTab);
            } else if(currentTab == 2) {
                inquiryPresenter.requestChronicDiseaseList(managerId, 1,1,"下拉刷新，下标"+currentTab);
            }
        }
    }

    /**
     * 上拉加载更多数据
     *
     * @param refreshLayout BGARefreshLayout
     * @return 是否开始加载更多
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

        // Returning true tells the refresh layout that loading has started; onChronicDiseaseDate
        // ends it. A size that is a multiple of 10 (0, 10, 20, ...) asks for the next page, so 20
        // items with pageNumber 2 request page 3.
        if (chronicList.size() % 10 == 0 && hasMoreData) {
            pageNumber += 1; //.固定数据每次只获取10条
            TraceLog.print("加载更多：mNewPageNumber：" + pageNumber);
            showLoadingDialog();
            //上拉加载更多
            if (currentTab == 1) {
                inquiryPresenter.requestChronicDiseaseList(managerId, pageNumber,0,"上拉加载，下标"+currentTab);
            } else if(currentTab == 2) {
                inquiryPresenter.requestChronicDiseaseList(managerId, pageNumber,1,"上拉加载，下标"+currentTab);
            }
        } else if (chronicList.size() >= 20 && hasMoreData) {
            // 当数据有20以上时，同理加载更多
            pageNumber += 1;
            // Sizes of 20 or more that are not multiples of 10, such as 25, also move on a page.
            TraceLog.print("加载更多：mNewPageNumber：" + pageNumber);
            showLoadingDialog();
            if (currentTab == 1) {
                inquiryPresenter.requestChronicDiseaseList(managerId, pageNumber,0,"上拉加载，下标"+currentTab);
            } else if(currentTab == 2) {
                inquiryPresenter.requestChronicDiseaseList(managerId, pageNumber,1,"上拉加载，下标"+currentTab);
            }
        } else {
            // No request is sent, for example with 15 items or after hasMoreData was cleared, and
            // pageNumber stays unchanged.
            return false;
        }
        return true;
    }
}
