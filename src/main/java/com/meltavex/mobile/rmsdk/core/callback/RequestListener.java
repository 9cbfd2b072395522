package com.meltavex.mobile.rmsdk.core.callback;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.exception.RequestException;

/** The answer of a request sent asynchronously. */
public interface RequestListener<T extends ResponseBase> {
    void onComplete(T response);

    void onException(RequestException e);
}
