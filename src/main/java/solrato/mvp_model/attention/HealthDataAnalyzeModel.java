/*
 * Requests heart data for one user and date and passes the HealthDataAnalyzeCallBackBean to the
 * view's onHealthDataAnalyzed on the main thread. The call runs on a new thread. Errors are logged
 * through TraceLog.error and reported through the same callback as a bean with code -1.
 */
package solrato.mvp_model.attention;

import app.api.SystemApiHolder;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import app.mvp.view.HealthDataAnalyzeView;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.HealthDataAnalyzeCallBackBean;

/**
 * 数据解析
 */
public class HealthDataAnalyzeModel {
    private HealthDataAnalyzeView view;

    public HealthDataAnalyzeModel(HealthDataAnalyzeView view){
        this.view=view;
    }

    /**
     * 1、获取解析对象数据
     * @param token 用户token
     */
    public void requestHealthDataAnalyze(String account,String token,String userId,String date){

        // token is passed before account. date is a String here.
        SystemApiHolder.getInstance().getHeartData(token,account,userId,date).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<HealthDataAnalyzeCallBackBean>() {
            @Override
            public void call(HealthDataAnalyzeCallBackBean callbackBean) {
                view.onHealthDataAnalyzed(callbackBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {//网络异常或者返回错误码等
                TraceLog.error("requestDevicePosition   异常："+e.getMessage());
                e.printStackTrace();
                HealthDataAnalyzeCallBackBean callbackBean = new HealthDataAnalyzeCallBackBean();
                callbackBean.setCode(-1);
                // This bean takes its text through setMsg rather than setMessage, so the view
                // reads the error from msg.
                callbackBean.setMsg(e.getMessage());
                view.onHealthDataAnalyzed(callbackBean);
            }
        });
    }



}
