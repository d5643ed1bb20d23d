/*
 * Closes the pay frame on back click, hiding the soft keyboard first and then asking the callback
 * to close the page.
 */
package com.zentero.qcoinpay;

import android.view.View;
import android.view.View.OnClickListener;

final class FrameBackClickListener implements OnClickListener{
	final PayFramePage page;

	FrameBackClickListener(PayFramePage page) {
		this.page = page;
	}

	public void onClick(View v) {
		ViewUtil.hideSoftInput(this.page.activity);
		
		this.page.callback.closePage();
	}

}
