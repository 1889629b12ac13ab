/*
 * Fetches two things for a worn device: a month of health data, which is reshaped into calendar
 * cells for a CalendarView, and a list of details for one date range, which goes to a
 * HealthDataListListener. Each constructor fills only one of the two view fields and leaves the
 * other null. So a presenter built with a CalendarView can handle only onMonthlyAnalysis, and one
 * built with a HealthDataListListener can handle only onHealthDataListLoaded. Both request methods
 * read the stored account and token and call a HealthAnalysisModel, which reports back through
 * this presenter.
 */
package attention.presenter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.attention.callback.HealthDataListListener;
import app.attention.callback.MonthlyAnalysisListener;
import app.mvp.view.CalendarView;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.CalendarBean;
import solrato.mvp_entitybean.attention.HealthDataListCallbackBean;
import solrato.mvp_entitybean.attention.HealthDate;
import solrato.mvp_entitybean.attention.MonthlyAnalysisListCallbackBean;
import solrato.mvp_model.attention.HealthAnalysisModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

/**
 * 月度分析数据
 */
public class HealthDataPresenter extends BasePresenter implements MonthlyAnalysisListener {
    //- 月度分析接口
    private HealthAnalysisModel model;

    //- 月度分析的View
    private CalendarView view;
    /**
     * Listener for the detail-list reply. It stays null when the presenter is built with the
     * CalendarView constructor.
     */
    private HealthDataListListener dateView;

    public HealthDataPresenter(Context context, CalendarView view) {
        this.context = context;
        this.view = view;
        model = new HealthAnalysisModel(this);
    }

    /**
     * Sets dateView only, which leaves view null.
     */
    public HealthDataPresenter(Context context, HealthDataListListener view) {
        this.context = context;
        this.dateView = view;
        model = new HealthAnalysisModel(this);
    }

    /**
     * 请求月度分析列表
     */

    public void loadHealthDates(String wearUserID, String startDate, String endDate) {
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        // The reply returns through onMonthlyAnalysis.
        model.loadMonthlyAnalysisList(account, token, wearUserID, startDate, endDate);
    }

    /**
     * 点击跳转日详情列表
     */
    public void openDetail(String wearUserID, String startDate, String endDate) {
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");

        TraceLog.debug("点击跳转------" + startDate);
        TraceLog.debug("点击跳转------" + endDate);

        // The reply returns through onHealthDataListLoaded, not onMonthlyAnalysis.
        model.loadHealthDataList(account, token, wearUserID, startDate, endDate);
    }

    /** 月度分析返回 */
    @Override
    public void onMonthlyAnalysis(MonthlyAnalysisListCallbackBean monthlyAnalysisListCallBackbean) {
        if (monthlyAnalysisListCallBackbean.getCode() != 200) {
            // On failure only the code and message carry data, and all eight payload arguments are
            // null.
            view.onCalendarDataLoaded(monthlyAnalysisListCallBackbean.getCode(), monthlyAnalysisListCallBackbean.getMsg(), null, null, null, null, null, null, null, null);
        } else {
            List<HealthDate> day = monthlyAnalysisListCallBackbean.getData().getDateList();
            // calendar stays null, not empty, when the date list is null or has no entries, so the
            // view must handle a null calendar.
            ArrayList<CalendarBean> calendar = null;
            if (day != null && day.size() > 0) {
                calendar = new ArrayList<>();
                for (HealthDate dayBean : day) {
                    CalendarBean bean = new CalendarBean();
                    // For a time in yyyy-MM-dd form, substring(8) keeps the day digits, so a value
                    // ending in -07 becomes 7. A string shorter than 8 characters, or one with a
                    // non-numeric tail, throws here.
                    bean.setDate(Integer.parseInt(dayBean.getTime().substring(8)));
                    bean.setSign(dayBean.getIcon());
                    calendar.add(bean);
                }
            }
            // Besides the calendar cells, the view gets the raw date list and the reply's actual,
            // share and about fields unchanged.
            view.onCalendarDataLoaded(monthlyAnalysisListCallBackbean.getCode(), monthlyAnalysisListCallBackbean.getMsg(), calendar, day, monthlyAnalysisListCallBackbean.getData().getActual(), monthlyAnalysisListCallBackbean.getData().getShareIcon(), monthlyAnalysisListCallBackbean.getData().getShareInfo(), monthlyAnalysisListCallBackbean.getData().getShareTitle(),monthlyAnalysisListCallBackbean.getData().getAboutIllness(),monthlyAnalysisListCallBackbean.getData().getAboutOrgan());
        }
    }

    /** 日详情列表返回 */
    @Override
    public void onHealthDataListLoaded(HealthDataListCallbackBean healthDataList) {
        // On failure the listener gets a new bean with code and message and data set to null,
        // never the failed reply.
        if (healthDataList.getCode() != 200) {
            HealthDataListCallbackBean healthData1 = new HealthDataListCallbackBean();
            healthData1.setCode(healthDataList.getCode());
            healthData1.setMsg(healthDataList.getMsg());
            healthData1.setData(null);
            dateView.onHealthDataList(healthData1);
        } else {
            dateView.onHealthDataList(healthDataList);
        }
    }
}
