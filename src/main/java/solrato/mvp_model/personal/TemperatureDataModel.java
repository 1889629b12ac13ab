/*
 * Loads temperature readings for one wearer between startDate and endDate. The request runs on a
 * new thread, and the TemperDataListCallbackBean goes to TemperDataListRefreshCallback on the
 * Android main thread. An error arrives as the same bean type with code -1 and the exception
 * message.
 */
package solrato.mvp_model.personal;

import app.api.SystemApiHolder;
import personal.callbacks.TemperDataListRefreshCallback;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import solrato.log.LogHelper;
import solrato.mvp_entitybean.personal.TemperDataListCallbackBean;

/**
 * Description:体温列表
 */
public class TemperatureDataModel {
    private TemperDataListRefreshCallback callback;

    public TemperatureDataModel(TemperDataListRefreshCallback callback) {
        this.callback = callback;
    }

    /**
     * Description:体温数据监测列表数据获取
     */
    public void getMonthlyAnalysisList(String wearUserId, String token, String account,String startDate,String endDate) {
        // The dates are Strings forwarded unchecked, so their format and range handling are left
        // to the API. wearUserId comes first, ahead of token and account.
        SystemApiHolder.getInstance().getTemperService(wearUserId, token, account,startDate,endDate)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TemperDataListCallbackBean>() {
                    @Override
                    public void call(TemperDataListCallbackBean notDataResponseBean) {
                        callback.onTemperDataRefresh(notDataResponseBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogHelper.logInfo("requestMonthlyAnalysisList   \u5f02\u5e38\uff1a" + throwable.getMessage());
                        throwable.printStackTrace();
                        // The fresh bean holds only the -1 code and the message, so the refresh
                        // handler must check the code before reading any list.
                        TemperDataListCallbackBean temperDataListCallbackBean = new TemperDataListCallbackBean();
                        temperDataListCallbackBean.setCode(-1);
                        temperDataListCallbackBean.setMessage(throwable.getMessage());
                        callback.onTemperDataRefresh(temperDataListCallbackBean);
                    }
                });
    }
}
