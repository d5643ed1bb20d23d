/*
 * Full-cover panel: a white vertical layout centring a progress spinner above one text line that
 * callers fill through setMessage.
 */
package com.zentero.qcoinpay;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中：盖住整个帧的进度圈和提示文字
 */
public final class LoadingView extends LinearLayout {
	private final TextView messageView;

	LoadingView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.WHITE);
		addView(new ProgressBar(context), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		this.messageView = new TextView(context);
		this.messageView.setTextColor(0xff333333);
		// A plain number here is in scaled pixels, so the text follows the user's font size.
		this.messageView.setTextSize(14);
		addView(this.messageView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	public void setMessage(String message) {
		this.messageView.setText(message);
	}
}
