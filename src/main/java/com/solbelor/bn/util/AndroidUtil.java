/*
 * Static helpers, called with an activity, for device and app queries and for screen control.
 * Brightness changes are posted to the UI thread and applied through ScreenBrightnessAdapter, and
 * ResetBrightness hands control back to the system setting whenever the window regains focus.
 * Keeping the screen on has two mechanisms: a window flag set or cleared by SetWakeLock, and a
 * lazily created PowerManager wake lock acquired on resume and released on pause.
 */
package com.solbelor.bn.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import java.util.List;
import java.util.Locale;

public class AndroidUtil {

	private static PowerManager.WakeLock wakeLock = null;

	public static String getCountry() {
		return Locale.getDefault().getCountry();
	}

	/**
	 * Maps the 0 to 255 system brightness setting to 0 to 1, so 128 gives about 0.502; if the
	 * setting is missing the result is -1.
	 */
	public static float GetBrightness(Activity activity) {
		int value = -255;
		try {
			value = Settings.System.getInt(activity.getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS);
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		return value / 255.0f;
	}

	/**
	 * Window attributes are changed on the UI thread, so the work is posted there and this returns
	 * before it happens.
	 */
	public static void SetBrightness(final Activity activity, final float light) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				ScreenBrightnessAdapter.adjustBrightness(activity, light);
			}
		});
	}

	public static String getCarrierName(Activity activity) {
		TelephonyManager manager = (TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Empty string when the telephony service is unavailable.
		String operatorName = "";
		if (manager != null) {
			operatorName = manager.getSimOperatorName();
		}
		return operatorName;
	}

	public static String getChannel(Activity activity) {
		try {
			ApplicationInfo info = activity.getPackageManager()
					.getApplicationInfo(activity.getPackageName(),
							PackageManager.GET_META_DATA);
			// Returns null if the CHANNEL key is absent, as when the app has no meta-data at all.
			return info.metaData == null ? null : info.metaData.getString("CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {

		}
		return "";
	}

	public static void NotifyWindowFocus(Activity activity,boolean value){
		if(value){
			ResetBrightness(activity);
		}
	}

	public static void ResetBrightness(Activity activity) {
		// BRIGHTNESS_OVERRIDE_NONE drops the window override so the system brightness applies
		// again.
		SetBrightness(activity, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
	}

	public static void SetWakeLock(final Activity activity, final boolean value) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (value) {
					activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				} else {
					activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				}
			}
		});
	}

	public static void OnWakeLockResume(Activity activity) {
		if (wakeLock == null) {
			PowerManager pm = (PowerManager) activity
					.getSystemService(Context.POWER_SERVICE);
			// Created once and reused; acquire and release must stay paired because the lock is
			// reference counted by default.
			wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "com.solbelor.bn.WakeLock");
		}
		wakeLock.acquire();
	}

	public static void OnWakeLockPause(Activity activity) {
		if (wakeLock != null) {
			wakeLock.release();
		}
	}

	public static boolean IsAppInstalled(Activity activity, String packageName) {
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(packageName + "://"));
		PackageManager manager = activity.getPackageManager();
		List<ResolveInfo> list = manager.queryIntentActivities(intent, 0);
		if (list.isEmpty()) {
			return false;
		} else {
			return true;
		}
	}
}
