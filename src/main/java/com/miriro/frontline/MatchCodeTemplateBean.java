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
 * Bean for one row of the MatchCodeTemplate table. An int field holding Integer.MIN_VALUE and an
 * object field holding null both mean "no value": getters throw FieldNotInitializedException for
 * them and saveStandards writes SQL null for them.
 */
public class MatchCodeTemplateBean extends BasicBean implements FrontlineLoadable {
	private static final Log logger = LogFactory.getLog(MatchCodeTemplateBean.class);
	/**
	 * Changing this value makes instances serialized with the current value fail to deserialize.
	 */
	private static final long serialVersionUID = 2011;
		
//
// attributes
//
	private String mcoID = null;
	/**
	 * String fields are kept trimmed, and an empty string is stored as null, by the setters, the
	 * request reader and the ResultSet reader.
	 */
	private String mcoCreID = null;
	private String mcoModID = null;
	private Date mcoCrDt = null;
	private Date mcoUpd = null;
	/**
	 * Integer.MIN_VALUE marks "unset", so that exact value can never be stored as a real number.
	 * Setting it is the same as clearing the field.
	 */
	private int mcoMbm = Integer.MIN_VALUE;
	private int mcoMbs = Integer.MIN_VALUE;
	private String mcoObjID = null;
	private String mcoName = null;
	private int mcoPoids = Integer.MIN_VALUE;
	/**
	 * Holds only non-empty strings. After any setter or request read it is null rather than an
	 * empty Vector when there are no values.
	 */
	private Vector mcoMcfID = null;

	
// constructors

	/**
	* @exception FrontlineException	on initializing the bean
	*/
	public MatchCodeTemplateBean() throws FrontlineException {
		// SQL_TABLE_NAME must be set before any load or save, which is why every other constructor
		// goes through this() or repeats the assignment.
		super();
		SQL_TABLE_NAME = "MatchCodeTemplate";
	}


	/**
	* @param		context	default context for processing
	*
	* @exception FrontlineException	on initializing the bean
	*/
	public MatchCodeTemplateBean(FlContext context) throws FrontlineException {
		super();
		SQL_TABLE_NAME = "MatchCodeTemplate";
		// No initializeContext here, because the caller supplies the context directly.
		this.context = context;
	}


	/**
	* @param		session	default session
	*
	* @exception FrontlineException	on initializing the bean
	*/
	public MatchCodeTemplateBean(HttpSession session) throws FrontlineException {
		super();
		SQL_TABLE_NAME = "MatchCodeTemplate";
		this.session = session;
		// The session is stored first, then the context is derived from it, so context-based calls
		// work after construction.
		initializeContext(session);
	}


	/**
	* @param		id	unique identifier of the bean to load from the database
	* @param		context	default context for processing
	*
	* @exception FrontlineException	on SQL requests or user not granted to read this bean
	* @exception AccessDeniedException	user not granted to read this bean
	*/
	public MatchCodeTemplateBean(String id, FlContext context) throws FrontlineException, AccessDeniedException {
		// empty constructor instantiation sets the table name
		this();
		// The context must be assigned before populateFromID, which runs the read for this table.
		this.context = context;
		try {
			// populate from data query, following read rights...
			populateFromID(id);
		} catch (FrontlineException ex) {
			// Rewraps with the requested id. Only the cause's message is carried over, not the
			// cause object or its stack trace.
			throw new FrontlineException("[MatchCodeTemplateBean.populateFromID()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
		}
	}


	/**
	* @param		id	unique identifier of the bean to load from the database
	* @param		session	default session
	*
	* @exception FrontlineException	on SQL requests or user not granted to read this bean
	*/
	public MatchCodeTemplateBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException {
		// empty constructor instantiation sets the table name
		this();
		this.session = session;
		// The context has to exist before populateFromID runs, so initializeContext precedes the
		// load.
		initializeContext(session);
		try {
			// populate from data query, following read rights...
			populateFromID(id);
		} catch (FrontlineException ex) {
			throw new FrontlineException("[MatchCodeTemplateBean.populateFromID()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
		}
	}


	/**
	* @param		rs	ResultSet from database, on witch's positioned on the record
	* @param		context	default context for processing
	*
	* @exception FrontlineException	on RS populating or user not granted to read this bean
	* @exception AccessDeniedException	user not granted to read this bean
	*/
	public MatchCodeTemplateBean(ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException {
		// empty constructor instantiation sets the table name
		this();
		this.context = context;
		try {
			// The ResultSet must already be positioned on the row to read; this constructor does
			// not move it.
			populateFromRS(rs);
		} catch (SQLException ex) {
			// A SQLException is logged and rethrown as a FrontlineException, so no partly filled
			// bean is returned. FrontlineException and AccessDeniedException still propagate.
			logger.error("Error populating from ResultSet MatchCodeTemplate ctor", ex);
			throw new FrontlineException("[MatchCodeTemplateBean.populateFromRS()] unable to initialize bean from ResultSet (" + ex.getMessage() + ")");
		}
	}


	/**
	* @param		rs	ResultSet from database, on witch's positioned on the record
	* @param		session	default session
	*
	* @exception FrontlineException	on RS populating
	*/
	public MatchCodeTemplateBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
		// empty constructor instantiation sets the table name
		this();
		this.session = session;
		// Same ordering as the id constructor: the context is derived from the session before any
		// column is read.
		initializeContext(session);
		try {
			populateFromRS(rs);
		} catch (SQLException ex) {
			// As in the FlContext variant, a SQLException is logged and rethrown as a
			// FrontlineException.
			logger.error("Error populating from ResultSet MatchCodeTemplate ctor", ex);
			throw new FrontlineException("[MatchCodeTemplateBean.populateFromRS()] unable to initialize bean from ResultSet (" + ex.getMessage() + ")");
		}
	}


//
// CLASS METHODS
//
	/**
	* @param		context	default context for processing
	*
	* @return		Vector containing beans MatchCodeTemplateBean
	*
	* @exception SyntaxException	if unable to generate SQL filter clauses
	* @exception FrontlineException	on SQL requests
	*/
	public static Vector list(FlContext context) throws SyntaxException, FrontlineException {
		// use the super-class static listing method with class-wide known infos
		return BasicBean.list(context, "MatchCodeTemplate", (String[][]) null, null, 0, 0, false);
	}


	/**
	* @param		context	default context for processing
	* @param		beginIndex	index of the first returned record in the list
	* @param		nbEntry	number of returned records
	*
	* @return		Vector containing beans MatchCodeTemplateBean
	*
	* @exception SyntaxException	if unable to generate SQL filter clauses
	* @exception FrontlineException	on SQL requests
	*/
	public static Vector list(FlContext context, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		// use the super-class static listing method with class-wide known infos
		return BasicBean.list(context, "MatchCodeTemplate", (String[][]) null, null, beginIndex, nbEntry, false);
	}


	/**
	* @param		context	default context for processing
	* @param		query	for filtering with java.sql.PreparedStatement.setObject
	*
	* @return		Vector containing beans MatchCodeTemplateBean
	*
	* @exception SyntaxException	if unable to generate SQL filter clauses
	* @exception FrontlineException	on SQL requests
	*/
	public static Vector list(FlContext context, String[][] query) throws SyntaxException, FrontlineException {
		// use the super-class static listing method with class-wide known infos
		return BasicBean.list(context, "MatchCodeTemplate", query, null, 0, 0, false);
	}


	/**
	* @param		context	default context for processing
	* @param		query	for filtering with java.sql.PreparedStatement.setObject
	* @param		orderBy	String filters array
	*
	* @return		Vector containing beans MatchCodeTemplateBean
	*
	* @exception SyntaxException	if unable to generate SQL filter clauses
	* @exception FrontlineException	on SQL requests
	*/
	public static Vector list(FlContext context, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		// use the super-class static listing method with class-wide known infos
		return BasicBean.list(context, "MatchCodeTemplate", query, orderBy, 0, 0, false);
	}


	/**
	* @param		context	default context for processing
	* @param		query	for filtering with java.sql.PreparedStatement.setObject
	* @param		orderBy	String filters array
	* @param		beginIndex	index of the first returned record in the list
	* @param		nbEntry	number of returned records
	*
	* @return		Vector containing beans MatchCodeTemplateBean
	*
	* @exception SyntaxException	if unable to generate SQL filter clauses
	* @exception FrontlineException	on SQL requests
	*/
	public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		// use the super-class static listing method with class-wide known infos
		return BasicBean.list(context, "MatchCodeTemplate", query, orderBy, beginIndex, nbEntry, false);
	}


	/**
	* @param		context	default context for processing
	* @param		query	for filtering with java.sql.PreparedStatement.setObject
	* @param		orderBy	String filters array
	* @param		beginIndex	index of the first returned record in the list
	* @param		nbEntry	number of returned records
	* @param		andThenOr	true-> AND, false-> OR
	*
	* @return		Vector containing beans MatchCodeTemplateBean
	*
	* @exception SyntaxException	if unable to generate SQL filter clauses
	* @exception FrontlineException	on SQL requests
	*/
	public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		// use the super-class static listing method with class-wide known infos
		return BasicBean.list(context, "MatchCodeTemplate", query, orderBy, beginIndex, nbEntry, andThenOr);
	}


	/**
	* @param		context	default context for processing
	* @param		query	for filtering with java.sql.PreparedStatement.setObject
	* @param		orderBy	String filters array
	* @param		andThenOr	true-> AND, false-> OR
	*
	* @return		Vector containing beans MatchCodeTemplateBean
	*
	* @exception SyntaxException	if unable to generate SQL filter clauses
	* @exception FrontlineException	on SQL requests
	*/
	public static Vector list(FlContext context, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		// use the super-class static listing method with class-wide known infos
		return BasicBean.list(context, "MatchCodeTemplate", query, orderBy, 0, 0, andThenOr);
	}


	/**
	* @param		context	default context for processing
	* @param		query	for filtering with java.sql.PreparedStatement.setObject
	* @param		beginIndex	index of the first returned record in the list
	* @param		nbEntry	number of returned records
	*
	* @return		Vector containing beans MatchCodeTemplateBean
	*
	* @exception SyntaxException	if unable to generate SQL filter clauses
	* @exception FrontlineException	on SQL requests
	*/
	public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		// use the super-class static listing method with class-wide known infos
		return BasicBean.list(context, "MatchCodeTemplate", query, null, beginIndex, nbEntry, false);
	}


	/**
	* @param		context	default context for processing
	* @param		query	for filtering with java.sql.PreparedStatement.setObject
	* @param		beginIndex	index of the first returned record in the list
	* @param		nbEntry	number of returned records
	* @param		andThenOr	true-> AND, false-> OR
	*
	* @return		Vector containing beans MatchCodeTemplateBean
	*
	* @exception SyntaxException	if unable to generate SQL filter clauses
	* @exception FrontlineException	on SQL requests
	*/
	public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		// use the super-class static listing method with class-wide known infos
		return BasicBean.list(context, "MatchCodeTemplate", query, null, beginIndex, nbEntry, andThenOr);
	}


	/**
	* @param		context	default context for processing
	* @param		query	for filtering with java.sql.PreparedStatement.setObject
	* @param		andThenOr	true-> AND, false-> OR
	*
	* @return		Vector containing beans MatchCodeTemplateBean
	*
	* @exception SyntaxException	if unable to generate SQL filter clauses
	* @exception FrontlineException	on SQL requests
	*/
	public static Vector list(FlContext context, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		// use the super-class static listing method with class-wide known infos
		return BasicBean.list(context, "MatchCodeTemplate", query, null, 0, 0, andThenOr);
	}


	/**
	* @param		context	default context for processing
	* @param		orderBy	String filters array
	*
	* @return		Vector containing beans MatchCodeTemplateBean
	*
	* @exception SyntaxException	if unable to generate SQL filter clauses
	* @exception FrontlineException	on SQL requests
	*/
	public static Vector list(FlContext context, String[] orderBy) throws SyntaxException, FrontlineException {
		// use the super-class static listing method with class-wide known infos
		return BasicBean.list(context, "MatchCodeTemplate", (String[][]) null, orderBy, 0, 0, false);
	}


	/**
	* @param		context	default context for processing
	* @param		orderBy	String filters array
	* @param		beginIndex	index of the first returned record in the list
	* @param		nbEntry	number of returned records
	*
	* @return		Vector containing beans MatchCodeTemplateBean
	*
	* @exception SyntaxException	if unable to generate SQL filter clauses
	* @exception FrontlineException	on SQL requests
	*/
	public static Vector list(FlContext context, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		// use the super-class static listing method with class-wide known infos
		return BasicBean.list(context, "MatchCodeTemplate", (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}


	/**
	* @param		session	default session
	*
	* @return		Vector containing beans MatchCodeTemplateBean
	*
	* @exception SyntaxException	if unable to generate SQL filter clauses
	* @exception FrontlineException	on SQL requests
	*/
	public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
		// use the super-class static listing method with class-wide known infos
		return BasicBean.list(session, "MatchCodeTemplate", (String[][]) null, null, 0, 0, false);
	}


	/**
	* @param		session	default session
	* @param		beginIndex	index of the first returned record in the list
	* @param		nbEntry	number of returned records
	*
	* @return		Vector containing beans MatchCodeTemplateBean
	*
	* @exception SyntaxException	if unable to generate SQL filter clauses
	* @exception FrontlineException	on SQL requests
	*/
	public static Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		// use the super-class static listing method with class-wide known infos
		return BasicBean.list(session, "MatchCodeTemplate", (String[][]) null, null, beginIndex, nbEntry, false);
	}


	/**
	* @param		session	default session
	* @param		query	for filtering with java.sql.PreparedStatement.setObject
	*
	* @return		Vector containing beans MatchCodeTemplateBean
	*
	* @exception SyntaxException	if unable to generate SQL filter clauses
	* @exception FrontlineException	on SQL requests
	*/
	public static Vector list(HttpSession session, String[][] query) throws SyntaxException, FrontlineException {
		// use the super-class static listing method with class-wide known infos
		return BasicBean.list(session, "MatchCodeTemplate", query, null, 0, 0, false);
	}


	/**
	* @param		session	default session
	* @param		query	for filtering with java.sql.PreparedStatement.setObject
	* @param		orderBy	String filters array
	*
	* @return		Vector containing beans MatchCodeTemplateBean
	*
	* @exception SyntaxException	if unable to generate SQL filter clauses
	* @exception FrontlineException	on SQL requests
	*/
	public static Vector list(HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		// use the super-class static listing method with class-wide known infos
		return BasicBean.list(session, "MatchCodeTemplate", query, orderBy, 0, 0, false);
	}


	/**
	* @param		session	default session
	* @param		query	for filtering with java.sql.PreparedStatement.setObject
	* @param		orderBy	String filters array
	* @param		beginIndex	index of the first returned record in the list
	* @param		nbEntry	number of returned records
	*
	* @return		Vector containing beans MatchCodeTemplateBean
	*
	* @exception SyntaxException	if unable to generate SQL filter clauses
	* @exception FrontlineException	on SQL requests
	*/
	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		// use the super-class static listing method with class-wide known infos
		return BasicBean.list(session, "MatchCodeTemplate", query, orderBy, beginIndex, nbEntry, false);
	}


	/**
	* @param		session	default session
	* @param		query	for filtering with java.sql.PreparedStatement.setObject
	* @param		orderBy	String filters array
	* @param		beginIndex	index of the first returned record in the list
	* @param		nbEntry	number of returned records
	* @param		andThenOr	true-> AND, false-> OR
	*
	* @return		Vector containing beans MatchCodeTemplateBean
	*
	* @exception SyntaxException	if unable to generate SQL filter clauses
	* @exception FrontlineException	on SQL requests
	*/
	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		// use the super-class static listing method with class-wide known infos
		return BasicBean.list(session, "MatchCodeTemplate", query, orderBy, beginIndex, nbEntry, andThenOr);
	}


	/**
	* @param		session	default session
	* @param		query	for filtering with java.sql.PreparedStatement.setObject
	* @param		orderBy	String filters array
	* @param		andThenOr	true-> AND, false-> OR
	*
	* @return		Vector containing beans MatchCodeTemplateBean
	*
	* @exception SyntaxException	if unable to generate SQL filter clauses
	* @exception FrontlineException	on SQL requests
	*/
	public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		// use the super-class static listing method with class-wide known infos
		return BasicBean.list(session, "MatchCodeTemplate", query, orderBy, 0, 0, andThenOr);
	}


	/**
	* @param		session	default session
	* @param		query	for filtering with java.sql.PreparedStatement.setObject
	* @param		beginIndex	index of the first returned record in the list
	* @param		nbEntry	number of returned records
	*
	* @return		Vector containing beans MatchCodeTemplateBean
	*
	* @exception SyntaxException	if unable to generate SQL filter clauses
	* @exception FrontlineException	on SQL requests
	*/
	public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		// use the super-class static listing method with class-wide known infos
		return BasicBean.list(session, "MatchCodeTemplate", query, null, beginIndex, nbEntry, false);
	}


	/**
	* @param		session	default session
	* @param		query	for filtering with java.sql.PreparedStatement.setObject
	* @param		beginIndex	index of the first returned record in the list
	* @param		nbEntry	number of returned records
	* @param		andThenOr	true-> AND, false-> OR
	*
	* @return		Vector containing beans MatchCodeTemplateBean
	*
	* @exception SyntaxException	if unable to generate SQL filter clauses
	* @exception FrontlineException	on SQL requests
	*/
	public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		// use the super-class static listing method with class-wide known infos
		return BasicBean.list(session, "MatchCodeTemplate", query, null, beginIndex, nbEntry, andThenOr);
	}


	/**
	* @param		session	default session
	* @param		query	for filtering with java.sql.PreparedStatement.setObject
	* @param		andThenOr	true-> AND, false-> OR
	*
	* @return		Vector containing beans MatchCodeTemplateBean
	*
	* @exception SyntaxException	if unable to generate SQL filter clauses
	* @exception FrontlineException	on SQL requests
	*/
	public static Vector list(HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		// use the super-class static listing method with class-wide known infos
		return BasicBean.list(session, "MatchCodeTemplate", query, null, 0, 0, andThenOr);
	}


	/**
	* @param		session	default session
	* @param		orderBy	String filters array
	*
	* @return		Vector containing beans MatchCodeTemplateBean
	*
	* @exception SyntaxException	if unable to generate SQL filter clauses
	* @exception FrontlineException	on SQL requests
	*/
	public static Vector list(HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException {
		// use the super-class static listing method with class-wide known infos
		return BasicBean.list(session, "MatchCodeTemplate", (String[][]) null, orderBy, 0, 0, false);
	}


	/**
	* @param		session	default session
	* @param		orderBy	String filters array
	* @param		beginIndex	index of the first returned record in the list
	* @param		nbEntry	number of returned records
	*
	* @return		Vector containing beans MatchCodeTemplateBean
	*
	* @exception SyntaxException	if unable to generate SQL filter clauses
	* @exception FrontlineException	on SQL requests
	*/
	public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		// use the super-class static listing method with class-wide known infos
		return BasicBean.list(session, "MatchCodeTemplate", (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}


	/**
	* @param		context	default context for processing
	* @param		fields	String fields array
	*
	* @return		Vector containing values
	*
	* @exception FrontlineException	on SQL requests or user not granted to read this bean
	* @exception SyntaxException	if unable to generate SQL filter clauses
	*/
	public static Vector listSummary(FlContext context, String[] fields) throws SyntaxException, FrontlineException {
		// The listSummary overloads only fill in defaults for BasicBean.listSummary: null query,
		// null orderBy, 0 and 0 for beginIndex and nbEntry, and false for andThenOr unless given.
		// The list overloads above follow the same pattern. Each overload passes the table name
		// literally, so a table rename must touch every one of them.
		return BasicBean.listSummary(context, "MatchCodeTemplate", fields, (String[][]) null, null, 0, 0, false);
	}


	/**
	* @param		context	default context for processing
	* @param		fields	String fields array
	* @param		beginIndex	index of the first returned record in the list
	* @param		nbEntry	number of returned records
	*
	* @return		Vector containing values
	*
	* @exception FrontlineException	on SQL requests or user not granted to read this bean
	* @exception SyntaxException	if unable to generate SQL filter clauses
	*/
	public static Vector listSummary(FlContext context, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "MatchCodeTemplate", fields, (String[][]) null, null, beginIndex, nbEntry, false);
	}


	/**
	* @param		context	default context for processing
	* @param		fields	String fields array
	* @param		query	for filtering with java.sql.PreparedStatement.setObject
	*
	* @return		Vector containing values
	*
	* @exception FrontlineException	on SQL requests or user not granted to read this bean
	* @exception SyntaxException	if unable to generate SQL filter clauses
	*/
	public static Vector listSummary(FlContext context, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "MatchCodeTemplate", fields, query, null, 0, 0, false);
	}


	/**
	* @param		context	default context for processing
	* @param		fields	String fields array
	* @param		query	for filtering with java.sql.PreparedStatement.setObject
	* @param		orderBy	String filters array
	*
	* @return		Vector containing values
	*
	* @exception FrontlineException	on SQL requests or user not granted to read this bean
	* @exception SyntaxException	if unable to generate SQL filter clauses
	*/
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "MatchCodeTemplate", fields, query, orderBy, 0, 0, false);
	}


	/**
	* @param		context	default context for processing
	* @param		fields	String fields array
	* @param		query	for filtering with java.sql.PreparedStatement.setObject
	* @param		orderBy	String filters array
	* @param		beginIndex	index of the first returned record in the list
	* @param		nbEntry	number of returned records
	*
	* @return		Vector containing values
	*
	* @exception FrontlineException	on SQL requests or user not granted to read this bean
	* @exception SyntaxException	if unable to generate SQL filter clauses
	*/
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "MatchCodeTemplate", fields, query, orderBy, beginIndex, nbEntry, false);
	}


	/**
	* @param		context	default context for processing
	* @param		fields	String fields array
	* @param		query	for filtering with java.sql.PreparedStatement.setObject
	* @param		orderBy	String filters array
	* @param		beginIndex	index of the first returned record in the list
	* @param		nbEntry	number of returned records
	* @param		andThenOr	true-> AND, false-> OR
	*
	* @return		Vector containing values
	*
	* @exception FrontlineException	on SQL requests or user not granted to read this bean
	* @exception SyntaxException	if unable to generate SQL filter clauses
	*/
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		// This is the only FlContext overload that passes every argument through unchanged. All
		// the others are shorthands for it.
		return BasicBean.listSummary(context, "MatchCodeTemplate", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}


	/**
	* @param		context	default context for processing
	* @param		fields	String fields array
	* @param		query	for filtering with java.sql.PreparedStatement.setObject
	* @param		orderBy	String filters array
	* @param		andThenOr	true-> AND, false-> OR
	*
	* @return		Vector containing values
	*
	* @exception FrontlineException	on SQL requests or user not granted to read this bean
	* @exception SyntaxException	if unable to generate SQL filter clauses
	*/
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "MatchCodeTemplate", fields, query, orderBy, 0, 0, andThenOr);
	}


	/**
	* @param		context	default context for processing
	* @param		fields	String fields array
	* @param		query	for filtering with java.sql.PreparedStatement.setObject
	* @param		beginIndex	index of the first returned record in the list
	* @param		nbEntry	number of returned records
	*
	* @return		Vector containing values
	*
	* @exception FrontlineException	on SQL requests or user not granted to read this bean
	* @exception SyntaxException	if unable to generate SQL filter clauses
	*/
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "MatchCodeTemplate", fields, query, null, beginIndex, nbEntry, false);
	}


	/**
	* @param		context	default context for processing
	* @param		fields	String fields array
	* @param		query	for filtering with java.sql.PreparedStatement.setObject
	* @param		beginIndex	index of the first returned record in the list
	* @param		nbEntry	number of returned records
	* @param		andThenOr	true-> AND, false-> OR
	*
	* @return		Vector containing values
	*
	* @exception FrontlineException	on SQL requests or user not granted to read this bean
	* @exception SyntaxException	if unable to generate SQL filter clauses
	*/
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "MatchCodeTemplate", fields, query, null, beginIndex, nbEntry, andThenOr);
	}


	/**
	* @param		context	default context for processing
	* @param		fields	String fields array
	* @param		query	for filtering with java.sql.PreparedStatement.setObject
	* @param		andThenOr	true-> AND, false-> OR
	*
	* @return		Vector containing values
	*
	* @exception FrontlineException	on SQL requests or user not granted to read this bean
	* @exception SyntaxException	if unable to generate SQL filter clauses
	*/
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "MatchCodeTemplate", fields, query, null, 0, 0, andThenOr);
	}


	/**
	* @param		context	default context for processing
	* @param		fields	String fields array
	* @param		orderBy	String filters array
	*
	* @return		Vector containing values
	*
	* @exception FrontlineException	on SQL requests or user not granted to read this bean
	* @exception SyntaxException	if unable to generate SQL filter clauses
	*/
	public static Vector listSummary(FlContext context, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "MatchCodeTemplate", fields, (String[][]) null, orderBy, 0, 0, false);
	}


	/**
	* @param		context	default context for processing
	* @param		fields	String fields array
	* @param		orderBy	String filters array
	* @param		beginIndex	index of the first returned record in the list
	* @param		nbEntry	number of returned records
	*
	* @return		Vector containing values
	*
	* @exception FrontlineException	on SQL requests or user not granted to read this bean
	* @exception SyntaxException	if unable to generate SQL filter clauses
	*/
	public static Vector listSummary(FlContext context, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "MatchCodeTemplate", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}


	/**
	* @param		session	default session
	* @param		fields	String fields array
	*
	* @return		Vector containing values
	*
	* @exception FrontlineException	on SQL requests or user not granted to read this bean
	* @exception SyntaxException	if unable to generate SQL filter clauses
	*/
	public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException {
		// The session overloads mirror the FlContext ones one to one. A change to a default in one
		// family must be repeated in the other.
		return BasicBean.listSummary(session, "MatchCodeTemplate", fields, (String[][]) null, null, 0, 0, false);
	}


	/**
	* @param		session	default session
	* @param		fields	String fields array
	* @param		beginIndex	index of the first returned record in the list
	* @param		nbEntry	number of returned records
	*
	* @return		Vector containing values
	*
	* @exception FrontlineException	on SQL requests or user not granted to read this bean
	* @exception SyntaxException	if unable to generate SQL filter clauses
	*/
	public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "MatchCodeTemplate", fields, (String[][]) null, null, beginIndex, nbEntry, false);
	}


	/**
	* @param		session	default session
	* @param		fields	String fields array
	* @param		query	for filtering with java.sql.PreparedStatement.setObject
	*
	* @return		Vector containing values
	*
	* @exception FrontlineException	on SQL requests or user not granted to read this bean
	* @exception SyntaxException	if unable to generate SQL filter clauses
	*/
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "MatchCodeTemplate", fields, query, null, 0, 0, false);
	}


	/**
	* @param		session	default session
	* @param		fields	String fields array
	* @param		query	for filtering with java.sql.PreparedStatement.setObject
	* @param		orderBy	String filters array
	*
	* @return		Vector containing values
	*
	* @exception FrontlineException	on SQL requests or user not granted to read this bean
	* @exception SyntaxException	if unable to generate SQL filter clauses
	*/
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "MatchCodeTemplate", fields, query, orderBy, 0, 0, false);
	}


	/**
	* @param		session	default session
	* @param		fields	String fields array
	* @param		query	for filtering with java.sql.PreparedStatement.setObject
	* @param		orderBy	String filters array
	* @param		beginIndex	index of the first returned record in the list
	* @param		nbEntry	number of returned records
	*
	* @return		Vector containing values
	*
	* @exception FrontlineException	on SQL requests or user not granted to read this bean
	* @exception SyntaxException	if unable to generate SQL filter clauses
	*/
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "MatchCodeTemplate", fields, query, orderBy, beginIndex, nbEntry, false);
	}


	/**
	* @param		session	default session
	* @param		fields	String fields array
	* @param		query	for filtering with java.sql.PreparedStatement.setObject
	* @param		orderBy	String filters array
	* @param		beginIndex	index of the first returned record in the list
	* @param		nbEntry	number of returned records
	* @param		andThenOr	true-> AND, false-> OR
	*
	* @return		Vector containing values
	*
	* @exception FrontlineException	on SQL requests or user not granted to read this bean
	* @exception SyntaxException	if unable to generate SQL filter clauses
	*/
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "MatchCodeTemplate", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}


	/**
	* @param		session	default session
	* @param		fields	String fields array
	* @param		query	for filtering with java.sql.PreparedStatement.setObject
	* @param		orderBy	String filters array
	* @param		andThenOr	true-> AND, false-> OR
	*
	* @return		Vector containing values
	*
	* @exception FrontlineException	on SQL requests or user not granted to read this bean
	* @exception SyntaxException	if unable to generate SQL filter clauses
	*/
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "MatchCodeTemplate", fields, query, orderBy, 0, 0, andThenOr);
	}


	/**
	* @param		session	default session
	* @param		fields	String fields array
	* @param		query	for filtering with java.sql.PreparedStatement.setObject
	* @param		beginIndex	index of the first returned record in the list
	* @param		nbEntry	number of returned records
	*
	* @return		Vector containing values
	*
	* @exception FrontlineException	on SQL requests or user not granted to read this bean
	* @exception SyntaxException	if unable to generate SQL filter clauses
	*/
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "MatchCodeTemplate", fields, query, null, beginIndex, nbEntry, false);
	}


	/**
	* @param		session	default session
	* @param		fields	String fields array
	* @param		query	for filtering with java.sql.PreparedStatement.setObject
	* @param		beginIndex	index of the first returned record in the list
	* @param		nbEntry	number of returned records
	* @param		andThenOr	true-> AND, false-> OR
	*
	* @return		Vector containing values
	*
	* @exception FrontlineException	on SQL requests or user not granted to read this bean
	* @exception SyntaxException	if unable to generate SQL filter clauses
	*/
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "MatchCodeTemplate", fields, query, null, beginIndex, nbEntry, andThenOr);
	}


	/**
	* @param		session	default session
	* @param		fields	String fields array
	* @param		query	for filtering with java.sql.PreparedStatement.setObject
	* @param		andThenOr	true-> AND, false-> OR
	*
	* @return		Vector containing values
	*
	* @exception FrontlineException	on SQL requests or user not granted to read this bean
	* @exception SyntaxException	if unable to generate SQL filter clauses
	*/
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "MatchCodeTemplate", fields, query, null, 0, 0, andThenOr);
	}


	/**
	* @param		session	default session
	* @param		fields	String fields array
	* @param		orderBy	String filters array
	*
	* @return		Vector containing values
	*
	* @exception FrontlineException	on SQL requests or user not granted to read this bean
	* @exception SyntaxException	if unable to generate SQL filter clauses
	*/
	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "MatchCodeTemplate", fields, (String[][]) null, orderBy, 0, 0, false);
	}


	/**
	* @param		session	default session
	* @param		fields	String fields array
	* @param		orderBy	String filters array
	* @param		beginIndex	index of the first returned record in the list
	* @param		nbEntry	number of returned records
	*
	* @return		Vector containing values
	*
	* @exception FrontlineException	on SQL requests or user not granted to read this bean
	* @exception SyntaxException	if unable to generate SQL filter clauses
	*/
	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "MatchCodeTemplate", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}


//
// abstracts
//
	protected void preLoad() throws FrontlineException {
		// insert code to execute before loading bean
	}


	/**
	 * Empty hook: loading runs with no extra step after it.
	 */
	protected void postLoad() throws FrontlineException {
		// insert code to execute after loading bean
	}


	/**
	 * Empty hook: nothing runs before a delete.
	 */
	protected void preDelete() throws FrontlineException {
		// insert code to execute before deleting bean
	}


	/**
	 * Empty hook: nothing runs after a delete.
	 */
	protected void postDelete() throws FrontlineException {
		// insert code to execute after deleting bean
	}


	/**
	 * Empty hook: nothing is checked or derived before saving.
	 */
	protected void preSave() throws FrontlineException {
		// insert code to execute before saving bean
	}


	/**
	 * Empty hook: nothing runs after saving.
	 */
	protected void postSave() throws FrontlineException {
		// insert code to execute after saving bean
	}


// interface-needed methods
	public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {
		// Reads the editable fields from a request. Three cases per field: sent as a parameter
		// means set from it; not sent but named in $$presentFields means cleared; neither means
		// left untouched. This lets a form clear a field it did not submit without wiping fields
		// it never showed.
		Enumeration names = request.getParameterNames();
		String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
		// The "|" default applies to $$presentFields and to the McoMcfID split further down when
		// the request gives no $$multivalSeparator.
		if (multivalSeparator == null)
			multivalSeparator = "|";
		Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);
		Vector attributeNames = new Vector();
		String param;
		String[] params;
	
		// The Enumeration can only be walked once, so the names are copied into a Vector to allow
		// repeated contains() checks.
		while (names.hasMoreElements())
			attributeNames.addElement(names.nextElement());
		// reading data for attribute mcoObjID
		if (attributeNames.contains("McoObjID")) {
			// Surrounding blanks are dropped, and a blank value clears the field, matching
			// setMcoObjID.
			param = Utils.translateParam(context, request.getParameter("McoObjID")).trim();
			mcoObjID = param.equals("") ? null : param;
		} else if (presentFields.contains("McoObjID")) {
			mcoObjID = null;
		}
		// reading data for attribute mcoName
		if (attributeNames.contains("McoName")) {
			// Same rule as McoObjID: trimmed, and blank becomes null.
			param = Utils.translateParam(context, request.getParameter("McoName")).trim();
			mcoName = param.equals("") ? null : param;
		} else if (presentFields.contains("McoName")) {
			mcoName = null;
		}
		// reading data for attribute mcoPoids
		if (attributeNames.contains("McoPoids")) {
			param = Utils.translateParam(context, request.getParameter("McoPoids")).trim();
			try {
				// An empty parameter means "unset" (Integer.MIN_VALUE), not 0. The number is
				// parsed with the session's web format and then narrowed with intValue().
				mcoPoids = param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
			} catch (ParseException pe) {
				// Any unparsable input aborts the whole request read with a FrontlineException.
				// Fields read earlier in this method have already been changed.
				throw new FrontlineException("Cannot parse mcoPoids field value as a Number");
			}
		} else if (presentFields.contains("McoPoids")) {
			mcoPoids = Integer.MIN_VALUE;
		}
		// reading data for attribute mcoMcfID
		if (attributeNames.contains("McoMcfID")) {
			// getParameterValues returns one entry per occurrence of McoMcfID in the request, for
			// example from a multi-select.
			params = Utils.translateParameterValues(context, request.getParameterValues("McoMcfID"));
			Vector newValues = new Vector();
			for (int i=0 ; i<params.length ; i++)
				newValues.addElement(params[i].trim());
			// A single submitted value is taken as a joined list and split. With the default
			// separator, "A|B|C" gives three entries. Two or more submitted values are kept as
			// they are and never split, so "A|B" plus "C" stays two entries.
			if (newValues.size() == 1)
				newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
			Vector values = new Vector();
			for (int i=0; i<newValues.size(); i++) {
				param = (String) newValues.elementAt(i);
				// Empty entries, such as those from "A||B" or a trailing separator, are dropped.
				// Entries from the split are not trimmed again.
				if ((param != null) && (!"".equals(param)))
					values.addElement(param);
			}
			// if we have a multi-valued associated field, but only with a few values which are all null or empty, we still have an empty Vector at the end ...
			if (values.size() == 0)
				mcoMcfID = null;
			else
				mcoMcfID = values;
		} else if (presentFields.contains("McoMcfID")) {
			// An absent but listed multi-valued field is cleared to null, the same "no values"
			// state as an all-empty submission.
			mcoMcfID = null;
		}
	}


	/**
	 * Fills every field from the current row, then loads McoMcfID with a separate lookup.
	 */
	public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
		DataDictionary dico = getContext().getDataDictionary();
		mcoID = rs.getString("McoID");
		// CHAR columns come back padded with blanks to their width, so values are trimmed to
		// compare equal with what the setters store.
		mcoID = mcoID==null ? null : mcoID.trim(); // CHAR DATA TYPE
		mcoCreID = rs.getString("McoCreID");
		mcoCreID = mcoCreID==null ? null : mcoCreID.trim(); // CHAR DATA TYPE
		mcoModID = rs.getString("McoModID");
		mcoModID = mcoModID==null ? null : mcoModID.trim(); // CHAR DATA TYPE
		mcoCrDt = rs.getTimestamp("McoCrDt");
		mcoUpd = rs.getTimestamp("McoUpd");
		mcoMbm = rs.getInt("McoMbm");
		// getInt returns 0 for SQL NULL, so wasNull() must be called right after this getInt,
		// before any other column read, to turn NULL into Integer.MIN_VALUE instead of 0.
		if (rs.wasNull())
			mcoMbm = Integer.MIN_VALUE;
		mcoMbs = rs.getInt("McoMbs");
		if (rs.wasNull())
			mcoMbs = Integer.MIN_VALUE;
		mcoObjID = rs.getString("McoObjID");
		mcoObjID = mcoObjID==null ? null : mcoObjID.trim(); // CHAR DATA TYPE
		mcoName = rs.getString("McoName");
		mcoName = mcoName==null ? null : mcoName.trim(); // CHAR DATA TYPE
		// Same NULL-to-Integer.MIN_VALUE mapping. A stored 0 stays 0.
		mcoPoids = rs.getInt("McoPoids");
		if (rs.wasNull())
			mcoPoids = Integer.MIN_VALUE;
		try {
			// The multi-valued field is not a column of this row. It is fetched through
			// dbGetMultival, keyed by the row's McoID column. This runs last, so if it fails, the
			// scalar fields above have already been overwritten.
			mcoMcfID = dbGetMultival(dico.getFieldByName("McoMcfID"), rs.getString("McoID"));
		} catch (FrontlineException ex) {
			// The FrontlineException clause must stay ahead of the generic Exception clause, or
			// Java rejects the generic one as catching everything first. Both paths end as a
			// FrontlineException naming the field.
			throw new FrontlineException("[MatchCodeTemplateBean.populateFromRS()] unable to retrieve multival value for field McoMcfID (" + ex.getMessage() + ")");
		} catch (Exception ex) {
			// The exception class name is kept in the message, because the original exception is
			// not chained.
			throw new FrontlineException("[MatchCodeTemplateBean.populateFromRS()] unknown exception on retrieving field McoMcfID (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
		}
	}


// protected methods
	protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {
		// Adds only McoMbm, McoMbs, McoObjID, McoName and McoPoids. McoID, the creator and
		// modifier ids, the dates and McoMcfID are not written by this method. columnNames and
		// columnValues are filled in lockstep, so every name must be followed by exactly one value
		// at the same index.
		getContext().getDataDictionary();
	
		// processing attribute mcoMbm
		columnNames.addElement("McoMbm"); // INT DATA TYPE
		if (mcoMbm == Integer.MIN_VALUE) {
			// The literal text "null" is appended, which becomes SQL NULL in the generated
			// statement. This is how the Integer.MIN_VALUE sentinel reaches the database.
			columnValues.addElement("null");
		} else {
			// Ints are written as plain decimal text with no quoting, for example 42 becomes "42".
			columnValues.addElement(String.valueOf(mcoMbm)); // INT DATA TYPE
		}
	
		// processing attribute mcoMbs
		columnNames.addElement("McoMbs"); // INT DATA TYPE
		if (mcoMbs == Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(mcoMbs)); // INT DATA TYPE
		}
	
		// processing attribute mcoObjID
		columnNames.addElement("McoObjID"); // CHAR DATA TYPE
		if (mcoObjID == null) {
			columnValues.addElement("null");
		} else {
			// Strings go through Utils.formatToSQL with the context, unlike the ints, which are
			// written raw.
			columnValues.addElement(Utils.formatToSQL(context, mcoObjID));
		}
	
		// processing attribute mcoName
		columnNames.addElement("McoName"); // CHAR DATA TYPE
		if (mcoName == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, mcoName));
		}
	
		// processing attribute mcoPoids
		columnNames.addElement("McoPoids"); // INT DATA TYPE
		if (mcoPoids == Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(mcoPoids)); // INT DATA TYPE
		}
	}


// standard setters/getters from interface
	public void setMcoID(String newMcoID) {
		// Whitespace-only ids become null, so "  " and "" both leave the bean without an id.
		if (newMcoID==null || "".equals(newMcoID.trim()))
			mcoID = null;
		else
			mcoID = newMcoID.trim(); // CHAR DATA TYPE
	}
	public String getMcoID() throws FieldNotInitializedException {
		// An empty string is reset to null before throwing, so after a failed get the field is
		// always null.
		if ((mcoID==null) || "".equals(mcoID)) {
			mcoID = null;
			throw new FieldNotInitializedException("McoID");
		}
		return mcoID;
	}
	// method getID and setID override the ones defined in the BasicBean class
	public void setID(String newMcoID) {
		if (newMcoID==null || "".equals(newMcoID.trim()))
			mcoID = null;
		else
			mcoID = newMcoID.trim(); // CHAR DATA TYPE
	}
	/**
	 * Same value as getMcoID, under the name BasicBean uses.
	 */
	public String getID() throws FieldNotInitializedException {
		if ((mcoID==null) || "".equals(mcoID)) {
			mcoID = null;
			throw new FieldNotInitializedException("McoID");
		}
		return mcoID;
	}


	public void setMcoCreID(String newMcoCreID) {
		if (newMcoCreID==null || "".equals(newMcoCreID.trim()))
			mcoCreID = null;
		else
			mcoCreID = newMcoCreID.trim(); // CHAR DATA TYPE
	}
	public String getMcoCreID() throws FieldNotInitializedException {
		if ((mcoCreID==null) || "".equals(mcoCreID)) {
			mcoCreID = null;
			throw new FieldNotInitializedException("McoCreID");
		}
		return mcoCreID;
	}
	// method getCreID and setCreID override the ones defined in the BasicBean class
	protected void setCreID(String newMcoCreID) {
		if (newMcoCreID==null || "".equals(newMcoCreID.trim()))
			mcoCreID = null;
		else
			mcoCreID = newMcoCreID.trim(); // CHAR DATA TYPE
	}
	public String getCreID() throws FieldNotInitializedException {
		if ((mcoCreID==null) || "".equals(mcoCreID)) {
			mcoCreID = null;
			throw new FieldNotInitializedException("McoCreID");
		}
		return mcoCreID;
	}


	public void setMcoModID(String newMcoModID) {
		if (newMcoModID==null || "".equals(newMcoModID.trim()))
			mcoModID = null;
		else
			mcoModID = newMcoModID.trim(); // CHAR DATA TYPE
	}
	public String getMcoModID() throws FieldNotInitializedException {
		if ((mcoModID==null) || "".equals(mcoModID)) {
			mcoModID = null;
			throw new FieldNotInitializedException("McoModID");
		}
		return mcoModID;
	}
	// method getModID and setModID override the ones defined in the BasicBean class
	protected void setModID(String newMcoModID) {
		if (newMcoModID==null || "".equals(newMcoModID.trim()))
			mcoModID = null;
		else
			mcoModID = newMcoModID.trim(); // CHAR DATA TYPE
	}
	public String getModID() throws FieldNotInitializedException {
		if ((mcoModID==null) || "".equals(mcoModID)) {
			mcoModID = null;
			throw new FieldNotInitializedException("McoModID");
		}
		return mcoModID;
	}


	public void setMcoCrDt(Date newMcoCrDt) {
		// The Date object is stored, not copied, so later changes to it by the caller change this
		// bean too.
		mcoCrDt = newMcoCrDt; // DATE DATA TYPE
	}
	public Date getMcoCrDt() throws FieldNotInitializedException {
		if (mcoCrDt == null)
			throw new FieldNotInitializedException("McoCrDt");
		// Returns the stored Date object itself; changing it changes the bean.
		return mcoCrDt;
	}
	// method getCrDt and setCrDt override the ones defined in the BasicBean class
	protected void setCrDt(Date newMcoCrDt) {
		mcoCrDt = newMcoCrDt; // DATE DATA TYPE
	}
	public Date getCrDt() throws FieldNotInitializedException {
		if (mcoCrDt == null)
			throw new FieldNotInitializedException("McoCrDt");
		return mcoCrDt;
	}


	public void setMcoUpd(Date newMcoUpd) {
		mcoUpd = newMcoUpd; // DATE DATA TYPE
	}
	public Date getMcoUpd() throws FieldNotInitializedException {
		if (mcoUpd == null)
			throw new FieldNotInitializedException("McoUpd");
		return mcoUpd;
	}
	// method getUpd and setUpd override the ones defined in the BasicBean class
	protected void setUpd(Date newMcoUpd) {
		mcoUpd = newMcoUpd; // DATE DATA TYPE
	}
	public Date getUpd() throws FieldNotInitializedException {
		if (mcoUpd == null)
			throw new FieldNotInitializedException("McoUpd");
		return mcoUpd;
	}


	public void setMcoMbm(int newMcoMbm) {
		// Passing Integer.MIN_VALUE marks the field unset and makes it save as NULL.
		mcoMbm = newMcoMbm; // INT DATA TYPE
	}
	public int getMcoMbm() throws FieldNotInitializedException {
		if (mcoMbm == Integer.MIN_VALUE)
			throw new FieldNotInitializedException("McoMbm");
		return mcoMbm;
	}
	/**
	 * Protected alias writing the same mcoMbm field.
	 */
	protected void setMbm(int newMcoMbm) {
		mcoMbm = newMcoMbm; // INT DATA TYPE
	}
	public int getMbm() throws FieldNotInitializedException {
		if (mcoMbm == Integer.MIN_VALUE)
			throw new FieldNotInitializedException("McoMbm");
		return mcoMbm;
	}


	public void setMcoMbs(int newMcoMbs) {
		// Passing Integer.MIN_VALUE marks the field unset and makes it save as NULL.
		mcoMbs = newMcoMbs; // INT DATA TYPE
	}
	public int getMcoMbs() throws FieldNotInitializedException {
		if (mcoMbs == Integer.MIN_VALUE)
			throw new FieldNotInitializedException("McoMbs");
		return mcoMbs;
	}
	/**
	 * Protected alias writing the same mcoMbs field.
	 */
	protected void setMbs(int newMcoMbs) {
		mcoMbs = newMcoMbs; // INT DATA TYPE
	}
	public int getMbs() throws FieldNotInitializedException {
		if (mcoMbs == Integer.MIN_VALUE)
			throw new FieldNotInitializedException("McoMbs");
		return mcoMbs;
	}


// standard setters/getters

	/**
	*	@param newMcoObjID McoObjID as a String
	*/
	public void setMcoObjID(String newMcoObjID) {
		// Blank input clears the field, and any other value is trimmed, as the CHAR reads from the
		// database are.
		if (newMcoObjID==null || "".equals(newMcoObjID.trim()))
			mcoObjID = null;
		else
			mcoObjID = newMcoObjID.trim(); // CHAR DATA TYPE
	}


	/**
	*	@return value of mcoObjID as a String
	*/
	public String getMcoObjID() throws FieldNotInitializedException {
		if ((mcoObjID==null) || "".equals(mcoObjID)) {
			mcoObjID = null;
			throw new FieldNotInitializedException("McoObjID");
		}
		return mcoObjID;
	}

	/**
	*	@param newMcoName McoName as a String
	*/
	public void setMcoName(String newMcoName) {
		// Blank input clears the field, and any other value is trimmed.
		if (newMcoName==null || "".equals(newMcoName.trim()))
			mcoName = null;
		else
			mcoName = newMcoName.trim(); // CHAR DATA TYPE
	}


	/**
	*	@return value of mcoName as a String
	*/
	public String getMcoName() throws FieldNotInitializedException {
		if ((mcoName==null) || "".equals(mcoName)) {
			mcoName = null;
			throw new FieldNotInitializedException("McoName");
		}
		return mcoName;
	}

	/**
	*	@param newMcoPoids McoPoids as a int
	*/
	public void setMcoPoids(int newMcoPoids) {
		// Not range-checked. Integer.MIN_VALUE here means "unset".
		mcoPoids = newMcoPoids; // INT DATA TYPE
	}


	/**
	*	@return value of mcoPoids as a int
	*/
	public int getMcoPoids() throws FieldNotInitializedException {
		// 0 is a valid value. Only Integer.MIN_VALUE counts as missing.
		if (mcoPoids == Integer.MIN_VALUE)
			throw new FieldNotInitializedException("McoPoids");
		return mcoPoids;
	}

	/**
	*	@param newMcoMcfID multi-valued field McoMcfID as a vector of String
	*/
	public void setMcoMcfID(Vector newMcoMcfID) {
		// null clears the field. The caller's Vector is never kept, because a new Vector is built
		// from it, so later edits to the argument do not reach the bean.
		if (newMcoMcfID == null)
			mcoMcfID = null;
		else {
			Vector values = new Vector();
			String strValue;

			for (int i=0; i<newMcoMcfID.size(); i++) {
				// Every element must be a String, or the cast throws ClassCastException.
				strValue = (String)newMcoMcfID.elementAt(i);
				// null and "" entries are dropped, but unlike the request path, entries are not
				// trimmed, so "  " is kept.
				if ((strValue != null) && (!"".equals(strValue)))
					values.addElement(newMcoMcfID.elementAt(i));
			}
			// A Vector with no usable entries ends as null, never as an empty Vector.
			if (values.size() > 0)
				mcoMcfID = values;
			else
				mcoMcfID = null;
		}
	}


	/**
	*	@return value of multi-valued field McoMcfID as a vector of String
	*/
	public Vector getMcoMcfID() throws FieldNotInitializedException {
		// An empty Vector is treated as missing and reset to null before throwing.
		if ((mcoMcfID == null) || (mcoMcfID.size() <= 0)) {
			mcoMcfID = null;
			throw new FieldNotInitializedException("McoMcfID");
		}
		// Returns the bean's own Vector, not a copy, so changes by the caller change the bean's
		// values directly.
		return mcoMcfID;
	}

}
