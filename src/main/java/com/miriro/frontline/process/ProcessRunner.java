package com.miriro.frontline.process;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Workflow runner interface.
 *
 */
public interface ProcessRunner {
    
    
    /**
     * Runs a workflow.
     * 
     * @param processRunMode Workflow running mode.
     * @return Result in JSON format.
     * @throws JSONException
     */
    public JSONObject run(ProcessRunMode processRunMode) throws JSONException;
    
}
