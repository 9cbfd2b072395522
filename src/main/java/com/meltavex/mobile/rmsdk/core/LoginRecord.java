package com.meltavex.mobile.rmsdk.core;

import android.content.SharedPreferences;

/** When the user last signed in, kept in the connection's preferences. */
public class LoginRecord {

    private final SharedPreferences prefs;

    LoginRecord(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public void setLastLoginTime(long time) {
        prefs.edit().putLong("last_login_time", time).commit();
    }
}
