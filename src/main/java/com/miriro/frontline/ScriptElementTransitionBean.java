/*
 * Maps one row of the ScriptElementTransition table onto a bean and moves its values between HTTP
 * requests, JDBC result sets and SQL column lists. Each constructor sets the table name and then
 * gets a context, either directly or from a session. Some constructors then also load a row by ID
 * or from a ResultSet. Unset values are kept as sentinels: null for strings and dates,
 * Integer.MIN_VALUE for ints. Getters throw FieldNotInitializedException on a sentinel, and
 * getters and setters also treat blank strings as unset. The many static list and listSummary
 * overloads only fill in default arguments and forward to the inherited seven- or eight-argument
 * versions with this table's name. preDelete removes linked CriteriaBean rows before the row
 * itself is deleted.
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
 *
 * Business object class.
 * Table name : ScriptElementTransition
 *
 */

public class ScriptElementTransitionBean extends BasicBean implements com.miriro.frontline.FrontlineLoadable {
	
/**
 * Used only by the two ResultSet constructors, which log the message, SQL state and vendor code of
 * an SQLException before wrapping it.
 */
private static final Log logger = LogFactory.getLog(ScriptElementTransitionBean.class);

	/**
	 * String columns hold null when unset; setters and request parsing turn blank input into null,
	 * so a non-null value here is normally non-empty and trimmed.
	 */
	private String setID = null;		
	private String setLse1ID = null;		
	private String setLse2ID = null;		
	private String setCriSerID = null;		
	private String setCriPerID = null;		
	/**
	 * Integer.MIN_VALUE marks an unset or SQL NULL position, so a stored value equal to
	 * Integer.MIN_VALUE reads as unset and is saved as null.
	 */
	private int setPosition = Integer.MIN_VALUE;		
	private String setCreID = null;		
	private String setModID = null;		
	/**
	 * Creation and update timestamps; null means unset, and the getters throw in that case.
	 */
	private Date setCrDt = null;		
	private Date setUpd = null;		
	/**
	 * setMbm and setMbs follow the same Integer.MIN_VALUE convention as setPosition, both on read
	 * from the ResultSet and on save.
	 */
	private int setMbm = Integer.MIN_VALUE;		
	private int setMbs = Integer.MIN_VALUE;		
	/**
	 * Builds an empty bean with neither context nor session; a context has to be supplied some
	 * other way before any call that needs one.
	 */
	public ScriptElementTransitionBean() throws FrontlineException {
          super();
          // Assigned after super() returns, so the table name is not yet set while the superclass
          // constructor is running; every constructor repeats this assignment.
          SQL_TABLE_NAME = "ScriptElementTransition";
	}

	/**
	 * Builds an empty bean tied to an existing context, with no session and no load.
	 */
	public ScriptElementTransitionBean(FlContext pContext) throws FrontlineException {
          super();
          SQL_TABLE_NAME = "ScriptElementTransition";
	  context = pContext;        
	}

	/**
	 * Loads the row with the given ID through the inherited populateFromID, using the context
	 * assigned just above.
	 */
	public ScriptElementTransitionBean(String pSetID, FlContext pContext) throws FrontlineException, AccessDeniedException { 
          super();
          SQL_TABLE_NAME = "ScriptElementTransition";
	  context = pContext;        
          try {
            populateFromID(pSetID);
          } catch (FrontlineException e) {
            // A FrontlineException from the load is replaced by a new one that carries the
            // requested ID and the original message, so callers see which ID failed.
            throw new FrontlineException("[ScriptElementTransitionBean.populateFromRS()] unable to initialize bean with id = " + pSetID + " (" + e.getMessage() + ")");
          } 
	}

  /**
   * Same as the ID constructor, but the context is derived from the session through
   * initializeContext, which runs before the load.
   */
  public ScriptElementTransitionBean(String pSetID, HttpSession pSession) throws FrontlineException, AccessDeniedException { 
    super();
    SQL_TABLE_NAME = "ScriptElementTransition";
    session = pSession;
    initializeContext(session);
    try {
      populateFromID(pSetID);
    } catch (FrontlineException e) {
      throw new FrontlineException("[ScriptElementTransitionBean.populateFromRS()] unable to initialize bean with id = " + pSetID + " (" + e.getMessage() + ")");
    } 
  }


/**
 * Fills the bean from a ResultSet the caller already holds, through the inherited populateFromRS;
 * the cursor position is left to the caller.
 */
public ScriptElementTransitionBean(ResultSet pResultSet, FlContext pContext) throws FrontlineException, AccessDeniedException { 
  super();
  SQL_TABLE_NAME = "ScriptElementTransition";
  context = pContext;        
  
  try {
    populateFromRS(pResultSet);
  }
  catch(SQLException sqe) {
    // The three log lines keep the JDBC detail (message, SQLState, vendor code); only the message
    // is copied into the FrontlineException that follows.
    logger.error("[ScriptElementTransitionBean] SQLException : " + sqe.getMessage());
    logger.error("[ScriptElementTransitionBean] SQLState : " + sqe.getSQLState());
    logger.error("[ScriptElementTransitionBean] Vendor : " + sqe.getErrorCode());
    throw new FrontlineException("[ScriptElementTransitionBean.populateFromRS()] unable to initialize bean from result set (" + sqe.getMessage() + ")");
  }
}

/**
 * ResultSet variant for callers that hold a session: the context is set up from the session before
 * the row is read.
 */
public ScriptElementTransitionBean(ResultSet pResultSet, HttpSession pSession) throws FrontlineException, AccessDeniedException { 
    super();
    SQL_TABLE_NAME = "ScriptElementTransition";
    session = pSession;
    initializeContext(session);
    try {
      populateFromRS(pResultSet);
    }
    catch(SQLException sqe) {
      logger.error("[ScriptElementTransitionBean] SQLException : " + sqe.getMessage());
      logger.error("[ScriptElementTransitionBean] SQLState : " + sqe.getSQLState());
      logger.error("[ScriptElementTransitionBean] Vendor : " + sqe.getErrorCode());
      throw new FrontlineException("[ScriptElementTransitionBean.populateFromRS()] unable to initialize bean from result set (" + sqe.getMessage() + ")");
    }
}


	/**
	 * Empty bean bound to a session; the context is initialized from it, and nothing is loaded.
	 */
	public ScriptElementTransitionBean(HttpSession pSession) throws FrontlineException {
          super();
          SQL_TABLE_NAME = "ScriptElementTransition";
          session = pSession;
          initializeContext(session);
	}

	/**
	 * Superclass-facing accessor for the creation date; it reads the same field as getSetCrDt and
	 * throws when the date was never set or came back NULL.
	 */
	@Override
	public java.util.Date getCrDt() throws FieldNotInitializedException {
		if (setCrDt != null) {
			return setCrDt;
		} else {
			throw new FieldNotInitializedException("SetCrDt");
		}
	}

	/**
	 * A blank creator ID counts as unset: the field is reset to null before the throw, so an empty
	 * string never survives a failed read.
	 */
	@Override
	public String getCreID() throws FieldNotInitializedException {
		if ( setCreID != null && ! "".equals(setCreID) ) {
			return setCreID;
		} else {
			setCreID = null;
			throw new FieldNotInitializedException("SetCreID");
		}
	}

	/**
	 * Superclass-facing ID accessor, the same as getSetID; for example, an ID of "" is cleared to
	 * null and FieldNotInitializedException("SetID") is thrown.
	 */
	@Override
	public String getID() throws FieldNotInitializedException {
		if ( setID != null && ! "".equals(setID) ) {
			return setID;
		} else {
			setID = null;
			throw new FieldNotInitializedException("SetID");
		}
	}

	/**
	 * Only Integer.MIN_VALUE counts as unset, so 0 or negative values are returned normally.
	 */
	public int getMbm() throws FieldNotInitializedException {
		if ( setMbm != Integer.MIN_VALUE ) {
			return setMbm;
		} else {
			throw new FieldNotInitializedException("SetMbm");
		}
	}

	/**
	 * Same sentinel rule as getMbm, applied to setMbs.
	 */
	public int getMbs() throws FieldNotInitializedException {
		if ( setMbs != Integer.MIN_VALUE ) {
			return setMbs;
		} else {
			throw new FieldNotInitializedException("SetMbs");
		}
	}

	/**
	 * Superclass-facing modifier ID accessor; it clears a blank value to null before throwing, as
	 * getSetModID does.
	 */
	@Override
	public String getModID() throws FieldNotInitializedException {
		if ( setModID != null && ! "".equals(setModID) ) {
			return setModID;
		} else {
			setModID = null;
			throw new FieldNotInitializedException("SetModID");
		}
	}

	/**
	 * Reads the same field as getCrDt; the two differ only in name, one for the superclass and one
	 * for callers of this bean.
	 */
	public java.util.Date getSetCrDt() throws FieldNotInitializedException {
		if (setCrDt != null) {
			return setCrDt;
		} else {
			throw new FieldNotInitializedException("SetCrDt");
		}
	}

	/**
	 * Same behavior as getCreID, including resetting a blank value to null.
	 */
	public String getSetCreID() throws FieldNotInitializedException {
		if ( setCreID != null && ! "".equals(setCreID) ) {
			return setCreID;
		} else {
			setCreID = null;
			throw new FieldNotInitializedException("SetCreID");
		}
	}

	/**
	 * This ID is also used by preDelete to find a CriteriaBean to delete, so a blank or null value
	 * here changes what preDelete selects.
	 */
	public String getSetCriPerID() throws FieldNotInitializedException {
		if ( setCriPerID != null && ! "".equals(setCriPerID) ) {
			return setCriPerID;
		} else {
			setCriPerID = null;
			throw new FieldNotInitializedException("SetCriPerID");
		}
	}

	/**
	 * Second criteria ID used by preDelete; blank values are cleared to null before the exception,
	 * as in the other string getters.
	 */
	public String getSetCriSerID() throws FieldNotInitializedException {
		if ( setCriSerID != null && ! "".equals(setCriSerID) ) {
			return setCriSerID;
		} else {
			setCriSerID = null;
			throw new FieldNotInitializedException("SetCriSerID");
		}
	}

	/**
	 * Same check as getID; the exception names the column, SetID.
	 */
	public String getSetID() throws FieldNotInitializedException {
		if ( setID != null && ! "".equals(setID) ) {
			return setID;
		} else {
			setID = null;
			throw new FieldNotInitializedException("SetID");
		}
	}

	/**
	 * Null or empty both throw; an empty value is replaced with null first.
	 */
	public String getSetLse1ID() throws FieldNotInitializedException {
		if ( setLse1ID != null && ! "".equals(setLse1ID) ) {
			return setLse1ID;
		} else {
			setLse1ID = null;
			throw new FieldNotInitializedException("SetLse1ID");
		}
	}

	/**
	 * Same pattern as getSetLse1ID for the second Lse column.
	 */
	public String getSetLse2ID() throws FieldNotInitializedException {
		if ( setLse2ID != null && ! "".equals(setLse2ID) ) {
			return setLse2ID;
		} else {
			setLse2ID = null;
			throw new FieldNotInitializedException("SetLse2ID");
		}
	}

	/**
	 * Same as getMbm, under the column-style name.
	 */
	public int getSetMbm() throws FieldNotInitializedException {
		if ( setMbm != Integer.MIN_VALUE ) {
			return setMbm;
		} else {
			throw new FieldNotInitializedException("SetMbm");
		}
	}

	/**
	 * Same as getMbs, under the column-style name.
	 */
	public int getSetMbs() throws FieldNotInitializedException {
		if ( setMbs != Integer.MIN_VALUE ) {
			return setMbs;
		} else {
			throw new FieldNotInitializedException("SetMbs");
		}
	}

	/**
	 * Same as getModID, including the reset of a blank value to null.
	 */
	public String getSetModID() throws FieldNotInitializedException {
		if ( setModID != null && ! "".equals(setModID) ) {
			return setModID;
		} else {
			setModID = null;
			throw new FieldNotInitializedException("SetModID");
		}
	}

	/**
	 * A position of 0 is valid and returned; only the Integer.MIN_VALUE sentinel, set for SQL
	 * NULL, blank request input or no value at all, throws.
	 */
	public int getSetPosition() throws FieldNotInitializedException {
		if ( setPosition != Integer.MIN_VALUE ) {
			return setPosition;
		} else {
			throw new FieldNotInitializedException("SetPosition");
		}
	}

	/**
	 * Reads the same field as getUpd and throws when the update timestamp is null.
	 */
	public java.util.Date getSetUpd() throws FieldNotInitializedException {
		if (setUpd != null) {
			return setUpd;
		} else {
			throw new FieldNotInitializedException("SetUpd");
		}
	}

	/**
	 * Superclass-facing accessor for the update timestamp, backed by the same field as getSetUpd.
	 */
	@Override
	public java.util.Date getUpd() throws FieldNotInitializedException {
		if (setUpd != null) {
			return setUpd;
		} else {
			throw new FieldNotInitializedException("SetUpd");
		}
	}

	/**
	 * Every list overload below forwards to the inherited seven-argument list with this table
	 * name. Missing arguments become null for where and order-by, 0 for both the entry count and
	 * the begin index, and false for the separator flag.
	 */
	public static java.util.Vector list(FlContext pContext) throws SyntaxException, FrontlineException {
		return list(pContext, "ScriptElementTransition",(String[][])null,null,0,0,false);
	}

	/**
	 * Where conditions only; no ordering, paging values of 0, and false for the separator flag.
	 */
	public static java.util.Vector list(FlContext pContext, String[][] pWhereElements) throws SyntaxException, FrontlineException {
		return list(pContext, "ScriptElementTransition",pWhereElements,null,0,0,false);
	}

	public static java.util.Vector list(FlContext pContext, String[][] pWhereElements, String[] pOrderByElements) throws SyntaxException, FrontlineException {
		return list(pContext, "ScriptElementTransition",pWhereElements,pOrderByElements,0,0,false);
	}

	/**
	 * Caller supplies paging as well as where and order-by; the separator flag stays false.
	 */
	public static java.util.Vector list(FlContext pContext, String[][] pWhereElements, String[] pOrderByElements, int pnbEntry, int pBeginIndex) throws SyntaxException, FrontlineException {
		return list(pContext, "ScriptElementTransition",pWhereElements,pOrderByElements,pnbEntry,pBeginIndex,false);
	}

	/**
	 * Fully specified form; every argument is passed through unchanged apart from the added table
	 * name.
	 */
	public static java.util.Vector list(FlContext pContext, String[][] pWhereElements, String[] pOrderByElements, int pnbEntry, int pBeginIndex,
											boolean pUsingOrSeparator) throws SyntaxException, FrontlineException {
		return list(pContext, "ScriptElementTransition",pWhereElements,pOrderByElements,pnbEntry,pBeginIndex,pUsingOrSeparator);
	}

	public static java.util.Vector list(FlContext pContext, String[][] pWhereElements, String[] pOrderByElements, boolean pUsingOrSeparator) throws SyntaxException, FrontlineException {
		return list(pContext, "ScriptElementTransition",pWhereElements,pOrderByElements,0,0,pUsingOrSeparator);
	}

	/**
	 * No ordering: null is passed in the order-by position.
	 */
	public static java.util.Vector list(FlContext pContext, String[][] pWhereElements, int pnbEntry, int pBeginIndex) throws SyntaxException, FrontlineException {
		return list(pContext, "ScriptElementTransition",pWhereElements,null,pnbEntry,pBeginIndex,false);
	}

	public static java.util.Vector list(FlContext pContext, String[][] pWhereElements, int pnbEntry, int pBeginIndex,
											boolean pUsingOrSeparator) throws SyntaxException, FrontlineException {
		return list(pContext, "ScriptElementTransition",pWhereElements,null,pnbEntry,pBeginIndex,pUsingOrSeparator);
	}

	public static java.util.Vector list(FlContext pContext, String[][] pWhereElements, boolean pUsingOrSeparator) throws SyntaxException, FrontlineException {
		return list(pContext, "ScriptElementTransition",pWhereElements,null,0,0,pUsingOrSeparator);
	}

	/**
	 * Order-by only; the where argument is passed as an explicitly typed null array.
	 */
	public static java.util.Vector list(FlContext pContext, String[] pOrderByElements) throws SyntaxException, FrontlineException {
		return list(pContext, "ScriptElementTransition",(String[][])null,pOrderByElements,0,0,false);
	}

	public static java.util.Vector list(FlContext pContext, String[] pOrderByElements, int pnbEntry, int pBeginIndex) throws SyntaxException, FrontlineException {
		return list(pContext, "ScriptElementTransition",(String[][])null,pOrderByElements,pnbEntry,pBeginIndex,false);
	}

	/**
	 * Paging only, with neither conditions nor ordering.
	 */
	public static java.util.Vector list(FlContext pContext, int pnbEntry, int pBeginIndex) throws SyntaxException, FrontlineException {
		return list(pContext, "ScriptElementTransition",(String[][])null,null,pnbEntry,pBeginIndex,false);
	}

	/**
	 * The HttpSession overloads mirror the FlContext ones one for one and differ only in passing
	 * the session instead of the context.
	 */
	public static java.util.Vector list(HttpSession pSession) throws SyntaxException, FrontlineException {
		return list(pSession, "ScriptElementTransition",(String[][])null,null,0,0,false);
	}

	public static java.util.Vector list(HttpSession pSession, String[][] pWhereElements) throws SyntaxException, FrontlineException {
		return list(pSession, "ScriptElementTransition",pWhereElements,null,0,0,false);
	}

	public static java.util.Vector list(HttpSession pSession, String[][] pWhereElements, String[] pOrderByElements) throws SyntaxException, FrontlineException {
		return list(pSession, "ScriptElementTransition",pWhereElements,pOrderByElements,0,0,false);
	}

	/**
	 * Session form with conditions, ordering and paging; the separator flag is false.
	 */
	public static java.util.Vector list(HttpSession pSession, String[][] pWhereElements, String[] pOrderByElements, int pnbEntry, int pBeginIndex) throws SyntaxException, FrontlineException {
		return list(pSession, "ScriptElementTransition",pWhereElements,pOrderByElements,pnbEntry,pBeginIndex,false);
	}

	public static java.util.Vector list(HttpSession pSession, String[][] pWhereElements, String[] pOrderByElements, int pnbEntry, int pBeginIndex,
											boolean pUsingOrSeparator) throws SyntaxException, FrontlineException {
		return list(pSession, "ScriptElementTransition",pWhereElements,pOrderByElements,pnbEntry,pBeginIndex,pUsingOrSeparator);
	}

	public static java.util.Vector list(HttpSession pSession, String[][] pWhereElements, String[] pOrderByElements, boolean pUsingOrSeparator) throws SyntaxException, FrontlineException {
		return list(pSession, "ScriptElementTransition",pWhereElements,pOrderByElements,0,0,pUsingOrSeparator);
	}

	/**
	 * Session form without ordering, so null is passed for order-by.
	 */
	public static java.util.Vector list(HttpSession pSession, String[][] pWhereElements, int pnbEntry, int pBeginIndex) throws SyntaxException, FrontlineException {
		return list(pSession, "ScriptElementTransition",pWhereElements,null,pnbEntry,pBeginIndex,false);
	}

	public static java.util.Vector list(HttpSession pSession, String[][] pWhereElements, int pnbEntry, int pBeginIndex,
											boolean pUsingOrSeparator) throws SyntaxException, FrontlineException {
		return list(pSession, "ScriptElementTransition",pWhereElements,null,pnbEntry,pBeginIndex,pUsingOrSeparator);
	}

	public static java.util.Vector list(HttpSession pSession, String[][] pWhereElements, boolean pUsingOrSeparator) throws SyntaxException, FrontlineException {
		return list(pSession, "ScriptElementTransition",pWhereElements,null,0,0,pUsingOrSeparator);
	}

	/**
	 * Session form with ordering only.
	 */
	public static java.util.Vector list(HttpSession pSession, String[] pOrderByElements) throws SyntaxException, FrontlineException {
		return list(pSession, "ScriptElementTransition",(String[][])null,pOrderByElements,0,0,false);
	}

	public static java.util.Vector list(HttpSession pSession, String[] pOrderByElements, int pnbEntry, int pBeginIndex) throws SyntaxException, FrontlineException {
		return list(pSession, "ScriptElementTransition",(String[][])null,pOrderByElements,pnbEntry,pBeginIndex,false);
	}

	/**
	 * Session form with paging only.
	 */
	public static java.util.Vector list(HttpSession pSession, int pnbEntry, int pBeginIndex) throws SyntaxException, FrontlineException {
		return list(pSession, "ScriptElementTransition",(String[][])null,null,pnbEntry,pBeginIndex,false);
	}


	//method for partially initialized objects 
	public static java.util.Vector listSummary(FlContext pContext, String[] pInitializedFields) throws SyntaxException, FrontlineException {
		// pInitializedFields names the columns to load. Beans in the result keep null or
		// Integer.MIN_VALUE in every other field, so their getters throw
		// FieldNotInitializedException.
		return listSummary(pContext, "ScriptElementTransition",pInitializedFields,(String[][])null,null,0,0,false);
	}


	//method for partially initialized objects 
	public static java.util.Vector listSummary(FlContext pContext,  String[] pInitializedFields,String[][] pWhereElements) throws SyntaxException, FrontlineException {
		// Adds where conditions; ordering is null, paging values are 0, and the separator flag is
		// false.
		return listSummary(pContext, "ScriptElementTransition",pInitializedFields,pWhereElements,null,0,0,false);
	}


	//method for partially initialized objects 
	public static java.util.Vector listSummary(FlContext pContext,  String[] pInitializedFields,String[][] pWhereElements, String[] pOrderByElements)        throws SyntaxException, FrontlineException {
		return listSummary(pContext, "ScriptElementTransition",pInitializedFields,pWhereElements,pOrderByElements,0,0,false);
	}


	//method for partially initialized objects 
	public static java.util.Vector listSummary(FlContext pContext,  String[] pInitializedFields,String[][] pWhereElements, String[] pOrderByElements,        
							   int pnbEntry, int pBeginIndex) throws SyntaxException, FrontlineException {
		// Conditions, ordering and paging from the caller; the separator flag is false.
		return listSummary(pContext, "ScriptElementTransition",pInitializedFields,pWhereElements,pOrderByElements,pnbEntry,pBeginIndex,false); 
	}


	//method for partially initialized objects 
	public static java.util.Vector listSummary(FlContext pContext,  String[] pInitializedFields,String[][] pWhereElements, String[] pOrderByElements,        
							   int pnbEntry, int pBeginIndex, boolean pUsingOrSeparator) throws SyntaxException, FrontlineException {
		// Fully specified summary form, passed through with the table name added.
		return listSummary(pContext, "ScriptElementTransition",pInitializedFields,pWhereElements,pOrderByElements,pnbEntry,pBeginIndex,pUsingOrSeparator); 
	}


	//method for partially initialized objects 
	public static java.util.Vector listSummary(FlContext pContext,  String[] pInitializedFields,String[][] pWhereElements, String[] pOrderByElements,        
							   boolean pUsingOrSeparator) throws SyntaxException, FrontlineException {
		return listSummary(pContext, "ScriptElementTransition",pInitializedFields,pWhereElements,pOrderByElements,0,0,pUsingOrSeparator);
	}


	//method for partially initialized objects 
	public static java.util.Vector listSummary(FlContext pContext,  String[] pInitializedFields,String[][] pWhereElements,        
							   int pnbEntry, int pBeginIndex) throws SyntaxException, FrontlineException {
		// No ordering: null in the order-by position, and paging from the caller.
		return listSummary(pContext,  "ScriptElementTransition",pInitializedFields,pWhereElements,null,pnbEntry,pBeginIndex,false);
	}


	//method for partially initialized objects 
	public static java.util.Vector listSummary(FlContext pContext,  String[] pInitializedFields,String[][] pWhereElements,        
							   int pnbEntry, int pBeginIndex, boolean pUsingOrSeparator) throws SyntaxException, FrontlineException {
		return listSummary(pContext,  "ScriptElementTransition",pInitializedFields,pWhereElements,null,pnbEntry,pBeginIndex,pUsingOrSeparator);
	}


	//method for partially initialized objects 
	public static java.util.Vector listSummary(FlContext pContext,  String[] pInitializedFields,String[][] pWhereElements,        
							   boolean pUsingOrSeparator) throws SyntaxException, FrontlineException {
		return listSummary(pContext,  "ScriptElementTransition",pInitializedFields,pWhereElements,null,0,0,pUsingOrSeparator);
	}


	//method for partially initialized objects 
	public static java.util.Vector listSummary(FlContext pContext,  String[] pInitializedFields,String[] pOrderByElements)        
							   throws SyntaxException, FrontlineException {
		// Ordering only; the where argument is a typed null array, and paging values are 0.
		return listSummary(pContext,  "ScriptElementTransition",pInitializedFields, (String[][])null,pOrderByElements,0,0,false);
	}


	//method for partially initialized objects 
	public static java.util.Vector listSummary(FlContext pContext,  String[] pInitializedFields,String[] pOrderByElements,        
							   int pnbEntry, int pBeginIndex) throws SyntaxException, FrontlineException {
		return listSummary(pContext,  "ScriptElementTransition",pInitializedFields,(String[][])null,pOrderByElements,pnbEntry,pBeginIndex,false);
	}


	//method for partially initialized objects 
	public static java.util.Vector listSummary(FlContext pContext,  String[] pInitializedFields,        
							   int pnbEntry, int pBeginIndex) throws SyntaxException, FrontlineException {
		// Paging only, over the chosen fields.
		return listSummary(pContext,  "ScriptElementTransition",pInitializedFields,(String[][])null,null,pnbEntry,pBeginIndex,false);
	}


	//method for partially initialized objects 
	public static java.util.Vector listSummary(HttpSession pSession,  String[] pInitializedFields) throws SyntaxException, FrontlineException {
		// The session-based listSummary overloads mirror the FlContext ones, with the same
		// defaults in the same positions.
		return listSummary(pSession, "ScriptElementTransition",pInitializedFields,(String[][])null,null,0,0,false);
	}


	//method for partially initialized objects 
	public static java.util.Vector listSummary(HttpSession pSession,  String[] pInitializedFields,String[][] pWhereElements) throws SyntaxException, FrontlineException {
		return listSummary(pSession, "ScriptElementTransition",pInitializedFields,pWhereElements,null,0,0,false);
	}


	//method for partially initialized objects 
	public static java.util.Vector listSummary(HttpSession pSession,  String[] pInitializedFields,String[][] pWhereElements, String[] pOrderByElements)        
							   throws SyntaxException, FrontlineException {
		return listSummary(pSession, "ScriptElementTransition",pInitializedFields,pWhereElements,pOrderByElements,0,0,false);
	}


	//method for partially initialized objects 
	public static java.util.Vector listSummary(HttpSession pSession,  String[] pInitializedFields,String[][] pWhereElements, String[] pOrderByElements,        
							   int pnbEntry, int pBeginIndex) throws SyntaxException, FrontlineException {
		// Session form with conditions, ordering and paging; the separator flag is false.
		return listSummary(pSession, "ScriptElementTransition",pInitializedFields,pWhereElements,pOrderByElements,pnbEntry,pBeginIndex,false); 
	}


	//method for partially initialized objects 
	public static java.util.Vector listSummary(HttpSession pSession,  String[] pInitializedFields,String[][] pWhereElements, String[] pOrderByElements,        
							   int pnbEntry, int pBeginIndex, boolean pUsingOrSeparator) throws SyntaxException, FrontlineException {
		return listSummary(pSession, "ScriptElementTransition",pInitializedFields,pWhereElements,pOrderByElements,pnbEntry,pBeginIndex,pUsingOrSeparator); 
	}


	//method for partially initialized objects 
	public static java.util.Vector listSummary(HttpSession pSession,  String[] pInitializedFields,String[][] pWhereElements, String[] pOrderByElements,        
							   boolean pUsingOrSeparator) throws SyntaxException, FrontlineException {
		return listSummary(pSession, "ScriptElementTransition",pInitializedFields,pWhereElements,pOrderByElements,0,0,pUsingOrSeparator);
	}


	//method for partially initialized objects 
	public static java.util.Vector listSummary(HttpSession pSession,  String[] pInitializedFields,String[][] pWhereElements,        
							   int pnbEntry, int pBeginIndex) throws SyntaxException, FrontlineException {
		// Session form without ordering.
		return listSummary(pSession,  "ScriptElementTransition",pInitializedFields,pWhereElements,null,pnbEntry,pBeginIndex,false);
	}


	//method for partially initialized objects 
	public static java.util.Vector listSummary(HttpSession pSession,  String[] pInitializedFields,String[][] pWhereElements,        
							   int pnbEntry, int pBeginIndex, boolean pUsingOrSeparator) throws SyntaxException, FrontlineException {
		return listSummary(pSession,  "ScriptElementTransition",pInitializedFields,pWhereElements,null,pnbEntry,pBeginIndex,pUsingOrSeparator);
	}


	//method for partially initialized objects 
	public static java.util.Vector listSummary(HttpSession pSession,  String[] pInitializedFields,String[][] pWhereElements,        
							   boolean pUsingOrSeparator) throws SyntaxException, FrontlineException {
		return listSummary(pSession,  "ScriptElementTransition",pInitializedFields,pWhereElements,null,0,0,pUsingOrSeparator);
	}


	//method for partially initialized objects 
	public static java.util.Vector listSummary(HttpSession pSession,  String[] pInitializedFields,String[] pOrderByElements)        
							   throws SyntaxException, FrontlineException {
		// Session form with ordering only; the where argument is a typed null array.
		return listSummary(pSession,  "ScriptElementTransition",pInitializedFields, (String[][])null,pOrderByElements,0,0,false);
	}


	//method for partially initialized objects 
	public static java.util.Vector listSummary(HttpSession pSession,  String[] pInitializedFields,String[] pOrderByElements,        
							   int pnbEntry, int pBeginIndex) throws SyntaxException, FrontlineException {
		return listSummary(pSession,  "ScriptElementTransition",pInitializedFields,(String[][])null,pOrderByElements,pnbEntry,pBeginIndex,false);
	}


	//method for partially initialized objects 
	public static java.util.Vector listSummary(HttpSession pSession,  String[] pInitializedFields,        
							   int pnbEntry, int pBeginIndex) throws SyntaxException, FrontlineException {
		// Session form with paging only.
		return listSummary(pSession,  "ScriptElementTransition",pInitializedFields,(String[][])null,null,pnbEntry,pBeginIndex,false);
	}

  /**
   * @see com.miriro.frontline.BasicBean#populateStandardsFromRequest(HttpServletRequest pRequest)
   */
  @Override
  public void populateStandardsFromRequest(HttpServletRequest pRequest) throws FrontlineException { 
    // The parameter names are copied into a Vector so that each field can be tested with contains.
    // Only five fields are taken from the request: SetLse1ID, SetLse2ID, SetCriSerID, SetCriPerID
    // and SetPosition. The IDs, audit fields, dates, setMbm and setMbs are never changed here.
    Enumeration vNames = pRequest.getParameterNames();
    // The separator for the $$presentFields list can come from the request; when translateParam
    // gives null, "|" is used.
    String vMultivalue = Utils.translateParam(context, pRequest.getParameter("$$multivalSeparator"));
    if(vMultivalue == null)
        vMultivalue = "|";
    // $$presentFields names the fields the form covered. A field listed there but absent from the
    // parameters is cleared, and a field in neither list keeps its current value. For example,
    // "SetLse1ID|SetPosition" with only SetPosition=3 submitted sets setLse1ID to null and
    // setPosition to 3 and leaves the other three fields unchanged.
    Vector vPresentFields = Utils.explodeList(Utils.translateParam(context,pRequest.getParameter("$$presentFields")),vMultivalue);
    Vector vAttributeNames = new Vector();
    String vParam;
    
    while (vNames.hasMoreElements()) {
      vAttributeNames.addElement(vNames.nextElement());
    }

    if (vAttributeNames.contains("SetLse1ID")) {
      // The value is trimmed, and an all-blank submission stores null rather than an empty string,
      // which keeps the null-means-unset rule.
      vParam = Utils.translateParam(context, pRequest.getParameter("SetLse1ID")).trim();
      setLse1ID = ( vParam.equals("") ? null : vParam );
    }
    else if (vPresentFields.contains("SetLse1ID")) {
        setLse1ID =  null ;
    }

    if (vAttributeNames.contains("SetLse2ID")) {
      vParam = Utils.translateParam(context, pRequest.getParameter("SetLse2ID")).trim();
      setLse2ID = ( vParam.equals("") ? null : vParam );
    }
    else if (vPresentFields.contains("SetLse2ID")) {
        setLse2ID =  null ;
    }

    if (vAttributeNames.contains("SetCriSerID")) {
      vParam = Utils.translateParam(context, pRequest.getParameter("SetCriSerID")).trim();
      setCriSerID = ( vParam.equals("") ? null : vParam );
    }
    else if (vPresentFields.contains("SetCriSerID")) {
        setCriSerID =  null ;
    }

    if (vAttributeNames.contains("SetCriPerID")) {
      vParam = Utils.translateParam(context, pRequest.getParameter("SetCriPerID")).trim();
      setCriPerID = ( vParam.equals("") ? null : vParam );
    }
    else if (vPresentFields.contains("SetCriPerID")) {
        setCriPerID =  null ;
    }

    if (vAttributeNames.contains("SetPosition")) {
      // A blank position becomes the Integer.MIN_VALUE sentinel; otherwise formatNumberFromWeb
      // parses it with the session and the result is narrowed with intValue().
      vParam = Utils.translateParam(context, pRequest.getParameter("SetPosition")).trim();
      try {
          setPosition = ( vParam.equals("") ? Integer.MIN_VALUE :  Utils.formatNumberFromWeb(session, vParam).intValue() );
      }
      catch(ParseException vPe) {
          // A ParseException aborts the whole population with a FrontlineException; the four
          // string fields handled above keep whatever they were already set to.
          throw new FrontlineException("Cannot parse setPosition field value as a Number");
      }
    }
    else if (vPresentFields.contains("SetPosition")) {
        setPosition =  Integer.MIN_VALUE ;
    }
    
    }

  /**
   * @see com.miriro.frontline.BasicBean#populateStandardsFromRS(ResultSet pResultSet)
   */
  @Override
  public void populateStandardsFromRS(ResultSet pResultSet) throws java.sql.SQLException, FrontlineException {
    // Reads all twelve columns of the current row by name. Strings are trimmed but not
    // blank-checked, so a column holding "   " becomes "", and the getters then treat it as unset.
    setID = pResultSet.getString("SetID");
    setID = ( setID == null ? null : setID.trim() );
    setLse1ID = pResultSet.getString("SetLse1ID");
    setLse1ID = ( setLse1ID == null ? null : setLse1ID.trim() );
    setLse2ID = pResultSet.getString("SetLse2ID");
    setLse2ID = ( setLse2ID == null ? null : setLse2ID.trim() );
    setCriSerID = pResultSet.getString("SetCriSerID");
    setCriSerID = ( setCriSerID == null ? null : setCriSerID.trim() );
    setCriPerID = pResultSet.getString("SetCriPerID");
    setCriPerID = ( setCriPerID == null ? null : setCriPerID.trim() );
    // getInt returns 0 for SQL NULL, so wasNull, which reports on the column read last, must be
    // checked right after each getInt to map NULL to Integer.MIN_VALUE.
    setPosition = pResultSet.getInt("SetPosition");
    if ( pResultSet.wasNull() ) {
        setPosition = Integer.MIN_VALUE;
    }
    setCreID = pResultSet.getString("SetCreID");
    setCreID = ( setCreID == null ? null : setCreID.trim() );
    setModID = pResultSet.getString("SetModID");
    setModID = ( setModID == null ? null : setModID.trim() );
    // getTimestamp gives null for SQL NULL; the Timestamp is stored as a plain Date.
    setCrDt = pResultSet.getTimestamp("SetCrDt");
    setUpd = pResultSet.getTimestamp("SetUpd");
    // Same getInt-then-wasNull order as for setPosition, so a NULL setMbm is not taken as 0.
    setMbm = pResultSet.getInt("SetMbm");
    if ( pResultSet.wasNull() ) {
        setMbm = Integer.MIN_VALUE;
    }
    // Same NULL handling for setMbs; moving another read between getInt and wasNull would test the
    // wrong column.
    setMbs = pResultSet.getInt("SetMbs");
    if ( pResultSet.wasNull() ) {
        setMbs = Integer.MIN_VALUE;
    }
    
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
  
  }

  /**
   * @see com.miriro.frontline.BasicBean#preDelete()
   */
  @Override
  protected void preDelete() throws FrontlineException {
  //delete children before deleting object
    String[][] CriteriasWhere = new String[][] { 
      {"CriID = " + Utils.formatToSQL(context,setCriPerID)}, 
      {"CriID = " + Utils.formatToSQL(context,setCriSerID)}
 };
    // Selects CriteriaBean rows through the two conditions built above, one on setCriPerID and one
    // on setCriSerID, each formatted with Utils.formatToSQL. They are fetched with the
    // two-argument CriteriaBean.list.
    Vector CriteriasVector = CriteriaBean.list(getContext(),CriteriasWhere);
    // Each fetched criteria bean is deleted in turn, before the row itself; the first
    // AccessDeniedException ends the loop by throwing.
    for (int i = 0; i < CriteriasVector.size(); i++) {
    	// Declared outside the try so that the catch block can report which criteria ID could not
    	// be deleted.
    	CriteriaBean vector = null;
      try {
        vector = (CriteriaBean)CriteriasVector.elementAt(i);
        vector.delete();
      } catch (AccessDeniedException ade1) {
        throw new FrontlineException("ScriptElementTransitionBean.preDelete() : deleting " + this.setID + ", could not delete criteria with ID " + vector.getCriID());
      }
    }
  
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
  
  }

  /**
   * @see com.miriro.frontline.BasicBean#saveStandards(Vector pColumnNames, Vector pColumnValues)
   */
  @Override
  protected void saveStandards(Vector pColumnNames, Vector pColumnValues) throws FrontlineException {
        // Appends column names and SQL value texts as parallel entries, so index i of pColumnNames
        // pairs with index i of pColumnValues and every addElement pair must stay in step. Seven
        // columns are written: SetMbm, SetMbs, SetLse1ID, SetCriSerID, SetLse2ID, SetCriPerID and
        // SetPosition.
        pColumnNames.addElement("SetMbm");
        if ( setMbm == Integer.MIN_VALUE ) {
            // The sentinel is written as the text "null", so an unset setMbm becomes SQL NULL;
            // otherwise the number is written as decimal text.
            pColumnValues.addElement("null");
        }
        else {
            pColumnValues.addElement(String.valueOf(setMbm));
        }
        // Same sentinel-to-"null" rule for setMbs; for example, 7 is written as "7".
        pColumnNames.addElement("SetMbs");
        if ( setMbs == Integer.MIN_VALUE ) {
            pColumnValues.addElement("null");
        }
        else {
            pColumnValues.addElement(String.valueOf(setMbs));
        }
        // String values go through Utils.formatToSQL with the context, while a null field becomes
        // the text "null".
        pColumnNames.addElement("SetLse1ID");
        if ( this.setLse1ID == null ) {
            pColumnValues.addElement("null");
        }
        else {
            pColumnValues.addElement(Utils.formatToSQL(context,setLse1ID));
        }

        // Second criteria ID, written with the same null-or-formatted rule.
        pColumnNames.addElement("SetCriSerID");
        if ( this.setCriSerID == null ) {
            pColumnValues.addElement("null");
        }
        else {
            pColumnValues.addElement(Utils.formatToSQL(context,setCriSerID));
        }

        // Same rule for the second Lse column.
        pColumnNames.addElement("SetLse2ID");
        if ( this.setLse2ID == null ) {
            pColumnValues.addElement("null");
        }
        else {
            pColumnValues.addElement(Utils.formatToSQL(context,setLse2ID));
        }

        // Criteria ID also used by preDelete, written the same way.
        pColumnNames.addElement("SetCriPerID");
        if ( this.setCriPerID == null ) {
            pColumnValues.addElement("null");
        }
        else {
            pColumnValues.addElement(Utils.formatToSQL(context,setCriPerID));
        }

        // setPosition 4 is written as "4"; Integer.MIN_VALUE, meaning blank input, a NULL column
        // or no value, is written as "null".
        pColumnNames.addElement("SetPosition");
        if ( setPosition == Integer.MIN_VALUE ) {
            pColumnValues.addElement("null");
        }
        else {
            pColumnValues.addElement(String.valueOf(setPosition));
        }

        }

  /**
   * @see com.miriro.frontline.BasicBean#setCrDt(Date pSetCrDt)
   */
  @Override
  protected void setCrDt(java.util.Date pSetCrDt) {
  // Superclass-facing setter writing the same field as setSetCrDt; null is accepted and clears the
  // date.
  setCrDt =  pSetCrDt;
  }

  /**
   * @see com.miriro.frontline.BasicBean#setCreID(String newSetCreID)
   */
  @Override
  protected void setCreID(String pSetCreID) {
  // Blank and null both clear the field; otherwise the value is trimmed, so " abc " is stored as
  // "abc" and "   " as null.
  if ( pSetCreID != null && ! "".equals(pSetCreID.trim())  ) {
    setCreID = pSetCreID.trim();
  } else {
    setCreID = null;
  }
  }

  /**
   * @see com.miriro.frontline.BasicBean#setID(String newSetID)
   */
  @Override
  public void setID(String pSetID) {
  // Public setter that follows the blank-to-null and trim rule of the other string setters; it
  // writes the same field as setSetID.
  if ( pSetID != null && ! "".equals(pSetID.trim())  ) {
    setID = pSetID.trim();
  } else {
    setID = null;
  }
  }

  /**
   * No sentinel check: passing Integer.MIN_VALUE marks the value unset, and it is then saved as
   * SQL NULL.
   */
  protected void setMbm(int pSetMbm) {
  setMbm =  pSetMbm;
  }

  /**
   * Same as setMbm, for setMbs.
   */
  protected void setMbs(int pSetMbs) {
  setMbs =  pSetMbs;
  }

  /**
   * @see com.miriro.frontline.BasicBean#setModID(String newSetModID)
   */
  @Override
  protected void setModID(String pSetModID) {
  // Trims, or stores null for a blank or null value, like setCreID.
  if ( pSetModID != null && ! "".equals(pSetModID.trim())  ) {
    setModID = pSetModID.trim();
  } else {
    setModID = null;
  }
  }

  /**
   * @see com.miriro.frontline.ScriptElementTransitionBean#setSetCrDt(Date pSetCrDt)
   */
  public void setSetCrDt(java.util.Date pSetCrDt) {
  // Public counterpart of setCrDt, writing the same field.
  setCrDt =  pSetCrDt;
  }

  /**
   * @see com.miriro.frontline.ScriptElementTransitionBean#setSetCreID(String newSetCreID)
   */
  public void setSetCreID(String pSetCreID) {
  // Public counterpart of setCreID, with the same trim and blank-to-null rule.
  if ( pSetCreID != null && ! "".equals(pSetCreID.trim())  ) {
    setCreID = pSetCreID.trim();
  } else {
    setCreID = null;
  }
  }

  /**
   * @see com.miriro.frontline.ScriptElementTransitionBean#setSetCriPerID(String newSetCriPerID)
   */
  public void setSetCriPerID(String pSetCriPerID) {
  // Changing this ID changes which criteria preDelete selects and the value saveStandards writes.
  if ( pSetCriPerID != null && ! "".equals(pSetCriPerID.trim())  ) {
    setCriPerID = pSetCriPerID.trim();
  } else {
    setCriPerID = null;
  }
  }

  /**
   * @see com.miriro.frontline.ScriptElementTransitionBean#setSetCriSerID(String newSetCriSerID)
   */
  public void setSetCriSerID(String pSetCriSerID) {
  // Trimmed or cleared to null, like the other ID setters.
  if ( pSetCriSerID != null && ! "".equals(pSetCriSerID.trim())  ) {
    setCriSerID = pSetCriSerID.trim();
  } else {
    setCriSerID = null;
  }
  }

  /**
   * @see com.miriro.frontline.ScriptElementTransitionBean#setSetID(String newSetID)
   */
  public void setSetID(String pSetID) {
  // Public counterpart of setID, writing the same field.
  if ( pSetID != null && ! "".equals(pSetID.trim())  ) {
    setID = pSetID.trim();
  } else {
    setID = null;
  }
  }

  /**
   * @see com.miriro.frontline.ScriptElementTransitionBean#setSetLse1ID(String newSetLse1ID)
   */
  public void setSetLse1ID(String pSetLse1ID) {
  // " x " is stored as "x", and an all-blank value as null.
  if ( pSetLse1ID != null && ! "".equals(pSetLse1ID.trim())  ) {
    setLse1ID = pSetLse1ID.trim();
  } else {
    setLse1ID = null;
  }
  }

  /**
   * @see com.miriro.frontline.ScriptElementTransitionBean#setSetLse2ID(String newSetLse2ID)
   */
  public void setSetLse2ID(String pSetLse2ID) {
  // Same rule as setSetLse1ID, for the second Lse column.
  if ( pSetLse2ID != null && ! "".equals(pSetLse2ID.trim())  ) {
    setLse2ID = pSetLse2ID.trim();
  } else {
    setLse2ID = null;
  }
  }

  /**
   * @see com.miriro.frontline.ScriptElementTransitionBean#setSetMbm(int pSetMbm)
   */
  public void setSetMbm(int pSetMbm) {
  // Public counterpart of setMbm; Integer.MIN_VALUE clears the value.
  setMbm =  pSetMbm;
  }

  /**
   * @see com.miriro.frontline.ScriptElementTransitionBean#setSetMbs(int pSetMbs)
   */
  public void setSetMbs(int pSetMbs) {
  // Public counterpart of setMbs, with the same sentinel meaning.
  setMbs =  pSetMbs;
  }

  /**
   * @see com.miriro.frontline.ScriptElementTransitionBean#setSetModID(String newSetModID)
   */
  public void setSetModID(String pSetModID) {
  // Public counterpart of setModID, with the same trim and blank-to-null rule.
  if ( pSetModID != null && ! "".equals(pSetModID.trim())  ) {
    setModID = pSetModID.trim();
  } else {
    setModID = null;
  }
  }

  /**
   * @see com.miriro.frontline.ScriptElementTransitionBean#setSetPosition(int pSetPosition)
   */
  public void setSetPosition(int pSetPosition) {
  // Any int is stored as given; Integer.MIN_VALUE clears the position, so getSetPosition throws
  // and saveStandards writes "null".
  setPosition =  pSetPosition;
  }

  /**
   * @see com.miriro.frontline.ScriptElementTransitionBean#setSetUpd(Date pSetUpd)
   */
  public void setSetUpd(java.util.Date pSetUpd) {
  // Public counterpart of setUpd; null clears the timestamp.
  setUpd =  pSetUpd;
  }

  /**
   * @see com.miriro.frontline.BasicBean#setUpd(Date newSetUpd)
   */
  @Override
  protected void setUpd(java.util.Date pSetUpd) {
  // Superclass-facing setter for the update timestamp, writing the same field as setSetUpd.
  setUpd =  pSetUpd;
  }

}
