/*
 * Describes the "message.delete" call, with DeleteMessageResponse as its bound response type. It
 * takes a required integer id and an optional box, each tagged with its parameter key.
 */
package com.meltavex.mobile.rmsdk.message;

import com.meltavex.mobile.rmsdk.core.annotation.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotation.RequestMethod;
import com.meltavex.mobile.rmsdk.core.annotation.RequiredParam;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 删除私信请求
 */
@RequestMethod(value = "message.delete")
public final class DeleteMessageRequest extends RequestBase<DeleteMessageResponse> {

	@RequiredParam(value = "id")
	private int id;

	/**
	 * Box stays null unless setBox runs, unlike the list and reply requests, which start box at 1.
	 */
	@OptionalParam(value = "box")
	private Integer box;

	private DeleteMessageRequest(int id) {
		super();
		this.id = id;
	}

	private void setId(int id) {
		this.id = id;
	}

	private void setBox(Integer box) {
		this.box = box;
	}

	private int getId() {
		return id;
	}

	private Integer getBox() {
		return box;
	}
}
