/*
 * Caller-facing wrapper that looks up the configured AlertService implementation and forwards each
 * set call to it unchanged. Both methods share one error rule: any exception from the
 * implementation is wrapped in an FlServiceException built from the PROVIDER_ERROR code.
 */
package com.miriro.frontline.services.alert;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.services.FlAbstractServiceClient;
import com.miriro.frontline.services.FlServiceError;
import com.miriro.frontline.services.FlServiceException;
import com.miriro.frontline.services.alert.impl.HubAlertServiceImpl;

import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AlertServiceClient extends FlAbstractServiceClient {

	private static final Log logger = LogFactory.getLog(AlertServiceClient.class);
	
	public AlertServiceClient(FlContext context) {
		super(context);
	}

	public void set(HubAlertServiceImpl.AlertType type, String message) throws FlServiceException {
		// getImplementation is called outside the try, so a failure there reaches the caller
		// without the PROVIDER_ERROR wrapping.
		AlertService alertService = (AlertService) getImplementation();
		try {
			alertService.set(type, message);
			return;
		} catch (Exception e) {
			// Catching Exception means even an FlServiceException thrown by the implementation is
			// rewrapped here through err.exception.
			FlServiceError err = errorFactory(AlertServiceError.PROVIDER_ERROR);
			throw err.exception(e);
		}
	}

	public void set(HubAlertServiceImpl.AlertType type, String emlID, int numItems, HubAlertServiceImpl.EventType eventType, Date timestamp, String opType, String pa_Message) throws FlServiceException {
		AlertService alertService = (AlertService) getImplementation();
		try {
			alertService.set(type, emlID, numItems, eventType, timestamp, opType, pa_Message);
			return;
		} catch (Exception e) {
			FlServiceError err = errorFactory(AlertServiceError.PROVIDER_ERROR);
			throw err.exception(e);
		}
	}


}
