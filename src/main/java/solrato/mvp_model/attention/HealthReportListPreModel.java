/*
 * Loads the report history for a wearer under one doctor and delivers it to the view's
 * onHealthReportListPreNew on the main thread, after running the request on a new thread. A
 * failure reaches the same callback as a bean with code -1.
 */
package solrato.mvp_model.attention;

import app.api.SystemApiHolder;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import app.mvp.view.HealthReportListPreNewView;
import solrato.log.LogHelper;
import solrato.mvp_entitybean.attention.HealthReportListPreNewCallbackBean;

/**
 * 生成报告
 */

public class HealthReportListPreModel {
    private HealthReportListPreNewView view;

    public HealthReportListPreModel(HealthReportListPreNewView view){
        this.view=view;
    }

    /**
     * 2、生成报告列表
     * @param account 用户账号
     * @param token 用户token
     * @param wearUserId 手环用户id
     * @param managerId   医生id
     */
    public void requestHealthReportListPre(String account,String token,String wearUserId,int managerId){
        // Same as the non-Pre list, plus a managerId. token is still passed before account.
        SystemApiHolder.getInstance().getPregnantHistoryReport(token,account,wearUserId,managerId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<HealthReportListPreNewCallbackBean>() {
            @Override
            public void call(HealthReportListPreNewCallbackBean fragmentBean) {
                view.onHealthReportListPreNew(fragmentBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {//网络异常或者返回错误码等
                // This bean uses setMessage, unlike the setMsg of the list without Pre. As there,
                // the view is called before the error is logged.
                HealthReportListPreNewCallbackBean callbackBean = new HealthReportListPreNewCallbackBean();
                callbackBean.setCode(-1);
                callbackBean.setMessage(e.getMessage());
                view.onHealthReportListPreNew(callbackBean);
                LogHelper.logInfo("requestHealthReportList   异常："+e.getMessage());
                e.printStackTrace();
            }
        });
    }

}
