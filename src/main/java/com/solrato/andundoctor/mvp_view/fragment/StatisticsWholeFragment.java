/*
 * Shows a pull-to-refresh, paged list of missions fetched through MissionPresenter with the
 * arguments 0 and "4,6,7", and opens a web detail screen when an item is tapped. initView builds
 * the views, the adapter over the shared dataList and the presenter, so no request can be made
 * before it has run. onFragmentResume, pull-to-refresh and load-more all call queryMissionList,
 * and the single callback onMissionListLoaded reads the page field to decide whether the reply
 * replaces or extends the list. Two Handlers delay the end of the refresh animation and the
 * showing of the no-more footer, and onDetach clears both.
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
 * 任务-全部的统计
 */
public class StatisticsWholeFragment extends BaseFragment2 implements BGARefreshLayout.BGARefreshLayoutDelegate, MissionItemClickListener, MissionListView {

    /**
     * This fragment is set as its delegate in initView. It is hidden when a first page comes back
     * empty and shown again by the next successful reply.
     */
    private BGARefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout noTaskLayout;
    private MissionPresenter presenter;

    /**
     * Starts at 1, goes up through load-more (back down if it fails) and is set back to 1 by
     * the page-1 requests on resume and refresh.
     */
    private int page = 1; // 当前页码
    /**
     * Passed to MissionHistoryAdapter in initView. It is changed in place, and each change is
     * followed by notifyDataSetChanged.
     */
    private List<MissionListCallbackBean.DataBean> dataList; // 数据列表
    /**
     * Read once from preferences in initView, then sent with every query and put into every detail
     * intent.
     */
    private int managerId;

    /**
     * Set to false when a later page returns no items. Once it is false, the first load-more
     * branch stops firing, and only the footer-visibility branch can still ask for more.
     */
    private boolean hasMore = true;
    /**
     * Shown 290 ms after an empty later page and hidden again by an upward scroll. Its visibility
     * also gates the second load-more branch.
     */
    private RelativeLayout noMoreLayout;
    private CustomLinearLayoutManager layoutManager;
    // 隐藏"没有更多"提示所需的最小滑动距离
    private int scrollThreshold;

    /**
     * Only adds a trace log around the base implementation.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        TraceLog.d("-11111-----统计全部---------setContentView");
    }
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_statisticswhole);
        initView();
        TraceLog.d("22222----统计全部--------------onCreateViewLazy");
    }

    /**
     * 初始化视图组件
     */
    private void initView() {
        refreshLayout = (BGARefreshLayout) findViewById(R.id.statistics_whole_refreshLayout); // 添加刷新加载 更多下拉刷新
        // With this fragment as delegate, pulling down calls onBGARefreshLayoutBeginRefreshing,
        // and reaching the bottom calls onBGARefreshLayoutBeginLoadingMore.
        refreshLayout.setDelegate(this);
        // The true argument turns on the load-more footer of the library's standard refresh
        // holder.
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getContext(), true);

        refreshLayout.setRefreshViewHolder(refreshViewHolder);

        recyclerView = (RecyclerView) findViewById(R.id.statistics_whole_recyclerview);
        noTaskLayout = (LinearLayout) findViewById(R.id.ll_statisticswhole_notask);
        noMoreLayout = (RelativeLayout) findViewById(R.id.rel_statistics_whole_nomoredate);
        // 获取数据
        managerId = PreferenceUtil.getDoctorInt("managerId");
        // The presenter is created only here, so it exists only after initView has run.
        presenter = new MissionPresenter(getContext(), this);

        // 初始化 recyclerView
        dataList = new ArrayList<>();
        layoutManager  = new CustomLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Passing this fragment as the listener routes item taps to onMissionItemClick.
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
                // A negative dy means the list moved back toward its top. Such a move, larger than
                // scrollThreshold, hides a visible no-more footer, which then comes back only
                // after another empty later page.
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
        TraceLog.d("11111111111-----全部------onFragmentStartLazy");
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        // Pairs with onPageStart in onFragmentResume under the same page name.
        MobclickAgent.onPageEnd("StatisticsWholeFragment");
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        MobclickAgent.onPageStart("StatisticsWholeFragment");
        TraceLog.d("222222222222--全部可见--请求数据-" + managerId);
        /**请求全部统计*/
        page = 1;
        // This fragment loads its list only here and in the two refresh-layout callbacks, so every
        // resume fetches page 1 again.
        presenter.queryMissionList(managerId, 0, "4,6,7", 1);
    }

    /**
     * 查询任务列表回调
     */
    @Override
    public void onMissionListLoaded(int code, String msg, List<MissionListCallbackBean.DataBean> dataBeans) {
        TraceLog.d("全部任务回调成功-----" + code);
        TraceLog.d("全部任务回调成功-----" + dataBeans.size());
        hideLoadingDialog();
        //关闭下拉刷新效果
        /*下拉刷新添加延迟一秒即可显示下拉效果*/
        endRefreshDelayed();

        // Both indicators are ended before the code is checked, so they stop whether the reply
        // succeeds or fails.
        refreshLayout.endLoadingMore();

        if (code != 200) {
            // A failed later page is rolled back, so the next load-more asks for the same page
            // again. For example, if page 3 fails, page goes back to 2, and the next request is
            // for page 3 again.
            if (page > 1) {
                page--;
            }
            showToast(msg);
            handleErrorCode(code);
            return;
        }
        // Any successful reply first undoes an earlier empty state.
        noTaskLayout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        // Append versus replace follows the page field, not the request.
        if (page > 1) {
            if (dataBeans.size() == 0){
                hasMore = false;
                // Footer appears after a 290 ms delay.
                showNoMoreDelayed();
            }else{
                dataList.addAll(dataBeans);
                missionAdapter.notifyDataSetChanged();
            }
        } else {
            // An empty first page shows the no-task layout and hides the list. dataList is not
            // cleared in this branch, so its earlier items stay in memory.
            if (dataBeans.size() == 0) {
                // 移除不显示
                noTaskLayout.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            } else {
                // Clearing before adding makes a resume or refresh replace the list instead of
                // duplicating it.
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
        // The extras are built from the tapped item plus managerId. hasQuestion is "1" when the
        // item has any doubt history entries and "2" when that list is empty.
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
        // The whole item, not only its doubt history list, is stored under this key.
        bundle.putSerializable("doubtHistoryList", dataBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Created with the Looper of the thread that constructs the fragment. It only carries the
     * delayed endRefreshing posts.
     */
    Handler refreshHandler = new Handler();

    /**
     * 下拉刷新
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // With no network, no request is sent, so the refresh header has to be ended here instead
        // of in onMissionListLoaded.
        if (NetworkUtil.isNetworkConnected(getContext())) {
            // Requests page 1 again.
            page = 1;
            presenter.queryMissionList(managerId, 0, "4,6,7", page); // 重新获取数据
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
            // A size that is a multiple of 20 is taken as full pages. For example, 40 items with
            // hasMore true requests page 3. An empty list also passes this test, because 0 % 20 ==
            // 0.
            if (hasMore) {
                page++;
                presenter.queryMissionList(managerId, 0, "4,6,7", page);
                return true;
            }
        }
        // A size of at least 20 that is not a multiple of 20, such as 45, still requests the next
        // page while the footer is hidden. Below 20, such as 15, or with the footer showing, the
        // method returns false. Returning true leaves the layout loading until endLoadingMore runs
        // in the callback.
        if (dataList.size() >= 20) {
            if (noMoreLayout.getVisibility() != View.VISIBLE) {
                page++;
                presenter.queryMissionList(managerId, 0, "4,6,7", page);
                return true;
            }
        }
        return false;
    }

    /**
     * 延迟停止刷新
     */
    private void endRefreshDelayed() {
        // Each call queues its own runnable, so a refresh and a later reply can each post one.
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.endRefreshing();
            }
        }, 1_000);
    }

    private void showNoMoreDelayed() {
        // The footer becomes visible 290 ms after the empty later page arrived.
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
        // Dropping pending posts keeps the runnables from touching refreshLayout and noMoreLayout
        // after detach.
        noMoreHandler.removeCallbacksAndMessages(null);
        refreshHandler.removeCallbacksAndMessages(null);
    }
}
