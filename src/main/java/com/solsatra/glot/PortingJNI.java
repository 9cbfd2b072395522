/*
 * Gives native code, registered through initMethods, Java helpers for device identity, uptime and
 * network state. Init must run first, because every helper that needs a Context reads the static
 * appContext it stores. getIdentifier tries its sources in order: Android ID, Build serial, the
 * ro.serialno system property, the Serial line of /proc/cpuinfo, and finally the Wi-Fi MAC
 * address.
 */
package com.solsatra.glot;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;

import java.io.InputStream;

public class PortingJNI
{	
	private static Context appContext = null;
	
	public static native void initMethods();
	
	public static void Init(Context context)
	{	
		appContext = context;
		// Native registration runs after the context is stored, so native code can call back at
		// once.
		initMethods();
	}	
	
	public static String getAndroidID()
	{
		String res = null;
		Context context = appContext;
		res = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		// An empty Android ID counts as missing, so getIdentifier moves on to the next source.
		if (res != null && res.length() <= 0) {
			res = null;
		}
		return res;
	}

	public static String getCPUSerial()
	{
		String cpuSerial = null;
		try {
			String[] cmd = {"/system/bin/cat", "/proc/cpuinfo"};
			ProcessBuilder pb = new ProcessBuilder(cmd);
			Process proc = pb.start();
			InputStream isResult = proc.getInputStream();
			byte buf[] = new byte[1024];
			// Each 1024-byte read is split on newlines and colons, so the element after a Serial
			// label holds its value.
			while (isResult.read(buf) != -1) {
				String arr[] = (new String(buf)).split("\n|:");
				for (int i = 0; i < arr.length; ++i) {
					if (arr[i].trim().equals("Serial")) {
						if (arr[i+1] != null) {
							String serial = arr[i+1].replace("0", "").trim();
							// Skips values made only of zeros and spaces, but returns the value
							// untrimmed.
							if (!serial.equals("")) {
								return arr[i+1];
							}
						}
					}
				}
			}
			isResult.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return cpuSerial;
	}

	public static String getIdentifier()
	{
		String identifier = getAndroidID();
		if (null == identifier) {
			identifier = getSerial();
			if (null == identifier) {
				identifier = getSerialNo();
				if (null == identifier) {
					identifier = getCPUSerial();
					if (null == identifier) {
						// getMac never returns null, so it ends the chain.
						identifier = getMac();
					}
				}
			}
		}
		
		return identifier;
	}

	public static String getMac() 
	{
		String macSerial = null;
		try{
			Context context = appContext;
			WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			macSerial = info.getMacAddress();
			if (null == macSerial || macSerial.length() <= 0) {
				// A missing or empty address, and any exception, give the same fixed fallback
				// string.
				macSerial = "00:00:00:00:00:00";
			}
		}catch(Exception ex)
		{
			Log.w("TAG", "Error in getMac" + ex.toString());
			macSerial = "00:00:00:00:00:00";
		}
		return macSerial;
	}
	
	public static String getSerial()
	{
		String serial = null;
		// Build.SERIAL is read only from API level 9 onward.
		if (Build.VERSION.SDK_INT >= 9) {
			serial = Build.SERIAL;
		}
		
		if ("unknown".equals(serial)) {
			serial = null;
		}
		
		return serial;
	}
	
	public static String getSerialNo()
	{
		String serialNo = null;
		try {
			// SystemProperties is reached by reflection; any failure leaves the result null.
			Class c = Class.forName("android.os.SystemProperties");
	        java.lang.reflect.Method get = c.getMethod("get", String.class);
	        
	        serialNo = (String)get.invoke(c, "ro.serialno");
	        if (serialNo != null) {
	            if (serialNo.length() > 0 && !"unknown".equals(serialNo)) {
	            } else {
	            	serialNo = null;
	            }
	        }
		} catch (Exception e) {
		}

		return serialNo;
	}

	public static long getSystemUpTimeMillis()
	{
		// Counts the time since boot, including deep sleep.
		return SystemClock.elapsedRealtime();
	}
	
	public static boolean hasConnectivity()
	{
		boolean res = false;
		try{
			Context context = appContext;
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
		
			// No active network, or any exception, gives false.
			if(connectivity.getActiveNetworkInfo() == null)
				res = false;
			else
				res = connectivity.getActiveNetworkInfo().isConnectedOrConnecting();
		}catch(Exception e)
		{
			res = false;
		}
		return res;
	}
	
}
