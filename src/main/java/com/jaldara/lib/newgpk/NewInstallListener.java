/*
 * Callbacks through which NewInstallTask reports each install stage, progress, cancel and error
 * for a caller-chosen bean of type T; continueProcess lets the caller halt the install once the
 * manifest is loaded.
 */
package com.jaldara.lib.newgpk;

import com.jaldara.lib.gpk.domain.Mainifest;

public interface NewInstallListener<T> {

	public void onPrepare(Boolean silent, T bean);
	
	public void onLoadAttributes(T bean, Mainifest mainifest, String apkFiletPath);
	
	public void verifyComplete(T bean);
	
	public void onSuccess(T bean, Boolean isSuccessed);
	
	public void onError(Integer code, Throwable ex, T bean);
	
	public void onProgress(Long contentLength, Long totalSize, Long ZeSize, Long finished, T bean);
	
	public void onCancel(T bean);
	
	public void onInstallApk(T bean);
	
	public void onInstallingApk(T bean);
	
	public boolean continueProcess();
	
	public void notifyData();
}
