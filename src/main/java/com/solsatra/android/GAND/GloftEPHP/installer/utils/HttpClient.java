/*
 * Wraps a single HttpURLConnection held in conn. openStream, openRangeStream, resolveUrl and
 * fetchContentLength each replace it with a new connection, and the header and length getters read
 * whichever was opened last. Callers open a connection, read headers or the stream, then call
 * close, which disconnects and clears conn. Timeouts are static, so every instance shares them and
 * incrementConnectionTimeout raises them for all.
 */
package com.solsatra.android.GAND.GloftEPHP.installer.utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpClient implements Downloadable2
{
    public static final int DEFAULT_CONNECT_TIMEOUT = 60000;
    public static final int DEFAULT_READ_TIMEOUT = 180000;
    
	public static int connectTimeout = DEFAULT_CONNECT_TIMEOUT;
	public static int readTimeout = DEFAULT_READ_TIMEOUT;
	HttpURLConnection conn;
  
    
	public HttpClient()
	{
	}
  
	private String getHeaderValue(String key)
	{
		String ret = conn.getHeaderField(key);
		if(ret == null)
			return "";
		return ret;
	}  
  
	private String getHeaderByIndex(int field)
	{
		String ret = conn.getHeaderField(field);
		if(ret == null)
			return "";
		return ret;
  }  

	private URL getConnectionUrl()
	{
		return conn == null ? null : conn.getURL();
	}
  
  private void disconnect()
  {
    if(conn!=null)
      conn.disconnect();
  }

  /**
   * Each call adds a fifth of the default until the value reaches double. Connect goes 60000,
   * 72000 … up to 120000 ms after five calls; read goes from 180000 to 360000 ms.
   */
  public static void incrementConnectionTimeout()
  {
    if(HttpClient.connectTimeout<DEFAULT_CONNECT_TIMEOUT*2)
      HttpClient.connectTimeout += DEFAULT_CONNECT_TIMEOUT/5;
	if(HttpClient.readTimeout<DEFAULT_READ_TIMEOUT*2)
      HttpClient.readTimeout += DEFAULT_READ_TIMEOUT/5;
  }    

	/**
	 * Dots are stripped before parsing, so "1.024" gives 1024; a missing, empty or non-numeric
	 * header yields defaultValue.
	 */
	public final int getIntHeader(String key,int defaultValue)
	{
		int ret = defaultValue;
    
        try
        {
            String val = getHeaderValue(key);
            if(val.compareTo("")!=0)
                ret = Integer.parseInt(val.replace(".",""));
        }
        catch (Exception ex)
		{
        }
        return ret;
	}  

	public final long getContentLength()
	{
		// HttpURLConnection gives -1 when the length is unknown; this returns 0 only when no
		// connection is held.
		return conn!=null?conn.getContentLength():0;
	}  
  
	private long fetchContentLength(String urlStr) throws IOException
	{
		URL url = new URL(urlStr);
		// No explicit connect or timeouts here; getContentLength connects implicitly with the
		// connection's own default timeouts, not the static ones.
		conn = (HttpURLConnection)(url.openConnection());
		return conn.getContentLength();
	}
  
	public final InputStream openStream(String urlStr) throws IOException
	{
		urlStr = urlStr.replace(" ","%20");
		URL url = new URL(urlStr);
		conn = (HttpURLConnection)(url.openConnection());
    conn.setConnectTimeout(connectTimeout);
    conn.setReadTimeout(readTimeout);
		conn.connect();
		return conn.getInputStream();
	}  
  
	public final InputStream openRangeStream(String urlStr,long offs,long limit) throws IOException
	{
      return openRangeStream(urlStr,offs,0,limit);
  }    

	public final InputStream openRangeStream(String urlStr,long offs,long min,long limit) throws IOException
	{
		urlStr = urlStr.replace(" ","%20");
		URL url = new URL(urlStr);
		conn = (HttpURLConnection)(url.openConnection());
    conn.setConnectTimeout(connectTimeout);
    conn.setReadTimeout(readTimeout);
		// HTTP byte ranges are inclusive. With min 100, offs 50 and limit 1000, the header is
		// bytes=150-1150, which is 1001 bytes; a limit of 0 or less asks for everything from 150
		// on.
		if(limit>0)
        conn.setRequestProperty ("Range", "bytes="+(min+offs)+"-"+(min+offs+limit));
		else
			conn.setRequestProperty ("Range", "bytes="+(min+offs)+"-");
		conn.connect();
		return conn.getInputStream();
	}  
  
	/**
	 * Matching is case-insensitive: "no" or "0" gives false, "yes" or "1" gives true, and anything
	 * else, including a missing header, gives defaultValue.
	 */
	public final boolean getBooleanHeader(String key,boolean defaultValue)
	{
		boolean ret = true;
		getHeaderValue(key);
		ret = getHeaderValue(key).compareToIgnoreCase("no")==0?false:true;
		if (ret)
		{
			ret = getHeaderValue(key).compareToIgnoreCase("0")==0?false:true;
			if (ret)
			{
				ret = getHeaderValue(key).compareToIgnoreCase("yes")==0?true:getHeaderValue(key).compareToIgnoreCase("1")==0?true:defaultValue;
			}
		}
		return ret;
	}

	/**
	 * Connects and returns the URL the connection ended on, which differs from the input after a
	 * followed redirect. Any failure returns the input with spaces escaped. The connection stays
	 * open until close.
	 */
	public final String resolveUrl(String urlStr)
	{
		String ret = "";
        try
        {
			urlStr = urlStr.replace(" ","%20");
			URL url = new URL(urlStr);
			conn = (HttpURLConnection)(url.openConnection());
			conn.setConnectTimeout(connectTimeout);
			conn.setReadTimeout(readTimeout);
			conn.connect();
			InputStream urlIS = conn.getInputStream();
			URL conUrl = conn.getURL();
			ret = conUrl.toString();
       }  catch (Exception ex)
		{
			ret = urlStr;
       }  
      return ret;
	}
  
	public final void close()
	{
			if(conn != null)
				conn.disconnect();
			conn = null;
	}  

}
