/*
 * Fetches a scores list with an asynchronous GET on the active session. The token comes from
 * FacebookAndroidGLSocialLib.getAccessToken(), and the reply goes to GetAppScoresCallback.
 */
package com.solsatra.GLSocialLib.facebook;

import android.os.Bundle;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;

final class GetAppScoresRequest implements Runnable {
	final String userId;

	GetAppScoresRequest(String userId) {
		this.userId = userId;
	}

	@Override
	public final void run() {
		GetAppScoresCallback callback = new GetAppScoresCallback(this);
		final String id_;
		// An empty userId selects the application's scores, so appId "42" gives "42/scores"; any
		// other value gives "<userId>/scores". A null userId throws here.
		if (userId.isEmpty()) {
			id_ = FacebookAndroidGLSocialLib.appId + "/scores";
    	}
    	else {
    		id_ = userId + "/scores";
    	}
		String accessToken = FacebookAndroidGLSocialLib.getAccessToken();
		Bundle arg = new Bundle();
		arg.putString("access_token", accessToken);
		Request request = new Request(Session.getActiveSession(), id_, arg, HttpMethod.GET, callback);
		request.executeAsync();
	}

}
