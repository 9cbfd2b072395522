/*
 * Receives the result of a friends request, turns its user list into a JSON string of the form
 * {"users":[...]}, and passes it to native code. A failed request passes an error message instead.
 * The flag given at construction chooses the entry shape: entries holding only the id, or entries
 * with id, picture URL and name. Both outcomes reach the native side only through these two static
 * native calls.
 */
package com.solsatra.GLSocialLib.renren;

import android.util.Log;

import com.meltavex.mobile.rmsdk.app.AppFriend;
import com.meltavex.mobile.rmsdk.app.GetAppFriendsResponse;
import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.callback.RequestListener;
import com.meltavex.mobile.rmsdk.core.exception.RequestException;

final class RenrenFriendsCallback
    implements RequestListener
{
    /**
     * True gives id-only entries; false adds profile_image_url and name to each entry.
     */
    final boolean compactFormat;

    RenrenFriendsCallback(boolean flag)
    {
        compactFormat = flag;
    }

    /**
     * Builds the same JSON as onComplete but appends names as they are, without passing them
     * through escapeJson.
     */
    private void buildFriendsJson(GetAppFriendsResponse response)
    {
        String s = "{\"users\":[";
        AppFriend users[] = response.getUserList();
        if (users != null && users.length > 0)
        {
            int k = users.length;
            if (compactFormat)
            {
                for (int j = 0; j < k - 1; j++)
                    s = (new StringBuilder(String.valueOf(s))).append("{\"idstr\":\"").append(users[j].getUserId()).append("\"},").toString();

                s = (new StringBuilder(String.valueOf(s))).append("{\"idstr\":\"").append(users[k - 1].getUserId()).append("\"}").toString();
            } else
            {
                s = "{\"users\":[";
                for (int i = 0; i < k - 1; i++)
                {
                    s = (new StringBuilder(String.valueOf(s))).append("{\"idstr\":\"").append(users[i].getUserId()).append("\", ").toString();
                    s = (new StringBuilder(String.valueOf(s))).append("\"profile_image_url\":\"").append(users[i].getHeadUrl()).append("\", ").toString();
                    s = (new StringBuilder(String.valueOf(s))).append("\"name\":\"").append(users[i].getUserName()).append("\"}, ").toString();
                    Log.d("RenrenAndroidGLSocialLib", (new StringBuilder("GetFriendsData responseString=")).append(s).toString());
                }

                s = (new StringBuilder(String.valueOf(s))).append("{\"idstr\":\"").append(users[k - 1].getUserId()).append("\", ").toString();
                s = (new StringBuilder(String.valueOf(s))).append("\"profile_image_url\":\"").append(users[k - 1].getHeadUrl()).append("\", ").toString();
                s = (new StringBuilder(String.valueOf(s))).append("\"name\":\"").append(users[k - 1].getUserName()).append("\"}").toString();
                Log.d("RenrenAndroidGLSocialLib", (new StringBuilder("GetFriendsData responseString")).append(s).toString());
            }
        }
        s = (new StringBuilder(String.valueOf(s))).append("]}").toString();
        RenrenAndroidGLSocialLib.nativeOnRRDataLoad(s);
    }

    // Request failed
    @Override
    public final void onException(RequestException error)
    {
        // The SDK message is prefixed with "Renren error: " before being passed to native code.
        RenrenAndroidGLSocialLib.nativeOnRRFailWithError((new StringBuilder("Renren error: ")).append(error.getMessage()).toString());
    }

    // Request succeeded: builds the friends JSON and hands it to native code
    @Override
    public final void onComplete(ResponseBase response)
    {
        // Throws ClassCastException if the response is any type other than GetAppFriendsResponse.
        response = (GetAppFriendsResponse)response;
        String s = "{\"users\":[";
        AppFriend users[] = ((GetAppFriendsResponse) (response)).getUserList();
        // A null or empty list skips both branches, so native code receives {"users":[]}.
        if (users != null && users.length > 0)
        {
            int k = users.length;
            if (compactFormat)
            {
                // The first k-1 entries get a trailing comma and the last is appended separately
                // without one. For compact ids 1 and 2 the result is
                // {"users":[{"idstr":"1"},{"idstr":"2"}]}.
                for (int j = 0; j < k - 1; j++)
                    s = (new StringBuilder(String.valueOf(s))).append("{\"idstr\":\"").append(users[j].getUserId()).append("\"},").toString();

                s = (new StringBuilder(String.valueOf(s))).append("{\"idstr\":\"").append(users[k - 1].getUserId()).append("\"}").toString();
            } else
            {
                // The full-entry form separates entries with ", " rather than the plain comma used
                // by the compact form.
                for (int i = 0; i < k - 1; i++)
                {
                    s = (new StringBuilder(String.valueOf(s))).append("{\"idstr\":\"").append(users[i].getUserId()).append("\", ").toString();
                    s = (new StringBuilder(String.valueOf(s))).append("\"profile_image_url\":\"").append(users[i].getHeadUrl()).append("\", ").toString();
                    // Only the name goes through escapeJson; the id and picture URL are appended
                    // unchanged.
                    s = (new StringBuilder(String.valueOf(s))).append("\"name\":\"").append(escapeJson(users[i].getUserName())).append("\"}, ").toString();
                    Log.d("RenrenAndroidGLSocialLib", (new StringBuilder("GetFriendsData responseString=")).append(s).toString());
                }

                s = (new StringBuilder(String.valueOf(s))).append("{\"idstr\":\"").append(users[k - 1].getUserId()).append("\", ").toString();
                s = (new StringBuilder(String.valueOf(s))).append("\"profile_image_url\":\"").append(users[k - 1].getHeadUrl()).append("\", ").toString();
                s = (new StringBuilder(String.valueOf(s))).append("\"name\":\"").append(escapeJson(users[k - 1].getUserName())).append("\"}").toString();
                Log.d("RenrenAndroidGLSocialLib", (new StringBuilder("GetFriendsData responseString")).append(s).toString());
            }
        }
        s = (new StringBuilder(String.valueOf(s))).append("]}").toString();
        RenrenAndroidGLSocialLib.nativeOnRRDataLoad(s);
    }

    static String escapeJson(String value)
    {
        if (value == null)
            return null;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            if (c == '"' || c == '\\')
                sb.append('\\').append(c);
            else if (c < 0x20)
                sb.append(String.format("\\u%04x", (int) c));
            else
                sb.append(c);
        }
        return sb.toString();
    }
}
