/*
 * Holds a share.getHots reply: the "count" value and an array of HotItem from "item_list".
 * toString prints the count, then one line per item that lists fourteen of its fields as name:
 * value pairs joined by commas.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonParam;

public final class GetHotsResponse extends ResponseBase {

	private int count;

	private HotItem[] itemList;

	@JsonConstructor
	private GetHotsResponse(
			@JsonParam(value = "count") int count,
			@JsonParam(value = "item_list") HotItem[] itemList) {
		this.count = count;
		this.itemList = itemList;
	}

	final private int getCount() {
		return count;
	}

	final private HotItem[] getItemList() {
		return itemList;
	}

	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("count: ").append(count).append("\n");
		// When itemList is null, only the count line is produced.
		if (itemList != null) {
			for (HotItem hotItem : itemList) {
				// userId and shareId are left out of each line. Fields are read directly because
				// HotItem keeps them package-private in this same package.
				builder.append("id: ").append(hotItem.id).append(",").append("type: ").append(hotItem.type).append(",").append("time: ").append(hotItem.time).append(",")
				.append("str_time: ").append(hotItem.strTime).append(",").append("source_id: ").append(hotItem.sourceId).append(",").append("source_owner_id: ").append(hotItem.sourceOwnerId).append(",")
				.append("source_owner_name: ").append(hotItem.sourceOwnerName).append(",").append("comment_count: ").append(hotItem.commentCount).append(",").append("title: ").append(hotItem.title).append(",")
				.append("description: ").append(hotItem.description).append(",").append("photo: ").append(hotItem.photo).append(",").append("url: ").append(hotItem.url).append(",")
				.append("video_support: ").append(hotItem.videoSupport).append(",").append("share_count: ").append(hotItem.shareCount).append("\n");
			}
		}
		return builder.toString();
	}
}
