/*
 * Passes the string result of a user-data request unchanged to native code.
 */
package com.solsatra.GLSocialLib.weiyouxi;

final class GetUserDataCallback implements com.weiyouxi.android.sdk.util.b_2
{
    @Override
    public final void a(String s)
    {
        SinaWeiboAndroidGLSocialLib.nativeOnSWDataLoad(s);
    }
}
