/*
 * Holds a hometown as three strings bound by @JsonField to province, city and city_code. There is
 * no explicit constructor, so each field is null until it is assigned.
 */
package com.meltavex.mobile.rmsdk.user;

import com.meltavex.mobile.rmsdk.core.json.JsonField;

/**
 * 家乡信息
 */
public final class HometownInfo {
	
	@JsonField("province")
	private String province;
	@JsonField("city")
	private String city;
	/**
	 * The code is kept as a string, not a number.
	 */
	@JsonField("city_code")
	private String cityCode;

	private String getProvince() {
		return province;
	}

	private void setProvince(String province) {
		this.province = province;
	}

	private String getCity() {
		return city;
	}

	private void setCity(String city) {
		this.city = city;
	}

	private String getCityCode() {
		return cityCode;
	}

	private void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	
}
