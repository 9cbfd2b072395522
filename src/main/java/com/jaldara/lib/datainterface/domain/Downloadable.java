/*
 * Describes a download source that also supplies a drive URL: session, login and Google Play
 * flags, source and save paths, downloader version, sizes, type, and tag name.
 */
package com.jaldara.lib.datainterface.domain;

import com.jaldara.lib.drive.Driveable;

public interface Downloadable extends Driveable {

	
	String getSession();
	
	int getRequireLoginAccount();
	
	int getRequireGooglePlay();
	
	String getDownloadPath();


	void setSavePath(String savePath);
	
	String getSavePath();

	void setSession(String session);

	void setDownloaderVersion(long downLoaderVersion);
	
	long getDownloaderVersion();
	
	/**
	 * This is a boxed Long, so it may be null, unlike the primitive content length below.
	 */
	Long getSize();
	
	void setContentlength(long contentLength);
	
	long getContentlength();
	
	void setType(int type);
	
	int getType();
	
	String getTagName();

}
