/*
 * Activity base that, once the parent has built rootView, creates a ViewContentChanger over that
 * view and forwards addView and changeView to it. Subclasses add their content in their own
 * onCreate after calling super, because changer is null before then.
 */
package com.jaldara.lib.view.activity;

import android.os.Bundle;
import android.view.View;

import com.jaldara.lib.view.ViewChangable;
import com.jaldara.lib.view.common.ViewContentChanger;
import com.jaldara.lib.view.content.AbstractViewContent;
import com.jaldara.lib.view.content.ViewContent;

/**
 * 具有viewChanger功能的界面
 */
public abstract class AbstractViewContentActivity extends AbstractActivity implements ViewChangable {

	protected ViewContentChanger changer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		changer = new ViewContentChanger(rootView, this);
		// 可以在Activity的onCreate方法里面调用addView方法设置内容
	}

	@Override
	public void addView(int position, ViewContent content) {
		changer.addView(position, content);
	}

	@Override
	public void changeView(int position) {
		changer.changeView(position);
	}

	/**
	 * Returns null when nothing is selected; if the selected content is not an
	 * AbstractViewContent, the cast throws ClassCastException.
	 */
	protected AbstractViewContent getSelectedContent() {
		ViewContent content = changer.getSelected();
		if (content != null) {
			return (AbstractViewContent) content;
		}
		return null;
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * The default returns 0 and onChange does nothing; subclasses may override both.
	 */
	@Override
	public int getContentViewId() {
		return 0;
	}

	@Override
	public void onChange(View child, int position) {

	}

	@Override
	protected abstract int getLayoutId();

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
