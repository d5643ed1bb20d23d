/*
 * Plain view painted a fixed light grey, used as a line.
 */
package com.zentero.qcoinpay;

import android.content.Context;
import android.view.View;

/**
 * 分割线，尺寸由调用者给出
 */
final class DividerView extends View {
	DividerView(Context context) {
		super(context);
		setBackgroundColor(0xffcccccc);
	}
}
