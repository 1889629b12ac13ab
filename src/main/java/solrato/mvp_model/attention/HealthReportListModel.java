/*
 * Loads the generated report list for one user and delivers it to the view's onHealthReportListNew
 * on the main thread, after running the request on a new thread. Errors reach the same callback as
 * a bean with code -1 and the exception message set through setMsg.
 */
package solrato.mvp_model.attention;

import app.api.SystemApiHolder;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import app.mvp.view.HealthReportListNewView;
import solrato.log.LogHelper;
import solrato.mvp_entitybean.attention.HealthReportListNewCallbackBean;

/**
 * 生成报告
 */

public class HealthReportListModel {
    private HealthReportListNewView view;

    public HealthReportListModel(HealthReportListNewView view){
        this.view=view;
    }

    /**
     * 1、生成报告列表
     * @param account 用户账号
     * @param token 用户token
     * @param userId 用户id
     */
    public void requestHealthReportList(String account,String token,String userId){
        // token is passed before account. userId is forwarded as the caller's string.
        SystemApiHolder.getInstance().getExpectListData(token,account,userId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<HealthReportListNewCallbackBean>() {
            @Override
            public void call(HealthReportListNewCallbackBean fragmentBean) {
                view.onHealthReportListNew(fragmentBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {//网络异常或者返回错误码等
                // The view is notified before the error is logged. If the view's handler throws,
                // the log line and stack trace below are not reached.
                HealthReportListNewCallbackBean callbackBean = new HealthReportListNewCallbackBean();
                callbackBean.setCode(-1);
                callbackBean.setMsg(e.getMessage());
                view.onHealthReportListNew(callbackBean);
                LogHelper.logInfo("requestHealthReportList   异常："+e.getMessage());
                e.printStackTrace();
            }
        });
    }

}
