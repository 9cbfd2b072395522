/*
 * Holds the mutable state of one download task: its source URL, referer and alternate URL,
 * identifiers, a running flag, and a byte range made of start, end and current positions plus a
 * length. Every field is read and written only through its plain getter and setter, with no checks
 * or synchronization.
 */
package com.jaldara.lib.download.v7;

public class TaskBean {

	private String referer;
	private String baiduUrl;
	private int currentID;

	private int index;

	private boolean taskRunning;

	private String url;
	/**
	 * No setter checks that currentIndex lies between startIndex and endIndex, or that taskLength
	 * agrees with them.
	 */
	private long currentIndex;
	private long startIndex;
	private long endIndex;
	private long taskLength;

	public String getReferer() {
		return referer;
	}

	public void setReferer(String referer) {
		this.referer = referer;
	}

	public String getBaiduUrl() {
		return baiduUrl;
	}

	public void setBaiduUrl(String baiduUrl) {
		this.baiduUrl = baiduUrl;
	}

	public int getCurrentID() {
		return currentID;
	}

	public void setCurrentID(int currentID) {
		this.currentID = currentID;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public boolean isTaskRunning() {
		return taskRunning;
	}

	public void setTaskRunning(boolean taskRunning) {
		this.taskRunning = taskRunning;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public long getCurrentIndex() {
		return currentIndex;
	}

	public void setCurrentIndex(long currentIndex) {
		this.currentIndex = currentIndex;
	}

	public long getStartIndex() {
		return startIndex;
	}

	public void setStartIndex(long startIndex) {
		this.startIndex = startIndex;
	}

	public long getEndIndex() {
		return endIndex;
	}

	public void setEndIndex(long endIndex) {
		this.endIndex = endIndex;
	}

	public long getTaskLength() {
		return taskLength;
	}

	public void setTaskLength(long taskLength) {
		this.taskLength = taskLength;
	}

}
