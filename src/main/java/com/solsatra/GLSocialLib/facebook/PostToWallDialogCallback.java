/*
 * Passes the result bundle or error of a WebDialog to ParseServerDialogResponse tagged
 * "PostToWall".
 */
package com.solsatra.GLSocialLib.facebook;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.widget.WebDialog;

final class PostToWallDialogCallback implements WebDialog.OnCompleteListener
{

	@Override
	public final void onComplete(Bundle bundle, FacebookException facebookexception)
	{ 
		FacebookAndroidGLSocialLib.ParseServerDialogResponse(bundle, facebookexception, "PostToWall");
	}
}
