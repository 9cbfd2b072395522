/*
 * Callbacks for a request whose result arrives as a typed list: prepare, complete, error and
 * cancel.
 */
package com.jaldara.lib.network;

import java.util.List;

public interface SimpleHttpListener<T> {

    public void onPrepare();

    public void onComplete(List<T> datas);

    public void onError(int errorCode, Throwable e, Object obj);

    public void onCancel();
}
