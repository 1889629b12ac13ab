/*
 * Lists successful-consultation missions, page by page, in a pull-to-refresh RecyclerView, using
 * MissionPresenter with the arguments 2 and "4", and opens a web detail screen for a tapped item.
 * initView must run first, because it creates the views, the adapter over dataList and the
 * presenter. onFragmentStartLazy and onFragmentResume both send a page-1 request, as does
 * pull-to-refresh, while load-more asks for the following page. All replies arrive in
 * onMissionListLoaded, which uses the page field to choose between replacing and appending.
 * Delayed posts on two Handlers end the refresh animation and show the no-more footer, and
 * onDetach clears them.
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
 * 任务-成功咨询的统计
 */
public class SuccessInformationFragment extends BaseFragment2 implements BGARefreshLayout.BGARefreshLayoutDelegate, MissionItemClickListener, MissionListView {

    /**
     * Gets this fragment as its delegate in initView. It is hidden when a first page is empty and
     * made visible by the next successful reply.
     */
    private BGARefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout noTaskLayout;
    private MissionPresenter presenter;

    /**
     * Starts at 1 and grows through load-more; first-page requests set it back to 1.
     */
    private int page = 1; // 当前页码
    /**
     * Given to MissionHistoryAdapter in initView. It is only changed in place, each time followed
     * by notifyDataSetChanged.
     */
    private List<MissionListCallbackBean.DataBean> dataList; // 数据列表
    /**
     * Loaded from preferences in initView. It is used in every query and in every detail intent.
     */
    private int managerId;

    /**
     * Set to false when a later page is empty. After that, the first load-more branch no longer
     * fires, and only the branch gated by noMoreLayout can request more.
     */
    private boolean hasMore = true;
    /**
     * Made visible 290 ms after an empty later page and hidden by an upward scroll. Its visibility
     * is also checked in the second load-more branch.
     */
    private RelativeLayout noMoreLayout;
    private CustomLinearLayoutManager layoutManager;
    // 隐藏"没有更多"提示所需的最小滑动距离
    private int scrollThreshold;
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_successinformation);
        initView();
    }

    /**
     * 初始化视图组件
     */
    private void initView() {
        refreshLayout = (BGARefreshLayout) findViewById(R.id.statistics_infor_refreshLayout); // 添加刷新加载 更多下拉刷新
        // Routes pull-down to onBGARefreshLayoutBeginRefreshing and bottom loading to
        // onBGARefreshLayoutBeginLoadingMore.
        refreshLayout.setDelegate(this);
        // The true argument enables the load-more footer of the library's standard refresh holder.
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getContext(), true);

        refreshLayout.setRefreshViewHolder(refreshViewHolder);

        recyclerView = (RecyclerView) findViewById(R.id.statistics_infor_recyclerview);
        noTaskLayout = (LinearLayout) findViewById(R.id.ll_statisticswinfor_notask);
        noMoreLayout = (RelativeLayout) findViewById(R.id.rel_statistics_infor_nomoredate);
        // 获取数据
        managerId = PreferenceUtil.getDoctorInt("managerId");
        // The presenter is created only here, so requests can only be sent once initView has run.
        presenter = new MissionPresenter(getContext(), this);

        // 初始化 recyclerView
        dataList = new ArrayList<>();
        layoutManager = new CustomLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // This fragment is passed as the listener, so taps reach onMissionItemClick.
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
                // A negative dy means a move back toward the top. When it is larger than
                // scrollThreshold, a visible no-more footer is hidden.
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
        // Together with onFragmentResume, this can send two page-1 requests in a row. Each reply
        // replaces dataList, so the list does not double.
        TraceLog.d("11111111111-----成功咨询------onFragmentStartLazy");
        /*请求成功咨询*/
        page = 1;
        // The literal 1 agrees with the page field just reset, so the reply is treated as a first
        // page.
        presenter.queryMissionList(managerId, 2, "4", 1);
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        // Uses the same page name as onPageStart in onFragmentResume.
        MobclickAgent.onPageEnd("StatisticsSuccessInformationFragment");
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        MobclickAgent.onPageStart("StatisticsSuccessInformationFragment");
        TraceLog.d("222222222222--成功咨询可见--请求数据-" + managerId);
        /**请求成功咨询*/
        page = 1;
        // Every resume fetches page 1 again and replaces whatever list is shown.
        presenter.queryMissionList(managerId, 2, "4", 1);
    }

    /**
     * 查询任务列表回调
     */
    @Override
    public void onMissionListLoaded(int code, String msg, List<MissionListCallbackBean.DataBean> dataBeans) {
        TraceLog.d("成功咨询任务回调成功-----" + code);
        TraceLog.d("成功咨询任务回调成功-----" + dataBeans.size());
        hideLoadingDialog();

        //关闭下拉刷新效果
        /*下拉刷新添加延迟一秒即可显示下拉效果*/
        endRefreshDelayed();
        // The load-more indicator is ended before the code check, so it stops on failure as well.
        refreshLayout.endLoadingMore();
        if (code != 200) {
            // Only a later page is rolled back. For example, if page 2 fails, page returns to 1,
            // and the next load-more asks for page 2 again.
            if (page > 1) {
                page--;
            }
            showToast(msg);
            handleErrorCode(code);
            return;
        }

        // A successful reply first clears any earlier empty state.
        noTaskLayout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);

        // The branch depends on the page field, which first-page requests set back to 1.
        if (page > 1) {
            // An empty later page marks the end of the data, and the footer is revealed after a
            // delay.
            if (dataBeans.size() == 0){
                TraceLog.d("00000000");
                hasMore = false;
                showNoMoreDelayed();
            }else{
                TraceLog.d("1111111111111");
                dataList.addAll(dataBeans);
                missionAdapter.notifyDataSetChanged();
            }
        } else {
            // An empty first page shows the no-task layout and hides the list. dataList keeps its
            // earlier items in this branch.
            if (dataBeans.size() == 0) {
                TraceLog.d("22222222222222");
                // 移除不显示
                noTaskLayout.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            } else {
                TraceLog.d("333333333");
                // Clearing first is what makes start, resume and refresh replace the list rather
                // than add to it.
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
        // Every extra comes from the tapped item plus managerId. hasQuestion is "1" when the doubt
        // history has entries and "2" when it is empty.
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
        // The entire item goes in under this key, not just its doubt history list.
        bundle.putSerializable("doubtHistoryList", dataBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    /**
     * Created with the Looper of the thread that builds the fragment. It only holds the delayed
     * endRefreshing posts.
     */
    Handler refreshHandler = new Handler();

    /**
     * 下拉刷新
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Offline, no request is sent, so the refresh header has to be closed here, because no
        // callback will arrive.
        if (NetworkUtil.isNetworkConnected(getContext())) {
            // Reloads from page 1.
            page = 1;
            presenter.queryMissionList(managerId, 2, "4", page); // 重新获取数据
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
            // A size that is a multiple of 20 is read as whole pages. For example, 20 items with
            // hasMore true leads to a request for page 2. An empty list also passes this test,
            // because 0 % 20 == 0.
            if (hasMore) {
                // Page goes up before the request is sent and is rolled back if the request
                // fails.
                page++;
                presenter.queryMissionList(managerId, 2, "4", page);
                return true;
            }
        }
        // A partial size of at least 20, such as 33, still requests the next page while the footer
        // is hidden. Fewer than 20 items, or a visible footer, returns false. Returning true keeps
        // the layout loading until endLoadingMore is called in the callback.
        if (dataList.size() >= 20) {
            if (noMoreLayout.getVisibility() != View.VISIBLE) {
                page++;
                presenter.queryMissionList(managerId, 2, "4", page);
                return true;
            }
        }
        return false;
    }

    /**
     * 延迟停止刷新
     */
    private void endRefreshDelayed() {
        // Each call posts a separate runnable, so a refresh and its reply can each queue one.
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.endRefreshing();
            }
        }, 1_000);
    }

    private void showNoMoreDelayed() {
        // The footer appears 290 ms after the empty later page arrived.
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
        // Removing pending posts stops the runnables from touching refreshLayout or noMoreLayout
        // once the fragment has detached.
        noMoreHandler.removeCallbacksAndMessages(null);
        refreshHandler.removeCallbacksAndMessages(null);
    }
}
