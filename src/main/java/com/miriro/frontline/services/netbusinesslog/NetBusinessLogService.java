package com.miriro.frontline.services.netbusinesslog;

import com.miriro.frontline.services.FlServiceException;

import java.io.InputStream;

/**
 * Contract for a log provider: it builds a log from a type and parameters, and updates a log's
 * status by its MD5 identifier.
 */
public interface NetBusinessLogService {

	/**
	 * Generate a log
	 * @param wopType type of the log
	 * @param params parameters of the log
	 * @return log as stream
	 * @throws FlServiceException 
	 */
	public InputStream generateLog(String wopType, String params) throws FlServiceException;
	
	
	/**
	 * Update the log status
	 * @param md5 MD5 identifier of the log
	 * @param status Status to update
	 * @throws FlServiceException
	 */
	public void updateLog(String md5, String status) throws FlServiceException;

	
}
