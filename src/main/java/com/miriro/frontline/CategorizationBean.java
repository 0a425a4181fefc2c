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

// ------------------------------------------------------------------------
/**
 * Bean mapped to the Categorization table of FrontLine.
 * <br>
 *
 **/
public class CategorizationBean extends BasicBean
   implements FrontlineLoadable
{
    // =======================================================
    // Completely generic standards
    // =======================================================
    private final static Log logger = LogFactory.getLog(CategorizationBean.class);
  /**
   * Table name used for SQL_TABLE_NAME in every constructor and passed to every list and
   * listSummary call.
   */
  private final static String CATEGORIZATION = "Categorization";

// ========================================
// Personalized standards
// ========================================
  private String  ctnID      = null; /* PK */

// Usefull standards
private int    ctnNumUnits = Integer.MIN_VALUE;
/**
 * A null String field means unset. The setters and the request reader store null for blank input,
 * so only a blank column read from a result set can leave an empty string here.
 */
private String ctnCampID   = null;
private String ctnStageID  = null;
private String ctnFactLn   = null;
private String     ctnNotes   = null;

/**
 * These four are filled from the result set and through their setters. Neither the request reader
 * nor saveStandards touches them.
 */
private String   ctnCreID   = null;
private String   ctnModID   = null;
private Date     ctnCrDt    = null;
private Date     ctnUpd     = null;

/**
 * Integer.MIN_VALUE marks an int field as unset, for CtnNumUnits above as well as these two. The
 * getters throw FieldNotInitializedException on it, populateStandardsFromRS stores it for an SQL
 * NULL, and saveStandards writes SQL null for it. That exact value can therefore never be held as
 * real data: setCtnMbm(Integer.MIN_VALUE) reads back as unset.
 */
private int ctnMbm = Integer.MIN_VALUE;
private int ctnMbs = Integer.MIN_VALUE;

// =======================================================
// Default constructors
// =======================================================

    /** Empty constructor. No field will be initialized. */
    public CategorizationBean( ) throws FrontlineException
    {
      // This constructor sets neither context nor session.
      SQL_TABLE_NAME = CATEGORIZATION;
    }

    /**
     * Constructor, from an existing context. Main use is for
     * inclusion of a context in the object. No field will be initialized.
     */
    public CategorizationBean( FlContext context ) throws FrontlineException
    {
		SQL_TABLE_NAME = CATEGORIZATION;
		this.context = context;
    }

    /**
     * Constructor, loading the Categorization with the given identity.
     * @param id The identity of the Categorization to retrieve and initialize
     * @param context The current context.
     */
    public CategorizationBean( String id, FlContext context )
        throws FrontlineException,
               AccessDeniedException
    {
		SQL_TABLE_NAME = CATEGORIZATION;
		this.context = context;
		try {
		// The exception rethrown to the caller keeps only the original message, prefixed with the
		// id. The original stack trace and exception type are not carried on.
		populateFromID( id );
		} catch( FrontlineException ex ) {
			throw new FrontlineException(
			  "[CategorizationBean.populateFromRS()] unable to initialize bean with id = " +
				id + " (" + ex.getMessage() + ")" );
		}
    }
 // ------------------------------------------------------------------------
    /**
     * Constructor, initializing the context from the session and loading the
     * Categorization with the given identity.
     * @param id The identity of the Categorization to retrieve and initialize
     * @param session The current user session.
     */
    public CategorizationBean( String id, HttpSession session )
        throws FrontlineException,
               AccessDeniedException
    {
		SQL_TABLE_NAME = CATEGORIZATION;
		this.session = session;
		// Session and context are both in place before populateFromID, which runs inside this
		// constructor, so keep them ahead of the load.
		initializeContext(session);
		try {
		populateFromID( id );
		} catch( FrontlineException ex ) {
			throw new FrontlineException(
			  "[CategorizationBean.populateFromRS()] unable to initialize bean with id = " +
				id + " (" + ex.getMessage() + ")" );
		}
    }
 // ------------------------------------------------------------------------
    /**
     * Constructor, with an existing result set from which all fields are to be
     * initialized. SQL errors are logged, not thrown.
     * @param rs Result set from which to initialize the bean's fields.
     * @param context The current context.
     */
    public CategorizationBean( ResultSet rs, FlContext context )
        throws FrontlineException,
               AccessDeniedException
    {
		SQL_TABLE_NAME = CATEGORIZATION;
		this.context = context;
		// A SQLException is logged and not rethrown, so the bean is returned even when the row
		// could not be read. Fields left unset then make their getters throw
		// FieldNotInitializedException.
		try { populateFromRS( rs ); }
		catch (SQLException ex)
		{
			logger.error("[CategorizationBean] SQLException : " +
			ex.getMessage());
			logger.error("[CategorizationBean] SQLState : " +
	ex.getSQLState());
			logger.error("[CategorizationBean] Vendor : " +
			ex.getErrorCode());
		} // ... catch SQLException
	}
 // ------------------------------------------------------------------------
    /**
     * Constructor, with an existing result set from which all fields are to be
     * initialized. SQL errors are logged, not thrown.
     * @param rs Result set from which to initialize the bean's fields.
     * @param session The current user session.
     */
    public CategorizationBean( ResultSet rs, HttpSession session  )
        throws FrontlineException,
               AccessDeniedException
    {
		SQL_TABLE_NAME = CATEGORIZATION;
        this.session = session;
        initializeContext(session);
        try
       {
			// As in the context constructor, a SQLException is only logged, and the caller
			// receives the bean either way.
			populateFromRS( rs );
	   }
	   catch (SQLException ex)
	   {
		logger.error("[CategorizationBean] SQLException : " +
		ex.getMessage());
		logger.error("[CategorizationBean] SQLState : " +
	ex.getSQLState());
		logger.error("[CategorizationBean] Vendor : " +
		ex.getErrorCode());
       } // ... catch SQLException
   }
 // ------------------------------------------------------------------------
/**
 * Constructor, to use when the bean will need to perform queries, insert, etc...
 * The context is initialized from the session.
 * @param session	The current user session.
 */
	public CategorizationBean( HttpSession session )
		throws FrontlineException
	{
		SQL_TABLE_NAME = CATEGORIZATION;
		this.session = session;
		initializeContext( session );
	}

// ------------------------------------------------------------------------
    /**
     * Return the actual value of the CtnCrDt (creation date) field of the bean.
     * @return The actual value of the CtnCrDt field of the bean.
     * @exception FieldNotInitializedException if the CtnCrDt (creation date) has not
     * been initialized.
     *
     */
    @Override
    public Date getCrDt( ) throws FieldNotInitializedException
    {
        // getCrDt and getCtnCrDt return the same field. For dates only null means unset; there is
        // no blank state.
        if ( ctnCrDt != null )
            return ctnCrDt;
        else
            throw new FieldNotInitializedException("CtnCrDt");
    } // .. method getCrDt

// ------------------------------------------------------------------------
    /**
     * Return the identity of the creator of this instance.
     * <BR>
     * @return the identity of the user who created this instance of bean.
     * @exception FieldNotInitializedException if the CtnCreID (creator ID) has not been
     * initialized.
     *
     */
    @Override
    public String getCreID( ) throws FieldNotInitializedException
    {
        // An empty string counts as unset like null. The field is cleared to null before the
        // exception is thrown, so even a failed read changes the bean's state.
        if ( ctnCreID == null || "".equals( ctnCreID ) )
        {
            ctnCreID = null;
            throw new FieldNotInitializedException("CtnCreID");
        }
        else
        {
            return ctnCreID;
        }
    } // .. method getCreID

// ------------------------------------------------------------------------
    /**
     * Return the actual content of the CtnCampID field of the bean.
     * <BR>
     * @return the actual content of the CtnCampID field of the bean.
     * @exception FieldNotInitializedException if the CtnCampID field has not been
     * initialized.
     *
     */
    public String getCtnCampID( ) throws FieldNotInitializedException
    {
        // An empty string counts as unset like null. The field is cleared to null before throwing,
        // so a later saveStandards writes SQL null for it, not a formatted empty string.
        if ( ctnCampID == null || "".equals( ctnCampID ) )
        {
            ctnCampID = null;
            throw new FieldNotInitializedException("CtnCampID");
        }
        else
        {
            return ctnCampID;
        }
    } // .. method getCtnCampID

// ------------------------------------------------------------------------
    /**
     * Return the actual value of the CtnCrDt (creation date) field of the bean.
     * @return The actual value of the CtnCrDt field of the bean.
     * @exception FieldNotInitializedException if the CtnCrDt (creation date) has not
     * been initialized.
     *
     */
    public Date getCtnCrDt( ) throws FieldNotInitializedException
    {
        if ( ctnCrDt != null )
            return ctnCrDt;
        else
            throw new FieldNotInitializedException("CtnCrDt");
    } // .. method getCtnCrDt

// ------------------------------------------------------------------------
    /**
     * Return the identity of the creator of this instance.
     * <BR>
     * @return the identity of the user who created this instance of bean.
     * @exception FieldNotInitializedException if the CtnCreID (creator ID) has not been
     * initialized.
     *
     */
    public String getCtnCreID( ) throws FieldNotInitializedException
    {
        if ( ctnCreID == null || "".equals( ctnCreID ) )
        {
            ctnCreID = null;
            throw new FieldNotInitializedException("CtnCreID");
        }
        else
        {
            return ctnCreID;
        }
    } // .. method getCtnCreID

// ------------------------------------------------------------------------
    /**
     * Return the actual content of the CtnFactLn field of the bean.
     * <BR>
     * @return the actual content of the CtnFactLn field of the bean.
     * @exception FieldNotInitializedException if the CtnFactLn field has not been
     * initialized.
     *
     */
    public String getCtnFactLn( ) throws FieldNotInitializedException
    {
        if ( ctnFactLn == null || "".equals( ctnFactLn ) )
        {
            ctnFactLn = null;
            throw new FieldNotInitializedException("CtnFactLn");
        }
        else
        {
            return ctnFactLn;
        }
    } // .. method getCtnFactLn

// ------------------------------------------------------------------------
    /**
     * Return the actual content of the CtnID field of the bean.
     * <BR>
     * @return the actual content of the CtnID field of the bean.
     * @exception FieldNotInitializedException if the CtnID field has not been initialized.
     */
    public String getCtnID( ) throws FieldNotInitializedException
    {
        if ( ctnID == null || "".equals( ctnID ) )
        {
            ctnID = null;
            throw new FieldNotInitializedException("CtnID");
        }
        else
        {
            return ctnID;
        }
    } // .. method getCtnID

// ------------------------------------------------------------------------
    /**
     * Return the actual content of the CtnMbm field of the bean.
     * <BR>
     * @return the actual content of the CtnMbm field of the bean.
     * @exception FieldNotInitializedException if the CtnMbm field has not been initialized.
     */
    public int getCtnMbm( ) throws FieldNotInitializedException
    {
        if ( ctnMbm != Integer.MIN_VALUE )
            return ctnMbm;
        else
            throw new FieldNotInitializedException("CtnMbm");
    } // .. method getCtnMbm

// ------------------------------------------------------------------------
    /**
     * Return the actual content of the CtnMbs field of the bean.
     * <BR>
     * @return the actual content of the CtnMbs field of the bean.
     * @exception FieldNotInitializedException if the CtnMbs field has not been initialized.
     */
    public int getCtnMbs( ) throws FieldNotInitializedException
    {
        if ( ctnMbs != Integer.MIN_VALUE )
            return ctnMbs;
        else
            throw new FieldNotInitializedException("CtnMbs");
    } // .. method getCtnMbs

// ------------------------------------------------------------------------
    /**
     * Return the actual content of the CtnModID field of the bean.
     * <BR>
     * @return The identity of the modifier of the bean.
     * @exception FieldNotInitializedException if the CtnModID field has not been
     * initialized.
     */
    public String getCtnModID( ) throws FieldNotInitializedException
    {
        if ( ctnModID == null || "".equals( ctnModID ) )
        {
            ctnModID = null;
            throw new FieldNotInitializedException("CtnModID");
        }
        else
        {
            return ctnModID;
        }
    } // .. method getCtnModID

// ------------------------------------------------------------------------
    /**
     * Return the actual content of the CtnNotes field of the bean.
     * <BR>
     * @return the actual content of the CtnNotes field of the bean.
     * @exception FieldNotInitializedException if the CtnNotes field has not been
     * initialized.
     *
     */
    public String getCtnNotes( ) throws FieldNotInitializedException
    {
        if ( ctnNotes == null || "".equals( ctnNotes ) )
        {
            ctnNotes = null;
            throw new FieldNotInitializedException("CtnNotes");
        }
        else
        {
            return ctnNotes;
        }
    } // .. method getCtnNotes

// ------------------------------------------------------------------------
    /**
     * Return the actual content of the CtnNumUnits field of the bean.
     * <BR>
     * @return the actual content of the CtnNumUnits field of the bean.
     * @exception FieldNotInitializedException if the CtnNumUnits field has not been
     * initialized.
     */
    public int getCtnNumUnits( ) throws FieldNotInitializedException
    {
        // 0 is an ordinary count here. Only Integer.MIN_VALUE means unset.
        if ( ctnNumUnits != Integer.MIN_VALUE )
            return ctnNumUnits;
        else
            throw new FieldNotInitializedException("CtnNumUnits");
    } // .. method getCtnNumUnits

// ------------------------------------------------------------------------
    /**
     * Return the actual content of the CtnStageID field of the bean.
     * <BR>
     * @return the actual content of the CtnStageID field of the bean.
     * @exception FieldNotInitializedException if the CtnStageID field has not been
     * initialized.
     */
    public String getCtnStageID( ) throws FieldNotInitializedException
    {
        if ( ctnStageID == null || "".equals( ctnStageID ) )
        {
            ctnStageID = null;
            throw new FieldNotInitializedException("CtnStageID");
        }
        else
        {
            return ctnStageID;
        }
    } // .. method getCtnStageID

// ------------------------------------------------------------------------
    /**
     * Return the actual value of the CtnUpd (modification date) field of the bean.
     * @return The actual value of the CtnUpd field of the bean.
     * @exception FieldNotInitializedException if the CtnUpd (modification date) has not
     * been initialized.
     *
     */
    public Date getCtnUpd( ) throws FieldNotInitializedException
    {
        if ( ctnUpd != null )
            return ctnUpd;
        else
            throw new FieldNotInitializedException("CtnUpd");
    } // .. method getCtnUpd

    /**
         * Return the actual content of the CtnID field of the bean.
         * <BR>
         * @return the actual content of the CtnID field of the bean.
         * @exception FieldNotInitializedException if the CtnID field has not been initialized.
         */
        @Override
        public String getID( ) throws FieldNotInitializedException
        {
            // getID and getCtnID read and clear the same field with the same rule. If the rule
            // changes, change both together or they will disagree.
            if ( ctnID == null || "".equals( ctnID ) )
            {
                ctnID = null;
                throw new FieldNotInitializedException("CtnID");
            }
            else
            {
                return ctnID;
            }
        } // .. method getID

    /**
         * Return the actual content of the CtnMbm field of the bean.
         * <BR>
         * @return the actual content of the CtnMbm field of the bean.
         * @exception FieldNotInitializedException if the CtnMbm field has not been initialized.
         */
        public int getMbm( ) throws FieldNotInitializedException
        {
            // Same field and rule as getCtnMbm.
            if ( ctnMbm != Integer.MIN_VALUE )
                return ctnMbm;
            else
                throw new FieldNotInitializedException("CtnMbm");
        } // .. method getMbm

    /**
         * Return the actual content of the CtnMbs field of the bean.
         * <BR>
         * @return the actual content of the CtnMbs field of the bean.
         * @exception FieldNotInitializedException if the CtnMbs field has not been initialized.
         */
        public int getMbs( ) throws FieldNotInitializedException
        {
            // Same field and rule as getCtnMbs.
            if ( ctnMbs != Integer.MIN_VALUE )
                return ctnMbs;
            else
                throw new FieldNotInitializedException("CtnMbs");
        } // .. method getMbs

// ------------------------------------------------------------------------
    /**
     * Return the actual content of the CtnModID field of the bean.
     * <BR>
     * @return The identity of the modifier of the bean.
     * @exception FieldNotInitializedException if the CtnModID field has not been
     * initialized.
     */
    @Override
    public String getModID( ) throws FieldNotInitializedException
    {
        // Same field and rule as getCtnModID, including clearing an empty string to null before
        // throwing.
        if ( ctnModID == null || "".equals( ctnModID ) )
        {
            ctnModID = null;
            throw new FieldNotInitializedException("CtnModID");
        }
        else
        {
            return ctnModID;
        }
    } // .. method getModID

// ------------------------------------------------------------------------
    /**
     * Return the actual value of the CtnUpd (modification date) field of the bean.
     * @return The actual value of the CtnUpd field of the bean.
     * @exception FieldNotInitializedException if the CtnUpd (modification date) has not
     * been initialized.
     *
     */
    @Override
    public Date getUpd( ) throws FieldNotInitializedException
    {
        // Same field as getCtnUpd.
        if ( ctnUpd != null )
            return ctnUpd;
        else
            throw new FieldNotInitializedException("CtnUpd");
    } // .. method getUpd

// ------------------------------------------------------------------------
///// List methods.
// ------------------------------------------------------------------------
    public static Vector list( FlContext context )
        throws SyntaxException, FrontlineException
    {
        // The cast gives null the static type String[][], so the call binds to the BasicBean.list
        // signature that takes a query array. Overloads without a range pass 0 for both beginIndex
        // and nbEntry, and overloads without a flag pass false for andThenOr.
        return BasicBean.list( context, CATEGORIZATION, (String [][]) null, null, 0, 0, false );
    } // .. method list
    public static Vector list( FlContext context, String [][] query )
        throws SyntaxException, FrontlineException
    {
        return BasicBean.list( context, CATEGORIZATION, query, null, 0, 0, false );
    } // .. method list
    public static Vector list( FlContext context, String [][] query, String [] orderBy )
        throws SyntaxException, FrontlineException
    {
        return BasicBean.list( context, CATEGORIZATION, query, orderBy, 0, 0, false );
    } // .. method list
    public static Vector list( FlContext context, String [][] query, String [] orderBy, int beginIndex, int nbEntry )
        throws SyntaxException, FrontlineException
    {
        return BasicBean.list( context, CATEGORIZATION, query, orderBy, beginIndex, nbEntry, false );
    } // .. method list
    public static Vector list( FlContext context, String [][] query, String [] orderBy, int beginIndex, int nbEntry, boolean andThenOr )
        throws SyntaxException, FrontlineException
    {
        return BasicBean.list( context, CATEGORIZATION, query, orderBy, beginIndex, nbEntry, andThenOr );
    } // .. method list
    public static Vector list( FlContext context, String [][] query, String [] orderBy, boolean andThenOr )
        throws SyntaxException, FrontlineException
    {
        return BasicBean.list( context, CATEGORIZATION, query, orderBy, 0, 0, andThenOr );
    } // .. method list
    public static Vector list( FlContext context, String [][] query, int beginIndex, int nbEntry )
        throws SyntaxException, FrontlineException
    {
        return BasicBean.list( context, CATEGORIZATION, query, null, beginIndex, nbEntry, false );
    } // .. method list
    public static Vector list( FlContext context, String [][] query, int beginIndex, int nbEntry, boolean andThenOr )
        throws SyntaxException, FrontlineException
    {
        return BasicBean.list( context, CATEGORIZATION, query, null, beginIndex, nbEntry, andThenOr );
    } // .. method list
    public static Vector list( FlContext context, String [][] query, boolean andThenOr )
        throws SyntaxException, FrontlineException
    {
        return BasicBean.list( context, CATEGORIZATION, query, null, 0, 0, andThenOr );
    } // .. method list
    public static Vector list( FlContext context, String [] orderBy )
        throws SyntaxException, FrontlineException
    {
        return BasicBean.list( context, CATEGORIZATION, (String [][]) null, orderBy, 0, 0, false );
    } // .. method list
    public static Vector list( FlContext context, String [] orderBy, int beginIndex, int nbEntry )
        throws SyntaxException, FrontlineException
    {
        return BasicBean.list( context, CATEGORIZATION, (String [][]) null, orderBy, beginIndex, nbEntry, false );
    } // .. method list
    public static Vector list( FlContext context, int beginIndex, int nbEntry )
        throws SyntaxException, FrontlineException
    {
        return BasicBean.list( context, CATEGORIZATION, (String [][]) null, null, beginIndex, nbEntry, false );
    } // .. method list
    /**
     * The session overloads mirror the context overloads argument for argument, with the same
     * defaults.
     */
    public static Vector list( HttpSession session )
        throws SyntaxException, FrontlineException
    {
        return BasicBean.list( session, CATEGORIZATION, (String [][]) null, null, 0, 0, false );
    } // .. method list
    public static Vector list( HttpSession session, String [][] query )
        throws SyntaxException, FrontlineException
    {
        return BasicBean.list( session, CATEGORIZATION, query, null, 0, 0, false );
    } // .. method list
    public static Vector list( HttpSession session, String [][] query, String [] orderBy )
        throws SyntaxException, FrontlineException
    {
        return BasicBean.list( session, CATEGORIZATION, query, orderBy, 0, 0, false );
    } // .. method list
    public static Vector list( HttpSession session, String [][] query, String [] orderBy, int beginIndex, int nbEntry )
        throws SyntaxException, FrontlineException
    {
        return BasicBean.list( session, CATEGORIZATION, query, orderBy, beginIndex, nbEntry, false );
    } // .. method list
    public static Vector list( HttpSession session, String [][] query, String [] orderBy, int beginIndex, int nbEntry, boolean andThenOr )
        throws SyntaxException, FrontlineException
    {
        return BasicBean.list( session, CATEGORIZATION, query, orderBy, beginIndex, nbEntry, andThenOr );
    } // .. method list
    public static Vector list( HttpSession session, String [][] query, String [] orderBy, boolean andThenOr )
        throws SyntaxException, FrontlineException
    {
        return BasicBean.list( session, CATEGORIZATION, query, orderBy, 0, 0, andThenOr );
    } // .. method list
    public static Vector list( HttpSession session, String [][] query, int beginIndex, int nbEntry )
        throws SyntaxException, FrontlineException
    {
        return BasicBean.list( session, CATEGORIZATION, query, null, beginIndex, nbEntry, false );
    } // .. method list
    public static Vector list( HttpSession session, String [][] query, int beginIndex, int nbEntry, boolean andThenOr )
        throws SyntaxException, FrontlineException
    {
        return BasicBean.list( session, CATEGORIZATION, query, null, beginIndex, nbEntry, andThenOr );
    } // .. method list
    public static Vector list( HttpSession session, String [][] query, boolean andThenOr )
        throws SyntaxException, FrontlineException
    {
        return BasicBean.list( session, CATEGORIZATION, query, null, 0, 0, andThenOr );
    } // .. method list
    public static Vector list( HttpSession session, String [] orderBy )
        throws SyntaxException, FrontlineException
    {
        return BasicBean.list( session, CATEGORIZATION, (String [][]) null, orderBy, 0, 0, false );
    } // .. method list
    public static Vector list( HttpSession session, String [] orderBy, int beginIndex, int nbEntry )
        throws SyntaxException, FrontlineException
    {
        return BasicBean.list( session, CATEGORIZATION, (String [][]) null, orderBy, beginIndex, nbEntry, false );
    } // .. method list
    public static Vector list( HttpSession session, int beginIndex, int nbEntry )
        throws SyntaxException, FrontlineException
    {
        return BasicBean.list( session, CATEGORIZATION, (String [][]) null, null, beginIndex, nbEntry, false );
    } // .. method list

// ------------------------------------------------------------------------
    public static Vector listSummary( FlContext context, String [] fields )
        throws SyntaxException, FrontlineException
    {
        // Same defaults as list: a missing query or orderBy is null, a missing range is 0 and 0,
        // and a missing flag is false. fields is passed through unchanged.
        return BasicBean.listSummary( context, CATEGORIZATION, fields, (String [][]) null, null, 0, 0, false );
    } // .. method listSummary
    public static Vector listSummary( FlContext context, String [] fields, String [][] query )
        throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary( context, CATEGORIZATION, fields, query, null, 0, 0, false );
    } // .. method listSummary
    public static Vector listSummary( FlContext context, String [] fields, String [][] query, String [] orderBy )
        throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary( context, CATEGORIZATION, fields, query, orderBy, 0, 0, false );
    } // .. method listSummary
    public static Vector listSummary( FlContext context, String [] fields, String [][] query, String [] orderBy, int beginIndex, int nbEntry )
        throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary( context, CATEGORIZATION, fields, query, orderBy, beginIndex, nbEntry, false );
    } // .. method listSummary
    public static Vector listSummary( FlContext context, String [] fields, String [][] query, String [] orderBy, int beginIndex, int nbEntry, boolean andThenOr )
        throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary( context, CATEGORIZATION, fields, query, orderBy, beginIndex, nbEntry, andThenOr );
    } // .. method listSummary
    public static Vector listSummary( FlContext context, String [] fields, String [][] query, String [] orderBy, boolean andThenOr )
        throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary( context, CATEGORIZATION, fields, query, orderBy, 0, 0, andThenOr );
    } // .. method listSummary
    public static Vector listSummary( FlContext context, String [] fields, String [][] query, int beginIndex, int nbEntry )
        throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary( context, CATEGORIZATION, fields, query, null, beginIndex, nbEntry, false );
    } // .. method listSummary
    public static Vector listSummary( FlContext context, String [] fields, String [][] query, int beginIndex, int nbEntry, boolean andThenOr )
        throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary( context, CATEGORIZATION, fields, query, null, beginIndex, nbEntry, andThenOr );
    } // .. method listSummary
    public static Vector listSummary( FlContext context, String [] fields, String [][] query, boolean andThenOr )
        throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary( context, CATEGORIZATION, fields, query, null, 0, 0, andThenOr );
    } // .. method listSummary
    public static Vector listSummary( FlContext context, String [] fields, String [] orderBy )
        throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary( context, CATEGORIZATION, fields, (String [][]) null, orderBy, 0, 0, false );
    } // .. method listSummary
    public static Vector listSummary( FlContext context, String [] fields, String [] orderBy, int beginIndex, int nbEntry )
        throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary( context, CATEGORIZATION, fields, (String [][]) null, orderBy, beginIndex, nbEntry, false );
    } // .. method listSummary
    public static Vector listSummary( FlContext context, String [] fields, int beginIndex, int nbEntry )
        throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary( context, CATEGORIZATION, fields, (String [][]) null, null, beginIndex, nbEntry, false );
    } // .. method listSummary
    public static Vector listSummary( HttpSession session, String [] fields )
        throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary( session, CATEGORIZATION, fields, (String [][]) null, null, 0, 0, false );
    } // .. method listSummary
    public static Vector listSummary( HttpSession session, String [] fields, String [][] query )
        throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary( session, CATEGORIZATION, fields, query, null, 0, 0, false );
    } // .. method listSummary
    public static Vector listSummary( HttpSession session, String [] fields, String [][] query, String [] orderBy )
        throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary( session, CATEGORIZATION, fields, query, orderBy, 0, 0, false );
    } // .. method listSummary
    public static Vector listSummary( HttpSession session, String [] fields, String [][] query, String [] orderBy, int beginIndex, int nbEntry )
        throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary( session, CATEGORIZATION, fields, query, orderBy, beginIndex, nbEntry, false );
    } // .. method listSummary
    public static Vector listSummary( HttpSession session, String [] fields, String [][] query, String [] orderBy, int beginIndex, int nbEntry, boolean andThenOr )
        throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary( session, CATEGORIZATION, fields, query, orderBy, beginIndex, nbEntry, andThenOr );
    } // .. method listSummary
    public static Vector listSummary( HttpSession session, String [] fields, String [][] query, String [] orderBy, boolean andThenOr )
        throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary( session, CATEGORIZATION, fields, query, orderBy, 0, 0, andThenOr );
    } // .. method listSummary
    public static Vector listSummary( HttpSession session, String [] fields, String [][] query, int beginIndex, int nbEntry )
        throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary( session, CATEGORIZATION, fields, query, null, beginIndex, nbEntry, false );
    } // .. method listSummary
    public static Vector listSummary( HttpSession session, String [] fields, String [][] query, int beginIndex, int nbEntry, boolean andThenOr )
        throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary( session, CATEGORIZATION, fields, query, null, beginIndex, nbEntry, andThenOr );
    } // .. method listSummary
    public static Vector listSummary( HttpSession session, String [] fields, String [][] query, boolean andThenOr )
        throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary( session, CATEGORIZATION, fields, query, null, 0, 0, andThenOr );
    } // .. method listSummary
    public static Vector listSummary( HttpSession session, String [] fields, String [] orderBy )
        throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary( session, CATEGORIZATION, fields, (String [][]) null, orderBy, 0, 0, false );
    } // .. method listSummary
    public static Vector listSummary( HttpSession session, String [] fields, String [] orderBy, int beginIndex, int nbEntry )
        throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary( session, CATEGORIZATION, fields, (String [][]) null, orderBy, beginIndex, nbEntry, false );
    } // .. method listSummary
    public static Vector listSummary( HttpSession session, String [] fields, int beginIndex, int nbEntry )
        throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary( session, CATEGORIZATION, fields, (String [][]) null, null, beginIndex, nbEntry, false );
    } // .. method listSummary

// ------------------------------------------------------------------------
    /**
     * Populate the bean's standards fields from a submitted form, using
     * the given HttpRequest. <B>Note that this method does not perform in any way
     *  a query on the database.</B> A field missing from the request but listed
     * in the $$presentFields parameter is reset.
     * @exception FrontlineException if a number cannot be parsed.
     *
     */
    @Override
    public void populateStandardsFromRequest( HttpServletRequest request )
        throws FrontlineException
    {
        // Only CtnNumUnits, CtnCampID, CtnStageID, CtnFactLn and CtnNotes are read from the
        // request. The identity, creator, modifier, dates, CtnMbm and CtnMbs are never changed
        // here.
        Enumeration names;
        String      param;
        Vector      presentFields;

        String multivalSeparator = Utils.translateParam(context, request.getParameter( "$$multivalSeparator" ));
        // If the translated separator is null, the $$presentFields list is split on |.
        multivalSeparator = multivalSeparator == null ? "|" : multivalSeparator;
        presentFields = Utils.explodeList( Utils.translateParam(context,request.getParameter( "$$presentFields" )), multivalSeparator );
        names = request.getParameterNames( );
        // Parameter names are copied first so presence can be tested with contains(). A parameter
        // sent with an empty value still counts as present, so it clears the field rather than
        // leaving it alone.
        Vector attributeNames = new Vector( );
        while ( names.hasMoreElements( ) )
        {
            attributeNames.addElement( names.nextElement( ) );
        }
        // Each field has three outcomes. A parameter sent under its name sets the field, and a
        // value that is blank after trimming means unset. A name absent from the request but
        // listed in $$presentFields resets the field. A name in neither leaves the current value.
        // Example: with $$presentFields set to CtnCampID|CtnNotes and a request carrying only
        // CtnNotes, translated and trimmed to blank, both ctnNotes and ctnCampID become null while
        // ctnStageID keeps its value.
        if ( attributeNames.contains( "CtnNumUnits" ) )
        {
            // The translated value is trimmed before the blank check, so whitespace alone counts
            // as blank and resets the count to unset.
            param = Utils.translateParam(context, request.getParameter( "CtnNumUnits" ) ).trim();
            try
            {
                // A blank value stores the unset marker instead of being parsed. Otherwise the
                // text is parsed through Utils.formatNumberFromWeb with the session, and
                // intValue() narrows the result to int. A ParseException becomes a
                // FrontlineException whose message names the field but not the rejected text.
                ctnNumUnits = "".equals( param ) ?
                    Integer.MIN_VALUE : Utils.formatNumberFromWeb(session,param).intValue( );
            }
            catch ( ParseException pe ) { throw new FrontlineException( "Cannot parse ctnNumUnits field value as a Number" ); }
        }
        else
            if ( presentFields.contains( "CtnNumUnits" ) )
                ctnNumUnits = Integer.MIN_VALUE;

        if ( attributeNames.contains( "CtnCampID" ) )
        {
            // The value is stored as null when blank, the same rule setCtnCampID applies.
            param = Utils.translateParam(context, request.getParameter( "CtnCampID" ) ).trim();
            ctnCampID = "".equals( param ) ? null : param;
        }
        else
            if ( presentFields.contains( "CtnCampID" ) )
                ctnCampID = null;

        if ( attributeNames.contains( "CtnStageID" ) )
        {
            param = Utils.translateParam(context, request.getParameter( "CtnStageID" ) ).trim();
            ctnStageID = "".equals( param ) ? null : param;
        }
        else
            if ( presentFields.contains( "CtnStageID" ) )
                ctnStageID = null;

        if ( attributeNames.contains( "CtnFactLn" ) )
        {
            param = Utils.translateParam(context, request.getParameter( "CtnFactLn" ) ).trim();
            ctnFactLn = "".equals( param ) ? null : param;
        }
        else
            if ( presentFields.contains( "CtnFactLn" ) )
                ctnFactLn = null;

        if ( attributeNames.contains( "CtnNotes" ) )
        {
            param = Utils.translateParam(context, request.getParameter( "CtnNotes" ) ).trim();
            ctnNotes = "".equals( param ) ? null : param;
        }
        else
            if ( presentFields.contains( "CtnNotes" ) )
                ctnNotes = null;

    } // .. method populateStandardsFromRequest

// ------------------------------------------------------------------------
    /**
     * Populate the bean's fields from a given result set.
     * No call to the rs.next() method is performed.
     * @param rs The result set to read the fields from.
     * @exception SQLException if a column cannot be read.
     */
    @Override
    public void populateStandardsFromRS( ResultSet rs )
        throws SQLException, FrontlineException
    {
        // No rs.next() is called here, so the caller must already have the cursor on a row.
        // Strings are trimmed, but a blank column stays an empty string rather than null. The
        // string getters treat that empty string as unset and clear it to null when read.
        ctnID     = rs.getString( "CtnID" );
        ctnID     = ctnID    == null ? null : ctnID.trim();

        ctnNumUnits = rs.getInt( "CtnNumUnits" );
        // getInt returns 0 for an SQL NULL, so wasNull must be checked right after this read and
        // before any other column is read. Without it a NULL count would load as 0 and then be
        // saved back as 0.
        if ( rs.wasNull( ) )
            ctnNumUnits = Integer.MIN_VALUE;

        ctnCampID = rs.getString( "CtnCampID" );
        ctnCampID = ctnCampID == null ? null : ctnCampID.trim();

        ctnStageID = rs.getString( "CtnStageID" );
        ctnStageID = ctnStageID == null ? null : ctnStageID.trim();

        ctnFactLn = rs.getString( "CtnFactLn" );
        ctnFactLn = ctnFactLn == null ? null : ctnFactLn.trim();

        ctnNotes = rs.getString( "CtnNotes" );
        ctnNotes = ctnNotes == null ? null : ctnNotes.trim();

         ctnCreID = rs.getString( "CtnCreID" );
        ctnCreID     = ctnCreID    == null ? null : ctnCreID.trim();

        ctnModID = rs.getString( "CtnModID" );
        ctnModID     = ctnModID    == null ? null : ctnModID.trim();

        // getTimestamp returns null for an SQL NULL, and the date getters treat null as unset, so
        // dates need no sentinel value.
        ctnCrDt   = rs.getTimestamp( "CtnCrDt" );
        ctnUpd    = rs.getTimestamp( "CtnUpd" );

        ctnMbm = rs.getInt( "CtnMbm" );
        // Same wasNull check as for CtnNumUnits. It must stay directly after this column's getInt,
        // because wasNull only reports on the last column read.
        if ( rs.wasNull( ) )
            ctnMbm = Integer.MIN_VALUE;

        ctnMbs = rs.getInt( "CtnMbs" );
        if ( rs.wasNull( ) )
            ctnMbs = Integer.MIN_VALUE;

    } // .. method populateStandardsFromRS

// ------------------------------------------------------------------------
    /**
     * Callback run after deleting the bean. Empty here.
     *
     */
    @Override
    protected void postDelete( ) throws FrontlineException
    {
        // To be overriden in extending class.
    } // .. method postDelete

// ------------------------------------------------------------------------
    /**
     * Callback run after loading the bean. Empty here.
     *
     */
    @Override
    protected void postLoad( ) throws FrontlineException
    {
        // To be overriden in extending class.
    } // .. method postLoad

// ------------------------------------------------------------------------
    /**
     * Callback run after each insert or update of the bean. Empty here.
     *
     */
    @Override
    protected void postSave( ) throws FrontlineException
    {
        // To be overriden in extending class.
    } // .. method postSave

// ------------------------------------------------------------------------
    /**
     * Callback run before deleting the bean. Empty here.
     *
     */
    @Override
    protected void preDelete( ) throws FrontlineException
    {
        // To be overriden in extending class.
    } // .. method preDelete

// ------------------------------------------------------------------------
    /**
     * Callback run before loading the bean. Empty here.
     *
     */
    @Override
    protected void preLoad( ) throws FrontlineException
    {
        // To be overriden in extending class.
    } // .. method preLoad

// ------------------------------------------------------------------------
    /**
     * Callback run before each insert or update of the bean. Empty here.
     *
     */
    @Override
    protected void preSave( ) throws FrontlineException
    {
        // To be overriden in extending class.
    } // .. method preSave

// ------------------------------------------------------------------------
    /**
     * Append the bean's standard column names and their SQL values to the
     * given vectors. Unset fields are saved as SQL null.
     *
     */
    @Override
    protected void saveStandards(Vector columnNames,Vector columnValues) throws FrontlineException
    {
        // columnNames and columnValues are filled in step: the value for the name at index i sits
        // at index i of columnValues. Every branch below adds exactly one value after each name,
        // so keep each name and its value paired when adding or reordering columns. CtnID, the
        // creator and modifier IDs and the two dates are not appended here.
        columnNames.addElement( "CtnNumUnits" );
        // The unquoted text null is the SQL literal. Numbers go in unquoted through
        // String.valueOf, so a count of 12 is written as 12 and an unset count is written as null.
        if ( ctnNumUnits == Integer.MIN_VALUE )
            columnValues.addElement("null");
        else
            columnValues.addElement( String.valueOf(ctnNumUnits) );
        columnNames.addElement( "CtnCampID" );
        // Only non-null strings pass through Utils.formatToSQL. A null field skips it and becomes
        // the SQL literal null.
        if ( ctnCampID == null )
            columnValues.addElement("null");
        else
            columnValues.addElement( Utils.formatToSQL(context,ctnCampID) );
        columnNames.addElement( "CtnStageID" );
        if ( ctnStageID == null )
            columnValues.addElement("null");
        else
            columnValues.addElement( Utils.formatToSQL(context,ctnStageID) );
        columnNames.addElement( "CtnFactLn" );
        if ( ctnFactLn == null )
            columnValues.addElement("null");
        else
            columnValues.addElement( Utils.formatToSQL(context,ctnFactLn) );
        columnNames.addElement("CtnNotes");
        if ( ctnNotes == null )
            columnValues.addElement("null");
        else
            columnValues.addElement( Utils.formatToSQL(context,ctnNotes) );
        columnNames.addElement("CtnMbm");
        if ( ctnMbm == Integer.MIN_VALUE )
            columnValues.addElement("null");
        else
            columnValues.addElement( String.valueOf(ctnMbm) );
        columnNames.addElement("CtnMbs");
        if ( ctnMbs == Integer.MIN_VALUE )
            columnValues.addElement("null");
        else
            columnValues.addElement( String.valueOf(ctnMbs) );
    } // .. method saveStandards

// ------------------------------------------------------------------------
    /**
     * Set the instance's creation date.
     * @param newCtnCrDt The new creation date of the instance.
     *
     */
    @Override
    protected void setCrDt( Date newCtnCrDt )
    {
        // A null date is accepted and makes getCrDt and getCtnCrDt throw
        // FieldNotInitializedException.
        ctnCrDt = newCtnCrDt;
    } // .. method setCrDt

// ------------------------------------------------------------------------
    /**
     * Set the instance's creator ID field. Blank values become null.
     * @param newCtnCreID The new creator ID of the instance.
     *
     */
    @Override
    protected void setCreID( String newCtnCreID )
    {
        // The value is trimmed, and blank input stores null. This matches the getters, which treat
        // null and empty alike as unset.
        if ( newCtnCreID == null || "".equals( newCtnCreID.trim( ) ) )
            ctnCreID = null;
        else
        {
            ctnCreID = newCtnCreID.trim( );
        }
    } // .. method setCreID

// ------------------------------------------------------------------------
    /**
     * Set the instance's CtnCampID field. Blank values become null.
     * @param newCtnCampID The new value of the CtnCampID field.
     *
     */
    public void setCtnCampID( String newCtnCampID )
    {
        // Surrounding whitespace is dropped, so " A1 " is stored as A1, and whitespace alone
        // stores null.
        if (( newCtnCampID == null ) || ( "".equals( newCtnCampID.trim( ) ) ) )
            ctnCampID = null;
        else
            ctnCampID = newCtnCampID.trim( );
    } // .. method setCtnCampID

// ------------------------------------------------------------------------
    /**
     * Set the instance's creation date.
     * @param newCtnCrDt The new creation date of the instance.
     *
     */
    public void setCtnCrDt( Date newCtnCrDt )
    {
        ctnCrDt = newCtnCrDt;
    } // .. method setCtnCrDt
// ------------------------------------------------------------------------
    /**
     * Set the instance's creator ID field. Blank values become null.
     * @param newCtnCreID The new creator ID of the instance.
     *
     */
    public void setCtnCreID( String newCtnCreID )
    {
        if ( newCtnCreID == null || "".equals( newCtnCreID.trim( ) ) )
            ctnCreID = null;
        else
        {
            ctnCreID = newCtnCreID.trim( );
        }
    } // .. method setCtnCreID

// ------------------------------------------------------------------------
    /**
     * Set the instance's CtnFactLn field. Blank values become null.
     * @param newCtnFactLn The new value of the CtnFactLn field.
     *
     */
    public void setCtnFactLn( String newCtnFactLn )
    {
        if (( newCtnFactLn == null ) || ( "".equals( newCtnFactLn.trim( ) ) ) )
            ctnFactLn = null;
        else
            ctnFactLn = newCtnFactLn.trim( );
    } // .. method setCtnFactLn

// ------------------------------------------------------------------------
    /**
     * Set the instance's CtnID field. Blank values become null.
     * @param newCtnID The new identity value of the instance.
     *
     */
    public void setCtnID( String newCtnID )
    {
        // Same rule as setID; both write the primary key field.
        if ( newCtnID == null || "".equals( newCtnID.trim( ) ) )
            ctnID = null;
        else
            ctnID = newCtnID.trim( );
    } // .. method setCtnID

// ------------------------------------------------------------------------
    /**
     * Set the instance's CtnMbm field.
     * @param newCtnMbm The new value of the CtnMbm field.
     *
     */
    public void setCtnMbm( int newCtnMbm )
    {
        // No range check is made. Integer.MIN_VALUE stored here marks the field unset, and
        // getCtnMbm will then throw.
        ctnMbm = newCtnMbm;
    } // .. method setCtnMbm

// ------------------------------------------------------------------------
    /**
     * Set the instance's CtnMbs field.
     * @param newCtnMbs The new value of the CtnMbs field.
     *
     */
    public void setCtnMbs( int newCtnMbs )
    {
        // No range check is made. Integer.MIN_VALUE stored here marks the field unset, and
        // saveStandards writes it as null.
        ctnMbs = newCtnMbs;
    } // .. method setCtnMbs

// ------------------------------------------------------------------------
    /**
     * Set the instance's modifier ID field. Blank values become null.
     * @param newCtnModID Identity of the user who modified the instance.
     *
     */
    public void setCtnModID( String newCtnModID )
    {
        if ( newCtnModID == null || "".equals( newCtnModID.trim( ) ) )
            ctnModID = null;
        else
        {
            ctnModID = newCtnModID.trim( );
        }
    } // .. method setCtnModID
// ------------------------------------------------------------------------
    /**
     * Set the instance's CtnNotes field. Blank values become null.
     * @param newCtnNotes The new value of the CtnNotes field.
     *
     */
    public void setCtnNotes( String newCtnNotes )
    {
        if (( newCtnNotes == null ) || ( "".equals( newCtnNotes.trim( ) ) ) )
            ctnNotes = null;
        else
            ctnNotes = newCtnNotes.trim( );
    } // .. method setCtnNotes

// ------------------------------------------------------------------------
    /**
     * Set the instance's CtnNumUnits field.
     * @param newCtnNumUnits The new Number of Units value with which to
     * update the CtnNumUnits field of the instance.
     *
     */
    public void setCtnNumUnits( int newCtnNumUnits )
    {
        // No range check is made. Integer.MIN_VALUE stored here marks the count unset, and
        // saveStandards writes it as null.
        ctnNumUnits = newCtnNumUnits;
    } // .. method setCtnNumUnits

// ------------------------------------------------------------------------
    /**
     * Set the instance's CtnStageID field. Blank values become null.
     * @param newCtnStageID The new value of the CtnStageID field.
     *
     */
    public void setCtnStageID( String newCtnStageID )
    {
        if (( newCtnStageID == null ) || ( "".equals( newCtnStageID.trim( ) ) ) )
            ctnStageID = null;
        else
            ctnStageID = newCtnStageID.trim( );
    } // .. method setCtnStageID

// ------------------------------------------------------------------------
    /**
     * Set the instance's modification date.
     * @param newCtnUpd The new modification date of the instance.
     *
     */
    public void setCtnUpd( Date newCtnUpd )
    {
        // A null date is accepted and makes getUpd and getCtnUpd throw
        // FieldNotInitializedException.
        ctnUpd = newCtnUpd;
    } // .. method setCtnUpd

// ------------------------------------------------------------------------
///// "Inherited"
// ------------------------------------------------------------------------
    /**
     * Set the instance's unique Id field. Blank values become null.
     * @param newCtnID The new instance value with which to update
     * the CtnID field of the instance.
     *
     */
    @Override
    public void setID( String newCtnID )
    {
        // Same rule as setCtnID. A blank id leaves the key null, so getID will then throw.
        if ( newCtnID == null || "".equals( newCtnID.trim( ) ) )
            ctnID = null;
        else
            ctnID = newCtnID.trim( );
    } // .. method setID

// ------------------------------------------------------------------------
    /**
     * Set the instance's CtnMbm field.
     * @param newCtnMbm The new value of the CtnMbm field.
     *
     */
    protected void setMbm( int newCtnMbm )
    {
        // Writes the same field as setCtnMbm. Being protected, it is reachable only from
        // subclasses and this package.
        ctnMbm = newCtnMbm;
    } // .. method setMbm

// ------------------------------------------------------------------------
    /**
     * Set the instance's CtnMbs field.
     * @param newCtnMbs The new value of the CtnMbs field.
     *
     */
    protected void setMbs( int newCtnMbs )
    {
        // Writes the same field as setCtnMbs, with the same unset rule.
        ctnMbs = newCtnMbs;
    } // .. method setMbs

// ------------------------------------------------------------------------
    /**
     * Set the instance's modifier ID field. Blank values become null.
     * @param newCtnModID Identity of the user who modified the instance.
     *
     */
    @Override
    protected void setModID( String newCtnModID )
    {
        // Same rule as setCtnModID: trimmed, and blank input stores null.
        if ( newCtnModID == null || "".equals( newCtnModID.trim( ) ) )
            ctnModID = null;
        else
        {
            ctnModID = newCtnModID.trim( );
        }
    } // .. method setModID

// ------------------------------------------------------------------------
    /**
     * Set the instance's modification date.
     * @param newCtnUpd The new modification date of the instance.
     *
     */
    @Override
    protected void setUpd( Date newCtnUpd )
    {
        ctnUpd = newCtnUpd;
    } // .. method setUpd

} // .. class CategorizationBean
