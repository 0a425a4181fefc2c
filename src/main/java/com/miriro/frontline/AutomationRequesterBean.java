/*
 * Stores one AutomationRequester record, a saved SQL request whose text holds numbered $n$
 * placeholders, and runs it. Beans are filled from an id, a result set, or the HTTP request, and
 * saveStandards hands the editable columns back as parallel name and value lists. execute asks
 * getQueryParameters which placeholders the text really uses, then checks the caller's arguments
 * against them. It replaces each placeholder with a checked number or an SQL-formatted literal,
 * and returns the open result set, which writeTo can stream as delimited text. validateLookUp
 * parses the bracketed lookup syntax a parameter may carry, and preDelete removes the
 * RequesterParameter rows linked to this requester.
 */
package com.miriro.frontline;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * String fields use null for "not set" and the two int fields use Integer.MIN_VALUE. Getters throw
 * FieldNotInitializedException on that marker, and string setters turn blank input into null, so
 * an empty string does not stay stored through them.
 */
public class AutomationRequesterBean extends BasicBean implements FrontlineLoadable {
	private static final Log logger = LogFactory.getLog(AutomationRequesterBean.class);
	// id
	private String	aurID = null;
	// query
	private String	aurQuery = null;
	// caption
	private String	aurCaption = null;
	// remarks
	private String	aurRemarks = null;
	// template
	private String	aurTemID = null;
	// access control
	private String	aurAcoID = null;
	// sgbd fields
	private String	aurCreID = null, aurModID = null;
	/**
	 * saveStandards writes none of the creator, modifier or date fields. They are read in
	 * populateStandardsFromRS and otherwise change only through their setters.
	 */
	private Date	aurCrDt = null, aurUpd = null;
	/**
	 * Integer.MIN_VALUE is the unset marker. A database NULL is read into it and written back as
	 * SQL null, so MIN_VALUE itself can never round-trip as a real value.
	 */
	private int		aurMbm = Integer.MIN_VALUE, aurMbs = Integer.MIN_VALUE;

	private static final boolean DEVMODE = false;

	/**
	 * Receives the SQL trace from execute when VERBOSE is true, so setEngine must have been called
	 * before such a run.
	 */
	private CAMEngine engine;

	/**
	 * When true, execute writes the final substituted SQL text to engine before running it.
	 */
	private boolean VERBOSE = false;

	public AutomationRequesterBean() throws FrontlineException {
		super();
		// Every constructor sets the table name first, before any load below runs.
		SQL_TABLE_NAME = "AutomationRequester";
	}

	public AutomationRequesterBean(FlContext context) throws FrontlineException {
		super();
		SQL_TABLE_NAME = "AutomationRequester";
		// The context is assigned before the load below, which therefore runs against it.
		this.context = context;
	}

	public AutomationRequesterBean(String id, FlContext context) throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME = "AutomationRequester";
		this.context = context;
		try {
			// Only the cause's message is kept in the wrapping exception; its type and stack trace
			// are dropped.
			populateFromID(id);
		} catch (FrontlineException ex) {
			throw new FrontlineException("[AutomationRequesterBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
		}
	}

	public AutomationRequesterBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME = "AutomationRequester";
		this.session = session;
		// Here the context is derived from the session instead of being passed in.
		initializeContext(session);
		try {
			populateFromID(id);
		} catch (FrontlineException ex) {
			throw new FrontlineException("[AutomationRequesterBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
		}
	}

	public AutomationRequesterBean(ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME = "AutomationRequester";
		this.context = context;
		try {
			// A SQLException while reading the row is logged and not rethrown, so the caller can
			// receive a partly filled bean.
			populateFromRS(rs);
		} catch (SQLException ex) {
			logger.error("[AutomationRequesterBean] SQLException : " + ex.getMessage());
	    	logger.error("[AutomationRequesterBean] SQLState : " + ex.getSQLState());
	    	logger.error("[AutomationRequesterBean] Vendor : " + ex.getErrorCode());
		}
	}

	public AutomationRequesterBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME = "AutomationRequester";
		this.session = session;
		initializeContext(session);
		try {
			// Same as the context variant: read errors are logged only, leaving fields that were
			// not reached at their defaults.
			populateFromRS(rs);
		} catch (SQLException ex) {
			logger.error("[AutomationRequesterBean] SQLException : " + ex.getMessage());
	    	logger.error("[AutomationRequesterBean] SQLState : " + ex.getSQLState());
	    	logger.error("[AutomationRequesterBean] Vendor : " + ex.getErrorCode());
		}
	}

	public AutomationRequesterBean(HttpSession session) throws FrontlineException {
		super();
		SQL_TABLE_NAME = "AutomationRequester";
		this.session = session;
		initializeContext(session);
	}

	/**
	 * Builds the final SQL from aurQuery by substituting one caller argument per used placeholder,
	 * in the order getQueryParameters returns them, then runs it on a fresh connection. On success
	 * the ResultSet is returned still open; the statement and connection are released only when no
	 * result set was produced.
	 */
	public ResultSet execute(String[] pArgs) throws FrontlineException {
		Connection	cx = null;
		Statement	stmt = null;
		ResultSet	rs = null;
		try {
			DataDictionary	dico = context.getDataDictionary();
			Vector			vectParams = getQueryParameters();
			String			strQuery = aurQuery;
			if (strQuery == null) throw new FrontlineException("no query defined");
			// When placeholders exist, the argument count must match exactly. For example, two
			// used placeholders with three arguments gives "too many parameters specified.
			// expected 2".
			if ((vectParams != null) && (vectParams.size() > 0)) {
				if ((pArgs == null) || (pArgs.length < vectParams.size()))
					throw new FrontlineException("not enough parameters specified. expected " + vectParams.size());
				if (pArgs.length > vectParams.size())
					throw new FrontlineException("too many parameters specified. expected " + vectParams.size());
			}
			for (int i = 0; i < vectParams.size(); i++) {
				// A null argument is rejected outright. Use an empty string instead, which the
				// numeric path then rejects and the text path formats as a literal.
				if (pArgs[i] == null) throw new FrontlineException("null value not accepted");
				Hashtable	row = (Hashtable)vectParams.elementAt(i);
				// Rebuilds the token to replace from the position number, e.g. num "2" becomes
				// "$2$".
				String		strNum = row.get("num") == null ? null : "$" + (String)row.get("num") + "$";
				String		strType = null;
	            boolean		isMultival = false;
	            // getQueryParameters stores the string "null" when a parameter has no lookup, so
	            // both forms are tested here.
	            if (row.get("lookup") != null && !row.get("lookup").equals("null")) {
	            	try {
	            		// An OBJ or REF lookup forces the text type group, and any MVL form turns
	            		// on multi-value splitting. A lookup that fails to parse is logged and
	            		// ignored, so the declared type still applies.
	            		Hashtable hashLookUp = AutomationRequesterBean.validateLookUp(context, (String)row.get("lookup"));
	            		String lookUpType = (String) hashLookUp.get("type");
	            		if ("OBJ".equalsIgnoreCase(lookUpType) || "REF".equalsIgnoreCase(lookUpType))
	            			strType = "CHAR|VARCHAR|LONGVARCHAR|CLOB";
	            		isMultival = "1".equals((String) hashLookUp.get("multival"));
	            	} catch (Exception ex) {
	            		logger.error("[RequesterBean.execute()] " + ex.getClass().getName() + " : " + ex.getMessage());
	            		logger.error("STACK TRACE", ex);
	            	}
	            }
	            // With no lookup-derived type, a missing declared type means text, and otherwise
	            // the data dictionary maps the type through the "ReqType1" reference list to a
	            // group string compared below.
	            if (strType == null)
	    			strType = row.get("type") == null ? "CHAR|VARCHAR|LONGVARCHAR|CLOB" : dico.getRefCode("ReqType1", (String)row.get("type"));
	            Vector vectValues = null;
	            // A multi-value argument is split on ";", e.g. "3;5" gives the two values "3" and
	            // "5".
	            if (isMultival)
	            	vectValues = Utils.explodeList(pArgs[i], ";");
	            else {
	            	vectValues = new Vector();
	            	vectValues.addElement(pArgs[i]);
	            }
	            // Numeric and BIT groups are validated and inserted unquoted. Every other group
	            // goes through Utils.formatToSQL.
	            if ("SMALLINT|INTEGER|BIGINT".equals(strType) || "REAL|FLOAT|DOUBLE".equals(strType) || "BIT".equals(strType))
					for (int j = 0; j < vectValues.size(); j++) {
						String strValue = vectValues.elementAt(j) == null ? "" : (String)vectValues.elementAt(j);
						vectValues.setElementAt(checkNumericValue(strValue, "BIT".equals(strType)), j);
					}
				else
					for (int j = 0; j < vectValues.size(); j++) {
						String strValue = vectValues.elementAt(j) == null ? "" : (String)vectValues.elementAt(j);
						vectValues.setElementAt(Utils.formatToSQL(context, strValue), j);
					}
				if (isMultival)
					strQuery = Utils.replace(strQuery, strNum, "(" + Utils.implodeList(vectValues, ", ") + ")");
				else
					strQuery = Utils.replace(strQuery, strNum, (String)vectValues.firstElement());
            }
			if (VERBOSE) {
				// engine must be non-null whenever VERBOSE is on.
				this.engine.write("\t\t\t\t[SQL query :\r\n");
				this.engine.write(strQuery + "\r\n");
				this.engine.write("\t\t\t\t]\r\n");
			}
			cx = context.getConnection();
			stmt = cx.createStatement();
			rs = stmt.executeQuery(strQuery);
		} catch (FrontlineException ex) {
			// Rethrown as is, so the validation messages above reach the caller unchanged.
			throw ex;
		} catch (java.sql.SQLException ex) {
			String strMsg = "[RequesterBean.execute()] " + ex.getClass().getName() + " : " + ex.getMessage();
			// Chained SQLExceptions are appended one per line, so driver details beyond the first
			// error are kept in the message.
			while ((ex = ex.getNextException()) != null)
				strMsg += "\n\t" + ex.getMessage();
			logger.debug(strMsg);
			throw new FrontlineException(strMsg);
		} catch (Exception ex) {
			// Any other failure is wrapped with its class name, since the original exception type
			// is not propagated.
			throw new FrontlineException("[RequesterBean.execute()] " + ex.getClass().getName() + " : " + ex.getMessage());
		} finally {
			// on success the caller owns the statement and connection through the result set
			if (rs == null) {
				try { stmt.close(); } catch (Exception ex) {}
				try { cx.close(); } catch (Exception ex) {}
			}
		}
		// Null is never returned normally: either executeQuery produced a result set or an
		// exception was thrown.
		return rs;
	}

	/**
	 * Trims the value and accepts anything BigDecimal can parse, returning the trimmed text. For
	 * example " 12.5 " gives "12.5", "1e3" passes, and "" or "abc" throw. For BIT types, "true"
	 * and "false" in any case are also let through unchanged.
	 */
	private static String checkNumericValue(String pValue, boolean pAllowBoolean) throws FrontlineException {
		String str = pValue.trim();
		if (pAllowBoolean && ("true".equalsIgnoreCase(str) || "false".equalsIgnoreCase(str)))
			return str;
		try {
			new BigDecimal(str);
		} catch (NumberFormatException ex) {
			throw new FrontlineException("invalid numeric value \"" + pValue + "\"");
		}
		return str;
	}

	/**
	 * Like the other string getters, this treats "" as unset: it resets the field to null before
	 * throwing, so a value read from a blank column reads as uninitialised.
	 */
	public String getAurAcoID() throws FieldNotInitializedException {
		if ((this.aurAcoID == null) || ("".equals(this.aurAcoID)) ) {
			this.aurAcoID = null;
			throw new FieldNotInitializedException("AurAcoID");
		}
		return this.aurAcoID;
	}

	public String getAurCaption() throws FieldNotInitializedException {
		if ((this.aurCaption == null) || ("".equals(this.aurCaption)) ) {
			this.aurCaption = null;
			throw new FieldNotInitializedException("AurCaption");
		}
		return this.aurCaption;
	}

	public Date getAurCrDt() throws FieldNotInitializedException {
		if (this.aurCrDt == null) throw new FieldNotInitializedException("AurCrDt");
		return this.aurCrDt;
	}

	public String getAurCreID() throws FieldNotInitializedException {
		if ((this.aurCreID == null) || ("".equals(this.aurCreID)) ) {
			this.aurCreID = null;
			throw new FieldNotInitializedException("AurCreID");
		}
		return this.aurCreID;
	}

	public String getAurID() throws FieldNotInitializedException {
		if ((this.aurID == null) || ("".equals(this.aurID)) ) {
			this.aurID = null;
			throw new FieldNotInitializedException("AurID");
		}
		return this.aurID;
	}

	/**
	 * MIN_VALUE is the unset marker here, so a legitimately stored Integer.MIN_VALUE is
	 * indistinguishable from no value.
	 */
	public int getAurMbm() throws FieldNotInitializedException {
		if (this.aurMbm == Integer.MIN_VALUE) throw new FieldNotInitializedException("AurMbm");
		return this.aurMbm;
	}

	public int getAurMbs() throws FieldNotInitializedException {
		if (this.aurMbs == Integer.MIN_VALUE) throw new FieldNotInitializedException("AurMbs");
		return this.aurMbs;
	}

	public String getAurModID() throws FieldNotInitializedException {
		if ((this.aurModID == null) || ("".equals(this.aurModID)) ) {
			this.aurModID = null;
			throw new FieldNotInitializedException("AurModID");
		}
		return this.aurModID;
	}

	public String getAurQuery() throws FieldNotInitializedException {
		if ((this.aurQuery == null) || ("".equals(this.aurQuery)) ) {
			this.aurQuery = null;
			throw new FieldNotInitializedException("AurQuery");
		}
		return this.aurQuery;
	}

	public String getAurRemarks() throws FieldNotInitializedException {
		if ((this.aurRemarks == null) || ("".equals(this.aurRemarks)) ) {
			this.aurRemarks = null;
			throw new FieldNotInitializedException("AurRemarks");
		}
		return this.aurRemarks;
	}

	public String getAurTemID() throws FieldNotInitializedException {
		if ((this.aurTemID == null) || ("".equals(this.aurTemID)) ) {
			this.aurTemID = null;
			throw new FieldNotInitializedException("AurTemID");
		}
		return this.aurTemID;
	}

	public Date getAurUpd() throws FieldNotInitializedException {
		if (this.aurUpd == null) throw new FieldNotInitializedException("AurUpd");
		return this.aurUpd;
	}

	/**
	 * Reads the same field as getAurCrDt, under the overridden name.
	 */
	@Override
	public Date getCrDt() throws FieldNotInitializedException {
		if (this.aurCrDt == null) throw new FieldNotInitializedException("AurCrDt");
		return this.aurCrDt;
	}

	@Override
	public String getCreID() throws FieldNotInitializedException {
		if ((this.aurCreID == null) || ("".equals(this.aurCreID)) ) {
			this.aurCreID = null;
			throw new FieldNotInitializedException("AurCreID");
		}
		return this.aurCreID;
	}

	public CAMEngine getEngine() {
		return this.engine;
	}

	/**
	 * Returns the select-list items between the first "select" and the first "from", matched
	 * case-insensitively and split on commas. An item written as $n$ is replaced by the RepValue
	 * of this requester's RequesterParameter row with RepNumber n. For example, "select a, $2$
	 * from t" yields "a" plus parameter 2's RepValue, or the string "null" when no such row
	 * exists. A bare "*" list throws.
	 */
	public Vector getFieldsFromQuery() throws FrontlineException {
		String query = this.aurQuery.trim();
		Vector result = new Vector();

		int indexOfSelect = query.toLowerCase().indexOf("select");
		int indexOfFrom = query.toLowerCase().indexOf("from");

		String toExplode = query.substring((indexOfSelect + "select".length()), indexOfFrom).trim();
		if (!toExplode.equals("*")) {
			StringTokenizer st = new StringTokenizer(toExplode, ",");
			while (st.hasMoreTokens()) {
				String field = st.nextToken().trim();
				// Only an item that starts and ends with "$" counts as a placeholder, e.g. "$3$"
				// but not "t.$3$".
				if ((field.indexOf("$") == 0) && (field.lastIndexOf("$") == field.length()-1)) {
					// if field is like $i$
					String number = field.substring(field.indexOf("$") + 1, field.lastIndexOf("$"));
					String f[] = { "RepValue" };
					String q[][] = { { "RepAurID=" + Utils.formatToSQL(this.context, this.aurID), "RepNumber=" + Utils.formatToSQL(this.context, number) } };

					Vector list = null;
					try {
						list = RequesterParameterBean.listSummary(this.context, f, q);
					}
					catch (SyntaxException se) {
						logger.error("[AutomationRequesterBean :: getFieldsFromQuery()] " + se.getMessage());
					}
					catch (FrontlineException fe) {
						logger.error("[AutomationRequesterBean :: getFieldsFromQuery()] " + fe.getMessage());
					}
					// Only the first matching parameter row is used.
					if (!list.isEmpty()) {
						Hashtable row = (Hashtable) list.get(0);
						field = (String)row.get("RepValue");
						row = null;
					}
					else {
						field = "null";
					}
					list = null;
					q = null;
					f = null;
					number = null;
				}
				result.add(field);
				field = null;
			}
			toExplode = null;
			query = null;
		}
		else throw new FrontlineException("[SYNTAX ERROR => SELECT * FROM something ");
		return result;
	}

	@Override
	public String getID() throws FieldNotInitializedException {
		if ((this.aurID == null) || ("".equals(this.aurID)) ) {
			this.aurID = null;
			throw new FieldNotInitializedException("AurID");
		}
		return this.aurID;
	}

	public int getMbm() throws FieldNotInitializedException {
		if (this.aurMbm == Integer.MIN_VALUE) throw new FieldNotInitializedException("AurMbm");
		return this.aurMbm;
	}

	public int getMbs() throws FieldNotInitializedException {
		if (this.aurMbs == Integer.MIN_VALUE) throw new FieldNotInitializedException("AurMbs");
		return this.aurMbs;
	}

	@Override
	public String getModID() throws FieldNotInitializedException {
		if ((this.aurModID == null) || ("".equals(this.aurModID)) ) {
			this.aurModID = null;
			throw new FieldNotInitializedException("AurModID");
		}
		return this.aurModID;
	}

	/**
	 * Loads every RequesterParameter linked by RepAurID, ordered by RepNumber, as full beans. When
	 * a session is present it is preferred over the context. If a bean cannot be built because of
	 * denied access or a load error, a null entry is still added, so the result has one element
	 * per row.
	 */
	public Vector getParameters() throws FrontlineException {
		Vector			result = null;
		String			sqlQuery = "Select Distinct RepID, RepNumber from RequesterParameter where RepAurID = " + Utils.formatToSQL(context,aurID) + " order by RepNumber ASC";
		Connection		con = null;
		Statement		stmt = null;
		ResultSet		rs = null;
		try {
			con = this.context.getConnection();
			stmt = con.createStatement();
			rs = stmt.executeQuery(sqlQuery);
			result = new Vector();
			while(rs.next()) {
				RequesterParameterBean	currAup = null;
				if (this.session != null) {
					try {
						currAup = new RequesterParameterBean(rs.getString("RepID"), this.session);
					} catch (AccessDeniedException ade) {
					} catch (FrontlineException fle) {
						logger.error("[AutomationRequesterBean.getParameters()] " + fle.getMessage());
						logger.error("STACK TRACE", fle);
					}
				}
				else {
					try {
						currAup = new RequesterParameterBean(rs.getString("RepID"), this.context);
					} catch (AccessDeniedException ade) {
					} catch (FrontlineException fle) {
						logger.error("[AutomationRequesterBean.getParameters()] " + fle.getMessage());
						logger.error("STACK TRACE", fle);
					}
				}
				result.addElement(currAup);
				currAup = null;
			}
		} catch (SQLException e) { throw new FrontlineException(e.getMessage());
		} finally {
			// All three resources are closed whether or not the query succeeded; closing a null
			// one just lands in the empty catch.
			try { rs.close(); } catch (Exception e) {}
			try { stmt.close(); } catch (Exception e) {}
			try { con.close(); } catch (Exception e) {}
		}
		return result;
	}

	/**
	 * Maps the parameter rows, sorted by RepNumber, to positions 1..n and keeps only those whose
	 * "$i$" token occurs in aurQuery. The number used is the row position, not the RepNumber
	 * value. For example, with three rows and a query using $1$ and $3$, the result has two
	 * entries, num "1" and "3", so execute expects exactly two arguments in that order.
	 */
	public Vector getQueryParameters() throws FrontlineException {
		Vector vectResult = new Vector();
		if (this.aurQuery == null) throw new FrontlineException("no query defined");
		String[] fields = { "RepCaption", "RepLookUp", "RepTypID", "RepNumber" };
		String[][] query = { { "RepAurID=" + Utils.formatToSQL(this.context, this.aurID) } };
		String[] orderby = { "RepNumber ASC" };
		Vector list = RequesterParameterBean.listSummary(this.context, fields, query, orderby);
		fields = null;
		query = null;
		orderby = null;
		Hashtable row = null;
		for (int i = 1; i <= list.size(); i++) {
			row = (Hashtable) list.get(i-1);
			String strNum = "$" + i + "$";
			int index = this.aurQuery.indexOf(strNum);
			if (index >= 0) {
				Hashtable hash = new Hashtable();
				// The position is stored as a string, and execute wraps it in "$" signs to find
				// the token.
				hash.put("num", Integer.toString(i));
				String strParam = null;
				String strLookUp = null;
				String strType = null;
				strParam = (String) row.get("RepCaption");
				strLookUp = (String) row.get("RepLookUp");
				strType = (String) row.get("RepTypID");
				hash.put("name", strParam);
				if (strLookUp == null)
					hash.put("lookup", "null");
				else
					hash.put("lookup", strLookUp);
				hash.put("type", strType);
				vectResult.add(hash);
				hash = null;
			}
		}
		list = null;
		return vectResult;
	}

	@Override
	public Date getUpd() throws FieldNotInitializedException {
		if (this.aurUpd == null) throw new FieldNotInitializedException("AurUpd");
		return this.aurUpd;
	}

	public boolean isVERBOSE() {
		return VERBOSE;
	}

	/**
	 * Returns a vector of populated items as requester beans
	 */
	public static Vector list(FlContext context) throws SyntaxException, FrontlineException {
		// Each overload fills what it omits with null query or order-by, 0 and 0 for beginIndex
		// and nbEntry, and false for andThenOr. The (String[][]) cast selects the BasicBean
		// overload when the query is null.
		return BasicBean.list(context, "AutomationRequester", (String[][])null, null, 0, 0, false);
	}
	public static Vector list(FlContext context, String query[][]) throws SyntaxException, FrontlineException {
		return BasicBean.list(context, "AutomationRequester", query, null, 0, 0, false);
	}
	public static Vector list(FlContext context, String query[][], String orderBy[]) throws SyntaxException, FrontlineException {
		return BasicBean.list(context, "AutomationRequester", query, orderBy, 0, 0, false);
	}
	public static Vector list(FlContext context, String query[][], String orderBy[], int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.list(context, "AutomationRequester", query, orderBy, beginIndex, nbEntry, false);
	}
	public static Vector list(FlContext context, String query[][], String orderBy[], int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.list(context, "AutomationRequester", query, orderBy, beginIndex, nbEntry, andThenOr);
	}
	public static Vector list(FlContext context, String query[][], String orderBy[], boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.list(context, "AutomationRequester", query, orderBy, 0, 0, andThenOr);
	}
	public static Vector list(FlContext context, String query[][], int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.list(context, "AutomationRequester", query, null, beginIndex, nbEntry, false);
	}
	public static Vector list(FlContext context, String query[][], int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.list(context, "AutomationRequester", query, null, beginIndex, nbEntry, andThenOr);
	}
	public static Vector list(FlContext context, String query[][], boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.list(context, "AutomationRequester", query, null, 0, 0, andThenOr);
	}
	public static Vector list(FlContext context, String orderBy[]) throws SyntaxException, FrontlineException {
		return BasicBean.list(context, "AutomationRequester", (String[][])null, orderBy, 0, 0, false);
	}
	public static Vector list(FlContext context, String orderBy[], int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.list(context, "AutomationRequester", (String[][])null, orderBy, beginIndex, nbEntry, false);
	}
	public static Vector list(FlContext context, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.list(context, "AutomationRequester", (String[][])null, null, beginIndex, nbEntry, false);
	}
	/**
	 * Same defaults as the context overloads, but BasicBean receives the session instead.
	 */
	public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
		return BasicBean.list(session, "AutomationRequester", (String[][])null, null, 0, 0, false);
	}
	public static Vector list(HttpSession session, String query[][]) throws SyntaxException, FrontlineException {
		return BasicBean.list(session, "AutomationRequester", query, null, 0, 0, false);
	}
	public static Vector list(HttpSession session, String query[][], String orderBy[]) throws SyntaxException, FrontlineException {
		return BasicBean.list(session, "AutomationRequester", query, orderBy, 0, 0, false);
	}
	public static Vector list(HttpSession session, String query[][], String orderBy[], int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.list(session, "AutomationRequester", query, orderBy, beginIndex, nbEntry, false);
	}
	public static Vector list(HttpSession session, String query[][], String orderBy[], int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.list(session, "AutomationRequester", query, orderBy, beginIndex, nbEntry, andThenOr);
	}
	public static Vector list(HttpSession session, String query[][], String orderBy[], boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.list(session, "AutomationRequester", query, orderBy, 0, 0, andThenOr);
	}
	public static Vector list(HttpSession session, String query[][], int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.list(session, "AutomationRequester", query, null, beginIndex, nbEntry, false);
	}
	public static Vector list(HttpSession session, String query[][], int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.list(session, "AutomationRequester", query, null, beginIndex, nbEntry, andThenOr);
	}
	public static Vector list(HttpSession session, String query[][], boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.list(session, "AutomationRequester", query, null, 0, 0, andThenOr);
	}
	public static Vector list(HttpSession session, String orderBy[]) throws SyntaxException, FrontlineException {
		return BasicBean.list(session, "AutomationRequester", (String[][])null, orderBy, 0, 0, false);
	}
	public static Vector list(HttpSession session, String orderBy[], int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.list(session, "AutomationRequester", (String[][])null, orderBy, beginIndex, nbEntry, false);
	}
	public static Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.list(session, "AutomationRequester", (String[][])null, null, beginIndex, nbEntry, false);
	}
	/**
	 * Returns a vector of populated items as hashtables
	 */
	public static Vector listSummary(FlContext context, String fields[]) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "AutomationRequester", fields, (String[][])null, null, 0, 0, false);
	}
	public static Vector listSummary(FlContext context, String fields[], String query[][]) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "AutomationRequester", fields, query, null, 0, 0, false);
	}
	public static Vector listSummary(FlContext context, String fields[], String query[][], String orderBy[]) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "AutomationRequester", fields, query, orderBy, 0, 0, false);
	}
	public static Vector listSummary(FlContext context, String fields[], String query[][], String orderBy[], int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "AutomationRequester", fields, query, orderBy, beginIndex, nbEntry, false);
	}
	public static Vector listSummary(FlContext context, String fields[], String query[][], String orderBy[], int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "AutomationRequester", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}
	public static Vector listSummary(FlContext context, String fields[], String query[][], String orderBy[], boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "AutomationRequester", fields, query, orderBy, 0, 0, andThenOr);
	}
	public static Vector listSummary(FlContext context, String fields[], String query[][], int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "AutomationRequester", fields, query, null, beginIndex, nbEntry, false);
	}
	public static Vector listSummary(FlContext context, String fields[], String query[][], int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "AutomationRequester", fields, query, null, beginIndex, nbEntry, andThenOr);
	}
	public static Vector listSummary(FlContext context, String fields[], String query[][], boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "AutomationRequester", fields, query, null, 0, 0, andThenOr);
	}
	public static Vector listSummary(FlContext context, String fields[], String orderBy[]) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "AutomationRequester", fields, (String[][])null, orderBy, 0, 0, false);
	}
	public static Vector listSummary(FlContext context, String fields[], String orderBy[], int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "AutomationRequester", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
	}
	public static Vector listSummary(FlContext context, String fields[], int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "AutomationRequester", fields, (String[][])null, null, beginIndex, nbEntry, false);
	}
	public static Vector listSummary(HttpSession session, String fields[]) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "AutomationRequester", fields, (String[][])null, null, 0, 0, false);
	}
	public static Vector listSummary(HttpSession session, String fields[], String query[][]) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "AutomationRequester", fields, query, null, 0, 0, false);
	}
	public static Vector listSummary(HttpSession session, String fields[], String query[][], String orderBy[]) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "AutomationRequester", fields, query, orderBy, 0, 0, false);
	}
	public static Vector listSummary(HttpSession session, String fields[], String query[][], String orderBy[], int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "AutomationRequester", fields, query, orderBy, beginIndex, nbEntry, false);
	}
	public static Vector listSummary(HttpSession session, String fields[], String query[][], String orderBy[], int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "AutomationRequester", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}
	public static Vector listSummary(HttpSession session, String fields[], String query[][], String orderBy[], boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "AutomationRequester", fields, query, orderBy, 0, 0, andThenOr);
	}
	public static Vector listSummary(HttpSession session, String fields[], String query[][], int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "AutomationRequester", fields, query, null, beginIndex, nbEntry, false);
	}
	public static Vector listSummary(HttpSession session, String fields[], String query[][], int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "AutomationRequester", fields, query, null, beginIndex, nbEntry, andThenOr);
	}
	public static Vector listSummary(HttpSession session, String fields[], String query[][], boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "AutomationRequester", fields, query, null, 0, 0, andThenOr);
	}
	public static Vector listSummary(HttpSession session, String fields[], String orderBy[]) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "AutomationRequester", fields, (String[][])null, orderBy, 0, 0, false);
	}
	public static Vector listSummary(HttpSession session, String fields[], String orderBy[], int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "AutomationRequester", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
	}
	public static Vector listSummary(HttpSession session, String fields[], int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "AutomationRequester", fields, (String[][])null, null, beginIndex, nbEntry, false);
	}

	@Override
	public void populateStandardsFromRequest(HttpServletRequest request) throws  FrontlineException {
		Enumeration names = request.getParameterNames();
		String multivalSeparator = Utils.translateParam(this.context, request.getParameter("$$multivalSeparator"));
		// "|" is the separator when the form does not supply one.
		if (multivalSeparator == null) multivalSeparator = "|";
		Vector presentFields = Utils.explodeList(Utils.translateParam(this.context, request.getParameter("$$presentFields")), multivalSeparator);
		Vector attributeNames = new Vector();
		// Get all names
		while (names.hasMoreElements()) attributeNames.addElement(names.nextElement());

		if (attributeNames.contains("AurQuery")) {
			// AurQuery, of type String
			String param = Utils.translateParam(this.context, request.getParameter("AurQuery")).trim();
			this.aurQuery = param.equals("") ? null : param;
		} else if (presentFields.contains("AurQuery")) {
			this.aurQuery = null;
		}
		if (attributeNames.contains("AurCaption")) {
			// AurCaption, of type String
			String param = Utils.translateParam(this.context, request.getParameter("AurCaption")).trim();
			this.aurCaption = param.equals("") ? null : param;
		} else if (presentFields.contains("AurCaption")) {
			this.aurCaption = null;
		}
		if (attributeNames.contains("AurRemarks")) {
			// AurRemarks, of type String
			String param = Utils.translateParam(this.context, request.getParameter("AurRemarks")).trim();
			this.aurRemarks = param.equals("") ? null : param;
		} else if (presentFields.contains("AurRemarks")) {
			this.aurRemarks = null;
		}
		if (attributeNames.contains("AurTemID")) {
			// AurTemID, of type String
			String param = Utils.translateParam(this.context, request.getParameter("AurTemID")).trim();
			this.aurTemID = param.equals("") ? null : param;
		} else if (presentFields.contains("AurTemID")) {
			this.aurTemID = null;
		}
		if (attributeNames.contains("AurAcoID")) {
			// AurAcoID, of type String
			String param = Utils.translateParam(this.context, request.getParameter("AurAcoID")).trim();
			this.aurAcoID = param.equals("") ? null : param;
		} else if (presentFields.contains("AurAcoID")) {
			this.aurAcoID = null;
		}
	}

	@Override
	public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
		// AurID = KEY
		this.aurID = rs.getString("AurID");
		this.aurID = this.aurID == null ? null : this.aurID.trim();
		// AurQuery
		this.aurQuery = rs.getString("AurQuery");
		this.aurQuery = this.aurQuery == null ? null : this.aurQuery.trim();
		// AurCaption
		this.aurCaption = rs.getString("AurCaption");
		this.aurCaption = this.aurCaption == null ? null : this.aurCaption.trim();
		// AurRemarks
		this.aurRemarks = rs.getString("AurRemarks");
		this.aurRemarks = this.aurRemarks == null ? null : this.aurRemarks.trim();
		// AurTemID
		this.aurTemID = rs.getString("AurTemID");
		this.aurTemID = this.aurTemID == null ? null : this.aurTemID.trim();
		// AurAcoID
		this.aurAcoID = rs.getString("AurAcoID");
		this.aurAcoID = this.aurAcoID == null ? null : this.aurAcoID.trim();
		// CreID
		this.aurCreID = rs.getString("AurCreID");
		this.aurCreID = this.aurCreID == null ? null : this.aurCreID.trim();
		// ModID
		this.aurModID = rs.getString("AurModID");
		this.aurModID = this.aurModID == null ? null : this.aurModID.trim();
		// Creation Date
		this.aurCrDt = rs.getTimestamp("AurCrDt");
		// Update Date
		this.aurUpd = rs.getTimestamp("AurUpd");
		// Mbm
		this.aurMbm = rs.getInt("AurMbm");
		// getInt returns 0 for SQL NULL, so wasNull is needed to tell a stored 0 from a missing
		// value.
		if (rs.wasNull()) this.aurMbm = Integer.MIN_VALUE;
		// Mbs
		this.aurMbs = rs.getInt("AurMbs");
		if (rs.wasNull()) this.aurMbs = Integer.MIN_VALUE;
	}

	@Override
	protected void postDelete() throws FrontlineException {
		// nothing yet
	}

	@Override
	protected void postLoad() throws FrontlineException {
		// nothing yet
	}

	@Override
	protected void postSave() throws FrontlineException {
		// nothing yet
	}

	/**
	 * Deletes every RequesterParameter row whose RepAurID is this bean's id, loading each through
	 * the context and calling its delete. The try spans the whole loop, so an
	 * AccessDeniedException stops it, leaving later parameters in place, and is only logged. Other
	 * FrontlineExceptions propagate to the caller.
	 */
	@Override
	protected void preDelete() throws FrontlineException {
		try {
			String	query[][] = { { "RepAurID = " + Utils.formatToSQL(this.context, this.aurID) } };
			String	fields[] = { "RepID" };
			Vector	list = RequesterParameterBean.listSummary(this.context, fields, query);
			for (int i = 0; i < list.size(); i++) {
				Hashtable row = null;
				row = (Hashtable) list.get(i);
				RequesterParameterBean arb = new RequesterParameterBean((String)row.get("RepID"), this.context);
				arb.delete();
				row = null;
			}
		} catch (AccessDeniedException ade) {
			logger.error("STACK TRACE", ade);
		}
	}

	@Override
	protected void preLoad() throws FrontlineException {
		// nothing yet
	}

	@Override
	protected void preSave() throws FrontlineException {
		// nothing yet
	}

	/**
	 * Appends one name and one value per editable column. The values are ready-made SQL literals,
	 * with a null field sent as the word null. The two vectors must stay index-aligned, so each
	 * name is added together with its value. The id, creator, modifier and date columns are not
	 * included.
	 */
	@Override
	protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {
		// AurQuery
		columnNames.addElement("AurQuery");
		if (this.aurQuery == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(this.context, this.aurQuery));
		// AurCaption
		columnNames.addElement("AurCaption");
		if (this.aurCaption == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(this.context, this.aurCaption));
		// AurRemarks
		columnNames.addElement("AurRemarks");
		if (this.aurRemarks == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(this.context, this.aurRemarks));
		// AurTemID
		columnNames.addElement("AurTemID");
		if (this.aurTemID == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(this.context, this.aurTemID));
		// AurAcoID
		columnNames.addElement("AurAcoID");
		if (this.aurAcoID == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(this.context, this.aurAcoID));
		// Mbm
		columnNames.addElement("AurMbm");
		// The MIN_VALUE marker is written as SQL null, matching how populateStandardsFromRS reads
		// NULL back.
		if ((this.aurMbm == Integer.MIN_VALUE))
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(this.aurMbm));
		// Mbs
		columnNames.addElement("AurMbs");
		if ((this.aurMbs == Integer.MIN_VALUE))
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(this.aurMbs));
	}

	/**
	 * Like every string setter, this trims the input and stores null for null or whitespace-only
	 * input, e.g. " A1 " becomes "A1" and "  " becomes null.
	 */
	public void setAurAcoID(String newAurAcoID) {
		if ((newAurAcoID == null) || ("".equals(newAurAcoID.trim())))
			this.aurAcoID = null;
		else
			this.aurAcoID = newAurAcoID.trim();
	}

	public void setAurCaption(String newAurCaption) {
		if ((newAurCaption == null) || ("".equals(newAurCaption.trim())))
			this.aurCaption = null;
		else
			this.aurCaption = newAurCaption.trim();
	}

	public void setAurCrDt(Date newAurCrDt) {
		this.aurCrDt = newAurCrDt;
	}

	public void setAurCreID(String newAurCreID) {
		if ((newAurCreID == null) || ("".equals(newAurCreID.trim())))
			this.aurCreID = null;
		else
			this.aurCreID = newAurCreID.trim();
	}

	public void setAurID(String newAurID) {
		if ((newAurID == null) || ("".equals(newAurID.trim())))
			this.aurID = null;
		else
			this.aurID = newAurID.trim();
	}

	/**
	 * No check is made, so passing Integer.MIN_VALUE marks the field as unset.
	 */
	public void setAurMbm(int newAurMbm) {
		this.aurMbm = newAurMbm;
	}

	public void setAurMbs(int newAurMbs) {
		this.aurMbs = newAurMbs;
	}

	public void setAurModID(String newAurModID) {
		if ((newAurModID == null) || ("".equals(newAurModID.trim())))
			this.aurModID = null;
		else
			this.aurModID = newAurModID.trim();
	}

	public void setAurQuery(String newAurQuery) {
		if ((newAurQuery == null) || ("".equals(newAurQuery.trim())))
			this.aurQuery = null;
		else
			this.aurQuery = newAurQuery.trim();
	}

	public void setAurRemarks(String newAurRemarks) {
		if ((newAurRemarks == null) || ("".equals(newAurRemarks.trim())))
			this.aurRemarks = null;
		else
			this.aurRemarks = newAurRemarks.trim();
	}

	public void setAurTemID(String newAurTemID) {
		if ((newAurTemID == null) || ("".equals(newAurTemID.trim())))
			this.aurTemID = null;
		else
			this.aurTemID = newAurTemID.trim();
	}

	public void setAurUpd(Date newAurUpd) {
		this.aurUpd = newAurUpd;
	}

	@Override
	protected void setCrDt(Date newAurCrDt) {
		this.aurCrDt = newAurCrDt;
	}

	@Override
	protected void setCreID(String newAurCreID) {
		if ((newAurCreID == null) || ("".equals(newAurCreID.trim())))
			this.aurCreID = null;
		else
			this.aurCreID = newAurCreID.trim();
	}

	public void setEngine(CAMEngine newEngine) {
		this.engine = newEngine;
	}

	@Override
	public void setID(String newAurID) {
		if ((newAurID == null) || ("".equals(newAurID.trim())))
			this.aurID = null;
		else
			this.aurID = newAurID.trim();
	}

	protected void setMbm(int newAurMbm) {
		this.aurMbm = newAurMbm;
	}

	protected void setMbs(int newAurMbs) {
		this.aurMbs = newAurMbs;
	}

	@Override
	protected void setModID(String newAurModID) {
		if ((newAurModID == null) || ("".equals(newAurModID.trim())))
			this.aurModID = null;
		else
			this.aurModID = newAurModID.trim();
	}

	@Override
	protected void setUpd(Date newAurUpd) {
		this.aurUpd = newAurUpd;
	}

	public void setVERBOSE(boolean newVERBOSE) {
		this.VERBOSE = newVERBOSE;
	}

	/**
	 * Parses "[TYPE] param" lookup text. It returns null for blank input, or a table with "type"
	 * (TXT, OBJ or REF) and "multival" = "1" for MVL forms. A field parameter adds "fld", the
	 * dictionary's SQL name. A "<rad>:<col>" parameter adds "rad" and "refvalues", a list of
	 * [RefID, value] pairs. For example, "[MVL.REF] abc:te1" gives type REF, multival 1, and the
	 * non-null Refte1 values of the table whose radical is abc. Every other input throws.
	 */
	public static Hashtable validateLookUp(FlContext pFlContext, String pStr) throws FrontlineException {
		Hashtable	hashResult = new Hashtable();
		String		strResult = null;

		// définition des lookups possibles
		String syntax[][] = {
				{ "TXT", "<fld>" },
				{ "OBJ", "<fld>" },
				{ "REF", "<rad>:<col>" },
				{ "MVL", null },
				{ "MVL.TXT", "<fld>" },
				{ "MVL.OBJ", "<fld>" },
				{ "MVL.REF", "<rad>:<col>" }
		};
		// The only accepted column suffixes, compared in lower case.
		Vector vectCols = new Vector(Arrays.asList(new String[] { "te1", "te2", "te3", "nu1", "nu2", "nu3", "da1", "da2", "da3", "val" }));

		if ((pStr == null) || (pStr.trim().length() == 0))
			return null;

		DataDictionary dico = pFlContext.getDataDictionary();
		strResult = pStr.trim();

		// ensure first character is "["
		if (!strResult.startsWith("[")) throw new FrontlineException("\"[\" expected at position 1");
		// find the first matching "]".
		int index = strResult.indexOf("]");
		if (index < 0) throw new FrontlineException("\"]\" expected before end");

		// expressions between [ and ]
		String strType = strResult.substring(1, index).trim();
		// expressions after ]
		String strParam = strResult.substring(index + 1).trim();
		boolean ok = false;
		// An empty "[]" leaves ok false, so it fails below as unknown syntax "[null]".
		if (strType.length() == 0) strType = null;
		else {
			if (strParam.length() == 0) strParam = null;
			// The type matches case-insensitively, and the loop stops at the first hit.
			for (int i = 0; (i < syntax.length) && (ok == false); i++)
				if (syntax[i][0].equalsIgnoreCase(strType)) {
					if (syntax[i][0].startsWith("MVL")) {
			    		// MVL.xxx keeps its last three letters as the type, e.g. "MVL.OBJ" gives
			    		// "OBJ". A bare MVL sets only multival, so execute then falls back to the
			    		// declared type.
			    		if (syntax[i][0].length() > 3)
			    			hashResult.put("type", syntax[i][0].substring(syntax[i][0].length() - 3));
			    		hashResult.put("multival", "1");
					}
			    	else
			    		hashResult.put("type", syntax[i][0]);
					ok = true;
					// A null syntax entry means the type takes no parameter, so any trailing text
					// is rejected.
					if (syntax[i][1] == null) {
						if (strParam != null) throw new FrontlineException("unexpected parameter \"" + strParam + "\"");
					} else {
						if (strParam == null) throw new FrontlineException("parameter " + syntax[i][1] + " expected");
						if ("<fld>".equals(syntax[i][1])) {
							FieldBean fldBean = null;
							// Any lookup failure is folded into the "unknown field" error below.
							try { fldBean = dico.getFieldByName(strParam); } catch (Exception ex) {}
							if (fldBean == null) throw new FrontlineException("unknown field named \"" + strParam + "\"");
							hashResult.put("fld", fldBean.getFldSql());
						} else if ("<rad>:<col>".equals(syntax[i][1])) {
							// Exactly two colon-separated parts are required, so "a:b:c" and "a"
							// are both rejected.
							Vector vectParams = Utils.explodeList(strParam, ":");
							if (vectParams.size() != 2)
								throw new FrontlineException("parameter " + syntax[i][1] + " expected");
							vectParams.setElementAt(((String)vectParams.elementAt(0)).trim(), 0);
							vectParams.setElementAt(((String)vectParams.elementAt(1)).trim(), 1);
							// Rechercher le radical
							String tabID = null;
							String tabRadical = null;
							try {
								String fields[] = { "TabID", "TabRadical" };
								String query[][] = { { "TabRadical = " + Utils.formatToSQL(pFlContext, (String)vectParams.firstElement()) } };
								// Only the first reference table with that radical is consulted.
								Vector vectObjs = TablesBean.listSummary(pFlContext, fields, query, 0, 1);
								if (vectObjs != null && !vectObjs.isEmpty()) {
									Hashtable row = (Hashtable)vectObjs.firstElement();
									tabID = (String)row.get("TabID");
									tabRadical = (String)row.get("TabRadical");
								}
							} catch (Exception ex) {}
							if (tabID == null || tabRadical == null)
								throw new FrontlineException("no reference table corresponding to \"" + (String)vectParams.firstElement() + "\"");
							hashResult.put("rad", tabRadical);
							// Rechercher les valeurs de la colonne
							String strCol = (String)vectParams.elementAt(1);
							// The column is checked in lower case, but "Ref" + strCol below keeps
							// the caller's spelling.
							if (!vectCols.contains(strCol.toLowerCase()))
								throw new FrontlineException("unknown column \"" + strCol + "\"");
							try {
								String fields[] = { "RefID", "Ref" + strCol };
								// The second group lists the two RefEnd conditions, combined
								// according to the andThenOr flag, which is passed as true.
								String query[][] = { { "RefTabID = " + Utils.formatToSQL(pFlContext, tabID) }, { "RefEnd = null", "RefEnd = 0" } };
								Vector vectObjs = RefValuesBean.listSummary(pFlContext, fields, query, true);
								if (vectObjs != null && !vectObjs.isEmpty()) {
									// Walks backwards, so removing an element does not shift rows
									// that have not been visited yet.
									for (int j = vectObjs.size() - 1; j >= 0; j--) {
										Hashtable row = (Hashtable)vectObjs.elementAt(j);
										String refValue = (String)row.get("Ref" + strCol);
										String refID = (String)row.get("RefID");
										if (refValue == null)
											vectObjs.removeElementAt(j);
										else
											vectObjs.setElementAt(new Vector(Arrays.asList(new String[] { refID, refValue })), j);
									}
									if (!vectObjs.isEmpty())
										hashResult.put("refvalues", vectObjs);
								}
							} catch (Exception ex) {}
							// Query failures and tables with no non-null values both end here with
							// the same error.
							if (hashResult.get("refvalues") == null)
								throw new FrontlineException("no values for column \"" + strCol + "\"");
						}
					}
				}
		}
		if (!ok) throw new FrontlineException("unknown syntax \"[" + strType + "]\"");
		return hashResult;
	}

	/**
	 * Writes an optional header line followed by one line per remaining row, each joined with
	 * pSeparator and pDelimiter. Null cells become "" and dates use Utils.formatToWeb. The
	 * ResultSet is read to the end but not closed, while the stream is closed when the method
	 * returns.
	 */
	public static void writeTo(FlContext context, OutputStream pOut, ResultSet pRs, String pSeparator, String pDelimiter, boolean pHeaders) throws FrontlineException {
		if (pOut == null) throw new FrontlineException("[RequesterBean.writeTo()] no OutputStream specified");
		if (pRs == null) throw new FrontlineException("[RequesterBean.writeTo()] no ResultSet specified");
		// A null separator becomes ""; pDelimiter is passed on as given.
		if (pSeparator == null) pSeparator = "";

		PrintWriter out = null;
		try {
			out = new PrintWriter(pOut);
			ResultSetMetaData meta = pRs.getMetaData();
			if (pHeaders) {
				DataDictionary dico = context.getDataDictionary();
				Vector vectRow = new Vector();
				for (int i = 0; i < meta.getColumnCount(); i++) {
					// JDBC columns are 1-based, hence i + 1.
					String name = meta.getColumnLabel(i + 1);
					String disp = null;
					try {
						FieldBean fldBean = dico.getFieldByName(name);
						disp = fldBean.getFldDisplay();
					} catch (Exception ex) { disp = name; }
					vectRow.addElement(disp);
				}
				out.println(Utils.implodeList(vectRow, pSeparator, pDelimiter));
			}
			while (pRs.next()) {
				Vector vectRow = new Vector();
				for (int i = 0; i < meta.getColumnCount(); i++) {
					Object value = pRs.getObject(i + 1);
					if (value == null) vectRow.addElement("");
					else if (value instanceof Date)
						vectRow.addElement(Utils.formatToWeb((Date)value, true));
					else
						vectRow.addElement(value.toString());
				}
				out.println(Utils.implodeList(vectRow, pSeparator, pDelimiter));
			}
		} catch (java.sql.SQLException ex) {
			String strMsg = "[RequesterBean.writeTo()] " + ex.getClass().getName() + " : " + ex.getMessage();
			while ((ex = ex.getNextException()) != null)
				strMsg += "\n\t" + ex.getMessage();
			logger.debug(strMsg);
			throw new FrontlineException(strMsg);
		} catch (Exception ex) {
			logger.error("STACK TRACE", ex);
			throw new FrontlineException("[RequesterBean.writeTo()] " + ex.getClass().getName() + " : " + ex.getMessage());
		} finally {
			// Closing the PrintWriter also closes pOut, so the caller cannot write to that stream
			// afterwards.
			try { out.close(); } catch (Exception ex) {}
		}
	}
}
