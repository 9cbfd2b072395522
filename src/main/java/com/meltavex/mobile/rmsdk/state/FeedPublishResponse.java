/*
 * Holds the reply to feed.publishFeed: a single long id bound from the JSON key id, behind private
 * accessors.
 */
package com.meltavex.mobile.rmsdk.state;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonField;

/**
 * @hide
 *
 */
public final class FeedPublishResponse extends ResponseBase {

	@JsonField(name = "id")
	private long id;

	private long getId() {
		return id;
	}

	@SuppressWarnings("unused")
	private void setId(long id) {
		this.id = id;
	}

}
