/*
 * Robolectric tests that build the example host activity and drive the frame and the reset page
 * through real clicks, touches and the real countdown timer. Setup takes the frame the host built;
 * most tests open the reset page in SMS mode with a phone number, or in question mode with an
 * empty one, and find views by walking the view tree for exact text. Countdown tests sleep past
 * one tick and then drain the main looper, because the tick is posted from the timer thread.
 */
package com.zentero.qcoinpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentero.qcoinpay.example.HostActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayPagesTest {
	/**
	 * Eleven digits; the tests expect it shown as 123****8901, keeping the first three and last
	 * four.
	 */
	private static final String PHONE = "12345678901";

	private HostActivity host;
	private PayFramePage frame;

	@Before
	public void setUp() {
		// setup() takes the activity through create, start and resume, so onCreate has already
		// built the frame.
		this.host = Robolectric.buildActivity(HostActivity.class).setup().get();
		this.frame = this.host.frame;
	}

	@Test
	public void frameShowsContentUnderLoadingView() {
		// Content must be the first child and the loading view the last, so the loading view is
		// drawn over it.
		assertSame(this.frame.contentLayout, this.frame.rootFrame.getChildAt(0));
		assertSame(this.frame.loadingView, this.frame.rootFrame.getChildAt(this.frame.rootFrame.getChildCount() - 1));
		assertNotNull(find(this.frame.loadingView, "正在加载…"));
		assertNotNull(find(this.frame.contentLayout, "返回"));
		assertNotNull(find(this.frame.dealInfo.layout, "商品："));
		assertNotNull(find(this.frame.dealInfo.layout, "100 Q币"));
		assertNotNull(this.frame.dealInfo.layout.getBackground());
		// The host adds its result view to the pay-info layout, so its parent must be that same
		// layout.
		assertSame(this.host.resultView.getParent(), this.frame.payInfo.contentView);
	}

	@Test
	public void frameBackClosesPage() {
		// The frame's back button leads to closePage, which the host answers with finish().
		find(this.frame.contentLayout, "返回").performClick();
		assertTrue(this.host.isFinishing());
	}

	@Test
	public void overlayHidesOnTouchOnlyWhenClickable() {
		TextView dialog = new TextView(this.host);
		// True makes the overlay dismiss on tap; while it shows, the loading view is detached.
		this.frame.showOverlay(dialog, true);
		assertNull(this.frame.loadingView.getParent());
		assertSame(this.frame.rootFrame, this.frame.overlayLayout.getParent());
		assertSame(this.frame.overlayLayout, dialog.getParent());
		tap(this.frame.overlayLayout);
		assertNull(this.frame.overlayLayout.getParent());

		// With false the same tap is swallowed and the overlay stays until hideOverlay is called.
		this.frame.showOverlay(dialog, false);
		tap(this.frame.overlayLayout);
		assertSame(this.frame.rootFrame, this.frame.overlayLayout.getParent());
		this.frame.hideOverlay();
		assertNull(this.frame.overlayLayout.getParent());
	}

	@Test
	public void showContentReplacesFrameContent() {
		// The page root is added to the frame and the frame content becomes invisible, not gone.
		this.host.openResetPage(PHONE, null, null);
		View page = this.host.resetPage.getRootLayout();
		assertSame(this.frame.rootFrame, page.getParent());
		assertEquals(View.INVISIBLE, this.frame.contentLayout.getVisibility());
		// hideContent reverses this: the page becomes gone and the frame content visible again.
		this.frame.hideContent();
		assertEquals(View.GONE, page.getVisibility());
		assertEquals(View.VISIBLE, this.frame.contentLayout.getVisibility());
	}

	@Test
	public void smsModeShowsMaskedPhoneAndCodeRow() {
		this.host.openResetPage(PHONE, null, null);
		View root = this.host.resetPage.getRootLayout();
		// The login name shown is the one HostActivity passes to the page.
		assertNotNull(find(root, "登录名：zhangsan88"));
		assertNotNull(find(root, "绑定手机：123****8901"));
		assertNotNull(find(root, "获取验证码"));
		assertNotNull(find(root, "点击获取验证码，验证码将以短信发送到绑定手机。"));
		// SMS mode creates no answer field.
		assertNull(this.host.resetPage.safeAnswerEdit);
	}

	@Test
	public void questionModeCommitsAnswer() {
		// An empty phone selects question mode, so no code button is created.
		this.host.openResetPage("", "7", "我的小学名称？");
		PassWordResetPayPage page = this.host.resetPage;
		assertNotNull(find(page.getRootLayout(), "我的小学名称？"));
		assertNotNull(find(page.getRootLayout(), "忘记密保答案？请联系客服。"));
		assertNull(page.identifyButton);
		page.safeAnswerEdit.setText("实验小学");
		page.payPwdEdit.setText("abc123");
		page.confirmPwdEdit.setText("abc123");
		find(page.getRootLayout(), "确认提交").performClick();
		// Question mode calls setPayPwd with the question id and answer instead of a code.
		assertEquals("setPayPwd abc123 7 实验小学", this.host.resultView.getText().toString());
	}

	@Test
	public void getCodeStartsCountdown() throws Exception {
		this.host.openResetPage(PHONE, null, null);
		TextView button = this.host.resetPage.identifyButton;
		// The click reaches the host's reportEvent, which starts the timer; the button is disabled
		// and shows 60 before any tick.
		button.performClick();
		assertFalse(button.isEnabled());
		assertEquals("60秒后重新获取", button.getText().toString());
		waitForTick();
		// After one tick CountdownTask has decremented to 59 and CountdownHandler has updated the
		// label.
		assertEquals("59秒后重新获取", button.getText().toString());
		// Stops the timer so its thread does not keep ticking after the test.
		this.host.resetPage.cancelTimer();
	}

	@Test
	public void commitResetsWithCode() {
		this.host.openResetPage(PHONE, null, null);
		PassWordResetPayPage page = this.host.resetPage;
		page.identifyEdit.setText("123456");
		page.payPwdEdit.setText("abc123!");
		page.confirmPwdEdit.setText("abc123!");
		find(page.getRootLayout(), "确认提交").performClick();
		assertEquals("resetPayPwd abc123! 123456", this.host.resultView.getText().toString());
		// SMS mode calls resetPayPwd with the password and code; getPayPwd returns the entered
		// password.
		assertEquals("abc123!", page.getPayPwd());
	}

	@Test
	public void backStopsCountdownAndReportsExit() throws Exception {
		this.host.openResetPage(PHONE, null, null);
		View root = this.host.resetPage.getRootLayout();
		TextView button = this.host.resetPage.identifyButton;
		button.performClick();
		// Back during a countdown reports the exit, the host hides the page, and the timer stops,
		// so the next tick leaves the button at its first label.
		find(root, "返回").performClick();
		assertEquals(View.VISIBLE, this.frame.contentLayout.getVisibility());
		assertEquals(View.GONE, root.getVisibility());
		assertTrue(button.isEnabled());
		waitForTick();
		assertEquals("获取验证码", button.getText().toString());
		assertNotNull(find(root, "点击获取验证码，验证码将以短信发送到绑定手机。"));
	}

	@Test
	public void commitChecksRunInOrder() {
		this.host.openResetPage(PHONE, null, null);
		PassWordResetPayPage page = this.host.resetPage;
		// With the code length set to 4, each case passes every earlier check and trips the next,
		// so the toasts show the order.
		page.setIdentifyLength(4);
		commitExpecting(page, "", "", "", "请填写完整信息");
		commitExpecting(page, "123", "abc123", "abc123", "验证码长度不正确");
		commitExpecting(page, "1234", "ab12", "ab12", "支付密码须为6-18位");
		// Digits only, letters only and symbols only each hold one kind and are rejected.
		commitExpecting(page, "1234", "123456", "123456", "支付密码须含字母、数字、符号中的至少两种");
		commitExpecting(page, "1234", "abcdef", "abcdef", "支付密码须含字母、数字、符号中的至少两种");
		commitExpecting(page, "1234", "!@#$%^", "!@#$%^", "支付密码须含字母、数字、符号中的至少两种");
		commitExpecting(page, "1234", "zhangsan88", "zhangsan88", "支付密码不能与登录名相同");
		commitExpecting(page, "1234", "abc123", "abc124", "两次输入的支付密码不一致");
		// No case reached the callback, so the result text stays empty.
		assertEquals("", this.host.resultView.getText().toString());
	}

	@Test
	public void countdownAtZeroOffersRegetting() throws Exception {
		this.host.openResetPage(PHONE, null, null);
		TextView button = this.host.resetPage.identifyButton;
		button.performClick();
		// Forcing 1 makes the next tick decrement to 0, sending the handler down its
		// stop-and-re-request branch.
		this.host.resetPage.secondsLeft = 1;
		waitForTick();
		assertEquals("重新获取", button.getText().toString());
		assertTrue(button.isEnabled());
	}

	@Test
	public void filledCodeOrFailureEndsCountdown() throws Exception {
		this.host.openResetPage(PHONE, null, null);
		PassWordResetPayPage page = this.host.resetPage;
		View root = page.getRootLayout();
		page.identifyButton.performClick();
		// Filling the code shows the sent notice with the masked phone and ends the countdown, so
		// the next tick already finds the re-request label.
		page.fillIdentify("654321");
		assertEquals("654321", page.identifyEdit.getText().toString());
		assertNotNull(find(root, "验证码已发送至123****8901"));
		waitForTick();
		assertEquals("重新获取", page.identifyButton.getText().toString());

		page.identifyButton.performClick();
		// A failed request also ends the countdown and re-enables the button.
		page.showIdentifyFailed();
		assertNotNull(find(root, "验证码获取失败，请重新获取。"));
		waitForTick();
		assertEquals("重新获取", page.identifyButton.getText().toString());
		assertTrue(page.identifyButton.isEnabled());
	}

	/**
	 * Sets all three fields, commits, and compares the latest toast text.
	 */
	private void commitExpecting(PassWordResetPayPage page, String code, String pwd, String confirm, String toast) {
		page.identifyEdit.setText(code);
		page.payPwdEdit.setText(pwd);
		page.confirmPwdEdit.setText(confirm);
		find(page.getRootLayout(), "确认提交").performClick();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	/** Lets the real timer tick once, then runs what it posted to the main looper. */
	private static void waitForTick() throws InterruptedException {
		// 1300 ms leaves a margin over the one-second tick before the posted message is run.
		Thread.sleep(1300);
		// Runs the handler message the timer thread posted to the paused main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void tap(View view) {
		long now = SystemClock.uptimeMillis();
		// A down then an up at the same point and time, so a listener acting on the up sees a
		// whole tap.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	/**
	 * Depth-first search for the first TextView whose text equals the given string exactly,
	 * buttons included; returns null when none matches.
	 */
	private static TextView find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
			return (TextView) view;
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				TextView found = find(group.getChildAt(i), text);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
