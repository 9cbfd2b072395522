/*
 * Holds contact details as strings, each bound by @JsonField to a JSON key. The class has only the
 * implicit no-argument constructor, so every field is null until it is assigned, and all accessors
 * are private.
 */
package com.meltavex.mobile.rmsdk.user;

import com.meltavex.mobile.rmsdk.core.json.JsonField;

/**
 * 联系方式
 */
public final class Contact {
	
	@JsonField("qq")
	private String qq;
	@JsonField("mobile")
	private String mobile;
	@JsonField("mobile")
	private String secondaryMobile;
	@JsonField("homepage")
	private String homepage;

	private String getQq() {
		return qq;
	}

	private void setQq(String qq) {
		this.qq = qq;
	}

	private String getMobile() {
		return mobile;
	}

	private void setMobile(String mobile) {
		this.mobile = mobile;
	}

	private String getSecondaryMobile() {
		return secondaryMobile;
	}

	private void setSecondaryMobile(String secondaryMobile) {
		this.secondaryMobile = secondaryMobile;
	}

	private String getHomepage() {
		return homepage;
	}

	private void setHomepage(String homepage) {
		this.homepage = homepage;
	}



	
}
