/*
 * Describes a status.getComments call whose reply is typed as CommentsResponse. The constructor
 * takes the two required ids. Paging and sorting are optional and carry defaults, and withStatus
 * stays null unless it is set.
 */
package com.meltavex.mobile.rmsdk.status;

import com.meltavex.mobile.rmsdk.core.annotation.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotation.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotation.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName(value = "status.getComments")
public final class CommentsRequest extends RequestBase<CommentsResponse> {

	/**
	 * Required, and supplied only through the constructor or setId. Being a primitive long, it can
	 * never be null.
	 */
	@RequiredParam(value = "id")
	private long id;

	@RequiredParam(value = "owner_id")
	private long ownerId;

	/**
	 * Pages start at 1 by default. The setter accepts any value without checking it.
	 */
	@OptionalParam(value = "page")
	private int page = 1;

	/**
	 * Defaults to 20 per page. Compare StatusesRequest, which defaults to 30.
	 */
	@OptionalParam(value = "page_size")
	private int pageSize = 20;

	/**
	 * Defaults to 0. The shown code does not define the meaning of other sort values.
	 */
	@OptionalParam(value = "sort")
	private int sort = 0;

	/**
	 * Boxed so that it can be left null, unlike the primitive page, pageSize and sort.
	 */
	@OptionalParam(value = "with_status")
	private Integer withStatus;

	/**
	 * 构造函数
	 * 
	 * @param id
	 *            动态id
	 * @param ownerId
	 *            拥有者id
	 */
	private CommentsRequest(final long id, final long ownerId) {
		// Sets only the two required ids. The optional fields keep their defaults of 1, 20, 0 and
		// null.
		this.id = id;
		this.ownerId = ownerId;
	}

	private void setPage(int page) {
		this.page = page;
	}

	private void setId(long id) {
		this.id = id;
	}

	private void setWithStatus(Integer withStatus) {
		this.withStatus = withStatus;
	}

	private void setPageSize(int pageSize) {
		// Takes the value as given, so zero or negative sizes are stored without any check.
		this.pageSize = pageSize;
	}

	private void setOwnerId(long ownerId) {
		this.ownerId = ownerId;
	}

	private void setSort(int sort) {
		this.sort = sort;
	}

	private long getId() {
		return id;
	}

	private long getOwnerId() {
		return ownerId;
	}

	private int getPage() {
		return page;
	}

	private int getPageSize() {
		return pageSize;
	}

	private Integer getWithStatus() {
		return withStatus;
	}

	private int getSort() {
		return sort;
	}
}
