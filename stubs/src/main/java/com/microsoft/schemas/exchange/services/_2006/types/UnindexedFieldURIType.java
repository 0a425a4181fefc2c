// Stand-in for the generated EWS enumeration type UnindexedFieldURIType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

import org.apache.xmlbeans.StringEnumAbstractBase;

public final class UnindexedFieldURIType
{
	/**
	 * These numbers run 1 to 43 over the subset kept here; the generated class numbers every field
	 * URI of the schema in order, so its INT_ values differ and the two must not be mixed.
	 */
	public static final int INT_FOLDER_DISPLAY_NAME = 1;
	public static final int INT_ITEM_SUBJECT = 2;
	public static final int INT_ITEM_BODY = 3;
	public static final int INT_ITEM_SENSITIVITY = 4;
	public static final int INT_ITEM_LAST_MODIFIED_TIME = 5;
	public static final int INT_ITEM_CATEGORIES = 6;
	public static final int INT_CALENDAR_START = 7;
	public static final int INT_CALENDAR_END = 8;
	public static final int INT_CALENDAR_LOCATION = 9;
	public static final int INT_CALENDAR_ORGANIZER = 10;
	public static final int INT_CALENDAR_REQUIRED_ATTENDEES = 11;
	public static final int INT_CALENDAR_IS_ALL_DAY_EVENT = 12;
	public static final int INT_CALENDAR_CALENDAR_ITEM_TYPE = 13;
	public static final int INT_CALENDAR_UID = 14;
	public static final int INT_TASK_DUE_DATE = 15;
	public static final int INT_TASK_IS_COMPLETE = 16;
	public static final int INT_TASK_STATUS = 17;
	public static final int INT_CONTACTS_ASSISTANT_NAME = 18;
	public static final int INT_CONTACTS_BIRTHDAY = 19;
	public static final int INT_CONTACTS_BUSINESS_HOME_PAGE = 20;
	public static final int INT_CONTACTS_CHILDREN = 21;
	public static final int INT_CONTACTS_COMPANIES = 22;
	public static final int INT_CONTACTS_COMPANY_NAME = 23;
	public static final int INT_CONTACTS_CULTURE = 24;
	public static final int INT_CONTACTS_DEPARTMENT = 25;
	public static final int INT_CONTACTS_DISPLAY_NAME = 26;
	public static final int INT_CONTACTS_EMAIL_ADDRESSES = 27;
	public static final int INT_CONTACTS_FILE_AS = 28;
	public static final int INT_CONTACTS_GIVEN_NAME = 29;
	public static final int INT_CONTACTS_IM_ADDRESSES = 30;
	public static final int INT_CONTACTS_INITIALS = 31;
	public static final int INT_CONTACTS_JOB_TITLE = 32;
	public static final int INT_CONTACTS_MANAGER = 33;
	public static final int INT_CONTACTS_MIDDLE_NAME = 34;
	public static final int INT_CONTACTS_MILEAGE = 35;
	public static final int INT_CONTACTS_NICKNAME = 36;
	public static final int INT_CONTACTS_OFFICE_LOCATION = 37;
	public static final int INT_CONTACTS_PHONE_NUMBERS = 38;
	public static final int INT_CONTACTS_PHYSICAL_ADDRESSES = 39;
	public static final int INT_CONTACTS_PROFESSION = 40;
	public static final int INT_CONTACTS_SPOUSE_NAME = 41;
	public static final int INT_CONTACTS_SURNAME = 42;
	public static final int INT_CONTACTS_WEDDING_ANNIVERSARY = 43;
	/**
	 * The generated class has many more constants, such as folder:FolderId, so a field URI not
	 * listed here cannot be named with this stub.
	 */
	public static final Enum FOLDER_DISPLAY_NAME = new Enum("folder:DisplayName", INT_FOLDER_DISPLAY_NAME);
	public static final Enum ITEM_SUBJECT = new Enum("item:Subject", INT_ITEM_SUBJECT);
	public static final Enum ITEM_BODY = new Enum("item:Body", INT_ITEM_BODY);
	public static final Enum ITEM_SENSITIVITY = new Enum("item:Sensitivity", INT_ITEM_SENSITIVITY);
	public static final Enum ITEM_LAST_MODIFIED_TIME = new Enum("item:LastModifiedTime", INT_ITEM_LAST_MODIFIED_TIME);
	public static final Enum ITEM_CATEGORIES = new Enum("item:Categories", INT_ITEM_CATEGORIES);
	public static final Enum CALENDAR_START = new Enum("calendar:Start", INT_CALENDAR_START);
	public static final Enum CALENDAR_END = new Enum("calendar:End", INT_CALENDAR_END);
	public static final Enum CALENDAR_LOCATION = new Enum("calendar:Location", INT_CALENDAR_LOCATION);
	public static final Enum CALENDAR_ORGANIZER = new Enum("calendar:Organizer", INT_CALENDAR_ORGANIZER);
	public static final Enum CALENDAR_REQUIRED_ATTENDEES = new Enum("calendar:RequiredAttendees", INT_CALENDAR_REQUIRED_ATTENDEES);
	public static final Enum CALENDAR_IS_ALL_DAY_EVENT = new Enum("calendar:IsAllDayEvent", INT_CALENDAR_IS_ALL_DAY_EVENT);
	public static final Enum CALENDAR_CALENDAR_ITEM_TYPE = new Enum("calendar:CalendarItemType", INT_CALENDAR_CALENDAR_ITEM_TYPE);
	public static final Enum CALENDAR_UID = new Enum("calendar:UID", INT_CALENDAR_UID);
	public static final Enum TASK_DUE_DATE = new Enum("task:DueDate", INT_TASK_DUE_DATE);
	public static final Enum TASK_IS_COMPLETE = new Enum("task:IsComplete", INT_TASK_IS_COMPLETE);
	public static final Enum TASK_STATUS = new Enum("task:Status", INT_TASK_STATUS);
	public static final Enum CONTACTS_ASSISTANT_NAME = new Enum("contacts:AssistantName", INT_CONTACTS_ASSISTANT_NAME);
	public static final Enum CONTACTS_BIRTHDAY = new Enum("contacts:Birthday", INT_CONTACTS_BIRTHDAY);
	public static final Enum CONTACTS_BUSINESS_HOME_PAGE = new Enum("contacts:BusinessHomePage", INT_CONTACTS_BUSINESS_HOME_PAGE);
	public static final Enum CONTACTS_CHILDREN = new Enum("contacts:Children", INT_CONTACTS_CHILDREN);
	public static final Enum CONTACTS_COMPANIES = new Enum("contacts:Companies", INT_CONTACTS_COMPANIES);
	public static final Enum CONTACTS_COMPANY_NAME = new Enum("contacts:CompanyName", INT_CONTACTS_COMPANY_NAME);
	public static final Enum CONTACTS_CULTURE = new Enum("contacts:Culture", INT_CONTACTS_CULTURE);
	public static final Enum CONTACTS_DEPARTMENT = new Enum("contacts:Department", INT_CONTACTS_DEPARTMENT);
	public static final Enum CONTACTS_DISPLAY_NAME = new Enum("contacts:DisplayName", INT_CONTACTS_DISPLAY_NAME);
	public static final Enum CONTACTS_EMAIL_ADDRESSES = new Enum("contacts:EmailAddresses", INT_CONTACTS_EMAIL_ADDRESSES);
	public static final Enum CONTACTS_FILE_AS = new Enum("contacts:FileAs", INT_CONTACTS_FILE_AS);
	public static final Enum CONTACTS_GIVEN_NAME = new Enum("contacts:GivenName", INT_CONTACTS_GIVEN_NAME);
	public static final Enum CONTACTS_IM_ADDRESSES = new Enum("contacts:ImAddresses", INT_CONTACTS_IM_ADDRESSES);
	public static final Enum CONTACTS_INITIALS = new Enum("contacts:Initials", INT_CONTACTS_INITIALS);
	public static final Enum CONTACTS_JOB_TITLE = new Enum("contacts:JobTitle", INT_CONTACTS_JOB_TITLE);
	public static final Enum CONTACTS_MANAGER = new Enum("contacts:Manager", INT_CONTACTS_MANAGER);
	public static final Enum CONTACTS_MIDDLE_NAME = new Enum("contacts:MiddleName", INT_CONTACTS_MIDDLE_NAME);
	public static final Enum CONTACTS_MILEAGE = new Enum("contacts:Mileage", INT_CONTACTS_MILEAGE);
	public static final Enum CONTACTS_NICKNAME = new Enum("contacts:Nickname", INT_CONTACTS_NICKNAME);
	public static final Enum CONTACTS_OFFICE_LOCATION = new Enum("contacts:OfficeLocation", INT_CONTACTS_OFFICE_LOCATION);
	public static final Enum CONTACTS_PHONE_NUMBERS = new Enum("contacts:PhoneNumbers", INT_CONTACTS_PHONE_NUMBERS);
	public static final Enum CONTACTS_PHYSICAL_ADDRESSES = new Enum("contacts:PhysicalAddresses", INT_CONTACTS_PHYSICAL_ADDRESSES);
	public static final Enum CONTACTS_PROFESSION = new Enum("contacts:Profession", INT_CONTACTS_PROFESSION);
	public static final Enum CONTACTS_SPOUSE_NAME = new Enum("contacts:SpouseName", INT_CONTACTS_SPOUSE_NAME);
	public static final Enum CONTACTS_SURNAME = new Enum("contacts:Surname", INT_CONTACTS_SURNAME);
	public static final Enum CONTACTS_WEDDING_ANNIVERSARY = new Enum("contacts:WeddingAnniversary", INT_CONTACTS_WEDDING_ANNIVERSARY);

	private UnindexedFieldURIType()
	{
	}

	/**
	 * The generated Enum also offers static forString and forInt lookups backed by a table; this
	 * one has only the constructor, so schema text cannot be turned back into a constant here.
	 */
	public static final class Enum extends StringEnumAbstractBase
	{
		private static final long serialVersionUID = 1L;

		private Enum(String s, int i)
		{
			super(s, i);
		}
	}
}
