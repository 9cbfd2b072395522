package com.solsatra.GLSocialLib.facebook;

import android.os.Bundle;

import com.facebook.widget.br;

final class PostToWallDialogCallback implements br
{

	@Override
	public final void a(Bundle bundle, com.facebook.v facebookexception)
	{ 
		FacebookAndroidGLSocialLib.ParseServerDialogResponse(bundle, facebookexception, "PostToWall");
	}
}
