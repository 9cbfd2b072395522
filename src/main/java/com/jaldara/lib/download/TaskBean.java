package com.jaldara.lib.download;

import java.util.concurrent.atomic.AtomicLong;

/**
 * One block of a legacy download: the v7 block fields, plus its files, its stop flag, its task, its
 * retries, and the progress counter the task's blocks share.
 */
public class TaskBean extends com.jaldara.lib.download.v7.TaskBean {

	private String savePath;
	private String pointFilePath;
	private volatile boolean stoped;
	private BlockTask task;
	private int retryCount;
	private final AtomicLong taskCurrentLength;

	public TaskBean(AtomicLong taskCurrentLength) {
		this.taskCurrentLength = taskCurrentLength;
	}

	public String getSavePath() {
		return savePath;
	}

	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}

	public String getPointFilePath() {
		return pointFilePath;
	}

	public void setPointFilePath(String pointFilePath) {
		this.pointFilePath = pointFilePath;
	}

	public boolean isStoped() {
		return stoped;
	}

	public void setStoped(boolean stoped) {
		this.stoped = stoped;
	}

	public BlockTask getTask() {
		return task;
	}

	public void setTask(BlockTask task) {
		this.task = task;
	}

	public int getRetryCount() {
		return retryCount;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public void addTaskCurrentLength(long length) {
		taskCurrentLength.addAndGet(length);
	}

	public long getTaskCurrentLength() {
		return taskCurrentLength.get();
	}
}
