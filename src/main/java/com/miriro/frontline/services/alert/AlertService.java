/*
 * Contract for raising an alert: either a type with a free-text message, or a type with details of
 * an item operation; both can fail with FlServiceException.
 */
package com.miriro.frontline.services.alert;

import com.miriro.frontline.services.FlServiceException;
import com.miriro.frontline.services.alert.impl.HubAlertServiceImpl;

import java.util.Date;

public interface AlertService {

	public void set(HubAlertServiceImpl.AlertType type, String message) throws FlServiceException;

	public void set(HubAlertServiceImpl.AlertType type, String emlID, int numItems, HubAlertServiceImpl.EventType eventType, Date timestamp, String opType, String pa_Message) throws FlServiceException;

}
