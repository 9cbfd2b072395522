/*
 * Drives the login for the host app. In host mode it builds a LoginLogic, registers it with
 * RMConnectCenter, and lets it run the login flows and handle their results. In sign-in mode it
 * only fetches a token off the main thread and returns it as the activity result. Saved state and
 * onDestroy keep the center's LoginLogic in step with this activity.
 */
package com.meltavex.mobile.rmsdk.oauth.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meltavex.mobile.rmsdk.core.RMConnectCenter;
import com.meltavex.mobile.rmsdk.core.utils.ResourcesUtils;
import com.meltavex.mobile.rmsdk.oauth.auth.internal.LoginLogic;
import com.meltavex.mobile.rmsdk.oauth.auth.internal.SSO;

import org.json.JSONObject;

/**
 * The login: as the login host (no api key extra) it tries the account manager, else opens itself
 * as the sign-in page (api key extra), which asks the sign-in service for a token.
 */
public class OAuthActivity extends Activity {

    private static final int REQUEST_CODE = 1;

    private LoginLogic loginLogic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        // The API key extra alone selects sign-in mode. Returning here leaves loginLogic null,
        // which onSaveInstanceState and onDestroy check for.
        if (intent.hasExtra(SSO.apiKeyExtra)) {
            signIn(intent.getStringExtra(SSO.apiKeyExtra), intent.getStringExtra(SSO.scopesExtra));
            return;
        }
        RMConnectCenter center = RMConnectCenter.getInstance(this);
        loginLogic = new LoginLogic();
        loginLogic.attachActivity(this);
        center.setLoginLogic(loginLogic);
        // On recreation the saved state is restored instead of starting a second login.
        if (savedInstanceState != null) {
            loginLogic.restoreState(savedInstanceState);
            return;
        }
        // The account manager is tried first. When it returns false, the sign-in activity is
        // started with fixed scopes and the switch-user extra, which is false when absent.
        if (!loginLogic.loginWithAccountManager(REQUEST_CODE, center.getAppId(), center.getApiKey(), null))
            loginLogic.startOAuthActivity(REQUEST_CODE, center.getApiKey(), "publish_share photo_upload",
                    intent.getBooleanExtra(SSO.switchUserExtra, false));
    }

    // the sign-in page: the service's token, or a cancelled login
    private void signIn(final String apiKey, final String scope) {
        // Read before the thread starts; a missing resource gives id 0, which makes getString
        // throw here.
        final String url = getString(ResourcesUtils.getStringId(this, "renren_oauth_url"));
        new Thread(new Runnable() {
            public void run() {
                Intent result = null;
                try {
                    Bundle params = new Bundle();
                    params.putString("client_id", apiKey);
                    params.putString("response_type", "token");
                    params.putString("scope", scope);
                    byte[] body = RMConnectCenter.getInstance(OAuthActivity.this).request(byte[].class, url, "GET", params);
                    JSONObject answer = new JSONObject(new String(body, "UTF-8"));
                    // Only an answer with access_token counts; a missing scope becomes empty and a
                    // missing expires_in becomes 0. Any exception leaves result null, so the
                    // caller gets RESULT_CANCELED.
                    if (answer.has("access_token"))
                        result = new Intent().putExtra(SSO.accessTokenExtra, answer.getString("access_token"))
                                .putExtra(SSO.scopesExtra, answer.optString("scope")).putExtra(SSO.expiredInExtra, answer.optLong("expires_in"));
                } catch (Exception e) {
                }
                final Intent data = result;
                runOnUiThread(new Runnable() {
                    public void run() {
                        setResult(data != null ? RESULT_OK : RESULT_CANCELED, data);
                        finish();
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result that LoginLogic does not claim closes the activity.
        if (!loginLogic.handleActivityResult(requestCode, resultCode, data))
            finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (loginLogic != null)
            loginLogic.saveState(outState);
    }

    @Override
    protected void onDestroy() {
        // Only an instance that registered a LoginLogic clears the center's reference.
        if (loginLogic != null)
            RMConnectCenter.getInstance(this).setLoginLogic(null);
        super.onDestroy();
    }
}
