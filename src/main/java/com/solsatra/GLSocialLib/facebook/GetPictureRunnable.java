/*
 * Asks for the current user's picture through an asynchronous GET on "me", with GetPictureCallback
 * receiving the reply.
 */
package com.solsatra.GLSocialLib.facebook;

import android.os.Bundle;
import android.util.Log;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;

final class GetPictureRunnable implements Runnable
{
	@Override
	public final void run()
	{
		String accessToken = FacebookAndroidGLSocialLib.getAccessToken();
		Bundle bundle = new Bundle();
		bundle.putString("access_token", accessToken);
		// Limits the reply to the picture field.
		bundle.putString("fields", "picture");
		Log.i("FacebookAndroidGLSocialLib", "GetPicture");
		GetPictureCallback getpicturecallback = new GetPictureCallback(this);
		Request request = new Request(Session.getActiveSession(), "me", bundle, HttpMethod.GET, getpicturecallback);
		request.executeAsync();
	}
}
