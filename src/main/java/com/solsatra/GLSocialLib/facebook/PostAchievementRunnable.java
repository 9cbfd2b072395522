/*
 * Posts one achievement to me/achievements with an asynchronous POST and replies through
 * AchievementGotCallback. Without publish permission, it stores PENDING_GOT_ACHIEVEMENT and the
 * achievement id in FacebookAndroidGLSocialLib's static fields, then requests permission. Because
 * those fields hold a single pending action, a newer request replaces an older one.
 */
package com.solsatra.GLSocialLib.facebook;

import android.os.Bundle;
import android.util.Log;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.Session.NewPermissionsRequest;

final class PostAchievementRunnable implements Runnable {
	final String achievementId;

	PostAchievementRunnable(String achievementId) {
		this.achievementId = achievementId;
	}

	public void run() {
		final Session session = Session.getActiveSession();

		if (!FacebookAndroidGLSocialLib.hasPublishPermission()) {
			Log.d("FacebookAndroidGLSocialLib", "!hasPublishPermission()");
			
			// Remember the action and achievement so they can be retried once permission is granted.
			FacebookAndroidGLSocialLib.pendingAction = FacebookAndroidGLSocialLib.PendingAction.PENDING_GOT_ACHIEVEMENT;
			FacebookAndroidGLSocialLib.pendingAchievementId = achievementId;

			session.requestNewPublishPermissions(new NewPermissionsRequest(FacebookAndroidGLSocialLib.instance.activity, FacebookAndroidGLSocialLib.publishPermissions));

			return;
		} 
		
		final AchievementGotCallback parent = new AchievementGotCallback(this);

		final String accessToken = FacebookAndroidGLSocialLib.getAccessToken();
		final Bundle params = new Bundle();
		params.putString("access_token", accessToken);
		// The achievement id travels as the "achievement" form parameter next to the access token,
		// not in the path.
		params.putString("achievement", achievementId);

		final Request request = new Request(Session.getActiveSession(),
				"me/achievements", params, HttpMethod.POST, parent);

		request.executeAsync();
	}
}
