/*
 * Describes a status.getEmoticons call whose reply is typed as EmoticonsResponse. Both parameters
 * are optional and start as null.
 */
package com.meltavex.mobile.rmsdk.status;

import com.meltavex.mobile.rmsdk.core.annotation.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotation.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName(value = "status.getEmoticons")
public final class EmoticonsRequest extends RequestBase<EmoticonsResponse> {
	/**
	 * ALL and RECENT are String constants of the same type as the type parameter.
	 */
	public static final String ALL = "all";
	public static final String RECENT = "recent";

	/**
	 * The key is spelled isall, in lowercase, which differs from the camelCase field name.
	 */
	@OptionalParam(value = "isall")
	private Integer isAll;

	@OptionalParam(value = "type")
	private String type;

	private void setIsAll(Integer isAll) {
		this.isAll = isAll;
	}

	private void setType(String type) {
		this.type = type;
	}

	private Integer getIsAll() {
		return isAll;
	}

	private String getType() {
		return type;
	}
}
