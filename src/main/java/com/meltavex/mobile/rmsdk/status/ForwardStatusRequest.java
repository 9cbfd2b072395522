/*
 * Describes a status.forward call whose reply is typed as ForwardResult. The constructor takes the
 * three required values, and the optional ones start null and are set through their setters.
 * Because sendOwner and sendOrigin are boxed Booleans, they can be true, false or null.
 */
package com.meltavex.mobile.rmsdk.status;

import com.meltavex.mobile.rmsdk.core.annotation.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotation.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotation.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName(value = "status.forward")
public final class ForwardStatusRequest extends RequestBase<ForwardResult> {
	/**
	 * The text sent with the forward, which is required. It is a String, so null is not rejected
	 * here.
	 */
	@RequiredParam(value = "status")
	private String status;

	/**
	 * The id of the original item being forwarded, which is required and a primitive long.
	 */
	@RequiredParam(value = "forward_doing_id")
	private long forwardDoingId;

	/**
	 * The id of the owner of the original item, which is required.
	 */
	@RequiredParam(value = "forward_owner_id")
	private long forwardOwnerId;

	/**
	 * Optional, and null until setPlaceData is called.
	 */
	@OptionalParam(value = "place_data")
	private String placeData;

	/**
	 * Boxed so that it can be null, which is separate from an explicit false.
	 */
	@OptionalParam(value = "send_owner")
	private Boolean sendOwner;

	/**
	 * Boxed, like sendOwner.
	 */
	@OptionalParam(value = "send_origin")
	private Boolean sendOrigin;

	/**
	 * 构造函数
	 * 
	 * @param status
	 *            转播的内容
	 * @param forwardDoingId
	 *            被转播的原创doing的id
	 * @param forwardOwnerId
	 *            被转播的原创doing的拥有者的id
	 */
	private ForwardStatusRequest(final String status,
			final long forwardDoingId, final long forwardOwnerId) {
		// Assigns only the three required values. placeData, sendOwner and sendOrigin stay null.
		this.status = status;
		this.forwardDoingId = forwardDoingId;
		this.forwardOwnerId = forwardOwnerId;
	}

	/**
	 * The setters overwrite values without any checks. They also allow the required ids to be
	 * changed after construction.
	 */
	private void setForwardDoingId(long forwardDoingId) {
		this.forwardDoingId = forwardDoingId;
	}

	private void setSendOwner(Boolean sendOwner) {
		this.sendOwner = sendOwner;
	}

	private void setStatus(String status) {
		this.status = status;
	}

	private void setForwardOwnerId(long forwardOwnerId) {
		this.forwardOwnerId = forwardOwnerId;
	}

	private void setSendOrigin(Boolean sendOrigin) {
		this.sendOrigin = sendOrigin;
	}

	private void setPlaceData(String placeData) {
		this.placeData = placeData;
	}

	private String getStatus() {
		return status;
	}

	private long getForwardDoingId() {
		return forwardDoingId;
	}

	private long getForwardOwnerId() {
		return forwardOwnerId;
	}

	private String getPlaceData() {
		return placeData;
	}

	private Boolean getSendOwner() {
		return sendOwner;
	}

	private Boolean getSendOrigin() {
		return sendOrigin;
	}
}
