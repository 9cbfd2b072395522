package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonKey;

public final class PublishLinkResponse extends ResponseBase {

    /**
     * Holds the code exactly as received; this class does not interpret its value.
     */
    private int result;

    /**
     * Instantiates a new publish link response.
     *
     * @param result 发布结果 *
     */
    @JsonConstructor
    private PublishLinkResponse(@JsonKey(value = "result") int result) {
        this.result = result;
    }

    /**
     * 发布结果
     */
    public final int getResult() {
        return result;
    }

}
