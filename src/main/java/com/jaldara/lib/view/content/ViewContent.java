package com.jaldara.lib.view.content;

import android.view.View;

/**
 * 页面内容定义,包括每个view的初始化init() <br>
 * 展示数据refresh() <br>
 * 对用户可见show() 和不再对用户可见dismiss() <br>
 * 
 */
public interface ViewContent {

	/**
	 * 初始化view，如 添加点击事件 findViewById()等
	 */
	public void init();

	/**
	 * 
	 * @return 是否初始化
	 */
	public boolean isInited();

	/**
	 * 刷新该view所对应的内容
	 * 
	 * @param isClick
	 *            是否点击
	 */
	public void refresh(boolean isClick);

	/**
	 * 页面内可见时调用 <br>
	 * 如处理动画
	 */
	public void show();
	
	/**
	 * 页面不可见时调用 <br>
	 * 如处理动画
	 */
	public void dismiss();

	/**
	 * ViewContentChanger adds this view to its container the first time the page is shown, so it
	 * must not already have a parent.
	 */
	public View getView();

	/**
	 * 
	 * @return 该view是否可见
	 */
	public boolean isVisible();
}
