/*
 * Static wrapper that passes a tag and message to Android's verbose log.
 */
package com.zentero.framework;

import android.util.Log;

/**
 * 日志输出
 */
public final class LogUtil {
	private LogUtil() {
	}

	public static void v(String tag, String msg) {
		Log.v(tag, msg);
	}
}
