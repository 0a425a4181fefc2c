/*
 * Holds the settings for an EWS synchronization run: a parameter table, the date format built from
 * it and the SyncManager whose output writers it passes through. It also supplies the SQL that
 * looks up a correspondent's title, names and company, and turns one row of that query into a
 * display name. The property setters and write methods have empty bodies, so getContextProperty
 * always returns null and writeToErr and writeToOut write nothing.
 */
package com.miriro.frontline.synchro.exchwebservice;

import com.miriro.frontline.synchro.ExternalContext;
import com.miriro.frontline.synchro.SyncConstants;
import com.miriro.frontline.synchro.SyncManager;

import java.io.PrintWriter;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.TimeZone;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Provides specific implementation relating to a <b>Context</b> object
 * for the ExchangeWebService (EWS) ExternalSystem type.
 *
 *
 */
public class EWSContext implements ExternalContext {

	protected static final Log logger = LogFactory.getLog(EWSContext.class);

	/**
	 * May be null; getParameterValue then throws NullPointerException for any non-null name.
	 */
	private Hashtable<String, String> params = null;
	protected SyncManager manager;

	// We can change this later, based on Versioning for EWS ... for now, it stays
	// as a place-holder
	private String externalSystemVersion = "2010";
	
	/**
	 * Stays null when no params were given; otherwise built once in the constructor.
	 */
	DateFormat dateFormat;

	/**
	 * @param params Date format and time zone are located in the HashTable
	 */
	public EWSContext(Hashtable<String, String> params) {
		this.params = params;

		if (params == null) {
			logger.warn("No params passed in... behavior unexpected");
		}

		if (this.params != null) {
			String strFormat = this.params.get("DateFormat");
			// Missing or empty settings fall back to the pattern yyyy-MM-dd'T'HH:mm:ss in GMT; an
			// unknown zone id also yields GMT through TimeZone.getTimeZone.
			if (StringUtils.isEmpty(strFormat))
				strFormat = "yyyy-MM-dd'T'HH:mm:ss";
			String strTZ = params.get("DateFormatTimezone");
			if (StringUtils.isEmpty(strTZ))
				strTZ = "GMT";
			dateFormat = new SimpleDateFormat(strFormat);
			dateFormat.setTimeZone(TimeZone.getTimeZone(strTZ));
		}
	}

	@Override
	public String getContactSQL() {
		return "SELECT RefTe1, PerFstName, PerName, EntCorpName " +
			"FROM Correspondent " +
			"LEFT OUTER JOIN Enterprise ON CorEntID = EntID " +
			"LEFT OUTER JOIN Person ON CorPerID = PerID " +
			"LEFT OUTER JOIN RefValues ON PerCivID = RefID " +
			"WHERE CorID = ?";
	}

	@Override
	public Object getContextProperty(String name) {
		return null;
	}

	@Override
	public DateFormat getDateFormat() {
		return dateFormat;
	}

	@Override
	public PrintWriter getErrWriter() {
		// manager must be set through setManager first, otherwise this throws
		// NullPointerException.
		return manager.getErrWriter();
	}

	@Override
	public SyncConstants.ExternalSystemType getExternalSystemType() {
		return SyncConstants.ExternalSystemType.ExchangeWebServices;
	}

	@Override
	public String getExternalSystemVersion() {
		return externalSystemVersion;
	}

	@Override
	public SyncManager getManager() {
		return manager;
	}

	@Override
	public PrintWriter getOutWriter() {
		return manager.getOutWriter();
	}

	@Override
	public String getParameterValue(String paramName) {
		return (paramName == null ? null : params.get(paramName));
	}

	@Override
	public String processContactResultSet(ResultSet rs) throws SQLException {
		// Columns are read by position in the order of getContactSQL's SELECT list, so the two
		// must stay in step.
		int index = 1;
		StringBuilder buf = new StringBuilder();
		String civ = rs.getString(index++);
		String firstName = rs.getString(index++);
		String name = rs.getString(index++);
		String corpName = rs.getString(index++);
		// Null parts are skipped and a space is added only between present parts: title Mr, first
		// name Jean, no last name and company Acme give "Mr Jean (Acme)"; all null gives an empty
		// string.
		if (civ != null)
			buf.append(civ);
		if (firstName != null) {
			if (buf.length() > 0)
				buf.append(" ");
			buf.append(firstName);
		}
		if (name != null) {
			if (buf.length() > 0)
				buf.append(" ");
			buf.append(name);
		}

		if (corpName != null) {
			if (buf.length() > 0)
				buf.append(" ");
			buf.append("(");
			buf.append(corpName);
			buf.append(")");
		}

		return buf.toString();
	}

	@Override
	public void setContextProperty(String name, Object prop) {
	}

	@Override
	public void setExternalSystemVersion(String version) {
	}

	@Override
	public void setManager(SyncManager manager) {
		this.manager = manager;
	}

	@Override
	public void writeToErr(String toWrite) {
	}

	@Override
	public void writeToOut(String toWrite) {
	}

}
