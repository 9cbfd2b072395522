/*
 * Holds a single int under the key result as the reply to ReadNewsRequest. It reads 0 if never
 * set.
 */
package com.meltavex.mobile.rmsdk.news;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonField;

public final class ReadNewsResponse extends ResponseBase {
    @JsonField(value = "result")
    private int result;

    private int getResult() {
        return result;
    }

    private void setResult(int result) {
        this.result = result;
    }
}
