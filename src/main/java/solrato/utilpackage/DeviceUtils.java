/*
 * Reads device and runtime facts through Android system services and Build constants: device id,
 * brand, model, language, locales, screen size and OS release. It also checks whether this app is
 * in the foreground, a package's task is running or a uid has a running service. Every method is
 * static and queries the Context's services afresh on each call, with no cached state.
 */
package solrato.utilpackage;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.List;
import java.util.Locale;

import solrato.log.logger.PrettyLogger;

public class DeviceUtils {

	/**
	 * 获取设备的deviceId
	 * 为了保证单个设备能使用，不提供默认值，如果获取不到，将为null（如果没有权限，将报错）
	 */
	public static String getDeviceId(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Returns null when the context has no telephony service.
		return telephonyManager != null ? telephonyManager.getDeviceId() : null;
	}

	/**
	 * Returns the brand (e.g. "generic") for the current build
	 */
	public static String getBrand() {
		return android.os.Build.BRAND;
	}

	/**
	 * Returns the two letter ISO 639-1 lowercase language code for this locale.
	 */
	public static String getLanguage2() {
		return Locale.getDefault().getLanguage();
	}

	/**
	 * Returns an array of available locales
	 */
	public static Locale[] getAvailableLocales() {
		return Locale.getAvailableLocales();
	}

	/**
	 * Returns the model (The end-user-visible name for the end product.) for
	 * the current build
	 */
	public static String getModel() {
		return Build.MODEL;
	}

	public static String getScreenResolution(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		// 取得窗口属性
		((WindowManager) context.getSystemService(context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(dm);
		int nWidth = dm.widthPixels;
		int nHeight = dm.heightPixels;

		// Height comes before width, so a 1080-pixel-wide portrait screen of height 1920 gives
		// "1920*1080".
		return nHeight + "*" + nWidth;
	}

	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * Starts from true and clears it when any foreground-importance process lists this app's
	 * package name.
	 */
	public static boolean isAppInBackground(Context context) {
		boolean isInBackground = true;
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
			if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				for (String activeProcess : processInfo.pkgList) {
					if (activeProcess.equals(context.getPackageName())) {
						isInBackground = false;
					}
				}
			}
		}
		return isInBackground;
	}

	/**
	 * ACTIVITY_SERVICE 判断前台任务 Task是否正在运行
	 * 
	 * @param packageName
	 */
	public static boolean isPackageTaskRunning(Context context,String packageName) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Looks at no more than 100 running tasks and matches each task's base activity package.
		List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
		if (list.size() <= 0){
			return false;
		}
		for (ActivityManager.RunningTaskInfo ti : list) {
			if (ti.baseActivity.getPackageName().equals(packageName))
				return true;
		}

		return false;
	}

	public static boolean isServiceUidRunning(Context context, int uid) {
		ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		// Scans at most 200 running services for one with a matching uid.
		List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(200);
		if(services.size() > 0){
			for (ActivityManager.RunningServiceInfo rsi : services) {
				if (uid == rsi.uid) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns -1 when the package is not found or any exception occurs; otherwise it passes the
	 * uid to PrettyLogger.json and returns it.
	 */
	public static int getPackageUid(Context context,String packageName) {
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
			if (appInfo != null) {
				PrettyLogger.json(appInfo.uid);
				return appInfo.uid;
			}
		} catch (Exception e) {
			return -1;
		}
		return -1;
	}

}
