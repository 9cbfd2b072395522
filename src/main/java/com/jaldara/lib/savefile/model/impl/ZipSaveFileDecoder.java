package com.jaldara.lib.savefile.model.impl;

import android.content.Context;

import com.jaldara.lib.common.utils.GeneralUtils;
import com.jaldara.lib.savefile.domain.Configuration;
import com.jaldara.lib.savefile.domain.SaveFile;
import com.jaldara.lib.savefile.factory.DatableFactory;
import com.jaldara.lib.savefile.model.SaveFileController;
import com.jaldara.lib.savefile.model.SaveFileDecodelistener;
import com.jaldara.lib.savefile.model.SaveFileDecoder;
import com.jaldara.lib.savefile.options.ModelOptions;
import com.jaldara.lib.savefile.utils.ErrorConstants;
import com.jaldara.lib.savefile.utils.OS;
import com.jaldara.lib.savefile.utils.SaveFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Restores a .gsv file made by {@link ZipSaveFileEncoder}: each entry goes back to the file its key
 * in the configuration's proguard map names.
 */
public class ZipSaveFileDecoder implements SaveFileDecoder {

	public ZipSaveFileDecoder() {
	}

	/**
	 * Returns null when the entry is missing or anything fails; the temp copy is deleted either
	 * way.
	 */
	@Override
	public Configuration loadConfig(ModelOptions options, String path) {
		File temp = null;
		try {
			ZipFile zip = new ZipFile(path);
			try {
				ZipEntry entry = zip.getEntry(options.getConfigName());
				if (entry == null) {
					return null;
				}
				// The factory opens the configuration by path, so the entry is copied out first;
				// nanoTime keeps parallel loads apart.
				temp = new File(options.getTempDirPath(), System.nanoTime() + ".db");
				temp.getParentFile().mkdirs();
				GeneralUtils.inToOut(zip.getInputStream(entry), new FileOutputStream(temp), true, true);
			} finally {
				zip.close();
			}
			// The factory class is loaded by name and needs a public no-argument constructor.
			DatableFactory factory = (DatableFactory) Class.forName(options.getDatabelFactoryClass()).newInstance();
			factory.init(temp.getAbsolutePath());
			Configuration config = (Configuration) factory.load(Configuration.class);
			factory.release();
			return config;
		} catch (Throwable e) {
			e.printStackTrace();
			return null;
		} finally {
			if (temp != null) {
				ZipSaveFileEncoder.deleteDb(temp);
			}
		}
	}

	@Override
	public void decode(ModelOptions options, SaveFile file, Context context, SaveFileDecodelistener listener,
			SaveFileController controller) {
		String packageName = file.getPackageName();
		boolean other = !packageName.equals(context.getPackageName());
		boolean opened = false;
		try {
			// Another app's package is opened first. The first nonzero code below wins and stops
			// the decode.
			int code = other ? ZipSaveFileEncoder.openOtherPackage(packageName, context) : 0;
			// Records that permissions must be restored in finally, even if a later check fails.
			opened = other && code == 0;
			if (code == 0 && !SaveFileUtils.isSDCardMouted()) {
				code = ErrorConstants.SDCARD_UNMOUNTED;
			}
			if (code == 0 && !new File(file.getLocalPath()).isFile()) {
				code = ErrorConstants.NO_FILE_ERROR;
			}
			Configuration config = code == 0 ? loadConfig(options, file.getLocalPath()) : null;
			if (code == 0 && config == null) {
				code = ErrorConstants.CONFIGURATION_ERROR;
			}
			if (code != 0) {
				controller.setError(true);
				listener.onError(code);
				return;
			}
			listener.onLoadConfig(config);
			Map<String, String> keys = config.getProguardAttribute().getProguardEntries();
			if (keys == null) {
				keys = new HashMap<String, String>();
			}
			String dataPrefix = options.getDataName() + "/";
			String externalPrefix = options.getExternalName() + "/";
			ZipFile zip = new ZipFile(file.getLocalPath());
			try {
				long total = 0;
				for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements();) {
					ZipEntry entry = e.nextElement();
					// Only mapped entries count toward the total that progress is reported
					// against.
					total += keys.containsKey(entry.getName()) ? entry.getSize() : 0;
				}
				long done = 0;
				for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements();) {
					ZipEntry entry = e.nextElement();
					String key = keys.get(entry.getName());
					if (key == null) {
						continue;
					}
					// Checked before each mapped entry; files written before a cancel are kept.
					if (controller.isCanceled()) {
						listener.onCancel();
						return;
					}
					File out;
					File base;
					// A key's prefix picks the base directory; keys under neither prefix are
					// skipped.
					if (key.startsWith(dataPrefix)) {
						base = ZipSaveFileEncoder.dataDir(packageName, context);
						out = new File(ZipSaveFileEncoder.dataDir(packageName, context), key.substring(dataPrefix.length()));
					} else if (key.startsWith(externalPrefix)) {
						base = ZipSaveFileEncoder.externalDir(options, packageName);
						out = new File(ZipSaveFileEncoder.externalDir(options, packageName), key.substring(externalPrefix.length()));
					} else {
						continue;
					}
					// Skips a key whose resolved path leaves its base directory, for example
					// through "..".
					if (!out.getCanonicalPath().startsWith(base.getCanonicalPath() + File.separator)) {
						continue;
					}
					out.getParentFile().mkdirs();
					GeneralUtils.inToOut(zip.getInputStream(entry), new FileOutputStream(out), true, true);
					done += entry.getSize();
					listener.onUnpacking(total, done);
				}
			} finally {
				zip.close();
			}
			listener.onDecodeComplete(file);
		} catch (Throwable e) {
			e.printStackTrace();
			controller.setError(true);
			listener.onError(ErrorConstants.OTHERS);
		} finally {
			if (opened) {
				// Sets the other package's data directory to 755 once the decode ends, whatever
				// the outcome.
				OS.chmodDir("/data/data/" + packageName, "755", context);
			}
		}
	}
}
