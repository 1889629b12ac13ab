/*
 * Callback delivering the monthly list of a pregnant user's physiological data as one
 * MonthlyAnalysisPregnantListCallbackBean.
 */
package app.attention.callback;

import solrato.mvp_entitybean.attention.MonthlyAnalysisPregnantListCallbackBean;

public interface MonthlyPregnantListener {


    /**
     * 获取孕妇生理数据
     * @param monthlyAnalysisPregnantCallbackBean
     */
    void onMonthlyPregnantList(MonthlyAnalysisPregnantListCallbackBean monthlyAnalysisPregnantCallbackBean);
}
