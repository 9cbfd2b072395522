/*
 * Describes the feed.get call: @ApiMethod names the method, and each annotated field is a request
 * parameter, with type required and uid, pageSize and page optional. RequestBase is typed with
 * FeedListResponse, which ties this request to that response shape. The constant codes give
 * callers values to put in type.
 */
package com.meltavex.mobile.rmsdk.state;

import com.meltavex.mobile.rmsdk.core.annotation.ApiMethod;
import com.meltavex.mobile.rmsdk.core.annotation.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotation.RequiredParam;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 获取用户、或者好友的新鲜事。
 */
@ApiMethod(name = "feed.get")
public final class FeedGetRequest extends RequestBase<FeedListResponse> {

	// --------消息类型----------------------------
	public final static String ALL_FEED_TYPES = "102,103,104,107,110,501,502,601,701,702,709,801,1101,1104,2002,2003," +
			"2004,2005,2006,2008,2009,2012,2013,2015,8001,8002,8003,8004";   // 包含下列所有类型的feeds

	/**
	 * Each FEED_TYPE_ constant below also appears in ALL_FEED_TYPES above, with 28 codes in both;
	 * since type is a String, an int code must be turned into text first, e.g.
	 * String.valueOf(FEED_TYPE_102) gives "102".
	 */
	public final static int FEED_TYPE_102 = 102;

	public final static int FEED_TYPE_103 = 103;

	public final static int FEED_TYPE_104 = 104;

	public final static int FEED_TYPE_107 = 107;

	public final static int FEED_TYPE_110 = 110;

	public final static int FEED_TYPE_501 = 501;

	public final static int FEED_TYPE_502 = 502;

	public static final int FEED_TYPE_601 = 601;

	public final static int FEED_TYPE_701 = 701;

	public final static int FEED_TYPE_702 = 702;

	public final static int FEED_TYPE_709 = 709;

	public final static int FEED_TYPE_801 = 801;

	public final static int FEED_TYPE_1101 = 1101;

	public final static int FEED_TYPE_1104 = 1104;

	public final static int FEED_TYPE_2002 = 2002;
	
	public final static int FEED_TYPE_2003 = 2003;
	
	public final static int FEED_TYPE_2004 = 2004;
	
	public final static int FEED_TYPE_2005 = 2005;
	
	public final static int FEED_TYPE_2006 = 2006;
	
	public final static int FEED_TYPE_2008 = 2008;
	
	public final static int FEED_TYPE_2009 = 2009;
	
	public final static int FEED_TYPE_2012 = 2012;

	public static final int FEED_TYPE_2013 = 2013;

	public final static int FEED_TYPE_8001 = 8001;

	public final static int FEED_TYPE_8002 = 8002;

	public final static int FEED_TYPE_8003 = 8003;

	public final static int FEED_TYPE_8004 = 8004;

	/**
	 * FEED_TYPE_2015 is declared last here but sits between 2013 and 8001 in ALL_FEED_TYPES.
	 */
	public final static int FEED_TYPE_2015 = 2015;


	/**
	 * uid, pageSize and page are boxed types, so each stays null until its setter is called.
	 */
	@OptionalParam(name = "uid")
	private Long uid;

	/**
	 * 新鲜事类型
	 */
	@RequiredParam(name = "type")
	private String type;

	@OptionalParam(name = "pageSize")
	private Integer pageSize;

	@OptionalParam(name = "page")
	private Integer page;

	/**
	 * 构造方法
	 * @param type 新鲜事类型
	 */
	public FeedGetRequest(String type) {
		// The constructor is where type is first given; setType can replace it later, and neither
		// checks the value.
		this.type = type;
	}

	public void setUid(Long uid) {
		this.uid = uid;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public void setPage(Integer page) {
		this.page = page;
	}

	private String getType() {
		return type;
	}

	private Integer getPage() {
		return page;
	}

	private Integer getPageSize() {
		return pageSize;
	}

	private Long getUid() {
		return uid;
	}
}
