/*
 * Maps one row of the "Operation" table onto a bean built on BasicBean. Values come from a JDBC
 * ResultSet or from HTTP request parameters, and they are read and changed through getters and
 * setters. For saving, they are returned as paired column name and value lists. An unset value is
 * null for strings and dates and Integer.MIN_VALUE for ints, and every getter throws
 * FieldNotInitializedException on that marker. The OpeData column holds a Java-serialized object:
 * it is deserialized when loading from a result set and written in postSave through
 * Utils.saveBinary, never through the lists built by saveStandards.
 */
package com.miriro.frontline;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.Blob;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Every constructor first assigns the inherited SQL_TABLE_NAME, then attaches a context either
 * directly or through initializeContext from a session. The id and ResultSet constructors load
 * data straight after that, so the context must already be in place when they do.
 */
public class OperationBean extends BasicBean implements FrontlineLoadable {

	/**
	 * Shared by all instances; used for errors that are logged rather than thrown, and for logging
	 * before a rethrow.
	 */
	private static final Log logger = LogFactory.getLog(OperationBean.class);
	/**
	 * String fields hold null rather than an empty string when filled through the setters, the
	 * request parser or a result set, and are trimmed on the way in.
	 */
	private String opeID = null;
	private String opeOpgID = null;
	/**
	 * Integer.MIN_VALUE is the unset marker for every int field. saveStandards writes it as SQL
	 * null, and populateStandardsFromRS restores it from a SQL NULL, so that number itself can
	 * never be stored as a real value.
	 */
	private int opePosition = Integer.MIN_VALUE;
	private Date opeDone = null;
	private String opeResult = null;
	/**
	 * Any serializable object, kept by reference. It is persisted as the serialized bytes of the
	 * OpeData column in postSave and rebuilt from them when loading from a result set.
	 */
	private Serializable opeData = null;
	private String opeCreID = null;
	private String opeModID = null;
	private Date opeCrDt = null;
	private Date opeUpd = null;
	private int opeMbm = Integer.MIN_VALUE;
	private int opeMbs = Integer.MIN_VALUE;
	private String opeEmail = null;
	private String opeType = null;
	private String opeExtID = null;
	private int opeStatus = Integer.MIN_VALUE;

	/* Constructors */

	public OperationBean() throws FrontlineException {
		// Sets no context or session, so anything that reads context, such as saveStandards or
		// populateStandardsFromRS, needs one supplied by other means first.
		SQL_TABLE_NAME = "Operation";
	}

	public OperationBean(FlContext context) throws FrontlineException {
		SQL_TABLE_NAME = "Operation";
		this.context = context;
	}

	public OperationBean(String id, FlContext context)
			throws FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "Operation";
		this.context = context;
		// A FrontlineException from loading by id is replaced by a new one whose message carries
		// the id and the original message; the original is not passed on as a cause.
		try {
			populateFromID(id);
		} catch (FrontlineException ex) {
			throw new FrontlineException(
					"[OperationBean.populateFromRS()] unable to initialize bean with id = "
							+ id + " (" + ex.getMessage() + ")");
		}
	}

	public OperationBean(String id, HttpSession session)
			throws FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "Operation";
		this.session = session;
		// The session is stored before initializeContext reads it, and the context is set up
		// before the row is loaded by id.
		initializeContext(this.session);
		try {
			populateFromID(id);
		} catch (FrontlineException ex) {
			throw new FrontlineException(
					"[OperationBean.populateFromRS()] unable to initialize bean with id = "
							+ id + " (" + ex.getMessage() + ")");
		}
	}

	public OperationBean(ResultSet rs, FlContext context)
			throws FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "Operation";
		this.context = context;
		// A SQLException while reading the row is logged with its message, SQL state and vendor
		// code but not rethrown. The constructor then returns normally even if only some fields
		// were filled.
		try {
			populateFromRS(rs);
		} catch (SQLException ex) {
			logger.error("[OperationBean] SQLException : " + ex.getMessage());
			logger.error("[OperationBean] SQLState : " + ex.getSQLState());
			logger.error("[OperationBean] Vendor : " + ex.getErrorCode());
		}
	}

	public OperationBean(ResultSet rs, HttpSession session)
			throws FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "Operation";
		this.session = session;
		// Same order as the session and id constructor: session, then context, then loading.
		initializeContext(this.session);
		try {
			populateFromRS(rs);
		} catch (SQLException ex) {
			logger.error("[OperationBean] SQLException : " + ex.getMessage());
			logger.error("[OperationBean] SQLState : " + ex.getSQLState());
			logger.error("[OperationBean] Vendor : " + ex.getErrorCode());
		}
	}

	public OperationBean(HttpSession session) throws FrontlineException {
		SQL_TABLE_NAME = "Operation";
		this.session = session;
		initializeContext(this.session);
	}

	/* getters */
	public Date getCrDt() throws FieldNotInitializedException {
		// getCrDt and getOpeCrDt read the same field; a null date counts as unset.
		if (opeCrDt != null) {
			return opeCrDt;
		} else {
			throw new FieldNotInitializedException("OpeCrDt");
		}
	}

	public String getCreID() throws FieldNotInitializedException {
		// An empty string counts as unset just like null. The field is reset to null before
		// throwing, so every later check sees the single null marker.
		if (opeCreID == null || "".equals(opeCreID)) {
			opeCreID = null;
			throw new FieldNotInitializedException("OpeCreID");
		} else {
			return opeCreID;
		}
	}

	public String getID() throws FieldNotInitializedException {
		// getID and getOpeID share the opeID field and behave identically.
		if (opeID == null || "".equals(opeID)) {
			opeID = null;
			throw new FieldNotInitializedException("OpeID");
		} else {
			return opeID;
		}
	}

	public int getMbm() throws FieldNotInitializedException {
		// Because Integer.MIN_VALUE is the marker, a field set to that exact number through setMbm
		// or setOpeMbm reads back as unset.
		if (opeMbm != Integer.MIN_VALUE) {
			return opeMbm;
		} else {
			throw new FieldNotInitializedException("OpeMbm");
		}
	}

	public int getMbs() throws FieldNotInitializedException {
		if (opeMbs != Integer.MIN_VALUE) {
			return opeMbs;
		} else {
			throw new FieldNotInitializedException("OpeMbs");
		}
	}

	public String getModID() throws FieldNotInitializedException {
		if (opeModID == null || "".equals(opeModID)) {
			opeModID = null;
			throw new FieldNotInitializedException("OpeModID");
		} else {
			return opeModID;
		}
	}

	public Date getOpeCrDt() throws FieldNotInitializedException {
		if (opeCrDt != null) {
			return opeCrDt;
		} else {
			throw new FieldNotInitializedException("OpeCrDt");
		}
	}

	public String getOpeCreID() throws FieldNotInitializedException {
		if (opeCreID == null || "".equals(opeCreID)) {
			opeCreID = null;
			throw new FieldNotInitializedException("OpeCreID");
		} else {
			return opeCreID;
		}
	}

	/**
	 * Returns the stored object itself, not a copy. After setOpeData(byte[]), the object is that
	 * byte array.
	 */
	public Serializable getOpeData() throws FieldNotInitializedException {
		if (opeData != null) {
			return opeData;
		} else {
			throw new FieldNotInitializedException("OpeData");
		}
	}

	public Date getOpeDone() throws FieldNotInitializedException {
		if (opeDone != null) {
			return opeDone;
		} else {
			throw new FieldNotInitializedException("OpeDone");
		}
	}

	public String getOpeID() throws FieldNotInitializedException {
		if (opeID == null || "".equals(opeID)) {
			opeID = null;
			throw new FieldNotInitializedException("OpeID");
		} else {
			return opeID;
		}
	}

	public int getOpeMbm() throws FieldNotInitializedException {
		if (opeMbm != Integer.MIN_VALUE) {
			return opeMbm;
		} else {
			throw new FieldNotInitializedException("OpeMbm");
		}
	}

	public int getOpeMbs() throws FieldNotInitializedException {
		if (opeMbs != Integer.MIN_VALUE) {
			return opeMbs;
		} else {
			throw new FieldNotInitializedException("OpeMbs");
		}
	}

	public String getOpeModID() throws FieldNotInitializedException {
		if (opeModID == null || "".equals(opeModID)) {
			opeModID = null;
			throw new FieldNotInitializedException("OpeModID");
		} else {
			return opeModID;
		}
	}

	public String getOpeOpgID() throws FieldNotInitializedException {
		if (opeOpgID == null || "".equals(opeOpgID)) {
			opeOpgID = null;
			throw new FieldNotInitializedException("OpeOpgID");
		} else {
			return opeOpgID;
		}
	}

	public int getOpePosition() throws FieldNotInitializedException {
		if (opePosition != Integer.MIN_VALUE) {
			return opePosition;
		} else {
			throw new FieldNotInitializedException("OpePosition");
		}
	}

	/**
	 * A trimmed empty result is stored as null by setOpeResult, so this check mainly guards values
	 * assigned without trimming.
	 */
	public String getOpeResult() throws FieldNotInitializedException {
		if (opeResult == null || "".equals(opeResult)) {
			opeResult = null;
			throw new FieldNotInitializedException("OpeResult");
		} else {
			return opeResult;
		}
	}

	public Date getOpeUpd() throws FieldNotInitializedException {
		if (opeUpd != null) {
			return opeUpd;
		} else {
			throw new FieldNotInitializedException("OpeUpd");
		}
	}

	/**
	 * Alias of getOpeUpd over the same opeUpd field.
	 */
	public Date getUpd() throws FieldNotInitializedException {
		if (opeUpd != null) {
			return opeUpd;
		} else {
			throw new FieldNotInitializedException("OpeUpd");
		}
	}

	/* List methods */

	public static Vector list(FlContext context) throws SyntaxException,
			FrontlineException {
		// Every list overload only fills in defaults and forwards to the inherited list with the
		// table name "Operation". A missing query or order is passed as null, beginIndex and
		// nbEntry as 0, and andThenOr as false. The (String[][]) cast gives the null literal the
		// query parameter's type.
		return list(context, "Operation", (String[][]) null, null, 0, 0, false);
	}

	public static Vector list(FlContext context, String[][] query)
			throws SyntaxException, FrontlineException {
		return list(context, "Operation", query, null, 0, 0, false);
	}

	public static Vector list(FlContext context, String[][] query,
			String[] orderBy) throws SyntaxException, FrontlineException {
		return list(context, "Operation", query, orderBy, 0, 0, false);
	}

	public static Vector list(FlContext context, String[][] query,
			String[] orderBy, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return list(context, "Operation", query, orderBy, beginIndex, nbEntry,
				false);
	}

	public static Vector list(FlContext context, String[][] query,
			String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return list(context, "Operation", query, orderBy, beginIndex, nbEntry,
				andThenOr);
	}

	public static Vector list(FlContext context, String[][] query,
			String[] orderBy, boolean andThenOr) throws SyntaxException,
			FrontlineException {
		return list(context, "Operation", query, orderBy, 0, 0, andThenOr);
	}

	public static Vector list(FlContext context, String[][] query,
			int beginIndex, int nbEntry) throws SyntaxException,
			FrontlineException {
		return list(context, "Operation", query, null, beginIndex, nbEntry,
				false);
	}

	public static Vector list(FlContext context, String[][] query,
			int beginIndex, int nbEntry, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return list(context, "Operation", query, null, beginIndex, nbEntry,
				andThenOr);
	}

	public static Vector list(FlContext context, String[][] query,
			boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(context, "Operation", query, null, 0, 0, andThenOr);
	}

	public static Vector list(FlContext context, String[] orderBy)
			throws SyntaxException, FrontlineException {
		return list(context, "Operation", (String[][]) null, orderBy, 0, 0,
				false);
	}

	public static Vector list(FlContext context, String[] orderBy,
			int beginIndex, int nbEntry) throws SyntaxException,
			FrontlineException {
		return list(context, "Operation", (String[][]) null, orderBy,
				beginIndex, nbEntry, false);
	}

	public static Vector list(FlContext context, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return list(context, "Operation", (String[][]) null, null, beginIndex,
				nbEntry, false);
	}

	/**
	 * Session overloads mirror the context overloads one for one, passing the HttpSession through
	 * instead of an FlContext.
	 */
	public static Vector list(HttpSession session) throws SyntaxException,
			FrontlineException {
		return list(session, "Operation", (String[][]) null, null, 0, 0, false);
	}

	public static Vector list(HttpSession session, String[][] query)
			throws SyntaxException, FrontlineException {
		return list(session, "Operation", query, null, 0, 0, false);
	}

	public static Vector list(HttpSession session, String[][] query,
			String[] orderBy) throws SyntaxException, FrontlineException {
		return list(session, "Operation", query, orderBy, 0, 0, false);
	}

	public static Vector list(HttpSession session, String[][] query,
			String[] orderBy, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return list(session, "Operation", query, orderBy, beginIndex, nbEntry,
				false);
	}

	public static Vector list(HttpSession session, String[][] query,
			String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return list(session, "Operation", query, orderBy, beginIndex, nbEntry,
				andThenOr);
	}

	public static Vector list(HttpSession session, String[][] query,
			String[] orderBy, boolean andThenOr) throws SyntaxException,
			FrontlineException {
		return list(session, "Operation", query, orderBy, 0, 0, andThenOr);
	}

	public static Vector list(HttpSession session, String[][] query,
			int beginIndex, int nbEntry) throws SyntaxException,
			FrontlineException {
		return list(session, "Operation", query, null, beginIndex, nbEntry,
				false);
	}

	public static Vector list(HttpSession session, String[][] query,
			int beginIndex, int nbEntry, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return list(session, "Operation", query, null, beginIndex, nbEntry,
				andThenOr);
	}

	public static Vector list(HttpSession session, String[][] query,
			boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "Operation", query, null, 0, 0, andThenOr);
	}

	public static Vector list(HttpSession session, String[] orderBy)
			throws SyntaxException, FrontlineException {
		return list(session, "Operation", (String[][]) null, orderBy, 0, 0,
				false);
	}

	public static Vector list(HttpSession session, String[] orderBy,
			int beginIndex, int nbEntry) throws SyntaxException,
			FrontlineException {
		return list(session, "Operation", (String[][]) null, orderBy,
				beginIndex, nbEntry, false);
	}

	public static Vector list(HttpSession session, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return list(session, "Operation", (String[][]) null, null, beginIndex,
				nbEntry, false);
	}

	public static Vector listSummary(FlContext context, String[] fields)
			throws SyntaxException, FrontlineException {
		// listSummary overloads add a field list and call BasicBean.listSummary explicitly, with
		// the same defaults as list: null query or order, 0 and 0 for paging, false for andThenOr.
		return BasicBean.listSummary(context, "Operation", fields, (String[][]) null, null, 0,
				0, false);
	}

	public static Vector listSummary(FlContext context, String[] fields,
			String[][] query) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Operation", fields, query, null, 0, 0, false);
	}

	public static Vector listSummary(FlContext context, String[] fields,
			String[][] query, String[] orderBy) throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(context, "Operation", fields, query, orderBy, 0, 0, false);
	}

	public static Vector listSummary(FlContext context, String[] fields,
			String[][] query, String[] orderBy, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Operation", fields, query, orderBy, beginIndex,
				nbEntry, false);
	}

	public static Vector listSummary(FlContext context, String[] fields,
			String[][] query, String[] orderBy, int beginIndex, int nbEntry,
			boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Operation", fields, query, orderBy, beginIndex,
				nbEntry, andThenOr);
	}

	public static Vector listSummary(FlContext context, String[] fields,
			String[][] query, String[] orderBy, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Operation", fields, query, orderBy, 0, 0, andThenOr);
	}

	public static Vector listSummary(FlContext context, String[] fields,
			String[][] query, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Operation", fields, query, null, beginIndex,
				nbEntry, false);
	}

	public static Vector listSummary(FlContext context, String[] fields,
			String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Operation", fields, query, null, beginIndex,
				nbEntry, andThenOr);
	}

	public static Vector listSummary(FlContext context, String[] fields,
			String[][] query, boolean andThenOr) throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(context, "Operation", fields, query, null, 0, 0, andThenOr);
	}

	public static Vector listSummary(FlContext context, String[] fields,
			String[] orderBy) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Operation", fields, (String[][]) null, orderBy,
				0, 0, false);
	}

	public static Vector listSummary(FlContext context, String[] fields,
			String[] orderBy, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Operation", fields, (String[][]) null, orderBy,
				beginIndex, nbEntry, false);
	}

	public static Vector listSummary(FlContext context, String[] fields,
			int beginIndex, int nbEntry) throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(context, "Operation", fields, (String[][]) null, null,
				beginIndex, nbEntry, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Operation", fields, (String[][]) null, null, 0,
				0, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields,
			String[][] query) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Operation", fields, query, null, 0, 0, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields,
			String[][] query, String[] orderBy) throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(session, "Operation", fields, query, orderBy, 0, 0, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields,
			String[][] query, String[] orderBy, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Operation", fields, query, orderBy, beginIndex,
				nbEntry, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields,
			String[][] query, String[] orderBy, int beginIndex, int nbEntry,
			boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Operation", fields, query, orderBy, beginIndex,
				nbEntry, andThenOr);
	}

	public static Vector listSummary(HttpSession session, String[] fields,
			String[][] query, String[] orderBy, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Operation", fields, query, orderBy, 0, 0, andThenOr);
	}

	public static Vector listSummary(HttpSession session, String[] fields,
			String[][] query, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Operation", fields, query, null, beginIndex,
				nbEntry, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields,
			String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Operation", fields, query, null, beginIndex,
				nbEntry, andThenOr);
	}

	public static Vector listSummary(HttpSession session, String[] fields,
			String[][] query, boolean andThenOr) throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(session, "Operation", fields, query, null, 0, 0, andThenOr);
	}

	public static Vector listSummary(HttpSession session, String[] fields,
			String[] orderBy) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Operation", fields, (String[][]) null, orderBy,
				0, 0, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields,
			String[] orderBy, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Operation", fields, (String[][]) null, orderBy,
				beginIndex, nbEntry, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields,
			int beginIndex, int nbEntry) throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(session, "Operation", fields, (String[][]) null, null,
				beginIndex, nbEntry, false);
	}

	/* populate from Request */

	public void populateStandardsFromRequest(HttpServletRequest request)
			throws FrontlineException {
		// Three cases per field. A field sent as a request parameter is parsed and assigned. A
		// field absent from the request but named in the $$presentFields list is cleared to its
		// unset marker. A field absent from both stays unchanged. For example, with
		// $$presentFields "OpeEmail|OpeType" and only OpeType="  " sent, opeType becomes null
		// (blank after trim) and opeEmail is cleared too.
		Enumeration names = request.getParameterNames();
		// The separator for $$presentFields defaults to "|" when the translated parameter is null.
		String multivalSeparator = Utils.translateParam(context,
				request.getParameter("$$multivalSeparator"));
		if (multivalSeparator == null)
			multivalSeparator = "|";
		Vector presentFields = Utils.explodeList(Utils.translateParam(context,
				request.getParameter("$$presentFields")), multivalSeparator);
		String param = null;
		// Parameter names are copied into a Vector so that each field test can use contains.
		Vector attributeNames = new Vector();
		while (names.hasMoreElements()) {
			attributeNames.addElement(names.nextElement());
		}
		// Only eight fields are taken from a request: OpeOpgID, OpePosition, OpeDone, OpeResult,
		// OpeEmail, OpeType, OpeExtID and OpeStatus. Ids, creator, modifier, timestamps, OpeMbm,
		// OpeMbs and OpeData are never set here.
		if (attributeNames.contains("OpeOpgID")) {
			param = Utils
					.translateParam(context, request.getParameter("OpeOpgID"))
					.trim();
			opeOpgID = (param.equals("")) ? null : param;
		} else if (presentFields.contains("OpeOpgID")) {
			opeOpgID = null;
		}

		if (attributeNames.contains("OpePosition")) {
			param = Utils.translateParam(context,
					request.getParameter("OpePosition")).trim();
			try {
				// A blank value becomes the unset marker. Otherwise the session-aware parser's
				// Number is narrowed with intValue, which keeps only the integer part.
				opePosition = (param.equals("")) ? Integer.MIN_VALUE : Utils
						.formatNumberFromWeb(session, param).intValue();
			} catch (ParseException pe) {
				// A parse failure aborts the method, but fields handled earlier in this method
				// keep their new values.
				throw new FrontlineException(
						"Cannot parse opePosition field value as a Number");
			}
		} else if (presentFields.contains("OpePosition")) {
			opePosition = Integer.MIN_VALUE;
		}

		if (attributeNames.contains("OpeDone")) {
			param = Utils.translateParam(context,
					request.getParameter("OpeDone")).trim();
			try {
				// Dates are parsed with the session, so the accepted input format follows the
				// session's settings; a blank value clears the date.
				opeDone = (param.equals("")) ? null : Utils.formatDateFromWeb(
						session, param);
			} catch (DateParseException dpe) {
				// As with numbers, OpeOpgID and OpePosition have already been updated when this is
				// thrown.
				throw new FrontlineException(
						"Cannot parse opeDone field value as a Date");
			}
		} else if (presentFields.contains("OpeDone")) {
			opeDone = null;
		}

		if (attributeNames.contains("OpeResult")) {
			param = Utils.translateParam(context,
					request.getParameter("OpeResult")).trim();
			opeResult = (param.equals("")) ? null : param;
		} else if (presentFields.contains("OpeResult")) {
			opeResult = null;
		}

		if (attributeNames.contains("OpeEmail")) {
			param = Utils.translateParam(context,
					request.getParameter("OpeEmail")).trim();
			opeEmail = (param.equals("")) ? null : param;
		} else if (presentFields.contains("OpeEmail")) {
			opeEmail = null;
		}

		if (attributeNames.contains("OpeType")) {
			param = Utils.translateParam(context,
					request.getParameter("OpeType")).trim();
			opeType = (param.equals("")) ? null : param;
		} else if (presentFields.contains("OpeType")) {
			opeType = null;
		}

		if (attributeNames.contains("OpeExtID")) {
			param = Utils.translateParam(context,
					request.getParameter("OpeExtID")).trim();
			opeExtID = (param.equals("")) ? null : param;
		} else if (presentFields.contains("OpeExtID")) {
			opeExtID = null;
		}

		if (attributeNames.contains("OpeStatus")) {
			param = Utils.translateParam(context,
					request.getParameter("OpeStatus")).trim();
			try {
				opeStatus = (param.equals("")) ? Integer.MIN_VALUE : Utils
						.formatNumberFromWeb(session, param).intValue();
			} catch (ParseException pe) {
				throw new FrontlineException(
						"Cannot parse opeStatus field value as a Number");
			}
		} else if (presentFields.contains("OpeStatus")) {
			opeStatus = Integer.MIN_VALUE;
		}
	}

	/* populate from RS */

	public void populateStandardsFromRS(ResultSet rs) throws SQLException,
			FrontlineException {
		// Every column is read by name. Strings are trimmed but an empty string stays empty here,
		// unlike in the setters. Timestamps arrive as java.sql.Timestamp, a Date subclass, or null
		// for SQL NULL.
		opeID = rs.getString("OpeID");
		opeID = (opeID == null) ? (null) : (opeID.trim());
		opeOpgID = rs.getString("OpeOpgID");
		opeOpgID = (opeOpgID == null) ? (null) : (opeOpgID.trim());
		// JDBC getInt returns 0 for SQL NULL, so wasNull must be checked right after that read.
		// For example, a NULL OpePosition reads as 0, wasNull is true, and the field becomes
		// Integer.MIN_VALUE.
		opePosition = rs.getInt("OpePosition");
		if (rs.wasNull()) {
			opePosition = Integer.MIN_VALUE;
		}
		opeDone = rs.getTimestamp("OpeDone");
		opeResult = rs.getString("OpeResult");
		opeResult = (opeResult == null) ? (null) : (opeResult.trim());
		opeCreID = rs.getString("OpeCreID");
		opeCreID = (opeCreID == null) ? (null) : (opeCreID.trim());
		opeModID = rs.getString("OpeModID");
		opeModID = (opeModID == null) ? (null) : (opeModID.trim());
		opeCrDt = rs.getTimestamp("OpeCrDt");
		opeUpd = rs.getTimestamp("OpeUpd");
		opeEmail = rs.getString("OpeEmail");
		opeEmail = (opeEmail == null) ? (null) : (opeEmail.trim());
		opeType = rs.getString("OpeType");
		opeType = (opeType == null) ? (null) : (opeType.trim());
		opeExtID = rs.getString("OpeExtID");
		opeExtID = (opeExtID == null) ? (null) : (opeExtID.trim());
		opeStatus = rs.getInt("OpeStatus");
		if (rs.wasNull()) {
			opeStatus = Integer.MIN_VALUE;
		}

		byte[] byteArray;
		// The vendor comes from the context, so a context is required here. A null vendor falls
		// into the plain getBytes branch because equalsIgnoreCase is called on the literal.
		String dbVendor = context.getContextParameter("DatabaseVendor");
		if ("oracle".equalsIgnoreCase(dbVendor)) {
			Blob blobContent = rs.getBlob("OpeData");
			// wasNull refers to the OpeData blob just read. A SQL NULL blob leaves byteArray null,
			// so opeData ends up null.
			if (!rs.wasNull()) {
				try {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// Blob positions start at 1. Chunks of up to 1024 bytes are appended to baos
					// in order, with pos advancing 1024 each time.
					long pos = 1;
					byte[] buffer = new byte[(int) blobContent.length()];
					while ((buffer = blobContent.getBytes(pos, 1024)) != null) {
						pos += 1024;
						baos.write(buffer);
					}
					byteArray = baos.toByteArray();
				} catch (IOException e) {
					throw new FrontlineException(
							e.getClass().getName()
									+ " in OperationBean.populateStandardFromRS(). Message is : "
									+ e.getMessage());
				}
			} else {
				byteArray = null;
			}
		} else {
			// Other vendors return the column as a byte array directly, null for SQL NULL.
			byteArray = rs.getBytes("OpeData");
		}
		if (byteArray == null) {
			opeData = null;
		} else {
			// The bytes must be a Java serialization stream. If reading or casting fails, the
			// error is only logged and opeData keeps whatever it held before this call.
			try {
				ObjectInputStream in = new ObjectInputStream(
						new ByteArrayInputStream(byteArray));
				opeData = (Serializable) in.readObject();
			} catch (Exception e) {
				logger.error(e.getClass().getName()
						+ " in OperationBean.populateStandardFromRS() while trying to deserialize the data. Message is "
						+ e.getMessage());
			}
		}

		// Read after OpeData, each getInt is still followed directly by its own wasNull check.
		opeMbm = rs.getInt("OpeMbm");
		if (rs.wasNull()) {
			opeMbm = Integer.MIN_VALUE;
		}
		opeMbs = rs.getInt("OpeMbs");
		if (rs.wasNull()) {
			opeMbs = Integer.MIN_VALUE;
		}
	}

	/* Hooks */

	protected void postDelete() throws FrontlineException {
	}

	/**
	 * The load and delete hooks and preSave do no work for this table; only postSave adds
	 * behaviour.
	 */
	protected void postLoad() throws FrontlineException {
	}

	/**
	 * opeData is serialized even when null. writeObject(null) writes a null marker, so the stored
	 * bytes are never empty and deserialize back to null on load. The bytes are written to the
	 * OpeData column of the row keyed by opeID, so opeID must be set by this point. Any failure is
	 * logged with its stack trace and rethrown as a FrontlineException.
	 */
	protected void postSave() throws FrontlineException {
		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
		ObjectOutputStream out = null;
		try {
			out = new ObjectOutputStream(byteOut);
			out.writeObject(opeData);
			byte[] array = byteOut.toByteArray();
			Utils.saveBinary(context, "Operation", "OpeData", opeID, array);
		} catch (Exception e) {
			logger.error(e.getClass().getName()
					+ " in OperationBean.postSave() while trying to serialize the data. Message is "
					+ e.getMessage());
			logger.error("STACK TRACE : ", e);
			throw new FrontlineException(e.getClass().getName()
					+ " in OperationBean.postSave() while trying to serialize the data. Message is : "
					+ e.getMessage());
		} finally {
			// Errors while flushing or closing are only logged, so they never replace an exception
			// already thrown from the try block.
			try {
				if (out != null)
					out.flush();
				byteOut.close();
			} catch (Exception e) {
				logger.error(e.getClass().getName()
						+ " in OperationBean.postSave() while trying to flush and close the streams. Message is "
						+ e.getMessage());
			}
		}
	}

	protected void preDelete() throws FrontlineException {
	}

	protected void preLoad() throws FrontlineException {
	}

	protected void preSave() throws FrontlineException {
	}

	/* Save */

	protected void saveStandards(Vector columnNames, Vector columnValues)
			throws FrontlineException {
		// Names and values are appended in lockstep, so index i of columnNames always matches
		// index i of columnValues. Unset values become the SQL keyword string "null", not a Java
		// null. Ints are written as plain decimals, so opePosition 3 gives "3" and
		// Integer.MIN_VALUE gives "null". Strings and dates go through Utils.formatToSQL with the
		// context. OpeID, OpeCreID, OpeModID, OpeCrDt, OpeUpd and OpeData are not appended here.
		columnNames.addElement("OpeMbm");
		if (opeMbm == Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(opeMbm));
		}
		columnNames.addElement("OpeMbs");
		if (opeMbs == Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(opeMbs));
		}
		columnNames.addElement("OpeOpgID");
		if (opeOpgID == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, opeOpgID));
		}
		columnNames.addElement("OpePosition");
		if (opePosition == Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(opePosition));
		}
		columnNames.addElement("OpeDone");
		if (opeDone == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, opeDone));
		}
		columnNames.addElement("OpeResult");
		if (opeResult == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, opeResult));
		}
		columnNames.addElement("OpeEmail");
		if (opeEmail == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, opeEmail));
		}
		columnNames.addElement("OpeType");
		if (opeType == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, opeType));
		}
		columnNames.addElement("OpeExtID");
		if (opeExtID == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, opeExtID));
		}
		columnNames.addElement("OpeStatus");
		if (opeStatus == Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(opeStatus));
		}
	}

	/* Setters */

	protected void setCrDt(Date newOpeCrDt) {
		// Protected counterpart of setOpeCrDt over the same field; the value is stored as given,
		// including null.
		opeCrDt = newOpeCrDt;
	}

	protected void setCreID(String newOpeCreID) {
		// Input is trimmed, and null or blank input clears the field. For example, " 42 " is
		// stored as "42" and "  " as null.
		if (newOpeCreID == null || "".equals(newOpeCreID.trim())) {
			opeCreID = null;
		} else {
			opeCreID = newOpeCreID.trim();
		}
	}

	public void setID(String newOpeID) {
		if (newOpeID == null || "".equals(newOpeID.trim())) {
			opeID = null;
		} else {
			opeID = newOpeID.trim();
		}
	}

	/**
	 * Int setters accept any value unchecked. Passing Integer.MIN_VALUE marks the field unset.
	 */
	protected void setMbm(int newOpeMbm) {
		opeMbm = newOpeMbm;
	}

	protected void setMbs(int newOpeMbs) {
		opeMbs = newOpeMbs;
	}

	protected void setModID(String newOpeModID) {
		if (newOpeModID == null || "".equals(newOpeModID.trim())) {
			opeModID = null;
		} else {
			opeModID = newOpeModID.trim();
		}
	}

	public void setOpeCrDt(Date newOpeCrDt) {
		opeCrDt = newOpeCrDt;
	}

	public void setOpeCreID(String newOpeCreID) {
		if (newOpeCreID == null || "".equals(newOpeCreID.trim())) {
			opeCreID = null;
		} else {
			opeCreID = newOpeCreID.trim();
		}
	}

	/**
	 * The array itself becomes the Serializable value. postSave therefore serializes the array
	 * object, and a later load returns a byte[]; the bytes are not treated as already-serialized
	 * data.
	 */
	public void setOpeData(byte[] newOpeData) {
		opeData = newOpeData;
	}

	public void setOpeData(Serializable newOpeData) {
		opeData = newOpeData;
	}

	public void setOpeDone(Date newOpeDone) {
		opeDone = newOpeDone;
	}

	public void setOpeEmail(String newOpeEmail) {
		if (newOpeEmail == null || "".equals(newOpeEmail.trim())) {
			opeEmail = null;
		} else {
			opeEmail = newOpeEmail.trim();
		}
	}

	/**
	 * Same trimming rule as setID, which writes the same field.
	 */
	public void setOpeID(String newOpeID) {
		if (newOpeID == null || "".equals(newOpeID.trim())) {
			opeID = null;
		} else {
			opeID = newOpeID.trim();
		}
	}

	public void setOpeMbm(int newOpeMbm) {
		opeMbm = newOpeMbm;
	}

	public void setOpeMbs(int newOpeMbs) {
		opeMbs = newOpeMbs;
	}

	public void setOpeModID(String newOpeModID) {
		if (newOpeModID == null || "".equals(newOpeModID.trim())) {
			opeModID = null;
		} else {
			opeModID = newOpeModID.trim();
		}
	}

	/**
	 * Blank or null input clears the id; a stored value is always trimmed.
	 */
	public void setOpeOpgID(String newOpeOpgID) {
		if (newOpeOpgID == null || "".equals(newOpeOpgID.trim())) {
			opeOpgID = null;
		} else {
			opeOpgID = newOpeOpgID.trim();
		}
	}

	public void setOpePosition(int newOpePosition) {
		opePosition = newOpePosition;
	}

	public void setOpeResult(String newOpeResult) {
		if (newOpeResult == null || "".equals(newOpeResult.trim())) {
			opeResult = null;
		} else {
			opeResult = newOpeResult.trim();
		}
	}

	public void setOpeUpd(Date newOpeUpd) {
		opeUpd = newOpeUpd;
	}

	/**
	 * Protected alias of setOpeUpd over the same opeUpd field.
	 */
	protected void setUpd(Date newOpeUpd) {
		opeUpd = newOpeUpd;
	}
	
	/**
	 * As with the other string getters, an empty value read from a result set is reset to null
	 * before throwing.
	 */
	public String getOpeEmail() throws FieldNotInitializedException {
		if (opeEmail == null || "".equals(opeEmail)) {
			opeEmail = null;
			throw new FieldNotInitializedException("OpeEmail");
		} else {
			return opeEmail;
		}
	}

	/**
	 * opeType is also filled from the OpeType request parameter and column with the same
	 * blank-to-null rule as this setter. A blank column value is the exception: it stays an empty
	 * string until the getter clears it.
	 */
	public void setOpeType(String newOpeType) {
		if (newOpeType == null || "".equals(newOpeType.trim())) {
			opeType = null;
		} else {
			opeType = newOpeType.trim();
		}
	}
	
	public String getOpeType() throws FieldNotInitializedException {
		if (opeType == null || "".equals(opeType)) {
			opeType = null;
			throw new FieldNotInitializedException("OpeType");
		} else {
			return opeType;
		}
	}

	public void setOpeExtID(String newOpeExtID) {
		if (newOpeExtID == null || "".equals(newOpeExtID.trim())) {
			opeExtID = null;
		} else {
			opeExtID = newOpeExtID.trim();
		}
	}

	public String getOpeExtID() throws FieldNotInitializedException {
		if (opeExtID == null || "".equals(opeExtID)) {
			opeExtID = null;
			throw new FieldNotInitializedException("OpeExtID");
		} else {
			return opeExtID;
		}
	}

	/**
	 * No check is made; Integer.MIN_VALUE here makes getOpeStatus throw and saveStandards write
	 * "null".
	 */
	public void setOpeStatus(int newOpeStatus) {
		this.opeStatus = newOpeStatus;
	}

	public int getOpeStatus() throws FieldNotInitializedException {
		// Unset when still at the marker, either by default or from a SQL NULL, a blank request
		// value or an explicit setter call.
		if (opeStatus != Integer.MIN_VALUE) {
			return opeStatus;
		} else {
			throw new FieldNotInitializedException("OpeStatus");
		}
	}
}
