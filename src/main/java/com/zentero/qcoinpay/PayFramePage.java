/*
 * Builds the cashier's main frame: a FrameLayout whose first child is a RelativeLayout holding the
 * title bar, the deal info strip and the ProductInfoView content. Further children are laid over
 * it: the loading view at first, then overlays or full-screen content views. showOverlay drops the
 * loading view and puts a dimmed layer on top; showContent hides the main layout behind another
 * view, and the hide methods undo these. The back click closes the page through the callback.
 */
package com.zentero.qcoinpay;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 收银台支付主页面:支付信息
 * 默认帧
 *
 */
public final class PayFramePage {
	public Activity activity;

	/**
	 * The view last passed to showContent; it stays attached to rootFrame after hideContent and is
	 * replaced only by a different view.
	 */
	private View currentView;
	private ResourceHelper resourceHelper;

	/**
	 * Created by the first showOverlay call and reused after that; null until then, which
	 * hideOverlay checks.
	 */
	public RelativeLayout overlayLayout;
	public FrameLayout rootFrame;

	PayCallback callback;
	public RelativeLayout contentLayout;
	public TitleLabel titleBar;
	public DealInfoView dealInfo;
	public ProductInfoView payInfo;
	public LoadingView loadingView;
	
	private PayConfig config;

	public PayFramePage(Activity activity, PayConfig config, PayCallback callback) {
		this.activity = activity;
		this.config = config;
		this.callback = callback;
		this.resourceHelper = ResourceHelper.getInstance(this.activity);

		this.rootFrame = new FrameLayout(this.activity);
		this.contentLayout = new RelativeLayout(activity);
		// Added first, so each later child of rootFrame, such as the loading view, draws above it.
		this.rootFrame.addView(this.contentLayout);
		
		// title
		TextView backButton = new TextView(activity);
		this.resourceHelper.applyStateBackground(backButton, "bg_titlebtn_nor.9.png", "bg_titlebtn_press.9.png", "bg_titlebtn_nor.9.png");
		backButton.setTextColor(Color.WHITE);
		backButton.setTextSize(13);
		backButton.setGravity(Gravity.CENTER);
		backButton.setId(ViewUtil.generateViewId());
		backButton.setText(StringRes.get(StringKeys.goback));
		RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(
				ViewUtil.dipToPx(activity, 55.5f), ViewUtil.dipToPx(activity, 32.5f));
		backButton.setLayoutParams(backParams);
		TitleBarView titleBarView = new TitleBarView(activity, backButton);
		titleBarView.setId(ViewUtil.generateViewId());
		titleBarView.setOnBackClickListener(new FrameBackClickListener(this));
		RelativeLayout.LayoutParams tlParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, ViewUtil.dipToPx(activity, 48.5f));
		tlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		this.contentLayout.addView(titleBarView, tlParams);

		ImageView shadeImage = new ImageView(activity);
		shadeImage.setId(ViewUtil.generateViewId());
		shadeImage.setScaleType(ScaleType.FIT_XY);
		shadeImage.setImageDrawable(resourceHelper.getDrawable("img_titleshade.png"));
		RelativeLayout.LayoutParams sLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Each piece gets a generated id so the next can be placed BELOW it: title bar, shade,
		// deal info, second shade, pay content.
		sLayoutParams.addRule(RelativeLayout.BELOW, titleBarView.getId());
		this.contentLayout.addView(shadeImage, sLayoutParams);
		
		// deal info
		RelativeLayout.LayoutParams diParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, ViewUtil.dipToPx(activity, 35.5f));
		diParams.addRule(RelativeLayout.BELOW, shadeImage.getId());
		this.dealInfo = new DealInfoView(activity);
		DealInfoView dealInfoView = this.dealInfo;
		// The DealInfoView fields are filled in here.
		dealInfoView.layout = new LinearLayout(dealInfoView.activity);
		dealInfoView.layout.setBackgroundDrawable(this.resourceHelper.getDrawable("bg_dealinfo.png"));
		dealInfoView.productLayout = new LinearLayout(dealInfoView.activity);
		TextView productLabel = new TextView(dealInfoView.activity);
		productLabel.setTextSize(16);
		productLabel.setText(StringRes.get(StringKeys.tip_product));
		productLabel.setTextColor(Color.GRAY);
		dealInfoView.productName = new TextView(dealInfoView.activity);
		dealInfoView.productName.setTextSize(16);
		dealInfoView.productName.setTextColor(0xff333333);
		dealInfoView.productName.setSingleLine();
		dealInfoView.productLayout.addView(productLabel);
		dealInfoView.productLayout.addView(dealInfoView.productName);
		LinearLayout.LayoutParams productParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		productParams.gravity = Gravity.CENTER_VERTICAL;
		dealInfoView.layout.addView(dealInfoView.productLayout, productParams);
		LinearLayout dealLayout = dealInfoView.layout;
		dealLayout.setId(ViewUtil.generateViewId());
		this.contentLayout.addView(dealLayout, diParams);
		
		ImageView shade2Image = new ImageView(activity);
		shade2Image.setId(ViewUtil.generateViewId());
		shade2Image.setScaleType(ScaleType.FIT_XY);
		shade2Image.setImageDrawable(resourceHelper.getDrawable("img_dealshade.png"));
		RelativeLayout.LayoutParams s2LayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		s2LayoutParams.addRule(RelativeLayout.BELOW, dealLayout.getId());
		this.contentLayout.addView(shade2Image, s2LayoutParams);
		
		// pay
		this.payInfo = new ProductInfoView(activity, callback);
		this.payInfo.contentView.setId(ViewUtil.generateViewId());
		
		LinearLayout linearView = new LinearLayout(activity);
		linearView.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout relativeView = new RelativeLayout(activity);
		linearView.addView(relativeView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// payInfo.contentView is nested in greyLayer, relativeView and linearView, and linearView
		// is what is placed below the second shade.
		RelativeLayout greyLayer = new RelativeLayout(activity);
		RelativeLayout.LayoutParams oParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		greyLayer.addView(this.payInfo.contentView,oParams);
		relativeView.addView(greyLayer, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		RelativeLayout.LayoutParams pParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		pParams.addRule(RelativeLayout.BELOW, shade2Image.getId());		
		this.contentLayout.addView(linearView, pParams);

		// loading
		this.loadingView = new LoadingView(activity);
		this.loadingView.setMessage(StringRes.get(StringKeys.loading_state_loading));
		// Added last, so the loading view covers the main layout until showOverlay removes it.
		this.rootFrame.addView(this.loadingView);
	}
	
	public final void showOverlay(View view, boolean isClickable) {
		if (this.overlayLayout == null) {
			this.overlayLayout = new RelativeLayout(this.activity);
		}
		
		if (isClickable) {
			// Both branches set the same dim colour; only the touch listener depends on
			// isClickable.
			this.overlayLayout.setBackgroundColor(0x88000000);
			this.overlayLayout.setOnTouchListener(new FrameTouchListener(this));
		} else {
			this.overlayLayout.setBackgroundColor(0x88000000);
			this.overlayLayout.setOnTouchListener(new FrameNonClickTouchListener(this));
		}
		
		// Params a view already carries must be RelativeLayout params, since they are cast and
		// used as they are; a view without params is centred with a computed width.
		RelativeLayout.LayoutParams vParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
		if (vParams == null) {
			int frameWidth = this.rootFrame.getWidth();
			int frameHeight = this.rootFrame.getHeight();
			int overlayWidth = 0;
			// The width is three quarters of the smaller frame side: 1080 by 1920 gives 810 px;
			// before the frame is laid out both sizes are 0, so the width is 0.
			if (frameWidth > frameHeight)
				overlayWidth = frameHeight * 3 / 4;
			else
				overlayWidth = frameWidth * 3 / 4;
			vParams = new RelativeLayout.LayoutParams(overlayWidth, LayoutParams.WRAP_CONTENT);
			vParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		}
		
		// Removing the overlay and adding it again makes it the top child, and addView throws for
		// a child that still has a parent; removeAllViews drops the previous overlay content, so
		// only this view shows.
		this.rootFrame.removeView(this.loadingView);
		this.rootFrame.removeView(this.overlayLayout);
		this.overlayLayout.removeAllViews();
		this.overlayLayout.addView(view, vParams);
		this.rootFrame.addView(this.overlayLayout);
	}
	
	public final void hideOverlay() {
		if (this.overlayLayout == null)
			return;

		// The overlay and its child are kept and reused by the next showOverlay.
		this.rootFrame.removeView(this.overlayLayout);
	}
	
	public final void showContent(View view) {
		if (this.currentView == null) {
			this.rootFrame.addView(view);
			this.currentView = view;
		} else if (view != this.currentView) {
			this.rootFrame.removeView(this.currentView);
			this.rootFrame.addView(view);
			this.currentView = view;
		}

		// INVISIBLE rather than GONE, so contentLayout keeps its size while it is covered.
		this.contentLayout.setVisibility(View.INVISIBLE);
		this.currentView.setVisibility(View.VISIBLE);
	}
	
	public final void hideContent() {
		// Does nothing before the first showContent; afterwards the view stays attached, so
		// showing it again only changes visibility.
		if (this.currentView != null) {
			this.currentView.setVisibility(View.GONE);
			this.contentLayout.setVisibility(View.VISIBLE);
		}
	}


}
