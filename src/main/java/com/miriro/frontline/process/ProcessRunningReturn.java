package com.miriro.frontline.process;

import com.miriro.frontline.process.business.api.ProcessInstance;
import com.miriro.frontline.process.business.api.ProcessInstanceStatus;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Workflow return status.
 *
 */
public class ProcessRunningReturn
{
    
    /**
     * Logger
     */
    private static final Log logger = LogFactory.getLog(ProcessRunningReturn.class);
    
    /**
     * Identification key in JSON response for status. 
     */    
    public static final String STATUS = "status";
    
    /**
     * Identification key in JSON response for detail. 
     */      
    public static final String DETAIL = "detail";
    
    
    /**
     * Identification key in JSON response for error.  
     */     
    public static final String ERROR = "error";
    
    /**
     * Workflow instance. 
     */     
    private ProcessInstance processInstance = null;
 
    /**
     * Workflow status. 
     */     
    private ProcessReturnStatus statusRunProcess = null;
    
    /**
     * Error message. 
     */     
    private String errorMessage = null;
    
    /**
     * Status detail. 
     */     
    private String detail = null;

    
    /**
     * Factory method.
     * 
     * @param processInstance A workflow instance.
     * @param successMessage A status success detail message. Set to NUll for ignoring successful status.
     * @param failureMessage A status failure detail message. Set to NUll for ignoring failed status.
     * @return The workflow status instance.
     */    
    public static ProcessRunningReturn getInstance(ProcessInstance processInstance, String successMessage, String failureMessage)
    {
        return new ProcessRunningReturn(processInstance, successMessage, failureMessage);
    }
    
    
    /**
     * Constructor.
     * 
     * @param processInstance A workflow instance.
     * @param successMessage A status success detail message. Set to NUll for ignoring successful status.
     * @param failureMessage A status failure detail message. Set to NUll for ignoring failed status.
     */    
    private ProcessRunningReturn(ProcessInstance processInstance, String successMessage, String failureMessage)
    {
        this.processInstance = processInstance;    
        // The status is read once here. Later changes to the process instance are not reflected in
        // this object.
        retrieveStatusRunProcess(successMessage, failureMessage);
    }
    
    
    /**
     * Retrieves workflowe status.
     * 
     * @param successMessage A status success detail message. Set to NUll for ignoring successful status.
     * @param failureMessage A status failure detail message. Set to NUll for ignoring failed status.
     */     
    private void retrieveStatusRunProcess(String successMessage, String failureMessage)
    {    
        try
        {
            // getStatus and getErrorMessage may throw. The catch below turns that into a KO
            // result, so construction does not fail.
            ProcessInstanceStatus processInstanceStatus = processInstance.getStatus(); 

            // Only ERROR and a null status count as failures. Any other status value gives OK and
            // leaves errorMessage null.
            if (processInstanceStatus == ProcessInstanceStatus.ERROR)
            {
                statusRunProcess = ProcessReturnStatus.KO;
                errorMessage = processInstance.getErrorMessage();
                detail = failureMessage;
            }
            else
            {
                if (processInstanceStatus == null)
                {
                    statusRunProcess = ProcessReturnStatus.KO;
                    errorMessage = "Unknown error";
                    detail = failureMessage;
                }
                else
                {
                    statusRunProcess = ProcessReturnStatus.OK;
                    detail = successMessage;
                }      
            }
        }
        catch(Exception e)
        {
            // Any exception from the instance becomes KO, including a NullPointerException when
            // processInstance is null. The exception message may itself be null.
            statusRunProcess = ProcessReturnStatus.KO;
            errorMessage = e.getMessage();            
            detail = failureMessage;
        }
        
        logger.debug("(status, error) => " + statusRunProcess + "," + errorMessage);
    }
    

    /**
     * Returns the workflow status.
     * 
     * @return The workflow status.
     */
    public ProcessReturnStatus getStatusRunProcess()
    {
        return statusRunProcess;
    }


    /**
     * Returns the workflow error message.
     * 
     * @return The workflow error message.
     */    
    public String getErrorMessage()
    {
        return errorMessage;
    }


    /**
     * Returns the paylod in JSON format.
     * 
     * @return The payload in JSON format.
     * @throws JSONException
     */   
    public JSONObject getJsonString() throws JSONException
    {    
        // statusRunProcess is never null here, since every path in the constructor sets it.
        // org.json drops a key whose value is null. An OK result therefore has no "error" key, and
        // "detail" is absent when the matching message was null.
        JSONObject jsonObjectResponse = new JSONObject()
                                            .put(STATUS, statusRunProcess.name())
                                            .put(DETAIL, detail)
                                            .put(ERROR, errorMessage);
        logger.debug("jsonObjectResponse : " + jsonObjectResponse);
        
        return jsonObjectResponse;
    } 

}
