package com.meltavex.mobile.rmsdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.meltavex.mobile.rmsdk.core.annotation.NoSessionRequired;
import com.meltavex.mobile.rmsdk.core.base.AccessToken;
import com.meltavex.mobile.rmsdk.core.base.FilePart;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;
import com.meltavex.mobile.rmsdk.core.base.RequestData;
import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.callback.RequestListener;
import com.meltavex.mobile.rmsdk.core.exception.RequestException;
import com.meltavex.mobile.rmsdk.core.json.JsonParser;
import com.meltavex.mobile.rmsdk.core.utils.ResourcesUtils;
import com.meltavex.mobile.rmsdk.oauth.auth.OAuthActivity;
import com.meltavex.mobile.rmsdk.oauth.auth.RenRenOAuth;
import com.meltavex.mobile.rmsdk.oauth.auth.internal.LoginLogic;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.TreeSet;

/** The social SDK's connection: the app's keys, the session, the signed API requests and raw calls. */
public class RMConnectCenter {

    /**
     * Built once, from the application context, so the instance never holds an activity.
     */
    private static RMConnectCenter instance;

    private final Context context;
    private final String apiUrl;
    private String apiKey;
    private String secret;
    private String appId;
    private final SharedPreferences prefs;
    private AccessToken accessToken;
    private LoginCallback loginCallback;
    private SessionListener sessionListener;
    private LoginLogic loginLogic;

    private RMConnectCenter(Context context) {
        this.context = context;
        // The API address is looked up by resource name, renren_api_url.
        this.apiUrl = context.getString(ResourcesUtils.getStringId(context, "renren_api_url"));
        this.prefs = context.getSharedPreferences("renren_connect", Context.MODE_PRIVATE);
        // A token is restored only when one was saved; missing fields fall back to null or 0.
        if (prefs.contains("access_token")) {
            accessToken = new AccessToken();
            accessToken.setAccessToken(prefs.getString("access_token", null));
            accessToken.setScope(prefs.getString("scope", null));
            accessToken.setExpiresIn(prefs.getLong("expires_in", 0));
            accessToken.setTicket(prefs.getString("ticket", null));
            accessToken.setUid(prefs.getLong("uid", 0));
            accessToken.setUserName(prefs.getString("user_name", null));
            accessToken.setHeadUrl(prefs.getString("head_url", null));
        }
    }

    public static synchronized RMConnectCenter getInstance(Context context) {
        if (instance == null)
            instance = new RMConnectCenter(context.getApplicationContext());
        return instance;
    }

    /**
     * Must run before execute(), because the key goes into every request and the secret into every
     * signature.
     */
    public void init(String apiKey, String secret, String appId) {
        this.apiKey = apiKey;
        this.secret = secret;
        this.appId = appId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getAppId() {
        return appId;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(AccessToken token) {
        accessToken = token;
        // Saved with commit() so the constructor can restore it after a restart; a null token
        // throws here.
        prefs.edit().putString("access_token", token.getAccessToken()).putString("scope", token.getScope())
                .putLong("expires_in", token.getExpiresIn()).putString("ticket", token.getTicket()).putLong("uid", token.getUid())
                .putString("user_name", token.getUserName()).putString("head_url", token.getHeadUrl()).commit();
    }

    public LoginRecord getLoginRecord() {
        return new LoginRecord(prefs);
    }

    public boolean isLoggedIn() {
        // A restored token with uid 0 does not count as a session.
        return accessToken != null && accessToken.getUid() > 0;
    }

    public long getUserId() {
        return isLoggedIn() ? accessToken.getUid() : -1;
    }

    public String getUserName() {
        return accessToken != null ? accessToken.getUserName() : null;
    }

    public void setLoginCallback(LoginCallback callback) {
        loginCallback = callback;
    }

    public void setSessionListener(SessionListener listener) {
        sessionListener = listener;
    }

    public void setLoginLogic(LoginLogic logic) {
        loginLogic = logic;
    }

    /** Signs the user in through the login host, unless a session exists. */
    public void login(Activity activity, boolean switchUser) {
        // An existing session reports success at once, without opening the login screen.
        if (isLoggedIn()) {
            if (loginCallback != null)
                loginCallback.onLoginSuccess();
            return;
        }
        // The listener is set on a shared object, so the latest login() call replaces earlier
        // listeners.
        RenRenOAuth.getInstance(context).setListener(new OAuthListener() {
            public void onLoginSuccess() {
                if (sessionListener != null)
                    sessionListener.onLogin();
                if (loginCallback != null)
                    loginCallback.onLoginSuccess();
            }

            public void onLoginFailed() {
                // A failed sign-in is reported to the callback as canceled.
                if (loginCallback != null)
                    loginCallback.onLoginCanceled();
            }
        });
        activity.startActivity(new Intent(activity, OAuthActivity.class).putExtra("switch_user", switchUser));
    }

    public void logout() {
        accessToken = null;
        // clear() empties the whole renren_connect store, including what LoginRecord reads from
        // it.
        prefs.edit().clear().commit();
        LoginLogic logic = new LoginLogic();
        logic.attachContext(context);
        logic.logout();
        if (sessionListener != null)
            sessionListener.onLogout();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Does nothing until setLoginLogic() has been called.
        if (loginLogic != null)
            loginLogic.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Keys are sorted and each is written as key=value with no separator, then the secret is
     * appended. Params a=1 and b=2 with secret s hash "a=1b=2s".
     */
    private String sign(Bundle params) throws RequestException {
        StringBuilder text = new StringBuilder();
        for (String key : new TreeSet<String>(params.keySet()))
            text.append(key).append('=').append(params.getString(key));
        text.append(secret);
        try {
            StringBuilder hex = new StringBuilder();
            // Adding 0x100 forces three hex digits, so substring(1) keeps a zero-padded pair: 0x0a
            // becomes "10a", then "0a".
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8")))
                hex.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
            return hex.toString();
        } catch (Exception e) {
            throw new RequestException(-2, e.getMessage());
        }
    }

    /**
     * Codes: -1 for a connection failure; -2 for a non-200 status, an unreadable body or a signing
     * failure; otherwise the server's error_code.
     */
    public <T extends ResponseBase> T execute(RequestBase<T> request) throws RequestException {
        RequestData data = request.getRequestData();
        Bundle params = data.getParams();
        // The key and token go into the request's own bundle before signing so the signature
        // covers them; sig is added after.
        params.putString("api_key", apiKey);
        // The annotation is looked up on the request's runtime class.
        if (!request.getClass().isAnnotationPresent(NoSessionRequired.class) && accessToken != null)
            params.putString("access_token", accessToken.getAccessToken());
        params.putString("sig", sign(params));
        byte[] body;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(apiUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Multipart is used only when the request has file parts.
            if (data.getFileParts().isEmpty())
                writeForm(connection, params);
            else
                writeMultipart(connection, params, data);
            body = read(connection);
        } catch (IOException e) {
            throw new RequestException(-1, e.getMessage());
        }
        try {
            JSONObject json = new JSONObject(new String(body, "UTF-8"));
            // An answer that parses but carries error_code is a failure with the server's code and
            // message.
            if (json.has("error_code"))
                throw new RequestException(json.getInt("error_code"), json.optString("error_msg"));
            return JsonParser.parse(json, request.getResponseClass());
        } catch (JSONException e) {
            throw new RequestException(-2, e.getMessage());
        } catch (IOException e) {
            throw new RequestException(-2, e.getMessage());
        }
    }

    public <T extends ResponseBase> void executeAsync(final RequestBase<T> request, final RequestListener<T> listener) {
        // Each call gets a new thread; the listener, which may be null, is called on that thread,
        // not the main one.
        new Thread(new Runnable() {
            public void run() {
                try {
                    T response = execute(request);
                    if (listener != null)
                        listener.onComplete(response);
                } catch (RequestException e) {
                    if (listener != null)
                        listener.onException(e);
                }
            }
        }).start();
    }

    /** A raw call; for byte[].class the answer's body. */
    @SuppressWarnings("unchecked")
    public <T> T request(Class<T> type, String url, String httpMethod, Bundle params) throws RequestException {
        try {
            // GET parameters go into the query string after any existing one; other methods send
            // them as a form body.
            if ("GET".equals(httpMethod) && params != null && !params.isEmpty())
                url += (url.contains("?") ? "&" : "?") + encode(params);
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(httpMethod);
            if (!"GET".equals(httpMethod) && params != null) {
                connection.setDoOutput(true);
                writeForm(connection, params);
            }
            byte[] body = read(connection);
            // Any type but byte[].class gets the body as a UTF-8 String.
            if (type == byte[].class)
                return (T) body;
            return (T) new String(body, "UTF-8");
        } catch (IOException e) {
            throw new RequestException(-1, e.getMessage());
        }
    }

    private static String encode(Bundle params) throws IOException {
        StringBuilder text = new StringBuilder();
        // Keys follow the bundle's order, unsorted, unlike the signature's input.
        for (String key : params.keySet()) {
            if (text.length() > 0)
                text.append('&');
            text.append(URLEncoder.encode(key, "UTF-8")).append('=').append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8"));
        }
        return text.toString();
    }

    private static void writeForm(HttpURLConnection connection, Bundle params) throws IOException {
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        DataOutputStream out = new DataOutputStream(connection.getOutputStream());
        out.write(encode(params).getBytes("UTF-8"));
        out.close();
    }

    private static void writeMultipart(HttpURLConnection connection, Bundle params, RequestData data) throws IOException {
        // The boundary is based on the current time and is not checked against the content.
        String boundary = "rmsdk" + System.currentTimeMillis();
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        DataOutputStream out = new DataOutputStream(connection.getOutputStream());
        for (String key : params.keySet()) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + key + "\"\r\n\r\n").getBytes("UTF-8"));
            out.write(params.getString(key).getBytes("UTF-8"));
            out.write("\r\n".getBytes("UTF-8"));
        }
        for (FilePart part : data.getFileParts()) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + part.getName() + "\"; filename=\""
                    + part.getFile().getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
            InputStream in = new FileInputStream(part.getFile());
            byte[] buffer = new byte[8192];
            // Files are streamed in 8 KiB chunks rather than read whole.
            for (int read; (read = in.read(buffer)) != -1; )
                out.write(buffer, 0, read);
            in.close();
            out.write("\r\n".getBytes("UTF-8"));
        }
        // The closing delimiter ends with "--", which marks the last part.
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        out.close();
    }

    // the body of a 200 answer; another status is a -2 error
    private static byte[] read(HttpURLConnection connection) throws IOException, RequestException {
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
            throw new RequestException(-2, "HTTP " + connection.getResponseCode());
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int read; (read = in.read(buffer)) != -1; )
            out.write(buffer, 0, read);
        in.close();
        return out.toByteArray();
    }
}
