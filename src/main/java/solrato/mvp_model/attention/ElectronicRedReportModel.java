/*
 * Fetches one red-header report for a diagnosis and hands the ElectronicRedReportBean to the
 * view's onElectronicRedReport on the main thread. The request itself runs on a new thread. Errors
 * become a bean with code -1 and the exception message and go through the same callback.
 */
package solrato.mvp_model.attention;

import app.api.SystemApiHolder;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import app.mvp.view.ElectronicRedReportView;
import solrato.log.LogHelper;
import solrato.realm.bean.ElectronicRedReportBean;

/**
 * 电子健康档案
 */
public class ElectronicRedReportModel {
    private ElectronicRedReportView view;

    public ElectronicRedReportModel(ElectronicRedReportView view){
        this.view=view;
    }

    /**
     * 1、获取电子红头文件
     */
    public void requestElectronicRedReport(String account,String token,String diagnoseId,int content){

        // Account comes first here. diagnoseId and content are forwarded unchanged.
        SystemApiHolder.getInstance().removeDiagnoseRedReport(account,token,diagnoseId,content).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ElectronicRedReportBean>() {
            @Override
            public void call(ElectronicRedReportBean callbackBean) {
                view.onElectronicRedReport(callbackBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {//网络异常或者返回错误码等
                LogHelper.logInfo("requestLogin   异常："+e.getMessage());
                e.printStackTrace();
                // Only code and message are set on this bean, so the view should check for -1
                // before reading any report data.
                ElectronicRedReportBean fragmentBean = new ElectronicRedReportBean();
                fragmentBean.setCode(-1);
                fragmentBean.setMessage(e.getMessage());
                view.onElectronicRedReport(fragmentBean);
            }
        });
    }

}
