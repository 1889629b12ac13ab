/*
 * Shows one type of message-center message as a pull-to-refresh, paged list with swipe-to-delete
 * and an edit mode for selecting, marking read and deleting messages. The Intent supplies a title,
 * msgTypeId and managerId, and every list load goes through messagePresenter with pageNo.
 * showSystemMessageInfo replaces the list when pageNo is 1 and appends to it otherwise. Selection
 * lives in the flags on the shared messageData beans and in the counters selectedCount and
 * unreadSelectedCount, which set the text and enabled state of the bottom-bar buttons. Each delete
 * waits for a confirm dialog: the action is stored in pendingAction before the dialog opens, and
 * onDialogResult and showMessageUpdateResult branch on it. After a successful delete or read mark,
 * the screen sends the updateUnreadMessage broadcast and reloads page 1.
 */
package com.solrato.andundoctor.mvp_view.activity.personal;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.mvp_view.activity.publics.PublicWebView;
import com.solrato.andundoctor.mvp_view.adapter.personal.SystemMessageAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;

import app.personal.presenter.InquiryPresenter;
import app.personal.presenter.MessagePresenter;
import app.personal.presenter.NewsDetailPresenter;

import app.swipemenu.AccountSwipeMenuCreator;

import listener2.SystemMessageListener;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import dialog.callback.ConfirmListener;
import dialog.callback.DialogCallback2;

import callback.LaunchCallback;
import callback.MessageDetailView;
import personal.callbacks.NewsDetailCallback;

import java.util.ArrayList;
import java.util.List;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.inquiry.InquiryDetailHospitalCallbackBean;
import solrato.mvp_entitybean.personal.ConsulationRelationParam;
import solrato.mvp_entitybean.personal.NewsDetailCallbackBean;
import solrato.mvp_entitybean.personal.SystemMessageInfoListCallbackBean;
import solrato.mvp_entitybean.personal.SystemMessagetypeListCallbackBean;
import solrato.realm.bean.DoctorMessageListbean;
import solrato.realm.bean.SystemMessageBean1;
import solrato.utilpackage.NetworkUtil;
import solrato.view.bgarefresh.CustomLinearLayoutManager;
import solrato.view.dialog.ConfirmDialog3;
import solrato.view.dialog.DialogType;
import solrato.view.dialog.TwoButtonDialog;
import solrato.view.recycler.LoadMoreListener;

/**
 * 消息中心二级页面
 */

public class MessageActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, OnSwipeMenuItemClickListener, SystemMessageListener, LaunchCallback,
        ConfirmListener, DialogCallback2, MessageDetailView, NewsDetailCallback {

    /**
     * Sends every list, delete, read and clear request; it is created in init, so loadIntentData
     * must run after init.
     */
    private MessagePresenter messagePresenter;
    /**
     * Built anew on each click of a link that carries informationId, with this activity passed as
     * both arguments.
     */
    private NewsDetailPresenter informationPresenter;
    private RelativeLayout editLayout; //编辑布局
    private CustomLinearLayoutManager layoutManager;
    private SwipeMenuRecyclerView recyclerView; //侧滑菜单布局
    private LoadMoreListener recyclerHelper;  //滑动到底部监听
    private ImageView leftBackIcon;
    private boolean hasDeleted = false; //是否有删除操作
    private TwoButtonDialog tipDialog;
    private TextView rightTextView;
    private SystemMessageAdapter messageAdapter;
    /**
     * Names the action the shared confirm dialog stands for: "delete" (one swiped row),
     * "batchdelete" (selected rows) or "clear" (all rows); it is set before the dialog is shown
     * and read in onDialogResult and showMessageUpdateResult.
     */
    private String pendingAction = "";
    private TextView titleTextView;
    /**
     * One dialog serves all three delete actions and is created lazily on first use.
     */
    private ConfirmDialog3 confirmDialog13; //删除消息弹框
    /**
     * Becomes false once a load-more page comes back empty; after that,
     * onBGARefreshLayoutBeginLoadingMore decides from the list size and the no-more banner
     * instead.
     */
    private boolean hasMore = true;
    private LinearLayout noNetLayout;
    private TextView refreshTextView;
    private BGARefreshLayout refreshLayout;
    private TextView selectAllTextView;

    /**
     * Page to request, starting at 1; each full reload resets it to 1 before the request, and
     * showSystemMessageInfo reads it to choose between replacing and appending.
     */
    private int pageNo = 1;
    /**
     * Upward scrolls of this many pixels or fewer leave the no-more banner alone; as an int field
     * it starts at 0.
     */
    private int scrollThreshold;
    private TextView markReadTextView;
    /**
     * Unread total that onItemDelete adds to when nothing is selected; a positive value keeps the
     * mark-read button enabled.
     */
    private int unreadCount = 0;
    private TextView deleteTextView;
    private RelativeLayout noMoreDataLayout;

    /**
     * True while selection checkboxes are shown; it is passed to the adapter with every
     * setMessages call, so reloaded or appended pages keep the mode.
     */
    private boolean isEditMode = false;
    /**
     * Set when every loaded item is selected; a load-more page that arrives while it is true has
     * all its items selected too.
     */
    private boolean isAllSelected = false;
    /**
     * Built in a field initializer with this activity as both arguments; it is used only to report
     * a click on the first list item.
     */
    private InquiryPresenter readPresenter = new InquiryPresenter(this,
            this);
    private List<SystemMessageBean1> messageList; //消息列表
    /**
     * Backing list given to the adapter; selection flags live on these beans, so the selection
     * counts are recomputed from this list.
     */
    private List<SystemMessageInfoListCallbackBean.DataBean> messageData;
    private String pageTitle;
    /**
     * Both handlers are created at construction on the activity's thread; their delayed runnables
     * are removed in onDestroy.
     */
    Handler refreshHandler = new Handler();
    Handler noMoreHandler = new Handler();
    private int selectedCount = 0; //已选择的数量
    private int unreadSelectedCount = 0;//已选择中的未读数量
    public LinearLayout noMessageLayout;
    private int msgTypeId;
    private int managerId;
    /**
     * Adapter position of the swiped row; only the swipe callback writes it, and it is read when
     * the delete is confirmed and again when it succeeds.
     */
    private int swipePosition;
    /**
     * Message ids joined with ';' for a batch delete or a mark-read request.
     */
    private String selectedIds;
    /**
     * Link and title of the last clicked item, kept so onNewsDetail can open the page after the
     * news-detail request returns.
     */
    String linkUrl;
    String linkTitle;

    //延迟调用
    private void delayEndRefresh() {
        // Keeps the refresh header visible for one second before closing it; this also runs when a
        // pull is refused for lack of network.
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.endRefreshing();
            }
        }, 1000);
    }

    //延迟显示noMoreDataLayout
    private void delayShowNoMoreLayout() {
        // Shows the no-more banner 290 ms later; onDestroy removes the runnable if the screen
        // closes first.
        noMoreHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                noMoreDataLayout.setVisibility(View.VISIBLE);
            }
        }, 290);
    }

    private void loadIntentData() {
        // Reads the launch extras; a missing msgTypeId or managerId defaults to 0.
        Intent intent = getIntent();
        pageTitle = intent.getStringExtra("title");
        // 刷新title
        titleTextView.setText(pageTitle);
         msgTypeId = getIntent().getIntExtra("msgTypeId",0);
         managerId = getIntent().getIntExtra("managerId",0);
        //加载消息列表数据
        messageData = new ArrayList<SystemMessageInfoListCallbackBean.DataBean>();
        // Only this first load and the reloads after an edit show the blocking loader; a
        // pull-to-refresh does not.
        showLoading();
        pageNo = 1;
        messagePresenter.requestSecondLevelMessages(managerId, msgTypeId, pageNo);
    }

    // 初始化组件
    private void initView() {
        // Looks up the layout views that init and loadIntentData depend on, which fixes the call
        // order in onCreate.
        refreshLayout = findViewById(R.id.message_refresh);
        // 为BGARefreshLayout 设置代理
        refreshLayout.setDelegate(this);
        // 设置下拉刷新和上拉加载更多的样式
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        refreshLayout.setIsShowLoadingMoreView(true);
        // 设置下拉刷新和上拉加载更多的样式
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        titleTextView = findViewById(R.id.IncludeTitle_tv_CenterTitle_message);  //标题
        // The right header button doubles as the edit-mode switch: onClick compares its text with
        // "编辑" and "取消", so that text acts as state.
        rightTextView = (TextView) findViewById(com.solrato.andundoctor.R.id.IncludeTitle_tv_RightOne_message);//编辑
        rightTextView.setText("编辑");
        rightTextView.setTextColor(Color.parseColor("#2F5CF2"));
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setOnClickListener(this);

        recyclerView = (SwipeMenuRecyclerView) findViewById(R.id.messageactivity);  // 侧滑删除列表
        noMessageLayout = findViewById(R.id.no_message); //无消息布局
        noNetLayout = findViewById(R.id.deviceDetailnonet_lin);  //无网络
        refreshTextView = findViewById(R.id.Refresh_text);
        refreshTextView.setOnClickListener(this);
        noMoreDataLayout = findViewById(R.id.rel_no_more_messagedata);
        // 返回
        leftBackIcon = findViewById(com.solrato.andundoctor.R.id.IncludeTitle_iv_Left_message);
        leftBackIcon.setOnClickListener(this);

        //编辑底部布局
        editLayout = findViewById(R.id.rel_message_edit);
        selectAllTextView = findViewById(R.id.tv_all_election_message); //全选
        selectAllTextView.setOnClickListener(this);
        markReadTextView = findViewById(R.id.tv_message_alreadyread); //已读
        markReadTextView.setOnClickListener(this);
        // Mark-read and delete start disabled until a selection or a reload enables them.
        markReadTextView.setClickable(false);
        deleteTextView = findViewById(R.id.relf_message_delete); //删除
        deleteTextView.setOnClickListener(this);
        deleteTextView.setClickable(false);

    }

    private void init() {
        // Sets up the presenter, adapter, layout manager, swipe menu and scroll listener on the
        // views found by initView.
        messagePresenter = new MessagePresenter(this, this);

        messageAdapter = new SystemMessageAdapter(this, this);
        layoutManager = new CustomLinearLayoutManager(this);

        recyclerView.setLayoutManager(layoutManager);// 布局管理器
        recyclerView.setItemAnimator(new DefaultItemAnimator()); // 设置Item默认动画，加也行，不加也行
        recyclerView.setSwipeMenuCreator(new AccountSwipeMenuCreator(this, 85,73,1));// 设置菜单创建器。
        recyclerView.setSwipeMenuItemClickListener(this); // 设置菜单Item点击监听,侧滑完全展开点击删除时使用
        recyclerView.setAdapter(messageAdapter); // 设置Adapter
        // Hides the no-more banner when the user scrolls back up.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is negative for upward scrolls, so downward scrolls and upward ones within
                // scrollThreshold return early; with a threshold of 0, dy = -5 hides the banner
                // and dy = 12 does not.
                if (Math.abs(dy) <= scrollThreshold || dy > 0) {
                    return;
                }
                if (noMoreDataLayout.getVisibility() == View.VISIBLE) {
                    noMoreDataLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 删除消息结果，成功后刷新消息列表
     *
     * @param result         返回码
     * @param responseString 提示语
     */
    @Override
    public void showMessageUpdateResult(int result, String responseString) {
        dismissLoading();
        // Only 200 counts as success; any other code goes to handleLoginExpired with the server
        // message.
        if (result == 200) {
            isEditMode = false;
            if (noMoreDataLayout.getVisibility() == View.VISIBLE) {
                noMoreDataLayout.setVisibility(View.GONE);
            }
            hasDeleted = true;
            // Single delete: the row is removed locally first, so the adapter count afterwards
            // tells whether anything is left.
            if (pendingAction.equals("delete")) {
                TraceLog.debug("删除单条消息成功--------------");
                messageAdapter.removeItem(swipePosition);
                if (messageAdapter.getItemCount() > 0) {
                    noMessageLayout.setVisibility(View.GONE);
                    //重新请求接口刷新列表
                    sendBroadcast(new Intent("updateUnreadMessage")); //上个界面刷新未读数
                    rightTextView.setText("编辑");
                    rightTextView.setTextColor(Color.parseColor("#2F5CF2"));
                    selectAllTextView.setText("全选");
                    selectAllTextView.setVisibility(View.GONE);
                    editLayout.setVisibility(View.GONE);
                    showLoading();
                    pageNo = 1;
                    messagePresenter.requestSecondLevelMessages(
                            managerId, msgTypeId, pageNo);//获取二级消息列表
                } else {
                    // Removing the last message closes the screen instead of showing an empty
                    // list.
                    finish();
                }
            } else if (pendingAction.equals("batchdelete")) {
                TraceLog.debug("删除多条消息成功--------------");
                if (messageAdapter.getItemCount() > 0) {
                    noMessageLayout.setVisibility(View.GONE);
                    //请求更新消息中心未读数据
                    sendBroadcast(new Intent("updateUnreadMessage")); //上个界面刷新未读数
                } else {
                    rightTextView.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.GONE);
                    noMessageLayout.setVisibility(View.VISIBLE);
                }
                showLoading();
                pageNo = 1;
                messagePresenter.requestSecondLevelMessages(
                        managerId, msgTypeId, pageNo);
                rightTextView.setText("编辑");
                rightTextView.setTextColor(Color.parseColor("#2F5CF2"));
                selectAllTextView.setText("全选");
                selectAllTextView.setVisibility(View.GONE);
                editLayout.setVisibility(View.GONE);
                // Both buttons are greyed because the reload leaves nothing selected.
                markReadTextView.setClickable(false);
                markReadTextView.setTextColor(Color.parseColor("#FFB5B4BE"));
                deleteTextView.setClickable(false);
                deleteTextView.setTextColor(Color.parseColor("#FFB5B4BE"));
            }
        } else {
            handleLoginExpired(result, responseString);
        }
    }

    /**
     * 消息标记已读结果
     *
     * @param i
     * @param string
     */
    @Override
    public void onMessageStatusUpdated(int i, String string) {
        dismissLoading();
        // 200 reloads page 1 and leaves edit mode, 101 is handled as an expired login, and any
        // other code only shows the message.
        if (i == 200) {
            TraceLog.debug("批量更新消息为已读成功----------------------------");
            isEditMode = false;
            //请求更新消息中心未读数据
            sendBroadcast(new Intent("updateUnreadMessage")); //上个界面刷新未读数
            if (noMoreDataLayout.getVisibility() == View.VISIBLE) {
                noMoreDataLayout.setVisibility(View.GONE);
            }
            showLoading();
            pageNo = 1;
            messagePresenter.requestSecondLevelMessages(
                    managerId, msgTypeId, pageNo);
            rightTextView.setText("编辑");
            rightTextView.setTextColor(Color.parseColor("#2F5CF2"));
            selectAllTextView.setText("全选");
            selectAllTextView.setVisibility(View.GONE);
            editLayout.setVisibility(View.GONE);
            markReadTextView.setClickable(false);
            markReadTextView.setTextColor(Color.parseColor("#FFB5B4BE"));
            deleteTextView.setClickable(false);
            deleteTextView.setTextColor(Color.parseColor("#FFB5B4BE"));
        } else if (i == 101) {
            handleLoginExpired(i, string);
        } else {
            showToast(string);
        }
    }

    @Override
    public void showSystemMessageTypes(int i, String string1, SystemMessagetypeListCallbackBean mSystemMessagesTypeListBean) {

    }

    /**
     * 资讯详情返回的数据
     *
     * @param bean
     */
    @Override
    public void onNewsDetail(NewsDetailCallbackBean bean) {
        dismissLoading();
        // Only a 200 reply opens the page; on failure the message is shown and handleLoginExpired
        // gets the code.
        if (bean.getCode() == 200) {
            //跳转WebView
            Intent intent = new Intent(this, PublicWebView.class);
            // linkUrl was stored by the item click that started this request, and "&type=1" is
            // appended, so a link ending in informationId=57 opens as informationId=57&type=1.
            String url = linkUrl + "&type=" + 1;
            intent.putExtra("url", url);
            intent.putExtra("title", linkTitle); //标题
            // Share data is passed only when both isShare and shareShow equal 1; otherwise the web
            // page gets no share extras.
            if (bean.getData().getIsShare() == 1 && bean.getData().getShareShow() == 1) {
                intent.putExtra("shareTitle", bean.getData().getShareTitle());
                intent.putExtra("shareInfo", bean.getData().getShareInfo());
                intent.putExtra("shareIcon", bean.getData().getShareIcon());
            }
            startActivity(intent);
        } else {
            showToast(bean.getMessage());
            handleLoginExpired(bean.getCode(), bean.getMessage());
        }
    }

    @Override
    public void showSystemMessageInfo(int code, String string, SystemMessageInfoListCallbackBean bean) {
        // Every reply closes the blocking loader and both the pull and load-more indicators,
        // whatever its code.
        dismissLoading();
        // 结束下拉刷新
        delayEndRefresh();
        refreshLayout.endLoadingMore(); //停止刷新
        if (code == 200) {
            TraceLog.debug("后台返回消息数量-------" + bean.getData().size());
            // A pageNo above 1 means this reply answers a load-more request and is appended; page
            // 1 replaces the list.
            if (pageNo > 1) {
                //加载更多
                if (bean.getData().size() == 0) {
                    hasMore = false;
                    //下拉到底数据不足一页也不走onScrollStateChanged方法就显示没有更多
                    //界面显示已经到底
                    //延迟一定时间显示没有更多
                    delayShowNoMoreLayout();
                    messageAdapter.setEditable(isEditMode);
                } else {
                    messageData.addAll(bean.getData());
                    // While select-all is on, newly appended items are selected too, so the whole
                    // list stays selected.
                    if (isAllSelected) {
                        //记录列表选中的item
                        for (int i = 0; i < messageData.size(); i++) {
                            if (messageData.get(i).isSelection()) {
                                //无操作
                            } else {
                                messageData.get(i).setSelection(true);
                            }
                        }
                        messageAdapter.setMessages(messageData, isEditMode);
                    } else {
                        // When some items are chosen, existing flags are kept; when none are,
                        // every flag is cleared, appended items included.
                        if (selectedCount > 0) {
                            messageAdapter.setMessages(messageData, isEditMode);
                        } else {
                            //已选数量是0，说明没有选中，就所有的item数据都false
                            for (int i = 0; i < messageData.size(); i++) {
                                if (messageData.get(i).isSelection()) {
                                    messageData.get(i).setSelection(false);
                                }
                            }
                            messageAdapter.setMessages(messageData, isEditMode);
                        }
                    }
                }
            } else {
                //刷新，清空之前的数据
                selectedCount = 0;
                unreadSelectedCount = 0;
                messageData.clear();
                messageData.addAll(bean.getData());
                //重置全选和取消规则
                deleteTextView.setClickable(false);
                deleteTextView.setTextColor(Color.parseColor("#FFB5B4BE"));
                markReadTextView.setClickable(true);
                markReadTextView.setTextColor(Color.parseColor("#2E54EB"));
                markReadTextView.setText("全部已读");
                selectAllTextView.setText("全选");
                messageAdapter.setMessages(messageData, isEditMode);
            }

        } else {
            // On failure the code goes to handleLoginExpired and the server text is also shown as
            // a toast.
            handleLoginExpired(code, string);
            showToast(string);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must come first because init configures recyclerView and loadIntentData writes
        // the title; loadIntentData also needs the presenter made in init.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        initView();
        init();
        loadIntentData();

        immersionBar.fitsSystemWindows(true)
                .statusBarColor(com.solrato.andundoctor.R.color.hinttext_color_white)
                .navigationBarColor(R.color.hinttext_color_white)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics page tracking is paired: the page starts in onResume and ends in onPause under
        // the class's simple name.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending delayed runnables so they do not touch views after the activity is gone.
        noMoreHandler.removeCallbacksAndMessages(null);
        refreshHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 下拉刷新回调
     *
     * @param refreshLayout
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Without a network the pull is refused: a toast is shown and the header closes after the
        // usual delay.
        if (!NetworkUtil.isNetworkConnected(this)) {
            showToast("当前网络不可用");
            delayEndRefresh();
            return;
        }
        // pageNo is reset so the reply replaces the list; the literal 1 sent matches it.
        pageNo = 1;
        messagePresenter.requestSecondLevelMessages(
                managerId, msgTypeId, 1);//加载消息列表数据
    }

    /**
     * 上拉加载更多回调
     *
     * @param refreshLayout
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returns whether another page is requested, with 20 taken as the page size. With 40 items
        // and hasMore true, the next page is requested. With 15 items, it returns false at once.
        // With 25 items, it returns false while the no-more banner shows and otherwise requests
        // the next page. An empty list with hasMore true also requests a page, because 0 % 20 is
        // 0.
        if (messageData.size() % 20 == 0 && hasMore) {
            pageNo += 1;
            messagePresenter.requestSecondLevelMessages(
                    managerId, msgTypeId, pageNo);
            return true;
        } else if (messageData.size() < 20) {
            return false;
        } else if (noMoreDataLayout.getVisibility() == View.VISIBLE) {
            return false;
        }
        pageNo += 1;
        messagePresenter.requestSecondLevelMessages(
                managerId, msgTypeId, pageNo);
        return true;
    }

    //---------------------------------------------------------------侧滑删除消息按钮回调-----------------------------------------------------
    @Override
    public void onItemClick(Closeable menuBridge, int adapterPosition, int menuPosition, int direction) {
        // The swipe menu's delete item only records the row and asks for confirmation; the request
        // is sent from onDialogResult.
        TraceLog.debug("MessageActivity左滑执行+" + adapterPosition + "参数三"
                + menuPosition + "参数四" + direction);
        swipePosition = adapterPosition;
        pendingAction = "delete";
        if (confirmDialog13 == null) {
            confirmDialog13 = new ConfirmDialog3(this, this);
        }
        confirmDialog13.showByStyle(DialogType.CONFIM_DIALOG, "是否删除消息？", 4);
        // The menu closes at once, and the row stays until the delete succeeds.
        menuBridge.smoothCloseMenu();
    }

    /**
     * adapter回调获得item状态
     *
     * @param messageCallbackBean 消息列表选择项
     * @param position            位置
     */
    @Override
    public void onItemDelete(SystemMessageInfoListCallbackBean.DataBean messageCallbackBean, int position) {
        // Toggles the tapped item's selection, then recounts selectedCount and unreadSelectedCount
        // over the whole list rather than adjusting them, so the counts follow the flags.
        unreadSelectedCount = 0;
        selectedCount = 0;
        if (messageCallbackBean.isSelection()) {
            messageCallbackBean.setSelection(false);
        } else {
            messageCallbackBean.setSelection(true);
        }
        messageData.set(position, messageCallbackBean);
        messageAdapter.setMessages(messageData, isEditMode);
        for (int i = 0; i < messageData.size(); i++) {
            if (messageData.get(i).isSelection()) {
                selectedCount = selectedCount + 1;
            }
        }
        for (int i = 0; i < messageData.size(); i++) {
            if (messageData.get(i).getIsRead() == 0 && messageData.get(i).isSelection()) {
                unreadSelectedCount = unreadSelectedCount + 1;
            }
        }
        //判断全选、全不选文本
        if (selectedCount == messageData.size()) {
            isAllSelected = true;
            selectAllTextView.setText("全不选");
            markReadTextView.setText("全部已读");
        } else if (selectedCount < messageData.size()) {
            isAllSelected = false;
            selectAllTextView.setText("全选");
        }
        TraceLog.debug("已选择的数量-----" + selectedCount + "------未读消息数量-----" + unreadSelectedCount);
        //判断删除按钮是否置灰
        if (selectedCount > 0) {
            deleteTextView.setClickable(true);
            deleteTextView.setTextColor(Color.parseColor("#2E54EB"));
        } else {
            selectAllTextView.setText("全选");
            deleteTextView.setClickable(false);
            deleteTextView.setTextColor(Color.parseColor("#FFB5B4BE"));
        }
        //判断已读按钮是否置灰
        if (unreadSelectedCount > 0) {
            //选择的数量等于集合数时显示全部已读

            TraceLog.debug("22222222222222222222222222");
            // When unread items are among the selection, the button marks just those ("标记已读"); if
            // every item is selected it reads "全部已读", and onClick then sends msgTypeId instead of
            // ids.
            markReadTextView.setText("标记已读");
            markReadTextView.setClickable(true);
            markReadTextView.setTextColor(Color.parseColor("#2E54EB"));
            if (selectedCount == messageData.size()) {
                markReadTextView.setText("全部已读");
            }
        } else {
            TraceLog.debug("111111111111111111111111");
            // No unread item is selected, so the button is greyed and not clickable.
            markReadTextView.setText("标记已读");
            markReadTextView.setClickable(false);
            markReadTextView.setTextColor(Color.parseColor("#FFB5B4BE"));
        }
        // When nothing is selected, unreadCount is increased by the unread messages in the list,
        // and the button is enabled with the "全部已读" label when the total is above 0.
        if (selectedCount == 0 && unreadSelectedCount == 0) {
            for (int i = 0; i < messageData.size(); i++) {
                if (messageData.get(i).getIsRead() == 0) {
                    unreadCount = unreadCount + 1;
                }
            }
            if (unreadCount > 0) {
                TraceLog.debug("11111111111111");
                markReadTextView.setEnabled(true);
                markReadTextView.setText("全部已读");
                markReadTextView.setTextColor(Color.parseColor("#2E54EB"));
            } else {
                TraceLog.debug("000000000000");
                markReadTextView.setEnabled(false);
                markReadTextView.setText("全部已读");
                markReadTextView.setTextColor(Color.parseColor("#FFB5B4BE"));
            }
        }
    }

    @Override
    public void onConsultationRelation(ConsulationRelationParam consulationRelationBean) {
        //无跳转
    }

    /**
     * 点击消息条目跳转
     *
     * @param dataBean 系统消息实体类
     * @param position
     */
    @Override
    public void onItemClick(SystemMessageInfoListCallbackBean.DataBean dataBean, int position) {
        TraceLog.debug("点击了条目" + position + "图标----" + dataBean.getIcon());
        // The link and title are saved in fields because onNewsDetail needs them after the
        // news-detail request returns.
        linkUrl = dataBean.getLinkUrl();
        linkTitle = dataBean.getTitle();
        TraceLog.debug("二级消息点击的url值：" + linkUrl);
        // Items with a link open as a web page; items without one open MessageDetailActivity.
        if (!TextUtils.isEmpty(linkUrl)) {
            TraceLog.debug("跳转打开文章");
            //只有第一条统计
            if (position == 0) {
                // 点击后统计 点击事件
                readPresenter.requestPatientCount(
                       dataBean.getMessageId());
            }
            // Links that carry informationId fetch the article details first so share data can be
            // attached. The id is everything after "informationId=", so "a?informationId=57" gives
            // "57".
            if (linkUrl.contains("informationId")) {
                //解析出INFO ID
                int parameterIndexPoint = linkUrl.indexOf("informationId=");
                String mInfoId = linkUrl.substring(parameterIndexPoint + "informationId=".length());
                TraceLog.debug("点击跳转mInfoId：" + mInfoId);
                //先请求资讯接口
                informationPresenter = new NewsDetailPresenter(this, this);
                showLoading();
                informationPresenter.requestNewsDetail(mInfoId);
            } else {
                //跳转WebView
                Intent intent = new Intent(this, PublicWebView.class);
                intent.putExtra("url", linkUrl);
                intent.putExtra("title", linkTitle); //标题
                startActivity(intent);
            }
        } else {
            //跳转消息详情
            TraceLog.debug("跳转消息详情---------------");
            Intent intent = new Intent(this, MessageDetailActivity.class);
            // The list position is sent under the name isNeedUpdateReadState.
            intent.putExtra("isNeedUpdateReadState", position);

            intent.putExtra("icon", dataBean.getIcon());
            intent.putExtra("title", dataBean.getTitle());
            intent.putExtra("createTime", dataBean.getGmtCreate());
            intent.putExtra("content", dataBean.getContent());
            intent.putExtra("messageId", dataBean.getMessageId());
            intent.putExtra("jumpParam", dataBean.getJumpParam());
            startActivity(intent);
        }
    }

    /**
     * 监听删除和清空所有消息弹出框回调接口
     *
     * @param dialogType
     * @param flag
     * @param dialogFlag
     */
    @Override
    public void onDialogResult(DialogType dialogType, boolean flag, Object dialogFlag) {
        // Without a network only a toast is shown and pendingAction is kept; otherwise nothing is
        // sent unless flag is true, and pendingAction picks the request.
        if (!NetworkUtil.isNetworkConnected(this)) {
            showToast("当前网络不可用");
        } else {
            if (flag && pendingAction.equals("delete")) {
                // The swiped row's message id is read from the adapter at swipePosition and sent
                // as a string.
                TraceLog.debug("删除单条消息-------------------------" + messageAdapter.getMessageId2(swipePosition));
                messagePresenter.requestMessageDelete(
                        managerId ,  messageAdapter.getMessageId2(swipePosition) + "");
            } else if (flag && pendingAction.equals("batchdelete")) {
                messagePresenter.requestMessageDelete(
                        managerId , selectedIds);
            } else if (flag && pendingAction.equals("clear")) {
                // Clearing all messages of this type is sent as requestUnreadCount with managerId
                // and msgTypeId.
                messagePresenter.requestUnreadCount(
                        managerId, msgTypeId);
            }
        }
    }

    @Override
    public void onDialogClick(DialogType dialogType, String buttonText, Object dialogFlag) {

    }

    /**
     * 清空全部此一级消息的所有二级消息请求结果
     *
     * @param i
     * @param string
     */
    @Override
    public void showMessageClearResult(int i, String string) {
        // The server message is shown for any code, and 200 closes the screen; handleLoginExpired
        // runs for every code, 200 included.
        dismissLoading();
        showToast(string);
        if (i == 200) {
            TraceLog.debug("消息页面清空消息成功---------");
            finish();
        }
        handleLoginExpired(i, string);
    }

    /**
     * 上个界面更新未读消息数量状态结果
     *
     * @param i
     * @param string1
     * @param messageCallbackBean
     * @param messageState
     */
    @Override
    public void showMessageList(int i, String string1, ArrayList<DoctorMessageListbean> messageCallbackBean, boolean messageState) {
        //刷新上一列表未读数量
        TraceLog.debug("清空二级页面消息后刷新未读数");
        // Sends updateUnreadMessage whatever the result code, so the previous screen refreshes its
        // unread counts.
        sendBroadcast(new Intent("updateUnreadMessage"));
    }

    /**
     * 所有点击事件回调
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //点击back键退出本界面
            case com.solrato.andundoctor.R.id.IncludeTitle_iv_Left_message: // <

                onBackPressed();
                break;
            case R.id.IncludeTitle_tv_RightOne_message: //编辑
                //每次点击重置选择数量和按钮状态
                selectedCount = 0;
                unreadSelectedCount = 0;
                markReadTextView.setText("全部已读");
                markReadTextView.setClickable(false);  //根据是否含有未读消息改变
                markReadTextView.setTextColor(Color.parseColor("#FFB5B4BE"));
                deleteTextView.setClickable(false);
                deleteTextView.setTextColor(Color.parseColor("#FFB5B4BE"));
                // On entering edit mode, unreadSelectedCount is reused as the count of all unread
                // messages in the list, so mark-read is usable when any unread message exists.
                if ("编辑".equals(rightTextView.getText().toString())) {
                    for (int i = 0; i < messageData.size(); i++) {
                        if (messageData.get(i).getIsRead() == 0) {
                            unreadSelectedCount = unreadSelectedCount + 1;
                        }
                    }
                    if (unreadSelectedCount > 0) {
                        TraceLog.debug("点击编辑，全部已读亮色-------");
                        markReadTextView.setClickable(true);  //根据是否含有未读消息改变
                        markReadTextView.setTextColor(Color.parseColor("#2E54EB"));
                    } else {
                        TraceLog.debug("点击编辑，全部已读灰色-------");
                        markReadTextView.setClickable(false);  //根据是否含有未读消息改变
                        markReadTextView.setTextColor(Color.parseColor("#FFB5B4BE"));
                    }
                    messageAdapter.setEditable(true);
                    selectAllTextView.setVisibility(View.VISIBLE);
                    isEditMode = true;
                    rightTextView.setText("取消");
                    rightTextView.setTextColor(Color.parseColor("#666666"));
                    editLayout.setVisibility(View.VISIBLE);
                    messageAdapter.setMessages(messageData, isEditMode);
                } else if ("取消".equals(rightTextView.getText().toString())) {
                    // Leaving edit mode clears every selection flag, so the next edit starts with
                    // nothing chosen.
                    messageAdapter.setEditable(false);
                    for (int i = 0; i < messageData.size(); i++) {
                        if (messageData.get(i).isSelection()) {
                            messageData.get(i).setSelection(false);
                        }
                    }
                    selectAllTextView.setVisibility(View.GONE);
                    isEditMode = false;
                    selectAllTextView.setText("全选");
                    rightTextView.setText("编辑");
                    rightTextView.setTextColor(Color.parseColor("#2F5CF2"));
                    editLayout.setVisibility(View.GONE);
                    messageAdapter.setMessages(messageData, isEditMode);
                }
                break;
            case R.id.tv_all_election_message: //全选全不选
                //全选
                selectedCount = 0;
                unreadSelectedCount = 0;
                if ("全选".equals(selectAllTextView.getText().toString())) {
                    selectAllTextView.setText("全不选");
                    isAllSelected = true;
                    markReadTextView.setText("全部已读");
                    // Only items switched on by this pass add to selectedCount, while every unread
                    // item adds to unreadSelectedCount. With 5 items, none selected and 2 unread,
                    // this gives selectedCount 5 and unreadSelectedCount 2, which enables both
                    // buttons.
                    for (int i = 0; i < messageData.size(); i++) {
                        if (messageData.get(i).isSelection()) {

                        } else {
                            messageData.get(i).setSelection(true);
                            selectedCount = selectedCount + 1;

                        }
                        if (messageData.get(i).getIsRead() == 0) {
                            //未读+1
                            unreadSelectedCount = unreadSelectedCount + 1;
                        }
                    }
                    //判断已读按钮是否置灰
                    if (unreadSelectedCount > 0) {
                        markReadTextView.setEnabled(true);
                        markReadTextView.setText("全部已读");
                        markReadTextView.setTextColor(Color.parseColor("#2E54EB"));
                    } else {
                        markReadTextView.setEnabled(false);
                        markReadTextView.setText("全部已读");
                        markReadTextView.setTextColor(Color.parseColor("#FFB5B4BE"));
                    }
                    if (selectedCount > 0) {
                        deleteTextView.setClickable(true);
                        deleteTextView.setTextColor(Color.parseColor("#2E54EB"));
                    } else {
                        deleteTextView.setClickable(false);
                        deleteTextView.setTextColor(Color.parseColor("#FFB5B4BE"));
                    }
                    TraceLog.debug("全选----已选择的数量-----" + selectedCount + "----------未读数量------" + unreadSelectedCount);
                    messageAdapter.setMessages(messageData, isEditMode);
                } else if ("全不选".equals(selectAllTextView.getText().toString())) {
                    //全不选
                    selectAllTextView.setText("全选");
                    isAllSelected = false;
                    for (int i = 0; i < messageData.size(); i++) {
                        if (messageData.get(i).isSelection()) {

                            messageData.get(i).setSelection(false);
                        }
                    }
                    // After deselecting all, delete is greyed, but unread messages still count, so
                    // "全部已读" stays available while any unread message exists.
                    selectedCount = 0;
                    for (int i = 0; i < messageData.size(); i++) {
                        if (messageData.get(i).getIsRead() == 0) {
                            //未读+1
                            unreadSelectedCount = unreadSelectedCount + 1;
                        }
                    }
                    //判断已读按钮是否置灰
                    if (unreadSelectedCount > 0) {
                        markReadTextView.setEnabled(true);
                        markReadTextView.setText("全部已读");
                        markReadTextView.setTextColor(Color.parseColor("#2E54EB"));
                    } else {
                        markReadTextView.setEnabled(false);
                        markReadTextView.setText("全部已读");
                        markReadTextView.setTextColor(Color.parseColor("#FFB5B4BE"));
                    }
                    if (selectedCount > 0) {
                        deleteTextView.setClickable(true);
                        deleteTextView.setTextColor(Color.parseColor("#2E54EB"));
                    } else {
                        deleteTextView.setClickable(false);
                        deleteTextView.setTextColor(Color.parseColor("#FFB5B4BE"));
                    }
                    TraceLog.debug("已选择的数量-----" + selectedCount + "----------未读数量------" + unreadSelectedCount);
                    messageAdapter.setMessages(messageData, isEditMode);
                }
                break;
            case R.id.tv_message_alreadyread: //已读
                //全部已读直接调接口，标记已读先收集选中的未读消息id
                if ("全部已读".equals(markReadTextView.getText().toString())) {
                    showLoading();
                    messagePresenter.markMessageRead(msgTypeId + "", managerId);
                    TraceLog.debug("执行全部已读接口===============================================");
                } else {
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < messageData.size(); i++) {
                        if (messageData.get(i).isSelection() && messageData.get(i).getIsRead() == 0) {
                            stringBuffer.append(messageData.get(i).getMessageId());
                            stringBuffer.append(";");
                        }
                    }
                    // Ids are joined as "7;9;" and the last ';' is cut to give "7;9"; this needs
                    // at least one selected unread item, the only case in which onItemDelete
                    // leaves "标记已读" clickable.
                    selectedIds = stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1);
                    TraceLog.debug("执行标记已读接口============" + selectedIds);
                    showLoading();
                    messagePresenter.markMessageRead(selectedIds, managerId);
                }
                break;
            case R.id.relf_message_delete: //删除
                //清空所有消息
                if ("全不选".equals(selectAllTextView.getText().toString())) {
                    //创建弹出框
                    pendingAction = "clear";
                    if (confirmDialog13 == null) {
                        confirmDialog13 = new ConfirmDialog3(this, this);
                    }
                    confirmDialog13.showByStyle(DialogType.CONFIM_DIALOG, "是否清空所有信息？", 4);
                } else {
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < messageData.size(); i++) {
                        if (messageData.get(i).isSelection()) {
                            stringBuffer.append(messageData.get(i).getMessageId());
                            stringBuffer.append(";");
                        }
                    }
                    // Same joining as for mark-read, so ids 3 and 8 become "3;8"; the delete
                    // button is enabled only while selectedCount is above 0.
                    selectedIds = stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1);
                    pendingAction = "batchdelete";
                    //创建弹出框
                    if (confirmDialog13 == null) {
                        confirmDialog13 = new ConfirmDialog3(this, this);
                    }
                    TraceLog.debug("批量删除前数据大小" + messageData.size() + "删除消息id-----" + selectedIds);

                    // The prompt shows selectedCount as the number of messages to delete.
                    confirmDialog13.showByStyle(DialogType.CONFIM_DIALOG, "确定要删除" + selectedCount + "条消息么？", 4);
                }
                break;
        }
    }

    @Override
    public void callBackInquiryDetailHospital(InquiryDetailHospitalCallbackBean bean) {
    }

}
