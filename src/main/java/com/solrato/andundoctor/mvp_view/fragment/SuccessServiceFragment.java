/*
 * Shows successful-service missions as a paged, pull-to-refresh RecyclerView list, loaded through
 * MissionPresenter with the arguments 1 and "4", and opens a web detail screen for the tapped
 * item. initView has to run before any request, because it creates the views, the adapter backed
 * by dataList and the presenter. Page-1 requests come from onFragmentStartLazy, onFragmentResume
 * and pull-to-refresh, and load-more asks for the next page. Every reply lands in
 * onMissionListLoaded, whose page check decides whether dataList is replaced or extended. Two
 * Handlers delay ending the refresh animation and showing the no-more footer, and onDetach empties
 * both.
 */
package com.solrato.andundoctor.mvp_view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseFragment2;
import com.solrato.andundoctor.mvp_view.activity.publics.PublicWebView;
import com.solrato.andundoctor.mvp_view.adapter.mission.MissionHistoryAdapter;

import mission.callback.MissionItemClickListener;
import app.mission.MissionListView;
import app.mission.presenter.MissionPresenter;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import java.util.ArrayList;
import java.util.List;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.dallato.MissionListCallbackBean;
import solrato.mvp_entitybean.dallato.MissionUpdateCallBackBean;
import solrato.utilpackage.NetworkUtil;
import solrato.utilpackage.PreferenceUtil;
import solrato.view.bgarefresh.CustomLinearLayoutManager;

/**
 * 任务-成功服务的统计
 */
public class SuccessServiceFragment extends BaseFragment2 implements BGARefreshLayout.BGARefreshLayoutDelegate, MissionItemClickListener, MissionListView {

    /**
     * Takes this fragment as its delegate in initView. It is hidden on an empty first page and
     * shown again by the next successful reply.
     */
    private BGARefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout noTaskLayout;
    private MissionPresenter presenter;

    /**
     * Starts at 1, goes up through load-more and is set back to 1 by the page-1 requests on
     * start, resume and refresh.
     */
    private int page = 1; // 当前页码
    /**
     * Handed to MissionHistoryAdapter in initView. It is changed only in place, followed by
     * notifyDataSetChanged.
     */
    private List<MissionListCallbackBean.DataBean> dataList; // 数据列表
    /**
     * Read from preferences once in initView. It is sent with each query and placed in each detail
     * intent.
     */
    private int managerId;

    /**
     * Becomes false after an empty later page. From then on, load-more can continue only through
     * the branch that checks noMoreLayout.
     */
    private boolean hasMore = true;
    /**
     * Revealed 290 ms after an empty later page and hidden by an upward scroll. Its visibility
     * gates the second load-more branch.
     */
    private RelativeLayout noMoreLayout;
    private CustomLinearLayoutManager layoutManager;
    // 隐藏"没有更多"提示所需的最小滑动距离
    private int scrollThreshold;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_successinservice);
        initView();
    }

    /**
     * 初始化视图组件
     */
    private void initView() {
        refreshLayout = (BGARefreshLayout) findViewById(R.id.statistics_service_refreshLayout); // 添加刷新加载 更多下拉刷新
        // Makes this fragment receive both the pull-down and the bottom-loading callbacks below.
        refreshLayout.setDelegate(this);
        // Passing true enables the load-more footer of the library's standard refresh holder.
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getContext(), true);

        refreshLayout.setRefreshViewHolder(refreshViewHolder);

        recyclerView = (RecyclerView) findViewById(R.id.statistics_service_recyclerview);
        noTaskLayout = (LinearLayout) findViewById(R.id.ll_statisticswservice_notask);
        noMoreLayout = (RelativeLayout) findViewById(R.id.rel_statistics_service_nomoredate);
        // 获取数据
        managerId = PreferenceUtil.getDoctorInt("managerId");
        // The presenter is created only here, so every query depends on initView having run.
        presenter = new MissionPresenter(getContext(), this);

        // 初始化 recyclerView
        dataList = new ArrayList<>();
        layoutManager = new CustomLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter reports taps to this fragment through onMissionItemClick.
        missionAdapter = new MissionHistoryAdapter(dataList,getContext(), this);
        recyclerView.setAdapter(missionAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                // A negative dy is a scroll back toward the top. Once it exceeds scrollThreshold,
                // a visible no-more footer is hidden.
                if (Math.abs(dy)>scrollThreshold) {
                    if (dy <= 0 && noMoreLayout.getVisibility() == View.VISIBLE) {
                        noMoreLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private MissionHistoryAdapter missionAdapter;

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // Along with onFragmentResume, this may issue two page-1 requests. Since each reply
        // replaces dataList, the items are not doubled.
        TraceLog.d("11111111111-----成功服务------onFragmentStartLazy");
        /*请求成功服务*/
        page = 1;
        // The literal 1 equals the reset page, so the reply replaces the list.
        presenter.queryMissionList(managerId, 1, "4",1);
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        // Same page name as the onPageStart call in onFragmentResume.
        MobclickAgent.onPageEnd("StatisticsSuccessServiceFragment");
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        MobclickAgent.onPageStart("StatisticsSuccessServiceFragment");
        TraceLog.d("222222222222--成功服务可见--请求数据-" + managerId);
        /**请求成功服务*/
        page = 1;
        // Each resume reloads the first page and replaces the shown list.
        presenter.queryMissionList(managerId, 1, "4",1);
    }


    /**
     * 查询任务列表回调
     */
    @Override
    public void onMissionListLoaded(int code, String msg, List<MissionListCallbackBean.DataBean> dataBeans) {
        TraceLog.d("任务服务回调成功-----" + code);
        TraceLog.d("任务服务回调成功-----" + dataBeans.size());
        hideLoadingDialog();

        //关闭下拉刷新效果
        /*下拉刷新添加延迟一秒即可显示下拉效果*/
        endRefreshDelayed();

        // Called before the code check so that load-more stops even when the reply fails.
        refreshLayout.endLoadingMore();

        if (code != 200) {
            // A failed later page is rolled back. For example, if page 4 fails, page goes back to
            // 3, so the following load-more requests page 4 again. Page 1 is never lowered.
            if (page > 1) {
                page--;
            }
            showToast(msg);
            handleErrorCode(code);
            return;
        }

        // Any successful reply first clears an earlier empty state.
        noTaskLayout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        // The page field decides between appending and replacing.
        if (page > 1) {
            // An empty later page ends paging, and the footer follows after a delay.
            if (dataBeans.size() == 0){
                hasMore = false;
                showNoMoreDelayed();
            }else{
                dataList.addAll(dataBeans);
                missionAdapter.notifyDataSetChanged();
            }
        } else {
            // On an empty first page, the no-task layout replaces the list. dataList is left as it
            // was.
            if (dataBeans.size() == 0) {
                // 移除不显示
                noTaskLayout.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            } else {
                // Clearing first makes start, resume and refresh replace the list instead of
                // growing it.
                dataList.clear();
                dataList.addAll(dataBeans);
                missionAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * 获取任务更新回调
     */
    @Override
    public void onMissionUpdated(int code, String msg, MissionUpdateCallBackBean dataBeans) {

    }

    /**
     * 实现 MissionListView 列表点击事件
     */
    @Override
    public void onMissionItemClick(MissionListCallbackBean.DataBean dataBean) {
        // 病例记录为任务详情
        Intent intent = new Intent(getContext(), PublicWebView.class);
        // The extras come from the tapped item and managerId. hasQuestion is "1" if the item has
        // any doubt history and "2" otherwise.
        intent.putExtra("managerId", managerId);
        intent.putExtra("id", dataBean.getId());
        intent.putExtra("modle", dataBean.getModle());
        intent.putExtra("rescueType", dataBean.getRescueType());
        intent.putExtra("rescueManageId", dataBean.getRescueManageId());
        // 判断是否有未解答问题
        if (dataBean.getDoubtHistoryList().size() > 0) {
            intent.putExtra("hasQuestion", "1");
        } else {
            intent.putExtra("hasQuestion", "2");
        }
        intent.putExtra("wearUserId", dataBean.getWearUserId());
        intent.putExtra("url", dataBean.getTaskInfoUrl());
        intent.putExtra("title", "任务详情");
        intent.putExtra("source", "Missiondetails");

        Bundle bundle = new Bundle();
        // The full item is stored under this key, not only its doubt history list.
        bundle.putSerializable("doubtHistoryList", dataBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Created with the Looper of the constructing thread. It holds the delayed endRefreshing
     * posts.
     */
    Handler refreshHandler = new Handler();

    /**
     * 下拉刷新
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Without a network, no request is sent and no callback comes, so the header has to be
        // ended here.
        if (NetworkUtil.isNetworkConnected(getContext())) {
            // Goes back to page 1 so the list is replaced.
            page = 1;
            presenter.queryMissionList(managerId, 1, "4",page); // 重新获取数据
        } else {
            showToast("当前网络不可用");
            endRefreshDelayed();
        }
    }

    Handler noMoreHandler = new Handler();

    /**
     * 加载根据滚动状态监听加载  更多
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // 可以在这里加载更多数据，比如调用接口再传入几项
        if (dataList.size() % 20 == 0) { // 每页20条的情况
            // A size that is a multiple of 20 counts as whole pages. For example, 60 items with
            // hasMore true asks for page 4. An empty list passes this test too, because 0 % 20 ==
            // 0.
            if (hasMore) {
                page++;
                presenter.queryMissionList(managerId, 1, "4",page);
                return true;
            }
        }
        // A size of at least 20 that is not a multiple of 20, such as 27, still asks for the next
        // page while the footer is hidden. Under 20, or with the footer visible, the method
        // returns false. True keeps the layout loading until endLoadingMore runs in the callback.
        if (dataList.size() >= 20) {
            if (noMoreLayout.getVisibility() != View.VISIBLE) {
                // Incremented before the result arrives and rolled back on failure.
                page++;
                presenter.queryMissionList(managerId, 1, "4",page);
                return true;
            }
        }
        return false;
    }

    /**
     * 延迟停止刷新
     */
    private void endRefreshDelayed() {
        // Each call queues its own runnable, so a refresh and its reply may each post one.
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.endRefreshing();
            }
        }, 1_000);
    }

    private void showNoMoreDelayed() {
        // Shows the footer 290 ms after the empty later page.
        noMoreHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                noMoreLayout.setVisibility(View.VISIBLE);
            }
        }, 290);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing pending posts keeps the runnables from touching refreshLayout or noMoreLayout
        // after detach.
        noMoreHandler.removeCallbacksAndMessages(null);
        refreshHandler.removeCallbacksAndMessages(null);
    }
}
