/*
 * Describes the "message.getList" call for a paged list of conversations. All five parameters are
 * optional boxed Integers, so a field left null stays distinct from an explicit 0, and the
 * constructor presets page, page size and box.
 */
package com.meltavex.mobile.rmsdk.message;

import com.meltavex.mobile.rmsdk.core.annotation.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotation.RequestMethod;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 获取会话列表请求
 */
@RequestMethod(value = "message.getList")
public final class GetMessageListRequest extends RequestBase<GetMessageListResponse> {

	/**
	 * 邮箱
	 */
	@OptionalParam(value = "box")
	private Integer box;

	/**
	 * 页码
	 */
	@OptionalParam(value = "page")
	private Integer page;

	/**
	 * 每页大小
	 */
	@OptionalParam(value = "page_size")
	private Integer pageSize;

	/**
	 * 消息过滤列表
	 */
	@OptionalParam(value = "exclude_list")
	private Integer excludeList;

	/**
	 * Tagged under the key del_news; unlike the other fields, it has no doc comment and no preset
	 * value.
	 */
	@OptionalParam(value = "del_news")
	private Integer delNews;

	public GetMessageListRequest() {
		super();
		// default value
		this.page = 1;
		this.pageSize = 10;
		this.box = 1;
	}

	private void setBox(Integer box) {
		this.box = box;
	}

	private void setPage(Integer page) {
		this.page = page;
	}

	private void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	private Integer getBox() {
		return box;
	}

	private void setExcludeList(Integer excludeList) {
		this.excludeList = excludeList;
	}

	private Integer getPage() {
		return page;
	}

	private void setDelNews(Integer delNews) {
		this.delNews = delNews;
	}

	private Integer getPageSize() {
		return pageSize;
	}

	private Integer getExcludeList() {
		return excludeList;
	}

	private Integer getDelNews() {
		return delNews;
	}
}
