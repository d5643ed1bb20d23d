package com.zentero.qcoinpay.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.zentero.qcoinpay.PassWordResetPayPage;
import com.zentero.qcoinpay.PayCallback;
import com.zentero.qcoinpay.PayConfig;
import com.zentero.qcoinpay.PayFramePage;

/**
 * Example host: shows the cashier frame, opens the reset page in it and does the host's part of
 * each callback. Robolectric is its host in the tests.
 */
public class HostActivity extends Activity implements PayCallback {
	public PayFramePage frame;
	public PassWordResetPayPage resetPage;
	public TextView resultView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.frame = new PayFramePage(this, new PayConfig(), this);
		this.frame.dealInfo.productName.setText("100 Q币");
		this.resultView = new TextView(this);
		this.frame.payInfo.contentView.addView(this.resultView);
		setContentView(this.frame.rootFrame);
	}

	/** An empty phone opens the security-question mode. */
	public void openResetPage(String phone, String questionId, String question) {
		this.resetPage = new PassWordResetPayPage(this, "zhangsan88", phone, questionId, question, this);
		this.frame.showContent(this.resetPage.getRootLayout());
	}

	public void reportEvent(String event, String value) {
		// The host asks its server to send the code to value here, then starts the countdown.
		if ("MOBILE_QCOIN_RESET".equals(event))
			this.resetPage.initTimerTask();
	}

	public void reportPageExit(String pageName) {
		this.frame.hideContent();
	}

	public void closePage() {
		finish();
	}

	public void resetPayPwd(String payPwd, String identifyCode) {
		this.resultView.setText("resetPayPwd " + payPwd + " " + identifyCode);
	}

	public void setPayPwd(String payPwd, String questionId, String answer) {
		this.resultView.setText("setPayPwd " + payPwd + " " + questionId + " " + answer);
	}
}
