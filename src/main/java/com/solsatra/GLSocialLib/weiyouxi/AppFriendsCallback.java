/*
 * Passes the string result of an app-friends request unchanged to native code.
 */
package com.solsatra.GLSocialLib.weiyouxi;

final class AppFriendsCallback implements com.weiyouxi.android.sdk.util.b_2 {

	AppFriendsCallback() {
	}

	@Override
	public final void a(String result) {
		SinaWeiboAndroidGLSocialLib.nativeOnSWDataLoad(result);
	}
}
