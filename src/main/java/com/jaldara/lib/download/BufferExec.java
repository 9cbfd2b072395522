/*
 * Drains byte buffers from a TaskResource queue on the DownloadTaskV7 executor and writes each at
 * its own offset in the save file, reporting progress and state through the resource's listener.
 * run fires onPrepare once, then loops: it completes when currentSize equals totalSize, stops when
 * the stop flag is set, and otherwise takes a buffer, opens the save and point files on first use
 * and writes it. At most every 500 ms, or on the final write, it records that buffer's end offset
 * in the point file and calls onProgress. stop sets the status, shuts down the resource's HTTP
 * connection manager and raises the flag the loop polls.
 */
package com.jaldara.lib.download;

import android.util.Log;

import com.jaldara.lib.download.v7.DownloadTaskV7;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class BufferExec implements Runnable{
	private TaskResource taskFile;
	private ByteIOBuffer buffer;
	/**
	 * Volatile so the flag set by stop on another thread is seen inside the busy-wait.
	 */
	private volatile boolean stop;
	private RandomAccessFile downloadOut = null;
	private RandomAccessFile pointOut;
	private long lastSendTime;
	private static String TAG = "BufferExec";
	private boolean tag;
	public BufferExec(TaskResource taskFile) {
		super();
		this.taskFile = taskFile;
	}
	
	public void execute(){
		DownloadTaskV7.EXECUTOR.execute(this);
	}

	@Override
	public void run() {
		try {
			while(true){
				if(!tag){
					tag = true;
					taskFile.listener.onPrepare();
				}
				// Tested before the stop flag, so a finished file reports onComplete even if stop
				// was requested.
				if(taskFile.currentSize == taskFile.totalSize){
					taskFile.downloadStatus.set(4);
					taskFile.listener.onComplete();
					return;
				}
				if(this.stop){
					taskFile.downloadStatus.set(2);
					taskFile.listener.onStop();
					return;
				}
				try {
					// Spins, logging each pass, until a buffer arrives or stop is set.
					while (taskFile.byteBuffers.isEmpty()) {
						Log.d(TAG, "buffers* is empty!");
						if (stop) {
							break;
						}
					}
					// Going back to the top lets the stop check end the loop with onStop.
					if (stop && taskFile.byteBuffers.isEmpty()) {
						continue;
					}
					buffer = taskFile.byteBuffers.take();
					if (buffer == null) {
						Log.w(TAG, "error ,buffer is empty!");
						return ;
					}
					// The files are opened on the first buffer, so nothing is opened if the task
					// stops before data arrives.
					if (pointOut == null && downloadOut == null) {
						downloadOut = new RandomAccessFile(new File(
								taskFile.savePath), "rws");
						pointOut = new RandomAccessFile(new File(
								taskFile.pointPath), "rws");
					}
					Log.d(TAG, "buffer id:" + buffer.currentID
							+ ",write buffer, currentIndex:"
							+ buffer.currentIndex);
					if(taskFile.downloadStatus.get()==0){
						taskFile.downloadStatus.set(1);
						taskFile.listener.onStart();
					}
					downloadOut.seek(buffer.currentIndex);
					downloadOut.write(buffer.data);
					// Counts bytes written; two 4096-byte buffers bring it to 8192.
					taskFile.currentSize += buffer.data.length;
					Log.d(TAG,
							"write buffer, pointIndex:" + buffer.currentID
									* 8 + ",buffer.currentIndex:"
									+ buffer.currentIndex);
					Log.w("mzw_newdownload",
							"write length:"+taskFile.currentSize+",buffers has :"+taskFile.byteBuffers.size());
					if (System.currentTimeMillis() - this.lastSendTime > 500 || taskFile.currentSize == taskFile.totalSize) {
						// each buffer id owns an 8-byte slot in the point file
						pointOut.seek(buffer.currentID * 8);
						// Stores the buffer's end offset, so a resume for that slot begins after
						// the written bytes.
						pointOut.writeLong(buffer.currentIndex
								+ buffer.data.length);
						this.lastSendTime = System.currentTimeMillis();
						taskFile.listener.onProgress(taskFile.currentSize,
								taskFile.totalSize);
						Log.d(TAG, "send message ,currentSize:"
								+ taskFile.currentSize + ",totalsize:"
								+ taskFile.totalSize);
					}
				} catch (InterruptedException e) {
					// Each failure sets status 3 and notifies the listener, but the loop keeps
					// running.
					e.printStackTrace();
					taskFile.downloadStatus.set(3);
					taskFile.listener.onError(-1, -9999, taskFile.emptyMsg);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					taskFile.downloadStatus.set(3);
					taskFile.listener.onError(-1, -9998, taskFile.emptyMsg);
				} catch (IOException e) {
					e.printStackTrace();
					taskFile.downloadStatus.set(3);
					taskFile.listener.onError(-1, -9997, taskFile.emptyMsg);
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
					taskFile.downloadStatus.set(3);
					taskFile.listener.onError(-1, -9996, taskFile.emptyMsg);
				}finally{
					if (buffer != null) {
						buffer.clear();
					}
					buffer = null;
				}
			}
		} finally{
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
			// Drops any queued buffers and the resource reference once the loop has ended.
			taskFile.byteBuffers.clear();
			taskFile = null;
		}
	}
	
	public static class ByteIOBuffer {
		public byte[] data;
		public int currentID;
		public long currentIndex;

		public ByteIOBuffer(byte[] data, long currentIndex, int currentID) {
			super();
			this.data = data;
			this.currentIndex = currentIndex;
			this.currentID = currentID;
		}
		public void clear(){
			if(data != null){
				data = null;
			}
		}
	}
	
	public void stop(){
		taskFile.downloadStatus.set(2);
		taskFile.mHttpClient.getConnectionManager().shutdown();
		this.stop = true;
	}
}
