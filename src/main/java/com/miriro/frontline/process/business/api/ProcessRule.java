package com.miriro.frontline.process.business.api;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ProcessBean;

import java.util.Date;
import java.util.List;

/**
 * Interface process handling class allowing various treatments on process rules
 * 
 */
public interface ProcessRule {

	/**
	 * Check whether a process is active or not
	 * 
	 * @return true if process is active false if not
	 * @throws FrontlineException
	 *             : Thrown when an error occurred during frontline process
	 * @throws AccessDeniedException
	 *             : Thrown when an access is forbidden to a user
	 */
	boolean isActive() throws FrontlineException, AccessDeniedException;

	/**
	 * Get the business object ref code the process interacts with
	 * 
	 * @return object ref code as String
	 * @throws FrontlineException
	 *             : Thrown when an error occurred during frontline process
	 * @throws AccessDeniedException
	 *             : Thrown when an access is forbidden to a user
	 */
	String getProcessObject() throws FrontlineException, AccessDeniedException;

	/**
	 * Get the process bean according to the actual rule
	 * 
	 * @return the {@link ProcessBean} of the actual process rule
	 * @throws FrontlineException
	 *             : Thrown when an error occurred during frontline process
	 * @throws AccessDeniedException
	 *             : Thrown when an access is forbidden to a user
	 */
	ProcessBean getProcessBean() throws FrontlineException,
			AccessDeniedException;

	/**
	 * Get the process name with the bean process related to the rule
	 * 
	 * @return process name as String
	 * @throws FrontlineException
	 *             : Thrown when an error occurred during frontline process
	 * @throws AccessDeniedException
	 *             : Thrown when an access is forbidden to a user
	 */
	String getProcessName() throws FrontlineException, AccessDeniedException;

	/**
	 * Run a process rule on a unique object instance<br>
	 * Main steps executed (initialize, build interaction list to execute,
	 * define actors)<br>
	 * Execute timeout rules (start, modify)<br>
	 * Start interactions (create, transitions) of the process rule
	 * 
	 * @param processRuleId
	 *            : the process rule id as String
	 * @param controlledObjectBean
	 *            : the initial context of data for the process execution
	 * @param startDate
	 *            : the process date as Date (if set mainly used for test
	 *            purpose)
	 * @param endDate
	 *            : the process end date as Date (if set mainly used for test
	 *            purpose)
	 * @return {@link ProcessInstance} which can be used later for monitoring
	 *         when checking its status
	 * @throws FrontlineException
	 *             : Thrown when an error occurred during frontline process
	 * @throws AccessDeniedException
	 *             : Thrown when an access is forbidden to a user
	 */
	ProcessInstance run(String processRuleId, BasicBean controlledObjectBean,
			Date startDate, Date endDate) throws FrontlineException,
			AccessDeniedException;

	/**
	 * Run asynchronously a process rule on a unique object instance<br>
	 * Using the secured run method on the object field if not null
	 * otherwise run secured on controlled object bean<br>
	 * Main steps executed (initialize, build interaction list to execute,
	 * define actors)<br>
	 * Execute timeout rules (start, modify)<br>
	 * Start interactions (create, transitions) of the process rule
	 * 
	 * @param processRuleId
	 *            : the process rule id as String
	 * @param controlledObjectBean
	 *            : the initial context of data for the process execution
	 * @param startDate
	 *            : the process date as Date (if set mainly used for test
	 *            purpose)
	 * @param endDate
	 *            : the process end date as Date (if set mainly used for test
	 *            purpose)
	 * @param securedRun
	 *            : boolean to check if the process should be run with secured
	 *            run method on object field
	 * @return {@link ProcessInstance} which can be used later for monitoring
	 *         when checking its status
	 * @throws FrontlineException
	 *             : Thrown when an error occurred during frontline process
	 */
	ProcessInstance runAsync(String processRuleId,
			BasicBean controlledObjectBean, Date startDate, Date endDate,
			boolean securedRun) throws FrontlineException;

	/**
	 * Run asynchronously a process rule on a list of object instances (bulk
	 * process)<br>
	 * Using the secured run method on the object field if not null
	 * otherwise run secured on controlled object bean<br>
	 * Main steps executed (initialize, build interaction list to execute,
	 * define actors) for the 1st object<br>
	 * Execute timeout rules (start, modify)<br>
	 * Start first 2 bulk interactions (create, transitions) of the bulk process
	 * rule<br>
	 * 1 am / 1pm is launched then another one is checked, replaced and launched
	 * 
	 * @param processRuleId
	 *            : the process rule id as String
	 * @param controlledObjectBean
	 *            : the initial context of data for the process execution
	 * @param listId
	 *            : the list of object ids to run the process as List<String>
	 * @param startDate
	 *            : the process date as Date (if set mainly used for test
	 *            purpose)
	 * @param endDate
	 *            : the process end date as Date (if set mainly used for test
	 *            purpose)
	 * @param securedRun
	 *            : boolean to check if the process should be run with secured
	 *            run method on object field
	 * @return ProcessInstance
	 * @throws FrontlineException
	 *             : Thrown when an error occurred during frontline process
	 */
	ProcessInstance runBulkAsync(String processRuleId,
			BasicBean controlledObjectBean, List<String> listId, Date startDate,
			Date endDate, boolean securedRun) throws FrontlineException;
}
