/*
 * Constant keys for the page texts; each value equals its field name, and StringRes holds an entry
 * for every one of them.
 */
package com.zentero.qcoinpay;

/**
 * 页面文字的键，StringRes.get 按键取文字
 */
final class StringKeys {
	static final String goback = "goback";
	static final String tip_logname = "tip_logname";
	static final String tip_setsafe_question = "tip_setsafe_question";
	static final String tip_setsafe_answer = "tip_setsafe_answer";
	static final String tip_forget_answer = "tip_forget_answer";
	static final String bind_phone = "bind_phone";
	static final String get_identify = "get_identify";
	static final String enter_identify = "enter_identify";
	static final String identify_ori = "identify_ori";
	static final String tip_setpay_pwd = "tip_setpay_pwd";
	static final String tip_surepay_pwd = "tip_surepay_pwd";
	static final String tip_pwd_des_new = "tip_pwd_des_new";
	static final String tip_sure_commit = "tip_sure_commit";
	static final String reget_identify = "reget_identify";
	/**
	 * Suffix after the remaining seconds; the tests expect 60 followed by this text on the code
	 * button.
	 */
	static final String reget_identify_s = "reget_identify_s";
	/**
	 * Prefix joined directly to the masked phone, giving the notice the tests look for after a
	 * code is filled in.
	 */
	static final String identify_sended = "identify_sended";
	static final String identify_reques_fail = "identify_reques_fail";
	/**
	 * Validation messages; the tests show commit checks them in this order: empty fields, code
	 * length, password length, character kinds, equal to the login name, mismatch.
	 */
	static final String error_set_pwd_none = "error_set_pwd_none";
	static final String error_set_identify = "error_set_identify";
	static final String error_set_pwd_length = "error_set_pwd_length";
	static final String error_set_pwd_two_format = "error_set_pwd_two_format";
	static final String error_set_pwd_same_username = "error_set_pwd_same_username";
	static final String error_set_pwd_pwddif = "error_set_pwd_pwddif";
	static final String tip_product = "tip_product";
	static final String loading_state_loading = "loading_state_loading";

	private StringKeys() {
	}
}
