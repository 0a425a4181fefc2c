/*
 * Maps one FAQHeader row to a bean and back. Fields are filled from a JDBC ResultSet by
 * populateStandardsFromRS, from HTTP form parameters by populateStandardsFromRequest, or through
 * typed setters, and saveStandards turns them into parallel lists of column names and SQL
 * literals. Strings, dates and lists hold null when absent, numbers hold Integer.MIN_VALUE or
 * Float.MIN_VALUE, and every getter throws FieldNotInitializedException instead of returning such
 * a marker. Multi-valued fields are not columns of the row: each is fetched per row through
 * dbGetMultival, keyed by FahID, and saveStandards leaves them out. The static list and
 * listSummary overloads only fill in default arguments and forward the table name "FAQHeader".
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
 * Bean for one FAQHeader record on top of BasicBean, which supplies populateFromID,
 * populateFromRS, dbGetMultival, initializeContext and the context and session fields used here.
 * Every constructor assigns SQL_TABLE_NAME first, so the inherited code always points at the
 * FAQHeader table before any load.
 */
public class FAQHeaderBean extends BasicBean implements FrontlineLoadable {
	
	/**
	 * Written to only by the two ResultSet constructors, which log the SQLException with its stack
	 * trace before replacing it with a FrontlineException.
	 */
	static private final Log logger = LogFactory.getLog(FAQHeaderBean.class);
	
	/**
	 * Fixed serialization version; changing it makes beans serialized under the old value
	 * unreadable.
	 */
	private final static long serialVersionUID = 2011L;
	/**
	 * Primary key of the record. Request parsing never sets it and saveStandards never writes it;
	 * it comes only from the row or from setFahID or setID.
	 */
	private String fahID = null;
	private String fahActID = null;
	private String fahCatID = null;
	/**
	 * Each Vector field holds Strings for a multi-valued field. The setters and request parsing
	 * store null rather than an empty Vector, and loading fills these through dbGetMultival, not
	 * from the row's columns.
	 */
	private Vector fahKeyID = null;
	private String fahCatLev1 = null;
	private String fahCatLev2 = null;
	private String fahCatLev3 = null;
	private String fahSource = null;
	private String fahStatus = null;
	private String fahOwnrActID = null;
	private Vector fahPblChannel = null;
	/**
	 * Integer.MIN_VALUE is the "no value" marker for every int field here: a SQL NULL loads as it,
	 * saveStandards writes it as null, and the getter throws on it.
	 */
	private int fahNbSent = java.lang.Integer.MIN_VALUE;
	private Vector fahCntctActID = null;
	private Vector fahCntctCorID = null;
	private Date fahExpireDt = null;
	private Date fahBeginDt = null;
	private String fahPrdID = null;
	/**
	 * Booleans have no unset marker: a SQL NULL loads as false through getBoolean, saveStandards
	 * always writes 1 or 0, and the getter never throws.
	 */
	private boolean fahIsUpFront = false;
	private String fahTitle = null;
	private String fahNotes = null;
	/**
	 * Float.MIN_VALUE is the smallest positive float, about 1.4e-45, not a negative number. It
	 * serves as the unset marker, so any score exactly equal to it is saved as null.
	 */
	private float fahAvgScore = java.lang.Float.MIN_VALUE;
	private int fahNbScore = java.lang.Integer.MIN_VALUE;
	private Date fahStatusDt = null;
	private Vector fahAttID = null;
	private Vector fahAttFileName = null;
	private Vector fahAudienceID = null;
	private int fahVersion = java.lang.Integer.MIN_VALUE;
	private String fahSameAsFah = null;
	private String fahFromFahID = null;
	private String fahOriginID = null;
	private String fahCategory = null;
	private String fahSubCategory = null;
	private String fahAudience = null;
	private Date fahModifiedOn = null;
	/**
	 * fahCreID, fahModID, fahCrDt and fahUpd are read from the row but are neither parsed from
	 * requests nor written by saveStandards. The protected setCreID, setModID, setCrDt and setUpd
	 * also write them.
	 */
	private String fahCreID = null;
	private String fahModID = null;
	private Date fahCrDt = null;
	private Date fahUpd = null;
	/**
	 * fahMbm and fahMbs are loaded and saved like the other int fields, with the same MIN_VALUE
	 * marker, but request parsing never sets them.
	 */
	private int fahMbm = java.lang.Integer.MIN_VALUE;
	private int fahMbs = java.lang.Integer.MIN_VALUE;
	private boolean fahIsRemoved = false;
	
	/**
	 * Sets neither context nor session, so the caller must supply whatever the later loading,
	 * parsing or saving steps read.
	 */
	public FAQHeaderBean() throws FrontlineException  {
		SQL_TABLE_NAME = "FAQHeader";
	}
	
	/**
	 * Uses the given context as is and does not set session. The request parsers pass session to
	 * the number and date helpers, and this constructor leaves that field alone.
	 */
	public FAQHeaderBean(FlContext flContext) throws FrontlineException  {
		SQL_TABLE_NAME = "FAQHeader";
		context = flContext;
	}
	
	/**
	 * Stores the session first so initializeContext can derive the context from it. Both are then
	 * in place for the session-based helpers and for the code that reads the context.
	 */
	public FAQHeaderBean(HttpSession session) throws FrontlineException  {
		SQL_TABLE_NAME = "FAQHeader";
		this.session = session;
		initializeContext(session);
	}
	
	/**
	 * Loads the record with the given id straight away. A FrontlineException from populateFromID
	 * is replaced by a new one that carries the id and only the original message, not the original
	 * exception.
	 */
	public FAQHeaderBean(String id, FlContext flContext) throws FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "FAQHeader";
		context = flContext;
		try {
			populateFromID(id);
		} catch (FrontlineException ex) {
			// For example, an id of 42 gives the text "unable to initialize bean with id = 42
			// (…)", followed by the inner message.
			throw new FrontlineException("[FAQHeaderBean.populateFromID()] unable to initialize bean with id = "+ id +" ("+ ex.getMessage() +")");
		}
	}	
	
	/**
	 * Same as the context-based id constructor, except the context comes from the session.
	 * initializeContext must run before populateFromID, because loading reads the context.
	 */
	public FAQHeaderBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "FAQHeader";
		this.session = session;
		initializeContext(session);
		try {
			populateFromID(id);
		} catch (FrontlineException ex) {
			throw new FrontlineException("[FAQHeaderBean.populateFromID()] unable to initialize bean with id = "+ id +" ("+ ex.getMessage() +")");
		}
	}

	/**
	 * Fills the bean from the row that rs currently points to, through the inherited
	 * populateFromRS. A SQLException is logged, then rethrown as a FrontlineException that keeps
	 * only its message.
	 */
	public FAQHeaderBean(ResultSet rs, FlContext flContext) throws FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "FAQHeader";
		context = flContext;
		try {
			populateFromRS(rs);
		}
		catch (SQLException ex) {
			logger.error("Error populating from ResultSet FAQHeader ctor", ex);
			throw new FrontlineException("[FAQHeaderBean.populateFromRS()] unable to initialize bean from ResultSet ("+ ex.getMessage() +")");
			
		}
	}

	/**
	 * Session variant of the ResultSet constructor. The context is derived before populateFromRS
	 * runs, because this class's row reader takes the data dictionary from the context.
	 */
	public FAQHeaderBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "FAQHeader";
		this.session = session;
		initializeContext(session);
		try {
			populateFromRS(rs);
		}
		catch (SQLException ex) {
			logger.error("Error populating from ResultSet FAQHeader ctor", ex);
			throw new FrontlineException("[FAQHeaderBean.populateFromRS()] unable to initialize bean from ResultSet ("+ ex.getMessage() +")");
			
		}
	}

	
	/**
	 * The list overloads differ only in which arguments they take. Each forwards to the inherited
	 * seven-argument list with table "FAQHeader", using null for a missing query or orderBy, 0 and
	 * 0 for a missing beginIndex and nbEntry, and false for a missing andThenOr.
	 */
	public static Vector list(FlContext flContext) throws SyntaxException, FrontlineException {
		return list(flContext, "FAQHeader", (String[][])null, null, 0, 0, false);
	}

	/**
	 * Paging only: no filter and no ordering, with beginIndex and nbEntry passed through
	 * untouched.
	 */
	public static Vector list(FlContext flContext, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(flContext, "FAQHeader", (String[][])null, null, beginIndex, nbEntry, false);
	}

	/**
	 * Filter only. Here orderBy is a bare null, while the paging pair defaults to 0 and 0.
	 */
	public static Vector list(FlContext flContext, String[][] query) throws SyntaxException, FrontlineException {
		return list(flContext, "FAQHeader", query, null, 0, 0, false);
	}
	
	/**
	 * Filter plus ordering, with the unpaged 0 and 0 defaults and the default andThenOr of false.
	 */
	public static Vector list(FlContext flContext, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		return list(flContext, "FAQHeader", query, orderBy, 0, 0, false);
	}

	/**
	 * Filter, ordering and paging together; only andThenOr is defaulted to false.
	 */
	public static Vector list(FlContext flContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(flContext, "FAQHeader", query, orderBy, beginIndex, nbEntry, false);
	}
	
	/**
	 * The only FlContext form that passes every option through unchanged.
	 */
	public static Vector list(FlContext flContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(flContext, "FAQHeader", query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Like the filter-and-order form, but the caller chooses andThenOr.
	 */
	public static Vector list(FlContext flContext, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(flContext, "FAQHeader", query, orderBy, 0, 0, andThenOr);
	}
	
	/**
	 * The (String[]) cast on the null orderBy makes the call match the seven-argument list with a
	 * String[] in that position.
	 */
	public static Vector list(FlContext flContext, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(flContext, "FAQHeader", query, (String[])null, beginIndex, nbEntry, false);
	}

	/**
	 * Filter and paging with an explicit andThenOr; ordering is left null.
	 */
	public static Vector list(FlContext flContext, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(flContext, "FAQHeader", query, (String[])null, beginIndex, nbEntry, andThenOr);
	}
	
	/**
	 * Filter with an explicit andThenOr, no ordering, and the 0 and 0 paging defaults.
	 */
	public static Vector list(FlContext flContext, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(flContext, "FAQHeader", query, (String[])null, 0, 0, andThenOr);
	}

	/**
	 * Ordering only. The (String[][]) cast marks the null as the query argument so the call binds
	 * to the intended overload.
	 */
	public static Vector list(FlContext flContext, String[] orderBy) throws SyntaxException, FrontlineException {
		return list(flContext, "FAQHeader",(String[][]) null, orderBy, 0, 0, false);
	}

	/**
	 * Ordering and paging, with a null query and andThenOr false.
	 */
	public static Vector list(FlContext flContext, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(flContext, "FAQHeader", (String[][])null, orderBy, beginIndex, nbEntry, false);
	}
	
	/**
	 * The HttpSession overloads mirror the FlContext ones one for one, forwarding the session in
	 * place of a context with the same defaults.
	 */
	public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
		return list(session, "FAQHeader", (String[][])null, null, 0, 0, false);
	}

	/**
	 * Paging only, taken from the session.
	 */
	public static Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(session, "FAQHeader", (String[][])null, null, beginIndex, nbEntry, false);
	}

	/**
	 * Filter only, with the unpaged defaults.
	 */
	public static Vector list(HttpSession session, String[][] query) throws SyntaxException, FrontlineException {
		return list(session, "FAQHeader", query, null, 0, 0, false);
	}
	
	/**
	 * Filter and ordering, with paging 0 and 0 and andThenOr false.
	 */
	public static Vector list(HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		return list(session, "FAQHeader", query, orderBy, 0, 0, false);
	}

	/**
	 * Filter, ordering and paging; andThenOr is defaulted to false.
	 */
	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(session, "FAQHeader", query, orderBy, beginIndex, nbEntry, false);
	}
	
	/**
	 * The session form that passes every option through unchanged.
	 */
	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "FAQHeader", query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Filter and ordering with a caller-chosen andThenOr.
	 */
	public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "FAQHeader", query, orderBy, 0, 0, andThenOr);
	}
	
	/**
	 * Filter and paging; the null orderBy is cast to String[] to pick the right overload.
	 */
	public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(session, "FAQHeader", query, (String[])null, beginIndex, nbEntry, false);
	}

	/**
	 * Filter, paging and andThenOr, with no ordering.
	 */
	public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "FAQHeader", query, (String[])null, beginIndex, nbEntry, andThenOr);
	}
	
	/**
	 * Filter and andThenOr only.
	 */
	public static Vector list(HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "FAQHeader", query, (String[])null, 0, 0, andThenOr);
	}

	/**
	 * Ordering only; the null query is cast to String[][].
	 */
	public static Vector list(HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException {
		return list(session, "FAQHeader", (String[][])null, orderBy, 0, 0, false);
	}

	/**
	 * Ordering and paging with a null query.
	 */
	public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(session, "FAQHeader", (String[][])null, orderBy, beginIndex, nbEntry, false);
	}
	

	
	
	/**
	 * Unlike list, the listSummary overloads name BasicBean.listSummary explicitly and also pass
	 * the fields to fetch. The remaining defaults match list: null query, null orderBy, 0 and 0
	 * paging, andThenOr false.
	 */
	public static Vector listSummary(FlContext flContext, String[] fields) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "FAQHeader", fields, (String[][])null, (String[])null, 0,0,false);
	}

	/**
	 * The fields array is passed untouched, with paging only.
	 */
	public static Vector listSummary(FlContext flContext, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "FAQHeader", fields, (String[][])null, (String[])null, beginIndex, nbEntry,false);
	}

	/**
	 * Fields plus a filter, with no ordering and no paging.
	 */
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "FAQHeader", fields, query, (String[])null,0,0,false);
	}
	
	/**
	 * Fields, filter and ordering.
	 */
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "FAQHeader", fields, query, orderBy, 0,0,false);
	}

	/**
	 * Fields, filter, ordering and paging, with andThenOr false.
	 */
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "FAQHeader", fields, query, orderBy, beginIndex, nbEntry,false);
	}
	
	/**
	 * Every option forwarded as given.
	 */
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "FAQHeader", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Fields, filter, ordering and andThenOr, with paging 0 and 0.
	 */
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "FAQHeader", fields, query, orderBy, 0,0,andThenOr);
	}
	
	/**
	 * Fields, filter and paging; the cast null stands for no ordering.
	 */
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "FAQHeader", fields, query, (String[])null, beginIndex, nbEntry,false);
	}

	/**
	 * Fields, filter, paging and andThenOr.
	 */
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "FAQHeader", fields, query, (String[])null, beginIndex, nbEntry,andThenOr);
	}
	
	/**
	 * Fields, filter and andThenOr only.
	 */
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "FAQHeader", fields, query, (String[])null, 0, 0,andThenOr);
	}

	/**
	 * Fields and ordering, with the cast null query.
	 */
	public static Vector listSummary(FlContext flContext, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "FAQHeader", fields, (String[][])null, orderBy, 0,0,false);
	}

	/**
	 * Fields, ordering and paging.
	 */
	public static Vector listSummary(FlContext flContext, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "FAQHeader", fields, (String[][])null, orderBy, beginIndex, nbEntry,false);
	}
	
	/**
	 * The session counterparts of the listSummary overloads above, with the same defaults in the
	 * same positions.
	 */
	public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "FAQHeader", fields, (String[][])null, (String[])null,0,0,false);
	}

	/**
	 * Fields and paging, taken from the session.
	 */
	public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "FAQHeader", fields, (String[][])null, (String[])null, beginIndex, nbEntry,false);
	}

	/**
	 * Fields and a filter.
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "FAQHeader", fields, query, (String[])null,0,0,false);
	}
	
	/**
	 * Fields, filter and ordering.
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "FAQHeader", fields, query, orderBy, 0,0,false);
	}

	/**
	 * Fields, filter, ordering and paging.
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "FAQHeader", fields, query, orderBy, beginIndex, nbEntry,false);
	}
	
	/**
	 * Every option forwarded as given.
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "FAQHeader", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Fields, filter, ordering and andThenOr.
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "FAQHeader", fields, query, orderBy, 0,0,andThenOr);
	}
	
	/**
	 * Fields, filter and paging.
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "FAQHeader", fields, query, (String[])null, beginIndex, nbEntry,false);
	}

	/**
	 * Fields, filter, paging and andThenOr.
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "FAQHeader", fields, query, (String[])null, beginIndex, nbEntry,andThenOr);
	}
	
	/**
	 * Fields, filter and andThenOr.
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "FAQHeader", fields, query, (String[])null, 0, 0,andThenOr);
	}

	/**
	 * Fields and ordering.
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "FAQHeader", fields, (String[][])null, orderBy, 0,0,false);
	}

	/**
	 * Fields, ordering and paging; this is the last of the forwarding overloads.
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "FAQHeader", fields, (String[][])null, orderBy, beginIndex, nbEntry,false);
	}
	
	/**
	 * The six pre and post hooks for delete, load and save are all empty, so this bean adds no
	 * work around those steps.
	 */
	protected void postDelete() throws FrontlineException {
	}
	
	protected void postLoad() throws FrontlineException {
	}
	
	protected void postSave() throws FrontlineException {
	}
	
	protected void preDelete() throws FrontlineException {
	}
	
	protected void preLoad() throws FrontlineException {
	}
	
	protected void preSave() throws FrontlineException {
	}

	/**
	 * Copies form values into the fields, one field at a time. If the request carries a parameter
	 * with the field's name, its trimmed value is used, and blank gives null, false or the numeric
	 * marker. Otherwise, if the name appears in $$presentFields, the field is reset to that empty
	 * value. Otherwise it is left alone. FahID, FahCreID, FahModID, FahCrDt, FahUpd, FahMbm and
	 * FahMbs are never touched. A failed number or date parse throws at once, and fields handled
	 * before it keep their new values.
	 */
	public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {
		
		// The parameter names are copied once into a Vector, so each field test is a contains
		// check on the names actually sent. A parameter sent with an empty value still counts as
		// present.
		Enumeration names = request.getParameterNames();
		String multivalSeparator = null;
		Vector presentFields = null, attributeNames = null;
		
		// The form may set its own separator for multi-value fields and for $$presentFields;
		// without one, | is used.
		multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
		if (multivalSeparator == null)
			multivalSeparator = "|";
		// $$presentFields lists the fields the form showed, joined by the separator. For example,
		// with FahTitle|FahIsUpFront, a request that omits FahIsUpFront, as a browser does for an
		// unticked checkbox, resets the flag to false.
		presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);
		
		attributeNames = new Vector();
		while (names.hasMoreElements())
			attributeNames.addElement(names.nextElement());
		
		// Single-valued string pattern: the value is trimmed and blank becomes null, so "  A12 "
		// stores A12 and "   " stores null.
		if ( attributeNames.contains("FahActID") ) {
			String param = Utils.translateParam(context, request.getParameter("FahActID")).trim();
			this.fahActID = param.equals("")? null: param;
		}
		else if ( presentFields.contains("FahActID") )
			this.fahActID = null;
		
		// The same string pattern for FahCatID. Without a parameter, it is cleared only when
		// listed in $$presentFields.
		if ( attributeNames.contains("FahCatID") ) {
			String param = Utils.translateParam(context, request.getParameter("FahCatID")).trim();
			this.fahCatID = param.equals("")? null: param;
		}
		else if ( presentFields.contains("FahCatID") )
			this.fahCatID = null;
		
		// Multi-valued pattern: every submitted value is trimmed, a lone value is split on the
		// separator, and empty entries are dropped before the Vector is stored.
		if ( attributeNames.contains("FahKeyID") ) {
		
			// getParameterValues returns one entry per occurrence of the name, for example several
			// FahKeyID inputs or the options picked in a multi-select.
			String [] params = Utils.translateParameterValues(context, request.getParameterValues("FahKeyID"));
			Vector	newValues = new Vector();
			int i = 0;
			for (i = 0; i < params.length; i++)
				newValues.addElement(params[i].trim());
			
			// Splitting happens only when exactly one value arrives. With separator |, the values
			// a and b|c sent together stay as a and b|c, while b|c sent alone becomes b and c.
			if (newValues.size() == 1)
				// a single value may hold several values joined by the separator
				newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
			
			// After the split, entries are only tested for null or empty; this loop does not trim
			// them again.
			Vector values = new Vector ();
			for (i = 0; i < newValues.size(); i++) {
				String param = (String) newValues.elementAt(i);
				if ( param != null && !"".equals(param) )
					values.addElement(param);
			}
			// An all-empty submission stores null, never an empty Vector, which matches what
			// setFahKeyID does.
			this.fahKeyID = values.size() == 0? null: values;
		}
		else if ( presentFields.contains("FahKeyID") )
			this.fahKeyID = null;
		
		// First of three category-level strings, each handled by the plain trim-and-blank-to-null
		// rule.
		if ( attributeNames.contains("FahCatLev1") ) {
			String param = Utils.translateParam(context, request.getParameter("FahCatLev1")).trim();
			this.fahCatLev1 = param.equals("")? null: param;
		}
		else if ( presentFields.contains("FahCatLev1") )
			this.fahCatLev1 = null;
		
		// FahCatLev2 uses the same rule.
		if ( attributeNames.contains("FahCatLev2") ) {
			String param = Utils.translateParam(context, request.getParameter("FahCatLev2")).trim();
			this.fahCatLev2 = param.equals("")? null: param;
		}
		else if ( presentFields.contains("FahCatLev2") )
			this.fahCatLev2 = null;
		
		// FahCatLev3 uses the same rule.
		if ( attributeNames.contains("FahCatLev3") ) {
			String param = Utils.translateParam(context, request.getParameter("FahCatLev3")).trim();
			this.fahCatLev3 = param.equals("")? null: param;
		}
		else if ( presentFields.contains("FahCatLev3") )
			this.fahCatLev3 = null;
		
		// FahSource uses the same trimmed string rule.
		if ( attributeNames.contains("FahSource") ) {
			String param = Utils.translateParam(context, request.getParameter("FahSource")).trim();
			this.fahSource = param.equals("")? null: param;
		}
		else if ( presentFields.contains("FahSource") )
			this.fahSource = null;
		
		// FahStatus is taken as entered. No check against allowed values happens here.
		if ( attributeNames.contains("FahStatus") ) {
			String param = Utils.translateParam(context, request.getParameter("FahStatus")).trim();
			this.fahStatus = param.equals("")? null: param;
		}
		else if ( presentFields.contains("FahStatus") )
			this.fahStatus = null;
		
		// The owner field FahOwnrActID uses the same string rule.
		if ( attributeNames.contains("FahOwnrActID") ) {
			String param = Utils.translateParam(context, request.getParameter("FahOwnrActID")).trim();
			this.fahOwnrActID = param.equals("")? null: param;
		}
		else if ( presentFields.contains("FahOwnrActID") )
			this.fahOwnrActID = null;
		
		// FahPblChannel uses the multi-value handling: trim, split a lone value, drop empties, and
		// store null when nothing is left.
		if ( attributeNames.contains("FahPblChannel") ) {
		
			String [] params = Utils.translateParameterValues(context, request.getParameterValues("FahPblChannel"));
			Vector	newValues = new Vector();
			int i = 0;
			for (i = 0; i < params.length; i++)
				newValues.addElement(params[i].trim());
			
			// For example, a single "x|y" becomes x and y with the default separator.
			if (newValues.size() == 1)
				// a single value may hold several values joined by the separator
				newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
			
			Vector values = new Vector ();
			for (i = 0; i < newValues.size(); i++) {
				String param = (String) newValues.elementAt(i);
				if ( param != null && !"".equals(param) )
					values.addElement(param);
			}
			// Empty result stores null.
			this.fahPblChannel = values.size() == 0? null: values;
		}
		else if ( presentFields.contains("FahPblChannel") )
			this.fahPblChannel = null;
		
		// Numbers go through Utils.formatNumberFromWeb with the session. Blank maps to
		// Integer.MIN_VALUE, the unset marker that saveStandards writes as null.
		if ( attributeNames.contains("FahNbSent") ) {
			String param = Utils.translateParam(context, request.getParameter("FahNbSent")).trim();
			try { 
				// intValue truncates toward zero, so if the parser accepts decimals, an entered
				// 3.9 is stored as 3.
				this.fahNbSent = param.equals("")? java.lang.Integer.MIN_VALUE: Utils.formatNumberFromWeb(session, param).intValue();
			}catch (java.text.ParseException pe) {
				// The ParseException becomes a FrontlineException that names the field. Fields
				// parsed earlier in this method have already been changed.
				throw new FrontlineException("Cannot parse fahNbSent field value as a Number");
			}
		}
		else if ( presentFields.contains("FahNbSent") )
			this.fahNbSent = java.lang.Integer.MIN_VALUE;
		
		// FahCntctActID uses the multi-value handling.
		if ( attributeNames.contains("FahCntctActID") ) {
		
			String [] params = Utils.translateParameterValues(context, request.getParameterValues("FahCntctActID"));
			Vector	newValues = new Vector();
			int i = 0;
			for (i = 0; i < params.length; i++)
				newValues.addElement(params[i].trim());
			
			// A single submitted value may carry several ids joined by the separator.
			if (newValues.size() == 1)
				// a single value may hold several values joined by the separator
				newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
			
			Vector values = new Vector ();
			for (i = 0; i < newValues.size(); i++) {
				String param = (String) newValues.elementAt(i);
				if ( param != null && !"".equals(param) )
					values.addElement(param);
			}
			// Nothing left after filtering stores null.
			this.fahCntctActID = values.size() == 0? null: values;
		}
		else if ( presentFields.contains("FahCntctActID") )
			this.fahCntctActID = null;
		
		// FahCntctCorID uses the same multi-value handling.
		if ( attributeNames.contains("FahCntctCorID") ) {
		
			String [] params = Utils.translateParameterValues(context, request.getParameterValues("FahCntctCorID"));
			Vector	newValues = new Vector();
			int i = 0;
			for (i = 0; i < params.length; i++)
				newValues.addElement(params[i].trim());
			
			if (newValues.size() == 1)
				// a single value may hold several values joined by the separator
				newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
			
			Vector values = new Vector ();
			for (i = 0; i < newValues.size(); i++) {
				String param = (String) newValues.elementAt(i);
				if ( param != null && !"".equals(param) )
					values.addElement(param);
			}
			// Stored as null when every entry was empty.
			this.fahCntctCorID = values.size() == 0? null: values;
		}
		else if ( presentFields.contains("FahCntctCorID") )
			this.fahCntctCorID = null;
		
		// Dates are parsed by Utils.formatDateFromWeb with the session. Blank gives null, and a
		// DateParseException becomes a FrontlineException that names the field.
		if ( attributeNames.contains("FahExpireDt") ) {
			String param = Utils.translateParam(context, request.getParameter("FahExpireDt")).trim();
			try {
			this.fahExpireDt = param.equals("")? null: Utils.formatDateFromWeb(session, param);
			}catch (DateParseException dpe) {
				throw new FrontlineException("Cannot parse fahExpireDt field value as a Date");
			}
		}
		else if ( presentFields.contains("FahExpireDt") )
			this.fahExpireDt = null;
		
		// FahBeginDt follows the same date rule. No check here that it comes before FahExpireDt.
		if ( attributeNames.contains("FahBeginDt") ) {
			String param = Utils.translateParam(context, request.getParameter("FahBeginDt")).trim();
			try {
			this.fahBeginDt = param.equals("")? null: Utils.formatDateFromWeb(session, param);
			}catch (DateParseException dpe) {
				throw new FrontlineException("Cannot parse fahBeginDt field value as a Date");
			}
		}
		else if ( presentFields.contains("FahBeginDt") )
			this.fahBeginDt = null;
		
		// FahPrdID uses the plain string rule.
		if ( attributeNames.contains("FahPrdID") ) {
			String param = Utils.translateParam(context, request.getParameter("FahPrdID")).trim();
			this.fahPrdID = param.equals("")? null: param;
		}
		else if ( presentFields.contains("FahPrdID") )
			this.fahPrdID = null;
		
		// Boolean from text; see the rule below.
		if ( attributeNames.contains("FahIsUpFront") ) {
			String param = Utils.translateParam(context, request.getParameter("FahIsUpFront")).trim();
			// new Boolean(param) is true only for "true" in any letter case, so values such as 1,
			// on or yes store false.
			this.fahIsUpFront = param.equals("")? false: new Boolean(param).booleanValue();
		}
		else if ( presentFields.contains("FahIsUpFront") )
			this.fahIsUpFront = false;
		
		// FahTitle is trimmed, and blank becomes null.
		if ( attributeNames.contains("FahTitle") ) {
			String param = Utils.translateParam(context, request.getParameter("FahTitle")).trim();
			this.fahTitle = param.equals("")? null: param;
		}
		else if ( presentFields.contains("FahTitle") )
			this.fahTitle = null;
		
		// FahNotes is trimmed at both ends as well, which also strips leading and trailing line
		// breaks.
		if ( attributeNames.contains("FahNotes") ) {
			String param = Utils.translateParam(context, request.getParameter("FahNotes")).trim();
			this.fahNotes = param.equals("")? null: param;
		}
		else if ( presentFields.contains("FahNotes") )
			this.fahNotes = null;
		
		// Float field: blank maps to Float.MIN_VALUE, which saveStandards writes as null.
		if ( attributeNames.contains("FahAvgScore") ) {
			String param = Utils.translateParam(context, request.getParameter("FahAvgScore")).trim();
			try { 
				// floatValue narrows whatever Number the helper returns, so a value such as 4.25
				// stays exact, while longer decimals are rounded to float precision.
				this.fahAvgScore = param.equals("")? java.lang.Float.MIN_VALUE: Utils.formatNumberFromWeb(session, param).floatValue();
			}catch (java.text.ParseException pe) {
				throw new FrontlineException("Cannot parse fahAvgScore field value as a Number");
			}
		}
		else if ( presentFields.contains("FahAvgScore") )
			this.fahAvgScore = java.lang.Float.MIN_VALUE;
		
		// FahNbScore is an int, following the FahNbSent pattern.
		if ( attributeNames.contains("FahNbScore") ) {
			String param = Utils.translateParam(context, request.getParameter("FahNbScore")).trim();
			try { 
				this.fahNbScore = param.equals("")? java.lang.Integer.MIN_VALUE: Utils.formatNumberFromWeb(session, param).intValue();
			}catch (java.text.ParseException pe) {
				throw new FrontlineException("Cannot parse fahNbScore field value as a Number");
			}
		}
		else if ( presentFields.contains("FahNbScore") )
			this.fahNbScore = java.lang.Integer.MIN_VALUE;
		
		// FahStatusDt uses the date rule, with no automatic link to FahStatus changes.
		if ( attributeNames.contains("FahStatusDt") ) {
			String param = Utils.translateParam(context, request.getParameter("FahStatusDt")).trim();
			try {
			this.fahStatusDt = param.equals("")? null: Utils.formatDateFromWeb(session, param);
			}catch (DateParseException dpe) {
				throw new FrontlineException("Cannot parse fahStatusDt field value as a Date");
			}
		}
		else if ( presentFields.contains("FahStatusDt") )
			this.fahStatusDt = null;
		
		// FahAttID uses the multi-value handling.
		if ( attributeNames.contains("FahAttID") ) {
		
			String [] params = Utils.translateParameterValues(context, request.getParameterValues("FahAttID"));
			Vector	newValues = new Vector();
			int i = 0;
			for (i = 0; i < params.length; i++)
				newValues.addElement(params[i].trim());
			
			if (newValues.size() == 1)
				// a single value may hold several values joined by the separator
				newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
			
			Vector values = new Vector ();
			for (i = 0; i < newValues.size(); i++) {
				String param = (String) newValues.elementAt(i);
				if ( param != null && !"".equals(param) )
					values.addElement(param);
			}
			this.fahAttID = values.size() == 0? null: values;
		}
		else if ( presentFields.contains("FahAttID") )
			this.fahAttID = null;
		
		// FahAttFileName uses the same handling, on its own, so its entry count is not tied to
		// FahAttID here.
		if ( attributeNames.contains("FahAttFileName") ) {
		
			String [] params = Utils.translateParameterValues(context, request.getParameterValues("FahAttFileName"));
			Vector	newValues = new Vector();
			int i = 0;
			for (i = 0; i < params.length; i++)
				newValues.addElement(params[i].trim());
			
			if (newValues.size() == 1)
				// a single value may hold several values joined by the separator
				newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
			
			Vector values = new Vector ();
			for (i = 0; i < newValues.size(); i++) {
				String param = (String) newValues.elementAt(i);
				if ( param != null && !"".equals(param) )
					values.addElement(param);
			}
			this.fahAttFileName = values.size() == 0? null: values;
		}
		else if ( presentFields.contains("FahAttFileName") )
			this.fahAttFileName = null;
		
		// FahAudienceID uses the multi-value handling.
		if ( attributeNames.contains("FahAudienceID") ) {
		
			String [] params = Utils.translateParameterValues(context, request.getParameterValues("FahAudienceID"));
			Vector	newValues = new Vector();
			int i = 0;
			for (i = 0; i < params.length; i++)
				newValues.addElement(params[i].trim());
			
			if (newValues.size() == 1)
				// a single value may hold several values joined by the separator
				newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
			
			Vector values = new Vector ();
			for (i = 0; i < newValues.size(); i++) {
				String param = (String) newValues.elementAt(i);
				if ( param != null && !"".equals(param) )
					values.addElement(param);
			}
			this.fahAudienceID = values.size() == 0? null: values;
		}
		else if ( presentFields.contains("FahAudienceID") )
			this.fahAudienceID = null;
		
		// FahVersion is parsed from the request like the other ints, so a form can overwrite it.
		if ( attributeNames.contains("FahVersion") ) {
			String param = Utils.translateParam(context, request.getParameter("FahVersion")).trim();
			try { 
				this.fahVersion = param.equals("")? java.lang.Integer.MIN_VALUE: Utils.formatNumberFromWeb(session, param).intValue();
			}catch (java.text.ParseException pe) {
				throw new FrontlineException("Cannot parse fahVersion field value as a Number");
			}
		}
		else if ( presentFields.contains("FahVersion") )
			this.fahVersion = java.lang.Integer.MIN_VALUE;
		
		// FahSameAsFah is another record reference, kept as a trimmed string.
		if ( attributeNames.contains("FahSameAsFah") ) {
			String param = Utils.translateParam(context, request.getParameter("FahSameAsFah")).trim();
			this.fahSameAsFah = param.equals("")? null: param;
		}
		else if ( presentFields.contains("FahSameAsFah") )
			this.fahSameAsFah = null;
		
		// FahFromFahID uses the plain string rule.
		if ( attributeNames.contains("FahFromFahID") ) {
			String param = Utils.translateParam(context, request.getParameter("FahFromFahID")).trim();
			this.fahFromFahID = param.equals("")? null: param;
		}
		else if ( presentFields.contains("FahFromFahID") )
			this.fahFromFahID = null;
		
		// FahOriginID uses the plain string rule.
		if ( attributeNames.contains("FahOriginID") ) {
			String param = Utils.translateParam(context, request.getParameter("FahOriginID")).trim();
			this.fahOriginID = param.equals("")? null: param;
		}
		else if ( presentFields.contains("FahOriginID") )
			this.fahOriginID = null;
		
		// FahCategory is a free-text category, separate from the FahCatLev fields.
		if ( attributeNames.contains("FahCategory") ) {
			String param = Utils.translateParam(context, request.getParameter("FahCategory")).trim();
			this.fahCategory = param.equals("")? null: param;
		}
		else if ( presentFields.contains("FahCategory") )
			this.fahCategory = null;
		
		// FahSubCategory uses the same string rule.
		if ( attributeNames.contains("FahSubCategory") ) {
			String param = Utils.translateParam(context, request.getParameter("FahSubCategory")).trim();
			this.fahSubCategory = param.equals("")? null: param;
		}
		else if ( presentFields.contains("FahSubCategory") )
			this.fahSubCategory = null;
		
		// FahAudience is a single string, separate from the multi-valued FahAudienceID.
		if ( attributeNames.contains("FahAudience") ) {
			String param = Utils.translateParam(context, request.getParameter("FahAudience")).trim();
			this.fahAudience = param.equals("")? null: param;
		}
		else if ( presentFields.contains("FahAudience") )
			this.fahAudience = null;
		
		// FahModifiedOn can be set from the form, unlike FahUpd, which this method never reads.
		if ( attributeNames.contains("FahModifiedOn") ) {
			String param = Utils.translateParam(context, request.getParameter("FahModifiedOn")).trim();
			try {
			this.fahModifiedOn = param.equals("")? null: Utils.formatDateFromWeb(session, param);
			}catch (DateParseException dpe) {
				throw new FrontlineException("Cannot parse fahModifiedOn field value as a Date");
			}
		}
		else if ( presentFields.contains("FahModifiedOn") )
			this.fahModifiedOn = null;
		
		// FahIsRemoved follows the same true-only rule as FahIsUpFront. If the parameter is absent
		// but listed in $$presentFields, it resets to false.
		if ( attributeNames.contains("FahIsRemoved") ) {
			String param = Utils.translateParam(context, request.getParameter("FahIsRemoved")).trim();
			this.fahIsRemoved = param.equals("")? false: new Boolean(param).booleanValue();
		}
		else if ( presentFields.contains("FahIsRemoved") )
			this.fahIsRemoved = false;
		
		
	} // end of populateStandardsFromRequest
	
	/**
	 * Reads every column of the current row into the fields. Strings are trimmed, numeric NULLs
	 * become the unset markers, timestamps are stored as returned, and booleans come from
	 * getBoolean. Each of the seven multi-valued fields costs a separate dbGetMultival call keyed
	 * by this row's FahID, so N rows make 7N such calls.
	 */
	public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
		
		// The data dictionary supplies the field descriptors that dbGetMultival needs. It is
		// fetched through the context, so a context must exist before a row is read.
		DataDictionary dico = getContext().getDataDictionary();
		
		// field: FahID
		this.fahID = rs.getString("FahID");
		// Trimming removes surrounding spaces, so "F1   " becomes F1, while null stays null.
		this.fahID = this.fahID == null? null: this.fahID.trim();
		
		// field: FahActID
		this.fahActID = rs.getString("FahActID");
		// FahActID is trimmed the same way.
		this.fahActID = this.fahActID == null? null: this.fahActID.trim();
		
		// field: FahCatID
		this.fahCatID = rs.getString("FahCatID");
		// FahCatID is trimmed the same way.
		this.fahCatID = this.fahCatID == null? null: this.fahCatID.trim();
		
		// MULTIVAL field: FahKeyID
		// Multival values are not read from the ResultSet; they are fetched separately.
		try {
			// The key is the FahID column read again from rs, not the trimmed fahID field set
			// above.
			this.fahKeyID = dbGetMultival(dico.getFieldByName("FahKeyID"), rs.getString("FahID"));
		} catch (FrontlineException ex) {
			// The message is rewrapped with the field name, so a failure shows which multi-valued
			// field broke. Any other exception class is caught next and reported with its class
			// name.
			throw new FrontlineException ("[FAQHeaderBean.populateFromRS()] unable to retrieve multival value for field FahKeyID ("+ ex.getMessage() +")");
		} catch (Exception ex) {
			// This catch also covers runtime exceptions, such as a null descriptor from
			// getFieldByName. They turn into a FrontlineException.
			throw new FrontlineException ("[FAQHeaderBean.populateFromRS()] unknown exception on retrieving field FahKeyID ("+ ex.getClass().getName() +" : "+ ex.getMessage() +")");
		}
		
		// field: FahCatLev1
		this.fahCatLev1 = rs.getString("FahCatLev1");
		// Category level strings are trimmed, and null is kept as null.
		this.fahCatLev1 = this.fahCatLev1 == null? null: this.fahCatLev1.trim();
		
		// field: FahCatLev2
		this.fahCatLev2 = rs.getString("FahCatLev2");
		// Same trim for level 2.
		this.fahCatLev2 = this.fahCatLev2 == null? null: this.fahCatLev2.trim();
		
		// field: FahCatLev3
		this.fahCatLev3 = rs.getString("FahCatLev3");
		// Same trim for level 3.
		this.fahCatLev3 = this.fahCatLev3 == null? null: this.fahCatLev3.trim();
		
		// field: FahSource
		this.fahSource = rs.getString("FahSource");
		// FahSource is trimmed.
		this.fahSource = this.fahSource == null? null: this.fahSource.trim();
		
		// field: FahStatus
		this.fahStatus = rs.getString("FahStatus");
		// FahStatus is trimmed, so padded values compare equal to their trimmed form.
		this.fahStatus = this.fahStatus == null? null: this.fahStatus.trim();
		
		// field: FahOwnrActID
		this.fahOwnrActID = rs.getString("FahOwnrActID");
		// FahOwnrActID is trimmed.
		this.fahOwnrActID = this.fahOwnrActID == null? null: this.fahOwnrActID.trim();
		
		// MULTIVAL field: FahPblChannel
		// Multival values are not read from the ResultSet; they are fetched separately.
		try {
			// FahPblChannel is fetched separately, keyed by FahID, with any failure rewrapped as
			// above.
			this.fahPblChannel = dbGetMultival(dico.getFieldByName("FahPblChannel"), rs.getString("FahID"));
		} catch (FrontlineException ex) {
			throw new FrontlineException ("[FAQHeaderBean.populateFromRS()] unable to retrieve multival value for field FahPblChannel ("+ ex.getMessage() +")");
		} catch (Exception ex) {
			throw new FrontlineException ("[FAQHeaderBean.populateFromRS()] unknown exception on retrieving field FahPblChannel ("+ ex.getClass().getName() +" : "+ ex.getMessage() +")");
		}
		
		// field: FahNbSent
		this.fahNbSent = rs.getInt("FahNbSent");
		// getInt returns 0 for SQL NULL, so wasNull must be checked right after the read to tell a
		// real 0 from NULL.
		if (rs.wasNull()) 
			this.fahNbSent = java.lang.Integer.MIN_VALUE;
		
		// MULTIVAL field: FahCntctActID
		// Multival values are not read from the ResultSet; they are fetched separately.
		try {
			// FahCntctActID is fetched separately, keyed by FahID.
			this.fahCntctActID = dbGetMultival(dico.getFieldByName("FahCntctActID"), rs.getString("FahID"));
		} catch (FrontlineException ex) {
			throw new FrontlineException ("[FAQHeaderBean.populateFromRS()] unable to retrieve multival value for field FahCntctActID ("+ ex.getMessage() +")");
		} catch (Exception ex) {
			throw new FrontlineException ("[FAQHeaderBean.populateFromRS()] unknown exception on retrieving field FahCntctActID ("+ ex.getClass().getName() +" : "+ ex.getMessage() +")");
		}
		
		// MULTIVAL field: FahCntctCorID
		// Multival values are not read from the ResultSet; they are fetched separately.
		try {
			// FahCntctCorID is fetched separately, keyed by FahID.
			this.fahCntctCorID = dbGetMultival(dico.getFieldByName("FahCntctCorID"), rs.getString("FahID"));
		} catch (FrontlineException ex) {
			throw new FrontlineException ("[FAQHeaderBean.populateFromRS()] unable to retrieve multival value for field FahCntctCorID ("+ ex.getMessage() +")");
		} catch (Exception ex) {
			throw new FrontlineException ("[FAQHeaderBean.populateFromRS()] unknown exception on retrieving field FahCntctCorID ("+ ex.getClass().getName() +" : "+ ex.getMessage() +")");
		}
		
		// field: FahExpireDt
		this.fahExpireDt = rs.getTimestamp("FahExpireDt");
		
		// field: FahBeginDt
		this.fahBeginDt = rs.getTimestamp("FahBeginDt");
		
		// field: FahPrdID
		this.fahPrdID = rs.getString("FahPrdID");
		// FahPrdID is trimmed.
		this.fahPrdID = this.fahPrdID == null? null: this.fahPrdID.trim();
		
		// field: FahIsUpFront
		this.fahIsUpFront = rs.getBoolean("FahIsUpFront");
		
		// field: FahTitle
		this.fahTitle = rs.getString("FahTitle");
		// FahTitle is trimmed.
		this.fahTitle = this.fahTitle == null? null: this.fahTitle.trim();
		
		// field: FahNotes
		this.fahNotes = rs.getString("FahNotes");
		// FahNotes is trimmed.
		this.fahNotes = this.fahNotes == null? null: this.fahNotes.trim();
		
		// field: FahAvgScore
		this.fahAvgScore = rs.getFloat("FahAvgScore");
		// getFloat returns 0 for NULL, and wasNull maps that to Float.MIN_VALUE so saveStandards
		// writes null back.
		if (rs.wasNull()) 
			this.fahAvgScore = java.lang.Float.MIN_VALUE;
		
		// field: FahNbScore
		this.fahNbScore = rs.getInt("FahNbScore");
		// NULL FahNbScore becomes the int marker.
		if (rs.wasNull()) 
			this.fahNbScore = java.lang.Integer.MIN_VALUE;
		
		// field: FahStatusDt
		this.fahStatusDt = rs.getTimestamp("FahStatusDt");
		
		// MULTIVAL field: FahAttID
		// Multival values are not read from the ResultSet; they are fetched separately.
		try {
			// FahAttID comes from its own dbGetMultival call.
			this.fahAttID = dbGetMultival(dico.getFieldByName("FahAttID"), rs.getString("FahID"));
		} catch (FrontlineException ex) {
			throw new FrontlineException ("[FAQHeaderBean.populateFromRS()] unable to retrieve multival value for field FahAttID ("+ ex.getMessage() +")");
		} catch (Exception ex) {
			throw new FrontlineException ("[FAQHeaderBean.populateFromRS()] unknown exception on retrieving field FahAttID ("+ ex.getClass().getName() +" : "+ ex.getMessage() +")");
		}
		
		// MULTIVAL field: FahAttFileName
		// Multival values are not read from the ResultSet; they are fetched separately.
		try {
			// FahAttFileName comes from a separate call. Nothing here checks that its order
			// matches FahAttID.
			this.fahAttFileName = dbGetMultival(dico.getFieldByName("FahAttFileName"), rs.getString("FahID"));
		} catch (FrontlineException ex) {
			throw new FrontlineException ("[FAQHeaderBean.populateFromRS()] unable to retrieve multival value for field FahAttFileName ("+ ex.getMessage() +")");
		} catch (Exception ex) {
			throw new FrontlineException ("[FAQHeaderBean.populateFromRS()] unknown exception on retrieving field FahAttFileName ("+ ex.getClass().getName() +" : "+ ex.getMessage() +")");
		}
		
		// MULTIVAL field: FahAudienceID
		// Multival values are not read from the ResultSet; they are fetched separately.
		try {
			// FahAudienceID is the last multi-valued lookup of the row.
			this.fahAudienceID = dbGetMultival(dico.getFieldByName("FahAudienceID"), rs.getString("FahID"));
		} catch (FrontlineException ex) {
			throw new FrontlineException ("[FAQHeaderBean.populateFromRS()] unable to retrieve multival value for field FahAudienceID ("+ ex.getMessage() +")");
		} catch (Exception ex) {
			throw new FrontlineException ("[FAQHeaderBean.populateFromRS()] unknown exception on retrieving field FahAudienceID ("+ ex.getClass().getName() +" : "+ ex.getMessage() +")");
		}
		
		// field: FahVersion
		this.fahVersion = rs.getInt("FahVersion");
		// A NULL FahVersion becomes Integer.MIN_VALUE.
		if (rs.wasNull()) 
			this.fahVersion = java.lang.Integer.MIN_VALUE;
		
		// field: FahSameAsFah
		this.fahSameAsFah = rs.getString("FahSameAsFah");
		// FahSameAsFah is trimmed.
		this.fahSameAsFah = this.fahSameAsFah == null? null: this.fahSameAsFah.trim();
		
		// field: FahFromFahID
		this.fahFromFahID = rs.getString("FahFromFahID");
		// FahFromFahID is trimmed.
		this.fahFromFahID = this.fahFromFahID == null? null: this.fahFromFahID.trim();
		
		// field: FahOriginID
		this.fahOriginID = rs.getString("FahOriginID");
		// FahOriginID is trimmed.
		this.fahOriginID = this.fahOriginID == null? null: this.fahOriginID.trim();
		
		// field: FahCategory
		this.fahCategory = rs.getString("FahCategory");
		// FahCategory is trimmed.
		this.fahCategory = this.fahCategory == null? null: this.fahCategory.trim();
		
		// field: FahSubCategory
		this.fahSubCategory = rs.getString("FahSubCategory");
		// FahSubCategory is trimmed.
		this.fahSubCategory = this.fahSubCategory == null? null: this.fahSubCategory.trim();
		
		// field: FahAudience
		this.fahAudience = rs.getString("FahAudience");
		// FahAudience is trimmed.
		this.fahAudience = this.fahAudience == null? null: this.fahAudience.trim();
		
		// field: FahModifiedOn
		this.fahModifiedOn = rs.getTimestamp("FahModifiedOn");
		
		// field: FahCreID
		this.fahCreID = rs.getString("FahCreID");
		// FahCreID is loaded here, though saveStandards never writes it.
		this.fahCreID = this.fahCreID == null? null: this.fahCreID.trim();
		
		// field: FahModID
		this.fahModID = rs.getString("FahModID");
		// FahModID is likewise loaded only.
		this.fahModID = this.fahModID == null? null: this.fahModID.trim();
		
		// field: FahCrDt
		this.fahCrDt = rs.getTimestamp("FahCrDt");
		
		// field: FahUpd
		this.fahUpd = rs.getTimestamp("FahUpd");
		
		// field: FahMbm
		this.fahMbm = rs.getInt("FahMbm");
		// A NULL FahMbm becomes the int marker.
		if (rs.wasNull()) 
			this.fahMbm = java.lang.Integer.MIN_VALUE;
		
		// field: FahMbs
		this.fahMbs = rs.getInt("FahMbs");
		// A NULL FahMbs becomes the int marker. FahIsRemoved, read next, turns NULL into false.
		if (rs.wasNull()) 
			this.fahMbs = java.lang.Integer.MIN_VALUE;
		
		// field: FahIsRemoved
		this.fahIsRemoved = rs.getBoolean("FahIsRemoved");
		
	}
	
	
	/**
	 * Appends each saved column's name to columnNames and its SQL literal to columnValues at the
	 * same index, so the two Vectors must arrive aligned and stay aligned. Unset values become the
	 * bare word null, strings and dates go through Utils.formatToSQL, numbers through
	 * String.valueOf, and booleans become 1 or 0. FahID, the multi-valued fields, FahCreID,
	 * FahModID, FahCrDt and FahUpd are not added here.
	 */
	protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {
		
		this.getContext().getDataDictionary();
		
		// field: FahActID
		columnNames.addElement("FahActID");
		// The unquoted word null is added for an unset string. For example, an unset FahActID adds
		// the pair FahActID and null.
		if (this.fahActID == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, this.fahActID));
		
		// field: FahCatID
		columnNames.addElement("FahCatID");
		// Set strings are formatted by Utils.formatToSQL with the context.
		if (this.fahCatID == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, this.fahCatID));
		
		// field: FahCatLev1
		columnNames.addElement("FahCatLev1");
		// Category levels are saved in the order they appear.
		if (this.fahCatLev1 == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, this.fahCatLev1));
		
		// field: FahCatLev2
		columnNames.addElement("FahCatLev2");
		if (this.fahCatLev2 == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, this.fahCatLev2));
		
		// field: FahCatLev3
		columnNames.addElement("FahCatLev3");
		if (this.fahCatLev3 == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, this.fahCatLev3));
		
		// field: FahSource
		columnNames.addElement("FahSource");
		if (this.fahSource == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, this.fahSource));
		
		// field: FahStatus
		columnNames.addElement("FahStatus");
		if (this.fahStatus == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, this.fahStatus));
		
		// field: FahOwnrActID
		columnNames.addElement("FahOwnrActID");
		// FahOwnrActID is saved like the other strings.
		if (this.fahOwnrActID == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, this.fahOwnrActID));
		
		// field: FahNbSent
		columnNames.addElement("FahNbSent");
		// The MIN_VALUE test mirrors the loader: a fahNbSent of 5 gives "5", and an unset one
		// gives null.
		if (this.fahNbSent == java.lang.Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(this.fahNbSent));
		
		// field: FahExpireDt
		columnNames.addElement("FahExpireDt");
		// Dates are formatted through Utils.formatToSQL as well, and null gives the word null.
		if (this.fahExpireDt == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, this.fahExpireDt));
		
		// field: FahBeginDt
		columnNames.addElement("FahBeginDt");
		if (this.fahBeginDt == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, this.fahBeginDt));
		
		// field: FahPrdID
		columnNames.addElement("FahPrdID");
		// FahPrdID is saved as a string.
		if (this.fahPrdID == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, this.fahPrdID));
		
		// field: FahIsUpFront
		columnNames.addElement("FahIsUpFront");
		// Booleans are always written, 1 for true and 0 for false, because they have no unset
		// state.
		columnValues.addElement(this.fahIsUpFront ? "1" : "0");
		
		// field: FahTitle
		columnNames.addElement("FahTitle");
		if (this.fahTitle == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, this.fahTitle));
		
		// field: FahNotes
		columnNames.addElement("FahNotes");
		if (this.fahNotes == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, this.fahNotes));
		
		// field: FahAvgScore
		columnNames.addElement("FahAvgScore");
		// Exact float comparison with the marker; for example, 3.5f gives "3.5".
		if (this.fahAvgScore == java.lang.Float.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(this.fahAvgScore));
		
		// field: FahNbScore
		columnNames.addElement("FahNbScore");
		// FahNbScore follows the int rule.
		if (this.fahNbScore == java.lang.Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(this.fahNbScore));
		
		// field: FahStatusDt
		columnNames.addElement("FahStatusDt");
		// FahStatusDt is saved from its own field and does not change when FahStatus changes.
		if (this.fahStatusDt == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, this.fahStatusDt));
		
		// field: FahVersion
		columnNames.addElement("FahVersion");
		// FahVersion is written as stored; this method does not increment it.
		if (this.fahVersion == java.lang.Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(this.fahVersion));
		
		// field: FahSameAsFah
		columnNames.addElement("FahSameAsFah");
		if (this.fahSameAsFah == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, this.fahSameAsFah));
		
		// field: FahFromFahID
		columnNames.addElement("FahFromFahID");
		if (this.fahFromFahID == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, this.fahFromFahID));
		
		// field: FahOriginID
		columnNames.addElement("FahOriginID");
		if (this.fahOriginID == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, this.fahOriginID));
		
		// field: FahCategory
		columnNames.addElement("FahCategory");
		if (this.fahCategory == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, this.fahCategory));
		
		// field: FahSubCategory
		columnNames.addElement("FahSubCategory");
		if (this.fahSubCategory == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, this.fahSubCategory));
		
		// field: FahAudience
		columnNames.addElement("FahAudience");
		if (this.fahAudience == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, this.fahAudience));
		
		// field: FahModifiedOn
		columnNames.addElement("FahModifiedOn");
		// FahModifiedOn is written from the field, and only null gives null.
		if (this.fahModifiedOn == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, this.fahModifiedOn));
		
		// field: FahMbm
		columnNames.addElement("FahMbm");
		// FahMbm is saved with the int marker rule, although no request sets it.
		if (this.fahMbm == java.lang.Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(this.fahMbm));
		
		// field: FahMbs
		columnNames.addElement("FahMbs");
		// FahMbs follows the same rule.
		if (this.fahMbs == java.lang.Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(this.fahMbs));
		
		// field: FahIsRemoved
		columnNames.addElement("FahIsRemoved");
		// FahIsRemoved is the last column added; as a boolean it is always written, as 1 or 0.
		columnValues.addElement(this.fahIsRemoved ? "1" : "0");
		
	}
	
	
	/**
	 * String setters trim and store null for null or blank input, so " F7 " stores F7 and "  "
	 * stores null.
	 */
	public void setFahID(String newFahID) { 
		if (newFahID == null || "".equals(newFahID.trim()))
			this.fahID = null;
		else
			this.fahID = newFahID.trim(); 
	}
	
	/**
	 * String getters throw FieldNotInitializedException instead of returning null or empty, and
	 * turn a stored empty string into null on the way.
	 */
	public String getFahID() throws FieldNotInitializedException { 
		if (this.fahID == null || "".equals(this.fahID)) {
			this.fahID = null;
			throw new FieldNotInitializedException("FahID");
		}
		else
			return this.fahID;
	}
	
	/**
	 * setID and getID are aliases of setFahID and getFahID and use the same field.
	 */
	public void setID(String newFahID) { 
		if (newFahID == null || "".equals(newFahID.trim()))
			this.fahID = null;
		else
			this.fahID = newFahID.trim(); 
	}
	
	/**
	 * Same check and exception name as getFahID.
	 */
	public String getID() throws FieldNotInitializedException { 
		if (this.fahID == null || "".equals(this.fahID)) {
			this.fahID = null;
			throw new FieldNotInitializedException("FahID");
		}
		else
			return this.fahID;
	}
	
	/**
	 * FahActID uses the trim-or-null rule.
	 */
	public void setFahActID(String newFahActID) { 
		if (newFahActID == null || "".equals(newFahActID.trim()))
			this.fahActID = null;
		else
			this.fahActID = newFahActID.trim(); 
	}
	
	/**
	 * Throws when FahActID is unset.
	 */
	public String getFahActID() throws FieldNotInitializedException { 
		if (this.fahActID == null || "".equals(this.fahActID)) {
			this.fahActID = null;
			throw new FieldNotInitializedException("FahActID");
		}
		else
			return this.fahActID;
	}
	
	public void setFahCatID(String newFahCatID) { 
		if (newFahCatID == null || "".equals(newFahCatID.trim()))
			this.fahCatID = null;
		else
			this.fahCatID = newFahCatID.trim(); 
	}
	
	public String getFahCatID() throws FieldNotInitializedException { 
		if (this.fahCatID == null || "".equals(this.fahCatID)) {
			this.fahCatID = null;
			throw new FieldNotInitializedException("FahCatID");
		}
		else
			return this.fahCatID;
	}
	
	/**
	 * Copies the non-null, non-empty entries into a new Vector, without trimming. Each entry is
	 * cast to String, so a non-String element fails with ClassCastException. An all-empty list
	 * stores null.
	 */
	public void setFahKeyID(Vector newFahKeyID) { 
		if (newFahKeyID == null)
			this.fahKeyID = null;
		else {
			Vector values = new Vector();
			
			for (int i = 0; i < newFahKeyID.size(); i++) {
				String strValue = (String) newFahKeyID.elementAt(i);
				if (strValue != null && !"".equals(strValue) )
					values.addElement(newFahKeyID.elementAt(i));
			}
			
			if (values.size() > 0)
				this.fahKeyID = values; 
			else
				this.fahKeyID = null;
		}
	}
	
	/**
	 * Returns the stored Vector itself, so changes the caller makes to it change the bean. A
	 * stored empty Vector is cleared to null before the throw.
	 */
	public Vector getFahKeyID() throws FieldNotInitializedException { 
		if (this.fahKeyID == null || this.fahKeyID.size() <= 0) {
			this.fahKeyID = null;
			throw new FieldNotInitializedException("FahKeyID");
		}
		else
			return this.fahKeyID;
	}
	
	/**
	 * The category-level setters follow the string rule.
	 */
	public void setFahCatLev1(String newFahCatLev1) { 
		if (newFahCatLev1 == null || "".equals(newFahCatLev1.trim()))
			this.fahCatLev1 = null;
		else
			this.fahCatLev1 = newFahCatLev1.trim(); 
	}
	
	public String getFahCatLev1() throws FieldNotInitializedException { 
		if (this.fahCatLev1 == null || "".equals(this.fahCatLev1)) {
			this.fahCatLev1 = null;
			throw new FieldNotInitializedException("FahCatLev1");
		}
		else
			return this.fahCatLev1;
	}
	
	public void setFahCatLev2(String newFahCatLev2) { 
		if (newFahCatLev2 == null || "".equals(newFahCatLev2.trim()))
			this.fahCatLev2 = null;
		else
			this.fahCatLev2 = newFahCatLev2.trim(); 
	}
	
	public String getFahCatLev2() throws FieldNotInitializedException { 
		if (this.fahCatLev2 == null || "".equals(this.fahCatLev2)) {
			this.fahCatLev2 = null;
			throw new FieldNotInitializedException("FahCatLev2");
		}
		else
			return this.fahCatLev2;
	}
	
	public void setFahCatLev3(String newFahCatLev3) { 
		if (newFahCatLev3 == null || "".equals(newFahCatLev3.trim()))
			this.fahCatLev3 = null;
		else
			this.fahCatLev3 = newFahCatLev3.trim(); 
	}
	
	public String getFahCatLev3() throws FieldNotInitializedException { 
		if (this.fahCatLev3 == null || "".equals(this.fahCatLev3)) {
			this.fahCatLev3 = null;
			throw new FieldNotInitializedException("FahCatLev3");
		}
		else
			return this.fahCatLev3;
	}
	
	public void setFahSource(String newFahSource) { 
		if (newFahSource == null || "".equals(newFahSource.trim()))
			this.fahSource = null;
		else
			this.fahSource = newFahSource.trim(); 
	}
	
	public String getFahSource() throws FieldNotInitializedException { 
		if (this.fahSource == null || "".equals(this.fahSource)) {
			this.fahSource = null;
			throw new FieldNotInitializedException("FahSource");
		}
		else
			return this.fahSource;
	}
	
	/**
	 * FahStatus accepts any non-blank text.
	 */
	public void setFahStatus(String newFahStatus) { 
		if (newFahStatus == null || "".equals(newFahStatus.trim()))
			this.fahStatus = null;
		else
			this.fahStatus = newFahStatus.trim(); 
	}
	
	public String getFahStatus() throws FieldNotInitializedException { 
		if (this.fahStatus == null || "".equals(this.fahStatus)) {
			this.fahStatus = null;
			throw new FieldNotInitializedException("FahStatus");
		}
		else
			return this.fahStatus;
	}
	
	public void setFahOwnrActID(String newFahOwnrActID) { 
		if (newFahOwnrActID == null || "".equals(newFahOwnrActID.trim()))
			this.fahOwnrActID = null;
		else
			this.fahOwnrActID = newFahOwnrActID.trim(); 
	}
	
	public String getFahOwnrActID() throws FieldNotInitializedException { 
		if (this.fahOwnrActID == null || "".equals(this.fahOwnrActID)) {
			this.fahOwnrActID = null;
			throw new FieldNotInitializedException("FahOwnrActID");
		}
		else
			return this.fahOwnrActID;
	}
	
	/**
	 * FahPblChannel uses the same filtered copy as setFahKeyID.
	 */
	public void setFahPblChannel(Vector newFahPblChannel) { 
		if (newFahPblChannel == null)
			this.fahPblChannel = null;
		else {
			Vector values = new Vector();
			
			for (int i = 0; i < newFahPblChannel.size(); i++) {
				String strValue = (String) newFahPblChannel.elementAt(i);
				if (strValue != null && !"".equals(strValue) )
					values.addElement(newFahPblChannel.elementAt(i));
			}
			
			if (values.size() > 0)
				this.fahPblChannel = values; 
			else
				this.fahPblChannel = null;
		}
	}
	
	/**
	 * Throws when the list is null or empty.
	 */
	public Vector getFahPblChannel() throws FieldNotInitializedException { 
		if (this.fahPblChannel == null || this.fahPblChannel.size() <= 0) {
			this.fahPblChannel = null;
			throw new FieldNotInitializedException("FahPblChannel");
		}
		else
			return this.fahPblChannel;
	}
	
	/**
	 * Int setters store any value, including Integer.MIN_VALUE, which the getter then treats as
	 * unset.
	 */
	public void setFahNbSent(int newFahNbSent) { 
			this.fahNbSent = newFahNbSent;
	}
	
	/**
	 * Throws only on the marker; 0 and negative values are returned.
	 */
	public int getFahNbSent() throws FieldNotInitializedException { 
		if (this.fahNbSent == java.lang.Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("FahNbSent");
		}
		else
			return this.fahNbSent;
	}
	
	/**
	 * FahCntctActID uses the filtered copy into a new Vector.
	 */
	public void setFahCntctActID(Vector newFahCntctActID) { 
		if (newFahCntctActID == null)
			this.fahCntctActID = null;
		else {
			Vector values = new Vector();
			
			for (int i = 0; i < newFahCntctActID.size(); i++) {
				String strValue = (String) newFahCntctActID.elementAt(i);
				if (strValue != null && !"".equals(strValue) )
					values.addElement(newFahCntctActID.elementAt(i));
			}
			
			if (values.size() > 0)
				this.fahCntctActID = values; 
			else
				this.fahCntctActID = null;
		}
	}
	
	public Vector getFahCntctActID() throws FieldNotInitializedException { 
		if (this.fahCntctActID == null || this.fahCntctActID.size() <= 0) {
			this.fahCntctActID = null;
			throw new FieldNotInitializedException("FahCntctActID");
		}
		else
			return this.fahCntctActID;
	}
	
	/**
	 * FahCntctCorID uses the filtered copy; null input stores null.
	 */
	public void setFahCntctCorID(Vector newFahCntctCorID) { 
		if (newFahCntctCorID == null)
			this.fahCntctCorID = null;
		else {
			Vector values = new Vector();
			
			for (int i = 0; i < newFahCntctCorID.size(); i++) {
				String strValue = (String) newFahCntctCorID.elementAt(i);
				if (strValue != null && !"".equals(strValue) )
					values.addElement(newFahCntctCorID.elementAt(i));
			}
			
			if (values.size() > 0)
				this.fahCntctCorID = values; 
			else
				this.fahCntctCorID = null;
		}
	}
	
	public Vector getFahCntctCorID() throws FieldNotInitializedException { 
		if (this.fahCntctCorID == null || this.fahCntctCorID.size() <= 0) {
			this.fahCntctCorID = null;
			throw new FieldNotInitializedException("FahCntctCorID");
		}
		else
			return this.fahCntctCorID;
	}
	
	/**
	 * Date setters store the given reference as is, and null marks the field unset.
	 */
	public void setFahExpireDt(Date newFahExpireDt) { 
			this.fahExpireDt = newFahExpireDt;
	}
	
	/**
	 * Throws when no expiry date is set.
	 */
	public Date getFahExpireDt() throws FieldNotInitializedException { 
		if (this.fahExpireDt == null) {
			throw new FieldNotInitializedException("FahExpireDt");
		}
		else
			return this.fahExpireDt;
	}
	
	public void setFahBeginDt(Date newFahBeginDt) { 
			this.fahBeginDt = newFahBeginDt;
	}
	
	public Date getFahBeginDt() throws FieldNotInitializedException { 
		if (this.fahBeginDt == null) {
			throw new FieldNotInitializedException("FahBeginDt");
		}
		else
			return this.fahBeginDt;
	}
	
	public void setFahPrdID(String newFahPrdID) { 
		if (newFahPrdID == null || "".equals(newFahPrdID.trim()))
			this.fahPrdID = null;
		else
			this.fahPrdID = newFahPrdID.trim(); 
	}
	
	public String getFahPrdID() throws FieldNotInitializedException { 
		if (this.fahPrdID == null || "".equals(this.fahPrdID)) {
			this.fahPrdID = null;
			throw new FieldNotInitializedException("FahPrdID");
		}
		else
			return this.fahPrdID;
	}
	
	/**
	 * Stores the flag directly; any boolean is valid.
	 */
	public void setFahIsUpFront(boolean newFahIsUpFront) { 
			this.fahIsUpFront = newFahIsUpFront;
	}
	
	/**
	 * Never throws despite the declaration, and returns false both for a false value and for one
	 * that was never set.
	 */
	public boolean isFahIsUpFront() throws FieldNotInitializedException { 
		return this.fahIsUpFront; 
	}
	
	public void setFahTitle(String newFahTitle) { 
		if (newFahTitle == null || "".equals(newFahTitle.trim()))
			this.fahTitle = null;
		else
			this.fahTitle = newFahTitle.trim(); 
	}
	
	public String getFahTitle() throws FieldNotInitializedException { 
		if (this.fahTitle == null || "".equals(this.fahTitle)) {
			this.fahTitle = null;
			throw new FieldNotInitializedException("FahTitle");
		}
		else
			return this.fahTitle;
	}
	
	public void setFahNotes(String newFahNotes) { 
		if (newFahNotes == null || "".equals(newFahNotes.trim()))
			this.fahNotes = null;
		else
			this.fahNotes = newFahNotes.trim(); 
	}
	
	public String getFahNotes() throws FieldNotInitializedException { 
		if (this.fahNotes == null || "".equals(this.fahNotes)) {
			this.fahNotes = null;
			throw new FieldNotInitializedException("FahNotes");
		}
		else
			return this.fahNotes;
	}
	
	/**
	 * Storing Float.MIN_VALUE here makes the getter report the field as unset.
	 */
	public void setFahAvgScore(float newFahAvgScore) { 
			this.fahAvgScore = newFahAvgScore;
	}
	
	/**
	 * Exact comparison with Float.MIN_VALUE; any other float, including 0, is returned.
	 */
	public float getFahAvgScore() throws FieldNotInitializedException { 
		if (this.fahAvgScore == java.lang.Float.MIN_VALUE) {
			throw new FieldNotInitializedException("FahAvgScore");
		}
		else
			return this.fahAvgScore;
	}
	
	/**
	 * Any int is stored, including MIN_VALUE.
	 */
	public void setFahNbScore(int newFahNbScore) { 
			this.fahNbScore = newFahNbScore;
	}
	
	public int getFahNbScore() throws FieldNotInitializedException { 
		if (this.fahNbScore == java.lang.Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("FahNbScore");
		}
		else
			return this.fahNbScore;
	}
	
	public void setFahStatusDt(Date newFahStatusDt) { 
			this.fahStatusDt = newFahStatusDt;
	}
	
	public Date getFahStatusDt() throws FieldNotInitializedException { 
		if (this.fahStatusDt == null) {
			throw new FieldNotInitializedException("FahStatusDt");
		}
		else
			return this.fahStatusDt;
	}
	
	/**
	 * FahAttID uses the filtered copy into a new Vector.
	 */
	public void setFahAttID(Vector newFahAttID) { 
		if (newFahAttID == null)
			this.fahAttID = null;
		else {
			Vector values = new Vector();
			
			for (int i = 0; i < newFahAttID.size(); i++) {
				String strValue = (String) newFahAttID.elementAt(i);
				if (strValue != null && !"".equals(strValue) )
					values.addElement(newFahAttID.elementAt(i));
			}
			
			if (values.size() > 0)
				this.fahAttID = values; 
			else
				this.fahAttID = null;
		}
	}
	
	public Vector getFahAttID() throws FieldNotInitializedException { 
		if (this.fahAttID == null || this.fahAttID.size() <= 0) {
			this.fahAttID = null;
			throw new FieldNotInitializedException("FahAttID");
		}
		else
			return this.fahAttID;
	}
	
	/**
	 * FahAttFileName is filtered on its own, so dropping empties here can change its alignment
	 * with FahAttID.
	 */
	public void setFahAttFileName(Vector newFahAttFileName) { 
		if (newFahAttFileName == null)
			this.fahAttFileName = null;
		else {
			Vector values = new Vector();
			
			for (int i = 0; i < newFahAttFileName.size(); i++) {
				String strValue = (String) newFahAttFileName.elementAt(i);
				if (strValue != null && !"".equals(strValue) )
					values.addElement(newFahAttFileName.elementAt(i));
			}
			
			if (values.size() > 0)
				this.fahAttFileName = values; 
			else
				this.fahAttFileName = null;
		}
	}
	
	public Vector getFahAttFileName() throws FieldNotInitializedException { 
		if (this.fahAttFileName == null || this.fahAttFileName.size() <= 0) {
			this.fahAttFileName = null;
			throw new FieldNotInitializedException("FahAttFileName");
		}
		else
			return this.fahAttFileName;
	}
	
	/**
	 * FahAudienceID uses the filtered copy.
	 */
	public void setFahAudienceID(Vector newFahAudienceID) { 
		if (newFahAudienceID == null)
			this.fahAudienceID = null;
		else {
			Vector values = new Vector();
			
			for (int i = 0; i < newFahAudienceID.size(); i++) {
				String strValue = (String) newFahAudienceID.elementAt(i);
				if (strValue != null && !"".equals(strValue) )
					values.addElement(newFahAudienceID.elementAt(i));
			}
			
			if (values.size() > 0)
				this.fahAudienceID = values; 
			else
				this.fahAudienceID = null;
		}
	}
	
	public Vector getFahAudienceID() throws FieldNotInitializedException { 
		if (this.fahAudienceID == null || this.fahAudienceID.size() <= 0) {
			this.fahAudienceID = null;
			throw new FieldNotInitializedException("FahAudienceID");
		}
		else
			return this.fahAudienceID;
	}
	
	/**
	 * Any int is accepted, so FahVersion can be set back to a lower number.
	 */
	public void setFahVersion(int newFahVersion) { 
			this.fahVersion = newFahVersion;
	}
	
	/**
	 * Throws when the version is the marker.
	 */
	public int getFahVersion() throws FieldNotInitializedException { 
		if (this.fahVersion == java.lang.Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("FahVersion");
		}
		else
			return this.fahVersion;
	}
	
	/**
	 * The reference string is trimmed, and blank becomes null.
	 */
	public void setFahSameAsFah(String newFahSameAsFah) { 
		if (newFahSameAsFah == null || "".equals(newFahSameAsFah.trim()))
			this.fahSameAsFah = null;
		else
			this.fahSameAsFah = newFahSameAsFah.trim(); 
	}
	
	public String getFahSameAsFah() throws FieldNotInitializedException { 
		if (this.fahSameAsFah == null || "".equals(this.fahSameAsFah)) {
			this.fahSameAsFah = null;
			throw new FieldNotInitializedException("FahSameAsFah");
		}
		else
			return this.fahSameAsFah;
	}
	
	public void setFahFromFahID(String newFahFromFahID) { 
		if (newFahFromFahID == null || "".equals(newFahFromFahID.trim()))
			this.fahFromFahID = null;
		else
			this.fahFromFahID = newFahFromFahID.trim(); 
	}
	
	public String getFahFromFahID() throws FieldNotInitializedException { 
		if (this.fahFromFahID == null || "".equals(this.fahFromFahID)) {
			this.fahFromFahID = null;
			throw new FieldNotInitializedException("FahFromFahID");
		}
		else
			return this.fahFromFahID;
	}
	
	public void setFahOriginID(String newFahOriginID) { 
		if (newFahOriginID == null || "".equals(newFahOriginID.trim()))
			this.fahOriginID = null;
		else
			this.fahOriginID = newFahOriginID.trim(); 
	}
	
	public String getFahOriginID() throws FieldNotInitializedException { 
		if (this.fahOriginID == null || "".equals(this.fahOriginID)) {
			this.fahOriginID = null;
			throw new FieldNotInitializedException("FahOriginID");
		}
		else
			return this.fahOriginID;
	}
	
	/**
	 * FahCategory uses the string rule.
	 */
	public void setFahCategory(String newFahCategory) { 
		if (newFahCategory == null || "".equals(newFahCategory.trim()))
			this.fahCategory = null;
		else
			this.fahCategory = newFahCategory.trim(); 
	}
	
	public String getFahCategory() throws FieldNotInitializedException { 
		if (this.fahCategory == null || "".equals(this.fahCategory)) {
			this.fahCategory = null;
			throw new FieldNotInitializedException("FahCategory");
		}
		else
			return this.fahCategory;
	}
	
	public void setFahSubCategory(String newFahSubCategory) { 
		if (newFahSubCategory == null || "".equals(newFahSubCategory.trim()))
			this.fahSubCategory = null;
		else
			this.fahSubCategory = newFahSubCategory.trim(); 
	}
	
	public String getFahSubCategory() throws FieldNotInitializedException { 
		if (this.fahSubCategory == null || "".equals(this.fahSubCategory)) {
			this.fahSubCategory = null;
			throw new FieldNotInitializedException("FahSubCategory");
		}
		else
			return this.fahSubCategory;
	}
	
	public void setFahAudience(String newFahAudience) { 
		if (newFahAudience == null || "".equals(newFahAudience.trim()))
			this.fahAudience = null;
		else
			this.fahAudience = newFahAudience.trim(); 
	}
	
	public String getFahAudience() throws FieldNotInitializedException { 
		if (this.fahAudience == null || "".equals(this.fahAudience)) {
			this.fahAudience = null;
			throw new FieldNotInitializedException("FahAudience");
		}
		else
			return this.fahAudience;
	}
	
	/**
	 * Stores the reference as given.
	 */
	public void setFahModifiedOn(Date newFahModifiedOn) { 
			this.fahModifiedOn = newFahModifiedOn;
	}
	
	public Date getFahModifiedOn() throws FieldNotInitializedException { 
		if (this.fahModifiedOn == null) {
			throw new FieldNotInitializedException("FahModifiedOn");
		}
		else
			return this.fahModifiedOn;
	}
	
	/**
	 * Public setter for the creator id, which saveStandards never writes.
	 */
	public void setFahCreID(String newFahCreID) { 
		if (newFahCreID == null || "".equals(newFahCreID.trim()))
			this.fahCreID = null;
		else
			this.fahCreID = newFahCreID.trim(); 
	}
	
	public String getFahCreID() throws FieldNotInitializedException { 
		if (this.fahCreID == null || "".equals(this.fahCreID)) {
			this.fahCreID = null;
			throw new FieldNotInitializedException("FahCreID");
		}
		else
			return this.fahCreID;
	}
	
	/**
	 * Protected alias that writes the same fahCreID field as setFahCreID.
	 */
	protected void setCreID(String newCreID) { 
		if (newCreID == null || "".equals(newCreID.trim()))
			this.fahCreID = null;
		else
			this.fahCreID = newCreID.trim(); 
	}
	
	/**
	 * Public alias of getFahCreID, with the same exception name.
	 */
	public String getCreID() throws FieldNotInitializedException { 
		if (this.fahCreID == null || "".equals(this.fahCreID)) {
			this.fahCreID = null;
			throw new FieldNotInitializedException("FahCreID");
		}
		else
			return this.fahCreID;
	}
	
	public void setFahModID(String newFahModID) { 
		if (newFahModID == null || "".equals(newFahModID.trim()))
			this.fahModID = null;
		else
			this.fahModID = newFahModID.trim(); 
	}
	
	public String getFahModID() throws FieldNotInitializedException { 
		if (this.fahModID == null || "".equals(this.fahModID)) {
			this.fahModID = null;
			throw new FieldNotInitializedException("FahModID");
		}
		else
			return this.fahModID;
	}
	
	/**
	 * Protected alias that writes fahModID.
	 */
	protected void setModID(String newModID) { 
		if (newModID == null || "".equals(newModID.trim()))
			this.fahModID = null;
		else
			this.fahModID = newModID.trim(); 
	}
	
	/**
	 * Public alias of getFahModID.
	 */
	public String getModID() throws FieldNotInitializedException { 
		if (this.fahModID == null || "".equals(this.fahModID)) {
			this.fahModID = null;
			throw new FieldNotInitializedException("FahModID");
		}
		else
			return this.fahModID;
	}
	
	/**
	 * Stores the creation date reference as given.
	 */
	public void setFahCrDt(Date newFahCrDt) { 
			this.fahCrDt = newFahCrDt;
	}
	
	public Date getFahCrDt() throws FieldNotInitializedException { 
		if (this.fahCrDt == null) {
			throw new FieldNotInitializedException("FahCrDt");
		}
		else
			return this.fahCrDt;
	}
	
	/**
	 * Protected alias of setFahCrDt on the same field.
	 */
	protected void setCrDt(Date newCrDt) { 
			this.fahCrDt = newCrDt;
	}
	
	/**
	 * Public alias of getFahCrDt.
	 */
	public Date getCrDt() throws FieldNotInitializedException { 
		if (this.fahCrDt == null) {
			throw new FieldNotInitializedException("FahCrDt");
		}
		else
			return this.fahCrDt;
	}
	
	/**
	 * Stores the update date reference as given.
	 */
	public void setFahUpd(Date newFahUpd) { 
			this.fahUpd = newFahUpd;
	}
	
	public Date getFahUpd() throws FieldNotInitializedException { 
		if (this.fahUpd == null) {
			throw new FieldNotInitializedException("FahUpd");
		}
		else
			return this.fahUpd;
	}
	
	/**
	 * Protected alias of setFahUpd.
	 */
	protected void setUpd(Date newUpd) { 
			this.fahUpd = newUpd;
	}
	
	/**
	 * Public alias of getFahUpd.
	 */
	public Date getUpd() throws FieldNotInitializedException { 
		if (this.fahUpd == null) {
			throw new FieldNotInitializedException("FahUpd");
		}
		else
			return this.fahUpd;
	}
	
	public void setFahMbm(int newFahMbm) { 
			this.fahMbm = newFahMbm;
	}
	
	public int getFahMbm() throws FieldNotInitializedException { 
		if (this.fahMbm == java.lang.Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("FahMbm");
		}
		else
			return this.fahMbm;
	}
	
	/**
	 * Protected alias that writes fahMbm.
	 */
	protected void setMbm(int newMbm) { 
			this.fahMbm = newMbm;
	}
	
	/**
	 * Public alias of getFahMbm, with the same MIN_VALUE check.
	 */
	public int getMbm() throws FieldNotInitializedException { 
		if (this.fahMbm == java.lang.Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("FahMbm");
		}
		else
			return this.fahMbm;
	}
	
	public void setFahMbs(int newFahMbs) { 
			this.fahMbs = newFahMbs;
	}
	
	public int getFahMbs() throws FieldNotInitializedException { 
		if (this.fahMbs == java.lang.Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("FahMbs");
		}
		else
			return this.fahMbs;
	}
	
	/**
	 * Protected alias that writes fahMbs.
	 */
	protected void setMbs(int newMbs) { 
			this.fahMbs = newMbs;
	}
	
	/**
	 * Public alias of getFahMbs.
	 */
	public int getMbs() throws FieldNotInitializedException { 
		if (this.fahMbs == java.lang.Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("FahMbs");
		}
		else
			return this.fahMbs;
	}
	
	/**
	 * Stores the removal flag directly.
	 */
	public void setFahIsRemoved(boolean newFahIsRemoved) { 
			this.fahIsRemoved = newFahIsRemoved;
	}
	
	/**
	 * Like isFahIsUpFront, this never throws, and an unset flag reads as false.
	 */
	public boolean isFahIsRemoved() throws FieldNotInitializedException { 
		return this.fahIsRemoved; 
	}
	
}
