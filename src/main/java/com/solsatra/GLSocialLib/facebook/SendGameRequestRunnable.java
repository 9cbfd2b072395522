/*
 * Opens the SDK's requests WebDialog over the library's activity for the active session, prefilled
 * with the app id, message and recipient, and routes the outcome to SendGameRequestCallback.
 */
package com.solsatra.GLSocialLib.facebook;

import android.os.Bundle;

import com.facebook.Session;
import com.facebook.widget.WebDialog;

final class SendGameRequestRunnable
	implements Runnable
{
	final String message;
	/**
	 * Sent unchanged as the dialog's to parameter.
	 */
	final String recipient;

	SendGameRequestRunnable(String requestMessage, String to)
	{
		message = requestMessage;
		recipient = to;
	}

	@Override
	public final void run()
	{
		// Unlike the posting runnables, this one checks no publish permission before showing the
		// dialog.
		Bundle bundle = new Bundle();
		FacebookAndroidGLSocialLib facebookandroidgllib = FacebookAndroidGLSocialLib.instance;
		bundle.putString("app_id", FacebookAndroidGLSocialLib.appId);
		bundle.putString("message", message);
		bundle.putString("to", recipient);
		(new WebDialog.RequestsDialogBuilder(FacebookAndroidGLSocialLib.instance.activity, Session.getActiveSession(), bundle)).setOnCompleteListener(new SendGameRequestCallback(this)).build().show();
	}
}
