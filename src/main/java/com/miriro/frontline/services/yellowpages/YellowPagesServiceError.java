/*
 * Defines the yellow-pages error codes as constant instances, each carrying a code, a message and
 * the service tag.
 */
package com.miriro.frontline.services.yellowpages;

import com.miriro.frontline.services.FlServiceError;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Error class for Yellow Pages
 */
public class YellowPagesServiceError extends FlServiceError {

	private static final Log logger = LogFactory.getLog(YellowPagesServiceError.class);  
        
	public static final YellowPagesServiceError NUMBER_ERROR = new YellowPagesServiceError("1000", "General Number Error");
	public static final YellowPagesServiceError YP_METHOD_CREATE = new YellowPagesServiceError("1001", "problem with static method setEntity or setAddress in bean extension");      

	/**
	 * Package-private, so new error instances can only be created inside this package. After the
	 * base constructor runs, the service code is set, tagging every instance as "YELLOW_PAGES".
	 */
	YellowPagesServiceError(String errorCode, String errorMessage) {
		super(errorCode, errorMessage);
		serviceErrorCode = "YELLOW_PAGES"; 
	}
      

}
