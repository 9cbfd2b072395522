/*
 * Sends an asynchronous DELETE to me/scores on the active session, but only when publish
 * permission is already held. Otherwise it stores PENDING_DELETE_SCORE in the shared static
 * pendingAction, requests permission, and returns without sending anything. A later request
 * overwrites that single stored action.
 */
package com.solsatra.GLSocialLib.facebook;

import android.os.Bundle;
import android.util.Log;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.Session.NewPermissionsRequest;

/**
 * Deletes the user's scores, asking for publish permission first if needed.
 */
final class DeleteScoreRunnable implements Runnable {
	public void run() {
		final Session session = Session.getActiveSession();
		
		if (!FacebookAndroidGLSocialLib.hasPublishPermission()) {
			Log.d("FacebookAndroidGLSocialLib", "!hasPublishPermission()");
			
			// Remember the action so it can be retried once permission is granted.
			FacebookAndroidGLSocialLib.pendingAction = FacebookAndroidGLSocialLib.PendingAction.PENDING_DELETE_SCORE;
			
			// This line needs a non-null active session and a set
			// FacebookAndroidGLSocialLib.instance, because both are dereferenced without a check.
			session.requestNewPublishPermissions(new NewPermissionsRequest(FacebookAndroidGLSocialLib.instance.activity, FacebookAndroidGLSocialLib.publishPermissions));
			
			return;
		} 
		
		final DeleteScoreCallback parent = new DeleteScoreCallback(this);
		
		final String accessToken = FacebookAndroidGLSocialLib.getAccessToken();
		final Bundle params = new Bundle();
		params.putString("access_token", accessToken);
		
		final Request request = new Request(Session.getActiveSession(),
				"me/scores", params, HttpMethod.DELETE, parent);

		// executeAsync returns at once, and the outcome arrives later in
		// DeleteScoreCallback.onCompleted.
		request.executeAsync();
	}
}
