/*
 * Holds the fixed strings the WebDAV synchronization code shares: item class names, default folder
 * names, full property names, data-type tags used when writing properties, and the per-user
 * synchronization option keys. Property names are written as namespace URI and local name run
 * together. The collection and contact code match server properties by concatenating
 * getNamespaceURI() and getLocalName() and comparing the result with these strings. Several
 * properties come in a plain form and a _2003 form; for the task due date, the collection chooses
 * between them by the external system version string. WebDavExActorSynchroOptions values are the
 * keys passed to SyncUser.getParam to read a user's account and folder settings.
 */
package com.miriro.frontline.synchro.webdavex;

import com.miriro.frontline.synchro.SyncUser;

/**
 * Only static members, plus the nested option enum.
 */
public final class WebDavExConstants {
	/**
	 * Integer flags; TRUE is what WebDavExContact.delete() passes to delete(Integer). They are
	 * made with new Integer, so they are distinct objects from Integer.valueOf results and must be
	 * compared with equals, not ==.
	 */
	public static final Integer FALSE	= new Integer(0);
	public static final Integer TRUE 	= new Integer(1);

	/**
	 * Item message-class names; getExchangeType in WebDavExContact returns the contact one.
	 */
	public static final String WEBDAVEX_TYPE_APPOINTMENT   = "IPM.Appointment";
	public static final String WEBDAVEX_TYPE_CONTACT 	   = "IPM.Contact";
	public static final String WEBDAVEX_TYPE_TASK		   = "IPM.Task";
	/**
	 * Default folder names, used when a user's folder option is the literal "$default$". Accented
	 * letters are spelled as Unicode escapes; each char is concatenated with a String, so + joins
	 * text rather than adding char codes.
	 */
	public static final String WEBDAV_DEFAULT_FOLDER_CALENDAR            = '\u0043'+"alendrier";
	public static final String WEBDAV_DEFAULT_FOLDER_INBOX               = "Bo"+'\u00EE'+"te de r"+'\u00E9'+"ception";
	public static final String WEBDAV_DEFAULT_FOLDER_TASKS               = "T\u00e2ches";
	public static final String WEBDAV_DEFAULT_FOLDER_CONTACTS            = "Contacts";
	public static final String WEBDAV_DRAFTS_FR                          = "Brouillons";
	public static final String WEBDAV_DRAFTS_EN                          = "Drafts";

	/**
	 * initializeFromId requests this property, and save removes it from the fields before writing,
	 * so the value read is never written back.
	 */
	public static final String WEBDAV_LST_MOD_DATE                 = "DAV:getlastmodified";

	public static final String WEBDAV_IS_RECURRING                 = "http://schemas.microsoft.com/mapi/id/{00062002-0000-0000-C000-000000000046}/0x8223";
	public static final String WEBDAV_CREATION_DATE                = "DAV:creationdate";
	/**
	 * The collection's search selects these two properties; the permanent URL is preferred as an
	 * item's address and href is the fallback.
	 */
	public static final String WEBDAV_PERMURL                      = "http://schemas.microsoft.com/exchange/permanenturl";
	public static final String WEBDAV_HREF_URL                     = "DAV:href";
	
	
	/**
	 * Appointment property names; dtstart and dtend bound the appointment date window in the
	 * collection's search.
	 */
	public static final String  APPT_TO                            = "urn:schemas:mailheader:to";
	public static final String  APPT_CC                            = "urn:schemas:mailheader:cc";
	public static final String  APPT_FROM                          = "urn:schemas:mailheader:from";
	public static final String  APPT_STARTDATE                     = "urn:schemas:calendar:dtstart";
	public static final String  APPT_ENDDATE                       = "urn:schemas:calendar:dtend";
	public static final String  APPT_LOCATION                      = "urn:schemas:calendar:location";
	public static final String  APPT_NOTES                         = "urn:schemas:httpmail:textdescription";
	public static final String  APPT_SUBJECT                       = "urn:schemas:httpmail:subject";
	public static final String	APPT_RESPONSE_REQUESTED			   = "urn:schemas:httpmail:responserequested";
	public static final String  APPT_RESPONSE_TYPE                 = "http://schemas.microsoft.com/mapi/id/{00062002-0000-0000-C000-000000000046}/0x8218";
	
	public static final String  APPT_GUID_ONE                         = "http://schemas.microsoft.com/mapi/id/{6ed8da90-450b-101b-98da-00aa003f1305}/0x3";
	public static final String  APPT_GUID_TWO                         = "http://schemas.microsoft.com/mapi/id/{6ed8da90-450b-101b-98da-00aa003f1305}/0x23";
	public static final String  APPT_CONTACTS                         = "http://schemas.microsoft.com/mapi/proptag/:x8245001E";
	public static final String    APPT_PRIVATE                         = "http://schemas.microsoft.com/mapi/proptag/:x00360003";
	
	/**
	 * Alternate names carrying the _2003 suffix, paired with APPT_CONTACTS and APPT_PRIVATE.
	 */
	public static final String    APPT_CONTACTS_2003                       = "http://schemas.microsoft.com/mapi/id/{00062008-0000-0000-C000-000000000046}/0x8586";
	public static final String    APPT_PRIVATE_2003                        = "http://schemas.microsoft.com/mapi/id/{00062008-0000-0000-C000-000000000046}/0x8506";
	/**
	 * The collection's search excludes appointments whose instance type equals 1.
	 */
	public static final String  APPT_INSTANCE_TYPE                       = "urn:schemas:calendar:instancetype";
	public static final String  APPT_ALLDAYEVENT                      = "urn:schemas:calendar:alldayevent";
	public static final String   APPT_CALENDAR_UID                     = "urn:schemas:calendar:uid";
	public static final String   APPT_STORED_ORGANIZER                 = "urn:schemas:calendar:organizer";
	public static final String   APPT_PHYSICAL_CREATOR                 = "http://schemas.microsoft.com/mapi/proptag/:x0e89001e";
	public static final String   APPT_INVITED			         = "http://schemas.microsoft.com/mapi/finvited";
	public static final String   APPT_ALL_ATTENDEES_STRING          = "http://schemas.microsoft.com/mapi/allattendeesstring";

	public static final String TASK_NOTES                      = "urn:schemas:httpmail:textdescription";
	public static final String TASK_SUBJECT                    = "urn:schemas:httpmail:subject";			
	/**
	 * TASK_DUEDATE is used in the task date filter when the external system version is "2000", and
	 * TASK_DUEDATE_2003 otherwise.
	 */
	public static final String TASK_DUEDATE                    = "http://schemas.microsoft.com/mapi/proptag/x824A0040";
	public static final String TASK_COMPLETE           = "http://schemas.microsoft.com/mapi/proptag/x824C0003";
	public static final String TASK_PRIVATE                    = "http://schemas.microsoft.com/mapi/proptag/x00360003";
	
	public static final String TASK_DUEDATE_2003					 = "http://schemas.microsoft.com/mapi/id/{00062003-0000-0000-C000-000000000046}/0x8105";
	public static final String TASK_COMPLETE_2003				 = "http://schemas.microsoft.com/mapi/id/{00062003-0000-0000-C000-000000000046}/0x8101";
	public static final String TASK_PRIVATE_2003					 = "http://schemas.microsoft.com/mapi/id/{00062008-0000-0000-C000-000000000046}/0x8506";

	/**
	 * Key under which a contact keeps its internal ID in its fields map. save also writes that
	 * value to the configured external person ID property, and initializeFromId fills it from that
	 * property.
	 */
	public static final String CONTACTS_EDEALID     = "miriroID";
	
	/**
	 * Property that holds the internal ID when the sync manager has no external person ID storage
	 * configured.
	 */
	public static final String CONTACT_EXCH_USERFIELD_1	= "http://schemas.microsoft.com/exchange/extensionattribute1"; 
	
	/**
	 * Type tags save passes to getPropNameFromKey: date fields get dateTime.tz, integers int,
	 * booleans boolean and arrays mv.string. Plain string fields get no tag, while the internal-ID
	 * property is tagged string.
	 */
	public static final String WEBDAVTYPE_STRING              = "string";
	public static final String WEBDAVTYPE_ARRAY               = "mv.string";
	public static final String WEBDAVTYPE_INTEGER             = "int";
	public static final String WEBDAVTYPE_DATE 			   = "dateTime.tz";
	public static final String WEBDAVTYPE_BOOL		           = "boolean";
	
	/**
	 * Per-user synchronization options; each constant is a parameter key for SyncUser.getParam and
	 * carries a message code, a default label and a parameter type.
	 */
	public enum WebDavExActorSynchroOptions {
		
		ExchangeAccount		("A307D", "Compte exchange", SyncUser.SynchroParamType.String),
        ApptFolder      	("A307C", "Dossier RDV", SyncUser.SynchroParamType.String),
		TaskFolder			("A307B", "Dossier t" + '\u00E2' + "ches", SyncUser.SynchroParamType.String),
		ContactFolder		("A307A", "Dossier contacts", SyncUser.SynchroParamType.String),
		Inbox				("A3079", "Bo" + '\u00EE' + "te " + '\u00E0' + " lettres", SyncUser.SynchroParamType.String);
		
		WebDavExActorSynchroOptions(String msgCode, String msgCodeDefault, SyncUser.SynchroParamType paramType) {
			this.msgCode = msgCode;
			this.msgCodeDefault = msgCodeDefault;
			this.paramType = paramType;
	    }
		
		/**
		 * Enum constants are single shared instances, so the setters below change the code and
		 * label for every user of the option in the JVM.
		 */
		private String msgCode;
		private String msgCodeDefault;
		private SyncUser.SynchroParamType paramType;
		
		public String getMsgCode() {
			return this.msgCode;
		}

		public String getMsgCodeDefault() {
			return this.msgCodeDefault;
		}
		
		public void setMsgCode(String newMsgCode) {
			this.msgCode = newMsgCode;
		}
		
		public void setMsgCodeDefault(String newMsgCodeDefault) {
			this.msgCodeDefault = newMsgCodeDefault;
		}
		
		public SyncUser.SynchroParamType getParamType() {
			return this.paramType;
		}
	}
	
}
