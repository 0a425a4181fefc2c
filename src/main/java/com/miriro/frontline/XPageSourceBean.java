/*
 * Maps one row of the XPageSource table onto a bean with twelve instance fields and back again,
 * building on BasicBean. A bean starts empty, from an ID through populateFromID, or from a
 * ResultSet through populateFromRS. populateStandardsFromRS copies every column in,
 * populateStandardsFromRequest copies five editable fields from HTTP parameters, and saveStandards
 * emits parallel column-name and SQL-literal lists for seven writable columns. The static list and
 * listSummary overloads only add the table name and default arguments before handing off to
 * BasicBean. Missing values are null for strings and dates and Integer.MIN_VALUE for the two ints,
 * and every getter throws FieldNotInitializedException on these markers.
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
 * The XPageSourceBean is container for rows of the table :
 *       XPageSource
 */
public class XPageSourceBean extends BasicBean implements FrontlineLoadable
{

/**
 * Shared by all instances; only the two ResultSet constructors use it, to report the message, SQL
 * state and vendor code of a caught SQLException.
 */
private static final Log logger = LogFactory.getLog( XPageSourceBean.class);

    // ---=== Attributes ===---


    private String xpsID = null;

    /**
     * Filled only from a row or through setXpsCreID/setCreID; saveStandards does not write it and
     * requests never set it.
     */
    private String xpsCreID = null;

    /**
     * Same rules as xpsCreID: read from a row or set directly, but never saved by saveStandards or
     * read from a request.
     */
    private String xpsModID = null;

    /**
     * Null means unset, and both date getters throw on null. Neither request parsing nor
     * saveStandards touches this field.
     */
    private Date xpsCrDt = null;

    /**
     * Same null-means-unset rule as xpsCrDt; it is filled only from a row or a setter.
     */
    private Date xpsUpd = null;

    /**
     * Integer.MIN_VALUE marks SQL NULL or unset. It is assigned here, after a NULL read, and
     * saveStandards writes it back as the literal null, so that one int value can never be stored
     * as a real number.
     */
    private int xpsMbm = Integer.MIN_VALUE ;

    /**
     * Follows the same Integer.MIN_VALUE convention as xpsMbm at every step.
     */
    private int xpsMbs = Integer.MIN_VALUE ;

    /**
     * This field and the four below are the only ones that populateStandardsFromRequest can
     * change.
     */
    private String xpsSourceID = null;

    private String xpsTarget = null;

    private String xpsDel = null;

    private String xpsEdit = null;

    private String xpsQuery = null;


    // ---=== Constructors ===---

    public XPageSourceBean() throws FrontlineException
    {
                 // Only the table name is set here. Context and session stay unset until the
                 // caller supplies them.
                 SQL_TABLE_NAME = "XPageSource";
            }
 
    /**
     * Stores the supplied context directly, so initializeContext is not called on this path.
     */
    public XPageSourceBean( FlContext ctx ) throws FrontlineException
    {
         SQL_TABLE_NAME = "XPageSource";
         context = ctx;
    }

    
    
    /**
     * The session is stored before initializeContext runs, and initializeContext derives the
     * context from it.
     */
    public XPageSourceBean( HttpSession session ) throws FrontlineException
    {
         SQL_TABLE_NAME = "XPageSource";
         this.session = session;
         initializeContext( session );
    }

    
    
    public XPageSourceBean( String ID, FlContext ctx ) throws FrontlineException, AccessDeniedException
    {
        // The table name and context are assigned before populateFromID, so both are already in
        // place when it runs.
        SQL_TABLE_NAME = "XPageSource";
	context = ctx;
	try
	{
                    populateFromID( ID );
    	}
    	catch( FrontlineException e )
    	{
    	    // The original FrontlineException is replaced by a new one that carries the requested
    	    // ID plus the original message text. An AccessDeniedException is not caught here and
    	    // reaches the caller as it was thrown.
    	    throw new FrontlineException( "[XPageSourceBean.populateFromRS()] unable to initialize bean with id = " + ID + " (" + e.getMessage() + ")" );
    	}
        
    }

    
    
    public XPageSourceBean( String ID, HttpSession session ) throws FrontlineException, AccessDeniedException
    {
              // The order matters: the table name, the session and the context built from it all
              // have to be ready before the row lookup below.
              SQL_TABLE_NAME = "XPageSource";
         this.session = session;
         initializeContext( session );
	try
	{
                    populateFromID( ID );   // The constructor will fail if the user isn't allowed to read this bean.
    	}
    	catch( FrontlineException e )
    	{
    	    throw new FrontlineException( "[XPageSourceBean.populateFromRS()] unable to initialize bean with id = " + ID + " (" + e.getMessage() + ")" );
    	}
        
    }


    /**
     * The caller keeps ownership of the ResultSet and must have it positioned on the row to read;
     * this constructor does not advance or close it.
     */
    public XPageSourceBean( ResultSet rs, FlContext ctx ) throws FrontlineException, AccessDeniedException
    {
        SQL_TABLE_NAME = "XPageSource";
	context = ctx;
	try
	{
                    // A FrontlineException or AccessDeniedException from populateFromRS
                    // propagates, but an SQLException does not.
                    populateFromRS( rs ); // The constructor will fail if the user isn't allowed to read this bean.
        	}
	catch( SQLException e )
	{
	    // After logging, the constructor returns normally. Fields read before the failing column
	    // keep their new values and the rest keep their defaults, for example null strings and
	    // Integer.MIN_VALUE ints.
	    logger.error("[XPageSourceBean] SQLException : "+e.getMessage());
            logger.error("[XPageSourceBean] SQLState : "+e.getSQLState());
            logger.error("[XPageSourceBean] Vendor : "+e.getErrorCode());
	}
        
    }

    
    
    /**
     * Same as the FlContext variant, except that the context is first derived from the session
     * through initializeContext.
     */
    public XPageSourceBean( ResultSet rs, HttpSession session ) throws FrontlineException, AccessDeniedException
    {
        SQL_TABLE_NAME = "XPageSource";
         this.session = session;
         initializeContext( session );
	try
	{
                    // An SQLException here is logged below and not rethrown, so the caller gets a
                    // bean that may be partly filled.
                    populateFromRS(rs);
               }
	catch( SQLException e )
	{
	    logger.error("[XPageSourceBean] SQLException : "+e.getMessage());
            logger.error("[XPageSourceBean] SQLState : "+e.getSQLState());
            logger.error("[XPageSourceBean] Vendor : "+e.getErrorCode());
	}
        
    }

    
    
    // ---=== Static methods ===---

    public static Vector list( FlContext ctx )
                                      throws SyntaxException, FrontlineException
    {
        // Every list overload forwards to the inherited list with the table name fixed to
        // XPageSource. Any argument the overload does not take is filled with a neutral value:
        // null conditions, null orderBy, 0 for beginAt and number, and false for andThenOr.
        return list( ctx, "XPageSource", (String[][]) null, null, 0, 0, false );
    }

    /**
     * The (String[][]) cast gives the null a static type, so the call binds to the inherited
     * overload whose third parameter is the conditions array.
     */
    public static Vector list( FlContext ctx, int beginAt, int number )
                                      throws SyntaxException, FrontlineException
    {
        return list( ctx, "XPageSource", (String[][]) null, null, beginAt, number, false );
    }

    /**
     * The caller supplies only conditions. Ordering stays null, the two counts are 0 and andThenOr
     * is false.
     */
    public static Vector list( FlContext ctx, String[][] conditions )
                                      throws SyntaxException, FrontlineException
    {
        return list( ctx, "XPageSource", conditions, null, 0, 0, false );
    }

    public static Vector list( FlContext ctx, String[][] conditions, String[] orderBy )
                                      throws SyntaxException, FrontlineException
    {
        return list( ctx, "XPageSource", conditions, orderBy, 0, 0, false );
    }

    /**
     * Passes conditions, ordering and the two paging values through unchanged; only andThenOr is
     * defaulted to false.
     */
    public static Vector list( FlContext ctx, String[][] conditions, String[] orderBy, int beginAt, int number )
                                      throws SyntaxException, FrontlineException
    {
        return list( ctx, "XPageSource", conditions, orderBy, beginAt, number, false );
    }

    /**
     * The fullest FlContext overload. Every argument passes through as given, and only the table
     * name is added.
     */
    public static Vector list( FlContext ctx, String[][] conditions, String[] orderBy, int beginAt, int number, boolean andThenOr )
                                      throws SyntaxException, FrontlineException
    {
        return list( ctx, "XPageSource", conditions, orderBy, beginAt, number, andThenOr );
    }

    public static Vector list( FlContext ctx, String[][] conditions, String[] orderBy, boolean andThenOr )
                                      throws SyntaxException, FrontlineException
    {
        return list( ctx, "XPageSource", conditions, orderBy, 0, 0, andThenOr );
    }

    /**
     * NB takes the position of number in the full call, with orderBy defaulted to null.
     */
    public static Vector list( FlContext ctx, String[][] conditions, int beginAt, int NB )
                                      throws SyntaxException, FrontlineException
    {
        return list( ctx, "XPageSource", conditions, null, beginAt, NB, false );
    }

    public static Vector list( FlContext ctx, String[][] conditions, int beginAt, int NB, boolean andThenOr )
                                      throws SyntaxException, FrontlineException
    {
        return list( ctx, "XPageSource", conditions, null, beginAt, NB, andThenOr );
    }

    public static Vector list( FlContext ctx, String[][] conditions, boolean andThenOr )
                                      throws SyntaxException, FrontlineException
    {
        return list( ctx, "XPageSource", conditions, null, 0, 0, andThenOr );
    }

    /**
     * Ordering only, so conditions need the same String[][] cast to keep the call bound to the
     * right overload.
     */
    public static Vector list( FlContext ctx, String[] orderBy )
                                      throws SyntaxException, FrontlineException
    {
        return list( ctx, "XPageSource", (String[][]) null, orderBy, 0, 0, false );
    }

    public static Vector list( FlContext ctx, String[] orderBy, int beginAt, int number )
                                      throws SyntaxException, FrontlineException
    {
        return list( ctx, "XPageSource", (String[][]) null, orderBy, beginAt, number, false );
    }
    
    /**
     * The HttpSession overloads mirror the FlContext ones one for one, passing the session instead
     * of a context together with the same defaults.
     */
    public static Vector list( HttpSession session )
                                      throws SyntaxException, FrontlineException
    {
        return list( session, "XPageSource", (String[][]) null, null, 0, 0, false );
    }

    public static Vector list( HttpSession session, int beginAt, int number )
                                      throws SyntaxException, FrontlineException
    {
        return list( session, "XPageSource", (String[][]) null, null, beginAt, number, false );
    }

    public static Vector list( HttpSession session, String[][] conditions )
                                      throws SyntaxException, FrontlineException
    {
        return list( session, "XPageSource", conditions, null, 0, 0, false );
    }

    public static Vector list( HttpSession session, String[][] conditions, String[] orderBy )
                                      throws SyntaxException, FrontlineException
    {
        return list( session, "XPageSource", conditions, orderBy, 0, 0, false );
    }

    public static Vector list( HttpSession session, String[][] conditions, String[] orderBy, int beginAt, int number )
                                      throws SyntaxException, FrontlineException
    {
        return list( session, "XPageSource", conditions, orderBy, beginAt, number, false );
    }

    /**
     * The fullest session overload; everything passes through unchanged.
     */
    public static Vector list( HttpSession session, String[][] conditions, String[] orderBy, int beginAt, int number, boolean andThenOr )
                                      throws SyntaxException, FrontlineException
    {
        return list( session, "XPageSource", conditions, orderBy, beginAt, number, andThenOr );
    }

    public static Vector list( HttpSession session, String[][] conditions, String[] orderBy, boolean andThenOr )
                                      throws SyntaxException, FrontlineException
    {
        return list( session, "XPageSource", conditions, orderBy, 0, 0, andThenOr );
    }

    /**
     * As in the FlContext variant, NB fills the number slot and orderBy defaults to null.
     */
    public static Vector list( HttpSession session, String[][] conditions, int beginAt, int NB )
                                      throws SyntaxException, FrontlineException
    {
        return list( session, "XPageSource", conditions, null, beginAt, NB, false );
    }

    public static Vector list( HttpSession session, String[][] conditions, int beginAt, int NB, boolean andThenOr )
                                      throws SyntaxException, FrontlineException
    {
        return list( session, "XPageSource", conditions, null, beginAt, NB, andThenOr );
    }

    public static Vector list( HttpSession session, String[][] conditions, boolean andThenOr )
                                      throws SyntaxException, FrontlineException
    {
        return list( session, "XPageSource", conditions, null, 0, 0, andThenOr );
    }

    public static Vector list( HttpSession session, String[] orderBy )
                                      throws SyntaxException, FrontlineException
    {
        return list( session, "XPageSource", (String[][]) null, orderBy, 0, 0, false );
    }

    public static Vector list( HttpSession session, String[] orderBy, int beginAt, int number )
                                      throws SyntaxException, FrontlineException
    {
        return list( session, "XPageSource", (String[][]) null, orderBy, beginAt, number, false );
    }
    
    /**
     * Each listSummary overload calls BasicBean.listSummary by its qualified name, with the table
     * fixed to XPageSource. It fills in the same defaults as list, and fields passes through
     * untouched.
     */
    public static Vector listSummary( FlContext ctx, String fields[] )
	throws SyntaxException, FrontlineException
    {
	return BasicBean.listSummary( ctx, "XPageSource", fields, (String[][])null, null, 0, 0, false );
    }

    public static Vector listSummary( FlContext ctx, String fields[], int beginAt, int number )
	throws SyntaxException, FrontlineException
    {
	return BasicBean.listSummary( ctx, "XPageSource", fields, (String[][])null, null, beginAt, number, false );
    }

    public static Vector listSummary( FlContext ctx, String fields[], String[][] conditions )
	throws SyntaxException, FrontlineException
    {
	return BasicBean.listSummary( ctx, "XPageSource", fields, conditions, null, 0, 0, false );
    }
    
    public static Vector listSummary( FlContext ctx, String fields[], String[][] conditions, String[] orderBy )
	throws SyntaxException, FrontlineException
    {
	return BasicBean.listSummary( ctx, "XPageSource", fields, conditions, orderBy, 0, 0, false );
    }

    public static Vector listSummary( FlContext ctx, String fields[], String[][] conditions, String[] orderBy, int beginAt, int number )
	throws SyntaxException, FrontlineException
    {
	return BasicBean.listSummary( ctx, "XPageSource", fields, conditions, orderBy, beginAt, number, false );
    }

    /**
     * The fullest FlContext summary overload. Every argument, including fields, is forwarded as
     * given.
     */
    public static Vector listSummary( FlContext ctx, String fields[], String[][] conditions, String[] orderBy, int beginAt, int number, boolean andThenOr )
	throws SyntaxException, FrontlineException
    {
	return BasicBean.listSummary( ctx, "XPageSource", fields, conditions, orderBy, beginAt, number, andThenOr );
    }

    public static Vector listSummary( FlContext ctx, String fields[], String[][] conditions, String[] orderBy, boolean andThenOr )
	throws SyntaxException, FrontlineException
    {
	return BasicBean.listSummary( ctx, "XPageSource", fields, conditions, orderBy, 0, 0, andThenOr );
    }

    public static Vector listSummary( FlContext ctx, String fields[], String[][] conditions, int beginAt, int number )
	throws SyntaxException, FrontlineException
    {
	return BasicBean.listSummary( ctx, "XPageSource", fields, conditions, null, beginAt, number, false );
    }

    public static Vector listSummary( FlContext ctx, String fields[], String[][] conditions, int beginAt, int number, boolean andThenOr )
	throws SyntaxException, FrontlineException
    {
	return BasicBean.listSummary( ctx, "XPageSource", fields, conditions, null, beginAt, number, andThenOr );
    }

    public static Vector listSummary( FlContext ctx, String fields[], String[][] conditions, boolean andThenOr )
	throws SyntaxException, FrontlineException
    {
	return BasicBean.listSummary( ctx, "XPageSource", fields, conditions, null, 0, 0, andThenOr );
    }
    
    public static Vector listSummary( FlContext ctx, String fields[], String[] orderBy )
	throws SyntaxException, FrontlineException
    {
	return BasicBean.listSummary( ctx, "XPageSource", fields, (String[][])null, orderBy, 0, 0, false );
    }

    public static Vector listSummary( FlContext ctx, String fields[], String[] orderBy, int beginAt, int number )
	throws SyntaxException, FrontlineException
    {
	return BasicBean.listSummary( ctx, "XPageSource", fields, (String[][])null, orderBy, beginAt, number, false );
    }
    
    /**
     * The session-based summary overloads match the FlContext ones, with the session passed in
     * place of the context.
     */
    public static Vector listSummary( HttpSession session, String fields[] )
	throws SyntaxException, FrontlineException
    {
	return BasicBean.listSummary( session, "XPageSource", fields, (String[][])null, null, 0, 0, false );
    }

    public static Vector listSummary( HttpSession session, String fields[], int beginAt, int number )
	throws SyntaxException, FrontlineException
    {
	return BasicBean.listSummary( session, "XPageSource", fields, (String[][])null, null, beginAt, number, false );
    }

    public static Vector listSummary( HttpSession session, String fields[], String[][] conditions )
	throws SyntaxException, FrontlineException
    {
	return BasicBean.listSummary( session, "XPageSource", fields, conditions, null, 0, 0, false );
    }
    
    public static Vector listSummary( HttpSession session, String fields[], String[][] conditions, String[] orderBy )
	throws SyntaxException, FrontlineException
    {
	return BasicBean.listSummary( session, "XPageSource", fields, conditions, orderBy, 0, 0, false );
    }

    public static Vector listSummary( HttpSession session, String fields[], String[][] conditions, String[] orderBy, int beginAt, int number )
	throws SyntaxException, FrontlineException
    {
	return BasicBean.listSummary( session, "XPageSource", fields, conditions, orderBy, beginAt, number, false );
    }

    public static Vector listSummary( HttpSession session, String fields[], String[][] conditions, String[] orderBy, int beginAt, int number, boolean andThenOr )
	throws SyntaxException, FrontlineException
    {
	return BasicBean.listSummary( session, "XPageSource", fields, conditions, orderBy, beginAt, number, andThenOr );
    }

    public static Vector listSummary( HttpSession session, String fields[], String[][] conditions, String[] orderBy, boolean andThenOr )
	throws SyntaxException, FrontlineException
    {
	return BasicBean.listSummary( session, "XPageSource", fields, conditions, orderBy, 0, 0, andThenOr );
    }

    public static Vector listSummary( HttpSession session, String fields[], String[][] conditions, int beginAt, int number )
	throws SyntaxException, FrontlineException
    {
	return BasicBean.listSummary( session, "XPageSource", fields, conditions, null, beginAt, number, false );
    }

    public static Vector listSummary( HttpSession session, String fields[], String[][] conditions, int beginAt, int number, boolean andThenOr )
	throws SyntaxException, FrontlineException
    {
	return BasicBean.listSummary( session, "XPageSource", fields, conditions, null, beginAt, number, andThenOr );
    }

    public static Vector listSummary( HttpSession session, String fields[], String[][] conditions, boolean andThenOr )
	throws SyntaxException, FrontlineException
    {
	return BasicBean.listSummary( session, "XPageSource", fields, conditions, null, 0, 0, andThenOr );
    }
    
    public static Vector listSummary( HttpSession session, String fields[], String[] orderBy )
	throws SyntaxException, FrontlineException
    {
	return BasicBean.listSummary( session, "XPageSource", fields, (String[][])null, orderBy, 0, 0, false );
    }

    /**
     * The last overload sets ordering and paging but keeps conditions null, cast to String[][].
     */
    public static Vector listSummary( HttpSession session, String fields[], String[] orderBy, int beginAt, int number )
	throws SyntaxException, FrontlineException
    {
	return BasicBean.listSummary( session, "XPageSource", fields, (String[][])null, orderBy, beginAt, number, false );
    }
    

    /**
     * Left empty, so this table adds no work before a delete.
     */
    protected void    preDelete() throws FrontlineException
                {
                }
        
    
    /**
     * Only the five editable fields are read here. ID, creator, modifier, dates and both int
     * fields are never set from a request.
     */
    public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException
    {
              String   parameter;
              // The names are copied into a Vector so that each field below can test its presence
              // with contains.
              Enumeration names = request.getParameterNames();
      Vector contenuRequest = new Vector (); //attributes of request
           // The $$multivalSeparator parameter chooses the separator used to split
           // $$presentFields, and the separator falls back to "|" when translateParam returns
           // null.
           String   multivalSeparator = Utils.translateParam(context,request.getParameter("$$multivalSeparator"));
      if (multivalSeparator==null) multivalSeparator="|";
      // presentFields lists the fields the form showed. A listed field that is missing from the
      // request is cleared rather than left unchanged.
      Vector presentFields = Utils.explodeList(Utils.translateParam(context,request.getParameter("$$presentFields")),multivalSeparator);

        while (names.hasMoreElements()) 
      {
        // get attribute name
              contenuRequest.addElement(names.nextElement());
      }
      // Each field takes one of three branches. If present, it becomes the trimmed value, or null
      // when blank. If absent but listed in presentFields, it is set to null. Otherwise it is left
      // alone. For example, a request with XpsDel="  x " and presentFields holding XpsEdit sets
      // xpsDel to "x" and xpsEdit to null, and leaves xpsQuery unchanged.
      if (contenuRequest.contains("XpsSourceID"))
      {
        parameter = Utils.translateParam(context, request.getParameter("XpsSourceID"));
        // The value from translateParam is trimmed before the blank test, so whitespace-only input
        // counts as empty.
        parameter = parameter.trim();
                  xpsSourceID = ( parameter.equals( "" ) ? null : parameter );
      }
      else
      {
        // Clearing only listed fields keeps a partial form from wiping values it never displayed.
        if ( presentFields.contains("XpsSourceID"))
        {
           xpsSourceID = null;
        }
      }
      // XpsTarget goes through the same three-way rule as XpsSourceID.
      if (contenuRequest.contains("XpsTarget"))
      {
        parameter = Utils.translateParam(context, request.getParameter("XpsTarget"));
        parameter = parameter.trim();
                  xpsTarget = ( parameter.equals( "" ) ? null : parameter );
      }
      else
      {
        if ( presentFields.contains("XpsTarget"))
        {
           xpsTarget = null;
        }
      }
      // The same rule applies to XpsDel.
      if (contenuRequest.contains("XpsDel"))
      {
        parameter = Utils.translateParam(context, request.getParameter("XpsDel"));
        parameter = parameter.trim();
                  xpsDel = ( parameter.equals( "" ) ? null : parameter );
      }
      else
      {
        if ( presentFields.contains("XpsDel"))
        {
           xpsDel = null;
        }
      }
      // The same rule applies to XpsEdit.
      if (contenuRequest.contains("XpsEdit"))
      {
        parameter = Utils.translateParam(context, request.getParameter("XpsEdit"));
        parameter = parameter.trim();
                  xpsEdit = ( parameter.equals( "" ) ? null : parameter );
      }
      else
      {
        if ( presentFields.contains("XpsEdit"))
        {
           xpsEdit = null;
        }
      }
      // XpsQuery is the last field handled this way, and its present value is trimmed like the
      // others.
      if (contenuRequest.contains("XpsQuery"))
      {
        parameter = Utils.translateParam(context, request.getParameter("XpsQuery"));
        parameter = parameter.trim();
                  xpsQuery = ( parameter.equals( "" ) ? null : parameter );
      }
      else
      {
        if ( presentFields.contains("XpsQuery"))
        {
           xpsQuery = null;
        }
      }
    }

        /**
         * Reads all twelve columns of the current row. The caller positions the ResultSet, and
         * this method neither advances nor closes it.
         */
        public void populateStandardsFromRS( ResultSet rs ) throws SQLException, FrontlineException
        {
            // Trimming keeps a null column null, but a whitespace-only column becomes "" rather
            // than null. The getters later treat "" as unset: for XpsID they reset it to null and
            // throw.
            xpsID = rs.getString( "XpsID" );
      xpsID = (xpsID == null ? null : xpsID.trim());
            xpsCreID = rs.getString( "XpsCreID" );
      xpsCreID = (xpsCreID == null ? null : xpsCreID.trim());
            xpsModID = rs.getString( "XpsModID" );
      xpsModID = (xpsModID == null ? null : xpsModID.trim());
            // getTimestamp returns a java.sql.Timestamp, which is a subclass of java.util.Date, so
            // the cast only widens the type and keeps the timestamp value.
            xpsCrDt = (Date) rs.getTimestamp( "XpsCrDt" );
            xpsUpd = (Date) rs.getTimestamp( "XpsUpd" );
                // getInt returns 0 for SQL NULL, so wasNull has to be checked right after each
                // getInt and before any other column is read.
                xpsMbm = rs.getInt( "XpsMbm" );
            // Without this check a NULL column would become 0. Here NULL maps to
            // Integer.MIN_VALUE, so for example NULL gives MIN_VALUE while a real 0 stays 0.
            if ( rs.wasNull() )
                   {
                       xpsMbm = Integer.MIN_VALUE ;
                   }
                // xpsMbs goes through the same getInt-then-wasNull sequence.
                xpsMbs = rs.getInt( "XpsMbs" );
            if ( rs.wasNull() )
                   {
                       xpsMbs = Integer.MIN_VALUE ;
                   }
            // The five editable string columns below use the same trim-but-keep-null rule as the
            // ID columns.
            xpsSourceID = rs.getString( "XpsSourceID" );
      xpsSourceID = (xpsSourceID == null ? null : xpsSourceID.trim());
            xpsTarget = rs.getString( "XpsTarget" );
      xpsTarget = (xpsTarget == null ? null : xpsTarget.trim());
            xpsDel = rs.getString( "XpsDel" );
      xpsDel = (xpsDel == null ? null : xpsDel.trim());
            xpsEdit = rs.getString( "XpsEdit" );
      xpsEdit = (xpsEdit == null ? null : xpsEdit.trim());
            xpsQuery = rs.getString( "XpsQuery" );
      xpsQuery = (xpsQuery == null ? null : xpsQuery.trim());
        }
    
    
    /**
     * Left empty, so this table adds no work after a delete.
     */
    protected void postDelete() throws FrontlineException
            {
            }
    
            
    
            
    /**
     * Left empty, so no fields are adjusted or checked before saving.
     */
    protected void preSave() throws FrontlineException
                {
                }

    /**
     * Left empty, so no work is done before loading.
     */
    protected void preLoad() throws FrontlineException
            {
            }

       /**
        * Left empty, so loaded values are kept as read.
        */
       protected void postLoad() throws FrontlineException
               {
               }
                
            
    /**
     * Left empty, so this table adds no work after a save.
     */
    protected void postSave() throws FrontlineException
               {
               }
     
        /**
         * Appends one name to columnNames and one value to columnValues per column, so the two
         * lists must stay the same length and in the same order. Only seven columns are written,
         * and ID, creator, modifier and dates are never included.
         */
        protected void saveStandards( Vector columnNames, Vector columnValues )
      throws FrontlineException
              {
                  columnNames.addElement( "XpsMbm" );
          // Values are SQL literal text rather than bound parameters. The sentinel becomes the
          // bare word null, and any other int becomes its decimal string, so xpsMbm 7 with xpsMbs
          // unset yields "7" then "null".
          if ( xpsMbm == Integer.MIN_VALUE )
          {
             columnValues.addElement( "null" );
          }
          else
          {
             columnValues.addElement( "" + xpsMbm );
          }
          columnNames.addElement( "XpsMbs" );
          if ( xpsMbs == Integer.MIN_VALUE )
          {
             columnValues.addElement( "null" );
          }
          else
          {
             columnValues.addElement( "" + xpsMbs );
          }
               // Strings follow the same scheme: null writes the bare word null, and anything else
               // goes through Utils.formatToSQL with the current context.
               columnNames.addElement( "XpsSourceID" );

        if ( xpsSourceID == null )
        {
           columnValues.addElement( "null" );
        }
        else
        {
           columnValues.addElement( Utils.formatToSQL(context, xpsSourceID) );
        }
              columnNames.addElement( "XpsTarget" );

        if ( xpsTarget == null )
        {
           columnValues.addElement( "null" );
        }
        else
        {
           columnValues.addElement( Utils.formatToSQL(context, xpsTarget) );
        }
              columnNames.addElement( "XpsDel" );

        if ( xpsDel == null )
        {
           columnValues.addElement( "null" );
        }
        else
        {
           columnValues.addElement( Utils.formatToSQL(context, xpsDel) );
        }
              columnNames.addElement( "XpsEdit" );

        if ( xpsEdit == null )
        {
           columnValues.addElement( "null" );
        }
        else
        {
           columnValues.addElement( Utils.formatToSQL(context, xpsEdit) );
        }
              // XpsQuery is the last pair appended, completing the seven name/value pairs.
              columnNames.addElement( "XpsQuery" );

        if ( xpsQuery == null )
        {
           columnValues.addElement( "null" );
        }
        else
        {
           columnValues.addElement( Utils.formatToSQL(context, xpsQuery) );
        }
    
            
              }


        /**
         * Trims the input and stores null for null or whitespace-only input, so "  " and null both
         * clear the ID. All the string setters follow this rule.
         */
        public void setXpsID( final String newXpsID )
        {
        if ( newXpsID == null || "".equals(newXpsID.trim()) )
        {
            xpsID = null;
        }
        else
           {
               xpsID = newXpsID.trim();
           }
    }

    /**
     * Throws FieldNotInitializedException when the ID is null or "". An "" can still arrive from a
     * row, and in that case it is reset to null before the throw.
     */
    public String getXpsID() throws FieldNotInitializedException
    {
        if (xpsID != null
              && !"".equals(xpsID))
        {
              return xpsID;
               }
        else
           {
               xpsID = null;
               throw new FieldNotInitializedException( "XpsID" );
           }
    }


        /**
         * Alias of setXpsID working on the same xpsID field, with identical trimming and blank
         * handling.
         */
        public void setID( final String newXpsID )
        {
        if ( newXpsID == null || "".equals(newXpsID.trim()) )
        {
            xpsID = null;
        }
        else
           {
               xpsID = newXpsID.trim();
           }
    }

    /**
     * Alias of getXpsID: it returns the same field and throws under the same conditions.
     */
    public String getID() throws FieldNotInitializedException
    {
        if (xpsID != null
              && !"".equals(xpsID))
        {
              return xpsID;
               }
        else
           {
               xpsID = null;
               throw new FieldNotInitializedException( "XpsID" );
           }
    }


        /**
         * Same trim and blank-to-null rule as the other string setters.
         */
        public void setXpsCreID( final String newXpsCreID )
        {
        if ( newXpsCreID == null || "".equals(newXpsCreID.trim()) )
        {
            xpsCreID = null;
        }
        else
           {
               xpsCreID = newXpsCreID.trim();
           }
    }

    public String getXpsCreID() throws FieldNotInitializedException
    {
        if (xpsCreID != null
              && !"".equals(xpsCreID))
        {
              return xpsCreID;
               }
        else
           {
               xpsCreID = null;
               throw new FieldNotInitializedException( "XpsCreID" );
           }
    }


        /**
         * A protected alias of setXpsCreID, so only this package and subclasses can set the
         * creator through this name.
         */
        protected void setCreID( final String newXpsCreID )
        {
        if ( newXpsCreID == null || "".equals(newXpsCreID.trim()) )
        {
            xpsCreID = null;
        }
        else
           {
               xpsCreID = newXpsCreID.trim();
           }
    }

    /**
     * Public alias of getXpsCreID on the same field.
     */
    public String getCreID() throws FieldNotInitializedException
    {
        if (xpsCreID != null
              && !"".equals(xpsCreID))
        {
              return xpsCreID;
               }
        else
           {
               xpsCreID = null;
               throw new FieldNotInitializedException( "XpsCreID" );
           }
    }


        /**
         * Same trim and blank-to-null rule, applied to the modifier field.
         */
        public void setXpsModID( final String newXpsModID )
        {
        if ( newXpsModID == null || "".equals(newXpsModID.trim()) )
        {
            xpsModID = null;
        }
        else
           {
               xpsModID = newXpsModID.trim();
           }
    }

    public String getXpsModID() throws FieldNotInitializedException
    {
        if (xpsModID != null
              && !"".equals(xpsModID))
        {
              return xpsModID;
               }
        else
           {
               xpsModID = null;
               throw new FieldNotInitializedException( "XpsModID" );
           }
    }


        /**
         * A protected alias of setXpsModID with the same behavior.
         */
        protected void setModID( final String newXpsModID )
        {
        if ( newXpsModID == null || "".equals(newXpsModID.trim()) )
        {
            xpsModID = null;
        }
        else
           {
               xpsModID = newXpsModID.trim();
           }
    }

    public String getModID() throws FieldNotInitializedException
    {
        if (xpsModID != null
              && !"".equals(xpsModID))
        {
              return xpsModID;
               }
        else
           {
               xpsModID = null;
               throw new FieldNotInitializedException( "XpsModID" );
           }
    }


    /**
     * Stores the Date reference as given, with no check. Passing null marks the field unset again.
     */
    public void setXpsCrDt( final Date newXpsCrDt )
    {
        xpsCrDt = newXpsCrDt;
    }

    /**
     * Throws on null. There is no empty-string case for dates.
     */
    public Date getXpsCrDt() throws FieldNotInitializedException
    {
        if (xpsCrDt != null)
        {
              return xpsCrDt;
               }
        else
           {
               throw new FieldNotInitializedException( "XpsCrDt" );
           }
    }


    /**
     * A protected alias of setXpsCrDt on the same field.
     */
    protected void setCrDt( final Date newXpsCrDt )
    {
        xpsCrDt = newXpsCrDt;
    }

    public Date getCrDt() throws FieldNotInitializedException
    {
        if (xpsCrDt != null)
        {
              return xpsCrDt;
               }
        else
           {
               throw new FieldNotInitializedException( "XpsCrDt" );
           }
    }


    /**
     * Stores the given reference; null marks it unset.
     */
    public void setXpsUpd( final Date newXpsUpd )
    {
        xpsUpd = newXpsUpd;
    }

    public Date getXpsUpd() throws FieldNotInitializedException
    {
        if (xpsUpd != null)
        {
              return xpsUpd;
               }
        else
           {
               throw new FieldNotInitializedException( "XpsUpd" );
           }
    }


    /**
     * A protected alias of setXpsUpd.
     */
    protected void setUpd( final Date newXpsUpd )
    {
        xpsUpd = newXpsUpd;
    }

    public Date getUpd() throws FieldNotInitializedException
    {
        if (xpsUpd != null)
        {
              return xpsUpd;
               }
        else
           {
               throw new FieldNotInitializedException( "XpsUpd" );
           }
    }


    /**
     * Accepts any int without a check. Integer.MIN_VALUE is read as unset by the getters and saved
     * as null.
     */
    public void setXpsMbm( final int newXpsMbm )
    {
        xpsMbm = newXpsMbm;
    }

    /**
     * Returns the value unless it equals the Integer.MIN_VALUE sentinel, in which case it throws.
     */
    public int getXpsMbm() throws FieldNotInitializedException
    {
        if (xpsMbm != Integer.MIN_VALUE)
        {
              return xpsMbm;
               }
        else
           {
               throw new FieldNotInitializedException( "XpsMbm" );
           }
    }


    /**
     * A protected alias of setXpsMbm with the same sentinel rule.
     */
    protected void setMbm( final int newXpsMbm )
    {
        xpsMbm = newXpsMbm;
    }

    public int getMbm() throws FieldNotInitializedException
    {
        if (xpsMbm != Integer.MIN_VALUE)
        {
              return xpsMbm;
               }
        else
           {
               throw new FieldNotInitializedException( "XpsMbm" );
           }
    }


    /**
     * Same unchecked assignment and sentinel meaning as setXpsMbm.
     */
    public void setXpsMbs( final int newXpsMbs )
    {
        xpsMbs = newXpsMbs;
    }

    public int getXpsMbs() throws FieldNotInitializedException
    {
        if (xpsMbs != Integer.MIN_VALUE)
        {
              return xpsMbs;
               }
        else
           {
               throw new FieldNotInitializedException( "XpsMbs" );
           }
    }


    /**
     * A protected alias of setXpsMbs.
     */
    protected void setMbs( final int newXpsMbs )
    {
        xpsMbs = newXpsMbs;
    }

    public int getMbs() throws FieldNotInitializedException
    {
        if (xpsMbs != Integer.MIN_VALUE)
        {
              return xpsMbs;
               }
        else
           {
               throw new FieldNotInitializedException( "XpsMbs" );
           }
    }


        
    
    /**
     * Blank or null input clears the field, which saveStandards then writes as null.
     */
    public void setXpsSourceID( final String newXpsSourceID )
        {
        if ( newXpsSourceID == null || "".equals(newXpsSourceID.trim()) )
        {
            xpsSourceID = null;
        }
        else
           {
               xpsSourceID = newXpsSourceID.trim();
           }
    }

    /**
     * Throws when the value is null or "". A row holding only spaces gets here as "" and is reset
     * to null first.
     */
    public String getXpsSourceID() throws FieldNotInitializedException
    {
        if (xpsSourceID != null
              && !"".equals(xpsSourceID))
        {
              return xpsSourceID;
               }
        else
           {
               xpsSourceID = null;
               throw new FieldNotInitializedException( "XpsSourceID" );
           }
    }


    /**
     * Same trim and blank-to-null rule as the other editable string fields.
     */
    public void setXpsTarget( final String newXpsTarget )
        {
        if ( newXpsTarget == null || "".equals(newXpsTarget.trim()) )
        {
            xpsTarget = null;
        }
        else
           {
               xpsTarget = newXpsTarget.trim();
           }
    }

    public String getXpsTarget() throws FieldNotInitializedException
    {
        if (xpsTarget != null
              && !"".equals(xpsTarget))
        {
              return xpsTarget;
               }
        else
           {
               xpsTarget = null;
               throw new FieldNotInitializedException( "XpsTarget" );
           }
    }


    /**
     * Same trim and blank-to-null rule.
     */
    public void setXpsDel( final String newXpsDel )
        {
        if ( newXpsDel == null || "".equals(newXpsDel.trim()) )
        {
            xpsDel = null;
        }
        else
           {
               xpsDel = newXpsDel.trim();
           }
    }

    public String getXpsDel() throws FieldNotInitializedException
    {
        if (xpsDel != null
              && !"".equals(xpsDel))
        {
              return xpsDel;
               }
        else
           {
               xpsDel = null;
               throw new FieldNotInitializedException( "XpsDel" );
           }
    }


    /**
     * Same trim and blank-to-null rule.
     */
    public void setXpsEdit( final String newXpsEdit )
        {
        if ( newXpsEdit == null || "".equals(newXpsEdit.trim()) )
        {
            xpsEdit = null;
        }
        else
           {
               xpsEdit = newXpsEdit.trim();
           }
    }

    public String getXpsEdit() throws FieldNotInitializedException
    {
        if (xpsEdit != null
              && !"".equals(xpsEdit))
        {
              return xpsEdit;
               }
        else
           {
               xpsEdit = null;
               throw new FieldNotInitializedException( "XpsEdit" );
           }
    }


    /**
     * Same trim and blank-to-null rule for the query text.
     */
    public void setXpsQuery( final String newXpsQuery )
        {
        if ( newXpsQuery == null || "".equals(newXpsQuery.trim()) )
        {
            xpsQuery = null;
        }
        else
           {
               xpsQuery = newXpsQuery.trim();
           }
    }

    /**
     * Like the other string getters, it treats null and "" alike as unset.
     */
    public String getXpsQuery() throws FieldNotInitializedException
    {
        if (xpsQuery != null
              && !"".equals(xpsQuery))
        {
              return xpsQuery;
               }
        else
           {
               // Normalizing "" to null here also makes a later saveStandards write null for this
               // column rather than a formatted empty string.
               xpsQuery = null;
               throw new FieldNotInitializedException( "XpsQuery" );
           }
    }

    }
