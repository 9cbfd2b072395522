/*
 * Describes a photos.getAlbums call for the user given as uid, which is both the only required
 * parameter and the only constructor argument. Optional parameters cover paging, selecting one
 * album by aid together with its password, and the exclude_list, all_album and without_head
 * values. Its RequestBase type argument pairs it with GetAlbumsResponse.
 */
package com.meltavex.mobile.rmsdk.photo;

import com.meltavex.mobile.rmsdk.core.annotation.ApiMethod;
import com.meltavex.mobile.rmsdk.core.annotation.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotation.RequiredParam;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@ApiMethod("photos.getAlbums")
public final class GetAlbumsRequest extends RequestBase<GetAlbumsResponse> {
	
	@RequiredParam("uid")
	private long uid;
	/**
	 * p and ps are primitive ints, so they always hold a number: 1 and 30 unless setPage or
	 * setPageSize changes them.
	 */
	@OptionalParam("page")
	private int p = 1;
	@OptionalParam("page_size")
	private int ps = 30;
	
	/**
	 * aid, excludeList and allAlbum use wrapper types, so they stay null until set. withoutHead,
	 * by contrast, is a primitive int that starts at 0.
	 */
	@OptionalParam("aid")
	private Long aid;
	@OptionalParam("password")
	private String password;
	@OptionalParam("exclude_list")
	private Integer excludeList;
	@OptionalParam("all_album")
	private Integer allAlbum;
	/**
	 * 是否不获取头像相册
	 */
	@OptionalParam("without_head")
	private int withoutHead = 0;


	
	private GetAlbumsRequest(long uid) {
		this.uid = uid;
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
	 * 返回结果页码，页码大于0，默认是1
	 * 
	 * @param p
	 *            如：1
	 */
	private void setPage(int p) {
		// Non-positive input falls back to 1: setPage(0) stores 1, and setPage(3) stores 3.
		this.p = (p <= 0) ? 1 : p;
	}

	/**
	 * 每页返回最大的相册记录数目，小于等于0时取30
	 * 
	 * @param ps
	 *            如：10
	 */
	private void setPageSize(int ps) {
		// Non-positive input falls back to 30: setPageSize(-1) stores 30, and setPageSize(10)
		// stores 10.
		this.ps = (ps <= 0) ? 30 : ps;
	}
	
	/**
	 * @param allAlbum
	 */
	private void setAllAlbum(Integer allAlbum) {
		this.allAlbum = allAlbum;
	}
	
	/**
	 * 是否不获取头像相册
	 * @param withoutHead
	 */
	private void setWithoutHead(int withoutHead){
		// Stored as given, with no range check.
		this.withoutHead = withoutHead;
	}
	

	/**
	 * @param excludeList
	 */
	private void setExcludeList(Integer excludeList) {
		this.excludeList = excludeList;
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
	 * 相册的ID
	 * 
	 * @param aid
	 *            如：1
	 */
	private void setAid(Long aid){
		this.aid = aid;
	}
	

	private long getUid() {
		return this.uid;
	}
	
	private Long getAid() {
		return this.aid;
	}
	
	private int getPage() {
		return this.p;
	}

	private int getPageSize() {
		return this.ps;
	}
	
	private int getWithoutHead(){
		return this.withoutHead;
	}
	
	private String getPassword() {
		return this.password;
	}
	
	private Integer getAllAlbum() {
		return allAlbum;
	}

	private Integer getExcludeList() {
		return excludeList;
	}

}
