/*
 * Holds shared keys and defaults for the configuration store: the preference file and directory
 * names, the keys under which Settings registers directory paths, the InitEntry defaults Settings
 * seeds into preferences, and the keys Properties fills with device facts. Settings finds the
 * seeded settings by reflection, taking each public field whose name starts with "SETTINGS". A new
 * seeded setting therefore needs both that name prefix and the InitEntry type.
 */
package com.jaldara.lib.config;

public interface ConfigConstants {
	/**
	 * sharedpreference名称
	 **/
	String NAME_PREFERENCES_SETTINGS = "mzw_settings";
	/**
	 * 下载路径
	 **/
	public static final String DOWNLOAD_ROOTPATH = "MzwDownloads";
	public static final String DOWNLOAD_DATAPATH = "datas";

	/**
	 * These are keys, not paths; Settings.initPath stores the actual directories in MzwConfig
	 * under these names.
	 */
	String PATH_ROOT = "path_root";
	String PATH_IMAGE = "path_image";
	String PATH_XML = "path_xml";
	String PATH_SERIAL = "path_serial";
	String PATH_SPLASH = "path_splash";
	String PATH_UPDATES = "path_updates";
	// 下载路径
	InitEntry SETTINGS_PATH_DOWNLOAD = new InitEntry("downloadpath", null);
	/** 自动安装 **/
	InitEntry SETTINGS_AUTOINSTALL = new InitEntry("auto_install", true);
	/**
	 * The defaults here are boxed Boolean or Integer values, which are among the types
	 * Settings.save knows how to write.
	 */
	InitEntry SETTINGS_ROOTINIT = new InitEntry("root_init", false);
	/** 安装到SDCARD **/
	InitEntry SETTINGS_INSTALLINSDCARD = new InitEntry("install_sdcard", false);
	/** 静默安装（有root权限） **/
	InitEntry SETTINGS_SILENTINSTALL = new InitEntry("silent_install", true);
	/** 下载文件提示 **/
	InitEntry SETTINGS_FILETIP = new InitEntry("filetips", true);
	/** 是否GPRS不下载图片 **/
	InitEntry SETTINGS_GPRSNOTDOWNLOADIMAGE = new InitEntry("imageload", false);
	/** 图片下载的初始化状态 **/
	InitEntry SETTINGS_IMAGELOADINIT = new InitEntry("imageloadinit", false);

	/** 更新检查 **/
	InitEntry SETTINGS_UPDATECHECK = new InitEntry("updatecheck", true);
	/** 安装时校验 **/
	InitEntry SETTINGS_GPKVERIFY = new InitEntry("verifyinstall", true);
	/** 上次使用版本 **/
	InitEntry SETTINGS_VERSION = new InitEntry("version", -1);

	InitEntry SETTINGS_DOWNLOAD_PLAYAUDIO = new InitEntry("download_playaudio",
			true);
	InitEntry SETTINGS_INSTALL_PLAYAUDIO = new InitEntry("install_playaudio",
			true);
	InitEntry SETTINGS_INSTALL_POPMESSAGE = new InitEntry("install_popmsg",
			true);
	InitEntry SETTINGS_INSTALL_AUTODELETE = new InitEntry("install_autodelete",
			false);

	InitEntry SETTINGS_DOWNLOAD_LIMIT = new InitEntry("download_limit", 1);

	/**
	 * Pairs a preference key with its default. The default is used only when the preferences hold
	 * no entry for the key, and a null default writes nothing.
	 */
	final static class InitEntry {

		private String key;
		private Object value;

		public String getKey() {
			return key;
		}

		public Object getValue() {
			return value;
		}

		public InitEntry(String key, Object value) {
			super();
			this.key = key;
			this.value = value;
		}
	}

	/**
	 * 设备属性
	 * **/
	String PROPERTIES_MANUFACTURER = "brand";
	String PROPERTIES_MODEL = "model";
	String PROPERTIES_VERSION = "mzwversion";
	String PROPERTIES_SDK = "sysversion";
	String PROPERTIES_CPU = "cpu";
	String PROPERTIES_DENSITY = "density";
	String PROPERTIES_SENSOR = "sensor";
	String PROPERTIES_CAMERA = "camera";
	String PROPERTIES_DEVICEID = "deviceid";

}
