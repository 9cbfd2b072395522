/*
 * Base page that inflates its layout once, runs annotation-based view injection during
 * construction, and defers onCreate until init. show and dismiss call the onResume and onStop
 * hooks before changing the root view's visibility. The inited flag lets a switcher create each
 * page only once.
 */
package com.jaldara.lib.view.content;

import android.app.Activity;
import android.view.View;

import com.jaldara.lib.view.annotation.ViewInjectable;
import com.jaldara.lib.view.annotation.parser.impl.AnnotationViewParser;

/**
 * 抽象类<br>
 * 该类的子类只要重写{@link #onCreate(View, Activity)}<br>
 * 数据绑定时重写 {@link #refresh(boolean)},在{@link #show()} 时会调用<br>
 * {@link #onResume(View, Activity)}<br>
 * 在{@link #dismiss()}时调用{@link #onStop(View, Activity)} <br>
 * 以及最后页面销毁时调用{@link #onDestroy()}
 * 
 * 
 */
public abstract class AbstractViewContent implements ViewContent, ViewInjectable {

	protected Activity activity;
	protected View view;
	protected boolean inited;
	protected AbstractContentViewContent parent;

	public void setParent(AbstractContentViewContent parent) {
		this.parent = parent;
	}

	/**
	 * 支持注解方式初始化view,不需要再findViewById()和setOnClickListener() <br>
	 * 如设置点击事件为
	 * 
	 * <pre>
	 * <br>
	 * &#064;OnClick(R.id.edit_log_category.,...) protected void changeCategory(View v) <br>
	 * //点击事件的逻辑写在这里<br>
	 * &#125;
	 * </pre>
	 * 
	 * @param viewId
	 *            layout 的ID
	 * @param activity
	 */
	public AbstractViewContent(int viewId, Activity activity) {
		// Inflated without a parent, so the view is attached later, for example when
		// ViewContentChanger adds it to its container.
		view = activity.getLayoutInflater().inflate(viewId, null);
		this.activity = activity;
		// Runs inside this constructor, before subclass field initialisers and constructor bodies,
		// so injection cannot rely on state those set.
		new AnnotationViewParser().parse(this);
	}

	@Override
	public boolean isVisible() {
		return view.getVisibility() == View.VISIBLE;
	}

	public Activity getActivity() {
		return this.activity;
	}

	@Override
	public View getView() {
		return this.view;
	}

	protected abstract void onCreate(View view, Activity activity);

	/**
	 * 第一次初始化view时调用
	 */
	@Override
	public void init() {
		// inited is set only after onCreate returns, so an exception there leaves the page
		// uninitialised.
		this.onCreate(view, activity);

		this.inited = true;
	}

	@Override
	public boolean isInited() {
		return this.inited;
	}

	/**
	 * 数据列表显示调用
	 */
	public void onResume(View view, Activity activity) {

	}
	
	public void onStop(View view, Activity activity){
		
	}
	
	public void onDestroy(){
		
	}
	

	@Override
	public void refresh(boolean isFirst) {

	}

	@Override
	public View findView(int id) {
		return view.findViewById(id);
	}

	@Override
	public void show() {

		// The hook runs while the view may still be hidden.
		onResume(this.view, activity);

		this.view.setVisibility(android.view.View.VISIBLE);
	}

	@Override
	public void dismiss() {
		onStop(this.view, activity);
		
		this.view.setVisibility(android.view.View.GONE);
	}

}
