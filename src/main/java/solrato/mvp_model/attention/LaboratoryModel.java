/*
 * Fetches lab results for one wearer and one cid and hands the LaboratoryBean to the view's
 * onLaboratory on the main thread. The request runs on a new thread. Errors arrive through the
 * same callback as a bean with code -1 and the exception message.
 */
package solrato.mvp_model.attention;

import app.api.SystemApiHolder;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import app.mvp.view.LaboratoryView;
import solrato.log.LogHelper;
import solrato.realm.bean.LaboratoryBean;

/**
 * 化验报告
 */

public class LaboratoryModel {
    private LaboratoryView view;

    public LaboratoryModel(LaboratoryView view){
        this.view=view;
    }

    /**
     * 1、获取化验 结果
     */
    public void requestLaboratory(String account,String token,int cid,String wearUserId){

        // Account comes first here. wearUserId is forwarded unchanged.
        SystemApiHolder.getInstance().healthArchivesClassify(account,token,cid,wearUserId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<LaboratoryBean>() {
            @Override
            public void call(LaboratoryBean callbackBean) {
                view.onLaboratory(callbackBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {//网络异常或者返回错误码等
                LogHelper.logInfo("requestLogin   异常："+e.getMessage());
                e.printStackTrace();
                // Only code and message are set, so the view should check for -1 before reading
                // result data.
                LaboratoryBean fragmentBean = new LaboratoryBean();
                fragmentBean.setCode(-1);
                fragmentBean.setMessage(e.getMessage());
                view.onLaboratory(fragmentBean);
            }
        });
    }

}
