package com.meltavex.mobile.rmsdk.oauth.auth;

import android.content.Context;
import android.content.Intent;

/** Tells the app that the user logged out. */
public class LogoutBroadCastDispactcher {

    public static void logout(Context context) {
        context.sendBroadcast(new Intent("com.meltavex.mobile.rmsdk.action.LOGOUT"));
    }
}
