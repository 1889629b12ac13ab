/*
 * Requests a heart-rate analysis for one user over a time range and passes only the analysis
 * object from the reply to a listener, or null with the code and message when the reply is not
 * 200.
 */
package attention.presenter;

import android.content.Context;

import app.attention.callback.HeartRateListener;
import app.mvp.view.HealthReportView;
import solrato.mvp_entitybean.attention.HealthReportCallbackBean;
import solrato.mvp_model.attention.HealthReportModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

public class HealthReportPresenter extends BasePresenter implements HealthReportView {
    private HealthReportModel model;

    private HeartRateListener view;

    public HealthReportPresenter(Context mContext, HeartRateListener view) {
        this.context = mContext;
        this.view = view;
        model = new HealthReportModel(this);
    }


    /**
     * 获取心率分析
     *
     * @param startTime   开始时间
     * @param endTime     结束时间
     * @param userAccount 老人电话
     * @param wearName
     */
    public void requestHealthReport(String startTime, String endTime, String userAccount,String wearName) {
        // Unlike the sibling presenters, the stored phone value, not account, is sent with the
        // token.
        String phone = PreferenceUtil.getDoctorString("phone");
        String token1 = PreferenceUtil.getDoctorString("token");
        model.requestCreateReport(phone, token1, startTime, endTime, userAccount,wearName);
    }

    @Override
    public void onHealthReport(HealthReportCallbackBean healthReportBean) {
        if (healthReportBean.getCode()==200){
            // getData() must be non-null on a 200 reply, since it is dereferenced directly to
            // reach the heart-rate object.
            HealthReportCallbackBean.DataBean.HeartRateAnalysisObjBean data=healthReportBean.getData().getHeartRateAnalysisObj();
            view.onHeartRateAnalysis(healthReportBean.getCode(),healthReportBean.getMsg(),data);
        }else{
            view.onHeartRateAnalysis(healthReportBean.getCode(),healthReportBean.getMsg(),null);
        }
    }
}
