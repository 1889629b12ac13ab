/*
 * Requests a pregnant wearer's health calendar for a date range and passes it to a
 * MonthlyPregnantListener. The request runs on a new thread and is observed on the Android main
 * thread. Unlike most models here, this method takes the token as its first parameter. A failure
 * becomes a MonthlyAnalysisPregnantListCallbackBean with code -1 and goes to the same
 * onMonthlyPregnantList callback.
 */
package solrato.mvp_model.attention;

import app.attention.callback.MonthlyPregnantListener;
import solrato.log.LogHelper;
import solrato.mvp_entitybean.attention.MonthlyAnalysisPregnantListCallbackBean;
import app.api.SystemApiHolder;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/*
* 怀孕期特殊人群分析Model
*/
public class PregnantAnalysisModel {

    /**
     * Receives both successful and failed calendar results. Assigned once in the constructor.
     */
    private MonthlyPregnantListener view;

    public PregnantAnalysisModel(MonthlyPregnantListener view) {
        this.view = view;
    }

    /**
     *月分析孕妇个人信息
     * @param token
     * @param account
     * @param managerId
     * @param wearUserId
     * @param startDate
     * @param endDate
     */
    public void loadMonthlyAnalysisPregnantList(String token, String account, int managerId, String wearUserId, String startDate, String endDate) {
        // Arguments are passed in the same order they are received.
        SystemApiHolder.getInstance()
                .getPregnantHealthCalendar(token,account,managerId,wearUserId,startDate,endDate)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MonthlyAnalysisPregnantListCallbackBean>() {
                    @Override
                    public void call(MonthlyAnalysisPregnantListCallbackBean bean) {
                        view.onMonthlyPregnantList(bean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failure path: this bean sets its text with setMessage, unlike the
                        // monthly beans in HealthAnalysisModel, which use setMsg.
                        LogHelper.logInfo("requestMonthlyAnalysisPregnantList   异常："+throwable.getMessage());
                        throwable.printStackTrace();
                        MonthlyAnalysisPregnantListCallbackBean bean = new MonthlyAnalysisPregnantListCallbackBean();
                        bean.setCode(-1);
                        bean.setMessage(throwable.getMessage());
                        view.onMonthlyPregnantList(bean);
                    }
                });
    }

}
