/*
 * Loads a user's history records for a date range through getOrganHistory. The
 * TumourHistoryListCallbackBean is passed to TumourHistoryRefreshCallback on the Android main
 * thread. Errors become a bean with code -1 and the exception message.
 */
package solrato.mvp_model.personal;

import app.api.SystemApiHolder;
import personal.callbacks.TumourHistoryRefreshCallback;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.personal.TumourHistoryListCallbackBean;

/**
 * Description:肿瘤史列表
 */
public class TumourHistoryModel {
    private TumourHistoryRefreshCallback callback;

    public TumourHistoryModel(TumourHistoryRefreshCallback callback) {
        this.callback = callback;
    }


    /**
     * userId, token, account, startDate and endDate are forwarded in that order with no checks,
     * and the request runs on a new thread.
     */
    public void getTumourHistoryList(String userId, String token, String account, String startDate, String endDate) {
        SystemApiHolder.getInstance().getOrganHistory(userId, token, account, startDate, endDate)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TumourHistoryListCallbackBean>() {
                    @Override
                    public void call(TumourHistoryListCallbackBean tumourHistoryListCallbackBean) {
                        callback.onTumourHistoryRefresh(tumourHistoryListCallbackBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        TraceLog.debug("TumourListModel--------\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25----" + throwable.getMessage());
                        throwable.printStackTrace();
                        // This local variable shadows the callback field, which is why the next
                        // line must qualify the field with TumourHistoryModel.this. An unqualified
                        // callback there would refer to this bean instead.
                        TumourHistoryListCallbackBean callback = new TumourHistoryListCallbackBean();
                        callback.setCode(-1);
                        callback.setMsg(throwable.getMessage());
                        TumourHistoryModel.this.callback.onTumourHistoryRefresh(callback);
                    }
                });
    }

}
