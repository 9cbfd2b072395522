/*
 * Holds a share.gets reply: "count" and an array of ShareItem from "item_list". toString prints
 * these as a count line followed by one line per share.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonParam;

public final class GetSharesResponse extends ResponseBase{

	private int count;
	
	private ShareItem[] itemList; 

	@JsonConstructor
	private GetSharesResponse(
			@JsonParam(value = "count") int count,
			@JsonParam(value = "item_list") ShareItem[] itemList) {
		this.count = count;
		this.itemList = itemList;
	}
	
	final private int getCount() {
		return count;
	}
	
	final private ShareItem[] getItemList() {
		return itemList;
	}

	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("count: ").append(count).append("\n");
		// A null itemList yields just the count line, and an empty array gives the same text.
		if(itemList != null) {
			for(ShareItem item : itemList){
				// Each item gets thirteen fields as name: value pairs, separated by commas and
				// ending with video_support and a newline. Fields are read directly because
				// ShareItem is in the same package.
				builder.append("id: ").append(item.id).append(",")
				.append("type: ").append(item.type).append(",")
				.append("time: ").append(item.time).append(",")
				.append("str_time: ").append(item.strTime).append(",")
				.append("source_id: ").append(item.sourceId).append(",")
				.append("source_owner_id: ").append(item.sourceOwnerId).append(",")
				.append("source_owner_name: ").append(item.sourceOwnerName).append(",")
				.append("comment_count: ").append(item.commentCount).append(",")
				.append("title: ").append(item.title).append(",")
				.append("description: ").append(item.description).append(",")
				.append("photo: ").append(item.photo).append(",")
				.append("url: ").append(item.url).append(",")
				.append("video_support: ").append(item.videoSupport).append("\n");
			}
		}
		return builder.toString();
	}
}
