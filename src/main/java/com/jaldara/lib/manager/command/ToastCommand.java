/*
 * Runnable that shows the string resource as a short toast; Toast needs a thread with a Looper, so
 * post it to the main thread.
 */
package com.jaldara.lib.manager.command;

import android.content.Context;
import android.widget.Toast;

public class ToastCommand implements Runnable {

	private final Context context;
	private final int resId;

	public ToastCommand(Context context, int resId) {
		this.context = context;
		this.resId = resId;
	}

	@Override
	public void run() {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}
}
