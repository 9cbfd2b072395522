/*
 * Passes the string result of a feed post unchanged to native code.
 */
package com.solsatra.GLSocialLib.weiyouxi;

final class SendFeedCallback implements com.weiyouxi.android.sdk.util.b_2 {

	SendFeedCallback() {
	}

	@Override
	public final void a(String result) {
		SinaWeiboAndroidGLSocialLib.nativeOnSWDataLoad(result);
	}
}
