/*
 * Fetches two kinds of earnings data for a doctor: income through DoctorApiHolder.getCurrentMember
 * and the credits balance through SystemApiHolder.doctorCredits. Both follow the same shape. The
 * request starts on a new thread, the result is delivered on the Android main thread, and the bean
 * goes to DoctorIncomeCallback. On error a bean of the same type is sent with code -1 and the
 * exception message. The two methods keep no state of their own and can be called in either order.
 */
package solrato.mvp_model.personal;

import app.api.DoctorApiHolder;
import app.api.SystemApiHolder;
import personal.callbacks.DoctorIncomeCallback;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import solrato.log.LogHelper;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.personal.DoctorIncomeCallBean;
import solrato.mvp_entitybean.personal.MyIntegralCallbackBean;

/**
 * Description:医生收益
 */
public class IncomeModel {
    /**
     * Shared by both requests; each result lands on its own callback method.
     */
    private DoctorIncomeCallback callback;

    public IncomeModel(DoctorIncomeCallback callback) {
        this.callback = callback;
    }


    /**
     * 查询互联网医院医生收入
     *
     * @param doctorId    医生id
     * @param accountId   医生id
     * @param accessToken access_token
     */
    public void getDoctorIncome(String doctorId, int accountId, String accessToken) {
        // accountId is forwarded as given.
        DoctorApiHolder.getInstance().getCurrentMember(doctorId, accountId, accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DoctorIncomeCallBean>() {
                    // Success writes a trace and forwards the bean unchanged; the callback still
                    // has to read the bean's code to tell server-side outcomes apart.
                    @Override
                    public void call(DoctorIncomeCallBean doctorIncomeCallBean) {
                        TraceLog.debug("\u67e5\u8be2\u4e92\u8054\u7f51\u533b\u9662\u533b\u751f\u6536\u5165,\u6210\u529f");
                        callback.onDoctorIncome(doctorIncomeCallBean);

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogHelper.logInfo("\u67e5\u8be2\u4e92\u8054\u7f51\u533b\u9662\u533b\u751f\u6536\u5165   \u5f02\u5e38\uff1a" + throwable.getMessage());
                        throwable.printStackTrace();
                        // DoctorIncomeCallBean takes its text through setMsg, while
                        // MyIntegralCallbackBean below uses setMessage, so the two error paths are
                        // not interchangeable when copied.
                        DoctorIncomeCallBean callBean = new DoctorIncomeCallBean();
                        callBean.setCode(-1);
                        callBean.setMsg(throwable.getMessage());
                        callback.onDoctorIncome(callBean);
                    }
                });

    }

    /**
     * 查询我的健康金
     *
     * @param account      用户id
     * @param token access_token
     * @param managerId        医生id
     */
    public void getMyIntegral(String account, String token, int managerId) {
        // managerId is forwarded unchanged.
        SystemApiHolder.getInstance().doctorCredits(account, token, managerId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MyIntegralCallbackBean>() {
                    @Override
                    public void call(MyIntegralCallbackBean myScoreCallbackBean) {
                        // Logs the server message before forwarding. If getMessage() returns null,
                        // string concatenation prints the word null rather than failing.
                        LogHelper.logInfo("\u8bf7\u6c42\u6211\u7684\u5065\u5eb7\u91d1   \u6210\u529f\uff1a" + myScoreCallbackBean.getMessage());
                        callback.onMyIntegral(myScoreCallbackBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogHelper.logInfo("\u8bf7\u6c42\u6211\u7684\u5065\u5eb7\u91d1   \u5f02\u5e38\uff1a" + throwable.getMessage());
                        throwable.printStackTrace();
                        // Error bean: code -1 plus the exception text, delivered to onMyIntegral
                        // exactly like a normal response.
                        MyIntegralCallbackBean errorCallbackBean = new MyIntegralCallbackBean();
                        errorCallbackBean.setCode(-1);
                        errorCallbackBean.setMessage(throwable.getMessage());
                        callback.onMyIntegral(errorCallbackBean);
                    }
                });

    }
}
