/*
 * Error type for the Net Business log service. Each instance keeps the given code and message and
 * sets its service code to NETBUSINESSLOG.
 */
package com.miriro.frontline.services.netbusinesslog;

import com.miriro.frontline.services.FlServiceError;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NetBusinessLogServiceError extends FlServiceError {

	private static final Log logger = LogFactory.getLog(NetBusinessLogServiceError.class);

	/**
	 * Package-private, so only classes in this package can create these errors.
	 */
	NetBusinessLogServiceError(String errorCode, String errorMessage) {
		super(errorCode, errorMessage);
		serviceErrorCode = "NETBUSINESSLOG";
	}

}
