/*
 * Lets a ShareProcess report sending, failure and completion back to the share screen.
 */
package com.meltavex.mobile.rmsdk.component.share;

/**
 * 分享请求执行的回调接口
 */
public interface ShareCallback {
	
	public void showSending();
	
	public void showError( String error);

	public void onShareDone();
}
