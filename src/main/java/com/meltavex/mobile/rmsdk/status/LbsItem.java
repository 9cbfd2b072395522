package com.meltavex.mobile.rmsdk.status;

import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonField;

/**
 * Used as the lbs_data value of StatusDetail.
 */
public final class LbsItem {

	private long lbsId;
	private String poiId;
	private String poiName;
	/**
	 * latitude and longitude are long and stored as received, with no range check or unit
	 * conversion.
	 */
	private long latitude;
	private long longitude;
	private String location;
	private String comment;

	/**
	 * 构造函数
	 * 
	 * @param lbsId
	 *            lbsid
	 * @param poiId
	 *            poiid
	 * @param poiName
	 *            poi名称
	 * @param latitude
	 *            纬度
	 * @param longitude
	 *            经度
	 * @param location
	 *            地址
	 * @param comment
	 *            评论信息
	 */
	@JsonConstructor
	private LbsItem(@JsonField(value = "id") long lbsId,
			@JsonField(value = "pid") String poiId,
			@JsonField(value = "pname") String poiName,
			@JsonField(value = "latitude") long latitude,
			@JsonField(value = "longitude") long longitude,
			@JsonField(value = "location") String location,
			@JsonField(value = "comment") String comment) {
		// Every field is assigned directly with no null or range check, so location and comment
		// may be null.
		this.lbsId = lbsId;
		this.poiId = poiId;
		this.poiName = poiName;
		this.latitude = latitude;
		this.longitude = longitude;
		this.location = location;
		this.comment = comment;
	}

	/**
	 * 获取lbsid
	 * 
	 * @return lbsid
	 */
	private long getLbsId() {
		return lbsId;
	}

	/**
	 * 设置lbsid
	 * 
	 * @param lbsId
	 *            lbsid
	 */
	private void setLbsId(long lbsId) {
		this.lbsId = lbsId;
	}

	/**
	 * 设置poi的id
	 * 
	 * @param poiId
	 *            poi的id
	 */
	private void setPoiId(String poiId) {
		this.poiId = poiId;
	}

	/**
	 * 获取poi的id
	 * 
	 * @return poi的id
	 */
	private String getPoiId() {
		return poiId;
	}

	/**
	 * 设置latitude
	 * 
	 * @param latitude
	 *            latitude
	 */
	private void setLatitude(long latitude) {
		this.latitude = latitude;
	}

	/**
	 * 设置poi的名称
	 * 
	 * @param poiName
	 *            poi的名称
	 */
	private void setPoiName(String poiName) {
		this.poiName = poiName;
	}

	/**
	 * 获取poi的名称
	 * 
	 * @return poi的名称
	 */
	private String getPoiName() {
		return poiName;
	}

	/**
	 * 设置longitude
	 * 
	 * @param longitude
	 *            longitude
	 */
	private void setLongitude(long longitude) {
		this.longitude = longitude;
	}

	/**
	 * 设置位置信息
	 * 
	 * @param location
	 *            位置信息
	 */
	private void setLocation(String location) {
		this.location = location;
	}

	private long getLatitude() {
		return latitude;
	}

	/**
	 * 设置评论信息
	 * 
	 * @param comment
	 *            评论信息
	 */
	private void setComment(String comment) {
		this.comment = comment;
	}

	private long getLongitude() {
		return longitude;
	}

	/**
	 * @return location 位置信息
	 */
	private String getLocation() {
		return location;
	}

	/**
	 * @return comment 评论信息
	 */
	private String getComment() {
		return comment;
	}

	@Override
	public final String toString() {
		// Lists every field, so a null String prints as "null".
		return "LBSItem [lbsId=" + lbsId + ", poiId=" + poiId + ", poiName="
				+ poiName + ", latitude=" + latitude + ", longitude="
				+ longitude + ", location=" + location + ", comment=" + comment
				+ "]";
	}

}
