/*
 * Minimal background-task base: execute runs doInBackground on a new thread, and
 * BackgroundRunnable then posts a PostResultRunnable to the UI thread through SUtils, which calls
 * the static onCancelled or onPostExecute hook depending on the cancelled field.
 */
package com.solsatra.android.GAND.GloftEPHP.PushNotification;

import android.os.Bundle;

import com.solsatra.android.GAND.GloftEPHP.GLUtils.SUtils;

public abstract class AsyncTask {

	// always false
	boolean cancelled = false;

	public AsyncTask(){
		cancelled = false;
	}

	private static void onPreExecute(){}

	protected static void onPostExecute(){}

	protected static void onCancelled(){}

	protected abstract Integer doInBackground(Bundle params);

	public final void execute(Bundle params){
		new Thread( new BackgroundRunnable(this, params) ).start();
	}

	private void postResult( Integer result ){
		SUtils.runOnUiThread(new PostResultRunnable(this, result) );
	}

	private void setCancelled( boolean cancelled ) {
		this.cancelled = cancelled;
	}

	private boolean isCancelled() {
		return cancelled;
	}
}
