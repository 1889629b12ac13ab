/*
 * Sends an Alipay unbind request through SystemApiHolder.findRelieve and reports the result to the
 * NotDataResponseCallback given at construction. The request runs on a new thread. The reply, or a
 * code -1 bean built from any error, is delivered on the Android main thread to onNotDataResponse.
 */
package solrato.mvp_model.personal;

import app.api.SystemApiHolder;

import personal.callbacks.NotDataResponseCallback;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import solrato.log.LogHelper;
import solrato.mvp_entitybean.base.NotDataResponseBean;

/**
 * @Description: 上传头像
 *
 */
public class AvatarUploadModel {
    /**
     * Callback for both success and failure, held for the model's lifetime.
     */
    private NotDataResponseCallback view;

    public AvatarUploadModel(NotDataResponseCallback notDataResponseCallback) {
        this.view = notDataResponseCallback;
    }

    /**
     * 解绑支付宝
     */
    public void requestUnbindAlipay(String account, String token, String checkCode, int managerId) {
        // checkCode is sent as a plain string; its encoding is left to the caller.
        SystemApiHolder.getInstance().findRelieve(account, token, checkCode, managerId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NotDataResponseBean>() {
                    @Override
                    public void call(NotDataResponseBean notDataResponseBean) {
                        view.onNotDataResponse(notDataResponseBean);
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        //如果接口出现异常
                        LogHelper.logInfo("requestUnbindAlipay   异常：" + t.getMessage());
                        t.printStackTrace();
                        // Only code and message are set on this local bean; code -1 marks the
                        // failure, and the message may be null.
                        NotDataResponseBean notDataResponseBean = new NotDataResponseBean();
                        notDataResponseBean.setCode(-1);
                        notDataResponseBean.setMessage(t.getMessage());
                        view.onNotDataResponse(notDataResponseBean);
                    }
                });
    }
}
