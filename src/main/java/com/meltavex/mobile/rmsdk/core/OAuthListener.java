package com.meltavex.mobile.rmsdk.core;

/** The login's internal listener: told when the sign-in succeeds or fails. */
public interface OAuthListener {
    void onLoginSuccess();

    /**
     * RMConnectCenter passes this on to its login callback as onLoginCanceled.
     */
    void onLoginFailed();
}
