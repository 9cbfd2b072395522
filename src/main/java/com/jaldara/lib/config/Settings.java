/*
 * Keeps user settings in a private SharedPreferences file. init opens the file, registers storage
 * directories through initPath, then seeds each SETTINGS-prefixed InitEntry. A seeded key keeps
 * its stored value when one exists; otherwise its default is written. Every key is registered in
 * MzwConfig with this object as persister, so saveValue writes back through save, which needs init
 * to have opened the preferences.
 */
package com.jaldara.lib.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Settings implements Configuration {

	private static final String TAG_PREFIX = "SETTINGS";

	private Context context;
	private MzwConfig config;

	public Settings(Context context, MzwConfig config) {
		this.context = context;
		this.config = config;
	}

	private SharedPreferences PREFERENCES_SETTINGS;

	/**
	 * The type checks are independent; a value of any other type, or null, puts nothing, but the
	 * commit still runs.
	 */
	@Override
	public void save(String name, Object value) {
		SharedPreferences.Editor editor = PREFERENCES_SETTINGS.edit();
		if (value instanceof String) {
			editor.putString(name, (String) value);
		}
		if (value instanceof Boolean) {
			editor.putBoolean(name, (Boolean) value);
		}
		if (value instanceof Integer) {
			editor.putInt(name, (Integer) value);
		}
		if (value instanceof Long) {
			editor.putLong(name, (Long) value);
		}
		if (value instanceof Float) {
			editor.putFloat(name, (Float) value);
		}
		editor.commit();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void init() {
		try {
			PREFERENCES_SETTINGS = context.getSharedPreferences(
					ConfigConstants.NAME_PREFERENCES_SETTINGS,
					Context.MODE_PRIVATE);
			// Runs before seeding, so the download path it writes is found as stored and its null
			// default never replaces it.
			initPath();
			List<Field> fields = getSettingsFields();
			for (Field field : fields) {
				// Failures are caught per field, so one bad constant skips only its own key.
				try {
					ConfigConstants.InitEntry entry = (ConfigConstants.InitEntry) field.get(null);
					String key = entry.getKey();
					Object value = entry.getValue();
					boolean flag = false;
					HashMap<String, Object> map = (HashMap<String, Object>) PREFERENCES_SETTINGS
							.getAll();
					// Example: on first run "auto_install" is absent, so its default true is saved
					// and registered. If false was saved later, false is found here and nothing is
					// written.
					if (map != null) {
						for (Map.Entry<String, Object> e : map.entrySet()) {
							if (e.getKey().equals(key)) {
								flag = true;
								value = e.getValue();
								break;
							}
						}
					}
					if (!flag) {
						save(key, value);
					}
					config.putValue(key, value, this);
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Example: with storage at /sdcard, the root becomes /sdcard/android/data/ plus the package
	 * name, with image, xml, serial, splash and updates under it. The download path is the stored
	 * one, or /sdcard/MzwDownloads/ if it is empty, and is written back either way.
	 */
	private void initPath() {
		String base = Environment.getExternalStorageDirectory()
				.getAbsolutePath();
		if (!base.endsWith("/")) {
			base += "/";
		}
		String defaultRootPath = base + "android/data/"
				+ context.getPackageName() + "/";
		String confPath = PREFERENCES_SETTINGS.getString(
				ConfigConstants.SETTINGS_PATH_DOWNLOAD.getKey(), null);
		String dPath = base + ConfigConstants.DOWNLOAD_ROOTPATH + "/";
		if (TextUtils.isEmpty(confPath)) {
			confPath = dPath;
		}
		putPath(ConfigConstants.PATH_ROOT, defaultRootPath);
		putPath(ConfigConstants.PATH_IMAGE, defaultRootPath + "image");
		putPath(ConfigConstants.PATH_XML, defaultRootPath + "xml");
		putPath(ConfigConstants.PATH_SERIAL, defaultRootPath + "serial");
		putPath(ConfigConstants.PATH_SPLASH, defaultRootPath + "splash");
		putPath(ConfigConstants.PATH_UPDATES, defaultRootPath + "updates");
		putPath(ConfigConstants.SETTINGS_PATH_DOWNLOAD.getKey(), confPath);
		SharedPreferences.Editor editor = PREFERENCES_SETTINGS.edit();
		editor.putString(ConfigConstants.SETTINGS_PATH_DOWNLOAD.getKey(),
				confPath);
		editor.commit();
	}

	private void putPath(String name, String value) {
		createDir(value);
		config.putValue(name, value, this);
	}

	/**
	 * Failures are only logged, so putPath registers the path even when the directory could not be
	 * made.
	 */
	private void createDir(String dir) {
		try {
			File file = new File(dir);
			if (!file.exists()) {
				file.mkdirs();
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("rawtypes")
	private List<Field> getSettingsFields() {
		Class clazz = ConfigConstants.class;
		Field[] fields = clazz.getFields();
		List<Field> ret = new ArrayList<Field>();
		for (Field f : fields) {
			if (f.getName().startsWith(TAG_PREFIX)) {
				ret.add(f);
			}
		}
		return ret;
	}
}
