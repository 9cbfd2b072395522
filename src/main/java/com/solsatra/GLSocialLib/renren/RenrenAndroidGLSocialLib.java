/*
 * Static bridge between native game code and the Renren mobile SDK's RMConnectCenter. The
 * constructor stores the activity and obtains the connect center. The setters store credentials
 * that Init passes to connectCenter.init; Init then starts a LooperThread and yields until its
 * handler exists, so Login can post RenrenLoginTask to it. Queries either answer at once from
 * connect-center state or run asynchronous requests whose listeners build JSON text by hand and
 * report through nativeOnRRDataLoad or nativeOnRRFailWithError. The required order is:
 * constructor, setters, Init, then the rest.
 */
package com.solsatra.GLSocialLib.renren;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.meltavex.mobile.rmsdk.app.GetAppFriendsRequest;
import com.meltavex.mobile.rmsdk.component.share.ShareActivity;
import com.meltavex.mobile.rmsdk.core.RMConnectCenter;
import com.meltavex.mobile.rmsdk.core.base.AccessToken;
import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.callback.RequestListener;
import com.meltavex.mobile.rmsdk.core.exception.RequestException;
import com.meltavex.mobile.rmsdk.friends.FriendUser;
import com.meltavex.mobile.rmsdk.friends.GetFriendsRequest;
import com.meltavex.mobile.rmsdk.friends.GetFriendsResponse;
import com.meltavex.mobile.rmsdk.share.PublishLinkRequest;
import com.meltavex.mobile.rmsdk.share.PublishLinkResponse;
import com.meltavex.mobile.rmsdk.user.GetUserInfoRequest;
import com.meltavex.mobile.rmsdk.user.UserInfo;

public class RenrenAndroidGLSocialLib {
	public static final int REQUEST_CODE = 1;
	/**
	 * Keeps a reference to the thread started by Init; Login uses its static handler rather than
	 * this field.
	 */
	private static LooperThread initThread;
	
	/**
	 * appId, apiKey and appSecret are read once by Init. appId is parsed again as an integer on
	 * every GetFriendsInAppRequest call.
	 */
	private static String appId;
	private static String apiKey;
	private static String appSecret;
	public static Activity activity = null;
	/**
	 * Set by shareLink just before the share screen opens and cleared by the next
	 * onActivityResult. While it is true, that result is treated as the dialog's outcome and is
	 * not forwarded to the SDK.
	 */
	private static Boolean pendingDialog = false;
	/**
	 * Assigned only by the constructor. Every method except the setters dereferences it, so they
	 * all need an instance to have been created first.
	 */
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
		// The setters must run before this call; a credential that was never set reaches init as
		// null.
		connectCenter.init(apiKey, appSecret, appId);
		initThread = new LooperThread();
		// Init returns only after the new thread has published LooperThread.handler, so a Login
		// right after Init can post without hitting a null handler.
		initThread.start();
		while (LooperThread.handler == null) Thread.yield();
	}
	
	public static void Login() {
		// Login returns at once; the SDK login starts on the looper thread, and its outcome
		// arrives through the listener that RenrenLoginTask registers.
		LooperThread.handler.post(new RenrenLoginTask());
    }
	
	public static void Logout() {
		Log.d("RenrenAndroidGLSocialLib", "Logout()");
		connectCenter.logout();
	}
	
	public static void GetUserId() {
		Log.d("RenrenAndroidGLSocialLib", "GetUserId()");
		// Zero or a positive id is reported as decimal text, for example 12345 becomes "12345"; a
		// negative id is reported as an error.
		long id = connectCenter.getUserId();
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
		String name = connectCenter.getUserName();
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
		GetFriendsRequest getFriendsRequest = new GetFriendsRequest();
        // Only page 1 is fetched and no page size is set here; GetFriendsData is the method that
        // pages.
        getFriendsRequest.setPage(1);
        connectCenter.executeAsync(getFriendsRequest, new RequestListener() {
             
			@Override
            public void onException(RequestException renrenAuthError) {
            	RenrenAndroidGLSocialLib.nativeOnRRFailWithError("Renren error: " + renrenAuthError.getMessage());
            }
                 
			@Override
            public void onComplete(ResponseBase obj) {
                GetFriendsResponse response = (GetFriendsResponse)obj;
                String responseString = "{\"users\":[";
                FriendUser[] friends = response.getFriendList();
                // Builds {"users":[{"idstr":"1"},{"idstr":"2"}]}, with every entry but the last
                // followed by a comma so there is no trailing comma. A null or empty list yields
                // {"users":[]}.
                if(friends != null && friends.length > 0)
                {
                	int count = friends.length;
                	for(int i = 0; i < count - 1; i++)
                	{
                		responseString += "{\"idstr\":\"" + friends[i].getUserId() + "\"},";
                	}
                	responseString += "{\"idstr\":\"" + friends[count - 1].getUserId() + "\"}";
                }
                responseString += "]}";
                
                RenrenAndroidGLSocialLib.nativeOnRRDataLoad(responseString);
            }
                 
			private void onComplete(GetFriendsResponse response) {
				String responseString = "{\"users\":[";
			    FriendUser[] friends = response.getFriendList();
			    if(friends != null)
			    {
			    	int count = friends.length;
			    	for(int i = 0; i < count - 1; i++)
			    	{
			    		responseString += "{\"idstr\":\"" + friends[i].getUserId() + "\"},";
			    	}
			    	responseString += "{\"idstr\":\"" + friends[count - 1].getUserId() + "\"}";
			    }
			    responseString += "]}";
			    
			    RenrenAndroidGLSocialLib.nativeOnRRDataLoad(responseString);
			}
        });
	}
	
	/**
	 * pos is passed as the page number and size as the page size, so pos 2 with size 20 asks for
	 * the second page of 20 friends.
	 */
	public static void GetFriendsData(int pos, int size)
	{
		Log.d("RenrenAndroidGLSocialLib", "GetFriendsData");
		GetFriendsRequest getFriendsRequest = new GetFriendsRequest();
        getFriendsRequest.setPage(pos);
        getFriendsRequest.setPageSize(size);
        connectCenter.executeAsync(getFriendsRequest, new RequestListener() {
             
			@Override
            public void onException(RequestException renrenAuthError) {
            	RenrenAndroidGLSocialLib.nativeOnRRFailWithError("Renren error: " + renrenAuthError.getMessage());
            }
                 
			@Override
            public void onComplete(ResponseBase obj) {
                GetFriendsResponse response = (GetFriendsResponse)obj;
                Log.d("RenrenAndroidGLSocialLib", "GetFriendsData response=" + response.toString());
                String responseString = "{\"users\":[";
                FriendUser[] friends = response.getFriendList();
                // Each friend becomes an object with idstr, profile_image_url, gender and name,
                // and objects are separated by ", ". Only the name goes through escapeJson; the
                // other values are inserted as they come back.
                if(friends != null && friends.length > 0)
                {
                	Log.d("RenrenAndroidGLSocialLib", "GetFriendsData friends!=null");
                	int count = friends.length;
                	Log.d("RenrenAndroidGLSocialLib", "GetFriendsData count=" + count);
                	for(int i = 0; i < count - 1; i++)
                	{
                		responseString += "{\"idstr\":\"" + friends[i].getUserId() + "\", ";
                		responseString += "\"profile_image_url\":\"" + friends[i].getHeadUrl() + "\", ";
                		responseString += "\"gender\":\"" + friends[i].getGender() + "\", ";
                		responseString += "\"name\":\"" + RenrenFriendsCallback.escapeJson(friends[i].getUserName()) + "\"}, ";
                		Log.d("RenrenAndroidGLSocialLib", "GetFriendsData responseString=" + responseString);
                	}
                	responseString += "{\"idstr\":\"" + friends[count - 1].getUserId() + "\", ";
            		responseString += "\"profile_image_url\":\"" + friends[count - 1].getHeadUrl() + "\", ";
            		responseString += "\"gender\":\"" + friends[count - 1].getGender() + "\", ";
            		responseString += "\"name\":\"" + RenrenFriendsCallback.escapeJson(friends[count - 1].getUserName()) + "\"}";
                	Log.d("RenrenAndroidGLSocialLib", "GetFriendsData responseString" + responseString);
                }
                responseString += "]}";
                
                RenrenAndroidGLSocialLib.nativeOnRRDataLoad(responseString);
            }
                 
			private void onComplete(GetFriendsResponse response) {
				Log.d("RenrenAndroidGLSocialLib", "GetFriendsData response=" + response.toString());
				String responseString = "{\"users\":[";
			    FriendUser[] friends = response.getFriendList();
			    if(friends != null)
			    {
			    	Log.d("RenrenAndroidGLSocialLib", "GetFriendsData friends!=null");
			    	int count = friends.length;
			    	Log.d("RenrenAndroidGLSocialLib", "GetFriendsData count=" + count);
			    	for(int i = 0; i < count - 1; i++)
			    	{
			    		responseString += "{\"idstr\":\"" + friends[i].getUserId() + "\", ";
		        		responseString += "\"profile_image_url\":\"" + friends[i].getHeadUrl() + "\", ";
		        		responseString += "\"gender\":\"" + friends[i].getGender() + "\", ";
		        		responseString += "\"name\":\"" + friends[i].getUserName() + "\"}, ";
		        		Log.d("RenrenAndroidGLSocialLib", "GetFriendsData responseString=" + responseString);
			    	}
			    	responseString += "{\"idstr\":\"" + friends[count - 1].getUserId() + "\", ";
            		responseString += "\"profile_image_url\":\"" + friends[count - 1].getHeadUrl() + "\", ";
            		responseString += "\"gender\":\"" + friends[count - 1].getGender() + "\", ";
            		responseString += "\"name\":\"" + friends[count - 1].getUserName() + "\"}";
                	Log.d("RenrenAndroidGLSocialLib", "GetFriendsData responseString" + responseString);
			    }
			    responseString += "]}";
			    
			    RenrenAndroidGLSocialLib.nativeOnRRDataLoad(responseString);
			}
        });
	}
	
	/**
	 * The result is parsed by RenrenFriendsCallback, which gets gcFormat to choose its output
	 * shape.
	 */
	public static void GetFriendsInAppRequest(boolean gcFormat) 
	{
		Log.d("RenrenAndroidGLSocialLib", "GetFriendsInAppsRequest");
		GetAppFriendsRequest appFriendsRequest = new GetAppFriendsRequest();
		// appId must be a decimal integer string, otherwise Integer.valueOf throws
		// NumberFormatException. Unlike in GetUserData, nothing here catches it.
		appFriendsRequest.setAppId(Integer.valueOf(appId));
		appFriendsRequest.setUid(Integer.valueOf((int) connectCenter.getUserId()));
		connectCenter.executeAsync(appFriendsRequest, new RenrenFriendsCallback(gcFormat));
	}

	public static void GetUserData(String uid) 
	{
		Log.d("RenrenAndroidGLSocialLib", "GetUserData uid = " + uid);
		try
		{
			GetUserInfoRequest getUserInfoRequest =  new GetUserInfoRequest();
    		// A non-numeric uid throws before anything is sent; the catch below turns that into a
    		// failure callback, so the native side hears back either way.
    		getUserInfoRequest.setUid(Long.parseLong(uid));
	        connectCenter.executeAsync(getUserInfoRequest, new RequestListener() {
	             
				@Override
				public void onException(RequestException renrenAuthError) {
					RenrenAndroidGLSocialLib.nativeOnRRFailWithError("Renren error: " + renrenAuthError.getMessage());
				}

				@Override
				public void onComplete(ResponseBase obj) {
					UserInfo response = (UserInfo) obj;
					Log.d("RenrenAndroidGLSocialLib", "GetFriendsData response = " + response.toString());
					// Yields one object with no "users" wrapper, for example {"idstr":"5",
					// "profile_image_url":"...", "gender":"1", "name":"A"}, where only the name is
					// escaped.
					String responseString = "{\"idstr\":\"" + response.getUid() + "\", ";
					responseString += "\"profile_image_url\":\"" + response.getHeadUrl() + "\", ";
					responseString += "\"gender\":\"" + response.getGender() + "\", ";
					responseString += "\"name\":\"" + RenrenFriendsCallback.escapeJson(response.getUserName()) + "\"}";
					Log.d("RenrenAndroidGLSocialLib", "GetFriendsData responseString" + responseString);
					RenrenAndroidGLSocialLib.nativeOnRRDataLoad(responseString);
				}

	        	private void onComplete(UserInfo response) {
	    			Log.d("RenrenAndroidGLSocialLib", "GetFriendsData response = " + response.toString());
					String responseString = "{\"idstr\":\"" + response.getUid() + "\", ";
					responseString += "\"profile_image_url\":\"" + response.getHeadUrl() + "\", ";
					responseString += "\"gender\":\"" + response.getGender() + "\", ";
					responseString += "\"name\":\"" + response.getUserName() + "\"}";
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
		// The head URL comes from the stored access token. A missing token and a missing URL are
		// reported with different error texts.
		AccessToken user = connectCenter.getAccessToken();
    	if(user == null)
    	{
    		RenrenAndroidGLSocialLib.nativeOnRRFailWithError("Renren error: user is null");
    	}
    	else
    	{
    		String headUrl = user.getHeadUrl();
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
		return connectCenter.isLoggedIn();
	}
	
	/**
	 * Opens the SDK's share screen. The outcome comes back through onActivityResult as
	 * nativeOnRRDialogDidComplete or nativeOnRRDialogDidNotComplete, not through
	 * nativeOnRRDataLoad.
	 */
	public static void shareLink(String msg, String link, String title, String thumb, String descr)
	{
		Log.d("RenrenAndroidGLSocialLib", "shareLinkWithDialog: msg=" + msg + " link=" + link + " title=" + title + " thumbUrl=" + thumb + " descr=" + descr);
		PublishLinkRequest linkRequest = new PublishLinkRequest(link, title);
		linkRequest.setThumbUrl(thumb);
	    linkRequest.setComment(msg);
	    linkRequest.setDesc(descr);
	    // The flag is set before the screen starts so the result that follows cannot be mistaken
	    // for an SDK result.
	    pendingDialog = true;
		ShareActivity.share(activity, linkRequest);
	}
	
	/**
	 * Publishes the same link request straight through the connect center with no screen. The
	 * outcome is reported as {"result":<value>}, with the value inserted unquoted.
	 */
	public static void shareLinkWithoutDialog(String msg, String link, String title, String thumb, String descr)
	{
		Log.d("RenrenAndroidGLSocialLib", "shareLink: msg=" + msg + " link=" + link + " title=" + title + " thumbUrl=" + thumb + " descr=" + descr);
		PublishLinkRequest linkRequest = new PublishLinkRequest(link, title);
		linkRequest.setThumbUrl(thumb);
	    linkRequest.setComment(msg);
	    linkRequest.setDesc(descr);
        connectCenter.executeAsync(linkRequest, new RequestListener() {
			@Override
			public void onException(RequestException renrenAuthError) {
				RenrenAndroidGLSocialLib.nativeOnRRFailWithError("Renren error: " + renrenAuthError.getMessage());
			}

			@Override
        	public void onComplete(ResponseBase obj) {
				PublishLinkResponse response = (PublishLinkResponse) obj;
				RenrenAndroidGLSocialLib.nativeOnRRDataLoad("{\"result\":" + response.getResult() + "}");
        	}

        	private void onComplete(PublishLinkResponse response) {
    			RenrenAndroidGLSocialLib.nativeOnRRDataLoad("{\"result\":" + response.getResult() + "}");
    		}
		});
	}
	
	/**
	 * These callbacks are implemented in native code. Data loads carry JSON text or plain strings,
	 * such as a user id, a name or a URL.
	 */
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
	
	/**
	 * Unlike the key and the id, the secret is not written to the log.
	 */
	public static void SetAppSecret(String secret)
	{
		Log.d("RenrenAndroidGLSocialLib", "SetAppSecret()");
		appSecret = secret;
	}
	
	/**
	 * Returns null when no token is stored instead of reporting an error, so callers must check
	 * for null.
	 */
	public static String getAccessToken()
	{
		Log.d("RenrenAndroidGLSocialLib", "getAccessToken()");
		AccessToken user = connectCenter.getAccessToken();
    	if(user == null)
    	{
    		return null;
    	}
    	else
    	{
    		return user.getAccessToken();
    	}
	}
	
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("RenrenAndroidGLSocialLib", "onActivityResult() requestCode=" + requestCode + " resultCode=" + resultCode);
		if(pendingDialog)
		{
			// the share dialog result is handled once; later results go back to the SDK
			pendingDialog = false;
			// Cancel maps to DidNotComplete and OK to DidComplete. Any other code is reported as
			// an error, for example resultCode 1 gives "Renren error, result_code: 1".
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
			// requestCode is not checked, so every result that does not belong to the share
			// dialog, such as login, is passed to the SDK.
			connectCenter.onActivityResult(requestCode, resultCode, data);
		}
	}

	
}
