/*
 * Mutable holder for one telephone call: caller number, called number and an id, set by the
 * constructor or setters and read when the call is delivered.
 */
package com.miriro.frontline.services.cti;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Call information (caller/called)
 */
 
public class CtiCall {
	/** Standard logger */
    private static final Log logger = LogFactory.getLog( CtiCall.class );

	private String callerNumber;
	private String calledNumber;
	/**
	 * CallPoolServlet always creates calls with the id "0".
	 */
	private String id;

	public CtiCall( String caller, String called, String id ) {
		this.callerNumber = caller;
		this.calledNumber = called;
		this.id = id;
	}
	public String getCalledNumber() {
		return calledNumber;
	}
	public void setCalledNumber( String calledNumber ) {
		this.calledNumber = calledNumber;
	}
	public String getCallerNumber() {
		return callerNumber;
	}
	public void setCallerNumber( String callerNumber ) {
		this.callerNumber = callerNumber;
	}
	public String getId() {
		return id;
	}
	public void setId( String id ) {
		this.id = id;
	}
}
