/*
 * Maps one row of the Note table onto fields, loads it from an id, a JDBC ResultSet or an HTTP
 * request, and hands its values back as parallel column-name and column-value vectors for saving.
 * Each constructor sets the table name and a FlContext, either given directly or derived from an
 * HttpSession, because the read and save code both use that context. Unset values are null for
 * strings, dates and vectors and Integer.MIN_VALUE for the two ints; getters throw
 * FieldNotInitializedException for them, and setters turn blank text into null. The static list
 * and listSummary overloads only fill in defaults and delegate with the table name "Note".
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

//##################################################################################################
//#   NoteBean                                                                                     #
//##################################################################################################

public class NoteBean extends BasicBean implements FrontlineLoadable {
  /**
   * Used only by the two ResultSet constructors, which log the SQL error's message, SQL state and
   * vendor code before rethrowing it as a FrontlineException.
   */
  private static final Log logger = LogFactory.getLog(com.miriro.frontline.NoteBean.class);
  /**
   * Key of the row. populateStandardsFromRS also re-reads the raw NotID column to fetch the two
   * multivalued fields, so this field is not what those lookups use.
   */
  private       String  notID           = null;
  private       String  notParentID     = null;
  /**
   * Read from the NotDate column as a Timestamp; from a request it is parsed with
   * Utils.formatDateFromWeb using the session.
   */
  private       Date    notDate         = null;
  private       String  notActID        = null;
  private       String  notCfiID        = null;
  private       String  notContents     = null;
  private       String  notOrigin       = null;
  private       String  notSubject      = null;
  /**
   * Multivalued field held as a Vector of Strings. The setter and the request loader store null
   * rather than an empty Vector, and the getter also treats an empty Vector as unset.
   */
  private       Vector  notAttID        = null;
  /**
   * Filled and cleared by the same rules as notAttID but independently, so nothing here keeps the
   * two vectors the same length.
   */
  private       Vector  notAttFileName  = null;
  private       String  notObjID        = null;

  /**
   * These six audit values are read from the ResultSet, but saveStandards writes only NotMbm and
   * NotMbs among them; the others change only through their setters.
   */
  private       String  notCreID        = null;
  private       String  notModID        = null;
  private       Date    notCrDt         = null;
  private       Date    notUpd          = null;
  /**
   * Integer.MIN_VALUE is the "unset" marker for both ints, so that number cannot be held as real
   * data. The getters throw on it, saveStandards writes SQL null for it, and a SQL NULL read from
   * the database is mapped back to it.
   */
  private       int     notMbm          = Integer.MIN_VALUE;
  private       int     notMbs          = Integer.MIN_VALUE;

  /**
   * Return an empty bean
   */
  public NoteBean()
    throws FrontlineException {
      super();
      // Every constructor sets this after super(); the static list methods pass the same "Note"
      // name explicitly because they have no instance.
      SQL_TABLE_NAME = "Note";
  }

  /**
   * Return an empty bean given a non-null FlContext as parameter
   */
  public NoteBean( FlContext context )
    throws FrontlineException {
      super();
      // The context must be in place before any load or save, since populateStandardsFromRS reads
      // the data dictionary from it and saveStandards passes it to Utils.formatToSQL.
      this.context = context;
      SQL_TABLE_NAME = "Note";
  }

  /**
   * Return a bean (reference via its id) given a non-null FlContext as parameter
   */
  public NoteBean( String id, FlContext context )
    throws FrontlineException,
           AccessDeniedException {
      super();
      this.context = context;
      SQL_TABLE_NAME = "Note";
      try {
        // Only FrontlineException is caught here. It is replaced by a new one whose message
        // carries the requested id and the cause's message; the cause itself is not chained, so
        // its stack trace is lost.
        populateFromID( id );
      }
      catch (FrontlineException ex) {
        throw new FrontlineException("[NoteBean.populateFromRS()] unable to initialize bean "
                                        + "with id = " + id
                                        + " (" + ex.getMessage() + ")");
      }
  }

  /**
   * Return a bean (reference via its id) given a non-null HttpSession as parameter
   */
  public NoteBean( String id, HttpSession session )
    throws FrontlineException,
           AccessDeniedException {
      super();
      SQL_TABLE_NAME = "Note";
      this.session = session;
      // Called after the session is stored and before populateFromID, so the context derived from
      // the session is ready when the load runs.
      this.initializeContext(session);
      try {
        populateFromID( id );
      } catch (FrontlineException ex) {
        throw new FrontlineException("[NoteBean.populateFromRS()] unable to initialize bean "
                                        + "with id = " + id
                                        + " (" + ex.getMessage() + ")");
      }
  }

  /**
   * Return a bean (reference via a ResultSet) given a non-null FlContext as parameter
   */
  public NoteBean(ResultSet rs, FlContext context)
    throws FrontlineException,
           AccessDeniedException {
    super();
    this.context = context;
    SQL_TABLE_NAME = "Note";
    try {
      // An SQLException is logged as three separate lines (message, SQLState, vendor code) and
      // then rethrown as a FrontlineException holding only the message.
      populateFromRS(rs);
    } catch (SQLException ex) {
      logger.error("[NoteBean] SQLException : " + ex.getMessage());
      logger.error("[NoteBean] SQLState : " + ex.getSQLState());
      logger.error("[NoteBean] Vendor : " + ex.getErrorCode());
      throw new FrontlineException("[NoteBean.populateFromRS()] unable to initialize bean "
                                      + "from ResultSet (" + ex.getMessage() + ")");
    }
  }

  /**
   * Return a bean (reference via a ResultSet) given a non-null HttpSession as parameter
   */
  public NoteBean(ResultSet rs, HttpSession session )
    throws FrontlineException,
           AccessDeniedException {
    super();
    SQL_TABLE_NAME = "Note";
    this.session = session;
    // The same order as the id/session constructor applies: store the session, derive the context,
    // then read the row.
    this.initializeContext(session);
    try {
      populateFromRS(rs);
    } catch (SQLException ex) {
      logger.error("[NoteBean] SQLException : " + ex.getMessage());
      logger.error("[NoteBean] SQLState : " + ex.getSQLState());
      logger.error("[NoteBean] Vendor : " + ex.getErrorCode());
      throw new FrontlineException("[NoteBean.populateFromRS()] unable to initialize bean "
                                      + "from ResultSet (" + ex.getMessage() + ")");
    }
  }

  /**
   * Return an empty bean initialized with an HttpSession as parameter
   */
  public NoteBean( HttpSession session )
    throws FrontlineException {
    super();
    SQL_TABLE_NAME = "Note";
    this.session = session;
    // No row is read; the bean is empty but has a context, so it can be filled from a request or
    // through its setters.
    this.initializeContext(session);
  }

  //////////////////////////////////////////////////////////////////////////////////////////
  // ACCESSORS
  //////////////////////////////////////////////////////////////////////////////////////////

  public Date getCrDt()
    throws FieldNotInitializedException {
      // Same result as getNotCrDt; both names read notCrDt and report "NotCrDt" when it is null.
      if (notCrDt != null)
        return notCrDt;
      else
        throw new FieldNotInitializedException("NotCrDt");
  }

  public String getCreID()
    throws FieldNotInitializedException {
      // An empty string is reset to null before the throw, so the field ends up normalised even on
      // failure. For example, a NotCreID column holding only spaces is trimmed to "" by
      // populateStandardsFromRS, and the first call here turns it into null and throws
      // FieldNotInitializedException("NotCreID").
      if (notCreID == null || "".equals(notCreID)) {
        notCreID = null;
        throw new FieldNotInitializedException("NotCreID");
      }
      else
        return notCreID;
  }

  public String getID()
    throws FieldNotInitializedException {
      // Same contract as getNotID: a blank id is nulled and reported as "NotID".
      if (notID == null || "".equals(notID)) {
        notID = null;
        throw new FieldNotInitializedException("NotID");
      }
      else
        return notID;
  }

  public int getMbm()
    throws FieldNotInitializedException {
      // A SQL NULL, or an int never set, shows up as Integer.MIN_VALUE and throws here instead of
      // returning that value.
      if (notMbm != Integer.MIN_VALUE)
        return notMbm;
      else
        throw new FieldNotInitializedException("NotMbm");
  }

  public int getMbs()
    throws FieldNotInitializedException {
      // Same sentinel rule as getMbm, reported as "NotMbs".
      if (notMbs != Integer.MIN_VALUE)
        return notMbs;
      else
        throw new FieldNotInitializedException("NotMbs");
  }

  public String getModID()
    throws FieldNotInitializedException {
      if (notModID == null || "".equals(notModID)) {
        notModID = null;
        throw new FieldNotInitializedException("NotModID");
      }
      else
        return notModID;
  }

  public String getNotActID()
    throws FieldNotInitializedException {
      if (notActID == null || "".equals(notActID)) {
        notActID = null;
        throw new FieldNotInitializedException("NotActID");
      }
      else
        return notActID;
  }

  public Vector getNotAttFileName()
    throws FieldNotInitializedException {
      // An empty Vector, which dbGetMultival may return, is replaced by null before the throw, so
      // callers never receive an empty list from this getter.
      if (notAttFileName == null || notAttFileName.size() <= 0) {
        notAttFileName = null;
        throw new FieldNotInitializedException("NotAttFileName");
      }
      else
        return notAttFileName;
  }

  public Vector getNotAttID()
    throws FieldNotInitializedException {
      // Same empty-to-null rule as getNotAttFileName.
      if (notAttID == null || notAttID.size() <= 0 ) {
        notAttID = null;
        throw new FieldNotInitializedException("NotAttID");
      }
      else
        return notAttID;
  }

  public String getNotCfiID()
    throws FieldNotInitializedException {
      if (notCfiID == null || "".equals(notCfiID)) {
        notCfiID = null;
        throw new FieldNotInitializedException("NotCfiID");
      }
      else
        return notCfiID;
  }

  public String getNotContents()
    throws FieldNotInitializedException {
      if (notContents == null || "".equals(notContents)) {
        notContents = null;
        throw new FieldNotInitializedException("NotContents");
      }
      else
        return notContents;
  }

  /**
   * Twin of getCrDt, kept under the prefixed name.
   */
  public Date getNotCrDt()
    throws FieldNotInitializedException {
      if (notCrDt != null)
        return notCrDt;
      else
        throw new FieldNotInitializedException("NotCrDt");
  }

  /**
   * Twin of getCreID; both clear an empty value and report "NotCreID".
   */
  public String getNotCreID()
    throws FieldNotInitializedException {
      if (notCreID == null || "".equals(notCreID)) {
        notCreID = null;
        throw new FieldNotInitializedException("NotCreID");
      }
      else
        return notCreID;
  }

  public Date getNotDate()
    throws FieldNotInitializedException {
      if (notDate != null)
        return notDate;
      else
        throw new FieldNotInitializedException("NotDate");
  }

  /**
   * Twin of getID with the same clearing of an empty id.
   */
  public String getNotID() throws FieldNotInitializedException {
    if (notID == null || "".equals(notID)) {
      notID = null;
      throw new FieldNotInitializedException("NotID");
    }
    else
      return notID;
  }

  /**
   * Twin of getMbm.
   */
  public int getNotMbm() throws FieldNotInitializedException {
    if (notMbm != Integer.MIN_VALUE)
      return notMbm;
    else
      throw new FieldNotInitializedException("NotMbm");
  }

  public int getNotMbs() throws FieldNotInitializedException {
    if (notMbs != Integer.MIN_VALUE)
      return notMbs;
    else
      throw new FieldNotInitializedException("NotMbs");
  }

  /**
   * Twin of getModID.
   */
  public String getNotModID() throws FieldNotInitializedException {
    if (notModID == null || "".equals(notModID)) {
      notModID = null;
      throw new FieldNotInitializedException("NotModID");
    }
    else
      return notModID;
  }

  public String getNotObjID()
    throws FieldNotInitializedException {
      if (notObjID == null || "".equals(notObjID)) {
        notObjID = null;
        throw new FieldNotInitializedException("NotObjID");
      }
      else
        return notObjID;
  }

  public String getNotOrigin() throws FieldNotInitializedException {
    if (notOrigin == null || "".equals(notOrigin)) {
      notOrigin = null;
      throw new FieldNotInitializedException("NotOrigin");
    }
    else
      return notOrigin;
  }

  public String getNotParentID() throws FieldNotInitializedException {
    if (notParentID == null || "".equals(notParentID)) {
      notParentID = null;
      throw new FieldNotInitializedException("NotParentID");
    }
    else
      return notParentID;
  }

  public String getNotSubject() throws FieldNotInitializedException {
    if (notSubject == null || "".equals(notSubject)) {
      notSubject = null;
      throw new FieldNotInitializedException("NotSubject");
    }
    else
      return notSubject;
  }

  /**
   * Twin of getUpd; both read notUpd.
   */
  public Date getNotUpd()
    throws FieldNotInitializedException {
      if (notUpd != null)
        return notUpd;
      else
        throw new FieldNotInitializedException("NotUpd");
  }

  /**
   * Reports the field as "NotUpd", the same as getNotUpd.
   */
  public Date getUpd()
    throws FieldNotInitializedException {
      if (notUpd != null)
        return notUpd;
      else
        throw new FieldNotInitializedException("NotUpd");
  }

  //////////////////////////////////////////////////////////////////////////////////////////
  // LIST & LIST SUMMARY
  //////////////////////////////////////////////////////////////////////////////////////////

  /** Return a vector of NoteBean */
  public static Vector list(FlContext context)
    throws SyntaxException,
           FrontlineException {
     // Each overload resolves to the inherited seven-argument static list with table "Note".
     // Omitted arguments default to query null, orderBy null, beginIndex 0, nbEntry 0 and
     // andThenOr false; this one passes all of those defaults.
     return list( context, "Note", (String[][]) null, null, 0, 0, false );
  }
  public static Vector list(FlContext context, String[][] query)
    throws SyntaxException,
           FrontlineException {
     return list( context, "Note", query, null, 0, 0, false );
  }
  public static Vector list(FlContext context, String[][] query,
                              String[] orderBy)
    throws SyntaxException,
           FrontlineException {
     return list( context, "Note", query, orderBy, 0, 0, false );
  }
  public static Vector list(FlContext context, String[][] query,
                              String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException,
           FrontlineException {
     return list( context, "Note", query, orderBy, beginIndex, nbEntry, false );
  }
  /**
   * The most complete FlContext form: every argument is passed through unchanged and only the
   * table name is added.
   */
  public static Vector list(FlContext context, String[][] query,
                              String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
    throws SyntaxException,
           FrontlineException {
     return list( context, "Note", query, orderBy, beginIndex, nbEntry, andThenOr );
  }
  public static Vector list(FlContext context, String[][] query,
                              String[] orderBy, boolean andThenOr)
    throws SyntaxException,
           FrontlineException {
     return list( context, "Note", query, orderBy, 0, 0, andThenOr );
  }
  public static Vector list(FlContext context, String[][] query,
                              int beginIndex, int nbEntry)
    throws SyntaxException,
           FrontlineException {
     return list( context, "Note", query, null, beginIndex, nbEntry, false );
  }
  public static Vector list(FlContext context, String[][] query,
                              int beginIndex, int nbEntry, boolean andThenOr)
    throws SyntaxException,
           FrontlineException {
     return list( context, "Note", query, null, beginIndex, nbEntry, andThenOr );
  }
  public static Vector list(FlContext context, String[][] query,
                              boolean andThenOr)
    throws SyntaxException,
           FrontlineException {
     return list( context, "Note", query, null, 0, 0, andThenOr );
  }
  /**
   * The String[][] cast on null is needed so the call matches the query-array parameter rather
   * than some other overload.
   */
  public static Vector list(FlContext context,
                              String[] orderBy)
    throws SyntaxException,
           FrontlineException {
     return list( context, "Note", (String[][]) null, orderBy, 0, 0, false );
  }
  public static Vector list(FlContext context,
                              String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException,
           FrontlineException {
     return list( context, "Note", (String[][]) null, orderBy, beginIndex, nbEntry, false );
  }
  public static Vector list(FlContext context,
                              int beginIndex, int nbEntry)
    throws SyntaxException,
           FrontlineException {
     return list( context, "Note", (String[][]) null, null, beginIndex, nbEntry, false );
  }
  /**
   * The HttpSession overloads mirror the FlContext ones argument for argument, with the session
   * passed where the context was.
   */
  public static Vector list(HttpSession session)
    throws SyntaxException,
           FrontlineException {
     return list( session, "Note", (String[][]) null, null, 0, 0, false );
  }
  public static Vector list(HttpSession session, String[][] query)
    throws SyntaxException,
           FrontlineException {
     return list( session, "Note", query, null, 0, 0, false );
  }
  public static Vector list(HttpSession session, String[][] query,
                              String[] orderBy)
    throws SyntaxException,
           FrontlineException {
     return list( session, "Note", query, orderBy, 0, 0, false );
  }
  public static Vector list(HttpSession session, String[][] query,
                              String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException,
           FrontlineException {
     return list( session, "Note", query, orderBy, beginIndex, nbEntry, false );
  }
  /**
   * Full session form; nothing is defaulted except the table name.
   */
  public static Vector list(HttpSession session, String[][] query,
                              String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
    throws SyntaxException,
           FrontlineException {
     return list( session, "Note", query, orderBy, beginIndex, nbEntry, andThenOr );
  }
  public static Vector list(HttpSession session, String[][] query,
                              String[] orderBy, boolean andThenOr)
    throws SyntaxException,
           FrontlineException {
     return list( session, "Note", query, orderBy, 0, 0, andThenOr );
  }
  public static Vector list(HttpSession session, String[][] query,
                              int beginIndex, int nbEntry)
    throws SyntaxException,
           FrontlineException {
     return list( session, "Note", query, null, beginIndex, nbEntry, false );
  }
  public static Vector list(HttpSession session, String[][] query,
                              int beginIndex, int nbEntry, boolean andThenOr)
    throws SyntaxException,
           FrontlineException {
     return list( session, "Note", query, null, beginIndex, nbEntry, andThenOr );
  }
  public static Vector list(HttpSession session, String[][] query,
                              boolean andThenOr)
    throws SyntaxException,
           FrontlineException {
     return list( session, "Note", query, null, 0, 0, andThenOr );
  }
  public static Vector list(HttpSession session,
                              String[] orderBy)
    throws SyntaxException,
           FrontlineException {
     return list( session, "Note", (String[][]) null, orderBy, 0, 0, false );
  }
  public static Vector list(HttpSession session,
                              String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException,
           FrontlineException {
     return list( session, "Note", (String[][]) null, orderBy, beginIndex, nbEntry, false );
  }
  public static Vector list(HttpSession session,
                              int beginIndex, int nbEntry)
    throws SyntaxException,
           FrontlineException {
     return list( session, "Note", (String[][]) null, null, beginIndex, nbEntry, false );
  }

  /** Return a vector of NoteBean summaries */
  public static Vector listSummary(FlContext context, String[] fields)
    throws SyntaxException,
           FrontlineException {
     // The listSummary overloads call BasicBean.listSummary explicitly, adding "Note" and passing
     // the caller's fields array through unchanged, with the same defaults for query, orderBy,
     // paging and andThenOr as list.
     return BasicBean.listSummary( context, "Note", fields, (String[][]) null, null, 0, 0, false );
  }
  public static Vector listSummary(FlContext context, String[] fields,
                                      String[][] query)
    throws SyntaxException,
           FrontlineException {
     return BasicBean.listSummary( context, "Note", fields, query, null, 0, 0, false );
  }
  public static Vector listSummary(FlContext context, String[] fields,
                                      String[][] query, String[] orderBy)
    throws SyntaxException,
           FrontlineException {
     return BasicBean.listSummary( context, "Note", fields, query, orderBy, 0, 0, false );
  }
  public static Vector listSummary(FlContext context, String[] fields,
                                      String[][] query, String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException,
           FrontlineException {
     return BasicBean.listSummary( context, "Note", fields, query, orderBy, beginIndex, nbEntry, false );
  }
  /**
   * Full FlContext summary form with no defaults applied.
   */
  public static Vector listSummary(FlContext context, String[] fields,
                                      String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
    throws SyntaxException,
           FrontlineException {
     return BasicBean.listSummary( context, "Note", fields, query, orderBy, beginIndex, nbEntry, andThenOr );
  }
  public static Vector listSummary(FlContext context, String[] fields,
                                      String[][] query, String[] orderBy, boolean andThenOr)
    throws SyntaxException,
           FrontlineException {
     return BasicBean.listSummary( context, "Note", fields, query, orderBy, 0, 0, andThenOr );
  }
  public static Vector listSummary(FlContext context, String[] fields,
                                      String[][] query, int beginIndex, int nbEntry)
    throws SyntaxException,
           FrontlineException {
     return BasicBean.listSummary( context, "Note", fields, query, null, beginIndex, nbEntry, false );
  }
  public static Vector listSummary(FlContext context, String[] fields,
                                      String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
    throws SyntaxException,
           FrontlineException {
     return BasicBean.listSummary( context, "Note", fields, query, null, beginIndex, nbEntry, andThenOr );
  }
  public static Vector listSummary(FlContext context, String[] fields,
                                      String[][] query, boolean andThenOr)
    throws SyntaxException,
           FrontlineException {
     return BasicBean.listSummary( context, "Note", fields, query, null, 0, 0, andThenOr );
  }
  public static Vector listSummary(FlContext context, String[] fields,
                                      String[] orderBy)
    throws SyntaxException,
           FrontlineException {
     return BasicBean.listSummary( context, "Note", fields, (String[][]) null, orderBy, 0, 0, false );
  }
  public static Vector listSummary(FlContext context, String[] fields,
                                      String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException,
           FrontlineException {
     return BasicBean.listSummary( context, "Note", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false );
  }
  public static Vector listSummary(FlContext context, String[] fields,
                                      int beginIndex, int nbEntry)
    throws SyntaxException,
           FrontlineException {
     return BasicBean.listSummary( context, "Note", fields, (String[][]) null, null, beginIndex, nbEntry, false );
  }
  /**
   * The session summary overloads mirror the FlContext ones in the same order of arguments.
   */
  public static Vector listSummary(HttpSession session, String[] fields)
    throws SyntaxException,
           FrontlineException {
     return BasicBean.listSummary( session, "Note", fields, (String[][]) null, null, 0, 0, false );
  }
  public static Vector listSummary(HttpSession session, String[] fields,
                                      String[][] query)
    throws SyntaxException,
           FrontlineException {
     return BasicBean.listSummary( session, "Note", fields, query, null, 0, 0, false );
  }
  public static Vector listSummary(HttpSession session, String[] fields,
                                      String[][] query, String[] orderBy)
    throws SyntaxException,
           FrontlineException {
     return BasicBean.listSummary( session, "Note", fields, query, orderBy, 0, 0, false );
  }
  public static Vector listSummary(HttpSession session, String[] fields,
                                      String[][] query, String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException,
           FrontlineException {
     return BasicBean.listSummary( session, "Note", fields, query, orderBy, beginIndex, nbEntry, false );
  }
  /**
   * Full session summary form with no defaults applied.
   */
  public static Vector listSummary(HttpSession session, String[] fields,
                                      String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
    throws SyntaxException,
           FrontlineException {
     return BasicBean.listSummary( session, "Note", fields, query, orderBy, beginIndex, nbEntry, andThenOr );
  }
  public static Vector listSummary(HttpSession session, String[] fields,
                                      String[][] query, String[] orderBy, boolean andThenOr)
    throws SyntaxException,
           FrontlineException {
     return BasicBean.listSummary( session, "Note", fields, query, orderBy, 0, 0, andThenOr );
  }
  public static Vector listSummary(HttpSession session, String[] fields,
                                      String[][] query, int beginIndex, int nbEntry)
    throws SyntaxException,
           FrontlineException {
     return BasicBean.listSummary( session, "Note", fields, query, null, beginIndex, nbEntry, false );
  }
  public static Vector listSummary(HttpSession session, String[] fields,
                                      String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
    throws SyntaxException,
           FrontlineException {
     return BasicBean.listSummary( session, "Note", fields, query, null, beginIndex, nbEntry, andThenOr );
  }
  public static Vector listSummary(HttpSession session, String[] fields,
                                      String[][] query, boolean andThenOr)
    throws SyntaxException,
           FrontlineException {
     return BasicBean.listSummary( session, "Note", fields, query, null, 0, 0, andThenOr );
  }
  public static Vector listSummary(HttpSession session, String[] fields,
                                      String[] orderBy)
    throws SyntaxException,
           FrontlineException {
     return BasicBean.listSummary( session, "Note", fields, (String[][]) null, orderBy, 0, 0, false );
  }
  public static Vector listSummary(HttpSession session, String[] fields,
                                      String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException,
           FrontlineException {
     return BasicBean.listSummary( session, "Note", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false );
  }
  public static Vector listSummary(HttpSession session, String[] fields,
                                      int beginIndex, int nbEntry)
    throws SyntaxException,
           FrontlineException {
     return BasicBean.listSummary( session, "Note", fields, (String[][]) null, null, beginIndex, nbEntry, false );
  }

  //////////////////////////////////////////////////////////////////////////////////////////
  // LOAD SAVE DELETE
  //////////////////////////////////////////////////////////////////////////////////////////

  //---------------------------------------------------------------------------------------
  // Load the standard attributes from the request
  //
  public void populateStandardsFromRequest( HttpServletRequest request )
    throws  FrontlineException {
    // Only parameters actually present in the request are updated; a field missing from both the
    // request and $$presentFields keeps its current value.
    Enumeration names = request.getParameterNames();
    String multivalSeparator
            = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
      // Without a $$multivalSeparator parameter, multivalued fields are split on "|".
      if (multivalSeparator == null) { multivalSeparator = "|"; }
    // $$presentFields names the fields the form showed. A field listed there but not submitted is
    // cleared to null, which is how an omitted value blanks a field instead of leaving it
    // untouched.
    Vector presentFields
            = Utils.explodeList( Utils.translateParam(context, request.getParameter("$$presentFields"))
                                    , multivalSeparator);
    // The Enumeration is copied into a Vector so each field below can test membership with
    // contains.
    Vector attributeNames = new Vector();
    while (names.hasMoreElements())
      attributeNames.addElement(names.nextElement());
    /*-----------
     * Loading of notParentID
     *---------*/
    if( attributeNames.contains( "NotParentID" ) ) {
      // A value that is blank after trimming is stored as null, matching what the setters do.
      String param = Utils.translateParam(context, request.getParameter("NotParentID")).trim();
      notParentID = (( param.equals( "" ) ) ? null : param);
    }
    else if( presentFields.contains( "NotParentID" ) )
          notParentID = null;
    /*-----------
     * Loading of notDate
     *---------*/
    if( attributeNames.contains( "NotDate" ) )
      try {
        // An empty date clears the field. Otherwise the text is parsed with the session's web date
        // format, and a DateParseException becomes a FrontlineException whose message names the
        // field but not the rejected text.
        String param = Utils.translateParam(context, request.getParameter("NotDate")).trim();
        notDate = (( param.equals( "" ) ) ? null
                                      : Utils.formatDateFromWeb(session, param));
      }
      catch( DateParseException dpe )
      { throw new FrontlineException("Cannot parse notDate field value as a Date"); }
    else if( presentFields.contains( "NotDate" ) )
      notDate = null;
    /*-----------
     * Loading of notActID
     *---------*/
    if( attributeNames.contains( "NotActID" ) ) {
      String param = Utils.translateParam(context, request.getParameter("NotActID")).trim();
      notActID = (( param.equals( "" ) ) ? null : param);
    }
    else if( presentFields.contains( "NotActID" ) )
          notActID = null;
    /*-----------
     * Loading of notCfiID
     *---------*/
    if( attributeNames.contains( "NotCfiID" ) ) {
      String param = Utils.translateParam(context, request.getParameter("NotCfiID")).trim();
      notCfiID = (( param.equals( "" ) ) ? null : param);
    }
    else if( presentFields.contains( "NotCfiID" ) )
          notCfiID = null;
    /*-----------
     * Loading of notContents
     *---------*/
    if( attributeNames.contains( "NotContents" ) ) {
      String param = Utils.translateParam(context, request.getParameter("NotContents")).trim();
      notContents = (( param.equals( "" ) ) ? null : param);
    }
    else if( presentFields.contains( "NotContents" ) )
          notContents = null;
    /*-----------
     * Loading of notOrigin
     *---------*/
    if( attributeNames.contains( "NotOrigin" ) ) {
      String param = Utils.translateParam(context, request.getParameter("NotOrigin")).trim();
      notOrigin = (( param.equals( "" ) ) ? null : param);
    }
    else if( presentFields.contains( "NotOrigin" ) )
          notOrigin = null;
    /*-----------
     * Loading of notSubject
     *---------*/
    if( attributeNames.contains( "NotSubject" ) ) {
      String param = Utils.translateParam(context, request.getParameter("NotSubject")).trim();
      notSubject = (( param.equals( "" ) ) ? null : param);
    }
    else if( presentFields.contains( "NotSubject" ) )
          notSubject = null;
    /*-----------
     * Loading of notAttID
     *---------*/
    if( attributeNames.contains( "NotAttID" ) ) {
      // Every submitted value is trimmed first. When exactly one value arrives it is split on the
      // separator, so a single "A1|A2" with the default separator becomes separate entries.
      // Several submitted values are kept as they are, without splitting.
      String[] params = Utils.translateParameterValues(context, request.getParameterValues("NotAttID"));
      Vector values = new Vector();
      Vector newValues = new Vector();
      for( int i = 0; i < params.length; i++ )
          newValues.addElement( params[i].trim() );
      if( newValues.size() == 1 )
        newValues = Utils.explodeList( (String) newValues.elementAt( 0 ), multivalSeparator );
      for( int i = 0; i < newValues.size(); i++ ) {
          String param = (String) newValues.elementAt( i );
          // Empty entries, for example those produced by two separators in a row, are skipped
          // rather than stored.
          if( (param == null) || "".equals( param ) ) continue;
          values.addElement( param );
      }
      // If nothing non-empty remains, the field becomes null instead of an empty Vector.
      if( values.size() == 0 )
          notAttID = null;
      else
        notAttID = values;
    }
    else if( presentFields.contains( "NotAttID" ) )
          notAttID = null;
    /*-----------
     * Loading of notAttFileName
     *---------*/
    if( attributeNames.contains( "NotAttFileName" ) ) {
      // Same splitting and filtering as NotAttID, applied separately, so the two lists can end up
      // with different lengths.
      String[] params = Utils.translateParameterValues(context, request.getParameterValues("NotAttFileName"));
      Vector values = new Vector();
      Vector newValues = new Vector();
      for( int i = 0; i < params.length; i++ )
          newValues.addElement( params[i].trim() );
      if( newValues.size() == 1 )
        newValues = Utils.explodeList( (String) newValues.elementAt( 0 ), multivalSeparator );
      for( int i = 0; i < newValues.size(); i++ ) {
          String param = (String) newValues.elementAt( i );
          if( (param == null) || "".equals( param ) ) continue;
          values.addElement( param );
      }
      if( values.size() == 0 )
          notAttFileName = null;
      else
        notAttFileName = values;
    }
    else if( presentFields.contains( "NotAttFileName" ) )
          notAttFileName = null;
    /*-----------
     * Loading of notObjID
     *---------*/
    if( attributeNames.contains( "NotObjID" ) ) {
      // Last field read from the request; the audit fields and notID are never taken from request
      // parameters.
      String param = Utils.translateParam(context, request.getParameter("NotObjID")).trim();
      notObjID = (( param.equals( "" ) ) ? null : param);
    }
    else if( presentFields.contains( "NotObjID" ) )
          notObjID = null;
  }

  //---------------------------------------------------------------------------------------
  // Load the standard attributes from a ResultSet
  //
  public void populateStandardsFromRS(ResultSet rs)
    throws SQLException,
           FrontlineException {
      // The data dictionary supplies the field definitions that dbGetMultival needs for the two
      // multivalued fields.
      DataDictionary dico = getContext().getDataDictionary();
      notID = rs.getString("NotID");
      // Trimming can leave an empty string here; the getters later treat that as unset.
      notID = ((notID == null) ? null : notID.trim());

      notParentID = rs.getString("NotParentID");
      notParentID = ((notParentID == null) ? null : notParentID.trim());
      // getTimestamp returns null for SQL NULL. The Timestamp is stored as the Date field
      // directly.
      notDate = rs.getTimestamp ("NotDate");
      notActID = rs.getString("NotActID");
      notActID = ((notActID == null) ? null : notActID.trim());
      notCfiID = rs.getString("NotCfiID");
      notCfiID = ((notCfiID == null) ? null : notCfiID.trim());
      notContents = rs.getString("NotContents");
      notContents = ((notContents == null) ? null : notContents.trim());
      notOrigin = rs.getString("NotOrigin");
      notOrigin = ((notOrigin == null) ? null : notOrigin.trim());
      notSubject = rs.getString("NotSubject");
      notSubject = ((notSubject == null) ? null : notSubject.trim());
      try {
          // Multivalued fields are not columns of this row. They are fetched by a separate
          // dbGetMultival call keyed by the NotID column value as returned, before trimming.
          notAttID = dbGetMultival( dico.getFieldByName( "NotAttID" ),
                                    rs.getString( "NotID" ) );
      }
      catch( FrontlineException ex ) {
        throw new FrontlineException("[NoteBean.populateFromRS()] "
                                          + "unable to retrieve multival value "
                                          + "for field NotAttID"
                                          + " (" + ex.getMessage() + ")");
      }
      catch( Exception ex ) {
        throw new FrontlineException("[NoteBean.populateFromRS()] "
                                          + "unknown exception on retrieving field NotAttID"
                                          + " (" + ex.getClass().getName()
                                          + " : " + ex.getMessage() + ")");
      }
      try {
          // Fetched the same way as NotAttID, with its own error wrapping naming NotAttFileName.
          notAttFileName = dbGetMultival( dico.getFieldByName( "NotAttFileName" ),
                                          rs.getString( "NotID" ) );
      }
      catch( FrontlineException ex ) {
        throw new FrontlineException("[NoteBean.populateFromRS()] "
                                          + "unable to retrieve multival value "
                                          + "for field NotAttFileName"
                                          + " (" + ex.getMessage() + ")");
      }
      catch( Exception ex ) {
        throw new FrontlineException("[NoteBean.populateFromRS()] "
                                          + "unknown exception on retrieving field NotAttFileName"
                                          + " (" + ex.getClass().getName()
                                          + " : " + ex.getMessage() + ")");
      }
      notObjID = rs.getString("NotObjID");
      notObjID = ((notObjID == null) ? null : notObjID.trim());

      // The audit values are read like the others, even though saveStandards does not write
      // NotCreID, NotModID, NotCrDt or NotUpd back.
      notCreID = rs.getString("NotCreID");
      notCreID = ((notCreID == null) ? null : notCreID.trim());
      notModID = rs.getString("NotModID");
      notModID = ((notModID == null) ? null : notModID.trim());
        notCrDt = rs.getTimestamp ("NotCrDt");
        notUpd = rs.getTimestamp ("NotUpd");
      // getInt returns 0 for SQL NULL, so wasNull must be checked right after each read to tell a
      // stored 0 from a missing value. Only a NULL is mapped to the sentinel.
      notMbm = rs.getInt    ("NotMbm");
        if( rs.wasNull() ) notMbm = Integer.MIN_VALUE;
      notMbs = rs.getInt    ("NotMbs");
        if( rs.wasNull() ) notMbs = Integer.MIN_VALUE;
  }

  //---------------------------------------------------------------------------------------
  // Hooks run before and after loading
  protected void preLoad() throws FrontlineException { }
  /**
   * Empty here; a subclass can override these hooks to run code around loading.
   */
  protected void postLoad() throws FrontlineException { }

  //---------------------------------------------------------------------------------------
  // Hooks run before and after saving
  protected void preSave() throws FrontlineException { }
  /**
   * Empty save hooks for subclasses to override.
   */
  protected void postSave() throws FrontlineException { }

  //---------------------------------------------------------------------------------------
  // Fill the column name and value Vectors used to save the standard attributes
  protected void saveStandards(Vector columnNames, Vector columnValues)
    throws FrontlineException {
      getContext().getDataDictionary();

      // Each name is appended together with its value so that index i of columnNames matches index
      // i of columnValues. A null field is sent as the literal text null; any other value is
      // converted by Utils.formatToSQL. NotID, the two multivalued fields and the creator,
      // modifier and date audit columns are not added.
      columnNames.addElement("NotCfiID");
      if(notCfiID == null) columnValues.addElement("null");
      else columnValues.addElement(Utils.formatToSQL(context,notCfiID));

      columnNames.addElement("NotContents");
      if(notContents == null) columnValues.addElement("null");
      else columnValues.addElement(Utils.formatToSQL(context,notContents));

      columnNames.addElement("NotOrigin");
      if(notOrigin == null) columnValues.addElement("null");
      else columnValues.addElement(Utils.formatToSQL(context,notOrigin));

      columnNames.addElement("NotSubject");
      if(notSubject == null) columnValues.addElement("null");
      else columnValues.addElement(Utils.formatToSQL(context,notSubject));

      columnNames.addElement("NotMbm");
      // The sentinel becomes the literal null. Any other int is written in decimal, so 5 becomes
      // "5" without going through formatToSQL.
      if( notMbm == Integer.MIN_VALUE ) columnValues.addElement("null");
      else columnValues.addElement(String.valueOf(notMbm));

      columnNames.addElement("NotMbs");
      if( notMbs == Integer.MIN_VALUE ) columnValues.addElement("null");
      else columnValues.addElement(String.valueOf(notMbs));


      columnNames.addElement("NotParentID");
      if(notParentID == null) columnValues.addElement("null");
      else columnValues.addElement(Utils.formatToSQL(context,notParentID));

      // Dates go through the same Utils.formatToSQL call as strings, using the Date overload.
      columnNames.addElement("NotDate");
      if(notDate == null) columnValues.addElement("null");
      else columnValues.addElement(Utils.formatToSQL(context,notDate));

      columnNames.addElement("NotActID");
      if(notActID == null) columnValues.addElement("null");
      else columnValues.addElement(Utils.formatToSQL(context,notActID));

      columnNames.addElement("NotObjID");
      if(notObjID == null) columnValues.addElement("null");
      else columnValues.addElement(Utils.formatToSQL(context,notObjID));
  }

  //---------------------------------------------------------------------------------------
  // Hooks run before and after deleting
  protected void preDelete() throws FrontlineException { }
  /**
   * Empty delete hooks for subclasses to override.
   */
  protected void postDelete() throws FrontlineException { }

  //////////////////////////////////////////////////////////////////////////////////////////
  // MUTATORS
  //////////////////////////////////////////////////////////////////////////////////////////

  protected void setCrDt( Date newNotCrDt ) {
    // Stores the given Date reference without checking it; null marks the value as unset.
    notCrDt = newNotCrDt;
  }

  protected void setCreID( String newNotCreID ) {
    // Blank or whitespace-only input becomes null, and anything else is trimmed. For example, "
    // N12 " is stored as "N12" and "   " is stored as null.
    if(( newNotCreID == null)
    || ("".equals( newNotCreID.trim() ))) notCreID = null;
    else notCreID = newNotCreID.trim();
  }

  /**
   * Public, unlike the other unprefixed audit setters, so callers can assign the key directly.
   */
  public void setID( String newNotID ) {
    if(( newNotID == null)
    || ("".equals( newNotID.trim() ))) notID = null;
    else notID = newNotID.trim();
  }

  protected void setMbm( int newNotMbm ) {
    // Passing Integer.MIN_VALUE marks the value as unset, so it is saved as null.
    notMbm = newNotMbm;
  }

  protected void setMbs( int newNotMbs ) {
    notMbs = newNotMbs;
  }

  protected void setModID( String newNotModID ) {
    if(( newNotModID == null)
    || ("".equals( newNotModID.trim() ))) notModID = null;
    else notModID = newNotModID.trim();
  }

  public void setNotActID( String newNotActID )
    {
      // Same blank-to-null and trim rule as the other string setters.
      if(( newNotActID == null )
      || ( "".equals( newNotActID.trim() )))
        notActID = null;
      else
        notActID = newNotActID.trim();
    }

  public void setNotAttFileName( Vector newNotAttFileName )
    {
      // Builds a new Vector, so later changes to the caller's Vector do not reach the bean. Each
      // element is cast to String, so elements must be Strings or null.
      if( newNotAttFileName == null )
        notAttFileName = null;
      else {
        Vector values = new Vector();
        for( int i = 0; i < newNotAttFileName.size(); i++ ) {
          String strValue = (String) newNotAttFileName.elementAt( i );
          // Null and empty elements are dropped, but kept elements are not trimmed, unlike the
          // request loader. For example, ["a", "", null, "b"] becomes ["a", "b"].
          if(( strValue == null ) || ( "".equals( strValue )))
            continue;
          values.addElement( newNotAttFileName.elementAt( i ) );
        }
        // A Vector with no usable elements leaves the field null, so the getter will throw.
        if( values.size() > 0 )
          notAttFileName = values;
        else
          notAttFileName = null;
      }
    }

  public void setNotAttID( Vector newNotAttID )
    {
      // Same copy-and-filter rule as setNotAttFileName.
      if( newNotAttID == null )
        notAttID = null;
      else {
        Vector values = new Vector();
        for( int i = 0; i < newNotAttID.size(); i++ ) {
          String strValue = (String) newNotAttID.elementAt( i );
          if(( strValue == null ) || ( "".equals( strValue )))
            continue;
          values.addElement( newNotAttID.elementAt( i ) );
        }
        // An input with no non-empty strings stores null rather than an empty Vector.
        if( values.size() > 0 )
          notAttID = values;
        else
          notAttID = null;
      }
    }

  public void setNotCfiID( String newNotCfiID )
    {
      if(( newNotCfiID == null )
      || ( "".equals( newNotCfiID.trim() )))
        notCfiID = null;
      else
        notCfiID = newNotCfiID.trim();
    }

  public void setNotContents( String newNotContents )
    {
      if(( newNotContents == null )
      || ( "".equals( newNotContents.trim() )))
        notContents = null;
      else
        notContents = newNotContents.trim();
    }

  public void setNotCrDt( Date newNotCrDt )
    {
      // Public twin of the protected setCrDt.
      notCrDt = newNotCrDt;
    }

  public void setNotCreID( String newNotCreID )
    {
      if(( newNotCreID == null )
      || ( "".equals( newNotCreID.trim() )))
        notCreID = null;
      else
        notCreID = newNotCreID.trim();
    }

  public void setNotDate( Date newNotDate )
    {
      notDate = newNotDate;
    }

  public void setNotID( String newNotID )
    {
      if(( newNotID == null )
      || ( "".equals( newNotID.trim() )))
        notID = null;
      else
        notID = newNotID.trim();
    }

  public void setNotMbm( int newNotMbm )
    {
      // Same sentinel meaning as setMbm: Integer.MIN_VALUE clears the value.
      notMbm = newNotMbm;
    }

  public void setNotMbs( int newNotMbs )
    {
      // Integer.MIN_VALUE here likewise makes saveStandards write null for NotMbs.
      notMbs = newNotMbs;
    }

  public void setNotModID( String newNotModID )
    {
      // Public twin of the protected setModID.
      if(( newNotModID == null )
      || ( "".equals( newNotModID.trim() )))
        notModID = null;
      else
        notModID = newNotModID.trim();
    }

  public void setNotObjID( String newNotObjID )
    {
      if(( newNotObjID == null )
      || ( "".equals( newNotObjID.trim() )))
        notObjID = null;
      else
        notObjID = newNotObjID.trim();
    }

  public void setNotOrigin( String newNotOrigin )
    {
      if(( newNotOrigin == null )
      || ( "".equals( newNotOrigin.trim() )))
        notOrigin = null;
      else
        notOrigin = newNotOrigin.trim();
    }

  public void setNotParentID( String newNotParentID )
    {
      if(( newNotParentID == null )
      || ( "".equals( newNotParentID.trim() )))
        notParentID = null;
      else
        notParentID = newNotParentID.trim();
    }

  public void setNotSubject( String newNotSubject )
    {
      if(( newNotSubject == null )
      || ( "".equals( newNotSubject.trim() )))
        notSubject = null;
      else
        notSubject = newNotSubject.trim();
    }

  public void setNotUpd( Date newNotUpd )
    {
      // Public twin of the protected setUpd; both assign notUpd as given.
      notUpd = newNotUpd;
    }

  protected void setUpd( Date newNotUpd )
    {
      // Protected form of setNotUpd, with the same effect.
      notUpd = newNotUpd;
    }

}
