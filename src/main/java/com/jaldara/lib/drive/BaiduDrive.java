/*
 * Resolves a share-page URL into a direct download URL and builds requests for it. getSecondUrl
 * fetches the page as gzip-compressed HTML and cuts the link out of a download-button anchor.
 * syncConnect and getContentLength both call it first, then either wrap the result in an HttpGet
 * with Referer and User-Agent headers, or send a HEAD request to read its Content-Length.
 * createDriveRequest skips resolution and builds the request straight from the given URL. No state
 * is kept between calls.
 */
package com.jaldara.lib.drive;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import org.apache.http.client.methods.HttpGet;

public class BaiduDrive implements Drive {

	private static final String TAG = BaiduDrive.class.getSimpleName();

	@Override
	public String getSecondUrl(String firstUrl) {
		HttpURLConnection conn = null;
		try {
			URL url = new URL(firstUrl);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.addRequestProperty("User-Agent",
					"Mozilla/4.0 (compatible; MSIE 7.0; Windows NT 6.1; WOW64; Trident/4.0; SLCC2; .NET CLR 2.0.50727; .NET CLR 3.5.30729; .NET CLR 3.0.30729; Media Center PC 6.0; .NET4.0C; Zune 4.7; InfoPath.3; .NET4.0E; SE 2.X MetaSr 1.0)");
			conn.addRequestProperty("Accept-Encoding", "gzip, deflate");

			// The body is always read through GZIPInputStream, so the response must be
			// gzip-encoded; a plain body fails the header check, the error is caught, and the
			// method returns null.
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(
							new GZIPInputStream(conn.getInputStream()), "UTF-8"));

			String line = null;
			String secondUrl = null;
			// 从下载页中截取下载按钮的链接
			while ((line = reader.readLine()) != null) {
				if (line != null && !line.trim().equals("")){
					if (line.contains("dbtn cancel singledbtn")) {
						String match = "a class=\"dbtn cancel singledbtn\" href=\"";
						// Example: for a line containing a class="dbtn cancel singledbtn" href="X"
						// id="downFileButtom", the first cut keeps X" id=..., and the second ends
						// one character before the space, dropping the closing quote and leaving
						// X.
						line = line.substring(line.indexOf(match)
								+ match.length());
						line = line.substring(0, line.indexOf(" id=\"downFileButtom\"") - 1);
						secondUrl = line;
					}
				}
				
			}
			
			// Turns HTML-escaped ampersands in the href back into literal query separators.
			secondUrl = secondUrl.replace("&amp;", "&");
			return secondUrl;

		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			try {
				if (conn != null) {
					conn.disconnect();
				}
			} catch (Throwable e2) {
				e2.printStackTrace();
			}
		}
		return null;
	}

	@Override
	public HttpGet syncConnect(String firstUrl) {
		try {
			Log.i(TAG, "baidu syncConnect");
			String secondUrl = getSecondUrl(firstUrl);
			if (secondUrl != null && !secondUrl.trim().equals("")) {
				HttpGet httpGet = new HttpGet(secondUrl);
				httpGet.addHeader("Referer", firstUrl);
				httpGet.addHeader("User-Agent",
						"Mozilla/4.0 (compatible; MSIE 7.0; Windows NT 6.1; WOW64; Trident/4.0; SLCC2; .NET CLR 2.0.50727; .NET CLR 3.5.30729; .NET CLR 3.0.30729; Media Center PC 6.0; .NET4.0C; Zune 4.7; InfoPath.3; .NET4.0E; SE 2.X MetaSr 1.0)");
				return httpGet;
			}

		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public long getContentLength(String firstUrl) {
		HttpURLConnection conn = null;
		try {
			Log.i(TAG, "baidu get Content len");
			String secondUrl = getSecondUrl(firstUrl);
			if (secondUrl != null && !secondUrl.trim().equals("")) {
				URL url = new URL(secondUrl);
				conn = (HttpURLConnection) url.openConnection();
				conn.setRequestMethod("HEAD");
				conn.setConnectTimeout(10000);
				conn.setReadTimeout(10000);
				conn.addRequestProperty("Referer", firstUrl);
				conn.addRequestProperty("User-Agent",
						"Mozilla/4.0 (compatible; MSIE 7.0; Windows NT 6.1; WOW64; Trident/4.0; SLCC2; .NET CLR 2.0.50727; .NET CLR 3.5.30729; .NET CLR 3.0.30729; Media Center PC 6.0; .NET4.0C; Zune 4.7; InfoPath.3; .NET4.0E; SE 2.X MetaSr 1.0)");
				conn.addRequestProperty("Accept-Encoding", "gzip, deflate");
				conn.connect();

				int code = conn.getResponseCode();
				// Only a 200 reply yields a length; any other code or an unresolved URL returns
				// -1, and so does any thrown error.
				if (code == 200) {
					String contentLength = conn
							.getHeaderField("content-length");
					return Long.valueOf(contentLength);
				}
			}
			return -1;

		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			try {
				if (conn != null)
					conn.disconnect();
			} catch (Throwable e2) {
				e2.printStackTrace();
			}
		}
		return -1;
	}

	@Override
	public HttpGet createDriveRequest(String driveSource, String referer) {
		// Returns null for a null or empty source, and adds the Referer header only when referer
		// is non-empty.
		if (!TextUtils.isEmpty(driveSource)) {
			HttpGet httpGet = new HttpGet(driveSource);
			if (!TextUtils.isEmpty(referer)) {
				httpGet.addHeader("Referer", referer);
			}
			httpGet.addHeader("User-Agent",
					"Mozilla/4.0 (compatible; MSIE 7.0; Windows NT 6.1; WOW64; Trident/4.0; SLCC2; .NET CLR 2.0.50727; .NET CLR 3.5.30729; .NET CLR 3.0.30729; Media Center PC 6.0; .NET4.0C; Zune 4.7; InfoPath.3; .NET4.0E; SE 2.X MetaSr 1.0)");

			return httpGet;
		}
		return null;
	}

}
