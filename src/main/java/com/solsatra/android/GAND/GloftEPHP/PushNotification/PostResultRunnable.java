/*
 * Runs on the UI thread after a background task finishes, picking onCancelled or onPostExecute
 * from the task's cancelled field and discarding any exception thrown.
 */
package com.solsatra.android.GAND.GloftEPHP.PushNotification;

final class PostResultRunnable implements Runnable {
	final AsyncTask task;
	final Integer result;

	PostResultRunnable( AsyncTask task, Integer result ){
		this.task = task;
		this.result = result;
	}

	public final void run(){
		try	{
			if(task.cancelled)	{
				AsyncTask.onCancelled();
			} else {
				AsyncTask.onPostExecute();
			}
		} catch (Exception e) {

		}
	}
}
