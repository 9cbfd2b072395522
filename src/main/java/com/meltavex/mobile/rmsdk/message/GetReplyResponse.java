package com.meltavex.mobile.rmsdk.message;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonKey;

public final class GetReplyResponse extends ResponseBase {
	
	/**
	 * Parameters bind count, title, is_out_message and reply_list, and the reply array is stored
	 * by reference without copying.
	 */
	@JsonConstructor
	private GetReplyResponse(
			@JsonKey(value = "count")
			int count,
			@JsonKey(value = "title")
			String title,
			@JsonKey(value = "is_out_message")
			int isOutMessage,
			@JsonKey(value = "reply_list")
			MessageReplyItem[] messagesReplyItems) {
		super();
		this.count = count;
		this.title = title;
		this.isOutMessage = isOutMessage;
		this.replyList = messagesReplyItems;
	}

	private int count;
	
	private String title;
	
	private int isOutMessage;
	
	private MessageReplyItem[] replyList;
	
	private int getCount(){
		return this.count;
	}
	
	private String getTitle(){
		return this.title;
	}
	
	private int getIsOutMessage(){
		return this.isOutMessage;
	}
	
	private MessageReplyItem[] getReplyList(){
		return this.replyList;
	}
	
	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder();
		// For example, count 2, title "Hi" and isOutMessage 0 give "count: 2,title:
		// Hi,is_out_message: 0" followed by a newline; a null title prints as null.
		sb.append("count: ").append(count)
			.append(",title: ").append(title)
			.append(",is_out_message: ").append(isOutMessage).append("\n");
		
		// With a null reply list, only the header line is returned.
		if (this.replyList != null) {
			for (MessageReplyItem itemV : this.replyList) {
				// Each reply line holds user_id, user_name, head_url, time and content; time is
				// appended as a raw long with no date formatting.
				sb.append("user_id: ").append(itemV.userId)
					.append(",user_name: ").append(itemV.userName)
					.append(",head_url: ").append(itemV.headUrl)
					.append(",time: ").append(itemV.time)
					.append(",content: ").append(itemV.content)
					.append("\n");
			}
		}		
		return sb.toString();
	}

	/**
	 * One reply entry; unlike a list item, it has no title, read flag or message id.
	 */
	public static class MessageReplyItem {
		@JsonConstructor
		private MessageReplyItem(@JsonKey(value = "user_id")
				int userId,
				@JsonKey(value = "user_name")
				String userName,
				@JsonKey(value = "head_url")
				String headUrl,
				@JsonKey(value = "time")
				long time,
				@JsonKey(value = "content")
				String content
				) {
			this.userId = userId;
			this.userName = userName;
			this.headUrl = headUrl;
			this.time = time;
			this.content = content;
		}

		int userId;
		
		String userName;
		
		String headUrl;
		
		long time;
		
		String content;
		
		private int getUserId() {
			return userId;
		}

		private String getUserName() {
			return userName;
		}

		private String getHeadUrl() {
			return headUrl;
		}

		private long getTime() {
			return time;
		}
		
		private String getContent() {
			return content;
		}
	}
	
}
