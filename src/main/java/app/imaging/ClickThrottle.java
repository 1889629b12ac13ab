/*
 * One static timestamp is shared by every caller, so all calls throttle one another.
 */
package app.imaging;

/**
 * Description: 时间间隔内当前事件不触发，或过滤掉多次点击
 */
public class ClickThrottle {
  private static long lastClickTime;

  public static boolean isRapidClick() {
    return isRapidClick(1000L);
  }

  public static boolean isRapidClick(long interval) {
    long currentTimeMillis = System.currentTimeMillis();
    // Rejected calls leave lastClickTime unchanged: with 1000 ms, calls at 0, 600 and 1100 ms give
    // false, true, false.
    if (currentTimeMillis - lastClickTime < interval) {
      return true;
    } else {
      lastClickTime = currentTimeMillis;
      return false;
    }
  }
}
