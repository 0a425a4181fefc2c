/*
 * FrontlineException subtype whose wrapping constructor keeps another FrontlineException as its
 * cause under the fixed message "FrontlineFkException".
 */
package com.miriro.frontline;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FrontlineFkException extends FrontlineException {

	private static final Log logger = LogFactory.getLog(FrontlineFkException.class);

    public FrontlineFkException() {
        super();
	}

    public FrontlineFkException(FrontlineException fe) {
        super("FrontlineFkException", fe);
	}

	public FrontlineFkException(String msg) {
		super(msg);
	}

}
