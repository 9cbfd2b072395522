/*
 * Installs bundled SQLite files and hands out one LocalDao per file. The first getInstance creates
 * files/local and clears it if the saved version differs from VALUE_DB_VERSION. It then scans the
 * app's R.raw fields and copies each resource named with the local prefix into that directory,
 * unless the file is already there. Each copied file is paired with the DAO class registered under
 * its id. registerDao must run before the first getInstance, because the scan happens only once.
 */
package com.jaldara.lib.datainterface.dao.local;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * 本地管理,在此处注册localDao
 * 
 * 
 */
@SuppressLint("UseSparseArrays")
public class LocalDaoManager {
	
	/**
	 * Static registry keyed by raw resource id, read only during init.
	 */
	private static HashMap<Integer, Class<? extends LocalDao<?>>> DAOCLASSES = new HashMap<Integer,  Class<? extends LocalDao<?>>>();
	
	
	/**
	 * 注册LocalDao,文件一定要以local 作为前缀
	 * 
	 * @param rawId
	 * @param cls
	 */
	public static void registerDao(int rawId,
			Class<? extends LocalDao<?>> cls) {
		DAOCLASSES.put(rawId, cls);
	}

	private HashMap<Integer, LocalDao> daos = new HashMap<Integer, LocalDao>();

	private LocalDaoManager(Context context) {
		StringBuilder sb = new StringBuilder(context.getFilesDir()
				.getAbsolutePath()).append("/")
				.append(LocalDaoConstants.DIRNAME);
		String dirname = sb.toString();
		init(context, dirname);
	}

	/**
	 * 获取LocalDao
	 * 
	 * @param rawId
	 * @return
	 */
	public <T> LocalDao<T> getLocalDao(int rawId) {
		// Unchecked: the type parameter is not verified, and an id with no installed DAO gives
		// null.
		return daos.get(rawId);
	}

	private void init(Context context, String dirname) {
		try {
			StringBuilder sb = null;
			File file = new File(dirname);
			if (file != null && file.exists() == false) {
				file.mkdirs();
			}
			checkVersion(context, dirname);
			Class<?> cls = Class.forName(new StringBuilder(
					context.getPackageName()).append(".R$raw").toString());
			Field[] fields = cls.getFields();
			for (Field f : fields) {
				try {
					String name = f.getName();
					// R.raw fields are static int resource ids, so null is passed as the receiver.
					int rawid = f.getInt(null);
					if (name.startsWith(LocalDaoConstants.DIRNAME)) {
						sb = new StringBuilder(dirname).append("/").append(name);
						String fullname = sb.toString();
						boolean result = checkFile(context, fullname, rawid);
						if (result) {
							// A prefixed file with no registered class gives null here. The
							// exception is caught for that field, so the file is skipped and the
							// scan continues.
							Class<? extends LocalDao<?>> daocls = DAOCLASSES.get(rawid);
							LocalDao<?> dao = daocls.newInstance();
							dao.setDBPath(fullname);
							daos.put(rawid, dao);
						}
					}
				} catch (Throwable e) {
					e.printStackTrace();
				}

			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	private void checkVersion(Context context, String dirname) {
		try {
			SharedPreferences sp = context.getSharedPreferences(
					LocalDaoConstants.PRE_NAME, Context.MODE_PRIVATE);
			// Defaults to 0, so the first run always clears the directory and saves the version.
			int version = sp.getInt(LocalDaoConstants.KEY_DB_VERSION, 0);
			if (version != LocalDaoConstants.VALUE_DB_VERSION) {
				File file = new File(dirname);
				if (file != null && file.exists()) {
					File[] files = file.listFiles();
					for (int i = 0; files != null && i < files.length; i++) {
						File f = files[i];
						f.delete();
					}
				}
				SharedPreferences.Editor editor = sp.edit();
				editor.putInt(LocalDaoConstants.KEY_DB_VERSION,
						LocalDaoConstants.VALUE_DB_VERSION);
				editor.commit();
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	private boolean checkFile(Context context, String filename, int rawid) {
		boolean result = true;
		InputStream in = null;
		OutputStream out = null;
		try {
			File file = new File(filename);
			// 文件存在就返回
			if (file != null && file.exists()) {
				// An existing file is reused as it is, without comparing it to the resource.
				return result;
			}

			in = context.getResources().openRawResource(rawid);
			out = new FileOutputStream(file);
			byte[] buff = new byte[1024];
			int l = 0;
			while ((l = in.read(buff)) != -1) {
				out.write(buff, 0, l);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			result = false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The stream is already closed, so a partial copy can be deleted, and the next start
			// copies it again.
			if (!result) {
				new File(filename).delete();
			}
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	private static LocalDaoManager INSTANCE;

	/**
	 * The context is used only on the first call; later calls return the same instance whatever
	 * context they pass.
	 */
	public static synchronized LocalDaoManager getInstance(Context context) {
		if (INSTANCE == null) {
			INSTANCE = new LocalDaoManager(context);
		}
		return INSTANCE;
	}

	public void close() {
		try {
			// Closing keeps the DAOs in the map; the DAOs shown reopen their database on the next
			// query because they check isOpen.
			for (LocalDao<?> d : this.daos.values()) {
				d.close();
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

}
