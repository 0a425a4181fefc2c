package com.miriro.frontline.synchro.exchwebservice;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.synchro.ConfigField;
import com.miriro.frontline.synchro.ConfigFieldPart;
import com.miriro.frontline.synchro.ExternalItem;
import com.miriro.frontline.synchro.ExternalSession;
import com.miriro.frontline.synchro.SyncConstants;
import com.microsoft.schemas.exchange.services._2006.messages.DeleteItemDocument;
import com.microsoft.schemas.exchange.services._2006.messages.DeleteItemResponseDocument;
import com.microsoft.schemas.exchange.services._2006.messages.DeleteItemResponseType;
import com.microsoft.schemas.exchange.services._2006.messages.DeleteItemType;
import com.microsoft.schemas.exchange.services._2006.messages.ResponseCodeType;
import com.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.messages.UpdateItemDocument;
import com.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseDocument;
import com.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.microsoft.schemas.exchange.services._2006.types.CalendarItemCreateOrDeleteOperationType;
import com.microsoft.schemas.exchange.services._2006.types.CalendarItemType;
import com.microsoft.schemas.exchange.services._2006.types.CalendarItemUpdateOperationType;
import com.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangeDescriptionsType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangesType;
import com.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;

import java.io.PrintWriter;
import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import javax.swing.text.html.HTMLEditorKit;

import org.apache.commons.lang.StringUtils;

/**
 * Internal representation of a XML web service Exchange item, either a calendar event, contact or task.
 * Once created from the external source, a .changeDocument is setup which allows field updates to be performed.
 */
public abstract class EWSItem<T extends ItemType> implements ExternalItem {

	/** The session from which we retrieved this item */
	protected EWSSession extSession;
	
	/** The instance, as a user object, of the Item */
	protected T extItem;
	
	/** Whether or not this item is new. This attribute is updated upon save() */
	protected boolean isNew=true;
	
	/** Change document for the item */
	protected NonEmptyArrayOfItemChangeDescriptionsType neaoicdType = null;
	
	/** Request object */
	protected UpdateItemDocument uiDoc = null;
	
	/** EWSContact or task or appointent*/
	protected SyncConstants.ExternalObjectType objType;
	
	/** To hold the ID of the item in E-Deal (might be the external ID or the real miriRoID) */
	protected String miriroID;
	
	HashMap<UnindexedFieldURIType.Enum,String> values = new HashMap<UnindexedFieldURIType.Enum,String>();
	
	@SuppressWarnings("unused")
	private EWSItem() {} // Not accessible
	
	/** Constructs an item around a "null" item (there's no underlying item in that case).
	 * 
	 * @param extSession Session to be used to manipulate this item
	 */
	public EWSItem(ExternalSession extSession, SyncConstants.ExternalObjectType objType) {
		// No change document is built here, so uiDoc and neaoicdType stay null until
		// setupChangeDocument() runs with an item set.
		this.extSession = (EWSSession)extSession;
		this.extItem = null;
		this.objType = objType;
	}
	
	/** Constructs a new event using the subject object. The {@link setupChangeDocument()} method is called to
	 * initialize the change document. 
	 * 
	 * @param extItem Underlying Microsoft XML service item */
	public EWSItem(ExternalSession extSession, T extItem, SyncConstants.ExternalObjectType objType) {
		this.extSession = (EWSSession)extSession;
		this.extItem = extItem;
		this.objType = objType;
		
		// setupChangeDocument() reads the item's id and change key, so it is only called when an
		// underlying item exists.
		if (this.extItem != null)
			setupChangeDocument();
	}
	
	/**
	 * Sets the miriRoID of this item, to be set before saving it in the external system.
	 */
	@Override
	public void setMiriRoID(String id) {
		this.miriroID = id;
	}
	
	/** Setup the change document, specific to the item type */
	protected void setupChangeDocument() {
		this.uiDoc = UpdateItemDocument.Factory.newInstance();
		UpdateItemType uiType = uiDoc.addNewUpdateItem();
		
		// Only appointments (RDV) send meeting updates to all attendees. Contacts and tasks carry
		// no invitation setting.
		if (this.objType == SyncConstants.ExternalObjectType.RDV)
			uiType.setSendMeetingInvitationsOrCancellations(CalendarItemUpdateOperationType.SEND_ONLY_TO_ALL);
		// With ALWAYS_OVERWRITE, the fields queued here win over edits made on the server since
		// the change key was read.
		uiType.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);
		NonEmptyArrayOfItemChangesType neaoficType = uiType.addNewItemChanges();
		ItemChangeType icType = neaoficType.addNewItemChange();
		ItemIdType iiType = icType.addNewItemId();
		// Id and change key are taken once, at setup. The update targets the item as it was when
		// this object was built.
		iiType.setId(this.extItem.getItemId().getId());
		iiType.setChangeKey(this.extItem.getItemId().getChangeKey());
		
		// Subclasses append their field changes to this container. save() sends exactly what has
		// been appended here.
		neaoicdType = icType.addNewUpdates();
	}

	/** Deletes this item on the Exchange server */
	@Override
	public void delete() throws FrontlineException {
		DeleteItemDocument diDoc = DeleteItemDocument.Factory.newInstance();
		DeleteItemType diType = diDoc.addNewDeleteItem();
		
		// HARD_DELETE removes the item permanently instead of moving it to a deleted items folder.
		diType.setDeleteType(DisposalType.HARD_DELETE);
		// This tests the runtime type of extItem, not objType. Only calendar items send
		// cancellations to all attendees.
		if (extItem instanceof CalendarItemType)
		{
			diType.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_ONLY_TO_ALL);
		}
		ItemIdType iiType = diType.addNewItemIds().addNewItemId();
		iiType.setId(extItem.getItemId().getId());
		iiType.setChangeKey(extItem.getItemId().getChangeKey());
		
		DeleteItemResponseDocument dirDoc;
		
		try {
			dirDoc = extSession.session.deleteItem(diDoc, extSession.eiDoc, null, extSession.rsvDoc);
		} catch (RemoteException fe) {
			throw new FrontlineException("Error deleting item: "+fe.toString());
		}
		
		DeleteItemResponseType dirType = dirDoc.getDeleteItemResponse();
		// Only the first response message is read, because the request carries exactly one item
		// id.
		ResponseMessageType rmType = dirType.getResponseMessages().getDeleteItemResponseMessageArray(0);
		// A refused delete is logged and thrown, so callers do not take the item for deleted.
		if (rmType.getResponseCode() != ResponseCodeType.NO_ERROR) {
			extSession.verbosePrintErr("Command succeded, but item not deleted! Reason: "+rmType.getMessageText());
			throw new FrontlineException("Could not delete item: "+rmType.getMessageText());
		}
	}
	
	/** Returns the print writer for the error stream */
	@Override
	public PrintWriter getErrWriter() {
		return extSession.getErrWriter();
	}

	/** Always returns null */
	@Override
	public Object getFieldValue(Object idField) throws FrontlineException {
		return null;
	}
	
	@Override
	public String getHref() {
		return null;
	}
	/** Returns a unique id to identify this event*/
	@Override
	public String getID() {
		// Calendar items are identified by their UID rather than the Exchange item id. Other types
		// use the item id, or null when it is absent.
		if (extItem instanceof CalendarItemType) {
			return ((CalendarItemType)extItem).getUID();
		} else  {
			
			ItemType itemType = (ItemType)extItem;
			ItemIdType itemId = itemType.getItemId();
			if (itemId == null) {
					this.extSession.writeToErr("Item id is null");	
					return null;
			} else {
				return itemId.getId();
			}
		} 
	}
	
	/** Returns last modification date (including date and time) of this object */
	@Override
	public Date getLstModificationDate() {
		// extItem must be set here. A missing modification time gives null, not an exception.
		Calendar rtrnCal = this.extItem.getLastModifiedTime();
		if (rtrnCal == null) this.extSession.verbosePrintErr("LastModificationTime not set! Returning null");
		return rtrnCal ==null? null:rtrnCal.getTime();
	}
	
	/** Returns the print writer for the normal output stream */
	@Override
	public PrintWriter getOutWriter() {
		return extSession.getOutWriter();
	}

	@Override
	public String getValue(ConfigField field) throws FrontlineException {
		return null;
	}

	@Override
	public Object getValue(ConfigFieldPart field) throws FrontlineException {
		return null;
	}
	/** Returns value for a particular extended field. If the field does not exist, returns null.
	 * If the field has a non-blank single value, returns that value, otherwise returns its array of values.
	 * 
	 * @param propID The id of the property we'd like to obtain the value
	 */
	protected Object getExtendedValue(Integer propID) {
		ExtendedPropertyType[] extPropArr = extItem.getExtendedPropertyArray();
		
		if (extPropArr == null)
			return null;
		
		for(ExtendedPropertyType extProp : extPropArr) {
			// Matching is on the numeric property id only, and the first match wins. A null propID
			// throws NullPointerException on unboxing.
			if (extProp.getExtendedFieldURI().getPropertyId()==propID.intValue()) {
			    String val = extProp.getValue();
			    if ( StringUtils.isNotBlank(val)) {
			        return val;
			    }
			    // A blank or missing single value falls back to the multi-valued array. The result
			    // is therefore either a String or an array.
			    return extProp.getValues().getValueArray();
			}
		}
		return null;
	}
	
	/** Updates this event with the properties changed since last save */
	@Override
	public void save() throws FrontlineException {
		UpdateItemResponseDocument uirDoc;
		
		try {
			uirDoc = extSession.session.updateItem(this.uiDoc, extSession.eiDoc,null,extSession.rsvDoc,null);
			// isNew is cleared as soon as the call returns, before the response messages are
			// checked. The item counts as saved even if the server then rejects the update.
			isNew = false;
			extSession.verbosePrint("Finished updating item");
		} catch (RemoteException re) {
			extSession.verbosePrintErr("Error updating item: "+re.toString());
			throw new FrontlineException("Error updating item: "+re.toString());
		}
		UpdateItemResponseMessageType[] updateResponseMessageType = uirDoc.getUpdateItemResponse().getResponseMessages().getUpdateItemResponseMessageArray();
		boolean isError = false;
		// Every response message is checked, and each failure is logged with the full request and
		// response. Only one exception is thrown, after the loop.
		for (UpdateItemResponseMessageType uirmType:updateResponseMessageType) {
			if (uirmType.getResponseClass() != ResponseClassType.SUCCESS) {
				extSession.writeToErr("Error updating item: "+uirmType.getMessageText());
				extSession.writeToErr("***************************** XML request *****************************");
				extSession.writeToErr(uiDoc.toString());
				extSession.writeToErr("***************************** XML response *****************************");
				extSession.writeToErr(uirmType.toString());
				isError = true;
			}
		}
		if (isError) {
			throw new FrontlineException("Could not update item. Check synchro logs for details");
		}
		else {
			extSession.verbosePrint("Update successful");
		}
	}
	
	@Override
	@Deprecated
	public void setFieldValue(Object idField, Double value) throws FrontlineException {
		
	}

	@Override
	@Deprecated
	public void setFieldValue(Object idField, Integer value) throws FrontlineException {
		
	}
	
	@Override
	@Deprecated
	public void setFieldValue(Object idField, Long value) throws FrontlineException {
		
	}
	
	@Override
	@Deprecated
	public void setFieldValue(Object idField, String value) throws FrontlineException {
		
	}
	
	@Override
	@Deprecated
	public void setFieldValue(Object idField, Date value) throws FrontlineException {
		
	}
	
	@Override
	@Deprecated
	public void setLstModificationDate(Date lstModificationDate) {
		
	}
	
	@Override
	public void setValue(ConfigField field, String value) throws FrontlineException {
		
	}

	public boolean isNew() {
		return isNew;
	}

	protected abstract void initializeFromId(String id) throws FrontlineException;
	
	protected abstract Class<T> getItemTypeClass();
	
	/** Write to error stream */
	@Override
	public void writeToErr(String toWrite) {
		extSession.writeToErr(toWrite);
	}
	
	/** Write to normal output */
	@Override
	public void writeToOut(String toWrite) {
		extSession.writeToOut(toWrite);
	}
	
	// Method to convert HTML to text
	protected class Html2Text extends HTMLEditorKit.ParserCallback {

    StringBuilder s = null;
    Html2Text() {

        // create a new string builder to hold the result
        s = new StringBuilder();
    }

    /**            
     * This method is called when the HTML parser encounters
     * plain text            
     */
    @Override
    public void handleText(char text[], int pos) {
    	// Each text chunk is trimmed and written on its own line, and whitespace-only chunks are
    	// dropped. For example, "  Hello " followed by " " gives "Hello\n".
    	String str = new String(text).trim();
         // Skips the empty lines
        if (StringUtils.isNotEmpty(str)) {
        	s.append(str + "\n");
        }
    	
    }

    // retrieve the results            
    String getText() {
       return s.toString();
    }
}

}
