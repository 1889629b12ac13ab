/*
 * Lists a wearer's monthly and yearly health reports, each with a nested list of weekly reports,
 * and opens HealthAnalysisActivity with a report page address when one is picked. onCreate binds
 * the views, then init reads userId and nickNameId from the launching Intent, attaches a
 * HealthReportNewAdapter and asks HealthReportPresenter2 for the list. The result arrives in
 * onShareMonthList. onShareMonthLoaded opens one month or year entry. The static
 * setReportListAdapter wires weekly ListViews and reads the static user fields that init and
 * onResume keep current.
 */
package com.solrato.andundoctor.mvp_view.activity.attention;

import healthreport.ShareMonthListener;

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
import com.solrato.andundoctor.mvp_view.adapter.attention.HealthReportNewAdapter;
import com.solrato.andundoctor.mvp_view.adapter.attention.WeekReportAdapter;
import com.solrato.andundoctor.mvp_view.adapter.publictools.ItemSpacingDecoration;

import app.attention.callback.HealthReportShareListener;

import attention.presenter.HealthReportPresenter2;

import java.util.List;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.HealthReportListNewCallbackBean;
import solrato.utilpackage.PreferenceUtil;
import solrato.view.bgarefresh.CustomLinearLayoutManager;
import solrato.view.dialog.DialogType;

/**
 * Description:周期报告
 */

public class HealthReportNewActivity extends BaseActivity implements View.OnClickListener, ShareMonthListener, HealthReportShareListener {

    /**
     * 添加布局后 添加控件所用变量
     **/
    private boolean isLoadMore = false;
    private LinearLayout noReportLayout;
    private RecyclerView reportRecyclerView;
    private TextView noReportText;
    /**
     * Static, so every instance shares it; init() and onResume() overwrite it, and
     * setReportListAdapter() reads it later when building week report links.
     */
    private static String nickNameId;
    /**
     * User id sent to the presenter and put into every report link; static for the same reason as
     * nickNameId.
     */
    private static String wearUserId;
    /**
     * Holds the WeekReportAdapter built by the latest setReportListAdapter call; each call
     * replaces it.
     */
    private static WeekReportAdapter reportListAdapter;
    /**
     * Gives a weekly ListView its own WeekReportAdapter and click handler. The handler reads
     * wearUserId and nickNameId when the row is clicked, not when it is set up, so a click uses
     * whatever values the screen last wrote.
     */
    public static void setReportListAdapter(ListView listview, Context context, List<HealthReportListNewCallbackBean.DataBean.ShareMonthBeanBean.ReportVoBean> reportVoBeans) {
        reportListAdapter = new WeekReportAdapter(context, reportVoBeans);
        listview.setAdapter(reportListAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, HealthAnalysisActivity.class);
                intent.putExtra("title", reportVoBeans.get(position).getOwnerName()+"的周报详情");
                intent.putExtra("shareTitle", reportVoBeans.get(position).getTitle());
                intent.putExtra("shareDescribe", reportVoBeans.get(position).getDescribe());
                intent.putExtra("icon", reportVoBeans.get(position).getShareIcon());
                // Weekly link: reportType=1, proType=1, organDate from the bean's report time,
                // appUserId from the stored "account" preference; a null id is written into the
                // link as the text null, and the bean's own getUrl() is only logged.
                intent.putExtra("url", "https://app.reports.example/report-system/dist/index.html#/reportweek?wearUserId=" + wearUserId + "&nickNameId=" + nickNameId + "&reportId=" + reportVoBeans.get(position).getHealthReportId() + "&reportType=1&proType=1&organDate=" + reportVoBeans.get(position).getReportTime() + "&type=1&appUserId="+ PreferenceUtil.getDoctorString("account")+"&doctor=1");
                intent.putExtra("type", 4);
                TraceLog.d("跳转地址---------------------------" + reportVoBeans.get(position).getUrl());
                context.startActivity(intent);
            }
        });
    }

    private HealthReportNewAdapter adapter;
    private HealthReportPresenter2 presenter;

    /**
     * With no network it only shows a toast and returns before showLoading, so there is no loading
     * indicator for onShareMonthList to dismiss.
     */
    private void requestReportList() {
        if (!isNetworkConnected()) {
            showToast(getResources().getString(R.string.network_connect_error));
            return;
        }
        showLoading();
        presenter.loadHealthReport(wearUserId);
    }

    /**
     * Must run after initView because it uses reportRecyclerView; the adapter is attached before
     * the first request goes out, so a result always finds it in place.
     */
    private void init() {
        presenter = new HealthReportPresenter2(context, this);
        adapter = new HealthReportNewAdapter(context, this);
        wearUserId = getIntent().getStringExtra("userId");
        nickNameId = getIntent().getStringExtra("nickNameId");
        TraceLog.d("报告列表传递的数据：mUserId：" + wearUserId + " , mNickNameId：" + nickNameId);
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(context);
        reportRecyclerView.setLayoutManager(linearLayoutManager);
        // 添加 ItemDecoration
        reportRecyclerView.addItemDecoration(new ItemSpacingDecoration(20, 0, 18, 18));
        reportRecyclerView.setAdapter(adapter);
        requestReportList();
    }

    /**
     * Finds the back button, the list and the empty-state views; clicks on the back button go to
     * onClick.
     */
    private void initView() {

        findView(R.id.HealthReportActivity_iv_Left).setOnClickListener(this);

        reportRecyclerView = (RecyclerView) findView(R.id.HealthReportActivity_rv_ReportList);
        noReportText = (TextView) findView(R.id.No_report_Txt);
        noReportLayout = (LinearLayout) findView(R.id.No_report_Lin);
    }

    /**
     * Handles the result of loadHealthReport; the loading indicator is dismissed first on every
     * path. A non-200 code shows the server message and passes the code and message to
     * handleLoginExpired.
     */
    @Override
    public void onShareMonthList(int code, String msg, List<HealthReportListNewCallbackBean.DataBean.ShareMonthBeanBean> shareMonths) {
        dismissLoading();
        if (code == 200) {
            TraceLog.e("weekReportListweekReportList");
            // Clearing comes before the emptiness check, so the item count tested below is the
            // count after clearReports.
            adapter.clearReports();
            // isLoadMore chooses between appending to the current rows and replacing them.
            if (shareMonths != null && shareMonths.size() >0) {
                noReportLayout.setVisibility(View.GONE);
                if (isLoadMore) {
                    adapter.appendReports(shareMonths);
                } else {
                    adapter.setReports(shareMonths);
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

    /**
     * Opens the detail page of one month or year entry; the kind is taken from the last character
     * of getYearOrMonth() read as text.
     */
    @Override
    public void onShareMonthLoaded(HealthReportListNewCallbackBean.DataBean.ShareMonthBeanBean shareMonth) {
        Intent intent = new Intent(context, HealthAnalysisActivity.class);
        // Adding "" makes a string of any value, and a null reference becomes "null", whose last
        // character sends it to the monthly branch.
        String s=shareMonth.getYearOrMonth()+"";
        // Example: a value of 2 gives "2" and the yearly branch (year route, reportType=3); a
        // value of 1 gives "1" and the monthly branch (weekly route, reportType=2).
        if (s.substring(s.length()-1,s.length()).equals("2")) {
            // The owner name is put into the title only when it is non-empty; otherwise a title
            // without a name is used.
            if (!TextUtils.isEmpty(shareMonth.getOwnerName())) {
                intent.putExtra("title", shareMonth.getOwnerName()+"的年报详情");
            }else{
                intent.putExtra("title", "年报详情");
            }
            intent.putExtra("url", "https://app.reports.example/report-system/dist/index.html#/reportyear?wearUserId=" + wearUserId + "&nickNameId=" + nickNameId + "&reportId=" + shareMonth.getHealthReportId() + "&reportType=3&proType=1&organDate=" + shareMonth.getReportTime() + "&type=1&appUserId="+ PreferenceUtil.getDoctorString("account")+"&doctor=1");

        }else {
            if (!TextUtils.isEmpty(shareMonth.getOwnerName())) {
                intent.putExtra("title", shareMonth.getOwnerName()+"的月报详情");
            }else{
                intent.putExtra("title", "月报详情");
            }
            intent.putExtra("url", "https://app.reports.example/report-system/dist/index.html#/reportweek?wearUserId=" + wearUserId + "&nickNameId=" + nickNameId + "&reportId=" + shareMonth.getHealthReportId() + "&reportType=2&proType=1&organDate=" + shareMonth.getReportTime() + "&type=1&appUserId="+ PreferenceUtil.getDoctorString("account")+"&doctor=1");

        }
        // Share title, description, icon and type are set the same way for both branches.
        intent.putExtra("shareTitle", shareMonth.getTitle());
        intent.putExtra("shareDescribe", shareMonth.getDescribe());
        intent.putExtra("icon", shareMonth.getShareIcon());
        intent.putExtra("type", 4);
        TraceLog.d("跳转地址---------------------------" + shareMonth.getUrl());
        startActivity(intent);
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
        // Only the back button is handled; any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.HealthReportActivity_iv_Left://左侧返回按钮

                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_report_new);

        // initView has to come first because init uses the views it finds.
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
}
