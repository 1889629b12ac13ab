/*
 * Converts between dp, px and sp, and holds screen metrics that init reads once into static
 * fields. The methods without a Context use those fields, so before init they assume density 1.0
 * and a 0 by 0 screen. The Context overloads read the current density on each call.
 */
package solrato.utilpackage;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;

public class DisplayUtil {
	/**
	 * dp和像素转换
	 */


	public static float density = 1.0f;
	public static int screenWidth;
	public static int screenHeight;
	public static int densityDpi;
	public static float scaledDensity;

	/**
	 * init sets this first, so every later call returns at once and keeps the first readings, even
	 * after rotation.
	 */
	private static boolean initialized = false;

	/**
	 * Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 =
	 * 28 px.
	 */
	public static int dpToPx(float dp){
		return (int) (dp * density + 0.5f);
	}
	public static int pxToDp(float px){
		return (int) (px / density + 0.5f);
	}
	public static void init(Activity activity) {
		if (initialized) {
			return;
		}
		initialized = true;
		Display display = activity.getWindowManager().getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		// getRealMetrics reports the full display size without subtracting system bars.
		display.getRealMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		densityDpi = displayMetrics.densityDpi;
		density = displayMetrics.density;
		scaledDensity = displayMetrics.scaledDensity;
	}



	public static boolean isLandscape() {
		return screenWidth > screenHeight;
	}

	/**
	 * 将像素单位转换为dp
	 *
	 * @param px 需要转换的像素
	 * @return 转换后的dp
	 */
	public static int pxToDpCompat(float px) {
		return (int) (px / density + 0.5f);
	}

	public static int dpToPxCompat(float dp) {
		return (int) (dp * density + 0.5f);
	}

	/**
	 * 按给定 context 的屏幕密度换算（不依赖 init）
	 */
	public static int dpToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dp2px(Context context, float dp) {
		return dpToPx(context, dp);
	}

	public static int px2dp(Context context, float px) {
		return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int sp2px(Context context, float sp) {
		return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}
}
