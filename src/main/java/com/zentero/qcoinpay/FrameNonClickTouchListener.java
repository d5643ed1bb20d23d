/*
 * Touch listener that consumes every event, so views beneath the overlay receive no touches.
 */
package com.zentero.qcoinpay;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

/**
 * 不可点击的遮罩层：吞掉触摸，什么也不做
 */
final class FrameNonClickTouchListener implements OnTouchListener {
	FrameNonClickTouchListener(PayFramePage page) {
	}

	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
