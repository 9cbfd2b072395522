package com.meltavex.mobile.rmsdk.core;

/** The result of a login the app asked for. */
public interface LoginCallback {
    void onLoginSuccess();

    void onLoginCanceled();
}
