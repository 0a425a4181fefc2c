/*
 * Holds the shared Exchange Web Services settings used to talk to a mailbox: the per-user sync
 * options, a mapping of contact fields to EWS field URIs with their value kinds, numeric ids of
 * extended MAPI properties, and prebuilt property lists for item fetches. The static initializer
 * builds each property list once when the class loads, from the id constants as they stand at that
 * moment. Callers such as EWSCollection pass these shared lists to getItem to choose which
 * properties come back. EWSEventType carries one change notification.
 */
package com.miriro.frontline.synchro.exchwebservice;

import com.miriro.frontline.synchro.SyncConstants;
import com.miriro.frontline.synchro.SyncUser;
import com.microsoft.schemas.exchange.services._2006.types.DistinguishedPropertySetType;
import com.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPathsToElementType;
import com.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;

public class EWSConstants {

	/**
	 * Per-user sync parameters, each with a message code, a fallback label and a value type.
	 */
	public static enum ExchangeWSActorSynchroOptions {
		ExchangeAccount("A307D", "Compte Exchange", SyncUser.SynchroParamType.String),
		ContactFolder("A307A", "Dossier contacts", SyncUser.SynchroParamType.String);

		private String msgCode;
		private String msgCodeDefault;
		private SyncUser.SynchroParamType paramType;

		ExchangeWSActorSynchroOptions(String msgCode, String msgCodeDefault, SyncUser.SynchroParamType paramType) {
			this.msgCode = msgCode;
			this.msgCodeDefault = msgCodeDefault;
			this.paramType = paramType;
		}

		public String getMsgCode() {
			return msgCode;
		}

		public String getMsgCodeDefault() {
			return msgCodeDefault;
		}

		/**
		 * Enum constants are single shared instances, so these setters change the code and label
		 * for every user of the constant.
		 */
		public void setMsgCode(String newMsgCode) {
			msgCode = newMsgCode;
		}

		public void setMsgCodeDefault(String newMsgCodeDefault) {
			msgCodeDefault = newMsgCodeDefault;
		}

		public SyncUser.SynchroParamType getParamType() {
			return paramType;
		}
	}

	/**
	 * How a contact field's value is stored: one string, a date, a list of strings, or a list of
	 * entries keyed by a type named in MvaContactFieldTypeEnum.
	 */
	public static enum ContactFieldType {
		String, Date, MvaString, MvaTyped
	}

	public static enum MvaContactFieldTypeEnum {
		IMAddress("ImAddressKeyType"), Address("PhysicalAddressKeyType"), Email("EmailAddressKeyType"), Phone(
				"PhoneNumberKeyType");

		/**
		 * Name of the key type for the entries of a keyed multi-valued field.
		 */
		protected String typeEnum;

		private MvaContactFieldTypeEnum(String typeEnumClass) {
			typeEnum = typeEnumClass;
		}
	}

	/**
	 * Each contact field pairs an EWS field URI with its value kind; exactly the four MvaTyped
	 * fields (EmailAddresses, ImAddresses, PhoneNumbers, PhysicalAddresses) carry a non-null key
	 * enum, and all others pass null.
	 */
	public static enum ContactFields {
		AssistantName(UnindexedFieldURIType.CONTACTS_ASSISTANT_NAME, ContactFieldType.String, null),
		Birthday(UnindexedFieldURIType.CONTACTS_BIRTHDAY, ContactFieldType.Date, null),
		BusinessHomePage(UnindexedFieldURIType.CONTACTS_BUSINESS_HOME_PAGE, ContactFieldType.String, null),
		Categories(UnindexedFieldURIType.ITEM_CATEGORIES, ContactFieldType.MvaString, null),
		Children(UnindexedFieldURIType.CONTACTS_CHILDREN, ContactFieldType.MvaString, null),
		Companies(UnindexedFieldURIType.CONTACTS_COMPANIES, ContactFieldType.MvaString, null),
		CompanyName(UnindexedFieldURIType.CONTACTS_COMPANY_NAME, ContactFieldType.String, null),
		Culture(UnindexedFieldURIType.CONTACTS_CULTURE, ContactFieldType.String, null),
		Department(UnindexedFieldURIType.CONTACTS_DEPARTMENT, ContactFieldType.String, null),
		DisplayName(UnindexedFieldURIType.CONTACTS_DISPLAY_NAME, ContactFieldType.String, null),
		EmailAddresses(UnindexedFieldURIType.CONTACTS_EMAIL_ADDRESSES, ContactFieldType.MvaTyped,
				MvaContactFieldTypeEnum.Email),
		FileAs(UnindexedFieldURIType.CONTACTS_FILE_AS, ContactFieldType.String, null),
		GivenName(UnindexedFieldURIType.CONTACTS_GIVEN_NAME, ContactFieldType.String, null),
		ImAddresses(UnindexedFieldURIType.CONTACTS_IM_ADDRESSES, ContactFieldType.MvaTyped,
				MvaContactFieldTypeEnum.IMAddress),
		Initials(UnindexedFieldURIType.CONTACTS_INITIALS, ContactFieldType.String, null),
		JobTitle(UnindexedFieldURIType.CONTACTS_JOB_TITLE, ContactFieldType.String, null),
		Manager(UnindexedFieldURIType.CONTACTS_MANAGER, ContactFieldType.String, null),
		MiddleName(UnindexedFieldURIType.CONTACTS_MIDDLE_NAME, ContactFieldType.String, null),
		Mileage(UnindexedFieldURIType.CONTACTS_MILEAGE, ContactFieldType.String, null),
		Nickname(UnindexedFieldURIType.CONTACTS_NICKNAME, ContactFieldType.String, null),
		OfficeLocation(UnindexedFieldURIType.CONTACTS_OFFICE_LOCATION, ContactFieldType.String, null),
		PhoneNumbers(UnindexedFieldURIType.CONTACTS_PHONE_NUMBERS, ContactFieldType.MvaTyped,
				MvaContactFieldTypeEnum.Phone),
		PhysicalAddresses(UnindexedFieldURIType.CONTACTS_PHYSICAL_ADDRESSES, ContactFieldType.MvaTyped,
				MvaContactFieldTypeEnum.Address),
		Profession(UnindexedFieldURIType.CONTACTS_PROFESSION, ContactFieldType.String, null),
		SpouseName(UnindexedFieldURIType.CONTACTS_SPOUSE_NAME, ContactFieldType.String, null),
		Surname(UnindexedFieldURIType.CONTACTS_SURNAME, ContactFieldType.String, null),
		WeddingAnniversary(UnindexedFieldURIType.CONTACTS_WEDDING_ANNIVERSARY, ContactFieldType.Date, null);

		/**
		 * Stored as Object although the constructor only accepts UnindexedFieldURIType.Enum, so
		 * readers must cast it back.
		 */
		protected Object ewsField;
		protected ContactFieldType fieldType;
		protected MvaContactFieldTypeEnum mvaFieldTypeEnum;

		private ContactFields(UnindexedFieldURIType.Enum ewsField, ContactFieldType fieldType, MvaContactFieldTypeEnum mvaFieldTypeEnum) {
			this.ewsField = ewsField;
			this.fieldType = fieldType;
			this.mvaFieldTypeEnum = mvaFieldTypeEnum;
		}
	}

	public static String CONTACTS_NAME_PREFIX = "0x3a45";
	public static String CONTACTS_NAME_SUFFIX = "0x3a05";
	/**
	 * The extended-id path below sets PUBLIC_STRINGS directly instead of reading
	 * ITEM_MIRIRO_ID_PROPSET. Changing that constant alone does not change ADD_PROPS_LMT_EDEALID.
	 */
	public static Integer ITEM_MIRIRO_ID = 0x804F;
	/**
	 * These ids are public and not final, but the static initializer reads them only once, so
	 * changing them later does not alter the prebuilt property lists.
	 */
	public static Integer APPT_UID_ID = 35;
	public static Integer APPT_CONTACTS_FIELD_MVASTR = 34106;
	public static Integer APPT_CONTACTS_FIELD_STR = 34182;
	public static Integer EXCEPTION_APPOINTMENTITEM_BODY = 0x1000;
	public static DistinguishedPropertySetType.Enum ITEM_MIRIRO_ID_PROPSET = DistinguishedPropertySetType.PUBLIC_STRINGS;
	/**
	 * The prebuilt lists are shared static objects handed to every fetch, so adding a path to one
	 * changes what all later fetches of that kind return.
	 */
	public static NonEmptyArrayOfPathsToElementType GET_PROPS_TASK;
	public static NonEmptyArrayOfPathsToElementType GET_PROPS_RDV;
	protected static NonEmptyArrayOfPathsToElementType ADD_PROPS_LST_MOD_TIME;
	protected static NonEmptyArrayOfPathsToElementType ADD_PROPS_LMT_EDEALID;
	protected static NonEmptyArrayOfPathsToElementType ADD_PROPS_LMT_CUID;

	static {
		// Task fetches request six fields; the due date among them is what EWSCollection reads to
		// drop tasks past its window.
		GET_PROPS_TASK = NonEmptyArrayOfPathsToElementType.Factory.newInstance();
		GET_PROPS_TASK.addNewFieldURI().setFieldURI(UnindexedFieldURIType.ITEM_LAST_MODIFIED_TIME);
		GET_PROPS_TASK.addNewFieldURI().setFieldURI(UnindexedFieldURIType.TASK_IS_COMPLETE);
		GET_PROPS_TASK.addNewFieldURI().setFieldURI(UnindexedFieldURIType.TASK_DUE_DATE);
		GET_PROPS_TASK.addNewFieldURI().setFieldURI(UnindexedFieldURIType.ITEM_BODY);
		GET_PROPS_TASK.addNewFieldURI().setFieldURI(UnindexedFieldURIType.ITEM_SUBJECT);
		GET_PROPS_TASK.addNewFieldURI().setFieldURI(UnindexedFieldURIType.ITEM_SENSITIVITY);
		// Appointment fetches request twelve fields plus two extended properties: the meeting-set
		// binary value under APPT_UID_ID and the common-set string array under
		// APPT_CONTACTS_FIELD_MVASTR.
		GET_PROPS_RDV = NonEmptyArrayOfPathsToElementType.Factory.newInstance();
		GET_PROPS_RDV.addNewFieldURI().setFieldURI(UnindexedFieldURIType.CALENDAR_END);
		GET_PROPS_RDV.addNewFieldURI().setFieldURI(UnindexedFieldURIType.CALENDAR_START);
		GET_PROPS_RDV.addNewFieldURI().setFieldURI(UnindexedFieldURIType.CALENDAR_LOCATION);
		GET_PROPS_RDV.addNewFieldURI().setFieldURI(UnindexedFieldURIType.ITEM_LAST_MODIFIED_TIME);
		GET_PROPS_RDV.addNewFieldURI().setFieldURI(UnindexedFieldURIType.ITEM_BODY);
		GET_PROPS_RDV.addNewFieldURI().setFieldURI(UnindexedFieldURIType.CALENDAR_ORGANIZER);
		GET_PROPS_RDV.addNewFieldURI().setFieldURI(UnindexedFieldURIType.CALENDAR_REQUIRED_ATTENDEES);
		GET_PROPS_RDV.addNewFieldURI().setFieldURI(UnindexedFieldURIType.CALENDAR_IS_ALL_DAY_EVENT);
		GET_PROPS_RDV.addNewFieldURI().setFieldURI(UnindexedFieldURIType.ITEM_SENSITIVITY);
		GET_PROPS_RDV.addNewFieldURI().setFieldURI(UnindexedFieldURIType.ITEM_SUBJECT);
		GET_PROPS_RDV.addNewFieldURI().setFieldURI(UnindexedFieldURIType.CALENDAR_CALENDAR_ITEM_TYPE);
		GET_PROPS_RDV.addNewFieldURI().setFieldURI(UnindexedFieldURIType.CALENDAR_UID);
		PathToExtendedFieldType ptefType = GET_PROPS_RDV.addNewExtendedFieldURI();
		ptefType.setPropertyId(APPT_UID_ID);
		ptefType.setDistinguishedPropertySetId(DistinguishedPropertySetType.MEETING);
		ptefType.setPropertyType(MapiPropertyTypeType.BINARY);
		ptefType = GET_PROPS_RDV.addNewExtendedFieldURI();
		ptefType.setPropertyId(APPT_CONTACTS_FIELD_MVASTR);
		ptefType.setDistinguishedPropertySetId(DistinguishedPropertySetType.COMMON);
		ptefType.setPropertyType(MapiPropertyTypeType.STRING_ARRAY);
		// Last-modified time alone.
		ADD_PROPS_LST_MOD_TIME = NonEmptyArrayOfPathsToElementType.Factory.newInstance();
		ADD_PROPS_LST_MOD_TIME.addNewFieldURI().setFieldURI(UnindexedFieldURIType.ITEM_LAST_MODIFIED_TIME);
		// Last-modified time plus the PUBLIC_STRINGS string property ITEM_MIRIRO_ID; EWSCollection
		// uses this list when fetching contacts.
		ADD_PROPS_LMT_EDEALID = NonEmptyArrayOfPathsToElementType.Factory.newInstance();
		ADD_PROPS_LMT_EDEALID.addNewFieldURI().setFieldURI(UnindexedFieldURIType.ITEM_LAST_MODIFIED_TIME);
		PathToExtendedFieldType ptefType1 = ADD_PROPS_LMT_EDEALID.addNewExtendedFieldURI();
		ptefType1.setPropertyId(ITEM_MIRIRO_ID);
		ptefType1.setDistinguishedPropertySetId(DistinguishedPropertySetType.PUBLIC_STRINGS);
		ptefType1.setPropertyType(MapiPropertyTypeType.STRING);
		// Last-modified time plus the same meeting-set binary property that GET_PROPS_RDV
		// requests.
		ADD_PROPS_LMT_CUID = NonEmptyArrayOfPathsToElementType.Factory.newInstance();
		ADD_PROPS_LMT_CUID.addNewFieldURI().setFieldURI(UnindexedFieldURIType.ITEM_LAST_MODIFIED_TIME);
		PathToExtendedFieldType ptefType2 = ADD_PROPS_LMT_CUID.addNewExtendedFieldURI();
		ptefType2.setPropertyId(APPT_UID_ID);
		ptefType2.setDistinguishedPropertySetId(DistinguishedPropertySetType.MEETING);
		ptefType2.setPropertyType(MapiPropertyTypeType.BINARY);
	}

	/**
	 * Inner class used to store events from Exchange.
	 */
	public static class EWSEventType {
		/**
		 * Kind of change reported and the id of the item it concerns; both are public and stay
		 * null until a caller fills them.
		 */
		public SyncConstants.ExternalNotificationType enType;
		public String itemID;

		@Override
		public String toString() {
			return "EWSEventType [enType=" + enType + ", itemID=" + itemID + "]";
		}
	}
}
