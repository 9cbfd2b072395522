package com.jaldara.lib.datainterface.domain;

/**
 * A search entry of the market server.
 */
public class Search {

	public Search() {
	}
}
