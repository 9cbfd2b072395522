/*
 * Requests the current user's profile for the active session asynchronously; GetMyInfoCallback
 * handles the reply.
 */
package com.solsatra.GLSocialLib.facebook;

import com.facebook.Request;
import com.facebook.Session;

final class GetMyInfoRunnable
	implements Runnable
{
	@Override
	public final void run()
	{
		Request.newMeRequest(Session.getActiveSession(), new GetMyInfoCallback(this)).executeAsync();
	}
}
