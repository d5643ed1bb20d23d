/*
 * Relative layout holding one back view supplied by the caller, whose click listener is set
 * through this bar.
 */
package com.zentero.qcoinpay;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

/**
 * 标题栏：返回按钮，布局参数由调用者设置
 */
final class TitleBarView extends RelativeLayout {
	private final View backButton;

	TitleBarView(Context context, View backButton) {
		super(context);
		this.backButton = backButton;
		// Added with default params, so the back view sits at the top left until the caller sets
		// others.
		addView(this.backButton);
	}

	void setOnBackClickListener(OnClickListener listener) {
		this.backButton.setOnClickListener(listener);
	}
}
