package com.miriro.frontline;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.mail.Address;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class represents EMailing objects
 *
 * @see com.miriro.frontline.BasicBean
 */
public class EMailingBean extends BasicBean implements FrontlineLoadable {

  // 	Static object
  private static final Log logger = LogFactory.getLog(EMailingBean.class);

  /**
   * Default constructor without a context or a session connected to the object
   */
  public EMailingBean() throws FrontlineException {
    super();
    SQL_TABLE_NAME = "EMailing";
  }

  /**
   * Constructor with context
   */
  public EMailingBean(FlContext context) throws FrontlineException {
    super();
    SQL_TABLE_NAME = "EMailing";
    this.context = context;
  }

  /**
   * Default constructor with specific primary keys value
   */
  public EMailingBean(String id, FlContext context) throws FrontlineException, AccessDeniedException {
    super();
    SQL_TABLE_NAME = "EMailing";
    this.context = context;
    try {
      populateFromID(id);

    } catch (FrontlineException ex) {
      // The original message is kept inside the new exception's text, and the exception type is
      // narrowed to FrontlineException.
      throw new FrontlineException("[EMailingBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
    }
  }

  /**
   * Default constructor with specific primary keys value
   */
  public EMailingBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException {
    super();
    SQL_TABLE_NAME = "EMailing";
    this.session = session;
    // The context comes from the session and must be set up before the bean is loaded.
    initializeContext(session);
    try {
      populateFromID(id);
    } catch (FrontlineException ex) {
      throw new FrontlineException("[EMailingBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
    }
  }

  /**
   * Constructor from RS
   */
  public EMailingBean(java.sql.ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException {
    super();
    SQL_TABLE_NAME = "EMailing";
    this.context = context;
    try {
      // An SQLException during population is logged and not rethrown. The bean is returned with
      // only the fields set before the failure.
      populateFromRS(rs);
    } catch (SQLException ex) {
      logger.error("[EMailingBean] SQLException : " + ex.getMessage());
      logger.error("[EMailingBean] SQLState : " + ex.getSQLState());
      logger.error("[EMailingBean] Vendor : " + ex.getErrorCode());
    }
  }

  /**
   * Constructor from RS
   */
  public EMailingBean(java.sql.ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
    super();
    SQL_TABLE_NAME = "EMailing";
    this.session = session;
    initializeContext(session);
    try {
      populateFromRS(rs);
    } catch (SQLException ex) {
      logger.error("[EMailingBean] SQLException : " + ex.getMessage());
      logger.error("[EMailingBean] SQLState : " + ex.getSQLState());
      logger.error("[EMailingBean] Vendor : " + ex.getErrorCode());
    }
  }

  /**
   * Constructor with session
   */
  public EMailingBean(HttpSession session) throws FrontlineException {
    super();
    SQL_TABLE_NAME = "EMailing";
    this.session = session;
    initializeContext(session);
  }

  /**
   * Access method for the EmaCrDt property.
   *
   * @return the current value of the EmaCrDt property
   * @see com.miriro.frontline.FlContext
   * @see com.miriro.frontline.FrontlineLoadable
   */
  @Override
  public java.util.Date getCrDt() throws FieldNotInitializedException {
    if (emaCrDt != null) return emaCrDt;
    else throw new FieldNotInitializedException("EmaCrDt");
  }

  /**
   * Access method for the EmaCreID property.
   *
   * @return the current value of the EmaCreID property
   * @see com.miriro.frontline.FlContext
   * @see com.miriro.frontline.FrontlineLoadable
   */
  @Override
  public String getCreID() throws FieldNotInitializedException {
    // An empty string counts as unset and is reset to null before the exception is thrown.
    if (emaCreID != null && !"".equals(emaCreID)) return emaCreID;
    else {
      emaCreID = null;
      throw new FieldNotInitializedException("EmaCreID");
    }
  }

  /**
   * Access method for the EmaCrDt property.
   *
   * @return the current value of the EmaCrDt property
   * @see com.miriro.frontline.FlContext
   * @see com.miriro.frontline.FrontlineLoadable
   */
  public java.util.Date getEmaCrDt() throws FieldNotInitializedException {
    if (emaCrDt != null) return emaCrDt;
    else throw new FieldNotInitializedException("EmaCrDt");
  }

  /**
   * Access method for the EmaCreID property.
   *
   * @return the current value of the EmaCreID property
   * @see com.miriro.frontline.FlContext
   * @see com.miriro.frontline.FrontlineLoadable
   */
  public String getEmaCreID() throws FieldNotInitializedException {
    if (emaCreID != null && !"".equals(emaCreID)) return emaCreID;
    else {
      emaCreID = null;
      throw new FieldNotInitializedException("EmaCreID");
    }
  }

  /**
   * Access method for the EmaDate property.
   *
   * @return the current value of the EmaDate property
   * @see com.miriro.frontline.FlContext
   * @see com.miriro.frontline.FrontlineLoadable
   */
  public java.util.Date getEmaDate() throws FieldNotInitializedException {
    if (emaDate != null) return emaDate;
    else throw new FieldNotInitializedException("EmaDate");
  }

  /**
   * Access method for the EmaHtmlCtlGrpID property.
   *
   * @return the vector containing the current values of the EmaHtmlCtlGrpID property
   * @see com.miriro.frontline.FlContext
   * @see com.miriro.frontline.FrontlineLoadable
   */
  public java.util.Vector getEmaHtmlCtlGrpID() throws FieldNotInitializedException {
    // An empty list counts as unset and is reset to null, matching the setter rule that stores
    // null rather than an empty Vector.
    if (emaHtmlCtlGrpID != null && emaHtmlCtlGrpID.size() > 0) return emaHtmlCtlGrpID;
    else {
      emaHtmlCtlGrpID = null;
      throw new FieldNotInitializedException("EmaHtmlCtlGrpID");
    }
  }

  /**
   * Access method for the EmaHtmlMsgID property.
   *
   * @return the current value of the EmaHtmlMsgID property
   * @see com.miriro.frontline.FlContext
   * @see com.miriro.frontline.FrontlineLoadable
   */
  public String getEmaHtmlMsgID() throws FieldNotInitializedException {
    if (emaHtmlMsgID != null && !"".equals(emaHtmlMsgID)) return emaHtmlMsgID;
    else {
      emaHtmlMsgID = null;
      throw new FieldNotInitializedException("EmaHtmlMsgID");
    }
  }

  /**
   * Access method for the EmaID property.
   *
   * @return the current value of the EmaID property
   * @see com.miriro.frontline.FlContext
   * @see com.miriro.frontline.FrontlineLoadable
   */
  public String getEmaID() throws FieldNotInitializedException {
    if (emaID != null && !"".equals(emaID)) return emaID;
    else {
      emaID = null;
      throw new FieldNotInitializedException("EmaID");
    }
  }

  /**
   * Access method for the EmaMbm property.
   *
   * @return the current value of the EmaMbm property
   * @see com.miriro.frontline.FlContext
   * @see com.miriro.frontline.FrontlineLoadable
   */
  public int getEmaMbm() throws FieldNotInitializedException {
    // Integer.MIN_VALUE is the unset marker for every int property.
    if (emaMbm != Integer.MIN_VALUE) return emaMbm;
    else throw new FieldNotInitializedException("EmaMbm");
  }

  /**
   * Access method for the EmaMbs property.
   *
   * @return the current value of the EmaMbs property
   * @see com.miriro.frontline.FlContext
   * @see com.miriro.frontline.FrontlineLoadable
   */
  public int getEmaMbs() throws FieldNotInitializedException {
    if (emaMbs != Integer.MIN_VALUE) return emaMbs;
    else throw new FieldNotInitializedException("EmaMbs");
  }

  /**
   * Access method for the EmaModID property.
   *
   * @return the current value of the EmaModID property
   * @see com.miriro.frontline.FlContext
   * @see com.miriro.frontline.FrontlineLoadable
   */
  public String getEmaModID() throws FieldNotInitializedException {
    if (emaModID != null && !"".equals(emaModID)) return emaModID;
    else {
      emaModID = null;
      throw new FieldNotInitializedException("EmaModID");
    }
  }

  /**
   * Access method for the EmaName property.
   *
   * @return the current value of the EmaName property
   * @see com.miriro.frontline.FlContext
   * @see com.miriro.frontline.FrontlineLoadable
   */
  public String getEmaName() throws FieldNotInitializedException {
    if (emaName != null && !"".equals(emaName)) return emaName;
    else {
      emaName = null;
      throw new FieldNotInitializedException("EmaName");
    }
  }

  /**
   * Access method for the EmaNltID property.
   *
   * @return the vector containing the current values of the EmaNltID property
   * @see com.miriro.frontline.FlContext
   * @see com.miriro.frontline.FrontlineLoadable
   */
  public java.util.Vector getEmaNltID() throws FieldNotInitializedException {
    if (emaNltID != null && emaNltID.size() > 0) return emaNltID;
    else {
      emaNltID = null;
      throw new FieldNotInitializedException("EmaNltID");
    }
  }

  /**
   * Access method for the EmaPopID property.
   *
   * @return the current value of the EmaPopID property
   * @see com.miriro.frontline.FlContext
   * @see com.miriro.frontline.FrontlineLoadable
   */
  public String getEmaPopID() throws FieldNotInitializedException {
    if (emaPopID != null && !"".equals(emaPopID)) return emaPopID;
    else {
      emaPopID = null;
      throw new FieldNotInitializedException("EmaPopID");
    }
  }

  /**
   * Access method for the EmaPopTypID property.
   *
   * @return the current value of the EmaPopTypID property
   * @see com.miriro.frontline.FlContext
   * @see com.miriro.frontline.FrontlineLoadable
   */
  public String getEmaPopTypID() throws FieldNotInitializedException {
    if (emaPopTypID != null && !"".equals(emaPopTypID)) return emaPopTypID;
    else {
      emaPopTypID = null;
      throw new FieldNotInitializedException("EmaPopTypID");
    }
  }

  /**
   * Access method for the EmaReplyTo property.
   *
   * @return the current value of the EmaReplyTo property
   * @see com.miriro.frontline.FlContext
   * @see com.miriro.frontline.FrontlineLoadable
   */
  public String getEmaReplyTo() throws FieldNotInitializedException {
    if (emaReplyTo != null && !"".equals(emaReplyTo)) return emaReplyTo;
    else {
      emaReplyTo = null;
      throw new FieldNotInitializedException("EmaReplyTo");
    }
  }

  /**
   * Access method for the EmaReplyToID property.
   *
   * @return the current value of the EmaReplyToID property
   * @see com.miriro.frontline.FlContext
   * @see com.miriro.frontline.FrontlineLoadable
   */
  public String getEmaReplyToID() throws FieldNotInitializedException {
    if (emaReplyToID != null && !"".equals(emaReplyToID)) return emaReplyToID;
    else {
      emaReplyToID = null;
      throw new FieldNotInitializedException("EmaReplyToID");
    }
  }

  /**
   * Access method for the EmaSender property.
   *
   * @return the current value of the EmaSender property
   * @see com.miriro.frontline.FlContext
   * @see com.miriro.frontline.FrontlineLoadable
   */
  public String getEmaSender() throws FieldNotInitializedException {
    if (emaSender != null && !"".equals(emaSender)) return emaSender;
    else {
      emaSender = null;
      throw new FieldNotInitializedException("EmaSender");
    }
  }

  /**
   * Access method for the EmaSenderID property.
   *
   * @return the current value of the EmaSenderID property
   * @see com.miriro.frontline.FlContext
   * @see com.miriro.frontline.FrontlineLoadable
   */
  public String getEmaSenderID() throws FieldNotInitializedException {
    if (emaSenderID != null && !"".equals(emaSenderID)) return emaSenderID;
    else {
      emaSenderID = null;
      throw new FieldNotInitializedException("EmaSenderID");
    }
  }

  /**
   * Access method for the EmaStateID property.
   *
   * @return the current value of the EmaStateID property
   * @see com.miriro.frontline.FlContext
   * @see com.miriro.frontline.FrontlineLoadable
   */
  public String getEmaStateID() throws FieldNotInitializedException {
    if (emaStateID != null && !"".equals(emaStateID)) return emaStateID;
    else {
      emaStateID = null;
      throw new FieldNotInitializedException("EmaStateID");
    }
  }

  /**
   * Access method for the EmaTagName property.
   *
   * @return the current value of the EmaTagName property
   * @see com.miriro.frontline.FlContext
   * @see com.miriro.frontline.FrontlineLoadable
   */
  public String getEmaTagName() throws FieldNotInitializedException {
    if (emaTagName != null && !"".equals(emaTagName)) return emaTagName;
    else {
      emaTagName = null;
      throw new FieldNotInitializedException("EmaTagName");
    }
  }

  /**
   * Access method for the EmaTextCtlGrpID property.
   *
   * @return the vector containing the current values of the EmaTextCtlGrpID property
   * @see com.miriro.frontline.FlContext
   * @see com.miriro.frontline.FrontlineLoadable
   */
  public java.util.Vector getEmaTextCtlGrpID() throws FieldNotInitializedException {
    if (emaTextCtlGrpID != null && emaTextCtlGrpID.size() > 0) return emaTextCtlGrpID;
    else {
      emaTextCtlGrpID = null;
      throw new FieldNotInitializedException("EmaTextCtlGrpID");
    }
  }

  /**
   * Access method for the EmaTextMsgID property.
   *
   * @return the current value of the EmaTextMsgID property
   * @see com.miriro.frontline.FlContext
   * @see com.miriro.frontline.FrontlineLoadable
   */
  public String getEmaTextMsgID() throws FieldNotInitializedException {
    if (emaTextMsgID != null && !"".equals(emaTextMsgID)) return emaTextMsgID;
    else {
      emaTextMsgID = null;
      throw new FieldNotInitializedException("EmaTextMsgID");
    }
  }

  /**
   * Access method for the EmaUpd property.
   *
   * @return the current value of the EmaUpd property
   * @see com.miriro.frontline.FlContext
   * @see com.miriro.frontline.FrontlineLoadable
   */
  public java.util.Date getEmaUpd() throws FieldNotInitializedException {
    if (emaUpd != null) return emaUpd;
    else throw new FieldNotInitializedException("EmaUpd");
  }

  /**
   * Access method for the EmaID property.
   *
   * @return the current value of the EmaID property
   * @see com.miriro.frontline.FlContext
   * @see com.miriro.frontline.FrontlineLoadable
   */
  @Override
  public String getID() throws FieldNotInitializedException {
    if (emaID != null && !"".equals(emaID)) return emaID;
    else {
      emaID = null;
      throw new FieldNotInitializedException("EmaID");
    }
  }

  /**
   * Access method for the EmaMbm property.
   *
   * @return the current value of the EmaMbm property
   * @see com.miriro.frontline.FlContext
   * @see com.miriro.frontline.FrontlineLoadable
   */
  public int getMbm() throws FieldNotInitializedException {
    if (emaMbm != Integer.MIN_VALUE) return emaMbm;
    else throw new FieldNotInitializedException("EmaMbm");
  }

  /**
   * Access method for the EmaMbs property.
   *
   * @return the current value of the EmaMbs property
   * @see com.miriro.frontline.FlContext
   * @see com.miriro.frontline.FrontlineLoadable
   */
  public int getMbs() throws FieldNotInitializedException {
    if (emaMbs != Integer.MIN_VALUE) return emaMbs;
    else throw new FieldNotInitializedException("EmaMbs");
  }

  /**
   * Access method for the EmaModID property.
   *
   * @return the current value of the EmaModID property
   * @see com.miriro.frontline.FlContext
   * @see com.miriro.frontline.FrontlineLoadable
   */
  @Override
  public String getModID() throws FieldNotInitializedException {
    if (emaModID != null && !"".equals(emaModID)) return emaModID;
    else {
      emaModID = null;
      throw new FieldNotInitializedException("EmaModID");
    }
  }

  /**
   * Access method for the EmaUpd property.
   *
   * @return the current value of the EmaUpd property
   * @see com.miriro.frontline.FlContext
   * @see com.miriro.frontline.FrontlineLoadable
   */
  @Override
  public java.util.Date getUpd() throws FieldNotInitializedException {
    if (emaUpd != null) return emaUpd;
    else throw new FieldNotInitializedException("EmaUpd");
  }

  /**
   * Returns all EMailing objects
   */
  public static Vector list(FlContext context) throws SyntaxException, FrontlineException {
    // Every list overload only fills in defaults: table EMailing, no query, no order, range 0 to 0
    // and andThenOr false.
    return list(context, "EMailing", (String[][]) null, null, 0, 0, false);
  }

  /**
   * Returns the EMailing objects that match the given query
   */
  public static Vector list(FlContext context, String[][] query) throws SyntaxException, FrontlineException {
    return list(context, "EMailing", query, null, 0, 0, false);
  }

  /**
   * Returns the EMailing objects that match the given query
   */
  public static Vector list(FlContext context, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
    return list(context, "EMailing", query, orderBy, 0, 0, false);
  }

  /**
   * Returns the EMailing objects that match the given query, ordered by "orderBy", and limited to the objects from index "beginIndex" to "endIndex".
   * You can pass "0" as the value of beginIndex and endIndex if you want to get all objects in the specified range.
   */
  public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return list(context, "EMailing", query, orderBy, beginIndex, nbEntry, false);
  }

  /**
   * Returns the EMailing objects that match the given query, ordered by "orderBy", and limited to the objects from index "beginIndex" to "endIndex".
   * If the flag andThenOr is set to true, then use a AND between 2 set of conditions on the same array otherwise (when andThenOr = false) use a OR
   * You can pass "0" as the value of beginIndex and endIndex if you want to get all objects in the specified range.
   */
  public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
    return list(context, "EMailing", query, orderBy, beginIndex, nbEntry, andThenOr);
  }

  /**
   * Returns the EMailing objects that match the given query. The conditions array is filled with AND's if andThenOr is true otherwise OR's
   */
  public static Vector list(FlContext context, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
    return list(context, "EMailing", query, orderBy, 0, 0, andThenOr);
  }

  /**
   * Returns the EMailing objects that match the given query, limited to the objects from index "beginIndex" to "endIndex".
   * You can pass "0" as the value of beginIndex and endIndex if you want to get all objects in the specified range.
   */
  public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return list(context, "EMailing", query, null, beginIndex, nbEntry, false);
  }

  /**
   * Returns the EMailing objects that match the given query, limited to the objects from index "beginIndex" to "endIndex".
   * If the flag andThenOr is set to true, then use a AND between 2 set of conditions on the same array otherwise (when andThenOr = false) use a OR
   * You can pass "0" as the value of beginIndex and endIndex if you want to get all objects in the specified range.
   */
  public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
    return list(context, "EMailing", query, null, beginIndex, nbEntry, andThenOr);
  }

  /**
   * Returns the EMailing objects that match the given query. The conditions array is filled with AND's if andThenOr is true otherwise OR's
   */
  public static Vector list(FlContext context, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
    return list(context, "EMailing", query, null, 0, 0, andThenOr);
  }

  /**
   * Returns all EMailing objects, ordered by "orderBy"
   */
  public static Vector list(FlContext context, String[] orderBy) throws SyntaxException, FrontlineException {
    return list(context, "EMailing", (String[][]) null, orderBy, 0, 0, false);
  }

  /**
   * Returns all EMailing objects, ordered by "orderBy", and limited to the objects from index "beginIndex" to "endIndex".
   * You can pass "0" as the value of beginIndex and endIndex if you want to get all objects in the specified range.
   */
  public static Vector list(FlContext context, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return list(context, "EMailing", (String[][]) null, orderBy, beginIndex, nbEntry, false);
  }

  /**
   * Returns all EMailing objects, limited to the objects from index "beginIndex" to "endIndex".
   * You can pass "0" as the value of beginIndex and endIndex if you want to get all objects in the specified range.
   */
  public static Vector list(FlContext context, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return list(context, "EMailing", (String[][]) null, null, beginIndex, nbEntry, false);
  }

  /**
   * Returns all EMailing objects
   */
  public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
    return list(session, "EMailing", (String[][]) null, null, 0, 0, false);
  }

  /**
   * Returns the EMailing objects that match the given query
   */
  public static Vector list(HttpSession session, String[][] query) throws SyntaxException, FrontlineException {
    return list(session, "EMailing", query, null, 0, 0, false);
  }

  /**
   * Returns the EMailing objects that match the given query
   */
  public static Vector list(HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
    return list(session, "EMailing", query, orderBy, 0, 0, false);
  }

  /**
   * Returns the EMailing objects that match the given query, ordered by "orderBy", and limited to the objects from index "beginIndex" to "endIndex".
   * You can pass "0" as the value of beginIndex and endIndex if you want to get all objects in the specified range.
   */
  public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return list(session, "EMailing", query, orderBy, beginIndex, nbEntry, false);
  }

  /**
   * Returns the EMailing objects that match the given query, ordered by "orderBy", and limited to the objects from index "beginIndex" to "endIndex".
   * If the flag andThenOr is set to true, then use a AND between 2 set of conditions on the same array otherwise (when andThenOr = false) use a OR
   * You can pass "0" as the value of beginIndex and endIndex if you want to get all objects in the specified range.
   */
  public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
    return list(session, "EMailing", query, orderBy, beginIndex, nbEntry, andThenOr);
  }

  /**
   * Returns the EMailing objects that match the given query. The conditions array is filled with AND's if andThenOr is true otherwise OR's
   */
  public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
    return list(session, "EMailing", query, orderBy, 0, 0, andThenOr);
  }

  /**
   * Returns the EMailing objects that match the given query, limited to the objects from index "beginIndex" to "endIndex".
   * You can pass "0" as the value of beginIndex and endIndex if you want to get all objects in the specified range.
   */
  public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return list(session, "EMailing", query, null, beginIndex, nbEntry, false);
  }

  /**
   * Returns the EMailing objects that match the given query, limited to the objects from index "beginIndex" to "endIndex".
   * If the flag andThenOr is set to true, then use a AND between 2 set of conditions on the same array otherwise (when andThenOr = false) use a OR
   * You can pass "0" as the value of beginIndex and endIndex if you want to get all objects in the specified range.
   */
  public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
    return list(session, "EMailing", query, null, beginIndex, nbEntry, andThenOr);
  }

  /**
   * Returns the EMailing objects that match the given query. The conditions array is filled with AND's if andThenOr is true otherwise OR's
   */
  public static Vector list(HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
    return list(session, "EMailing", query, null, 0, 0, andThenOr);
  }

  /**
   * Returns all EMailing objects, ordered by "orderBy"
   */
  public static Vector list(HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException {
    return list(session, "EMailing", (String[][]) null, orderBy, 0, 0, false);
  }

  /**
   * Returns all EMailing objects, ordered by "orderBy", and limited to the objects from index "beginIndex" to "endIndex".
   * You can pass "0" as the value of beginIndex and endIndex if you want to get all objects in the specified range.
   */
  public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return list(session, "EMailing", (String[][]) null, orderBy, beginIndex, nbEntry, false);
  }

  /**
   * Returns all EMailing objects, limited to the objects from index "beginIndex" to "endIndex".
   * You can pass "0" as the value of beginIndex and endIndex if you want to get all objects in the specified range.
   */
  public static Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return list(session, "EMailing", (String[][]) null, null, beginIndex, nbEntry, false);
  }

  /**
   * Returns the summaries of all EMailing objects, for a list of columns
   * @param context app context required to access the database
   * @param fields The names of the columns whose values are requested
   * @return a vector of hashtables, each entry representing a row as a hashtable. The column values in each hashtable are indexed on the column names
   */
  public static Vector listSummary(FlContext context, String[] fields) throws SyntaxException, FrontlineException {
    // Every listSummary overload only fills in the same defaults as the list overloads, with the
    // requested fields added.
    return listSummary(context, "EMailing", fields, (String[][]) null, null, 0, 0, false);
  }

  /**
   * Returns the summaries of the EMailing objects that match the given query, for a list of columns
   * @param fields The names of the columns whose values are requested
   * @return a vector of hashtables, each entry representing a row as a hashtable. The column values in each hashtable are indexed on the column names
   */
  public static Vector listSummary(FlContext context, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
    return listSummary(context, "EMailing", fields, query, null, 0, 0, false);
  }

  /**
   * Returns the summaries of the EMailing objects that match the given query, ordered by "orderBy", for a list of columns
   * @param fields The names of the columns whose values are requested
   * @param orderBy The names of the table columns to order by
   * @return a vector of hashtables, each entry representing a row as a hashtable. The column values in each hashtable are indexed on the column names
   */
  public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
    return listSummary(context, "EMailing", fields, query, orderBy, 0, 0, false);
  }

  /**
   * Returns the summaries of the EMailing objects that match the given query, ordered by "orderBy" and limited to the values from index "beginIndex" to "endIndex" (this range is inclusive), for a list of columns
   * @param fields The names of the columns whose values are requested
   * @param query The query to use on the columns in order to filter the result set
   * @param orderBy The names of the table columns to order by
   * @param beginIndex The index of the first row to return
   * @param nbEntry The index of the last row to return
   * @return a vector of hashtables, each entry representing a row as a hashtable. The column values in each hashtable are indexed on the column names
   */
  public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return listSummary(context, "EMailing", fields, query, orderBy, beginIndex, nbEntry, false);
  }

  /**
   * Returns the summaries of the EMailing objects that match the given query, ordered by "orderBy" and limited to the values from index "beginIndex" to "endIndex" (this range is inclusive), built with OR or AND depending of the boolean flag, for a list of columns
   * @param fields The names of the columns whose values are requested
   * @param query The query to use on the columns in order to filter the result set
   * @param orderBy The names of the table columns to order by
   * @param beginIndex the index of the first row of the range to return
   * @param nbEntry the index of the last row of the range to return
   * @param andThenOr a boolean value to indicate if the conditions inside query lines are AND or OR
   * @return a vector of hashtables, each entry representing a row as a hashtable. The column values in each hashtable are indexed on the column names
   */
  public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
    return listSummary(context, "EMailing", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
  }

  /**
   * Returns the summaries of the EMailing objects that match the given query, ordered by "orderBy", for a list of columns
   * @param fields The names of the columns whose values are requested
   * @param query The query to use on the columns in order to filter the result set
   * @param orderBy The names of the table columns to order by
   * @param andThenOr a boolean value to indicate if the conditions inside query lines are AND or OR
   * @return a vector of hashtables, each entry representing a row as a hashtable. The column values in each hashtable are indexed on the column names
   */
  public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
    return listSummary(context, "EMailing", fields, query, orderBy, 0, 0, andThenOr);
  }

  /**
   * Returns the summaries of the EMailing objects that match the given query and limited to the values from index "beginIndex" to "endIndex" (this range is inclusive), for a list of columns
   * @param fields The names of the columns whose values are requested
   * @param query The query to use on the columns in order to filter the result set
   * @param beginIndex the index of the first row of the range to return
   * @param nbEntry the index of the last row of the range to return
   * @return a vector of hashtables, each entry representing a row as a hashtable. The column values in each hashtable are indexed on the column names
   */
  public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return listSummary(context, "EMailing", fields, query, null, beginIndex, nbEntry, false);
  }

  /**
   * Returns the summaries of the EMailing objects that match the given query and limited to the values from index "beginIndex" to "endIndex" (this range is inclusive), built with OR or AND depending of the boolean flag, for a list of columns
   * @param fields The names of the columns whose values are requested
   * @param query The query to use on the columns in order to filter the result set
   * @param beginIndex the index of the first row of the range to return
   * @param nbEntry the index of the last row of the range to return
   * @param andThenOr a boolean value to indicate if the conditions inside query lines are AND or OR
   * @return a vector of hashtables, each entry representing a row as a hashtable. The column values in each hashtable are indexed on the column names
   */
  public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
    return listSummary(context, "EMailing", fields, query, null, beginIndex, nbEntry, andThenOr);
  }

  /**
   * Returns the summaries of the EMailing objects that match the given query, for a list of columns
   * @param fields The names of the columns whose values are requested
   * @param query The query to use on the columns in order to filter the result set
   * @param andThenOr a boolean value to indicate if the conditions inside query lines are AND or OR
   * @return a vector of hashtables, each entry representing a row as a hashtable. The column values in each hashtable are indexed on the column names
   */
  public static Vector listSummary(FlContext context, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
    return listSummary(context, "EMailing", fields, query, null, 0, 0, andThenOr);
  }

  /**
   * Returns the summaries of all EMailing objects, ordered by "orderBy", for a list of columns
   * @param fields The names of the columns whose values are requested
   * @param orderBy The names of the table columns to order by
   * @return a vector of hashtables, each entry representing a row as a hashtable. The column values in each hashtable are indexed on the column names
   */
  public static Vector listSummary(FlContext context, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
    return listSummary(context, "EMailing", fields, (String[][]) null, orderBy, 0, 0, false);
  }

  /**
   * Returns the summaries of all EMailing objects, ordered by "orderBy" and limited to the values from index "beginIndex" to "endIndex" (this range is inclusive), for a list of columns
   * @param fields The names of the columns whose values are requested
   * @param orderBy The names of the table columns to order by
   * @param beginIndex the index of the first row of the range to return
   * @param nbEntry the index of the last row of the range to return
   * @return a vector of hashtables, each entry representing a row as a hashtable. The column values in each hashtable are indexed on the column names
   */
  public static Vector listSummary(FlContext context, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return listSummary(context, "EMailing", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
  }

  /**
   * Returns the summaries of all EMailing objects, limited to the values from index "beginIndex" to "endIndex" (this range is inclusive), for a list of columns
   * @param fields The names of the columns whose values are requested
   * @param beginIndex the index of the first row of the range to return
   * @param nbEntry the index of the last row of the range to return
   * @return a vector of hashtables, each entry representing a row as a hashtable. The column values in each hashtable are indexed on the column names
   */
  public static Vector listSummary(FlContext context, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return listSummary(context, "EMailing", fields, (String[][]) null, null, beginIndex, nbEntry, false);
  }

  /**
   * Returns the summaries of all EMailing objects, for a list of columns
   * @param session HttpSession required to get the context and to access the database
   * @param fields The names of the columns whose values are requested
   * @return a vector of hashtables, each entry representing a row as a hashtable. The column values in each hashtable are indexed on the column names
   */
  public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException {
    return listSummary(session, "EMailing", fields, (String[][]) null, null, 0, 0, false);
  }

  /**
   * Returns the summaries of the EMailing objects that match the given query, for a list of columns
   * @param session HttpSession required to get the context and to access the database
   * @param fields The names of the columns whose values are requested
   * @param query The query to use on the columns in order to filter the result set
   * @return a vector of hashtables, each entry representing a row as a hashtable. The column values in each hashtable are indexed on the column names
   */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
    return listSummary(session, "EMailing", fields, query, null, 0, 0, false);
  }

  /**
   * Returns the summaries of the EMailing objects that match the given query, ordered by "orderBy", for a list of columns
   * @param session HttpSession required to get the context and to access the database
   * @param fields The names of the columns whose values are requested
   * @param query The query to use on the columns in order to filter the result set
   * @param orderBy The names of the table columns to order by
   * @return a vector of hashtables, each entry representing a row as a hashtable. The column values in each hashtable are indexed on the column names
   */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
    return listSummary(session, "EMailing", fields, query, orderBy, 0, 0, false);
  }

  /**
   * Returns the summaries of the EMailing objects that match the given query, ordered by "orderBy" and limited to the values from index "beginIndex" to "endIndex" (this range is inclusive), for a list of columns
   * @param session HttpSession required to get the context and to access the database
   * @param fields The names of the columns whose values are requested
   * @param query The query to use on the columns in order to filter the result set
   * @param orderBy The names of the table columns to order by
   * @param beginIndex the index of the first row of the range to return
   * @param nbEntry the index of the last row of the range to return
   * @return a vector of hashtables, each entry representing a row as a hashtable. The column values in each hashtable are indexed on the column names
   */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return listSummary(session, "EMailing", fields, query, orderBy, beginIndex, nbEntry, false);
  }

  /**
   * Returns the summaries of the EMailing objects that match the given query, ordered by "orderBy" and limited to the values from index "beginIndex" to "endIndex" (this range is inclusive), built with OR or AND depending of the boolean flag, for a list of columns
   * @param session HttpSession required to get the context and to access the database
   * @param fields The names of the columns whose values are requested
   * @param query The query to use on the columns in order to filter the result set
   * @param orderBy The names of the table columns to order by
   * @param beginIndex the index of the first row of the range to return
   * @param nbEntry the index of the last row of the range to return
   * @param andThenOr a boolean value to indicate if the conditions inside query lines are AND or OR
   * @return a vector of hashtables, each entry representing a row as a hashtable. The column values in each hashtable are indexed on the column names
   */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
    return listSummary(session, "EMailing", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
  }

  /**
   * Returns the summaries of the EMailing objects that match the given query, ordered by "orderBy", for a list of columns
   * @param session HttpSession required to get the context and to access the database
   * @param fields The names of the columns whose values are requested
   * @param query The query to use on the columns in order to filter the result set
   * @param orderBy The names of the table columns to order by
   * @param andThenOr a boolean value to indicate if the conditions inside query lines are AND or OR
   * @return a vector of hashtables, each entry representing a row as a hashtable. The column values in each hashtable are indexed on the column names
   */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
    return listSummary(session, "EMailing", fields, query, orderBy, 0, 0, andThenOr);
  }

  /**
   * Returns the summaries of the EMailing objects that match the given query and limited to the values from index "beginIndex" to "endIndex" (this range is inclusive), for a list of columns
   * @param session HttpSession required to get the context and to access the database
   * @param fields The names of the columns whose values are requested
   * @param query The query to use on the columns in order to filter the result set
   * @param beginIndex the index of the first row of the range to return
   * @param nbEntry the index of the last row of the range to return
   * @return a vector of hashtables, each entry representing a row as a hashtable. The column values in each hashtable are indexed on the column names
   */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return listSummary(session, "EMailing", fields, query, null, beginIndex, nbEntry, false);
  }

  /**
   * Returns the summaries of the EMailing objects that match the given query and limited to the values from index "beginIndex" to "endIndex" (this range is inclusive), built with OR or AND depending of the boolean flag, for a list of columns
   * @param session HttpSession required to get the context and to access the database
   * @param fields The names of the columns whose values are requested
   * @param query The query to use on the columns in order to filter the result set
   * @param beginIndex the index of the first row of the range to return
   * @param nbEntry the index of the last row of the range to return
   * @param andThenOr a boolean value to indicate if the conditions inside query lines are AND or OR
   * @return a vector of hashtables, each entry representing a row as a hashtable. The column values in each hashtable are indexed on the column names
   */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
    return listSummary(session, "EMailing", fields, query, null, beginIndex, nbEntry, andThenOr);
  }

  /**
   * Returns the summaries of the EMailing objects that match the given query, for a list of columns
   * @param session HttpSession required to get the context and to access the database
   * @param fields The names of the columns whose values are requested
   * @param query The query to use on the columns in order to filter the result set
   * @param andThenOr a boolean value to indicate if the conditions inside query lines are AND or OR
   * @return a vector of hashtables, each entry representing a row as a hashtable. The column values in each hashtable are indexed on the column names
   */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
    return listSummary(session, "EMailing", fields, query, null, 0, 0, andThenOr);
  }

  /**
   * Returns the summaries of all EMailing objects, ordered by "orderBy", for a list of columns
   * @param session HttpSession required to get the context and to access the database
   * @param fields The names of the columns whose values are requested
   * @param orderBy The names of the table columns to order by
   * @return a vector of hashtables, each entry representing a row as a hashtable. The column values in each hashtable are indexed on the column names
   */
  public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
    return listSummary(session, "EMailing", fields, (String[][]) null, orderBy, 0, 0, false);
  }

  /**
   * Returns the summaries of all EMailing objects, ordered by "orderBy" and limited to the values from index "beginIndex" to "endIndex" (this range is inclusive), for a list of columns
   * @param session HttpSession required to get the context and to access the database
   * @param fields The names of the columns whose values are requested
   * @param orderBy The names of the table columns to order by
   * @param beginIndex the index of the first row of the range to return
   * @param nbEntry the index of the last row of the range to return
   * @return a vector of hashtables, each entry representing a row as a hashtable. The column values in each hashtable are indexed on the column names
   */
  public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return listSummary(session, "EMailing", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
  }

  /**
   * Returns the summaries of all EMailing objects, limited to the values from index "beginIndex" to "endIndex" (this range is inclusive), for a list of columns
   * @param session HttpSession required to get the context and to access the database
   * @param fields The names of the columns whose values are requested
   * @param beginIndex the index of the first row of the range to return
   * @param nbEntry the index of the last row of the range to return
   * @return a vector of hashtables, each entry representing a row as a hashtable. The column values in each hashtable are indexed on the column names
   */
  public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return listSummary(session, "EMailing", fields, (String[][]) null, null, beginIndex, nbEntry, false);
  }

  /**
   * Sets the standard properties of this bean using the parameters present in request
   *
   * @param request the request containing parameters
   */
  @Override
  public void populateStandardsFromRequest(HttpServletRequest request) throws com.miriro.frontline.FrontlineException {
    // Each field follows three rules. If its parameter is in the request, the field takes that
    // value. If the parameter is absent but the field is named in $$presentFields, the field is
    // cleared. Otherwise the field keeps its current value. Blank values become null, or
    // Integer.MIN_VALUE for numbers.
    Enumeration names = request.getParameterNames();
    String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
    // "|" is the default separator for both $$presentFields and multivalued parameters.
    if (multivalSeparator == null) multivalSeparator = "|";
    Vector presentFields = Utils.explodeList(Utils.translateParam(context, (request.getParameter("$$presentFields"))), multivalSeparator);
    Vector attributeNames = new Vector();

    while (names.hasMoreElements()) attributeNames.addElement(names.nextElement());

    if (attributeNames.contains("EmaName")) {
      String param = Utils.translateParam(context, request.getParameter("EmaName")).trim();
      emaName = param.equals("") ? null : param;
    } else if (presentFields.contains("EmaName")) emaName = null;

    if (attributeNames.contains("EmaSentDate")) {
      String param = Utils.translateParam(context, request.getParameter("EmaSentDate")).trim();
      try {
        // Dates are parsed by Utils.formatDateFromWeb with the session. A parse failure aborts the
        // whole call, leaving the fields handled before it already changed.
        emaSentDate = param.equals("") ? null : Utils.formatDateFromWeb(session, param);
      } catch (DateParseException dpe) {
        throw new FrontlineException("Cannot parse entCusDat1 field value as a Date");
      }
    } else if (presentFields.contains("EmaSentDate")) emaSentDate = null;

    if (attributeNames.contains("EmaDate")) {
      String param = Utils.translateParam(context, request.getParameter("EmaDate")).trim();
      try {
        emaDate = param.equals("") ? null : Utils.formatDateFromWeb(session, param);
      } catch (DateParseException dpe) {
        throw new FrontlineException("Cannot parse emaDate field value as a Date");
      }
    } else if (presentFields.contains("EmaDate")) emaDate = null;

    if (attributeNames.contains("EmaPopID")) {
      String param = Utils.translateParam(context, request.getParameter("EmaPopID")).trim();
      emaPopID = param.equals("") ? null : param;
    } else if (presentFields.contains("EmaPopID")) emaPopID = null;

    if (attributeNames.contains("EmaHtmlMsgID")) {
      String param = Utils.translateParam(context, request.getParameter("EmaHtmlMsgID")).trim();
      emaHtmlMsgID = param.equals("") ? null : param;
    } else if (presentFields.contains("EmaHtmlMsgID")) emaHtmlMsgID = null;

    if (attributeNames.contains("EmaSender")) {
      String param = Utils.translateParam(context, request.getParameter("EmaSender")).trim();
      emaSender = param.equals("") ? null : param;
    } else if (presentFields.contains("EmaSender")) emaSender = null;

    if (attributeNames.contains("EmaStateID")) {
      String param = Utils.translateParam(context, request.getParameter("EmaStateID")).trim();
      emaStateID = param.equals("") ? null : param;
    } else if (presentFields.contains("EmaStateID")) emaStateID = null;

    if (attributeNames.contains("EmaSenderID")) {
      String param = Utils.translateParam(context, request.getParameter("EmaSenderID")).trim();
      emaSenderID = param.equals("") ? null : param;
    } else if (presentFields.contains("EmaSenderID")) emaSenderID = null;

    if (attributeNames.contains("EmaHtmlCtlGrpID")) {
      String params[] = Utils.translateParameterValues(context, request.getParameterValues("EmaHtmlCtlGrpID"));
      Vector newValues = new Vector();
      // Values are trimmed one by one. A single submitted value is then treated as a packed list
      // and split on the separator, e.g. "a|b|c" gives three entries. Several submitted values are
      // kept one per entry.
      for (int i = 0; i < params.length; i++) newValues.addElement(params[i].trim());
      if (newValues.size() == 1) newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
      Vector values = new Vector();
      for (int i = 0; i < newValues.size(); i++) {
        String param = (String) newValues.elementAt(i);
        // Blank entries are dropped. A list that ends up empty is stored as null, which the
        // getters treat as unset.
        if (!(param == null || "".equals(param))) values.addElement(param);
      }
      if (values.size() == 0) emaHtmlCtlGrpID = null;
      else emaHtmlCtlGrpID = values;
    } else if (presentFields.contains("EmaHtmlCtlGrpID")) emaHtmlCtlGrpID = null;

    if (attributeNames.contains("EmaTextCtlGrpID")) {
      String params[] = Utils.translateParameterValues(context, request.getParameterValues("EmaTextCtlGrpID"));
      Vector newValues = new Vector();
      for (int i = 0; i < params.length; i++) newValues.addElement(params[i].trim());
      if (newValues.size() == 1) newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
      Vector values = new Vector();
      for (int i = 0; i < newValues.size(); i++) {
        String param = (String) newValues.elementAt(i);
        if (!(param == null || "".equals(param))) values.addElement(param);
      }
      if (values.size() == 0) emaTextCtlGrpID = null;
      else emaTextCtlGrpID = values;
    } else if (presentFields.contains("EmaTextCtlGrpID")) emaTextCtlGrpID = null;

    if (attributeNames.contains("EmaTextMsgID")) {
      String param = Utils.translateParam(context, request.getParameter("EmaTextMsgID")).trim();
      emaTextMsgID = param.equals("") ? null : param;
    } else if (presentFields.contains("EmaTextMsgID")) emaTextMsgID = null;

    if (attributeNames.contains("EmaNltID")) {
      String params[] = Utils.translateParameterValues(context, request.getParameterValues("EmaNltID"));
      Vector newValues = new Vector();
      for (int i = 0; i < params.length; i++) newValues.addElement(params[i].trim());
      if (newValues.size() == 1) newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
      Vector values = new Vector();
      for (int i = 0; i < newValues.size(); i++) {
        String param = (String) newValues.elementAt(i);
        if (!(param == null || "".equals(param))) values.addElement(param);
      }
      if (values.size() == 0) emaNltID = null;
      else emaNltID = values;
    } else if (presentFields.contains("EmaNltID")) emaNltID = null;

    if (attributeNames.contains("EmaPopTypID")) {
      String param = Utils.translateParam(context, request.getParameter("EmaPopTypID")).trim();
      emaPopTypID = param.equals("") ? null : param;
    } else if (presentFields.contains("EmaPopTypID")) emaPopTypID = null;

    if (attributeNames.contains("EmaTagName")) {
      String param = Utils.translateParam(context, request.getParameter("EmaTagName")).trim();
      emaTagName = param.equals("") ? null : param;
    } else if (presentFields.contains("EmaTagName")) emaTagName = null;

    if (attributeNames.contains("EmaReplyTo")) {
      String param = Utils.translateParam(context, request.getParameter("EmaReplyTo")).trim();
      emaReplyTo = param.equals("") ? null : param;
    } else if (presentFields.contains("EmaReplyTo")) emaReplyTo = null;

    if (attributeNames.contains("EmaReplyToID")) {
      String param = Utils.translateParam(context, request.getParameter("EmaReplyToID")).trim();
      emaReplyToID = param.equals("") ? null : param;
    } else if (presentFields.contains("EmaReplyToID")) emaReplyToID = null;

    if (attributeNames.contains("EmaNbToSend")) {
      String param = Utils.translateParam(context, request.getParameter("EmaNbToSend")).trim();
      try {
        // Numbers are parsed by Utils.formatNumberFromWeb with the session, and intValue() reduces
        // the parsed value to an int. A blank value stores the Integer.MIN_VALUE marker.
        emaNbToSend = param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
      } catch (java.text.ParseException pe) {
        throw new FrontlineException("Cannot parse emaNbToSend field value as a Number");
      }
    } else if (presentFields.contains("EmaNbToSend")) emaNbToSend = Integer.MIN_VALUE;

    if (attributeNames.contains("EmaInmailServer")) {
      String param = Utils.translateParam(context, request.getParameter("EmaInmailServer")).trim();
      emaInmailServer = param.equals("") ? null : param;
    } else if (presentFields.contains("EmaInmailServer")) emaInmailServer = null;

    if (attributeNames.contains("EmaInmailProtocol")) {
      String param = Utils.translateParam(context, request.getParameter("EmaInmailProtocol")).trim();
      try {
        emaInmailProtocol = param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
      } catch (java.text.ParseException pe) {
        throw new FrontlineException("Cannot parse emaInmailProtocol field value as a Number");
      }
    } else if (presentFields.contains("EmaInmailProtocol")) emaInmailProtocol = Integer.MIN_VALUE;

    if (attributeNames.contains("EmaInmailLogin")) {
      String param = Utils.translateParam(context, request.getParameter("EmaInmailLogin")).trim();
      emaInmailLogin = param.equals("") ? null : param;
    } else if (presentFields.contains("EmaInmailLogin")) emaInmailLogin = null;

    if (attributeNames.contains("EmaInmailPassword")) {
      String param = Utils.translateParam(context, request.getParameter("EmaInmailPassword")).trim();
      emaInmailPassword = param.equals("") ? null : param;
    } else if (presentFields.contains("EmaInmailPassword")) emaInmailPassword = null;

    //EmaNbStatus0
    if (attributeNames.contains("EmaNbStatus0")) {
      String param = Utils.translateParam(context, request.getParameter("EmaNbStatus0")).trim();
      try {
        emaNbStatus0 = param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
      } catch (java.text.ParseException pe) {
        throw new FrontlineException("Cannot parse EmaNbStatus0 field value as a Number");
      }
    } else if (presentFields.contains("EmaNbStatus0")) emaNbStatus0 = Integer.MIN_VALUE;
    //EmaNbStatus1
    if (attributeNames.contains("EmaNbStatus1")) {
      String param = Utils.translateParam(context, request.getParameter("EmaNbStatus1")).trim();
      try {
        emaNbStatus1 = param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
      } catch (java.text.ParseException pe) {
        throw new FrontlineException("Cannot parse EmaNbStatus1 field value as a Number");
      }
    } else if (presentFields.contains("EmaNbStatus1")) emaNbStatus1 = Integer.MIN_VALUE;

    //EmaNbStatus2
    if (attributeNames.contains("EmaNbStatus2")) {
      String param = Utils.translateParam(context, request.getParameter("EmaNbStatus2")).trim();
      try {
        emaNbStatus2 = param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
      } catch (java.text.ParseException pe) {
        throw new FrontlineException("Cannot parse EmaNbStatus2 field value as a Number");
      }
    } else if (presentFields.contains("EmaNbStatus2")) emaNbStatus2 = Integer.MIN_VALUE;

    //EmaNbStatus3
    if (attributeNames.contains("EmaNbStatus3")) {
      String param = Utils.translateParam(context, request.getParameter("EmaNbStatus3")).trim();
      try {
        emaNbStatus3 = param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
      } catch (java.text.ParseException pe) {
        throw new FrontlineException("Cannot parse EmaNbStatus3 field value as a Number");
      }
    } else if (presentFields.contains("EmaNbStatus3")) emaNbStatus3 = Integer.MIN_VALUE;

    //EmaNbStatus4
    if (attributeNames.contains("EmaNbStatus4")) {
      String param = Utils.translateParam(context, request.getParameter("EmaNbStatus4")).trim();
      try {
        emaNbStatus4 = param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
      } catch (java.text.ParseException pe) {
        throw new FrontlineException("Cannot parse EmaNbStatus4 field value as a Number");
      }
    } else if (presentFields.contains("EmaNbStatus4")) emaNbStatus4 = Integer.MIN_VALUE;

    //EmaNbStatus5
    if (attributeNames.contains("EmaNbStatus5")) {
      String param = Utils.translateParam(context, request.getParameter("EmaNbStatus5")).trim();
      try {
        emaNbStatus5 = param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
      } catch (java.text.ParseException pe) {
        throw new FrontlineException("Cannot parse EmaNbStatus5 field value as a Number");
      }
    } else if (presentFields.contains("EmaNbStatus5")) emaNbStatus5 = Integer.MIN_VALUE;
  }

  /**
   * Sets the standards properties using the resultset rs
   */
  @Override
  public void populateStandardsFromRS(java.sql.ResultSet rs) throws java.sql.SQLException, FrontlineException {
    // Strings are trimmed and a NULL column stays null. Unlike the setters, a value that is blank
    // after trimming stays an empty string.
    DataDictionary dico = getContext().getDataDictionary();
    emaID = rs.getString("EmaID");
    emaID = emaID == null ? null : emaID.trim();
    emaName = rs.getString("EmaName");
    emaName = emaName == null ? null : emaName.trim();
    emaSentDate = rs.getTimestamp("EmaSentDate");
    emaDate = rs.getTimestamp("EmaDate");
    emaPopID = rs.getString("EmaPopID");
    emaPopID = emaPopID == null ? null : emaPopID.trim();
    emaHtmlMsgID = rs.getString("EmaHtmlMsgID");
    emaHtmlMsgID = emaHtmlMsgID == null ? null : emaHtmlMsgID.trim();
    emaSender = rs.getString("EmaSender");
    emaSender = emaSender == null ? null : emaSender.trim();
    emaStateID = rs.getString("EmaStateID");
    emaStateID = emaStateID == null ? null : emaStateID.trim();
    emaSenderID = rs.getString("EmaSenderID");
    emaSenderID = emaSenderID == null ? null : emaSenderID.trim();
    try {
      // Multivalued fields are read by a separate lookup keyed by EmaID. A failure there aborts
      // the whole populate call.
      emaHtmlCtlGrpID = dbGetMultival(dico.getFieldByName("EmaHtmlCtlGrpID"), rs.getString("EmaID"));
    } catch (FrontlineException ex) {
      throw new FrontlineException("[EMailingBean.populateFromRS()] unable to retrieve multival value for field EmaHtmlCtlGrpID (" + ex.getMessage() + ")");
    } catch (Exception ex) {
      throw new FrontlineException("[EMailingBean.populateFromRS()] unknown exception on retrieving field EmaHtmlCtlGrpID (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
    }
    try {
      emaTextCtlGrpID = dbGetMultival(dico.getFieldByName("EmaTextCtlGrpID"), rs.getString("EmaID"));
    } catch (FrontlineException ex) {
      throw new FrontlineException("[EMailingBean.populateFromRS()] unable to retrieve multival value for field EmaTextCtlGrpID (" + ex.getMessage() + ")");
    } catch (Exception ex) {
      throw new FrontlineException("[EMailingBean.populateFromRS()] unknown exception on retrieving field EmaTextCtlGrpID (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
    }
    emaTextMsgID = rs.getString("EmaTextMsgID");
    emaTextMsgID = emaTextMsgID == null ? null : emaTextMsgID.trim();
    try {
      emaNltID = dbGetMultival(dico.getFieldByName("EmaNltID"), rs.getString("EmaID"));
    } catch (FrontlineException ex) {
      throw new FrontlineException("[EMailingBean.populateFromRS()] unable to retrieve multival value for field EmaNltID (" + ex.getMessage() + ")");
    } catch (Exception ex) {
      throw new FrontlineException("[EMailingBean.populateFromRS()] unknown exception on retrieving field EmaNltID (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
    }
    emaPopTypID = rs.getString("EmaPopTypID");
    emaPopTypID = emaPopTypID == null ? null : emaPopTypID.trim();
    emaTagName = rs.getString("EmaTagName");
    emaTagName = emaTagName == null ? null : emaTagName.trim();
    emaReplyTo = rs.getString("EmaReplyTo");
    emaReplyTo = emaReplyTo == null ? null : emaReplyTo.trim();
    emaReplyToID = rs.getString("EmaReplyToID");
    emaReplyToID = emaReplyToID == null ? null : emaReplyToID.trim();
    emaCreID = rs.getString("EmaCreID");
    emaCreID = emaCreID == null ? null : emaCreID.trim();
    emaModID = rs.getString("EmaModID");
    emaModID = emaModID == null ? null : emaModID.trim();
    emaCrDt = rs.getTimestamp("EmaCrDt");
    emaUpd = rs.getTimestamp("EmaUpd");
    // getInt returns 0 for SQL NULL. wasNull must be checked right after each getInt, before any
    // other column is read, so that Integer.MIN_VALUE can be restored as the unset marker.
    emaMbm = rs.getInt("EmaMbm");
    if (rs.wasNull()) emaMbm = Integer.MIN_VALUE;
    emaMbs = rs.getInt("EmaMbs");
    if (rs.wasNull()) emaMbs = Integer.MIN_VALUE;
    emaInmailServer = rs.getString("EmaInmailServer");
    emaInmailServer = emaInmailServer == null ? null : emaInmailServer.trim();
    emaInmailProtocol = rs.getInt("EmaInmailProtocol");
    if (rs.wasNull()) emaInmailProtocol = Integer.MIN_VALUE;
    emaInmailLogin = rs.getString("EmaInmailLogin");
    emaInmailLogin = emaInmailLogin == null ? null : emaInmailLogin.trim();
    emaInmailPassword = rs.getString("EmaInmailPassword");
    emaInmailPassword = emaInmailPassword == null ? null : emaInmailPassword.trim();
    emaNbToSend = rs.getInt("EmaNbToSend");
    if (rs.wasNull()) emaNbToSend = Integer.MIN_VALUE;
    emaNbStatus0 = rs.getInt("EmaNbStatus0");
    if (rs.wasNull()) emaNbStatus0 = Integer.MIN_VALUE;
    emaNbStatus1 = rs.getInt("EmaNbStatus1");
    if (rs.wasNull()) emaNbStatus1 = Integer.MIN_VALUE;
    emaNbStatus2 = rs.getInt("EmaNbStatus2");
    if (rs.wasNull()) emaNbStatus2 = Integer.MIN_VALUE;
    emaNbStatus3 = rs.getInt("EmaNbStatus3");
    if (rs.wasNull()) emaNbStatus3 = Integer.MIN_VALUE;
    emaNbStatus4 = rs.getInt("EmaNbStatus4");
    if (rs.wasNull()) emaNbStatus4 = Integer.MIN_VALUE;
    emaNbStatus5 = rs.getInt("EmaNbStatus5");
    if (rs.wasNull()) emaNbStatus5 = Integer.MIN_VALUE;
  }

  /**
   * Hook method for user defined actions, after every deletion operations. Does nothing by default.
   */
  @Override
  protected void postDelete() throws FrontlineException {
  }

  /**
   * Hook method for user defined actions, after every loading operations. Does nothing by default.
   */
  @Override
  protected void postLoad() throws FrontlineException {
  }

  /**
   * Hook method for user defined actions, after every save operations. Does nothing by default.
   */
  @Override
  protected void postSave() throws FrontlineException {
  }

  /**
   * Hook method for user defined actions, before every delete operations. Does nothing by default.
   */
  @Override
  protected void preDelete() throws FrontlineException {
  }

  /**
   * Hook method for user defined actions, before every load operations. Does nothing by default.
   */
  @Override
  protected void preLoad() throws FrontlineException {
  }

  /**
   * Hook method for user defined actions, before every save operations. Does nothing by default.
   */
  @Override
  protected void preSave() throws FrontlineException {
  }

  /**
   *       Create a vector containing the email address.
   *
   * @return a vector of address hashtables.
   */
  private Vector retrieveRecipients(Vector tags, boolean isControl) throws FrontlineException {

    // Collects recipient hashtables (address, cty, token, id, type, optional ctl_type and one
    // entry per tag) without sending anything. The tag hashtables are rewritten in place with the
    // column names used in the query.
    Vector vectResult = new Vector();
    DataDictionary dico = null;

    // retrieve field connections ...
    try {
      dico = getContext().getDataDictionary();
    } catch (Exception ex) {
      throw new FrontlineException("[EMailingBean.retrieveRecipients()] unable to connect to data dictionary");
    }

    // object type of the newsletter population
    String popType = null;
    try {
      popType = dico.getRefIdByCode("EmaPopTypID", "POPULATION");
    } catch (Exception ex) {
      throw new FrontlineException("[EMailingBean.retrieveRecipients()] unable to retrieve POPULATION ID");
    }

    // retrieve the intial population

    Vector objs;
    try {

      Hashtable tagNames = new Hashtable();
      objs = null;
      Hashtable row = new Hashtable();
      // emaPopTypID must be set. Any failure in this block is rethrown as FrontlineException by
      // the outer catch.
      boolean isPopulation = emaPopTypID.equals(popType);
      int nbHtmlCtl = (emaHtmlCtlGrpID == null ? 0 : emaHtmlCtlGrpID.size());
      int nbTextCtl = (emaTextCtlGrpID == null ? 0 : emaTextCtlGrpID.size());
      /**
       *  Verify the fields to host the interlocuteurs.
       *
       */

      // set up main fields description
      String[][] rootFields = new String[][]{{"SilID", "SilFstName", "SilName", "SilMail", "SilCtyID", "SilToken"}, {"PerID", "PerFstName", "PerName", "PerMail", "PerCtyID", "PerToken"}, {"JouID", "JouFstName", "JouName", "JouProMail", "JouPerMail"}};
      // Row p of rootFields and mailFields belongs to refPrefixes[p], so the three arrays must
      // stay in the same order. When an object has several mail columns they are tried in the
      // order listed.
      String[][] mailFields = new String[][]{{"SilMail"}, {"PerMail"}, {"JouProMail", "JouPerMail"}};
      // retieve fields connections
      String[] refPrefixes = new String[]{"PpeSilID", "PpePerID", "PpeJouID"};
      String[] prefixes = new String[refPrefixes.length];
      String[] objNames = new String[refPrefixes.length];
      String[] objRadicals = new String[refPrefixes.length];
      Vector[] listFields = new Vector[refPrefixes.length];
      int INDEX_SILHOUETTE = 0;
      int INDEX_PERSON = 1;
      for (int p = 0; p < refPrefixes.length; p++) {
        String objID, objName = null;
        try {
          objID = dico.getFieldByName(refPrefixes[p]).getFldFobID();
          ObjectsBean objBean = dico.getTable("id", objID);
          objNames[p] = objBean.getObjSql();
          objRadicals[p] = objBean.getObjRadical();
          // In population mode each column is read through the population-entry reference, e.g.
          // PpeSilID:SilMail. Otherwise the object table is queried directly.
          if (isPopulation && !isControl) prefixes[p] = refPrefixes[p] + ":";
          else prefixes[p] = "";
          Vector vectFields = new Vector();
          for (int i = 0; i < rootFields[p].length; i++) {
            String fldName = rootFields[p][i];
            try {
              // A root field is kept only when the dictionary lists it under the same object.
              // Unknown fields are dropped silently.
              if (objID.equals(dico.getFieldByName(fldName).getFldObjID()))
                vectFields.addElement(prefixes[p] + fldName);
            } catch (Exception ex) {
            }
          }
          listFields[p] = vectFields;
        } catch (Exception ex) {
          // An object type whose reference field cannot be resolved gets an empty field list and
          // is skipped without stopping the others.
          listFields[p] = new Vector();
          logger.error("[EMailingBean.retrievePopulation()] unable to retrieve fields for object " + objName + " (" + refPrefixes[p] + ")");
        }
      }

      // add tag special fields
      for (int i = 0; i < tags.size(); i++) {
        Hashtable tag = (Hashtable) tags.elementAt(i);
        String tagName = (String) tag.get("TagName");
        for (int p = 0; p < objNames.length; p++) {
          String tagSql = (String) tag.get(objNames[p]);

          if (tagSql != null) {
            // Tag columns use '.' between path steps and the query uses ':'. For example, A.B
            // becomes PpePerID:A:B in population mode.
            tagSql = tagSql.replace('.',':');
            tagSql = prefixes[p] + tagSql;
            if (!listFields[p].contains(tagSql)) listFields[p].addElement(tagSql);

            // do not retrieve the field value if there is a table, but retrieve the table value
            int index = tagSql.lastIndexOf(":");
            String tagField = null;
            if (index >= 0) tagField = tagSql.substring(index + 1);
            else tagField = tagSql;
            // The tag records the :Val form whenever the dictionary knows the field. The query
            // column list keeps the form added above.
            try {
              String tableId = dico.getFieldByName(tagField).getFldTabID();
              tagSql = tagSql + ":Val";
            } catch (Exception ex) {
              // no table: do nothing
            }

            tag.put(objNames[p], tagSql);
          }

        }
        tags.setElementAt(tag, i);
      }

      /**
       *
       * Fetch the information related to the newsletter population.
       *
       */

      // evaluate the number of fields required within the SQL statement
      int nbFields = refPrefixes.length;
      // One slot per reference field plus every collected field, e.g. 3 + 6 + 6 + 5 = 20.
      for (int p = 0; p < refPrefixes.length; p++) nbFields += listFields[p].size();
      Vector htmlCtlIDs = new Vector();
      Vector textCtlIDs = new Vector();
      if (isPopulation && !isControl) {
        String[] fields = new String[nbFields];
        // fill the fields array with field names
        int index = 0;
        for (int p = 0; p < refPrefixes.length; p++) {
          fields[index++] = refPrefixes[p];
          for (int i = 0; i < listFields[p].size(); i++) {
            fields[index++] = (String) listFields[p].elementAt(i);
          }
        }
        String[][] query = new String[1][];
        // Only entries of this population that are not flagged as removed are returned.
        query[0] = new String[]{"PpePopID = " + Utils.formatToSQL(context, emaPopID), "PpeRemoved = 0"};
        objs = PopulationEntryBean.listSummary(getContext(), fields, query);
      } else {
        // case 1: newsletter population
        // case 2: control group specified
        try {
          String[][] query = null;
          Vector[] vectIDs = new Vector[]{new Vector(), new Vector()};

          if (isControl) {
            // prepare the ID list of the customers
            for (int i = 0; i < nbHtmlCtl; i++) {
              Vector ctl = Utils.explodeList((String) emaHtmlCtlGrpID.elementAt(i), ":");
              String ctlID = (String) ctl.elementAt(0);
              // Entries whose object name is Person go to slot 1 and all others to slot 0,
              // matching objNames[0] and objNames[1].
              Vector vectDest = vectIDs["Person".equals((String) ctl.elementAt(1)) ? 1 : 0];
              if (!vectDest.contains(ctlID)) vectDest.addElement(ctlID);
              htmlCtlIDs.addElement(ctlID);
            }
            for (int i = 0; i < nbTextCtl; i++) {
              Vector ctl = Utils.explodeList((String) emaTextCtlGrpID.elementAt(i), ":");
              String ctlID = (String) ctl.elementAt(0);
              Vector vectDest = vectIDs["Person".equals((String) ctl.elementAt(1)) ? 1 : 0];
              if (!vectDest.contains(ctlID)) vectDest.addElement(ctlID);
              textCtlIDs.addElement(ctlID);
            }
          }
          objs = new Vector();
          // Only the first two object types are queried in the control-group and newsletter cases.
          for (int i = 0; i < 2; i++) {
            logger.debug("objNames[i] " + objNames[i]);
            String[] fields = new String[listFields[i].size()];
            fields = (String[]) listFields[i].toArray(fields);
            if (isControl) {
              if (vectIDs[i].size() > 0) {
                query = new String[1][1];
                // With two IDs the condition reads <radical>ID in (x, y), where each of x and y is
                // in formatToSQL form. An empty ID list produces no query.
                query[0][0] = objRadicals[i] + "ID in (";
                for (int k = 0; k < vectIDs[i].size(); k++) {
                  if (k > 0) {
                    query[0][0] = query[0][0] + ", ";
                  }
                  query[0][0] = query[0][0] + Utils.formatToSQL(context, (String) vectIDs[i].elementAt(k));
                }
                query[0][0] = query[0][0] + ")";
                logger.debug("query[0][0] " + query[0][0]);
              } else query = null;

            } else {
              // retrieve nlt lists on one object
              query = new String[emaNltID.size()][1];
              for (int j = 0; j < emaNltID.size(); j++) {
                query[j][0] = objRadicals[i] + "NltID contains (" + Utils.formatToSQL(context, (String) emaNltID.elementAt(j)) + ")";
                logger.debug("query[j][0] " + query[j][0]);
              }
            }
            if (query != null) {
              logger.debug("EmailingBean.retrieveRecipients avant listSummary");
              Utils.showQuery(fields, query);
              objs.addAll(BasicBean.listSummary(getContext(), objNames[i], fields, query, null, 0, 0, false));
              logger.debug("EmailingBean.retrieveRecipients apres listSummary");
            }
          }
        } catch (Exception ex) {
          // A failure here is only logged. objs keeps the rows gathered before the failure, and
          // the method goes on with them.
          logger.error("[EMailing.sendMail()] unknown error while retrieving newsletter population (" + ex.getMessage() + ")");
        }

      }

      /**
       *
       * Do not send 2 times to the same contact.
       *
       */
      // create array and send it
      Vector vectMails = new Vector();
      row = new Hashtable();
      // Each row is scanned for every object type it may carry, as in SendThread.doSend.
      for (int i = 0; i < objs.size(); i++) {
        row = (Hashtable) objs.elementAt(i);

        for (int p = 0; p < refPrefixes.length; p++) {
          String radical = prefixes[p] + objRadicals[p];
          for (int m = 0; m < mailFields[p].length; m++) {
            String mail = (String) row.get(prefixes[p] + mailFields[p][m]);
            if (mail != null) {

              // A mail address is used once per call. Control-group mode lifts this rule so a
              // member of both groups gets one entry per format.
              if (!vectMails.contains(mail) || isControl) {
                vectMails.addElement(mail);

                // ajouter cet objet dans la liste du mailing
                String address = "";
                String id = (String) row.get(radical + "ID");
                String fstName = (String) row.get(radical + "FstName");
                String name = (String) row.get(radical + "Name");
                String mailType = (String) row.get(radical + "CtyID");
                String token = (String) row.get(radical + "Token");

                address = (fstName != null && !fstName.trim().equals("") ? fstName + " " : "");
                address += (name != null && !name.trim().equals("") ? name + " " : "");
                address += ("<" + mail + ">");
                Hashtable hash = new Hashtable();
                // Hashtable refuses null values, so a NULL column leaves that key out of the
                // entry.
                try {
                  hash.put("address", address);
                } catch (NullPointerException ex) {
                }
                try {
                  hash.put("cty", mailType);
                } catch (NullPointerException ex) {
                }
                try {
                  hash.put("token", token);
                } catch (NullPointerException ex) {
                }
                try {
                  hash.put("id", id);
                } catch (NullPointerException ex) {
                }
                try {
                  hash.put("type", objRadicals[p]);
                } catch (NullPointerException ex) {
                }

                if (isControl) {
                  // Members of the html group are marked html, even when they are also in the text
                  // group. The copy added below carries the other format.
                  hash.put("ctl_type", (htmlCtlIDs.contains(id) ? "html" : "text"));
                }
                // A tag value missing from the row is stored as an empty string, so every tag with
                // a column for this object is present in the entry.
                for (int j = 0; j < tags.size(); j++) {
                  Hashtable tag = (Hashtable) tags.elementAt(j);
                  String tagName = (String) tag.get("TagName");
                  String tagSql = (String) tag.get(objNames[p]);

                  if (tagSql != null) {
                    Object tagValue = row.get(tagSql);
                    if (tagValue == null) tagValue = "";
                    hash.put(tagName, tagValue);
                  }
                }
                vectResult.addElement(hash);
                if (isControl) {
                  if (htmlCtlIDs.contains(id) && textCtlIDs.contains(id)) {
                    // duplicate to target both html & text mails if in both control groups
                    hash = new Hashtable(hash);
                    if ("html".equals((String) hash.get("ctl_type"))) hash.put("ctl_type", "text");
                    else hash.put("ctl_type", "html");
                    vectResult.addElement(hash);
                  }
                }
              }
              // Only the first non-null mail field of each object is considered.
              break;
            }
          }
        }
      }
    } catch (Exception ex) {
      throw new FrontlineException("[EMailingBean.retrieveRecipients()] " + ex.getClass().getName() + " : " + ex.getMessage());
    }
    objs = null;
    return vectResult;
  }

  /**
   * save standards fields in the DB
   */
  @Override
  protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {
    // Names and values are appended in pairs, so both vectors must stay index-aligned. The literal
    // text null is the SQL keyword. Integer.MIN_VALUE ints and null references are both written as
    // null. EmaID, the creation and update fields and the three multivalued fields are not part of
    // this list.
    DataDictionary dico = getContext().getDataDictionary();
    columnNames.addElement("EmaTextMsgID");
    if (this.emaTextMsgID == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, emaTextMsgID));
    columnNames.addElement("EmaPopTypID");
    if (this.emaPopTypID == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, emaPopTypID));
    columnNames.addElement("EmaDate");
    if (this.emaDate == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, emaDate));
    columnNames.addElement("EmaHtmlMsgID");
    if (this.emaHtmlMsgID == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, emaHtmlMsgID));
    columnNames.addElement("EmaSentDate");
    if (this.emaSentDate == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, emaSentDate));
    columnNames.addElement("EmaSender");
    if (this.emaSender == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, emaSender));
    columnNames.addElement("EmaStateID");
    if (this.emaStateID == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, emaStateID));
    columnNames.addElement("EmaMbm");
    if (this.emaMbm == Integer.MIN_VALUE) columnValues.addElement("null");
    else columnValues.addElement(String.valueOf(emaMbm));
    columnNames.addElement("EmaMbs");
    if (this.emaMbs == Integer.MIN_VALUE) columnValues.addElement("null");
    else columnValues.addElement(String.valueOf(emaMbs));
    columnNames.addElement("EmaSenderID");
    if (this.emaSenderID == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, emaSenderID));
    columnNames.addElement("EmaTagName");
    if (this.emaTagName == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, emaTagName));
    columnNames.addElement("EmaName");
    if (this.emaName == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, emaName));
    columnNames.addElement("EmaPopID");
    if (this.emaPopID == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, emaPopID));
    columnNames.addElement("EmaReplyTo");
    if (this.emaReplyTo == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, emaReplyTo));
    columnNames.addElement("EmaReplyToID");
    if (this.emaReplyToID == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, emaReplyToID));
    columnNames.addElement("EmaInmailProtocol");
    if (this.emaInmailProtocol == Integer.MIN_VALUE) columnValues.addElement("null");
    else columnValues.addElement(String.valueOf(emaInmailProtocol));
    columnNames.addElement("EmaInmailServer");
    if (this.emaInmailServer == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, emaInmailServer));
    columnNames.addElement("EmaInmailLogin");
    if (this.emaInmailLogin == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, emaInmailLogin));
    columnNames.addElement("EmaInmailPassword");
    if (this.emaInmailPassword == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, emaInmailPassword));
    columnNames.addElement("EmaNbToSend");
    if (this.emaNbToSend == Integer.MIN_VALUE) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, new Integer(emaNbToSend)));

    columnNames.addElement("EmaNbStatus0");
    if (this.emaNbStatus0 == Integer.MIN_VALUE) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, new Integer(emaNbStatus0)));

    columnNames.addElement("EmaNbStatus1");
    if (this.emaNbStatus1 == Integer.MIN_VALUE) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, new Integer(emaNbStatus1)));

    columnNames.addElement("EmaNbStatus2");
    if (this.emaNbStatus2 == Integer.MIN_VALUE) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, new Integer(emaNbStatus2)));

    columnNames.addElement("EmaNbStatus3");
    if (this.emaNbStatus3 == Integer.MIN_VALUE) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, new Integer(emaNbStatus3)));

    columnNames.addElement("EmaNbStatus4");
    if (this.emaNbStatus4 == Integer.MIN_VALUE) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, new Integer(emaNbStatus4)));

    columnNames.addElement("EmaNbStatus5");
    if (this.emaNbStatus5 == Integer.MIN_VALUE) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, new Integer(emaNbStatus5)));
  }

  /**
   * Implements the mailing scenario
   */
  public void sendMail() throws FrontlineException, AccessDeniedException {
    sendMail(false);
  }

  /**
   * Implements the mailing scenario, resend if possible previous error emails
   */
  public void sendMail(boolean queued, java.util.Date activationDate, boolean resend) throws FrontlineException, AccessDeniedException {
    // Validates the mailing, resolves the sender, reply-to and messages, then starts a background
    // SendThread. The method returns once the thread is started, so later sending errors are only
    // logged by the thread.
    try {
      // verify if the fields are properly filled
      DataDictionary dico = null;
      String textID = "";
      try {
        // If any of these reference lookups fails, the send is aborted before anything is sent.
        dico = getContext().getDataDictionary();
        textID = dico.getRefIdByCode("PerCtyID", "TEXT/PLAIN");
      } catch (Exception ex) {
        throw new FrontlineException("[EMailingBean.sendMail()] unable to retrieve mail content type list");
      }
      String[] typeID = new String[2];
      try {
        typeID[0] = dico.getTable("sql", "Silhouette").getObjID();
        typeID[1] = dico.getTable("sql", "Person").getObjID();
      } catch (Exception ex) {
        throw new FrontlineException("[EMailingBean.sendMail()] unable to get interlocutor type");
      }

      // object type of the newsletter population
      String popType = null;
      if (emaPopTypID == null) throw new FrontlineException("[EMailingBean.sendMail()] no destination type specified");
      try {
        popType = dico.getRefIdByCode("EmaPopTypID", "POPULATION");
      } catch (Exception ex) {
        throw new FrontlineException("[EMailingBean.sendMail()] unable to retrieve population type from data dictionary");
      }
      // A destination exists when one of these holds: the population type is set and a population
      // ID is given; another type is set and newsletters are given; or any control group is set.
      // Otherwise the send is refused.
      if ((!popType.equals(emaPopTypID) || emaPopID == null) && (popType.equals(emaPopTypID) || emaNltID == null) && emaHtmlCtlGrpID == null && emaTextCtlGrpID == null) {
        throw new FrontlineException("[EMailingBean.sendMail()] no destination specified");
      } else if (emaSenderID == null && emaSender == null) {
        throw new FrontlineException("[EMailingBean.sendMail()] no sender specified");
      } else if (emaTextMsgID == null && emaHtmlMsgID == null) {
        throw new FrontlineException("[EMailingBean.sendMail()] no message specified");
      }

      // configure mail server
      String mailServer = getContext().getContextParameter("OutMailServer");
      // The system properties are copied so that setting the SMTP host does not change them for
      // the whole JVM.
      Properties props = (Properties) System.getProperties().clone();
      props.put("mail.smtp.host", mailServer);
      Session mailSession = Session.getInstance(props, null);

      // retrieve sender and reply-to mail address
      InternetAddress sender = null;
      // A literal sender address takes precedence over the sender actor ID.
      if (emaSender != null) {
        sender = new InternetAddress(emaSender);
      } else {
        try {
          String[] fields = new String[]{"ActFstName", "ActName", "ActMail"};
          String[][] query = new String[1][];
          query[0] = new String[]{"ActID = " + Utils.formatToSQL(context, emaSenderID)};
          Vector objs = ActorBean.listSummary(getContext(), fields, query);
          if (objs.size() > 0) {
            Hashtable row = (Hashtable) objs.elementAt(0);
            String fstName = (String) row.get("ActFstName");
            String name = (String) row.get("ActName");
            String mail = (String) row.get("ActMail");
            // An actor without a mail address leaves the sender null, which is rejected just
            // below.
            if (mail != null && !mail.trim().equals("")) {

              String strSender = (fstName != null && !fstName.trim().equals("") ? fstName + " " : "");
              strSender += (name != null && !name.trim().equals("") ? name + " " : "");
              strSender += ("<" + mail + ">");
              sender = new InternetAddress(strSender);
            }
          }
        } catch (Exception ex) {
          throw new FrontlineException("[MessagesBean.sendMail()] sender not found");
        }
      }
      if (sender == null) {
        throw new FrontlineException("[MessagesBean.sendMail()] unable to retrieve sender mail address");
      }
      Address[] replyTo = null;
      // A literal reply-to takes precedence over the reply-to actor. An actor without a mail
      // address leaves replyTo null without an error, unlike the sender.
      if (emaReplyTo != null) {
        replyTo = new InternetAddress[1];
        replyTo[0] = new InternetAddress(emaReplyTo);
      } else if (emaReplyToID != null) {
        try {
          String[] fields = new String[]{"ActFstName", "ActName", "ActMail"};
          String[][] query = new String[1][];
          query[0] = new String[]{"ActID = " + Utils.formatToSQL(context, emaReplyToID)};
          Vector objs = ActorBean.listSummary(getContext(), fields, query);
          if (objs.size() > 0) {
            Hashtable row = (Hashtable) objs.elementAt(0);
            String fstName = (String) row.get("ActFstName");
            String name = (String) row.get("ActName");
            String mail = (String) row.get("ActMail");
            if (mail != null && !mail.trim().equals("")) {

              String strReplyTo = (fstName != null && !fstName.trim().equals("") ? fstName + " " : "");
              strReplyTo += (name != null && !name.trim().equals("") ? name + " " : "");
              strReplyTo += ("<" + mail + ">");
              replyTo = new InternetAddress[1];
              replyTo[0] = new InternetAddress(strReplyTo);
            }
          }
        } catch (Exception ex) {
          throw new FrontlineException("[MessagesBean.sendMail()] replyTo not found");
        }
      }

      MessagesBean.Mail htmlMsg = null;
      Vector htmlTags = null;
      // A message that fails to load is logged and left null. The send is refused only when both
      // fail.
      if (emaHtmlMsgID != null) {
        try {
          MessagesBean msgBean = new MessagesBean(emaHtmlMsgID, getContext());
          htmlMsg = msgBean.getMail(sender, replyTo);
          htmlTags = htmlMsg.getTagsList();
        } catch (Exception ex) {
          logger.warn("[EMailingBean.sendMail()] " + ex.getClass().getName() + " : " + ex.getMessage());
          logger.error("STACK TRACE", ex);
        }
      }
      MessagesBean.Mail textMsg = null;
      Vector textTags = null;
      if (emaTextMsgID != null) {
        try {
          MessagesBean msgBean = new MessagesBean(emaTextMsgID, getContext());
          textMsg = msgBean.getMail(sender, replyTo);
          textTags = textMsg.getTagsList();
        } catch (Exception ex) {
          logger.warn("[EMailingBean.sendMail()] " + ex.getClass().getName() + " : " + ex.getMessage());
          logger.error("STACK TRACE", ex);
        }
      }
      if (textMsg == null && htmlMsg == null) {
        throw new FrontlineException("[EMailingBean.sendMail()] no message specified");
      }

      // merge the tag lists of both messages
      Vector tags = htmlTags;
      // The text message's tags are appended to the html message's list when not already present,
      // using equals, so each tag is resolved once per recipient.
      if (tags == null) tags = textTags;
      else if (textTags != null) {
        for (int i = 0; i < textTags.size(); i++) {
          Object tag = textTags.elementAt(i);
          if (!tags.contains(tag)) tags.addElement(tag);
        }
      }

      // setup the mail sending thread
      SendThread sendThread = new SendThread(htmlMsg, textMsg, false, resend, queued, activationDate, tags);
      // A missing or non-numeric EMailingThreadPriority keeps the normal priority.
      int threadPri = Thread.NORM_PRIORITY;
      try {
        threadPri = Integer.parseInt(getContext().getContextParameter("EMailingThreadPriority"));
      } catch (Exception ex) {
      }
      // A priority outside the range 1 to 10 throws IllegalArgumentException. The outer catch
      // turns it into FrontlineException before the thread starts.
      sendThread.setPriority(threadPri);
      sendThread.start();
      logger.warn("[EMailingBean.sendMail()] ending");
    } catch (Exception ex) {
      // Every failure, including an invalid address format in InternetAddress, reaches the caller
      // as FrontlineException.
      logger.error("STACK TRACE", ex);
      throw new FrontlineException("[EMailingBean.sendMail()] " + ex.getClass().getName() + " : " + ex.getMessage());
    }
  }

  /**
   * Implements the mailing scenario
   */
  public void sendMail(boolean isCtlGrp) throws FrontlineException, AccessDeniedException {
    // A plain send: not queued and with no activation date.
    sendMail(isCtlGrp, false, null);
  }

  /**
   * Implements the mailing scenario
   */
  public void sendMail(boolean isCtlGrp, boolean queued, java.util.Date activationDate) throws FrontlineException, AccessDeniedException {
    // Runs the same checks and set-up as the resend-capable overload. It passes isCtlGrp instead
    // of resend to the thread, and logs message load failures as errors.
    try {
      // verify if the fields are properly filled
      DataDictionary dico = null;
      String textID = "";
      try {
        dico = getContext().getDataDictionary();
        textID = dico.getRefIdByCode("PerCtyID", "TEXT/PLAIN");
      } catch (Exception ex) {
        throw new FrontlineException("[EMailingBean.sendMail()] unable to retrieve mail content type list");
      }
      String[] typeID = new String[2];
      try {
        typeID[0] = dico.getTable("sql", "Silhouette").getObjID();
        typeID[1] = dico.getTable("sql", "Person").getObjID();
      } catch (Exception ex) {
        throw new FrontlineException("[EMailingBean.sendMail()] unable to get interlocutor type");
      }

      // object type of the newsletter population
      String popType = null;
      if (emaPopTypID == null) throw new FrontlineException("[EMailingBean.sendMail()] no destination type specified");
      try {
        popType = dico.getRefIdByCode("EmaPopTypID", "POPULATION");
      } catch (Exception ex) {
        throw new FrontlineException("[EMailingBean.sendMail()] unable to retrieve population type from data dictionary");
      }
      if ((!popType.equals(emaPopTypID) || emaPopID == null) && (popType.equals(emaPopTypID) || emaNltID == null) && emaHtmlCtlGrpID == null && emaTextCtlGrpID == null) {
        throw new FrontlineException("[EMailingBean.sendMail()] no destination specified");
      } else if (emaSenderID == null && emaSender == null) {
        throw new FrontlineException("[EMailingBean.sendMail()] no sender specified");
      } else if (emaTextMsgID == null && emaHtmlMsgID == null) {
        throw new FrontlineException("[EMailingBean.sendMail()] no message specified");
      }

      // configure mail server
      String mailServer = getContext().getContextParameter("OutMailServer");
      Properties props = (Properties) System.getProperties().clone();
      props.put("mail.smtp.host", mailServer);
      Session mailSession = Session.getInstance(props, null);

      // retrieve sender and reply-to mail address
      InternetAddress sender = null;
      if (emaSender != null) {
        sender = new InternetAddress(emaSender);
      } else {
        try {
          String[] fields = new String[]{"ActFstName", "ActName", "ActMail"};
          String[][] query = new String[1][];
          query[0] = new String[]{"ActID = " + Utils.formatToSQL(context, emaSenderID)};
          Vector objs = ActorBean.listSummary(getContext(), fields, query);
          if (objs.size() > 0) {
            Hashtable row = (Hashtable) objs.elementAt(0);
            String fstName = (String) row.get("ActFstName");
            String name = (String) row.get("ActName");
            String mail = (String) row.get("ActMail");
            if (mail != null && !mail.trim().equals("")) {

              String strSender = (fstName != null && !fstName.trim().equals("") ? fstName + " " : "");
              strSender += (name != null && !name.trim().equals("") ? name + " " : "");
              strSender += ("<" + mail + ">");
              sender = new InternetAddress(strSender);
            }
          }
        } catch (Exception ex) {
          throw new FrontlineException("[MessagesBean.sendMail()] sender not found");
        }
      }
      if (sender == null) {
        throw new FrontlineException("[MessagesBean.sendMail()] unable to retrieve sender mail address");
      }
      Address[] replyTo = null;
      if (emaReplyTo != null) {
        replyTo = new InternetAddress[1];
        replyTo[0] = new InternetAddress(emaReplyTo);
      } else if (emaReplyToID != null) {
        try {
          String[] fields = new String[]{"ActFstName", "ActName", "ActMail"};
          String[][] query = new String[1][];
          query[0] = new String[]{"ActID = " + Utils.formatToSQL(context, emaReplyToID)};
          Vector objs = ActorBean.listSummary(getContext(), fields, query);
          if (objs.size() > 0) {
            Hashtable row = (Hashtable) objs.elementAt(0);
            String fstName = (String) row.get("ActFstName");
            String name = (String) row.get("ActName");
            String mail = (String) row.get("ActMail");
            if (mail != null && !mail.trim().equals("")) {

              String strReplyTo = (fstName != null && !fstName.trim().equals("") ? fstName + " " : "");
              strReplyTo += (name != null && !name.trim().equals("") ? name + " " : "");
              strReplyTo += ("<" + mail + ">");
              replyTo = new InternetAddress[1];
              replyTo[0] = new InternetAddress(strReplyTo);
            }
          }
        } catch (Exception ex) {
          throw new FrontlineException("[MessagesBean.sendMail()] replyTo not found");
        }
      }

      MessagesBean.Mail htmlMsg = null;
      Vector htmlTags = null;
      if (emaHtmlMsgID != null) {
        try {
          MessagesBean msgBean = new MessagesBean(emaHtmlMsgID, getContext());
          htmlMsg = msgBean.getMail(sender, replyTo);
          htmlTags = htmlMsg.getTagsList();
        } catch (Exception ex) {
          logger.error("[EMailingBean.sendMail()] " + ex.getClass().getName() + " : " + ex.getMessage());
          logger.error("STACK TRACE", ex);
        }
      }
      MessagesBean.Mail textMsg = null;
      Vector textTags = null;
      if (emaTextMsgID != null) {
        try {
          MessagesBean msgBean = new MessagesBean(emaTextMsgID, getContext());
          textMsg = msgBean.getMail(sender, replyTo);
          textTags = textMsg.getTagsList();
        } catch (Exception ex) {
          logger.error("[EMailingBean.sendMail()] " + ex.getClass().getName() + " : " + ex.getMessage());
          logger.error("STACK TRACE", ex);
        }
      }
      if (textMsg == null && htmlMsg == null) {
        throw new FrontlineException("[EMailingBean.sendMail()] no message specified");
      }

      // merge the tag lists of both messages
      Vector tags = htmlTags;
      if (tags == null) tags = textTags;
      else if (textTags != null) {
        for (int i = 0; i < textTags.size(); i++) {
          Object tag = textTags.elementAt(i);
          if (!tags.contains(tag)) tags.addElement(tag);
        }
      }

      // setup the mail sending thread
      SendThread sendThread = new SendThread(htmlMsg, textMsg, isCtlGrp, queued, activationDate, tags);
      // A missing or non-numeric EMailingThreadPriority keeps the normal priority. Values outside
      // 1 to 10 fail in setPriority below.
      int threadPri = Thread.NORM_PRIORITY;
      try {
        threadPri = Integer.parseInt(getContext().getContextParameter("EMailingThreadPriority"));
      } catch (Exception ex) {
      }
      sendThread.setPriority(threadPri);
      sendThread.start();
      logger.debug("[EMailingBean.sendMail()] ending");
    } catch (Exception ex) {
      logger.error("STACK TRACE", ex);
      throw new FrontlineException("[EMailingBean.sendMail()] " + ex.getClass().getName() + " : " + ex.getMessage());
    }
  }

  /**
   * Assignment method for the EmaCrDt property.
   *
   * @param String the current value of the EmaCrDt property
   * @see com.miriro.frontline.FrontlineLoadable
   */
  @Override
  protected void setCrDt(java.util.Date newEmaCrDt) {
    emaCrDt = newEmaCrDt;
  }

  /**
   * Assignment method for the EmaCreID property.
   *
   * @param String the current value of the EmaCreID property
   * @see com.miriro.frontline.FrontlineLoadable
   */
  @Override
  protected void setCreID(String newEmaCreID) {
    // Surrounding blanks are trimmed, and a value that is blank after trimming is stored as null.
    if (newEmaCreID == null || "".equals(newEmaCreID.trim())) {
      this.emaCreID = null;
    } else {
      this.emaCreID = newEmaCreID.trim();
    }
  }

  /**
   * Assignment method for the EmaCrDt property.
   *
   * @param String the current value of the EmaCrDt property
   * @see com.miriro.frontline.FrontlineLoadable
   */
  public void setEmaCrDt(java.util.Date newEmaCrDt) {
    emaCrDt = newEmaCrDt;
  }

  /**
   * Assignment method for the EmaCreID property.
   *
   * @param String the current value of the EmaCreID property
   * @see com.miriro.frontline.FrontlineLoadable
   */
  public void setEmaCreID(String newEmaCreID) {
    if (newEmaCreID == null || "".equals(newEmaCreID.trim())) {
      this.emaCreID = null;
    } else {
      this.emaCreID = newEmaCreID.trim();
    }
  }

  /**
   * Assignment method for the EmaDate property.
   *
   * @param String the current value of the EmaDate property
   * @see com.miriro.frontline.FrontlineLoadable
   */
  public void setEmaDate(java.util.Date newEmaDate) {
    emaDate = newEmaDate;
  }

  /**
   * Assignment method for the EmaHtmlCtlGrpID property.
   *
   * @param String the current value of the EmaHtmlCtlGrpID property
   * @see com.miriro.frontline.FrontlineLoadable
   */
  public void setEmaHtmlCtlGrpID(java.util.Vector newEmaHtmlCtlGrpID) {
    // Null and empty elements are dropped into a new Vector. If nothing is left, null is stored so
    // the getter reports the field as unset.
    if (newEmaHtmlCtlGrpID == null) {
      this.emaHtmlCtlGrpID = null;
    } else {
      Vector values = new Vector();
      for (int i = 0; i < newEmaHtmlCtlGrpID.size(); i++) {
        String strValue = (String) newEmaHtmlCtlGrpID.elementAt(i);
        if (!(strValue == null || "".equals(strValue))) values.addElement(newEmaHtmlCtlGrpID.elementAt(i));
      }
      if (values.size() > 0) {
        this.emaHtmlCtlGrpID = values;
      } else {
        this.emaHtmlCtlGrpID = null;
      }
    }
  }

  /**
   * Assignment method for the EmaHtmlMsgID property.
   *
   * @param String the current value of the EmaHtmlMsgID property
   * @see com.miriro.frontline.FrontlineLoadable
   */
  public void setEmaHtmlMsgID(String newEmaHtmlMsgID) {
    if (newEmaHtmlMsgID == null || "".equals(newEmaHtmlMsgID.trim())) {
      this.emaHtmlMsgID = null;
    } else {
      this.emaHtmlMsgID = newEmaHtmlMsgID.trim();
    }
  }

  /**
   * Assignment method for the EmaID property.
   *
   * @param String the current value of the EmaID property
   * @see com.miriro.frontline.FrontlineLoadable
   */
  public void setEmaID(String newEmaID) {
    if (newEmaID == null || "".equals(newEmaID.trim())) {
      this.emaID = null;
    } else {
      this.emaID = newEmaID.trim();
    }
  }

  /**
   * Assignment method for the EmaMbm property.
   *
   * @param String the current value of the EmaMbm property
   * @see com.miriro.frontline.FrontlineLoadable
   */
  public void setEmaMbm(int newEmaMbm) {
    emaMbm = newEmaMbm;
  }

  /**
   * Assignment method for the EmaMbs property.
   *
   * @param String the current value of the EmaMbs property
   * @see com.miriro.frontline.FrontlineLoadable
   */
  public void setEmaMbs(int newEmaMbs) {
    emaMbs = newEmaMbs;
  }

  /**
   * Assignment method for the EmaModID property.
   *
   * @param String the current value of the EmaModID property
   * @see com.miriro.frontline.FrontlineLoadable
   */
  public void setEmaModID(String newEmaModID) {
    if (newEmaModID == null || "".equals(newEmaModID.trim())) {
      this.emaModID = null;
    } else {
      this.emaModID = newEmaModID.trim();
    }
  }

  /**
   * Assignment method for the EmaName property.
   *
   * @param String the current value of the EmaName property
   * @see com.miriro.frontline.FrontlineLoadable
   */
  public void setEmaName(String newEmaName) {
    if (newEmaName == null || "".equals(newEmaName.trim())) {
      this.emaName = null;
    } else {
      this.emaName = newEmaName.trim();
    }
  }

  /**
   * Assignment method for the EmaNltID property.
   *
   * @param String the current value of the EmaNltID property
   * @see com.miriro.frontline.FrontlineLoadable
   */
  public void setEmaNltID(java.util.Vector newEmaNltID) {
    if (newEmaNltID == null) {
      this.emaNltID = null;
    } else {
      Vector values = new Vector();
      for (int i = 0; i < newEmaNltID.size(); i++) {
        String strValue = (String) newEmaNltID.elementAt(i);
        if (!(strValue == null || "".equals(strValue))) values.addElement(newEmaNltID.elementAt(i));
      }
      if (values.size() > 0) {
        this.emaNltID = values;
      } else {
        this.emaNltID = null;
      }
    }
  }

  /**
   * Assignment method for the EmaPopID property.
   *
   * @param String the current value of the EmaPopID property
   * @see com.miriro.frontline.FrontlineLoadable
   */
  public void setEmaPopID(String newEmaPopID) {
    if (newEmaPopID == null || "".equals(newEmaPopID.trim())) {
      this.emaPopID = null;
    } else {
      this.emaPopID = newEmaPopID.trim();
    }
  }

  /**
   * Assignment method for the EmaPopTypID property.
   *
   * @param String the current value of the EmaPopTypID property
   * @see com.miriro.frontline.FrontlineLoadable
   */
  public void setEmaPopTypID(String newEmaPopTypID) {
    if (newEmaPopTypID == null || "".equals(newEmaPopTypID.trim())) {
      this.emaPopTypID = null;
    } else {
      this.emaPopTypID = newEmaPopTypID.trim();
    }
  }

  /**
   * Assignment method for the EmaReplyTo property.
   *
   * @param String the current value of the EmaReplyTo property
   * @see com.miriro.frontline.FrontlineLoadable
   */
  public void setEmaReplyTo(String newEmaReplyTo) {
    if (newEmaReplyTo == null || "".equals(newEmaReplyTo.trim())) {
      this.emaReplyTo = null;
    } else {
      this.emaReplyTo = newEmaReplyTo.trim();
    }
  }

  /**
   * Assignment method for the EmaReplyToID property.
   *
   * @param String the current value of the EmaReplyToID property
   * @see com.miriro.frontline.FrontlineLoadable
   */
  public void setEmaReplyToID(String newEmaReplyToID) {
    if (newEmaReplyToID == null || "".equals(newEmaReplyToID.trim())) {
      this.emaReplyToID = null;
    } else {
      this.emaReplyToID = newEmaReplyToID.trim();
    }
  }

  /**
   * Assignment method for the EmaSender property.
   *
   * @param String the current value of the EmaSender property
   * @see com.miriro.frontline.FrontlineLoadable
   */
  public void setEmaSender(String newEmaSender) {
    if (newEmaSender == null || "".equals(newEmaSender.trim())) {
      this.emaSender = null;
    } else {
      this.emaSender = newEmaSender.trim();
    }
  }

  /**
   * Assignment method for the EmaSenderID property.
   *
   * @param String the current value of the EmaSenderID property
   * @see com.miriro.frontline.FrontlineLoadable
   */
  public void setEmaSenderID(String newEmaSenderID) {
    if (newEmaSenderID == null || "".equals(newEmaSenderID.trim())) {
      this.emaSenderID = null;
    } else {
      this.emaSenderID = newEmaSenderID.trim();
    }
  }

  /**
   * Assignment method for the EmaStateID property.
   *
   * @param String the current value of the EmaStateID property
   * @see com.miriro.frontline.FrontlineLoadable
   */
  public void setEmaStateID(String newEmaStateID) {
    if (newEmaStateID == null || "".equals(newEmaStateID.trim())) {
      this.emaStateID = null;
    } else {
      this.emaStateID = newEmaStateID.trim();
    }
  }

  /**
   * Assignment method for the EmaTagName property.
   *
   * @param String the current value of the EmaTagName property
   * @see com.miriro.frontline.FrontlineLoadable
   */
  public void setEmaTagName(String newEmaTagName) {
    if (newEmaTagName == null || "".equals(newEmaTagName.trim())) {
      this.emaTagName = null;
    } else {
      this.emaTagName = newEmaTagName.trim();
    }
  }

  /**
   * Assignment method for the EmaTextCtlGrpID property.
   *
   * @param String the current value of the EmaTextCtlGrpID property
   * @see com.miriro.frontline.FrontlineLoadable
   */
  public void setEmaTextCtlGrpID(java.util.Vector newEmaTextCtlGrpID) {
    if (newEmaTextCtlGrpID == null) {
      this.emaTextCtlGrpID = null;
    } else {
      Vector values = new Vector();
      for (int i = 0; i < newEmaTextCtlGrpID.size(); i++) {
        String strValue = (String) newEmaTextCtlGrpID.elementAt(i);
        if (!(strValue == null || "".equals(strValue))) values.addElement(newEmaTextCtlGrpID.elementAt(i));
      }
      if (values.size() > 0) {
        this.emaTextCtlGrpID = values;
      } else {
        this.emaTextCtlGrpID = null;
      }
    }
  }

  /**
   * Assignment method for the EmaTextMsgID property.
   *
   * @param String the current value of the EmaTextMsgID property
   * @see com.miriro.frontline.FrontlineLoadable
   */
  public void setEmaTextMsgID(String newEmaTextMsgID) {
    if (newEmaTextMsgID == null || "".equals(newEmaTextMsgID.trim())) {
      this.emaTextMsgID = null;
    } else {
      this.emaTextMsgID = newEmaTextMsgID.trim();
    }
  }

  /**
   * Assignment method for the EmaUpd property.
   *
   * @param String the current value of the EmaUpd property
   * @see com.miriro.frontline.FrontlineLoadable
   */
  public void setEmaUpd(java.util.Date newEmaUpd) {
    emaUpd = newEmaUpd;
  }

  /**
   * Assignment method for the EmaID property.
   *
   * @param String the current value of the EmaID property
   * @see com.miriro.frontline.FrontlineLoadable
   */
  @Override
  public void setID(String newEmaID) {
    if (newEmaID == null || "".equals(newEmaID.trim())) {
      this.emaID = null;
    } else {
      this.emaID = newEmaID.trim();
    }
  }

  /**
   * Assignment method for the EmaMbm property.
   *
   * @param String the current value of the EmaMbm property
   * @see com.miriro.frontline.FrontlineLoadable
   */
  protected void setMbm(int newEmaMbm) {
    emaMbm = newEmaMbm;
  }

  /**
   * Assignment method for the EmaMbs property.
   *
   * @param String the current value of the EmaMbs property
   * @see com.miriro.frontline.FrontlineLoadable
   */
  protected void setMbs(int newEmaMbs) {
    emaMbs = newEmaMbs;
  }

  /**
   * Assignment method for the EmaModID property.
   *
   * @param String the current value of the EmaModID property
   * @see com.miriro.frontline.FrontlineLoadable
   */
  @Override
  protected void setModID(String newEmaModID) {
    if (newEmaModID == null || "".equals(newEmaModID.trim())) {
      this.emaModID = null;
    } else {
      this.emaModID = newEmaModID.trim();
    }
  }

  /**
   * Assignment method for the EmaUpd property.
   *
   * @param String the current value of the EmaUpd property
   * @see com.miriro.frontline.FrontlineLoadable
   */
  @Override
  protected void setUpd(java.util.Date newEmaUpd) {
    emaUpd = newEmaUpd;
  }

  /**
   * Runs one send or resend for the enclosing mailing. vectMails, the control ID lists, objNames,
   * objRadicals and prefixes live on the thread and are shared by every doSend call of the run, so
   * de-duplication of addresses covers all queries of that run.
   */
  private class SendThread extends Thread {

    private MessagesBean.Mail htmlMsg = null;
    private MessagesBean.Mail textMsg = null;
    private Vector toList = null;
    private boolean isCtlGrp = false;
    private EMailingBean emaBean = null;
    private boolean queued = false;
    private java.util.Date activationDate = null;
    private Vector tags = new Vector();

    private com.miriro.frontline.FlContext context = null;
    /**
     * Row p of mailFields belongs to reference field p. Both prefix arrays below must keep the
     * same Sil, Per, Jou order.
     */
    private String[][] mailFields = new String[][]{{"SilMail"}, {"PerMail"}, {"JouProMail", "JouPerMail"}};
    private String[] objRadicals = null;
    private String[] refPrefixesForResend = new String[]{"EmsSilID", "EmsPerID", "EmsJouID"};
    private String[] refPrefixes = new String[]{"PpeSilID", "PpePerID", "PpeJouID"};
    private String[] prefixes = null;
    private String[] objNames = null;

    private Vector vectMails = new Vector();
    private boolean resend = false;

    Vector htmlCtlIDs = new Vector();
    Vector textCtlIDs = new Vector();

    /**
     * With this constructor resend and queued stay false and tags stays an empty Vector.
     */
    public SendThread(MessagesBean.Mail htmlMsg, MessagesBean.Mail textMsg, Vector toList, boolean isCtlGrp) {
      this.htmlMsg = htmlMsg;
      this.textMsg = textMsg;
      this.toList = toList;
      this.isCtlGrp = isCtlGrp;
      this.emaBean = EMailingBean.this;
      this.context = EMailingBean.this.context;
    }

    public SendThread(MessagesBean.Mail htmlMsg, MessagesBean.Mail textMsg, boolean isCtlGrp, boolean resend, boolean queued, java.util.Date activationDate, Vector tags) {
      this.htmlMsg = htmlMsg;
      this.textMsg = textMsg;
      this.isCtlGrp = isCtlGrp;
      this.resend = resend;
      this.emaBean = EMailingBean.this;
      this.queued = queued;
      this.activationDate = activationDate;
      this.tags = tags;
      this.context = EMailingBean.this.context;
    }

    public SendThread(MessagesBean.Mail htmlMsg, MessagesBean.Mail textMsg, boolean isCtlGrp, boolean queued, java.util.Date activationDate, Vector tags) {
      this.htmlMsg = htmlMsg;
      this.textMsg = textMsg;
      this.isCtlGrp = isCtlGrp;
      this.emaBean = EMailingBean.this;
      this.queued = queued;
      this.activationDate = activationDate;
      this.tags = tags;
      this.context = EMailingBean.this.context;
    }


    /**
     * Resends the mails of this mailing whose sending status is one of the temporary error statuses
     */
    public void resend(MessagesBean.Mail htmlMsg, MessagesBean.Mail textMsg, String operationGroupID) throws FrontlineException {
      // Uses the same field and tag set-up as send(), but reads the contacts from this mailing's
      // EmailSent rows whose status is one of the temporary error statuses.
      Vector vectMails = new Vector();
      // retrieve field connections ...
      DataDictionary dico = null;
      try {
        dico = getContext().getDataDictionary();
      } catch (Exception ex) {
        throw new FrontlineException("[EMailingBean.SendThread.send()] unable to connect to data dictionary");
      }

      // object type of the newsletter population
      String popType = null;
      try {
        popType = dico.getRefIdByCode("EmaPopTypID", "POPULATION");
      } catch (Exception ex) {
        throw new FrontlineException("[EMailingBean.SendThread.send()] unable to retrieve POPULATION ID");
      }

      //Retrieve Emailing_Tmp_ErrStatus From Options
      String[] field = new String[]{"OptValue"};
      String[][] queryOpt = new String[1][];
      // The temporary error statuses are kept as the value of the EmailingTmpErrStatus option.
      queryOpt[0] = new String[]{"OptName = " + Utils.formatToSQL(context, "EmailingTmpErrStatus")};
      Vector valueOptEmaTmpErr = null;
      try {
        valueOptEmaTmpErr = FlOptionBean.listSummary(context, field, queryOpt);
      } catch (FrontlineException fe) {
        logger.error("Error on action ::" + fe.getMessage());
      }
      // Only the first option row is read.
      Hashtable rows = (Hashtable) valueOptEmaTmpErr.elementAt(0);
      String optValue = (String) rows.get("OptValue");
      // The option value is space separated and becomes a quoted SQL list. For example, "3 4"
      // gives ('3','4'). An empty option value gives ().
      StringTokenizer st = new StringTokenizer(optValue, " ");
      String status = "(";
      int compteur = 0;
      while (st.hasMoreTokens()) {
        status = status + "'" + (st.nextToken()) + "'";
        if (st.hasMoreTokens()) status = status + ",";
      }
      status = status + ")";
      logger.debug("Les Options de Status Sont:!!!!" + status);

      // retrieve the intial population
      try {
        Hashtable tagNames = new Hashtable();
        Vector objs = null;
        Hashtable row = new Hashtable();
        boolean isPopulation = emaPopTypID.equals(popType);
        int nbHtmlCtl = (emaHtmlCtlGrpID == null ? 0 : emaHtmlCtlGrpID.size());
        int nbTextCtl = (emaTextCtlGrpID == null ? 0 : emaTextCtlGrpID.size());

        // Verify the fields to host the interlocuteurs.
        String[][] rootFields = new String[][]{{"SilID", "SilFstName", "SilName", "SilMail", "SilCtyID", "SilToken"}, {"PerID", "PerFstName", "PerName", "PerMail", "PerCtyID", "PerToken"}, {"JouID", "JouFstName", "JouName", "JouProMail", "JouPerMail"}};

        // retieve fields connections
        String[] refPrefixes = this.refPrefixesForResend;
        // Resend reaches contacts through the EmailSent reference fields (EmsSilID, EmsPerID,
        // EmsJouID), which are index-aligned with mailFields and objRadicals.
        prefixes = new String[refPrefixes.length];
        objNames = new String[refPrefixes.length];
        objRadicals = new String[refPrefixes.length];
        Vector[] listFields = new Vector[refPrefixes.length];
        int INDEX_SILHOUETTE = 0;
        int INDEX_PERSON = 1;

        for (int p = 0; p < refPrefixes.length; p++) {
          String objID, objName = null;

          try {
            objID = dico.getFieldByName(refPrefixes[p]).getFldFobID();
            ObjectsBean objBean = dico.getTable("id", objID);
            objNames[p] = objBean.getObjSql();
            objRadicals[p] = objBean.getObjRadical();
            // In population mode every column is reached through its reference field, e.g.
            // EmsPerID:PerMail. Otherwise the object table is queried directly and no prefix is
            // used.
            if (isPopulation && !isCtlGrp) prefixes[p] = refPrefixes[p] + ":";
            else prefixes[p] = "";

            Vector vectFields = new Vector();

            for (int i = 0; i < rootFields[p].length; i++) {
              String fldName = rootFields[p][i];

              try {
                if (objID.equals(dico.getFieldByName(fldName).getFldObjID()))
                  vectFields.addElement(prefixes[p] + fldName);
              } catch (Exception ex) {
              }
            }

            listFields[p] = vectFields;

          } catch (Exception ex) {
            listFields[p] = new Vector();
            logger.warn("[EMailingBean.SendThread.send()] unable to retrieve fields for object " + objName + " (" + refPrefixes[p] + ")");
          }
        }

        // A missing tag list is treated as empty, so the tag loops below simply do nothing.
        if (tags == null) tags = new Vector();

        // add tag special fields
        for (int i = 0; i < tags.size(); i++) {
          Hashtable tag = (Hashtable) tags.elementAt(i);
          String tagName = (String) tag.get("TagName");

          for (int p = 0; p < objNames.length; p++) {
            String tagSql = (String) tag.get(objNames[p]);
            if (tagSql != null) {
              tagSql = tagSql.replace('.', ':');
              tagSql = prefixes[p] + tagSql;

              // erase : Val
              int index = tagSql.lastIndexOf(":");
              // Every trailing :Val is removed first, in any letter case and however many are
              // present, so the suffix is never doubled when it is added again below. For example,
              // EmsPerID:PerCtyID:Val becomes EmsPerID:PerCtyID.
              while (index >= 0 && "Val".equalsIgnoreCase(tagSql.substring(index + 1))) {
                tagSql = tagSql.substring(0, index);
                index = tagSql.lastIndexOf(":");
              }

              // do not retrieve the field value if there is a table, but retrieve the table value
              try {
                String tagField = null;
                index = tagSql.lastIndexOf(":");
                // The dictionary field is the part after the last colon. When there is no colon
                // the whole string is the field name.
                if (index > 0) tagField = tagSql.substring(index + 1);
                else tagField = tagSql;
                // An unknown field name throws here and keeps its bare column, with no :Val and no
                // #FieldBean entry. Every field that is found and is not multival gets :Val.
                // Multival fields keep the bare column so doSend can expand them. doSend reads the
                // #FieldBean entry to turn stored values into labels.
                FieldBean fld = dico.getFieldByName(tagField);
                // keep a trace
                tag.put(objNames[p] + "#FieldBean", fld);
                // if there is a table, append ":Val" to the field name
                if (!fld.isFldMultival()) {
                  String tableId = fld.getFldTabID();
                  tagSql = tagSql + ":Val";
                }
              } catch (Exception ex) {
                // no table: do nothing
              }

              // The column is listed only after its final form is settled, so the query selects
              // exactly the column that doSend looks up for this tag.
              if (!listFields[p].contains(tagSql)) listFields[p].addElement(tagSql);
              tag.put(objNames[p], tagSql);
            }
          }
          // The tag hashtables are changed in place. The column names written here are what doSend
          // reads for every recipient.
          tags.setElementAt(tag, i);
        }

        // evaluate the number of fields required within the SQL statement
        int nbFields = refPrefixes.length;
        // One slot per reference field plus every collected field. For example, lists of 6, 6 and
        // 5 fields give 3 + 17 = 20.
        for (int p = 0; p < refPrefixes.length; p++) nbFields += listFields[p].size();

        int operationGroupNextIndex = 0;

        if (isPopulation && !isCtlGrp) {
          // One slot more than send() needs. With the numbers above the slots are 0 to 20, and
          // EmsID goes into the last one, 20.
          String[] fields = new String[nbFields + 1];

          // fill the fields array with field names
          int index = 0;
          for (int p = 0; p < refPrefixes.length; p++) {
            fields[index++] = refPrefixes[p];

            for (int i = 0; i < listFields[p].size(); i++) {
              fields[index++] = (String) listFields[p].elementAt(i);
            }
          }

          // doSend reads EmsID in resend mode to know which sent-mail row each address came from.
          fields[nbFields] = "EmsID";

          String[][] query = new String[1][];
          // Only the sent-mail rows of this mailing whose status is in the temporary error list
          // are selected.
          query[0] = new String[]{"EmsEmaID = " + Utils.formatToSQL(context, emaID), "EmsStatus in " + status};

          SqlQueryWithRefJoins queryObj = new SqlQueryWithRefJoins(getContext(), "EmailSent", fields, query, null);
          logger.debug("[EMailingBean.SendThread.send()] Query for send to population : " + queryObj.getSQL());

          operationGroupNextIndex = doSend(htmlMsg, textMsg, fields, queryObj, operationGroupID, operationGroupNextIndex);
        } else {
          // case 1: newsletter population
          // case 2: control group specified
          String[][] query = null;
          Vector[] vectIDs = new Vector[]{new Vector(), new Vector()};

          if (isCtlGrp) {
            // prepare the ID list of the customers
            for (int i = 0; i < nbHtmlCtl; i++) {
              // Each control-group entry is split on ':' into an ID and an object name.
              Vector ctl = Utils.explodeList((String) emaHtmlCtlGrpID.elementAt(i), ":");
              String ctlID = (String) ctl.elementAt(0);
              // Entries whose object name is Person go to slot 1 and all others to slot 0,
              // matching the first two entries of objNames and objRadicals.
              Vector vectDest = vectIDs["Person".equals((String) ctl.elementAt(1)) ? 1 : 0];
              if (!vectDest.contains(ctlID)) vectDest.addElement(ctlID);
              htmlCtlIDs.addElement(ctlID);
            }
            for (int i = 0; i < nbTextCtl; i++) {
              Vector ctl = Utils.explodeList((String) emaTextCtlGrpID.elementAt(i), ":");
              String ctlID = (String) ctl.elementAt(0);
              Vector vectDest = vectIDs["Person".equals((String) ctl.elementAt(1)) ? 1 : 0];
              if (!vectDest.contains(ctlID)) vectDest.addElement(ctlID);
              textCtlIDs.addElement(ctlID);
            }
          }
          // Only the first two object types are queried in this branch. The third reference field
          // is used only by the population query.
          for (int i = 0; i < 2; i++) {
            String[] fields = new String[listFields[i].size()];
            fields = (String[]) listFields[i].toArray(fields);

            if (isCtlGrp) {
              // An object type with no control IDs gets no query at all rather than an empty IN
              // list.
              if (vectIDs[i].size() > 0) {

                StringBuilder idList = new StringBuilder();
                for (int k = 0; k < vectIDs[i].size(); k++) {
                  if (k > 0) idList.append(", ");
                  idList.append(Utils.formatToSQL(context, (String) vectIDs[i].elementAt(k)));
                }
                query = new String[1][1];
                query[0][0] = objRadicals[i] + "ID in (" + idList + ")";

              } else query = null;

            } else {
              // retrieve nlt lists on one object
              query = new String[emaNltID.size()][1];

              // One condition row per newsletter ID. For example, two IDs give two rows, each of
              // the form <radical>NltID contains (<id>).
              for (int j = 0; j < emaNltID.size(); j++)
                query[j][0] = objRadicals[i] + "NltID contains (" + Utils.formatToSQL(context, (String) emaNltID.elementAt(j)) + ")";
            }

            if (query != null) {
              SqlQueryWithRefJoins queryObj = new SqlQueryWithRefJoins(getContext(), objNames[i], fields, query, null, false);

              logger.warn("[EMailingBean.SendThread.send()] Query for send to " + (isCtlGrp ? "control group" : "news letter") + " : " + queryObj.getSQL());

              // The position counter is passed through every doSend call, so queued operations
              // from both object types share one sequence.
              operationGroupNextIndex = doSend(htmlMsg, textMsg, fields, queryObj, operationGroupID, operationGroupNextIndex);
            }
          }
        }
      } catch (Exception ex) {
        // Any failure, including a failure from doSend, is logged with its stack and rethrown as
        // FrontlineException. run() catches it.
        logger.error("STACK TRACE", ex);
        throw new FrontlineException("[EMailingBean.SendThread.send()] " + ex.getClass().getName() + " : " + ex.getMessage());
      }
    }


    /**
     * Sends the messages to the population, the control groups or the newsletter subscribers of this mailing.
     */
    public void send(MessagesBean.Mail htmlMsg, MessagesBean.Mail textMsg, String operationGroupID) throws FrontlineException {

      // Sends to the population entries, the control groups or the newsletter subscribers,
      // depending on the population type and isCtlGrp.
      Vector vectMails = new Vector();

      // retrieve field connections ...
      DataDictionary dico = null;
      try {
        dico = getContext().getDataDictionary();
      } catch (Exception ex) {
        throw new FrontlineException("[EMailingBean.SendThread.send()] unable to connect to data dictionary");
      }

      // object type of the newsletter population
      String popType = null;
      try {
        popType = dico.getRefIdByCode("EmaPopTypID", "POPULATION");
      } catch (Exception ex) {
        throw new FrontlineException("[EMailingBean.SendThread.send()] unable to retrieve POPULATION ID");
      }

      // retrieve the intial population
      try {
        Hashtable tagNames = new Hashtable();
        Vector objs = null;
        Hashtable row = new Hashtable();
        boolean isPopulation = emaPopTypID.equals(popType);
        int nbHtmlCtl = (emaHtmlCtlGrpID == null ? 0 : emaHtmlCtlGrpID.size());
        int nbTextCtl = (emaTextCtlGrpID == null ? 0 : emaTextCtlGrpID.size());
        // Verify the fields to host the interlocuteurs.
        String[][] rootFields = new String[][]{{"SilID", "SilFstName", "SilName", "SilMail", "SilCtyID", "SilToken"}, {"PerID", "PerFstName", "PerName", "PerMail", "PerCtyID", "PerToken"}, {"JouID", "JouFstName", "JouName", "JouProMail", "JouPerMail"}};

        // retieve fields connections
        String[] refPrefixes = this.refPrefixes;
        // Here contacts are reached through the population-entry reference fields (PpeSilID,
        // PpePerID, PpeJouID), e.g. PpePerID:PerMail in population mode.
        prefixes = new String[refPrefixes.length];
        objNames = new String[refPrefixes.length];
        objRadicals = new String[refPrefixes.length];
        Vector[] listFields = new Vector[refPrefixes.length];
        int INDEX_SILHOUETTE = 0;
        int INDEX_PERSON = 1;

        for (int p = 0; p < refPrefixes.length; p++) {
          String objID, objName = null;

          try {
            objID = dico.getFieldByName(refPrefixes[p]).getFldFobID();
            ObjectsBean objBean = dico.getTable("id", objID);
            objNames[p] = objBean.getObjSql();
            objRadicals[p] = objBean.getObjRadical();
            if (isPopulation && !isCtlGrp) prefixes[p] = refPrefixes[p] + ":";
            else prefixes[p] = "";

            Vector vectFields = new Vector();

            for (int i = 0; i < rootFields[p].length; i++) {
              String fldName = rootFields[p][i];

              try {
                if (objID.equals(dico.getFieldByName(fldName).getFldObjID()))
                  vectFields.addElement(prefixes[p] + fldName);
              } catch (Exception ex) {
              }
            }

            listFields[p] = vectFields;
          } catch (Exception ex) {
            listFields[p] = new Vector();
            logger.debug("[EMailingBean.SendThread.send()] unable to retrieve fields for object " + objName + " (" + refPrefixes[p] + ")");
          }
        }

        // A missing tag list is treated as empty.
        if (tags == null) tags = new Vector();

        // add tag special fields
        for (int i = 0; i < tags.size(); i++) {
          Hashtable tag = (Hashtable) tags.elementAt(i);
          String tagName = (String) tag.get("TagName");

          for (int p = 0; p < objNames.length; p++) {
            String tagSql = (String) tag.get(objNames[p]);

            if (tagSql != null) {
              tagSql = tagSql.replace('.', ':');
              tagSql = prefixes[p] + tagSql;

              // erase : Val
              int index = tagSql.lastIndexOf(":");
              // Trailing :Val suffixes are stripped and then re-added below under the same rules
              // as in resend().
              while (index >= 0 && "Val".equalsIgnoreCase(tagSql.substring(index + 1))) {
                tagSql = tagSql.substring(0, index);
                index = tagSql.lastIndexOf(":");
              }

              // do not retrieve the field value if there is a table, but retrieve the table value
              try {
                String tagField = null;
                index = tagSql.lastIndexOf(":");
                if (index > 0) tagField = tagSql.substring(index + 1);
                else tagField = tagSql;
                // Unknown field names keep their bare column, with no :Val and no #FieldBean
                // entry.
                FieldBean fld = dico.getFieldByName(tagField);
                // keep a trace
                tag.put(objNames[p] + "#FieldBean", fld);
                // if there is a table, append ":Val" to the field name
                if (!fld.isFldMultival()) {
                  String tableId = fld.getFldTabID();
                  tagSql = tagSql + ":Val";
                }
              } catch (Exception ex) {
                // no table: do nothing
              }

              if (!listFields[p].contains(tagSql)) listFields[p].addElement(tagSql);
              tag.put(objNames[p], tagSql);
            }
          }
          tags.setElementAt(tag, i);
        }

        // evaluate the number of fields required within the SQL statement
        int nbFields = refPrefixes.length;
        for (int p = 0; p < refPrefixes.length; p++) nbFields += listFields[p].size();

        int operationGroupNextIndex = 0;

        if (isPopulation && !isCtlGrp) {
          // Unlike in resend(), no extra slot is needed because no sent-mail ID is read.
          String[] fields = new String[nbFields];

          // fill the fields array with field names
          int index = 0;
          for (int p = 0; p < refPrefixes.length; p++) {
            fields[index++] = refPrefixes[p];

            for (int i = 0; i < listFields[p].size(); i++) {
              fields[index++] = (String) listFields[p].elementAt(i);
            }
          }

          String[][] query = new String[1][];
          // Population entries flagged as removed are left out.
          query[0] = new String[]{"PpePopID = " + Utils.formatToSQL(context, emaPopID), "PpeRemoved = 0"};
          SqlQueryWithRefJoins queryObj = new SqlQueryWithRefJoins(getContext(), "PopulationEntry", fields, query, null);
          logger.debug("[EMailingBean.SendThread.send()] Query for send to population : " + queryObj.getSQL());

          operationGroupNextIndex = doSend(htmlMsg, textMsg, fields, queryObj, operationGroupID, operationGroupNextIndex);
        } else {
          // case 1: newsletter population
          // case 2: control group specified
          String[][] query = null;
          Vector[] vectIDs = new Vector[]{new Vector(), new Vector()};

          if (isCtlGrp) {
            // prepare the ID list of the customers
            for (int i = 0; i < nbHtmlCtl; i++) {
              Vector ctl = Utils.explodeList((String) emaHtmlCtlGrpID.elementAt(i), ":");
              String ctlID = (String) ctl.elementAt(0);
              Vector vectDest = vectIDs["Person".equals((String) ctl.elementAt(1)) ? 1 : 0];
              if (!vectDest.contains(ctlID)) vectDest.addElement(ctlID);
              htmlCtlIDs.addElement(ctlID);
            }
            for (int i = 0; i < nbTextCtl; i++) {
              Vector ctl = Utils.explodeList((String) emaTextCtlGrpID.elementAt(i), ":");
              String ctlID = (String) ctl.elementAt(0);
              Vector vectDest = vectIDs["Person".equals((String) ctl.elementAt(1)) ? 1 : 0];
              if (!vectDest.contains(ctlID)) vectDest.addElement(ctlID);
              textCtlIDs.addElement(ctlID);
            }
          }

          // As in resend(), only the first two object types are queried for control groups and
          // newsletters.
          for (int i = 0; i < 2; i++) {
            String[] fields = new String[listFields[i].size()];
            fields = (String[]) listFields[i].toArray(fields);

            if (isCtlGrp) {
              if (vectIDs[i].size() > 0) {

                StringBuilder idList = new StringBuilder();
                for (int k = 0; k < vectIDs[i].size(); k++) {
                  if (k > 0) idList.append(", ");
                  idList.append(Utils.formatToSQL(context, (String) vectIDs[i].elementAt(k)));
                }
                query = new String[1][1];
                query[0][0] = objRadicals[i] + "ID in (" + idList + ")";

              } else query = null;

            } else {
              // retrieve nlt lists on one object
              query = new String[emaNltID.size()][1];

              for (int j = 0; j < emaNltID.size(); j++)
                query[j][0] = objRadicals[i] + "NltID contains (" + Utils.formatToSQL(context, (String) emaNltID.elementAt(j)) + ")";
            }

            if (query != null) {
              SqlQueryWithRefJoins queryObj = new SqlQueryWithRefJoins(getContext(), objNames[i], fields, query, null, false);

              logger.debug("[EMailingBean.SendThread.send()] Query for send to " + (isCtlGrp ? "control group" : "news letter") + " : " + queryObj.getSQL());

              operationGroupNextIndex = doSend(htmlMsg, textMsg, fields, queryObj, operationGroupID, operationGroupNextIndex);
            }
          }
        }
      } catch (Exception ex) {
        logger.error("STACK TRACE", ex);
        throw new FrontlineException("[EMailingBean.SendThread.send()] " + ex.getClass().getName() + " : " + ex.getMessage());
      }
    }

    /**
     * Build the Hashtable parameters and send (or queue) the mails
     */
    public int doSend(MessagesBean.Mail htmlMsg, MessagesBean.Mail textMsg, String[] fields, SqlQueryWithRefJoins query, String operationGroupID, int operationGroupNextIndex) throws FrontlineException {
      // Builds one recipient hashtable per usable address in the query result and sends it, or
      // queues it as an operation. Returns the next free operation position.
      DataDictionary dico = getContext().getDataDictionary();
      String textID = dico.getRefIdByCode("PerCtyID", "TEXT/PLAIN");
      Vector fieldsV = new Vector();
      for (int i = 0; i < fields.length; i++)
        fieldsV.insertElementAt(fields[i], i);
      Connection con = null;
      Statement stmt = null;
      ResultSet rs = null;

      try {
        con = context.getConnection();
        stmt = con.createStatement();
        String sqlQuery = query.getSQL();
        logger.info(sqlQuery);
        rs = stmt.executeQuery(query.getSQL());
        // Each row may carry one contact per object type, in the order of objRadicals. Every row
        // is scanned for all of them, and each contact can produce a recipient of its own.
        while (rs.next()) {
          for (int p = 0; p < refPrefixes.length; p++) {
            String radical = objRadicals[p];
            for (int m = 0; m < mailFields[p].length; m++) {
              String mail = null;
              try {
                // A mail column absent from this result raises SQLException, which is treated the
                // same as a NULL address.
                mail = rs.getString((mailFields[p])[m]);
              } catch (java.sql.SQLException sqle) {
              }
              if (mail != null) {
                // vectMails belongs to the thread, so an address already used by an earlier row or
                // an earlier query in the same run is skipped. Control-group sends ignore this
                // rule, so a member of both groups is reached once per format.
                if (!vectMails.contains(mail) || isCtlGrp) {
                  vectMails.addElement(mail);

                  // ajouter cet objet dans la liste du mailing
                  String address = "";
                  String id = null;
                  String emsID = null;
                  try {
                    // In resend mode the contact ID is read through the sent-mail reference
                    // column, e.g. EmsPerID:PerID for radical Per. emsID identifies the sent-mail
                    // row being retried. Otherwise the population-entry column is used when the
                    // query exposes it; a result of 0 or less falls back to reading the bare ID
                    // column by name, as in newsletter and control-group queries on the object
                    // table.
                    if (resend) {
                      id = rs.getString(query.getIndex("Ems" + radical + "ID" + ":" + radical + "ID"));
                      emsID = rs.getString(query.getIndex("EmsID"));
                    } else {
                      int idx = query.getIndex("Ppe" + radical + "ID" + ":" + radical + "ID");
                      id = (idx > 0 ? rs.getString(idx) : rs.getString(radical + "ID"));
                    }
                  } catch (java.sql.SQLException sqle) {
                    logger.error("SQL Exception", sqle);
                  }
                  // check blacklist: a blacklisted recipient is skipped, the next mail field is tried
                  // Only person contacts with a known ID are looked up, through the context; other contacts are not checked.
                  PersonBean person = ("Person".equals(objNames[p]) && id != null ? new PersonBean(id, context) : null);
                  // The address was added to vectMails before this check, so a blacklisted address
                  // is also skipped for every later row of the run.
                  if (person != null && person.isPerBlackList()) continue;
                  String fstName = null;
                  try {
                    fstName = rs.getString(query.getIndex(radical + "FstName"));
                  } catch (java.sql.SQLException sqle) {
                  }
                  String name = null;
                  try {
                    name = rs.getString(query.getIndex(radical + "Name"));
                  } catch (java.sql.SQLException sqle) {
                  }
                  String mailType = null;
                  try {
                    mailType = rs.getString(query.getIndex(radical + "CtyID"));
                  } catch (java.sql.SQLException sqle) {
                  }
                  String token = null;
                  try {
                    // The token is read by its bare column name rather than through the query
                    // index. A missing column leaves the token out of the hash.
                    token = rs.getString(radical + "Token");
                  } catch (java.sql.SQLException sqle) {
                  }
                  address = (fstName != null && !fstName.trim().equals("") ? fstName + " " : "");
                  address += (name != null && !name.trim().equals("") ? name + " " : "");
                  address += ("<" + mail + ">");

                  // Hashtable throws NullPointerException on a null value. Each put below is
                  // therefore guarded, and a NULL column leaves its key out of the hash instead of
                  // failing the row.
                  Hashtable hash = new Hashtable();
                  try {
                    hash.put("address", address);
                  } catch (NullPointerException ex) {
                  }
                  try {
                    hash.put("email", mail);
                  } catch (NullPointerException ex) {
                  }
                  try {
                    hash.put("cty", mailType);
                  } catch (NullPointerException ex) {
                  }
                  try {
                    hash.put("token", token);
                  } catch (NullPointerException ex) {
                  }
                  try {
                    hash.put("id", id);
                  } catch (NullPointerException ex) {
                  }
                  try {
                    hash.put("emsID", emsID);
                  } catch (NullPointerException ex) {
                  }
                  try {
                    hash.put("type", objRadicals[p]);
                  } catch (NullPointerException ex) {
                  }
                  if (isCtlGrp) {
                    hash.put("ctl_type", (htmlCtlIDs.contains(id) ? "html" : "text"));
                  }
                  // The flag is stored as the text "true" or "false" in every hash, queued or
                  // sent.
                  if (resend) hash.put("resend", "true");
                  else hash.put("resend", "false");

                  String resultSetDisplay = "";
                  for (int c = 0; c < (rs.getMetaData()).getColumnCount(); c++)
                    resultSetDisplay += ((rs.getMetaData()).getColumnName(c + 1) + " ");
                  // The column for each tag was fixed by send() or resend() under this object's
                  // SQL name. Tags that have no column for this object add nothing to the hash.
                  for (int j = 0; j < tags.size(); j++) {
                    // create the row
                    Hashtable tagRow = (Hashtable) tags.elementAt(j);
                    String tagName = (String) tagRow.get("TagName");
                    String tagSql = (String) tagRow.get(objNames[p]);

                    if (tagSql != null) {
                      Object tagValue = null;
                      int tagIndexInRS = fieldsV.indexOf(tagSql) + 1;
                      try {
                        // A tag column missing from the result leaves the tag unset rather than
                        // failing the recipient.
                        tagValue = rs.getObject(query.getIndex(tagSql));
                      } catch (java.sql.SQLException sqle) {
                      }
                      if (tagValue != null) {
                        FieldBean fldBean = (FieldBean) tagRow.get(objNames[p] + "#FieldBean");
                        // A multival column holds a packed list that is expanded into a Vector.
                        // Each element is replaced by its label from the field's reference table.
                        // If that fails, the display text of the referenced object is used.
                        // Elements not yet converted when both fail keep their stored values.
                        if (query.isMultival(tagSql)) {
                          tagValue = Utils.dbGetMultival(context, fldBean, (String) tagValue);
                          // case 1: retrieve the label of the content from the table
                          try {
                            String strTabID = fldBean.getFldTabID();
                            String strTabCol = fldBean.getFldControl();
                            for (int v = 0; v < ((Vector) tagValue).size(); v++) {
                              ((Vector) tagValue).setElementAt(dico.getRefDisp(strTabID, strTabCol, (String) ((Vector) tagValue).elementAt(v)), v);
                            }
                          } catch (Exception exTab) {
                            // case2: retrieve the label from the referenced object
                            try {
                              String strFobID = fldBean.getFldFobID();
                              ObjectsBean objBean = dico.getTable("id", strFobID);
                              for (int v = 0; v < ((Vector) tagValue).size(); v++) {
                                ((Vector) tagValue).setElementAt(objBean.toString(null, (String) ((Vector) tagValue).elementAt(v)), v);
                              }
                            } catch (Exception exFob) {
                            }
                          }
                        } else {
                          // retrieve the label from the referenced object
                          if (tagValue instanceof String) {
                            // A single String value is replaced by the display text of the
                            // referenced object. When the field has no usable referenced object
                            // the lookup throws and the stored value is kept. Values that are not
                            // Strings, such as dates or numbers, pass through unchanged.
                            try {
                              String strFobID = fldBean.getFldFobID();
                              ObjectsBean objBean = dico.getTable("id", strFobID);
                              tagValue = objBean.toString(null, (String) tagValue);
                            } catch (Exception exFob) {
                            }
                          }
                        }
                      }
                      // A tag whose value is NULL in the database is left out of the hash rather
                      // than set to an empty string.
                      if (tagValue != null) hash.put(tagName, tagValue);
                    }
                  }

                  // Exactly one of the two messages exists. Every recipient gets that message
                  // whatever their content type, and msgType records which one it was.
                  if ((htmlMsg == null) ^ (textMsg == null)) {
                    MessagesBean.Mail msg = (htmlMsg != null ? htmlMsg : textMsg);
                    String msgType = (htmlMsg != null ? "html" : "text");

                    // case of control for only one mail format
                    // eliminate if wrong control
                    String ctl_type = (String) hash.get("ctl_type");

                    // In a control-group send, a member is sent the one available message only if
                    // their control group matches its format (html or text) or they belong to both
                    // groups. Outside control-group mode no recipient is filtered here.
                    if (!(isCtlGrp && !(msgType.equals(ctl_type) || (htmlCtlIDs.contains(id) && textCtlIDs.contains(id))))) {
                      // In queued mode nothing is sent now. The hash, with the chosen msgType,
                      // becomes the data of one operation in the group created by run().
                      if (queued) {
                        // queue the mail for later send
                        hash.put("msgType", msgType);
                        OperationBean ope = new OperationBean(context);
                        ope.setOpeOpgID(operationGroupID);
                        // Positions are handed out as 0, 1, 2 and so on, and the counter goes back
                        // to the caller. Operations from every query in one run therefore form a
                        // single continuous sequence in the group.
                        ope.setOpePosition(operationGroupNextIndex++);
                        ope.setOpeData(hash);
                        ope.save();
                      } else {
                        // send now
                        msg.sendParsedMail(hash);
                        // log in global logs
                        logger.warn("[EMailingBean.SendThread.doSend()] sending mail to " + (String) hash.get("address"));
                      }
                    }
                  } else {
                    // read parameter and send the message with the corresponding content
                    String ctl_type = (String) hash.get("ctl_type");
                    String cty = (String) hash.get("cty");
                    // Both messages exist. A control-group member gets the format of their group.
                    // Anyone else gets text only when their content type equals the TEXT/PLAIN
                    // reference ID, and html otherwise, including when no content type is set.
                    String msgType = (isCtlGrp ? "html".equals(ctl_type) ? "html" : "text" : (textID.equals(cty) ? "text" : "html"));

                    if (queued) {
                      // queue the mail for later send
                      hash.put("msgType", msgType);
                      OperationBean ope = new OperationBean(context);
                      ope.setOpeOpgID(operationGroupID);
                      ope.setOpePosition(operationGroupNextIndex++);
                      ope.setOpeData(hash);
                      ope.save();
                    } else {
                      // send now
                      MessagesBean.Mail msg = (isCtlGrp ? "html".equals(ctl_type) ? htmlMsg : textMsg : (textID.equals(cty) ? textMsg : htmlMsg));
                      msg.sendParsedMail(hash);
                      // log in global logs
                      logger.warn("[EMailingBean.SendThread.doSend()] sending mail to " + (String) hash.get("address"));
                    }

                    if (isCtlGrp) {
                      // A member of both control groups was given ctl_type html when the hash was
                      // built. The copy is flipped to text so they also receive or queue the other
                      // format, taking one more operation position.
                      if (htmlCtlIDs.contains(id) && textCtlIDs.contains(id)) {
                        // duplicate to target both html & text mails if in both control groups
                        Hashtable hash2 = new Hashtable(hash);
                        if ("html".equals((String) hash2.get("ctl_type"))) hash2.put("ctl_type", "text");
                        else hash2.put("ctl_type", "html");
                        ctl_type = (String) hash2.get("ctl_type");
                        cty = (String) hash2.get("cty");
                        msgType = ("html".equals(ctl_type) ? "html" : "text");

                        if (queued) {
                          hash2.put("msgType", msgType);
                          OperationBean ope = new OperationBean(context);
                          ope.setOpeOpgID(operationGroupID);
                          ope.setOpePosition(operationGroupNextIndex++);
                          ope.setOpeData(hash2);
                          ope.save();
                        } else {
                          MessagesBean.Mail msg = ("html".equals(ctl_type) ? htmlMsg : textMsg);
                          msg.sendParsedMail(hash2);
                          // log in global logs
                          logger.warn("[EMailingBean.SendThread.doSend()] sending mail again (different format) to " + (String) hash2.get("address"));
                        }
                      }
                    }
                  }
                }
                // Only the first non-null mail field of an object is considered, whether or not a
                // mail was produced from it. Later mail fields of that object, such as the second
                // mail column of Jou, are then not tried.
                break;
              }
            }
          }
        }
      } catch (java.sql.SQLException ex) {
        // Only SQL and access errors are wrapped here. Any other exception from sending or saving
        // an operation propagates unchanged, after the finally block has closed the resources.
        logger.warn("[EMailingBean.SendThread.doSend()] " + ex.getClass().getName() + " : " + ex.getMessage());
        logger.error("STACK TRACE : ", ex);
        throw new FrontlineException("[EMailingBean.SendThread.doSend()] " + ex.getClass().getName() + " : " + ex.getMessage());
      } catch (com.miriro.frontline.AccessDeniedException ex) {
        logger.warn("[EMailingBean.SendThread.doSend()] " + ex.getClass().getName() + " : " + ex.getMessage());
        logger.error("STACK TRACE : ", ex);
        throw new FrontlineException("[EMailingBean.SendThread.doSend()] " + ex.getClass().getName() + " : " + ex.getMessage());
      } finally {
        // Each close is guarded on its own, so a null or already-broken result set or statement
        // does not stop the connection from being closed.
        try {
          rs.close();
        } catch (Exception e) {
        }
        try {
          stmt.close();
        } catch (Exception e) {
        }
        try {
          con.close();
        } catch (Exception e) {
        }
      }
      // The caller passes this value into the next doSend of the same run.
      return operationGroupNextIndex;
    }


    @Override
    public void run() {
      try {
        // run() does not use these lookups directly, but a failure in them stops the run before
        // any group is created or mail is sent.
        DataDictionary dico = getContext().getDataDictionary();
        String textID = dico.getRefIdByCode("PerCtyID", "TEXT/PLAIN");

        // if queued, create an operation group to store the operations
        String operationGroupID = null;
        // A queued run first saves an operation group. Its ID is attached to every operation that
        // doSend creates.
        if (queued) {
          Hashtable hashtable = new Hashtable();
          if (htmlMsg != null) hashtable.put("htmlMsgID", htmlMsg.getMsgID());
          if (textMsg != null) hashtable.put("textMsgID", textMsg.getMsgID());
          // Sender and reply-to are taken from the html message when it exists, otherwise from the
          // text one. sendMail never starts the thread when both messages are missing.
          hashtable.put("sender", (htmlMsg != null ? htmlMsg.getMimeMessage().getFrom() : textMsg.getMimeMessage().getFrom()));
          hashtable.put("replyTo", (htmlMsg != null ? htmlMsg.getMimeMessage().getReplyTo() : textMsg.getMimeMessage().getReplyTo()));
          // getEmaID throws when the mailing has no ID. The run then stops here, and the error is
          // only logged.
          hashtable.put("emaID", EMailingBean.this.getEmaID());
          hashtable.put("toCustomize", new Boolean(true));
          OperationGroupBean opg = new OperationGroupBean(context);
          opg.setOpgType(context.getDataDictionary().getRefIdByCode("OpgType", "MAIL"));
          opg.setOpgActivation(activationDate);
          opg.setOpgData(hashtable);
          opg.save();
          operationGroupID = opg.getOpgID();
        }

        // The timer covers only the sending or queuing itself. Creating the group above is not
        // included.
        long currentTime = System.currentTimeMillis();

        //send mail or resend
        if (resend) resend(htmlMsg, textMsg, operationGroupID);
        else send(htmlMsg, textMsg, operationGroupID);

        long delay = System.currentTimeMillis() - currentTime;
        // Short runs are logged in milliseconds and longer ones in whole seconds. For example,
        // 8500 gives "8500 ms" and 12500 gives "12 s".
        logger.debug("[EMailingBean.SendThread.run()] sending delay = " + (delay < 10000 ? delay + " ms" : (delay / 1000) + " s"));
      } catch (Exception ex) {
        // Errors end the run and reach only the log. Nothing is reported back to the code that
        // called sendMail.
        logger.error("[EMailingBean.SendThread.run()] " + ex.getClass().getName() + " : " + ex.getMessage());
      }
    }
  }

  public void setEmaNbToSend(int emaNbToSend) {
    this.emaNbToSend = emaNbToSend;
  }

  public void setEmaNbStatus0(int emaNbStatus0) {
    this.emaNbStatus0 = emaNbStatus0;
  }

  public void setEmaNbStatus1(int emaNbStatus1) {
    this.emaNbStatus1 = emaNbStatus1;
  }

  public void setEmaNbStatus2(int emaNbStatus2) {
    this.emaNbStatus2 = emaNbStatus2;
  }

  public void setEmaNbStatus3(int emaNbStatus3) {
    this.emaNbStatus3 = emaNbStatus3;
  }

  public void setEmaNbStatus4(int emaNbStatus4) {
    this.emaNbStatus4 = emaNbStatus4;
  }

  public void setEmaNbStatus5(int emaNbStatus5) {
    this.emaNbStatus5 = emaNbStatus5;
  }

  int countForStatus(int status) {
    Connection con = null;
    Statement stmt = null;
    // Integer.MIN_VALUE means no status filter, so the query counts every sent-mail row of this
    // mailing.
    String sql = "SELECT COUNT(*) FROM EmailSent WHERE EmsEmaID = " + Utils.formatToSQL(context, this.emaID);
    if (status != Integer.MIN_VALUE) {
      sql += (" and EmsStatus = " + Utils.formatToSQL(context, new Integer(status)));
    }
    int result = 0;

    try {
      con = context.getConnection();
      stmt = con.createStatement();
      ResultSet rs = stmt.executeQuery(sql );
      // A SQL error leaves the result at 0 and is not reported.
      if (rs.next())
        result = rs.getInt(1);
      rs.close();
    } catch (java.sql.SQLException ex) {
    } finally {
      try {
        stmt.close();
      } catch (Exception e) {
      }
      try {
        con.close();
      } catch (Exception e) {
      }
    }
    return result;
  }

  public void countEmaSent() {
    // Runs seven COUNT queries: the total, then statuses 0 to 5. A count that failed is stored as
    // 0, not as unset.
    this.setEmaNbToSend(countForStatus(Integer.MIN_VALUE));
    this.setEmaNbStatus0(countForStatus(0));
    this.setEmaNbStatus1(countForStatus(1));
    this.setEmaNbStatus2(countForStatus(2));
    this.setEmaNbStatus3(countForStatus(3));
    this.setEmaNbStatus4(countForStatus(4));
    this.setEmaNbStatus5(countForStatus(5));
    // A save failure is only logged, so the counts remain on the bean even when they were not
    // stored.
    try {
      this.save();
    } catch (FrontlineException e) {
      logger.error("Can't save Emailing bean", e);
    } catch (AccessDeniedException e) {
      logger.error("Can't save Emailing bean", e);
    }
  }

  public String getEmaInmailLogin() throws FieldNotInitializedException {
    // Only null counts as unset here. An empty string, which loading from a row can produce, is
    // returned as it is.
    if (emaInmailLogin != null) return this.emaInmailLogin;
    else throw new FieldNotInitializedException("emaInmailLogin");
  }

  public String getEmaInmailPassword() throws FieldNotInitializedException {
    if (emaInmailPassword != null) return this.emaInmailPassword;
    else throw new FieldNotInitializedException("emaInmailPassword");
  }

  public int getEmaInmailProtocol() throws FieldNotInitializedException {
    if (emaInmailProtocol != Integer.MIN_VALUE) return this.emaInmailProtocol;
    else throw new FieldNotInitializedException("EmaInmailProtocol");
  }

  public String getEmaInmailServer() throws FieldNotInitializedException {
    if (emaInmailServer != null) return this.emaInmailServer;
    else throw new FieldNotInitializedException("emaInmailServer");
  }


  public void setEmaInmailLogin(String emaInmailLogin) {
    if (emaInmailLogin == null || "".equals(emaInmailLogin.trim())) {
      this.emaInmailLogin = null;
    } else {
      this.emaInmailLogin = emaInmailLogin.trim();
    }
  }

  public void setEmaInmailPassword(String emaInmailPassword) {
    if (emaInmailPassword == null || "".equals(emaInmailPassword.trim())) {
      this.emaInmailPassword = null;
    } else {
      this.emaInmailPassword = emaInmailPassword.trim();
    }
  }

  public void setEmaInmailProtocol(int emaInmailProtocol) {
    this.emaInmailProtocol = emaInmailProtocol;
  }

  public void setEmaInmailServer(String emaInmailServer) {
    if (emaInmailServer == null || "".equals(emaInmailServer.trim())) {
      this.emaInmailServer = null;
    } else {
      this.emaInmailServer = emaInmailServer.trim();
    }
  }

  public java.util.Date getEmaSentDate() throws FieldNotInitializedException {
    if (emaSentDate != null) return emaSentDate;
    else throw new FieldNotInitializedException("EmaSentDate");
  }

  /**
   * Assignment method for the EmaSentDate property.
   * @param java.util.Date the current value of the EmaSentDate property
   * @see com.miriro.frontline.FrontlineLoadable
   */
  public void setEmaSentDate(java.util.Date newEmaSentDate) {
    emaSentDate = newEmaSentDate;
  }

  public int getEmaNbStatus0() throws FieldNotInitializedException {
    if (emaNbStatus0 != Integer.MIN_VALUE) return this.emaNbStatus0;
    else throw new FieldNotInitializedException("EmaNbStatus0");
  }

  public int getEmaNbStatus1() throws FieldNotInitializedException {
    if (emaNbStatus1 != Integer.MIN_VALUE) return this.emaNbStatus1;
    else throw new FieldNotInitializedException("EmaNbStatus1");
  }

  public int getEmaNbStatus2() throws FieldNotInitializedException {
    if (emaNbStatus2 != Integer.MIN_VALUE) return this.emaNbStatus2;
    else throw new FieldNotInitializedException("EmaNbStatus2");
  }

  public int getEmaNbStatus3() throws FieldNotInitializedException {
    if (emaNbStatus3 != Integer.MIN_VALUE) return this.emaNbStatus3;
    else throw new FieldNotInitializedException("EmaNbStatus3");
  }

  public int getEmaNbStatus4() throws FieldNotInitializedException {
    if (emaNbStatus4 != Integer.MIN_VALUE) return this.emaNbStatus4;
    else throw new FieldNotInitializedException("EmaNbStatus4");
  }

  public int getEmaNbStatus5() throws FieldNotInitializedException {
    if (emaNbStatus5 != Integer.MIN_VALUE) return this.emaNbStatus5;
    else throw new FieldNotInitializedException("EmaNbStatus5");
  }

  public int getEmaNbToSend() throws FieldNotInitializedException {
    if (emaNbToSend != Integer.MIN_VALUE) return this.emaNbToSend;
    else throw new FieldNotInitializedException("EmaNbToSend");
  }

  /**
   * Properties fields that may be accessed by program code in this application.
   */
  private String emaID = null;
  private String emaName = null;
  private java.util.Date emaDate = null;
  private String emaPopID = null;
  private String emaHtmlMsgID = null;
  private String emaSender = null;
  private String emaStateID = null;
  private String emaSenderID = null;
  private java.util.Vector emaHtmlCtlGrpID = null;
  private java.util.Vector emaTextCtlGrpID = null;
  private String emaTextMsgID = null;
  private java.util.Vector emaNltID = null;
  private String emaPopTypID = null;
  private String emaTagName = null;
  private String emaReplyTo = null;
  private String emaReplyToID = null;
  private String emaCreID = null;
  private String emaModID = null;
  private java.util.Date emaCrDt = null;
  private java.util.Date emaUpd = null;
  /**
   * Integer.MIN_VALUE marks an unset int property. It is written as SQL NULL and restored from
   * NULL on load, so a real value equal to it cannot be stored.
   */
  private int emaMbm = Integer.MIN_VALUE;
  private int emaMbs = Integer.MIN_VALUE;
  private int emaInmailProtocol = Integer.MIN_VALUE;
  private int emaNbToSend = Integer.MIN_VALUE;
  private int emaNbStatus0 = Integer.MIN_VALUE;
  private int emaNbStatus1 = Integer.MIN_VALUE;
  private int emaNbStatus2 = Integer.MIN_VALUE;
  private int emaNbStatus3 = Integer.MIN_VALUE;
  private int emaNbStatus4 = Integer.MIN_VALUE;
  private int emaNbStatus5 = Integer.MIN_VALUE;
  private String emaInmailServer = null;
  private String emaInmailLogin = null;
  private String emaInmailPassword = null;
  private java.util.Date emaSentDate = null;

}
