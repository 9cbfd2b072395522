/*
 * Contract for a screen that keeps content pieces by position and switches which one is shown.
 */
package com.jaldara.lib.view;

import android.view.View;

import com.jaldara.lib.view.content.ViewContent;

public interface ViewChangable {

	/**
	 * 改变显示内容
	 */
	public void changeView(int pos);

	/**
	 * 增加一组显示内容
	 */
	public void addView(int pos, ViewContent content);

	public int getContentViewId();

	public void onChange(View child, int position);

}
