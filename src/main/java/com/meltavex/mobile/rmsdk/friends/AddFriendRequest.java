/*
 * Describes a friends.request call typed to AddFriendResponse: the target user's id is tagged as
 * the required "uid" parameter, and an optional "content" text can go with it.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.annotation.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotation.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotation.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName(value = "friends.request")
public final class AddFriendRequest extends
		RequestBase<AddFriendResponse> {

	@RequiredParam(value = "uid")
	private int uid;
	
	@OptionalParam(value = "content")
	private String content = "";

	/**
	 * The constructor sets only uid, so content keeps its initial empty value until setContent
	 * replaces it.
	 */
	private AddFriendRequest(int uid) {
		this.uid = uid;
	}

	private void setUid(int uid) {
		this.uid = uid;
	}
	
	private void setContent(String content) {
		this.content = content;
	}

	private int getUid() {
		return this.uid;
	}
	
	private String getContent() {
		return this.content;
	}
}
