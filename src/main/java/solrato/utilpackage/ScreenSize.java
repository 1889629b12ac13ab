/*
 * Returns the screen width and height in pixels, each read once from the default display and
 * cached in a public static field. Zero marks a field as unread, so it is read again after being
 * set to 0. The two fields are cached separately, so readings taken in different orientations can
 * be mixed.
 */
package solrato.utilpackage;

import android.content.Context;
import android.view.WindowManager;

/**
 * 工具类（获得对应手机屏幕的高度、宽度）
 *
 */
public class ScreenSize {

    public static int screenWidthCache = 0;
    public static int screenHeightCache = 0;

    /**
     * 获取当前手机屏幕的高度
     *
     * @param context
     * @return
     */
    public static int getScreenHeight(Context context) {
        if (screenHeightCache == 0) {
            WindowManager windowManager = ((WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE));
            screenHeightCache = windowManager.getDefaultDisplay().getHeight();
        }
        return screenHeightCache;
    }

    /**
     * 获取当前手机屏幕的宽度
     *
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        if (screenWidthCache == 0) {
            WindowManager windowManager = ((WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE));
            screenWidthCache = windowManager.getDefaultDisplay().getWidth();
        }
        return screenWidthCache;
    }

}
