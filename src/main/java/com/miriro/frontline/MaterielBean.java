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

//==============================================================================
/**
 *	Bean for the Materiel table.
 */
//==============================================================================
public class MaterielBean extends BasicBean implements FrontlineLoadable
{

    /**
     *	A org.apache.commons.logging.Log object
     */
    private static final Log logger = LogFactory.getLog(MaterielBean.class);

//-----------------------------------------------------------------------------
//                             Class Members
//-----------------------------------------------------------------------------
    /**
     *	Identifier of Material
     */
    private String matID = null;

    /**
     *	Title of material
     */
    private String matTitle = null;

    /**
     *	Date of the material
     */
    private java.util.Date matDate = null;

    /**
     *	Details, description or comments
     */
    private String matDetail = null;

    /**
     *	Multivalue Field
     */
    private Vector matAttID = null;

    /**
     *	Multivalue Field
     */
    private Vector matAttFileName = null;

    /**
     *	Identifier of creator
     */
    private String matCreID = null;

    /**
     *	Identifier of last modifier
     */
    private String matModID = null;

    /**
     *	Creation Date
     */
    private java.util.Date matCrDt = null;

    /**
     *	Last Update Date
     */
    private java.util.Date matUpd = null;

   /**
     *	Optional integer field; Integer.MIN_VALUE means no value
     */
    private int matMbm = Integer.MIN_VALUE;
    
    /**
     *	Optional integer field; Integer.MIN_VALUE means no value
     */
    private int matMbs = Integer.MIN_VALUE;  

//=============================================================================

//-----------------------------------------------------------------------------
//                             Class Constructors 
//-----------------------------------------------------------------------------	
    /**
     *	Constructor.
     *	Use this constructor to accommodate the batch version
     *	@throws FrontlineException If something goes wrong
     */
    public MaterielBean() throws FrontlineException
    {
        super();
        // Each constructor sets SQL_TABLE_NAME right after super() and before any load call.
        SQL_TABLE_NAME = "Materiel";
    }

    /**
     *	Constructor.
     *	Use this constructor to accommodate the batch version
     *	@param context The context Object
     * 	@throws FrontlineException If something goes wrong
     */
    public MaterielBean(FlContext context) throws FrontlineException
    {
        super();
        SQL_TABLE_NAME = "Materiel";
        // This variant takes the context directly, so initializeContext is not called.
        this.context = context;
    }

    /**
     *	Constructor.
     *	Use this constructor to accommodate the batch version
     *	@param id The identifier of the object
     *	@param context The context Object
     *	@throws FrontlineException If something goes wrong
     *	@throws AccessDeniedException If the user is not allowed to access this object
     */
    public MaterielBean(String id, FlContext context) 
        throws FrontlineException, AccessDeniedException
    {
        super();
        SQL_TABLE_NAME = "Materiel";
        this.context = context;

        try
        {
            // Loads the row for id. A FrontlineException from the load is rethrown with the id
            // added to its message.
            this.populateFromID(id);                                                // Initializes the Bean
        }//try populate
        catch(FrontlineException ex)
        {
            throw new FrontlineException("[MaterielBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
        }
        
    }//MaterielBean(String id, FlContext context)

    /**
     *	Constructor.
     *	Use this constructor for the web version
     *	@param id The identifier of the object
     *	@param session The HttpSession Object
     *	@throws FrontlineException If something goes wrong
     *	@throws AccessDeniedException If the user is not allowed to access this object
     */
    public MaterielBean(String id, HttpSession session) 
        throws FrontlineException, AccessDeniedException
    {
        super();
        SQL_TABLE_NAME = "Materiel";
        this.session = session;
        // The context is built from the session before loading, because population reads the data
        // dictionary through getContext().
        this.initializeContext(session);

        try
        {
            // Runs after initializeContext so the context is ready for the load.
            this.populateFromID(id);
        }//try populate from ID
        catch(FrontlineException ex)
        {
            throw new FrontlineException("[MaterielBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
        }

    }//MaterielBean(String id, HttpSession session)

    /**
     *	Constructor.
     *	Use this constructor to accommodate the batch version
     *	@param rs A SQL ResultSet
     *	@param context A FlContext Object
     *	@throws FrontlineException If something goes wrong
     *	@throws AccessDeniedException If the user is not allowed to access this object
     */
    public MaterielBean(ResultSet rs, FlContext context)
        throws FrontlineException, AccessDeniedException
    {
        super();
        SQL_TABLE_NAME = "Materiel";
        this.context = context;
        
        try
        {
            // An SQLException is logged here and then rethrown as a FrontlineException, so no
            // partially populated bean is returned.
            this.populateFromRS(rs);
        }//try populate

        catch (SQLException ex) 
        {
            // The message, SQLState and vendor code go to the log as three separate lines.
            logger.error("[MaterielBean] SQLException : " + ex.getMessage());
            logger.error("[MaterielBean] SQLState : " + ex.getSQLState());
            logger.error("[MaterielBean] Vendor : " + ex.getErrorCode());            
            throw new FrontlineException("[MaterielBean.populateFromRS()] unable to initialize bean from result set (" + ex.getMessage() + ")");
        }//catch(SQLException)
    }//MaterielBean(ResultSet rs, FlContext context)

    /**
     *	Constructor.
     *	Use this constructor for the web version
     *	@param rs A SQL ResultSet
     *	@param session The HttpSession Object
     *	@throws FrontlineException If something goes wrong
     *	@throws AccessDeniedException If the user is not allowed to access this object
     */
    public MaterielBean(ResultSet rs, HttpSession session)
        throws FrontlineException, AccessDeniedException
    {
        super();
        SQL_TABLE_NAME = "Materiel";
        this.session = session;
        this.initializeContext(session);

        try
        {
            // As in the FlContext variant, an SQLException is logged and rethrown.
            this.populateFromRS(rs);
        }//try populate
        
        catch (SQLException ex) 
        {
            logger.error("[MaterielBean] SQLException : " + ex.getMessage());
            logger.error("[MaterielBean] SQLState : " + ex.getSQLState());
            logger.error("[MaterielBean] Vendor : " + ex.getErrorCode());            
            throw new FrontlineException("[MaterielBean.populateFromRS()] unable to initialize bean from result set (" + ex.getMessage() + ")");
        }//catch(SQLException)
    }//MaterielBean(ResultSet rs, HttpSession session)
    
    /**
     *	Constructor.
     *	Use this constructor for the web version to initiate the creation mode
     *	@param session The HttpSession Object
     *	@throws FrontlineException If something goes wrong
     */
    public MaterielBean(HttpSession session) throws FrontlineException
    {
        super();
        SQL_TABLE_NAME = "Materiel";
        this.session = session;
        // No load here: the bean starts empty, with MatMbm and MatMbs at Integer.MIN_VALUE and
        // every other field null.
        this.initializeContext(session);
    }//MaterielBean(HttpSession session)

//=============================================================================

//-----------------------------------------------------------------------------
//                                 Accessors
//-----------------------------------------------------------------------------
    /**
     *	Accesseur.
     *	@return The entry's creation date.
     *	@throws FieldNotInitializedException If the field was not initialized
     */
    public java.util.Date getCrDt()
        throws FieldNotInitializedException
    {
        // Date getters throw only on null, because dates have no empty form to normalise.
        if(matCrDt != null)
            return matCrDt;
        else
            throw new FieldNotInitializedException("MatCrDt");
    }//getCrDt()

    /**
     *	Accesseur.
     *	@return The user ID of the entry's creator.
     *	@throws FieldNotInitializedException If the field was not initialized
     */
    public String getCreID()
        throws FieldNotInitializedException
    {
        // An empty string counts as unset. The field is reset to null before throwing, so later
        // reads see null, not "".
        if((matCreID == null) || ("".equals(matCreID)))
        {
            matCreID = null;
            throw new FieldNotInitializedException("MatCreID");
        }//if((matCreID == null) || ("".equals(matCreID)))
        else
            return matCreID;
    }//getCreID()	

    /**
     * Accesseur
     * @return the matID
     * @throws FieldNotInitializedException If the field was not initialized
     */
    public String getID()
        throws FieldNotInitializedException
    {
        // An empty id counts as unset and is normalised to null before the exception.
        if((matID == null) || ("".equals(matID)))
        {
            matID = null;
            throw new FieldNotInitializedException("MatID");
        }//if((matID == null) || ("".equals(matID)))
        else
            return matID;
    }//getID()

    /**
     *	Accesseur.
     *	@return the matAttFileName
     *	@throws FieldNotInitializedException If the field was not initialized
     */
    public Vector getMatAttFileName()
        throws FieldNotInitializedException
    {
        // An empty Vector counts as unset. The field is set to null before throwing, so the empty
        // Vector is discarded.
        if((matAttFileName != null) && (matAttFileName.size() > 0))
            return matAttFileName;
        else
        {
            matAttFileName = null;
            throw new FieldNotInitializedException("MatAttFileName");
        }//else of if((matAttFileName != null) && (matAttFileName.size() > 0))
    }//getMatAttFileName()
    
    /**
     *	Accesseur.
     *	@return the matAttID
     *	@throws FieldNotInitializedException If the field was not initialized
     */
    public Vector getMatAttID()
        throws FieldNotInitializedException
    {
        // An empty Vector counts as unset and is replaced by null before the exception.
        if((matAttID != null) && (matAttID.size() > 0))
            return matAttID;
        else
        {
            matAttID = null;
            throw new FieldNotInitializedException("MatAttID");
        }//else of if((matAttID != null) && (matAttID.size() > 0))
    }//getMatAttID()
    
    /**
     *	Accesseur.
     *	@return the MatCrDt.
     *	@throws FieldNotInitializedException If the field was not initialized
     */
    public Date getMatCrDt()
        throws FieldNotInitializedException
    {
        if(matCrDt != null)
            return matCrDt;
        else
            throw new FieldNotInitializedException("MatCrDt");
    }//getMatCrDt()

    /**
     *	Accesseur.
     *	@return the matCreID
     *	@throws FieldNotInitializedException If the field was not initialized
     */
    public String getMatCreID()
        throws FieldNotInitializedException
    {
        // Same check as getCreID: "" is turned into null, then the exception is thrown.
        if((matCreID == null) || ("".equals(matCreID)))
        {
            matCreID = null;
            throw new FieldNotInitializedException("MatCreID");
        }//if((matCreID == null) || ("".equals(matCreID)))
        else
            return matCreID;        
    }//getMatCreID()
    
    /**
     *	Accesseur.
     *	@return the matDate.
     *	@throws FieldNotInitializedException If the field was not initialized
     */
    public java.util.Date getMatDate()
        throws FieldNotInitializedException
    {
        // A null date means either it was never set or it was cleared by an empty request value.
        if((matDate != null))
            return matDate;
        else
        {
            throw new FieldNotInitializedException("MatDate");
        }//else of if((matDate != null))
    }//getMatDate()

    /**
     *	Accesseur.
     *	@return the matDetail.
     *	@throws FieldNotInitializedException If the field was not initialized
     */
    public String getMatDetail()
        throws FieldNotInitializedException
    {
        // An empty detail is normalised to null before the exception.
        if((matDetail == null) || ("".equals(matDetail)))
        {
            matDetail = null;
            throw new FieldNotInitializedException("MatDetail");
        }//if((matDetail == null) || ("".equals(matDetail)))
        else
            return matDetail;
    }//getMatDetail()
    
    /**
     *	Accesseur.
     *	@return the matID
     *	@throws FieldNotInitializedException If the field was not initialized
     */
    public String getMatID()
        throws FieldNotInitializedException
    {
        // Same check as getID: "" is turned into null, then the exception is thrown.
        if((matID == null) || ("".equals(matID)))
        {
            matID = null;
            throw new FieldNotInitializedException("MatID");
        }//if((matID == null) || ("".equals(matID)))
        else
            return matID;
    }//getMatID()

   /**
     *	Accesseur.
     *	@return The field matMbm
     *	@throws FieldNotInitializedException If the field was not initialized
     */
    public int getMatMbm()
        throws FieldNotInitializedException
    {
        // Integer.MIN_VALUE is the "no value" marker set on load when the column is SQL NULL.
        if(matMbm != Integer.MIN_VALUE)
            return matMbm;
        else
        {
            throw new FieldNotInitializedException("MatMbm");
        }//else of if(matMbm != Integer.MIN_VALUE)    
    }//getMatMbm()
    
    /**
     *	Accesseur.
     *	@return The field matMbs
     *	@throws FieldNotInitializedException If the field was not initialized
     */
    public int getMatMbs()
        throws FieldNotInitializedException
    {
        // Integer.MIN_VALUE is the "no value" marker for MatMbs.
        if(matMbs != Integer.MIN_VALUE)
            return matMbs;
        else
        {
            throw new FieldNotInitializedException("MatMbs");
        }//else of if(matMbs != Integer.MIN_VALUE)
    }//getMatMbs()
    
    /**
     *	Accesseur.
     *	@return the matModID
     *	@throws FieldNotInitializedException If the field was not initialized
     */
    public String getMatModID()
        throws FieldNotInitializedException
    {
        // An empty modifier id is normalised to null before the exception.
        if((matModID == null) || ("".equals(matModID)))
        {
            matModID = null;
            throw new FieldNotInitializedException("MatModID");
        }//if((matModID == null) || ("".equals(matModID)))
        else
            return matModID;        
    }//getMatModID()
    
    /**
     *	Accesseur.
     *	@return the matTitle.
     *	@throws FieldNotInitializedException If the field was not initialized
     */
    public String getMatTitle()
        throws FieldNotInitializedException
    {
        // An empty title is normalised to null before the exception.
        if((matTitle == null) || ("".equals(matTitle)))
        {
            matTitle = null;
            throw new FieldNotInitializedException("MatTitle");
        }//if((matTitle == null) || ("".equals(matTitle)))
        else
            return matTitle;
    }//getMatTitle()
    
    /**
     *	Accesseur.
     *	@return The entry's modification date.
     *	@throws FieldNotInitializedException If the field was not initialized
     */
    public java.util.Date getMatUpd()
        throws FieldNotInitializedException
    {
        if(matUpd != null)
            return matUpd;
        else
            throw new FieldNotInitializedException("MatUpd");
    }//getMatUpd()
    
   /**
     *	Accesseur.
     *	@return The field matMbm
     *	@throws FieldNotInitializedException If the field was not initialized
     */
    public int getMbm()
        throws FieldNotInitializedException
    {
        // Same value and marker as getMatMbm.
        if(matMbm != Integer.MIN_VALUE)
            return matMbm;
        else
        {
            throw new FieldNotInitializedException("MatMbm");
        }//else of if(matMbm != Integer.MIN_VALUE)    
    }//getMbm()
    
    /**
     *	Accesseur.
     *	@return The field matMbs
     *	@throws FieldNotInitializedException If the field was not initialized
     */
    public int getMbs()
        throws FieldNotInitializedException
    {
        // Same value and marker as getMatMbs.
        if(matMbs != Integer.MIN_VALUE)
            return matMbs;
        else
        {
            throw new FieldNotInitializedException("MatMbs");
        }//else of if(matMbs != Integer.MIN_VALUE)
    }//getMbs()

    /**
     *	Accesseur.
     *	@return The user ID of the entry's last modifier.
     *	@throws FieldNotInitializedException If the field was not initialized
     */
    public String getModID()
        throws FieldNotInitializedException
    {
        // Same check as getMatModID.
        if((matModID == null) || ("".equals(matModID)))
        {
            matModID = null;
            throw new FieldNotInitializedException("MatModID");
        }//if((matModID == null) || ("".equals(matModID)))
        else
            return matModID;
    }//getModID()
    
    /**
     *	Accesseur.
     *	@return The entry's modification date.
     *	@throws FieldNotInitializedException If the field was not initialized
     */
    public Date getUpd()
        throws FieldNotInitializedException
    {
        if(matUpd != null)
            return matUpd;
        else
            throw new FieldNotInitializedException("MatUpd");
    }//getUpd()

//=============================================================================

//-----------------------------------------------------------------------------
//  REQUIRED PUBLIC UTILITY METHODS     				
//-----------------------------------------------------------------------------
    public static Vector list(FlContext context) 
        throws SyntaxException, FrontlineException
    {
        // Every list overload passes the "Materiel" table name. Any argument left out is passed as
        // null query, null orderBy, 0 and 0 for beginIndex and nbEntry, and false for andThenOr.
        return list(context, "Materiel", (String[][])null, (String[])null, 0, 0, false);
    }//list(FlContext context)

    public static Vector list(FlContext context, String[][] query) 
        throws SyntaxException, FrontlineException
    {
        return list(context, "Materiel", query, (String[])null, 0, 0, false);
    }//list(FlContext context, String[][] query)

    public static Vector list(FlContext context, String[][] query, String[] orderBy) 
        throws SyntaxException, FrontlineException
    {
        return list(context, "Materiel", query, orderBy, 0, 0, false);
    }//list(FlContext context, String[][] query, String[] orderBy)

    public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry) 
        throws SyntaxException, FrontlineException
    {
        return list(context, "Materiel", query, orderBy, beginIndex, nbEntry, false);
    }//list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry)

    public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) 
        throws SyntaxException, FrontlineException
    {
        return list(context, "Materiel", query, orderBy, beginIndex, nbEntry, andThenOr);
    }//list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)

    public static Vector list(FlContext context, String[][] query, String[] orderBy, boolean andThenOr) 
        throws SyntaxException, FrontlineException
    {
        return list(context, "Materiel", query, orderBy, 0, 0, andThenOr);
    }//list(FlContext context, String[][] query, String[] orderBy, boolean andThenOr)

    public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry) 
        throws SyntaxException, FrontlineException
    {
        return list(context, "Materiel", query, (String[])null, beginIndex, nbEntry, false);
    }//list(FlContext context, String[][] query, int beginIndex, int nbEntry)

    public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) 
        throws SyntaxException, FrontlineException
    {
        return list(context, "Materiel", query, (String[])null, beginIndex, nbEntry, andThenOr);
    }//list(FlContext context, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)

    public static Vector list(FlContext context, String[][] query, boolean andThenOr) 
        throws SyntaxException, FrontlineException
    {
        return list(context, "Materiel", query, (String[])null, 0, 0, andThenOr);
    }//list(FlContext context, String[][] query, boolean andThenOr)

    public static Vector list(FlContext context, String[] orderBy) 
        throws SyntaxException, FrontlineException
    {
        return list(context, "Materiel", (String[][])null, orderBy, 0, 0, false);
    }//list(FlContext context, String[] orderBy)

    public static Vector list(FlContext context, String[] orderBy, int beginIndex, int nbEntry) 
        throws SyntaxException, FrontlineException
    {
        return list(context, "Materiel", (String[][])null, orderBy, beginIndex, nbEntry, false);
    }//list(FlContext context, String[] orderBy, int beginIndex, int nbEntry)

    public static Vector list(FlContext context, int beginIndex, int nbEntry) 
        throws SyntaxException, FrontlineException
    {
        return list(context, "Materiel", (String[][])null, (String[])null, beginIndex, nbEntry, false);
    }//list(FlContext context, int beginIndex, int nbEntry)

    /**
     * The session overloads use the same defaults as the FlContext ones.
     */
    public static Vector list(HttpSession session) 
        throws SyntaxException, FrontlineException
    {
        return list(session, "Materiel", (String[][])null, (String[])null, 0, 0, false);
    }//list(HttpSession session)

    public static Vector list(HttpSession session, String[][] query) 
        throws SyntaxException, FrontlineException
    {
        return list(session, "Materiel", query, (String[])null, 0, 0, false);
    }//list(HttpSession session, String[][] query)

    public static Vector list(HttpSession session, String[][] query, String[] orderBy) 
        throws SyntaxException, FrontlineException
    {
        return list(session, "Materiel", query, orderBy, 0, 0, false);
    }//list(HttpSession session, String[][] query, String[] orderBy)

    public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry) 
        throws SyntaxException, FrontlineException
    {
        return list(session, "Materiel", query, orderBy, beginIndex, nbEntry, false);
    }//list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry)

    public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) 
        throws SyntaxException, FrontlineException
    {
        return list(session, "Materiel", query, orderBy, beginIndex, nbEntry, andThenOr);
    }//list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)

    public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) 
        throws SyntaxException, FrontlineException
    {
        return list(session, "Materiel", query, orderBy, 0, 0, andThenOr);
    }//list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr)

    public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry) 
        throws SyntaxException, FrontlineException
    {
        return list(session, "Materiel", query, (String[])null, beginIndex, nbEntry, false);
    }//list(HttpSession session, String[][] query, int beginIndex, int nbEntry)

    public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) 
        throws SyntaxException, FrontlineException
    {
        return list(session, "Materiel", query, (String[])null, beginIndex, nbEntry, andThenOr);
    }//list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)

    public static Vector list(HttpSession session, String[][] query, boolean andThenOr) 
        throws SyntaxException, FrontlineException
    {
        return list(session, "Materiel", query, (String[])null, 0, 0, andThenOr);
    }//list(HttpSession session, String[][] query, boolean andThenOr)

    public static Vector list(HttpSession session, String[] orderBy) 
        throws SyntaxException, FrontlineException
    {
        return list(session, "Materiel", (String[][])null, orderBy, 0, 0, false);
    }//list(HttpSession session, String[] orderBy)

    public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry) 
        throws SyntaxException, FrontlineException
    {
        return list(session, "Materiel", (String[][])null, orderBy, beginIndex, nbEntry, false);
    }//list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry)

    public static Vector list(HttpSession session, int beginIndex, int nbEntry) 
        throws SyntaxException, FrontlineException
    {
        return list(session, "Materiel", (String[][])null, (String[])null, beginIndex, nbEntry, false);
    }//list(HttpSession session, int beginIndex, int nbEntry)

    /**
     * Every listSummary overload passes "Materiel" and uses the same defaults as list for any
     * argument left out.
     */
    public static Vector listSummary(FlContext context, String[] fields) 
        throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary(context, "Materiel", fields, (String[][])null, (String[])null, 0, 0, false);
    }//listSummary(FlContext context, String[] fields)

    public static Vector listSummary(FlContext context, String[] fields, String[][] query) 
        throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary(context, "Materiel", fields, query, (String[])null, 0, 0, false);
    }//listSummary(FlContext context, String[] fields, String[][] query)

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy) 
        throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary(context, "Materiel", fields, query, orderBy, 0, 0, false);
    }//listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy)

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) 
        throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary(context, "Materiel", fields, query, orderBy, beginIndex, nbEntry, false);
    }//listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry)

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) 
        throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary(context, "Materiel", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
    }//listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) 
        throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary(context, "Materiel", fields, query, orderBy, 0, 0, andThenOr);
    }//listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, boolean andThenOr)

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry) 
        throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary(context, "Materiel", fields, query, (String[])null, beginIndex, nbEntry, false);
    }//listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry)

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) 
        throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary(context, "Materiel", fields, query, (String[])null, beginIndex, nbEntry, andThenOr);
    }//listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, boolean andThenOr) 
        throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary(context, "Materiel", fields, query, (String[])null, 0, 0, andThenOr);
    }//listSummary(FlContext context, String[] fields, String[][] query, boolean andThenOr)

    public static Vector listSummary(FlContext context, String[] fields, String[] orderBy) 
        throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary(context, "Materiel", fields, (String[][])null, orderBy, 0, 0, false);
    }//listSummary(FlContext context, String[] fields, String[] orderBy)

    public static Vector listSummary(FlContext context, String[] fields, String[] orderBy, int beginIndex, int nbEntry) 
        throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary(context, "Materiel", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
    }//listSummary(FlContext context, String[] fields, String[] orderBy, int beginIndex, int nbEntry)

    public static Vector listSummary(FlContext context, String[] fields, int beginIndex, int nbEntry) 
        throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary(context, "Materiel", fields, (String[][])null, (String[])null, beginIndex, nbEntry, false);
    }//listSummary(FlContext context, String[] fields, int beginIndex, int nbEntry)



    /**
     * The session variants of listSummary use the same defaults as the FlContext ones.
     */
    public static Vector listSummary(HttpSession session, String[] fields) 
        throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary(session, "Materiel", fields, (String[][])null, (String[])null, 0, 0, false);
    }//listSummary(HttpSession session, String[] fields)

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query) 
        throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary(session, "Materiel", fields, query, (String[])null, 0, 0, false);
    }//listSummary(HttpSession session, String[] fields, String[][] query)

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy) 
        throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary(session, "Materiel", fields, query, orderBy, 0, 0, false);
    }//listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy)

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) 
        throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary(session, "Materiel", fields, query, orderBy, beginIndex, nbEntry, false);
    }//listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry)

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) 
        throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary(session, "Materiel", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
    }//listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) 
        throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary(session, "Materiel", fields, query, orderBy, 0, 0, andThenOr);
    }//listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr)

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry) 
        throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary(session, "Materiel", fields, query, (String[])null, beginIndex, nbEntry, false);
    }//listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry)

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) 
        throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary(session, "Materiel", fields, query, (String[])null, beginIndex, nbEntry, andThenOr);
    }//listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr) 
        throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary(session, "Materiel", fields, query, (String[])null, 0, 0, andThenOr);
    }//listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr)

    public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy) 
        throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary(session, "Materiel", fields, (String[][])null, orderBy, 0, 0, false);
    }//listSummary(HttpSession session, String[] fields, String[] orderBy)

    public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry) 
        throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary(session, "Materiel", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
    }//listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry)

    public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry) 
        throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary(session, "Materiel", fields, (String[][])null, (String[])null, beginIndex, nbEntry, false);
    }//listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry)

//=============================================================================

//-----------------------------------------------------------------------------
//                                   populateStandardsFromRequest() 
//-----------------------------------------------------------------------------
    /**
     *	@throws FrontlineException If something goes wrong
     */
    public void populateStandardsFromRequest(HttpServletRequest request) 
        throws FrontlineException
    {
        Enumeration names = request.getParameterNames();
        String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
        String param;

        // When the request names no separator, "|" is used for both $$presentFields and the
        // multivalue fields.
        if(multivalSeparator == null)
            multivalSeparator = "|";

        // Fields named in $$presentFields but missing from the request are cleared to null. A
        // field missing from both the request and this list keeps its current value.
        Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);

        Vector attributeNames = new Vector();
        String[] params;
        Vector values;
        Vector newValues;

        // The names are copied into a Vector because an Enumeration can be walked only once. Each
        // field test below needs contains().
        while(names.hasMoreElements())
            attributeNames.addElement(names.nextElement());

    /* ----------------------------------------------------------------
       Get parameter value in request object
       ---------------------------------------------------------------- */
        if(attributeNames.contains("MatTitle")) 
        {
            // A blank or whitespace-only value clears the field instead of storing an empty
            // string.
            param = Utils.translateParam(context, request.getParameter("MatTitle")).trim();
            matTitle = param.equals("") ? null : param;                       
        }//if(attributeNames.contains("MatTitle"))
        else if(presentFields.contains("MatTitle"))
            matTitle = null;

        if(attributeNames.contains("MatDate")) 
        {
            param = Utils.translateParam(context, request.getParameter("MatDate")).trim();

            try
            {
                // An empty value clears the date. Otherwise the date is parsed with the session's
                // settings, and a parse failure aborts the whole request population with a
                // FrontlineException.
                this.matDate = param.equals("") ? null : Utils.formatDateFromWeb(this.session, param);
            }//try       
            catch (DateParseException dpe) 
            {
                // Fields handled before MatDate stay changed when this is thrown, while later
                // fields are left untouched.
                throw new FrontlineException("Cannot parse matDate field value as a Date");
            }//catch (DateParseException dpe) 
        }//if(attributeNames.contains("MatDate"))
        else if(presentFields.contains("MatDate"))
            matDate = null;

        if(attributeNames.contains("MatDetail")) 
        {
            // Trimmed, and a blank value becomes null, as for MatTitle.
            param = Utils.translateParam(context, request.getParameter("MatDetail")).trim();
            matDetail = param.equals("") ? null : param;                       
        }//if(attributeNames.contains("MatDetail"))
        else if(presentFields.contains("MatDetail"))
            matDetail = null;

        if(attributeNames.contains("MatAttID")) 
        {
            // Every value sent under this name is collected, not just the first.
            params = Utils.translateParameterValues(context, request.getParameterValues("MatAttID"));            
            newValues = new Vector();

            for(int i = 0; i < params.length; i++)
                newValues.addElement(params[i].trim());

            // A single submitted value is split on the separator, while several submitted values
            // are kept as they are. For example, one value "a|b" with the default separator
            // becomes [a, b], but two values "a|b" and "c" stay as two entries.
            if(newValues.size() == 1) 
                newValues = Utils.explodeList((String)newValues.elementAt(0), multivalSeparator);                

            values = new Vector();

            // Null and empty entries are dropped. If nothing is left, the field becomes null
            // rather than an empty Vector, the same state the getters treat as unset.
            for(int i = 0; i < newValues.size();i++) 
            {
                param = (String)newValues.elementAt(i);

                if((param != null) && !"".equals(param)) 
                    values.addElement(param);                
            }//for(int i = 0; i < newValues.size();i++)

            if(values.size() == 0)
                matAttID = null;
            else
                matAttID = values;
            
        }//if(attributeNames.contains("MatAttID"))
        else if(presentFields.contains("MatAttID"))
            matAttID = null;

        if(attributeNames.contains("MatAttFileName")) 
        {
            // Every value sent under this name is collected, as for MatAttID.
            params = Utils.translateParameterValues(context, request.getParameterValues("MatAttFileName"));            
            newValues = new Vector();

            for(int i = 0; i < params.length; i++)
                newValues.addElement(params[i].trim());

            // Same splitting rule as MatAttID: split only when exactly one value arrived.
            if(newValues.size() == 1) 
                newValues = Utils.explodeList((String)newValues.elementAt(0), multivalSeparator);                

            values = new Vector();

            // Null and empty entries are dropped, and an empty result leaves the field null.
            for(int i = 0; i < newValues.size();i++) 
            {
                param = (String)newValues.elementAt(i);

                if((param != null) && !"".equals(param)) 
                    values.addElement(param);                
            }//for(int i = 0; i < newValues.size();i++)

            if(values.size() == 0)
                matAttFileName = null;
            else
                matAttFileName = values;
            
        }//if(attributeNames.contains("MatAttFileName"))
        else if(presentFields.contains("MatAttFileName"))
            matAttFileName = null;
        
    }//populateStandardsFromRequest(HttpServletRequest request)

//=============================================================================

//-----------------------------------------------------------------------------
//                                   populateStandardsFromRS() 
//-----------------------------------------------------------------------------
    /**
     *	@throws FrontlineException If something goes wrong
     */    
    public void populateStandardsFromRS(ResultSet rs) 
        throws SQLException, FrontlineException
    {

		// The data dictionary supplies the field definitions for the two multivalue lookups below.
		DataDictionary dico = this.getContext().getDataDictionary();

        matID = rs.getString("MatID");
        // Strings are trimmed on load, so a stored value with surrounding spaces comes back
        // without them.
        matID = (matID == null ? null : matID.trim());
        matTitle = rs.getString("MatTitle");
        matTitle = (matTitle == null ? null : matTitle.trim());
        // getTimestamp returns null for SQL NULL, which the date getters report as unset. A
        // Timestamp is a java.util.Date, so it can be stored directly.
        matDate = rs.getTimestamp("MatDate");
        matDetail = rs.getString("MatDetail");
        matDetail = (matDetail == null ? null : matDetail.trim());

        try
        {
            // The multival lookup is keyed by the MatID column read again from rs, not by the
            // trimmed matID field set above. It uses the data dictionary entry for the field.
            matAttID = dbGetMultival(dico.getFieldByName("MatAttID"), rs.getString("MatID"));
        }
        catch (FrontlineException ex)
        {
            throw new FrontlineException("[MaterielBean.populateFromRS()] unable to retrieve multival value for field MatAttID ("  + ex.getMessage() + ")");
        }
        catch (Exception ex)
        {
            throw new FrontlineException("[MaterielBean.populateFromRS()] unknown exception on retrieving field MatAttID (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
        }
        
        try
        {
            // Same lookup as MatAttID, keyed by the MatID column value. A failure here ends the
            // load and leaves the fields after this point unset.
            matAttFileName = dbGetMultival(dico.getFieldByName("MatAttFileName"), rs.getString("MatID"));
        }
        catch (FrontlineException ex)
        {
            throw new FrontlineException("[MaterielBean.populateFromRS()] unable to retrieve multival value for field MatAttFileName ("  + ex.getMessage() + ")");
        }
        catch (Exception ex)
        {
            throw new FrontlineException("[MaterielBean.populateFromRS()] unknown exception on retrieving field MatAttFileName (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
        }
        matCreID = rs.getString("MatCreID");
        matCreID = (matCreID == null ? null : matCreID.trim());
        matModID = rs.getString("MatModID");
        matModID = (matModID == null ? null : matModID.trim());
        matCrDt = rs.getTimestamp("MatCrDt");
        matUpd = rs.getTimestamp("MatUpd");
        // ResultSet.getInt returns 0 for SQL NULL, so wasNull must be checked right after this
        // call and before any other getter on rs. Only that check tells a stored 0 apart from a
        // missing value. Integer.MIN_VALUE then stands for "no value", matching the getters and
        // saveStandards.
        this.matMbm = rs.getInt("MatMbm");
        if(rs.wasNull())
            matMbm = Integer.MIN_VALUE;                                             // Sets value to the "null" value (Integer.MIN_VALUE) if no value was found
        // Same wasNull rule as MatMbm. It must follow this getInt directly, because wasNull only
        // reports on the most recent read.
        this.matMbs = rs.getInt("MatMbs");
        if(rs.wasNull())
            matMbs = Integer.MIN_VALUE;                                             // Sets value to the "null" value (Integer.MIN_VALUE) if no value was found
    }//populateStandardsFromRS(ResultSet rs)

//=============================================================================

//-----------------------------------------------------------------------------
//                            protected methods
//-----------------------------------------------------------------------------
    /**
     *	@throws FrontlineException If something goes wrong
     */    
    protected void preDelete() 
        throws FrontlineException
    {
    }//preDelete
    
    /**
     *	@throws FrontlineException If something goes wrong
     */    
    protected void postDelete() 
        throws FrontlineException
    {
    }//postDelete    
    
    /**
     *	@throws FrontlineException If something goes wrong
     */    
    protected void preSave() 
        throws FrontlineException
    {
    }//preSave
    
    /**
     *	@throws FrontlineException If something goes wrong
     */    
    protected void postSave() 
        throws FrontlineException
    {
    }//postSave
    
    /**
     *	@throws FrontlineException If something goes wrong
     */    
    protected void preLoad() throws FrontlineException
    {
    }//preLoad
    
    /**
     *	@throws FrontlineException If something goes wrong
     */    
    protected void postLoad() 
        throws FrontlineException
    {
    }//postLoad
    
    /**
     *	@throws FrontlineException If something goes wrong
     */    
    protected void saveStandards(Vector columnNames, Vector columnValues) 
        throws FrontlineException
    {

        this.getContext().getDataDictionary();
        // Names and values are appended in pairs, so both vectors must stay the same length and
        // order. Only title, detail, date, MatMbm and MatMbs are added here.
        columnNames.addElement("MatTitle");
        if(matTitle == null)
            columnValues.addElement("null");
        else
            columnValues.addElement(Utils.formatToSQL(this.context, this.matTitle));
        columnNames.addElement("MatDetail");
        if(matDetail == null)
            columnValues.addElement("null");
        else
            columnValues.addElement(Utils.formatToSQL(this.context, this.matDetail));
        columnNames.addElement("MatDate");
        // A null date is written as "null"; otherwise Utils.formatToSQL formats the Date.
        if(matDate == null)
            columnValues.addElement("null");
        else
            columnValues.addElement(Utils.formatToSQL(this.context, this.matDate));      
        columnNames.addElement("MatMbm");
        // Integer.MIN_VALUE is the "unset" marker, so a real value of Integer.MIN_VALUE can't be
        // stored. It is written as SQL null and read back as unset.
        if(matMbm == Integer.MIN_VALUE)                                             // Writes SQL null when the field is unset
            columnValues.addElement("null");
        else
            columnValues.addElement(String.valueOf(matMbm));
        columnNames.addElement("MatMbs");
        // Same sentinel rule as MatMbm: Integer.MIN_VALUE is written as SQL null.
        if(matMbs == Integer.MIN_VALUE)                                             // Writes SQL null when the field is unset
            columnValues.addElement("null");
        else
            columnValues.addElement(String.valueOf(matMbs));
    }//saveStandards    
    
//=============================================================================

//-----------------------------------------------------------------------------
//                                 Mutators
//-----------------------------------------------------------------------------
    /**
     *	Mutateur.
     *	@param newMatCrDt the new value for matCrDt
     */
    protected void setCrDt(java.util.Date newMatCrDt)
    {
        matCrDt = newMatCrDt;
    }//setCrDt()

    /**
     *	Mutateur.
     *	@param newMatCreID the new value for matCreID
     */
    protected void setCreID(String newMatCreID)
    {
        // A blank value is stored as null, and other values are trimmed, so the getters never see
        // surrounding spaces.
        if((newMatCreID != null) && !("".equals(newMatCreID.trim())))
            matCreID = newMatCreID.trim();
        else
            matCreID = null;
    }//setCreID(String ) 

    /**
     *	Mutateur.
     *	@param newMatID the new value for matID
     */
    public void setID(String newMatID)
    {
        // Blank ids become null, so getID then throws FieldNotInitializedException.
        if ((newMatID != null) && !("".equals(newMatID.trim())))                    // if a value was provided
            matID = newMatID.trim();                                                // sets value in the bean
        else
            matID = null;
    }//setID(String)

    /**
     *	Accesseur.
     *	@param newMatAttFileName the new values
     */
    public void setMatAttFileName(Vector newMatAttFileName)
    {
        String strValue;
        
        // The caller's Vector is never kept. A new Vector holds the non-empty entries, and an
        // empty result becomes null.
        if(newMatAttFileName == null) 
            matAttFileName = null;
        else 
        {
            Vector values = new Vector();
            
            for(int i = 0; i < newMatAttFileName.size(); i++) 
            {
                // Each element must be a String, or the cast throws ClassCastException. Entries
                // are not trimmed here, unlike the request path.
                strValue = (String)newMatAttFileName.elementAt(i);
                
                if(strValue != null && !"".equals(strValue))
                    values.addElement(newMatAttFileName.elementAt(i));
            }//for(int i = 0; i < newMatAttFileName.size(); i++) 
            
            if(values.size() > 0)            
                matAttFileName = values;
            else
                matAttFileName = null;            
            
        }//else
    }//setMatAttFileName(Vector)
    
	/**
	 *	Accesseur.
	 *	@param newMatAttID the new values
	 */
	public void setMatAttID(Vector newMatAttID) 
	{
		String strValue;
		
		// Same filtering as setMatAttFileName: null input or no non-empty entries leaves the field
		// null.
		if(newMatAttID == null)	
			matAttID = null;
		else 
		{
			Vector values = new Vector();
			
			for(int i = 0; i < newMatAttID.size(); i++) 
			{
				// Elements must be Strings and are kept untrimmed.
				strValue = (String)newMatAttID.elementAt(i);
				
				if(strValue != null && !"".equals(strValue))
					values.addElement(newMatAttID.elementAt(i));
			}//for(int i = 0; i < newMatAttID.size(); i++) 
			
			if(values.size() > 0)			
				matAttID = values;
			else
				matAttID = null;			
			
		}//else
	}//setMatAttID(Vector)

    /**
     *	Mutateur.
     *	@param newMatCrDt the new value for matCrDt
     */
    public void setMatCrDt(java.util.Date newMatCrDt)
    {
        matCrDt = newMatCrDt;
    }//setMatCrDt()
    
	/**
	 *	Accesseur.
	 *	@param newMatCreID The creation user ID
	 */
	public void setMatCreID(String newMatCreID) 
	{
		if((newMatCreID != null) && !("".equals(newMatCreID.trim())))
			matCreID = newMatCreID.trim();
		else
			matCreID = null;
	}//setMatCreID(String newMatCreID)    

    /**
     *	Accesseur.
     *	@param newMatDate the new value
     */
    public void setMatDate(java.util.Date newMatDate) 
    {
        this.matDate = newMatDate;
    }//setMatDate()
    
	/**
	 *	Accesseur.
	 *	@param newMatDetail the new value
	 */
	public void setMatDetail(String newMatDetail) 
	{
		// A whitespace-only detail is stored as null.
		if ((newMatDetail != null) && !("".equals(newMatDetail.trim())))							// if a value was provided
			matDetail = newMatDetail.trim();												// sets value in the bean
		else
			matDetail = null;
	}//setMatDetail(String newMatDetail)    

    /**
     *	Mutateur.
     *	@param newMatID the new value for matID
     */
    public void setMatID(String newMatID)
    {
        if ((newMatID != null) && !("".equals(newMatID.trim())))                    // if a value was provided
            matID = newMatID.trim();                                                // sets value in the bean
        else
            matID = null;
    }//setMatID(String)

   /**
     *	Mutateur.
     *	@param newMatMbm The value to set the field to
     */
    public void setMatMbm(int newMatMbm)
    {
        // Passing Integer.MIN_VALUE marks the field as unset, and saveStandards then writes SQL
        // null.
        matMbm = newMatMbm;
    }//setMatMbm(int)
    
    /**
     *	Mutateur.
     *	@param newMatMbs The value to set the field to
     */
    public void setMatMbs(int newMatMbs)
    {
        // Passing Integer.MIN_VALUE marks the field as unset.
        matMbs = newMatMbs;
    }//setMatMbs(int)
    
	/**
	 *	Accesseur.
	 *	@param newMatModID The modification user ID
	 */
	public void setMatModID(String newMatModID) 
	{
		if ((newMatModID != null) && !("".equals(newMatModID.trim())))							// if a value was provided
			matModID = newMatModID.trim();														// sets value in the bean
		else
			matModID = null;
	}//setMatModID(String)
    
    /**
     *	Accesseur.
     *	@param newMatTitle the new value
     */
    public void setMatTitle(String newMatTitle) 
    {
		// A whitespace-only title is stored as null.
		if ((newMatTitle != null) && !("".equals(newMatTitle.trim())))							// if a value was provided
			matTitle = newMatTitle.trim();														// sets value in the bean
		else
			matTitle = null;
    }//setMatTitle()
    
    /**
     *	Mutateur.
     *	@param newMatUpd the new value for matUpd
     */
    public void setMatUpd(java.util.Date newMatUpd)
    {
        matUpd = newMatUpd;
    }//setMatUpd()
    
   /**
     *	Mutateur.
     *	@param newMatMbm The value to set the field to
     */
    protected void setMbm(int newMatMbm)
    {
        // Same field as setMatMbm, with the same Integer.MIN_VALUE "unset" rule.
        matMbm = newMatMbm;
    }//setMbm(int)
    
    /**
     *	Mutateur.
     *	@param newMatMbs The value to set the field to
     */
    protected void setMbs(int newMatMbs)
    {
        // Same field as setMatMbs, with the same Integer.MIN_VALUE "unset" rule.
        matMbs = newMatMbs;
    }//setMbs(int)

    /**
     *	Mutateur.
     *	@param newMatModID the new value for matModID
     */
    protected void setModID(String newMatModID)
    {
        if((newMatModID != null) && !("".equals(newMatModID.trim())))
            matModID = newMatModID.trim();
        else
            matModID = null;
    }//setModID(String ) 
    
    /**
     *	Acces, pour la modification, du champ date d'enregistrement des modifications
     *	@param newMatUpd La date de la mise a jour 
     */
    protected void setUpd(java.util.Date newMatUpd) 
    {
        matUpd = newMatUpd;
    }//setUpd()

}//MaterielBean
