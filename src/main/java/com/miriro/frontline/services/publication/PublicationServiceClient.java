/*
 * Client-side facade for publishing to an outlet. Each method fetches the configured
 * PublicationService implementation, forwards the call, and turns any exception into an
 * FlServiceException through errorFactory with PROVIDER_ERROR. The Hub implementation keeps outlet
 * and token state between calls, so the usual order is setOutletCode, then login, then publish or
 * getParamQuestions. Because getImplementation is called again each time, these calls only build
 * on each other if it returns the same instance every time.
 */
package com.miriro.frontline.services.publication;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.services.FlAbstractServiceClient;
import com.miriro.frontline.services.FlServiceError;
import com.miriro.frontline.services.FlServiceException;
import com.miriro.frontline.services.filestorage.FileStorageServiceError;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONObject;

public class PublicationServiceClient extends FlAbstractServiceClient {

	private static final Log logger = LogFactory.getLog(PublicationServiceClient.class);

	public PublicationServiceClient(FlContext context) {
		super(context);
	}

	public void setOutletCode(String outletCode) throws FlServiceException {

		// The cast is outside the try, so a ClassCastException is not wrapped.
		PublicationService publisher = (PublicationService) getImplementation();
		try {
			publisher.setOutletCode(outletCode);
		} catch (Exception e) {
			FlServiceError err = errorFactory(FileStorageServiceError.PROVIDER_ERROR);
			throw err.exception(e);
		}
	}

	public void login(String token, String tokenSecret) throws FlServiceException {

		PublicationService publisher = (PublicationService) getImplementation();
		try {
			publisher.login(token, tokenSecret);
		} catch (Exception e) {
			FlServiceError err = errorFactory(FileStorageServiceError.PROVIDER_ERROR);
			throw err.exception(e);
		}
	}

	public JSONObject getParamQuestions() throws FlServiceException {

		PublicationService publisher = (PublicationService) getImplementation();
		try {
			// With the Hub implementation this can be null, because its get logs read and JSON
			// failures and returns null instead of throwing.
			JSONObject paramQuestions = publisher.getParamQuestions();
			return paramQuestions;
		} catch (Exception e) {
			FlServiceError err = errorFactory(FileStorageServiceError.PROVIDER_ERROR);
			throw err.exception(e);
		}
	}

	public void publish(String message) throws FlServiceException {

		PublicationService publisher = (PublicationService) getImplementation();
		try {
			// message is passed through unchanged; the implementation decides how it is wrapped.
			publisher.publish(message);
		} catch (Exception e) {
			FlServiceError err = errorFactory(FileStorageServiceError.PROVIDER_ERROR);
			throw err.exception(e);
		}
	}

}
