package com.garsafen.mobile.android.ui;

public enum TerminationCondition {
    TRANSACTION_TERMINATION, USER_TERMINATION_PRE_OPTIN, USER_TERMINATION_POST_OPTIN;

    public static TerminationCondition[] getAll() {
        // Each caller gets its own array, so changing it does not affect others.
        return values().clone();
    }
}
