package com.solsatra.GLSocialLib.facebook;

import android.util.Log;

import com.facebook.Response;

final class GetFriendsDataCallback
	implements com.facebook.an
{
	final GetFriendsDataRunnable runnable;

	GetFriendsDataCallback(GetFriendsDataRunnable getfriendsdatarunnable)
	{
		runnable = getfriendsdatarunnable;
	}

	@Override
	public final void a(Response response)
	{
		Log.i("FacebookAndroidGLSocialLib", "onCompleted");
		Log.i("FacebookAndroidGLSocialLib", (new StringBuilder("Received Response = ")).append(response).toString());
		FacebookAndroidGLSocialLib.ParseServerResponse(response, "GetFriendsData");
	}
}
