/*
 * Describes a photos.get call listing the photos of album aid owned by user uid; both are required
 * and set by the constructor. Optional parameters add paging, an album password and the all,
 * exclude_list and with_lbs values. Its RequestBase type argument pairs it with GetPhotosResponse,
 * whose photo_list holds Photo2 records.
 */
package com.meltavex.mobile.rmsdk.photo;

import com.meltavex.mobile.rmsdk.core.annotation.ApiMethod;
import com.meltavex.mobile.rmsdk.core.annotation.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotation.RequiredParam;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@ApiMethod("photos.get")
public final class GetPhotosRequest2 extends RequestBase<GetPhotosResponse> {
	
	@RequiredParam("uid")
	private long uid;
	@RequiredParam("aid")
	private long aid;
	/**
	 * p and ps are Integer wrappers with defaults of 1 and 10, unlike the primitive paging fields
	 * of GetAlbumsRequest.
	 */
	@OptionalParam("page")
	private Integer p = 1;
	@OptionalParam("page_size")
	private Integer ps = 10;
	
	@OptionalParam("password")
	private String password;
	/**
	 * all, excludeList and withLbs stay null until their setters are called, and they are stored
	 * without range checks.
	 */
	@OptionalParam("all")
	private Integer all;
	@OptionalParam("exclude_list")
	private Integer excludeList;
	@OptionalParam("with_lbs")
	private Integer withLbs;


	private GetPhotosRequest2(long uid,long aid) {
		this.uid = uid;
		this.aid = aid;
	}
	
	/**
	 * 查询相册的用户ID
	 * 
	 * @param uid
	 *            相册的用户ID。
	 */
	private void setUid(long uid) {
		this.uid = uid;
	}
	
	/**
	 * 查询的页数，小于等于0时取1
	 * 
	 * @param p
	 */
	private void setPage(Integer p) {
		// Non-positive input falls back to 1: 0 gives 1, and 2 stays 2. A null argument throws
		// NullPointerException when it is unboxed for the comparison.
		this.p = (p <= 0) ? 1 : p;
	}

	/**
	 * 查询每页返回的最大数目，小于等于0时取10
	 * 
	 * @param ps
	 */
	private void setPageSize(Integer ps) {
		// Non-positive input falls back to 10: -5 gives 10, and 20 stays 20. Null likewise throws
		// on unboxing.
		this.ps = (ps <= 0) ? 10 : ps;
	}
	
	/**
	 * @param all
	 */
	private void setAll(Integer all) {
		this.all = all;
	}
	
	/**
	 * @param excludeList
	 */
	private void setExcludeList(Integer excludeList) {
		this.excludeList = excludeList;
	}
	
	/**
	 * @param withLbs
	 */
	private void setWithLbs(Integer withLbs) {
		this.withLbs = withLbs;
	}
	
	/**
	 * 相册访问密码
	 * 
	 * @param password
	 */
	private void setPassword(String password){
		this.password = password;
	}
	

	/**
	 * 需要取出照片的相册ID
	 * 
	 * @param aid
	 *            aid相册的ID。
	 */
	private void setAid(long aid){
		this.aid = aid;
	}
	

	private long getUid() {
		return this.uid;
	}
	
	private long getAid() {
		return this.aid;
	}
	
	private Integer getPage() {
		return this.p;
	}

	private Integer getPageSize() {
		return this.ps;
	}

	
	private Integer getAll() {
		return all;
	}

	
	private Integer getExcludeList() {
		return excludeList;
	}

	
	private Integer getWithLbs() {
		return withLbs;
	}
	
	private String getPassword() {
		return this.password;
	}
	
}
