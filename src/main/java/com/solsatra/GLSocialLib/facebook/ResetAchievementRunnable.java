/*
 * Removes an achievement from the current user through a DELETE on me/achievements, or defers the
 * removal until publish permission is granted. Without permission, the achievement and a
 * pending-action marker go into shared static fields and publish permission is requested, so no
 * request is sent in that run; otherwise ResetAchievementCallback handles the reply.
 */
package com.solsatra.GLSocialLib.facebook;

import android.os.Bundle;
import android.util.Log;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.Session.NewPermissionsRequest;

final class ResetAchievementRunnable
	implements Runnable
{
	/**
	 * Sent as the achievement parameter of the DELETE.
	 */
	final String achievement;

	ResetAchievementRunnable(String achievementId)
	{
		achievement = achievementId;
	}

	@Override
	public final void run()
	{
		Session session = Session.getActiveSession();
		if (!FacebookAndroidGLSocialLib.hasPublishPermission())
		{
			// Remember the reset as pending and ask for publish permission first
			Log.d("FacebookAndroidGLSocialLib", "!hasPublishPermission()");
			FacebookAndroidGLSocialLib.pendingAction = FacebookAndroidGLSocialLib.PendingAction.PENDING_RESET_ACHIEVEMENT;
			// Overwrites any achievement stored by an earlier deferred reset.
			FacebookAndroidGLSocialLib.pendingAchievement = achievement;
			session.requestNewPublishPermissions(new NewPermissionsRequest(FacebookAndroidGLSocialLib.instance.activity, FacebookAndroidGLSocialLib.publishPermissions));
			return;
		}
		ResetAchievementCallback resetachievementcallback = new ResetAchievementCallback(this);
		String accessToken = FacebookAndroidGLSocialLib.getAccessToken();
		Bundle bundle = new Bundle();
		bundle.putString("access_token", accessToken);
		bundle.putString("achievement", achievement);
		(new Request(Session.getActiveSession(), "me/achievements", bundle, HttpMethod.DELETE, resetachievementcallback)).executeAsync();
	}
}
