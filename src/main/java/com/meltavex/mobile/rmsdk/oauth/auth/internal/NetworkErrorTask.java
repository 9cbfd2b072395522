/*
 * Runnable that fetchLoginInfo runs on the UI thread for error codes -1 and -2; it shows a toast
 * with a string resource looked up by name, using the login logic's current context.
 */
package com.meltavex.mobile.rmsdk.oauth.auth.internal;

import com.meltavex.mobile.rmsdk.core.utils.ResourcesUtils;
import com.meltavex.mobile.rmsdk.core.utils.ToastUtils;

final class NetworkErrorTask implements Runnable {
	final LoginLogic loginLogic;
	NetworkErrorTask(LoginLogic loginLogic) {
		this.loginLogic = loginLogic;
	}
	
	@Override
	public final void run() {
		ToastUtils.getInstance(loginLogic.context).show(loginLogic.context.
				getString(ResourcesUtils.getStringId(loginLogic.context, "renren_network_connection_error")));
	}
}
