/*
 * Holds the settings the save-file library runs with: file names, the download, backup, temp and
 * titanium directories, encoder and decoder class names as strings, and the creator and handler
 * objects. The getters and setters are plain and hold no logic. getDefault is the one place values
 * are derived, and it fills every field from SaveFileConstants templates and the external storage
 * root. Directory paths are built in a fixed order: sdcard first, then the root directory from
 * sdcard, then the download and local directories from that root. The titanium and temp paths come
 * straight from sdcard.
 */
package com.jaldara.lib.savefile.options;

import android.annotation.SuppressLint;
import android.os.Environment;

import com.jaldara.lib.savefile.creator.ConfigurationCreator;
import com.jaldara.lib.savefile.creator.ConfigurationCreatorImpl;
import com.jaldara.lib.savefile.creator.FileNameCreator;
import com.jaldara.lib.savefile.creator.TimeLineFileNameCreator;
import com.jaldara.lib.savefile.proguard.ProguardHandler;
import com.jaldara.lib.savefile.proguard.impl.RandomProguardHandler;
import com.jaldara.lib.savefile.utils.SaveFileConstants;
import com.jaldara.lib.savefile.utils.SaveFileUtils;

import java.io.File;

/**
 * model配置
 * 
 *
 */
@SuppressLint("SdCardPath")
public class ModelOptions {
	private String configName;// 配置文件名称
	private String dataName;// 数据文件名称
	private String downloadDirPath;// 下载目录
	private String saveDirPath;// 备份保存目录
	private String tempDirPath;// 临时目录
	private String encoderClassName;// 加密名称
	/**
	 * Absolute root of external storage. getDefault assigns this field directly rather than
	 * through setSdcard, and formats the titanium and temp paths from it.
	 */
	private String sdcard;
	private String titaniumDecoderClassName;
	private String decoderClassName;// 解密名称
	private String externalName;
	private String titaniumBackupPath;
	private ConfigurationCreator configurationCreator;// 配置文件生成
	private FileNameCreator nameCreator;// 文件名生产
	private ProguardHandler proguardHandler;// 混淆处理
	private String databelFactoryClass;// databel生产名
	private long externalMaxSize;// 扩展目录最大大小

	public String getTitaniumBackupPath() {
		return titaniumBackupPath;
	}

	public void setTitaniumBackupPath(String titaniumBackupPath) {
		this.titaniumBackupPath = titaniumBackupPath;
	}

	public long getExternalMaxSize() {
		return externalMaxSize;
	}

	public void setExternalMaxSize(long externalMaxSize) {
		this.externalMaxSize = externalMaxSize;
	}

	public String getSdcard() {
		return sdcard;
	}

	public void setSdcard(String sdcard) {
		this.sdcard = sdcard;
	}

	public String getTitaniumDecoderClassName() {
		return titaniumDecoderClassName;
	}

	public void setTitaniumDecoderClassName(String titaniumDecoderClassName) {
		this.titaniumDecoderClassName = titaniumDecoderClassName;
	}

	public String getEncoderClassName() {
		return encoderClassName;
	}

	public void setEncoderClassName(String encoderClassName) {
		this.encoderClassName = encoderClassName;
	}

	public String getDecoderClassName() {
		return decoderClassName;
	}

	public void setDecoderClassName(String decoderClassName) {
		this.decoderClassName = decoderClassName;
	}

	public String getSaveDirPath() {
		return saveDirPath;
	}

	public void setSaveDirPath(String saveDirPath) {
		this.saveDirPath = saveDirPath;
	}

	public String getTempDirPath() {
		return tempDirPath;
	}

	public void setTempDirPath(String tempDirPath) {
		this.tempDirPath = tempDirPath;
	}

	public String getDataName() {
		return dataName;
	}

	public void setDataName(String dataName) {
		this.dataName = dataName;
	}

	public String getConfigName() {
		return configName;
	}

	public void setConfigName(String configName) {
		this.configName = configName;
	}

	public String getDownloadDirPath() {
		return downloadDirPath;
	}

	public void setDownloadDirPath(String downloadDirPath) {
		this.downloadDirPath = downloadDirPath;
	}

	public FileNameCreator getNameCreator() {
		return nameCreator;
	}

	public void setNameCreator(FileNameCreator nameCreator) {
		this.nameCreator = nameCreator;
	}

	public ConfigurationCreator getConfigurationCreator() {
		return configurationCreator;
	}

	public void setConfigurationCreator(ConfigurationCreator configurationCreator) {
		this.configurationCreator = configurationCreator;
	}

	public ProguardHandler getProguardHandler() {
		return proguardHandler;
	}

	public void setProguardHandler(ProguardHandler proguardHandler) {
		this.proguardHandler = proguardHandler;
	}

	public String getDatabelFactoryClass() {
		return databelFactoryClass;
	}

	public void setDatabelFactoryClass(String databelFactoryClass) {
		this.databelFactoryClass = databelFactoryClass;
	}

	public String getExternalName() {
		return externalName;
	}

	public void setExternalName(String externalName) {
		this.externalName = externalName;
	}

	/**
	 * Builds a new instance on each call, so a caller can change the result without touching
	 * another caller's defaults. The encoder, decoder, titanium decoder and factory are given as
	 * fully qualified class-name strings, while the creators and the handler are live objects.
	 */
	public static ModelOptions getDefault() {
		ModelOptions options = new ModelOptions();
		options.setConfigName("config.json");
		options.setConfigurationCreator(new ConfigurationCreatorImpl());
		options.setDatabelFactoryClass("com.jaldara.lib.savefile.factory.impl.OrmLiteDatableFactory");
		options.setDataName("data");
		options.setExternalName("ex");
		options.setNameCreator(new TimeLineFileNameCreator());
		options.setProguardHandler(new RandomProguardHandler());
		options.setEncoderClassName("com.jaldara.lib.savefile.model.impl.ZipSaveFileEncoder");
		options.setDecoderClassName("com.jaldara.lib.savefile.model.impl.ZipSaveFileDecoder");
		options.setTitaniumDecoderClassName("com.jaldara.lib.savefile.model.impl.TitaniumDecoder");
		String gsvPath = SaveFileConstants.PATH_GSV_ROOT;
		// When storage is not mounted, the literal /sdcard is used so that every path is still
		// formatted. Nothing here creates directories or checks that they exist.
		if (SaveFileUtils.isSDCardMouted()) {
			File sdcard = Environment.getExternalStorageDirectory();
			options.sdcard = sdcard.getAbsolutePath();
			gsvPath = String.format(gsvPath, options.sdcard);
		} else {
			options.sdcard = "/sdcard";
			gsvPath = String.format(gsvPath, options.sdcard);
		}
		// VERSION_GSV is 1, so this is 1 × 1024 × 1024 × 32 = 33554432. The product is computed in
		// int before it is widened to long.
		options.setExternalMaxSize(SaveFileConstants.VERSION_GSV * 1024 * 1024 * 32);
		// With sdcard /sdcard, gsvPath is /sdcard/MzwBackup/. This gives
		// /sdcard/MzwBackup//download/ here and /sdcard/MzwBackup//local/ below, because the root
		// template ends in a slash and these templates start with one.
		String downloadDir = String.format(SaveFileConstants.PATH_DOWNLOAD, gsvPath);
		String saveDir = String.format(SaveFileConstants.PATH_GSV, gsvPath);
		options.setSaveDirPath(saveDir);
		options.setDownloadDirPath(downloadDir);
		// These two paths use sdcard, not gsvPath: with /sdcard they become
		// /sdcard/TitaniumBackup/ and /sdcard/MzwBackupTemp/.
		options.setTitaniumBackupPath(String.format(SaveFileConstants.PATH_TITANIUMBACKUP, options.sdcard));
		options.setTempDirPath(String.format(SaveFileConstants.PATH_TEMPDIR, options.sdcard));
		return options;
	}

}
