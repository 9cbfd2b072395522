/*
 * Shared constants: downloader versions, list types, a gap time, the database name, and negative
 * error codes reported to listeners.
 */
package com.jaldara.lib.manager;

public interface ManagerConstants {

	int VERSION_5 = 5;

	int VERSION_6 = 6;

	/**
	 * CURRENTVERSION is 6, which DownloaderFactory maps to DownloadTaskV7.
	 */
	int CURRENTVERSION = VERSION_6;

	int HISTORY = -2;

	int GAP_TIME = 1500;

	String ACTION_START = "_start";

	String NAME_DB = "mzw_new_downloads.db";

	int DOWNLOADING = -1;

	int ERROR_ADD_DOWNLOAD_ITEM = -7000;

	int ERROR_REMOVE_DOWNLOAD_ITEM = -7001;

	int ERROR_ADD_HISTORY_ITEM = -7002;

	int ERROR_REMOVE_HISTORY_ITEM = -7003;

	int ERROR_START_ITEM = -7004;

	int ERROR_REMOVE_ITEM = -7005;
	
	int ERROR_INSTALL_ITEM = -7006 ;
	
	int ERROR_CHECK = -6000 ;

	int TYPE_DOWNLOAD = 0;
	
	int TYPE_HISTORY = 1;
	
	int TYPE_UPDATE = 2 ;

}
