/*
 * Holds location data for a feed entry, bound from JSON keys such as id, pname, pid, address and
 * the two coordinates. FeedItem holds one Place, and this class only stores values behind private
 * accessors.
 */
package com.meltavex.mobile.rmsdk.state;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonField;

/**
* 地点信息
* @hide
*/
public final class Place extends ResponseBase{

	@JsonField(name="id")
	private long id;

	/**
	 * longitude and latitude are long fields, so they can only hold whole numbers, never
	 * fractional coordinates.
	 */
	@JsonField(name="longitude")
	private long longitude;

	@JsonField(name="pname")
	private String pname;

	/**
	 * pid is a String while id is a long; they come from two separate keys.
	 */
	@JsonField(name="pid")
	private String pid;

	@JsonField(name="latitude")
	private long latitude;

	@JsonField(name="address")
	private String address;

	@JsonField(name="url")
	private String url;

	/**
	 * comment is stored as given, next to url and address, with no processing here.
	 */
	@JsonField(name="comment")
	private String comment;

	private long getId() {
		return id;
	}

	private void setId(long id) {
		this.id = id;
	}

	private void setPid(String pid) {
		this.pid = pid;
	}

	private String getPid() {
		return pid;
	}

	private void setLongitude(long longitude) {
		this.longitude = longitude;
	}

	private void setPname(String pname) {
		this.pname = pname;
	}

	private String getPname() {
		return pname;
	}

	private void setLatitude(long latitude) {
		this.latitude = latitude;
	}

	private void setAddress(String address) {
		this.address = address;
	}

	private String getAddress() {
		return address;
	}

	private void setComment(String comment) {
		this.comment = comment;
	}

	private String getComment() {
		return comment;
	}

	private void setUrl(String url) {
		this.url = url;
	}

	private String getUrl() {
		return url;
	}

	private long getLongitude() {
		return longitude;
	}

	private long getLatitude() {
		return latitude;
	}

}
