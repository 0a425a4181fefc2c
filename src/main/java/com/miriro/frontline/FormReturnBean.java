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
Bean persisting a form return (table FormReturn).
*/
public class FormReturnBean extends BasicBean implements FrontlineLoadable {

  // Logging
  private static final Log logger = LogFactory.getLog(FormReturnBean.class);

  // Bean's attributes
  private String frnID = null;
  /**
   * For every String field, null means unset. Setters and the ResultSet loader trim the value, and
   * a blank result becomes null, so "  ab " is stored as "ab" and "   " as null.
   */
  private String frnFormID = null;
  /**
   * For every Date field, null means unset and the matching getter throws.
   */
  private Date frnDate = null;
  /**
   * Integer.MIN_VALUE marks an int field as unset. Its getter then throws
   * FieldNotInitializedException, and saveStandards writes SQL null. A real value equal to
   * Integer.MIN_VALUE therefore cannot be kept: it reads back as unset and is saved as null.
   */
  private int frnNbReturn = Integer.MIN_VALUE;
  private String frnCreID = null;
  private String frnModID = null;
  private Date frnCrDt = null;
  private Date frnUpd = null;
  private int frnMbm = Integer.MIN_VALUE;
  private int frnMbs = Integer.MIN_VALUE;

  /*********************************************************************/
  /**
  Instantiates a new empty FormReturnBean.

  @exception FrontlineException  if the bean cannot be created
  */
  public FormReturnBean() throws FrontlineException {
    // Neither context nor session is assigned here, and no row is loaded.
    super();
    // Every constructor sets the table name right after super() and before any populate call, so
    // loading sees "FormReturn".
    SQL_TABLE_NAME = "FormReturn";
  }

  /*********************************************************************/
  /**
  Instantiates a new FormReturnBean with a {@link com.miriro.frontline.FlContext FlContext}
  @param context The {@link com.miriro.frontline.FlContext FlContext} instance

  @exception FrontlineException  if the bean cannot be created

  @see FlContext
  */
  public FormReturnBean(FlContext context) throws FrontlineException {
    super();
    SQL_TABLE_NAME = "FormReturn";
    // The context is assigned before any load, and this constructor never reads from the database.
    this.context = context;
  }

  /*********************************************************************/
  /**
  Instantiates a new FormReturnBean with given id from the database.
  @param id The bean id
  @param context The {@link com.miriro.frontline.FlContext FlContext} instance

  @exception FrontlineException  if something wrong happened when loading the bean

  @see FlContext
  */
  public FormReturnBean(String id, FlContext context) throws FrontlineException,
                                                             AccessDeniedException {
    super();
    SQL_TABLE_NAME = "FormReturn";
    // The context must be set before populateFromID runs.
    this.context = context;

    try {
      // Populate the bean
      populateFromID(id);
    } catch (FrontlineException ex) {
      // Only FrontlineException is rewrapped here, and only its message text is kept, not the
      // exception itself. An AccessDeniedException from the load propagates unchanged.
      throw new FrontlineException("[FormReturnBean.populateFromRS()] unable to initialize bean with id = "+id+" ("+ex.getMessage()+")");
    }
  }

  /*********************************************************************/
  /**
   * Instantiates a new FormReturnBean with given id from the database.
   * @param id The bean id
   * @param session The session (in that case the client will not have access to the FlContext instance)
   * @throws FrontlineException if has been thrown when loading the bean
   * @throws AccessDeniedException if the user/profile doesn't have the right to create / access to the bean
   */
  public FormReturnBean(String id, HttpSession session) throws FrontlineException,
                                                               AccessDeniedException {
    super();
    SQL_TABLE_NAME = "FormReturn";
    // The session is stored before initializeContext, and the context is then built from it.
    // Constructors that take only a FlContext never assign this field, although
    // populateStandardsFromRequest reads it for date and number parsing.
    this.session = session;

    // Initializes context
    initializeContext(session);

      // initializeContext must run before populateFromID, so the context derived from the session
      // is in place when the bean is loaded.
      try {
      // Populate the bean
      populateFromID(id);
    } catch (FrontlineException ex) {
      throw new FrontlineException("[FormReturnBean.populateFromRS()] unable to initialize bean with id = "+id+" ("+ex.getMessage()+")");
    }
  }

  /*********************************************************************/
  /**
  Instantiates a new FormReturnBean from the current row of the given ResultSet.
  SQL errors are logged, not thrown.

  @param rs The ResultSet from which the bean is created
  @param context The {@link com.miriro.frontline.FlContext FlContext} instance

  @exception FrontlineException  if something wrong happened when populating the bean

  @see FlContext
  */
  public FormReturnBean(ResultSet rs, FlContext context) throws FrontlineException,
                                                                AccessDeniedException {
    super();
    SQL_TABLE_NAME = "FormReturn";
    // The context is set before populateFromRS reads the current row. The caller keeps ownership
    // of the ResultSet and of its cursor position.
    this.context = context;
    // Populate properties from the RS
    try {
      // Only SQLException is caught. A FrontlineException or AccessDeniedException raised while
      // populating still reaches the caller.
      populateFromRS(rs);
    } catch (SQLException ex) {
      logger.error("[FormReturnBean] SQLException : " + ex.getMessage());
      logger.error("[FormReturnBean] SQLState : " + ex.getSQLState());
      logger.error("[FormReturnBean] Vendor : " + ex.getErrorCode());
    }
  }

  /*********************************************************************/
  /**
   * Creates a new FormReturnBean from the current row of the given ResultSet.
   * SQL errors are logged, not thrown.
   * @param rs The ResultSet from which the bean is created
   * @param session The session (in that case the client will not have access to the FlContext instance)
   * @throws FrontlineException if has been thrown when loading the bean
   * @throws AccessDeniedException if the user/profile doesn't have the right to create / access to the bean
   */
  public FormReturnBean(ResultSet rs, HttpSession session) throws FrontlineException,
                                                                  AccessDeniedException {
    super();
    SQL_TABLE_NAME = "FormReturn";
    this.session = session;

    // Initializes context
    initializeContext(session);

    // Populate properties from the RS
    try {
      // Same contract as the FlContext variant. The context comes from the session first, and
      // SQLException is only logged.
      populateFromRS(rs);
    } catch (SQLException ex) {
      logger.error("[FormReturnBean] SQLException : " + ex.getMessage());
      logger.error("[FormReturnBean] SQLState : " + ex.getSQLState());
      logger.error("[FormReturnBean] Vendor : " + ex.getErrorCode());
    }
  }

  /*********************************************************************/
  /**
  Instantiates a new FormReturnBean whose context is initialized from the given session.

  @param session The HttpSession instance

  @exception FrontlineException if the context cannot be initialized

  @see FlContext
  */
  public FormReturnBean(HttpSession session) throws FrontlineException {
    // Only the session and the derived context are set, and no row is loaded.
    super();
    SQL_TABLE_NAME = "FormReturn";
    this.session = session;

    // Initializes context
    initializeContext(session);
  }

  /*********************************************************************/
  /**
  Gets the date of the creation of form return

  @return <code>Date</code> The date of the creation of form return
  @exception FieldNotInitializedException if the property has not been initialized
  */
  @Override
  public Date getCrDt() throws FieldNotInitializedException {
    if (frnCrDt != null)
      return frnCrDt;

    throw new FieldNotInitializedException("FrnCrDt");
  }

  /*********************************************************************/
  /**
  Gets the user id who created the form return

  @return <code>String</code> The user id who created the form return
  @exception FieldNotInitializedException if the property has not been initialized
  */
  @Override
  public String getCreID() throws FieldNotInitializedException {
    // Only the exact empty string is cleared here. Setters and the ResultSet loader already trim,
    // so a stored "" counts as unset and makes the getter throw. This getter may write the field,
    // turning "" into null.
    if (frnCreID == null || "".equals(frnCreID)) frnCreID = null;
    else if (frnCreID != null) return frnCreID;

    throw new FieldNotInitializedException("FrnCreID");
  }

  /*********************************************************************/
  /**
  Gets the date of the creation of form return

  @return <code>Date</code> The date of the creation of form return
  @exception FieldNotInitializedException if the property has not been initialized
  */
  public Date getFrnCrDt() throws FieldNotInitializedException {
    // getFrnCrDt and getCrDt read the same field and throw under the same name.
    if (frnCrDt != null)
      return frnCrDt;

    throw new FieldNotInitializedException("FrnCrDt");
  }

  /*********************************************************************/
  /**
  Gets the user id who created the form return

  @return <code>String</code> The user id who created the form return
  @exception FieldNotInitializedException if the property has not been initialized
  */
  public String getFrnCreID() throws FieldNotInitializedException {
    if (frnCreID == null || "".equals(frnCreID)) frnCreID = null;
    else if (frnCreID != null) return frnCreID;

    throw new FieldNotInitializedException("FrnCreID");
  }

  /*********************************************************************/
  /**
  Gets the date of the form return

  @return <code>Date</code> The date
  @exception FieldNotInitializedException if the property has not been initialized
  */
  public Date getFrnDate() throws FieldNotInitializedException {
    if (frnDate != null)
      return frnDate;

    throw new FieldNotInitializedException("FrnDate");
  }

  /*********************************************************************/
  /**
  Gets the form id of the form return.

  @return <code>String</code> The form id
  @exception FieldNotInitializedException if the property has not been initialized
  */
  public String getFrnFormID() throws FieldNotInitializedException {
    if (frnFormID == null || "".equals(frnFormID)) frnFormID = null;
    else if (frnFormID != null) return frnFormID;

    throw new FieldNotInitializedException("FrnFormID");
  }

  /*********************************************************************/
  /**
  Gets the form return id

  @return <code>String</code> The bean id
  @exception FieldNotInitializedException if the bean id is not initialized
  */
  public String getFrnID() throws FieldNotInitializedException {
    if (frnID == null || "".equals(frnID)) frnID = null;
    else if (frnID != null) return frnID;

    throw new FieldNotInitializedException("FrnID");
  }

  /*********************************************************************/
  /**
  Gets the FrnMbm value

  @return <code>int</code> The FrnMbm value
  @exception FieldNotInitializedException if the property has not been initialized
  */
  public int getFrnMbm() throws FieldNotInitializedException {
    if (frnMbm != Integer.MIN_VALUE) return frnMbm;

    throw new FieldNotInitializedException("FrnMbm");
  }

  /*********************************************************************/
  /**
  Gets the FrnMbs value

  @return <code>int</code> The FrnMbs value
  @exception FieldNotInitializedException if the property has not been initialized
  */
  public int getFrnMbs() throws FieldNotInitializedException {
    if (frnMbs != Integer.MIN_VALUE) return frnMbs;

    throw new FieldNotInitializedException("FrnMbs");
  }

  /*********************************************************************/
  /**
  Gets the user id who modified the form return

  @return <code>String</code> The user id who modified the form return
  @exception FieldNotInitializedException if the property has not been initialized
  */
  public String getFrnModID() throws FieldNotInitializedException {
    if (frnModID == null || "".equals(frnModID)) frnModID = null;
    else if (frnModID != null) return frnModID;

    throw new FieldNotInitializedException("FrnModID");
  }

  /*********************************************************************/
  /**
  Gets the number of returns

  @return <code>int</code> The number of returns
  @exception FieldNotInitializedException if the property has not been initialized
  */
  public int getFrnNbReturn() throws FieldNotInitializedException {
    if (frnNbReturn != Integer.MIN_VALUE) return frnNbReturn;

    throw new FieldNotInitializedException("FrnNbReturn");
  }

  /*********************************************************************/
  /**
  Gets the last update date

  @return <code>Date</code> The last update date
  @exception FieldNotInitializedException if the property has not been initialized
  */
  public Date getFrnUpd() throws FieldNotInitializedException {
    if (frnUpd != null)
      return frnUpd;

    throw new FieldNotInitializedException("FrnUpd");
  }

  /*********************************************************************/
  /**
  Gets the bean id

  @return <code>String</code> The bean id
  @exception FieldNotInitializedException if the bean id is not initialized
  */
  @Override
  public String getID() throws FieldNotInitializedException {
    // getID and getFrnID read the same field and apply the same empty-to-null rule.
    if (frnID == null || "".equals(frnID)) frnID = null;
    else if (frnID != null) return frnID;

    throw new FieldNotInitializedException("FrnID");
  }

  /*********************************************************************/
  /**
  Gets the FrnMbm value

  @return <code>int</code> The FrnMbm value
  @exception FieldNotInitializedException if the property has not been initialized
  */
  public int getMbm() throws FieldNotInitializedException {
    // getMbm and getFrnMbm both read frnMbm. getMbs and getFrnMbs both read frnMbs.
    if (frnMbm != Integer.MIN_VALUE) return frnMbm;

    throw new FieldNotInitializedException("FrnMbm");
  }

  /*********************************************************************/
  /**
  Gets the FrnMbs value

  @return <code>int</code> The FrnMbs value
  @exception FieldNotInitializedException if the property has not been initialized
  */
  public int getMbs() throws FieldNotInitializedException {
    if (frnMbs != Integer.MIN_VALUE) return frnMbs;

    throw new FieldNotInitializedException("FrnMbs");
  }

  /*********************************************************************/
  /**
  Gets the user id who modified the form return

  @return <code>String</code> The user id who modified the form return
  @exception FieldNotInitializedException if the property has not been initialized
  */
  @Override
  public String getModID() throws FieldNotInitializedException {
    if (frnModID == null || "".equals(frnModID)) frnModID = null;
    else if (frnModID != null) return frnModID;

    throw new FieldNotInitializedException("FrnModID");
  }

  /*********************************************************************/
  /**
  Gets the last update date

  @return <code>Date</code> The last update date
  @exception FieldNotInitializedException if the property has not been initialized
  */
  @Override
  public Date getUpd() throws FieldNotInitializedException {
    if (frnUpd != null)
      return frnUpd;

    throw new FieldNotInitializedException("FrnUpd");
  }

  /*********************************************************************/
  /**
  Retrieves a vector of FormReturnBean instances from the FormReturn table.
  The overloads of this method allow to filter the rows with a query
  (String[][]), to order them (String[]), to limit them with a begin index
  and a number of entries, and to change how the filters are combined
  (andThenOr). All of them delegate to the parent list method.

  @param context The {@link com.miriro.frontline.FlContext FlContext} instance
  @return <code> java.util.Vector </code> Vector  (vector of instances of the bean)
  @see FrontlineLoadable
  @exception FrontlineException if there is something wrong with the database
  @exception SyntaxException in case of error in the query
  */
  public static Vector list(FlContext context)
                   throws SyntaxException, FrontlineException {
    // This call resolves to the inherited seven-argument list, not to an overload in this class.
    // The literal "FormReturn" must stay equal to SQL_TABLE_NAME. The cast gives the null query
    // the String[][] type of that parameter. Every shorter overload passes 0, 0 and false for
    // whatever it omits.
    return list(context, "FormReturn", ((String[][])null), (String[])null, 0, 0, false);
  }

  /*********************************************************************/
  /**
  This method is the same as the parent method.
  Refer to the {@link #list(com.miriro.frontline.FlContext) parent} one
  for details
  */
  public static Vector list(FlContext context, String[][] query)
                   throws SyntaxException, FrontlineException {
    return list(context, "FormReturn", query, (String[])null, 0, 0, false);
  }

  /*********************************************************************/
  /**
  This method is the same as the parent method.
  Refer to the {@link #list(com.miriro.frontline.FlContext) parent} one
  for details
  */
  public static Vector list(FlContext context, String[][] query, String[] orderBy)
                   throws SyntaxException, FrontlineException {
    return list(context, "FormReturn", query, orderBy, 0, 0, false);
  }

  /*********************************************************************/
  /**
  This method is the same as the parent method.
  Refer to the {@link #list(com.miriro.frontline.FlContext) parent} one
  for details
  */
  public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
                   throws SyntaxException, FrontlineException {
    return list(context, "FormReturn", query, orderBy, beginIndex, nbEntry, false);
  }

  /*********************************************************************/
  /**
  This method is the same as the parent method.
  Refer to the {@link #list(com.miriro.frontline.FlContext) parent} one
  for details
  */
  public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
                   throws SyntaxException, FrontlineException {
    // This is the fullest FlContext form. Every other FlContext overload fills its missing
    // arguments with null, 0, 0 or false and passes the same table name.
    return list(context, "FormReturn", query, orderBy, beginIndex, nbEntry, andThenOr);
  }

  /*********************************************************************/
  /**
  This method is the same as the parent method.
  Refer to the {@link #list(com.miriro.frontline.FlContext) parent} one
  for details
  */
  public static Vector list(FlContext context, String[][] query, String[] orderBy, boolean andThenOr)
                   throws SyntaxException, FrontlineException {
    return list(context, "FormReturn", query, orderBy, 0, 0, andThenOr);
  }

  /*********************************************************************/
  /**
  This method is the same as the parent method.
  Refer to the {@link #list(com.miriro.frontline.FlContext) parent} one
  for details
  */
  public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry)
                   throws SyntaxException, FrontlineException {
    return list(context, "FormReturn", query, null, beginIndex, nbEntry, false);
  }

  /*********************************************************************/
  /**
  This method is the same as the parent method.
  Refer to the {@link #list(com.miriro.frontline.FlContext) parent} one
  for details
  */
  public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
                   throws SyntaxException, FrontlineException {
    return list(context, "FormReturn", query, null, beginIndex, nbEntry, andThenOr);
  }

  /*********************************************************************/
  /**
  This method is the same as the parent method.
  Refer to the {@link #list(com.miriro.frontline.FlContext) parent} one
  for details
  */
  public static Vector list(FlContext context, String[][] query, boolean andThenOr)
                   throws SyntaxException, FrontlineException {
    return list(context, "FormReturn", query, null, 0, 0, andThenOr);
  }

  /*********************************************************************/
  /**
  This method is the same as the parent method.
  Refer to the {@link #list(com.miriro.frontline.FlContext) parent} one
  for details
  */
  public static Vector list(FlContext context, String[] orderBy)
                   throws SyntaxException, FrontlineException {
    return list(context, "FormReturn", ((String[][])null), orderBy, 0, 0, false);
  }

  /*********************************************************************/
  /**
  This method is the same as the parent method.
  Refer to the {@link #list(com.miriro.frontline.FlContext) parent} one
  for details
  */
  public static Vector list(FlContext context, String[] orderBy, int beginIndex, int nbEntry)
                   throws SyntaxException, FrontlineException {
    return list(context, "FormReturn", ((String[][])null), orderBy, beginIndex, nbEntry, false);
  }

  /*********************************************************************/
  /**
  This method is the same as the parent method.
  Refer to the {@link #list(com.miriro.frontline.FlContext) parent} one
  for details
  */
  public static Vector list(FlContext context, int beginIndex, int nbEntry)
                   throws SyntaxException, FrontlineException {
    return list(context, "FormReturn", ((String[][])null), null, beginIndex, nbEntry, false);
  }

  /*********************************************************************/
  /**
  This method is the same as the parent method.
  Refer to the {@link #list(com.miriro.frontline.FlContext) parent} one
  for details
  */
  public static Vector list(HttpSession session)
                   throws SyntaxException, FrontlineException {
    // The HttpSession overloads mirror the FlContext ones argument for argument and pass the
    // session on in place of a context.
    return list(session, "FormReturn", ((String[][])null), null, 0, 0, false);
  }

  /*********************************************************************/
  /**
  This method is the same as the parent method.
  Refer to the {@link #list(com.miriro.frontline.FlContext) parent} one
  for details
  */
  public static Vector list(HttpSession session, String[][] query)
                   throws SyntaxException, FrontlineException {
    return list(session, "FormReturn", query, null, 0, 0, false);
  }

  /*********************************************************************/
  /**
  This method is the same as the parent method.
  Refer to the {@link #list(com.miriro.frontline.FlContext) parent} one
  for details
  */
  public static Vector list(HttpSession session, String[][] query, String[] orderBy)
                   throws SyntaxException, FrontlineException {
    return list(session, "FormReturn", query, orderBy, 0, 0, false);
  }

  /*********************************************************************/
  /**
  This method is the same as the parent method.
  Refer to the {@link #list(com.miriro.frontline.FlContext) parent} one
  for details
  */
  public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
                   throws SyntaxException, FrontlineException {
    return list(session, "FormReturn", query, orderBy, beginIndex, nbEntry, false);
  }

  /*********************************************************************/
  /**
  This method is the same as the parent method.
  Refer to the {@link #list(com.miriro.frontline.FlContext) parent} one
  for details
  */
  public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
                   throws SyntaxException, FrontlineException {
    return list(session, "FormReturn", query, orderBy, beginIndex, nbEntry, andThenOr);
  }

  /*********************************************************************/
  /**
  This method is the same as the parent method.
  Refer to the {@link #list(com.miriro.frontline.FlContext) parent} one
  for details
  */
  public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr)
                   throws SyntaxException, FrontlineException {
    return list(session, "FormReturn", query, orderBy, 0, 0, andThenOr);
  }

  /*********************************************************************/
  /**
  This method is the same as the parent method.
  Refer to the {@link #list(com.miriro.frontline.FlContext) parent} one
  for details
  */
  public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry)
                   throws SyntaxException, FrontlineException {
    return list(session, "FormReturn", query, null, beginIndex, nbEntry, false);
  }

  /*********************************************************************/
  /**
  This method is the same as the parent method.
  Refer to the {@link #list(com.miriro.frontline.FlContext) parent} one
  for details
  */
  public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
                   throws SyntaxException, FrontlineException {
    return list(session, "FormReturn", query, null, beginIndex, nbEntry, andThenOr);
  }

  /*********************************************************************/
  /**
  This method is the same as the parent method.
  Refer to the {@link #list(com.miriro.frontline.FlContext) parent} one
  for details
  */
  public static Vector list(HttpSession session, String[][] query, boolean andThenOr)
                   throws SyntaxException, FrontlineException {
    return list(session, "FormReturn", query, null, 0, 0, andThenOr);
  }

  /*********************************************************************/
  /**
  This method is the same as the parent method.
  Refer to the {@link #list(com.miriro.frontline.FlContext) parent} one
  for details
  */
  public static Vector list(HttpSession session, String[] orderBy)
                   throws SyntaxException, FrontlineException {
    return list(session, "FormReturn", ((String[][])null), orderBy, 0, 0, false);
  }

  /*********************************************************************/
  /**
  This method is the same as the parent method.
  Refer to the {@link #list(com.miriro.frontline.FlContext) parent} one
  for details
  */
  public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry)
                   throws SyntaxException, FrontlineException {
    return list(session, "FormReturn", ((String[][])null), orderBy, beginIndex, nbEntry, false);
  }

  /*********************************************************************/
  /**
  This method is the same as the parent method.
  Refer to the {@link #list(com.miriro.frontline.FlContext) parent} one
  for details
  */
  public static Vector list(HttpSession session, int beginIndex, int nbEntry)
                   throws SyntaxException, FrontlineException {
    return list(session, "FormReturn", ((String[][])null), null, beginIndex, nbEntry, false);
  }

  /*********************************************************************/
  /**
  Retrieves a vector of summaries holding the given fields of the
  FormReturn rows. The overloads delegate to the parent listSummary method.
  */
  public static Vector listSummary(FlContext context, String[] fields)
                   throws SyntaxException, FrontlineException {
    // This call resolves to the inherited listSummary with the table name "FormReturn". A missing
    // query or orderBy is null, and missing paging is 0, 0.
    return listSummary(context, "FormReturn", fields, ((String[][])null), null, 0, 0, false);
  }

  /*********************************************************************/
  /**
  This method is the same as the parent method.
  Refer to the {@link #listSummary(com.miriro.frontline.FlContext, String[]) parent} one
  for details
  */
  public static Vector listSummary(FlContext context, String[] fields, String[][] query)
                   throws SyntaxException, FrontlineException {
    return listSummary(context, "FormReturn", fields, query, null, 0, 0, false);
  }

  /*********************************************************************/
  /**
  This method is the same as the parent method.
  Refer to the {@link #listSummary(com.miriro.frontline.FlContext, String[]) parent} one
  for details
  */
  public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy)
                   throws SyntaxException, FrontlineException {
    return listSummary(context, "FormReturn", fields, query, orderBy, 0, 0, false);
  }

  /*********************************************************************/
  /**
  This method is the same as the parent method.
  Refer to the {@link #listSummary(com.miriro.frontline.FlContext, String[]) parent} one
  for details
  */
  public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
                   throws SyntaxException, FrontlineException {
    return listSummary(context, "FormReturn", fields, query, orderBy, beginIndex, nbEntry, false);
  }

  /*********************************************************************/
  /**
  This method is the same as the parent method.
  Refer to the {@link #listSummary(com.miriro.frontline.FlContext, String[]) parent} one
  for details
  */
  public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
                   throws SyntaxException, FrontlineException {
    return listSummary(context, "FormReturn", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
  }

  /*********************************************************************/
  /**
  This method is the same as the parent method.
  Refer to the {@link #listSummary(com.miriro.frontline.FlContext, String[]) parent} one
  for details
  */
  public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, boolean andThenOr)
                   throws SyntaxException, FrontlineException {
    return listSummary(context, "FormReturn", fields, query, orderBy, 0, 0, andThenOr);
  }

  /*********************************************************************/
  /**
  This method is the same as the parent method.
  Refer to the {@link #listSummary(com.miriro.frontline.FlContext, String[]) parent} one
  for details
  */
  public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry)
                   throws SyntaxException, FrontlineException {
    return listSummary(context, "FormReturn", fields, query, null, beginIndex, nbEntry, false);
  }

  /*********************************************************************/
  /**
  This method is the same as the parent method.
  Refer to the {@link #listSummary(com.miriro.frontline.FlContext, String[]) parent} one
  for details
  */
  public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
                   throws SyntaxException, FrontlineException {
    return listSummary(context, "FormReturn", fields, query, null, beginIndex, nbEntry, andThenOr);
  }

  /*********************************************************************/
  /**
  This method is the same as the parent method.
  Refer to the {@link #listSummary(com.miriro.frontline.FlContext, String[]) parent} one
  for details
  */
  public static Vector listSummary(FlContext context, String[] fields, String[][] query, boolean andThenOr)
                   throws SyntaxException, FrontlineException {
    return listSummary(context, "FormReturn", fields, query, null, 0, 0, andThenOr);
  }

  /*********************************************************************/
  /**
  This method is the same as the parent method.
  Refer to the {@link #listSummary(com.miriro.frontline.FlContext, String[]) parent} one
  for details
  */
  public static Vector listSummary(FlContext context, String[] fields, String[] orderBy)
                   throws SyntaxException, FrontlineException {
    return listSummary(context, "FormReturn", fields, ((String[][])null), orderBy, 0, 0, false);
  }

  /*********************************************************************/
  /**
  This method is the same as the parent method.
  Refer to the {@link #listSummary(com.miriro.frontline.FlContext, String[]) parent} one
  for details
  */
  public static Vector listSummary(FlContext context, String[] fields, String[] orderBy, int beginIndex, int nbEntry)
                   throws SyntaxException, FrontlineException {
    return listSummary(context, "FormReturn", fields, ((String[][])null), orderBy, beginIndex, nbEntry, false);
  }

  /*********************************************************************/
  /**
  This method is the same as the parent method.
  Refer to the {@link #listSummary(com.miriro.frontline.FlContext, String[]) parent} one
  for details
  */
  public static Vector listSummary(FlContext context, String[] fields, int beginIndex, int nbEntry)
                   throws SyntaxException, FrontlineException {
    return listSummary(context, "FormReturn", fields, ((String[][])null), null, beginIndex, nbEntry, false);
  }

  /*********************************************************************/
  /**
  This method is the same as the parent method.
  Refer to the {@link #listSummary(com.miriro.frontline.FlContext, String[]) parent} one
  for details
  */
  public static Vector listSummary(HttpSession session, String[] fields)
                   throws SyntaxException, FrontlineException {
    // The HttpSession listSummary overloads mirror the FlContext ones and pass the session on.
    return listSummary(session, "FormReturn", fields, ((String[][])null), null, 0, 0, false);
  }

  /*********************************************************************/
  /**
  This method is the same as the parent method.
  Refer to the {@link #listSummary(com.miriro.frontline.FlContext, String[]) parent} one
  for details
  */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query)
                   throws SyntaxException, FrontlineException {
    return listSummary(session, "FormReturn", fields, query, null, 0, 0, false);
  }

  /*********************************************************************/
  /**
  This method is the same as the parent method.
  Refer to the {@link #listSummary(com.miriro.frontline.FlContext, String[]) parent} one
  for details
  */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy)
                   throws SyntaxException, FrontlineException {
    return listSummary(session, "FormReturn", fields, query, orderBy, 0, 0, false);
  }

  /*********************************************************************/
  /**
  This method is the same as the parent method.
  Refer to the {@link #listSummary(com.miriro.frontline.FlContext, String[]) parent} one
  for details
  */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
                   throws SyntaxException, FrontlineException {
    return listSummary(session, "FormReturn", fields, query, orderBy, beginIndex, nbEntry, false);
  }

  /*********************************************************************/
  /**
  This method is the same as the parent method.
  Refer to the {@link #listSummary(com.miriro.frontline.FlContext, String[]) parent} one
  for details
  */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
                   throws SyntaxException, FrontlineException {
    return listSummary(session, "FormReturn", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
  }

  /*********************************************************************/
  /**
  This method is the same as the parent method.
  Refer to the {@link #listSummary(com.miriro.frontline.FlContext, String[]) parent} one
  for details
  */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr)
                   throws SyntaxException, FrontlineException {
    return listSummary(session, "FormReturn", fields, query, orderBy, 0, 0, andThenOr);
  }

  /*********************************************************************/
  /**
  This method is the same as the parent method.
  Refer to the {@link #listSummary(com.miriro.frontline.FlContext, String[]) parent} one
  for details
  */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry)
                   throws SyntaxException, FrontlineException {
    return listSummary(session, "FormReturn", fields, query, null, beginIndex, nbEntry, false);
  }

  /*********************************************************************/
  /**
  This method is the same as the parent method.
  Refer to the {@link #listSummary(com.miriro.frontline.FlContext, String[]) parent} one
  for details
  */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
                   throws SyntaxException, FrontlineException {
    return listSummary(session, "FormReturn", fields, query, null, beginIndex, nbEntry, andThenOr);
  }

  /*********************************************************************/
  /**
  This method is the same as the parent method.
  Refer to the {@link #listSummary(com.miriro.frontline.FlContext, String[]) parent} one
  for details
  */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr)
                   throws SyntaxException, FrontlineException {
    return listSummary(session, "FormReturn", fields, query, null, 0, 0, andThenOr);
  }

  /*********************************************************************/
  /**
  This method is the same as the parent method.
  Refer to the {@link #listSummary(com.miriro.frontline.FlContext, String[]) parent} one
  for details
  */
  public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy)
                   throws SyntaxException, FrontlineException {
    return listSummary(session, "FormReturn", fields, ((String[][])null), orderBy, 0, 0, false);
  }

  /*********************************************************************/
  /**
  This method is the same as the parent method.
  Refer to the {@link #listSummary(com.miriro.frontline.FlContext, String[]) parent} one
  for details
  */
  public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry)
                   throws SyntaxException, FrontlineException {
    return listSummary(session, "FormReturn", fields, ((String[][])null), orderBy, beginIndex, nbEntry, false);
  }

  /*********************************************************************/
  /**
  This method is the same as the parent method.
  Refer to the {@link #listSummary(com.miriro.frontline.FlContext, String[]) parent} one
  for details
  */
  public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry)
                   throws SyntaxException, FrontlineException {
    return listSummary(session, "FormReturn", fields, ((String[][])null), null, beginIndex, nbEntry, false);
  }

  /*********************************************************************/
  /**
  Populates the bean from request parameters named after the bean's columns.
  A field listed in $$presentFields but absent from the request is reset.

  @param request The HttpServletRequest instance
  @exception FrontlineException if a date or number parameter cannot be parsed
  */
  @Override
  public void populateStandardsFromRequest(HttpServletRequest request)
         throws FrontlineException {

    //get all parameters of the request
    Enumeration names = request.getParameterNames();

    //Create a vector with all field present in the html form
    String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
    // If the request gives no $$multivalSeparator, "|" is used to split $$presentFields.
    if (multivalSeparator == null) multivalSeparator = "|";
    // Example: with $$presentFields = "FrnFormID|FrnDate" and no FrnDate parameter in the request,
    // frnDate is reset to null. A column named in neither the parameters nor this list keeps its
    // current value.
    Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")),
                                             multivalSeparator);
    //build the vector of attribute name
    Vector attributeNames = new Vector();

    // The parameter names are copied into a Vector so that each column can be tested with
    // contains. Only FrnFormID, FrnDate and FrnNbReturn are read from the request. The id, audit
    // and FrnMbm/FrnMbs fields are never set here.
    while (names.hasMoreElements())
      attributeNames.addElement(names.nextElement());

    // frnFormID
    if (attributeNames.contains("FrnFormID")) {
      // The value is trimmed before the blank test, so a parameter of only spaces clears frnFormID
      // to null.
      String param = Utils.translateParam(context, request.getParameter("FrnFormID")).trim();
      frnFormID = (param.equals("")) ? null : param;
    } else if (presentFields.contains("FrnFormID"))
      frnFormID = null;

    // frnDate
    if (attributeNames.contains("FrnDate")) {
      String param = Utils.translateParam(context, request.getParameter("FrnDate")).trim();
      try {
        // The date is parsed through the session field, not the context, and a blank parameter
        // clears frnDate.
        frnDate = (param.equals("")) ? null : Utils.formatDateFromWeb(session, param);
      } catch (DateParseException dpe) {
        // The DateParseException is not chained. Only this message, naming the field, reaches the
        // caller.
        throw new FrontlineException("Cannot parse frnDate field value as a Date");
      }
    } else if (presentFields.contains("FrnDate"))
      frnDate = null;

    // frnNbReturn
    if (attributeNames.contains("FrnNbReturn")) {
      String param = Utils.translateParam(context, request.getParameter("FrnNbReturn")).trim();
      try {
        // A blank parameter clears the field to Integer.MIN_VALUE, which is saved as null.
        // Otherwise the parsed Number is narrowed with intValue, so a fractional 2.7 is stored as
        // 2. A long 3000000000 wraps to -1294967296.
        frnNbReturn = (param.equals("")) ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
      } catch (ParseException pe) {
        // The ParseException detail is dropped in the same way. A number that fails to parse
        // leaves frnNbReturn unchanged, because the assignment never completes.
        throw new FrontlineException("Cannot parse frnNbReturn field value as a Number");
      }
    } else if (presentFields.contains("FrnNbReturn"))
      frnNbReturn = Integer.MIN_VALUE;
  }

  /*********************************************************************/
  /**
  Populates the bean props from the passed resultSet rs
  @param rs A resultSet on which the bean is based
  */
  @Override
  public void populateStandardsFromRS(ResultSet rs)
         throws SQLException, FrontlineException {
    frnID = rs.getString("FrnID");
    // Strings read from the database are trimmed, so they match what the setters would store. A
    // trimmed empty value stays "" and is reported as unset by the getters.
    frnID = (frnID == null) ? null : frnID.trim();
    frnFormID = rs.getString("FrnFormID");
    frnFormID = (frnFormID == null) ? null : frnFormID.trim();
    // getTimestamp returns a java.sql.Timestamp, stored as the Date field. SQL NULL gives null,
    // which means unset.
    frnDate = rs.getTimestamp("FrnDate");
    frnNbReturn = rs.getInt("FrnNbReturn");
    // getInt returns 0 for SQL NULL, so wasNull is what tells a stored 0 apart from NULL. It
    // reports only the column read last, so it must come straight after its getInt and before any
    // other column is read. NULL becomes Integer.MIN_VALUE, the same "unset" marker the getters
    // and saveStandards use.
    if (rs.wasNull()) frnNbReturn = Integer.MIN_VALUE;
    frnCreID = rs.getString("FrnCreID");
    frnCreID = (frnCreID == null) ? null : frnCreID.trim();
    frnModID = rs.getString("FrnModID");
    frnModID = (frnModID == null) ? null : frnModID.trim();
    frnCrDt = rs.getTimestamp("FrnCrDt");
    frnUpd = rs.getTimestamp("FrnUpd");
    // FrnMbm and FrnMbs follow the same NULL handling as FrnNbReturn. Each wasNull check belongs
    // to the getInt just before it.
    frnMbm = rs.getInt("FrnMbm");
    if (rs.wasNull()) frnMbm = Integer.MIN_VALUE;
    frnMbs = rs.getInt("FrnMbs");
    if (rs.wasNull()) frnMbs = Integer.MIN_VALUE;
  }

  /**********************************************************/
  /**
  Does nothing after the bean has been deleted.
  */
  @Override
  protected void postDelete() throws FrontlineException {
  }

  /**********************************************************/
  /**
  Does nothing after the bean has been loaded.
  */
  @Override
  protected void postLoad() throws FrontlineException {
  }

  /**********************************************************/
  /**
  Does nothing after the bean has been saved.
  */
  @Override
  protected void postSave() throws FrontlineException {
  }

  /**********************************************************/
  /**
  Does nothing before the bean is deleted.
  */
  @Override
  protected void preDelete() throws FrontlineException {
  }

  /**********************************************************/
  /**
  Does nothing before the bean is loaded.
  */
  @Override
  protected void preLoad() throws FrontlineException {
  }

  /**********************************************************/
  /**
  Does nothing before the bean is saved.
  */
  @Override
  protected void preSave() throws FrontlineException {
  }

  /**********************************************************/
  /**
  Adds the saved column names and their SQL values (or "null") to the given vectors
  @param columnNames vector receiving the column names
  @param columnValues vector receiving the SQL formatted values
  */
  @Override
  protected void saveStandards(Vector columnNames, Vector columnValues)
         throws FrontlineException {
    // Each name added here is followed by exactly one value in every branch, so the two vectors
    // stay aligned by index. Only FrnMbm, FrnMbs, FrnFormID, FrnDate and FrnNbReturn are listed.
    // The id, creator, modifier, creation date and update date columns are not among them.
    columnNames.addElement("FrnMbm");
    // Unset ints go out as the bare word "null" and set ones as their decimal text, e.g. 3 becomes
    // "3". Neither passes through formatToSQL, unlike the String and Date columns below.
    if (frnMbm == Integer.MIN_VALUE)
      columnValues.addElement("null");
    else
      columnValues.addElement(String.valueOf(frnMbm));
    columnNames.addElement("FrnMbs");
    if (frnMbs == Integer.MIN_VALUE)
      columnValues.addElement("null");
    else
      columnValues.addElement(String.valueOf(frnMbs));

    columnNames.addElement("FrnFormID");
    // A null form id is written as SQL null. A non-null one is formatted by Utils.formatToSQL with
    // the current context.
    if (frnFormID == null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context, frnFormID));

    columnNames.addElement("FrnDate");
    // FrnDate follows the same rule: null gives "null", and any other value is formatted by
    // Utils.formatToSQL.
    if (frnDate == null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context, frnDate));

    columnNames.addElement("FrnNbReturn");
    if (frnNbReturn == Integer.MIN_VALUE)
      columnValues.addElement("null");
    else
      columnValues.addElement(String.valueOf(frnNbReturn));
  }

  /*********************************************************************/
  /**
  Sets the date of the creation of form return

  @param newFrnCrDt The new creation date
  */
  @Override
  protected void setCrDt(Date newFrnCrDt) {
    // The Date is kept by reference, not copied, so a later change to the caller's object shows in
    // the bean.
    frnCrDt = newFrnCrDt;
  }

  /*********************************************************************/
  /**
  Sets the user id who created the form return

  @param newFrnCreID The new user id who created the form return
  */
  @Override
  protected void setCreID(String newFrnCreID) {
    // A null or whitespace-only id is stored as null, and any other value is stored trimmed.
    // setCreID and setFrnCreID write the same field.
    frnCreID = (newFrnCreID == null || "".equals(newFrnCreID.trim())) ? null : newFrnCreID.trim();
  }

  /*********************************************************************/
  /**
  Sets the date of the creation of form return

  @param newFrnCrDt The new creation date
  */
  public void setFrnCrDt(Date newFrnCrDt) {
    frnCrDt = newFrnCrDt;
  }

  /*********************************************************************/
  /**
  Sets the user id who created the form return

  @param newFrnCreID The new user id who created the form return
  */
  public void setFrnCreID(String newFrnCreID) {
    // Same normalisation as setCreID. This is the public entry to the same field.
    frnCreID = (newFrnCreID == null || "".equals(newFrnCreID.trim())) ? null : newFrnCreID.trim();
  }

  /*********************************************************************/
  /**
  Sets the date

  @param newFrnDate The new date
  */
  public void setFrnDate(Date newFrnDate) {
    // The given Date object is stored as is. Passing null clears frnDate, so it is saved as SQL
    // null.
    frnDate = newFrnDate;
  }

  /*********************************************************************/
  /**
  Sets the form id for the form return.
  @param newFrnFormID The form id for the form return
  */
  public void setFrnFormID(String newFrnFormID) {
    // A blank form id becomes null, which saveStandards then writes as SQL null.
    frnFormID = (newFrnFormID == null || "".equals(newFrnFormID.trim())) ? null : newFrnFormID.trim();
  }

  /*********************************************************************/
  /**
  Sets the bean id

  @param newFrnID The new bean id
  */
  public void setFrnID(String newFrnID) {
    // setFrnID and setID both write frnID with the same trimming, and a blank id becomes null.
    frnID = (newFrnID == null || "".equals(newFrnID.trim())) ? null : newFrnID.trim();
  }

  /*********************************************************************/
  /**
  Sets the FrnMbm value

  @param newFrnMbm The new FrnMbm value
  */
  public void setFrnMbm(int newFrnMbm) {
    // Passing Integer.MIN_VALUE marks FrnMbm as unset, so it is saved as null. setMbm writes the
    // same field.
    frnMbm = newFrnMbm;
  }

  /*********************************************************************/
  /**
  Sets the FrnMbs value

  @param newFrnMbs The new FrnMbs value
  */
  public void setFrnMbs(int newFrnMbs) {
    frnMbs = newFrnMbs;
  }

  /*********************************************************************/
  /**
  Sets the user id who modified the form return

  @param newFrnModID The new user id who modified the form return
  */
  public void setFrnModID(String newFrnModID) {
    frnModID = (newFrnModID == null || "".equals(newFrnModID.trim())) ? null : newFrnModID.trim();
  }

  /*********************************************************************/
  /**
  Sets the number of returns.

  @param newFrnNbReturn The number of returns
  */
  public void setFrnNbReturn(int newFrnNbReturn) {
    // Passing Integer.MIN_VALUE marks the count as unset, and saveStandards then writes null.
    frnNbReturn = newFrnNbReturn;
  }

  /*********************************************************************/
  /**
  Sets the last update date

  @param newFrnUpd The last update date
  */
  public void setFrnUpd(Date newFrnUpd) {
    frnUpd = newFrnUpd;
  }

  /*********************************************************************/
  /**
  Sets the bean id

  @param newFrnID The new bean id
  */
  @Override
  public void setID(String newFrnID) {
    frnID = (newFrnID == null || "".equals(newFrnID.trim())) ? null : newFrnID.trim();
  }

  /*********************************************************************/
  /**
  Sets the FrnMbm value

  @param newFrnMbm The new FrnMbm value
  */
  protected void setMbm(int newFrnMbm) {
    frnMbm = newFrnMbm;
  }

  /*********************************************************************/
  /**
  Sets the FrnMbs value

  @param newFrnMbs The new FrnMbs value
  */
  protected void setMbs(int newFrnMbs) {
    frnMbs = newFrnMbs;
  }

  /*********************************************************************/
  /**
  Sets the user id who modified  the form return

  @param newFrnModID The new user id who modified the form return
  */
  @Override
  protected void setModID(String newFrnModID) {
    frnModID = (newFrnModID == null || "".equals(newFrnModID.trim())) ? null : newFrnModID.trim();
  }

  /*********************************************************************/
  /**
  Sets the last update date

  @param newFrnUpd The last update date
  */
  @Override
  protected void setUpd(Date newFrnUpd) {
    frnUpd = newFrnUpd;
  }

}
