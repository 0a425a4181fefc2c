package com.miriro.frontline.process.business.api;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSession;

/**
 * Interface allowing the process rule search by code or Id and record process
 * related modifications
 * 
 */
public interface ProcessRuleManager {

	/**
	 * Get process rules according to an object ref code
	 * 
	 * @param httpSession
	 *            : an HttpSession
	 * @param objectName
	 *            : the object ref code as String <br>
	 *            if null, all process rules for the environment are loaded
	 * @return a Map<String,String> of all the process rules ids and names for
	 *         the environment according to the object name
	 *         <ul>
	 *         The String for process rule id is the @ref code of the object
	 *         rule
	 *         </ul>
	 */
	Map<String, String> getProcessRulesForObject(HttpSession httpSession,
			String objectName);

	/**
	 * Get the {@link ProcessRule} according to an object row id
	 * 
	 * @param processRuleId
	 *            : object row id as String
	 * @return the process rule for the record Id
	 */
	ProcessRule getProcessRuleByID(String processRuleId);

	/**
	 * Get the list of process rules according to an object ref Code
	 * 
	 * @param httpSession
	 *            : an HttpSession
	 * @param objectName
	 *            : object ref code as String
	 * @return List of {@link ProcessRule}
	 * @throws FrontlineException
	 *             : thrown when an error is encountered during the activation
	 */
	List<ProcessRule> getProcessRulesByCode(HttpSession httpSession,
			String objectName) throws FrontlineException;

	/**
	 * Get the list of all process rules according to an object
	 * 
	 * @param httpSession
	 *            : an HttpSession
	 * @param objectName
	 *            : object ref code as String
	 * @param firstResult
	 *            : ID of the first line to open
	 * @param maxResults
	 *            : Defines the number of items to display on a page
	 * @return List of {@link ProcessRule}
	 * @throws FrontlineException
	 *             : thrown when an error is encountered during the activation
	 */
	List<ProcessRule> getProcessRulesByCode(HttpSession httpSession,
			String objectName, int firstResult, int maxResults)
			throws FrontlineException;

	/**
	 * Activate {@link AutoInteractionRule} with the interactionBeanId
	 * 
	 * @param interactionBeanId
	 *            : * Id of the Interaction Rule to integrate
	 * @throws FrontlineException
	 *             : thrown when an error is encountered during the activation
	 */
	void interactionStateChange(final String interactionBeanId)
			throws FrontlineException;

	/**
	 * Cancel a process instance with the process ID.
	 * 
	 * Update the process instance status to {@link ProcessInstanceStatus}
	 * 
	 * @param processInstanceId
	 *            : process instance id
	 * @throws FrontlineException
	 *             : Thrown when an error occurred during frontline process
	 * @throws AccessDeniedException
	 *             : Thrown when an access is forbidden to a user
	 */
	void cancelProcessInstance(String processInstanceId)
			throws FrontlineException, AccessDeniedException;

	/**
	 * Get number of process rules for a business object according to the object
	 * activation and the status of linked records
	 * 
	 * @param object
	 *            : business object
	 * 
	 * @param flContext
	 *            : Frontline context
	 *            <ul>
	 *            Prerequisites managed :
	 *            <li>only process(es) with type NOT BULK are used</li>
	 *            <li>only process(es) rule(s) with object DiObjRules(s)
	 *            object activated are used</li>
	 *            <li>only process instance with status Done or Building are
	 *            counted</li>
	 *            </ul>
	 * @return Total count of existing process
	 */
	int getProcessCountByObjectName(String object, FlContext flContext);
}
