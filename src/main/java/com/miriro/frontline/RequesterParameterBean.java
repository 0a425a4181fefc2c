/*
 * Maps one row of the RequesterParameter table onto a bean, keeping each column in a field where
 * null (strings, dates) or Integer.MIN_VALUE (ints) means "no value". Constructors fix the table
 * name, attach a FlContext or build one from an HttpSession, and can load a row right away through
 * populateFromID or populateFromRS. populateStandardsFromRS reads all thirteen columns, and
 * populateStandardsFromRequest copies six editable fields from submitted form parameters.
 * saveStandards turns eight fields back into parallel column-name and SQL-literal lists. Getters
 * throw FieldNotInitializedException instead of handing out a sentinel, and the static list and
 * listSummary overloads only supply defaults for the wider query methods they call.
 */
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

/*---------------------------------------------------------------------------*/

public class RequesterParameterBean
   extends BasicBean
   implements FrontlineLoadable
{

    /*---------------------------------------------------------------------------*/

    private static final Log logger = LogFactory.getLog( RequesterParameterBean.class );

    /**
     * String columns are kept trimmed, and null means no value; the setters and
     * populateStandardsFromRequest turn blank input into null, but populateStandardsFromRS only
     * trims, so a column holding spaces arrives here as "" until a getter normalizes it.
     */
    private String repID = null;
    private String repCaption = null;
    private String repTypID = null;
    private String repValue = null;
    private String repLookup = null;
    private String repAurID = null;
    /**
     * Integer.MIN_VALUE marks an unset or SQL NULL number for all three int fields; it can never
     * be kept as a real value, because saveStandards writes null for it and the getters throw on
     * it.
     */
    private int repNumber = Integer.MIN_VALUE;
    private String repCreID = null;
    private String repModID = null;
    /**
     * Both dates stay null until populateStandardsFromRS or a setter fills them; saveStandards
     * never writes them, nor the ID, creator or modifier fields.
     */
    private Date repCrDt = null;
    private Date repUpd = null;
    private int repMbm = Integer.MIN_VALUE;
    private int repMbs = Integer.MIN_VALUE;

    /*---------------------------------------------------------------------------*/

    public RequesterParameterBean()
       throws FrontlineException
    {
        // Every constructor sets the table name first; the list and listSummary overloads below
        // pass the same literal explicitly.
        SQL_TABLE_NAME = "RequesterParameter";
    }

    /*---------------------------------------------------------------------------*/

    public RequesterParameterBean( FlContext thisContext )
       throws FrontlineException
    {
        // Besides the table name, only the context is set here; no row is loaded, so every field
        // keeps its sentinel until populated or set.
        SQL_TABLE_NAME = "RequesterParameter";
        context = thisContext;
    }

    /*---------------------------------------------------------------------------*/

    public RequesterParameterBean( String id, FlContext thisContext )
       throws FrontlineException, AccessDeniedException
    {
        // The context is assigned before populateFromID runs, so the load sees it.
        SQL_TABLE_NAME = "RequesterParameter";
        context = thisContext;
        try
        {
            populateFromID(id);
        }
        catch ( FrontlineException fe )
        {
            // Only FrontlineException is wrapped, with the cause's message appended in
            // parentheses; for id "42" the text ends "with id = 42 (cause)". AccessDeniedException
            // passes through unchanged.
            throw new FrontlineException
                ("[RequesterParameterBean.populateFromRS()] unable to initialize bean " +
                 "with id = " + id + " (" + fe.getMessage() + ")" );
        }
    }

    /*---------------------------------------------------------------------------*/

    public RequesterParameterBean( String id, HttpSession thisSession )
       throws FrontlineException, AccessDeniedException
    {
        // Both session and context must be in place before populateFromID; initializeContext
        // builds the context from the session.
        SQL_TABLE_NAME = "RequesterParameter";
        session = thisSession;
        initializeContext( thisSession );
        try
        {
            populateFromID(id);
        }
        catch ( FrontlineException fe )
        {
            // Same wrapping as the FlContext variant: the id and the cause's message go into the
            // new exception, and access denials propagate untouched.
            throw new FrontlineException
                ("[RequesterParameterBean.populateFromRS()] unable to initialize bean " +
                 "with id = " + id + " (" + fe.getMessage() + ")" );
        }
    }

    /*---------------------------------------------------------------------------*/

    public RequesterParameterBean( ResultSet rs, FlContext thisContext )
       throws FrontlineException, AccessDeniedException
    {
        // Like the id constructors, the context is attached before any row is read.
        SQL_TABLE_NAME = "RequesterParameter";
        context = thisContext;
        try
        {
            // A SQLException while reading the row is logged here and rethrown as a
            // FrontlineException, so no partially filled bean reaches the caller.
            // FrontlineException and AccessDeniedException
            // still propagate.
            populateFromRS(rs);
        }
        catch ( SQLException sqle )
        {
            // All three details are logged because the rethrown FrontlineException keeps only the
            // message text, losing SQLState and vendor code.
            logger.error( "[RequesterParameterBean] SQLException : " + sqle.getMessage() );
            logger.error( "[RequesterParameterBean] SQLState : " + sqle.getSQLState() );
            logger.error( "[RequesterParameterBean] Vendor : " + sqle.getErrorCode() );
            throw new FrontlineException
                ( "[RequesterParameterBean] unable to initialize bean from result set (" +
                  sqle.getMessage() + ")" );
        }
    }

    /*---------------------------------------------------------------------------*/

    public RequesterParameterBean( ResultSet rs, HttpSession thisSession )
       throws FrontlineException, AccessDeniedException
    {
        // Session-based counterpart of the ResultSet constructor; the context is derived before
        // the row is read.
        SQL_TABLE_NAME = "RequesterParameter";
        session = thisSession;
        initializeContext( thisSession );
        try
        {
            // Same as the FlContext variant: SQLException is logged and rethrown as a
            // FrontlineException.
            populateFromRS(rs);
        }
        catch ( SQLException sqle )
        {
            // Logged before conversion for the same reason as the FlContext variant: only the
            // message survives in the new exception.
            logger.error( "[RequesterParameterBean] SQLException : " + sqle.getMessage() );
            logger.error( "[RequesterParameterBean] SQLState : " + sqle.getSQLState() );
            logger.error( "[RequesterParameterBean] Vendor : " + sqle.getErrorCode() );
            throw new FrontlineException
                ( "[RequesterParameterBean] unable to initialize bean from result set (" +
                  sqle.getMessage() + ")" );
        }
    }

    /*---------------------------------------------------------------------------*/

    public RequesterParameterBean( HttpSession thisSession )
       throws FrontlineException
    {
        // Attaches a session and derived context without loading anything; fields stay at their
        // sentinels.
        SQL_TABLE_NAME = "RequesterParameter";
        session = thisSession;
        initializeContext( thisSession );
    }

    /*---------------------------------------------------------------------------*/

    public Date getCrDt()
       throws FieldNotInitializedException
    {
        // Reads the same field as getRepCrDt; a null date is reported as uninitialized instead of
        // being returned.
        if ( repCrDt != null )
        { return repCrDt; }
        else
        { throw new FieldNotInitializedException( "RepCrDt" ); }
    }
    
    /*---------------------------------------------------------------------------*/
    
    public String getCreID()
       throws FieldNotInitializedException
    {
        // Blank counts as unset; before throwing, an empty value is reset to null, so this getter
        // can change the bean's state.
        if (( repCreID != null ) && ( !"".equals( repCreID )))
        { return repCreID; }
        else
        { repCreID = null; throw new FieldNotInitializedException( "RepCreID" );}
    }

    /*---------------------------------------------------------------------------*/

    public String getID()
       throws FieldNotInitializedException
    {
        // Same field and rule as getRepID: null or "" throws, and "" is first normalized to null.
        if (( repID != null ) && ( !"".equals( repID )))
        { return repID; }
        else
        { repID = null; throw new FieldNotInitializedException( "RepID" );}
    }

    /*---------------------------------------------------------------------------*/

    public int getMbm()
       throws FieldNotInitializedException
    {
        // A value set to Integer.MIN_VALUE through setMbm or setRepMbm reads as uninitialized,
        // since the sentinel is the only test.
        if ( repMbm != Integer.MIN_VALUE )
        { return repMbm; }
        else
        { throw new FieldNotInitializedException( "RepMbm" );}
    }

    /*---------------------------------------------------------------------------*/

    public int getMbs()
       throws FieldNotInitializedException
    {
        // Same sentinel rule as getMbm, applied to repMbs; shares its field with getRepMbs.
        if ( repMbs != Integer.MIN_VALUE )
        { return repMbs; }
        else
        { throw new FieldNotInitializedException( "RepMbs" );}
    }

    /*---------------------------------------------------------------------------*/

    public String getModID()
       throws FieldNotInitializedException
    {
        // Empty modifier id is cleared to null and reported as uninitialized, like the other
        // string getters.
        if (( repModID != null ) && ( !"".equals( repModID )))
        { return repModID; }
        else
        { repModID = null; throw new FieldNotInitializedException( "RepModID" );}
    }
    
    /*---------------------------------------------------------------------------*/

    public String getRepAurID()
       throws FieldNotInitializedException
    {
        // A blank-trimmed value from populateStandardsFromRS, e.g. "   " stored as "", throws here
        // and is reset to null.
        if (( repAurID != null ) && ( !"".equals( repAurID )))
        { return repAurID; }
        else
        { repAurID = null; throw new FieldNotInitializedException( "RepAurID" );}
    }

    /*---------------------------------------------------------------------------*/

    public String getRepCaption()
       throws FieldNotInitializedException
    {
        // The reset to null matters for saving: a caption of "" would reach Utils.formatToSQL in
        // saveStandards, whereas after this getter throws it becomes null and saveStandards writes
        // the literal "null".
        if (( repCaption != null ) && ( !"".equals( repCaption )))
        { return repCaption; }
        else
        { repCaption = null; throw new FieldNotInitializedException( "RepCaption" );}
    }
    
    /*---------------------------------------------------------------------------*/

    public Date getRepCrDt()
       throws FieldNotInitializedException
    {
        // Identical to getCrDt; a null creation date throws rather than returning null.
        if ( repCrDt != null )
        { return repCrDt; }
        else
        { throw new FieldNotInitializedException( "RepCrDt" ); }
    }
    
    /*---------------------------------------------------------------------------*/
    
    public String getRepCreID()
       throws FieldNotInitializedException
    {
        // Identical logic to getCreID on the same field.
        if (( repCreID != null ) && ( !"".equals( repCreID )))
        { return repCreID; }
        else
        { repCreID = null; throw new FieldNotInitializedException( "RepCreID" );}
    }

    /*---------------------------------------------------------------------------*/

    public String getRepID()
       throws FieldNotInitializedException
    {
        // Identical logic to getID; an id that trims to "" in the database is treated as missing.
        if (( repID != null ) && ( !"".equals( repID )))
        { return repID; }
        else
        { repID = null; throw new FieldNotInitializedException( "RepID" );}
    }
    
    /*---------------------------------------------------------------------------*/
    
    public String getRepLookup()
       throws FieldNotInitializedException
    {
        // Same rule as the other string getters: null or "" throws, and "" is reset to null first.
        if (( repLookup != null ) && ( !"".equals( repLookup )))
        { return repLookup; }
        else
        { repLookup = null; throw new FieldNotInitializedException( "RepLookup" );}
    }

    /*---------------------------------------------------------------------------*/

    public int getRepMbm()
       throws FieldNotInitializedException
    {
        // Mirrors getMbm on the same field.
        if ( repMbm != Integer.MIN_VALUE )
        { return repMbm; }
        else
        { throw new FieldNotInitializedException( "RepMbm" );}
    }

    /*---------------------------------------------------------------------------*/

    public int getRepMbs()
       throws FieldNotInitializedException
    {
        // Mirrors getMbs on the same field.
        if ( repMbs != Integer.MIN_VALUE )
        { return repMbs; }
        else
        { throw new FieldNotInitializedException( "RepMbs" );}
    }

    /*---------------------------------------------------------------------------*/

    public String getRepModID()
       throws FieldNotInitializedException
    {
        // Mirrors getModID on the same field.
        if (( repModID != null ) && ( !"".equals( repModID )))
        { return repModID; }
        else
        { repModID = null; throw new FieldNotInitializedException( "RepModID" );}
    }
    
    /*---------------------------------------------------------------------------*/

    public int getRepNumber()
       throws FieldNotInitializedException
    {
        // Throws when the column was SQL NULL, when the form sent a blank number, or when the
        // field was never filled; all three leave Integer.MIN_VALUE.
        if ( repNumber != Integer.MIN_VALUE )
        { return repNumber; }
        else
        { throw new FieldNotInitializedException( "RepNumber" );}
    }
    
    /*---------------------------------------------------------------------------*/

    public String getRepTypID()
       throws FieldNotInitializedException
    {
        // Same blank-as-unset rule, with "" reset to null before throwing.
        if (( repTypID != null ) && ( !"".equals( repTypID )))
        { return repTypID; }
        else
        { repTypID = null; throw new FieldNotInitializedException( "RepTypID" );}
    }

    /*---------------------------------------------------------------------------*/

    public Date getRepUpd()
       throws FieldNotInitializedException
    {
        // Reads the same field as getUpd; null means the update timestamp was never loaded or set.
        if ( repUpd != null )
        { return repUpd; }
        else
        { throw new FieldNotInitializedException( "RepUpd" ); }
    }

    /*---------------------------------------------------------------------------*/

    public String getRepValue()
       throws FieldNotInitializedException
    {
        // Blank value is treated as unset and normalized to null, which also changes what
        // saveStandards writes for RepValue.
        if (( repValue != null ) && ( !"".equals( repValue )))
        { return repValue; }
        else
        { repValue = null; throw new FieldNotInitializedException( "RepValue" );}
    }
    
    /*---------------------------------------------------------------------------*/
    
    public Date getUpd()
       throws FieldNotInitializedException
    {
        // Identical to getRepUpd on the same field.
        if ( repUpd != null )
        { return repUpd; }
        else
        { throw new FieldNotInitializedException( "RepUpd" ); }
    }

    
    /*---------------------------------------------------------------------------*/

    public static Vector list( FlContext thisContext )
       throws SyntaxException, FrontlineException
    { return list( thisContext, "RequesterParameter", (String[][]) null, null, 0, 0, false ); }

    /*---------------------------------------------------------------------------*/

    public static Vector list( FlContext thisContext, String[][] wh )
       throws SyntaxException, FrontlineException
    { return list( thisContext, "RequesterParameter", wh, null, 0, 0, false ); }

    /*---------------------------------------------------------------------------*/

    public static Vector list( FlContext thisContext, String[][] wh,
                               String[] ob ) throws SyntaxException, FrontlineException
    { return list( thisContext, "RequesterParameter", wh, ob, 0, 0, false ); }

    /*---------------------------------------------------------------------------*/

    public static Vector list( FlContext thisContext, String[][] wh,
                               String[] ob, int initIndex, int nbEntries )
       throws SyntaxException, FrontlineException
    { return list( thisContext, "RequesterParameter", wh, ob, initIndex, nbEntries, false ); }

    /*---------------------------------------------------------------------------*/

    public static Vector list( FlContext thisContext, String[][] wh,
                               String[] ob, int initIndex, int nbEntries,
                               boolean andThenOr )
       throws SyntaxException, FrontlineException
    { return list( thisContext, "RequesterParameter", wh, ob, initIndex, nbEntries, andThenOr ); }


    /*---------------------------------------------------------------------------*/

    public static Vector list( FlContext thisContext, String[][] wh,
                               String[] ob, boolean andThenOr )
       throws SyntaxException, FrontlineException
    { return list( thisContext, "RequesterParameter", wh, ob, 0, 0, andThenOr ); }

    /*---------------------------------------------------------------------------*/

    public static Vector list( FlContext thisContext, String[][] wh,
                               int initIndex, int nbEntries )
       throws SyntaxException, FrontlineException
    { return list( thisContext, "RequesterParameter", wh, null, initIndex, nbEntries, false ); }

    /*---------------------------------------------------------------------------*/

    public static Vector list( FlContext thisContext, String[][] wh,
                               int initIndex, int nbEntries, boolean andThenOr )
       throws SyntaxException, FrontlineException
    { return list( thisContext, "RequesterParameter", wh, null, initIndex, nbEntries, andThenOr ); }

    /*---------------------------------------------------------------------------*/

    public static Vector list( FlContext thisContext, String[][] wh,
                               boolean andThenOr )
       throws SyntaxException, FrontlineException
    { return list( thisContext, "RequesterParameter", wh, null, 0, 0, andThenOr ); }


    /*---------------------------------------------------------------------------*/

    public static Vector list( FlContext thisContext, String[] ob )
       throws SyntaxException, FrontlineException
    { return list( thisContext, "RequesterParameter", (String [][])null, ob, 0, 0, false ); }

    /*---------------------------------------------------------------------------*/

    public static Vector list( FlContext thisContext, String[] ob,
                               int initIndex, int nbEntries )
       throws SyntaxException, FrontlineException
    { return list( thisContext, "RequesterParameter", (String [][])null, ob, initIndex, nbEntries, false ); }

    /*---------------------------------------------------------------------------*/

    public static Vector list( FlContext thisContext, int initIndex, int nbEntries )
       throws SyntaxException, FrontlineException
    { return list( thisContext, "RequesterParameter", (String [][])null, null, initIndex, nbEntries, false ); }

    /*---------------------------------------------------------------------------*/

    public static Vector list( HttpSession thisSession )
       throws SyntaxException, FrontlineException
    { return list( thisSession, "RequesterParameter", (String[][]) null, null, 0, 0, false ); }

    /*---------------------------------------------------------------------------*/

    public static Vector list( HttpSession thisSession, String[][] wh )
       throws SyntaxException, FrontlineException
    { return list( thisSession, "RequesterParameter", wh, null, 0, 0, false ); }

    /*---------------------------------------------------------------------------*/

    public static Vector list( HttpSession thisSession, String[][] wh,
                               String[] ob ) throws SyntaxException, FrontlineException
    { return list( thisSession, "RequesterParameter", wh, ob, 0, 0, false ); }

    /*---------------------------------------------------------------------------*/

    public static Vector list( HttpSession thisSession, String[][] wh,
                               String[] ob, int initIndex, int nbEntries )
       throws SyntaxException, FrontlineException
    { return list( thisSession, "RequesterParameter", wh, ob, initIndex, nbEntries, false ); }

    /*---------------------------------------------------------------------------*/

    public static Vector list( HttpSession thisSession, String[][] wh,
                               String[] ob, int initIndex, int nbEntries,
                               boolean andThenOr )
       throws SyntaxException, FrontlineException
    { return list( thisSession, "RequesterParameter", wh, ob, initIndex, nbEntries, andThenOr ); }


    /*---------------------------------------------------------------------------*/

    public static Vector list( HttpSession thisSession, String[][] wh,
                               String[] ob, boolean andThenOr )
       throws SyntaxException, FrontlineException
    { return list( thisSession, "RequesterParameter", wh, ob, 0, 0, andThenOr ); }

    /*---------------------------------------------------------------------------*/

    public static Vector list( HttpSession thisSession, String[][] wh,
                               int initIndex, int nbEntries )
       throws SyntaxException, FrontlineException
    { return list( thisSession, "RequesterParameter", wh, null, initIndex, nbEntries, false ); }

    /*---------------------------------------------------------------------------*/

    public static Vector list( HttpSession thisSession, String[][] wh,
                               int initIndex, int nbEntries, boolean andThenOr )
       throws SyntaxException, FrontlineException
    { return list( thisSession, "RequesterParameter", wh, null, initIndex, nbEntries, andThenOr ); }

    /*---------------------------------------------------------------------------*/

    public static Vector list( HttpSession thisSession, String[][] wh,
                               boolean andThenOr )
       throws SyntaxException, FrontlineException
    { return list( thisSession, "RequesterParameter", wh, null, 0, 0, andThenOr ); }


    /*---------------------------------------------------------------------------*/

    public static Vector list( HttpSession thisSession, String[] ob )
       throws SyntaxException, FrontlineException
    { return list( thisSession, "RequesterParameter", (String [][])null, ob, 0, 0, false ); }

    /*---------------------------------------------------------------------------*/

    public static Vector list( HttpSession thisSession, String[] ob,
                               int initIndex, int nbEntries )
       throws SyntaxException, FrontlineException
    { return list( thisSession, "RequesterParameter", (String [][])null, ob, initIndex, nbEntries, false ); }

    /*---------------------------------------------------------------------------*/

    public static Vector list( HttpSession thisSession, int initIndex, int nbEntries )
       throws SyntaxException, FrontlineException
    { return list( thisSession, "RequesterParameter", (String [][])null, null, initIndex, nbEntries, false ); }

    /*---------------------------------------------------------------------------*/


    public static Vector listSummary( FlContext thisContext, String[] fields )
       throws SyntaxException, FrontlineException
    { return listSummary( thisContext, "RequesterParameter", fields, (String[][]) null, null, 0, 0, false ); }

    /*---------------------------------------------------------------------------*/

    public static Vector listSummary( FlContext thisContext, String[] fields, 
                                      String[][] wh )
       throws SyntaxException, FrontlineException
    { return listSummary( thisContext, "RequesterParameter", fields, wh, null, 0, 0, false ); }

    /*---------------------------------------------------------------------------*/

    public static Vector listSummary( FlContext thisContext, String[] fields, 
                                      String[][] wh, String[] ob )
       throws SyntaxException, FrontlineException
    { return listSummary( thisContext, "RequesterParameter", fields, wh, ob, 0, 0, false ); }

    /*---------------------------------------------------------------------------*/

    public static Vector listSummary( FlContext thisContext, String[] fields, 
                                      String[][] wh, String[] ob, int initIndex,
                                      int nbEntries )
       throws SyntaxException, FrontlineException
    { 
        // Fills only andThenOr with false; the table name is fixed and the other arguments pass
        // through unchanged.
        return listSummary( thisContext, "RequesterParameter", fields, wh, ob, initIndex,
                            nbEntries, false );
    }

    /*---------------------------------------------------------------------------*/

    public static Vector listSummary( FlContext thisContext, String[] fields, 
                                      String[][] wh, String[] ob, int initIndex,
                                      int nbEntries, boolean andThenOr )
       throws SyntaxException, FrontlineException
    {
        // Passes everything through with the table name inserted; this is the fullest FlContext
        // form of listSummary.
        return listSummary( thisContext, "RequesterParameter", fields, wh, ob, initIndex,
                            nbEntries, andThenOr );
    }

    /*---------------------------------------------------------------------------*/

    public static Vector listSummary( FlContext thisContext, String[] fields, 
                                      String[][] wh, String[] ob, 
                                      boolean andThenOr )
       throws SyntaxException, FrontlineException
    {
        // Passing 0 and 0 for initIndex and nbEntries gives the same paging values as the
        // overloads that take no paging at all.
        return listSummary( thisContext, "RequesterParameter", fields, wh, ob, 0, 0,
                            andThenOr );
    }

    /*---------------------------------------------------------------------------*/


    public static Vector listSummary( FlContext thisContext, String[] fields,
                                      String[][] wh, int initIndex, int nbEntries )
       throws SyntaxException, FrontlineException
    {
       // The order-by argument is null here, so sorting is left to whatever the called method does
       // without one.
       return listSummary( thisContext, "RequesterParameter", fields, wh, null, initIndex,
                           nbEntries, false );
    }

    /*---------------------------------------------------------------------------*/

    public static Vector listSummary( FlContext thisContext, String[] fields,
                                      String[][] wh, int initIndex, int nbEntries,
                                      boolean andThenOr )
       throws SyntaxException, FrontlineException
    {
       // Same as the previous overload but lets the caller choose andThenOr.
       return listSummary( thisContext, "RequesterParameter", fields, wh, null, initIndex,
                           nbEntries, andThenOr );
    }

    /*---------------------------------------------------------------------------*/

    public static Vector listSummary( FlContext thisContext, String[] fields,
                                      String[][] wh, 
                                      boolean andThenOr )
       throws SyntaxException, FrontlineException
    {
        // No ordering and 0/0 paging, with only fields, where clause and andThenOr supplied.
        return listSummary( thisContext, "RequesterParameter", fields, wh, null, 0, 0,
                            andThenOr );
    }

    /*---------------------------------------------------------------------------*/

    public static Vector listSummary( FlContext thisContext, String[] fields, 
                                      String[] ob )
       throws SyntaxException, FrontlineException
    {
        // The cast gives the null where-clause argument the type String[][], so it fills the same
        // parameter slot that wh fills in the other overloads.
        return listSummary( thisContext, "RequesterParameter", fields, (String[][]) null,
                            ob, 0, 0, false );
    }

    /*---------------------------------------------------------------------------*/

    public static Vector listSummary( FlContext thisContext, String[] fields, 
                                      String[] ob, int initIndex, int nbEntries )
       throws SyntaxException, FrontlineException
    {
        // No where clause; ordering and paging come from the caller and andThenOr defaults to
        // false.
        return listSummary( thisContext, "RequesterParameter", fields, (String[][]) null,
                            ob, initIndex, nbEntries, false );
    }

    /*---------------------------------------------------------------------------*/

    public static Vector listSummary( FlContext thisContext, String[] fields, int initIndex,
                                      int nbEntries )
       throws SyntaxException, FrontlineException
    {
        // Neither where clause nor ordering; only the selected fields and the paging window reach
        // the call.
        return listSummary( thisContext, "RequesterParameter", fields, (String[][]) null,
                            null, initIndex, nbEntries, false );
    }

    /*---------------------------------------------------------------------------*/

    public static Vector listSummary( HttpSession thisSession, String[] fields )
       throws SyntaxException, FrontlineException
    { return listSummary( thisSession, "RequesterParameter", fields, (String[][]) null, null, 0, 0, false ); }

    /*---------------------------------------------------------------------------*/

    public static Vector listSummary( HttpSession thisSession, String[] fields, 
                                      String[][] wh )
       throws SyntaxException, FrontlineException
    { return listSummary( thisSession, "RequesterParameter", fields, wh, null, 0, 0, false ); }

    /*---------------------------------------------------------------------------*/

    public static Vector listSummary( HttpSession thisSession, String[] fields, 
                                      String[][] wh, String[] ob )
       throws SyntaxException, FrontlineException
    { return listSummary( thisSession, "RequesterParameter", fields, wh, ob, 0, 0, false ); }

    /*---------------------------------------------------------------------------*/

    public static Vector listSummary( HttpSession thisSession, String[] fields, 
                                      String[][] wh, String[] ob, int initIndex,
                                      int nbEntries )
       throws SyntaxException, FrontlineException
    { 
        // Session counterpart of the six-argument FlContext overload; andThenOr defaults to false.
        return listSummary( thisSession, "RequesterParameter", fields, wh, ob, initIndex,
                            nbEntries, false );
    }

    /*---------------------------------------------------------------------------*/

    public static Vector listSummary( HttpSession thisSession, String[] fields, 
                                      String[][] wh, String[] ob, int initIndex,
                                      int nbEntries, boolean andThenOr )
       throws SyntaxException, FrontlineException
    {
        // Fullest session form of listSummary; everything passes through with the table name
        // inserted.
        return listSummary( thisSession, "RequesterParameter", fields, wh, ob, initIndex,
                            nbEntries, andThenOr );
    }

    /*---------------------------------------------------------------------------*/

    public static Vector listSummary( HttpSession thisSession, String[] fields, 
                                      String[][] wh, String[] ob, 
                                      boolean andThenOr )
       throws SyntaxException, FrontlineException
    {
        // Paging defaults to 0 and 0, as in the other overloads that take no paging arguments.
        return listSummary( thisSession, "RequesterParameter", fields, wh, ob, 0, 0,
                            andThenOr );
    }

    /*---------------------------------------------------------------------------*/


    public static Vector listSummary( HttpSession thisSession, String[] fields,
                                      String[][] wh, int initIndex, int nbEntries )
       throws SyntaxException, FrontlineException
    {
       // The order-by argument is null and andThenOr defaults to false.
       return listSummary( thisSession, "RequesterParameter", fields, wh, null, initIndex,
                           nbEntries, false );
    }

    /*---------------------------------------------------------------------------*/

    public static Vector listSummary( HttpSession thisSession, String[] fields,
                                      String[][] wh, int initIndex, int nbEntries,
                                      boolean andThenOr )
       throws SyntaxException, FrontlineException
    {
       // Like the previous overload with andThenOr supplied by the caller.
       return listSummary( thisSession, "RequesterParameter", fields, wh, null, initIndex,
                           nbEntries, andThenOr );
    }

    /*---------------------------------------------------------------------------*/

    public static Vector listSummary( HttpSession thisSession, String[] fields,
                                      String[][] wh, 
                                      boolean andThenOr )
       throws SyntaxException, FrontlineException
    {
        // No ordering and 0/0 paging; only fields, where clause and andThenOr are forwarded.
        return listSummary( thisSession, "RequesterParameter", fields, wh, null, 0, 0,
                            andThenOr );
    }

    /*---------------------------------------------------------------------------*/

    public static Vector listSummary( HttpSession thisSession, String[] fields, 
                                      String[] ob )
       throws SyntaxException, FrontlineException
    {
        // The null where clause is cast to String[][] to sit in the same slot as wh in the other
        // overloads.
        return listSummary( thisSession, "RequesterParameter", fields, (String[][]) null,
                            ob, 0, 0, false );
    }

    /*---------------------------------------------------------------------------*/

    public static Vector listSummary( HttpSession thisSession, String[] fields, 
                                      String[] ob, int initIndex, int nbEntries )
       throws SyntaxException, FrontlineException
    {
        // No where clause; caller-chosen ordering and paging with andThenOr false.
        return listSummary( thisSession, "RequesterParameter", fields, (String[][]) null,
                            ob, initIndex, nbEntries, false );
    }

    /*---------------------------------------------------------------------------*/

    public static Vector listSummary( HttpSession thisSession, String[] fields, int initIndex,
                                      int nbEntries )
       throws SyntaxException, FrontlineException
    {
        // Only the fields and paging window are forwarded; where clause and ordering are both
        // null.
        return listSummary( thisSession, "RequesterParameter", fields, (String[][]) null,
                            null, initIndex, nbEntries, false );
    }

    /*---------------------------------------------------------------------------*/

    public void populateStandardsFromRequest( HttpServletRequest request )
       throws FrontlineException
    {

        // All submitted names are collected into a Vector below so that each field can be tested
        // with contains().
        Enumeration names = request.getParameterNames();

        // The separator used to split $$presentFields comes from the form itself; if translation
        // gives null, "|" is used.
        String multivalSeparator = Utils.translateParam(context,request.getParameter(
            "$$multivalSeparator")); // Multiple values separator
        if ( multivalSeparator == null ) {
            multivalSeparator = "|";
        }
        // Lists the fields the form declares it shows, e.g. "RepCaption|RepValue" with separator
        // "|" gives [RepCaption, RepValue]; a declared field that the browser did not submit is
        // then cleared rather than left unchanged.
        Vector presentFields =
            Utils.explodeList(Utils.translateParam( context,request.getParameter(
            "$$presentFields")),multivalSeparator); // List of fields present in the form


        Vector attributeNames = new Vector();

        String param = null;

        // Copies the enumeration because an Enumeration can be walked only once and offers no
        // membership test.
        while ( names.hasMoreElements() )
        {

            attributeNames.addElement(names.nextElement());

        }


        // Three cases apply to each field: submitted gives the trimmed value, or null if blank;
        // declared in $$presentFields but not submitted gives null; neither leaves the current
        // value untouched. Example: "  abc " becomes "abc" and "   " becomes null.
        if ( attributeNames.contains( "RepCaption" ) )
        {

            // The trim runs on the result of Utils.translateParam, so a submitted parameter is
            // expected to translate to a non-null string.
            param = Utils.translateParam( context,request.getParameter( "RepCaption" )).trim();
            repCaption = param.equals( "" ) ? null : param;

        }

        else if ( presentFields.contains( "RepCaption" ) )
        {

            repCaption = null;

        }

        // Same three-way rule as RepCaption, applied to the type id.
        if ( attributeNames.contains( "RepTypID" ) )
        {

            param = Utils.translateParam( context,request.getParameter( "RepTypID" )).trim();
            repTypID = param.equals( "" ) ? null : param;

        }

        else if ( presentFields.contains( "RepTypID" ) )
        {

            repTypID = null;

        }

        // Same rule for the value; a blank submission clears the stored value to null.
        if ( attributeNames.contains( "RepValue" ) )
        {

            param = Utils.translateParam( context,request.getParameter( "RepValue" )).trim();
            repValue = param.equals( "" ) ? null : param;

        }

        else if ( presentFields.contains( "RepValue" ) )
        {

            repValue = null;

        }

        // Same rule for the lookup field.
        if ( attributeNames.contains( "RepLookup" ) )
        {

            param = Utils.translateParam( context,request.getParameter( "RepLookup" )).trim();
            repLookup = param.equals( "" ) ? null : param;

        }

        else if ( presentFields.contains( "RepLookup" ) )
        {

            repLookup = null;

        }

        // Last of the string fields handled here; RepID, RepCreID and RepModID are never taken
        // from the request.
        if ( attributeNames.contains( "RepAurID" ) )
        {

            param = Utils.translateParam( context,request.getParameter( "RepAurID" )).trim();
            repAurID = param.equals( "" ) ? null : param;

        }

        else if ( presentFields.contains( "RepAurID" ) )
        {

            repAurID = null;

        }



        // The number follows the same three-way rule, with Integer.MIN_VALUE in place of null for
        // blank or declared-but-absent input.
        if ( attributeNames.contains( "RepNumber" ) )
        {

            param = Utils.translateParam( context,request.getParameter( "RepNumber" )).trim();
            try
            {
                // Parsing goes through Utils.formatNumberFromWeb with the session, and only the
                // int part of the returned number is kept.
                repNumber = param.equals( "" ) ? Integer.MIN_VALUE :
                Utils.formatNumberFromWeb( session, param ).intValue();
            }
            catch( ParseException pe )
            {
                // If parsing fails the assignment never happens, so repNumber keeps its previous
                // value; the new message does not carry the ParseException text.
                throw new FrontlineException
                    ( "Cannot parse repNumber field value as a Number" );
            }

        }

        else if ( presentFields.contains( "RepNumber" ) )
        {

            // Declared but absent clears the number to the sentinel, which saveStandards writes as
            // null.
            repNumber = Integer.MIN_VALUE;

        }

    }
    /*---------------------------------------------------------------------------*/


    public void populateStandardsFromRS( ResultSet rs )
       throws SQLException, FrontlineException
    {
    // get the field ID
        repID = rs.getString("RepID");
        // Trimmed when present; a value of only spaces becomes "" here, not null, unlike the
        // setters.
        repID = (repID==null) ? null : repID.trim();

    // get the field Caption
        repCaption = rs.getString("RepCaption");
        // Same trim-but-keep-null handling as RepID.
        repCaption = (repCaption==null) ? null : repCaption.trim();

    // get the field TypID
        repTypID = rs.getString("RepTypID");
        // Same trim-but-keep-null handling.
        repTypID = (repTypID==null) ? null : repTypID.trim();

    // get the field Value
        repValue = rs.getString("RepValue");
        // Same trim-but-keep-null handling for the value column.
        repValue = (repValue==null) ? null : repValue.trim();

    // get the field Lookup
        repLookup = rs.getString("RepLookup");
        // Same trim-but-keep-null handling for the lookup column.
        repLookup = (repLookup==null) ? null : repLookup.trim();

        // get the field AurID
        repAurID = rs.getString("RepAurID");
        // Same trim-but-keep-null handling.
        repAurID = (repAurID==null) ? null : repAurID.trim();

    // get the field Number
        repNumber = rs.getInt("RepNumber");
        // getInt returns 0 for SQL NULL, so wasNull must be checked right after it and before the
        // next column is read; NULL then becomes Integer.MIN_VALUE instead of a real 0.
        if ( rs.wasNull() ) { repNumber = Integer.MIN_VALUE; }

    // get the field CreID
        repCreID = rs.getString("RepCreID");
        // Same trim-but-keep-null handling for the creator id.
        repCreID = (repCreID==null) ? null : repCreID.trim();

    // get the field ModID
        repModID = rs.getString("RepModID");
        // Trimmed like the others; the two timestamp columns read next are stored as returned,
        // with SQL NULL giving null.
        repModID = (repModID==null) ? null : repModID.trim();

    // get the field CrDt
        repCrDt = rs.getTimestamp("RepCrDt");


    // get the field Upd
        repUpd = rs.getTimestamp("RepUpd");


    // get the field Mbm
        repMbm = rs.getInt("RepMbm");
        // Same NULL-to-sentinel mapping as RepNumber; the wasNull check must stay directly after
        // this getInt.
        if ( rs.wasNull() ) { repMbm = Integer.MIN_VALUE; }

    // get the field Mbs
        repMbs = rs.getInt("RepMbs");
        // Same mapping for the last column; every other column has already been read by this
        // point.
        if ( rs.wasNull() ) { repMbs = Integer.MIN_VALUE; }

    }

    /*---------------------------------------------------------------------------*/

    protected void postDelete() throws FrontlineException
    {


    }

    /*---------------------------------------------------------------------------*/

    protected void postLoad() throws FrontlineException
    {

    }

    /*---------------------------------------------------------------------------*/

    protected void postSave() throws FrontlineException
    { }

    /*---------------------------------------------------------------------------*/

    protected void preDelete() throws FrontlineException
    { }

    /*---------------------------------------------------------------------------*/

    protected void preLoad() throws FrontlineException
    { }

    /*---------------------------------------------------------------------------*/

    protected void preSave() throws FrontlineException
    { }

    /*---------------------------------------------------------------------------*/

    protected void saveStandards( Vector columnNames, Vector columnValues )
       throws FrontlineException
    {

        // Appends matching entries to both lists, so index i of columnNames names the column whose
        // SQL text is at index i of columnValues; adding or removing a column must touch both
        // lists together. Eight columns are written; ID, creator, modifier and both dates are not.
        columnNames.addElement( "RepTypID" );
        // A null field is written as the bare text "null", while a present value goes through
        // Utils.formatToSQL with the context.
        if ( repTypID == null ) { columnValues.addElement( "null" ); }
        else { columnValues.addElement( Utils.formatToSQL( context,repTypID ) ); }
        // Same null-or-formatted rule for the lookup column.
        columnNames.addElement( "RepLookup" );
        if ( repLookup == null ) { columnValues.addElement( "null" ); }
        else { columnValues.addElement( Utils.formatToSQL( context,repLookup ) ); }
        // Same rule; a caption of "" is not null and so would be formatted, not written as "null".
        columnNames.addElement( "RepCaption" );
        if ( repCaption == null ) { columnValues.addElement( "null" ); }
        else { columnValues.addElement( Utils.formatToSQL( context,repCaption ) ); }
        // Same null-or-formatted rule for the value column.
        columnNames.addElement( "RepValue" );
        if ( repValue == null ) { columnValues.addElement( "null" ); }
        else { columnValues.addElement( Utils.formatToSQL( context,repValue ) ); }
        // Same null-or-formatted rule for this id column.
        columnNames.addElement( "RepAurID" );
        if ( repAurID == null ) { columnValues.addElement( "null" ); }
        else { columnValues.addElement( Utils.formatToSQL( context,repAurID ) ); }

        // Integers are written unquoted with String.valueOf, e.g. 42 gives "42", while the
        // sentinel gives "null".
        columnNames.addElement( "RepNumber" );
        if ( repNumber == Integer.MIN_VALUE ) { columnValues.addElement( "null" ); }
        else { columnValues.addElement( String.valueOf(repNumber) ); }

        // Same sentinel-to-"null" rule for RepMbm.
        columnNames.addElement( "RepMbm" );
        if ( repMbm == Integer.MIN_VALUE ) { columnValues.addElement( "null" ); }
        else { columnValues.addElement( String.valueOf(repMbm) ); }

        // Same sentinel-to-"null" rule for RepMbs, the last column written.
        columnNames.addElement( "RepMbs" );
        if ( repMbs == Integer.MIN_VALUE ) { columnValues.addElement( "null" ); }
        else { columnValues.addElement( String.valueOf(repMbs) ); }
    }

    /*---------------------------------------------------------------------------*/

    protected void setCrDt( Date newRepCrDt )
    {
        // Stored as given, including null; shares its field with setRepCrDt.
        repCrDt = newRepCrDt;
    }

    /*---------------------------------------------------------------------------*/

    protected void setCreID( String newRepCreID )
    {
        // Trims, and stores null for null or blank input: "  ab " gives "ab", "   " gives null.
        if (( newRepCreID != null ) && ( !"".equals( newRepCreID.trim()) ))
        {
            repCreID = newRepCreID.trim();
        }
        else
        { repCreID = null; }
    }

    /*---------------------------------------------------------------------------*/

    public void setID( String newRepID )
    {
        // Same trim-or-null rule; a blank id clears the field, so getID then throws.
        if (( newRepID != null ) && ( !"".equals( newRepID.trim()) ))
        {
            repID = newRepID.trim();
        }
        else
        { repID = null; }

    }

    /*---------------------------------------------------------------------------*/

    protected void setMbm( int newRepMbm )
    {
        // No check is made, so passing Integer.MIN_VALUE marks the field unset.
        repMbm = newRepMbm;
    }

    /*---------------------------------------------------------------------------*/

    protected void setMbs( int newRepMbs )
    {
        // Stored as given; Integer.MIN_VALUE marks it unset.
        repMbs = newRepMbs;
    }

    /*---------------------------------------------------------------------------*/

    protected void setModID( String newRepModID )
    {
        // Same trim-or-null rule as the other string setters.
        if (( newRepModID != null ) && ( !"".equals( newRepModID.trim()) ))
        {
            repModID = newRepModID.trim();
        }
        else
        { repModID = null; }
    }


    /*---------------------------------------------------------------------------*/
    
    public void setRepAurID( String newRepAurID )
    {
        // Trims, and turns null or blank input into null.
        if (( newRepAurID != null ) && ( !"".equals( newRepAurID.trim()) ))
        {
            repAurID = newRepAurID.trim();
        }
        else
        { repAurID = null; }
    }

    /*---------------------------------------------------------------------------*/

    public void setRepCaption( String newRepCaption )
    {
        // Trims, and turns null or blank input into null, so saveStandards writes "null" for it.
        if (( newRepCaption != null ) && ( !"".equals( newRepCaption.trim()) ))
        {
            repCaption = newRepCaption.trim();
        }
        else
        { repCaption = null; }

    }

    /*---------------------------------------------------------------------------*/

    public void setRepCrDt( Date newRepCrDt )
    {
        // Public counterpart of setCrDt on the same field; null clears it.
        repCrDt = newRepCrDt;
    }

    /*---------------------------------------------------------------------------*/

    public void setRepCreID( String newRepCreID )
    {
        // Same trim-or-null rule as setCreID on the same field.
        if (( newRepCreID != null ) && ( !"".equals( newRepCreID.trim()) ))
        {
            repCreID = newRepCreID.trim();
        }
        else
        { repCreID = null; }
    }

    /*---------------------------------------------------------------------------*/

    public void setRepID( String newRepID )
    {
        // Same trim-or-null rule as setID on the same field.
        if (( newRepID != null ) && ( !"".equals( newRepID.trim()) ))
        {
            repID = newRepID.trim();
        }
        else
        { repID = null; }

    }

    /*---------------------------------------------------------------------------*/
    
    public void setRepLookup( String newRepLookup )
    {
        // Trims, and turns null or blank input into null.
        if (( newRepLookup != null ) && ( !"".equals( newRepLookup.trim()) ))
        {
            repLookup = newRepLookup.trim();
        }
        else
        { repLookup = null; }

    }

    /*---------------------------------------------------------------------------*/

    public void setRepMbm( int newRepMbm )
    {
        // Stored as given; Integer.MIN_VALUE makes getRepMbm throw and saveStandards write "null".
        repMbm = newRepMbm;
    }

    /*---------------------------------------------------------------------------*/

    public void setRepMbs( int newRepMbs )
    {
        // Stored as given; Integer.MIN_VALUE marks it unset.
        repMbs = newRepMbs;
    }

    /*---------------------------------------------------------------------------*/

    public void setRepModID( String newRepModID )
    {
        // Same trim-or-null rule as setModID on the same field.
        if (( newRepModID != null ) && ( !"".equals( newRepModID.trim()) ))
        {
            repModID = newRepModID.trim();
        }
        else
        { repModID = null; }
    }


    /*---------------------------------------------------------------------------*/

    public void setRepNumber( int newRepNumber )
    {
        // Stored as given with no range check; Integer.MIN_VALUE means no number.
        repNumber = newRepNumber;
    }

    /*---------------------------------------------------------------------------*/

    public void setRepTypID( String newRepTypID )
    {
        // Trims, and turns null or blank input into null.
        if (( newRepTypID != null ) && ( !"".equals( newRepTypID.trim()) ))
        {
            repTypID = newRepTypID.trim();
        }
        else
        { repTypID = null; }

    }

    /*---------------------------------------------------------------------------*/

    public void setRepUpd( Date newRepUpd )
    {
        // Public counterpart of setUpd; null clears the field.
        repUpd = newRepUpd;
    }

    /*---------------------------------------------------------------------------*/
    
    public void setRepValue( String newRepValue )
    {
        // Trims, and turns null or blank input into null.
        if (( newRepValue != null ) && ( !"".equals( newRepValue.trim()) ))
        {
            repValue = newRepValue.trim();
        }
        else
        { repValue = null; }

    }

    /*---------------------------------------------------------------------------*/
    
    protected void setUpd( Date newRepUpd )
    {
        // Stored as given on the same field as setRepUpd.
        repUpd = newRepUpd;
    }

    /*---------------------------------------------------------------------------*/

}

/*---------------------------------------------------------------------------*/
