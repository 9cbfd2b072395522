/*
 * Describes the deprecated feed.publishFeed call: @ApiMethod names it, url, title and content are
 * required parameters, and five more are optional. It is typed with FeedPublishResponse, which
 * binds a single id.
 */
package com.meltavex.mobile.rmsdk.state;

import com.meltavex.mobile.rmsdk.core.annotation.ApiMethod;
import com.meltavex.mobile.rmsdk.core.annotation.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotation.RequiredParam;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 发布新鲜事
 */
@ApiMethod(name = "feed.publishFeed")
@Deprecated
public final class FeedPublishRequest extends RequestBase<FeedPublishResponse> {

	/**
	 * The optional fields are plain Strings, so each stays null until its setter runs.
	 */
	@OptionalParam(name = "action_link")
	private String actionLink;
	@OptionalParam(name = "action_name")
	private String actionName;
	@OptionalParam(name = "message")
	private String message;
	@OptionalParam(name = "image_src")
	private String imageSrc;
	@OptionalParam(name = "client_info")
	private String clientInfo;



	/**
	 * url, title and content are the required parameters, and the constructor fills all three.
	 */
	@RequiredParam(name = "url")
	private String url;

	@RequiredParam(name = "title")
	private String title;
	@RequiredParam(name = "content")
	private String content;



	/**
	 * 构造方法
	 * @param title 动态的标题
	 * @param content 动态的内容
	 * @param url 动态的链接
	 */
	private FeedPublishRequest(String title, String content, String url) {
		// The constructor is private, so only code inside this class can call it, and its
		// arguments come in title, content, url order, unlike the order in which the fields are
		// declared.
		this.title = title;
		this.content = content;
		this.url = url;
	}

	// ---------------Setter 和 Getter--------------------------------------------------
	private void setTitle(String title) {
		this.title = title;
	}

	private void setClientInfo(String clientInfo) {
		this.clientInfo = clientInfo;
	}

	private void setContent(String content) {
		this.content = content;
	}

	private void setActionLink(String actionLink) {
		this.actionLink = actionLink;
	}

	private void setUrl(String url) {
		this.url = url;
	}

	private void setActionName(String actionName) {
		this.actionName = actionName;
	}

	private void setImageSrc(String imageSrc) {
		this.imageSrc = imageSrc;
	}

	private void setMessage(String message) {
		this.message = message;
	}

	private String getTitle() {
		return title;
	}

	private String getClientInfo() {
		return clientInfo;
	}

	private String getContent() {
		return content;
	}

	private String getActionLink() {
		return actionLink;
	}

	private String getUrl() {
		return url;
	}

	private String getActionName() {
		return actionName;
	}

	private String getImageSrc() {
		return imageSrc;
	}

	private String getMessage() {
		return message;
	}
}
