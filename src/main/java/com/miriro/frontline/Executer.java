package com.miriro.frontline;

import java.io.Serializable;
import java.util.HashMap;

/**
 * This interface describes the Execution of an operation.
 * For the case of the elaboration of a list of objects, 
 * it can be useful to facilitate the process
 *
 */
public interface Executer {
	
	/**
	 * Do whatever is required for the operation
	 * @param data : the data required for this operation
	 * @throws UnfinishedTaskException
	 */
	public String doService(Serializable data) throws UnfinishedTaskException;
	
	// Methods to handle the data contained in the OPG
	/**
	 * re-initialize the data contained in the OPG with associated parameters
	 */
	public void setGroupData(Serializable data);
	/**
	 * For display purpose, a String is associated with the OPG
	 */
	public String getGroupDataForDisplay();
	// Method to prepare a Operation
	/**
	 * Prepare the operation
	 */
    public void setOperation(OperationBean operation);
	/**
	 * Get the data contained in the operation, 
	 * as a process is always under a standard call,
	 * and that the information required for a process is less prevail than performance,
	 * a String is required
	 */
	public String getOpeDataForDisplay(Serializable data);

    /**
     * The context must be set before any other call that needs the database.
     */
    public void setContext(FlContext newContext);
	
    /**
     * These are group-level hooks. globalPreProcessing returns a map of the same type that
     * setOperationProcessingParameters accepts, and globalPostProcessing runs once for the group.
     */
    public HashMap<String, Object> globalPreProcessing(OperationGroupBean operationGroup);
    public void setOperationProcessingParameters(HashMap<String, Object> operationProcessingParameters);
    public void globalPostProcessing(OperationGroupBean operationGroup);
}
