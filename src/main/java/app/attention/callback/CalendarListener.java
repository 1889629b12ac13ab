/*
 * Callback for the calendar that slides up on the guard screen, delivering status, message,
 * calendar and health-date lists, the month, and the dateBeforeWeek, dateBeforeMonth and
 * dateBeforeYear strings together.
 */
package app.attention.callback;

import java.util.ArrayList;
import java.util.List;

import solrato.mvp_entitybean.attention.CalendarBean;
import solrato.mvp_entitybean.attention.HealthDate;

/**
 * 守护界面向上滑动的日历
 */

public interface CalendarListener {

    void onCalendarData(int statusCode, String message, ArrayList<CalendarBean> calendarBeans, List<HealthDate> healthDates, String month, String dateBeforeWeek, String dateBeforeMonth, String dateBeforeYear);
}
