/*
 * Holds per-run settings for the WebDAV Exchange synchronisation: the parameters passed at
 * construction, the date format derived from them, the external system version and a table of
 * named properties. Output and error writing is delegated to the SyncManager given through
 * setManager, so that setter must run before any writer method. It also supplies a one-parameter
 * contact query and turns each row of it into a display name.
 */
package com.miriro.frontline.synchro.webdavex;

import com.miriro.frontline.synchro.ExternalContext;
import com.miriro.frontline.synchro.SyncConstants;
import com.miriro.frontline.synchro.SyncManager;

import java.io.PrintWriter;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Hashtable;

public class WebDavExContext implements ExternalContext {

	/**
	 * Parameter map from the constructor; it stays null after the no-argument constructor, in
	 * which case getParameterValue returns "" for every non-null name.
	 */
	private Hashtable<String, String> params;

	protected SyncManager manager;

	private String externalSystemVersion = null;
	private DateFormat dateFormat = null;

	Hashtable properties = new Hashtable();

	public WebDavExContext() {
	}

	/**
	 * A non-empty "DateFormat" parameter becomes a SimpleDateFormat pattern, and an absent or
	 * empty one falls back to SyncConstants.DATE_FORMAT. The no-argument constructor skips this
	 * step, so getDateFormat returns null after it.
	 */
	public WebDavExContext(Hashtable<String, String> params) {
		this.params = params;
		
		// Date Format
		if (this.params != null){
			String strFormat = this.params.get("DateFormat");
			if (strFormat!=null && !"".equals(strFormat)) {
				dateFormat = new SimpleDateFormat(strFormat);
			}
		}
		if (dateFormat==null) {
			dateFormat = SyncConstants.DATE_FORMAT;
		}
	}

	public PrintWriter getErrWriter() {
		return manager.getErrWriter();
	}

	public DateFormat getDateFormat() {
		return dateFormat;
	}
	
	public SyncConstants.ExternalSystemType getExternalSystemType() {
		return SyncConstants.ExternalSystemType.ExchangeWebdav;
	}

	public String getExternalSystemVersion() {
		return externalSystemVersion;
	}

	public PrintWriter getOutWriter() {
		return manager.getOutWriter();
	}

	public String getParameterValue(String paramName) {
		if (paramName == null)
			return null;
		// A missing key and a missing map both yield "", so a caller sees null only when it passes
		// a null name.
		String rtrn = (params == null) ? null : params.get(paramName);
		rtrn = (rtrn == null) ? "" : rtrn;
		return rtrn;
	}

	public void setExternalSystemVersion(String version) {
		externalSystemVersion = version;
	}

	public void setManager(SyncManager manager) {
		this.manager = manager;
	}

	public void writeToErr(String toWrite) {
		manager.writeToErr(toWrite);
	}

	public void writeToOut(String toWrite) {
		manager.writeToOut(toWrite);
	}

	/**
	 * @see com.miriro.frontline.synchro.ExternalContext#getManager()
	 */
	public SyncManager getManager() {
		return manager;
	}

	/**
	 * 
	 * @return the property stored under the given name. Null if not found.
	 */
	public Object getContextProperty(String name) {
		if (name == null)
			return null;
		return properties.get(name);
	}

	public void setContextProperty(String name, Object prop) {
		// Null names and null values are ignored, so this setter can never clear a stored
		// property.
		if (name == null || prop == null)
			return;
		properties.put(name, prop);
	}
	
	// ===================================================================
	// Contact Name
	// ===================================================================
	// Query
	public String getContactSQL() {
		// Binds one parameter, the correspondent ID. The column order here is the order in which
		// processContactResultSet reads the row.
		String str = "SELECT RefTe1, PerFstName, PerName, EntCorpName"
				+ " FROM Correspondent" + " LEFT OUTER JOIN Enterprise"
				+ " ON CorEntID = EntID" + " LEFT OUTER JOIN Person"
				+ " ON CorPerID = PerID"
				+ " LEFT OUTER JOIN RefValues ON PerCivID = RefID"
				+ " WHERE CorID = ?";
		return str;
	}

	// Row processing
	public String processContactResultSet(ResultSet rs) throws SQLException {
		String civ = rs.getString(1);
		String firstName = rs.getString(2);
		String name = rs.getString(3);
		String corpName = rs.getString(4);

		// Non-null parts are joined by single spaces and the company is wrapped in parentheses.
		// For example, civility "Mr", a null first name, name "B" and company "C" give "Mr B (C)",
		// and four nulls give "".
		StringBuffer buf = new StringBuffer();
		if (civ != null)
			buf.append(civ);
		if (firstName != null) {
			if (buf.length() > 0) {
				buf.append(" ");
			}
			buf.append(firstName);
		}
		if (name != null) {
			if (buf.length() > 0) {
				buf.append(" ");
			}
			buf.append(name);
		}
		if (corpName != null) {
			if (buf.length() > 0) {
				buf.append(" ");
			}
			buf.append("(");
			buf.append(corpName);
			buf.append(")");
		}

		return buf.toString();
	}

	// ===================================================================
	// Version of Exchange Management
	// ===================================================================
	public boolean isExchange2003() {
		// Matches the exact string set through setExternalSystemVersion; null or any other text
		// gives false.
		return "2003".equals(externalSystemVersion);
	}

	public boolean isExchange2007() {
		return "2007".equals(externalSystemVersion);
	}
	
	public boolean isExchange2010() {
		return "2010".equals(externalSystemVersion);
	}
}
