/*
 * Loads two kinds of health data for one user over a date range: a monthly analysis and a health
 * history list. Both results go to one MonthlyAnalysisListener. Each load runs on a new background
 * thread and returns on the Android main thread. Each load reports through its own listener
 * method, so the listener can tell the two results apart even when both are in flight. On failure,
 * each load builds its own callback bean with code -1 and the error message set through setMsg.
 * Date strings are passed through unparsed, so any format checks happen on the service side.
 */
package solrato.mvp_model.attention;

import app.attention.callback.MonthlyAnalysisListener;
import solrato.log.LogHelper;
import solrato.mvp_entitybean.attention.HealthDataListCallbackBean;
import solrato.mvp_entitybean.attention.MonthlyAnalysisListCallbackBean;
import app.api.SystemApiHolder;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/*
* 月分析Model类
*/
public class HealthAnalysisModel {

    /**
     * One listener serves both loads: onMonthlyAnalysis for the analysis and
     * onHealthDataListLoaded for the history. Set once in the constructor.
     */
    private MonthlyAnalysisListener view;

    public HealthAnalysisModel(MonthlyAnalysisListener view) {
        this.view = view;
    }

    /**
     * 月分析
     * @param account
     * @param token
     * @param userId
     * @param startDate
     * @param endDate
     */
    public void loadMonthlyAnalysisList(String account, String token, String userId, String startDate, String endDate) {
        // The service takes token before account, the reverse of this method's parameter order.
        // Keep the swap if either signature changes.
        SystemApiHolder.getInstance()
                .getMonthlyAnalysisList(token, account, userId, startDate, endDate)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MonthlyAnalysisListCallbackBean>() {
                    @Override
                    public void call(MonthlyAnalysisListCallbackBean bean) {
                        view.onMonthlyAnalysis(bean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failure path: the error is logged and printed, then a bean with code -1
                        // goes to the same onMonthlyAnalysis callback. This bean type sets its
                        // text with setMsg, not setMessage.
                        LogHelper.logInfo("requestMonthlyAnalysisList   异常："+throwable.getMessage());
                        throwable.printStackTrace();
                        MonthlyAnalysisListCallbackBean bean = new MonthlyAnalysisListCallbackBean();
                        bean.setCode(-1);
                        bean.setMsg(throwable.getMessage());
                        view.onMonthlyAnalysis(bean);
                    }
                });
    }

    /**
     * Loads the health data list for the same date range. Token and account are
     * again swapped when passed to the service.
     */
    public void loadHealthDataList(String account, String token, String userId, String startDate, String endDate) {
        // Same threading and argument order as the monthly load: the work runs on a new thread and
        // the result is observed on the main thread.
        SystemApiHolder.getInstance()
                .getHealthHistoryList(token, account, userId, startDate, endDate)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HealthDataListCallbackBean>() {
                    @Override
                    public void call(HealthDataListCallbackBean bean) {
                        view.onHealthDataListLoaded(bean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // This log text uses the same prefix as the monthly-analysis failure. A
                        // logged error from either load therefore reads the same; only the
                        // callback that receives it differs.
                        LogHelper.logInfo("requestMonthlyAnalysisList   异常："+throwable.getMessage());
                        throwable.printStackTrace();
                        HealthDataListCallbackBean bean = new HealthDataListCallbackBean();
                        bean.setCode(-1);
                        bean.setMsg(throwable.getMessage());
                        view.onHealthDataListLoaded(bean);
                    }
                });

    }
}
