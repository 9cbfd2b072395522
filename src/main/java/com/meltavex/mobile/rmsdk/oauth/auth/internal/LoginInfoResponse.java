/*
 * Holds the login-info reply, which the JSON layer builds by calling the private @JsonConstructor
 * with nine keyed values. Only uid, ticket, user name and head URL have public getters, and
 * LoginLogic.fetchLoginInfo copies these four onto the access token. Session key, secret key,
 * server time, login count and fill stage are readable only inside the class, through private
 * getters and toString.
 */
package com.meltavex.mobile.rmsdk.oauth.auth.internal;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonKey;

public class LoginInfoResponse extends ResponseBase {
	private long uid;
	private String sessionKey;
	private String ticket;
	private String secretKey;
	private String userName;
	private long now;
	private long loginCount;
	private long fillStage;
	private String headUrl;
	public final long getUid() {
		return uid;
	}
	private String getSessionKey() {
		return sessionKey;
	}
	public final String getTicket() {
		return ticket;
	}
	private String getSecretKey() {
		return secretKey;
	}
	public final String getUserName() {
		return userName;
	}
	private long getNow() {
		return now;
	}
	private long getLoginCount() {
		return loginCount;
	}
	private long getFillStage() {
		return fillStage;
	}
	public final String getHeadUrl() {
		return headUrl;
	}
	private void setHeadUrl(final String headUrl) {
		this.headUrl = headUrl;
	}
	/**
	 * Parameter order differs from field order: head_url comes sixth here but is assigned last, so
	 * keep the JSON key on each parameter matched to its field when reordering.
	 */
	@JsonConstructor
	private LoginInfoResponse (@JsonKey(value="uid")
									final long uid,
									@JsonKey(value="session_key")
									final String sessionKey,
									@JsonKey(value="ticket")
									final String ticket,
									@JsonKey(value="secret_key")
									final String secretKey,
									@JsonKey(value="user_name")
									final String userName,
									@JsonKey(value="head_url")
									final String headUrl,
									@JsonKey(value="now")
									final long now,
									@JsonKey(value="login_count")
									final long loginCount,
									@JsonKey(value="fill_stage")
									final long fillStage) {
		super();
		this.uid = uid;
		this.sessionKey = sessionKey;
		this.ticket = ticket;
		this.secretKey = secretKey;
		this.userName = userName;
		this.now = now;
		this.loginCount = loginCount;
		this.fillStage = fillStage;
		this.headUrl = headUrl;
	}
	/**
	 * Prints every field except headUrl, under the label GetLoginInfoResponse.
	 */
	@Override
	public String toString() {
		return "GetLoginInfoResponse [uid=" + uid + ", sessionKey="
				+ sessionKey + ", ticket=" + ticket + ", secretKey="
				+ secretKey + ", userName=" + userName + ", now=" + now
				+ ", loginCount=" + loginCount + ", fillStage=" + fillStage
				+ "]";
	}
}
