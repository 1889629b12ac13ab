/*
 * Fetches statistics for an account over a given time value and always hands the view a
 * StatisticDataCallbackBean, either the server's or one built locally on error. The request runs
 * on a new thread and the result is delivered on the Android main thread.
 */
package solrato.mvp_model.statistic;

import app.api.SystemApiHolder;

import app.statistic.callback.StatisticCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.statistic.StatisticDataCallbackBean;

public class StatisticModel
{
    private StatisticCallback statisticView;

    public StatisticModel(StatisticCallback statisticView)
    {
        this.statisticView = statisticView;
    }

    public void requestStatistic(String account, String token, int time)
    {
        // This method takes account then token, but the API call gets token then account; keep the
        // two orders matched when changing either signature.
        SystemApiHolder.getInstance().requestStatistic(token, account, time)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<StatisticDataCallbackBean>() {
                    @Override
                    public void call(StatisticDataCallbackBean result)
                    {
                        statisticView.onStatisticData(result);
                        // Logged after the view is notified; the manager id is only read when
                        // the response carries data.
                        TraceLog.debug("统计请求成功回调" + result.getCode() + result.getMessage() + (result.getData() == null ? null : result.getData().getManagerId()));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable)
                    {
                        TraceLog.debug("统计请求异常----"+throwable.getMessage());
                        throwable.printStackTrace();
                        // The locally built bean has code -1 and the throwable's message, and no
                        // data is set on it, so onStatisticData must handle a null getData().
                        StatisticDataCallbackBean statisticDataCallbackBean = new StatisticDataCallbackBean();
                        statisticDataCallbackBean.setCode(-1);
                        statisticDataCallbackBean.setMessage(throwable.getMessage());
                        statisticView.onStatisticData(statisticDataCallbackBean);
                    }
                });
    }
}
