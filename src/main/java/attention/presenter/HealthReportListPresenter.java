/*
 * Requests health report lists for a date value and time type using the stored account and token.
 * The listener is handed the unpacked report list and wearer name instead of the whole bean.
 */
package attention.presenter;

import android.content.Context;

import java.util.List;

import app.attention.callback.HealthReportPreListener;
import app.mvp.view.HealthReportListPreNewView;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.HealthReportListPreNewCallbackBean;
import solrato.mvp_model.attention.HealthReportListPreModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

public class HealthReportListPresenter extends BasePresenter implements HealthReportListPreNewView {
    private HealthReportListPreModel model;
    private HealthReportPreListener view;

    public HealthReportListPresenter(Context mContext, HealthReportPreListener view) {
        this.context = mContext;
        this.view = view;
        model = new HealthReportListPreModel(this);
    }

    /**
     * 健康报告列表
     *
     * @param healthReportListBean
     */
    @Override
    public void onHealthReportListPreNew(HealthReportListPreNewCallbackBean healthReportListBean) {

        if (healthReportListBean.getCode() == 200) {
            // getData() is read twice without a check, so a 200 reply must carry data. A 200 reply
            // gives the listener the code, message, report list and wearer name; any other code
            // gives null for both the list and the name.
            List<HealthReportListPreNewCallbackBean.DataBean.HealthReportListBean> list = healthReportListBean.getData().getHealthReportList();
            String wearName = healthReportListBean.getData().getWearUserName();
            view.onHealthReportPreList(healthReportListBean.getCode(), healthReportListBean.getMessage(), list, wearName);
        } else {
            view.onHealthReportPreList(healthReportListBean.getCode(), healthReportListBean.getMessage(), null, null);
        }
    }

    /**
     * 周月年健康报告列表
     *
     * @param dateValue 日期类型
     * @param timeType
     */
    public void requestMonthlyReport(String dateValue, Integer timeType) {
        // timeType is a boxed Integer passed on untouched, so a null value reaches the model.
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.d("account周月年报" + account);
        model.requestHealthReportListPre(account, token, dateValue, timeType);
    }
}
