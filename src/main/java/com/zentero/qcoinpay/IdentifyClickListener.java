/*
 * Reports the reset event with the page's phone to the callback, then disables the get-code button
 * until the page re-enables it.
 */
package com.zentero.qcoinpay;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 获取验证码
 *
 */
final class IdentifyClickListener implements OnClickListener {
	final PassWordResetPayPage page;

	IdentifyClickListener(PassWordResetPayPage page) {
		this.page = page;
	}

	public void onClick(View v) {

		this.page.callback.reportEvent("MOBILE_QCOIN_RESET", this.page.phone);
		this.page.identifyButton.setEnabled(false);
	}
	
}
