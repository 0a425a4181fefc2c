/*
 * Maps one row of the SLAState table onto a bean and back, on top of the inherited BasicBean
 * machinery. Values arrive from three places: HTTP request parameters through
 * populateStandardsFromRequest, a JDBC ResultSet through populateStandardsFromRS, and the public
 * setters. They leave through saveStandards, which appends column names and SQL literal strings to
 * two caller-supplied vectors kept in step. Across all of these, Integer.MIN_VALUE marks an unset
 * int and null marks an unset String, Date or Vector. The getters throw
 * FieldNotInitializedException for those markers. The static list and listSummary overloads only
 * fill in default arguments and forward to inherited methods with the table name "SLAState".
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
 * Every constructor sets the inherited SQL_TABLE_NAME to "SLAState". It then takes its
 * dependencies either from a FlContext or from an HttpSession, and optionally loads data by id or
 * from a ResultSet. Each field is nullable or uses a sentinel, so a bean can be partly filled, and
 * callers must expect FieldNotInitializedException from the getters.
 */
public class SLAStateBean extends BasicBean implements FrontlineLoadable {

	// Static fields
	private static final Log logger = LogFactory.getLog(SLAStateBean.class);	
	/**
	 * Fixed serialization version for the bean class.
	 */
	private static final long serialVersionUID = 2010; 
	
	// Instance fields
	private String		slsID			= null;
	/**
	 * The creator and modifier ids are filled from the ResultSet and the setters only. Neither the
	 * request parser nor saveStandards touches them.
	 */
	private String		slsCreID		= null;
	private String		slsModID		= null;
	/**
	 * The creation and update timestamps are read as JDBC Timestamps, which are Date subclasses.
	 * saveStandards does not write them.
	 */
	private Date			slsCrDt			= null;
	private Date			slsUpd			= null;
	/**
	 * For every int field, Integer.MIN_VALUE means "no value". It comes back as SQL NULL from the
	 * database, is turned into the literal "null" when saving, and makes the getter throw. The two
	 * Mbm/Mbs fields are loaded and saved, but no request parameter sets them.
	 */
	private int				slsMbm			= Integer.MIN_VALUE;
	private int				slsMbs			= Integer.MIN_VALUE;
	/**
	 * The text fields hold trimmed strings or null. Neither the parser nor the setters ever store
	 * an empty string, so null is the only unset form.
	 */
	private String		slsSLAID		= null;
	private String		slsCode			= null;
	private String		slsLabel		= null;
	/**
	 * The day, hour and minute delay parts are separate int columns. Each one is parsed, loaded
	 * and saved on its own, and no code here combines them.
	 */
	private int				slsDelayDay		= Integer.MIN_VALUE;
	private int				slsDelayHour	= Integer.MIN_VALUE;
	private int				slsDelayMin		= Integer.MIN_VALUE;
	private int				slsPrcAlarm		= Integer.MIN_VALUE;
	private int				slsDelayMaxDay	= Integer.MIN_VALUE;
	private int				slsDelayMaxHour	= Integer.MIN_VALUE;
	private int				slsDelayMaxMin	= Integer.MIN_VALUE;
	/**
	 * The two multivalued fields hold Vectors of non-empty strings, or null when there are none.
	 * They are read through dbGetMultival keyed by the row id rather than from a column.
	 * saveStandards leaves them out.
	 */
	private Vector		slsFieldActor	= null;
	private Vector		slsRoles		= null;
	/**
	 * The three generic value columns follow the same trimmed-or-null text rule as the code and
	 * label.
	 */
	private String		slsValue1		= null;
	private String		slsValue2		= null;
	private String		slsValue3		= null;
	/**
	 * The max/min alarm and delay groups mirror the base delay fields and follow the same
	 * Integer.MIN_VALUE sentinel rule.
	 */
	private int				slsPrcMaxAlarm	= Integer.MIN_VALUE;
	private int				slsDelayMinDay	= Integer.MIN_VALUE;
	private int				slsDelayMinHour	= Integer.MIN_VALUE;
	private int				slsDelayMinMin	= Integer.MIN_VALUE;
	private int				slsPrcMinAlarm	= Integer.MIN_VALUE;

	/**
	 * Sets only the table name. Neither context nor session is assigned, so the caller has to
	 * provide them before any method that reads context or session.
	 */
	public SLAStateBean()
	throws FrontlineException {
		super();
		SQL_TABLE_NAME = "SLAState"; 		
	}

	/**
	 * Uses the given context directly. The session field is not set here, yet
	 * populateStandardsFromRequest passes session to the number parser.
	 */
	public SLAStateBean(FlContext aCtx)
	throws FrontlineException {
		super(); 
		SQL_TABLE_NAME = "SLAState"; 
				
		// Allocate dependencies
		context = aCtx;
	}

	/**
	 * Stores the session before calling initializeContext, so the session field is already set by
	 * the time the context is built from it.
	 */
	public SLAStateBean(HttpSession aSession)
	throws FrontlineException {
		super(); 
		SQL_TABLE_NAME = "SLAState"; 
				
		// Allocate dependencies
		session = aSession; 
		// Context setup happens inside the constructor, so later population and save calls on this
		// bean can use getContext().
		initializeContext(session);
	}

	/**
	 * Loads an existing row by id through the inherited populateFromID once the context is in
	 * place. The context must be assigned first, because loading depends on it.
	 */
	public SLAStateBean(String anID, FlContext aCtx)
	throws FrontlineException, AccessDeniedException {
		super(); 
		SQL_TABLE_NAME = "SLAState"; 		

		// Allocate dependencies
		context = aCtx;

		// Populate with anID
		try {
			// A FrontlineException raised while loading is replaced by a new one that names the
			// requested id. The new exception is built from the original message text alone.
			this.populateFromID(anID);
		}
		catch (FrontlineException aFe) {
			throw new FrontlineException(
				"[SLAStateBean.populateFromID()] unable to initialize bean with id = "  + 
				anID + " (" + aFe.getMessage() + ")"); 
		}
	}

	/**
	 * Same as the id and context constructor, except the context comes from the session.
	 */
	public SLAStateBean(String anID, HttpSession aSession)
	throws FrontlineException, AccessDeniedException {
		super(); 
		SQL_TABLE_NAME = "SLAState"; 		

		// Allocate dependencies
		session = aSession; 
		initializeContext(session);

		// Populate with anID
		try {
			// The wrapping below adds the id to the message, for example "... unable to initialize
			// bean with id = 42 (original text)".
			this.populateFromID(anID);
		}
		catch (FrontlineException aFe) {
			throw new FrontlineException(
				"[SLAStateBean.populateFromID()] unable to initialize bean with id = "  + 
				anID + " (" + aFe.getMessage() + ")"); 
		}
	}

	/**
	 * Builds the bean from the current row of an already positioned ResultSet. The caller owns the
	 * cursor, and this constructor does not advance it.
	 */
	public SLAStateBean(ResultSet aResultset, FlContext aCtx)
	throws FrontlineException, AccessDeniedException {
		super(); 
		SQL_TABLE_NAME = "SLAState"; 		

		// Allocate dependencies
		context = aCtx;

		// Populate with aResultset
		try {
			// An SQLException here is logged and not rethrown. The caller still gets a bean, and
			// its fields hold whatever was assigned before the failure, with the rest left at
			// their null or MIN_VALUE defaults.
			this.populateFromRS(aResultset);
		}
		catch (SQLException sqle) {
			logger.error("Error populating from ResultSet " + SQL_TABLE_NAME + " ctor", sqle);
		}
	}

	/**
	 * Session-based counterpart of the ResultSet constructor. initializeContext runs before
	 * population so that the population code can reach the data dictionary through the context.
	 */
	public SLAStateBean(ResultSet aResultset, HttpSession aSession)
	throws FrontlineException, AccessDeniedException {
		super(); 
		SQL_TABLE_NAME = "SLAState"; 		
		 
		// Allocate dependencies
		session = aSession; 
		initializeContext(session);

		// Populate with aResultset
		try {
			// As in the context variant, SQL errors are only logged, so a caller cannot tell a
			// failed load from a row that holds nulls without checking the getters.
			this.populateFromRS(aResultset);
		}
		catch (SQLException sqle) {
			logger.error("Error populating from ResultSet " + SQL_TABLE_NAME + " ctor", sqle);
		}
	}

	/**
	 * Every list overload forwards to the inherited seven-argument list with the table name
	 * "SLAState". Missing criteria or ordering become null, a missing range becomes 0 and 0, and a
	 * missing fmode becomes false.
	 */
	public static Vector list(FlContext aCtx)
	throws SyntaxException, FrontlineException {
		return list(aCtx, "SLAState", (String[][]) null, (String[]) null, 0, 0, false); 
	}

	/**
	 * Only the paging window is given. beginIndex and nbEntry pass through unchanged, with no
	 * filter and no ordering.
	 */
	public static Vector list(FlContext aCtx, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException {
		return list(aCtx, "SLAState", (String[][]) null, (String[]) null, beginIndex, nbEntry, false); 
	}

	/**
	 * queryable is a two-dimensional String array of criteria and is forwarded as is. This class
	 * does not inspect or validate it.
	 */
	public static Vector list(FlContext aCtx, String[][] queryable)
	throws SyntaxException, FrontlineException {
		return list(aCtx, "SLAState", queryable, (String[]) null, 0, 0, false); 
	}

	/**
	 * Filter plus ordering, with default paging (0, 0) and fmode false.
	 */
	public static Vector list(FlContext aCtx, String[][] queryable, String[] orderBy)
	throws SyntaxException, FrontlineException {
		return list(aCtx, "SLAState", queryable, orderBy, 0, 0, false); 
	}

	/**
	 * Full form without fmode. The order of these parameters matches the inherited call, so adding
	 * an overload means keeping criteria, ordering, begin, count and fmode in that order.
	 */
	public static Vector list(FlContext aCtx, String[][] queryable, String[] orderBy, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException {
		return list(aCtx, "SLAState", queryable, orderBy, beginIndex, nbEntry, false); 
	}

	/**
	 * Passes every argument straight through. This is the only context overload where the caller
	 * chooses all seven values besides the table name.
	 */
	public static Vector list(FlContext aCtx, String[][] queryable, String[] orderBy, int beginIndex, int nbEntry, boolean fmode)
	throws SyntaxException, FrontlineException {
		return list(aCtx, "SLAState", queryable, orderBy, beginIndex, nbEntry, fmode); 
	}

	/**
	 * Like the full form, but the paging arguments are fixed at 0 and 0.
	 */
	public static Vector list(FlContext aCtx, String[][] queryable, String[] orderBy, boolean fmode)
	throws SyntaxException, FrontlineException {
		return list(aCtx, "SLAState", queryable, orderBy, 0, 0, fmode); 
	}

	/**
	 * Filter and paging without ordering. The explicit (String[]) cast keeps the null typed, so
	 * this call selects the intended inherited overload.
	 */
	public static Vector list(FlContext aCtx, String[][] queryable, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException {
		return list(aCtx, "SLAState", queryable, (String[]) null, beginIndex, nbEntry, false); 
	}

	/**
	 * Filter, paging and fmode, with the ordering forced to null.
	 */
	public static Vector list(FlContext aCtx, String[][] queryable, int beginIndex, int nbEntry, boolean fmode)
	throws SyntaxException, FrontlineException {
		return list(aCtx, "SLAState", queryable, (String[]) null, beginIndex, nbEntry, fmode); 
	}

	/**
	 * Filter and fmode only, with default paging and no ordering.
	 */
	public static Vector list(FlContext aCtx, String[][] queryable, boolean fmode)
	throws SyntaxException, FrontlineException {
		return list(aCtx, "SLAState", queryable, (String[]) null, 0, 0, fmode); 
	}

	/**
	 * Ordering only. The criteria are passed as a typed (String[][]) null, so the array-of-arrays
	 * slot is not confused with the ordering slot.
	 */
	public static Vector list(FlContext aCtx, String[] orderBy)
	throws SyntaxException, FrontlineException {
		return list(aCtx, "SLAState", (String[][]) null, orderBy, 0, 0, false); 
	}

	/**
	 * Ordering and paging, with no criteria and fmode false.
	 */
	public static Vector list(FlContext aCtx, String[] orderBy, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException {
		return list(aCtx, "SLAState", (String[][]) null, orderBy, beginIndex, nbEntry, false); 
	}
	
	/**
	 * The session overloads mirror the context overloads one for one. They hand the HttpSession to
	 * the inherited list instead of a FlContext, with the same defaults.
	 */
	public static Vector list(HttpSession aSession)
	throws SyntaxException, FrontlineException {
		return list(aSession, "SLAState", (String[][]) null, (String[]) null, 0, 0, false); 
	}

	/**
	 * Session form of the paging-only listing.
	 */
	public static Vector list(HttpSession aSession, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException {
		return list(aSession, "SLAState", (String[][]) null, (String[]) null, beginIndex, nbEntry, false); 
	}

	/**
	 * Session form with criteria only. Defaults match the context variant.
	 */
	public static Vector list(HttpSession aSession, String[][] queryable)
	throws SyntaxException, FrontlineException {
		return list(aSession, "SLAState", queryable, (String[]) null, 0, 0, false); 
	}

	/**
	 * Session form with criteria and ordering.
	 */
	public static Vector list(HttpSession aSession, String[][] queryable, String[] orderBy)
	throws SyntaxException, FrontlineException {
		return list(aSession, "SLAState", queryable, orderBy, 0, 0, false); 
	}

	/**
	 * Session form without fmode, which is forced to false.
	 */
	public static Vector list(HttpSession aSession, String[][] queryable, String[] orderBy, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException {
		return list(aSession, "SLAState", queryable, orderBy, beginIndex, nbEntry, false); 
	}

	/**
	 * Session form passing every argument through.
	 */
	public static Vector list(HttpSession aSession, String[][] queryable, String[] orderBy, int beginIndex, int nbEntry, boolean fmode)
	throws SyntaxException, FrontlineException {
		return list(aSession, "SLAState", queryable, orderBy, beginIndex, nbEntry, fmode); 
	}

	/**
	 * Session form with the paging arguments fixed at 0 and 0.
	 */
	public static Vector list(HttpSession aSession, String[][] queryable, String[] orderBy, boolean fmode)
	throws SyntaxException, FrontlineException {
		return list(aSession, "SLAState", queryable, orderBy, 0, 0, fmode); 
	}

	/**
	 * Session form with criteria and paging, and no ordering.
	 */
	public static Vector list(HttpSession aSession, String[][] queryable, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException {
		return list(aSession, "SLAState", queryable, (String[]) null, beginIndex, nbEntry, false); 
	}

	/**
	 * Session form with criteria, paging and fmode.
	 */
	public static Vector list(HttpSession aSession, String[][] queryable, int beginIndex, int nbEntry, boolean fmode)
	throws SyntaxException, FrontlineException {
		return list(aSession, "SLAState", queryable, (String[]) null, beginIndex, nbEntry, fmode); 
	}

	/**
	 * Session form with criteria and fmode.
	 */
	public static Vector list(HttpSession aSession, String[][] queryable, boolean fmode)
	throws SyntaxException, FrontlineException {
		return list(aSession, "SLAState", queryable, (String[]) null, 0, 0, fmode); 
	}

	/**
	 * Session form ordered only.
	 */
	public static Vector list(HttpSession aSession, String[] orderBy)
	throws SyntaxException, FrontlineException {
		return list(aSession, "SLAState", (String[][]) null, orderBy, 0, 0, false); 
	}

	/**
	 * Session form with ordering and paging.
	 */
	public static Vector list(HttpSession aSession, String[] orderBy, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException {
		return list(aSession, "SLAState", (String[][]) null, orderBy, beginIndex, nbEntry, false); 
	}

	/**
	 * The listSummary overloads add a fields array naming the columns wanted. They forward to the
	 * inherited eight-argument listSummary with "SLAState" and the same defaults as list: null
	 * criteria or ordering, 0 and 0 paging, fmode false.
	 */
	public static Vector listSummary(FlContext aCtx, String[] fields)
		throws SyntaxException, FrontlineException {
			return listSummary(
						aCtx,
						"SLAState",
						fields,
						(String[][]) null,
						(String[]) null,
						0, 0, false);
	}

	/**
	 * Column selection with a paging window and no criteria.
	 */
	public static Vector listSummary(FlContext aCtx, String[] fields, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException {
			return listSummary(
						aCtx,
						"SLAState",
						fields,
						(String[][]) null,
						(String[]) null,
						beginIndex, nbEntry, false);
	}

	/**
	 * Column selection filtered by queryable.
	 */
	public static Vector listSummary(FlContext aCtx, String[] fields, String[][] queryable)
		throws SyntaxException, FrontlineException {
			return listSummary(
						aCtx,
						"SLAState",
						fields,
						queryable,
						(String[]) null,
						0, 0, false);
	}

	/**
	 * Column selection with criteria and ordering.
	 */
	public static Vector listSummary(FlContext aCtx, String[] fields, String[][] queryable, String[] orderBy)
		throws SyntaxException, FrontlineException {
			return listSummary(
						aCtx,
						"SLAState",
						fields,
						queryable,
						orderBy,
						0, 0, false);
	}

	/**
	 * Column selection with criteria, ordering and paging. fmode stays false.
	 */
	public static Vector listSummary(FlContext aCtx, String[] fields, String[][] queryable, String[] orderBy, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException {
			return listSummary(
						aCtx,
						"SLAState",
						fields,
						queryable,
						orderBy,
						beginIndex, nbEntry, false);
	}

	/**
	 * Every summary argument is passed through unchanged.
	 */
	public static Vector listSummary(FlContext aCtx, String[] fields, String[][] queryable, 
												String[] orderBy, int beginIndex, int nbEntry, boolean fmode)
		throws SyntaxException, FrontlineException {
			return listSummary(
						aCtx,
						"SLAState",
						fields,
						queryable,
						orderBy,
						beginIndex, nbEntry, fmode);
	}
	
	/**
	 * Summary with criteria, ordering and fmode, and paging fixed at 0 and 0.
	 */
	public static Vector listSummary(FlContext aCtx, String[] fields, String[][] queryable, 
														String[] orderBy, boolean fmode)
		throws SyntaxException, FrontlineException {
			return listSummary(
						aCtx,
						"SLAState",
						fields,
						queryable,
						orderBy,
						0, 0, fmode);
	}

	/**
	 * Summary with criteria and paging. The ordering is a typed null.
	 */
	public static Vector listSummary(FlContext aCtx, String[] fields, String[][] queryable, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException {
			return listSummary(
						aCtx,
						"SLAState",
						fields,
						queryable,
						(String[]) null,
						beginIndex, nbEntry, false);
	}

	/**
	 * Summary with criteria, paging and fmode.
	 */
	public static Vector listSummary(FlContext aCtx, String[] fields, String[][] queryable, int beginIndex, int nbEntry, boolean fmode)
		throws SyntaxException, FrontlineException {
			return listSummary(
						aCtx,
						"SLAState",
						fields,
						queryable,
						(String[]) null,
						beginIndex, nbEntry, fmode);
	}

	/**
	 * Summary with criteria and fmode only.
	 */
	public static Vector listSummary(FlContext aCtx, String[] fields, String[][] queryable, boolean fmode)
		throws SyntaxException, FrontlineException {
			return listSummary(
						aCtx,
						"SLAState",
						fields,
						queryable,
						(String[]) null,
						0, 0, fmode);
	}

	/**
	 * Summary ordered only. The criteria slot gets a typed (String[][]) null.
	 */
	public static Vector listSummary(FlContext aCtx, String[] fields, String[] orderBy)
		throws SyntaxException, FrontlineException {
			return listSummary(
						aCtx,
						"SLAState",
						fields,
						(String[][]) null,
						orderBy,
						0, 0, false);
	}

	/**
	 * Summary ordered and paged.
	 */
	public static Vector listSummary(FlContext aCtx, String[] fields, String[] orderBy, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException {
			return listSummary(
						aCtx,
						"SLAState",
						fields,
						(String[][]) null,
						orderBy,
						beginIndex, nbEntry, false);
	}

	/**
	 * The session summary overloads mirror the context ones. Here the ordering slot receives a
	 * bare null instead of a cast one.
	 */
	public static Vector listSummary(HttpSession aSession, String[] fields)
		throws SyntaxException, FrontlineException {
			return listSummary(
						aSession,
						"SLAState",
						fields,
						(String[][]) null,
						null,
						0, 0, false);
	}

	/**
	 * Session summary with paging only.
	 */
	public static Vector listSummary(HttpSession aSession, String[] fields, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException {
			return listSummary(
						aSession,
						"SLAState",
						fields,
						(String[][]) null,
						null,
						beginIndex, nbEntry, false);
	}

	/**
	 * Session summary with criteria only.
	 */
	public static Vector listSummary(HttpSession aSession, String[] fields, String[][] queryable)
		throws SyntaxException, FrontlineException {
			return listSummary(
						aSession,
						"SLAState",
						fields,
						queryable,
						null,
						0, 0, false);
	}

	/**
	 * Session summary with criteria and ordering.
	 */
	public static Vector listSummary(HttpSession aSession, String[] fields, String[][] queryable, String[] orderBy)
		throws SyntaxException, FrontlineException {
			return listSummary(
						aSession,
						"SLAState",
						fields,
						queryable,
						orderBy,
						0, 0, false);
	}

	/**
	 * Session summary with criteria, ordering and paging.
	 */
	public static Vector listSummary(HttpSession aSession, String[] fields, String[][] queryable, String[] orderBy, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException {
			return listSummary(
						aSession,
						"SLAState",
						fields,
						queryable,
						orderBy,
						beginIndex, nbEntry, false);
	}

	/**
	 * Session summary with every argument passed through.
	 */
	public static Vector listSummary(HttpSession aSession, String[] fields, String[][] queryable, 
											String[] orderBy, int beginIndex, int nbEntry, boolean fmode)
		throws SyntaxException, FrontlineException {
			return listSummary(
						aSession,
						"SLAState",
						fields,
						queryable,
						orderBy,
						beginIndex, nbEntry, fmode);
	}
	
	/**
	 * Session summary with criteria, ordering and fmode.
	 */
	public static Vector listSummary(HttpSession aSession, String[] fields, String[][] queryable, 
																String[] orderBy, boolean fmode)
		throws SyntaxException, FrontlineException {
			return listSummary(
						aSession,
						"SLAState",
						fields,
						queryable,
						orderBy,
						0, 0, fmode);
	}

	/**
	 * Session summary with criteria and paging.
	 */
	public static Vector listSummary(HttpSession aSession, String[] fields, String[][] queryable, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException {
			return listSummary(
						aSession,
						"SLAState",
						fields,
						queryable,
						null,
						beginIndex, nbEntry, false);
	}

	/**
	 * Session summary with criteria, paging and fmode.
	 */
	public static Vector listSummary(HttpSession aSession, String[] fields, String[][] queryable, int beginIndex, int nbEntry, boolean fmode)
		throws SyntaxException, FrontlineException {
			return listSummary(
						aSession,
						"SLAState",
						fields,
						queryable,
						null,
						beginIndex, nbEntry, fmode);
	}

	/**
	 * Session summary with criteria and fmode.
	 */
	public static Vector listSummary(HttpSession aSession, String[] fields, String[][] queryable, boolean fmode)
		throws SyntaxException, FrontlineException {
			return listSummary(
						aSession,
						"SLAState",
						fields,
						queryable,
						null,
						0, 0, fmode);
	}

	/**
	 * Session summary ordered only.
	 */
	public static Vector listSummary(HttpSession aSession, String[] fields, String[] orderBy)
		throws SyntaxException, FrontlineException {
			return listSummary(
						aSession,
						"SLAState",
						fields,
						(String[][]) null,
						orderBy,
						0, 0, false);
	}

	/**
	 * Session summary ordered and paged.
	 */
	public static Vector listSummary(HttpSession aSession, String[] fields, String[] orderBy, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException {
			return listSummary(
						aSession,
						"SLAState",
						fields,
						(String[][]) null,
						orderBy,
						beginIndex, nbEntry, false);
	}

	// Business methods
	/**
	 * Apply business changes before saving.
	 * To be overriden in subclasses
	 */
	protected void preSave()
		throws FrontlineException {
	}
	
	/**
	 * Apply business changes after saving.
	 * To be overriden in subclasses
	 */
	protected void postSave()
		throws FrontlineException {
	}
	
	/**
	 * Apply business changes before deleting.
	 * To be overriden in subclasses
	 */
	protected void preDelete()
		throws FrontlineException {
	}
	
	/**
	 * Apply business changes after deleting.
	 * To be overriden in subclasses
	 */
	protected void postDelete()
		throws FrontlineException {
	}
	
	/**
	 * Apply business changes before loading.
	 * To be overriden in subclasses
	 */
	protected void preLoad()
		throws FrontlineException {
	}

	/**
	 * Apply business changes after loading.
	 * To be overriden in subclasses
	 */
	protected void postLoad()
		throws FrontlineException {
	}

	/**
	 * Initializes all standard fields' values from a Request
	 */
	public void populateStandardsFromRequest(HttpServletRequest aRequest)
		throws FrontlineException {
		// Retrieve parameters and set fields
			String[] params;
			// Scratch vectors reused by both multivalued fields below. Each block assigns them
			// fresh before using them.
			Vector newValues;
			Vector values;
			String param;
			
			// The parameter names are read once and copied into a Vector, because an Enumeration
			// can be walked only once and every field below needs a contains() lookup.
			Enumeration namesEnum = aRequest.getParameterNames();
			// Every raw parameter goes through Utils.translateParam with the context before use,
			// including this separator.
			String multivalSeparator = Utils.translateParam(context, aRequest.getParameter("$$multivalSeparator"));
			// The "|" default is used by $$presentFields and the multivalued fields parsed further
			// down when the request sends no separator.
			if (multivalSeparator == null) multivalSeparator = "|";
			// $$presentFields lists the fields the form showed. A field named there but sent with
			// no parameter is cleared, rather than left at its current value.
			Vector presentFields = Utils.explodeList(Utils.translateParam(context, aRequest.getParameter("$$presentFields")),multivalSeparator);
			// attributeNames answers whether a parameter was sent at all. That differs from
			// sent-but-blank, which also clears the field, but by a different path.
			Vector attributeNames = new Vector();
			while (namesEnum.hasMoreElements()){ attributeNames.addElement(namesEnum.nextElement()); }
			// Each field follows three cases. If the parameter was sent, its trimmed value is
			// stored, or null when blank. If it was not sent but appears in $$presentFields, the
			// field is set to null. Otherwise the field keeps its current value. For example, "
			// SLA7 " stores "SLA7", and an unsent, unlisted field is left untouched.
			if (attributeNames.contains("SlsSLAID")){
				param = Utils.translateParam(context, aRequest.getParameter("SlsSLAID")).trim();
				slsSLAID = param.equals("") ? null : param;
			}else{
				// This branch is what lets a form clear a field whose input sends nothing when it
				// is emptied, such as an unselected control.
				if (presentFields.contains("SlsSLAID")){
					slsSLAID = null;
				}
			}

			// Same trimmed-or-null rule for the code.
			if (attributeNames.contains("SlsCode")){
				param = Utils.translateParam(context, aRequest.getParameter("SlsCode")).trim();
				slsCode = param.equals("") ? null : param;
			}else{
				if (presentFields.contains("SlsCode")){
					slsCode = null;
				}
			}

			// Same rule for the label.
			if (attributeNames.contains("SlsLabel")){
				param = Utils.translateParam(context, aRequest.getParameter("SlsLabel")).trim();
				slsLabel = param.equals("") ? null : param;
			}else{
				if (presentFields.contains("SlsLabel")){
					slsLabel = null;
				}
			}

			// Numeric fields are parsed with Utils.formatNumberFromWeb using the session, then
			// narrowed with intValue(). A blank value becomes the Integer.MIN_VALUE sentinel
			// rather than 0.
			if (attributeNames.contains("SlsDelayDay")){
				param = Utils.translateParam(context, aRequest.getParameter("SlsDelayDay")).trim();

				try {
					// intValue() drops any fractional part the parser returns, so a parsed 2.5 is
					// stored as 2.
					slsDelayDay = param.equals("")
											?	Integer.MIN_VALUE
											:	Utils
													.formatNumberFromWeb(
														session,
														param)
													.intValue();
				} catch (ParseException pe) {
					// The ParseException is replaced by a message naming the field. Fields handled
					// earlier in this method already hold their new values, so a failure here
					// leaves the bean half updated.
					throw new FrontlineException(
						"Cannot parse slsDelayDay field value as a Number");
				} 
			}else{
				// Listed but not sent resets to the sentinel, which saveStandards later writes as
				// SQL null.
				if (presentFields.contains("SlsDelayDay")){
					slsDelayDay = Integer.MIN_VALUE;
				}
			}

			// Hour part of the delay, with the same parse, blank and clear rules as the day part.
			if (attributeNames.contains("SlsDelayHour")){
				param = Utils.translateParam(context, aRequest.getParameter("SlsDelayHour")).trim();

				try {
					slsDelayHour = param.equals("")
											?	Integer.MIN_VALUE
											:	Utils
													.formatNumberFromWeb(
														session,
														param)
													.intValue();
				} catch (ParseException pe) {
					// Only the field name reaches the new exception, not the offending text.
					throw new FrontlineException(
						"Cannot parse slsDelayHour field value as a Number");
				} 
			}else{
				if (presentFields.contains("SlsDelayHour")){
					slsDelayHour = Integer.MIN_VALUE;
				}
			}

			// Minute part of the delay, handled like the day and hour parts.
			if (attributeNames.contains("SlsDelayMin")){
				param = Utils.translateParam(context, aRequest.getParameter("SlsDelayMin")).trim();

				try {
					slsDelayMin = param.equals("")
											?	Integer.MIN_VALUE
											:	Utils
													.formatNumberFromWeb(
														session,
														param)
													.intValue();
				} catch (ParseException pe) {
					throw new FrontlineException(
						"Cannot parse slsDelayMin field value as a Number");
				} 
			}else{
				if (presentFields.contains("SlsDelayMin")){
					slsDelayMin = Integer.MIN_VALUE;
				}
			}

			// Alarm value, parsed like the delay parts. No range is enforced, so any int the
			// parser yields is kept.
			if (attributeNames.contains("SlsPrcAlarm")){
				param = Utils.translateParam(context, aRequest.getParameter("SlsPrcAlarm")).trim();

				try {
					slsPrcAlarm = param.equals("")
											?	Integer.MIN_VALUE
											:	Utils
													.formatNumberFromWeb(
														session,
														param)
													.intValue();
				} catch (ParseException pe) {
					throw new FrontlineException(
						"Cannot parse slsPrcAlarm field value as a Number");
				} 
			}else{
				if (presentFields.contains("SlsPrcAlarm")){
					slsPrcAlarm = Integer.MIN_VALUE;
				}
			}

			// Maximum delay day part. It is parsed independently, and nothing checks it against
			// the base delay.
			if (attributeNames.contains("SlsDelayMaxDay")){
				param = Utils.translateParam(context, aRequest.getParameter("SlsDelayMaxDay")).trim();

				try {
					slsDelayMaxDay = param.equals("")
											?	Integer.MIN_VALUE
											:	Utils
													.formatNumberFromWeb(
														session,
														param)
													.intValue();
				} catch (ParseException pe) {
					throw new FrontlineException(
						"Cannot parse slsDelayMaxDay field value as a Number");
				} 
			}else{
				if (presentFields.contains("SlsDelayMaxDay")){
					slsDelayMaxDay = Integer.MIN_VALUE;
				}
			}

			// Maximum delay hour part, with the same numeric rules.
			if (attributeNames.contains("SlsDelayMaxHour")){
				param = Utils.translateParam(context, aRequest.getParameter("SlsDelayMaxHour")).trim();

				try {
					slsDelayMaxHour = param.equals("")
											?	Integer.MIN_VALUE
											:	Utils
													.formatNumberFromWeb(
														session,
														param)
													.intValue();
				} catch (ParseException pe) {
					throw new FrontlineException(
						"Cannot parse slsDelayMaxHour field value as a Number");
				} 
			}else{
				if (presentFields.contains("SlsDelayMaxHour")){
					slsDelayMaxHour = Integer.MIN_VALUE;
				}
			}

			// Maximum delay minute part, with the same numeric rules.
			if (attributeNames.contains("SlsDelayMaxMin")){
				param = Utils.translateParam(context, aRequest.getParameter("SlsDelayMaxMin")).trim();

				try {
					slsDelayMaxMin = param.equals("")
											?	Integer.MIN_VALUE
											:	Utils
													.formatNumberFromWeb(
														session,
														param)
													.intValue();
				} catch (ParseException pe) {
					throw new FrontlineException(
						"Cannot parse slsDelayMaxMin field value as a Number");
				} 
			}else{
				if (presentFields.contains("SlsDelayMaxMin")){
					slsDelayMaxMin = Integer.MIN_VALUE;
				}
			}

			// Multivalued input may come as repeated parameters or as one parameter joined by the
			// separator. Every value is trimmed first.
			if (attributeNames.contains("SlsFieldActor")){
				params = Utils.translateParameterValues(context, aRequest.getParameterValues("SlsFieldActor"));
				newValues = new Vector();
				for (int i=0; i < params.length; i++) { newValues.addElement(params[i].trim()); }
				// Splitting happens only when exactly one value arrived. "a|b" becomes [a, b],
				// while two parameters "a|b" and "c" stay as two entries with no split.
				if (newValues.size()==1) { newValues = Utils.explodeList((String)newValues.elementAt(0),multivalSeparator); }
				values = new Vector();
				for (int i=0; i < newValues.size(); i++){
					param=(String)newValues.elementAt(i);
					// Null and empty entries are dropped, so "a||b" yields [a, b], and input made
					// only of separators leaves an empty result.
					if (param!=null && !"".equals(param)){
						values.addElement(param);
					}
				}
				// An empty result is stored as null, the same marker the getter treats as unset.
				if (values.size() == 0){
					slsFieldActor = null;
				} else {
					slsFieldActor = values;
				}

			}else{
				// Listed but not sent clears the whole list.
				if (presentFields.contains("SlsFieldActor")){
					slsFieldActor = null;
				}
			}

			// Roles follow the same rules as the field actor list: trim each value, split a single
			// value on the separator, drop empties, and store null when nothing is left.
			if (attributeNames.contains("SlsRoles")){
				params = Utils.translateParameterValues(context, aRequest.getParameterValues("SlsRoles"));
				newValues = new Vector();
				for (int i=0; i < params.length; i++) { newValues.addElement(params[i].trim()); }
				// With the default separator "|", one parameter "r1|r2" gives two roles.
				if (newValues.size()==1) { newValues = Utils.explodeList((String)newValues.elementAt(0),multivalSeparator); }
				values = new Vector();
				for (int i=0; i < newValues.size(); i++){
					param=(String)newValues.elementAt(i);
					if (param!=null && !"".equals(param)){
						values.addElement(param);
					}
				}
				// No non-empty roles means null, never an empty Vector.
				if (values.size() == 0){
					slsRoles = null;
				} else {
					slsRoles = values;
				}

			}else{
				if (presentFields.contains("SlsRoles")){
					slsRoles = null;
				}
			}

			// Generic text value 1, trimmed, with blank stored as null.
			if (attributeNames.contains("SlsValue1")){
				param = Utils.translateParam(context, aRequest.getParameter("SlsValue1")).trim();
				slsValue1 = param.equals("") ? null : param;
			}else{
				if (presentFields.contains("SlsValue1")){
					slsValue1 = null;
				}
			}

			// Generic text value 2, with the same rule.
			if (attributeNames.contains("SlsValue2")){
				param = Utils.translateParam(context, aRequest.getParameter("SlsValue2")).trim();
				slsValue2 = param.equals("") ? null : param;
			}else{
				if (presentFields.contains("SlsValue2")){
					slsValue2 = null;
				}
			}

			// Generic text value 3, with the same rule.
			if (attributeNames.contains("SlsValue3")){
				param = Utils.translateParam(context, aRequest.getParameter("SlsValue3")).trim();
				slsValue3 = param.equals("") ? null : param;
			}else{
				if (presentFields.contains("SlsValue3")){
					slsValue3 = null;
				}
			}

			// Maximum alarm value, parsed with the session-based number parser.
			if (attributeNames.contains("SlsPrcMaxAlarm")){
				param = Utils.translateParam(context, aRequest.getParameter("SlsPrcMaxAlarm")).trim();

				try {
					slsPrcMaxAlarm = param.equals("")
											?	Integer.MIN_VALUE
											:	Utils
													.formatNumberFromWeb(
														session,
														param)
													.intValue();
				} catch (ParseException pe) {
					throw new FrontlineException(
						"Cannot parse slsPrcMaxAlarm field value as a Number");
				} 
			}else{
				if (presentFields.contains("SlsPrcMaxAlarm")){
					slsPrcMaxAlarm = Integer.MIN_VALUE;
				}
			}

			// Minimum delay day part. Blank gives the sentinel, and a parse failure aborts the
			// rest of the method.
			if (attributeNames.contains("SlsDelayMinDay")){
				param = Utils.translateParam(context, aRequest.getParameter("SlsDelayMinDay")).trim();

				try {
					slsDelayMinDay = param.equals("")
											?	Integer.MIN_VALUE
											:	Utils
													.formatNumberFromWeb(
														session,
														param)
													.intValue();
				} catch (ParseException pe) {
					throw new FrontlineException(
						"Cannot parse slsDelayMinDay field value as a Number");
				} 
			}else{
				if (presentFields.contains("SlsDelayMinDay")){
					slsDelayMinDay = Integer.MIN_VALUE;
				}
			}

			// Minimum delay hour part, with the same numeric rules.
			if (attributeNames.contains("SlsDelayMinHour")){
				param = Utils.translateParam(context, aRequest.getParameter("SlsDelayMinHour")).trim();

				try {
					slsDelayMinHour = param.equals("")
											?	Integer.MIN_VALUE
											:	Utils
													.formatNumberFromWeb(
														session,
														param)
													.intValue();
				} catch (ParseException pe) {
					throw new FrontlineException(
						"Cannot parse slsDelayMinHour field value as a Number");
				} 
			}else{
				if (presentFields.contains("SlsDelayMinHour")){
					slsDelayMinHour = Integer.MIN_VALUE;
				}
			}

			// Minimum delay minute part, with the same numeric rules.
			if (attributeNames.contains("SlsDelayMinMin")){
				param = Utils.translateParam(context, aRequest.getParameter("SlsDelayMinMin")).trim();

				try {
					slsDelayMinMin = param.equals("")
											?	Integer.MIN_VALUE
											:	Utils
													.formatNumberFromWeb(
														session,
														param)
													.intValue();
				} catch (ParseException pe) {
					throw new FrontlineException(
						"Cannot parse slsDelayMinMin field value as a Number");
				} 
			}else{
				if (presentFields.contains("SlsDelayMinMin")){
					slsDelayMinMin = Integer.MIN_VALUE;
				}
			}

			// Minimum alarm value is the last field handled, so any earlier parse failure leaves
			// it unchanged.
			if (attributeNames.contains("SlsPrcMinAlarm")){
				param = Utils.translateParam(context, aRequest.getParameter("SlsPrcMinAlarm")).trim();

				try {
					slsPrcMinAlarm = param.equals("")
											?	Integer.MIN_VALUE
											:	Utils
													.formatNumberFromWeb(
														session,
														param)
													.intValue();
				} catch (ParseException pe) {
					throw new FrontlineException(
						"Cannot parse slsPrcMinAlarm field value as a Number");
				} 
			}else{
				if (presentFields.contains("SlsPrcMinAlarm")){
					slsPrcMinAlarm = Integer.MIN_VALUE;
				}
			}

	}
			
	/**
	 * Initializes all standard fields' values from a ResultSet
	 */
	public void populateStandardsFromRS(ResultSet aRs)
		throws SQLException, FrontlineException {
		// Useful references
		DataDictionary dico = this.getContext().getDataDictionary();
		
		// String columns are trimmed, and SQL NULL stays null. Unlike the request path, an
		// all-blank column becomes "" here rather than null, though the getters still treat "" as
		// unset.
		this.slsID = aRs.getString("SlsID");
		this.slsID = this.slsID == null ? null : this.slsID.trim();
		this.slsCreID = aRs.getString("SlsCreID");
		this.slsCreID = this.slsCreID == null ? null : this.slsCreID.trim();
		this.slsModID = aRs.getString("SlsModID");
		this.slsModID = this.slsModID == null ? null : this.slsModID.trim(); 
		// Timestamps are stored as returned, with SQL NULL giving null, and no trimming or
		// conversion.
		this.slsCrDt = aRs.getTimestamp("SlsCrDt");
		this.slsUpd = aRs.getTimestamp("SlsUpd");
		// getInt returns 0 for SQL NULL, so wasNull(), called right after, restores the sentinel.
		// Calling any other getter in between would make wasNull report on the wrong column.
		this.slsMbm = aRs.getInt("SlsMbm");
		if (aRs.wasNull()) {this.slsMbm=Integer.MIN_VALUE;} 
		this.slsMbs = aRs.getInt("SlsMbs");
		if (aRs.wasNull()) {this.slsMbs=Integer.MIN_VALUE;} 
		this.slsSLAID = aRs.getString("SlsSLAID");
		this.slsSLAID = this.slsSLAID == null ? null : this.slsSLAID.trim();
		this.slsCode = aRs.getString("SlsCode");
		this.slsCode = this.slsCode == null ? null : this.slsCode.trim();
		this.slsLabel = aRs.getString("SlsLabel");
		this.slsLabel = this.slsLabel == null ? null : this.slsLabel.trim();
		// Each nullable int column repeats the getInt-then-wasNull pair, so a stored 0 stays 0 and
		// only a true NULL becomes Integer.MIN_VALUE.
		this.slsDelayDay = aRs.getInt("SlsDelayDay");
		if (aRs.wasNull()) {this.slsDelayDay=Integer.MIN_VALUE;} 
		this.slsDelayHour = aRs.getInt("SlsDelayHour");
		if (aRs.wasNull()) {this.slsDelayHour=Integer.MIN_VALUE;} 
		this.slsDelayMin = aRs.getInt("SlsDelayMin");
		if (aRs.wasNull()) {this.slsDelayMin=Integer.MIN_VALUE;} 
		this.slsPrcAlarm = aRs.getInt("SlsPrcAlarm");
		if (aRs.wasNull()) {this.slsPrcAlarm=Integer.MIN_VALUE;} 
		this.slsDelayMaxDay = aRs.getInt("SlsDelayMaxDay");
		if (aRs.wasNull()) {this.slsDelayMaxDay=Integer.MIN_VALUE;} 
		this.slsDelayMaxHour = aRs.getInt("SlsDelayMaxHour");
		if (aRs.wasNull()) {this.slsDelayMaxHour=Integer.MIN_VALUE;} 
		this.slsDelayMaxMin = aRs.getInt("SlsDelayMaxMin");
		if (aRs.wasNull()) {this.slsDelayMaxMin=Integer.MIN_VALUE;} 
		// The list values come from a separate lookup keyed by the dictionary entry and the row
		// id. The id is read again from the ResultSet untrimmed, not taken from the trimmed slsID
		// above.
		try {
			this.slsFieldActor = dbGetMultival(
						dico.getFieldByName("SlsFieldActor"),
						aRs.getString("SlsID"));
		} catch (FrontlineException fe) {
			// A FrontlineException from the lookup is rethrown with the field name added. The
			// message text still says populateFromRS.
			throw new FrontlineException(
				"[SLAStateBean.populateFromRS()] unable to retrieve multival value for field SlsFieldActor ("
					+ fe.getMessage()
					+ ")");
		} catch (Exception e) {
			throw new FrontlineException(
				"[SLAStateBean.populateFromRS()] unknown exception on retrieving field SlsFieldActor ("
					+ e.getClass().getName()
					+ " : "
					+ e.getMessage()
					+ ")");
		}
		// Roles are loaded the same way, and an error here stops population after the field actor
		// list has already been set.
		try {
			this.slsRoles = dbGetMultival(
						dico.getFieldByName("SlsRoles"),
						aRs.getString("SlsID"));
		} catch (FrontlineException fe) {
			throw new FrontlineException(
				"[SLAStateBean.populateFromRS()] unable to retrieve multival value for field SlsRoles ("
					+ fe.getMessage()
					+ ")");
		} catch (Exception e) {
			throw new FrontlineException(
				"[SLAStateBean.populateFromRS()] unknown exception on retrieving field SlsRoles ("
					+ e.getClass().getName()
					+ " : "
					+ e.getMessage()
					+ ")");
		}
		// Generic text columns use the same null-preserving trim as the earlier strings.
		this.slsValue1 = aRs.getString("SlsValue1");
		this.slsValue1 = this.slsValue1 == null ? null : this.slsValue1.trim();
		this.slsValue2 = aRs.getString("SlsValue2");
		this.slsValue2 = this.slsValue2 == null ? null : this.slsValue2.trim();
		this.slsValue3 = aRs.getString("SlsValue3");
		this.slsValue3 = this.slsValue3 == null ? null : this.slsValue3.trim();
		// The remaining int columns again pair getInt with an immediate wasNull check.
		this.slsPrcMaxAlarm = aRs.getInt("SlsPrcMaxAlarm");
		if (aRs.wasNull()) {this.slsPrcMaxAlarm=Integer.MIN_VALUE;} 
		this.slsDelayMinDay = aRs.getInt("SlsDelayMinDay");
		if (aRs.wasNull()) {this.slsDelayMinDay=Integer.MIN_VALUE;} 
		this.slsDelayMinHour = aRs.getInt("SlsDelayMinHour");
		if (aRs.wasNull()) {this.slsDelayMinHour=Integer.MIN_VALUE;} 
		this.slsDelayMinMin = aRs.getInt("SlsDelayMinMin");
		if (aRs.wasNull()) {this.slsDelayMinMin=Integer.MIN_VALUE;} 
		this.slsPrcMinAlarm = aRs.getInt("SlsPrcMinAlarm");
		if (aRs.wasNull()) {this.slsPrcMinAlarm=Integer.MIN_VALUE;} 
	}

	/**
	 * Collects the standard fields' column names and SQL values for saving
	 */
	protected void saveStandards(Vector fields, Vector values)
		throws FrontlineException {
		this.getContext().getDataDictionary();

		// fields and values are parallel: each step appends one column name and one SQL literal,
		// so the entry at index i of values belongs to the column at index i of fields. Adding a
		// column means appending to both, in the same order.
		fields.addElement("SlsMbm");
		// The sentinel turns into the unquoted text "null". A value really equal to
		// Integer.MIN_VALUE therefore cannot be saved; it is written as NULL.
		if (this.slsMbm == Integer.MIN_VALUE) {
			values.addElement("null");
		} else {
			// Ints are written as plain decimal text, so 15 becomes "15" with no quoting.
			values.addElement(String.valueOf(this.slsMbm));
		}
		fields.addElement("SlsMbs");
		if (this.slsMbs == Integer.MIN_VALUE) {
			values.addElement("null");
		} else {
			values.addElement(String.valueOf(this.slsMbs));
		}
		// Strings go through Utils.formatToSQL with the context to become SQL literals. null
		// becomes the bare "null".
		fields.addElement("SlsSLAID");
		if (this.slsSLAID == null) {
			values.addElement("null");
		} else {
			values.addElement(Utils.formatToSQL(context,this.slsSLAID));
		}
		fields.addElement("SlsCode");
		if (this.slsCode == null) {
			values.addElement("null");
		} else {
			values.addElement(Utils.formatToSQL(context,this.slsCode));
		}
		fields.addElement("SlsLabel");
		if (this.slsLabel == null) {
			values.addElement("null");
		} else {
			values.addElement(Utils.formatToSQL(context,this.slsLabel));
		}
		// The delay, alarm and generic value columns below follow the same two patterns. The id,
		// creator, modifier, timestamp and multivalued fields are not appended here.
		fields.addElement("SlsDelayDay");
		if (this.slsDelayDay == Integer.MIN_VALUE) {
			values.addElement("null");
		} else {
			values.addElement(String.valueOf(this.slsDelayDay));
		}
		fields.addElement("SlsDelayHour");
		if (this.slsDelayHour == Integer.MIN_VALUE) {
			values.addElement("null");
		} else {
			values.addElement(String.valueOf(this.slsDelayHour));
		}
		fields.addElement("SlsDelayMin");
		if (this.slsDelayMin == Integer.MIN_VALUE) {
			values.addElement("null");
		} else {
			values.addElement(String.valueOf(this.slsDelayMin));
		}
		fields.addElement("SlsPrcAlarm");
		if (this.slsPrcAlarm == Integer.MIN_VALUE) {
			values.addElement("null");
		} else {
			values.addElement(String.valueOf(this.slsPrcAlarm));
		}
		// Maximum delay day part, appended as an int literal or "null".
		fields.addElement("SlsDelayMaxDay");
		if (this.slsDelayMaxDay == Integer.MIN_VALUE) {
			values.addElement("null");
		} else {
			values.addElement(String.valueOf(this.slsDelayMaxDay));
		}
		fields.addElement("SlsDelayMaxHour");
		if (this.slsDelayMaxHour == Integer.MIN_VALUE) {
			values.addElement("null");
		} else {
			values.addElement(String.valueOf(this.slsDelayMaxHour));
		}
		fields.addElement("SlsDelayMaxMin");
		if (this.slsDelayMaxMin == Integer.MIN_VALUE) {
			values.addElement("null");
		} else {
			values.addElement(String.valueOf(this.slsDelayMaxMin));
		}
		// Generic text columns, appended as formatted literals or "null".
		fields.addElement("SlsValue1");
		if (this.slsValue1 == null) {
			values.addElement("null");
		} else {
			values.addElement(Utils.formatToSQL(context,this.slsValue1));
		}
		fields.addElement("SlsValue2");
		if (this.slsValue2 == null) {
			values.addElement("null");
		} else {
			values.addElement(Utils.formatToSQL(context,this.slsValue2));
		}
		fields.addElement("SlsValue3");
		if (this.slsValue3 == null) {
			values.addElement("null");
		} else {
			values.addElement(Utils.formatToSQL(context,this.slsValue3));
		}
		// Maximum and minimum alarm and delay columns, appended in declaration order.
		fields.addElement("SlsPrcMaxAlarm");
		if (this.slsPrcMaxAlarm == Integer.MIN_VALUE) {
			values.addElement("null");
		} else {
			values.addElement(String.valueOf(this.slsPrcMaxAlarm));
		}
		fields.addElement("SlsDelayMinDay");
		if (this.slsDelayMinDay == Integer.MIN_VALUE) {
			values.addElement("null");
		} else {
			values.addElement(String.valueOf(this.slsDelayMinDay));
		}
		fields.addElement("SlsDelayMinHour");
		if (this.slsDelayMinHour == Integer.MIN_VALUE) {
			values.addElement("null");
		} else {
			values.addElement(String.valueOf(this.slsDelayMinHour));
		}
		fields.addElement("SlsDelayMinMin");
		if (this.slsDelayMinMin == Integer.MIN_VALUE) {
			values.addElement("null");
		} else {
			values.addElement(String.valueOf(this.slsDelayMinMin));
		}
		// Minimum alarm is the last pair appended.
		fields.addElement("SlsPrcMinAlarm");
		if (this.slsPrcMinAlarm == Integer.MIN_VALUE) {
			values.addElement("null");
		} else {
			values.addElement(String.valueOf(this.slsPrcMinAlarm));
		}
	}
	
	/**
	 * null, empty or whitespace-only ids are stored as null. Any other value is trimmed, so " 12 "
	 * becomes "12".
	 */
	public void setSlsID(String aSlsID) {
		if (aSlsID == null || "".equals(aSlsID.trim())) {
			this.slsID = null;
		} else {
			this.slsID = aSlsID.trim();
		}
	}

	/**
	 * Throws when the id is null or empty. The empty case is also reset to null, so this getter
	 * can change state.
	 */
	public String getSlsID()
		throws FieldNotInitializedException {
		if (this.slsID == null || "".equals(this.slsID)) {
			this.slsID = null;
			throw new FieldNotInitializedException("SlsID");
		} else {
			return this.slsID;
		}
	}

	/**
	 * Writes the same slsID field as setSlsID, with identical trimming.
	 */
	public void setID(String aSlsID) {
		if (aSlsID == null || "".equals(aSlsID.trim())) {
			this.slsID = null;
		} else {
			this.slsID = aSlsID.trim();
		}
	}

	/**
	 * Generic alias of getSlsID, with the same throw-when-unset rule.
	 */
	public String getID()
		throws FieldNotInitializedException {
		if (this.slsID == null || "".equals(this.slsID)) {
			this.slsID = null;
			throw new FieldNotInitializedException("SlsID");
		} else {
			return this.slsID;
		}
	}

	/**
	 * Creator id setter, with the trim and blank-to-null rule.
	 */
	public void setSlsCreID(String aSlsCreID) {
		if (aSlsCreID == null || "".equals(aSlsCreID.trim())) {
			this.slsCreID = null;
		} else {
			this.slsCreID = aSlsCreID.trim();
		}
	}

	/**
	 * Creator id getter, which throws when the value is unset.
	 */
	public String getSlsCreID()
		throws FieldNotInitializedException {
		if (this.slsCreID == null || "".equals(this.slsCreID)) {
			this.slsCreID = null;
			throw new FieldNotInitializedException("SlsCreID");
		} else {
			return this.slsCreID;
		}
	}

	/**
	 * Protected alias that writes the same creator id field.
	 */
	protected void setCreID(String aSlsCreID) {
		if (aSlsCreID == null || "".equals(aSlsCreID.trim())) {
			this.slsCreID = null;
		} else {
			this.slsCreID = aSlsCreID.trim();
		}
	}

	/**
	 * Generic creator id getter, sharing the field with getSlsCreID.
	 */
	public String getCreID()
		throws FieldNotInitializedException {
		if (this.slsCreID == null || "".equals(this.slsCreID)) {
			this.slsCreID = null;
			throw new FieldNotInitializedException("SlsCreID");
		} else {
			return this.slsCreID;
		}
	}

	/**
	 * Modifier id setter, with the same trimming rule.
	 */
	public void setSlsModID(String aSlsModID) {
		if (aSlsModID == null || "".equals(aSlsModID.trim())) {
			this.slsModID = null;
		} else {
			this.slsModID = aSlsModID.trim();
		}
	}

	/**
	 * Modifier id getter, which throws when the value is unset.
	 */
	public String getSlsModID()
		throws FieldNotInitializedException {
		if (this.slsModID == null || "".equals(this.slsModID)) {
			this.slsModID = null;
			throw new FieldNotInitializedException("SlsModID");
		} else {
			return this.slsModID;
		}
	}

	/**
	 * Protected alias writing the modifier id.
	 */
	protected void setModID(String aSlsModID) {
		if (aSlsModID == null || "".equals(aSlsModID.trim())) {
			this.slsModID = null;
		} else {
			this.slsModID = aSlsModID.trim();
		}
	}
	
	/**
	 * Generic modifier id getter.
	 */
	public String getModID()
		throws FieldNotInitializedException {
		if (this.slsModID == null || "".equals(this.slsModID)) {
			this.slsModID = null;
			throw new FieldNotInitializedException("SlsModID");
		} else {
			return this.slsModID;
		}
	}

	/**
	 * Stores the given Date reference as is. null makes the getters throw.
	 */
	public void setSlsCrDt(Date aSlsCrDt) {
		this.slsCrDt = aSlsCrDt;
	}
	
	/**
	 * Throws FieldNotInitializedException when no creation date is set.
	 */
	public Date getSlsCrDt()
		throws FieldNotInitializedException {
		if (this.slsCrDt == null) {
			throw new FieldNotInitializedException("SlsCrDt");
		} else {
			return this.slsCrDt;
		}
	}

	/**
	 * Protected alias for setting the creation date.
	 */
	protected void setCrDt(Date aSlsCrDt) {
		this.slsCrDt = aSlsCrDt;
	}

	/**
	 * Generic alias reading the creation date.
	 */
	public Date getCrDt()
		throws FieldNotInitializedException {
		if (this.slsCrDt == null) {
			throw new FieldNotInitializedException("SlsCrDt");
		} else {
			return this.slsCrDt;
		}
	}

	/**
	 * Stores the update date reference as is.
	 */
	public void setSlsUpd(Date aSlsUpd) {
		this.slsUpd = aSlsUpd;
	}
	
	/**
	 * Throws when the update date is null.
	 */
	public Date getSlsUpd()
		throws FieldNotInitializedException {
		if (this.slsUpd == null) {
			throw new FieldNotInitializedException("SlsUpd");
		} else {
			return this.slsUpd;
		}
	}

	/**
	 * Protected alias for the update date.
	 */
	protected void setUpd(Date aSlsUpd) {
		this.slsUpd = aSlsUpd;
	}

	/**
	 * Generic alias reading the update date.
	 */
	public Date getUpd()
		throws FieldNotInitializedException {
		if (this.slsUpd == null) {
			throw new FieldNotInitializedException("SlsUpd");
		} else {
			return this.slsUpd;
		}
	}

	/**
	 * Accepts any int. Passing Integer.MIN_VALUE marks the field unset.
	 */
	public void setSlsMbm(int aSlsMbm) {
		this.slsMbm = aSlsMbm;
	}
	
	/**
	 * Throws only for the sentinel, so 0 and negative values are returned normally.
	 */
	public int getSlsMbm()
		throws FieldNotInitializedException {
		if (this.slsMbm == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("SlsMbm");
		} else {
			return this.slsMbm;
		}
	}

	/**
	 * Protected alias writing slsMbm.
	 */
	protected void setMbm(int aSlsMbm) {
		this.slsMbm = aSlsMbm;
	}

	/**
	 * Generic alias reading slsMbm, with the same sentinel check.
	 */
	public int getMbm()
		throws FieldNotInitializedException {
		if (this.slsMbm == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("SlsMbm");
		} else {
			return this.slsMbm;
		}
	}

	/**
	 * Accepts any int for slsMbs.
	 */
	public void setSlsMbs(int aSlsMbs) {
		this.slsMbs = aSlsMbs;
	}
	
	/**
	 * Throws when slsMbs holds the sentinel.
	 */
	public int getSlsMbs()
		throws FieldNotInitializedException {
		if (this.slsMbs == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("SlsMbs");
		} else {
			return this.slsMbs;
		}
	}

	/**
	 * Protected alias writing slsMbs.
	 */
	protected void setMbs(int aSlsMbs) {
		this.slsMbs = aSlsMbs;
	}

	/**
	 * Generic alias reading slsMbs.
	 */
	public int getMbs()
		throws FieldNotInitializedException {
		if (this.slsMbs == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("SlsMbs");
		} else {
			return this.slsMbs;
		}
	}

	/**
	 * Trims the reference, and blank becomes null.
	 */
	public void setSlsSLAID(String aSlsSLAID) {
		if (aSlsSLAID == null || "".equals(aSlsSLAID.trim())) {
			this.slsSLAID = null;
		} else {
			this.slsSLAID = aSlsSLAID.trim();
		}
	}

	/**
	 * Throws when no reference is set.
	 */
	public String getSlsSLAID()
		throws FieldNotInitializedException {
		if (this.slsSLAID == null || "".equals(this.slsSLAID)) {
			this.slsSLAID = null;
			throw new FieldNotInitializedException("SlsSLAID");
		} else {
			return this.slsSLAID;
		}
	}

	/**
	 * Trims the code, and blank becomes null.
	 */
	public void setSlsCode(String aSlsCode) {
		if (aSlsCode == null || "".equals(aSlsCode.trim())) {
			this.slsCode = null;
		} else {
			this.slsCode = aSlsCode.trim();
		}
	}

	/**
	 * Throws when no code is set.
	 */
	public String getSlsCode()
		throws FieldNotInitializedException {
		if (this.slsCode == null || "".equals(this.slsCode)) {
			this.slsCode = null;
			throw new FieldNotInitializedException("SlsCode");
		} else {
			return this.slsCode;
		}
	}

	/**
	 * Trims the label, and blank becomes null.
	 */
	public void setSlsLabel(String aSlsLabel) {
		if (aSlsLabel == null || "".equals(aSlsLabel.trim())) {
			this.slsLabel = null;
		} else {
			this.slsLabel = aSlsLabel.trim();
		}
	}

	/**
	 * Throws when no label is set.
	 */
	public String getSlsLabel()
		throws FieldNotInitializedException {
		if (this.slsLabel == null || "".equals(this.slsLabel)) {
			this.slsLabel = null;
			throw new FieldNotInitializedException("SlsLabel");
		} else {
			return this.slsLabel;
		}
	}

	/**
	 * Stores the delay day part without any range check.
	 */
	public void setSlsDelayDay(int aSlsDelayDay) {
		this.slsDelayDay = aSlsDelayDay;
	}
	
	/**
	 * Throws only for the Integer.MIN_VALUE sentinel.
	 */
	public int getSlsDelayDay()
		throws FieldNotInitializedException {
		if (this.slsDelayDay == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("SlsDelayDay");
		} else {
			return this.slsDelayDay;
		}
	}

	/**
	 * Stores the delay hour part, with no bound such as 0 to 23 applied.
	 */
	public void setSlsDelayHour(int aSlsDelayHour) {
		this.slsDelayHour = aSlsDelayHour;
	}
	
	/**
	 * Throws only for the sentinel.
	 */
	public int getSlsDelayHour()
		throws FieldNotInitializedException {
		if (this.slsDelayHour == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("SlsDelayHour");
		} else {
			return this.slsDelayHour;
		}
	}

	/**
	 * Stores the delay minute part as given.
	 */
	public void setSlsDelayMin(int aSlsDelayMin) {
		this.slsDelayMin = aSlsDelayMin;
	}
	
	/**
	 * Throws only for the sentinel.
	 */
	public int getSlsDelayMin()
		throws FieldNotInitializedException {
		if (this.slsDelayMin == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("SlsDelayMin");
		} else {
			return this.slsDelayMin;
		}
	}

	/**
	 * Stores the alarm value as given.
	 */
	public void setSlsPrcAlarm(int aSlsPrcAlarm) {
		this.slsPrcAlarm = aSlsPrcAlarm;
	}
	
	/**
	 * Throws only for the sentinel.
	 */
	public int getSlsPrcAlarm()
		throws FieldNotInitializedException {
		if (this.slsPrcAlarm == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("SlsPrcAlarm");
		} else {
			return this.slsPrcAlarm;
		}
	}

	/**
	 * Stores the maximum delay day part.
	 */
	public void setSlsDelayMaxDay(int aSlsDelayMaxDay) {
		this.slsDelayMaxDay = aSlsDelayMaxDay;
	}
	
	/**
	 * Throws only for the sentinel.
	 */
	public int getSlsDelayMaxDay()
		throws FieldNotInitializedException {
		if (this.slsDelayMaxDay == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("SlsDelayMaxDay");
		} else {
			return this.slsDelayMaxDay;
		}
	}

	/**
	 * Stores the maximum delay hour part.
	 */
	public void setSlsDelayMaxHour(int aSlsDelayMaxHour) {
		this.slsDelayMaxHour = aSlsDelayMaxHour;
	}
	
	/**
	 * Throws only for the sentinel.
	 */
	public int getSlsDelayMaxHour()
		throws FieldNotInitializedException {
		if (this.slsDelayMaxHour == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("SlsDelayMaxHour");
		} else {
			return this.slsDelayMaxHour;
		}
	}

	/**
	 * Stores the maximum delay minute part.
	 */
	public void setSlsDelayMaxMin(int aSlsDelayMaxMin) {
		this.slsDelayMaxMin = aSlsDelayMaxMin;
	}
	
	/**
	 * Throws only for the sentinel.
	 */
	public int getSlsDelayMaxMin()
		throws FieldNotInitializedException {
		if (this.slsDelayMaxMin == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("SlsDelayMaxMin");
		} else {
			return this.slsDelayMaxMin;
		}
	}

	/**
	 * Copies the non-null, non-empty entries into a new Vector, so later changes to the caller's
	 * Vector do not reach the bean. Unlike the request path, entries are not trimmed. Each element
	 * is cast to String, so a non-String element throws ClassCastException.
	 */
	public void setSlsFieldActor(Vector aSlsFieldActor) {
		if (aSlsFieldActor == null) {
			this.slsFieldActor = null;
		} else {
			Vector values=new Vector();
			String strValue=null;
			for (int i=0; i<aSlsFieldActor.size();i++){
				strValue=(String)aSlsFieldActor.elementAt(i);
				if (strValue!=null && !"".equals(strValue)){
					values.addElement(aSlsFieldActor.elementAt(i));
				}
			}
			// A list with no usable entries is stored as null, never as an empty Vector.
			if (values.size() > 0){
				this.slsFieldActor = values;
			} else {
				this.slsFieldActor = null;
			}
		}
	}

	/**
	 * Returns the bean's own Vector, so changes the caller makes to it change the bean. An empty
	 * Vector is treated as unset and reset to null before the throw.
	 */
	public Vector getSlsFieldActor()
		throws FieldNotInitializedException {
		if (this.slsFieldActor == null || this.slsFieldActor.size() <= 0) {
			this.slsFieldActor = null;
			throw new FieldNotInitializedException("SlsFieldActor");
		} else {
			return this.slsFieldActor;
		}
	}

	/**
	 * Same copying and filtering as the field actor setter: [null, "", "r1"] is stored as [r1].
	 */
	public void setSlsRoles(Vector aSlsRoles) {
		if (aSlsRoles == null) {
			this.slsRoles = null;
		} else {
			Vector values=new Vector();
			String strValue=null;
			for (int i=0; i<aSlsRoles.size();i++){
				strValue=(String)aSlsRoles.elementAt(i);
				if (strValue!=null && !"".equals(strValue)){
					values.addElement(aSlsRoles.elementAt(i));
				}
			}
			// An empty result is stored as null.
			if (values.size() > 0){
				this.slsRoles = values;
			} else {
				this.slsRoles = null;
			}
		}
	}

	/**
	 * Returns the bean's own roles Vector and throws when it is null or empty.
	 */
	public Vector getSlsRoles()
		throws FieldNotInitializedException {
		if (this.slsRoles == null || this.slsRoles.size() <= 0) {
			this.slsRoles = null;
			throw new FieldNotInitializedException("SlsRoles");
		} else {
			return this.slsRoles;
		}
	}

	/**
	 * Trims generic value 1, and blank becomes null.
	 */
	public void setSlsValue1(String aSlsValue1) {
		if (aSlsValue1 == null || "".equals(aSlsValue1.trim())) {
			this.slsValue1 = null;
		} else {
			this.slsValue1 = aSlsValue1.trim();
		}
	}

	/**
	 * Throws when generic value 1 is unset.
	 */
	public String getSlsValue1()
		throws FieldNotInitializedException {
		if (this.slsValue1 == null || "".equals(this.slsValue1)) {
			this.slsValue1 = null;
			throw new FieldNotInitializedException("SlsValue1");
		} else {
			return this.slsValue1;
		}
	}

	/**
	 * Trims generic value 2, and blank becomes null.
	 */
	public void setSlsValue2(String aSlsValue2) {
		if (aSlsValue2 == null || "".equals(aSlsValue2.trim())) {
			this.slsValue2 = null;
		} else {
			this.slsValue2 = aSlsValue2.trim();
		}
	}

	/**
	 * Throws when generic value 2 is unset.
	 */
	public String getSlsValue2()
		throws FieldNotInitializedException {
		if (this.slsValue2 == null || "".equals(this.slsValue2)) {
			this.slsValue2 = null;
			throw new FieldNotInitializedException("SlsValue2");
		} else {
			return this.slsValue2;
		}
	}

	/**
	 * Trims generic value 3, and blank becomes null.
	 */
	public void setSlsValue3(String aSlsValue3) {
		if (aSlsValue3 == null || "".equals(aSlsValue3.trim())) {
			this.slsValue3 = null;
		} else {
			this.slsValue3 = aSlsValue3.trim();
		}
	}

	/**
	 * Throws when generic value 3 is unset.
	 */
	public String getSlsValue3()
		throws FieldNotInitializedException {
		if (this.slsValue3 == null || "".equals(this.slsValue3)) {
			this.slsValue3 = null;
			throw new FieldNotInitializedException("SlsValue3");
		} else {
			return this.slsValue3;
		}
	}

	/**
	 * Stores the maximum alarm value, with no ordering check against the other alarms.
	 */
	public void setSlsPrcMaxAlarm(int aSlsPrcMaxAlarm) {
		this.slsPrcMaxAlarm = aSlsPrcMaxAlarm;
	}
	
	/**
	 * Throws only for the sentinel.
	 */
	public int getSlsPrcMaxAlarm()
		throws FieldNotInitializedException {
		if (this.slsPrcMaxAlarm == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("SlsPrcMaxAlarm");
		} else {
			return this.slsPrcMaxAlarm;
		}
	}

	/**
	 * Stores the minimum delay day part.
	 */
	public void setSlsDelayMinDay(int aSlsDelayMinDay) {
		this.slsDelayMinDay = aSlsDelayMinDay;
	}
	
	/**
	 * Throws only for the sentinel.
	 */
	public int getSlsDelayMinDay()
		throws FieldNotInitializedException {
		if (this.slsDelayMinDay == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("SlsDelayMinDay");
		} else {
			return this.slsDelayMinDay;
		}
	}

	/**
	 * Stores the minimum delay hour part.
	 */
	public void setSlsDelayMinHour(int aSlsDelayMinHour) {
		this.slsDelayMinHour = aSlsDelayMinHour;
	}
	
	/**
	 * Throws only for the sentinel.
	 */
	public int getSlsDelayMinHour()
		throws FieldNotInitializedException {
		if (this.slsDelayMinHour == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("SlsDelayMinHour");
		} else {
			return this.slsDelayMinHour;
		}
	}

	/**
	 * Stores the minimum delay minute part.
	 */
	public void setSlsDelayMinMin(int aSlsDelayMinMin) {
		this.slsDelayMinMin = aSlsDelayMinMin;
	}
	
	/**
	 * Throws only for the sentinel.
	 */
	public int getSlsDelayMinMin()
		throws FieldNotInitializedException {
		if (this.slsDelayMinMin == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("SlsDelayMinMin");
		} else {
			return this.slsDelayMinMin;
		}
	}

	/**
	 * Stores the minimum alarm value.
	 */
	public void setSlsPrcMinAlarm(int aSlsPrcMinAlarm) {
		this.slsPrcMinAlarm = aSlsPrcMinAlarm;
	}
	
	/**
	 * Throws only for the sentinel, so a stored 0 is returned normally.
	 */
	public int getSlsPrcMinAlarm()
		throws FieldNotInitializedException {
		if (this.slsPrcMinAlarm == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("SlsPrcMinAlarm");
		} else {
			return this.slsPrcMinAlarm;
		}
	}


}
