/*
 * Looks up several Graph objects in one asynchronous GET. The caller passes the ids string through
 * unchanged, only id and name are requested, and the reply goes to GetUserNamesCallback.
 */
package com.solsatra.GLSocialLib.facebook;

import android.os.Bundle;
import android.util.Log;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;

final class GetUserNamesRequest implements Runnable {
	final String ids;

	GetUserNamesRequest(String ids) {
		this.ids = ids;
	}

	@Override
	public final void run() {
		GetUserNamesCallback callback = new GetUserNamesCallback(this);
		String accessToken = FacebookAndroidGLSocialLib.getAccessToken();
		Bundle arg = new Bundle();
		arg.putString("access_token", accessToken);
		arg.putString("ids", ids);
		arg.putString("fields", "id,name");
		Log.i("FacebookAndroidGLSocialLib", "GetUserNames");
		// The empty path together with the "ids" parameter makes this a multi-id lookup, so one
		// response carries an entry per requested id.
		Request request = new Request(Session.getActiveSession(), "", arg, HttpMethod.GET, callback);
		request.executeAsync();
	}
}
