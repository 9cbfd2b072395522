package com.meltavex.mobile.rmsdk.core;

/** The login's internal listener (the name is the SDK's own). */
public interface IntentBillingParams {
    void onLoginSuccess();

    void onLoginFailed();
}
