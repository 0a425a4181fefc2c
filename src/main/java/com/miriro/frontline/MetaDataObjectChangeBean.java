/*
 * Maps one row of the MetaDataObjectChange table onto a bean. Constructors bind it to a FlContext
 * or an HttpSession, and can load it by ID or from a ResultSet row. The static list and
 * listSummary overloads fill in default arguments and pass the table name to the inherited methods
 * of the same name. Values come in through populateStandardsFromRS, populateStandardsFromRequest
 * or the setters, and go out through saveStandards as parallel column-name and SQL-literal
 * vectors. The MocModifySQL and MocRollbackSQL text columns are not in those vectors; postSave
 * writes them to the saved row with separate UPDATE statements, going through a CLOB locator on
 * Oracle. Unset values are null for strings and dates and Integer.MIN_VALUE for ints, and the
 * getters throw FieldNotInitializedException on either.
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
 * Builds on BasicBean's persistence and adds FrontlineLoadable. This class supplies the table
 * name, the column mapping in both directions, the large-text write in postSave and empty pre/post
 * hooks.
 */
public class
 MetaDataObjectChangeBean
  extends BasicBean implements FrontlineLoadable {
 /**
  * One logger shared by all instances. It records SQL errors from the ResultSet constructors and
  * every failure caught inside postSave and populateStandardsFromRS.
  */
 private static final Log logger =
  LogFactory.getLog(MetaDataObjectChangeBean.class);

 /**
  * Fixed serial version, so serialized instances stay compatible as long as the field layout does.
  */
 private static final long serialVersionUID = 2011L;

 /////////////////////////////////////////////////////////////////////////////

 public
  MetaDataObjectChangeBean()

  throws FrontlineException {

  super();

  // The table name is assigned only after super() returns, so anything run by the superclass
  // constructor does not see this class's value yet. Each constructor repeats this assignment.
  SQL_TABLE_NAME = "MetaDataObjectChange";
 }

 public
  MetaDataObjectChangeBean(FlContext flContext)

  throws FrontlineException {

  super();

  SQL_TABLE_NAME = "MetaDataObjectChange";

  // Binds only a context. The session field is not set on this path, which matters for methods
  // that read session, such as populateStandardsFromRequest when parsing numbers and dates.
  context = flContext;
 }

 public
  MetaDataObjectChangeBean(HttpSession session)

  throws FrontlineException {

  super();

  SQL_TABLE_NAME = "MetaDataObjectChange";

  this.session = session;

  // The context is derived from the session here, before any method of the bean can read context.
  initializeContext(session);
 }

 public
  MetaDataObjectChangeBean(String id, FlContext flContext)

  throws FrontlineException, AccessDeniedException {

  super();

  SQL_TABLE_NAME = "MetaDataObjectChange";

  context = flContext;

  try {
   // Loads the row whose key is id into this bean. Any failure surfaces as a FrontlineException,
   // and AccessDeniedException passes through unchanged.
   populateFromID(id);
  } catch(FrontlineException frException) {
   // Rewraps the failure so the message names the requested id. The cause's message is kept as
   // text, but the original exception object is not attached.
   throw new FrontlineException
                       ("[MetaDataObjectChangeBean.populateFromID()] unable" +
                        " to initialize bean with id = " + id +
                        " (" + frException.getMessage() + ")");
  }
 }

 public
  MetaDataObjectChangeBean(String id, HttpSession session)

  throws FrontlineException, AccessDeniedException {

  super();

  SQL_TABLE_NAME = "MetaDataObjectChange";

  this.session = session;

  // The context is set from the session before populateFromID runs, so it is in place when the row
  // is loaded.
  initializeContext(session);

  try {
   populateFromID(id);
  } catch(FrontlineException frException) {
   throw new FrontlineException
                       ("[MetaDataObjectChangeBean.populateFromID()] unable" +
                        " to initialize bean with id = " + id +
                        " (" + frException.getMessage() + ")");
  }
 }

 public
  MetaDataObjectChangeBean(ResultSet rs, FlContext flContext)

  throws FrontlineException, AccessDeniedException {

  super();

  SQL_TABLE_NAME = "MetaDataObjectChange";

  context = flContext;

  try {
   // A SQLException while reading the row is logged and swallowed. The constructor still returns,
   // with the bean possibly only partly filled, while FrontlineException and AccessDeniedException
   // still propagate.
   populateFromRS(rs);
  } catch (java.sql.SQLException sqlex) {
   logger.error("Error populating from ResultSet "
    + "MetaDataObjectChange ctor", sqlex);
  }
 }

 public
  MetaDataObjectChangeBean(ResultSet rs, HttpSession session)

  throws FrontlineException, AccessDeniedException {

  super();

  SQL_TABLE_NAME = "MetaDataObjectChange";

  this.session = session;

  initializeContext(session);

  try {
   // Same as the FlContext variant, except the context comes from the session first.
   // populateStandardsFromRS reads context.isDbOracle(), so context must be set before any path
   // reaches it.
   populateFromRS(rs);
  } catch(java.sql.SQLException sqlex) {
   logger.error("Error populating from ResultSet "
    + "MetaDataObjectChange ctor", sqlex);
  }
 }

 /**
  * The FlContext list overloads differ only in which arguments they accept. Each one fills the
  * rest with null options, null ordering, zero for beginIndex and nbEntry, and false for
  * useOrInForDoubles, then passes the table name to the inherited seven-argument list.
  */
 public static
  Vector list(FlContext flContext)

  throws SyntaxException, FrontlineException {

  // The cast gives the null argument the static type String[][], matching the options-array
  // parameter of the inherited call.
  return(list(flContext, "MetaDataObjectChange", (String[][])null,
              null, 0, 0, false));
 }

 public static
  Vector list(FlContext flContext, int beginIndex, int nbEntry)

  throws SyntaxException, FrontlineException {

  return(list(flContext, "MetaDataObjectChange", (String[][])null,
              null, beginIndex, nbEntry, false));
 }

 public static
  Vector list(FlContext flContext, String[][] optionsArray)

  throws SyntaxException, FrontlineException {

  return(list(flContext, "MetaDataObjectChange", optionsArray,
              null, 0, 0, false));
 }

 public static
  Vector list(FlContext flContext, String[][] optionsArray,
              String[] orderByOptions)

  throws SyntaxException, FrontlineException {

  return(list(flContext, "MetaDataObjectChange", optionsArray,
              orderByOptions, 0, 0, false));
 }

 public static
  Vector list(FlContext flContext, String[][] optionsArray,
              String[] orderByOptions, int beginIndex, int nbEntry)

  throws SyntaxException, FrontlineException {

  return(list(flContext, "MetaDataObjectChange", optionsArray,
              orderByOptions, beginIndex, nbEntry, false));
 }

 /**
  * This overload takes every argument, so it is a plain pass-through with the table name inserted.
  */
 public static
  Vector list(FlContext flContext, String[][] optionsArray,
              String[] orderByOptions, int beginIndex, int nbEntry,
              boolean useOrInForDoubles)

  throws SyntaxException, FrontlineException {

  return(list(flContext, "MetaDataObjectChange", optionsArray,
              orderByOptions, beginIndex, nbEntry, useOrInForDoubles));
 }

 public static
  Vector list(FlContext flContext, String[][] optionsArray,
              String[] orderByOptions, boolean useOrInForDoubles)

  throws SyntaxException, FrontlineException {

  return(list(flContext, "MetaDataObjectChange", optionsArray,
              orderByOptions, 0, 0, useOrInForDoubles));
 }

 public static
  Vector list(FlContext flContext, String[][] optionsArray,
              int beginIndex, int nbEntry)

  throws SyntaxException, FrontlineException {

  return(list(flContext, "MetaDataObjectChange", optionsArray,
              null, beginIndex, nbEntry, false));
 }

 public static
  Vector list(FlContext flContext, String[][] optionsArray,
              int beginIndex, int nbEntry, boolean useOrInForDoubles)

  throws SyntaxException, FrontlineException {

  return(list(flContext, "MetaDataObjectChange", optionsArray,
              null, beginIndex, nbEntry, useOrInForDoubles));
 }

 public static
  Vector list(FlContext flContext, String[][] optionsArray,
              boolean useOrInForDoubles)

  throws SyntaxException, FrontlineException {

  return(list(flContext, "MetaDataObjectChange", optionsArray,
              null, 0, 0, useOrInForDoubles));
 }

 public static
  Vector list(FlContext flContext, String[] orderByOptions)

  throws SyntaxException, FrontlineException {

  return(list(flContext, "MetaDataObjectChange", (String[][])null,
              orderByOptions, 0, 0, false));
 }

 public static
  Vector list(FlContext flContext, String[] orderByOptions,
              int beginIndex, int nbEntry)

  throws SyntaxException, FrontlineException {

  return(list(flContext, "MetaDataObjectChange", (String[][])null,
              orderByOptions, beginIndex, nbEntry, false));
 }

 /**
  * The HttpSession overloads mirror the FlContext ones one for one, with the same defaults, and
  * pass the session instead of a context.
  */
 public static
  Vector list(HttpSession session)

  throws SyntaxException, FrontlineException {

  return(list(session, "MetaDataObjectChange", (String[][])null,
              null, 0, 0, false));
 }

 public static
  Vector list(HttpSession session, int beginIndex, int nbEntry)

  throws SyntaxException, FrontlineException {

  return(list(session, "MetaDataObjectChange", (String[][])null,
              null, beginIndex, nbEntry, false));
 }

 public static
  Vector list(HttpSession session, String[][] optionsArray)

  throws SyntaxException, FrontlineException {

  return(list(session, "MetaDataObjectChange", optionsArray,
              null, 0, 0, false));
 }

 public static
  Vector list(HttpSession session, String[][] optionsArray,
              String[] orderByOptions)

  throws SyntaxException, FrontlineException {

  return(list(session, "MetaDataObjectChange", optionsArray,
              orderByOptions, 0, 0, false));
 }

 public static
  Vector list(HttpSession session, String[][] optionsArray,
              String[] orderByOptions, int beginIndex, int nbEntry)

  throws SyntaxException, FrontlineException {

  return(list(session, "MetaDataObjectChange", optionsArray,
              orderByOptions, beginIndex, nbEntry, false));
 }

 public static
  Vector list(HttpSession session, String[][] optionsArray,
              String[] orderByOptions, int beginIndex, int nbEntry,
              boolean useOrInForDoubles)

  throws SyntaxException, FrontlineException {

  return(list(session, "MetaDataObjectChange", optionsArray,
              orderByOptions, beginIndex, nbEntry, useOrInForDoubles));
 }

 public static
  Vector list(HttpSession session, String[][] optionsArray,
              String[] orderByOptions, boolean useOrInForDoubles)

  throws SyntaxException, FrontlineException {

  return(list(session, "MetaDataObjectChange", optionsArray,
              orderByOptions, 0, 0, useOrInForDoubles));
 }

 public static
  Vector list(HttpSession session, String[][] optionsArray,
              int beginIndex, int nbEntry)

  throws SyntaxException, FrontlineException {

  return(list(session, "MetaDataObjectChange", optionsArray,
              null, beginIndex, nbEntry, false));
 }

 public static
  Vector list(HttpSession session, String[][] optionsArray,
              int beginIndex, int nbEntry, boolean useOrInForDoubles)

  throws SyntaxException, FrontlineException {

  return(list(session, "MetaDataObjectChange", optionsArray,
              null, beginIndex, nbEntry, useOrInForDoubles));
 }

 public static
  Vector list(HttpSession session, String[][] optionsArray,
              boolean useOrInForDoubles)

  throws SyntaxException, FrontlineException {

  return(list(session, "MetaDataObjectChange", optionsArray,
              null, 0, 0, useOrInForDoubles));
 }

 public static
  Vector list(HttpSession session, String[] orderByOptions)

  throws SyntaxException, FrontlineException {

  return(list(session, "MetaDataObjectChange", (String[][])null,
              orderByOptions, 0, 0, false));
 }

 public static
  Vector list(HttpSession session, String[] orderByOptions,
              int beginIndex, int nbEntry)

  throws SyntaxException, FrontlineException {

  return(list(session, "MetaDataObjectChange", (String[][])null,
              orderByOptions, beginIndex, nbEntry, false));
 }

 /**
  * The listSummary overloads follow the same defaulting pattern as list. They also pass
  * desiredFields through unchanged as the field selection for the inherited listSummary.
  */
 public static
  Vector listSummary(FlContext flContext, String[] desiredFields)

  throws SyntaxException, FrontlineException {

  return(listSummary(flContext, "MetaDataObjectChange", desiredFields,
                     (String[][])null, null, 0, 0, false));
 }

 public static
  Vector listSummary(FlContext flContext, String[] desiredFields,
                     int beginIndex, int nbEntry)

  throws SyntaxException, FrontlineException {

  return(listSummary(flContext, "MetaDataObjectChange", desiredFields,
                     (String[][])null, null, beginIndex,
                     nbEntry, false));
 }

 public static
  Vector listSummary(FlContext flContext,String[] desiredFields,
                     String[][] optionsArray)

  throws SyntaxException, FrontlineException {

  return(listSummary(flContext, "MetaDataObjectChange", desiredFields,
                     optionsArray, null, 0, 0, false));
 }

 public static
  Vector listSummary(FlContext flContext, String[] desiredFields,
                     String[][] optionsArray, String[] orderByOptions)

  throws SyntaxException, FrontlineException {

  return(listSummary(flContext, "MetaDataObjectChange", desiredFields,
                     optionsArray, orderByOptions, 0, 0, false));
 }

 public static
  Vector listSummary(FlContext flContext, String[] desiredFields,
                     String[][] optionsArray, String[] orderByOptions,
                     int beginIndex, int nbEntry)

  throws SyntaxException, FrontlineException {

  return(listSummary(flContext, "MetaDataObjectChange", desiredFields,
                     optionsArray, orderByOptions, beginIndex, nbEntry,
                     false));
 }

 public static
  Vector listSummary(FlContext flContext, String[] desiredFields,
                     String[][] optionsArray, String[] orderByOptions,
                     int beginIndex, int nbEntry, boolean useOrInForDoubles)

  throws SyntaxException, FrontlineException {

  return(listSummary(flContext, "MetaDataObjectChange", desiredFields,
                     optionsArray, orderByOptions, beginIndex, nbEntry,
                     useOrInForDoubles));
 }

 public static
  Vector listSummary(FlContext flContext, String[] desiredFields,
                     String[][] optionsArray, String[] orderByOptions,
                     boolean useOrInForDoubles)

  throws SyntaxException, FrontlineException {

  return(listSummary(flContext, "MetaDataObjectChange", desiredFields,
                     optionsArray, orderByOptions, 0, 0, useOrInForDoubles));
 }

 public static
  Vector listSummary(FlContext flContext, String[] desiredFields,
                     String[][] optionsArray, int beginIndex, int nbEntry)

  throws SyntaxException, FrontlineException {

  return(listSummary(flContext, "MetaDataObjectChange", desiredFields,
                     optionsArray, null, beginIndex, nbEntry, false));
 }

 public static
  Vector listSummary(FlContext flContext,
                     String[] desiredFields, String[][] optionsArray,
                     int beginIndex, int nbEntry, boolean useOrInForDoubles)

  throws SyntaxException, FrontlineException {

  return(listSummary(flContext, "MetaDataObjectChange", desiredFields,
                     optionsArray, null, beginIndex, nbEntry,
                     useOrInForDoubles));
 }

 public static
  Vector listSummary(FlContext flContext, String[] desiredFields,
                     String[][] optionsArray, boolean useOrInForDoubles)

  throws SyntaxException, FrontlineException {

  return(listSummary(flContext, "MetaDataObjectChange", desiredFields,
                     optionsArray, null, 0, 0, useOrInForDoubles));
 }

 public static
  Vector listSummary(FlContext flContext, String[] desiredFields,
                     String[] orderByOptions)

  throws SyntaxException, FrontlineException {

  return(listSummary(flContext, "MetaDataObjectChange", desiredFields,
                     (String[][])null, orderByOptions, 0, 0, false));
 }

 public static
  Vector listSummary(FlContext flContext, String[] desiredFields,
                     String[] orderByOptions, int beginIndex, int nbEntry)

  throws SyntaxException, FrontlineException {

  return(listSummary(flContext, "MetaDataObjectChange", desiredFields,
                     (String[][])null, orderByOptions, beginIndex, nbEntry, false));
 }

 /**
  * Session-bound counterparts of the FlContext listSummary overloads, with identical defaults.
  */
 public static
  Vector listSummary(HttpSession session, String[] desiredFields)

  throws SyntaxException, FrontlineException {

  return(listSummary(session, "MetaDataObjectChange", desiredFields,
                     (String[][])null, null, 0, 0, false));
 }

 public static
  Vector listSummary(HttpSession session, String[] desiredFields,
                     int beginIndex, int nbEntry)

  throws SyntaxException, FrontlineException {

  return(listSummary(session, "MetaDataObjectChange", desiredFields,
                     (String[][])null, null, beginIndex, nbEntry, false));
 }

 public static
  Vector listSummary(HttpSession session,String[] desiredFields,
                     String[][] optionsArray)

  throws SyntaxException, FrontlineException {

  return(listSummary(session, "MetaDataObjectChange", desiredFields,
                     optionsArray, null, 0, 0, false));
 }

 public static
  Vector listSummary(HttpSession session, String[] desiredFields,
                     String[][] optionsArray, String[] orderByOptions)

  throws SyntaxException, FrontlineException {

  return(listSummary(session, "MetaDataObjectChange", desiredFields,
                     optionsArray, orderByOptions, 0, 0, false));
 }

 public static
  Vector listSummary(HttpSession session, String[] desiredFields,
                     String[][] optionsArray, String[] orderByOptions,
                     int beginIndex, int nbEntry)

  throws SyntaxException, FrontlineException {

  return(listSummary(session, "MetaDataObjectChange", desiredFields,
                     optionsArray, orderByOptions, beginIndex, nbEntry,
                     false));
 }

 public static
  Vector listSummary(HttpSession session, String[] desiredFields,
                     String[][] optionsArray, String[] orderByOptions,
                     int beginIndex, int nbEntry, boolean useOrInForDoubles)

  throws SyntaxException, FrontlineException {

  return(listSummary(session, "MetaDataObjectChange", desiredFields,
                     optionsArray, orderByOptions, beginIndex, nbEntry,
                     useOrInForDoubles));
 }

 public static
  Vector listSummary(HttpSession session, String[] desiredFields,
                     String[][] optionsArray, String[] orderByOptions,
                     boolean useOrInForDoubles)

  throws SyntaxException, FrontlineException {

  return(listSummary(session, "MetaDataObjectChange", desiredFields,
                     optionsArray, orderByOptions, 0, 0, useOrInForDoubles));
 }

 public static
  Vector listSummary(HttpSession session, String[] desiredFields,
                     String[][] optionsArray, int beginIndex, int nbEntry)

  throws SyntaxException, FrontlineException {

  return(listSummary(session, "MetaDataObjectChange", desiredFields,
                     optionsArray, null, beginIndex, nbEntry, false));
 }

 public static
  Vector listSummary(HttpSession session,
                     String[] desiredFields, String[][] optionsArray,
                     int beginIndex, int nbEntry, boolean useOrInForDoubles)

  throws SyntaxException, FrontlineException {

  return(listSummary(session, "MetaDataObjectChange", desiredFields,
                     optionsArray, null, beginIndex, nbEntry,
                     useOrInForDoubles));
 }

 public static
  Vector listSummary(HttpSession session, String[] desiredFields,
                     String[][] optionsArray, boolean useOrInForDoubles)

  throws SyntaxException, FrontlineException {

  return(listSummary(session, "MetaDataObjectChange", desiredFields,
                     optionsArray, null, 0, 0, useOrInForDoubles));
 }

 public static
  Vector listSummary(HttpSession session, String[] desiredFields,
                     String[] orderByOptions)

  throws SyntaxException, FrontlineException {

  return(listSummary(session, "MetaDataObjectChange", desiredFields,
                     (String[][])null, orderByOptions, 0, 0, false));
 }

 public static
  Vector listSummary(HttpSession session, String[] desiredFields,
                     String[] orderByOptions, int beginIndex, int nbEntry)

  throws SyntaxException, FrontlineException {

  // Ordering and paging with no options array; the null is cast to String[][] to fix its static
  // type.
  return(listSummary(session, "MetaDataObjectChange", desiredFields,
                     (String[][])null, orderByOptions, beginIndex, nbEntry, false));
 }


 ///////////////////////////////////////////////////////////////////////////


 protected void
  postDelete()

  throws FrontlineException {
 }

 /**
  * Empty hook; loading needs no extra step in this class.
  */
 protected void
  postLoad()

  throws FrontlineException {
 }

 /**
  * After a save, this writes the two long SQL text columns onto the row keyed by mocID:
  * MocRollbackSQL first, then MocModifySQL, each on its own connection. Every failure is caught
  * and logged as a warning rather than thrown, so the method returns normally even when a column
  * was not written.
  */
 protected void
  postSave()

  throws FrontlineException {
  // Column and key names are fixed. fldIDVal is mocID rendered as an SQL literal by
  // Utils.formatToSQL and concatenated into every statement, so mocID must already hold the key of
  // the saved row.
  String fldSQL = "MocRollbackSQL";
  String fldIDSQL = "MocID";
  String fldIDVal = Utils.formatToSQL(context, mocID);
  String value = mocRollbackSQL;

  // Oracle path, in one transaction: empty the CLOB, lock the row and fetch its locator, write the
  // text into the locator, then store it back.
  if(context.isDbOracle()) {
   // Setting the column to EMPTY_CLOB() gives the row a LOB locator, so the following SELECT
   // returns a writable Clob instead of NULL.
   String reqEmptyClob =
    "UPDATE " + SQL_TABLE_NAME + " set " + fldSQL + " = EMPTY_CLOB()" +
    " where " + fldIDSQL + " = " + fldIDVal;
   // FOR UPDATE locks the row until commit or rollback, so the locator can be written without
   // another session changing the row.
   String reqLock =
    "SELECT " + fldSQL + " from " + SQL_TABLE_NAME + " where " + fldIDSQL +
    " = " + fldIDVal + " FOR UPDATE";
   // The locator is written back through the single placeholder; the row is chosen by the same key
   // literal.
   String reqUpdateClob =
    "UPDATE " + SQL_TABLE_NAME + " set " + fldSQL + " = ?" +
    " where " + fldIDSQL + " = " + fldIDVal;
   java.sql.Connection con = null;
   java.sql.Statement stmt = null;

   try {
    con = context.getConnection();

    // With autocommit off, the empty-CLOB update, the lock and the final update belong to one
    // transaction that ends at con.commit() or con.rollback().
    con.setAutoCommit(false);
    stmt = con.createStatement();
    int nb = stmt.executeUpdate(reqEmptyClob);
    stmt.close();

    // The write continues only when exactly one row matched the key. If no row matched, for
    // example because mocID does not exist, the locator steps are skipped.
    if(nb == 1) {
     stmt = con.createStatement();
     java.sql.ResultSet rs = stmt.executeQuery(reqLock);

     if(rs.next()) {
      java.sql.PreparedStatement pstmt = null;

      try {
       // The driver's own Clob object is held as Object so its public methods can be looked up by
       // reflection.
       Object oracleClob = rs.getClob(1);

       java.lang.reflect.Method putString = null;

       // Write the text through the driver's CLOB putString(long, String) when it exists
       Class[] params = new Class[2];
       params[0] = long.class;
       params[1] = String.class;
       try {
        oracleClob.getClass();
        // getMethod finds only a public putString(long, String) on the runtime class. The Long
        // argument and the Integer cast handle boxing of the long parameter and the int result
        // through Method.invoke.
        putString = oracleClob.getClass().getMethod("putString", params);
        Object[] paramValues = new Object[2];
        // Offset 1 is the first character, since JDBC LOB positions start at 1.
        paramValues[0] = new Long(1);
        paramValues[1] = value;
        Integer nbCharI = (Integer)putString.invoke(oracleClob, paramValues);
       } catch(java.lang.NoSuchMethodException nsmex) {
        // With no putString on the driver's class the text is written through the standard
        // Clob.setString instead.
        ((java.sql.Clob) oracleClob).setString(1, value);
        // Logged as a warning each time the fallback is taken.
        logger.warn(nsmex);
       }

       // Prepared on the same connection, so it runs inside the transaction that holds the row
       // lock.
       pstmt = con.prepareStatement(reqUpdateClob);

       pstmt.setClob(1, (java.sql.Clob)oracleClob);
       pstmt.executeUpdate();
       // Commit makes all three statements permanent and releases the row lock.
       con.commit();
      } catch(IllegalAccessException iaex) {
       // Reflection failures roll back, undoing the empty-CLOB update and releasing the lock;
       // errors from the rollback itself are ignored.
       logger.warn("Exception saving large text field",iaex);
       try{con.rollback();}catch(java.sql.SQLException sqle){}
      } catch(java.lang.reflect.InvocationTargetException itex) {
       logger.warn("Exception saving large text field",itex);
       try{con.rollback();}catch(java.sql.SQLException sqle){}
      } finally {
       // Closes the prepared statement whatever the outcome; any error while closing is only
       // logged.
       try{pstmt.close();}catch(Exception ex){logger.warn(ex);}
      }
     }

     // The result set of the locking query is closed once the locator has been used or found
     // missing.
     try{rs.close();}catch(Exception ex){}
    }

    // Restores autocommit on the normal path before the connection is closed. The finally block
    // repeats this for the error paths.
    con.setAutoCommit(true);
   } catch(Throwable t) {
    // Any other failure lands here, including SQLException and runtime errors. It is logged,
    // rolled back and not rethrown.
    logger.warn("Exception updating large text field",t);
    try{con.rollback();}catch(Exception ex){}
   } finally {
    // Cleanup runs on every path. Each step has its own try, so one failed close does not skip the
    // others.
    try{con.setAutoCommit(true);}catch(java.sql.SQLException sqle){}
    try{stmt.close();}catch(Exception ex){}
    try{con.close();}catch(Exception ex){}
   }
  } else {
   // Other databases take the text as an ordinary string parameter in a single UPDATE, with no
   // locator or explicit transaction.
   java.sql.Connection cx = null;
   java.sql.PreparedStatement pstmt = null;

   try {
    cx = context.getConnection();
    String updSQL;
    updSQL = "UPDATE " + SQL_TABLE_NAME + " SET " + fldSQL + " = ?" +
     " WHERE " + fldIDSQL + " = " + fldIDVal;
    // The query text passes through Utils.formatPreparedStatementQueryForUnicode with parameter
    // index 1, the only placeholder, before it is prepared.
    pstmt = cx.prepareStatement(
             Utils.formatPreparedStatementQueryForUnicode(context,
             updSQL,new int[]{ 1 }));

    pstmt.setString(1, value);
    pstmt.executeUpdate();
   } catch(Throwable t) {
    // Failures are logged only. The method continues to the MocModifySQL write.
    logger.warn("Exception updating large text field",t);
   } finally {
    try{pstmt.close();}catch(Exception ex){}
    try{cx.close();}catch(Exception ex){}
   }
  }

  // The same two-path sequence is repeated for the second column. fldIDSQL and fldIDVal carry
  // over, and only the column name and value change, so a failure on MocRollbackSQL does not stop
  // this write.
  fldSQL = "MocModifySQL";
  value = mocModifySQL;

  // Same Oracle sequence as above, aimed at MocModifySQL.
  if(context.isDbOracle()) {
   String reqEmptyClob =
    "UPDATE " + SQL_TABLE_NAME + " set " + fldSQL + " = EMPTY_CLOB()" +
    " where " + fldIDSQL + " = " + fldIDVal;
   String reqLock =
    "SELECT " + fldSQL + " from " + SQL_TABLE_NAME + " where " + fldIDSQL +
    " = " + fldIDVal + " FOR UPDATE";
   String reqUpdateClob =
    "UPDATE " + SQL_TABLE_NAME + " set " + fldSQL + " = ?" +
    " where " + fldIDSQL + " = " + fldIDVal;
   java.sql.Connection con = null;
   java.sql.Statement stmt = null;

   try {
    con = context.getConnection();

    con.setAutoCommit(false);
    stmt = con.createStatement();
    int nb = stmt.executeUpdate(reqEmptyClob);
    stmt.close();

    // Same single-row check as for the first column: a missing row skips the write.
    if(nb == 1) {
     stmt = con.createStatement();
     java.sql.ResultSet rs = stmt.executeQuery(reqLock);

     if(rs.next()) {
      java.sql.PreparedStatement pstmt = null;

      try {
       Object oracleClob = rs.getClob(1);

       java.lang.reflect.Method putString = null;

       // Write the text through the driver's CLOB putString(long, String) when it exists
       Class[] params = new Class[2];
       params[0] = long.class;
       params[1] = String.class;
       try {
        oracleClob.getClass();
        putString = oracleClob.getClass().getMethod("putString", params);
        Object[] paramValues = new Object[2];
        paramValues[0] = new Long(1);
        paramValues[1] = value;
        // Writes mocModifySQL starting at the first character of the freshly emptied CLOB.
        Integer nbCharI = (Integer)putString.invoke(oracleClob, paramValues);
       } catch(java.lang.NoSuchMethodException nsmex) {
        ((java.sql.Clob) oracleClob).setString(1, value);
        // Logged each time the standard setString fallback is used.
        logger.warn(nsmex);
       }

       pstmt = con.prepareStatement(reqUpdateClob);

       pstmt.setClob(1, (java.sql.Clob)oracleClob);
       pstmt.executeUpdate();
       // Commits this column's transaction, separately from the MocRollbackSQL one.
       con.commit();
      } catch(IllegalAccessException iaex) {
       logger.warn("Exception saving large text field",iaex);
       try{con.rollback();}catch(java.sql.SQLException sqle){}
      } catch(java.lang.reflect.InvocationTargetException itex) {
       logger.warn("Exception saving large text field",itex);
       try{con.rollback();}catch(java.sql.SQLException sqle){}
      } finally {
       try{pstmt.close();}catch(Exception ex){logger.warn(ex);}
      }
     }

     try{rs.close();}catch(Exception ex){}
    }

    con.setAutoCommit(true);
   } catch(Throwable t) {
    logger.warn("Exception updating large text field",t);
    // Rolls back only this column's transaction; the MocRollbackSQL write already committed is not
    // affected.
    try{con.rollback();}catch(Exception ex){}
   } finally {
    try{con.setAutoCommit(true);}catch(java.sql.SQLException sqle){}
    try{stmt.close();}catch(Exception ex){}
    try{con.close();}catch(Exception ex){}
   }
  } else {
   // Non-Oracle write of MocModifySQL: one parameterised UPDATE, same key literal.
   java.sql.Connection cx = null;
   java.sql.PreparedStatement pstmt = null;

   try {
    cx = context.getConnection();
    String updSQL;
    updSQL = "UPDATE " + SQL_TABLE_NAME + " SET " + fldSQL + " = ?" +
     " WHERE " + fldIDSQL + " = " + fldIDVal;
    pstmt = cx.prepareStatement(
             Utils.formatPreparedStatementQueryForUnicode(context,
             updSQL,new int[]{ 1 }));

    pstmt.setString(1, value);
    pstmt.executeUpdate();
   } catch(Throwable t) {
    // Logged only; postSave still returns normally.
    logger.warn("Exception updating large text field",t);
   } finally {
    try{pstmt.close();}catch(Exception ex){}
    try{cx.close();}catch(Exception ex){}
   }
  }
 }

 /////////////////////////////////////////////////////////////////////////////

 protected void
  preDelete()

  throws FrontlineException {
 }

 protected void
  preLoad()

  throws FrontlineException {
 }

 protected void
  preSave()

  throws FrontlineException {
 }

 /////////////////////////////////////////////////////////////////////////////

 public void
  populateStandardsFromRequest(HttpServletRequest request)

  throws FrontlineException {

  // Applies form values to the bean. A field changes only when its parameter is sent, or when its
  // name is listed in $$presentFields without a parameter, in which case it is cleared. All other
  // fields keep their current values, and the identity and audit fields are never read from the
  // request.
  Vector presentFields;
  String param;
  Vector attributeNames = new Vector();
  Enumeration names = request.getParameterNames();
  // The separator for $$presentFields defaults to "|" when the form does not send one.
  String multivalSeparator =
   Utils.translateParam(context,request.getParameter("$$multivalSeparator"));
  if(multivalSeparator == null) {
   multivalSeparator = "|";
  }

  // $$presentFields names the fields the form displayed. For example,
  // $$presentFields=MocError|MocPolitique with only MocPolitique=X sent sets mocPolitique to X and
  // clears mocError to null.
  presentFields =
   Utils.explodeList(Utils.translateParam(context,request.getParameter("$$presentFields")),multivalSeparator);

  // Parameter names are copied into a Vector so each field check below can use contains.
  while(names.hasMoreElements()) {
   param = (String)names.nextElement();
   attributeNames.addElement((Object)param);
  }

  // mocObjID
  if(attributeNames.contains("MocObjID")) {
   // Values are trimmed, and blank text becomes null, so sending an empty MocObjID clears it just
   // as listing it in $$presentFields would.
   param = Utils.translateParam(context,request.getParameter("MocObjID")).trim();
   mocObjID = ((param.equals("")) ? null : param);
  } else if(presentFields.contains("MocObjID")) {
   mocObjID = null;
  }

  // mocOrder
  if(attributeNames.contains("MocOrder")) {
   param = Utils.translateParam(context,request.getParameter("MocOrder")).trim();
   try {
    // Blank text clears the field to Integer.MIN_VALUE. Otherwise the text is parsed by
    // Utils.formatNumberFromWeb using the session and converted with intValue.
    mocOrder = ((param.equals("")) ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue());
   } catch(ParseException pex) {
    // A parse error aborts the whole method. Fields handled earlier keep their new values, and
    // later ones are untouched.
    throw new FrontlineException("Cannot parse mocOrder field value as a Number");
   }
  } else if(presentFields.contains("MocOrder")) {
   mocOrder = Integer.MIN_VALUE;
  }

  // mocNewObjID
  if(attributeNames.contains("MocNewObjID")) {
   param = Utils.translateParam(context,request.getParameter("MocNewObjID")).trim();
   mocNewObjID = ((param.equals("")) ? null : param);
  } else if(presentFields.contains("MocNewObjID")) {
   mocNewObjID = null;
  }

  // mocMdtID
  if(attributeNames.contains("MocMdtID")) {
   param = Utils.translateParam(context,request.getParameter("MocMdtID")).trim();
   mocMdtID = ((param.equals("")) ? null : param);
  } else if(presentFields.contains("MocMdtID")) {
   mocMdtID = null;
  }

  // mocIsNew
  if(attributeNames.contains("MocIsNew")) {
   param = Utils.translateParam(context,request.getParameter("MocIsNew")).trim();
   // new Boolean(String) is true only for "true" in any letter case, so "1", "yes" or "on" all
   // give false, and blank text gives false too.
   mocIsNew = ((param.equals("")) ? false : (new Boolean(param)).booleanValue());
  } else if(presentFields.contains("MocIsNew")) {
   mocIsNew = false;
  }

  // mocModifySQL
  if(attributeNames.contains("MocModifySQL")) {
   // The SQL text is trimmed like the other strings, so leading and trailing whitespace around the
   // statement is dropped.
   param = Utils.translateParam(context,request.getParameter("MocModifySQL")).trim();
   mocModifySQL = ((param.equals("")) ? null : param);
  } else if(presentFields.contains("MocModifySQL")) {
   mocModifySQL = null;
  }

  // mocRollbackSQL
  if(attributeNames.contains("MocRollbackSQL")) {
   param = Utils.translateParam(context,request.getParameter("MocRollbackSQL")).trim();
   mocRollbackSQL = ((param.equals("")) ? null : param);
  } else if(presentFields.contains("MocRollbackSQL")) {
   mocRollbackSQL = null;
  }

  // mocUpdateDate
  if(attributeNames.contains("MocUpdateDate")) {
   param = Utils.translateParam(context,request.getParameter("MocUpdateDate")).trim();
   try {
    // Blank text clears the date. Otherwise Utils.formatDateFromWeb parses it, and a
    // DateParseException becomes a FrontlineException naming the field.
    mocUpdateDate = ((param.equals("")) ? null : Utils.formatDateFromWeb(session, param));
   } catch(DateParseException dpex) {
    throw new FrontlineException("Cannot parse mocUpdateDate field value as a Date");
   }
  } else if(presentFields.contains("MocUpdateDate")) {
   mocUpdateDate = null;
  }

  // mocError
  if(attributeNames.contains("MocError")) {
   param = Utils.translateParam(context,request.getParameter("MocError")).trim();
   mocError = ((param.equals("")) ? null : param);
  } else if(presentFields.contains("MocError")) {
   mocError = null;
  }

  // mocPolitique
  if(attributeNames.contains("MocPolitique")) {
   param = Utils.translateParam(context,request.getParameter("MocPolitique")).trim();
   mocPolitique = ((param.equals("")) ? null : param);
  } else if(presentFields.contains("MocPolitique")) {
   mocPolitique = null;
  }

  // mocRollbackError
  if(attributeNames.contains("MocRollbackError")) {
   param = Utils.translateParam(context,request.getParameter("MocRollbackError")).trim();
   mocRollbackError = ((param.equals("")) ? null : param);
  } else if(presentFields.contains("MocRollbackError")) {
   mocRollbackError = null;
  }

  // mocKeyFldValues
  if(attributeNames.contains("MocKeyFldValues")) {
   // The last field follows the same rule: trimmed, blank becomes null, and it is cleared when
   // listed in $$presentFields but not sent.
   param = Utils.translateParam(context,request.getParameter("MocKeyFldValues")).trim();
   mocKeyFldValues = ((param.equals("")) ? null : param);
  } else if(presentFields.contains("MocKeyFldValues")) {
   mocKeyFldValues = null;
  }
 }

 public void
  populateStandardsFromRS(ResultSet rs)

  throws SQLException, FrontlineException {

  // Reads every column, including the identity and audit ones the request path leaves alone.
  // Strings are trimmed, and SQL NULL stays null.
  mocID = rs.getString("MocID");
  mocID = (mocID == null ? null : mocID.trim());

  mocCreID = rs.getString("MocCreID");
  mocCreID = (mocCreID == null ? null : mocCreID.trim());

  mocModID = rs.getString("MocModID");
  mocModID = (mocModID == null ? null : mocModID.trim());

  // getTimestamp returns a Timestamp, which is a subclass of Date and fits the Date field
  // directly.
  mocCrDt = rs.getTimestamp("MocCrDt");

  mocUpd = rs.getTimestamp("MocUpd");

  // getInt returns 0 for SQL NULL, so wasNull is what separates a stored 0 from NULL. NULL becomes
  // Integer.MIN_VALUE, and a stored 0 stays 0.
  mocMbm = rs.getInt("MocMbm");
  if(rs.wasNull()) {
   mocMbm = Integer.MIN_VALUE;
  }

  mocMbs = rs.getInt("MocMbs");
  if(rs.wasNull()) {
   mocMbs = Integer.MIN_VALUE;
  }

  mocObjID = rs.getString("MocObjID");
  mocObjID = (mocObjID == null ? null : mocObjID.trim());

  mocOrder = rs.getInt("MocOrder");
  if(rs.wasNull()) {
   mocOrder = Integer.MIN_VALUE;
  }

  mocNewObjID = rs.getString("MocNewObjID");
  mocNewObjID = (mocNewObjID == null ? null : mocNewObjID.trim());

  mocMdtID = rs.getString("MocMdtID");
  mocMdtID = (mocMdtID == null ? null : mocMdtID.trim());

  // getBoolean returns false for SQL NULL, so a NULL MocIsNew reads as false, the same as a stored
  // 0.
  mocIsNew = rs.getBoolean("MocIsNew");

  // On Oracle the whole CLOB is read with getSubString(1, length), with the length cast to int.
  // This text is not trimmed, unlike the other path. If the read fails, the error is logged and
  // the field keeps its previous value.
  if(context.isDbOracle()) {
   java.sql.Clob clobContent = rs.getClob("MocModifySQL");
   if(clobContent != null) {
    try {
     mocModifySQL = clobContent.getSubString(1, (int)clobContent.length());
    } catch(java.sql.SQLException sqlex) {
     logger.error("SQLException on getting MocModifySQL value", sqlex);
    }
   } else {
    mocModifySQL = null;
   }
  } else {
   // Other databases return the column as a plain string, which is trimmed like the other text
   // columns.
   mocModifySQL = rs.getString("MocModifySQL");
   mocModifySQL =
    (mocModifySQL == null ? null : mocModifySQL.trim());
  }

  if(context.isDbOracle()) {
   java.sql.Clob clobContent = rs.getClob("MocRollbackSQL");
   if(clobContent != null) {
    try {
     mocRollbackSQL = clobContent.getSubString(1, (int)clobContent.length());
    } catch(java.sql.SQLException sqlex) {
     logger.error("SQLException on getting MocRollbackSQL value", sqlex);
    }
   } else {
    mocRollbackSQL = null;
   }
  } else {
   mocRollbackSQL = rs.getString("MocRollbackSQL");
   mocRollbackSQL =
    (mocRollbackSQL == null ? null : mocRollbackSQL.trim());
  }

  // Same Timestamp-to-Date handling as the audit dates.
  mocUpdateDate = rs.getTimestamp("MocUpdateDate");

  mocError = rs.getString("MocError");
  mocError = (mocError == null ? null : mocError.trim());

  mocPolitique = rs.getString("MocPolitique");
  mocPolitique = (mocPolitique == null ? null : mocPolitique.trim());

  mocRollbackError = rs.getString("MocRollbackError");
  mocRollbackError = (mocRollbackError == null ? null : mocRollbackError.trim());

  mocKeyFldValues = rs.getString("MocKeyFldValues");
  mocKeyFldValues = (mocKeyFldValues == null ? null : mocKeyFldValues.trim());
 }

 /////////////////////////////////////////////////////////////////////////////

 protected
  void saveStandards(Vector columnNames, Vector columnValues)

  throws FrontlineException {

  // mocMbm
  columnNames.addElement("MocMbm");
  // Appends one column name and one SQL literal per column in step, so index i of columnValues
  // belongs to index i of columnNames; any new column must be added to both. Unset values become
  // the literal text null: Integer.MIN_VALUE for ints, null for strings and dates. The ID,
  // creator, modifier, date and SQL-text columns are not added here.
  if(mocMbm == Integer.MIN_VALUE) {
   columnValues.addElement("null");
  } else {
   columnValues.addElement(String.valueOf(mocMbm));
  }

  // mocMbs
  columnNames.addElement("MocMbs");
  if(mocMbs == Integer.MIN_VALUE) {
   columnValues.addElement("null");
  } else {
   columnValues.addElement(String.valueOf(mocMbs));
  }

  // mocObjID
  columnNames.addElement("MocObjID");
  if(mocObjID == null) {
   columnValues.addElement("null");
  } else {
   // Strings are turned into SQL literals by Utils.formatToSQL, while ints are written as plain
   // digits; for example, mocOrder 42 becomes 42.
   columnValues.addElement(Utils.formatToSQL(context, mocObjID));
  }

  // mocOrder
  columnNames.addElement("MocOrder");
  if(mocOrder == Integer.MIN_VALUE) {
   columnValues.addElement("null");
  } else {
   columnValues.addElement(String.valueOf(mocOrder));
  }

  // mocNewObjID
  columnNames.addElement("MocNewObjID");
  if(mocNewObjID == null) {
   columnValues.addElement("null");
  } else {
   columnValues.addElement(Utils.formatToSQL(context, mocNewObjID));
  }

  // mocMdtID
  columnNames.addElement("MocMdtID");
  if(mocMdtID == null) {
   columnValues.addElement("null");
  } else {
   columnValues.addElement(Utils.formatToSQL(context, mocMdtID));
  }

  // mocIsNew
  columnNames.addElement("MocIsNew");
  // The boolean is always written as 1 or 0, never null. When loaded back through getBoolean, 1
  // reads as true and 0 as false.
  columnValues.addElement(mocIsNew ? "1" : "0");

  // mocUpdateDate
  columnNames.addElement("MocUpdateDate");
  if(mocUpdateDate == null) {
   columnValues.addElement("null");
  } else {
   // Dates are turned into literals by Utils.formatToSQL with the current context.
   columnValues.addElement(Utils.formatToSQL(context, mocUpdateDate));
  }

  // mocError
  columnNames.addElement("MocError");
  if(mocError == null) {
   columnValues.addElement("null");
  } else {
   columnValues.addElement(Utils.formatToSQL(context, mocError));
  }

  // mocPolitique
  columnNames.addElement("MocPolitique");
  if(mocPolitique == null) {
   columnValues.addElement("null");
  } else {
   columnValues.addElement(Utils.formatToSQL(context, mocPolitique));
  }

  // mocRollbackError
  columnNames.addElement("MocRollbackError");
  if(mocRollbackError == null) {
   columnValues.addElement("null");
  } else {
   columnValues.addElement(Utils.formatToSQL(context, mocRollbackError));
  }

  // mocKeyFldValues
  columnNames.addElement("MocKeyFldValues");
  if(mocKeyFldValues == null) {
   columnValues.addElement("null");
  } else {
   // Last pair appended. Both vectors now have grown by the same count.
   columnValues.addElement(Utils.formatToSQL(context, mocKeyFldValues));
  }
 }

 /////////////////////////////////////////////////////////////////////////////

 // Setting/getting mocID

 public void
  setMocID(String newMocID) {

  // Input is trimmed, and null or whitespace-only text clears the field. For example, "  ab "
  // stores "ab" and "   " stores null. The other string setters behave the same way.
  if(newMocID == null || "".equals(newMocID.trim())) {
   mocID = null;
  } else {
   mocID = newMocID.trim();
  }
 }

 public String
  getMocID()
  throws FieldNotInitializedException {

  // Empty text can still reach the field from the result set, where a column of spaces trims to
  // "". The getter resets that to null before throwing, so afterwards the field reads as unset
  // everywhere. The other string getters do the same.
  if(mocID == null || "".equals(mocID)) {
   mocID = null;
   throw new FieldNotInitializedException("MocID");
  }

  return (mocID);
 }

 public void
  setID(String newMocID) {

  // Generic alias of setMocID; writes the same mocID field.
  if(newMocID == null || "".equals(newMocID.trim())) {
   mocID = null;
  } else {
   mocID = newMocID.trim();
  }
 }

 public String
  getID()
  throws FieldNotInitializedException {

  // Generic alias of getMocID, with the same empty-to-null reset and exception.
  if(mocID == null || "".equals(mocID)) {
   mocID = null;
   throw new FieldNotInitializedException("MocID");
  }

  return (mocID);
 }

 // Setting/getting mocCreID

 public void
  setMocCreID(String newMocCreID) {

  if(newMocCreID == null || "".equals(newMocCreID.trim())) {
   mocCreID = null;
  } else {
   mocCreID = newMocCreID.trim();
  }
 }

 public String
  getMocCreID()
  throws FieldNotInitializedException {

  if(mocCreID == null || "".equals(mocCreID)) {
   mocCreID = null;
   throw new FieldNotInitializedException("MocCreID");
  }

  return (mocCreID);
 }

 protected void
  setCreID(String newMocCreID) {

  // Protected alias writing the same field as the public setMocCreID.
  if(newMocCreID == null || "".equals(newMocCreID.trim())) {
   mocCreID = null;
  } else {
   mocCreID = newMocCreID.trim();
  }
 }

 public String
  getCreID()
  throws FieldNotInitializedException {

  if(mocCreID == null || "".equals(mocCreID)) {
   mocCreID = null;
   throw new FieldNotInitializedException("MocCreID");
  }

  return (mocCreID);
 }

 // Setting/getting mocModID

 public void
  setMocModID(String newMocModID) {

  if(newMocModID == null || "".equals(newMocModID.trim())) {
   mocModID = null;
  } else {
   mocModID = newMocModID.trim();
  }
 }

 public String
  getMocModID()
  throws FieldNotInitializedException {

  if(mocModID == null || "".equals(mocModID)) {
   mocModID = null;
   throw new FieldNotInitializedException("MocModID");
  }

  return (mocModID);
 }

 protected void
  setModID(String newMocModID) {

  // Protected alias for mocModID, with the same trimming and clearing rule.
  if(newMocModID == null || "".equals(newMocModID.trim())) {
   mocModID = null;
  } else {
   mocModID = newMocModID.trim();
  }
 }

 public String
  getModID()
  throws FieldNotInitializedException {

  if(mocModID == null || "".equals(mocModID)) {
   mocModID = null;
   throw new FieldNotInitializedException("MocModID");
  }

  return (mocModID);
 }

 // Setting/getting mocCrDt

 public void
  setMocCrDt(Date newMocCrDt) {

  // Stores the given Date reference as is; null marks it unset.
  mocCrDt = newMocCrDt;
 }

 public Date
  getMocCrDt()
  throws FieldNotInitializedException {

  // Returns the stored reference, or throws when the date is null.
  if(mocCrDt != null) {
   return (mocCrDt);
  } else {
   throw new FieldNotInitializedException("MocCrDt");
  }
 }

 protected void
  setCrDt(Date newMocCrDt) {

  mocCrDt = newMocCrDt;
 }

 public Date
  getCrDt()
  throws FieldNotInitializedException {

  if(mocCrDt != null) {
   return (mocCrDt);
  } else {
   throw new FieldNotInitializedException("MocCrDt");
  }
 }

 // Setting/getting mocUpd

 public void
  setMocUpd(Date newMocUpd) {

  mocUpd = newMocUpd;
 }

 public Date
  getMocUpd()
  throws FieldNotInitializedException {

  if(mocUpd != null) {
   return (mocUpd);
  } else {
   throw new FieldNotInitializedException("MocUpd");
  }
 }

 protected void
  setUpd(Date newMocUpd) {

  mocUpd = newMocUpd;
 }

 public Date
  getUpd()
  throws FieldNotInitializedException {

  if(mocUpd != null) {
   return (mocUpd);
  } else {
   throw new FieldNotInitializedException("MocUpd");
  }
 }

 // Setting/getting mocMbm

 public void
  setMocMbm(int newMocMbm) {

  // Passing Integer.MIN_VALUE marks the value unset: saveStandards then writes null, and getMocMbm
  // throws.
  mocMbm = newMocMbm;
 }

 public int
  getMocMbm()
  throws FieldNotInitializedException {

  // Integer.MIN_VALUE is the unset marker, so that one value can never be read back through this
  // getter.
  if(mocMbm != Integer.MIN_VALUE) {
   return (mocMbm);
  } else {
   throw new FieldNotInitializedException("MocMbm");
  }
 }

 protected void
  setMbm(int newMocMbm) {

  mocMbm = newMocMbm;
 }

 public int
  getMbm()
  throws FieldNotInitializedException {

  if(mocMbm != Integer.MIN_VALUE) {
   return (mocMbm);
  } else {
   throw new FieldNotInitializedException("MocMbm");
  }
 }

 // Setting/getting mocMbs

 public void
  setMocMbs(int newMocMbs) {

  mocMbs = newMocMbs;
 }

 public int
  getMocMbs()
  throws FieldNotInitializedException {

  if(mocMbs != Integer.MIN_VALUE) {
   return (mocMbs);
  } else {
   throw new FieldNotInitializedException("MocMbs");
  }
 }

 protected void
  setMbs(int newMocMbs) {

  mocMbs = newMocMbs;
 }

 public int
  getMbs()
  throws FieldNotInitializedException {

  if(mocMbs != Integer.MIN_VALUE) {
   return (mocMbs);
  } else {
   throw new FieldNotInitializedException("MocMbs");
  }
 }

 // Setting/getting mocObjID

 public void
  setMocObjID(String newMocObjID) {

  if(newMocObjID == null || "".equals(newMocObjID.trim())) {
   mocObjID = null;
  } else {
   mocObjID = newMocObjID.trim();
  }
 }

 public String
  getMocObjID()
  throws FieldNotInitializedException {

  if(mocObjID == null || "".equals(mocObjID)) {
   mocObjID = null;
   throw new FieldNotInitializedException("MocObjID");
  }

  return (mocObjID);
 }

 // Setting/getting mocOrder

 public void
  setMocOrder(int newMocOrder) {

  // Any int is accepted. Integer.MIN_VALUE clears the order, as a blank MocOrder does on the
  // request path.
  mocOrder = newMocOrder;
 }

 public int
  getMocOrder()
  throws FieldNotInitializedException {

  if(mocOrder != Integer.MIN_VALUE) {
   return (mocOrder);
  } else {
   throw new FieldNotInitializedException("MocOrder");
  }
 }

 // Setting/getting mocNewObjID

 public void
  setMocNewObjID(String newMocNewObjID) {

  if(newMocNewObjID == null || "".equals(newMocNewObjID.trim())) {
   mocNewObjID = null;
  } else {
   mocNewObjID = newMocNewObjID.trim();
  }
 }

 public String
  getMocNewObjID()
  throws FieldNotInitializedException {

  if(mocNewObjID == null || "".equals(mocNewObjID)) {
   mocNewObjID = null;
   throw new FieldNotInitializedException("MocNewObjID");
  }

  return (mocNewObjID);
 }

 // Setting/getting mocMdtID

 public void
  setMocMdtID(String newMocMdtID) {

  if(newMocMdtID == null || "".equals(newMocMdtID.trim())) {
   mocMdtID = null;
  } else {
   mocMdtID = newMocMdtID.trim();
  }
 }

 public String
  getMocMdtID()
  throws FieldNotInitializedException {

  if(mocMdtID == null || "".equals(mocMdtID)) {
   mocMdtID = null;
   throw new FieldNotInitializedException("MocMdtID");
  }

  return (mocMdtID);
 }

 // Setting/getting mocIsNew

 public void
  setMocIsNew(boolean newMocIsNew) {

  mocIsNew = newMocIsNew;
 }

 public boolean
  isMocIsNew()
  throws FieldNotInitializedException {

  // Always returns the stored flag. A boolean has no unset marker here, so the declared exception
  // is not thrown by this method.
  return (mocIsNew);
 }

 // Setting/getting mocModifySQL

 public void
  setMocModifySQL(String newMocModifySQL) {

  // Same trim rule as the other strings, so whitespace around the SQL text is lost before postSave
  // writes it.
  if(newMocModifySQL == null || "".equals(newMocModifySQL.trim())) {
   mocModifySQL = null;
  } else {
   mocModifySQL = newMocModifySQL.trim();
  }
 }

 public String
  getMocModifySQL()
  throws FieldNotInitializedException {

  if(mocModifySQL == null || "".equals(mocModifySQL)) {
   mocModifySQL = null;
   throw new FieldNotInitializedException("MocModifySQL");
  }

  return (mocModifySQL);
 }

 // Setting/getting mocRollbackSQL

 public void
  setMocRollbackSQL(String newMocRollbackSQL) {

  if(newMocRollbackSQL == null || "".equals(newMocRollbackSQL.trim())) {
   mocRollbackSQL = null;
  } else {
   mocRollbackSQL = newMocRollbackSQL.trim();
  }
 }

 public String
  getMocRollbackSQL()
  throws FieldNotInitializedException {

  if(mocRollbackSQL == null || "".equals(mocRollbackSQL)) {
   mocRollbackSQL = null;
   throw new FieldNotInitializedException("MocRollbackSQL");
  }

  return (mocRollbackSQL);
 }

 // Setting/getting mocUpdateDate

 public void
  setMocUpdateDate(Date newMocUpdateDate) {

  mocUpdateDate = newMocUpdateDate;
 }

 public Date
  getMocUpdateDate()
  throws FieldNotInitializedException {

  // The update date is null until it is set, loaded or parsed from the request.
  if(mocUpdateDate != null) {
   return (mocUpdateDate);
  } else {
   throw new FieldNotInitializedException("MocUpdateDate");
  }
 }

 // Setting/getting mocError

 public void
  setMocError(String newMocError) {

  if(newMocError == null || "".equals(newMocError.trim())) {
   mocError = null;
  } else {
   mocError = newMocError.trim();
  }
 }

 public String
  getMocError()
  throws FieldNotInitializedException {

  if(mocError == null || "".equals(mocError)) {
   mocError = null;
   throw new FieldNotInitializedException("MocError");
  }

  return (mocError);
 }

 // Setting/getting mocPolitique

 public void
  setMocPolitique(String newMocPolitique) {

  if(newMocPolitique == null || "".equals(newMocPolitique.trim())) {
   mocPolitique = null;
  } else {
   mocPolitique = newMocPolitique.trim();
  }
 }

 public String
  getMocPolitique()
  throws FieldNotInitializedException {

  if(mocPolitique == null || "".equals(mocPolitique)) {
   mocPolitique = null;
   throw new FieldNotInitializedException("MocPolitique");
  }

  return (mocPolitique);
 }

 // Setting/getting mocRollbackError

 public void
  setMocRollbackError(String newMocRollbackError) {

  if(newMocRollbackError == null || "".equals(newMocRollbackError.trim())) {
   mocRollbackError = null;
  } else {
   mocRollbackError = newMocRollbackError.trim();
  }
 }

 public String
  getMocRollbackError()
  throws FieldNotInitializedException {

  if(mocRollbackError == null || "".equals(mocRollbackError)) {
   mocRollbackError = null;
   throw new FieldNotInitializedException("MocRollbackError");
  }

  return (mocRollbackError);
 }

 // Setting/getting mocKeyFldValues

 public void
  setMocKeyFldValues(String newMocKeyFldValues) {

  // Same trim-and-clear rule as the other string setters.
  if(newMocKeyFldValues == null || "".equals(newMocKeyFldValues.trim())) {
   mocKeyFldValues = null;
  } else {
   mocKeyFldValues = newMocKeyFldValues.trim();
  }
 }

 public String
  getMocKeyFldValues()
  throws FieldNotInitializedException {

  if(mocKeyFldValues == null || "".equals(mocKeyFldValues)) {
   mocKeyFldValues = null;
   throw new FieldNotInitializedException("MocKeyFldValues");
  }

  return (mocKeyFldValues);
 }

 /////////////////////////////////////////////////////////////////////////////

 private String              mocID = null;
 /**
  * The creator and modifier IDs and the two audit dates below are read from the result set but
  * never written by saveStandards.
  */
 private String              mocCreID = null;
 private String              mocModID = null;
 private Date                mocCrDt = null;
 private Date                mocUpd = null;
 /**
  * Integer.MIN_VALUE stands for SQL NULL in these int fields on every path: the result-set reader
  * stores it for NULL, saveStandards writes null for it, and the getters throw on it.
  */
 private int                 mocMbm = Integer.MIN_VALUE;
 private int                 mocMbs = Integer.MIN_VALUE;
 private String              mocObjID = null;
 private int                 mocOrder = Integer.MIN_VALUE;
 private String              mocNewObjID = null;
 private String              mocMdtID = null;
 /**
  * Starts false and has no unset state; it is always saved as 1 or 0.
  */
 private boolean             mocIsNew = false;
 /**
  * The two SQL text fields are written only by postSave, and on Oracle they are read from CLOBs in
  * populateStandardsFromRS.
  */
 private String              mocModifySQL = null;
 private String              mocRollbackSQL = null;
 private Date                mocUpdateDate = null;
 private String              mocError = null;
 private String              mocPolitique = null;
 private String              mocRollbackError = null;
 private String              mocKeyFldValues = null;
}
