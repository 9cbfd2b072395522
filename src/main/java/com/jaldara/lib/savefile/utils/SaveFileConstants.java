/*
 * Holds the shared-preference keys used by OS and path templates that each contain one %s filled
 * by String.format. ModelOptions.getDefault fills PATH_GSV_ROOT with the storage root, then fills
 * the download and local templates with that result.
 */
package com.jaldara.lib.savefile.utils;

public class SaveFileConstants {
	public static final String SETTINGS_NAME = "mzw_backup_options";
	public static final String PRE_BUSYBOXINSTALL = "pre_busyboxinstalled";
	public static final String PATH_GSV_ROOT = "%s/MzwBackup/";// 根目录地址
	public static final String PATH_DOWNLOAD = "%s/download/";// 下载目录
	public static final String PATH_GSV = "%s/local/";// 备份目录
	public static final String PATH_TITANIUMBACKUP = "%s/TitaniumBackup/";// 钛备份目录
	public static final String PATH_TEMPDIR = "%s/MzwBackupTemp/";// temp目录
	public static final boolean DEBUG = false;
	public static final int VERSION_GSV = 1;

}
