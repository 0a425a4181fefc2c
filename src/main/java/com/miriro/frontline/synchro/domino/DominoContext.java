/*
 * Holds the settings of one Domino synchronization: init parameters, the date format, the
 * database-open option and named context properties. Output and error writing are passed on to the
 * SyncManager given by setManager, so that call must come before any of the writer methods or
 * getManager. DominoCollection reads getDateFormat for its date filters and getCreateDBParam when
 * it opens a database.
 */
package com.miriro.frontline.synchro.domino;

import com.miriro.frontline.synchro.ExternalContext;
import com.miriro.frontline.synchro.SyncConstants;
import com.miriro.frontline.synchro.SyncManager;

import java.io.PrintWriter;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Hashtable;

/**
 * Specific Domino implementation of ExternalContext 
 * 
 * */
public class DominoContext implements ExternalContext{

	/** params are init parameters given by the ExternalSession */
	private Hashtable<String,String> params;

	protected SyncManager manager;

	/**
	 * Stays null until setExternalSystemVersion is called.
	 */
	private String externalSystemVersion = null;

	protected DateFormat dateFormat = null;

	private Hashtable properties = new Hashtable();

	private String createDBParam = null;

	// Specific Domino 
	protected Hashtable canonicalNameBuffer = new Hashtable();
	protected Hashtable emailFromCanonicalBuffer = new Hashtable();

	/**
	 * Default constructor
	 */
	public DominoContext() {
	}


	/**
	 * Explicit constructor with "init parameters"
	 * 
	 * @param params init parameters given by the ExternalSession
	 */
	public DominoContext(Hashtable<String,String> params) {
		this.params = params;
		if(this.params!=null) {
			// handle dateformat
			String strFormat = this.params.get("DateFormat");
			// An absent or empty "DateFormat" parameter leaves dateFormat null, so the fallback
			// below applies; for example "dd/MM/yyyy" becomes a SimpleDateFormat with that
			// pattern.
			if(strFormat!=null && !"".equals(strFormat))
				dateFormat = new SimpleDateFormat(strFormat);
		}
		
		if(dateFormat==null)
			dateFormat = SyncConstants.DATE_FORMAT;
		
		// The null check keeps a null params table from failing here.
		String cdbpParam = params != null ? params.get("CreateDBParam") : null;
		
		// Only "empty", in any case such as "EMPTY", yields ""; any other value, or no parameter,
		// leaves null, and either is passed as the first argument of Session.getDatabase.
		createDBParam = "empty".equalsIgnoreCase(cdbpParam) ? "" : null;
	}

	@Override
	public DateFormat getDateFormat() {
		return dateFormat;
	}

	@Override
	public PrintWriter getErrWriter() {
		return manager.getErrWriter();
	}

	@Override
	public SyncConstants.ExternalSystemType getExternalSystemType() {
		return SyncConstants.ExternalSystemType.Domino;
	}

	@Override
	public String getExternalSystemVersion() {
		return externalSystemVersion;
	}

	@Override
	public PrintWriter getOutWriter() {
		return manager.getOutWriter();
	}

	@Override
	public String getParameterValue(String paramName) {
		if(paramName==null)
			return null;
		else
			return params.get(paramName);
	}

	@Override
	public void setExternalSystemVersion(String version) {
		externalSystemVersion = version;
	}

	@Override
	public void setManager(SyncManager manager) {
		this.manager = manager;
	}

	@Override
	public void writeToErr(String toWrite) {
		manager.writeToErr(toWrite);
	}

	@Override
	public void writeToOut(String toWrite) {
		manager.writeToOut(toWrite);
	}

	@Override
	public SyncManager getManager() {
		return manager;
	}

	@Override
	public Object getContextProperty(String name) {
		if(name==null)
			return null;
		else
			return properties.get(name);
	}

	@Override
	public void setContextProperty(String name, Object prop) {

		// A null name or property is ignored, so an existing entry can't be cleared through this
		// method.
		if(name==null || prop==null)
			return;
		else
		{
			properties.put(name, prop);
			return;
		}

	}
	
	
	/**
	 * Create DB Param option
	 * @return create DB Param to use for Session.getDatabase()
	 */
	public String getCreateDBParam() {
		return createDBParam;
	}


	@Override
	public String getContactSQL() {
		// The single placeholder takes a correspondent id, and the one selected column is what
		// processContactResultSet reads.
		return "SELECT PerMail FROM Person, Correspondent " +
		"WHERE CorPerID = PerID AND CorID = ?";
	}


	@Override
	public String processContactResultSet(ResultSet rs) throws SQLException {
		// Reads column 1 of the row the caller has already positioned the cursor on.
		return rs.getString(1);
	}

}
