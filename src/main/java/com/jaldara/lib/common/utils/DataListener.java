package com.jaldara.lib.common.utils;

/**
 * The stages of a data request, as the network layer and the DAOs report them.
 */
public interface DataListener {

	void onPrepare();

	void onProgress(long current, long total);

	void onComplete(Object data);

	void onCompleting(Object data);

	void onCancel();

	void onError(int code, Throwable e, Object data);
}
