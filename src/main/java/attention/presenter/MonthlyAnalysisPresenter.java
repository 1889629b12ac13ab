/*
 * Loads a month of pregnancy analysis data for a worn device and turns each dated entry into a
 * calendar cell for a MonthlyAnalysisPregnantView. loadMonthlyAnalysis reads the stored account
 * and token and calls a PregnantAnalysisModel, whose reply returns through onMonthlyPregnantList.
 * On success the about-organ and about-illness URLs are also written to system preferences before
 * the view is notified.
 */
package attention.presenter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.attention.callback.MonthlyPregnantListener;
import app.mvp.view.MonthlyAnalysisPregnantView;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.CalendarBean;
import solrato.mvp_entitybean.attention.MonthlyAnalysisPregnantListCallbackBean;
import solrato.mvp_model.attention.PregnantAnalysisModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

/** 月度分析 */
public class MonthlyAnalysisPresenter extends BasePresenter implements MonthlyPregnantListener{
    private PregnantAnalysisModel model;
    private MonthlyAnalysisPregnantView view;

    public MonthlyAnalysisPresenter(Context context, MonthlyAnalysisPregnantView view){
        this.context=context;
        this.view = view;
        model=new PregnantAnalysisModel(this);
    }

    /** 请求月度分析列表    phoneNum    token    managerId    wearUserID    startDate    endDate*/
    public void loadMonthlyAnalysis(int managerId, String wearUserID, String startDate, String endDate) {
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString(  "token");
        TraceLog.debug("请求月度分析列表phoneNum："+account);
        TraceLog.debug("请求月度分析列表managerId："+managerId);
        TraceLog.debug("请求月度分析列表wearUserID："+wearUserID);
        TraceLog.debug("请求月度分析列表startDate："+startDate);
        TraceLog.debug("请求月度分析列表endDate："+endDate);
        // The argument order in this model call is token first, then account.
        model.loadMonthlyAnalysisPregnantList(token,account,managerId,wearUserID,startDate,endDate);
    }

    /** 请求月度分析列表返回 */
    @Override
    public void onMonthlyPregnantList(MonthlyAnalysisPregnantListCallbackBean monthlyAnalysisPregnantListCallbackBean) {
        if (monthlyAnalysisPregnantListCallbackBean.getCode()!=200){
            // On failure the view gets code and message plus six nulls.
            view.onMonthlyAnalysisPregnant(monthlyAnalysisPregnantListCallbackBean.getCode(),monthlyAnalysisPregnantListCallbackBean.getMessage(),null,null,null,null,null,null);
        }else {
            List<MonthlyAnalysisPregnantListCallbackBean.DataBean.DataListBean> day = monthlyAnalysisPregnantListCallbackBean.getData().getDataList();
            // Stays null, not empty, when the list is null or has no entries.
            ArrayList<CalendarBean> calendar = null;
            if (day != null && day.size() > 0) {
                calendar = new ArrayList<>();
                for (MonthlyAnalysisPregnantListCallbackBean.DataBean.DataListBean dayBean : day) {
                    CalendarBean bean = new CalendarBean();
                    TraceLog.debug("time："+dayBean.getTime());
                    // substring(8) takes the day digits from a yyyy-MM-dd time, so a value ending
                    // in -15 gives 15. Shorter or non-numeric values throw.
                    bean.setDate(Integer.parseInt(dayBean.getTime().substring(8)));
                    // Concatenating with "" turns the icon value into a String, whatever its type.
                    bean.setSign(dayBean.getIcon()+"");
                    calendar.add(bean);
                }
            }
            // Stored before the view callback, so code that runs from onMonthlyAnalysisPregnant
            // can already read these keys.
            PreferenceUtil.putSystemString("AboutOrganUrl",monthlyAnalysisPregnantListCallbackBean.getData().getAboutOrgan());
            PreferenceUtil.putSystemString("AboutIllness",monthlyAnalysisPregnantListCallbackBean.getData().getAboutIllness());
            // The last four arguments are always empty strings here, because this reply supplies
            // no share data.
            view.onMonthlyAnalysisPregnant(monthlyAnalysisPregnantListCallbackBean.getCode(),monthlyAnalysisPregnantListCallbackBean.getMessage(),calendar,day,"","","","");
        }
    }
}
