/*
 * Uploads a photo with a message to the current user's photos, or defers the upload until publish
 * permission exists. Without permission, the message, the byte array and a pending-action marker
 * go into shared static fields and publish permission is requested, so that run posts nothing.
 * With permission, the bytes are decoded to a Bitmap and sent as the picture parameter of a POST
 * to me/photos, and PostPhotoToWallCallback handles the reply.
 */
package com.solsatra.GLSocialLib.facebook;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.Session.NewPermissionsRequest;

final class PostPhotoToWallRunnable
	implements Runnable
{
	final String message;
	/**
	 * Encoded image bytes that BitmapFactory must be able to decode; must not be null, since its
	 * length is read before posting.
	 */
	final byte photoData[];

	PostPhotoToWallRunnable(String messageText, byte photo[])
	{
		message = messageText;
		photoData = photo;
	}

	@Override
	public final void run()
	{
		Session session = Session.getActiveSession();
		if (!FacebookAndroidGLSocialLib.hasPublishPermission())
		{
			// Remember the photo post as pending and ask for publish permission first
			Log.d("FacebookAndroidGLSocialLib", "!hasPublishPermission()");
			FacebookAndroidGLSocialLib.pendingAction = FacebookAndroidGLSocialLib.PendingAction.PENDING_POST_PHOTO_TO_WALL_WITHOUT_DIALOG;
			FacebookAndroidGLSocialLib.pendingMessage = message;
			// Stores the array reference itself, so changes the caller makes before the deferred
			// post would be seen.
			FacebookAndroidGLSocialLib.pendingPhotoData = photoData;
			session.requestNewPublishPermissions(new NewPermissionsRequest(FacebookAndroidGLSocialLib.instance.activity, FacebookAndroidGLSocialLib.publishPermissions));
			return;
		}
		Log.d("FacebookAndroidGLSocialLib", (new StringBuilder("PostToWallWithoutDialog() msg: ")).append(message).toString());
		// decodeByteArray returns null for bytes it cannot decode; that case is only logged, and
		// the request still goes out with a null picture.
		Bitmap bitmap = BitmapFactory.decodeByteArray(photoData, 0, photoData.length);
		if (bitmap == null)
		{
			Log.d("FacebookAndroidGLSocialLib", "Bitmap is nil");
		}
		Bundle bundle = new Bundle();
		bundle.putParcelable("picture", bitmap);
		bundle.putString("message", message);
		PostPhotoToWallCallback postphototowallcallback = new PostPhotoToWallCallback(this);
		(new Request(session, "me/photos", bundle, HttpMethod.POST, postphototowallcallback)).executeAsync();
	}
}
