/*
 * Makes the requests behind the electronic application entry: a first call with a managerId, and a
 * second call without one. Both return an ElectronicBean. Each call runs on a new thread and
 * delivers to onElectronic on the main thread. Errors become a bean with code -1 and the exception
 * message.
 */
package solrato.mvp_model.attention;

import app.api.SystemApiHolder;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import app.mvp.view.ElectronicView;
import solrato.log.LogHelper;
import solrato.realm.bean.ElectronicBean;

/**
 * 电子申请登录
 */
public class LoginModel {
    /**
     * Shared by both requests. If both are in flight, the results arrive in completion order, not
     * call order.
     */
    private ElectronicView view;

    public LoginModel(ElectronicView view){
        this.view=view;
    }

    /**
     * 1、电子申请登录
     */
    public void requestLogin(String account,String token,int managerId){

        // Login sends the account, token and managerId.
        SystemApiHolder.getInstance().classifyForFertility(account,token,managerId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ElectronicBean>() {
            @Override
            public void call(ElectronicBean callbackBean) {
                view.onElectronic(callbackBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {//网络异常或者返回错误码等
                LogHelper.logInfo("requestLogin   异常："+e.getMessage());
                e.printStackTrace();
                // Only code and message are set on this failure bean, so the view should check for
                // -1 before reading list data.
                ElectronicBean fragmentBean = new ElectronicBean();
                fragmentBean.setCode(-1);
                fragmentBean.setMessage(e.getMessage());
                view.onElectronic(fragmentBean);
            }
        });
    }

    /**
     * 1、电子申请二次登陆
     */
    public void requestLoginSecondary(String account,String token){

        // Same as requestLogin but without a managerId. Both paths report to onElectronic, so the view
        // cannot tell which login produced a result.
        SystemApiHolder.getInstance().ElectronicList(account,token).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ElectronicBean>() {
            @Override
            public void call(ElectronicBean callbackBean) {
                view.onElectronic(callbackBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {//网络异常或者返回错误码等
                LogHelper.logInfo("requestLogin   异常："+e.getMessage());
                e.printStackTrace();
                // Same failure shape as in requestLogin, so the view's single handler covers both
                // paths.
                ElectronicBean fragmentBean = new ElectronicBean();
                fragmentBean.setCode(-1);
                fragmentBean.setMessage(e.getMessage());
                view.onElectronic(fragmentBean);
            }
        });
    }

}
