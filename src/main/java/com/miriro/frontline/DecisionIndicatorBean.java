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
 * Bean for one row of the DecisionIndicator table. Unset values are null for text and dates,
 * Integer.MIN_VALUE for ints and Float.MIN_VALUE for the float. Each marker is loaded from and
 * saved as SQL NULL, and the getters throw FieldNotInitializedException when a field holds it.
 */
public class DecisionIndicatorBean extends BasicBean implements FrontlineLoadable {
	private static final Log logger = LogFactory.getLog(DecisionIndicatorBean.class);

	//--private attributes
	//----------------------------------------------------------
	//----------------------------------------------------------
	private String	dinID			= null ;
	private String	dinIndicatorName	= null ;
	private String	dinDescription	= null ;
	/**
	 * Float.MIN_VALUE here marks the step as unset; it is the smallest positive float, not a
	 * negative bound.
	 */
	private float	dinVarStep		= Float.MIN_VALUE ;
	private String	dinBeanName		= null ;
	private String	dinParameters	= null ;
	private String	dinVarDirection	= null ;
	private String	dinType			= null ;
	private Date	dinFirstDate		= null ;
	private Date	dinLastDate		= null ;
	/**
	 * Integer.MIN_VALUE marks the period as unset, so this value cannot be stored as a real
	 * period.
	 */
	private int	dinPeriod		= Integer.MIN_VALUE ;
	private String	dinCreID		= null ;
	private String	dinModID		= null ;
	private Date	dinCrDt			= null ;
	private Date	dinUpd			= null ;
	/**
	 * DinMbm and DinMbs use the same Integer.MIN_VALUE unset marker and are saved as null while
	 * they hold it.
	 */
	private int	dinMbm			= Integer.MIN_VALUE ;
	private int	dinMbs			= Integer.MIN_VALUE ;
	
	//--constructors
	//----------------------------------------------------------
	//----------------------------------------------------------
	/**
	 * DecisionIndicatorBean
	 *
	 * Constructs a DecisionIndicatorBean bound to the DecisionIndicator table.
	 *
	 */
	public DecisionIndicatorBean() throws FrontlineException {
		super();
		// This must come after super(), and every constructor repeats it, so the bean is bound to
		// the DecisionIndicator table before any load or save.
		SQL_TABLE_NAME = "DecisionIndicator" ;	
	}

	/**
	 * DecisionIndicatorBean
	 *
	 * Constructs a DecisionIndicatorBean bound to the DecisionIndicator table.
	 *
	 * @param newContext FlContext
	 */
	public DecisionIndicatorBean(FlContext newContext) throws FrontlineException{
		super();
		SQL_TABLE_NAME = "DecisionIndicator" ;
		context = newContext;
	}

	/**
	 * DecisionIndicatorBean
	 *
	 * Constructs and initializes a DecisionIndicatorBean from <code>id</code> 
	 *
	 * @param id String
	 * @param newContext FlContext
	 * @exception FrontlineException if an error occurs
	 * @exception AccessDeniedException if depending on custom access rules
	 */
	public DecisionIndicatorBean(String id, FlContext newContext) throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME = "DecisionIndicator" ;
		// The context is assigned before populateFromID, so the load runs with the caller's
		// context rather than whatever super() left.
		context = newContext;

		try {
			populateFromID(id);
		} catch(FrontlineException e) {
			// The load error is rethrown with the id in the message. Only the cause's message is
			// carried over, not the cause itself or its stack trace.
			throw new FrontlineException("[DecisionIndicatorBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + e.getMessage() + ")");
		}
	}

	/**
	 * DecisionIndicatorBean
	 *
	 * Constructs and initializes a DecisionIndicatorBean from <code>id</code> 
	 *
	 * @param id String
	 * @param session HttpSession
	 * @exception FrontlineException if an error occurs
	 * @exception AccessDeniedException if depending on custom access rules
	 */
	public DecisionIndicatorBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME = "DecisionIndicator" ;
		
		// The session field is set first, then the context is built from the same session, before
		// any row is loaded.
		this.session = session;
		initializeContext(session);
		
		try {
			populateFromID(id);
		} catch(FrontlineException e) {
			// The wrapped message includes the id that failed to load, so a caller can see which
			// row it was.
			throw new FrontlineException("[DecisionIndicatorBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + e.getMessage() + ")");
		}
	}

	/**
	 * DecisionIndicatorBean
	 *
	 * Constructs and initializes a DecisionIndicatorBean from data provided in the given
	 * resultset at the cursor position.
	 *
	 * @param rs ResultSet
	 * @param newContext FlContext
	 * @exception FrontlineException if an error occurs
	 * @exception AccessDeniedException if depending on custom access rules
	 */
	public DecisionIndicatorBean(ResultSet rs, FlContext newContext) throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME = "DecisionIndicator" ;
		
		// The context is set before populateFromRS reads the row at the current cursor position.
		// This constructor does not move the cursor.
		context = newContext;
		
		try {	
			populateFromRS(rs);
		} catch (SQLException e) {
			// A SQLException while reading the row is logged and not rethrown. The constructor
			// still returns, and the bean may be only partly populated, with later fields left at
			// their unset values.
			logger.error("[DecisionIndicatorBean] SQLException : " + e.getMessage());
			logger.error("[DecisionIndicatorBean] SQLState : " + e.getSQLState());
			logger.error("[DecisionIndicatorBean] Vendor : " + e.getErrorCode());
		}
	}

	/**
	 * DecisionIndicatorBean
	 *
	 * Constructs and initializes a DecisionIndicatorBean from data provided in the given
	 * resultset at the cursor position.
	 *
	 * @param rs ResultSet
	 * @param session HttpSession
	 * @exception FrontlineException if an error occurs
	 * @exception AccessDeniedException if depending on custom access rules
	 */
	public DecisionIndicatorBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME = "DecisionIndicator" ;
		
		this.session = session;
		// The context is built from the session before the row is read, as in the id-based session
		// constructor.
		initializeContext(session);
		
		try {
			populateFromRS(rs);
		} catch(SQLException e) {
			// Same as the FlContext variant: the row error is logged only, so callers get a
			// possibly partial bean instead of an exception.
			logger.error("[DecisionIndicatorBean] SQLException : " + e.getMessage());
			logger.error("[DecisionIndicatorBean] SQLState : " + e.getSQLState());
			logger.error("[DecisionIndicatorBean] Vendor : " + e.getErrorCode());
		}
	}	

	/**
	 * DecisionIndicatorBean
	 *
	 * Constructs a DecisionIndicatorBean bound to the DecisionIndicator table,
	 * with its context initialized from the session.
	 *
	 * @param session HttpSession
	 */
	public DecisionIndicatorBean(HttpSession session) throws FrontlineException {
		super();
		SQL_TABLE_NAME = "DecisionIndicator" ;
		
		this.session = session;
		initializeContext(session);
	}

	
	//--public get methods
	//----------------------------------------------------------
	//----------------------------------------------------------
 
	/**
	 * Returns the dinCrDt member.
	 *
	 * @return Date
	 * @exception FieldNotInitializedException if the member is not initialized
	 */
	public Date getCrDt() throws FieldNotInitializedException {
		// Dates have no empty form, so only null counts as unset here.
		if(dinCrDt != null) return dinCrDt; 
		throw new FieldNotInitializedException("DinCrDt");
	}

	/**
	 * Returns the dinCreID member.
	 *
	 * @return String
	 * @exception FieldNotInitializedException if the member is not initialized
	 */
	public String getCreID() throws FieldNotInitializedException {
		if(dinCreID != null && !"".equals(dinCreID)) return dinCreID; 
		// An empty string counts as unset. The field is reset to null before the exception, so
		// this getter can change the bean's state.
		dinCreID = null;
		throw new FieldNotInitializedException("DinCreID");
	}

	/**
	 * Returns dinBeanName
	 *
	 * @return String
	 */
	public String getDinBeanName() throws FieldNotInitializedException {		if(dinBeanName != null && !"".equals(dinBeanName)) return(dinBeanName) ;
		// Empty text counts as unset and is normalised to null before throwing, like the other
		// text getters.
		dinBeanName = null;
		throw new FieldNotInitializedException("DinBeanName") ;
	}

	/**
	 * Returns dinCrDt
	 *
	 * @return Date
	 */
	public Date getDinCrDt() throws FieldNotInitializedException {		if(dinCrDt != null) return(dinCrDt) ;
		throw new FieldNotInitializedException("DinCrDt") ;
	}

	/**
	 * Returns dinCreID
	 *
	 * @return String
	 */
	public String getDinCreID() throws FieldNotInitializedException {		if(dinCreID != null && !"".equals(dinCreID)) return(dinCreID) ;
		dinCreID = null;
		throw new FieldNotInitializedException("DinCreID") ;
	}

	/**
	 * Returns dinDescription
	 *
	 * @return String
	 */
	public String getDinDescription() throws FieldNotInitializedException {		if(dinDescription != null && !"".equals(dinDescription)) return(dinDescription) ;
		dinDescription = null;
		throw new FieldNotInitializedException("DinDescription") ;
	}

	/**
	 * Returns dinFirstDate
	 *
	 * @return Date
	 */
	public Date getDinFirstDate() throws FieldNotInitializedException {		if(dinFirstDate != null) return(dinFirstDate) ;
		throw new FieldNotInitializedException("DinFirstDate") ;
	}

	/**
	 * Returns dinID
	 *
	 * @return String
	 */
	public String getDinID() throws FieldNotInitializedException {		if(dinID != null && !"".equals(dinID)) return(dinID) ;
		dinID = null;
		throw new FieldNotInitializedException("DinID") ;
	}

	/**
	 * Returns dinIndicatorName
	 *
	 * @return String
	 */
	public String getDinIndicatorName() throws FieldNotInitializedException {		if(dinIndicatorName != null && !"".equals(dinIndicatorName)) return(dinIndicatorName) ;
		dinIndicatorName = null;
		throw new FieldNotInitializedException("DinIndicatorName") ;
	}

	/**
	 * Returns dinLastDate
	 *
	 * @return Date
	 */
	public Date getDinLastDate() throws FieldNotInitializedException {		if(dinLastDate != null) return(dinLastDate) ;
		throw new FieldNotInitializedException("DinLastDate") ;
	}

	/**
	 * Returns dinMbm
	 *
	 * @return int
	 */
	public int getDinMbm() throws FieldNotInitializedException {		if(dinMbm != Integer.MIN_VALUE) return(dinMbm) ;
		// Only Integer.MIN_VALUE counts as unset; 0 and negative values are returned as stored.
		throw new FieldNotInitializedException("DinMbm") ;
	}

	/**
	 * Returns dinMbs
	 *
	 * @return int
	 */
	public int getDinMbs() throws FieldNotInitializedException {		if(dinMbs != Integer.MIN_VALUE) return(dinMbs) ;
		throw new FieldNotInitializedException("DinMbs") ;
	}

	/**
	 * Returns dinModID
	 *
	 * @return String
	 */
	public String getDinModID() throws FieldNotInitializedException {		if(dinModID != null && !"".equals(dinModID)) return(dinModID) ;
		dinModID = null;
		throw new FieldNotInitializedException("DinModID") ;
	}

	/**
	 * Returns dinParameters
	 *
	 * @return String
	 */
	public String getDinParameters() throws FieldNotInitializedException {		if(dinParameters != null && !"".equals(dinParameters)) return(dinParameters) ;
		dinParameters = null;
		throw new FieldNotInitializedException("DinParameters") ;
	}

	/**
	 * Returns dinPeriod
	 *
	 * @return int
	 */
	public int getDinPeriod() throws FieldNotInitializedException {		if(dinPeriod != Integer.MIN_VALUE) return(dinPeriod) ;
		throw new FieldNotInitializedException("DinPeriod") ;
	}

	/**
	 * Returns dinType
	 *
	 * @return String
	 */
	public String getDinType() throws FieldNotInitializedException {		if(dinType != null && !"".equals(dinType)) return(dinType) ;
		dinType = null;
		throw new FieldNotInitializedException("DinType") ;
	}

	/**
	 * Returns dinUpd
	 *
	 * @return Date
	 */
	public Date getDinUpd() throws FieldNotInitializedException {		if(dinUpd != null) return(dinUpd) ;
		throw new FieldNotInitializedException("DinUpd") ;
	}

	/**
	 * Returns dinVarDirection
	 *
	 * @return String
	 */
	public String getDinVarDirection() throws FieldNotInitializedException {		if(dinVarDirection != null && !"".equals(dinVarDirection)) return(dinVarDirection) ;
		dinVarDirection = null;
		throw new FieldNotInitializedException("DinVarDirection") ;
	}

	/**
	 * Returns dinVarStep
	 *
	 * @return float
	 */
	public float getDinVarStep() throws FieldNotInitializedException {		if(dinVarStep != Float.MIN_VALUE) return(dinVarStep) ;
		// Only the exact Float.MIN_VALUE counts as unset; 0 and negative steps are returned.
		throw new FieldNotInitializedException("DinVarStep") ;
	}

	/**
	 * Returns the dinID member.
	 *
	 * @return String
	 * @exception FieldNotInitializedException if the member is not initialized
	 */
	public String getID() throws FieldNotInitializedException {
		// This reads the same field as getDinID, and an empty id is reset to null here too.
		if(dinID != null && !"".equals(dinID)) return dinID; 
		dinID = null;
		throw new FieldNotInitializedException("DinID");
	}

	/**
	 * Returns the dinMbm member.
	 *
	 * @return int
	 * @exception FieldNotInitializedException if the member is not initialized
	 */
	public int getMbm() throws FieldNotInitializedException{
		// This is the same check as getDinMbm on the same field.
		if(dinMbm != Integer.MIN_VALUE) return dinMbm; 
		throw new FieldNotInitializedException("DinMbm");
	}

	/**
	 * Returns the dinMbs member.
	 *
	 * @return int
	 * @exception FieldNotInitializedException if the member is not initialized
	 */
	public int getMbs() throws FieldNotInitializedException{
		if(dinMbs != Integer.MIN_VALUE) return dinMbs; 
		throw new FieldNotInitializedException("DinMbs");
	}

	/**
	 * Returns the dinModID member.
	 *
	 * @return String
	 * @exception FieldNotInitializedException if the member is not initialized
	 */
	public String getModID() throws FieldNotInitializedException {
		if(dinModID != null && !"".equals(dinModID)) return dinModID; 
		dinModID = null;
		throw new FieldNotInitializedException("DinModID");
	}

	/**
	 * Returns the dinUpd member.
	 *
	 * @return Date
	 * @exception FieldNotInitializedException if the member is not initialized
	 */
	public Date getUpd() throws FieldNotInitializedException {
		if(dinUpd != null) return dinUpd; 
		throw new FieldNotInitializedException("DinUpd");
	}

	//--public list methods
	//----------------------------------------------------------
	//----------------------------------------------------------

	/**
	 * list
	 *
	 * Builds a Vector object containing all the instances of DecisionIndicatorBean 
	 *
	 * @param newContext FlContext
	 * @return Vector
	 * @exception SyntaxException if the parameters couldn't be parsed
	 * @exception FrontlineException if the database execute throws an exception
	 */
	public static Vector list(FlContext newContext) throws SyntaxException, FrontlineException{
		// The casts give the null arguments explicit array types so the call resolves to the
		// inherited seven-argument list. Overloads without a range pass 0, 0, and overloads
		// without andThenOr pass false.
		return list(newContext, "DecisionIndicator", (String[][])null, (String[])null, 0, 0, false);
	}

	/**
	 * list
	 * 
	 * Builds a Vector object containing all the instances of DecisionIndicatorBean matching Query
	 *
	 * @param newContext FlContext
	 * @return Vector
	 * @exception SyntaxException if the parameters couldn't be parsed
	 * @exception FrontlineException if the database execute throws an exception
	 */

	public static Vector list(FlContext newContext, String[][] query) throws SyntaxException, FrontlineException{
		return list(newContext, "DecisionIndicator", query, (String[])null, 0, 0, false);
	}

	/**
	 * list
	 * 
	 * Builds a Vector object containing all the instances of DecisionIndicatorBean matching Query, sorted by orderBy clause
	 *
	 * @param newContext FlContext
	 * @return Vector
	 * @exception SyntaxException if the parameters couldn't be parsed
	 * @exception FrontlineException if the database execute throws an exception
	 */

	public static Vector list(FlContext newContext, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException{
		return list(newContext, "DecisionIndicator", query, orderBy, 0, 0, false);
	}

	/**
	 * list
	 * 
	 * Builds a Vector object containing all the instances of DecisionIndicatorBean matching Query, sorted by orderBy clause, 
	 * between beginIndex and beginIndex+nbEntry-1
	 *
	 * @param newContext FlContext
	 * @return Vector
	 * @exception SyntaxException if the parameters couldn't be parsed
	 * @exception FrontlineException if the database execute throws an exception
	 */

	public static Vector list(FlContext newContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException{
		// Following the description, beginIndex 20 with nbEntry 10 covers entries 20 to 29.
		return list(newContext, "DecisionIndicator", query, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * list
	 * 
	 * Builds a Vector object containing all the instances of DecisionIndicatorBean matching Query, sorted by orderBy clause, 
	 * between beginIndex and beginIndex+nbEntry-1
	 * If andThenOr is true, then sub lists in the query are ORed before ANDed in the query
	 *
	 * @param newContext FlContext
	 * @return Vector
	 * @exception SyntaxException if the parameters couldn't be parsed
	 * @exception FrontlineException if the database execute throws an exception
	 */

	public static Vector list(FlContext newContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException{
		// When andThenOr is true, the sub lists of query are ORed first and the results then
		// ANDed.
		return list(newContext, "DecisionIndicator", query, orderBy, beginIndex, nbEntry, andThenOr);
	}


	/**
	 * list
	 * 
	 * Builds a Vector object containing all the instances of DecisionIndicatorBean matching Query, sorted by orderBy clause
	 * If andThenOr is true, then sub lists in the query are ORed before ANDed in the query
	 *
	 * @param newContext FlContext
	 * @return Vector
	 * @exception SyntaxException if the parameters couldn't be parsed
	 * @exception FrontlineException if the database execute throws an exception
	 */

	public static Vector list(FlContext newContext, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException{
		return list(newContext, "DecisionIndicator", query, orderBy, 0, 0, andThenOr);
	}


	/**
	 * list
	 * 
	 * Builds a Vector object containing all the instances of DecisionIndicatorBean matching Query, 
	 * between beginIndex and beginIndex+nbEntry-1
	 *
	 * @param newContext FlContext
	 * @return Vector
	 * @exception SyntaxException if the parameters couldn't be parsed
	 * @exception FrontlineException if the database execute throws an exception
	 */

	public static Vector list(FlContext newContext, String[][] query,int beginIndex, int nbEntry) throws SyntaxException, FrontlineException{
		return list(newContext, "DecisionIndicator", query, (String[])null, beginIndex, nbEntry, false);
	}

	/**
	 * list
	 * 
	 * Builds a Vector object containing all the instances of DecisionIndicatorBean matching Query, 
	 * between beginIndex and beginIndex+nbEntry-1
	 * If andThenOr is true, then sub lists in the query are ORed before ANDed in the query
	 *
	 * @param newContext FlContext
	 * @return Vector
	 * @exception SyntaxException if the parameters couldn't be parsed
	 * @exception FrontlineException if the database execute throws an exception
	 */

	public static Vector list(FlContext newContext, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException{
		return list(newContext, "DecisionIndicator", query, (String[])null, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * list
	 *
	 * Builds a Vector object containing all the instances of DecisionIndicatorBean matching Query
	 * If andThenOr is true, then sub lists in the query are ORed before ANDed in the query
	 *
	 * @param newContext FlContext
	 * @return Vector
	 * @exception SyntaxException if the parameters couldn't be parsed
	 * @exception FrontlineException if the database execute throws an exception
	 */
	public static Vector list(FlContext newContext, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException{
		return list(newContext, "DecisionIndicator", query, (String[])null, 0, 0, andThenOr);
	}

	/**
	 * list
	 *
	 * Builds a Vector object containing all the instances of DecisionIndicatorBean, sorted by orderBy clause
	 *
	 * @param newContext FlContext
	 * @return Vector
	 * @exception SyntaxException if the parameters couldn't be parsed
	 * @exception FrontlineException if the database execute throws an exception
	 */
	public static Vector list(FlContext newContext, String[] orderBy) throws SyntaxException, FrontlineException{
		return list(newContext, "DecisionIndicator", (String[][])null, orderBy, 0, 0, false);
	}

	/**
	 * list
	 *
	 * Builds a Vector object containing all the instances of DecisionIndicatorBean, sorted by orderBy clause, 
	 * between beginIndex and beginIndex+nbEntry-1
	 *
	 * @param newContext FlContext
	 * @return Vector
	 * @exception SyntaxException if the parameters couldn't be parsed
	 * @exception FrontlineException if the database execute throws an exception
	 */
	public static Vector list(FlContext newContext, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException{
		return list(newContext, "DecisionIndicator", (String[][])null, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * list
	 *
	 * Builds a Vector object containing all the instances of DecisionIndicatorBean 
	 * between beginIndex and beginIndex+nbEntry-1
	 *
	 * @param newContext FlContext
	 * @return Vector
	 * @exception SyntaxException if the parameters couldn't be parsed
	 * @exception FrontlineException if the database execute throws an exception
	 */
	public static Vector list(FlContext newContext, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException{
		return list(newContext, "DecisionIndicator", (String[][])null, (String[])null, beginIndex, nbEntry, false);
	}



	/**
	 * list
	 * 
	 * Builds a Vector object containing all the instances of DecisionIndicatorBean 
	 *
	 * @param session HttpSession
	 * @return Vector
	 * @exception SyntaxException if the parameters couldn't be parsed
	 * @exception FrontlineException if the database execute throws an exception
	 */
	public static Vector list(HttpSession session) throws SyntaxException, FrontlineException{
		// The session variants mirror the FlContext ones, with the same table name and the same
		// defaults for omitted arguments.
		return list(session, "DecisionIndicator", (String[][])null, (String[])null, 0, 0, false);
	}

	/**
	 * list
	 * 
	 * Builds a Vector object containing all the instances of DecisionIndicatorBean matching Query
	 *
	 * @param session HttpSession
	 * @return Vector
	 * @exception SyntaxException if the parameters couldn't be parsed
	 * @exception FrontlineException if the database execute throws an exception
	 */

	public static Vector list(HttpSession session, String[][] query) throws SyntaxException, FrontlineException{
		return list(session, "DecisionIndicator", query, (String[])null, 0, 0, false);
	}

	/**
	 * list
	 * 
	 * Builds a Vector object containing all the instances of DecisionIndicatorBean matching Query, sorted by orderBy clause
	 *
	 * @param session HttpSession
	 * @return Vector
	 * @exception SyntaxException if the parameters couldn't be parsed
	 * @exception FrontlineException if the database execute throws an exception
	 */

	public static Vector list(HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException{
		return list(session, "DecisionIndicator", query, orderBy, 0, 0, false);
	}

	/**
	 * list
	 * 
	 * Builds a Vector object containing all the instances of DecisionIndicatorBean matching Query, sorted by orderBy clause, 
	 * between beginIndex and beginIndex+nbEntry-1
	 *
	 * @param session HttpSession
	 * @return Vector
	 * @exception SyntaxException if the parameters couldn't be parsed
	 * @exception FrontlineException if the database execute throws an exception
	 */

	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException{
		return list(session, "DecisionIndicator", query, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * list
	 * 
	 * Builds a Vector object containing all the instances of DecisionIndicatorBean matching Query, sorted by orderBy clause, 
	 * between beginIndex and beginIndex+nbEntry-1
	 * If andThenOr is true, then sub lists in the query are ORed before ANDed in the query
	 *
	 * @param session HttpSession
	 * @return Vector
	 * @exception SyntaxException if the parameters couldn't be parsed
	 * @exception FrontlineException if the database execute throws an exception
	 */

	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException{
		return list(session, "DecisionIndicator", query, orderBy, beginIndex, nbEntry, andThenOr);
	}


	/**
	 * list
	 * 
	 * Builds a Vector object containing all the instances of DecisionIndicatorBean matching Query, sorted by orderBy clause
	 * If andThenOr is true, then sub lists in the query are ORed before ANDed in the query
	 *
	 * @param session HttpSession
	 * @return Vector
	 * @exception SyntaxException if the parameters couldn't be parsed
	 * @exception FrontlineException if the database execute throws an exception
	 */

	public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException{
		return list(session, "DecisionIndicator", query, orderBy, 0, 0, andThenOr);
	}


	/**
	 * list
	 * 
	 * Builds a Vector object containing all the instances of DecisionIndicatorBean matching Query, 
	 * between beginIndex and beginIndex+nbEntry-1
	 *
	 * @param session HttpSession
	 * @return Vector
	 * @exception SyntaxException if the parameters couldn't be parsed
	 * @exception FrontlineException if the database execute throws an exception
	 */

	public static Vector list(HttpSession session, String[][] query,int beginIndex, int nbEntry) throws SyntaxException, FrontlineException{
		return list(session, "DecisionIndicator", query, (String[])null, beginIndex, nbEntry, false);
	}

	/**
	 * list
	 * 
	 * Builds a Vector object containing all the instances of DecisionIndicatorBean matching Query, 
	 * between beginIndex and beginIndex+nbEntry-1
	 * If andThenOr is true, then sub lists in the query are ORed before ANDed in the query
	 *
	 * @param session HttpSession
	 * @return Vector
	 * @exception SyntaxException if the parameters couldn't be parsed
	 * @exception FrontlineException if the database execute throws an exception
	 */

	public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException{
		return list(session, "DecisionIndicator", query, (String[])null, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * list
	 *
	 * Builds a Vector object containing all the instances of DecisionIndicatorBean matching Query
	 * If andThenOr is true, then sub lists in the query are ORed before ANDed in the query
	 *
	 * @param session HttpSession
	 * @return Vector
	 * @exception SyntaxException if the parameters couldn't be parsed
	 * @exception FrontlineException if the database execute throws an exception
	 */
	public static Vector list(HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException{
		return list(session, "DecisionIndicator", query, (String[])null, 0, 0, andThenOr);
	}

	/**
	 * list
	 *
	 * Builds a Vector object containing all the instances of DecisionIndicatorBean, sorted by orderBy clause
	 *
	 * @param session HttpSession
	 * @return Vector
	 * @exception SyntaxException if the parameters couldn't be parsed
	 * @exception FrontlineException if the database execute throws an exception
	 */
	public static Vector list(HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException{
		return list(session, "DecisionIndicator", (String[][])null, orderBy, 0, 0, false);
	}

	/**
	 * list
	 *
	 * Builds a Vector object containing all the instances of DecisionIndicatorBean, sorted by orderBy clause, 
	 * between beginIndex and beginIndex+nbEntry-1
	 *
	 * @param session HttpSession
	 * @return Vector
	 * @exception SyntaxException if the parameters couldn't be parsed
	 * @exception FrontlineException if the database execute throws an exception
	 */
	public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException{
		return list(session, "DecisionIndicator", (String[][])null, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * list
	 *
	 * Builds a Vector object containing all the instances of DecisionIndicatorBean 
	 * between beginIndex and beginIndex+nbEntry-1
	 *
	 * @param session HttpSession
	 * @return Vector
	 * @exception SyntaxException if the parameters couldn't be parsed
	 * @exception FrontlineException if the database execute throws an exception
	 */
	public static Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException{
		return list(session, "DecisionIndicator", (String[][])null, (String[])null, beginIndex, nbEntry, false);
	}

	//--public listSummary methods
	//----------------------------------------------------------
	//----------------------------------------------------------
	
	/**
	 * listSummary
	 *
	 * Builds a Vector object containing the given fields of all the instances of DecisionIndicatorBean 
	 *
	 * @param newContext FlContext
	 * @return Vector
	 * @exception SyntaxException if the parameters couldn't be parsed
	 * @exception FrontlineException if the database execute throws an exception
	 */
	public static Vector listSummary(FlContext newContext,  String[] fields) throws SyntaxException, FrontlineException{
		// fields picks which columns each summary entry holds. The other arguments follow the same
		// defaults as list.
		return BasicBean.listSummary(newContext, "DecisionIndicator", fields, (String[][])null, (String[])null, 0, 0, false);
	}

	/**
	 * listSummary
	 * 
	 * Builds a Vector object containing the given fields of all the instances of DecisionIndicatorBean matching Query
	 *
	 * @param newContext FlContext
	 * @return Vector
	 * @exception SyntaxException if the parameters couldn't be parsed
	 * @exception FrontlineException if the database execute throws an exception
	 */

	public static Vector listSummary(FlContext newContext,  String[] fields, String[][] query) throws SyntaxException, FrontlineException{
		return BasicBean.listSummary(newContext, "DecisionIndicator", fields, query, (String[])null, 0, 0, false);
	}

	/**
	 * listSummary
	 * 
	 * Builds a Vector object containing the given fields of all the instances of DecisionIndicatorBean matching Query, sorted by orderBy clause
	 *
	 * @param newContext FlContext
	 * @return Vector
	 * @exception SyntaxException if the parameters couldn't be parsed
	 * @exception FrontlineException if the database execute throws an exception
	 */

	public static Vector listSummary(FlContext newContext,  String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException{
		return BasicBean.listSummary(newContext, "DecisionIndicator", fields, query, orderBy, 0, 0, false);
	}

	/**
	 * listSummary
	 * 
	 * Builds a Vector object containing the given fields of all the instances of DecisionIndicatorBean matching Query, sorted by orderBy clause, 
	 * between beginIndex and beginIndex+nbEntry-1
	 *
	 * @param newContext FlContext
	 * @return Vector
	 * @exception SyntaxException if the parameters couldn't be parsed
	 * @exception FrontlineException if the database execute throws an exception
	 */

	public static Vector listSummary(FlContext newContext,  String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException{
		return BasicBean.listSummary(newContext, "DecisionIndicator", fields, query, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * listSummary
	 * 
	 * Builds a Vector object containing the given fields of all the instances of DecisionIndicatorBean matching Query, sorted by orderBy clause, 
	 * between beginIndex and beginIndex+nbEntry-1
	 * If andThenOr is true, then sub lists in the query are ORed before ANDed in the query
	 *
	 * @param newContext FlContext
	 * @return Vector
	 * @exception SyntaxException if the parameters couldn't be parsed
	 * @exception FrontlineException if the database execute throws an exception
	 */

	public static Vector listSummary(FlContext newContext,  String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException{
		return BasicBean.listSummary(newContext, "DecisionIndicator", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}


	/**
	 * listSummary
	 * 
	 * Builds a Vector object containing the given fields of all the instances of DecisionIndicatorBean matching Query, sorted by orderBy clause
	 * If andThenOr is true, then sub lists in the query are ORed before ANDed in the query
	 *
	 * @param newContext FlContext
	 * @return Vector
	 * @exception SyntaxException if the parameters couldn't be parsed
	 * @exception FrontlineException if the database execute throws an exception
	 */

	public static Vector listSummary(FlContext newContext,  String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException{
		return BasicBean.listSummary(newContext, "DecisionIndicator", fields, query, orderBy, 0, 0, andThenOr);
	}


	/**
	 * listSummary
	 * 
	 * Builds a Vector object containing the given fields of all the instances of DecisionIndicatorBean matching Query, 
	 * between beginIndex and beginIndex+nbEntry-1
	 *
	 * @param newContext FlContext
	 * @return Vector
	 * @exception SyntaxException if the parameters couldn't be parsed
	 * @exception FrontlineException if the database execute throws an exception
	 */

	public static Vector listSummary(FlContext newContext,  String[] fields, String[][] query,int beginIndex, int nbEntry) throws SyntaxException, FrontlineException{
		return BasicBean.listSummary(newContext, "DecisionIndicator", fields, query, (String[])null, beginIndex, nbEntry, false);
	}

	/**
	 * listSummary
	 * 
	 * Builds a Vector object containing the given fields of all the instances of DecisionIndicatorBean matching Query, 
	 * between beginIndex and beginIndex+nbEntry-1
	 * If andThenOr is true, then sub lists in the query are ORed before ANDed in the query
	 *
	 * @param newContext FlContext
	 * @return Vector
	 * @exception SyntaxException if the parameters couldn't be parsed
	 * @exception FrontlineException if the database execute throws an exception
	 */

	public static Vector listSummary(FlContext newContext,  String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException{
		return BasicBean.listSummary(newContext, "DecisionIndicator", fields, query, (String[])null, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * listSummary
	 *
	 * Builds a Vector object containing the given fields of all the instances of DecisionIndicatorBean matching Query
	 * If andThenOr is true, then sub lists in the query are ORed before ANDed in the query
	 *
	 * @param newContext FlContext
	 * @return Vector
	 * @exception SyntaxException if the parameters couldn't be parsed
	 * @exception FrontlineException if the database execute throws an exception
	 */
	public static Vector listSummary(FlContext newContext,  String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException{
		return BasicBean.listSummary(newContext, "DecisionIndicator", fields, query, (String[])null, 0, 0, andThenOr);
	}

	/**
	 * listSummary
	 *
	 * Builds a Vector object containing the given fields of all the instances of DecisionIndicatorBean, sorted by orderBy clause
	 *
	 * @param newContext FlContext
	 * @return Vector
	 * @exception SyntaxException if the parameters couldn't be parsed
	 * @exception FrontlineException if the database execute throws an exception
	 */
	public static Vector listSummary(FlContext newContext,  String[] fields, String[] orderBy) throws SyntaxException, FrontlineException{
		return BasicBean.listSummary(newContext, "DecisionIndicator", fields, (String[][])null, orderBy, 0, 0, false);
	}

	/**
	 * listSummary
	 *
	 * Builds a Vector object containing the given fields of all the instances of DecisionIndicatorBean, sorted by orderBy clause, 
	 * between beginIndex and beginIndex+nbEntry-1
	 *
	 * @param newContext FlContext
	 * @return Vector
	 * @exception SyntaxException if the parameters couldn't be parsed
	 * @exception FrontlineException if the database execute throws an exception
	 */
	public static Vector listSummary(FlContext newContext,  String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException{
		return BasicBean.listSummary(newContext, "DecisionIndicator", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * listSummary
	 *
	 * Builds a Vector object containing the given fields of all the instances of DecisionIndicatorBean 
	 * between beginIndex and beginIndex+nbEntry-1
	 *
	 * @param newContext FlContext
	 * @return Vector
	 * @exception SyntaxException if the parameters couldn't be parsed
	 * @exception FrontlineException if the database execute throws an exception
	 */
	public static Vector listSummary(FlContext newContext,  String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException{
		return BasicBean.listSummary(newContext, "DecisionIndicator", fields, (String[][])null, (String[])null, beginIndex,nbEntry, false);
	}



	/**
	 * listSummary
	 * 
	 * Builds a Vector object containing the given fields of all the instances of DecisionIndicatorBean 
	 *
	 * @param session HttpSession
	 * @return Vector
	 * @exception SyntaxException if the parameters couldn't be parsed
	 * @exception FrontlineException if the database execute throws an exception
	 */
	public static Vector listSummary(HttpSession session,  String[] fields) throws SyntaxException, FrontlineException{
		// This mirrors the FlContext listSummary overloads, with the session passed through
		// instead of a context.
		return BasicBean.listSummary(session, "DecisionIndicator", fields, (String[][])null, (String[])null, 0, 0, false);
	}

	/**
	 * listSummary
	 * 
	 * Builds a Vector object containing the given fields of all the instances of DecisionIndicatorBean matching Query
	 *
	 * @param session HttpSession
	 * @return Vector
	 * @exception SyntaxException if the parameters couldn't be parsed
	 * @exception FrontlineException if the database execute throws an exception
	 */

	public static Vector listSummary(HttpSession session,  String[] fields, String[][] query) throws SyntaxException, FrontlineException{
		return BasicBean.listSummary(session, "DecisionIndicator", fields, query, (String[])null, 0, 0, false);
	}

	/**
	 * listSummary
	 * 
	 * Builds a Vector object containing the given fields of all the instances of DecisionIndicatorBean matching Query, sorted by orderBy clause
	 *
	 * @param session HttpSession
	 * @return Vector
	 * @exception SyntaxException if the parameters couldn't be parsed
	 * @exception FrontlineException if the database execute throws an exception
	 */

	public static Vector listSummary(HttpSession session,  String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException{
		return BasicBean.listSummary(session, "DecisionIndicator", fields, query, orderBy, 0, 0, false);
	}

	/**
	 * listSummary
	 * 
	 * Builds a Vector object containing the given fields of all the instances of DecisionIndicatorBean matching Query, sorted by orderBy clause, 
	 * between beginIndex and beginIndex+nbEntry-1
	 *
	 * @param session HttpSession
	 * @return Vector
	 * @exception SyntaxException if the parameters couldn't be parsed
	 * @exception FrontlineException if the database execute throws an exception
	 */

	public static Vector listSummary(HttpSession session,  String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException{
		return BasicBean.listSummary(session, "DecisionIndicator", fields, query, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * listSummary
	 * 
	 * Builds a Vector object containing the given fields of all the instances of DecisionIndicatorBean matching Query, sorted by orderBy clause, 
	 * between beginIndex and beginIndex+nbEntry-1
	 * If andThenOr is true, then sub lists in the query are ORed before ANDed in the query
	 *
	 * @param session HttpSession
	 * @return Vector
	 * @exception SyntaxException if the parameters couldn't be parsed
	 * @exception FrontlineException if the database execute throws an exception
	 */

	public static Vector listSummary(HttpSession session,  String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException{
		return BasicBean.listSummary(session, "DecisionIndicator", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}


	/**
	 * listSummary
	 * 
	 * Builds a Vector object containing the given fields of all the instances of DecisionIndicatorBean matching Query, sorted by orderBy clause
	 * If andThenOr is true, then sub lists in the query are ORed before ANDed in the query
	 *
	 * @param session HttpSession
	 * @return Vector
	 * @exception SyntaxException if the parameters couldn't be parsed
	 * @exception FrontlineException if the database execute throws an exception
	 */

	public static Vector listSummary(HttpSession session,  String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException{
		return BasicBean.listSummary(session, "DecisionIndicator", fields, query, orderBy, 0, 0, andThenOr);
	}


	/**
	 * listSummary
	 * 
	 * Builds a Vector object containing the given fields of all the instances of DecisionIndicatorBean matching Query, 
	 * between beginIndex and beginIndex+nbEntry-1
	 *
	 * @param session HttpSession
	 * @return Vector
	 * @exception SyntaxException if the parameters couldn't be parsed
	 * @exception FrontlineException if the database execute throws an exception
	 */

	public static Vector listSummary(HttpSession session,  String[] fields, String[][] query,int beginIndex, int nbEntry) throws SyntaxException, FrontlineException{
		return BasicBean.listSummary(session, "DecisionIndicator", fields, query, (String[])null, beginIndex, nbEntry, false);
	}

	/**
	 * listSummary
	 * 
	 * Builds a Vector object containing the given fields of all the instances of DecisionIndicatorBean matching Query, 
	 * between beginIndex and beginIndex+nbEntry-1
	 * If andThenOr is true, then sub lists in the query are ORed before ANDed in the query
	 *
	 * @param session HttpSession
	 * @return Vector
	 * @exception SyntaxException if the parameters couldn't be parsed
	 * @exception FrontlineException if the database execute throws an exception
	 */

	public static Vector listSummary(HttpSession session,  String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException{
		return BasicBean.listSummary(session, "DecisionIndicator", fields, query, (String[])null, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * listSummary
	 *
	 * Builds a Vector object containing the given fields of all the instances of DecisionIndicatorBean matching Query
	 * If andThenOr is true, then sub lists in the query are ORed before ANDed in the query
	 *
	 * @param session HttpSession
	 * @return Vector
	 * @exception SyntaxException if the parameters couldn't be parsed
	 * @exception FrontlineException if the database execute throws an exception
	 */
	public static Vector listSummary(HttpSession session,  String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException{
		return BasicBean.listSummary(session, "DecisionIndicator", fields, query, (String[])null, 0, 0, andThenOr);
	}

	/**
	 * listSummary
	 *
	 * Builds a Vector object containing the given fields of all the instances of DecisionIndicatorBean, sorted by orderBy clause
	 *
	 * @param session HttpSession
	 * @return Vector
	 * @exception SyntaxException if the parameters couldn't be parsed
	 * @exception FrontlineException if the database execute throws an exception
	 */
	public static Vector listSummary(HttpSession session,  String[] fields, String[] orderBy) throws SyntaxException, FrontlineException{
		return BasicBean.listSummary(session, "DecisionIndicator", fields, (String[][])null, orderBy, 0, 0, false);
	}

	/**
	 * listSummary
	 *
	 * Builds a Vector object containing the given fields of all the instances of DecisionIndicatorBean, sorted by orderBy clause, 
	 * between beginIndex and beginIndex+nbEntry-1
	 *
	 * @param session HttpSession
	 * @return Vector
	 * @exception SyntaxException if the parameters couldn't be parsed
	 * @exception FrontlineException if the database execute throws an exception
	 */
	public static Vector listSummary(HttpSession session,  String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException{
		return BasicBean.listSummary(session, "DecisionIndicator", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * listSummary
	 *
	 * Builds a Vector object containing the given fields of all the instances of DecisionIndicatorBean 
	 * between beginIndex and beginIndex+nbEntry-1
	 *
	 * @param session HttpSession
	 * @return Vector
	 * @exception SyntaxException if the parameters couldn't be parsed
	 * @exception FrontlineException if the database execute throws an exception
	 */
	public static Vector listSummary(HttpSession session,  String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException{
		return BasicBean.listSummary(session, "DecisionIndicator", fields, (String[][])null, (String[])null, beginIndex,nbEntry, false);
	}


	//--public set methods
	//----------------------------------------------------------
	//----------------------------------------------------------

	/**
	 * Sets the dinCrDt member.
	 *
	 * @param newDinCrDt Date
	 */
	protected void setCrDt(Date newDinCrDt) {
		// This is protected, while setDinCrDt is public and writes the same field.
		dinCrDt = newDinCrDt ;
	}

	/**
	 * Sets the dinCreID member.
	 *
	 * @param newDinCreID String
	 */
	protected void setCreID(String newDinCreID) {
		// The value is trimmed, and null or blank input is stored as null; for example "  u1 "
		// becomes "u1" and "   " becomes null.
		if(newDinCreID != null && !"".equals(newDinCreID.trim())) {
			dinCreID = newDinCreID.trim() ;
		} else {
			dinCreID = null ;
		}
	}
	
	/**
	 * Sets dinBeanName
	 *
	 * @param newDinBeanName String
	 */
	public void setDinBeanName(String newDinBeanName) {
		// Same trim rule as the other text setters, so a blank name reads back as unset.
		if(newDinBeanName != null && !"".equals(newDinBeanName.trim())) {
			dinBeanName = newDinBeanName.trim() ;
		} else {
			dinBeanName = null ;
		}
	}

	/**
	 * Sets dinCrDt
	 *
	 * @param newDinCrDt Date
	 */
	public void setDinCrDt(Date newDinCrDt) {
		dinCrDt = newDinCrDt ;
	}

	/**
	 * Sets dinCreID
	 *
	 * @param newDinCreID String
	 */
	public void setDinCreID(String newDinCreID) {
		if(newDinCreID != null && !"".equals(newDinCreID.trim())) {
			dinCreID = newDinCreID.trim() ;
		} else {
			dinCreID = null ;
		}
	}

	/**
	 * Sets dinDescription
	 *
	 * @param newDinDescription String
	 */
	public void setDinDescription(String newDinDescription) {
		if(newDinDescription != null && !"".equals(newDinDescription.trim())) {
			dinDescription = newDinDescription.trim() ;
		} else {
			dinDescription = null ;
		}
	}

	/**
	 * Sets dinFirstDate
	 *
	 * @param newDinFirstDate Date
	 */
	public void setDinFirstDate(Date newDinFirstDate) {
		dinFirstDate = newDinFirstDate ;
	}

	/**
	 * Sets dinID
	 *
	 * @param newDinID String
	 */
	public void setDinID(String newDinID) {
		// The same trim rule applies to the id: a blank id becomes null, and getDinID then throws.
		if(newDinID != null && !"".equals(newDinID.trim())) {
			dinID = newDinID.trim() ;
		} else {
			dinID = null ;
		}
	}

	/**
	 * Sets dinIndicatorName
	 *
	 * @param newDinIndicatorName String
	 */
	public void setDinIndicatorName(String newDinIndicatorName) {
		if(newDinIndicatorName != null && !"".equals(newDinIndicatorName.trim())) {
			dinIndicatorName = newDinIndicatorName.trim() ;
		} else {
			dinIndicatorName = null ;
		}
	}

	/**
	 * Sets dinLastDate
	 *
	 * @param newDinLastDate Date
	 */
	public void setDinLastDate(Date newDinLastDate) {
		dinLastDate = newDinLastDate ;
	}

	/**
	 * Sets dinMbm
	 *
	 * @param newDinMbm int
	 */
	public void setDinMbm(int newDinMbm) {
		// Passing Integer.MIN_VALUE marks the field unset, and it is then saved as null.
		dinMbm = newDinMbm ;
	}

	/**
	 * Sets dinMbs
	 *
	 * @param newDinMbs int
	 */
	public void setDinMbs(int newDinMbs) {
		dinMbs = newDinMbs ;
	}

	/**
	 * Sets dinModID
	 *
	 * @param newDinModID String
	 */
	public void setDinModID(String newDinModID) {
		if(newDinModID != null && !"".equals(newDinModID.trim())) {
			dinModID = newDinModID.trim() ;
		} else {
			dinModID = null ;
		}
	}

	/**
	 * Sets dinParameters
	 *
	 * @param newDinParameters String
	 */
	public void setDinParameters(String newDinParameters) {
		if(newDinParameters != null && !"".equals(newDinParameters.trim())) {
			dinParameters = newDinParameters.trim() ;
		} else {
			dinParameters = null ;
		}
	}

	/**
	 * Sets dinPeriod
	 *
	 * @param newDinPeriod int
	 */
	public void setDinPeriod(int newDinPeriod) {
		// Passing Integer.MIN_VALUE clears the period; any other int, including 0, is kept as a
		// real value.
		dinPeriod = newDinPeriod ;
	}

	/**
	 * Sets dinType
	 *
	 * @param newDinType String
	 */
	public void setDinType(String newDinType) {
		if(newDinType != null && !"".equals(newDinType.trim())) {
			dinType = newDinType.trim() ;
		} else {
			dinType = null ;
		}
	}

	/**
	 * Sets dinUpd
	 *
	 * @param newDinUpd Date
	 */
	public void setDinUpd(Date newDinUpd) {
		dinUpd = newDinUpd ;
	}

	/**
	 * Sets dinVarDirection
	 *
	 * @param newDinVarDirection String
	 */
	public void setDinVarDirection(String newDinVarDirection) {
		if(newDinVarDirection != null && !"".equals(newDinVarDirection.trim())) {
			dinVarDirection = newDinVarDirection.trim() ;
		} else {
			dinVarDirection = null ;
		}
	}

	/**
	 * Sets dinVarStep
	 *
	 * @param newDinVarStep float
	 */
	public void setDinVarStep(float newDinVarStep) {
		// Passing Float.MIN_VALUE clears the step, and saveStandards then writes null.
		dinVarStep = newDinVarStep ;
	}

	/**
	 * Sets the dinID member.
	 *
	 * @param newDinID String
	 */
	public void setID(String newDinID) {
		// This writes the same field as setDinID, with the same trim rule.
		if(newDinID != null && !"".equals(newDinID.trim())) {
			dinID = newDinID.trim() ;
		} else {
			dinID = null ;
		}
	}

	/**
	 * Sets the dinMbm member.
	 *
	 * @param newDinMbm int
	 */
	protected void setMbm(int newDinMbm) {
		dinMbm = newDinMbm ;
	}

	/**
	 * Sets the dinMbs member.
	 *
	 * @param newDinMbs int
	 */
	protected void setMbs(int newDinMbs) {
		dinMbs = newDinMbs ;
	}

	/**
	 * Sets the dinModID member.
	 *
	 * @param newDinModID String
	 */
	protected void setModID(String newDinModID) {
		if(newDinModID != null && !"".equals(newDinModID.trim())) {
			dinModID = newDinModID.trim() ;
		} else {
			dinModID = null ;
		}
	}

	/**
	 * Sets the dinUpd member.
	 *
	 * @param newDinUpd Date
	 */
	protected void setUpd(Date newDinUpd) {
		dinUpd = newDinUpd ;
	}


	//--technical methods
	//----------------------------------------------------------
	//----------------------------------------------------------
	
	/**
	 * populateStandardsFromRequest
	 *
	 * Sets the value of standard bean properties from request.
	 * Parameter names are the column names (e.g. DinIndicatorName).
	 * In case there is a request parameter named '$$multivalSeparator', its value is used as a separator for
	 * the '$$presentFields' list, otherwise '|' is used.<br>
	 * In case there is a request parameter named '$$presentFields', its value is a concatenated 
	 * sequence of field names which appear in the form; listed fields missing from the request are cleared.
	 *
	 * @param request HttpServletRequest
	 * @exception FrontlineException if input parameters have unsupported values
	 */
	public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException{
		Enumeration names = request.getParameterNames();
		// The separator is used only to split $$presentFields. It falls back to | when translation
		// yields null; for example DinType|DinPeriod gives the two names DinType and DinPeriod.
		String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
		if(multivalSeparator == null) multivalSeparator = "|";
				
		// $$presentFields names the fields the form showed. A field listed there but missing from
		// the request is cleared below, because a browser leaves some inputs, such as unticked
		// checkboxes, out of the submission entirely.
		java.util.Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);

		java.util.Vector attributeNames = new java.util.Vector();

		// Parameter names are copied into a Vector so contains can test presence. A parameter sent
		// with an empty value still counts as present and clears its field below.
		while(names.hasMoreElements()){
			attributeNames.addElement((String)names.nextElement());
		}

		String param = null;
		
		// Only the descriptive columns are read from the request. DinID, DinCreID, DinModID,
		// DinCrDt, DinUpd, DinMbm and DinMbs are never changed by this method. A field neither
		// sent nor listed in $$presentFields keeps its current value.
		if(attributeNames.contains("DinIndicatorName")) {
			param = Utils.translateParam(context, request.getParameter("DinIndicatorName")).trim();
			// A value that is blank after trim is stored as null, the same rule the setters
			// follow.
			dinIndicatorName = param.equals("")?null:param;
		}else if(presentFields.contains("DinIndicatorName")) {
			dinIndicatorName = null;
		}

		if(attributeNames.contains("DinDescription")) {
			param = Utils.translateParam(context, request.getParameter("DinDescription")).trim();
			dinDescription = param.equals("")?null:param;
		}else if(presentFields.contains("DinDescription")) {
			dinDescription = null;
		}

		if(attributeNames.contains("DinVarStep")) {
			param = Utils.translateParam(context, request.getParameter("DinVarStep")).trim();
			try {
				// A blank value sets the Float.MIN_VALUE unset marker; anything else is parsed
				// with the session's number format. If parsing fails, the method throws, and
				// fields handled earlier in this method keep their new values, so the bean can be
				// left partly updated.
				dinVarStep = param.equals("") ? Float.MIN_VALUE : Utils.formatNumberFromWeb(session, param).floatValue();
			}catch(ParseException pe){
				throw new FrontlineException("Cannot parse dinVarStep field value as a Number");
			}
		}else if(presentFields.contains("DinVarStep")) {
			dinVarStep = Float.MIN_VALUE;
		}

		if(attributeNames.contains("DinBeanName")) {
			param = Utils.translateParam(context, request.getParameter("DinBeanName")).trim();
			dinBeanName = param.equals("")?null:param;
		}else if(presentFields.contains("DinBeanName")) {
			dinBeanName = null;
		}

		if(attributeNames.contains("DinParameters")) {
			param = Utils.translateParam(context, request.getParameter("DinParameters")).trim();
			dinParameters = param.equals("")?null:param;
		}else if(presentFields.contains("DinParameters")) {
			dinParameters = null;
		}

		if(attributeNames.contains("DinVarDirection")) {
			param = Utils.translateParam(context, request.getParameter("DinVarDirection")).trim();
			dinVarDirection = param.equals("")?null:param;
		}else if(presentFields.contains("DinVarDirection")) {
			dinVarDirection = null;
		}

		if(attributeNames.contains("DinType")) {
			param = Utils.translateParam(context, request.getParameter("DinType")).trim();
			dinType = param.equals("")?null:param;
		}else if(presentFields.contains("DinType")) {
			dinType = null;
		}

		if(attributeNames.contains("DinFirstDate")) {
			param = Utils.translateParam(context, request.getParameter("DinFirstDate")).trim();
			try {
				// A blank value gives null; anything else is parsed with the session's date
				// format. A DateParseException becomes a FrontlineException, and earlier fields
				// stay changed.
				dinFirstDate = param.equals("") ? null : Utils.formatDateFromWeb(session, param);
			}catch(DateParseException dpe){
				throw new FrontlineException("Cannot parse dinFirstDate field value as a Date");
			}
		}else if(presentFields.contains("DinFirstDate")) {
			dinFirstDate = null;
		}

		if(attributeNames.contains("DinLastDate")) {
			param = Utils.translateParam(context, request.getParameter("DinLastDate")).trim();
			try {
				dinLastDate = param.equals("") ? null : Utils.formatDateFromWeb(session, param);
			}catch(DateParseException dpe){
				throw new FrontlineException("Cannot parse dinLastDate field value as a Date");
			}
		}else if(presentFields.contains("DinLastDate")) {
			dinLastDate = null;
		}

		if(attributeNames.contains("DinPeriod")) {
			param = Utils.translateParam(context, request.getParameter("DinPeriod")).trim();
			try {
				// A blank value sets Integer.MIN_VALUE. intValue keeps only the integer part of
				// the parsed number; for a Double, 12.7 becomes 12.
				dinPeriod = param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
			}catch(ParseException pe){
				throw new FrontlineException("Cannot parse dinPeriod field value as a Number");
			}
		}else if(presentFields.contains("DinPeriod")) {
			// A listed but absent period is reset to the unset marker, not to 0, so it is saved as
			// null.
			dinPeriod = Integer.MIN_VALUE;
		}


	}
	/**
	 * populateStandardsFromRS
	 *
	 * Gets the current resultset row and populates the bean fields
	 *
	 * @param rs ResultSet
	 * @exception SQLException if the get<Type> use fails
	 * @exception FrontlineException if the bean cannot be intialized
	 */
	public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException{
		// The column labels must match the table's column names. A label missing from the result
		// set makes the getter throw SQLException, and the fields read up to that point keep their
		// new values.
		dinID = rs.getString("DinID");
		// Strings are trimmed on load, so padded column values, for example fixed-width CHAR
		// columns, come back without trailing blanks. NULL stays null.
		dinID = dinID == null?null:dinID.trim();
		dinIndicatorName = rs.getString("DinIndicatorName");
		dinIndicatorName = dinIndicatorName == null?null:dinIndicatorName.trim();
		dinDescription = rs.getString("DinDescription");
		dinDescription = dinDescription == null?null:dinDescription.trim();
		dinVarStep = rs.getFloat("DinVarStep");
		// wasNull reports only on the most recent getter, so this check must stay directly after
		// getFloat. getFloat returns 0 for SQL NULL, so without the check a NULL step would load
		// as 0 and later be saved back as 0 instead of null.
		if(rs.wasNull()) dinVarStep = Float.MIN_VALUE;
		dinBeanName = rs.getString("DinBeanName");
		dinBeanName = dinBeanName == null?null:dinBeanName.trim();
		dinParameters = rs.getString("DinParameters");
		dinParameters = dinParameters == null?null:dinParameters.trim();
		dinVarDirection = rs.getString("DinVarDirection");
		dinVarDirection = dinVarDirection == null?null:dinVarDirection.trim();
		dinType = rs.getString("DinType");
		dinType = dinType == null?null:dinType.trim();
		// getTimestamp returns a java.sql.Timestamp, which is a Date, or null for SQL NULL. That
		// null is already this bean's unset marker for dates, so no wasNull check is needed.
		dinFirstDate = rs.getTimestamp("DinFirstDate");
		dinLastDate = rs.getTimestamp("DinLastDate");
		dinPeriod = rs.getInt("DinPeriod");
		// Keep this directly after getInt("DinPeriod"). getInt gives 0 for NULL, and only wasNull
		// tells a stored 0 apart from a missing value, which becomes Integer.MIN_VALUE.
		if(rs.wasNull()) dinPeriod = Integer.MIN_VALUE;
		dinCreID = rs.getString("DinCreID");
		dinCreID = dinCreID == null?null:dinCreID.trim();
		dinModID = rs.getString("DinModID");
		dinModID = dinModID == null?null:dinModID.trim();
		dinCrDt = rs.getTimestamp("DinCrDt");
		dinUpd = rs.getTimestamp("DinUpd");
		dinMbm = rs.getInt("DinMbm");
		// Same rule as DinPeriod: this wasNull check belongs to the getInt call just above it and
		// must not be separated from it.
		if(rs.wasNull()) dinMbm = Integer.MIN_VALUE;
		dinMbs = rs.getInt("DinMbs");
		// The last wasNull pair. Adding another column read between getInt("DinMbs") and this
		// check would make it test the wrong column.
		if(rs.wasNull()) dinMbs = Integer.MIN_VALUE;
	}

	/**
	 * saveStandards
	 *
	 * Adds variable fields to columnNames and columnValues for save process
	 *
	 * @param columnNames Vector
	 * @param columnValues Vector
	 * @exception FrontlineException if the bean cannot be saved
	 */
	protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {
		// Names and values are appended in lockstep, so entry i of columnNames belongs with entry
		// i of columnValues. Each column must add exactly one name and exactly one value, in both
		// branches. Only these columns are added here; DinID, creator, modifier and the two
		// timestamps are not.
		columnNames.addElement("DinParameters");
		if(dinParameters == null){
			// An unset text field is sent as the bare word null. Set text goes through
			// Utils.formatToSQL with the bean's context instead.
			columnValues.addElement("null");
		}else{
			columnValues.addElement(Utils.formatToSQL(context, dinParameters));
		}
		columnNames.addElement("DinVarDirection");
		if(dinVarDirection == null){
			columnValues.addElement("null");
		}else{
			columnValues.addElement(Utils.formatToSQL(context, dinVarDirection));
		}
		columnNames.addElement("DinType");
		if(dinType == null){
			columnValues.addElement("null");
		}else{
			columnValues.addElement(Utils.formatToSQL(context, dinType));
		}
		columnNames.addElement("DinFirstDate");
		if(dinFirstDate == null){
			columnValues.addElement("null");
		}else{
			// The date is passed to Utils.formatToSQL as a Date, so its SQL text depends on that
			// method and the context, not on the web date format used in
			// populateStandardsFromRequest.
			columnValues.addElement(Utils.formatToSQL(context, dinFirstDate));
		}
		columnNames.addElement("DinLastDate");
		if(dinLastDate == null){
			columnValues.addElement("null");
		}else{
			columnValues.addElement(Utils.formatToSQL(context, dinLastDate));
		}
		columnNames.addElement("DinPeriod");
		// Integer.MIN_VALUE is the unset marker, so a period that really equals it is saved as
		// null. Any other int, including 0 and negatives, is written with String.valueOf; for
		// example 12 becomes 12 and -3 becomes -3.
		if(dinPeriod == Integer.MIN_VALUE){
			columnValues.addElement("null");
		}else{
			columnValues.addElement(String.valueOf( dinPeriod ));
		}
		columnNames.addElement("DinMbm");
		// Same marker rule as DinPeriod: only Integer.MIN_VALUE turns into null.
		if(dinMbm == Integer.MIN_VALUE){
			columnValues.addElement("null");
		}else{
			columnValues.addElement(String.valueOf( dinMbm ));
		}
		columnNames.addElement("DinMbs");
		if(dinMbs == Integer.MIN_VALUE){
			columnValues.addElement("null");
		}else{
			columnValues.addElement(String.valueOf( dinMbs ));
		}
		columnNames.addElement("DinIndicatorName");
		if(dinIndicatorName == null){
			columnValues.addElement("null");
		}else{
			columnValues.addElement(Utils.formatToSQL(context, dinIndicatorName));
		}
		columnNames.addElement("DinDescription");
		if(dinDescription == null){
			columnValues.addElement("null");
		}else{
			columnValues.addElement(Utils.formatToSQL(context, dinDescription));
		}
		columnNames.addElement("DinVarStep");
		// Float.MIN_VALUE is the smallest positive float (about 1.4E-45), not the most negative
		// one. Only that exact value is treated as unset. Other values go through String.valueOf,
		// so 0.25f gives 0.25 and 1.0E10f gives 1.0E10 in exponent form.
		if(dinVarStep == Float.MIN_VALUE){
			columnValues.addElement("null");
		}else{
			columnValues.addElement(String.valueOf( dinVarStep ));
		}
		columnNames.addElement("DinBeanName");
		if(dinBeanName == null){
			columnValues.addElement("null");
		}else{
			columnValues.addElement(Utils.formatToSQL(context, dinBeanName));
		}
	}

	/**
	 * preLoad
	 *
	 * Code inserted just before load operation
	 *
	 * @exception FrontlineException if the operation must failed
	 */
	protected void preLoad() throws FrontlineException {
	
	}
	
	/**
	 * postLoad
	 *
	 * Code inserted just after load operation
	 *
	 * @exception FrontlineException if the operation must failed
	 */
	protected void postLoad() throws FrontlineException {
	
	}
	/**
	 * preSave
	 *
	 * Code inserted just before save operation
	 *
	 * @exception FrontlineException if the operation must failed
	 */

	protected void preSave() throws FrontlineException {
	
	}
	/**
	 * postSave
	 *
	 * Code inserted just after save operation
	 *
	 * @exception FrontlineException if the operation must failed
	 */

	protected void postSave() throws FrontlineException {
	
	}
	
	/**
	 * preDelete
	 *
	 * Code inserted just before delete operation
	 *
	 * @exception FrontlineException if the operation must failed
	 */
	protected void preDelete() throws FrontlineException {
	}

	/**
	 * postDelete
	 *
	 * Code inserted just after delete operation
	 *
	 * @exception FrontlineException if the operation must failed
	 */
	protected void postDelete() throws FrontlineException {
	}
}
