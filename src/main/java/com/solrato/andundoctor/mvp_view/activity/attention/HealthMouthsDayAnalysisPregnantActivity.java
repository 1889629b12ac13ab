/*
 * Shows a month calendar and a list of health-analysis records for a pregnancy profile. Tapping a
 * marked day or a list row opens a help web view with that record's report URL. onCreate binds the
 * views and the date-wheel dialog, and init then reads the intent extras, draws an empty
 * current-month calendar and asks MonthlyAnalysisPresenter for the month. loadMonthData saves the
 * month, the first-day weekday index and the day count in fields, and formats the range through
 * DateUtils2 before the request. onMonthlyAnalysisPregnant reads those fields back to redraw the
 * calendar. Both tap paths cut a startTime value out of the report URL and forward the history and
 * pregnancy extras to the next page.
 */
package com.solrato.andundoctor.mvp_view.activity.attention;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.mvp_view.activity.publics.MyUserHelpWebView;
import com.solrato.andundoctor.mvp_view.adapter.attention.PregnantAnalysisAdapter;

import app.attention.callback.RecordSubmitListener;
import app.mvp.view.MonthlyAnalysisPregnantView;

import attention.presenter.MonthlyAnalysisPresenter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mvp.MvpBaseView;

import dialog.callback.CalendarClickListener;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.CalendarBean;
import solrato.mvp_entitybean.attention.MonthlyAnalysisPregnantListCallbackBean;
import solrato.utilpackage.DateUtils2;
import solrato.utilpackage.DateUtils2;
import solrato.utilpackage.DisplayUtil;
import solrato.utilpackage.DeviceAppUtils;
import solrato.utilpackage.PreferenceUtil;
import solrato.view.calendar.CustomCalendarView;
import solrato.view.dialog.DateWheelDialog;
import solrato.view.dialog.DialogType;

public class HealthMouthsDayAnalysisPregnantActivity extends BaseActivity implements View.OnClickListener, CalendarClickListener, MonthlyAnalysisPregnantView, RecordSubmitListener, MvpBaseView {
    private LinearLayout returnLayout;
    private TextView dateChooseView;
    private ImageView dateChooseImage;
    private DateWheelDialog dateChooseDialog;
    private PregnantAnalysisAdapter adapter;
    private TextView titleView;


    /**
     * Last requested year-month. It is null before the first request and is used both to skip
     * repeat loads and to build day keys.
     */
    private String currentMonthDate;
    /**
     * Holds the weekday index of the month's first day, saved by loadMonthData for the calendar
     * redraw.
     */
    private int year;
    /**
     * Holds the number of days in the month, which is also the last day of the request range.
     */
    private int month;
    private String userId;
    private CustomCalendarView calendarView;
    private RecyclerView recyclerView;
    private MonthlyAnalysisPresenter presenter;
    /**
     * Records of the loaded month. onMonthlyAnalysisPregnant clears and refills this list, and
     * onDayItemClick searches it.
     */
    private List<MonthlyAnalysisPregnantListCallbackBean.DataBean.DataListBean> pregnantDataList =
            new ArrayList<>();
    private int managerId;
    private String analysisDate;
    private String analysisTime;
    private String analysisExtra;
    private String reportUrl;
    /**
     * Read as an int extra that defaults to 0, and forwarded as is when the history extras are
     * added.
     */
    private int nickNameId;
    private String wearUserId;
    private int isSugar;//是否有糖尿病


    private String historyDataUrl;
    private boolean historicalHealthAnalysis;

    /**
     * init sets this to true unconditionally, so every launched page receives true.
     */
    private boolean pregnantVersion = false;//是否是孕产妇版本
    /**
     * init replaces this with the pregnantState extra, which defaults to 0 rather than this
     * initial 1.
     */
    private int pregnantState = 1;

    @Override
    public void onClick(View v) {
        // Both month controls share one case. When offline they show a toast and return before the
        // dialog opens.
        switch (v.getId()) {
            case R.id.Return_Lin:
                onBackPressed();
                break;
            case R.id.Date_Choose:
            case R.id.Date_Choose_Img:
                if (!isNetworkConnected()) {
                    showToast(getResources().getString(R.string.network_connect_error));
                    return;
                }
                if (!dateChooseDialog.isShowing()) {
                    dateChooseDialog.show();
                    TraceLog.debug("显示2");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthmouthsdayanaly_pregnant);
        // initView must come first, because init uses the views and the dialog it looks up.
        initView();
        init();

        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.hinttext_color_white).navigationBarColor(R.color.hinttext_color_white).keyboardEnable(true).init();

    }

    private void init() {
        userId = getIntent().getStringExtra("userId");//用户id
        // managerId and nickNameId are int extras that default to 0. managerId goes to the
        // presenter and nickNameId to the next page, both unchanged.
        managerId = getIntent().getIntExtra("managerId", 0);
        nickNameId = getIntent().getIntExtra("nickNameId", 0);
        isSugar = getIntent().getIntExtra("isSugar", 0);//是否有糖尿病

        pregnantVersion = true;
        pregnantState = getIntent().getIntExtra("pregnantState", 0);
        // wearUserId is read from the same userId extra, so the two fields hold the same value.
        wearUserId = getIntent().getStringExtra("userId");
        historyDataUrl = getIntent().getStringExtra("historyDataUrl");
        historicalHealthAnalysis = getIntent().getBooleanExtra("HistoricalhealthAnalysis", false);


        // The activity is the presenter's view and receives results in onMonthlyAnalysisPregnant.
        presenter = new MonthlyAnalysisPresenter(context, this);

        titleView.setText("历史健康解析");

        // The first adapter wraps the shared record list. It is replaced once a non-empty month
        // arrives.
        adapter = new PregnantAnalysisAdapter(pregnantDataList, this, reportUrl, this);
        // Vertical scrolling is off, so the list relies on the per-row height computed in the load
        // callback.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        TraceLog.debug("第一次设置适配器----" + this.reportUrl);

        //加载数据
        String currentDate = DateUtils2.getYearMonth();
        //获取当前月第一天是星期几
        int dayOfWeek = DateUtils2.getWeekdayIndex(currentDate);
        int maxDay = DateUtils2.getMaxDayOfMonth(currentDate);//获取月份最大天数

        TraceLog.debug("-----日历：" + year);
        TraceLog.debug("-----日历：" + month);
        // Draws the grid unmarked at once, so it appears even when the load below is refused
        // offline.
        calendarView.setCalendarData("1", dayOfWeek, maxDay, null);

        //月份设置
        dateChooseView.setText(DeviceAppUtils.stripLeadingZeros(currentDate.substring(5, currentDate.length())) + "月");
        //获取日历数据
        loadMonthData(currentDate, dayOfWeek, maxDay);

    }

    private void initView() {
        recyclerView = findView(R.id.MonthlyAnalysisActivity_rv_ReportList);
        dateChooseView = findView(R.id.Date_Choose);
        dateChooseView.setOnClickListener(this);
        returnLayout = findView(R.id.Return_Lin);
        returnLayout.setOnClickListener(this);
        titleView = findView(R.id.CentenTitle);
        dateChooseImage = findView(R.id.Date_Choose_Img);
        dateChooseImage.setOnClickListener(this);
        calendarView = findView(R.id.MonthlyAnalysisActivity_ccv_Calendar);
        calendarView.setCalendarClickListener(this);
        initDatePicker();

    }

    //初始化时间选择器
    private void initDatePicker() {
        // Date picks come back through onDateSelected on this activity.
        dateChooseDialog = new DateWheelDialog(context, this, DialogType.DAY_DATE);

        String date = DateUtils2.getDateFormat().format(new Date());
        String[] dateArr = date.split("-");
        ArrayList<String> years = new ArrayList<>();
        // Three years are listed oldest first, ending with the current year. Index 2 below selects
        // that last entry, and the month argument is today's month minus one.
        for (int i = 2; i >= 0; i--) {
            years.add(String.valueOf(Integer.parseInt(dateArr[0]) - i));
        }
        dateChooseDialog.setYearMonthData(years, 2, Integer.parseInt(dateArr[1]) - 1);

    }


    //加载日历数据
    private void loadMonthData(String yearMonth, int dayOfWeek, int maxDay) {
        //如果年月不变不刷新
        if (yearMonth.equals(currentMonthDate)) return;
        //判断网络连接
        if (!isNetworkConnected()) {
            // Returning before currentMonthDate is set lets a later pick of the same month retry
            // the load.
            showToast(getResources().getString(R.string.network_connect_error));
            return;
        }
        // These fields are written before the request so the callback redraws the calendar with
        // this month's layout.
        currentMonthDate = yearMonth;
        this.year = dayOfWeek;
        this.month = maxDay;
        // The range runs from day 1 to the last day, so a 31-day month ends in -1 and -31. Both
        // ends are then reformatted by DateUtils2.formatDate for the API.
        String startDate = currentMonthDate.concat("-").concat("1");
        String endDate = currentMonthDate.concat("-").concat(String.valueOf(this.month));
        TraceLog.error("startDate:" + startDate + ",endDate:" + endDate);
        //        加载数据时将格式化时间
        String startDateAPI = DateUtils2.formatDate(startDate);
        String endDateAPI = DateUtils2.formatDate(endDate);
        TraceLog.debug("startDate：" + startDateAPI);
        TraceLog.debug("endDate：" + endDateAPI);
        showLoading();
        // managerId and userId come from the intent. The spinner shown above is dismissed in the
        // callback.
        presenter.loadMonthlyAnalysis(managerId, userId, startDateAPI, endDateAPI);

    }


    @Override
    public void onDayItemClick(int position) {
        TraceLog.debug("点击的position：" + position);
        TraceLog.debug("点击日期" + currentMonthDate + "-" + (position + 1) + "日");
        // A null currentMonthDate means no month has been requested, so no key can be built.
        // Below, the MM-dd key pads a one-character month part and any day under 10: month part 3
        // with zero-based position 8 gives 03-09.
        if (currentMonthDate == null) return;
        //圆点日期
        String date1 = currentMonthDate.substring(5).length() == 1 ?
                "0" + currentMonthDate.substring(5) + "-" + ((position + 1) < 10 ? "0" + (position + 1)
                        : "" + (position + 1)) : currentMonthDate.substring(5) + "-" + ((position + 1) < 10 ? "0" + (position + 1) : "" + (position + 1));
        TraceLog.debug("日期：" + date1);
        // The 月/日 label for the page title keeps the month part and the day without padding.
        String currentDate = currentMonthDate.substring(5) + "月" + (position + 1) + "日";
        TraceLog.debug("日期简化：" + currentDate);
        // Only the first record whose time contains the key opens a page, because of the break at
        // the end of the match.
        for (MonthlyAnalysisPregnantListCallbackBean.DataBean.DataListBean dataListBean : pregnantDataList) {
            if (dataListBean.getTime().contains(date1)) {
                TraceLog.debug("有健康解析");
                // The record's actual field is the report URL handed to the web view.
                String actual = dataListBean.getActual();
                Intent intent = new Intent(HealthMouthsDayAnalysisPregnantActivity.this, MyUserHelpWebView.class);
                intent.putExtra("url", actual);
                TraceLog.debug("--------url---------" + actual);
                intent.putExtra("title", currentDate + "健康解析");
                // type is fixed at 3 for day taps, while row taps pass the callback's timeType.
                intent.putExtra("type", 3);
                intent.putExtra("isshare", "noshare");
                intent.putExtra("data", currentDate);
                intent.putExtra("AboutOrgan", PreferenceUtil.getString("AboutOrganUrl"));
                intent.putExtra("AboutIllness", PreferenceUtil.getString("AboutIllness"));
                //从url中截取startTime参数的值
                String temp1 = actual.substring(0, actual.indexOf("startTime="));
                // startTime= is 10 characters long, so this takes the 10 characters right after
                // it. A URL without startTime=, or with fewer than 10 characters after it, makes
                // substring throw.
                String startTime = actual.substring(temp1.length() + 10, temp1.length() + 20);
                TraceLog.debug("------------startTime2----------------" + startTime);
                intent.putExtra("startTime", startTime);

                // History extras are forwarded only when this screen was opened with
                // HistoricalhealthAnalysis true.
                if (historicalHealthAnalysis) {
                    intent.putExtra("historyDataUrl", historyDataUrl);
                    intent.putExtra("HistoricalhealthAnalysis1", false);
                    intent.putExtra("HistoricalhealthAnalysis", true);
                    intent.putExtra("wearUserId", wearUserId);
                    intent.putExtra("nickNameId", nickNameId);
                    TraceLog.debug("----------正向流程" + historyDataUrl);
                }

                // The pregnancy and diabetes flags go out on every launch, whatever the history
                // flag.
                intent.putExtra("pregnantVersion", pregnantVersion);
                intent.putExtra("pregnantStatus", pregnantState);
                intent.putExtra("isSugar", isSugar);
                startActivity(intent);

                //开启页面，跳转页
                break;
            }
        }

    }

    @Override
    public void onRecordSubmitted(String url, String startTime, String referenceID, int timeType, String
            formatDate1) {
        //        点击某个item,跳转报告加载页
        Intent intent = new Intent(HealthMouthsDayAnalysisPregnantActivity.this, MyUserHelpWebView.class);
        // Here url, referenceID as the title, timeType and formatDate1 come from the tapped row
        // rather than from the calendar.
        intent.putExtra("url", url);
        TraceLog.debug("--------url---------" + url);
        intent.putExtra("title", referenceID);
        intent.putExtra("type", timeType);
        intent.putExtra("isshare", "noshare");
        intent.putExtra("data", formatDate1);
        intent.putExtra("AboutOrgan", PreferenceUtil.getString("AboutOrganUrl"));
        intent.putExtra("AboutIllness", PreferenceUtil.getString("AboutIllness"));
        // Uses the same startTime cut as onDayItemClick: the 10 characters after startTime=, with
        // the same exception if the key or those characters are missing.
        String temp1 = url.substring(0, url.indexOf("startTime="));
        String startTime1 = url.substring(temp1.length() + 10, temp1.length() + 20);
        TraceLog.debug("--------------startTime1--------------" + startTime1);
        intent.putExtra("startTime", startTime1);

        if (historicalHealthAnalysis) {
            intent.putExtra("historyDataUrl", historyDataUrl);
            intent.putExtra("HistoricalhealthAnalysis1", false);
            intent.putExtra("HistoricalhealthAnalysis", true);
            intent.putExtra("wearUserId", wearUserId);
            intent.putExtra("nickNameId", nickNameId);
            TraceLog.debug("----------正向流程" + historyDataUrl);
        }

        intent.putExtra("pregnantVersion", pregnantVersion);
        intent.putExtra("pregnantStatus", pregnantState);
        intent.putExtra("isSugar", isSugar);
        startActivity(intent);//开启页面，跳转页

    }

    /**
     * 月健康记录回调
     *
     * @param code           异常码
     * @param message        返回消息
     * @param calendar       日历数据
     * @param dataList       记录数据
     * @param url            报告url
     * @param analysisDate   评估分析年月日时间
     * @param analysisTime   HH:mm时分
     * @param healthAnalysis 评估结果
     */
    @Override
    public void onMonthlyAnalysisPregnant(int code, String message, ArrayList<CalendarBean> calendar,
                                          List<MonthlyAnalysisPregnantListCallbackBean.DataBean.DataListBean> dataList,
                                          String url, String analysisDate, String analysisTime, String healthAnalysis) {
        // Dismissing first clears the spinner on success and on error alike.
        dismissLoading();
        // Only code 200 fills the views. Other codes toast the message and go to
        // handleLoginExpired.
        if (code == 200) {
            // The list is cleared before the refill, so a previous month's rows never linger.
            this.pregnantDataList.clear();
            if (dataList.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                this.pregnantDataList.addAll(dataList);
                TraceLog.debug("-----日历：" + year);
                TraceLog.debug("-----日历：" + month);
                // Uses the weekday index and day count that loadMonthData saved for the latest
                // request.
                calendarView.setCalendarData("1", year, month, calendar);

                if (calendar.size() > 0) {
                    TraceLog.error("calendarView" + calendar.get(0) + ".");
                }

                this.analysisDate = analysisDate;
                this.analysisTime = analysisTime;
                this.analysisExtra = healthAnalysis;

                // A new adapter is built over the refilled list and attached below, after the
                // height change.
                this.adapter = new PregnantAnalysisAdapter(this.pregnantDataList, this, this.reportUrl, this);

                //按条目数动态设置列表高度
                int itemHeight = DisplayUtil.dp2px(this, 50);
                TraceLog.debug("item高度45dp转换为px为：" + itemHeight);
                // Height is 50dp per row plus 30px. At a density of 3, four rows give 150 * 4 + 30
                // = 630px.
                int height = itemHeight * this.pregnantDataList.size() + 30;
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                        .MATCH_PARENT, height);
                // Margins are raw pixel values, not converted from dp.
                lp.leftMargin = 24;
                lp.rightMargin = 24;
                recyclerView.setLayoutParams(lp);
                recyclerView.setBackgroundResource(R.drawable.shape_family_item);
                recyclerView.setAdapter(adapter);
            } else {
                TraceLog.debug("-----日历：" + year);
                TraceLog.debug("-----日历：" + month);
                // An empty month still redraws the calendar from the response and hides the list.
                calendarView.setCalendarData("1", year, month, calendar);

                recyclerView.setVisibility(View.GONE);
            }

        } else {
            showToast(message);
            handleLoginExpired(code, message);
        }

    }

    @Override
    public void onDialogClick(DialogType dialogType, String clickType, Object data) {

    }

    @Override
    public void onDateSelected(DialogType dialogType, String clickType, String date) {
        TraceLog.debug("页面回调数据" + clickType + "月" + date);
        // The year from clickType and the month from date are joined as year-month, the same form
        // init passes to loadMonthData.
        String date1 = new StringBuffer().append(clickType).append("-").append(date).toString();

        // Skipping five characters drops the year and the dash. The month's leading zeros are
        // stripped before 月 is added.
        dateChooseView.setText(DeviceAppUtils.stripLeadingZeros(date1.substring(5, date1.length())) + "月");
        //获取星期几
        int week = DateUtils2.getWeekdayIndex(date1);
        //获取每月天数
        int day = DateUtils2.getMaxDayOfMonth(date1);
        // A month equal to the current one is ignored inside loadMonthData, so reselecting it
        // makes no request.
        loadMonthData(date1, week, day);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPageEnd here pairs with onPageStart in onResume, both keyed by the simple class name.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }
}
