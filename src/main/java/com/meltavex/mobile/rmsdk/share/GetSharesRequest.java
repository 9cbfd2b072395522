/*
 * Holds the parameters of a share.gets call, all optional: type and sub_types are null until set,
 * and paging starts at page 1, 10 per page and exclude_list 0. No constructor is declared, so the
 * implicit public no-argument one is used.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.annotation.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotation.RestMethod;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethod(value = "share.gets")
public final class GetSharesRequest extends
		RequestBase<GetSharesResponse> {

	@OptionalParam(value = "type")
	private Integer type;

	/**
	 * subTypes is a String and is sent as given, so any list format is up to the caller.
	 */
	@OptionalParam(value = "sub_types")
	private String subTypes;

	@OptionalParam(value = "page")
	private int page = 1;

	/**
	 * The key here is "pageSize", while the other requests in this package send "page_size".
	 */
	@OptionalParam(value = "pageSize")
	private int pageSize = 10;

	@OptionalParam(value = "exclude_list")
	private int excludeList = 0;
	
	
	final private void setPage(int page){
		this.page = page;
	}
	
	final private void setType(Integer type){
		this.type = type;
	}
	
	final private void setSubTypes(String subTypes){
		this.subTypes = subTypes;
	}
	
	final private void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	
	final private void setExcludeList(int excludeList) {
		this.excludeList = excludeList;
	}
	
	final private Integer getType() {
		return this.type;
	}
	
	final private String getSubTypes() {
		return this.subTypes;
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
}
