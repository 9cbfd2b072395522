/*
 * Hands the result bundle or error of the game-request dialog opened by SendGameRequestRunnable to
 * ParseServerDialogResponse tagged "sendGameRequestToFriends".
 */
package com.solsatra.GLSocialLib.facebook;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.widget.WebDialog;

final class SendGameRequestCallback 
	implements WebDialog.OnCompleteListener
{
	/**
	 * Runnable that opened the dialog.
	 */
	final SendGameRequestRunnable runnable;

	SendGameRequestCallback(SendGameRequestRunnable sendgamerequestrunnable)
	{
		runnable = sendgamerequestrunnable;
	}

	@Override
	public final void onComplete(Bundle bundle, FacebookException facebookexception)
	{
		FacebookAndroidGLSocialLib.ParseServerDialogResponse(bundle, facebookexception, "sendGameRequestToFriends");
	}
}
