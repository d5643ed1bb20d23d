/*
 * Timer-thread tick that decrements the page's remaining seconds and posts the new value as arg1
 * to the page's main-thread handler.
 */
package com.zentero.qcoinpay;

import java.util.TimerTask;

/**
 * 每秒一次：剩余秒数减一，交给主线程的 countdownHandler
 */
final class CountdownTask extends TimerTask {
	final PassWordResetPayPage page;

	CountdownTask(PassWordResetPayPage page) {
		this.page = page;
	}

	public void run() {
		this.page.secondsLeft--;
		this.page.countdownHandler.obtainMessage(0, this.page.secondsLeft, 0).sendToTarget();
	}
}
