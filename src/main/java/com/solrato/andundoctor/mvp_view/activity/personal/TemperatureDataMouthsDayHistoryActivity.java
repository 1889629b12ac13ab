/*
 * Shows one month of temperature records for the wearer whose id arrives in the "wearUserId"
 * extra, with a year/month picker to switch months. The first load in init and each picker choice
 * both go through loadTemperatureData. That method turns a year-month string into a range from the
 * first to the last day and asks TemperDataPresenter for it. The reply arrives in
 * onTemperDataList, which fills temperatureList, builds historyUrl, and swaps the list for an
 * empty-state layout when there is no data. onOpenHistory appends a date to historyUrl and opens
 * that page in a web view.
 */
package com.solrato.andundoctor.mvp_view.activity.personal;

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
import com.solrato.andundoctor.mvp_view.adapter.personal.TemperatureMonthAdapter;

import historylistener.HistoryOpenListener;

import app.personal.presenter.TemperDataPresenter;

import personal.callbacks.TemperDataListCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import dialog.callback.CalendarClickListener;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.personal.TemperDataListCallbackBean;
import solrato.utilpackage.DateUtils2;
import solrato.utilpackage.DateUtils2;
import solrato.utilpackage.DeviceAppUtils;
import solrato.view.dialog.DateWheelDialog;
import solrato.view.dialog.DialogType;

/**
 * 类描述：体温数据列表界面
 */
public class TemperatureDataMouthsDayHistoryActivity extends BaseActivity implements View.OnClickListener, CalendarClickListener, HistoryOpenListener, TemperDataListCallback {
    private LinearLayout returnLayout, checkYearLayout, noAssessLayout; //返回布局，选择日期布局，无数据布局
    private TextView yearText; //月份显示
    private RecyclerView recyclerView; //体温列表
    /**
     * Read from the launching intent in init; it is sent with every request and built into
     * historyUrl.
     */
    private String wearUserId; //佩戴该手环的用户ID
    private TemperDataPresenter presenter;
    private int year, month;
    private DateWheelDialog datePickerDialog;
    /**
     * Last month requested, in the same year-month form that loadTemperatureData receives; used to
     * skip a repeat of the same request.
     */
    private String currentDate; //当前选择的日期
    private TemperatureMonthAdapter temperatureAdapter;
    /**
     * Set only by a non-empty reply. It already carries a "?wearUserId=" query, which is why
     * onOpenHistory adds "&date=".
     */
    private String historyUrl;
    private ImageView dateChooseImg;
    private List<TemperDataListCallbackBean.DataBean.TemperatureDataBean> temperatureList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_temperature);
        initView();
        init();
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.hinttext_color_white)
                .navigationBarColor(R.color.hinttext_color_white).keyboardEnable(true).init();
    }

    private void initView() {
        returnLayout = findViewById(R.id.return_lin);
        returnLayout.setOnClickListener(this::onClick);
        checkYearLayout = findViewById(R.id.ll_check_year_temp);
        checkYearLayout.setOnClickListener(this::onClick);
        yearText = findViewById(R.id.tv_year_temp);
        yearText.setOnClickListener(this::onClick);
        // The label starts on the current month and is replaced by onDateSelected.
        yearText.setText(DateUtils2.getMonth() + "月");
        dateChooseImg = findViewById(R.id.date_choose_img);
        dateChooseImg.setOnClickListener(this::onClick);
        recyclerView = findView(R.id.monthlyanalysisactivity_rv_reportlist);
        noAssessLayout = findView(R.id.no_assess_lim);
        initDatePicker();
    }

    /**
     * 初始化日期选择器
     */
    private void initDatePicker() {
        // 创建日期选择器
        datePickerDialog = new DateWheelDialog(context, this, DialogType.DAY_DATE);
        String timeStr = DateUtils2.getDateFormat().format(new Date());
        // The code reads split[0] as the year and split[1] as the month.
        String[] split = timeStr.split("-");
        //年选择范围为近三年
        ArrayList<String> yearDataList = new ArrayList<>();
        // i runs 2, 1, 0, which gives two years ago, last year and the current year, in ascending
        // order.
        for (int i = 2; i >= 0; i--) {
            int yearValue = Integer.parseInt(split[0]);
            yearValue -= i;
            yearDataList.add(String.valueOf(yearValue));
        }
        //年、月的初始选中位置
        int currentYear = 2;
        // Year index 2 is the last entry, the current year. The month index is zero-based, so
        // month 3 selects position 2.
        int currentMonth = Integer.parseInt(split[1]) - 1;
        datePickerDialog.setYearMonthData(yearDataList, currentYear, currentMonth);
    }

    void init() {
        wearUserId = getIntent().getStringExtra("wearUserId");
        presenter = new TemperDataPresenter(this, this);
        String dateString = DateUtils2.getYearMonth(); //当前的日期
        // The adapter is built over temperatureList here, but onTemperDataList replaces it with a
        // new one after each non-empty reply.
        temperatureAdapter = new TemperatureMonthAdapter(temperatureList, TemperatureDataMouthsDayHistoryActivity.this,
                TemperatureDataMouthsDayHistoryActivity.this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(temperatureAdapter);
        // Loads the current month at start. currentDate is still null here, so the equality check
        // in loadTemperatureData cannot skip this call.
        loadTemperatureData(dateString, DateUtils2.getWeekdayIndex(dateString), DateUtils2.getMaxDayOfMonth(dateString));

    }

    @Override
    public void onDialogClick(DialogType dialogType, String s, Object o) {

    }

    /**
     * 监听体温历史选择
     *
     * @param date
     * @param type
     * @param data
     * @param title
     */
    @Override
    public void onOpenHistory(String date, int type, String data, String title) {
        Intent intent = new Intent(TemperatureDataMouthsDayHistoryActivity.this, MyUserHelpWebView.class);
        intent.putExtra("url", historyUrl + "&date=" + date);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.putExtra("data", data);
        intent.putExtra("isshare", "noshare");
        TraceLog.debug("4**" + historyUrl + "&date=" + date);
        TraceLog.debug("5**" + title);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // All three header views open the same picker; the isShowing check avoids showing it
            // again while it is already open.
            case R.id.ll_check_year_temp:
            case R.id.tv_year_temp:
            case R.id.date_choose_img:
                if (!datePickerDialog.isShowing()) {
                    datePickerDialog.show();
                }
                break;
            case R.id.return_lin:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDateSelected(DialogType dialogType, String dateStr1, String dateStr2) {
        // dateStr1 goes before the dash and dateStr2 after it; dateStr2 alone, without leading
        // zeros, becomes the month label.
        String yearTime = DeviceAppUtils.stripLeadingZeros(dateStr2);
        yearText.setText(yearTime + "月");
        String yearStr = dateStr1 + "-" + dateStr2;
        int year = DateUtils2.getWeekdayIndex(yearStr);
        // The value stored as month is the maximum day of the picked month and becomes the end day
        // of the range.
        int month = DateUtils2.getMaxDayOfMonth(yearStr);
        TraceLog.debug("参数一：" + yearStr);
        TraceLog.debug("参数二：" + year);
        TraceLog.debug("参数三：" + month);
        loadTemperatureData(yearStr, year, month);
    }

    /**
     * 加载选中月份的体温数据
     *
     * @param dateStr
     */
    private void loadTemperatureData(String dateStr, int year, int maxDay) {
        //如果两次日期选择一样，则不执行
        if (dateStr.equals(currentDate)) {
            return;
        }
        //如果没有网络
        if (!isNetworkConnected()) {
            showToast(getResources().getString(R.string.network_connect_error));
            return;
        }

        // currentDate is set only after the network check, so a month skipped for lack of network
        // can be picked again. Once set, the same month is not requested again until a different
        // month is chosen.
        currentDate = dateStr;
        this.year = year;
        this.month = maxDay;
        // For a 30-day month "yyyy-MM" the range runs from "yyyy-MM-1" to "yyyy-MM-30"; the start
        // day has no leading zero.
        String startDate = dateStr.concat("-1"); //开始日期
        String endDate = currentDate.concat("-").concat(String.valueOf(this.month)); //结束日期
        showLoading();
        TraceLog.debug("开始时间----" + startDate);
        TraceLog.debug("结束时间----" + endDate);
        TraceLog.debug("mWearUserId----" + wearUserId);
        presenter.requestTemperData(wearUserId, startDate, endDate);//请求体温数据
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume so Umeng records the time spent on this page.
        MobclickAgent.onPageEnd(getClass().getSimpleName());      //统计页面
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());    //统计页面
    }

    /**
     * 体温数据列表返回结果
     *
     * @param temperDataListCallbackBean
     */
    @Override
    public void onTemperDataList(TemperDataListCallbackBean temperDataListCallbackBean) {
        dismissLoading();
        // A non-200 code shows the server message and passes the code to handleLoginExpired; the
        // current list is left as it was.
        if (temperDataListCallbackBean.getCode() != 200) {
            showToast(temperDataListCallbackBean.getMessage());
            handleLoginExpired(temperDataListCallbackBean.getCode(), temperDataListCallbackBean.getMessage());
        } else {
            TraceLog.debug("数据请求成功------" + temperDataListCallbackBean.getData().getTemperatureData().size());
            // On success the list is always cleared first, so an empty month does not keep the
            // previous month's records behind the empty-state layout.
            temperatureList.clear();
            if (temperDataListCallbackBean.getData().getTemperatureData().size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                noAssessLayout.setVisibility(View.GONE);
                temperatureList.addAll(temperDataListCallbackBean.getData().getTemperatureData());
                // Rebuilt from the server-provided base on every non-empty reply.
                historyUrl = temperDataListCallbackBean.getData().getHistoryTemperatureData() + "?wearUserId=" + wearUserId;
                // A new adapter is set on each non-empty reply instead of notifying the existing
                // one.
                temperatureAdapter = new TemperatureMonthAdapter(temperatureList, TemperatureDataMouthsDayHistoryActivity.this,
                        TemperatureDataMouthsDayHistoryActivity.this);
                recyclerView.setAdapter(temperatureAdapter);
            } else {
                recyclerView.setVisibility(View.GONE);
                noAssessLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
