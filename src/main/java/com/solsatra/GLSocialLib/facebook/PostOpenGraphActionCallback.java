/*
 * Logs the reply to PostOpenGraphActionRunnable's action post and forwards it to
 * ParseServerResponse tagged "postOpenGraphAction".
 */
package com.solsatra.GLSocialLib.facebook;

import android.util.Log;

import com.facebook.Request;
import com.facebook.Response;

final class PostOpenGraphActionCallback
	implements Request.Callback
{

	/**
	 * Runnable whose request this callback answers.
	 */
	final PostOpenGraphActionRunnable runnable;

	PostOpenGraphActionCallback(PostOpenGraphActionRunnable postopengraphactionrunnable)
	{
		runnable = postopengraphactionrunnable;
	}

	@Override
	public final void onCompleted(Response response)
	{
		Log.i("FacebookAndroidGLSocialLib", "onCompleted");
		Log.i("FacebookAndroidGLSocialLib", (new StringBuilder("Received Response = ")).append(response).toString());
		FacebookAndroidGLSocialLib.ParseServerResponse(response, "postOpenGraphAction");
	}
}
