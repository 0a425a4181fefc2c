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
 * Bean Class providing access to the InvoiceEntry table.<p>
 */
public class InvoiceEntryBean extends BasicBean implements FrontlineLoadable {
	/** Logger for this class */
	private static final Log logger = LogFactory.getLog(InvoiceEntryBean.class);

	/** Attributes for this table */
	private String  ineID =null;
	private String  ineSupplId =null;
	private String  ineInvId =null;
	private String  ineExpId =null;
	private String  ineDescr =null;
	/**
	 * Float.MIN_VALUE marks an unset price. It reads back from a NULL column and is written as
	 * NULL on save. It is the smallest positive float, about 1.4E-45, not the most negative one.
	 * So a price equal to it cannot be told apart from no value, while 0 and negative prices are
	 * kept as real values.
	 */
	private float   ineUnitPrice = Float.MIN_VALUE;
	/**
	 * Integer.MIN_VALUE, -2147483648, marks an unset count. A NULL column loads as this value, the
	 * getter throws on it, and the save writes NULL for it. The two int fields further down use
	 * the same marker.
	 */
	private int     ineNumUnits = Integer.MIN_VALUE;
	private String  ineNotes =null;
	private String  ineCreID =null;
	private String  ineModID =null;
	/**
	 * Dates use null as their unset marker. They are never trimmed, converted or checked here.
	 */
	private Date    ineCrDt =null;
	private Date    ineUpd =null;
	private int     ineMbm = Integer.MIN_VALUE;
	private int     ineMbs = Integer.MIN_VALUE;

	/** Default Constructor */
	public InvoiceEntryBean() throws FrontlineException {
		super();
		// Every constructor sets the table name right after super() and before any load call.
		// Whichever constructor is used, this bean maps to InvoiceEntry.
		SQL_TABLE_NAME = "InvoiceEntry";
	}

		/**
	 * Constructor from an FlContext.
	 * 
	 * @param context FlContext 
	 */
	public InvoiceEntryBean (FlContext context) throws FrontlineException {
		super();
		SQL_TABLE_NAME = "InvoiceEntry";
		this.context = context;
	}

	/**
	 * Constructor from a primary Key.
	 * 
	 * @param id Primary key value for this bean
	 * @param context FlContext 
	 */
	public InvoiceEntryBean (String id, FlContext context) throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME = "InvoiceEntry";
		this.context = context;
		// A failed load is rethrown with the id added to the message. The original exception is
		// not chained; only its message text is kept.
		try {
			populateFromID (id);
		} catch (FrontlineException ex) {
			throw new FrontlineException("[InvoiceEntryBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
		}
	}

	/**
	 * Constructor from a primary Key.
	 * 
	 * @param id Primary key value for this bean
	 * @param session HttpSession 
	 */
	public InvoiceEntryBean (String id, HttpSession session) throws FrontlineException, AccessDeniedException {
	    super();
	    SQL_TABLE_NAME = "InvoiceEntry";
	    this.session = session;
	    // The session is stored and initializeContext runs before the load. The stored session is
	    // also what populateStandardsFromRequest passes to the number parser.
	    initializeContext (session);
	    try {
	    	populateFromID (id);
	    } catch (FrontlineException ex) {
	    	throw new FrontlineException("[InvoiceEntryBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
	    }
	}

	/**
	 * Constructor from a ResultSet.
	 * 
	 * @param rs ResultSet as created by a previous query
	 * @param context FlContext 
	 */
	public InvoiceEntryBean (ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME = "InvoiceEntry";
		this.context = context;
		// An SQLException here is only logged, and the constructor returns normally. The bean is
		// left in whatever state the load had reached, and the caller gets no exception to tell it
		// so.
		try {
			populateFromRS (rs);
		} catch (SQLException ex) {
   			logger.error("[InvoiceEntryBean] SQLException : " + ex.getMessage());
   			logger.error("[InvoiceEntryBean] SQLState : " + ex.getSQLState());
   			logger.error("[InvoiceEntryBean] Vendor : " + ex.getErrorCode());
	     }
	}

	/**
	 * Constructor from a ResultSet.
	 * 
	 * @param rs ResultSet as created by a previous query
	 * @param session HttpSession 
	 */
	public InvoiceEntryBean (ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
	    super();
	    SQL_TABLE_NAME = "InvoiceEntry";
	    this.session = session;
	    initializeContext (session);
	    // Same as the FlContext variant: SQL failures are logged and not rethrown.
	    try {
	    	populateFromRS (rs);
	    } catch (SQLException ex) {
	    	logger.error("[InvoiceEntryBean] SQLException : " + ex.getMessage());
	    	logger.error("[InvoiceEntryBean] SQLState : " + ex.getSQLState());
	    	logger.error("[InvoiceEntryBean] Vendor : " + ex.getErrorCode());
	    }
	}

	/**
	 * Constructor from an HttpSession.
	 * 
	 * @param session HttpSession 
	 */
	public InvoiceEntryBean (HttpSession session) throws FrontlineException {
		super();
		SQL_TABLE_NAME = "InvoiceEntry";
		this.session = session;
		initializeContext (session);
	}

	/**
	 * Return the current value of IneCrDt
	 * 
	 * @return Date
	 */
	public Date getCrDt() throws FieldNotInitializedException {
		// Same result as getIneCrDt. Both throw rather than return null, so a row whose IneCrDt
		// column was NULL needs a caller that catches FieldNotInitializedException.
		if (ineCrDt != null)
		return ineCrDt;
		throw new FieldNotInitializedException("IneCrDt");
	}

	/**
	 * Return the current value of IneCreID
	 * 
	 * @return String
	 */
	public String getCreID() throws FieldNotInitializedException {
	    // An empty string counts as unset, just like null, and this holds for every String getter
	    // in this class. The field is reset to null before throwing, so later reads and saves see
	    // null rather than "".
	    if(ineCreID == null || "".equals(ineCreID)){
	     ineCreID=null;
	     throw new FieldNotInitializedException("IneCreID");
	    }
	    return ineCreID;
	}

	/**
	 * Return the current value of IneID
	 * 
	 * @return String
	 */
	public String getID() throws FieldNotInitializedException {
	    // Same check and side effect as getIneID. A blank key is reported as unset.
	    if(ineID == null || "".equals(ineID)){
	     ineID=null;
	     throw new FieldNotInitializedException("IneID");
	    }
	    return ineID;
	}

	/**
	 * Return the current value of IneCrDt
	 * 
	 * @return Date
	 */
	public Date getIneCrDt()throws FieldNotInitializedException {
		if (ineCrDt != null)
		return ineCrDt;
		throw new FieldNotInitializedException("IneCrDt");
	}

	/**
	 * Return the current value of IneCreID
	 * 
	 * @return String
	 */
	public String getIneCreID()throws FieldNotInitializedException {
	    if(ineCreID == null || "".equals(ineCreID)){
	     ineCreID=null;
	     throw new FieldNotInitializedException("IneCreID");
	    }
	    return ineCreID;
	}

	/**
	 * Return the current value of IneDescr
	 * 
	 * @return String
	 */
	public String getIneDescr()throws FieldNotInitializedException {
	    if(ineDescr == null || "".equals(ineDescr)){
	     ineDescr=null;
	     throw new FieldNotInitializedException("IneDescr");
	    }
	    return ineDescr;
	}

	/**
	 * Return the current value of IneExpId
	 * 
	 * @return String
	 */
	public String getIneExpId()throws FieldNotInitializedException {
	    if(ineExpId == null || "".equals(ineExpId)){
	     ineExpId=null;
	     throw new FieldNotInitializedException("IneExpId");
	    }
	    return ineExpId;
	}

	/**
	 * Return the current value of IneID
	 * 
	 * @return String
	 */
	public String getIneID()throws FieldNotInitializedException {
	    if(ineID == null || "".equals(ineID)){
	     ineID=null;
	     throw new FieldNotInitializedException("IneID");
	    }
	    return ineID;
	}

	/**
	 * Return the current value of IneInvId
	 * 
	 * @return String
	 */
	public String getIneInvId()throws FieldNotInitializedException {
	    if(ineInvId == null || "".equals(ineInvId)){
	     ineInvId=null;
	     throw new FieldNotInitializedException("IneInvId");
	    }
	    return ineInvId;
	}

	/**
	 * Return the current value of IneMbm
	 * 
	 * @return int
	 */
	public int getIneMbm()throws FieldNotInitializedException {
		// The sentinel test is exact. After setIneMbm(Integer.MIN_VALUE) this getter throws and
		// the column is saved as NULL.
		if (ineMbm != Integer.MIN_VALUE)
		return ineMbm;
		throw new FieldNotInitializedException("IneMbm");
	}

	/**
	 * Return the current value of IneMbs
	 * 
	 * @return int
	 */
	public int getIneMbs()throws FieldNotInitializedException {
		if (ineMbs != Integer.MIN_VALUE)
		return ineMbs;
		throw new FieldNotInitializedException("IneMbs");
	}

	/**
	 * Return the current value of IneModID
	 * 
	 * @return String
	 */
	public String getIneModID()throws FieldNotInitializedException {
	    if(ineModID == null || "".equals(ineModID)){
	     ineModID=null;
	     throw new FieldNotInitializedException("IneModID");
	    }
	    return ineModID;
	}

	/**
	 * Return the current value of IneNotes
	 * 
	 * @return String
	 */
	public String getIneNotes()throws FieldNotInitializedException {
	    if(ineNotes == null || "".equals(ineNotes)){
	     ineNotes=null;
	     throw new FieldNotInitializedException("IneNotes");
	    }
	    return ineNotes;
	}

	/**
	 * Return the current value of IneNumUnits
	 * 
	 * @return int
	 */
	public int getIneNumUnits()throws FieldNotInitializedException {
		if (ineNumUnits != Integer.MIN_VALUE)
		return ineNumUnits;
		throw new FieldNotInitializedException("IneNumUnits");
	}

	/**
	 * Return the current value of IneSupplId
	 * 
	 * @return String
	 */
	public String getIneSupplId()throws FieldNotInitializedException {
	    if(ineSupplId == null || "".equals(ineSupplId)){
	     ineSupplId=null;
	     throw new FieldNotInitializedException("IneSupplId");
	    }
	    return ineSupplId;
	}

	/**
	 * Return the current value of IneUnitPrice
	 * 
	 * @return float
	 */
	public float getIneUnitPrice()throws FieldNotInitializedException {
		// Exact float comparison against the sentinel. A computed price that happens to equal
		// Float.MIN_VALUE is reported as unset.
		if (ineUnitPrice != Float.MIN_VALUE)
		return ineUnitPrice;
		throw new FieldNotInitializedException("IneUnitPrice");
	}

	/**
	 * Return the current value of IneUpd
	 * 
	 * @return Date
	 */
	public Date getIneUpd()throws FieldNotInitializedException {
		if (ineUpd != null)
		return ineUpd;
		throw new FieldNotInitializedException("IneUpd");
	}

	/**
	 * Return the current value of IneMbm
	 * 
	 * @return int
	 */
	public int getMbm()throws FieldNotInitializedException {
		if (ineMbm != Integer.MIN_VALUE)
		return ineMbm;
		throw new FieldNotInitializedException("IneMbm");
	}

	/**
	 * Return the current value of IneMbs
	 * 
	 * @return int
	 */
	public int getMbs()throws FieldNotInitializedException {
		if (ineMbs != Integer.MIN_VALUE)
		return ineMbs;
		throw new FieldNotInitializedException("IneMbs");
	}

	/**
	 * Return the current value of IneModID
	 * 
	 * @return String
	 */
	public String getModID()throws FieldNotInitializedException {
	    if(ineModID == null || "".equals(ineModID)){
	     ineModID=null;
	     throw new FieldNotInitializedException("IneModID");
	    }
	    return ineModID;
	}

	/**
	 * Return the current value of IneUpd
	 * 
	 * @return Date
	 */
	public Date getUpd()throws FieldNotInitializedException {
		if (ineUpd != null)
		return ineUpd;
		throw new FieldNotInitializedException("IneUpd");
	}

	/**
	 * List all InvoiceEntry entries, in detail format, as a Vector of InvoiceEntryBean.
	 *
	 * @param context FlContext
	 * @return Vector of InvoiceEntryBean
	 */
	public static Vector list(FlContext context) throws SyntaxException, FrontlineException {
		// The (String[][]) cast fixes which overload a bare null matches. Every shorter overload
		// passes 0,0 for beginIndex and nbEntry when no range is given, and false for andThenOr
		// when no combining mode is given.
		return list(context, "InvoiceEntry", (String[][]) null, (String[]) null, 0,0,false);
	}

	/**
	 * List InvoiceEntry entries, in detail format, as a Vector of InvoiceEntryBean.
	 *
	 * @param context FlContext
	 * @param query String[][]
	 * @return Vector of InvoiceEntryBean
	 */
	public static Vector list(FlContext context, String[][] query) throws SyntaxException, FrontlineException {
		return list(context, "InvoiceEntry", query,  null, 0,0,false);
	}

	/**
	 * List InvoiceEntry entries, in detail format, as a Vector of InvoiceEntryBean.
	 *
	 * @param context FlContext
	 * @param query String[][]
	 * @param orderBy String[]
	 * @return Vector of InvoiceEntryBean
	 */
	public static Vector list(FlContext context, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		return list(context, "InvoiceEntry", query, orderBy, 0,0, false);
	}

	/**
	 * List InvoiceEntry entries, in detail format, as a Vector of InvoiceEntryBean.
	 *
	 * @param context FlContext
	 * @param query String[][]
	 * @param orderBy String[]
	 * @param beginIndex int
	 * @param nbEntry int
	 * @return Vector of InvoiceEntryBean
	 */
	public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(context, "InvoiceEntry", query, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * List InvoiceEntry entries, in detail format, as a Vector of InvoiceEntryBean.
	 *
	 * @param context FlContext
	 * @param query String[][]
	 * @param orderBy String[]
	 * @param beginIndex int
	 * @param nbEntry int
	 * @param andThenOr boolean
	 * @return Vector of InvoiceEntryBean
	 */
	public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(context, "InvoiceEntry", query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * List InvoiceEntry entries, in detail format, as a Vector of InvoiceEntryBean.
	 *
	 * @param context FlContext
	 * @param query String[][]
	 * @param orderBy String[]
	 * @param andThenOr boolean
	 * @return Vector of InvoiceEntryBean
	 */
	public static Vector list(FlContext context, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(context, "InvoiceEntry", query, orderBy, 0,0,andThenOr);
	}

	/**
	 * List InvoiceEntry entries, in detail format, as a Vector of InvoiceEntryBean.
	 *
	 * @param context FlContext
	 * @param query String[][]
	 * @param beginIndex int
	 * @param nbEntry int
	 * @return Vector of InvoiceEntryBean
	 */
	public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(context, "InvoiceEntry", query, null, beginIndex, nbEntry, false);
	}

	/**
	 * List InvoiceEntry entries, in detail format, as a Vector of InvoiceEntryBean.
	 *
	 * @param context FlContext
	 * @param query String[][]
	 * @param beginIndex int
	 * @param nbEntry int
	 * @param andThenOr boolean
	 * @return Vector of InvoiceEntryBean
	 */
	public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(context, "InvoiceEntry", query, null, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * List InvoiceEntry entries, in detail format, as a Vector of InvoiceEntryBean.
	 *
	 * @param context FlContext
	 * @param query String[][]
	 * @param andThenOr boolean
	 * @return Vector of InvoiceEntryBean
	 */
	public static Vector list(FlContext context, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(context, "InvoiceEntry", query, null, 0,0, andThenOr);
	}

	/**
	 * List all InvoiceEntry entries, in detail format, as a Vector of InvoiceEntryBean.
	 *
	 * @param context FlContext
	 * @param orderBy String[]
	 * @return Vector of InvoiceEntryBean
	 */
	public static Vector list(FlContext context, String[] orderBy) throws SyntaxException, FrontlineException {
		return list(context, "InvoiceEntry", (String[][]) null, orderBy, 0,0,false);
	}

	/**
	 * List all InvoiceEntry entries, in detail format, as a Vector of InvoiceEntryBean.
	 *
	 * @param context FlContext
	 * @param orderBy String[]
	 * @param beginIndex int                                    
	 * @param nbEntry int
	 * @return Vector of InvoiceEntryBean
	 */
	public static Vector list(FlContext context, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(context, "InvoiceEntry", (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * List all InvoiceEntry entries, in detail format, as a Vector of InvoiceEntryBean.
	 *
	 * @param context FlContext
	 * @param beginIndex int
	 * @param nbEntry int
	 *
	 * @return Vector of InvoiceEntryBean
	 */
	public static Vector list(FlContext context, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(context, "InvoiceEntry", (String[][]) null, null, beginIndex, nbEntry, false);
	}

	/**
	 * List all InvoiceEntry entries, in detail format, as a Vector of InvoiceEntryBean.
	 *
	 * @param session HttpSession
	 * @return Vector of InvoiceEntryBean
	 */
	public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
		// The HttpSession variants mirror the FlContext ones one for one. Keep the two sets in
		// step when a parameter is added.
		return list(session, "InvoiceEntry", (String[][]) null, null, 0,0,false);
	}

	/**
	 * List InvoiceEntry entries, in detail format, as a Vector of InvoiceEntryBean.
	 *
	 * @param session HttpSession
	 * @param query String[][]
	 * @return Vector of InvoiceEntryBean
	 */
	public static Vector list(HttpSession session, String[][] query) throws SyntaxException, FrontlineException {
		return list(session, "InvoiceEntry", query,  null, 0,0,false);
	}

	/**
	 * List InvoiceEntry entries, in detail format, as a Vector of InvoiceEntryBean.
	 *
	 * @param session HttpSession
	 * @param query String[][]
	 * @param orderBy String[]
	 * @return Vector of InvoiceEntryBean
	 */
	public static Vector list(HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		return list(session, "InvoiceEntry", query, orderBy, 0,0,false);
	}

	/**
	 * List InvoiceEntry entries, in detail format, as a Vector of InvoiceEntryBean.
	 *
	 * @param session HttpSession
	 * @param query String[][]
	 * @param orderBy String[]
	 * @param beginIndex int
	 * @param nbEntry int
	 * @return Vector of InvoiceEntryBean
	 */
	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(session, "InvoiceEntry", query, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * List InvoiceEntry entries, in detail format, as a Vector of InvoiceEntryBean.
	 *
	 * @param session HttpSession
	 * @param query String[][]
	 * @param orderBy String[]
	 * @param beginIndex int
	 * @param nbEntry int
	 * @param andThenOr boolean
	 * @return Vector of InvoiceEntryBean
	 */
	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "InvoiceEntry", query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * List InvoiceEntry entries, in detail format, as a Vector of InvoiceEntryBean.
	 *
	 * @param session HttpSession
	 * @param query String[][]
	 * @param orderBy String[]
	 * @param andThenOr boolean
	 * @return Vector of InvoiceEntryBean
	 */
	public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "InvoiceEntry", query, orderBy, 0,0,andThenOr);
	}

	/**
	 * List InvoiceEntry entries, in detail format, as a Vector of InvoiceEntryBean.
	 *
	 * @param session HttpSession
	 * @param query String[][]
	 * @param beginIndex int
	 * @param nbEntry int
	 * @return Vector of InvoiceEntryBean
	 */
	public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(session, "InvoiceEntry", query, null, beginIndex, nbEntry, false);
	}

	/**
	 * List InvoiceEntry entries, in detail format, as a Vector of InvoiceEntryBean.
	 *
	 * @param session HttpSession
	 * @param query String[][]
	 * @param beginIndex int
	 * @param nbEntry int
	 * @param andThenOr boolean
	 * @return Vector of InvoiceEntryBean
	 */
	public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "InvoiceEntry", query, null, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * List InvoiceEntry entries, in detail format, as a Vector of InvoiceEntryBean.
	 *
	 * @param session HttpSession
	 * @param query String[][]
	 * @param andThenOr boolean
	 * @return Vector of InvoiceEntryBean
	 */
	public static Vector list(HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "InvoiceEntry", query, null, 0,0, andThenOr);
	}

	/**
	 * List all InvoiceEntry entries, in detail format, as a Vector of InvoiceEntryBean.
	 *
	 * @param session HttpSession
	 * @param orderBy String[]
	 * @return Vector of InvoiceEntryBean
	 */
	public static Vector list(HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException {
		return list(session, "InvoiceEntry", (String[][]) null, orderBy, 0,0,false);
	}

	/**
	 * List all InvoiceEntry entries, in detail format, as a Vector of InvoiceEntryBean.
	 *
	 * @param session HttpSession
	 * @param orderBy String[]
	 * @param beginIndex int
	 * @param nbEntry int
	 *
	 * @return Vector of InvoiceEntryBean
	 */
	public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(session, "InvoiceEntry", (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * List all InvoiceEntry entries, in detail format, as a Vector of InvoiceEntryBean.
	 *
	 * @param session HttpSession
	 * @param beginIndex int
	 * @param nbEntry int
	 *
	 * @return Vector of InvoiceEntryBean
	 */
	public static Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(session, "InvoiceEntry", (String[][]) null, null, beginIndex, nbEntry, false);
	}

	/**
	 * List all InvoiceEntry entries, in summary format, restricted to the given fields.
	 *
	 * @param context FlContext
	 * @param fields String[]
	 * @return Vector
	 */
	public static Vector listSummary(FlContext context, String[] fields) throws SyntaxException, FrontlineException {
		// Summary listings go straight to BasicBean.listSummary with the caller's field list. The
		// element type is whatever that method builds; these are not documented as
		// InvoiceEntryBean.
		return BasicBean.listSummary(context, "InvoiceEntry", fields, (String[][]) null, null, 0,0,false);
	}

	/**
	 * List InvoiceEntry entries, in summary format, restricted to the given fields.
	 *
	 * @param context FlContext
	 * @param fields String[]
	 * @param query String[][]
	 * @return Vector
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "InvoiceEntry", fields, query,  null, 0,0,false);
	}

	/**
	 * List InvoiceEntry entries, in summary format, restricted to the given fields.
	 *
	 * @param context FlContext
	 * @param fields String[]
	 * @param query String[][]
	 * @param orderBy String[]
	 * @return Vector
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "InvoiceEntry", fields, query, orderBy, 0,0,false);
	}

	/**
	 * List InvoiceEntry entries, in summary format, restricted to the given fields.
	 *
	 * @param context FlContext
	 * @param fields String[]
	 * @param query String[][]
	 * @param orderBy String[]
	 * @param beginIndex int
	 * @param nbEntry int
	 * @return Vector
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "InvoiceEntry",fields, query, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * List InvoiceEntry entries, in summary format, restricted to the given fields.
	 *
	 * @param context FlContext
	 * @param fields String[]
	 * @param query String[][]
	 * @param orderBy String[]
	 * @param beginIndex int
	 * @param nbEntry int
	 * @param andThenOr boolean
	 * @return Vector
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "InvoiceEntry", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * List InvoiceEntry entries, in summary format, restricted to the given fields.
	 *
	 * @param context FlContext
	 * @param fields String[]
	 * @param query String[][]
	 * @param orderBy String[]
	 * @param andThenOr boolean
	 * @return Vector
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "InvoiceEntry", fields, query, orderBy, 0,0,andThenOr);
	}

	/**
	 * List InvoiceEntry entries, in summary format, restricted to the given fields.
	 *
	 * @param context FlContext
	 * @param fields String[]
	 * @param query String[][]
	 * @param beginIndex int
	 * @param nbEntry int
	 * @return Vector
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "InvoiceEntry", fields, query, null, beginIndex, nbEntry, false);
	}

	/**
	 * List InvoiceEntry entries, in summary format, restricted to the given fields.
	 *
	 * @param context FlContext
	 * @param fields String[]
	 * @param query String[][]
	 * @param beginIndex int
	 * @param nbEntry int
	 * @param andThenOr boolean
	 * @return Vector
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "InvoiceEntry", fields, query, null, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * List InvoiceEntry entries, in summary format, restricted to the given fields.
	 *
	 * @param context FlContext
	 * @param fields String[]
	 * @param query String[][]
	 * @param andThenOr boolean
	 * @return Vector
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "InvoiceEntry", fields, query, null, 0,0, andThenOr);
	}

	/**
	 * List all InvoiceEntry entries, in summary format, restricted to the given fields.
	 *
	 * @param context FlContext
	 * @param fields String[]
	 * @param orderBy String[]
	 * @return Vector
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "InvoiceEntry", fields, (String[][]) null, orderBy, 0,0,false);
	}

	/**
	 * List all InvoiceEntry entries, in summary format, restricted to the given fields.
	 *
	 * @param context FlContext
	 * @param fields String[]
	 * @param orderBy String[]
	 * @param beginIndex int
	 * @param nbEntry int
	 * @return Vector
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "InvoiceEntry", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * List all InvoiceEntry entries, in summary format, restricted to the given fields.
	 *
	 * @param context FlContext
	 * @param fields String[]
	 * @param beginIndex int
	 * @param nbEntry int
	 *
	 * @return Vector
	 */
	public static Vector listSummary(FlContext context, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "InvoiceEntry", fields, (String[][]) null, null, beginIndex, nbEntry, false);
	}

	/**
	 * List all InvoiceEntry entries, in summary format, restricted to the given fields.
	 *
	 * @param session HttpSession
	 * @param fields String[]
	 * @return Vector
	 */
	public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "InvoiceEntry", fields, (String[][]) null, null, 0,0,false);
	}

	/**
	 * List InvoiceEntry entries, in summary format, restricted to the given fields.
	 *
	 * @param session HttpSession
	 * @param fields String[]
	 * @param query String[][]
	 * @return Vector
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "InvoiceEntry", fields, query,  null, 0,0,false);
	}

	/**
	 * List InvoiceEntry entries, in summary format, restricted to the given fields.
	 *
	 * @param session HttpSession
	 * @param fields String[]
	 * @param query String[][]
	 * @param orderBy String[]
	 * @return Vector
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "InvoiceEntry", fields, query, orderBy, 0,0,false);
	}

	/**
	 * List InvoiceEntry entries, in summary format, restricted to the given fields.
	 *
	 * @param session HttpSession
	 * @param fields String[]
	 * @param query String[][]
	 * @param orderBy String[]
	 * @param beginIndex int
	 * @param nbEntry int
	 * @return Vector
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "InvoiceEntry",fields, query, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * List InvoiceEntry entries, in summary format, restricted to the given fields.
	 *
	 * @param session HttpSession
	 * @param fields String[]
	 * @param query String[][]
	 * @param orderBy String[]
	 * @param beginIndex int
	 * @param nbEntry int
	 * @param andThenOr boolean
	 * @return Vector
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "InvoiceEntry", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * List InvoiceEntry entries, in summary format, restricted to the given fields.
	 *
	 * @param session HttpSession
	 * @param fields String[]
	 * @param query String[][]
	 * @param orderBy String[]
	 * @param andThenOr boolean
	 * @return Vector
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "InvoiceEntry", fields, query, orderBy, 0,0,andThenOr);
	}

	/**
	 * List InvoiceEntry entries, in summary format, restricted to the given fields.
	 *
	 * @param session HttpSession
	 * @param fields String[]
	 * @param query String[][]
	 * @param beginIndex int
	 * @param nbEntry int
	 * @return Vector
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "InvoiceEntry", fields, query, null, beginIndex, nbEntry, false);
	}

	/**
	 * List InvoiceEntry entries, in summary format, restricted to the given fields.
	 *
	 * @param session HttpSession
	 * @param fields String[]
	 * @param query String[][]
	 * @param beginIndex int
	 * @param nbEntry int
	 * @param andThenOr boolean
	 * @return Vector
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "InvoiceEntry", fields, query, null, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * List InvoiceEntry entries, in summary format, restricted to the given fields.
	 *
	 * @param session HttpSession
	 * @param fields String[]
	 * @param query String[][]
	 * @param andThenOr boolean
	 * @return Vector
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "InvoiceEntry", fields, query, null, 0,0, andThenOr);
	}

	/**
	 * List all InvoiceEntry entries, in summary format, restricted to the given fields.
	 *
	 * @param session HttpSession
	 * @param fields String[]
	 * @param orderBy String[]
	 * @return Vector
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "InvoiceEntry", fields, (String[][]) null, orderBy,0,0,false);
	}

	/**
	 * List all InvoiceEntry entries, in summary format, restricted to the given fields.
	 *
	 * @param session HttpSession
	 * @param fields String[]
	 * @param orderBy String[]
	 * @param beginIndex int
	 * @param nbEntry int
	 * @return Vector
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "InvoiceEntry", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * List all InvoiceEntry entries, in summary format, restricted to the given fields.
	 *
	 * @param session HttpSession
	 * @param fields String[]
	 * @param beginIndex int
	 * @param nbEntry int
	 *
	 * @return Vector
	 */
	public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "InvoiceEntry", fields, (String[][]) null, null, beginIndex, nbEntry, false);
	}


	/**
	 * Populate the Standard fields of the bean from the Web Request Object.
	 *
	 * @param request HttpServletRequest
	 */
	public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {
		// Each editable field follows three cases. If the parameter is present, its trimmed value
		// is stored, and an empty result becomes null or the numeric sentinel. If it is absent but
		// named in $$presentFields, the field is cleared. If it is absent from both, the field
		// keeps its current value. ID, creator, modifier, both dates, Mbm and Mbs are never taken
		// from the request.
		String  param;
		Enumeration names = request.getParameterNames();
		String  multivalSeparator;
		Vector presentFields;

		// $$multivalSeparator lets the form choose the delimiter for $$presentFields, and "|" is
		// used when it gives none. With "|", the value "IneDescr|IneNotes" names two fields.
		multivalSeparator = Utils.translateParam (context, request.getParameter("$$multivalSeparator"));
		if (multivalSeparator == null)
			multivalSeparator = "|";
		presentFields = Utils.explodeList(Utils.translateParam (context, request.getParameter("$$presentFields")), multivalSeparator);
		// Presence is tested against the parameter names, not against getParameter returning a
		// value. A parameter sent with an empty value therefore still counts as present, and it
		// clears the field.
		Vector attributeNames = new Vector();
		while (names.hasMoreElements())
			attributeNames.addElement(names.nextElement());

		// The else branch clears a field only when the form declared it in $$presentFields. A
		// field the form never showed keeps its loaded value.
		if (attributeNames.contains("IneSupplId")) {
			param = Utils.translateParam (context, request.getParameter("IneSupplId"));
			// Leading and trailing blanks are dropped, so "  A12 " is stored as "A12" and "   " as
			// null.
			param = param.trim();
			ineSupplId = param.equals("") ? null:param;
		} else if (presentFields.contains("IneSupplId"))
			ineSupplId = null;
		if (attributeNames.contains("IneInvId")) {
			param = Utils.translateParam (context, request.getParameter("IneInvId"));
			param = param.trim();
			ineInvId = param.equals("") ? null:param;
		} else if (presentFields.contains("IneInvId"))
			ineInvId = null;
		if (attributeNames.contains("IneExpId")) {
			param = Utils.translateParam (context, request.getParameter("IneExpId"));
			param = param.trim();
			ineExpId = param.equals("") ? null:param;
		} else if (presentFields.contains("IneExpId"))
			ineExpId = null;
		if (attributeNames.contains("IneDescr")) {
			param = Utils.translateParam (context, request.getParameter("IneDescr"));
			param = param.trim();
			ineDescr = param.equals("") ? null:param;
		} else if (presentFields.contains("IneDescr"))
			ineDescr = null;
		if (attributeNames.contains("IneUnitPrice")) {
			param = Utils.translateParam (context, request.getParameter("IneUnitPrice"));
			param = param.trim();
			try {
				// An empty entry resets the price to the sentinel. Parsing uses the session, not
				// the context. A ParseException aborts the whole method: fields handled above are
				// already changed, while the price and the fields below keep their old values.
				ineUnitPrice = param.equals("") ? Float.MIN_VALUE:Utils.formatNumberFromWeb(session, param).floatValue();
			} catch (ParseException pe) { throw new FrontlineException("Cannot parse ineUnitPrice field value as a Number");}
		} else if (presentFields.contains("IneUnitPrice"))
			ineUnitPrice = Float.MIN_VALUE;
		if (attributeNames.contains("IneNumUnits")) {
			param = Utils.translateParam (context, request.getParameter("IneNumUnits"));
			param = param.trim();
			try {
				// intValue() keeps only the integer part, so a parsed 2.9 is stored as 2. A parse
				// failure here leaves IneNotes unread.
				ineNumUnits = param.equals("") ? Integer.MIN_VALUE:Utils.formatNumberFromWeb(session, param).intValue();
			} catch (ParseException pe) { throw new FrontlineException("Cannot parse ineNumUnits field value as a Number");}
		} else if (presentFields.contains("IneNumUnits"))
			ineNumUnits = Integer.MIN_VALUE;
		if (attributeNames.contains("IneNotes")) {
			param = Utils.translateParam (context, request.getParameter("IneNotes"));
			param = param.trim();
			ineNotes = param.equals("") ? null:param;
		} else if (presentFields.contains("IneNotes"))
			ineNotes = null;

	}

	/**
	 * Populate the Standard fields of the bean from a ResultSet.
	 *
	 * @param rs ResultSet
	 */
	public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {

		// Strings are trimmed after reading, so padded column values match values set through the
		// setters. A NULL column stays null. An all-blank column becomes "", which the getters
		// then report as unset.
		ineID = rs.getString("IneID");
		ineID = (ineID == null) ? null:ineID.trim();
		ineSupplId = rs.getString("IneSupplId");
		ineSupplId = (ineSupplId == null) ? null:ineSupplId.trim();
		ineInvId = rs.getString("IneInvId");
		ineInvId = (ineInvId == null) ? null:ineInvId.trim();
		ineExpId = rs.getString("IneExpId");
		ineExpId = (ineExpId == null) ? null:ineExpId.trim();
		ineDescr = rs.getString("IneDescr");
		ineDescr = (ineDescr == null) ? null:ineDescr.trim();

		// getFloat returns 0 for a NULL column. wasNull must be checked right after this call,
		// before any other column is read, to turn NULL into the sentinel. Without it, a NULL
		// price would load as 0 and be saved back as 0.
		ineUnitPrice = rs.getFloat("IneUnitPrice");
		if (rs.wasNull()) ineUnitPrice = Float.MIN_VALUE;

		// Same wasNull rule as the price: without it, a NULL count would load and save as 0.
		ineNumUnits = rs.getInt("IneNumUnits");
		if (rs.wasNull()) ineNumUnits = Integer.MIN_VALUE;

		ineNotes = rs.getString("IneNotes");
		ineNotes = (ineNotes == null) ? null:ineNotes.trim();
		ineCreID = rs.getString("IneCreID");
		ineCreID = (ineCreID == null) ? null:ineCreID.trim();
		ineModID = rs.getString("IneModID");
		ineModID = (ineModID == null) ? null:ineModID.trim();

		// getTimestamp already gives null for a NULL column, and null is the unset marker for
		// dates, so no wasNull check is needed. The Timestamp is kept as a Date.
		ineCrDt = rs.getTimestamp("IneCrDt");

		ineUpd = rs.getTimestamp("IneUpd");

		// Mbm and Mbs follow the same getInt then wasNull order as the count.
		ineMbm = rs.getInt("IneMbm");
		if (rs.wasNull()) ineMbm = Integer.MIN_VALUE;

		ineMbs = rs.getInt("IneMbs");
		if (rs.wasNull()) ineMbs = Integer.MIN_VALUE;

	}

	/** No action currently */
	protected void postDelete() throws FrontlineException { }

	/** No action currently */
	protected void postLoad() throws FrontlineException { }

	/** No action currently */
	protected void postSave() throws FrontlineException { }

	/** No action currently */
	protected void preDelete() throws  FrontlineException { }

	/** No action currently */
	protected void preLoad() throws FrontlineException { }

	/** No action currently */
	protected void preSave() throws FrontlineException { }

	/**
	 * Fill vectors with columnNames & columnValues to save.
	 *
	 * @param columnNames Vector
	 * @param columnValues Vector
	 */
	protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {

		// columnNames and columnValues are parallel: each name is added with exactly one value, so
		// the i-th value belongs to the i-th name. A new column needs both additions, at the same
		// point in the sequence.
		columnNames.addElement("IneSupplId");
		// The literal text null stands for an unset value. Set strings pass through
		// Utils.formatToSQL instead.
		if (ineSupplId == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL (context,  ineSupplId));

		columnNames.addElement("IneInvId");
		if (ineInvId == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL (context,  ineInvId));

		columnNames.addElement("IneExpId");
		if (ineExpId == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL (context,  ineExpId));

		columnNames.addElement("IneDescr");
		if (ineDescr == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL (context,  ineDescr));

		// String.valueOf turns 12.5f into "12.5", but values of 10^7 or more come out in exponent
		// form, such as "1.0E7".
		columnNames.addElement("IneUnitPrice");
		if (ineUnitPrice == Float.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(ineUnitPrice));

		columnNames.addElement("IneNumUnits");
		if (ineNumUnits == Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(ineNumUnits));

		columnNames.addElement("IneNotes");
		if (ineNotes == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL (context,  ineNotes));

		// Mbm and Mbs are saved from this bean. ID, creator, modifier and the two dates are not
		// added by this method.
		columnNames.addElement("IneMbm");
		if (ineMbm == Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(ineMbm));

		columnNames.addElement("IneMbs");
		if (ineMbs == Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(ineMbs));

	}

	/**
	 * Set the value of IneCrDt with newIneCrDt
	 *
	 * @param newIneCrDt Date
	 */
	protected void setCrDt(Date newIneCrDt) {
		// The Date is stored as given, with no copy made here. Later changes to the passed object
		// therefore show in the bean.
		ineCrDt = newIneCrDt;
	}

	/**
	 * Set the value of IneCreID with newIneCreID
	 *
	 * @param newIneCreID String
	 */
	protected void setCreID(String newIneCreID) {
	    // Every String setter applies the same rule as the request path: the value is trimmed, and
	    // null or blank is stored as null. "  x " becomes "x", and "  " becomes null.
	    if(newIneCreID != null && !"".equals(newIneCreID.trim()))
		 ineCreID = newIneCreID.trim();
	    else
	    	ineCreID=null;
	}

	/**
	 * Set the value of IneID with newIneID
	 *
	 * @param newIneID String
	 */
	public void setID(String newIneID) {
	    // A null or blank id clears the key, after which getID and getIneID throw.
	    if(newIneID != null && !"".equals(newIneID.trim()))
		 ineID = newIneID.trim();
	    else
	    	ineID=null;
	}

	/**
	 * Set the value of IneCrDt with newIneCrDt
	 *
	 * @param newIneCrDt Date
	 */
	public void setIneCrDt(Date newIneCrDt){
		ineCrDt = newIneCrDt;
	}

	/**
	 * Set the value of IneCreID with newIneCreID
	 *
	 * @param newIneCreID String
	 */
	public void setIneCreID(String newIneCreID){
	    if(newIneCreID != null && !"".equals(newIneCreID.trim()))
		 ineCreID = newIneCreID.trim();
	    else
	    	ineCreID=null;
	}

	/**
	 * Set the value of IneDescr with newIneDescr
	 *
	 * @param newIneDescr String
	 */
	public void setIneDescr(String newIneDescr){
	    if(newIneDescr != null && !"".equals(newIneDescr.trim()))
		 ineDescr = newIneDescr.trim();
	    else
	    	ineDescr=null;
	}

	/**
	 * Set the value of IneExpId with newIneExpId
	 *
	 * @param newIneExpId String
	 */
	public void setIneExpId(String newIneExpId){
	    if(newIneExpId != null && !"".equals(newIneExpId.trim()))
		 ineExpId = newIneExpId.trim();
	    else
	    	ineExpId=null;
	}

	/**
	 * Set the value of IneID with newIneID
	 *
	 * @param newIneID String
	 */
	public void setIneID(String newIneID){
	    if(newIneID != null && !"".equals(newIneID.trim()))
		 ineID = newIneID.trim();
	    else
	    	ineID=null;
	}

	/**
	 * Set the value of IneInvId with newIneInvId
	 *
	 * @param newIneInvId String
	 */
	public void setIneInvId(String newIneInvId){
	    if(newIneInvId != null && !"".equals(newIneInvId.trim()))
		 ineInvId = newIneInvId.trim();
	    else
	    	ineInvId=null;
	}

	/**
	 * Set the value of IneMbm with newIneMbm
	 *
	 * @param newIneMbm int
	 */
	public void setIneMbm(int newIneMbm){
		// There is no check against the sentinel; passing Integer.MIN_VALUE is how the field is
		// cleared.
		ineMbm = newIneMbm;
	}

	/**
	 * Set the value of IneMbs with newIneMbs
	 *
	 * @param newIneMbs int
	 */
	public void setIneMbs(int newIneMbs){
		ineMbs = newIneMbs;
	}

	/**
	 * Set the value of IneModID with newIneModID
	 *
	 * @param newIneModID String
	 */
	public void setIneModID(String newIneModID){
	    if(newIneModID != null && !"".equals(newIneModID.trim()))
		 ineModID = newIneModID.trim();
	    else
	    	ineModID=null;
	}

	/**
	 * Set the value of IneNotes with newIneNotes
	 *
	 * @param newIneNotes String
	 */
	public void setIneNotes(String newIneNotes){
	    if(newIneNotes != null && !"".equals(newIneNotes.trim()))
		 ineNotes = newIneNotes.trim();
	    else
	    	ineNotes=null;
	}

	/**
	 * Set the value of IneNumUnits with newIneNumUnits
	 *
	 * @param newIneNumUnits int
	 */
	public void setIneNumUnits(int newIneNumUnits){
		// Passing Integer.MIN_VALUE clears the count, which is then saved as NULL.
		ineNumUnits = newIneNumUnits;
	}

	/**
	 * Set the value of IneSupplId with newIneSupplId
	 *
	 * @param newIneSupplId String
	 */
	public void setIneSupplId(String newIneSupplId){
	    if(newIneSupplId != null && !"".equals(newIneSupplId.trim()))
		 ineSupplId = newIneSupplId.trim();
	    else
	    	ineSupplId=null;
	}

	/**
	 * Set the value of IneUnitPrice with newIneUnitPrice
	 *
	 * @param newIneUnitPrice float
	 */
	public void setIneUnitPrice(float newIneUnitPrice){
		// Passing Float.MIN_VALUE clears the price, which is then saved as NULL.
		ineUnitPrice = newIneUnitPrice;
	}

	/**
	 * Set the value of IneUpd with newIneUpd
	 *
	 * @param newIneUpd Date
	 */
	public void setIneUpd(Date newIneUpd){
		// Passing null clears the date; the value is stored as given.
		ineUpd = newIneUpd;
	}

	/**
	 * Set the value of IneMbm with newIneMbm
	 *
	 * @param newIneMbm int
	 */
	protected void setMbm(int newIneMbm) {
		// Protected twin of setIneMbm with the same effect, sentinel included.
		ineMbm = newIneMbm;
	}

	/**
	 * Set the value of IneMbs with newIneMbs
	 *
	 * @param newIneMbs int
	 */
	protected void setMbs(int newIneMbs) {
		ineMbs = newIneMbs;
	}

	/**
	 * Set the value of IneModID with newIneModID
	 *
	 * @param newIneModID String
	 */
	protected void setModID(String newIneModID) {
	    if(newIneModID != null && !"".equals(newIneModID.trim()))
		 ineModID = newIneModID.trim();
	    else
	    	ineModID=null;
	}

	/**
	 * Set the value of IneUpd with newIneUpd
	 *
	 * @param newIneUpd Date
	 */
	protected void setUpd(Date newIneUpd) {
		ineUpd = newIneUpd;
	}
}
