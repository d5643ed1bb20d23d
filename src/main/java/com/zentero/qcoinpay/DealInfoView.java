/*
 * Holder for the deal-info row; its layout and text fields start null until assigned, and only the
 * activity is set here.
 */
package com.zentero.qcoinpay;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 交易信息行，视图由 PayFramePage 创建，宿主通过 productName 填写商品名
 */
public final class DealInfoView {
	final Activity activity;
	public LinearLayout layout;
	public LinearLayout productLayout;
	public TextView productName;

	DealInfoView(Activity activity) {
		this.activity = activity;
	}
}
