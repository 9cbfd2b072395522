/*
 * Starts a Facebook login on whatever thread runs it. If there is no active session, it builds one
 * from the library's stored context, records that session's application id in
 * FacebookAndroidGLSocialLib.appId, and makes it active. A session that is neither opened nor
 * closed is opened for read with the library's read permissions and status callback. Any other
 * session goes through Session.openActiveSession instead.
 */
package com.solsatra.GLSocialLib.facebook;

import android.util.Log;

import com.facebook.Session;
import com.facebook.SessionLoginBehavior;
import com.solsatra.android.GAND.GloftEPHP.Game;

final class FacebookLoginTask implements Runnable {

	@Override
	public final void run() {
		Log.d("FacebookAndroidGLSocialLib", "Login()");
		Session session = Session.getActiveSession();
    	if (session == null) {
    		Log.d("FacebookAndroidGLSocialLib", "m_session is null");
    		// Later Graph requests build their paths from the appId captured here, so they expect
    		// a login to have run first.
    		Session.Builder builder = new Session.Builder(FacebookAndroidGLSocialLib.instance.context);
    		session = builder.build();
    		FacebookAndroidGLSocialLib.appId = session.getApplicationId();
    		Session.setActiveSession(session);
    	}
    	Log.d("FacebookAndroidGLSocialLib", "s_instance.m_session.state = " + session.getState());
    	// The flag is set before either open call, so the status callback can already see that a
    	// login was requested.
    	FacebookAndroidGLSocialLib.loginRequested = true;
    	if (!session.isOpened() && !session.isClosed()) {
    		Log.d("FacebookAndroidGLSocialLib", "permissions");
    		Session.OpenRequest permissions = new Session.OpenRequest(FacebookAndroidGLSocialLib.instance.activity);
    		// When Game.isFacebookSupported() is true, the installed Facebook app may be used and
    		// the web dialog is the fallback; otherwise single sign-on is skipped entirely.
    		if (Game.isFacebookSupported())
    			permissions.setLoginBehavior(SessionLoginBehavior.SSO_WITH_FALLBACK);
    		else
    			permissions.setLoginBehavior(SessionLoginBehavior.SUPPRESS_SSO);
    		Log.d("FacebookAndroidGLSocialLib", "statusCallback");
    		permissions.setCallback(FacebookAndroidGLSocialLib.statusCallback);
    		permissions.setPermissions(FacebookAndroidGLSocialLib.readPermissions);
    		session.openForRead(permissions);
    		Log.d("FacebookAndroidGLSocialLib", "openForRead");
    	}
    	else {
    		// The second argument, true, lets the SDK show its login UI when opening the session
    		// needs it.
    		Session.openActiveSession(FacebookAndroidGLSocialLib.instance.activity, true, FacebookAndroidGLSocialLib.statusCallback);
    	}
	}

}
