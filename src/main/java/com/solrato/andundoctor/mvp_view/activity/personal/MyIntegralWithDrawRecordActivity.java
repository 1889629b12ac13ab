/*
 * Lists a doctor's withdrawal records page by page, with pull-to-refresh and load-more driven by
 * BGARefreshLayout. The activity keeps the current page number and a hasMore flag. The refresh
 * delegate resets the page to 1, load-more advances it, and every request goes through the
 * presenter. Its single callback, onIntegralWithDrawRecord, merges the page into records and
 * switches the empty view. The same reply supplies the detail address, which
 * onDrawMoneyRecordClick combines with the tapped record's id to open a web view.
 */
package com.solrato.andundoctor.mvp_view.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.mvp_view.activity.publics.PublicWebView;
import com.solrato.andundoctor.mvp_view.adapter.personal.WithdrawRecordAdapter;

import java.util.ArrayList;
import java.util.List;

import app.personal.presenter.IntegralRecordPresenter;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import listener2.DrawMoneyRecordListener;
import personal.callbacks.IntegralWithDrawRecordCallback;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.personal.MyIntegralWithDrawRecordCallbackBean;
import solrato.utilpackage.NetworkUtil;
import solrato.view.dialog.DialogType;

/**
 * 提现记录
 */
public class MyIntegralWithDrawRecordActivity extends BaseActivity implements View.OnClickListener,
        IntegralWithDrawRecordCallback, DrawMoneyRecordListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Rows asked for per page; a page that returns fewer rows than this is taken as the last one.
     * Example: 20 rows on page 1 lets load-more ask for page 2, while 13 rows stops paging.
     */
    private static final int PAGE_SIZE = 20;

    private BGARefreshLayout refreshLayout;
    private RecyclerView recordRecyclerView;
    private View emptyLayout;
    private WithdrawRecordAdapter recordAdapter;
    /**
     * Shared with WithdrawRecordAdapter by reference. The callback clears it on page 1 and appends
     * to it on later pages.
     */
    private List<MyIntegralWithDrawRecordCallbackBean.DataBean.DrawMoneyLitBean> records = new ArrayList<>();
    private IntegralRecordPresenter presenter;
    private String applyDrawMoneyUrl;//提现详情地址
    /**
     * 1-based number of the latest requested page. The callback uses it to decide whether to clear
     * the list, and steps it back when a later page fails.
     */
    private int pageIndex = 1;
    private boolean hasMore = true;
    /**
     * Built with the looper of the thread constructing the activity, so the posted endRefreshing
     * runs on that same thread.
     */
    private Handler refreshDelayHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_record);
        initTitleViews();
        initView();
        presenter = new IntegralRecordPresenter(this, this);
        showLoading();
        presenter.requestWithdrawRecords(pageIndex, PAGE_SIZE);
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.hinttext_color_white).navigationBarColor(R.color.hinttext_color_white).keyboardEnable(true).init();
    }

    private void initView() {
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);
        centerTitle.setText("提现记录");
        refreshLayout = findViewById(R.id.bga_withdraw_record);
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        emptyLayout = findViewById(R.id.ll_withdraw_record_empty);
        recordRecyclerView = findViewById(R.id.rv_withdraw_record);
        recordRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new WithdrawRecordAdapter(this, records, this);
        recordRecyclerView.setAdapter(recordAdapter);
    }

    // 延迟结束刷新
    private void endRefreshDelayed() {
        // The refresh header is closed 1000 ms after this call, not at once.
        refreshDelayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.endRefreshing();
            }
        }, 1000);
    }

    /**
     * 提现记录回调
     */
    @Override
    public void onIntegralWithDrawRecord(MyIntegralWithDrawRecordCallbackBean bean) {
        dismissLoading();
        // Both the refresh state and the load-more state are ended on every reply, success or
        // failure, because one callback serves both kinds of request.
        endRefreshDelayed();
        refreshLayout.endLoadingMore();
        if (bean.getCode() == 200) {
            // Page 1 means a first load or a pull-to-refresh, so earlier rows are dropped before
            // the new page is added.
            if (pageIndex == 1) {
                records.clear();
            }
            if (bean.getData() != null) {
                applyDrawMoneyUrl = bean.getData().getApplyDrawMoneyUrl();
                List<MyIntegralWithDrawRecordCallbackBean.DataBean.DrawMoneyLitBean> page = bean.getData().getDrawMoneyLit();
                if (page != null) {
                    records.addAll(page);
                }
                // A null page or a short page ends paging. With PAGE_SIZE 20, a full page of 20
                // keeps hasMore true even when the server has nothing further, and the next
                // load-more then gets an empty page.
                hasMore = page != null && page.size() >= PAGE_SIZE;
            } else {
                hasMore = false;
            }
            recordAdapter.notifyDataSetChanged();
            emptyLayout.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            showToast(bean.getMessage());
            // Undoes the increment made by load-more, so the next attempt asks for the same page
            // again. The page number never drops below 1.
            if (pageIndex > 1) {
                pageIndex--;
            }
            handleLoginExpired(bean.getCode(), bean.getMessage());
        }
    }

    /**
     * 点击提现记录，查看提现详情
     */
    @Override
    public void onDrawMoneyRecordClick(MyIntegralWithDrawRecordCallbackBean.DataBean.DrawMoneyLitBean dataBean) {
        TraceLog.debug("提现详情：" + applyDrawMoneyUrl + "----" + dataBean.getId());
        Intent intent = new Intent(this, PublicWebView.class);
        intent.putExtra("title", "提现详情");
        // Appends applyDrawMoneyId and a fixed type of 2 to the address from the latest reply. For
        // id 15 the address ends in ?applyDrawMoneyId=15&type=2.
        intent.putExtra("url", applyDrawMoneyUrl + "?applyDrawMoneyId=" + dataBean.getId() + "&type=" + 2);
        startActivity(intent);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Without a network no request is sent. The header closes through the same delayed path,
        // and the rows and the page number stay as they are.
        if (!NetworkUtil.isNetworkConnected(this)) {
            showToast("当前网络不可用");
            endRefreshDelayed();
            return;
        }
        pageIndex = 1;
        presenter.requestWithdrawRecords(pageIndex, PAGE_SIZE);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells BGARefreshLayout not to enter the loading-more state. This happens
        // after a short page or when there is no network.
        if (!hasMore || !NetworkUtil.isNetworkConnected(this)) {
            return false;
        }
        // Incremented before the request, so the callback sees the number of the page being
        // loaded.
        pageIndex++;
        presenter.requestWithdrawRecords(pageIndex, PAGE_SIZE);
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.IncludeTitle_iv_Left) {
            onBackPressed();
        }
    }

    @Override
    public void onDialogClick(DialogType dialogType, String tag, Object object) {
    }
}
