package com.meltavex.mobile.rmsdk.oauth.auth;

import android.content.Context;

import com.meltavex.mobile.rmsdk.core.ButtonUrlMarker;
import com.meltavex.mobile.rmsdk.core.IntentBillingParams;

/** Hands the login in progress its listener. */
public class RenRenOAuth {

    private static RenRenOAuth instance;

    private IntentBillingParams listener;
    private ButtonUrlMarker callback;

    private RenRenOAuth() {
    }

    public static synchronized RenRenOAuth getInstance(Context context) {
        if (instance == null)
            instance = new RenRenOAuth();
        return instance;
    }

    public IntentBillingParams getListener() {
        return listener;
    }

    public void setListener(IntentBillingParams listener) {
        this.listener = listener;
    }

    public ButtonUrlMarker getCallback() {
        return callback;
    }
}
