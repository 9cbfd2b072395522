/*
 * Builds a save archive for one package. It first checks root access for another app's folder,
 * then the SD card and the data folder, and asks the options' creator for a configuration. It then
 * gathers the package's internal and external files and writes the configuration to a temporary
 * database through the options' factory. Finally it zips the database and then every file into the
 * save folder. Progress, cancellation and errors go through the listener and the controller, and
 * the finally block deletes the temporary database and resets an opened folder to 755.
 */
package com.jaldara.lib.savefile.model.impl;

import android.content.Context;

import com.jaldara.lib.common.utils.GeneralUtils;
import com.jaldara.lib.savefile.domain.Configuration;
import com.jaldara.lib.savefile.domain.SaveFile;
import com.jaldara.lib.savefile.factory.DatableFactory;
import com.jaldara.lib.savefile.model.SaveFileController;
import com.jaldara.lib.savefile.model.SaveFileEncodelistener;
import com.jaldara.lib.savefile.model.SaveFileEncoder;
import com.jaldara.lib.savefile.options.ModelOptions;
import com.jaldara.lib.savefile.utils.ErrorConstants;
import com.jaldara.lib.savefile.utils.OS;
import com.jaldara.lib.savefile.utils.SaveFileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs a game's data into a .gsv file: a zip whose first entry is the configuration (stored
 * through the options' factory) and whose other entries are the game's files under random names,
 * which the configuration's proguard map turns back into "data/<path>" or "ex/<path>".
 */
public class ZipSaveFileEncoder implements SaveFileEncoder {

	public ZipSaveFileEncoder() {
	}

	/** For another package's data: root, busybox and open rights; 0, or the error code. */
	static int openOtherPackage(String packageName, Context context) {
		// Checks stop at the first failure, so a missing root returns NOROOT before busybox is
		// looked at; busybox is installed only when it is not already present.
		if (!OS.isRooted()) {
			return ErrorConstants.NOROOT;
		}
		if (!OS.busyboxInstalled(context) && !OS.installBusybox(context)) {
			return ErrorConstants.BUSYBOX_INSTALLERROR;
		}
		if (!OS.chmodDir("/data/data/" + packageName, "777", context)) {
			return ErrorConstants.CHMOD_ERROR;
		}
		return 0;
	}

	/**
	 * The app's own package uses its application data directory; any other package is read from
	 * /data/data, which is why encode opens that folder first.
	 */
	static File dataDir(String packageName, Context context) {
		return new File(packageName.equals(context.getPackageName()) ? context.getApplicationInfo().dataDir
				: "/data/data/" + packageName);
	}

	/**
	 * Example: sdcard "/mnt/sdcard" and package "a.b" give "/mnt/sdcard/android/data/a.b".
	 */
	static File externalDir(ModelOptions options, String packageName) {
		return new File(options.getSdcard() + "/android/data/" + packageName);
	}

	/**
	 * Removes an SQLite database file together with its -journal file; a failed delete is ignored.
	 */
	static void deleteDb(File file) {
		file.delete();
		new File(file.getPath() + "-journal").delete();
	}

	// the files under dir, keyed "<prefix><relative path>", while their total stays within max
	private static long list(File dir, String prefix, Map<String, File> files, long total, long max) {
		// listFiles gives null for a missing or unreadable folder, which the loop treats as empty.
		File[] children = dir.listFiles();
		for (int i = 0; children != null && i < children.length; i++) {
			File child = children[i];
			if (child.isDirectory()) {
				// Subfolders extend the prefix and pass the running total along, so the limit
				// covers the whole tree rather than each folder.
				total = list(child, prefix + child.getName() + "/", files, total, max);
			} else if (total + child.length() <= max) {
				// A file that would push the total past max is skipped, but smaller later files
				// can still fit: with max 10 and files of 6, 5 and 3 bytes, the 6 and the 3 are
				// kept and the total is 9.
				files.put(prefix + child.getName(), child);
				total += child.length();
			}
		}
		return total;
	}

	@Override
	public void encode(ModelOptions options, SaveFile data, Context context, SaveFileEncodelistener listener,
			SaveFileController controller) {
		String packageName = data.getPackageName();
		// A package that is not this app needs root access before its data folder can be read.
		boolean other = !packageName.equals(context.getPackageName());
		File target = null;
		File configFile = null;
		boolean opened = false;
		try {
			int code = other ? openOtherPackage(packageName, context) : 0;
			// Records that this call changed the folder's mode, so the finally block restores it
			// only in that case.
			opened = other && code == 0;
			// Each later check runs only while code is still 0, so the first failure's code is the
			// one reported.
			if (code == 0 && !SaveFileUtils.isSDCardMouted()) {
				code = ErrorConstants.SDCARD_UNMOUNTED;
			}
			File dataDir = dataDir(packageName, context);
			if (code == 0 && !dataDir.isDirectory()) {
				code = ErrorConstants.DATAPATH_NOTFOUND;
			}
			Configuration config = null;
			if (code == 0) {
				listener.onInitConfig();
				// onInitConfig is called before the creator runs, and a null configuration fails
				// the save with CONFIGURATION_ERROR.
				config = options.getConfigurationCreator().createConfig(data, context, null);
				if (config == null) {
					code = ErrorConstants.CONFIGURATION_ERROR;
				}
			}
			// Failures found before anything is written set the controller's error flag and report
			// the code; the finally block still runs.
			if (code != 0) {
				controller.setError(true);
				listener.onError(code);
				return;
			}
			Map<String, File> files = new LinkedHashMap<String, File>();
			// Internal data has no size limit, while external files stop once getExternalMaxSize
			// bytes are listed. Both go into one insertion-ordered map, so data entries come
			// before external ones in the zip.
			list(dataDir, options.getDataName() + "/", files, 0, Long.MAX_VALUE);
			list(externalDir(options, packageName), options.getExternalName() + "/", files, 0, options.getExternalMaxSize());
			Map<String, File> entries = new LinkedHashMap<String, File>();
			long total = 0;
			for (Map.Entry<String, File> file : files.entrySet()) {
				// Each path gets a new entry name from the proguard handler, and the
				// configuration's proguard entries map that name back to the path; this has to
				// happen before the configuration is saved below, or the map would be missing from
				// the database.
				String name = options.getProguardHandler().encode(file.getKey());
				config.getProguardAttribute().getProguardEntries().put(name, file.getKey());
				entries.put(name, file.getValue());
				// total counts every file plus the database and is the first argument of each
				// onPacking call.
				total += file.getValue().length();
			}
			File tempDir = new File(options.getTempDirPath());
			tempDir.mkdirs();
			// The database is named after the current time in milliseconds, so each run gets a new
			// file in the temp folder.
			configFile = new File(tempDir, System.currentTimeMillis() + ".db");
			// The factory class is named in the options and built by reflection with its
			// no-argument constructor; init, save and release run in this order so the database is
			// complete before it is measured and zipped.
			DatableFactory factory = (DatableFactory) Class.forName(options.getDatabelFactoryClass()).newInstance();
			factory.init(configFile.getAbsolutePath());
			factory.save(config);
			factory.release();
			// The database is put into entries only so its size counts toward total; the loop
			// below skips it because it is written first.
			entries.put(options.getConfigName(), configFile);
			total += configFile.length();

			// The archive goes into a folder for each package under the save path, named by the
			// options' name creator.
			target = new File(options.getSaveDirPath() + packageName + "/"
					+ options.getNameCreator().createName(packageName, context));
			target.getParentFile().mkdirs();
			ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(target));
			try {
				long done = 0;
				// The configuration is always the first zip entry.
				zip.putNextEntry(new ZipEntry(options.getConfigName()));
				done += write(configFile, zip);
				listener.onPacking(total, done);
				for (Map.Entry<String, File> entry : entries.entrySet()) {
					if (entry.getValue() == configFile) {
						continue;
					}
					// Cancellation is checked between files: the partial archive is closed and
					// deleted, and onCancel is called instead of onComplete.
					if (controller.isCanceled()) {
						zip.close();
						target.delete();
						listener.onCancel();
						return;
					}
					zip.putNextEntry(new ZipEntry(entry.getKey()));
					done += write(entry.getValue(), zip);
					listener.onPacking(total, done);
				}
			} finally {
				zip.close();
			}
			// The finished archive's path is stored on the SaveFile before it is handed to
			// onComplete.
			data.setLocalPath(target.getAbsolutePath());
			listener.onComplete(data);
		} catch (Throwable e) {
			// Any failure here, including reflection and I/O errors, deletes a partly written
			// archive and reports OTHERS.
			e.printStackTrace();
			if (target != null) {
				target.delete();
			}
			controller.setError(true);
			listener.onError(ErrorConstants.OTHERS);
		} finally {
			if (configFile != null) {
				deleteDb(configFile);
			}
			// Only a folder this call opened with 777 is reset to 755.
			if (opened) {
				OS.chmodDir("/data/data/" + packageName, "755", context);
			}
		}
	}

	/**
	 * Copies the file into the open entry and closes the entry; the returned file length is the
	 * step added to the progress count.
	 */
	private static long write(File file, ZipOutputStream zip) throws IOException {
		GeneralUtils.inToOut(new FileInputStream(file), zip, true, false);
		zip.closeEntry();
		return file.length();
	}
}
