/*
 * Lets a parser find a view by id in any object that implements it.
 */
package com.jaldara.lib.view.annotation;

import android.view.View;

/**
 * Id绑定处理
 */
public interface ViewInjectable {

	public View findView(int id);
}
