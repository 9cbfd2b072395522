/*
 * Receives the calls made on the dynamic proxy that SSO.loginWithAccountManager passes as the
 * account manager's login callback. For the success method, it reads token, scope and expiry from
 * sso.accountManager by reflection and hands them to SSO.saveAccessToken. For the failure method,
 * it posts SsoFailureTask to the main looper when SSO has a listener. Calls to any other method do
 * nothing and return null.
 */
package com.meltavex.mobile.rmsdk.oauth.auth.internal;

import android.os.Handler;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

final class LoginProxyHandler implements InvocationHandler {
	final SSO sso;
	final Method loginSuccessMethod;
	final Method accessTokenMethod;
	final Method scopeMethod;
	final Method expiresMethod;
	final Method loginFailMethod;
	LoginProxyHandler(SSO sso,
			Method loginSuccessMethod, Method accessTokenMethod,
			Method scopeMethod, Method expiresMethod, Method loginFailMethod) {
		this.sso = sso;
		this.loginSuccessMethod = loginSuccessMethod;
		this.accessTokenMethod = accessTokenMethod;
		this.scopeMethod = scopeMethod;
		this.expiresMethod = expiresMethod;
		this.loginFailMethod = loginFailMethod;
	}
    @Override
	public Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException , InvocationTargetException {
    	String accessToken, scope;
    	Boolean fromHd;
    	long expires;
		if (method.equals(loginSuccessMethod)) {
			SSO.LOGD("[SSO] login success");
			fromHd = false;
			// The success callback may carry one Boolean argument, read as the from-HD flag; with
			// no arguments or any other count it stays false.
			if (args != null && args.length == 1) {
				fromHd = (Boolean)args[0];
				SSO.LOGD("[SSO] : isFromHD" + fromHd);
			}
			// These getters run on sso.accountManager, which loginWithAccountManager sets before
			// it creates this handler; the expiry comes back as a Long and is unboxed.
			accessToken = (String)accessTokenMethod.invoke(sso.accountManager);
			scope = (String)scopeMethod.invoke(sso.accountManager);
			expires = (Long)expiresMethod.invoke(sso.accountManager);
			SSO.LOGD("[account manager]: accessToken:" + accessToken + ", scopes:" + scope);
			// mobileLogin is passed as true, so SSO logs loginSuccessId for this path.
			sso.saveAccessToken(accessToken, scope, true, fromHd, expires);
		} else if (method.equals(loginFailMethod)) {
			SSO.LOGD("[SSO] login failed");
			if (sso.listener != null) {
				Handler handler = new Handler(sso.context.getMainLooper());
				handler.post(new SsoFailureTask(this));
			}
		}
		return null;
	}
}
