/*
 * Contract for queuing ManagerBean installs, stopping them, querying wait and running state, and
 * fanning events out to registered listeners.
 */
package com.jaldara.lib.manager;

import com.jaldara.lib.newgpk.NewInstallListener;

public interface InstallManager {

	void registerListener(NewInstallListener<ManagerBean> listener);

	void unregisterListener(NewInstallListener<ManagerBean> listener);

	void install(ManagerBean bean);

	void stop(ManagerBean bean);

	boolean isWait(ManagerBean bean);

	boolean isRunning(ManagerBean bean);

	void notifyData();

	int getRunningCount();

}
