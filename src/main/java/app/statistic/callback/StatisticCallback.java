/*
 * Receives a statistic data result bean through its one method, onStatisticData.
 */
package app.statistic.callback;

import solrato.mvp_entitybean.statistic.StatisticDataCallbackBean;

public interface StatisticCallback {


    void onStatisticData(StatisticDataCallbackBean statisticDataCallbackBean);

}
