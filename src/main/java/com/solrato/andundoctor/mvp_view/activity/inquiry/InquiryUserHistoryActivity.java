/*
 * Shows one patient's consultation history in a RecyclerView. onCreate binds the title bar and
 * views through initView, then initData builds the presenter, the list and the adapter. initData
 * then sends a single request with the doctor id from preferences and the patient id from the
 * starting intent. The reply comes back through onHistoryAndunAndHospResult, which hides the
 * loading indicator and then toasts a failure, shows the empty layout, or appends the rows.
 * initView must run before initData, because initData configures recyclerView.
 */
package com.solrato.andundoctor.mvp_view.activity.inquiry;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import inquiry.presenter.InquiryHistoryPresenter;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.mvp_view.adapter.inquiry.InquiryHistoryAdapter;
import com.solrato.andundoctor.mvp_view.adapter.publictools.ItemSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

import view.InquiryHistoryView;

import solrato.mvp_entitybean.inquiry.InquiryHistoryAndunAndHospBackBean;
import solrato.mvp_entitybean.inquiry.InquiryUserHistoryCallbackBean;
import solrato.utilpackage.PreferenceUtil;
import solrato.view.bgarefresh.CustomLinearLayoutManager;
import solrato.view.dialog.DialogType;

/**
 * 用户问诊历史：安顿与互联网医院的问诊（展示含互联网的历史数据）
 */
public class InquiryUserHistoryActivity extends BaseActivity implements View.OnClickListener, InquiryHistoryView {

    private RecyclerView recyclerView;
    private LinearLayout noTaskLayout;
    private BGARefreshLayout refreshLayout;
    /**
     * The adapter holds this same list by reference, so rows are added here and then announced
     * with notifyDataSetChanged instead of giving the adapter a new list.
     */
    private List<InquiryHistoryAndunAndHospBackBean.DataBean> historyList;//问诊历史列表
    private InquiryHistoryAdapter adapter;//列表适配器
    private InquiryHistoryPresenter historyPresenter;

    /**
     * 初始化数据
     */
    private void initData() {
        // Read from the starting intent under the key wearUserId. If the extra is absent this is
        // null, and it is still passed to the presenter.
        String wearUserId = getIntent().getStringExtra("wearUserId");//患者id
        int managerId = PreferenceUtil.getInt("managerId");//医生id
        historyPresenter = new InquiryHistoryPresenter(this, this);
        historyList = new ArrayList<>();
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(this));//设置控制器
        recyclerView.addItemDecoration(new ItemSpacingDecoration(20, 0, 0, 0));
        //绑定适配器
        adapter = new InquiryHistoryAdapter(historyList, InquiryUserHistoryActivity.this);
        recyclerView.setAdapter(adapter);

        //请求安顿与互联网医院的问诊历史
        showLoading();
        historyPresenter.requestInquiryHistory(managerId, wearUserId);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        centerTitle.setText("问诊历史");
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);
        noTaskLayout = findViewById(R.id.ll_historymission_notask_andun);
        recyclerView = findViewById(R.id.history_mission_recyclerview_andun);
        refreshLayout = findViewById(R.id.history_refreshLayout_andun);
    }

    @Override
    public void onDialogClick(DialogType dialogType, String content, Object object) {

    }

    @Override
    public void onClick(View v) {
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
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onHistoryAndunAndHospResult(int code, String msg, InquiryHistoryAndunAndHospBackBean bean) {
        dismissLoading();
        // Any code other than 200 counts as failure: the server message is toasted, then the code
        // and message go to handleLoginExpired.
        if (code != 200) {
            showToast(msg);
            handleLoginExpired(code, msg);
        } else if (bean.getData().size() == 0) {
            noTaskLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            // Rows are appended, not replaced, so a second successful reply would add to the rows
            // already shown.
            historyList.addAll(bean.getData());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onUserHistoryResult(int code, String msg, List<InquiryUserHistoryCallbackBean.DataBean> data) {

    }
}
