package com.miriro.frontline.process;

import com.miriro.frontline.FrontlineException;

/**
 * Enumeration of workflow running modes.
 *
 */
public enum ProcessRunMode
{
    /**
     * Runs a process in synchronous mode (i.e. blocks until the workflow is finished).
     */
    SYNCHRONE, 
    
    /**
     * Runs a process in asynchronous mode (i.e. does not block till the workflow is finished).
     */
    ASYNCHRONE;
    
    
    /**
     * Returns an ProcessRunMode instance with the given string code type. 
     *
     * @param typeStr The string code type.
     * @return The ProcessRunMode instance for the given string code type
     * @throws FrontlineException If the given string does not correspond to any ProcessRunMode type.
     */
    public static ProcessRunMode getTypeFromString(String typeStr) throws FrontlineException{
        try {
            // Matching ignores case, so "asynchrone" gives ASYNCHRONE. A null string fails in
            // toUpperCase and an unknown name fails in valueOf; both are reported as
            // FrontlineException with the raw input.
            return ProcessRunMode.valueOf(typeStr.toUpperCase());
        } catch(Throwable t) {
            throw new FrontlineException("Invalid type: " + typeStr);
        }
    }    
    
}
