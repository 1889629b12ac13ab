/*
 * Lists a wearer's monthly and yearly health reports for a given manager and opens
 * HealthAnalysisActivity when a report is chosen. Each report's page address is built from the
 * address the server sent for it. onCreate binds the views, then init reads userId, nickNameId and
 * managerId from the launching Intent, attaches a HealthReportPreNewAdapter and calls
 * HealthReportListPresenter.requestMonthlyReport. The result arrives in onHealthReportPreList,
 * which also stores the wearer's name. onHealthReportListLoaded opens one month or year entry,
 * while the static setReportListAdapter wires weekly ListViews using the shared static fields.
 */
package com.solrato.andundoctor.mvp_view.activity.attention;

import healthreport.HealthReportListListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.mvp_view.adapter.attention.HealthReportPreNewAdapter;
import com.solrato.andundoctor.mvp_view.adapter.attention.PreWeekReportAdapter;
import com.solrato.andundoctor.mvp_view.adapter.publictools.ItemSpacingDecoration;

import app.attention.callback.HealthReportPreListener;

import attention.presenter.HealthReportListPresenter;

import java.util.List;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.HealthReportListPreNewCallbackBean;
import solrato.view.bgarefresh.CustomLinearLayoutManager;
import solrato.view.dialog.DialogType;

public class HealthReportPreNewActivity extends BaseActivity implements View.OnClickListener, HealthReportListListener, HealthReportPreListener {
    /**
     * Starts false and is read in onHealthReportPreList to choose between appending to the rows
     * and replacing them.
     */
    private boolean isLoadMore = false;
    private LinearLayout noReportLayout;
    private RecyclerView reportRecyclerView;
    private TextView noReportText;
    /**
     * Static like the other fields here, so the values of the screen in front (restored in
     * onResume()) are shared with setReportListAdapter().
     */
    private static String nickNameId;
    /**
     * User id sent with each request and written into every report link.
     */
    private static String wearUserId;
    /**
     * Read once in init, with 0 when the extra is absent, and sent with each list request;
     * onResume does not restore it.
     */
    private static int managerId;
    /**
     * Assigned from each successful list result and passed to every PreWeekReportAdapter built
     * afterwards; null until the first such result arrives.
     */
    private static String wearUserName;//姓名
    /**
     * Holds the adapter built by the latest setReportListAdapter call; each call replaces it.
     */
    private static PreWeekReportAdapter reportListAdapter;

    /**
     * Gives a weekly ListView its own PreWeekReportAdapter, built with the current wearUserName,
     * and a click handler. wearUserId and nickNameId are read when the row is clicked, so a click
     * uses the values the screen last wrote.
     */
    public static void setReportListAdapter(ListView listview, Context context, List<HealthReportListPreNewCallbackBean.DataBean.HealthReportListBean.ReportVoBean> reportVoBeans) {
        reportListAdapter = new PreWeekReportAdapter(context, reportVoBeans, wearUserName);
        listview.setAdapter(reportListAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, HealthAnalysisActivity.class);
                intent.putExtra("title", reportVoBeans.get(position).getNickname()+"的周报详情");
                intent.putExtra("shareTitle", reportVoBeans.get(position).getTitle());
                intent.putExtra("shareDescribe", reportVoBeans.get(position).getDescribe());
                intent.putExtra("icon", reportVoBeans.get(position).getShareIcon());
                // The link is the bean's own url with a query joined by "?", using reportType=1
                // and proType=2; unlike the monthly list screen, no appUserId is added.
                intent.putExtra("url", reportVoBeans.get(position).getUrl() + "?wearUserId=" + wearUserId + "&nickNameId=" + nickNameId + "&reportId=" + reportVoBeans.get(position).getHealthReportId() + "&reportType=1&proType=2&organDate=" + reportVoBeans.get(position).getReportTime() + "&doctor=1");
                intent.putExtra("type", 4);
                TraceLog.d("跳转地址---------------------------" + reportVoBeans.get(position).getUrl());
                context.startActivity(intent);
            }
        });
    }

    private HealthReportPreNewAdapter adapter;
    private HealthReportListPresenter presenter;

    /**
     * With no network it only shows a toast and returns before showLoading, so there is no loading
     * indicator to dismiss later.
     */
    private void requestReportList() {
        if (!isNetworkConnected()) {
            showToast(getResources().getString(R.string.network_connect_error));
            return;
        }
        showLoading();
        presenter.requestMonthlyReport(wearUserId, managerId);
    }

    /**
     * Must run after initView because it uses reportRecyclerView; the adapter is attached before
     * the first request goes out, so any result finds it in place.
     */
    private void init() {
        presenter = new HealthReportListPresenter(context, this);
        adapter = new HealthReportPreNewAdapter(context, this);
        wearUserId = getIntent().getStringExtra("userId");
        nickNameId = getIntent().getStringExtra("nickNameId");
        managerId = getIntent().getIntExtra("managerId", 0);
        TraceLog.d("报告列表传递的数据：mUserId：" + wearUserId + " , mNickNameId：" + nickNameId);
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(context);
        reportRecyclerView.setLayoutManager(linearLayoutManager);
        // 添加 ItemDecoration
        reportRecyclerView.addItemDecoration(new ItemSpacingDecoration(20, 0, 18, 18));
        reportRecyclerView.setAdapter(adapter);
        requestReportList();
    }

    /**
     * Finds this layout's back button, list and empty-state views; clicks on the back button go to
     * onClick.
     */
    private void initView() {
        findView(R.id.HealthReportActivity_iv_Left_pre).setOnClickListener(this);
        reportRecyclerView = (RecyclerView) findView(R.id.HealthReportActivity_rv_ReportList_pre);
        noReportText = (TextView) findView(R.id.No_report_Txt_pre);
        noReportLayout = (LinearLayout) findView(R.id.No_report_Lin_pre);
    }

    @Override
    public void onDialogClick(DialogType dialogType, String tag, Object object) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; any other id does nothing.
        switch (v.getId()) {
            case R.id.HealthReportActivity_iv_Left_pre://左侧返回按钮

                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_report_new_pre);

        // initView has to come before init because init uses the views it finds.
        initView();
        init();
        immersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.hinttext_color_white)
                .navigationBarColor(R.color.hinttext_color_white)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page record under the class's simple name, paired with onPageStart in
        // onResume.
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading the ids again from this screen's own Intent puts the shared static fields back
        // to its values when it returns to the front.
        wearUserId = getIntent().getStringExtra("userId");
        nickNameId = getIntent().getStringExtra("nickNameId");
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onHealthReportListLoaded(HealthReportListPreNewCallbackBean.DataBean.HealthReportListBean healthReportListBean) {
        Intent intent = new Intent(context, HealthAnalysisActivity.class);
        String s=healthReportListBean.getYearOrMonth()+"";
        if (s.substring(s.length()-1,s.length()).equals("2")) {
            // The named title is chosen when getOwnerName() is non-empty, and the name written
            // into it is getNickname().
            if (!TextUtils.isEmpty(healthReportListBean.getOwnerName())) {
                intent.putExtra("title", healthReportListBean.getNickname()+"的年报详情");
            }else{
                intent.putExtra("title", "年报详情");
            }
            // Both branches append the query to the bean's own url with proType=2; only reportType
            // differs.
            intent.putExtra("url", healthReportListBean.getUrl() + "?wearUserId=" + wearUserId + "&nickNameId=" + nickNameId + "&reportId=" + healthReportListBean.getHealthReportId() + "&reportType=3&proType=2&organDate=" + healthReportListBean.getReportTime() + "&doctor=1");

        }else {
            if (!TextUtils.isEmpty(healthReportListBean.getOwnerName())) {
                intent.putExtra("title", healthReportListBean.getNickname()+"的月报详情");
            }else{
                intent.putExtra("title", "月报详情");
            }
            intent.putExtra("url", healthReportListBean.getUrl() + "?wearUserId=" + wearUserId + "&nickNameId=" + nickNameId + "&reportId=" + healthReportListBean.getHealthReportId() + "&reportType=2&proType=2&organDate=" + healthReportListBean.getReportTime() + "&doctor=1");

        }
        // Share title, description, icon and type are set the same way for both branches.
        intent.putExtra("shareTitle", healthReportListBean.getTitle());
        intent.putExtra("shareDescribe", healthReportListBean.getDescribe());
        intent.putExtra("icon", healthReportListBean.getShareIcon());
        intent.putExtra("type", 4);
        TraceLog.d("跳转地址---------------------------" + healthReportListBean.getUrl());
        startActivity(intent);
    }

    /**
     * Handles the result of requestMonthlyReport; the loading indicator is dismissed first on
     * every path. A non-200 code shows the server message and passes the code and message to
     * handleLoginExpired.
     */
    @Override
    public void onHealthReportPreList(int code, String msg, List<HealthReportListPreNewCallbackBean.DataBean.HealthReportListBean> healthReportListBeans,String userName) {
        dismissLoading();
        if (code == 200) {
            TraceLog.d("--------------------------wearUserName" + userName);

            // Stored before the adapter receives the list, so any weekly adapter built afterwards
            // by setReportListAdapter gets this name.
            wearUserName = userName;

            // Clearing comes before the emptiness check, so the item count tested below is the
            // count after clearReports.
            adapter.clearReports();
            if (healthReportListBeans != null && healthReportListBeans.size() >0) {
                noReportLayout.setVisibility(View.GONE);
                if (isLoadMore) {
                    adapter.appendReports(healthReportListBeans);
                } else {
                    adapter.setReports(healthReportListBeans, userName);
                }
            } else {
                // An empty or null list shows the end-of-list toast if rows remain; otherwise the
                // list is redrawn and the empty view is shown with its text.
                if (adapter.getItemCount() > 0) {
                    showToast("已经到底了");
                } else {
                    adapter.notifyDataSetChanged();
                    noReportLayout.setVisibility(View.VISIBLE);
                    noReportText.setText("还没有健康报告");
                }
            }
        } else {
            showToast(msg);
            handleLoginExpired(code, msg);
        }
    }
}
