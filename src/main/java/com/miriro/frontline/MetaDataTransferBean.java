/*
 * Maps one row of the MetaDataTransfer table onto a BasicBean subclass, holding each column in a
 * field. Every constructor sets the table name, takes a context directly or builds it from an HTTP
 * session, and may then load a row by id or from a ResultSet. The static list and listSummary
 * overloads fill in default arguments and forward to inherited versions that take the table name.
 * The hooks share one external-data entry, origMdtSource, which postLoad writes and preSave and
 * postSave read: when the source differs from the loaded one, the status is reset to the CREATE
 * reference and this transfer's MetaDataObjectChange rows are deleted. An unset value is null for
 * strings and dates and Integer.MIN_VALUE for ints, and each getter throws
 * FieldNotInitializedException for it.
 */
package com.miriro.frontline;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Field values are read by populateStandardsFromRS and populateStandardsFromRequest and written
 * out by saveStandards; the persistence flow that calls these lives in BasicBean.
 */
public class MetaDataTransferBean extends BasicBean implements FrontlineLoadable {

	/**
	 * Used only by the two ResultSet constructors, which log a failed populate instead of
	 * throwing.
	 */
	private static final Log logger = LogFactory.getLog(MetaDataTransferBean.class);
	
	private static final long serialVersionUID = 2011;
	///////////////////////////////////
	// Attributes
	///////////////////////////////////
	private String mdtID = null; // MdtID
	/**
	 * The id, creator, modifier, creation date and update date fields are read from the result set
	 * but never added by saveStandards, so changing them through a setter does not reach that
	 * column list.
	 */
	private String mdtCreID = null; // MdtCreID
	private String mdtModID = null; // MdtModID
	private Date mdtCrDt = null; // MdtCrDt
	private Date mdtUpd = null; // MdtUpd
	/**
	 * Integer.MIN_VALUE marks "no value": populateStandardsFromRS maps SQL NULL to it,
	 * saveStandards writes it as null and the getters throw on it, so a real value of
	 * Integer.MIN_VALUE cannot be stored.
	 */
	private int mdtMbm = Integer.MIN_VALUE; // MdtMbm
	private int mdtMbs = Integer.MIN_VALUE; // MdtMbs
	private String mdtDescription = null; // MdtDescription
	private String mdtName = null; // MdtName
	private Date mdtTransferEnded = null; // MdtTransferEnded
	/**
	 * Compared against the value recorded by postLoad; any difference, including becoming null,
	 * triggers the status reset in preSave and the deletion in postSave.
	 */
	private String mdtSource = null; // MdtSource
	private String mdtSourceName = null; // MdtSourceName
	/**
	 * Holds a data-dictionary reference id, as preSave shows by filling it from getRefIdByCode
	 * rather than with a literal code.
	 */
	private String mdtStatus = null; // MdtStatus
	private String mdtErrorMsg = null; // MdtErrorMsg

	///////////////////////////////////
	// Methods : constructors
	///////////////////////////////////

	public MetaDataTransferBean() throws FrontlineException {
		super();
		// SQL_TABLE_NAME is not declared here, so it belongs to the superclass; every constructor
		// assigns it before any load so inherited queries target MetaDataTransfer.
		SQL_TABLE_NAME = "MetaDataTransfer";
	}

	public MetaDataTransferBean(FlContext context) throws FrontlineException {
		super();
		SQL_TABLE_NAME = "MetaDataTransfer";
		// This variant leaves session unset; populateStandardsFromRequest passes session to date
		// parsing, so request population of MdtTransferEnded works from the session-based
		// constructors.
		this.context = context;
	}

	public MetaDataTransferBean(HttpSession httpSession)
			throws FrontlineException {
		super();
		SQL_TABLE_NAME = "MetaDataTransfer";
		this.session = httpSession;
		// The session is stored before initializeContext runs, and context must be ready before
		// any load, since populate and save code call context.
		initializeContext(httpSession);
	}

	public MetaDataTransferBean(String strId, FlContext context)
			throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME = "MetaDataTransfer";
		this.context = context;
		try {
			// A FrontlineException from the load is replaced by a new one whose message carries
			// the id and the cause's message, e.g. id 42 gives "...unable to initialize bean with
			// id = 42 (cause text)".
			populateFromID(strId);
		} catch (FrontlineException e1) {
			throw new FrontlineException(
					"[MetaDataTransferBean.populateFromID()] unable to initialize bean with id = "
							+ strId + " (" + e1.getMessage() + ")");
		}
	}

	public MetaDataTransferBean(String strId, HttpSession httpSession)
			throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME = "MetaDataTransfer";
		this.session = httpSession;
		initializeContext(httpSession);
		try {
			// Same wrapping as the context-based id constructor, after the session and context are
			// set up.
			populateFromID(strId);
		} catch (FrontlineException e1) {
			throw new FrontlineException(
					"[MetaDataTransferBean.populateFromID()] unable to initialize bean with id = "
							+ strId + " (" + e1.getMessage() + ")");
		}
	}

	public MetaDataTransferBean(ResultSet rs, FlContext context)
			throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME = "MetaDataTransfer";
		this.context = context;
		try {
			// An SQLException here is logged and swallowed, so the constructor still returns
			// normally and the caller gets no signal that the row failed to load.
			populateFromRS(rs);
		} catch (SQLException e2) {
			logger.error("Error populating from ResultSet MetaDataTransfer ctor", e2);
		}
	}

	public MetaDataTransferBean(ResultSet rs, HttpSession httpSession)
			throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME = "MetaDataTransfer";
		this.session = httpSession;
		initializeContext(httpSession);
		try {
			// Same swallow-and-log handling as the context-based ResultSet constructor.
			populateFromRS(rs);
		} catch (SQLException e2) {
			logger.error("Error populating from ResultSet MetaDataTransfer ctor", e2);
		}
	}

	///////////////////////////////////
	// Methods : list operations
	///////////////////////////////////

	public static Vector list(FlContext context) throws SyntaxException,
			FrontlineException {
		// Every list overload fills omitted arguments with null criteria, null orderBy, 0 start, 0
		// count and false for filterObjects, then forwards to the inherited seven-argument form
		// with the table name; the casts pick that signature so a bare null cannot match several
		// overloads.
		return list(context, "MetaDataTransfer", (String[][]) null,
				(String[]) null, 0, 0, false);
	}

	/**
	 * Only the paging arguments are passed through; criteria and ordering stay null.
	 */
	public static Vector list(FlContext context, int startIndex, int count)
			throws SyntaxException, FrontlineException {
		return list(context, "MetaDataTransfer", (String[][]) null,
				(String[]) null, startIndex, count, false);
	}

	/**
	 * criteria is a two-dimensional array, which is how this overload differs from the
	 * orderBy-only one taking a one-dimensional array.
	 */
	public static Vector list(FlContext context, String[][] criteria)
			throws SyntaxException, FrontlineException {
		return list(context, "MetaDataTransfer", criteria, (String[]) null, 0,
				0, false);
	}

	public static Vector list(FlContext context, String[][] criteria,
			String[] orderBy) throws SyntaxException, FrontlineException {
		return list(context, "MetaDataTransfer", criteria, orderBy, 0, 0, false);
	}

	public static Vector list(FlContext context, String[][] criteria,
			String[] orderBy, int startIndex, int count)
			throws SyntaxException, FrontlineException {
		return list(context, "MetaDataTransfer", criteria, orderBy, startIndex,
				count, false);
	}

	public static Vector list(FlContext context, String[][] criteria,
			String[] orderBy, int startIndex, int count, boolean filterObjects)
			throws SyntaxException, FrontlineException {
		return list(context, "MetaDataTransfer", criteria, orderBy, startIndex,
				count, filterObjects);
	}

	public static Vector list(FlContext context, String[][] criteria,
			String[] orderBy, boolean filterObjects) throws SyntaxException,
			FrontlineException {
		return list(context, "MetaDataTransfer", criteria, orderBy, 0, 0,
				filterObjects);
	}

	/**
	 * Criteria plus paging with no ordering; filterObjects stays false unless the five-argument
	 * variant below is used.
	 */
	public static Vector list(FlContext context, String[][] criteria,
			int startIndex, int count) throws SyntaxException,
			FrontlineException {
		return list(context, "MetaDataTransfer", criteria, (String[]) null,
				startIndex, count, false);
	}

	public static Vector list(FlContext context, String[][] criteria,
			int startIndex, int count, boolean filterObjects)
			throws SyntaxException, FrontlineException {
		return list(context, "MetaDataTransfer", criteria, (String[]) null,
				startIndex, count, filterObjects);
	}

	public static Vector list(FlContext context, String[][] criteria,
			boolean filterObjects) throws SyntaxException, FrontlineException {
		return list(context, "MetaDataTransfer", criteria, (String[]) null, 0,
				0, filterObjects);
	}

	/**
	 * A String[] second argument selects ordering, not criteria, because the criteria overload
	 * takes String[][].
	 */
	public static Vector list(FlContext context, String[] orderBy)
			throws SyntaxException, FrontlineException {
		return list(context, "MetaDataTransfer", (String[][]) null, orderBy, 0,
				0, false);
	}

	public static Vector list(FlContext context, String[] orderBy,
			int startIndex, int count) throws SyntaxException,
			FrontlineException {
		return list(context, "MetaDataTransfer", (String[][]) null, orderBy,
				startIndex, count, false);
	}

	/**
	 * The session-based overloads mirror the context-based ones argument for argument, forwarding
	 * the session instead of the context.
	 */
	public static Vector list(HttpSession httpSession) throws SyntaxException,
			FrontlineException {
		return list(httpSession, "MetaDataTransfer", (String[][]) null,
				(String[]) null, 0, 0, false);
	}

	public static Vector list(HttpSession httpSession, int startIndex, int count)
			throws SyntaxException, FrontlineException {
		return list(httpSession, "MetaDataTransfer", (String[][]) null,
				(String[]) null, startIndex, count, false);
	}

	public static Vector list(HttpSession httpSession, String[][] criteria)
			throws SyntaxException, FrontlineException {
		return list(httpSession, "MetaDataTransfer", criteria, (String[]) null,
				0, 0, false);
	}

	public static Vector list(HttpSession httpSession, String[][] criteria,
			String[] orderBy) throws SyntaxException, FrontlineException {
		return list(httpSession, "MetaDataTransfer", criteria, orderBy, 0, 0,
				false);
	}

	public static Vector list(HttpSession httpSession, String[][] criteria,
			String[] orderBy, int startIndex, int count)
			throws SyntaxException, FrontlineException {
		return list(httpSession, "MetaDataTransfer", criteria, orderBy,
				startIndex, count, false);
	}

	/**
	 * The only session overload that passes every argument through unchanged.
	 */
	public static Vector list(HttpSession httpSession, String[][] criteria,
			String[] orderBy, int startIndex, int count, boolean filterObjects)
			throws SyntaxException, FrontlineException {
		return list(httpSession, "MetaDataTransfer", criteria, orderBy,
				startIndex, count, filterObjects);
	}

	public static Vector list(HttpSession httpSession, String[][] criteria,
			String[] orderBy, boolean filterObjects) throws SyntaxException,
			FrontlineException {
		return list(httpSession, "MetaDataTransfer", criteria, orderBy, 0, 0,
				filterObjects);
	}

	public static Vector list(HttpSession httpSession, String[][] criteria,
			int startIndex, int count) throws SyntaxException,
			FrontlineException {
		return list(httpSession, "MetaDataTransfer", criteria,
				(String[]) null, startIndex, count, false);
	}

	public static Vector list(HttpSession httpSession, String[][] criteria,
			int startIndex, int count, boolean filterObjects)
			throws SyntaxException, FrontlineException {
		return list(httpSession, "MetaDataTransfer", criteria,
				(String[]) null, startIndex, count, filterObjects);
	}

	public static Vector list(HttpSession httpSession, String[][] criteria,
			boolean filterObjects) throws SyntaxException, FrontlineException {
		return list(httpSession, "MetaDataTransfer", criteria,
				(String[]) null, 0, 0, filterObjects);
	}

	/**
	 * Ordering only; criteria stays null and paging stays 0 and 0.
	 */
	public static Vector list(HttpSession httpSession, String[] orderBy)
			throws SyntaxException, FrontlineException {
		return list(httpSession, "MetaDataTransfer", (String[][]) null,
				orderBy, 0, 0, false);
	}

	public static Vector list(HttpSession httpSession, String[] orderBy,
			int startIndex, int count) throws SyntaxException,
			FrontlineException {
		return list(httpSession, "MetaDataTransfer", (String[][]) null,
				orderBy, startIndex, count, false);
	}

	/**
	 * listSummary adds a fields array naming the columns to fetch and otherwise uses the same
	 * defaults as list: null criteria and ordering, 0 and 0 paging, false filtering.
	 */
	public static Vector listSummary(FlContext context, String[] fields)
			throws SyntaxException, FrontlineException {
		return listSummary(context, "MetaDataTransfer", fields,
				(String[][]) null, (String[]) null, 0, 0, false);
	}

	public static Vector listSummary(FlContext context, String[] fields,
			int startIndex, int count) throws SyntaxException,
			FrontlineException {
		return listSummary(context, "MetaDataTransfer", fields,
				(String[][]) null, (String[]) null, startIndex, count, false);
	}

	public static Vector listSummary(FlContext context, String[] fields,
			String[][] criteria) throws SyntaxException, FrontlineException {
		return listSummary(context, "MetaDataTransfer", fields, criteria,
				(String[]) null, 0, 0, false);
	}

	public static Vector listSummary(FlContext context, String[] fields,
			String[][] criteria, String[] orderBy) throws SyntaxException,
			FrontlineException {
		return listSummary(context, "MetaDataTransfer", fields, criteria,
				orderBy, 0, 0, false);
	}

	public static Vector listSummary(FlContext context, String[] fields,
			String[][] criteria, String[] orderBy, int startIndex, int count)
			throws SyntaxException, FrontlineException {
		return listSummary(context, "MetaDataTransfer", fields, criteria,
				orderBy, startIndex, count, false);
	}

	/**
	 * The fully specified context form; all other context-based listSummary overloads reduce to
	 * the same inherited call with defaults.
	 */
	public static Vector listSummary(FlContext context, String[] fields,
			String[][] criteria, String[] orderBy, int startIndex, int count,
			boolean filterObjects) throws SyntaxException, FrontlineException {
		return listSummary(context, "MetaDataTransfer", fields, criteria,
				orderBy, startIndex, count, filterObjects);
	}

	public static Vector listSummary(FlContext context, String[] fields,
			String[][] criteria, String[] orderBy, boolean filterObjects)
			throws SyntaxException, FrontlineException {
		return listSummary(context, "MetaDataTransfer", fields, criteria,
				orderBy, 0, 0, filterObjects);
	}

	public static Vector listSummary(FlContext context, String[] fields,
			String[][] criteria, int startIndex, int count)
			throws SyntaxException, FrontlineException {
		return listSummary(context, "MetaDataTransfer", fields, criteria,
				(String[]) null, startIndex, count, false);
	}

	public static Vector listSummary(FlContext context, String[] fields,
			String[][] criteria, int startIndex, int count,
			boolean filterObjects) throws SyntaxException, FrontlineException {
		return listSummary(context, "MetaDataTransfer", fields, criteria,
				(String[]) null, startIndex, count, filterObjects);
	}

	public static Vector listSummary(FlContext context, String[] fields,
			String[][] criteria, boolean filterObjects) throws SyntaxException,
			FrontlineException {
		return listSummary(context, "MetaDataTransfer", fields, criteria,
				(String[]) null, 0, 0, filterObjects);
	}

	/**
	 * fields comes first here, so the second array is the ordering.
	 */
	public static Vector listSummary(FlContext context, String[] fields,
			String[] orderBy) throws SyntaxException, FrontlineException {
		return listSummary(context, "MetaDataTransfer", fields,
				(String[][]) null, orderBy, 0, 0, false);
	}

	public static Vector listSummary(FlContext context, String[] fields,
			String[] orderBy, int startIndex, int count) throws SyntaxException,
			FrontlineException {
		return listSummary(context, "MetaDataTransfer", fields,
				(String[][]) null, orderBy, startIndex, count, false);
	}

	/**
	 * Session-based listSummary overloads follow the same default pattern as the context-based
	 * ones.
	 */
	public static Vector listSummary(HttpSession httpSession, String[] fields)
			throws SyntaxException, FrontlineException {
		return listSummary(httpSession, "MetaDataTransfer", fields,
				(String[][]) null, (String[]) null, 0, 0, false);
	}

	public static Vector listSummary(HttpSession httpSession, String[] fields,
			int startIndex, int count) throws SyntaxException,
			FrontlineException {
		return listSummary(httpSession, "MetaDataTransfer", fields,
				(String[][]) null, (String[]) null, startIndex, count, false);
	}

	public static Vector listSummary(HttpSession httpSession, String[] fields,
			String[][] criteria) throws SyntaxException, FrontlineException {
		return listSummary(httpSession, "MetaDataTransfer", fields, criteria,
				(String[]) null, 0, 0, false);
	}

	public static Vector listSummary(HttpSession httpSession, String[] fields,
			String[][] criteria, String[] orderBy) throws SyntaxException,
			FrontlineException {
		return listSummary(httpSession, "MetaDataTransfer", fields, criteria,
				orderBy, 0, 0, false);
	}

	public static Vector listSummary(HttpSession httpSession, String[] fields,
			String[][] criteria, String[] orderBy, int startIndex, int count)
			throws SyntaxException, FrontlineException {
		return listSummary(httpSession, "MetaDataTransfer", fields, criteria,
				orderBy, startIndex, count, false);
	}

	/**
	 * Passes every argument through, as the fully specified context form does.
	 */
	public static Vector listSummary(HttpSession httpSession, String[] fields,
			String[][] criteria, String[] orderBy, int startIndex, int count,
			boolean filterObjects) throws SyntaxException, FrontlineException {
		return listSummary(httpSession, "MetaDataTransfer", fields, criteria,
				orderBy, startIndex, count, filterObjects);
	}

	public static Vector listSummary(HttpSession httpSession, String[] fields,
			String[][] criteria, String[] orderBy, boolean filterObjects)
			throws SyntaxException, FrontlineException {
		return listSummary(httpSession, "MetaDataTransfer", fields, criteria,
				orderBy, 0, 0, filterObjects);
	}

	public static Vector listSummary(HttpSession httpSession, String[] fields,
			String[][] criteria, int startIndex, int count)
			throws SyntaxException, FrontlineException {
		return listSummary(httpSession, "MetaDataTransfer", fields, criteria,
				(String[]) null, startIndex, count, false);
	}

	public static Vector listSummary(HttpSession httpSession, String[] fields,
			String[][] criteria, int startIndex, int count,
			boolean filterObjects) throws SyntaxException, FrontlineException {
		return listSummary(httpSession, "MetaDataTransfer", fields, criteria,
				(String[]) null, startIndex, count, filterObjects);
	}

	public static Vector listSummary(HttpSession httpSession, String[] fields,
			String[][] criteria, boolean filterObjects) throws SyntaxException,
			FrontlineException {
		return listSummary(httpSession, "MetaDataTransfer", fields, criteria,
				(String[]) null, 0, 0, filterObjects);
	}

	public static Vector listSummary(HttpSession httpSession, String[] fields,
			String[] orderBy) throws SyntaxException, FrontlineException {
		return listSummary(httpSession, "MetaDataTransfer", fields,
				(String[][]) null, orderBy, 0, 0, false);
	}

	/**
	 * Ordering plus paging with no criteria, forwarded with filterObjects false.
	 */
	public static Vector listSummary(HttpSession httpSession, String[] fields,
			String[] orderBy, int startIndex, int count) throws SyntaxException,
			FrontlineException {
		return listSummary(httpSession, "MetaDataTransfer", fields,
				(String[][]) null, orderBy, startIndex, count, false);
	}

	//////////////////////////////////
	// Methods : Frontline Event Handlers
	///////////////////////////////////

	protected void postDelete() throws FrontlineException {
		// nothing
	}

	/**
	 * A null source is not recorded, so a bean loaded with no source never counts as having a
	 * changed source: loaded null then set to "B" gives no reset, while loaded "A" then set to "B"
	 * does.
	 */
	protected void postLoad() throws FrontlineException {
		// keep the original source so a changed source can be detected on save
		if ( mdtSource != null )
			putExternalData("origMdtSource", mdtSource);
	}

	// If we have changed the MdtSource, then remove all current MOC records
	protected void postSave() throws FrontlineException {
		// Reads the value postLoad stored; it is not updated here, so later saves on the same
		// instance keep comparing against the loaded source.
		String origMdtSource = (String) getExternalData("origMdtSource");
		// equals is case-sensitive and runs on the original, so "A" to "a" counts as a change, and
		// "A" to null counts too because origMdtSource is non-null.
		if ( origMdtSource != null && !origMdtSource.equals(mdtSource) ) {
			Connection conn = null;
			Statement stmt = null;
	
			try {
				// Uses a connection from the context that is closed in the finally block.
				conn = context.getConnection();
				stmt = conn.createStatement();
				// The id is rendered through Utils.formatToSQL before concatenation; an
				// SQLException from this delete is swallowed, so the save itself is not undone or
				// reported.
				stmt.executeUpdate("DELETE FROM MetaDataObjectChange where MocMdtID = "
						+ Utils.formatToSQL(context, mdtID));
			}
			catch (SQLException e1) {
				// do nothing
			} finally {
				// Each close sits in its own try, so if getConnection or createStatement failed
				// and left a variable null, the resulting exception is ignored and the other close
				// still runs.
				try {
					conn.close();
				} catch (Exception e) {
				}
				try {
					stmt.close();
				} catch (Exception e) {
				}
			}
		}
	}

	protected void preDelete() throws FrontlineException {
		// nothing
	}

	protected void preLoad() throws FrontlineException {
		// nothing
	}

	// If MdtStatus has not yet been set, set it to "CREATE". If we have a status
	// but the source has changed, reset it to "CREATE" (and clear the error message)
	protected void preSave() throws FrontlineException {
		// A null status is always replaced, whether or not the source changed, so a saved row gets
		// a status whenever preSave runs before saveStandards.
		if (mdtStatus == null) {
			// Stores whatever reference id the data dictionary returns for code CREATE in group
			// MdtStatus.
			mdtStatus = context.getDataDictionary().getRefIdByCode("MdtStatus", "CREATE");
		} else {
			// Reached only when a status already exists; a status set from a request or setter
			// survives unless the source changed.
			String origMdtSource = (String) getExternalData("origMdtSource");
			if ( origMdtSource != null && !origMdtSource.equals(mdtSource) ) {
				mdtStatus = context.getDataDictionary().getRefIdByCode("MdtStatus", "CREATE");
				// Clearing the message with the status keeps a stale error from sticking to a
				// transfer whose source was replaced.
				mdtErrorMsg = null;
			}
		}
	}

	///////////////////////////////////
	// Methods : Populate in object from
	// various information sources
	///////////////////////////////////

	public void populateStandardsFromRequest(HttpServletRequest request)
			throws FrontlineException {

		// Parameter names are copied into a Vector so each field below can test presence with
		// contains.
		Enumeration names = request.getParameterNames();
		String multivalSeparator = Utils.translateParam(context, request
				.getParameter("$$multivalSeparator"));
		// Falls back to "|" when no separator parameter is given, e.g. "MdtName|MdtSource" splits
		// into two field names.
		if (multivalSeparator == null) {
			multivalSeparator = "|";
		}
		// $$presentFields lists the fields the form showed, split on the separator above. A
		// field listed there but missing from the request is set to null. A field neither listed
		// nor submitted keeps its current value.
		Vector presentFields = Utils
				.explodeList(Utils.translateParam(context, request
						.getParameter("$$presentFields")), multivalSeparator);
		// Only names actually submitted go in here; presentFields separately lists the names the
		// form declared.
		Vector attributeNames = new Vector();
		while (names.hasMoreElements()) {
			attributeNames.addElement(names.nextElement());
		}
		String param;

		// Each field follows one rule: a submitted value is translated and trimmed and a blank
		// becomes null, e.g. "  x " gives "x" and "   " gives null.
		if (attributeNames.contains("MdtDescription")) {
			param = Utils.translateParam(context, request
					.getParameter("MdtDescription")).trim();
			mdtDescription = param.equals("") ? null : param;
		} else if (presentFields.contains("MdtDescription"))
			mdtDescription = null;

		if (attributeNames.contains("MdtName")) {
			param = Utils
					.translateParam(context, request.getParameter("MdtName"))
					.trim();
			mdtName = param.equals("") ? null : param;
		} else if (presentFields.contains("MdtName"))
			mdtName = null;

		// Dates are parsed with the session's conventions; a parse failure becomes a
		// FrontlineException with a fixed message, leaving the remaining fields unread.
		if (attributeNames.contains("MdtTransferEnded")) {
			param = Utils.translateParam(context, request
					.getParameter("MdtTransferEnded")).trim();
			try {
				mdtTransferEnded = param.equals("") ? null : Utils
						.formatDateFromWeb(session, param);
			} catch (DateParseException dpe) {
				throw new FrontlineException(
						"Cannot parse mdtTransferEnded field value as a Date");
			}
		} else if (presentFields.contains("MdtTransferEnded"))
			mdtTransferEnded = null;

		// Changing the source here, against the loaded value, makes the next save reset status and
		// delete the related change rows.
		if (attributeNames.contains("MdtSource")) {
			param = Utils.translateParam(context,
					request.getParameter("MdtSource")).trim();
			mdtSource = param.equals("") ? null : param;
		} else if (presentFields.contains("MdtSource"))
			mdtSource = null;

		if (attributeNames.contains("MdtSourceName")) {
			param = Utils.translateParam(context,
					request.getParameter("MdtSourceName")).trim();
			mdtSourceName = param.equals("") ? null : param;
		} else if (presentFields.contains("MdtSourceName"))
			mdtSourceName = null;

		// The status is taken as submitted with no check against the data dictionary; preSave may
		// still overwrite it.
		if (attributeNames.contains("MdtStatus")) {
			param = Utils.translateParam(context,
					request.getParameter("MdtStatus")).trim();
			mdtStatus = param.equals("") ? null : param;
		} else if (presentFields.contains("MdtStatus"))
			mdtStatus = null;

		// MdtMbm, MdtMbs and the id and audit columns are not read from the request, so a form
		// cannot change them through this method.
		if (attributeNames.contains("MdtErrorMsg")) {
			param = Utils.translateParam(context,
					request.getParameter("MdtErrorMsg")).trim();
			mdtErrorMsg = param.equals("") ? null : param;
		} else if (presentFields.contains("MdtErrorMsg"))
			mdtErrorMsg = null;

	}

	public void populateStandardsFromRS(ResultSet rs) throws SQLException,
			FrontlineException {
		// Strings are trimmed but not blank-checked, so an all-space column becomes "" here, which
		// the getters later treat as unset.
		mdtID = rs.getString("MdtID");
		mdtID = mdtID == null ? null : mdtID.trim();
		mdtCreID = rs.getString("MdtCreID");
		mdtCreID = mdtCreID == null ? null : mdtCreID.trim();
		mdtModID = rs.getString("MdtModID");
		mdtModID = mdtModID == null ? null : mdtModID.trim();
		// getTimestamp returns a java.sql.Timestamp, which is a Date subclass, so it fits the Date
		// fields directly.
		mdtCrDt = rs.getTimestamp("MdtCrDt");
		mdtUpd = rs.getTimestamp("MdtUpd");
		// getInt yields 0 for SQL NULL, so wasNull tells the two apart: NULL becomes
		// Integer.MIN_VALUE while a stored 0 stays 0.
		mdtMbm = rs.getInt("MdtMbm");
		if (rs.wasNull())
			mdtMbm = Integer.MIN_VALUE;
		mdtMbs = rs.getInt("MdtMbs");
		if (rs.wasNull())
			mdtMbs = Integer.MIN_VALUE;
		mdtDescription = rs.getString("MdtDescription");
		mdtDescription = mdtDescription == null ? null : mdtDescription.trim();
		mdtName = rs.getString("MdtName");
		mdtName = mdtName == null ? null : mdtName.trim();
		mdtTransferEnded = rs.getTimestamp("MdtTransferEnded");
		mdtSource = rs.getString("MdtSource");
		mdtSource = mdtSource == null ? null : mdtSource.trim();
		mdtSourceName = rs.getString("MdtSourceName");
		mdtSourceName = mdtSourceName == null ? null : mdtSourceName.trim();
		mdtStatus = rs.getString("MdtStatus");
		mdtStatus = mdtStatus == null ? null : mdtStatus.trim();
		mdtErrorMsg = rs.getString("MdtErrorMsg");
		mdtErrorMsg = mdtErrorMsg == null ? null : mdtErrorMsg.trim();
	}

	/**
	 * Appends names and values to two parallel Vectors, one value per name at the same index;
	 * "null" is a literal SQL token, while strings and dates go through Utils.formatToSQL.
	 */
	protected void saveStandards(Vector columnNames, Vector columnValues)
			throws FrontlineException {
		// MdtMbm
		columnNames.addElement("MdtMbm");
		// Example: mdtMbm of Integer.MIN_VALUE appends "null" and 5 appends "5".
		if (mdtMbm == Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(mdtMbm));
		// MdtMbs
		columnNames.addElement("MdtMbs");
		if (mdtMbs == Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(mdtMbs));
		// MdtDescription
		columnNames.addElement("MdtDescription");
		if (mdtDescription == null)
			columnValues.addElement("null");
		else
			
			columnValues.addElement(Utils.formatToSQL(context, mdtDescription));
		// MdtName
		columnNames.addElement("MdtName");
		if (mdtName == null)
			columnValues.addElement("null");
		else
			
			columnValues.addElement(Utils.formatToSQL(context, mdtName));
		// MdtTransferEnded
		columnNames.addElement("MdtTransferEnded");
		// Dates are also rendered by formatToSQL, with null mapped to the literal token like the
		// other columns.
		if (mdtTransferEnded == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context,
					mdtTransferEnded));
		// MdtSource
		columnNames.addElement("MdtSource");
		if (mdtSource == null)
			columnValues.addElement("null");
		else
			
			columnValues.addElement(Utils.formatToSQL(context, mdtSource));
		// MdtSourceName
		columnNames.addElement("MdtSourceName");
		if (mdtSourceName == null)
			columnValues.addElement("null");
		else
			
			columnValues
					.addElement(Utils.formatToSQL(context, mdtSourceName));
		// MdtStatus
		columnNames.addElement("MdtStatus");
		// Writes the status as left by preSave, so a reset there reaches this column list only if
		// preSave ran first.
		if (mdtStatus == null)
			columnValues.addElement("null");
		else
			
			columnValues.addElement(Utils.formatToSQL(context, mdtStatus));
		// MdtErrorMsg
		columnNames.addElement("MdtErrorMsg");
		if (mdtErrorMsg == null)
			columnValues.addElement("null");
		else
			
			columnValues.addElement(Utils.formatToSQL(context, mdtErrorMsg));
	}

	///////////////////////////////////
	// Methods : Setters/Getters
	///////////////////////////////////

	// Getter/Setter for attribute : mdtID
	public void setMdtID(String newMdtID) {
		// Setters trim and turn blank input into null, e.g. " 7 " stores "7" and "  " stores null.
		if (newMdtID == null || "".equals(newMdtID.trim())) {
			mdtID = null;
		} else {
			mdtID = newMdtID.trim();
		}
	}

	public String getMdtID() throws FieldNotInitializedException {
		// An empty string reaches this field only through populateStandardsFromRS trimming an
		// all-space column; it is turned into null before the exception is thrown.
		if (mdtID == null || "".equals(mdtID)) {
			mdtID = null;
			throw new FieldNotInitializedException("MdtID");
		} else {
			return mdtID;
		}
	}

	/**
	 * Alias for setMdtID with identical trimming and blank-to-null rules.
	 */
	public void setID(String newMdtID) {
		if (newMdtID == null || "".equals(newMdtID.trim())) {
			mdtID = null;
		} else {
			mdtID = newMdtID.trim();
		}
	}

	/**
	 * Alias for getMdtID; both throw rather than return null when the id is unset.
	 */
	public String getID() throws FieldNotInitializedException {
		if (mdtID == null || "".equals(mdtID)) {
			mdtID = null;
			throw new FieldNotInitializedException("MdtID");
		} else {
			return mdtID;
		}
	}

	// Getter/Setter for attribute : mdtCreID
	public void setMdtCreID(String newMdtCreID) {
		if (newMdtCreID == null || "".equals(newMdtCreID.trim())) {
			mdtCreID = null;
		} else {
			mdtCreID = newMdtCreID.trim();
		}
	}

	public String getMdtCreID() throws FieldNotInitializedException {
		if (mdtCreID == null || "".equals(mdtCreID)) {
			mdtCreID = null;
			throw new FieldNotInitializedException("MdtCreID");
		} else {
			return mdtCreID;
		}
	}

	/**
	 * Protected alias with the same rules as setMdtCreID.
	 */
	protected void setCreID(String newMdtCreID) {
		if (newMdtCreID == null || "".equals(newMdtCreID.trim())) {
			mdtCreID = null;
		} else {
			mdtCreID = newMdtCreID.trim();
		}
	}

	public String getCreID() throws FieldNotInitializedException {
		if (mdtCreID == null || "".equals(mdtCreID)) {
			mdtCreID = null;
			throw new FieldNotInitializedException("MdtCreID");
		} else {
			return mdtCreID;
		}
	}

	// Getter/Setter for attribute : mdtModID
	public void setMdtModID(String newMdtModID) {
		if (newMdtModID == null || "".equals(newMdtModID.trim())) {
			mdtModID = null;
		} else {
			mdtModID = newMdtModID.trim();
		}
	}

	public String getMdtModID() throws FieldNotInitializedException {
		if (mdtModID == null || "".equals(mdtModID)) {
			mdtModID = null;
			throw new FieldNotInitializedException("MdtModID");
		} else {
			return mdtModID;
		}
	}

	/**
	 * Protected alias with the same rules as setMdtModID.
	 */
	protected void setModID(String newMdtModID) {
		if (newMdtModID == null || "".equals(newMdtModID.trim())) {
			mdtModID = null;
		} else {
			mdtModID = newMdtModID.trim();
		}
	}

	public String getModID() throws FieldNotInitializedException {
		if (mdtModID == null || "".equals(mdtModID)) {
			mdtModID = null;
			throw new FieldNotInitializedException("MdtModID");
		} else {
			return mdtModID;
		}
	}

	// Getter/Setter for attribute : mdtCrDt
	public void setMdtCrDt(Date newMdtCrDt) {
		mdtCrDt = newMdtCrDt;
	}

	/**
	 * Date getters only test for null; there is no blank case for dates.
	 */
	public Date getMdtCrDt() throws FieldNotInitializedException {
		if (mdtCrDt != null)
			return mdtCrDt;
		else {
			throw new FieldNotInitializedException("MdtCrDt");
		}
	}

	protected void setCrDt(Date newMdtCrDt) {
		mdtCrDt = newMdtCrDt;
	}

	public Date getCrDt() throws FieldNotInitializedException {
		if (mdtCrDt != null)
			return mdtCrDt;
		else {
			throw new FieldNotInitializedException("MdtCrDt");
		}
	}

	// Getter/Setter for attribute : mdtUpd
	public void setMdtUpd(Date newMdtUpd) {
		mdtUpd = newMdtUpd;
	}

	public Date getMdtUpd() throws FieldNotInitializedException {
		if (mdtUpd != null)
			return mdtUpd;
		else {
			throw new FieldNotInitializedException("MdtUpd");
		}
	}

	protected void setUpd(Date newMdtUpd) {
		mdtUpd = newMdtUpd;
	}

	public Date getUpd() throws FieldNotInitializedException {
		if (mdtUpd != null)
			return mdtUpd;
		else {
			throw new FieldNotInitializedException("MdtUpd");
		}
	}

	// Getter/Setter for attribute : mdtMbm
	public void setMdtMbm(int newMdtMbm) {
		// Any int is accepted; passing Integer.MIN_VALUE marks the value unset, so saveStandards
		// writes null for it.
		mdtMbm = newMdtMbm;
	}

	/**
	 * Throws for the Integer.MIN_VALUE marker; 0 and negative values are returned normally.
	 */
	public int getMdtMbm() throws FieldNotInitializedException {
		if (mdtMbm != Integer.MIN_VALUE)
			return mdtMbm;
		else {
			throw new FieldNotInitializedException("MdtMbm");
		}
	}

	protected void setMbm(int newMdtMbm) {
		mdtMbm = newMdtMbm;
	}

	public int getMbm() throws FieldNotInitializedException {
		if (mdtMbm != Integer.MIN_VALUE)
			return mdtMbm;
		else {
			throw new FieldNotInitializedException("MdtMbm");
		}
	}

	// Getter/Setter for attribute : mdtMbs
	public void setMdtMbs(int newMdtMbs) {
		// Same marker rule as MdtMbm: Integer.MIN_VALUE means unset.
		mdtMbs = newMdtMbs;
	}

	public int getMdtMbs() throws FieldNotInitializedException {
		if (mdtMbs != Integer.MIN_VALUE)
			return mdtMbs;
		else {
			throw new FieldNotInitializedException("MdtMbs");
		}
	}

	protected void setMbs(int newMdtMbs) {
		mdtMbs = newMdtMbs;
	}

	public int getMbs() throws FieldNotInitializedException {
		if (mdtMbs != Integer.MIN_VALUE)
			return mdtMbs;
		else {
			throw new FieldNotInitializedException("MdtMbs");
		}
	}

	// Getter/Setter for attribute : mdtDescription
	public void setMdtDescription(String newMdtDescription) {
		if (newMdtDescription == null || "".equals(newMdtDescription.trim())) {
			mdtDescription = null;
		} else {
			mdtDescription = newMdtDescription.trim();
		}
	}

	public String getMdtDescription() throws FieldNotInitializedException {
		if (mdtDescription == null || "".equals(mdtDescription)) {
			mdtDescription = null;
			throw new FieldNotInitializedException("MdtDescription");
		} else {
			return mdtDescription;
		}
	}

	// Getter/Setter for attribute : mdtName
	public void setMdtName(String newMdtName) {
		if (newMdtName == null || "".equals(newMdtName.trim())) {
			mdtName = null;
		} else {
			mdtName = newMdtName.trim();
		}
	}

	public String getMdtName() throws FieldNotInitializedException {
		if (mdtName == null || "".equals(mdtName)) {
			mdtName = null;
			throw new FieldNotInitializedException("MdtName");
		} else {
			return mdtName;
		}
	}

	// Getter/Setter for attribute : mdtTransferEnded
	public void setMdtTransferEnded(Date newMdtTransferEnded) {
		// The given Date reference is stored as is; null makes getMdtTransferEnded throw and
		// saveStandards write null.
		mdtTransferEnded = newMdtTransferEnded;
	}

	public Date getMdtTransferEnded() throws FieldNotInitializedException {
		if (mdtTransferEnded != null)
			return mdtTransferEnded;
		else {
			throw new FieldNotInitializedException("MdtTransferEnded");
		}
	}

	// Getter/Setter for attribute : mdtSource
	public void setMdtSource(String newMdtSource) {
		// Setting this away from the loaded value triggers the status reset in preSave and the
		// change-row deletion in postSave; a blank input becomes null, which also counts as a
		// change when a source was loaded.
		if (newMdtSource == null || "".equals(newMdtSource.trim())) {
			mdtSource = null;
		} else {
			mdtSource = newMdtSource.trim();
		}
	}

	public String getMdtSource() throws FieldNotInitializedException {
		if (mdtSource == null || "".equals(mdtSource)) {
			mdtSource = null;
			throw new FieldNotInitializedException("MdtSource");
		} else {
			return mdtSource;
		}
	}

	// Getter/Setter for attribute : mdtSourceName
	public void setMdtSourceName(String newMdtSourceName) {
		if (newMdtSourceName == null || "".equals(newMdtSourceName.trim())) {
			mdtSourceName = null;
		} else {
			mdtSourceName = newMdtSourceName.trim();
		}
	}

	public String getMdtSourceName() throws FieldNotInitializedException {
		if (mdtSourceName == null || "".equals(mdtSourceName)) {
			mdtSourceName = null;
			throw new FieldNotInitializedException("MdtSourceName");
		} else {
			return mdtSourceName;
		}
	}

	// Getter/Setter for attribute : mdtStatus
	public void setMdtStatus(String newMdtStatus) {
		// preSave overwrites this when it is null or when the source has changed since loading.
		if (newMdtStatus == null || "".equals(newMdtStatus.trim())) {
			mdtStatus = null;
		} else {
			mdtStatus = newMdtStatus.trim();
		}
	}

	public String getMdtStatus() throws FieldNotInitializedException {
		if (mdtStatus == null || "".equals(mdtStatus)) {
			mdtStatus = null;
			throw new FieldNotInitializedException("MdtStatus");
		} else {
			return mdtStatus;
		}
	}

	// Getter/Setter for attribute : mdtErrorMsg
	public void setMdtErrorMsg(String newMdtErrorMsg) {
		// preSave clears this whenever it resets the status for a changed source.
		if (newMdtErrorMsg == null || "".equals(newMdtErrorMsg.trim())) {
			mdtErrorMsg = null;
		} else {
			mdtErrorMsg = newMdtErrorMsg.trim();
		}
	}

	public String getMdtErrorMsg() throws FieldNotInitializedException {
		// A blank message is treated as unset, so a caller reads either non-empty text or the
		// exception.
		if (mdtErrorMsg == null || "".equals(mdtErrorMsg)) {
			mdtErrorMsg = null;
			throw new FieldNotInitializedException("MdtErrorMsg");
		} else {
			return mdtErrorMsg;
		}
	}

}
