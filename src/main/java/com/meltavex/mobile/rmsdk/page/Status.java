/*
 * Holds the status object nested in the page.getInfo reply. The JsonConstructor binds status_id
 * and time as longs and content as a String, and toString is what GetInfoResponse's toString
 * prints for its status field.
 */
package com.meltavex.mobile.rmsdk.page;

import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonKey;

final public class Status {

	@JsonConstructor
	private Status(@JsonKey(value = "status_id") long statusId,
			@JsonKey(value = "content") String content, @JsonKey(value = "time") long time) {

		super();
		this.statusId = statusId;
		this.content = content;
		this.time = time;
	}

	private long statusId;

	private String content;

	/**
	 * time is a raw long as received; nothing here converts it or checks its range.
	 */
	private long time;

	@SuppressWarnings("unused")
	private long getStatusId() {

		return statusId;
	}

	@SuppressWarnings("unused")
	private void setStatusId(long statusId) {

		this.statusId = statusId;
	}

	@SuppressWarnings("unused")
	private void setContent(String content) {

		this.content = content;
	}

	@SuppressWarnings("unused")
	private String getContent() {

		return content;
	}

	@SuppressWarnings("unused")
	private void setTime(long time) {

		this.time = time;
	}

	@SuppressWarnings("unused")
	private long getTime() {

		return time;
	}

	@Override
	public String toString() {

		return "Status [statusId=" + statusId + ", content=" + content
				+ ", time=" + time + "]";
	}

}
