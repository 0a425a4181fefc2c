package com.miriro.frontline.synchro.exchwebservice.service.impl;

import com.miriro.frontline.synchro.exchwebservice.EWSException;
import com.miriro.frontline.synchro.exchwebservice.EWSSession;
import com.miriro.frontline.synchro.exchwebservice.service.ItemIdService;
import com.miriro.frontline.synchro.exchwebservice.service.RetrieveIdException;
import com.microsoft.schemas.exchange.services._2006.messages.GetItemDocument;
import com.microsoft.schemas.exchange.services._2006.messages.GetItemResponseDocument;
import com.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.messages.ResponseCodeType;
import com.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.types.ArrayOfRealItemsType;
import com.microsoft.schemas.exchange.services._2006.types.CalendarItemType;
import com.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPathsToElementType;
import com.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;

/**
 * This service retrieves calendar item UIDs from EWS item ids.
 * 
 */
public class ItemIdServiceImpl implements ItemIdService {

  /** EWS Session */
  private final EWSSession ewsSession;
  
  /**
   * Constructor with required parameters.
   * 
   * @param ewsSession EWS Session
   */
  public ItemIdServiceImpl(EWSSession ewsSession) {
    this.ewsSession = ewsSession;
  }

  /**
   * This retrieves the GUID from an EWS item id thanks to a GetItem request.
   * 
   * @param itemId The EWS item ID to be retrieved.
   * @return the GUID corresponding to this id
   * @throws com.miriro.frontline.synchro.exchwebservice.service.RetrieveIdException, EWSException
   */
  public String getGuidFromItemId(String itemId) throws RetrieveIdException, EWSException {
    
    // The RetrieveIdException and EWSException thrown below leave as they are; any other failure
    // leaves as an EWSException carrying it as its cause.
    try {
      
      //Build the request
      GetItemDocument giDoc = GetItemDocument.Factory.newInstance();
      GetItemType giType = giDoc.addNewGetItem();
      
      // Set the item shape for the item to retrieve
      ItemResponseShapeType irsType = giType.addNewItemShape();
      // ID_ONLY keeps the response small; the two properties added below are the only extra fields
      // requested.
      irsType.setBaseShape(DefaultShapeNamesType.ID_ONLY);

      // Add the additionnal field required for the appointment type
      NonEmptyArrayOfPathsToElementType neaoptet = NonEmptyArrayOfPathsToElementType.Factory.newInstance();
      // The item type and the UID are requested; only the UID is read back.
      neaoptet.addNewFieldURI().setFieldURI(UnindexedFieldURIType.CALENDAR_CALENDAR_ITEM_TYPE);
      neaoptet.addNewFieldURI().setFieldURI(UnindexedFieldURIType.CALENDAR_UID);
      irsType.setAdditionalProperties(neaoptet);
      
      // Set the EWS item id
      giType.addNewItemIds().addNewItemId().setId(itemId);
      
      // Execute the request
      GetItemResponseDocument girDoc = ewsSession.getItem(giDoc);
      
      // Process the response
      ItemInfoResponseMessageType rmType = girDoc.getGetItemResponse()
      
                .getResponseMessages().getGetItemResponseMessageArray(0);
      
        // An item-not-found error is not reported here
        if ((rmType.getResponseClass() == ResponseClassType.ERROR)
                    
            && (rmType.getResponseCode() != ResponseCodeType.ERROR_ITEM_NOT_FOUND)) {
      
          // Error responses reach this branch unless the code is item-not-found; that case falls
          // through to the items check below.
          ewsSession.writeToErr("Error retrieving item: " + rmType.getMessageText());
      
          ResponseMessageType.MessageXml msgXml = rmType.getMessageXml();
          if (msgXml != null) {
            ewsSession.writeToErr(msgXml.toString());
          }
      
          throw new EWSException("Error retrieving item: " + rmType.getMessageText());
      
        }
        
        ArrayOfRealItemsType aoriType = rmType.getItems();
        CalendarItemType[] cits = aoriType.getCalendarItemArray();
        // A result with no calendar item, for example when the id points to another kind of item,
        // has no UID to return.
        if (cits == null || cits.length == 0) {
          //	If no corresponding uid has been found then throw an exception
          throw new RetrieveIdException("No corresponding uid  has been found for the itemId[" + itemId + "]");
        }
        else {
          // If a corresponding uid is found, then return it
          CalendarItemType calendarItemTypeRtrn = aoriType.getCalendarItemArray(0);
          // Only the first calendar item is used, since a single id was requested.
          return calendarItemTypeRtrn.getUID();
        }
        
    }
    catch(RetrieveIdException | EWSException e) {
      throw e;
    }
    catch(Throwable t) {
      EWSException ewsEx = new EWSException("Error parsing response: " + t.toString());
      ewsEx.initCause(t);
      throw ewsEx;
          }
    
  }

}
