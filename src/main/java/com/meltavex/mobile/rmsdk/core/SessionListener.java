package com.meltavex.mobile.rmsdk.core;

/** Told when the session begins and ends. */
public interface SessionListener {
    void onLogin();

    void onLogout();
}
