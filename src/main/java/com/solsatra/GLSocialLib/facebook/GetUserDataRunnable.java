/*
 * Fetches id, name, picture and gender for the users listed in userIds in one asynchronous GET,
 * with GetUserDataCallback receiving the reply.
 */
package com.solsatra.GLSocialLib.facebook;

import android.os.Bundle;
import android.util.Log;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;

final class GetUserDataRunnable implements Runnable
{
	/**
	 * Passed unchanged as the ids parameter, so it must already be in the form that parameter
	 * accepts.
	 */
	final String userIds;

	GetUserDataRunnable(String queryString)
	{
		userIds = queryString;
	}

	@Override
	public final void run()
	{
		String accessToken = FacebookAndroidGLSocialLib.getAccessToken();
		Bundle bundle = new Bundle();
		bundle.putString("access_token", accessToken);
		bundle.putString("ids", userIds);
		bundle.putString("fields", "id,name,picture,gender");
		Log.i("FacebookAndroidGLSocialLib", "GetUserData");
		GetUserDataCallback getuserdatacallback = new GetUserDataCallback(this);
		// The graph path is empty, so only the ids parameter chooses which objects are fetched.
		Request request = new Request(Session.getActiveSession(), "", bundle, HttpMethod.GET, getuserdatacallback);
		request.executeAsync();
	}
}
