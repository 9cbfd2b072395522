/*
 * Handles the reply to the FQL friend-data query from GetFriendsDataRunnable by logging the
 * response and forwarding it to ParseServerResponse tagged "GetFriendsData".
 */
package com.solsatra.GLSocialLib.facebook;

import android.util.Log;

import com.facebook.Request;
import com.facebook.Response;

final class GetFriendsDataCallback
	implements Request.Callback
{
	/**
	 * Runnable that built the query this callback answers.
	 */
	final GetFriendsDataRunnable runnable;

	GetFriendsDataCallback(GetFriendsDataRunnable getfriendsdatarunnable)
	{
		runnable = getfriendsdatarunnable;
	}

	@Override
	public final void onCompleted(Response response)
	{
		Log.i("FacebookAndroidGLSocialLib", "onCompleted");
		Log.i("FacebookAndroidGLSocialLib", (new StringBuilder("Received Response = ")).append(response).toString());
		FacebookAndroidGLSocialLib.ParseServerResponse(response, "GetFriendsData");
	}
}
