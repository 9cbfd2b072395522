/*
 * Static helpers for device facts and files. Some read Android system services directly; others
 * delegate to SaveFileUtils or SystemApiUtil. The helpers that read the CPU type, camera, IMEI and
 * external storage catch failures and return a neutral value: an empty string, false or 0.
 */
package com.jaldara.lib.common.utils;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.jaldara.lib.savefile.utils.SaveFileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Device and file helpers of the library. The getters never throw: the device properties are read
 * all together, and one failure would leave them all unset.
 */
public class GeneralUtils {

	private GeneralUtils() {
	}

	public static boolean isEmpty(String str) {
		return SaveFileUtils.isEmpty(str);
	}

	public static int getPackageVersion(Context context) {
		return SaveFileUtils.getAppVersion(context, context.getPackageName());
	}

	public static String getCpuType() {
		try {
			String cpu = SaveFileUtils.getCpuType();
			// Catching Throwable covers Errors as well as exceptions; both a failure and a null
			// from the delegate give "".
			return cpu == null ? "" : cpu;
		} catch (Throwable e) {
			return "";
		}
	}

	public static int getDenisity(Context context) {
		return context.getResources().getDisplayMetrics().densityDpi;
	}

	public static boolean supportSensor(Context context) {
		SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		// A missing sensor service and a missing default accelerometer both give false.
		return sm != null && sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null;
	}

	public static boolean supportCamera() {
		try {
			// Any failure while querying the camera count is read as no camera.
			return Camera.getNumberOfCameras() > 0;
		} catch (Throwable e) {
			return false;
		}
	}

	public static String getDeviceId(Context context) {
		return getImei(context);
	}

	/** The IMEI, else ANDROID_ID, else "". */
	public static String getImei(Context context) {
		String id = null;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// A throw leaves id null, so the ANDROID_ID fallback below runs; an empty IMEI falls
			// back too.
			id = tm.getDeviceId();
		} catch (Throwable e) {
			// READ_PHONE_STATE not granted
		}
		if (isEmpty(id)) {
			try {
				id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			} catch (Throwable e) {
				id = null;
			}
		}
		return id == null ? "" : id;
	}

	/**
	 * Copies in 8 KiB chunks until end of stream, then flushes. The finally block closes each
	 * stream only when asked, even if copying threw, so the caller keeps ownership of any stream
	 * it does not want closed.
	 */
	public static void inToOut(InputStream in, OutputStream out, boolean closeIn, boolean closeOut)
			throws IOException {
		try {
			byte[] buffer = new byte[8192];
			for (int read; (read = in.read(buffer)) != -1;) {
				out.write(buffer, 0, read);
			}
			out.flush();
		} finally {
			if (closeIn) {
				in.close();
			}
			if (closeOut) {
				out.close();
			}
		}
	}

	public static boolean isSDCardMouted() {
		return SaveFileUtils.isSDCardMouted();
	}

	/** Free bytes on the external storage; 0 when it cannot be read. */
	public static long getAvailableExternalMemorySize() {
		try {
			StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
			// The cast binds before the multiplication, so the product is computed in long:
			// 2,000,000 blocks of 4096 bytes give 8,192,000,000 without int overflow.
			return (long) stat.getAvailableBlocks() * stat.getBlockSize();
		} catch (Throwable e) {
			return 0;
		}
	}

	public static boolean isWifiEnable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// True only for an active, connected Wi-Fi network; mobile data or no active network gives
		// false.
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI && info.isConnected();
	}

	public static boolean isInstalled(Context context, String packageName) {
		return SystemApiUtil.isAppInstall(context.getPackageManager(), packageName);
	}

	public static String getPathDir(String path) {
		// Returns null for a path with no parent part, such as a bare file name.
		return new File(path).getParent();
	}

	public static void delete(File file) {
		// listFiles returns null for a plain file or an unreadable directory, which ends the
		// recursion. Children are deleted first because a non-empty directory cannot be deleted.
		// Delete results are not checked.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}
}
