package com.miriro.frontline.process.business.api;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ProcessInstanceBean;
import com.miriro.frontline.process.business.impl.ProcessExecutionContext;

import java.io.Serializable;

/**
 * Class allowing us to the monitoring of a process instance
 * 
 */
public interface ProcessInstance extends Serializable {

	/**
	 * Check the status of a process instance<br>
	 * The process instance status can be:
	 * <ul>
	 * <li>RUNNING = A process instance is running</li>
	 * <li>DONE = A Process instance has been completed successfully or not</li>
	 * </ul>
	 * 
	 * @return the process instance status with {@link ProcessInstanceStatus}
	 * @throws FrontlineException
	 *             : Thrown when an error occurred during frontline process
	 * @throws AccessDeniedException
	 *             : Thrown when an access is forbidden to a user
	 */
	ProcessInstanceStatus getStatus() throws FrontlineException,
			AccessDeniedException;

	/**
	 * Check if a process instance is terminated (successfully or not)
	 * 
	 * @return true if successfully or not the process instance has terminated.
	 *         false if process instance is running.
	 * @throws FrontlineException
	 *             : Thrown when an error occurred during frontline process
	 * @throws AccessDeniedException
	 *             : Thrown when an access is forbidden to a user
	 */
	boolean hasTerminated() throws FrontlineException, AccessDeniedException;

	/**
	 * Check whether a process instance has successfully terminated
	 * 
	 * @return true if successfully finished. false if we have errors or process
	 *         instance is still running.
	 * @throws FrontlineException
	 *             : Thrown when an error occurred during frontline process
	 * @throws AccessDeniedException
	 *             : Thrown when an access is forbidden to a user
	 */
	boolean isSuccessfull() throws FrontlineException, AccessDeniedException;

	/**
	 * If errors occurred during the process instance execution, this method is
	 * allowing to retrieve error messages
	 * 
	 * @return error message: a String of formatted Api messages
	 * @throws FrontlineException
	 *             : Thrown when an error occurred during frontline process
	 * @throws AccessDeniedException
	 *             : Thrown when an access is forbidden to a user
	 */
	String getErrorMessage() throws FrontlineException, AccessDeniedException;

	/**
	 * Get the process instance bean to have access to all the attributes stored
	 * in a {@link ProcessInstanceBean}
	 * 
	 * @return process instance bean
	 * @throws FrontlineException
	 *             : Thrown when an error occurred during frontline process
	 * @throws AccessDeniedException
	 *             : Thrown when an access is forbidden to a user
	 */
	ProcessInstanceBean getBean() throws FrontlineException,
			AccessDeniedException;

	/**
	 * Get the process execution context containing contextual data
	 * 
	 * @return process execution context
	 */
	ProcessExecutionContext getProcessExecutionContext();

	/**
	 * Set process execution context
	 * 
	 * @param processExecutionContext
	 *            : data ensuring process execution context for a process
	 *            instance
	 */
	void setProcessExecutionContext(
			ProcessExecutionContext processExecutionContext);

	/**
	 * Set process error message
	 * 
	 * @param errorMessage
	 *            : error message where errors occurred during process
	 *            execution
	 * @throws FrontlineException
	 *             : Thrown when an error occurred during frontline process
	 * @throws AccessDeniedException
	 *             : Thrown when an access is forbidden to a user
	 */
	void setPriErrorMsg(String errorMessage) throws FrontlineException,
			AccessDeniedException;

	/**
	 * set process status
	 * 
	 * @param status
	 *            : a String of {@link ProcessInstanceStatus}
	 * @throws FrontlineException
	 *             : Thrown when an error occurred during frontline process
	 * @throws AccessDeniedException
	 *             : Thrown when an access is forbidden to a user
	 */
	void setPriStatus(String status) throws FrontlineException,
			AccessDeniedException;

	/**
	 * Get the process instance frontline context
	 * 
	 * @return {@link FlContext}
	 */
	FlContext getFlContext();
}
