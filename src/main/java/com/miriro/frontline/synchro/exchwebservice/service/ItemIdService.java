package com.miriro.frontline.synchro.exchwebservice.service;

import com.miriro.frontline.synchro.exchwebservice.EWSException;

/**
 * Resolves an Exchange item id to the UID of the calendar item it points to.
 */
public interface ItemIdService {
    
 
    /**
     * This retrieves the GUID from an EWS item id.
     * 
     * @param itemId
     * @return the GUID corresponding to this id
     * @throws com.miriro.frontline.synchro.exchwebservice.service.RetrieveIdException, EWSException
     */
    public String getGuidFromItemId(String itemId)
      throws RetrieveIdException, EWSException;
    
}
