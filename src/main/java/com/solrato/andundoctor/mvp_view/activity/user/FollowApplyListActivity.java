/*
 * Shows a paged list of pending follow applications for the logged-in manager, with
 * pull-to-refresh, load-more, accept or reject, and swipe-to-cancel. onCreate sets up the views,
 * then loadInitialData creates the presenter and requests page 1, and the presenter reports back
 * through onFollowApplyList and the result callbacks. pageIndex, hasMore and dataList are shared
 * state. Load-more advances pageIndex, while refresh and successful results in onApplyFailed and
 * onFollowError reset it to 1, and a failed page fetch steps it back. A successful cancel removes
 * the row at swipePosition.
 */
package com.solrato.andundoctor.mvp_view.activity.user;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.mvp_view.adapter.follow.FollowApplyAdapter;
import com.solrato.andundoctor.mvp_view.adapter.publictools.ItemSpacingDecoration;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;

import attention.callbacks.FollowApplyCallback;

import app.attention.callback.FollowApplyListener;

import java.util.ArrayList;
import java.util.List;

import attention.presenter.FollowRequestPresenter;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.FollowApplyBean;
import solrato.utilpackage.NetworkUtil;
import solrato.utilpackage.PreferenceUtil;
import solrato.view.bgarefresh.CustomLinearLayoutManager;
import solrato.view.dialog.DialogType;

/**
 * @describe 关注申请列表
 */
public class FollowApplyListActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, OnSwipeMenuItemClickListener, FollowApplyListener, FollowApplyCallback {

    private CustomLinearLayoutManager layoutManager;
    private SwipeMenuRecyclerView recyclerView;
    // 滑动超过并关闭提示语时的阈值
    private int scrollThreshold;

    /**
     * Its delegate is this activity, so pull-down and pull-up gestures arrive in the two
     * onBGARefreshLayoutBegin methods.
     */
    private BGARefreshLayout refreshLayout;  //刷新框架

    private FollowApplyAdapter followAdapter;

    private List<FollowApplyBean.DataBean> dataList;
    private RelativeLayout noMoreLayout;//底部没有更多数据
    private LinearLayout noFollowApplyListLayout;//没有关注申请等待医生同意
    /**
     * Set by onItemClick from the swipe menu and used by onCancelFollowError to remove a row on
     * success, so it must still point at the cancelled row when that result arrives.
     */
    private int swipePosition;//滑动删除的position
    /**
     * Page numbers start at 1; a page-1 result replaces the rows, and a later page appends to
     * them.
     */
    private int pageIndex = 1;               //当前页
    /**
     * Becomes false once a page after the first comes back empty; it gates the first branch of the
     * load-more check.
     */
    private boolean hasMore = true;          //是否还有分页
    private FollowRequestPresenter presenter;
    /**
     * Read from preferences in loadInitialData and sent with every presenter request.
     */
    private int managerId;                  //平台登录人的ID
    /**
     * Kept in a field so onDestroy can drop its pending runnables.
     */
    Handler noMoreHandler = new Handler();

    Handler refreshHandler = new Handler();

    /**
     * 延时结束下拉刷新
     */
    private void stopRefreshDelayed() {
        // The 1000 ms delay keeps the indicator visible briefly even when no request was sent, as
        // in the offline branch of pull-to-refresh.
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.endRefreshing();
            }
        }, 1000);
    }

    /**
     * 显示没有更多数据提示信息
     */
    private void showNoMoreLayout() {

        // Runs 290 ms later, so it can appear after the load-more footer has been ended.
        noMoreHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                noMoreLayout.setVisibility(View.VISIBLE);
            }
        }, 290);

    }


    /**
     * 加载列表数据
     */
    private void loadInitialData() {
        managerId = PreferenceUtil.getInt("managerId");
        // The presenter is created only here, so every callback that calls presenter depends on
        // this having run first.
        presenter = new FollowRequestPresenter(this, this);
        showLoading();
        presenter.loadFollowApplyList(managerId, pageIndex);
    }


    /**
     * @describe(控件初始化)
     */
    private void init() {
        // This is the list handed to the adapter; each later change to it is followed by
        // notifyDataSetChanged, or goes through followAdapter.removeItem.
        dataList = new ArrayList<>();
        followAdapter = new FollowApplyAdapter(this, this, dataList);
        layoutManager = new CustomLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);// 布局管理器。

        //给RecyclerView添加间隔线
        recyclerView.addItemDecoration(new ItemSpacingDecoration(24, 0, 0, 0));

        recyclerView.setItemAnimator(new DefaultItemAnimator());// 设置Item默认动画，加也行，不加也行。


        // Swipe menu clicks go to onItemClick, which records swipePosition.
        recyclerView.setSwipeMenuItemClickListener(this);//左右滑动监听

        recyclerView.setAdapter(followAdapter);


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // dy is the vertical pixel change for this scroll step, so any step larger than
                // scrollThreshold counts in either direction.
                if (Math.abs(dy) > scrollThreshold) { // 超过阈值，直接关闭
                    // 下滑
                    if (dy > 0) {


                    } else {// 上滑
                        // Only upward scrolls hide the no-more hint; downward scrolls leave it as
                        // it is.
                        if (noMoreLayout.getVisibility() == View.VISIBLE) {
                            noMoreLayout.setVisibility(View.GONE);
                        }
                    }
                }

            }
        });

    }


    /**
     * 控件初始化
     */
    private void initView() {

        refreshLayout = findViewById(R.id.followapply_refresh);
        refreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        refreshLayout.setIsShowLoadingMoreView(true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);//设置刷新框架

        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);
        centerTitle.setText("关注申请");

        recyclerView = findViewById(R.id.followapply_activity);
        noMoreLayout = findViewById(R.id.rel_no_more_followapplydata);//没有更多数据提示
        noFollowApplyListLayout = findViewById(R.id.no_followapplylist);//暂无等待医生同意的关注申请

    }


    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The row count is used to infer whether the last page was full. For example, 40 rows with
        // hasMore true gives 40 % 20 == 0, so the next page is requested. Returning true tells the
        // refresh layout that loading is under way, and endLoadingMore in onFollowApplyList closes
        // it.
        if (dataList.size() % 20 == 0 && hasMore) {
            TraceLog.debug("111111111111111111111111");
            pageIndex = pageIndex + 1;
            presenter.loadFollowApplyList(managerId, pageIndex);
            return true;
        } else {
            // A count that is not a multiple of 20 still triggers a fetch if it is at least 20 and
            // the no-more hint is hidden. For example, 25 rows requests the next page, but 15 rows
            // returns false and nothing loads.
            if (dataList.size() >= 20) {
                if (noMoreLayout.getVisibility() != View.VISIBLE) {
                    TraceLog.debug("333333333333333333333");
                    pageIndex = pageIndex + 1;
                    presenter.loadFollowApplyList(managerId, pageIndex);
                    return true;
                } else {
                    TraceLog.debug("2222222222222222222");
                    return false;
                }
            } else {
                TraceLog.debug("2222222222222222222");
                return false;
            }
        }
    }


    @Override
    public void onApplyFailed(int errorType, String error) {
        // errorType 200 means success here. The loading overlay stays up, because
        // onFollowApplyList dismisses it when the reloaded page 1 arrives.
        if (errorType == 200) {
            showToast(error);
            pageIndex = 1;
            presenter.loadFollowApplyList(managerId, pageIndex);
        } else {
            dismissLoading();
            showToast(error);
            handleLoginExpired(errorType, error);
        }
    }

    /**
     * 关注申请列表返回
     */
    @Override
    public void onFollowApplyList(int errorType, String error, List<FollowApplyBean.DataBean> dataBeanList) {
        // These run for both success and failure, so the loading overlay, the refresh header and
        // the load-more footer are all closed either way.
        dismissLoading();
        stopRefreshDelayed();
        refreshLayout.endLoadingMore();
        if (errorType == 200) {
            TraceLog.debug("后台返回数据大小---------" + dataBeanList.size());
            if (pageIndex > 1) {
                // An empty later page means the list is exhausted: hasMore turns off and the hint
                // shows, and the existing rows are kept.
                if (dataBeanList.size() == 0) {
                    hasMore = false;
                    showNoMoreLayout();
                } else {
                    dataList.addAll(dataBeanList);
                    followAdapter.notifyDataSetChanged();

                }

            } else {
                // An empty first page swaps the whole list for the empty-state layout by hiding
                // the refresh layout.
                if (dataBeanList.size() == 0) {
                    noFollowApplyListLayout.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                } else {
                    dataList.clear();
                    dataList.addAll(dataBeanList);
                    followAdapter.notifyDataSetChanged();
                }

            }

        } else {
            // A failed load-more is rolled back so a retry asks for the same page. For example, if
            // page 3 fails, pageIndex goes back to 2, and the next pull-up requests 3 again.
            if (pageIndex > 1) {
                pageIndex = pageIndex - 1;
            }
            showToast(error);
            handleLoginExpired(errorType, error);
        }
    }



    /**
     * 取消关注申请
     */
    @Override
    public void onUnfollowApply(FollowApplyBean.DataBean dataBean) {
        showLoading();
        presenter.cancelFollowApply(managerId, dataBean.getUserId());
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // When offline no request is made, so the refresh header is closed here, since
        // onFollowApplyList will not run.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast("当前网络不可用");
            stopRefreshDelayed();
        } else {
            // This reloads from page 1, so the callback replaces the existing rows.
            pageIndex = 1;
            presenter.loadFollowApplyList(managerId, pageIndex);
        }
    }


    /**
     * 关注申请同意或者拒绝
     *
     * @param dataBean  关注申请数据
     * @param isConfirm true，同意 false，拒绝
     */
    @Override
    public void onFollowApplyResult(FollowApplyBean.DataBean dataBean, boolean isConfirm) {
        // Accept sends action code 1 and reject sends 2; the outcome arrives in onFollowError.
        if (isConfirm) {
            showLoading();
            presenter.handleFollowApply(managerId, dataBean.getUserId(), dataBean.getAppUserId(), 1);
        } else if (!isConfirm) {
            showLoading();
            presenter.handleFollowApply(managerId, dataBean.getUserId(), dataBean.getAppUserId(), 2);
        }
    }

    @Override
    public void onItemClick(Closeable swipeLeftMenu, int adapterPosition, int position, int menuPosition) {
        TraceLog.debug("FollowApplyListActivity左滑执行+" + adapterPosition + "参数三" + position + "参数四" + menuPosition);
        swipePosition = adapterPosition;
    }


    /**
     * 成功时刷新列表并通知用户页刷新
     */
    @Override
    public void onFollowError(int errorType, String error) {
        if (errorType == 200) {
            showToast(error);
            // Stores 1 under the "refreshuserfragment" key before reloading page 1.
            PreferenceUtil.putInt("refreshuserfragment", 1);
            pageIndex = 1;
            presenter.loadFollowApplyList(managerId, pageIndex);
        } else {
            dismissLoading();
            showToast(error);
            handleLoginExpired(errorType, error);
        }
    }

    /**
     * 成功时移除滑动删除的条目
     */
    @Override
    public void onCancelFollowError(int errorType, String error) {
        dismissLoading();
        if (errorType == 200) {
            showToast(error);
            // Removes the row at the position recorded by the most recent swipe menu click.
            followAdapter.removeItem(swipePosition);
        } else {
            showToast(error);
        }
    }

    @Override
    public void onDialogClick(DialogType dialogType, String clickType, Object dataBean) {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.IncludeTitle_iv_Left:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initView looks up recyclerView and refreshLayout, init configures
        // them, and only then does loadInitialData start a request whose callback writes into
        // dataList and the adapter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_followapplylist);
        initTitleViews();//头标题
        initView();//控件初始化
        init();    //初始化
        loadInitialData();
        immersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.hinttext_color_white)
                .navigationBarColor(R.color.hinttext_color_white)
                .keyboardEnable(true)
                .init();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping pending delayed tasks stops endRefreshing and setVisibility from running after
        // the activity is destroyed.
        noMoreHandler.removeCallbacksAndMessages(null);
        refreshHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //统计页面
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    /**
     * Starts page tracking for this screen; onPause ends it with the same class name.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //统计页面
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }
}
