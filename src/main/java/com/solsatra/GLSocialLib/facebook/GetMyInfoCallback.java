/*
 * Forwards the reply to GetMyInfoRunnable's "me" request to ParseServerResponse tagged
 * "GetMyInfo", without logging it first.
 */
package com.solsatra.GLSocialLib.facebook;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;

final class GetMyInfoCallback
	implements Request.GraphUserCallback
{
	/**
	 * Runnable that issued the request.
	 */
	final GetMyInfoRunnable runnable;

	GetMyInfoCallback(GetMyInfoRunnable getmyinforunnable)
	{
		runnable = getmyinforunnable;
	}

	@Override
	public final void onCompleted(GraphUser graphuser, Response response)
	{
		FacebookAndroidGLSocialLib.ParseServerResponse(response, "GetMyInfo");
	}
}
