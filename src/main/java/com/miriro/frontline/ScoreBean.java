/*
 * Maps one row of the Score table to a bean. The bean can be loaded by ID, from a JDBC ResultSet
 * or from HTTP request parameters, and written back through the field lists that saveStandards
 * fills. The static list and listSummary overloads only fill in defaults and forward to the
 * inherited queries with the table name "Score". Data enters through populateStandardsFromRS or
 * populateStandardsFromRequest, sits in the private fields, and leaves through saveStandards, so
 * those three methods and the field set must change together. A null reference or
 * Integer.MIN_VALUE marks a field as unset everywhere: the readers store it, the getters throw
 * FieldNotInitializedException on it, and saveStandards writes it as SQL null.
 */
package com.miriro.frontline;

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
 * The pre/post load, save and delete hooks are overridden with empty bodies, so this class adds no
 * work at those points.
 */
public class ScoreBean extends BasicBean implements FrontlineLoadable {
	private static final Log logger = LogFactory.getLog(ScoreBean.class);

	private static final long serialVersionUID = 2011L;

	/**
	 * Unset string and date fields hold null. The string getters also treat an empty string as
	 * unset.
	 */
	private String scoID = null;
	private String scoFahID = null;
	/**
	 * Integer.MIN_VALUE stands for SQL NULL in each int field, so that number can never be kept as
	 * a real value. Storing it through a setter makes the field read as unset.
	 */
	private int scoValue = Integer.MIN_VALUE;
	private String scoActID = null;
	private Date scoUpd = null;
	private int scoMbm = Integer.MIN_VALUE;
	private int scoMbs = Integer.MIN_VALUE;
	private String scoCreID = null;
	private String scoModID = null;
	private Date scoCrDt = null;

	{
		SQL_TABLE_NAME = "Score";
	}

	/**
	 * Leaves context and session as inherited, with every field unset.
	 */
	public ScoreBean() throws FrontlineException {
	}

	public ScoreBean(FlContext context) throws FrontlineException {
		this.context = context;
	}

	public ScoreBean(HttpSession session) throws FrontlineException {
		this.session = session;
		// The context is built from the session here, before any database work, so later loads and
		// saves can use it.
		initializeContext(session);
	}

	public ScoreBean(String ID, FlContext context)
			throws FrontlineException,
			AccessDeniedException {
		this.context = context;
		// The new exception carries the ID and the original message text, but not the original
		// exception as its cause.
		try {
			populateFromID(ID);
		} catch (FrontlineException fe) {
			throw new FrontlineException("[ScoreBean.populateFromID()] unable to initialize bean with id = " + ID + " (" + fe.getMessage() + ")");
		}
	}

	public ScoreBean(String ID, HttpSession session)
			throws FrontlineException,
			AccessDeniedException {
		this.session = session;
		initializeContext(session);
		try {
			populateFromID(ID);
		} catch (FrontlineException fe) {
			throw new FrontlineException("[ScoreBean.populateFromID()] unable to initialize bean with id = " + ID + " (" + fe.getMessage() + ")");
		}
	}

	public ScoreBean(ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException {
		this.context = context;
		// An SQLException is logged and not rethrown. The constructor then returns normally with
		// whichever fields were assigned before the failure.
		try {
			populateFromRS(rs);
		} catch (SQLException sqle) {
			logger.error("Error populating from ResultSet Score ctor", sqle);
		}
	}

	public ScoreBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
		this.session = session;
		initializeContext(session);
		try {
			// Same rule as the context-based constructor: an SQLException leaves a partly filled
			// bean and is only logged.
			populateFromRS(rs);
		} catch (SQLException sqle) {
			logger.error("Error populating from ResultSet Score ctor", sqle);
		}
	}

	/**
	 * Each FlContext overload forwards to the seven-argument inherited list with table "Score". An
	 * omitted argument becomes a null filter, null ordering, 0 for minInd and nbInd, or false for
	 * likeFlag.
	 */
	public static Vector list(FlContext context)
			throws SyntaxException,
			FrontlineException {
		// The cast fixes the static type of the null filter argument for overload resolution.
		return list(context, "Score", (String[][]) null, null, 0, 0, false);
	}

	public static Vector list(FlContext context, int minInd, int nbInd)
			throws SyntaxException,
			FrontlineException {
		return list(context, "Score", (String[][]) null, null, minInd, nbInd, false);
	}

	public static Vector list(FlContext context, String[][] columnAndValues)
			throws SyntaxException,
			FrontlineException {
		return list(context, "Score", columnAndValues, null, 0, 0, false);
	}

	public static Vector list(FlContext context, String[][] columnAndValues, String[] orderBy)
			throws SyntaxException,
			FrontlineException {
		return list(context, "Score", columnAndValues, orderBy, 0, 0, false);
	}

	public static Vector list(FlContext context, String[][] columnAndValues, String[] orderBy, int minInd, int nbInd)
			throws SyntaxException,
			FrontlineException {
		return list(context, "Score", columnAndValues, orderBy, minInd, nbInd, false);
	}

	public static Vector list(FlContext context, String[][] columnAndValues, String[] orderBy, int minInd, int nbInd, boolean likeFlag)
			throws SyntaxException,
			FrontlineException {
		return list(context, "Score", columnAndValues, orderBy, minInd, nbInd, likeFlag);
	}

	public static Vector list(FlContext context, String[][] columnAndValues, String[] orderBy, boolean likeFlag)
			throws SyntaxException,
			FrontlineException {
		return list(context, "Score", columnAndValues, orderBy, 0, 0, likeFlag);
	}

	public static Vector list(FlContext context, String[][] columnAndValues, int minInd, int nbInd)
			throws SyntaxException,
			FrontlineException {
		return list(context, "Score", columnAndValues, null, minInd, nbInd, false);
	}

	public static Vector list(FlContext context, String[][] columnAndValues, int minInd, int nbInd, boolean likeFlag)
			throws SyntaxException,
			FrontlineException {
		return list(context, "Score", columnAndValues, null, minInd, nbInd, likeFlag);
	}

	public static Vector list(FlContext context, String[][] columnAndValues, boolean likeFlag)
			throws SyntaxException,
			FrontlineException {
		return list(context, "Score", columnAndValues, null, 0, 0, likeFlag);
	}

	public static Vector list(FlContext context, String[] orderBy)
			throws SyntaxException,
			FrontlineException {
		return list(context, "Score", (String[][]) null, orderBy, 0, 0, false);
	}

	public static Vector list(FlContext context, String[] orderBy, int minInd, int nbInd)
			throws SyntaxException,
			FrontlineException {
		return list(context, "Score", (String[][]) null, orderBy, minInd, nbInd, false);
	}

	/**
	 * The HttpSession overloads mirror the FlContext ones argument for argument, passing the
	 * session instead of a context.
	 */
	public static Vector list(HttpSession session)
			throws SyntaxException,
			FrontlineException {
		return list(session, "Score", (String[][]) null, null, 0, 0, false);
	}

	public static Vector list(HttpSession session, int minInd, int nbInd)
			throws SyntaxException,
			FrontlineException {
		return list(session, "Score", (String[][]) null, null, minInd, nbInd, false);
	}

	public static Vector list(HttpSession session, String[][] columnAndValues)
			throws SyntaxException,
			FrontlineException {
		return list(session, "Score", columnAndValues, null, 0, 0, false);
	}

	public static Vector list(HttpSession session, String[][] columnAndValues, String[] orderBy)
			throws SyntaxException,
			FrontlineException {
		return list(session, "Score", columnAndValues, orderBy, 0, 0, false);
	}

	public static Vector list(HttpSession session, String[][] columnAndValues, String[] orderBy, int minInd, int nbInd)
			throws SyntaxException,
			FrontlineException {
		return list(session, "Score", columnAndValues, orderBy, minInd, nbInd, false);
	}

	public static Vector list(HttpSession session, String[][] columnAndValues, String[] orderBy, int minInd, int nbInd, boolean likeFlag)
			throws SyntaxException,
			FrontlineException {
		return list(session, "Score", columnAndValues, orderBy, minInd, nbInd, likeFlag);
	}

	public static Vector list(HttpSession session, String[][] columnAndValues, String[] orderBy, boolean likeFlag)
			throws SyntaxException,
			FrontlineException {
		return list(session, "Score", columnAndValues, orderBy, 0, 0, likeFlag);
	}

	public static Vector list(HttpSession session, String[][] columnAndValues, int minInd, int nbInd)
			throws SyntaxException,
			FrontlineException {
		return list(session, "Score", columnAndValues, null, minInd, nbInd, false);
	}

	public static Vector list(HttpSession session, String[][] columnAndValues, int minInd, int nbInd, boolean likeFlag)
			throws SyntaxException,
			FrontlineException {
		return list(session, "Score", columnAndValues, null, minInd, nbInd, likeFlag);
	}

	public static Vector list(HttpSession session, String[][] columnAndValues, boolean likeFlag)
			throws SyntaxException,
			FrontlineException {
		return list(session, "Score", columnAndValues, null, 0, 0, likeFlag);
	}

	public static Vector list(HttpSession session, String[] orderBy)
			throws SyntaxException,
			FrontlineException {
		return list(session, "Score", (String[][]) null, orderBy, 0, 0, false);
	}

	public static Vector list(HttpSession session, String[] orderBy, int minInd, int nbInd)
			throws SyntaxException,
			FrontlineException {
		return list(session, "Score", (String[][]) null, orderBy, minInd, nbInd, false);
	}

	/**
	 * The listSummary overloads call BasicBean.listSummary explicitly with the caller's attribute
	 * array and the same defaults as list: null filter, null order, 0 and 0 for paging, false for
	 * likeFlag.
	 */
	public static Vector listSummary(FlContext context, String[] attributes)
			throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(context, "Score", attributes, (String[][]) null, null, 0, 0, false);
	}

	public static Vector listSummary(FlContext context, String[] attributes, int minInd, int nbInd)
			throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(context, "Score", attributes, (String[][]) null, null, minInd, nbInd, false);
	}

	public static Vector listSummary(FlContext context, String[] attributes, String[][] columnAndValues)
			throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(context, "Score", attributes, columnAndValues, null, 0, 0, false);
	}

	public static Vector listSummary(FlContext context, String[] attributes, String[][] columnAndValues, String[] orderBy)
			throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(context, "Score", attributes, columnAndValues, orderBy, 0, 0, false);
	}

	public static Vector listSummary(FlContext context, String[] attributes, String[][] columnAndValues, String[] orderBy, int minInd, int nbInd)
			throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(context, "Score", attributes, columnAndValues, orderBy, minInd, nbInd, false);
	}

	public static Vector listSummary(FlContext context, String[] attributes, String[][] columnAndValues, String[] orderBy, int minInd, int nbInd, boolean likeFlag)
			throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(context, "Score", attributes, columnAndValues, orderBy, minInd, nbInd, likeFlag);
	}

	public static Vector listSummary(FlContext context, String[] attributes, String[][] columnAndValues, String[] orderBy, boolean likeFlag)
			throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(context, "Score", attributes, columnAndValues, orderBy, 0, 0, likeFlag);
	}

	public static Vector listSummary(FlContext context, String[] attributes, String[][] columnAndValues, int minInd, int nbInd)
			throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(context, "Score", attributes, columnAndValues, null, minInd, nbInd, false);
	}

	public static Vector listSummary(FlContext context, String[] attributes, String[][] columnAndValues, int minInd, int nbInd, boolean likeFlag)
			throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(context, "Score", attributes, columnAndValues, null, minInd, nbInd, likeFlag);
	}

	public static Vector listSummary(FlContext context, String[] attributes, String[][] columnAndValues, boolean likeFlag)
			throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(context, "Score", attributes, columnAndValues, null, 0, 0, likeFlag);
	}

	public static Vector listSummary(FlContext context, String[] attributes, String[] orderBy)
			throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(context, "Score", attributes, (String[][]) null, orderBy, 0, 0, false);
	}

	public static Vector listSummary(FlContext context, String[] attributes, String[] orderBy, int minInd, int nbInd)
			throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(context, "Score", attributes, (String[][]) null, orderBy, minInd, nbInd, false);
	}

	/**
	 * Session-based counterparts of the listSummary overloads above, with the same defaults.
	 */
	public static Vector listSummary(HttpSession session, String[] attributes)
			throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(session, "Score", attributes, (String[][]) null, null, 0, 0, false);
	}

	public static Vector listSummary(HttpSession session, String[] attributes, int minInd, int nbInd)
			throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(session, "Score", attributes, (String[][]) null, null, minInd, nbInd, false);
	}

	public static Vector listSummary(HttpSession session, String[] attributes, String[][] columnAndValues)
			throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(session, "Score", attributes, columnAndValues, null, 0, 0, false);
	}

	public static Vector listSummary(HttpSession session, String[] attributes, String[][] columnAndValues, String[] orderBy)
			throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(session, "Score", attributes, columnAndValues, orderBy, 0, 0, false);
	}

	public static Vector listSummary(HttpSession session, String[] attributes, String[][] columnAndValues, String[] orderBy, int minInd, int nbInd)
			throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(session, "Score", attributes, columnAndValues, orderBy, minInd, nbInd, false);
	}

	public static Vector listSummary(HttpSession session, String[] attributes, String[][] columnAndValues, String[] orderBy, int minInd, int nbInd, boolean likeFlag)
			throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(session, "Score", attributes, columnAndValues, orderBy, minInd, nbInd, likeFlag);
	}

	public static Vector listSummary(HttpSession session, String[] attributes, String[][] columnAndValues, String[] orderBy, boolean likeFlag)
			throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(session, "Score", attributes, columnAndValues, orderBy, 0, 0, likeFlag);
	}

	public static Vector listSummary(HttpSession session, String[] attributes, String[][] columnAndValues, int minInd, int nbInd)
			throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(session, "Score", attributes, columnAndValues, null, minInd, nbInd, false);
	}

	public static Vector listSummary(HttpSession session, String[] attributes, String[][] columnAndValues, int minInd, int nbInd, boolean likeFlag)
			throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(session, "Score", attributes, columnAndValues, null, minInd, nbInd, likeFlag);
	}

	public static Vector listSummary(HttpSession session, String[] attributes, String[][] columnAndValues, boolean likeFlag)
			throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(session, "Score", attributes, columnAndValues, null, 0, 0, likeFlag);
	}

	public static Vector listSummary(HttpSession session, String[] attributes, String[] orderBy)
			throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(session, "Score", attributes, (String[][]) null, orderBy, 0, 0, false);
	}

	public static Vector listSummary(HttpSession session, String[] attributes, String[] orderBy, int minInd, int nbInd)
			throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(session, "Score", attributes, (String[][]) null, orderBy, minInd, nbInd, false);
	}

	@Override
	protected void preDelete() throws FrontlineException {
	}

	@Override
	protected void postDelete() throws FrontlineException {
	}

	@Override
	protected void preSave() throws FrontlineException {
	}

	@Override
	protected void postSave() throws FrontlineException {
	}

	@Override
	protected void preLoad() throws FrontlineException {
	}

	@Override
	protected void postLoad() throws FrontlineException {
	}

	@Override
	public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {
		Enumeration e = request.getParameterNames();
		String temp = null;
		// The separator splits the $$presentFields list and falls back to "|" when the request
		// does not translate it to a value.
		String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
		if (multivalSeparator == null) {
			multivalSeparator = "|";
		}
		// $$presentFields names the fields the form showed. This lets a field that was shown but
		// not submitted be told apart from one the form never had.
		Vector fieldsPresent = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);

		// Copies the parameter names into a Vector so that contains can test whether each field
		// was submitted.
		Vector v = new Vector();
		while (e.hasMoreElements()) {
			v.addElement(e.nextElement());
		}

		// Three cases per field: submitted sets the trimmed value (blank becomes null); absent but
		// listed in $$presentFields clears it; otherwise the current value is kept. Example: with
		// $$presentFields "ScoFahID|ScoActID" and only ScoActID=" A1 " sent, scoActID becomes
		// "A1", scoFahID becomes null and scoValue stays as it was.
		if (v.contains("ScoFahID")) {
			temp = Utils.translateParam(context, request.getParameter("ScoFahID")).trim();
			scoFahID = (temp.equals("") ? null : temp);
		} else {
			if (fieldsPresent.contains("ScoFahID")) {
				scoFahID = null;
			}
		}
		// Only ScoFahID, ScoValue and ScoActID are taken from the request. The ID, timestamps,
		// ScoMbm, ScoMbs and the creator and modifier fields are never set here.
		if (v.contains("ScoValue")) {
			temp = Utils.translateParam(context, request.getParameter("ScoValue")).trim();
			try {
				// A blank entry maps to the MIN_VALUE sentinel. Anything else is parsed by
				// formatNumberFromWeb with the session and narrowed to int by intValue.
				scoValue = (temp.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, temp).intValue());
			} catch (ParseException pe) {
				// The ParseException is replaced by a FrontlineException that names the field but
				// does not keep the parse error.
				throw new FrontlineException("Cannot parse scoValue field value as a Number");
			}
		} else {
			if (fieldsPresent.contains("ScoValue")) {
				scoValue = Integer.MIN_VALUE;
			}
		}
		if (v.contains("ScoActID")) {
			temp = Utils.translateParam(context, request.getParameter("ScoActID")).trim();
			scoActID = (temp.equals("") ? null : temp);
		} else {
			if (fieldsPresent.contains("ScoActID")) {
				scoActID = null;
			}
		}
	}

	@Override
	public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
		// Strings are trimmed with null kept as null. Unlike the setters, a blank column becomes
		// "" rather than null here, which the getters still treat as unset.
		scoID = rs.getString("ScoID");
		scoID = (scoID == null ? null : scoID.trim());
		scoFahID = rs.getString("ScoFahID");
		scoFahID = (scoFahID == null ? null : scoFahID.trim());
		// getInt returns 0 for SQL NULL, so wasNull, checked right after the read, separates NULL
		// from a real 0 and maps it to MIN_VALUE.
		scoValue = rs.getInt("ScoValue");
		if (rs.wasNull()) {
			scoValue = Integer.MIN_VALUE;
		}
		scoActID = rs.getString("ScoActID");
		scoActID = (scoActID == null ? null : scoActID.trim());
		// Timestamps are stored as read, and an SQL NULL stays null.
		scoUpd = rs.getTimestamp("ScoUpd");

		// The same getInt and wasNull pairing is repeated for each int column. Another read placed
		// between the two calls would change what wasNull reports.
		scoMbm = rs.getInt("ScoMbm");
		if (rs.wasNull()) {
			scoMbm = Integer.MIN_VALUE;
		}
		scoMbs = rs.getInt("ScoMbs");
		if (rs.wasNull()) {
			scoMbs = Integer.MIN_VALUE;
		}
		scoCreID = rs.getString("ScoCreID");
		scoCreID = (scoCreID == null ? null : scoCreID.trim());
		scoModID = rs.getString("ScoModID");
		scoModID = (scoModID == null ? null : scoModID.trim());
		scoCrDt = rs.getTimestamp("ScoCrDt");
	}

	@Override
	protected void saveStandards(Vector fieldsName, Vector fieldsValue) throws FrontlineException {
		fieldsName.addElement("ScoFahID");
		if (scoFahID == null) {
			// An unset field is written as the literal text null, not quoted, so the column is set
			// to SQL NULL.
			fieldsValue.addElement("null");
		} else {
			// String values pass through Utils.formatToSQL with the context before they are added.
			fieldsValue.addElement(Utils.formatToSQL(context, scoFahID));
		}
		fieldsName.addElement("ScoValue");
		// Example: scoValue 42 adds "42", while MIN_VALUE adds null. Ints are written with
		// String.valueOf and no extra formatting.
		if (scoValue == Integer.MIN_VALUE) {
			fieldsValue.addElement("null");
		} else {
			fieldsValue.addElement(String.valueOf(scoValue));
		}
		fieldsName.addElement("ScoActID");
		if (scoActID == null) {
			fieldsValue.addElement("null");
		} else {
			fieldsValue.addElement(Utils.formatToSQL(context, scoActID));
		}
		fieldsName.addElement("ScoMbm");
		if (scoMbm == Integer.MIN_VALUE) {
			fieldsValue.addElement("null");
		} else {
			fieldsValue.addElement(String.valueOf(scoMbm));
		}
		fieldsName.addElement("ScoMbs");
		if (scoMbs == Integer.MIN_VALUE) {
			fieldsValue.addElement("null");
		} else {
			fieldsValue.addElement(String.valueOf(scoMbs));
		}
	}

	public void setScoID(String ID) {
		// Normalizes input: null stays null, whitespace only becomes null, and anything else is
		// trimmed. For example, "  S12 " is stored as "S12".
		scoID = (ID == null ? null : (ID.trim().equals("") ? null : ID.trim()));
	}

	public String getScoID() throws FieldNotInitializedException {
		// An empty string is reset to null before the throw, so the getter both reports and clears
		// a blank ID.
		if ((scoID == null) || (scoID.equals(""))) {
			scoID = null;
			throw new FieldNotInitializedException("ScoID");
		}
		return scoID;
	}

	@Override
	public void setID(String ID) {
		scoID = (ID == null ? null : (ID.trim().equals("") ? null : ID.trim()));
	}

	@Override
	public String getID() throws FieldNotInitializedException {
		if ((scoID == null) || (scoID.equals(""))) {
			scoID = null;
			throw new FieldNotInitializedException("ScoID");
		}
		return scoID;
	}

	public void setScoFahID(String fah) {
		// Same normalization as setScoID: a blank value clears the field.
		scoFahID = (fah == null ? null : (fah.trim().equals("") ? null : fah.trim()));
	}

	public String getScoFahID() throws FieldNotInitializedException {
		if ((scoFahID == null) || (scoFahID.equals(""))) {
			scoFahID = null;
			throw new FieldNotInitializedException("ScoFahID");
		}
		return scoFahID;
	}

	public void setScoValue(int vlu) {
		// No check is made, so passing Integer.MIN_VALUE makes the value unset and it is later
		// saved as null.
		scoValue = vlu;
	}

	public int getScoValue() throws FieldNotInitializedException {
		// Throws rather than return the sentinel, so callers never see MIN_VALUE as a score.
		if (scoValue == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("ScoValue");
		}
		return scoValue;
	}

	public void setScoActID(String vlu) {
		// Trims the value; a blank string becomes null and reads as unset.
		scoActID = (vlu == null ? null : (vlu.trim().equals("") ? null : vlu.trim()));
	}

	public String getScoActID() throws FieldNotInitializedException {
		if ((scoActID == null) || (scoActID.equals(""))) {
			scoActID = null;
			throw new FieldNotInitializedException("ScoActID");
		}
		return scoActID;
	}

	public void setScoUpd(Date vlu) {
		// The given Date is stored as is; null makes getScoUpd throw.
		scoUpd = vlu;
	}

	public Date getScoUpd() throws FieldNotInitializedException {
		if (scoUpd == null) {
			throw new FieldNotInitializedException("ScoUpd");
		}
		return scoUpd;
	}

	@Override
	protected void setUpd(Date vlu) {
		scoUpd = vlu;
	}

	@Override
	public Date getUpd() throws FieldNotInitializedException {
		if (scoUpd == null) {
			throw new FieldNotInitializedException("ScoUpd");
		}
		return scoUpd;
	}

	public void setScoMbm(int vlu) {
		// Public setter that shares its field with the protected setMbm below.
		scoMbm = vlu;
	}

	public int getScoMbm() throws FieldNotInitializedException {
		// Same sentinel check as getScoValue. Reading a NULL column gives MIN_VALUE, so getScoMbm
		// throws for it.
		if (scoMbm == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("ScoMbm");
		}
		return scoMbm;
	}

	protected void setMbm(int vlu) {
		// Protected counterpart of setScoMbm writing the same field. The public getMbm reads it
		// back under the same sentinel rule.
		scoMbm = vlu;
	}

	public int getMbm() throws FieldNotInitializedException {
		if (scoMbm == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("ScoMbm");
		}
		return scoMbm;
	}

	public void setScoMbs(int vlu) {
		// Public setter that shares its field with the protected setMbs below.
		scoMbs = vlu;
	}

	public int getScoMbs() throws FieldNotInitializedException {
		if (scoMbs == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("ScoMbs");
		}
		return scoMbs;
	}

	protected void setMbs(int vlu) {
		// Protected counterpart of setScoMbs writing the same field.
		scoMbs = vlu;
	}

	public int getMbs() throws FieldNotInitializedException {
		if (scoMbs == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("ScoMbs");
		}
		return scoMbs;
	}

	public void setScoCreID(String vlu) {
		// Trims like the other string setters; nothing in this class writes this field to the
		// database in saveStandards.
		scoCreID = (vlu == null ? null : (vlu.trim().equals("") ? null : vlu.trim()));
	}

	public String getScoCreID() throws FieldNotInitializedException {
		if ((scoCreID == null) || (scoCreID.equals(""))) {
			scoCreID = null;
			throw new FieldNotInitializedException("ScoCreID");
		}
		return scoCreID;
	}

	@Override
	protected void setCreID(String vlu) {
		scoCreID = (vlu == null ? null : (vlu.trim().equals("") ? null : vlu.trim()));
	}

	@Override
	public String getCreID() throws FieldNotInitializedException {
		if ((scoCreID == null) || (scoCreID.equals(""))) {
			scoCreID = null;
			throw new FieldNotInitializedException("ScoCreID");
		}
		return scoCreID;
	}

	public void setScoModID(String vlu) {
		// Trims like the other string setters; this field is filled from the ResultSet but not
		// included by saveStandards.
		scoModID = (vlu == null ? null : (vlu.trim().equals("") ? null : vlu.trim()));
	}

	public String getScoModID() throws FieldNotInitializedException {
		if ((scoModID == null) || (scoModID.equals(""))) {
			scoModID = null;
			throw new FieldNotInitializedException("ScoModID");
		}
		return scoModID;
	}

	@Override
	protected void setModID(String vlu) {
		scoModID = (vlu == null ? null : (vlu.trim().equals("") ? null : vlu.trim()));
	}

	@Override
	public String getModID() throws FieldNotInitializedException {
		if ((scoModID == null) || (scoModID.equals(""))) {
			scoModID = null;
			throw new FieldNotInitializedException("ScoModID");
		}
		return scoModID;
	}

	public void setScoCrDt(Date vlu) {
		// The creation date is stored as given; only populateStandardsFromRS and these setters
		// assign it.
		scoCrDt = vlu;
	}

	public Date getScoCrDt() throws FieldNotInitializedException {
		if (scoCrDt == null) {
			throw new FieldNotInitializedException("ScoCrDt");
		}
		return scoCrDt;
	}

	@Override
	protected void setCrDt(Date vlu) {
		scoCrDt = vlu;
	}

	@Override
	public Date getCrDt() throws FieldNotInitializedException {
		if (scoCrDt == null) {
			throw new FieldNotInitializedException("ScoCrDt");
		}
		return scoCrDt;
	}

}
