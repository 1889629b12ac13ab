/*
 * Requests temperature records for a time range through a TemperatureDataModel and relays the
 * result to a TemperDataListCallback. The presenter listens on a separate refresh callback
 * interface and forwards to the view's list method. On a 200 code the reply is passed on as is.
 * Any other code is replaced by a new bean carrying only the code and message, so the view never
 * sees data from a failed reply.
 */
package app.personal.presenter;

import android.content.Context;

import personal.callbacks.TemperDataListRefreshCallback;
import personal.callbacks.TemperDataListCallback;

import solrato.mvp_entitybean.personal.TemperDataListCallbackBean;
import solrato.mvp_model.personal.TemperatureDataModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

/**
 * 体温数据
 */
public class TemperDataPresenter extends BasePresenter implements TemperDataListRefreshCallback {

    private TemperatureDataModel model;
    private TemperDataListCallback view;

    public TemperDataPresenter(Context context, TemperDataListCallback view) {
        super.context = context;
        this.view = view;
        model = new TemperatureDataModel(this);
    }

    /**
     * 请求体温数据
     *
     * @param infoState
     */
    public void requestTemperData(String startTime, String endTime,String infoState) {
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        // The model takes its arguments in a different order from this method: startTime, token,
        // account, endTime, infoState.
        model.getMonthlyAnalysisList(startTime, token, account,endTime,infoState);
    }

    @Override
    public void onTemperDataRefresh(TemperDataListCallbackBean temperDataListCallbackBean) {
        if (temperDataListCallbackBean.getCode() != 200) {
            // Example: a reply with code 500 reaches the view as code 500 with its message, and
            // with data set to null.
            TemperDataListCallbackBean temperDataListCallbackBean1 = new TemperDataListCallbackBean();
            temperDataListCallbackBean1.setCode(temperDataListCallbackBean.getCode());
            temperDataListCallbackBean1.setMessage(temperDataListCallbackBean.getMessage());
            temperDataListCallbackBean1.setData(null);
            view.onTemperDataList(temperDataListCallbackBean1);
        } else {
            view.onTemperDataList(temperDataListCallbackBean);
        }
    }
}
