/*
 * Overlay touch listener that consumes all events and hides the page's overlay when a touch is
 * released.
 */
package com.zentero.qcoinpay;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

/**
 * 点击遮罩层时隐藏浮层
 */
final class FrameTouchListener implements OnTouchListener {
	final PayFramePage page;

	FrameTouchListener(PayFramePage page) {
		this.page = page;
	}

	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP)
			this.page.hideOverlay();
		// True on the down event as well, otherwise the later up event would not be delivered
		// here.
		return true;
	}
}
