/*
 * Runs shell commands through su and manages a busybox binary in the app's data directory. exec is
 * the core: it starts su, writes each command as a line to its stdin, and reports success only
 * when su exits with status 0. installBusybox copies the first entry of the zipped busybox asset
 * to the app data directory and makes it executable. busyboxInstalled falls back to that copy and
 * records the result in shared preferences, and chmodDir reads that flag to choose which busybox
 * to run.
 */
package com.jaldara.lib.savefile.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.zip.ZipInputStream;

/**
 * 通过su执行命令, 获取Root权限
 * 
 *
 */
public class OS {

	/**
	 * 是否安装 busybox
	 * 
	 * @return true/false
	 */
	public static boolean busyboxInstalled(Context context) {

		// Tries busybox on the su shell's PATH first. The trailing exit ends the shell so that
		// exec's waitFor can return.
		boolean is = exec(new String[] { "busybox", "exit" });
		// The preference is written only when the PATH lookup fails, so a success here leaves any
		// earlier stored flag unchanged.
		if (!is) {
			is = exec(new String[] { "/data/data/" + context.getPackageName() + "/busybox", "exit" });
			SharedPreferences sp = context.getSharedPreferences(SaveFileConstants.SETTINGS_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putBoolean(SaveFileConstants.PRE_BUSYBOXINSTALL, is);
			editor.commit();
		}
		return is;
	}

	/**
	 * 授权目录
	 * 
	 * @param dir
	 * @return
	 */
	public static boolean chmodDir(String dir, String authority, Context context) {
		String cmd = "busybox";
		SharedPreferences sp = context.getSharedPreferences(SaveFileConstants.SETTINGS_NAME, Context.MODE_PRIVATE);
		boolean isBusyboxInstalled = sp.getBoolean(SaveFileConstants.PRE_BUSYBOXINSTALL, false);
		if (isBusyboxInstalled) {
			cmd = "/data/data/" + context.getPackageName() + "/busybox";
		}
		// Quoting keeps each argument a single shell word; for example, a dir of a'b becomes
		// 'a'\''b'.
		cmd += " chmod -R " + shellQuote(authority) + " " + shellQuote(dir);
		return exec(cmd, "exit");
	}

	private static String shellQuote(String arg) {
		// String.valueOf turns a null argument into the text null.
		return "'" + String.valueOf(arg).replace("'", "'\\''") + "'";
	}

	public static boolean installBusybox(Context context) {
		boolean success = false;
		ZipInputStream is = null;
		OutputStream os = null;
		try {
			String busyboxpath = "/data/data/" + context.getPackageName() + "/busybox";
			AssetManager am = context.getAssets();

			InputStream busyboxIs = am.open("busybox");
			os = new FileOutputStream(busyboxpath);
			is = new ZipInputStream(busyboxIs);
			// Only the first zip entry is read, and its bytes become the busybox file.
			is.getNextEntry();
			byte[] b = new byte[1024];
			int len = -1;
			while ((len = is.read(b)) != -1) {
				os.write(b, 0, len);
			}
			// success stays false if copying threw, because the catch skips this line.
			success = exec("chmod 755 " + busyboxpath, "exit");
		} catch (Throwable e) {
			e.printStackTrace();

		} finally {
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return success;
	}

	/**
	 * 判断是否root
	 * 
	 * @return true/false
	 */
	public static boolean isRooted() {
		boolean isRooted = false;
		try {
			String busybox = "/system/bin/su";
			File binbusybox = new File(busybox);
			busybox = "/system/xbin/su";
			File xbinbusybox = new File(busybox);
			// Only checks that an su file exists in /system/bin or /system/xbin. It never runs su.
			if (binbusybox.exists()) {
				isRooted = true;
			} else if (xbinbusybox.exists()) {
				isRooted = true;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return isRooted;
	}

	/**
	 * 执行操作
	 * 
	 * @param cmds
	 *            cmds
	 * @return true / false
	 */
	public static boolean exec(String... cmds) {
		boolean success = false;
		Process process = null;
		PrintStream ins = null;
		try {
			process = Runtime.getRuntime().exec("su");
			ins = new PrintStream(process.getOutputStream());
			if (cmds != null) {
				for (String cmd : cmds) {
					ins.println(cmd);
				}
				ins.flush();
			}

			// Blocks until su exits, and ins is closed only in finally. Callers must therefore end
			// their commands with exit, or this call waits on the still-open stdin.
			int state = process.waitFor();
			if (state == 0) {
				success = true;
			}

		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			if (ins != null) {
				try {
					ins.close();
				} catch (Exception e) {
				}
			}
			if (process != null) {
				try {
					process.destroy();
				} catch (Exception e) {
				}
			}
		}
		return success;
	}
}
