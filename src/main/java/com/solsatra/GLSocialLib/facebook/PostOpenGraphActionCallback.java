package com.solsatra.GLSocialLib.facebook;

import android.util.Log;

import com.facebook.Response;

final class PostOpenGraphActionCallback
	implements com.facebook.an
{

	final PostOpenGraphActionRunnable runnable;

	PostOpenGraphActionCallback(PostOpenGraphActionRunnable postopengraphactionrunnable)
	{
		runnable = postopengraphactionrunnable;
	}

	@Override
	public final void a(Response response)
	{
		Log.i("FacebookAndroidGLSocialLib", "onCompleted");
		Log.i("FacebookAndroidGLSocialLib", (new StringBuilder("Received Response = ")).append(response).toString());
		FacebookAndroidGLSocialLib.ParseServerResponse(response, "postOpenGraphAction");
	}
}
