/*
 * Reads, asynchronously on the active session, the Graph object whose path is the stored
 * application id, and delivers the result to GetAppCallback.
 */
package com.solsatra.GLSocialLib.facebook;

import com.facebook.Request;
import com.facebook.Session;

final class GetAppRequest implements Runnable {

	@Override
	public final void run() {
		GetAppCallback callback = new GetAppCallback(this);
		Session session = Session.getActiveSession();
		FacebookAndroidGLSocialLib lib = FacebookAndroidGLSocialLib.instance;
		// appId is filled in by FacebookLoginTask when it builds a session.
		Request request = Request.newGraphPathRequest(session, FacebookAndroidGLSocialLib.appId, callback);
		request.executeAsync();
	}
	
}
