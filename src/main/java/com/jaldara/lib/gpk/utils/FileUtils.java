/*
 * File helpers built on GeneralUtils: deleting one file, clearing a directory while keeping its
 * .apk entries, and reading a whole file into a string.
 */
package com.jaldara.lib.gpk.utils;

import com.jaldara.lib.common.utils.GeneralUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileUtils {

	private FileUtils() {
	}

	public static void deleteFile(File file) {
		GeneralUtils.delete(file);
	}

	/** Deletes what the directory holds but its APK files, which the system installer still reads. */
	public static void deleteFileNotApk(File dir) {
		// listFiles gives null when dir is not a directory or cannot be read; nothing is deleted
		// then.
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				if (!file.getName().endsWith(".apk")) {
					GeneralUtils.delete(file);
				}
			}
		}
	}

	public static String readFile(String path) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		GeneralUtils.inToOut(new FileInputStream(path), out, true, true);
		return out.toString();
	}
}
