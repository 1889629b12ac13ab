/*
 * Fetches the current doctor's record through DoctorApiHolder.findCurrentDoctor and hands it to
 * the CheckSignatureCallback given at construction. The call runs on a new thread and delivers on
 * the Android main thread. A failure reaches the same onCheckSignature method as a bean with only
 * code -1 set.
 */
package solrato.mvp_model.personal;

import app.api.DoctorApiHolder;
import personal.callbacks.CheckSignatureCallback;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import solrato.log.LogHelper;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.personal.CheckSignatureCallBean;

/**
 * Description://查询签名
 */

public class CheckSignatureModel {

    private CheckSignatureCallback view;

    public CheckSignatureModel(CheckSignatureCallback loginCallBack) {
        this.view = loginCallBack;
    }

    /**
     * 查询签名
     */
    public void requestDoctorInfoCheck(String userId, int accountId, String server) {
        // Sends only userId, accountId and server.
        DoctorApiHolder.getInstance().findCurrentDoctor(userId, accountId, server)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CheckSignatureCallBean>() {
                    @Override
                    public void call(CheckSignatureCallBean loginCallBean) {
                        // The debug trace is written only on success, before the callback runs, so
                        // it appears even if onCheckSignature throws.
                        TraceLog.debug("查询互联网医院医生信息,成功");
                        view.onCheckSignature(loginCallBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        //如果接口出现异常
                        LogHelper.logInfo("requestLogin   异常：" + t.getMessage());
                        t.printStackTrace();
                        // No message is copied from the throwable, so onCheckSignature sees only
                        // code -1 for a failure.
                        CheckSignatureCallBean checkSignatureCallBean = new CheckSignatureCallBean();
                        checkSignatureCallBean.setCode(-1);
                        view.onCheckSignature(checkSignatureCallBean);
                    }
                });
    }
}
