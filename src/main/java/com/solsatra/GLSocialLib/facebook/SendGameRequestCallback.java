package com.solsatra.GLSocialLib.facebook;

import android.os.Bundle;

import com.facebook.widget.br;

final class SendGameRequestCallback 
	implements br
{
	final SendGameRequestRunnable runnable;

	SendGameRequestCallback(SendGameRequestRunnable sendgamerequestrunnable)
	{
		runnable = sendgamerequestrunnable;
	}

	@Override
	public final void a(Bundle bundle, com.facebook.v facebookexception)
	{
		FacebookAndroidGLSocialLib.ParseServerDialogResponse(bundle, facebookexception, "sendGameRequestToFriends");
	}
}
