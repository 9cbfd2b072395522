/*
 * Passes the string result of an app-friend-ids request unchanged to native code.
 */
package com.solsatra.GLSocialLib.weiyouxi;

final class AppFriendsIdsCallback implements com.weiyouxi.android.sdk.util.b_2 {

	AppFriendsIdsCallback() {
	}

	@Override
	public final void a(String result) {
		SinaWeiboAndroidGLSocialLib.nativeOnSWDataLoad(result);
	}
}
