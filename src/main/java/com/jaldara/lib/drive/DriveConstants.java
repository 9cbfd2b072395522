/*
 * Holds the integer keys that DriveManager uses to register and look up drives.
 */
package com.jaldara.lib.drive;

public interface DriveConstants {

	/** 百度网盘驱动 */
	public static final int TYPE_BAIDU = 1;
}
