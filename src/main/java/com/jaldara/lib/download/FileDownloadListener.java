package com.jaldara.lib.download;

/**
 * 下载器的监听器: what a downloader reports about its item. The *Prepare calls and
 * onLoadContentLength come on worker threads, the others on the main thread.
 */
public interface FileDownloadListener<T> {

	void onPrepare(T data);

	void onStarting(T data);

	void onStarted(T data);

	void onLoadContentLength(long contentLength, T data);

	void onStoping(T data);

	void onStopPrepare(T data);

	void onStoped(T data);

	void onErrorPrepare(T data);

	void onError(Integer errorCode, Integer status, String msg, T data);

	void onProgressPrepare(long progress, long len, T data);

	void onProgress(long progress, long len, T data);

	void onCanceling(T data);

	void onCancelPrepare(T data);

	void onCanceled(T data);

	void onCompletePrepare(T data);

	void onComplete(T data);
}
