package com.jaldara.lib.datainterface.domain;

/**
 * A game developer of the catalogue.
 */
public class Developer {

	public Developer() {
	}
}
