package com.solsatra.GLSocialLib.renren;

import android.util.Log;

import com.meltavex.mobile.rmsdk.core.e_2;

final class RenrenLoginListener
    implements e_2
{
    final RenrenLoginTask owner;

    RenrenLoginListener(RenrenLoginTask renrenlogintask)
    {
        owner = renrenlogintask;
    }

    // Login succeeded
    @Override
    public final void a()
    {
        Log.d("RenrenAndroidGLSocialLib", "Login successful");
        RenrenAndroidGLSocialLib.nativeOnRRDialogDidComplete();
    }

    // Login failed
    @Override
    public final void b()
    {
        Log.d("RenrenAndroidGLSocialLib", "Login failed");
        RenrenAndroidGLSocialLib.nativeOnRRDialogDidNotComplete();
    }
}
