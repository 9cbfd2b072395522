/*
 * Mutable bean linking an app id and a user id with an int action code; all three fields read 0
 * until set.
 */
package com.jaldara.lib.datainterface.domain;

/**
 * A vote on a game.
 */
public class GameComment {
	private long appId;
	private long userId;
	private int action;

	public GameComment() {
	}

	public long getAppId() {
		return appId;
	}

	public void setAppId(long appId) {
		this.appId = appId;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}
}
