/*
 * Declares the contract for a manager that tracks Downloadable items in two groups, active
 * downloads and history, each reachable by index or by item. It offers start, stop and cancel per
 * item, status and install-status queries, and registration for wrapper listeners. Database setup
 * takes a DownloadManagerListener, and isInited is a separate query.
 */
package com.jaldara.lib.manager;

import com.jaldara.lib.datainterface.domain.Downloadable;
import com.jaldara.lib.datainterface.domain.GameItem;
import com.jaldara.lib.manager.listener.DownloadManagerListener;
import com.jaldara.lib.manager.listener.DownloadWraperListener;

public interface DownloadManager {
	ManagerBean getDownloadBeanByIndex(int index);

	ManagerBean getHistoryBeanByIndex(int index);
	
	ManagerBean getDownloadBean(Downloadable item);
	
	ManagerBean getHistoryBean(Downloadable item);

	void start(Downloadable item);

	/**
	 * The restart flag is what separates this overload from start(item).
	 */
	void start(Downloadable item, boolean restart);

	void stop(Downloadable item);

	int getCount();

	int getDownloadCount();

	int getHistoryCount();

	boolean isDownloadItem(Downloadable item);

	boolean isHistoryItem(Downloadable item);

	boolean isExists(Downloadable item);

	DownloadStatus getStatus(Downloadable item);

	void registerWrapListener(DownloadWraperListener listener);

	void unregisterWrapListener(DownloadWraperListener listener);

	ManagerBean getRunningItem(int position);

	void deleteHistory(ManagerBean bean);

	int getRunningCount();

	void initDataBase(DownloadManagerListener initListener);

	void stopAll();

	boolean isInited();

	void runWaitItems();

	int getVersion();

	void release() ;
	
	void changeLimit(int limit) ;
	
	InstallStatus getInstallStatus(GameItem item) ;
	
	void cancel(Downloadable item) ;

}
