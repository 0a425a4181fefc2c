/*
 * Maps one row of the ExternalLink table onto a bean with fourteen column fields, and leaves
 * loading, saving and listing to the inherited BasicBean code. Every constructor sets
 * SQL_TABLE_NAME first, then a context or a session, and the key and ResultSet variants then load
 * the bean at once. populateStandardsFromRS copies all fourteen columns, and
 * populateStandardsFromRequest takes only the seven text columns a form may edit. saveStandards
 * turns nine columns into parallel name and value lists, writing "null" for unset values. Unset
 * means null for strings and dates and Integer.MIN_VALUE for the two int fields, and the getters
 * throw FieldNotInitializedException instead of returning those markers.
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
 * Wrapper for the table 'ExternalLink'
 */
public class ExternalLinkBean extends BasicBean implements FrontlineLoadable {
	/**
	 * Used only by the two ResultSet constructors, to log a failed row read with its stack trace
	 * before the exception is rethrown.
	 */
	private static final Log logger = LogFactory.getLog(ExternalLinkBean.class);
	private static final long serialVersionUID = 2012L;

  /**
   * Each String field is null when unset; setters and request parsing turn blank input into null,
   * and the getters treat a leftover empty string the same as null.
   */
  private String eliID     = null;
  private String eliCreID  = null;
  private String eliModID  = null;
  /**
   * Date fields keep the exact object they are given: a Timestamp from the ResultSet or whatever a
   * setter receives, null when unset.
   */
  private Date   eliCrDt   = null;
  private Date   eliUpd    = null;
  /**
   * Integer.MIN_VALUE marks the two int fields as unset, because an int cannot hold null; a NULL
   * column is read in as this marker and written out as null by saveStandards, so a stored
   * MIN_VALUE would also read as unset.
   */
  private int    eliMbm    = Integer.MIN_VALUE;
  private int    eliMbs    = Integer.MIN_VALUE;
  private String eliUrl    = null;
  private String eliExtId  = null;
  private String eliIcon   = null;
  private String eliName   = null;
  private String eliEntID  = null;
  private String eliPerID  = null;
  private String eliMotRec = null;

  /**
   * No-arg constructor
   */
  public ExternalLinkBean() throws FrontlineException {
    // Only the table name is set here; context and session stay as BasicBean leaves them, and no
    // row is loaded.
    SQL_TABLE_NAME = "ExternalLink"; // Cf. BasicBean
  }

  /**
   * Constructor with context.
   * @param   p_flcontext the static Frontline context
   */
  public ExternalLinkBean(FlContext p_flcontext) throws FrontlineException {
    // Stores the given context, which populateStandardsFromRequest and saveStandards pass to every
    // Utils call; nothing is loaded.
    SQL_TABLE_NAME = "ExternalLink"; // Cf. BasicBean
    this.context = p_flcontext;
  }

  /**
   * Constructor with session.
   * @param   p_session the session of the current user
   */
  public ExternalLinkBean(HttpSession p_session) throws FrontlineException {
    // The session is kept and handed to initializeContext, which the session constructors call in
    // place of assigning context directly.
    SQL_TABLE_NAME = "ExternalLink"; // Cf. BasicBean
    this.session = p_session;
    initializeContext(p_session);
  }

  /**
   * Constructor with primary-key.
   * @param   p_id primary-key value
   * @param   p_context the static Frontline context
   */
  public ExternalLinkBean(String p_id, FlContext p_context)
    throws FrontlineException, AccessDeniedException {
    SQL_TABLE_NAME = "ExternalLink"; // Cf. BasicBean
    // The context is assigned before populateFromID runs on this object, because the load happens
    // inside the constructor with no later chance to supply it.
    context = p_context;
    try {
      populateFromID(p_id);
    } catch (FrontlineException e) {
      // The rethrown text names the id and appends the caught message, e.g. id "42" with message
      // "no row" gives "[ExternalLinkBean.populateFromID()] unable to initialize bean with id = 42
      // (no row)".
      throw new FrontlineException("[ExternalLinkBean.populateFromID()] unable to initialize bean with id = " + p_id + " (" + e.getMessage() + ")");
    }
  }

  /**
   * Constructor with primary-key and http-session.
   * @param   p_id primary-key value
   * @param   p_session the session of the current user
   */
  public ExternalLinkBean(String p_id, HttpSession p_session)
    throws FrontlineException, AccessDeniedException {
    SQL_TABLE_NAME = "ExternalLink"; // Cf. BasicBean
    session = p_session;
    // initializeContext runs before populateFromID, in the same order as the context variant, so
    // the load works with what the session setup prepared.
    initializeContext(p_session);
    try {
      populateFromID(p_id);
    } catch (FrontlineException e) {
      throw new FrontlineException("[ExternalLinkBean.populateFromID()] unable to initialize bean with id = " + p_id + " (" + e.getMessage() + ")");
    }
  }

  /**
   * Constructor with record set.
   * @param   p_rs the result set positioned on the data to load
   * @param   p_context the static Frontline context
   */
  public ExternalLinkBean(ResultSet p_rs, FlContext p_context)
    throws FrontlineException, AccessDeniedException {
    SQL_TABLE_NAME = "ExternalLink"; // Cf. BasicBean
    // As in the key constructors, the context is assigned before the row is read from the caller's
    // ResultSet, which per the parameter doc must already be positioned on the row to load.
    context = p_context;
    try {
      // An SQLException while reading the row is logged and rethrown as a FrontlineException, so
      // no partly filled bean is returned.
      populateFromRS(p_rs);
    } catch (SQLException e) {
      logger.error("Error populating from ResultSet ExternalLink ctor", e);
      throw new FrontlineException("[ExternalLinkBean.populateFromRS()] unable to initialize bean from ResultSet (" + e.getMessage() + ")");
    }
  }

  /**
   * Constructor with record set and http-session.
   * @param   p_rs the result set positioned on the data to load
   * @param   p_session the session of the current user
   */
  public ExternalLinkBean(ResultSet p_rs, HttpSession p_session)
    throws FrontlineException, AccessDeniedException {
    SQL_TABLE_NAME = "ExternalLink"; // Cf. BasicBean
    session = p_session;
    // Session setup again comes before the row is read, matching the key-and-session constructor.
    initializeContext(p_session);
    try {
      // Same as the context variant: a row that fails to read is logged and rethrown as a
      // FrontlineException.
      populateFromRS(p_rs);
    } catch (SQLException e) {
      logger.error("Error populating from ResultSet ExternalLink ctor", e);
      throw new FrontlineException("[ExternalLinkBean.populateFromRS()] unable to initialize bean from ResultSet (" + e.getMessage() + ")");
    }
  }

  /**
   * Each list overload fixes the table name to "ExternalLink" and passes its own arguments
   * through. Wherever an argument is omitted it supplies null conditions, null order, 0 for both
   * the begin index and the entry count, and false for p_andthenor; this overload omits all of
   * them. What those values select is decided in BasicBean.list.
   */
  public static Vector list(FlContext p_context
                           ) throws SyntaxException, FrontlineException {
    // Casting null to String[][] gives the argument a static type, so the call binds to the
    // conditions parameter instead of leaving a bare null to overload resolution.
    return BasicBean.list(p_context, "ExternalLink", (String[][]) null, null, 0, 0, false);
  }

  public static Vector list(FlContext p_context,
                            int p_beginindex, int p_nbentries
                           ) throws SyntaxException, FrontlineException {
    // Only the paging pair is passed through; conditions and order stay null and p_andthenor stays
    // false.
    return BasicBean.list(p_context, "ExternalLink", (String[][]) null, null, p_beginindex, p_nbentries, false);
  }

  public static Vector list(FlContext p_context,
                            String[][] p_conditions
                           ) throws SyntaxException, FrontlineException {
    return BasicBean.list(p_context, "ExternalLink", p_conditions, null, 0, 0, false);
  }

  public static Vector list(FlContext p_context,
                            String[][] p_conditions, String[] p_order
                           ) throws SyntaxException, FrontlineException {
    return BasicBean.list(p_context, "ExternalLink", p_conditions, p_order, 0, 0, false);
  }

  public static Vector list(FlContext p_context,
                            String[][] p_conditions, String[] p_order,
                            int p_beginindex, int p_nbentries
                           ) throws SyntaxException, FrontlineException {
    return BasicBean.list(p_context, "ExternalLink", p_conditions, p_order, p_beginindex, p_nbentries, false);
  }

  public static Vector list(FlContext p_context,
                            String[][] p_conditions, String[] p_order,
                            int p_beginindex, int p_nbentries,
                            boolean      p_andthenor
                           ) throws SyntaxException, FrontlineException {
    // The one context overload that passes every argument through unchanged; the others are
    // shorthand for it.
    return BasicBean.list(p_context, "ExternalLink", p_conditions, p_order, p_beginindex, p_nbentries, p_andthenor);
  }

  public static Vector list(FlContext p_context,
                            String[][] p_conditions, String[] p_order,
                            boolean      p_andthenor
                           ) throws SyntaxException, FrontlineException {
    return BasicBean.list(p_context, "ExternalLink", p_conditions, p_order, 0, 0, p_andthenor);
  }

  public static Vector list(FlContext p_context,
                            String[][] p_conditions,
                            int p_beginindex, int p_nbentries
                           ) throws SyntaxException, FrontlineException {
    return BasicBean.list(p_context, "ExternalLink", p_conditions, null, p_beginindex, p_nbentries, false);
  }

  public static Vector list(FlContext p_context,
                            String[][] p_conditions,
                            int p_beginindex, int p_nbentries,
                            boolean      p_andthenor
                           ) throws SyntaxException, FrontlineException {
    return BasicBean.list(p_context, "ExternalLink", p_conditions, null, p_beginindex, p_nbentries, p_andthenor);
  }

  public static Vector list(FlContext p_context,
                            String[][] p_conditions,
                            boolean      p_andthenor
                           ) throws SyntaxException, FrontlineException {
    return BasicBean.list(p_context, "ExternalLink", p_conditions, null, 0, 0, p_andthenor);
  }

  public static Vector list(FlContext p_context,
                            String[] p_order
                           ) throws SyntaxException, FrontlineException {
    // This overload and list(FlContext, String[][]) differ only in array rank, so a caller writing
    // list(ctx, null) gets an ambiguous-call compile error and must cast the null to choose
    // conditions or order.
    return BasicBean.list(p_context, "ExternalLink", (String[][]) null, p_order, 0, 0, false);
  }

  public static Vector list(FlContext p_context,
                            String[] p_order,
                            int p_beginindex, int p_nbentries
                           ) throws SyntaxException, FrontlineException {
    return BasicBean.list(p_context, "ExternalLink", (String[][]) null, p_order, p_beginindex, p_nbentries, false);
  }

  public static Vector list(HttpSession p_session
                           ) throws SyntaxException, FrontlineException {
    // The session overloads mirror the context overloads one for one, passing the HttpSession to
    // BasicBean.list in place of an FlContext, with the same defaults.
    return BasicBean.list(p_session, "ExternalLink", (String[][]) null, null, 0, 0, false);
  }

  public static Vector list(HttpSession p_session,
                            int p_beginindex, int p_nbentries
                           ) throws SyntaxException, FrontlineException {
    return BasicBean.list(p_session, "ExternalLink", (String[][]) null, null, p_beginindex, p_nbentries, false);
  }

  public static Vector list(HttpSession p_session,
                            String[][] p_conditions
                           ) throws SyntaxException, FrontlineException {
    return BasicBean.list(p_session, "ExternalLink", p_conditions, null, 0, 0, false);
  }

  public static Vector list(HttpSession p_session,
                            String[][] p_conditions, String[] p_order
                           ) throws SyntaxException, FrontlineException {
    return BasicBean.list(p_session, "ExternalLink", p_conditions, p_order, 0, 0, false);
  }

  public static Vector list(HttpSession p_session,
                            String[][] p_conditions, String[] p_order,
                            int p_beginindex, int p_nbentries
                           ) throws SyntaxException, FrontlineException {
    return BasicBean.list(p_session, "ExternalLink", p_conditions, p_order, p_beginindex, p_nbentries, false);
  }

  public static Vector list(HttpSession p_session,
                            String[][] p_conditions, String[] p_order,
                            int p_beginindex, int p_nbentries,
                            boolean      p_andthenor
                           ) throws SyntaxException, FrontlineException {
    // Session counterpart of the full context overload: every argument goes through unchanged.
    return BasicBean.list(p_session, "ExternalLink", p_conditions, p_order, p_beginindex, p_nbentries, p_andthenor);
  }

  public static Vector list(HttpSession p_session,
                            String[][] p_conditions, String[] p_order,
                            boolean      p_andthenor
                           ) throws SyntaxException, FrontlineException {
    return BasicBean.list(p_session, "ExternalLink", p_conditions, p_order, 0, 0, p_andthenor);
  }

  public static Vector list(HttpSession p_session,
                            String[][] p_conditions,
                            int p_beginindex, int p_nbentries
                           ) throws SyntaxException, FrontlineException {
    return BasicBean.list(p_session, "ExternalLink", p_conditions, null, p_beginindex, p_nbentries, false);
  }

  public static Vector list(HttpSession p_session,
                            String[][] p_conditions,
                            int p_beginindex, int p_nbentries,
                            boolean      p_andthenor
                           ) throws SyntaxException, FrontlineException {
    return BasicBean.list(p_session, "ExternalLink", p_conditions, null, p_beginindex, p_nbentries, p_andthenor);
  }

  public static Vector list(HttpSession p_session,
                            String[][] p_conditions,
                            boolean      p_andthenor
                           ) throws SyntaxException, FrontlineException {
    return BasicBean.list(p_session, "ExternalLink", p_conditions, null, 0, 0, p_andthenor);
  }

  public static Vector list(HttpSession p_session,
                            String[] p_order
                           ) throws SyntaxException, FrontlineException {
    return BasicBean.list(p_session, "ExternalLink", (String[][]) null, p_order, 0, 0, false);
  }

  public static Vector list(HttpSession p_session,
                            String[] p_order,
                            int p_beginindex, int p_nbentries
                           ) throws SyntaxException, FrontlineException {
    return BasicBean.list(p_session, "ExternalLink", (String[][]) null, p_order, p_beginindex, p_nbentries, false);
  }

  public static Vector listSummary(FlContext p_context,
                                   String[] p_fields
                                  ) throws SyntaxException, FrontlineException {
    // Each listSummary overload works like its list twin but also forwards p_fields, the column
    // names asked for, to BasicBean.listSummary. Omitted conditions and order become null, paging
    // becomes 0 and 0, and p_andthenor becomes false.
    return BasicBean.listSummary(p_context, "ExternalLink", p_fields, (String[][]) null, null, 0, 0, false);
  }

  public static Vector listSummary(FlContext p_context,
                                   String[] p_fields,
                                   int p_beginindex, int p_nbentries
                                  ) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(p_context, "ExternalLink", p_fields, (String[][]) null, null, p_beginindex, p_nbentries, false);
  }

  public static Vector listSummary(FlContext p_context,
                                   String[] p_fields,
                                   String[][]   p_conditions
                                  ) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(p_context, "ExternalLink", p_fields, p_conditions, null, 0, 0, false);
  }

  public static Vector listSummary(FlContext p_context,
                                   String[] p_fields,
                                   String[][]   p_conditions, String[] p_order
                                  ) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(p_context, "ExternalLink", p_fields, p_conditions, p_order, 0, 0, false);
  }

  public static Vector listSummary(FlContext p_context,
                                   String[] p_fields,
                                   String[][]   p_conditions, String[] p_order,
                                   int p_beginindex, int p_nbentries
                                  ) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(p_context, "ExternalLink", p_fields, p_conditions, p_order, p_beginindex, p_nbentries, false);
  }

  public static Vector listSummary(FlContext p_context,
                                   String[] p_fields,
                                   String[][]   p_conditions, String[] p_order,
                                   int p_beginindex, int p_nbentries,
                                   boolean      p_andthenor
                                  ) throws SyntaxException, FrontlineException {
    // All arguments pass through here; the other context listSummary overloads fill in defaults
    // and reach this same BasicBean call.
    return BasicBean.listSummary(p_context, "ExternalLink", p_fields, p_conditions, p_order, p_beginindex, p_nbentries, p_andthenor);
  }

  public static Vector listSummary(FlContext p_context,
                                   String[] p_fields,
                                   String[][]   p_conditions, String[] p_order,
                                   boolean      p_andthenor
                                  ) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(p_context, "ExternalLink", p_fields, p_conditions, p_order, 0, 0, p_andthenor);
  }

  public static Vector listSummary(FlContext p_context,
                                   String[] p_fields,
                                   String[][]   p_conditions,
                                   int p_beginindex, int p_nbentries
                                  ) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(p_context, "ExternalLink", p_fields, p_conditions, null, p_beginindex, p_nbentries, false);
  }

  public static Vector listSummary(FlContext p_context,
                                   String[] p_fields,
                                   String[][]   p_conditions,
                                   int p_beginindex, int p_nbentries,
                                   boolean      p_andthenor
                                  ) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(p_context, "ExternalLink", p_fields, p_conditions, null, p_beginindex, p_nbentries, p_andthenor);
  }

  public static Vector listSummary(FlContext p_context,
                                   String[] p_fields,
                                   String[][]   p_conditions,
                                   boolean      p_andthenor
                                  ) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(p_context, "ExternalLink", p_fields, p_conditions, null, 0, 0, p_andthenor);
  }

  public static Vector listSummary(FlContext p_context,
                                   String[] p_fields,
                                   String[] p_order
                                  ) throws SyntaxException, FrontlineException {
    // As with list, this fields-and-order overload and the fields-and-conditions one differ only
    // in array rank, so a bare null in the third position does not compile without a cast.
    return BasicBean.listSummary(p_context, "ExternalLink", p_fields, (String[][]) null, p_order, 0, 0, false);
  }

  public static Vector listSummary(FlContext p_context,
                                   String[] p_fields,
                                   String[] p_order,
                                   int p_beginindex, int p_nbentries
                                  ) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(p_context, "ExternalLink", p_fields, (String[][]) null, p_order, p_beginindex, p_nbentries, false);
  }

  public static Vector listSummary(HttpSession p_session,
                                   String[] p_fields
                                  ) throws SyntaxException, FrontlineException {
    // The session versions of listSummary follow, in the same order and with the same defaults as
    // the context versions.
    return BasicBean.listSummary(p_session, "ExternalLink", p_fields, (String[][]) null, null, 0, 0, false);
  }

  public static Vector listSummary(HttpSession p_session,
                                   String[] p_fields,
                                   int p_beginindex, int p_nbentries
                                  ) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(p_session, "ExternalLink", p_fields, (String[][]) null, null, p_beginindex, p_nbentries, false);
  }

  public static Vector listSummary(HttpSession p_session,
                                   String[] p_fields,
                                   String[][]   p_conditions
                                  ) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(p_session, "ExternalLink", p_fields, p_conditions, null, 0, 0, false);
  }

  public static Vector listSummary(HttpSession p_session,
                                   String[] p_fields,
                                   String[][]   p_conditions, String[] p_order
                                  ) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(p_session, "ExternalLink", p_fields, p_conditions, p_order, 0, 0, false);
  }

  public static Vector listSummary(HttpSession p_session,
                                   String[] p_fields,
                                   String[][]   p_conditions, String[] p_order,
                                   int p_beginindex, int p_nbentries
                                  ) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(p_session, "ExternalLink", p_fields, p_conditions, p_order, p_beginindex, p_nbentries, false);
  }

  public static Vector listSummary(HttpSession p_session,
                                   String[] p_fields,
                                   String[][]   p_conditions, String[] p_order,
                                   int p_beginindex, int p_nbentries,
                                   boolean      p_andthenor
                                  ) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(p_session, "ExternalLink", p_fields, p_conditions, p_order, p_beginindex, p_nbentries, p_andthenor);
  }

  public static Vector listSummary(HttpSession p_session,
                                   String[] p_fields,
                                   String[][]   p_conditions, String[] p_order,
                                   boolean      p_andthenor
                                  ) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(p_session, "ExternalLink", p_fields, p_conditions, p_order, 0, 0, p_andthenor);
  }

  public static Vector listSummary(HttpSession p_session,
                                   String[] p_fields,
                                   String[][]   p_conditions,
                                   int p_beginindex, int p_nbentries
                                  ) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(p_session, "ExternalLink", p_fields, p_conditions, null, p_beginindex, p_nbentries, false);
  }

  public static Vector listSummary(HttpSession p_session,
                                   String[] p_fields,
                                   String[][]   p_conditions,
                                   int p_beginindex, int p_nbentries,
                                   boolean      p_andthenor
                                  ) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(p_session, "ExternalLink", p_fields, p_conditions, null, p_beginindex, p_nbentries, p_andthenor);
  }

  public static Vector listSummary(HttpSession p_session,
                                   String[] p_fields,
                                   String[][]   p_conditions,
                                   boolean      p_andthenor
                                  ) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(p_session, "ExternalLink", p_fields, p_conditions, null, 0, 0, p_andthenor);
  }

  public static Vector listSummary(HttpSession p_session,
                                   String[] p_fields,
                                   String[] p_order
                                  ) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(p_session, "ExternalLink", p_fields, (String[][]) null, p_order, 0, 0, false);
  }

  public static Vector listSummary(HttpSession p_session,
                                   String[] p_fields,
                                   String[] p_order,
                                   int p_beginindex, int p_nbentries
                                  ) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(p_session, "ExternalLink", p_fields, (String[][]) null, p_order, p_beginindex, p_nbentries, false);
  }

  /**
   * The six load, save and delete hook overrides are all empty, so whatever BasicBean runs through
   * them adds no step for this table; any work specific to ExternalLink rows would go in these
   * bodies.
   */
  @Override
  protected void preLoad()   throws FrontlineException {
  }

  @Override
  protected void postLoad()  throws FrontlineException {
  }

  @Override
  protected void preSave()   throws FrontlineException {
  }

  @Override
  protected void postSave()  throws FrontlineException {
  }

  @Override
  protected void preDelete() throws FrontlineException {
  }

  @Override
  protected void postDelete() throws FrontlineException {
  }

  /**
   * Populates attributes with values retrieved in the request.
   * @param   p_request the current servlet request
   */
  @Override
  public void populateStandardsFromRequest(HttpServletRequest p_request)
    throws FrontlineException {
    // Updates the seven editable text fields from request parameters and leaves the key, the
    // creator and modifier IDs, both dates and both int fields untouched. A field that is sent is
    // translated and trimmed, with blank becoming null. A field that is not sent but is named in
    // $$presentFields is cleared to null. A field that is neither keeps its current value.
    Vector      AttributeNames;
    String      tmpString;
    Enumeration e = p_request.getParameterNames();
    // The separator for the $$presentFields list comes from the request itself, and falls back to
    // "|" when translateParam yields null.
    String multivalSeparator   = Utils.translateParam(context, p_request.getParameter("$$multivalSeparator"));
    if (multivalSeparator==null) {
      multivalSeparator = "|";
    }
    // $$presentFields names the fields the submitting form contained, split on the separator. For
    // example, "EliUrl|EliIcon" gives a two-element Vector, which lets a form clear a field whose
    // input sent no parameter at all.
    Vector vectpresentFields   = Utils.explodeList(Utils.translateParam(context, p_request.getParameter("$$presentFields")), multivalSeparator);

    AttributeNames = new Vector();

    // The parameter names are copied into a Vector because an Enumeration can be walked only once,
    // while contains is asked once per field below.
    while (e.hasMoreElements()) {
      AttributeNames.addElement(e.nextElement());
    }

    // Worked case: EliUrl sent as "  x  " with $$presentFields "EliUrl|EliIcon" and no EliIcon
    // parameter gives eliUrl "x" and eliIcon null, and leaves eliName unchanged; names are matched
    // case-sensitively by Vector.contains.
    if (AttributeNames.contains("EliUrl")) {
      tmpString = Utils.translateParam(context, p_request.getParameter("EliUrl")).trim();
      // An all-blank value trims to "" and is stored as null, the same unset marker the setters
      // use.
      eliUrl = (tmpString.equals("") ? null : tmpString);
    } else if (vectpresentFields.contains("EliUrl")) {
      // Named in $$presentFields but absent from the parameters: the field is cleared rather than
      // kept.
      eliUrl = null;
    }

    if (AttributeNames.contains("EliExtId")) {
      tmpString = Utils.translateParam(context, p_request.getParameter("EliExtId")).trim();
      eliExtId = (tmpString.equals("") ? null : tmpString);
    } else if (vectpresentFields.contains("EliExtId")) {
      eliExtId = null;
    }

    if (AttributeNames.contains("EliIcon")) {
      tmpString = Utils.translateParam(context, p_request.getParameter("EliIcon")).trim();
      eliIcon = (tmpString.equals("") ? null : tmpString);
    } else if (vectpresentFields.contains("EliIcon")) {
      eliIcon = null;
    }

    if (AttributeNames.contains("EliName")) {
      tmpString = Utils.translateParam(context, p_request.getParameter("EliName")).trim();
      eliName = (tmpString.equals("") ? null : tmpString);
    } else if (vectpresentFields.contains("EliName")) {
      eliName = null;
    }

    if (AttributeNames.contains("EliEntID")) {
      tmpString = Utils.translateParam(context, p_request.getParameter("EliEntID")).trim();
      // EliEntID and EliPerID follow the same three-way rule and are stored as plain strings.
      eliEntID = (tmpString.equals("") ? null : tmpString);
    } else if (vectpresentFields.contains("EliEntID")) {
      eliEntID = null;
    }

    if (AttributeNames.contains("EliPerID")) {
      tmpString = Utils.translateParam(context, p_request.getParameter("EliPerID")).trim();
      eliPerID = (tmpString.equals("") ? null : tmpString);
    } else if (vectpresentFields.contains("EliPerID")) {
      eliPerID = null;
    }

    // EliMotRec is the last field read; a new editable column needs another block of this shape
    // plus a matching entry in saveStandards.
    if (AttributeNames.contains("EliMotRec")) {
      tmpString = Utils.translateParam(context, p_request.getParameter("EliMotRec")).trim();
      eliMotRec = (tmpString.equals("") ? null : tmpString);
    } else if (vectpresentFields.contains("EliMotRec")) {
      eliMotRec = null;
    }
  }

  /**
   * Populates attributes with values retrieved from the current row in the RecordSet.
   * @param   p_resultset the RecordSet to read
   */
  @Override
  public void populateStandardsFromRS(ResultSet p_resultset)
    throws SQLException, FrontlineException {
    // Copies all fourteen columns from the cursor's current row, trimming strings but keeping a
    // SQL NULL as null. Unlike the setters, it does not turn an all-blank string into null, so a
    // column holding only spaces is stored as "", which the getter then treats as unset.
    eliID = p_resultset.getString("EliID");
    eliID = (eliID == null ? null : eliID.trim());
    eliCreID = p_resultset.getString("EliCreID");
    eliCreID = (eliCreID == null ? null : eliCreID.trim());
    eliModID = p_resultset.getString("EliModID");
    eliModID = (eliModID == null ? null : eliModID.trim());
    // getTimestamp returns a java.sql.Timestamp, which is a Date subclass, or null for SQL NULL,
    // so these fields need no further conversion.
    eliCrDt = p_resultset.getTimestamp("EliCrDt");
    eliUpd = p_resultset.getTimestamp("EliUpd");
    // getInt returns 0 for SQL NULL, so wasNull must be checked right after the read to tell NULL
    // from a stored 0 and to map NULL to the Integer.MIN_VALUE marker.
    eliMbm = p_resultset.getInt("EliMbm");
    if (p_resultset.wasNull())
      eliMbm = Integer.MIN_VALUE;
    eliMbs = p_resultset.getInt("EliMbs");
    if (p_resultset.wasNull())
      eliMbs = Integer.MIN_VALUE;
    // A string column read here keeps its trimmed form exactly, e.g. "  x  " becomes "x" and "   "
    // becomes "".
    eliUrl = p_resultset.getString("EliUrl");
    eliUrl = (eliUrl == null ? null : eliUrl.trim());
    eliExtId = p_resultset.getString("EliExtId");
    eliExtId = (eliExtId == null ? null : eliExtId.trim());
    eliIcon = p_resultset.getString("EliIcon");
    eliIcon = (eliIcon == null ? null : eliIcon.trim());
    eliName = p_resultset.getString("EliName");
    eliName = (eliName == null ? null : eliName.trim());
    eliEntID = p_resultset.getString("EliEntID");
    eliEntID = (eliEntID == null ? null : eliEntID.trim());
    eliPerID = p_resultset.getString("EliPerID");
    eliPerID = (eliPerID == null ? null : eliPerID.trim());
    eliMotRec = p_resultset.getString("EliMotRec");
    eliMotRec = (eliMotRec == null ? null : eliMotRec.trim());
  }

  /**
   * Fill the lists of columns names and values for the current object.
   */
  @Override
  protected void saveStandards(Vector  columnNames, Vector  columnValues
                              ) throws FrontlineException {
    // Appends one name and one value per column, always in the same order, so index i of
    // columnValues belongs to index i of columnNames. Only these nine columns are written, not the
    // key, the creator and modifier IDs or the two dates.
    columnNames.addElement("EliMbm");
    if (eliMbm==Integer.MIN_VALUE) {
      // Unset maps to the unquoted text "null"; e.g. eliMbm at Integer.MIN_VALUE yields "null",
      // while 7 yields "7".
      columnValues.addElement("null");
    } else {
      columnValues.addElement(String.valueOf(eliMbm));
    }
    columnNames.addElement("EliMbs");
    if (eliMbs==Integer.MIN_VALUE) {
      columnValues.addElement("null");
    } else {
      columnValues.addElement(String.valueOf(eliMbs));
    }
    columnNames.addElement("EliUrl");
    if (eliUrl==null) {
      columnValues.addElement("null");
    } else {
      // Non-null strings go through Utils.formatToSQL with this bean's context, while the int
      // columns are written with String.valueOf.
      columnValues.addElement(Utils.formatToSQL(context, eliUrl));
    }
    columnNames.addElement("EliExtId");
    if (eliExtId==null) {
      columnValues.addElement("null");
    } else {
      columnValues.addElement(Utils.formatToSQL(context, eliExtId));
    }
    columnNames.addElement("EliIcon");
    if (eliIcon==null) {
      columnValues.addElement("null");
    } else {
      columnValues.addElement(Utils.formatToSQL(context, eliIcon));
    }
    columnNames.addElement("EliName");
    if (eliName==null) {
      columnValues.addElement("null");
    } else {
      columnValues.addElement(Utils.formatToSQL(context, eliName));
    }
    columnNames.addElement("EliEntID");
    if (eliEntID==null) {
      columnValues.addElement("null");
    } else {
      columnValues.addElement(Utils.formatToSQL(context, eliEntID));
    }
    columnNames.addElement("EliPerID");
    if (eliPerID==null) {
      columnValues.addElement("null");
    } else {
      columnValues.addElement(Utils.formatToSQL(context, eliPerID));
    }
    columnNames.addElement("EliMotRec");
    if (eliMotRec==null) {
      columnValues.addElement("null");
    } else {
      columnValues.addElement(Utils.formatToSQL(context, eliMotRec));
    }
  }

  public void setEliID(String eliID) {
    // Trims the value and stores null for null or blank input; e.g. " 12 " becomes "12" and "   "
    // becomes null.
    this.eliID = (eliID == null || "".equals(eliID.trim()) ? null : eliID.trim());
  }

  public String getEliID() throws FieldNotInitializedException {
    // The empty-string test also catches a value left by populateStandardsFromRS, which can store
    // "".
    if (eliID != null && !"".equals(eliID)) {
      return eliID;
    }
    // Reading an unset field has a side effect: a leftover "" is replaced with null before the
    // exception is thrown.
    this.eliID = null;
    throw new FieldNotInitializedException("EliID");
  }

  /**
   * Set the value of the primary key.
   * @param   value the value taken by the primary key.
   */
  @Override
  public void setID(String value) {
    // Writes the same eliID field as setEliID, with the same trimming, so the inherited key
    // accessors and the column-named ones always see one value.
    this.eliID = (value == null || "".equals(value.trim()) ? null : value.trim());
  }

  /**
   * Get the value of the primary key.
   * If the value is not initialized an exception is thrown.
   * @return   the value of the primary key.
   */
  @Override
  public String getID() throws FieldNotInitializedException {
    // Same check and same side effect as getEliID; both throw FieldNotInitializedException naming
    // "EliID".
    if (eliID != null && !"".equals(eliID)) {
      return eliID;
    }
    this.eliID = null;
    throw new FieldNotInitializedException("EliID");
  }

  public void setEliCreID(String eliCreID) {
    // Creator ID, normalized like every String setter here.
    this.eliCreID = (eliCreID == null || "".equals(eliCreID.trim()) ? null : eliCreID.trim());
  }

  public String getEliCreID() throws FieldNotInitializedException {
    if (eliCreID != null && !"".equals(eliCreID)) {
      return eliCreID;
    }
    this.eliCreID = null;
    throw new FieldNotInitializedException("EliCreID");
  }

  /**
   * Set the value of the creation user's ID (CreID).
   * @param   value the value taken by the creation user's ID.
   */
  @Override
  protected void setCreID(String value) {
    // Protected inherited setter for the same eliCreID field that the public setEliCreID writes.
    this.eliCreID = (value == null || "".equals(value.trim()) ? null : value.trim());
  }

  /**
   * Get the value of the creation user's ID (CreID).
   * If the value is not initialized an exception is thrown.
   * @return   the value of the creation user's ID.
   */
  @Override
  public String getCreID() throws FieldNotInitializedException {
    // Returns the creator ID or throws, exactly as getEliCreID does.
    if (eliCreID != null && !"".equals(eliCreID)) {
      return eliCreID;
    }
    this.eliCreID = null;
    throw new FieldNotInitializedException("EliCreID");
  }

  public void setEliModID(String eliModID) {
    // Modifier ID, trimmed with blank becoming null.
    this.eliModID = (eliModID == null || "".equals(eliModID.trim()) ? null : eliModID.trim());
  }

  public String getEliModID() throws FieldNotInitializedException {
    if (eliModID != null && !"".equals(eliModID)) {
      return eliModID;
    }
    this.eliModID = null;
    throw new FieldNotInitializedException("EliModID");
  }

  /**
   * Set the value of the last modification user's ID (ModID).
   * @param   value the value taken by the last modification user's ID.
   */
  @Override
  protected void setModID(String value) {
    // Protected counterpart of setEliModID, writing the same field.
    this.eliModID = (value == null || "".equals(value.trim()) ? null : value.trim());
  }

  /**
   * Get the value of the last modification user's ID (ModID).
   * If the value is not initialized an exception is thrown.
   * @return   the value of the last modification user's ID.
   */
  @Override
  public String getModID() throws FieldNotInitializedException {
    // Same test, reset and exception as getEliModID.
    if (eliModID != null && !"".equals(eliModID)) {
      return eliModID;
    }
    this.eliModID = null;
    throw new FieldNotInitializedException("EliModID");
  }

  public void setEliCrDt(Date eliCrDt) {
    // The Date is stored as passed, with no copy and no null check, so later changes to the
    // caller's Date object show through this bean.
    this.eliCrDt = (eliCrDt);
  }

  public Date getEliCrDt() throws FieldNotInitializedException {
    // Date getters only test for null, since a Date has no empty form to clear.
    if (eliCrDt != null) {
      return eliCrDt;
    }
    throw new FieldNotInitializedException("EliCrDt");
  }

  /**
   * Set the value of the creation date (CrDt).
   * @param   value the value taken by the creation date.
   */
  @Override
  protected void setCrDt(Date value) {
    // Protected inherited setter for eliCrDt; it stores the reference just as setEliCrDt does.
    this.eliCrDt = (value);
  }

  /**
   * Get the value of the creation date (CrDt).
   * If the value is not initialized an exception is thrown.
   * @return   the value of the creation date.
   */
  @Override
  public Date getCrDt() throws FieldNotInitializedException {
    // Same field and same exception as getEliCrDt.
    if (eliCrDt != null) {
      return eliCrDt;
    }
    throw new FieldNotInitializedException("EliCrDt");
  }

  public void setEliUpd(Date eliUpd) {
    // Last-update date, stored by reference like the creation date.
    this.eliUpd = (eliUpd);
  }

  public Date getEliUpd() throws FieldNotInitializedException {
    if (eliUpd != null) {
      return eliUpd;
    }
    throw new FieldNotInitializedException("EliUpd");
  }

  /**
   * Set the value of the last modification date (Upd).
   * @param   value the value taken by the last modification date.
   */
  @Override
  protected void setUpd(Date value) {
    // Protected counterpart of setEliUpd on the same field.
    this.eliUpd = (value);
  }

  /**
   * Get the value of the last modification date (Upd).
   * If the value is not initialized an exception is thrown.
   * @return   the value of the last modification date.
   */
  @Override
  public Date getUpd() throws FieldNotInitializedException {
    if (eliUpd != null) {
      return eliUpd;
    }
    throw new FieldNotInitializedException("EliUpd");
  }

  public void setEliMbm(int eliMbm) {
    // No check is made; passing Integer.MIN_VALUE is the way to mark this field unset again, after
    // which getEliMbm throws.
    this.eliMbm = eliMbm;
  }

  public int getEliMbm() throws FieldNotInitializedException {
    // Returns any int other than the marker, including 0 and negative values.
    if (eliMbm != Integer.MIN_VALUE) {
      return eliMbm;
    }
    throw new FieldNotInitializedException("EliMbm");
  }

  /**
   * Set the value of Mbm.
   * @param   value the value taken by Mbm.
   */
  protected void setMbm(int value) {
    // Protected alias of setEliMbm on the same field.
    this.eliMbm = value;
  }

  /**
   * Get the value of Mbm.
   * If the value is not initialized an exception is thrown.
   * @return   the value of Mbm.
   */
  public int getMbm() throws FieldNotInitializedException {
    // Public alias of getEliMbm with the same marker test.
    if (eliMbm != Integer.MIN_VALUE) {
      return eliMbm;
    }
    throw new FieldNotInitializedException("EliMbm");
  }

  public void setEliMbs(int eliMbs) {
    // Same rules as setEliMbm, for the other int column.
    this.eliMbs = eliMbs;
  }

  public int getEliMbs() throws FieldNotInitializedException {
    // Throws only for the Integer.MIN_VALUE marker, whether it came from SQL NULL or a setter.
    if (eliMbs != Integer.MIN_VALUE) {
      return eliMbs;
    }
    throw new FieldNotInitializedException("EliMbs");
  }

  /**
   * Set the value of Mbs.
   * @param   value the value taken by Mbs.
   */
  protected void setMbs(int value) {
    // Protected alias of setEliMbs on the same field.
    this.eliMbs = value;
  }

  /**
   * Get the value of Mbs.
   * If the value is not initialized an exception is thrown.
   * @return   the value of Mbs.
   */
  public int getMbs() throws FieldNotInitializedException {
    // Public alias of getEliMbs with the same marker test.
    if (eliMbs != Integer.MIN_VALUE) {
      return eliMbs;
    }
    throw new FieldNotInitializedException("EliMbs");
  }

  public void setEliUrl(String eliUrl) {
    // URL text is trimmed, and blank becomes null; its form is not checked.
    this.eliUrl = (eliUrl == null || "".equals(eliUrl.trim()) ? null : eliUrl.trim());
  }

  public String getEliUrl() throws FieldNotInitializedException {
    // A value stored as "" by a row read is cleared here and reported as not initialized.
    if (eliUrl != null && !"".equals(eliUrl)) {
      return eliUrl;
    }
    this.eliUrl = null;
    throw new FieldNotInitializedException("EliUrl");
  }

  public void setEliExtId(String eliExtId) {
    // External ID, trimmed with blank becoming null.
    this.eliExtId = (eliExtId == null || "".equals(eliExtId.trim()) ? null : eliExtId.trim());
  }

  public String getEliExtId() throws FieldNotInitializedException {
    if (eliExtId != null && !"".equals(eliExtId)) {
      return eliExtId;
    }
    this.eliExtId = null;
    throw new FieldNotInitializedException("EliExtId");
  }

  public void setEliIcon(String eliIcon) {
    // Icon value, normalized the same way.
    this.eliIcon = (eliIcon == null || "".equals(eliIcon.trim()) ? null : eliIcon.trim());
  }

  public String getEliIcon() throws FieldNotInitializedException {
    if (eliIcon != null && !"".equals(eliIcon)) {
      return eliIcon;
    }
    this.eliIcon = null;
    throw new FieldNotInitializedException("EliIcon");
  }

  public void setEliName(String eliName) {
    // Display name, normalized the same way; an all-space name is stored as null.
    this.eliName = (eliName == null || "".equals(eliName.trim()) ? null : eliName.trim());
  }

  public String getEliName() throws FieldNotInitializedException {
    if (eliName != null && !"".equals(eliName)) {
      return eliName;
    }
    this.eliName = null;
    throw new FieldNotInitializedException("EliName");
  }

  public void setEliEntID(String eliEntID) {
    // EntID is kept as trimmed text, and blank becomes null.
    this.eliEntID = (eliEntID == null || "".equals(eliEntID.trim()) ? null : eliEntID.trim());
  }

  public String getEliEntID() throws FieldNotInitializedException {
    if (eliEntID != null && !"".equals(eliEntID)) {
      return eliEntID;
    }
    this.eliEntID = null;
    throw new FieldNotInitializedException("EliEntID");
  }

  public void setEliPerID(String eliPerID) {
    // PerID follows the same trimming and blank-to-null rule.
    this.eliPerID = (eliPerID == null || "".equals(eliPerID.trim()) ? null : eliPerID.trim());
  }

  public String getEliPerID() throws FieldNotInitializedException {
    if (eliPerID != null && !"".equals(eliPerID)) {
      return eliPerID;
    }
    this.eliPerID = null;
    throw new FieldNotInitializedException("EliPerID");
  }

  public void setEliMotRec(String eliMotRec) {
    // Last column setter; it trims and stores null for blank input like the others.
    this.eliMotRec = (eliMotRec == null || "".equals(eliMotRec.trim()) ? null : eliMotRec.trim());
  }

  public String getEliMotRec() throws FieldNotInitializedException {
    // Same unset test and "" reset as every String getter in this bean.
    if (eliMotRec != null && !"".equals(eliMotRec)) {
      return eliMotRec;
    }
    this.eliMotRec = null;
    throw new FieldNotInitializedException("EliMotRec");
  }

} // ExternalLinkBean class
