/*
 * Stores a do-not-disturb switch and an hour range in the push preferences, and answers whether
 * the current local hour falls inside the range while the switch is on. Both hours default to 0,
 * and begin equal to end gives an empty range, so no hour is quiet.
 */
package com.solsatra.android.GAND.GloftEPHP.PushNotification;

import android.content.Context;

import java.util.Calendar;

final class DontDisturbPolicy {
	private static final String ENABLED_KEY = "pn_dont_disturb";
	private static final String BEGIN_KEY = "pn_dont_disturb_begin";
	private static final String END_KEY = "pn_dont_disturb_end";

	static boolean isDontDisturbEnable(Context context) {
		return Prefs.get(context).getBoolean(ENABLED_KEY, false);
	}

	static void setDontDisturbEnable(Context context, boolean enable) {
		Prefs.get(context).edit().putBoolean(ENABLED_KEY, enable).commit();
	}

	/** Hours of the day: quiet from {@code begin} until before {@code end}, wrapping midnight. */
	static void setDontDisturbTime(Context context, int begin, int end) {
		Prefs.get(context).edit().putInt(BEGIN_KEY, begin).putInt(END_KEY, end).commit();
	}

	static boolean isDontDisturbeTime(Context context) {
		if (!isDontDisturbEnable(context)) {
			return false;
		}
		int begin = Prefs.get(context).getInt(BEGIN_KEY, 0);
		int end = Prefs.get(context).getInt(END_KEY, 0);
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		// Same-day range: with begin 9 and end 17, hour 12 is quiet and hour 17 is not.
		if (begin <= end) {
			return hour >= begin && hour < end;
		}
		// Wrapped range: with begin 22 and end 7, hours 23 and 3 are quiet, while hours 7 and 12
		// are not.
		return hour >= begin || hour < end;
	}
}
