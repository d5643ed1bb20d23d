/*
 * Runs on the main looper and turns each countdown tick into a page update, stopping the timer and
 * offering a re-request once the count is zero or below.
 */
package com.zentero.qcoinpay;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 主线程上显示剩余秒数，到 0 时停止计时并可重新获取
 */
final class CountdownHandler extends Handler {
	final PassWordResetPayPage page;

	CountdownHandler(PassWordResetPayPage page) {
		super(Looper.getMainLooper());
		this.page = page;
	}

	public void handleMessage(Message msg) {
		if (msg.arg1 > 0) {
			this.page.updateCountdown(msg.arg1);
		} else {
			this.page.cancelTimer();
			this.page.showRegetIdentify();
		}
	}
}
