/*
 * Holds the page.getInfo reply for one page. The JsonConstructor binds thirteen JSON keys
 * one-to-one onto fields: ints and Strings for the id, name, head URL, desc, flags and counts, a
 * nested Status for the status key, and one KeyValueInfo each for base_info, detail_info and
 * contact_info. The private getters and setters read and write those fields directly, and toString
 * prints all thirteen.
 */
package com.meltavex.mobile.rmsdk.page;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonKey;

public final class GetInfoResponse extends ResponseBase {

	/**
	 * The JsonKey values, not the parameter names, give the JSON keys. The parameters albumCount
	 * and blogCount are read from albums_count and blogs_count and stored in the fields
	 * albumsCount and blogsCount.
	 */
	@JsonConstructor
	private GetInfoResponse(@JsonKey(value = "id") int id,
			@JsonKey(value = "page_name") String pageName,
			@JsonKey(value = "head_url") String headUrl,
			@JsonKey(value = "is_fan") int isFan,
			@JsonKey(value = "is_checked") int isChecked,
			@JsonKey(value = "status") Status status,
			@JsonKey(value = "desc") String desc,
			@JsonKey(value = "base_info") KeyValueInfo baseInfo,
			@JsonKey(value = "detail_info") KeyValueInfo detailInfo,
			@JsonKey(value = "contact_info") KeyValueInfo contactInfo,
			@JsonKey(value = "albums_count") int albumCount,
			@JsonKey(value = "blogs_count") int blogCount,
			@JsonKey(value = "fans_count") int fansCount) {

		super();
		this.id = id;
		this.pageName = pageName;
		this.headUrl = headUrl;
		this.isFan = isFan;
		this.isChecked = isChecked;
		this.status = status;
		this.desc = desc;
		this.baseInfo = baseInfo;
		this.detailInfo = detailInfo;
		this.contactInfo = contactInfo;
		this.albumsCount = albumCount;
		this.blogsCount = blogCount;
		this.fansCount = fansCount;
	}

	private int id;

	private String pageName;

	private String headUrl;

	/**
	 * is_fan is kept as a raw int rather than a boolean; isChecked below is stored the same way,
	 * with no conversion or range check.
	 */
	private int isFan;

	private int isChecked;

	/**
	 * This nested object is built from the status key, and its own toString is what appears for it
	 * in this class's toString output.
	 */
	private Status status;

	private String desc;

	/**
	 * baseInfo, detailInfo and contactInfo each hold a single KeyValueInfo, meaning one key and
	 * one value, not a list of pairs.
	 */
	private KeyValueInfo baseInfo;

	private KeyValueInfo detailInfo;

	private KeyValueInfo contactInfo;

	/**
	 * The three counts are ints copied straight from albums_count, blogs_count and fans_count,
	 * with no check for negative values.
	 */
	private int albumsCount;

	private int blogsCount;

	private int fansCount;

	@SuppressWarnings("unused")
	private int getId() {

		return id;
	}

	@SuppressWarnings("unused")
	private void setId(int id) {

		this.id = id;
	}

	@SuppressWarnings("unused")
	private void setBaseInfo(KeyValueInfo baseInfo) {

		this.baseInfo = baseInfo;
	}

	@SuppressWarnings("unused")
	private void setPageName(String pageName) {

		this.pageName = pageName;
	}

	@SuppressWarnings("unused")
	private String getPageName() {

		return pageName;
	}

	@SuppressWarnings("unused")
	private void setIsFan(int isFan) {

		this.isFan = isFan;
	}

	@SuppressWarnings("unused")
	private void setDetailInfo(KeyValueInfo detailInfo) {

		this.detailInfo = detailInfo;
	}

	@SuppressWarnings("unused")
	private void setHeadUrl(String headUrl) {

		this.headUrl = headUrl;
	}

	@SuppressWarnings("unused")
	private String getHeadUrl() {

		return headUrl;
	}

	@SuppressWarnings("unused")
	private void setIsChecked(int isChecked) {

		this.isChecked = isChecked;
	}

	@SuppressWarnings("unused")
	private void setContactInfo(KeyValueInfo contactInfo) {

		this.contactInfo = contactInfo;
	}

	@SuppressWarnings("unused")
	private void setDesc(String desc) {

		this.desc = desc;
	}

	@SuppressWarnings("unused")
	private int getIsFan() {

		return isFan;
	}

	@SuppressWarnings("unused")
	private void setAlbumsCount(int albumCount) {

		this.albumsCount = albumCount;
	}

	@SuppressWarnings("unused")
	private int getIsChecked() {

		return isChecked;
	}

	@SuppressWarnings("unused")
	private void setBlogsCount(int blogCount) {

		this.blogsCount = blogCount;
	}

	@SuppressWarnings("unused")
	private void setFansCount(int fansCount) {

		this.fansCount = fansCount;
	}

	@SuppressWarnings("unused")
	private Status getStatus() {

		return status;
	}

	@SuppressWarnings("unused")
	private String getDesc() {

		return desc;
	}

	@SuppressWarnings("unused")
	private KeyValueInfo getBaseInfo() {

		return baseInfo;
	}

	@SuppressWarnings("unused")
	private KeyValueInfo getDetailInfo() {

		return detailInfo;
	}

	@SuppressWarnings("unused")
	private KeyValueInfo getContactInfo() {

		return contactInfo;
	}

	@SuppressWarnings("unused")
	private int getAlbumsCount() {

		return albumsCount;
	}

	@SuppressWarnings("unused")
	private int getBlogsCount() {

		return blogsCount;
	}

	@SuppressWarnings("unused")
	private int getFansCount() {

		return fansCount;
	}

	@Override
	public String toString() {

		// Status prints through its own toString. The three KeyValueInfo fields print as class
		// name and hash code because KeyValueInfo does not override toString, and any null field
		// prints as null.
		return "GetInfoResponse [id=" + id + ", pageName=" + pageName
				+ ", headUrl=" + headUrl + ", isFan=" + isFan + ", isChecked="
				+ isChecked + ", status=" + status + ", desc=" + desc
				+ ", baseInfo=" + baseInfo + ", detailInfo=" + detailInfo
				+ ", contactInfo=" + contactInfo + ", albumsCount="
				+ albumsCount + ", blogsCount=" + blogsCount + ", fansCount="
				+ fansCount + "]";
	}

}
