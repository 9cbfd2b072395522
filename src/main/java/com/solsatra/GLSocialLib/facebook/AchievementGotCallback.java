/*
 * Receives the reply to an asynchronous Facebook request tied to a PostAchievementRunnable, logs
 * the raw response and passes it to ParseServerResponse under the tag "gotAchievement".
 */
package com.solsatra.GLSocialLib.facebook;

import android.util.Log;

import com.facebook.Request;
import com.facebook.Response;

final class AchievementGotCallback implements Request.Callback
{
	/**
	 * Runnable whose request this callback answers.
	 */
	final PostAchievementRunnable achievements;

	AchievementGotCallback(PostAchievementRunnable facebookachievements)
	{
		achievements = facebookachievements;
	}

	@Override
	public final void onCompleted(Response response)
	{
		Log.i("FacebookAndroidGLSocialLib", "onCompleted");
		Log.i("FacebookAndroidGLSocialLib", (new StringBuilder("Received Response = ")).append(response).toString());
		FacebookAndroidGLSocialLib.ParseServerResponse(response, "gotAchievement");
	}
}
