/*
 * Handles two single-sign-on paths and stores the token either one yields. In the first,
 * handleActivityResult takes an OAuth activity's result, matched by the saved request code. In the
 * second, an account-manager class is loaded by reflection and built with app id, api key and
 * client info. It receives a dynamic proxy whose LoginProxyHandler calls back into
 * saveAccessToken. saveAccessToken installs an AccessToken on the connect center, logs an action
 * and starts SaveTokenThread; saveState and restoreState keep the request code and client secret
 * across activity recreation.
 */
package com.meltavex.mobile.rmsdk.oauth.auth.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.meltavex.mobile.rmsdk.core.OAuthListener;
import com.meltavex.mobile.rmsdk.core.RMConnectCenter;
import com.meltavex.mobile.rmsdk.core.base.AccessToken;
import com.meltavex.mobile.rmsdk.core.utils.EnvironmentUtil;
import com.meltavex.mobile.rmsdk.oauth.auth.LogoutBroadCastDispactcher;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * {@code SSO}处理Renren.apk返回的逻辑。
 * 
 * @note 此类中的方法如果不是客户端开发人员，请不要直接调用
 */
public class SSO{
	/**
	 * Must be an Activity for loginWithAccountManager to do anything; LoginProxyHandler also uses
	 * its main looper for posting failures.
	 */
	Context context;
	/**
	 * 回调监听器
	 */
	com.meltavex.mobile.rmsdk.core.OAuthListener listener;
	private String clientSecret;
	/**
	 * Renren.apk的launch的Activity
	 */
	protected static final String welcomeActivityClass = "com.meltavex.mobile.android.sso.SSO_WelcomeScreen";
	/**
	 * Renren.apk的包名
	 */
	protected static final String mainAppPackage = "com.meltavex.mobile.android";

	/*Extras*/
	public static final String accessTokenExtra = "access_token";
	/**
	 * Intent extra keys shared with LoginLogic: it writes apiKeyExtra, scopesExtra and
	 * switchUserExtra when launching OAuthActivity, and handleActivityResult reads
	 * accessTokenExtra, scopesExtra and expiredInExtra from the result.
	 */
	public static final String apiKeyExtra = "apikey";
	protected static final String appIdExtra = "appid";
	protected static final String secretKeyExtra = "secretkey";
	protected static final String pageIdExtra = "page_id";
	public static final String scopesExtra = "scopes";
	public static final String readOnlyExtra = "read_only";
	public static final String switchUserExtra = "switch_user";
	public static final String expiredInExtra = "expired_in";
	/**
	 * request code
	 */
	private int requestCode;

	/**
	 * Action ids passed to logAction: the first when mobileLogin is true, the second otherwise.
	 */
	private static final String loginSuccessId = "18501";
	private static final String loginFailureId = "18502";
	/**
	 * 日志标签
	 */
	private static final String logTag = "SSO";
	/**
	 * LogCat日志开关
	 */
	private static final boolean debug = false;
	/**
	 * RenrenAccountManager完整的包名
	 */
	private static final String accountManagerClassName = "com.meltavex.renren_account_management.RenrenAccountManager";

	/**
	 * Package-private so LoginProxyHandler logs under the same tag and flag; with debug false
	 * nothing is written.
	 */
	static final void LOGD(String msg) {
		if (debug)
			Log.d(logTag, msg);
	}
	
	private void logAction(String action) {
		// Builds a one-key JSON object by string concatenation, for example action 18501 gives
		// {"18501":1}.
		String data = "{\"" + action + "\":1}";

		ActionLogRequest request = new ActionLogRequest(data, "9600201", "Android", "0.0.5");
		// Sent asynchronously with a null listener, so the outcome is neither awaited nor
		// reported; the other three parameters are fixed values.
		RMConnectCenter.getInstance(context).executeAsync(request, null);
	}

    private int getRequestCode() {
    	return requestCode;
    }

    /**
     * 获取应用对应的公共主页，并成为其粉丝
     */
    void becomeFan() {
    	// Runs two blocking requests one after the other, so it belongs off the UI thread; any
    	// exception is swallowed, and then no follow request is sent.
    	try {
    		RMConnectCenter connectCenter = RMConnectCenter.getInstance(context);
    		AppInfoResponse response = connectCenter.execute(new AppInfoRequest());
    		long pageId = response.getPageId();
    		LOGD("[[SSO]] =======becomeFan========" + pageId);
    		// A page id of 0 is treated as no page, so the follow request is skipped.
    		if (response != null && pageId != 0L) {
    			connectCenter.execute(new BecomeFanRequest(pageId));
    		}
    	} catch (Exception e) {
    	}
    }
    
    private SSO(Context context) {
    	
    	this.context = context;
	}
    /**
     * 构造SSO
     * @param context 上下文
     */
    public SSO(Context context, LoginLogic logic) {
    	// listener starts null; only setListener fills it.
    	this.context = context;
    	loginLogic = logic;
    }

    /**
     * 退出接口，调用后会清除用户登录信息
     */
    public void logout() {
    	// accountManager exists only after loginWithAccountManager has constructed it. A
    	// reflection failure jumps past the dispatcher call, and since every exception is caught,
    	// logout never throws.
    	try {
				if (accountManager != null) {
					Class accountClass = accountManager.getClass();
					Method logoutMethod = accountClass.getMethod("logout");
					logoutMethod.invoke(accountManager);
				}
				LogoutBroadCastDispactcher.logout(context);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (Exception e) {
		}
	}
    public void setRequestCode(int requestCode) {
    	this.requestCode = requestCode;
    }

	LoginLogic loginLogic;

	/**
	 * 保存access token，记录登录日志后在后台线程中继续处理。
	 */
	final void saveAccessToken(String token, String scopes, boolean mobileLogin, boolean fromHd, long expiredIn) {
		LOGD("accessToken:" + token + ", scope:" + scopes);
		AccessToken accessToken = new AccessToken();
		accessToken.setAccessToken(token);
		accessToken.setScope(scopes);
		// expiredIn is stored as given; from handleActivityResult it is 0 when the result intent
		// lacks the extra.
		accessToken.setExpiresIn(expiredIn);
		RMConnectCenter connectCenter = RMConnectCenter.getInstance(context);
		// Records the current time as the last login time before the token is installed.
		connectCenter.getLoginRecord().setLastLoginTime(System.currentTimeMillis());
		// The token is set before logAction runs, so the action-log request and SaveTokenThread
		// are created after it is in place.
		connectCenter.setAccessToken(accessToken);
		// true comes from the account-manager path and false from the activity-result path, which
		// therefore logs loginFailureId.
		logAction(mobileLogin ? loginSuccessId : loginFailureId);
		// SaveTokenThread gets the same connect center and flags and runs separately; this method
		// returns without waiting for it.
		new SaveTokenThread(this, connectCenter, mobileLogin, fromHd).start();
	}

	public boolean handleActivityResult(final int requestCode, final int resultCode, final Intent data) {
		LOGD("[[SSO]] =====request code = " + requestCode + " result code = " + resultCode + " data = " + data);
		// Results for other request codes return false so the caller can route them elsewhere. For
		// example, after setRequestCode(100), a result with code 101 returns false.
		if (requestCode == getRequestCode()) {
			LOGD("[[SSO]] result ok");
			switch(resultCode) {
			case Activity.RESULT_OK:
				// RESULT_OK with null data returns false without storing anything.
				if (data != null) {
					String token = data.getStringExtra(accessTokenExtra);
					String scopes = data.getStringExtra(scopesExtra);
					// Token and scopes are null when those extras are missing, and expiry defaults
					// to 0.
					saveAccessToken(token, scopes, false, false, data.getLongExtra(expiredInExtra, 0));
					return true;
				}
				break;
			// Cancellation reports failure to the listener but still returns false; any other
			// result code does nothing.
			case Activity.RESULT_CANCELED:
				if (listener != null) {
					listener.onLoginFailed();
				}
				break;
			}
		}
		return false;
	}

	/**
	 * Set by loginWithAccountManager and read by LoginProxyHandler and logout; null until a login
	 * through the account manager has constructed it.
	 */
	Object accountManager;
	/**
	 * Builds a one-off account-manager instance, passing the context as its Activity argument, and
	 * returns getSSOAccounts when that yields a String[]. It returns null if the class is absent,
	 * construction fails (including for a non-Activity context) or the result has another type.
	 */
	public static String[] getAccounts(final Context context) {
		try {
	        Class clazz = Class.forName(accountManagerClassName);
	        Constructor constructor = clazz.getConstructor(Activity.class, String.class, String.class, String.class);
	        
	        RMConnectCenter connectCenter = RMConnectCenter.getInstance(context);
	        EnvironmentUtil environmentUtil = EnvironmentUtil.getInstance(context);
	        Object account = constructor.newInstance(context, connectCenter.getAppId(),
	        		connectCenter.getApiKey(), environmentUtil.getClientInfo());

	        Method getAccountsMethod = clazz.getMethod("getSSOAccounts");
	        Object accounts = getAccountsMethod.invoke(account);
	        if (accounts != null && accounts instanceof String[])
	        	return (String[])accounts;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Same reflective setup as getAccounts. Returns the Boolean from hasAccountManager, or false
	 * on any exception or a non-Boolean result, including when the class cannot be loaded.
	 */
	public static boolean isEnabled(final Context context) {
		try {
	        Class clazz = Class.forName(accountManagerClassName);
	        Constructor constructor = clazz.getConstructor(Activity.class, String.class, String.class, String.class);

	        RMConnectCenter connectCenter = RMConnectCenter.getInstance(context);
	        EnvironmentUtil environmentUtil = EnvironmentUtil.getInstance(context);
	        Object account = constructor.newInstance(context, connectCenter.getAppId(),
	        		connectCenter.getApiKey(), environmentUtil.getClientInfo());

	        Method hasAccountManagerMethod = clazz.getMethod("hasAccountManager");
	        Object enabled = hasAccountManagerMethod.invoke(account);
	        if (enabled != null && enabled instanceof Boolean)
	        	return ((Boolean)enabled).booleanValue();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public boolean loginWithAccountManager(int requestCode, String appId, String apiKey) {
		// The request code is recorded even when the context is not an Activity and nothing else
		// happens.
		setRequestCode(requestCode);
		if (context instanceof Activity) {
			try {
		        // Every class and method is resolved before anything is constructed, so a missing
		        // one returns false and leaves accountManager as it was.
		        Class clazz = Class.forName(accountManagerClassName);
		        Class listenerClass = Class.forName("com.meltavex.renren_account_management.LoginCallback");
		        Class errorClass = Class.forName("com.meltavex.renren_account_management.RenrenAccountManager$LoginError");

		        Constructor constructor = clazz.getConstructor(Activity.class, String.class, String.class, String.class);
		        Method loginMethod = clazz.getMethod("login", listenerClass);
		        Method getAccessTokenMethod = clazz.getMethod("getAccessToken");
		        Method getScopeMethod = clazz.getMethod("getScope");
		        Method getExpiresMethod = clazz.getMethod("getExpires");
		        Method loginSuccessMethod = listenerClass.getMethod("onSuccess");
		        Method loginFailMethod = listenerClass.getMethod("onFailure");
		        
		        EnvironmentUtil environmentUtil = EnvironmentUtil.getInstance(context);
		        // Replaces any earlier account manager; LoginProxyHandler and logout use this
		        // instance.
		        accountManager = constructor.newInstance((Activity)context, appId, apiKey, environmentUtil.getClientInfo());
		        
		        LoginProxyHandler handler = new LoginProxyHandler(this,
		        		loginSuccessMethod, getAccessTokenMethod, getScopeMethod, getExpiresMethod, loginFailMethod);

		        // The proxy implements only the callback interface and uses the context's class
		        // loader; its onSuccess and onFailure calls go to the handler.
		        Object proxy = Proxy.newProxyInstance(context.getClassLoader(),
		        		new Class<?>[]{listenerClass}, handler);
		        Object result = loginMethod.invoke(accountManager, proxy);
		        
		        // Only a Boolean true returns true; false, null or any other return value falls
		        // through to false.
		        if (result instanceof Boolean) {
		        	LOGD("[SSO] : invoke result" + result);
		        	if (((Boolean)result).booleanValue()) {
		        		return true;
		        	}
		        }
			} catch (ClassNotFoundException e) {
				Log.e(logTag, e.getMessage());
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * @param listener
	 */
	public void setListener(OAuthListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Key names must match those read in restoreState; outState must not be null.
	 */
	public void saveState(Bundle outState) {
		outState.putString("clientSecretKey", clientSecret);
		outState.putInt("requestCode", requestCode);
	}
	
	/**
	 * A missing requestCode key restores 0, so a later result with request code 0 would then
	 * match.
	 */
	public void restoreState(Bundle savedInstanceState) {
		clientSecret = savedInstanceState.getString("clientSecretKey");
		requestCode = savedInstanceState.getInt("requestCode");
	}
}
