/*
 * Bridges native game code and the Facebook SDK. Graph requests are posted to the
 * FacebookLooperThread handler, dialogs run on the activity's UI thread, and outcomes reach native
 * code through four callbacks. State is static: the last instance supplies the activity, flags
 * track a requested login, and pending fields hold a write until onSessionStateChange replays it.
 * Init must precede any post, and the constructor must precede dialogs or onActivityResult.
 */
package com.solsatra.GLSocialLib.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.widget.WebDialog;

import java.util.Arrays;
import java.util.List;

/**
 * The engine's Facebook bridge: its statics post the Facebook requests and report the answers to
 * the engine through the native callbacks.
 */
public class FacebookAndroidGLSocialLib
{
	/**
	 * Starts every error string sent to nativeOnFBFailWithError.
	 */
	static final String ERROR_PREFIX = "Facebook Android SNS ERROR: ";

	/**
	 * Which write is waiting for the publish permission; NONE means none is.
	 */
	enum PendingAction
	{
		NONE,
		PENDING_DELETE_SCORE,
		PENDING_GOT_ACHIEVEMENT,
		PENDING_POST_OPENGRAPH,
		PENDING_POST_PHOTO_TO_WALL_WITHOUT_DIALOG,
		PENDING_POST_TO_WALL_WITHOUT_DIALOG,
		PENDING_RESET_ACHIEVEMENT,
		PENDING_UPDATE_SCORE
	}

	/**
	 * Set by each constructor, so the latest activity is the one used for dialogs and results.
	 */
	static FacebookAndroidGLSocialLib instance;
	/**
	 * Sent as app_id by the feed dialog in PostToWall.
	 */
	static String appId;
	/**
	 * Volatile, so a write from one thread is seen by others without locking.
	 */
	static volatile boolean loginRequested;
	static volatile boolean loggedOut;
	static Session.StatusCallback statusCallback = new SessionStateCallback();
	static List<String> readPermissions = Arrays.asList("public_profile", "user_friends");
	static List<String> publishPermissions = Arrays.asList("publish_actions");
	static PendingAction pendingAction = PendingAction.NONE;
	/**
	 * Arguments of the waiting write, read by pendingRunnable when the permission arrives. Each
	 * one matters only to the PendingAction that uses it.
	 */
	static String pendingAchievement;
	static String pendingAchievementId;
	static String pendingActionName;
	static String pendingAppNamespace;
	static String pendingObjectUrl;
	static String pendingObjectParamName;
	static String pendingMessage;
	static String pendingLink;
	static String pendingTitle;
	static String pendingPictureUrl;
	static String pendingDescription;
	static String pendingGameName;
	static byte[] pendingPhotoData;
	static int pendingScore;

	Activity activity;
	Context context;

	/**
	 * Implemented in native code; calling one before its library is loaded throws
	 * UnsatisfiedLinkError.
	 */
	public static native void nativeOnFBDataLoad(String data);
	public static native void nativeOnFBFailWithError(String error);
	public static native void nativeOnFBDialogDidComplete();
	public static native void nativeOnFBDialogDidNotComplete();

	public FacebookAndroidGLSocialLib(Activity activity)
	{
		instance = this;
		this.activity = activity;
		this.context = activity;
	}

	static String getAccessToken()
	{
		Session session = Session.getActiveSession();
		return session != null ? session.getAccessToken() : null;
	}

	static boolean hasPublishPermission()
	{
		Session session = Session.getActiveSession();
		return session != null && session.isOpened() && session.getPermissions().contains("publish_actions");
	}

	static void ParseServerResponse(Response response, String tag)
	{
		Log.d("FacebookAndroidGLSocialLib", "ParseServerResponse " + tag);
		// A response with an error, or without a graph object, reports failure, with "no data"
		// when there is no error text. Otherwise the raw JSON goes to native code.
		if (response.getError() != null || response.getGraphObject() == null)
		{
			String message = response.getError() != null ? response.getError().getErrorMessage() : "no data";
			nativeOnFBFailWithError(ERROR_PREFIX + message);
		}
		else
		{
			nativeOnFBDataLoad(response.getGraphObject().getInnerJSONObject().toString());
		}
	}

	static void ParseServerDialogResponse(Bundle bundle, FacebookException exception, String tag)
	{
		Log.d("FacebookAndroidGLSocialLib", "ParseServerDialogResponse " + tag);
		// Cancelling reports not completed, and any other exception reports an error. A bundle
		// with a request or post_id reports completion, and a bundle with neither reports not
		// completed.
		if (exception instanceof FacebookOperationCanceledException)
			nativeOnFBDialogDidNotComplete();
		else if (exception != null)
			nativeOnFBFailWithError(ERROR_PREFIX + exception.getMessage());
		else if (bundle != null && (bundle.getString("request") != null || bundle.getString("post_id") != null))
			nativeOnFBDialogDidComplete();
		else
			nativeOnFBDialogDidNotComplete();
	}

	static void onSessionStateChange(Session session, SessionState state, Exception exception)
	{
		Log.d("FacebookAndroidGLSocialLib", "onSessionStateChange " + state);
		if (state.isOpened())
		{
			// The exception is checked first, so a refused permission drops the waiting write
			// instead of replaying it.
			if (pendingAction != PendingAction.NONE && exception != null)
			{
				// the publish permission was refused
				nativeOnFBFailWithError(ERROR_PREFIX + exception.getMessage());
				pendingAction = PendingAction.NONE;
			}
			else if (pendingAction != PendingAction.NONE && state == SessionState.OPENED_TOKEN_UPDATED && hasPublishPermission())
			{
				// The write is replayed only once a token update brings the publish permission.
				// pendingAction is then cleared so the write runs just once.
				FacebookLooperThread.handler.post(pendingRunnable());
				pendingAction = PendingAction.NONE;
			}
			else if (loginRequested)
			{
				// A plain login finishes here, and the flag is cleared so later state changes are
				// not reported as its result.
				loginRequested = false;
				nativeOnFBDialogDidComplete();
			}
		}
		else if (state.isClosed() && loginRequested && !loggedOut)
		{
			// A close while a login is pending and no logout was made is that login's failure. A
			// cancel or a missing exception means not completed; anything else is an error.
			loginRequested = false;
			if (exception == null || exception instanceof FacebookOperationCanceledException)
				nativeOnFBDialogDidNotComplete();
			else
				nativeOnFBFailWithError(ERROR_PREFIX + exception.getMessage());
		}
	}

	// the write that waited for the publish permission
	private static Runnable pendingRunnable()
	{
		// Rebuilds the waiting write from the stored arguments. Default covers
		// PENDING_UPDATE_SCORE; NONE never gets here because the only caller checks for it first.
		switch (pendingAction)
		{
			case PENDING_DELETE_SCORE:
				return new DeleteScoreRunnable();
			case PENDING_GOT_ACHIEVEMENT:
				return new PostAchievementRunnable(pendingAchievementId);
			case PENDING_POST_OPENGRAPH:
				return new PostOpenGraphActionRunnable(pendingAppNamespace, pendingActionName, pendingObjectUrl, pendingObjectParamName);
			case PENDING_POST_PHOTO_TO_WALL_WITHOUT_DIALOG:
				return new PostPhotoToWallRunnable(pendingMessage, pendingPhotoData);
			case PENDING_POST_TO_WALL_WITHOUT_DIALOG:
				return new PostToWallRunnable(pendingMessage, pendingLink, pendingTitle, pendingPictureUrl, pendingDescription, pendingGameName);
			case PENDING_RESET_ACHIEVEMENT:
				return new ResetAchievementRunnable(pendingAchievement);
			default:
				return new UpdateScoreRequest(pendingScore);
		}
	}

	private static void post(Runnable runnable)
	{
		FacebookLooperThread.handler.post(runnable);
	}

	public static void Init()
	{
		// Busy-waits in 10 ms steps until the new thread publishes its handler. An interrupt
		// returns early, possibly before the handler exists.
		new FacebookLooperThread().start();
		while (FacebookLooperThread.handler == null)
		{
			try
			{
				Thread.sleep(10);
			}
			catch (InterruptedException e)
			{
				return;
			}
		}
	}

	public static void Login()
	{
		// Cleared first, so a close of this login's session is not silenced as a logout.
		loggedOut = false;
		post(new FacebookLoginTask());
	}

	public static void Logout()
	{
		post(new LogoutRunnable());
	}

	public static boolean IsLoggedIn()
	{
		Session session = Session.getActiveSession();
		return session != null && session.isOpened();
	}

	/**
	 * Each of these posts one task to the looper thread and returns before it runs.
	 */
	public static void GetMyInfo() { post(new GetMyInfoRunnable()); }
	public static void getPicture() { post(new GetPictureRunnable()); }
	public static void GetUserData(String ids) { post(new GetUserDataRunnable(ids)); }
	public static void GetUserNames(String ids) { post(new GetUserNamesRequest(ids)); }
	public static void GetApp() { post(new GetAppRequest()); }
	public static void GetFriends() { post(new GetFriendsRunnable()); }
	public static void GetFriendsData(boolean filter, boolean installed, int limit, int offset) { post(new GetFriendsDataRunnable(filter, installed, limit, offset)); }
	public static void GetFriendsInGame() { post(new GetFriendsInGameRunnable()); }
	public static void GetFriendsNotPlaying() { post(new GetFriendsNotPlayingRunnable()); }
	public static void getAppScores(String userId) { post(new GetAppScoresRequest(userId)); }
	public static void getUserScore(String userId) { post(new GetUserScoreRequest(userId)); }
	public static void updateScore(int score) { post(new UpdateScoreRequest(score)); }
	public static void deleteScore() { post(new DeleteScoreRunnable()); }
	public static void getUserAchievements(String userId) { post(new GetAchievementsRunnable(userId)); }
	public static void gotAchievement(String achievementId) { post(new PostAchievementRunnable(achievementId)); }
	public static void resetAchievement(String achievementId) { post(new ResetAchievementRunnable(achievementId)); }

	public static void PostToWallWithoutDialog(String msg, String link, String title, String pictureUrl, String description, String gameName)
	{
		post(new PostToWallRunnable(msg, link, title, pictureUrl, description, gameName));
	}

	public static void PostPhotoToWallWithoutDialog(String msg, byte[] photo)
	{
		post(new PostPhotoToWallRunnable(msg, photo));
	}

	public static void postOpenGraphAction(String namespace, String action, String objectUrl, String paramName)
	{
		post(new PostOpenGraphActionRunnable(namespace, action, objectUrl, paramName));
	}

	public static void sendGameRequestToFriends(String message, String to)
	{
		// Dialogs need the UI thread, so this skips the looper thread.
		instance.activity.runOnUiThread(new SendGameRequestRunnable(message, to));
	}

	public static void PostToWall(final String msg, final String link, final String title, final String pictureUrl, final String description, final String gameName)
	{
		instance.activity.runOnUiThread(new Runnable() {
			public void run()
			{
				Bundle bundle = new Bundle();
				bundle.putString("app_id", appId);
				bundle.putString("link", link);
				bundle.putString("name", title);
				bundle.putString("picture", pictureUrl);
				// gameName must not be null, because isEmpty is called on it; an empty name gets a
				// fixed caption.
				bundle.putString("caption", gameName.isEmpty() ? "by Example Studio" : gameName);
				bundle.putString("description", description);
				bundle.putString("message", msg);
				// Built on the active session; PostToWallDialogCallback receives the outcome.
				new WebDialog.FeedDialogBuilder(instance.activity, Session.getActiveSession(), bundle)
					.setOnCompleteListener(new PostToWallDialogCallback()).build().show();
			}
		});
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Session session = Session.getActiveSession();
		// Lets the active session finish a login or permission request started from this activity.
		// With no session, the result is dropped.
		if (session != null)
			session.onActivityResult(instance.activity, requestCode, resultCode, data);
	}
}
