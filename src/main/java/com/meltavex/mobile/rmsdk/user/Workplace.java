/*
 * Describes one job record of a user, with every field bound by @JsonField to a JSON key. UserInfo
 * holds an array of these under workplace_list. Start and end dates are split into year and month
 * ints. The place is given both as names and as a numeric city id, and the record's own id sits
 * beside the owning user's id. Without an explicit constructor, ints start at 0 and strings at
 * null until assigned.
 */
package com.meltavex.mobile.rmsdk.user;

import com.meltavex.mobile.rmsdk.core.json.JsonField;

/**
 * 工作信息
 */
public final class Workplace  {
	
	@JsonField("workplace_id")
	private int workplaceId;
	@JsonField("workplace_name")
	private String workplaceName;
	/**
	 * joinYear and joinMonth together give the start date; nothing here checks that the month lies
	 * between 1 and 12.
	 */
	@JsonField("join_year")
	private int joinYear;
	@JsonField("join_month")
	private int joinMonth;
	@JsonField("address")
	private String address;
	@JsonField("description")
	private String description;
	/**
	 * The record's own id, read from the key id and kept apart from workplaceId and userId.
	 */
	@JsonField("id")
	private int recordId;
	@JsonField("province")
	private String province;
	@JsonField("city_id")
	private int cityId;
	@JsonField("city_name")
	private String cityName;
	/**
	 * quitYear and quitMonth give the end date; a value of 0 is also the default of an unassigned
	 * int.
	 */
	@JsonField("quit_year")
	private int quitYear;
	@JsonField("quit_month")
	private int quitMonth;
	@JsonField("type")
	private int type;
	@JsonField("job_title_id")
	private int jobTitleId;
	@JsonField("position_id")
	private int positionId;
	@JsonField("user_id")
	private long userId;
	
	
	private int getRecordId() {
		return recordId;
	}

	private void setRecordId(int recordId) {
		this.recordId = recordId;
	}

	private void setUserId(long userId) {
		this.userId = userId;
	}

	private void setWorkplaceName(String workplaceName) {
		this.workplaceName = workplaceName;
	}

	private int getWorkplaceId() {
		return workplaceId;
	}

	private void setWorkplaceId(int workplaceId) {
		this.workplaceId = workplaceId;
	}

	private void setAddress(String address) {
		this.address = address;
	}

	private String getWorkplaceName() {
		return workplaceName;
	}

	/**
	 * The parameter is named joinDate but holds only the year.
	 */
	private void setJoinYear(int joinDate) {
		this.joinYear = joinDate;
	}

	private void setDescription(String description) {
		this.description = description;
	}

	private int getJoinYear() {
		return joinYear;
	}

	private void setJoinMonth(int joinMonth) {
		this.joinMonth = joinMonth;
	}

	private void setProvince(String province) {
		this.province = province;
	}

	private int getJoinMonth() {
		return joinMonth;
	}

	private void setCityId(int cityId) {
		this.cityId = cityId;
	}

	private void setCityName(String cityName) {
		this.cityName = cityName;
	}

	private String getAddress() {
		return address;
	}

	private void setQuitYear(int quitYear) {
		this.quitYear = quitYear;
	}

	private String getDescription() {
		return description;
	}

	private void setQuitMonth(int quitMonth) {
		this.quitMonth = quitMonth;
	}

	private String getProvince() {
		return province;
	}

	private void setType(int type) {
		this.type = type;
	}

	private int getCityId() {
		return cityId;
	}

	private void setJobTitleId(int jobTitleId) {
		this.jobTitleId = jobTitleId;
	}

	private String getCityName() {
		return cityName;
	}

	private void setPositionId(int positionId) {
		this.positionId = positionId;
	}

	private int getQuitYear() {
		return quitYear;
	}

	private int getQuitMonth() {
		return quitMonth;
	}

	private int getType() {
		return type;
	}

	private int getJobTitleId() {
		return jobTitleId;
	}

	private int getPositionId() {
		return positionId;
	}

	private long getUserId() {
		return userId;
	}


	
}
