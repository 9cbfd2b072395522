/*
 * Schedules, cancels and restores local notifications. SetAlarm takes the next number from a
 * counter in Prefs to form an id such as PN_LID_5, copies the known string fields of the bundle,
 * saves them with the fire time as JSON under pn_alarm_ plus the id, and arms an alarm.
 * LoadAlarmInfo rebuilds bundles from those saved entries and arms each one again. CancelAlarm
 * removes the alarm, its PendingIntent and the saved entry.
 */
package com.solsatra.android.GAND.GloftEPHP.PushNotification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.solsatra.android.GAND.GloftEPHP.GLUtils.SUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

/** Local pushes: AlarmManager alarms to LocalPushReceiver, kept in Prefs so that they survive a reboot. */
final class LocalPushManager {
	private static final String LID_PREFIX = "PN_LID_";
	private static final String ALARM_KEY_PREFIX = "pn_alarm_";
	private static final String COUNTER_KEY = "pn_alarm_counter";
	private static final String TIME_KEY = "time";
	/**
	 * Only these five keys are copied and saved; any other entry in the incoming bundle is
	 * dropped.
	 */
	private static final String[] FIELDS = { "body", "subject", "type", "url", "customIcon" };

	private static Context context;

	/**
	 * One of the two Init methods must run first, since every method uses this static context.
	 */
	static void Init() {
		context = SUtils.getContext();
	}

	static void Init(Context ctx) {
		context = ctx;
	}

	static String SetAlarm(Bundle data, int delaySeconds) {
		SharedPreferences prefs = Prefs.get(context);
		// The first alarm is PN_LID_1. Cancelling never lowers the counter, so ids are not reused.
		int number = prefs.getInt(COUNTER_KEY, 0) + 1;
		String lid = LID_PREFIX + number;
		// The multiplication is done in long: as an int it would overflow past 2,147,483 seconds,
		// about 24.8 days.
		long time = System.currentTimeMillis() + delaySeconds * 1000L;
		Bundle content = new Bundle();
		JSONObject saved = new JSONObject();
		// A JSON error leaves the entry with only the fields written before it, and the alarm is
		// still saved and armed.
		try {
			saved.put(TIME_KEY, time);
			for (String field : FIELDS) {
				if (data.getString(field) != null) {
					content.putString(field, data.getString(field));
					saved.put(field, data.getString(field));
				}
			}
		} catch (Exception e) {
		}
		content.putString("lID", lid);
		// The entry is saved before arming, so LoadAlarmInfo can find the alarm again later.
		prefs.edit().putInt(COUNTER_KEY, number).putString(ALARM_KEY_PREFIX + lid, saved.toString()).commit();
		arm(lid, time, content);
		return lid;
	}

	static void CancelAlarm(String lid) {
		// An empty bundle still matches the armed PendingIntent, because intent matching ignores
		// extras and the request code comes from the id.
		PendingIntent pendingIntent = getPendingIntent(lid, new Bundle());
		((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pendingIntent);
		pendingIntent.cancel();
		Prefs.get(context).edit().remove(ALARM_KEY_PREFIX + lid).commit();
	}

	static void CancelAll() {
		// savedAlarms returns a new list, so removing entries inside CancelAlarm does not disturb
		// this loop.
		for (String lid : savedAlarms()) {
			CancelAlarm(lid);
		}
	}

	/** Arms every kept alarm again; one whose time has passed fires at once. */
	static void LoadAlarmInfo() {
		for (String lid : savedAlarms()) {
			try {
				// A missing entry parses as "{}", and then getLong throws and that alarm is
				// skipped.
				JSONObject saved = new JSONObject(Prefs.get(context).getString(ALARM_KEY_PREFIX + lid, "{}"));
				Bundle content = new Bundle();
				for (String field : FIELDS) {
					if (saved.has(field)) {
						content.putString(field, saved.getString(field));
					}
				}
				content.putString("lID", lid);
				arm(lid, saved.getLong(TIME_KEY), content);
			} catch (Exception e) {
			}
		}
	}

	private static ArrayList<String> savedAlarms() {
		ArrayList<String> lids = new ArrayList<String>();
		Iterator<String> keys = Prefs.get(context).getAll().keySet().iterator();
		while (keys.hasNext()) {
			String key = keys.next();
			// The full prefix "pn_alarm_PN_LID_" excludes the "pn_alarm_counter" key, which shares
			// only "pn_alarm_".
			if (key.startsWith(ALARM_KEY_PREFIX + LID_PREFIX)) {
				// Strips "pn_alarm_", so "pn_alarm_PN_LID_5" gives "PN_LID_5".
				lids.add(key.substring(ALARM_KEY_PREFIX.length()));
			}
		}
		return lids;
	}

	private static void arm(String lid, long time, Bundle content) {
		((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, time, getPendingIntent(lid, content));
	}

	private static PendingIntent getPendingIntent(String lid, Bundle content) {
		Intent intent = new Intent(context, LocalPushReceiver.class);
		intent.putExtra(context.getPackageName() + ".alarm_content", content);
		// "PN_LID_5" gives request code 5; distinct codes keep FLAG_UPDATE_CURRENT from
		// overwriting another alarm's extras. A non-numeric suffix makes parseInt throw.
		int requestCode = Integer.parseInt(lid.substring(LID_PREFIX.length()));
		return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
}
