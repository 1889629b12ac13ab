/*
 * Runs the message home screen for the account whose managerId is stored in preferences: it asks
 * MessagePresenter for messages and reacts to the presenter's callbacks by switching between the
 * refreshable list, an empty-message layout and a no-network layout. Requests start from onResume,
 * from pull-to-refresh and from the retry text, and the list and type callbacks end the refresh
 * through finishRefreshDelayed and dismissLoading. Clearing and swipe deletion share one confirm
 * dialog; pendingAction records which was asked, and onDialogResult sends the clear request, whose
 * outcome returns in showMessageClearResult. A refresh locks list scrolling through layoutManager
 * until the delayed runnable on handler unlocks it.
 */
package com.solrato.andundoctor.mvp_view.activity.message;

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

import app.personal.presenter.MessagePresenter;
import app.swipemenu.AccountSwipeMenuCreator;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.mvp_view.activity.personal.MessageActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;

import listener2.MergedMessageListener;

import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import dialog.callback.ConfirmListener;
import dialog.callback.DialogCallback2;

import callback.LaunchCallback;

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
import solrato.view.dialog.TwoButtonDialog;
import solrato.view.recycler.LoadMoreListener;

/**
 * 描述：消息的首页
 */
public class MessageHomeActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, OnSwipeMenuItemClickListener,
        MergedMessageListener, LaunchCallback, ConfirmListener, DialogCallback2 {
    public ImageView leftButton;//左侧按钮
    public TextView rightButton;//右侧按钮
    public TextView titleView;//标题
    public RelativeLayout titleBar2;//标题栏
    private SwipeMenuRecyclerView recyclerView;//列表
    private LoadMoreListener loadMoreListener;
    private MessagePresenter messagePresenter;
    private List<SystemMessageBean1> messages = new ArrayList<>();//消息列表
    public static List<SystemMessageBean1> cachedMessages;//消息对象缓存
    private CustomLinearLayoutManager layoutManager;
    private Toolbar toolbar;
    private BGARefreshLayout refreshLayout;//刷新控件
    /**
     * Adapter position of the row whose swipe menu was tapped, stored by onItemClick before the
     * confirm dialog opens.
     */
    private int swipePosition; //swipe手势的索引
    private ConfirmDialog3 confirmDialog10;
    public LinearLayout noMessageLayout;// 无消息的布局
    private TwoButtonDialog tipDialog;
    private int managerId;//账户ID
    /**
     * Holds "clear" or "delete", set just before the shared confirm dialog opens, so that the
     * dialog callbacks know which request they confirm. It starts empty, and an empty value
     * matches neither branch in those callbacks.
     */
    private String pendingAction = "";//等待着要执行的操作
    /**
     * Zero only on the first onResume, which shows the loading indicator; later resumes refresh
     * without it, and only when a network is connected.
     */
    private int resumeCount = 0;//统计页面可见运行次数
private LinearLayout noNetLayout;//无网络布局
private TextView refreshText;//重新加载按钮
private int pageIndex;
/**
 * Set from the isEndPage value the presenter reports. Pull-up loading is currently always refused
 * by onBGARefreshLayoutBeginLoadingMore.
 */
private  boolean canLoadMore;//是否可以上拉加载

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.IncludeTitle_iv_Left://返回
                onBackPressed();
                break;
            case R.id.IncludeTitle_tv_RightOne://清空
                pendingAction = "clear";
                // The dialog is created on first use and reused for both clear and delete, with
                // pendingAction telling the callbacks which question was shown.
                if (confirmDialog10 == null) {
                    confirmDialog10 = new ConfirmDialog3(MessageHomeActivity.this, this);
                }
                confirmDialog10.showByStyle(DialogType.CONFIM_DIALOG, "是否清空所有信息？", 4);
                break;
            case R.id.Refresh_text:
                // Retry from the no-network layout: it shows loading and asks again, and the
                // presenter's result callbacks call dismissLoading.
                showLoading();
                messagePresenter.requestFirstLevelMessages(managerId);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_message);
        initTitleViews();
        // initTitleViews, initView and initData run in this order because initView writes to the
        // title views found by initTitleViews, and initData configures the recyclerView that
        // initView looks up.
        initView();
        initData();
        immersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.default_background_white)
                .navigationBarColor(R.color.hinttext_color_white)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any refresh-ending runnable still waiting on handler, so it cannot touch the
        // views after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    private void initData() {
        // Read once here and passed to every presenter request and to MessageActivity.
        managerId = PreferenceUtil.getDoctorInt("managerId");//当前账号ID
        messagePresenter = new MessagePresenter(this, this);
        layoutManager = new CustomLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);// 布局管理器。
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // 设置菜单创建器。
        recyclerView.setSwipeMenuCreator(new AccountSwipeMenuCreator(this, 85, 73, 1));
        // 设置菜单Item点击监听。
        recyclerView.setSwipeMenuItemClickListener(this);

    }

    private void initView() {
        titleView.setText("消息");

        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(this);

        rightButton.setText("清空");
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(this);

        refreshLayout = findViewById(R.id.rlbga_message_refresh);
        refreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(MessageHomeActivity.this, false);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        recyclerView = findViewById(R.id.MyMessageActivity_smrv_MsgList);
        noMessageLayout = findViewById(R.id.no_message_lin);
        noNetLayout = findViewById(R.id.DeviceDetailNoNet_Lin);
        refreshText = findViewById(R.id.Refresh_text);
        refreshText.setOnClickListener(this);

    }

    /**
     * 获取标题栏控件
     */
    @Override
    public void initTitleViews() {
        // Overrides the base lookup so this screen keeps its own references to the title bar, the
        // back icon, the centre title and the right-hand text button of the included title layout.
        titleBar2 = (RelativeLayout) findViewById(R.id.IncludeTitle_rl_TitleBar);
        leftButton = (ImageView) this.findViewById(R.id.IncludeTitle_iv_Left); //返回按钮
        titleView = (TextView) this.findViewById(R.id.IncludeTitle_tv_CenterTitle); //标题文字
        rightButton = (TextView) this.findViewById(R.id.IncludeTitle_tv_RightOne); //右侧按钮


    }

    /**
     * 下拉刷新
     *
     * @param refreshLayout 刷新的控件
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Without a network the refresh animation still ends, after the 1 s delay; with one,
        // scrolling stays locked until a presenter callback reaches finishRefreshDelayed.
        if (!NetworkUtil.isNetworkConnected(this)) {
            showToast("当前网络不可用");
            finishRefreshDelayed();
        } else {
            layoutManager.setScrollEnabled(false);
            messagePresenter.requestFirstLevelMessages(managerId);//请求接口获取一级医生消息
        }

    }

    /**
     * 上拉加载
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    @Override
    public void onItemClick(com.yanzhenjie.recyclerview.swipe.Closeable swipeMenu, int adapterPosition, int menuPosition, int direction) {
        TraceLog.debug("myMessageFragment左滑执行+" + adapterPosition + "参数三" + menuPosition + "参数四" + direction);
        // Remembered for the delete confirmation that follows.
        swipePosition = adapterPosition;

        pendingAction = "delete";
        if (confirmDialog10 == null) {
            confirmDialog10 = new ConfirmDialog3(MessageHomeActivity.this, this);
        }
        confirmDialog10.showByStyle(DialogType.CONFIM_DIALOG, "是否删除消息？", 4);

        // The row's menu closes right away, whether or not the user later confirms.
        swipeMenu.smoothCloseMenu();
    }

    /**
     * Created with no looper argument, so it uses the looper of the thread that constructs the
     * activity, the main thread, and the posted runnable may touch views.
     */
    Handler handler = new Handler();

    /**
     * 延迟取消刷新效果
     */
    public void finishRefreshDelayed() {
        // Waits 1000 ms before it re-enables scrolling and ends the refresh, so even an instant
        // failure leaves the refresh animation visible for a second. Each call posts a new
        // runnable.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                layoutManager.setScrollEnabled(true);
                refreshLayout.endRefreshing();
            }
        }, 1000);

    }

    /**
     * 跳转至消息列表页
     */
    @Override
    public void onMergedMessageClick(SystemMessageMergeBean systemMessageBean, int networkStatus) {
        // A networkStatus of 3 is handled as no network; any other value opens MessageActivity
        // with the type name, the type id and managerId as extras.
        if (networkStatus == 3) {
            showToast("当前网络不可用");
        } else {

            Intent intent = new Intent(this, MessageActivity.class);
            TraceLog.debug("跳转消息列表页面-------------------------------------------------------111111111111111");
            intent.putExtra("title", systemMessageBean.getMsgTypeName());
            intent.putExtra("msgTypeId", systemMessageBean.getMsgTypeId());
            intent.putExtra("managerId", managerId);
            startActivity(intent);
        }
    }

    @Override
    public void showMessageUpdateResult(int errorCode, String message) {
        dismissLoading();
        // Only codes other than 200 are passed to handleLoginExpired.
        if (errorCode != 200) {
            handleLoginExpired(errorCode, message);
        }
    }

    /**
     * 查询一级消息类型接口
     *
     * @param errorCode                             错误码
     * @param message                               错误信息
     * @param systemmessagetypelistBean 消息类型实体类
     */
    @Override
    public void showSystemMessageTypes(int errorCode, String message, SystemMessagetypeListCallbackBean systemmessagetypelistBean) {

        // Only stops the refresh and loading indicators.
        finishRefreshDelayed();
        dismissLoading();
    }

    /**
     * 未读消息列表
     *
     * @param errorCode                        错误码
     * @param message                          错误信息
     * @param messagelistBean 消息列表实体类
     */
    @Override
    public void showMessageList(int errorCode, String message, ArrayList<DoctorMessageListbean> messagelistBean, boolean isEndPage) {

        dismissLoading();
        finishRefreshDelayed();
        canLoadMore=isEndPage;
        TraceLog.debug("是否可以上拉---------------"+canLoadMore);
        switch (errorCode) {
            case 200://成功显示代办
                // Broadcasts updateUnreadMessage so that receivers registered for that action can
                // react to the new list.
                sendBroadcast(new Intent("updateUnreadMessage"));

                noNetLayout.setVisibility(View.GONE);
                TraceLog.debug("返回消息数-----" + messagelistBean.size());
                // An empty result hides the list and the clear button and shows the empty layout;
                // for example, 0 items gives the empty layout, while 3 items keep the list visible
                // and are handed to saveDoctorMessages.
                if (messagelistBean.size() == 0) {// 未读消息为0
                    refreshLayout.setVisibility(View.GONE);
                    noMessageLayout.setVisibility(View.VISIBLE);
                    rightButton.setVisibility(View.GONE);
                } else {// 未读消息不为0

                    refreshLayout.setVisibility(View.VISIBLE);
                    noMessageLayout.setVisibility(View.GONE);
                    rightButton.setVisibility(View.VISIBLE);
                    // 保存消息
                    messagePresenter.saveDoctorMessages(messagelistBean);
                }
                break;
            case -1://网络异常查询本地数据库
                // -1 falls back to the locally stored messages. If any exist, the no-network
                // layout stays hidden; if none exist, it is shown. In both cases the empty-message
                // layout is hidden.
                List<DoctorMessageListbean> localDoctorMessages = messagePresenter.getLocalDoctorMessages();
                if (localDoctorMessages != null && localDoctorMessages.size() > 0) {// 查询到消息

                } else {// 无消息数据
                    noNetLayout.setVisibility(View.VISIBLE);
                }
                noMessageLayout.setVisibility(View.GONE);
                break;
            default:// 其他错误
                // Every other code, apart from 200 and -1, goes to handleLoginExpired.
                handleLoginExpired(errorCode, message);
                break;
        }

    }

    /**
     * 清空消息回调
     *
     * @param errorCode                        错误码
     * @param message                          错误信息
     */
    @Override
    public void showMessageClearResult(int errorCode, String message) {
        dismissLoading();
        // The server's message is shown as a toast for every result code.
        showToast(message);
        switch (errorCode) {
            case 200:// 清空成功
                TraceLog.debug("清空消息成功");
                // On success the screen switches to the empty state and hides the clear button,
                // and the unread-update broadcast is sent as in showMessageList.
                sendBroadcast(new Intent("updateUnreadMessage"));
                rightButton.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                noMessageLayout.setVisibility(View.VISIBLE);
                break;

            default:// 其他未知错误

                break;
        }
        // Runs for every code here, including 200, whereas showMessageUpdateResult passes only
        // codes other than 200.
        handleLoginExpired(errorCode, message);


    }

    @Override
    public void onMessageStatusUpdated(int errorCode, String message) {

    }

    @Override
    public void showSystemMessageInfo(int errorCode, String message, SystemMessageInfoListCallbackBean systemmessageinfoBean) {
        //nothing to do

    }


    @Override
    public void onDialogClick(DialogType dialogType, String tag, Object message) {
        // Only logs for both pending actions; the clear request itself is sent from
        // onDialogResult.
        if (dialogType == DialogType.CONFIM_DIALOG) {
            if (pendingAction.equals("clear")) {
                TraceLog.debug("--确定清空消息");
                // messages starts as an empty list and is never reassigned in this class.
                messages.size();

            } else if (pendingAction.equals("delete")) {
                TraceLog.debug("******************************************************************");

            }
        }
    }

    @Override
    public void onDialogResult(DialogType dialogType, boolean ok, Object message) {
        // The network is checked before the ok flag, so without a connection even a cancelled
        // dialog shows the toast.
        if (!NetworkUtil.isNetworkConnected(this)) {
            showToast("当前网络不可用");
            return;
        }

        if (ok) {
            if (pendingAction.equals("delete")) {

            } else if (pendingAction.equals("clear")) {
                // Clears all messages with the arguments 0, managerId and 1. The result
                // arrives in showMessageClearResult.
                messagePresenter.requestDoctorMessages(0, managerId, 1);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 友盟分析
        MobclickAgent.onPageStart(this.getClass().getSimpleName());

        // The first resume shows the loading indicator and always requests, even without a
        // network, so the failure path in showMessageList can show the no-network layout.
        if (resumeCount == 0) {
            TraceLog.debug("消息页面可见刷新数据-----------111");
            resumeCount++;
            showLoading();
            messagePresenter.requestFirstLevelMessages(managerId);
        } else {
            TraceLog.debug("消息页面可见刷新数据-----------222");

            // Later resumes skip the request quietly when offline, so the current layouts stay as
            // they are.
            if (!NetworkUtil.isNetworkConnected(this)) {
                return;
            } else {
                messagePresenter.requestFirstLevelMessages(managerId);
            }
        }


    }

    @Override
    protected void onPause() {
        // onPageEnd pairs with onPageStart in onResume, and both use the class's simple name as
        // the page name.
        super.onPause();
        // 友盟分析
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }
}
