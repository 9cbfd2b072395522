/*
 * Holds a birth date filled from the JSON keys year, day and month. The year is kept as text,
 * while day and month are ints that stay 0 until set.
 */
package com.meltavex.mobile.rmsdk.profile;

import com.meltavex.mobile.rmsdk.core.json.JsonField;

public final class Birthday {

	@JsonField(value = "year")
	private String year;

	@JsonField(value = "day")
	private int day;

	@JsonField(value = "month")
	private int month;

	private String getYear() {
		return year;
	}

	private void setMonth(int month) {
		this.month = month;
	}

	private void setYear(String year) {
		this.year = year;
	}

	private int getMonth() {
		return month;
	}

	private void setDay(int day) {
		this.day = day;
	}

	private int getDay() {
		return day;
	}

	@Override
	public final String toString() {
		// Prints the fields in year, month, day order under the label Birth, which differs from
		// both the declaration order and the class name.
		return "Birth [year=" + year + ", month=" + month + ", day=" + day + "]";
	}

}
