package com.jaldara.lib.manager.listener;

import com.jaldara.lib.manager.ManagerBean;

/**
 * What the download manager tells the host about its items.
 */
public interface DownloadWraperListener {

	void onChangeStatus(int code, ManagerBean bean);

	void onDataChanged();

	void onProgress(ManagerBean bean, long progress, long len, String sizeText, String percentText);

	void onError(long downloaderVersion, Integer errorCode, Integer status, ManagerBean bean);
}
