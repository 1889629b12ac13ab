/*
 * Shows a doctor's consultation sessions in a paged list with pull-to-refresh and load-more.
 * Requests go through ConsultationListPresenter, and the results arrive in
 * onConsultationListLoaded. Becoming visible, being unhidden, a pull-down and a
 * "ConSultaion_refresh" local broadcast each reset pageIndex to 1 and request the first page.
 * Load-more increments pageIndex instead, and the shared pageIndex tells the callback whether to
 * replace or append to sessions. Each successful response also stores userUndoCount and broadcasts
 * "consulting_reddot". The layout is set before views are looked up, and initView runs before
 * initData because initData configures the recycler view that initView finds.
 */
package com.solrato.andundoctor.mvp_view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseFragment2;
import com.solrato.andundoctor.mvp_view.activity.attention.LordeRixListActivity;
import com.solrato.andundoctor.mvp_view.adapter.inquiry.ConsultationAdapter;
import com.solrato.andundoctor.mvp_view.adapter.publictools.ItemSpacingDecoration;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import view.ConsultationItemListener;
import app.ui.callbacks.SessionSelectListener;
import inquiry.presenter.ConsultationListPresenter;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.inquiry.ConsultationListCallbackBean;
import solrato.utilpackage.NetworkUtil;
import solrato.utilpackage.PreferenceUtil;
import solrato.view.bgarefresh.CustomLinearLayoutManager;

public class ConsultationFragment extends BaseFragment2 implements View.OnClickListener,
        ConsultationItemListener, SessionSelectListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Posts the delayed endRefreshing call; Handler() binds to the looper of the thread that
     * creates the fragment.
     */
    Handler refreshHandler = new Handler();
    private SwipeMenuRecyclerView recyclerView;
    private CustomLinearLayoutManager layoutManager;
    private ConsultationAdapter adapter;
    /**
     * Backing data for the adapter: replaced by a first-page response, appended to by later pages,
     * and handed to adapter.setSessions after each change.
     */
    private List<ConsultationListCallbackBean.DataBean.UserSessionListBean> sessions = new ArrayList<>();
    private LinearLayout noDataLayout;// 没有数据显示
    private ConsultationListPresenter presenter;

    private BGARefreshLayout refreshLayout;// 上拉加载

    /**
     * 1-based page to request; set to 1 by every refresh, raised by load-more, and stepped back by
     * one when a later page fails.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Read from doctor preferences in initData; sent with every list request and passed on when a
     * session is opened.
     */
    private int managerId;
    private ConsultationReceiver receiver;
    private LocalBroadcastManager localBroadcastManager;
    private RelativeLayout topLayout;

    /**
     * Minimum vertical scroll per event, in pixels, before the scroll listener reacts.
     */
    private int scrollThreshold;
    /**
     * Cleared only by an empty later page; after that, load-more relies on the size and footer
     * check alone.
     */
    private boolean hasMore = true;//标记是否继续加载数据
    private RelativeLayout noMoreLayout;//无数据时显示的布局
    Handler noMoreHandler = new Handler(); // 异步处理

    @Override
    public void onClick(View v) {

    }

    /**
     * Stores the index and the lazy-load flag in the arguments bundle, which the framework keeps
     * when the fragment is recreated.
     */
    public static ConsultationFragment newInstance(int index, boolean isLazyLoad) {
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putBoolean("intent_boolean_lazyLoad", isLazyLoad);
        ConsultationFragment fragment = new ConsultationFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Must run after initView, since it configures the recyclerView that initView looked up;
     * presenter is also created here, and every list request in this fragment goes through it.
     */
    private void initData() {
        presenter = new ConsultationListPresenter(getContext(),this);
        managerId = PreferenceUtil.getDoctorInt("managerId");
        layoutManager = new CustomLinearLayoutManager(getSafeContext());
        adapter = new ConsultationAdapter(getSafeContext(), this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ItemSpacingDecoration(0, 0, 0, 0));
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only scroll events larger than scrollThreshold count. A dy of zero or less means
                // the list is moving back toward its top, which hides the footer shown by
                // showNoMoreLayout.
                if (Math.abs(dy) > scrollThreshold) {
                    if (dy <= 0) {//向下
                        if (noMoreLayout.getVisibility() == View.VISIBLE) {
                            TraceLog.debug("隐藏底部布局");
                            noMoreLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // initView looks its views up with findView, so the content layout is set first.
        setContentLayout(R.layout.fragment_consultation);
        TraceLog.debug("ConSultationFragment--------onCreateViewLazy");
        initView();

        // registerReceiver does nothing once receiver exists, so a repeated call does not register
        // a second receiver.
        registerReceiver();

        initData();
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        TraceLog.debug("-----------------------咨询ConSultationFragment------onFragmentStartLazy");
    }


    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        TraceLog.debug("--------------------咨询onFragmentStopLazy");
    }

    @Override
    protected void onFragmentVisibleLazy() {
        super.onFragmentVisibleLazy();
        // Page-start event for analytics under this page name.
        MobclickAgent.onPageStart("ConSultationFragment");
        TraceLog.debug("咨询中页面可见===============网络请求======###");
        // Every time the page becomes visible it resets pageIndex to 1 and requests the first
        // page, so the response replaces the list.
        pageIndex = 1;
        presenter.requestConsultationList(managerId, pageIndex, pageSize, "咨询中页面可见");

    }


    /**
     * 咨询列表数据
     *
     * @param consultationListBean 咨询列表实体Bean
     */
    @Override
    public void onConsultationListLoaded( ConsultationListCallbackBean consultationListBean) {
        // These three calls run for every response, success or not, so neither the pull-down
        // spinner nor the load-more view stays on screen.
        stopRefreshing();
        hideLoadingDialog();
        refreshLayout.endLoadingMore();
        if (consultationListBean.getCode() == 200) {
            int userUndoCount = consultationListBean.getData().getUserUndoCount();
            TraceLog.debug("---------------------------" + userUndoCount);
            // The broadcast carries no extras; the count is saved to preferences first, so it is
            // stored there by the time the broadcast goes out.
            PreferenceUtil.putDoctorInt("refreshuserconsultationreddot", userUndoCount);
            Intent intent = new Intent("consulting_reddot");
            LocalBroadcastManager.getInstance(getSafeContext()).sendBroadcast(intent);
            // pageIndex above 1 means this answers a load-more, so the results are appended; page
            // 1 replaces the list.
            if (pageIndex > 1) {//上拉加载的数据
                List<ConsultationListCallbackBean.DataBean.UserSessionListBean> userSessionList = consultationListBean.getData().getUserSessionList();
                // An empty later page is the only place hasMore becomes false. Its sessions are
                // kept and the "no more" layout is shown. A null list is treated as an empty one.
                if (userSessionList == null || userSessionList.size() == 0) {
                    hasMore = false;
                    showNoMoreLayout();
                } else {
                    TraceLog.debug("返回数据大小："+consultationListBean.getData().getUserSessionList().size());
                    sessions.addAll(consultationListBean.getData().getUserSessionList());
                    adapter.setSessions(sessions);
                }

            } else {//下拉刷新的数据
                // An empty first page hides the whole refresh layout and shows noDataLayout
                // instead; sessions and the adapter are not touched in this case.
                if (consultationListBean.getData().getUserSessionList() == null ||
                        consultationListBean.getData().getUserSessionList().size() <= 0) {
                    refreshLayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                } else {
                    refreshLayout.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                    // Cleared before adding so a refresh replaces the old sessions instead of
                    // appending to them.
                    sessions.clear();
                    sessions.addAll(consultationListBean.getData().getUserSessionList());
                    TraceLog.debug("--------------"+ sessions.size());
                    adapter.setSessions(sessions);
                }
            }
        } else {
            // Undoes the load-more increment so the same page is asked for again; e.g. a failed
            // page 3 sets pageIndex back to 2, and the next load-more requests 3.
            if (pageIndex > 1) {
                pageIndex--;
            }
            showToast(consultationListBean.getMessage());
            handleResponseCode(consultationListBean.getCode());
        }


    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // localBroadcastManager and receiver are set only once onCreateViewLazy has run; if it
            // never did, this call throws on the null manager and the catch just logs it.
            localBroadcastManager.unregisterReceiver(receiver);
            TraceLog.debug("-----------正常解除注册,咨询");
        } catch (Exception e) {
            TraceLog.debug("Consultationfragment  onDetach：" + e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            TraceLog.debug("咨询可见---------------------------请求咨询任务");
            // When the page is shown again, it reloads the first page, the same as on
            // becoming visible.
            pageIndex = 1;
            presenter.requestConsultationList(managerId, pageIndex, pageSize, "onHiddenChanged");
        } else {
            TraceLog.debug("咨询隐藏---------------------------");
        }
    }


    /**
     * 下拉刷新
     * @param refreshLayout
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Without a network, no request is sent and the spinner is stopped after the usual delay.
        if (!NetworkUtil.isNetworkConnected(getSafeContext())) {
            showToast("当前网络不可用");
            stopRefreshing();
        } else {
            TraceLog.debug("-------------------下拉请求咨询数据");
            pageIndex = 1;
            presenter.requestConsultationList(managerId, 1, pageSize, "下拉刷新");
        }

    }


    /**
     * 上拉加载ing
     * @param refreshLayout
     * @return
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returns true only when it sends a request. The first test lets a multiple of 10 sessions
        // load on while hasMore holds; otherwise at least 10 sessions and a hidden footer still
        // allow it. Example: 20 sessions with hasMore true request the next page; so do 0
        // sessions, since 0 % 10 is 0; 25 sessions request only while the footer is hidden; 5
        // sessions return false.
        if (sessions.size() % 10 == 0 && hasMore) {
            pageIndex++;
            presenter.requestConsultationList(managerId, pageIndex, pageSize, "上拉加载");
            return true;
        } else {
            if (sessions.size() >= 10 && noMoreLayout.getVisibility() != View.VISIBLE) {
                pageIndex++;
                presenter.requestConsultationList(managerId, pageIndex, pageSize, "上拉加载");
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 咨询条目点击
     *
     * @param response  接口返回数据
     * @param position  当前条目
     */
    @Override
    public void onSessionSelected(ConsultationListCallbackBean.DataBean.UserSessionListBean response , int position) {

        // Position 3 only shows the network-unavailable toast and opens nothing; every other
        // position may open LordeRixListActivity.
        if (position == 3) {
            showToast("当前网络不可用");
        } else {
            if (!isReadyForNavigation()) {
                return;
            }

            // The activity gets the session's user name, wear user id and app user id, plus this
            // doctor's managerId.
            Intent intent = new Intent(getSafeContext(), LordeRixListActivity.class);
            intent.putExtra("name", response.getUserName());
            intent.putExtra("managerId", managerId);
            intent.putExtra("mUserId", response.getWearUserId());
            intent.putExtra("appUserID", response.getAppUserId());

            startActivity(intent);

        }
    }


    private void initView() {
        refreshLayout = (BGARefreshLayout) findView(R.id.consultation_refreshLayout);
        // Makes this fragment the delegate, so pull-down calls onBGARefreshLayoutBeginRefreshing
        // and reaching the bottom calls onBGARefreshLayoutBeginLoadingMore.
        refreshLayout.setDelegate(this);
        refreshLayout.setPullDownRefreshEnable(true);// 开启下拉刷新
        // The second argument true enables the load-more view in this holder.
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getContext(), true);
        refreshLayout.setIsShowLoadingMoreView(true);// 开启上拉加载
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        recyclerView = (SwipeMenuRecyclerView) findView(R.id.rv_consult_headerrecyclerview);
        noDataLayout = (LinearLayout) findView(R.id.ll_no_data_consultation);
        noMoreLayout = (RelativeLayout) findView(R.id.rel_nomore_consutlation_data);
    }

    /**
     * 停止刷新加载
     */
    private void stopRefreshing() {
        // endRefreshing runs 1000 ms later, so the spinner stays at least a second after a
        // response or a failed network check.
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.endRefreshing();
            }
        }, 1000);
    }

    /**
     * 显示无更多数据布局
     */
    private void showNoMoreLayout() {
        // Shows the footer 290 ms after the empty page arrives; scrolling back up hides it again
        // through the listener set in initData.
        noMoreHandler.postDelayed(new Runnable() {
            public void run() {
                noMoreLayout.setVisibility(View.VISIBLE);// 告诉分页展示完成
            }
        }, 290);
    }


    /**
     * Only "ConSultaion_refresh" is added to the filter in registerReceiver, so it is the only
     * action handled.
     */
    private class ConsultationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "ConSultaion_refresh":
                    TraceLog.debug("咨询页面收到广播，刷新页面");
                    // Refreshes from the first page, so the result replaces the list.
                    pageIndex = 1;
                    presenter.requestConsultationList(managerId, pageIndex, pageSize, "咨询页面收到广播");
                    break;
            }
        }
        
    }

    /**
     * The null check keeps a second call from registering another receiver; this same instance is
     * unregistered in onDetach.
     */
    private void registerReceiver() {
        // 注册广播
        if (receiver == null) {
            TraceLog.debug("******咨询页面广播为空，注册广播");
            localBroadcastManager = LocalBroadcastManager.getInstance(getHostActivity());
            receiver = new ConsultationReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("ConSultaion_refresh");// 刷新咨询页面
            localBroadcastManager.registerReceiver(receiver, intentFilter);
        }
    }

}
