/*
 * Builds in code the header row of a pull-to-refresh list. It has a left column holding an arrow
 * image and a hidden small progress bar, a stretching column with pull and hint text, and an empty
 * right column of the same width that keeps the text centered. Sizes are given in dp and scaled by
 * the screen density. Callers flip the arrow with rotateDown and rotateUp, swap it for the spinner
 * with showProgress, and restore it with resetArrow.
 */
package com.meltavex.mobile.rmsdk.component.share.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltavex.mobile.rmsdk.core.utils.ResourcesUtils;

public class RefreshLayout extends LinearLayout {
	private ImageView arrowImage;
	private TextView pullText;
	private Drawable arrowDrawable;
	private TextView hintText;
	private ProgressBar progressBar;
	/**
	 * Field initializers run after the super constructor returns but before either constructor
	 * body, so getResources works here and initViews can read density.
	 */
	private final float density = getResources().getDisplayMetrics().density;
	/**
	 * Kept to load the arrow drawable in initViews.
	 */
	private Context context;

	public RefreshLayout(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	/**
	 * Creates a RefreshLayout for an attribute set
	 */
	public RefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	/**
	 * Builds the arrow, text and spacer views
	 */
	private void initViews() {
		setBackgroundColor(0xfff0f0f0);
		setOrientation(HORIZONTAL);
		// Converts dp to pixels; at density 2.0 the side columns are 140 px wide and the arrow
		// slot is 88 px square.
		int smallwidth = (int) (70 * density);
		int smallheight = (int) (44 * density);
		int margin = (int) (20 * density);
		int padding = (int) (10 * density);

		LinearLayout arrowLayout = new LinearLayout(getContext());
		LinearLayout.LayoutParams arrowLayoutlp = new LinearLayout.LayoutParams(
				smallwidth, LayoutParams.WRAP_CONTENT);
		arrowLayoutlp.gravity = Gravity.CENTER;
		arrowLayout.setLayoutParams(arrowLayoutlp);
		arrowLayout.setGravity(Gravity.RIGHT);
		arrowImage = new ImageView(getContext());
		LinearLayout.LayoutParams arrowImagelp = new LinearLayout.LayoutParams(
				smallheight, smallheight);
		arrowImagelp.leftMargin = margin;
		arrowImage.setLayoutParams(arrowImagelp);
		arrowDrawable = context.getResources().getDrawable(
				ResourcesUtils.getDrawableId(context,
						"renren_social_plugin_share_arrow"));
		arrowImage.setImageDrawable(arrowDrawable);
		arrowImage.setVisibility(VISIBLE);

		progressBar = new ProgressBar(getContext(), null,
				android.R.attr.progressBarStyleSmall);
		// The bar shares the arrow's layout params, so swapping between them keeps the same square
		// slot and left margin.
		progressBar.setLayoutParams(arrowImagelp);
		progressBar.setVisibility(GONE);
		progressBar.setPadding(padding, padding, padding, padding);

		arrowLayout.addView(arrowImage);
		arrowLayout.addView(progressBar);

		LinearLayout textLayout = new LinearLayout(getContext());
		LinearLayout.LayoutParams textLayoutlp = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
		textLayoutlp.gravity = Gravity.CENTER_VERTICAL;
		textLayout.setLayoutParams(textLayoutlp);
		textLayout.setOrientation(LinearLayout.VERTICAL);

		LinearLayout.LayoutParams textHeadlp = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textHeadlp.gravity = Gravity.CENTER;
		pullText = new TextView(getContext());
		pullText.setText(getContext().getString(ResourcesUtils.getStringId(
				getContext(), "renren_refresh_after_pull")));
		pullText.setTextSize(14);
		pullText.setTextColor(0xffaaaaaa);
		pullText.setLayoutParams(textHeadlp);

		hintText = new TextView(getContext());
		hintText.setTextSize(14);
		hintText.setTextColor(0xffaaaaaa);
		hintText.setLayoutParams(textHeadlp);

		textLayout.addView(pullText);
		textLayout.addView(hintText);

		LinearLayout helpLayout = new LinearLayout(getContext());
		LinearLayout.LayoutParams helpLayoutlp = new LinearLayout.LayoutParams(
				smallwidth, LayoutParams.WRAP_CONTENT);
		helpLayout.setLayoutParams(helpLayoutlp);

		addView(arrowLayout);
		addView(textLayout);
		addView(helpLayout);
	}

	/**
	 * show progress bar instead of arrow
	 */
	public final void showProgress() {
		// Drops any rotation held by setFillAfter so the arrow starts unrotated when it is shown
		// again.
		arrowImage.clearAnimation();
		progressBar.setVisibility(VISIBLE);
		arrowImage.setVisibility(GONE);
		// The image is cleared as well as hidden, and resetArrow puts arrowDrawable back.
		arrowImage.setImageBitmap(null);
	}

	/**
	 * bring the arrow up
	 */
	public final void rotateUp() {
		// Rotates from -180 to 0 degrees about the image center over 200 ms, undoing the half turn
		// that rotateDown leaves in place.
		RotateAnimation rotateAnim = new RotateAnimation(-180, 0,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateAnim.setInterpolator(new LinearInterpolator());
		rotateAnim.setDuration(200);
		rotateAnim.setFillAfter(true);
		arrowImage.startAnimation(rotateAnim);
	}

	/**
	 * Rotate the arrow down
	 */
	public final void rotateDown() {
		// Turns the arrow half a turn to -180 degrees, and fill-after holds it there until
		// rotateUp or clearAnimation.
		RotateAnimation rotateAnim = new RotateAnimation(0, -180,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateAnim.setInterpolator(new LinearInterpolator());
		rotateAnim.setDuration(200);
		rotateAnim.setFillAfter(true);
		arrowImage.startAnimation(rotateAnim);
	}

	/**
	 * set pull text
	 * 
	 * @param text
	 */
	public final void setPullText(String text) {
		pullText.setText(text);
	}

	/**
	 * set hint text
	 * 
	 * @param text
	 */
	public final void setHintText(String text) {
		hintText.setText(text);
	}

	/**
	 * set the layout to its original state
	 */
	public final void resetArrow() {
		// Clearing the animation first removes any held rotation, so the arrow points its original
		// way again.
		arrowImage.clearAnimation();
		progressBar.setVisibility(GONE);
		arrowImage.setImageDrawable(arrowDrawable);
		arrowImage.setVisibility(VISIBLE);
	}
}
