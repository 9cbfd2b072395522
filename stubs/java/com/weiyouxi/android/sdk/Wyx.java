package com.weiyouxi.android.sdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.weiyouxi.android.sdk.util.b_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Sina weiyouxi game SDK and the services behind it (Sina sign-in and API),
 * which no registry serves: one local user (uid 1001, "Local user") with no friends. Answers are
 * computed from the calls and its own state.
 */
public class Wyx {

    private static final String UID = "1001";
    private static final String NAME = "Local user";
    private static Wyx instance;

    private String appKey;
    private String appSecret;
    private String token;
    private String uid;
    private int posts;

    public static synchronized Wyx getInstance() {
        if (instance == null)
            instance = new Wyx();
        return instance;
    }

    /** Init: keeps the app's key and secret. */
    public void a(Context context, String appKey, String appSecret, Object listener) {
        this.appKey = appKey;
        this.appSecret = appSecret;
    }

    /** Authorize: signs in the local user when the app has a key and a secret. */
    public void a(Handler handler) {
        Message message = handler.obtainMessage(0);
        if (appKey != null && appKey.length() > 0 && appSecret != null && appSecret.length() > 0) {
            token = "wyx-" + appKey + "-" + System.currentTimeMillis();
            uid = UID;
            Bundle data = new Bundle();
            data.putString("access_token", token);
            message.what = 1;
            message.setData(data);
        }
        message.sendToTarget();
    }

    /** The session token, null when logged out. */
    public String c() {
        return token;
    }

    /** Log out. */
    public void d() {
        token = null;
        uid = null;
    }

    /** The signed-in user's id, null when logged out. */
    public String e() {
        return uid;
    }

    private boolean answerLoggedOut(b_2 callback) {
        if (token != null)
            return false;
        callback.a("{\"error\":\"not logged in\"}");
        return true;
    }

    /** The signed-in user's data, for the comma-separated fields it knows. */
    public void a(String fields, b_2 callback) {
        if (answerLoggedOut(callback))
            return;
        JSONObject user = new JSONObject();
        try {
            for (String field : fields.split(",")) {
                if (field.trim().equals("id"))
                    user.put("id", UID);
                else if (field.trim().equals("name"))
                    user.put("name", NAME);
            }
        } catch (JSONException e) {
        }
        callback.a(user.toString());
    }

    /** Posts a feed with an optional image. */
    public void a(String msg, byte[] img, int recommend, b_2 callback) {
        if (answerLoggedOut(callback))
            return;
        JSONObject post = new JSONObject();
        try {
            post.put("id", ++posts);
            post.put("text", msg);
            post.put("image_size", img == null ? 0 : img.length);
            post.put("recommend", recommend);
        } catch (JSONException e) {
        }
        callback.a(post.toString());
    }

    /** App friends: the local user has none. */
    public void a(int page, b_2 callback) {
        if (!answerLoggedOut(callback))
            callback.a("[]");
    }

    /** App friend ids. */
    public void a(b_2 callback) {
        if (!answerLoggedOut(callback))
            callback.a("[]");
    }

    /** Friend ids. */
    public void a(int size, int skip, b_2 callback) {
        if (!answerLoggedOut(callback))
            callback.a("[]");
    }

    /** Friends. */
    public void a(int cursor, int count, int accessLevel, b_2 callback) {
        if (!answerLoggedOut(callback))
            callback.a("[]");
    }
}
