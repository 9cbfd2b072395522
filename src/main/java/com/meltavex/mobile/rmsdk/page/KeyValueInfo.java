/*
 * Holds one key and value pair of Strings, bound from the JSON keys key and value. GetInfoResponse
 * uses it for its base, detail and contact info fields.
 */
package com.meltavex.mobile.rmsdk.page;

import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonKey;

/**
 * There is no toString override, so printing an instance gives its class name and hash code.
 */
final public class KeyValueInfo {

	@JsonConstructor
	private KeyValueInfo(@JsonKey(value = "key") String key,
			@JsonKey(value = "value") String value) {

		super();
		this.key = key;
		this.value = value;
	}

	private String key;

	private String value;

	@SuppressWarnings("unused")
	private String getKey() {

		return key;
	}

	@SuppressWarnings("unused")
	private void setKey(String key) {

		this.key = key;
	}

	@SuppressWarnings("unused")
	private String getValue() {

		return value;
	}

	@SuppressWarnings("unused")
	private void setValue(String value) {

		this.value = value;
	}

}
