/*
 * Two callbacks: one when the download database is ready, one when it fails.
 */
package com.jaldara.lib.manager.listener;

/**
 * 下载管理器数据库初始化的回调
 */
public interface DownloadManagerListener {

	void onDatabaseInited();

	void onDatabaseInitedError();
}
