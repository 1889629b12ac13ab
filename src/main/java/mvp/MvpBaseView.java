package mvp;

/**
 * 日历点击某一天（CustomCalendarView 回调给月度分析界面）
 */
public interface MvpBaseView {

    //position：当月第几天，从0开始
    void onDayItemClick(int position);
}
