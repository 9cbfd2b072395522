/*
 * Runs a background thread with its own Android message loop and publishes that loop's Handler
 * through a static field, so other threads can post work to it once the thread has started.
 */
package com.solsatra.GLSocialLib.renren;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class LooperThread extends Thread {
	public static volatile Handler handler;

	@Override
	public final void run() {
		try {
			Log.d("RenrenAndroidGLSocialLib",
					"RenrenAndroidGLSocialLibThread Looper.prepare()");
			Looper.prepare();
			Log.d("RenrenAndroidGLSocialLib",
					"RenrenAndroidGLSocialLibThread m_handler = new Handler()");
			// Must follow Looper.prepare(), since a no-argument Handler binds to the current
			// thread's looper; until this line runs, the static handler stays null.
			handler = new Handler();
			Log.d("RenrenAndroidGLSocialLib",
					"RenrenAndroidGLSocialLibThread Looper.loop();");
			// Blocks here, processing posted messages, until the looper is quit.
			Looper.loop();
			Log.d("RenrenAndroidGLSocialLib",
					"RenrenAndroidGLSocialLibThread end loop");
			return;
		} catch (Throwable e) {
			Log.e("RenrenAndroidGLSocialLib",
					"RenrenAndroidGLSocialLibThread halted due to an error", e);
		}
	}
}
