/*
 * Stores byte arrays as files named by key in one folder under the app's cache directory, through
 * one shared instance. get returns null when a file is missing or unreadable, and put logs a
 * failed write and drops it. The two static helpers turn friend arrays into JSON text and back, so
 * they can be stored under a key.
 */
package com.meltavex.mobile.rmsdk.component.share.utils;

import android.content.Context;

import com.meltavex.mobile.rmsdk.core.json.JsonParser;
import com.meltavex.mobile.rmsdk.friends.FriendUser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/** The share component's cache: one file a key under the app's cache folder. */
public final class CacheManager {

    /**
     * Created on the first getInstance and kept for the life of the process.
     */
    private static CacheManager instance;

    private final File dir;

    private CacheManager(Context context) {
        dir = new File(context.getCacheDir(), "renren_cache");
        dir.mkdirs();
    }

    public static synchronized CacheManager getInstance(Context context) {
        // synchronized, so two threads cannot build two instances; the application context is kept
        // so that a passed-in activity is not held by the static field.
        if (instance == null)
            instance = new CacheManager(context.getApplicationContext());
        return instance;
    }

    /** The bytes kept under the key, or null. */
    public byte[] get(String key) {
        try {
            // The key is used as the file name as it stands. A missing file throws
            // FileNotFoundException, an IOException, so get returns null.
            FileInputStream in = new FileInputStream(new File(dir, key));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads 8 KB at a time until the end of the stream, so a file of any size is returned
            // whole.
            for (int read; (read = in.read(buffer)) != -1; )
                out.write(buffer, 0, read);
            in.close();
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    public void put(String key, byte[] data) {
        try {
            // Recreating the folder lets a write still succeed after the cache directory has been
            // cleared; an existing file for the key is overwritten.
            dir.mkdirs();
            FileOutputStream out = new FileOutputStream(new File(dir, key));
            out.write(data);
            out.close();
        } catch (IOException e) {
            LogUtils.logError("缓存写入失败", "Cache write failed: " + key);
        }
    }

    public void remove(String key) {
        new File(dir, key).delete();
    }

    /**
     * Writes each friend as an object with user_id, user_name and head_url, the keys FriendUser is
     * parsed from. A JSON error stops the loop, and the objects added so far are returned.
     */
    public static String serializeFriends(FriendUser[] friends) {
        JSONArray array = new JSONArray();
        try {
            for (FriendUser friend : friends)
                array.put(new JSONObject().put("user_id", friend.getUserId()).put("user_name", friend.getUserName())
                        .put("head_url", friend.getHeadUrl()));
        } catch (JSONException e) {
            LogUtils.logError("好友序列化失败", e.getMessage());
        }
        return array.toString();
    }

    /**
     * Throws JSONException for text that is not an array of objects; an empty array gives an empty
     * result.
     */
    public static FriendUser[] deserializeFriends(String json) throws JSONException {
        JSONArray array = new JSONArray(json);
        FriendUser[] friends = new FriendUser[array.length()];
        for (int i = 0; i < friends.length; i++)
            friends[i] = JsonParser.parse(array.getJSONObject(i), FriendUser.class);
        return friends;
    }
}
