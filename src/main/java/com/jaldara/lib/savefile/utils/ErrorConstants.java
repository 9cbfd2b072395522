/*
 * Negative int error codes. -1001 through -1007 name specific setup and data failures: root,
 * busybox, chmod, storage, data path, configuration check and missing backup. -4001 covers any
 * other failure.
 */
package com.jaldara.lib.savefile.utils;

/**
 * 错误
 * 
 *
 */
public class ErrorConstants {

	public static final int BUSYBOX_INSTALLERROR = -1002;// busybox安装失败
	public static final int NOROOT = -1001;// 没Root
	public static final int CHMOD_ERROR = -1003;// chomd执行出错
	public static final int SDCARD_UNMOUNTED = -1004;// SDCARD未安装
	public static final int DATAPATH_NOTFOUND = -1005;// 找不到数据路径
	public static final int OTHERS = -4001;// 未知异常
	public static final int CONFIGURATION_ERROR = -1006;// 数据文件校验错误
	public static final int NO_FILE_ERROR = -1007;// 无备份文件

}
