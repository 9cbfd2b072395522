/*
 * Publishes an Open Graph action for the current user, or defers it until publish permission is
 * granted. Without permission, the four inputs and a pending-action marker are copied into shared
 * static fields of FacebookAndroidGLSocialLib and publish permission is requested on the active
 * session, so nothing is posted in that run. With permission, it POSTs to /me/namespace:action
 * with the object under a parameter name chosen by the caller, and PostOpenGraphActionCallback
 * handles the reply.
 */
package com.solsatra.GLSocialLib.facebook;

import android.os.Bundle;
import android.util.Log;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.Session.NewPermissionsRequest;

final class PostOpenGraphActionRunnable
	implements Runnable
{
	final String appNamespace;
	final String actionName;
	final String objectUrl;
	/**
	 * Name of the request parameter that carries objectUrl; it becomes a bundle key.
	 */
	final String objectParamName;

	PostOpenGraphActionRunnable(String namespace, String action, String objectValue, String paramName)
	{
		appNamespace = namespace;
		actionName = action;
		objectUrl = objectValue;
		objectParamName = paramName;
	}

	@Override
	public final void run()
	{
		Session session = Session.getActiveSession();
		if (!FacebookAndroidGLSocialLib.hasPublishPermission())
		{
			// Remember the action as pending and ask for publish permission first
			Log.d("FacebookAndroidGLSocialLib", "!hasPublishPermission()");
			FacebookAndroidGLSocialLib.pendingAction = FacebookAndroidGLSocialLib.PendingAction.PENDING_POST_OPENGRAPH;
			FacebookAndroidGLSocialLib.pendingAppNamespace = appNamespace;
			FacebookAndroidGLSocialLib.pendingActionName = actionName;
			FacebookAndroidGLSocialLib.pendingObjectUrl = objectUrl;
			FacebookAndroidGLSocialLib.pendingObjectParamName = objectParamName;
			// The pending fields are filled before the permission request is made. Only one
			// pending action is held at a time, so a later deferred call overwrites this one.
			session.requestNewPublishPermissions(new NewPermissionsRequest(FacebookAndroidGLSocialLib.instance.activity, FacebookAndroidGLSocialLib.publishPermissions));
			return;
		}
		String accessToken = FacebookAndroidGLSocialLib.getAccessToken();
		Bundle bundle = new Bundle();
		bundle.putString("access_token", accessToken);
		// Example: paramName "level" posts the object URL as the level parameter.
		bundle.putString(objectParamName, objectUrl);
		Log.i("FacebookAndroidGLSocialLib", "postOpenGraphAction");
		// Example: namespace "mygame" and action "complete" give the path "/me/mygame:complete".
		String path = (new StringBuilder("/me/")).append(appNamespace).append(":").append(actionName).toString();
		Log.i("FacebookAndroidGLSocialLib", "GetUserNames");
		PostOpenGraphActionCallback postopengraphactioncallback = new PostOpenGraphActionCallback(this);
		Request request = new Request(Session.getActiveSession(), path, bundle, HttpMethod.POST, postopengraphactioncallback);
		request.executeAsync();
	}
}
