/*
 * Maps one row of the ObjectionArgument table to a bean that can be filled from a JDBC ResultSet,
 * from an HTTP request's parameters, or by id, and that lists rows through inherited query
 * helpers. Every constructor first sets the inherited SQL_TABLE_NAME, then takes a context either
 * directly or by deriving it from a session, and some then load the fields. Setters and the
 * request reader store strings trimmed, with blank turned into null, and the two int fields use
 * Integer.MIN_VALUE to stand for SQL NULL. Getters throw FieldNotInitializedException whenever a
 * field holds one of these unset markers (null, empty string or Integer.MIN_VALUE). saveStandards
 * turns the editable fields into parallel column-name and SQL-value vectors, while the id,
 * creator, modifier and date fields are neither written there nor read from a request.
 */
package com.miriro.frontline;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Relies on the inherited members context, session and SQL_TABLE_NAME. Every constructor assigns
 * SQL_TABLE_NAME, and each one sets either context or session.
 */
public class ObjectionArgumentBean
	extends BasicBean
	implements FrontlineLoadable {
	
	/**
	 * Used only by the two ResultSet constructors, which log an SQLException's message, SQLState
	 * and vendor code before re-throwing.
	 */
	private static final Log logger = LogFactory.getLog(ObjectionArgumentBean.class);
	
	// Table primary key
	private String	obaID		= null;
	
	// Table fields
	private String	obaCode		= null;
	/**
	 * Objection and argument text are two separate columns. Both are trimmed, blank-to-null text
	 * fields like ObaCode.
	 */
	private String	obaObjection	= null;
	private String	obaArgument	= null;
	private String	obaLanguage	= null;	
	/**
	 * The MoreText, MoreLink and MoreRefDoc groups each have slots 0 to 2. The request reader, the
	 * result-set reader, saveStandards and the getters and setters all handle every slot the same
	 * way, so adding a slot means touching each of them.
	 */
	private String	obaMoreText0	= null;
	private String	obaMoreText1	= null;
	private String	obaMoreText2	= null;
	private String	obaMoreLink0	= null;
	private String	obaMoreLink1	= null;
	private String	obaMoreLink2	= null;
	private String	obaMoreRefDoc0	= null;
	private String	obaMoreRefDoc1	= null;
	private String	obaMoreRefDoc2	= null;	
	/**
	 * Creator and modifier ids are filled from the result set or through setters only.
	 * saveStandards does not add them to the column list, and populateStandardsFromRequest does
	 * not read them.
	 */
	private String	obaCreID	= null;
	private String	obaModID	= null;
	/**
	 * Both dates come from getTimestamp in populateStandardsFromRS or from the setters. Like the
	 * ids above, they are left out of saveStandards.
	 */
	private Date	obaCrDt		= null;
	private Date	obaUpd		= null;
	/**
	 * Integer.MIN_VALUE is the unset marker for both int fields. It is the value read back for a
	 * SQL NULL, and saveStandards writes it out as null. Because of this, the value
	 * Integer.MIN_VALUE itself can never be held as a real number.
	 */
	private int	obaMbm		= Integer.MIN_VALUE;
	private int	obaMbs		= Integer.MIN_VALUE;

	// Constructors
	public ObjectionArgumentBean()
		throws FrontlineException {
		// Sets only the table name. Neither context nor session is assigned here, yet
		// populateStandardsFromRequest and saveStandards pass context to Utils, so it has to be in
		// place before those are called.
		SQL_TABLE_NAME = "ObjectionArgument";
	}

	public ObjectionArgumentBean(FlContext context)
		throws FrontlineException {
		SQL_TABLE_NAME = "ObjectionArgument";
		this.context = context;
	}

	/**
	 * Loads the row through the inherited populateFromID. A FrontlineException from the load is
	 * replaced by a new one whose message adds the id and keeps the original message in
	 * parentheses. AccessDeniedException is not caught and passes straight to the caller.
	 */
	public ObjectionArgumentBean(String id, FlContext context)
		throws FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "ObjectionArgument";
		this.context = context;
		try {
			populateFromID(id);
		} catch (FrontlineException ex) {
			throw new FrontlineException(
				"[ObjectionArgumentBean.populateFromRS()] unable to initialize bean with id = " +
				id +
				" (" +
				ex.getMessage() +
				")");
		}
	}

	/**
	 * Same load-by-id path as the context variant, but the context comes from
	 * initializeContext(session). That call runs before populateFromID, so whatever context it
	 * sets is already in place for the load.
	 */
	public ObjectionArgumentBean(String id, HttpSession session)
		throws FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "ObjectionArgument";
		this.session = session;
		initializeContext(session);
		try {
			populateFromID(id);
		} catch (FrontlineException ex) {
			throw new FrontlineException(
				"[ObjectionArgumentBean.populateFromRS()] unable to initialize bean with id = " +
				id +
				" (" +
				ex.getMessage() +
				")");
		}
	}
	
	/**
	 * Builds the bean from a row the caller has already fetched, using the inherited
	 * populateFromRS. Only SQLException is translated here; FrontlineException and
	 * AccessDeniedException from the load propagate unchanged.
	 */
	public ObjectionArgumentBean(ResultSet rs, FlContext context)
		throws FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "ObjectionArgument";		
		this.context = context;
		try {
			populateFromRS(rs);
		} catch (SQLException ex) {			
			// An SQLException is logged and rethrown as a FrontlineException, so construction
			// fails and no partially filled bean is returned.
			logger.error("[ObjectionArgumentBean] SQLException : " + ex.getMessage());
			logger.error("[ObjectionArgumentBean] SQLState : " + ex.getSQLState());
			logger.error("[ObjectionArgumentBean] Vendor : " + ex.getErrorCode());
			throw new FrontlineException(
				"[ObjectionArgumentBean.populateFromRS()] unable to initialize bean (" +
				ex.getMessage() +
				")");
		}
	}

	/**
	 * Session counterpart of the ResultSet constructor. initializeContext runs before
	 * populateFromRS, and a failure is logged and wrapped in exactly the same way.
	 */
	public ObjectionArgumentBean(ResultSet rs, HttpSession session)
		throws FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "ObjectionArgument";
		this.session = session;
		initializeContext(session);
		try {
			populateFromRS(rs);
		} catch (SQLException ex) {
			logger.error("[ObjectionArgumentBean] SQLException : " + ex.getMessage());
			logger.error("[ObjectionArgumentBean] SQLState : " + ex.getSQLState());
			logger.error("[ObjectionArgumentBean] Vendor : " + ex.getErrorCode());
			throw new FrontlineException(
				"[ObjectionArgumentBean.populateFromRS()] unable to initialize bean (" +
				ex.getMessage() +
				")");
		}
	}

	/**
	 * Derives the context from the session but loads nothing. All fields keep their unset markers
	 * until they are populated or set.
	 */
	public ObjectionArgumentBean(HttpSession session)
		throws FrontlineException {
		SQL_TABLE_NAME = "ObjectionArgument";
		this.session = session;
		initializeContext(session);
	}

	// Getters
	public Date getCrDt() throws FieldNotInitializedException {
		// Reads the same field as getObaCrDt. Callers detect a missing creation date by catching
		// FieldNotInitializedException, because null is never returned.
		if (obaCrDt != null)
			return obaCrDt;
		else
			throw new FieldNotInitializedException("ObaCrDt");
	}

	public String getCreID() throws FieldNotInitializedException {
		// An empty string counts as unset, just like null. The field is also reset to null before
		// the throw, so a getter call can change state: a "" loaded from the database becomes null
		// after the first failed get.
		if ((obaCreID != null) && !"".equals(obaCreID))
			return obaCreID;
		else {
			obaCreID = null;
			throw new FieldNotInitializedException("ObaCreID");
		}
	}

	/**
	 * Same field and rule as getObaID. A blank id set through setID is already stored as null, so
	 * this only throws on null here, or on "" left by populateStandardsFromRS.
	 */
	public String getID() throws FieldNotInitializedException {
		if ((obaID != null) && !"".equals(obaID))
			return obaID;
		else {
			obaID = null;
			throw new FieldNotInitializedException("ObaID");
		}
	}

	/**
	 * Returns any int except the marker. A column that was NULL in the database, or never set,
	 * throws instead of returning 0.
	 */
	public int getMbm() throws FieldNotInitializedException {
		if (obaMbm != Integer.MIN_VALUE)
			return obaMbm;
		else
			throw new FieldNotInitializedException("ObaMbm");
	}

	/**
	 * Same rule as getMbm, applied to obaMbs. The marker is Integer.MIN_VALUE.
	 */
	public int getMbs() throws FieldNotInitializedException {
		if (obaMbs != Integer.MIN_VALUE)
			return obaMbs;
		else
			throw new FieldNotInitializedException("ObaMbs");
	}

	/**
	 * Same empty-to-null reset as getCreID, applied to the modifier id.
	 */
	public String getModID() throws FieldNotInitializedException {
		if ((obaModID != null) && !"".equals(obaModID))
			return obaModID;
		else {
			obaModID = null;
			throw new FieldNotInitializedException("ObaModID");
		}
	}

	/**
	 * Like every String getter here, this never returns null or "". A value read as "" is cleared
	 * to null and reported as uninitialized.
	 */
	public String getObaArgument() throws FieldNotInitializedException {
		if ((obaArgument != null) && !"".equals(obaArgument))
			return obaArgument;
		else {
			obaArgument = null;
			throw new FieldNotInitializedException("ObaArgument");
		}
	}

	public String getObaCode() throws FieldNotInitializedException {
		if ((obaCode != null) && !"".equals(obaCode))
			return obaCode;
		else {
			obaCode = null;
			throw new FieldNotInitializedException("ObaCode");
		}
	}

	/**
	 * Duplicate accessor for obaCrDt. getCrDt and getObaCrDt always give the same result.
	 */
	public Date getObaCrDt() throws FieldNotInitializedException {
		if (obaCrDt != null)
			return obaCrDt;
		else
			throw new FieldNotInitializedException("ObaCrDt");
	}

	public String getObaCreID() throws FieldNotInitializedException {
		if ((obaCreID != null) && !"".equals(obaCreID))
			return obaCreID;
		else {
			obaCreID = null;
			throw new FieldNotInitializedException("ObaCreID");
		}
	}

	/**
	 * Duplicate accessor for obaID. Both getID and getObaID clear a "" value to null before
	 * throwing.
	 */
	public String getObaID() throws FieldNotInitializedException {
		if ((obaID != null) && !"".equals(obaID))
			return obaID;
		else {
			obaID = null;
			throw new FieldNotInitializedException("ObaID");
		}
	}

	public String getObaLanguage()
		throws FieldNotInitializedException {
		if ((obaLanguage != null) && !"".equals(obaLanguage))
			return obaLanguage;
		else {
			obaLanguage = null;
			throw new FieldNotInitializedException("ObaLanguage");
		}
	}

	/**
	 * Duplicate accessor of getMbm over the same field and marker.
	 */
	public int getObaMbm() throws FieldNotInitializedException {
		if (obaMbm != Integer.MIN_VALUE)
			return obaMbm;
		else
			throw new FieldNotInitializedException("ObaMbm");
	}

	public int getObaMbs() throws FieldNotInitializedException {
		if (obaMbs != Integer.MIN_VALUE)
			return obaMbs;
		else
			throw new FieldNotInitializedException("ObaMbs");
	}

	public String getObaModID() throws FieldNotInitializedException {
		if ((obaModID != null) && !"".equals(obaModID))
			return obaModID;
		else {
			obaModID = null;
			throw new FieldNotInitializedException("ObaModID");
		}
	}

	public String getObaMoreLink0()
		throws FieldNotInitializedException {
		// Each MoreLink slot is checked on its own, so slot 1 can be set while slot 0 throws.
		if ((obaMoreLink0 != null) && !"".equals(obaMoreLink0))
			return obaMoreLink0;
		else {
			obaMoreLink0 = null;
			throw new FieldNotInitializedException("ObaMoreLink0");
		}
	}

	public String getObaMoreLink1()
		throws FieldNotInitializedException {
		if ((obaMoreLink1 != null) && !"".equals(obaMoreLink1))
			return obaMoreLink1;
		else {
			obaMoreLink1 = null;
			throw new FieldNotInitializedException("ObaMoreLink1");
		}
	}

	public String getObaMoreLink2()
		throws FieldNotInitializedException {
		if ((obaMoreLink2 != null) && !"".equals(obaMoreLink2))
			return obaMoreLink2;
		else {
			obaMoreLink2 = null;
			throw new FieldNotInitializedException("ObaMoreLink2");
		}
	}

	public String getObaMoreRefDoc0()
		throws FieldNotInitializedException {
		// Same pattern for the reference-document slots. Calling the getter on an empty slot
		// leaves that slot null afterwards.
		if ((obaMoreRefDoc0 != null) && !"".equals(obaMoreRefDoc0))
			return obaMoreRefDoc0;
		else {
			obaMoreRefDoc0 = null;
			throw new FieldNotInitializedException("ObaMoreRefDoc0");
		}
	}

	public String getObaMoreRefDoc1()
		throws FieldNotInitializedException {
		if ((obaMoreRefDoc1 != null) && !"".equals(obaMoreRefDoc1))
			return obaMoreRefDoc1;
		else {
			obaMoreRefDoc1 = null;
			throw new FieldNotInitializedException("ObaMoreRefDoc1");
		}
	}

	public String getObaMoreRefDoc2()
		throws FieldNotInitializedException {
		if ((obaMoreRefDoc2 != null) && !"".equals(obaMoreRefDoc2))
			return obaMoreRefDoc2;
		else {
			obaMoreRefDoc2 = null;
			throw new FieldNotInitializedException("ObaMoreRefDoc2");
		}
	}

	public String getObaMoreText0()
		throws FieldNotInitializedException {
		if ((obaMoreText0 != null) && !"".equals(obaMoreText0))
			return obaMoreText0;
		else {
			obaMoreText0 = null;
			throw new FieldNotInitializedException("ObaMoreText0");
		}
	}

	public String getObaMoreText1()
		throws FieldNotInitializedException {
		if ((obaMoreText1 != null) && !"".equals(obaMoreText1))
			return obaMoreText1;
		else {
			obaMoreText1 = null;
			throw new FieldNotInitializedException("ObaMoreText1");
		}
	}

	public String getObaMoreText2()
		throws FieldNotInitializedException {
		if ((obaMoreText2 != null) && !"".equals(obaMoreText2))
			return obaMoreText2;
		else {
			obaMoreText2 = null;
			throw new FieldNotInitializedException("ObaMoreText2");
		}
	}

	public String getObaObjection()
		throws FieldNotInitializedException {
		// A value of "   " stored through setObaObjection is already null, so it throws here. Only
		// populateStandardsFromRS can leave "" for this check to clear.
		if ((obaObjection != null) && !"".equals(obaObjection))
			return obaObjection;
		else {
			obaObjection = null;
			throw new FieldNotInitializedException("ObaObjection");
		}
	}
	
	public Date getObaUpd() throws FieldNotInitializedException {
		// getObaUpd and getUpd read the same field. A row whose ObaUpd column is NULL makes both
		// of them throw.
		if (obaUpd != null)
			return obaUpd;
		else
			throw new FieldNotInitializedException("ObaUpd");
	}
	
	public Date getUpd() throws FieldNotInitializedException {
		if (obaUpd != null)
			return obaUpd;
		else
			throw new FieldNotInitializedException("ObaUpd");
	}

	// listers
	// ListWithoutProjection
	public static Vector list(FlContext context)
		throws SyntaxException, FrontlineException {
		// Forwards to the inherited seven-argument list with the table name and these defaults:
		// query null, orderBy null, beginIndex 0, nbEntry 0, andThenOr false. Every other list
		// overload differs only in which of these values the caller supplies. The cast gives the
		// null the String[][] query type.
		return
			list(context, "ObjectionArgument", (String[][])null, null, 0, 0, false);
	}

	/**
	 * Caller supplies only the query array. orderBy, the two ints and andThenOr keep their
	 * defaults.
	 */
	public static Vector list(FlContext context, String[][] query)
		throws SyntaxException, FrontlineException {
		return list(context, "ObjectionArgument", query, null, 0, 0, false);
	}

	public static Vector list(
		FlContext context,
		String[][] query,
		String[] orderBy)
		throws SyntaxException, FrontlineException {
		return list(context, "ObjectionArgument", query, orderBy, 0, 0, false);
	}

	public static Vector list(
		FlContext context,
		String[][] query,
		String[] orderBy,
		int beginIndex,
		int nbEntry)
		throws SyntaxException, FrontlineException {
		return
			list(
				context,
				"ObjectionArgument",
				query,
				orderBy,
				beginIndex,
				nbEntry,
				false);
	}

	/**
	 * The only context overload that passes every argument through, so it is the one to use when
	 * all options are needed.
	 */
	public static Vector list(
		FlContext context,
		String[][] query,
		String[] orderBy,
		int beginIndex,
		int nbEntry,
		boolean andThenOr)
		throws SyntaxException, FrontlineException {
		return
			list(
				context,
				"ObjectionArgument",
				query,
				orderBy,
				beginIndex,
				nbEntry,
				andThenOr);
	}

	/**
	 * Supplies ordering and andThenOr but passes 0 for both beginIndex and nbEntry.
	 */
	public static Vector list(
		FlContext context,
		String[][] query,
		String[] orderBy,
		boolean andThenOr)
		throws SyntaxException, FrontlineException {
		return
			list(context, "ObjectionArgument", query, orderBy, 0, 0, andThenOr);
	}

	/**
	 * Query plus the two ints. orderBy is passed as null and andThenOr as false.
	 */
	public static Vector list(
		FlContext context,
		String[][] query,
		int beginIndex,
		int nbEntry)
		throws SyntaxException, FrontlineException {
		return
			list(
				context,
				"ObjectionArgument",
				query,
				null,
				beginIndex,
				nbEntry,
				false);
	}

	public static Vector list(
		FlContext context,
		String[][] query,
		int beginIndex,
		int nbEntry,
		boolean andThenOr)
		throws SyntaxException, FrontlineException {
		return
			list(
				context,
				"ObjectionArgument",
				query,
				null,
				beginIndex,
				nbEntry,
				andThenOr);
	}

	public static Vector list(
		FlContext context,
		String[][] query,
		boolean andThenOr)
		throws SyntaxException, FrontlineException {
		return
			list(context, "ObjectionArgument", query, null, 0, 0, andThenOr);
	}

	/**
	 * Ordering only. The query is a cast null so the String[] argument binds to orderBy rather
	 * than to the query.
	 */
	public static Vector list(FlContext context, String[] orderBy)
		throws SyntaxException, FrontlineException {
		return
			list(
				context,
				"ObjectionArgument",
				(String[][])null,
				orderBy,
				0,
				0,
				false);
	}

	public static Vector list(
		FlContext context,
		String[] orderBy,
		int beginIndex,
		int nbEntry)
		throws SyntaxException, FrontlineException {
		return
			list(
				context,
				"ObjectionArgument",
				(String[][])null,
				orderBy,
				beginIndex,
				nbEntry,
				false);
	}

	/**
	 * Only the two ints are given. Both query and orderBy are null, and andThenOr is false.
	 */
	public static Vector list(
		FlContext context,
		int beginIndex,
		int nbEntry)
		throws SyntaxException, FrontlineException {
		return
			list(
				context,
				"ObjectionArgument",
				(String[][])null,
				null,
				beginIndex,
				nbEntry,
				false);
	}

	// listers
	// ListWithoutContextAndWithoutProjection
	public static Vector list(HttpSession session)
		throws SyntaxException, FrontlineException {
		// Session family mirrors the FlContext family above overload for overload. It passes the
		// HttpSession as the first argument of the inherited list instead of a context.
		return
			list(
				session,
				"ObjectionArgument",
				(String[][])null,
				null,
				0,
				0,
				false);
	}

	public static Vector list(HttpSession session, String[][] query)
		throws SyntaxException, FrontlineException {
		return list(session, "ObjectionArgument", query, null, 0, 0, false);
	}

	public static Vector list(
		HttpSession session,
		String[][] query,
		String[] orderBy)
		throws SyntaxException, FrontlineException {
		return list(session, "ObjectionArgument", query, orderBy, 0, 0, false);
	}

	public static Vector list(
		HttpSession session,
		String[][] query,
		String[] orderBy,
		int beginIndex,
		int nbEntry)
		throws SyntaxException, FrontlineException {
		return
			list(
				session,
				"ObjectionArgument",
				query,
				orderBy,
				beginIndex,
				nbEntry,
				false);
	}

	/**
	 * Full session form. Every argument reaches the inherited list unchanged.
	 */
	public static Vector list(
		HttpSession session,
		String[][] query,
		String[] orderBy,
		int beginIndex,
		int nbEntry,
		boolean andThenOr)
		throws SyntaxException, FrontlineException {
		return
			list(
				session,
				"ObjectionArgument",
				query,
				orderBy,
				beginIndex,
				nbEntry,
				andThenOr);
	}

	public static Vector list(
		HttpSession session,
		String[][] query,
		String[] orderBy,
		boolean andThenOr)
		throws SyntaxException, FrontlineException {
		return
			list(session, "ObjectionArgument", query, orderBy, 0, 0, andThenOr);
	}

	/**
	 * Query with the two ints and no ordering. andThenOr defaults to false.
	 */
	public static Vector list(
		HttpSession session,
		String[][] query,
		int beginIndex,
		int nbEntry)
		throws SyntaxException, FrontlineException {
		return
			list(
				session,
				"ObjectionArgument",
				query,
				null,
				beginIndex,
				nbEntry,
				false);
	}

	public static Vector list(
		HttpSession session,
		String[][] query,
		int beginIndex,
		int nbEntry,
		boolean andThenOr)
		throws SyntaxException, FrontlineException {
		return
			list(
				session,
				"ObjectionArgument",
				query,
				null,
				beginIndex,
				nbEntry,
				andThenOr);
	}

	public static Vector list(
		HttpSession session,
		String[][] query,
		boolean andThenOr)
		throws SyntaxException, FrontlineException {
		return
			list(session, "ObjectionArgument", query, null, 0, 0, andThenOr);
	}

	public static Vector list(HttpSession session, String[] orderBy)
		throws SyntaxException, FrontlineException {
		return
			list(
				session,
				"ObjectionArgument",
				(String[][])null,
				orderBy,
				0,
				0,
				false);
	}

	public static Vector list(
		HttpSession session,
		String[] orderBy,
		int beginIndex,
		int nbEntry)
		throws SyntaxException, FrontlineException {
		return
			list(
				session,
				"ObjectionArgument",
				(String[][])null,
				orderBy,
				beginIndex,
				nbEntry,
				false);
	}

	/**
	 * Session call with only beginIndex and nbEntry. The query is a cast null and orderBy is null.
	 */
	public static Vector list(
		HttpSession session,
		int beginIndex,
		int nbEntry)
		throws SyntaxException, FrontlineException {
		return
			list(
				session,
				"ObjectionArgument",
				(String[][])null,
				null,
				beginIndex,
				nbEntry,
				false);
	}

	// listers
	// ListWithProjection
	public static Vector listSummary(FlContext context, String[] fields)
		throws SyntaxException, FrontlineException {
		// Projection variant. fields names the columns to return and goes straight to
		// BasicBean.listSummary with the same defaults as the list overloads: null query, null
		// orderBy, 0, 0, false.
		return
			BasicBean.listSummary(
				context,
				"ObjectionArgument",
				fields,
				(String[][])null,
				null,
				0,
				0,
				false);
	}

	public static Vector listSummary(
		FlContext context,
		String[] fields,
		String[][] query)
		throws SyntaxException, FrontlineException {
		return
			BasicBean.listSummary(
				context,
				"ObjectionArgument",
				fields,
				query,
				null,
				0,
				0,
				false);
	}

	public static Vector listSummary(
		FlContext context,
		String[] fields,
		String[][] query,
		String[] orderBy)
		throws SyntaxException, FrontlineException {
		return
			BasicBean.listSummary(
				context,
				"ObjectionArgument",
				fields,
				query,
				orderBy,
				0,
				0,
				false);
	}

	/**
	 * Fields, query, ordering and the two ints are all passed. Only andThenOr is fixed to false.
	 */
	public static Vector listSummary(
		FlContext context,
		String[] fields,
		String[][] query,
		String[] orderBy,
		int beginIndex,
		int nbEntry)
		throws SyntaxException, FrontlineException {
		return
			BasicBean.listSummary(
				context,
				"ObjectionArgument",
				fields,
				query,
				orderBy,
				beginIndex,
				nbEntry,
				false);
	}

	/**
	 * Full context form of listSummary. Nothing is defaulted except the table name.
	 */
	public static Vector listSummary(
		FlContext context,
		String[] fields,
		String[][] query,
		String[] orderBy,
		int beginIndex,
		int nbEntry,
		boolean andThenOr)
		throws SyntaxException, FrontlineException {
		return
			BasicBean.listSummary(
				context,
				"ObjectionArgument",
				fields,
				query,
				orderBy,
				beginIndex,
				nbEntry,
				andThenOr);
	}

	public static Vector listSummary(
		FlContext context,
		String[] fields,
		String[][] query,
		String[] orderBy,
		boolean andThenOr)
		throws SyntaxException, FrontlineException {
		return
			BasicBean.listSummary(
				context,
				"ObjectionArgument",
				fields,
				query,
				orderBy,
				0,
				0,
				andThenOr);
	}

	public static Vector listSummary(
		FlContext context,
		String[] fields,
		String[][] query,
		int beginIndex,
		int nbEntry)
		throws SyntaxException, FrontlineException {
		return
			BasicBean.listSummary(
				context,
				"ObjectionArgument",
				fields,
				query,
				null,
				beginIndex,
				nbEntry,
				false);
	}

	public static Vector listSummary(
		FlContext context,
		String[] fields,
		String[][] query,
		int beginIndex,
		int nbEntry,
		boolean andThenOr)
		throws SyntaxException, FrontlineException {
		return
			BasicBean.listSummary(
				context,
				"ObjectionArgument",
				fields,
				query,
				null,
				beginIndex,
				nbEntry,
				andThenOr);
	}

	public static Vector listSummary(
		FlContext context,
		String[] fields,
		String[][] query,
		boolean andThenOr)
		throws SyntaxException, FrontlineException {
		return
			BasicBean.listSummary(
				context,
				"ObjectionArgument",
				fields,
				query,
				null,
				0,
				0,
				andThenOr);
	}

	/**
	 * Fields and ordering with no query. The cast null keeps orderBy in its own slot.
	 */
	public static Vector listSummary(
		FlContext context,
		String[] fields,
		String[] orderBy)
		throws SyntaxException, FrontlineException {
		return
			BasicBean.listSummary(
				context,
				"ObjectionArgument",
				fields,
				(String[][])null,
				orderBy,
				0,
				0,
				false);
	}

	public static Vector listSummary(
		FlContext context,
		String[] fields,
		String[] orderBy,
		int beginIndex,
		int nbEntry)
		throws SyntaxException, FrontlineException {
		return
			BasicBean.listSummary(
				context,
				"ObjectionArgument",
				fields,
				(String[][])null,
				orderBy,
				beginIndex,
				nbEntry,
				false);
	}

	/**
	 * Fields plus beginIndex and nbEntry. query and orderBy are both null.
	 */
	public static Vector listSummary(
		FlContext context,
		String[] fields,
		int beginIndex,
		int nbEntry)
		throws SyntaxException, FrontlineException {
		return
			BasicBean.listSummary(
				context,
				"ObjectionArgument",
				fields,
				(String[][])null,
				null,
				beginIndex,
				nbEntry,
				false);
	}

	/**
	 * Session counterparts of the listSummary overloads start here. They take the same defaults
	 * and swap only the first argument.
	 */
	public static Vector listSummary(
		HttpSession session,
		String[] fields)
		throws SyntaxException, FrontlineException {
		return
			BasicBean.listSummary(
				session,
				"ObjectionArgument",
				fields,
				(String[][])null,
				null,
				0,
				0,
				false);
	}

	public static Vector listSummary(
		HttpSession session,
		String[] fields,
		String[][] query)
		throws SyntaxException, FrontlineException {
		return
			BasicBean.listSummary(
				session,
				"ObjectionArgument",
				fields,
				query,
				null,
				0,
				0,
				false);
	}

	public static Vector listSummary(
		HttpSession session,
		String[] fields,
		String[][] query,
		String[] orderBy)
		throws SyntaxException, FrontlineException {
		return
			BasicBean.listSummary(
				session,
				"ObjectionArgument",
				fields,
				query,
				orderBy,
				0,
				0,
				false);
	}

	public static Vector listSummary(
		HttpSession session,
		String[] fields,
		String[][] query,
		String[] orderBy,
		int beginIndex,
		int nbEntry)
		throws SyntaxException, FrontlineException {
		return
			BasicBean.listSummary(
				session,
				"ObjectionArgument",
				fields,
				query,
				orderBy,
				beginIndex,
				nbEntry,
				false);
	}

	/**
	 * Full session form of listSummary, passing every argument straight through.
	 */
	public static Vector listSummary(
		HttpSession session,
		String[] fields,
		String[][] query,
		String[] orderBy,
		int beginIndex,
		int nbEntry,
		boolean andThenOr)
		throws SyntaxException, FrontlineException {
		return
			BasicBean.listSummary(
				session,
				"ObjectionArgument",
				fields,
				query,
				orderBy,
				beginIndex,
				nbEntry,
				andThenOr);
	}

	public static Vector listSummary(
		HttpSession session,
		String[] fields,
		String[][] query,
		String[] orderBy,
		boolean andThenOr)
		throws SyntaxException, FrontlineException {
		return
			BasicBean.listSummary(
				session,
				"ObjectionArgument",
				fields,
				query,
				orderBy,
				0,
				0,
				andThenOr);
	}

	public static Vector listSummary(
		HttpSession session,
		String[] fields,
		String[][] query,
		int beginIndex,
		int nbEntry)
		throws SyntaxException, FrontlineException {
		return
			BasicBean.listSummary(
				session,
				"ObjectionArgument",
				fields,
				query,
				null,
				beginIndex,
				nbEntry,
				false);
	}

	public static Vector listSummary(
		HttpSession session,
		String[] fields,
		String[][] query,
		int beginIndex,
		int nbEntry,
		boolean andThenOr)
		throws SyntaxException, FrontlineException {
		return
			BasicBean.listSummary(
				session,
				"ObjectionArgument",
				fields,
				query,
				null,
				beginIndex,
				nbEntry,
				andThenOr);
	}

	public static Vector listSummary(
		HttpSession session,
		String[] fields,
		String[][] query,
		boolean andThenOr)
		throws SyntaxException, FrontlineException {
		return
			BasicBean.listSummary(
				session,
				"ObjectionArgument",
				fields,
				query,
				null,
				0,
				0,
				andThenOr);
	}

	public static Vector listSummary(
		HttpSession session,
		String[] fields,
		String[] orderBy)
		throws SyntaxException, FrontlineException {
		return
			BasicBean.listSummary(
				session,
				"ObjectionArgument",
				fields,
				(String[][])null,
				orderBy,
				0,
				0,
				false);
	}

	public static Vector listSummary(
		HttpSession session,
		String[] fields,
		String[] orderBy,
		int beginIndex,
		int nbEntry)
		throws SyntaxException, FrontlineException {
		return
			BasicBean.listSummary(
				session,
				"ObjectionArgument",
				fields,
				(String[][])null,
				orderBy,
				beginIndex,
				nbEntry,
				false);
	}

	public static Vector listSummary(
		HttpSession session,
		String[] fields,
		int beginIndex,
		int nbEntry)
		throws SyntaxException, FrontlineException {
		// Last session overload: fields and the two ints, with a null query, null ordering and
		// andThenOr false.
		return
			BasicBean.listSummary(
				session,
				"ObjectionArgument",
				fields,
				(String[][])null,
				null,
				beginIndex,
				nbEntry,
				false);
	}

	// Populating methods
	public void populateStandardsFromRequest(HttpServletRequest request)
		throws FrontlineException {
		// Only the editable text fields are read from the request. The id, creator, modifier,
		// dates, obaMbm and obaMbs are never changed here.
		Enumeration names = request.getParameterNames();
		// The request can name its own separator for the $$presentFields list. If translateParam
		// yields null, "|" is used.
		String multivalSeparator =
			Utils.translateParam(
				context,
				request.getParameter("$$multivalSeparator"));
		if (multivalSeparator == null)
			multivalSeparator = "|";
		// presentFields lists the fields the form showed. A field listed there but missing from
		// the parameters is cleared, which is how an emptied form control gets through. For
		// example, "ObaCode|ObaLanguage" with no ObaLanguage parameter sets obaLanguage to null.
		Vector presentFields =
			Utils.explodeList(
				Utils.translateParam(
					context,
					request.getParameter("$$presentFields")),
				multivalSeparator);
		// The parameter names are copied into a Vector because an Enumeration can be walked only
		// once, while the contains test below runs once for each field.
		Vector attributeNames = new Vector();
		String param = null;
		while (names.hasMoreElements()) {
			attributeNames.addElement(names.nextElement());
		}
		// Each field follows a three-way rule. If its parameter is present, the trimmed value is
		// stored, or null if it is blank. If it is absent but listed in presentFields, the field
		// is cleared. If it is neither, the current value is kept, so a partial form leaves the
		// other fields untouched.
		if (attributeNames.contains("ObaCode")) {
			param =
				Utils.translateParam(
					context,
					request.getParameter("ObaCode")).trim();
			// A parameter "  " trims to "" and becomes null, matching the blank-to-null rule of
			// the setters.
			obaCode = param.equals("") ? null : param;
		} else if (presentFields.contains("ObaCode")) {
			obaCode = null;
		}
		if (attributeNames.contains("ObaObjection")) {
			param =
				Utils.translateParam(
					context,
					request.getParameter("ObaObjection")).trim();
			obaObjection = param.equals("") ? null : param;
		} else if (presentFields.contains("ObaObjection")) {
			obaObjection = null;
		}
		if (attributeNames.contains("ObaArgument")) {
			param =
				Utils.translateParam(
					context,
					request.getParameter("ObaArgument")).trim();
			obaArgument = param.equals("") ? null : param;
		} else if (presentFields.contains("ObaArgument")) {
			obaArgument = null;
		}		
		if (attributeNames.contains("ObaLanguage")) {
			param =
				Utils.translateParam(
					context,
					request.getParameter("ObaLanguage")).trim();
			obaLanguage = param.equals("") ? null : param;
		} else if (presentFields.contains("ObaLanguage")) {
			obaLanguage = null;
		}
		// The More* slots repeat the same rule. A slot that is neither sent nor listed, such as
		// ObaMoreText0 on a form without it, keeps its loaded value.
		if (attributeNames.contains("ObaMoreText0")) {
			param = Utils.translateParam(context, request.getParameter("ObaMoreText0")).trim();
			obaMoreText0 = param.equals("") ? null : param;
		} else if (presentFields.contains("ObaMoreText0")) {
			obaMoreText0 = null;
		}
		if (attributeNames.contains("ObaMoreText1")) {
			param = Utils.translateParam(context, request.getParameter("ObaMoreText1")).trim();
			obaMoreText1 = param.equals("") ? null : param;
		} else if (presentFields.contains("ObaMoreText1")) {
			obaMoreText1 = null;
		}
		if (attributeNames.contains("ObaMoreText2")) {
			param = Utils.translateParam(context, request.getParameter("ObaMoreText2")).trim();
			obaMoreText2 = param.equals("") ? null : param;
		} else if (presentFields.contains("ObaMoreText2")) {
			obaMoreText2 = null;
		}
		if (attributeNames.contains("ObaMoreLink0")) {
			param = Utils.translateParam(context, request.getParameter("ObaMoreLink0")).trim();
			obaMoreLink0 = param.equals("") ? null : param;
		} else if (presentFields.contains("ObaMoreLink0")) {
			obaMoreLink0 = null;
		}
		if (attributeNames.contains("ObaMoreLink1")) {
			param = Utils.translateParam(context, request.getParameter("ObaMoreLink1")).trim();
			obaMoreLink1 = param.equals("") ? null : param;
		} else if (presentFields.contains("ObaMoreLink1")) {
			obaMoreLink1 = null;
		}
		if (attributeNames.contains("ObaMoreLink2")) {
			param = Utils.translateParam(context, request.getParameter("ObaMoreLink2")).trim();
			obaMoreLink2 = param.equals("") ? null : param;
		} else if (presentFields.contains("ObaMoreLink2")) {
			obaMoreLink2 = null;
		}
		if (attributeNames.contains("ObaMoreRefDoc0")) {
			param = Utils.translateParam(context, request.getParameter("ObaMoreRefDoc0")).trim();
			obaMoreRefDoc0 = param.equals("") ? null : param;
		} else if (presentFields.contains("ObaMoreRefDoc0")) {
			obaMoreRefDoc0 = null;
		}
		if (attributeNames.contains("ObaMoreRefDoc1")) {
			param = Utils.translateParam(context, request.getParameter("ObaMoreRefDoc1")).trim();
			obaMoreRefDoc1 = param.equals("") ? null : param;
		} else if (presentFields.contains("ObaMoreRefDoc1")) {
			obaMoreRefDoc1 = null;
		}
		if (attributeNames.contains("ObaMoreRefDoc2")) {
			param = Utils.translateParam(context, request.getParameter("ObaMoreRefDoc2")).trim();
			obaMoreRefDoc2 = param.equals("") ? null : param;
		} else if (presentFields.contains("ObaMoreRefDoc2")) {
			// The last slot reached. Nothing after the loop depends on the order in which these
			// fields are handled.
			obaMoreRefDoc2 = null;
		}
	}

	public void populateStandardsFromRS(ResultSet rs)
		throws SQLException, FrontlineException {
		// Reads every column, including the id and audit fields. Strings are trimmed, but blanks
		// are not turned into null here: a "  " column becomes "" and is only treated as unset
		// when its getter runs.
		obaID = rs.getString("ObaID");
		obaID = (obaID == null) ? null : obaID.trim();
		obaCode = rs.getString("ObaCode");
		obaCode = (obaCode == null) ? null : obaCode.trim();
		obaObjection = rs.getString("ObaObjection");
		obaObjection = (obaObjection == null) ? null : obaObjection.trim();
		obaArgument = rs.getString("ObaArgument");
		obaArgument = (obaArgument == null) ? null : obaArgument.trim();
		obaLanguage = rs.getString("ObaLanguage");
		obaLanguage = (obaLanguage == null) ? null : obaLanguage.trim();
		obaMoreText0 = rs.getString("ObaMoreText0");
		obaMoreText0 = (obaMoreText0 == null) ? null : obaMoreText0.trim();
		obaMoreText1 = rs.getString("ObaMoreText1");
		obaMoreText1 = (obaMoreText1 == null) ? null : obaMoreText1.trim();
		obaMoreText2 = rs.getString("ObaMoreText2");
		obaMoreText2 = (obaMoreText2 == null) ? null : obaMoreText2.trim();
		obaMoreLink0 = rs.getString("ObaMoreLink0");
		obaMoreLink0 = (obaMoreLink0 == null) ? null : obaMoreLink0.trim();
		obaMoreLink1 = rs.getString("ObaMoreLink1");
		obaMoreLink1 = (obaMoreLink1 == null) ? null : obaMoreLink1.trim();
		obaMoreLink2 = rs.getString("ObaMoreLink2");
		obaMoreLink2 = (obaMoreLink2 == null) ? null : obaMoreLink2.trim();
		obaMoreRefDoc0 = rs.getString("ObaMoreRefDoc0");
		obaMoreRefDoc0 = (obaMoreRefDoc0 == null) ? null : obaMoreRefDoc0.trim();
		obaMoreRefDoc1 = rs.getString("ObaMoreRefDoc1");
		obaMoreRefDoc1 = (obaMoreRefDoc1 == null) ? null : obaMoreRefDoc1.trim();
		obaMoreRefDoc2 = rs.getString("ObaMoreRefDoc2");
		obaMoreRefDoc2 = (obaMoreRefDoc2 == null) ? null : obaMoreRefDoc2.trim();
		obaCreID = rs.getString("ObaCreID");
		obaCreID = (obaCreID == null) ? null : obaCreID.trim();
		obaModID = rs.getString("ObaModID");
		obaModID = (obaModID == null) ? null : obaModID.trim();
		// getTimestamp returns a java.sql.Timestamp, which is a subclass of java.util.Date, so it
		// is stored as is. A NULL column gives null.
		obaCrDt = rs.getTimestamp("ObaCrDt");
		obaUpd = rs.getTimestamp("ObaUpd");
		// getInt returns 0 for SQL NULL, so wasNull has to be called right after that getInt,
		// since it reports only the last column read. For a NULL ObaMbm, 0 is replaced by
		// Integer.MIN_VALUE, whereas a stored 0 stays 0.
		obaMbm = rs.getInt("ObaMbm");
		if (rs.wasNull())
			obaMbm = Integer.MIN_VALUE;
		// Same NULL check for ObaMbs. Moving another column read between these two calls would
		// make wasNull describe the wrong column.
		obaMbs = rs.getInt("ObaMbs");
		if (rs.wasNull())
			obaMbs = Integer.MIN_VALUE;
	}

	// Pre- and Post- events
	protected void postDelete() throws FrontlineException {
		// The post-delete, post-load and post-save methods do nothing for this table. Per-table
		// behaviour belongs in these bodies.
		return;
	}

	protected void postLoad() throws FrontlineException {
		return;
	}

	protected void postSave() throws FrontlineException {
		return;
	}

	/**
	 * The pre-event methods are empty too. Nothing runs before a delete, load or save of this
	 * bean.
	 */
	protected void preDelete() throws FrontlineException {
	}

	protected void preLoad() throws FrontlineException {
	}

	protected void preSave() throws FrontlineException {
	}

	/**
	 * Appends one name and one value per editable column, so the two vectors must stay equal in
	 * length and in order. ObaID, ObaCreID, ObaModID, ObaCrDt and ObaUpd are never appended.
	 */
	protected void saveStandards(Vector columnNames, Vector columnValues)
		throws FrontlineException {
		columnNames.addElement("ObaCode");
		// An unset string becomes the bare literal "null". A set one goes through
		// Utils.formatToSQL with the context, so the context must be set before saving.
		if (obaCode == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, obaCode));
		columnNames.addElement("ObaObjection");
		if (obaObjection == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, obaObjection));
		columnNames.addElement("ObaArgument");
		if (obaArgument == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, obaArgument));
		columnNames.addElement("ObaLanguage");
		if (obaLanguage == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, obaLanguage));
		columnNames.addElement("ObaMoreText0");
		if (obaMoreText0 == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, obaMoreText0));
		columnNames.addElement("ObaMoreText1");
		if (obaMoreText1 == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, obaMoreText1));
		columnNames.addElement("ObaMoreText2");
		if (obaMoreText2 == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, obaMoreText2));
		columnNames.addElement("ObaMoreLink0");
		if (obaMoreLink0 == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, obaMoreLink0));
		columnNames.addElement("ObaMoreLink1");
		if (obaMoreLink1 == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, obaMoreLink1));
		columnNames.addElement("ObaMoreLink2");
		if (obaMoreLink2 == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, obaMoreLink2));
		columnNames.addElement("ObaMoreRefDoc0");
		if (obaMoreRefDoc0 == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, obaMoreRefDoc0));
		columnNames.addElement("ObaMoreRefDoc1");
		if (obaMoreRefDoc1 == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, obaMoreRefDoc1));
		columnNames.addElement("ObaMoreRefDoc2");
		if (obaMoreRefDoc2 == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, obaMoreRefDoc2));
		// An int is written with String.valueOf, so 5 becomes "5", while Integer.MIN_VALUE becomes
		// the literal "null". This matches the marker read back by populateStandardsFromRS.
		columnNames.addElement("ObaMbm");
		if (obaMbm == Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(obaMbm));
		columnNames.addElement("ObaMbs");
		if (obaMbs == Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(obaMbs));
	}

	// Setters
	protected void setCrDt(
		Date newObaCrDt) {
		// Protected twin of the public setObaCrDt on the same field. Passing null marks the date
		// unset.
		obaCrDt = newObaCrDt;
	}

	protected void setCreID(
		String newObaCreID) {
		// Trims, and turns null or all-blank input into null. For example, "  u1 " is stored as
		// "u1", while "   " is stored as null and the getter then throws.
		if ((newObaCreID != null) && !"".equals(newObaCreID.trim()))
			obaCreID = newObaCreID.trim();
		else
			obaCreID = null;
	}

	/**
	 * Public setter for the primary key, following the same trim and blank-to-null rule as
	 * setObaID.
	 */
	public void setID(String newObaID) {
		if ((newObaID != null) && !"".equals(newObaID.trim()))
			obaID = newObaID.trim();
		else
			obaID = null;
	}

	/**
	 * No check is made on the value. Passing Integer.MIN_VALUE makes the field unset, and
	 * saveStandards then writes null.
	 */
	protected void setMbm(int newObaMbm) {
		obaMbm = newObaMbm;
	}

	protected void setMbs(int newObaMbs) {
		obaMbs = newObaMbs;
	}

	/**
	 * Protected counterpart of setObaModID, with the same trimming rule.
	 */
	protected void setModID(String newObaModID) {
		if ((newObaModID != null) && !"".equals(newObaModID.trim()))
			obaModID = newObaModID.trim();
		else
			obaModID = null;
	}
	
	public void setObaArgument(
			String newObaArgument) {
		// Like every String setter here, this stores "" as null, so the getter's empty-string
		// branch only matters for values loaded by populateStandardsFromRS.
		if ((newObaArgument != null) && !"".equals(newObaArgument.trim()))
			obaArgument = newObaArgument.trim();
		else
			obaArgument = null;
	}

	public void setObaCode(
			String newObaCode) {
			if ((newObaCode != null) && !"".equals(newObaCode.trim()))
				obaCode = newObaCode.trim();
			else
				obaCode = null;
	}

	/**
	 * Public form of setCrDt. The field is not saved by saveStandards.
	 */
	public void setObaCrDt(
		Date newObaCrDt) {
		obaCrDt = newObaCrDt;
	}

	public void setObaCreID(String newObaCreID) {
		if ((newObaCreID != null) && !"".equals(newObaCreID.trim()))
			obaCreID = newObaCreID.trim();
		else
			obaCreID = null;
	}

	public void setObaID(String newObaID) {
		if ((newObaID != null) && !"".equals(newObaID.trim()))
			obaID = newObaID.trim();
		else
			obaID = null;
	}

	public void setObaLanguage(String newObaLanguage) {
		if ((newObaLanguage != null) && !"".equals(newObaLanguage.trim()))
			obaLanguage = newObaLanguage.trim();
		else
			obaLanguage = null;
	}

	/**
	 * Public twin of setMbm with no range check. Integer.MIN_VALUE stands for SQL NULL.
	 */
	public void setObaMbm(int newObaMbm) {
		obaMbm = newObaMbm;
	}

	public void setObaMbs(int newObaMbs) {
		obaMbs = newObaMbs;
	}

	public void setObaModID(String newObaModID) {
		if ((newObaModID != null) && !"".equals(newObaModID.trim()))
			obaModID = newObaModID.trim();
		else
			obaModID = null;
	}

	public void setObaMoreLink0(
		String newObaMoreLink0) {
		if ((newObaMoreLink0 != null) && !"".equals(newObaMoreLink0.trim()))
			obaMoreLink0 = newObaMoreLink0.trim();
		else
			obaMoreLink0 = null;
	}

	public void setObaMoreLink1(
		String newObaMoreLink1) {
		if ((newObaMoreLink1 != null) && !"".equals(newObaMoreLink1.trim()))
			obaMoreLink1 = newObaMoreLink1.trim();
		else
			obaMoreLink1 = null;
	}

	public void setObaMoreLink2(String newObaMoreLink2) {
		if ((newObaMoreLink2 != null) && !"".equals(newObaMoreLink2.trim()))
			obaMoreLink2 = newObaMoreLink2.trim();
		else
			obaMoreLink2 = null;
	}

	public void setObaMoreRefDoc0(
		String newObaMoreRefDoc0) {
		// Same trim and blank-to-null rule as the text setters, applied to a reference-document
		// slot.
		if ((newObaMoreRefDoc0 != null) && !"".equals(newObaMoreRefDoc0.trim()))
			obaMoreRefDoc0= newObaMoreRefDoc0.trim();
		else
			obaMoreRefDoc0 = null;
	}

	public void setObaMoreRefDoc1(
		String newObaMoreRefDoc1) {
		if ((newObaMoreRefDoc1 != null) && !"".equals(newObaMoreRefDoc1.trim()))
			obaMoreRefDoc1= newObaMoreRefDoc1.trim();
		else
			obaMoreRefDoc1 = null;
	}

	public void setObaMoreRefDoc2(
		String newObaMoreRefDoc2) {
		if ((newObaMoreRefDoc2 != null) && !"".equals(newObaMoreRefDoc2.trim()))
			obaMoreRefDoc2= newObaMoreRefDoc2.trim();
		else
			obaMoreRefDoc2 = null;
	}
	
	public void setObaMoreText0(String newObaMoreText0) {
			if ((newObaMoreText0 != null) && !"".equals(newObaMoreText0.trim()))
				obaMoreText0 = newObaMoreText0.trim();
			else
				obaMoreText0 = null;
	}

	public void setObaMoreText1(String newObaMoreText1) {
			if ((newObaMoreText1 != null) && !"".equals(newObaMoreText1.trim()))
				obaMoreText1 = newObaMoreText1.trim();
			else
				obaMoreText1 = null;
	}

	public void setObaMoreText2(String newObaMoreText2) {
			if ((newObaMoreText2 != null) && !"".equals(newObaMoreText2.trim()))
				obaMoreText2 = newObaMoreText2.trim();
			else
				obaMoreText2 = null;
	}

	public void setObaObjection(String newObaObjection) {
			if ((newObaObjection != null) && !"".equals(newObaObjection.trim()))
				obaObjection = newObaObjection.trim();
			else
				obaObjection = null;
	}

	public void setObaUpd(
		Date newObaUpd) {
		// Public twin of the protected setUpd. Both write obaUpd, which saveStandards does not
		// send.
		obaUpd = newObaUpd;
	}
	
	protected void setUpd(
		Date newObaUpd) {
		obaUpd = newObaUpd;
	}
}
