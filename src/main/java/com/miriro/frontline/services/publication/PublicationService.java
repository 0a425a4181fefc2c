package com.miriro.frontline.services.publication;

import com.miriro.frontline.services.FlServiceException;

import org.json.JSONObject;

/**
 * Publication contract. The Hub implementation uses the outlet code and tokens set by
 * setOutletCode and login when it builds the questions and publish URLs and the body.
 */
public interface PublicationService {

	/**
	 * Set the required parameters to publish an outlet
	 * @param outletCode Outlet code on the remote media
	 */
	void setOutletCode(String outletCode) throws FlServiceException;
	public JSONObject getParamQuestions() throws FlServiceException;
	
	/**
	 * Set the user token and token secret sent with the publication
	 * @param token User token
	 * @param tokenSecret User token secret
	 * @throws FlServiceException 
	 */
	public void login(String token, String tokenSecret) throws FlServiceException;

	/**
	 * Publish a message on the outlet
	 * @param message JSON members added to the publication request
	 * @throws FlServiceException
	 */
	public void publish(String message) throws FlServiceException;

}
