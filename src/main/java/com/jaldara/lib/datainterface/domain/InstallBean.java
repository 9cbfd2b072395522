/*
 * Holds the mutable state of installing one GameItem: progress counters, state flags, a listener,
 * the Activity and the view objects it is shown in. The class does no work itself; callers read
 * and flip these fields as an install moves forward.
 */
package com.jaldara.lib.datainterface.domain;

import android.app.Activity;
import android.view.View;

import com.jaldara.lib.newgpk.NewInstallListener;

public class InstallBean {
	/**
	 * silent starts as true; every other flag starts as false and every counter as 0 until a
	 * caller sets it.
	 */
	private boolean silent = true;
	private boolean running;
	private boolean verifing;
	/**
	 * progress and max are plain longs with no check tying them together, so callers must keep
	 * progress within max themselves.
	 */
	private long progress;
	private long max;
	private boolean ignoreVerify;
	private NewInstallListener listener;

	private View view;

	/**
	 * May be left null, since only the item is set at construction.
	 */
	private ManagerViewHolder viewHolder;

	private GameItem item;

	private Activity activity;

	private long previousTime;

	private boolean canceling;
	private boolean installApking;

	public boolean isInstallApking() {
		return installApking;
	}

	public void setInstallApking(boolean installApking) {
		this.installApking = installApking;
	}

	public long getPreviousTime() {
		return previousTime;
	}

	public void setPreviousTime(long previousTime) {
		this.previousTime = previousTime;
	}

	public boolean isVerifing() {
		return verifing;
	}

	public void setVerifing(boolean verifing) {
		this.verifing = verifing;
	}

	public boolean isCanceling() {
		return canceling;
	}

	public void setCanceling(boolean canceling) {
		this.canceling = canceling;
	}

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public boolean isIgnoreVerify() {
		return ignoreVerify;
	}

	public void setIgnoreVerify(boolean ignoreVerify) {
		this.ignoreVerify = ignoreVerify;
	}

	public NewInstallListener getListener() {
		return listener;
	}

	public void setListener(NewInstallListener listener) {
		this.listener = listener;
	}

	public boolean isRunning() {
		return running;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	public long getProgress() {
		return progress;
	}

	public void setProgress(long progress) {
		this.progress = progress;
	}

	public long getMax() {
		return max;
	}

	public void setMax(long max) {
		this.max = max;
	}

	public boolean isSilent() {
		return silent;
	}

	public void setSilent(boolean silent) {
		this.silent = silent;
	}

	/**
	 * Only the item is supplied here; the listener, views and Activity must be set through setters
	 * before anything reads them.
	 */
	public InstallBean(GameItem item) {
		this.item = item;
	}

	public GameItem getItem() {
		return item;
	}

	public void setItem(GameItem item) {
		this.item = item;
	}

	public ManagerViewHolder getViewHolder() {
		return viewHolder;
	}

	public void setViewHolder(ManagerViewHolder viewHolder) {
		this.viewHolder = viewHolder;
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

}
