/*
 * Lists the doctor's saved scripts (common phrases) twenty per page, with pull-to-refresh,
 * load-more and a button to add a new one. Every load goes through presenter.updateScript with a
 * fixed "20" and the page number. Every reply comes back to onScriptContent, which replaces
 * dataList for page 1 and appends to it for later pages. pageNo and hasMore hold the shared paging
 * state: pageNo moves forward before a request is sent and is rolled back if a later page fails. A
 * "no more" footer appears after an empty later page and is hidden again when the user scrolls up.
 */
package com.solrato.andundoctor.mvp_view.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.mvp_view.activity.doctor.ModifyBegoodatActivity;
import com.solrato.andundoctor.mvp_view.adapter.personal.ScriptManagementAdapter;
import com.solrato.andundoctor.mvp_view.adapter.publictools.ItemSpacingDecoration;

import app.personal.presenter.ScriptPresenter;

import listener2.ScriptContentListener;

import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import personal.callbacks.ScriptContentCallback;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.NoDataBeanHospital;
import solrato.mvp_entitybean.personal.ScriptContentCallBackBean;
import solrato.utilpackage.NetworkUtil;
import solrato.utilpackage.PreferenceUtil;
import solrato.view.dialog.DialogType;

/**
 * 类描述:医生显示常用语的界面
 * 1.显示常用语列表
 * 2.添加常用语
 */
public class ScriptManagementActivity extends BaseActivity implements View.OnClickListener, ScriptContentListener,
        ScriptContentCallback, BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Backing list passed to the adapter after each successful reply; its size decides whether
     * load-more sends a request.
     */
    private List<ScriptContentCallBackBean.DataBean.ContentBean> dataList = new ArrayList<>();
    private BGARefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private List<String> commonWords;
    private RelativeLayout addCommonWordsLayout;
    private RelativeLayout noMoreLayout;// 无更多数据显示的布局
    private ScriptPresenter presenter;                                       //业务处理

    /**
     * Page of the latest request. It is set to 1 for a full reload and raised before each
     * load-more, so it runs ahead of the data until the reply arrives.
     */
    private int pageNo = 1;   //页码
    private ScriptManagementAdapter adapter;
    /**
     * Becomes false when a later page comes back empty; neither a pull-to-refresh nor an onResume
     * reload sets it back to true.
     */
    private boolean hasMore = true;//是否有更多数据
    private int managerId;
    private int inetUserId;
    /**
     * Compared with the absolute vertical scroll delta in onScrolled.
     */
    private int scrollThreshold; // 滚动阈值
    /**
     * Both handlers are created together with the activity on the main thread, so their delayed
     * runnables run on the UI thread, where the views may be changed.
     */
    Handler refreshHandler = new Handler();
    Handler showHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.solrato.andundoctor.R.layout.activity_script_manage);
        initTitleViews();
        initTitleBar();
        // initView must run before init, because the first request's reply writes into
        // refreshLayout, adapter and noMoreLayout, which initView creates.
        initView();
        init();
        immersionBar.fitsSystemWindows(true).statusBarColor(com.solrato.andundoctor.R.color.hinttext_color_white)
                .navigationBarColor(com.solrato.andundoctor.R.color.hinttext_color_white).keyboardEnable(true).init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A flag value of 1 in system preferences asks for a reload. The flag is cleared first so
        // each set triggers only one reload, and paging restarts at page 1.
        if (PreferenceUtil.getSystemInt("refresh_script") == 1) {
            PreferenceUtil.putSystemInt("refresh_script", 0);
            TraceLog.debug("***********互联网医院医生ID:" + inetUserId);
            pageNo = 1;
            presenter.updateScript(managerId, "20", "1", "" + inetUserId);
        }
    }

    private void init() {
        // Both ids are read once here and reused for every later page request.
        managerId = PreferenceUtil.getDoctorInt("managerId");
        inetUserId = PreferenceUtil.getDoctorInt("inetUserId");
        presenter = new ScriptPresenter(this, this);   //实例化常用语业务处理
        TraceLog.debug("************************请求常用语列表");
        // The loading indicator stays up until onScriptContent dismisses it when the reply
        // arrives.
        showLoading();
        presenter.updateScript(managerId, "20", "1", "" + inetUserId);
    }

    private void initView() {
        refreshLayout = (BGARefreshLayout) findViewById(com.solrato.andundoctor.R.id.scriptmanage_refresh);
        refreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        refreshLayout.setIsShowLoadingMoreView(true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        noMoreLayout = (RelativeLayout) findViewById(com.solrato.andundoctor.R.id.rel_no_more_scriptmanagemente);
        addCommonWordsLayout = findViewById(com.solrato.andundoctor.R.id.rel_add_common_words);
        addCommonWordsLayout.setOnClickListener(this);
        recyclerView = findViewById(com.solrato.andundoctor.R.id.rv_script_manage);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ItemSpacingDecoration itemSpacingDecoration = new ItemSpacingDecoration(20, 0, 0, 0);
        recyclerView.addItemDecoration(itemSpacingDecoration);
        adapter = new ScriptManagementAdapter(this, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        // The scroll listener only hides the footer; it never starts a load.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 判断是否滚动超过一定距离
                if (Math.abs(dy) > scrollThreshold) {
                    // 向上滚动时隐藏“没有更多了”
                    if (dy <= 0) {
                        if(noMoreLayout.getVisibility()==View.VISIBLE){
                            noMoreLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Decides whether a load-more request is sent. It returns false when none is sent and true
     * when one is under way; onScriptContent then closes it with endLoadingMore.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // A size that is a multiple of 20 means the last page was full. For example, 40 items with
        // hasMore true requests page 3. An empty list also passes, because 0 % 20 == 0.
        if (dataList.size() % 20 == 0 && hasMore){
            TraceLog.debug("1111111111111");
            pageNo = pageNo + 1;
            presenter.updateScript(managerId, "20", "" + pageNo, "" + inetUserId);
        } else if (dataList.size() >= 20){
            if (noMoreLayout.getVisibility() != View.VISIBLE){
                TraceLog.debug("333333333333");
                pageNo = pageNo + 1;
                presenter.updateScript(managerId, "20", "" + pageNo, "" + inetUserId);
            } else {
                TraceLog.debug("22222222222222");
                return false;
            }
        } else{
            // Reached with fewer than 20 items, such as 15, or with an empty list once hasMore is
            // false.
            TraceLog.debug("22222222222222");
            return false;
        }
        return true;
    }

    void initTitleBar() {
        leftIcon.setVisibility(View.VISIBLE);// 左侧图标
        leftIcon.setOnClickListener(this);
        centerTitle.setVisibility(View.VISIBLE);// 中间标题
        centerTitle.setText("话术管理");
    }


    /**
     * 显示点击的常用语条目内容
     *
     * @param contentBean
     */
    @Override
    public void onScriptContentLoaded(ScriptContentCallBackBean.DataBean.ContentBean contentBean) {
        showToast("点的条目" + contentBean.getContentName());
    }

    @Override
    public void onScriptContent(ScriptContentCallBackBean bean) {
        // Runs for every reply, whether page 1 or a later page, so all three indicators are closed
        // first; ending the refresh is delayed by one second.
        dismissLoading();
        endRefreshDelayed();
        refreshLayout.endLoadingMore();
        if (bean.getCode() == 200) {
            //显示列表
            if (pageNo > 1){
                if (bean.getData().getContent().size() == 0){
                    hasMore = false;
                    showNoMoreDelayed();
                } else {
                    dataList.addAll(bean.getData().getContent());
                    TraceLog.debug("7777777777777数据大小：" + dataList.size());
                    adapter.setData(dataList);
                }
            } else {
                // Page 1 replaces the list, so a refresh or an onResume reload does not duplicate
                // items.
                dataList.clear();
                dataList.addAll(bean.getData().getContent());
                TraceLog.debug("5555555555数据大小：" + dataList.size());
                adapter.setData(dataList);
            }
        } else if (pageNo > 1) {
            // A failed later page undoes the increment made before the request, so the next
            // load-more asks for the same page again.
            pageNo = pageNo - 1;
        }
    }

    @Override
    public void onScriptNoData(NoDataBeanHospital noDataBeanHospital) {

    }

    /**
     * 推迟结束刷新
     */
    private void endRefreshDelayed() {
        // Closes the pull-to-refresh header 1000 ms after it is posted.
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.endRefreshing();
            }
        }, 1000);
    }

    /**
     * 推迟显示“没有更多了”
     */
    private void showNoMoreDelayed() {
        // Shows the footer 290 ms after the empty page is detected.
        showHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                noMoreLayout.setVisibility(View.VISIBLE);
            }
        }, 290);
    }

    @Override
    public void onDialogClick(DialogType dialogType, String message, Object data) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.solrato.andundoctor.R.id.IncludeTitle_iv_Left: {//回退按钮点击事件
                onBackPressed();
                break;
            }
            // Opens the editor with titleType 3 and request code 1117. On return the list reloads
            // only if the refresh_script preference is 1 when onResume runs.
            case com.solrato.andundoctor.R.id.rel_add_common_words: { //新增常用语
                Intent intent = new Intent(this, ModifyBegoodatActivity.class);
                intent.putExtra("titleType", 3);
                startActivityForResult(intent, 1117);
                break;
            }
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // With no network the refresh header is still closed after the usual delay, and pageNo is
        // left unchanged.
        if (!NetworkUtil.isNetworkConnected(this)) {  //网络不可用
            showToast("当前网络不可用");
            endRefreshDelayed();
            return;
        }
        pageNo = 1;
        presenter.updateScript(managerId, "20", "1", "" + inetUserId);
    }
}
