/*
 * The failure raised by the graph factory and the controllers, carrying a message and, when there
 * is one, the underlying cause.
 */
package com.miriro.frontline.ofcgraphs;

import com.miriro.frontline.FrontlineException;

/**
 * Failure while filling or rendering the data of an Open Flash Chart graph.
 */
public class OFCGraphException extends FrontlineException {

	private static final long serialVersionUID = 1L;

	public OFCGraphException(String msg) {
		super(msg);
	}

	public OFCGraphException(String msg, Throwable t) {
		super(msg, t);
	}
}
