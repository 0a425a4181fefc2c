package com.miriro.frontline;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *  The SyntaxException is a Frontline excpetion that is thrown to indicate a syntax error.
 *  @see			FrontlineException
 */

public class SyntaxException extends FrontlineException {
    private static final Log logger = LogFactory.getLog(SyntaxException.class);
    
	public SyntaxException() {
		super();
	}
	
	/**
	 * The message is passed unchanged to the FrontlineException constructor.
	 */
	public SyntaxException(String s) {
		super(s);
	}
}
