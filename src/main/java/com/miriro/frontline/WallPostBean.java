/*
 * Maps one row of the WallPost table to a bean that can be loaded by ID, built from a JDBC row,
 * filled from HTTP request parameters and turned into column/value pairs for saving. Each
 * constructor sets the table name and then a context, either passed in or obtained through
 * initializeContext on an HttpSession, before any loading starts. The static list and listSummary
 * overloads only add default arguments and the table name before calling one general query
 * routine. populateStandardsFromRS, saveStandards, the empty pre/post hooks and the generic ID,
 * creator, modifier and date accessors override superclass methods, while the Wpt-prefixed
 * accessors guard each field. A field that is not set holds null if it is a string or date and
 * Integer.MIN_VALUE if it is an int, and that marker decides both when getters throw and when
 * "null" is written for saving.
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

/**
 * SQL_TABLE_NAME, context and session are not declared in this class; every constructor calls
 * super() first and then sets SQL_TABLE_NAME to "WallPost", so anything built on the table name
 * sees the right table.
 */
public class WallPostBean extends BasicBean implements FrontlineLoadable {
	//////////////////////////////////////////////////////////////////////////
	// Constants

	private static final Log logger = LogFactory.getLog(WallPostBean.class);
	private static final long serialVersionUID = 2012L;

	//////////////////////////////////////////////////////////////////////////
	// Local variables

	private String wptID				= null;
	/**
	 * Identity and audit strings: setters and the ResultSet loader trim them, and null means not
	 * set, which the getters report by throwing FieldNotInitializedException.
	 */
	private String wptCreID				= null;
	private String wptModID				= null;
	/**
	 * Date fields keep the Timestamp objects read from the row as they are; null means not set,
	 * and only the getters check for it.
	 */
	private Date wptCrDt				= null;
	private Date wptUpd					= null;
	/**
	 * Integer.MIN_VALUE marks every int field as not set: getters throw on it, saveStandards
	 * writes "null" for it, and populateStandardsFromRS stores it for a NULL column. A real value
	 * equal to Integer.MIN_VALUE therefore can't be stored.
	 */
	private int wptMbm					= java.lang.Integer.MIN_VALUE;
	private int wptMbs					= java.lang.Integer.MIN_VALUE;
	private Date wptDate				= null;
	private String wptJsonData			= null;
	private String wptActID				= null;
	private int wptNbComment			= java.lang.Integer.MIN_VALUE;

	//////////////////////////////////////////////////////////////////////////
	// Constructors

      public WallPostBean() throws FrontlineException {
        // Neither context nor session is assigned here, so both keep whatever values super() gave
        // them.
        super();
		this.SQL_TABLE_NAME = "WallPost";
      }

	  /**
	   * The session stays unset in this form. That matters for populateStandardsFromRequest, which
	   * hands this.session to the date and number parsers.
	   */
	  public WallPostBean(FlContext flContext) throws FrontlineException {
		super();
		this.SQL_TABLE_NAME = "WallPost";
		this.context = flContext;
	  }

	  /**
	   * The session is stored before initializeContext is called with it, so both are in place for
	   * any later call.
	   */
	  public WallPostBean(HttpSession 
flyHttp) throws FrontlineException {
    	super();
		this.SQL_TABLE_NAME = "WallPost";
		this.session = flyHttp;
		this.initializeContext(this.session);
	  }

      /**
       * The context is assigned before populateFromID so the load runs with it.
       */
      public WallPostBean(String ID, FlContext flContext) throws FrontlineException, AccessDeniedException {
        super();
		this.SQL_TABLE_NAME = "WallPost";
		this.context = flContext;
		// A FrontlineException from the load is replaced by a new one whose message gives the ID
		// and repeats the original text. Only the text is kept, not the original exception object.
		try {
			this.populateFromID(ID);
		} catch(FrontlineException fEx) {
			throw new FrontlineException("[WallPostBean.populateFromID()] unable to initialize bean " +
										 "with id = " + ID + " (" + fEx.getMessage() + ")");
		}
	  }

      /**
       * Same as the context-based ID constructor, except that the context comes from
       * initializeContext on the session, which has to run before populateFromID.
       */
      public WallPostBean(String ID, HttpSession 
flyHttp) throws FrontlineException, AccessDeniedException {
        super();
		this.SQL_TABLE_NAME = "WallPost";
		this.session = flyHttp;
		this.initializeContext(this.session);
		try {
			this.populateFromID(ID);
		} catch(FrontlineException fEx) {
			throw new FrontlineException("[WallPostBean.populateFromID()] unable to initialize bean " +
										 "with id = " + ID + " (" + fEx.getMessage() + ")");
		}
      }

      public WallPostBean(ResultSet rs, FlContext flContext) throws FrontlineException, AccessDeniedException {
        super();
		this.SQL_TABLE_NAME = "WallPost";
		this.context = flContext;
		// An SQLException from populateFromRS is logged and not rethrown, so the constructor still
		// returns a bean holding whatever fields were read before the failure. A
		// FrontlineException is not caught here and propagates to the caller.
		try {
        	this.populateFromRS(rs);
		} catch (SQLException e) {
			logger.error("Error populating from ResultSet WallPost ctor", e);
		}
      }

      /**
       * Session form of the ResultSet constructor, with the same log-and-continue handling of
       * SQLException after initializeContext has run.
       */
      public WallPostBean(ResultSet rs, HttpSession 
flyHttp) throws FrontlineException, AccessDeniedException {
        super();
		this.SQL_TABLE_NAME = "WallPost";
		this.session = flyHttp;
		this.initializeContext(this.session);
		try {
        	this.populateFromRS(rs);
		} catch (SQLException e) {
			logger.error("Error populating from ResultSet WallPost ctor", e);
		}
      }

	//////////////////////////////////////////////////////////////////////////
	// list(...) methods

	public static Vector list(FlContext flContext)
	throws SyntaxException, FrontlineException {
		// Each list overload calls the seven-argument list with the table name "WallPost".
		// Arguments the caller leaves out become a null query, a null orderBy, 0 for both
		// beginIndex and nbEntry, and false for andThenOr.
		return list(flContext, "WallPost", (String[][]) null, null, 0, 0, false);
    }

	public static Vector list(FlContext flContext, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException  {
		// Paging only: beginIndex and nbEntry pass through unchanged, with no filter and no
		// ordering.
		return list(flContext, "WallPost", (String[][]) null, null, beginIndex, nbEntry, false);
	}

	public static Vector list(FlContext flContext, String[][] query)
	throws SyntaxException, FrontlineException  {
		// Filter only: the query array passes through unchanged, with null ordering and both
		// paging values at 0.
		return list(flContext, "WallPost", query, null, 0, 0, false);
	}

	public static Vector list(FlContext flContext, String[][] query, String[] orderBy)
	throws SyntaxException, FrontlineException  {
		return list(flContext, "WallPost", query, orderBy, 0, 0, false);
    }

	public static Vector list(FlContext flContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException  {
		return list(flContext, "WallPost", query, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Full form: every argument passes straight through, and andThenOr is forwarded as given to
	 * the routine that interprets it.
	 */
	public static Vector list(FlContext flContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
	throws SyntaxException, FrontlineException  {
		return list(flContext, "WallPost", query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	public static Vector list(FlContext flContext, String[][] query, String[] orderBy, boolean andThenOr)
	throws SyntaxException, FrontlineException  {
		return list(flContext, "WallPost", query, orderBy, 0, 0, andThenOr);
    }

	public static Vector list(FlContext flContext, String[][] query, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException  {
		return list(flContext, "WallPost", query, null, beginIndex, nbEntry, false);
	}

	public static Vector list(FlContext flContext, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
	throws SyntaxException, FrontlineException  {
		return list(flContext, "WallPost", query, null, beginIndex, nbEntry, andThenOr);
	}

	public static Vector list(FlContext flContext, String[][] query, boolean andThenOr)
	throws SyntaxException, FrontlineException  {
		return list(flContext, "WallPost", query, null, 0, 0, andThenOr);
    }

	public static Vector list(FlContext flContext, String[] orderBy)
	throws SyntaxException, FrontlineException  {
		// The cast on null fixes the argument's static type so that overload resolution binds it
		// to the String[][] query parameter rather than a String[] one.
		return list(flContext, "WallPost", (String[][]) null, orderBy, 0, 0, false);
    }

	public static Vector list(FlContext flContext, String[] orderBy, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException  {
		return list(flContext, "WallPost", (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}

	public static Vector list(HttpSession 
flyHttp)
	throws SyntaxException, FrontlineException {
		// The HttpSession overloads match the FlContext ones one for one, passing the session
		// instead of a context and using the same defaults.
		return list(flyHttp, "WallPost", (String[][]) null, null, 0, 0, false);
    }

	public static Vector list(HttpSession 
flyHttp, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException  {
		return list(flyHttp, "WallPost", (String[][]) null, null, beginIndex, nbEntry, false);
	}

	public static Vector list(HttpSession 
flyHttp, String[][] query)
	throws SyntaxException, FrontlineException  {
		return list(flyHttp, "WallPost", query, null, 0, 0, false);
	}

	public static Vector list(HttpSession 
flyHttp, String[][] query, String[] orderBy)
	throws SyntaxException, FrontlineException  {
		return list(flyHttp, "WallPost", query, orderBy, 0, 0, false);
    }

	public static Vector list(HttpSession 
flyHttp, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException  {
		return list(flyHttp, "WallPost", query, orderBy, beginIndex, nbEntry, false);
	}

	public static Vector list(HttpSession 
flyHttp, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
	throws SyntaxException, FrontlineException  {
		return list(flyHttp, "WallPost", query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	public static Vector list(HttpSession 
flyHttp, String[][] query, String[] orderBy, boolean andThenOr)
	throws SyntaxException, FrontlineException  {
		return list(flyHttp, "WallPost", query, orderBy, 0, 0, andThenOr);
    }

	public static Vector list(HttpSession 
flyHttp, String[][] query, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException  {
		return list(flyHttp, "WallPost", query, null, beginIndex, nbEntry, false);
	}

	public static Vector list(HttpSession 
flyHttp, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
	throws SyntaxException, FrontlineException  {
		return list(flyHttp, "WallPost", query, null, beginIndex, nbEntry, andThenOr);
	}

	public static Vector list(HttpSession 
flyHttp, String[][] query, boolean andThenOr)
	throws SyntaxException, FrontlineException  {
		return list(flyHttp, "WallPost", query, null, 0, 0, andThenOr);
    }

	public static Vector list(HttpSession 
flyHttp, String[] orderBy)
	throws SyntaxException, FrontlineException  {
		return list(flyHttp, "WallPost", (String[][]) null, orderBy, 0, 0, false);
    }

	public static Vector list(HttpSession 
flyHttp, String[] orderBy, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException  {
		return list(flyHttp, "WallPost", (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}

	//////////////////////////////////////////////////////////////////////////
	// listSummary(...) methods

	public static Vector listSummary(FlContext flContext, String[] fields)
	throws SyntaxException, FrontlineException {
		// Each listSummary overload calls BasicBean.listSummary with the table name "WallPost" and
		// the caller's fields array unchanged. Missing arguments get the same defaults as list:
		// null query, null orderBy, 0, 0 and false.
		return BasicBean.listSummary(flContext, "WallPost", fields, (String[][]) null, null, 0, 0, false);
    }

	public static Vector listSummary(FlContext flContext, String[] fields, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary(flContext, "WallPost", fields, (String[][]) null, null, beginIndex, nbEntry, false);
	}

	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query)
	throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary(flContext, "WallPost", fields, query, null, 0, 0, false);
	}

	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy)
	throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary(flContext, "WallPost", fields, query, orderBy, 0, 0, false);
    }

	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary(flContext, "WallPost", fields, query, orderBy, beginIndex, nbEntry, false);
	}

	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
	throws SyntaxException, FrontlineException  {
		// Full form of listSummary: fields, query, ordering, paging and andThenOr all pass
		// straight through.
		return BasicBean.listSummary(flContext, "WallPost", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, boolean andThenOr)
	throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary(flContext, "WallPost", fields, query, orderBy, 0, 0, andThenOr);
    }

	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary(flContext, "WallPost", fields, query, null, beginIndex, nbEntry, false);
	}

	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
	throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary(flContext, "WallPost", fields, query, null, beginIndex, nbEntry, andThenOr);
	}

	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, boolean andThenOr)
	throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary(flContext, "WallPost", fields, query, null, 0, 0, andThenOr);
    }

	public static Vector listSummary(FlContext flContext, String[] fields, String[] orderBy)
	throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary(flContext, "WallPost", fields, (String[][]) null, orderBy, 0, 0, false);
    }

	public static Vector listSummary(FlContext flContext, String[] fields, String[] orderBy, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary(flContext, "WallPost", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}

	public static Vector listSummary(HttpSession 
flyHttp, String[] fields)
	throws SyntaxException, FrontlineException {
		// Session forms of listSummary, with the same defaults as the FlContext ones and the
		// session passed in place of the context.
		return BasicBean.listSummary(flyHttp, "WallPost", fields, (String[][]) null, null, 0, 0, false);
    }

	public static Vector listSummary(HttpSession 
flyHttp, String[] fields, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary(flyHttp, "WallPost", fields, (String[][]) null, null, beginIndex, nbEntry, false);
	}

	public static Vector listSummary(HttpSession 
flyHttp, String[] fields, String[][] query)
	throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary(flyHttp, "WallPost", fields, query, null, 0, 0, false);
	}

	public static Vector listSummary(HttpSession 
flyHttp, String[] fields, String[][] query, String[] orderBy)
	throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary(flyHttp, "WallPost", fields, query, orderBy, 0, 0, false);
    }

	public static Vector listSummary(HttpSession 
flyHttp, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary(flyHttp, "WallPost", fields, query, orderBy, beginIndex, nbEntry, false);
	}

	public static Vector listSummary(HttpSession 
flyHttp, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
	throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary(flyHttp, "WallPost", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	public static Vector listSummary(HttpSession 
flyHttp, String[] fields, String[][] query, String[] orderBy, boolean andThenOr)
	throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary(flyHttp, "WallPost", fields, query, orderBy, 0, 0, andThenOr);
    }

	public static Vector listSummary(HttpSession 
flyHttp, String[] fields, String[][] query, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary(flyHttp, "WallPost", fields, query, null, beginIndex, nbEntry, false);
	}

	public static Vector listSummary(HttpSession 
flyHttp, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
	throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary(flyHttp, "WallPost", fields, query, null, beginIndex, nbEntry, andThenOr);
	}

	public static Vector listSummary(HttpSession 
flyHttp, String[] fields, String[][] query, boolean andThenOr)
	throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary(flyHttp, "WallPost", fields, query, null, 0, 0, andThenOr);
    }

	public static Vector listSummary(HttpSession 
flyHttp, String[] fields, String[] orderBy)
	throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary(flyHttp, "WallPost", fields, (String[][]) null, orderBy, 0, 0, false);
    }

	public static Vector listSummary(HttpSession 
flyHttp, String[] fields, String[] orderBy, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary(flyHttp, "WallPost", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}

	//////////////////////////////////////////////////////////////////////////
	// Subclass-handled generic hook methods (no specific behaviour here)

	@Override
	protected void preDelete() throws FrontlineException {}

	/**
	 * The six pre/post hooks are empty overrides, so deleting, loading and saving a WallPost add
	 * no table-specific steps.
	 */
	@Override
	protected void preLoad() throws FrontlineException {}

	@Override
	protected void preSave() throws FrontlineException {}

	@Override
	protected void postDelete() throws FrontlineException {}

	@Override
	protected void postLoad() throws FrontlineException {}

	@Override
	protected void postSave() throws FrontlineException {}

    //////////////////////////////////////////////////////////////////////////
	// Populate the bean from request attributes

	@Override
	public void populateStandardsFromRequest(HttpServletRequest flyRequest)
	throws FrontlineException {
		// Only four fields are read from the request: WptDate, WptJsonData, WptActID and
		// WptNbComment. IDs, audit dates and the Mbm/Mbs ints are never set here. The
		// $$presentFields list is split on the translated $$multivalSeparator, or on "|" when that
		// translation yields null.
		String paramValue = null;
		// Get request attributes as an Enumeration
		Enumeration enumReqAttributes = flyRequest.getParameterNames();
		// Get translated multival separator that
		// (default) separates multiple request attributes
		String encodedSeparator =
			Utils.translateParam(this.context,
								 flyRequest.getParameter("$$multivalSeparator"));
		// If no multival separator informed, use default
		if(encodedSeparator == null)
			encodedSeparator = "|";
		// Get request parameters that should be cleared when absent
		Vector flyClearedFields =
			Utils.explodeList(Utils.translateParam(this.context,
												   flyRequest.getParameter("$$presentFields")),
												   encodedSeparator);
		// Convert request attributes to a Vector so processing is possible
		Vector flyAttributes = new Vector();
		// The parameter names are copied into a Vector so that each field check below can call
		// contains; an Enumeration can be walked only once.
		while(enumReqAttributes.hasMoreElements()) {
    		flyAttributes.addElement(enumReqAttributes.nextElement());
		}
		//////////////////////////////////////////////////////////////////
		///// Check presence of attributes specific to table WallPost

		if(flyAttributes.contains("WptDate")) {
  			// A parameter that is sent always wins over the clearing list. For example, with
  			// $$presentFields "WptDate|WptActID" and no WptDate parameter, the else branch sets
  			// wptDate to null. A sent date is trimmed and parsed against this.session, and an
  			// empty value gives null.
  			paramValue = Utils.translateParam(this.context, flyRequest.getParameter("WptDate")).trim();
  			try {
    			this.wptDate = (paramValue.equals("") ? null : Utils.formatDateFromWeb(this.session, paramValue));
  			} catch(DateParseException dpe) {
    			// The DateParseException is replaced by a FrontlineException whose message names
    			// only the field.
    			throw new FrontlineException("Cannot parse wptDate field value as a Date");
  			}
		} else if(flyClearedFields.contains("WptDate")) // null date (clear request parameter)
  			this.wptDate = null;
		if(flyAttributes.contains("WptJsonData")) {
  			paramValue = Utils.translateParam(this.context, flyRequest.getParameter("WptJsonData")).trim();
  			// A trimmed empty string becomes null, the same rule the setter applies, so
  			// saveStandards later writes "null" for it.
  			this.wptJsonData = (paramValue.equals("") ? null : paramValue);
		} else if(flyClearedFields.contains("WptJsonData")) // null String (clear request parameter)
  			this.wptJsonData = null;
		if(flyAttributes.contains("WptActID")) {
  			paramValue = Utils.translateParam(this.context, flyRequest.getParameter("WptActID")).trim();
  			// Same handling as WptJsonData: trim, turn empty into null, or clear the field when it
  			// is listed in $$presentFields but not sent.
  			this.wptActID = (paramValue.equals("") ? null : paramValue);
		} else if(flyClearedFields.contains("WptActID")) // null String (clear request parameter)
  			this.wptActID = null;
		if(flyAttributes.contains("WptNbComment")) {
  			paramValue = Utils.translateParam(this.context, flyRequest.getParameter("WptNbComment")).trim();
  			try {
    			// An empty value resets the field to Integer.MIN_VALUE. Otherwise
    			// formatNumberFromWeb parses the text with the session and the resulting Number is
    			// narrowed with intValue().
    			this.wptNbComment = (paramValue.equals("") ? java.lang.Integer.MIN_VALUE : Utils.formatNumberFromWeb(this.session, paramValue).intValue());
  			} catch(ParseException pe) {
    			// ParseException is turned into a FrontlineException, so every parse failure in
    			// this method reaches callers as that one exception type.
    			throw new FrontlineException("Cannot parse wptNbComment field value as a Number");
  			}
		} else if(flyClearedFields.contains("WptNbComment")) // reset int (clear request parameter)
  			this.wptNbComment = java.lang.Integer.MIN_VALUE;
	}

	/**
	 * Populate the standard bean fields from a DB request.
	 * @param rs ResultSet positionned on the row to exploit.
	 * @throws SQLException If we try to access a DB field that is not in the resultset or due to other DB access problems.
	 * @throws FrontlineException If a problem occurs populating the fields.
	 */
	@Override
	public void populateStandardsFromRS(ResultSet rs)
	throws SQLException, FrontlineException {
		//////////////////////////////////////////////////
		//// First populate standard bean fields
		this.wptID = rs.getString("WptID");
		// Strings from the row are trimmed and a NULL column stays null. An all-blank value
		// becomes "", which the getters later reset to null and report as not set.
		this.wptID = (this.wptID == null ? null : this.wptID.trim());
		this.wptCreID = rs.getString("WptCreID");
		this.wptCreID = (this.wptCreID == null ? null : this.wptCreID.trim());
		this.wptModID = rs.getString("WptModID");
		this.wptModID = (this.wptModID == null ? null : this.wptModID.trim());
		// getTimestamp returns a java.sql.Timestamp, which is a Date subclass, and it is stored
		// without conversion; a NULL column gives null.
		this.wptCrDt = rs.getTimestamp("WptCrDt");
		this.wptUpd = rs.getTimestamp("WptUpd");
    	this.wptMbm = rs.getInt("WptMbm");
		// getInt returns 0 for SQL NULL, so wasNull has to be checked right after it to tell NULL
		// apart from a real 0. For example, a NULL WptMbm ends up as Integer.MIN_VALUE, while a
		// stored 0 stays 0.
		this.wptMbm = (rs.wasNull() ? java.lang.Integer.MIN_VALUE : this.wptMbm);
    	this.wptMbs = rs.getInt("WptMbs");
		this.wptMbs = (rs.wasNull() ? java.lang.Integer.MIN_VALUE : this.wptMbs);
		//////////////////////////////////////////////////
		//// Second populate bean fields specific to WallPost
    	this.wptDate = rs.getTimestamp("WptDate");
    	this.wptJsonData = rs.getString("WptJsonData");
    	this.wptJsonData = (this.wptJsonData == null ? null : this.wptJsonData.trim());
    	this.wptActID = rs.getString("WptActID");
    	this.wptActID = (this.wptActID == null ? null : this.wptActID.trim());
    	this.wptNbComment = rs.getInt("WptNbComment");
		// As with the other ints, wasNull reads the state of the getInt call just before it, so
		// these two statements must stay next to each other.
		this.wptNbComment = (rs.wasNull() ? java.lang.Integer.MIN_VALUE : this.wptNbComment);
	}

	/**
	 * Adds one name and one value per column to the two parallel Vectors, so their indexes must
	 * stay in step. Six columns are added: WptMbm, WptMbs, WptDate, WptJsonData, WptActID and
	 * WptNbComment. ID, creator, modifier and audit-date columns are not added here.
	 */
	@Override
	protected void saveStandards(Vector vecColumnNames,
								 Vector vecColumnValues)
	throws FrontlineException {

        //////////////////////////////////////////////////
		//// Bean fields saved for table WallPost
		vecColumnNames.addElement("WptMbm");
		// An int that is not set becomes the literal string "null". Otherwise its decimal text is
		// used, so a wptMbm of 5 gives "5".
		if(this.wptMbm == java.lang.Integer.MIN_VALUE)
			vecColumnValues.addElement("null");
		else
			vecColumnValues.addElement(String.valueOf(this.wptMbm));
		vecColumnNames.addElement("WptMbs");
		if(this.wptMbs == java.lang.Integer.MIN_VALUE)
			vecColumnValues.addElement("null");
		else
			vecColumnValues.addElement(String.valueOf(this.wptMbs));
		vecColumnNames.addElement("WptDate");
		// Dates and strings are passed to Utils.formatToSQL with the context; a null field becomes
		// the text "null" instead.
		if(this.wptDate == null)
			vecColumnValues.addElement("null");
		else
			vecColumnValues.addElement(Utils.formatToSQL(this.context, this.wptDate));
		vecColumnNames.addElement("WptJsonData");
		if(this.wptJsonData == null)
			vecColumnValues.addElement("null");
		else
			vecColumnValues.addElement(Utils.formatToSQL(this.context, this.wptJsonData));
		vecColumnNames.addElement("WptActID");
		if(this.wptActID == null)
			vecColumnValues.addElement("null");
		else
			vecColumnValues.addElement(Utils.formatToSQL(this.context, this.wptActID));
		// The comment count follows the int rule: Integer.MIN_VALUE gives "null", and 3 gives "3".
		vecColumnNames.addElement("WptNbComment");
		if(this.wptNbComment == java.lang.Integer.MIN_VALUE)
			vecColumnValues.addElement("null");
		else
			vecColumnValues.addElement(String.valueOf(this.wptNbComment));
	}

  /////////////////////////////////////////////////////////////////////////
  // WPTID public accessors

  public void setWptID(String newWptID) {
    // Null or whitespace-only input clears the ID; otherwise the trimmed value is kept, so "  a1 "
    // is stored as "a1".
    if((newWptID == null) || ("".equals(newWptID.trim())))
      this.wptID = null;
    else
      this.wptID = newWptID.trim();
  }

public String getWptID() throws FieldNotInitializedException {
    // A stored empty string is reset to null before FieldNotInitializedException is thrown. For
    // wptID that can only come from the ResultSet loader trimming an all-blank column.
    if((this.wptID == null) || ("".equals(this.wptID))) {
		this.wptID = null;
        throw new FieldNotInitializedException("WptID");
    }

    return this.wptID;
  }

	// Generic superclass accessors for the ID
	@Override
	public void setID(String newID) {
    	// setID and setWptID write the same field by the same rule, so the generic name and the
    	// table-specific name can be used interchangeably.
    	if((newID == null) || ("".equals(newID.trim())))
      		this.wptID = null;
    	else
      		this.wptID = newID.trim();
  	}
	
  @Override
  public String getID() throws FieldNotInitializedException {
    	// getID behaves exactly like getWptID, including resetting an empty value to null before
    	// throwing.
    	if((this.wptID == null) || ("".equals(this.wptID))) {
			this.wptID = null;
        	throw new FieldNotInitializedException("WptID");
    	}

    	return this.wptID ;
  	}

  /////////////////////////////////////////////////////////////////////////
  // WPTCREID public accessors (the CRE ID ~ creator ID of the Object)

  public void setWptCreID(String newWptCreID) {
    // The creator ID is normalized like the ID: trimmed, with blank or null input stored as null.
    if((newWptCreID == null) || ("".equals(newWptCreID.trim())))
      this.wptCreID = null;
    else
      this.wptCreID = newWptCreID.trim();
  }

  /**
   * Throws FieldNotInitializedException when no creator is set, and first resets an empty value to
   * null.
   */
  public String getWptCreID() throws FieldNotInitializedException {
    if((this.wptCreID == null) || ("".equals(this.wptCreID))) {
		this.wptCreID = null;
        throw new FieldNotInitializedException("WptCreID");
    }

    return this.wptCreID;
  }

	// Generic superclass accessors for the creator ID
	@Override
	protected void setCreID(String newWptCreID) {
    	// Protected counterpart of setWptCreID; it writes the same field by the same trim-or-null
    	// rule.
    	if((newWptCreID == null) || ("".equals(newWptCreID.trim())))
      		this.wptCreID = null;
    	else
      		this.wptCreID = newWptCreID.trim();
  	}

  	@Override
  	public String getCreID() throws FieldNotInitializedException {
    	// Generic getter for the creator ID, with the same check and reset as getWptCreID.
    	if((this.wptCreID == null) || ("".equals(this.wptCreID))) {
			this.wptCreID = null;
        	throw new FieldNotInitializedException("WptCreID");
    	}

    	return this.wptCreID ;
  	}

  /////////////////////////////////////////////////////////////////////////
  // WPTMODID public accessors

  public void setWptModID(String newWptModID) {
    // The modifier ID follows the same trim-or-null rule as the ID and the creator ID.
    if((newWptModID == null) || ("".equals(newWptModID.trim())))
      this.wptModID = null;
    else
      this.wptModID = newWptModID.trim();
  }

  public String getWptModID() throws FieldNotInitializedException {
    if((this.wptModID == null) || ("".equals(this.wptModID))) {
		this.wptModID = null;
        throw new FieldNotInitializedException("WptModID");
    }

    return this.wptModID;
  }

	// Generic superclass accessors for the mod ID
	@Override
	protected void setModID(String newWptModID) {
    	// Protected counterpart of setWptModID, writing the same field.
    	if((newWptModID == null) || ("".equals(newWptModID.trim())))
      		this.wptModID = null;
    	else
      		this.wptModID = newWptModID.trim();
  	}

  	@Override
  	public String getModID() throws FieldNotInitializedException {
    	// Generic getter for the modifier ID; it throws and resets exactly as getWptModID does.
    	if((this.wptModID == null) || ("".equals(this.wptModID))) {
			this.wptModID = null;
        	throw new FieldNotInitializedException("WptModID");
    	}

    	return this.wptModID ;
  	}

  /////////////////////////////////////////////////////////////////////////
  // WPTCRDT public accessors (the CreDaT ~ creation date of the Object)

  public void setWptCrDt(Date newWptCrDt) {
    // Stores the given Date reference without copying it, so later changes to that object show
    // through the bean.
    this.wptCrDt = newWptCrDt;
  }

  public Date getWptCrDt() throws FieldNotInitializedException {
    // Throws when no creation date is set, for example on a bean built with the no-argument
    // constructor and never loaded.
    if(this.wptCrDt == null)
        throw new FieldNotInitializedException("WptCrDt");

    return this.wptCrDt;
  }

	// Generic superclass accessors for the creation date
	@Override
	protected void setCrDt(Date newWptCrDt) {
    	// Protected counterpart of setWptCrDt, storing the same reference.
    	this.wptCrDt = newWptCrDt;
  	}

  	@Override
  	public Date getCrDt() throws FieldNotInitializedException {
    	if(this.wptCrDt == null)
        	throw new FieldNotInitializedException("WptCrDt");

    	return this.wptCrDt ;
  	}

  /////////////////////////////////////////////////////////////////////////
  // WPTUPD public accessors (the UPDate acts as "last modification date" of the Object)

  public void setWptUpd(Date newWptUpd) {
    // The update date is stored as given, and null simply marks it as not set.
    this.wptUpd= newWptUpd;
  }

  public Date getWptUpd() throws FieldNotInitializedException {
    if(this.wptUpd == null)
        throw new FieldNotInitializedException("WptUpd");

    return this.wptUpd ;
  }

	// Generic superclass accessors for the update date
	@Override
	protected void setUpd(Date newWptUpd) {
    	// Protected counterpart of setWptUpd, writing the same field.
    	this.wptUpd = newWptUpd;
  	}

  	@Override
  	public Date getUpd() throws FieldNotInitializedException {
    	if(this.wptUpd == null)
        	throw new FieldNotInitializedException("WptUpd");

    	return this.wptUpd ;
  	}

  /////////////////////////////////////////////////////////////////////////
  // WPTMBM public accessors

  public void setWptMbm(int newWptMbm) {
    // Any int is accepted. Passing Integer.MIN_VALUE marks the field as not set, so saveStandards
    // writes "null" for it.
    this.wptMbm = newWptMbm;
  }

  public int getWptMbm() throws FieldNotInitializedException {
    if(this.wptMbm == java.lang.Integer.MIN_VALUE)
        throw new FieldNotInitializedException("WptMbm");

    return this.wptMbm;
  }

	// Generic accessors for the Mbm field
	protected void setMbm(int newWptMbm) {
    	// Carries no @Override, unlike setCrDt, and writes the same field as setWptMbm.
    	this.wptMbm = newWptMbm;
  	}

  	public int getMbm() throws FieldNotInitializedException {
    	if(this.wptMbm == java.lang.Integer.MIN_VALUE)
        	throw new FieldNotInitializedException("WptMbm");

    	return this.wptMbm;
  	}

  /////////////////////////////////////////////////////////////////////////
  // WPTMBS public accessors

  public void setWptMbs(int newWptMbs) {
    // Any int is accepted, and Integer.MIN_VALUE again means not set.
    this.wptMbs = newWptMbs;
  }

  public int getWptMbs() throws FieldNotInitializedException {
    if(this.wptMbs == java.lang.Integer.MIN_VALUE)
        throw new FieldNotInitializedException("WptMbs");

    return this.wptMbs;
  }

	// Generic accessors for the Mbs field
	protected void setMbs(int newWptMbs) {
    	// Carries no @Override and writes the same field as setWptMbs.
    	this.wptMbs = newWptMbs;
  	}

  	public int getMbs() throws FieldNotInitializedException {
    	if(this.wptMbs == java.lang.Integer.MIN_VALUE)
        	throw new FieldNotInitializedException("WptMbs");

    	return this.wptMbs;
  	}

  /////////////////////////////////////////////////////////////////////////
  // WPTDATE public accessors (the date of the wall post)

  public void setWptDate(Date newWptDate) {
    // The post date is stored by reference, and null marks it as not set.
    this.wptDate = newWptDate;
  }

  public Date getWptDate() throws FieldNotInitializedException {
    // Throws when no post date has come from the row, the request or this setter.
    if(this.wptDate == null) {
      throw new FieldNotInitializedException("WptDate");
	}

    return this.wptDate;
  }

  /////////////////////////////////////////////////////////////////////////
  // WPTJSONDATA public accessors (the JSon DATA provided by the post)

  public void setWptJsonData(String newWptJsonData) {
    // Uses the same trim-and-empty-to-null rule as populateStandardsFromRequest, so both ways of
    // setting the field store the same value.
    if((newWptJsonData == null) || ("".equals(newWptJsonData.trim())))
      this.wptJsonData = null;
    else
      this.wptJsonData = newWptJsonData.trim();
  }

  public String getWptJsonData() throws FieldNotInitializedException {
    if((this.wptJsonData == null) || ("".equals(this.wptJsonData))) {
		this.wptJsonData = null;
        throw new FieldNotInitializedException("WptJsonData");
    }

    return this.wptJsonData;
  }

  /////////////////////////////////////////////////////////////////////////
  // WPTACTID public accessors (the ACTor ID who does/did the post)

  public void setWptActID(String newWptActID) {
    // The actor ID follows the same trim-or-null rule as the other string fields.
    if((newWptActID == null) || ("".equals(newWptActID.trim())))
      this.wptActID = null;
    else
      this.wptActID = newWptActID.trim();
  }

  public String getWptActID() throws FieldNotInitializedException {
    if((this.wptActID == null) || ("".equals(this.wptActID))) {
		this.wptActID = null;
        throw new FieldNotInitializedException("WptActID");
    }

    return this.wptActID;
  }

  /////////////////////////////////////////////////////////////////////////
  // WPTNBCOMMENT public accessors (how many comments does this post contain?)

  public void setWptNbComment(int newWptNbComment) {
    // There is no range check: a negative count is stored as given, and only Integer.MIN_VALUE is
    // treated as not set.
    this.wptNbComment = newWptNbComment;
  }

  public int getWptNbComment() throws FieldNotInitializedException {
    if(this.wptNbComment == java.lang.Integer.MIN_VALUE)
        throw new FieldNotInitializedException("WptNbComment");

    return this.wptNbComment;
  }

}
