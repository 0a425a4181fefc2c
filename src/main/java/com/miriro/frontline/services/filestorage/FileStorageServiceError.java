/*
 * Error type for this service; every instance gets the service code "FILESTORAGE".
 */
package com.miriro.frontline.services.filestorage;

import com.miriro.frontline.services.FlServiceError;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FileStorageServiceError extends FlServiceError {

	private static final Log logger = LogFactory.getLog(FileStorageServiceError.class);

	/**
	 * Package-private, so only classes in this package create these errors.
	 */
	FileStorageServiceError(String errorCode, String errorMessage) {
		super(errorCode, errorMessage);
		this.serviceErrorCode = "FILESTORAGE";
	}
}
