/*
 * Handles the title bar back click by calling resetState on the page, which reports the exit and
 * clears the code state.
 */
package com.zentero.qcoinpay;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * BackClickListener
 * 
 *  返回上个页面
 *
 */
final class BackClickListener implements OnClickListener {
	final PassWordResetPayPage page;

	BackClickListener(PassWordResetPayPage page) {
		this.page = page;
	}

	public void onClick(View v) {
		this.page.resetState();
	}
	
}
