package solrato.utilpackage;

import android.view.View;
import android.view.ViewGroup;

public class ViewMarginUtil {
    /**
     * 通用margin设置方法
     *
     * @param view   需要设置margin的View
     * @param left   left边距
     * @param right  right边距
     * @param top    top边距
     * @param bottom bottom边距
     * @return 更新后的LayoutParams
     */
    public static ViewGroup.LayoutParams setViewMargins(
            View view,
            int left,
            int right,
            int top,
            int bottom) {
        // Returns null for a null view.
        if (view == null) return null;

        ViewGroup.LayoutParams params = view.getLayoutParams();
        ViewGroup.MarginLayoutParams marginParams;
        if (params instanceof ViewGroup.MarginLayoutParams) {
            marginParams = (ViewGroup.MarginLayoutParams) params;
        } else if (params == null) {
            // If the view has no LayoutParams yet, start from wrap_content params.
            marginParams = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            marginParams = new ViewGroup.MarginLayoutParams(params);
        }
        // setMargins takes left, top, right, bottom, so the right and top arguments are swapped
        // relative to this method's signature.
        marginParams.setMargins(
                left,
                top,
                right,
                bottom
        );
        view.setLayoutParams(marginParams);
        return marginParams;
    }
}
