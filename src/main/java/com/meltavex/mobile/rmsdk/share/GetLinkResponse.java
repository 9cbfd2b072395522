/*
 * Holds a share.getLink reply, made of the title, the content and the string array under
 * "imageUrl_list", and renders them as text.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonParam;

public final class GetLinkResponse extends ResponseBase{

	private String title;
	
	private String[] imageUrlList;
	
	private String content;
	
	@JsonConstructor
	private GetLinkResponse(
			@JsonParam(value = "title") String title,
			@JsonParam(value = "imageUrl_list") String[] imageUrlList,
			@JsonParam(value = "content") String content) {
		this.title = title;
		this.imageUrlList = imageUrlList;
		this.content = content;
	}
	
	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("title: ").append(title).append(",")
				.append("content: ").append(content).append("\n");
		// The image urls come after the newline. With two urls, the second line holds two
		// "imageUrl_list: ...," entries, each with a trailing comma.
		if(imageUrlList != null) {
			for(String url : imageUrlList) {
				builder.append("imageUrl_list: ").append(url).append(",");
			}
		}
		return builder.toString();
	}	
}
