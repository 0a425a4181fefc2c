package com.miriro.frontline.services.urltracking;

import com.miriro.frontline.AttachmentBean;
import com.miriro.frontline.services.FlServiceException;

/**
 * This interface describes the methods that must be present in the URL tracking implementation.
 */
public interface UrlTrackingService {
	
	/**
	 * Kinds of tracked link or action. getTrackingUrl and createTrackingUrl choose their URL by
	 * this value. Of the parameter builders, getTrackURLParams, getReadMailParams and
	 * getOpenMailParams declare no FlServiceException, while the others do.
	 */
	enum WopType {
		TRACKURL,
		OPENMAIL,
		UNSUBSCRIBE,
		NOMAIL,
		READMAIL,
		SUBSCRIBE;
	}
		
	/**
	 * Get the tracking URL for the given wop type
	 * 
	 * @return		the tracking url
	 */
	public String getTrackingUrl(WopType w) throws FlServiceException ;
	
	/**
	 * Create an url for a redirection
	 * 
	 * @return		the tracking url created
	 */
	public String createTrackingUrl(WopType w, String url) throws FlServiceException ;

	/**
	 * Update an url for a redirection
	 * 
	 * @param	hubWopCode the code of the wop to update 
	 * @param	url the new wop url
	 */
	public String updateTrackingUrl(String hubWopCode, String url) throws FlServiceException ;
	
	/**
	 * Save the message attachment through the service
	 */
	public String saveMessage(AttachmentBean attachment) throws FlServiceException ;
	
	/**
	 * Get subscribe parameters
	 * 
	 * @return		the parameters
	 */
	public String getSubscribeParams(String nsl, String mail) throws FlServiceException;
	
	/**
	 * Get unsubscribe parameters
	 * 
	 * @return		the parameters
	 */
	public String getUnsubscribeParams(String nsl, String mail) throws FlServiceException;
	
	/**
	 * Get TrackURL parameters
	 * 
	 * @return		the parameters
	 */
	public String getTrackURLParams(String utk, String wop, String eml, String elk, String nsl);	
	
	/**
	 * Get NOMAIL parameters
	 * 
	 * @return		the parameters
	 */
	public String getNoMailParams(String mail) throws FlServiceException;
	
	/**
	 * Get READMAIL parameters
	 * 
	 * @return		parameters associated
	 */
	public String getReadMailParams(String elkId, String msgId, String amlId, String postId, String fnc, String reaction, String url);
	
	/**
	 * Get OPENMAIL parameters
	 * 
	 * @return		parameters associated
	 */
	public String getOpenMailParams(String elkId, String msgId, String amlId, String postId, String fnc);
	
}
