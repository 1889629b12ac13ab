/*
 * Shows the doctor's message inbox as one row per message type, and lets the user open a type,
 * swipe-delete it or clear everything. The screen is built by onCreateViewLazy, and
 * onFragmentStartLazy, pull-to-refresh, the retry text and onHiddenChanged all ask the presenter
 * for the type list with the stored managerId. The presenter answers in showSystemMessageTypes,
 * which turns the system messages into merge beans for the adapter, stores the unread count in
 * preferences and broadcasts "updateUnreadMessage". Delete and clear share one confirm dialog, and
 * the action and selectedPosition fields carry the choice from the swipe or click through to
 * onDialogResult and then to showMessageUpdateResult or showMessageClearResult.
 */
package com.solrato.andundoctor.mvp_view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseFragment2;
import com.solrato.andundoctor.mvp_view.activity.attention.LordeRixListActivity;
import com.solrato.andundoctor.mvp_view.activity.personal.MessageActivity;
import com.solrato.andundoctor.mvp_view.adapter.personal.MergedMessageAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import dialog.callback.DialogCallback2;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import app.swipemenu.AccountSwipeMenuCreator;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.personal.SystemMessageInfoListCallbackBean;
import solrato.mvp_entitybean.personal.SystemMessageMergeBean;
import solrato.mvp_entitybean.personal.SystemMessagetypeListCallbackBean;
import solrato.realm.bean.DoctorMessageListbean;
import solrato.realm.bean.SystemMessageBean1;
import solrato.utilpackage.NetworkUtil;
import solrato.utilpackage.PreferenceUtil;
import solrato.view.bgarefresh.CustomLinearLayoutManager;
import solrato.view.dialog.ConfirmDialog3;
import solrato.view.dialog.DialogType;

/**
 * The refresh layout, swipe menu, adapter, confirm dialog and presenter all call back into this
 * one object, so the fields below are the only state that links one callback to the next.
 */
public class MessageFragment extends BaseFragment2 implements BGARefreshLayout.BGARefreshLayoutDelegate, View.OnClickListener, com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener, listener2.MergedMessageListener, callback.LaunchCallback, dialog.callback.ConfirmListener, DialogCallback2 {
    public ImageView titleLeftIcon;
    public TextView titleLeftTwoText;
    public TextView titleRightOneText;
    public TextView titleCenterText;
    public TextView titleRightTwoText;
    public RelativeLayout titleBarLayout;
    public LinearLayout noMessageLayout;
    /**
     * The handler is bound to the looper of the thread that creates the fragment, and
     * finishRefreshDelayed is its only user.
     */
    Handler handler = new Handler();
    private SwipeMenuRecyclerView recyclerView;
    private CustomLinearLayoutManager layoutManager;
    private int selectedPosition; // 当前选中的位置
    private MergedMessageAdapter messageAdapter;
    private solrato.view.dialog.TwoButtonDialog messageDialog;
    private Toolbar toolbar;
    private LinearLayout noNetLayout;
    private TextView refreshText;
    private solrato.view.dialog.ConfirmDialog3 confirmDialog;
    /**
     * It holds "delete" or "clear" once a dialog has been opened; while it is still empty, neither
     * branch of either onDialogResult does anything.
     */
    private String action = "";
    private List<SystemMessageBean1> messageBeans;
    private app.personal.presenter.MessagePresenter messagePresenter;
    /**
     * It is 0 until setupData reads it from preferences, and every presenter request and both
     * detail screens get this value.
     */
    private int managerId = 0;
    /**
     * This one list is cleared and refilled on each successful type response and then handed to
     * the adapter.
     */
    private List<SystemMessageMergeBean> mergeList = new ArrayList<>();
    private List<SystemMessagetypeListCallbackBean.DataBean.SysMessageBean> sysMessages = new ArrayList<>();
    private List<SystemMessagetypeListCallbackBean.DataBean.UserMessageBean> userMessages = new ArrayList<>();
    private BGARefreshLayout refreshLayout;
    private boolean loadedFlag;
    /**
     * It only tells the first start from later ones: only the first start shows the loading
     * dialog. The counter goes up only when that first request is really sent, so if the first
     * start is offline, the next start still shows the loader.
     */
    private int refreshCount = 0;//记录刷新次数

    /**
     * Puts the index and lazy-load flag into the arguments bundle; this class never reads them
     * back itself.
     */
    public static MessageFragment newInstance(int i, boolean isLazyLoad) {
        Bundle args = new Bundle();
        args.putInt("index", i);
        args.putBoolean("intent_boolean_lazyLoad", isLazyLoad);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    @Override
    public void onMessageStatusUpdated(int error_code, String error_MSG) {
    }

    /**
     * 初始化沉浸式状态栏
     */
    @Override
    protected void initImmersionBar() {
        // titleBar lets ImmersionBar fit the toolbar under the status bar, and the second chain on
        // the host activity asks for dark status-bar icons.
        super.initImmersionBar();
        TraceLog.debug("initImmersionBar-----------------MessageFragment---------------------调用");
        immersionBar.titleBar(toolbar).init();
        ImmersionBar.with(getHostActivity())
                .statusBarDarkFont(true, .2f)
                .init();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void showMessageUpdateResult(int code, String message) {
        // The loader is hidden for every code. On 200 the row at selectedPosition is removed, and
        // the broadcast goes out in both branches so listeners can reread the unread count. For
        // example, deleting the only row leaves 0 items: the count is stored as 0, the list and
        // clear button are hidden and the empty view is shown.
        hideLoading();
        if (code == 200) {
            TraceLog.debug("删除消息成功666-----+下标" + selectedPosition);
            messageAdapter.removeItem(selectedPosition);
            if (messageAdapter.getItemCount() > 0) {
                //删除后比不为0
                noMessageLayout.setVisibility(View.GONE);
                getHostActivity().sendBroadcast(new Intent("updateUnreadMessage"));
            } else {
                PreferenceUtil.putDoctorInt("unreadMessageCount", 0);
                titleRightOneText.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                noMessageLayout.setVisibility(View.VISIBLE);
                getHostActivity().sendBroadcast(new Intent("updateUnreadMessage"));
            }
        } else {
            //需要解析返回状态码处理网络异常
            handleResponseCode(code);
        }
    }

    @Override
    public void onMergedMessageClick(SystemMessageMergeBean message, int type) {
        // Type 3 from the adapter is handled as offline, and nothing opens. Otherwise msgTypeId
        // 100 opens the list screen with the row's user ids, and every other type opens
        // MessageActivity keyed by its type id.
        if (type == 3) {
            showToast("当前网络不可用");
            return;
        } else {
            if (message.getMsgTypeId() == 100) {
                TraceLog.debug("跳转留言详情页面----------------------111111111111111");
                Intent intent1 = new Intent(getHostActivity(), LordeRixListActivity.class);
                intent1.putExtra("name", message.getMsgTypeName());
                intent1.putExtra("managerId", managerId);
                intent1.putExtra("mUserId", message.getWearUserId());
                intent1.putExtra("appUserID", message.getAppUserId());
                //是否需要跳转专属页面开关
                intent1.putExtra("isJumpToUserDetails", true);
                startActivity(intent1);
            } else {
                Intent intent = new Intent(getHostActivity(), MessageActivity.class);
                TraceLog.debug("跳转消息列表页面----------------------222222222222222222222");
                intent.putExtra("title", message.getMsgTypeName());
                intent.putExtra("msgTypeId", message.getMsgTypeId());
                intent.putExtra("managerId", managerId);
                startActivity(intent);
            }
        }

    }

    @Override
    protected void onCreateViewLazy(Bundle saveInstanceState) {
        super.onCreateViewLazy(saveInstanceState);
        // The order matters: initView sets texts on the title views found just before it, and
        // setupData configures the recycler view that initView looks up.
        setContentView(R.layout.fragment_message);
        /**
         * 寻找控件
         */
        findTitleViews();
        /**
         * 初始化控件
         */
        initView();
        /**
         * 初始化数据和列表
         */
        setupData();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        MobclickAgent.onPageEnd("MessageFragment");

    }

    @Override
    protected void onFragmentStartLazy() {
        // The page-start call here pairs with the page-end call in onFragmentStopLazy. When
        // offline, the list is swapped for the no-network layout, whose retry text sends the
        // request again through onClick.
        super.onFragmentStartLazy();
        MobclickAgent.onPageStart("MessageFragment");
        if (refreshCount == 0) {
            TraceLog.debug("消息页面可见刷新数据-----------111");
            if (NetworkUtil.isNetworkConnected(getHostActivity())) {
                /**
                 * 请求网络数据
                 */
                refreshCount++;
                showLoading();
                messagePresenter.requestFirstLevelMessages(managerId);
            } else {
                TraceLog.debug("11111111111111111111111111111111无网络页面展示");
                noNetLayout.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            }
        } else {
            TraceLog.debug("消息页面可见刷新数据-----------222");
            if (NetworkUtil.isNetworkConnected(getHostActivity())) {
                //请求网络数据 ...
                messagePresenter.requestFirstLevelMessages(managerId);
            } else {
                TraceLog.debug("2222222222222222222222222222222222无网络页面展示");
                noNetLayout.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onDialogResult(DialogType dialogType, String str, Object bundle) {
        // This overload only logs; only the boolean overload below sends requests.
        if (dialogType == DialogType.CONFIM_DIALOG) {
            if (action.equals("clear")) {
                TraceLog.debug("--确定清空消息");
                int count = messageBeans.size();
            } else if (action.equals("delete")) {
                TraceLog.debug("*******************************************22222222222222222222222222222222***********************");
            }
        }
    }

    public void finishRefreshDelayed() {
        // The refresh header and list scrolling are released 1000 ms after the call, so a pull
        // stays visible for at least a second. Scrolling was turned off in
        // onBGARefreshLayoutBeginRefreshing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                layoutManager.setScrollEnabled(true);
                refreshLayout.endRefreshing();
            }
        }, 1000);
    }

    @Override
    public void showSystemMessageInfo(int code, String message, SystemMessageInfoListCallbackBean response) {
    }

    @Override
    public void onItemClick(com.yanzhenjie.recyclerview.swipe.Closeable menuBridge, int MPosition, int menuPosition, int direction) {
// 此处获取当前menu 在recycleview中的position，进行数据移除等处理
        TraceLog.debug("myMessageFragment左滑执行+" + MPosition + "参数三" + menuPosition + "参数四" + direction);
        // The swiped row's position is kept here because it is read again later. onDialogResult uses it
        // to look up the message type and ids, and showMessageUpdateResult uses it to remove the row. It
        // must still point at the same row until the delete response arrives.
        selectedPosition = MPosition;
        // The action tag is set before the shared dialog is shown. onDialogResult uses it to tell a
        // single delete apart from a clear-all, since both use the same dialog type.
        action = "delete";
        // The dialog is made on first use and then shared with the clear-all button, with this
        // fragment as its listener.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog3(getHostActivity(), this);
        }
        confirmDialog.showByStyle(DialogType.CONFIM_DIALOG, "是否删除消息？", 4);

// 关闭菜单
        menuBridge.smoothCloseMenu();

    }

    @Override
    public void showMessageList(int total, String message, ArrayList<DoctorMessageListbean> messageList, boolean hasNext) {
    }


    @Override
    public void showSystemMessageTypes(int code, String message, SystemMessagetypeListCallbackBean response) {
        // This runs for every code, so a pull-to-refresh ends even when the request fails.
        finishRefreshDelayed();
        hideLoading();
        if (code == 200) {
            TraceLog.debug("---------------------------------消息列表请求成功");
            refreshLayout.setVisibility(View.VISIBLE);
            noNetLayout.setVisibility(View.GONE);
            //未读消息数量
            int count = response.getData().getUnReadCount();
            PreferenceUtil.putDoctorInt("unreadMessageCount", count);
            TraceLog.debug("底部未读消息总数----" + count);
            getHostActivity().sendBroadcast(new Intent("updateUnreadMessage"));
            int total;
            // A null system-message list counts as 0; total is only used for logging.
            if (response.getData().getSysMessage() == null) {
                total = 0;
            } else {
                total = response.getData().getSysMessage().size();
            }

            TraceLog.debug("返回消息数(列表)-----" + total);
            // The clear empties the previous response's list before the field is pointed at the
            // new one.
            if (sysMessages != null) {
                sysMessages.clear();
            }
            mergeList.clear();

            // Only the type fields are copied into each merge bean, and onMergedMessageClick later
            // reads the name and type id from the bean.
            sysMessages = response.getData().getSysMessage();
            if (sysMessages != null && sysMessages.size() > 0) {
                for (int i = 0; i < sysMessages.size(); i++) {
                    SystemMessageMergeBean systemMessageMergeBean = new SystemMessageMergeBean();
                    systemMessageMergeBean.setMessageSource(sysMessages.get(i).getMessageSource());
                    systemMessageMergeBean.setMsgContent(sysMessages.get(i).getMsgContent());
                    systemMessageMergeBean.setMsgCount(sysMessages.get(i).getMsgCount());
                    systemMessageMergeBean.setMsgRecentTime(sysMessages.get(i).getMsgRecentTime());
                    systemMessageMergeBean.setMsgTypeId(sysMessages.get(i).getMsgTypeId());
                    systemMessageMergeBean.setMsgTypeName(sysMessages.get(i).getMsgTypeName());
                    mergeList.add(systemMessageMergeBean);
                }
            }

            // For example, 3 system messages give 3 merge beans, so the list and the clear button
            // are shown and the adapter gets the items. 0 beans hides both and forces the stored
            // unread count to 0.
            if (mergeList.size() == 0) {
                refreshLayout.setVisibility(View.GONE);
                noMessageLayout.setVisibility(View.VISIBLE);
                titleRightOneText.setVisibility(View.GONE);
                PreferenceUtil.putDoctorInt("unreadMessageCount", 0);
                getHostActivity().sendBroadcast(new Intent("updateUnreadMessage"));
            } else {
                refreshLayout.setVisibility(View.VISIBLE);
                noMessageLayout.setVisibility(View.GONE);
                titleRightOneText.setVisibility(View.VISIBLE);
                messageAdapter.setItems(mergeList);
            }

        } else if (code == -1) {
            TraceLog.debug("-----------------------消息列表请求异常1");
            showToast(response.getMessage());
        } else {
            showToast(response.getMessage());
            TraceLog.debug("------------------------消息列表请求异常2");
        }

    }

    @Override
    public void showMessageClearResult(int code, String message) {
        // The server message is shown as a toast whatever the code is. Only 200 switches the
        // screen to the empty state.
        hideLoading();
        showToast(message);
        if (code == 200) {
            TraceLog.debug("清空消息成功");
            getHostActivity().sendBroadcast(new Intent("updateUnreadMessage"));

            titleRightOneText.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
            noMessageLayout.setVisibility(View.VISIBLE);
        }
        handleResponseCode(code);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Scrolling stays off until finishRefreshDelayed turns it back on after the response. When
        // offline, the refresh is ended after the same delay without any request.
        if (NetworkUtil.isNetworkConnected(getHostActivity())) {
            layoutManager.setScrollEnabled(false);
            messagePresenter.requestFirstLevelMessages(managerId);
        } else {
            showToast("当前网络不可用");
            finishRefreshDelayed();
        }
    }

    public void findTitleViews() {
        // These views are looked up in the layout set by setContentView, so this must run after
        // it.
        titleBarLayout = (RelativeLayout) findViewById(R.id.IncludeTitle_rl_TitleBar);
        titleLeftIcon = (ImageView) findViewById(R.id.IncludeTitle_iv_Left);
        titleLeftTwoText = (TextView) findViewById(R.id.IncludeTitle_tv_LeftTwo);
        titleCenterText = (TextView) findViewById(R.id.IncludeTitle_tv_CenterTitle);
        titleRightOneText = (TextView) findViewById(R.id.IncludeTitle_tv_RightOne);
        titleRightTwoText = (TextView) findViewById(R.id.IncludeTitle_tv_RightTwo);
    }

    public void setupData() {
        // managerId is read before any request can be made. The presenter and adapter both take
        // this fragment as their callback.
        managerId = PreferenceUtil.getDoctorInt("managerId");
        messagePresenter = new app.personal.presenter.MessagePresenter(getHostActivity(), this);
        messageAdapter = new MergedMessageAdapter(getHostActivity(), this);
        // 设置布局管理器
        layoutManager = new CustomLinearLayoutManager(getHostActivity());
        recyclerView.setLayoutManager(layoutManager);
        // 设置item动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // 设置菜单创建器
        recyclerView.setSwipeMenuCreator(new AccountSwipeMenuCreator(getHostActivity()
                , 85
                , 73
                , 1));
        // A tap on a swipe-menu item reaches onItemClick, which starts the single-row delete.
        recyclerView.setSwipeMenuItemClickListener(this);
        // 设置Adapter
        recyclerView.setAdapter(messageAdapter);

    }

    public void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_messagefragment);
        // The clear button starts out visible; showSystemMessageTypes and the delete and clear
        // results hide it or show it again.
        titleCenterText.setText("消息");
        titleLeftIcon.setVisibility(View.GONE);
        titleRightOneText.setText("清空");
        titleRightOneText.setVisibility(View.VISIBLE);
        titleRightOneText.setOnClickListener(this);
        //设置刷新样式和监听
        refreshLayout = (BGARefreshLayout) findViewById(R.id.rlbga_message_refresh);
        refreshLayout.setDelegate(this);
        // false turns off the load-more footer, which matches onBGARefreshLayoutBeginLoadingMore
        // returning false.
        BGANormalRefreshViewHolder mRefreshViewHolder = new BGANormalRefreshViewHolder(getContext(), false);
        refreshLayout.setRefreshViewHolder(mRefreshViewHolder);
        recyclerView = (SwipeMenuRecyclerView) findViewById(R.id.MyMessageActivity_smrv_MsgList);
        noMessageLayout = (LinearLayout) findViewById(R.id.no_message_lin);
        noNetLayout = (LinearLayout) findViewById(R.id.DeviceDetailNoNet_Lin);
        // Tapping this retry text re-requests the list through the Refresh_text case in onClick.
        refreshText = (TextView) findViewById(R.id.Refresh_text);
        refreshText.setOnClickListener(this);
    }

    @Override
    public void onDialogResult(DialogType dialogType, boolean isOverlay, Object bundle) {
        // When offline, this returns before reading action, so the tag stays set for the next
        // confirmation.
        if (!NetworkUtil.isNetworkConnected(getHostActivity())) {
            showToast("当前网络不可用");
            return;
        }
        // Requests go out only when isOverlay is true. For a delete, msgTypeId 100 also sends the
        // row's wear and app user ids, while other types send nulls, and the result comes back in
        // showMessageUpdateResult.
        if (isOverlay && action.equals("delete")) {
            int msgTypeId = messageAdapter.getMsgTypeIdAt(selectedPosition);
            TraceLog.debug("------------------------------------左滑，删除，类型：" + msgTypeId);
            if (msgTypeId == 100) {
                //留言消息传医生id和病人id
                String mon = messageAdapter.getWearUserIdAt(selectedPosition);
                String uid = messageAdapter.getAppUserIdAt(selectedPosition);
                messagePresenter.requestMessageEdit(managerId, msgTypeId, mon, uid);
            } else {
                messagePresenter.requestMessageEdit(managerId, msgTypeId, null, null);
            }
        } else if (isOverlay && action.equals("clear")) {
            // Clear-all goes through requestDoctorMessages with the arguments 0, managerId and 1.
            // Its result arrives in showMessageClearResult.
            messagePresenter.requestDoctorMessages(0, managerId, 1);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the title's right text (clear all) and the retry text are wired to this listener.
        switch (v.getId()) {
            case R.id.IncludeTitle_tv_RightOne:
                // 清空
                if (!NetworkUtil.isNetworkConnected(getHostActivity())) {
                    showToast("当前网络不可用");
                    return;
                }
                // The tag is set before the shared dialog opens, so onDialogResult sends a clear
                // rather than a delete.
                action = "clear";
                if (confirmDialog == null) {
                    confirmDialog = new ConfirmDialog3(getHostActivity(), this);
                }
                confirmDialog.showByStyle(DialogType.CONFIM_DIALOG, "是否清空所有信息？", 4);
                break;
            case R.id.Refresh_text:
                //网络连接失败时刷新
                if (!NetworkUtil.isNetworkConnected(getHostActivity())) {
                    showToast("当前网络不可用");
                    return;
                }
                // The loader shown here is hidden again in showSystemMessageTypes.
                showLoading();
                messagePresenter.requestFirstLevelMessages(managerId);
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            TraceLog.debug("消息页面又可见----onHiddenChanged");
            if (!NetworkUtil.isNetworkConnected(getHostActivity())) {
                showToast("当前网络不可用");
                return;
            }
            messagePresenter.requestFirstLevelMessages(managerId);
        } else {
            TraceLog.debug("消息页面隐藏");
        }

    }
}
