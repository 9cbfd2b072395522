/*
 * Forwards the outcome of a login to native code: success reports a completed dialog, and
 * cancellation reports a dialog that did not complete.
 */
package com.solsatra.GLSocialLib.renren;

import android.util.Log;

import com.meltavex.mobile.rmsdk.core.LoginCallback;

final class RenrenLoginListener
    implements LoginCallback
{
    final RenrenLoginTask owner;

    RenrenLoginListener(RenrenLoginTask renrenlogintask)
    {
        owner = renrenlogintask;
    }

    // Login succeeded
    @Override
    public final void onLoginSuccess()
    {
        Log.d("RenrenAndroidGLSocialLib", "Login successful");
        RenrenAndroidGLSocialLib.nativeOnRRDialogDidComplete();
    }

    // Login failed
    @Override
    public final void onLoginCanceled()
    {
        Log.d("RenrenAndroidGLSocialLib", "Login failed");
        RenrenAndroidGLSocialLib.nativeOnRRDialogDidNotComplete();
    }
}
