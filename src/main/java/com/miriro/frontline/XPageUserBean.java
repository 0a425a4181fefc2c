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
 * <code>XPageUserBean</code> represents a row in the table <code>XPageUser</code>. 
 */
public class XPageUserBean extends BasicBean implements FrontlineLoadable { 
  /* Class providing logging functionality. */
  private static final Log logger = LogFactory.getLog( XPageUserBean.class );

  /* These are the members that correspond to the columns in the table. */
  private String xpuID = null;
  /**
   * The String and Date members use null for unset, and the string setters also turn blank input
   * into null.
   */
  private String xpuCreID = null;
  private String xpuModID = null;
  private java.util.Date xpuCrDt = null;
  private java.util.Date xpuUpd = null;
  /**
   * Integer.MIN_VALUE marks an int column as unset and stands in for SQL NULL: the getters throw
   * while the field holds it, populateStandardsFromRS sets it for a NULL column, and saveStandards
   * writes null for it.
   */
  private int xpuMbm = Integer.MIN_VALUE;
  private int xpuMbs = Integer.MIN_VALUE;
  private String xpuLoginName = null;
  private String xpuEntSource = null;
  private String xpuActSource = null;
  private String xpuIntSource = null;
  private String xpuPerSource = null;
  private String xpuXp1Source = null;
  private String xpuXp2Source = null;
  private String xpuXp3Source = null;
  private String xpuXp4Source = null;
  private String xpuXp5Source = null;
  private String xpuXp6Source = null;
  private String xpuXp7Source = null;
  private String xpuXp8Source = null;
  private String xpuXp9Source = null;
  private String xpuXp10Source = null;

  /** Default constructor */
  public XPageUserBean() throws FrontlineException { 
    // super() runs before the table name is assigned, as Java requires, so the BasicBean
    // constructor runs before SQL_TABLE_NAME is set here.
    super();
    // Every constructor sets SQL_TABLE_NAME to "XPageUser", the same literal that each finder
    // below passes to BasicBean.
    SQL_TABLE_NAME = "XPageUser";
  }// constructor

  /**
   * Constructor binding the new object to a FlContext.
   * 
   * @param fc The FlContext which the object will relate to.
   */
  public XPageUserBean( FlContext fc ) throws FrontlineException { 
    super();
    SQL_TABLE_NAME = "XPageUser";
    // This form leaves session unset; only the HttpSession constructors assign it.
    context = fc;
  }// constructor( FlContext )

  public XPageUserBean( HttpSession session ) throws FrontlineException { 
    super();
    SQL_TABLE_NAME = "XPageUser";
    // The session is stored first, then passed to initializeContext. In this form the context is
    // never assigned directly, unlike in the FlContext constructors.
    this.session = session;
    initializeContext( session );
  }// constructor( HttpSession )

  /**
   * Populates this bean from the row in the database with the id given in parameter.
   * 
   * @param id The unique value of the key of the row in the database.
   * @param fc The FlContext to bind the new object to.
   */
  public XPageUserBean( java.lang.String id, FlContext fc ) 
                    throws FrontlineException, AccessDeniedException { 
    super();
    SQL_TABLE_NAME = "XPageUser";
    // The context is bound before populateFromID runs; swapping the two lines would run the lookup
    // while context is still unset.
    context = fc;
    try { 
      populateFromID( id ); 
    } 
    catch ( FrontlineException fe ) { 
      // The new exception carries the id and the message text of the caught one. The caught
      // exception is not attached as a cause, so its stack trace is not part of the new one.
      throw new FrontlineException( "[XPageUserBean.populateFromRS()] unable to initialize bean with id = " 
                                    + id + " (" + fe.getMessage() + ")" );
    }
  }// constructor( String , FlContext )

  /**
   * Populates this bean from the row in the database with the id given in parameter.
   * 
   * @param id The unique value of the key of the row in the database.
   * @param session The HTTPSession to bind the new object to.
   */
  public XPageUserBean( java.lang.String id, HttpSession session ) 
                    throws FrontlineException, AccessDeniedException { 
    super();
    SQL_TABLE_NAME = "XPageUser";
    this.session = session;
    // The session and its context are set before populateFromID for the same reason as in the
    // FlContext form.
    initializeContext( session );
    try { 
      populateFromID( id ); 
    } 
    catch ( FrontlineException fe ) { 
      throw new FrontlineException( "[XPageUserBean.populateFromRS()] unable to initialize bean with id = " 
                                    + id + " (" + fe.getMessage() + ")" );
    }
  }// constructor( String , HttpSession )

  /**
   * Populates this bean from the current result in the ResultSet given in parameter.
   * 
   * @param rs The ResultSet from which to populate this object.
   * @param fc The FlContext to bind the new object to.
   */
  public XPageUserBean( ResultSet rs, FlContext fc ) 
                    throws FrontlineException, AccessDeniedException { 
    super();
    SQL_TABLE_NAME = "XPageUser";
    context = fc;
    try { 
      // Only SQLException is caught here. It is logged with its message, SQLState and vendor code,
      // and then passed on to the caller as a FrontlineException. A
      // FrontlineException or AccessDeniedException from populateFromRS still reaches the caller.
      populateFromRS( rs ); 
    } 
    catch( SQLException se ) { 
      logger.error( "[XPageUserBean] SQLException : " + se.getMessage() );
      logger.error( "[XPageUserBean] SQLState : " + se.getSQLState() );
      logger.error( "[XPageUserBean] Vendor : " + se.getErrorCode() );
      throw new FrontlineException( "[XPageUserBean] unable to initialize bean from ResultSet (" 
                                    + se.getMessage() + ")" );
    }
  }// constructor( ResultSet , FlContext )

  /**
   * Populates this bean from the current result in the ResultSet given in parameter.
   * 
   * @param rs The ResultSet from which to populate this object.
   * @param session The HTTPSession to bind the new object to.
   */
  public XPageUserBean( ResultSet rs, HttpSession session ) 
                    throws FrontlineException, AccessDeniedException { 
    super();
    SQL_TABLE_NAME = "XPageUser";
    this.session = session;
    initializeContext( session );
    try { 
      // SQLException is handled as in the FlContext form: it is logged and passed on as a
      // FrontlineException.
      populateFromRS( rs ); 
    } 
    catch( SQLException se ) { 
      logger.error( "[XPageUserBean] SQLException : " + se.getMessage() );
      logger.error( "[XPageUserBean] SQLState : " + se.getSQLState() );
      logger.error( "[XPageUserBean] Vendor : " + se.getErrorCode() );
      throw new FrontlineException( "[XPageUserBean] unable to initialize bean from ResultSet (" 
                                    + se.getMessage() + ")" );
    }
  }// constructor( ResultSet , HttpSession )

  /* The finder methods for XPageUserBean. */

  /**
   * Returns a Vector containing the PK of each row in the <code>XPageUser</code> table.
   * 
   * @param fc The FlContext to use.
   */
  public static Vector list( FlContext fc ) throws SyntaxException, FrontlineException { 
    // Every finder passes the fixed table name "XPageUser" to BasicBean.list. Overloads without a
    // range pass 0, 0, those without an order pass null, and those without andThenOr pass false.
    // The (String[][]) cast gives the null query a type, so the call resolves to the query-array
    // form of BasicBean.list.
    return BasicBean.list( fc, "XPageUser", (String[][]) null, null, 0, 0, false );
  }// list( FlContext )

  /**
   * Returns a Vector containing the PK of each row selected, limited by the range given, in the <code>XPageUser</code> table.
   * 
   * @param fc The FlContext to use.
   * @param beginIndex The index that matches the first element of the Vector returned.
   * @param nbEntry The number of elements to return.
   */
  public static Vector list( FlContext fc, int beginIndex, int nbEntry ) 
                    throws SyntaxException, FrontlineException { 
    // beginIndex and nbEntry are forwarded unchanged; this class applies no check to them.
    return BasicBean.list( fc, "XPageUser", (String[][]) null, null, beginIndex, nbEntry, false );
  }// list( FlContext , int , int )

  /**
   * Returns a Vector containing the PK of each row selected by the query in the <code>XPageUser</code> table.
   * 
   * @param fc The FlContext to use.
   * @param query A String[][] containing the query to evaluate.
   */
  public static Vector list( FlContext fc, String[][] query ) 
                    throws SyntaxException, FrontlineException { 
    return BasicBean.list( fc, "XPageUser", query, null, 0, 0, false );
  }// list( FlContext , String[][] )

  /**
   * Returns a Vector containing the PK of each row selected by the query, sorted by the criterias given, in the <code>XPageUser</code> table.
   * 
   * @param fc The FlContext to use.
   * @param query A String[][] containing the query to evaluate.
   * @param orderBy An array of fieldnames to use for sorting.
   */
  public static Vector list( FlContext fc, String[][] query, String[] orderBy ) 
                    throws SyntaxException, FrontlineException { 
    return BasicBean.list( fc, "XPageUser", query, orderBy, 0, 0, false );
  }// list( FlContext , String[][] , String[] )

  /**
   * Returns a Vector containing the PK of each row selected by the query, sorted by the criterias given, in the <code>XPageUser</code> table.
   * Limits the output to the elements between the index given in parameter.
   * 
   * @param fc The FlContext to use.
   * @param query A String[][] containing the query to evaluate.
   * @param orderBy An array of fieldnames to use for sorting.
   * @param beginIndex The index that matches the first element of the Vector returned.
   * @param nbEntry The number of elements to return.
   */
  public static Vector list( FlContext fc, String[][] query, String[] orderBy, 
                             int beginIndex, int nbEntry ) 
                    throws SyntaxException, FrontlineException { 
    return BasicBean.list( fc, "XPageUser", query, orderBy, beginIndex, nbEntry, false );
  }// list( FlContext , String[][] , String[] , int , int )

  /**
   * Returns a Vector containing the PK of each row selected by the query, sorted by the criterias given, in the <code>XPageUser</code> table.
   * Limits the output to the elements between the index given in parameter.
   * 
   * @param fc The FlContext to use.
   * @param query A String[][] containing the query to evaluate.
   * @param orderBy An array of fieldnames to use for sorting.
   * @param beginIndex The index that matches the first element of the Vector returned.
   * @param nbEntry The number of elements to return.
   * @param andThenOr How the query conditions are combined.
   */
  public static Vector list( FlContext fc, String[][] query, String[] orderBy, 
                             int beginIndex, int nbEntry, boolean andThenOr ) 
                    throws SyntaxException, FrontlineException { 
    // andThenOr is passed straight through; every overload that lacks it passes false.
    return BasicBean.list( fc, "XPageUser", query, orderBy, beginIndex, nbEntry, andThenOr );
  }// list( FlContext , String[][] , String[] , int , int , boolean )

  /**
   * Returns a Vector containing the PK of each row selected by the query, sorted by the criterias given, in the <code>XPageUser</code> table.
   * 
   * @param fc The FlContext to use.
   * @param query A String[][] containing the query to evaluate.
   * @param orderBy An array of fieldnames to use for sorting.
   * @param andThenOr How the query conditions are combined.
   */
  public static Vector list( FlContext fc, String[][] query, String[] orderBy, 
                             boolean andThenOr ) 
                    throws SyntaxException, FrontlineException { 
    return BasicBean.list( fc, "XPageUser", query, orderBy, 0, 0, andThenOr );
  }// list( FlContext , String[][] , String[] , boolean )

  /**
   * Returns a Vector containing the PK of each row selected by the query, in the <code>XPageUser</code> table.
   * Limits the output to the elements between the index given in parameter.
   * 
   * @param fc The FlContext to use.
   * @param query A String[][] containing the query to evaluate.
   * @param beginIndex The index that matches the first element of the Vector returned.
   * @param nbEntry The number of elements to return.
   */
  public static Vector list( FlContext fc, String[][] query, int beginIndex, int nbEntry ) 
                    throws SyntaxException, FrontlineException { 
    return BasicBean.list( fc, "XPageUser", query, null, beginIndex, nbEntry, false );
  }// list( FlContext , String[][] , int , int )

  /**
   * Returns a Vector containing the PK of each row selected by the query, in the <code>XPageUser</code> table.
   * Limits the output to the elements between the index given in parameter.
   * 
   * @param fc The FlContext to use.
   * @param query A String[][] containing the query to evaluate.
   * @param beginIndex The index that matches the first element of the Vector returned.
   * @param nbEntry The number of elements to return.
   * @param andThenOr How the query conditions are combined.
   */
  public static Vector list( FlContext fc, String[][] query, int beginIndex, 
                             int nbEntry, boolean andThenOr ) 
                    throws SyntaxException, FrontlineException { 
    return BasicBean.list( fc, "XPageUser", query, null, beginIndex, nbEntry, andThenOr );
  }// list( FlContext , String[][] , int , int , boolean )

  /**
   * Returns a Vector containing the PK of each row selected by the query, in the <code>XPageUser</code> table.
   * 
   * @param fc The FlContext to use.
   * @param query A String[][] containing the query to evaluate.
   * @param andThenOr How the query conditions are combined.
   */
  public static Vector list( FlContext fc, String[][] query, boolean andThenOr ) 
                    throws SyntaxException, FrontlineException { 
    return BasicBean.list( fc, "XPageUser", query, null, 0, 0, andThenOr );
  }// list( FlContext , String[][] , boolean )

  /**
   * Returns a Vector containing the PK of each row, sorted by the criterias given, in the <code>XPageUser</code> table.
   * 
   * @param fc The FlContext to use.
   * @param orderBy An array of fieldnames to use for sorting.
   */
  public static Vector list( FlContext fc, String[] orderBy ) 
                    throws SyntaxException, FrontlineException { 
    return BasicBean.list( fc, "XPageUser", (String[][]) null, orderBy, 0, 0, false );
  }// list( FlContext , String[] )

  /**
   * Returns a Vector containing the PK of each row, sorted by the criterias given, in the <code>XPageUser</code> table.
   * Limits the output to the elements between the index given in parameter.
   * 
   * @param fc The FlContext to use.
   * @param orderBy An array of fieldnames to use for sorting.
   * @param beginIndex The index that matches the first element of the Vector returned.
   * @param nbEntry The number of elements to return.
   */
  public static Vector list( FlContext fc, String[] orderBy, int beginIndex, int nbEntry ) 
                    throws SyntaxException, FrontlineException { 
    return BasicBean.list( fc, "XPageUser", (String[][]) null, orderBy, beginIndex, nbEntry, false );
  }// list( FlContext , String[] , int , int )

  /**
   * Returns a Vector containing the PK of each row selected by the query and other params, in the <code>XPageUser</code> table.
   * 
   * @param session The HttpSession to use.
   */
  public static Vector list( HttpSession session ) 
                    throws SyntaxException, FrontlineException { 
    // The HttpSession overloads mirror the FlContext ones and differ only in passing the session
    // instead of a context.
    return BasicBean.list( session, "XPageUser", (String[][]) null, null, 0, 0, false );
  }// list( HttpSession )

  /**
   * Returns a Vector containing the PK of each row selected by the query and other params, in the <code>XPageUser</code> table.
   * Limits the output to the elements between the index given in parameter.
   * 
   * @param session The HttpSession to use.
   * @param beginIndex The index that matches the first element of the Vector returned.
   * @param nbEntry The number of elements to return.
   */
  public static Vector list( HttpSession session, int beginIndex, int nbEntry ) 
                    throws SyntaxException, FrontlineException { 
    return BasicBean.list( session, "XPageUser", (String[][]) null, null, beginIndex, nbEntry, false );
  }// list( HttpSession , int , int )

  /**
   * Returns a Vector containing the PK of each row selected by the query and other params, in the <code>XPageUser</code> table.
   * 
   * @param session The HttpSession to use.
   * @param query A String[][] containing the query to evaluate.
   */
  public static Vector list( HttpSession session, String[][] query ) 
                    throws SyntaxException, FrontlineException { 
    return BasicBean.list( session, "XPageUser", query, null, 0, 0, false );
  }// list( HttpSession , String[][] )

  /**
   * Returns a Vector containing the PK of each row selected by the query and other params, in the <code>XPageUser</code> table.
   * 
   * @param session The HttpSession to use.
   * @param query A String[][] containing the query to evaluate.
   * @param orderBy An array of fieldnames to use for sorting.
   */
  public static Vector list( HttpSession session, String[][] query, String[] orderBy ) 
                    throws SyntaxException, FrontlineException { 
    return BasicBean.list( session, "XPageUser", query, orderBy, 0, 0, false );
  }// list( HttpSession , String[][] , String[] )

  /**
   * Returns a Vector containing the PK of each row selected by the query and other params, in the <code>XPageUser</code> table.
   * Limits the output to the elements between the index given in parameter.
   * 
   * @param session The HttpSession to use.
   * @param query A String[][] containing the query to evaluate.
   * @param orderBy An array of fieldnames to use for sorting.
   * @param beginIndex The index that matches the first element of the Vector returned.
   * @param nbEntry The number of elements to return.
   */
  public static Vector list( HttpSession session, String[][] query, String[] orderBy, 
                             int beginIndex, int nbEntry ) 
                    throws SyntaxException, FrontlineException { 
    return BasicBean.list( session, "XPageUser", query, orderBy, beginIndex, nbEntry, false );
  }// list( HttpSession , String[][] , String[] , int , int )

  /**
   * Returns a Vector containing the PK of each row selected by the query and other params, in the <code>XPageUser</code> table.
   * Limits the output to the elements between the index given in parameter.
   * 
   * @param session The HttpSession to use.
   * @param query A String[][] containing the query to evaluate.
   * @param orderBy An array of fieldnames to use for sorting.
   * @param beginIndex The index that matches the first element of the Vector returned.
   * @param nbEntry The number of elements to return.
   * @param andThenOr How the query conditions are combined.
   */
  public static Vector list( HttpSession session, String[][] query, String[] orderBy, 
                             int beginIndex, int nbEntry, boolean andThenOr ) 
                    throws SyntaxException, FrontlineException { 
    return BasicBean.list( session, "XPageUser", query, orderBy, beginIndex, nbEntry, andThenOr );
  }// list( HttpSession , String[][] , String[] , int , int , boolean )

  /**
   * Returns a Vector containing the PK of each row selected by the query and other params, in the <code>XPageUser</code> table.
   * 
   * @param session The HttpSession to use.
   * @param query A String[][] containing the query to evaluate.
   * @param orderBy An array of fieldnames to use for sorting.
   * @param andThenOr How the query conditions are combined.
   */
  public static Vector list( HttpSession session, String[][] query, String[] orderBy, 
                             boolean andThenOr ) 
                    throws SyntaxException, FrontlineException { 
    return BasicBean.list( session, "XPageUser", query, orderBy, 0, 0, andThenOr );
  }// list( HttpSession , String[][] , String[] , boolean )

  /**
   * Returns a Vector containing the PK of each row selected by the query and other params, in the <code>XPageUser</code> table.
   * Limits the output to the elements between the index given in parameter.
   * 
   * @param session The HttpSession to use.
   * @param query A String[][] containing the query to evaluate.
   * @param beginIndex The index that matches the first element of the Vector returned.
   * @param nbEntry The number of elements to return.
   */
  public static Vector list( HttpSession session, String[][] query, int beginIndex, 
                             int nbEntry ) 
                    throws SyntaxException, FrontlineException { 
    return BasicBean.list( session, "XPageUser", query, null, beginIndex, nbEntry, false );
  }// list( HttpSession , String[][] , int , int )

  /**
   * Returns a Vector containing the PK of each row selected by the query and other params, in the <code>XPageUser</code> table.
   * Limits the output to the elements between the index given in parameter.
   * 
   * @param session The HttpSession to use.
   * @param query A String[][] containing the query to evaluate.
   * @param beginIndex The index that matches the first element of the Vector returned.
   * @param nbEntry The number of elements to return.
   * @param andThenOr How the query conditions are combined.
   */
  public static Vector list( HttpSession session, String[][] query, int beginIndex, 
                             int nbEntry, boolean andThenOr ) 
                    throws SyntaxException, FrontlineException { 
    return BasicBean.list( session, "XPageUser", query, null, beginIndex, nbEntry, andThenOr );
  }// list( HttpSession , String[][] , int , int , boolean )

  /**
   * Returns a Vector containing the PK of each row selected by the query and other params, in the <code>XPageUser</code> table.
   * 
   * @param session The HttpSession to use.
   * @param query A String[][] containing the query to evaluate.
   * @param andThenOr How the query conditions are combined.
   */
  public static Vector list( HttpSession session, String[][] query, boolean andThenOr ) 
                    throws SyntaxException, FrontlineException { 
    return BasicBean.list( session, "XPageUser", query, null, 0, 0, andThenOr );
  }// list( HttpSession , String[][] , boolean )

  /**
   * Returns a Vector containing the PK of each row selected by the query and other params, in the <code>XPageUser</code> table.
   * 
   * @param session The HttpSession to use.
   * @param orderBy An array of fieldnames to use for sorting.
   */
  public static Vector list( HttpSession session, String[] orderBy ) 
                    throws SyntaxException, FrontlineException { 
    return BasicBean.list( session, "XPageUser", (String[][]) null, orderBy, 0, 0, false );
  }// list( HttpSession , String[] )

  /**
   * Returns a Vector containing the PK of each row selected by the query and other params, in the <code>XPageUser</code> table.
   * Limits the output to the elements between the index given in parameter.
   * 
   * @param session The HttpSession to use.
   * @param orderBy An array of fieldnames to use for sorting.
   * @param beginIndex The index that matches the first element of the Vector returned.
   * @param nbEntry The number of elements to return.
   */
  public static Vector list( HttpSession session, String[] orderBy, int beginIndex, 
                             int nbEntry ) 
                    throws SyntaxException, FrontlineException { 
    return BasicBean.list( session, "XPageUser", (String[][]) null, orderBy, beginIndex, nbEntry, false );
  }// list( HttpSession , String[] , int , int )

  /**
   * Returns a subset of the columns of the <code>XPageUser</code> table.
   * 
   * @param fc The FlContext to use.
   * @param fields An array containing the names of the columns to return.
   */
  public static Vector listSummary( FlContext fc, String[] fields ) 
                    throws SyntaxException, FrontlineException { 
    // listSummary forwards the fields array unchanged as the column list, with the same defaults
    // as list: 0, 0 when no range is given, null when no order is given, and false for andThenOr.
    return BasicBean.listSummary( fc, "XPageUser", fields, (String[][]) null, null, 0, 0, false );
  }// listSummary( FlContext , String[] )

  /**
   * Returns a subset of the columns of the <code>XPageUser</code> table.
   * Limits the output to the elements between the index given in parameter.
   * 
   * @param fc The FlContext to use.
   * @param fields An array containing the names of the columns to return.
   * @param beginIndex The index that matches the first element of the Vector returned.
   * @param nbEntry The number of elements to return.
   */
  public static Vector listSummary( FlContext fc, String[] fields, int beginIndex, int nbEntry ) 
                    throws SyntaxException, FrontlineException { 
    return BasicBean.listSummary( fc, "XPageUser", fields, (String[][]) null, null, beginIndex, nbEntry, false );
  }// listSummary( FlContext , String[] , int , int )

  /**
   * Returns a subset of the columns of the <code>XPageUser</code> table selected by the query.
   * 
   * @param fc The FlContext to use.
   * @param fields An array containing the names of the columns to return.
   * @param query A String[][] containing the query to evaluate.
   */
  public static Vector listSummary( FlContext fc, String[] fields, String[][] query ) 
                    throws SyntaxException, FrontlineException { 
    return BasicBean.listSummary( fc, "XPageUser", fields, query, null, 0, 0, false );
  }// listSummary( FlContext , String[] , String[][] )

  /**
   * Returns a subset of the columns of the <code>XPageUser</code> table selected by the query.
   * 
   * @param fc The FlContext to use.
   * @param fields An array containing the names of the columns to return.
   * @param query A String[][] containing the query to evaluate.
   * @param orderBy An array of fieldnames to use for sorting.
   */
  public static Vector listSummary( FlContext fc, String[] fields, String[][] query, 
                                    String[] orderBy ) 
                    throws SyntaxException, FrontlineException { 
    return BasicBean.listSummary( fc, "XPageUser", fields, query, orderBy, 0, 0, false );
  }// listSummary( FlContext , String[] , String[][] , String[] )

  /**
   * Returns a subset of the columns of the <code>XPageUser</code> table selected by the query.
   * 
   * @param fc The FlContext to use.
   * @param fields An array containing the names of the columns to return.
   * @param query A String[][] containing the query to evaluate.
   * @param orderBy An array of fieldnames to use for sorting.
   * @param beginIndex The index that matches the first element of the Vector returned.
   * @param nbEntry The number of elements to return.
   */
  public static Vector listSummary( FlContext fc, String[] fields, String[][] query, 
                                    String[] orderBy, int beginIndex, int nbEntry ) 
                    throws SyntaxException, FrontlineException { 
    return BasicBean.listSummary( fc, "XPageUser", fields, query, orderBy, beginIndex, nbEntry, false );
  }// listSummary( FlContext , String[] , String[][] , String[] , int , int )

  /**
   * Returns a subset of the columns of the <code>XPageUser</code> table selected by the query.
   * 
   * @param fc The FlContext to use.
   * @param fields An array containing the names of the columns to return.
   * @param query A String[][] containing the query to evaluate.
   * @param orderBy An array of fieldnames to use for sorting.
   * @param beginIndex The index that matches the first element of the Vector returned.
   * @param nbEntry The number of elements to return.
   * @param andThenOr How the query conditions are combined.
   */
  public static Vector listSummary( FlContext fc, String[] fields, String[][] query, 
                                    String[] orderBy, int beginIndex, int nbEntry, 
                                    boolean andThenOr ) 
                    throws SyntaxException, FrontlineException { 
    return BasicBean.listSummary( fc, "XPageUser", fields, query, orderBy, beginIndex, nbEntry, andThenOr );
  }// listSummary( FlContext , String[] , String[][] , String[] , int , int , boolean )

  /**
   * Returns a subset of the columns of the <code>XPageUser</code> table selected by the query.
   * 
   * @param fc The FlContext to use.
   * @param fields An array containing the names of the columns to return.
   * @param query A String[][] containing the query to evaluate.
   * @param orderBy An array of fieldnames to use for sorting.
   * @param andThenOr How the query conditions are combined.
   */
  public static Vector listSummary( FlContext fc, String[] fields, String[][] query, 
                                    String[] orderBy, boolean andThenOr ) 
                    throws SyntaxException, FrontlineException { 
    return BasicBean.listSummary( fc, "XPageUser", fields, query, orderBy, 0, 0, andThenOr );
  }// listSummary( FlContext , String[] , String[][] , String[] , boolean )

  /**
   * Returns a subset of the columns of the <code>XPageUser</code> table selected by the query.
   * Limits the output to the elements between the index given in parameter.
   * 
   * @param fc The FlContext to use.
   * @param fields An array containing the names of the columns to return.
   * @param query A String[][] containing the query to evaluate.
   * @param beginIndex The index that matches the first element of the Vector returned.
   * @param nbEntry The number of elements to return.
   */
  public static Vector listSummary( FlContext fc, String[] fields, String[][] query, 
                                    int beginIndex, int nbEntry ) 
                    throws SyntaxException, FrontlineException { 
    return BasicBean.listSummary( fc, "XPageUser", fields, query, null, beginIndex, nbEntry, false );
  }// listSummary( FlContext , String[] , String[][] , int , int )

  /**
   * Returns a subset of the columns of the <code>XPageUser</code> table selected by the query.
   * Limits the output to the elements between the index given in parameter.
   * 
   * @param fc The FlContext to use.
   * @param fields An array containing the names of the columns to return.
   * @param query A String[][] containing the query to evaluate.
   * @param beginIndex The index that matches the first element of the Vector returned.
   * @param nbEntry The number of elements to return.
   * @param andThenOr How the query conditions are combined.
   */
  public static Vector listSummary( FlContext fc, String[] fields, String[][] query, 
                                    int beginIndex, int nbEntry, boolean andThenOr ) 
                    throws SyntaxException, FrontlineException { 
    return BasicBean.listSummary( fc, "XPageUser", fields, query, null, beginIndex, nbEntry, andThenOr );
  }// listSummary( FlContext , String[] , String[][] , int , int , boolean )

  /**
   * Returns a subset of the columns of the <code>XPageUser</code> table selected by the query.
   * 
   * @param fc The FlContext to use.
   * @param fields An array containing the names of the columns to return.
   * @param query A String[][] containing the query to evaluate.
   * @param andThenOr How the query conditions are combined.
   */
  public static Vector listSummary( FlContext fc, String[] fields, String[][] query, 
                                    boolean andThenOr ) 
                    throws SyntaxException, FrontlineException { 
    return BasicBean.listSummary( fc, "XPageUser", fields, query, null, 0, 0, andThenOr );
  }// listSummary( FlContext , String[] , String[][] , boolean )

  /**
   * Returns a subset of the columns of the <code>XPageUser</code> table.
   * 
   * @param fc The FlContext to use.
   * @param fields An array containing the names of the columns to return.
   * @param orderBy An array of fieldnames to use for sorting.
   */
  public static Vector listSummary( FlContext fc, String[] fields, String[] orderBy ) 
                    throws SyntaxException, FrontlineException { 
    return BasicBean.listSummary( fc, "XPageUser", fields, (String[][]) null, orderBy, 0, 0, false );
  }// listSummary( FlContext , String[] , String[] )

  /**
   * Returns a subset of the columns of the <code>XPageUser</code> table.
   * Limits the output to the elements between the index given in parameter.
   * 
   * @param fc The FlContext to use.
   * @param fields An array containing the names of the columns to return.
   * @param orderBy An array of fieldnames to use for sorting.
   * @param beginIndex The index that matches the first element of the Vector returned.
   * @param nbEntry The number of elements to return.
   */
  public static Vector listSummary( FlContext fc, String[] fields, String[] orderBy, 
                                    int beginIndex, int nbEntry ) 
                    throws SyntaxException, FrontlineException { 
    return BasicBean.listSummary( fc, "XPageUser", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false );
  }// listSummary( FlContext , String[] , String[] , int , int )

  /**
   * Returns a subset of the columns of the <code>XPageUser</code> table.
   * 
   * @param session The HttpSession to use.
   * @param fields An array containing the names of the columns to return.
   */
  public static Vector listSummary( HttpSession session, String[] fields ) 
                    throws SyntaxException, FrontlineException { 
    return BasicBean.listSummary( session, "XPageUser", fields, (String[][]) null, null, 0, 0, false );
  }// listSummary( HttpSession , String[] )

  /**
   * Returns a subset of the columns of the <code>XPageUser</code> table.
   * Limits the output to the elements between the index given in parameter.
   * 
   * @param session The HttpSession to use.
   * @param fields An array containing the names of the columns to return.
   * @param beginIndex The index that matches the first element of the Vector returned.
   * @param nbEntry The number of elements to return.
   */
  public static Vector listSummary( HttpSession session, String[] fields, int beginIndex, 
                                    int nbEntry ) 
                    throws SyntaxException, FrontlineException { 
    return BasicBean.listSummary( session, "XPageUser", fields, (String[][]) null, null, beginIndex, nbEntry, false );
  }// listSummary( HttpSession , String[] , int , int )

  /**
   * Returns a subset of the columns of the <code>XPageUser</code> table selected by the query.
   * 
   * @param session The HttpSession to use.
   * @param fields An array containing the names of the columns to return.
   * @param query A String[][] containing the query to evaluate.
   */
  public static Vector listSummary( HttpSession session, String[] fields, String[][] query ) 
                    throws SyntaxException, FrontlineException { 
    return BasicBean.listSummary( session, "XPageUser", fields, query, null, 0, 0, false );
  }// listSummary( HttpSession , String[] , String[][] )

  /**
   * Returns a subset of the columns of the <code>XPageUser</code> table selected by the query.
   * 
   * @param session The HttpSession to use.
   * @param fields An array containing the names of the columns to return.
   * @param query A String[][] containing the query to evaluate.
   * @param orderBy An array of fieldnames to use for sorting.
   */
  public static Vector listSummary( HttpSession session, String[] fields, String[][] query, 
                                    String[] orderBy ) 
                    throws SyntaxException, FrontlineException { 
    return BasicBean.listSummary( session, "XPageUser", fields, query, orderBy, 0, 0, false );
  }// listSummary( HttpSession , String[] , String[][] , String[] )

  /**
   * Returns a subset of the columns of the <code>XPageUser</code> table selected by the query.
   * 
   * @param session The HttpSession to use.
   * @param fields An array containing the names of the columns to return.
   * @param query A String[][] containing the query to evaluate.
   * @param orderBy An array of fieldnames to use for sorting.
   * @param beginIndex The index that matches the first element of the Vector returned.
   * @param nbEntry The number of elements to return.
   */
  public static Vector listSummary( HttpSession session, String[] fields, String[][] query, 
                                    String[] orderBy, int beginIndex, int nbEntry ) 
                    throws SyntaxException, FrontlineException { 
    return BasicBean.listSummary( session, "XPageUser", fields, query, orderBy, beginIndex, nbEntry, false );
  }// listSummary( HttpSession , String[] , String[][] , String[] , int , int )

  /**
   * Returns a subset of the columns of the <code>XPageUser</code> table selected by the query.
   * 
   * @param session The HttpSession to use.
   * @param fields An array containing the names of the columns to return.
   * @param query A String[][] containing the query to evaluate.
   * @param orderBy An array of fieldnames to use for sorting.
   * @param beginIndex The index that matches the first element of the Vector returned.
   * @param nbEntry The number of elements to return.
   * @param andThenOr How the query conditions are combined.
   */
  public static Vector listSummary( HttpSession session, String[] fields, String[][] query, 
                                    String[] orderBy, int beginIndex, int nbEntry, 
                                    boolean andThenOr ) 
                    throws SyntaxException, FrontlineException { 
    return BasicBean.listSummary( session, "XPageUser", fields, query, orderBy, beginIndex, nbEntry, andThenOr );
  }// listSummary( HttpSession , String[] , String[][] , String[] , int , int , boolean )

  /**
   * Returns a subset of the columns of the <code>XPageUser</code> table selected by the query.
   * 
   * @param session The HttpSession to use.
   * @param fields An array containing the names of the columns to return.
   * @param query A String[][] containing the query to evaluate.
   * @param orderBy An array of fieldnames to use for sorting.
   * @param andThenOr How the query conditions are combined.
   */
  public static Vector listSummary( HttpSession session, String[] fields, String[][] query, 
                                    String[] orderBy, boolean andThenOr ) 
                    throws SyntaxException, FrontlineException { 
    return BasicBean.listSummary( session, "XPageUser", fields, query, orderBy, 0, 0, andThenOr );
  }// listSummary( HttpSession , String[] , String[][] , String[] , boolean )

  /**
   * Returns a subset of the columns of the <code>XPageUser</code> table selected by the query.
   * Limits the output to the elements between the index given in parameter.
   * 
   * @param session The HttpSession to use.
   * @param fields An array containing the names of the columns to return.
   * @param query A String[][] containing the query to evaluate.
   * @param beginIndex The index that matches the first element of the Vector returned.
   * @param nbEntry The number of elements to return.
   */
  public static Vector listSummary( HttpSession session, String[] fields, String[][] query, 
                                    int beginIndex, int nbEntry ) 
                    throws SyntaxException, FrontlineException { 
    return BasicBean.listSummary( session, "XPageUser", fields, query, null, beginIndex, nbEntry, false );
  }// listSummary( HttpSession , String[] , String[][] , int , int )

  /**
   * Returns a subset of the columns of the <code>XPageUser</code> table selected by the query.
   * Limits the output to the elements between the index given in parameter.
   * 
   * @param session The HttpSession to use.
   * @param fields An array containing the names of the columns to return.
   * @param query A String[][] containing the query to evaluate.
   * @param beginIndex The index that matches the first element of the Vector returned.
   * @param nbEntry The number of elements to return.
   * @param andThenOr How the query conditions are combined.
   */
  public static Vector listSummary( HttpSession session, String[] fields, String[][] query, 
                                    int beginIndex, int nbEntry, boolean andThenOr ) 
                    throws SyntaxException, FrontlineException { 
    return BasicBean.listSummary( session, "XPageUser", fields, query, null, beginIndex, nbEntry, andThenOr );
  }// listSummary( HttpSession , String[] , String[][] , int , int , boolean )

  /**
   * Returns a subset of the columns of the <code>XPageUser</code> table selected by the query.
   * 
   * @param session The HttpSession to use.
   * @param fields An array containing the names of the columns to return.
   * @param query A String[][] containing the query to evaluate.
   * @param andThenOr How the query conditions are combined.
   */
  public static Vector listSummary( HttpSession session, String[] fields, String[][] query, 
                                    boolean andThenOr ) 
                    throws SyntaxException, FrontlineException { 
    return BasicBean.listSummary( session, "XPageUser", fields, query, null, 0, 0, andThenOr );
  }// listSummary( HttpSession , String[] , String[][] , boolean )

  /**
   * Returns a subset of the columns of the <code>XPageUser</code> table.
   * 
   * @param session The HttpSession to use.
   * @param fields An array containing the names of the columns to return.
   * @param orderBy An array of fieldnames to use for sorting.
   */
  public static Vector listSummary( HttpSession session, String[] fields, 
                                    String[] orderBy ) 
                    throws SyntaxException, FrontlineException { 
    return BasicBean.listSummary( session, "XPageUser", fields, (String[][]) null, orderBy, 0, 0, false );
  }// listSummary( HttpSession , String[] , String[] )

  /**
   * Returns a subset of the columns of the <code>XPageUser</code> table.
   * Limits the output to the elements between the index given in parameter.
   * 
   * @param session The HttpSession to use.
   * @param fields An array containing the names of the columns to return.
   * @param orderBy An array of fieldnames to use for sorting.
   * @param beginIndex The index that matches the first element of the Vector returned.
   * @param nbEntry The number of elements to return.
   */
  public static Vector listSummary( HttpSession session, String[] fields, String[] orderBy, 
                                    int beginIndex, int nbEntry ) 
                    throws SyntaxException, FrontlineException { 
    return BasicBean.listSummary( session, "XPageUser", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false );
  }// listSummary( HttpSession , String[] , String[] , int , int )

  /**
   * Method for additional processing on deletion.
   */
  @Override
  protected void preDelete() throws FrontlineException { 
  }// preDelete()

  /**
   * Method for additional processing on deletion.
   */
  @Override
  protected void postDelete() throws FrontlineException { 
  }// postDelete()

  /**
   * Method for additional processing on saving.
   */
  @Override
  protected void preSave() throws FrontlineException { 
  }// preSave()

  /**
   * Method for additional processing on saving.
   */
  @Override
  protected void postSave() throws FrontlineException { 
  }// postSave()

  /**
   * Method for additional processing on loading.
   */
  @Override
  protected void preLoad() throws FrontlineException { 
  }// preLoad()

  /**
   * Method for additional processing on loading.
   */
  @Override
  protected void postLoad() throws FrontlineException { 
  }// postLoad()

  /**
   * Populates the standard fields of this object from a servlet request.
   * 
   * @param req The request from which this object will be populated.
   */
  @Override
  public void populateStandardsFromRequest( HttpServletRequest req ) throws FrontlineException { 
    // Only XpuLoginName and the source columns are read from the request. XpuID, the creator and
    // modifier ids, the two dates, XpuMbm and XpuMbs are never set by this method.
    Enumeration params = req.getParameterNames();
    String multivalSeparator = Utils.translateParam( context, req.getParameter( "$$multivalSeparator" ) );
    // When translateParam gives null for $$multivalSeparator, "|" is used, so a $$presentFields
    // value of "XpuLoginName|XpuActSource" lists two fields.
    if( multivalSeparator == null ) { 
      multivalSeparator = "|";
    }
    // A name counts as present only if it appears in $$presentFields after splitting on the
    // separator. Names are compared exactly with the parameter names used below, such as
    // XpuEntSource.
    Vector presentFields = 
            Utils.explodeList( Utils.translateParam( context, req.getParameter( "$$presentFields" ) ), 
                               multivalSeparator );
    Vector paramNames = new Vector();
    String param;

    // The names are copied into a Vector because an Enumeration can be walked only once, while
    // each field below needs its own contains() lookup.
    while( params.hasMoreElements() ) { 
      paramNames.addElement( params.nextElement() );
    }

    // A submitted value is translated, then trimmed, and a blank result is stored as null. A
    // parameter of "   " therefore clears the field just like a listed field that was not sent.
    // Parameter names are matched exactly and use the capital X of the column names, not the
    // lower-case x of the member names.
    if( paramNames.contains( "XpuLoginName" ) ) { 
      param = Utils.translateParam( context, req.getParameter( "XpuLoginName" ) ).trim();
      xpuLoginName = param.equals( "" ) ? null : param;
    } else if( presentFields.contains( "XpuLoginName" ) ) { 
      xpuLoginName = null;
    }
    if( paramNames.contains( "XpuEntSource" ) ) { 
      param = Utils.translateParam( context, req.getParameter( "XpuEntSource" ) ).trim();
      xpuEntSource = param.equals( "" ) ? null : param;
    } else if( presentFields.contains( "XpuEntSource" ) ) { 
      xpuEntSource = null;
    }
    if( paramNames.contains( "XpuActSource" ) ) { 
      param = Utils.translateParam( context, req.getParameter( "XpuActSource" ) ).trim();
      xpuActSource = param.equals( "" ) ? null : param;
    } else if( presentFields.contains( "XpuActSource" ) ) { 
      xpuActSource = null;
    }
    if( paramNames.contains( "XpuIntSource" ) ) { 
      param = Utils.translateParam( context, req.getParameter( "XpuIntSource" ) ).trim();
      xpuIntSource = param.equals( "" ) ? null : param;
    } else if( presentFields.contains( "XpuIntSource" ) ) { 
      xpuIntSource = null;
    }
    if( paramNames.contains( "XpuPerSource" ) ) { 
      param = Utils.translateParam( context, req.getParameter( "XpuPerSource" ) ).trim();
      xpuPerSource = param.equals( "" ) ? null : param;
    } else if( presentFields.contains( "XpuPerSource" ) ) { 
      xpuPerSource = null;
    }
    // The ten numbered source fields follow the same rules as XpuLoginName: blank input gives
    // null, and a listed field that was not sent is cleared.
    if( paramNames.contains( "XpuXp1Source" ) ) { 
      param = Utils.translateParam( context, req.getParameter( "XpuXp1Source" ) ).trim();
      xpuXp1Source = param.equals( "" ) ? null : param;
    } else if( presentFields.contains( "XpuXp1Source" ) ) { 
      xpuXp1Source = null;
    }
    if( paramNames.contains( "XpuXp2Source" ) ) { 
      param = Utils.translateParam( context, req.getParameter( "XpuXp2Source" ) ).trim();
      xpuXp2Source = param.equals( "" ) ? null : param;
    } else if( presentFields.contains( "XpuXp2Source" ) ) { 
      xpuXp2Source = null;
    }
    if( paramNames.contains( "XpuXp3Source" ) ) { 
      param = Utils.translateParam( context, req.getParameter( "XpuXp3Source" ) ).trim();
      xpuXp3Source = param.equals( "" ) ? null : param;
    } else if( presentFields.contains( "XpuXp3Source" ) ) { 
      xpuXp3Source = null;
    }
    if( paramNames.contains( "XpuXp4Source" ) ) { 
      param = Utils.translateParam( context, req.getParameter( "XpuXp4Source" ) ).trim();
      xpuXp4Source = param.equals( "" ) ? null : param;
    } else if( presentFields.contains( "XpuXp4Source" ) ) { 
      xpuXp4Source = null;
    }
    if( paramNames.contains( "XpuXp5Source" ) ) { 
      param = Utils.translateParam( context, req.getParameter( "XpuXp5Source" ) ).trim();
      xpuXp5Source = param.equals( "" ) ? null : param;
    } else if( presentFields.contains( "XpuXp5Source" ) ) { 
      xpuXp5Source = null;
    }
    if( paramNames.contains( "XpuXp6Source" ) ) { 
      param = Utils.translateParam( context, req.getParameter( "XpuXp6Source" ) ).trim();
      xpuXp6Source = param.equals( "" ) ? null : param;
    } else if( presentFields.contains( "XpuXp6Source" ) ) { 
      xpuXp6Source = null;
    }
    if( paramNames.contains( "XpuXp7Source" ) ) { 
      param = Utils.translateParam( context, req.getParameter( "XpuXp7Source" ) ).trim();
      xpuXp7Source = param.equals( "" ) ? null : param;
    } else if( presentFields.contains( "XpuXp7Source" ) ) { 
      xpuXp7Source = null;
    }
    if( paramNames.contains( "XpuXp8Source" ) ) { 
      param = Utils.translateParam( context, req.getParameter( "XpuXp8Source" ) ).trim();
      xpuXp8Source = param.equals( "" ) ? null : param;
    } else if( presentFields.contains( "XpuXp8Source" ) ) { 
      xpuXp8Source = null;
    }
    if( paramNames.contains( "XpuXp9Source" ) ) { 
      param = Utils.translateParam( context, req.getParameter( "XpuXp9Source" ) ).trim();
      xpuXp9Source = param.equals( "" ) ? null : param;
    } else if( presentFields.contains( "XpuXp9Source" ) ) { 
      xpuXp9Source = null;
    }
    if( paramNames.contains( "XpuXp10Source" ) ) { 
      param = Utils.translateParam( context, req.getParameter( "XpuXp10Source" ) ).trim();
      xpuXp10Source = param.equals( "" ) ? null : param;
    } else if( presentFields.contains( "XpuXp10Source" ) ) { 
      xpuXp10Source = null;
    }
  }// populateStandardsFromRequest( HttpServletRequest )

  /**
   * Populates the standard fields of this object from a ResultSet.
   * 
   * @param rs The ResultSet from which this object will be populated.
   */
  @Override
  public void populateStandardsFromRS( ResultSet rs ) throws SQLException, FrontlineException { 

    // String columns are trimmed, so trailing blanks in the stored value do not reach the bean,
    // and an SQL NULL stays null. A value that trims to "" is kept as "" here, unlike the setters,
    // which turn blank input into null; the getters then treat that "" as unset.
    xpuID = rs.getString( "XpuID" ); 
    xpuID = ( xpuID == null ) ? null : xpuID.trim();

    xpuCreID = rs.getString( "XpuCreID" ); 
    xpuCreID = ( xpuCreID == null ) ? null : xpuCreID.trim();

    xpuModID = rs.getString( "XpuModID" ); 
    xpuModID = ( xpuModID == null ) ? null : xpuModID.trim();

    // Timestamps are stored with no trimming or blank mapping. An SQL NULL stays null, and
    // getXpuCrDt then throws.
    xpuCrDt = rs.getTimestamp( "XpuCrDt" ); 

    xpuUpd = rs.getTimestamp( "XpuUpd" ); 

    xpuMbm = rs.getInt( "XpuMbm" ); 
    // getInt returns 0 for an SQL NULL, so wasNull is the only way to tell a stored 0 from a
    // missing value. It must follow getInt directly, because it reports on the last column read.
    // Without this check a NULL column would load as 0, the getters would return 0 instead of
    // throwing, and saveStandards would then write 0 back instead of null.
    if( rs.wasNull() ) { 
      xpuMbm = Integer.MIN_VALUE;
    }

    // XpuMbs is checked with wasNull, like XpuMbm, so a NULL column loads as Integer.MIN_VALUE and
    // not as 0.
    xpuMbs = rs.getInt( "XpuMbs" ); 
    if( rs.wasNull() ) { 
      xpuMbs = Integer.MIN_VALUE;
    }

    // Every string column from here on follows the XpuID rule: trimmed, null kept as null, and ""
    // kept as "".
    xpuLoginName = rs.getString( "XpuLoginName" ); 
    xpuLoginName = ( xpuLoginName == null ) ? null : xpuLoginName.trim();

    xpuEntSource = rs.getString( "XpuEntSource" ); 
    xpuEntSource = ( xpuEntSource == null ) ? null : xpuEntSource.trim();

    xpuActSource = rs.getString( "XpuActSource" ); 
    xpuActSource = ( xpuActSource == null ) ? null : xpuActSource.trim();

    xpuIntSource = rs.getString( "XpuIntSource" ); 
    xpuIntSource = ( xpuIntSource == null ) ? null : xpuIntSource.trim();

    xpuPerSource = rs.getString( "XpuPerSource" ); 
    xpuPerSource = ( xpuPerSource == null ) ? null : xpuPerSource.trim();

    xpuXp1Source = rs.getString( "XpuXp1Source" ); 
    xpuXp1Source = ( xpuXp1Source == null ) ? null : xpuXp1Source.trim();

    xpuXp2Source = rs.getString( "XpuXp2Source" ); 
    xpuXp2Source = ( xpuXp2Source == null ) ? null : xpuXp2Source.trim();

    xpuXp3Source = rs.getString( "XpuXp3Source" ); 
    xpuXp3Source = ( xpuXp3Source == null ) ? null : xpuXp3Source.trim();

    xpuXp4Source = rs.getString( "XpuXp4Source" ); 
    xpuXp4Source = ( xpuXp4Source == null ) ? null : xpuXp4Source.trim();

    xpuXp5Source = rs.getString( "XpuXp5Source" ); 
    xpuXp5Source = ( xpuXp5Source == null ) ? null : xpuXp5Source.trim();

    xpuXp6Source = rs.getString( "XpuXp6Source" ); 
    xpuXp6Source = ( xpuXp6Source == null ) ? null : xpuXp6Source.trim();

    xpuXp7Source = rs.getString( "XpuXp7Source" ); 
    xpuXp7Source = ( xpuXp7Source == null ) ? null : xpuXp7Source.trim();

    xpuXp8Source = rs.getString( "XpuXp8Source" ); 
    xpuXp8Source = ( xpuXp8Source == null ) ? null : xpuXp8Source.trim();

    xpuXp9Source = rs.getString( "XpuXp9Source" ); 
    xpuXp9Source = ( xpuXp9Source == null ) ? null : xpuXp9Source.trim();

    xpuXp10Source = rs.getString( "XpuXp10Source" ); 
    xpuXp10Source = ( xpuXp10Source == null ) ? null : xpuXp10Source.trim();

  }// populateStandardsFromRS( ResultSet )

  /**
   * Populates the standards fields of the table given the columns and their corresponding values.
   */
  @Override
  protected void saveStandards( Vector fields, Vector values ) throws FrontlineException { 

    // fields and values are parallel lists: every addElement on fields is followed by exactly one
    // addElement on values, in the same order, so the nth value belongs to the nth column. A
    // column added here needs both elements, or every later pair shifts by one. XpuID, XpuCreID,
    // XpuModID, XpuCrDt and XpuUpd are not added by this method.
    fields.addElement( "XpuMbm" ); 
    // Integer.MIN_VALUE is the unset marker and goes out as the bare SQL word null. A real value
    // of Integer.MIN_VALUE therefore cannot be stored; it is saved as null. Other values go out
    // unquoted, so 42 becomes "42".
    if( xpuMbm == Integer.MIN_VALUE ) {	// check for undefined fields...
      values.addElement( "null" );
    } else { 
      values.addElement( String.valueOf( xpuMbm ) );
    }

    // XpuMbs uses the same unset marker and the same null output as XpuMbm.
    fields.addElement( "XpuMbs" ); 
    if( xpuMbs == Integer.MIN_VALUE ) {	// check for undefined fields...
      values.addElement( "null" );
    } else { 
      values.addElement( String.valueOf( xpuMbs ) );
    }

    // Non-null strings pass through Utils.formatToSQL with this bean's context, while null goes
    // out as the unquoted word null rather than as a quoted string. A field holding "" is not
    // null, so it is passed to formatToSQL.
    fields.addElement( "XpuLoginName" ); 
    if( xpuLoginName == null ) {	// check for undefined fields...
      values.addElement( "null" );
    } else { 
      values.addElement( Utils.formatToSQL( context, xpuLoginName ) );
    }

    fields.addElement( "XpuEntSource" ); 
    if( xpuEntSource == null ) {	// check for undefined fields...
      values.addElement( "null" );
    } else { 
      values.addElement( Utils.formatToSQL( context, xpuEntSource ) );
    }

    fields.addElement( "XpuActSource" ); 
    if( xpuActSource == null ) {	// check for undefined fields...
      values.addElement( "null" );
    } else { 
      values.addElement( Utils.formatToSQL( context, xpuActSource ) );
    }

    fields.addElement( "XpuIntSource" ); 
    if( xpuIntSource == null ) {	// check for undefined fields...
      values.addElement( "null" );
    } else { 
      values.addElement( Utils.formatToSQL( context, xpuIntSource ) );
    }

    fields.addElement( "XpuPerSource" ); 
    if( xpuPerSource == null ) {	// check for undefined fields...
      values.addElement( "null" );
    } else { 
      values.addElement( Utils.formatToSQL( context, xpuPerSource ) );
    }

    fields.addElement( "XpuXp1Source" ); 
    if( xpuXp1Source == null ) {	// check for undefined fields...
      values.addElement( "null" );
    } else { 
      values.addElement( Utils.formatToSQL( context, xpuXp1Source ) );
    }

    fields.addElement( "XpuXp2Source" ); 
    if( xpuXp2Source == null ) {	// check for undefined fields...
      values.addElement( "null" );
    } else { 
      values.addElement( Utils.formatToSQL( context, xpuXp2Source ) );
    }

    fields.addElement( "XpuXp3Source" ); 
    if( xpuXp3Source == null ) {	// check for undefined fields...
      values.addElement( "null" );
    } else { 
      values.addElement( Utils.formatToSQL( context, xpuXp3Source ) );
    }

    fields.addElement( "XpuXp4Source" ); 
    if( xpuXp4Source == null ) {	// check for undefined fields...
      values.addElement( "null" );
    } else { 
      values.addElement( Utils.formatToSQL( context, xpuXp4Source ) );
    }

    fields.addElement( "XpuXp5Source" ); 
    if( xpuXp5Source == null ) {	// check for undefined fields...
      values.addElement( "null" );
    } else { 
      values.addElement( Utils.formatToSQL( context, xpuXp5Source ) );
    }

    fields.addElement( "XpuXp6Source" ); 
    if( xpuXp6Source == null ) {	// check for undefined fields...
      values.addElement( "null" );
    } else { 
      values.addElement( Utils.formatToSQL( context, xpuXp6Source ) );
    }

    fields.addElement( "XpuXp7Source" ); 
    if( xpuXp7Source == null ) {	// check for undefined fields...
      values.addElement( "null" );
    } else { 
      values.addElement( Utils.formatToSQL( context, xpuXp7Source ) );
    }

    fields.addElement( "XpuXp8Source" ); 
    if( xpuXp8Source == null ) {	// check for undefined fields...
      values.addElement( "null" );
    } else { 
      values.addElement( Utils.formatToSQL( context, xpuXp8Source ) );
    }

    fields.addElement( "XpuXp9Source" ); 
    if( xpuXp9Source == null ) {	// check for undefined fields...
      values.addElement( "null" );
    } else { 
      values.addElement( Utils.formatToSQL( context, xpuXp9Source ) );
    }

    fields.addElement( "XpuXp10Source" ); 
    if( xpuXp10Source == null ) {	// check for undefined fields...
      values.addElement( "null" );
    } else { 
      values.addElement( Utils.formatToSQL( context, xpuXp10Source ) );
    }

  }// saveStandards( Vector , Vector )

  /* Mutators ( setX ) and accessors ( getX ) for the fields of <code>XPageUser</code>. */

  /** Mutator for the field XpuID */
  public void setXpuID( java.lang.String newXpuID ) { 
    // Input is trimmed, and a null or blank value is stored as null, so "  x " becomes "x" and "
    // " clears the field. Every string setter below follows this rule.
    if( newXpuID == null || "".equals( newXpuID.trim() ) ) { 
      this.xpuID = null;
    } else { 
      this.xpuID = newXpuID.trim();
    }
  }// setXpuID( String )

  /** Accessor for the field XpuID */
  public java.lang.String getXpuID() throws FieldNotInitializedException { 
    // Both null and "" count as unset. "" can reach the field through populateStandardsFromRS,
    // which trims without turning blanks into null. The field is reset to null before the throw,
    // so calling this getter can change the bean's state.
    if( this.xpuID == null || "".equals( this.xpuID ) ) { 
      this.xpuID = null;
      throw new FieldNotInitializedException( "XpuID" );
    }
    return this.xpuID;
  }// getXpuID()

  /** Mutator for the field XpuID */
  @Override
  public void setID( java.lang.String newXpuID ) { 
    // setID and setXpuID write the same field by the same rule, so either may be used. A change to
    // one must be matched in the other, or the two would store different values for the same
    // input.
    if( newXpuID == null || "".equals( newXpuID.trim() ) ) { 
      this.xpuID = null;
    } else { 
      this.xpuID = newXpuID.trim();
    }
  }// setID( String )

  /** Accessor for the field XpuID */
  @Override
  public java.lang.String getID() throws FieldNotInitializedException { 
    // getID and getXpuID read the same field and apply the same unset check, including the reset
    // of "" to null.
    if( this.xpuID == null || "".equals( this.xpuID ) ) { 
      this.xpuID = null;
      throw new FieldNotInitializedException( "XpuID" );
    }
    return this.xpuID;
  }// getID()

  /** Mutator for the field XpuCreID */
  public void setXpuCreID( java.lang.String newXpuCreID ) { 
    if( newXpuCreID == null || "".equals( newXpuCreID.trim() ) ) { 
      this.xpuCreID = null;
    } else { 
      this.xpuCreID = newXpuCreID.trim();
    }
  }// setXpuCreID( String )

  /** Accessor for the field XpuCreID */
  public java.lang.String getXpuCreID() throws FieldNotInitializedException { 
    if( this.xpuCreID == null || "".equals( this.xpuCreID ) ) { 
      this.xpuCreID = null;
      throw new FieldNotInitializedException( "XpuCreID" );
    }
    return this.xpuCreID;
  }// getXpuCreID()

  /** Mutator for the field XpuCreID */
  @Override
  protected void setCreID( java.lang.String newXpuCreID ) { 
    // setCreID writes the same field as setXpuCreID but is protected, while setXpuCreID is public.
    if( newXpuCreID == null || "".equals( newXpuCreID.trim() ) ) { 
      this.xpuCreID = null;
    } else { 
      this.xpuCreID = newXpuCreID.trim();
    }
  }// setCreID( String )

  /** Accessor for the field XpuCreID */
  @Override
  public java.lang.String getCreID() throws FieldNotInitializedException { 
    if( this.xpuCreID == null || "".equals( this.xpuCreID ) ) { 
      this.xpuCreID = null;
      throw new FieldNotInitializedException( "XpuCreID" );
    }
    return this.xpuCreID;
  }// getCreID()

  /** Mutator for the field XpuModID */
  public void setXpuModID( java.lang.String newXpuModID ) { 
    if( newXpuModID == null || "".equals( newXpuModID.trim() ) ) { 
      this.xpuModID = null;
    } else { 
      this.xpuModID = newXpuModID.trim();
    }
  }// setXpuModID( String )

  /** Accessor for the field XpuModID */
  public java.lang.String getXpuModID() throws FieldNotInitializedException { 
    if( this.xpuModID == null || "".equals( this.xpuModID ) ) { 
      this.xpuModID = null;
      throw new FieldNotInitializedException( "XpuModID" );
    }
    return this.xpuModID;
  }// getXpuModID()

  /** Mutator for the field XpuModID */
  @Override
  protected void setModID( java.lang.String newXpuModID ) { 
    if( newXpuModID == null || "".equals( newXpuModID.trim() ) ) { 
      this.xpuModID = null;
    } else { 
      this.xpuModID = newXpuModID.trim();
    }
  }// setModID( String )

  /** Accessor for the field XpuModID */
  @Override
  public java.lang.String getModID() throws FieldNotInitializedException { 
    if( this.xpuModID == null || "".equals( this.xpuModID ) ) { 
      this.xpuModID = null;
      throw new FieldNotInitializedException( "XpuModID" );
    }
    return this.xpuModID;
  }// getModID()

  /** Mutator for the field XpuCrDt */
  public void setXpuCrDt( java.util.Date newXpuCrDt ) { 
    // The Date reference is kept as given, so later changes to the caller's Date object show
    // through this bean. Passing null marks the field unset.
    this.xpuCrDt = newXpuCrDt;
  }// setXpuCrDt( Date )

  /** Accessor for the field XpuCrDt */
  public java.util.Date getXpuCrDt() throws FieldNotInitializedException { 
    // A Date has no blank form, so only null counts as unset here.
    if( this.xpuCrDt != null ) { 
      return this.xpuCrDt;
    } else { 
      throw new FieldNotInitializedException( "XpuCrDt" );
    }
  }// getXpuCrDt()

  /** Mutator for the field XpuCrDt */
  @Override
  protected void setCrDt( java.util.Date newXpuCrDt ) { 
    // setCrDt writes the same field as setXpuCrDt but is protected, and like it keeps the given
    // reference as it is.
    this.xpuCrDt = newXpuCrDt;
  }// setCrDt( Date )

  /** Accessor for the field XpuCrDt */
  @Override
  public java.util.Date getCrDt() throws FieldNotInitializedException { 
    if( this.xpuCrDt != null ) { 
      return this.xpuCrDt;
    } else { 
      throw new FieldNotInitializedException( "XpuCrDt" );
    }
  }// getCrDt()

  /** Mutator for the field XpuUpd */
  public void setXpuUpd( java.util.Date newXpuUpd ) { 
    // No check or normalisation is applied, so null clears the field and getXpuUpd then throws.
    this.xpuUpd = newXpuUpd;
  }// setXpuUpd( Date )

  /** Accessor for the field XpuUpd */
  public java.util.Date getXpuUpd() throws FieldNotInitializedException { 
    if( this.xpuUpd != null ) { 
      return this.xpuUpd;
    } else { 
      throw new FieldNotInitializedException( "XpuUpd" );
    }
  }// getXpuUpd()

  /** Mutator for the field XpuUpd */
  @Override
  protected void setUpd( java.util.Date newXpuUpd ) { 
    this.xpuUpd = newXpuUpd;
  }// setUpd( Date )

  /** Accessor for the field XpuUpd */
  @Override
  public java.util.Date getUpd() throws FieldNotInitializedException { 
    if( this.xpuUpd != null ) { 
      return this.xpuUpd;
    } else { 
      throw new FieldNotInitializedException( "XpuUpd" );
    }
  }// getUpd()

  /** Mutator for the field XpuMbm */
  public void setXpuMbm( int newXpuMbm ) { 
    // No value is refused. Passing Integer.MIN_VALUE makes the field read as unset: getXpuMbm then
    // throws and saveStandards writes null.
    this.xpuMbm = newXpuMbm;
  }// setXpuMbm( int )

  /** Accessor for the field XpuMbm */
  public int getXpuMbm() throws FieldNotInitializedException { 
    // The check is against the unset marker only, so 0 and negative values other than
    // Integer.MIN_VALUE are returned.
    if( this.xpuMbm != Integer.MIN_VALUE ) { 
      return this.xpuMbm;
    } else { 
      throw new FieldNotInitializedException( "XpuMbm" );
    }
  }// getXpuMbm()

  /** Mutator for the field XpuMbm */
  protected void setMbm( int newXpuMbm ) { 
    // setMbm and setXpuMbm write the same field; only their visibility differs.
    this.xpuMbm = newXpuMbm;
  }// setMbm( int )

  /** Accessor for the field XpuMbm */
  public int getMbm() throws FieldNotInitializedException { 
    // getMbm and getXpuMbm apply the same unset check to the same field.
    if( this.xpuMbm != Integer.MIN_VALUE ) { 
      return this.xpuMbm;
    } else { 
      throw new FieldNotInitializedException( "XpuMbm" );
    }
  }// getMbm()

  /** Mutator for the field XpuMbs */
  public void setXpuMbs( int newXpuMbs ) { 
    this.xpuMbs = newXpuMbs;
  }// setXpuMbs( int )

  /** Accessor for the field XpuMbs */
  public int getXpuMbs() throws FieldNotInitializedException { 
    if( this.xpuMbs != Integer.MIN_VALUE ) { 
      return this.xpuMbs;
    } else { 
      throw new FieldNotInitializedException( "XpuMbs" );
    }
  }// getXpuMbs()

  /** Mutator for the field XpuMbs */
  protected void setMbs( int newXpuMbs ) { 
    this.xpuMbs = newXpuMbs;
  }// setMbs( int )

  /** Accessor for the field XpuMbs */
  public int getMbs() throws FieldNotInitializedException { 
    if( this.xpuMbs != Integer.MIN_VALUE ) { 
      return this.xpuMbs;
    } else { 
      throw new FieldNotInitializedException( "XpuMbs" );
    }
  }// getMbs()

  /** Mutator for the field XpuLoginName */
  public void setXpuLoginName( java.lang.String newXpuLoginName ) { 
    if( newXpuLoginName == null || "".equals( newXpuLoginName.trim() ) ) { 
      this.xpuLoginName = null;
    } else { 
      this.xpuLoginName = newXpuLoginName.trim();
    }
  }// setXpuLoginName( String )

  /** Accessor for the field XpuLoginName */
  public java.lang.String getXpuLoginName() throws FieldNotInitializedException { 
    // After this throw an empty login name is held as null, so a later saveStandards writes null
    // for the column instead of passing "" to formatToSQL. The same holds for every string getter
    // below.
    if( this.xpuLoginName == null || "".equals( this.xpuLoginName ) ) { 
      this.xpuLoginName = null;
      throw new FieldNotInitializedException( "XpuLoginName" );
    }
    return this.xpuLoginName;
  }// getXpuLoginName()

  /** Mutator for the field XpuEntSource */
  public void setXpuEntSource( java.lang.String newXpuEntSource ) { 
    if( newXpuEntSource == null || "".equals( newXpuEntSource.trim() ) ) { 
      this.xpuEntSource = null;
    } else { 
      this.xpuEntSource = newXpuEntSource.trim();
    }
  }// setXpuEntSource( String )

  /** Accessor for the field XpuEntSource */
  public java.lang.String getXpuEntSource() throws FieldNotInitializedException { 
    if( this.xpuEntSource == null || "".equals( this.xpuEntSource ) ) { 
      this.xpuEntSource = null;
      throw new FieldNotInitializedException( "XpuEntSource" );
    }
    return this.xpuEntSource;
  }// getXpuEntSource()

  /** Mutator for the field XpuActSource */
  public void setXpuActSource( java.lang.String newXpuActSource ) { 
    if( newXpuActSource == null || "".equals( newXpuActSource.trim() ) ) { 
      this.xpuActSource = null;
    } else { 
      this.xpuActSource = newXpuActSource.trim();
    }
  }// setXpuActSource( String )

  /** Accessor for the field XpuActSource */
  public java.lang.String getXpuActSource() throws FieldNotInitializedException { 
    if( this.xpuActSource == null || "".equals( this.xpuActSource ) ) { 
      this.xpuActSource = null;
      throw new FieldNotInitializedException( "XpuActSource" );
    }
    return this.xpuActSource;
  }// getXpuActSource()

  /** Mutator for the field XpuIntSource */
  public void setXpuIntSource( java.lang.String newXpuIntSource ) { 
    if( newXpuIntSource == null || "".equals( newXpuIntSource.trim() ) ) { 
      this.xpuIntSource = null;
    } else { 
      this.xpuIntSource = newXpuIntSource.trim();
    }
  }// setXpuIntSource( String )

  /** Accessor for the field XpuIntSource */
  public java.lang.String getXpuIntSource() throws FieldNotInitializedException { 
    if( this.xpuIntSource == null || "".equals( this.xpuIntSource ) ) { 
      this.xpuIntSource = null;
      throw new FieldNotInitializedException( "XpuIntSource" );
    }
    return this.xpuIntSource;
  }// getXpuIntSource()

  /** Mutator for the field XpuPerSource */
  public void setXpuPerSource( java.lang.String newXpuPerSource ) { 
    if( newXpuPerSource == null || "".equals( newXpuPerSource.trim() ) ) { 
      this.xpuPerSource = null;
    } else { 
      this.xpuPerSource = newXpuPerSource.trim();
    }
  }// setXpuPerSource( String )

  /** Accessor for the field XpuPerSource */
  public java.lang.String getXpuPerSource() throws FieldNotInitializedException { 
    if( this.xpuPerSource == null || "".equals( this.xpuPerSource ) ) { 
      this.xpuPerSource = null;
      throw new FieldNotInitializedException( "XpuPerSource" );
    }
    return this.xpuPerSource;
  }// getXpuPerSource()

  /** Mutator for the field XpuXp1Source */
  public void setXpuXp1Source( java.lang.String newXpuXp1Source ) { 
    if( newXpuXp1Source == null || "".equals( newXpuXp1Source.trim() ) ) { 
      this.xpuXp1Source = null;
    } else { 
      this.xpuXp1Source = newXpuXp1Source.trim();
    }
  }// setXpuXp1Source( String )

  /** Accessor for the field XpuXp1Source */
  public java.lang.String getXpuXp1Source() throws FieldNotInitializedException { 
    if( this.xpuXp1Source == null || "".equals( this.xpuXp1Source ) ) { 
      this.xpuXp1Source = null;
      throw new FieldNotInitializedException( "XpuXp1Source" );
    }
    return this.xpuXp1Source;
  }// getXpuXp1Source()

  /** Mutator for the field XpuXp2Source */
  public void setXpuXp2Source( java.lang.String newXpuXp2Source ) { 
    if( newXpuXp2Source == null || "".equals( newXpuXp2Source.trim() ) ) { 
      this.xpuXp2Source = null;
    } else { 
      this.xpuXp2Source = newXpuXp2Source.trim();
    }
  }// setXpuXp2Source( String )

  /** Accessor for the field XpuXp2Source */
  public java.lang.String getXpuXp2Source() throws FieldNotInitializedException { 
    if( this.xpuXp2Source == null || "".equals( this.xpuXp2Source ) ) { 
      this.xpuXp2Source = null;
      throw new FieldNotInitializedException( "XpuXp2Source" );
    }
    return this.xpuXp2Source;
  }// getXpuXp2Source()

  /** Mutator for the field XpuXp3Source */
  public void setXpuXp3Source( java.lang.String newXpuXp3Source ) { 
    if( newXpuXp3Source == null || "".equals( newXpuXp3Source.trim() ) ) { 
      this.xpuXp3Source = null;
    } else { 
      this.xpuXp3Source = newXpuXp3Source.trim();
    }
  }// setXpuXp3Source( String )

  /** Accessor for the field XpuXp3Source */
  public java.lang.String getXpuXp3Source() throws FieldNotInitializedException { 
    if( this.xpuXp3Source == null || "".equals( this.xpuXp3Source ) ) { 
      this.xpuXp3Source = null;
      throw new FieldNotInitializedException( "XpuXp3Source" );
    }
    return this.xpuXp3Source;
  }// getXpuXp3Source()

  /** Mutator for the field XpuXp4Source */
  public void setXpuXp4Source( java.lang.String newXpuXp4Source ) { 
    if( newXpuXp4Source == null || "".equals( newXpuXp4Source.trim() ) ) { 
      this.xpuXp4Source = null;
    } else { 
      this.xpuXp4Source = newXpuXp4Source.trim();
    }
  }// setXpuXp4Source( String )

  /** Accessor for the field XpuXp4Source */
  public java.lang.String getXpuXp4Source() throws FieldNotInitializedException { 
    if( this.xpuXp4Source == null || "".equals( this.xpuXp4Source ) ) { 
      this.xpuXp4Source = null;
      throw new FieldNotInitializedException( "XpuXp4Source" );
    }
    return this.xpuXp4Source;
  }// getXpuXp4Source()

  /** Mutator for the field XpuXp5Source */
  public void setXpuXp5Source( java.lang.String newXpuXp5Source ) { 
    if( newXpuXp5Source == null || "".equals( newXpuXp5Source.trim() ) ) { 
      this.xpuXp5Source = null;
    } else { 
      this.xpuXp5Source = newXpuXp5Source.trim();
    }
  }// setXpuXp5Source( String )

  /** Accessor for the field XpuXp5Source */
  public java.lang.String getXpuXp5Source() throws FieldNotInitializedException { 
    if( this.xpuXp5Source == null || "".equals( this.xpuXp5Source ) ) { 
      this.xpuXp5Source = null;
      throw new FieldNotInitializedException( "XpuXp5Source" );
    }
    return this.xpuXp5Source;
  }// getXpuXp5Source()

  /** Mutator for the field XpuXp6Source */
  public void setXpuXp6Source( java.lang.String newXpuXp6Source ) { 
    if( newXpuXp6Source == null || "".equals( newXpuXp6Source.trim() ) ) { 
      this.xpuXp6Source = null;
    } else { 
      this.xpuXp6Source = newXpuXp6Source.trim();
    }
  }// setXpuXp6Source( String )

  /** Accessor for the field XpuXp6Source */
  public java.lang.String getXpuXp6Source() throws FieldNotInitializedException { 
    if( this.xpuXp6Source == null || "".equals( this.xpuXp6Source ) ) { 
      this.xpuXp6Source = null;
      throw new FieldNotInitializedException( "XpuXp6Source" );
    }
    return this.xpuXp6Source;
  }// getXpuXp6Source()

  /** Mutator for the field XpuXp7Source */
  public void setXpuXp7Source( java.lang.String newXpuXp7Source ) { 
    if( newXpuXp7Source == null || "".equals( newXpuXp7Source.trim() ) ) { 
      this.xpuXp7Source = null;
    } else { 
      this.xpuXp7Source = newXpuXp7Source.trim();
    }
  }// setXpuXp7Source( String )

  /** Accessor for the field XpuXp7Source */
  public java.lang.String getXpuXp7Source() throws FieldNotInitializedException { 
    if( this.xpuXp7Source == null || "".equals( this.xpuXp7Source ) ) { 
      this.xpuXp7Source = null;
      throw new FieldNotInitializedException( "XpuXp7Source" );
    }
    return this.xpuXp7Source;
  }// getXpuXp7Source()

  /** Mutator for the field XpuXp8Source */
  public void setXpuXp8Source( java.lang.String newXpuXp8Source ) { 
    if( newXpuXp8Source == null || "".equals( newXpuXp8Source.trim() ) ) { 
      this.xpuXp8Source = null;
    } else { 
      this.xpuXp8Source = newXpuXp8Source.trim();
    }
  }// setXpuXp8Source( String )

  /** Accessor for the field XpuXp8Source */
  public java.lang.String getXpuXp8Source() throws FieldNotInitializedException { 
    if( this.xpuXp8Source == null || "".equals( this.xpuXp8Source ) ) { 
      this.xpuXp8Source = null;
      throw new FieldNotInitializedException( "XpuXp8Source" );
    }
    return this.xpuXp8Source;
  }// getXpuXp8Source()

  /** Mutator for the field XpuXp9Source */
  public void setXpuXp9Source( java.lang.String newXpuXp9Source ) { 
    if( newXpuXp9Source == null || "".equals( newXpuXp9Source.trim() ) ) { 
      this.xpuXp9Source = null;
    } else { 
      this.xpuXp9Source = newXpuXp9Source.trim();
    }
  }// setXpuXp9Source( String )

  /** Accessor for the field XpuXp9Source */
  public java.lang.String getXpuXp9Source() throws FieldNotInitializedException { 
    if( this.xpuXp9Source == null || "".equals( this.xpuXp9Source ) ) { 
      this.xpuXp9Source = null;
      throw new FieldNotInitializedException( "XpuXp9Source" );
    }
    return this.xpuXp9Source;
  }// getXpuXp9Source()

  /** Mutator for the field XpuXp10Source */
  public void setXpuXp10Source( java.lang.String newXpuXp10Source ) { 
    if( newXpuXp10Source == null || "".equals( newXpuXp10Source.trim() ) ) { 
      this.xpuXp10Source = null;
    } else { 
      this.xpuXp10Source = newXpuXp10Source.trim();
    }
  }// setXpuXp10Source( String )

  /** Accessor for the field XpuXp10Source */
  public java.lang.String getXpuXp10Source() throws FieldNotInitializedException { 
    if( this.xpuXp10Source == null || "".equals( this.xpuXp10Source ) ) { 
      this.xpuXp10Source = null;
      throw new FieldNotInitializedException( "XpuXp10Source" );
    }
    return this.xpuXp10Source;
  }// getXpuXp10Source()

}// XPageUserBean
