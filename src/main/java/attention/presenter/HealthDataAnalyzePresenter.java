/*
 * Asks the model to analyse health data between two dates for the stored account and passes the
 * result to a listener. A 200 reply is forwarded as is; any other code becomes a new bean with
 * only code, message and null data.
 */
package attention.presenter;

import android.content.Context;

import app.attention.callback.HealthDataAnalyzeListener;
import app.mvp.view.HealthDataAnalyzeView;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.HealthDataAnalyzeCallBackBean;
import solrato.mvp_model.attention.HealthDataAnalyzeModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

public class HealthDataAnalyzePresenter extends BasePresenter implements HealthDataAnalyzeView {
    private HealthDataAnalyzeListener view;

    private HealthDataAnalyzeModel model;

    /**
     * The listener comes first and the context second in this constructor, the reverse of the
     * other presenters, so callers must pass arguments in this order.
     */
    public HealthDataAnalyzePresenter(HealthDataAnalyzeListener view, Context mContext) {
        this.view = view;
        this.context = mContext;
        model = new HealthDataAnalyzeModel(this);
    }


    /**
     * 健康数据分析返回结果
     *
     * @param healthDataAnalyse
     */
    @Override
    public void onHealthDataAnalyzed(HealthDataAnalyzeCallBackBean healthDataAnalyse) {
        if (healthDataAnalyse.getCode() == 200) {
            view.onHealthDataAnalyzed(healthDataAnalyse);
        } else {
            HealthDataAnalyzeCallBackBean healthDataAnalyzeCallBackBean = new HealthDataAnalyzeCallBackBean();
            healthDataAnalyzeCallBackBean.setCode(healthDataAnalyse.getCode());
            // This bean carries its text in msg, read with getMsg and set with setMsg, rather than
            // in a message field.
            healthDataAnalyzeCallBackBean.setMsg(healthDataAnalyse.getMsg());
            healthDataAnalyzeCallBackBean.setData(null);
            view.onHealthDataAnalyzed(healthDataAnalyzeCallBackBean);
        }

    }


    /**
     * 分析健康数据
     *
     * @param startDate 开始日期
     * @param endDate   结束日期
     */
    public void analyzeHealthData(String startDate, String endDate) {
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.d("参数:" + startDate);
        TraceLog.d("参数:" + endDate);
        TraceLog.d("参数:" + account);
        // startDate and endDate go to the model as given; their format and order are not checked
        // here.
        model.requestHealthDataAnalyze(account, token, startDate, endDate);
    }
}
