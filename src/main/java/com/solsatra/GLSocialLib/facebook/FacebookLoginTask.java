package com.solsatra.GLSocialLib.facebook;

import android.util.Log;

import com.facebook.Session;
import com.facebook.SessionLoginBehavior;
import com.facebook.bg;
import com.facebook.bi;
import com.solsatra.android.GAND.GloftEPHP.Game;

final class FacebookLoginTask implements Runnable {

	@Override
	public final void run() {
		Log.d("FacebookAndroidGLSocialLib", "Login()");
		Session session = Session.getActiveSession();
    	if (session == null) {
    		Log.d("FacebookAndroidGLSocialLib", "m_session is null");
    		bg builder = new bg(FacebookAndroidGLSocialLib.instance.context);
    		session = builder.a();
    		FacebookAndroidGLSocialLib.appId = session.e();
    		Session.setActiveSession(session);
    	}
    	Log.d("FacebookAndroidGLSocialLib", "s_instance.m_session.state = " + session.d());
    	FacebookAndroidGLSocialLib.loginRequested = true;
    	if (!session.b() && !session.c()) {
    		Log.d("FacebookAndroidGLSocialLib", "permissions");
    		bi permissions = new bi(FacebookAndroidGLSocialLib.instance.activity);
    		if (Game.isFacebookSupported())
    			permissions.b(SessionLoginBehavior.SSO_WITH_FALLBACK);
    		else
    			permissions.b(SessionLoginBehavior.SUPPRESS_SSO);
    		Log.d("FacebookAndroidGLSocialLib", "statusCallback");
    		permissions.b(FacebookAndroidGLSocialLib.statusCallback);
    		permissions.b(FacebookAndroidGLSocialLib.readPermissions);
    		session.a(permissions);
    		Log.d("FacebookAndroidGLSocialLib", "openForRead");
    	}
    	else {
    		Session.openActiveSession(FacebookAndroidGLSocialLib.instance.activity, true, FacebookAndroidGLSocialLib.statusCallback);
    	}
	}

}
