/*
 * Bundles what one download shares: an HttpClient, the point and save paths, the total and current
 * sizes, a listener for lifecycle callbacks, a bounded queue of byte buffers and a status counter.
 * Fields are public and mutable, and only downloadStatus is atomic.
 */
package com.jaldara.lib.download.v7;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.client.HttpClient;

public class TaskResource {

	public static interface TaskListener {
		void onPrepare();

		void onStart();

		void onStop();

		void onError(int reqCode, int errCode, String errMsg);

		void onProgress(long current, long totalSize);

		void onComplete();
	}

	public HttpClient mHttpClient;
	/**
	 * Capacity is 200, so a blocking put waits once 200 buffers are queued.
	 */
	public BlockingQueue<BufferExec.ByteIOBuffer> byteBuffers = new ArrayBlockingQueue<BufferExec.ByteIOBuffer>(
			200);
	public final int MAX = 100;
	/**
	 * Status codes 0 to 4 for downloadStatus, which starts at 0, the same value as prepare.
	 */
	public final int prepare = 0, start = 1, stop = 2, error = 3, complete = 4;
	public AtomicInteger downloadStatus;
	public TaskListener listener;
	public final String emptyMsg = "".intern();

	public String pointPath, savePath;

	public long totalSize;
	public long currentSize;

	public TaskResource(HttpClient mHttpClient, String pointPath,
			String savePath, long totalSize, long currentSize,
			TaskListener listener) {
		super();
		this.mHttpClient = mHttpClient;
		this.pointPath = pointPath;
		this.savePath = savePath;
		this.totalSize = totalSize;
		this.currentSize = currentSize;
		this.listener = listener;
		downloadStatus = new AtomicInteger();
	}
}
