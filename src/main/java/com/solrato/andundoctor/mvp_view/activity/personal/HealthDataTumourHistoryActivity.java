/*
 * Shows a patient's tumour records one month at a time. init requests the current month through
 * loadHistory, and each month later chosen in the DateWheelDialog reaches the same method through
 * onDateSelected. loadHistory skips a month already requested, builds the first-to-last-day range
 * and asks TumourHistoryPresenter for it. onTumourHistoryList refills the shared dateList and
 * rebuilds TumourHistoryAdapter with the returned actual value, or shows the empty view. A tap on
 * a record comes back through onFourStrings, which opens a web page for that record with the share
 * details kept from the last non-empty response.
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
import com.solrato.andundoctor.mvp_view.adapter.personal.TumourHistoryAdapter;

import personal.callbacks.FourStringCallback;

import app.personal.presenter.TumourHistoryPresenter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import dialog.callback.CalendarClickListener;

import views.HealthDataTumourView;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.personal.TumourHistoryListCallbackBean;
import solrato.utilpackage.DateUtils2;
import solrato.utilpackage.DateUtils2;
import solrato.utilpackage.DeviceAppUtils;
import solrato.view.dialog.DateWheelDialog;
import solrato.view.dialog.DialogType;

/**
 * @content: 患者肿瘤登记 历史记录
 */
public class HealthDataTumourHistoryActivity extends BaseActivity implements View.OnClickListener, CalendarClickListener, FourStringCallback, HealthDataTumourView {
    private LinearLayout returnLayout;
    private LinearLayout yearLayout;
    private TextView yearText;
    private ImageView dateChooseImage;
    /**
     * Month label for yearText. It is set when a month is chosen but written to the view only
     * after a successful response.
     */
    private String yearMonthLabel;
    private DateWheelDialog datePickerDialog;
    private RecyclerView recyclerView;
    private LinearLayout emptyLayout;
    /**
     * Shared with every adapter instance and cleared and refilled on each successful response.
     */
    private List<TumourHistoryListCallbackBean.DataBean.DateListBean> dateList = new ArrayList<>();
    private TumourHistoryAdapter tumourAdapter;
    private String wearUserId;
    private int nickNameId;
    /**
     * Year-month of the last request sent. loadHistory compares against it to skip repeat requests
     * for the same month.
     */
    private String currentDate;
    /**
     * Holds the number of days in the requested month, which becomes the day part of the end date.
     */
    private int currentMonth;
    /**
     * Null when the first adapter is built in init. It is set from each non-empty response and
     * passed to the replacement adapter.
     */
    private String actualValue;
    private TumourHistoryPresenter presenter;
    /**
     * Kept from the latest non-empty response and forwarded in onFourStrings.
     */
    private String shareInfo;
    private String shareIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_tumour_history);
        // initView runs before init, which attaches the adapter to the recyclerView found there.
        initView();//初始化控件

        init();//初始化数据

        immersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.hinttext_color_white)
                .navigationBarColor(R.color.hinttext_color_white)
                .keyboardEnable(true)
                .init();
    }


    private void init() {
        wearUserId = getIntent().getStringExtra("wearUserId");
        nickNameId = getIntent().getIntExtra("nickNameId", 0);
        presenter = new TumourHistoryPresenter(this, this);
        // Built with an empty list and a null actual value so the list has an adapter before the
        // first response.
        tumourAdapter = new TumourHistoryAdapter(dateList, this, actualValue, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(tumourAdapter);
        //请求当月肿瘤历史记录
        String chooseYearMonth = DateUtils2.getCurrentYearMonth();
        int passDay = DateUtils2.getPassedDays(chooseYearMonth);
        int maxDayOfCurrentMonth = DateUtils2.getMaxDayOfMonth(chooseYearMonth);
        // Loads the current month on open. currentDate is still null here, so the repeat check in
        // loadHistory does not skip it.
        loadHistory(chooseYearMonth, passDay, maxDayOfCurrentMonth);
    }


    private void initView() {
        returnLayout = findView(R.id.Return_Lin);
        returnLayout.setOnClickListener(this);
        yearLayout = findView(R.id.ll_check_year);
        yearLayout.setOnClickListener(this);
        yearText = findView(R.id.tv_year);
        yearText.setOnClickListener(this);
        dateChooseImage = findView(R.id.Date_Choose_Img);
        dateChooseImage.setOnClickListener(this);
        yearMonthLabel = DateUtils2.getCurrentMonth() + "月";
        recyclerView = findView(R.id.recyclerView_TumourList);
        emptyLayout = findView(R.id.No_Assess_Lim);
        initDatePicker();
    }

    /**
     * 初始化年月选择控件
     */
    private void initDatePicker() {
        datePickerDialog = new DateWheelDialog(context, this, DialogType.DAY_DATE);
        String chooseYearMonth = DateUtils2.getDateFormat().format(new Date());

        String[] split = chooseYearMonth.split("-");
        ArrayList<String> arrayList = new ArrayList<>();
        // Builds three years ending at the current one: if the first dash-separated field is year
        // Y, the list is Y-2, Y-1, Y.
        for (int i = 2; i >= 0; i--) {
            arrayList.add(String.valueOf(Integer.parseInt(split[0]) - i));
        }
        // Index 2 selects the current year, the last entry. The month is made zero-based, so month
        // 5 selects index 4.
        datePickerDialog.setYearMonthData(arrayList, 2, Integer.parseInt(split[1]) - 1);
    }
    /**
     * 申请请求网络
     */
    private void loadHistory(String chooseYearMonth, int passDay, int maxDayOfCurrentMonth) {
        // Confirming the month already requested does nothing, so reopening the picker on the same
        // month sends no request.
        if (chooseYearMonth.equals(currentDate)) {
            return;
        }

        // Without a network, currentDate is left unchanged, so the same month can be requested
        // again later.
        if (!isNetworkConnected()) {
            showToast(getResources().getString(R.string.network_connect_error));
            return;
        }

        currentDate = chooseYearMonth;
        currentMonth = maxDayOfCurrentMonth;
        // For a 31-day month with currentDate "Y-M", the range is "Y-M-1" to "Y-M-31".
        String beginDate = currentDate.concat("-1");
        String endDate = currentDate.concat("-").concat(String.valueOf(currentMonth));
        showLoading();
        TraceLog.debug("肿瘤列表请求参数：mWearUserId " + wearUserId + "  startDate：" + beginDate + "  endDate：" + endDate);
        presenter.requestTumourHistory( wearUserId, beginDate, endDate);
    }
    /**
     * 患者肿瘤列表数据返回值
     */
    @Override
    public void onTumourHistoryList(TumourHistoryListCallbackBean bean) {
        dismissLoading();
        // Any other code shows the message and passes the code to handleLoginExpired.
        if (bean.getCode() != 200) {
            showToast(bean.getMsg());
            handleLoginExpired(bean.getCode(), bean.getMsg());
        } else {
            yearText.setText(yearMonthLabel);
            // Cleared before the check so an empty month leaves no rows from the previous month.
            dateList.clear();
            if (bean.getData() != null&& bean.getData().getDateList()!=null&&bean.getData().getDateList().size()>0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                dateList.addAll(bean.getData().getDateList());
                actualValue = bean.getData().getActual();
                //获取分享信息
                shareInfo = bean.getData().getShareInfo();
                shareIcon = bean.getData().getShareIcon();
                // A new adapter is built instead of notifying the old one, because actualValue
                // reaches the adapter only through its constructor.
                tumourAdapter = new TumourHistoryAdapter(dateList, this, actualValue, this);
                recyclerView.setAdapter(tumourAdapter);
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }
    @Override
    public void onFourStrings(String url,String endTime, String userTitle, String shareTitle) {
        Intent intent = new Intent(this, MyUserHelpWebView.class);
        // The patient id and the record's end time are appended to the given url as query
        // parameters.
        intent.putExtra("url", url+"?wearUserId="+wearUserId+"&endTime="+endTime);
        TraceLog.debug("历史肿瘤页面----" + url+"?wearUserId="+wearUserId+"&endTime="+endTime);
        intent.putExtra("userTitle", userTitle);
        intent.putExtra("type", 0);
        intent.putExtra("shareTitle", shareTitle);
        intent.putExtra("showHistory", false);
        intent.putExtra("isshare", "noshare");
        // These come from the last non-empty response and are null if none has arrived.
        intent.putExtra("shareInfo", shareInfo);
        intent.putExtra("shareIcon", shareIcon);
        TraceLog.debug("1**"+shareTitle);
        TraceLog.debug("2**"+shareInfo);
        TraceLog.debug("3**"+shareIcon);
        startActivity(intent);
    }

    @Override
    public void onDialogClick(DialogType dialogType, String nickname, Object object) {

    }

    @Override
    public void onDateSelected(DialogType dialogType, String date, String time) {
        // The label is updated before the request but shown only once the response succeeds. The
        // month string goes through stripLeadingZeros first.
        yearMonthLabel = DeviceAppUtils.stripLeadingZeros(time) + "月";
        // Joins the picker's year and month into the "year-month" key that loadHistory compares
        // and sends.
        String chooseYearMonth = new StringBuffer().append(date).append("-").append(time).toString();
        int passDay = DateUtils2.getPassedDays(chooseYearMonth);
        int maxDayOfCurrentMonth = DateUtils2.getMaxDayOfMonth(chooseYearMonth);
        loadHistory(chooseYearMonth, passDay, maxDayOfCurrentMonth);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Return_Lin:
                onBackPressed();
                break;
            case R.id.tv_year:
            case R.id.ll_check_year:
            case R.id.Date_Choose_Img://年月选择器
                // Three views open the same picker; the isShowing check stops a second show while
                // it is open.
                if (!datePickerDialog.isShowing()) {
                    datePickerDialog.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page end here pairs with page start in onResume, both keyed by the class's simple name.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }
}
