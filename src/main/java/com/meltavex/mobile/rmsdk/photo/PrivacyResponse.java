/*
 * Holds the privacy level returned by photos.privacy. The field starts at -1, and then the only
 * constructor, JSON-marked, assigns the value read from "privacy_level".
 */
package com.meltavex.mobile.rmsdk.photo;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonKey;

/**
 * 获取相册或者照片的隐私权限信息响应
 * 
 *
 */
public final class PrivacyResponse extends ResponseBase {
	private int privacyLevel = -1;

	@JsonConstructor
	private PrivacyResponse(@JsonKey(value = "privacy_level") int privacyLevel) {
		this.privacyLevel = privacyLevel;
	}

	private int getPrivacyLevel() {
		return privacyLevel;
	}

	private void setPrivacyLevel(int privacyLevel) {
		this.privacyLevel = privacyLevel;
	}
}
