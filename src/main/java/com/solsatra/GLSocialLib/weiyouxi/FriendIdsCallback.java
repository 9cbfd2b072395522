/*
 * Passes the string result of a friend-ids request unchanged to native code.
 */
package com.solsatra.GLSocialLib.weiyouxi;

final class FriendIdsCallback implements com.weiyouxi.android.sdk.util.b_2 {

	FriendIdsCallback() {
	}

	@Override
	public final void a(String result) {
		SinaWeiboAndroidGLSocialLib.nativeOnSWDataLoad(result);
	}
}
