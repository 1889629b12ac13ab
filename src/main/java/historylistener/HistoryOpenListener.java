/*
 * Called with a day's date, type, data and title to open that day's history.
 */
package historylistener;

/**
 * 点击某一天，打开当天的历史数据页面
 */
public interface HistoryOpenListener {

    void onOpenHistory(String date, int type, String data, String title);
}
