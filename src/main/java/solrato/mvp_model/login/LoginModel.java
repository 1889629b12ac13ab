/*
 * Sends login and verification-code requests and, for most of them, reports the result to the
 * LoginView passed in at construction. Two request styles are used: SystemApiHolder calls that
 * take separate string and int arguments, and DoctorApiHolder calls whose caller-built JSON string
 * is wrapped in a RequestBody with the application/json UTF-8 media type. Every request runs on
 * the io scheduler and delivers on the Android main thread. The three login and JSON code requests
 * always answer the view, with a code -1 bean on failure. The plain code request and the version
 * upload only write to TraceLog.
 */
package solrato.mvp_model.login;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.api.DoctorApiHolder;
import app.api.SystemApiHolder;

import loginview.LoginView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.base.CodeSendResponseBean;
import solrato.mvp_entitybean.base.NotDataBean;
import solrato.mvp_entitybean.base.NotDataResponseBean;
import solrato.mvp_entitybean.login.LoginCallbackBean;

/**
 * 登录界面数据操作层
 */

public class LoginModel {

    // LoginView层返回的数据
    private LoginView view;


    /**
     * The parameter is named model but is the LoginView that receives the login and code results.
     * It is stored as given, with no null check.
     */
    public LoginModel(LoginView model) {
        this.view = model;
    }


    /**
     * 发送验证码（结果只记录日志，不回调界面）
     *
     * @param phone     手机号
     * @param time
     * @param sign
     * @param codeType
     */
    public void requestVerificationCode(String phone, String time, String sign, int codeType) {
        // The success handler ignores the returned bean, including its code. A server rejection
        // therefore produces the same log line as an accepted request.
        SystemApiHolder.getInstance().getsmsLogincodeSend(phone, time, sign, codeType)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CodeSendResponseBean>() {
                    @Override
                    public void call(CodeSendResponseBean verificationCodeSendResponseBean) {
                        TraceLog.debug("请求发送验证码");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        TraceLog.debug("请求发送验证码异常" + throwable.getMessage());
                        throwable.printStackTrace();
                        CodeSendResponseBean verificationCodeSendResponseBean = new CodeSendResponseBean();
                        verificationCodeSendResponseBean.setCode(-1);
                        verificationCodeSendResponseBean.setMessage(throwable.getMessage());
                    }
                });
    }

    /**
     * 发送登录请求
     *
     * @param account            手机号或用户名
     * @param password                 验证码或者密码
     * @param phoneBrand                手机品牌
     * @param hmsPushToken                     华为推送token
     * @param appVersion app版本号
     * @param secretKey                  秘钥
     */
    public void requestLogin(String account, String password, String phoneBrand, String hmsPushToken, String appVersion, String secretKey) {
        // The credentials, device details and secretKey are forwarded unchanged. Any hashing or
        // signing must happen before this call.
        SystemApiHolder.getInstance().LoginOpt(account, password, phoneBrand, hmsPushToken, appVersion, secretKey)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LoginCallbackBean>() {
                    @Override
                    public void call(LoginCallbackBean loginCallbackBean) {
                        TraceLog.debug("登录请求成功----");
                        // The bean reaches onLoginResult as received. The view checks its code to
                        // decide whether the login succeeded.
                        view.onLoginResult(loginCallbackBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        TraceLog.debug("登录请求异常" + throwable.getMessage());
                        throwable.printStackTrace();
                        LoginCallbackBean loginCallbackBean = new LoginCallbackBean();
                        loginCallbackBean.setCode(-1);
                        loginCallbackBean.setMessage(throwable.getMessage());
                        view.onLoginResult(loginCallbackBean);
                    }
                });
    }


    /**
     * 发送登录请求(json请求体)
     */
    public void requestLoginWithBody(String body) {
        // The body must already be a complete JSON string; it is not parsed or validated here. The
        // media type sets the Content-Type header and makes OkHttp encode the string as UTF-8.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        // Uses DoctorApiHolder.getLogin but reports to the same onLoginResult as requestLogin, so
        // the view cannot tell which login path produced a result.
        DoctorApiHolder.getInstance().getLogin(requestBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LoginCallbackBean>() {
                    @Override
                    public void call(LoginCallbackBean loginCallbackBean) {
                        view.onLoginResult(loginCallbackBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // This failure path writes nothing to TraceLog; only the stack trace is
                        // printed before the code -1 bean is delivered.
                        throwable.printStackTrace();
                        LoginCallbackBean loginCallbackBean = new LoginCallbackBean();
                        loginCallbackBean.setCode(-1);
                        loginCallbackBean.setMessage(throwable.getMessage());
                        view.onLoginResult(loginCallbackBean);
                    }
                });
    }


    /**
     * 发送验证码(post请求)
     */
    public void requestVerificationCodeWithBody(String sendAuthCodeRequestBean) {
        // Wraps the caller's JSON in the same way as requestLoginWithBody. Unlike
        // requestVerificationCode, the result here is delivered to the view.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), sendAuthCodeRequestBean);
        DoctorApiHolder.getInstance().sendSmsCode(requestBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NotDataBean>() {
                    @Override
                    public void call(NotDataBean verificationCodeSendResponseBean) {
                        // The logged code is the server's own code, so this line also runs when
                        // the server rejects the request.
                        TraceLog.debug("验让码发送成功：" + verificationCodeSendResponseBean.getCode());
                        view.onVerificationCodeResult(verificationCodeSendResponseBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        TraceLog.debug("验让码发送失败：" + throwable.getMessage());
                        TraceLog.debug("添加用药建议失败：" + throwable.getMessage());
                        throwable.printStackTrace();
                        NotDataBean verificationCodeSendResponseBean = new NotDataBean();
                        verificationCodeSendResponseBean.setCode(-1);
                        // NotDataBean exposes setMsg, so the throwable text is stored in its msg
                        // field.
                        verificationCodeSendResponseBean.setMsg(throwable.getMessage());
                        view.onVerificationCodeResult(verificationCodeSendResponseBean);
                    }
                });
    }


    /**
     * 上传APP的软件版本号
     *
     * @param account      医生账号
     * @param token 用户token
     * @param managerId         医生id
     * @param versionInfo    app版本号
     */
    public void uploadDoctorAppVersion(String account, String token, int managerId, String versionInfo) {
        // The order differs from this method's own signature: token goes first, then
        // account. Both are Strings, so reordering them wrongly would still compile.
        SystemApiHolder.getInstance().uploadDoctorAppVersion(token, account, managerId, versionInfo)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NotDataResponseBean>() {
                    // The success handler ignores the returned bean. A rejected upload is logged
                    // the same way as an accepted one.
                    @Override
                    public void call(NotDataResponseBean appVersionResponseBean) {
                        TraceLog.debug("上传医生app版本号：请求成功");

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Neither outcome reaches the view, and this log omits the throwable's
                        // message. A failed upload leaves only this fixed text in the log.
                        TraceLog.debug("上传医生app版本号：请求失败");
                    }
                });
    }


}
