/*
 * Resets a password from the old one through SystemApiHolder and reports to the
 * NotDataResponseListener given at construction. The request runs on a new thread. Both its reply
 * and any failure reach onNotDataResponseV on the Android main thread.
 */
package solrato.mvp_model.personal;

import app.api.SystemApiHolder;

import personal.callbacks.NotDataResponseListener;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import solrato.log.LogHelper;
import solrato.mvp_entitybean.base.NotDataResponseBean;

/**
 * Description:我的任务列表
 */

public class MyTaskCenterModel {
    /**
     * The single listener for this model; it is set in the constructor and never replaced.
     */
    private NotDataResponseListener view;

    public MyTaskCenterModel(NotDataResponseListener hospitalAdviceListener) {
        this.view = hospitalAdviceListener;
    }

    /**
     * 通过旧密码重置密码
     */
    public void requestResetPassword(String account, String token, String oldPassword, String newPassword, int managerId) {
        // oldPassword, newPassword and managerId are sent unchanged; their format is up to the caller.
        SystemApiHolder.getInstance()
                .resetPasswordByOldPassword(account, token, oldPassword, newPassword, managerId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NotDataResponseBean>() {
                    @Override
                    public void call(NotDataResponseBean notDataResponseBean) {
                        // The server reply is forwarded unchanged; any server-side outcome is left
                        // for the listener to read from the bean's code.
                        view.onNotDataResponseV(notDataResponseBean);
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        //如果接口出现异常
                        LogHelper.logInfo("reqeustMyTaskCenter   异常：" + t.getMessage());
                        t.printStackTrace();
                        // A local failure arrives at onNotDataResponseV with code -1 and the
                        // throwable's message.
                        NotDataResponseBean notDataResponseBean = new NotDataResponseBean();
                        notDataResponseBean.setCode(-1);
                        notDataResponseBean.setMessage(t.getMessage());
                        view.onNotDataResponseV(notDataResponseBean);
                    }
                });
    }
}
