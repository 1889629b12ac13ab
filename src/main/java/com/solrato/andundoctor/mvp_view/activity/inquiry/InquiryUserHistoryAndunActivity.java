/*
 * Shows a doctor's paged history of inquiries for one patient, with pull-down refresh and pull-up
 * load-more. onCreate runs initTitleViews, then initView, which finds the views and sets this
 * class as the refresh layout's delegate, then initData, which builds the presenters and adapter
 * and requests page 1; initView must come first because initData uses recyclerView. Every list
 * request goes through presenter.requestInquiryListByManager, and its result returns to
 * onInquiryCountLoaded. That callback replaces or extends diagnoseList and adjusts pageNo and
 * hasMore. Two handlers delay the end of the refresh animation and the appearance of the "no more"
 * footer, and onDestroy clears both.
 */
package com.solrato.andundoctor.mvp_view.activity.inquiry;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import inquiry.presenter.InquiryHistoryPresenter;
import inquiry.presenter.InquiryListPresenter;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.mvp_view.adapter.inquiry.InquiryHistoryAdapter2;
import com.solrato.andundoctor.mvp_view.adapter.publictools.ItemSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

import view.InquiryListView;
import view.InquiryHistoryView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import solrato.mvp_entitybean.inquiry.InquiryHistoryAndunAndHospBackBean;
import solrato.mvp_entitybean.inquiry.InquiryListCallbackBean;
import solrato.mvp_entitybean.inquiry.InquiryListHospitalCallbackBean;
import solrato.mvp_entitybean.inquiry.InquiryUserHistoryCallbackBean;
import solrato.log.TraceLog;
import solrato.utilpackage.PreferenceUtil;
import solrato.utilpackage.NetworkUtil;
import solrato.view.bgarefresh.CustomLinearLayoutManager;
import solrato.view.dialog.DialogType;

public class InquiryUserHistoryAndunActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, InquiryHistoryView, InquiryListView {

    private RecyclerView recyclerView;
    private RelativeLayout noMoreView;
    private LinearLayout noTaskLayout;
    private BGARefreshLayout refreshLayout;
    //问诊列表
    private InquiryListPresenter presenter;

    private CustomLinearLayoutManager layoutManager;//列表控制器
    /**
     * This list is given to the adapter when it is created, and later results are written into it
     * before notifyDataSetChanged is called, so the adapter and this class work from the same
     * rows.
     */
    private List<InquiryListCallbackBean.DataBean.DiagnoseListBean> diagnoseList;//用户数据列表
    private InquiryHistoryAdapter2 adapter;//列表适配器
    //逻辑
    private int pageNo = 1;//请求页码-默认为1
    /**
     * Becomes false when a page after the first comes back empty, which stops the first load-more
     * branch from requesting again.
     */
    private boolean hasMore = true;           //数据还有下一页
    /**
     * Compared with the absolute vertical scroll delta, so only scrolls larger than this value can
     * hide the footer.
     */
    private int scrollThreshold;                 //最小滑动阈值
    private String wearUserId;//患者id

    private int managerId;//医生id
    private InquiryHistoryPresenter historyPresenter;


    /**
     * Runnables posted on these two handlers are removed in onDestroy so they do not touch views
     * after the activity is gone.
     */
    Handler refreshHandler = new Handler();    //刷新信号
    Handler visibilityHandler = new Handler();  //视图刷新信号

    /**
     * 停止刷新延迟
     */
    private void stopRefreshLater() {
        // Ending the refresh one second later keeps the header animation visible even when the
        // answer or the network check returns at once.
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.endRefreshing();
            }
        }, 1000);
    }

    /**
     * 显示“没有更多数据”延迟
     */
    private void showNoMoreViewLater() {
        // The footer appears after 290 ms rather than at once.
        visibilityHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                noMoreView.setVisibility(View.VISIBLE);
            }
        }, 290);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // getStringExtra gives null when the intent carries no such extra, and that null is passed
        // through to every request.
        wearUserId = getIntent().getStringExtra("wearUserId");
        managerId = PreferenceUtil.getInt("managerId");
        historyPresenter = new InquiryHistoryPresenter(this, this);
        presenter = new InquiryListPresenter(this, this);
        diagnoseList = new ArrayList<>();
        layoutManager = new CustomLinearLayoutManager(this);//设置控制器
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new ItemSpacingDecoration(20, 0, 0, 0));
        //绑定适配器
        adapter = new InquiryHistoryAdapter2(diagnoseList, InquiryUserHistoryAndunActivity.this);
        recyclerView.setAdapter(adapter);

        //请求列表数据
        showLoading();
        // Page 1 is requested for this doctor and patient, and the loading dialog shown just above
        // is dismissed in onInquiryCountLoaded whatever code comes back.
        presenter.requestInquiryListByManager(managerId, wearUserId, 3, pageNo);

        //添加滑动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            //当列表发生了滑动时回调
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // When the scroll delta is at or below the threshold, the footer is left as it is.
                if (Math.abs(dy) > scrollThreshold) {                             //阈值判定
                    //“没有更多数据”底部视图 向下滑且可见时隐藏
                    if (dy <= 0 && noMoreView.getVisibility() == View.VISIBLE) {
                        // When the list is scrolled back toward the top, a visible "no more"
                        // footer is hidden again.
                        noMoreView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 初始化视图
     */
    private void initView() {
        centerTitle.setText("问诊历史");
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);
        noMoreView = findViewById(R.id.rel_nomore_historymission_andun);
        noTaskLayout = findViewById(R.id.ll_historymission_notask_andun);
        //设置刷新布局
        recyclerView = findViewById(R.id.history_mission_recyclerview_andun);
        refreshLayout = findViewById(R.id.history_refreshLayout_andun);
        // With this delegate set, the layout calls onBGARefreshLayoutBeginRefreshing and
        // onBGARefreshLayoutBeginLoadingMore in this class.
        refreshLayout.setDelegate(this);
        refreshLayout.setPullDownRefreshEnable(true);
        //加载刷新UI布局
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(InquiryUserHistoryAndunActivity.this, true);
        refreshLayout.setIsShowLoadingMoreView(true);//设置是否加载更多
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }


    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The next page is fetched when the row count is a multiple of 20 and hasMore is true, or
        // when there are at least 20 rows and the footer is hidden. For example, 40 rows moves
        // pageNo from 2 to 3, and 35 rows with a hidden footer also asks for the next page. With
        // 10 rows the method returns false, so the layout does not start loading.
        if ((diagnoseList.size() % 20 == 0) && hasMore) {//列表条数为20的整数倍且还有更多时
            pageNo = pageNo + 1;
            presenter.requestInquiryListByManager(managerId, wearUserId, 3, pageNo);
            // Returning true leaves the load-more view running until endLoadingMore is called in
            // onInquiryCountLoaded.
            return true;
        } else if ((diagnoseList.size() >= 20) && (noMoreView.getVisibility() != View.VISIBLE)) {
            pageNo = pageNo + 1;
            presenter.requestInquiryListByManager(managerId, wearUserId, 3, pageNo);
            return true;
        }
        return false;
    }

    @Override
    public void onDialogClick(DialogType dialogType, String content, Object object) {

    }

    @Override
    public void onClick(View v) {
        // Only the title bar's left icon is handled here, and it acts as a back button.
        if (v.getId() == R.id.IncludeTitle_iv_Left) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_andun_inquiry);
        initTitleViews();
        initView();
        initData();

        //设置状态栏字体和颜色
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.hinttext_color_white)
                .navigationBarColor(R.color.hinttext_color_white)
                .keyboardEnable(true).init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending runnable and message, so the delayed endRefreshing
        // and setVisibility calls never run once the activity is destroyed.
        visibilityHandler.removeCallbacksAndMessages(null);       //移除handler事件列表
        refreshHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The onPageEnd call here pairs with onPageStart in onResume, both keyed by the class's
        // simple name.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Without a network connection no request is sent and pageNo stays as it is; only the
        // refresh animation is stopped.
        if (!NetworkUtil.isNetworkConnected(this)) {
            showToast("当前网络不可用");
            stopRefreshLater();                  //没有网络直接停止刷新
            return;
        }
        // A refresh goes back to page 1, so the callback replaces the list instead of adding to
        // it.
        pageNo = 1;   //默认是第一页
        presenter.requestInquiryListByManager(managerId, wearUserId, 3, pageNo);
    }

    @Override
    public void onInquiryCountLoaded(int code, String msg, InquiryListCallbackBean callbackBean) {
        // All loading indicators are ended before the code is checked, so a failed request does
        // not leave a spinner on screen.
        dismissLoading();
        stopRefreshLater();
        refreshLayout.endLoadingMore();
        if (code != 200) {
            showToast(msg);
            // The page increment made by load-more is undone so the next pull asks for the same
            // page again. For example, if page 3 fails, pageNo drops back to 2.
            if (pageNo > 1) {
                pageNo = pageNo - 1;
            }
            handleLoginExpired(code, msg);
        } else {
            //接收数据
            refreshLayout.setVisibility(View.VISIBLE);
            noTaskLayout.setVisibility(View.GONE);
            if (pageNo > 1) {//加载更多
                // An empty page after the first means the list has ended, so rows are left
                // unchanged and the footer is scheduled.
                if (callbackBean.getData().getDiagnoseList().size() == 0) {
                    hasMore = false;//集合没有了
                    showNoMoreViewLater();
                } else {
                    diagnoseList.addAll(callbackBean.getData().getDiagnoseList());
                    adapter.notifyDataSetChanged();
                }
            } else {//第一页
                if (callbackBean.getData().getDiagnoseList().size() == 0) {
                    // An empty first page swaps the list for the empty-state layout.
                    noTaskLayout.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                } else {
                    // The old rows are cleared before page 1 is added so that a refresh does not
                    // duplicate them.
                    diagnoseList.clear();
                    diagnoseList.addAll(callbackBean.getData().getDiagnoseList());
                    adapter.notifyDataSetChanged();
                }
            }
            TraceLog.debug("数据列表大小：" + diagnoseList.size());
        }
    }

    @Override
    public void onUserHistoryResult(int code, String msg, List<InquiryUserHistoryCallbackBean.DataBean> data) {

    }

    @Override
    public void onInquiryRequestFailed(int code, String msg) {

    }

    @Override
    public void onHistoryAndunAndHospResult(int code, String msg, InquiryHistoryAndunAndHospBackBean bean) {

    }

    @Override
    public void onInquiryListLoaded(InquiryListHospitalCallbackBean callbackBean) {

    }

    @Override
    public void onPendingCountLoaded(InquiryListHospitalCallbackBean callbackBean) {

    }
}
