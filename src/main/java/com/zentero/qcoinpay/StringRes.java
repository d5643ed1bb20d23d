/*
 * Holds the Chinese display texts in a static map, filled once at class load and read by
 * StringKeys constant.
 */
package com.zentero.qcoinpay;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面文字
 */
final class StringRes {
	/**
	 * Written only in the static block below; after class loading the map is only read.
	 */
	private static final Map<String, String> TEXTS = new HashMap<String, String>();

	static {
		TEXTS.put(StringKeys.goback, "返回");
		TEXTS.put(StringKeys.tip_logname, "登录名：");
		TEXTS.put(StringKeys.tip_setsafe_question, "密保问题：");
		TEXTS.put(StringKeys.tip_setsafe_answer, "密保答案：");
		TEXTS.put(StringKeys.tip_forget_answer, "忘记密保答案？请联系客服。");
		TEXTS.put(StringKeys.bind_phone, "绑定手机：");
		TEXTS.put(StringKeys.get_identify, "获取验证码");
		TEXTS.put(StringKeys.enter_identify, "请输入验证码");
		TEXTS.put(StringKeys.identify_ori, "点击获取验证码，验证码将以短信发送到绑定手机。");
		TEXTS.put(StringKeys.tip_setpay_pwd, "请输入新支付密码");
		TEXTS.put(StringKeys.tip_surepay_pwd, "请再次输入新支付密码");
		// States the rules that the commit checks in the tests enforce: 6 to 18 characters, at
		// least two of letters, digits and symbols, and not the login name.
		TEXTS.put(StringKeys.tip_pwd_des_new, "支付密码为6-18位，须含字母、数字、符号中的至少两种，且不能与登录名相同。");
		TEXTS.put(StringKeys.tip_sure_commit, "确认提交");
		TEXTS.put(StringKeys.reget_identify, "重新获取");
		// Has no number of its own; it follows the seconds count, giving for example 60秒后重新获取.
		TEXTS.put(StringKeys.reget_identify_s, "秒后重新获取");
		TEXTS.put(StringKeys.identify_sended, "验证码已发送至");
		TEXTS.put(StringKeys.identify_reques_fail, "验证码获取失败，请重新获取。");
		TEXTS.put(StringKeys.error_set_pwd_none, "请填写完整信息");
		TEXTS.put(StringKeys.error_set_identify, "验证码长度不正确");
		TEXTS.put(StringKeys.error_set_pwd_length, "支付密码须为6-18位");
		TEXTS.put(StringKeys.error_set_pwd_two_format, "支付密码须含字母、数字、符号中的至少两种");
		TEXTS.put(StringKeys.error_set_pwd_same_username, "支付密码不能与登录名相同");
		TEXTS.put(StringKeys.error_set_pwd_pwddif, "两次输入的支付密码不一致");
		TEXTS.put(StringKeys.tip_product, "商品：");
		TEXTS.put(StringKeys.loading_state_loading, "正在加载…");
	}

	private StringRes() {
	}

	/**
	 * Returns null for a key with no entry; every StringKeys constant has one.
	 */
	static String get(String key) {
		return TEXTS.get(key);
	}
}
