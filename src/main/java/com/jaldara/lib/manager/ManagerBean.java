/*
 * Mutable per-item record shared by the download and install managers. It pairs a Downloadable
 * with its download status, install status, running Downloader and NewInstallTask, and a wake
 * lock, along with cached progress, speed and error display values. Identity rests on the item
 * alone, so two beans wrapping equal items are equal, and InstallManagerImpl's queue checks rely
 * on this. Fields are plain and unsynchronized, so visibility across the threads that set them
 * depends on the callers.
 */
package com.jaldara.lib.manager;

import android.os.PowerManager;

import com.jaldara.lib.datainterface.domain.Downloadable;
import com.jaldara.lib.drive.Driveable;
import com.jaldara.lib.datainterface.domain.ManagerViewHolder;
import com.jaldara.lib.newdownload.Downloader;
import com.jaldara.lib.newgpk.NewInstallTask;

public class ManagerBean implements Driveable {

	private DownloadStatus status;

	private Downloadable item;

	private int type;

	private Downloader<ManagerBean> task;

	private long previousProgress;// 之前显示的下载进度

	private String previousSizeText = "";// 之前显示的下载进度显示文本（200M/300M）

	private String previousPercentText = "";// 之前显示的百分比文本（80%）

	private long previousTime;// 计算速度时需要的数据，上一次的时间

	private long previousLen;// 计算速度时需要的数据，上一次的下载长度

	private ManagerViewHolder holder;
	
	private int errorCode;

	/**
	 * Starts as NULL, which isWait and isRunning both treat as neither waiting nor running.
	 */
	private InstallStatus installStatus = InstallStatus.NULL;

	private NewInstallTask<ManagerBean> installTask;
	
	private long previousSpeed ;

	private String previousSpeedText;

	private String currentLoaded;
	
	/**
	 * Acquired in InstallManagerImpl's onPrepare and released when that install succeeds, fails or
	 * is cancelled.
	 */
	private PowerManager.WakeLock wakeLock;
	
	/**
	 * Per-bean switch; InstallThread verifies only if this flag and the global verify setting are
	 * both true.
	 */
	private boolean verify ;
	
	private String errorMsg ;
	
	private String realUrl  ;
	
	private long downloadStartTime ;
	
	private boolean restart ;

	public boolean isRestart() {
		return restart;
	}

	public void setRestart(boolean restart) {
		this.restart = restart;
	}

	public long getDownloadStartTime() {
		return downloadStartTime;
	}

	public void setDownloadStartTime(long downloadStartTime) {
		this.downloadStartTime = downloadStartTime;
	}

	public String getRealUrl() {
		return realUrl;
	}

	public void setRealUrl(String realUrl) {
		this.realUrl = realUrl;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public boolean isVerify() {
		return verify;
	}

	public void setVerify(boolean verify) {
		this.verify = verify;
	}

	public PowerManager.WakeLock getWakeLock() {
		return wakeLock;
	}

	public void setWakeLock(PowerManager.WakeLock wakeLock) {
		this.wakeLock = wakeLock;
	}

	public String getCurrentLoaded() {
		return currentLoaded;
	}

	public void setCurrentLoaded(String currentLoaded) {
		this.currentLoaded = currentLoaded;
	}

	public long getPreviousSpeed() {
		return previousSpeed;
	}

	public void setPreviousSpeed(long previousSpeed) {
		this.previousSpeed = previousSpeed;
	}

	public String getPreviousSpeedText() {
		return previousSpeedText;
	}

	public void setPreviousSpeedText(String previousSpeedText) {
		this.previousSpeedText = previousSpeedText;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public InstallStatus getInstallStatus() {
		return installStatus;
	}

	public void setInstallStatus(InstallStatus installStatus) {
		this.installStatus = installStatus;
	}

	public NewInstallTask<ManagerBean> getInstallTask() {
		return installTask;
	}

	public void setInstallTask(NewInstallTask<ManagerBean> installTask) {
		this.installTask = installTask;
	}

	/**
	 * Other fields keep their declared initial values until set.
	 */
	public ManagerBean(int type, DownloadStatus status, Downloadable item) {
		this.status = status;
		this.item = item;
		this.type = type;
	}

	/**
	 * Hashes only the item, matching equals: a null item gives 31, otherwise the result is 31 plus
	 * the item's hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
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
		ManagerBean other = (ManagerBean) obj;
		if (item == null) {
			if (other.item != null)
				return false;
		} else if (!item.equals(other.item))
			return false;
		return true;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public ManagerViewHolder getHolder() {
		return holder;
	}

	public void setHolder(ManagerViewHolder holder) {
		this.holder = holder;
	}

	public long getPreviousProgress() {
		return previousProgress;
	}

	public void setPreviousProgress(long previousProgress) {
		this.previousProgress = previousProgress;
	}

	public String getPreviousPercentText() {
		return previousPercentText;
	}

	public void setPreviousPercentText(String previousPercentText) {
		this.previousPercentText = previousPercentText;
	}

	public String getPreviousSizeText() {
		return previousSizeText;
	}

	public void setPreviousSizeText(String previousSizeText) {
		this.previousSizeText = previousSizeText;
	}

	public long getPreviousLen() {
		return previousLen;
	}

	public void setPreviousLen(long previousLen) {
		this.previousLen = previousLen;
	}

	public long getPreviousTime() {
		return previousTime;
	}

	public void setPreviousTime(long previousTime) {
		this.previousTime = previousTime;
	}

	public Downloader<ManagerBean> getTask() {
		return task;
	}

	public void setTask(Downloader<ManagerBean> task) {
		this.task = task;
	}

	public Downloadable getItem() {
		return item;
	}

	/**
	 * Changing the item changes equals and hashCode, so a bean must not get a new item while it
	 * sits in a hash-based collection or in the install queues.
	 */
	public void setItem(Downloadable item) {
		this.item = item;
	}

	public DownloadStatus getStatus() {
		return status;
	}

	public void setStatus(DownloadStatus status) {
		this.status = status;
	}

	@Override
	public String getDriveUrl() {
		return item.getDriveUrl();
	}

}
