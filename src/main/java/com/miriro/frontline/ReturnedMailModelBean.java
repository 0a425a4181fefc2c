/*
 * Represents one row of the ReturnedMailModel table as a bean whose fields are filled from a JDBC
 * ResultSet, from HTTP request parameters, or through setters, and written back by saveStandards
 * as parallel column-name and SQL-literal vectors. Every constructor sets SQL_TABLE_NAME, then
 * assigns a context directly or through initializeContext on the session, before any load by id or
 * by result set. The static list and listSummary overloads fill default arguments and delegate to
 * inherited static versions with the fixed table name. Unset values are held as null,
 * Integer.MIN_VALUE or false, and the four Vector fields are read through dbGetMultival but never
 * written by saveStandards.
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

public class ReturnedMailModelBean extends BasicBean implements FrontlineLoadable {

	private static final Log logger = LogFactory.getLog(ReturnedMailModelBean.class);
	
	// Numeric fields use Integer.MIN_VALUE to mean "not set" (stored as SQL null)
	private String rmmID = null;
	/**
	 * String fields are stored trimmed; setters and request parsing turn blank input into null,
	 * while populateStandardsFromRS can leave an empty string when a column holds only spaces,
	 * which the getters then reset to null.
	 */
	private String rmmCreID = null;
	private String rmmModID = null;
	/**
	 * Both dates hold the Date passed to a setter, or the Timestamp read from the row, with no
	 * copy made, so changes to that object show through the getters.
	 */
	private Date rmmCrDt = null;
	private Date rmmUpd = null;
	/**
	 * Read from the row and written by saveStandards, but populateStandardsFromRequest has no
	 * branch for this field or rmmMbs, so a form cannot change either.
	 */
	private int rmmMbm = Integer.MIN_VALUE;
	private int rmmMbs = Integer.MIN_VALUE;
	private String rmmCode = null;
	private String rmmName = null;
	private int rmmPosition = Integer.MIN_VALUE;
	private int rmmStatus = Integer.MIN_VALUE;
	/**
	 * Booleans have no unset marker: false is the default, the result for a blank parameter, what
	 * getBoolean gives for SQL null, and what is saved as "0".
	 */
	private boolean rmmActive = false;
	/**
	 * Each of the four Vector fields holds only non-null, non-empty String elements or is null;
	 * setters and request parsing drop empty entries and store null instead of an empty Vector,
	 * and getters treat a zero-size Vector as unset.
	 */
	private Vector rmmMatchSubject = null;
	private Vector rmmMatchText = null;
	private Vector rmmMatchHeaders = null;
	private String rmmAddrLocation = null;
	private int rmmAddrTextPos = Integer.MIN_VALUE;
	private boolean rmmAddrTextLast = false;
	private Vector rmmAddrHeaders = null;
	private String rmmAddrHname = null;
	/**
	 * Declared apart from the other address flags but handled like them: read with getBoolean,
	 * parsed from the RmmTextLast parameter and saved as "1" or "0".
	 */
	private boolean rmmTextLast=false;

	/**
	 * Sets only the table name; no context or session is assigned here.
	 */
	public ReturnedMailModelBean()
		throws FrontlineException {
		super();
		this.SQL_TABLE_NAME = "ReturnedMailModel";
	}

	/**
	 * Uses the given context; the session field is not assigned here, although
	 * populateStandardsFromRequest passes session to Utils.formatNumberFromWeb for numeric
	 * parameters.
	 */
	public ReturnedMailModelBean(FlContext flContext)
		throws FrontlineException {
		super();
		this.SQL_TABLE_NAME = "ReturnedMailModel";
		this.context = flContext;
	}

	/**
	 * Stores the session before calling initializeContext, so both are in place for later loads
	 * and for the numeric parsing in populateStandardsFromRequest, which reads session.
	 */
	public ReturnedMailModelBean(HttpSession session)
		throws FrontlineException {
		super();
		this.SQL_TABLE_NAME = "ReturnedMailModel";
		this.session = session;
		initializeContext(session);
	}

    /**
     * Loads the row by id through populateFromID after the context is set; a FrontlineException
     * from that call is replaced by a new one whose message holds the id and the cause's message,
     * without chaining the cause.
     */
    public ReturnedMailModelBean(String id, FlContext flContext)
			throws FrontlineException,AccessDeniedException {
			super();
			this.SQL_TABLE_NAME = "ReturnedMailModel";
			this.context = flContext;
			try {
				this.populateFromID(id);
			} catch(FrontlineException ex) {
				throw new FrontlineException("[ReturnedMailModelBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
			}
		}

		/**
		 * Same load by id as the FlContext variant, except that the session is stored and the
		 * context initialised from it first.
		 */
		public ReturnedMailModelBean(String id, HttpSession session)
			throws FrontlineException,AccessDeniedException {
			super();
			this.SQL_TABLE_NAME = "ReturnedMailModel";
			this.session = session;
			initializeContext(session);
			try {
				this.populateFromID(id);
			} catch(FrontlineException ex) {
				throw new FrontlineException("[ReturnedMailModelBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
			}
	}

	/**
	 * An SQLException while reading the row is printed to standard error and then rethrown as a
	 * FrontlineException, so no partly loaded bean is returned.
	 */
	public ReturnedMailModelBean(ResultSet rs, FlContext flContext)
		throws FrontlineException,AccessDeniedException {
		super();
		this.SQL_TABLE_NAME = "ReturnedMailModel";
		this.context = flContext;
		try {
			this.populateFromRS(rs);
		} catch(java.sql.SQLException ex) {
			// The message, SQL state and vendor code are printed before the rethrow because the
			// new FrontlineException keeps only the message text.
			System.err.println("[ReturnedMailModelBean] SQLException : "+ ex.getMessage());
			System.err.println("[ReturnedMailModelBean] SQLState : " + ex.getSQLState());
			System.err.println("[ReturnedMailModelBean] Vendor : " + ex.getErrorCode());
			throw new FrontlineException("[ReturnedMailModelBean.populateFromRS()] unable to initialize bean from result set (" + ex.getMessage() + ")");
		}
	}

	/**
	 * Same as the result-set constructor above, except that the context is initialised from the
	 * session first. An SQLException is likewise printed and rethrown.
	 */
	public ReturnedMailModelBean(ResultSet rs, HttpSession session)
		throws FrontlineException,AccessDeniedException {
		super();
		this.SQL_TABLE_NAME = "ReturnedMailModel";
		this.session = session;
		initializeContext(session);
		try {
			this.populateFromRS(rs);
		} catch(java.sql.SQLException ex) {
			// Same diagnostic printout as the FlContext variant, for the same reason.
			System.err.println("[ReturnedMailModelBean] SQLException : "+ ex.getMessage());
			System.err.println("[ReturnedMailModelBean] SQLState : " + ex.getSQLState());
			System.err.println("[ReturnedMailModelBean] Vendor : " + ex.getErrorCode());
			throw new FrontlineException("[ReturnedMailModelBean.populateFromRS()] unable to initialize bean from result set (" + ex.getMessage() + ")");
			}
		}

	/**
	 * Each FlContext list overload below fills the arguments it lacks with a null query, a null
	 * orderBy, 0 for beginIndex and nbEntry, and false for andThenOr, then calls the inherited
	 * seven-argument list with the table name ReturnedMailModel. Example: list(ctx, q, 10, 20)
	 * becomes list(ctx, "ReturnedMailModel", q, null, 10, 20, false).
	 */
	public static Vector list(FlContext flContext)
		throws SyntaxException,FrontlineException {
		// The casts fix the static types of the null arguments so the call resolves to the
		// overload taking String[][] and String[].
		return list(flContext, "ReturnedMailModel", (String[][])null, (String[])null, 0, 0, false);
	}

	/**
	 * Only the paging pair is passed through; query and orderBy stay null.
	 */
	public static Vector list(FlContext flContext, int beginIndex, int nbEntry)
		throws SyntaxException,FrontlineException {
		return list(flContext, "ReturnedMailModel", (String[][])null, (String[])null, beginIndex, nbEntry, false);
	}

	public static Vector list(FlContext flContext, String[][] query)
		throws SyntaxException,FrontlineException {
		return list(flContext, "ReturnedMailModel", query, (String[])null, 0, 0, false);
	}

	public static Vector list(FlContext flContext, String[][] query, String[] orderBy)
		throws SyntaxException,FrontlineException {
		return list(flContext, "ReturnedMailModel", query, orderBy, 0, 0, false);
	}

	public static Vector list(FlContext flContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
		throws SyntaxException,FrontlineException {
		return list(flContext, "ReturnedMailModel", query, orderBy, beginIndex, nbEntry, false);
		}

	/**
	 * The one FlContext overload that passes every argument through unchanged; the others are
	 * shorthands for it.
	 */
	public static Vector list(FlContext flContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
		throws SyntaxException,FrontlineException {
		return list(flContext, "ReturnedMailModel", query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	public static Vector list(FlContext flContext, String[][] query, String[] orderBy, boolean andThenOr)
		throws SyntaxException,FrontlineException {
		return list(flContext, "ReturnedMailModel", query, orderBy, 0, 0, andThenOr);
	}

	public static Vector list(FlContext flContext, String[][] query, int beginIndex, int nbEntry)
		throws SyntaxException,FrontlineException {
		return list(flContext, "ReturnedMailModel", query, (String[])null, beginIndex, nbEntry, false);
	}

	public static Vector list(FlContext flContext, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
		throws SyntaxException,FrontlineException {
		return list(flContext, "ReturnedMailModel", query, (String[])null, beginIndex, nbEntry, andThenOr);
	}

	public static Vector list(FlContext flContext, String[][] query, boolean andThenOr)
		throws SyntaxException,FrontlineException {
		return list(flContext, "ReturnedMailModel", query, (String[])null, 0, 0, andThenOr);
	}

	public static Vector list(FlContext flContext, String[] orderBy)
		throws SyntaxException,FrontlineException {
		return list(flContext, "ReturnedMailModel", (String[][])null, orderBy, 0, 0, false);
	}

	public static Vector list(FlContext flContext, String[] orderBy, int beginIndex, int nbEntry)
		throws SyntaxException,FrontlineException {
		return list(flContext, "ReturnedMailModel", (String[][])null, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Session overloads mirror the FlContext ones argument for argument, handing the session
	 * itself to the inherited list in place of a context.
	 */
	public static Vector list(HttpSession session)
		throws SyntaxException,FrontlineException {
		return list(session, "ReturnedMailModel", (String[][])null, (String[])null, 0, 0, false);
	}

	public static Vector list(HttpSession session, int beginIndex, int nbEntry)
		throws SyntaxException,FrontlineException {
		return list(session, "ReturnedMailModel", (String[][])null, (String[])null, beginIndex, nbEntry, false);
	}

	public static Vector list(HttpSession session, String[][] query)
		throws SyntaxException,FrontlineException {
		return list(session, "ReturnedMailModel", query, (String[])null, 0, 0, false);
	}

	public static Vector list(HttpSession session, String[][] query, String[] orderBy)
		throws SyntaxException,FrontlineException {
		return list(session, "ReturnedMailModel", query, orderBy, 0, 0, false);
	}

	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
		throws SyntaxException,FrontlineException {
		return list(session, "ReturnedMailModel", query, orderBy, beginIndex, nbEntry, false);
		}

	/**
	 * Full pass-through form for the session variant.
	 */
	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
		throws SyntaxException,FrontlineException {
		return list(session, "ReturnedMailModel", query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr)
		throws SyntaxException,FrontlineException {
		return list(session, "ReturnedMailModel", query, orderBy, 0, 0, andThenOr);
	}

	public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry)
		throws SyntaxException,FrontlineException {
		return list(session, "ReturnedMailModel", query, (String[])null, beginIndex, nbEntry, false);
	}

	public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
		throws SyntaxException,FrontlineException {
		return list(session, "ReturnedMailModel", query, (String[])null, beginIndex, nbEntry, andThenOr);
	}

	public static Vector list(HttpSession session, String[][] query, boolean andThenOr)
		throws SyntaxException,FrontlineException {
		return list(session, "ReturnedMailModel", query, (String[])null, 0, 0, andThenOr);
	}

	public static Vector list(HttpSession session, String[] orderBy)
		throws SyntaxException,FrontlineException {
		return list(session, "ReturnedMailModel", (String[][])null, orderBy, 0, 0, false);
	}

	public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry)
		throws SyntaxException,FrontlineException {
		return list(session, "ReturnedMailModel", (String[][])null, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * listSummary overloads apply the same defaults but also pass the fields array unchanged in
	 * third position, calling BasicBean.listSummary by its qualified name. Example:
	 * listSummary(ctx, f, o) becomes BasicBean.listSummary(ctx, "ReturnedMailModel", f, null, o,
	 * 0, 0, false).
	 */
	public static Vector listSummary(com.miriro.frontline.FlContext flContext, String[] fields)
		throws com.miriro.frontline.SyntaxException,com.miriro.frontline.FrontlineException {
	return com.miriro.frontline.BasicBean.listSummary(flContext, "ReturnedMailModel", fields, (String[][])null, (String[])null, 0, 0, false);
}

	public static Vector listSummary(com.miriro.frontline.FlContext flContext, String[] fields, int beginIndex, int nbEntry)
		throws com.miriro.frontline.SyntaxException,com.miriro.frontline.FrontlineException {
	return com.miriro.frontline.BasicBean.listSummary(flContext, "ReturnedMailModel", fields, (String[][])null, (String[])null, beginIndex, nbEntry, false);
}

	public static Vector listSummary(com.miriro.frontline.FlContext flContext, String[] fields, String[][] query)
		throws com.miriro.frontline.SyntaxException,com.miriro.frontline.FrontlineException {
	return com.miriro.frontline.BasicBean.listSummary(flContext, "ReturnedMailModel", fields, query, (String[])null, 0, 0, false);
}

	public static Vector listSummary(com.miriro.frontline.FlContext flContext, String[] fields, String[][] query, String[] orderBy)
		throws com.miriro.frontline.SyntaxException,com.miriro.frontline.FrontlineException {
	return com.miriro.frontline.BasicBean.listSummary(flContext, "ReturnedMailModel", fields, query, orderBy, 0, 0, false);
}

	public static Vector listSummary(com.miriro.frontline.FlContext flContext, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
		throws com.miriro.frontline.SyntaxException,com.miriro.frontline.FrontlineException {
	return com.miriro.frontline.BasicBean.listSummary(flContext, "ReturnedMailModel", fields, query, orderBy, beginIndex, nbEntry, false);
}

	/**
	 * Full pass-through form; the boolean named and fills the same last position that andThenOr
	 * fills in list.
	 */
	public static Vector listSummary(com.miriro.frontline.FlContext flContext, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean and)
		throws com.miriro.frontline.SyntaxException,com.miriro.frontline.FrontlineException {
	return com.miriro.frontline.BasicBean.listSummary(flContext, "ReturnedMailModel", fields, query, orderBy, beginIndex, nbEntry, and);
}

	public static Vector listSummary(com.miriro.frontline.FlContext flContext, String[] fields, String[][] query, String[] orderBy, boolean and)
		throws com.miriro.frontline.SyntaxException,com.miriro.frontline.FrontlineException {
	return com.miriro.frontline.BasicBean.listSummary(flContext, "ReturnedMailModel", fields, query, orderBy, 0, 0, and);
}

	public static Vector listSummary(com.miriro.frontline.FlContext flContext, String[] fields, String[][] query, int beginIndex, int nbEntry)
		throws com.miriro.frontline.SyntaxException,com.miriro.frontline.FrontlineException {
	return com.miriro.frontline.BasicBean.listSummary(flContext, "ReturnedMailModel", fields, query, (String[])null, beginIndex, nbEntry, false);
}

	public static Vector listSummary(com.miriro.frontline.FlContext flContext, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean and)
		throws com.miriro.frontline.SyntaxException,com.miriro.frontline.FrontlineException {
	return com.miriro.frontline.BasicBean.listSummary(flContext, "ReturnedMailModel", fields, query, (String[])null, beginIndex, nbEntry, and);
}

	public static Vector listSummary(com.miriro.frontline.FlContext flContext, String[] fields, String[][] query, boolean and)
		throws com.miriro.frontline.SyntaxException,com.miriro.frontline.FrontlineException {
	return com.miriro.frontline.BasicBean.listSummary(flContext, "ReturnedMailModel", fields, query, (String[])null, 0, 0, and);
}

	public static Vector listSummary(com.miriro.frontline.FlContext flContext, String[] fields, String[] orderBy)
		throws com.miriro.frontline.SyntaxException,com.miriro.frontline.FrontlineException {
	return com.miriro.frontline.BasicBean.listSummary(flContext, "ReturnedMailModel", fields, (String[][])null, orderBy, 0, 0, false);
}

	public static Vector listSummary(com.miriro.frontline.FlContext flContext, String[] fields, String[] orderBy, int beginIndex, int nbEntry)
		throws com.miriro.frontline.SyntaxException,com.miriro.frontline.FrontlineException {
	return com.miriro.frontline.BasicBean.listSummary(flContext, "ReturnedMailModel", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
}

	/**
	 * Session variants of listSummary, with the same argument mapping and the session in first
	 * position.
	 */
	public static Vector listSummary(javax.servlet.http.HttpSession session, String[] fields)
		throws com.miriro.frontline.SyntaxException,com.miriro.frontline.FrontlineException {
	return com.miriro.frontline.BasicBean.listSummary(session, "ReturnedMailModel", fields, (String[][])null, (String[])null, 0, 0, false);
}

	public static Vector listSummary(javax.servlet.http.HttpSession session, String[] fields, int beginIndex, int nbEntry)
		throws com.miriro.frontline.SyntaxException,com.miriro.frontline.FrontlineException {
	return com.miriro.frontline.BasicBean.listSummary(session, "ReturnedMailModel", fields, (String[][])null, (String[])null, beginIndex, nbEntry, false);
}

	public static Vector listSummary(javax.servlet.http.HttpSession session, String[] fields, String[][] query)
		throws com.miriro.frontline.SyntaxException,com.miriro.frontline.FrontlineException {
	return com.miriro.frontline.BasicBean.listSummary(session, "ReturnedMailModel", fields, query, (String[])null, 0, 0, false);
}

	public static Vector listSummary(javax.servlet.http.HttpSession session, String[] fields, String[][] query, String[] orderBy)
		throws com.miriro.frontline.SyntaxException,com.miriro.frontline.FrontlineException {
	return com.miriro.frontline.BasicBean.listSummary(session, "ReturnedMailModel", fields, query, orderBy, 0, 0, false);
}

	public static Vector listSummary(javax.servlet.http.HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
		throws com.miriro.frontline.SyntaxException,com.miriro.frontline.FrontlineException {
	return com.miriro.frontline.BasicBean.listSummary(session, "ReturnedMailModel", fields, query, orderBy, beginIndex, nbEntry, false);
}

	public static Vector listSummary(javax.servlet.http.HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean and)
		throws com.miriro.frontline.SyntaxException,com.miriro.frontline.FrontlineException {
	return com.miriro.frontline.BasicBean.listSummary(session, "ReturnedMailModel", fields, query, orderBy, beginIndex, nbEntry, and);
}

	public static Vector listSummary(javax.servlet.http.HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean and)
		throws com.miriro.frontline.SyntaxException,com.miriro.frontline.FrontlineException {
	return com.miriro.frontline.BasicBean.listSummary(session, "ReturnedMailModel", fields, query, orderBy, 0, 0, and);
}

	public static Vector listSummary(javax.servlet.http.HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry)
		throws com.miriro.frontline.SyntaxException,com.miriro.frontline.FrontlineException {
	return com.miriro.frontline.BasicBean.listSummary(session, "ReturnedMailModel", fields, query, (String[])null, beginIndex, nbEntry, false);
}

	public static Vector listSummary(javax.servlet.http.HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean and)
		throws com.miriro.frontline.SyntaxException,com.miriro.frontline.FrontlineException {
	return com.miriro.frontline.BasicBean.listSummary(session, "ReturnedMailModel", fields, query, (String[])null, beginIndex, nbEntry, and);
}

	public static Vector listSummary(javax.servlet.http.HttpSession session, String[] fields, String[][] query, boolean and)
		throws com.miriro.frontline.SyntaxException,com.miriro.frontline.FrontlineException {
	return com.miriro.frontline.BasicBean.listSummary(session, "ReturnedMailModel", fields, query, (String[])null, 0, 0, and);
}

	public static Vector listSummary(javax.servlet.http.HttpSession session, String[] fields, String[] orderBy)
		throws com.miriro.frontline.SyntaxException,com.miriro.frontline.FrontlineException {
	return com.miriro.frontline.BasicBean.listSummary(session, "ReturnedMailModel", fields, (String[][])null, orderBy, 0, 0, false);
}

	public static Vector listSummary(javax.servlet.http.HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry)
		throws com.miriro.frontline.SyntaxException,com.miriro.frontline.FrontlineException {
	return com.miriro.frontline.BasicBean.listSummary(session, "ReturnedMailModel", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
}


	/**
	 * All six pre and post hooks below have empty bodies, so this bean adds no work of its own
	 * before or after load, save or delete.
	 */
	protected void postDelete()
			throws FrontlineException {

	}
	protected void postLoad()
			throws FrontlineException {

	}
	protected void postSave()
			throws FrontlineException {

	}
	protected void preDelete()
			throws FrontlineException {

	}
	protected void preLoad()
			throws FrontlineException {

	}
	protected void preSave()
			throws FrontlineException {

	}

	/**
	 * Updates the editable fields from request parameters, using a three-way rule for each field.
	 * If the parameter is sent, its value is parsed, and a blank value means unset. If it is
	 * absent but named in $$presentFields, the field is reset to unset. Otherwise the field keeps
	 * its value. Example: an unchecked RmmActive checkbox sends nothing, but with
	 * $$presentFields=RmmCode|RmmActive the flag becomes false. The id, creator and modifier ids,
	 * the dates, rmmMbm and rmmMbs are not touched here.
	 */
	public void populateStandardsFromRequest(HttpServletRequest request)
		throws FrontlineException {
		// The parameter names are copied into a Vector so that each field can test membership with
		// contains.
		Enumeration names = request.getParameterNames();
		String multivalSeparator=Utils.translateParam(context,request.getParameter("$$multivalSeparator"));
		// Without a $$multivalSeparator value, the pipe character splits both $$presentFields and
		// single-valued multivalue parameters.
		if (multivalSeparator==null) multivalSeparator="|";
		// Names the fields to reset when their own parameter is missing, so an omitted field is
		// cleared rather than kept.
		Vector presentFields=Utils.explodeList(Utils.translateParam(context,request.getParameter("$$presentFields")),multivalSeparator);
		Vector attributeNames = new Vector();
		while(names.hasMoreElements()) {
			attributeNames.addElement(names.nextElement());
			}
		if(attributeNames.contains("RmmCode")) {
			// Trimmed before the blank test, so a value made only of spaces clears the field just
			// like an empty one.
			String param = Utils.translateParam(context,request.getParameter("RmmCode")).trim();
			rmmCode = param.equals("") ? null : param;
		} else if(presentFields.contains("RmmCode")) {
			rmmCode = null;
			}
		if(attributeNames.contains("RmmName")) {
			String param = Utils.translateParam(context,request.getParameter("RmmName")).trim();
			rmmName = param.equals("") ? null : param;
		} else if(presentFields.contains("RmmName")) {
			rmmName = null;
			}
		if(attributeNames.contains("RmmPosition")) {
			String param = Utils.translateParam(context,request.getParameter("RmmPosition")).trim();
			try {
				// A blank value clears the field; otherwise the session-aware parse result is
				// narrowed with intValue(). A ParseException aborts the whole method, leaving the
				// fields handled above already updated and those below unchanged.
				rmmPosition = param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
			} catch(java.text.ParseException pe) {
				throw new FrontlineException("Cannot parse rmmPosition field value as a Number");
				}
		} else if(presentFields.contains("RmmPosition")) {
			rmmPosition = Integer.MIN_VALUE;
			}
		if(attributeNames.contains("RmmStatus")) {
			String param = Utils.translateParam(context,request.getParameter("RmmStatus")).trim();
			try {
				rmmStatus = param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
			} catch(java.text.ParseException pe) {
				throw new FrontlineException("Cannot parse rmmStatus field value as a Number");
				}
		} else if(presentFields.contains("RmmStatus")) {
			rmmStatus = Integer.MIN_VALUE;
			}
		if(attributeNames.contains("RmmActive")) {
			String param = Utils.translateParam(context,request.getParameter("RmmActive")).trim();
			// new Boolean(String) yields true only for "true" in any letter case, so values such
			// as "on" or "1" store false.
			rmmActive = param.equals("") ? false : new Boolean(param).booleanValue();
		} else if(presentFields.contains("RmmActive")) {
			rmmActive = false;
			}
		if(attributeNames.contains("RmmMatchSubject")) {
			// Multivalue rule: every submitted value is trimmed; if exactly one value arrived, it
			// is split on the separator; empty pieces are dropped, and an empty result stores
			// null. Example with separator |: one value "a|b||c" gives [a, b, c], while two values
			// "a|b" and "c" give [a|b, c], unsplit.
			String[] params = Utils.translateParameterValues(context,request.getParameterValues("RmmMatchSubject"));
			Vector newValues = new Vector();
			for(int i = 0; i < params.length; i++)
				newValues.addElement(params[i].trim());
			// The split applies only to a single value, so a field posted as repeated parameters
			// keeps any separator characters inside each value.
			if(newValues.size() == 1) {
				newValues = Utils.explodeList((String)newValues.elementAt(0), multivalSeparator);
				}
			Vector values = new Vector();
			for(int i=0; i < newValues.size(); i++) {
			   	   String param=(String)newValues.elementAt(i);
				   if (param!=null&&!"".equals(param)) values.addElement(param);
				}
			if(values.size() == 0) {
				rmmMatchSubject = null;
			} else {
				rmmMatchSubject = values;
				}
		} else if(presentFields.contains("RmmMatchSubject")) {
			rmmMatchSubject = null;
			}
		if(attributeNames.contains("RmmMatchText")) {
			// Same multivalue rule as RmmMatchSubject: trim, split a lone value, drop empties,
			// store null if nothing remains.
			String[] params = Utils.translateParameterValues(context,request.getParameterValues("RmmMatchText"));
			Vector newValues = new Vector();
			for(int i = 0; i < params.length; i++)
				newValues.addElement(params[i].trim());
			if(newValues.size() == 1) {
				newValues = Utils.explodeList((String)newValues.elementAt(0), multivalSeparator);
				}
			Vector values = new Vector();
			for(int i=0; i < newValues.size(); i++) {
			   	   String param=(String)newValues.elementAt(i);
				   if (param!=null&&!"".equals(param)) values.addElement(param);
				}
			if(values.size() == 0) {
				rmmMatchText = null;
			} else {
				rmmMatchText = values;
				}
		} else if(presentFields.contains("RmmMatchText")) {
			rmmMatchText = null;
			}
		if(attributeNames.contains("RmmMatchHeaders")) {
			// Same multivalue rule again, for the header list.
			String[] params = Utils.translateParameterValues(context,request.getParameterValues("RmmMatchHeaders"));
			Vector newValues = new Vector();
			for(int i = 0; i < params.length; i++)
				newValues.addElement(params[i].trim());
			if(newValues.size() == 1) {
				newValues = Utils.explodeList((String)newValues.elementAt(0), multivalSeparator);
				}
			Vector values = new Vector();
			for(int i=0; i < newValues.size(); i++) {
			   	   String param=(String)newValues.elementAt(i);
				   if (param!=null&&!"".equals(param)) values.addElement(param);
				}
			if(values.size() == 0) {
				rmmMatchHeaders = null;
			} else {
				rmmMatchHeaders = values;
				}
		} else if(presentFields.contains("RmmMatchHeaders")) {
			rmmMatchHeaders = null;
			}
		if(attributeNames.contains("RmmAddrLocation")) {
			String param = Utils.translateParam(context,request.getParameter("RmmAddrLocation")).trim();
			rmmAddrLocation = param.equals("") ? null : param;
		} else if(presentFields.contains("RmmAddrLocation")) {
			rmmAddrLocation = null;
			}
		if(attributeNames.contains("RmmAddrTextPos")) {
			String param = Utils.translateParam(context,request.getParameter("RmmAddrTextPos")).trim();
			try {
				// Parsed like rmmPosition; a ParseException here also stops the method part way,
				// after the address location has been set.
				rmmAddrTextPos = param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
			} catch(java.text.ParseException pe) {
				throw new FrontlineException("Cannot parse rmmAddrTextPos field value as a Number");
				}
		} else if(presentFields.contains("RmmAddrTextPos")) {
			rmmAddrTextPos = Integer.MIN_VALUE;
			}
		if(attributeNames.contains("RmmAddrTextLast")) {
			String param = Utils.translateParam(context,request.getParameter("RmmAddrTextLast")).trim();
			// Same Boolean rule as RmmActive: only "true" in any case gives true.
			rmmAddrTextLast = param.equals("") ? false : new Boolean(param).booleanValue();
		} else if(presentFields.contains("RmmAddrTextLast")) {
			rmmAddrTextLast = false;
			}
		// RmmTextLast is read here, between the address flag and the header fields, matching its
		// place in saveStandards.
		if(attributeNames.contains("RmmTextLast")) {
			String param = Utils.translateParam(context,request.getParameter("RmmTextLast")).trim();
			rmmTextLast = param.equals("") ? false : new Boolean(param).booleanValue();
		} else if(presentFields.contains("RmmTextLast")) {
			rmmTextLast = false;
			}
		if(attributeNames.contains("RmmAddrHeaders")) {
			// Same multivalue rule as the match lists.
			String[] params = Utils.translateParameterValues(context,request.getParameterValues("RmmAddrHeaders"));
			Vector newValues = new Vector();
			for(int i = 0; i < params.length; i++)
				newValues.addElement(params[i].trim());
			if(newValues.size() == 1) {
				newValues = Utils.explodeList((String)newValues.elementAt(0), multivalSeparator);
				}
			Vector values = new Vector();
			for(int i=0; i < newValues.size(); i++) {
			   	   String param=(String)newValues.elementAt(i);
				   if (param!=null&&!"".equals(param)) values.addElement(param);
				}
			if(values.size() == 0) {
				rmmAddrHeaders = null;
			} else {
				rmmAddrHeaders = values;
				}
		} else if(presentFields.contains("RmmAddrHeaders")) {
			rmmAddrHeaders = null;
			}
		if(attributeNames.contains("RmmAddrHname")) {
			String param = Utils.translateParam(context,request.getParameter("RmmAddrHname")).trim();
			// Last field handled; blank input and a missing-but-listed parameter both store null.
			rmmAddrHname = param.equals("") ? null : param;
		} else if(presentFields.contains("RmmAddrHname")) {
			rmmAddrHname = null;
			}
	}

	/**
	 * Copies one row into the fields in column order. Strings are trimmed, SQL null integers
	 * become Integer.MIN_VALUE and null booleans become false. The four Vector fields are fetched
	 * with dbGetMultival, using the field definition from the context's data dictionary and the
	 * row's RmmID. Any failure stops the load part way, with earlier fields already overwritten.
	 */
	public void populateStandardsFromRS(ResultSet rs)
		throws SQLException,FrontlineException {
		// Fetched once up front because each of the four dbGetMultival calls needs a field
		// definition from it.
		DataDictionary dico = this.getContext().getDataDictionary();
		rmmID = rs.getString("RmmID");
		// Trimming does not map an all-space value to null; it becomes "", which the getters then
		// treat as unset.
		rmmID = rmmID == null ? null : rmmID.trim();
		rmmCreID = rs.getString("RmmCreID");
		rmmCreID = rmmCreID == null ? null : rmmCreID.trim();
		rmmModID = rs.getString("RmmModID");
		rmmModID = rmmModID == null ? null : rmmModID.trim();
		// getTimestamp returns a java.sql.Timestamp, which is a Date, so it is stored without
		// conversion.
		rmmCrDt = rs.getTimestamp("RmmCrDt");
		rmmUpd = rs.getTimestamp("RmmUpd");
		rmmMbm = rs.getInt("RmmMbm");
			// wasNull refers to the last column read, so it must follow its getInt directly;
			// getInt returns 0 for SQL null, and without this check an unset value would load as
			// 0.
			if(rs.wasNull()) {
				rmmMbm = Integer.MIN_VALUE;
			}
		rmmMbs = rs.getInt("RmmMbs");
			if(rs.wasNull()) {
				rmmMbs = Integer.MIN_VALUE;
			}
		rmmCode = rs.getString("RmmCode");
		rmmCode = rmmCode == null ? null : rmmCode.trim();
		rmmName = rs.getString("RmmName");
		rmmName = rmmName == null ? null : rmmName.trim();
		rmmPosition = rs.getInt("RmmPosition");
			if(rs.wasNull()) {
				rmmPosition = Integer.MIN_VALUE;
			}
		rmmStatus = rs.getInt("RmmStatus");
			if(rs.wasNull()) {
				rmmStatus = Integer.MIN_VALUE;
			}
		// getBoolean returns false for SQL null, so an unset column and a false one load the same
		// way.
		rmmActive = rs.getBoolean("RmmActive");
		try {
			// The id is read from the row again, untrimmed, rather than taken from the trimmed
			// rmmID field.
			rmmMatchSubject = dbGetMultival(dico.getFieldByName("RmmMatchSubject"), rs.getString("RmmID"));
		} catch(FrontlineException ex) {
			throw new FrontlineException("[ReturnedMailModelBean.populateFromRS()] unable to retrieve multival value for field RmmMatchSubject (" + ex.getMessage() + ")");
		} catch(Exception ex) {
			throw new FrontlineException("[ReturnedMailModelBean.populateFromRS()] unknown exception on retrieving field RmmMatchSubject (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
		}
		try {
			rmmMatchText = dbGetMultival(dico.getFieldByName("RmmMatchText"), rs.getString("RmmID"));
		} catch(FrontlineException ex) {
			throw new FrontlineException("[ReturnedMailModelBean.populateFromRS()] unable to retrieve multival value for field RmmMatchText (" + ex.getMessage() + ")");
		} catch(Exception ex) {
			throw new FrontlineException("[ReturnedMailModelBean.populateFromRS()] unknown exception on retrieving field RmmMatchText (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
		}
		try {
			rmmMatchHeaders = dbGetMultival(dico.getFieldByName("RmmMatchHeaders"), rs.getString("RmmID"));
		} catch(FrontlineException ex) {
			throw new FrontlineException("[ReturnedMailModelBean.populateFromRS()] unable to retrieve multival value for field RmmMatchHeaders (" + ex.getMessage() + ")");
		} catch(Exception ex) {
			throw new FrontlineException("[ReturnedMailModelBean.populateFromRS()] unknown exception on retrieving field RmmMatchHeaders (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
		}
		rmmAddrLocation = rs.getString("RmmAddrLocation");
		rmmAddrLocation = rmmAddrLocation == null ? null : rmmAddrLocation.trim();
		// Same wasNull check as the other integer columns.
		rmmAddrTextPos = rs.getInt("RmmAddrTextPos");
			if(rs.wasNull()) {
				rmmAddrTextPos = Integer.MIN_VALUE;
			}
		// Both flags load as false when their column is SQL null.
		rmmAddrTextLast = rs.getBoolean("RmmAddrTextLast");
		rmmTextLast = rs.getBoolean("RmmTextLast");
		try {
			rmmAddrHeaders = dbGetMultival(dico.getFieldByName("RmmAddrHeaders"), rs.getString("RmmID"));
		} catch(FrontlineException ex) {
			throw new FrontlineException("[ReturnedMailModelBean.populateFromRS()] unable to retrieve multival value for field RmmAddrHeaders (" + ex.getMessage() + ")");
		} catch(Exception ex) {
			throw new FrontlineException("[ReturnedMailModelBean.populateFromRS()] unknown exception on retrieving field RmmAddrHeaders (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
		}
		rmmAddrHname = rs.getString("RmmAddrHname");
		rmmAddrHname = rmmAddrHname == null ? null : rmmAddrHname.trim();
		}

	/**
	 * Appends one name and one SQL literal per column, in step, so each index of columnNames
	 * matches the same index of columnValues; twelve pairs are added per call. Unset values become
	 * the text null, integers their decimal text, strings pass through Utils.formatToSQL, and
	 * booleans become 1 or 0. Example: rmmPosition 5 adds RmmPosition with "5", and
	 * Integer.MIN_VALUE adds RmmPosition with "null".
	 */
	protected void saveStandards(Vector columnNames, Vector columnValues)
		throws FrontlineException {
		this.getContext().getDataDictionary();
		columnNames.addElement("RmmMbm");
		// Because Integer.MIN_VALUE is the unset marker, a field holding -2147483648 is written as
		// null, like every int column here.
		if(rmmMbm == Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(rmmMbm));
			}
		columnNames.addElement("RmmMbs");
		if(rmmMbs == Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(rmmMbs));
			}
		columnNames.addElement("RmmCode");
		if(rmmCode == null) {
			columnValues.addElement("null");
		} else {
			// Non-null strings go through Utils.formatToSQL with the bean's context; a null field
			// is written as the text null.
			columnValues.addElement(Utils.formatToSQL(context, rmmCode));
			}
		columnNames.addElement("RmmName");
		if(rmmName == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, rmmName));
			}
		columnNames.addElement("RmmPosition");
		if(rmmPosition == Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(rmmPosition));
			}
		columnNames.addElement("RmmStatus");
		if(rmmStatus == Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(rmmStatus));
			}
		columnNames.addElement("RmmActive");
		// Booleans always produce 1 or 0, never null.
		columnValues.addElement(rmmActive ? "1" : "0");
		columnNames.addElement("RmmAddrLocation");
		if(rmmAddrLocation == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, rmmAddrLocation));
			}
		columnNames.addElement("RmmAddrTextPos");
		if(rmmAddrTextPos == Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(rmmAddrTextPos));
			}
		columnNames.addElement("RmmAddrTextLast");
		columnValues.addElement(rmmAddrTextLast ? "1" : "0");
		columnNames.addElement("RmmTextLast");
		columnValues.addElement(rmmTextLast ? "1" : "0");
		columnNames.addElement("RmmAddrHname");
		if(rmmAddrHname == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, rmmAddrHname));
			}
		}

	/**
	 * Trims the id and stores null for null or blank input. Example: "  A1 " stores "A1", and "
	 * " stores null.
	 */
	public void setRmmID(String newRmmID)	{
		if(newRmmID == null || "".equals(newRmmID.trim())) {
			rmmID = null;
		} else {
			rmmID = newRmmID.trim();
			};
		}

	/**
	 * Throws FieldNotInitializedException when no id is held; an empty string, which only the
	 * trimming in populateStandardsFromRS can leave, is reset to null before the throw.
	 */
	public String getRmmID()
			throws FieldNotInitializedException {
		if(rmmID == null || "".equals(rmmID)) {
			rmmID = null;
			throw new FieldNotInitializedException("RmmID");
		} else {
			return rmmID;
			}
		}

	/**
	 * Generic alias of setRmmID that writes the same field under the same trim and blank rule.
	 */
	public void setID(String newRmmID) {
		if(newRmmID == null || "".equals(newRmmID.trim())) {
			rmmID = null;
		} else {
			rmmID = newRmmID.trim();
			};
		}


	/**
	 * Generic alias of getRmmID, with the same empty-to-null reset and throw.
	 */
	public String getID()
			throws FieldNotInitializedException {
		if(rmmID == null || "".equals(rmmID)) {
			rmmID = null;
			throw new FieldNotInitializedException("RmmID");
		} else {
			return rmmID;
			}
		}

	/**
	 * Same trim and blank-to-null rule as setRmmID.
	 */
	public void setRmmCreID(String newRmmCreID)	{
		if(newRmmCreID == null || "".equals(newRmmCreID.trim())) {
			rmmCreID = null;
		} else {
			rmmCreID = newRmmCreID.trim();
			};
		}

	public String getRmmCreID()
			throws FieldNotInitializedException {
		if(rmmCreID == null || "".equals(rmmCreID)) {
			rmmCreID = null;
			throw new FieldNotInitializedException("RmmCreID");
		} else {
			return rmmCreID;
			}
		}

	/**
	 * Protected twin of setRmmCreID that writes the same field.
	 */
	protected void setCreID(String newRmmCreID) {
		if(newRmmCreID == null || "".equals(newRmmCreID.trim())) {
			rmmCreID = null;
		} else {
			rmmCreID = newRmmCreID.trim();
			};
		}


	/**
	 * Generic read of rmmCreID, throwing when it is null or empty.
	 */
	public String getCreID()
			throws FieldNotInitializedException {
		if(rmmCreID == null || "".equals(rmmCreID)) {
			rmmCreID = null;
			throw new FieldNotInitializedException("RmmCreID");
		} else {
			return rmmCreID;
			}
		}

	/**
	 * Same trim and blank-to-null rule as the other id setters.
	 */
	public void setRmmModID(String newRmmModID)	{
		if(newRmmModID == null || "".equals(newRmmModID.trim())) {
			rmmModID = null;
		} else {
			rmmModID = newRmmModID.trim();
			};
		}

	public String getRmmModID()
			throws FieldNotInitializedException {
		if(rmmModID == null || "".equals(rmmModID)) {
			rmmModID = null;
			throw new FieldNotInitializedException("RmmModID");
		} else {
			return rmmModID;
			}
		}

	/**
	 * Protected twin of setRmmModID.
	 */
	protected void setModID(String newRmmModID) {
		if(newRmmModID == null || "".equals(newRmmModID.trim())) {
			rmmModID = null;
		} else {
			rmmModID = newRmmModID.trim();
			};
		}


	/**
	 * Generic read of rmmModID, throwing when it is null or empty.
	 */
	public String getModID()
			throws FieldNotInitializedException {
		if(rmmModID == null || "".equals(rmmModID)) {
			rmmModID = null;
			throw new FieldNotInitializedException("RmmModID");
		} else {
			return rmmModID;
			}
		}

	/**
	 * Stores the reference as given; null clears the value, since the getter treats null as unset.
	 */
	public void setRmmCrDt(Date newRmmCrDt)	{
			rmmCrDt = newRmmCrDt;
		}

	/**
	 * Returns the held Date object itself, so mutating it changes the bean.
	 */
	public Date getRmmCrDt()
			throws FieldNotInitializedException {
		if(rmmCrDt == null) {
			throw new FieldNotInitializedException("RmmCrDt");
		} else {
			return rmmCrDt;
			}
		}

	/**
	 * Protected twin of setRmmCrDt, storing the reference as given.
	 */
	protected void setCrDt(Date newRmmCrDt) {
			rmmCrDt = newRmmCrDt;
		}


	public Date getCrDt()
			throws FieldNotInitializedException {
		if(rmmCrDt == null) {
			throw new FieldNotInitializedException("RmmCrDt");
		} else {
			return rmmCrDt;
			}
		}

	/**
	 * Stores the reference as given; null clears it.
	 */
	public void setRmmUpd(Date newRmmUpd)	{
			rmmUpd = newRmmUpd;
		}

	/**
	 * Returns the held Date itself, or throws when none is set.
	 */
	public Date getRmmUpd()
			throws FieldNotInitializedException {
		if(rmmUpd == null) {
			throw new FieldNotInitializedException("RmmUpd");
		} else {
			return rmmUpd;
			}
		}

	protected void setUpd(Date newRmmUpd) {
			rmmUpd = newRmmUpd;
		}


	public Date getUpd()
			throws FieldNotInitializedException {
		if(rmmUpd == null) {
			throw new FieldNotInitializedException("RmmUpd");
		} else {
			return rmmUpd;
			}
		}

	/**
	 * Any int is accepted, so passing Integer.MIN_VALUE clears the value.
	 */
	public void setRmmMbm(int newRmmMbm)	{
			rmmMbm = newRmmMbm;
		}

	/**
	 * Throws when the unset marker is held, so callers can tell an unset value from a real one
	 * such as 0.
	 */
	public int getRmmMbm()
			throws FieldNotInitializedException {
		if(rmmMbm == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("RmmMbm");
		} else {
			return rmmMbm;
			}
		}

	/**
	 * Protected twin of setRmmMbm, with the same sentinel meaning.
	 */
	protected void setMbm(int newRmmMbm) {
			rmmMbm = newRmmMbm;
		}


	public int getMbm()
			throws FieldNotInitializedException {
		if(rmmMbm == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("RmmMbm");
		} else {
			return rmmMbm;
			}
		}

	/**
	 * Any int is accepted; Integer.MIN_VALUE clears.
	 */
	public void setRmmMbs(int newRmmMbs)	{
			rmmMbs = newRmmMbs;
		}

	public int getRmmMbs()
			throws FieldNotInitializedException {
		if(rmmMbs == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("RmmMbs");
		} else {
			return rmmMbs;
			}
		}

	protected void setMbs(int newRmmMbs) {
			rmmMbs = newRmmMbs;
		}


	public int getMbs()
			throws FieldNotInitializedException {
		if(rmmMbs == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("RmmMbs");
		} else {
			return rmmMbs;
			}
		}

	/**
	 * Trims and stores null for blank input, the same rule the request parser applies to RmmCode.
	 */
	public void setRmmCode(String newRmmCode)	{
		if(newRmmCode == null || "".equals(newRmmCode.trim())) {
			rmmCode = null;
		} else {
			rmmCode = newRmmCode.trim();
			};
		}

	/**
	 * Throws when the code is null or empty, resetting an empty string to null first.
	 */
	public String getRmmCode()
			throws FieldNotInitializedException {
		if(rmmCode == null || "".equals(rmmCode)) {
			rmmCode = null;
			throw new FieldNotInitializedException("RmmCode");
		} else {
			return rmmCode;
			}
		}

	public void setRmmName(String newRmmName)	{
		if(newRmmName == null || "".equals(newRmmName.trim())) {
			rmmName = null;
		} else {
			rmmName = newRmmName.trim();
			};
		}

	public String getRmmName()
			throws FieldNotInitializedException {
		if(rmmName == null || "".equals(rmmName)) {
			rmmName = null;
			throw new FieldNotInitializedException("RmmName");
		} else {
			return rmmName;
			}
		}

	/**
	 * No range check is made; Integer.MIN_VALUE clears, as with every int setter here.
	 */
	public void setRmmPosition(int newRmmPosition)	{
			rmmPosition = newRmmPosition;
		}

	public int getRmmPosition()
			throws FieldNotInitializedException {
		if(rmmPosition == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("RmmPosition");
		} else {
			return rmmPosition;
			}
		}

	/**
	 * No range check is made; Integer.MIN_VALUE clears.
	 */
	public void setRmmStatus(int newRmmStatus)	{
			rmmStatus = newRmmStatus;
		}

	public int getRmmStatus()
			throws FieldNotInitializedException {
		if(rmmStatus == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("RmmStatus");
		} else {
			return rmmStatus;
			}
		}

	public void setRmmActive(boolean newRmmActive)	{
			rmmActive = newRmmActive;
		}

	/**
	 * Returns the stored flag directly; false covers both unset and false, and the body never
	 * throws despite the declared exception.
	 */
	public boolean isRmmActive()
			throws FieldNotInitializedException {
			return rmmActive;
		}

	/**
	 * Copies the non-null, non-empty elements into a new Vector and stores null if none remain;
	 * unlike request parsing, elements are not trimmed. Each element is cast to String, so a
	 * non-String element throws ClassCastException. Example: [a, "", null, b] stores [a, b], and
	 * ["", null] stores null.
	 */
	public void setRmmMatchSubject(Vector newRmmMatchSubject) {
		if(newRmmMatchSubject == null) {
			rmmMatchSubject = null;
		} else {
			Vector values = new Vector();
			for(int i = 0; i < newRmmMatchSubject.size(); i++) {
				String strValue = (String)newRmmMatchSubject.elementAt(i);
				if(strValue != null && !"".equals(strValue)) {
					values.addElement(newRmmMatchSubject.elementAt(i));
					}
				}
			if(values.size() > 0) {
				rmmMatchSubject = values;
			} else {
				rmmMatchSubject = null;
				}
			}
		}

	/**
	 * Returns the stored Vector itself, so changes made by the caller alter the bean; an empty
	 * Vector is reset to null before the throw.
	 */
	public Vector getRmmMatchSubject()
			throws FieldNotInitializedException {
		if(rmmMatchSubject == null || rmmMatchSubject.size() <= 0) {
			rmmMatchSubject = null;
			throw new FieldNotInitializedException("RmmMatchSubject");
		} else {
			return rmmMatchSubject;
			}
		}

	/**
	 * Same filtering as setRmmMatchSubject; the caller's Vector is not kept.
	 */
	public void setRmmMatchText(Vector newRmmMatchText) {
		if(newRmmMatchText == null) {
			rmmMatchText = null;
		} else {
			Vector values = new Vector();
			for(int i = 0; i < newRmmMatchText.size(); i++) {
				String strValue = (String)newRmmMatchText.elementAt(i);
				if(strValue != null && !"".equals(strValue)) {
					values.addElement(newRmmMatchText.elementAt(i));
					}
				}
			if(values.size() > 0) {
				rmmMatchText = values;
			} else {
				rmmMatchText = null;
				}
			}
		}

	/**
	 * Returns the stored Vector itself, or throws when it is null or empty.
	 */
	public Vector getRmmMatchText()
			throws FieldNotInitializedException {
		if(rmmMatchText == null || rmmMatchText.size() <= 0) {
			rmmMatchText = null;
			throw new FieldNotInitializedException("RmmMatchText");
		} else {
			return rmmMatchText;
			}
		}

	/**
	 * Same filtering as the other Vector setters.
	 */
	public void setRmmMatchHeaders(Vector newRmmMatchHeaders) {
		if(newRmmMatchHeaders == null) {
			rmmMatchHeaders = null;
		} else {
			Vector values = new Vector();
			for(int i = 0; i < newRmmMatchHeaders.size(); i++) {
				String strValue = (String)newRmmMatchHeaders.elementAt(i);
				if(strValue != null && !"".equals(strValue)) {
					values.addElement(newRmmMatchHeaders.elementAt(i));
					}
				}
			if(values.size() > 0) {
				rmmMatchHeaders = values;
			} else {
				rmmMatchHeaders = null;
				}
			}
		}

	/**
	 * Returns the stored Vector itself, or throws when it is null or empty.
	 */
	public Vector getRmmMatchHeaders()
			throws FieldNotInitializedException {
		if(rmmMatchHeaders == null || rmmMatchHeaders.size() <= 0) {
			rmmMatchHeaders = null;
			throw new FieldNotInitializedException("RmmMatchHeaders");
		} else {
			return rmmMatchHeaders;
			}
		}

	/**
	 * Trims and stores null for blank input.
	 */
	public void setRmmAddrLocation(String newRmmAddrLocation)	{
		if(newRmmAddrLocation == null || "".equals(newRmmAddrLocation.trim())) {
			rmmAddrLocation = null;
		} else {
			rmmAddrLocation = newRmmAddrLocation.trim();
			};
		}

	public String getRmmAddrLocation()
			throws FieldNotInitializedException {
		if(rmmAddrLocation == null || "".equals(rmmAddrLocation)) {
			rmmAddrLocation = null;
			throw new FieldNotInitializedException("RmmAddrLocation");
		} else {
			return rmmAddrLocation;
			}
		}

	/**
	 * Any int is accepted; Integer.MIN_VALUE clears.
	 */
	public void setRmmAddrTextPos(int newRmmAddrTextPos)	{
			rmmAddrTextPos = newRmmAddrTextPos;
		}

	public int getRmmAddrTextPos()
			throws FieldNotInitializedException {
		if(rmmAddrTextPos == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("RmmAddrTextPos");
		} else {
			return rmmAddrTextPos;
			}
		}

	public void setRmmAddrTextLast(boolean newRmmAddrTextLast)	{
			rmmAddrTextLast = newRmmAddrTextLast;
		}

	/**
	 * Reads the separate rmmTextLast field, even though it sits between the RmmAddrTextLast setter
	 * and getter.
	 */
	public boolean isRmmTextLast()
			throws FieldNotInitializedException {
			return rmmTextLast;
		}

	public void setRmmTextLast(boolean newRmmTextLast)	{
			rmmTextLast = newRmmTextLast;
		}

	public boolean isRmmAddrTextLast()
			throws FieldNotInitializedException {
			return rmmAddrTextLast;
		}

	/**
	 * Same filtering as the other Vector setters; the caller's Vector is not kept.
	 */
	public void setRmmAddrHeaders(Vector newRmmAddrHeaders) {
		if(newRmmAddrHeaders == null) {
			rmmAddrHeaders = null;
		} else {
			Vector values = new Vector();
			for(int i = 0; i < newRmmAddrHeaders.size(); i++) {
				String strValue = (String)newRmmAddrHeaders.elementAt(i);
				if(strValue != null && !"".equals(strValue)) {
					values.addElement(newRmmAddrHeaders.elementAt(i));
					}
				}
			if(values.size() > 0) {
				rmmAddrHeaders = values;
			} else {
				rmmAddrHeaders = null;
				}
			}
		}

	/**
	 * Returns the stored Vector itself, or throws when it is null or empty.
	 */
	public Vector getRmmAddrHeaders()
			throws FieldNotInitializedException {
		if(rmmAddrHeaders == null || rmmAddrHeaders.size() <= 0) {
			rmmAddrHeaders = null;
			throw new FieldNotInitializedException("RmmAddrHeaders");
		} else {
			return rmmAddrHeaders;
			}
		}

	/**
	 * Trims and stores null for blank input, matching the request parser's rule for RmmAddrHname.
	 */
	public void setRmmAddrHname(String newRmmAddrHname)	{
		if(newRmmAddrHname == null || "".equals(newRmmAddrHname.trim())) {
			rmmAddrHname = null;
		} else {
			rmmAddrHname = newRmmAddrHname.trim();
			};
		}

	public String getRmmAddrHname()
			throws FieldNotInitializedException {
		if(rmmAddrHname == null || "".equals(rmmAddrHname)) {
			rmmAddrHname = null;
			throw new FieldNotInitializedException("RmmAddrHname");
		} else {
			return rmmAddrHname;
			}
		}

}
