/*
 * Checked exception for bean field errors, with message, cause, and message-plus-cause
 * constructors.
 */
package com.jaldara.lib.common.beanutils.exception;

public class FieldException extends Exception {

	private static final long serialVersionUID = 1L;

	public FieldException(String message) {
		super(message);
	}

	public FieldException(Throwable cause) {
		super(cause);
	}

	public FieldException(String message, Throwable cause) {
		super(message, cause);
	}
}
