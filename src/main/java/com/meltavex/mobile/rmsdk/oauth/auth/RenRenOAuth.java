package com.meltavex.mobile.rmsdk.oauth.auth;

import android.content.Context;

import com.meltavex.mobile.rmsdk.core.OAuthCallback;
import com.meltavex.mobile.rmsdk.core.OAuthListener;

/** Hands the login in progress its listener. */
public class RenRenOAuth {

    private static RenRenOAuth instance;

    private OAuthListener listener;
    private OAuthCallback callback;

    private RenRenOAuth() {
    }

    /**
     * Creates the one instance lazily. It is synchronized so that two first calls at once still
     * share one object.
     */
    public static synchronized RenRenOAuth getInstance(Context context) {
        if (instance == null)
            instance = new RenRenOAuth();
        return instance;
    }

    public OAuthListener getListener() {
        return listener;
    }

    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    public void setListener(OAuthListener listener) {
        this.listener = listener;
    }

    public OAuthCallback getCallback() {
        return callback;
    }
}
