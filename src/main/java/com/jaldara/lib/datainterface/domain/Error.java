/*
 * Plain bean pairing an error type string with a numeric code; these default to null and 0 until
 * set.
 */
package com.jaldara.lib.datainterface.domain;

public class Error {

	private String errortype;

	private int errorcode;
	
	public String getErrortype() {
		return errortype;
	}

	public void setErrortype(String errortype) {
		this.errortype = errortype;
	}

	public int getErrorcode() {
		return errorcode;
	}

	public void setErrorcode(int errorcode) {
		this.errorcode = errorcode;
	}
	
}
