/*
 * Client-side wrapper that looks up the configured NetBusinessLogService implementation and
 * forwards log generation and status updates to it. Any exception from the provider, checked or
 * unchecked, is rethrown as an FlServiceException built from the PROVIDER_ERROR entry through
 * errorFactory, so callers only have to handle one exception type.
 */
package com.miriro.frontline.services.netbusinesslog;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.services.FlAbstractServiceClient;
import com.miriro.frontline.services.FlServiceError;
import com.miriro.frontline.services.FlServiceException;

import java.io.InputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NetBusinessLogServiceClient extends FlAbstractServiceClient {

	private static final Log logger = LogFactory.getLog(NetBusinessLogServiceClient.class);

	public NetBusinessLogServiceClient(FlContext context) {
		super(context);
	}

	public InputStream generateLog(String wopType, String params) throws FlServiceException {

		// The cast sits outside the try, so a ClassCastException here reaches the caller
		// unwrapped.
		NetBusinessLogService nblp = (NetBusinessLogService) getImplementation();
		InputStream inputStream = null;
		try {
			inputStream = nblp.generateLog(wopType, params);
			return inputStream;
		} catch (Exception e) {
			FlServiceError err = errorFactory(NetBusinessLogServiceError.PROVIDER_ERROR);
			throw err.exception(e);
		}
	}

	/**
	 * Update the Net Business log identified by the MD5 identifier.
	 * @param md5 MD5 hash code of the log
	 * @param status Status to update
	 * @throws FlServiceException
	 */
	public void updateLog(String md5, String status) throws FlServiceException {

		// As in generateLog, only the provider call is inside the try, so only its exceptions are
		// wrapped.
		NetBusinessLogService nblp = (NetBusinessLogService) getImplementation();
		try {
			nblp.updateLog(md5, status);
		} catch (Exception e) {
			FlServiceError err = errorFactory(NetBusinessLogServiceError.PROVIDER_ERROR);
			throw err.exception(e);
		}

	}


}
