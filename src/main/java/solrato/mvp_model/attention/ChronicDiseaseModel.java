/*
 * Requests one page of the chronic disease list for a doctor and passes the reply to the view's
 * onChronicDiseaseDate on the main thread. On error the view instead gets a bean built here with
 * code -1. The call runs on a new thread, and the subscription is not kept.
 */
package solrato.mvp_model.attention;

import app.api.SystemApiHolder;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import app.mvp.view.ChronicDiseaseView;
import solrato.log.LogHelper;
import solrato.mvp_entitybean.attention.ChronicDiseaseDateBean;

/**
 * 慢病Model
 */

public class ChronicDiseaseModel {
    private ChronicDiseaseView view;

    public ChronicDiseaseModel(ChronicDiseaseView view){
        this.view=view;
    }

    /**
     * 1、获取慢病列表
     * @param token 用户token
     */
    public void requestChronicDiseaseList(String account,String token,int managerId,int pageNo,int status){
        // token is passed before account. managerId, pageNo and status are forwarded unchanged.
        SystemApiHolder.getInstance().getChronicList(token,account,managerId,pageNo,status).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ChronicDiseaseDateBean>() {
            @Override
            public void call(ChronicDiseaseDateBean callbackBean) {
                view.onChronicDiseaseDate(callbackBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {//网络异常或者返回错误码等
                LogHelper.logInfo("requestChronicDiseaseListInfo   异常："+e.getMessage());
                e.printStackTrace();
                // A failure yields a bean holding only code -1 and the exception message. The view
                // therefore handles network errors through the same callback and must check the
                // code before reading list data.
                ChronicDiseaseDateBean callbackBean = new ChronicDiseaseDateBean();
                callbackBean.setCode(-1);
                callbackBean.setMessage(e.getMessage());
                view.onChronicDiseaseDate(callbackBean);
            }
        });
    }


}
