package com.miriro.frontline.synchro.domino;

import com.miriro.frontline.synchro.SyncUser;

/**
 * Constants used in Domino implementation
 * 
 * */
public final class DominoConstants {

	/* 
	 * Basic constants
	 */
	
	/** APPOINTMENT_FORM_NAME */
	public static final String APPOINTMENT_FORM_NAME	= "Appointment";
	/** CONTACT_FORM_NAME */
	public static final String CONTACT_FORM_NAME		= "Person";
	/** TASK_FORM_NAME */
	public static final String TASK_FORM_NAME			= "Task";
	/** NOTICE_FORM_NAME */
	public static final String NOTICE_FORM_NAME			= "Notice";
	
	/** DEFAULT_GLOBAL_ADDRESS_BOOK_NAME */
	public static final String DEFAULT_GLOBAL_ADDRESS_BOOK_NAME	= "names.nsf";
	
	/** USER_GLOBAL_VIEW is the users view in addrbook */
    public static final String USER_GLOBAL_VIEW	= "($Users)";
    
    /** USER_EMAIL_FIELD is the user's email field in addrbook */
    public static final String USER_EMAIL_FIELD	= "InternetAddress";
	
    /** USER_FULL_NAME_FIELD is the user's full name field in addrbook */
    public static final String USER_FULL_NAME_FIELD	= "FullName";
    
    /** USER_MAIL_DOMAIN_FIELD is the user's mail domain field in addrbook */
    public static final String USER_MAIL_DOMAIN_FIELD	= "MailDomain";
    	
    /* 
	 * Fields of any kind of document (field and parameters)
	 */
	/** APPOINTMENT_REPEATS */
	public static final String APPOINTMENT_REPEATS		= "Repeats";
	/** FORM_FIELD */
	public static final String FORM_FIELD				= "Form";

	
	 /*
	  * Fields and params of Appointment documents  
	  */
	
	/** APPOINTMENT_TYPE_FIELD */
	public static final String APPOINTMENT_TYPE_FIELD				= "AppointmentType";
	/** APPOINTMENT_UNID_FIELD */
	public static final String APPOINTMENT_UNID_FIELD				= "ApptUNID";
	/** APPOINTMENT_NOTICE_TYPE */
	public static final String APPOINTMENT_NOTICE_TYPE				= "NoticeType";
	/** APPOINTMENT_MEETING_TYPE */
	public static final String APPOINTMENT_MEETING_TYPE				= "MeetingType";
	
	/** APPOINTMENT_START_DATE_FIELD_1 : CalendarDateTime */
	public static final String APPOINTMENT_START_DATE_FIELD_1		= "CalendarDateTime";
	/** APPOINTMENT_START_DATE_FIELD_2 : STARTDATETIME */
	public static final String APPOINTMENT_START_DATE_FIELD_2		= "STARTDATETIME";
	/** APPOINTMENT_START_DATE_FIELD_3 : StartDate */
	public static final String APPOINTMENT_START_DATE_FIELD_3		= "StartDate";
	/** APPOINTMENT_START_DATE_FIELD_4 : StartTime */
	public static final String APPOINTMENT_START_DATE_FIELD_4		= "StartTime";
	/** APPOINTMENT_START_DATE_FIELD_5 : RepeatInstanceDates */
	public static final String APPOINTMENT_START_DATE_FIELD_5		= "RepeatInstanceDates";
	
	/** APPOINTMENT_END_DATE_FIELD_1 : EndDateTime */
	public static final String APPOINTMENT_END_DATE_FIELD_1			= "EndDateTime";
	/** APPOINTMENT_END_DATE_FIELD_2 : EndDate */
	public static final String APPOINTMENT_END_DATE_FIELD_2			= "EndDate";
	/** APPOINTMENT_END_DATE_FIELD_3 : EndTime */
	public static final String APPOINTMENT_END_DATE_FIELD_3			= "EndTime";
	/** APPOINTMENT_ISREPEATING */
	public static final String APPOINTMENT_ISREPEATING				= "Repeats";

	/** APPOINTMENT_NAMED_ITEM_FIELDS */
	public static final String[] APPOINTMENT_NAMED_ITEM_FIELDS =  
		{ "$BusyName", "AltChair", "AltRequiredNames", "RequiredAttendees", "EnterBlindCopyTo", "EnterCopyTo", "EnterSendTo", "Resources",
			"From", "INetRequiredNames", "OnlinePlace"
	};
	
	/** APPOINTMENT_SUBJECT_FIELD */
	public static final String APPOINTMENT_SUBJECT_FIELD			= "Subject";
	/** APPOINTMENT_TOPIC_FIELD */
	public static final String APPOINTMENT_TOPIC_FIELD				= "Topic";
	/** APPOINTMENT_LOCATION_FIELD */
	public static final String APPOINTMENT_LOCATION_FIELD			= "Location";

	/** APPOINTMENT_ORGANIZER_FIELD_1 : Chair */
	public static final String APPOINTMENT_ORGANIZER_FIELD_1		= "Chair";
	/** APPOINTMENT_ORGANIZER_FIELD_2 : Principal */
	public static final String APPOINTMENT_ORGANIZER_FIELD_2		= "Principal";
	/** APPOINTMENT_ORGANIZER_FIELD_3 : From */
	public static final String APPOINTMENT_ORGANIZER_FIELD_3		= "From";

	/** APPOINTMENT_BODY_FIELD */
	public static final String APPOINTMENT_BODY_FIELD				= "Body";
	/** APPOINTMENT_SEQUENCE_NUM_FIELD */
	public static final String APPOINTMENT_SEQUENCE_NUM_FIELD		= "SequenceNum";
	/** APPOINTMENT_PRIVATE_FIELD */
	public static final String APPOINTMENT_PRIVATE_FIELD			= "OrgConfidential";
	/** APPOINTMENT_EXCLUDE_FROM_VIEW_FIELD */
	public static final String APPOINTMENT_EXCLUDE_FROM_VIEW_FIELD	= "ExcludeFromView";
	/** APPOINTMENT_RECIPIENTS_FIELD */
	public static final String APPOINTMENT_RECIPIENTS_FIELD			= "Recipients";		
	/** APPOINTMENT_SEND_TO_FIELD */
	public static final String APPOINTMENT_SEND_TO_FIELD			= "SendTo";	
	
	/** APPOINTMENT_EPURED_RECIPIENTS_FIELD_1 : AltRequiredNames */
	public static final String APPOINTMENT_EPURED_RECIPIENTS_FIELD_1		= "AltRequiredNames";		
	/** APPOINTMENT_EPURED_RECIPIENTS_FIELD_2 : RequiredAttendees */
	public static final String APPOINTMENT_EPURED_RECIPIENTS_FIELD_2		= "RequiredAttendees";
	/** APPOINTMENT_INET_RECIPIENTS_FIELD : INetRequiredNames */
	public static final String APPOINTMENT_INET_RECIPIENTS_FIELD			= "INetRequiredNames";	
	
	/** APPOINTMENT_EPURED_OPT_RECIPIENTS_FIELD_1 : AltOptionalNames */
	public static final String APPOINTMENT_EPURED_OPT_RECIPIENTS_FIELD_1	= "AltOptionalNames";
	/** APPOINTMENT_EPURED_OPT_RECIPIENTS_FIELD_2 : OptionalAttendees */
	public static final String APPOINTMENT_EPURED_OPT_RECIPIENTS_FIELD_2			= "OptionalAttendees";
	/** APPOINTMENT_INET_OPT_RECIPIENTS_FIELD : INetOptionalNames */
	public static final String APPOINTMENT_INET_OPT_RECIPIENTS_FIELD				= "INetOptionalNames";
	
	/** APPOINTMENT_VIEW_ICON_FIELD */
	public static final String APPOINTMENT_VIEW_ICON_FIELD			= "_ViewIcon";

	
	/*
	 * Fields and parameters of Task documents 
	 */

	/** TASK_END_DATE_FIELD_1 : DueDateTime */
	public static final String TASK_END_DATE_FIELD_1				= "DueDateTime";
	/** TASK_END_DATE_FIELD_2 : DueDate */
	public static final String TASK_END_DATE_FIELD_2				= "DueDate";
	/** TASK_END_DATE_FIELD_3 : DueTime */
	public static final String TASK_END_DATE_FIELD_3				= "DueTime";

	/** TASK_SUBJECT_FIELD */
	public static final String TASK_SUBJECT_FIELD					= "Subject";
	/** TASK_LOCATION_FIELD */
	public static final String TASK_LOCATION_FIELD					= "Location";
	/** TASK_ORGANIZER_FIELD_1 : Chair */
	public static final String TASK_ORGANIZER_FIELD_1				= "Chair";
	/** TASK_ORGANIZER_FIELD_2 : Principal */
	public static final String TASK_ORGANIZER_FIELD_2				= "Principal";
	/** TASK_ORGANIZER_FIELD_3 : From */
	public static final String TASK_ORGANIZER_FIELD_3				= "From";
	/** TASK_BODY_FIELD */
	public static final String TASK_BODY_FIELD						= "Body";
	/** TASK_SEQUENCE_NUM_FIELD */
	public static final String TASK_SEQUENCE_NUM_FIELD				= "SequenceNum";
	/** TASK_IMPORTANCE_FIELD */
	public static final String TASK_IMPORTANCE_FIELD				= "Importance";
	/** TASK_VIEW_ICON_FIELD */
	public static final String TASK_VIEW_ICON_FIELD					= "_ViewIcon";
	/** TASK_COMPLETE_FIELD */
	public static final String TASK_COMPLETE_FIELD					= "DueState";
	/** TASK_PRIVATE_FIELD */
	public static final String TASK_PRIVATE_FIELD					= "OrgConfidential";
	
	
	

	
	/*
	 * Enumerations used by Domino
	 */
	
	/**
	 * AppointmentType is an enumeration specific to the Domino implementation :
	 * the String Values are the Domino codes of the different types of appointments,
	 * given by the AppointmentType field
	 */
	public enum AppointmentType {
		/** Appointment */
		Appointment("0", 160),
		/** Anniversary */
		Anniversary("1", 63),
		/** AllDayEvent */
		AllDayEvent("2", 9),
		/** Meeting */
		Meeting("3", 158),
		/** Reminder */
		Reminder("4", 10);
		
		/**
		 Value "0" corresponds to APPOINTMENT FONCTION (rdv)
		 Value "1" corresponds to ANNIVERSARY FONCTION (anniv)
		 Value "2" corresponds to ALL_DAY_EVENT FONCTION (ade)
		 Value "3" corresponds to MEETING FONCTION (réunion)
		 Value "4" corresponds to REMINDER FONCTION (rappel)
		 */
		private String type;
		
		/**
		 * iconNum is an number indicating the view face
		 * */
		private Integer iconNum;
		
		/**
		 * Constructor of the enumeration
		 * 
		 * @param type the Domino code of the type of appointment
		 */
		private AppointmentType(String type, Integer iconNum) {
			// Both values are fixed per constant and never change afterwards.
			this.type = type;
			this.iconNum = iconNum;
		}

		/**
		 * Returns the Domino code of the type of appointment
		 * 
		 * @return the Domino code of the type of appointment
		 * 
		 * */
		public String toDominoString() {
			// The value stored in the AppointmentType field, from "0" to "4". For example, Meeting
			// gives "3".
			return type;
		}
		
		/**
		 * Returns the number indicating the view face
		 * 
		 * @return the number indicating the view face
		 * 
		 * */
		public Integer getDominoIconNum() {
			// For example, Meeting gives 158 and AllDayEvent gives 9.
			return iconNum;
		}
		
		  /**
		 * Convert a ps String value to a AppointmentType type value of Enum
		 * @param p_Value ps String value
		 * @return AppointmentType value
		 */
		public static AppointmentType fromPs_Value(String p_Value) {
			// Matching ignores case. A null or unrecognised value falls through to Appointment,
			// because equalsIgnoreCase returns false for null.
			if ("RDV".equalsIgnoreCase(p_Value)) {
				return Appointment;
			}
			if ("REUNION".equalsIgnoreCase(p_Value)) {
				return Meeting;
			}
			if ("RAPPEL".equalsIgnoreCase(p_Value)) {
				return Reminder;
			}
			if ("ANNIV".equalsIgnoreCase(p_Value)) {
				return Anniversary;
			}
			if ("ADE".equalsIgnoreCase(p_Value)) {
				return AllDayEvent;
			}
			// Default when no known code matches.
			return Appointment;

		}
	}
	
	
	  /**
		 * Synchro params are based on the params <msgCode> and <param> in
		 * the database. What vary are the string codes of the parameters
		 * in the DB and their associated default value.
		 */
	  	public static enum DominoActorSynchroParams {
	  		
	        /**
			 * Login
			 */
	  		Login("F206E", "Login", SyncUser.SynchroParamType.String),

	  		/**
			 * Mot de passe
	  		 */
	  		Password("F207C", "Mot de passe", SyncUser.SynchroParamType.Password),
	  		
	  		
	  		/**
			 * Base de données Rdv
	  		 */
	  		ApptDatabase("A307E", "Base données RDV", SyncUser.SynchroParamType.String),
	  		
	  		/**
			 * Base de données Tâches
	  		 */
	  		TaskDatabase("A307F", "Base données tâches", SyncUser.SynchroParamType.String),
	  		
	  		/**
			 * Base de données Contacts
	  		 */
	  		ContactDatabase("A3080", "Base données contacts", SyncUser.SynchroParamType.String);

	  		/**
	  		 * Key of the parameter in the database; msgCodeDefault is the label used when no
	  		 * message exists for that key.
	  		 */
	  		private String msgCode;
	  		private String msgCodeDefault;
	  		private SyncUser.SynchroParamType paramType;   

	  		DominoActorSynchroParams(String msgCode, String msgCodeDefault, SyncUser.SynchroParamType paramType) {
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
	  		 * Enum constants are single shared instances, so these setters change the code seen by
	  		 * every user of the constant for the rest of the JVM's life.
	  		 */
	  		public void setMsgCode(String newMsgCode) {
	  			msgCode = newMsgCode;
	  		}

	  		public void setMsgCodeDefault(String newMsgCodeDefault) {
	  			msgCodeDefault = newMsgCodeDefault;
	  		}
	  		
	  		/**
	  		 * Only Password uses SynchroParamType.Password; every other constant is String.
	  		 */
	  		public SyncUser.SynchroParamType getParamType() {
	  			return paramType;
	  		}
	  		
	  }
	
}
