/*
 * Fetches one user's achievements with an asynchronous GET on the active session and hands the
 * result to GetAchievementsCallback. Unlike the posting and deleting runnables, it does no
 * publish-permission check first.
 */
package com.solsatra.GLSocialLib.facebook;

import android.os.Bundle;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;

final class GetAchievementsRunnable implements Runnable {

	final String userId;

	GetAchievementsRunnable(String userId) {
		this.userId = userId;
	}

	public void run() {
		Session.getActiveSession();
		
		final GetAchievementsCallback parent = new GetAchievementsCallback(this);
		
		// The id is concatenated as the first path segment as it stands, so "me" gives
		// "me/achievements".
		final String achievementsAPIPath = userId + "/achievements";
		
		final String accessToken = FacebookAndroidGLSocialLib.getAccessToken();
		final Bundle params = new Bundle();
		params.putString("access_token", accessToken);
		
		final Request request = new Request(Session.getActiveSession(),
				achievementsAPIPath, params, HttpMethod.GET, parent);

		request.executeAsync();
	}
}
