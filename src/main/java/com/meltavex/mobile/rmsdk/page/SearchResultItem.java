/*
 * Holds one match from the page.search reply, and SearchResponse keeps these in its pageList. The
 * JsonConstructor binds eight JSON keys, id, page_name, head_url, desc, classification,
 * fans_count, is_fan and is_checked, one to each field. Its keys, field types and accessors match
 * PageListItem, so a change to the key set of one has a counterpart to check in the other.
 */
package com.meltavex.mobile.rmsdk.page;

import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonKey;

/**
 * There is no toString override, so SearchResponse's toString shows each item as class name and
 * hash code.
 */
public final class SearchResultItem {

	/**
	 * Each JsonKey value, not the parameter name, names the JSON key read for that argument.
	 */
	@JsonConstructor
	private SearchResultItem(@JsonKey(value = "id") int id,
			@JsonKey(value = "page_name") String pageName,
			@JsonKey(value = "head_url") String headUrl,
			@JsonKey(value = "desc") String desc,
			@JsonKey(value = "classification") String classification,
			@JsonKey(value = "fans_count") int fansCount,
			@JsonKey(value = "is_fan") int isFan,
			@JsonKey(value = "is_checked") int isChecked) {

		super();
		this.id = id;
		this.pageName = pageName;
		this.headUrl = headUrl;
		this.desc = desc;
		this.classification = classification;
		this.fansCount = fansCount;
		this.isFan = isFan;
		this.isChecked = isChecked;
	}

	private int id;

	private String pageName;

	private String headUrl;

	private String desc;

	private String classification;

	/**
	 * fansCount, isFan and isChecked are raw ints, stored with no conversion to boolean and no
	 * range check.
	 */
	private int fansCount;

	private int isFan;

	private int isChecked;

	@SuppressWarnings("unused")
	private int getId() {

		return id;
	}

	@SuppressWarnings("unused")
	private void setId(int id) {

		this.id = id;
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
	private void setFansCount(int fansCount) {

		this.fansCount = fansCount;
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
	private void setIsFan(int isFan) {

		this.isFan = isFan;
	}

	@SuppressWarnings("unused")
	private void setDesc(String desc) {

		this.desc = desc;
	}

	@SuppressWarnings("unused")
	private String getDesc() {

		return desc;
	}

	@SuppressWarnings("unused")
	private void setIsChecked(int isChecked) {

		this.isChecked = isChecked;
	}

	@SuppressWarnings("unused")
	private void setClassification(String classification) {

		this.classification = classification;
	}

	@SuppressWarnings("unused")
	private String getClassification() {

		return classification;
	}

	@SuppressWarnings("unused")
	private int getFansCount() {

		return fansCount;
	}

	@SuppressWarnings("unused")
	private int getIsFan() {

		return isFan;
	}

	@SuppressWarnings("unused")
	private int getIsChecked() {

		return isChecked;
	}

}
