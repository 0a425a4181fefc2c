/*
 * Maps configured synchronization field values onto an Exchange Web Services contact item and
 * pushes new contacts to Exchange with a create request. setValue sends each external part of a
 * config field to setItemValue, which writes into extItem through ContactItemType setters found by
 * reflection and chosen by the field's declared type. Dictionary-typed fields build up across
 * calls in the cached dictionary fields. save tags the item with its miriroID as an extended
 * property, sends ciDocument through the session's createItem call and stores the returned id and
 * change key on extItem. preCopyItem and postCopyItem bracket a copy between mailboxes: the first
 * swaps in a fresh item and remembers the old id, the second deletes the item under that id.
 */
package com.miriro.frontline.synchro.exchwebservice;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.synchro.ConfigField;
import com.miriro.frontline.synchro.ConfigFieldPart;
import com.miriro.frontline.synchro.Contact;
import com.miriro.frontline.synchro.ExternalItemFactory;
import com.miriro.frontline.synchro.RetrieveException;
import com.miriro.frontline.synchro.SyncConstants;
import com.microsoft.schemas.exchange.services._2006.messages.CreateItemDocument;
import com.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseDocument;
import com.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.types.ArrayOfRealItemsType;
import com.microsoft.schemas.exchange.services._2006.types.ArrayOfStringsType;
import com.microsoft.schemas.exchange.services._2006.types.ContactItemType;
import com.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.microsoft.schemas.exchange.services._2006.types.DistinguishedPropertySetType;
import com.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryType;
import com.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryType;
import com.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryType;
import com.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryEntryType;
import com.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryType;
import com.microsoft.schemas.exchange.services._2006.types.PhysicalAddressIndexType;
import com.microsoft.schemas.exchange.services._2006.types.PhysicalAddressKeyType;
import com.microsoft.schemas.exchange.services._2006.types.ResponseClassType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.WordUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlbeans.StringEnumAbstractBase;

/**
 * Provides specific implementation relating to a <b>Contact</b> object
 * for the ExchangeWebService (EWS) ExternalSystem type.
 *
 */
public class EWSContact extends EWSItem<ContactItemType> implements
		Contact {

	private static final Log logger = LogFactory.getLog(EWSContact.class);

	/**
	 * Store the main create object so we can push the change to Exchange
	 */
	private CreateItemDocument ciDocument;

	/**
	 * If a new object is created for a move operation, this will hold the
	 * old one.
	 */
	String postDeleteID = null;

	/**
	 * Dictionaries are added to extItem on first use by setItemValue, so later MvaTyped values of
	 * the same kind go into the same dictionary instead of adding a new one per call.
	 */
	PhysicalAddressDictionaryType padType = null;
	EmailAddressDictionaryType eadType = null;
	PhoneNumberDictionaryType pndType = null;
	ImAddressDictionaryType iadType = null;
	/**
	 * Physical address entries keyed by address kind, so several subfields for the same key fill
	 * one entry; phone, email and IM values are not reused this way.
	 */
	HashMap<PhysicalAddressKeyType.Enum, PhysicalAddressDictionaryEntryType> padEntries =
		new HashMap<PhysicalAddressKeyType.Enum, PhysicalAddressDictionaryEntryType>();

	public EWSContact(EWSSession session) {
		super(session, SyncConstants.ExternalObjectType.Contact);
	}

	public EWSContact(EWSSession session, ContactItemType cit) {
		super(session, cit, SyncConstants.ExternalObjectType.Contact);
	}

	@Override
	protected Class<ContactItemType> getItemTypeClass() {
		return ContactItemType.class;
	}

	/*
	 *
	 * @see com.miriro.frontline.synchro.Contact#setValue(com.miriro.frontline.synchro.ConfigField, java.lang.String)
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void setValue(ConfigField field, String value) throws FrontlineException {

		// Null means the config has no external mapping for this field; the call logs and returns
		// without touching the item.
		ArrayList<ConfigFieldPart> extCfpList = field.getExternal();
		if (extCfpList == null) {
			extSession.verbosePrintErr("No external fields defined in config xml for field: " + field.getName());
			return;
		}

		// Blank values and the literal --NULL-- marker are skipped, leaving whatever the item
		// already holds for this field unchanged.
		if (StringUtils.isBlank(value) 	|| "--NULL--".equals(value))
			return;

		extSession.verbosePrint(field.getName() + " - " + (value == null ? "<empty>" : value));

		// One config field can map to several external parts; each part's value names a
		// ContactFields constant and receives the same input value.
		for (ConfigFieldPart cfp : extCfpList) {
			String name = cfp.getValue();
			setItemValue(cfp, name, value);
		}

	}

	@SuppressWarnings({ "unchecked", "unchecked" })
	private void setItemValue(ConfigFieldPart cfp, String name, String value) {

		Method tmpMethod ;
		// valueOf throws IllegalArgumentException for a name with no ContactFields constant; it is
		// not caught here and propagates out of setValue.
		EWSConstants.ContactFields ctctField = EWSConstants.ContactFields.valueOf(name);

		// The declared field type picks how the string is converted; setters are then looked up as
		// "set" + name, so name must match the setter suffix exactly.
		switch (ctctField.fieldType) {
		case Date:

			try {
				// The value is parsed with SyncConstants.DATE_FORMAT; a parse failure or missing
				// setter is logged and only this field is left unset.
				tmpMethod = getItemTypeClass().getMethod("set" + name, Calendar.class);
				Date dateToPass = SyncConstants.DATE_FORMAT.parse(value);
				Calendar calToPass = GregorianCalendar.getInstance();
				calToPass.setTime(dateToPass);
				tmpMethod.invoke(extItem, calToPass);
			} catch (Exception e) {
				extSession.verbosePrintErr("Error dynamically setting Date value: " +
						e.toString());
				logger.error("Error dynamically setting Date value", e);
			}

			break;

		case MvaString:
			// StringUtils.split treats the second argument as a set of separator characters, so
			// any of '*', ';' or '|' splits and adjacent separators collapse; "a;b|c" gives [a, b,
			// c].
			String[] valuesArr = StringUtils.split(value,
					"*;|;*");

			try {
				ArrayOfStringsType aosType = ArrayOfStringsType.Factory
						.newInstance();
				aosType.setStringArray(valuesArr);

				tmpMethod = getItemTypeClass().getMethod("set" + name, ArrayOfStringsType.class);

				tmpMethod.invoke(extItem, aosType);

			} catch (Exception e) {
				extSession.verbosePrintErr("Error dynamically setting String[] value: " +
						e.toString());
				logger.error("Error dynamically setting String[] value", e);
			}

			break;

		case String:
			// PersonalTitle and PersonalSuffix are written as string extended properties under the
			// EWSConstants prefix and suffix tags; each call adds another extended property rather
			// than replacing an earlier one.
			if ("PersonalTitle".equalsIgnoreCase(name)) {

				/*
				 * special case for "PersonalTitle"
				 *
				 * This is an extended Property!
				 */
				ExtendedPropertyType epType = extItem.addNewExtendedProperty();
				PathToExtendedFieldType ptefType = epType.addNewExtendedFieldURI();
				ptefType.setPropertyTag(EWSConstants.CONTACTS_NAME_PREFIX);
				ptefType.setPropertyType(MapiPropertyTypeType.STRING);
				epType.setValue(value);

				break;
			}

			if ("PersonalSuffix".equalsIgnoreCase(name)) {

				/*
				 * special case for "PersonalSuffix"
				 *
				 * This is an extended Property!
				 */
				ExtendedPropertyType epType = extItem.addNewExtendedProperty();
				PathToExtendedFieldType ptefType = epType.addNewExtendedFieldURI();
				ptefType.setPropertyTag(EWSConstants.CONTACTS_NAME_SUFFIX);
				ptefType.setPropertyType(MapiPropertyTypeType.STRING);
				epType.setValue(value);

				break;
			}

			try {
				// Any other String field goes through its plain setter; a missing setter or
				// invocation failure is logged and skipped.
				tmpMethod = getItemTypeClass().getMethod("set" + name, String.class);
				tmpMethod.invoke(extItem, value);
			} catch (Exception e) {
				extSession.verbosePrintErr("Error dynamically setting String value: " +
						e.toString());
				logger.error("Error dynamically setting String value", e);
			}

			break;
		case MvaTyped:
			//MvaTyped require a lot of special handling
			try {
				// The dictionary key enum class is loaded by name from the EWS types package, and
				// the valueType attribute names one of its static constants, read by reflection.
				Class ftEnumClass = Class.forName(
						"com.microsoft.schemas.exchange.services._2006.types." +
						ctctField.mvaFieldTypeEnum.typeEnum);

				String valueType = cfp.getAttribute("valueType");
				String subField = cfp.getAttribute("subField");
				// A non-blank postalAddr attribute marks this physical address as the postal one.
				String postalIndex = cfp.getAttribute("postalAddr");

				Field enumField = ftEnumClass.getDeclaredField(valueType);
				StringEnumAbstractBase seaBase = (StringEnumAbstractBase) enumField.get(null);
				Object dictTypeEntry = null;
				if ("PhysicalAddresses".equals(name)) {
					if (padType == null) {
						padType = extItem.addNewPhysicalAddresses();
					}
					// Looking up by the key constant lets several subfields with the same key,
					// such as street and city, land on one entry.
					dictTypeEntry = padEntries.get(seaBase);
					if (dictTypeEntry == null) {
						dictTypeEntry = padType.addNewEntry();
						padEntries.put((PhysicalAddressKeyType.Enum)seaBase,
								(PhysicalAddressDictionaryEntryType)dictTypeEntry);
					}

					if (StringUtils.isNotBlank(postalIndex)) {
						// valueType is recased with capitalizeFully before lookup, so BUSINESS
						// becomes Business to match the index enum's string form.
						PhysicalAddressIndexType.Enum paiTypeEnaum =
							PhysicalAddressIndexType.Enum.forString(WordUtils.capitalizeFully(valueType));
						extItem.setPostalAddressIndex(paiTypeEnaum);
					}
				}
				else if ("PhoneNumbers".equals(name)) {
					if (pndType == null) {
						pndType = extItem.addNewPhoneNumbers();
					}
					// Phone, email and IM values add a new entry on every call, even when the key
					// repeats.
					dictTypeEntry = pndType.addNewEntry();
				}
				else if ("EmailAddresses".equals(name)) {
					if (eadType == null) {
						eadType = extItem.addNewEmailAddresses();
					}
					dictTypeEntry = eadType.addNewEntry();
				}
				else if ("ImAddresses".equals(name)) {
					if (iadType == null) {
						iadType = extItem.addNewImAddresses();
					}
					dictTypeEntry = iadType.addNewEntry();
				}

				// Null means the field is MvaTyped but none of the four handled dictionaries; the
				// break leaves the switch with nothing set.
				if (dictTypeEntry == null) {
					extSession.writeToErr("Not a valid MvaTyped item: " + name);
					break;
				}

				// setKey is looked up with the key constant's runtime class so the reflected
				// parameter type matches the generated enum type.
				tmpMethod = dictTypeEntry.getClass().getMethod("setKey", seaBase.getClass());
				tmpMethod.invoke(dictTypeEntry, seaBase);

				// subField names a setter on the entry after removing underscores, so Postal_Code
				// calls setPostalCode; without a subField the value becomes the entry's text
				// through setStringValue.
				if (StringUtils.isNotEmpty(subField))
					tmpMethod =
						dictTypeEntry.getClass().getMethod("set"
								+ StringUtils.replace(subField, "_", ""), String.class);
				else
					tmpMethod =
						dictTypeEntry.getClass().getMethod("setStringValue", String.class);

				//invoke
				tmpMethod.invoke(dictTypeEntry, value);

			} catch (Exception e) {
				extSession.verbosePrintErr("Error dynamically MvaTyped value: " +
						e.toString());
				logger.error("Error dynamically setting MvaTyped value", e);
			}
			break;

		default:
			//Will not set
		}

	}

	/*
	 *
	 * @see com.miriro.frontline.synchro.Contact#initializeFromId(java.lang.String)
	 */
	@Override
	public void initializeFromId(String id) throws FrontlineException {
		// The substring needs an id of at least 20 characters; a shorter id throws
		// StringIndexOutOfBoundsException before anything is fetched.
		extSession.verbosePrint("EWSContact.initializeFromId() - ID: ..."		+ id.substring(id.length() - 20));

		extItem = null;
		// Only the id shape plus the ADD_PROPS_LMT_EDEALID additional properties are requested; a
		// null result becomes a RetrieveException.
		extItem = extSession.getItem(getItemTypeClass(), id,
				DefaultShapeNamesType.ID_ONLY,
				EWSConstants.ADD_PROPS_LMT_EDEALID);

		if (extItem == null)
			throw new RetrieveException();

		// Marking the item as existing is what lets preCopyItem treat it as a copy source.
		isNew = false;

	}

	/*
	 *
	 * @see com.miriro.frontline.synchro.Contact#preCopyItem()
	 */
	@Override
	public void preCopyItem() {
		// A new item has no Exchange copy to remove later, so there is nothing to prepare.
		if (isNew)
			return;

		// This function gets called to ready an object for being copied
		// to another Exchange account. It entails making a NEW object here
		// in frontline so that in save() a new object is actually created
		try {
			// The old id is recorded first and reset to null on failure, so postCopyItem deletes
			// only when the swap succeeded.
			postDeleteID = getID();
			EWSContact newContact = (EWSContact)
				(ExternalItemFactory.getInstance(extSession)).createContact();

			// Taking over the fresh contact's item and create document makes save send a create;
			// fields set afterwards go onto the new item.
			extItem = newContact.extItem;
			ciDocument = newContact.ciDocument;
			isNew = true;
		} catch (FrontlineException fe) {
			postDeleteID = null;
			extSession.writeToErr("Could not preCopy create item: " +
					fe.toString());
		}
	}

	/*
	 *
	 * @see com.miriro.frontline.synchro.Contact#postCopyItem()
	 */
	@Override
	public boolean postCopyItem() {
		boolean rtrn = false;

		// Returns false when no copy was prepared or the delete failed.
		if (postDeleteID != null) {
			try {
				// This function gets called to delete the previous object
				// when an item is copied from one mailbox to another.
				EWSContact toDelContact = (EWSContact)
					(ExternalItemFactory.getInstance(extSession)).getContact(postDeleteID);

				toDelContact.delete();
				rtrn = true;
			} catch (FrontlineException fe) {
				extSession.writeToErr("Could not postDelete item: " +
						fe.toString());
			}
		}

		return rtrn;
	}

	/*
	 *
	 * @see com.miriro.frontline.synchro.Contact#save()
	 */
	@Override
	public void save() throws FrontlineException {

		// Tag the item with its E-Deal ID as an extended property
		ExtendedPropertyType epType = extItem.addNewExtendedProperty();
		PathToExtendedFieldType ptefType = epType.addNewExtendedFieldURI();
		// The id is stored in the PUBLIC_STRINGS set under ITEM_MIRIRO_ID, the same property id
		// getFieldValue matches; each save adds another copy of this property.
		ptefType.setPropertyId(EWSConstants.ITEM_MIRIRO_ID);
		ptefType.setDistinguishedPropertySetId(DistinguishedPropertySetType.PUBLIC_STRINGS);
		ptefType.setPropertyType(MapiPropertyTypeType.STRING);
		epType.setValue(miriroID);

		CreateItemResponseDocument cirDocument;
		try {
			// ciDocument must have been supplied through setCiDocument or preCopyItem before save;
			// it is sent along with the session's eiDoc and rsvDoc documents.
			cirDocument = extSession.session.createItem(
					ciDocument, extSession.eiDoc, null, extSession.rsvDoc, null);

		} catch (RemoteException e) {
			throw new EWSException("Error creating calendar item: " + e.toString());
		}

		ItemInfoResponseMessageType[] infoResponseMessageType = cirDocument
				.getCreateItemResponse().getResponseMessages()
				.getCreateItemResponseMessageArray();

		if (infoResponseMessageType == null
				|| infoResponseMessageType.length == 0)
			throw new EWSException("Error creating item. No response received from EWS");

		// Only the first response message is examined; an ERROR class becomes an EWSException
		// carrying the message text, class, code and XML.
		ItemInfoResponseMessageType iirmType = infoResponseMessageType[0];
		if (iirmType.getResponseClass() == ResponseClassType.ERROR) {
			EWSException ewsEx = new EWSException();
			ewsEx.setMessageText(iirmType.getMessageText());
			ewsEx.setResponseClassType(iirmType.getResponseClass());
			ewsEx.setResponseCodeType(iirmType.getResponseCode());
			ewsEx.setMsgXml(iirmType.getMessageXml());

			throw ewsEx;
		}

		String itemId, changeKey;
		try {
			ArrayOfRealItemsType aoriTypeArr = iirmType.getItems();
			ItemType[] iTypeArr = null;
			// The item array read depends on objType, which is Contact for instances built by this
			// class's constructors.
			switch (objType) {
				case RDV:
					iTypeArr = aoriTypeArr.getCalendarItemArray();
					break;
				case Task:
					iTypeArr = aoriTypeArr.getTaskArray();
					break;
				case Contact:
					iTypeArr = aoriTypeArr.getContactArray();
					break;
				default:
			}

			if (iTypeArr == null || iTypeArr.length == 0)
				throw new EWSException("No item returned in response from Exchange" +
						" - Unknown error");

			ItemIdType iiType = iTypeArr[0].getItemId();
			itemId = iiType.getId();
			changeKey = iiType.getChangeKey();

		} catch (Exception e) {
			// Any failure above, including the EWSException for an empty array, is replaced by
			// this generic message.
			throw new EWSException("No valid item in response");
		}

		// Storing the returned id and change key on extItem lets later operations address the item
		// just created.
		ItemIdType iiType = ItemIdType.Factory.newInstance();
		iiType.setId(itemId);
		iiType.setChangeKey(changeKey);
		extItem.setItemId(iiType);

	}

	/*
	 * (non-Javadoc)
	 * @see com.miriro.frontline.synchro.exchwebservice.EWSItem#setupChangeDocument()
	 */
	@Override
	protected void setupChangeDocument() {
		// Does nothing; Create only happens at a "save" (see above)
	}

	/**
	 * Supplies the create request save sends; without this or preCopyItem the field stays null.
	 */
	public void setCiDocument(CreateItemDocument ciDocument) {
		this.ciDocument = ciDocument;
	}

	@Override
	public Object getFieldValue(Object idField) throws FrontlineException {
		// A non-String key throws ClassCastException here.
		String idFieldStr = (String)idField;
		// Only "miriroID" is supported; any other key gives null.
		if (!"miriroID".equals(idFieldStr))
			return null;

		ExtendedPropertyType eptArr[] = extItem.getExtendedPropertyArray();
		if (eptArr == null)
			return null;

		String rtrn = null;
		for (ExtendedPropertyType ept : eptArr) {
			// Matches on the numeric property id alone; the first match wins, so with several
			// copies the earliest one is returned.
			if (ept.getExtendedFieldURI().getPropertyId() ==
				EWSConstants.ITEM_MIRIRO_ID.intValue()) {
				rtrn = ept.getValue();
				break;
			}
		}

		return rtrn;
	}

}
