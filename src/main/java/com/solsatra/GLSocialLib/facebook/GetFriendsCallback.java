package com.solsatra.GLSocialLib.facebook;

import android.util.Log;

import com.facebook.Response;

final class GetFriendsCallback
	implements com.facebook.aq
{
	final GetFriendsRunnable runnable;

	GetFriendsCallback(GetFriendsRunnable getfriendsrunnable)
	{
		runnable = getfriendsrunnable;
	}
	
	@Override
	public final void a(Response response)
	{
		Log.i("FacebookAndroidGLSocialLib", "onCompleted");
		Log.i("FacebookAndroidGLSocialLib", (new StringBuilder("Received Response = ")).append(response).toString());
		FacebookAndroidGLSocialLib.ParseServerResponse(response, "GetFriends");
	}
}
