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
 * Bean for the APPETENCE table.
 *
 * This class can be used for all Java database access especially
 * inside Web Application business logic classes.
 *
 * It contains a set of public methods allowing to perform basic
 * database operations (load, save, delete, list) very easily.
 *
 * In your programs, instead of instantiating AppetenceBean directly, you
 * can instantiate an inherited class which knows more about grants.
 * This is especially useful in Web Application development with
 * Frontline Editor.
 *
 */
public class AppetenceBean extends BasicBean implements FrontlineLoadable {
  /**
   * Across this bean, an unset String or Date field is null and an unset int field is
   * Integer.MIN_VALUE. The getters throw FieldNotInitializedException on those values, and
   * saveStandards writes SQL null for them. So Integer.MIN_VALUE can never be kept as a real
   * number in any int column.
   */
  private static final Log logger = LogFactory.getLog(AppetenceBean.class);

  // Declare all fields
  /**
   * aptID stands for APTID in table APPETENCE:
   *      Appetence Id field. &lt;br&gt;
   * The field is required.
   */
  private String aptID = null;
  /**
   * aptCreID stands for APTCREID in table APPETENCE:
   *      Creator Id field. &lt;br&gt;
   * The field is required.
   */
  private String aptCreID = null;
  /**
   * aptModID stands for APTMODID in table APPETENCE:
   *      Modifier Id field. &lt;br&gt;
   * The field is required.
   */
  private String aptModID = null;
  /**
   * aptCrDt stands for APTCRDT in table APPETENCE:
   *      Creation date field. &lt;br&gt;
   * The field is required.
   */
  private Date aptCrDt = null;
  /**
   * aptUpd stands for APTUPD in table APPETENCE:
   *      Last update field. &lt;br&gt;
   * The field is required.
   */
  private Date aptUpd = null;
  /**
   * aptMbm stands for APTMBM in table APPETENCE:
   *      Modification batch number field. &lt;br&gt;
   * The field is required.
   */
  private int aptMbm = Integer.MIN_VALUE;
  /**
   * aptMbs stands for APTMBS in table APPETENCE:
   *      Modification batch sequence field. &lt;br&gt;
   * The field is required.
   */
  private int aptMbs = Integer.MIN_VALUE;
  /**
   * aptPerID stands for APTPERID in table APPETENCE:
   *      The appetence person Id. &lt;br&gt;
   * The field is optional.
   */
  private String aptPerID = null;
  /**
   * aptSilID stands for APTSILID in table APPETENCE:
   *      Appetence human resource provider Id. &lt;br&gt;
   * The field is optional.
   */
  private String aptSilID = null;
  /**
   * aptQualification stands for APTQUALIFICATION in table APPETENCE:
   *      RKZ level. &lt;br&gt;
   * The field is optional.
   */
  private String aptQualification = null;
  /**
   * aptScore stands for APTSCORE in table APPETENCE:
   *      Score of this appetence based on assessments. &lt;br&gt;
   * The field is optional.
   */
  private int aptScore = Integer.MIN_VALUE;
  /**
   * aptQualUpd stands for APTQUALUPD in table APPETENCE:
   *      Qualification update date. &lt;br&gt;
   * The field is optional.
   */
  private Date aptQualUpd = null;
  /**
   * aptAlertNb stands for APTALERTNB in table APPETENCE:
   *      Appetence alert number. &lt;br&gt;
   * The field is optional.
   */
  private int aptAlertNb = Integer.MIN_VALUE;
  /**
   * aptAlertUpd stands for APTALERTUPD in table APPETENCE:
   *      Appetence alert date for review. &lt;br&gt;
   * The field is optional.
   */
  private Date aptAlertUpd = null;
  /**
   * aptReinitUpd stands for APTREINITUPD in table APPETENCE:
   *      Appetence alert date for reinitialisation. &lt;br&gt;
   * The field is optional.
   */
  private Date aptReinitUpd = null;

  /**
   * Initialization with default values for an uncreated entry.
   * You can also use the constructors with ResultSet or with a unique identifier.
   *
   * @throws com.miriro.frontline.FrontlineException if a Frontline error occur
   */
  public AppetenceBean() throws FrontlineException {
    // super() always runs first, so the table name below is set only after the superclass
    // constructor has finished. No context or session is set by this constructor.
    super();
    // The static list and listSummary methods pass the same "Appetence" name as an argument; keep
    // the two in step if the table name changes.
    SQL_TABLE_NAME = "Appetence";
  }

  /**
   * Create an AppetenceBean inside a new context.
   *
   * @param flContext  The Frontline standard data (directories, language...)
   */
  public AppetenceBean(FlContext flContext) throws FrontlineException {
    super();
    SQL_TABLE_NAME = "Appetence";
    // Only the context is set here; the session field is left as the superclass constructor left
    // it. populateStandardsFromRequest passes that session to the number and date parsers.
    context = flContext;
  }

  /**
   * Create an AppetenceBean inside a new context, based on Session information.
   *
   * @param session The current user session
   */
  public AppetenceBean(HttpSession session) throws FrontlineException {
    super();
    SQL_TABLE_NAME = "Appetence";
    // The session is assigned before initializeContext receives it, so both the field and the
    // context reflect the same session.
    this.session = session;
    initializeContext(session);
  }

  /**
   * Create an AppetenceBean based on a given ID. This creator
   * will call the populateFromID() method.
   *
   * @param aptID The primary key of the record in the database
   * @param flContext  The Frontline standard data (directories, language...)
   * @throws com.miriro.frontline.FrontlineException if a Frontline error occur
   * @throws com.miriro.frontline.AccessDeniedException if the service is not shared to the user
   */
  public AppetenceBean(String aptID, FlContext flContext) throws FrontlineException, AccessDeniedException {
    super();
    SQL_TABLE_NAME = "Appetence";
    context = flContext;
    // The context is assigned above before this load, so populateFromID runs against it.
    try {
      populateFromID(aptID);
    } catch (FrontlineException ex) {
      // The thrown exception's text carries the requested id and the message of the exception it
      // replaces.
      throw new FrontlineException("[AppetenceBean.populateFromRS()]"+
              " unable to initialize bean with id = "+ aptID + " (" + ex.getMessage() + ")");
    }
  }

  /**
   * Create an AppetenceBean based on a given ID. This creator
   * will call the populateFromID() method.
   *
   * @param aptID The primary key of the record in the database
   * @param session The current user session
   * @throws com.miriro.frontline.FrontlineException if a Frontline error occur
   * @throws com.miriro.frontline.AccessDeniedException if the service is not shared to the user
   */
  public AppetenceBean(String aptID, HttpSession session) throws FrontlineException, AccessDeniedException {
    super();
    SQL_TABLE_NAME = "Appetence";
    this.session = session;
    initializeContext(session);
    // Session and context are both initialized before the record is loaded.
    try {
      populateFromID(aptID);
    } catch (FrontlineException ex) {
      throw new FrontlineException("[AppetenceBean.populateFromRS()]"+
              " unable to initialize bean with id = "+ aptID + " (" + ex.getMessage() + ")");
    }
  }

  /**
   * Create an AppetenceBean with data from a ResultSet. This creator
   * will call the populateFromRS() method to initialize the record.
   *
   * @param resultSet Java SQL ResultSet object pointing to current record
   * @param flContext The Frontline standard data (directories, language...)
   * @exception FrontlineException if an error occurs during access to the database
   * @exception AccessDeniedException if the service is not shared to the user
  */
  public AppetenceBean(ResultSet resultSet, FlContext flContext) throws FrontlineException, AccessDeniedException {
    super();
    SQL_TABLE_NAME = "Appetence";
    context = flContext;
    // The context is set before the row is read. The ResultSet must already point at the current
    // record.
    try {
      populateFromRS(resultSet);
    } catch (SQLException ex) {
      logger.error("Error populating from ResultSet Appetence ctor", ex);
      throw new FrontlineException("[AppetenceBean.populateFromRS()]"+
              " unable to initialize bean from ResultSet (" + ex.getMessage() + ")");
    }
  }

  /**
   * Create an AppetenceBean with data from a ResultSet. This creator
   * will call the populateFromRS() method to initialize the record.
   *
   * @param resultSet Java SQL ResultSet object pointing to current record
   * @param session   The current user session
   * @exception FrontlineException if an error occurs during access to the database
   * @exception AccessDeniedException if the service is not shared to the user
  */
  public AppetenceBean(ResultSet resultSet, HttpSession session) throws FrontlineException, AccessDeniedException {
    super();
    SQL_TABLE_NAME = "Appetence";
    this.session = session;
    initializeContext(session);
    // Session and context are initialized before the row is read; the ResultSet must already point
    // at the current record.
    try {
      populateFromRS(resultSet);
    } catch (SQLException ex) {
      logger.error("Error populating from ResultSet Appetence ctor", ex);
      throw new FrontlineException("[AppetenceBean.populateFromRS()]"+
              " unable to initialize bean from ResultSet (" + ex.getMessage() + ")");
    }
  }


  /**
  * Fill a Vector with a list of AppetenceBean. This list will be ordered by the primary key of
  * the table, and contain all records.
  * @param flContext  The Frontline standard data (directories, language...)
  * @return Collection of AppetenceBean
  * @exception FrontlineException if an error occurs during access to the database
  * @exception SyntaxException if a SQL syntax error occur (bug in the qualifying expression)
  */
  public static Vector list(FlContext flContext) throws SyntaxException, FrontlineException {
    // All-records form: null query array, null orderBy (primary key order), begin index 0 with
    // range 0, and andThenOr false. The cast types the null as a String[][] so overload resolution
    // picks the query-array form.
    return list(flContext, "Appetence", (String[][]) null, null, 0, 0, false);
  }

  /**
  * Fill a Vector with a list of AppetenceBean. This list will be ordered by the primary key of
  * the table, and will contain only a subset of all records. A second query without any
  * qualifiers and with Count in the field list is then needed to find the total number of available records.
  * @param flContext  The Frontline standard data (directories, language...)
  * @return Collection of AppetenceBean
  * @exception FrontlineException if an error occurs during access to the database
  * @exception SyntaxException if a SQL syntax error occur (bug in the qualifying expression)
  */
  public static Vector list(FlContext flContext, int beginIndex, int range) throws SyntaxException, FrontlineException {
    // Paged form without a qualifier: beginIndex and range select the slice, and order falls back
    // to the primary key.
    return list(flContext, "Appetence", (String[][]) null, null, beginIndex, range, false);
  }

  /**
  * Fill a Vector with a list of AppetenceBean. This list will be ordered by the primary key of
  * the table, and will restrict the addCount of records based on its qualifier. A second query without
  * any qualifiers and with Count in the field list is then needed to find the total
  * number of available records.
  * @param flContext  The Frontline standard data (directories, language...)
  * @return Collection of AppetenceBean
  * @exception FrontlineException if an error occurs during access to the database
  * @exception SyntaxException if a SQL syntax error occur (bug in the qualifying expression)
  */
  public static Vector list(FlContext flContext, String[][] queryArray) throws SyntaxException, FrontlineException {
    // Qualified form without paging: range 0 and begin index 0, as in the all-records call.
    return list(flContext, "Appetence", queryArray, null, 0, 0, false);
  }

  /**
  * Fill a Vector with a list of AppetenceBean. This list will be ordered by a custom field,
  * and will contain only records corresponding to the statements in the qualifying expression.
  * @param flContext  The Frontline standard data (directories, language...)
  * @return Collection of AppetenceBean
  * @exception FrontlineException if an error occurs during access to the database
  * @exception SyntaxException if a SQL syntax error occur (bug in the qualifying expression)
  */
  public static Vector list(FlContext flContext, String[][] queryArray, String[] orderBy) throws SyntaxException, FrontlineException {
    return list(flContext, "Appetence", queryArray, orderBy, 0, 0, false);
  }

  /**
  * Fill a Vector with a list of AppetenceBean. This list will be ordered by a custom field,
  * and will restrict the addCount of records based on its qualifier. A second query without
  * any qualifiers and with Count in the field list is then needed to find the total
  * number of available records.
  * @param flContext  The Frontline standard data (directories, language...)
  * @return Collection of AppetenceBean
  * @exception FrontlineException if an error occurs during access to the database
  * @exception SyntaxException if a SQL syntax error occur (bug in the qualifying expression)
  */
  public static Vector list(FlContext flContext, String[][] queryArray, String[] orderBy, int beginIndex, int range) throws SyntaxException, FrontlineException {
    return list(flContext, "Appetence", queryArray, orderBy, beginIndex, range, false);
  }

  /**
  * Fill a Vector with a list of AppetenceBean. This list will be ordered by a custom field,
  * and will restrict the addCount of records based on its qualifier. A second query without
  * any qualifiers and with Count in the field list is then needed to find the total
  * number of available records.
  * @param flContext  The Frontline standard data (directories, language...)
  * @return Collection of AppetenceBean
  * @exception FrontlineException if an error occurs during access to the database
  * @exception SyntaxException if a SQL syntax error occur (bug in the qualifying expression)
  */
  public static Vector list(FlContext flContext, String[][] queryArray, String[] orderBy, int beginIndex, int range, boolean andThenOr) throws SyntaxException, FrontlineException {
    // Every other FlContext list overload makes this same call with defaults in place of the
    // missing arguments. Those defaults are null queryArray, null orderBy, 0 for beginIndex and
    // range, and false for andThenOr.
    return list(flContext, "Appetence", queryArray, orderBy, beginIndex, range, andThenOr);
  }

  /**
  * Fill a Vector with a list of AppetenceBean. This list will be ordered by a custom field,
  * and will restrict the addCount of records based on its qualifier. A second query without
  * any qualifiers and with Count in the field list is then needed to find the total
  * number of available records.
  * @param flContext  The Frontline standard data (directories, language...)
  * @return Collection of AppetenceBean
  * @exception FrontlineException if an error occurs during access to the database
  * @exception SyntaxException if a SQL syntax error occur (bug in the qualifying expression)
  */
  public static Vector list(FlContext flContext, String[][] queryArray, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
    return list(flContext, "Appetence", queryArray, orderBy, 0, 0, andThenOr);
  }

  /**
  * Fill a Vector with a list of AppetenceBean. This list will be ordered by the primary key of
  * the table, and will restrict the addCount of records based on its qualifier. A second query without
  * any qualifiers and with Count in the field list is then needed to find the total
  * number of available records.
  * @param flContext  The Frontline standard data (directories, language...)
  * @return Collection of AppetenceBean
  * @exception FrontlineException if an error occurs during access to the database
  * @exception SyntaxException if a SQL syntax error occur (bug in the qualifying expression)
  */
  public static Vector list(FlContext flContext, String[][] queryArray, int beginIndex, int range) throws SyntaxException, FrontlineException {
    return list(flContext, "Appetence", queryArray, null, beginIndex, range, false);
  }

  /**
  * Fill a Vector with a list of AppetenceBean. This list will be ordered by the primary key of
  * the table, and will restrict the addCount of records based on its qualifier. A second query without
  * any qualifiers and with Count in the field list is then needed to find the total
  * number of available records.
  * @param flContext  The Frontline standard data (directories, language...)
  * @return Collection of AppetenceBean
  * @exception FrontlineException if an error occurs during access to the database
  * @exception SyntaxException if a SQL syntax error occur (bug in the qualifying expression)
  */
  public static Vector list(FlContext flContext, String[][] queryArray, int beginIndex, int range, boolean andThenOr) throws SyntaxException, FrontlineException {
    return list(flContext, "Appetence", queryArray, null, beginIndex, range, andThenOr);
  }

  /**
  * Fill a Vector with a list of AppetenceBean. This list will be ordered by the primary key of
  * the table, and will contain only records corresponding to the statements in the qualifying expression.
  * @param flContext  The Frontline standard data (directories, language...)
  * @return Collection of AppetenceBean
  * @exception FrontlineException if an error occurs during access to the database
  * @exception SyntaxException if a SQL syntax error occur (bug in the qualifying expression)
  */
  public static Vector list(FlContext flContext, String[][] queryArray, boolean andThenOr) throws SyntaxException, FrontlineException {
    return list(flContext, "Appetence", queryArray, null, 0, 0, andThenOr);
  }

  /**
  * Fill a Vector with a list of AppetenceBean. This list will be ordered by a custom field,
  * and will contain all records.
  * @param flContext  The Frontline standard data (directories, language...)
  * @return Collection of AppetenceBean
  * @exception FrontlineException if an error occurs during access to the database
  * @exception SyntaxException if a SQL syntax error occur (bug in the qualifying expression)
  */
  public static Vector list(FlContext flContext, String[] orderBy) throws SyntaxException, FrontlineException {
    // Order-only form: the null query array is cast for the same overload reason as the
    // all-records call.
    return list(flContext, "Appetence", (String[][]) null, orderBy, 0, 0, false);
  }

  /**
  * Fill a Vector with a list of AppetenceBean. This list will be ordered by a custom field,
  * and will contain only a subset of all records. A second query without any qualifiers and
  * with Count in the field list is then needed to find the total number of available records.
  * @param flContext  The Frontline standard data (directories, language...)
  * @return Collection of AppetenceBean
  * @exception FrontlineException if an error occurs during access to the database
  * @exception SyntaxException if a SQL syntax error occur (bug in the qualifying expression)
  */
  public static Vector list(FlContext flContext, String[] orderBy, int beginIndex, int range) throws SyntaxException, FrontlineException {
    return list(flContext, "Appetence", (String[][]) null, orderBy, beginIndex, range, false);
  }

  /**
  * Fill a Vector with a list of AppetenceBean. This list will be ordered by the primary key of
  * the table, and will contain all records.
  * @param session The current user session
  * @return Collection of AppetenceBean
  * @exception FrontlineException if an error occurs during access to the database
  * @exception SyntaxException if a SQL syntax error occur (bug in the qualifying expression)
  */
  public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
    // The HttpSession list overloads mirror the FlContext ones one for one, passing the session
    // where those pass the context.
    return list(session, "Appetence", (String[][]) null, null, 0, 0, false);
  }

  /**
  * Fill a Vector with a list of AppetenceBean. This list will be ordered by the primary key of
  * the table, and will contain only a subset of all records. A second query without
  * any qualifiers and with Count in the field list is then needed to find the total number of available records.
  * @param session The current user session
  * @return Collection of AppetenceBean
  * @exception FrontlineException if an error occurs during access to the database
  * @exception SyntaxException if a SQL syntax error occur (bug in the qualifying expression)
  */
  public static Vector list(HttpSession session, int beginIndex, int range) throws SyntaxException, FrontlineException {
    return list(session, "Appetence", (String[][]) null, null, beginIndex, range, false);
  }

  /**
  * Fill a Vector with a list of AppetenceBean. This list will be ordered by the primary key of
  * the table, and will restrict the addCount of records based on its qualifier. A second query without
  * any qualifiers and with Count in the field list is then needed to find the total
  * number of available records.
  * @param session The current user session
  * @return Collection of AppetenceBean
  * @exception FrontlineException if an error occurs during access to the database
  * @exception SyntaxException if a SQL syntax error occur (bug in the qualifying expression)
  */
  public static Vector list(HttpSession session, String[][] queryArray) throws SyntaxException, FrontlineException {
    return list(session, "Appetence", queryArray, null, 0, 0, false);
  }

  /**
  * Fill a Vector with a list of AppetenceBean. This list will be ordered by a custom field,
  * and will restrict the addCount of records based on its qualifier. A second query without
  * any qualifiers and with Count in the field list is then needed to find the total
  * number of available records.
  * @param session The current user session
  * @return Collection of AppetenceBean
  * @exception FrontlineException if an error occurs during access to the database
  * @exception SyntaxException if a SQL syntax error occur (bug in the qualifying expression)
  */
  public static Vector list(HttpSession session, String[][] queryArray, String[] orderBy) throws SyntaxException, FrontlineException {
    return list(session, "Appetence", queryArray, orderBy, 0, 0, false);
  }

  /**
  * Fill a Vector with a list of AppetenceBean. This list will be ordered by a custom field,
  * and will restrict the addCount of records based on its qualifier. A second query without
  * any qualifiers and with Count in the field list is then needed to find the total
  * number of available records.
  * @param session The current user session
  * @return Collection of AppetenceBean
  * @exception FrontlineException if an error occurs during access to the database
  * @exception SyntaxException if a SQL syntax error occur (bug in the qualifying expression)
  */
  public static Vector list(HttpSession session, String[][] queryArray, String[] orderBy, int beginIndex, int range) throws SyntaxException, FrontlineException {
    return list(session, "Appetence", queryArray, orderBy, beginIndex, range, false);
  }

  /**
  * Fill a Vector with a list of AppetenceBean. This list will be ordered by a custom field,
  * and will restrict the addCount of records based on its qualifier. A second query without
  * any qualifiers and with Count in the field list is then needed to find the total
  * number of available records.
  * @param session The current user session
  * @return Collection of AppetenceBean
  * @exception FrontlineException if an error occurs during access to the database
  * @exception SyntaxException if a SQL syntax error occur (bug in the qualifying expression)
  */
  public static Vector list(HttpSession session, String[][] queryArray, String[] orderBy, int beginIndex, int range, boolean andThenOr) throws SyntaxException, FrontlineException {
    // Every other HttpSession list overload makes this same call with the same defaults as the
    // FlContext forms.
    return list(session, "Appetence", queryArray, orderBy, beginIndex, range, andThenOr);
  }

  /**
  * Fill a Vector with a list of AppetenceBean. This list will be ordered by a custom field,
  * and will restrict the addCount of records based on its qualifier. A second query without
  * any qualifiers and with Count in the field list is then needed to find the total
  * number of available records.
  * @param session The current user session
  * @return Collection of AppetenceBean
  * @exception FrontlineException if an error occurs during access to the database
  * @exception SyntaxException if a SQL syntax error occur (bug in the qualifying expression)
  */
  public static Vector list(HttpSession session, String[][] queryArray, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
    return list(session, "Appetence", queryArray, orderBy, 0, 0, andThenOr);
  }

  /**
  * Fill a Vector with a list of AppetenceBean. This list will be ordered by the primary key of
  * the table, and will restrict the addCount of records based on its qualifier. A second query without
  * any qualifiers and with Count in the field list is then needed to find the total
  * number of available records.
  * @param session The current user session
  * @return Collection of AppetenceBean
  * @exception FrontlineException if an error occurs during access to the database
  * @exception SyntaxException if a SQL syntax error occur (bug in the qualifying expression)
  */
  public static Vector list(HttpSession session, String[][] queryArray, int beginIndex, int range) throws SyntaxException, FrontlineException {
    return list(session, "Appetence", queryArray, null, beginIndex, range, false);
  }

  /**
  * Fill a Vector with a list of AppetenceBean. This list will be ordered by the primary key of
  * the table, and will restrict the addCount of records based on its qualifier. A second query without
  * any qualifiers and with Count in the field list is then needed to find the total
  * number of available records.
  * @param session The current user session
  * @return Collection of AppetenceBean
  * @exception FrontlineException if an error occurs during access to the database
  * @exception SyntaxException if a SQL syntax error occur (bug in the qualifying expression)
  */
  public static Vector list(HttpSession session, String[][] queryArray, int beginIndex, int range, boolean andThenOr) throws SyntaxException, FrontlineException {
    return list(session, "Appetence", queryArray, null, beginIndex, range, andThenOr);
  }

  /**
  * Fill a Vector with a list of AppetenceBean. This list will be ordered by the primary key of
  * the table, and will contain only records corresponding to the statements in the qualifying expression.
  * @param session The current user session
  * @return Collection of AppetenceBean
  * @exception FrontlineException if an error occurs during access to the database
  * @exception SyntaxException if a SQL syntax error occur (bug in the qualifying expression)
  */
  public static Vector list(HttpSession session, String[][] queryArray, boolean andThenOr) throws SyntaxException, FrontlineException {
    return list(session, "Appetence", queryArray, null, 0, 0, andThenOr);
  }

  /**
  * Fill a Vector with a list of AppetenceBean. This list will be ordered by a custom field,
  * and will contain all records.
  * @param session The current user session
  * @return Collection of AppetenceBean
  * @exception FrontlineException if an error occurs during access to the database
  * @exception SyntaxException if a SQL syntax error occur (bug in the qualifying expression)
  */
  public static Vector list(HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException {
    return list(session, "Appetence", (String[][]) null, orderBy, 0, 0, false);
  }

  /**
  * Fill a Vector with a list of AppetenceBean. This list will be ordered by a custom field,
  * and will contain only a subset of all records. A second query without any qualifiers and
  * with Count in the field list is then needed to find the total number of available records.
  * @param session The current user session
  * @return Collection of AppetenceBean
  * @exception FrontlineException if an error occurs during access to the database
  * @exception SyntaxException if a SQL syntax error occur (bug in the qualifying expression)
  */
  public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int range) throws SyntaxException, FrontlineException {
    return list(session, "Appetence", (String[][]) null, orderBy, beginIndex, range, false);
  }

  /**
  * Fill a Vector with a list of fields from a set of AppetenceBean.
  * A second query without any qualifiers and with COUNT(*) in the field list is then needed
  * to find the total number of available records. Also the specified "fields" parameters
  * must contain at least the primary key fields of the object.
  * @param flContext  The Frontline standard data (directories, language...)
  * @return Collection of AppetenceBean
  * @exception FrontlineException if an error occurs during access to the database
  * @exception SyntaxException if a SQL syntax error occur (bug in the qualifying expression)
  */
  public static Vector listSummary(FlContext flContext, String[] fields) throws SyntaxException, FrontlineException {
    // listSummary reads only the named fields. The fields array must include the primary key
    // field, AptID, as the method comments require.
    return BasicBean.listSummary(flContext, "Appetence", fields, (String[][]) null, null, 0, 0, false);
  }

  /**
  * Fill a Vector with a list of fields from a subset of all records of AppetenceBean.
  * A second query without any qualifiers and with COUNT(*) in the field list is then needed
  * to find the total number of available records. Also the specified "fields" parameters
  * must contain at least the primary key fields of the object.
  * @param flContext  The Frontline standard data (directories, language...)
  * @return Collection of AppetenceBean
  * @exception FrontlineException if an error occurs during access to the database
  * @exception SyntaxException if a SQL syntax error occur (bug in the qualifying expression)
  */
  public static Vector listSummary(FlContext flContext, String[] fields, int beginIndex, int range) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(flContext, "Appetence", fields, (String[][]) null, null, beginIndex, range, false);
  }

  /**
  * Fill a Vector with a list of fields from a subset of AppetenceBean records.
  * This list will be ordered by the primary key of the table, and will restrict the addCount of
  * records based on its qualifier. A second query without any qualifiers and
  * with COUNT(*) in the field list is then needed to find the total
  * number of available records. Also the specified "fields" parameters
  * must contain at least the primary key fields of the object.
  * @param flContext  The Frontline standard data (directories, language...)
  * @return Collection of AppetenceBean
  * @exception FrontlineException if an error occurs during access to the database
  * @exception SyntaxException if a SQL syntax error occur (bug in the qualifying expression)
  */
  public static Vector listSummary(FlContext flContext, String[] fields, String[][] queryArray) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(flContext, "Appetence", fields, queryArray, null, 0, 0, false);
  }

  /**
  * Fill a Vector with a list of fields from a subset of AppetenceBean records.
  * This list will be ordered by a custom field,
  * and will restrict the addCount of records based on its qualifier. A second query without
  * any qualifiers and with COUNT(*) in the field list is then needed to find the total
  * number of available records. Also the specified "fields" parameters
  * must contain at least the primary key fields of the object.
  * @param flContext  The Frontline standard data (directories, language...)
  * @return Collection of AppetenceBean
  * @exception FrontlineException if an error occurs during access to the database
  * @exception SyntaxException if a SQL syntax error occur (bug in the qualifying expression)
  */
  public static Vector listSummary(FlContext flContext, String[] fields, String[][] queryArray, String[] orderBy) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(flContext, "Appetence", fields, queryArray, orderBy, 0, 0, false);
  }

  /**
  * Fill a Vector with a list of fields from a subset of AppetenceBean records.
  * This list will be ordered by a custom field,
  * and will restrict the addCount of records based on its qualifier. A second query without
  * any qualifiers and with COUNT(*) in the field list is then needed to find the total
  * number of available records. Also the specified "fields" parameters
  * must contain at least the primary key fields of the object.
  * @param flContext  The Frontline standard data (directories, language...)
  * @return Collection of AppetenceBean
  * @exception FrontlineException if an error occurs during access to the database
  * @exception SyntaxException if a SQL syntax error occur (bug in the qualifying expression)
  */
  public static Vector listSummary(FlContext flContext, String[] fields, String[][] queryArray, String[] orderBy, int beginIndex, int range) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(flContext, "Appetence", fields, queryArray, orderBy, beginIndex, range, false);
  }

  /**
  * Fill a Vector with a list of fields from a subset of AppetenceBean records.
  * This list will be ordered by a custom field,
  * and will restrict the addCount of records based on its qualifier. A second query without
  * any qualifiers and with COUNT(*) in the field list is then needed to find the total
  * number of available records. Also the specified "fields" parameters
  * must contain at least the primary key fields of the object.
  * @param flContext  The Frontline standard data (directories, language...)
  * @return Collection of AppetenceBean
  * @exception FrontlineException if an error occurs during access to the database
  * @exception SyntaxException if a SQL syntax error occur (bug in the qualifying expression)
  */
  public static Vector listSummary(FlContext flContext, String[] fields, String[][] queryArray, String[] orderBy, int beginIndex, int range, boolean andThenOr) throws SyntaxException, FrontlineException {
    // Every other FlContext listSummary overload makes this same call with null queryArray, null
    // orderBy, 0 for beginIndex and range, and false for andThenOr as defaults.
    return BasicBean.listSummary(flContext, "Appetence", fields, queryArray, orderBy, beginIndex, range, andThenOr);
  }

  /**
  * Fill a Vector with a list of fields from a subset of AppetenceBean records.
  * This list will be ordered by a custom field,
  * and will restrict the addCount of records based on its qualifier. A second query without
  * any qualifiers and with COUNT(*) in the field list is then needed to find the total
  * number of available records. Also the specified "fields" parameters
  * must contain at least the primary key fields of the object.
  * @param flContext  The Frontline standard data (directories, language...)
  * @return Collection of AppetenceBean
  * @exception FrontlineException if an error occurs during access to the database
  * @exception SyntaxException if a SQL syntax error occur (bug in the qualifying expression)
  */
  public static Vector listSummary(FlContext flContext, String[] fields, String[][] queryArray, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(flContext, "Appetence", fields, queryArray, orderBy, 0, 0, andThenOr);
  }

  /**
  * Fill a Vector with a list of fields from a subset of AppetenceBean records.
  * This list will be ordered by the primary key of the table, and will restrict the addCount of
  * records based on its qualifier. A second query without any qualifiers and
  * with COUNT(*) in the field list is then needed to find the total
  * number of available records. Also the specified "fields" parameters
  * must contain at least the primary key fields of the object.
  * @param flContext  The Frontline standard data (directories, language...)
  * @return Collection of AppetenceBean
  * @exception FrontlineException if an error occurs during access to the database
  * @exception SyntaxException if a SQL syntax error occur (bug in the qualifying expression)
  */
  public static Vector listSummary(FlContext flContext, String[] fields, String[][] queryArray, int beginIndex, int range) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(flContext, "Appetence", fields, queryArray, null, beginIndex, range, false);
  }

  /**
  * Fill a Vector with a list of fields from a subset of AppetenceBean records.
  * This list will be ordered by the primary key of the table, and will restrict the addCount of
  * records based on its qualifier. A second query without any qualifiers and
  * with COUNT(*) in the field list is then needed to find the total
  * number of available records. Also the specified "fields" parameters
  * must contain at least the primary key fields of the object.
  * @param flContext  The Frontline standard data (directories, language...)
  * @return Collection of AppetenceBean
  * @exception FrontlineException if an error occurs during access to the database
  * @exception SyntaxException if a SQL syntax error occur (bug in the qualifying expression)
  */
  public static Vector listSummary(FlContext flContext, String[] fields, String[][] queryArray, int beginIndex, int range, boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(flContext, "Appetence", fields, queryArray, null, beginIndex, range, andThenOr);
  }

  /**
  * Fill a Vector with a list of fields from a set of all records of AppetenceBean.
  * @param flContext  The Frontline standard data (directories, language...)
  * A second query without any qualifiers and with COUNT(*) in the field list is then needed
  * to find the total number of available records. Also the specified "fields" parameters
  * must contain at least the primary key fields of the object.
  * @return Collection of AppetenceBean
  * @exception FrontlineException if an error occurs during access to the database
  * @exception SyntaxException if a SQL syntax error occur (bug in the qualifying expression)
  */
  public static Vector listSummary(FlContext flContext, String[] fields, String[][] queryArray, boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(flContext, "Appetence", fields, queryArray, null, 0, 0, andThenOr);
  }

  /**
  * Fill a Vector with a list of fields from a set of all records of AppetenceBean.
  * @param flContext  The Frontline standard data (directories, language...)
  * A second query without any qualifiers and with COUNT(*) in the field list is then needed
  * to find the total number of available records. Also the specified "fields" parameters
  * must contain at least the primary key fields of the object.
  * @return Collection of AppetenceBean
  * @exception FrontlineException if an error occurs during access to the database
  * @exception SyntaxException if a SQL syntax error occur (bug in the qualifying expression)
  */
  public static Vector listSummary(FlContext flContext, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(flContext, "Appetence", fields, (String[][]) null, orderBy, 0, 0, false);
  }

  /**
  * Fill a Vector with a list of fields from a subset of AppetenceBean records.
  * This list will be ordered by a custom field,
  * and will contain only a subset of all records. A second query without any qualifiers and
  * with COUNT(*) in the field list is then needed to find the total number of available records. Also the specified "fields" parameters
  * must contain at least the primary key fields of the object.
  * @param flContext  The Frontline standard data (directories, language...)
  * @return Collection of AppetenceBean
  * @exception FrontlineException if an error occurs during access to the database
  * @exception SyntaxException if a SQL syntax error occur (bug in the qualifying expression)
  */
  public static Vector listSummary(FlContext flContext, String[] fields, String[] orderBy, int beginIndex, int range) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(flContext, "Appetence", fields, (String[][]) null, orderBy, beginIndex, range, false);
  }

  /**
  * Fill a Vector with a list of fields from a set of AppetenceBean.
  * @session The current user session
  * A second query without any qualifiers and with COUNT(*) in the field list is then needed
  * to find the total number of available records. Also the specified "fields" parameters
  * must contain at least the primary key fields of the object.
  * @return Collection of AppetenceBean
  * @exception FrontlineException if an error occurs during access to the database
  * @exception SyntaxException if a SQL syntax error occur (bug in the qualifying expression)
  */
  public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException {
    // The HttpSession listSummary overloads mirror the FlContext ones, passing the session instead
    // of the context.
    return BasicBean.listSummary(session, "Appetence", fields, (String[][]) null, null, 0, 0, false);
  }

  /**
  * Fill a Vector with a list of fields from a subset of AppetenceBean records.
  * @session The current user session
  * This list will be ordered by the primary key of the table, and will restrict the addCount of
  * records based on its qualifier. A second query without any qualifiers and
  * with COUNT(*) in the field list is then needed to find the total
  * number of available records. Also the specified "fields" parameters
  * must contain at least the primary key fields of the object.
  * @return Collection of AppetenceBean
  * @exception FrontlineException if an error occurs during access to the database
  * @exception SyntaxException if a SQL syntax error occur (bug in the qualifying expression)
  */
  public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int range) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "Appetence", fields, (String[][]) null, null, beginIndex, range, false);
  }

  /**
  * Fill a Vector with a list of fields from a subset of AppetenceBean records.
  * @session The current user session
  * This list will be ordered by the primary key of the table, and will restrict the addCount of
  * records based on its qualifier. A second query without
  * any qualifiers and with COUNT(*) in the field list is then needed to find the total
  * number of available records. Also the specified "fields" parameters
  * must contain at least the primary key fields of the object.
  * @return Collection of AppetenceBean
  * @exception FrontlineException if an error occurs during access to the database
  * @exception SyntaxException if a SQL syntax error occur (bug in the qualifying expression)
  */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] queryArray) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "Appetence", fields, queryArray, null, 0, 0, false);
  }

  /**
  * Fill a Vector with a list of fields from a subset of AppetenceBean records.
  * @session The current user session
  * This list will be ordered by a custom field,
  * and will restrict the addCount of records based on its qualifier. A second query without
  * any qualifiers and with COUNT(*) in the field list is then needed to find the total
  * number of available records. Also the specified "fields" parameters
  * must contain at least the primary key fields of the object.
  * @return Collection of AppetenceBean
  * @exception FrontlineException if an error occurs during access to the database
  * @exception SyntaxException if a SQL syntax error occur (bug in the qualifying expression)
  */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] queryArray, String[] orderBy) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "Appetence", fields, queryArray, orderBy, 0, 0, false);
  }

  /**
  * Fill a Vector with a list of fields from a subset of AppetenceBean records.
  * @session The current user session
  * This list will be ordered by a custom field,
  * and will restrict the addCount of records based on its qualifier. A second query without
  * any qualifiers and with COUNT(*) in the field list is then needed to find the total
  * number of available records. Also the specified "fields" parameters
  * must contain at least the primary key fields of the object.
  * @return Collection of AppetenceBean
  * @exception FrontlineException if an error occurs during access to the database
  * @exception SyntaxException if a SQL syntax error occur (bug in the qualifying expression)
  */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] queryArray, String[] orderBy, int beginIndex, int range) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "Appetence", fields, queryArray, orderBy, beginIndex, range, false);
  }

  /**
  * Fill a Vector with a list of fields from a subset of AppetenceBean records.
  * @session The current user session
  * This list will be ordered by a custom field,
  * and will restrict the addCount of records based on its qualifier. A second query without
  * any qualifiers and with COUNT(*) in the field list is then needed to find the total
  * number of available records. Also the specified "fields" parameters
  * must contain at least the primary key fields of the object.
  * @return Collection of AppetenceBean
  * @exception FrontlineException if an error occurs during access to the database
  * @exception SyntaxException if a SQL syntax error occur (bug in the qualifying expression)
  */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] queryArray, String[] orderBy, int beginIndex, int range, boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "Appetence", fields, queryArray, orderBy, beginIndex, range, andThenOr);
  }

  /**
  * Fill a Vector with a list of fields from a subset of AppetenceBean records.
  * @session The current user session
  * This list will be ordered by a custom field,
  * and will restrict the addCount of records based on its qualifier. A second query without
  * any qualifiers and with COUNT(*) in the field list is then needed to find the total
  * number of available records. Also the specified "fields" parameters
  * must contain at least the primary key fields of the object.
  * @return Collection of AppetenceBean
  * @exception FrontlineException if an error occurs during access to the database
  * @exception SyntaxException if a SQL syntax error occur (bug in the qualifying expression)
  */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] queryArray, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "Appetence", fields, queryArray, orderBy, 0, 0, andThenOr);
  }

  /**
  * Fill a Vector with a list of fields from a subset of AppetenceBean records.
  * @session The current user session
  * This list will be ordered by the primary key of the table, and will restrict the addCount of
  * records based on its qualifier. A second query without any qualifiers and
  * with COUNT(*) in the field list is then needed to find the total
  * number of available records. Also the specified "fields" parameters
  * must contain at least the primary key fields of the object.
  * @return Collection of AppetenceBean
  * @exception FrontlineException if an error occurs during access to the database
  * @exception SyntaxException if a SQL syntax error occur (bug in the qualifying expression)
  */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] queryArray, int beginIndex, int range) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "Appetence", fields, queryArray, null, beginIndex, range, false);
  }

  /**
  * Fill a Vector with a list of fields from a subset of AppetenceBean records.
  * @session The current user session
  * This list will be ordered by the primary key of the table, and will restrict the addCount of
  * records based on its qualifier. A second query without any qualifiers and
  * with COUNT(*) in the field list is then needed to find the total
  * number of available records. Also the specified "fields" parameters
  * must contain at least the primary key fields of the object.
  * @return Collection of AppetenceBean
  * @exception FrontlineException if an error occurs during access to the database
  * @exception SyntaxException if a SQL syntax error occur (bug in the qualifying expression)
  */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] queryArray, int beginIndex, int range, boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "Appetence", fields, queryArray, null, beginIndex, range, andThenOr);
  }

  /**
  * Fill a Vector with a list of fields from a set of all records of AppetenceBean.
  * @session The current user session
  * A second query without any qualifiers and with COUNT(*) in the field list is then needed
  * to find the total number of available records. Also the specified "fields" parameters
  * must contain at least the primary key fields of the object.
  * @return Collection of AppetenceBean
  * @exception FrontlineException if an error occurs during access to the database
  * @exception SyntaxException if a SQL syntax error occur (bug in the qualifying expression)
  */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] queryArray, boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "Appetence", fields, queryArray, null, 0, 0, andThenOr);
  }

  /**
  * Fill a Vector with a list of fields from a set of all records of AppetenceBean.
  * @session The current user session
  * A second query without any qualifiers and with COUNT(*) in the field list is then needed
  * to find the total number of available records. Also the specified "fields" parameters
  * must contain at least the primary key fields of the object.
  * @return Collection of AppetenceBean
  * @exception FrontlineException if an error occurs during access to the database
  * @exception SyntaxException if a SQL syntax error occur (bug in the qualifying expression)
  */
  public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "Appetence", fields, (String[][]) null, orderBy, 0, 0, false);
  }

  /**
  * Fill a Vector with a list of fields from a subset of AppetenceBean records.
  * @session The current user session
  * This list will be ordered by a custom field,
  * and will contain only a subset of all records. A second query without any qualifiers and
  * with COUNT(*) in the field list is then needed to find the total number of available records. Also the specified "fields" parameters
  * must contain at least the primary key fields of the object.
  * @return Collection of AppetenceBean
  * @exception FrontlineException if an error occurs during access to the database
  * @exception SyntaxException if a SQL syntax error occur (bug in the qualifying expression)
  */
  public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int range) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "Appetence", fields, (String[][]) null, orderBy, beginIndex, range, false);
  }

  /**
   * The load, save and delete hooks are empty, so this table adds no work around those operations.
   * A subclass can override any of them.
   */
  protected void preLoad() throws FrontlineException {
  }

  protected void postLoad() throws FrontlineException {
  }

  protected void preSave() throws FrontlineException {
  }

  protected void postSave() throws FrontlineException {
  }

  protected void preDelete() throws FrontlineException {
  }

  protected void postDelete() throws FrontlineException {
  }

  /**
   * Copies the eight optional fields from form parameters into the bean. A parameter that is
   * present overwrites its field, with blank meaning unset. A field named in $$presentFields but
   * sent without a parameter is reset to unset. A field in neither keeps its current value. AptID,
   * creator, modifier, the creation and update dates and the batch fields are never read from the
   * request.
   */
  public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {

    Enumeration e = request.getParameterNames();

    // Retrieve custom parameters transmitted by frontline form editor
    String separator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));

    // If no separator, set the default
    if (separator == null) {
      // "|" is used only when the form sends no $$multivalSeparator. The same separator then
      // splits $$presentFields into field names.
      separator = "|";
    }

    // Get the presence list
    Vector presFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")),
            separator);

    // The parameter names are copied into a Vector so contains() can test each field name below.
    // The match uses String.equals, so names are case-sensitive and must be spelled exactly as in
    // these tests.
    Vector fieldNames = new Vector();
    while (e.hasMoreElements()) {
      fieldNames.addElement(e.nextElement());
    }

    // Set the correct values from received parameters

    if (fieldNames.contains("AptPerID")) {
      String fieldValue;
      fieldValue = Utils.translateParam(context, request.getParameter("AptPerID")).trim();
      // After trimming, a blank value clears the field to null instead of keeping an empty string.
      aptPerID = (fieldValue.equals("") ? null : fieldValue);
    } else if (presFields.contains("AptPerID")) {
      aptPerID = null;
    }

    if (fieldNames.contains("AptSilID")) {
      String fieldValue;
      fieldValue = Utils.translateParam(context, request.getParameter("AptSilID")).trim();
      // Same rule as AptPerID: trimmed, and blank becomes null.
      aptSilID = (fieldValue.equals("") ? null : fieldValue);
    } else if (presFields.contains("AptSilID")) {
      aptSilID = null;
    }

    if (fieldNames.contains("AptQualification")) {
      String fieldValue;
      fieldValue = Utils.translateParam(context, request.getParameter("AptQualification")).trim();
      // Same rule: trimmed, and blank becomes null.
      aptQualification = (fieldValue.equals("") ? null : fieldValue);
    } else if (presFields.contains("AptQualification")) {
      aptQualification = null;
    }

    if (fieldNames.contains("AptScore")) {
      String fieldValue;
      fieldValue = Utils.translateParam(context, request.getParameter("AptScore")).trim();
      try {
          // Blank becomes Integer.MIN_VALUE (unset). Otherwise the text is parsed with the
          // session's number format and narrowed with intValue(), which drops any fraction, so a
          // parsed 12.9 keeps 12. A parsed value equal to Integer.MIN_VALUE would be
          // indistinguishable from unset.
          aptScore = (fieldValue.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session,fieldValue).intValue());
      } catch (ParseException pe) {
          // Fields handled earlier in this method keep the values they were just given, and the
          // fields after this one are not processed. A parse failure therefore leaves the bean
          // partly updated.
          throw new FrontlineException("Cannot parse aptScore field value as a Number");
      }
    } else if (presFields.contains("AptScore")) {
      aptScore = Integer.MIN_VALUE;
    }

    if (fieldNames.contains("AptQualUpd")) {
      String fieldValue;
      fieldValue = Utils.translateParam(context, request.getParameter("AptQualUpd")).trim();
      try {
          // Dates are parsed with the session's date format; a blank value clears the date to
          // null.
          aptQualUpd = (fieldValue.equals("") ? null : Utils.formatDateFromWeb(session,fieldValue));
      } catch (DateParseException dpe) {
          // As with the number fields, earlier assignments in this method stay in place when this
          // date fails to parse.
          throw new FrontlineException("Cannot parse aptQualUpd field value as a Date");
      }
    } else if (presFields.contains("AptQualUpd")) {
      aptQualUpd = null;
    }

    if (fieldNames.contains("AptAlertNb")) {
      String fieldValue;
      fieldValue = Utils.translateParam(context, request.getParameter("AptAlertNb")).trim();
      try {
          // Same parsing as AptScore: blank gives Integer.MIN_VALUE, and a fractional number is
          // cut down by intValue().
          aptAlertNb = (fieldValue.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session,fieldValue).intValue());
      } catch (ParseException pe) {
          throw new FrontlineException("Cannot parse aptAlertNb field value as a Number");
      }
    } else if (presFields.contains("AptAlertNb")) {
      aptAlertNb = Integer.MIN_VALUE;
    }

    if (fieldNames.contains("AptAlertUpd")) {
      String fieldValue;
      fieldValue = Utils.translateParam(context, request.getParameter("AptAlertUpd")).trim();
      try {
          // Blank clears the review alert date; other text is parsed with the session's date
          // format.
          aptAlertUpd = (fieldValue.equals("") ? null : Utils.formatDateFromWeb(session,fieldValue));
      } catch (DateParseException dpe) {
          throw new FrontlineException("Cannot parse aptAlertUpd field value as a Date");
      }
    } else if (presFields.contains("AptAlertUpd")) {
      aptAlertUpd = null;
    }

    if (fieldNames.contains("AptReinitUpd")) {
      String fieldValue;
      fieldValue = Utils.translateParam(context, request.getParameter("AptReinitUpd")).trim();
      try {
          // Blank clears the reinitialisation date; other text is parsed with the session's date
          // format.
          aptReinitUpd = (fieldValue.equals("") ? null : Utils.formatDateFromWeb(session,fieldValue));
      } catch (DateParseException dpe) {
          throw new FrontlineException("Cannot parse aptReinitUpd field value as a Date");
      }
    } else if (presFields.contains("AptReinitUpd")) {
      aptReinitUpd = null;
    }

  }

  /**
   * Reads every column of the APPETENCE row. That includes the id, creator, modifier, the two
   * audit timestamps and the batch fields, which populateStandardsFromRequest never reads. Every
   * column name used here must be present in the result set, otherwise the getter throws
   * SQLException. Fields read before that point keep their new values and the rest keep their old
   * ones.
   */
  public void populateStandardsFromRS(ResultSet resultSet) throws SQLException, FrontlineException {

    // String columns are trimmed, which strips padding such as trailing blanks from fixed-width
    // columns. An all-blank value trims to "" and is kept as "". The getters treat that like null
    // and reset it before throwing.
    aptID = resultSet.getString("AptID");
    aptID = (aptID == null ? null : aptID.trim());

    aptCreID = resultSet.getString("AptCreID");
    aptCreID = (aptCreID == null ? null : aptCreID.trim());

    aptModID = resultSet.getString("AptModID");
    aptModID = (aptModID == null ? null : aptModID.trim());

    // getTimestamp returns null for a SQL NULL, which is already the unset value for Date fields,
    // so no wasNull check is needed here. The object kept is a java.sql.Timestamp, which is a Date
    // subclass.
    aptCrDt = resultSet.getTimestamp("AptCrDt");

    aptUpd = resultSet.getTimestamp("AptUpd");

    // getInt returns 0 for a SQL NULL. The wasNull check right after it is what turns NULL into
    // the Integer.MIN_VALUE sentinel; without it, a NULL batch number would read back as a real 0.
    // wasNull reports on the last column read, so no other read may come between the two lines.
    aptMbm = resultSet.getInt("AptMbm");
    if (resultSet.wasNull()) aptMbm = Integer.MIN_VALUE;

    // Same pairing as AptMbm: wasNull must follow this getInt directly, or a NULL sequence reads
    // back as 0.
    aptMbs = resultSet.getInt("AptMbs");
    if (resultSet.wasNull()) aptMbs = Integer.MIN_VALUE;

    aptPerID = resultSet.getString("AptPerID");
    aptPerID = (aptPerID == null ? null : aptPerID.trim());

    aptSilID = resultSet.getString("AptSilID");
    aptSilID = (aptSilID == null ? null : aptSilID.trim());

    aptQualification = resultSet.getString("AptQualification");
    aptQualification = (aptQualification == null ? null : aptQualification.trim());

    // A NULL score becomes Integer.MIN_VALUE, not 0, only because wasNull is checked immediately
    // after this getInt.
    aptScore = resultSet.getInt("AptScore");
    if (resultSet.wasNull()) aptScore = Integer.MIN_VALUE;

    aptQualUpd = resultSet.getTimestamp("AptQualUpd");

    // A NULL alert number becomes Integer.MIN_VALUE, not 0; keep the wasNull test directly after
    // the getInt.
    aptAlertNb = resultSet.getInt("AptAlertNb");
    if (resultSet.wasNull()) aptAlertNb = Integer.MIN_VALUE;

    aptAlertUpd = resultSet.getTimestamp("AptAlertUpd");

    aptReinitUpd = resultSet.getTimestamp("AptReinitUpd");

  }

  /**
   * Appends one column name and one value per field to the two parallel vectors. Each name must be
   * added together with exactly one value, in the same order, so positions stay aligned. Only the
   * batch and optional columns are added here; AptID, AptCreID, AptModID, AptCrDt and AptUpd are
   * not. Values are SQL text, and an unset field becomes the literal string "null".
   */
  protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {

    // Example: aptMbm 7 adds the value "7"; aptMbm Integer.MIN_VALUE adds "null".
    columnNames.addElement("AptMbm");
    if (aptMbm == Integer.MIN_VALUE)
      columnValues.addElement("null");
    else
      columnValues.addElement(String.valueOf(aptMbm));

    columnNames.addElement("AptMbs");
    if (aptMbs == Integer.MIN_VALUE)
      columnValues.addElement("null");
    else
      columnValues.addElement(String.valueOf(aptMbs));

    // Strings and dates go through Utils.formatToSQL with the bean's context, while ints are
    // written with String.valueOf. A null field skips formatting and adds "null".
    columnNames.addElement("AptPerID");
    if (aptPerID == null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context, aptPerID));

    columnNames.addElement("AptSilID");
    if (aptSilID == null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context, aptSilID));

    columnNames.addElement("AptQualification");
    if (aptQualification == null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context, aptQualification));

    // Example: aptScore 15 adds "15", aptScore 0 adds "0", and only Integer.MIN_VALUE adds "null".
    columnNames.addElement("AptScore");
    if (aptScore == Integer.MIN_VALUE)
      columnValues.addElement("null");
    else
      columnValues.addElement(String.valueOf(aptScore));

    // Date columns follow the same rule: null adds "null", anything else is formatted by
    // Utils.formatToSQL against the context.
    columnNames.addElement("AptQualUpd");
    if (aptQualUpd == null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context, aptQualUpd));

    columnNames.addElement("AptAlertNb");
    if (aptAlertNb == Integer.MIN_VALUE)
      columnValues.addElement("null");
    else
      columnValues.addElement(String.valueOf(aptAlertNb));

    columnNames.addElement("AptAlertUpd");
    if (aptAlertUpd == null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context, aptAlertUpd));

    columnNames.addElement("AptReinitUpd");
    if (aptReinitUpd == null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context, aptReinitUpd));

  }

  /**
  * Set method: Appetence Id field.
  * @param newAptID is the new AptID to be set
  */
  public void setAptID(String newAptID) {
    // Surrounding spaces are removed, and a null or blank value clears the field. For example, "
    // A1 " stores "A1" and "   " stores null.
    if ( newAptID == null || "".equals(newAptID.trim()) )
        aptID = null;
    else
        aptID = newAptID.trim();
  }

  /**
  * Get method: Fonction getAptID
  * @exception FieldNotInitializedException if the object was not initialized from database and value not set.
  */
  public String getAptID() throws FieldNotInitializedException {
    // The "" test catches an empty id left by populateStandardsFromRS from an all-blank column.
    // The field is reset to null before the throw, so this getter can change the bean's state.
    if (aptID == null || "".equals(aptID)) { aptID = null; throw new FieldNotInitializedException("AptID"); }
    return aptID;
  }

  /**
  * A generic set for the primary key. Together with its
  * complementary get method, it allows to act over the primary
  * key as if it were a single field; ignoring it being a simple field
  * or a coded part of many fields.
  *
  * @param newID is the new unique identifier to be set
  */
  public void setID(String newID) {
    // setID and setAptID write the same aptID field with the same trimming rule.
    if ( newID == null || "".equals(newID.trim()) )
        aptID = null;
    else
        aptID = newID.trim();
  }

  /**
  * A generic get for the primary key. Together with its
  * complementary set method, it allows to act over the primary
  * key as if it were a single field; ignoring it being a simple field
  * or a coded part of many fields.
  *
  * @exception FieldNotInitializedException if the object was not initialized from database and the appropriate set method was
  * not called.
  */
  public String getID() throws FieldNotInitializedException {
    // Same check and reset as getAptID; both read aptID.
    if (aptID == null || "".equals(aptID)) { aptID = null; throw new FieldNotInitializedException("AptID"); }
    return aptID;
  }

  /**
  * Set method: Creator Id field.
  * @param newAptCreID is the new AptCreID to be set
  */
  public void setAptCreID(String newAptCreID) {
    // Trims, and clears to null on a null or blank value, like every String setter here.
    if ( newAptCreID == null || "".equals(newAptCreID.trim()) )
        aptCreID = null;
    else
        aptCreID = newAptCreID.trim();
  }

  /**
  * Get method: Fonction getAptCreID
  * @exception FieldNotInitializedException if the object was not initialized from database and value not set.
  */
  public String getAptCreID() throws FieldNotInitializedException {
    // An empty creator id is reset to null and then reported as uninitialized.
    if (aptCreID == null || "".equals(aptCreID)) { aptCreID = null; throw new FieldNotInitializedException("AptCreID"); }
    return aptCreID;
  }

  /** Protected version. */
  protected void setCreID(String newCreID) {
    // Protected alias that writes the same aptCreID field as setAptCreID.
    if ( newCreID == null || "".equals(newCreID.trim()) )
        aptCreID = null;
    else
        aptCreID = newCreID.trim();
  }

  /** Generic version. */
  public String getCreID() throws FieldNotInitializedException {
    // Generic alias that reads aptCreID with the same empty-to-null reset.
    if (aptCreID == null || "".equals(aptCreID)) { aptCreID = null; throw new FieldNotInitializedException("AptCreID"); }
    return aptCreID;
  }

  /**
  * Set method: Modifier Id field.
  * @param newAptModID is the new AptModID to be set
  */
  public void setAptModID(String newAptModID) {
    if ( newAptModID == null || "".equals(newAptModID.trim()) )
        aptModID = null;
    else
        aptModID = newAptModID.trim();
  }

  /**
  * Get method: Fonction getAptModID
  * @exception FieldNotInitializedException if the object was not initialized from database and value not set.
  */
  public String getAptModID() throws FieldNotInitializedException {
    if (aptModID == null || "".equals(aptModID)) { aptModID = null; throw new FieldNotInitializedException("AptModID"); }
    return aptModID;
  }

  /** Protected version. */
  protected void setModID(String newModID) {
    // Protected alias that writes the same aptModID field as setAptModID.
    if ( newModID == null || "".equals(newModID.trim()) )
        aptModID = null;
    else
        aptModID = newModID.trim();
  }

  /** Generic version. */
  public String getModID() throws FieldNotInitializedException {
    // Generic alias that reads aptModID with the same empty-to-null reset.
    if (aptModID == null || "".equals(aptModID)) { aptModID = null; throw new FieldNotInitializedException("AptModID"); }
    return aptModID;
  }

  /**
  * Set method: Creation date field.
  * @param newAptCrDt is the new AptCrDt to be set
  */
  public void setAptCrDt(Date newAptCrDt) {
    // The Date reference is stored as given, so later changes to the caller's Date object show
    // through this bean. Passing null clears the field.
    this.aptCrDt = newAptCrDt;
  }

  /**
  * Get method: Fonction getAptCrDt
  * @exception FieldNotInitializedException if the object was not initialized from database and value not set.
  */
  public Date getAptCrDt() throws FieldNotInitializedException {
    // Dates have no empty form, so only null counts as unset.
    if (aptCrDt == null) throw new FieldNotInitializedException("AptCrDt");
    return aptCrDt;
  }

  /** Protected version. */
  protected void setCrDt(Date newCrDt) {
    // Protected alias that writes the same aptCrDt field as setAptCrDt.
    this.aptCrDt = newCrDt;
  }

  /** Generic version. */
  public Date getCrDt() throws FieldNotInitializedException {
    if (aptCrDt == null) throw new FieldNotInitializedException("AptCrDt");
    return aptCrDt;
  }

  /**
  * Set method: Last update field.
  * @param newAptUpd is the new AptUpd to be set
  */
  public void setAptUpd(Date newAptUpd) {
    this.aptUpd = newAptUpd;
  }

  /**
  * Get method: Fonction getAptUpd
  * @exception FieldNotInitializedException if the object was not initialized from database and value not set.
  */
  public Date getAptUpd() throws FieldNotInitializedException {
    if (aptUpd == null) throw new FieldNotInitializedException("AptUpd");
    return aptUpd;
  }

  /** Protected version. */
  protected void setUpd(Date newUpd) {
    // Protected alias that writes the same aptUpd field as setAptUpd.
    this.aptUpd = newUpd;
  }

  /** Generic version. */
  public Date getUpd() throws FieldNotInitializedException {
    if (aptUpd == null) throw new FieldNotInitializedException("AptUpd");
    return aptUpd;
  }

  /**
  * Set method: Modification batch number field.
  * @param newAptMbm is the new AptMbm to be set
  */
  public void setAptMbm(int newAptMbm) {
    // No range check is made. Passing Integer.MIN_VALUE clears the field, and saveStandards then
    // writes SQL null.
    this.aptMbm = newAptMbm;
  }

  /**
  * Get method: Fonction getAptMbm
  * @exception FieldNotInitializedException if the object was not initialized from database and value not set.
  */
  public int getAptMbm() throws FieldNotInitializedException {
    // Only Integer.MIN_VALUE means unset; 0 and negative numbers are returned as real values.
    if (aptMbm == Integer.MIN_VALUE) throw new FieldNotInitializedException("AptMbm");
    return aptMbm;
  }

  /** Protected version. */
  protected void setMbm(int newMbm) {
    // Protected alias that writes the same aptMbm field as setAptMbm.
    this.aptMbm = newMbm;
  }

  /** Generic version. */
  public int getMbm() throws FieldNotInitializedException {
    if (aptMbm == Integer.MIN_VALUE) throw new FieldNotInitializedException("AptMbm");
    return aptMbm;
  }

  /**
  * Set method: Modification batch sequence field.
  * @param newAptMbs is the new AptMbs to be set
  */
  public void setAptMbs(int newAptMbs) {
    this.aptMbs = newAptMbs;
  }

  /**
  * Get method: Fonction getAptMbs
  * @exception FieldNotInitializedException if the object was not initialized from database and value not set.
  */
  public int getAptMbs() throws FieldNotInitializedException {
    if (aptMbs == Integer.MIN_VALUE) throw new FieldNotInitializedException("AptMbs");
    return aptMbs;
  }

  /** Protected version. */
  protected void setMbs(int newMbs) {
    // Protected alias that writes the same aptMbs field as setAptMbs.
    this.aptMbs = newMbs;
  }

  /** Generic version. */
  public int getMbs() throws FieldNotInitializedException {
    if (aptMbs == Integer.MIN_VALUE) throw new FieldNotInitializedException("AptMbs");
    return aptMbs;
  }

  /**
  * Set method: The appetence person Id.
  * @param newAptPerID is the new AptPerID to be set
  */
  public void setAptPerID(String newAptPerID) {
    if ( newAptPerID == null || "".equals(newAptPerID.trim()) )
        aptPerID = null;
    else
        aptPerID = newAptPerID.trim();
  }

  /**
  * Get method: Fonction getAptPerID
  * @exception FieldNotInitializedException if the object was not initialized from database and value not set.
  */
  public String getAptPerID() throws FieldNotInitializedException {
    // An empty person id is reset to null and then reported as uninitialized, as in getAptID.
    if (aptPerID == null || "".equals(aptPerID)) { aptPerID = null; throw new FieldNotInitializedException("AptPerID"); }
    return aptPerID;
  }

  /**
  * Set method: Appetence human resource provider Id.
  * @param newAptSilID is the new AptSilID to be set
  */
  public void setAptSilID(String newAptSilID) {
    if ( newAptSilID == null || "".equals(newAptSilID.trim()) )
        aptSilID = null;
    else
        aptSilID = newAptSilID.trim();
  }

  /**
  * Get method: Fonction getAptSilID
  * @exception FieldNotInitializedException if the object was not initialized from database and value not set.
  */
  public String getAptSilID() throws FieldNotInitializedException {
    if (aptSilID == null || "".equals(aptSilID)) { aptSilID = null; throw new FieldNotInitializedException("AptSilID"); }
    return aptSilID;
  }

  /**
  * Set method: RKZ level.
  * @param newAptQualification is the new AptQualification to be set
  */
  public void setAptQualification(String newAptQualification) {
    if ( newAptQualification == null || "".equals(newAptQualification.trim()) )
        aptQualification = null;
    else
        aptQualification = newAptQualification.trim();
  }

  /**
  * Get method: Fonction getAptQualification
  * @exception FieldNotInitializedException if the object was not initialized from database and value not set.
  */
  public String getAptQualification() throws FieldNotInitializedException {
    if (aptQualification == null || "".equals(aptQualification)) { aptQualification = null; throw new FieldNotInitializedException("AptQualification"); }
    return aptQualification;
  }

  /**
  * Set method: Score of this appetence based on assessments.
  * @param newAptScore is the new AptScore to be set
  */
  public void setAptScore(int newAptScore) {
    // Any int is accepted. Integer.MIN_VALUE clears the score, and every other value, including 0,
    // is saved as given.
    this.aptScore = newAptScore;
  }

  /**
  * Get method: Fonction getAptScore
  * @exception FieldNotInitializedException if the object was not initialized from database and value not set.
  */
  public int getAptScore() throws FieldNotInitializedException {
    // A score of 0 is a real value; only Integer.MIN_VALUE throws.
    if (aptScore == Integer.MIN_VALUE) throw new FieldNotInitializedException("AptScore");
    return aptScore;
  }

  /**
  * Set method: Qualification update date.
  * @param newAptQualUpd is the new AptQualUpd to be set
  */
  public void setAptQualUpd(Date newAptQualUpd) {
    this.aptQualUpd = newAptQualUpd;
  }

  /**
  * Get method: Fonction getAptQualUpd
  * @exception FieldNotInitializedException if the object was not initialized from database and value not set.
  */
  public Date getAptQualUpd() throws FieldNotInitializedException {
    if (aptQualUpd == null) throw new FieldNotInitializedException("AptQualUpd");
    return aptQualUpd;
  }

  /**
  * Set method: Appetence alert number.
  * @param newAptAlertNb is the new AptAlertNb to be set
  */
  public void setAptAlertNb(int newAptAlertNb) {
    // Any int is accepted; Integer.MIN_VALUE clears the alert number.
    this.aptAlertNb = newAptAlertNb;
  }

  /**
  * Get method: Fonction getAptAlertNb
  * @exception FieldNotInitializedException if the object was not initialized from database and value not set.
  */
  public int getAptAlertNb() throws FieldNotInitializedException {
    // An alert number of 0 is returned normally; only Integer.MIN_VALUE throws.
    if (aptAlertNb == Integer.MIN_VALUE) throw new FieldNotInitializedException("AptAlertNb");
    return aptAlertNb;
  }

  /**
  * Set method: Appetence alert date for review.
  * @param newAptAlertUpd is the new AptAlertUpd to be set
  */
  public void setAptAlertUpd(Date newAptAlertUpd) {
    this.aptAlertUpd = newAptAlertUpd;
  }

  /**
  * Get method: Fonction getAptAlertUpd
  * @exception FieldNotInitializedException if the object was not initialized from database and value not set.
  */
  public Date getAptAlertUpd() throws FieldNotInitializedException {
    if (aptAlertUpd == null) throw new FieldNotInitializedException("AptAlertUpd");
    return aptAlertUpd;
  }

  /**
  * Set method: Appetence alert date for reinitialisation.
  * @param newAptReinitUpd is the new AptReinitUpd to be set
  */
  public void setAptReinitUpd(Date newAptReinitUpd) {
    // The reference is stored as given; null clears the reinitialisation date.
    this.aptReinitUpd = newAptReinitUpd;
  }

  /**
  * Get method: Fonction getAptReinitUpd
  * @exception FieldNotInitializedException if the object was not initialized from database and value not set.
  */
  public Date getAptReinitUpd() throws FieldNotInitializedException {
    if (aptReinitUpd == null) throw new FieldNotInitializedException("AptReinitUpd");
    return aptReinitUpd;
  }


}
