/*
 * Publishes a link post to the current user's feed, or defers it until publish permission is
 * granted. Without permission, all six inputs and a pending-action marker go into shared static
 * fields of FacebookAndroidGLSocialLib and publish permission is requested on the active session,
 * so nothing is posted in that run. With permission, the inputs are logged and mapped to the feed
 * parameters app_id, link, name, picture, caption, description and message, then POSTed
 * asynchronously to me/feed, and PostToWallCallback handles the reply.
 */
package com.solsatra.GLSocialLib.facebook;

import android.os.Bundle;
import android.util.Log;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.Session.NewPermissionsRequest;

final class PostToWallRunnable
	implements Runnable
{

	final String message;
	final String link;
	final String title;
	final String pictureUrl;
	final String description;
	/**
	 * Becomes the caption; must not be null, since isEmpty() is called on it.
	 */
	final String gameName;

	PostToWallRunnable(String messageText, String linkUrl, String titleText, String pictureLink, String descriptionText, String gameTitle)
	{
		message = messageText;
		link = linkUrl;
		title = titleText;
		pictureUrl = pictureLink;
		description = descriptionText;
		gameName = gameTitle;
	}

	@Override
	public final void run()
	{
		Session session = Session.getActiveSession();
		if (!FacebookAndroidGLSocialLib.hasPublishPermission())
		{
			// Remember the post as pending and ask for publish permission first
			Log.d("FacebookAndroidGLSocialLib", "!hasPublishPermission()");
			FacebookAndroidGLSocialLib.pendingAction = FacebookAndroidGLSocialLib.PendingAction.PENDING_POST_TO_WALL_WITHOUT_DIALOG;
			FacebookAndroidGLSocialLib.pendingMessage = message;
			FacebookAndroidGLSocialLib.pendingLink = link;
			FacebookAndroidGLSocialLib.pendingTitle = title;
			FacebookAndroidGLSocialLib.pendingPictureUrl = pictureUrl;
			FacebookAndroidGLSocialLib.pendingDescription = description;
			FacebookAndroidGLSocialLib.pendingGameName = gameName;
			// Replaces the pending marker and any fields shared with other deferred posts, such as
			// pendingMessage, that an earlier deferred call left.
			session.requestNewPublishPermissions(new NewPermissionsRequest(FacebookAndroidGLSocialLib.instance.activity, FacebookAndroidGLSocialLib.publishPermissions));
			return;
		}
		Log.d("FacebookAndroidGLSocialLib", (new StringBuilder("PostToWallWithoutDialog() msg: ")).append(message).toString());
		Log.d("FacebookAndroidGLSocialLib", (new StringBuilder("PostToWallWithoutDialog() link: ")).append(link).toString());
		Log.d("FacebookAndroidGLSocialLib", (new StringBuilder("PostToWallWithoutDialog() title: ")).append(title).toString());
		Log.d("FacebookAndroidGLSocialLib", (new StringBuilder("PostToWallWithoutDialog() pictureUrl: ")).append(pictureUrl).toString());
		Log.d("FacebookAndroidGLSocialLib", (new StringBuilder("PostToWallWithoutDialog() description: ")).append(description).toString());
		Log.d("FacebookAndroidGLSocialLib", (new StringBuilder("PostToWallWithoutDialog() gameName: ")).append(gameName).toString());
		Bundle bundle = new Bundle();
		FacebookAndroidGLSocialLib facebookandroidgllib = FacebookAndroidGLSocialLib.instance;
		// app_id comes from the shared static appId, not from the session.
		bundle.putString("app_id", FacebookAndroidGLSocialLib.appId);
		bundle.putString("link", link);
		// The title is sent as the name parameter.
		bundle.putString("name", title);
		bundle.putString("picture", pictureUrl);
		// Example: gameName "" gives the caption "by Example Studio", while "Space Run" gives the
		// caption "Space Run".
		if (gameName.isEmpty())
		{
			bundle.putString("caption", "by Example Studio");
		}
		else
		{
			bundle.putString("caption", gameName);
		}
		bundle.putString("description", description);
		bundle.putString("message", message);
		PostToWallCallback posttowallcallback = new PostToWallCallback(this);
		(new Request(session, "me/feed", bundle, HttpMethod.POST, posttowallcallback)).executeAsync();
	}
}
