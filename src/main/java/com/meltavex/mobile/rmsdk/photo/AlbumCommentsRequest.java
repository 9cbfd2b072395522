/*
 * Describes a photos.getComments call for one album. uid and aid are required parameters set
 * through the constructor, while page, page_size, sort and password are optional. Its RequestBase
 * type argument pairs it with AlbumCommentsResponse. PhotoCommentsRequest uses the same method
 * name but sends pid instead of aid.
 */
package com.meltavex.mobile.rmsdk.photo;

import com.meltavex.mobile.rmsdk.core.annotation.ApiMethod;
import com.meltavex.mobile.rmsdk.core.annotation.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotation.RequiredParam;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@ApiMethod("photos.getComments")
public final class AlbumCommentsRequest extends RequestBase<AlbumCommentsResponse> {
	@RequiredParam("uid")
	private long uid;
	@RequiredParam("aid")
	private long aid;
	/**
	 * The defaults of 1 and 10 match the fallbacks in setPage and setPageSize; sort and password
	 * start as null.
	 */
	@OptionalParam("page")
	private Integer page = 1;
	@OptionalParam("page_size")
	private Integer pageSize = 10;
	@OptionalParam("sort")
	private Integer sort;
	@OptionalParam("password")
	private String password;

	
	private AlbumCommentsRequest(long uid, long aid) {
		this.uid = uid;
		this.aid = aid;
	}
	
	/**
	 * @param uid 用户id
	 */
	private void setUid(long uid){
		this.uid = uid;
	}
	
	/**
	 * @param page 评论列表页
	 */
	private void setPage(Integer page) {
		// Values of zero or less fall back to 1: 0 or -3 give 1, and 4 stays 4. A null argument
		// throws NullPointerException when it is unboxed for the comparison.
		this.page = (page <= 0) ? 1 : page;
	}

	/**
	 * @param pageSize 每页评论个数
	 */
	private void setPageSize(Integer pageSize) {
		// Same rule with a fallback of 10: 0 gives 10, and 25 stays 25. Null also throws on
		// unboxing.
		this.pageSize = (pageSize <= 0) ? 10 : pageSize;
	}
	
	/**
	 * @param sort 排序方式 
	 */
	private void setSort(Integer sort) {
		this.sort = sort;
	}
	
	/**
	 * @param password 相册访问密码
	 */
	private void setPassword(String password){
		this.password = password;
	}
	
	/**
	 * @param aid 相册id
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
		return this.page;
	}
	
	
	private Integer getPageSize() {
		return this.pageSize;
	}

	
	private Integer getSort() {
		return this.sort;
	}

	
	private String getPassword() {
		return this.password;
	}
}
