/*
 * Wraps one GameItem with the runtime state of its download: error and retry counts, timestamps,
 * started, waiting, prepare and completed flags, last progress and speed values, and cached speed
 * and percent text. It also holds the adapter, view and view holder that display it, and the
 * Downloader task that runs it. The class only stores these values; other code sets and reads them
 * through the accessors. Identity rests on the wrapped item alone: equals and hashCode ignore
 * every other field, so two beans over equal items match in hash-based collections whatever their
 * progress. For Driveable it reports the item's getDrive_baidu value.
 */
package com.jaldara.lib.datainterface.domain;

import android.view.View;
import android.widget.BaseExpandableListAdapter;

import com.jaldara.lib.drive.Driveable;
import com.jaldara.lib.newdownload.Downloader;

public class DownloadBean implements Driveable {
	
	private int errorRetryCount;
	private int errorCount;
	private long downloadStartTime;
	private String url;
	private String currentLoaded;
	private boolean completed;
	private boolean started;
	private long startLen;
	private long starttime;
	private long endtime;
	private boolean waited;
	private boolean prepare;

	
	/**
	 * These three values are only stored and returned here; nothing in this class computes them.
	 */
	private long previousProgress;
	private long previousTime;
	private long previousSpeed;
	
	/**
	 * These start as empty strings, not null, so a get before any set returns "".
	 */
	private String previousSpeedText = "";
	private String previousPercentText = "";
	
	/**
	 * Strong references, so this adapter, view and holder stay reachable for as long as the bean
	 * does.
	 */
	private BaseExpandableListAdapter adapter;
	private View view;
	private GameItem item;
	private Downloader<DownloadBean> task;
	private ManagerViewHolder viewHolder;
	

	/**
	 * Only item is set. Every other field keeps its Java default (0, false or null), except the
	 * two text fields.
	 */
	public DownloadBean(GameItem item) {
		this.item = item;
	}
	
	public int getErrorRetryCount() {
		return errorRetryCount;
	}

	public void setErrorRetryCount(int errorRetryCount) {
		this.errorRetryCount = errorRetryCount;
	}

	public int getErrorCount() {
		return errorCount;
	}

	public void setErrorCount(int errorCount) {
		this.errorCount = errorCount;
	}

	public long getDownloadStartTime() {
		return downloadStartTime;
	}

	public void setDownloadStartTime(long downloadStartTime) {
		this.downloadStartTime = downloadStartTime;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getCurrentLoaded() {
		return currentLoaded;
	}

	public void setCurrentLoaded(String currentLoaded) {
		this.currentLoaded = currentLoaded;
	}

	public boolean isCompleted() {
		return completed;
	}

	public void setCompleted(boolean completed) {
		this.completed = completed;
	}

	public boolean isStarted() {
		return started;
	}

	public void setStarted(boolean started) {
		this.started = started;
	}

	public long getStartLen() {
		return startLen;
	}

	public void setStartLen(long startLen) {
		this.startLen = startLen;
	}

	public long getStarttime() {
		return starttime;
	}

	public void setStarttime(long starttime) {
		this.starttime = starttime;
	}

	public long getEndtime() {
		return endtime;
	}

	public void setEndtime(long endtime) {
		this.endtime = endtime;
	}

	public boolean isWaited() {
		return waited;
	}

	public void setWaited(boolean waited) {
		this.waited = waited;
	}

	public boolean isPrepare() {
		return prepare;
	}

	public void setPrepare(boolean prepare) {
		this.prepare = prepare;
	}

	public String getPreviousSpeedText() {
		return previousSpeedText;
	}

	public void setPreviousSpeedText(String previousSpeedText) {
		this.previousSpeedText = previousSpeedText;
	}

	public String getPreviousPercentText() {
		return previousPercentText;
	}

	public void setPreviousPercentText(String previousPercentText) {
		this.previousPercentText = previousPercentText;
	}

	public BaseExpandableListAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(BaseExpandableListAdapter adapter) {
		this.adapter = adapter;
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	public Downloader<DownloadBean> getTask() {
		return task;
	}

	public void setTask(Downloader<DownloadBean> task) {
		this.task = task;
	}

	public GameItem getItem() {
		return item;
	}

	/**
	 * Replacing item changes hashCode and equals, so a bean that is already a key in a HashSet or
	 * HashMap can't be found again afterwards.
	 */
	public void setItem(GameItem item) {
		this.item = item;
	}

	public ManagerViewHolder getViewHolder() {
		return viewHolder;
	}

	public void setViewHolder(ManagerViewHolder viewHolder) {
		this.viewHolder = viewHolder;
	}

	public long getPreviousProgress() {
		return previousProgress;
	}

	public void setPreviousProgress(long previousProgress) {
		this.previousProgress = previousProgress;
	}

	public long getPreviousTime() {
		return previousTime;
	}

	public void setPreviousTime(long previousTime) {
		this.previousTime = previousTime;
	}

	public long getPreviousSpeed() {
		return previousSpeed;
	}

	public void setPreviousSpeed(long previousSpeed) {
		this.previousSpeed = previousSpeed;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Gives 31 + item.hashCode(), or exactly 31 when item is null.
		result = prime * result + ((item == null) ? 0 : item.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		DownloadBean other = (DownloadBean) obj;
		// A bean with a null item equals only another bean whose item is also null.
		if (item == null) {
			if (other.item != null)
				return false;
		} else if (!item.equals(other.item))
			return false;
		return true;
	}

	@Override
	public String getDriveUrl() {
		// Throws NullPointerException if item is null.
		return item.getDrive_baidu();
	}
	
}
