/*
 * Shows a contact list fetched for the user id in the launching intent and opens the phone dialer
 * for a tapped contact. onCreate wires the title and views and then sends the request. Only after
 * that does it bind an adapter to the same list instance that the load callback later fills.
 * Results arrive in onContactsPhoneLoaded, and taps arrive from the adapter in callBackContact. A
 * dialog callback opens the dialer with no number, and page start and end are reported to the
 * analytics agent on resume and pause.
 */
package com.solrato.andundoctor.mvp_view.activity.attention;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.mvp_view.adapter.attention.ContactsPhoneAdapter;
import com.solrato.andundoctor.mvp_view.adapter.publictools.ItemSpacingDecoration;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import mitedex.ContactsPhoneCallback;

import java.util.ArrayList;
import java.util.List;

import dialog.callback.DialogCallback;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.doctor.ContactsPhoneBean;
import solrato.view.dialog.CallPhoneDialog;
import solrato.view.dialog.DialogType;

import contacts.ContactsCallback;

import app.doctor.ContactsPresenter;

/**
 * 功能描述：联系人类界面
 *
 */
public class ContactsPhoneActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, ContactsCallback, ContactsPhoneCallback, DialogCallback {
    private BGARefreshLayout refreshLayout;
    private SwipeMenuRecyclerView recyclerView; //RecyclerView控件
    private ContactsPresenter presenter;
    /**
     * This list is shared with the adapter. The load callback changes it in place and then
     * notifies, so it must not be reassigned after initAdapter.
     */
    private List<ContactsPhoneBean.DataBean.ContactsBean> contacts;
    private ContactsPhoneAdapter adapter;   //适配器

    private String userId;

    private CallPhoneDialog callDialog;
    /*
     * 初始化标题栏
     */
    private void initTitle() {
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);
        centerTitle.setText("联系人");
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Dialog whose confirmation reaches onDialogCallback, which opens the dialer.
        callDialog = new CallPhoneDialog(this, this, DialogType.CALL_PHONE, "拨打说明");
        userId = getIntent().getStringExtra("userId");
        contacts = new ArrayList<>();
        presenter = new ContactsPresenter(this, this);
        // The loading indicator stays up until onContactsPhoneLoaded dismisses it, whether the
        // load succeeded or failed.
        showLoading();
        presenter.requestContacts(userId);
    }

    /**
     * 初始化view
     */
    private void initView() {
        refreshLayout = findViewById(R.id.contact_refresh);
        BGANormalRefreshViewHolder viewHolder = new BGANormalRefreshViewHolder(ContactsPhoneActivity.this, false);
        refreshLayout.setRefreshViewHolder(viewHolder);
        recyclerView = (SwipeMenuRecyclerView) findView(R.id.my_contact_recycle);
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // The adapter takes the activity as its contact callback, which routes taps to
        // callBackContact.
        adapter = new ContactsPhoneAdapter(ContactsPhoneActivity.this, contacts, this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        ///创建线性布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        //增加间隔
        ItemSpacingDecoration decoration = new ItemSpacingDecoration(10, 10, 0, 0);
        recyclerView.addItemDecoration(decoration);

        // With a fixed size the RecyclerView does not relayout itself when item contents change.
        recyclerView.setHasFixedSize(true);
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.IncludeTitle_iv_Left:
                //返回
                onBackPressed();
                break;
            default:
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);
        // Order matters here. initTitle uses the title widgets, so it follows initTitleViews.
        // initData creates the contacts list, so it must run before initAdapter binds that list.
        initTitleViews();
        initTitle();
        initView();
        initData();
        initRecyclerView();
        initAdapter();
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.hinttext_color_white).navigationBarColor(R.color.hinttext_color_white).keyboardEnable(true).init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page end and page start both use the simple class name, so the two calls pair up for the
        // same page.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returning false declines load-more; the pull-to-refresh handler below does nothing.
        return false;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
    }

    @Override
    public void onDialogCallback(DialogType dialogType, String content, Object o) {
        // 拨号界面打开时不带号码
        String string = "";
        // An empty number after the tel: scheme opens the dialer with a blank keypad. ACTION_DIAL
        // only shows the dialer and never places the call itself.
        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + string));
        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(callIntent);
    }

    @Override
    public void onContactsPhoneLoaded(int code, String msg, ContactsPhoneBean callBackBean) {
        dismissLoading();
        // Any code other than 200 counts as a failure. The server message is shown, then passed
        // with the code to the login-expiry handling.
        if (code != 200) {
            showToast(msg);
            handleLoginExpired(code, msg);
        } else {
            // The list is emptied before new contacts are appended, so a repeated load replaces
            // entries instead of duplicating them.
            contacts.clear();
            if (callBackBean.getData().getContacts().size() > 0) {
                TraceLog.debug("网络加载成功----------");
                contacts.addAll(callBackBean.getData().getContacts());
                TraceLog.debug("获取成功---" + contacts.size());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void callBackContact(ContactsPhoneBean.DataBean.ContactsBean dataBean) {
        String phoneNum = dataBean.getPhoneNum();
        TraceLog.debug("电话号码---" + phoneNum);
        //使用隐式意图打开拨号界面

        String string = phoneNum;
        // The number goes into the tel: URI exactly as the bean holds it. The dialer shows it for
        // the user to confirm.
        Intent callIntent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + string));
        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(callIntent);
    }

    @Override
    public void onDialogClick(DialogType dialogType, String type, Object o) {
    }

}
