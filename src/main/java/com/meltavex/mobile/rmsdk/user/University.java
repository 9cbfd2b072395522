/*
 * Describes one education record of a user, with each field bound by @JsonField to a JSON key.
 * UserInfo holds an array of these under university_list. The record's own id and the owning
 * user's id are separate fields, and several field names differ from their keys.
 */
package com.meltavex.mobile.rmsdk.user;

import com.meltavex.mobile.rmsdk.core.json.JsonField;

/**
 * 教育信息
 */
public final class University {
	
	@JsonField("university_id")
	private int universityId;
	@JsonField("university_name")
	private String universityName;
	@JsonField("enroll_year")
	private int enrollYear;
	@JsonField("dorm")
	private String dorm;
	@JsonField("department")
	private String department;
	@JsonField("user_id")
	private long userId;
	/**
	 * The record's own id, read from the key id and distinct from universityId and userId.
	 */
	@JsonField("id")
	private int recordId;
	/**
	 * Read from the key type_of_course; the field name does not match the key.
	 */
	@JsonField("type_of_course")
	private String courseType;

	private int getRecordId() {
		return recordId;
	}

	private void setRecordId(int recordId) {
		this.recordId = recordId;
	}

	private void setUserId(long userId) {
		this.userId = userId;
	}

	private void setUniversityName(String universityName) {
		this.universityName = universityName;
	}

	private int getUniversityId() {
		return universityId;
	}

	private void setUniversityId(int universityId) {
		this.universityId = universityId;
	}

	private void setDorm(String dorm) {
		this.dorm = dorm;
	}

	private String getUniversityName() {
		return universityName;
	}

	private void setDepartment(String department) {
		this.department = department;
	}

	private void setEnrollYear(int enrollYear) {
		this.enrollYear = enrollYear;
	}

	private int getEnrollYear() {
		return enrollYear;
	}

	private void setCourseType(String courseType) {
		this.courseType = courseType;
	}

	private String getDorm() {
		return dorm;
	}

	private String getDepartment() {
		return department;
	}

	private String getCourseType() {
		return courseType;
	}

	private long getUserId() {
		return userId;
	}

	
}
