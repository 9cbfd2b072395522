/*
 * Holds the parameters of a share.getComments call. The constructor takes the share id and the
 * user id and sets paging to page 1 with 10 per page, while exclude_list and sort start at 0 from
 * their field initialisers. Each setter overwrites one value.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.annotation.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotation.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotation.RestMethod;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethod(value = "share.getComments")
public final class GetCommentsRequest
		extends RequestBase<GetCommentsResponse> {
	/** 分享ID */
	@RequiredParam(value = "id")
	private long id;

	/** 所属用户ID */
	@RequiredParam(value = "user_id")
	private int userId;

	/** 页码 */
	@OptionalParam(value = "page")
	private int page;

	/** 分页大小 */
	@OptionalParam(value = "page_size")
	private int pageSize;

	/** 排除列表 */
	@OptionalParam(value = "exclude_list")
	private int excludeList = 0;

	/** 排序 */
	@OptionalParam(value = "sort")
	private int sort = 0;

	/**
	 * page and pageSize are plain ints, so without the last two lines they would be 0. With them,
	 * a new request asks for the first page of ten comments.
	 */
	private GetCommentsRequest(long id, int userId) {
		this.id = id;
		this.userId = userId;
		page = 1;
		pageSize = 10;
	}
	
	final private void setUserId(int userId){
		this.userId = userId;
	}

	final private void setId(long id){
		this.id = id;
	}
	
	/**
	 * There is no range check: any int, including 0 or a negative number, is stored as given.
	 */
	final private void setPage(int page) {
		this.page = page;
	}
	
	final private void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	
	final private long getId() {
		return this.id;
	}
	
	final private void setExcludeList(int excludeList) {
		this.excludeList = excludeList;
	}
	
	final private int getUserId(){
		return this.userId;
	}
	
	final private void setSort(int sort) {
		this.sort = sort;
	}
	
	final private int getPage() {
		return this.page;
	}
	
	final private int getPageSize() {
		return this.pageSize;
	}
	
	final private int getExcludeList() {
		return this.excludeList;
	}
	
	final private int getSort() {
		return this.sort;
	}
}
