/*
 * Login result for the share activity: success fills its data again, and cancelling finishes the
 * activity.
 */
package com.meltavex.mobile.rmsdk.component.share;

import com.meltavex.mobile.rmsdk.core.LoginCallback;

final class ReloadListener implements LoginCallback {
	final ShareActivity activity;

	ReloadListener(ShareActivity shareActivity) {
		this.activity = shareActivity;
	}

	@Override
	public final void onLoginSuccess() {
		activity.fillData();
	}

	@Override
	public final void onLoginCanceled() {
		activity.finish();
	}
}
