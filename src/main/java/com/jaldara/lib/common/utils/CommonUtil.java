/*
 * Returns the absolute path of the app's internal cache directory for a context.
 */
package com.jaldara.lib.common.utils;

import android.content.Context;

public class CommonUtil {

	private CommonUtil() {
	}

	public static String getCacheDir(Context context) {
		return context.getCacheDir().getAbsolutePath();
	}
}
