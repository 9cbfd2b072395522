/*
 * Builds a two-state switch from four child views stacked in a RelativeLayout: a full-size
 * background for each state and a half-width side piece on each side. initLayout must be called
 * once before the view is drawn or clicked, because onDraw, open and close all use the children it
 * creates. A click on the layout calls toggle, which moves between the open and closed states,
 * animates the change and tells the registered listener. open and close can also be called
 * directly with animation or notification turned off.
 */
package com.jaldara.lib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.jaldara.lib.R;

public class SlideButton extends RelativeLayout implements View.OnClickListener {

	/**
	 * Receives the new state after open or close runs with notify set; true means opened.
	 */
	public interface OnStateChangeListener {
		public void onChange(boolean opened);
	}

	private Context context;

	private View openTextView;

	private View closeTextView;

	private View rightView;

	private View leftView;

	private Animation closeInAnimation, openInAnimation;
	private Animation fadeOut, fadeIn;

	/**
	 * Guards initLayout so that a second call does not add a second set of children.
	 */
	private boolean inited;

	/**
	 * Read by toggle to pick a direction; starts false, which matches the closed layout that
	 * initLayout sets up.
	 */
	private boolean opened;

	private Drawable closeBackground;

	private Drawable openBackground;

	private Drawable buttonDrawable;

	private OnStateChangeListener listener;

	public SlideButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public SlideButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public SlideButton(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * The two ids are drawable resources for the closed and open backgrounds. Both side pieces get
	 * buttonDrawable, which is null here, so they have no background.
	 */
	public void initLayout(int close_id, int open_id) {
		if (!inited) {
			closeBackground = context.getResources().getDrawable(close_id);
			openBackground = context.getResources().getDrawable(open_id);
			buttonDrawable = null;
			closeInAnimation = AnimationUtils.loadAnimation(context,
					android.R.anim.slide_in_left);
			fadeIn = AnimationUtils.loadAnimation(context,
					android.R.anim.fade_in);
			fadeOut = AnimationUtils.loadAnimation(context,
					android.R.anim.fade_out);
			openInAnimation = AnimationUtils.loadAnimation(context,
					R.anim.slide_in_right);
			// 初始化View
			openTextView = new View(context);
			openTextView.setBackgroundDrawable(openBackground);
			closeTextView = new View(context);
			closeTextView.setBackgroundDrawable(closeBackground);

			leftView = new View(context);
			leftView.setBackgroundDrawable(buttonDrawable);
			rightView = new View(context);
			rightView.setBackgroundDrawable(buttonDrawable);

			// 布置界面
			this.addView(closeTextView);
			this.addView(openTextView);
			this.addView(leftView);
			this.addView(rightView);

			this.setBackgroundColor(0);
			setOnClickListener(this);
			// Starts in the closed look, with only closeTextView and leftView visible.
			rightView.setVisibility(View.GONE);
			openTextView.setVisibility(View.GONE);

			leftView.setVisibility(View.VISIBLE);
			closeTextView.setVisibility(View.VISIBLE);

			inited = true;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Layout params are rebuilt from the current size on every draw; for example, at 200x60
		// each side piece is 100x60, the right one at leftMargin 99 and the left at 1, and both
		// backgrounds are 200x60.
		int myWidth = getWidth();
		int myHeight = getHeight();
		LayoutParams rightParam = new LayoutParams(myWidth / 2, myHeight);
		rightParam.leftMargin = myWidth / 2 - 1;
		rightView.setLayoutParams(rightParam);

		LayoutParams leftParam = new LayoutParams(myWidth / 2, myHeight);
		leftParam.leftMargin = 1;
		leftView.setLayoutParams(leftParam);

		LayoutParams textView2Param = new LayoutParams(myWidth, myHeight);
		LayoutParams textView1Param = new LayoutParams(myWidth, myHeight);
		closeTextView.setLayoutParams(textView1Param);
		openTextView.setLayoutParams(textView2Param);

		// The closed background's content is pushed into the right half: at width 200 its left
		// padding is 130, while the open one starts 30 from the left.
		openTextView.setPadding(30, 10, 0, 0);
		closeTextView.setPadding(myWidth / 2 + 30, 10, 0, 0);

		super.onDraw(canvas);
	}

	/**
	 * Leaves leftView and openTextView visible and the other two hidden, fading between the
	 * backgrounds when animation is true; the listener is called only when notify is true and a
	 * listener is set.
	 */
	public void open(boolean animation, boolean notify) {
		leftView.setVisibility(View.VISIBLE);
		if (animation)
			closeTextView.startAnimation(fadeOut);
		closeTextView.setVisibility(View.GONE);
		if (animation)
			rightView.startAnimation(openInAnimation);
		rightView.setVisibility(View.GONE);
		if (animation)
			openTextView.startAnimation(fadeIn);
		openTextView.setVisibility(View.VISIBLE);
		opened = true;
		if (listener != null && notify) {
			listener.onChange(opened);
		}
	}

	/**
	 * Leaves rightView and closeTextView visible and the other two hidden, with the same animation
	 * and notify rules as open.
	 */
	public void close(boolean animation, boolean notify) {
		rightView.setVisibility(View.VISIBLE);
		if (animation)
			openTextView.startAnimation(fadeOut);
		openTextView.setVisibility(View.GONE);
		if (animation)
			leftView.startAnimation(closeInAnimation);
		leftView.setVisibility(View.GONE);
		if (animation)
			closeTextView.startAnimation(fadeIn);
		closeTextView.setVisibility(View.VISIBLE);
		opened = false;
		if (listener != null && notify) {
			listener.onChange(opened);
		}
	}

	public void setOnStateChangeListener(OnStateChangeListener listener) {
		this.listener = listener;
	}

	public OnStateChangeListener getOnStateChangeListener() {
		return listener;
	}

	/**
	 * Always animates and notifies.
	 */
	public void toggle() {
		if (!opened) {
			open(true, true);
		} else {
			close(true, true);
		}
	}

	@Override
	public void onClick(View v) {
		toggle();
	}
}
