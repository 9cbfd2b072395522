/*
 * Logs the response of the asynchronous score deletion and hands it to
 * FacebookAndroidGLSocialLib.ParseServerResponse.
 */
package com.solsatra.GLSocialLib.facebook;

import android.util.Log;

import com.facebook.Request;
import com.facebook.Response;

final class DeleteScoreCallback implements Request.Callback {

	final DeleteScoreRunnable parent;

	DeleteScoreCallback(DeleteScoreRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void onCompleted(Response response) {
		Log.i("FacebookAndroidGLSocialLib", "onCompleted");
		
		Log.i("FacebookAndroidGLSocialLib", "Received Response = " + response);
				
		// The "deleteScore" tag is passed with the response to label which request it answers.
		FacebookAndroidGLSocialLib.ParseServerResponse(response, "deleteScore");
	}
}
