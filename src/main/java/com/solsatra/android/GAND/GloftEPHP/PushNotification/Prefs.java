/*
 * Keeps the push-notification on/off switch in a private preferences file. A missing key reads as
 * true, and init writes true when the key is absent, so a fresh install counts as enabled.
 */
package com.solsatra.android.GAND.GloftEPHP.PushNotification;

import android.content.Context;
import android.content.SharedPreferences;

final class Prefs {
	private static final String PREFS_NAME = "push_notification";
	private static final String ENABLED_KEY = "pn_enabled";

	static SharedPreferences get(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	static boolean isEnabled(Context context) {
		return get(context).getBoolean(ENABLED_KEY, true);
	}

	/**
	 * commit() writes synchronously and returns only after the file is updated.
	 */
	static void setEnabled(Context context, boolean enabled) {
		get(context).edit().putBoolean(ENABLED_KEY, enabled).commit();
	}

	static void init(Context context) {
		if (!get(context).contains(ENABLED_KEY)) {
			setEnabled(context, true);
		}
	}
}
