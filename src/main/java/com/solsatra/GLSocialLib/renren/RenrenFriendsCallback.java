package com.solsatra.GLSocialLib.renren;

import android.util.Log;

import com.meltavex.mobile.rmsdk.a.j_2;

final class RenrenFriendsCallback
    implements com.meltavex.mobile.rmsdk.core.b.a_2
{
    final boolean compactFormat;

    RenrenFriendsCallback(boolean flag)
    {
        compactFormat = flag;
    }

    private void buildFriendsJson(j_2 response)
    {
        String s = "{\"users\":[";
        com.meltavex.mobile.rmsdk.a.d_2 users[] = response.a();
        if (users != null && users.length > 0)
        {
            int k = users.length;
            if (compactFormat)
            {
                for (int j = 0; j < k - 1; j++)
                    s = (new StringBuilder(String.valueOf(s))).append("{\"idstr\":\"").append(users[j].a()).append("\"},").toString();

                s = (new StringBuilder(String.valueOf(s))).append("{\"idstr\":\"").append(users[k - 1].a()).append("\"}").toString();
            } else
            {
                s = "{\"users\":[";
                for (int i = 0; i < k - 1; i++)
                {
                    s = (new StringBuilder(String.valueOf(s))).append("{\"idstr\":\"").append(users[i].a()).append("\", ").toString();
                    s = (new StringBuilder(String.valueOf(s))).append("\"profile_image_url\":\"").append(users[i].c()).append("\", ").toString();
                    s = (new StringBuilder(String.valueOf(s))).append("\"name\":\"").append(users[i].b()).append("\"}, ").toString();
                    Log.d("RenrenAndroidGLSocialLib", (new StringBuilder("GetFriendsData responseString=")).append(s).toString());
                }

                s = (new StringBuilder(String.valueOf(s))).append("{\"idstr\":\"").append(users[k - 1].a()).append("\", ").toString();
                s = (new StringBuilder(String.valueOf(s))).append("\"profile_image_url\":\"").append(users[k - 1].c()).append("\", ").toString();
                s = (new StringBuilder(String.valueOf(s))).append("\"name\":\"").append(users[k - 1].b()).append("\"}").toString();
                Log.d("RenrenAndroidGLSocialLib", (new StringBuilder("GetFriendsData responseString")).append(s).toString());
            }
        }
        s = (new StringBuilder(String.valueOf(s))).append("]}").toString();
        RenrenAndroidGLSocialLib.nativeOnRRDataLoad(s);
    }

    // Request failed
    @Override
    public final void a(com.meltavex.mobile.rmsdk.core.d.a_2 error)
    {
        RenrenAndroidGLSocialLib.nativeOnRRFailWithError((new StringBuilder("Renren error: ")).append(error.getMessage()).toString());
    }

    // Request succeeded: builds the friends JSON and hands it to native code
    @Override
    public final void a(com.meltavex.mobile.rmsdk.core.base.d_2 response)
    {
        response = (j_2)response;
        String s = "{\"users\":[";
        com.meltavex.mobile.rmsdk.a.d_2 users[] = ((j_2) (response)).a();
        if (users != null && users.length > 0)
        {
            int k = users.length;
            if (compactFormat)
            {
                for (int j = 0; j < k - 1; j++)
                    s = (new StringBuilder(String.valueOf(s))).append("{\"idstr\":\"").append(users[j].a()).append("\"},").toString();

                s = (new StringBuilder(String.valueOf(s))).append("{\"idstr\":\"").append(users[k - 1].a()).append("\"}").toString();
            } else
            {
                for (int i = 0; i < k - 1; i++)
                {
                    s = (new StringBuilder(String.valueOf(s))).append("{\"idstr\":\"").append(users[i].a()).append("\", ").toString();
                    s = (new StringBuilder(String.valueOf(s))).append("\"profile_image_url\":\"").append(users[i].c()).append("\", ").toString();
                    s = (new StringBuilder(String.valueOf(s))).append("\"name\":\"").append(users[i].b()).append("\"}, ").toString();
                    Log.d("RenrenAndroidGLSocialLib", (new StringBuilder("GetFriendsData responseString=")).append(s).toString());
                }

                s = (new StringBuilder(String.valueOf(s))).append("{\"idstr\":\"").append(users[k - 1].a()).append("\", ").toString();
                s = (new StringBuilder(String.valueOf(s))).append("\"profile_image_url\":\"").append(users[k - 1].c()).append("\", ").toString();
                s = (new StringBuilder(String.valueOf(s))).append("\"name\":\"").append(users[k - 1].b()).append("\"}").toString();
                Log.d("RenrenAndroidGLSocialLib", (new StringBuilder("GetFriendsData responseString")).append(s).toString());
            }
        }
        s = (new StringBuilder(String.valueOf(s))).append("]}").toString();
        RenrenAndroidGLSocialLib.nativeOnRRDataLoad(s);
    }
}
