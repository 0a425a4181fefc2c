/*
 * Holds the connection parameters and shared properties for a Google Apps sync, and sends all
 * output through the SyncManager. Parameters arrive keyed by the GoogleAppsConnectionParams keys,
 * and the local time zone is resolved once in the constructor. The writer and write methods
 * delegate to the manager, so setManager must be called before they are used.
 */
package com.miriro.frontline.synchro.googleapps;

import com.miriro.frontline.synchro.ExternalContext;
import com.miriro.frontline.synchro.SyncConstants;
import com.miriro.frontline.synchro.SyncManager;

import java.io.PrintWriter;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.util.Hashtable;
import java.util.TimeZone;

import org.apache.commons.lang.StringUtils;

public class GoogleAppsContext implements ExternalContext {
	
	/**
	 * Returned by getExternalSystemVersion when no version has been set, or when it was set to an
	 * empty string.
	 */
	final static String DEFAULT_GOOGLE_APPS_VERSION = "1.34"; 
	
	/**
	 * Each constant carries the key used to look it up in params.
	 */
	public static enum GoogleAppsConnectionParams {  
		UseSSL("useSSL"), 
        Timezone("timezone"),
        Username("username"),
        Password("password");
        
        public String key;
        GoogleAppsConnectionParams(String key) {
        	this.key = key;
        }
    }
	
	private final Hashtable<String, String> params;
	SyncManager syncManager;

	/**
	 * Free-form properties. setContextProperty and getContextProperty reject null names because a
	 * Hashtable throws on null keys and values.
	 */
	Hashtable properties;
	
	String version;

	TimeZone localTZ;
	
	/**
	 * A missing or empty timezone parameter gives the JVM default. Any other value goes to
	 * TimeZone.getTimeZone, which returns GMT for an ID it does not recognise.
	 */
	public GoogleAppsContext(Hashtable<String, String> params) {
		this.params = params;
		properties = new Hashtable();
		String timezone = params.get(GoogleAppsConnectionParams.Timezone.key);
		if (StringUtils.isEmpty(timezone)) {
			localTZ = TimeZone.getDefault();
		}
		else {
			localTZ = TimeZone.getTimeZone(timezone);
		}
	}
	
	@Override
	public String getContactSQL() {
		// Takes one parameter, the correspondent ID, and returns four columns;
		// processContactResultSet reads only the fourth.
		return "select RefTe1, PerName, PerFstName, PerMail from Correspondent join Person on PerID = CorPerID LEFT OUTER JOIN RefValues ON PerCivID = RefID where CorID = ?";
	}

	@Override
	public Object getContextProperty(String name) {
		return name == null ? null : properties.get(name);
	}

	@Override
	public DateFormat getDateFormat() {
		return GoogleAppsConstants.GA_GOOGLE_DATEFORMAT;
	}
	
	public DateFormat getDateFormatNoOffset() {
	    return GoogleAppsConstants.GA_GOOGLE_DATEFORMAT_NOOFFSET;
	}
	
	@Override
	public PrintWriter getErrWriter() {
		return syncManager.getErrWriter();
	}

	@Override
	public SyncConstants.ExternalSystemType getExternalSystemType() {
		return SyncConstants.ExternalSystemType.GoogleApps;
	}

	@Override
	public String getExternalSystemVersion() {
		return StringUtils.isEmpty(version) ? GoogleAppsContext.DEFAULT_GOOGLE_APPS_VERSION : version;
	}

	@Override
	public SyncManager getManager() {
		return syncManager;
	}

	@Override
	public PrintWriter getOutWriter() {
		return syncManager.getOutWriter();
	}

	/**
	 * A name with no entry gives "" rather than null, so callers cannot tell a missing parameter
	 * from an empty one; only a null name gives null.
	 */
	@Override
	public String getParameterValue(String paramName) {
		if (paramName == null)
			return null;
		
		String rtrn = params.get(paramName);
		return rtrn == null ? "" : rtrn;
	}
	
	@Override
	public String processContactResultSet(ResultSet rs) throws SQLException {
		//RefTe1, PerName, PerFstName, PerMail
		String mail = rs.getString(4);
		// A null email becomes "", so a contact without an address yields an empty string.
		StringBuilder buf = new StringBuilder();
		buf.append(StringUtils.defaultString(mail));
		return buf.toString();
  }

	@Override
	public void setContextProperty(String name, Object prop) {
		if (name == null || prop == null)
			return;
		properties.put(name, prop);
	}

	@Override
	public void setExternalSystemVersion(String version) {
		this.version = version;
	}

	@Override
	public void setManager(SyncManager manager) {
		syncManager = manager;
	}

	@Override
	public void writeToErr(String toWrite) {
		syncManager.writeToErr(toWrite);
	}

	@Override
	public void writeToOut(String toWrite) {
		syncManager.writeToOut(toWrite);
	}

	
	public TimeZone getLocalTZ() {
	    return localTZ;
	}
}
