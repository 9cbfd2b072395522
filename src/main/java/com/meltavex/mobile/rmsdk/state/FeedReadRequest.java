/*
 * Describes the feed.read call, which names one feed by its required id and may add client_info
 * and is_mini_feed; the reply binds to FeedReadResponse.
 */
package com.meltavex.mobile.rmsdk.state;

import com.meltavex.mobile.rmsdk.core.annotation.ApiMethod;
import com.meltavex.mobile.rmsdk.core.annotation.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotation.RequiredParam;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 读取单条Feed
 */
@ApiMethod(name="feed.read")
public final class FeedReadRequest extends RequestBase<FeedReadResponse>{
	
	/**
	 * id is a primitive long, so it always has a value, 0 if never assigned.
	 */
	@RequiredParam(name="id")
	private long id;
	
	@OptionalParam(name="client_info")
	private String clientInfo;
	
	
	/**
	 * Boxed Integer, so it stays null until setIsMiniFeed is called.
	 */
	@OptionalParam(name="is_mini_feed")
	private Integer isMiniFeed;
	
	
	/**
	 * The constructor is private, so only code in this class can build a request.
	 */
	private FeedReadRequest(long id){
		this.id = id;
	}


	private void setId(long id) {
		this.id = id;
	}


	private void setIsMiniFeed(Integer isMiniFeed) {
		this.isMiniFeed = isMiniFeed;
	}


	private void setClientInfo(String clientInfo) {
		this.clientInfo = clientInfo;
	}


	private long getId() {
		return id;
	}


	private String getClientInfo() {
		return clientInfo;
	}


	private Integer getIsMiniFeed() {
		return isMiniFeed;
	}
	
	
	
	

}
