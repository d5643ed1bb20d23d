/*
 * Validates the form when commit is clicked and, if every check passes, hands the new password to
 * the page's callback. The mode follows page.phone: with a phone the code path ends in
 * resetPayPwd, without one the question path ends in setPayPwd. Each failed check shows a short
 * toast and returns, so only the first failing rule is reported and nothing is sent.
 */
package com.zentero.qcoinpay;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

final class CommitClickListener implements OnClickListener{
	final PassWordResetPayPage page;

	CommitClickListener(PassWordResetPayPage page) {
		this.page = page;
	}
	
	public void onClick(View v) {
		// Every input is trimmed, so " abc123 " and "abc123" count as equal in the later
		// comparisons.
		String payPwd = this.page.payPwdEdit.getText().toString().trim();
		String confirmPwd = this.page.confirmPwdEdit.getText().toString().trim();
		String identifyCode = "";
		String questionAnswer = "";
		if (!TextUtils.isEmpty(this.page.phone)){
			identifyCode = this.page.identifyEdit.getText().toString().trim();
			if (TextUtils.isEmpty(payPwd) || TextUtils.isEmpty(confirmPwd) || TextUtils.isEmpty(identifyCode)) {
				Toast.makeText(this.page.activity, StringRes.get(StringKeys.error_set_pwd_none), Toast.LENGTH_SHORT).show();
				return;
			}
			
			// The trimmed code, the one that is sent, must match identifyLength.
			if (this.page.identifyLength > 0) {
				if (identifyCode.length() != this.page.identifyLength) {
					Toast.makeText(this.page.activity, StringRes.get(StringKeys.error_set_identify), Toast.LENGTH_SHORT).show();
					return;
				}
			}
		}else{
			questionAnswer = this.page.safeAnswerEdit.getText().toString().trim();
			if (TextUtils.isEmpty(payPwd) || TextUtils.isEmpty(confirmPwd) || TextUtils.isEmpty(questionAnswer)) {
				Toast.makeText(this.page.activity, StringRes.get(StringKeys.error_set_pwd_none), Toast.LENGTH_SHORT).show();
				return;
			}
		}
		
		// 检查支付密码长度
		if (payPwd.length() < 6 || payPwd.length() > 18) {
			Toast.makeText(this.page.activity, StringRes.get(StringKeys.error_set_pwd_length), Toast.LENGTH_SHORT).show();
			return;
		}
		
		// 检查支付密码格式
		if (ViewUtil.isDigitsOnly(payPwd) || ViewUtil.isLettersOnly(payPwd) || ViewUtil.isSymbolsOnly(payPwd)) {
			Toast.makeText(this.page.activity, StringRes.get(StringKeys.error_set_pwd_two_format), Toast.LENGTH_SHORT).show();
			return;
		}
		
		// 检查登录名跟支付密码是否相同
		if (payPwd.equals(this.page.userName)) {
			Toast.makeText(this.page.activity, StringRes.get(StringKeys.error_set_pwd_same_username), Toast.LENGTH_SHORT).show();
			return;
		}
		
		// 检查支付密码与确认密码是否相同
		if (!payPwd.equals(confirmPwd)) {
			Toast.makeText(this.page.activity, StringRes.get(StringKeys.error_set_pwd_pwddif), Toast.LENGTH_SHORT).show();
			return;
		}
		
		// Phone mode is tested again with the same condition as above, so the value sent is the
		// one that was validated: identifyCode with a phone, questionAnswer without one.
		if (!TextUtils.isEmpty(this.page.phone)){
			this.page.callback.resetPayPwd(payPwd, identifyCode);
		}else{
			this.page.callback.setPayPwd(payPwd,this.page.questionId,questionAnswer);
		}
	}
}
