package com.jaldara.lib.view.popwindow;

import android.content.Context;

/**
 * The menu a {@link SpecialMenuItem} belongs to: it gives the items their context.
 */
public class SpecialMenu {

	/**
	 * Kept as passed in; it is not narrowed to the application context.
	 */
	private final Context m_context;

	public SpecialMenu(Context context) {
		this.m_context = context;
	}

	public Context getM_context() {
		return m_context;
	}
}
