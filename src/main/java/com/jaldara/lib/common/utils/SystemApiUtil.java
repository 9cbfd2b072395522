/*
 * Checks whether a package is installed by asking the package manager for its info;
 * NameNotFoundException means it is not installed.
 */
package com.jaldara.lib.common.utils;

import android.content.pm.PackageManager;

public class SystemApiUtil {

	private SystemApiUtil() {
	}

	public static boolean isAppInstall(PackageManager pm, String packageName) {
		try {
			pm.getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
