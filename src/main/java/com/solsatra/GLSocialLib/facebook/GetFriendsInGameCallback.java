/*
 * Logs the reply to the in-game friends FQL query from GetFriendsInGameRunnable and forwards the
 * raw response to ParseServerResponse tagged "GetFriendsInGame".
 */
package com.solsatra.GLSocialLib.facebook;

import android.util.Log;

import com.facebook.Request;
import com.facebook.Response;

final class GetFriendsInGameCallback
	implements Request.Callback
{
	/**
	 * Runnable whose request this callback answers.
	 */
	final GetFriendsInGameRunnable runnable;

	GetFriendsInGameCallback(GetFriendsInGameRunnable getfriendsingamerunnable)
	{
		runnable = getfriendsingamerunnable;
	}

	@Override
	public final void onCompleted(Response response)
	{
		Log.i("FacebookAndroidGLSocialLib", "onCompleted");
		Log.i("FacebookAndroidGLSocialLib", (new StringBuilder("Received Response = ")).append(response).toString());
		FacebookAndroidGLSocialLib.ParseServerResponse(response, "GetFriendsInGame");
	}
}
