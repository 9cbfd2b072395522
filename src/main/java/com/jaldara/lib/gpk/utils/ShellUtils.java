/*
 * Reads Android system properties through getprop, checks for an su binary to detect root, and
 * installs APK files by writing pm install commands into an su shell. Both install methods quote
 * the path, set the library path, and use the SETTINGS_INSTALLINSDCARD setting to choose internal
 * or external storage. They then wait for the shell to exit. They differ in that installSilent
 * drains stderr and confirms the package is installed, and in the codes they return.
 */
package com.jaldara.lib.gpk.utils;

import android.content.Context;

import com.jaldara.lib.common.utils.GeneralUtils;
import com.jaldara.lib.config.ConfigConstants;
import com.jaldara.lib.config.MzwConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;

public class ShellUtils {

	/**
	 * 获取CPU类型
	 */
	public static String getCpuType() {
		// Declared outside the try so the finally block can close it on every path.
		InputStream stream = null;
		try {

			Runtime run = Runtime.getRuntime();
			// getprop prints the property value as a single line, so only the first line of its
			// output is read.
			Process propProcess = run.exec("getprop ro.board.platform");
			stream = propProcess.getInputStream();
			String result = "";
			BufferedReader inBr = new BufferedReader(new InputStreamReader(stream));
			String line = inBr.readLine();
			// A null or empty first line means the property is unset, so the MediaTek-specific
			// property is tried next.
			if (!GeneralUtils.isEmpty(line)) {
				result = line;
			} else {
				result = getMtkType();
			}
			return result;
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
		// Reached only when exec or reading throws, so callers get an empty string rather than
		// null.
		return "";
	}

	/**
	 * Same lookup as getCpuType for ro.mediatek.platform, returning an empty string when the
	 * property is unset or the call fails.
	 */
	private static String getMtkType() {
		try {

			Runtime run = Runtime.getRuntime();
			Process propProcess = run.exec("getprop ro.mediatek.platform");

			InputStream stream = propProcess.getInputStream();
			String result = "";
			BufferedReader inBr = new BufferedReader(new InputStreamReader(stream));
			String line = inBr.readLine();
			if (!GeneralUtils.isEmpty(line)) {
				result = line;
			}
			return result;

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return "";
	}

	/**
	 * 获取是否ROOT
	 */
	public static boolean haveSuperUser() {
		try {
			// Root is inferred only from an su file existing in one of these two fixed locations;
			// nothing is executed.
			File file = new File("/system/bin/su");// bin
			File file1 = new File("/system/xbin/su");// xbin

			if (file.exists() || file1.exists()) {
				return true;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}

	/**
	 * Wraps the value in single quotes so spaces and shell characters stay one argument, and turns
	 * each embedded quote into close-quote, escaped quote, reopen: a'b becomes 'a'\''b'.
	 */
	private static String shellQuote(String s) {
		return "'" + s.replace("'", "'\\''") + "'";
	}

	/**
	 * Root安装
	 */
	public static int installByRoot(String path) {
		Process process = null;
		PrintStream printStream = null;
		try {
			path = shellQuote(path);
			// Commands go to the su shell's stdin, so they run with whatever privileges su grants.
			process = Runtime.getRuntime().exec("su");
			printStream = new PrintStream(process.getOutputStream());
			String cmd = "pm install -r " + path;

			printStream.println("export LD_LIBRARY_PATH=/vendor/lib:/system/lib");
			printStream.flush();
			
			try {
				// A missing or non-Boolean setting makes the cast or unboxing throw; the catch
				// keeps the plain internal install command.
				Boolean installInSDcard = (Boolean) MzwConfig.getInstance().getValue(ConfigConstants.SETTINGS_INSTALLINSDCARD.getKey()); 
				if(installInSDcard)
				{
					// The -s flag asks pm to install onto external storage.
					cmd = "pm install -r -s " + path;
				}
				
			} catch (Throwable t) {
				t.printStackTrace();
			}
			
			printStream.println(cmd);
			// The exit makes the shell terminate, which waitFor depends on to return.
			printStream.println("exit");
			printStream.flush();
			process.waitFor();
			int value = process.exitValue();
			// Shell exit status 0 maps to 1 (success); any other status maps to 0.
			return value == 0 ? 1 : 0;
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (printStream != null) {
				try {
					printStream.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
		return 0;
	}

	/**
	 * 静默安装，成功返回 1000，失败返回 1005
	 */
	public static int installSilent(final Context context, String path, String packageName) {

		PrintStream printStream = null;
		
		try {
			path = shellQuote(path);
			Process process = Runtime.getRuntime().exec("su");
			printStream = new PrintStream(process.getOutputStream()); 


			// Reads stderr to the end on its own thread so the su process cannot stall writing to
			// a full error pipe while waitFor blocks.
			new Thread() {
				public void run() {
					try {
						BufferedReader err = new BufferedReader(new InputStreamReader(process.getErrorStream()));
						@SuppressWarnings("unused")
						String line;
						while ((line = err.readLine()) != null) {
						}
						
					} catch (Throwable t) {
						t.printStackTrace();
					}
				}
			}.start();
			
			printStream.println("export LD_LIBRARY_PATH=/vendor/lib:/system/lib");
			printStream.flush();

			String cmd = "pm install -r " + path;
			
			try {
				Boolean installInSDcard = (Boolean) MzwConfig.getInstance().getValue(ConfigConstants.SETTINGS_INSTALLINSDCARD.getKey()); 
				if(installInSDcard)
				{
					cmd = "pm install -r -s " + path;
				}
				
			} catch (Throwable t) {
				t.printStackTrace();
			}
			

			printStream.println(cmd);
			printStream.println("exit");
			printStream.flush();

			process.waitFor();

			int value = process.exitValue();
			// Success needs both exit status 0 and GeneralUtils.isInstalled confirming packageName
			// afterwards.
			if (value == 0) {
				
				if (GeneralUtils.isInstalled(context, packageName)) {
					return 1000;
				}
			}

		} catch (Throwable t) {

			t.printStackTrace();

		} finally {

			if (printStream != null) {
				try {
					printStream.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
		// Any other outcome, including a thrown error or a nonzero exit, yields 1005.
		return 1005;
	}

}
