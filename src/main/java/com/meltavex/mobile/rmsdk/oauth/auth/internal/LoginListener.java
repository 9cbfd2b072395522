package com.meltavex.mobile.rmsdk.oauth.auth.internal;

/**
 * {@code LoginListener}登陆行为监听器。当需要关闭登陆界面的时候，onLoginFinished方法执行。
 */
public interface LoginListener {
	/**
	 * 通知本次登陆已经结束，应当订制入口函数来关闭登陆界面
	 */
	void onLoginFinished();
}
