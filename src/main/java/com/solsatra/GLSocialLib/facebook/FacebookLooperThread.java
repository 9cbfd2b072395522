/*
 * Runs a dedicated thread with an Android message loop and publishes its Handler in a static
 * field, so other code can post work onto that thread.
 */
package com.solsatra.GLSocialLib.facebook;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class FacebookLooperThread extends Thread
{
	/**
	 * Stays null until run() creates it; volatile so that threads posting work see the value
	 * written by the looper thread.
	 */
	public static volatile Handler handler;

	@Override
	public final void run()
	{
		try
		{
			Log.d("FacebookAndroidGLSocialLib", "FacebookAndroidGLSocialLibThread Looper.prepare()");
			Looper.prepare();
			Log.d("FacebookAndroidGLSocialLib", "FacebookAndroidGLSocialLibThread m_handler = new Handler()");
			// Must come after Looper.prepare(), because a no-argument Handler binds to the calling
			// thread's looper.
			handler = new Handler();
			Log.d("FacebookAndroidGLSocialLib", "FacebookAndroidGLSocialLibThread Looper.loop();");
			// Blocks here, processing posted messages until the looper quits; any Throwable ends
			// the thread and is only logged.
			Looper.loop();
			Log.d("FacebookAndroidGLSocialLib", "FacebookAndroidGLSocialLibThread end loop");
		}
		catch (Throwable throwable)
		{
			Log.e("FacebookAndroidGLSocialLib", "FacebookAndroidGLSocialLibThread halted due to an error", throwable);
		}
	}	
}
