package com.iflytek.msc.util;

import android.util.Log;

/**
 * Stand-in for the iflytek speech SDK's logger (the SDK is not served by any registry):
 * writes to android.util.Log under the tag SpeechLog.
 */
public class SpeechLog {

	public static void log(String msg) {
		Log.d("SpeechLog", msg);
	}
}
