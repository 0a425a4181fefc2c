package com.miriro.frontline.process.business.impl;

import com.miriro.frontline.Traceability;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** 
 * Generate for you some technical elements of a process
 * 
 * @see Traceability
 */
public class ProcessTrackingSystem implements Traceability {

    private static final Log LOGGER = LogFactory.getLog(ProcessTrackingSystem.class);	/**< log helper */
	private String actorID = null;								/**< ID of the actor used to fill XXXXCreID and XXXXModID of created or updated SQL elements */



	/** 
	 * Constructor
	 *
	 * @param actorID ID of the actor used to fill XXXXCreID and XXXXModID of created or updated SQL elements
	 */
    public ProcessTrackingSystem(String actorID) {
   		this.actorID = actorID;
	}
	


	/** 
	 * Get a Map with values to create a SQL element with timestamp of creation
	 *
	 * By passing a radical to the method, you will get the following result:
	 * For getting in result, CreID for a Prefix Mode with an object object label OBJ
	 * You need to call getSQLCreationInformation(OBJ, actID) and you will get something like
	 * [OBJCreID=10356,OBJModID=10356,OBJCrDt=<now>,OBJUpd=<now>]
	 *
	 * @param radical A radical for a table column
	 * @param actID Actor ID of the user
	 * @return A Map with information about creation of SQL element
	 */
	public Map<String, Object> getSQLCreationInformation(String radical, String actID) {

		Map<String, Object> result = new HashMap <String, Object>();
		// A non-empty actor ID given to the constructor overrides actID for both CreID and ModID.
		// A null or empty value falls back to actID, so an empty string never reaches the map.
		if ( actorID != null && !"".equals(actorID) ) {
			LOGGER.debug("Other actor is specified, actor id for CreID will be '" + actorID + "' actor id");
			result.put(radical + "CreID", actorID);
	    	result.put(radical + "ModID", actorID);
		}
		else {
			LOGGER.debug("No other actor is specified, actor id for CreID will be '" + actID + "' actor id");
			result.put(radical + "CreID", actID);
			result.put(radical + "ModID", actID);
		}
		// One Date instance fills both CrDt and Upd, so a newly created element has identical
		// creation and update timestamps.
		Date now = new Date();
		result.put(radical + "CrDt", now);
		result.put(radical + "Upd", now);
		return result;
	}

	/** 
	 * Get a Map with values to update a SQL element with timestamp of update
	 *
	 * By passing a radical to the method, you will get the following result:
	 * For getting in result, ModID for a Prefix Mode with an object object label OBJ
	 * You need to call getSQLUpdateInformation(OBJ, actID) and you will get something like
	 * [OBJModID=10356,OBJUpd=<now>]
	 *
	 * @param radical A radical for a table column
	 * @param actID Actor ID of the user
	 * @return A Map with information about update of SQL element
	 */
	public Map<String, Object> getSQLUpdateInformation(String radical, String actID) {
		Map<String, Object> result = new HashMap <String, Object>();
		// The update path always uses actID and ignores the constructor's actor ID, unlike
		// getSQLCreationInformation.
		result.put(radical + "ModID", actID);
		Date now = new Date();
		result.put(radical + "Upd", now);
		return result;
    }
}
