/*
 * Connects native game code to Android push notifications. It obtains a C2DM registration, looks
 * up service hosts through a locator URL, registers device credentials, and sends or deletes
 * remote pushes over HTTPS; short pushes to oneself become local alarms in LocalPushManager. Entry
 * points either run a request synchronously or pass a parameter Bundle to an async task on the
 * single cached instance. handleResult reports outcomes to native code, and on RESULT_RETRY it
 * arms an AlarmManager broadcast that onReceive routes back to the matching task, doubling the
 * backoff each time. Per-request errors live in the shared errorCodes array, and the REQUEST_TOKEN
 * entry gates sending, deleting and registering. Init must run first because it creates the
 * instance, the URL cache and the pending-ID list.
 */
package com.solsatra.android.GAND.GloftEPHP.PushNotification;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.solsatra.android.GAND.GloftEPHP.R;
import com.solsatra.android.GAND.GloftEPHP.GLUtils.Device;
import com.solsatra.android.GAND.GloftEPHP.GLUtils.SUtils;
import com.google.android.c2dm.C2DMessaging;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as a BroadcastReceiver only for retry alarms. handleResult registers the cached instance
 * for RETRY_ACTION and unregisters it once no retryPending entry is still set.
 */
public class C2DMAndroidUtils extends BroadcastReceiver {
	/**
	 * First retry delay. handleResult doubles the stored value after each scheduled retry, so
	 * successive alarms fire 20 s, 40 s and 80 s after the failures.
	 */
	public final static int DEFAULT_BACKOFF_DELAY = 20 * 1000; // backoff time in MS;
	/**
	 * Delete all pending push messages of this device.
	 */
	public static final String CANCEL_ALL = "Cancel_ALL";
	/**
	 * Preference keys. USER_ID_KEY supplies reply_to for play pushes. The RANDOM_ pair is written
	 * by SetOfflineUserCredential and read back as receiver and access token. NOTIFICATION_ID_KEY
	 * holds the next notification slot.
	 */
	static final String USER_ID_KEY = "UserID";
	static final String USER_ID_TOKEN_KEY = "UserIDToken";
	static final String RANDOM_USER_ID_KEY = "RandomUserID";
	static final String RANDOM_USER_TOKEN_KEY = "RandomUserToken";
	static final String NOTIFICATION_ID_KEY = "notificationID";

	/**
	 * Async call result flag which indicates that the request is still processing.
	 */
	public static final String RESULT_PENDING = "p";
	/**
	 * Returned by SendPush and SendPushToMyself on failure; the reason is then in the
	 * SLOT_SEND_PUSH entry of errorCodes.
	 */
	public static final String RESULT_ERROR = "e";

	/**
	 * Connect timeout applied by getHttpsURLConnection; the status constants below are compared
	 * with HttpsURLConnection response codes.
	 */
	public static final int CONNECT_TIMEOUT_MS = 5000;
	public static final int HTTP_OK=200;
	public static final int HTTP_NOT_FOUND = 404;
	public static final int HTTP_CONFLICT = 409;
	public static final int HTTP_SERVER_ERROR = 500;
	
	/**
	 * No error.
	 */
	static final int ERROR_NONE = 0;
	/**
	 * The functionality is not supported on the device. 
	 */
	static final int ERROR_NOT_SUPPORTED = 1000;
	/**
	 * A required credential or user ID is missing.
	 */
	static final int ERROR_CREDENTIAL_MISSING = 1001;
	/**
	 * There is no valid access token.
	 */
	static final int ERROR_TOKEN_MISSING = 1002;
	/**
	 * There is no device ID.
	 */
	static final int ERROR_DEVICE_ID_MISSING = 1003;
	/**
	 * There is no push ID available.
	 */
	static final int ERROR_PUSH_ID_MISSING = 1004;
	/**
	 * There is no easy bundle data available to be sent.
	 */
	static final int ERROR_BUNDLE_MISSING = 1005;
	/**
	 * There is negative delay.
	 */
	static final int ERROR_DELAY_INVALID = 1006;
	
	/**
	 * setGoogleTokenFail stores ERROR_GOOGLE_TOKEN_FAILED in the REQUEST_TOKEN slot. Any token
	 * code other than ERROR_NONE or ERROR_NO_REGISTRATION_ID then stops SendPush, DeletePush and
	 * SetOfflineUserCredential early.
	 */
	static final int ERROR_SERVICE_UNAVAILABLE = 2000;
	/**
	 * C2DM token is not available.
	 */
	static final int ERROR_NO_REGISTRATION_ID = 2001;
	static final int ERROR_GOOGLE_TOKEN_FAILED = 2002;
	static final int ERROR_UNKNOWN_HOST = 2020;
	static final int ERROR_NETWORK_TIMEOUT = 2021;
	/**
	 *  Unspecified I/O exception while accesing the network.
	 */
	static final int ERROR_IO = 3001;
	/**
	 * The message server answered "not found" when sending a push.
	 */
	static final int ERROR_PUSH_NOT_FOUND = 4001;
	/**
	 * No push ID could be parsed from the server answer, or posting the token failed.
	 */
	static final int ERROR_PARSE_OR_POST_FAILED = 4002;
	/**
	 * Stored for unexpected exceptions and unexpected HTTP statuses in the locator, send and
	 * delete calls.
	 */
	static final int ERROR_UNKNOWN = 9999;
	
	/** C2DM sender account. */
	public static final  String SUPPORT_EMAIL = "pushsender@mail.example";

	/**
	 * Backoff scheme: backoff time used for retrying asynchronous request.
	 */
	static final String BACKOFF_DELAY_KEY = "jbckff";
	
	/**
	 * Indices into errorCodes. SLOT_USER_CREDENTIAL and SLOT_LINK_CREDENTIAL have the same values
	 * as REQUEST_OFFLINE_DEVICE and REQUEST_USER_CREDENTIAL, so those request types share an error
	 * entry with the calls that use the SLOT_ names.
	 */
	static final int SLOT_USER_CREDENTIAL = 0;
	static final int SLOT_LINK_CREDENTIAL = 1;
	static final int SLOT_SEND_PUSH = 2;
	/**
	 * SLOT_DELETE_PUSH is 4, the same index as REQUEST_DEVICE_INFO. DeletePush and
	 * deletePushFromServer record their errors at index 3 through REQUEST_DELETE_PUSH.
	 */
	static final int SLOT_DELETE_PUSH = 4;
	
	
	/** Request types, passed back to the native callback together with the result. 
	 * @see #handleResult(int, int, Bundle) */
	public static final int REQUEST_OFFLINE_DEVICE = SLOT_USER_CREDENTIAL;
	/**
	 * Request codes also index retryPending and are the alarm-type extra that onReceive switches
	 * on. The PendingIntent for a retry uses the request code plus one.
	 */
	public static final int REQUEST_USER_CREDENTIAL = SLOT_LINK_CREDENTIAL;
	public static final int REQUEST_SEND_PUSH = SLOT_SEND_PUSH;
	public static final int REQUEST_DELETE_PUSH = 3;
	public static final int REQUEST_DEVICE_INFO = 4;
	public static final int REQUEST_TOKEN = 5;
	/** Default error slot for requests made without an explicit one. */
	static final int REQUEST_LINK = 6;
	static final int REQUEST_SPARE = 7;
	
	/** Maximum retry count for each request type. */
	static final int MAX_RETRY_OFFLINE = 3;
	/**
	 * Async requests start with this count. handleResult decrements it on each RESULT_RETRY and
	 * denies the request when it reaches zero, so a count of 3 allows at most two scheduled
	 * retries (3→2, 2→1, then 1→0 denied).
	 */
	static final int MAX_RETRY_SEND = 3;
	static final int MAX_RETRY_DELETE = 3;
	
	/** Keys correspond to each parameter for retry scheduling. */
	static final String RETRY_ACTION_TYPE_KEY = "pn_rqstType";
	/**
	 * Extras of the retry broadcast: the request code as an int, plus the whole parameter Bundle
	 * with the updated retry count and backoff.
	 */
	static final String RETRY_ACTION_PARAMS_KEY = "pn_rqstParams";
	
	/** Used as action for retry scheduling. */
	static final String RETRY_ACTION = "com.solsatra.android.GAND.GloftEPHP.PN_RETRY_REGITER_ACTION";
	
	/** Result code passed to the native callback when all retries are used up. 
	 * @see #handleResult(int, int, Bundle) */
	public static final int RESULT_DENIED = -2;
	/** Intermediate result code used during async request retry. */
	public static final int RESULT_RETRY = -1;
	/** Result code of a successful request. */
	public static final int RESULT_OK = 0;
	
    /**
     * Application package name.
     */
	private static final String PACKAGE_NAME = "com.solsatra.android.GAND.GloftEPHP";
	
	/**
	 * getLaunchIntent writes BUNDLE_DATA_KEY and EXTRA_GOTO_MULTIPLAYER. initWithIntent reads them
	 * back and adds the three EXTRA_ flags to bundleData as 0/1 ints.
	 */
	static final String BUNDLE_DATA_KEY = "pn_data_bundle";
	static final String EXTRA_GOTO_MULTIPLAYER = "pn_goto_multiplayer";
	static final String EXTRA_LAUNCH_GAME = "pn_launch_game";
	static final String EXTRA_TRACK_GAME = "pn_track_game";

	/**
	 * EXTRA_REQUEST_ID is put into the caller's data Bundle only after its fields have been
	 * flattened, so it never becomes part of the sent extra string.
	 */
	static final String EXTRA_REQUEST_ID = "pn_request_id";
	static final String EXTRA_PUSH_ID = "pn_push_id";
	static final String EXTRA_RESULT = "pn_result";
	
	/**
	 * Shared counter for async send IDs. It is pre-incremented and reduced modulo REQUEST_ID_MOD,
	 * giving 1..511 and then 0; for example 511 becomes 512 % 512 = 0.
	 */
	static int requestCounter = 0;
	static final int REQUEST_ID_MOD = 512;
	/**
	 * generateNotification cycles notification IDs 0..31, so a 33rd notification reuses the first
	 * ID and replaces that notification.
	 */
	static final int NOTIFICATION_ID_MOD = 32;
	
	/**
	 * Created in Init. The async request helpers and the retry receiver all run on this one
	 * object.
	 */
	static C2DMAndroidUtils instance;
	
	/**
	 * Keys of the parameter Bundle handed to the async tasks and carried unchanged through retry
	 * alarms, apart from the count and backoff.
	 */
	static final String BUNDLE_USER_ID = "juid";
	static final String BUNDLE_LABEL = "jlbl";
	static final String BUNDLE_BODY = "jbdy";
	static final String BUNDLE_DELAY = "jdly";
	static final String BUNDLE_TOKEN = "jtkn";
	static final String BUNDLE_EXTRA = "jxtr";
	static final String BUNDLE_REQUEST_ID = "jrqst";
	static final String BUNDLE_RETRY_COUNT = "jrtry";
	static final String BUNDLE_PUSH_ID = "jphid";
	/**
	 * Password key used only by SetUserCredential's task bundle.
	 */
	static final String BUNDLE_PASSWORD = "jusrpss";

	
	/**
	 * Push type values found in the KEY_TYPE field. play and launch open the game activity, url
	 * opens an ACTION_VIEW intent, and any other value gets an intent with only
	 * FLAG_ACTIVITY_NEW_TASK.
	 */
	public static final String PLAY_TYPE = "play";
	private static final String GAME_ACTIVITY_CLASS = "com.solsatra.android.GAND.GloftEPHP.Game";
	public static final String URL_TYPE = "url";
	public static final String INFO_TYPE = "info";
	public static final String LAUNCH_TYPE = "launch";
	
	/**
	 * Client ID sent in the authorize query of GetJanusToken.
	 */
	static final String JANUS_CLIENT_ID = "CLIENT_ID_PLACEHOLDER";
	static final String SERVICE_AUTH = "auth";
	static final String SERVICE_MESSAGE = "message";
	static final String USER_ANONYMOUS = "anonymous";
	
	static final String SERVICE_GLLIVE = "gllive";
	static final String SERVICE_C2DM = "c2dm";
	/**
	 * Field names of the data Bundle. KEY_BODY and KEY_USERNAME become body and receiver, every
	 * other non-empty key is sent as an X_ extra, and KEY_TYPE chooses the launch intent.
	 */
	static final String KEY_SUBJECT = "subject";
	static final String KEY_USERNAME = "username";
	static final String KEY_TYPE = "type";
	static final String KEY_BODY = "body";
	static final String KEY_URL = "url";
	static final String KEY_LID = "lID";
	
	
	/**
	 * Maps a service type to the last body the locator returned. It is created in Init and filled
	 * by GetPandoraURLService.
	 */
	static HashMap<String, String> urlCache;
	/**
	 * Push IDs returned by the message server. sendPushToServer adds to the list and
	 * deletePushFromServer removes from or clears it, each while synchronized on the list itself.
	 */
	static ArrayList<String> pendingPushIds;
	
	/**
	 * Notification data from the launching intent, rebuilt by initWithIntent or replaced by
	 * SetBundleData; null until one of them runs.
	 */
	public static Bundle bundleData;
	public static myWeakReference contextRef;
	
	/**
	 * Set by InstallerInit and cleared by InstallerOnFinish; while it is set, isTypeBlock reports
	 * play and launch pushes as blocked.
	 */
	private static boolean installerMode = false;
	/**
	 * True for intents handled through Init or InstallerOnCreate and false for onNewIntent; copied
	 * into bundleData as EXTRA_LAUNCH_GAME.
	 */
	private static boolean launchedFromIntent = false;
	/**
	 * Set by initWithIntent, cleared by ResetNotificationStatus, and reported as 1/0 by
	 * HasPushNotification.
	 */
	private static boolean hasPendingNotification = false;
	private static boolean autostart = false;
	private static boolean retryScheduled = false;
	/**
	 * One-shot flag. deletePushFromServer sets it just before calling getHttpsURLConnection, which
	 * makes that connection a DELETE and resets the flag.
	 */
	private static boolean deleteRequest = false;
	
	/**
	 * Set once a C2DM registration ID exists (requestC2DMToken, InstallerOnFinish, setTokenReady);
	 * its absence is bit 1 of GetStatus.
	 */
	static boolean tokenReady = false;
	/**
	 * statusFlags[0] is set after SetOfflineUserCredential succeeds and drives bit 2 of GetStatus;
	 * statusFlags[1] drives bit 4.
	 */
	static boolean statusFlags[] = new boolean[2];
	public static boolean initialized = false;
	public static String pendingMessage = null;
	
	// SDK platform specific
	static final boolean legacyDevice = (Build.VERSION.SDK_INT < 8); // android 2.1 or older
	
	/**
	 * Sized as the largest slot or request constant plus two: max(2, 1, 4, 0, 5) + 2 = 7 entries,
	 * indices 0..6, so REQUEST_LINK (6) fits. handleResult sets an entry while a retry alarm for
	 * that request type is pending.
	 */
	static boolean[] retryPending = new boolean[Math.max(Math.max(Math.max(Math.max(SLOT_SEND_PUSH, SLOT_LINK_CREDENTIAL), SLOT_DELETE_PUSH), SLOT_USER_CREDENTIAL), REQUEST_TOKEN) + 2];
	/**
	 * Same length of 7. Entries start at 0 (ERROR_NONE) and are overwritten by each failure; only
	 * setTokenReady writes ERROR_NONE back, and only to the REQUEST_TOKEN entry.
	 */
	static int[] errorCodes = new int[Math.max(Math.max(Math.max(Math.max(SLOT_SEND_PUSH, SLOT_LINK_CREDENTIAL), SLOT_DELETE_PUSH), SLOT_USER_CREDENTIAL), REQUEST_TOKEN) + 2];
	
	/**
	 * Cancels local alarms first, then asks the server to delete every remote push through
	 * CANCEL_ALL, either synchronously or through the delete task.
	 */
	public static void CancelAll(boolean async) {
		LocalPushManager.CancelAll();
		CancelRemote(async);
	}
	
	/*
	 * Just attempt to cancel all push notification.
	 */
	static void CancelLocal() {
		LocalPushManager.CancelAll();
	}
	
	static void CancelRemote(boolean async) {
		synchronized(pendingPushIds) {
		    new ArrayList<String>(pendingPushIds);
		}
		// CANCEL_ALL never starts with PN_LID_, so it takes the remote branch of DeletePush; the
		// returned code is not used here.
		DeletePush(CANCEL_ALL, async);
	}
	
	/**
	 * Returns 1 when the push was cancelled, -1 when an async delete task was started, and 0 on
	 * failure, with the reason stored at index REQUEST_DELETE_PUSH.
	 */
	public static int DeletePush(String PushID, boolean async) {
		int ret = 0;
		// A stored random user token is required even for local IDs, because this check runs
		// before the PN_LID_ test.
		String uident = Prefs.get(SUtils.getContext()).getString(RANDOM_USER_TOKEN_KEY, null);
		if (isEmptyOrNull(uident)) {
			setErrorCode(REQUEST_DELETE_PUSH, ERROR_TOKEN_MISSING);
			return ret;
		}
		if (isEmptyOrNull(PushID)) {
			setErrorCode(REQUEST_DELETE_PUSH, ERROR_PUSH_ID_MISSING);
			return ret;
		}
		// IDs with the PN_LID_ prefix belong to LocalPushManager alarms and are cancelled on the
		// device only.
		if (PushID.startsWith("PN_LID_")) {
			//Push is local only
			LocalPushManager.CancelAlarm(PushID);
			ret = 1;
		} else {
			
			// check token before delete a remote Push
			if (getErrorCode(REQUEST_TOKEN) == ERROR_NONE || getErrorCode(REQUEST_TOKEN) == ERROR_NO_REGISTRATION_ID) {
				// Asynchronous.
				if (async) {
					// Reached only when the token entry holds ERROR_NONE or
					// ERROR_NO_REGISTRATION_ID. The bundle carries the ID and MAX_RETRY_DELETE,
					// and with no backoff key handleResult falls back to DEFAULT_BACKOFF_DELAY.
					Bundle bundle = new Bundle();
					bundle.putString(BUNDLE_PUSH_ID, PushID);
					bundle.putInt(BUNDLE_RETRY_COUNT, MAX_RETRY_DELETE);
					requestDeletePushAsync(bundle);
					ret = -1;
				} else {
					ret = deletePushFromServer(PushID);
				}
			} else {
				// Any other token state is copied into the delete entry and ret stays 0, so
				// nothing is sent.
				errorCodes[REQUEST_DELETE_PUSH] = getErrorCode(REQUEST_TOKEN);
			}
		}
		return ret;
	}

	/**
	 * Bundle data was send with notification AND is ready to use.
	 * @return Bundle easy notification data
	 * @see #GetUserID()
	 */
	public static Bundle GetBundleData() {
		return bundleData;
	}
	
	/**
	 * Records errors at index REQUEST_LINK (6).
	 */
	public static String GetJanusToken(String username, String password, String credential_type) {
		return GetJanusToken(username, password, credential_type, REQUEST_LINK);
	}
	
	/**
	 * Resolves the auth host, then sends a GET to its authorize endpoint with the username and
	 * password URL-encoded. Returns "" on failure, storing UNKNOWN_HOST, IO or TOKEN_MISSING in
	 * the given slot. An empty host returns "" and leaves only the code the locator set.
	 */
	public static String GetJanusToken(String username, String password, String credential_type, int slot) {
		try {
			String baseUrl = GetPandoraURLService(SERVICE_AUTH, slot);
			if (isEmptyOrNull(baseUrl)) return "";
			URL url = new URL("https://" + baseUrl + "/authorize?client_id=" + JANUS_CLIENT_ID + "&username=" + encodeString(username) + "&password=" + encodeString(password)
					+ "&credential_type=" + credential_type + "&device_id=" + Device.getDeviceId() + "&scope=" + SERVICE_MESSAGE + "%20" + SERVICE_AUTH + "&access_token_only=true");
			InputStream is;
			is = getHttpsURLConnection(url, false).getInputStream();
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader in = new BufferedReader(isr);
			String inputLine;
			String userToken = null;
			// Each line overwrites the previous one, so a multi-line body yields only its last
			// line as the token.
			while ((inputLine = in.readLine()) != null) {
				userToken = inputLine;
			}
			
			if (!isEmptyOrNull(userToken)) return userToken;
			setErrorCode(slot, ERROR_TOKEN_MISSING);
		} catch (UnknownHostException e) {
			// UnknownHostException extends IOException, so it must be caught first to get its own
			// code.
			setErrorCode(slot, ERROR_UNKNOWN_HOST);
		} catch (IOException e) {
			setErrorCode(slot, ERROR_IO);
		} catch (Exception e) {
			setErrorCode(slot, ERROR_TOKEN_MISSING);
		}
		return "";
	}
	
	

	/**
	 * Resolve the Pandora url corresponding to specific service type.
	 * @param service_type one of: message, auth, gllive, c2dm
	 */	
	public static synchronized String GetPandoraURLService(String service_type) {
		// Records errors at index REQUEST_LINK.
		return GetPandoraURLService(service_type, REQUEST_LINK);
	}
	
	/**
	 * If an error occurs, it's stored in the specified slot index.
	 * @param service_type
	 * @param slotIndex
	 * @return the service url, or null on failure
	 * @see #errorCodes
	 */
	public static synchronized String GetPandoraURLService(String service_type, int slotIndex) {
		try {
			String url = SUtils.getContext().getString(R.string.push_locator_url) + "/locate?service=" + service_type;
			HttpClient httpClient = new DefaultHttpClient();		
			HttpGet request = new HttpGet(url);
			HttpResponse response = httpClient.execute(request);
			HttpEntity top_class = response.getEntity();
			String body;
			// A response without an entity yields "", which most callers reject through
			// isEmptyOrNull; exceptions yield null.
			if (top_class != null) body = EntityUtils.toString(top_class); 
			else body = "";

			// The cache is keyed by service type, so each lookup overwrites the previous body.
			urlCache.put(service_type, body);
			return body;
		} catch (UnknownHostException e) {
			setErrorCode(slotIndex, ERROR_UNKNOWN_HOST);
		} catch (Exception e) {
			setErrorCode(slotIndex, ERROR_UNKNOWN);
		}
		return null;
	}
	
	/**
	 * <p>Get C2DM registration ID. An empty result means that no registration is available yet.
	 * @return C2DM registration ID or empty string if unavailable.
	 */
	public static String GetRegistrationID() {
		// Reads the ID stored by the C2DM library and turns null into "".
		String ret = C2DMessaging.getRegistrationId(SUtils.getContext());
		if (isEmptyOrNull(ret)) {
			ret = "";
		}
		return ret;
	}
	
	/**
	 * Bit mask of missing setup: 1 for no C2DM token, 2 for no offline credential, 4 for an unset
	 * remote flag (only when checkRemote is true). For example, token ready, no credential and
	 * checkRemote with statusFlags[1] false give 2 + 4 = 6; 0 means everything is ready.
	 */
	public static int GetStatus(boolean checkRemote) {
		int ret = 0;
		if (!tokenReady) {
			ret = ret + 1;
		}
		if (!statusFlags[0]) {
			ret = ret + 2;
		}
		if (checkRemote && !statusFlags[1]) {
			ret = ret + 4;
		}
		return ret;
	}
	
	/**
	 * Easy notification UserID input key
	 */
	public static String GetUserID() {
		// The two-argument Bundle.getString with a default exists only from API 12, so older
		// devices use the one-argument form, which also returns null when the key is missing.
		String userID = null;
		if (bundleData != null) {
			if (Build.VERSION.SDK_INT < 12) {
				userID = bundleData.getString("friend_id");
			} else {
				userID = bundleData.getString("friend_id", null);
			}
		}
		if (userID == null)
			return "user_not_found";
		else
			return userID;
	}
	
	/**
	 * Easy notification quick checker 
	 */
	public static int HasPushNotification() {
		return (hasPendingNotification?1:0);
	}
	
	/**
	 * Order matters. The instance, URL cache and pending-ID list must exist before any request,
	 * Prefs must be initialised before preferences are read, and launchedFromIntent is set just
	 * before initWithIntent so the launching intent is tagged EXTRA_LAUNCH_GAME = 1.
	 */
	public static void Init(Activity activity) {
		C2DMAndroidUtils.contextRef = new myWeakReference();
		// cache the virtual instance for later using.
		instance = new C2DMAndroidUtils();
		// manage timer for alarming local push Notification
		LocalPushManager.Init();
		
		urlCache = new HashMap<String, String>();
		pendingPushIds = new ArrayList<String>();
		nativeInit();
		Prefs.init(activity);
		initTheme(activity);
		launchedFromIntent = true;
		initWithIntent(activity.getIntent());
	}

	/**
	 * Sets only the weak context reference and installer mode; the instance, caches and Prefs are
	 * left to Init.
	 */
	public static void InstallerInit(Activity activity) {
		contextRef = new myWeakReference();
		installerMode = true;
	}
	
	/**
	 * Reads notification extras from the installer's intent, then starts C2DM registration if no
	 * ID is stored yet.
	 */
	public static void InstallerOnCreate(Intent intent) {
		launchedFromIntent = true;
		initWithIntent(intent);
		
		requestC2DMToken();
	}
	
	public static void InstallerOnDownload(Activity activity) {
		clearNotification(activity);
	}	
	
	/**
	 * Marks the token ready if registration finished during installation, then leaves installer
	 * mode so play and launch types are no longer blocked.
	 */
	public static void InstallerOnFinish() {
		if (!isEmptyOrNull(GetRegistrationID()))
			tokenReady = true;
		
		installerMode = false;
	}
	
	public static boolean IsDontDisturbEnable() {
		return DontDisturbPolicy.isDontDisturbEnable(SUtils.getContext());
	}
	
	static boolean IsDontDisturbeTime() {
		return DontDisturbPolicy.isDontDisturbeTime(SUtils.getContext());
	}
	
	public static boolean IsEnable() {
		return Prefs.isEnabled(SUtils.getContext());
	}

	
	/**
	 * Link a credential to the user of the given access token.
	 * @param credential
	 * @param password
	 * @param mode access token
	 * @return 0 on success, -1 otherwise.
	 */
	public static int LinkOnlineUserCredential(String credential, String password, String mode) {
		// Returns 0 only on a 200 answer. A missing host or input stores ERROR_CREDENTIAL_MISSING
		// at SLOT_LINK_CREDENTIAL; network errors return -1 without storing a code.
		int ret = -1;
		try {
			String baseUrl = GetPandoraURLService(SERVICE_AUTH);
			if (isEmptyOrNull(baseUrl) || isEmptyOrNull(credential) || isEmptyOrNull(password) || isEmptyOrNull(mode)) {
				errorCodes[SLOT_LINK_CREDENTIAL] = ERROR_CREDENTIAL_MISSING;
				return ret;
			}
			
			URL url = new URL("https://" + baseUrl + "/users/me/credentials");
			HttpsURLConnection connection = getHttpsURLConnection(url, true);
			
			String content = "access_token=" + mode;
			content += "&credential=" + encodeString(credential);
			content += "&password=" + encodeString(password);		
			content += "&if_exists=relink";
			

			// DataOutputStream.writeBytes keeps only the low byte of each char; encodeString
			// output is ASCII, so the encoded fields pass through intact.
			DataOutputStream dstream = new DataOutputStream(connection.getOutputStream());
			dstream.writeBytes(content);
			dstream.close();
			
			if (connection.getResponseCode() == HTTP_OK) {
				ret = 0;
			}
			
		} catch (Exception e) {
		}
		return ret;
	}
	
	/**
	 * Method used to connect to the message service via POST.
	 * @param token A valid Janus access token.
	 * @return True for a 200 or 409 status. Errors are stored in slot REQUEST_LINK via {@link #errorCodes}
	 */
	static boolean PostJanusToken(String token, String locale) {
		return PostJanusToken(token, locale, REQUEST_LINK);
	}
	
	/**
	 * Registers the C2DM registration ID as an endpoint on the message service by POSTing the
	 * access token, the default locale and the given value as replace_label. A 409 counts as
	 * success just like 200. The early returns for a missing registration ID or host keep their
	 * own codes; only a failed POST or an exception stores ERROR_PARSE_OR_POST_FAILED.
	 */
	static boolean PostJanusToken(String token, String locale, int slotIndex) {
		boolean ret = false;
		try {
			String deviceID = GetRegistrationID();
			if (isEmptyOrNull(deviceID)) {
				errorCodes[slotIndex] = ERROR_NO_REGISTRATION_ID;
				return ret;
			}
			
			String baseUrl = GetPandoraURLService(SERVICE_MESSAGE, slotIndex);
			if (isEmptyOrNull(baseUrl)) return ret;
			
			URL url = new URL("https://" + baseUrl + "/transports/" + SERVICE_C2DM + "/endpoints/" + deviceID);
			HttpsURLConnection connection = getHttpsURLConnection(url, true);
			
			String strLocale = encodeString(Locale.getDefault().toString());
			String content = "access_token=" + token;
			content += "&locale=" + strLocale;
			content += "&replace_label=" + encodeString(locale);
			

			DataOutputStream stream = new DataOutputStream(connection.getOutputStream());
			stream.writeBytes(content);
			stream.close();
			int statusCode = connection.getResponseCode();
			ret = ((statusCode == HTTP_OK) || (statusCode == HTTP_CONFLICT));
		} catch (Exception e) {
		}
		if (!ret) {
			setErrorCode(slotIndex, ERROR_PARSE_OR_POST_FAILED);
		}
		return ret;
	}
	
	public static void ResetNotificationStatus() {
		hasPendingNotification = false;
	}
	
	/**
	 * Returns the server push ID for a synchronous send, RESULT_PENDING after starting the send
	 * task, or RESULT_ERROR with the reason in SLOT_SEND_PUSH. Checks run in this order: platform,
	 * C2DM token state, stored random user token, data bundle, receiver.
	 */
	public static String SendPush(Bundle data, String label, String delay, boolean async) {
		String pushID = RESULT_ERROR;
		if (legacyDevice) {
			setErrorCode(SLOT_SEND_PUSH, ERROR_NOT_SUPPORTED);
			return pushID;
		}

		// check the C2DM token state before sending a remote Push
		if (getErrorCode(REQUEST_TOKEN) != ERROR_NONE && getErrorCode(REQUEST_TOKEN) != ERROR_NO_REGISTRATION_ID) {
			setErrorCode(SLOT_SEND_PUSH, ERROR_GOOGLE_TOKEN_FAILED);
			return pushID;
		}
		
		String uident = Prefs.get(SUtils.getContext()).getString(RANDOM_USER_TOKEN_KEY, null);
		if (isEmptyOrNull(uident)) {
			setErrorCode(SLOT_SEND_PUSH, ERROR_TOKEN_MISSING);
			return pushID;
		}
		// The sender's own user ID is added before the bundle is flattened, so it travels as
		// &X_reply_to=... in the extra string.
		if (data != null && !isEmptyOrNull((String) data.get(KEY_TYPE)) && ((String) data.get(KEY_TYPE)).equals(PLAY_TYPE)) {
			// add the sender's user id so the receiver can reply
			String userID = Prefs.get(SUtils.getContext()).getString(USER_ID_KEY, null);
			if (!isEmptyOrNull(userID)) data.putString("reply_to", userID);
		}
		
		// For example, {body:"hi", username:"u1", type:"play"} flattens to receiver "u1", body
		// "hi" and extra "&X_type=play" (plus reply_to when present).
		String[] bundleData = getBundleData(data);
		if (bundleData != null) {
			String receiverId = bundleData[0];
			String body = bundleData[1];
			String extra = bundleData[2];
			
			if (!isEmptyOrNull(receiverId)) {
				// An empty delay is sent as "0"; any other delay string goes to the server
				// unchanged.
				if (isEmptyOrNull(delay)) delay = "0";
				try {
					int delayInt = Integer.parseInt(delay);
				} catch (Exception e) {}
				if (async) {
					// Asynchronous.
					requestCounter = (++requestCounter) % REQUEST_ID_MOD;
					String requestId = requestCounter + "";
					
					// pass back request id through intent extra bundle
					data.putString(EXTRA_REQUEST_ID, requestId);
					
					// All values travel as strings in the task bundle; requestSendPushAsync adds
					// the retry count.
					Bundle pushParams = new Bundle();
					pushParams.putString(BUNDLE_USER_ID, receiverId);
					pushParams.putString(BUNDLE_LABEL, label);
					pushParams.putString(BUNDLE_BODY, body);
					pushParams.putString(BUNDLE_DELAY, delay);
					pushParams.putString(BUNDLE_TOKEN, uident);
					pushParams.putString(BUNDLE_EXTRA, extra);
					pushParams.putString(BUNDLE_REQUEST_ID, requestId);
					
					requestSendPushAsync(pushParams);
					pushID = RESULT_PENDING;
				} else {
					// Blocking: the calling thread waits for the locator lookup and the POST.
					pushID = sendPushToServer(receiverId, label, body, delay, uident, extra);
				}
			} else {
				// A data bundle without a username field leaves receiverId empty and ends here.
				setErrorCode(SLOT_SEND_PUSH, ERROR_CREDENTIAL_MISSING);
			}
		} else {
			pushID = RESULT_ERROR;
			setErrorCode(SLOT_SEND_PUSH, ERROR_BUNDLE_MISSING);
		}
		if (pushID.compareTo(RESULT_ERROR) != 0) {
		}
		return pushID;
	}

	/**
	 * Send a push to yourself. Short delays (or old devices) use a local alarm,
	 * longer delays go through the message server.
	 * @param data easy notification Bundle data
	 * @param label Push label. Existing pushes with this label will be replaced.
	 * @return push ID or the Error ({@link #RESULT_ERROR})
	 */
	public static String SendPushToMyself(Bundle data, String label, String delay, boolean async) {
		// Delays from 0 to 86400, or any delay on legacy devices, become a local alarm whose
		// result is returned directly. Longer delays are sent through the server to "anonymous:"
		// plus the user stored by SetOfflineUserCredential. An unparsable delay counts as 0 and
		// goes local; a negative one fails with ERROR_DELAY_INVALID.
		String pushID = RESULT_ERROR;
		String[] bundleData = getBundleData(data);
		if (bundleData != null) {
			String body = bundleData[1];
			String extra = bundleData[2];
			
			if (isEmptyOrNull(delay)) delay = "0";
			int delayInt = 0;
			try {
				delayInt = Integer.parseInt(delay);
			} catch (Exception e) {}
			
			if (delayInt < 0) {
				setErrorCode(SLOT_SEND_PUSH, ERROR_DELAY_INVALID);
				pushID = RESULT_ERROR;
			} else if (legacyDevice || delayInt <= 86400){
				// Returns early, passing the full data bundle to LocalPushManager rather than the
				// flattened fields.
				return LocalPushManager.SetAlarm(data, delayInt);
			} else {
				SharedPreferences prefs = Prefs.get(SUtils.getContext());
				String uio = prefs.getString(RANDOM_USER_ID_KEY, null);
				String uident = prefs.getString(RANDOM_USER_TOKEN_KEY, null);
				if (isEmptyOrNull(uident)) {
					setErrorCode(SLOT_SEND_PUSH, ERROR_TOKEN_MISSING);
					return pushID;
				}
				if (!isEmptyOrNull(uio)) {
					// For example, a stored random user ID "abc" gives receiver "anonymous:abc".
					String receiverId = "anonymous" + ":" + uio;
					
					if (async) {
						// Asynchronous.
						requestCounter++;
						requestCounter = requestCounter % REQUEST_ID_MOD;
						String requestId = requestCounter + "";
						
						// pass back request id through intent extra bundle
						data.putString(EXTRA_REQUEST_ID, requestId);
						
						Bundle pushParams = new Bundle();
						pushParams.putString(BUNDLE_USER_ID, receiverId);
						pushParams.putString(BUNDLE_LABEL, label);
						pushParams.putString(BUNDLE_BODY, body);
						pushParams.putString(BUNDLE_DELAY, delay);
						pushParams.putString(BUNDLE_TOKEN, uident);
						pushParams.putString(BUNDLE_EXTRA, extra);
						pushParams.putString(BUNDLE_REQUEST_ID, requestId);
						
						requestSendPushAsync(pushParams);
						pushID = RESULT_PENDING;
					} else {
						pushID = sendPushToServer(receiverId, label, body, delay, uident, extra);
					}
				} else {
					setErrorCode(SLOT_SEND_PUSH, ERROR_CREDENTIAL_MISSING);
				}
			}
		} else {
			pushID = RESULT_ERROR;
			setErrorCode(SLOT_SEND_PUSH, ERROR_BUNDLE_MISSING);
		}
		if (pushID.compareTo(RESULT_ERROR) != 0) {
		}
		return pushID;
	}
	
	/**
	 * A null argument is ignored and the existing bundle is kept.
	 */
	public static void SetBundleData(Bundle b) {
		if (b != null) bundleData = b;
	}
	
	/**
	 * Send the device information (model, carrier, country, language) to the auth service.
	 * @param locale Access token sent with the request.
	 * @return true on a 200 answer, false otherwise.
	 */
	static synchronized boolean SetDeviceInfo(String locale) {
		// POSTs the model, network operator, network country ISO and language to the device
		// endpoint, with the parameter sent as access_token. Returns true only on 200; exceptions
		// are swallowed and no error code is stored.
		try {
			String baseUrl = GetPandoraURLService(SERVICE_AUTH);
			if (isEmptyOrNull(baseUrl)) return false;
			URL url = new URL("https://" + baseUrl + "/devices/mydevice");
			HttpsURLConnection connection = getHttpsURLConnection(url, true);
			
			Locale systemLoc = Locale.getDefault();
			Context con = SUtils.getContext();
			TelephonyManager tm = (TelephonyManager)con.getSystemService(Context.TELEPHONY_SERVICE);
			
			String model = encodeString(Build.MODEL);
			String carrier = encodeString(tm.getNetworkOperator());
			String country = encodeString(tm.getNetworkCountryIso());
			String language = encodeString(systemLoc.getLanguage());
			String content = "access_token=" + locale;
			content += "&model=" + model;
			content += "&carrier=" + carrier;
			content += "&country=" + country;
			content += "&language=" + language;

			DataOutputStream stream = new DataOutputStream(connection.getOutputStream());
			stream.writeBytes(content);
			stream.close();
			int result = connection.getResponseCode();
			if (result == HTTP_OK) {
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	public static void SetDontDisturbEnable(boolean enable) {
		DontDisturbPolicy.setDontDisturbEnable(SUtils.getContext(), enable);
	}
	
	public static void SetDontDisturbTime(int beginning, int ending) {
		DontDisturbPolicy.setDontDisturbTime(SUtils.getContext(), beginning, ending);
	}

	/**
	 * Enable or disable push notifications. Disabling cancels local and remote pushes.
	 */
	public static void SetEnable(Context context, boolean enable) {
		// The preference is written first. Only disabling cancels anything: local alarms
		// immediately, and remote pushes through the async delete task.
		Prefs.setEnabled(context, enable);
		
		if (!enable) {
			CancelLocal();
			CancelRemote(true);
		}
	}

	public static void SetEnable(boolean enable) {
		SetEnable(SUtils.getContext(), enable);
	}

	/**
	 * Starts the offline device credential task with MAX_RETRY_OFFLINE tries and the 20 s default
	 * backoff, and returns 0 at once whatever the outcome; instance must already exist from Init.
	 */
	public static int SetOfflineDeviceCredential() {
			Bundle param = new Bundle();
			param.putInt(BUNDLE_RETRY_COUNT, MAX_RETRY_OFFLINE);
			param.putLong(BACKOFF_DELAY_KEY, DEFAULT_BACKOFF_DELAY);
			
			return instance.offlineDeviceCredentialRetry(param);
		
	}
	
	/**
	 * Register the given user and access token for this device.
	 * @param user
	 * @param token
	 * @return 0 on success, -1 otherwise; the error is stored in {@link #errorCodes}
	 */
	public static int SetOfflineUserCredential(String user, String token) {
		// Synchronous. The token state, user, token and device ID are checked in that order, and
		// each failure stores its code at SLOT_USER_CREDENTIAL and returns -1. After a successful
		// endpoint POST the pair is saved under the RANDOM_ keys, statusFlags[0] is set and device
		// info is sent; that last result does not change the return value.
		int ret = -1;
		if (legacyDevice) {
			errorCodes[SLOT_USER_CREDENTIAL] = ERROR_NOT_SUPPORTED;
			return ret;
		}
		
		// check the C2DM token state before registering
		if (getErrorCode(REQUEST_TOKEN) != ERROR_NONE && getErrorCode(REQUEST_TOKEN) != ERROR_NO_REGISTRATION_ID) {
			int errorCode = getErrorCode(REQUEST_TOKEN);
			errorCodes[SLOT_USER_CREDENTIAL] = errorCode;
		} else {
			// The device ID is passed to PostJanusToken as the replace_label value.
			String locale = Device.getDeviceId();
	
			if (isEmptyOrNull(user)) {
				errorCodes[SLOT_USER_CREDENTIAL] = ERROR_CREDENTIAL_MISSING;
				return ret;
			}
	
			if (isEmptyOrNull(token)) {
				errorCodes[SLOT_USER_CREDENTIAL] = ERROR_TOKEN_MISSING;
				return ret;
			}
			
			if(isEmptyOrNull(locale)){
				errorCodes[SLOT_USER_CREDENTIAL] = ERROR_DEVICE_ID_MISSING;
				return ret;
			}
	
			if (PostJanusToken(token, locale, SLOT_USER_CREDENTIAL)) {
				// store credentials for later use.
				SharedPreferences prefs = Prefs.get(SUtils.getContext());
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString(RANDOM_USER_ID_KEY, user);
				editor.putString(RANDOM_USER_TOKEN_KEY, token);
				editor.commit();
				statusFlags[0] = true;
				SetDeviceInfo(token);
				ret = 0;
			}
		}
		return ret;
	}

	/**
	 * Starts the user credential task with the user, password, default backoff and MAX_RETRY_SEND
	 * tries, and returns 0 immediately.
	 */
	public static int SetUserCredential(String user, String pass) {
		Bundle param = new Bundle();
		param.putString(BUNDLE_USER_ID, user);
		param.putString(BUNDLE_PASSWORD, pass);
		param.putLong(BACKOFF_DELAY_KEY, DEFAULT_BACKOFF_DELAY);
		param.putInt(BUNDLE_RETRY_COUNT, MAX_RETRY_SEND);
		return instance.userCredentialRetry(param);
	}
	
	public static void VideoOnCreate() {
	}
	
	/** Report the result of a request to the native side.
	 * @param requestCode The original request code. This matches
	 * with constants starting with REQUEST_ prefix. 
	 * @param resultCode A valid result code. This matches with
	 * RESULT_ prefixed constants. {@link #RESULT_RETRY} schedules a retry.
	 */
	final synchronized void reportResult(int requestCode, int resultCode) {
		// Passes an empty Bundle. A RESULT_RETRY here reads a retry count of 0, which becomes -1
		// and is then never decremented again, and the backoff starts at DEFAULT_BACKOFF_DELAY.
		handleResult(requestCode, resultCode, new Bundle());
	}

	/** Internal method  */
	final synchronized void handleResult(int requestCode, int resultCode, Bundle requestParams) {
		// The shared context must be an Activity; it registers the receiver and supplies the alarm
		// service.
		Activity activity = (Activity) SUtils.getContext();
		if (resultCode == RESULT_RETRY) {
			Bundle rqstParams = requestParams;
			int maxRetries = rqstParams.getInt(BUNDLE_RETRY_COUNT, 0);
			
			if (maxRetries != -1) {
				maxRetries = maxRetries - 1;
				rqstParams.putInt(BUNDLE_RETRY_COUNT, maxRetries);
				if (maxRetries == 0) {
					resultCode = C2DMAndroidUtils.RESULT_DENIED;
					nativeCallBack(requestCode, resultCode, rqstParams);
					return;
				}
			}

			Intent intentRetry = new Intent(RETRY_ACTION);
			intentRetry.putExtra(RETRY_ACTION_TYPE_KEY, requestCode);
			long backoff = rqstParams.getLong(BACKOFF_DELAY_KEY, DEFAULT_BACKOFF_DELAY);
			long offset = System.currentTimeMillis() + backoff;
			// The alarm just computed uses the current backoff; only the next retry sees the
			// doubled value.
			backoff = backoff * 2;
			rqstParams.putLong(BACKOFF_DELAY_KEY, backoff);
			intentRetry.putExtra(RETRY_ACTION_PARAMS_KEY, rqstParams);
			
			// Set before registering, so hasPendingListener keeps the receiver registered until
			// this request type finishes.
			retryPending[requestCode] = true;
			IntentFilter intentFilter = new IntentFilter(RETRY_ACTION);
			activity.registerReceiver(instance, intentFilter);

			int requestId = requestCode + 1;
			// Using requestCode + 1 with FLAG_UPDATE_CURRENT gives one PendingIntent per request
			// type. A newer retry of the same type updates its extras, and AlarmManager.set
			// replaces the earlier alarm.
			PendingIntent pIntent = PendingIntent.getBroadcast(activity, requestId, intentRetry, PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager am = (AlarmManager) activity.getSystemService(Activity.ALARM_SERVICE);
			am.set(AlarmManager.RTC_WAKEUP, offset, pIntent);
		} else {
			retryPending[requestCode] = false;
			// The receiver is unregistered only when no request type is still waiting for an
			// alarm.
			if (!hasPendingListener()) {
				try {
					activity.unregisterReceiver(instance);
				} catch (Exception e) { // receiver is not registered
				}
			}
		}
		nativeCallBack(requestCode, resultCode, requestParams);
	}

	/**
	 * Each retry helper runs a new task on this instance with the same parameter Bundle, which
	 * carries the updated count and backoff.
	 */
	private void sendPushRetry(Bundle requestParams) {
		new SendPushTask(this).execute(requestParams);
	}
	
	private int userCredentialRetry(Bundle requestParams) {
		new UserCredentialTask(this).execute(requestParams);
		return 0;
	}
	
	private void deletePushRetry(Bundle requestParams) {
		new DeletePushTask(this).execute(requestParams);		
	}
	
	
	/**
	 * Removes every notification this app has shown, including those posted by
	 * generateNotification.
	 */
	public static void clearNotification(Context context) {
		NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
	    notificationManager.cancelAll();
	}
	
	private int offlineDeviceCredentialRetry(Bundle requestParams) {
		new OfflineDeviceCredentialTask(this).execute(requestParams);
		return 0;
	}
	
	/**
	 * Returns "" when decoding fails, including for null input.
	 */
	public static String decodeString(String str) {
		String ret = "";
		try {
			ret = URLDecoder.decode(str, "UTF-8");
		} catch (Exception e) {
		}
		
		return ret;
	}
	
	/**
	 * Sends a DELETE for one ID, or for all IDs when given CANCEL_ALL (no msgids), using the
	 * stored random user token. Returns 1 when the server answers 200 or 404, and then drops the
	 * ID, or every ID, from pendingPushIds; otherwise returns 0, with any exception's code stored
	 * at REQUEST_DELETE_PUSH.
	 */
	static int deletePushFromServer(String PushID) {
		int resultCode = 0;
		
		try {
			String baseUrl = GetPandoraURLService(SERVICE_MESSAGE, REQUEST_DELETE_PUSH);
			if (isEmptyOrNull(baseUrl)) return resultCode;
			
			SharedPreferences prefs = Prefs.get(SUtils.getContext());
			String uident = prefs.getString(RANDOM_USER_TOKEN_KEY, null);
			
			URL url = null;
			if (PushID.equals(CANCEL_ALL)) {
				url = new URL("https://" + baseUrl + "/messages/" + SERVICE_C2DM + "/me?access_token=" + encodeString(uident));
			} else {
				url = new URL("https://" + baseUrl + "/messages/" + SERVICE_C2DM + "/me?access_token=" + encodeString(uident) + "&msgids=" + PushID);
			}
			// Must be set immediately before getHttpsURLConnection, which consumes the flag to
			// choose DELETE.
			deleteRequest = true;
			HttpsURLConnection connection = getHttpsURLConnection(url, true);
			
			if (connection.getResponseCode() == HTTP_OK || connection.getResponseCode() == HTTP_NOT_FOUND) {
				synchronized(pendingPushIds) {
					if (PushID.equals(CANCEL_ALL)) {
						pendingPushIds.clear();
					} else {
						pendingPushIds.remove(PushID);
					}
					resultCode = 1;
				}
			}
		} catch (UnknownHostException e) {
			setErrorCode(REQUEST_DELETE_PUSH, ERROR_UNKNOWN_HOST);
		} catch (Exception e) {
			setErrorCode(REQUEST_DELETE_PUSH, ERROR_UNKNOWN);
		}
		
		return resultCode;
	}
	
	/**
	 * Returns "" if encoding fails; a null argument makes URLEncoder throw, which is caught, so it
	 * also yields "".
	 */
	static String encodeString(String str) {
		String ret = "";
		try {
			ret = URLEncoder.encode(str, "UTF-8");
		} catch (Exception e) {}
		
		return ret;
	}
	
	
	/**
	 * The stored ID serves as both the notification ID and the PendingIntent request code, so each
	 * of the 32 slots keeps its own intent. After notifying, the next slot is saved; for example,
	 * 31 wraps to 0.
	 */
	public static void generateNotification(Context context, String tittle, String body, Intent intent) {
		long when = System.currentTimeMillis();
		SharedPreferences prefs = Prefs.get(context);
		int nid = prefs.getInt(NOTIFICATION_ID_KEY, 0);
		
		PushTheme.init(context);
		PushBuilder notificationBuilder = PushBuilder.getBuilder(context);
		notificationBuilder.setText(body);
		notificationBuilder.setTitle(tittle);
		notificationBuilder.setWhen2(when);
		
		PendingIntent contentIntent = PendingIntent.getActivity(context, nid, intent, 0);
		notificationBuilder.setContentIntent2(contentIntent);
		
		notificationBuilder.setAutoCancel2(true);
		Notification notification = notificationBuilder.build();
		
		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.notify(nid, notification);
		nid = (nid + 1) % NOTIFICATION_ID_MOD;
		
		SharedPreferences.Editor e = prefs.edit();
		e.putInt(NOTIFICATION_ID_KEY, nid);
		e.commit();
	}
	
	/**
	 * Walks every key of data: body and username are taken as is, and every other non-empty key is
	 * appended as &X_key=encoded value. Returns {receiver, body, extra} with empty strings for
	 * absent fields, or null when data is null.
	 */
	private static String[] getBundleData(Bundle data) {
		String receiverId = new String();
		String body = new String();
		String extra = new String();
		String[] bundleData = new String[3];
		if (data != null) {
			Iterator<String> keys = data.keySet().iterator();
			while (keys.hasNext()) {
				String key = keys.next();
				if (key.equals(KEY_BODY)) body = (String) data.get(KEY_BODY);
				else if (key.equals(KEY_USERNAME)) receiverId = (String) data.get(KEY_USERNAME);
				else if (!isEmptyOrNull(key)) extra = extra + "&X_" + key + "=" + encodeString((String) data.get(key));
			}

			bundleData[0] = receiverId;
			bundleData[1] = body;
			bundleData[2] = extra;
		} else {
			bundleData = null;
		}
		return bundleData;
	}
	
	/** Get result code of the corresponding request slot.
	 * @param requestCode
	 */
	public static int getErrorCode(int requestCode) {
		// Valid request codes are 0 to 6, the length of errorCodes being 7.
		return errorCodes[requestCode];
	}
	
	
	public static String getErrorInfo(int code) {
		
		return "";
	}
	
	/**
	 * Create an HTTPS connection with a connect timeout of 5 seconds (5000ms).
	 * A pending delete request makes it a DELETE request.
	 * @param url
	 * @param debug If true, use POST method to send the URL to the <tt>server</tt>.
	 * @return The connection, or null if it could not be opened.
	 */
	static HttpsURLConnection getHttpsURLConnection(URL url, boolean debug) {
		// Initialises a TLS context with the default key and trust managers and installs it as the
		// process-wide default socket factory on every call, then opens the connection. A pending
		// deleteRequest wins and clears itself; otherwise debug selects POST, else GET. Exceptions
		// return null, and every caller uses the result inside its own try block.
		HttpsURLConnection connection = null;
		try {
			SSLContext sslcontext = SSLContext.getInstance("TLS");
			sslcontext.init(null, null, null);
			HttpsURLConnection.setDefaultSSLSocketFactory(sslcontext.getSocketFactory());
			connection = (HttpsURLConnection) url.openConnection();
			connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
			connection.setDoOutput(true);
			connection.setUseCaches(false);

			// setFollowRedirects is static and applies to all HttpURLConnection instances, not
			// only this one.
			HttpsURLConnection.setFollowRedirects(true);
			connection.setRequestProperty("Connection", "Keep-Alive");
			if (deleteRequest) {
				deleteRequest = false;
				// A DELETE sends no body, so output is switched off again.
				connection.setDoOutput(false);
				connection.setRequestMethod("DELETE");
			} else if (debug) {
				connection.setRequestMethod("POST");
				connection.setDoInput(true);
			} else {
				connection.setRequestMethod("GET");
			}
		} catch (Exception e) {}
		return connection;
	}
	
	/**
	 * url type: an ACTION_VIEW intent for the launch URI, or null if launch is empty or parsing
	 * throws. play and launch: an explicit intent for the game activity with CLEAR_TOP and
	 * SINGLE_TOP, carrying bundleData; play also sets EXTRA_GOTO_MULTIPLAYER. Any other type: a
	 * bare intent with NEW_TASK.
	 */
	public static Intent getLaunchIntent(Context context, String message, String type, String launch, Bundle bundleData) {
		Intent intent = null;
		if(type.equals(URL_TYPE)) {
			if(!isEmptyOrNull(launch)) { 
				try {
					intent = new Intent(Intent.ACTION_VIEW, Uri.parse(launch));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				} catch(Exception e) {
				}
			}
		} else if(type.equals(PLAY_TYPE) || type.equals(LAUNCH_TYPE)) {
			intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.setClassName(PACKAGE_NAME, GAME_ACTIVITY_CLASS);
			intent.setAction(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);										
			if(bundleData != null) intent.putExtra(BUNDLE_DATA_KEY, bundleData);
			if(type.equals(PLAY_TYPE)) intent.putExtra(EXTRA_GOTO_MULTIPLAYER, true);
		} else {
			intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		
		return intent;
	}

	/**
	 * Build a credential from the package name, manufacturer, model and device ID.
	 * @return null if input parameter set doesn't satisfy.
	 */
	static String getRandomCredential() {
		// Returns null if the package name, device ID, manufacturer or model is empty.
		if (isEmptyOrNull(PACKAGE_NAME) || isEmptyOrNull(Device.getDeviceId()) || isEmptyOrNull(Build.MANUFACTURER) || isEmptyOrNull(Build.MODEL)) {
			return null;
		}
		String credentialPrefix = PACKAGE_NAME + "." + Build.MANUFACTURER + "." + Build.MODEL + "." + Device.getDeviceId();
		// For example, manufacturer "Maker", model "X 1" and device ID d give
		// "com.solsatra.android.GAND.GloftEPHP.Maker.X_1.d".
		credentialPrefix = credentialPrefix.replace(" ", "_");
		return credentialPrefix;
	}
	
	private static String getRequestName() {
		String retStringl = "";
		
		return retStringl;
	}
	
	/** Whether any request still has a retry pending. 
	 * @see #retryPending
	 */
	private static boolean hasPendingListener() {
		// Scans every retryPending entry and stops at the first one that is set.
		boolean ret = false;
		for (int i = 0; i < retryPending.length; i++) {
			if (retryPending[i]) {
				ret = true;
				break;
			}
		}
		return ret;
	}
	
	static void initTheme(Context context) {
		PushTheme.init(context);
	}
	
	static void initWithIntent(Intent intent) {
		if (intent != null) {
			Bundle extras = intent.getExtras();
			if (extras != null) {
				// skip coming from Android background
				if((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
					//read the multiplayer autostart flag from extras, if exists
					autostart = extras.getBoolean(EXTRA_GOTO_MULTIPLAYER, false);
					// bundleData is replaced rather than merged, so data from an earlier
					// notification is dropped. EXTRA_TRACK_GAME is always 1, and the other two
					// flags come from launchedFromIntent and autostart.
					bundleData = new Bundle();	
					Bundle pnBundle = extras.getBundle(BUNDLE_DATA_KEY);
					if(pnBundle != null) bundleData.putAll(pnBundle);
					hasPendingNotification = true;
					bundleData.putInt(EXTRA_LAUNCH_GAME, launchedFromIntent?1:0);
					bundleData.putInt(EXTRA_GOTO_MULTIPLAYER, autostart?1:0);
					bundleData.putInt(EXTRA_TRACK_GAME, 1);
					
					extras.remove(EXTRA_GOTO_MULTIPLAYER);
					extras.remove(BUNDLE_DATA_KEY);
				}
			}
		}
	}
	
	public static boolean isAutostart() {
		return autostart;
	}

	static boolean isEmptyOrNull(String str) {
		// Treats null and "" alike; whitespace-only strings count as present.
		return (str == null || str.length() == 0)? true: false;
	}

	
	/**
	 * Outside installer mode it always returns false; in installer mode it returns true for the
	 * play and launch types only.
	 */
	public static boolean isTypeBlock(String type) {
		boolean ret = false;
		if(installerMode) {
			if(type != null && ((type.equals(PLAY_TYPE) || type.equals(LAUNCH_TYPE)))) {
				ret = true;
			}
		}
		return ret;
	}
	
	/**
	 * static synchronized takes the class lock, the same lock GetPandoraURLService and
	 * SetDeviceInfo use; handleResult also holds the instance lock when it calls this.
	 */
	public static synchronized native void nativeCallBack(int requestCode, int resultCode, Bundle options);

	public static native void nativeInit();
	
    /**
     * launchedFromIntent is cleared first so a handled intent is tagged EXTRA_LAUNCH_GAME = 0;
     * when push is disabled the new intent's extras are ignored.
     */
    public static void onNewIntent(Intent intent) {
		Context ctx = SUtils.getContext();
    	boolean isPushEnable = Prefs.isEnabled(ctx);
    	launchedFromIntent = false;
		if(isPushEnable) {
			initWithIntent(intent);
		}
	}
	
	/**
	 * Schedule the token request to google service. The result is obtained by {@link #GetRegistrationID()}
	 */
	private static void requestC2DMToken() {
		// Legacy devices get ERROR_NOT_SUPPORTED. Without an ID, registration starts and the token
		// entry holds ERROR_NO_REGISTRATION_ID until setTokenReady clears it; an existing ID only
		// sets tokenReady.
		if (legacyDevice) {
			errorCodes[REQUEST_TOKEN] = ERROR_NOT_SUPPORTED;
			tokenReady = false;
		} else if (isEmptyOrNull(GetRegistrationID())) {
			C2DMessaging.register(SUtils.getContext(), SUPPORT_EMAIL);
			errorCodes[REQUEST_TOKEN] = ERROR_NO_REGISTRATION_ID;
		} else {
			tokenReady = true;
		}
	}
	
	/**
	 * The retry count comes from the caller's bundle, unlike sends, where requestSendPushAsync
	 * sets it.
	 */
	static void requestDeletePushAsync(Bundle pushParams) {
		instance.deletePushRetry(pushParams);
	}
	
	static void requestSendPushAsync(Bundle pushParams) {
		// Any retry count already in the bundle is overwritten with MAX_RETRY_SEND.
		pushParams.putInt(BUNDLE_RETRY_COUNT, MAX_RETRY_SEND);
		instance.sendPushRetry(pushParams);
	}
	
	/**
	 * Send a push
	 * @param token Janus Auth access token
	 * @return the push ID, or {@link #RESULT_ERROR}
	 */
	static String sendPushToServer(String receiverId, String label, String body, String delay, String token, String extra) {
		String pushID = RESULT_ERROR;
		try {
			String baseUrl = GetPandoraURLService(SERVICE_MESSAGE, SLOT_SEND_PUSH);
			// When the locator returns null it has already stored its error at SLOT_SEND_PUSH.
			if (baseUrl == null) return pushID;
			
			URL url = new URL("https://" + baseUrl  + "/messages/" + SERVICE_C2DM + "/" + receiverId);
			String content = null;
			HttpsURLConnection connection = getHttpsURLConnection(url, true);

			if (!C2DMAndroidUtils.isEmptyOrNull(label)) {
				// extra already begins with & and holds encoded values, so it is appended as is;
				// delay and token are sent without encoding.
				content = "body=" + encodeString(body) + "&delay=" + delay + "&replace_label=" + encodeString(label) + "&access_token=" + token + extra;
			} else {
				content = "body=" + encodeString(body) + "&delay=" + delay + "&access_token=" + token + extra;
			}
			
			DataOutputStream stream = new DataOutputStream(connection.getOutputStream());
			stream.writeBytes(content);
			stream.close();
			
			int statusCode = connection.getResponseCode();
			if (statusCode == HTTP_OK) {
				InputStream is = connection.getInputStream();
			    BufferedReader rd = new BufferedReader(new InputStreamReader(is));
			    StringBuffer response = new StringBuffer();
			    String line;
			    while ((line = rd.readLine()) != null) {
			      response.append(line);
			      // Lines are joined with \r, which the JSON parsers skip as whitespace.
			      response.append('\r');
			    }
			    rd.close();
		    	String strRes = response.toString();
			    
			    try {
			    	JSONObject jsonObject = new JSONObject(strRes);
			    	pushID = jsonObject.getString("id");
			    } catch (JSONException e) {
			    	try {
			    		// Fallback for an array answer: its first element is re-parsed as an
			    		// object to read "id".
			    		JSONArray jsonArray= new JSONArray(strRes);
			    		JSONObject jsonObject = new JSONObject(jsonArray.get(0).toString());
				    	pushID = jsonObject.getString("id");
			    	} catch (JSONException e2) {
			    		setErrorCode(SLOT_SEND_PUSH, ERROR_PARSE_OR_POST_FAILED);
			    	}
			    }
			    synchronized(pendingPushIds) {
			    	pendingPushIds.add(pushID);
			    }
			} else if (statusCode == HTTP_NOT_FOUND) {
				setErrorCode(SLOT_SEND_PUSH, ERROR_PUSH_NOT_FOUND);
			} else {
				setErrorCode(SLOT_SEND_PUSH, ERROR_UNKNOWN);
			}
		} catch (UnknownHostException e) {
			setErrorCode(SLOT_SEND_PUSH, ERROR_UNKNOWN_HOST);
		} catch (Exception e) {
			setErrorCode(SLOT_SEND_PUSH, ERROR_UNKNOWN);
		}
		return pushID;
	}
	
	static void setErrorCode(int requestCode, int errorCode) {
		errorCodes[requestCode] = errorCode;
	}
	
	/**
	 * The error text is not used; only the REQUEST_TOKEN entry is set.
	 */
	static void setGoogleTokenFail(String error) {
		errorCodes[REQUEST_TOKEN] = ERROR_GOOGLE_TOKEN_FAILED;
	}
	
	/**
	 * Clears the token error so that sending, deleting and registering pass their token checks.
	 */
	public static void setTokenReady() {
		tokenReady = true;
		errorCodes[REQUEST_TOKEN] = ERROR_NONE;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			if (intent.getAction().compareTo(RETRY_ACTION) == 0) {
				int requestCode = intent.getIntExtra(RETRY_ACTION_TYPE_KEY, -1);
				Bundle params = intent.getBundleExtra(RETRY_ACTION_PARAMS_KEY);
				switch (requestCode) {
				case REQUEST_SEND_PUSH:
					// re-request to the message server.
					sendPushRetry(params);
					break;
				case REQUEST_USER_CREDENTIAL:
					userCredentialRetry(params);
					break;
				case REQUEST_DELETE_PUSH:
					deletePushRetry(params);
					break;
				case REQUEST_OFFLINE_DEVICE:
					offlineDeviceCredentialRetry(params);
					break;
				default:
					break;
				}
			}
		}
	}
	
}
