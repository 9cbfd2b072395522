/*
 * Eager singleton that maps integer type keys to Drive implementations. The constructor registers
 * one BaiduDrive under TYPE_BAIDU, and getDrive returns null for any key that was not registered.
 */
package com.jaldara.lib.drive;

import android.annotation.SuppressLint;

import java.util.HashMap;

/**
 * 网盘驱动管理类 提供获得网盘驱动
 * 
 * 
 */
@SuppressLint("UseSparseArrays")
public class DriveManager {

	private static DriveManager INSTANCE = new DriveManager();

	private HashMap<Integer, Drive> drives = new HashMap<Integer, Drive>();

	private DriveManager() {
		// 添加百度网盘驱动
		drives.put(DriveConstants.TYPE_BAIDU, new BaiduDrive());
	}

	public static DriveManager getInstance() {
		return INSTANCE;
	}

	public Drive getDrive(int type) {
		return drives.get(type);
	}

	/**
	 * 获得Drive相应的Url.
	 * 
	 * @param bean
	 *            网盘Bean
	 * @return 网盘Url
	 */
	public String getDriveUrl(Driveable bean) {
		// Only delegates to the bean, so a null bean throws NullPointerException.
		return bean.getDriveUrl();
	}

}
