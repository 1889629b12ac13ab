package solrato.mvp_model.attention;

import app.api.SystemApiHolder;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import app.mvp.view.HealthReportView;
import solrato.log.LogHelper;
import solrato.mvp_entitybean.attention.HealthReportCallbackBean;

/**
 * 健康报告Model
 */

public class HealthReportModel {
    private HealthReportView view;

    public HealthReportModel(HealthReportView view){
        this.view=view;
    }

    /**
     * 按日期生成一段时间内报告
     * @param token 用户token
     * @param wearUserId 手环用户id
     * @param startTime 起始时间
     * @param endTime 结束时间
     * @param ownerName 手环用户名称
     */
    public void requestCreateReport(String phoneNum,String token, String wearUserId, String startTime, String endTime, String ownerName){
        // Unlike most models here, phoneNum comes first in the API call. The report range is sent as
        // the caller's strings, without parsing.
        SystemApiHolder.getInstance().createHealthReport(phoneNum,token,wearUserId,startTime,endTime,ownerName).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<HealthReportCallbackBean>() {
            @Override
            public void call(HealthReportCallbackBean callbackBean) {
                view.onHealthReport(callbackBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {//网络异常或者返回错误码等
                LogHelper.logInfo("requestCreateReport   异常："+e.getMessage());
                e.printStackTrace();
                HealthReportCallbackBean callbackBean = new HealthReportCallbackBean();
                callbackBean.setCode(-1);
                callbackBean.setMsg(e.getMessage());
                view.onHealthReport(callbackBean);
            }
        });
    }

}
