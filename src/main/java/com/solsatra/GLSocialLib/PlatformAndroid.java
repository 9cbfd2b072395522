package com.solsatra.GLSocialLib;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PlatformAndroid
{
	/** The body of a GET on the caller's thread; null for no URL, a status other than 200 or an error. */
	public static byte[] GetDataFromURL(String url)
	{
		if (url == null || url.length() == 0)
			return null;
		HttpURLConnection connection = null;
		try
		{
			connection = (HttpURLConnection) new URL(url).openConnection();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int read; (read = in.read(buffer)) != -1; )
				out.write(buffer, 0, read);
			in.close();
			return out.toByteArray();
		}
		catch (Exception e)
		{
			Log.w("PlatformAndroid", "GetDataFromURL failed: " + e);
			return null;
		}
		finally
		{
			if (connection != null)
				connection.disconnect();
		}
	}
}
