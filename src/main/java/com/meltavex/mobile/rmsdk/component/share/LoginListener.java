/*
 * Login result handler for ShareActivity. On success it fills in the user name and friends, then
 * rebinds the listeners and the preview; on cancel it closes the share screen.
 */
package com.meltavex.mobile.rmsdk.component.share;

import com.meltavex.mobile.rmsdk.component.share.utils.LogUtils;
import com.meltavex.mobile.rmsdk.core.LoginCallback;

final class LoginListener implements LoginCallback {

	final ShareActivity activity;

	LoginListener(ShareActivity shareActivity) {
		this.activity = shareActivity;
	}

	@Override
	public final void onLoginSuccess() {
		LogUtils.log("登录成功", "Login ");
		activity.fillData();
		activity.setListeners();
	}

	@Override
	public final void onLoginCanceled() {
		LogUtils.log("登录取消退出分享界面", "Login canceled and finish share activity");
		activity.finish();
	}
}
