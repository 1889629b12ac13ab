/*
 * Shows a month calendar and a list of health-analysis records for one user, and opens a web
 * report when a marked day or a list row is tapped. onCreate first binds the views and the
 * date-wheel dialog. It then reads the intent extras, draws an empty calendar for the current
 * month and asks HealthDataPresenter for that month's records. loadMonthData saves the requested
 * month, the first-day weekday index and the day count in fields before it sends the request.
 * onCalendarDataLoaded later reads those fields to redraw the calendar, so the two methods must
 * stay paired. Picking a month in the dialog goes through onDateSelected into the same
 * loadMonthData path.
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
import com.solrato.andundoctor.mvp_view.activity.publics.NewJSInterfaceWebView;
import com.solrato.andundoctor.mvp_view.adapter.attention.HealthAnalysisAdapter;
import com.solrato.andundoctor.mvp_view.adapter.attention.ReportItemListener;

import app.attention.callback.RecordSubmitListener;
import app.mvp.view.CalendarView;

import attention.presenter.HealthDataPresenter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mvp.MvpBaseView;

import dialog.callback.CalendarClickListener;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.CalendarBean;
import solrato.mvp_entitybean.attention.HealthDate;
import solrato.utilpackage.DateUtils2;
import solrato.utilpackage.DateUtils2;
import solrato.utilpackage.DisplayUtil;
import solrato.utilpackage.DeviceAppUtils;
import solrato.view.calendar.CustomCalendarView;
import solrato.view.dialog.DateWheelDialog;
import solrato.view.dialog.DialogType;

/**
 * 历史健康解析：按月展示日历与解析记录
 */
public class HealthMouthsDayAnalysisActivity extends BaseActivity implements View.OnClickListener, ReportItemListener, CalendarClickListener, CalendarView,
        RecordSubmitListener, MvpBaseView {

    private LinearLayout returnLayout;
    private TextView dateChooseView;
    private ImageView dateChooseImage;
    private LinearLayout noAssessLayout;
    private DateWheelDialog dateChooseDialog;

    private HealthAnalysisAdapter adapter;
    /**
     * Records of the loaded month. onCalendarDataLoaded clears and refills this list, and
     * onDayItemClick scans it to match a tapped day.
     */
    private List<HealthDate> healthDates = new ArrayList<>();
    private TextView titleView;
    /**
     * These five fields are copied from a successful load callback that has at least one record.
     */
    private String analysisNote;
    private String analysisExtra;
    private String analysisDate;
    private String analysisTime;
    private String analysisResult;


    /**
     * Year-month of the last request sent. It stays null until the first request, so the first
     * loadMonthData call never counts as a repeat.
     */
    private String currentMonthDate;
    /**
     * Holds the weekday index of the month's first day. loadMonthData sets it, and it is passed to
     * setCalendarData as the second argument.
     */
    private int year;
    /**
     * Holds the number of days in the loaded month. It serves both as the calendar size and as the
     * last day of the request range.
     */
    private int month;
    private String userId;
    private String nickNameId;
    private String nickName;

    private CustomCalendarView calendarView;
    private RecyclerView recyclerView;
    private HealthDataPresenter presenter;
    private String url;

    @Override
    public void onClick(View v) {
        // Both back targets and both month controls share this switch. The month controls open the
        // wheel dialog only when it is not already showing, so repeated taps do not call show
        // again.
        switch (v.getId()) {
            case R.id.Return_Lin:
                onBackPressed();
                break;
            case R.id.Date_Choose:
                if (!dateChooseDialog.isShowing()) {
                    dateChooseDialog.show();
                    TraceLog.debug("显示1");
                }
                break;
            case R.id.Date_Choose_Img:
                if (!dateChooseDialog.isShowing()) {
                    dateChooseDialog.show();
                    TraceLog.debug("显示2");
                }
                break;
            case R.id.Return_But:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before init, because init writes to titleView, recyclerView,
        // calendarView and dateChooseView, which initView looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthmouthsdayanaly);
        initView();
        init();
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.hinttext_color_white).navigationBarColor(R.color.hinttext_color_white).keyboardEnable(true).init();
    }

    /**
     * Account id sent as appUserId in each report URL this activity builds.
     */
    private String mainAccountUserId;
    private String historyDataUrl;
    private boolean historicalHealthAnalysis;

    private void init() {
        mainAccountUserId = getIntent().getStringExtra("mainAccountAppUserId");
        historyDataUrl = getIntent().getStringExtra("historyDataUrl");
        historicalHealthAnalysis = getIntent().getBooleanExtra("HistoricalhealthAnalysis", false);
        userId = getIntent().getStringExtra("userId");
        nickNameId = getIntent().getStringExtra("nickNameId");
        url = getIntent().getStringExtra("url");
        nickName = getIntent().getStringExtra("nickName");
        // The activity itself is the view the presenter calls back into, through
        // onCalendarDataLoaded.
        presenter = new HealthDataPresenter(context, this);
        titleView.setText("历史健康解析");
        TraceLog.debug("历史健康解析页面：" + userId);
        TraceLog.debug("历史健康解析页面：" + nickNameId);
        // The first adapter wraps the same healthDates list and the intent url. It is replaced
        // once records arrive.
        adapter = new HealthAnalysisAdapter(healthDates, this, url, this);
        // Vertical scrolling is turned off, so every row must fit in the fixed height that
        // onCalendarDataLoaded sets from the row count.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        //加载数据
        String currentDate = DateUtils2.getYearMonth();
        //获取当前月第一天是星期几
        int dayOfWeek = DateUtils2.getWeekdayIndex(currentDate);
        //获取月份最大天数
        int maxDay = DateUtils2.getMaxDayOfMonth(currentDate);

        // Draws the grid with no marked days right away, so the calendar appears even when the
        // load below is skipped for lack of network.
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
        returnImage = findView(R.id.Return_But);
        returnImage.setOnClickListener(this);
        noAssessLayout = findView(R.id.No_Assess_Lim);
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
        // The dialog reports month picks back through onDateSelected on this activity.
        dateChooseDialog = new DateWheelDialog(context, this, DialogType.DAY_DATE);

        // Splits today's formatted date on '-', taking the first part as the year and the second
        // as the month.
        String date = DateUtils2.getDateFormat().format(new Date());
        String[] dateArr = date.split("-");
        ArrayList<String> years = new ArrayList<>();
        // Builds three years, oldest first: current minus 2, current minus 1, then the current
        // year.
        for (int i = 2; i >= 0; i--) {
            years.add(String.valueOf(Integer.parseInt(dateArr[0]) - i));
        }
        // Index 2 preselects the last entry, the current year. The month is passed as today's
        // month minus one.
        dateChooseDialog.setYearMonthData(years, 2, Integer.parseInt(dateArr[1]) - 1);

    }

    //返回按钮

    private ImageView returnImage;

    //加载日历数据
    private void loadMonthData(String yearMonth, int dayOfWeek, int maxDay) {
        //如果年月不变不刷新
        if (yearMonth.equals(currentMonthDate)) return;
        //判断网络连接
        if (!isNetworkConnected()) {
            // Offline, the method returns before currentMonthDate is set, so picking the same
            // month again later still triggers a load.
            showToast(getResources().getString(R.string.network_connect_error));
            return;
        }

        // These fields are written before the request so that onCalendarDataLoaded can redraw the
        // calendar with this month's layout.
        currentMonthDate = yearMonth;
        this.year = dayOfWeek;
        this.month = maxDay;
        // The range runs from day 1 to the month's last day. For a 30-day month the two strings
        // end in -1 and -30.
        String startDate = yearMonth.concat("-").concat("1");
        String endDate = currentMonthDate.concat("-").concat(String.valueOf(this.month));
        TraceLog.error("endDate" + endDate + "date");

        //网络加载日历数据
        showLoading();
        TraceLog.error("healthmouthswearUserId" + userId);
        // The loading indicator shown just before this call is dismissed in onCalendarDataLoaded,
        // on success or error.
        presenter.loadHealthDates(userId, startDate, endDate);

    }

    //如果点击日期
    @Override
    public void onDayItemClick(int position) {
        TraceLog.debug("点击的position：" + position);
        TraceLog.debug("点击日期" + currentMonthDate + "-" + (position + 1) + "日");
        // A null currentMonthDate means nothing has been requested yet, so there is no month to
        // build a key from.
        if (currentMonthDate == null) return;
        String date;
        // Builds an MM-dd key from the text after the year and the zero-based position. Month part
        // 3 with position 4 gives 03-05; a two-character month part is kept as is.
        if (currentMonthDate.substring(5).length() == 1) {
            date = "0" + currentMonthDate.substring(5) + "-" + ((position + 1) < 10 ? "0" + (position + 1) : "" + (position + 1));
        } else {
            date = currentMonthDate.substring(5) + "-" + ((position + 1) < 10 ? "0" + (position + 1) : "" + (position + 1));
        }
        TraceLog.debug("日期：" + date);
        String currentDate = currentMonthDate.substring(5) + "月" + (position + 1) + "日";
        TraceLog.debug("日期简化：" + currentDate);
        // Every record whose time text contains the key starts the report page, and the loop does
        // not stop after a match.
        for (HealthDate date1 : healthDates) {
            //如果点击日期和数据匹配，跳转健康解析页面
            if (date1.getTime().contains(date)) {
                TraceLog.debug("有健康解析");
                Intent intent = new Intent(HealthMouthsDayAnalysisActivity.this, NewJSInterfaceWebView.class);
                // The report URL carries the wearer id, the nickname id, the record's full time
                // text and the main account id.
                intent.putExtra("url", "https://app.health.example/health-report?wearUserId=" + userId + "&nickNameId=" + nickNameId + "&date=" + date1.getTime() + "&appUserId=" + mainAccountUserId + "&sign=1&timeType=0");

                startActivity(intent);

            }
        }

    }

    //    点击记录的item，跳转h5
    @Override
    public void onRecordSubmitted(String wearID, String yearTime, String referenceID, int timeType, String monthTime) {
        TraceLog.debug("X月X日：" + monthTime);
        TraceLog.debug("年月日：" + yearTime);
        Intent intent = new Intent(HealthMouthsDayAnalysisActivity.this, NewJSInterfaceWebView.class);
        // Of the callback's arguments only yearTime goes into the URL. The other identifiers come
        // from the intent extras.
        intent.putExtra("url", "https://app.health.example/health-report?wearUserId=" + userId + "&nickNameId=" + nickNameId + "&date=" + yearTime + "&appUserId=" + mainAccountUserId + "&sign=1&timeType=0");
        startActivity(intent);//开启页面，跳转页

    }

    /**
     * 获取健康解析日历数据集
     *
     * @param code         返回码
     * @param message      返回消息
     * @param calendarList 日历集合体
     * @param healthDates  健康解析记录
     * @param url          跳转的url
     */
    @Override
    public void onCalendarDataLoaded(int code, String message, ArrayList<CalendarBean> calendarList, List<HealthDate> healthDates, String url, String
            analysisDate, String analysisTime,
                                     String analysisResult, String analysisExtra, String analysisNote) {
        // Dismissing first clears the spinner from loadMonthData on both the success branch and
        // the error branch.
        dismissLoading();
        // 200 is the success code. Any other code shows the message and is passed to
        // handleLoginExpired.
        if (code == 200) {
            // The list is cleared before the refill, so records of a previous month never mix with
            // the new ones.
            this.healthDates.clear();
            if (healthDates.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                noAssessLayout.setVisibility(View.GONE);
                this.healthDates.addAll(healthDates);
                // year and month here are the weekday index and day count saved by loadMonthData
                // for the latest request.
                calendarView.setCalendarData("1", year, month, calendarList);

                if (calendarList.size() > 0) {
                    TraceLog.error("calendarView" + calendarList.get(0) + ".");
                }

                this.analysisNote = analysisNote;
                TraceLog.debug("-----------------------------------" + this.analysisNote);
                this.analysisExtra = analysisExtra;
                this.analysisDate = analysisDate;
                this.analysisTime = analysisTime;
                this.analysisResult = analysisResult;

                // The base url from the response gets the wearer and nickname ids appended before
                // the new adapter is built on it.
                this.url = url + "?wearUserId=" + userId + "&nickNameId=" + nickNameId;
                adapter = new HealthAnalysisAdapter(this.healthDates, this, this.url, this);
                int itemHeight = DisplayUtil.dp2px(this, 50);
                TraceLog.debug("item高度45dp转换为px为：" + itemHeight);
                // List height is 50dp per row plus 30px. At a density of 2, three rows give 100 *
                // 3 + 30 = 330px.
                int height = itemHeight * healthDates.size() + 30;
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                // Margins are raw pixel values, not converted from dp.
                lp.leftMargin = 24;
                lp.rightMargin = 24;
                recyclerView.setLayoutParams(lp);
                recyclerView.setBackgroundResource(R.drawable.shape_family_item);
                recyclerView.setAdapter(adapter);
                TraceLog.debug("第二次设置适配器-----------" + this.url);
            } else {
                // With no records, the calendar is still redrawn from the returned data and the
                // list is hidden.
                calendarView.setCalendarData("1", year, month, calendarList);
                recyclerView.setVisibility(View.GONE);
            }

        } else {
            showToast(message);
            handleLoginExpired(code, message);
        }
    }

    @Override
    public void onReportPicked(String reportBack) {

    }

    @Override
    public void onDialogClick(DialogType dialogType, String clickType, Object data) {

    }

    /**
     * 日期选择回调
     *
     * @param dialogType 弹框类型
     * @param clickType  选择的年份
     * @param date       选择的月份
     */
    @Override
    public void onDateSelected(DialogType dialogType, String clickType, String date) {

        TraceLog.debug("页面回调数据" + clickType + "月" + date);
        // clickType carries the year and date carries the month. They are joined into the
        // year-month form that init also passes to loadMonthData.
        String date1 = new StringBuffer().append(clickType).append("-").append(date).toString();

        // substring(5) skips the year and the dash. The month's leading zeros are then stripped
        // before 月 is added.
        dateChooseView.setText(DeviceAppUtils.stripLeadingZeros(date1.substring(5, date1.length())) + "月");
        //获取星期几
        int week = DateUtils2.getWeekdayIndex(date1);
        //获取每月天数
        int day = DateUtils2.getMaxDayOfMonth(date1);
        // A month equal to the one already loaded is ignored inside loadMonthData, so reselecting
        // it sends no request.
        loadMonthData(date1, week, day);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page tracking is paired: onPageStart runs in onResume and onPageEnd in onPause, both
        // keyed by the simple class name.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }
}
