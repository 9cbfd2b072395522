/*
 * Picks the small icon for a push notification: the drawable named by
 * C2DMAndroidUtils.pendingMessage if it resolves, else the application's icon, else the bundled
 * notification icon; until init stores a Context only the last fallback applies.
 */
package com.solsatra.android.GAND.GloftEPHP.PushNotification;

import android.content.Context;

import com.solsatra.android.GAND.GloftEPHP.R;

final class PushTheme {
	private static Context context;

	static void init(Context ctx) {
		context = ctx;
	}

	/** The drawable a push named as its custom icon, else the application's icon. */
	static int getIcon() {
		if (context != null && C2DMAndroidUtils.initialized && C2DMAndroidUtils.pendingMessage != null) {
			int id = context.getResources().getIdentifier(C2DMAndroidUtils.pendingMessage, "drawable", context.getPackageName());
			// getIdentifier returns 0 when the package has no drawable of that name.
			if (id != 0) {
				return id;
			}
		}
		int icon = context != null ? context.getApplicationInfo().icon : 0;
		return icon != 0 ? icon : R.drawable.ic_stat_c2dm_notification;
	}
}
