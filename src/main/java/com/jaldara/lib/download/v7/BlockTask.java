package com.jaldara.lib.download.v7;

import com.jaldara.lib.drive.DriveConstants;
import com.jaldara.lib.drive.DriveManager;
import com.jaldara.lib.newdownload.DownloaderConstants;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Arrays;

import org.apache.http.ConnectionClosedException;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;

/**
 * 分块下载任务: fetches one block's byte range and hands its bytes, with their file offsets, to the
 * buffer writer ({@link BufferExec}).
 */
public class BlockTask implements Runnable {

	private final TaskResource resource;
	private TaskBean bean;

	public BlockTask(TaskResource resource) {
		this.resource = resource;
	}

	/**
	 * Binds one block and runs it on DownloadTaskV7's pool; each call replaces the bean.
	 */
	public void execute(TaskBean bean) {
		this.bean = bean;
		DownloadTaskV7.EXECUTOR.execute(this);
	}

	@Override
	public void run() {
		long offset = bean.getCurrentIndex();
		InputStream in = null;
		try {
			HttpGet request = DriveManager.getInstance().getDrive(DriveConstants.TYPE_BAIDU)
					.createDriveRequest(bean.getUrl(), bean.getReferer());
			// The range end is inclusive, and a resumed block starts at its current index.
			request.addHeader("Range", "bytes=" + offset + "-" + bean.getEndIndex());
			HttpResponse response = resource.mHttpClient.execute(request);
			int status = response.getStatusLine().getStatusCode();
			// A 200 carrying the whole body is rejected too. 4xx maps to -3001, 3xx to -3003 and
			// any other status to -3002.
			if (status != 206) {
				int code = status >= 400 && status < 500 ? -3001 : status >= 300 && status < 400 ? -3003 : -3002;
				resource.listener.onError(status, code, status + ":" + bean.getUrl());
				request.abort();
				return;
			}
			in = response.getEntity().getContent();
			byte[] buffer = new byte[DownloaderConstants.SIZE_BUFFER];
			int len;
			// Stop is seen only between reads, so one read may still finish after it.
			while (resource.downloadStatus.get() != resource.stop && (len = in.read(buffer)) != -1) {
				// Copied because the read buffer is reused on the next pass.
				resource.byteBuffers.put(new BufferExec.ByteIOBuffer(Arrays.copyOf(buffer, len), offset, bean.getCurrentID()));
				offset += len;
				bean.setCurrentIndex(offset);
			}
		} catch (Throwable e) {
			// Failures after a stop come from the closed connection and are not reported.
			if (resource.downloadStatus.get() != resource.stop) {
				e.printStackTrace();
				resource.listener.onError(-1, errorCode(e), String.valueOf(e.getMessage()));
			}
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Throwable e) {
					// the connection was shut down
				}
			}
			// wakes the writer, which waits for a buffer without looking at stop
			resource.byteBuffers.offer(new BufferExec.ByteIOBuffer(new byte[0], offset, bean.getCurrentID()));
		}
	}

	// the codes download/BlockTask gives the same failures
	private static int errorCode(Throwable e) {
		// Later checks override earlier ones. "No space left on device" gives -4002. "Connection
		// timed out" first gets -3010 from "out", then -3007 from "connection".
		boolean io = e instanceof IOException;
		int code = io ? -3008 : -3013;
		String text = e.getMessage() == null ? "" : e.getMessage().toLowerCase();
		if (text.contains("space")) {
			code = -4002;
		}
		if (text.contains("reset") || text.contains("unreach")) {
			code = -3007;
		}
		if (text.contains("host")) {
			code = -3011;
		}
		if (text.contains("out")) {
			code = -3010;
		}
		if ((io && text.contains("refused")) || text.contains("connection")) {
			code = -3007;
		}
		if (e instanceof UnknownHostException || e instanceof InterruptedIOException || e instanceof SocketException
				|| e instanceof ProtocolException || e instanceof ConnectionClosedException) {
			code = -3007;
		}
		return code;
	}
}
