package com.meltavex.mobile.rmsdk.message;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonKey;

public final class GetMessageListResponse extends ResponseBase {


	/**
	 * Parameters bind unread_count, count, page_size and message_list in that order, and the item
	 * array is kept by reference.
	 */
	@JsonConstructor
	private GetMessageListResponse(	@JsonKey(value = "unread_count")
									int unreadCount,
									@JsonKey(value = "count")
									int count,
									@JsonKey(value = "page_size")
									int pageSize,
									@JsonKey(value = "message_list")
									MessageResponseItem[] messageResponseItems) {
		super();
		this.unreadCount = unreadCount;
		this.count = count;
		this.pageSize = pageSize;
		this.messageList = messageResponseItems;
	}

	private int unreadCount;

	private int count;

	private int pageSize;

	private MessageResponseItem[] messageList;

	private int getUnreadCount(){
		return this.unreadCount;
	}

	private int getCount(){
		return this.count;
	}

	private int getPageSize(){
		return this.pageSize;
	}

	private MessageResponseItem[] getMessageList(){
		return this.messageList;
	}

	@Override
	public final String toString() {
		// The output starts with one header line; for example, unreadCount 3, count 12 and
		// pageSize 10 give "unread count: 3,count: 12,page size: 10" followed by a newline.
		StringBuilder sb = new StringBuilder();
		sb.append("unread count: ").append(unreadCount)
			.append(",count: ").append(count)
			.append(",page size: ").append(pageSize).append("\n");
		
		// A null list yields only the header line, and an empty array gives the same result.
		if (this.messageList != null) {
			// Each item becomes one line of nine "key: value" pairs separated by commas, with a
			// newline in place of the last comma; the fields are read directly because the nested
			// class declares them package-private.
			for (MessageResponseItem itemV : this.messageList) {
				sb.append("id: ").append(itemV.id)
					.append(",");

				sb.append("user_id: ").append(itemV.userId)
					.append(",");
				
				sb.append("user_name: ").append(itemV.userName)
					.append(",");
				
				sb.append("head_url: ").append(itemV.headUrl)
					.append(",");
				
				sb.append("time: ").append(itemV.time)
				.append(",");
				
				sb.append("title: ").append(itemV.title)
				.append(",");
				
				sb.append("content: ").append(itemV.content)
				.append(",");
				
				sb.append("is_read: ").append(itemV.isRead)
				.append(",");
				
				sb.append("is_out_message: ").append(itemV.isOutMessage)
				.append("\n");
			}
		}		
		return sb.toString();
	}

	/**
	 * One row of the message list; its fields are package-private, so the outer toString reads
	 * them without the private getters. isRead and isOutMessage are stored as ints, exactly as
	 * they are passed in.
	 */
	public static class MessageResponseItem {
		@JsonConstructor
		private MessageResponseItem(@JsonKey(value = "id")
									int id,
									@JsonKey(value = "user_id")
									int userId,
									@JsonKey(value = "user_name")
									String userName,
									@JsonKey(value = "head_url")
									String headUrl,
									@JsonKey(value = "time")
									long time,
									@JsonKey(value = "title")
									String title,
									@JsonKey(value = "content")
									String content,
									@JsonKey(value = "is_read")
									int isRead,
									@JsonKey(value = "is_out_message")
									int isOutMessage) {
			this.id = id;
			this.userId = userId;
			this.userName = userName;
			this.headUrl = headUrl;
			this.time = time;
			this.title = title;
			this.content = content;
			this.isRead = isRead;
			this.isOutMessage = isOutMessage;
		}

		int id;

		int userId;

		String userName;

		String headUrl;

		long time;

		String title;

		String content;

		int isRead;

		int isOutMessage;
		
		private int getId(){
			return this.id;
		}

		private int getUserId(){
			return this.userId;
		}

		private String getUserName(){
			return this.userName;
		}

		private String getHeadUrl(){
			return this.headUrl;
		}

		private long getTime(){
			return this.time;
		}

		private String getTitle(){
			return this.title;
		}

		private String getContent(){
			return this.content;
		}

		private int getIsRead(){
			return this.isRead;
		}
		
		private int getIsOutMessage(){
			return this.isOutMessage;
		}
	}

}
