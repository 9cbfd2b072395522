package com.jaldara.lib.datainterface.domain;

/**
 * A comment on a game.
 */
public class Comment {

	public Comment() {
	}
}
