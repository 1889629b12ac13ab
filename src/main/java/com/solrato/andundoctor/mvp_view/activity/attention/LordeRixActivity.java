/*
 * Shows the message sessions for the user and manager ids passed in the intent, loaded through
 * LordeRixPresenter, whose results come back on the LeavingMessageView callbacks. onResume,
 * pull-to-refresh and the retry text each check the network first, then either show the no-network
 * layout or ask the presenter for the list. callbackLeavingaListMessageinfo refills the shared
 * sessionList and switches between the list, empty and no-network layouts. Deleting takes three
 * steps: a swipe-menu click stores the row's position and appUserId, the confirm dialog's result
 * sends the request, and callbackdeltetMessage removes the stored row.
 */
package com.solrato.andundoctor.mvp_view.activity.attention;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.mvp_view.adapter.message.LordeRixAdapter;
import com.solrato.andundoctor.mvp_view.adapter.publictools.ItemSpacingDecoration;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;

import messagelistener.LeavingMessageListener;

import java.util.ArrayList;
import java.util.List;


import app.swipemenu.AccountSwipeMenuCreator;
import lorderix.presenter.LordeRixPresenter;
import views.LeavingMessageView;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import dialog.callback.DialogCallback2;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.APPAuditCallbackBean;
import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_entitybean.leavingamessage.UserLeavingAMessageBean;
import solrato.mvp_entitybean.leavingamessage.UserLeavingIsBindBean;
import solrato.mvp_entitybean.leavingamessage.UserLeavingRefreshBean;
import solrato.mvp_entitybean.inquiry.ConsultationListCallbackBean;
import solrato.mvp_entitybean.leavingamessage.UserMessageListBean;
import solrato.mvp_entitybean.personal.OSSParameterCallbackBean;
import solrato.utilpackage.NetworkUtil;
import solrato.utilpackage.PreferenceUtil;
import solrato.view.bgarefresh.CustomLinearLayoutManager;
import solrato.view.dialog.ConfirmDialog3;
import solrato.view.dialog.DialogType;
import solrato.view.dialog.TwoButtonDialog;

/**
 * 留言列表页面
 */

public class LordeRixActivity extends BaseActivity implements View.OnClickListener, OnSwipeMenuItemClickListener, LeavingMessageListener, DialogCallback2, BGARefreshLayout.BGARefreshLayoutDelegate, LeavingMessageView {
    private BGARefreshLayout refreshLayout;
    private CustomLinearLayoutManager layoutManager;
    List<ConsultationListCallbackBean.DataBean.UserSessionListBean> sessionList = new ArrayList<>();
    private LordeRixAdapter adapter;
    private TwoButtonDialog dialog;
    private ConfirmDialog3 confirmDialog3;
    /**
     * Holds one pending delete; a second swipe before the delete result arrives overwrites it.
     */
    private int selectedPosition;
    private LordeRixPresenter presenter;
    private String userId;
    /**
     * Defaults to 0 when the intent has no "managerId" extra, and is sent with every presenter
     * request.
     */
    private int managerId;
    private String appUserId;
    private TextView refreshText;
    private LinearLayout noNetLayout;
    private LinearLayout noLeavingLayout;
    private int pageIndex = 1;
    /**
     * Recomputed on each non-empty load and saved to preferences.
     */
    private boolean hasUnread = false;
    private SwipeMenuRecyclerView recyclerView;

    /**
     * Created on the UI thread during construction, so posted runnables run on the main looper and
     * may touch views.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leavingamessage);
        initTitleViews();
        // initView must run before init, because init uses the recyclerView found there; it also
        // creates the presenter that onResume needs.
        initView();
        init();
        initExtras();
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.hinttext_color_white).navigationBarColor(R.color.hinttext_color_white).keyboardEnable(true).init();
    }

    private void initExtras() {

    }

    private void init() {
        // The adapter gets this same sessionList instance, so the callbacks only clear or add to
        // it and never reassign it, keeping adapter and activity in step.
        adapter = new LordeRixAdapter(this, this, sessionList);
        layoutManager = new CustomLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);// 布局管理器。
        recyclerView.addItemDecoration(new ItemSpacingDecoration(0, 0, 1, 1));
        // 设置一个Item切换或删除时的默认动画。这里我使用的是DefaultItemAnimator动画。
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // 设置侧滑菜单。
        recyclerView.setSwipeMenuCreator(new AccountSwipeMenuCreator(this, 74, 74, 1));
        // 菜单点击监听。
        recyclerView.setSwipeMenuItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    private void initView() {
        centerTitle.setText("留言");
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);
        userId = getIntent().getStringExtra("mUserId");
        managerId = getIntent().getIntExtra("managerId",0);

        TraceLog.d("---------------------managerId:" + managerId);
        TraceLog.d("-----------------------mUserId:" + userId);
        presenter = new LordeRixPresenter(this, this);
        refreshText = findViewById(R.id.Refresh_text);
        refreshText.setOnClickListener(this);
        noNetLayout =  findViewById(R.id.deviceDetailnonet);
        noLeavingLayout =  findViewById(R.id.no_leaving);
        recyclerView =  findViewById(R.id.rec_leavingactivity);
        refreshLayout = findViewById(R.id.leaving_refresh);
        refreshLayout.setDelegate(this);
        // The false argument turns off the load-more footer, which matches
        // onBGARefreshLayoutBeginLoadingMore returning false.
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, false);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);

    }


    private void stopRefreshDelayed() {
        // Keeps the refresh header up for one second after a result. The list callback calls this
        // on success and on failure, even when the load came from onResume and not a pull.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.endRefreshing();
            }
        }, 1000);
    }

    //    不支持上拉加载更多
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout that nothing is loading, so no footer is held open.
        return false;
    }


    //    下拉刷新
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout layout) {
        if (!NetworkUtil.isNetworkConnected(this)) {
            noLeavingLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
            noNetLayout.setVisibility(View.VISIBLE);
        } else {
            presenter.queryLeavingList(managerId, userId);
        }
    }


    //    条目点击
    @Override
    public void onSessionItemClick(ConsultationListCallbackBean.DataBean.UserSessionListBean item) {
        TraceLog.d("存标识，刷新用户详情页面数据");
        TraceLog.d("消息体-------" + item.getMsgContent());
        TraceLog.d("男女-------" + item.getSex());
        TraceLog.d("姓名-------" + item.getUserName());
        // The extra keys must match what LordeRixListActivity reads; the row's own id is sent
        // under "appUserID".
        Intent intent = new Intent(this, LordeRixListActivity.class);
        intent.putExtra("name", item.getUserName());
        intent.putExtra("managerId", managerId);
        intent.putExtra("mUserId", userId);
        intent.putExtra("appUserID", item.getAppUserId());
        startActivity(intent);
    }

    //    查询留言列表
    @Override
    public void callbackLeavingaListMessageinfo(int code, String msg, UserMessageListBean data) {
        // Runs before the code check, so the header and loading indicator close on errors too.
        stopRefreshDelayed();
        dismissLoading();
        if (code == 200) {
            refreshLayout.setVisibility(View.VISIBLE);
            noLeavingLayout.setVisibility(View.GONE);
            noNetLayout.setVisibility(View.GONE);
            // Cleared before the size check, so an empty response also drops the old rows; the
            // list view is hidden in that branch instead of notified.
            sessionList.clear();
            // When code is 200, data.getData() is assumed non-null; only the session list inside
            // it is null-checked.
            if (data.getData().getUserSessionList() != null && data.getData().getUserSessionList().size() > 0) {
                sessionList.addAll(data.getData().getUserSessionList());
                adapter.notifyDataSetChanged();
                hasUnread = false;
                // For example, a userUndoCount of 3 stores true under "isUnread_message", and 0
                // stores false.
                if (data.getData().getUserUndoCount() > 0) {
                    hasUnread = true;
                }
                PreferenceUtil.putSystemBoolean("isUnread_message", hasUnread);
            } else {//没有数据，显示界面
                refreshLayout.setVisibility(View.GONE);
                noLeavingLayout.setVisibility(View.VISIBLE);
                PreferenceUtil.putSystemInt("leavingamessage_icon", 1);
            }
        } else {
            showToast(msg);
             // After the toast, a non-200 code is passed to handleLoginExpired in BaseActivity.
             handleLoginExpired(code, msg);
        }
    }


    //侧滑删除 点击方法
    @Override
    public void onItemClick(com.yanzhenjie.recyclerview.swipe.Closeable bridge, int adapterPosition, int menuPosition, int direction) {
        // The position and appUserId are saved here because the delete request is sent later, from
        // onDialogResult. The result then removes the row at this same position in
        // callbackdeltetMessage.
        selectedPosition = adapterPosition;
        // The adapter position is used directly as an index into sessionList.
        appUserId = sessionList.get(adapterPosition).getAppUserId();
        TraceLog.d("appUserID====" + appUserId);
        // Created once, on first use, and reused for later deletes; this activity gets its result
        // through onDialogResult.
        if (confirmDialog3 == null) {
            confirmDialog3 = new ConfirmDialog3(this, this);
        }
        confirmDialog3.showByStyle(DialogType.CONFIM_DIALOG, "是否确定删除", 4);
        // Closes the menu right away, so the row slides back whether or not the user confirms.
        bridge.smoothCloseMenu();
    }


    /**
     * These view and dialog callbacks are required by the implemented interfaces and do nothing on
     * this page.
     */
    @Override
    public void callbackLordeRix(int code, String msg) {
    }


    @Override
    public void onDialogClick(DialogType dialogType, String string, Object data) {

    }


    @Override
    public void callbackComplaintUser(NoDataBean data) {

    }

    @Override
    public void callbackLeavingaMessageIsRefresh(UserLeavingRefreshBean data) {

    }

    @Override
    public void callbackLeavingaMessageinfo(UserLeavingAMessageBean data) {

    }

    @Override
    public void callbackWearUserIsBind(UserLeavingIsBindBean data) {

    }

    //点击确定
    @Override
    public void onDialogResult(DialogType dialogType, boolean confirmDelete, Object data) {
        // The network check comes before confirmDelete, so cancelling while offline still shows
        // the toast.
        if (!NetworkUtil.isNetworkConnected(this)) {
            showToast("当前网络不可用");
        } else {
            if (confirmDelete) {
                // Sends the appUserId stored by onItemClick; the outcome arrives in
                // callbackdeltetMessage.
                presenter.queryLeavingRelation(managerId, userId, appUserId);
            }
        }

    }

    //删除返回code
    @Override
    public void callbackdeltetMessage(int code, String msg) {
        if (code == 200) {
            TraceLog.d("执行删除操作-1--###" + sessionList.size());
            // The size check below depends on removeItem removing the row from this same
            // sessionList; the logs before and after show that size.
            adapter.removeItem(selectedPosition);
            TraceLog.d("执行删除操作-2--###" + sessionList.size());
            if (sessionList.size() == 0) {
                TraceLog.d("重新请求数据----");
                // When the last row is deleted, the list is fetched again, so the server's empty
                // result switches to the no-message layout.
                showLoading();
                presenter.queryLeavingList(managerId, userId);
            }
        } else {
            showToast(msg);
            handleLoginExpired(code, msg);
        }
    }

    //获取阿里云参数
    @Override
    public void callbackOSSParameter(OSSParameterCallbackBean data) {

    }

    @Override
    public void callbackAPPAudit(APPAuditCallbackBean data) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, under the same simple class name, so analytics records
        // time spent on this page.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        TraceLog.d("页面可见网络请求");
        if (!NetworkUtil.isNetworkConnected(this)) {
            noLeavingLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
            noNetLayout.setVisibility(View.VISIBLE);
        } else {
            // Reloads each time the page becomes visible, so returning from the detail page shows
            // current rows and unread state.
            showLoading();
            presenter.queryLeavingList(managerId, userId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onClick(View view) {
        // Only the title's left icon and the retry text register this listener.
        switch (view.getId()) {
            case R.id.IncludeTitle_iv_Left:
                onBackPressed();
                break;
            case R.id.Refresh_text:
                if (!NetworkUtil.isNetworkConnected(this)) {
                    showToast("当前网络不可用");
                    noLeavingLayout.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.GONE);
                    noNetLayout.setVisibility(View.VISIBLE);
                } else {
                    // Retries without a loading indicator; a 200 result then hides the no-network
                    // layout and shows the list.
                    presenter.queryLeavingList(managerId, userId);
                }
                break;
        }
    }
}
