package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.window.layout.WindowMetrics;
import androidx.window.layout.WindowMetricsCalculator;

public final class ViewUtils
{

    /**
     * 上报窗口大小
     * <p>
     * 宽、高将{@link SizeCallback#onSizeChanged(float, float, float)}返回
     * <p>
     * 如果传入的{@link Context}为null或者它没有外层{@link Activity}，任何操作都不会进行
     */
    public static void reportWindowSize(@Nullable Context context, @NonNull SizeCallback callback) {
        Activity activity = findActivity(context);
        if (activity != null) {
            // The size reported is the maximum window the Activity could occupy, not its current
            // size, and is measured in pixels.
            WindowMetrics metrics = WindowMetricsCalculator.getOrCreate().computeMaximumWindowMetrics(activity);
            // Width and height come in pixels; dividing by the density gives dp, e.g. 1080 px at
            // density 3.0 is 360 dp.
            callback.onSizeChanged(metrics.getBounds().width(), metrics.getBounds().height(), context.getResources().getDisplayMetrics().density);
        }

    }

    /**
     * {@link View}树上是否有聚焦部件
     *
     * @param root 根对象
     * @return true 拥有
     */
    public static boolean hasFocusInTree(@Nullable View root) {
        return anyViewMatches(root, v -> {
            return viewHasFocus(v);
        });
    }


    /**
     * 找到{@link Context}的外层{@link Activity}
     *
     * @param context 上下文
     * @return 如果找到{@link Activity}返回，否则null
     */
    @Nullable
    public static Activity findActivity(@Nullable Context context) {
        // A null context ends the search with null, which reportWindowSize treats as nothing to
        // report.
        if (context == null) {
            return null;
        }

        if (context instanceof Activity) {
            return (Activity) context;
        }

        // Wrappers are unwrapped one base context at a time until an Activity or a non-wrapper is
        // reached.
        if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        } else {
            return null;
        }
    }

    /**
     * {@link View}树上是否有指定类型的{@link View}
     * <p>
     * 如果数组为空，结果一定是false.
     *
     * @param root  根对象
     * @param types 视图类型
     * @return true 存在
     */
    public static boolean containsViewOfType(@Nullable View root, Class<? extends View>[] types) {
        // An empty types array never matches, so the result is false for every tree.
        return anyViewMatches(root, view -> isInstanceOfAny(types, view));
    }

    private static boolean viewHasFocus(View view) {
        return view.hasFocus();
    }

    private static boolean isInstanceOfAny(Class[] classes, View view) {
        for (int i = 0; i < classes.length; i++) {
            if (classes[i].isInstance(view)) return true;
        }
        return false;
    }

    /**
     * {@link View}树上（含根对象）是否有满足条件的{@link View}
     *
     * @param root      根对象
     * @param predicate 判断条件
     * @return true 存在
     */
    public static boolean anyViewMatches(@Nullable View root, @NonNull ViewPredicate predicate) {
        // The search is depth-first, tests the root before its children and stops at the first
        // match.
        if (root == null) {
            return false;
        }
        if (predicate.test(root)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            final int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                if (anyViewMatches(group.getChildAt(i), predicate)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Values are handed over in width, height, density order, which differs from the order of the
     * javadoc parameters.
     */
    public interface SizeCallback
    {
        /**
         * 上报外层Activity的最大窗口大小
         *
         * @param density 屏幕密度
         * @param width   宽度
         * @param height  高度
         */
        void onSizeChanged(float width, float height, float density);
    }

    public interface ViewPredicate
    {
        /**
         * 是否满足条件
         *
         * @param root 视图
         * @return true 满足
         */
        boolean test(@NonNull View root);
    }
}
