/*
 * Lazily created singleton that opens images from the application's assets and builds three-state
 * button backgrounds from them. It keeps the application context rather than the one passed in, so
 * the static instance does not hold an activity.
 */
package com.zentero.qcoinpay;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * 从库的 assets 中读取图片
 */
final class ResourceHelper {
	private static ResourceHelper instance;
	private final Context context;

	private ResourceHelper(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * Synchronized so two threads cannot each create an instance; calls after the first ignore
	 * their context argument.
	 */
	static synchronized ResourceHelper getInstance(Context context) {
		if (instance == null)
			instance = new ResourceHelper(context);
		return instance;
	}

	/**
	 * Returns null when the asset cannot be opened or read; the stream is closed on both paths.
	 */
	Drawable getDrawable(String fileName) {
		InputStream in = null;
		try {
			in = this.context.getAssets().open(fileName);
			return Drawable.createFromStream(in, fileName);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 按钮背景：不可用、按下、普通三种状态
	 */
	void applyStateBackground(View view, String normal, String pressed, String disabled) {
		StateListDrawable states = new StateListDrawable();
		// A StateListDrawable uses the first state set that matches, so disabled is tested before
		// pressed and the empty set, added last, is the default.
		states.addState(new int[] { -android.R.attr.state_enabled }, getDrawable(disabled));
		states.addState(new int[] { android.R.attr.state_pressed }, getDrawable(pressed));
		states.addState(new int[0], getDrawable(normal));
		view.setBackgroundDrawable(states);
	}
}
