/*
 * Reports the soft keyboard showing and hiding by watching global layout changes of an activity's
 * root view. setKeyboardListener registers a layout listener that compares the root view's height
 * with the visible window frame. It calls the given listener only when that visible-or-hidden
 * reading changes. Each call adds another layout listener, and none is removed here.
 */
package solrato.utilpackage;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class KeyboardVisibilityHelper {
	private Context context;

	public KeyboardVisibilityHelper(Context context){
		this.context = context;
	}

	KeyboardVisibilityHelper.OnKeyboardListener listener;

	public KeyboardVisibilityHelper.OnKeyboardListener getListener() {
		return listener;
	}

	/**
	 * 设置软键盘监听器
	 * @param listener 监听时间
	 */

	public void setKeyboardListener(final KeyboardVisibilityHelper.OnKeyboardListener listener, Activity activity) {
		/**
		 * 获取activity的根视图
		 */

		final View activityRootView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		/**
		 * 监听全局Layout变化
		 */
		activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			// Starts false, so a first layout without a keyboard is ignored and the first callback
			// reports a show.
			private boolean keyboardVisible;

			private final int minKeyboardDp = 100 ;              //The minimum keyboard threshold in dp

			// 100 + 48 gives a 148 dp threshold, which at density 3 is 444 px.
			private final int keyboardThresholdDp = minKeyboardDp + 48 ;

			private final Rect r = new Rect();

			@Override
			public void onGlobalLayout() {
				float keyboardThreshold = keyboardThresholdDp ;
				Resources res = activityRootView.getResources();
				DisplayMetrics dm = res.getDisplayMetrics();
				int minKeyboardHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyboardThreshold, dm); //将dp阈值转换为像素
				activityRootView.getWindowVisibleDisplayFrame(r);
				// The difference counts every part of the root view outside the visible frame, so
				// a keyboard shorter than the threshold reads as hidden.
				int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
				boolean isVisible = heightDiff >= minKeyboardHeight;
				if (isVisible == keyboardVisible) {
					Log.e("Keyboard state", "Ignoring global layout change...");
					return;
				}
				keyboardVisible = isVisible;
				listener.onVisibilityChanged(keyboardVisible);
			}
		});
	}

	public interface OnKeyboardListener {

		void onVisibilityChanged(boolean visible);

	}
}
