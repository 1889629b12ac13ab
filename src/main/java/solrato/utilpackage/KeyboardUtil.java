/*
 * Wraps InputMethodManager calls for an Activity: hiding or showing the soft keyboard for the
 * focused view, toggling it, and judging whether it is visible from the window's visible frame.
 */
package solrato.utilpackage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的显示和隐藏
 */
public class KeyboardUtil {

    private static InputMethodManager imm(Activity activity) {
        return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 收起软键盘（当前有焦点的输入框）
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view supplies a window token, so the hide call still
            // targets this window.
            view = activity.getWindow().getDecorView();
        }
        imm(activity).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
    }

    /**
     * 弹出软键盘（当前有焦点的输入框）
     */
    public static void showSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        imm(activity).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 切换出软键盘
     */
    public static void openSoftKeyboard(Activity activity) {
        // Toggles the current state, so the effect depends on whether the keyboard is already
        // showing.
        imm(activity).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * 软键盘是否在显示：窗口可见区域比屏幕矮出三分之一以上
     */
    public static boolean isSoftShowing(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        int screenHeight = decor.getHeight();
        Rect rect = new Rect();
        decor.getWindowVisibleDisplayFrame(rect);
        // Example: a decor height of 1920 and a visible bottom of 1100 give 820 > 640, so true; a
        // gap of a third or less counts as hidden.
        return screenHeight - rect.bottom > screenHeight / 3;
    }
}
