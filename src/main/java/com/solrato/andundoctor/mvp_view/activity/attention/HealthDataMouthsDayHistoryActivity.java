/*
 * Lists a wearer's health records for one month and lets the user switch months. init loads the
 * current year-month, and the wheel dialog's onDateSelected loads any other chosen month through
 * loadMonthData. loadMonthData turns a year-month string into a first-day to last-day range for
 * HealthDataPresenter. The reply in onHealthDataList refills the shared healthDateList and
 * rebuilds DataMonthAdapter with a fresh detail URL, or shows the empty layout. onRecordSubmitted
 * opens a record's web page with sharing marked off.
 */
package com.solrato.andundoctor.mvp_view.activity.attention;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.mvp_view.activity.publics.MyUserHelpWebView;
import com.solrato.andundoctor.mvp_view.adapter.attention.DataMonthAdapter;

import app.attention.callback.HealthDataListListener;
import app.attention.callback.RecordSubmitListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import dialog.callback.CalendarClickListener;

import attention.presenter.HealthDataPresenter;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.HealthDataListCallbackBean;
import solrato.mvp_entitybean.attention.HealthDate;
import solrato.utilpackage.DateUtils2;
import solrato.utilpackage.DateUtils2;
import solrato.utilpackage.DeviceAppUtils;
import solrato.view.dialog.DialogType;
import solrato.view.dialog.DateWheelDialog;

/**
 * Serves as click listener, date-picker callback, list-result listener and record callback; the
 * presenter and the adapter both receive this activity.
 */
public class HealthDataMouthsDayHistoryActivity extends BaseActivity implements View.OnClickListener, CalendarClickListener, HealthDataListListener, RecordSubmitListener {
    private ImageView dateChooseImg, returnImg;
    private RecyclerView reportList;
    private LinearLayout noAssessLayout, returnLayout;

    private TextView messageView;
    private DateWheelDialog dateDialog;
    private String testText = "测试";
    /**
     * healthDataUrl starts as the launching intent's "url" extra and is replaced by the server's
     * address on each non-empty reply.
     */
    private String userId, nickNameId, healthDataUrl;//点击跳转url
    /**
     * Set only when a request is actually sent, so they describe the month last requested.
     */
    private int selectedYear, selectedMonth, dayIndex;
    private String selectedDate, shareTitle, shareInfo, shareIcon, spareText, placeholderText;
    /**
     * Owned here and handed to each adapter; it is cleared and refilled in place on every
     * successful reply.
     */
    private List<HealthDate> healthDateList = new ArrayList<>();
    private DataMonthAdapter adapter;
    private LinearLayout yearLayout;
    private TextView yearView;
    private HealthDataPresenter presenter;//接口类

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_mouthday);
        initView();
        init();
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.hinttext_color_white).navigationBarColor(R.color.hinttext_color_white).keyboardEnable(true).init();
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

    void init() {
        userId = getIntent().getStringExtra("userId");
        nickNameId = getIntent().getStringExtra("nickNameId");
        healthDataUrl = getIntent().getStringExtra("url");
        presenter = new HealthDataPresenter(this,this);
        // The current year-month string drives the first load; year and month parsed from it end
        // up in selectedYear and selectedMonth.
        String date = DateUtils2.getCurrentYearMonth();
        // An adapter is attached before any data arrives, so the list starts bound to the empty
        // healthDateList.
        adapter = new DataMonthAdapter(healthDateList, this, healthDataUrl,this);
        reportList.setLayoutManager(new LinearLayoutManager(context));
        reportList.setAdapter(adapter);
        int year = DateUtils2.getYear(date);
        int month = DateUtils2.getMonth(date);
        TraceLog.debug("参数：------" + date);
        TraceLog.debug("点击跳转------" + year);
        TraceLog.debug("点击跳转------" + month);
        loadMonthData(date, year, month);
    }

    /**
     * 初始化控件
     */
    void initView() {
        reportList = (RecyclerView) findView(R.id.MonthlyAnalysisActivity_rv_ReportList);
        dateChooseImg = (ImageView) findView(R.id.Date_Choose_Img);
        dateChooseImg.setOnClickListener(this);
        returnImg = (ImageView) findView(R.id.Return_But);
        returnImg.setOnClickListener(this);
        noAssessLayout = (LinearLayout) findView(R.id.No_Assess_Lim);
        messageView = (TextView) findView(R.id.Message);
        messageView.setText("暂无数据");
        returnLayout = (LinearLayout) findView(R.id.Return_Lin);
        returnLayout.setOnClickListener(this);
        yearLayout = (LinearLayout) findView(R.id.ll_check_year);
        yearView = (TextView) findView(R.id.tv_year);
        yearView.setOnClickListener(this);
        yearLayout.setOnClickListener(this);
        // The header shows only the month followed by 月; onDateSelected updates it on each pick.
        yearView.setText(DateUtils2.getCurrentMonth() + "月");
        initDatePicker();
    }

    /**
     * 初始化日期选择器
     */
    private void initDatePicker() {
        dateDialog = new DateWheelDialog(context, this, DialogType.DAY_DATE);  //注意修改所选日期类型
        //年月日
        SimpleDateFormat sdf = DateUtils2.getDateFormat();
        String currentTime = sdf.format(new Date());
        // split[0] is taken as the year and split[1] as the month, which relies on
        // DateUtils2.getDateFormat putting them first, joined by "-".
        String[] split = currentTime.split("-");
        //年
        ArrayList<String> yearArray = new ArrayList<>();//数据源，要求String类型
        //获取当前年的前2年
        for (int i = 2; i >= 0; i--) {
            yearArray.add(String.valueOf(Integer.parseInt(split[0]) - i));
        }
        for (int i = 0; i < yearArray.size(); i++) {
            TraceLog.debug("###########数据源：" + yearArray.get(i));
        }
        // The month index is zero-based, so month 3 becomes index 2.
        dateDialog.setYearMonthData(yearArray, 2, Integer.parseInt(split[1]) - 1);
    }

    private void loadMonthData(String date, int y, int m) {
        // Re-choosing the month already requested sends nothing; because selectedDate is only set
        // after the network check, a month skipped while offline can still be loaded later.
        if (date.equals(selectedDate)) {
            return;
        }
        if (!isNetworkConnected()) {
            showToast(getResources().getString(R.string.network_connect_error));
            return;
        }
        selectedDate = date;
        selectedYear = y;
        selectedMonth = m;
        // date is a year-month string, so appending "-1" names the first day; for year Y and month
        // 3 this gives "Y-3-1".
        String startTime = date.concat("-1");
        // endTime is the last day of that month, for example "2024-3-31".
        String endTime = selectedDate.concat("-").concat(String.valueOf(DateUtils2.getMaxDayOfMonth(date)));
        // The loading indicator is dismissed in onHealthDataList.
        showLoading();
        presenter.openDetail(userId,startTime,endTime);
    }

    @Override
    public void onRecordSubmitted(String url, String subtitle, String title, int type, String data) {
        // Opens the record page with the given url, title, type and data; "noshare" marks it as
        // not shareable, and the stored share fields are only logged.
        Intent intent = new Intent(this, MyUserHelpWebView.class);
        intent.putExtra("url",url);
        intent.putExtra("title",title);
        intent.putExtra("type",type);
        intent.putExtra("isshare","noshare");
        intent.putExtra("data",data);
        TraceLog.debug("1**" + shareTitle);
        TraceLog.debug("2**" + shareInfo);
        TraceLog.debug("3**" + shareIcon);
        TraceLog.debug("4**" + url);
        TraceLog.debug("5**" + title);
        TraceLog.debug("6**" + type);
        TraceLog.debug("4**" + data);
        startActivity(intent);
    }

    @Override
    public void onHealthDataList(HealthDataListCallbackBean callBackBean) {
        dismissLoading();
        // Non-200 replies leave the current list and adapter untouched, show the server message
        // and let the base class handle an expired login.
        if (callBackBean.getCode() == 200) {
            //将原来的list清空
            healthDateList.clear();
            // With records, the URL and share texts are refreshed and a new adapter is built so it
            // carries the new healthDataUrl; with none, the list is hidden behind the no-data
            // layout.
            if (callBackBean.getData().getDateList().size() > 0) {
                reportList.setVisibility(View.VISIBLE);
                noAssessLayout.setVisibility(View.GONE);
                //再把数据赋值给list
                healthDateList.addAll(callBackBean.getData().getDateList());
                // The detail URL takes the wearer and nickname ids as its query.
                healthDataUrl = callBackBean.getData().getHealthData() + "?wearUserId=" + userId + "&nickNameId=" + nickNameId;
                shareTitle = callBackBean.getData().getShareTitle();
                shareInfo = callBackBean.getData().getShareInfo();
                shareIcon = callBackBean.getData().getShareIcon();
                adapter = new DataMonthAdapter(healthDateList, this, healthDataUrl,this);
                reportList.setAdapter(adapter);
            } else {
                reportList.setVisibility(View.GONE);
                noAssessLayout.setVisibility(View.VISIBLE);
            }
        } else {
            showToast(callBackBean.getMsg());
            handleLoginExpired(callBackBean.getCode(), callBackBean.getMsg());
        }
    }

    @Override
    public void onDialogClick(DialogType dialogType, String str, Object data) {
    }


    @Override
    public void onDateSelected(DialogType dialogType, String year, String month) {
        // The header shows the month just picked even when loadMonthData then skips the request
        // for it.
        yearView.setText(DeviceAppUtils.formatNumber(month) + "月");
        // Builds "year-month" from the picker's strings; year Y and month 3 give "Y-3", which
        // loadMonthData compares and extends into a date range.
        StringBuffer buffer = new StringBuffer();
        buffer.append(year);
        buffer.append("-");
        buffer.append(month);
        String date = buffer.toString();
        int y = DateUtils2.getYear(date);
        int m = DateUtils2.getMonth(date);
        loadMonthData(date, y, m);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Return_But:
                onBackPressed();
                break;
            case R.id.Return_Lin:
                onBackPressed();
                break;
            // Three views open the same month picker; the isShowing check keeps a second tap from
            // showing it again.
            case R.id.Date_Choose_Img:
            case R.id.tv_year:
            case R.id.ll_check_year:
                if (!dateDialog.isShowing()) {
                    dateDialog.show();
                }
                break;
        }
    }
}
