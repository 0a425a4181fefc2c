package com.miriro.frontline.synchro.googleapps;

import com.miriro.frontline.synchro.SyncUser;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * This class lists all constants used in the Google Apps synchronisation 
 * 
 * 
 *
 */
public class GoogleAppsConstants {
	
	//Version of the Google API
	public static final String GA_GOOGLE_API_VERSION = "1.34";
	
	//Types of system folders in Google
	public static enum GoogleAppsSystemFolders { 
		Contacts,
		Friends,
		Family, 
		Coworkers };
	
	/**
	 * Application name reported to the Google services.
	 */
	public static final String GA_APPLICATION_NAME = "MIRIRO-SynchroGmail-0.9";
	
	 
	/**
	 * Writes a numeric zone offset such as +0200 after the milliseconds.
	 */
	public static final DateFormat GA_GOOGLE_DATEFORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
	/**
	 * The trailing Z is a literal, so the date must already be in UTC when formatted with this.
	 */
	public static final DateFormat GA_GOOGLE_DATEFORMAT_NOOFFSET = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
	
	
	public static final String GA_CALENDAR_LINKREL = "http://schemas.google.com/gCal/2005#eventFeed";
	public static final String GA_DEFAULT_CONTACTGROUP_TEMPLATE = "$$http$$www.google.com/m8/feeds/contacts/$$email$$/full";
	
	/**
	 * Enum listing all parameters specific to the Google Apps connector
	 * 
	 */
	public enum GoogleAppsActorOptions
	{		
		/**
		 * Each option holds a message code, a default label used when the code is missing from the
		 * dictionary, and a parameter type.
		 */
		CalendarName("A0004", "Calendrier", SyncUser.SynchroParamType.String),
		ContactGroupName("A3078", "Groupe des contacts", SyncUser.SynchroParamType.String),
	    UserName("F206E", "Login", SyncUser.SynchroParamType.String),
	    Password("F207C", "Mot de passe", SyncUser.SynchroParamType.Password),
	    ContactSystemGroupName("F61EA", "Gpe. système des contacts", SyncUser.SynchroParamType.String), 
	    MissingContactSynchronisation("F61EB", "Recréation des contacts supprimés", SyncUser.SynchroParamType.String),
	    ActSyncToken("FXXXX", "Jeton de synchronisation Google", SyncUser.SynchroParamType.String);  
	    
		
	    //msgCod is the code of the message in the F# dictionary
	    //msgCodDefault is the default value for the F# dictionary if it is not found
		public String getMsgCode() {
			return msgCode;
		}

		public String getMsgCodeDefault() {
			return msgCodeDefault;
		}

		/**
		 * Enum constants are shared across the whole JVM, so these setters change the value for
		 * every user of the option.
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
		
	    private String msgCode, msgCodeDefault;
	    private final SyncUser.SynchroParamType paramType;
	    GoogleAppsActorOptions(String msgCode, String msgCodeDefault, SyncUser.SynchroParamType paramType)  {
	      this.msgCode = msgCode;
	      this.msgCodeDefault = msgCodeDefault;
	      this.paramType = paramType;
	    }

	    
	    
		
	  }

  
}
