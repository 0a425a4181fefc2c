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
 * Bean object representing DecisionData Table in database<br>
 * this class extends BasicBean 
 * <p>
 */ 
 
public class DecisionDataBean extends BasicBean implements FrontlineLoadable {

	/**
	 * Each field mirrors a DecisionData column. Strings set through setters or a request are null
	 * or trimmed and non-empty, ints use Integer.MIN_VALUE for unset, and Dates use null. Getters
	 * throw FieldNotInitializedException instead of returning an unset value.
	 */
	private static final Log logger = LogFactory.getLog(DecisionDataBean.class);
	
	/**
	 * A fixed serial version, so serialized beans stay readable while the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 2011L;

    // fields for underlying table columns. NULL (Integer.MIN_VALUE for numbers) if not initialized
    private String      ddaID                      = null;
    private String      ddaCode                    = null;
    private String      ddaName                    = null;
    private String      ddaServer                  = null;
    private String      ddaDivebook                = null;
    private String      ddaDefaultDir              = null;
    private String      ddaLogin                   = null;
    private String      ddaPwd                     = null;
    private String      ddaDefaultArea             = null;
    private String      ddaDefaultTopic            = null;
    private String      ddaCreID                   = null;
    private String      ddaModID                   = null;
    private Date        ddaCrDt                    = null;
    private Date        ddaUpd                     = null;
    /**
     * Integer.MIN_VALUE marks unset, so that value itself cannot be kept.
     * setDdaMbm(Integer.MIN_VALUE) makes the getter throw, and the field is saved as SQL null.
     */
    private int         ddaMbm                     = Integer.MIN_VALUE;
    private int         ddaMbs                     = Integer.MIN_VALUE;
    private String      ddaType                    = null;
    private String      ddaStatus                  = null;
    private String      ddaPortalUrl               = null;
    private String      ddaPortalPage              = null;
    private String      ddaObjID                   = null;
    private String      ddaReportParams            = null;
    /**
     * Holds Strings only. The setters and request population never leave it empty; they use null
     * instead.
     */
    private Vector      ddaAuthRoles               = null;  // multival field
    private String      ddaComment                 = null;
    private String      ddaIcon                    = null;


    /**
     * Default constructor<br>
     * Bean not populated from db
     */ 
    public DecisionDataBean() throws FrontlineException {

        super();
        // Every constructor sets the table name after super(), so BasicBean's constructor runs
        // before SQL_TABLE_NAME holds "DecisionData".
        SQL_TABLE_NAME = "DecisionData";

    }



    /**
     * Constructor with Context<br>
     * Bean not populated from db
     * @param flContext Frontline Application Context
     */ 
    public DecisionDataBean(FlContext flContext) throws FrontlineException {

        super();
        SQL_TABLE_NAME = "DecisionData";
        // This constructor loads nothing. context is the only state set, so the bean stays empty
        // until populated.
        context = flContext;

    }



    /**
     * Constructor with HttpSession<br>
     * Bean not populated from db
     * @param session Servlet Session
     */ 
    public DecisionDataBean(HttpSession session) throws FrontlineException {

        super();
        SQL_TABLE_NAME = "DecisionData";
        this.session= session;
        initializeContext(session);

    }



    /**
     * Constructor with underlying DB object ID<br>
     * Bean populated from db
     * @param id Underlying DB object ID
     * @param flContext Frontline Application Context
     */
    public DecisionDataBean(String id, FlContext flContext)
	throws FrontlineException, AccessDeniedException {

        super();
        SQL_TABLE_NAME = "DecisionData";
        context = flContext;

        try {
            // The context is assigned before loading. Field loading in populateStandardsFromRS
            // reads the data dictionary through getContext().
            this.populateFromID(id);
        } catch (FrontlineException ex) {
            // Only the message of the failure is kept, prefixed with the id. The original
            // exception is not chained.
            throw new FrontlineException("[DecisionDataBean.populateFromID()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
        }
    }



    /**
     * Constructor with underlying DB object ID<br>
     * Bean populated from db
     * @param id Underlying DB object ID
     * @param session Servlet Session
     */
    public DecisionDataBean(String id, HttpSession session)
	throws FrontlineException, AccessDeniedException {

        super();
        SQL_TABLE_NAME = "DecisionData";
        this.session = session;
        // initializeContext runs before populateFromID, for the same reason the FlContext
        // constructors set context first.
        initializeContext(session);

        try {
            this.populateFromID(id);
        } catch (FrontlineException ex) {
            throw new FrontlineException("[DecisionDataBean.populateFromID()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
        }
    }


    /**
     * Constructor with ResultSet<br>
     * Bean populated from ResultSet
     * @param rs ResultSet
     * @param flContext Frontline Application Context
     */ 
    public DecisionDataBean(ResultSet rs, FlContext flContext)
	throws FrontlineException, AccessDeniedException {

        super();
        SQL_TABLE_NAME = "DecisionData";
        context = flContext;

		try {
            // An SQLException is logged and not rethrown. The constructor returns normally and the
            // caller is not told. A FrontlineException from the load still propagates.
            this.populateFromRS(rs);
        } catch (SQLException ex) {
            logger.error("Error populating from ResultSet DecisionData ctor", ex);
        }

    }



    /**
     * Constructor with ResultSet<br>
     * Bean populated from ResultSet
     * @param rs ResultSet
     * @param session Servlet Session
     */ 
    public DecisionDataBean(ResultSet rs, HttpSession session)
	throws FrontlineException, AccessDeniedException {

        super();
        SQL_TABLE_NAME = "DecisionData";
        this.session = session;
        initializeContext(session);

        try {
            this.populateFromRS(rs);
        } catch (SQLException ex) {
            logger.error("Error populating from ResultSet DecisionData ctor", ex);
        }
    }


    // static Methods

    /**
     * List all underlying DB objects without any selection criteria <br>
     * <br>Shortcut of function list()
     * @param flContext Frontline Application context
     * @return Vector of ID
     */
    public static Vector list(FlContext flContext)
	throws SyntaxException, FrontlineException {
        // Every shortcut calls the seven-argument list with the table name fixed to DecisionData.
        // A missing criteria or ordering is passed as null, missing paging as 0, 0, and the
        // combination flag as false. The cast on null fixes which overload is chosen.
        return list(flContext,"DecisionData",(String[][]) null,null,0,0,false);
    }


    /**
     * List underlying DB objects with Index positionning<br>
     * <br>Shortcut of function list()
     * @param flContext Frontline Application context
     * @param beginIndex beginning Index
     * @param nbEntry Number of elements to retrieve
     * @return Vector of ID
     */
    public static Vector list(FlContext flContext, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException {
        return list(flContext,"DecisionData",(String[][]) null,null,beginIndex,nbEntry,false);
    }


    /**
     * List underlying DB objects with simple selection criteria<br>
     * <br>Shortcut of function list()
     * @param flContext Frontline Application context
     * @param criteria Selection criteria
     * @return Vector of ID
     */ 
    public static Vector list(FlContext flContext, String criteria[][])
	throws SyntaxException, FrontlineException {
        return list(flContext,"DecisionData",criteria,null,0,0,false);
    }


    /** 
     * List underlying DB objects with selection criteria (could be null) and order criteria (could be null)<br>
     * <br>Shortcut of function list()
     * @param flContext Frontline Application context
     * @param criteria Selection criteria
     * @param orderBy List of fieldname to order as a String[]
     * @return Vector of ID
     */ 
    public static Vector list(FlContext flContext, String criteria[][], String orderBy[])
	throws SyntaxException, FrontlineException {
        return list(flContext,"DecisionData",criteria,orderBy,0,0,false);
    }


    /**
     * List underlying DB objects with selection criteria (could be null) and order criteria (could be null)<br>
     * <br>Shortcut of function list()
     * @param flContext Frontline Application context
     * @param criteria Selection criteria
     * @param orderBy List of fieldname to order as a String[]
     * @param indexBegin Beginning index position
     * @param szPart Number of elements to retrieved
     * @return Vector of ID
     */
    public static Vector list(FlContext flContext, String criteria[][], String orderBy[], int indexBegin, int szPart)
	throws SyntaxException, FrontlineException {
        return list(flContext,"DecisionData",criteria,orderBy,indexBegin,szPart,false);
    }


    /**
     * List underlying DB objects with selection criteria (could be null) and order criteria (could be null)<br>
     * <br>Shortcut of function list()
     * @param flContext Frontline Application context
     * @param criteria Selection criteria
     * @param orderBy List of fieldname to order as a String[]
     * @param indexBegin Beginning index position
     * @param szPart Number of elements to retrieved
     * @param andThenOr criteria combination flag
     * @return Vector of ID
     */
    public static Vector list(FlContext flContext, String criteria[][], String orderBy[], int indexBegin, int szPart, boolean andThenOr)
	throws SyntaxException, FrontlineException {
        return list(flContext,"DecisionData",criteria,orderBy,indexBegin,szPart,andThenOr);
    }


    /**
     * List underlying DB objects with selection criteria (could be null) and order criteria (could be null)<br>
     * <br>Shortcut of function list()
     * @param flContext Frontline Application context
     * @param criteria Selection criteria
     * @param orderBy List of fieldname to order as a String[]
     * @param andThenOr criteria combination flag
     * @return Vector of ID
     */
    public static Vector list(FlContext flContext, String criteria[][], String orderBy[], boolean andThenOr)
	throws SyntaxException, FrontlineException {
        return list(flContext,"DecisionData",criteria,orderBy,0,0,andThenOr);
    }


    /**
     * List underlying DB objects with selection criteria (could be null) with Index positionning<br>
     * <br>Shortcut of function list()
     * @param flContext Frontline Application context
     * @param criteria Selection criteria
     * @param szPart Beginning index position
     * @param nbElement Number of elements to retrieved
     * @return Vector of ID
     */
    public static Vector list(FlContext flContext, String criteria[][], int szPart, int nbElement)
	throws SyntaxException, FrontlineException {
        // szPart goes in the begin-index position and nbElement in the count position, as the
        // Javadoc above states.
        return list(flContext,"DecisionData",criteria,null,szPart, nbElement,false);
    }


    /**
     * List underlying DB objects with selection criteria (could be null) with Index positionning<br>
     * <br>Shortcut of function list()
     * @param flContext Frontline Application context
     * @param criteria Selection criteria
     * @param szPart Beginning index position
     * @param nbElement Number of elements to retrieved
     * @param andThenOr criteria combination flag
     * @return Vector of ID
     */
    public static Vector list(FlContext flContext, String criteria[][], int szPart, int nbElement, boolean andThenOr)
	throws SyntaxException, FrontlineException {
        return list(flContext,"DecisionData",criteria,null,szPart, nbElement, andThenOr);
    }


    /**
     * List underlying DB objects with selection criteria (could be null)<br>
     * <br>Shortcut of function list()
     * @param flContext Frontline Application context
     * @param criteria Selection criteria
     * @param andThenOr criteria combination flag
     * @return Vector of ID
     */
    public static Vector list(FlContext flContext, String criteria[][], boolean andThenOr)
	throws SyntaxException, FrontlineException {
        return list(flContext,"DecisionData",criteria,null,0,0,andThenOr);
    }


    /**
     * List underlying DB objects with order criteria<br>
     * <br>Shortcut of function list()
     * @param flContext Frontline Application context
     * @param orderBy List of fieldname to order as a String[]
     * @return Vector of ID
     */
    public static Vector list(FlContext flContext, String orderBy[])
	throws SyntaxException, FrontlineException {
        return list(flContext,"DecisionData",(String[][]) null,orderBy,0,0,false);
    }


    /**
     * List underlying DB objects with order criteria with Index positionning<br>
     * <br>Shortcut of function list()
     * @param flContext Frontline Application context
     * @param orderBy List of fieldname to order as a String[]
     * @param szPart Beginning index position
     * @param nbElement Number of elements to retrieved
     * @return Vector of ID
     */
    public static Vector list(FlContext flContext, String orderBy[], int szPart, int nbElement)
	throws SyntaxException, FrontlineException {
        return list(flContext,"DecisionData",(String[][]) null,orderBy,szPart, nbElement,false);
    }


    /**
     * List all underlying DB objects using the servlet session.<br>
     * <br>Shortcut of function list()
     * @param hsSession Servlet Session
     * @return Vector of ID
     */ 
    public static Vector list(HttpSession hsSession)
	throws SyntaxException, FrontlineException {
        // Session overloads follow the same pattern, passing the session itself instead of a
        // context.
        return list(hsSession, "DecisionData", (String[][]) null, null, 0, 0, false);
       }


    /**
     * List underlying DB objects with Index positionning using the servlet session.<br>
     * <br>Shortcut of function list()
     * @param hsSession Servlet Session
     * @param szPart Beginning index position
     * @param nbElement Number of elements to retrieved
     * @return Vector of ID
     */ 
    public static Vector list(HttpSession hsSession, int szPart, int nbElement)
	throws SyntaxException, FrontlineException {
        return list(hsSession, "DecisionData", (String[][]) null, null, szPart, nbElement, false);
       }


    /**
     * List underlying DB objects with simple selection criteria using the servlet session.<br>
     * <br>Shortcut of function list()
     * @param hsSession Servlet Session
     * @param Criteria Selection criteria
     * @return Vector of ID
     */ 
    public static Vector list(HttpSession hsSession, String Criteria[][])
	throws SyntaxException, FrontlineException {
        return list(hsSession, "DecisionData", Criteria, null, 0, 0, false);
       }


    /**
     * List underlying DB objects with selection criteria and order criteria using the servlet session.<br>
     * <br>Shortcut of function list()
     * @param hsSession Servlet Session
     * @param Criteria Selection criteria
     * @param Orderby Orderby criteria
     * @return Vector of ID
     */ 
    public static Vector list(HttpSession hsSession, String Criteria[][], String Orderby[])
	throws SyntaxException, FrontlineException {
        return list(hsSession, "DecisionData", Criteria, Orderby, 0, 0, false);
       }


    /**
     * List underlying DB objects with selection criteria and order criteria using the servlet session.<br>
     * <br>Shortcut of function list()
     * @param hsSession Servlet Session
     * @param Criteria Selection criteria
     * @param Orderby Orderby criteria
     * @param szPart Beginning index position
     * @param nbElement Number of elements to retrieved
     * @return Vector of ID
     */ 
    public static Vector list(HttpSession hsSession, String Criteria[][], String Orderby[], int szPart, int nbElement)
	throws SyntaxException, FrontlineException {
        return list(hsSession, "DecisionData", Criteria, Orderby, szPart, nbElement, false);
       }


    /**
     * List underlying DB objects with selection criteria and order criteria using the servlet session.<br>
     * <br>Shortcut of function list()
     * @param hsSession Servlet Session
     * @param Criteria Selection criteria
     * @param Orderby Orderby criteria
     * @param szPart Beginning index position
     * @param nbElement Number of elements to retrieved
     * @param bAndThenOr criteria combination flag
     * @return Vector of ID
     */ 
    public static Vector list(HttpSession hsSession, String Criteria[][], String Orderby[], int szPart, int nbElement,boolean bAndThenOr)
	throws SyntaxException, FrontlineException {
        return list(hsSession, "DecisionData", Criteria, Orderby, szPart, nbElement, bAndThenOr);
       }


    /**
     * List underlying DB objects with selection criteria and order criteria using the servlet session.<br>
     * <br>Shortcut of function list()
     * @param hsSession Servlet Session
     * @param Criteria Selection criteria
     * @param Orderby Orderby criteria
     * @param bAndThenOr criteria combination flag
     * @return Vector of ID
     */ 
    public static Vector list(HttpSession hsSession, String Criteria[][], String Orderby[], boolean bAndThenOr)
	throws SyntaxException, FrontlineException {
        return list(hsSession, "DecisionData", Criteria, Orderby, 0, 0, bAndThenOr);
       }


    /**
     * List underlying DB objects with selection criteria using the servlet session.<br>
     * <br>Shortcut of function list()
     * @param hsSession Servlet Session
     * @param Criteria Selection criteria
     * @param szPart Beginning index position
     * @param nbElement Number of elements to retrieved
     * @return Vector of ID
     */ 
    public static Vector list(HttpSession hsSession, String Criteria[][], int szPart, int nbElement)
	throws SyntaxException, FrontlineException {
        return list(hsSession, "DecisionData", Criteria, null, szPart, nbElement, false);
       }


    /**
     * List underlying DB objects with selection criteria using the servlet session.<br>
     * <br>Shortcut of function list()
     * @param hsSession Servlet Session
     * @param Criteria Selection criteria
     * @param szPart Beginning index position
     * @param nbElement Number of elements to retrieved
     * @param bAndThenOr criteria combination flag
     * @return Vector of ID
     */ 
    public static Vector list(HttpSession hsSession, String Criteria[][], int szPart, int nbElement, boolean bAndThenOr)
	throws SyntaxException, FrontlineException {
        return list(hsSession, "DecisionData", Criteria, null, szPart, nbElement, bAndThenOr);
       }


    /**
     * List underlying DB objects with selection criteria using the servlet session.<br>
     * <br>Shortcut of function list()
     * @param hsSession Servlet Session
     * @param Criteria Selection criteria
     * @param bAndThenOr criteria combination flag
     * @return Vector of ID
     */ 
    public static Vector list(HttpSession hsSession, String Criteria[][], boolean bAndThenOr)
	throws SyntaxException, FrontlineException {
        return list(hsSession, "DecisionData", Criteria, null, 0, 0, bAndThenOr);
       }


    /**
     * List underlying DB objects with orderby criteria using the servlet session.<br>
     * <br>Shortcut of function list()
     * @param hsSession Servlet Session
     * @param Orderby Orderby criteria
     * @return Vector of ID
     */ 
    public static Vector list(HttpSession hsSession, String Orderby[])
	throws SyntaxException, FrontlineException {
        return list(hsSession, "DecisionData", (String[][]) null, Orderby, 0, 0, false);
       }


    /**
     * List underlying DB objects with orderby criteria and Index positionning using the servlet session.<br>
     * <br>Shortcut of function list()
     * @param hsSession Servlet Session
     * @param Orderby Orderby criteria
     * @param szPart Beginning index position
     * @param nbElement Number of elements to retrieved
     * @return Vector of ID
     */ 
    public static Vector list(HttpSession hsSession, String Orderby[], int szPart, int nbElement)
	throws SyntaxException, FrontlineException {
        return list(hsSession, "DecisionData", (String[][]) null, Orderby, szPart, nbElement, false);
    }

	/**
	 * List all underlying DB objects.<br>
	 * Vector returned will contain only some fields of any item, instead of full objects
	 *
	 * @param flContext Frontline Application context
	 * @param fields Summary fields
	 * @return Vector of summaries
	 */ 
	public static Vector listSummary(FlContext flContext, String[] fields)
	throws SyntaxException, FrontlineException {
		// Same pattern for summaries: the table name is fixed, null is passed for missing criteria
		// or ordering, 0, 0 for no paging and false for the flag. Each returned entry holds only
		// the requested fields.
		return listSummary(flContext, "DecisionData", fields, (String[][]) null, null, 0, 0, false);
	}


	/**
	 * List underlying DB objects with Index positionning<br>
	 *
	 * @param flContext Frontline Application context
	 * @param fields Summary fields
	 * @param beginIndex Beginning index position
	 * @param nbEntry Number of elements to retrieved
	 * @return Vector of summaries
	 */ 
	public static Vector listSummary(FlContext flContext, String fields[], int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException {
		return listSummary(flContext, "DecisionData", fields, (String[][]) null, null, beginIndex, nbEntry, false);
	}


	/**
	 * List underlying DB objects with simple selection criteria<br>
	 *
	 * @param flContext Frontline Application context
	 * @param fields Summary fields
	 * @param criteria Selection criteria
	 * @return Vector of summaries
	 */ 
	public static Vector listSummary(FlContext flContext, String fields[], String[][] criteria)
	throws SyntaxException, FrontlineException {
		return listSummary(flContext, "DecisionData", fields, criteria, null, 0, 0, false);
	}


	/** 
	 * List underlying DB objects with selection criteria and order criteria<br>
	 *
	 * @param flContext Frontline Application context
	 * @param fields Summary fields
	 * @param criteria Selection criteria
	 * @param orderBy List of fieldname to order as a String[]
	 * @return Vector of summaries
	 */
	public static Vector listSummary(FlContext flContext, String fields[], String[][] criteria, String[] orderBy)
	throws SyntaxException, FrontlineException {
		return listSummary(flContext, "DecisionData", fields, criteria, orderBy, 0, 0, false);
	}


	/** 
	 * List underlying DB objects with selection criteria and order criteria with Index positionning<br>
	 *
	 * @param flContext Frontline Application context
	 * @param fields Summary fields
	 * @param criteria Selection criteria
	 * @param orderBy List of fieldname to order as a String[]
	 * @param beginIndex Beginning index position
	 * @param nbEntry Number of elements to retrieved
	 * @return Vector of summaries
	 */
	public static Vector listSummary(FlContext flContext, String fields[], String[][] criteria, String[] orderBy, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException {
		return listSummary(flContext, "DecisionData", fields, criteria, orderBy, beginIndex, nbEntry, false);
	}


	/**
	 * List underlying DB objects with simple selection criteria & Index positionning<br>
	 *
	 * @param flContext Frontline Application context
	 * @param fields Summary fields
	 * @param criteria Selection criteria
	 * @param beginIndex Beginning index position
	 * @param nbEntry Number of elements to retrieved
	 * @return Vector of summaries
	 */ 
	public static Vector listSummary(FlContext flContext, String fields[], String[][] criteria, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException {
		return listSummary(flContext, "DecisionData", fields, criteria, null, beginIndex, nbEntry, false);
	}


	/**
	 * List underlying DB objects with simple selection criteria<br>
	 * <br>Shortcut of function listSummary()
	 * @param flContext Frontline Application context
	 * @param fields Summary fields
	 * @param criteria Selection criteria
	 * @param andThenOr criteria combination flag
	 * @return Vector of summaries
	 */ 
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] criteria, boolean andThenOr)
	throws SyntaxException, FrontlineException {
		return listSummary(flContext, "DecisionData", fields, criteria, null, 0, 0, andThenOr);
	}


	/**
	 * List underlying DB objects with simple selection criteria & Index positionning<br>
	 * <br>Shortcut of function listSummary()
	 * @param flContext Frontline Application context
	 * @param fields Summary fields
	 * @param criteria Selection criteria
	 * @param beginIndex Beginning index position
	 * @param nbEntry Number of elements to retrieved
	 * @param andThenOr criteria combination flag
	 * @return Vector of summaries
	 */ 
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] criteria, int beginIndex, int nbEntry, boolean andThenOr)
	throws SyntaxException, FrontlineException {
		return listSummary(flContext, "DecisionData", fields, criteria, null, beginIndex, nbEntry, andThenOr);
	}


	/**
	 * List underlying DB objects with order criteria <br>
	 *
	 * @param flContext Frontline Application context
	 * @param fields Summary fields
	 * @param orderBy List of fieldname to order as a String[]
	 * @return Vector of summaries
	 */
	public static Vector listSummary(FlContext flContext, String fields[], String[] orderBy)
	throws SyntaxException, FrontlineException {
		return listSummary(flContext, "DecisionData", fields, (String[][]) null, orderBy, 0, 0, false);
	}


	/**
	 * List underlying DB objects with order criteria with Index positionning<br>
	 *
	 * @param flContext Frontline Application context
	 * @param fields Summary fields
	 * @param orderBy List of fieldname to order as a String[]
	 * @param beginIndex Beginning index position
	 * @param nbEntry Number of elements to retrieved
	 * @return Vector of summaries
	 */ 
	public static Vector listSummary(FlContext flContext, String fields[], String[] orderBy, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException {
		return listSummary(flContext, "DecisionData", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}


	/**
	 *  List underlying DB objects with selection criteria and order criteria<br>
	 *  <br>Shortcut of function listSummary()
	 *
	 * @param flContext Frontline Application context
	 * @param fields Summary fields
	 * @param criteria Selection criteria
	 * @param orderBy List of fieldname to order as a String[]
	 * @param andThenOr criteria combination flag
	 * @return Vector of summaries
	 */
	public static Vector listSummary(FlContext flContext, String fields[], String[][] criteria, String[] orderBy, boolean andThenOr)
	throws SyntaxException, FrontlineException {
		return listSummary(flContext, "DecisionData", fields, criteria, orderBy, 0, 0, andThenOr);
	}


	/**
	 * List underlying DB objects with selection criteria and order criteria with Index positionning<br>
	 * <br>Shortcut of function listSummary()
	 * @param flContext Frontline Application context
	 * @param fields Summary fields
	 * @param criteria Selection criteria
	 * @param orderBy List of fieldname to order as a String[]
	 * @param beginIndex Beginning index position
	 * @param nbEntry Number of elements to retrieved
	 * @param andThenOr criteria combination flag
	 * @return Vector of summaries
	 */ 
	public static Vector listSummary(FlContext flContext, String fields[], String[][] criteria, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
	throws SyntaxException, FrontlineException {
		return listSummary(flContext, "DecisionData", fields, criteria, orderBy, beginIndex, nbEntry, andThenOr);
	}


	/**
	 * List all underlying DB objects using the servlet session.<br>
	 * Vector returned will contain only some fields of any item, instead of full objects
	 *
	 * @param session Servlet Session
 	 * @param fields Summary fields
	 * @return Vector of summaries
	 */ 
	public static Vector listSummary(HttpSession session, String[] fields)
	throws SyntaxException, FrontlineException {
		return listSummary(session, "DecisionData", fields, (String[][]) null, null, 0, 0, false);
	}


	/**
	 * List underlying DB objects with Index positionning using the servlet session.<br>
	 *
	 * @param session Servlet Session
 	 * @param fields Summary fields
	 * @param beginIndex Beginning index position
	 * @param nbEntry Number of elements to retrieved
	 * @return Vector of summaries
	 */ 
	public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException {
		return listSummary(session, "DecisionData", fields, (String[][]) null, null, beginIndex, nbEntry, false);
	}


	/**
	 * List underlying DB objects with simple selection criteria using the servlet session.<br>
	 *
	 * @param session Servlet Session
 	 * @param fields Summary fields
	 * @param criteria Selection criteria
	 * @return Vector of summaries
	 */ 
	public static Vector listSummary(HttpSession session, String fields[], String[][] criteria)
	throws SyntaxException, FrontlineException {
		return listSummary(session, "DecisionData", fields, criteria, null, 0, 0, false);
	}


	/** 
	 * List underlying DB objects with selection criteria and order criteria using the servlet session.<br>
	 *
	 * @param session Servlet Session
 	 * @param fields Summary fields
	 * @param criteria Selection criteria
	 * @param orderBy List of fieldname to order as a String[]
	 * @return Vector of summaries
	 */
	public static Vector listSummary(HttpSession session, String fields[], String[][] criteria, String[] orderBy)
	throws SyntaxException, FrontlineException {
		return listSummary(session, "DecisionData", fields, criteria, orderBy, 0, 0, false);
	}


	/**
	 * List underlying DB objects with simple selection criteria & Index positionning
	 * using the servlet session.<br>
	 *
	 * @param session Servlet Session
 	 * @param fields Summary fields
	 * @param criteria Selection criteria
	 * @param beginIndex Beginning index position
	 * @param nbEntry Number of elements to retrieved
	 * @return Vector of summaries
	 */ 
	public static Vector listSummary(HttpSession session, String fields[], String[][] criteria, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException {
		return listSummary(session, "DecisionData", fields, criteria, null, beginIndex, nbEntry, false);
	}


	/**
	 * List underlying DB objects with simple selection criteria
	 * using the servlet session.<br>
	 *
	 * @param session Servlet Session
 	 * @param fields Summary fields
	 * @param criteria Selection criteria
	 * @param andThenOr criteria combination flag
	 * @return Vector of summaries
	 */ 
	public static Vector listSummary(HttpSession session, String fields[], String[][] criteria, boolean andThenOr)
	throws SyntaxException, FrontlineException {
		return listSummary(session, "DecisionData", fields, criteria, null, 0, 0, andThenOr);
	}


	/**
	 * List underlying DB objects with simple selection criteria & Index positionning
	 * using the servlet session.<br>
	 *
	 * @param session Servlet Session
 	 * @param fields Summary fields
	 * @param criteria Selection criteria
	 * @param beginIndex Beginning index position
	 * @param nbEntry Number of elements to retrieved
	 * @param andThenOr criteria combination flag
	 * @return Vector of summaries
	 */ 
	public static Vector listSummary(HttpSession session, String fields[], String[][] criteria, int beginIndex, int nbEntry, boolean andThenOr)
	throws SyntaxException, FrontlineException {
		return listSummary(session, "DecisionData", fields, criteria, null, beginIndex, nbEntry, andThenOr);
	}


	/**
	 * List underlying DB objects with selection criteria and order criteria with Index positionning
	 * using the servlet session.<br>
	 *
	 * @param session Servlet Session
 	 * @param fields Summary fields
	 * @param criteria Selection criteria
	 * @param orderBy List of fieldname to order as a String[]
	 * @param beginIndex Beginning index position
	 * @param nbEntry Number of elements to retrieved
	 * @return Vector of summaries
	 */ 
	public static Vector listSummary(HttpSession session, String fields[], String[][] criteria, String[] orderBy, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException {
		return listSummary(session, "DecisionData", fields, criteria, orderBy, beginIndex, nbEntry, false);
	}


	/**
	 * List underlying DB objects with selection criteria and order criteria with Index positionning
	 * using the servlet session.<br>
	 *
	 * @param session Servlet Session
 	 * @param fields Summary fields
	 * @param criteria Selection criteria
	 * @param orderBy List of fieldname to order as a String[]
	 * @param beginIndex Beginning index position
	 * @param nbEntry Number of elements to retrieved
	 * @param andThenOr criteria combination flag
	 * @return Vector of summaries
	 */ 
	public static Vector listSummary(HttpSession session, String fields[], String[][] criteria, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
	throws SyntaxException, FrontlineException {
		return listSummary(session, "DecisionData", fields, criteria, orderBy, beginIndex, nbEntry, andThenOr);
	}


	/**
	 * List underlying DB objects with selection criteria and order criteria using the servlet session.<br>
	 *
	 * @param session Servlet Session
 	 * @param fields Summary fields
	 * @param criteria Selection criteria
	 * @param orderBy List of fieldname to order as a String[]
	 * @param andThenOr criteria combination flag
	 * @return Vector of summaries
	 */
	public static Vector listSummary(HttpSession session, String fields[], String[][] criteria, String[] orderBy, boolean andThenOr)
	throws SyntaxException, FrontlineException {
		return listSummary(session, "DecisionData", fields, criteria, orderBy, 0, 0, andThenOr);
	}


	/**
	 * List underlying DB objects with order criteria with Index positionning
	 * using the servlet session.<br>
	 *
	 * @param session Servlet Session
 	 * @param fields Summary fields
	 * @param orderBy List of fieldname to order as a String[]
	 * @param beginIndex Beginning index position
	 * @param nbEntry Number of elements to retrieved
	 * @return Vector of summaries
	 */ 
	public static Vector listSummary(HttpSession session, String fields[], String[] orderBy, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException {
		return listSummary(session, "DecisionData", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}


	/**
	 * List underlying DB objects with order criteria using the servlet session.<br>
	 *
	 * @param session Servlet Session
 	 * @param fields Summary fields
	 * @param orderBy List of fieldname to order as a String[]
	 * @return Vector of summaries
	 */ 
	public static Vector listSummary(HttpSession session , String fields[], String[] orderBy)
	throws SyntaxException, FrontlineException {
		return listSummary(session, "DecisionData", fields, (String[][]) null, orderBy, 0, 0, false);
	}


    // abstract methods of BasicBean to be implemented by child class
	protected void preLoad()    throws FrontlineException {}
	/**
	 * These hooks do nothing here, so the bean adds no steps around load, save or delete.
	 */
	protected void postLoad()   throws FrontlineException {}

	protected void preSave()    throws FrontlineException {}
	protected void postSave()   throws FrontlineException {}

	protected void preDelete()  throws FrontlineException {}
	protected void postDelete() throws FrontlineException {}


	// populate standard fields from HTTPRequest
	public void populateStandardsFromRequest(HttpServletRequest request)
		throws FrontlineException {

		Enumeration names               = request.getParameterNames();
		String      multivalSeparator   = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
		// Default separator for the present fields and the DdaAuthRoles split below when the
		// request gives none.
		if (multivalSeparator == null) multivalSeparator = "|";
		// $$presentFields names the fields the form displayed. Every field below follows one rule.
		// If it was sent as a parameter, it takes the trimmed value, and empty becomes null. If it
		// is listed in $$presentFields but was not sent, it is cleared to null. Otherwise it keeps
		// its current value, so a form that leaves a field out never changes it.
		Vector		presentFields		= Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")),multivalSeparator);

		// An Enumeration can be walked only once. The names are copied into a Vector so the many
		// contains() checks below can query it repeatedly.
		Vector      attributeNames = new Vector();

		while (names.hasMoreElements()) attributeNames.addElement(names.nextElement());

		// DdaID not updated

		// DdaCode
	    if  (attributeNames.contains("DdaCode")) {
			// The value is trimmed and stored as null when blank, so both "  " and "" clear the
			// field.
			String param = Utils.translateParam(context, request.getParameter("DdaCode")).trim();
			ddaCode = (param.equals("") ? null : param); 
		}
		else if (presentFields.contains("DdaCode")) ddaCode = null;  

		// DdaName
	    if  (attributeNames.contains("DdaName")) {
			String param = Utils.translateParam(context, request.getParameter("DdaName")).trim();
			ddaName = (param.equals("") ? null : param); 
		}
		else if (presentFields.contains("DdaName")) ddaName = null;  

		// DdaServer
	    if  (attributeNames.contains("DdaServer")) {
			String param = Utils.translateParam(context, request.getParameter("DdaServer")).trim();
			ddaServer = (param.equals("") ? null : param); 
		}
		else if (presentFields.contains("DdaServer")) ddaServer = null;  

		// DdaDivebook
	    if  (attributeNames.contains("DdaDivebook")) {
			String param = Utils.translateParam(context, request.getParameter("DdaDivebook")).trim();
			ddaDivebook = (param.equals("") ? null : param); 
		}
		else if (presentFields.contains("DdaDivebook")) ddaDivebook = null;  

		// DdaDefaultDir
	    if  (attributeNames.contains("DdaDefaultDir")) {
			String param = Utils.translateParam(context, request.getParameter("DdaDefaultDir")).trim();
			ddaDefaultDir = (param.equals("") ? null : param); 
		}
		else if (presentFields.contains("DdaDefaultDir")) ddaDefaultDir = null;  

		// DdaLogin
	    if  (attributeNames.contains("DdaLogin")) {
			String param = Utils.translateParam(context, request.getParameter("DdaLogin")).trim();
			ddaLogin = (param.equals("") ? null : param); 
		}
		else if (presentFields.contains("DdaLogin")) ddaLogin = null;  

		// DdaPwd
	    if  (attributeNames.contains("DdaPwd")) {
			String param = Utils.translateParam(context, request.getParameter("DdaPwd")).trim();
			ddaPwd = (param.equals("") ? null : param); 
		}
		else if (presentFields.contains("DdaPwd")) ddaPwd = null;  

		// DdaDefaultArea
	    if  (attributeNames.contains("DdaDefaultArea")) {
			String param = Utils.translateParam(context, request.getParameter("DdaDefaultArea")).trim();
			ddaDefaultArea = (param.equals("") ? null : param); 
		}
		else if (presentFields.contains("DdaDefaultArea")) ddaDefaultArea = null;  

		// DdaDefaultTopic
	    if  (attributeNames.contains("DdaDefaultTopic")) {
			String param = Utils.translateParam(context, request.getParameter("DdaDefaultTopic")).trim();
			ddaDefaultTopic = (param.equals("") ? null : param); 
		}
		else if (presentFields.contains("DdaDefaultTopic")) ddaDefaultTopic = null;  

		// DdaCreID not updated

		// DdaModID not updated

		// DdaCrDt not updated

		// DdaUpd not updated

		// DdaMbm not updated

		// DdaMbs not updated

		// DdaType
	    if  (attributeNames.contains("DdaType")) {
			String param = Utils.translateParam(context, request.getParameter("DdaType")).trim();
			ddaType = (param.equals("") ? null : param); 
		}
		else if (presentFields.contains("DdaType")) ddaType = null;  

		// DdaStatus
	    if  (attributeNames.contains("DdaStatus")) {
			String param = Utils.translateParam(context, request.getParameter("DdaStatus")).trim();
			ddaStatus = (param.equals("") ? null : param); 
		}
		else if (presentFields.contains("DdaStatus")) ddaStatus = null;  

		// DdaPortalUrl
	    if  (attributeNames.contains("DdaPortalUrl")) {
			String param = Utils.translateParam(context, request.getParameter("DdaPortalUrl")).trim();
			ddaPortalUrl = (param.equals("") ? null : param); 
		}
		else if (presentFields.contains("DdaPortalUrl")) ddaPortalUrl = null;  

		// DdaPortalPage
	    if  (attributeNames.contains("DdaPortalPage")) {
			String param = Utils.translateParam(context, request.getParameter("DdaPortalPage")).trim();
			ddaPortalPage = (param.equals("") ? null : param); 
		}
		else if (presentFields.contains("DdaPortalPage")) ddaPortalPage = null;  

		// DdaObjID
	    if  (attributeNames.contains("DdaObjID")) {
			String param = Utils.translateParam(context, request.getParameter("DdaObjID")).trim();
			ddaObjID = (param.equals("") ? null : param); 
		}
		else if (presentFields.contains("DdaObjID")) ddaObjID = null;  

		// DdaReportParams
	    if  (attributeNames.contains("DdaReportParams")) {
			String param = Utils.translateParam(context, request.getParameter("DdaReportParams")).trim();
			ddaReportParams = (param.equals("") ? null : param); 
		}
		else if (presentFields.contains("DdaReportParams")) ddaReportParams = null;  

		// DdaAuthRoles (multival)
	    if  (attributeNames.contains("DdaAuthRoles")) {
			
			// Holds one entry for each time DdaAuthRoles appears in the request.
			String[] params = Utils.translateParameterValues(context, request.getParameterValues("DdaAuthRoles"));
			Vector newValues = new Vector();
			int i;
			
			for (i = 0; i < params.length; i++) {
				// Only each whole submitted value is trimmed here. Pieces produced by the split
				// below are kept as explodeList returns them.
				newValues.addElement(params[i].trim());
			}
			
			// a single value may hold several separated values
			if (newValues.size() == 1) {
				// When only one value arrives it may be a joined list: with the default separator,
				// DdaAuthRoles="A|B" becomes [A, B]. When two or more values arrive, as "A|B" and
				// "C", none of them is split and the result is ["A|B", "C"].
				newValues = Utils.explodeList((String)newValues.elementAt(0), multivalSeparator);
			}
			
			Vector values = new Vector();
			
			for (i = 0; i < newValues.size(); i++) {
				String param = ((String)newValues.elementAt(i));
				// Null or empty entries left after splitting are dropped. If nothing remains, the
				// field becomes null rather than an empty vector, which matches setDdaAuthRoles.
				if (param != null && !"".equals(param)) {
					values.addElement(param);
				}
			}
			
			if (values.size() == 0) {
				ddaAuthRoles = null;
			}
			else {
				ddaAuthRoles = values;
			}
			
		}
		else if (presentFields.contains("DdaAuthRoles")) ddaAuthRoles = null;  

		// DdaComment
	    if  (attributeNames.contains("DdaComment")) {
			String param = Utils.translateParam(context, request.getParameter("DdaComment")).trim();
			ddaComment = (param.equals("") ? null : param); 
		}
		else if (presentFields.contains("DdaComment")) ddaComment = null;  

		// DdaIcon
	    if  (attributeNames.contains("DdaIcon")) {
			String param = Utils.translateParam(context, request.getParameter("DdaIcon")).trim();
			ddaIcon = (param.equals("") ? null : param); 
		}
		else if (presentFields.contains("DdaIcon")) ddaIcon = null;  

	}


    // populate standard fields from ResultSet
	public void populateStandardsFromRS(ResultSet rs)
	    throws SQLException, FrontlineException {

		// Fetched once up front. Only the DdaAuthRoles lookup below uses it.
		DataDictionary dico = getContext().getDataDictionary();

		// DdaID
		ddaID = rs.getString("DdaID");
        // Loaded strings are trimmed like setter input. A column holding only spaces becomes ""
        // rather than null, and the getters treat "" as unset.
        ddaID = (ddaID == null ? null : ddaID.trim());

		// DdaCode
		ddaCode = rs.getString("DdaCode");
        ddaCode = (ddaCode == null ? null : ddaCode.trim());

		// DdaName
		ddaName = rs.getString("DdaName");
        ddaName = (ddaName == null ? null : ddaName.trim());

		// DdaServer
		ddaServer = rs.getString("DdaServer");
        ddaServer = (ddaServer == null ? null : ddaServer.trim());

		// DdaDivebook
		ddaDivebook = rs.getString("DdaDivebook");
        ddaDivebook = (ddaDivebook == null ? null : ddaDivebook.trim());

		// DdaDefaultDir
		ddaDefaultDir = rs.getString("DdaDefaultDir");
        ddaDefaultDir = (ddaDefaultDir == null ? null : ddaDefaultDir.trim());

		// DdaLogin
		ddaLogin = rs.getString("DdaLogin");
        ddaLogin = (ddaLogin == null ? null : ddaLogin.trim());

		// DdaPwd
		ddaPwd = rs.getString("DdaPwd");
        ddaPwd = (ddaPwd == null ? null : ddaPwd.trim());

		// DdaDefaultArea
		ddaDefaultArea = rs.getString("DdaDefaultArea");
        ddaDefaultArea = (ddaDefaultArea == null ? null : ddaDefaultArea.trim());

		// DdaDefaultTopic
		ddaDefaultTopic = rs.getString("DdaDefaultTopic");
        ddaDefaultTopic = (ddaDefaultTopic == null ? null : ddaDefaultTopic.trim());

		// DdaCreID
		ddaCreID = rs.getString("DdaCreID");
        ddaCreID = (ddaCreID == null ? null : ddaCreID.trim());

		// DdaModID
		ddaModID = rs.getString("DdaModID");
        // DdaCreID and DdaModID are loaded here, but saveStandards never writes them. Values set
        // on the bean for them are not saved through that path.
        ddaModID = (ddaModID == null ? null : ddaModID.trim());

		// DdaCrDt
		ddaCrDt = rs.getTimestamp("DdaCrDt");

		// DdaUpd
		ddaUpd = rs.getTimestamp("DdaUpd");

		// DdaMbm
		ddaMbm = rs.getInt("DdaMbm");
        // getInt returns 0 for SQL NULL, so wasNull() keeps a stored 0 apart from a missing value.
        // NULL maps to the Integer.MIN_VALUE marker, which saveStandards writes back as null.
        if (rs.wasNull())   ddaMbm = Integer.MIN_VALUE;

		// DdaMbs
		ddaMbs = rs.getInt("DdaMbs");
        if (rs.wasNull())   ddaMbs = Integer.MIN_VALUE;

		// DdaType
		ddaType = rs.getString("DdaType");
        ddaType = (ddaType == null ? null : ddaType.trim());

		// DdaStatus
		ddaStatus = rs.getString("DdaStatus");
        ddaStatus = (ddaStatus == null ? null : ddaStatus.trim());

		// DdaPortalUrl
		ddaPortalUrl = rs.getString("DdaPortalUrl");
        ddaPortalUrl = (ddaPortalUrl == null ? null : ddaPortalUrl.trim());

		// DdaPortalPage
		ddaPortalPage = rs.getString("DdaPortalPage");
        ddaPortalPage = (ddaPortalPage == null ? null : ddaPortalPage.trim());

		// DdaObjID
		ddaObjID = rs.getString("DdaObjID");
        ddaObjID = (ddaObjID == null ? null : ddaObjID.trim());

		// DdaReportParams
		ddaReportParams = rs.getString("DdaReportParams");
        ddaReportParams = (ddaReportParams == null ? null : ddaReportParams.trim());

		// DdaAuthRoles (multival)
			
		try {
			// The roles are not read from a column of rs. dbGetMultival fetches them through the
			// data dictionary's DdaAuthRoles field, keyed by the DdaID value read from this row.
			// That is why dico is fetched at the top and why the row must carry DdaID.
			ddaAuthRoles = dbGetMultival(dico.getFieldByName("DdaAuthRoles"), rs.getString("DdaID"));
		}
		catch (FrontlineException ex) {
			// Both catches turn any failure, checked or runtime, into a FrontlineException. Only
			// the message is carried over, and the cause is not chained. The second catch adds the
			// class name because a runtime exception's message may be null.
			throw new FrontlineException("[DecisionDataBean.populateFromRS()] unable to retrieve multival value for field DdaAuthRoles (" + ex.getMessage() + ")");
		}
		catch (Exception ex) {
			throw new FrontlineException("[DecisionDataBean.populateFromRS()] unknown exception on retrieving field DdaAuthRoles (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
		}
			

		// DdaComment
		ddaComment = rs.getString("DdaComment");
        ddaComment = (ddaComment == null ? null : ddaComment.trim());

		// DdaIcon
		ddaIcon = rs.getString("DdaIcon");
        ddaIcon = (ddaIcon == null ? null : ddaIcon.trim());

	}


	// save standard fields
	protected void saveStandards(Vector columnNames, Vector columnValues)
	throws FrontlineException {

		// Adds one name/value pair per writable column. DdaID, DdaCreID, DdaModID, DdaCrDt and
		// DdaUpd are never added here, and DdaAuthRoles is not in this list either.
		getContext().getDataDictionary();

		// DdaID not updated

		// DdaCode
		columnNames.addElement("DdaCode");
		// columnNames and columnValues are parallel. Every name added here must be followed by
		// exactly one value, in the same order. Each value is SQL text: the bare word null for a
		// missing field, otherwise the output of formatToSQL.
		if (ddaCode == null) columnValues.addElement("null");
		else                 columnValues.addElement(Utils.formatToSQL(context, ddaCode));  

		// DdaName
		columnNames.addElement("DdaName");
		if (ddaName == null) columnValues.addElement("null");
		else                 columnValues.addElement(Utils.formatToSQL(context, ddaName));  

		// DdaServer
		columnNames.addElement("DdaServer");
		if (ddaServer == null) columnValues.addElement("null");
		else                 columnValues.addElement(Utils.formatToSQL(context, ddaServer));  

		// DdaDivebook
		columnNames.addElement("DdaDivebook");
		if (ddaDivebook == null) columnValues.addElement("null");
		else                 columnValues.addElement(Utils.formatToSQL(context, ddaDivebook));  

		// DdaDefaultDir
		columnNames.addElement("DdaDefaultDir");
		if (ddaDefaultDir == null) columnValues.addElement("null");
		else                 columnValues.addElement(Utils.formatToSQL(context, ddaDefaultDir));  

		// DdaLogin
		columnNames.addElement("DdaLogin");
		if (ddaLogin == null) columnValues.addElement("null");
		else                 columnValues.addElement(Utils.formatToSQL(context, ddaLogin));  

		// DdaPwd
		columnNames.addElement("DdaPwd");
		if (ddaPwd == null) columnValues.addElement("null");
		else                 columnValues.addElement(Utils.formatToSQL(context, ddaPwd));  

		// DdaDefaultArea
		columnNames.addElement("DdaDefaultArea");
		if (ddaDefaultArea == null) columnValues.addElement("null");
		else                 columnValues.addElement(Utils.formatToSQL(context, ddaDefaultArea));  

		// DdaDefaultTopic
		columnNames.addElement("DdaDefaultTopic");
		if (ddaDefaultTopic == null) columnValues.addElement("null");
		else                 columnValues.addElement(Utils.formatToSQL(context, ddaDefaultTopic));  

		// DdaCreID not updated

		// DdaModID not updated

		// DdaCrDt not updated

		// DdaUpd not updated

		// DdaMbm
		columnNames.addElement("DdaMbm");
		// The marker is written as SQL null, and any other value as plain decimal text, e.g. 42
		// gives "42" and -7 gives "-7". DdaMbm and DdaMbs are written on every save even though
		// populateStandardsFromRequest never sets them. Their value comes from the load or from
		// the setters.
		if (ddaMbm == Integer.MIN_VALUE) columnValues.addElement("null");
		else                 columnValues.addElement(String.valueOf(ddaMbm));

		// DdaMbs
		columnNames.addElement("DdaMbs");
		if (ddaMbs == Integer.MIN_VALUE) columnValues.addElement("null");
		else                 columnValues.addElement(String.valueOf(ddaMbs));

		// DdaType
		columnNames.addElement("DdaType");
		if (ddaType == null) columnValues.addElement("null");
		else                 columnValues.addElement(Utils.formatToSQL(context, ddaType));  

		// DdaStatus
		columnNames.addElement("DdaStatus");
		if (ddaStatus == null) columnValues.addElement("null");
		else                 columnValues.addElement(Utils.formatToSQL(context, ddaStatus));  

		// DdaPortalUrl
		columnNames.addElement("DdaPortalUrl");
		if (ddaPortalUrl == null) columnValues.addElement("null");
		else                 columnValues.addElement(Utils.formatToSQL(context, ddaPortalUrl));  

		// DdaPortalPage
		columnNames.addElement("DdaPortalPage");
		if (ddaPortalPage == null) columnValues.addElement("null");
		else                 columnValues.addElement(Utils.formatToSQL(context, ddaPortalPage));  

		// DdaObjID
		columnNames.addElement("DdaObjID");
		if (ddaObjID == null) columnValues.addElement("null");
		else                 columnValues.addElement(Utils.formatToSQL(context, ddaObjID));  

		// DdaReportParams
		columnNames.addElement("DdaReportParams");
		if (ddaReportParams == null) columnValues.addElement("null");
		else                 columnValues.addElement(Utils.formatToSQL(context, ddaReportParams));  

		// DdaComment
		columnNames.addElement("DdaComment");
		if (ddaComment == null) columnValues.addElement("null");
		else                 columnValues.addElement(Utils.formatToSQL(context, ddaComment));  

		// DdaIcon
		columnNames.addElement("DdaIcon");
		if (ddaIcon == null) columnValues.addElement("null");
		else                 columnValues.addElement(Utils.formatToSQL(context, ddaIcon));  

	}


    /**
     * Initialize internal object with value
     * @param newDdaID underlying object ID
     */
    public void setDdaID(String newDdaID) {
        // Whitespace-only input counts as empty: "  " clears the field to null, and "  ab " stores
        // "ab".
        if (newDdaID == null || "".equals(newDdaID.trim())) ddaID = null;
		else                                                ddaID = newDdaID.trim();
    }


    /**
     * Returns internal object
     * @return underlying object ID
     * @throws FieldNotInitializedException
     */
    public String getDdaID() throws FieldNotInitializedException {
        // A "" here can only come from loading a blank column, since the setters and request
        // population never store "". It is reset to null before throwing, so later checks see the
        // plain unset state.
        if (ddaID == null || "".equals(ddaID)) {
			ddaID = null;
			throw new FieldNotInitializedException("DdaID");
        }
        else    return ddaID;
    }


    // Standard setID() Fonction
    public void setID(String newDdaID) {
        // Works on the same field as setDdaID and getDdaID, under the generic name.
        if (newDdaID == null || "".equals(newDdaID.trim())) ddaID = null;
		else                                                ddaID = newDdaID.trim();
    }


    // Standard getID() Fonction
    public String getID() throws FieldNotInitializedException {
        if (ddaID == null || "".equals(ddaID)) {
			ddaID = null;
			throw new FieldNotInitializedException("DdaID");
        }
        else    return ddaID;
    }


    /**
     * Initialize internal object with field value
     * @param newDdaCode field value
     */
    public void setDdaCode(String newDdaCode) {
        if (newDdaCode == null || "".equals(newDdaCode.trim())) ddaCode = null;
		else                                                ddaCode = newDdaCode.trim();
    }


    /**
     * Returns internal object
     * @return underlying field value
     * @throws FieldNotInitializedException
     */
    public String getDdaCode() throws FieldNotInitializedException {
        if (ddaCode == null || "".equals(ddaCode)) {
			ddaCode = null;
			throw new FieldNotInitializedException("DdaCode");
        }
        else    return ddaCode;
    }


    /**
     * Initialize internal object with field value
     * @param newDdaName field value
     */
    public void setDdaName(String newDdaName) {
        if (newDdaName == null || "".equals(newDdaName.trim())) ddaName = null;
		else                                                ddaName = newDdaName.trim();
    }


    /**
     * Returns internal object
     * @return underlying field value
     * @throws FieldNotInitializedException
     */
    public String getDdaName() throws FieldNotInitializedException {
        if (ddaName == null || "".equals(ddaName)) {
			ddaName = null;
			throw new FieldNotInitializedException("DdaName");
        }
        else    return ddaName;
    }


    /**
     * Initialize internal object with field value
     * @param newDdaServer field value
     */
    public void setDdaServer(String newDdaServer) {
        if (newDdaServer == null || "".equals(newDdaServer.trim())) ddaServer = null;
		else                                                ddaServer = newDdaServer.trim();
    }


    /**
     * Returns internal object
     * @return underlying field value
     * @throws FieldNotInitializedException
     */
    public String getDdaServer() throws FieldNotInitializedException {
        if (ddaServer == null || "".equals(ddaServer)) {
			ddaServer = null;
			throw new FieldNotInitializedException("DdaServer");
        }
        else    return ddaServer;
    }


    /**
     * Initialize internal object with field value
     * @param newDdaDivebook field value
     */
    public void setDdaDivebook(String newDdaDivebook) {
        if (newDdaDivebook == null || "".equals(newDdaDivebook.trim())) ddaDivebook = null;
		else                                                ddaDivebook = newDdaDivebook.trim();
    }


    /**
     * Returns internal object
     * @return underlying field value
     * @throws FieldNotInitializedException
     */
    public String getDdaDivebook() throws FieldNotInitializedException {
        if (ddaDivebook == null || "".equals(ddaDivebook)) {
			ddaDivebook = null;
			throw new FieldNotInitializedException("DdaDivebook");
        }
        else    return ddaDivebook;
    }


    /**
     * Initialize internal object with field value
     * @param newDdaDefaultDir field value
     */
    public void setDdaDefaultDir(String newDdaDefaultDir) {
        if (newDdaDefaultDir == null || "".equals(newDdaDefaultDir.trim())) ddaDefaultDir = null;
		else                                                ddaDefaultDir = newDdaDefaultDir.trim();
    }


    /**
     * Returns internal object
     * @return underlying field value
     * @throws FieldNotInitializedException
     */
    public String getDdaDefaultDir() throws FieldNotInitializedException {
        if (ddaDefaultDir == null || "".equals(ddaDefaultDir)) {
			ddaDefaultDir = null;
			throw new FieldNotInitializedException("DdaDefaultDir");
        }
        else    return ddaDefaultDir;
    }


    /**
     * Initialize internal object with field value
     * @param newDdaLogin field value
     */
    public void setDdaLogin(String newDdaLogin) {
        if (newDdaLogin == null || "".equals(newDdaLogin.trim())) ddaLogin = null;
		else                                                ddaLogin = newDdaLogin.trim();
    }


    /**
     * Returns internal object
     * @return underlying field value
     * @throws FieldNotInitializedException
     */
    public String getDdaLogin() throws FieldNotInitializedException {
        if (ddaLogin == null || "".equals(ddaLogin)) {
			ddaLogin = null;
			throw new FieldNotInitializedException("DdaLogin");
        }
        else    return ddaLogin;
    }


    /**
     * Initialize internal object with field value
     * @param newDdaPwd field value
     */
    public void setDdaPwd(String newDdaPwd) {
        if (newDdaPwd == null || "".equals(newDdaPwd.trim())) ddaPwd = null;
		else                                                ddaPwd = newDdaPwd.trim();
    }


    /**
     * Returns internal object
     * @return underlying field value
     * @throws FieldNotInitializedException
     */
    public String getDdaPwd() throws FieldNotInitializedException {
        if (ddaPwd == null || "".equals(ddaPwd)) {
			ddaPwd = null;
			throw new FieldNotInitializedException("DdaPwd");
        }
        else    return ddaPwd;
    }


    /**
     * Initialize internal object with field value
     * @param newDdaDefaultArea field value
     */
    public void setDdaDefaultArea(String newDdaDefaultArea) {
        if (newDdaDefaultArea == null || "".equals(newDdaDefaultArea.trim())) ddaDefaultArea = null;
		else                                                ddaDefaultArea = newDdaDefaultArea.trim();
    }


    /**
     * Returns internal object
     * @return underlying field value
     * @throws FieldNotInitializedException
     */
    public String getDdaDefaultArea() throws FieldNotInitializedException {
        if (ddaDefaultArea == null || "".equals(ddaDefaultArea)) {
			ddaDefaultArea = null;
			throw new FieldNotInitializedException("DdaDefaultArea");
        }
        else    return ddaDefaultArea;
    }


    /**
     * Initialize internal object with field value
     * @param newDdaDefaultTopic field value
     */
    public void setDdaDefaultTopic(String newDdaDefaultTopic) {
        if (newDdaDefaultTopic == null || "".equals(newDdaDefaultTopic.trim())) ddaDefaultTopic = null;
		else                                                ddaDefaultTopic = newDdaDefaultTopic.trim();
    }


    /**
     * Returns internal object
     * @return underlying field value
     * @throws FieldNotInitializedException
     */
    public String getDdaDefaultTopic() throws FieldNotInitializedException {
        if (ddaDefaultTopic == null || "".equals(ddaDefaultTopic)) {
			ddaDefaultTopic = null;
			throw new FieldNotInitializedException("DdaDefaultTopic");
        }
        else    return ddaDefaultTopic;
    }


    /**
     * Initialize internal object with field value
     * @param newDdaCreID field value
     */
    public void setDdaCreID(String newDdaCreID) {
        if (newDdaCreID == null || "".equals(newDdaCreID.trim())) ddaCreID = null;
		else                                                ddaCreID = newDdaCreID.trim();
    }


    /**
     * Returns internal object
     * @return underlying field value
     * @throws FieldNotInitializedException
     */
    public String getDdaCreID() throws FieldNotInitializedException {
        if (ddaCreID == null || "".equals(ddaCreID)) {
			ddaCreID = null;
			throw new FieldNotInitializedException("DdaCreID");
        }
        else    return ddaCreID;
    }


    // Standard setCreID() Fonction
    protected void setCreID(String newDdaCreID) {
        // Protected, unlike setDdaCreID, but it writes the same field with the same trimming.
        if (newDdaCreID == null || "".equals(newDdaCreID.trim())) ddaCreID = null;
		else                                                ddaCreID = newDdaCreID.trim();
    }


    // Standard getCreID() Fonction
    public String getCreID() throws FieldNotInitializedException {
        if (ddaCreID == null || "".equals(ddaCreID)) {
			ddaCreID = null;
			throw new FieldNotInitializedException("DdaCreID");
        }
        else    return ddaCreID;
    }


    /**
     * Initialize internal object with field value
     * @param newDdaModID field value
     */
    public void setDdaModID(String newDdaModID) {
        if (newDdaModID == null || "".equals(newDdaModID.trim())) ddaModID = null;
		else                                                ddaModID = newDdaModID.trim();
    }


    /**
     * Returns internal object
     * @return underlying field value
     * @throws FieldNotInitializedException
     */
    public String getDdaModID() throws FieldNotInitializedException {
        if (ddaModID == null || "".equals(ddaModID)) {
			ddaModID = null;
			throw new FieldNotInitializedException("DdaModID");
        }
        else    return ddaModID;
    }


    // Standard setModID() Fonction
    protected void setModID(String newDdaModID) {
        if (newDdaModID == null || "".equals(newDdaModID.trim())) ddaModID = null;
		else                                                ddaModID = newDdaModID.trim();
    }


    // Standard getModID() Fonction
    public String getModID() throws FieldNotInitializedException {
        if (ddaModID == null || "".equals(ddaModID)) {
			ddaModID = null;
			throw new FieldNotInitializedException("DdaModID");
        }
        else    return ddaModID;
    }


    /**
     * Initialize internal object with field value
     * @param newDdaCrDt field value
     */
    public void setDdaCrDt(Date newDdaCrDt) {
        // The Date reference is kept as given, not copied, so later changes the caller makes to it
        // show in the bean. null marks it unset.
        ddaCrDt = newDdaCrDt;
    }


    /**
     * Returns internal object
     * @return underlying field value
     * @throws FieldNotInitializedException
     */
    public Date getDdaCrDt() throws FieldNotInitializedException {
        // Returns the same Date object the bean holds.
        if (ddaCrDt != null)    return ddaCrDt;
        else                   throw new FieldNotInitializedException("DdaCrDt");
    }


    // Standard setCrDt() Fonction
    protected void setCrDt(Date newDdaCrDt) {
        ddaCrDt = newDdaCrDt;
    }


    // Standard getCrDt() Fonction
    public Date getCrDt() throws FieldNotInitializedException {
        if (ddaCrDt != null)    return ddaCrDt;
        else                   throw new FieldNotInitializedException("DdaCrDt");
    }


    /**
     * Initialize internal object with field value
     * @param newDdaUpd field value
     */
    public void setDdaUpd(Date newDdaUpd) {
        ddaUpd = newDdaUpd;
    }


    /**
     * Returns internal object
     * @return underlying field value
     * @throws FieldNotInitializedException
     */
    public Date getDdaUpd() throws FieldNotInitializedException {
        if (ddaUpd != null)    return ddaUpd;
        else                   throw new FieldNotInitializedException("DdaUpd");
    }


    // Standard setUpd() Fonction
    protected void setUpd(Date newDdaUpd) {
        ddaUpd = newDdaUpd;
    }


    // Standard getUpd() Fonction
    public Date getUpd() throws FieldNotInitializedException {
        if (ddaUpd != null)    return ddaUpd;
        else                   throw new FieldNotInitializedException("DdaUpd");
    }


    /**
     * Initialize internal object with field value
     * @param newDdaMbm field value
     */
    public void setDdaMbm(int newDdaMbm) {
        ddaMbm = newDdaMbm;
    }


    /**
     * Returns internal object
     * @return underlying field value
     * @throws FieldNotInitializedException
     */
    public int getDdaMbm() throws FieldNotInitializedException {
        // Only the marker throws. 0 and every other negative value are returned as they are.
        if (ddaMbm != Integer.MIN_VALUE)    return ddaMbm;
        else                   throw new FieldNotInitializedException("DdaMbm");
    }


    // Standard setMbm() Fonction
    protected void setMbm(int newDdaMbm) {
        ddaMbm = newDdaMbm;
    }


    // Standard getMbm() Fonction
    public int getMbm() throws FieldNotInitializedException {
        if (ddaMbm != Integer.MIN_VALUE)    return ddaMbm;
        else                   throw new FieldNotInitializedException("DdaMbm");
    }


    /**
     * Initialize internal object with field value
     * @param newDdaMbs field value
     */
    public void setDdaMbs(int newDdaMbs) {
        ddaMbs = newDdaMbs;
    }


    /**
     * Returns internal object
     * @return underlying field value
     * @throws FieldNotInitializedException
     */
    public int getDdaMbs() throws FieldNotInitializedException {
        if (ddaMbs != Integer.MIN_VALUE)    return ddaMbs;
        else                   throw new FieldNotInitializedException("DdaMbs");
    }


    // Standard setMbs() Fonction
    protected void setMbs(int newDdaMbs) {
        ddaMbs = newDdaMbs;
    }


    // Standard getMbs() Fonction
    public int getMbs() throws FieldNotInitializedException {
        if (ddaMbs != Integer.MIN_VALUE)    return ddaMbs;
        else                   throw new FieldNotInitializedException("DdaMbs");
    }


    /**
     * Initialize internal object with field value
     * @param newDdaType field value
     */
    public void setDdaType(String newDdaType) {
        if (newDdaType == null || "".equals(newDdaType.trim())) ddaType = null;
		else                                                ddaType = newDdaType.trim();
    }


    /**
     * Returns internal object
     * @return underlying field value
     * @throws FieldNotInitializedException
     */
    public String getDdaType() throws FieldNotInitializedException {
        if (ddaType == null || "".equals(ddaType)) {
			ddaType = null;
			throw new FieldNotInitializedException("DdaType");
        }
        else    return ddaType;
    }


    /**
     * Initialize internal object with field value
     * @param newDdaStatus field value
     */
    public void setDdaStatus(String newDdaStatus) {
        if (newDdaStatus == null || "".equals(newDdaStatus.trim())) ddaStatus = null;
		else                                                ddaStatus = newDdaStatus.trim();
    }


    /**
     * Returns internal object
     * @return underlying field value
     * @throws FieldNotInitializedException
     */
    public String getDdaStatus() throws FieldNotInitializedException {
        if (ddaStatus == null || "".equals(ddaStatus)) {
			ddaStatus = null;
			throw new FieldNotInitializedException("DdaStatus");
        }
        else    return ddaStatus;
    }


    /**
     * Initialize internal object with field value
     * @param newDdaPortalUrl field value
     */
    public void setDdaPortalUrl(String newDdaPortalUrl) {
        if (newDdaPortalUrl == null || "".equals(newDdaPortalUrl.trim())) ddaPortalUrl = null;
		else                                                ddaPortalUrl = newDdaPortalUrl.trim();
    }


    /**
     * Returns internal object
     * @return underlying field value
     * @throws FieldNotInitializedException
     */
    public String getDdaPortalUrl() throws FieldNotInitializedException {
        if (ddaPortalUrl == null || "".equals(ddaPortalUrl)) {
			ddaPortalUrl = null;
			throw new FieldNotInitializedException("DdaPortalUrl");
        }
        else    return ddaPortalUrl;
    }


    /**
     * Initialize internal object with field value
     * @param newDdaPortalPage field value
     */
    public void setDdaPortalPage(String newDdaPortalPage) {
        if (newDdaPortalPage == null || "".equals(newDdaPortalPage.trim())) ddaPortalPage = null;
		else                                                ddaPortalPage = newDdaPortalPage.trim();
    }


    /**
     * Returns internal object
     * @return underlying field value
     * @throws FieldNotInitializedException
     */
    public String getDdaPortalPage() throws FieldNotInitializedException {
        if (ddaPortalPage == null || "".equals(ddaPortalPage)) {
			ddaPortalPage = null;
			throw new FieldNotInitializedException("DdaPortalPage");
        }
        else    return ddaPortalPage;
    }


    /**
     * Initialize internal object with field value
     * @param newDdaObjID field value
     */
    public void setDdaObjID(String newDdaObjID) {
        if (newDdaObjID == null || "".equals(newDdaObjID.trim())) ddaObjID = null;
		else                                                ddaObjID = newDdaObjID.trim();
    }


    /**
     * Returns internal object
     * @return underlying field value
     * @throws FieldNotInitializedException
     */
    public String getDdaObjID() throws FieldNotInitializedException {
        if (ddaObjID == null || "".equals(ddaObjID)) {
			ddaObjID = null;
			throw new FieldNotInitializedException("DdaObjID");
        }
        else    return ddaObjID;
    }


    /**
     * Initialize internal object with field value
     * @param newDdaReportParams field value
     */
    public void setDdaReportParams(String newDdaReportParams) {
        if (newDdaReportParams == null || "".equals(newDdaReportParams.trim())) ddaReportParams = null;
		else                                                ddaReportParams = newDdaReportParams.trim();
    }


    /**
     * Returns internal object
     * @return underlying field value
     * @throws FieldNotInitializedException
     */
    public String getDdaReportParams() throws FieldNotInitializedException {
        if (ddaReportParams == null || "".equals(ddaReportParams)) {
			ddaReportParams = null;
			throw new FieldNotInitializedException("DdaReportParams");
        }
        else    return ddaReportParams;
    }


    /**
     * Initialize internal object with value
     * @param  newDdaAuthRoles Multival values
     */
    public void setDdaAuthRoles(Vector newDdaAuthRoles) {
			
			if (newDdaAuthRoles == null) {
				ddaAuthRoles = null;
			}
			else {
				// A new Vector is built, so later changes to the caller's vector do not reach the
				// bean.
				Vector values = new Vector();
				int i;
				
				for (i = 0; i < newDdaAuthRoles.size(); i++) {
					// Each element is cast to String, so a non-String element throws
					// ClassCastException. Null and empty entries are dropped, but the rest are not
					// trimmed, unlike the request path: [" a", "", null] becomes [" a"].
					String strValue = (String)newDdaAuthRoles.elementAt(i);
					if (strValue != null && !"".equals(strValue)) {
						values.addElement(newDdaAuthRoles.elementAt(i));
					}
				}
				
				// Input with no usable entries clears the field instead of storing an empty
				// vector.
				if (values.size() > 0) {
					ddaAuthRoles = values;
				}
				else {
					ddaAuthRoles = null;							
				}
			}
			
    }


    /**
     * Returns internal object
     * @return multival values
     * @throws FieldNotInitializedException
     */
    public Vector getDdaAuthRoles() throws FieldNotInitializedException {
			
			// The internal vector itself is returned, so changes the caller makes to it change the
			// bean. An empty vector, as a load may give, counts as unset and is reset to null.
			if (ddaAuthRoles != null && ddaAuthRoles.size() > 0) {
				return ddaAuthRoles;
			}
			else {
				ddaAuthRoles = null;
				throw new FieldNotInitializedException("DdaAuthRoles");
			}
			
    }


    /**
     * Initialize internal object with field value
     * @param newDdaComment field value
     */
    public void setDdaComment(String newDdaComment) {
        if (newDdaComment == null || "".equals(newDdaComment.trim())) ddaComment = null;
		else                                                ddaComment = newDdaComment.trim();
    }


    /**
     * Returns internal object
     * @return underlying field value
     * @throws FieldNotInitializedException
     */
    public String getDdaComment() throws FieldNotInitializedException {
        if (ddaComment == null || "".equals(ddaComment)) {
			ddaComment = null;
			throw new FieldNotInitializedException("DdaComment");
        }
        else    return ddaComment;
    }


    /**
     * Initialize internal object with field value
     * @param newDdaIcon field value
     */
    public void setDdaIcon(String newDdaIcon) {
        if (newDdaIcon == null || "".equals(newDdaIcon.trim())) ddaIcon = null;
		else                                                ddaIcon = newDdaIcon.trim();
    }


    /**
     * Returns internal object
     * @return underlying field value
     * @throws FieldNotInitializedException
     */
    public String getDdaIcon() throws FieldNotInitializedException {
        if (ddaIcon == null || "".equals(ddaIcon)) {
			ddaIcon = null;
			throw new FieldNotInitializedException("DdaIcon");
        }
        else    return ddaIcon;
    }


}
