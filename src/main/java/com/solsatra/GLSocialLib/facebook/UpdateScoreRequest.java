/*
 * Posts a score for the logged-in user, but only once publish permission is held. Without that
 * permission it records PENDING_UPDATE_SCORE together with the score and asks the active session
 * for the library's publish permissions. With the permission it POSTs the score to "me/scores" and
 * routes the reply to UpdateScoreCallback.
 */
package com.solsatra.GLSocialLib.facebook;

import android.os.Bundle;
import android.util.Log;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.Session.NewPermissionsRequest;

final class UpdateScoreRequest implements Runnable {
	final int score;

	UpdateScoreRequest(int score) {
		this.score = score;
	}

	@Override
	public final void run() {
		// The active session must be non-null; the permission branch calls it directly.
		Session session = Session.getActiveSession();
		
		if (!FacebookAndroidGLSocialLib.hasPublishPermission()) {
			Log.d("FacebookAndroidGLSocialLib", "!hasPublishPermission()");
			// Request new permission
			FacebookAndroidGLSocialLib.pendingAction = FacebookAndroidGLSocialLib.PendingAction.PENDING_UPDATE_SCORE;
			// This branch sends no request. The score is kept only in the shared static fields, so
			// a second call made before the grant overwrites the first score.
			FacebookAndroidGLSocialLib.pendingScore = score;
			// The permission request goes through the stored activity, so the grant or denial
			// comes back through the activity and session callbacks, not through this task.
			session.requestNewPublishPermissions(new NewPermissionsRequest(FacebookAndroidGLSocialLib.instance.activity, FacebookAndroidGLSocialLib.publishPermissions));
		}
		else {
			UpdateScoreCallback callback = new UpdateScoreCallback(this);
			String accessToken = FacebookAndroidGLSocialLib.getAccessToken();
			Bundle arg = new Bundle();
			arg.putString("access_token", accessToken);
			// The score is put as an int, for example 1500 is sent as score=1500 in the POST.
			arg.putInt("score", score);
			Request request = new Request(Session.getActiveSession(), "me/scores", arg, HttpMethod.POST, callback);
			request.executeAsync();
		}	
	}

}
