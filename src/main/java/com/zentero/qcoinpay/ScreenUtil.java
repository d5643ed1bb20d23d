/*
 * Reads width and height in pixels from the activity's display metrics.
 */
package com.zentero.qcoinpay;

import android.app.Activity;

/**
 * 屏幕尺寸，单位像素
 */
final class ScreenUtil {
	private ScreenUtil() {
	}

	static int getScreenWidth(Activity activity) {
		return activity.getResources().getDisplayMetrics().widthPixels;
	}

	static int getScreenHeight(Activity activity) {
		return activity.getResources().getDisplayMetrics().heightPixels;
	}
}
