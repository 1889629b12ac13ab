/*
 * Fetches diet data for a wear user and diagnose and saves a diet record, both through
 * SystemApiHolder, reporting to the MakeMealsCallback given at construction. Each request runs on
 * a new thread and calls back on the Android main thread. The callback gets the server's bean, or
 * after a Throwable a local bean with code -1 and the exception message. Neither error path writes
 * a log line; only the stack trace is printed.
 */
package solrato.mvp_model.inquiry;

import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_entitybean.inquiry.MakeMealsCallBackBean;

import inquiry.MakeMealsCallback;

import app.api.SystemApiHolder;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Discription:用户配餐model层
 **/
public class MakeMealsModel {

    private MakeMealsCallback callback;

    public MakeMealsModel(MakeMealsCallback callback) {
        this.callback = callback;
    }

    /**
     * Requests the diet content for the given wear user and diagnose; the result always arrives at
     * callBackMakeMeals.
     */
    public void requestMakeMeals(String account, String token, String wearUserId, String diagnoseId, int type) {
        // wearUserId, diagnoseId and type are sent without checks.
        SystemApiHolder.getInstance().getMealsData(account, token, wearUserId, diagnoseId, type)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MakeMealsCallBackBean>() {
                    @Override
                    public void call(MakeMealsCallBackBean makeMealsCallBackBean) {
                        callback.callBackMakeMeals(makeMealsCallBackBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        MakeMealsCallBackBean makeMealsCallBackBean = new MakeMealsCallBackBean();
                        makeMealsCallBackBean.setCode(-1);
                        makeMealsCallBackBean.setMessage(throwable.getMessage());
                        callback.callBackMakeMeals(makeMealsCallBackBean);
                    }
                });
    }



    /**
     * foodTheTime and foodUsage are Strings passed through unchanged; their format is left to the
     * caller.
     */
    public void submitMakeMealsRecord(String account, String token, String diagnoseId, String foodName, String foodTeamParty,String foodTheTime, String foodUsage, String foodPeriodTime) {
        // All eight arguments are sent as given. The outcome, reply or fallback, goes to
        // callBackMakeMealsNoData, apart from the callBackMakeMeals used by the fetch.
        SystemApiHolder.getInstance().insertDiagnoseFood(account, token, diagnoseId, foodName, foodTeamParty,foodTheTime, foodUsage, foodPeriodTime)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NoDataBean>() {
                    @Override
                    public void call(NoDataBean noDataBean) {
                        callback.callBackMakeMealsNoData(noDataBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        NoDataBean noDataBean = new NoDataBean();
                        noDataBean.setCode(-1);
                        noDataBean.setMessage(throwable.getMessage());
                        callback.callBackMakeMealsNoData(noDataBean);
                    }
                });
    }

}
