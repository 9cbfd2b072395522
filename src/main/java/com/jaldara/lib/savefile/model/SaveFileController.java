/*
 * Finds, describes, packs and unpacks game save files for a package using an encoder and two
 * decoders whose classes are named in ModelOptions. Paths ending in ".gz" go to the titanium
 * decoder and all others go to the general decoder. Scans cover the save directory, the download
 * directory and the titanium backup directory, and each file's Configuration is copied into a
 * SaveFile. pack and unpack clear the error and canceled flags and pass this controller to the
 * encoder or decoder, so those flags are shared with the running job.
 */
package com.jaldara.lib.savefile.model;

import android.content.Context;

import com.jaldara.lib.savefile.domain.Configuration;
import com.jaldara.lib.savefile.domain.SaveFile;
import com.jaldara.lib.savefile.domain.attrs.Author;
import com.jaldara.lib.savefile.domain.attrs.EnvAttribute;
import com.jaldara.lib.savefile.domain.attrs.FileAttribute;
import com.jaldara.lib.savefile.domain.attrs.GameAttribute;
import com.jaldara.lib.savefile.model.impl.TitaniumDecoder;
import com.jaldara.lib.savefile.options.ModelOptions;
import com.jaldara.lib.savefile.utils.Base64;
import com.jaldara.lib.savefile.utils.SaveFileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SaveFileController {

	private SaveFileEncoder encoder;
	private SaveFileDecoder generalDecoder;
	private ModelOptions options;
	private SaveFileDecoder titaniumDecoder;
	/**
	 * Set by cancel() and cleared at the start of pack and unpack. The encoder or decoder receives
	 * this controller and can check it.
	 */
	private boolean canceled;
	/**
	 * No-op listener passed on when a caller gives null, so the decoder always receives a
	 * listener.
	 */
	private static final SaveFileDecodelistener DEF_DECODELISTENER = new SaveFileDecodelistener() {

		@Override
		public void onUnpacking(long total, long progress) {

		}

		@Override
		public void onLoadConfig(Configuration config) {

		}

		@Override
		public void onError(int code) {

		}

		@Override
		public void onDecodeComplete(SaveFile sf) {

		}

		@Override
		public void onCancel() {

		}
	};

	private static final SaveFileEncodelistener DEF_ENCODELISTENER = new SaveFileEncodelistener() {

		@Override
		public void onPacking(long total, long progress) {

		}

		@Override
		public void onInitConfig() {

		}

		@Override
		public void onError(int code) {

		}

		@Override
		public void onComplete(SaveFile sf) {

		}

		@Override
		public void onCancel() {

		}
	};
	/**
	 * Cleared at the start of pack and unpack, and otherwise changed only through setError.
	 */
	private boolean error;

	public boolean isError() {
		return error;
	}

	/**
	 * Builds a new controller on every call; no instance is shared.
	 */
	public static SaveFileController getDefaultController() {
		return new SaveFileController(ModelOptions.getDefault());
	}

	public void setError(boolean error) {
		this.error = error;
	}

	public void cancel() {
		canceled = true;
	}

	public boolean isCanceled() {
		return canceled;
	}

	public void setCanceled(boolean canceled) {
		this.canceled = canceled;
	}

	/**
	 * Each configured class needs a public no-argument constructor. If one fails to load, the
	 * exception is printed and that field and any assigned after it stay null.
	 */
	public SaveFileController(ModelOptions options) {
		this.options = options;
		try {
			this.encoder = (SaveFileEncoder) Class
					.forName(this.options.getEncoderClassName()).newInstance();
			this.generalDecoder = (SaveFileDecoder) Class
					.forName(this.options.getDecoderClassName()).newInstance();
			this.titaniumDecoder = (SaveFileDecoder) Class.forName(
					this.options.getTitaniumDecoderClassName()).newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fills the given SaveFile in place from its configuration and returns it unchanged when no
	 * configuration is loaded. The date here is the raw createDate string, whereas
	 * convertConfiguration formats createTime.
	 */
	public SaveFile loadSaveFile(SaveFile sf) throws IOException {
		String path = sf.getLocalPath();
		Configuration config;
		// The suffix picks the decoder: "a.tar.gz" goes to the titanium decoder and "a.gsv" goes
		// to the general one.
		if (path.endsWith(".gz")) {
			config = this.titaniumDecoder.loadConfig(options, path);
		} else {
			config = this.generalDecoder.loadConfig(options, path);
		}
		if (config != null) {
			FileAttribute fileAttribute = config.getFileAttribute();
			GameAttribute gameAttribute = config.getGameAttribute();
			Author author = config.getAuthor();
			EnvAttribute env = config.getEnvAttribute();
			sf.setAppName(gameAttribute.getName());
			sf.setAuthor(author.getName());
			sf.setDate(fileAttribute.getCreateDate());
			sf.setDescription(fileAttribute.getDescription());
			// The icon is stored as Base64 text and is decoded to raw bytes.
			sf.setIconBytes(Base64.decode(fileAttribute.getIcon()));
			sf.setMail(author.getMail());
			sf.setPackageName(gameAttribute.getPackageName());
			sf.setShortDesc(fileAttribute.getShortDesc());
			sf.setTitle(fileAttribute.getName());
			sf.setUid(author.getUid());
			sf.setVersionCode(gameAttribute.getVersionCode());
			sf.setVersionName(gameAttribute.getVersionName());
			sf.setModel(env.getModel());
			sf.setDateTimeMillis(fileAttribute.getCreateTime());
		}
		return sf;
	}

	/**
	 * Merges local saves, downloaded saves and titanium backups in that order, skipping sources
	 * that found nothing. Any throwable discards the partial result and returns null.
	 */
	public List<SaveFile> scanData(String packageName) {
		List<SaveFile> list = null;
		try {
			List<SaveFile> localSfs = scanData(packageName,
					options.getSaveDirPath());
			List<SaveFile> downloadSfs = scanData(packageName,
					options.getDownloadDirPath());
			List<SaveFile> titaniumSfs = scanTitaniumSaveFile(packageName);
			list = new ArrayList<SaveFile>();
			if (localSfs != null && localSfs.size() > 0) {
				list.addAll(localSfs);
			}
			if (downloadSfs != null && downloadSfs.size() > 0) {
				list.addAll(downloadSfs);
			}
			if (titaniumSfs != null && titaniumSfs.size() > 0) {
				list.addAll(titaniumSfs);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			list = null;
		}
		return list;
	}

	/**
	 * Looks one level down: subdirectories whose name starts with packageName, and ".gsv" files
	 * directly inside them. The prefix test means package "com.game" also matches a directory
	 * "com.game.extra". The list is created lazily, so the method returns null when nothing
	 * matches or when anything throws.
	 */
	private List<SaveFile> scanData(String packageName, String path) {
		List<SaveFile> list = null;
		try {
			File dir = new File(path);
			File[] dirs = dir.listFiles();

			for (int i = 0; dirs != null && i < dirs.length; i++) {
				File d = dirs[i];
				if (d.isDirectory()) {
					String dirName = d.getName();
					if (dirName.startsWith(packageName)) {
						File[] files = d.listFiles();
						for (int j = 0; files != null && j < files.length; j++) {
							File file = files[j];
							String filePath = file.getAbsolutePath();
							if (file.isFile() && filePath.endsWith(".gsv")) {
								if(list == null){
									list = new ArrayList<SaveFile>();
								}	
								Configuration config;
								if(filePath.endsWith(".gz")){
									config = this.titaniumDecoder.loadConfig(this.options,filePath);
								}else{
									config = this.generalDecoder.loadConfig(
										options, filePath);
								}
								// A file whose configuration is null or cannot be converted is
								// left out.
								SaveFile sf = convertConfiguration(config,
										filePath);
								if(sf != null){
									list.add(sf);
								}
							}
						}
					}
				}

			}
		} catch (Throwable e) {
			e.printStackTrace();
			list = null;
		}
		return list;
	}

	/**
	 * Returns true at the first regular file in the backup directory whose name starts with the
	 * package and ends in ".tar.gz". It returns false if the directory is missing, nothing
	 * matches, or anything throws.
	 */
	public boolean haveTitaniumSaveFile(String packageName) {
		try {
			File dir = new File(options.getTitaniumBackupPath());
			if (dir != null && dir.exists()) {
				File[] files = dir.listFiles();
				for (int i = 0; files != null && i < files.length; i++) {
					File file = files[i];
					String fileName = file.getName();
					String path = file.getAbsolutePath();
					if (file.isFile() && fileName.startsWith(packageName)
							&& path.endsWith(".tar.gz")) {
						return true;
					}
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns a new SaveFile with localPath set, or null for a null config or if reading any
	 * attribute throws, for example when an attribute object is null.
	 */
	private SaveFile convertConfiguration(Configuration config, String path) {
		SaveFile sf = null;
		if (config != null) {
			try {
				sf = new SaveFile();
				FileAttribute fileAttribute = config.getFileAttribute();
				GameAttribute gameAttribute = config.getGameAttribute();
				Author author = config.getAuthor();
				EnvAttribute env = config.getEnvAttribute();
				// createTime is epoch milliseconds; going through Calendar turns it into a Date
				// for the display formatter.
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(fileAttribute.getCreateTime());
				sf.setAppName(gameAttribute.getName());
				sf.setAuthor(author.getName());
				sf.setDate(SaveFileUtils.formatSaveFileDate(calendar.getTime()));
				sf.setDescription(fileAttribute.getDescription());
				sf.setIconBytes(Base64.decode(fileAttribute.getIcon()));
				sf.setMail(author.getMail());
				sf.setPackageName(gameAttribute.getPackageName());
				sf.setShortDesc(fileAttribute.getShortDesc());
				sf.setTitle(fileAttribute.getName());
				sf.setUid(author.getUid());
				sf.setVersionCode(gameAttribute.getVersionCode());
				sf.setVersionName(gameAttribute.getVersionName());
				sf.setModel(env.getModel());
				sf.setLocalPath(path);
				sf.setDateTimeMillis(fileAttribute.getCreateTime());
			} catch (Exception e) {
				e.printStackTrace();
				sf = null;
			}
		}
		return sf;
	}

	/**
	 * Clears both flags before the encoder starts, so a cancel from an earlier run does not stop
	 * this one.
	 */
	public void pack(SaveFile saveFile, Context context,
			SaveFileEncodelistener dataListener) {
		this.error = false;
		this.canceled = false;
		this.encoder.encode(this.options, saveFile, context,
				dataListener != null ? dataListener : DEF_ENCODELISTENER, this);
	}

	public void unpack(SaveFile saveFile, Context context,
			SaveFileDecodelistener dataListener) {
		this.canceled = false;
		this.error = false;
		// The same ".gz" suffix rule as loadSaveFile selects the decoder.
		if (saveFile.getLocalPath().endsWith(".gz")) {
			this.titaniumDecoder.decode(this.options, saveFile, context,
					dataListener != null ? dataListener : DEF_DECODELISTENER,
					this);
		} else {
			this.generalDecoder
					.decode(this.options, saveFile, context,
							dataListener != null ? dataListener
									: DEF_DECODELISTENER, this);
		}
	}

	/**
	 * Lists titanium backups for a package. saveVersionCode -1 keeps every version and any other
	 * value keeps only matching version codes. Returns an empty list when the directory exists but
	 * nothing matches, and null when the directory is missing or the outer scan throws.
	 */
	public List<SaveFile> getTitaniumSaveFile(int saveVersionCode,
			String packageName) {
		try {
			File dir = new File(options.getTitaniumBackupPath());
			if (dir != null && dir.exists()) {
				File[] files = dir.listFiles();
				List<SaveFile> list = new ArrayList<SaveFile>();
				for (int i = 0; files != null && i < files.length; i++) {
					File file = files[i];
					String fileName = file.getName();
					String path = file.getAbsolutePath();
					if (file.isFile() && fileName.startsWith(packageName)
							&& path.endsWith(".tar.gz")) {
						try {
							// The archive's metadata is read from a sibling path built by
							// TitaniumDecoder.getFileName plus ".properties". The cast needs
							// titaniumDecoder to be a TitaniumDecoder, or it throws here.
							String propertiesPath = ((TitaniumDecoder) this.titaniumDecoder)
									.getFileName(path) + ".properties";
							Configuration config = this.titaniumDecoder
									.loadConfig(options, propertiesPath);
							SaveFile sf = this.convertConfiguration(config,
									path);
							if (sf != null) {
								// For example, saveVersionCode 12 keeps a backup with versionCode
								// 12 and drops one with 11, while -1 keeps both.
								if (saveVersionCode != -1
										&& sf.getVersionCode() == saveVersionCode) {
									list.add(sf);
								} else if (saveVersionCode == -1) {
									list.add(sf);
								}
							}
						} catch (Throwable e) {
							// Catching per file lets one unreadable archive be skipped without
							// ending the scan.
							e.printStackTrace();
						}

					}
				}
				return list;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns the first matching backup in listFiles order, which File does not sort, so with
	 * several matches the one chosen depends on the file system.
	 */
	public SaveFile getTitaniumSaveFile(String packageName, int saveVersionCode) {
		try {
			File dir = new File(options.getTitaniumBackupPath());
			if (dir != null && dir.exists()) {
				File[] files = dir.listFiles();
				for (int i = 0; files != null && i < files.length; i++) {
					File file = files[i];
					String fileName = file.getName();
					String path = file.getAbsolutePath();
					if (file.isFile() && fileName.startsWith(packageName)
							&& path.endsWith(".tar.gz")) {
						try {
							String propertiesPath = ((TitaniumDecoder) this.titaniumDecoder)
									.getFileName(path) + ".properties";
							Configuration config = this.titaniumDecoder
									.loadConfig(options, propertiesPath);
							SaveFile sf = this.convertConfiguration(config,
									path);
							if (sf != null) {
								// A version mismatch moves on to the next file instead of
								// returning.
								if (saveVersionCode != -1) {
									int saveFileVersionCode = sf
											.getVersionCode();
									if (saveFileVersionCode != saveVersionCode) {
										continue;
									}
								}
								return sf;
							}
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Same per-package scan as getTitaniumSaveFile with no version filter: an empty list when
	 * nothing matches, null when the directory is missing.
	 */
	public List<SaveFile> scanTitaniumSaveFile(String packageName) {
		try {
			File dir = new File(options.getTitaniumBackupPath());
			if (dir != null && dir.exists()) {				
				List<SaveFile> list = new ArrayList<SaveFile>();
				File[] files = dir.listFiles();
				for (int i = 0; files != null && i < files.length; i++) {
					File file = files[i];
					String path = file.getAbsolutePath();
					String fileName = file.getName();
					if (file.isFile() && fileName.startsWith(packageName) && path.endsWith(".tar.gz")) {
						try {
							String propertiesPath = ((TitaniumDecoder) this.titaniumDecoder)
									.getFileName(path) + ".properties";
							Configuration config = this.titaniumDecoder
									.loadConfig(options, propertiesPath);
							SaveFile sf = this.convertConfiguration(config,
									path);
							if (sf != null) {
								list.add(sf);
							}
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}
				}
				return list;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Collects every ".tar.gz" backup in the directory, whatever its package.
	 */
	public List<SaveFile> scanTitaniumSaveFile() {
		try {
			File dir = new File(options.getTitaniumBackupPath());
			if (dir != null && dir.exists()) {				
				List<SaveFile> list = new ArrayList<SaveFile>();
				File[] files = dir.listFiles();
				for (int i = 0; files != null && i < files.length; i++) {
					File file = files[i];					
					String path = file.getAbsolutePath();
					if (file.isFile() && path.endsWith(".tar.gz")) {
						try {
							String propertiesPath = ((TitaniumDecoder) this.titaniumDecoder)
									.getFileName(path) + ".properties";
							Configuration config = this.titaniumDecoder
									.loadConfig(options, propertiesPath);
							SaveFile sf = this.convertConfiguration(config,
									path);
							if (sf != null) {
								list.add(sf);
							}
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}
				}
				return list;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}
}
