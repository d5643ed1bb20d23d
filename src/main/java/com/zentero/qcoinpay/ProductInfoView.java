/*
 * Wraps one vertical layout into which the host adds its own views; the activity supplies its
 * context.
 */
package com.zentero.qcoinpay;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * 支付信息区域，由宿主填写 contentView
 */
public final class ProductInfoView {
	public final LinearLayout contentView;

	ProductInfoView(Activity activity, PayCallback callback) {
		this.contentView = new LinearLayout(activity);
		this.contentView.setOrientation(LinearLayout.VERTICAL);
	}
}
