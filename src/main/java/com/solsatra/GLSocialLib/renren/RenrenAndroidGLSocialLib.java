package com.solsatra.GLSocialLib.renren;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.meltavex.mobile.rmsdk.a.i_2;
import com.meltavex.mobile.rmsdk.component.share.ShareActivity;
import com.meltavex.mobile.rmsdk.core.RMConnectCenter;
import com.meltavex.mobile.rmsdk.core.base.e_2;
import com.meltavex.mobile.rmsdk.friends.j_2;
import com.meltavex.mobile.rmsdk.friends.k_2;
import com.meltavex.mobile.rmsdk.friends.l_2;
import com.meltavex.mobile.rmsdk.share.r;
import com.meltavex.mobile.rmsdk.share.s;

public class RenrenAndroidGLSocialLib {
	public static final int REQUEST_CODE = 1;
	private static LooperThread initThread;
	
	private static String appId;
	private static String apiKey;
	private static String appSecret;
	public static Activity activity = null;
	private static Boolean pendingDialog = false;
	static RMConnectCenter connectCenter;
	
	public static native void nativeInit();
	public RenrenAndroidGLSocialLib(Activity activity)
	{
		Log.d("RenrenAndroidGLSocialLib", "RenrenAndroidGLSocialLib(Activity activity)");
		RenrenAndroidGLSocialLib.activity = activity;
    	connectCenter = RMConnectCenter.getInstance(activity);
	}
    
	public  static void Init() {
		Log.d("RenrenAndroidGLSocialLib", "Init()");
		connectCenter.a(apiKey, appSecret, appId);
		initThread = new LooperThread();
		initThread.start();
		while (LooperThread.handler == null) Thread.yield();
	}
	
	public static void Login() {
		LooperThread.handler.post(new RenrenLoginTask());
    }
	
	public static void Logout() {
		Log.d("RenrenAndroidGLSocialLib", "Logout()");
		connectCenter.d();
	}
	
	public static void GetUserId() {
		Log.d("RenrenAndroidGLSocialLib", "GetUserId()");
		long id = connectCenter.f();
		if(id >= 0)
		{
			RenrenAndroidGLSocialLib.nativeOnRRDataLoad(""+id);
		}
		else
		{
	    	RenrenAndroidGLSocialLib.nativeOnRRFailWithError("Renren error: user id is null");
		}
	}
	
	public static void GetMyName() {
		Log.d("RenrenAndroidGLSocialLib", "GetMyName()");
		String name = connectCenter.g();
		if(name != null)
		{
			RenrenAndroidGLSocialLib.nativeOnRRDataLoad(name);
		}
		else
		{
	    	RenrenAndroidGLSocialLib.nativeOnRRFailWithError("Renren error: username is null");
		}
	}
	
	public static void GetFriends()
	{
		j_2 getFriendsRequest = new j_2();
        getFriendsRequest.a(1);
        connectCenter.a(getFriendsRequest, new com.meltavex.mobile.rmsdk.core.b.a_2() {
             
			@Override
            public void a(com.meltavex.mobile.rmsdk.core.d.a_2 renrenAuthError) {
            	RenrenAndroidGLSocialLib.nativeOnRRFailWithError("Renren error: " + renrenAuthError.getMessage());
            }
                 
			@Override
            public void a(com.meltavex.mobile.rmsdk.core.base.d_2 obj) {
                k_2 response = (k_2)obj;
                String responseString = "{\"users\":[";
                l_2[] friends = response.a();
                if(friends != null)
                {
                	int count = friends.length;
                	for(int i = 0; i < count - 1; i++)
                	{
                		responseString += "{\"idstr\":\"" + friends[i].a() + "\"},";
                	}
                	responseString += "{\"idstr\":\"" + friends[count - 1].a() + "\"}";
                }
                responseString += "]}";
                
                RenrenAndroidGLSocialLib.nativeOnRRDataLoad(responseString);
            }
                 
			private void onComplete(k_2 response) {
				String responseString = "{\"users\":[";
			    l_2[] friends = response.a();
			    if(friends != null)
			    {
			    	int count = friends.length;
			    	for(int i = 0; i < count - 1; i++)
			    	{
			    		responseString += "{\"idstr\":\"" + friends[i].a() + "\"},";
			    	}
			    	responseString += "{\"idstr\":\"" + friends[count - 1].a() + "\"}";
			    }
			    responseString += "]}";
			    
			    RenrenAndroidGLSocialLib.nativeOnRRDataLoad(responseString);
			}
        });
	}
	
	public static void GetFriendsData(int pos, int size)
	{
		Log.d("RenrenAndroidGLSocialLib", "GetFriendsData");
		j_2 getFriendsRequest = new j_2();
        getFriendsRequest.a(pos);
        getFriendsRequest.b(size);
        connectCenter.a(getFriendsRequest, new com.meltavex.mobile.rmsdk.core.b.a_2() {
             
			@Override
            public void a(com.meltavex.mobile.rmsdk.core.d.a_2 renrenAuthError) {
            	RenrenAndroidGLSocialLib.nativeOnRRFailWithError("Renren error: " + renrenAuthError.getMessage());
            }
                 
			@Override
            public void a(com.meltavex.mobile.rmsdk.core.base.d_2 obj) {
                k_2 response = (k_2)obj;
                Log.d("RenrenAndroidGLSocialLib", "GetFriendsData response=" + response.toString());
                String responseString = "{\"users\":[";
                l_2[] friends = response.a();
                if(friends != null)
                {
                	Log.d("RenrenAndroidGLSocialLib", "GetFriendsData friends!=null");
                	int count = friends.length;
                	Log.d("RenrenAndroidGLSocialLib", "GetFriendsData count=" + count);
                	for(int i = 0; i < count - 1; i++)
                	{
                		responseString += "{\"idstr\":\"" + friends[i].a() + "\", ";
                		responseString += "\"profile_image_url\":\"" + friends[i].c() + "\", ";
                		responseString += "\"gender\":\"" + friends[i].g() + "\", ";
                		responseString += "\"name\":\"" + friends[i].b() + "\"}, ";
                		Log.d("RenrenAndroidGLSocialLib", "GetFriendsData responseString=" + responseString);
                	}
                	responseString += "{\"idstr\":\"" + friends[count - 1].a() + "\", ";
            		responseString += "\"profile_image_url\":\"" + friends[count - 1].c() + "\", ";
            		responseString += "\"gender\":\"" + friends[count - 1].g() + "\", ";
            		responseString += "\"name\":\"" + friends[count - 1].b() + "\"}";
                	Log.d("RenrenAndroidGLSocialLib", "GetFriendsData responseString" + responseString);
                }
                responseString += "]}";
                
                RenrenAndroidGLSocialLib.nativeOnRRDataLoad(responseString);
            }
                 
			private void onComplete(k_2 response) {
				Log.d("RenrenAndroidGLSocialLib", "GetFriendsData response=" + response.toString());
				String responseString = "{\"users\":[";
			    l_2[] friends = response.a();
			    if(friends != null)
			    {
			    	Log.d("RenrenAndroidGLSocialLib", "GetFriendsData friends!=null");
			    	int count = friends.length;
			    	Log.d("RenrenAndroidGLSocialLib", "GetFriendsData count=" + count);
			    	for(int i = 0; i < count - 1; i++)
			    	{
			    		responseString += "{\"idstr\":\"" + friends[i].a() + "\", ";
		        		responseString += "\"profile_image_url\":\"" + friends[i].c() + "\", ";
		        		responseString += "\"gender\":\"" + friends[i].g() + "\", ";
		        		responseString += "\"name\":\"" + friends[i].b() + "\"}, ";
		        		Log.d("RenrenAndroidGLSocialLib", "GetFriendsData responseString=" + responseString);
			    	}
			    	responseString += "{\"idstr\":\"" + friends[count - 1].a() + "\", ";
            		responseString += "\"profile_image_url\":\"" + friends[count - 1].c() + "\", ";
            		responseString += "\"gender\":\"" + friends[count - 1].g() + "\", ";
            		responseString += "\"name\":\"" + friends[count - 1].b() + "\"}";
                	Log.d("RenrenAndroidGLSocialLib", "GetFriendsData responseString" + responseString);
			    }
			    responseString += "]}";
			    
			    RenrenAndroidGLSocialLib.nativeOnRRDataLoad(responseString);
			}
        });
	}
	
	public static void GetFriendsInAppRequest(boolean gcFormat) 
	{
		Log.d("RenrenAndroidGLSocialLib", "GetFriendsInAppsRequest");
		i_2 appFriendsRequest = new i_2();
		appFriendsRequest.b(Integer.valueOf(appId));
		appFriendsRequest.a(Integer.valueOf((int) connectCenter.f()));
		connectCenter.a(appFriendsRequest, new RenrenFriendsCallback(gcFormat));
	}

	public static void GetUserData(String uid) 
	{
		Log.d("RenrenAndroidGLSocialLib", "GetUserData uid = " + uid);
		try
		{
			com.meltavex.mobile.rmsdk.l.d_2 getUserInfoRequest =  new com.meltavex.mobile.rmsdk.l.d_2();
    		getUserInfoRequest.a(Long.parseLong(uid));
	        connectCenter.a(getUserInfoRequest, new com.meltavex.mobile.rmsdk.core.b.a_2() {
	             
				@Override
				public void a(com.meltavex.mobile.rmsdk.core.d.a_2 renrenAuthError) {
					RenrenAndroidGLSocialLib.nativeOnRRFailWithError("Renren error: " + renrenAuthError.getMessage());
				}

				@Override
				public void a(com.meltavex.mobile.rmsdk.core.base.d_2 obj) {
					com.meltavex.mobile.rmsdk.l.e_2 response = (com.meltavex.mobile.rmsdk.l.e_2) obj;
					Log.d("RenrenAndroidGLSocialLib", "GetFriendsData response = " + response.toString());
					String responseString = "{\"idstr\":\"" + response.c() + "\", ";
					responseString += "\"profile_image_url\":\"" + response.b() + "\", ";
					responseString += "\"gender\":\"" + response.a() + "\", ";
					responseString += "\"name\":\"" + response.d() + "\"}";
					Log.d("RenrenAndroidGLSocialLib", "GetFriendsData responseString" + responseString);
					RenrenAndroidGLSocialLib.nativeOnRRDataLoad(responseString);
				}

	        	private void onComplete(com.meltavex.mobile.rmsdk.l.e_2 response) {
	    			Log.d("RenrenAndroidGLSocialLib", "GetFriendsData response = " + response.toString());
					String responseString = "{\"idstr\":\"" + response.c() + "\", ";
					responseString += "\"profile_image_url\":\"" + response.b() + "\", ";
					responseString += "\"gender\":\"" + response.a() + "\", ";
					responseString += "\"name\":\"" + response.d() + "\"}";
					Log.d("RenrenAndroidGLSocialLib", "GetFriendsData responseString" + responseString);
					RenrenAndroidGLSocialLib.nativeOnRRDataLoad(responseString);
	    		}
			});
		}
		catch(NumberFormatException e)
		{
			RenrenAndroidGLSocialLib.nativeOnRRFailWithError("Renren NumberFormatException: " + e.getMessage());
		}
	}
	
	public static void GetPicture() {
		Log.d("RenrenAndroidGLSocialLib", "GetPicture()");
		e_2 user = connectCenter.k();
    	if(user == null)
    	{
    		RenrenAndroidGLSocialLib.nativeOnRRFailWithError("Renren error: user is null");
    	}
    	else
    	{
    		String headUrl = user.h();
    		if(headUrl != null)
    		{
    			RenrenAndroidGLSocialLib.nativeOnRRDataLoad(headUrl);
    		}
    		else
    		{
    			RenrenAndroidGLSocialLib.nativeOnRRFailWithError("Renren error: HeadUrl is null");
    		}
    	}
	}
	
	public static boolean IsLoggedIn() {
		Log.d("RenrenAndroidGLSocialLib", "isLoggedIn()");
		return connectCenter.e();
	}
	
	public static void shareLink(String msg, String link, String title, String thumb, String descr)
	{
		Log.d("RenrenAndroidGLSocialLib", "shareLinkWithDialog: msg=" + msg + " link=" + link + " title=" + title + " thumbUrl=" + thumb + " descr=" + descr);
		r linkRequest = new r(link, title);
		linkRequest.a(thumb);
	    linkRequest.c(msg);
	    linkRequest.b(descr);
	    pendingDialog = true;
		ShareActivity.share(activity, linkRequest);
	}
	
	public static void shareLinkWithoutDialog(String msg, String link, String title, String thumb, String descr)
	{
		Log.d("RenrenAndroidGLSocialLib", "shareLink: msg=" + msg + " link=" + link + " title=" + title + " thumbUrl=" + thumb + " descr=" + descr);
		r linkRequest = new r(link, title);
		linkRequest.a(thumb);
	    linkRequest.c(msg);
	    linkRequest.b(descr);
        connectCenter.a(linkRequest, new com.meltavex.mobile.rmsdk.core.b.a_2() {
			@Override
			public void a(com.meltavex.mobile.rmsdk.core.d.a_2 renrenAuthError) {
				RenrenAndroidGLSocialLib.nativeOnRRFailWithError("Renren error: " + renrenAuthError.getMessage());
			}

			@Override
        	public void a(com.meltavex.mobile.rmsdk.core.base.d_2 obj) {
				s response = (s) obj;
				RenrenAndroidGLSocialLib.nativeOnRRDataLoad("{\"result\":" + response.a() + "}");
        	}

        	private void onComplete(s response) {
    			RenrenAndroidGLSocialLib.nativeOnRRDataLoad("{\"result\":" + response.a() + "}");
    		}
		});
	}
	
	public static native void nativeOnRRDataLoad(String data);//callback
	public static native void nativeOnRRFailWithError(String error);//callback
	public static native void nativeOnRRDialogDidComplete();
	public static native void nativeOnRRDialogDidNotComplete();
	
	public static void SetApiKey(String key)
	{
		Log.d("RenrenAndroidGLSocialLib", "SetApiKey()" + key);
		apiKey = key;
	}
	
	public static void SetAppId(String id)
	{
		Log.d("RenrenAndroidGLSocialLib", "SetAppId()" + id);
		appId = id;
	}
	
	public static void SetAppSecret(String secret)
	{
		Log.d("RenrenAndroidGLSocialLib", "SetAppSecret()");
		appSecret = secret;
	}
	
	public static String getAccessToken()
	{
		Log.d("RenrenAndroidGLSocialLib", "getAccessToken()");
		e_2 user = connectCenter.k();
    	if(user == null)
    	{
    		return null;
    	}
    	else
    	{
    		return user.f();
    	}
	}
	
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("RenrenAndroidGLSocialLib", "onActivityResult() requestCode=" + requestCode + " resultCode=" + resultCode);
		if(pendingDialog)
		{
			// the share dialog result is handled once; later results go back to the SDK
			pendingDialog = false;
			switch (resultCode) {
				case Activity.RESULT_CANCELED:
		        	RenrenAndroidGLSocialLib.nativeOnRRDialogDidNotComplete();
		        	break;
				case Activity.RESULT_OK:
			        RenrenAndroidGLSocialLib.nativeOnRRDialogDidComplete();
			        break;
		        default:
		        	RenrenAndroidGLSocialLib.nativeOnRRFailWithError("Renren error, result_code: " + resultCode);
					break;
		    }
		}
		else
		{
			connectCenter.a(requestCode, resultCode, data);
		}
	}

	
}
