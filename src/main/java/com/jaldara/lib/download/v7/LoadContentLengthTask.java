/*
 * Reads a URL's Content-Length header on the shared DownloadTaskV7 executor and reports it through
 * a handler callback. execute() queues doInBackground(), which opens a connection, reads the
 * status code and the header, then calls onLoaded when a length is found, or onError when none is
 * found or anything is thrown.
 */
package com.jaldara.lib.download.v7;

import com.jaldara.lib.download.DownloadTask;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 抽取加载ContentLength任务
 * 
 * 
 */
public class LoadContentLengthTask {

	private String url;
	private DownloadTask.ContentLengthHandler handler;


	public LoadContentLengthTask(String url, DownloadTask.ContentLengthHandler handler) {
		this.url = url;
		this.handler = handler;
	}

	public void execute() {
		DownloadTaskV7.EXECUTOR.execute(new Runnable(){
			@Override
			public void run() {
				doInBackground();
				
			}
			
		});
	
	}

	private void doInBackground() {
		Throwable throwable = null;
		// Stays -1001 unless getResponseCode() returns, so onError receives -1001 when the failure
		// happens before a status is read.
		int responseCode = -1001;
		try {
			URL uu = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) uu.openConnection();
			conn.setConnectTimeout(5*60*1000);
	        conn.setReadTimeout(5*60*1000);
			conn.connect();
			responseCode = conn.getResponseCode();
			String contentLengthStr = conn
					.getHeaderField("content-length");
			if(contentLengthStr == null) {
				contentLengthStr = conn.getHeaderField("Content-Length");
			}
			//XXX contentLengthStr可能空
			if(contentLengthStr != null) {
				handler.onLoaded(responseCode, Long.valueOf(contentLengthStr));
				return;
			}
		} catch (Throwable e) {
			e.printStackTrace();
			throwable = e;
		}
		handler.onError(responseCode, throwable);
	}

}
