/*
 * Holds the parameters of a share.get call: id and uid are required and set by the constructor,
 * while type and with_source are Integer fields that stay null until their setters run.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.annotation.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotation.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotation.RestMethod;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethod(value = "share.get")
public final class GetShareRequest extends
		RequestBase<GetShareResponse> {
	
	/** ID */
	@RequiredParam(value = "id")
	private long id;

	/** UID */
	@RequiredParam(value = "uid")
	private int uid;

	/** 类型 */
	@OptionalParam(value = "type")
	private Integer type;

	/** 是否要带上分享的来源作为参数 */
	@OptionalParam(value = "with_source")
	private Integer withSource;
	
	private GetShareRequest(long id, int uid){
		this.id = id;
		this.uid = uid;
	}
	
	final private void setUid(int uid){
		this.uid = uid;
	}
	
	final private void setId(long id) {
		this.id = id;
	}
	
	final private void setType(Integer type) {
		this.type = type;
	}
	
	/**
	 * withSource is an Integer, not a boolean, so the flag sent is whatever number the caller
	 * passes, and null leaves it unset.
	 */
	final private void setWithSource(Integer withSource) {
		this.withSource = withSource;
	}
	
	final private Integer getType() {
		return this.type;
	}
	
	final private int getUid() {
		return this.uid;
	}
	
	final private long getId() {
		return this.id;
	}
	
	final private Integer getWithSource() {
		return this.withSource;
	}
}
