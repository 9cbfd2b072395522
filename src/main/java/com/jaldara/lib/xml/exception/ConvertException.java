/*
 * A checked exception that only wraps the cause of a failed conversion.
 */
package com.jaldara.lib.xml.exception;

public class ConvertException extends Exception {

	private static final long serialVersionUID = 1L;

	public ConvertException(Throwable cause) {
		super(cause);
	}
}
