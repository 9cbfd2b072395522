package com.jaldara.lib.drive;

import org.apache.http.client.methods.HttpGet;

public interface Drive {

	/**
	 * Resolves a page URL to its direct download URL. BaiduDrive returns null when this fails.
	 */
	public String getSecondUrl(String firstUrl);

	/**
	 * 同步链接网络
	 * 
	 * @return 请求
	 */
	public HttpGet syncConnect(String driveSource);

	/***
	 * 获得长度
	 * 
	 * @return 长度
	 */
	public long getContentLength(String driveSource);

	/**
	 * 构造Drive请求
	 * 
	 * @param driveSource
	 *            驱动资源
	 * @param referer
	 *            参照路径
	 * @return 请求
	 */
	public HttpGet createDriveRequest(String driveSource,String referer);
}
