/*
 * Base activity that inflates the layout from getLayoutId into rootView, sets it as the content
 * and then runs the view annotation parser on itself.
 */
package com.jaldara.lib.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.jaldara.lib.view.annotation.ViewInjectable;
import com.jaldara.lib.view.annotation.parser.impl.AnnotationViewParser;

public abstract class AbstractActivity extends Activity implements ViewInjectable {

	protected View rootView;

	protected abstract int getLayoutId();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		rootView = getLayoutInflater().inflate(getLayoutId(), null);
		setContentView(rootView);
		// 解析注解
		new AnnotationViewParser().parse(this);
	}

	@Override
	public View findView(int id) {
		return findViewById(id);
	}

}
