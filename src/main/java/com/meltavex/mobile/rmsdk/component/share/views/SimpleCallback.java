package com.meltavex.mobile.rmsdk.component.share.views;

/**
 * Callback without arguments
 */
public interface SimpleCallback {
	/**
	 * Called when the work is done
	 */
	public void onDone();
}
