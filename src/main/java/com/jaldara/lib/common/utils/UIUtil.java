/*
 * Singleton returning the display density scale of the system resources, not of any app context.
 */
package com.jaldara.lib.common.utils;

import android.content.res.Resources;

public class UIUtil {

	private static final UIUtil INSTANCE = new UIUtil();

	private UIUtil() {
	}

	public static UIUtil getInstance() {
		return INSTANCE;
	}

	public float getDensity() {
		return Resources.getSystem().getDisplayMetrics().density;
	}
}
