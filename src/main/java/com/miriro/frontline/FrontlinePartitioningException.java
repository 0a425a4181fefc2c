/*
 * FrontlineException subtype with its parent's three constructors, so callers can catch it apart
 * from other Frontline failures.
 */
package com.miriro.frontline;

public class FrontlinePartitioningException extends FrontlineException {

	public FrontlinePartitioningException() {
		super();
	}

	public FrontlinePartitioningException(String msg) {
		super(msg);
	}

	public FrontlinePartitioningException(String msg, Throwable t) {
		super(msg, t);
	}

}
