/*
 * Logs the reply to ResetAchievementRunnable's DELETE and forwards it to ParseServerResponse
 * tagged "resetAchievement".
 */
package com.solsatra.GLSocialLib.facebook;

import android.util.Log;

import com.facebook.Request;
import com.facebook.Response;

final class ResetAchievementCallback implements Request.Callback
{
	/**
	 * Runnable whose request this callback answers.
	 */
	final ResetAchievementRunnable runnable;

	ResetAchievementCallback(ResetAchievementRunnable resetachievementrunnable)
	{
		runnable = resetachievementrunnable;
	}

	@Override
	public final void onCompleted(Response response)
	{
		Log.i("FacebookAndroidGLSocialLib", "onCompleted");
		Log.i("FacebookAndroidGLSocialLib", (new StringBuilder("Received Response = ")).append(response).toString());
		FacebookAndroidGLSocialLib.ParseServerResponse(response, "resetAchievement");
	}
}
