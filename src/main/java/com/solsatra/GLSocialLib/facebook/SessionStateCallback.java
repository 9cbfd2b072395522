/*
 * Relays each session status change, with its state and any exception, unchanged to the static
 * FacebookAndroidGLSocialLib.onSessionStateChange, which makes every decision.
 */
package com.solsatra.GLSocialLib.facebook;

import com.facebook.Session;
import com.facebook.SessionState;

/**
 * Forwards session state changes to FacebookAndroidGLSocialLib.
 */
final class SessionStateCallback implements Session.StatusCallback {
    @Override
    public void call(Session session, SessionState state, Exception exception) {
    	FacebookAndroidGLSocialLib.onSessionStateChange(session, state, exception);        
    }
}
