/*
 * Reads one user's scores with an asynchronous GET on the active session using the library's
 * access token, and reports the result through GetUserScoreCallback.
 */
package com.solsatra.GLSocialLib.facebook;

import android.os.Bundle;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;

final class GetUserScoreRequest implements Runnable {
	final String userId;

	GetUserScoreRequest(String userId) {
		this.userId = userId;
	}

	@Override
	public final void run() {
		GetUserScoreCallback callback = new GetUserScoreCallback(this);
    	String id_;
		// An empty userId means the logged-in user ("me/scores"); "7" gives "7/scores". A null
		// userId throws on isEmpty().
		if (userId.isEmpty()) {
    		id_ = "me/scores";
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
