/*
 * Requests the health report list for a given time and passes the share month data to a
 * HealthReportShareListener. The model is built with this presenter as its
 * HealthReportListNewView, so its reply comes back through onHealthReportListNew.
 */
package attention.presenter;

import android.content.Context;

import app.attention.callback.HealthReportShareListener;
import app.mvp.view.HealthReportListNewView;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.HealthReportListNewCallbackBean;
import solrato.mvp_model.attention.HealthReportListModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

public class HealthReportPresenter2 extends BasePresenter implements HealthReportListNewView {
    private HealthReportListModel model;
    private HealthReportShareListener view;

    public HealthReportPresenter2(Context context, HealthReportShareListener view) {
        this.context = context;
        this.view = view;
        model = new HealthReportListModel(this);
    }
    /** 请求健康报告列表 */
    public void loadHealthReport(String time) {
        // The value stored under "account" is sent as the phone number argument.
        String phoneNum = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.debug("account周月年报"+phoneNum);
        // Despite its label, this line logs the requested time.
        TraceLog.debug("token周月年报"+time);
        model.requestHealthReportList(phoneNum, token,   time);
    }

    /** 健康报告返回 */
    @Override
    public void onHealthReportListNew(HealthReportListNewCallbackBean healthReportListNewCallbackBean) {
        if (healthReportListNewCallbackBean.getCode()!=200){
            // On failure the share month data is passed as null, so the listener needs only code
            // and message.
            view.onShareMonthList(healthReportListNewCallbackBean.getCode(),healthReportListNewCallbackBean.getMsg(),null);
        }else {
            // On 200, getData() is dereferenced to pick out the share month bean.
            view.onShareMonthList(healthReportListNewCallbackBean.getCode(),healthReportListNewCallbackBean.getMsg(),healthReportListNewCallbackBean.getData().getShareMonthBean());
        }
    }
}
