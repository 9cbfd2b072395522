/*
 * Wraps the BirthdayItem entries stored under the key birthday_list, and is the result type that
 * BirthdayListRequest names.
 */
package com.meltavex.mobile.rmsdk.news;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonField;

import java.util.List;

public final class BirthdayListResponse extends ResponseBase {
    /**
     *  好友生日信息列表
     */
    @JsonField(value = "birthday_list")
    private List<BirthdayItem> birthdayList;

    /**
     * Returns the stored list itself, not a copy, and null if it was never set.
     */
    private List<BirthdayItem> getBirthdayList() {
        return birthdayList;
    }

    private void setBirthdayList(List<BirthdayItem> birthdayList) {
        this.birthdayList = birthdayList;
    }
}
