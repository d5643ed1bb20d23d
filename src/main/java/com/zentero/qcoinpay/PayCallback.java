/*
 * Interface the host implements so the pages can submit password changes, report events and exits,
 * and close.
 */
package com.zentero.qcoinpay;

/**
 * 宿主实现的回调
 */
public interface PayCallback {
	void resetPayPwd(String payPwd, String identifyCode);

	void setPayPwd(String payPwd, String questionId, String answer);

	void reportEvent(String event, String value);

	void closePage();

	void reportPageExit(String pageName);
}
