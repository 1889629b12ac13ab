/*
 * Single-callback contract that hands a view one monthly pregnancy analysis with its calendar
 * data.
 */
package app.mvp.view;

import java.util.ArrayList;
import java.util.List;

import solrato.mvp_entitybean.attention.CalendarBean;
import solrato.mvp_entitybean.attention.MonthlyAnalysisPregnantListCallbackBean;

public interface MonthlyAnalysisPregnantView {

    /**
     * The list element type is nested inside MonthlyAnalysisPregnantListCallbackBean, so reshaping
     * that bean breaks implementors. Every date argument is a String.
     */
    void onMonthlyAnalysisPregnant(int statisticsType, String typeName, ArrayList<CalendarBean> calendarBeans, List<MonthlyAnalysisPregnantListCallbackBean.DataBean.DataListBean> dataList, String selectDate, String selectWeekDate, String dayOfWeekName, String fullFormatToday);

}
