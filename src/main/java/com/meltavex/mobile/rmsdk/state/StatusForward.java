/*
 * Holds a forwarded status inside a feed entry: its id, the status text and its owner, each bound
 * from a JSON key. FeedItem holds one of these.
 */
package com.meltavex.mobile.rmsdk.state;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonField;

/**
 * 来自转发的状态信息
 * @hide
 */
public final class StatusForward extends ResponseBase{

	@JsonField(name = "id")
	private long id;

	@JsonField(name = "status")
	private String status;

	/**
	 * owner_id is an int here, while Share and Attachment store their owner_id as a long.
	 */
	@JsonField(name = "owner_id")
	private int ownerId;

	@JsonField(name = "owner_name")
	private String ownerName;

	private long getId() {
		return id;
	}

	private void setId(long id) {
		this.id = id;
	}

	private int getOwnerId() {
		return ownerId;
	}

	private void setOwnerId(int ownerId) {
		this.ownerId = ownerId;
	}

	private String getOwnerName() {
		return ownerName;
	}

	private void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	private String getStatus() {
		return status;
	}

	private void setStatus(String status) {
		this.status = status;
	}


}
