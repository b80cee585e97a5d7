/*
 * Checked exception whose getMessage returns the string given; wrapping constructor leaves it
 * null.
 */
package com.adyen.jni.clib;

public class TransactionException extends Exception {

	private String msg;

	public TransactionException(String msg) {
		this.msg = msg;
	}

	public TransactionException(Exception e) {
		super(e);
	}

	@Override
	public String getMessage() {
		return msg;
	}

}
