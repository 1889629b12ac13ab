/*
 * Single-callback contract that hands a view one complete calendar refresh.
 */
package app.mvp.view;

import java.util.ArrayList;
import java.util.List;

import solrato.mvp_entitybean.attention.CalendarBean;
import solrato.mvp_entitybean.attention.HealthDate;

public interface CalendarView {

    /**
     * Report type comes as both an int and a string, and every date argument is a String.
     */
    void onCalendarDataLoaded(int reportType, String reportType1, ArrayList<CalendarBean> calendarBeanArrayList, List<HealthDate> listDateAll, String selectDate, String selectWeekDate, String monthType, String monthTitle, String BabyStart, String BabyEnd);
}
