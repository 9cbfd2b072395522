/*
 * Holds a birthday as three int fields bound by @JsonField to the keys year, month and day. There
 * is no explicit constructor, so each field starts at 0 until something assigns it.
 */
package com.meltavex.mobile.rmsdk.user;

import com.meltavex.mobile.rmsdk.core.json.JsonField;

/**
 * 生日
 */
public final class Birthday {
	
	@JsonField("year")
	private int year;
	@JsonField("month")
	private int month;
	@JsonField("day")
	private int day;
	
	private int getYear() {
		return year;
	}
	private void setYear(int year) {
		this.year = year;
	}
	private int getMonth() {
		return month;
	}
	private void setMonth(int month) {
		this.month = month;
	}
	private int getDay() {
		return day;
	}
	private void setDay(int day) {
		this.day = day;
	}

	
}
