/*
 * Handles three launch-time requests: a red-dot notification count, a user sign call and an
 * account existence check. Each one reports to its own method on the LaunchSignCallback given at
 * construction. Every request runs on an I/O thread and delivers results on the main thread. A
 * failure becomes a bean of the same response type with code -1 and the exception message, and it
 * goes to the same callback method as a success. The red-dot call sends plain parameters through
 * SystemApiHolder, while the sign and account calls go through DoctorApiHolder with a JSON body
 * built from a string the caller supplies.
 */
package solrato.mvp_model.launch;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.api.DoctorApiHolder;
import app.api.SystemApiHolder;

import app.callback.LaunchSignCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.launch.CheckAccountCallBackBean;
import solrato.mvp_entitybean.launch.NavigationRedDotCallbackBean;
import solrato.mvp_entitybean.launch.UserSignCallbackBean;

/**
 * @描述：用户签到状态
 */

public class LaunchStatusModel {
    /**
     * Set only in the constructor; all three requests report to it.
     */
    private LaunchSignCallback presenter;

    public LaunchStatusModel(LaunchSignCallback launchStatusCallback) {
        presenter = launchStatusCallback;
    }


    /**
     * 获取红点通知数量
     *
     * @param account       用户id
     * @param token 当前登录设备的sessionId
     */
    public void requestNavigationRedDot(String account, String token, int managerId) {
        // The token identifies the device that is currently logged in. It is sent together
        // with the account and the managerId.
        SystemApiHolder.getInstance().doctorAppWhetherShowJumpPage(account, token, managerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NavigationRedDotCallbackBean>() {
                    @Override
                    public void call(NavigationRedDotCallbackBean navigationRedDotBean) {
                        // 回调presenter
                        presenter.onNavigationRedDot(navigationRedDotBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The error is logged and printed before the presenter is told, so a
                        // failure appears in the logs even if the presenter ignores the -1 bean.
                        TraceLog.e("requestNavigationRedDot   异常：" + throwable.getMessage());
                        throwable.printStackTrace();
                        NavigationRedDotCallbackBean navigationRedDotBean = new NavigationRedDotCallbackBean();
                        navigationRedDotBean.setCode(-1);
                        navigationRedDotBean.setMessage(throwable.getMessage());
                        // 回调presenter
                        presenter.onNavigationRedDot(navigationRedDotBean);
                    }
                });
    }


    /**
     * 用户签到
     *
     * @param uId    用户ID
     * @param msgRmk 提示信息
     */
    public void requestUserSign(String uId, String msgRmk) {
        // msgRmk is neither escaped nor wrapped; it must already be the complete JSON body for the
        // sign request.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), msgRmk);
        DoctorApiHolder.getInstance().genUserSign(uId, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserSignCallbackBean>() {
                    @Override
                    public void call(UserSignCallbackBean userSignCallbackBean) {
                        presenter.onUserSigned(userSignCallbackBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        UserSignCallbackBean userSignCallbackBean = new UserSignCallbackBean();
                        userSignCallbackBean.setCode(-1);
                        // This bean type stores the error text through setMsg rather than
                        // setMessage, which the red-dot bean uses.
                        userSignCallbackBean.setMsg(throwable.getMessage());
                        presenter.onUserSigned(userSignCallbackBean);
                    }
                });
    }

    /**
     * 判断用户是否存在
     *
     * @param uId                用户ID
     */
    public void checkAccount(String uId, String userNameRequestBean) {
        // As with the sign request, the second argument is sent as the JSON body exactly as given,
        // so the caller must serialize the user-name request before calling.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), userNameRequestBean);
        DoctorApiHolder.getInstance().checkAccounts(uId, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CheckAccountCallBackBean>() {
                    @Override
                    public void call(CheckAccountCallBackBean checkAccountCallBackBean) {
                        presenter.onAccountChecked(checkAccountCallBackBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // A failure produces a CheckAccountCallBackBean with code -1, so
                        // onAccountChecked is reached on failure as well as on success.
                        CheckAccountCallBackBean checkAccountCallBackBean = new CheckAccountCallBackBean();
                        checkAccountCallBackBean.setCode(-1);
                        checkAccountCallBackBean.setMsg(throwable.getMessage());
                        presenter.onAccountChecked(checkAccountCallBackBean);
                    }
                });

    }
}
