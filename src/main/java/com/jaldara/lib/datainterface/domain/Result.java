package com.jaldara.lib.datainterface.domain;

/**
 * A market server's result element.
 */
public class Result {

	public Result() {
	}
}
