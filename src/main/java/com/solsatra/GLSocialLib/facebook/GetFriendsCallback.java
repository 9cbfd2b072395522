/*
 * Receives the user's friends from the friends request started by GetFriendsRunnable, logs the
 * response and forwards it to ParseServerResponse tagged "GetFriends".
 */
package com.solsatra.GLSocialLib.facebook;

import android.util.Log;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;

import java.util.List;

final class GetFriendsCallback
	implements Request.GraphUserListCallback
{
	final GetFriendsRunnable runnable;

	GetFriendsCallback(GetFriendsRunnable getfriendsrunnable)
	{
		runnable = getfriendsrunnable;
	}
	
	@Override
	public final void onCompleted(List<GraphUser> users, Response response)
	{
		Log.i("FacebookAndroidGLSocialLib", "onCompleted");
		Log.i("FacebookAndroidGLSocialLib", (new StringBuilder("Received Response = ")).append(response).toString());
		FacebookAndroidGLSocialLib.ParseServerResponse(response, "GetFriends");
	}
}
