/*
 * Downloads one byte range of a file on a background executor and writes it into the save file at
 * the range's offset, keeping the resume offset in a separate point file. execute binds the bean
 * to this task and runs doInBackground, which requests the range, accepts only status 206, buffers
 * reads until MAXSIZE before each channel write, and publishes progress through the owning
 * DownloadTask. When the range is done the thread waits on the shared completion barrier. When the
 * bean is stopped and stop has supplied a barrier, it waits on that barrier instead. Otherwise it
 * hands off to retry, which reports the error or re-runs execute after a pause.
 */
package com.jaldara.lib.download;

import android.util.Log;

import com.jaldara.lib.common.utils.GeneralUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.CyclicBarrier;

import org.apache.http.ConnectionClosedException;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.ConnectionPoolTimeoutException;
import org.apache.http.conn.HttpHostConnectException;

public class BlockTask {

	/**
	 * Buffered size that triggers a disk write; with 2048-byte reads the buffer holds 2048 after
	 * one read and 4096 after two, so the first flush writes 4096 bytes.
	 */
	private static final int MAXSIZE = 3 * 1024;

	private TaskBean bean;

	private InputStream inputStream;

	private DownloadTask downloadTask;

	/**
	 * Barrier passed to execute; complete awaits it and stop resets it.
	 */
	private CyclicBarrier completeLock;

	/**
	 * Set by stop; if the bean is stopped when a run ends, the thread awaits this barrier instead
	 * of completing or retrying.
	 */
	private CyclicBarrier stopLock;

	private int errorCode;

	private String errorMessage;

	private int statusCode;

	/**
	 * Kept so retry can pass the same tag to error and to the re-run of execute.
	 */
	private long operationtTag;

	public BlockTask(TaskBean bean, DownloadTask downloadTask) {
		super();
		this.bean = bean;
		this.downloadTask = downloadTask;
	}

	/**
	 * The bean is bound to this task before scheduling; retry calls this again with the same
	 * barrier and tag.
	 */
	public void execute(final CyclicBarrier lock, final long operationTag) {
		bean.setTask(this);
		DownloadTask.EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				BlockTask.this.doInBackground(lock, operationTag);
			}
		});

	}

	/**
	 * Writes the buffered bytes at the channel's current position and empties the buffer,
	 * returning the count, or 0 when nothing was buffered, so callers advance the index only by
	 * what reached the file.
	 */
	private int flush(ByteArrayOutputStream out, FileChannel randomAccessFile)
			throws Throwable {
		int length = 0;
		if (out.size() > 0) {
			byte[] bytes = out.toByteArray();
			length = bytes.length;
			ByteBuffer buf = ByteBuffer.wrap(bytes, 0, length);
			randomAccessFile.write(buf);
			out.reset();
		}
		return length;
	}

	private void doInBackground(final CyclicBarrier lock,
			final long operationTag) {
		operationtTag = operationTag;
		RandomAccessFile randomAccessFile = null;
		FileChannel channel = null;
		RandomAccessFile realPointFl = null;
		completeLock = lock;
		boolean error = false;
		statusCode = -1;
		errorCode = -1;
		errorMessage = "default:" + bean.getPointFilePath();
		HttpURLConnection connection = null;
		try {
			long index = bean.getCurrentIndex();
			Log.i("mzw_baidu", "use:" + bean.getUrl());
			URL url = new URL(bean.getUrl());
			connection = (HttpURLConnection) url.openConnection();
			connection.addRequestProperty("Range", "bytes=" + index + "-"
					+ bean.getEndIndex());
			// The status is read while holding the downloadTask monitor, the same one retry holds
			// around error.
			synchronized (downloadTask) {
				statusCode = connection.getResponseCode();
				// A reply other than 206 is reported as -3002, or -3003 for 3xx and -3001 for 4xx;
				// for example 404 gives -3001.
				if (statusCode == 206) {
					inputStream = connection.getInputStream();
				} else {
					errorMessage = "500:" + bean.getUrl();
					errorCode = -3002;
					if (statusCode >= 300 && statusCode < 400) {
						errorMessage = "300:" + bean.getUrl();
						errorCode = -3003;
					}
					if (statusCode >= 400 && statusCode < 500) {
						errorMessage = "400:" + bean.getUrl();
						errorCode = -3001;
					}
					downloadTask.error(errorCode, statusCode, errorMessage,
							operationTag);
					// Returns without retry; the finally block still closes the connection and
					// files.
					return;
				}
			}
			byte[] buffer = new byte[2048];
			int len = 0;
			// Mode "rws" makes each write also update the content and metadata on storage
			// synchronously.
			randomAccessFile = new RandomAccessFile(bean.getSavePath(), "rws");

			realPointFl = new RandomAccessFile(bean.getPointFilePath(), "rws");
			// The channel shares this file's position, so seeking first makes channel writes start
			// at index.
			randomAccessFile.seek(index);
			channel = randomAccessFile.getChannel();
			ByteArrayOutputStream out = new ByteArrayOutputStream(MAXSIZE);
			// Ends when the bean is stopped, the range end is reached, or the stream ends.
			while ((!bean.isStoped()) && bean.getCurrentIndex() < bean.getEndIndex()) {
				len = inputStream.read(buffer);
				if (len == -1) {
					break;
				}
				out.write(buffer, 0, len);
				if (out.size() >= MAXSIZE) {
					int flushed = flush(out, channel);
					index += flushed;
					bean.setCurrentIndex(index);
					bean.addTaskCurrentLength(flushed);
					downloadTask.publishProgress(bean.getTaskCurrentLength(),
							bean.getTaskLength());
					// keep the resume offset at the start of the point file
					try {
						// Seeking back to 0 after each writeLong makes every update overwrite the
						// same first 8 bytes.
						realPointFl.writeLong(index);
						realPointFl.seek(0);
					} catch (Throwable e1) {
						e1.printStackTrace();
					}
				}
			}
			// Writes the remainder left below MAXSIZE when the loop ends.
			int l = flush(out, channel);
			if (l > 0) {
				index += l;
				bean.setCurrentIndex(index);
				bean.addTaskCurrentLength(l);
				downloadTask.publishProgress(bean.getTaskCurrentLength(),
						bean.getTaskLength());
				try {
					realPointFl.writeLong(index);
					realPointFl.seek(0);
				} catch (Throwable e1) {
					e1.printStackTrace();
				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
			errorMessage = e.getMessage();
			errorCode = -3007;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			errorMessage = e.getClass().getSimpleName() + "#" + e.getMessage();
			errorCode = -4005;
			// A message containing "http", or a status already at or above 300, is classed as
			// -3001 instead of -4005.
			if (errorMessage.contains("http") || statusCode >= 300) {
				errorCode = -3001;
			}
		} catch (IOException e) {
			e.printStackTrace();
			errorMessage = e.getMessage();
			errorCode = -3008;
			if (!GeneralUtils.isEmpty(errorMessage)) {
				String text = errorMessage.toLowerCase();
				// Later matches overwrite earlier ones: "Connection timed out" matches "out"
				// giving -3010, then "connection" giving -3007.
				if (text.contains("space")) {
					errorCode = -4002;
				}
				if (text.contains("reset")
						|| text.contains("unreach")) {
					errorCode = -3007;
				}
				if (text.contains("host")) {
					errorCode = -3011;
				}
				if (text.contains("out")) {
					errorCode = -3010;
				}
				if (text.contains("refused")) {
					errorCode = -3007;
				}
				if (text.contains("connection")) {
					errorCode = -3007;
				}
			}
			String prefix = null;
			// ConnectException and NoRouteToHostException extend SocketException, so they are
			// tested before it to keep their own prefixes.
			if (e instanceof UnknownHostException) {
				errorCode = -3007;
				prefix = "unknown host ";
			} else if (e instanceof SocketTimeoutException) {
				errorCode = -3007;
				prefix = "socket timeout ";
			} else if (e instanceof ConnectionClosedException) {
				errorCode = -3007;
				prefix = "connection close ";
			} else if (e instanceof ConnectTimeoutException) {
				errorCode = -3007;
				prefix = "connection timeout ";
			} else if (e instanceof ConnectException) {
				errorCode = -3007;
				prefix = "connection exception ";
			} else if (e instanceof NoRouteToHostException) {
				errorCode = -3007;
				prefix = "no route to host ";
			}

			else if (e instanceof SocketException) {
				errorCode = -3007;
				prefix = "socket exception ";
			} else if (e instanceof ProtocolException) {
				errorCode = -3007;
				prefix = "protocol exception ";
			} else if (e instanceof ConnectionPoolTimeoutException) {
				errorCode = -3007;
				prefix = "connection pool timeout ";
			} else if (e instanceof HttpHostConnectException) {
				errorCode = -3007;
				prefix = "http host connection exception ";
			}
			// The prefix joins a non-empty message, as "unknown host :" plus the message; with an
			// empty message the prefix alone becomes the message.
			if (!GeneralUtils.isEmpty(errorMessage)) {
				if (null != prefix) {
					errorMessage = prefix + ":" + errorMessage;
				}
			} else {
				errorMessage = prefix != null ? prefix : errorMessage;
			}
			if (GeneralUtils.isEmpty(errorMessage)) {
				errorMessage = e.getClass().getName();
			}
		} catch (Throwable e) {
			e.printStackTrace();
			errorMessage = e.getMessage();
			// Same keyword rules as for IOException, but the default is -3013 and "refused" is not
			// checked.
			errorCode = -3013;
			if (!GeneralUtils.isEmpty(errorMessage)) {
				String text = errorMessage.toLowerCase();
				if (text.contains("space")) {
					errorCode = -4002;
				}
				if (text.contains("reset")
						|| text.contains("unreach")) {
					errorCode = -3007;
				}
				if (text.contains("host")) {
					errorCode = -3011;
				}
				if (text.contains("out")) {
					errorCode = -3010;
				}
				if (text.contains("connection")) {
					errorCode = -3007;
				}
			}
			if (GeneralUtils.isEmpty(errorMessage)) {
				errorMessage = e.getClass().getName();
			}
		} finally {
			try {
				connection.disconnect();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			if (null != channel) {
				try {
					channel.close();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
			if (null != randomAccessFile) {
				try {
					randomAccessFile.close();
				} catch (Throwable e1) {
					e1.printStackTrace();
				}
			}
			if (null != inputStream) {
				try {
					inputStream.close();
				} catch (Throwable e1) {
					e1.printStackTrace();
				}
			}
			if (null != realPointFl) {
				try {
					// Records the last index once more at offset 0, where the earlier writes left
					// the pointer.
					realPointFl.writeLong(bean.getCurrentIndex());
				} catch (Throwable e) {
					e.printStackTrace();
				}
				try {
					realPointFl.close();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}
		try {
			// A stopped block waits on the stop barrier and unbinds itself, skipping completion
			// and retry.
			if (bean.isStoped() && null != stopLock) {
				error = false;
				stopLock.await();
				stopLock = null;
				bean.setTask(null);
				return;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}

		// Only a block whose index reached the end completes; any other exit, including a stream
		// that ended early, goes to retry with the three indexes as the message.
		if (!error && bean.getCurrentIndex() >= bean.getEndIndex()) {
			complete();
			bean.setTask(null);
		} else {
			errorMessage = "fuck,currentIndex:" + bean.getCurrentIndex()
					+ ",endIndex:" + bean.getEndIndex() + ",startIndex:"
					+ bean.getStartIndex();
			retry();
		}
	}

	/**
	 * Resetting the completion barrier makes blocks already waiting in complete get
	 * BrokenBarrierException, which complete catches, so they return.
	 */
	public void stop(CyclicBarrier lock) {
		try {
			stopLock = lock;
			completeLock.reset();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	private void complete() {
		try {
			completeLock.await();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	private void retry() {
		// Codes outside -3013..-3002 are reported at once, so -3001 from a 4xx goes straight to
		// error, while -3007 is retried.
		if (errorCode > -3002 || errorCode < -3013) {
			synchronized (downloadTask) {
				downloadTask.error(errorCode, statusCode, errorMessage,
						operationtTag);
			}
			return;
		}
		int count = bean.getRetryCount();
		// Once the stored count exceeds 5 the error is reported; otherwise the count rises and the
		// executor thread sleeps 5 seconds before resubmitting.
		if (count > 5) {
			synchronized (downloadTask) {
				downloadTask.error(errorCode, statusCode, errorMessage,
						operationtTag);
			}
		} else {
			bean.setRetryCount(++count);
			try {
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// The re-run reads the bean's current index, so it resumes after the last flushed
			// byte.
			this.execute(completeLock, operationtTag);
		}
	}
}
