/*
 * Loads the health-fund withdrawal history page by page through applyDrawMoneyHistory and passes
 * each page's bean to IntegralWithDrawRecordCallback. The request runs on a new thread and its
 * result or error arrives on the Android main thread. An error becomes a bean with code -1 and the
 * exception text, so the callback handles one type. Nothing here remembers the last page
 * requested, so the caller must track which pageNum each result answers.
 */
package solrato.mvp_model.personal;

import app.api.SystemApiHolder;
import personal.callbacks.IntegralWithDrawRecordCallback;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import solrato.log.LogHelper;
import solrato.mvp_entitybean.personal.MyIntegralWithDrawRecordCallbackBean;

/**
 * Description:健康金提现记录
 */
public class IntegralWithdrawRecordModel {

    /**
     * Fixed at construction; receives both real pages and error beans.
     */
    private IntegralWithDrawRecordCallback callback;

    public IntegralWithdrawRecordModel(IntegralWithDrawRecordCallback callback) {
        this.callback = callback;
    }

    /**
     * Description:请求健康金提现记录
     *
     * @param account    医生账号
     * @param token access_token
     * @param managerId   医生managerId
     * @param pageNum 第几页
     */
    public void getIntegralWithdrawRecord(String account, String token, int managerId, int pageNum) {
        // Paging values are forwarded unchecked. Whether pageNum starts at 0 or 1 is decided
        // by the API.
        SystemApiHolder.getInstance().applyDrawMoneyHistory(account, token, managerId, pageNum)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MyIntegralWithDrawRecordCallbackBean>() {
                    @Override
                    public void call(MyIntegralWithDrawRecordCallbackBean myIntegralWithDrawRecordCallbackBean) {
                        // The server's message is logged on success before the page is forwarded
                        // unchanged.
                        LogHelper.logInfo("\u8bf7\u6c42\u5065\u5eb7\u91d1\u63d0\u73b0\u8bb0\u5f55   \u6210\u529f\uff1a" + myIntegralWithDrawRecordCallbackBean.getMessage());
                        callback.onIntegralWithDrawRecord(myIntegralWithDrawRecordCallbackBean);

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogHelper.logInfo("\u8bf7\u6c42\u5065\u5eb7\u91d1\u63d0\u73b0\u8bb0\u5f55   \u5f02\u5e38\uff1a" + throwable.getMessage());
                        throwable.printStackTrace();
                        // The error bean is built fresh with only code and message set, so a pager
                        // should check the code before treating it as an empty or final page.
                        MyIntegralWithDrawRecordCallbackBean errorCallbackBean = new MyIntegralWithDrawRecordCallbackBean();
                        errorCallbackBean.setCode(-1);
                        errorCallbackBean.setMessage(throwable.getMessage());
                        callback.onIntegralWithDrawRecord(errorCallbackBean);

                    }
                });

    }
}
