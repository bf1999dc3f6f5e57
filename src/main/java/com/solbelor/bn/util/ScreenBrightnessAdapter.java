/*
 * Saves the window's brightness override on resume and writes it back on pause, so a brightness
 * set in between through adjustBrightness is undone on pause.
 */
package com.solbelor.bn.util;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public class ScreenBrightnessAdapter {
	/**
	 * Used if OnPause runs before any OnResume.
	 */
	private static float defaultScreenBrightness = 0.5f;

	public static void OnResume(Activity activity) {
		Window window = activity.getWindow();
		WindowManager.LayoutParams para = window.getAttributes();
		defaultScreenBrightness = para.screenBrightness;
	}

	public static void OnPause(Activity activity) {
		adjustBrightness(activity, defaultScreenBrightness);
	}

	static void adjustBrightness(Activity activity, float brightness) {
		Window window = activity.getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.screenBrightness = brightness;
		// Writing the attributes back is what applies the change to the window.
		window.setAttributes(layoutParams);
	}
}
