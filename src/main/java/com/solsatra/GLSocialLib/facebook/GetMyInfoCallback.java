package com.solsatra.GLSocialLib.facebook;

import com.facebook.Response;
import com.facebook.model.GraphUser;

final class GetMyInfoCallback
	implements com.facebook.ap
{
	final GetMyInfoRunnable runnable;

	GetMyInfoCallback(GetMyInfoRunnable getmyinforunnable)
	{
		runnable = getmyinforunnable;
	}

	@Override
	public final void a(GraphUser graphuser, Response response)
	{
		FacebookAndroidGLSocialLib.ParseServerResponse(response, "GetMyInfo");
	}
}
