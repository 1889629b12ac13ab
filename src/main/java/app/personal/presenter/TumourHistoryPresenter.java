/*
 * Requests a patient's tumour history for a time range through a TumourHistoryModel and relays the
 * result to a HealthDataTumourView. The presenter listens on a separate refresh callback
 * interface. On a 200 code it forwards the reply as is. Any other code is replaced by a new bean
 * holding only the code and message, so the view never sees data from a failed reply.
 */
package app.personal.presenter;

import android.content.Context;

import personal.callbacks.TumourHistoryRefreshCallback;

import views.HealthDataTumourView;

import solrato.mvp_entitybean.personal.TumourHistoryListCallbackBean;
import solrato.mvp_model.personal.TumourHistoryModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

/**
 * 肿瘤病史
 */
public class TumourHistoryPresenter extends BasePresenter implements TumourHistoryRefreshCallback {

    private TumourHistoryModel model;
    private HealthDataTumourView view;

    public TumourHistoryPresenter(Context context, HealthDataTumourView view) {
        super.context = context;
        this.view = view;
        model = new TumourHistoryModel(this);
    }

    /**
     * 请求肿瘤病史
     *
     * @param infoState
     */
    public void requestTumourHistory(String startTime, String endTime, String infoState) {
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        // The model takes its arguments in a different order from this method: startTime, token,
        // account, endTime, infoState.
        model.getTumourHistoryList(startTime, token, account, endTime, infoState);
    }

    @Override
    public void onTumourHistoryRefresh(TumourHistoryListCallbackBean tumourHistoryListCallbackBean) {
        if (tumourHistoryListCallbackBean.getCode() != 200) {
            // This bean carries its text in msg, not message as in TemperDataPresenter. Example: a
            // code 401 reply reaches the view as code 401 with its msg, and with data set to null.
            TumourHistoryListCallbackBean tumourHistoryListCallbackBean1 = new TumourHistoryListCallbackBean();
            tumourHistoryListCallbackBean1.setCode(tumourHistoryListCallbackBean.getCode());
            tumourHistoryListCallbackBean1.setMsg(tumourHistoryListCallbackBean.getMsg());
            tumourHistoryListCallbackBean1.setData(null);
            view.onTumourHistoryList(tumourHistoryListCallbackBean1);
        } else {
            view.onTumourHistoryList(tumourHistoryListCallbackBean);
        }
    }
}
