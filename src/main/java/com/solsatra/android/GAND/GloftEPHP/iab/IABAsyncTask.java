/*
 * Minimal async helper: execute runs doInBackground on a new thread through BackgroundTask, and
 * access$100 posts a PostExecuteTask carrying the result back to the UI thread. onPostExecute and
 * onCancelled are empty static hooks.
 */
package com.solsatra.android.GAND.GloftEPHP.iab;

import android.os.Bundle;

import com.solsatra.android.GAND.GloftEPHP.GLUtils.SUtils;

public abstract class IABAsyncTask {

	// always false
	boolean cancelled = false;

	public IABAsyncTask(){
		cancelled = false;
	}

	protected static void onPostExecute(){}

	protected static void onCancelled(){}

	protected abstract Integer doInBackground(Bundle params);

	public final void execute(Bundle params){
		new Thread( new BackgroundTask(this, params) ).start();
	}

	static void access$100(IABAsyncTask task, int result){
		SUtils.runOnUiThread(new PostExecuteTask(task, result) );
	}
}
