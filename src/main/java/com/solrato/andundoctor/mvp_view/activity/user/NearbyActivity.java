/*
 * Shows a paged list of nearby users that the presenter loads for the current coordinates, and
 * lets the doctor follow a user or cancel an invitation from a row. Each onResume re-checks both
 * location permissions and then either starts locating or shows a permission notice or dialog. A
 * location fix resets paging and requests page 1. Pull-to-refresh and load-more reuse the same
 * presenter call. Replies arrive in the NearbyListener methods, which fill dataList or patch one
 * row. The activity state shared across these callbacks is pageNumber, hasMore, dataList,
 * clickedPosition and the two coordinates.
 */
package com.solrato.andundoctor.mvp_view.activity.user;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.location.BaiduLocationManager;
import com.solrato.andundoctor.location.LocationCache;
import com.solrato.andundoctor.mvp_view.activity.doctor.AuthenticationInfoActivity;
import com.solrato.andundoctor.mvp_view.activity.doctor.DoctorCertificationActivity;
import com.solrato.andundoctor.mvp_view.adapter.publictools.ItemSpacingDecoration;

import app.attention.callback.NearbyListener;

import java.util.ArrayList;
import java.util.List;

import dialog.callback.CommonConfirmCallback;
import dialog.callback.DialogCallback;
import dialog.callback.DialogCallback2;

import attention.presenter.NearbyDoctorPresenter;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import solrato.mvp_entitybean.attention.NearbyFragmentNewBean;
import solrato.log.TraceLog;
import solrato.utilpackage.PreferenceUtil;
import solrato.utilpackage.NetworkUtil;
import solrato.view.bgarefresh.CustomLinearLayoutManager;
import solrato.view.dialog.DialogType;
import solrato.view.dialog.TopNoticeDialog;
import solrato.view.dialog.CommonConfirmDialog;
import solrato.view.dialog.AuthenticationDialog;
import solrato.view.dialog.ConfirmDialog3;

import handler.NearbyActionHandler;

/**
 * Acts as the delegate for the refresh layout, the listener for presenter results, the callback
 * for the adapter's row actions and the callback for each of its dialogs, so nearly every method
 * here is entered from one of those components rather than called directly.
 */
public class NearbyActivity extends BaseActivity implements View.OnClickListener, NearbyActionHandler, NearbyListener, DialogCallback, BGARefreshLayout.BGARefreshLayoutDelegate, DialogCallback2, CommonConfirmCallback {


    //申请请求位置
    private static final int REQUEST_PERMISSIONS_LOCATION = 1010;
    /**
     * A list whose size is a multiple of this page size is taken as a sign that more pages may
     * exist. For example, 20 rows gives 20 % 10 == 0, so load-more asks for the next page; 23 rows
     * does not pass that test.
     */
    private final int pageSize = 10;//每页几条数据
    //权限通知对话框
    private CommonConfirmDialog permissionDialog;
    //下拉刷新控件
    private BGARefreshLayout refreshLayout;
    //附近用户列表
    private RecyclerView recyclerView;
    //附近没有用户
    private LinearLayout noUserLayout;
    //没有更多列表数据
    private RelativeLayout noMoreDataLayout;
    //数据适配器
    private com.solrato.andundoctor.mvp_view.adapter.viewpager.NearbyUserAdapter2 adapter;
    //用户数据源
    private List<NearbyFragmentNewBean.DataBean> dataList;
    /**
     * Row index saved when follow or cancel is tapped, because the reply handlers only learn a
     * result code and must know which row to rebuild. They read it as it stands, so it refers to
     * whatever row holds that index when the reply arrives.
     */
    private int clickedPosition;
    //请求数据页数
    private int pageNumber = 1;
    /**
     * Read once from doctor preferences in initData and sent with every presenter request.
     */
    private int managerId;
    //滑动距离阈值
    private int scrollThreshold;
    private boolean isLocating = false;
    //弹窗
    private ConfirmDialog3 positioningDialog;
    //权限说明弹窗
    private TopNoticeDialog loadingDialog6;
    /**
     * Set back to true on every page-1 load and set false when a later page comes back empty; it
     * gates the first branch of load-more.
     */
    private boolean hasMore = true;
    /**
     * Runs the delayed end-of-refresh task; onDestroy clears it so the task cannot touch views
     * after the activity is gone.
     */
    Handler refreshHandler = new Handler();
    /**
     * Runs the delayed "no more data" hint; it is cleared in onDestroy for the same reason as
     * refreshHandler.
     */
    Handler noDataHandler = new Handler();

    /**
     * Its replies come back through onNearbyData, onNearbyError and onNearbyFailure on this
     * activity.
     */
    private NearbyDoctorPresenter presenter;
    private AuthenticationDialog confirmDialog16;
    private List<NearbyFragmentNewBean.DataBean> copiedDataList;
    /**
     * Filled from the location cache in initData and overwritten by each location fix; until then
     * both coordinates hold 0.0.
     */
    private double longitude;
    private double latitude;

    private String address;
    /**
     * Kept so pull-to-refresh can lock scrolling while a page-1 request is in flight, and
     * finishRefreshing can unlock it.
     */
    private CustomLinearLayoutManager layoutManager;
    //是否请求了设置界面
    private boolean settingsRequested;
    /**
     * Created in onCreate through initBaiduLocation; startBaiduLocation and onDestroy both check
     * it for null before use.
     */
    private BaiduLocationManager baiduLocator;


    /**
     * 显示"无更多数据"提示
     */
    private void showNoDataHint() {
        // The hint appears 290 ms after the empty-page reply rather than at once. Scrolling upward
        // hides it again through the scroll listener in initData.
        noDataHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 显示提示信息
                noMoreDataLayout.setVisibility(View.VISIBLE);
            }
        }, 290);
    }

    /** 百度定位失败回调 */
    private void onLocationFailed(int errorCode, String errInfo) {
        // Clears the loading indicator shown by startLocating, then offers the settings route. The
        // "empower" tag is the value commonConfirmDialogClickResult matches to open the app
        // details settings page.
        dismissLoading();
        TraceLog.debug("附近页面定位失败---baidu：" + errorCode + ", errInfo:" + errInfo);
        permissionDialog.showCustom(true, "安顿医生想访问位置权限", "“安顿医生”想访问您的位置权限，我们会在您查看附近用户时使用", "取消", "授权", "empower");
    }

    /** 百度定位成功回调 */
    private void onLocationReceived(double latitude, double longitude, String address) {
        // 转换坐标并缓存
        double[] bdLocation = LocationCache.convertAndSave(latitude, longitude);
        // The converted array holds latitude at index 0 and longitude at index 1, the same order
        // initData and loadCachedLocation read back from the cache.
        this.longitude = bdLocation[1];
        this.latitude = bdLocation[0];
        TraceLog.debug("定位信息： " + "Latitude：" + this.latitude + "  Longitude：" + this.longitude);
        if (!TextUtils.isEmpty(address)) {
            TraceLog.debug("定位地址：" + address);
        }
        // Starts again from page 1, so a fix that arrives after paging replaces the list rather
        // than appending.
        pageNumber = 1;
        hasMore = true;
        noMoreDataLayout.setVisibility(View.GONE);
        presenter.findNearbyUsers(managerId, this.longitude, this.latitude, pageNumber);
    }

    /** 初始化百度定位SDK */
    private void initBaiduLocation() {
        TraceLog.debug("初始化百度定位----------------");
        // Registering the callback does not start a fix. Locating begins only when
        // startBaiduLocation runs, and each success or failure is forwarded to onLocationReceived
        // or onLocationFailed.
        baiduLocator = new BaiduLocationManager();
        baiduLocator.init(this, new BaiduLocationManager.LocationCallback() {
            @Override
            public void onSuccess(double latitude, double longitude, String address) {
                onLocationReceived(latitude, longitude, address);
            }

            @Override
            public void onFailure(int errorCode, String errInfo) {
                onLocationFailed(errorCode, errInfo);
            }
        });
    }

    /** 从缓存加载位置 */
    private void loadCachedLocation() {
        // If nothing is cached, the current coordinates are kept unchanged.
        double[] bdLocation = LocationCache.getSavedLocation();
        if (bdLocation != null) {
            latitude = bdLocation[0];
            longitude = bdLocation[1];
        }
    }

    /**
     * 获取权限
     */
    private void requestLocationPermission() {
        //动态获取权限
        XXPermissions.with(this) // 申请单个权限
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION) // 申请单个权限
                .request(new OnPermissionCallback() {
                    //一次能申请多个权限
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                        // Hides the notice that checkLocationPermission shows before the system
                        // prompt, whichever way the user answers.
                        if (loadingDialog6.isShowing()) {
                            loadingDialog6.dismiss();
                        }
                        // allGranted is true only when both coarse and fine location are granted.
                        // A partial grant records the flag and leaves the page instead of
                        // locating.
                        if (allGranted) {
                            TraceLog.debug("*****************************获取权限成功");
                            startLocating();
                        } else {
                            TraceLog.debug("获取部分权限成功，但部分权限未正常授予");
                            //获取权限失败
                            int checkSelfPermission1 = checkSelfPermission(ACCESS_COARSE_LOCATION);
                            int checkSelfPermission2 = checkSelfPermission(ACCESS_FINE_LOCATION);// 权限列表
                            // Both checks write the same value, so the flag ends up true if either
                            // permission is still missing. That sends the next onResume to the
                            // settings dialog instead of another system prompt.
                            if (checkSelfPermission1 != PackageManager.PERMISSION_GRANTED) {
                                PreferenceUtil.putSystemBoolean("positioningpermission", true);
                            }
                            if (checkSelfPermission2 != PackageManager.PERMISSION_GRANTED) {
                                PreferenceUtil.putSystemBoolean("positioningpermission", true);
                            }
                            onBackPressed();
                        }
                    }

                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        if (loadingDialog6.isShowing()) {
                            loadingDialog6.dismiss();
                        }
                        // A permanent denial sets the flag to true, so the next visit shows the
                        // settings dialog. An ordinary denial sets it to false, so the next
                        // onResume treats the request as first-time and shows the system prompt
                        // again.
                        if (never) {
                            TraceLog.debug("被永久拒绝授权，请手动授予相关权限");
                            int checkSelfPermission1 = checkSelfPermission(ACCESS_COARSE_LOCATION);
                            int checkSelfPermission2 = checkSelfPermission(ACCESS_FINE_LOCATION);
                            if (checkSelfPermission1 != PackageManager.PERMISSION_GRANTED) {
                                PreferenceUtil.putSystemBoolean("positioningpermission", true);
                            }
                            if (checkSelfPermission2 != PackageManager.PERMISSION_GRANTED) {
                                PreferenceUtil.putSystemBoolean("positioningpermission", true);
                            }
                        } else {
                            TraceLog.debug("获取定位权限失败");
                            PreferenceUtil.putSystemBoolean("positioningpermission", false);
                        }
                        // Every denial, permanent or not, closes the page.
                        onBackPressed();
                    }
                });
    }

    /**
     * 初始化抬头
     */
    private void initTitleBar() {

        // leftIcon and centerTitle are inherited views that initTitleViews fills in, so this must
        // run after it, as onCreate does.
        leftIcon.setVisibility(View.VISIBLE);//左边图标
        leftIcon.setOnClickListener(this);

        centerTitle.setVisibility(View.VISIBLE);
        centerTitle.setText("发现附近用户");

    }

    /**
     * 跳转到应用详情设置界面
     */
    private void openAppSettings() {
        // Marks settingsRequested after launching the settings screen. When the user comes back,
        // onResume runs checkLocationPermission again and picks up any change made there.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivity(intent);
        settingsRequested = true;
    }

    /**
     * Does nothing if the location manager has not been created yet.
     */
    private void startBaiduLocation() {
        if (baiduLocator != null) {
            baiduLocator.startLocating();
        }
    }

    /**
     * 验证申请的权限
     *
     * @param grantResults 权限回调
     * @return true 设置的过权限 false 没有设置权限
     */
    private boolean verifyPermissions(int[] grantResults) {
        // 遍历申请权限的结果
        for (int result : grantResults) {
            // Returns false at the first entry that is not granted and true otherwise, including
            // for an empty array. For example, results [granted, denied] return false on the
            // second entry.
            TraceLog.error("验证权限verifyPermissions   result:" + result);
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;

    }

    /*************************************************************/
    /*****************Action执行方法*********************************/
    /*************************************************************/

    /**
     * //停止刷新
     */
    public void finishRefreshing() {

        // Waits one second before unlocking scrolling and ending the refresh animation.
        // onNearbyData calls this on every reply, and an offline pull also calls it so the spinner
        // still stops.
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                layoutManager.setScrollEnabled(true);
                refreshLayout.endRefreshing();
            }
        }, 1000);

    }

    /*************************************************************/
    /*****************初始化方法*********************************/
    /*************************************************************/
    private void initData() {

        // Must run after initView, since it configures recyclerView. It also builds
        // permissionDialog, which the location-failure callback depends on.
        permissionDialog = new CommonConfirmDialog(this, this);
        loadingDialog6 = new TopNoticeDialog(this);
        positioningDialog = new ConfirmDialog3(this, this);
        confirmDialog16 = new AuthenticationDialog(this, this);
        dataList = new ArrayList<>();
        copiedDataList = new ArrayList<>();
        layoutManager = new CustomLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // 添加条目间隔
        recyclerView.addItemDecoration(new ItemSpacingDecoration(0, 24, 0, 0));
        // Later code changes dataList in place and then notifies the adapter, so dataList must
        // stay the same list object the adapter was built with.
        adapter = new com.solrato.andundoctor.mvp_view.adapter.viewpager.NearbyUserAdapter2(dataList, this, this, false);
        recyclerView.setAdapter(adapter);

        managerId = PreferenceUtil.getDoctorInt("managerId");

        presenter = new NearbyDoctorPresenter(this, this);
        // Starts with the last saved fix so a refresh before a new fix still sends real
        // coordinates; without a cache both values stay 0.0.
        double[] bdLocation = LocationCache.getSavedLocation();
        if (bdLocation != null) {
            latitude = bdLocation[0];
            longitude = bdLocation[1];
        }
        TraceLog.debug("附近页面取定位信息： " + "Latitude：" + latitude + "  Longitude：" + longitude);

        // 设置ScrollListener获取滚动距离
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // scrollThreshold is never assigned, so it stays 0 and any nonzero vertical
                // movement passes this test.
                if (Math.abs(dy) > scrollThreshold) {
                    if (dy > 0) {//向下滑动
                    } else {//向上滑动
                        // Only upward scrolling clears a visible "no more data" hint; scrolling
                        // down leaves it as it is.
                        if (noMoreDataLayout.getVisibility() == View.VISIBLE) {//没有更多数据显示的时候
                            noMoreDataLayout.setVisibility(View.GONE);//隐藏
                        }
                    }
                }
            }
        });
    }

    private void initView() {
        refreshLayout = (BGARefreshLayout) findViewById(R.id.usernearby_refreshLayout);
        // The delegate routes pulls to onBGARefreshLayoutBeginRefreshing and load-more to
        // onBGARefreshLayoutBeginLoadingMore.
        refreshLayout.setDelegate(this);// 为BGARefreshLayout 设置代理
        refreshLayout.setPullDownRefreshEnable(true);// 设置是否可以下拉刷新
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);// 使用自定义的下拉刷新ViewHolder

        refreshLayout.setIsShowLoadingMoreView(true);// 设置是否显示上拉加载更多
        refreshLayout.setRefreshViewHolder(refreshViewHolder);// 设置下拉刷新时的样式

        recyclerView = (RecyclerView) findViewById(R.id.usernearby_recyclerview);
        noUserLayout = (LinearLayout) findViewById(R.id.ll_usernearbynouser);
        noMoreDataLayout = (RelativeLayout) findViewById(R.id.ll_no_more_nearby_data);

    }

    /**
     * 检查权限
     */
    private void checkLocationPermission() {
        // Runs on every onResume, so returning from the settings page re-checks both permissions.
        // Locating starts only when both are granted.
        int checkSelfPermission1 = checkSelfPermission(ACCESS_COARSE_LOCATION);
        int checkSelfPermission2 = checkSelfPermission(ACCESS_FINE_LOCATION);
        TraceLog.debug("获取定位权限标识：" + checkSelfPermission1 + " *** " + checkSelfPermission2);
        if (checkSelfPermission1 == PackageManager.PERMISSION_GRANTED && checkSelfPermission2 == PackageManager.PERMISSION_GRANTED) {
            startLocating();
        } else {
            boolean isfirst = PreferenceUtil.getSystemBoolean("positioningpermission", false);
            TraceLog.debug("定位弹窗是否弹起过**" + isfirst);
            if (!isfirst) {
                // 首次使用：记录并请求权限
                PreferenceUtil.putSystemBoolean("positioningpermission", true);
                loadingDialog6.showContent("安顿医生想访问位置权限", "“安顿医生”想访问您的位置权限，我们会在您查看附近用户时使用");
                requestLocationPermission();
            } else {
                // 非首次使用：显示授权弹窗
                permissionDialog.showCustom(true, "安顿医生想访问位置权限", "“安顿医生”想访问您的位置权限，我们会在您查看附近用户时使用", "取消", "授权", "empower");
            }
        }
    }

    /**
     * 开始定位
     */
    private void startLocating() {
        TraceLog.debug("******开始定位");
        // The loading indicator shown here is cleared either in onLocationFailed or in
        // onNearbyData after the follow-up request.
        showLoading();
        startBaiduLocation();
    }

    /*************************************************************/
    /***************** 下拉刷新和上拉加载更多*************************/
    /*************************************************************/
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // When offline, no request is made and the paging state stays as it was; only the spinner
        // is stopped.
        if (!NetworkUtil.isNetworkConnected(this)) {
            showToast("当前网络不可用");
            finishRefreshing();
            return;
        }
        // Scrolling stays locked until finishRefreshing re-enables it after the reply.
        layoutManager.setScrollEnabled(false);
        TraceLog.debug("附近下拉刷新-----网络请求经纬度" + longitude + "*******" + latitude);
        pageNumber = 1;
        hasMore = true;
        noMoreDataLayout.setVisibility(View.GONE);
        //附近用户---------------------------
        presenter.findNearbyUsers(managerId, longitude, latitude, pageNumber);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning true tells the refresh layout that loading has begun; onNearbyData ends it.
        // Example: with 20 rows and hasMore set, page 3 is requested. If page 3 adds 5 rows (25
        // total), the first test fails, but the second still asks for page 4 while 25 >= 20 and
        // the hint is hidden. With 7 rows on page 1, both tests fail and false is returned.
        if (dataList.size() % pageSize == 0 && hasMore) {
            //请求接口
            pageNumber++;
            presenter.findNearbyUsers(managerId, longitude, latitude, pageNumber);
            return true;
        } else if (dataList.size() >= pageSize * 2 && noMoreDataLayout.getVisibility() != View.VISIBLE) {
            //请求接口
            pageNumber++;
            presenter.findNearbyUsers(managerId, longitude, latitude, pageNumber);
            return true;
        }
        return false;
    }
    /*************************************************************/
    /*****************interface实现类方法*********************************/
    /*************************************************************/

    /**
     * 用户点击item的小爱心
     *
     * @param bean              请求数据
     * @param dynamicImagePath: 描述
     * @param position:         下标
     * @param isCheck:          是否选中
     */
    @Override
    public void onFollowClick(NearbyFragmentNewBean.DataBean bean, String dynamicImagePath, int position, boolean isCheck) {
        // Saved before the request so onNearbyFailure can patch this row when the reply arrives.
        clickedPosition = position;
        TraceLog.debug("条目" + position);
        TraceLog.debug("请求数据" + bean.getWearUserId());
        TraceLog.debug("描述-------------------------：" + dynamicImagePath);
        TraceLog.debug("下标-------------------------：" + position);

        // Only status 1 sends the follow request. Status 2 opens the authentication dialog with
        // argument 3, and any other status opens it with argument 1.
        if (PreferenceUtil.getDoctorInt("status") == 1) {
            //已认证
            TraceLog.debug("111111111111111111已认证");
            showLoading();
            presenter.requestFollow(managerId, bean.getWearUserId());
        } else if (PreferenceUtil.getDoctorInt("status") == 2) {
            TraceLog.debug("2222222222222222222222222222认证中");
            confirmDialog16.showByType(DialogType.CONFIM_DIALOG, null, 3);
        } else {
            TraceLog.debug("111111111111111111认证中");
            confirmDialog16.showByType(DialogType.CONFIM_DIALOG, null, 1);
        }


    }

    @Override
    public void onItemClick(NearbyFragmentNewBean.DataBean bean, String dynamicImagePath, int position) {

    }

    @Override
    public void onCancelInvitationClick(NearbyFragmentNewBean.DataBean bean, String dynamicImagePath, int position, boolean isCheck) {
        showLoading();
        clickedPosition = position;
        TraceLog.debug("取消邀请的下标：" + clickedPosition);

        presenter.cancelInvitation(managerId, bean.getWearUserId());
    }

    @Override
    public void onNearbyData(int code, String message, NearbyFragmentNewBean nearbyFragmentBean) {
        // Every reply, whatever its code, clears the loading, refresh and load-more indicators
        // before the code is examined.
        dismissLoading();
        finishRefreshing();
        refreshLayout.endLoadingMore();
        switch (code) {
            case 200:
                refreshLayout.setVisibility(View.VISIBLE);
                noUserLayout.setVisibility(View.GONE);

                // Later pages are appended, and an empty later page marks the end of the data.
                // Page 1 replaces the whole list, and an empty page 1 swaps the list for the
                // empty-state layout.
                if (pageNumber > 1) {
                    if (nearbyFragmentBean.getData() == null || nearbyFragmentBean.getData().size() == 0) {
                        TraceLog.debug("*******************没有更多数据了，页码" + pageNumber);
                        hasMore = false;
                        showNoDataHint();
                    } else {
                        TraceLog.debug("*******************有有更多数据了，页码" + pageNumber);
                        dataList.addAll(nearbyFragmentBean.getData());
                        adapter.notifyDataSetChanged();
                    }

                } else {
                    if (nearbyFragmentBean.getData() != null && nearbyFragmentBean.getData().size() > 0) {
                        dataList.clear();
                        dataList.addAll(nearbyFragmentBean.getData());
                        TraceLog.debug("*******************首次请求有数据了，页码" + pageNumber + "**数据大小：" + dataList.size());
                        //刷新数据
                        adapter.notifyDataSetChanged();
                    } else {
                        TraceLog.debug("*******************附近没有用户,展示默认用户");
                        refreshLayout.setVisibility(View.GONE);
                        noUserLayout.setVisibility(View.VISIBLE);
                    }
                }

                break;
            case -1:
                //网络异常
                TraceLog.debug("网络加载失败取缓存--------------------");
                // Rolls the page back so the next load-more asks for the same page again. For
                // example, a failure on page 3 leaves pageNumber at 2, and the next load-more
                // raises it back to 3.
                if (pageNumber > 1) {
                    pageNumber--;
                }
                showToast(message);
                break;
            default:
                TraceLog.debug("走默认-----------------------code--" + code);
                // Code 101 gets no toast. Every code other than 200 and -1 is still handed to
                // handleLoginExpired.
                if (code != 101) {
                    showToast(message);
                }
                //用户过期-----------------------------------
                handleLoginExpired(code, message);
                break;
        }
    }

    @Override
    public void onNearbyError(int code, String error) {
        // The toast is shown for every code, including success.
        showToast(error);
        TraceLog.debug("取消邀请回调-------------------------------------------------：" + code);
        dismissLoading();
        if (code == 200) {
            //取消邀请------------------------------------
            loadCachedLocation();
            // On code 200, the cancelled row is rebuilt as a new bean that copies the listed
            // fields from the old row and sets attention status 6. Only that row is then rebound.
            // Fields not copied keep the new bean's defaults.
            NearbyFragmentNewBean.DataBean dataBean = new NearbyFragmentNewBean.DataBean();
            dataBean.setWearUserGender(dataList.get(clickedPosition).getWearUserGender());
            dataBean.setWearUserName(dataList.get(clickedPosition).getWearUserName());
            dataBean.setWearUserAge(dataList.get(clickedPosition).getWearUserAge());
            dataBean.setWearUserMedicalHistory(dataList.get(clickedPosition).getWearUserMedicalHistory());
            dataBean.setWearUserAlarmInfo(dataList.get(clickedPosition).getWearUserAlarmInfo());
            dataBean.setIcon(dataList.get(clickedPosition).getIcon());
            dataBean.setDistance(dataList.get(clickedPosition).getDistance());
            dataBean.setAttentionStatus(6);
            dataBean.setWearUserId(dataList.get(clickedPosition).getWearUserId());
            dataList.set(clickedPosition, dataBean);
            adapter.notifyItemChanged(clickedPosition);
        } else {
            handleLoginExpired(code, error);
        }
    }

    @Override
    public void onNearbyFailure(int code, String error) {
        if (code == 200) {
            //关注------------------------------------
            dismissLoading();
            // Sets the "refreshuserfragment" preference to 1 after a successful follow.
            PreferenceUtil.putDoctorInt("refreshuserfragment", 1);
            loadCachedLocation();
            // The followed row is rebuilt the same way as in onNearbyError, but with attention
            // status 3.
            NearbyFragmentNewBean.DataBean dataBean = new NearbyFragmentNewBean.DataBean();
            dataBean.setWearUserGender(dataList.get(clickedPosition).getWearUserGender());
            dataBean.setWearUserName(dataList.get(clickedPosition).getWearUserName());
            dataBean.setWearUserAge(dataList.get(clickedPosition).getWearUserAge());
            dataBean.setWearUserMedicalHistory(dataList.get(clickedPosition).getWearUserMedicalHistory());
            dataBean.setWearUserAlarmInfo(dataList.get(clickedPosition).getWearUserAlarmInfo());
            dataBean.setIcon(dataList.get(clickedPosition).getIcon());
            dataBean.setDistance(dataList.get(clickedPosition).getDistance());
            dataBean.setAttentionStatus(3);
            dataBean.setWearUserId(dataList.get(clickedPosition).getWearUserId());
            dataList.set(clickedPosition, dataBean);
            adapter.notifyItemChanged(clickedPosition);
        } else {
            dismissLoading();
            showToast(error);
            handleLoginExpired(code, error);
        }
    }

    @Override
    public void onNearbyNoResult(int code, String message) {

    }

    /**
     * 确认框点击事件回调
     *
     * @param dialogType 弹框类型
     * @param message    消息
     * @param object
     */
    @Override
    public void onDialogClick(DialogType dialogType, String message, Object object) {

    }

    @Override
    public void onDialogCallback(DialogType dialogType, String message, Object object) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The title bar's left icon closes the page.
        if (id == R.id.IncludeTitle_iv_Left) {//返回
            onBackPressed();
        }

    }
    /*************************************************************/
    /*****************生命周期方法*********************************/
    /*************************************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order matters: initTitleViews comes before initTitleBar, and initView comes before
        // initData. Location work starts only in onResume, which runs after all of this setup.
        setContentView(R.layout.activity_nearby);
        initTitleViews();//初始化标题栏控件
        initTitleBar();//初始化titlewView
        initView();
        initData();
        initBaiduLocation();

        immersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.hinttext_color_white)
                .navigationBarColor(R.color.hinttext_color_white)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected void onDestroy() {
        // Stops the location manager and drops the pending refresh and hint tasks so they cannot
        // run after the activity is destroyed.
        super.onDestroy();
        if (baiduLocator != null) {
            baiduLocator.stopLocating();
        }
        refreshHandler.removeCallbacksAndMessages(null);
        noDataHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume for page analytics.
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only results for this request code are handled. A denial re-shows the settings dialog,
        // while a full grant starts locating directly; in both cases settingsRequested is cleared.
        if (requestCode == REQUEST_PERMISSIONS_LOCATION) {//定位权限
            if (!verifyPermissions(grantResults)) {//拒绝权限
                TraceLog.debug("这里继续弹框------------------------***");
                //继续弹框
                permissionDialog.showCustom(true, "安顿医生想访问位置权限", "“安顿医生”想访问您的位置权限，我们会在您查看附近用户时使用", "取消", "授权", "empower");
            } else {
                TraceLog.debug("NearbyFragment 。。。。。。    页开始定位2");
                showLoading();
                startBaiduLocation();
            }
            settingsRequested = false;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        TraceLog.debug("****************附近页面可见");

        // Runs on each return to the page, including after the system prompt or the settings
        // screen.
        checkLocationPermission();

        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void commonConfirmDialogClickResult(String result) {
        // "empower" opens the app details settings page, "positioning" starts locating, and
        // "cancel" closes the page. Any other result is ignored.
        if (result.equals("empower")) {//授权
            settingsRequested = true;
            // 添加需要传递的数据（URI格式）
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        } else if (result.equals("positioning")) {// 定位
            startLocating();
        } else if (result.equals("cancel")) {
            TraceLog.debug("取消回调");
            onBackPressed();
        }
    }

    /**
     * 对话框事件回调
     *
     * @param object key标识
     * @param isOk   false：取消按钮
     */
    @Override
    public void onDialogResult(DialogType dialogType, boolean isOk, Object object) {
        // A null object leaves key null, so "Location".equals(key) is false and the status branch
        // runs. An object that is not a String makes the cast throw.
        String key = (String) object;
        if (isOk) {
            if ("Location".equals(key)) {//前往设置
                openAppSettings();
            } else {
                // Status 0 opens certification and status 2 opens the authentication info page.
                // Any other status does nothing.
                if (PreferenceUtil.getDoctorInt("status") == 0) {
                    startActivity(new Intent(this, DoctorCertificationActivity.class));
                } else if (PreferenceUtil.getDoctorInt("status") == 2) {
                    startActivity(new Intent(this, AuthenticationInfoActivity.class));
                }
            }
        } else {//取消
            // Cancelling closes the page only for the "Location" key; cancelling any other dialog
            // does nothing.
            if ("Location".equals(key)) {//取消
                TraceLog.debug("Location -拒绝授权");
                onBackPressed();
            }
        }
    }
}
