/*
 * Maps one row of the Menu table onto typed fields and back. A bean is filled from a ResultSet,
 * from an ID, or from HTTP request parameters, and is written back as parallel column-name and
 * SQL-literal vectors. Unset values are null for strings and dates and Integer.MIN_VALUE for ints,
 * and the matching getters throw FieldNotInitializedException on those markers. The static list
 * and listSummary overloads only fill in default arguments and forward with the table name "Menu".
 * The save and delete overrides use menLocked and menLockedStored to block changes to locked
 * menus, and keep at most one default menu per MenSfwID.
 */
package com.miriro.frontline;

import com.miriro.frontline.transfer.MiriroMetaData;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Entity bean for the Menu table; each constructor first sets SQL_TABLE_NAME to "Menu", then binds
 * a context or session and optionally loads data.
 */
@MiriroMetaData
public class MenuBean extends BasicBean implements FrontlineLoadable {	
	private static final Log logger = LogFactory.getLog(MenuBean.class);

	private String menID = null;
	private String menSfwID = null;
	private String menLabel = null;

	private String menTitle = null;
	/**
	 * Integer.MIN_VALUE marks "no value": getMenValue throws on it, saveStandards writes SQL null
	 * for it, and populateStandardsFromRS sets it when the column is NULL.
	 */
	private int menValue = Integer.MIN_VALUE;
	private boolean menDefault = false;
	private boolean menLocked = false;
	/**
	 * Lock state as last read from the database or last saved; it is set in
	 * populateStandardsFromRS and postSave and compared in preSave. Only setMenLocked changes
	 * menLocked, so the two can differ.
	 */
	private boolean menLockedStored = false;
	private boolean menTitleIsCode = false;
	private String menMainLink = null;
	private String menMainList = null;

	private String menCreID = null;
	private String menModID = null;
	private java.util.Date menCrDt = null;
	private java.util.Date menUpd = null;
	/**
	 * menMbm and menMbs use the same Integer.MIN_VALUE marker as menValue, both on load and on
	 * save.
	 */
	private int menMbm = Integer.MIN_VALUE;
	private int menMbs = Integer.MIN_VALUE;

	/**
	 * Leaves both context and session unset, so anything needing a context fails until one is
	 * assigned.
	 */
	public MenuBean() throws FrontlineException {
		this.SQL_TABLE_NAME = "Menu";
	}

	public MenuBean(FlContext context) throws FrontlineException {
		this.SQL_TABLE_NAME = "Menu";
		this.context = context;
	}

	/**
	 * Loads the row with the given ID through populateFromID. A FrontlineException from the load
	 * is replaced by a new one whose message carries the ID and the original message.
	 */
	public MenuBean(String pID, FlContext context) throws FrontlineException, AccessDeniedException {
		this.SQL_TABLE_NAME = "Menu";
		this.context = context;
		try {
			populateFromID(pID);
		} catch (FrontlineException e) {
			throw new FrontlineException("[MenuBean.populateFromRS()] unable to initialize bean with id = " + pID + " (" + e.getMessage() + ")");
		}
	}

	/**
	 * Same as the ID constructor above, but initializeContext(session) runs before populateFromID
	 * so the load has a context to work with.
	 */
	public MenuBean(String pID, HttpSession session) throws FrontlineException, AccessDeniedException {
		this.SQL_TABLE_NAME = "Menu";
		this.session = session;
		initializeContext(session);
		try {
			populateFromID(pID);
		} catch (FrontlineException e) {
			throw new FrontlineException("[MenuBean.populateFromRS()] unable to initialize bean with id = " + pID + " (" + e.getMessage() + ")");
		}
	}

	/**
	 * Fills the bean from the current row of rs. An SQLException is logged as message, SQL state
	 * and vendor code, and is not rethrown, so the caller gets a bean holding whatever fields were
	 * set before the failure.
	 */
	public MenuBean(ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException {
		this.SQL_TABLE_NAME = "Menu";
		this.context = context;
		try {
			populateFromRS(rs);
		} catch (SQLException e) {
			logger.error("[MenuBean] " + "SQLException : " + e.getMessage());
			logger.error("[MenuBean] " + "SQLState : " + e.getSQLState());
			logger.error("[MenuBean] " + "Vendor : " + e.getErrorCode());
		}
	}

	/**
	 * Session variant of the ResultSet constructor: the context comes from initializeContext
	 * before the row is read, and SQL errors are only logged.
	 */
	public MenuBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
		this.SQL_TABLE_NAME = "Menu";
		this.session = session;
		initializeContext(session);
		try {
			populateFromRS(rs);
		} catch (SQLException e) {
			logger.error("[MenuBean] " + "SQLException : " + e.getMessage());
			logger.error("[MenuBean] " + "SQLState : " + e.getSQLState());
			logger.error("[MenuBean] " + "Vendor : " + e.getErrorCode());
		}
	}

	/**
	 * Creates an empty bean bound to a session; makeCopy uses it when the source bean has a
	 * session.
	 */
	public MenuBean(HttpSession session) throws FrontlineException {
		this.SQL_TABLE_NAME = "Menu";
		this.session = session;
		initializeContext(session);
	}

	/**
	 * @see com.miriro.frontline.BasicBean#getCrDt()
	 */
	@Override
	public java.util.Date getCrDt() throws FieldNotInitializedException {
		// Same result as getMenCrDt; dates are only checked for null, as they have no empty form.
		if (this.menCrDt != null)
			return this.menCrDt;
		else
			throw new FieldNotInitializedException("MenCrDt");
	}

	/**
	 * @see com.miriro.frontline.BasicBean#getCreID()
	 */
	@Override
	public String getCreID() throws FieldNotInitializedException {
		// An empty string counts as unset: the field is reset to null before the exception is
		// thrown, so the getter has a side effect on the bean.
		if (this.menCreID != null && !"".equals(this.menCreID))
			return this.menCreID;
		else {
			this.menCreID = null;
			throw new FieldNotInitializedException("MenCreID");
		}
	}

	/**
	 * @see com.miriro.frontline.BasicBean#getID()
	 */
	@Override
	public String getID() throws FieldNotInitializedException {
		// getID and getMenID apply the same rule. makeCopy relies on the exception to detect that
		// a saved copy got no ID.
		if (this.menID != null && !"".equals(this.menID))
			return this.menID;
		else {
			this.menID = null;
			throw new FieldNotInitializedException("MenID");
		}
	}

	// getters
	public int getMbm() throws FieldNotInitializedException {
		// Alias of getMenMbm; both test the Integer.MIN_VALUE marker.
		if (this.menMbm != Integer.MIN_VALUE)
			return this.menMbm;
		else
			throw new FieldNotInitializedException("MenMbm");
	}

	public int getMbs() throws FieldNotInitializedException {
		if (this.menMbs != Integer.MIN_VALUE)
			return this.menMbs;
		else
			throw new FieldNotInitializedException("MenMbs");
	}

	public java.util.Date getMenCrDt() throws FieldNotInitializedException {
		if (this.menCrDt != null)
			return this.menCrDt;
		else
			throw new FieldNotInitializedException("MenCrDt");
	}

	public String getMenCreID() throws FieldNotInitializedException {
		if (this.menCreID != null && !"".equals(this.menCreID))
			return this.menCreID;
		else {
			this.menCreID = null;
			throw new FieldNotInitializedException("MenCreID");
		}
	}

	/**
	 * Always returns null, whatever was passed to setMenIcon.
	 */
	@Deprecated
	public String getMenIcon() throws FieldNotInitializedException {
		return null;
	}

	@Deprecated
	public String getMenIconName() throws FieldNotInitializedException {
		return null;
	}

	/**
	 * A blank ID loaded from the database is trimmed to "" by populateStandardsFromRS, and this
	 * check then reports it as unset.
	 */
	public String getMenID() throws FieldNotInitializedException {
		if (this.menID != null && !"".equals(this.menID))
			return this.menID;
		else {
			this.menID = null;
			throw new FieldNotInitializedException("MenID");
		}
	}

	/**
	 * Like every string getter here, it treats "" and null alike, and stores null back before
	 * throwing.
	 */
	public String getMenLabel() throws FieldNotInitializedException {
		if (this.menLabel != null && !"".equals(this.menLabel))
			return this.menLabel;
		else {
			this.menLabel = null;
			throw new FieldNotInitializedException("MenLabel");
		}
	}

	public String getMenMainLink() throws FieldNotInitializedException {
		if (this.menMainLink != null && !"".equals(this.menMainLink))
			return this.menMainLink;
		else {
			this.menMainLink = null;
			throw new FieldNotInitializedException("MenMainLink");
		}
	}

	public String getMenMainList() throws FieldNotInitializedException {
		if (this.menMainList != null && !"".equals(this.menMainList))
			return this.menMainList;
		else {
			this.menMainList = null;
			throw new FieldNotInitializedException("MenMainList");
		}
	}

	/**
	 * Returns 0 when the column held 0; only a NULL column, mapped to Integer.MIN_VALUE, throws.
	 */
	public int getMenMbm() throws FieldNotInitializedException {
		if (this.menMbm != Integer.MIN_VALUE)
			return this.menMbm;
		else
			throw new FieldNotInitializedException("MenMbm");
	}

	public int getMenMbs() throws FieldNotInitializedException {
		if (this.menMbs != Integer.MIN_VALUE)
			return this.menMbs;
		else
			throw new FieldNotInitializedException("MenMbs");
	}

	public String getMenModID() throws FieldNotInitializedException {
		if (this.menModID != null && !"".equals(this.menModID))
			return this.menModID;
		else {
			this.menModID = null;
			throw new FieldNotInitializedException("MenModID");
		}
	}

	public String getMenSfwID() throws FieldNotInitializedException {
		if (this.menSfwID != null && !"".equals(this.menSfwID))
			return this.menSfwID;
		else {
			this.menSfwID = null;
			throw new FieldNotInitializedException("MenSfwID");
		}
	}

	public String getMenTitle() throws FieldNotInitializedException {
		if (this.menTitle != null && !"".equals(this.menTitle))
			return this.menTitle;
		else {
			this.menTitle = null;
			throw new FieldNotInitializedException("MenTitle");
		}
	}

	/**
	 * Same check as getUpd; no trimming or empty check applies to dates.
	 */
	public java.util.Date getMenUpd() throws FieldNotInitializedException {
		if (this.menUpd != null)
			return this.menUpd;
		else
			throw new FieldNotInitializedException("MenUpd");
	}

	/**
	 * A stored value of Integer.MIN_VALUE itself is indistinguishable from "unset" and always
	 * throws.
	 */
	public int getMenValue() throws FieldNotInitializedException {
		if (this.menValue != Integer.MIN_VALUE)
			return this.menValue;
		else
			throw new FieldNotInitializedException("MenValue");
	}

	/**
	 * @see com.miriro.frontline.BasicBean#getModID()
	 */
	@Override
	public String getModID() throws FieldNotInitializedException {
		if (this.menModID != null && !"".equals(this.menModID))
			return this.menModID;
		else {
			this.menModID = null;
			throw new FieldNotInitializedException("MenModID");
		}
	}

	/**
	 * @see com.miriro.frontline.BasicBean#getUpd()
	 */
	@Override
	public java.util.Date getUpd() throws FieldNotInitializedException {
		if (this.menUpd != null)
			return this.menUpd;
		else
			throw new FieldNotInitializedException("MenUpd");
	}

	/**
	 * The boolean getters never throw despite their declaration; an unset flag reads as false,
	 * which is also what a NULL column yields through rs.getBoolean.
	 */
	public boolean isMenDefault() throws FieldNotInitializedException {
		return this.menDefault;
	}

	public boolean isMenLocked() throws FieldNotInitializedException {
		return this.menLocked;
	}

	public boolean isMenTitleIsCode() throws FieldNotInitializedException {
		return this.menTitleIsCode;
	}

	// list methods
	public static Vector list(FlContext context) throws SyntaxException, FrontlineException {
		// The cast fixes the static type of the null query argument so it binds to the String[][]
		// parameter of the full list method.
		return list(context, "Menu", (String[][]) null, null, 0, 0, false);
	}

	public static Vector list(FlContext context, String[][] query) throws SyntaxException, FrontlineException{
		return list(context, "Menu", query, null, 0, 0, false);
	}

	public static Vector list(FlContext context, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException{
		return list(context, "Menu", query, orderBy, 0, 0, false);
	}

	public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException{
		return list(context, "Menu", query, orderBy, beginIndex, nbEntry, false);
	}

	public static Vector list(FlContext context, String[][] query, String[] orderBy, 
                                             int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, 
                                                                                                FrontlineException{
		return list(context, "Menu", query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	public static Vector list(FlContext context, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException{
		return list(context, "Menu", query, orderBy, 0, 0, andThenOr);
	}

	public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException{
		return list(context, "Menu", query, null, beginIndex, nbEntry, false);
	}

	public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry, 
                                                         boolean andThenOr) throws SyntaxException, 
                                                                                   FrontlineException{
		return list(context, "Menu", query, null, beginIndex, nbEntry, andThenOr);
	}

	public static Vector list(FlContext context, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException{
		return list(context, "Menu", query, null, 0, 0, andThenOr);
	}

	public static Vector list(FlContext context, String[] orderBy) throws SyntaxException, FrontlineException{
		return list(context, "Menu", (String[][]) null, orderBy, 0, 0, false);
	}

	public static Vector list(FlContext context, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException{
		return list(context, "Menu", (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}

	public static Vector list(FlContext context, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException{
		return list(context, "Menu", (String[][]) null, null, beginIndex, nbEntry, false);
	}

	/**
	 * Session counterparts of the FlContext overloads above, with the same defaults, forwarded
	 * with the session instead of a context.
	 */
	public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
		return list(session, "Menu", (String[][]) null, null, 0, 0, false);
	}

	public static Vector list(HttpSession session, String[][] query) throws SyntaxException, FrontlineException{
		return list(session, "Menu", query, null, 0, 0, false);
	}

	public static Vector list(HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException{
		return list(session, "Menu", query, orderBy, 0, 0, false);
	}

	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException{
		return list(session, "Menu", query, orderBy, beginIndex, nbEntry, false);
	}

	public static Vector list(HttpSession session, String[][] query, String[] orderBy, 
                                                         int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, 
                                                                                                                FrontlineException{
		return list(session, "Menu", query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException{
		return list(session, "Menu", query, orderBy, 0, 0, andThenOr);
	}

	public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry) 
            throws SyntaxException, FrontlineException{
		return list(session, "Menu", query, null, beginIndex, nbEntry, false);
	}

	public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
            throws SyntaxException, FrontlineException{
		return list(session, "Menu", query, null, beginIndex, nbEntry, andThenOr);
	}

	public static Vector list(HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException{
		return list(session, "Menu", query, null, 0, 0, andThenOr);
	}

	public static Vector list(HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException{
		return list(session, "Menu", (String[][]) null, orderBy, 0, 0, false);
	}

	public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException{
		return list(session, "Menu", (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}

	public static Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException{
		return list(session, "Menu", (String[][]) null, null, beginIndex, nbEntry, false);
	}

	// listSummary method
	public static Vector listSummary(FlContext context, String[] fields) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Menu", fields, (String[][]) null, null, 0, 0, false);
	}

	public static Vector listSummary(FlContext context, String[] fields, String[][] query) throws SyntaxException, FrontlineException{
		return BasicBean.listSummary(context, "Menu", fields, query, null, 0, 0, false);
	}

	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException{
		return BasicBean.listSummary(context, "Menu", fields, query, orderBy, 0, 0, false);
	}

	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException{
		return BasicBean.listSummary(context, "Menu", fields, query, orderBy, beginIndex, nbEntry, false);
	}

	public static Vector listSummary(FlContext context, String[] fields, String[][] query, 
                                                                String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) 
            throws SyntaxException, 
                   FrontlineException{
		return BasicBean.listSummary(context, "Menu", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException{
		return BasicBean.listSummary(context, "Menu", fields, query, orderBy, 0, 0, andThenOr);
	}

	public static Vector listSummary(FlContext context, String[] fields, String[][] query, 
                                                                int beginIndex, int nbEntry) throws SyntaxException, 
                                                                                                    FrontlineException{
		return BasicBean.listSummary(context, "Menu", fields, query, null, beginIndex, nbEntry, false);
	}

	public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, 
                                                                int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException{
		return BasicBean.listSummary(context, "Menu", fields, query, null, beginIndex, nbEntry, andThenOr);
	}

	public static Vector listSummary(FlContext context, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException{
		return BasicBean.listSummary(context, "Menu", fields, query, null, 0, 0, andThenOr);
	}

	public static Vector listSummary(FlContext context, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException{
		return BasicBean.listSummary(context, "Menu", fields, (String[][]) null, orderBy, 0, 0, false);
	}

	public static Vector listSummary(FlContext context, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException{
		return BasicBean.listSummary(context, "Menu", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}

	public static Vector listSummary(FlContext context, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException{
		return BasicBean.listSummary(context, "Menu", fields, (String[][]) null, null, beginIndex, nbEntry, false);
	}

	/**
	 * Session counterparts of the FlContext listSummary overloads, with identical defaults.
	 */
	public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Menu", fields, (String[][]) null, null, 0, 0, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query) throws SyntaxException, FrontlineException{
		return BasicBean.listSummary(session, "Menu", fields, query, null, 0, 0, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException{
		return BasicBean.listSummary(session, "Menu", fields, query, orderBy, 0, 0, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException{
		return BasicBean.listSummary(session, "Menu", fields, query, orderBy, beginIndex, nbEntry, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, 
                                                                String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) 
            throws SyntaxException, 
                   FrontlineException{
		return BasicBean.listSummary(session, "Menu", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, 
                                                                String[] orderBy, boolean andThenOr) throws SyntaxException, 
                                                                                                            FrontlineException{
		return BasicBean.listSummary(session, "Menu", fields, query, orderBy, 0, 0, andThenOr);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, 
                                                                int beginIndex, int nbEntry) throws SyntaxException, FrontlineException{
		return BasicBean.listSummary(session, "Menu", fields, query, null, beginIndex, nbEntry, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, 
                                                                int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, 
                                                                                                                       FrontlineException{
		return BasicBean.listSummary(session, "Menu", fields, query, null, beginIndex, nbEntry, andThenOr);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException{
		return BasicBean.listSummary(session, "Menu", fields, query, null, 0, 0, andThenOr);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException{
		return BasicBean.listSummary(session, "Menu", fields, (String[][]) null, orderBy, 0, 0, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, 
                                                                int beginIndex, int nbEntry) throws SyntaxException, FrontlineException{
		return BasicBean.listSummary(session, "Menu", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry) 
            throws SyntaxException, FrontlineException{
		return BasicBean.listSummary(session, "Menu", fields, (String[][]) null, null, beginIndex, nbEntry, false);
	}

	/**
	 * Copies this menu under a new label, saves it, then copies this menu's top-level menu
	 * elements onto the new ID. ID, default and locked flags, audit fields, MenMbm and MenMbs are
	 * not copied, so the copy starts unlocked and not default. Every failure is swallowed: the
	 * method returns null when no bean or no ID could be obtained, and otherwise returns the copy
	 * even if some elements failed.
	 */
	public MenuBean makeCopy(String newLabel) {
		MenuBean newCopy = null;
		try {
			if (session != null)
				newCopy = new MenuBean(session);
			else
				newCopy = new MenuBean(context);
		} catch (FrontlineException e) {
		}
		// newCopy stays null only when the constructor threw, as the catch block above is empty.
		if (newCopy == null) return null;
		newCopy.setMenSfwID(menSfwID);
		newCopy.setMenLabel(newLabel);
		newCopy.setMenTitle(menTitle);
		newCopy.setMenTitleIsCode(menTitleIsCode);
		newCopy.setMenValue(menValue);
		newCopy.setMenMainLink(menMainLink);
		newCopy.setMenMainList(menMainList);
		try {
			// Save errors are ignored; the ID check below is what decides whether the copy exists.
			newCopy.save();
		} catch (AccessDeniedException ade) {
		} catch (FrontlineException fe) {
		}

		String newID = null;
		try {
			// If the copy still has no ID, getID throws, newID stays null and the method returns
			// null without copying elements.
			newID = newCopy.getID();
		} catch (FieldNotInitializedException fnie) {
		}

		if (newID == null) return null;

		String[] fields = {"MelID"};
		// Selects elements belonging to the source menu (this bean's menID, not the copy's) whose
		// MelParentID is null, that is, elements with no parent; only MelID is fetched.
		String[][] query = {{"MelMenID = " + Utils.formatToSQL(context, menID), "MelParentID = null"}};
		// Starting from an empty Vector means a failed listSummary leaves the loop below with zero
		// iterations.
		Vector mels = new Vector();
		try {
			mels = MenuElementBean.listSummary(context, fields , query);
		} catch (SyntaxException se) {
		} catch (FrontlineException fe) {
		}

		for (int i = 0; i < mels.size(); i++) {
			try {
				// Each summary row is read as a Hashtable keyed by the requested field name. The
				// element is loaded by that ID and copied under newID. A failure skips only that
				// element, so the copy can end up with fewer elements than the source.
				MenuElementBean mel = new MenuElementBean((String)((Hashtable)mels.elementAt(i)).get("MelID"), context);
				mel.makeCopy(newID);
			} catch (AccessDeniedException e) {
			} catch (FrontlineException e) {
			}
		}
		return newCopy;
	}

	// parsers
	/**
	 * @see com.miriro.frontline.BasicBean#populateStandardsFromRequest(HttpServletRequest)
	 */
	@Override
	public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {
		// Per field, one of three cases applies. If the parameter is present, its translated and
		// trimmed value is stored, with "" becoming the unset marker. If it is absent but listed
		// in $$presentFields, the field is reset to its unset or false value. Otherwise the field
		// is left as it was. For example, with $$presentFields = "MenLabel|MenLocked" and no
		// MenLocked parameter, as an unchecked checkbox sends, menLocked becomes false. A missing
		// separator parameter defaults to "|".
		Enumeration names = request.getParameterNames();
		String multivalSeparator = Utils.translateParam(this.context, request.getParameter("$$multivalSeparator"));
		if (multivalSeparator == null)
			multivalSeparator = "|";
		Vector presentFields = Utils.explodeList(Utils.translateParam(this.context, request.getParameter("$$presentFields")), multivalSeparator);

		Vector attributeNames = new Vector();

		// The enumeration can be walked only once, so the names are collected into a Vector and
		// tested with contains for each field.
		while (names.hasMoreElements()) {
			attributeNames.addElement(names.nextElement());
		}

		// dealing with menSfwID of type String
		if (attributeNames.contains("MenSfwID")) {
			String param = Utils.translateParam(this.context, request.getParameter("MenSfwID")).trim();
			menSfwID = param.equals("") ? null : param;
		} else if (presentFields.contains("MenSfwID"))
			menSfwID = null;

		// dealing with menLabel of type String
		if (attributeNames.contains("MenLabel")) {
			String param = Utils.translateParam(this.context, request.getParameter("MenLabel")).trim();
			menLabel = param.equals("") ? null : param;
		} else if (presentFields.contains("MenLabel"))
			menLabel = null;

		// dealing with menTitle of type String
		if (attributeNames.contains("MenTitle")) {
			String param = Utils.translateParam(this.context, request.getParameter("MenTitle")).trim();
			menTitle = param.equals("") ? null : param;
		} else if (presentFields.contains("MenTitle"))
			menTitle = null;

		// dealing with menValue of type int (formatToNumber)
		if (attributeNames.contains("MenValue")) {
			// Parsed with the session-based formatNumberFromWeb and narrowed with intValue(), so
			// any fractional part of the parsed Number is dropped. An unparsable value aborts the
			// whole method with a FrontlineException, leaving the fields set so far already
			// changed.
			String param = Utils.translateParam(this.context, request.getParameter("MenValue")).trim();
			try {
				menValue = param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session,param).intValue();
			} catch (java.text.ParseException pe) {
				throw new FrontlineException("Cannot parse menValue field value as a Number");
			}
		} else if (presentFields.contains("MenValue"))
			menValue = Integer.MIN_VALUE;

		// dealing with menDefault of type boolean
		if (attributeNames.contains("MenDefault")) {
			String param = Utils.translateParam(this.context, request.getParameter("MenDefault")).trim();
			// new Boolean(param) is true only for "true" in any case; "1", "on" or "yes" all give
			// false.
			menDefault = param.equals("") ? false : new Boolean(param).booleanValue();
		} else if (presentFields.contains("MenDefault"))
			menDefault = false;

		// dealing with menLocked of type boolean
		if (attributeNames.contains("MenLocked")) {
			String param = Utils.translateParam(this.context, request.getParameter("MenLocked")).trim();
			// Same parsing as MenDefault. Setting MenLocked to false here is enough to pass the
			// preSave and preDelete checks.
			menLocked = param.equals("") ? false : new Boolean(param).booleanValue();
		} else if (presentFields.contains("MenLocked"))
			menLocked = false;

		// dealing with menTitleIsCode of type boolean
		if (attributeNames.contains("MenTitleIsCode")) {
			String param = Utils.translateParam(this.context, request.getParameter("MenTitleIsCode")).trim();
			menTitleIsCode = param.equals("") ? false : new Boolean(param).booleanValue();
		} else if (presentFields.contains("MenTitleIsCode"))
			menTitleIsCode = false;

		// dealing with menMainLink of type String
		if (attributeNames.contains("MenMainLink")) {
			String param = Utils.translateParam(this.context, request.getParameter("MenMainLink")).trim();
			menMainLink = param.equals("") ? null : param;
		} else if (presentFields.contains("MenMainLink"))
			menMainLink = null;

		// dealing with menMainList of type String
		if (attributeNames.contains("MenMainList")) {
			String param = Utils.translateParam(this.context, request.getParameter("MenMainList")).trim();
			menMainList = param.equals("") ? null : param;
		} else if (presentFields.contains("MenMainList"))
			menMainList = null;
	}

	// populate function from ResultSet
	/**
	 * @see com.miriro.frontline.BasicBean#populateStandardsFromRS(ResultSet)
	 */
	@Override
	public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
		// dealing with menID of type String
		this.menID = rs.getString("MenID");
		// Strings are trimmed but not turned from "" to null here; the getters handle that case.
		this.menID = this.menID == null ? null : this.menID.trim();

		// dealing with menSfwID of type String
		this.menSfwID = rs.getString("MenSfwID");
		this.menSfwID = this.menSfwID == null ? null : this.menSfwID.trim();

		// dealing with menLabel of type String
		this.menLabel = rs.getString("MenLabel");
		this.menLabel = this.menLabel == null ? null : this.menLabel.trim();

		// dealing with menTitle of type String
		this.menTitle = rs.getString("MenTitle");
		this.menTitle = this.menTitle == null ? null : this.menTitle.trim();

		// dealing with menValue of primitive type int
		this.menValue = rs.getInt("MenValue");
		// getInt returns 0 for SQL NULL, so wasNull is the only way to tell a stored 0 from NULL.
		// A NULL becomes Integer.MIN_VALUE.
		if (rs.wasNull()) this.menValue = Integer.MIN_VALUE;

		// dealing with menDefault of primitive type boolean
		this.menDefault = rs.getBoolean("MenDefault");

		// dealing with menLocked of primitive type boolean
		this.menLocked = rs.getBoolean("MenLocked");
		// Records the lock state the row had in the database, so preSave can refuse changes to a
		// menu that was loaded as locked.
		this.menLockedStored = this.menLocked;

		// dealing with menTitleIsCode of primitive type boolean
		this.menTitleIsCode = rs.getBoolean("MenTitleIsCode");

		// dealing with menMainLink of type String
		this.menMainLink = rs.getString("MenMainLink");
		// menMainLink and menMainList are stored trimmed; the getters treat a trimmed "" as unset.
		this.menMainLink = this.menMainLink == null ? null : this.menMainLink.trim();

		// dealing with menMainList of type String
		this.menMainList = rs.getString("MenMainList");
		this.menMainList = this.menMainList == null ? null : this.menMainList.trim();

		// dealing with menCreID of type String
		this.menCreID = rs.getString("MenCreID");
		// Audit fields are loaded here but never written by saveStandards.
		this.menCreID = this.menCreID == null ? null : this.menCreID.trim();

		// dealing with menModID of type String
		this.menModID = rs.getString("MenModID");
		this.menModID = this.menModID == null ? null : this.menModID.trim();

		// dealing with menCrDt of type java.util.Date
		this.menCrDt = rs.getTimestamp("MenCrDt");

		// dealing with menUpd of type java.util.Date
		this.menUpd = rs.getTimestamp("MenUpd");

		// dealing with menMbm of primitive type int
		this.menMbm = rs.getInt("MenMbm");
		// Same NULL-to-Integer.MIN_VALUE mapping as MenValue, applied to MenMbm and MenMbs.
		if (rs.wasNull()) this.menMbm = Integer.MIN_VALUE;

		// dealing with menMbs of primitive type int
		this.menMbs = rs.getInt("MenMbs");
		if (rs.wasNull()) this.menMbs = Integer.MIN_VALUE;
	}

	/**
	 * @see com.miriro.frontline.BasicBean#postDelete()
	 */
	@Override
	protected void postDelete() throws FrontlineException {
	}

	/**
	 * @see com.miriro.frontline.BasicBean#postLoad()
	 */
	@Override
	protected void postLoad() throws FrontlineException {
	}

	/**
	 * @see com.miriro.frontline.BasicBean#postSave()
	 */
	@Override
	protected void postSave() throws FrontlineException {
		// After a save, the stored lock state follows the in-memory one, so a menu just saved as
		// locked refuses its next save.
		menLockedStored = menLocked;
	}

	// callbacks preSave, postSave, preDelete, postDelete, preLoad, postLoad
	/**
	 * @see com.miriro.frontline.BasicBean#preDelete()
	 */
	@Override
	protected void preDelete() throws FrontlineException {
		// Only the in-memory flag is tested here, unlike preSave, so setMenLocked(false) on a
		// loaded locked menu lets the delete proceed.
		if (menLocked)
			throw new FrontlineException("Menu with ID " + menID + " is locked and cannot be deleted.");
	}

	/**
	 * @see com.miriro.frontline.BasicBean#preLoad()
	 */
	@Override
	protected void preLoad() throws FrontlineException {
	}

	/**
	 * @see com.miriro.frontline.BasicBean#preSave()
	 */
	@Override
	protected void preSave() throws FrontlineException {
		// This checks the in-memory flag together with the stored one. A bean loaded as locked is
		// refused here, and the default-clearing update below does not run either. Calling
		// setMenLocked(false) before save lets the save through.
		if (menLocked && menLockedStored)
			throw new FrontlineException("Menu with ID " + menID + " is locked and cannot be modified.");

		// On an insert menID is null, so every row with the same MenSfwID loses the flag; on an
		// update the row itself is excluded. The row then gets MenDefault = 1 from saveStandards.
		// SQL errors here are ignored, so the save continues even if the other defaults were not
		// cleared.
		if (menDefault) {
			// only one default menu per MenSfwID: clear the flag on the others
			StringBuffer query = new StringBuffer();
			query.append("UPDATE Menu SET MenDefault = 0");
			query.append(" WHERE MenSfwID = ").append(Utils.formatToSQL(this.context, menSfwID));
			// For example, with menSfwID "S1" and menID "M7" the statement is UPDATE Menu SET
			// MenDefault = 0 WHERE MenSfwID = formatToSQL("S1") AND MenID <> formatToSQL("M7").
			if (menID != null) {
				query.append(" AND MenID <> ").append(Utils.formatToSQL(this.context, menID));
			}
			Connection con = null;
			Statement stmt = null;
			try {
				con = context.getConnection();
				stmt = con.createStatement();
				stmt.executeUpdate(query.toString());
			} catch (SQLException e) {
			} finally{
				// Each close has its own try, so a failure closing the statement still lets the
				// connection be closed; a null reference also just lands in the catch.
				try {
					stmt.close();
				} catch (Exception e) {
				}
				try {
					con.close();
				} catch (Exception e) {
				}
			}
		}
	}

	// save methods
	/**
	 * @see com.miriro.frontline.BasicBean#saveStandards(Vector, Vector)
	 */
	@Override
	protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {
		// Appends matching entries to both vectors, so index i of columnNames always pairs with
		// index i of columnValues. Values are ready-made SQL literals: "1"/"0" for booleans,
		// decimal text for ints, formatToSQL output for strings, and the bare text null for unset
		// values. For example, menValue = Integer.MIN_VALUE gives "null" and menValue = 5 gives
		// "5". MenID, the audit IDs and the dates are not added here.
		columnNames.addElement("MenTitleIsCode");
		columnValues.addElement(this.menTitleIsCode == true ? "1" : "0");

		columnNames.addElement("MenMbm");
		if (menMbm == Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(this.menMbm));

		columnNames.addElement("MenMbs");
		if (menMbs == Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(this.menMbs));

		columnNames.addElement("MenSfwID");
		if (menSfwID == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(this.context, menSfwID));

		columnNames.addElement("MenLabel");
		if (menLabel == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(this.context, menLabel));

		columnNames.addElement("MenTitle");
		if (menTitle == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(this.context, menTitle));

		columnNames.addElement("MenValue");
		if (menValue == Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(this.menValue));

		// The lock flag written here becomes menLockedStored through postSave once the save
		// completes.
		columnNames.addElement("MenLocked");
		columnValues.addElement(this.menLocked == true ? "1" : "0");

		columnNames.addElement("MenDefault");
		columnValues.addElement(this.menDefault == true ? "1" : "0");

		columnNames.addElement("MenMainLink");
		if (menMainLink == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(this.context, menMainLink));

		columnNames.addElement("MenMainList");
		if (menMainList == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(this.context, menMainList));
	}

	// setters
	/**
	 * @see com.miriro.frontline.BasicBean#setCrDt(java.util.Date)
	 */
	@Override
	protected void setCrDt(java.util.Date newMenCrDt) {
		// Protected setters like this one are not used elsewhere in this class; dates are stored
		// as given, with null meaning unset.
		this.menCrDt = newMenCrDt;
	}

	/**
	 * @see com.miriro.frontline.BasicBean#setCreID(String)
	 */
	@Override
	protected void setCreID(String newMenCreID) {
		// String setters trim and map null, "" or all-blank input to null; for example, " Main "
		// is stored as "Main" and "   " as null.
		if (newMenCreID != null && !"".equals(newMenCreID.trim()))
			this.menCreID = newMenCreID.trim();
		else
			this.menCreID = null;
	}

	/**
	 * @see com.miriro.frontline.BasicBean#setID(String)
	 */
	@Override
	public void setID(String newMenID) {
		if (newMenID != null && !"".equals(newMenID.trim()))
			this.menID = newMenID.trim();
		else
			this.menID = null;
	}

	/**
	 * Int setters store the value unchanged; passing Integer.MIN_VALUE marks the field as unset.
	 */
	protected void setMbm(int newMenMbm) {
		this.menMbm = newMenMbm;
	}

	protected void setMbs(int newMenMbs) {
		this.menMbs = newMenMbs;
	}

	public void setMenCrDt(java.util.Date newMenCrDt) {
		this.menCrDt = newMenCrDt;
	}

	public void setMenCreID(String newMenCreID) {
		if (newMenCreID != null && !"".equals(newMenCreID.trim()))
			this.menCreID = newMenCreID.trim();
		else
			this.menCreID = null;
	}

	/**
	 * Setting true makes the next save clear MenDefault on the other menus with the same MenSfwID.
	 */
	public void setMenDefault(boolean newMenDefault) {
		this.menDefault = newMenDefault;
	}

	/**
	 * The icon setters accept and discard their argument, matching the getters that always return
	 * null.
	 */
	@Deprecated
	public void setMenIcon(String newMenIcon) {
	}

	@Deprecated
	public void setMenIconName(String newMenIconName) {
	}

	public void setMenID(String newMenID) {
		if (newMenID != null && !"".equals(newMenID.trim()))
			this.menID = newMenID.trim();
		else
			this.menID = null;
	}

	public void setMenLabel(String newMenLabel) {
		if (newMenLabel != null && !"".equals(newMenLabel.trim()))
			this.menLabel = newMenLabel.trim();
		else
			this.menLabel = null;
	}

	/**
	 * Changes only the in-memory flag. preSave needs both flags true to refuse a save, and
	 * preDelete looks only at this one.
	 */
	public void setMenLocked(boolean newMenLocked) {
		this.menLocked = newMenLocked;
	}

	public void setMenMainLink(String newMenMainLink) {
		if (newMenMainLink != null && !"".equals(newMenMainLink.trim()))
			this.menMainLink = newMenMainLink.trim();
		else
			this.menMainLink = null;
	}

	public void setMenMainList(String newMenMainList) {
		if (newMenMainList != null && !"".equals(newMenMainList.trim()))
			this.menMainList = newMenMainList.trim();
		else
			this.menMainList = null;
	}

	public void setMenMbm(int newMenMbm) {
		this.menMbm = newMenMbm;
	}

	public void setMenMbs(int newMenMbs) {
		this.menMbs = newMenMbs;
	}

	public void setMenModID(String newMenModID) {
		if (newMenModID != null && !"".equals(newMenModID.trim()))
			this.menModID = newMenModID.trim();
		else
			this.menModID = null;
	}

	/**
	 * MenSfwID selects which menus lose their default flag in preSave, so changing it moves the
	 * one-default rule to a different group of menus.
	 */
	public void setMenSfwID(String newMenSfwID) {
		if (newMenSfwID != null && !"".equals(newMenSfwID.trim()))
			this.menSfwID = newMenSfwID.trim();
		else
			this.menSfwID = null;
	}

	public void setMenTitle(String newMenTitle) {
		if (newMenTitle != null && !"".equals(newMenTitle.trim()))
			this.menTitle = newMenTitle.trim();
		else
			this.menTitle = null;
	}

	public void setMenTitleIsCode(boolean newMenTitleIsCode) {
		this.menTitleIsCode = newMenTitleIsCode;
	}

	/**
	 * Stored as given; getMenUpd and getUpd throw only when this is null.
	 */
	public void setMenUpd(java.util.Date newMenUpd) {
		this.menUpd = newMenUpd;
	}

	public void setMenValue(int newMenValue) {
		this.menValue = newMenValue;
	}

	/**
	 * @see com.miriro.frontline.BasicBean#setModID(String)
	 */
	@Override
	protected void setModID(String newMenModID) {
		// Same trim-and-blank-to-null rule as setMenModID, reached through the BasicBean override.
		if (newMenModID != null && !"".equals(newMenModID.trim()))
			this.menModID = newMenModID.trim();
		else
			this.menModID = null;
	}

	/**
	 * @see com.miriro.frontline.BasicBean#setUpd(java.util.Date)
	 */
	@Override
	protected void setUpd(java.util.Date newMenUpd) {
		// Protected counterpart of setMenUpd, storing the date unchanged.
		this.menUpd = newMenUpd;
	}
}
