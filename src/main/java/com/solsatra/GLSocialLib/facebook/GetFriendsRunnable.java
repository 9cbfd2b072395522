/*
 * Starts the SDK's asynchronous my-friends request on the active session, with GetFriendsCallback
 * as the receiver. Exceptions thrown while the request is being started are logged and reported to
 * native code through nativeOnFBFailWithError with a "Facebook Android SNS ERROR: " prefix;
 * results that arrive later go to the callback.
 */
package com.solsatra.GLSocialLib.facebook;

import android.util.Log;

import com.facebook.Request;
import com.facebook.Session;

final class GetFriendsRunnable implements Runnable
{
	@Override
	public final void run()
	{
		try
		{
			GetFriendsCallback getfriendscallback = new GetFriendsCallback(this);
			Session session = Session.getActiveSession();
			Request.executeMyFriendsRequestAsync(session, getfriendscallback);
			return;
		}
		catch (com.facebook.FacebookGraphObjectException facebookgraphobjectexception)
		{
			// The prefix and the exception text are joined without a separator.
			Log.w("FacebookAndroidGLSocialLib", (new StringBuilder("FacebookGraphObjectException in GetFriends")).append(facebookgraphobjectexception.toString()).toString());
			FacebookAndroidGLSocialLib.nativeOnFBFailWithError((new StringBuilder("Facebook Android SNS ERROR: ")).append(facebookgraphobjectexception.toString()).toString());
			return;
		}
		catch (Exception exception)
		{
			Log.w("FacebookAndroidGLSocialLib", (new StringBuilder("Exception in GetFriends")).append(exception.toString()).toString());
			FacebookAndroidGLSocialLib.nativeOnFBFailWithError((new StringBuilder("Facebook Android SNS ERROR: ")).append(exception.toString()).toString());
		}
	}
}
