/*
 * Holds the answer to user.getInfo as a flat set of fields, each bound by @JsonField to a JSON
 * key. Nested objects become Birthday, Contact, HometownInfo and PersonalInfo. The education and
 * work histories arrive as arrays of University and Workplace. Only getUid, getUserName, getGender
 * and getHeadUrl are public, and every other accessor is private. With no explicit constructor,
 * object fields start as null and int fields as 0.
 */
package com.meltavex.mobile.rmsdk.user;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonField;

/**
 * 用户信息
 */
public final class UserInfo extends ResponseBase {
	
	/**
	 * An int flag rather than a boolean, taken from is_online as given.
	 */
	@JsonField("is_online")
	private int isOnline;
	@JsonField("uid")
	private long uid;
	@JsonField("birth")
	private Birthday birth;
	@JsonField("contact")
	private Contact contact;
	@JsonField("hometown_info")
	private HometownInfo hometownInfo;
	@JsonField("personal_info")
	private PersonalInfo personalInfo;
	@JsonField("gender")
	private String gender;
	/**
	 * An array, not a list. getUniversityList returns the stored array itself, so writes to its
	 * elements change this object.
	 */
	@JsonField("university_list")
	private University[] universityList;
	@JsonField("workplace_list")
	private Workplace[] workplaceList;
	@JsonField("fill_stage")
	private int fillStage;
	/**
	 * head_url, main_url, large_url and prefix_url are four separate strings; nothing here joins
	 * them or derives one from another.
	 */
	@JsonField("head_url")
	private String headUrl;
	@JsonField("user_status")
	private int userStatus;
	@JsonField("main_url")
	private String mainUrl;
	/**
	 * The field is named isFocusFriend, but its accessors are named setFocusFriend and
	 * getFocusFriend.
	 */
	@JsonField("is_focus_friend")
	private int isFocusFriend;
	@JsonField("large_url")
	private String largeUrl;
	@JsonField("user_name")
	private String userName;
	@JsonField("prefix_url")
	private String prefixUrl;
	
	private void setIsOnline(int isOnline) {
		this.isOnline = isOnline;
	}
	private void setUid(long uid) {
		this.uid = uid;
	}
	private void setBirth(Birthday birth) {
		this.birth = birth;
	}
	private void setContact(Contact contact) {
		this.contact = contact;
	}
	private void setHometownInfo(HometownInfo hometownInfo) {
		this.hometownInfo = hometownInfo;
	}
	private void setPersonalInfo(PersonalInfo personalInfo) {
		this.personalInfo = personalInfo;
	}
	private void setGender(String gender) {
		this.gender = gender;
	}
	private void setUniversityList(University[] universityList) {
		this.universityList = universityList;
	}
	private void setWorkplaceList(Workplace[] workplaceList) {
		this.workplaceList = workplaceList;
	}
	private void setFillStage(int fillStage) {
		this.fillStage = fillStage;
	}
	private void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}
	private void setUserStatus(int userStatus) {
		this.userStatus = userStatus;
	}
	private void setMainUrl(String mainUrl) {
		this.mainUrl = mainUrl;
	}
	private void setFocusFriend(int isFocusFriend) {
		this.isFocusFriend = isFocusFriend;
	}
	private void setLargeUrl(String largeUrl) {
		this.largeUrl = largeUrl;
	}
	private void setUserName(String userName) {
		this.userName = userName;
	}
	private void setPrefixUrl(String prefixUrl) {
		this.prefixUrl = prefixUrl;
	}
	
	private Birthday getBirth() {
		return birth;
	}
	private HometownInfo getHometownInfo() {
		return hometownInfo;
	}
	private PersonalInfo getPersonalInfo() {
		return personalInfo;
	}
	private University[] getUniversityList() {
		return universityList;
	}
	private Contact getContact() {
		return contact;
	}
	private Workplace[] getWorkplaceList() {
		return workplaceList;
	}
	private int getIsOnline() {
		return isOnline;
	}
	private int getFillStage() {
		return fillStage;
	}
	private int getUserStatus() {
		return userStatus;
	}
	private int getFocusFriend() {
		return isFocusFriend;
	}
	private String getMainUrl() {
		return mainUrl;
	}
	private String getLargeUrl() {
		return largeUrl;
	}
	/**
	 * One of the four public getters that callers outside the class can use.
	 */
	public final long getUid() {
		return uid;
	}
	public final String getUserName() {
		return userName;
	}
	private String getPrefixUrl() {
		return prefixUrl;
	}
	public final String getGender() {
		return gender;
	}
	public final String getHeadUrl() {
		return headUrl;
	}

}
