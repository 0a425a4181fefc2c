/*
 * Maps one row of the History table to a bean and back. Rows enter through
 * populateStandardsFromRS, which reads each column and fetches the eight multivalue fields through
 * dbGetMultival, or through populateStandardsFromRequest, which copies web form parameters.
 * saveStandards then turns the single-value fields into parallel column-name and SQL-literal
 * vectors. Unset numbers are marked by their type's MIN_VALUE and unset strings, dates and vectors
 * by null, and every getter throws FieldNotInitializedException on that marker. Static list and
 * listSummary overloads query the table by FlContext or HttpSession, and getIntervals reads field
 * update rows to rebuild the date spans during which a field held given reference values.
 */
package com.miriro.frontline;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Command bean for the History object
 */
public class HistoryBean extends BasicBean implements FrontlineLoadable {

	/**
	 * Commons Logging logger used by the two ResultSet constructors and by the integer and float
	 * multivalue parsing in populateStandardsFromRequest; getIntervals writes to flLogger instead.
	 */
	private static final Log logger = LogFactory
			.getLog(HistoryBean.class);
	
	//-------------------------------------------------------------------------
	// Internal members

	private String hisID = null;
	/**
	 * Creator and modifier ids are filled from the row and through the audit setters; neither
	 * populateStandardsFromRequest nor saveStandards reads or writes them.
	 */
	private String hisCreID = null;
	private String hisModID = null;
	/**
	 * Creation and update timestamps; null means unset, and the matching getters throw on null.
	 */
	private Date hisCrDt = null;
	private Date hisUpd = null;
	/**
	 * Integer.MIN_VALUE marks an unset int: populateStandardsFromRS stores it for SQL NULL,
	 * saveStandards writes it as null and the getters throw on it, so a real value of -2147483648
	 * cannot be kept in these fields.
	 */
	private int hisMbm = Integer.MIN_VALUE;
	private int hisMbs = Integer.MIN_VALUE;
	/**
	 * HisType code such as FIELD_UPDATE_LOG; of the three int fields, it is the only one
	 * populateStandardsFromRequest reads from a form.
	 */
	private int hisType = Integer.MIN_VALUE;
	/**
	 * Date of the history entry; getIntervals sorts on this column and uses its values as interval
	 * bounds.
	 */
	private Date hisDate = null;
	private String hisActID = null;
	private String hisPerID = null;
	private String hisSilID = null;
	private String hisJouID = null;
	/**
	 * For field update entries getIntervals matches this column against its field argument.
	 */
	private String hisName = null;
	private String hisDataType = null;
	private String hisParentID = null;
	private String hisDescription = null;
	/**
	 * Old and new values come in matching groups per data type (text, long text, Fob, Ref,
	 * datetime, int, float and four multivalue vectors); getIntervals reads only the
	 * HisNewRefValue column.
	 */
	private String hisOldTextValue = null;
	private String hisOldLongTextValue = null;
	private String hisOldFobValue = null;
	private String hisOldRefValue = null;
	private Date hisOldDateTimeValue = null;
	/**
	 * Long.MIN_VALUE is the unset marker for the long values, as Integer.MIN_VALUE is for the
	 * ints.
	 */
	private long hisOldIntValue = Long.MIN_VALUE;
	/**
	 * Double.MIN_VALUE, the smallest positive double, is the unset marker here, so a stored value
	 * of exactly 4.9E-324 reads back as unset and is saved as null, while zero and negative
	 * numbers are ordinary values.
	 */
	private double hisOldFloatValue = Double.MIN_VALUE;
	/**
	 * Multivalue fields hold Vectors of String, Date, Long or Double as their names say; null
	 * means unset, and both the setters and the request parsing store null instead of an empty
	 * Vector.
	 */
	private Vector hisOldMvaTextValue = null;
	private Vector hisOldMvaDateTimeValue = null;
	private Vector hisOldMvaIntValue = null;
	private Vector hisOldMvaFloatValue = null;
	private String hisNewTextValue = null;
	private String hisNewLongTextValue = null;
	private String hisNewFobValue = null;
	private String hisNewRefValue = null;
	private Date hisNewDateTimeValue = null;
	private long hisNewIntValue = Long.MIN_VALUE;
	private double hisNewFloatValue = Double.MIN_VALUE;
	private Vector hisNewMvaTextValue = null;
	private Vector hisNewMvaDateTimeValue = null;
	private Vector hisNewMvaIntValue = null;
	private Vector hisNewMvaFloatValue = null;
	/**
	 * Id of the object the entry belongs to; getIntervals selects rows on this column.
	 */
	private String hisObjectID = null;

	// HisType
	public static final int OBJECT_UPDATE_LOG  = 1;
	/**
	 * getIntervals selects field update entries by this value in its query.
	 */
	public static final int FIELD_UPDATE_LOG  = 2;
	/**
	 * Like the other HisType codes it is stored in hisType and saved as a plain number; nothing in
	 * this class reads OBJECT_UPDATE_LOG or FUNCTION_LOG.
	 */
	public static final int FUNCTION_LOG  = 4;

	//-------------------------------------------------------------------------
	// Class definition

	// Constructor

	/**
	 * HistoryBean : Class constructor
	 */
	public HistoryBean() throws FrontlineException {

		// Every constructor assigns the base-class table name first; the static list methods have
		// no instance and pass the same literal themselves.
		SQL_TABLE_NAME = "History";
	}
	
	/**
	 * HistoryBean Class constructor
	 */
	public HistoryBean(FlContext context) throws FrontlineException {

		// Bean bound to an existing context with no row loaded; every field keeps its unset marker
		// until populated or set.
		SQL_TABLE_NAME = "History";
		this.context = context;
	}
	
	/**
	 * Stores the session, then calls initializeContext with it; no row is loaded, so all fields
	 * start unset.
	 */
	public HistoryBean(HttpSession session) throws FrontlineException {
		SQL_TABLE_NAME = "History";
		this.session = session;
		initializeContext(session);
	}
	
	/**
	 *	Class constructor
	 */
	public HistoryBean(String historyID, FlContext context)
		throws FrontlineException, AccessDeniedException {

		SQL_TABLE_NAME = "History";
		this.context = context;

		// Loads the row through the base-class populateFromID; a FrontlineException is replaced by
		// a new one whose message carries the requested id and the cause's message, without
		// chaining the original exception object.
		try {
			populateFromID(historyID);
		} catch (FrontlineException e) {
			throw new FrontlineException(
				"[HistoryBean.populateFromRS()] unable to initialize bean with id = "
					+ historyID + " (" + e.getMessage() + ")");
		}
	}
	
	public HistoryBean(String historyID, HttpSession session)
	throws FrontlineException, AccessDeniedException {
		// Session form of the loading constructor: the session is stored and initializeContext
		// called before the row is loaded, and a failure is reworded the same way as in the
		// context form.
		SQL_TABLE_NAME = "History";
		this.session = session;
		initializeContext(session);

		try {
			populateFromID(historyID);
		} catch (FrontlineException e) {
			throw new FrontlineException(
					"[HistoryBean.populateFromRS()] unable to initialize bean with id = "
					+ historyID + " (" + e.getMessage() + ")");
		}
	}
	
	/**
	 * HistoryBean : Class constructor
	 */
	public HistoryBean(ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException {

		SQL_TABLE_NAME = "History";
		this.context = context;
		// Fills the bean from the current row of rs; an SQLException is logged with its message,
		// SQL state and vendor code and not rethrown, so the bean is still returned with whatever
		// fields were assigned before the failing column.
		try { populateFromRS(rs); }
		catch(SQLException e) {
			logger.error("[HistoryBean] SQLException : " + e.getMessage());
			logger.error("[HistoryBean] SQLState : " + e.getSQLState());
			logger.error("[HistoryBean] Vendor : " + e.getErrorCode());
		}
	}
	
	/**
	 * Session form of the ResultSet constructor; the context is initialised from the session
	 * before the row is read, and SQL errors are logged the same way.
	 */
	public HistoryBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "History";
		this.session = session;
		initializeContext(session);
		try { populateFromRS(rs); }
		catch(SQLException e) {
			logger.error("[HistoryBean] SQLException : " + e.getMessage());
			logger.error("[HistoryBean] SQLState : " + e.getSQLState());
			logger.error("[HistoryBean] Vendor : " + e.getErrorCode());
		}
	}
	
	// List functions
		
	/**
	 * List all
	 */
	public static Vector list(FlContext context) throws SyntaxException, FrontlineException {
		// Passes a null where, a null order, 0 and 0 for the range and false for andThenOr; each
		// overload below fills the arguments it does not take with these same defaults.
		return BasicBean.list(context,"History",(String[][]) null, null, 0, 0, false);
	}
	
	/**
	 * List all with a range and no sorting
	 */
	public static Vector list(FlContext context, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		// beginIndex and nbEntry go to BasicBean.list unchanged; the unranged overloads pass 0 for
		// both.
		return BasicBean.list(context,"History",(String[][]) null, null, beginIndex, nbEntry, false);
	}
	
    /**
     * List all objects matching the query
     */
    public static Vector list(FlContext context, String[][] where) throws SyntaxException, FrontlineException {
    	// where is a String[][] of condition strings, the same shape getIntervals builds for its
    	// own query; andThenOr stays false unless an overload takes it as an argument.
    	return BasicBean.list(context,"History",where, null, 0, 0, false);
    }
    
    /**
     * List all objects matching the query, returns a sorted result
     */
    public static Vector list(FlContext context, String[][] where, String[] order) throws SyntaxException, FrontlineException {
    	return BasicBean.list(context,"History",where, order, 0, 0, false);
    }
        
    /**
     * List all objects matching the query, returns a range and sort result
     */

    public static Vector list(FlContext context, String[][] where, String[] order, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    	return BasicBean.list(context,"History",where, order, beginIndex, nbEntry, false);
    }
    
    /**
     * List all objects matching the query, returns a range and sort result
     */
    public static Vector list(FlContext context, String[][] where, String[] order, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
    	// andThenOr is handed to BasicBean.list as given; how it combines the where groups is
    	// decided there.
    	return BasicBean.list(context,"History",where, order, beginIndex, nbEntry, andThenOr);
    }
    
    /**
     * List all objects matching the query, returns a sorted result
     */
    public static Vector list(FlContext context, String[][] where, String[] order, boolean andThenOr) throws SyntaxException, FrontlineException {
    	return BasicBean.list(context,"History",where, order, 0, 0, andThenOr);
    }
    
    /**
     * List all objects matching the query, returns a range and no sort result
     */
    public static Vector list(FlContext context, String[][] where, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    	return BasicBean.list(context,"History",where, null, beginIndex, nbEntry, false);
    }
    
    /**
     * List all objects matching the query, returns a range and no sort result
     */
    public static Vector list(FlContext context, String[][] where, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
    	return BasicBean.list(context,"History",where, null, beginIndex, nbEntry, andThenOr);
    }
    
    /**
     * List all objects matching the query, no range and no sort
     */
    public static Vector list(FlContext context, String[][] where, boolean andThenOr) throws SyntaxException, FrontlineException {
    	return BasicBean.list(context,"History",where, null, 0, 0, andThenOr);
    }
    
    /**
     * List all with a sort and no range
     */
    public static Vector list(FlContext context, String[] order) throws SyntaxException, FrontlineException {
    	// Sort-only overload; the (String[][]) cast keeps the null where argument typed as the
    	// two-dimensional array.
    	return BasicBean.list(context,"History",(String[][]) null, order, 0, 0, false);
    }
    
    /**
     * List all with a sort and with a range
     */
    public static Vector list(FlContext context, String[] order, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    	return BasicBean.list(context,"History",(String[][]) null, order, beginIndex, nbEntry, false);
    }
    
    
    // List functions with session
	
	/**
	 * List all
	 */
	public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
		// The session overloads repeat the context ones argument for argument, passing the
		// HttpSession to BasicBean.list in place of the FlContext.
		return BasicBean.list(session,"History",(String[][]) null, null, 0, 0, false);
	}
	
	/**
	 * List all with a range and no sorting
	 */
	public static Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		// Ranged session listing with no filter and no sort, the counterpart of list(context,
		// beginIndex, nbEntry).
		return BasicBean.list(session,"History",(String[][]) null, null, beginIndex, nbEntry, false);
	}
	
    /**
     * List all objects matching the query
     */
    public static Vector list(HttpSession session, String[][] where) throws SyntaxException, FrontlineException {
    	return BasicBean.list(session,"History",where, null, 0, 0, false);
    }
    
    /**
     * List all objects matching the query, returns a sorted result
     */
    public static Vector list(HttpSession session, String[][] where, String[] order) throws SyntaxException, FrontlineException {
    	return BasicBean.list(session,"History",where, order, 0, 0, false);
    }
        
    /**
     * List all objects matching the query, returns a range and sort result
     */

    public static Vector list(HttpSession session, String[][] where, String[] order, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    	return BasicBean.list(session,"History",where, order, beginIndex, nbEntry, false);
    }
    
    /**
     * List all objects matching the query, returns a range and sort result
     */
    public static Vector list(HttpSession session, String[][] where, String[] order, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
    	return BasicBean.list(session,"History",where, order, beginIndex, nbEntry, andThenOr);
    }
    
    /**
     * List all objects matching the query, returns a sorted result
     */
    public static Vector list(HttpSession session, String[][] where, String[] order, boolean andThenOr) throws SyntaxException, FrontlineException {
    	return BasicBean.list(session,"History",where, order, 0, 0, andThenOr);
    }
    
    /**
     * List all objects matching the query, returns a range and no sort result
     */
    public static Vector list(HttpSession session, String[][] where, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    	return BasicBean.list(session,"History",where, null, beginIndex, nbEntry, false);
    }
    
    /**
     * List all objects matching the query, returns a range and no sort result
     */
    public static Vector list(HttpSession session, String[][] where, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
    	return BasicBean.list(session,"History",where, null, beginIndex, nbEntry, andThenOr);
    }
    
    /**
     * List all objects matching the query, no range and no sort
     */
    public static Vector list(HttpSession session, String[][] where, boolean andThenOr) throws SyntaxException, FrontlineException {
    	return BasicBean.list(session,"History",where, null, 0, 0, andThenOr);
    }
    
    /**
     * List all with a sort and no range
     */
    public static Vector list(HttpSession session, String[] order) throws SyntaxException, FrontlineException {
    	return BasicBean.list(session,"History",(String[][]) null, order, 0, 0, false);
    }
    
    /**
     * List all with a sort and with a range
     */
    public static Vector list(HttpSession session, String[] order, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    	return BasicBean.list(session,"History",(String[][]) null, order, beginIndex, nbEntry, false);
    }
	
	// ListSummary functions
	
    /**
     * List only some fields of all
     */
    public static Vector listSummary(FlContext context, String[] fields) throws SyntaxException, FrontlineException {
    	// listSummary takes the columns to return in fields and otherwise uses the same defaults
    	// as list; getIntervals uses the (context, fields, where, order) form and reads each
    	// result row as a Hashtable keyed by column name.
    	return BasicBean.listSummary(context,"History",fields,(String[][]) null, null, 0, 0, false);
    }
    
    /**
     * List only some fields of all, with a range and no sort
     */
    public static Vector listSummary(FlContext context, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    	return BasicBean.listSummary(context,"History",fields,(String[][]) null, null, beginIndex, nbEntry, false);
    }
    
    /**
     * List only some fields of all objects matching the query
     */
    public static Vector listSummary(FlContext context, String[] fields, String[][] where) throws SyntaxException, FrontlineException {
    	return BasicBean.listSummary(context,"History",fields,where, null, 0, 0, false);
    }
    
    /**
     * List only some fields of all objects matching the query, returns a sorted result
     */
    public static Vector listSummary(FlContext context, String[] fields, String[][] where, String[] order) throws SyntaxException, FrontlineException {
    	return BasicBean.listSummary(context,"History",fields, where, order, 0, 0, false);
    }
        
    /**
     * List only some fields of all objects matching the query, returns a range and sort result
     */
    public static Vector listSummary(FlContext context, String[] fields, String[][] where, String[] order, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    	return BasicBean.listSummary(context,"History",fields, where, order, beginIndex, nbEntry, false);
    }
    
    /**
     * List only some fields of all objects matching the query, returns a range and sort result
     */
    public static Vector listSummary(FlContext context, String[] fields, String[][] where, String[] order, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
    	return BasicBean.listSummary(context,"History",fields, where, order, beginIndex, nbEntry, andThenOr);
    }
    
    /**
     * List only some fields of all objects matching the query, returns a sorted result
     */
    public static Vector listSummary(FlContext context, String[] fields, String[][] where, String[] order, boolean andThenOr) throws SyntaxException, FrontlineException {
    	return BasicBean.listSummary(context,"History",fields, where, order, 0, 0, andThenOr);
    }
    
    /**
     * List only some fields of all objects matching the query
     */
    public static Vector listSummary(FlContext context, String[] fields, String[][] where, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    	return BasicBean.listSummary(context,"History",fields, where, null, beginIndex, nbEntry, false);
    }
    
    /**
     * List only some fields of all objects matching the query
     */
    public static Vector listSummary(FlContext context, String[] fields, String[][] where, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
    	return BasicBean.listSummary(context,"History",fields, where, null, beginIndex, nbEntry, andThenOr);
    }
    
    /**
     * List only some fields of all objects matching the query
     */
    public static Vector listSummary(FlContext context, String[] fields, String[][] where, boolean andThenOr) throws SyntaxException, FrontlineException {
    	return BasicBean.listSummary(context,"History",fields, where, null, 0, 0, andThenOr);
    }
    
    /**
     * List only some fields of all, with a sort and no range
     */
    public static Vector listSummary(FlContext context, String[] fields, String[] order) throws SyntaxException, FrontlineException {
    	return BasicBean.listSummary(context,"History",fields,(String[][]) null, order, 0, 0, false);
    }
    
    /**
     * List only some fields of all, with a sort and with a range
     */
    public static Vector listSummary(FlContext context, String[] fields, String[] order, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    	return BasicBean.listSummary(context,"History",fields,(String[][]) null, order, beginIndex, nbEntry, false);
    }    
    
    // listSummary functions with session
	
    /**
     * List only some fields of all
     */
    public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException {
    	// Session forms of listSummary, mirroring the context ones with the same defaults.
    	return BasicBean.listSummary(session,"History",fields,(String[][]) null, null, 0, 0, false);
    }
    
    /**
     * List only some fields of all, with a range and no sort
     */
    public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    	return BasicBean.listSummary(session,"History",fields,(String[][]) null, null, beginIndex, nbEntry, false);
    }
    
    /**
     * List only some fields of all objects matching the query
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[][] where) throws SyntaxException, FrontlineException {
    	return BasicBean.listSummary(session,"History",fields,where, null, 0, 0, false);
    }
    
    /**
     * List only some fields of all objects matching the query, returns a sorted result
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[][] where, String[] order) throws SyntaxException, FrontlineException {
    	return BasicBean.listSummary(session,"History",fields, where, order, 0, 0, false);
    }
        
    /**
     * List only some fields of all objects matching the query, returns a range and sort result
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[][] where, String[] order, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    	return BasicBean.listSummary(session,"History",fields, where, order, beginIndex, nbEntry, false);
    }
    
    /**
     * List only some fields of all objects matching the query, returns a range and sort result
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[][] where, String[] order, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
    	return BasicBean.listSummary(session,"History",fields, where, order, beginIndex, nbEntry, andThenOr);
    }
    
    /**
     * List only some fields of all objects matching the query, returns a sorted result
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[][] where, String[] order, boolean andThenOr) throws SyntaxException, FrontlineException {
    	return BasicBean.listSummary(session,"History",fields, where, order, 0, 0, andThenOr);
    }
    
    /**
     * List only some fields of all objects matching the query
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[][] where, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    	return BasicBean.listSummary(session,"History",fields, where, null, beginIndex, nbEntry, false);
    }
    
    /**
     * List only some fields of all objects matching the query
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[][] where, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
    	return BasicBean.listSummary(session,"History",fields, where, null, beginIndex, nbEntry, andThenOr);
    }
    
    /**
     * List only some fields of all objects matching the query
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[][] where, boolean andThenOr) throws SyntaxException, FrontlineException {
    	return BasicBean.listSummary(session,"History",fields, where, null, 0, 0, andThenOr);
    }
    
    /**
     * List only some fields of all, with a sort and no range
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[] order) throws SyntaxException, FrontlineException {
    	return BasicBean.listSummary(session,"History",fields,(String[][]) null, order, 0, 0, false);
    }
    
    /**
     * List only some fields of all, with a sort and with a range
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[] order, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    	return BasicBean.listSummary(session,"History",fields,(String[][]) null, order, beginIndex, nbEntry, false);
    }
    

	//-------------------------------------------------------------------------
	// SQL Operation

	/**
	 * preLoad : called before loading the object.
	 * <p>
	 * REM : No pre-load work for this object
	 */
	@Override
	protected void preLoad() throws FrontlineException {
	}


	/**
	 * postLoad : called after loading the object.
	 */
	@Override
	protected void postLoad() throws FrontlineException {
	}


	/**
	 * preSave : called before saving the object.
	 */
	@Override
	protected void preSave() throws FrontlineException {
	}


	/**
	 * postSave : called after saving the object.
	 */
	@Override
	protected void postSave() throws FrontlineException {
	}

	/**
	 * preDelete : called before the deletion of the object.
	 */
	@Override
	protected void preDelete() throws FrontlineException {
	}

	/**
	 * postDelete : called after the deletion of the object.
	 * <p>
	 * REM : No post-del work for this object
	 */
	@Override
	protected void postDelete() throws FrontlineException {
	}

    /**
     * populateStandardsFromRequest : Populate standard fields from the specified HTTPServletRequest object. 
     * Will check if all standard attributes are present in the request and store the associated
     * value, if present, in internal datafields. If one attribute was not present but listed in
     * the present fields, it's field is set to null or NullValue.
     * 
     * @param request HttpServletRequest The HTTPServletRequest object containing parameters
     */	
	@Override
	public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {
		// Parameter names are copied into a Vector first so that each field below can test
		// membership with contains.
		Enumeration e = request.getParameterNames();
		String strValue;
                String multivalSeparator;

		Vector attributeNames;
        // The separator for multivalue input and for $$presentFields comes from the
        // $$multivalSeparator parameter, and defaults to | when the translated value is null.
        multivalSeparator = Utils.translateParam(context,request.getParameter("$$multivalSeparator"));
		if(multivalSeparator == null){
			multivalSeparator="|";
		}
    	// presentFields names the form fields that were on the page: a name listed here but absent
    	// from the request is reset to its unset marker, and a name in neither leaves the field
    	// untouched. Example: with $$presentFields = HisName|HisType and only HisType=3 sent,
    	// hisType becomes 3, hisName becomes null and hisDescription keeps its value.
    	Vector presentFields = Utils.explodeList(Utils.translateParam(context,request.getParameter("$$presentFields")), multivalSeparator);
        
		attributeNames = new Vector();
		while(e.hasMoreElements()) {
			attributeNames.addElement(e.nextElement());
		}

		// Blank input after trimming maps to Integer.MIN_VALUE; other text is parsed by
		// formatNumberFromWeb with the session and narrowed with intValue.
		if(attributeNames.contains("HisType")) {
			strValue = Utils.translateParam(context,request.getParameter("HisType")).trim();
			try {
				hisType = (strValue.equals("")) ? Integer.MIN_VALUE
					: Utils.formatNumberFromWeb(session,strValue).intValue();
			} catch (ParseException pe) {
				// A parse failure stops the whole population with a FrontlineException; fields
				// handled before this one keep the values already assigned, later ones are left as
				// they were.
				throw new FrontlineException("Cannot parse hisType field value as a Number");
			}
        } else if (presentFields.contains("HisType")) {
            hisType = Integer.MIN_VALUE;
		}

		// Dates go through formatDateFromWeb with the session; blank input gives null, and a
		// DateParseException is reworded as a FrontlineException naming the field.
		if(attributeNames.contains("HisDate")) {
			strValue = Utils.translateParam(context,request.getParameter("HisDate")).trim();
			try {
				hisDate = (strValue.equals("")) ? null
					: Utils.formatDateFromWeb(session, strValue);
			} catch (DateParseException dpe) {
				throw new FrontlineException("Cannot parse hisDate field value as a Date");
			}
        } else if (presentFields.contains("HisDate")) {
            hisDate = null;
		}

		if(attributeNames.contains("HisActID")) {
			strValue = Utils.translateParam(context,request.getParameter("HisActID")).trim();
			// String fields store the trimmed text, or null when it is blank, which matches what
			// setHisActID does with the same input.
			hisActID = (strValue.equals("")) ? null : strValue;
        } else if (presentFields.contains("HisActID")) {
            hisActID = null;
		}

		if(attributeNames.contains("HisPerID")) {
			strValue = Utils.translateParam(context,request.getParameter("HisPerID")).trim();
			hisPerID = (strValue.equals("")) ? null : strValue;
        } else if (presentFields.contains("HisPerID")) {
            hisPerID = null;
		}

		if(attributeNames.contains("HisSilID")) {
			strValue = Utils.translateParam(context,request.getParameter("HisSilID")).trim();
			hisSilID = (strValue.equals("")) ? null : strValue;
        } else if (presentFields.contains("HisSilID")) {
            hisSilID = null;
		}

		if(attributeNames.contains("HisJouID")) {
			strValue = Utils.translateParam(context,request.getParameter("HisJouID")).trim();
			hisJouID = (strValue.equals("")) ? null : strValue;
        } else if (presentFields.contains("HisJouID")) {
            hisJouID = null;
		}

		if(attributeNames.contains("HisName")) {
			strValue = Utils.translateParam(context,request.getParameter("HisName")).trim();
			hisName = (strValue.equals("")) ? null : strValue;
        } else if (presentFields.contains("HisName")) {
            hisName = null;
		}

		if(attributeNames.contains("HisDataType")) {
			strValue = Utils.translateParam(context,request.getParameter("HisDataType")).trim();
			hisDataType = (strValue.equals("")) ? null : strValue;
        } else if (presentFields.contains("HisDataType")) {
            hisDataType = null;
		}

		if(attributeNames.contains("HisParentID")) {
			strValue = Utils.translateParam(context,request.getParameter("HisParentID")).trim();
			hisParentID = (strValue.equals("")) ? null : strValue;
        } else if (presentFields.contains("HisParentID")) {
            hisParentID = null;
		}

		if(attributeNames.contains("HisDescription")) {
			strValue = Utils.translateParam(context,request.getParameter("HisDescription")).trim();
			hisDescription = (strValue.equals("")) ? null : strValue;
        } else if (presentFields.contains("HisDescription")) {
            hisDescription = null;
		}

		if(attributeNames.contains("HisOldTextValue")) {
			strValue = Utils.translateParam(context,request.getParameter("HisOldTextValue")).trim();
			hisOldTextValue = (strValue.equals("")) ? null : strValue;
        } else if (presentFields.contains("HisOldTextValue")) {
            hisOldTextValue = null;
		}

		if(attributeNames.contains("HisOldLongTextValue")) {
			strValue = Utils.translateParam(context,request.getParameter("HisOldLongTextValue")).trim();
			hisOldLongTextValue = (strValue.equals("")) ? null : strValue;
        } else if (presentFields.contains("HisOldLongTextValue")) {
            hisOldLongTextValue = null;
		}

		if(attributeNames.contains("HisOldFobValue")) {
			strValue = Utils.translateParam(context,request.getParameter("HisOldFobValue")).trim();
			hisOldFobValue = (strValue.equals("")) ? null : strValue;
        } else if (presentFields.contains("HisOldFobValue")) {
            hisOldFobValue = null;
		}

		if(attributeNames.contains("HisOldRefValue")) {
			strValue = Utils.translateParam(context,request.getParameter("HisOldRefValue")).trim();
			hisOldRefValue = (strValue.equals("")) ? null : strValue;
        } else if (presentFields.contains("HisOldRefValue")) {
            hisOldRefValue = null;
		}

		if(attributeNames.contains("HisOldDateTimeValue")) {
			strValue = Utils.translateParam(context,request.getParameter("HisOldDateTimeValue")).trim();
			try {
				hisOldDateTimeValue = (strValue.equals("")) ? null
					: Utils.formatDateFromWeb(session, strValue);
			} catch (DateParseException dpe) {
				throw new FrontlineException("Cannot parse hisOldDateTimeValue field value as a Date");
			}
        } else if (presentFields.contains("HisOldDateTimeValue")) {
            hisOldDateTimeValue = null;
		}

		// Long fields parse with formatNumberFromWeb and longValue; blank input gives
		// Long.MIN_VALUE.
		if(attributeNames.contains("HisOldIntValue")) {
			strValue = Utils.translateParam(context,request.getParameter("HisOldIntValue")).trim();
			try {
				hisOldIntValue = (strValue.equals("")) ? Long.MIN_VALUE
					: Utils.formatNumberFromWeb(session,strValue).longValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse hisOldIntValue field value as a Number");
			}
        } else if (presentFields.contains("HisOldIntValue")) {
            hisOldIntValue = Long.MIN_VALUE;
		}

		if(attributeNames.contains("HisOldFloatValue")) {
			strValue = Utils.translateParam(context,request.getParameter("HisOldFloatValue")).trim();
			try {
				// A blank entry maps to Double.MIN_VALUE, the float unset marker, and is later
				// saved as null.
				hisOldFloatValue = (strValue.equals("")) ? Double.MIN_VALUE
					: Utils.formatNumberFromWeb(session, strValue).doubleValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse hisOldFloatValue field value as a Number");
			}
        } else if (presentFields.contains("HisOldFloatValue")) {
            hisOldFloatValue = Double.MIN_VALUE;
		}

		// getParameterValues returns every value of a repeated parameter, for example the selected
		// options of a multiple select; each is trimmed into t.
		if(attributeNames.contains("HisOldMvaTextValue")) {
			// resolves the case with only one selection
			String[] tab = Utils.translateParameterValues(context, request.getParameterValues("HisOldMvaTextValue"));
			Vector /* String */ t = new Vector();
			String s;
			int i;
			for (i = 0; i < tab.length; i++) {
				s = tab[i].trim();
				t.addElement(s);
			}
			// A single submitted value is treated as a separator-joined list, so "a|b|c" becomes
			// three entries, while two or more values are kept as sent even if they contain the
			// separator.
			if (t.size() == 1) {
				t = Utils.explodeList((String) t.elementAt(0), multivalSeparator);
			}
			Vector /* String */ values = new Vector();
			int index;
			for (index = 0; index < t.size(); index++) {
				strValue = (String) t.elementAt(index);
				// Empty entries are dropped, so "a||b" yields [a, b]; if nothing remains the field
				// is set to null rather than to an empty Vector.
				if(strValue != null && !"".equals(strValue)) {
					values.addElement(strValue);
				}
			}
			if(values.size() == 0) {
				hisOldMvaTextValue = null;
			} else {
				hisOldMvaTextValue = values;
			}
        } else if (presentFields.contains("HisOldMvaTextValue")) {
            hisOldMvaTextValue = null;
		}

		if(attributeNames.contains("HisOldMvaDateTimeValue")) {
			// resolves the case with only one selection
			String[] tab = Utils.translateParameterValues(context, request.getParameterValues("HisOldMvaDateTimeValue"));
			Vector /* String */ t = new Vector();
			String s;
			int i;
			for (i = 0; i < tab.length; i++) {
				s = tab[i].trim();
				t.addElement(s);
			}
			if (t.size() == 1) {
				t = Utils.explodeList((String) t.elementAt(0), multivalSeparator);
			}
			Vector /* Date */ values = new Vector();
			int index;
			for (index = 0; index < t.size(); index++) {
				strValue = (String) t.elementAt(index);
				if(strValue != null && !"".equals(strValue)) {
					// Each non-empty entry is parsed into a Date by formatDateFromWeb with the
					// session, in the order submitted.
					values.addElement(Utils.formatDateFromWeb(session, strValue));
				}
			}
			if(values.size() == 0) {
				hisOldMvaDateTimeValue = null;
			} else {
				hisOldMvaDateTimeValue = values;
			}
        } else if (presentFields.contains("HisOldMvaDateTimeValue")) {
            hisOldMvaDateTimeValue = null;
		}

		if(attributeNames.contains("HisOldMvaIntValue")) {
			// resolves the case with only one selection
			String[] tab = Utils.translateParameterValues(context, request.getParameterValues("HisOldMvaIntValue"));
			Vector /* String */ t = new Vector();
			String s;
			int i;
			for (i = 0; i < tab.length; i++) {
				s = tab[i].trim();
				t.addElement(s);
			}
			if (t.size() == 1) {
				t = Utils.explodeList((String) t.elementAt(0), multivalSeparator);
			}
			Vector /* Long */ values = new Vector();
			int index;
			for (index = 0; index < t.size(); index++) {
				strValue = (String) t.elementAt(index);
				if(strValue != null && !"".equals(strValue)) {
					try {
						// Integer multivalues are parsed with new Long on the raw text, not with
						// formatNumberFromWeb; an entry that fails is logged with its index in t
						// and skipped, so "1|x|3" yields [1, 3] and logs index 1.
						values.addElement(new Long(strValue));
					} catch (NumberFormatException ex) {
						logger.error(
							"[HistoryBean.populateStandardsFromRequest()] parse error on HisOldMvaIntValue["
								+ index
								+ "] = "
								+ Utils.trimNull(strValue));
					}
				}
			}
			if(values.size() == 0) {
				hisOldMvaIntValue = null;
			} else {
				hisOldMvaIntValue = values;
			}
        } else if (presentFields.contains("HisOldMvaIntValue")) {
            hisOldMvaIntValue = null;
		}

		if(attributeNames.contains("HisOldMvaFloatValue")) {
			// resolves the case with only one selection
			String[] tab = Utils.translateParameterValues(context, request.getParameterValues("HisOldMvaFloatValue"));
			Vector /* String */ t = new Vector();
			String s;
			int i;
			for (i = 0; i < tab.length; i++) {
				s = tab[i].trim();
				t.addElement(s);
			}
			if (t.size() == 1) {
				t = Utils.explodeList((String) t.elementAt(0), multivalSeparator);
			}
			Vector /* Double */ values = new Vector();
			int index;
			for (index = 0; index < t.size(); index++) {
				strValue = (String) t.elementAt(index);
				if(strValue != null && !"".equals(strValue)) {
					try {
						// Float entries are parsed with new Double; unparsable ones are logged and
						// skipped in the same way, and an all-invalid list leaves the field null.
						values.addElement(new Double(strValue));
					} catch (NumberFormatException ex) {
						logger.error(
							"[HistoryBean.populateStandardsFromRequest()] parse error on HisOldMvaFloatValue["
								+ index
								+ "] = "
								+ Utils.trimNull(strValue));
					}
				}
			}
			if(values.size() == 0) {
				hisOldMvaFloatValue = null;
			} else {
				hisOldMvaFloatValue = values;
			}
        } else if (presentFields.contains("HisOldMvaFloatValue")) {
            hisOldMvaFloatValue = null;
		}

		// The new-value fields repeat the old-value handling type for type, with the same blank
		// and presentFields rules.
		if(attributeNames.contains("HisNewTextValue")) {
			strValue = Utils.translateParam(context,request.getParameter("HisNewTextValue")).trim();
			hisNewTextValue = (strValue.equals("")) ? null : strValue;
        } else if (presentFields.contains("HisNewTextValue")) {
            hisNewTextValue = null;
		}

		if(attributeNames.contains("HisNewLongTextValue")) {
			strValue = Utils.translateParam(context,request.getParameter("HisNewLongTextValue")).trim();
			hisNewLongTextValue = (strValue.equals("")) ? null : strValue;
        } else if (presentFields.contains("HisNewLongTextValue")) {
            hisNewLongTextValue = null;
		}

		if(attributeNames.contains("HisNewFobValue")) {
			strValue = Utils.translateParam(context,request.getParameter("HisNewFobValue")).trim();
			hisNewFobValue = (strValue.equals("")) ? null : strValue;
        } else if (presentFields.contains("HisNewFobValue")) {
            hisNewFobValue = null;
		}

		if(attributeNames.contains("HisNewRefValue")) {
			strValue = Utils.translateParam(context,request.getParameter("HisNewRefValue")).trim();
			hisNewRefValue = (strValue.equals("")) ? null : strValue;
        } else if (presentFields.contains("HisNewRefValue")) {
            hisNewRefValue = null;
		}

		if(attributeNames.contains("HisNewDateTimeValue")) {
			strValue = Utils.translateParam(context,request.getParameter("HisNewDateTimeValue")).trim();
			try {
				hisNewDateTimeValue = (strValue.equals("")) ? null
					: Utils.formatDateFromWeb(session, strValue);
			} catch (DateParseException dpe) {
				throw new FrontlineException("Cannot parse hisNewDateTimeValue field value as a Date");
			}
        } else if (presentFields.contains("HisNewDateTimeValue")) {
            hisNewDateTimeValue = null;
		}

		if(attributeNames.contains("HisNewIntValue")) {
			strValue = Utils.translateParam(context,request.getParameter("HisNewIntValue")).trim();
			try {
				hisNewIntValue = (strValue.equals("")) ? Long.MIN_VALUE
					: Utils.formatNumberFromWeb(session, strValue).longValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse hisNewIntValue field value as a Number");
			}
        } else if (presentFields.contains("HisNewIntValue")) {
            hisNewIntValue = Long.MIN_VALUE;
		}

		if(attributeNames.contains("HisNewFloatValue")) {
			strValue = Utils.translateParam(context,request.getParameter("HisNewFloatValue")).trim();
			try {
				hisNewFloatValue = (strValue.equals("")) ? Double.MIN_VALUE
					: Utils.formatNumberFromWeb(session, strValue).doubleValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse hisNewFloatValue field value as a Number");
			}
        } else if (presentFields.contains("HisNewFloatValue")) {
            hisNewFloatValue = Double.MIN_VALUE;
		}

		if(attributeNames.contains("HisNewMvaTextValue")) {
			// resolves the case with only one selection
			String[] tab = Utils.translateParameterValues(context, request.getParameterValues("HisNewMvaTextValue"));
			Vector /* String */ t = new Vector();
			String s;
			int i;
			for (i = 0; i < tab.length; i++) {
				s = tab[i].trim();
				t.addElement(s);
			}
			if (t.size() == 1) {
				t = Utils.explodeList((String) t.elementAt(0), multivalSeparator);
			}
			Vector /* String */ values = new Vector();
			int index;
			for (index = 0; index < t.size(); index++) {
				strValue = (String) t.elementAt(index);
				if(strValue != null && !"".equals(strValue)) {
					values.addElement(strValue);
				}
			}
			if(values.size() == 0) {
				hisNewMvaTextValue = null;
			} else {
				hisNewMvaTextValue = values;
			}
        } else if (presentFields.contains("HisNewMvaTextValue")) {
            hisNewMvaTextValue = null;
		}

		if(attributeNames.contains("HisNewMvaDateTimeValue")) {
			// resolves the case with only one selection
			String[] tab = Utils.translateParameterValues(context, request.getParameterValues("HisNewMvaDateTimeValue"));
			Vector /* String */ t = new Vector();
			String s;
			int i;
			for (i = 0; i < tab.length; i++) {
				s = tab[i].trim();
				t.addElement(s);
			}
			if (t.size() == 1) {
				t = Utils.explodeList((String) t.elementAt(0), multivalSeparator);
			}
			Vector /* Date */ values = new Vector();
			int index;
			for (index = 0; index < t.size(); index++) {
				strValue = (String) t.elementAt(index);
				if(strValue != null && !"".equals(strValue)) {
					values.addElement(Utils.formatDateFromWeb(session, strValue));
				}
			}
			if(values.size() == 0) {
				hisNewMvaDateTimeValue = null;
			} else {
				hisNewMvaDateTimeValue = values;
			}
        } else if (presentFields.contains("HisNewMvaDateTimeValue")) {
            hisNewMvaDateTimeValue = null;
		}

		if(attributeNames.contains("HisNewMvaIntValue")) {
			// resolves the case with only one selection
			String[] tab = Utils.translateParameterValues(context, request.getParameterValues("HisNewMvaIntValue"));
			Vector /* String */ t = new Vector();
			String s;
			int i;
			for (i = 0; i < tab.length; i++) {
				s = tab[i].trim();
				t.addElement(s);
			}
			if (t.size() == 1) {
				t = Utils.explodeList((String) t.elementAt(0), multivalSeparator);
			}
			Vector /* Long */ values = new Vector();
			int index;
			for (index = 0; index < t.size(); index++) {
				strValue = (String) t.elementAt(index);
				if(strValue != null && !"".equals(strValue)) {
					try {
						values.addElement(new Long(strValue));
					} catch (NumberFormatException ex) {
						logger.error(
							"[HistoryBean.populateStandardsFromRequest()] parse error on HisNewMvaIntValue["
								+ index
								+ "] = "
								+ Utils.trimNull(strValue));
					}
				}
			}
			if(values.size() == 0) {
				hisNewMvaIntValue = null;
			} else {
				hisNewMvaIntValue = values;
			}
        } else if (presentFields.contains("HisNewMvaIntValue")) {
            hisNewMvaIntValue = null;
		}

		if(attributeNames.contains("HisNewMvaFloatValue")) {
			// resolves the case with only one selection
			String[] tab = Utils.translateParameterValues(context, request.getParameterValues("HisNewMvaFloatValue"));
			Vector /* String */ t = new Vector();
			String s;
			int i;
			for (i = 0; i < tab.length; i++) {
				s = tab[i].trim();
				t.addElement(s);
			}
			if (t.size() == 1) {
				t = Utils.explodeList((String) t.elementAt(0), multivalSeparator);
			}
			Vector /* Double */ values = new Vector();
			int index;
			for (index = 0; index < t.size(); index++) {
				strValue = (String) t.elementAt(index);
				if(strValue != null && !"".equals(strValue)) {
					try {
						values.addElement(new Double(strValue));
					} catch (NumberFormatException ex) {
						logger.error(
							"[HistoryBean.populateStandardsFromRequest()] parse error on HisNewMvaFloatValue["
								+ index
								+ "] = "
								+ Utils.trimNull(strValue));
					}
				}
			}
			if(values.size() == 0) {
				hisNewMvaFloatValue = null;
			} else {
				hisNewMvaFloatValue = values;
			}
        } else if (presentFields.contains("HisNewMvaFloatValue")) {
            hisNewMvaFloatValue = null;
		}

		// HisObjectID is the last form field read; the id, audit, Mbm and Mbs fields are never
		// taken from the request.
		if(attributeNames.contains("HisObjectID")) {
			strValue = Utils.translateParam(context,request.getParameter("HisObjectID")).trim();
			hisObjectID = (strValue.equals("")) ? null : strValue;
        } else if (presentFields.contains("HisObjectID")) {
            hisObjectID = null;
		}

	}
	
	/**
	 * populateStandardsFromRS : populates the objects internal datafields with the results
	 * retrieved from an SQL Select, including the multival fields.
	 * 
	 * @param rs ResultSet The ResultSet object containing the data of a record
	 */
	@Override
    public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {

		// The data dictionary is fetched once and supplies the field descriptors that
		// dbGetMultival needs for the multivalue fields.
		DataDictionary dico = getContext().getDataDictionary();

		// String columns are trimmed, with SQL NULL kept as null; unlike the setters, a value of
		// only spaces becomes an empty string here, which the getters then treat as unset.
		hisID = rs.getString("HisID") ;
		hisID = (hisID == null) ? null : hisID.trim();
		hisCreID = rs.getString("HisCreID") ;
		hisCreID = (hisCreID == null) ? null : hisCreID.trim();
		hisModID = rs.getString("HisModID") ;
		hisModID = (hisModID == null) ? null : hisModID.trim();
		// Timestamps are stored as returned by getTimestamp; SQL NULL gives null.
		hisCrDt = rs.getTimestamp("HisCrDt") ;
		hisUpd = rs.getTimestamp("HisUpd") ;
		// getInt returns 0 for SQL NULL, so wasNull must be checked right after each read to tell
		// NULL from a real 0; the check maps NULL to Integer.MIN_VALUE.
		hisMbm = rs.getInt("HisMbm") ;	
		if(rs.wasNull()) hisMbm= Integer.MIN_VALUE;

		hisMbs = rs.getInt("HisMbs") ;	
		if(rs.wasNull()) hisMbs= Integer.MIN_VALUE;

		hisType = rs.getInt("HisType") ;	
		if(rs.wasNull()) hisType= Integer.MIN_VALUE;

		hisDate = rs.getTimestamp("HisDate") ;
		hisActID = rs.getString("HisActID") ;
		hisActID = (hisActID == null) ? null : hisActID.trim();
		hisPerID = rs.getString("HisPerID") ;
		hisPerID = (hisPerID == null) ? null : hisPerID.trim();
		hisSilID = rs.getString("HisSilID") ;
		hisSilID = (hisSilID == null) ? null : hisSilID.trim();
		hisJouID = rs.getString("HisJouID") ;
		hisJouID = (hisJouID == null) ? null : hisJouID.trim();
		hisName = rs.getString("HisName") ;
		hisName = (hisName == null) ? null : hisName.trim();
		hisDataType = rs.getString("HisDataType") ;
		hisDataType = (hisDataType == null) ? null : hisDataType.trim();
		hisParentID = rs.getString("HisParentID") ;
		hisParentID = (hisParentID == null) ? null : hisParentID.trim();
		hisDescription = rs.getString("HisDescription") ;
		hisDescription = (hisDescription == null) ? null : hisDescription.trim();
		hisOldTextValue = rs.getString("HisOldTextValue") ;
		hisOldTextValue = (hisOldTextValue == null) ? null : hisOldTextValue.trim();
		hisOldLongTextValue = rs.getString("HisOldLongTextValue") ;
		hisOldLongTextValue = (hisOldLongTextValue == null) ? null : hisOldLongTextValue.trim();
		hisOldFobValue = rs.getString("HisOldFobValue") ;
		hisOldFobValue = (hisOldFobValue == null) ? null : hisOldFobValue.trim();
		hisOldRefValue = rs.getString("HisOldRefValue") ;
		hisOldRefValue = (hisOldRefValue == null) ? null : hisOldRefValue.trim();
		hisOldDateTimeValue = rs.getTimestamp("HisOldDateTimeValue") ;
		// Same NULL test for the long column, mapping NULL to Long.MIN_VALUE instead of the 0 that
		// getLong returns.
		hisOldIntValue = rs.getLong("HisOldIntValue") ;	
		if(rs.wasNull()) hisOldIntValue= Long.MIN_VALUE;

		// wasNull reports only the last column read, so it is tested immediately after getDouble,
		// before the next read.
		hisOldFloatValue = rs.getDouble("HisOldFloatValue") ;	
		if(rs.wasNull()) hisOldFloatValue= Double.MIN_VALUE;

		// Multivalue values are not taken from this row's columns but fetched by dbGetMultival
		// with the dictionary field and the HisID read again from rs, untrimmed. A
		// FrontlineException is rethrown with the field name added, and any other exception
		// becomes a FrontlineException naming its class.
		try {
			hisOldMvaTextValue = dbGetMultival(dico.getFieldByName("HisOldMvaTextValue"), rs.getString("HisID"));
		} catch (FrontlineException e) {
			throw new FrontlineException("[HistoryBean.populateFromRS()] unable to retrieve multival value " +
				"for field HisOldMvaTextValue (" + e.getMessage() + ")");
		} catch (Exception e) {
			throw new FrontlineException("[HistoryBean.populateFromRS()] unknown exception on retrieving field " +
				"HisOldMvaTextValue (" + e.getClass().getName() + " : " + e.getMessage() + ")");
		}

		try {
			hisOldMvaDateTimeValue = dbGetMultival(dico.getFieldByName("HisOldMvaDateTimeValue"), rs.getString("HisID"));
		} catch (FrontlineException e) {
			throw new FrontlineException("[HistoryBean.populateFromRS()] unable to retrieve multival value " +
				"for field HisOldMvaDateTimeValue (" + e.getMessage() + ")");
		} catch (Exception e) {
			throw new FrontlineException("[HistoryBean.populateFromRS()] unknown exception on retrieving field " +
				"HisOldMvaDateTimeValue (" + e.getClass().getName() + " : " + e.getMessage() + ")");
		}

		try {
			hisOldMvaIntValue = dbGetMultival(dico.getFieldByName("HisOldMvaIntValue"), rs.getString("HisID"));
		} catch (FrontlineException e) {
			throw new FrontlineException("[HistoryBean.populateFromRS()] unable to retrieve multival value " +
				"for field HisOldMvaIntValue (" + e.getMessage() + ")");
		} catch (Exception e) {
			throw new FrontlineException("[HistoryBean.populateFromRS()] unknown exception on retrieving field " +
				"HisOldMvaIntValue (" + e.getClass().getName() + " : " + e.getMessage() + ")");
		}

		try {
			hisOldMvaFloatValue = dbGetMultival(dico.getFieldByName("HisOldMvaFloatValue"), rs.getString("HisID"));
		} catch (FrontlineException e) {
			throw new FrontlineException("[HistoryBean.populateFromRS()] unable to retrieve multival value " +
				"for field HisOldMvaFloatValue (" + e.getMessage() + ")");
		} catch (Exception e) {
			throw new FrontlineException("[HistoryBean.populateFromRS()] unknown exception on retrieving field " +
				"HisOldMvaFloatValue (" + e.getClass().getName() + " : " + e.getMessage() + ")");
		}

		// New-value columns follow the old-value pattern; a failure in any multivalue fetch ends
		// the load, leaving the fields after it unread.
		hisNewTextValue = rs.getString("HisNewTextValue") ;
		hisNewTextValue = (hisNewTextValue == null) ? null : hisNewTextValue.trim();
		hisNewLongTextValue = rs.getString("HisNewLongTextValue") ;
		hisNewLongTextValue = (hisNewLongTextValue == null) ? null : hisNewLongTextValue.trim();
		hisNewFobValue = rs.getString("HisNewFobValue") ;
		hisNewFobValue = (hisNewFobValue == null) ? null : hisNewFobValue.trim();
		hisNewRefValue = rs.getString("HisNewRefValue") ;
		hisNewRefValue = (hisNewRefValue == null) ? null : hisNewRefValue.trim();
		hisNewDateTimeValue = rs.getTimestamp("HisNewDateTimeValue") ;
		hisNewIntValue = rs.getLong("HisNewIntValue") ;	
		if(rs.wasNull()) hisNewIntValue= Long.MIN_VALUE;

		// Same immediate wasNull test as for the old float value, mapping NULL to
		// Double.MIN_VALUE.
		hisNewFloatValue = rs.getDouble("HisNewFloatValue") ;	
		if(rs.wasNull()) hisNewFloatValue= Double.MIN_VALUE;

		try {
			hisNewMvaTextValue = dbGetMultival(dico.getFieldByName("HisNewMvaTextValue"), rs.getString("HisID"));
		} catch (FrontlineException e) {
			throw new FrontlineException("[HistoryBean.populateFromRS()] unable to retrieve multival value " +
				"for field HisNewMvaTextValue (" + e.getMessage() + ")");
		} catch (Exception e) {
			throw new FrontlineException("[HistoryBean.populateFromRS()] unknown exception on retrieving field " +
				"HisNewMvaTextValue (" + e.getClass().getName() + " : " + e.getMessage() + ")");
		}

		try {
			hisNewMvaDateTimeValue = dbGetMultival(dico.getFieldByName("HisNewMvaDateTimeValue"), rs.getString("HisID"));
		} catch (FrontlineException e) {
			throw new FrontlineException("[HistoryBean.populateFromRS()] unable to retrieve multival value " +
				"for field HisNewMvaDateTimeValue (" + e.getMessage() + ")");
		} catch (Exception e) {
			throw new FrontlineException("[HistoryBean.populateFromRS()] unknown exception on retrieving field " +
				"HisNewMvaDateTimeValue (" + e.getClass().getName() + " : " + e.getMessage() + ")");
		}

		try {
			hisNewMvaIntValue = dbGetMultival(dico.getFieldByName("HisNewMvaIntValue"), rs.getString("HisID"));
		} catch (FrontlineException e) {
			throw new FrontlineException("[HistoryBean.populateFromRS()] unable to retrieve multival value " +
				"for field HisNewMvaIntValue (" + e.getMessage() + ")");
		} catch (Exception e) {
			throw new FrontlineException("[HistoryBean.populateFromRS()] unknown exception on retrieving field " +
				"HisNewMvaIntValue (" + e.getClass().getName() + " : " + e.getMessage() + ")");
		}

		try {
			hisNewMvaFloatValue = dbGetMultival(dico.getFieldByName("HisNewMvaFloatValue"), rs.getString("HisID"));
		} catch (FrontlineException e) {
			throw new FrontlineException("[HistoryBean.populateFromRS()] unable to retrieve multival value " +
				"for field HisNewMvaFloatValue (" + e.getMessage() + ")");
		} catch (Exception e) {
			throw new FrontlineException("[HistoryBean.populateFromRS()] unknown exception on retrieving field " +
				"HisNewMvaFloatValue (" + e.getClass().getName() + " : " + e.getMessage() + ")");
		}

		hisObjectID = rs.getString("HisObjectID") ;
		hisObjectID = (hisObjectID == null) ? null : hisObjectID.trim();
	}

	/**
	 * saveStandards : Adds the standard fields' column names and SQL-formatted values
	 * to the given vectors, "null" for unset fields.
	 */
	@Override
	protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {

		// fields
		
		columnNames.addElement("HisMbm");
		// Each column adds its name to columnNames and its value to columnValues at the same
		// position, so the two vectors stay aligned; skipping one half of a pair would shift every
		// later column. An unset marker becomes the literal text null, and ints are written
		// unquoted with String.valueOf.
		if (hisMbm == Integer.MIN_VALUE) columnValues.addElement("null");
	    else	columnValues.addElement(String.valueOf(hisMbm));

		columnNames.addElement("HisMbs");
		if (hisMbs == Integer.MIN_VALUE) columnValues.addElement("null");
	    else	columnValues.addElement(String.valueOf(hisMbs));

		columnNames.addElement("HisType");
		if (hisType == Integer.MIN_VALUE) columnValues.addElement("null");
	    else	columnValues.addElement(String.valueOf(hisType));

		columnNames.addElement("HisDate");
		// Dates and strings are formatted by Utils.formatToSQL with the context; only the numeric
		// columns bypass it.
		if (hisDate == null) columnValues.addElement("null");
	    else	columnValues.addElement(Utils.formatToSQL(context,hisDate));

		columnNames.addElement("HisActID");
		if (hisActID == null) columnValues.addElement("null");
	    else	columnValues.addElement(Utils.formatToSQL(context,hisActID));

		columnNames.addElement("HisPerID");
		if (hisPerID == null) columnValues.addElement("null");
	    else	columnValues.addElement(Utils.formatToSQL(context,hisPerID));

		columnNames.addElement("HisSilID");
		if (hisSilID == null) columnValues.addElement("null");
	    else	columnValues.addElement(Utils.formatToSQL(context,hisSilID));

		columnNames.addElement("HisJouID");
		if (hisJouID == null) columnValues.addElement("null");
	    else	columnValues.addElement(Utils.formatToSQL(context,hisJouID));

		columnNames.addElement("HisName");
		if (hisName == null) columnValues.addElement("null");
	    else	columnValues.addElement(Utils.formatToSQL(context,hisName));

		columnNames.addElement("HisDataType");
		if (hisDataType == null) columnValues.addElement("null");
	    else	columnValues.addElement(Utils.formatToSQL(context,hisDataType));

		columnNames.addElement("HisParentID");
		if (hisParentID == null) columnValues.addElement("null");
	    else	columnValues.addElement(Utils.formatToSQL(context,hisParentID));

		columnNames.addElement("HisDescription");
		if (hisDescription == null) columnValues.addElement("null");
	    else	columnValues.addElement(Utils.formatToSQL(context,hisDescription));

		columnNames.addElement("HisOldTextValue");
		if (hisOldTextValue == null) columnValues.addElement("null");
	    else	columnValues.addElement(Utils.formatToSQL(context,hisOldTextValue));

		columnNames.addElement("HisOldLongTextValue");
		if (hisOldLongTextValue == null) columnValues.addElement("null");
	    else	columnValues.addElement(Utils.formatToSQL(context,hisOldLongTextValue));

		columnNames.addElement("HisOldFobValue");
		if (hisOldFobValue == null) columnValues.addElement("null");
	    else	columnValues.addElement(Utils.formatToSQL(context,hisOldFobValue));

		columnNames.addElement("HisOldRefValue");
		if (hisOldRefValue == null) columnValues.addElement("null");
	    else	columnValues.addElement(Utils.formatToSQL(context,hisOldRefValue));

		columnNames.addElement("HisOldDateTimeValue");
		if (hisOldDateTimeValue == null) columnValues.addElement("null");
	    else	columnValues.addElement(Utils.formatToSQL(context,hisOldDateTimeValue));

		columnNames.addElement("HisOldIntValue");
		// Long.MIN_VALUE is written as null; any other long, for example 42, is written as the
		// text "42".
		if (hisOldIntValue == Long.MIN_VALUE) columnValues.addElement("null");
	    else	columnValues.addElement(String.valueOf(hisOldIntValue));

		columnNames.addElement("HisOldFloatValue");
		// Doubles are written with String.valueOf, so 1.5 becomes "1.5" and 1.0E10 becomes
		// "1.0E10"; only Double.MIN_VALUE becomes null.
		if (hisOldFloatValue == Double.MIN_VALUE) columnValues.addElement("null");
	    else	columnValues.addElement(String.valueOf(hisOldFloatValue));

		columnNames.addElement("HisNewTextValue");
		if (hisNewTextValue == null) columnValues.addElement("null");
	    else	columnValues.addElement(Utils.formatToSQL(context,hisNewTextValue));

		columnNames.addElement("HisNewLongTextValue");
		if (hisNewLongTextValue == null) columnValues.addElement("null");
	    else	columnValues.addElement(Utils.formatToSQL(context,hisNewLongTextValue));

		columnNames.addElement("HisNewFobValue");
		if (hisNewFobValue == null) columnValues.addElement("null");
	    else	columnValues.addElement(Utils.formatToSQL(context,hisNewFobValue));

		columnNames.addElement("HisNewRefValue");
		if (hisNewRefValue == null) columnValues.addElement("null");
	    else	columnValues.addElement(Utils.formatToSQL(context,hisNewRefValue));

		columnNames.addElement("HisNewDateTimeValue");
		if (hisNewDateTimeValue == null) columnValues.addElement("null");
	    else	columnValues.addElement(Utils.formatToSQL(context,hisNewDateTimeValue));

		columnNames.addElement("HisNewIntValue");
		if (hisNewIntValue == Long.MIN_VALUE) columnValues.addElement("null");
	    else	columnValues.addElement(String.valueOf(hisNewIntValue));

		columnNames.addElement("HisNewFloatValue");
		if (hisNewFloatValue == Double.MIN_VALUE) columnValues.addElement("null");
	    else	columnValues.addElement(String.valueOf(hisNewFloatValue));

		columnNames.addElement("HisObjectID");
		// HisObjectID is the last of the 27 columns; HisID, HisCreID, HisModID, HisCrDt, HisUpd
		// and the eight multivalue fields are not added here.
		if (hisObjectID == null) columnValues.addElement("null");
	    else	columnValues.addElement(Utils.formatToSQL(context,hisObjectID));

	}


	// Accessors

	/**
     * Sets the ID internal data field
     */
	public void setHisID(String newHisID) { 
		// Null or blank input clears the id; otherwise it is stored trimmed, so " H1 " is kept as
		// "H1".
		if(newHisID == null || "".equals(newHisID.trim()))
			hisID = null;
		else
			hisID = newHisID.trim(); 
	}

    /**
     * Gets the ID field
     */
    public String getHisID() throws FieldNotInitializedException {
		// An empty or null id resets the field to null and throws FieldNotInitializedException
		// instead of returning a value.
		if(hisID == null || "".equals(hisID)) {
			hisID = null;
			throw new FieldNotInitializedException("HisID");
		} else	return hisID;
    }

	// ID I/F


	/**
     * Sets the ID internal data field
     */
	@Override
	public void setID(String newHisID) { 
		// setID and setHisID write the same field with the same trimming, so callers of either see
		// the same id.
		if(newHisID == null || "".equals(newHisID.trim()))
			hisID = null;
		else
			hisID = newHisID.trim(); 
	}

    /**
     * Gets the ID field
     */
	@Override
    public String getID() throws FieldNotInitializedException {
		// Same check and exception as getHisID, both reporting the field as HisID.
		if(hisID == null || "".equals(hisID)) {
			hisID = null;
			throw new FieldNotInitializedException("HisID");
		} else	return hisID;
    }

	// audit I/F

	/**
     * Sets the CreID internal data field
     */
	public void setHisCreID(String newHisCreID) { 
		// Public setter for the creator id; the protected setCreID below writes the same field
		// with the same rules.
		if(newHisCreID == null || "".equals(newHisCreID.trim()))
			hisCreID = null;
		else
			hisCreID = newHisCreID.trim(); 
	}

    /**
     * Gets the CreID field
     */
    public String getHisCreID() throws FieldNotInitializedException {
		// Null or empty creator id is reset to null and reported as unset.
		if(hisCreID == null || "".equals(hisCreID)) {
			hisCreID = null;
			throw new FieldNotInitializedException("HisCreID");
		} else	return hisCreID;
    }

	// audit I/F


	/**
     * Sets the CreID internal data field
     */
	@Override
	protected void setCreID(String newHisCreID) { 
		// Protected counterpart of setHisCreID on the same field.
		if(newHisCreID == null || "".equals(newHisCreID.trim()))
			hisCreID = null;
		else
			hisCreID = newHisCreID.trim(); 
	}

    /**
     * Gets the CreID field
     */
	@Override
    public String getCreID() throws FieldNotInitializedException {
		// Same check as getHisCreID, reporting HisCreID.
		if(hisCreID == null || "".equals(hisCreID)) {
			hisCreID = null;
			throw new FieldNotInitializedException("HisCreID");
		} else	return hisCreID;
    }

	/**
     * Sets the ModID internal data field
     */
	public void setHisModID(String newHisModID) { 
		// Modifier id, trimmed and cleared on blank like the other ids.
		if(newHisModID == null || "".equals(newHisModID.trim()))
			hisModID = null;
		else
			hisModID = newHisModID.trim(); 
	}

    /**
     * Gets the ModID field
     */
    public String getHisModID() throws FieldNotInitializedException {
		if(hisModID == null || "".equals(hisModID)) {
			hisModID = null;
			throw new FieldNotInitializedException("HisModID");
		} else	return hisModID;
    }

	// audit I/F


	/**
     * Sets the ModID internal data field
     */
	@Override
	protected void setModID(String newHisModID) { 
		// Protected counterpart of setHisModID on the same field.
		if(newHisModID == null || "".equals(newHisModID.trim()))
			hisModID = null;
		else
			hisModID = newHisModID.trim(); 
	}

    /**
     * Gets the ModID field
     */
	@Override
    public String getModID() throws FieldNotInitializedException {
		if(hisModID == null || "".equals(hisModID)) {
			hisModID = null;
			throw new FieldNotInitializedException("HisModID");
		} else	return hisModID;
    }


	/**
     * Sets the CrDt internal data field
     */
	public void setHisCrDt(Date newHisCrDt) { 
		 // Date setters store the reference as given, null included; null makes the getter throw.
		 hisCrDt = newHisCrDt; 
	}

    /**
     * Gets the CrDt field
     */
    public Date getHisCrDt() throws FieldNotInitializedException {
		// Only null counts as unset for dates; no other date is treated as a marker.
		if(hisCrDt == null ) {
			throw new FieldNotInitializedException("HisCrDt");
		} else {
			return hisCrDt;
		}
    }

	// audit I/F


	/**
     * Sets the CrDt internal data field
     */
	@Override
	protected void setCrDt(Date newHisCrDt) { 
		 // Writes the same field as setHisCrDt.
		 hisCrDt = newHisCrDt; 
	}

    /**
     * Gets the CrDt field
     */
	@Override
    public Date getCrDt() throws FieldNotInitializedException {
		if(hisCrDt == null ) {
			throw new FieldNotInitializedException("HisCrDt");
		} else {
			return hisCrDt;
		}
    }

	/**
     * Sets the Upd internal data field
     */
	public void setHisUpd(Date newHisUpd) { 
		 // Stored as given; populateStandardsFromRS also fills it from the HisUpd column.
		 hisUpd = newHisUpd; 
	}

    /**
     * Gets the Upd field
     */
    public Date getHisUpd() throws FieldNotInitializedException {
		if(hisUpd == null ) {
			throw new FieldNotInitializedException("HisUpd");
		} else {
			return hisUpd;
		}
    }

	// audit I/F


	/**
     * Sets the Upd internal data field
     */
	@Override
	protected void setUpd(Date newHisUpd) { 
		 hisUpd = newHisUpd; 
	}

    /**
     * Gets the Upd field
     */
	@Override
    public Date getUpd() throws FieldNotInitializedException {
		if(hisUpd == null ) {
			throw new FieldNotInitializedException("HisUpd");
		} else {
			return hisUpd;
		}
    }


	/**
     * Sets the Mbm internal data field
     */
	public void setHisMbm(int newHisMbm){
		// No check is made, so passing Integer.MIN_VALUE marks the field unset again.
		hisMbm = newHisMbm;  
	}

    /**
     * Gets the Mbm field
     */
    public int getHisMbm() throws FieldNotInitializedException {
		// Throws while hisMbm holds Integer.MIN_VALUE, which is also what a SQL NULL loads as.
		if (hisMbm != Integer.MIN_VALUE) return hisMbm;
        else throw new FieldNotInitializedException("HisMbm");
    }

	// audit I/F


	/**
     * Sets the Mbm internal data field
     */
	protected void setMbm(int newHisMbm){
		// Writes the same field as setHisMbm.
		hisMbm = newHisMbm;  
	}

    /**
     * Gets the Mbm field
     */
    public int getMbm() throws FieldNotInitializedException {
		if (hisMbm != Integer.MIN_VALUE) return hisMbm;
        else throw new FieldNotInitializedException("HisMbm");
    }


	/**
     * Sets the Mbs internal data field
     */
	public void setHisMbs(int newHisMbs){
		// Stored as given; Integer.MIN_VALUE clears it.
		hisMbs = newHisMbs;  
	}

    /**
     * Gets the Mbs field
     */
    public int getHisMbs() throws FieldNotInitializedException {
		if (hisMbs != Integer.MIN_VALUE) return hisMbs;
        else throw new FieldNotInitializedException("HisMbs");
    }

	// audit I/F


	/**
     * Sets the Mbs internal data field
     */
	protected void setMbs(int newHisMbs){
		// Writes the same field as setHisMbs.
		hisMbs = newHisMbs;  
	}

    /**
     * Gets the Mbs field
     */
    public int getMbs() throws FieldNotInitializedException {
		if (hisMbs != Integer.MIN_VALUE) return hisMbs;
        else throw new FieldNotInitializedException("HisMbs");
    }


	/**
     * Sets the Type internal data field
     */
	public void setHisType(int newHisType){
		// HisType codes such as FIELD_UPDATE_LOG (2) are stored as given, with no check that the
		// code is one of the constants.
		hisType = newHisType;  
	}

    /**
     * Gets the Type field
     */
    public int getHisType() throws FieldNotInitializedException {
		// Throws on Integer.MIN_VALUE; getIntervals filters on HisType in its query and does not
		// use this getter.
		if (hisType != Integer.MIN_VALUE) return hisType;
        else throw new FieldNotInitializedException("HisType");
    }


	/**
     * Sets the Date internal data field
     */
	public void setHisDate(Date newHisDate) { 
		 // Entry date stored as given; it is the column getIntervals orders by.
		 hisDate = newHisDate; 
	}

    /**
     * Gets the Date field
     */
    public Date getHisDate() throws FieldNotInitializedException {
		if(hisDate == null ) {
			throw new FieldNotInitializedException("HisDate");
		} else {
			return hisDate;
		}
    }


	/**
     * Sets the ActID internal data field
     */
	public void setHisActID(String newHisActID) { 
		// Trimmed and cleared on blank, so "  " and null both leave the field unset.
		if(newHisActID == null || "".equals(newHisActID.trim()))
			hisActID = null;
		else
			hisActID = newHisActID.trim(); 
	}

    /**
     * Gets the ActID field
     */
    public String getHisActID() throws FieldNotInitializedException {
		// The reset to null inside the getter means an empty string loaded from a row is
		// normalised on its first read.
		if(hisActID == null || "".equals(hisActID)) {
			hisActID = null;
			throw new FieldNotInitializedException("HisActID");
		} else	return hisActID;
    }


	/**
     * Sets the PerID internal data field
     */
	public void setHisPerID(String newHisPerID) { 
		// Trimmed like the other string setters.
		if(newHisPerID == null || "".equals(newHisPerID.trim()))
			hisPerID = null;
		else
			hisPerID = newHisPerID.trim(); 
	}

    /**
     * Gets the PerID field
     */
    public String getHisPerID() throws FieldNotInitializedException {
		if(hisPerID == null || "".equals(hisPerID)) {
			hisPerID = null;
			throw new FieldNotInitializedException("HisPerID");
		} else	return hisPerID;
    }


	/**
     * Sets the SilID internal data field
     */
	public void setHisSilID(String newHisSilID) { 
		if(newHisSilID == null || "".equals(newHisSilID.trim()))
			hisSilID = null;
		else
			hisSilID = newHisSilID.trim(); 
	}

    /**
     * Gets the SilID field
     */
    public String getHisSilID() throws FieldNotInitializedException {
		if(hisSilID == null || "".equals(hisSilID)) {
			hisSilID = null;
			throw new FieldNotInitializedException("HisSilID");
		} else	return hisSilID;
    }


	/**
     * Sets the JouID internal data field
     */
	public void setHisJouID(String newHisJouID) { 
		if(newHisJouID == null || "".equals(newHisJouID.trim()))
			hisJouID = null;
		else
			hisJouID = newHisJouID.trim(); 
	}

    /**
     * Gets the JouID field
     */
    public String getHisJouID() throws FieldNotInitializedException {
		if(hisJouID == null || "".equals(hisJouID)) {
			hisJouID = null;
			throw new FieldNotInitializedException("HisJouID");
		} else	return hisJouID;
    }


	/**
     * Sets the Name internal data field
     */
	public void setHisName(String newHisName) { 
		if(newHisName == null || "".equals(newHisName.trim()))
			hisName = null;
		else
			hisName = newHisName.trim(); 
	}

    /**
     * Gets the Name field
     */
    public String getHisName() throws FieldNotInitializedException {
		if(hisName == null || "".equals(hisName)) {
			hisName = null;
			throw new FieldNotInitializedException("HisName");
		} else	return hisName;
    }


	/**
     * Sets the DataType internal data field
     */
	public void setHisDataType(String newHisDataType) { 
		if(newHisDataType == null || "".equals(newHisDataType.trim()))
			hisDataType = null;
		else
			hisDataType = newHisDataType.trim(); 
	}

    /**
     * Gets the DataType field
     */
    public String getHisDataType() throws FieldNotInitializedException {
		if(hisDataType == null || "".equals(hisDataType)) {
			hisDataType = null;
			throw new FieldNotInitializedException("HisDataType");
		} else	return hisDataType;
    }


	/**
     * Sets the ParentID internal data field
     */
	public void setHisParentID(String newHisParentID) { 
		if(newHisParentID == null || "".equals(newHisParentID.trim()))
			hisParentID = null;
		else
			hisParentID = newHisParentID.trim(); 
	}

    /**
     * Gets the ParentID field
     */
    public String getHisParentID() throws FieldNotInitializedException {
		if(hisParentID == null || "".equals(hisParentID)) {
			hisParentID = null;
			throw new FieldNotInitializedException("HisParentID");
		} else	return hisParentID;
    }


	/**
     * Sets the Description internal data field
     */
	public void setHisDescription(String newHisDescription) { 
		if(newHisDescription == null || "".equals(newHisDescription.trim()))
			hisDescription = null;
		else
			hisDescription = newHisDescription.trim(); 
	}

    /**
     * Gets the Description field
     */
    public String getHisDescription() throws FieldNotInitializedException {
		if(hisDescription == null || "".equals(hisDescription)) {
			hisDescription = null;
			throw new FieldNotInitializedException("HisDescription");
		} else	return hisDescription;
    }


	/**
     * Sets the OldTextValue internal data field
     */
	public void setHisOldTextValue(String newHisOldTextValue) { 
		// Old text value, trimmed and cleared on blank like the other string fields.
		if(newHisOldTextValue == null || "".equals(newHisOldTextValue.trim()))
			hisOldTextValue = null;
		else
			hisOldTextValue = newHisOldTextValue.trim(); 
	}

    /**
     * Gets the OldTextValue field
     */
    public String getHisOldTextValue() throws FieldNotInitializedException {
		if(hisOldTextValue == null || "".equals(hisOldTextValue)) {
			hisOldTextValue = null;
			throw new FieldNotInitializedException("HisOldTextValue");
		} else	return hisOldTextValue;
    }


	/**
     * Sets the OldLongTextValue internal data field
     */
	public void setHisOldLongTextValue(String newHisOldLongTextValue) { 
		if(newHisOldLongTextValue == null || "".equals(newHisOldLongTextValue.trim()))
			hisOldLongTextValue = null;
		else
			hisOldLongTextValue = newHisOldLongTextValue.trim(); 
	}

    /**
     * Gets the OldLongTextValue field
     */
    public String getHisOldLongTextValue() throws FieldNotInitializedException {
		if(hisOldLongTextValue == null || "".equals(hisOldLongTextValue)) {
			hisOldLongTextValue = null;
			throw new FieldNotInitializedException("HisOldLongTextValue");
		} else	return hisOldLongTextValue;
    }


	/**
     * Sets the OldFobValue internal data field
     */
	public void setHisOldFobValue(String newHisOldFobValue) { 
		if(newHisOldFobValue == null || "".equals(newHisOldFobValue.trim()))
			hisOldFobValue = null;
		else
			hisOldFobValue = newHisOldFobValue.trim(); 
	}

    /**
     * Gets the OldFobValue field
     */
    public String getHisOldFobValue() throws FieldNotInitializedException {
		if(hisOldFobValue == null || "".equals(hisOldFobValue)) {
			hisOldFobValue = null;
			throw new FieldNotInitializedException("HisOldFobValue");
		} else	return hisOldFobValue;
    }


	/**
     * Sets the OldRefValue internal data field
     */
	public void setHisOldRefValue(String newHisOldRefValue) { 
		if(newHisOldRefValue == null || "".equals(newHisOldRefValue.trim()))
			hisOldRefValue = null;
		else
			hisOldRefValue = newHisOldRefValue.trim(); 
	}

    /**
     * Gets the OldRefValue field
     */
    public String getHisOldRefValue() throws FieldNotInitializedException {
		if(hisOldRefValue == null || "".equals(hisOldRefValue)) {
			hisOldRefValue = null;
			throw new FieldNotInitializedException("HisOldRefValue");
		} else	return hisOldRefValue;
    }


	/**
     * Sets the OldDateTimeValue internal data field
     */
	public void setHisOldDateTimeValue(Date newHisOldDateTimeValue) { 
		 // Stored as given; null marks it unset.
		 hisOldDateTimeValue = newHisOldDateTimeValue; 
	}

    /**
     * Gets the OldDateTimeValue field
     */
    public Date getHisOldDateTimeValue() throws FieldNotInitializedException {
		if(hisOldDateTimeValue == null ) {
			throw new FieldNotInitializedException("HisOldDateTimeValue");
		} else {
			return hisOldDateTimeValue;
		}
    }


	/**
     * Sets the OldIntValue internal data field
     */
	public void setHisOldIntValue(long newHisOldIntValue){
		// No check is made, so Long.MIN_VALUE marks the field unset again.
		hisOldIntValue = newHisOldIntValue;  
	}

    /**
     * Gets the OldIntValue field
     */
    public long getHisOldIntValue() throws FieldNotInitializedException {
		// Throws while the field holds Long.MIN_VALUE, the value a SQL NULL loads as.
		if (hisOldIntValue != Long.MIN_VALUE) return hisOldIntValue;
        else throw new FieldNotInitializedException("HisOldIntValue");
    }


	/**
     * Sets the OldFloatValue internal data field
     */
	public void setHisOldFloatValue(double newHisOldFloatValue){
		// A stored Double.MIN_VALUE reads as unset, whatever its origin.
		hisOldFloatValue = newHisOldFloatValue;  
	}

    /**
     * Gets the OldFloatValue field
     */
    public double getHisOldFloatValue() throws FieldNotInitializedException {
		// Any other double, zero and negatives included, is returned.
		if (hisOldFloatValue != Double.MIN_VALUE) return hisOldFloatValue;
        else throw new FieldNotInitializedException("HisOldFloatValue");
    }


	/**
     * Sets the OldMvaTextValue internal data field
     */
	public void setHisOldMvaTextValue(Vector /* String */ newHisOldMvaTextValue) { 
	    // A null Vector clears the field; otherwise the elements are copied into a new Vector, so
	    // later adds or removes on the caller's Vector do not reach the bean.
	    if (newHisOldMvaTextValue == null) {
	        hisOldMvaTextValue = null;
		} else {
		    Vector /* String */ values = new Vector();
		    String strValue;
		    int index;
		    for (index = 0; index < newHisOldMvaTextValue.size(); index++) {
				strValue = (String) newHisOldMvaTextValue.elementAt(index);
				// Each element is cast to String, then null and empty strings are dropped; unlike
				// the request parsing, entries are not trimmed, so " " is kept.
				if(strValue == null || "".equals(strValue)) {
					// ignore
				} else {
					values.addElement(newHisOldMvaTextValue.elementAt(index));
				}
		    }
		    // An input with no usable element, such as [null, ""], leaves the field null rather
		    // than empty.
		    if(values.size() > 0) {
				hisOldMvaTextValue = values;
			} else {
				hisOldMvaTextValue = null;
			}
		}
	}

    /**
     * Gets the OldMvaTextValue field
     * 
     * @return Vector The field's values
     */
    public Vector /* String */ getHisOldMvaTextValue() throws FieldNotInitializedException {
		// An empty Vector is reset to null and reported as unset; otherwise the stored Vector
		// itself is returned, not a copy.
		if (hisOldMvaTextValue == null || hisOldMvaTextValue.size() <= 0) {
			hisOldMvaTextValue = null;
			throw new FieldNotInitializedException("HisOldMvaTextValue");
		} else {
			return hisOldMvaTextValue;
		}
    }


	/**
     * Sets the OldMvaDateTimeValue internal data field
     */
	public void setHisOldMvaDateTimeValue(Vector /* Date */ newHisOldMvaDateTimeValue) { 
	    // Same copying as the text setter, for Date elements.
	    if (newHisOldMvaDateTimeValue == null) {
	        hisOldMvaDateTimeValue = null;
		} else {
		    Vector /* Date */ values = new Vector();
		    int index;
		    for (index = 0; index < newHisOldMvaDateTimeValue.size(); index++) {
				// Date, Long and Double multivalues drop only null elements; the element types are
				// not checked.
				if (newHisOldMvaDateTimeValue.elementAt(index) == null) {
					// ignore
				} else {
					values.addElement(newHisOldMvaDateTimeValue.elementAt(index));
				}
		    }
		    // [null, null] leaves the field null, while [d1, null, d2] stores [d1, d2].
		    if(values.size() > 0) {
				hisOldMvaDateTimeValue = values;
			} else {
				hisOldMvaDateTimeValue = null;
			}
		}
	}

    /**
     * Gets the OldMvaDateTimeValue field
     * 
     * @return Vector The field's values
     */
    public Vector /* Date */ getHisOldMvaDateTimeValue() throws FieldNotInitializedException {
		// Empty or null is reported as unset after resetting the field to null.
		if (hisOldMvaDateTimeValue == null || hisOldMvaDateTimeValue.size() <= 0) {
			hisOldMvaDateTimeValue = null;
			throw new FieldNotInitializedException("HisOldMvaDateTimeValue");
		} else {
			return hisOldMvaDateTimeValue;
		}
    }


	/**
     * Sets the OldMvaIntValue internal data field
     */
	public void setHisOldMvaIntValue(Vector /* Long */ newHisOldMvaIntValue) { 
	    // Copies non-null Long elements into a new Vector; an all-null input clears the field.
	    if (newHisOldMvaIntValue == null) {
	        hisOldMvaIntValue = null;
		} else {
		    Vector /* Long */ values = new Vector();
		    int index;
		    for (index = 0; index < newHisOldMvaIntValue.size(); index++) {
				if (newHisOldMvaIntValue.elementAt(index) == null) {
					// ignore
				} else {
					values.addElement(newHisOldMvaIntValue.elementAt(index));
				}
		    }
		    if(values.size() > 0) {
				hisOldMvaIntValue = values;
			} else {
				hisOldMvaIntValue = null;
			}
		}
	}

    /**
     * Gets the OldMvaIntValue field
     * 
     * @return Vector The field's values
     */
    public Vector /* Long */ getHisOldMvaIntValue() throws FieldNotInitializedException {
		if (hisOldMvaIntValue == null || hisOldMvaIntValue.size() <= 0) {
			hisOldMvaIntValue = null;
			throw new FieldNotInitializedException("HisOldMvaIntValue");
		} else {
			return hisOldMvaIntValue;
		}
    }


	/**
     * Sets the OldMvaFloatValue internal data field
     */
	public void setHisOldMvaFloatValue(Vector /* Double */ newHisOldMvaFloatValue) { 
	    // Copies non-null Double elements into a new Vector; an all-null input clears the field.
	    if (newHisOldMvaFloatValue == null) {
	        hisOldMvaFloatValue = null;
		} else {
		    Vector /* Double */ values = new Vector();
		    int index;
		    for (index = 0; index < newHisOldMvaFloatValue.size(); index++) {
				if (newHisOldMvaFloatValue.elementAt(index) == null) {
					// ignore
				} else {
					values.addElement(newHisOldMvaFloatValue.elementAt(index));
				}
		    }
		    if(values.size() > 0) {
				hisOldMvaFloatValue = values;
			} else {
				hisOldMvaFloatValue = null;
			}
		}
	}

    /**
     * Gets the OldMvaFloatValue field
     * 
     * @return Vector The field's values
     */
    public Vector /* Double */ getHisOldMvaFloatValue() throws FieldNotInitializedException {
		if (hisOldMvaFloatValue == null || hisOldMvaFloatValue.size() <= 0) {
			hisOldMvaFloatValue = null;
			throw new FieldNotInitializedException("HisOldMvaFloatValue");
		} else {
			return hisOldMvaFloatValue;
		}
    }


	/**
     * Sets the NewTextValue internal data field
     */
	public void setHisNewTextValue(String newHisNewTextValue) { 
		// New text value, trimmed and cleared on blank like the old one.
		if(newHisNewTextValue == null || "".equals(newHisNewTextValue.trim()))
			hisNewTextValue = null;
		else
			hisNewTextValue = newHisNewTextValue.trim(); 
	}

    /**
     * Gets the NewTextValue field
     */
    public String getHisNewTextValue() throws FieldNotInitializedException {
		if(hisNewTextValue == null || "".equals(hisNewTextValue)) {
			hisNewTextValue = null;
			throw new FieldNotInitializedException("HisNewTextValue");
		} else	return hisNewTextValue;
    }


	/**
     * Sets the NewLongTextValue internal data field
     */
	public void setHisNewLongTextValue(String newHisNewLongTextValue) { 
		if(newHisNewLongTextValue == null || "".equals(newHisNewLongTextValue.trim()))
			hisNewLongTextValue = null;
		else
			hisNewLongTextValue = newHisNewLongTextValue.trim(); 
	}

    /**
     * Gets the NewLongTextValue field
     */
    public String getHisNewLongTextValue() throws FieldNotInitializedException {
		if(hisNewLongTextValue == null || "".equals(hisNewLongTextValue)) {
			hisNewLongTextValue = null;
			throw new FieldNotInitializedException("HisNewLongTextValue");
		} else	return hisNewLongTextValue;
    }


	/**
     * Sets the NewFobValue internal data field
     */
	public void setHisNewFobValue(String newHisNewFobValue) { 
		if(newHisNewFobValue == null || "".equals(newHisNewFobValue.trim()))
			hisNewFobValue = null;
		else
			hisNewFobValue = newHisNewFobValue.trim(); 
	}

    /**
     * Gets the NewFobValue field
     */
    public String getHisNewFobValue() throws FieldNotInitializedException {
		if(hisNewFobValue == null || "".equals(hisNewFobValue)) {
			hisNewFobValue = null;
			throw new FieldNotInitializedException("HisNewFobValue");
		} else	return hisNewFobValue;
    }


	/**
     * Sets the NewRefValue internal data field
     */
	public void setHisNewRefValue(String newHisNewRefValue) { 
		if(newHisNewRefValue == null || "".equals(newHisNewRefValue.trim()))
			hisNewRefValue = null;
		else
			hisNewRefValue = newHisNewRefValue.trim(); 
	}

    /**
     * Gets the NewRefValue field
     */
    public String getHisNewRefValue() throws FieldNotInitializedException {
		if(hisNewRefValue == null || "".equals(hisNewRefValue)) {
			hisNewRefValue = null;
			throw new FieldNotInitializedException("HisNewRefValue");
		} else	return hisNewRefValue;
    }


	/**
     * Sets the NewDateTimeValue internal data field
     */
	public void setHisNewDateTimeValue(Date newHisNewDateTimeValue) { 
		 // Stored as given; null marks it unset.
		 hisNewDateTimeValue = newHisNewDateTimeValue; 
	}

    /**
     * Gets the NewDateTimeValue field
     */
    public Date getHisNewDateTimeValue() throws FieldNotInitializedException {
		if(hisNewDateTimeValue == null ) {
			throw new FieldNotInitializedException("HisNewDateTimeValue");
		} else {
			return hisNewDateTimeValue;
		}
    }


	/**
     * Sets the NewIntValue internal data field
     */
	public void setHisNewIntValue(long newHisNewIntValue){
		// No check is made, so Long.MIN_VALUE marks the field unset.
		hisNewIntValue = newHisNewIntValue;  
	}

    /**
     * Gets the NewIntValue field
     */
    public long getHisNewIntValue() throws FieldNotInitializedException {
		if (hisNewIntValue != Long.MIN_VALUE) return hisNewIntValue;
        else throw new FieldNotInitializedException("HisNewIntValue");
    }


	/**
     * Sets the NewFloatValue internal data field
     */
	public void setHisNewFloatValue(double newHisNewFloatValue){
		hisNewFloatValue = newHisNewFloatValue;  
	}

    /**
     * Gets the NewFloatValue field
     */
    public double getHisNewFloatValue() throws FieldNotInitializedException {
		// Throws on Double.MIN_VALUE, the same marker that saveStandards writes as null.
		if (hisNewFloatValue != Double.MIN_VALUE) return hisNewFloatValue;
        else throw new FieldNotInitializedException("HisNewFloatValue");
    }


	/**
     * Sets the NewMvaTextValue internal data field
     */
	public void setHisNewMvaTextValue(Vector /* String */ newHisNewMvaTextValue) { 
	    // Same filtering as setHisOldMvaTextValue: non-String elements fail the cast, null and
	    // empty strings are dropped.
	    if (newHisNewMvaTextValue == null) {
	        hisNewMvaTextValue = null;
		} else {
		    Vector /* String */ values = new Vector();
		    String strValue;
		    int index;
		    for (index = 0; index < newHisNewMvaTextValue.size(); index++) {
				strValue = (String) newHisNewMvaTextValue.elementAt(index);
				if(strValue == null || "".equals(strValue)) {
					// ignore
				} else {
					values.addElement(newHisNewMvaTextValue.elementAt(index));
				}
		    }
		    if(values.size() > 0) {
				hisNewMvaTextValue = values;
			} else {
				hisNewMvaTextValue = null;
			}
		}
	}

    /**
     * Gets the NewMvaTextValue field
     * 
     * @return Vector The field's values
     */
    public Vector /* String */ getHisNewMvaTextValue() throws FieldNotInitializedException {
		if (hisNewMvaTextValue == null || hisNewMvaTextValue.size() <= 0) {
			hisNewMvaTextValue = null;
			throw new FieldNotInitializedException("HisNewMvaTextValue");
		} else {
			return hisNewMvaTextValue;
		}
    }


	/**
     * Sets the NewMvaDateTimeValue internal data field
     */
	public void setHisNewMvaDateTimeValue(Vector /* Date */ newHisNewMvaDateTimeValue) { 
	    // Copies non-null Date elements; an all-null input clears the field.
	    if (newHisNewMvaDateTimeValue == null) {
	        hisNewMvaDateTimeValue = null;
		} else {
		    Vector /* Date */ values = new Vector();
		    int index;
		    for (index = 0; index < newHisNewMvaDateTimeValue.size(); index++) {
				if (newHisNewMvaDateTimeValue.elementAt(index) == null) {
					// ignore
				} else {
					values.addElement(newHisNewMvaDateTimeValue.elementAt(index));
				}
		    }
		    if(values.size() > 0) {
				hisNewMvaDateTimeValue = values;
			} else {
				hisNewMvaDateTimeValue = null;
			}
		}
	}

    /**
     * Gets the NewMvaDateTimeValue field
     * 
     * @return Vector The field's values
     */
    public Vector /* Date */ getHisNewMvaDateTimeValue() throws FieldNotInitializedException {
		if (hisNewMvaDateTimeValue == null || hisNewMvaDateTimeValue.size() <= 0) {
			hisNewMvaDateTimeValue = null;
			throw new FieldNotInitializedException("HisNewMvaDateTimeValue");
		} else {
			return hisNewMvaDateTimeValue;
		}
    }


	/**
     * Sets the NewMvaIntValue internal data field
     */
	public void setHisNewMvaIntValue(Vector /* Long */ newHisNewMvaIntValue) { 
	    if (newHisNewMvaIntValue == null) {
	        hisNewMvaIntValue = null;
		} else {
		    Vector /* Long */ values = new Vector();
		    int index;
		    for (index = 0; index < newHisNewMvaIntValue.size(); index++) {
				if (newHisNewMvaIntValue.elementAt(index) == null) {
					// ignore
				} else {
					values.addElement(newHisNewMvaIntValue.elementAt(index));
				}
		    }
		    if(values.size() > 0) {
				hisNewMvaIntValue = values;
			} else {
				hisNewMvaIntValue = null;
			}
		}
	}

    /**
     * Gets the NewMvaIntValue field
     * 
     * @return Vector The field's values
     */
    public Vector /* Long */ getHisNewMvaIntValue() throws FieldNotInitializedException {
		// Empty or null is reported as unset after resetting the field to null.
		if (hisNewMvaIntValue == null || hisNewMvaIntValue.size() <= 0) {
			hisNewMvaIntValue = null;
			throw new FieldNotInitializedException("HisNewMvaIntValue");
		} else {
			return hisNewMvaIntValue;
		}
    }


	/**
     * Sets the NewMvaFloatValue internal data field
     */
	public void setHisNewMvaFloatValue(Vector /* Double */ newHisNewMvaFloatValue) { 
	    if (newHisNewMvaFloatValue == null) {
	        hisNewMvaFloatValue = null;
		} else {
		    Vector /* Double */ values = new Vector();
		    int index;
		    for (index = 0; index < newHisNewMvaFloatValue.size(); index++) {
				if (newHisNewMvaFloatValue.elementAt(index) == null) {
					// ignore
				} else {
					values.addElement(newHisNewMvaFloatValue.elementAt(index));
				}
		    }
		    if(values.size() > 0) {
				hisNewMvaFloatValue = values;
			} else {
				hisNewMvaFloatValue = null;
			}
		}
	}

    /**
     * Gets the NewMvaFloatValue field
     * 
     * @return Vector The field's values
     */
    public Vector /* Double */ getHisNewMvaFloatValue() throws FieldNotInitializedException {
		if (hisNewMvaFloatValue == null || hisNewMvaFloatValue.size() <= 0) {
			hisNewMvaFloatValue = null;
			throw new FieldNotInitializedException("HisNewMvaFloatValue");
		} else {
			return hisNewMvaFloatValue;
		}
    }


	/**
     * Sets the ObjectID internal data field
     */
	public void setHisObjectID(String newHisObjectID) { 
		// Object id, trimmed and cleared on blank; getIntervals queries this column.
		if(newHisObjectID == null || "".equals(newHisObjectID.trim()))
			hisObjectID = null;
		else
			hisObjectID = newHisObjectID.trim(); 
	}

    /**
     * Gets the ObjectID field
     */
    public String getHisObjectID() throws FieldNotInitializedException {
		// Throws when the object id is null or empty.
		if(hisObjectID == null || "".equals(hisObjectID)) {
			hisObjectID = null;
			throw new FieldNotInitializedException("HisObjectID");
		} else	return hisObjectID;
    }

      
    /**
     * Frontline Logger for the History category, used only by the two getIntervals methods; the
     * boolean arguments are passed to Logger.getInstance as they stand.
     */
    private static Logger flLogger = Logger.getInstance("History", true, false);
	
    /**
     * Returns the date intervals during which the given field of the object held
     * one of the given values, according to the field update history.
     *
     * @param context the context
     * @param idObject ID of the object whose history is read
     * @param field name of the field
     * @param values the values looked for
     * @param referenceDate end of a still open interval, now if null
     * @return the intervals, or null if none
     */
    public static DateInterval[] getIntervals(FlContext context, String idObject, String field, Vector values, Date referenceDate) {
    	// The call is logged before any argument is checked.
    	flLogger.logInfo(HistoryBean.class, "getIntervals(BasicBean, String, Vector, Date", "D\ufffdbut");
        // A null referenceDate defaults to the current time, taken at the start of the call.
        if(referenceDate == null) {referenceDate = new Date();}
    	// Without an object id there is nothing to query, so null is returned before any database
    	// access.
    	if(idObject == null) {return null;}    	 
    	// Of these columns the loop reads HisDate and HisNewRefValue.
    	String[] fields = new String[] { "HisDate", "HisOldRefValue", "HisNewRefValue", "HisID" };
    	// Only rows of HisType FIELD_UPDATE_LOG for this object and this field name are read.
    	String[][] query = new String[][] {{
    		"HisObjectID = " + Utils.formatToSQL(context, idObject),
    		"HisType = " + FIELD_UPDATE_LOG,
    		"HisName = " + Utils.formatToSQL(context, field),
    		}};
    	// The loop treats the rows as a timeline, so they are requested ordered by HisDate.
    	String[] orderBy = new String[] {"HisDate"};
    	// A null values Vector becomes empty, so no row matches and the method returns null after
    	// the query has run.
    	if(values == null) {values = new Vector();}
    	
		try {
			flLogger.logInfo(HistoryBean.class, "getIntervals(BasicBean, String, Vector, Date", "on fait le listSummary");
			// Query errors are caught below and logged, so callers get null both when there is no
			// history and when the query failed.
			Vector list = HistoryBean.listSummary(context, fields, query, orderBy);
			if(list != null && list.size() > 0) {
				flLogger.logInfo(HistoryBean.class, "getIntervals(BasicBean, String, Vector, Date", "Il y a de l'historique");
				Date begin = null;
				Date end = null;
				Vector v = new Vector();
				// Walks the rows keeping at most one open interval: begin is set at the first row
				// whose new value is in values, end at the next row whose new value is not, and
				// each completed pair is stored and both are reset.
				for (Iterator iter = list.iterator(); iter.hasNext();) {
					Hashtable row = (Hashtable)iter.next();
					Date date = (Date)row.get("HisDate");
					// The value the field took at this row's date is read from HisNewRefValue.
					String currentValue = (String)row.get("HisNewRefValue");
					if(begin == null) {
						// values.contains compares with equals, so the match is exact and
						// case-sensitive on the stored reference text; a null new value never
						// matches.
						if(currentValue != null && values.contains(currentValue)) {
							begin = date;
						}
					} else {
						// A row whose value is still in values, such as a change from one wanted
						// value to another, keeps the interval open.
						if(end == null && !(currentValue != null && values.contains(currentValue))) {
							end = date;
						}
					}
					if(begin != null && end != null) {
						// Worked example: rows t1 to A, t2 to B and t3 to A with values {A} give
						// [t1, t2] here and then an open interval from t3; with values {A, B} no
						// row closes the interval started at t1.
						v.addElement(new DateInterval(begin, end));
						end = null;
						begin = null;
					}
				}
				if(begin != null && end == null) {
					// An interval still open after the last row ends at referenceDate, so the
					// first example becomes [t1, t2], [t3, referenceDate]. A value held before the
					// first logged row produces no interval, since begin only comes from a row's
					// date.
					v.addElement(new DateInterval(begin, referenceDate));
				}
				if(v.size() > 0) {
					flLogger.logInfo(HistoryBean.class, "getIntervals(BasicBean, String, Vector, Date", "On a des intervalles, on les retourne");
					// Intervals come out in row order as an array; an empty result is reported as
					// null, not as an empty array.
					return (DateInterval[])v.toArray(new DateInterval[v.size()]);
				}
			}
		} catch (SyntaxException e) {
			// SyntaxException and FrontlineException are logged and the method falls through to
			// return null; other exceptions propagate to the caller.
			flLogger.logError(e, HistoryBean.class, "getIntervals(BasicBean, String, Vector, Date","");
		} catch (FrontlineException e) {
			flLogger.logError(e, HistoryBean.class, "getIntervals(BasicBean, String, Vector, Date","");
		}
		flLogger.logInfo(HistoryBean.class, "getIntervals(BasicBean, String, Vector, Date", "On retourne null");
		return null;
    }

    /**
     * Returns the date intervals during which the given field of the object held
     * the given value, according to the field update history.
     *
     * @param context the context
     * @param idObject ID of the object whose history is read
     * @param field name of the field
     * @param value the value looked for, may be null
     * @param referenceDate end of a still open interval, now if null
     * @return the intervals, or null if none
     */
    public static DateInterval[] getIntervals(FlContext context, String idObject, String field, String value, Date referenceDate) {
    	// Single-value form of getIntervals; it starts with the same logging and the same
    	// referenceDate default.
    	flLogger.logInfo(HistoryBean.class, "getIntervals(BasicBean, String, String, Date", "D\ufffdbut");
        if(referenceDate == null) {referenceDate = new Date();}
    	// A null object id returns null without querying.
    	if(idObject == null) {return null;}
    	
    	// Same columns, conditions and HisDate ordering as the Vector form.
    	String[] fields = new String[] { "HisDate", "HisOldRefValue", "HisNewRefValue", "HisID" };
    	String[][] query = new String[][] {{
    		"HisObjectID = " + Utils.formatToSQL(context, idObject),
    		"HisType = " + FIELD_UPDATE_LOG,
    		"HisName = " + Utils.formatToSQL(context, field),
    		}};
    	String[] orderBy = new String[] {"HisDate"};

		try {
			flLogger.logInfo(HistoryBean.class, "getIntervals(BasicBean, String, String, Date", "on fait le listSummary");
			// Rows come back as Hashtables keyed by column name, read the same way as in the
			// Vector form.
			Vector list = HistoryBean.listSummary(context, fields, query, orderBy);
			
			if(list != null && list.size() > 0) {
				flLogger.logInfo(HistoryBean.class, "getIntervals(BasicBean, String, String, Date", "Il y a de l'historique");
				Date begin = null;
				Date end = null;
				Vector v = new Vector();
				for (Iterator iter = list.iterator(); iter.hasNext();) {
					Hashtable row = (Hashtable)iter.next();
					Date date = (Date)row.get("HisDate");
					String currentValue = (String)row.get("HisNewRefValue");
					if(begin == null) {
						// Matching is equality with null allowed on both sides: a null value
						// matches rows whose new value is null, so the method then finds the spans
						// during which the reference was empty.
						if( (currentValue == null && value == null) ||
							(currentValue != null && currentValue.equals(value))) {
							begin = date;
						}
					} else {
						// The interval closes at the first later row that does not match. Example
						// with value B and rows t1 to A, t2 to B, t3 to null and t4 to B: begin is
						// t2, t3 closes [t2, t3], and t4 opens a new interval.
						if(end == null && !( (currentValue == null && value == null) ||
												(currentValue != null && currentValue.equals(value)))) {
							end = date;
						}
					}
					if(begin != null && end != null) {
						v.addElement(new DateInterval(begin, end));
						end = null;
						begin = null;
					}
				}
				if(begin != null && end == null) {
					// In that example the open interval from t4 is closed with referenceDate,
					// giving [t2, t3], [t4, referenceDate].
					v.addElement(new DateInterval(begin, referenceDate));
				}
				if(v.size() > 0) {
					flLogger.logInfo(HistoryBean.class, "getIntervals(BasicBean, String, String, Date", "On a des intervalles, on les retourne");
					// Returned in row order; an empty Vector falls through to null.
					return (DateInterval[])v.toArray(new DateInterval[v.size()]);
				}
			}
		} catch (SyntaxException e) {
			// Caught errors are logged and turned into a null result, as in the Vector form.
			flLogger.logError(e, HistoryBean.class, "getIntervals(BasicBean, String, String, Date","");
		} catch (FrontlineException e) {
			flLogger.logError(e, HistoryBean.class, "getIntervals(BasicBean, String, String, Date","");
		}
		// Reached when there were no rows, no matching rows or a caught error.
		flLogger.logInfo(HistoryBean.class, "getIntervals(BasicBean, String, String, Date", "On retourne null");
		return null;
    }
}
