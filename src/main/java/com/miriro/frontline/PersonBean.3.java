package com.miriro.frontline;
import com.miriro.frontline.synchro.SynchronizableContact;

import java.util.Vector;
import javax.servlet.http.HttpSession;

/** This class is a container to all the information associated with a physical person
 */
public class PersonBean extends BasicBean implements FrontlineLoadable, GenericPerson, SynchronizableContact, GeoLocalizable {
  /**
   * Starts null. hasSolicitations builds its query from whatever id is held here, so the id should
   * be set before that call.
   */
  private String perID = null;

  /**
   * The three flags start false, so a bean that has not been filled in reports false for each of
   * them rather than failing.
   */
  private boolean perPersonalAddressDefault = false;
  private boolean perBlackList=false;
  private boolean perDoubloon=false;



  /**
  Checks whether this person has at least one solicitation

  @throws FrontlineException sql error
  @return true if the person has at least one solicitation
  */
  public boolean hasSolicitations() throws FrontlineException {
    // The person is matched through the SolPerID column of Solicitation against this bean's perID.
    // The answer reflects only rows already in the database under the id the bean holds at call
    // time.
    String query = "SELECT SolID FROM Solicitation WHERE SolPerID = " + Utils.formatToSQL(context,perID);
    boolean result=false;
    java.sql.Connection con = null;
    java.sql.Statement stmt = null;
    java.sql.ResultSet rs = null;
    try {
      // Each call takes its own connection from the context and closes it before returning, so the
      // bean keeps no connection between calls.
      con=context.getConnection();
      stmt = con.createStatement();
      rs=stmt.executeQuery(query);
      // One row is enough to answer, so only the first is read. The query does not limit itself to
      // one row, and any further rows are dropped when the result set is closed. With no matching
      // row the result stays false.
      if (rs.next()) {
        result = true;
      }
    } catch(java.sql.SQLException e) {
      // Only the message of the SQLException reaches the FrontlineException. Its SQL state, vendor
      // code and stack trace are not passed along, so callers can tell failures apart only by the
      // text. Unchecked exceptions are not caught here and leave the method unchanged once the
      // finally block has run.
      throw new FrontlineException(e.getMessage());
    } finally {
      // Each close sits in its own try so that a failure closing one resource still lets the rest
      // close, in the order result set, statement, connection. When getConnection or
      // createStatement has thrown, the later variables are still null. The NullPointerException
      // from closing them is swallowed by the same empty catch, so the earlier failure is the one
      // that leaves the method.
      try {rs.close();} catch(Exception e) {}
      try {stmt.close();} catch(Exception e) {}
      try {con.close();} catch(Exception e) {}
    }
    // Reached only after the finally block has closed everything, so nothing is left open when the
    // answer is returned.
    return result;
  }

  /** The person is in the black list
   * @return true or false
   * @throws FieldNotInitializedException field not initialized
   */
  public boolean isPerBlackList() throws FieldNotInitializedException {
    // The declared FieldNotInitializedException is never thrown by this body, yet callers must
    // still catch or declare it. A bean whose flag was never set returns false.
    return perBlackList;
  }

  /** The person is a possible duplicate
   * @return true or false
   */
  public boolean isPerDoubloon() {
    // Unlike the other two flag getters, this one declares no checked exception. An unset flag
    // reads as false.
    return perDoubloon;
  }

  /** Whether the personal address is used by default
   * @return true or false
   * @throws FieldNotInitializedException field not initialized
   */
  public boolean isPerPersonalAddressDefault() throws FieldNotInitializedException {
    // Never throws the declared exception here. An unset flag reads as false.
    return perPersonalAddressDefault;
  }

  /**
  Loads all the rows of the Person table
  @param context User authentication context
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector list(FlContext context) throws SyntaxException, FrontlineException {
    // Every list overload delegates to one loader with the table name "Person", filling in what
    // the caller left out: null for conditions and ordering, 0 and 0 for idx and cnt, and false
    // for andThenOr. The "all rows" forms pass exactly these values, so they load whatever the
    // loader yields for them. The cast gives the null the String[][] type of the and parameter, so
    // overload choice matches the case where a real condition array is passed.
    return list(context, "Person",(String[][])null, null ,0, 0, false);
  }
  /**
  Loads the rows of the Person table
  @param context User authentication context
  @param and query in arrays. You can pass string arrays as parameter to do where stuff conditions
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
   public static Vector list(FlContext context, String[][] and) throws SyntaxException, FrontlineException {
    // A caller passing a bare null here must cast it. This overload and list(FlContext, String[])
    // both accept null, and neither String[][] nor String[] is more specific, so the call does not
    // compile without the cast. The same holds for the (String[][], int, int) and (String[], int,
    // int) pair.
    return list(context, "Person",and, null ,0, 0, false);
  }

  /**
  Loads the rows of the Person table
  @param context User authentication context
  @param and query in arrays. You can pass string arrays as parameter to do where stuff conditions
  @param orderby order by in arrays. You can pass string arrays as parameter to do order by stuff conditions
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
   public static Vector list(FlContext context, String[][] and, String[] orderby) throws SyntaxException, FrontlineException {
    return list(context, "Person",and, orderby ,0, 0, false);
  }

  /**
  Loads the rows of the Person table
  @param context User authentication context
  @param and query in arrays. You can pass string arrays as parameter to do where stuff conditions
  @param orderby orderby in arrays. You can pass string arrays as parameter to do order by stuff conditions
  @param idx index of the begin of the loading
  @param cnt maximum count of row to load
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector list(FlContext context, String[][] and, String[] orderby, int idx,int cnt) throws SyntaxException, FrontlineException {
    return list(context, "Person",and, orderby ,idx, cnt, false);
  }

 /**
  Loads the rows of the Person table
  @param context User authentication context
  @param and query in arrays. You can pass string arrays as parameter to do where stuff conditions
  @param orderby orderby in arrays. You can pass string arrays as parameter to do order by stuff conditions
  @param idx index of the begin of the loading
  @param cnt maximum count of row to load
  @param andThenOr how the query conditions are combined
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector list(FlContext context, String[][] and, String[] orderby, int idx,int cnt, boolean andThenOr) throws SyntaxException, FrontlineException {
    // The only FlContext list form that forwards every argument unchanged. The other forms are
    // shortcuts to the same loader with defaults in place of the missing arguments.
    return list(context, "Person",and, orderby ,idx, cnt, andThenOr);
  }

 /**
  Loads the rows of the Person table
  @param context User authentication context
  @param and query in arrays. You can pass string arrays as parameter to do where stuff conditions
  @param orderby orderby in arrays. You can pass string arrays as parameter to do order by stuff conditions
  @param andThenOr how the query conditions are combined
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector list(FlContext context, String[][] and, String[] orderby, boolean andThenOr) throws SyntaxException, FrontlineException {
    // idx and cnt are fixed at 0, the same pair the "all rows" forms pass, while andThenOr is
    // forwarded as given.
    return list(context, "Person",and, orderby ,0, 0, andThenOr);
  }

 /**
  Loads the rows of the Person table
  @param context User authentication context
  @param and query in arrays. You can pass string arrays as parameter to do where stuff conditions
  @param idx index of the begin of the loading
  @param cnt maximum count of row to load
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector list(FlContext context, String[][] and, int idx,int cnt) throws SyntaxException, FrontlineException {
    // Ordering is left null and the conditions are combined with andThenOr false, so only the
    // window given by idx and cnt differs from the two-argument form.
    return list(context, "Person",and, null ,idx, cnt, false);
  }

 /**
  Loads the rows of the Person table
  @param context User authentication context
  @param and query in arrays. You can pass string arrays as parameter to do where stuff conditions
  @param idx index of the begin of the loading
  @param cnt maximum count of row to load
  @param andThenOr how the query conditions are combined
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector list(FlContext context, String[][] and, int idx,int cnt, boolean andThenOr) throws SyntaxException, FrontlineException {
    // Same as the form above except that andThenOr is forwarded as given.
    return list(context, "Person",and, null ,idx, cnt, andThenOr);
  }

  /**
  Loads the rows of the Person table
  @param context User authentication context
  @param and query in arrays. You can pass string arrays as parameter to do where stuff conditions
  @param andThenOr how the query conditions are combined
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector list(FlContext context, String[][] and, boolean andThenOr) throws SyntaxException, FrontlineException {
    // No ordering, idx and cnt at 0, and only the combining rule taken from the caller.
    return list(context, "Person",and, null ,0, 0, andThenOr);
  }

  /**
  Loads all the rows of the Person table
  @param context User authentication context
  @param orderby order by in arrays. You can pass string arrays as parameter to do order by stuff conditions
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
   public static Vector list(FlContext context, String[] orderby) throws SyntaxException, FrontlineException {
    // Conditions are left null, typed as String[][] so the call resolves as it would with a real
    // condition array.
    return list(context, "Person",(String[][])null, orderby ,0, 0, false);
  }

  /**
  Loads the rows of the Person table
  @param context User authentication context
  @param orderby orderby in arrays. You can pass string arrays as parameter to do order by stuff conditions
  @param idx index of the begin of the loading
  @param cnt maximum count of row to load
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector list(FlContext context, String[] orderby, int idx,int cnt) throws SyntaxException, FrontlineException {
    // Conditions null, andThenOr false; only ordering and the idx and cnt window come from the
    // caller.
    return list(context, "Person",(String[][])null, orderby ,idx, cnt, false);
  }

  /**
  Loads the rows of the Person table
  @param context User authentication context
  @param idx index of the begin of the loading
  @param cnt maximum count of row to load
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector list(FlContext context, int idx,int cnt) throws SyntaxException, FrontlineException {
    // No conditions and no ordering, so rows come back in whatever order the loader and database
    // give for the idx and cnt window.
    return list(context, "Person",(String[][])null, null ,idx, cnt, false);
  }
  /**
  Loads all the rows of the Person table
  @param session Servlet session
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
    // The HttpSession forms mirror the FlContext forms argument for argument and hand the session
    // itself to the session-taking loader. A bare null first argument matches both families, so
    // callers must type it.
    return list(session, "Person",(String[][])null, null ,0, 0, false);
  }
  /**
  Loads the rows of the Person table
  @param session Servlet session
  @param and query in arrays. You can pass string arrays as parameter to do where stuff conditions
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
   public static Vector list(HttpSession session, String[][] and) throws SyntaxException, FrontlineException {
    return list(session, "Person",and, null ,0, 0, false);
  }

  /**
  Loads the rows of the Person table
  @param session Servlet session
  @param and query in arrays. You can pass string arrays as parameter to do where stuff conditions
  @param orderby order by in arrays. You can pass string arrays as parameter to do order by stuff conditions
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
   public static Vector list(HttpSession session, String[][] and, String[] orderby) throws SyntaxException, FrontlineException {
    return list(session, "Person",and, orderby ,0, 0, false);
  }

  /**
  Loads the rows of the Person table
  @param session Servlet session
  @param and query in arrays. You can pass string arrays as parameter to do where stuff conditions
  @param orderby orderby in arrays. You can pass string arrays as parameter to do order by stuff conditions
  @param idx index of the begin of the loading
  @param cnt maximum count of row to load
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector list(HttpSession session, String[][] and, String[] orderby, int idx,int cnt) throws SyntaxException, FrontlineException {
    return list(session, "Person",and, orderby ,idx, cnt, false);
  }

 /**
  Loads the rows of the Person table
  @param session Servlet session
  @param and query in arrays. You can pass string arrays as parameter to do where stuff conditions
  @param orderby orderby in arrays. You can pass string arrays as parameter to do order by stuff conditions
  @param idx index of the begin of the loading
  @param cnt maximum count of row to load
  @param andThenOr how the query conditions are combined
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector list(HttpSession session, String[][] and, String[] orderby, int idx,int cnt, boolean andThenOr) throws SyntaxException, FrontlineException {
    // The only HttpSession list form that forwards every argument unchanged.
    return list(session, "Person",and, orderby ,idx, cnt, andThenOr);
  }

 /**
  Loads the rows of the Person table
  @param session Servlet session
  @param and query in arrays. You can pass string arrays as parameter to do where stuff conditions
  @param orderby orderby in arrays. You can pass string arrays as parameter to do order by stuff conditions
  @param andThenOr how the query conditions are combined
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector list(HttpSession session, String[][] and, String[] orderby, boolean andThenOr) throws SyntaxException, FrontlineException {
    return list(session, "Person",and, orderby ,0, 0, andThenOr);
  }

 /**
  Loads the rows of the Person table
  @param session Servlet session
  @param and query in arrays. You can pass string arrays as parameter to do where stuff conditions
  @param idx index of the begin of the loading
  @param cnt maximum count of row to load
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector list(HttpSession session, String[][] and, int idx,int cnt) throws SyntaxException, FrontlineException {
    // Session counterpart of the (and, idx, cnt) form, with ordering null and andThenOr false.
    return list(session, "Person",and, null ,idx, cnt, false);
  }

 /**
  Loads the rows of the Person table
  @param session Servlet session
  @param and query in arrays. You can pass string arrays as parameter to do where stuff conditions
  @param idx index of the begin of the loading
  @param cnt maximum count of row to load
  @param andThenOr how the query conditions are combined
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector list(HttpSession session, String[][] and, int idx,int cnt, boolean andThenOr) throws SyntaxException, FrontlineException {
    // Session counterpart of the (and, idx, cnt, andThenOr) form.
    return list(session, "Person",and, null ,idx, cnt, andThenOr);
  }

  /**
  Loads the rows of the Person table
  @param session Servlet session
  @param and query in arrays. You can pass string arrays as parameter to do where stuff conditions
  @param andThenOr how the query conditions are combined
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector list(HttpSession session, String[][] and, boolean andThenOr) throws SyntaxException, FrontlineException {
    return list(session, "Person",and, null ,0, 0, andThenOr);
  }

  /**
  Loads all the rows of the Person table
  @param session Servlet session
  @param orderby order by in arrays. You can pass string arrays as parameter to do order by stuff conditions
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
   public static Vector list(HttpSession session, String[] orderby) throws SyntaxException, FrontlineException {
    return list(session, "Person",(String[][])null, orderby ,0, 0, false);
  }

  /**
  Loads the rows of the Person table
  @param session Servlet session
  @param orderby orderby in arrays. You can pass string arrays as parameter to do order by stuff conditions
  @param idx index of the begin of the loading
  @param cnt maximum count of row to load
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector list(HttpSession session, String[] orderby, int idx,int cnt) throws SyntaxException, FrontlineException {
    // Conditions null, andThenOr false; ordering and the window come from the caller.
    return list(session, "Person",(String[][])null, orderby ,idx, cnt, false);
  }

  /**
  Loads the rows of the Person table
  @param session Servlet session
  @param idx index of the begin of the loading
  @param cnt maximum count of row to load
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector list(HttpSession session, int idx,int cnt) throws SyntaxException, FrontlineException {
    // No conditions and no ordering, so rows come back in whatever order the loader and database
    // give for the idx and cnt window.
    return list(session, "Person",(String[][])null, null ,idx, cnt, false);
  }

  /**
  Loads the given fields from all the rows of the Person table
  @param context User authentication context
  @param fields Array of fields to retrieve the value in a resultSet
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector listSummary(FlContext context, String[] fields) throws SyntaxException, FrontlineException {
    // Called through BasicBean, so the lookup resolves only among the base class methods that take
    // a table name, and this class's own listSummary overloads are never candidates. The fields
    // array is forwarded as given. The defaults match those of list: null conditions and ordering,
    // 0 and 0, false.
    return BasicBean.listSummary(context, "Person", fields, (String[][])null,null ,0, 0, false);
  }

  /**
  Loads the given fields from the rows of the Person table
  @param context User authentication context
  @param fields Array of fields to retrieve the value in a resultSet
  @param and query in arrays. You can pass string arrays as parameter to do where stuff conditions
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector listSummary(FlContext context, String[] fields, String[][] and) throws SyntaxException, FrontlineException {
    // The and array is forwarded as given, and andThenOr is fixed at false for how its conditions
    // are combined.
    return  BasicBean.listSummary(context, "Person", fields, and, null, 0, 0, false);
  }

  /**
  Loads the given fields from the rows of the Person table
  @param context User authentication context
  @param fields Array of fields to retrieve the value in a resultSet
  @param and query in arrays. You can pass string arrays as parameter to do where stuff conditions
  @param orderby order by in arrays. You can pass string arrays as parameter to do order by stuff conditions
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
   public static Vector listSummary(FlContext context, String[] fields, String[][] and, String[] orderby) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "Person", fields, and, orderby, 0, 0, false);
  }

  /**
  Loads the given fields from the rows of the Person table
  @param context User authentication context
  @param fields Array of fields to retrieve the value in a resultSet
  @param and query in arrays. You can pass string arrays as parameter to do where stuff conditions
  @param orderby orderby in arrays. You can pass string arrays as parameter to do order by stuff conditions
  @param idx index of the begin of the loading
  @param cnt maximum count of row to load
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector listSummary(FlContext context, String[] fields, String[][] and, String[] orderby, int idx,int cnt) throws SyntaxException, FrontlineException {
    // andThenOr is fixed at false; every other argument is forwarded unchanged.
    return BasicBean.listSummary(context, "Person", fields, and, orderby, idx, cnt, false);
  }

 /**
  Loads the given fields from the rows of the Person table
  @param context User authentication context
  @param fields Array of fields to retrieve the value in a resultSet
  @param and query in arrays. You can pass string arrays as parameter to do where stuff conditions
  @param orderby orderby in arrays. You can pass string arrays as parameter to do order by stuff conditions
  @param idx index of the begin of the loading
  @param cnt maximum count of row to load
  @param andThenOr how the query conditions are combined
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector listSummary(FlContext context, String[] fields, String[][] and, String[] orderby, int idx,int cnt, boolean andThenOr) throws SyntaxException, FrontlineException {
    // The only FlContext listSummary form that forwards every argument unchanged.
    return BasicBean.listSummary(context, "Person", fields, and, orderby, idx, cnt, andThenOr);
  }

 /**
  Loads the given fields from the rows of the Person table
  @param context User authentication context
  @param fields Array of fields to retrieve the value in a resultSet
  @param and query in arrays. You can pass string arrays as parameter to do where stuff conditions
  @param orderby orderby in arrays. You can pass string arrays as parameter to do order by stuff conditions
  @param andThenOr how the query conditions are combined
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector listSummary(FlContext context, String[] fields, String[][] and, String[] orderby, boolean andThenOr) throws SyntaxException, FrontlineException {
    // idx and cnt are fixed at 0, the pair the "all rows" forms use, while andThenOr is forwarded.
    return BasicBean.listSummary(context, "Person", fields, and, orderby, 0, 0, andThenOr);
  }

 /**
  Loads the given fields from the rows of the Person table
  @param context User authentication context
  @param fields Array of fields to retrieve the value in a resultSet
  @param and query in arrays. You can pass string arrays as parameter to do where stuff conditions
  @param idx index of the begin of the loading
  @param cnt maximum count of row to load
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector listSummary(FlContext context, String[] fields, String[][] and, int idx,int cnt) throws SyntaxException, FrontlineException {
    // Ordering is left null and andThenOr is false.
    return BasicBean.listSummary(context, "Person", fields, and, null, idx, cnt, false);
  }

 /**
  Loads the given fields from the rows of the Person table
  @param context User authentication context
  @param fields Array of fields to retrieve the value in a resultSet
  @param and query in arrays. You can pass string arrays as parameter to do where stuff conditions
  @param idx index of the begin of the loading
  @param cnt maximum count of row to load
  @param andThenOr how the query conditions are combined
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector listSummary(FlContext context, String[] fields, String[][] and, int idx,int cnt, boolean andThenOr) throws SyntaxException, FrontlineException {
    // Ordering is left null; the window and the combining rule come from the caller.
    return BasicBean.listSummary(context, "Person", fields, and, null, idx, cnt, andThenOr);
  }

  /**
  Loads the given fields from the rows of the Person table
  @param context User authentication context
  @param fields Array of fields to retrieve the value in a resultSet
  @param and query in arrays. You can pass string arrays as parameter to do where stuff conditions
  @param andThenOr how the query conditions are combined
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector listSummary(FlContext context, String[] fields, String[][] and, boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "Person", fields, and, null, 0, 0, andThenOr);
  }

  /**
  Loads the given fields from all the rows of the Person table
  @param context User authentication context
  @param fields Array of fields to retrieve the value in a resultSet
  @param orderby order by in arrays. You can pass string arrays as parameter to do order by stuff conditions
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
   public static Vector listSummary(FlContext context, String[] fields, String[] orderby) throws SyntaxException, FrontlineException {
    // A null third argument is ambiguous between this overload and the one taking String[][] and,
    // so a caller must cast it to pick between ordering and conditions.
    return BasicBean.listSummary(context, "Person", fields,(String[][])null , orderby ,0, 0, false);
  }

  /**
  Loads the given fields from the rows of the Person table
  @param context User authentication context
  @param fields Array of fields to retrieve the value in a resultSet
  @param orderby order by in arrays. You can pass string arrays as parameter to do order by stuff conditions
  @param idx index of the begin of the loading
  @param cnt maximum count of row to load
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector listSummary(FlContext context, String[] fields, String[] orderby, int idx,int cnt) throws SyntaxException, FrontlineException {
    // No conditions, so andThenOr has nothing to combine and is passed as false.
    return BasicBean.listSummary(context, "Person", fields,(String[][])null, orderby, idx, cnt, false);
  }

  /**
  Loads the given fields from the rows of the Person table
  @param context User authentication context
  @param fields Array of fields to retrieve the value in a resultSet
  @param idx index of the begin of the loading
  @param cnt maximum count of row to load
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector listSummary(FlContext context, String[] fields, int idx,int cnt) throws SyntaxException, FrontlineException {
    // No conditions and no ordering, so the order of the returned window is whatever the loader
    // and database give.
    return BasicBean.listSummary(context, "Person", fields,(String[][])null, null, idx, cnt, false);
  }

  /**
  Loads the given fields from all the rows of the Person table
  @param session user servlet session
  @param fields array of fields to retrieve the value in a resultSet
  @return vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException {
    // Session counterpart of listSummary(FlContext, String[]), also called through BasicBean so
    // that only the table-taking methods are candidates.
    return BasicBean.listSummary(session, "Person", fields, (String[][])null,null ,0, 0, false);
  }

  /**
  Loads the given fields from the rows of the Person table
  @param session user servlet session
  @param fields array of fields to retrieve the value in a resultSet
  @param and query in arrays. you can pass string arrays as parameter to do where stuff conditions
  @return vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] and) throws SyntaxException, FrontlineException {
    return  BasicBean.listSummary(session, "Person", fields, and, null, 0, 0, false);
  }

  /**
  Loads the given fields from the rows of the Person table
  @param session user servlet session
  @param fields array of fields to retrieve the value in a resultSet
  @param and query in arrays. you can pass string arrays as parameter to do where stuff conditions
  @param orderby order by in arrays. you can pass string arrays as parameter to do order by stuff conditions
  @return vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
   public static Vector listSummary(HttpSession session, String[] fields, String[][] and, String[] orderby) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "Person", fields, and, orderby, 0, 0, false);
  }

  /**
  Loads the given fields from the rows of the Person table
  @param session user servlet session
  @param fields array of fields to retrieve the value in a resultSet
  @param and query in arrays. you can pass string arrays as parameter to do where stuff conditions
  @param orderby order by in arrays. you can pass string arrays as parameter to do order by stuff conditions
  @param idx index of the begin of the loading
  @param cnt maximum count of row to load
  @return vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] and, String[] orderby, int idx,int cnt) throws SyntaxException, FrontlineException {
    // andThenOr is fixed at false; every other argument is forwarded unchanged.
    return BasicBean.listSummary(session, "Person", fields, and, orderby, idx, cnt, false);
  }

 /**
  Loads the given fields from the rows of the Person table
  @param session user servlet session
  @param fields array of fields to retrieve the value in a resultSet
  @param and query in arrays. you can pass string arrays as parameter to do where stuff conditions
  @param orderby order by in arrays. you can pass string arrays as parameter to do order by stuff conditions
  @param idx index of the begin of the loading
  @param cnt maximum count of row to load
  @param andThenOr how the query conditions are combined
  @return vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] and, String[] orderby, int idx,int cnt, boolean andThenOr) throws SyntaxException, FrontlineException {
    // The only HttpSession listSummary form that forwards every argument unchanged.
    return BasicBean.listSummary(session, "Person", fields, and, orderby, idx, cnt, andThenOr);
  }

 /**
  Loads the given fields from the rows of the Person table
  @param session user servlet session
  @param fields array of fields to retrieve the value in a resultSet
  @param and query in arrays. you can pass string arrays as parameter to do where stuff conditions
  @param orderby order by in arrays. you can pass string arrays as parameter to do order by stuff conditions
  @param andThenOr how the query conditions are combined
  @return vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] and, String[] orderby, boolean andThenOr) throws SyntaxException, FrontlineException {
    // idx and cnt are fixed at 0 while andThenOr is forwarded.
    return BasicBean.listSummary(session, "Person", fields, and, orderby, 0, 0, andThenOr);
  }

 /**
  Loads the given fields from the rows of the Person table
  @param session user servlet session
  @param fields array of fields to retrieve the value in a resultSet
  @param and query in arrays. you can pass string arrays as parameter to do where stuff conditions
  @param idx index of the begin of the loading
  @param cnt maximum count of row to load
  @return vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] and, int idx,int cnt) throws SyntaxException, FrontlineException {
    // Ordering is left null and andThenOr is false.
    return BasicBean.listSummary(session, "Person", fields, and, null, idx, cnt, false);
  }

 /**
  Loads the given fields from the rows of the Person table
  @param session user servlet session
  @param fields array of fields to retrieve the value in a resultSet
  @param and query in arrays. you can pass string arrays as parameter to do where stuff conditions
  @param idx index of the begin of the loading
  @param cnt maximum count of row to load
  @param andThenOr how the query conditions are combined
  @return vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] and, int idx,int cnt, boolean andThenOr) throws SyntaxException, FrontlineException {
    // Ordering is left null; the window and the combining rule come from the caller.
    return BasicBean.listSummary(session, "Person", fields, and, null, idx, cnt, andThenOr);
  }

  /**
  Loads the given fields from the rows of the Person table
  @param session user servlet session
  @param fields array of fields to retrieve the value in a resultSet
  @param and query in arrays. you can pass string arrays as parameter to do where stuff conditions
  @param andThenOr how the query conditions are combined
  @return vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] and, boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "Person", fields, and, null, 0, 0, andThenOr);
  }

  /**
  Loads the given fields from all the rows of the Person table
  @param session user servlet session
  @param fields array of fields to retrieve the value in a resultSet
  @param orderby order by in arrays. you can pass string arrays as parameter to do order by stuff conditions
  @return vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
   public static Vector listSummary(HttpSession session, String[] fields, String[] orderby) throws SyntaxException, FrontlineException {
    // As with the FlContext form, a null third argument must be cast to choose between this
    // overload and the one taking String[][] and.
    return BasicBean.listSummary(session, "Person", fields,(String[][])null, orderby ,0, 0, false);
  }

  /**
  Loads the given fields from the rows of the Person table
  @param session user servlet session
  @param fields array of fields to retrieve the value in a resultSet
  @param orderby order by in arrays. you can pass string arrays as parameter to do order by stuff conditions
  @param idx index of the begin of the loading
  @param cnt maximum count of row to load
  @return vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector listSummary(HttpSession session, String[] fields, String[] orderby, int idx,int cnt) throws SyntaxException, FrontlineException {
    // No conditions, so andThenOr is passed as false.
    return BasicBean.listSummary(session, "Person", fields,(String[][])null, orderby, idx, cnt, false);
  }

  /**
  Loads the given fields from the rows of the Person table
  @param session user servlet session
  @param fields array of fields to retrieve the value in a resultSet
  @param idx index of the begin of the loading
  @param cnt maximum count of row to load
  @return vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector listSummary(HttpSession session, String[] fields, int idx,int cnt) throws SyntaxException, FrontlineException {
    // No conditions and no ordering, so the order of the returned window is whatever the loader
    // and database give.
    return BasicBean.listSummary(session, "Person", fields,(String[][])null, null, idx, cnt, false);
  }
}
