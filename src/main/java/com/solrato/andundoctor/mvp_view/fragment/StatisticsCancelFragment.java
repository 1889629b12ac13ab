/*
 * Shows the missions returned for the current doctor with status filter "6,7" as a paged list with
 * pull-to-refresh and load-more. Requests go through missionPresenter.queryMissionList and results
 * are handled in onMissionListLoaded, which replaces the list for page 1 and appends later pages,
 * so pageIndex must match the page just requested. Refresh and onPageStartTracking restart at page
 * 1, loading more raises pageIndex, and a failed page steps it back. Two Handlers delay ending the
 * refresh and showing the no-more hint, and onDetach removes their pending tasks.
 */
package com.solrato.andundoctor.mvp_view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseFragment2;
import com.solrato.andundoctor.mvp_view.activity.publics.PublicWebView;
import com.solrato.andundoctor.mvp_view.adapter.mission.MissionHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

import app.mission.presenter.MissionPresenter;
import mission.callback.MissionItemClickListener;
import app.mission.MissionListView;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.dallato.MissionListCallbackBean;
import solrato.mvp_entitybean.dallato.MissionUpdateCallBackBean;
import solrato.utilpackage.NetworkUtil;
import solrato.utilpackage.PreferenceUtil;
import solrato.view.bgarefresh.CustomLinearLayoutManager;

/**
 * 描述：患者统计--取消拒绝
 */
public class StatisticsCancelFragment extends BaseFragment2 implements BGARefreshLayout.BGARefreshLayoutDelegate, MissionItemClickListener, MissionListView {
    private BGARefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private CustomLinearLayoutManager layoutManager;

    /**
     * Shown instead of the list when page 1 comes back empty.
     */
    private LinearLayout noTaskLayout;//无任务显示
    /**
     * End-of-list hint: shown 290 ms after a later page returns empty, hidden again when the list
     * scrolls toward the top, and it stops onBGARefreshLayoutBeginLoadingMore from requesting
     * while visible.
     */
    private RelativeLayout noMoreLayout;
    private MissionHistoryAdapter missionAdapter;
    /**
     * Shared with missionAdapter and only changed in place, so notifyDataSetChanged reflects it.
     */
    private List<MissionListCallbackBean.DataBean> missionList;//我的任务集合
    private int managerId;//医生id
    private MissionPresenter missionPresenter;

    /**
     * Not assigned anywhere in this class, so it keeps its default 0 and any non-zero vertical
     * scroll passes the check in onScrolled.
     */
    private int scrollThreshold;//标识上下滑动距离
    /**
     * pageIndex is 1-based. It is raised only when loading more, and refresh requests reset it
     * to 1.
     */
    private int pageIndex=1;//页面初始值
    /**
     * Set to false when a later page returns empty; nothing in this class sets it back to true, so
     * after that only the size-based branches of onBGARefreshLayoutBeginLoadingMore can request
     * more.
     */
    private boolean hasMore=true;//是否有下面页

    /**
     * 初始化布局
     */
    private void initView() {
        refreshLayout = (BGARefreshLayout) findViewById(R.id.statistics_cancel_refreshLayout);

        // Registers this fragment so the layout calls the refresh and load-more methods below.
        refreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getContext(), true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);

        recyclerView= (RecyclerView) findViewById(R.id.statistics_cancel_recyclerview);

        noTaskLayout= (LinearLayout) findViewById(R.id.ll_statisticswcancel_notask);
        noMoreLayout= (RelativeLayout) findViewById(R.id.rel_statistics_cancel_nomoredate);

        //获取医生id
        managerId = PreferenceUtil.getDoctorInt("managerId");
        missionPresenter = new MissionPresenter(getContext(), this);

        //初始化任务集合
        missionList=new ArrayList<>();
        //创建垂直的布局管理器
        layoutManager=new CustomLinearLayoutManager(getContext());
        //给recyclerView设置布局管理器--垂直的布局管理器
        recyclerView.setLayoutManager(layoutManager);

        missionAdapter = new MissionHistoryAdapter(missionList, getContext(),this);
        recyclerView.setAdapter(missionAdapter);

        //为列表添加滚动监听事件
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //手指向下滑动时，隐藏无更多提示
                if (Math.abs(dy) > scrollThreshold) {
                        // A negative dy means the content moved toward the top; with a threshold
                        // of 0 any such movement hides the hint.
                        if (dy <= 0) {
                            if (noMoreLayout.getVisibility()==View.VISIBLE) {
                                noMoreLayout.setVisibility(View.GONE);
                            }
                        }
                }
            }
        });

    }

    //无任务显示时，手动控制刷新
    Handler stopRefreshHandler=new Handler();
    /**
     * Ends the refresh spinner after 1 second; used both when offline and after each reply.
     */
    private void stopRefreshDelayed() {
        Runnable stopRefreshRunnable = new Runnable() {
            @Override
            public void run() {
                refreshLayout.endRefreshing();
            }
        };
        stopRefreshHandler.postDelayed(stopRefreshRunnable, 1000);//启动延迟
    }

    //拖动时延迟展示“无更多数据”提示，主要是避免刷新和加载同时出现提示
    Handler showEmptyHandler=new Handler();
    private void showNoMoreDelayed() {
        Runnable showEmptyRunnable = new Runnable() {
            public void run() {
                //显示无记录
                noMoreLayout.setVisibility(View.VISIBLE);
            }
        };
        showEmptyHandler.postDelayed(showEmptyRunnable, 290);//延迟展示提示
    }

    //刷新是触发
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout layout) {
        // Offline: no request is sent, and the spinner is stopped after the delay.
        if (!NetworkUtil.isNetworkConnected(getContext())) {
            showToast("当前网络不可用");
            stopRefreshDelayed();
        } else {
            // "6,7" is the status filter for this tab, and every request here uses it. A refresh
            // starts again from page 1.
            pageIndex = 1;
            missionPresenter.queryMissionList(managerId, 0, "6,7", pageIndex);
        }
    }

    @Override
    public void onMissionUpdated(int responseCode, String responseString, MissionUpdateCallBackBean data) {

    }

    @Override
    public void onMissionListLoaded(int responseCode, String responseString, List<MissionListCallbackBean.DataBean> missionList) {
        TraceLog.d("-统计取消拒绝任务回调成功-----"+responseCode);
        TraceLog.d("-统计取消拒绝任务回调成功-----"+missionList.size());
        hideLoading();
        // The refresh indicator ends after the delay while the load-more footer ends at once.
        stopRefreshDelayed();
        refreshLayout.endLoadingMore();
        if (responseCode != 200) {
            // Undoes the increment from onBGARefreshLayoutBeginLoadingMore so the same page is
            // asked for again; example: a failed page 3 sets pageIndex back to 2, and the next
            // load-more asks for 3.
            if (pageIndex > 1) {
                pageIndex--;
            }
            showToast(responseString);
            handleResponseCode(responseCode);
        } else {
            noTaskLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            // A pageIndex above 1 means this reply is a load-more page, which is appended; page 1
            // replaces the list.
            if (pageIndex>1){
                if (missionList.size()==0){
                    hasMore = false;
                    showNoMoreDelayed();
                } else {
                    // this.missionList is the field; the parameter of the same name holds the new
                    // page.
                    this.missionList.addAll(missionList);
                    missionAdapter.notifyDataSetChanged();
                }
            } else {
                // An empty first page hides the list and shows the no-task layout without clearing
                // the previous contents.
                if (missionList.size() == 0) {
                    noTaskLayout.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                } else {
                    this.missionList.clear();
                    this.missionList.addAll(missionList);
                    missionAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // The checks treat 20 as the page size: a multiple of 20 with hasMore true asks for the
        // next page, e.g. 40 items moves pageIndex from 2 to 3. Fewer than 20, or a visible
        // no-more hint, returns false and loads nothing; any other size also requests the next
        // page. Returning true tells the layout a load is in progress.
        if (missionList.size() % 20 == 0 && hasMore) {
            pageIndex++;
            missionPresenter.queryMissionList(managerId, 0, "6,7", pageIndex);
            return true;
        } else if (missionList.size() < 20 || noMoreLayout.getVisibility() == View.VISIBLE){
            return false;
        } else {
            pageIndex++;
            missionPresenter.queryMissionList(managerId, 0, "6,7", pageIndex);
            return true;
        }
    }

    /**
     * 创建页面，只执行一次
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // 切换布局文件
        setContentLayout(R.layout.fragment_statisticscancel);
        initView();
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        TraceLog.d("11111111111-----统计取消拒绝------onFragmentStartLazy");
        // Requests page 1 each time the fragment starts; onPageStartTracking also requests page 1
        // when the page becomes visible.
        missionPresenter.queryMissionList(managerId, 0, "6,7", 1);
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
    }

    @Override
    protected void onPageEndTracking() {
        super.onPageEndTracking();
        MobclickAgent.onPageEnd("StatisticsCancelFragment");
    }

    @Override
    protected void onPageStartTracking() {
        super.onPageStartTracking();
        MobclickAgent.onPageStart("StatisticsCancelFragment");
        //页面可见时发起接口请求
        TraceLog.d("222222222222---统计取消拒绝--请求数据-" + managerId);
        showLoading();
        // Reset before the request so the reply replaces the list instead of being appended.
        pageIndex = 1;
        missionPresenter.queryMissionList(managerId, 0, "6,7", 1);

    }

    /**
     * 点击任务跳转详情
     *
     * @param missionBean
     */
    @Override
    public void onMissionItemClick(MissionListCallbackBean.DataBean missionBean) {
        Intent intent = new Intent(getContext(), PublicWebView.class);
        intent.putExtra("managerId", managerId);
        intent.putExtra("id", missionBean.getId());
        intent.putExtra("modle", missionBean.getModle());
        intent.putExtra("rescueType", missionBean.getRescueType());
        intent.putExtra("rescueManageId", missionBean.getRescueManageId());
        // hasQuestion is "1" when the mission has any doubt history entries and "2" otherwise.
        if (missionBean.getDoubtHistoryList().size()>0){
            intent.putExtra("hasQuestion", "1");
        } else {
            intent.putExtra("hasQuestion", "2");
        }
        intent.putExtra("wearUserId", missionBean.getWearUserId());
        intent.putExtra("url", missionBean.getTaskInfoUrl());
        intent.putExtra("title", "任务详情");
        intent.putExtra("source", "Missiondetails");

        Bundle bundle = new Bundle();
        // The whole mission bean is passed as a Serializable extra under the key doubtHistoryList.
        bundle.putSerializable("doubtHistoryList", missionBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        //避免内存泄漏优化-俩延迟任务  任务结束后回收
        showEmptyHandler.removeCallbacksAndMessages(null);
        stopRefreshHandler.removeCallbacksAndMessages(null);
    }
}
