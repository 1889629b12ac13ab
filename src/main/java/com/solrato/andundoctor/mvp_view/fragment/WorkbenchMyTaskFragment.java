/*
 * Shows a doctor's workbench task list in three tabs: pending inquiries (tab 1), ongoing chat
 * sessions (tab 2) and finished inquiries (tab 3). Tabs 1 and 3 page through a server list via
 * InquiryListPresenter. Its results come back through onInquiryListLoaded and fill the records
 * list behind the adapter. Tab 2 instead shows an IM ConversationLayout or a placeholder,
 * depending on the session count. Tab clicks, pull-to-refresh, load-more, local broadcasts and
 * visibility changes all reset or advance the shared currentTab and pageNumber state. Views must
 * be bound in initView before initData wires the RecyclerView, and the receiver registered at
 * creation is removed in onDestroy.
 */
package com.solrato.andundoctor.mvp_view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.interfaces.OnConversationAdapterListener;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIFoldedConversationActivity;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.util.TUIConversationUtils;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.widget.ConversationLayout;
import com.tencent.qcloud.tuikit.tuiconversation.interfaces.CustomInterfaces;
import com.tencent.qcloud.tuikit.tuiconversation.presenter.ConversationPresenter;
import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseFragment2;
import com.solrato.andundoctor.mvp_view.activity.inquiry.InquiryDetailActivity;
import com.solrato.andundoctor.mvp_view.adapter.inquiry.InquiryListAdapter;
import com.solrato.andundoctor.mvp_view.adapter.publictools.ItemSpacingDecoration;

import app.ui.callbacks.HospitalSelectListener;

import inquiry.presenter.InquiryDetailPresenter;
import inquiry.presenter.InquiryListPresenter;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import view.InquiryDetailView;
import view.InquiryListView;

import dialog.callback.CheckSignatureCallback;
import dialog.callback.DialogCallback2;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import solrato.mvp_entitybean.base.NotDataResponseBean;
import solrato.mvp_entitybean.inquiry.InquiryDetailCallbackBean;
import solrato.mvp_entitybean.inquiry.InquiryDetailHospitalCallbackBean;
import solrato.mvp_entitybean.inquiry.InquiryDetailOperationCallBackBean;
import solrato.mvp_entitybean.inquiry.InquiryListCallbackBean;
import solrato.mvp_entitybean.inquiry.InquiryListHospitalCallbackBean;
import solrato.log.TraceLog;
import solrato.utilpackage.NetworkUtil;
import solrato.utilpackage.PreferenceUtil;
import solrato.view.bgarefresh.CustomLinearLayoutManager;
import solrato.view.dialog.ConfirmDialog3;
import solrato.view.dialog.DialogType;
import solrato.view.dialog.DoubtHistoryDialog;
import solrato.view.dialog.SimpleInfoDialog;
import solrato.view.headerrecyclerview.HeaderRecyclerView;

/**
 * Acts as the view for both the list and detail presenters, is passed as the listener to the
 * adapter and dialogs, and is the refresh layout's delegate, so most public methods here are
 * callbacks invoked by those collaborators.
 */
public class WorkbenchMyTaskFragment extends BaseFragment2 implements View.OnClickListener,InquiryListView,
        HospitalSelectListener, CustomInterfaces, BGARefreshLayout.BGARefreshLayoutDelegate,
        DialogCallback2, InquiryDetailView, CheckSignatureCallback {

    /**
     * Set only when the receiver is first registered; it stays null until onCreateViewLazy runs,
     * which the try block in onDestroy tolerates.
     */
    LocalBroadcastManager localBroadcastManager;
    /**
     * Selected tab: 1 pending, 2 ongoing sessions, 3 finished. Every request branch, the adapter
     * status and the tab styling follow it, and values outside 1 to 3 leave the styling unchanged.
     */
    private int currentTab = 1;
    //Tab
    private RelativeLayout acceptedTabLayout; // 待接受 Tab
    private TextView acceptedTabText; // 待接受 Tab 文本
    private RelativeLayout acceptedTabIndicator; // 待接受 Tab 的标志
    private ImageView acceptedTabLine; // 待接受 Tab 下划线

    private RelativeLayout completeTabLayout; // 问诊中 Tab
    private TextView completeTabText; // 问诊中 Tab 文本
    private RelativeLayout completeTabIndicator;// 问诊中 Tab 的标志
    private ImageView completeTabLine; // 问诊中 Tab 下划线

    private RelativeLayout endTabLayout; // 已完成 Tab
    private TextView endTabText; // 已完成 Tab 文本
    private RelativeLayout endTabIndicator; // 已完成 Tab 的标志
    private ImageView endTabLine; // 已完成 Tab 下划线

    //认证状态
    private int officeCert;

    private TextView noTaskText;

    //待接受问诊
    private ImageView acceptedNumberImage;
    //已完成红点
    private ImageView endBadgeImage;
    //问诊中数量
    private TextView completeNumText;

    private HeaderRecyclerView recyclerView;

    /**
     * Created in initData, so it is null before lazy view creation; onHiddenChanged and
     * onResumeLazy check for that.
     */
    private InquiryListPresenter listPresenter;

    //集合数据
    private List<InquiryListHospitalCallbackBean.DataBean.RecordsBean> records;

    /**
     * Created last in onCreateViewLazy, after the views and the list presenter exist.
     */
    private InquiryDetailPresenter detailPresenter;

    /**
     * Inquiry number of the item last opened; onHospitalSelected sets it and onDialogResult sends
     * it with the accept or refuse status.
     */
    private String currentInquiryNo;

    private boolean isRefreshing = false;
    private BGARefreshLayout refreshLayout;
    private CustomLinearLayoutManager layoutManager;
    /**
     * Its status is set to currentTab on each tab switch and reload, before the matching request
     * is sent.
     */
    private InquiryListAdapter adapter;
    private TextView footerText;

    /**
     * Shown with a delay by showNoMoreLayoutDelayed and hidden by the scroll listener in initData
     * when the list scrolls back.
     */
    private RelativeLayout noMoreLayout;//暂无更多数据

    /**
     * Read from preferences in initData and passed as the first argument of every list request.
     */
    private int managerId;

    /**
     * Reset to 1 by tab switches, refreshes, broadcasts and visibility changes; advanced by
     * load-more and rolled back by one when a later page fails.
     */
    private int pageNumber = 1; // 当前页码
    private int scrollThreshold; // 滑动距离阈值
    /**
     * Cleared only when a page after the first comes back empty and set again when a first page
     * has records; while false, load-more returns false.
     */
    private boolean hasMoreData = true;// 是否还有更多数据
    /**
     * Compared against "accept" and "refuse" in onDialogResult to choose the status sent to the
     * server.
     */
    private String pendingAction;
    /**
     * Created in initView with this fragment as its callback.
     */
    private ConfirmDialog3 confirmDialog;

    //认证弹框
    private SimpleInfoDialog certificationDialog;

    /**
     * Toggled together with noDataLayout by onInquiryListLoaded, depending on whether a first page
     * is empty.
     */
    private RelativeLayout mainPartLayout;
    private LinearLayout noDataLayout;


    private boolean isInitialized = false;

    // “问诊中”默认图
    private LinearLayout noInquiryLayout;
    /**
     * Visible only on tab 2 while hasInquiringSessions is true; every list reload and tab 1 or 3
     * switch hides it again.
     */
    private ConversationLayout conversationLayout;
    /**
     * Written by updateSessionCount and read when tab 2 is clicked, to choose between the session
     * list and the placeholder.
     */
    private boolean hasInquiringSessions;//是否有问诊中会话
    private ConversationPresenter conversationPresenter;

    private DoubtHistoryDialog doubtHistoryDialog;

    private RefreshReceiver refreshReceiver;

    /**
     * The null check keeps repeat calls from registering a second receiver. Both actions go
     * through LocalBroadcastManager, so only local broadcasts reach RefreshReceiver.
     */
    private void registerBroadcastReceiver() {
        if (refreshReceiver == null) {
            localBroadcastManager = LocalBroadcastManager.getInstance(getHostActivity());
            TraceLog.debug("*******\u6211\u7684\u95ee\u8bca*******\u6ce8\u518c\u5e7f\u64ad\u63a5\u6536\u8005");
            refreshReceiver = new RefreshReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("workbeanchmytask_refresh");// 问诊数据改变，刷新列表
            intentFilter.addAction("inquiring_session_list_number");//监听会话列表数量改变
            localBroadcastManager.registerReceiver(refreshReceiver, intentFilter);
        }
    }

    /**
     * 用于问诊数据改变时候刷新页面数据
     */
    private class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            switch (action) {
                // Refreshes only when tab 1 or tab 3 is showing; on tab 2 this broadcast changes
                // nothing. Each branch restores the list view, returns to page 1 and re-requests
                // the first 20 records with the tab's status string.
                case "workbeanchmytask_refresh":
                    TraceLog.debug("\u95ee\u8bca\u9875\u9762\u6536\u5230\u5e7f\u64ad\u5237\u65b0\u9875\u9762\uff0c\u4e0b\u6807" + currentTab);

                    if (currentTab == 1) {
                        TraceLog.debug("-------------------\u6211\u7684\u4efb\u52a1----------------------\u5237\u65b0\u5f85\u63a5\u8bca");
                        conversationLayout.setVisibility(View.GONE);
                        noInquiryLayout.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        currentTab = 1;
                        pageNumber = 1;
                        adapter.clearRecords(); // 清空数据
                        adapter.setStatus(currentTab); // 设置列表状态
                        updateTabStyle(currentTab); // 更新 TAB 样式
                        showLoading();
                        listPresenter.requestInquiryList(managerId, "1", "20", "wait", "\u6536\u5230\u5e7f\u64ad\uff0c\u5237\u65b0\u5f85\u63a5\u8bca");
                    } else if (currentTab == 3) {
                        TraceLog.debug("-------------------\u6211\u7684\u4efb\u52a1----------------------\u5237\u65b0\u5df2\u7ed3\u675f");
                        conversationLayout.setVisibility(View.GONE);
                        noInquiryLayout.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        currentTab = 3;
                        pageNumber = 1;
                        adapter.clearRecords(); // 清空数据
                        adapter.setStatus(currentTab); // 设置列表状态
                        updateTabStyle(currentTab); // 更新 TAB 样式
                        showLoading();
                        listPresenter.requestInquiryList(managerId, "1", "20", "finish", "\u6536\u5230\u5e7f\u64ad\uff0c\u5237\u65b0\u5df2\u7ed3\u675f");
                    }
                    break;
                case "inquiring_session_list_number":
                    // The count is read from preferences rather than from the intent, so the
                    // sender must store "inquiring_number" before broadcasting.
                    int number = PreferenceUtil.getDoctorInt("inquiring_number");
                    TraceLog.debug("\u6536\u5230\u5e7f\u64ad,\u66f4\u65b0\u95ee\u8bca\u4e2d\uff08\uff09\u4e2d\u7684\u6570\u91cf\uff1a" + number);
                    updateSessionCount(number, "\u95ee\u8bca\u4e2d\u6536\u5230\u5e7f\u64ad\uff0c\u6539\u53d8\u9875\u9762UI");
                    break;
            }
        }
    }

    @Override
    public void sessionsNumberCallBack(int totalUnreadCount) {
        // Same UI update as the broadcast path, but the count is supplied directly by the caller.
        updateSessionCount(totalUnreadCount, "\u76d1\u542c\u4f1a\u8bdd\u6570\uff0c\u6539\u53d8\u9875\u9762UI");
    }

    // 编写Map转String方法
    public static String mapToString(Map<String, String> map) {
        // Joins entries as key:value pairs separated by commas, in the map's key iteration order.
        // Values go through String.valueOf, so a null value prints as "null".
        Set<String> keySet = map.keySet();
        String[] keyArray = keySet.toArray(new String[keySet.size()]);
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < keyArray.length; i++) {
            // Blank values are skipped, but the comma after them is still written because the
            // separator depends only on the index. For keys a then b with values "1" and " ", the
            // result is "a:1,".
            if (String.valueOf(map.get(keyArray[i])).trim().length() > 0) {
                stringBuilder.append(keyArray[i] + ":" + String.valueOf(map.get(keyArray[i])).trim());
            }
            if (i != keyArray.length - 1) {
                stringBuilder.append(",");
            }

        }
        return stringBuilder.toString();
    }



    /**
     * Packs the tab index and lazy-load flag into the arguments bundle, which the system restores
     * when it re-creates the fragment.
     */
    public static WorkbenchMyTaskFragment newInstance(int index,boolean isLazyLoad) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putBoolean("intent_boolean_lazyLoad", isLazyLoad);
        WorkbenchMyTaskFragment fragment = new WorkbenchMyTaskFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns early while any tab text or indicator is still unbound, as before initData runs. The
     * selected tab gets blue text (#2872FF) and the selected background; the other two get grey
     * (#666666) and the unselected background.
     */
    private void updateTabStyle(int currentTab) {
        if (acceptedTabText == null || completeTabText == null || endTabText == null || acceptedTabIndicator == null || completeTabIndicator == null || endTabIndicator == null)
            return;
        if (currentTab == 1) { // 待接受选中
            completeTabText.setTextColor(Color.parseColor("#666666"));
            completeTabIndicator.setBackgroundResource(R.drawable.band_workbench_label_noselectbg); // 未选中状态
            acceptedTabText.setTextColor(Color.parseColor("#2872FF"));
            acceptedTabIndicator.setBackgroundResource(R.drawable.band_workbench_label_selectbg); // 选中状态
            endTabText.setTextColor(Color.parseColor("#666666"));
            endTabIndicator.setBackgroundResource(R.drawable.band_workbench_label_noselectbg); // 未选中状态
        } else if (currentTab == 2) { // 问诊中选中
            completeTabText.setTextColor(Color.parseColor("#2872FF"));
            completeTabIndicator.setBackgroundResource(R.drawable.band_workbench_label_selectbg); // 选中状态
            acceptedTabText.setTextColor(Color.parseColor("#666666"));
            acceptedTabIndicator.setBackgroundResource(R.drawable.band_workbench_label_noselectbg); // 未选中状态
            endTabText.setTextColor(Color.parseColor("#666666"));
            endTabIndicator.setBackgroundResource(R.drawable.band_workbench_label_noselectbg); // 未选中状态
        } else if (currentTab == 3) { // 已完成选中
            completeTabText.setTextColor(Color.parseColor("#666666"));
            completeTabIndicator.setBackgroundResource(R.drawable.band_workbench_label_noselectbg); // 未选中状态
            acceptedTabText.setTextColor(Color.parseColor("#666666"));
            acceptedTabIndicator.setBackgroundResource(R.drawable.band_workbench_label_noselectbg); // 未选中状态
            endTabText.setTextColor(Color.parseColor("#2872FF"));
            endTabIndicator.setBackgroundResource(R.drawable.band_workbench_label_selectbg); // 选中状态
        }
    }

    private void initData() {
        // The certification flag gates tab 1 and tab 3 clicks: any value other than 1 shows the
        // certification dialog instead of loading.
        officeCert = PreferenceUtil.getDoctorInt("officeCert");
        //管理员ID
        managerId= PreferenceUtil.getDoctorInt("managerId");

        // The presenter's list results come back to this fragment through the InquiryListView
        // callbacks.
        listPresenter =new InquiryListPresenter(getContext(),this);
        // This is the list handed to the adapter below; onInquiryListLoaded fills it before
        // calling notifyDataSetChanged.
        records=new ArrayList<>();
        layoutManager=new CustomLinearLayoutManager(getHostActivity());
        adapter=new InquiryListAdapter(records,getHostActivity(),this);
        adapter.setStatus(currentTab);
        // recyclerView is bound in initView, so initView must run first or these calls hit a null
        // reference.
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ItemSpacingDecoration(24 ,0 ,0 ,0 ));
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setAdapter(adapter);
        // Inflated against recyclerView for its layout params without attaching to it.
        View headerView = LayoutInflater.from(getHostActivity()).inflate(R.layout.layout_header_view, recyclerView, false);

        //待接受 Tab
        acceptedTabLayout = (RelativeLayout) findViewById(R.id.rel_work_tobe_accepted);
        // Both the tab container and its text use this fragment as click listener, and onClick
        // handles the two IDs of each tab the same way.
        acceptedTabLayout.setOnClickListener(this);
        acceptedTabText = (TextView) findViewById(R.id.tv_work_tobe_accepted);
        acceptedTabText.setOnClickListener(this);
        acceptedTabIndicator = (RelativeLayout) findViewById(R.id.rel_work_tobe_accepted_); // 待接受 Tab 选中标识
        acceptedTabLine = (ImageView) findViewById(R.id.iv_work_accepted_line); // 待接受 Tab 下划线

        //问诊中 Tab
        completeTabLayout = (RelativeLayout) findViewById(R.id.rel_work_complete);
        completeTabLayout.setOnClickListener(this);
        completeTabText = (TextView) findViewById(R.id.tv_work_complete);
        completeTabText.setOnClickListener(this);
        completeTabIndicator = (RelativeLayout) findViewById(R.id.rel_work_complete_); // 问诊中 Tab 选中标识
        completeTabLine = (ImageView) findViewById(R.id.iv_work_complete_line); // 问诊中 Tab 下划线

        //已完成 Tab
        endTabLayout = (RelativeLayout) findViewById(R.id.rel_work_end);
        endTabLayout.setOnClickListener(this);
        endTabText = (TextView) findViewById(R.id.tv_work_end);
        endTabText.setOnClickListener(this);
        endTabIndicator = (RelativeLayout) findViewById(R.id.rel_work_end_); // 已完成 Tab 选中标识
        endTabLine = (ImageView) findViewById(R.id.iv_work_end_line); // 已完成 Tab 下划线

        acceptedNumberImage = (ImageView) findViewById(R.id.tv_work_accepted_number);//待接受数量
        completeNumText = (TextView) findViewById(R.id.tv_work_complete_num);//问诊中数量
        endBadgeImage = (ImageView) findViewById(R.id.tv_missionnumber_end);//问诊结束红点

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is zero or negative when the list scrolls back toward its start, and that
                // hides the no-more-data footer. scrollThreshold is never assigned in this class
                // and keeps Java's default 0, so any vertical movement passes the check.
                if (Math.abs(dy) > scrollThreshold) { // 超过阈值才处理
                    if (dy <= 0) {
                        if (noMoreLayout.getVisibility()==View.VISIBLE) {
                            TraceLog.debug("\u9690\u85cf\u5e95\u90e8\u5e03\u5c40");
                            noMoreLayout.setVisibility(View.GONE); // 隐藏"沒有更多数据"文本
                        }
                    }
                }

            }
        });
    }

    private void initView() {
        // Shown by onClick when officeCert is not 1.
        certificationDialog = new SimpleInfoDialog(getHostActivity());

        conversationLayout = (ConversationLayout) findViewById(R.id.conversation_layout_inquiries);
        noInquiryLayout = (LinearLayout) findViewById(R.id.ll_no_data_inquiries);
        // The presenter gets this fragment as its CustomInterfaces listener and is attached to the
        // layout before initDefault.
        conversationPresenter=new ConversationPresenter(getHostContext(),this);
        conversationPresenter.setConversationListener();
        conversationPresenter.setShowType(1);
        conversationLayout.setPresenter(conversationPresenter);
        conversationLayout.initDefault();
        TraceLog.debug("*************************\u5de5\u4f5c\u53f0\u521d\u59cb\u5316IM\u4e3b\u5bfc\u5668\u5b8c\u6210");


        // Both handlers look up the conversation's ID as a group ID through the IM group manager.
        // Only the first result is read, and result code 0 is the success case.
        conversationLayout.getConversationList().setOnConversationAdapterListener(new OnConversationAdapterListener() {
            @Override
            public void OnItemLongClick(View view, ConversationInfo info) {
                TraceLog.debug("\u957f\u6309\u4e8b\u4ef6222");

                List<String> groupIDList = new ArrayList<>();
                groupIDList.add(info.getId());
                V2TIMManager.getGroupManager().getGroupsInfo(groupIDList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                    @Override
                    public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                        V2TIMGroupInfoResult v2TIMGroupInfoResult = v2TIMGroupInfoResults.get(0);
                        if (v2TIMGroupInfoResult.getResultCode() == 0) {
                            V2TIMGroupInfo info = v2TIMGroupInfoResult.getGroupInfo();

                            String name = TUILogin.getLoginUser();//当前登陆ID
                            String owner = info.getOwner();//群拥有者的ID
                            // Groups owned by the logged-in user are ignored, so only groups owned
                            // by another account are parsed.
                            if (TextUtils.equals(name, owner)) {
                                return;
                            } else {

                                String view_name = info.getGroupName(); // 群昵称
                                Map<String, byte[]> customInfo = info.getCustomInfo();   //群自定义信息
                                // The "inquiry" custom field holds a UTF-8 JSON object. If that
                                // key is absent, nothing is done.
                                byte[] inquiryBytes = customInfo.get("inquiry");
                                if (inquiryBytes == null) {
                                    return;
                                }
                                String inquiry = new String(inquiryBytes, StandardCharsets.UTF_8);

                                try {
                                    // optString returns an empty string for missing keys, so an
                                    // object without inquiryNo or wearUserId still parses; only
                                    // malformed JSON reaches the catch.
                                    JSONObject jsonObject = new JSONObject(inquiry);

                                    String inquiry_No = jsonObject.optString("inquiryNo"); // 问诊号
                                    String wearUserId = jsonObject.optString("wearUserId"); // 佩戴者ID
                                    TraceLog.debug("\u95ee\u8bca\u5355\uff1a" + inquiry_No);
                                    TraceLog.debug("wearUserId\uff1a" + wearUserId);
                                    Map<String, Object> params = new HashMap<>();
                                    params.put("inquiryNo", inquiry_No);
                                    params.put("type", "finish");
                                    TraceLog.debug("\u63a5\u8bca\u53c2\u6570\uff1a" + new JSONObject(params).toString());

                                    TraceLog.debug("\u5982\u9700\u957f\u6309\u5220\u9664\uff0c\u653e\u5f00\u4e0b\u9762\u8c03\u8bd5\u4ee3\u7801");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                            }
                        } else {
                            TraceLog.debug("toastGroupEvent failed, code=" + v2TIMGroupInfoResult.getResultCode() + ", msg=" + v2TIMGroupInfoResult.getResultMessage());
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        TraceLog.debug("toastGroupEvent failed, code=" + i + ", msg=" + s);
                    }
                });
            }

            @Override
            public void onConversationChanged(List<ConversationInfo> conversationInfoList) {  //会话改变
                TraceLog.debug("******\u5217\u4f1a\u8bdd\u66f4\u6539\u65f6\u6570\u636e\u5927\u5c0f" + conversationInfoList.size());
                // Sent through Context.sendBroadcast, a system-wide broadcast, not through the
                // LocalBroadcastManager that RefreshReceiver listens on.
                getHostActivity().sendBroadcast(new Intent("total_number_of_sessions"));
            }

            @Override
            public void onItemClick(View view, int position, ConversationInfo conversationInfo) {

                List<String> groupIDList = new ArrayList<>();
                groupIDList.add(conversationInfo.getId());
                // The group lookup is asynchronous and only logs the group's details; the
                // navigation below runs right away without waiting for it.
                V2TIMManager.getGroupManager().getGroupsInfo(groupIDList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                    @Override
                    public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                        V2TIMGroupInfoResult v2TIMGroupInfoResult = v2TIMGroupInfoResults.get(0);
                        if (v2TIMGroupInfoResult.getResultCode() == 0) {
                            V2TIMGroupInfo info = v2TIMGroupInfoResult.getGroupInfo();

                            String name = TUILogin.getLoginUser();//当前登陆ID
                            String owner = info.getOwner();//群拥有者的ID
                            if (TextUtils.equals(name, owner)) {
                                return;
                            } else {
                                String groupName = info.getGroupName();

                                Map<String, byte[]> customInfo = info.getCustomInfo();   //群自定义信息
                                byte[] inquiryBytes = customInfo.get("inquiry");
                                // Without the custom inquiry field, the callback stops before any
                                // group logging.
                                if (inquiryBytes == null) {
                                    return;
                                }
                                String inquiry = new String(inquiryBytes, StandardCharsets.UTF_8);

                                try {
                                    JSONObject jsonObject = new JSONObject(inquiry);

                                    String inquiry_No = jsonObject.optString("inquiryNo"); // 问诊号
                                    String wearUserId = jsonObject.optString("wearUserId"); // 佩戴者ID
                                    TraceLog.debug("\u95ee\u8bca\u5355\uff1a" + inquiry_No);
                                    TraceLog.debug("wearUserId\uff1a" + wearUserId);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }



                                TraceLog.debug("\u83b7\u53d6\u5230\u7684\u7fa4\u540d\u79f0\u4e3a\uff1a" + groupName + "**\u7fa4ID" + info.getGroupID());
                                TraceLog.debug("\u83b7\u53d6\u5230\u7684\u7fa4\u540d\u79f0\u4e3a\uff1a" + groupName + "**\u7fa4ID" + info.getCustomInfo().toString());

                                Map<String, byte[]> groupCustomInfo = info.getCustomInfo();
                                Set<String> keySet = groupCustomInfo.keySet();
                                for (String key: keySet) {
                                    // Logs each custom field twice, once decoded with the platform
                                    // default charset and once as UTF-8.
                                    TraceLog.debug("\u7fa4\u8d44\u6599\uff1akey=" + "  " + key + "   and value=  " + new String(groupCustomInfo.get(key)));
                                    TraceLog.debug("\u7fa4\u8d44\u6599\uff1a" + new String(groupCustomInfo.get(key), StandardCharsets.UTF_8));
                                }


                                if (TextUtils.isEmpty(groupName))
                                    TraceLog.debug("\u7fa4\u540d\u4e3a\u7a7a");

                            }
                        } else {
                            TraceLog.debug("toastGroupEvent failed, code=" + v2TIMGroupInfoResult.getResultCode() + ", msg=" + v2TIMGroupInfoResult.getResultMessage());
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        TraceLog.debug("toastGroupEvent failed, code=" + i + ", msg=" + s);
                    }
                });


                TraceLog.debug("\u7fa4\u7ec4\u70b9\u51fb\u6570\u636e\uff1a" + conversationInfo.toString());

                // Folded entries open the folded-conversation list after their unread mark is
                // cleared; any other entry opens its chat screen.
                if (conversationInfo.isMarkFold()) {
                    // 清除折叠项的未读状态并进入折叠会话列表
                    conversationLayout.clearUnreadStatusOfFoldItem();
                    startFoldedConversationActivity();

                } else {
                    TraceLog.debug("\u662f\u5426\u662f\u7fa4\u7ec4\uff1a" + conversationInfo.isGroup());
                    // 跳转 IM聊天界面
                    TraceLog.debug("******IM\u6d88\u606f\u672a\u6298\u53e0\u8df3\u8f6c\u7fa4\u7ec4\u804a\u5929\u9875\u9762");
                    TUIConversationUtils.startChatActivity(conversationInfo);
                }
            }

        });

        // The delegate is this fragment, so pull-down and pull-up reach
        // onBGARefreshLayoutBeginRefreshing and onBGARefreshLayoutBeginLoadingMore.
        refreshLayout = (BGARefreshLayout) findViewById(R.id.work_mytask_refreshLayout);
        refreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getContext(),true);
        refreshLayout.setIsShowLoadingMoreView(true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        confirmDialog=new ConfirmDialog3(getHostActivity(),this);
        noMoreLayout = (RelativeLayout) findViewById(R.id.rel_nomore_taskdata);
        noTaskText = (TextView) findViewById(R.id.tv_work_task_notask);
        // Bound here so initData can configure it afterwards.
        recyclerView = (HeaderRecyclerView) this.findViewById(R.id.rv_mytask_headerrecyclerview);

        mainPartLayout = (RelativeLayout) findViewById(R.id.rel_the_main_part);
        noDataLayout = (LinearLayout) findViewById(R.id.ll_no_data);

    }

    private void startFoldedConversationActivity() {
        Intent intent = new Intent(getHostActivity(), TUIFoldedConversationActivity.class);
        startActivity(intent);
    }

    /**
     * A positive count is appended to the tab 2 label in parentheses, so 3 gives the label
     * followed by "(3)"; zero or a negative count shows the bare label. hasInquiringSessions is
     * updated either way, but the visible layout is switched only while tab 2 is selected.
     */
    private void updateSessionCount(int totalUnreadCount, String source) {
        TraceLog.debug("\u4f1a\u8bdd\u5217\u8868\u603b\u6570\u91cf\uff1a" + totalUnreadCount + "***\u6765\u6e90***" + source);
        if (totalUnreadCount>0){
            completeTabText.setText("\u95ee\u8bca\u4e2d(" + totalUnreadCount + ")");
        } else {
            completeTabText.setText( "\u95ee\u8bca\u4e2d");
        }
        if (totalUnreadCount > 0) {
            hasInquiringSessions=true;
            if (currentTab==2) {
                TraceLog.debug("\u95ee\u8bca\u9ed8\u8ba4\u56fe\u9690\u85cf\uff0cIM\u4f1a\u8bdd\u5217\u8868\u663e\u793a");
                conversationLayout.setVisibility(View.VISIBLE);
                noInquiryLayout.setVisibility(View.GONE);
            }
        } else {
            hasInquiringSessions=false;
            if (currentTab==2) {
                TraceLog.debug("\u95ee\u8bca\u9ed8\u8ba4\u56fe\u5c55\u793a\uff0cIM\u4f1a\u8bdd\u5217\u8868\u9690\u85cf");
                conversationLayout.setVisibility(View.GONE);
                noInquiryLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Kept as fields so onDetach can drop their pending runnables before the views they touch go
     * away.
     */
    Handler loadMoreHandler = new Handler();
    Handler refreshHandler = new Handler();
    private void finishRefreshDelayed() {
        // Ends the pull-down animation one second after the call, whether a response arrived or
        // the network check failed.
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.endRefreshing(); // 请求 1 秒后结束刷新
            }
        }, 1000); // 延迟 1 秒
    }

    /**
     * 延迟显示底布局
     */
    private void showNoMoreLayoutDelayed() {
        TraceLog.debug("\u5e95\u90e8\u663e\u793a-----------------------\u52a0\u8f7d\u66f4\u591a");
        // The footer appears 290 ms after the call; the scroll listener in initData hides it again
        // when the list scrolls back.
        loadMoreHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                noMoreLayout.setVisibility(View.VISIBLE); // 显示"沒有更多数据"布局
            }
        }, 290); // 延迟 290 毫秒
    }

    /**
     * dp 转成px
     */
    private int dpToPx(int dp) {
        // Uses the system display density. For example, 16 dp at density 2.75 gives 44 + 0.5 =
        // 44.5, which truncates to 44 px.
        final float scale = Resources.getSystem().getDisplayMetrics().density; // 获取设备的显示密度
        return (int) (dp * scale + 0.5f); // 四舍五入
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Loads the next page while hasMoreData holds and the record count is a multiple of 10 (0
        // counts, since 0 % 10 is 0) or is at least 20. For example, 20 records advance pageNumber
        // to 2 and request page 2 with page size 20; 25 records reach the second branch. Returning
        // true reports that loading started, and false lets the layout stop.
        if (records.size() % 10 == 0 && hasMoreData) {
            showLoading();
            pageNumber += 1;
            if(currentTab==1){
                listPresenter.requestInquiryList(managerId,pageNumber+"","20","wait", "\u4e0a\u62c9\u52a0\u8f7d\u5f85\u63a5\u8bca");
            }else if(currentTab==3){
                listPresenter.requestInquiryList(managerId,pageNumber+"","20","finish","\u4e0a\u62c9\u52a0\u8f7d\u5df2\u5b8c\u6210");
            }
            return true;
        } else if (records.size() >= 20 && hasMoreData) {
            showLoading();
            pageNumber += 1;
            TraceLog.debug("\u95ee\u8bca\u5217\u8868\u4e0a\u62c9\u52a0\u8f7d\u66f4\u591a\uff1amNewPageNumber\uff1a" + pageNumber);
            if(currentTab==1){
                listPresenter.requestInquiryList(managerId,pageNumber+"","20","wait", "\u4e0a\u62c9\u52a0\u8f7d\u5f85\u63a5\u8bca");
            }else if(currentTab==3){
                listPresenter.requestInquiryList(managerId,pageNumber+"","20","finish","\u4e0a\u62c9\u52a0\u8f7d\u5df2\u5b8c\u6210");
            }
            return true;
        }

        return false;
    }

    @Override
    public void onSetContentView(View view) {
        super.onSetContentView(view);
        TraceLog.debug("WorkbeanchMyTaskFragment---------setContentView");
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Inflation comes first because initView and initData look views up in this layout, and
        // initView must precede initData, which uses the recycler view bound there.
        setContentView(R.layout.fragment_workbeanchmytask);
        TraceLog.debug("WorkbeanchMyTaskFragment--------onCreateViewLazy");
        initView();
        initData();

        registerBroadcastReceiver(); //注册 问诊数据改变的广播
        detailPresenter=new InquiryDetailPresenter(getHostActivity(),this);

    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();

        TraceLog.debug("WorkbeanchMyTaskFragment------onFragmentStartLazy");
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        TraceLog.debug("--------------------\u95ee\u8bcaonFragmentStopLazy");
    }

    @Override
    protected void onFragmentPauseLazy() {
        super.onFragmentPauseLazy();
        // Pairs with onPageStart in onResumeLazy so the analytics page time covers the visible
        // period.
        MobclickAgent.onPageEnd("WorkbeanchMyTaskFragment");
    }

    @Override
    protected void onResumeLazy() {
        // The tab style is reapplied on every resume. A full first-page reload happens only on tab
        // 1, while the pending-count request at the end runs on every tab.
        super.onResumeLazy();
        TraceLog.debug("\u9875\u9762\u53ef\u89c1\u95ee\u8bca\u6570\u91cf" + PreferenceUtil.getDoctorInt("inquiring_number"));
        MobclickAgent.onPageStart("WorkbeanchMyTaskFragment");

        updateTabStyle(currentTab);

        if (listPresenter!=null){
            if(currentTab==1){
                adapter.setStatus(currentTab);
                TraceLog.debug("********************\u9875\u9762\u53ef\u89c1\uff0c\u5237\u65b0\u5f85\u63a5\u8bca");
                listPresenter.requestInquiryList(managerId,"1","20","wait", "onResumeLazy");
            }
        }
        TraceLog.debug("\u6211\u7684\u4efb\u52a1\u53ef\u89c1---\u4ec5\u7528\u4e8e\u8bf7\u6c42\u5f85\u63a5\u8bca\uff08\uff09\u4e2d\u7684\u6570"+currentTab);
        // This separate request refreshes the pending count whichever tab is visible.
        listPresenter.requestInquiryListBySource(managerId,"1","20","wait", "\u4ec5\u7528\u4e8e\u8bf7\u6c42\u5f85\u63a5\u8bca\uff08\uff09\u4e2d\u7684\u6570");
    }

    @Override
    public void callBackInquiryHospitalOper(InquiryDetailOperationCallBackBean callBackBean) {
        // Only a 200 code is logged; other codes are ignored.
        if (callBackBean.getCode() == 200) {
            TraceLog.debug("##################################\u89e3\u6563\u7fa4\u6210\u529f");
        }
    }

    @Override
    public void onInquiryCountLoaded(int code, String msg, InquiryListCallbackBean inquiryHospitalCallbackBeanCallBackBeanPublic) {
        // The finished-tab badge shows when the server reports any finished items. INVISIBLE
        // rather than GONE keeps its space in the tab layout.
        if(code==200){
          if (inquiryHospitalCallbackBeanCallBackBeanPublic.getData().getFinishSize()>0) {
              endBadgeImage.setVisibility(View.VISIBLE);
          }else {
              endBadgeImage.setVisibility(View.INVISIBLE);

          }
        }
    }

    @Override
    public void onInquiryListLoaded(InquiryListHospitalCallbackBean callBackBean) {
        // Every response ends the spinners: the loading dialog right away, the pull-down after one
        // second via finishRefreshDelayed, and the pull-up immediately.
        hideLoading();
        // 1 秒后结束刷新
        finishRefreshDelayed();
        refreshLayout.endLoadingMore();//停止刷新加载图
        if (callBackBean.getCode()!=200){
            // A failed later page undoes the load-more increment, so the next pull-up asks for the
            // same page again; page 1 is never decremented.
            if (pageNumber > 1) {
                pageNumber -= 1;
            }
            showToast(callBackBean.getMsg());
            handleErrorCode(callBackBean.getCode());
        }else {

            conversationLayout.setVisibility(View.GONE);
            noInquiryLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            // On tabs 1 and 2, the pending tab label takes the number of records in this one
            // response, not a running total across pages.
            if (currentTab==1||currentTab==2){ //待接诊tab & 问诊中tab
                if (callBackBean.getData().getRecords().size()>0){
                    acceptedTabText.setText("\u5f85\u63a5\u8bca(" + callBackBean.getData().getRecords().size() + ")");
                } else {
                    acceptedTabText.setText( "\u5f85\u63a5\u8bca");
                }
            }
            TraceLog.debug("\u4efb\u52a1\u95ee\u8bca\u6570\u91cf------"+callBackBean.getData().getRecords().size());
            if (pageNumber > 1) {
                //说明是第二页及以后的数据
                if (callBackBean.getData().getRecords().size() == 0) {
                    // An empty later page means the end was reached. hasMoreData goes false, so
                    // load-more returns false until a non-empty first page sets it back.
                    TraceLog.debug("\u6ca1\u6709\u66f4\u591a\u6570\u636e\u663e\u793a");
                    hasMoreData = false;
                    showToast("\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86");
                } else {
                    // Later pages are appended to what is already shown.
                    records.addAll(callBackBean.getData().getRecords());
                    TraceLog.debug("\u6570\u636e\u5927\u5c0f\uff1a"+records.size());
                    adapter.notifyDataSetChanged();
                }

            } else {
                //处理数据
                if (callBackBean.getData().getRecords().size()==0){

                    TraceLog.debug("\u6682\u65e0\u4efb\u52a1-------------------------------------");

                    // An empty first page hides the main list area and shows the no-data layout in
                    // its place.
                    mainPartLayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);

                }else {

                    TraceLog.debug("\u6709\u4efb\u52a1-------------"+callBackBean.getData().getRecords().size());
                    mainPartLayout.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                    // A non-empty first page replaces the previous contents and re-enables paging.
                    records.clear();
                    hasMoreData = true; // 更新标识
                    records.addAll(callBackBean.getData().getRecords());
                    TraceLog.debug("\u95ee\u8bca\u6570\u636e\u5927\u5c0f\uff1a"+records.size());
                    adapter.notifyDataSetChanged();
                }

            }

        }
    }

    @Override
    public void onInquiryRequestFailed(int errorCode, String errorMessage) {
        // Non-200 failures show a toast and go through the shared error-code handling; the page
        // number is not rolled back here.
        hideLoading();
        if (errorCode!=200){
            showToast(errorMessage);
            handleErrorCode(errorCode);
        }
    }

    @Override
    public void callBackInquiryDetail(InquiryDetailCallbackBean callBackBean) {

    }

    @Override
    public void callBackInquiryDetailHospital(InquiryDetailHospitalCallbackBean callBackBean) {

    }

    @Override
    public void callBackInquiryRefuseOrAccept(NotDataResponseBean callBackBean) {

    }

    @Override
    public void onPendingCountLoaded(InquiryListHospitalCallbackBean inquiryHospitalCallbackBeanCallBackBeanPublic) {
        // Only a 200 response updates the label, using the number of records returned for the one
        // page requested.
        if (inquiryHospitalCallbackBeanCallBackBeanPublic.getCode()==200){
            TraceLog.debug("\u4ec5\u5c55\u793a\u5f85\u63a5\u8bca\uff08\uff09\u4e2d\u7684\u6570");
            if (inquiryHospitalCallbackBeanCallBackBeanPublic.getData().getRecords().size()>0){
                acceptedTabText.setText("\u5f85\u63a5\u8bca(" + inquiryHospitalCallbackBeanCallBackBeanPublic.getData().getRecords().size() + ")");
            } else {
                acceptedTabText.setText( "\u5f85\u63a5\u8bca");
            }
        }


    }

    @Override
    public void deleteSessionCallBack() {
        TraceLog.debug("#################\u5220\u9664\u4f1a\u8bdd\u6210\u529f\u56de\u8c03");
        // Same global broadcast as onConversationChanged, so listeners learn that the session
        // count changed.
        getHostActivity().sendBroadcast(new Intent("total_number_of_sessions"));

    }


    @Override
    public void onDialogResult(DialogType type, boolean save, Object data) {
        //确定接受或者拒绝
        if (save){
            if ("accept".equals(pendingAction)) {
                //接受问诊
                TraceLog.debug("\u63a5\u53d7\u95ee\u8bca\uff1ainquiryNo" + currentInquiryNo);
                showLoading();
                listPresenter.updateInquiryListStatus(currentInquiryNo,1);

            } else if ("refuse".equals(pendingAction)) {
                //拒绝接受
                TraceLog.debug("\u62d2\u7edd\u95ee\u8bca\uff1ainquiryNo" + currentInquiryNo);
                showLoading();
                listPresenter.updateInquiryListStatus(currentInquiryNo,0);

            }
        }
    }

    @Override
    public void onClick(View v) {
        // Tabs 1 and 3 require officeCert to be 1 and broadcast a navigation red-dot update before
        // reloading page 1. Tab 2 has no gate and sends no request; it only shows the session list
        // or the placeholder, based on hasInquiringSessions.
        switch (v.getId()) {
            case R.id.rel_work_tobe_accepted:
            case R.id.tv_work_tobe_accepted:
                if (officeCert!=1) {
                    certificationDialog.showSimple();
                    return;
                }
                conversationLayout.setVisibility(View.GONE);
                noInquiryLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                getHostActivity().sendBroadcast(new Intent("updateNavigationRedDot"));
                currentTab = 1;
                pageNumber = 1;
                adapter.clearRecords();//清空数据
                adapter.setStatus(currentTab);
                updateTabStyle(currentTab);
                listPresenter.requestInquiryList(managerId,"1","20","wait", "\u70b9\u51fb\u5f85\u63a5\u53d7");//更新数据
                break;
            case R.id.rel_work_complete:
            case R.id.tv_work_complete:
                if (hasInquiringSessions) {
                    conversationLayout.setVisibility(View.VISIBLE);
                } else {
                    noInquiryLayout.setVisibility(View.VISIBLE);

                }
                // The refresh list is hidden on tab 2, so pull-to-refresh and load-more cannot
                // start there.
                refreshLayout.setVisibility(View.GONE);
                currentTab = 2;
                updateTabStyle(currentTab);
                break;
            case R.id.rel_work_end:
            case R.id.tv_work_end:
                if (officeCert!=1) {
                    certificationDialog.showSimple();
                    return;
                }
                conversationLayout.setVisibility(View.GONE);
                noInquiryLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                getHostActivity().sendBroadcast(new Intent("updateNavigationRedDot"));
                currentTab = 3;
                pageNumber = 1;
                adapter.clearRecords();//清空数据
                adapter.setStatus(currentTab);
                updateTabStyle(currentTab);
                showLoading();
                listPresenter.requestInquiryList(managerId,pageNumber+"","20","finish", "\u70b9\u51fb\u5df2\u5b8c\u6210");
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // localBroadcastManager is null if onCreateViewLazy never ran; the catch turns that into a
        // log line instead of a crash.
        try {
            //注销广播
            localBroadcastManager.unregisterReceiver(refreshReceiver);
            TraceLog.debug("-----------\u6b63\u5e38\u89e3\u9664\u6ce8\u518c,\u6211\u7684\u95ee\u8bca");
        } catch (Exception e) {
            TraceLog.debug("workbeanchMyTaskFragment onDestroy  " + e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // 清除Handler的待处理任务
        loadMoreHandler.removeCallbacksAndMessages(null);
        refreshHandler.removeCallbacksAndMessages(null);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Returns until onCreateViewLazy has bound the views and built the presenter and adapter,
        // since hide and show can be reported before lazy creation.
        if (acceptedTabText == null||listPresenter==null||adapter==null) return;
        if (!hidden) {
            TraceLog.debug("\u5de5\u4f5c\u53f0------\u6211\u7684\u4efb\u52a1\u53ef\u89c1-------onHiddenChanged");
            TraceLog.debug("\u6211\u7684\u4efb\u52a1\u53ef\u89c1---------------------------\u8bf7\u6c42\u95ee\u8bca\u4efb\u52a1"+currentTab);
            updateTabStyle(currentTab);//更新 TAB 样式
            // Showing the fragment again reloads page 1 for tab 1 or 3; tab 2 only gets its style
            // reapplied.
            pageNumber = 1;
            if (currentTab == 1) {
                adapter.setStatus(currentTab);
                listPresenter.requestInquiryList(managerId, pageNumber + "", "20", "wait", "onHiddenChanged \u5f85\u63a5\u8bca");
            }else if (currentTab==3) {
                adapter.setStatus(currentTab);
                listPresenter.requestInquiryList(managerId, pageNumber + "", "20", "finish", "onHiddenChanged  \u5df2\u5b8c\u6210");
            }
        } else {
            TraceLog.debug("\u5de5\u4f5c\u53f0------\u6211\u7684\u4efb\u52a1\u9690\u85cf-------onHiddenChanged");
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // With no network, the pull-down still ends after one second, so the spinner does not stay
        // up.
        if (!NetworkUtil.isNetworkConnected(getHostActivity())){
            showToast("\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528");
            finishRefreshDelayed();
            return;
        }
        //刷新导航红点
        getHostActivity().sendBroadcast(new Intent("updateNavigationRedDot"));
        // Resetting to page 1 makes onInquiryListLoaded replace the list instead of appending to
        // it.
        pageNumber=1;
        if(currentTab==1){ //待接诊
            listPresenter.requestInquiryList(managerId,pageNumber+"","20","wait", "\u4e0b\u62c9\u5237\u65b0\u5f85\u63a5\u8bca");
        }else if (currentTab==3){
            listPresenter.requestInquiryList(managerId,pageNumber+"","20","finish" ,"\u4e0b\u62c9\u5237\u65b0\u5df2\u5b8c\u6210");
        }
    }

    @Override
    public void onHospitalSelected(InquiryListHospitalCallbackBean.DataBean.RecordsBean item, String type) {
        // Offline taps only show a toast. Online taps open the detail screen when
        // BaseFragment2.isClickAllowed() returns true.
        if (!NetworkUtil.isNetworkConnected(getHostActivity())){
            showToast("\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528");
        }else {
            if (BaseFragment2.isClickAllowed()) {
                // The inquiry number is kept in currentInquiryNo and passed as the diagnoseId
                // extra, together with the item's group ID.
                currentInquiryNo = item.getInquiryNo();
                Intent intent = new Intent(getHostActivity(), InquiryDetailActivity.class);
                intent.putExtra("diagnoseId", currentInquiryNo);
                intent.putExtra("groupId", item.getGroupId());
                startActivity(intent);
            }
        }
    }


    /**
     * Required by an implemented interface and left empty.
     */
    @Override
    public void commonConfirmHospitalDialogClickResult(String ynContinue) {

    }
}
