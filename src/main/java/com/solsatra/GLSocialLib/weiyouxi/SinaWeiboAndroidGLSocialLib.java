/*
 * Static bridge between native code and the Weiyouxi SDK singleton. Native code calls these
 * methods to configure, log in, query friends and user data, and post feeds. Each request's result
 * returns through a callback object that forwards the raw string to nativeOnSWDataLoad. The
 * constructor stores the context, and SetAppId and SetAppSecret store credentials; all three must
 * be set before Init hands them to the SDK. Login also needs the context to be an Activity.
 */
package com.solsatra.GLSocialLib.weiyouxi;

import android.app.Activity;
import android.content.Context;
import android.os.HandlerThread;
import android.util.Log;

import com.solsatra.GLSocialLib.PlatformAndroid;
import com.weiyouxi.android.sdk.Wyx;

public class SinaWeiboAndroidGLSocialLib
{
	/**
	 * Init passes this to the SDK, and Login casts it to Activity, which throws if it is any other
	 * Context.
	 */
	public static Context context = null;
    private static String appId;
    private static String appSecret;

	public static native void nativeInit();

	public static native void nativeOnSWFailWithError();
	public static native void nativeOnSWDataLoad(String param);
	public static native void nativeOnSWDialogDidComplete();
	public static native void nativeOnSWDialogDidNotComplete();
	
   public static void GetUserData(String fields)
   {
       Wyx.getInstance().a(fields, new GetUserDataCallback());
   }

   public static String GetAccessToken()
   {
       return Wyx.getInstance().c();
   }


   public SinaWeiboAndroidGLSocialLib(Context c)
   {
       context = c;
   }

    public static void sendFeed(String msg, String imgUrl, int recommend)
    {
        // The image bytes are read from imgUrl first and passed to the SDK together with the
        // message.
        byte[] imgByte = PlatformAndroid.GetDataFromURL(imgUrl);
        Wyx.getInstance().a(msg, imgByte, recommend, new SendFeedCallback());
    }

    public static void userAppFriends()
    {
        Wyx.getInstance().a(1, new AppFriendsCallback());
    }

    public static void userAppFriendsIDs()
    {
        Wyx.getInstance().a(new AppFriendsIdsCallback());
    }

    public static void userFriendIds(int size, int skip)
    {
        Wyx.getInstance().a(size, skip, new FriendIdsCallback());
    }

    public static void userFriends(int cursor, int count, int accessLevel)
    {
        Log.d("SinaWeiboAndroidGLSocialLib", "userFriends(" + cursor + "," + count + "," +accessLevel + ")");
        Wyx.getInstance().a(cursor, count, accessLevel, new FriendsCallback());
    }

    public static void GetUserId()
    {
        Log.d("SinaWeiboAndroidGLSocialLib", "GetUserId()");
        // A found id goes through the same data callback as other requests, so native code must
        // know which request is pending; a null id reports failure instead.
        String uid = Wyx.getInstance().e();
        if (uid != null)
            nativeOnSWDataLoad(uid);
        else
        	nativeOnSWFailWithError();
    }

    public static void Init()
    {
        Log.d("SinaWeiboAndroidGLSocialLib", "Init()");
        Wyx.getInstance().a(context, appId, appSecret, null);
    }

    public static boolean IsLoggedIn()
    {
        Log.d("SinaWeiboAndroidGLSocialLib", "isLoggedIn()");
        if(Wyx.getInstance() != null)
        {
        	// A non-null value from c(), the same value GetAccessToken returns, counts as logged
        	// in.
        	String t_session = Wyx.getInstance().c();
        	Log.w("SinaWeiboAndroidGLSocialLib", "Wyx.getInstance()!= null, sessionKey " + (t_session!=null));
        	return (t_session!=null);
        }
        else
        {
        	Log.w("SinaWeiboAndroidGLSocialLib","false");
        	return false;
        }
    }

    public static void Login()
    {
        Log.d("SinaWeiboAndroidGLSocialLib", "Login()");
        HandlerThread hThread = new HandlerThread("SinaWeiboAndroidGLSocialLib_Handler");
        hThread.start();
        // getLooper() waits until the new thread has a looper, so the handler is bound to that
        // thread. Each Login starts a new thread, which ends when AuthHandler quits its looper
        // after the single result.
        AuthHandler handler = new AuthHandler(hThread.getLooper());
        ((Activity) context).runOnUiThread(new LoginRunnable(handler));
    }

    public static void Logout()
    {
        Log.d("SinaWeiboAndroidGLSocialLib", "Logout()");
        Wyx.getInstance().d();
    }

    public static void SetAppId(String id)
    {
        Log.d("SinaWeiboAndroidGLSocialLib", "SetAppId()" + id);
        appId = id;
    }

    public static void SetAppSecret(String secret)
    {
        // Unlike SetAppId, the secret value itself is not logged.
        Log.d("SinaWeiboAndroidGLSocialLib", "SetAppSecret()");
        appSecret = secret;
    }
}
