/*
 * Carries the integer result of a publish request, filled from the JSON "result" key through the
 * annotated private constructor and only read afterwards.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonKey;

public final class PublishResponse extends ResponseBase {

    /**
     * Assigned only in the constructor, so the value stays fixed once the response is built.
     */
    private int result;

    /**
     * 发布结果
     *
     * @param result 发布结果 *
     */
    @JsonConstructor
    private PublishResponse(@JsonKey(value = "result") int result) {
        this.result = result;
    }

    /**
     * 发布结果
     */
    public int getResult() {
        return result;
    }
}
