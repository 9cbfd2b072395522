/*
 * Gives a content page its own nested page switcher by forwarding addView and changeView to a
 * ViewContentChanger rooted at this page's inflated view.
 */
package com.jaldara.lib.view.content;

import android.app.Activity;

import com.jaldara.lib.view.ViewChangable;
import com.jaldara.lib.view.common.ViewContentChanger;

/**
 * {@link ViewContent}的抽象实现类,里面包含内部切换{@link ViewContent}的实现
 * 
 * 
 */
public abstract class AbstractContentViewContent extends AbstractViewContent implements ViewChangable {

	protected ViewContentChanger changer;

	public AbstractContentViewContent(int viewId, Activity activity) {
		super(viewId, activity);
		// view is already inflated by the superclass constructor, and this object serves as the
		// ViewChangable callback.
		changer = new ViewContentChanger(view, this);
	}

	@Override
	public void addView(int pageId, ViewContent content) {
		this.changer.addView(pageId, content);
	}

	@Override
	public void changeView(int pageId) {
		this.changer.changeView(pageId);
	}

}
