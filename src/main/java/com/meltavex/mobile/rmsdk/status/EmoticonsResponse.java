package com.meltavex.mobile.rmsdk.status;

import java.util.List;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonField;

public final class EmoticonsResponse extends ResponseBase {
	private String baseUrl;
	private List<EmotionIconItem> emoticonList;

	/**
	 * Binds base_url and emoticon_list to the parameters. Renaming either key here changes which
	 * JSON value fills which field.
	 */
	@JsonConstructor
	private EmoticonsResponse(@JsonField(value = "base_url") String baseUrl,
			@JsonField(value = "emoticon_list") List<EmotionIconItem> emoticonList) {
		this.baseUrl = baseUrl;
		// Stores the list reference directly, without a copy.
		this.emoticonList = emoticonList;
	}

	private String getBaseUrl() {
		return baseUrl;
	}

	private void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	private void setEmoticonList(List<EmotionIconItem> emoticonList) {
		this.emoticonList = emoticonList;
	}

	private List<EmotionIconItem> getEmoticonList() {
		return emoticonList;
	}
}
