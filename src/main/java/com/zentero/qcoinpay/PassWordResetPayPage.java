/*
 * Builds and drives the pay-password form, in one of two modes chosen by whether phone is empty.
 * With a phone it shows the masked number, a code field and a get-code button with a 60-second
 * countdown; without one it shows the security question and an answer field. Both modes share the
 * login name line, the two password fields and the commit button, whose listeners read this
 * object's package-private fields. Views built for one mode stay null in the other, so the code
 * and timer methods apply only in phone mode, and cancelTimer stops the countdown that
 * initTimerTask starts.
 */
package com.zentero.qcoinpay;

import android.app.Activity;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zentero.framework.LogUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 重置支付密码页面
 * 设置支付密码页面
 */
public class PassWordResetPayPage {
	private RelativeLayout rootLayout;
	private TextView commitButton;
	/**
	 * Created in both modes; CommitClickListener reads the trimmed text of this field and
	 * confirmPwdEdit.
	 */
	EditText payPwdEdit;
	EditText confirmPwdEdit;
	/**
	 * Created only when phone is non-empty, so it is null in question mode.
	 */
	EditText identifyEdit;
	/**
	 * Created only when phone is empty, so it is null in phone mode.
	 */
	EditText safeAnswerEdit;
	/**
	 * Disabled by IdentifyClickListener on click; showRegetIdentify and resetState enable it
	 * again.
	 */
	TextView identifyButton;
	private TextView identifyHintView;
	private ResourceHelper resourceHelper;
	/**
	 * Shown after the login name label and compared with the new password on commit, which rejects
	 * a password equal to it.
	 */
	String userName;
	/**
	 * Empty or null selects question mode; otherwise it needs at least 11 characters, because the
	 * constructor reads up to index 11 when masking it.
	 */
	String phone;
	/**
	 * Set only in phone mode: the first three and the last four characters of phone around four
	 * asterisks.
	 */
	private String maskedPhone;
	/**
	 * Stays null when the argument is empty and is passed unchanged to setPayPwd.
	 */
	String questionId;
	private String safeQuestion;
	PayCallback callback;
	/**
	 * Set back to 60 by initTimerTask each time a countdown starts.
	 */
	int secondsLeft = 60;
	Activity activity;
	private TimerTask timerTask;
	/**
	 * A java.util.Timer runs its tasks on its own background thread, and once cancelled it cannot
	 * schedule again, so each countdown gets a new one.
	 */
	private Timer timer;
	CountdownHandler countdownHandler;
	/**
	 * Required length of the verification code; 0 or less skips the length check on commit.
	 */
	int identifyLength = 0;
	
	
	/**
	 * Every view is built here, so getRootLayout returns the complete tree once construction ends;
	 * the activity and callback are kept for the listeners to use.
	 */
	public PassWordResetPayPage(Activity activity, String userName, String phone, String questionId,String safeQuestion,PayCallback callback) {
		this.activity = activity;
		this.callback = callback;
		resourceHelper = ResourceHelper.getInstance(this.activity);
		this.userName = userName;
		this.phone = phone;
		if (!TextUtils.isEmpty(this.phone)) {
			// 手机号中间四位打码显示
			StringBuilder maskedPhoneNumber = new StringBuilder();
			// For "12345678901" this gives "123****8901"; substring(7, 11) throws if phone has
			// fewer than 11 characters.
			maskedPhoneNumber.append(this.phone.substring(0, 3));
			maskedPhoneNumber.append("****");
			maskedPhoneNumber.append(this.phone.substring(7, 11));
			this.maskedPhone = maskedPhoneNumber.toString();
			
			// Only phone mode has a countdown, so the handler exists only in that mode.
			countdownHandler = new CountdownHandler(this);
		}
		
		// 密保问题id
		if (!TextUtils.isEmpty(questionId)) {
			this.questionId = questionId;
		}
		
		//密保问题  
		if (!TextUtils.isEmpty(safeQuestion)) {
			this.safeQuestion = safeQuestion;
		}
		
		// 初始化布局
		int standardPadding = ViewUtil.dipToPx(activity, 3);
		int standardMargin = 0;
		// The margin is one twelfth of the shorter screen side: 1080 by 1920 gives 90 px, used as
		// padding on all four sides of the content.
		if (ScreenUtil.getScreenWidth(activity) > ScreenUtil.getScreenHeight(activity))
			standardMargin = ScreenUtil.getScreenHeight(activity) / 12;
		else
			standardMargin = ScreenUtil.getScreenWidth(activity) / 12;
		int itemSpace = ViewUtil.dipToPx(activity, 8);
		int tipSpace = ViewUtil.dipToPx(activity, 12);
		
		this.rootLayout = new RelativeLayout(activity);
		
		// title
		LinearLayout titleLayout = new LinearLayout(activity);
		titleLayout.setOrientation(LinearLayout.VERTICAL);
		
		// This one params object is passed for both dividers, so a change to it changes both.
		LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ViewUtil.dipToPx(activity, 2));
		dividerParams.topMargin = itemSpace;
		
		// back button
		TextView backButton = new TextView(activity);
		resourceHelper.applyStateBackground(backButton, "bg_titlebtn_nor.9.png",
				"bg_titlebtn_press.9.png", "bg_titlebtn_nor.9.png");
		backButton.setTextColor(Color.WHITE);
		backButton.setTextSize(13);
		backButton.setGravity(Gravity.CENTER);
		backButton.setText(StringRes.get(StringKeys.goback));
		RelativeLayout.LayoutParams blParams = new RelativeLayout.LayoutParams(ViewUtil.dipToPx(activity, 55.5f), ViewUtil.dipToPx(activity, 32.5f));
		backButton.setLayoutParams(blParams);
		TitleBarView titleBarView = new TitleBarView(activity, backButton);
		titleBarView.setId(ViewUtil.generateViewId());
		// Back from the title bar runs resetState, which reports the exit and, in phone mode,
		// clears the countdown and hint.
		titleBarView.setOnBackClickListener(new BackClickListener(this));
		titleLayout.addView(titleBarView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ViewUtil.dipToPx(activity, 48.5f)));
		ImageView titleShade = new ImageView(activity);
		titleShade.setScaleType(ScaleType.FIT_XY);
		titleShade.setImageDrawable(resourceHelper.getDrawable("img_titleshade.png"));
		titleLayout.addView(titleShade, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		
		// contents
		LinearLayout contentLayout = new LinearLayout(activity);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setPadding(standardMargin, standardMargin, standardMargin, standardMargin);
		
		// 登录名
		TextView loginNameTextView = new TextView(activity);
		loginNameTextView.setSingleLine();
		loginNameTextView.setTextColor(0xff333333);
		loginNameTextView.setTextSize(16);
		loginNameTextView.setText(StringRes.get(StringKeys.tip_logname) + this.userName);
		contentLayout.addView(loginNameTextView);
		
		DividerView upperLine1 = new DividerView(activity);
		contentLayout.addView(upperLine1, dividerParams);
		
		//无手机时密保问题
		if (TextUtils.isEmpty(phone)){
			TextView questionTitle = new TextView(activity);
			questionTitle.setTextColor(0xff333333);
			questionTitle.setTextSize(16);
			questionTitle.setText(StringRes.get(StringKeys.tip_setsafe_question));
			LinearLayout.LayoutParams questionTitleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			questionTitleParams.topMargin = itemSpace;
			contentLayout.addView(questionTitle, questionTitleParams);
			
			TextView safeQuestionTextView = new TextView(activity);
			safeQuestionTextView.setBackgroundDrawable(this.resourceHelper.getDrawable("bg_spriner_nor.9.png"));
			safeQuestionTextView.setPadding(standardPadding, standardPadding, standardPadding, standardPadding);
			safeQuestionTextView.setTextColor(0xff333333);
			safeQuestionTextView.setTextSize(14);
			safeQuestionTextView.setGravity(Gravity.CENTER_VERTICAL);
			safeQuestionTextView.setText(safeQuestion);
			LinearLayout.LayoutParams safeQuestionParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ViewUtil.dipToPx(activity, 33.5f));
			safeQuestionParams.topMargin = itemSpace;
			contentLayout.addView(safeQuestionTextView, safeQuestionParams);
			
			TextView answerTitle = new TextView(activity);
			answerTitle.setTextColor(0xff333333);
			answerTitle.setTextSize(16);
			answerTitle.setText(StringRes.get(StringKeys.tip_setsafe_answer));
			LinearLayout.LayoutParams answerTitleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			answerTitleParams.topMargin = itemSpace;
			contentLayout.addView(answerTitle, answerTitleParams);
			
			this.safeAnswerEdit = new EditText(activity);
			this.safeAnswerEdit.setSingleLine();
			this.safeAnswerEdit.setTextColor(0xff333333);
			this.safeAnswerEdit.setTextSize(14);
			this.safeAnswerEdit.setPadding(standardPadding, standardPadding, standardPadding, standardPadding);
			this.safeAnswerEdit.setBackgroundDrawable(this.resourceHelper.getDrawable("bg_edt.9.png"));
			LinearLayout.LayoutParams safeAnswerParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ViewUtil.dipToPx(activity, 33.5f));
			safeAnswerParams.topMargin = itemSpace;
			contentLayout.addView(safeAnswerEdit, safeAnswerParams);
			
			TextView forgetTextView = new TextView(activity);
			forgetTextView.setTextColor(Color.GRAY);
			forgetTextView.setTextSize(12);
			forgetTextView.setText(StringRes.get(StringKeys.tip_forget_answer));
			LinearLayout.LayoutParams forgetAnswerParams= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			forgetAnswerParams.topMargin = tipSpace;
			contentLayout.addView(forgetTextView, forgetAnswerParams);
		} else {
			// 手机号(或其它身份认证)
			TextView phoneDescription = new TextView(activity);
			StringBuilder descriptionBuilder = new StringBuilder();
			descriptionBuilder.append(StringRes.get(StringKeys.bind_phone));
			descriptionBuilder.append(this.maskedPhone);
			phoneDescription.setTextColor(0xff333333);
			phoneDescription.setTextSize(16);
			phoneDescription.setText(descriptionBuilder);
			// rpparams is shared by the phone label and the code row, so both get the same size
			// and top margin.
			LinearLayout.LayoutParams rpparams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			rpparams.topMargin = itemSpace;
			contentLayout.addView(phoneDescription, rpparams);
			
			// 验证码
			// 验证码输入行
			RelativeLayout identifyLayout = new RelativeLayout(activity);
			contentLayout.addView(identifyLayout, rpparams);
			
			// 获取验证码按钮
			this.identifyButton = new TextView(activity);
			resourceHelper.applyStateBackground(this.identifyButton, "bg_coverbtn_nor.png", "bg_coverbtn_press.png", "bg_coverbtn_nor.png");
			// The id is set before the code field is added, because that field is placed LEFT_OF
			// this button while the button is pinned right.
			this.identifyButton.setId(ViewUtil.generateViewId());
			this.identifyButton.setSingleLine();
			this.identifyButton.setTextColor(0xff333333);
			this.identifyButton.setGravity(Gravity.CENTER);
			this.identifyButton.setTextSize(13);
			this.identifyButton.setText(StringRes.get(StringKeys.get_identify));
			this.identifyButton.setOnClickListener(new IdentifyClickListener(this));
			RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(ViewUtil.dipToPx(
							activity, 105.5f), ViewUtil.dipToPx(activity, 42.5f));
			buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			buttonParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			identifyLayout.addView(this.identifyButton, buttonParams);
			
			// 验证码输入框
			this.identifyEdit = new EditText(activity);
			this.identifyEdit.setSingleLine();
			this.identifyEdit.setTextColor(0xff333333);
			this.identifyEdit.setTextSize(14);
			// The filter caps the code field at 6 characters and the number input type asks for a
			// numeric keyboard; the exact length is checked on commit against identifyLength.
			this.identifyEdit.setFilters(new InputFilter [] { new InputFilter.LengthFilter(6) });
			this.identifyEdit.setHint(StringRes.get(StringKeys.enter_identify));
			this.identifyEdit.setPadding(standardPadding, standardPadding, standardPadding, standardPadding);
			this.identifyEdit.setBackgroundDrawable(resourceHelper.getDrawable("bg_edt.9.png"));
			this.identifyEdit.setInputType(InputType.TYPE_CLASS_NUMBER);

			RelativeLayout.LayoutParams eParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, ViewUtil.dipToPx(activity, 33.5f));
			eParams.rightMargin = ViewUtil.dipToPx(activity, 2.5f);
			eParams.addRule(RelativeLayout.LEFT_OF, identifyButton.getId());
			eParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			identifyLayout.addView(this.identifyEdit, eParams);

			// 验证码描叙
			this.identifyHintView = new TextView(activity);
			this.identifyHintView.setTextColor(Color.GRAY);
			this.identifyHintView.setTextSize(12);
			this.identifyHintView.setText(StringRes.get(StringKeys.identify_ori));
			LinearLayout.LayoutParams iParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			iParams.topMargin = itemSpace;
			contentLayout.addView(this.identifyHintView, iParams);
			
		}
		DividerView upperLine2 = new DividerView(activity);
		contentLayout.addView(upperLine2, dividerParams);
		
		// 新密码等
		// 新密码输入框
		this.payPwdEdit = new EditText(activity);
		this.payPwdEdit.setSingleLine();
		this.payPwdEdit.setTextColor(0xff333333);
		this.payPwdEdit.setTextSize(14);
		// 18 matches the upper bound checked on commit; the lower bound of 6 is checked only
		// there.
		this.payPwdEdit.setFilters(new InputFilter [] { new InputFilter.LengthFilter(18) });
		this.payPwdEdit.setHintTextColor(Color.GRAY);
		this.payPwdEdit.setPadding(standardPadding, standardPadding, standardPadding, standardPadding);
		this.payPwdEdit.setBackgroundDrawable(this.resourceHelper.getDrawable("bg_edt.9.png"));
		this.payPwdEdit.setHint(StringRes.get(StringKeys.tip_setpay_pwd));
		// The password variation hides the characters as they are typed.
		this.payPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
		LinearLayout.LayoutParams ppParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ViewUtil.dipToPx(activity, 33.5f));
		ppParams.topMargin = itemSpace;
		contentLayout.addView(payPwdEdit, ppParams);
		
		// 新密码确认输入框
		this.confirmPwdEdit = new EditText(activity);
		this.confirmPwdEdit.setSingleLine();
		this.confirmPwdEdit.setTextColor(0xff333333);
		this.confirmPwdEdit.setTextSize(14);
		this.confirmPwdEdit.setFilters(new InputFilter [] { new InputFilter.LengthFilter(18) });
		this.confirmPwdEdit.setHintTextColor(Color.GRAY);
		this.confirmPwdEdit.setPadding(standardPadding, standardPadding, standardPadding, standardPadding);
		this.confirmPwdEdit.setBackgroundDrawable(this.resourceHelper.getDrawable("bg_edt.9.png"));
		this.confirmPwdEdit.setHint(StringRes.get(StringKeys.tip_surepay_pwd));
		this.confirmPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
		LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ViewUtil.dipToPx(activity, 33.5f));
		confirmParams.topMargin = itemSpace;
		contentLayout.addView(this.confirmPwdEdit, confirmParams);
		
		// 密码格式描述
		TextView pwdFormatDescription = new TextView(activity);
		pwdFormatDescription.setTextColor(Color.GRAY);
		pwdFormatDescription.setTextSize(12);
		pwdFormatDescription.setText(StringRes.get(StringKeys.tip_pwd_des_new));
		LinearLayout.LayoutParams pfdParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		pfdParams.topMargin = itemSpace;
		contentLayout.addView(pwdFormatDescription, pfdParams);

		// 提交按钮
		this.commitButton = new TextView(activity);
		this.commitButton.setGravity(Gravity.CENTER);
		this.commitButton.setTextSize(16);
		this.commitButton.setTextColor(Color.WHITE);
		resourceHelper.applyStateBackground(commitButton, "btn_nor.9.png", "btn_press.9.png", "btn_nor.9.png");
		this.commitButton.setText(StringRes.get(StringKeys.tip_sure_commit));
		this.commitButton.setOnClickListener(new CommitClickListener(this));
		LinearLayout.LayoutParams cbParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ViewUtil.dipToPx(activity, 40.5f));
		cbParams.topMargin = ViewUtil.dipToPx(activity, 20);
		contentLayout.addView(this.commitButton, cbParams);
		
		// The form sits in a ScrollView below the fixed title bar, so it can scroll when it does
		// not fit the screen.
		ScrollView scrollView = new ScrollView(activity);
		LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		scrollView.addView(contentLayout, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		titleLayout.addView(scrollView, scrollParams);
		
		this.rootLayout.addView(titleLayout, 
				new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}
	
	/**
	 * Takes effect on the next commit; resetState sets it back to 0.
	 */
	public final void setIdentifyLength(int length) {
		this.identifyLength = length;
	}

	public final void enableCommit() {
		this.commitButton.setEnabled(true);
	}
	
	/**
	 * Trimmed the same way CommitClickListener trims it, so this returns the value that was
	 * validated and sent.
	 */
	public final String getPayPwd() {
		return this.payPwdEdit.getText().toString().trim();
	}
	
	public final void resetState() {
		// The exit is always reported; the code state is reset only in phone mode, since the code
		// views are null in question mode.
		this.callback.reportPageExit(PassWordResetPayPage.class.getName());
		if (!TextUtils.isEmpty(this.phone)){
			cancelTimer();
			this.identifyButton.setText(StringRes.get(StringKeys.get_identify));
			enableIdentifyButton();
			// With 0 the code length check stays off until setIdentifyLength is called again.
			this.identifyLength = 0;
			this.identifyHintView.setText(StringRes.get(StringKeys.identify_ori));
		}
	}
	
	
	final void cancelTimer() {
		// Setting the field to null makes repeated calls do nothing and lets initTimerTask tell a
		// running timer from none.
		if (this.timer != null) {
			this.timer.cancel();
			this.timer = null;
		}
	}
	
	
	private void enableIdentifyButton() {
		this.identifyButton.setEnabled(true);
	}
	
	/**
	 * Shows the re-get label and makes the button clickable again, ending the countdown display.
	 */
	final void showRegetIdentify() {
		this.identifyButton.setText(StringRes.get(StringKeys.reget_identify));
		enableIdentifyButton();
	}

	public final RelativeLayout getRootLayout() {
		return this.rootLayout;
	}
	
	/**
	 * The hint shows the sent label followed by the masked number, such as "123****8901".
	 */
	public final void showIdentifySent() {
		StringBuilder tipBuilder = new StringBuilder();
		tipBuilder.append(StringRes.get(StringKeys.identify_sended));
		tipBuilder.append(this.maskedPhone);
		this.identifyHintView.setText(tipBuilder.toString());
	}
	
	/**
	 * Stops the countdown, then offers a retry through the re-get label and replaces the hint with
	 * the failure text.
	 */
	public final void showIdentifyFailed() {
		cancelTimer();
		showRegetIdentify();
		this.identifyHintView.setText(StringRes.get(StringKeys.identify_reques_fail));
	}
	
	/**
	 * Puts a received code into the field, shows the same sent hint as showIdentifySent and ends
	 * the countdown early, leaving the button ready for another request.
	 */
	public final void fillIdentify(String identify) {
		this.identifyEdit.setText(identify);
		StringBuilder tipBuilder = new StringBuilder();
		tipBuilder.append(StringRes.get(StringKeys.identify_sended));
		tipBuilder.append(this.maskedPhone);
		this.identifyHintView.setText(tipBuilder.toString());
		cancelTimer();
		showRegetIdentify();
	}
	
	/**
	 * Starts a new 60-second countdown; a running timer is cancelled and replaced, since a
	 * cancelled Timer cannot be scheduled again.
	 */
	public final void initTimerTask() {
		try {
			if (this.timer != null){
				this.timer.cancel();
				this.timer = null;
				LogUtil.v("PassWordResetPayPage", "initTimerTask, timer != null, cancel and renew one.");
			}else{
				LogUtil.v("PassWordResetPayPage", "initTimerTask, timer == null, new one.");
			}
			this.timer = new Timer();
			this.secondsLeft = 60;
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.timerTask = new CountdownTask(this);
		// The task first runs one second after scheduling and then once every second.
		this.timer.schedule(this.timerTask, 1000, 1000);
		// The button shows 60 at once, because the first run of the task comes only after a
		// second.
		this.identifyButton.setText("60" + StringRes.get(StringKeys.reget_identify_s));
	}
	
	// 倒计时剩余秒数显示在获取验证码按钮上
	void updateCountdown(int seconds) {
		// For seconds = 45 the button reads "45" followed by the seconds suffix.
		this.identifyButton.setText(String.valueOf(seconds) + StringRes.get(StringKeys.reget_identify_s));
	}
}
