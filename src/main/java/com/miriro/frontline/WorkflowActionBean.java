/*
 * Maps one row of the WorkflowAction table onto a bean with twelve fields. The bean is filled from
 * a ResultSet, from HTTP request parameters or through setters, and is turned back into parallel
 * column-name and column-value vectors for storage. Constructors set the table name and a context,
 * taken directly or built from a session, and some then populate the bean from an encoded ID or a
 * result row. The static list and listSummary overloads fill in defaults and pass the fixed table
 * name to a fuller overload of the same name. Unset values are null for strings and dates and
 * Integer.MIN_VALUE for the two int marks; getters throw FieldNotInitializedException on them, and
 * saveStandards writes them as the text null.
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
 * WorkflowActionBean class
 * -------------
 * Wrapper for 'WorkflowAction' table
 */
public class WorkflowActionBean extends BasicBean implements FrontlineLoadable {

	// Logger
	private static final Log logger = LogFactory.getLog(WorkflowActionBean.class);

	// Serial UID
	private static final long serialVersionUID = 2012l;

	// ==========================================================================
	// ------------------------ Attibutes ---------------------------------------
	// ==========================================================================

	private String wfaID				= null;					// Id
	/**
	 * Set through setWfaCreID or setCreID, both of which trim and turn a blank value into null. It
	 * is read from the WfaCreID column but never appended by saveStandards, so storing the bean
	 * does not change it.
	 */
	private String wfaCreID				= null;					// Createuserid
	/**
	 * Follows the same rules as wfaCreID. It is written by setWfaModID or setModID, read from
	 * WfaModID and left out of saveStandards.
	 */
	private String wfaModID				= null;					// Modifieduserid
	/**
	 * Null means unset, and getWfaCrDt and getCrDt then throw. The setters store the Date exactly
	 * as given, and saveStandards does not append this field.
	 */
	private Date wfaCrDt				= null;					// Creationdate
	/**
	 * Uses the same null-means-unset rule as wfaCrDt, and saveStandards also leaves it out.
	 */
	private Date wfaUpd					= null;					// Lastupdated
	/**
	 * Integer.MIN_VALUE is the unset marker. populateStandardsFromRS sets it when the column is
	 * SQL NULL, the getters throw on it, and saveStandards writes the text null for it, so this
	 * one int value can never be kept as a real mark.
	 */
	private int wfaMbm					= Integer.MIN_VALUE;	// Masterbackupupdatemarkorig
	/**
	 * Uses the same MIN_VALUE convention as wfaMbm, applied to the WfaMbs column.
	 */
	private int wfaMbs					= Integer.MIN_VALUE;	// Slavebackupupdatemarkorig
	/**
	 * This field and the four strings after it are the only ones populateStandardsFromRequest
	 * reads from a request. Each is null when unset and trimmed otherwise.
	 */
	private String wfaMethod			= null;					// Method
	private String wfaName				= null;					// Name
	private String wfaDescription		= null;					// Description
	private String wfaClass				= null;					// Class
	private String wfaType				= null;					// Type


	//===========================================================================
	//------------------------ Constructors -------------------------------------
	//===========================================================================

	/**
	 * Creates a new instance of WorkflowActionBean.
	 */
	public WorkflowActionBean () throws FrontlineException {

		// The table name is assigned only after super() returns, so any code the superclass
		// constructor runs sees SQL_TABLE_NAME as it was before this line.
		super();

		SQL_TABLE_NAME = "WorkflowAction";

	} // constructor 1

	/**
	 * Creates a new instance of WorkflowActionBean.
	 * @param flContext FlContext
	 */
	public WorkflowActionBean (FlContext flContext) throws FrontlineException {

		super();

		SQL_TABLE_NAME = "WorkflowAction";

		// This constructor only stores the context. The bean stays empty until a populate method
		// or the setters fill it.
		this.context = flContext;

	} // constructor 2

	/**
	 * Creates a new instance of WorkflowActionBean based on
	 * the session's context.
	 * @param session HttpSession
	 */
	public WorkflowActionBean (HttpSession session) throws FrontlineException {

		super();

		SQL_TABLE_NAME = "WorkflowAction";

		this.session = session;
		// The context is built from the session rather than passed in, and the session is stored
		// on the line above before initializeContext runs.
		this.initializeContext(session);

	} // constructor 3

	/**
	 * Creates a new instance of WorkflowActionBean given the encodedID.
	 * The bean is then populated.
	 * @param id	String : the encoded ID
	 * @param flContext	FLContext
	 */
	public WorkflowActionBean (String id, FlContext flContext) throws FrontlineException, AccessDeniedException {

        super();

        SQL_TABLE_NAME = "WorkflowAction";

        this.context = flContext;

        try {

        	// Loads the bean's fields using the encoded ID. A FrontlineException from this call is
        	// replaced by a new one whose message joins the id and the original message; for id 7
        	// it reads "... with id = 7 (<original message>)".
        	this.populateFromID(id);

        } catch(FrontlineException ex) {

        	throw new FrontlineException("[WorkflowActionBean.populateFromID()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");

        }

	} // constructor 4

	/**
	 * Creates a new instance of WorkflowActionBean.
	 * @param id	String : the encoded ID
	 * @param session	HttpSession
	 */
	public WorkflowActionBean (String id, HttpSession session) throws FrontlineException, AccessDeniedException {

		super();

		SQL_TABLE_NAME = "WorkflowAction";

		this.session = session;

		// The context is set up from the session before populateFromID is called, so population
		// runs with it in place.
		this.initializeContext(session);

		try {

			this.populateFromID(id);

		} catch(FrontlineException ex) {

			// Applies the same wrapping as the FlContext variant: the message names populateFromID
			// and carries the id and the original text.
			throw new FrontlineException("[WorkflowActionBean.populateFromID()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");

		}

	} // constructor 5

	/**
	 * Creates a new instance of WorkflowActionBean.
	 * @param rs	ResultSet : a resultset containing valid row for this bean
	 * @param flContext	FLContext
     * @throws FrontlineException
     * @throws AccessDeniedException
	 */
	public WorkflowActionBean (ResultSet rs, FlContext flContext) throws FrontlineException, AccessDeniedException {

		super();

		SQL_TABLE_NAME = "WorkflowAction";

		this.context = flContext;

		try {

			// An SQLException while reading the row is only logged, so the constructor still
			// returns normally with the bean holding whatever was set before the failure.
			this.populateFromRS(rs);

		} catch (SQLException ex) {

			logger.error("Error populating from ResultSet WorkflowAction ctor", ex);

		}

	} // constructor 6

	/**
	 * Creates a new instance of WorkflowActionBean.
	 * @param rs	ResultSet : a resultset containing valid row for this bean
	 * @param session	HttpSession
     * @throws FrontlineException
     * @throws AccessDeniedException
	 */
	public WorkflowActionBean (ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {

		super();

		SQL_TABLE_NAME = "WorkflowAction";

		this.session = session;

		this.initializeContext(session);

		try {

			// As in the FlContext variant, a failed read is logged and the bean is still returned
			// to the caller.
			this.populateFromRS(rs);

		} catch (SQLException ex) {

			logger.error("Error populating from ResultSet WorkflowAction ctor", ex);

		}

	} // constructor 7


	// ==========================================================================
	// ---------------------------- Lister --------------------------------------
	// ==========================================================================

	public static Vector list (FlContext flContext) throws SyntaxException, FrontlineException {

		// Every list overload here forwards to the seven-argument list with the table name
		// WorkflowAction. Whatever the caller left out is filled in: null for query and orderBy, 0
		// for both beginIndex and nbEntry, and false for andThenOr.
		return WorkflowActionBean.list(flContext,
									   "WorkflowAction",
									   (String[][]) null,
									   null,
									   0, 0, false);

	}

	/**
	 * Only the beginIndex and nbEntry pair comes from the caller; query and orderBy go through as
	 * null.
	 */
	public static Vector list (FlContext flContext, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {

		return WorkflowActionBean.list(flContext,
									   "WorkflowAction",
									   (String[][]) null,
									   null,
									   beginIndex, nbEntry, false);

	}

	/**
	 * The caller's query goes through unchanged, with no ordering, 0 for both paging values and
	 * andThenOr false.
	 */
	public static Vector list (FlContext flContext, String[][] query) throws SyntaxException, FrontlineException {

		return WorkflowActionBean.list(flContext,
				   					   "WorkflowAction",
				   					   query,
				   					   null,
				   					   0, 0, false);

	}

	public static Vector list (FlContext flContext, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {

		return WorkflowActionBean.list(flContext,
									   "WorkflowAction",
									   query,
									   orderBy,
									   0, 0, false);

	}

	/**
	 * Passes the caller's query, orderBy and paging values through, and andThenOr is fixed at
	 * false.
	 */
	public static Vector list (FlContext flContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {

		return WorkflowActionBean.list(flContext,
									   "WorkflowAction",
									   query,
									   orderBy,
									   beginIndex, nbEntry, false);
	}

	/**
	 * This is the fullest FlContext form: every argument comes from the caller, and only the table
	 * name is added.
	 */
	public static Vector list (FlContext flContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {

		return WorkflowActionBean.list(flContext,
									   "WorkflowAction",
									   query,
									   orderBy,
									   beginIndex, nbEntry, andThenOr);
	}

	public static Vector list (FlContext flContext, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {

		return WorkflowActionBean.list(flContext,
									   "WorkflowAction",
									   query,
									   orderBy,
									   0, 0, andThenOr);
	}

	/**
	 * Query and paging come from the caller, orderBy is null and andThenOr is false.
	 */
	public static Vector list (FlContext flContext, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {

		return WorkflowActionBean.list(flContext,
									   "WorkflowAction",
									   query,
									   null,
									   beginIndex, nbEntry, false);
	}

	public static Vector list (FlContext flContext, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {

		return WorkflowActionBean.list(flContext,
									   "WorkflowAction",
									   query,
									   null,
									   beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Only the query and the andThenOr flag are supplied; orderBy is null and both paging values
	 * are 0.
	 */
	public static Vector list (FlContext flContext, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {

		return WorkflowActionBean.list(flContext,
									   "WorkflowAction",
									   query,
									   null,
									   0, 0, andThenOr);
	}

	/**
	 * A single String[] after the context selects this orderBy form, because the query forms take
	 * String[][].
	 */
	public static Vector list (FlContext flContext, String[] orderBy) throws SyntaxException, FrontlineException {

		return WorkflowActionBean.list(flContext,
									   "WorkflowAction",
									   (String[][]) null,
									   orderBy,
									   0, 0, false);

	}
	/**
	 * Combines ordering with paging and passes the query as a typed null.
	 */
	public static Vector list (FlContext flContext, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {

		return WorkflowActionBean.list(flContext,
									   "WorkflowAction",
									   (String[][]) null,
									   orderBy,
									   beginIndex, nbEntry, false);

	}

	/**
	 * The twelve HttpSession list overloads mirror the twelve FlContext ones one for one. They
	 * forward the session in place of a context and use the same defaults.
	 */
	public static Vector list (HttpSession session) throws SyntaxException, FrontlineException {

		return WorkflowActionBean.list(session,
									   "WorkflowAction",
									   (String[][]) null,
									   null,
									   0, 0, false);

	}

	public static Vector list (HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {

		return WorkflowActionBean.list(session,
									   "WorkflowAction",
									   (String[][]) null,
									   null,
									   beginIndex, nbEntry, false);

	}

	/**
	 * Matches list(FlContext, String[][]) but passes the session on.
	 */
	public static Vector list (HttpSession session, String[][] query) throws SyntaxException, FrontlineException {

		return WorkflowActionBean.list(session,
				   					   "WorkflowAction",
				   					   query,
				   					   null,
				   					   0, 0, false);

	}

	public static Vector list (HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {

		return WorkflowActionBean.list(session,
									   "WorkflowAction",
									   query,
									   orderBy,
									   0, 0, false);

	}

	public static Vector list (HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {

		return WorkflowActionBean.list(session,
									   "WorkflowAction",
									   query,
									   orderBy,
									   beginIndex, nbEntry, false);
	}

	/**
	 * This is the fullest session form, where only the table name is added.
	 */
	public static Vector list (HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {

		return WorkflowActionBean.list(session,
									   "WorkflowAction",
									   query,
									   orderBy,
									   beginIndex, nbEntry, andThenOr);
	}

	public static Vector list (HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {

		return WorkflowActionBean.list(session,
									   "WorkflowAction",
									   query,
									   orderBy,
									   0, 0, andThenOr);
	}

	public static Vector list (HttpSession session, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {

		return WorkflowActionBean.list(session,
									   "WorkflowAction",
									   query,
									   null,
									   beginIndex, nbEntry, false);
	}

	public static Vector list (HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {

		return WorkflowActionBean.list(session,
									   "WorkflowAction",
									   query,
									   null,
									   beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Supplies the query and the andThenOr flag, with no ordering and 0 for both paging values.
	 */
	public static Vector list (HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {

		return WorkflowActionBean.list(session,
									   "WorkflowAction",
									   query,
									   null,
									   0, 0, andThenOr);
	}

	public static Vector list (HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException {

		return WorkflowActionBean.list(session,
									   "WorkflowAction",
									   (String[][]) null,
									   orderBy,
									   0, 0, false);

	}

	/**
	 * Is the session counterpart of the orderBy-with-paging FlContext form.
	 */
	public static Vector list (HttpSession session, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {

		return WorkflowActionBean.list(session,
									   "WorkflowAction",
									   (String[][]) null,
									   orderBy,
									   beginIndex, nbEntry, false);

	}

    /**
     * The listSummary overloads follow the same pattern as list. They also pass the caller's
     * fields array unchanged, as the third argument of an eight-argument listSummary that receives
     * the table name WorkflowAction.
     */
    public static Vector listSummary (FlContext flContext, String[] fields) throws SyntaxException, FrontlineException {

        return listSummary(flContext, "WorkflowAction", fields, (String[][]) null, null, 0, 0, false);

    }

 	/**
 	 * Supplies fields and paging, and passes the query as a typed null with no orderBy.
 	 */
 	public static Vector listSummary (FlContext flContext, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {

		 return listSummary(flContext, "WorkflowAction", fields, (String[][]) null, null, beginIndex, nbEntry, false);

 	}

    public static Vector listSummary (FlContext flContext, String[] fields, String[][] query) throws SyntaxException, FrontlineException {

        return listSummary(flContext, "WorkflowAction", fields, query, null, 0, 0, false);

    }

    public static Vector listSummary (FlContext flContext, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {

        return listSummary(flContext, "WorkflowAction", fields, query, orderBy, 0, 0, false);

    }

    public static Vector listSummary (FlContext flContext, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {

        return listSummary(flContext, "WorkflowAction", fields, query, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * Every argument comes from the caller here except the table name.
     */
    public static Vector listSummary (FlContext flContext, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {

        return listSummary(flContext, "WorkflowAction", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static Vector listSummary (FlContext flContext, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {

        return listSummary(flContext, "WorkflowAction", fields, query, orderBy, 0, 0, andThenOr);
    }

    public static Vector listSummary (FlContext flContext, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {

        return listSummary(flContext, "WorkflowAction", fields, query, null, beginIndex, nbEntry, false);
    }

    public static Vector listSummary (FlContext flContext, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {

		return listSummary(flContext, "WorkflowAction", fields, query, null, beginIndex, nbEntry, andThenOr);
	}

    public static Vector listSummary (FlContext flContext, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {

        return listSummary(flContext, "WorkflowAction", fields, query, null, 0, 0, andThenOr);
    }

    /**
     * When fields and a second String[] are given, that second array is taken as orderBy;
     * filtering needs one of the String[][] forms.
     */
    public static Vector listSummary (FlContext flContext, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {

        return listSummary(flContext, "WorkflowAction", fields, (String[][]) null, orderBy, 0, 0, false);
    }

 	public static Vector listSummary (FlContext flContext, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {

		 return listSummary(flContext, "WorkflowAction", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);

 	}

    /**
     * The twelve HttpSession listSummary overloads match the twelve FlContext ones argument for
     * argument.
     */
    public static Vector listSummary (HttpSession session, String[] fields) throws SyntaxException, FrontlineException {

        return listSummary(session, "WorkflowAction", fields, (String[][]) null, null, 0, 0, false);

    }

 	public static Vector listSummary (HttpSession session, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {

		 return listSummary(session, "WorkflowAction", fields, (String[][]) null, null, beginIndex, nbEntry, false);

 	}

    public static Vector listSummary (HttpSession session, String[] fields, String[][] query) throws SyntaxException, FrontlineException {

        return listSummary(session, "WorkflowAction", fields, query, null, 0, 0, false);

    }

    public static Vector listSummary (HttpSession session, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {

        return listSummary(session, "WorkflowAction", fields, query, orderBy, 0, 0, false);

    }

    public static Vector listSummary (HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {

        return listSummary(session, "WorkflowAction", fields, query, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * This is the fullest session form of listSummary.
     */
    public static Vector listSummary (HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {

        return listSummary(session, "WorkflowAction", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static Vector listSummary (HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {

        return listSummary(session, "WorkflowAction", fields, query, orderBy, 0, 0, andThenOr);
    }

    public static Vector listSummary (HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {

        return listSummary(session, "WorkflowAction", fields, query, null, beginIndex, nbEntry, false);
    }

    public static Vector listSummary (HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {

		return listSummary(session, "WorkflowAction", fields, query, null, beginIndex, nbEntry, andThenOr);
	}

    public static Vector listSummary (HttpSession session, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {

        return listSummary(session, "WorkflowAction", fields, query, null, 0, 0, andThenOr);
    }

    public static Vector listSummary (HttpSession session, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {

        return listSummary(session, "WorkflowAction", fields, (String[][]) null, orderBy, 0, 0, false);
    }

 	/**
 	 * Is the session counterpart of listSummary(FlContext, String[], String[], int, int), with no
 	 * query and andThenOr false.
 	 */
 	public static Vector listSummary (HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {

		 return listSummary(session, "WorkflowAction", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);

 	}




	//===========================================================================
	//-------------------------- Callbacks --------------------------------------
	//===========================================================================

	/**
	 * Callback executed before 'store'.
	 */
	protected void preSave() throws FrontlineException {

		// Insert your code here if you want to execute preprocessing like populating fields before store action

	} // protected void preSave()

	/**
	 * Callback executed after 'store'.
	 */
	protected void postSave() throws FrontlineException {

		// Insert your code here if you want to execute postprocessing after store action

	} // protected void postSave()

	/**
	 * Callback executed before 'load'.
	 */
	protected void preLoad() throws FrontlineException {

		// Insert your code here if you want to execute preprocessing before load action

	} // protected void preLoad()

	/**
	 * Callback executed after 'load'.
	 */
	protected void postLoad() throws FrontlineException {

		// Insert your code here if you want to execute postprocessing after load action

	} // protected void postLoad()

	/**
	 * Callback executed before 'delete'.
	 */
	protected void preDelete() throws FrontlineException {

		// Insert your code here if you want to execute preprocessing before delete action

	} // protected void preDelete()

	/**
	 * Callback executed after 'delete'.
	 */
	protected void postDelete() throws FrontlineException {

		// Insert your code here if you want to execute postprocessing after delete action

	} // protected void postDelete()


	//===========================================================================
	//-------------------- Miscellaneous Functions ------------------------------
	//===========================================================================

	/**
	 * Populate this bean from a request.
	 * @param req HttpServletRequest
	 */
	public void populateStandardsFromRequest (HttpServletRequest req) throws FrontlineException {

		// The parameter names are copied into a Vector first, so each field below can test their
		// presence with contains.
		Enumeration names = req.getParameterNames();
		// The separator for $$presentFields is read from the request itself and falls back to |
		// when translateParam gives null.
		String multivalSeparator = Utils.translateParam(context, req.getParameter("$$multivalSeparator"));

		if (multivalSeparator == null) {

			multivalSeparator = "|";

		}

		// presentFields names fields that are cleared when their own parameter is absent. For
		// example, with $$presentFields = WfaName|WfaType and no WfaType parameter, wfaType
		// becomes null.
		Vector presentFields = Utils.explodeList(Utils.translateParam(context, req.getParameter("$$presentFields")), multivalSeparator);
		String param = null;
		Vector attributeNames = new Vector();

		while (names.hasMoreElements()) {

			attributeNames.addElement(names.nextElement());

		}

		// Each of the five editable fields follows the same rule. A present parameter is
		// translated, trimmed and stored, with an empty result stored as null, so WfaMethod = "
		// run  " gives "run". An absent parameter clears the field only if presentFields names it,
		// and otherwise leaves the field unchanged.
		if (attributeNames.contains("WfaMethod")) {

			param = Utils.translateParam(context, req.getParameter("WfaMethod")).trim();
			this.wfaMethod = param.equals ("") ? null : param;

		} else if (presentFields.contains("WfaMethod")) {

			this.wfaMethod = null;

		}

		// A name that is all spaces ends up null, not empty, after the trim and the empty check.
		if (attributeNames.contains("WfaName")) {

			param = Utils.translateParam(context, req.getParameter("WfaName")).trim();
			this.wfaName = param.equals ("") ? null : param;

		} else if (presentFields.contains("WfaName")) {

			this.wfaName = null;

		}

		if (attributeNames.contains("WfaDescription")) {

			param = Utils.translateParam(context, req.getParameter("WfaDescription")).trim();
			this.wfaDescription = param.equals ("") ? null : param;

		} else if (presentFields.contains("WfaDescription")) {

			this.wfaDescription = null;

		}

		if (attributeNames.contains("WfaClass")) {

			param = Utils.translateParam(context, req.getParameter("WfaClass")).trim();
			this.wfaClass = param.equals ("") ? null : param;

		} else if (presentFields.contains("WfaClass")) {

			this.wfaClass = null;

		}

		// WfaType is the last field handled. The ID, creator and modifier ids, both dates and the
		// two marks are never taken from a request.
		if (attributeNames.contains("WfaType")) {

			param = Utils.translateParam(context, req.getParameter("WfaType")).trim();
			this.wfaType = param.equals ("") ? null : param;

		} else if (presentFields.contains("WfaType")) {

			this.wfaType = null;

		}

	} // public void populateStandardsFromRequest(HttpServletRequest req)

	/**
	 * Populate this bean from a ResultSet.
	 * @param rs ResultSet
	 */
	public void populateStandardsFromRS (ResultSet rs) throws SQLException, FrontlineException {

		// Each string column is trimmed after reading, and SQL NULL stays null instead of becoming
		// an empty string; for example "A1  " is stored as "A1".
		this.wfaID = rs.getString("WfaID");
		this.wfaID = (this.wfaID == null ? null : this.wfaID.trim());
		this.wfaCreID = rs.getString("WfaCreID");
		this.wfaCreID = (this.wfaCreID == null ? null : this.wfaCreID.trim());
		this.wfaModID = rs.getString("WfaModID");
		this.wfaModID = (this.wfaModID == null ? null : this.wfaModID.trim());
		// Timestamps are kept as Date values, and getTimestamp gives null for SQL NULL, which the
		// date getters treat as unset.
		this.wfaCrDt = rs.getTimestamp("WfaCrDt");
		this.wfaUpd = rs.getTimestamp("WfaUpd");
		// getInt returns 0 for SQL NULL, so wasNull is checked directly after the read to tell a
		// stored 0 apart from NULL and map NULL to the MIN_VALUE marker.
		this.wfaMbm = rs.getInt("WfaMbm");

		if (rs.wasNull()) {

			this.wfaMbm = Integer.MIN_VALUE;

		}
		// The wasNull check must follow this getInt directly, because it reports on the last
		// column read and any read in between would make it describe another column.
		this.wfaMbs = rs.getInt("WfaMbs");

		if (rs.wasNull()) {

			this.wfaMbs = Integer.MIN_VALUE;

		}
		// The five editable strings use the same trim-or-null rule as the ids above.
		this.wfaMethod = rs.getString("WfaMethod");
		this.wfaMethod = (this.wfaMethod == null ? null : this.wfaMethod.trim());
		this.wfaName = rs.getString("WfaName");
		this.wfaName = (this.wfaName == null ? null : this.wfaName.trim());
		this.wfaDescription = rs.getString("WfaDescription");
		this.wfaDescription = (this.wfaDescription == null ? null : this.wfaDescription.trim());
		this.wfaClass = rs.getString("WfaClass");
		this.wfaClass = (this.wfaClass == null ? null : this.wfaClass.trim());
		this.wfaType = rs.getString("WfaType");
		this.wfaType = (this.wfaType == null ? null : this.wfaType.trim());

	} // public void populateStandardsFromRS(ResultSet rs)

	/*
	 * Save standard fields into a statement
	 */
	protected void saveStandards (Vector columnNames, Vector columnValues) throws FrontlineException {

		//		ID, Createuserid and Modifieduserid are protected


		columnNames.addElement("WfaMbm");
 		// Names and values are appended in pairs, so the two vectors keep the same length and
 		// index i of one matches index i of the other. For example, wfaMbm = 3 adds WfaMbm and
 		// "3", while the unset marker adds WfaMbm and "null". The creation and update dates are
 		// not appended either.
 		if (this.wfaMbm == Integer.MIN_VALUE) {

			// This is the four-letter text null, not a Java null reference.
			columnValues.addElement("null");
 		}
 		else {

			columnValues.addElement(String.valueOf(this.wfaMbm));
 		}


		columnNames.addElement("WfaMbs");
 		// Applies the same marker test to wfaMbs, again adding exactly one value after its name.
 		if (this.wfaMbs == Integer.MIN_VALUE) {

			columnValues.addElement("null");
 		}
 		else {

			columnValues.addElement(String.valueOf(this.wfaMbs));
 		}


		// Strings go through Utils.formatToSQL with the bean's context. Only a Java null becomes
		// the text null, so an empty string still reaches formatToSQL.
		columnNames.addElement("WfaMethod");
 		if (this.wfaMethod == null) {

			columnValues.addElement("null");
 		} else	{

			columnValues.addElement(
					Utils.formatToSQL(
							this.context,
							this.wfaMethod));
		}


		columnNames.addElement("WfaName");
 		if (this.wfaName == null) {

			columnValues.addElement("null");
 		} else	{

			columnValues.addElement(
					Utils.formatToSQL(
							this.context,
							this.wfaName));
		}


		// Description follows the same null-or-format rule as the other strings.
		columnNames.addElement("WfaDescription");
 		if (this.wfaDescription == null) {

			columnValues.addElement("null");
 		} else	{

			columnValues.addElement(
					Utils.formatToSQL(
							this.context,
							this.wfaDescription));
		}


		columnNames.addElement("WfaClass");
 		if (this.wfaClass == null) {

			columnValues.addElement("null");
 		} else	{

			columnValues.addElement(
					Utils.formatToSQL(
							this.context,
							this.wfaClass));
		}


		// WfaType is the last pair. Starting from empty vectors, the method leaves seven entries
		// in each: the two marks and the five editable strings.
		columnNames.addElement("WfaType");
 		if (this.wfaType == null) {

			columnValues.addElement("null");
 		} else	{

			columnValues.addElement(
					Utils.formatToSQL(
							this.context,
							this.wfaType));
		}


	} // protected void saveStandards(java.util.Vector columnNames, java.util.Vector columnValues)



	//===========================================================================
	//------------------------- Attribute accessors -----------------------------
	//===========================================================================

	/**
	 * Set ID.
	 * @param newWfaID new Id
	 */
	public void setWfaID (String newWfaID) {

		// A null or whitespace-only id clears the field, and anything else is stored trimmed, so "
		// 42 " becomes "42".
		if ((newWfaID == null) || ("".equals(newWfaID.trim()))) {

			this.wfaID = null;
		} else {

			this.wfaID = newWfaID.trim();
		}

	} // public void setWfaID(String newWfaID)

	/**
	 * Get ID.
	 * @return wfaID Id
	 */
	public String getWfaID () throws FieldNotInitializedException {

		// The empty-string test, with the reset to null, covers a value set without the setter's
		// normalising, such as a blank column that populateStandardsFromRS trimmed to an empty
		// string. Both null and empty throw.
		if ((this.wfaID == null) || ("".equals(this.wfaID))) {

			this.wfaID = null;
			throw new FieldNotInitializedException("WfaID");
		} else return (this.wfaID);

	} // public String getWfaID()

	/**
	 * Set ID.
	 * @param newWfaID new Id
	 */
	public void setID (String newWfaID) {

		// Writes the same wfaID field as setWfaID under the same trim-or-null rule.
		if ((newWfaID == null) || ("".equals(newWfaID.trim()))) {

			this.wfaID = null;
		} else {

			this.wfaID = newWfaID.trim();
		}

	} // public void setID(String newWfaID)

	/**
	 * Get ID.
	 * @return wfaID Id
	 */
	public String getID () throws FieldNotInitializedException {

		// Applies the same check to the same field as getWfaID, including the reset of an empty
		// value to null.
		if ((this.wfaID == null) || ("".equals(this.wfaID))) {

			this.wfaID = null;
			throw new FieldNotInitializedException("WfaID");
		} else return (this.wfaID);

	} // public String getID()

	/**
	 * Set Createuserid.
	 * @param newWfaCreID new Createuserid
	 */
	public void setWfaCreID (String newWfaCreID) {

		// Is the public setter for the creator id; setCreID below applies the same rules but is
		// protected.
		if ((newWfaCreID == null) || ("".equals(newWfaCreID.trim()))) {

			this.wfaCreID = null;
		} else {

			this.wfaCreID = newWfaCreID.trim();
		}

	} // public void setWfaCreID(String newWfaCreID)

	/**
	 * Get Createuserid.
	 * @return wfaCreID Createuserid
	 */
	public String getWfaCreID () throws FieldNotInitializedException {

		// An empty creator id, for example one read as spaces and trimmed, is reset to null before
		// the exception is thrown.
		if ((this.wfaCreID == null) || ("".equals(this.wfaCreID))) {

			this.wfaCreID = null;
			throw new FieldNotInitializedException("WfaCreID");
		} else return (this.wfaCreID);

	} // public String getWfaCreID()

	/**
	 * Set Createuserid.
	 * @param newWfaCreID new Createuserid
	 */
	protected void setCreID (String newWfaCreID) {

		// Is protected while setWfaCreID is public, yet both write the same field with the same
		// trimming.
		if ((newWfaCreID == null) || ("".equals(newWfaCreID.trim()))) {

			this.wfaCreID = null;
		} else {

			this.wfaCreID = newWfaCreID.trim();
		}

	} // protected void setCreID(String newWfaCreID)

	/**
	 * Get Createuserid.
	 * @return wfaCreID Createuserid
	 */
	public String getCreID() throws FieldNotInitializedException {

		if ((this.wfaCreID == null) || ("".equals(this.wfaCreID))) {

			this.wfaCreID = null;
			throw new FieldNotInitializedException("WfaCreID");
		} else return (this.wfaCreID);

	} // public String getCreID()

	/**
	 * Set Modifieduserid.
	 * @param newWfaModID new Modifieduserid
	 */
	public void setWfaModID (String newWfaModID) {

		// A whitespace-only value clears the field instead of storing an empty string.
		if ((newWfaModID == null) || ("".equals(newWfaModID.trim()))) {

			this.wfaModID = null;
		} else {

			this.wfaModID = newWfaModID.trim();
		}

	} // public void setWfaModID(String newWfaModID)

	/**
	 * Get Modifieduserid.
	 * @return wfaModID Modifieduserid
	 */
	public String getWfaModID () throws FieldNotInitializedException {

		if ((this.wfaModID == null) || ("".equals(this.wfaModID))) {

			this.wfaModID = null;
			throw new FieldNotInitializedException("WfaModID");
		} else return (this.wfaModID);

	} // public String getWfaModID()

	/**
	 * Set Modifieduserid.
	 * @param newWfaModID new Modifieduserid
	 */
	protected void setModID (String newWfaModID) {

		// Is the protected twin of setWfaModID, with identical rules.
		if ((newWfaModID == null) || ("".equals(newWfaModID.trim()))) {

			this.wfaModID = null;
		} else {

			this.wfaModID = newWfaModID.trim();
		}

	} // protected void setModID(String newWfaModID)

	/**
	 * Get Modifieduserid.
	 * @return wfaModID Modifieduserid
	 */
	public String getModID () throws FieldNotInitializedException {

		// Applies the same check as getWfaModID to the same field.
		if ((this.wfaModID == null) || ("".equals(this.wfaModID))) {

			this.wfaModID = null;
			throw new FieldNotInitializedException("WfaModID");
		} else return (this.wfaModID);

	} // public String getModID()

	/**
	 * Set Creationdate.
	 * @param newWfaCrDt new Creationdate
	 */
	public void setWfaCrDt (Date newWfaCrDt) {

		// No trimming or checking applies to dates. Passing null marks the field unset, and the
		// getters then throw.
		this.wfaCrDt = newWfaCrDt;

	} // public void setWfaCrDt(Date newWfaCrDt)

	/**
	 * Get Creationdate.
	 * @return wfaCrDt Creationdate
	 */
	public Date getWfaCrDt () throws FieldNotInitializedException {

		// For dates only null counts as unset; there is no empty form to reset.
		if (this.wfaCrDt != null) return (this.wfaCrDt);

		throw new FieldNotInitializedException("WfaCrDt");

	} // public Date getWfaCrDt()

	/**
	 * Set Creationdate.
	 * @param newWfaCrDt new Creationdate
	 */
	protected void setCrDt (Date newWfaCrDt) {

		this.wfaCrDt = newWfaCrDt;

	} // protected void setCrDt(Date newWfaCrDt)

	/**
	 * Get Creationdate.
	 * @return wfaCrDt Creationdate
	 */
	public Date getCrDt () throws FieldNotInitializedException {

		if (this.wfaCrDt != null) return (this.wfaCrDt);

		throw new FieldNotInitializedException("WfaCrDt");

	} // public Date getCrDt()

	/**
	 * Set Lastupdated.
	 * @param newWfaUpd new Lastupdated
	 */
	public void setWfaUpd (Date newWfaUpd) {

		// Stores the value as given, and null marks it unset.
		this.wfaUpd = newWfaUpd;

	} // public void setWfaUpd(Date newWfaUpd)

	/**
	 * Get Lastupdated.
	 * @return wfaUpd Lastupdated
	 */
	public Date getWfaUpd () throws FieldNotInitializedException {

		if (this.wfaUpd != null) return (this.wfaUpd);

		throw new FieldNotInitializedException("WfaUpd");

	} // public Date getWfaUpd()

	/**
	 * Set Lastupdated.
	 * @param newWfaUpd new Lastupdated
	 */
	protected void setUpd (Date newWfaUpd) {

		this.wfaUpd = newWfaUpd;

	} // protected void setUpd(Date newWfaUpd)

	/**
	 * Get Lastupdated.
	 * @return wfaUpd Lastupdated
	 */
	public Date getUpd () throws FieldNotInitializedException {

		// Reads the same field as getWfaUpd and throws on null in the same way.
		if (this.wfaUpd != null) return (this.wfaUpd);

		throw new FieldNotInitializedException("WfaUpd");

	} // public Date getUpd()

	/**
	 * Set Masterbackupupdatemarkorig.
	 * @param newWfaMbm new Masterbackupupdatemarkorig
	 */
	public void setWfaMbm (int newWfaMbm) {

		// Passing Integer.MIN_VALUE here makes the mark read as unset and be saved as null.
		this.wfaMbm = newWfaMbm;

	} // public void setWfaMbm(int newWfaMbm)

	/**
	 * Get Masterbackupupdatemarkorig.
	 * @return wfaMbm Masterbackupupdatemarkorig
	 */
	public int getWfaMbm () throws FieldNotInitializedException {

		// Any int other than MIN_VALUE is returned, including 0 and negative values.
		if (this.wfaMbm != Integer.MIN_VALUE) return (this.wfaMbm);

		throw new FieldNotInitializedException("WfaMbm");

	} // public int getWfaMbm()

	/**
	 * Set Masterbackupupdatemarkorig.
	 * @param newWfaMbm new Masterbackupupdatemarkorig
	 */
	protected void setMbm (int newWfaMbm) {

		this.wfaMbm = newWfaMbm;

	} // protected void setMbm(int newWfaMbm)

	/**
	 * Get Masterbackupupdatemarkorig.
	 * @return wfaMbm Masterbackupupdatemarkorig
	 */
	public int getMbm () throws FieldNotInitializedException {

		// Reads the same field as getWfaMbm, with the same MIN_VALUE test.
		if (this.wfaMbm != Integer.MIN_VALUE) return (this.wfaMbm);

		throw new FieldNotInitializedException("WfaMbm");

	} // public int getMbm()

	/**
	 * Set Slavebackupupdatemarkorig.
	 * @param newWfaMbs new Slavebackupupdatemarkorig
	 */
	public void setWfaMbs (int newWfaMbs) {

		// Follows the same MIN_VALUE convention as setWfaMbm, for the WfaMbs column.
		this.wfaMbs = newWfaMbs;

	} // public void setWfaMbs(int newWfaMbs)

	/**
	 * Get Slavebackupupdatemarkorig.
	 * @return wfaMbs Slavebackupupdatemarkorig
	 */
	public int getWfaMbs () throws FieldNotInitializedException {

		if (this.wfaMbs != Integer.MIN_VALUE) return (this.wfaMbs);

		throw new FieldNotInitializedException("WfaMbs");

	} // public int getWfaMbs()

	/**
	 * Set Slavebackupupdatemarkorig.
	 * @param newWfaMbs new Slavebackupupdatemarkorig
	 */
	protected void setMbs (int newWfaMbs) {

		this.wfaMbs = newWfaMbs;

	} // protected void setMbs(int newWfaMbs)

	/**
	 * Get Slavebackupupdatemarkorig.
	 * @return wfaMbs Slavebackupupdatemarkorig
	 */
	public int getMbs () throws FieldNotInitializedException {

		// Throws only for the MIN_VALUE marker; a stored 0 is returned.
		if (this.wfaMbs != Integer.MIN_VALUE) return (this.wfaMbs);

		throw new FieldNotInitializedException("WfaMbs");

	} // public int getMbs()

	/**
	 * Set Method.
	 * @param newWfaMethod new Method
	 */
	public void setWfaMethod (String newWfaMethod) {

		// Uses the same trim-or-null rule as the id setters, so "  " clears the method field.
		if ((newWfaMethod == null) || ("".equals(newWfaMethod.trim()))) {

			this.wfaMethod = null;
		} else {

			this.wfaMethod = newWfaMethod.trim();
		}

	} // public void setWfaMethod(String newWfaMethod)

	/**
	 * Get Method.
	 * @return wfaMethod Method
	 */
	public String getWfaMethod () throws FieldNotInitializedException {

		// A null or empty method throws, and an empty value is first reset to null.
		if ((this.wfaMethod == null) || ("".equals(this.wfaMethod))) {

			this.wfaMethod = null;
			throw new FieldNotInitializedException("WfaMethod");
		} else return (this.wfaMethod);

	} // public String getWfaMethod()

	/**
	 * Set Name.
	 * @param newWfaName new Name
	 */
	public void setWfaName (String newWfaName) {

		if ((newWfaName == null) || ("".equals(newWfaName.trim()))) {

			this.wfaName = null;
		} else {

			this.wfaName = newWfaName.trim();
		}

	} // public void setWfaName(String newWfaName)

	/**
	 * Get Name.
	 * @return wfaName Name
	 */
	public String getWfaName () throws FieldNotInitializedException {

		// Throws FieldNotInitializedException("WfaName") when the name is null or empty.
		if ((this.wfaName == null) || ("".equals(this.wfaName))) {

			this.wfaName = null;
			throw new FieldNotInitializedException("WfaName");
		} else return (this.wfaName);

	} // public String getWfaName()

	/**
	 * Set Description.
	 * @param newWfaDescription new Description
	 */
	public void setWfaDescription (String newWfaDescription) {

		if ((newWfaDescription == null) || ("".equals(newWfaDescription.trim()))) {

			this.wfaDescription = null;
		} else {

			this.wfaDescription = newWfaDescription.trim();
		}

	} // public void setWfaDescription(String newWfaDescription)

	/**
	 * Get Description.
	 * @return wfaDescription Description
	 */
	public String getWfaDescription () throws FieldNotInitializedException {

		// An empty description is reset to null and then reported as uninitialised.
		if ((this.wfaDescription == null) || ("".equals(this.wfaDescription))) {

			this.wfaDescription = null;
			throw new FieldNotInitializedException("WfaDescription");
		} else return (this.wfaDescription);

	} // public String getWfaDescription()

	/**
	 * Set Class.
	 * @param newWfaClass new Class
	 */
	public void setWfaClass (String newWfaClass) {

		// Trims surrounding spaces only, so inner spaces in the value are kept.
		if ((newWfaClass == null) || ("".equals(newWfaClass.trim()))) {

			this.wfaClass = null;
		} else {

			this.wfaClass = newWfaClass.trim();
		}

	} // public void setWfaClass(String newWfaClass)

	/**
	 * Get Class.
	 * @return wfaClass Class
	 */
	public String getWfaClass () throws FieldNotInitializedException {

		if ((this.wfaClass == null) || ("".equals(this.wfaClass))) {

			this.wfaClass = null;
			throw new FieldNotInitializedException("WfaClass");
		} else return (this.wfaClass);

	} // public String getWfaClass()

	/**
	 * Set Type.
	 * @param newWfaType new Type
	 */
	public void setWfaType (String newWfaType) {

		// A whitespace-only type clears the field, as with the other editable strings.
		if ((newWfaType == null) || ("".equals(newWfaType.trim()))) {

			this.wfaType = null;
		} else {

			this.wfaType = newWfaType.trim();
		}

	} // public void setWfaType(String newWfaType)

	/**
	 * Get Type.
	 * @return wfaType Type
	 */
	public String getWfaType () throws FieldNotInitializedException {

		// This is the last getter; like every string getter here, it never returns null or an
		// empty string.
		if ((this.wfaType == null) || ("".equals(this.wfaType))) {

			this.wfaType = null;
			throw new FieldNotInitializedException("WfaType");
		} else return (this.wfaType);

	} // public String getWfaType()


} // public class WorkflowActionBean extends BasicBean implements FrontlineLoadable
