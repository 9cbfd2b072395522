/*
 * Marks the library as logged out, closes the active session and clears its stored token if the
 * session is still open, then reports success to native code.
 */
package com.solsatra.GLSocialLib.facebook;

import android.util.Log;

import com.facebook.Session;

final class LogoutRunnable implements Runnable
{
	@Override
	public final void run()
	{
		Log.d("FacebookAndroidGLSocialLib", "Logout()");
		FacebookAndroidGLSocialLib.loggedOut = true;
		Session activesession = Session.getActiveSession();
		// An already closed session is left alone, and the success message is sent in either case.
		if(!activesession.isClosed())
		{
			activesession.closeAndClearTokenInformation();
		}
		
		FacebookAndroidGLSocialLib.nativeOnFBDataLoad("Logged out successfully");
		Log.d("FacebookAndroidGLSocialLib", "Logged out successfully");
	}
}
