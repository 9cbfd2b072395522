/*
 * Runs a task's doInBackground on the current thread, then hands the task and its result to the UI
 * thread as a PostResultRunnable.
 */
package com.solsatra.android.GAND.GloftEPHP.PushNotification;

import android.os.Bundle;

import com.solsatra.android.GAND.GloftEPHP.GLUtils.SUtils;

final class BackgroundRunnable implements Runnable {
	final AsyncTask task;
	final Bundle params;

	BackgroundRunnable( AsyncTask task, Bundle params ){
		this.task = task;
		this.params = params;
	}

	public final void run(){
		// A null return from doInBackground throws NullPointerException here on unboxing, and no
		// result is posted.
		int result = task.doInBackground( params );

		SUtils.runOnUiThread(new PostResultRunnable(task, result) );
	}
}
