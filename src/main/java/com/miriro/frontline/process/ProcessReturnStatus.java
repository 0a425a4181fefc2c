package com.miriro.frontline.process;

import com.miriro.frontline.FrontlineException;

/**
 * Enumeration of process running status.
 *
 */
public enum ProcessReturnStatus
{
    OK, KO;
    
    
    /**
     * Returns an ProcessReturnStatus instance with the given string code type. 
     *
     * @param typeStr The string code type.
     * @return The ProcessReturnStatus instance for the given string code type
     * @throws FrontlineException If the given string does not correspond to any ProcessReturnStatus type.
     */
    public static ProcessReturnStatus getTypeFromString(String typeStr) throws FrontlineException 
    {
        try 
        {
            // Matching ignores case, so "ok" gives OK. A null string fails in toUpperCase and an
            // unknown name fails in valueOf; both are reported as FrontlineException.
            return ProcessReturnStatus.valueOf(typeStr.toUpperCase());
        } 
        catch(Throwable t) 
        {
            throw new FrontlineException("Invalid type: " + typeStr);
        }
    }
    
}
