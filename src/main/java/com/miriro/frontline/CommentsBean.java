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
 * Bean definition for Comments Table
 */
public class CommentsBean extends BasicBean implements FrontlineLoadable {

	private static final Log logger = LogFactory.getLog(CommentsBean.class);
	/**
	 * This fixed value must stay the same for serialized beans to remain readable after the class
	 * changes.
	 */
	private static final long serialVersionUID = 2011L;

	// Fields
	private String cmtID = null;
	/**
	 * String fields use null for "no value". Setters and request parsing trim input and store
	 * blank input as null, so a blank string only reaches a field through populateStandardsFromRS.
	 */
	private String cmtTitle = null;
	private String cmtContent = null;
	private String cmtActID = null;
	private String cmtType = null;
	private String cmtFahID = null;
	private String cmtStatus = null;
	private String cmtLngID = null;
	private String cmtCreID = null;
	private String cmtModID = null;
	/**
	 * Dates use null for "no value". They are loaded with getTimestamp, so after a load they hold
	 * java.sql.Timestamp instances.
	 */
	private Date cmtCrDt = null;
	private Date cmtUpd = null;
	/**
	 * Integer.MIN_VALUE marks an int field as unset, the int counterpart of null. The getters
	 * throw when they see it, saveStandards writes NULL for it, and populateStandardsFromRS
	 * restores it for a NULL column.
	 */
	private int cmtMbm = Integer.MIN_VALUE;
	private int cmtMbs = Integer.MIN_VALUE;
	
	/**
	 * Constructor 
	 * Create bean without specifying a context or a session
	 *  
	 *@throws FrontlineException When context info cannot be found
	 */
	public CommentsBean() throws FrontlineException {
		super();
		// Every constructor sets this same table name right after super(). It must match the
		// literal "Comments" passed by the list and listSummary helpers below.
		this.SQL_TABLE_NAME = "Comments";
	}

	/**
	 * Constructor 
	 * Create bean with a specific context 
	 *
	 * @param p_context The FlContext object containing user-related info
	 * @throws FrontlineException When context info cannot be found
	 */
	public CommentsBean(FlContext p_context) throws FrontlineException {
		super();
		this.SQL_TABLE_NAME = "Comments";
		// The context is taken as given. No session is stored, so session stays unset for beans
		// built this way.
		this.context = p_context;
	}

	/**
	 * Constructor 
	 * Create bean, extracting a context from the specified session 
	 *@param session The HttpSession object containing user-related info
	 *@throws FrontlineException When context info cannot be found in session
	 */
	public CommentsBean(HttpSession session) throws FrontlineException {
		super();
		this.SQL_TABLE_NAME = "Comments";
		// The session is kept on the bean, and the context is then built from it.
		// initializeContext throws FrontlineException when the session holds no context info.
		this.session = session;
		this.initializeContext(session);
	}

	/**
	 * Constructor 
	 * Initialize a bean with a key, and a specific context. Access rights are 
	 * checked against the one found in the context.
	 *
	 *@param p_ID The ID of the record to fetch
	 *@param p_context The FlContext object containing user-related info
	 *@throws FrontlineException When the record cannot be loaded
	 *@throws AccessDeniedException When user has insufficient rights to read 
	 * data
	 */
	public CommentsBean(String p_ID, FlContext p_context)
				  throws FrontlineException, AccessDeniedException {
		super();
		this.SQL_TABLE_NAME = "Comments";
		// The context must be set before populateFromID, because access rights for the load are
		// checked against it.
		this.context = p_context;
		try {
			this.populateFromID(p_ID);
		} catch (FrontlineException e) {
			// The wrapper adds the requested id to the text. The original exception is carried
			// only through its message, not as a cause.
			throw new FrontlineException("[CommentsBean.populateFromID()]" + 
			" unable to initialize bean with id = " + p_ID + 
			" (" + e.getMessage() + ")");
		}	
	}

	/**
	 * Constructor 
	 * Initialize a bean with a key, and a context extracted
	 * from the session. Access rights are 
	 * checked against the one found in the session.
	 *
	 *@param p_ID The ID of the record to fetch
	 *@param session The HttpSession object containing user-related info
	 *@throws FrontlineException When context info cannot be found in session
	 *@throws AccessDeniedException When user has insufficient rights to read 
	 * data
	 */
	public CommentsBean(String p_ID, HttpSession session)
				  throws FrontlineException, AccessDeniedException { 
		super();
		this.SQL_TABLE_NAME = "Comments";
		this.session = session;
		// The context is derived from the session before populateFromID, which needs it for the
		// access check. Swapping these two lines would load without a context.
		this.initializeContext(session);
		try {
			this.populateFromID(p_ID);
		} catch (FrontlineException e) {
			// Same rewrap as the FlContext constructor: the id is added to the text and the cause
			// survives only as its message.
			throw new FrontlineException("[CommentsBean.populateFromID()]" + 
			" unable to initialize bean with id = " + p_ID + 
			" (" + e.getMessage() + ")");
		}	
	}

	/**
	 * Constructor 
	 * Initialize a bean with a resultset (must include either static
	 * fields or Stored Procedure helpers), using a specific context.
	 * SQL errors while reading the resultset are logged.
	 *
	 *@param rs The database Result Set containing the data to load
	 *@param p_context The FlContext object containing user-related info
	 *@throws FrontlineException When the bean cannot be populated
	 *@throws AccessDeniedException When user has insufficient rights to read 
	 * data
	 */
	public CommentsBean(ResultSet rs, FlContext p_context)
				  throws FrontlineException, AccessDeniedException {
		super();
		this.SQL_TABLE_NAME = "Comments";
		this.context = p_context;
		try {
			this.populateFromRS(rs);
		} catch (SQLException e) {
			// SQL errors while reading the row are logged and swallowed, and the constructor still
			// returns a bean. Callers get no exception for them and should not assume every field
			// was loaded. FrontlineException and AccessDeniedException still propagate.
			logger.error("Error populating from ResultSet Comments ctor",e);
		}	

	}

	/**
	 * Constructor 
	 * Initialize a bean with a resultset (must include either static
	 * fields or Stored Procedure helpers).
	 * A context is extracted from the session.
	 * SQL errors while reading the resultset are logged.
	 *
	 *@param rs The database Result Set containing the data to load
	 *@param session The HttpSession object containing user-related info
	 *@throws FrontlineException When context info cannot be found in session
	 *@throws AccessDeniedException When user has insufficient rights to read 
	 * data
	 */
	public CommentsBean(ResultSet rs, HttpSession session)
				  throws FrontlineException, AccessDeniedException {
		super();
		this.SQL_TABLE_NAME = "Comments";
		this.session = session;
		this.initializeContext(session);
		try {
			this.populateFromRS(rs);
		} catch (SQLException e) {
			// Same handling as the FlContext variant: a SQLException is logged, not thrown, and a
			// bean is returned anyway.
			logger.error("Error populating from ResultSet Comments ctor",e);
		}	
	}

	/**
	 * All list overloads forward to BasicBean.list for the Comments table. An omitted argument
	 * becomes: no where clauses (null), no order by fields (null), range 0,0, and and-logic
	 * (false).
	 */
	public static Vector list(FlContext p_context) 
		throws SyntaxException, FrontlineException {
		return BasicBean.list(p_context, "Comments", 
								(String[][])null,	// no where clauses
								null,				// no order by fields
								0,	0,			// no ranges
								false);				// and logic
	}

	/**
	 * p_beginIndex and p_nbEntry are passed through unchanged. The other overloads use 0,0 for "no
	 * range".
	 */
	public static Vector list(FlContext p_context, 
								int p_beginIndex, 
								int p_nbEntry) 
		throws SyntaxException, FrontlineException {
		return BasicBean.list(p_context, "Comments", 
								(String[][])null,	// no where clauses
								null,				// no order by fields
								p_beginIndex, p_nbEntry,
								false);				// and logic
	}

	/**
	 * list(FlContext, String[]) has the same shape, so a caller passing a literal null must cast
	 * it to String[][] or String[] to choose an overload.
	 */
	public static Vector list(FlContext p_context, 
								String[][] p_whereClauses) 
		throws SyntaxException, FrontlineException {
		return BasicBean.list(p_context, "Comments", 
								p_whereClauses,		// where clauses
								null,				// no order by fields
								0, 0,					// no ranges
								false);				// and-or logic
	}

	public static Vector list(FlContext p_context, 
								String[][] p_whereClauses, 
								String[] p_orderByFields) 
		throws SyntaxException, FrontlineException {
		return BasicBean.list(p_context, "Comments", 
								p_whereClauses, p_orderByFields,
								0, 0,					// no ranges
								false);				// and-or logic
	}		

	/**
	 * Method 'list'
	 * 
	 * @param p_context FlContext
	 * @param p_whereClauses String[][]
	 * @param p_orderByFields String[]
	 * @param p_beginIndex int
	 * @param p_nbEntry int
	 * @return Vector
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
		public static Vector list(FlContext p_context, 
								String[][] p_whereClauses, 
								String[] p_orderByFields,
								int p_beginIndex, 
								int p_nbEntry) 
		throws SyntaxException, FrontlineException {
		return BasicBean.list(p_context, "Comments", 
								p_whereClauses, p_orderByFields, 
								p_beginIndex, p_nbEntry,
								false);				// and-or logic
	}

	/**
	 * Method 'list'
	 * 
	 * @param p_context FlContext
	 * @param p_whereClauses String[][]
	 * @param p_orderByFields String[]
	 * @param p_beginIndex int
	 * @param p_nbEntry int
	 * @param p_andThenOr boolean
	 * @return Vector
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector list(FlContext p_context, 
								String[][] p_whereClauses, 
								String[] p_orderByFields,
								int p_beginIndex, 
								int p_nbEntry,
								boolean p_andThenOr) 
		throws SyntaxException, FrontlineException {
		return BasicBean.list(p_context, "Comments", 
								p_whereClauses, p_orderByFields, 
								p_beginIndex, p_nbEntry,
								p_andThenOr);		// and-or logic
	}		

	/**
	 * Method 'list'
	 * 
	 * @param p_context FlContext
	 * @param p_whereClauses String[][]
	 * @param p_orderByFields String[]
	 * @param p_andThenOr boolean
	 * @return Vector
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector list(FlContext p_context, 
								String[][] p_whereClauses, 
								String[] p_orderByFields,
								boolean p_andThenOr) 
		throws SyntaxException, FrontlineException {
		return BasicBean.list(p_context, "Comments", 
								p_whereClauses, p_orderByFields, 
								0, 0,					// no ranges
								p_andThenOr);			// and-or logic
	}

	/**
	 * Method 'list'
	 * 
	 * @param p_context FlContext
	 * @param p_whereClauses String[][]
	 * @param p_beginIndex int
	 * @param p_nbEntry int
	 * @return Vector
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector list(FlContext p_context, 
								String[][] p_whereClauses, 
								int p_beginIndex, 
								int p_nbEntry) 
		throws SyntaxException, FrontlineException {
		return BasicBean.list(p_context, "Comments", 
								p_whereClauses,			// where clauses
								null,					// no order by fields
								p_beginIndex, p_nbEntry,
								false);					// and-or logic
	}

	/**
	 * Method 'list'
	 * 
	 * @param p_context FlContext
	 * @param p_whereClauses String[][]
	 * @param p_beginIndex int
	 * @param p_nbEntry int
	 * @param p_andThenOr boolean
	 * @return Vector
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector list(FlContext p_context, 
								String[][] p_whereClauses, 
								int p_beginIndex,
								int p_nbEntry,
								boolean p_andThenOr) 
		throws SyntaxException, FrontlineException {
		return BasicBean.list(p_context, "Comments", 
								p_whereClauses,			// where clauses
								null,					// no order by fields
								p_beginIndex, p_nbEntry,
								p_andThenOr);		// and-or logic
	}

	/**
	 * Method 'list'
	 * 
	 * @param p_context FlContext
	 * @param p_whereClauses String[][]
	 * @param p_andThenOr boolean
	 * @return Vector
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector list(FlContext p_context, 
								String[][] p_whereClauses, 
								boolean p_andThenOr) 
		throws SyntaxException, FrontlineException {
		return BasicBean.list(p_context, "Comments", 
								p_whereClauses,			// where clauses
								null,					// no order by fields
								0, 0,						// no ranges
								p_andThenOr);			// and-or logic
	}

	/**
	 * Method 'list'
	 * 
	 * @param p_context FlContext
	 * @param p_orderByFields String[]
	 * @return Vector
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector list(FlContext p_context, 
								String[] p_orderByFields) 
		throws SyntaxException, FrontlineException {
		return BasicBean.list(p_context, "Comments", 
								(String[][])null,	// no where clauses
								p_orderByFields, 
								0, 0,					// no ranges
								false);				// and logic
	}
	
	/**
	 * Method 'list'
	 * 
	 * @param p_context FlContext
	 * @param p_orderByFields String[]
	 * @param p_beginIndex int
	 * @param p_nbEntry int
	 * @return Vector
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector list(FlContext p_context, 
								String[] p_orderByFields,
								int p_beginIndex, 
								int p_nbEntry) 
		throws SyntaxException, FrontlineException {
		return BasicBean.list(p_context, "Comments", 
								(String[][])null,	// no where clauses
								p_orderByFields, 
								p_beginIndex, p_nbEntry,
								false);				// and logic
	}
	

	/**
	 * Same defaults as the FlContext overloads, with the session passed on in place of a context.
	 */
	public static Vector list(HttpSession p_session) 
		throws SyntaxException, FrontlineException {
		return BasicBean.list(p_session, "Comments", 
								(String[][])null,	// no where clauses
								null,				// no order by fields
								0, 0,					// no ranges
								false);				// and logic
	}

	public static Vector list(HttpSession p_session, 
								int p_beginIndex, 
								int p_nbEntry) 
		throws SyntaxException, FrontlineException {
		return BasicBean.list(p_session, "Comments", 
								(String[][])null,	// no where clauses
								null,				// no order by fields
								p_beginIndex, p_nbEntry,
								false);				// and logic
	}

	public static Vector list(HttpSession p_session, 
								String[][] p_whereClauses) 
		throws SyntaxException, FrontlineException {
		return BasicBean.list(p_session, "Comments", 
								p_whereClauses,		// where clauses
								null, 				// no order by fields
								0, 0,					// no ranges
								false);
	}

	public static Vector list(HttpSession p_session, 
								String[][] p_whereClauses, 
								String[] p_orderByFields) 
		throws SyntaxException, FrontlineException {
		return BasicBean.list(p_session, "Comments", 
								p_whereClauses, p_orderByFields,
								0, 0, false);
	}

	/**
	 * Method 'list'
	 * 
	 * @param p_session HttpSession
	 * @param p_whereClauses String[][]
	 * @param p_orderByFields String[]
	 * @param p_beginIndex int
	 * @param p_nbEntry int
	 * @return Vector
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector list(HttpSession p_session, 
								String[][] p_whereClauses, 
								String[] p_orderByFields,
								int p_beginIndex, 
								int p_nbEntry) 
		throws SyntaxException, FrontlineException {
		return BasicBean.list(p_session, "Comments", 
								p_whereClauses, p_orderByFields,
								p_beginIndex, p_nbEntry,
								false);
	}    

	/**
	 * Method 'list'
	 * 
	 * @param p_session HttpSession
	 * @param p_whereClauses String[][]
	 * @param p_orderByFields String[]
	 * @param p_beginIndex int
	 * @param p_nbEntry int
	 * @param p_andThenOr boolean
	 * @return Vector
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector list(HttpSession p_session, 
								String[][] p_whereClauses, 
								String[] p_orderByFields,
								int p_beginIndex, 
								int p_nbEntry,
								boolean p_andThenOr) 
		throws SyntaxException, FrontlineException {
		return BasicBean.list(p_session, "Comments", 
								p_whereClauses, p_orderByFields,
								p_beginIndex, p_nbEntry, p_andThenOr);
	}    

	/**
	 * Method 'list'
	 * 
	 * @param p_session HttpSession
	 * @param p_whereClauses String[][]
	 * @param p_orderByFields String[]
	 * @param p_andThenOr boolean
	 * @return Vector
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector list(HttpSession p_session, 
								String[][] p_whereClauses, 
								String[] p_orderByFields,
								boolean p_andThenOr) 
		throws SyntaxException, FrontlineException {
		return BasicBean.list(p_session, "Comments", 
								p_whereClauses, p_orderByFields,
								0, 0, p_andThenOr);
	}    
    
	/**
	 * This overload and list(HttpSession, String[], int, int) share a shape, so a null second
	 * argument must be cast.
	 */
	public static Vector list(HttpSession p_session, 
								String[][] p_whereClauses, 
								int p_beginIndex,
								int p_nbEntry) 
		throws SyntaxException, FrontlineException {
		return BasicBean.list(p_session, "Comments", 
								p_whereClauses, null,
								p_beginIndex, p_nbEntry, false);
	}

    public static Vector list(HttpSession p_session, 
		            String[][] p_whereClauses, 
		            int p_beginIndex,
		            int p_nbEntry,
		            boolean p_andThenOr) 
    	throws SyntaxException, FrontlineException {
        return BasicBean.list(p_session, "Comments", 
		            p_whereClauses, null,
		            p_beginIndex, p_nbEntry, p_andThenOr); 
	}

	public static Vector list(HttpSession p_session, 
                            String[][] p_whereClauses, 
                            boolean p_andThenOr) 
        throws SyntaxException, FrontlineException {
        return BasicBean.list(p_session, "Comments", 
                            p_whereClauses, null,
                            0, 0, p_andThenOr); 
    }

	public static Vector list(HttpSession p_session, 
                            String[] p_orderByFields) 
        throws SyntaxException, FrontlineException {
        return BasicBean.list(p_session, "Comments", 
                            (String[][])null,	// no where clause
                            p_orderByFields, 
                            0, 0, false);
    }
    
	public static Vector list(HttpSession p_session, 
				            String[] p_orderByFields,
				            int p_beginIndex, 
				            int p_nbEntry) 
        throws SyntaxException, FrontlineException {
        return BasicBean.list(p_session, "Comments", 
				            (String[][])null,	// no where clause
				            p_orderByFields, 
				            p_beginIndex, p_nbEntry, false);
	}
						

	//  ~~~~~~~~~~~~~~ listSummary ~~~~~~~~~~~~~~

	public static Vector listSummary(FlContext p_context, 
                            String[] p_fields) 
        throws SyntaxException, FrontlineException {
        // listSummary forwards to BasicBean.listSummary for the Comments table, with p_fields
        // restricting the returned columns. Omitted arguments get the same null, 0,0 and false
        // defaults as list.
        return BasicBean.listSummary(p_context, "Comments", 
                            p_fields,
                            (String[][])null,	// no where clauses
                            null,				// no order by fields
                            0, 0,					// no ranges
                            false);				// and logic
    }
    
	public static Vector listSummary(FlContext p_context, 
                            String[] p_fields,
                            int p_beginIndex, 
                            int p_nbEntry) 
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(p_context, "Comments", 
                            p_fields, 
                            (String[][])null,	// no where clauses
                            null,				// no order by fields
                            p_beginIndex, p_nbEntry,
                            false);				// and logic
    }

	public static Vector listSummary(FlContext p_context, 
                            String[] p_fields, 
                            String[][] p_whereClauses) 
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(p_context, "Comments", 
                            p_fields, 
                            p_whereClauses,		// where clauses
                            null,				// no order by fields
                            0, 0,					// no ranges
                            false);				// and-or logic
    }

	public static Vector listSummary(FlContext p_context, 
                            String[] p_fields, 
                            String[][] p_whereClauses, 
                            String[] p_orderByFields) 
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(p_context, "Comments", 
                            p_fields, 
                            p_whereClauses, p_orderByFields,
                            0, 0,					// no ranges
                            false);				// and-or logic
    }

	/**
	 * Method 'listSummary'
	 * 
	 * @param p_context FlContext
	 * @param p_fields String[]
	 * @param p_whereClauses String[][]
	 * @param p_orderByFields String[]
	 * @param p_beginIndex int
	 * @param p_nbEntry int
	 * @return Vector
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector listSummary(FlContext p_context, 
                            String[] p_fields, 
                            String[][] p_whereClauses, 
                            String[] p_orderByFields,
                            int p_beginIndex, 
                            int p_nbEntry) 
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(p_context, "Comments", 
                            p_fields, 
                            p_whereClauses, p_orderByFields, 
                            p_beginIndex, p_nbEntry,
                            false);				// and-or logic
    }

	/**
	 * Method 'listSummary'
	 * 
	 * @param p_context FlContext
	 * @param p_fields String[]
	 * @param p_whereClauses String[][]
	 * @param p_orderByFields String[]
	 * @param p_beginIndex int
	 * @param p_nbEntry int
	 * @param p_andThenOr boolean
	 * @return Vector
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector listSummary(FlContext p_context, 
                            String[] p_fields, 
                            String[][] p_whereClauses, 
                            String[] p_orderByFields,
                            int p_beginIndex, 
                            int p_nbEntry,
                            boolean p_andThenOr) 
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(p_context, "Comments", 
                            p_fields, 
                            p_whereClauses, p_orderByFields, 
                            p_beginIndex, p_nbEntry,
                            p_andThenOr);		// and-or logic
    }

	/**
	 * Method 'listSummary'
	 * 
	 * @param p_context FlContext
	 * @param p_fields String[]
	 * @param p_whereClauses String[][]
	 * @param p_orderByFields String[]
	 * @param p_andThenOr boolean
	 * @return Vector
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector listSummary(FlContext p_context, 
                            String[] p_fields, 
                            String[][] p_whereClauses, 
                            String[] p_orderByFields,
                            boolean p_andThenOr) 
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(p_context, "Comments", 
                            p_fields, 
                            p_whereClauses, p_orderByFields, 
                            0, 0,					// no ranges
                            p_andThenOr);			// and-or logic
    }

	/**
	 * Method 'listSummary'
	 * 
	 * @param p_context FlContext
	 * @param p_fields String[]
	 * @param p_whereClauses String[][]
	 * @param p_beginIndex int
	 * @param p_nbEntry int
	 * @return Vector
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector listSummary(FlContext p_context, 
                            String[] p_fields, 
                            String[][] p_whereClauses, 
                            int p_beginIndex, 
                            int p_nbEntry) 
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(p_context, "Comments", 
                            p_fields, 
                            p_whereClauses,			// where clauses
                            null,					// no order by fields
                            p_beginIndex, p_nbEntry,
                            false);					// and-or logic
    }

	/**
	 * Method 'listSummary'
	 * 
	 * @param p_context FlContext
	 * @param p_fields String[]
	 * @param p_whereClauses String[][]
	 * @param p_beginIndex int
	 * @param p_nbEntry int
	 * @param p_andThenOr boolean
	 * @return Vector
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector listSummary(FlContext p_context, 
                            String[] p_fields, 
                            String[][] p_whereClauses, 
                            int p_beginIndex,
                            int p_nbEntry,
                            boolean p_andThenOr) 
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(p_context, "Comments", 
                            p_fields, 
                            p_whereClauses,			// where clauses
                            null,					// no order by fields
                            p_beginIndex, p_nbEntry,
                            p_andThenOr);		// and-or logic
    }

	/**
	 * Method 'listSummary'
	 * 
	 * @param p_context FlContext
	 * @param p_fields String[]
	 * @param p_whereClauses String[][]
	 * @param p_andThenOr boolean
	 * @return Vector
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector listSummary(FlContext p_context, 
                            String[] p_fields, 
                            String[][] p_whereClauses, 
                            boolean p_andThenOr) 
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(p_context, "Comments", 
                            p_fields, 
                            p_whereClauses,			// where clauses
                            null,					// no order by fields
                            0, 0,						// no ranges
                            p_andThenOr);			// and-or logic
    }

	/**
	 * Method 'listSummary'
	 * 
	 * @param p_context FlContext
	 * @param p_fields String[]
	 * @param p_orderByFields String[]
	 * @return Vector
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector listSummary(FlContext p_context, 
                            String[] p_fields, 
                            String[] p_orderByFields) 
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(p_context, "Comments", 
						            p_fields, 
						            (String[][])null,	// no where clauses
						            p_orderByFields, 
						            0, 0,					// no ranges
						            false);				// and logic
    }

	/**
	 * Method 'listSummary'
	 * 
	 * @param p_context FlContext
	 * @param p_fields String[]
	 * @param p_orderByFields String[]
	 * @param p_beginIndex int
	 * @param p_nbEntry int
	 * @return Vector
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector listSummary(FlContext p_context, 
				            String[] p_fields, 
				            String[] p_orderByFields,
				            int p_beginIndex, 
				            int p_nbEntry) 
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(p_context, "Comments", 
				            p_fields, 
				            (String[][])null,	// no where clauses
				            p_orderByFields, 
				            p_beginIndex, p_nbEntry,
				            false);				// and logic
    }


	/**
	 * Method 'listSummary'
	 * 
	 * @param p_session HttpSession
	 * @param p_fields String[]
	 * @return Vector
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector listSummary(HttpSession p_session, 
                            String[] p_fields) 
        throws SyntaxException, FrontlineException {
        // Session counterpart of the FlContext listSummary overloads, with the same defaults.
        return BasicBean.listSummary(p_session, "Comments", 
                            p_fields,
                            (String[][])null,	// no where clauses
                            null,				// no order by fields
                            0, 0,					// no ranges
                            false);				// and logic
    }
    
	/**
	 * Method 'listSummary'
	 * 
	 * @param p_session HttpSession
	 * @param p_fields String[]
	 * @param p_beginIndex int
	 * @param p_nbEntry int
	 * @return Vector
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector listSummary(HttpSession p_session, 
                            String[] p_fields,
                            int p_beginIndex, 
                            int p_nbEntry) 
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(p_session, "Comments", 
                            p_fields, 
                            (String[][])null,	// no where clauses
                            null,				// no order by fields
                            p_beginIndex, p_nbEntry,
                            false);				// and logic
    }


	/**
	 * Method 'listSummary'
	 * 
	 * @param p_session HttpSession
	 * @param p_fields String[]
	 * @param p_whereClauses String[][]
	 * @return Vector
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector listSummary(HttpSession p_session, 
                            String[] p_fields, 
                            String[][] p_whereClauses) 
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(p_session, "Comments", 
                            p_fields, 
                            p_whereClauses,		// where clauses
                            null,				// no order by fields
                            0, 0,					// no ranges
                            false);				// and-or logic
    }

	/**
	 * Method 'listSummary'
	 * 
	 * @param p_session HttpSession
	 * @param p_fields String[]
	 * @param p_whereClauses String[][]
	 * @param p_orderByFields String[]
	 * @return Vector
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector listSummary(HttpSession p_session, 
                            String[] p_fields, 
                            String[][] p_whereClauses, 
                            String[] p_orderByFields) 
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(p_session, "Comments", 
                            p_fields, 
                            p_whereClauses, p_orderByFields,
                            0, 0,					// no ranges
                            false);				// and-or logic
    }

	/**
	 * Method 'listSummary'
	 * 
	 * @param p_session HttpSession
	 * @param p_fields String[]
	 * @param p_whereClauses String[][]
	 * @param p_orderByFields String[]
	 * @param p_beginIndex int
	 * @param p_nbEntry int
	 * @return Vector
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector listSummary(HttpSession p_session, 
                            String[] p_fields, 
                            String[][] p_whereClauses, 
                            String[] p_orderByFields,
                            int p_beginIndex, 
                            int p_nbEntry) 
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(p_session, "Comments", 
                            p_fields, 
                            p_whereClauses, p_orderByFields, 
                            p_beginIndex, p_nbEntry,
                            false);				// and-or logic
    }
    
	/**
	 * Method 'listSummary'
	 * 
	 * @param p_session HttpSession
	 * @param p_fields String[]
	 * @param p_whereClauses String[][]
	 * @param p_orderByFields String[]
	 * @param p_andThenOr boolean
	 * @return Vector
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector listSummary(HttpSession p_session, 
                            String[] p_fields, 
                            String[][] p_whereClauses, 
                            String[] p_orderByFields,
                            boolean p_andThenOr) 
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(p_session, "Comments", 
                            p_fields, 
                            p_whereClauses, p_orderByFields, 
                            0, 0,					// no ranges
                            p_andThenOr);			// and-or logic
    }

	/**
	 * Method 'listSummary'
	 * 
	 * @param p_session HttpSession
	 * @param p_fields String[]
	 * @param p_whereClauses String[][]
	 * @param p_beginIndex int
	 * @param p_nbEntry int
	 * @return Vector
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector listSummary(HttpSession p_session, 
                            String[] p_fields, 
                            String[][] p_whereClauses, 
                            int p_beginIndex, 
                            int p_nbEntry) 
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(p_session, "Comments", 
                            p_fields, 
                            p_whereClauses,			// where clauses
                            null,					// no order by fields
                            p_beginIndex, p_nbEntry,
                            false);					// and-or logic
    }

	/**
	 * Method 'listSummary'
	 * 
	 * @param p_session HttpSession
	 * @param p_fields String[]
	 * @param p_whereClauses String[][]
	 * @param p_beginIndex int
	 * @param p_nbEntry int
	 * @param p_andThenOr boolean
	 * @return Vector
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector listSummary(HttpSession p_session, 
                            String[] p_fields, 
                            String[][] p_whereClauses, 
                            int p_beginIndex,
                            int p_nbEntry,
                            boolean p_andThenOr) 
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(p_session, "Comments", 
                            p_fields, 
                            p_whereClauses,			// where clauses
                            null,					// no order by fields
                            p_beginIndex, p_nbEntry,
                            p_andThenOr);		// and-or logic
    }

	/**
	 * Method 'listSummary'
	 * 
	 * @param p_session HttpSession
	 * @param p_fields String[]
	 * @param p_whereClauses String[][]
	 * @param p_andThenOr boolean
	 * @return Vector
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector listSummary(HttpSession p_session, 
                            String[] p_fields, 
                            String[][] p_whereClauses, 
                            boolean p_andThenOr) 
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(p_session, "Comments", 
                            p_fields, 
                            p_whereClauses,			// where clauses
                            null,					// no order by fields
                            0, 0,						// no ranges
                            p_andThenOr);			// and-or logic
    }

	/**
	 * Method 'listSummary'
	 * 
	 * @param p_session HttpSession
	 * @param p_fields String[]
	 * @param p_orderByFields String[]
	 * @return Vector
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector listSummary(HttpSession p_session, 
                            String[] p_fields, 
                            String[] p_orderByFields) 
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(p_session, "Comments", 
                            p_fields, 
                            (String[][])null,	// no where clauses
                            p_orderByFields,
                            0, 0,				// no ranges
                            false);				// and logic
    }
		
	/**
	 * Method 'listSummary'
	 * 
	 * @param p_session HttpSession
	 * @param p_fields String[]
	 * @param p_orderByFields String[]
	 * @param p_beginIndex int
	 * @param p_nbEntry int
	 * @return Vector
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector listSummary(HttpSession p_session, 
                    String[] p_fields, 
                    String[] p_orderByFields,
                    int p_beginIndex, 
                    int p_nbEntry) 
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(p_session, "Comments", 
                        p_fields, 
                        (String[][])null,	// no where clauses
                        p_orderByFields, 
                        p_beginIndex, p_nbEntry,
                        false);				// and logic
	}

							
	/**
	 * Logic before deleting an Entity 
	 * @exception FrontlineException When an uncaught error occurs
	 */
	@Override
	protected void preDelete() throws FrontlineException {
	}

	/**
	 * Relay Logic after deleting an entity
	 * @exception FrontlineException When an uncaught error occurs
	 */
	@Override
	protected void postDelete() throws FrontlineException {
	}

	/**
	 * Relay Logic before loading an Entity 
	 * @exception FrontlineException When an uncaught error occurs
	 */
	@Override
	protected void preLoad() throws FrontlineException {
	}

	/**
	 * Relay Logic after loading an entity
	 * @exception FrontlineException When an uncaught error occurs
	 */
	@Override
	protected void postLoad() throws FrontlineException {
	}

	/**
	 * Relay Logic before saving an entity
	 * @exception FrontlineException When an uncaught error occurs
	 */
	@Override
	protected void preSave() throws FrontlineException {
	}

	/**
	 * Relay Logic after saving an entity
	 * @exception FrontlineException When an uncaught error occurs
	 */
	@Override
	protected void postSave() throws FrontlineException {
	}

	/**
	 * Method 'populateStandardsFromRequest'
	 * 
	 * @param request HttpServletRequest
	 * @throws FrontlineException If an unrecoverable error arises
	 */
	@Override
	public void populateStandardsFromRequest(HttpServletRequest request)
		throws FrontlineException {

		// The request fills only CmtTitle, CmtContent, CmtActID, CmtType, CmtFahID, CmtStatus and
		// CmtLngID. The ID, creator and modifier IDs, dates, CmtMbm and CmtMbs are never taken
		// from request parameters here. The Enumeration is read only once, into attributeNames
		// below.
		final Enumeration names = request.getParameterNames();
		String multivalSeparator = 
			Utils.translateParam(this.context,
					request.getParameter("$$multivalSeparator"));
		if (multivalSeparator == null) {
			multivalSeparator = "|";
		}
		// Names the fields the form declares as present even when the browser sends no parameter
		// for them. This lets an omitted field be told apart from one that is not on the form.
		final Vector presentFields = Utils.explodeList(
			Utils.translateParam(this.context, 
					request.getParameter("$$presentFields")), 
			multivalSeparator);

		String param = null;
		final Vector attributeNames = new Vector();
		
		// Fills up this Vector with all attributeNames to make it 'contains'-able
		while (names.hasMoreElements()){
			attributeNames.addElement(names.nextElement());
		}

		// CmtTitle
		if (attributeNames.contains("CmtTitle")) {
			// Each editable field has three cases. If the parameter is sent, the bean takes its
			// trimmed value, and a blank value becomes null: "  Hi " gives "Hi", "   " gives null.
			// If the parameter is missing but named in $$presentFields (for example
			// "CmtTitle|CmtType" split on "|"), the field is cleared to null. If it is neither
			// sent nor listed, the field keeps its current value.
			param = Utils.translateParam(this.context, 
					request.getParameter("CmtTitle")).trim();
			this.cmtTitle = param.equals("") ? null : param;
		} else if(presentFields.contains("CmtTitle")) {
			this.cmtTitle = null;
		}

		// CmtContent
		if (attributeNames.contains("CmtContent")) {
			param = Utils.translateParam(this.context, 
					request.getParameter("CmtContent")).trim();
			this.cmtContent = param.equals("") ? null : param;
		} else if(presentFields.contains("CmtContent")) {
			this.cmtContent = null;
		}

		// CmtActID
		if (attributeNames.contains("CmtActID")) {
			param = Utils.translateParam(this.context, 
					request.getParameter("CmtActID")).trim();
			this.cmtActID = param.equals("") ? null : param;
		} else if(presentFields.contains("CmtActID")) {
			this.cmtActID = null;
		}

		// CmtType
		if (attributeNames.contains("CmtType")) {
			param = Utils.translateParam(this.context, 
					request.getParameter("CmtType")).trim();
			this.cmtType = param.equals("") ? null : param;
		} else if(presentFields.contains("CmtType")) {
			this.cmtType = null;
		}

		// CmtFahID
		if (attributeNames.contains("CmtFahID")) {
			param = Utils.translateParam(this.context, 
					request.getParameter("CmtFahID")).trim();
			this.cmtFahID = param.equals("") ? null : param;
		} else if(presentFields.contains("CmtFahID")) {
			this.cmtFahID = null;
		}

		// CmtStatus
		if (attributeNames.contains("CmtStatus")) {
			param = Utils.translateParam(this.context, 
					request.getParameter("CmtStatus")).trim();
			this.cmtStatus = param.equals("") ? null : param;
		} else if(presentFields.contains("CmtStatus")) {
			this.cmtStatus = null;
		}

		// CmtLngID
		if (attributeNames.contains("CmtLngID")) {
			param = Utils.translateParam(this.context, 
					request.getParameter("CmtLngID")).trim();
			this.cmtLngID = param.equals("") ? null : param;
		} else if(presentFields.contains("CmtLngID")) {
			this.cmtLngID = null;
		}

	}


	/**
	 * Method 'populateStandardsFromRS'
	 * 
	 * @param rs ResultSet
	 * @exception SQLException, FrontlineException
	 */
	@Override
	public void populateStandardsFromRS(ResultSet rs)
		throws SQLException,FrontlineException {

		// Every column below is read by name, so the result set must contain all fourteen Comments
		// columns. A missing column makes getString or getInt throw SQLException, which the
		// ResultSet constructors only log.
		this.cmtID = rs.getString("CmtID");
		// Trimming keeps NULL as null, but a whitespace-only column becomes "" rather than null.
		// The getters treat "" as unset: they throw and reset the field to null.
		this.cmtID = (cmtID == null) ? null : cmtID.trim(); 
			
		this.cmtTitle = rs.getString("CmtTitle");
		this.cmtTitle = (cmtTitle == null) ? null : cmtTitle.trim(); 
			
		this.cmtContent = rs.getString("CmtContent");
		this.cmtContent = (cmtContent == null) ? null : cmtContent.trim(); 
			
		this.cmtActID = rs.getString("CmtActID");
		this.cmtActID = (cmtActID == null) ? null : cmtActID.trim(); 
			
		this.cmtType = rs.getString("CmtType");
		this.cmtType = (cmtType == null) ? null : cmtType.trim(); 
			
		this.cmtFahID = rs.getString("CmtFahID");
		this.cmtFahID = (cmtFahID == null) ? null : cmtFahID.trim(); 
			
		this.cmtStatus = rs.getString("CmtStatus");
		this.cmtStatus = (cmtStatus == null) ? null : cmtStatus.trim(); 
			
		this.cmtLngID = rs.getString("CmtLngID");
		this.cmtLngID = (cmtLngID == null) ? null : cmtLngID.trim(); 
			
		this.cmtCreID = rs.getString("CmtCreID");
		this.cmtCreID = (cmtCreID == null) ? null : cmtCreID.trim(); 
			
		this.cmtModID = rs.getString("CmtModID");
		this.cmtModID = (cmtModID == null) ? null : cmtModID.trim(); 
			
		this.cmtCrDt = rs.getTimestamp("CmtCrDt");
			
		this.cmtUpd = rs.getTimestamp("CmtUpd");
			
		// ResultSet.getInt returns 0 for SQL NULL, so wasNull is the only way to tell a stored 0
		// from a missing value. It must be called right after this read and before any other get
		// on rs, because it reports on the last column read. NULL then maps back to the
		// Integer.MIN_VALUE "unset" marker.
		this.cmtMbm = rs.getInt("CmtMbm");
		if(rs.wasNull()) this.cmtMbm = Integer.MIN_VALUE;
			
		// Same NULL handling as CmtMbm: without the wasNull check, a NULL CmtMbs would load as 0
		// and be written back as 0 on the next save.
		this.cmtMbs = rs.getInt("CmtMbs");
		if(rs.wasNull()) this.cmtMbs = Integer.MIN_VALUE;
			
	}


    /**
     * p_columnNames and p_columnValues are parallel. Each name is appended together with exactly
     * one value, so entry i of one matches entry i of the other, and an extra or skipped
     * addElement would shift every later column. Only the editable columns and CmtMbm/CmtMbs are
     * appended. CmtID, CmtCreID, CmtModID, CmtCrDt and CmtUpd are not added by this method.
     */
    @Override
    protected void saveStandards(Vector p_columnNames, Vector p_columnValues) 
        throws FrontlineException {

         // CmtTitle
        p_columnNames.addElement("CmtTitle");
        if (this.cmtTitle == null) {
            // The value vector holds SQL text, not bound parameters. The bare word null stands for
            // SQL NULL, while non-null strings go through Utils.formatToSQL with the current
            // context.
            p_columnValues.addElement("null");
        } else {
            p_columnValues.addElement(Utils.formatToSQL(this.context,this.cmtTitle));
        }

         // CmtContent
        p_columnNames.addElement("CmtContent");
        if (this.cmtContent == null) {
            p_columnValues.addElement("null");
        } else {
            p_columnValues.addElement(Utils.formatToSQL(this.context,this.cmtContent));
        }

         // CmtActID
        p_columnNames.addElement("CmtActID");
        if (this.cmtActID == null) {
            p_columnValues.addElement("null");
        } else {
            p_columnValues.addElement(Utils.formatToSQL(this.context,this.cmtActID));
        }

         // CmtType
        p_columnNames.addElement("CmtType");
        if (this.cmtType == null) {
            p_columnValues.addElement("null");
        } else {
            p_columnValues.addElement(Utils.formatToSQL(this.context,this.cmtType));
        }

         // CmtFahID
        p_columnNames.addElement("CmtFahID");
        if (this.cmtFahID == null) {
            p_columnValues.addElement("null");
        } else {
            p_columnValues.addElement(Utils.formatToSQL(this.context,this.cmtFahID));
        }

         // CmtStatus
        p_columnNames.addElement("CmtStatus");
        if (this.cmtStatus == null) {
            p_columnValues.addElement("null");
        } else {
            p_columnValues.addElement(Utils.formatToSQL(this.context,this.cmtStatus));
        }

         // CmtLngID
        p_columnNames.addElement("CmtLngID");
        if (this.cmtLngID == null) {
            p_columnValues.addElement("null");
        } else {
            p_columnValues.addElement(Utils.formatToSQL(this.context,this.cmtLngID));
        }

         // CmtMbm
        p_columnNames.addElement("CmtMbm");
        // Integer.MIN_VALUE is the "unset" marker, so it is written as SQL NULL. A real value of
        // -2147483648 can therefore never be stored in CmtMbm.
        if (this.cmtMbm == Integer.MIN_VALUE) {
            p_columnValues.addElement("null");
        } else {
            // Numbers are written as plain unquoted text, for example 42 becomes "42".
            p_columnValues.addElement(String.valueOf(this.cmtMbm));
        }

         // CmtMbs
        p_columnNames.addElement("CmtMbs");
        // Same marker rule as CmtMbm: Integer.MIN_VALUE is saved as NULL.
        if (this.cmtMbs == Integer.MIN_VALUE) {
            p_columnValues.addElement("null");
        } else {
            p_columnValues.addElement(String.valueOf(this.cmtMbs));
        }

    }

	/**
	 * Method 'setCmtID'
	 * 
	 * @param p_CmtID String
	 */
	public void setCmtID(String p_CmtID){
		// Input is trimmed and blank input becomes null: "  c1 " is stored as "c1", "   " as null.
		if ((p_CmtID == null)||("".equals(p_CmtID.trim())))
			this.cmtID = null;
		else
			this.cmtID = p_CmtID.trim();
	}

	/**
	 * Method 'getCmtID'
	 * 
	 * @return String
	 * @exception FieldNotInitializedException if field not initialized/null
	 */
	public String getCmtID() throws FieldNotInitializedException {
		// Asking for an unset field throws instead of returning null. An empty string, possible
		// after a database load of a blank column, is first reset to null, so this getter can
		// change the bean's state.
		if ((this.cmtID == null) ||("".equals(this.cmtID))) {
			this.cmtID = null;
			throw new FieldNotInitializedException("CmtID");
		}
		else
			return this.cmtID;
	}

	/**
	 * Set primary key. 
	 * @param p_ID key to set. 
	 */
	@Override
	public void setID(String p_ID){
		// Writes the same field as setCmtID, so the primary key and CmtID can never differ.
		if ((p_ID == null)||("".equals(p_ID.trim())))
			this.cmtID = null;
		else
			this.cmtID = p_ID.trim();
	}

	/**
	 * Get primary key.
	 * @return Represent the primary key associated with this
	 * bean entity. 
	 * @exception FieldNotInitializedException if field not initialized/null
	 */
	@Override
	public String getID() throws FieldNotInitializedException {
		// Reads the same field as getCmtID, with the same throw-and-reset rule for null or "".
		if ((this.cmtID == null) ||("".equals(this.cmtID))) {
			this.cmtID = null;
			throw new FieldNotInitializedException("CmtID");
		}
		else
			return this.cmtID;
	}

	/**
	 * Method 'setCmtTitle'
	 * 
	 * @param p_CmtTitle String
	 */
	public void setCmtTitle(String p_CmtTitle){
		if ((p_CmtTitle == null)||("".equals(p_CmtTitle.trim())))
			this.cmtTitle = null;
		else
			this.cmtTitle = p_CmtTitle.trim();
	}

	/**
	 * Method 'getCmtTitle'
	 * 
	 * @return String
	 * @exception FieldNotInitializedException if field not initialized/null
	 */
	public String getCmtTitle() throws FieldNotInitializedException {
		if ((this.cmtTitle == null) ||("".equals(this.cmtTitle))) {
			this.cmtTitle = null;
			throw new FieldNotInitializedException("CmtTitle");
		}
		else
			return this.cmtTitle;
	}

	/**
	 * Method 'setCmtContent'
	 * 
	 * @param p_CmtContent String
	 */
	public void setCmtContent(String p_CmtContent){
		if ((p_CmtContent == null)||("".equals(p_CmtContent.trim())))
			this.cmtContent = null;
		else
			this.cmtContent = p_CmtContent.trim();
	}

	/**
	 * Method 'getCmtContent'
	 * 
	 * @return String
	 * @exception FieldNotInitializedException if field not initialized/null
	 */
	public String getCmtContent() throws FieldNotInitializedException {
		if ((this.cmtContent == null) ||("".equals(this.cmtContent))) {
			this.cmtContent = null;
			throw new FieldNotInitializedException("CmtContent");
		}
		else
			return this.cmtContent;
	}

	/**
	 * Method 'setCmtActID'
	 * 
	 * @param p_CmtActID String
	 */
	public void setCmtActID(String p_CmtActID){
		if ((p_CmtActID == null)||("".equals(p_CmtActID.trim())))
			this.cmtActID = null;
		else
			this.cmtActID = p_CmtActID.trim();
	}

	/**
	 * Method 'getCmtActID'
	 * 
	 * @return String
	 * @exception FieldNotInitializedException if field not initialized/null
	 */
	public String getCmtActID() throws FieldNotInitializedException {
		if ((this.cmtActID == null) ||("".equals(this.cmtActID))) {
			this.cmtActID = null;
			throw new FieldNotInitializedException("CmtActID");
		}
		else
			return this.cmtActID;
	}

	/**
	 * Method 'setCmtType'
	 * 
	 * @param p_CmtType String
	 */
	public void setCmtType(String p_CmtType){
		if ((p_CmtType == null)||("".equals(p_CmtType.trim())))
			this.cmtType = null;
		else
			this.cmtType = p_CmtType.trim();
	}

	/**
	 * Method 'getCmtType'
	 * 
	 * @return String
	 * @exception FieldNotInitializedException if field not initialized/null
	 */
	public String getCmtType() throws FieldNotInitializedException {
		if ((this.cmtType == null) ||("".equals(this.cmtType))) {
			this.cmtType = null;
			throw new FieldNotInitializedException("CmtType");
		}
		else
			return this.cmtType;
	}

	/**
	 * Method 'setCmtFahID'
	 * 
	 * @param p_CmtFahID String
	 */
	public void setCmtFahID(String p_CmtFahID){
		if ((p_CmtFahID == null)||("".equals(p_CmtFahID.trim())))
			this.cmtFahID = null;
		else
			this.cmtFahID = p_CmtFahID.trim();
	}

	/**
	 * Method 'getCmtFahID'
	 * 
	 * @return String
	 * @exception FieldNotInitializedException if field not initialized/null
	 */
	public String getCmtFahID() throws FieldNotInitializedException {
		if ((this.cmtFahID == null) ||("".equals(this.cmtFahID))) {
			this.cmtFahID = null;
			throw new FieldNotInitializedException("CmtFahID");
		}
		else
			return this.cmtFahID;
	}

	/**
	 * Method 'setCmtStatus'
	 * 
	 * @param p_CmtStatus String
	 */
	public void setCmtStatus(String p_CmtStatus){
		if ((p_CmtStatus == null)||("".equals(p_CmtStatus.trim())))
			this.cmtStatus = null;
		else
			this.cmtStatus = p_CmtStatus.trim();
	}

	/**
	 * Method 'getCmtStatus'
	 * 
	 * @return String
	 * @exception FieldNotInitializedException if field not initialized/null
	 */
	public String getCmtStatus() throws FieldNotInitializedException {
		if ((this.cmtStatus == null) ||("".equals(this.cmtStatus))) {
			this.cmtStatus = null;
			throw new FieldNotInitializedException("CmtStatus");
		}
		else
			return this.cmtStatus;
	}

	/**
	 * Method 'setCmtLngID'
	 * 
	 * @param p_CmtLngID String
	 */
	public void setCmtLngID(String p_CmtLngID){
		if ((p_CmtLngID == null)||("".equals(p_CmtLngID.trim())))
			this.cmtLngID = null;
		else
			this.cmtLngID = p_CmtLngID.trim();
	}

	/**
	 * Method 'getCmtLngID'
	 * 
	 * @return String
	 * @exception FieldNotInitializedException if field not initialized/null
	 */
	public String getCmtLngID() throws FieldNotInitializedException {
		if ((this.cmtLngID == null) ||("".equals(this.cmtLngID))) {
			this.cmtLngID = null;
			throw new FieldNotInitializedException("CmtLngID");
		}
		else
			return this.cmtLngID;
	}

	/**
	 * Method 'setCmtCreID'
	 * 
	 * @param p_CmtCreID String
	 */
	public void setCmtCreID(String p_CmtCreID){
		if ((p_CmtCreID == null)||("".equals(p_CmtCreID.trim())))
			this.cmtCreID = null;
		else
			this.cmtCreID = p_CmtCreID.trim();
	}

	/**
	 * Method 'getCmtCreID'
	 * 
	 * @return String
	 * @exception FieldNotInitializedException if field not initialized/null
	 */
	public String getCmtCreID() throws FieldNotInitializedException {
		if ((this.cmtCreID == null) ||("".equals(this.cmtCreID))) {
			this.cmtCreID = null;
			throw new FieldNotInitializedException("CmtCreID");
		}
		else
			return this.cmtCreID;
	}

	/**
	 * Method 'setCreID'
	 * 
	 * @param p_CreID String
	 */
	@Override
	protected void setCreID(String p_CreID){
		// Writes cmtCreID, the same field as setCmtCreID, with the same trim and blank-to-null
		// rule.
		if ((p_CreID == null)||("".equals(p_CreID.trim())))
			this.cmtCreID = null;
		else
			this.cmtCreID = p_CreID.trim();
	}

	/**
	 * Method 'getCreID'
	 * 
	 * @return String
	 * @exception FieldNotInitializedException if field not initialized/null
	 */
	@Override
	public String getCreID() throws FieldNotInitializedException {
		// Same field and same rule as getCmtCreID.
		if ((this.cmtCreID == null) ||("".equals(this.cmtCreID))) {
			this.cmtCreID = null;
			throw new FieldNotInitializedException("CmtCreID");
		}
		else
			return this.cmtCreID;
	}

	/**
	 * Method 'setCmtModID'
	 * 
	 * @param p_CmtModID String
	 */
	public void setCmtModID(String p_CmtModID){
		if ((p_CmtModID == null)||("".equals(p_CmtModID.trim())))
			this.cmtModID = null;
		else
			this.cmtModID = p_CmtModID.trim();
	}

	/**
	 * Method 'getCmtModID'
	 * 
	 * @return String
	 * @exception FieldNotInitializedException if field not initialized/null
	 */
	public String getCmtModID() throws FieldNotInitializedException {
		if ((this.cmtModID == null) ||("".equals(this.cmtModID))) {
			this.cmtModID = null;
			throw new FieldNotInitializedException("CmtModID");
		}
		else
			return this.cmtModID;
	}

	/**
	 * Method 'setModID'
	 * 
	 * @param p_ModID String
	 */
	@Override
	protected void setModID(String p_ModID){
		// Writes cmtModID, the same field as setCmtModID.
		if ((p_ModID == null)||("".equals(p_ModID.trim())))
			this.cmtModID = null;
		else
			this.cmtModID = p_ModID.trim();
	}

	/**
	 * Method 'getModID'
	 * 
	 * @return String
	 * @exception FieldNotInitializedException if field not initialized/null
	 */
	@Override
	public String getModID() throws FieldNotInitializedException {
		// Same field and same rule as getCmtModID.
		if ((this.cmtModID == null) ||("".equals(this.cmtModID))) {
			this.cmtModID = null;
			throw new FieldNotInitializedException("CmtModID");
		}
		else
			return this.cmtModID;
	}

	/**
	 * Method 'setCmtCrDt'
	 * 
	 * @param p_CmtCrDt Date
	 */
	public void setCmtCrDt(Date p_CmtCrDt){
		// The caller's Date object is stored as is, not copied. Later changes to that object show
		// up in the bean, and null marks the field unset.
		this.cmtCrDt = p_CmtCrDt;
	}

	/**
	 * Method 'getCmtCrDt'
	 * 
	 * @return Date
	 * @exception FieldNotInitializedException if field not initialized/null
	 */
	public Date getCmtCrDt() throws FieldNotInitializedException {
		// A null date throws FieldNotInitializedException, so callers must catch it rather than
		// test for null.
		if (this.cmtCrDt != null) {
			return this.cmtCrDt;
		}
		else
			throw new FieldNotInitializedException("CmtCrDt");
	}

	/**
	 * Method 'setCrDt'
	 * 
	 * @param p_CrDt Date
	 */
	@Override
	protected void setCrDt(Date p_CrDt){
		// Writes cmtCrDt, the same field as setCmtCrDt.
		this.cmtCrDt = p_CrDt;
	}

	/**
	 * Method 'getCrDt'
	 * 
	 * @return Date
	 * @exception FieldNotInitializedException if field not initialized/null
	 */
	@Override
	public Date getCrDt() throws FieldNotInitializedException {
		if (this.cmtCrDt != null) {
			return this.cmtCrDt;
		}
		else
			throw new FieldNotInitializedException("CmtCrDt");
	}

	/**
	 * Method 'setCmtUpd'
	 * 
	 * @param p_CmtUpd Date
	 */
	public void setCmtUpd(Date p_CmtUpd){
		// Stored as is, like the creation date; null marks it unset.
		this.cmtUpd = p_CmtUpd;
	}

	/**
	 * Method 'getCmtUpd'
	 * 
	 * @return Date
	 * @exception FieldNotInitializedException if field not initialized/null
	 */
	public Date getCmtUpd() throws FieldNotInitializedException {
		if (this.cmtUpd != null) {
			return this.cmtUpd;
		}
		else
			throw new FieldNotInitializedException("CmtUpd");
	}

	/**
	 * Method 'setUpd'
	 * 
	 * @param p_Upd Date
	 */
	@Override
	protected void setUpd(Date p_Upd){
		// Writes cmtUpd, the same field as setCmtUpd.
		this.cmtUpd = p_Upd;
	}

	/**
	 * Method 'getUpd'
	 * 
	 * @return Date
	 * @exception FieldNotInitializedException if field not initialized/null
	 */
	@Override
	public Date getUpd() throws FieldNotInitializedException {
		if (this.cmtUpd != null) {
			return this.cmtUpd;
		}
		else
			throw new FieldNotInitializedException("CmtUpd");
	}

	/**
	 * Method 'setCmtMbm'
	 * 
	 * @param p_CmtMbm int
	 */
	public void setCmtMbm(int p_CmtMbm){
		// No range check is made. Passing Integer.MIN_VALUE marks the field unset, and it is then
		// saved as NULL.
		this.cmtMbm = p_CmtMbm;
	}

	/**
	 * Method 'getCmtMbm'
	 * 
	 * @return int
	 * @exception FieldNotInitializedException if field not initialized/null
	 */
	public int getCmtMbm() throws FieldNotInitializedException {
		// Integer.MIN_VALUE means unset and throws, so this getter never returns that value.
		if (this.cmtMbm != Integer.MIN_VALUE) {
			return this.cmtMbm;
		}
		else
			throw new FieldNotInitializedException("CmtMbm");
	}

	/**
	 * Method 'setMbm'
	 * 
	 * @param p_Mbm int
	 */
	protected void setMbm(int p_Mbm){
		// Writes cmtMbm, the same field as setCmtMbm, with the same sentinel meaning.
		this.cmtMbm = p_Mbm;
	}

	/**
	 * Method 'getMbm'
	 * 
	 * @return int
	 * @exception FieldNotInitializedException if field not initialized/null
	 */
	public int getMbm() throws FieldNotInitializedException {
		if (this.cmtMbm != Integer.MIN_VALUE) {
			return this.cmtMbm;
		}
		else
			throw new FieldNotInitializedException("CmtMbm");
	}

	/**
	 * Method 'setCmtMbs'
	 * 
	 * @param p_CmtMbs int
	 */
	public void setCmtMbs(int p_CmtMbs){
		// No range check is made. Integer.MIN_VALUE clears the field, just as for CmtMbm.
		this.cmtMbs = p_CmtMbs;
	}

	/**
	 * Method 'getCmtMbs'
	 * 
	 * @return int
	 * @exception FieldNotInitializedException if field not initialized/null
	 */
	public int getCmtMbs() throws FieldNotInitializedException {
		if (this.cmtMbs != Integer.MIN_VALUE) {
			return this.cmtMbs;
		}
		else
			throw new FieldNotInitializedException("CmtMbs");
	}

	/**
	 * Method 'setMbs'
	 * 
	 * @param p_Mbs int
	 */
	protected void setMbs(int p_Mbs){
		// Writes cmtMbs, the same field as setCmtMbs.
		this.cmtMbs = p_Mbs;
	}

	/**
	 * Method 'getMbs'
	 * 
	 * @return int
	 * @exception FieldNotInitializedException if field not initialized/null
	 */
	public int getMbs() throws FieldNotInitializedException {
		// Same sentinel rule as getCmtMbs.
		if (this.cmtMbs != Integer.MIN_VALUE) {
			return this.cmtMbs;
		}
		else
			throw new FieldNotInitializedException("CmtMbs");
	}


}
