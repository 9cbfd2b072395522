/*
 * Logs in through Android's AccountManager by way of an installed companion app, then keeps the
 * returned access token, scope and expiry in fields. login first chooses an account type from the
 * installed package versions, and when both apps qualify, from screen size. requestAccount then
 * either calls addAccount with no options, handled by AddAccountCallback, or goes straight to
 * addAccountWithParams with the first existing account. addAccountWithParams calls addAccount
 * again with client data as JSON; AuthTokenCallback stores the token via saveAuthToken and calls
 * onSuccess, or detours through updateCredentials when asked to verify the account. The getters
 * throw until a login has succeeded, and logout only clears the cached fields.
 */
package com.meltavex.renren_account_management;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/** 账号管理器 */
public class RenrenAccountManager {

    /** 登录广播字符串 */
    public static final String LOGIN_BROADCAST = "com.meltavex.renren_account_manager.RENREN_MOBILE_LOGIN_BROADCAST";
    /** 登出广播字符串 */
    public static final String LOGOUT_BROADCAST = "com.meltavex.renren_account_manager.RENREN_MOBILE_LOGOUT_BROADCAST";

    /** 高清登录广播字符串 */
    public static final String HD_LOGIN_BROADCAST = "com.meltavex.renren_account_manager_for_hd.RENREN_MOBILE_LOGIN_BROADCAST";
    /** 高清登出广播字符串 */
    public static final String HD_LOGOUT_BROADCAST = "com.meltavex.renren_account_manager_for_hd.RENREN_MOBILE_LOGOUT_BROADCAST";

    /** 手机账号类型 */
    private static final String ACCOUNT_TYPE = "com.meltavex.renren_account_manager";
    /** 高清账号类型 */
    private static final String HD_ACCOUNT_TYPE = "com.meltavex.renren_account_manager_for_hd";
    /** 需验证账号头 */
    private static final String VERIFY_HEAD_PREFIX = "[ACCOUNT_VERIFY_HEAD]";

    /**
     * Keys of the JSON request built in addAccountWithParams and of the JSON token string read
     * back in saveAuthToken; "scope" is used in both.
     */
    private static final String KEY_CLIENT_ID = "client_id";
    private static final String KEY_SCOPE = "scope";
    private static final String KEY_CLIENT_INFO = "client_info";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_EXPIRES = "expires";
    private static final String KEY_PACKAGE_NAME = "package_name";

    /** addAccount时传给accountmanager的帐号设置 key */
    private static final String KEY_FIX_BUG = "key_for_fix_4_0_bug";
    /** addAccount时传给accountmanager的帐号key */
    private static final String KEY_FIX_BUG_ACCOUNT = "key_for_fix_4_0_bug_account";
    /** 结果中备用的token key */
    private static final String KEY_FIX_BUG_TOKEN = "key_for_fix_4_0_bug_token";

    /** 手机人人网包名 */
    private static final String MOBILE_PACKAGE_NAME = "com.meltavex.mobile.android";
    /** 手机人人网最小版本号 */
    private static final int MOBILE_VERSION_CODE = 50300;

    /** 高清人人网包名 */
    private static final String APAD_PACKAGE_NAME = "com.meltavex.mobile.apad";
    /** 高清人人网最小版本号 */
    private static final int APAD_VERSION_CODE = 3000000;

    /** 高清系数(5英寸) */
    private static final double HD_SCREEN_FACTOR = 5.0;

    /**
     * clientId, requestedScope and clientInfo are fixed by the constructor and only sent out; the
     * scope actually granted is stored separately in scope.
     */
    private String clientId;

    private String requestedScope;

    private String clientInfo;

    Activity activity;

    AccountManager accountManager;

    Handler handler;

    /**
     * accessToken, scope and expires hold the login result. null or -1 means no successful login,
     * which the public getters check, and logout resets them to these values.
     */
    String accessToken = null;

    String scope = null;

    long expires = -1;

    /**
     * accountType and isHd are set as a side effect of selectAccountType and keep their old values
     * when no app qualifies. requestAccount, saveAuthToken and the callbacks all read accountType,
     * so a type must be selected first.
     */
    String accountType = null;

    /** 是否是高清版 */
    boolean isHd = false;

    /**
     * Replaced on every login call that finds an app; the inner callbacks report through whatever
     * callback is stored at the moment they run.
     */
    LoginCallback loginCallback;

    /**
     * new Handler() binds to the calling thread's Looper, so AccountManager results are posted
     * back to that thread; the object must therefore be built on a thread with a Looper, usually
     * the UI thread.
     */
    public RenrenAccountManager(Activity activity, String clientId, String scope, String clientInfo) {
        this.activity = activity;
        this.clientId = clientId;
        this.requestedScope = scope;
        this.clientInfo = clientInfo;
        accountManager = AccountManager.get(this.activity);
        handler = new Handler();
    }

    public String getAccessToken() {
        if (accessToken == null) {
            throw new IllegalStateException("please call login and success before call RenrenAccountManager.getAccessToken()");
        }
        return accessToken;
    }

    public String getScope() {
        if (scope == null) {
            throw new IllegalStateException("please call login and success before call RenrenAccountManager.getScope()");
        }
        return scope;
    }

    /**
     * Any negative value counts as not logged in, so a negative expiry parsed from a token would
     * also make this throw.
     */
    public long getExpires() {
        if (expires < 0) {
            throw new IllegalStateException("please call login and success before call RenrenAccountManager.getExpires()");
        }
        return expires;
    }

    /**
     * 选择账号类型，是高清版则accountType为高清，手机版accountType为手机版， 手机、高清版都安装了则按屏幕尺寸选择
     */
    private boolean selectAccountType() {
        // openRenren stays true unless neither app qualifies; in that case accountType and isHd
        // keep their previous values.
        boolean openRenren = true;
        // 如果没有装手机人人网hasMobileRenRen为false，版本号低于最小版本也是false
        boolean hasMobileRenRen = false;
        try {
            int localMobileBuildNumber = activity.getPackageManager().getPackageInfo(
                    MOBILE_PACKAGE_NAME, 0).versionCode;
            // The mobile app qualifies only if versionCode is at least 50300 and the first
            // dot-separated part of versionName, with "v" removed, parses to 5 or more. For
            // example "v5.3.0" gives 5 and passes, while "4.9" gives 4 and fails even with a high
            // versionCode. If the name cannot be parsed, the inner catch ignores it and the
            // versionCode result stands.
            if (localMobileBuildNumber >= MOBILE_VERSION_CODE) {
                hasMobileRenRen = true;
            }
            String[] localMobileVersion = activity.getPackageManager().getPackageInfo(
                    MOBILE_PACKAGE_NAME, 0).versionName.split("[.]");
            try {
                int localMobileBigVersion = Integer.parseInt(localMobileVersion[0].replace("v",
                        ""));
                if (localMobileBigVersion < 5) {
                    hasMobileRenRen = false;
                }

            } catch (Exception e) {

            }
        } catch (PackageManager.NameNotFoundException e) {

        }
        // 如果没有装高清人人网hasHDRenRen为false
        boolean hasHDRenRen = false;
        // The tablet app qualifies if installed with versionCode at least 3000000; no versionName
        // check applies to it.
        try {
            int localHDBuildNumber = activity.getPackageManager().getPackageInfo(
                    APAD_PACKAGE_NAME, 0).versionCode;
            if (localHDBuildNumber >= APAD_VERSION_CODE) {
                hasHDRenRen = true;
            }
        } catch (PackageManager.NameNotFoundException e) {

        }

        if (!hasMobileRenRen && !hasHDRenRen) {
            openRenren = false;
        } else if (hasMobileRenRen && !hasHDRenRen) {
            accountType = ACCOUNT_TYPE;
            isHd = false;
        } else if (!hasMobileRenRen && hasHDRenRen) {
            accountType = HD_ACCOUNT_TYPE;
            isHd = true;
        } else if (hasMobileRenRen && hasHDRenRen) {
            // 计算高清系数判断是否是高清
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Squared pixel diagonals are compared against 5 inches at 160 × density pixels per
            // inch. For example, density 2.0 gives 320, so factor = 320² × 25 = 2,560,000. A
            // 1080×1920 screen gives 1080² + 1920² = 4,852,800, which is larger, so the tablet
            // type is chosen.
            double widthInch = (double) (160.0f * metrics.density);
            double width = (double) (metrics.widthPixels);
            double height = (double) (metrics.heightPixels);
            double screenFactor = width * width + height * height;
            double factor = widthInch * widthInch * HD_SCREEN_FACTOR * HD_SCREEN_FACTOR;
            if (screenFactor > factor) {
                accountType = HD_ACCOUNT_TYPE;
                isHd = true;
            } else {
                accountType = ACCOUNT_TYPE;
                isHd = false;
            }
        }
        return openRenren;
    }

    /** 获取当前绑定了此人人网账号类型的的账号名 */
    private String[] getAccountNames() {
        // Returns null when no app qualifies and an empty array when the chosen type has no
        // accounts, so callers can tell the two cases apart.
        String[] out = null;
        if (!selectAccountType()) {
            return out;
        }
        Account[] accounts = accountManager.getAccountsByType(accountType);
        if (accounts.length == 0) {
            out = new String[0];
        } else {
            out = new String[accounts.length];
            for (int i = 0; i < accounts.length; i++) {
                out[i] = accounts[i].name;
            }
        }
        return out;
    }

    /** 帐号登录请求 */
    public String[] getSSOAccounts() {
        // Re-runs the package and screen checks on every call, so the chosen type can change
        // between calls.
        return getAccountNames();
    }

    /**
     * Returns whether a qualifying app is installed, and as a side effect sets accountType and
     * isHd.
     */
    public boolean hasAccountManager() {
        return selectAccountType();
    }

    /**
     * Clears only the cached token fields; no AccountManager account or stored token is touched,
     * and loginCallback and accountType remain.
     */
    public void logout() {
        accessToken = null;
        scope = null;
        expires = -1;
    }

    /**
     * The null check comes first, so a null callback throws even when no app is installed. A false
     * return means cb is never called; true means the outcome arrives later through cb.
     */
    public boolean login(LoginCallback cb) {
        boolean canOpenRenren = false;
        if (cb == null) {
            throw new IllegalArgumentException("the login callback is null for RenrenAccountManager.login(LoginCallback cb)");
        }
        if (selectAccountType()) {
            loginCallback = cb;
            canOpenRenren = true;
            requestAccount();
        }
        return canOpenRenren;
    }

    /** 请求账号 有账号则返回access token，无账号则添加账号 */
    private void requestAccount() {
        // Only the first account of the type is used when several exist. With none,
        // AddAccountCallback continues once the account app returns the new account name.
        Account[] accounts = accountManager.getAccountsByType(accountType);
        if (accounts.length == 0) {
            accountManager.addAccount(accountType, null, null, null,
                    activity, addAccountCallback, handler);
        } else {
            addAccountWithParams(accounts[0]);
        }
    }

    private void addAccountWithParams(Account account) {
        // The JSON built here is passed in addAccount's authTokenType argument. Scope and client
        // info are left out when null or empty.
        JSONObject info = new JSONObject();
        try {
            info.put(KEY_PACKAGE_NAME, activity.getPackageName());
            info.put(KEY_CLIENT_ID, clientId);
            if (!TextUtils.isEmpty(requestedScope)) {
                info.put(KEY_SCOPE, requestedScope);
            }
            if (!TextUtils.isEmpty(clientInfo)) {
                info.put(KEY_CLIENT_INFO, clientInfo);
            }
        } catch (JSONException e) {
            // Any JSONException is rethrown as a RuntimeException with no message or cause.
            throw new RuntimeException();
        }
        Bundle param = new Bundle();
        // The options Bundle carries a true flag and the chosen Account under the KEY_FIX_BUG
        // keys, so the account reaches the account app through addAccount's options;
        // AuthTokenCallback handles the result.
        param.putBoolean(KEY_FIX_BUG, true);
        // 传递帐号
        param.putParcelable(KEY_FIX_BUG_ACCOUNT, account);
        accountManager.addAccount(accountType, info.toString(), null, param, activity, authTokenCallback, handler);
    }

    /** 保存access token */
    private void saveAuthToken(Bundle result) {
        // The token comes from the standard KEY_AUTHTOKEN entry, or from KEY_FIX_BUG_TOKEN when
        // that entry is absent. It is expected to be a JSON object holding access_token, expires
        // and optionally scope.
        String authToken = result.getString(AccountManager.KEY_AUTHTOKEN);
        if (authToken == null) {
            authToken = result.getString(KEY_FIX_BUG_TOKEN);
        }
        // Invalidating drops the string from AccountManager's token cache right after reading it;
        // the fields below keep their own parsed copy.
        accountManager.invalidateAuthToken(accountType, authToken);
        JSONObject tokenInfo;
        try {
            // Text that is not JSON, or that lacks access_token or expires, ends in a
            // RuntimeException; a non-numeric expires throws NumberFormatException.
            tokenInfo = new JSONObject(authToken);
            accessToken = tokenInfo.getString(KEY_ACCESS_TOKEN);
            expires = Long.parseLong(tokenInfo.getString(KEY_EXPIRES));
        } catch (JSONException e) {
            throw new RuntimeException();
        }

        // scope is optional in the token and becomes "" when missing, which still passes
        // getScope's null check.
        scope = tokenInfo.optString(KEY_SCOPE, "");
    }

    /**
     * 更新人人登录状态
     */
    private void updateCredentialsForAccount(String accountName) {
        // An empty auth token type and no options are passed. UpdateCredentialsCallback then
        // retries addAccountWithParams with the account name the account app returns.
        Account account = new Account(accountName, accountType);
        String emptyCredentials = "";
        accountManager.updateCredentials(account, emptyCredentials, null, activity,
                updateCredentialsCallback,
                handler);
    }

    /**
     * Names the three failure kinds matching the exceptions caught in the callbacks below.
     */
    public enum LoginError {
        OPERATION_CANCELED,
        AUTHENTICATOR_EXCEPTION,
        IO_EXCEPTION,
    }

    // 在允许用户选择帐号后调用此回调更新登录状态
    final class UpdateCredentialsCallback implements AccountManagerCallback<Bundle> {
        @Override
        public final void run(AccountManagerFuture<Bundle> future) {
            // Each failure path calls onFailure and leaves result null, so only a successful
            // future continues on to addAccountWithParams.
            Bundle result = null;
            try {
                result = future.getResult();
            } catch (OperationCanceledException e) {
                if (loginCallback != null) {
                    loginCallback.onFailure();
                }
            } catch (AuthenticatorException e) {
                if (loginCallback != null) {
                    loginCallback.onFailure();
                }
            } catch (IOException e) {
                if (loginCallback != null) {
                    loginCallback.onFailure();
                }
            }
            if (result != null) {
                String accountName = result.getString(AccountManager.KEY_ACCOUNT_NAME);
                addAccountWithParams(new Account(accountName, accountType));
            }
        }
    }

    // 在请求access token 后地回调
    final class AuthTokenCallback implements AccountManagerCallback<Bundle> {
        @Override
        public final void run(AccountManagerFuture<Bundle> future) {
            Bundle result = null;
            try {
                result = future.getResult();
            } catch (OperationCanceledException e) {
                if (loginCallback != null) {
                    loginCallback.onFailure();
                }
            } catch (AuthenticatorException e) {
                // A message starting with VERIFY_HEAD_PREFIX carries an account name after it, so
                // "[ACCOUNT_VERIFY_HEAD]user1" gives "user1". That account goes through
                // updateCredentials instead of reporting failure.
                if (e.getMessage().startsWith(VERIFY_HEAD_PREFIX)) {
                    String accountName = e.getMessage().substring(VERIFY_HEAD_PREFIX.length());
                    updateCredentialsForAccount(accountName);
                } else {
                    if (loginCallback != null) {
                        loginCallback.onFailure();
                    }
                }
            } catch (IOException e) {
                if (loginCallback != null) {
                    loginCallback.onFailure();
                }
            }
            // saveAuthToken runs before onSuccess, so the public getters already return values
            // inside the success callback.
            if (result != null) {
                saveAuthToken(result);
                if (loginCallback != null) {
                    loginCallback.onSuccess();
                }
            }
        }
    }

    // 在请求add account 后地回调
    final class AddAccountCallback implements AccountManagerCallback<Bundle> {
        @Override
        public final void run(AccountManagerFuture<Bundle> future) {
            Bundle result = null;
            try {
                result = future.getResult();
            } catch (OperationCanceledException e) {
                if (loginCallback != null) {
                    loginCallback.onFailure();
                }
            } catch (AuthenticatorException e) {
                if (loginCallback != null) {
                    loginCallback.onFailure();
                }
            } catch (IOException e) {
                if (loginCallback != null) {
                    loginCallback.onFailure();
                }
            }
            // Success here only yields the new account name; the token is requested next, so
            // onSuccess comes later from AuthTokenCallback.
            if (result != null) {
                String userName = result.getString(AccountManager.KEY_ACCOUNT_NAME);
                addAccountWithParams(new Account(userName, accountType));
            }
        }
    }

    /**
     * These callback instances are created as part of object construction, before the constructor
     * body runs, and are reused for every login; as inner classes they read the current
     * accountType and loginCallback.
     */
    UpdateCredentialsCallback updateCredentialsCallback = new UpdateCredentialsCallback();

    private AddAccountCallback addAccountCallback = new AddAccountCallback();

    private AuthTokenCallback authTokenCallback = new AuthTokenCallback();
}
