package com.miriro.frontline;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Allows management of The SQL table "DynamicFilter"
 * @see FrontlineLoadable
 */
public class DynamicFilterBean extends BasicBean implements FrontlineLoadable {
    /**
     * Used only by the ResultSet constructors to log a failed population.
     */
    private static final Log logger = LogFactory.getLog(DynamicFilterBean.class);
    private static final long serialVersionUID = 2011L;

    /**
     * The string fields use null for unset. Values set through setters are trimmed and never
     * blank, while values read from a ResultSet may be "" until a getter resets them.
     */
    private String dfiID = null ;
    private String dfiCreID = null ;
    private String dfiModID = null ;
    /**
     * Creation and update dates are loaded from the table but never written by saveStandards.
     */
    private java.util.Date dfiCrDt = null ;
    private java.util.Date dfiUpd = null ;
    /**
     * Integer.MIN_VALUE marks dfiMbm as unset, both at construction and after a NULL column. The
     * getters throw FieldNotInitializedException for it, and saveStandards writes null for it.
     */
    private int dfiMbm = Integer.MIN_VALUE ;
    /**
     * Same sentinel rule as dfiMbm: MIN_VALUE means unset and maps to SQL null on both read and
     * write.
     */
    private int dfiMbs = Integer.MIN_VALUE ;
    private String dfiCode = null ;
    private String dfiClassName = null ;
    private String dfiProvider = null ;

    /**
     * Default constructor
     * @throws FrontlineException if error occurs
     */
    public DynamicFilterBean()
    throws FrontlineException {
      // Every constructor sets the table name first. The loading constructors call populateFromID
      // or populateFromRS only after both the table name and the context are set.
      this.SQL_TABLE_NAME = "DynamicFilter" ;
    }

    /**
     * Default constructor, with an event context
     * @param flContext FlContext
     * @throws FrontlineException if error occurs
     */
    public DynamicFilterBean(FlContext flContext)
    throws FrontlineException {
      this.SQL_TABLE_NAME = "DynamicFilter" ;
      context = flContext ;
    }

    /**
     * Default constructor
     * @param session Http session from which context will be build
     * @throws FrontlineException if error occurs
     */
    public DynamicFilterBean(HttpSession session)
    throws FrontlineException {
      this.SQL_TABLE_NAME = "DynamicFilter" ;
      this.session = session ;
      // The context is derived from the session here and is not passed in, so the session must be
      // able to produce one before any load.
      this.initializeContext(session) ;
    }

    /**
     * This constructor takes a key as a parameter and creates a new DynamicFilterBean from the associated row in the SQL table.
     * @param id Key of the row
     * @param flContext FlContext
     * @throws FrontlineException if error occurs
     * @throws AccessDeniedException
     */
    public DynamicFilterBean(String id, FlContext flContext)
    throws FrontlineException, AccessDeniedException {
      this.SQL_TABLE_NAME = "DynamicFilter" ;
      context = flContext ;
      // Only FrontlineException is caught and rethrown. The new message carries the requested id
      // and the original message, and other exception types pass through unchanged.
      try { populateFromID(id) ; }
      catch (FrontlineException ex) { throw new FrontlineException("[DynamicFilterBean.populateFromID()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")") ; }
    }

    /**
     * This constructor takes a key as a parameter and creates a new DynamicFilterBean from the associated row in the SQL table.
     * @param id Key of the row
     * @param session Http session from which context will be build
     * @throws FrontlineException if error occurs
     * @throws AccessDeniedException
     */
    public DynamicFilterBean(String id, HttpSession session)
    throws FrontlineException, AccessDeniedException {
      this.SQL_TABLE_NAME = "DynamicFilter" ;
      this.session = session ;
      this.initializeContext(session) ;
      // The context is built from the session before the row is loaded, matching the FlContext
      // constructor's order of table name, then context, then load.
      try { populateFromID(id) ; }
      catch (FrontlineException ex) { throw new FrontlineException("[DynamicFilterBean.populateFromID()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")") ; }
    }

    /**
     * Creates a DynamicFilterBean from a ResultSet.
     * @param rs ResultSet containing information to populate the dynamicfilter
     * @param flContext FlContext
     * @throws FrontlineException if error occurs
     * @throws AccessDeniedException
     */
    public DynamicFilterBean(ResultSet rs, FlContext flContext)
    throws FrontlineException, AccessDeniedException {
      this.SQL_TABLE_NAME = "DynamicFilter" ;
      context = flContext ;
      // A SQLException here is logged and not rethrown, so the constructor still returns a bean.
      // Callers cannot tell from the constructor alone whether the row was read in full.
      try { populateFromRS(rs) ; }
      catch (SQLException ex) { logger.error("Error populating from ResultSet DynamicFilter ctor", ex) ; }
    }

    /**
     * Creates a DynamicFilterBean from a ResultSet.
     * @param rs ResultSet containing information to populate the dynamicfilter
     * @param session Http session from which context will be build
     * @throws FrontlineException if error occurs
     * @throws AccessDeniedException
     */
    public DynamicFilterBean(ResultSet rs, HttpSession session)
    throws FrontlineException, AccessDeniedException {
      this.SQL_TABLE_NAME = "DynamicFilter" ;
      this.session = session ;
      this.initializeContext(session) ;
      // Same rule as the FlContext variant: a SQLException is logged and the bean is still
      // returned.
      try { populateFromRS(rs) ; }
      catch (SQLException ex) { logger.error("Error populating from ResultSet DynamicFilter ctor", ex) ; }
    }

    public static Vector list(FlContext flContext) throws SyntaxException, FrontlineException {
       // The list overloads only fill in defaults for the shared list call: null where and
       // orderBy, 0 for begin and nb, and false for andThenOr. The cast types the null so the call
       // binds to the String[][] parameter.
       return list(flContext, "DynamicFilter", (String[][]) null, null, 0, 0, false) ;
    }
    public static Vector list(FlContext flContext, int begin, int nb) throws SyntaxException, FrontlineException {
       return list(flContext, "DynamicFilter", (String[][]) null, null, begin, nb, false) ;
    }
    public static Vector list(FlContext flContext, String[][] where) throws SyntaxException, FrontlineException {
       return list(flContext, "DynamicFilter", where, null, 0, 0, false) ;
    }
    public static Vector list(FlContext flContext, String[][] where, String[] orderBy) throws SyntaxException, FrontlineException {
       return list(flContext, "DynamicFilter", where, orderBy, 0, 0, false) ;
    }
    public static Vector list(FlContext flContext, String[][] where, String[] orderBy, int begin, int nb) throws SyntaxException, FrontlineException {
       return list(flContext, "DynamicFilter", where, orderBy, begin, nb, false) ;
    }
    public static Vector list(FlContext flContext, String[][] where, String[] orderBy, int begin, int nb, boolean andThenOr) throws SyntaxException, FrontlineException {
       return list(flContext, "DynamicFilter", where, orderBy, begin, nb, andThenOr) ;
    }
    public static Vector list(FlContext flContext, String[][] where, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
       return list(flContext, "DynamicFilter", where, orderBy, 0, 0, andThenOr) ;
    }
    public static Vector list(FlContext flContext, String[][] where, int begin, int nb) throws SyntaxException, FrontlineException {
       return list(flContext, "DynamicFilter", where, null, begin, nb, false) ;
    }
    public static Vector list(FlContext flContext, String[][] where, int begin, int nb, boolean andThenOr) throws SyntaxException, FrontlineException {
       return list(flContext, "DynamicFilter", where, null, begin, nb, andThenOr) ;
    }
    public static Vector list(FlContext flContext, String[][] where, boolean andThenOr) throws SyntaxException, FrontlineException {
       return list(flContext, "DynamicFilter", where, null, 0, 0, andThenOr) ;
    }
    public static Vector list(FlContext flContext, String[] orderBy) throws SyntaxException, FrontlineException {
       return list(flContext, "DynamicFilter", (String[][]) null, orderBy, 0, 0, false) ;
    }
    public static Vector list(FlContext flContext, String[] orderBy, int begin, int nb) throws SyntaxException, FrontlineException {
       return list(flContext, "DynamicFilter", (String[][]) null, orderBy, begin, nb, false) ;
    }

    public static Vector list(HttpSession s) throws SyntaxException, FrontlineException {
       // Session-based counterparts of the FlContext overloads above, with the same defaults for
       // any argument left out.
       return list(s, "DynamicFilter", (String[][]) null, null, 0, 0, false) ;
    }
    public static Vector list(HttpSession s, int begin, int nb) throws SyntaxException, FrontlineException {
       return list(s, "DynamicFilter", (String[][]) null, null, begin, nb, false) ;
    }
    public static Vector list(HttpSession s, String[][] where) throws SyntaxException, FrontlineException {
       return list(s, "DynamicFilter", where, null, 0, 0, false) ;
    }
    public static Vector list(HttpSession s, String[][] where, String[] orderBy) throws SyntaxException, FrontlineException {
       return list(s, "DynamicFilter", where, orderBy, 0, 0, false) ;
    }
    public static Vector list(HttpSession s, String[][] where, String[] orderBy, int begin, int nb) throws SyntaxException, FrontlineException {
       return list(s, "DynamicFilter", where, orderBy, begin, nb, false) ;
    }
    public static Vector list(HttpSession s, String[][] where, String[] orderBy, int begin, int nb, boolean andThenOr) throws SyntaxException, FrontlineException {
       return list(s, "DynamicFilter", where, orderBy, begin, nb, andThenOr) ;
    }
    public static Vector list(HttpSession s, String[][] where, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
       return list(s, "DynamicFilter", where, orderBy, 0, 0, andThenOr) ;
    }
    public static Vector list(HttpSession s, String[][] where, int begin, int nb) throws SyntaxException, FrontlineException {
       return list(s, "DynamicFilter", where, null, begin, nb, false) ;
    }
    public static Vector list(HttpSession s, String[][] where, int begin, int nb, boolean andThenOr) throws SyntaxException, FrontlineException {
       return list(s, "DynamicFilter", where, null, begin, nb, andThenOr) ;
    }
    public static Vector list(HttpSession s, String[][] where, boolean andThenOr) throws SyntaxException, FrontlineException {
       return list(s, "DynamicFilter", where, null, 0, 0, andThenOr) ;
    }
    public static Vector list(HttpSession s, String[] orderBy) throws SyntaxException, FrontlineException {
       return list(s, "DynamicFilter", (String[][]) null, orderBy, 0, 0, false) ;
    }
    public static Vector list(HttpSession s, String[] orderBy, int begin, int nb) throws SyntaxException, FrontlineException {
       return list(s, "DynamicFilter", (String[][]) null, orderBy, begin, nb, false) ;
    }

   /**
    * Returns a list of filters fetched from SQL table DynamicFilter in form of Utils
    * Information is partially returned in a vector, according to the specified fields.
    * @param flContext FlContext
    * @param fields Fields to return. If you leave it empty all fields flagged as Visible in SQL table FlAttribute are returned.
    * @throws FrontlineException if error occurs
    * @throws SyntaxException
    */
    public static Vector listSummary(FlContext flContext, String[] fields)
    throws SyntaxException, FrontlineException {
      // The listSummary overloads use the same defaults as list: null where and orderby, 0 for
      // begin and nb, and false for andThenOr. The fields array is passed through unchanged.
      return BasicBean.listSummary(flContext, "DynamicFilter", fields, (String[][]) null, null, 0, 0, false) ;
    }

   /**
    * Returns a list of filters fetched from SQL table DynamicFilter in form of Utils
    * Information is partially returned in a vector, according to the specified fields.
    * @param flContext FlContext
    * @param fields Fields to return. If you leave it empty all fields flagged as Visible in SQL table FlAttribute are returned.
    * @throws FrontlineException if error occurs
    * @throws SyntaxException
    */
    public static Vector listSummary(FlContext flContext, String[] fields, final int begin, final int nb)
    throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(flContext, "DynamicFilter", fields, (String[][]) null, null, begin, nb, false) ;
    }

   /**
    * Returns a list of filters fetched from SQL table DynamicFilter in form of Utils
    * Information is partially returned in a vector, according to the specified fields.
    * @param flContext FlContext
    * @param fields Fields to return. If you leave it empty all fields flagged as Visible in SQL table FlAttribute are returned.
    * @param where String[][] Selection criterias on each field
    * @throws FrontlineException if error occurs
    * @throws SyntaxException
    */
    public static Vector listSummary(FlContext flContext, String[] fields, final String[][] where)
    throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(flContext, "DynamicFilter", fields, where, null, 0, 0, false) ;
    }

   /**
    * Returns a list of filters fetched from SQL table DynamicFilter in form of Utils
    * Information is partially returned in a vector, according to the specified fields.
    * @param flContext FlContext
    * @param fields Fields to return. If you leave it empty all fields flagged as Visible in SQL table FlAttribute are returned.
    * @param where String[][] Selection criterias on each field
    * @param orderby Fields to order results in multi-level (first is the primary level, then secondary...). Unspecified direction means ascending order.
    * @throws FrontlineException if error occurs
    * @throws SyntaxException
    */
    public static Vector listSummary(FlContext flContext, String[] fields, final String[][] where, final String[] orderby)
    throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(flContext, "DynamicFilter", fields, where, orderby, 0, 0, false) ;
    }

   /**
    * Returns a list of filters fetched from SQL table DynamicFilter in form of Utils
    * Information is partially returned in a vector, according to the specified fields.
    * @param flContext FlContext
    * @param fields Fields to return. If you leave it empty all fields flagged as Visible in SQL table FlAttribute are returned.
    * @param where String[][] Selection criterias on each field
    * @param orderby Fields to order results in multi-level (first is the primary level, then secondary...). Unspecified direction means ascending order.
    * @param begin Specify index to start returning records
    * @param nb Specify maximum number of records to return after begin index
    * @throws FrontlineException if error occurs
    * @throws SyntaxException
    */
    public static Vector listSummary(FlContext flContext, String[] fields, final String[][] where, final String[] orderby, final int begin, final int nb)
    throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(flContext, "DynamicFilter", fields, where, orderby, begin, nb, false) ;
    }

   /**
    * Returns a list of filters fetched from SQL table DynamicFilter in form of Utils
    * Information is partially returned in a vector, according to the specified fields.
    * @param flContext FlContext
    * @param fields Fields to return. If you leave it empty all fields flagged as Visible in SQL table FlAttribute are returned.
    * @param where String[][] Selection criterias on each field
    * @param orderby Fields to order results in multi-level (first is the primary level, then secondary...). Unspecified direction means ascending order.
    * @param begin Specify index to start returning records
    * @param nb Specify maximum number of records to return after begin index
    * @param andThenOr Specify if the row matching must be inclusive (AND) or exclusive (OR) when searching on multiple criteria
    * @throws FrontlineException if error occurs
    * @throws SyntaxException
    */
    public static Vector listSummary(FlContext flContext, String[] fields, final String[][] where, final String[] orderby, final int begin, final int nb, final boolean andThenOr)
    throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(flContext, "DynamicFilter", fields, where, orderby, begin, nb, andThenOr) ;
    }

   /**
    * Returns a list of filters fetched from SQL table DynamicFilter in form of Utils
    * Information is partially returned in a vector, according to the specified fields.
    * @param flContext FlContext
    * @param fields Fields to return. If you leave it empty all fields flagged as Visible in SQL table FlAttribute are returned.
    * @param where String[][] Selection criterias on each field
    * @param orderby Fields to order results in multi-level (first is the primary level, then secondary...). Unspecified direction means ascending order.
    * @param andThenOr Specify if the row matching must be inclusive (AND) or exclusive (OR) when searching on multiple criteria
    * @throws FrontlineException if error occurs
    * @throws SyntaxException
    */
    public static Vector listSummary(FlContext flContext, String[] fields, final String[][] where, final String[] orderby, final boolean andThenOr)
    throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(flContext, "DynamicFilter", fields, where, orderby, 0, 0, andThenOr) ;
    }

   /**
    * Returns a list of filters fetched from SQL table DynamicFilter in form of Utils
    * Information is partially returned in a vector, according to the specified fields.
    * @param flContext FlContext
    * @param fields Fields to return. If you leave it empty all fields flagged as Visible in SQL table FlAttribute are returned.
    * @param where String[][] Selection criterias on each field
    * @param begin Specify index to start returning records
    * @param nb Specify maximum number of records to return after begin index
    * @throws FrontlineException if error occurs
    * @throws SyntaxException
    */
    public static Vector listSummary(FlContext flContext, String[] fields, final String[][] where, final int begin, final int nb)
    throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(flContext, "DynamicFilter", fields, where, null, begin, nb, false) ;
    }

   /**
    * Returns a list of filters fetched from SQL table DynamicFilter in form of Utils
    * Information is partially returned in a vector, according to the specified fields.
    * @param flContext FlContext
    * @param fields Fields to return. If you leave it empty all fields flagged as Visible in SQL table FlAttribute are returned.
    * @param where String[][] Selection criterias on each field
    * @param begin Specify index to start returning records
    * @param nb Specify maximum number of records to return after begin index
    * @param andThenOr Specify if the row matching must be inclusive (AND) or exclusive (OR) when searching on multiple criteria
    * @throws FrontlineException if error occurs
    * @throws SyntaxException
    */
    public static Vector listSummary(FlContext flContext, String[] fields, final String[][] where, final int begin, final int nb, final boolean andThenOr)
    throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(flContext, "DynamicFilter", fields, where, null, begin, nb, andThenOr) ;
    }

   /**
    * Returns a list of filters fetched from SQL table DynamicFilter in form of Utils
    * Information is partially returned in a vector, according to the specified fields.
    * @param flContext FlContext
    * @param fields Fields to return. If you leave it empty all fields flagged as Visible in SQL table FlAttribute are returned.
    * @param where String[][] Selection criterias on each field
    * @param andThenOr Specify if the row matching must be inclusive (AND) or exclusive (OR) when searching on multiple criteria
    * @throws FrontlineException if error occurs
    * @throws SyntaxException
    */
    public static Vector listSummary(FlContext flContext, String[] fields, final String[][] where, final boolean andThenOr)
    throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(flContext, "DynamicFilter", fields, where, null, 0, 0, andThenOr) ;
    }

   /**
    * Returns a list of filters fetched from SQL table DynamicFilter in form of Utils
    * Information is partially returned in a vector, according to the specified fields.
    * @param flContext FlContext
    * @param fields Fields to return. If you leave it empty all fields flagged as Visible in SQL table FlAttribute are returned.
    * @param orderby Fields to order results in multi-level (first is the primary level, then secondary...). Unspecified direction means ascending order.
    * @throws FrontlineException if error occurs
    * @throws SyntaxException
    */
    public static Vector listSummary(FlContext flContext, String[] fields, final String[] orderby)
    throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(flContext, "DynamicFilter", fields, (String[][]) null, orderby, 0, 0, false) ;
    }

   /**
    * Returns a list of filters fetched from SQL table DynamicFilter in form of Utils
    * Information is partially returned in a vector, according to the specified fields.
    * @param flContext FlContext
    * @param fields Fields to return. If you leave it empty all fields flagged as Visible in SQL table FlAttribute are returned.
    * @param orderby Fields to order results in multi-level (first is the primary level, then secondary...). Unspecified direction means ascending order.
    * @param begin Specify index to start returning records
    * @param nb Specify maximum number of records to return after begin index
    * @throws FrontlineException if error occurs
    * @throws SyntaxException
    */
    public static Vector listSummary(FlContext flContext, String[] fields, final String[] orderby, final int begin, final int nb)
    throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(flContext, "DynamicFilter", fields, (String[][]) null, orderby, begin, nb, false) ;
    }

   /**
    * Returns a list of filters fetched from SQL table DynamicFilter in form of Utils
    * Information is partially returned in a vector, according to the specified fields.
    * @param session Http session from which context will be build
    * @param fields Fields to return. If you leave it empty all fields flagged as Visible in SQL table FlAttribute are returned.
    * @throws FrontlineException if error occurs
    * @throws SyntaxException
    */
    public static Vector listSummary(HttpSession session, String[] fields)
    throws SyntaxException, FrontlineException {
      // Session-based counterparts of the FlContext listSummary overloads, with the same defaults.
      return BasicBean.listSummary(session, "DynamicFilter", fields, (String[][]) null, null, 0, 0, false) ;
    }

   /**
    * Returns a list of filters fetched from SQL table DynamicFilter in form of Utils
    * Information is partially returned in a vector, according to the specified fields.
    * @param session Http session from which context will be build
    * @param fields Fields to return. If you leave it empty all fields flagged as Visible in SQL table FlAttribute are returned.
    * @throws FrontlineException if error occurs
    * @throws SyntaxException
    */
    public static Vector listSummary(HttpSession session, String[] fields, final int begin, final int nb)
    throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session, "DynamicFilter", fields, (String[][]) null, null, begin, nb, false) ;
    }

   /**
    * Returns a list of filters fetched from SQL table DynamicFilter in form of Utils
    * Information is partially returned in a vector, according to the specified fields.
    * @param session Http session from which context will be build
    * @param fields Fields to return. If you leave it empty all fields flagged as Visible in SQL table FlAttribute are returned.
    * @param where String[][] Selection criterias on each field
    * @throws FrontlineException if error occurs
    * @throws SyntaxException
    */
    public static Vector listSummary(HttpSession session, String[] fields, final String[][] where)
    throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session, "DynamicFilter", fields, where, null, 0, 0, false) ;
    }

   /**
    * Returns a list of filters fetched from SQL table DynamicFilter in form of Utils
    * Information is partially returned in a vector, according to the specified fields.
    * @param session Http session from which context will be build
    * @param fields Fields to return. If you leave it empty all fields flagged as Visible in SQL table FlAttribute are returned.
    * @param where String[][] Selection criterias on each field
    * @param orderby Fields to order results in multi-level (first is the primary level, then secondary...). Unspecified direction means ascending order.
    * @throws FrontlineException if error occurs
    * @throws SyntaxException
    */
    public static Vector listSummary(HttpSession session, String[] fields, final String[][] where, final String[] orderby)
    throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session, "DynamicFilter", fields, where, orderby, 0, 0, false) ;
    }

   /**
    * Returns a list of filters fetched from SQL table DynamicFilter in form of Utils
    * Information is partially returned in a vector, according to the specified fields.
    * @param session Http session from which context will be build
    * @param fields Fields to return. If you leave it empty all fields flagged as Visible in SQL table FlAttribute are returned.
    * @param where String[][] Selection criterias on each field
    * @param orderby Fields to order results in multi-level (first is the primary level, then secondary...). Unspecified direction means ascending order.
    * @param begin Specify index to start returning records
    * @param nb Specify maximum number of records to return after begin index
    * @throws FrontlineException if error occurs
    * @throws SyntaxException
    */
    public static Vector listSummary(HttpSession session, String[] fields, final String[][] where, final String[] orderby, final int begin, final int nb)
    throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session, "DynamicFilter", fields, where, orderby, begin, nb, false) ;
    }

   /**
    * Returns a list of filters fetched from SQL table DynamicFilter in form of Utils
    * Information is partially returned in a vector, according to the specified fields.
    * @param session Http session from which context will be build
    * @param fields Fields to return. If you leave it empty all fields flagged as Visible in SQL table FlAttribute are returned.
    * @param where String[][] Selection criterias on each field
    * @param orderby Fields to order results in multi-level (first is the primary level, then secondary...). Unspecified direction means ascending order.
    * @param begin Specify index to start returning records
    * @param nb Specify maximum number of records to return after begin index
    * @param andThenOr Specify if the row matching must be inclusive (AND) or exclusive (OR) when searching on multiple criteria
    * @throws FrontlineException if error occurs
    * @throws SyntaxException
    */
    public static Vector listSummary(HttpSession session, String[] fields, final String[][] where, final String[] orderby, final int begin, final int nb, final boolean andThenOr)
    throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session, "DynamicFilter", fields, where, orderby, begin, nb, andThenOr) ;
    }

   /**
    * Returns a list of filters fetched from SQL table DynamicFilter in form of Utils
    * Information is partially returned in a vector, according to the specified fields.
    * @param session Http session from which context will be build
    * @param fields Fields to return. If you leave it empty all fields flagged as Visible in SQL table FlAttribute are returned.
    * @param where String[][] Selection criterias on each field
    * @param orderby Fields to order results in multi-level (first is the primary level, then secondary...). Unspecified direction means ascending order.
    * @param andThenOr Specify if the row matching must be inclusive (AND) or exclusive (OR) when searching on multiple criteria
    * @throws FrontlineException if error occurs
    * @throws SyntaxException
    */
    public static Vector listSummary(HttpSession session, String[] fields, final String[][] where, final String[] orderby, final boolean andThenOr)
    throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session, "DynamicFilter", fields, where, orderby, 0, 0, andThenOr) ;
    }

   /**
    * Returns a list of filters fetched from SQL table DynamicFilter in form of Utils
    * Information is partially returned in a vector, according to the specified fields.
    * @param session Http session from which context will be build
    * @param fields Fields to return. If you leave it empty all fields flagged as Visible in SQL table FlAttribute are returned.
    * @param where String[][] Selection criterias on each field
    * @param begin Specify index to start returning records
    * @param nb Specify maximum number of records to return after begin index
    * @throws FrontlineException if error occurs
    * @throws SyntaxException
    */
    public static Vector listSummary(HttpSession session, String[] fields, final String[][] where, final int begin, final int nb)
    throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session, "DynamicFilter", fields, where, null, begin, nb, false) ;
    }

   /**
    * Returns a list of filters fetched from SQL table DynamicFilter in form of Utils
    * Information is partially returned in a vector, according to the specified fields.
    * @param session Http session from which context will be build
    * @param fields Fields to return. If you leave it empty all fields flagged as Visible in SQL table FlAttribute are returned.
    * @param where String[][] Selection criterias on each field
    * @param begin Specify index to start returning records
    * @param nb Specify maximum number of records to return after begin index
    * @param andThenOr Specify if the row matching must be inclusive (AND) or exclusive (OR) when searching on multiple criteria
    * @throws FrontlineException if error occurs
    * @throws SyntaxException
    */
    public static Vector listSummary(HttpSession session, String[] fields, final String[][] where, final int begin, final int nb, final boolean andThenOr)
    throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session, "DynamicFilter", fields, where, null, begin, nb, andThenOr) ;
    }

   /**
    * Returns a list of filters fetched from SQL table DynamicFilter in form of Utils
    * Information is partially returned in a vector, according to the specified fields.
    * @param session Http session from which context will be build
    * @param fields Fields to return. If you leave it empty all fields flagged as Visible in SQL table FlAttribute are returned.
    * @param where String[][] Selection criterias on each field
    * @param andThenOr Specify if the row matching must be inclusive (AND) or exclusive (OR) when searching on multiple criteria
    * @throws FrontlineException if error occurs
    * @throws SyntaxException
    */
    public static Vector listSummary(HttpSession session, String[] fields, final String[][] where, final boolean andThenOr)
    throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session, "DynamicFilter", fields, where, null, 0, 0, andThenOr) ;
    }

   /**
    * Returns a list of filters fetched from SQL table DynamicFilter in form of Utils
    * Information is partially returned in a vector, according to the specified fields.
    * @param session Http session from which context will be build
    * @param fields Fields to return. If you leave it empty all fields flagged as Visible in SQL table FlAttribute are returned.
    * @param orderby Fields to order results in multi-level (first is the primary level, then secondary...). Unspecified direction means ascending order.
    * @throws FrontlineException if error occurs
    * @throws SyntaxException
    */
    public static Vector listSummary(HttpSession session, String[] fields, final String[] orderby)
    throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session, "DynamicFilter", fields, (String[][]) null, orderby, 0, 0, false) ;
    }

   /**
    * Returns a list of filters fetched from SQL table DynamicFilter in form of Utils
    * Information is partially returned in a vector, according to the specified fields.
    * @param session Http session from which context will be build
    * @param fields Fields to return. If you leave it empty all fields flagged as Visible in SQL table FlAttribute are returned.
    * @param orderby Fields to order results in multi-level (first is the primary level, then secondary...). Unspecified direction means ascending order.
    * @param begin Specify index to start returning records
    * @param nb Specify maximum number of records to return after begin index
    * @throws FrontlineException if error occurs
    * @throws SyntaxException
    */
    public static Vector listSummary(HttpSession session, String[] fields, final String[] orderby, final int begin, final int nb)
    throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session, "DynamicFilter", fields, (String[][]) null, orderby, begin, nb, false) ;
    }

    /**
     * These hooks are left empty, so this table does nothing extra before or after load, save or
     * delete.
     */
    @Override protected void preLoad() throws FrontlineException {}
    @Override protected void preSave() throws FrontlineException {}
    @Override protected void preDelete() throws FrontlineException {}
    @Override protected void postLoad() throws FrontlineException {}
    @Override protected void postSave() throws FrontlineException {}
    @Override protected void postDelete() throws FrontlineException {}

   /**
    * Populates bean by fetching information from servlet request (HttpServletRequest).
    * This method will populate only basic fields. Complex objects (i.e. contained objects) must be populated separatly.
    * @param request HttpServletRequest
    * @throws FrontlineException if error occurs
    */
    @Override
    public void populateStandardsFromRequest(final HttpServletRequest request)
    throws FrontlineException {
        final Enumeration attribs = request.getParameterNames() ;
        // The separator comes from the request itself, "|" when it sends none, and the list of
        // present fields is split with that same value.
        final String separator = Utils.translateParam(this.context, request.getParameter("$$multivalSeparator")) ;
        // if there is no specification for separator, use | by default
        String multivalSeparator = (separator == null) ? "|" : separator ;
        final Vector presentAttributes = Utils.explodeList(Utils.translateParam(this.context, request.getParameter("$$presentFields")), multivalSeparator) ;
        // setting up an attributes vector
        // this is the list of attributes present in the request
        Vector requestAttributes = new Vector() ;
        // The parameter names are copied into a Vector because an Enumeration can be walked only
        // once, and the checks below need repeated contains() lookups.
        while (attribs.hasMoreElements()) { requestAttributes.addElement(attribs.nextElement()) ; }
        // extraction of basic attributes from request
        if (requestAttributes.contains("DfiCode")) {
          final String param = Utils.translateParam(this.context, request.getParameter("DfiCode")).trim() ;
          this.dfiCode = (param.equals("")) ? null : param ;
        }
        else if (presentAttributes.contains("DfiCode")) {
          this.dfiCode = null ;
        }
        if (requestAttributes.contains("DfiClassName")) {
          final String param = Utils.translateParam(this.context, request.getParameter("DfiClassName")).trim() ;
          this.dfiClassName = (param.equals("")) ? null : param ;
        }
        else if (presentAttributes.contains("DfiClassName")) {
          this.dfiClassName = null ;
        }
        if (requestAttributes.contains("DfiProvider")) {
          final String param = Utils.translateParam(this.context, request.getParameter("DfiProvider")).trim() ;
          this.dfiProvider = (param.equals("")) ? null : param ;
        }
        else if (presentAttributes.contains("DfiProvider")) {
          this.dfiProvider = null ;
        }
    }

   /**
    * Populates bean by fetching information from SQL ReSet.
    * This method will populate only basic fields. Complex objects (i.e. contained objects) must be populated separetly.
    * @param rs ReSet
    * @throws SQLException if error occurs on SQL
    * @throws FrontlineException if error occurs
    */
    @Override
    public void populateStandardsFromRS(final ResultSet rs)
    throws SQLException, FrontlineException {
        this.dfiID = rs.getString("DfiID");
        // Values read from the table are trimmed so they match what the setters store. A blank
        // column becomes "" here rather than null; the getters later treat "" as unset.
        this.dfiID = (this.dfiID== null) ? null : this.dfiID.trim() ;
        this.dfiCreID = rs.getString("DfiCreID");
        this.dfiCreID = (this.dfiCreID== null) ? null : this.dfiCreID.trim() ;
        this.dfiModID = rs.getString("DfiModID");
        this.dfiModID = (this.dfiModID== null) ? null : this.dfiModID.trim() ;
        // getTimestamp returns a java.sql.Timestamp, a subclass of java.util.Date, and it is
        // stored as returned. A NULL column leaves the field null, which the date getters treat as
        // unset.
        this.dfiCrDt = rs.getTimestamp("DfiCrDt");
        this.dfiUpd = rs.getTimestamp("DfiUpd");
        this.dfiMbm = rs.getInt("DfiMbm");
        // getInt returns 0 for SQL NULL, so wasNull must be checked right after the read and
        // before any other column is read. It maps NULL back to the MIN_VALUE sentinel, which
        // keeps a stored 0 apart from a missing value.
        if (rs.wasNull()) { this.dfiMbm = Integer.MIN_VALUE ; }
        this.dfiMbs = rs.getInt("DfiMbs");
        if (rs.wasNull()) { this.dfiMbs = Integer.MIN_VALUE ; }
        this.dfiCode = rs.getString("DfiCode");
        this.dfiCode = (this.dfiCode== null) ? null : this.dfiCode.trim() ;
        this.dfiClassName = rs.getString("DfiClassName");
        this.dfiClassName = (this.dfiClassName== null) ? null : this.dfiClassName.trim() ;
        this.dfiProvider = rs.getString("DfiProvider");
        this.dfiProvider = (this.dfiProvider== null) ? null : this.dfiProvider.trim() ;
    }

   /**
    * Add basic column names and values for this object to the specified vectors
    * @param columnNames Vector of SQL columns
    * @param columnValues Vector of SQL column values
    * @throws FrontlineException if error occurs
    */
    @Override
    protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {
      // Names and values are appended in pairs, so the index of each column name in columnNames
      // must match the index of its value in columnValues. Adding a column means adding both
      // elements in the same branch order.
      columnNames.addElement("DfiMbm") ;
      // Integer.MIN_VALUE means "no value" for this int column, so it is written as the SQL
      // literal null and never as a number. A real MIN_VALUE can therefore never be stored; every
      // other value goes out as digits, so dfiMbm = 12 is written as "12".
      if (this.dfiMbm == Integer.MIN_VALUE) {
        columnValues.addElement("null") ;
      }
      else {
        columnValues.addElement(String.valueOf(this.dfiMbm)) ;
      }
      columnNames.addElement("DfiMbs") ;
      if (this.dfiMbs == Integer.MIN_VALUE) {
        columnValues.addElement("null") ;
      }
      else {
        columnValues.addElement(String.valueOf(this.dfiMbs)) ;
      }
      columnNames.addElement("DfiCode") ;
      if (this.dfiCode == null) {
        columnValues.addElement("null") ;
      }
      else {
        // String fields pass through Utils.formatToSQL with the bean's context, while a null field
        // becomes the bare literal null. Only Mbm, Mbs, Code, ClassName and Provider are written
        // here; the ID, the creation and modification users and the two dates are not.
        columnValues.addElement(Utils.formatToSQL(this.context, this.dfiCode)) ;
      }
      columnNames.addElement("DfiClassName") ;
      if (this.dfiClassName == null) {
        columnValues.addElement("null") ;
      }
      else {
        columnValues.addElement(Utils.formatToSQL(this.context, this.dfiClassName)) ;
      }
      columnNames.addElement("DfiProvider") ;
      if (this.dfiProvider == null) {
        columnValues.addElement("null") ;
      }
      else {
        columnValues.addElement(Utils.formatToSQL(this.context, this.dfiProvider)) ;
      }
    }

   /**
    * Set the DfiID of the bean to the new value
    * @param newDfiID New value for the key
    */
    public void setDfiID(String newDfiID) {
      // Setters normalise the value: surrounding whitespace is trimmed, and null, empty or
      // whitespace-only input clears the field to null. That keeps "" out of the field on this
      // path.
      if (newDfiID == null || "".equals(newDfiID.trim())) {
        this.dfiID = null ;
      }
      else {
       this.dfiID = newDfiID.trim() ;
      }
    }

    /**
    * Returns value of DfiID field
    * @return the DfiID
    * @throws FieldNotInitializedException if the field is not initialized
    */
    public String getDfiID()
    throws FieldNotInitializedException {
      // An empty string counts as unset, just like null. The field is reset to null before the
      // exception is thrown, so this getter can change state. An empty value read from the
      // ResultSet is turned into null the first time it is read back.
      if (this.dfiID == null || "".equals(this.dfiID)) {
        this.dfiID = null ;
        throw new FieldNotInitializedException("DfiID");
      }
      else {
        return this.dfiID ;
      }
    }

   /**
    * Sets the id of the bean to the specified value (since DfiID is a Frontline SQL system key ID)
    * @param newDfiID The id to set as bean key
    */
    @Override
    public void setID(String newDfiID) {
      // Writes the same field as setDfiID with the same trimming and blank-to-null rules, so the
      // generic ID and DfiID are always the same value.
      if (newDfiID == null || "".equals(newDfiID.trim())) {
        this.dfiID = null ;
      }
      else {
       this.dfiID = newDfiID.trim() ;
      }
    }

   /**
    * Returns the ID of the bean (since DfiID is a Frontline SQL system key ID)
    * @return ID of the bean
    */
    @Override
    public String getID()
    throws FieldNotInitializedException {
      // Reads the same field as getDfiID and shares its rule that null or "" is unset; it resets
      // "" to null before throwing.
      if (this.dfiID == null || "".equals(this.dfiID)) {
        this.dfiID = null ;
        throw new FieldNotInitializedException("DfiID");
      }
      else {
        return this.dfiID ;
      }
    }

    /**
    * Sets value of DfiCreID field
    * @param newDfiCreID the new value for DfiCreID
    */
    public void setDfiCreID(String newDfiCreID) {
      if (newDfiCreID == null || "".equals(newDfiCreID.trim())) {
        this.dfiCreID = null ;
      }
      else {
       this.dfiCreID = newDfiCreID.trim() ;
      }
    }

    /**
    * Returns value of DfiCreID field
    * @return the DfiCreID
    * @throws FieldNotInitializedException if the field is not initialized
    */
    public String getDfiCreID()
    throws FieldNotInitializedException {
      if (this.dfiCreID == null || "".equals(this.dfiCreID)) {
        this.dfiCreID = null ;
        throw new FieldNotInitializedException("DfiCreID");
      }
      else {
        return this.dfiCreID ;
      }
    }

   /**
    * Sets the creation user ID of the bean to the new ID (since DfiCreID is a Frontline SQL system field)
    * @param newDfiCreID The ID to set as creation user
    */
    @Override
    protected void setCreID(String newDfiCreID) {
      // Protected twin of setDfiCreID that writes the same field with the same normalisation.
      if (newDfiCreID == null || "".equals(newDfiCreID.trim())) {
        this.dfiCreID = null ;
      }
      else {
       this.dfiCreID = newDfiCreID.trim() ;
      }
    }

   /**
    * Returns the user ID of the creating user of the bean (since DfiCreID is a Frontline SQL system field)
    * @return user ID
    */
    @Override
    public String getCreID()
    throws FieldNotInitializedException {
      if (this.dfiCreID == null || "".equals(this.dfiCreID)) {
        this.dfiCreID = null ;
        throw new FieldNotInitializedException("DfiCreID");
      }
      else {
        return this.dfiCreID ;
      }
    }

    /**
    * Sets value of DfiModID field
    * @param newDfiModID the new value for DfiModID
    */
    public void setDfiModID(String newDfiModID) {
      if (newDfiModID == null || "".equals(newDfiModID.trim())) {
        this.dfiModID = null ;
      }
      else {
       this.dfiModID = newDfiModID.trim() ;
      }
    }

    /**
    * Returns value of DfiModID field
    * @return the DfiModID
    * @throws FieldNotInitializedException if the field is not initialized
    */
    public String getDfiModID()
    throws FieldNotInitializedException {
      if (this.dfiModID == null || "".equals(this.dfiModID)) {
        this.dfiModID = null ;
        throw new FieldNotInitializedException("DfiModID");
      }
      else {
        return this.dfiModID ;
      }
    }

   /**
    * Sets the modification user ID of the bean to the new ID (since DfiModID is a Frontline SQL system field)
    * @param newDfiModID The ID to set as modification user
    */
    @Override
    protected void setModID(String newDfiModID) {
      // Protected twin of setDfiModID that writes the same field with the same normalisation.
      if (newDfiModID == null || "".equals(newDfiModID.trim())) {
        this.dfiModID = null ;
      }
      else {
       this.dfiModID = newDfiModID.trim() ;
      }
    }

   /**
    * Returns the user ID of the modifying user of the bean (since DfiModID is a Frontline SQL system field)
    * @return user ID
    */
    @Override
    public String getModID()
    throws FieldNotInitializedException {
      if (this.dfiModID == null || "".equals(this.dfiModID)) {
        this.dfiModID = null ;
        throw new FieldNotInitializedException("DfiModID");
      }
      else {
        return this.dfiModID ;
      }
    }

    /**
    * Sets value of DfiCrDt field
    * @param newDfiCrDt the new value for DfiCrDt
    */
    public void setDfiCrDt(java.util.Date newDfiCrDt) {
      // Dates are stored as given without normalisation, and null marks the field unset.
      this.dfiCrDt = newDfiCrDt ;
    }

    /**
    * Returns value of DfiCrDt field
    * @return the DfiCrDt
    * @throws FieldNotInitializedException if the field is not initialized
    */
    public java.util.Date getDfiCrDt()
    throws FieldNotInitializedException {
      // For dates, null is the only unset state.
      if (this.dfiCrDt != null) {
        return this.dfiCrDt ;
      }
      else {
        throw new FieldNotInitializedException("DfiCrDt") ;
      }
    }

   /**
    * Sets the creation date of the bean to the new specified date (since DfiCrDt is a Frontline SQL system field)
    * @param newDfiCrDt Date to set as creation date
    */
    @Override
    protected void setCrDt(java.util.Date newDfiCrDt) {
      this.dfiCrDt = newDfiCrDt ;
    }

   /**
    * Returns the creation date of the bean (since DfiCrDt is a Frontline SQL system field)
    * @return Creation date
    */
    @Override
    public java.util.Date getCrDt()
    throws FieldNotInitializedException {
      if (this.dfiCrDt != null) {
        return this.dfiCrDt ;
      }
      else {
        throw new FieldNotInitializedException("DfiCrDt") ;
      }
    }

    /**
    * Sets value of DfiUpd field
    * @param newDfiUpd the new value for DfiUpd
    */
    public void setDfiUpd(java.util.Date newDfiUpd) {
      this.dfiUpd = newDfiUpd ;
    }

    /**
    * Returns value of DfiUpd field
    * @return the DfiUpd
    * @throws FieldNotInitializedException if the field is not initialized
    */
    public java.util.Date getDfiUpd()
    throws FieldNotInitializedException {
      if (this.dfiUpd != null) {
        return this.dfiUpd ;
      }
      else {
        throw new FieldNotInitializedException("DfiUpd") ;
      }
    }

   /**
    * Sets the modification date of the bean to the new specified date (since DfiUpd is a Frontline SQL system field)
    * @param newDfiUpd Date to set as modification date
    */
    @Override
    protected void setUpd(java.util.Date newDfiUpd) {
      this.dfiUpd = newDfiUpd ;
    }

   /**
    * Returns the modification date of the bean (since DfiUpd is a Frontline SQL system field)
    * @return Modification date
    */
    @Override
    public java.util.Date getUpd()
    throws FieldNotInitializedException {
      if (this.dfiUpd != null) {
        return this.dfiUpd ;
      }
      else {
        throw new FieldNotInitializedException("DfiUpd") ;
      }
    }

    /**
    * Sets value of DfiMbm field
    * @param newDfiMbm the new value for DfiMbm
    */
    public void setDfiMbm(int newDfiMbm) {
      // No range check is made here. Passing Integer.MIN_VALUE makes the field unset, and it is
      // then saved as SQL null.
      this.dfiMbm = newDfiMbm ;
    }

    /**
    * Returns value of DfiMbm field
    * @return the DfiMbm
    * @throws FieldNotInitializedException if the field is not initialized
    */
    public int getDfiMbm()
    throws FieldNotInitializedException {
      // Any value other than MIN_VALUE counts as set, including 0 and negative values.
      if (this.dfiMbm != Integer.MIN_VALUE) {
        return this.dfiMbm ;
      }
      else {
        throw new FieldNotInitializedException("DfiMbm") ;
      }
    }

   /**
    * Sets the DfiMbm system field of the bean
    * @param newDfiMbm The value to set
    */
    protected void setMbm(int newDfiMbm) {
      // Protected twin of setDfiMbm that writes the same field, so MIN_VALUE also clears it here.
      this.dfiMbm = newDfiMbm ;
    }

   /**
    * Returns the DfiMbm system field of the bean
    * @return the DfiMbm
    */
    public int getMbm()
    throws FieldNotInitializedException {
      // Same field and same sentinel check as getDfiMbm.
      if (this.dfiMbm != Integer.MIN_VALUE) {
        return this.dfiMbm ;
      }
      else {
        throw new FieldNotInitializedException("DfiMbm") ;
      }
    }

    /**
    * Sets value of DfiMbs field
    * @param newDfiMbs the new value for DfiMbs
    */
    public void setDfiMbs(int newDfiMbs) {
      this.dfiMbs = newDfiMbs ;
    }

    /**
    * Returns value of DfiMbs field
    * @return the DfiMbs
    * @throws FieldNotInitializedException if the field is not initialized
    */
    public int getDfiMbs()
    throws FieldNotInitializedException {
      if (this.dfiMbs != Integer.MIN_VALUE) {
        return this.dfiMbs ;
      }
      else {
        throw new FieldNotInitializedException("DfiMbs") ;
      }
    }

   /**
    * Sets the DfiMbs system field of the bean
    * @param newDfiMbs The value to set
    */
    protected void setMbs(int newDfiMbs) {
      // Protected twin of setDfiMbs that writes the same field, so MIN_VALUE also clears it here.
      this.dfiMbs = newDfiMbs ;
    }

   /**
    * Returns the DfiMbs system field of the bean
    * @return the DfiMbs
    */
    public int getMbs()
    throws FieldNotInitializedException {
      // Same field and same sentinel check as getDfiMbs.
      if (this.dfiMbs != Integer.MIN_VALUE) {
        return this.dfiMbs ;
      }
      else {
        throw new FieldNotInitializedException("DfiMbs") ;
      }
    }

    /**
    * Sets value of DfiCode field
    * @param newDfiCode the new value for DfiCode
    */
    public void setDfiCode(String newDfiCode) {
      if (newDfiCode == null || "".equals(newDfiCode.trim())) {
        this.dfiCode = null ;
      }
      else {
       this.dfiCode = newDfiCode.trim() ;
      }
    }

    /**
    * Returns value of DfiCode field
    * @return the DfiCode
    * @throws FieldNotInitializedException if the field is not initialized
    */
    public String getDfiCode()
    throws FieldNotInitializedException {
      if (this.dfiCode == null || "".equals(this.dfiCode)) {
        this.dfiCode = null ;
        throw new FieldNotInitializedException("DfiCode");
      }
      else {
        return this.dfiCode ;
      }
    }

    /**
    * Sets value of DfiClassName field
    * @param newDfiClassName the new value for DfiClassName
    */
    public void setDfiClassName(String newDfiClassName) {
      if (newDfiClassName == null || "".equals(newDfiClassName.trim())) {
        this.dfiClassName = null ;
      }
      else {
       this.dfiClassName = newDfiClassName.trim() ;
      }
    }

    /**
    * Returns value of DfiClassName field
    * @return the DfiClassName
    * @throws FieldNotInitializedException if the field is not initialized
    */
    public String getDfiClassName()
    throws FieldNotInitializedException {
      if (this.dfiClassName == null || "".equals(this.dfiClassName)) {
        this.dfiClassName = null ;
        throw new FieldNotInitializedException("DfiClassName");
      }
      else {
        return this.dfiClassName ;
      }
    }

    /**
    * Sets value of DfiProvider field
    * @param newDfiProvider the new value for DfiProvider
    */
    public void setDfiProvider(String newDfiProvider) {
      if (newDfiProvider == null || "".equals(newDfiProvider.trim())) {
        this.dfiProvider = null ;
      }
      else {
       this.dfiProvider = newDfiProvider.trim() ;
      }
    }

    /**
    * Returns value of DfiProvider field
    * @return the DfiProvider
    * @throws FieldNotInitializedException if the field is not initialized
    */
    public String getDfiProvider()
    throws FieldNotInitializedException {
      if (this.dfiProvider == null || "".equals(this.dfiProvider)) {
        this.dfiProvider = null ;
        throw new FieldNotInitializedException("DfiProvider");
      }
      else {
        return this.dfiProvider ;
      }
    }

}
