/*
 * Holds one entry of a friend-birthday list, and is the element type of BirthdayListResponse's
 * list. Each of its four fields carries the key named in its @JsonField annotation.
 */
package com.meltavex.mobile.rmsdk.news;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonField;

public final class BirthdayItem extends ResponseBase {
    /**
     *  好友id
     */
    @JsonField(value = "user_id")
    private long userId;

    /**
     *  用户名字
     */
    @JsonField(value = "user_name")
    private String userName;

    /**
     *  头像url
     */
    @JsonField(value = "head_url")
    private String headUrl;

    /**
     *  此用户的生日
     */
    @JsonField(value = "birthday")
    private String birthday;

    /**
     * Every accessor here is private, so other classes can reach these values only through
     * reflection. userId is a primitive long and reads 0 until set.
     */
    private long getUserId() {
        return userId;
    }

    private void setUserId(long userId) {
        this.userId = userId;
    }

    private void setUserName(String userName) {
        this.userName = userName;
    }

    private String getUserName() {
        return userName;
    }

    private void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    private String getHeadUrl() {
        return headUrl;
    }

    /**
     * The birthday stays a plain string. Nothing here parses it or checks it as a date.
     */
    private void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    private String getBirthday() {
        return birthday;
    }
}
