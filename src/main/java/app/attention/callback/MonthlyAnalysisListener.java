/*
 * Callbacks for monthly analysis: one delivers the monthly analysis list, and the other delivers
 * the usage-duration data as a HealthDataListCallbackBean, the same type the health data list
 * callback uses.
 */
package app.attention.callback;

import solrato.mvp_entitybean.attention.HealthDataListCallbackBean;
import solrato.mvp_entitybean.attention.MonthlyAnalysisListCallbackBean;

public interface MonthlyAnalysisListener {


    /**
     * 获取月度分析
     * @param monthlyAnalysisListCallbackBean
     */
    void onMonthlyAnalysis(MonthlyAnalysisListCallbackBean monthlyAnalysisListCallbackBean);

    /**
     * 获取使用时长
     * @param healthDataListCallbackBean
     */
    void onHealthDataListLoaded(HealthDataListCallbackBean healthDataListCallbackBean);
}
