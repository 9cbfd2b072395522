package com.solsatra.GLSocialLib.facebook;

import android.util.Log;

import com.facebook.Response;

final class AchievementGotCallback implements com.facebook.an
{
	final FacebookAchievements achievements;

	AchievementGotCallback(FacebookAchievements facebookachievements)
	{
		achievements = facebookachievements;
	}

	@Override
	public final void a(Response response)
	{
		Log.i("FacebookAndroidGLSocialLib", "onCompleted");
		Log.i("FacebookAndroidGLSocialLib", (new StringBuilder("Received Response = ")).append(response).toString());
		FacebookAndroidGLSocialLib.ParseServerResponse(response, "gotAchievement");
	}
}
