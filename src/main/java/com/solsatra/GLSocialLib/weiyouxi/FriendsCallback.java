/*
 * Passes the string result of a friends request unchanged to native code.
 */
package com.solsatra.GLSocialLib.weiyouxi;

final class FriendsCallback implements com.weiyouxi.android.sdk.util.b_2 {

	FriendsCallback() {
	}

	@Override
	public final void a(String result) {
		SinaWeiboAndroidGLSocialLib.nativeOnSWDataLoad(result);
	}
}
