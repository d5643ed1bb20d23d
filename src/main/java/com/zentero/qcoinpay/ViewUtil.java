/*
 * Static helpers for converting dp to pixels, generating view ids, hiding the keyboard and
 * classifying a password's characters.
 */
package com.zentero.qcoinpay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ViewUtil {
	private ViewUtil() {
	}

	static int dipToPx(Context context, float dip) {
		// Adding 0.5 before truncating rounds to the nearest pixel: 3 dip at density 1.5 gives
		// 4.5, then 5.0, so 5.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	static int generateViewId() {
		return View.generateViewId();
	}

	static void hideSoftInput(Activity activity) {
		View focus = activity.getCurrentFocus();
		// Falls back to the decor view when nothing has focus, so a window token is still
		// available.
		if (focus == null)
			focus = activity.getWindow().getDecorView();
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
	}

	/**
	 * This check and both loops below return true for an empty string.
	 */
	static boolean isDigitsOnly(String text) {
		return TextUtils.isDigitsOnly(text);
	}

	static boolean isLettersOnly(String text) {
		for (int i = 0; i < text.length(); i++) {
			if (!Character.isLetter(text.charAt(i)))
				return false;
		}
		return true;
	}

	/**
	 * 符号：既非字母也非数字
	 */
	static boolean isSymbolsOnly(String text) {
		for (int i = 0; i < text.length(); i++) {
			// Unicode-aware: Chinese characters count as letters, while spaces and punctuation
			// count as symbols.
			if (Character.isLetterOrDigit(text.charAt(i)))
				return false;
		}
		return true;
	}
}
