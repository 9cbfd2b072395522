/*
 * Drives the client side of login. attachActivity sets up a progress dialog and an SSO helper, and
 * takes the listener and callback from the OAuth singleton. After that, startOAuthActivity or
 * loginWithAccountManager starts a login, whose result returns through handleActivityResult into
 * SSO. fetchLoginInfo fetches the user's profile synchronously, copies it into the access token
 * and posts success, failure or network-error tasks to the UI thread. onLoginSuccess and
 * onLoginFailed relay to the listener and, when the context is an Activity, finish it; saveState
 * and restoreState carry SSO state across activity recreation.
 */
package com.meltavex.mobile.rmsdk.oauth.auth.internal;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.meltavex.mobile.rmsdk.core.OAuthCallback;
import com.meltavex.mobile.rmsdk.core.OAuthListener;
import com.meltavex.mobile.rmsdk.core.RMConnectCenter;
import com.meltavex.mobile.rmsdk.core.base.AccessToken;
import com.meltavex.mobile.rmsdk.core.callback.RequestListener;
import com.meltavex.mobile.rmsdk.core.exception.RequestException;
import com.meltavex.mobile.rmsdk.core.utils.EnvironmentUtil;
import com.meltavex.mobile.rmsdk.core.utils.ResourcesUtils;
import com.meltavex.mobile.rmsdk.oauth.auth.OAuthActivity;
import com.meltavex.mobile.rmsdk.oauth.auth.RenRenOAuth;

/**
 * {@code LoginLogic}一个辅助类，用来帮助客户端处理登录逻辑。：）
 * @note 此类中的方法如果不是客户端开发人员，请不要直接调用
 */
public class LoginLogic implements OAuthListener {

    public static final String oauthAction = "com.meltavex.mobile.rmsdk.coreimpl.oauth_action";
    /**
     * 登录上下文
     */
    Context context;
    /**
     * 连接中心
     */
    private RMConnectCenter connectCenter;
    /**
     * 登录监昕器
     */
    private OAuthListener listener;
    /**
     * 登录回调
     */
    OAuthCallback callback;
    /**
     * 单点登录实现类
     */
    private SSO sso;
    /**
     * 日志标签
     */
    private static final String logTag = "LoginActivity";
    /**
     * LogCat日志开关
     */
    private static final boolean debug = false;

    /**
     * debug is a constant false, so nothing is written to LogCat unless the flag is changed to
     * true.
     */
    private static void LOGD(String msg) {
        if (debug) Log.d(logTag, msg);
    }

    /**
     * 通知监听器登录成功，并关闭登录窗口。
     */
    @Override
    public void onLoginSuccess() {
        // listener stays null when only attachContext was used or the OAuth singleton had none,
        // hence the check before relaying.
        if (listener != null)
            listener.onLoginSuccess();
        // Only an Activity context can be finished; with a plain Context from attachContext the
        // window is left as it is.
        if (context instanceof Activity)
            ((Activity) context).finish();
    }

    /**
     * 通知监听器登录失败，并关闭登录窗口。
     */
    @Override
    public void onLoginFailed() {
        if (listener != null)
            listener.onLoginFailed();
        if (context instanceof Activity)
            ((Activity) context).finish();
    }

    private static void onStart() {
    }

    private static boolean currentIsLoginLayout() {
        return false;
    }

    private static void initLayout() {
    }

    private static void onDestory() {
    }

    /**
     * startOAuthActivity
     */
    public void startOAuthActivity(final int requestCode, final String appkey,
                                   final String scope, boolean onlyRead) {

        // Precondition: sso must already exist, normally from attachActivity, otherwise this line
        // throws NullPointerException. The code is stored first so that SSO.handleActivityResult
        // can match the returning result to this launch.
        sso.setRequestCode(requestCode);

        // With a non-Activity context nothing is launched, although the request code has already
        // been recorded.
        if (context instanceof Activity) {
            Intent intent = new Intent();
            intent.setClass(context, OAuthActivity.class);
            intent.putExtra(SSO.apiKeyExtra, appkey);
            intent.putExtra(SSO.scopesExtra, scope);
            // The onlyRead flag travels under SSO.switchUserExtra, and fromoauth is fixed to false
            // for every launch made here.
            intent.putExtra(SSO.switchUserExtra, onlyRead);
            intent.putExtra("fromoauth", false);
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    private ProgressDialog progressDialog;

    public void attachActivity(Activity context) {
        this.context = context;
        // The dialog is created from this Activity on every attach, and its message is a string
        // resource looked up by name.
        progressDialog = new ProgressDialog(context);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(context.getResources().getString(ResourcesUtils.getStringId(context, "renren_login_logging")));

        // A new SSO replaces any earlier one and loses its request code and account manager, so
        // call restoreState after this method to bring back saved values.
        sso = new SSO(this.context, this);
        RenRenOAuth oauth = RenRenOAuth.getInstance(
                context.getApplicationContext());
        // listener and callback are copies taken now; changes made later on the singleton are
        // picked up only when fetchLoginInfo reads them again.
        listener = oauth.getListener();
        callback = oauth.getCallback();
        // Giving SSO the listener lets a cancelled OAuth activity reach onLoginFailed directly;
        // SSO instances created by restoreState, loginWithAccountManager or logout get no
        // listener.
        sso.setListener(listener);
        connectCenter = RMConnectCenter.getInstance(context);
    }

    /**
     * Sets only the context and connect center, leaving sso, listener, callback and the dialog as
     * they were, for callers that need fetchLoginInfo or logout without a login screen.
     */
    public void attachContext(Context context) {
        this.context = context;
        connectCenter = RMConnectCenter.getInstance(this.context);
    }

    private void initContext(Context context) {
        this.context = context;
        connectCenter = RMConnectCenter.getInstance(context);
    }

    public void restoreState(Bundle state) {
        // A null bundle means nothing to restore. Otherwise an SSO is created if missing, without
        // a listener, and its client secret and request code are reloaded.
        if (state != null) {
            if (sso == null)
                sso = new SSO(context, this);
            sso.restoreState(state);
        }
    }

    public boolean handleActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Returns false when no SSO exists, leaving the result for the caller to handle.
        if (sso != null) {
            return sso.handleActivityResult(requestCode, resultCode, data);
        }
        return false;
    }

    public boolean loginWithAccountManager(int requestCode, String appId, String apiKey, String secretKey) {
        if (sso == null)
            sso = new SSO(context, this);
        // Returns true only when the account manager's own login call returned true; the token
        // itself arrives later through LoginProxyHandler.
        return sso.loginWithAccountManager(requestCode, appId, apiKey);
    }

    /**
     * code为4时关闭登录窗口，同时通知监听器登录失败。
     */
    private boolean handleCode(int code) {
        boolean handleResult = true;
        switch (code) {
            case 4:
                onLoginFailed();
                break;
            default:
                handleResult = false;
        }
        return handleResult;
    }

    /**
     * 成为指定公共主页的粉丝，pageId为0时不做处理。
     */
    private void becomeFan(long pageId) {
        if (pageId != 0L) {
            try {
                BecomeFanRequest request = new BecomeFanRequest(pageId);
                connectCenter.executeAsync(request, new RequestListener<BecomeFanResponse>() {
                    @Override
                    public final void onComplete(BecomeFanResponse response) {
                        if (response != null) {
                            LOGD("[[Become fan success]]" + response.toString());
                        }
                    }

                    @Override
                    public final void onException(RequestException e) {
                        LOGD("[[Become fan exception]]" + e.toString());
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    private void clearCookies() {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
    }

    /**
     * Does nothing when sso is null; otherwise SSO writes its client secret and request code into
     * the bundle.
     */
    public void saveState(Bundle state) {
        if (sso != null)
            sso.saveState(state);
    }

    /**
     * execute returns the response directly, so this method waits on the network and belongs off
     * the UI thread; results go back through main-looper handlers or runOnUiThread. Requires
     * connectCenter from an earlier attach call.
     */
    public boolean fetchLoginInfo() {
        // listener and callback are read again here, so values changed on the singleton after
        // attach take effect.
        RenRenOAuth oauth = RenRenOAuth.getInstance(this.context);
        listener = oauth.getListener();
        callback = oauth.getCallback();

        EnvironmentUtil envUtil = EnvironmentUtil.getInstance(context);

        LoginInfoRequest request = new LoginInfoRequest(envUtil.getUniqueId());
        try {
            LoginInfoResponse response = connectCenter.execute(request);
            // The profile is written into the token the connect center already holds, and that
            // token is stored back. If there is no token or no response, nothing is changed and no
            // task is posted.
            AccessToken accessToken = connectCenter.getAccessToken();
            if (response != null) {
                if (accessToken != null) {
                    accessToken.setTicket(response.getTicket());
                    accessToken.setUid(response.getUid());
                    accessToken.setUserName(response.getUserName());
                    accessToken.setHeadUrl(response.getHeadUrl());

                    connectCenter.setAccessToken(accessToken);
                    if (callback != null) {
                        // Binding the Handler to the main looper makes LoginSuccessTask run on the
                        // UI thread whatever thread called this method; it is posted only when a
                        // callback is set.
                        Handler handler = new Handler(context.getMainLooper());
                        handler.post(new LoginSuccessTask(this));
                    }
                }
            }
        } catch (RequestException e) {
            e.printStackTrace();
            // Codes -1 and -2 run NetworkErrorTask, which shows a toast, but only with an Activity
            // context. Any other code posts LoginFailureTask when a callback exists.
            switch (e.getErrorCode()) {
                case -2:
                case -1:
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        activity.runOnUiThread(new NetworkErrorTask(this));
                    }
                    break;

                default:
                    LOGD("[[getLoginInfoBackground]] try to invoke <<onAuthVerifyFailed>>");
                    if (callback != null) {
                        Handler handler = new Handler(context.getMainLooper());
                        handler.post(new LoginFailureTask(this));
                    }
                    break;
            }
        }
        // Returns false on success and on failure alike; callers learn the outcome only through
        // the posted tasks.
        return false;
    }

    public void logout() {
        // createInstance is called first because older Android versions need a CookieSyncManager
        // before CookieManager is used; all web-view cookies are then removed before SSO logs out.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();

        // A lazily created SSO has no account manager, so its logout only calls
        // LogoutBroadCastDispactcher.logout.
        if (sso == null)
            sso = new SSO(context, this);
        sso.logout();
    }
 }
