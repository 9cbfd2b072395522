/*
 * Lazily built singleton that maps a version number to a Downloader class and creates instances by
 * reflection, passing one argument to the constructor. Unknown versions fall back to
 * DownloadTaskV7. Any failure is printed and yields null.
 */
package com.jaldara.lib.manager;

import android.util.SparseArray;

import com.jaldara.lib.download.DownloadTask;
import com.jaldara.lib.download.v7.DownloadTaskV7;
import com.jaldara.lib.newdownload.Downloader;

import java.lang.reflect.Constructor;

public class DownloaderFactory {

	private static DownloaderFactory INSTANCE = null;

	/**
	 * Keyed by the ManagerConstants versions: 6 maps to DownloadTaskV7 and 5 maps to DownloadTask.
	 */
	private SparseArray<Class<? extends Downloader>> downloadClazz = new SparseArray<Class<? extends Downloader>>();
	private static Class<? extends Downloader> DEFAULT = null;

	private DownloaderFactory() {
		// register download clazz
		downloadClazz.put(ManagerConstants.VERSION_6, DownloadTaskV7.class);
		downloadClazz.put(ManagerConstants.VERSION_5, DownloadTask.class);
		DEFAULT = DownloadTaskV7.class;

		// load class
		for (int i = 0; i < downloadClazz.size(); i++) {
			Class<? extends Downloader> clazz = downloadClazz
					.get(downloadClazz.keyAt(i));
			try {
				Class.forName(clazz.getName());
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	public static synchronized DownloaderFactory getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new DownloaderFactory();
		}
		return INSTANCE;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public <T> Downloader<T> getDownloader(int type, T args) {
		Downloader downloader = null;
		try {
			// Example: type 5 returns a DownloadTask, while type 7 or HISTORY finds no entry and
			// uses DEFAULT.
			Class<? extends Downloader> clazz = downloadClazz.get(type);
			if (clazz == null) {
				clazz = DEFAULT;
			}
			// the first public constructor takes the bean
			Constructor<? extends Downloader> constructor = (Constructor<? extends Downloader>) clazz
					.getConstructors()[0];
			downloader = constructor.newInstance(args);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (Downloader<T>) downloader;
	}

}
