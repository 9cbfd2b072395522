/*
 * Sends an asynchronous FQL query for the uids of the user's friends who use the app (is_app_user
 * = 1) and routes the reply to GetFriendsInGameCallback.
 */
package com.solsatra.GLSocialLib.facebook;

import android.os.Bundle;
import android.util.Log;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;

final class GetFriendsInGameRunnable implements Runnable
{
	@Override
	public final void run()
	{
		// The token also travels as an explicit access_token parameter, alongside the active
		// Session given to the Request.
		String accessToken = FacebookAndroidGLSocialLib.getAccessToken();
		Bundle bundle = new Bundle();
		bundle.putString("access_token", accessToken);
		bundle.putString("q", "SELECT uid FROM user WHERE uid IN (SELECT uid2 FROM friend WHERE uid1 = me()) AND is_app_user = 1");
		Log.i("FacebookAndroidGLSocialLib", "GetFriendsInGame");
		GetFriendsInGameCallback getfriendsingamecallback = new GetFriendsInGameCallback(this);
		Request request = new Request(Session.getActiveSession(), "/fql", bundle, HttpMethod.GET, getfriendsingamecallback);
		request.executeAsync();
	}
}
