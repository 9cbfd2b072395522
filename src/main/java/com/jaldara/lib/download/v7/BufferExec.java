/*
 * Drains the shared queue of downloaded chunks on one pool thread, writing each chunk at its
 * offset in the save file and recording per-block progress in a breakpoint file. It reports
 * changes through the TaskResource listener and a numeric downloadStatus: 1 on the first write
 * after 0, 4 with onComplete, 2 with onStop, 3 with onError. The loop ends when currentSize
 * reaches totalSize, when stop() has raised the flag, or when the queue returns null. Both files
 * are then closed and the queue emptied.
 */
package com.jaldara.lib.download.v7;

import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class BufferExec implements Runnable {

	/**
	 * One chunk to write: data goes to the save file at byte offset currentIndex, and currentID
	 * picks the 8-byte slot in the breakpoint file.
	 */
	public static class ByteIOBuffer {

		public long currentIndex;
		public byte[] data;
		public int currentID;

		public ByteIOBuffer(byte[] data, long currentIndex, int currentID) {
			super();
			this.data = data;
			this.currentIndex = currentIndex;
			this.currentID = currentID;
		}

		public void clear() {
			if (data != null) {
				this.data = null;
			}
		}
	}

	private TaskResource taskFile;

	private RandomAccessFile downloadOut = null;

	private RandomAccessFile pointOut = null;

	/**
	 * Volatile because stop() is called from another thread while run() polls it.
	 */
	private volatile boolean stop;

	private ByteIOBuffer buffer;
	private static String TAG = "BufferExec";
	private long lastSendTime;

	public BufferExec(TaskResource taskFile) {
		super();
		this.taskFile = taskFile;
	}

	public void execute() {
		DownloadTaskV7.EXECUTOR.execute(this);
	}

	/**
	 * Makes onPrepare fire once, on the first pass of the loop.
	 */
	private boolean tag;

	@Override
	public void run() {
		try {
			while (true) {

				if (!tag) {
					tag = true;
					taskFile.listener.onPrepare();
				}

				// Checked before waiting on the queue, so a file that is already whole finishes
				// without taking any chunk.
				if (taskFile.currentSize == taskFile.totalSize) {
					taskFile.downloadStatus.set(4);
					taskFile.listener.onComplete();
					return;// 结束所有的任务，
				}

				if (stop) {

					taskFile.downloadStatus.set(2);
					taskFile.listener.onStop();

					return;// 结束所有的任务，
				}

				try {
					// Spins while the queue is empty and leaves only when data arrives or stop is
					// raised; on stop with nothing queued, continue goes back to the top, where
					// the stop branch ends the run.
					while (taskFile.byteBuffers.isEmpty()) {
						Log.d(TAG, "buffers* is empty!");
						if (stop) {
							break;
						}
					}
					if (stop && taskFile.byteBuffers.isEmpty()) {
						continue;
					}

					buffer = taskFile.byteBuffers.take();
					if (buffer == null) {
						Log.w(TAG, "error ,buffer is empty!");
						return;
					}

					// Both files open on the first chunk, in rws mode so each write reaches the
					// storage device before returning.
					if (pointOut == null && downloadOut == null) {
						downloadOut = new RandomAccessFile(new File(
								taskFile.savePath), "rws");
						pointOut = new RandomAccessFile(new File(
								taskFile.pointPath), "rws");
					}

					Log.d(TAG,
							"buffer id:" + buffer.currentID
									+ ",write buffer, currentIndex:"
									+ buffer.currentIndex);

					if (taskFile.downloadStatus.get() == 0) {
						taskFile.downloadStatus.set(1);
						taskFile.listener.onStart();
					}

					downloadOut.seek(buffer.currentIndex);
					downloadOut.write(buffer.data);
					taskFile.currentSize += buffer.data.length;

					Log.d(TAG,
							"write buffer, pointIndex:" + (buffer.currentID * 8)
									+ ",buffer.currentIndex:" + buffer.currentIndex);
					Log.w("mzw_newdownload", "write length:"
							+ taskFile.currentSize + ",buffers has :"
							+ taskFile.byteBuffers.size());

					// Progress is saved and reported about every 500 ms at most, plus once when
					// the last byte lands. The slot for block currentID sits at currentID*8 and
					// holds the next offset to fetch: for currentID 3, a 500-byte chunk at 1000
					// writes 1500 at offset 24.
					if (System.currentTimeMillis() - lastSendTime > 500
							|| taskFile.currentSize == taskFile.totalSize) {

						pointOut.seek(buffer.currentID * 8);
						pointOut.writeLong(buffer.currentIndex+buffer.data.length);

						lastSendTime = System.currentTimeMillis();
						
						taskFile.listener.onProgress(taskFile.currentSize,
								taskFile.totalSize);
						
						Log.d(TAG, "send message ,currentSize:"
								+ taskFile.currentSize + ",totalsize:"
								+ taskFile.totalSize);
					}

				} catch (InterruptedException e) {

					// Each failure sets status 3 and calls onError, but the loop carries on;
					// DownloadTaskV7's onError then calls stop(), and a later pass ends the run.
					e.printStackTrace();
					taskFile.downloadStatus.set(3);
					taskFile.listener.onError(-1,
							-9999,
							taskFile.emptyMsg);

				} catch (FileNotFoundException e) {

					e.printStackTrace();

					taskFile.downloadStatus.set(3);

					taskFile.listener.onError(-1,
							-9998,
							taskFile.emptyMsg);

				} catch (IOException e) {

					e.printStackTrace();

					taskFile.downloadStatus.set(3);
					taskFile.listener.onError(-1,
							-9997, taskFile.emptyMsg);

				} catch (OutOfMemoryError e) {

					e.printStackTrace();

					taskFile.downloadStatus.set(3);
					taskFile.listener.onError(-1,
							-9996, taskFile.emptyMsg);
				} finally {
					// Drops the chunk's byte array whether or not the write succeeded.
					if (buffer != null) {
						buffer.clear();
					}
					buffer = null;
				}
			}

		} finally {

			if (downloadOut != null) {
				try {
					downloadOut.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (pointOut != null) {
				try {
					pointOut.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			// Discards any chunks still queued and drops the resource reference.
			taskFile.byteBuffers.clear();
			taskFile = null;

		}
	}

	/**
	 * Sets status 2 and shuts down the client's connection manager before raising the flag; run()
	 * sees the flag on its next check and reports onStop.
	 */
	public void stop() {
		taskFile.downloadStatus.set(2);
		this.taskFile.mHttpClient.getConnectionManager().shutdown();
		this.stop = true;
	}
}
