/*
 * Maps one row of the SLA table onto a bean and back. The constructors fill it by id or from a
 * JDBC ResultSet, and populateStandardsFromRequest fills it from submitted form parameters.
 * saveStandards turns the scalar fields into parallel column-name and SQL-literal lists for the
 * inherited save. An unset value is kept as null, or as Integer.MIN_VALUE for the int fields, and
 * each field getter throws FieldNotInitializedException instead of returning it. The three
 * multivalued fields are Vectors read through dbGetMultival, keyed by the row's SlaID column, and
 * the static list and listSummary overloads only add the table name "SLA" and default arguments
 * before forwarding to BasicBean.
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
 * Supplies the SLA-specific overrides of BasicBean: the row reader, the request reader, the column
 * list for saving, the id, creator, modifier and date accessors, and six empty pre/post hooks.
 */
public class SLABean extends BasicBean implements FrontlineLoadable {

	/**
	 * One logger shared by every instance, used by the ResultSet constructors and by getObjectName
	 * when a lookup fails.
	 */
	private static final Log logger = LogFactory.getLog(SLABean.class);
	
	private static final long serialVersionUID = 2010L;

	/**
	 * Row key: setID, getID, setSlaID and getSlaID all read and write this one field, so changing
	 * it through either pair changes it for both.
	 */
	private String	slaID = null ;
	private String	slaCreID = null ;
	private String	slaModID = null ;
	/**
	 * Filled from the row as a java.sql.Timestamp (a Date subclass) and never appended by
	 * saveStandards; slaUpd below follows the same rule.
	 */
	private java.util.Date	slaCrDt = null ;
	private java.util.Date	slaUpd = null ;
	/**
	 * Integer.MIN_VALUE means unset: the row reader stores it for SQL NULL, the getter throws on
	 * it, and saveStandards writes SQL null for it, so a real value of Integer.MIN_VALUE cannot be
	 * kept; slaMbs and slaPriority use the same sentinel.
	 */
	private int	slaMbm = Integer.MIN_VALUE ;
	private int	slaMbs = Integer.MIN_VALUE ;
	private String	slaCode = null ;
	private String	slaLabel = null ;
	private String	slaSssID = null ;
	private String	slaObjID = null ;
	/**
	 * Either null or a Vector of non-empty Strings after a setter or the request parser runs; the
	 * getter also turns an empty Vector into null. It is read through dbGetMultival and is not
	 * among the columns saveStandards appends.
	 */
	private Vector	slaFldID = null ;
	private String	slaTzoID = null ;
	private Vector	slaJouID = null ;
	/**
	 * Dates: from a request they are parsed by Utils.formatDateFromWeb, and from the row they
	 * arrive as Timestamps; slaEndHour works the same way.
	 */
	private java.util.Date	slaBeginHour = null ;
	private java.util.Date	slaEndHour = null ;
	private String	slaMsgAlarm = null ;
	/**
	 * When filled from a request each element is a Date made by formatDateFromWeb, while
	 * setSlaHolidays accepts any non-null objects without checking their type.
	 */
	private Vector	slaHolidays = null ;
	private String	slaMsgOver = null ;
	private String	slaMainFields = null ;
	private String	slaUrl = null ;
	/**
	 * Uses the same Integer.MIN_VALUE unset sentinel as slaMbm, including on the request path,
	 * where an empty SlaPriority input maps to it.
	 */
	private int	slaPriority = Integer.MIN_VALUE ;
	private String	slaField1 = null ;
	private String	slaField2 = null ;
	private String	slaField3 = null ;
	private String slaMsgDelay = null;
	private String	slaMsgFinalAlert = null ;
	private String	slaMsgDelayAlert = null ;
	private String	slaMsgOverAlert = null;

	/**
	 * Sets only the table name; no context or session is assigned, so getObjectName with a
	 * non-null slaObjID, which reads context directly, needs a context set some other way first.
	 */
	public SLABean() throws FrontlineException {
		SQL_TABLE_NAME = "SLA";
	}

	/**
	 * No session is stored here, so getObjectName skips the message lookup and goes straight to
	 * the object's own display text.
	 */
	public SLABean(FlContext flContext) throws FrontlineException {
		SQL_TABLE_NAME = "SLA";
		context = flContext;
	}

	/**
	 * The session is stored before initializeContext runs, so the context is derived from this
	 * session.
	 */
	public SLABean(HttpSession session) throws FrontlineException {
		SQL_TABLE_NAME = "SLA";
		this.session = session;
		initializeContext(session);
	}
	
	/**
	 * A FrontlineException from populateFromID is replaced by one that names the id and repeats
	 * the original message; the original exception is not attached as a cause, so its stack trace
	 * is lost.
	 */
	public SLABean(String id, FlContext flContext)	throws FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "SLA";
		context = flContext;
		try {
			populateFromID(id);
		} catch(FrontlineException ex) {
			throw new FrontlineException("[SLABean.populateFromID()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
		}
	}

	/**
	 * Session and context are both set before populateFromID runs, so the load sees them; failures
	 * are rewrapped as in the FlContext variant.
	 */
	public SLABean(String id, HttpSession session)	throws FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "SLA";
		this.session = session;
		initializeContext(session);
		try {
			populateFromID(id);
		} catch(FrontlineException ex) {
			throw new FrontlineException("[SLABean.populateFromID()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
		}		
	}

	/**
	 * A SQLException from populateFromRS is logged and rethrown as a FrontlineException, so no
	 * partly filled bean is returned. A FrontlineException still propagates to the caller.
	 */
	public SLABean(ResultSet rs, FlContext	flContext) throws FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "SLA";
		context = flContext;
		try {
			populateFromRS(rs);
		} catch(SQLException ex) {
			logger.error("Error populating from ResultSet SLA ctor", ex);
			throw new FrontlineException("[SLABean.populateFromRS()] unable to initialize bean from ResultSet (" + ex.getMessage() + ")");
		}
	}

	/**
	 * Same as the FlContext ResultSet constructor, except that the context is first derived from
	 * the session.
	 */
	public SLABean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "SLA";
		this.session = session;
		initializeContext(session);
		try {
			populateFromRS(rs);	
		} catch(SQLException ex) {
			logger.error("Error populating from ResultSet SLA ctor", ex);
			throw new FrontlineException("[SLABean.populateFromRS()] unable to initialize bean from ResultSet (" + ex.getMessage() + ")");
		}
	}

	/* STANDARD LIST ACCESSOR */

	public static Vector list(FlContext flContext) throws SyntaxException, FrontlineException {
		// Every list overload forwards to BasicBean's seven-argument list with table "SLA".
		// Omitted arguments become a null query, a null s, i and j of 0 and and_then_or false, and
		// the inherited method decides what those values mean.
		return list(flContext, "SLA", (String[][])null, (String[])null, 0, 0, false);
	}
	public static Vector list(FlContext flContext, int i, int j) throws SyntaxException, FrontlineException {
		return list(flContext, "SLA", (String[][])null, (String[])null, i, j, false);
	}
	
	public static Vector list(FlContext flContext, String[][] query) throws SyntaxException, FrontlineException {
		return list(flContext, "SLA", query, (String[])null, 0, 0, false);
	}
	
	public static Vector list(FlContext flContext, String[][] query, String[] s) throws SyntaxException, FrontlineException {
		return list(flContext, "SLA", query, s, 0, 0, false);
	}
	public static Vector list(FlContext flContext, String[][] query, String[] s, int i, int j) throws SyntaxException, FrontlineException {
		return list(flContext, "SLA", query, s, i, j, false);
	}
	/**
	 * Takes the full argument set; the shorter FlContext overloads above and below differ only in
	 * which arguments they fill with the defaults.
	 */
	public static Vector list(FlContext flContext, String query[][], String s[], int i, int j, boolean and_then_or) throws SyntaxException, FrontlineException {
		return list(flContext, "SLA", query, s, i, j, and_then_or);
	}
	public static Vector list(FlContext flContext, String query[][], String s[], boolean and_then_or) throws SyntaxException, FrontlineException {
		return list(flContext, "SLA", query, s, 0, 0, and_then_or);
	}
	public static Vector list(FlContext flContext, String query[][], int i, int j) throws SyntaxException, FrontlineException {
		return list(flContext, "SLA", query, (String[])null, i, j, false);
	}
	public static Vector list(FlContext flContext, String query[][], int i, int j, boolean and_then_or) throws SyntaxException, FrontlineException {
		return list(flContext, "SLA", query, (String[])null, i, j, and_then_or);
	}
	public static Vector list(FlContext flContext, String query[][], boolean and_then_or) throws SyntaxException, FrontlineException {
		return list(flContext, "SLA", query, (String[])null, 0, 0, and_then_or);
	}
	public static Vector list(FlContext flContext, String s[]) throws SyntaxException, FrontlineException {
		return list(flContext, "SLA", (String[][])null, s, 0, 0, false);
	}
	public static Vector list(FlContext flContext, String s[], int i, int j) throws SyntaxException, FrontlineException {
		return list(flContext, "SLA", (String[][])null, s, i, j, false);
	}
	/**
	 * The HttpSession overloads mirror the FlContext ones one for one, passing the session instead
	 * of a context.
	 */
	public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
		return list(session, "SLA", (String[][])null, (String[])null, 0, 0, false);
	}
	public static Vector list(HttpSession session, int i, int j) throws SyntaxException, FrontlineException {
		return list(session, "SLA", (String[][])null, (String[])null, i, j, false);
	}
	
	public static Vector list(HttpSession session, String query[][]) throws SyntaxException, FrontlineException {
		return list(session, "SLA", query, (String[])null, 0, 0, false);
	}
	
	public static Vector list(HttpSession session, String query[][], String s[]) throws SyntaxException, FrontlineException {
		return list(session, "SLA", query, s, 0, 0, false);
	}
	public static Vector list(HttpSession session, String query[][], String s[], int i, int j) throws SyntaxException, FrontlineException {
		return list(session, "SLA", query, s, i, j, false);
	}
	public static Vector list(HttpSession session, String query[][], String s[], int i, int j, boolean and_then_or) throws SyntaxException, FrontlineException {
		return list(session, "SLA", query, s, i, j, and_then_or);
	}
	public static Vector list(HttpSession session, String query[][], String s[], boolean and_then_or) throws SyntaxException, FrontlineException {
		return list(session, "SLA", query, s, 0, 0, and_then_or);
	}
	public static Vector list(HttpSession session, String query[][], int i, int j) throws SyntaxException, FrontlineException {
		return list(session, "SLA", query, (String[])null, i, j, false);
	}
	public static Vector list(HttpSession session, String query[][], int i, int j, boolean and_then_or) throws SyntaxException, FrontlineException {
		return list(session, "SLA", query, (String[])null, i, j, and_then_or);
	}
	public static Vector list(HttpSession session, String query[][], boolean and_then_or) throws SyntaxException, FrontlineException {
		return list(session, "SLA", query, (String[])null, 0, 0, and_then_or);
	}
	public static Vector list(HttpSession session, String s[]) throws SyntaxException, FrontlineException {
		return list(session, "SLA", (String[][])null, s, 0, 0, false);
	}
	public static Vector list(HttpSession session, String s[], int i, int j) throws SyntaxException, FrontlineException {
		return list(session, "SLA", (String[][])null, s, i, j, false);
	}

	/* STANDARD SUMMARY LIST ACCESSOR */

	public static Vector listSummary(FlContext flContext, String[] variables) throws SyntaxException, FrontlineException {
		// Each listSummary overload uses the same defaults as list and passes the variables array
		// to BasicBean.listSummary unchanged.
		return BasicBean.listSummary(flContext, "SLA", variables, (String[][])null, (String[])null, 0, 0, false);
	}
	public static Vector listSummary(FlContext flContext, String[] variables, int i, int j) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "SLA", variables, (String[][])null, (String[])null, i, j, false);
	}
	
	public static Vector listSummary(FlContext flContext, String[] variables, String[][] query) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "SLA", variables, query, (String[])null, 0, 0, false);
	}
	
	public static Vector listSummary(FlContext flContext, String[] variables, String[][] query, String[] s) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "SLA", variables, query, s, 0, 0, false);
	}
	public static Vector listSummary(FlContext flContext, String[] variables, String[][] query, String[] s, int i, int j) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "SLA", variables, query, s, i, j, false);
	}
	public static Vector listSummary(FlContext flContext, String[] variables, String query[][], String s[], int i, int j, boolean and_then_or) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "SLA", variables, query, s, i, j, and_then_or);
	}
	public static Vector listSummary(FlContext flContext, String[] variables, String query[][], String s[], boolean and_then_or) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "SLA", variables, query, s, 0, 0, and_then_or);
	}
	public static Vector listSummary(FlContext flContext, String[] variables, String query[][], int i, int j) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "SLA", variables, query, (String[])null, i, j, false);
	}
	public static Vector listSummary(FlContext flContext, String[] variables, String query[][], int i, int j, boolean and_then_or) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "SLA", variables, query, (String[])null, i, j, and_then_or);
	}
	public static Vector listSummary(FlContext flContext, String[] variables, String query[][], boolean and_then_or) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "SLA", variables, query, (String[])null, 0, 0, and_then_or);
	}
	public static Vector listSummary(FlContext flContext, String[] variables, String s[]) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "SLA", variables, (String[][])null, s, 0, 0, false);
	}
	public static Vector listSummary(FlContext flContext, String[] variables, String s[], int i, int j) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "SLA", variables, (String[][])null, s, i, j, false);
	}
	/**
	 * HttpSession counterparts of the FlContext listSummary overloads, with identical defaults.
	 */
	public static Vector listSummary(HttpSession session, String[] variables) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "SLA", variables, (String[][])null, (String[])null, 0, 0, false);
	}
	public static Vector listSummary(HttpSession session, String[] variables, int i, int j) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "SLA", variables, (String[][])null, (String[])null, i, j, false);
	}
	
	public static Vector listSummary(HttpSession session, String[] variables, String query[][]) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "SLA", variables, query, (String[])null, 0, 0, false);
	}
	
	public static Vector listSummary(HttpSession session, String[] variables, String query[][], String s[]) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "SLA", variables, query, s, 0, 0, false);
	}
	public static Vector listSummary(HttpSession session, String[] variables, String query[][], String s[], int i, int j) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "SLA", variables, query, s, i, j, false);
	}
	public static Vector listSummary(HttpSession session, String[] variables, String query[][], String s[], int i, int j, boolean and_then_or) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "SLA", variables, query, s, i, j, and_then_or);
	}
	public static Vector listSummary(HttpSession session, String[] variables, String query[][], String s[], boolean and_then_or) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "SLA", variables, query, s, 0, 0, and_then_or);
	}
	public static Vector listSummary(HttpSession session, String[] variables, String query[][], int i, int j) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "SLA", variables, query, (String[])null, i, j, false);
	}
	public static Vector listSummary(HttpSession session, String[] variables, String query[][], int i, int j, boolean and_then_or) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "SLA", variables, query, (String[])null, i, j, and_then_or);
	}
	public static Vector listSummary(HttpSession session, String[] variables, String query[][], boolean and_then_or) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "SLA", variables, query, (String[])null, 0, 0, and_then_or);
	}
	public static Vector listSummary(HttpSession session, String[] variables, String s[]) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "SLA", variables, (String[][])null, s, 0, 0, false);
	}
	public static Vector listSummary(HttpSession session, String[] variables, String s[], int i, int j) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "SLA", variables, (String[][])null, s, i, j, false);
	}

	/**
	 * The six lifecycle hooks are empty, so SLA rows do nothing extra before or after a load, save
	 * or delete.
	 */
	@Override
	protected void postDelete() throws FrontlineException {
	}

	@Override
	protected void postLoad() throws FrontlineException {
	}

	@Override
	protected void postSave() throws FrontlineException {
	}

	@Override
	protected void preDelete() throws FrontlineException {
	}

	@Override
	protected void preLoad() throws FrontlineException {
	}

	@Override
	protected void preSave() throws FrontlineException {
	}

	/**
	 * Each field follows three cases. If its parameter is present it is trimmed and stored, with
	 * an empty value becoming null. If it is absent but named in $$presentFields it is cleared.
	 * Otherwise it is left untouched. For example, SlaCode=" X1 " with $$presentFields "SlaLabel"
	 * and no SlaLabel parameter gives slaCode "X1", slaLabel null and slaUrl unchanged.
	 */
	@Override
	public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {
		
 	    // The names are copied into a Vector below so each field block can test membership with
 	    // contains.
 	    Enumeration names = request.getParameterNames();
		
		// The separator falls back to "|" when translateParam gives null, and it is then used both
		// to split $$presentFields and to split single-valued multival inputs.
		String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
		if (multivalSeparator == null) {
			multivalSeparator = "|";
		}
		// $$presentFields lists the fields the form showed, split with that separator. It
		// lets an input the browser does not submit, such as an unchecked checkbox or an empty
		// multi-select, still clear its field.
		Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);

		// Membership is checked against this copy, so each field block tests whether the browser
		// sent the parameter at all, even with an empty value.
		Vector attributeNames = new Vector();
		while (names.hasMoreElements()) {
			attributeNames.addElement(names.nextElement());
		}

		{
			// Only the fields handled below are read from a request; slaID, creator, modifier,
			// both timestamps, slaMbm and slaMbs are never taken from the form.
			if (attributeNames.contains("SlaCode")) {
				String slaCode = Utils.translateParam(context, request.getParameter("SlaCode")).trim();
				this.slaCode = (slaCode.equals("") ? null : slaCode);
			} else if (presentFields.contains("SlaCode")) {
				this.slaCode = null;
			}
		}
		
		{
			if (attributeNames.contains("SlaLabel")) {
				String slaLabel = Utils.translateParam(context, request.getParameter("SlaLabel")).trim();
				this.slaLabel = (slaLabel.equals("") ? null : slaLabel);
			} else if (presentFields.contains("SlaLabel")) {
				this.slaLabel = null;
			}
		}
		
		{
			if (attributeNames.contains("SlaSssID")) {
				String slaSssID = Utils.translateParam(context, request.getParameter("SlaSssID")).trim();
				this.slaSssID = (slaSssID.equals("") ? null : slaSssID);
			} else if (presentFields.contains("SlaSssID")) {
				this.slaSssID = null;
			}
		}
		
		{
			if (attributeNames.contains("SlaObjID")) {
				String slaObjID = Utils.translateParam(context, request.getParameter("SlaObjID")).trim();
				this.slaObjID = (slaObjID.equals("") ? null : slaObjID);
			} else if (presentFields.contains("SlaObjID")) {
				this.slaObjID = null;
			}
		}
		
		{
			// The values are trimmed one by one; a single value is then split on the separator,
			// empty pieces are dropped, and an all-empty result becomes null rather than an empty
			// Vector.
			if (attributeNames.contains("SlaFldID")) {
				String[] paramValue = Utils.translateParameterValues(context, request.getParameterValues("SlaFldID"));
				
				Vector newValues = new Vector();
				for (int i = 0; i < paramValue.length; i++) {
					newValues.addElement(paramValue[i].trim());
				}
				// Only a lone value is split: one submitted value "A|B" gives A and B, but two
				// submitted values "A|B" and "C" are kept as two elements and neither is split.
				// The pieces from a split are not trimmed again.
				if (newValues.size() == 1) {
					newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
				}
				// Empty and null pieces are filtered here, so a submitted " | " ends up as null
				// for the field.
				Vector values = new Vector();
				for (int i = 0; i < newValues.size(); i++) {
					String strValue = (String)newValues.elementAt(i);	
					if (strValue != null && !"".equals(strValue)) { values.addElement(strValue); }
				}
				
				// An empty Vector is never stored, which keeps this field consistent with
				// setSlaFldID and getSlaFldID.
				if (values.size() == 0) {
					this.slaFldID = null;
				}
				else {
					this.slaFldID = values;
				}
			}
			else if (presentFields.contains("SlaFldID")) {
				this.slaFldID = null;
			}
		}
		
		{
			if (attributeNames.contains("SlaTzoID")) {
				String slaTzoID = Utils.translateParam(context, request.getParameter("SlaTzoID")).trim();
				this.slaTzoID = (slaTzoID.equals("") ? null : slaTzoID);
			} else if (presentFields.contains("SlaTzoID")) {
				this.slaTzoID = null;
			}
		}
		
		{
			// SlaJouID is parsed exactly like SlaFldID: trimmed, split only when a single value
			// arrives, emptied pieces dropped, and null when nothing remains.
			if (attributeNames.contains("SlaJouID")) {
				String[] paramValue = Utils.translateParameterValues(context, request.getParameterValues("SlaJouID"));
				
				Vector newValues = new Vector();
				for (int i = 0; i < paramValue.length; i++) {
					newValues.addElement(paramValue[i].trim());
				}
				if (newValues.size() == 1) {
					newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
				}
				Vector values = new Vector();
				for (int i = 0; i < newValues.size(); i++) {
					String strValue = (String)newValues.elementAt(i);	
					if (strValue != null && !"".equals(strValue)) { values.addElement(strValue); }
				}
				
				if (values.size() == 0) {
					this.slaJouID = null;
				}
				else {
					this.slaJouID = values;
				}
			}
			else if (presentFields.contains("SlaJouID")) {
				this.slaJouID = null;
			}
		}
		
		{
			// A DateParseException from formatDateFromWeb becomes a FrontlineException naming the
			// field. Because the throw happens before the assignment completes, slaBeginHour keeps
			// its previous value.
			if (attributeNames.contains("SlaBeginHour")) {
				String slaBeginHour = Utils.translateParam(context, request.getParameter("SlaBeginHour")).trim();
				try {	this.slaBeginHour = (slaBeginHour.equals("") ? null : Utils.formatDateFromWeb(session, slaBeginHour)); }
				catch (DateParseException dpe) {
					throw new FrontlineException("Cannot parse slaBeginHour field value as a Date");
				}
			} else if (presentFields.contains("SlaBeginHour")) {
				this.slaBeginHour = null;
			}
		}
		
		{
			// Same parse and failure rule as SlaBeginHour, applied to slaEndHour.
			if (attributeNames.contains("SlaEndHour")) {
				String slaEndHour = Utils.translateParam(context, request.getParameter("SlaEndHour")).trim();
				try {	this.slaEndHour = (slaEndHour.equals("") ? null : Utils.formatDateFromWeb(session, slaEndHour)); }
				catch (DateParseException dpe) {
					throw new FrontlineException("Cannot parse slaEndHour field value as a Date");
				}
			} else if (presentFields.contains("SlaEndHour")) {
				this.slaEndHour = null;
			}
		}
		
		{
			if (attributeNames.contains("SlaMsgAlarm")) {
				String slaMsgAlarm = Utils.translateParam(context, request.getParameter("SlaMsgAlarm")).trim();
				this.slaMsgAlarm = (slaMsgAlarm.equals("") ? null : slaMsgAlarm);
			} else if (presentFields.contains("SlaMsgAlarm")) {
				this.slaMsgAlarm = null;
			}
		}
		
		{
			// Split as for SlaFldID, but each non-empty piece is turned into a Date by
			// formatDateFromWeb with no local catch.
			if (attributeNames.contains("SlaHolidays")) {
				String[] paramValue = Utils.translateParameterValues(context, request.getParameterValues("SlaHolidays"));
				
				Vector newValues = new Vector();
				for (int i = 0; i < paramValue.length; i++) {
					newValues.addElement(paramValue[i].trim());
				}
				if (newValues.size() == 1) {
					newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
				}
				Vector values = new Vector();
				for (int i = 0; i < newValues.size(); i++) {
					String strValue = (String)newValues.elementAt(i);	
					// Any exception from formatDateFromWeb here leaves the loop, and since the
					// field is only assigned after the loop, slaHolidays keeps its previous value.
					if (strValue != null && !"".equals(strValue)) { values.addElement(Utils.formatDateFromWeb(session, strValue)); }
				}
				
				if (values.size() == 0) {
					this.slaHolidays = null;
				}
				else {
					this.slaHolidays = values;
				}
			}
			else if (presentFields.contains("SlaHolidays")) {
				this.slaHolidays = null;
			}
		}
		
		{
			if (attributeNames.contains("SlaMsgOver")) {
				String slaMsgOver = Utils.translateParam(context, request.getParameter("SlaMsgOver")).trim();
				this.slaMsgOver = (slaMsgOver.equals("") ? null : slaMsgOver);
			} else if (presentFields.contains("SlaMsgOver")) {
				this.slaMsgOver = null;
			}
		}
		
		{
			if (attributeNames.contains("SlaMainFields")) {
				String slaMainFields = Utils.translateParam(context, request.getParameter("SlaMainFields")).trim();
				this.slaMainFields = (slaMainFields.equals("") ? null : slaMainFields);
			} else if (presentFields.contains("SlaMainFields")) {
				this.slaMainFields = null;
			}
		}
		
		{
			if (attributeNames.contains("SlaUrl")) {
				String slaUrl = Utils.translateParam(context, request.getParameter("SlaUrl")).trim();
				this.slaUrl = (slaUrl.equals("") ? null : slaUrl);
			} else if (presentFields.contains("SlaUrl")) {
				this.slaUrl = null;
			}
		}
		
		{
			// An empty input maps to the Integer.MIN_VALUE sentinel. Otherwise the Number from
			// formatNumberFromWeb is narrowed with intValue, so a parsed 2.9 is stored as 2.
			if (attributeNames.contains("SlaPriority")) {
				String slaPriority = Utils.translateParam(context, request.getParameter("SlaPriority")).trim();
				try {	this.slaPriority = (slaPriority.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, slaPriority).intValue()); }
				catch (ParseException pe) {
					throw new FrontlineException("Cannot parse slaPriority field value as a Number");
				}
			} else if (presentFields.contains("SlaPriority")) {
				// Clearing an int field means restoring the sentinel rather than setting zero.
				this.slaPriority = Integer.MIN_VALUE;
			}
		}
		
		{
			if (attributeNames.contains("SlaField1")) {
				String slaField1 = Utils.translateParam(context, request.getParameter("SlaField1")).trim();
				this.slaField1 = (slaField1.equals("") ? null : slaField1);
			} else if (presentFields.contains("SlaField1")) {
				this.slaField1 = null;
			}
		}
		
		{
			if (attributeNames.contains("SlaField2")) {
				String slaField2 = Utils.translateParam(context, request.getParameter("SlaField2")).trim();
				this.slaField2 = (slaField2.equals("") ? null : slaField2);
			} else if (presentFields.contains("SlaField2")) {
				this.slaField2 = null;
			}
		}
		
		{
			if (attributeNames.contains("SlaField3")) {
				String slaField3 = Utils.translateParam(context, request.getParameter("SlaField3")).trim();
				this.slaField3 = (slaField3.equals("") ? null : slaField3);
			} else if (presentFields.contains("SlaField3")) {
				this.slaField3 = null;
			}
		}
		
		{
			// The remaining text fields follow the plain string rule: trimmed, with an empty value
			// becoming null.
			if (attributeNames.contains("SlaMsgDelay")) {
				String slaMsgDelay = Utils.translateParam(context, request.getParameter("SlaMsgDelay")).trim();
				this.slaMsgDelay = (slaMsgDelay.equals("") ? null : slaMsgDelay);
			} else if (presentFields.contains("SlaMsgDelay")) {
				this.slaMsgDelay = null;
			}
		}
		
				
		{
			// The three alert messages are handled like the other text fields; each block reads
			// and clears only its own field.
			if (attributeNames.contains("SlaMsgFinalAlert")) {
				String slaMsgFinalAlert = Utils.translateParam(context, request.getParameter("SlaMsgFinalAlert")).trim();
				this.slaMsgFinalAlert = (slaMsgFinalAlert.equals("") ? null : slaMsgFinalAlert);
			} else if (presentFields.contains("SlaMsgFinalAlert")) {
				this.slaMsgFinalAlert = null;
			}
		}
		{
			if (attributeNames.contains("SlaMsgDelayAlert")) {
				String slaMsgDelayAlert = Utils.translateParam(context, request.getParameter("SlaMsgDelayAlert")).trim();
				this.slaMsgDelayAlert = (slaMsgDelayAlert.equals("") ? null : slaMsgDelayAlert);
			} else if (presentFields.contains("SlaMsgDelayAlert")) {
				this.slaMsgDelayAlert = null;
			}
		}
		{
			if (attributeNames.contains("SlaMsgOverAlert")) {
				String slaMsgOverAlert = Utils.translateParam(context, request.getParameter("SlaMsgOverAlert")).trim();
				this.slaMsgOverAlert = (slaMsgOverAlert.equals("") ? null : slaMsgOverAlert);
			} else if (presentFields.contains("SlaMsgOverAlert")) {
				this.slaMsgOverAlert = null;
			}
		}
	}

	/**
	 * Reads each column by name. Strings are trimmed with null kept as null, and the three
	 * multivalued fields are fetched with one dbGetMultival call each, all using the data
	 * dictionary obtained once at the start.
	 */
	@Override
	public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
		DataDictionary dico = getContext().getDataDictionary();
		
		// A blank column trims to "", which is stored as is; the getters later turn it into null
		// and throw.
		slaID = rs.getString("SlaID");
		slaID = (slaID == null ? null : slaID.trim());
		
		slaCreID = rs.getString("SlaCreID");
		slaCreID = (slaCreID == null ? null : slaCreID.trim());
		
		slaModID = rs.getString("SlaModID");
		slaModID = (slaModID == null ? null : slaModID.trim());
		
		// getTimestamp gives null for SQL NULL, which the date getters then report as unset.
		slaCrDt = rs.getTimestamp("SlaCrDt");
		
		slaUpd = rs.getTimestamp("SlaUpd");
		
		// getInt returns 0 for SQL NULL, so wasNull is the only way to tell a stored 0 from a
		// missing value; a missing value becomes the Integer.MIN_VALUE sentinel.
		slaMbm = rs.getInt("SlaMbm");
		if (rs.wasNull()) { this.slaMbm = Integer.MIN_VALUE; }
		
		slaMbs = rs.getInt("SlaMbs");
		if (rs.wasNull()) { this.slaMbs = Integer.MIN_VALUE; }
		
		slaCode = rs.getString("SlaCode");
		slaCode = (slaCode == null ? null : slaCode.trim());
		
		slaLabel = rs.getString("SlaLabel");
		slaLabel = (slaLabel == null ? null : slaLabel.trim());
		
		slaSssID = rs.getString("SlaSssID");
		slaSssID = (slaSssID == null ? null : slaSssID.trim());
		
		slaObjID = rs.getString("SlaObjID");
		slaObjID = (slaObjID == null ? null : slaObjID.trim());
		
		// The key passed is the raw SlaID column value, not the trimmed slaID field. Columns read
		// before this point already hold their new values if the lookup fails.
		try {
			slaFldID = dbGetMultival(dico.getFieldByName("SlaFldID"), rs.getString("SlaID"));
		} catch(FrontlineException ex) {
			// Any other exception, including an SQLException from the getString inside this try,
			// is wrapped as a FrontlineException carrying the class name. For the three
			// multivalued fields a caller therefore sees a FrontlineException rather than an
			// SQLException.
			throw new FrontlineException("[SLABean.populateFromRS()] unable to retrieve multival value for field SlaFldID ("+ex.getMessage()+")");
		} catch(Exception ex) {
			throw new FrontlineException("[SLABean.populateFromRS()] unknown exception on retrieving field SlaFldID ("+ex.getClass().getName()+" : "+ex.getMessage()+")");
		}
		
		slaTzoID = rs.getString("SlaTzoID");
		slaTzoID = (slaTzoID == null ? null : slaTzoID.trim());
		
		try {
			// Same lookup and wrapping as SlaFldID, for the SlaJouID field.
			slaJouID = dbGetMultival(dico.getFieldByName("SlaJouID"), rs.getString("SlaID"));
		} catch(FrontlineException ex) {
			throw new FrontlineException("[SLABean.populateFromRS()] unable to retrieve multival value for field SlaJouID ("+ex.getMessage()+")");
		} catch(Exception ex) {
			throw new FrontlineException("[SLABean.populateFromRS()] unknown exception on retrieving field SlaJouID ("+ex.getClass().getName()+" : "+ex.getMessage()+")");
		}
		
		slaBeginHour = rs.getTimestamp("SlaBeginHour");
		
		slaEndHour = rs.getTimestamp("SlaEndHour");
		
		slaMsgAlarm = rs.getString("SlaMsgAlarm");
		slaMsgAlarm = (slaMsgAlarm == null ? null : slaMsgAlarm.trim());
		
		try {
			// Same lookup and wrapping again; the element type comes from dbGetMultival, not from
			// formatDateFromWeb as on the request path.
			slaHolidays = dbGetMultival(dico.getFieldByName("SlaHolidays"), rs.getString("SlaID"));
		} catch(FrontlineException ex) {
			throw new FrontlineException("[SLABean.populateFromRS()] unable to retrieve multival value for field SlaHolidays ("+ex.getMessage()+")");
		} catch(Exception ex) {
			throw new FrontlineException("[SLABean.populateFromRS()] unknown exception on retrieving field SlaHolidays ("+ex.getClass().getName()+" : "+ex.getMessage()+")");
		}
		
		slaMsgOver = rs.getString("SlaMsgOver");
		slaMsgOver = (slaMsgOver == null ? null : slaMsgOver.trim());
		
		slaMainFields = rs.getString("SlaMainFields");
		slaMainFields = (slaMainFields == null ? null : slaMainFields.trim());
		
		slaUrl = rs.getString("SlaUrl");
		slaUrl = (slaUrl == null ? null : slaUrl.trim());
		
		// SlaPriority uses the same wasNull-to-sentinel mapping as SlaMbm and SlaMbs.
		slaPriority = rs.getInt("SlaPriority");
		if (rs.wasNull()) { this.slaPriority = Integer.MIN_VALUE; }
		
		slaField1 = rs.getString("SlaField1");
		slaField1 = (slaField1 == null ? null : slaField1.trim());
		
		slaField2 = rs.getString("SlaField2");
		slaField2 = (slaField2 == null ? null : slaField2.trim());
		
		slaField3 = rs.getString("SlaField3");
		slaField3 = (slaField3 == null ? null : slaField3.trim());
		
		slaMsgDelay = rs.getString("SlaMsgDelay");
		slaMsgDelay = (slaMsgDelay == null ? null : slaMsgDelay.trim());
		
		// The three alert columns are read last, with the same trim-or-null rule as the other
		// strings.
		slaMsgFinalAlert = rs.getString("SlaMsgFinalAlert");
		slaMsgFinalAlert = (slaMsgFinalAlert == null ? null : slaMsgFinalAlert.trim());
		slaMsgDelayAlert = rs.getString("SlaMsgDelayAlert");
		slaMsgDelayAlert = (slaMsgDelayAlert == null ? null : slaMsgDelayAlert.trim());
		slaMsgOverAlert = rs.getString("SlaMsgOverAlert");
		slaMsgOverAlert = (slaMsgOverAlert == null ? null : slaMsgOverAlert.trim());		
	}
	
	/**
	 * Appends one column name and one value per scalar field in lockstep, so index k of both
	 * Vectors refers to the same column. SlaID, SlaCreID, SlaModID, SlaCrDt, SlaUpd and the three
	 * Vector fields are not appended.
	 */
	@Override
	protected void saveStandards(Vector columnNames, Vector columnValues)
	throws FrontlineException
	{
		getContext().getDataDictionary();
		
		// Each name is added together with its value; moving one without the other would shift
		// every later value onto the wrong column.
		columnNames.addElement("SlaMbm");
		// Unset ints become the literal text "null", and others are unquoted decimals: slaMbm 5
		// gives "5", while the sentinel gives "null".
		if (this.slaMbm == Integer.MIN_VALUE) { columnValues.addElement("null"); } else { columnValues.addElement(String.valueOf(this.slaMbm)); }
		
		columnNames.addElement("SlaMbs");
		if (this.slaMbs == Integer.MIN_VALUE) { columnValues.addElement("null"); } else { columnValues.addElement(String.valueOf(this.slaMbs)); }
		
		columnNames.addElement("SlaCode");
		// A null string becomes the literal "null", and any other string goes through
		// Utils.formatToSQL with the bean's context.
		if (this.slaCode == null) { columnValues.addElement("null"); }	else { columnValues.addElement(Utils.formatToSQL(context, this.slaCode)); }
		
		columnNames.addElement("SlaLabel");
		if (this.slaLabel == null) { columnValues.addElement("null"); }	else { columnValues.addElement(Utils.formatToSQL(context, this.slaLabel)); }
		
		columnNames.addElement("SlaSssID");
		if (this.slaSssID == null) { columnValues.addElement("null"); }	else { columnValues.addElement(Utils.formatToSQL(context, this.slaSssID)); }
		
		columnNames.addElement("SlaObjID");
		if (this.slaObjID == null) { columnValues.addElement("null"); }	else { columnValues.addElement(Utils.formatToSQL(context, this.slaObjID)); }
		
		columnNames.addElement("SlaTzoID");
		if (this.slaTzoID == null) { columnValues.addElement("null"); }	else { columnValues.addElement(Utils.formatToSQL(context, this.slaTzoID)); }
		
		columnNames.addElement("SlaBeginHour");
		// Dates also go through formatToSQL, so the SQL form of a time of day is decided there.
		if (this.slaBeginHour == null) { columnValues.addElement("null"); }	else { columnValues.addElement(Utils.formatToSQL(context, this.slaBeginHour)); }
		
		columnNames.addElement("SlaEndHour");
		if (this.slaEndHour == null) { columnValues.addElement("null"); }	else { columnValues.addElement(Utils.formatToSQL(context, this.slaEndHour)); }
		
		columnNames.addElement("SlaMsgAlarm");
		if (this.slaMsgAlarm == null) { columnValues.addElement("null"); }	else { columnValues.addElement(Utils.formatToSQL(context, this.slaMsgAlarm)); }
		
		columnNames.addElement("SlaMsgOver");
		if (this.slaMsgOver == null) { columnValues.addElement("null"); }	else { columnValues.addElement(Utils.formatToSQL(context, this.slaMsgOver)); }
		
		columnNames.addElement("SlaMainFields");
		if (this.slaMainFields == null) { columnValues.addElement("null"); }	else { columnValues.addElement(Utils.formatToSQL(context, this.slaMainFields)); }
		
		columnNames.addElement("SlaUrl");
		if (this.slaUrl == null) { columnValues.addElement("null"); }	else { columnValues.addElement(Utils.formatToSQL(context, this.slaUrl)); }
		
		columnNames.addElement("SlaPriority");
		// slaPriority is written like the other ints: its sentinel becomes "null".
		if (this.slaPriority == Integer.MIN_VALUE) { columnValues.addElement("null"); } else { columnValues.addElement(String.valueOf(this.slaPriority)); }
		
		columnNames.addElement("SlaField1");
		if (this.slaField1 == null) { columnValues.addElement("null"); }	else { columnValues.addElement(Utils.formatToSQL(context, this.slaField1)); }
		
		columnNames.addElement("SlaField2");
		if (this.slaField2 == null) { columnValues.addElement("null"); }	else { columnValues.addElement(Utils.formatToSQL(context, this.slaField2)); }
		
		columnNames.addElement("SlaField3");
		if (this.slaField3 == null) { columnValues.addElement("null"); }	else { columnValues.addElement(Utils.formatToSQL(context, this.slaField3)); }
		
		columnNames.addElement("SlaMsgDelay");
		// The four message columns end the list and follow the same null-or-formatToSQL rule.
		if (this.slaMsgDelay == null) { columnValues.addElement("null"); } else { columnValues.addElement(Utils.formatToSQL(context, this.slaMsgDelay)); }

		columnNames.addElement("SlaMsgFinalAlert");
		if (this.slaMsgFinalAlert == null) { columnValues.addElement("null"); } else { columnValues.addElement(Utils.formatToSQL(context, this.slaMsgFinalAlert)); }
		columnNames.addElement("SlaMsgDelayAlert");
		if (this.slaMsgDelayAlert == null) { columnValues.addElement("null"); } else { columnValues.addElement(Utils.formatToSQL(context, this.slaMsgDelayAlert)); }
		columnNames.addElement("SlaMsgOverAlert");
		if (this.slaMsgOverAlert == null) { columnValues.addElement("null"); } else { columnValues.addElement(Utils.formatToSQL(context, this.slaMsgOverAlert)); }
	}


	/* GETTERS AND SETTERS */

	public void setSlaID(String s) {
		// A whitespace-only or null input is stored as null and anything else is trimmed, so " 42
		// " becomes "42" and "   " becomes null. The other string setters apply the same rule to
		// their own fields.
		if (s == null || "".equals(s.trim())) { this.slaID = null; }
		else { this.slaID = s.trim(); } 
	}
	public String getSlaID() throws FieldNotInitializedException {
		// The "" check catches a blank value that arrived from the row reader; the field is reset
		// to null before FieldNotInitializedException is thrown, so the bean never keeps "" after
		// this call.
		if (this.slaID == null || "".equals(this.slaID)) { this.slaID = null; throw new FieldNotInitializedException("SlaID"); }
		else { return this.slaID; }
	}
	/**
	 * setID and getID are the BasicBean-facing aliases of setSlaID and getSlaID and apply the same
	 * trim and empty rules to slaID.
	 */
	@Override
	public void setID(String s) {
		if (s == null || "".equals(s.trim())) { this.slaID = null; }
		else { this.slaID = s.trim(); } 
	}
	@Override
	public String getID() throws FieldNotInitializedException {
		if (this.slaID == null || "".equals(this.slaID)) { this.slaID = null; throw new FieldNotInitializedException("SlaID"); }
		else { return this.slaID; }
	}
	public void setSlaCreID(String s) {
		if (s == null || "".equals(s.trim())) { this.slaCreID = null; }
		else { this.slaCreID = s.trim(); } 
	}
	public String getSlaCreID() throws FieldNotInitializedException {
		if (this.slaCreID == null || "".equals(this.slaCreID)) { this.slaCreID = null; throw new FieldNotInitializedException("SlaCreID"); }
		else { return this.slaCreID; }
	}
	/**
	 * Protected alias of setSlaCreID; getCreID and the modifier pair below mirror it.
	 */
	@Override
	protected void setCreID(String s) {
		if (s == null || "".equals(s.trim())) { this.slaCreID = null; }
		else { this.slaCreID = s.trim(); } 
	}
	@Override
	public String getCreID() throws FieldNotInitializedException {
		if (this.slaCreID == null || "".equals(this.slaCreID)) { this.slaCreID = null; throw new FieldNotInitializedException("SlaCreID"); }
		else { return this.slaCreID; }
	}
	public void setSlaModID(String s) {
		if (s == null || "".equals(s.trim())) { this.slaModID = null; }
		else { this.slaModID = s.trim(); } 
	}
	public String getSlaModID() throws FieldNotInitializedException {
		if (this.slaModID == null || "".equals(this.slaModID)) { this.slaModID = null; throw new FieldNotInitializedException("SlaModID"); }
		else { return this.slaModID; }
	}
	@Override
	protected void setModID(String s) {
		if (s == null || "".equals(s.trim())) { this.slaModID = null; }
		else { this.slaModID = s.trim(); } 
	}
	@Override
	public String getModID() throws FieldNotInitializedException {
		if (this.slaModID == null || "".equals(this.slaModID)) { this.slaModID = null; throw new FieldNotInitializedException("SlaModID"); }
		else { return this.slaModID; }
	}
	/**
	 * Date setters store the given reference as is, including null, and the getters throw when it
	 * is null.
	 */
	public void setSlaCrDt(java.util.Date d) {
		this.slaCrDt = d;
	}
	public java.util.Date getSlaCrDt() throws FieldNotInitializedException {
		if (this.slaCrDt != null) { return this.slaCrDt; } else { throw new FieldNotInitializedException("SlaCrDt"); }
	}
	@Override
	protected void setCrDt(java.util.Date d) {
		this.slaCrDt = d;
	}
	@Override
	public java.util.Date getCrDt() throws FieldNotInitializedException {
		if (this.slaCrDt != null) { return this.slaCrDt; } else { throw new FieldNotInitializedException("SlaCrDt"); }
	}
	public void setSlaUpd(java.util.Date d) {
		this.slaUpd = d;
	}
	public java.util.Date getSlaUpd() throws FieldNotInitializedException {
		if (this.slaUpd != null) { return this.slaUpd; } else { throw new FieldNotInitializedException("SlaUpd"); }
	}
	@Override
	protected void setUpd(java.util.Date d) {
		this.slaUpd = d;
	}
	@Override
	public java.util.Date getUpd() throws FieldNotInitializedException {
		if (this.slaUpd != null) { return this.slaUpd; } else { throw new FieldNotInitializedException("SlaUpd"); }
	}
	/**
	 * No check is made here, so passing Integer.MIN_VALUE marks the field unset.
	 */
	public void setSlaMbm(int b) {
		this.slaMbm = b;
	}
	public int getSlaMbm() throws FieldNotInitializedException {
		if (this.slaMbm != Integer.MIN_VALUE) { return this.slaMbm; } else { throw new FieldNotInitializedException("SlaMbm"); }
	}
	/**
	 * setMbm and getMbm, like setMbs and getMbs, are aliases that share the same field as their
	 * SlaMbm and SlaMbs counterparts.
	 */
	protected void setMbm(int b) {
		this.slaMbm = b;
	}
	public int getMbm() throws FieldNotInitializedException {
		if (this.slaMbm != Integer.MIN_VALUE) { return this.slaMbm; } else { throw new FieldNotInitializedException("SlaMbm"); }
	}
	public void setSlaMbs(int b) {
		this.slaMbs = b;
	}
	public int getSlaMbs() throws FieldNotInitializedException {
		if (this.slaMbs != Integer.MIN_VALUE) { return this.slaMbs; } else { throw new FieldNotInitializedException("SlaMbs"); }
	}
	protected void setMbs(int b) {
		this.slaMbs = b;
	}
	public int getMbs() throws FieldNotInitializedException {
		if (this.slaMbs != Integer.MIN_VALUE) { return this.slaMbs; } else { throw new FieldNotInitializedException("SlaMbs"); }
	}
	public void setSlaCode(String s) {
		if (s == null || "".equals(s.trim())) { this.slaCode = null; }
		else { this.slaCode = s.trim(); } 
	}
	public String getSlaCode() throws FieldNotInitializedException {
		if (this.slaCode == null || "".equals(this.slaCode)) { this.slaCode = null; throw new FieldNotInitializedException("SlaCode"); }
		else { return this.slaCode; }
	}
	public void setSlaLabel(String s) {
		if (s == null || "".equals(s.trim())) { this.slaLabel = null; }
		else { this.slaLabel = s.trim(); } 
	}
	public String getSlaLabel() throws FieldNotInitializedException {
		if (this.slaLabel == null || "".equals(this.slaLabel)) { this.slaLabel = null; throw new FieldNotInitializedException("SlaLabel"); }
		else { return this.slaLabel; }
	}
	public void setSlaSssID(String s) {
		if (s == null || "".equals(s.trim())) { this.slaSssID = null; }
		else { this.slaSssID = s.trim(); } 
	}
	public String getSlaSssID() throws FieldNotInitializedException {
		if (this.slaSssID == null || "".equals(this.slaSssID)) { this.slaSssID = null; throw new FieldNotInitializedException("SlaSssID"); }
		else { return this.slaSssID; }
	}
	public void setSlaObjID(String s) {
		if (s == null || "".equals(s.trim())) { this.slaObjID = null; }
		else { this.slaObjID = s.trim(); } 
	}
	public String getSlaObjID() throws FieldNotInitializedException {
		if (this.slaObjID == null || "".equals(this.slaObjID)) { this.slaObjID = null; throw new FieldNotInitializedException("SlaObjID"); }
		else { return this.slaObjID; }
	}
	/**
	 * Copies the non-empty elements into a new Vector, so the caller's Vector is not kept. Each
	 * element is cast to String, so a non-String element throws ClassCastException. Elements are
	 * not trimmed: [ "A", "", null, "B" ] becomes [ "A", "B" ], and [ "", null ] becomes null.
	 */
	public void setSlaFldID(Vector v) {
		if (v == null) { this.slaFldID = null; }
		else {
			Vector values = new Vector();
			for (int i = 0; i < v.size(); i++) {
				String strValue = (String)v.elementAt(i);	
				if (strValue != null && !"".equals(strValue)) { values.addElement(v.elementAt(i)); }
			}
			
			if (values.size() > 0) { this.slaFldID = values; }
			else { this.slaFldID = null; }
		}
	}
	/**
	 * An empty Vector is reset to null before the throw; setSlaJouID and getSlaJouID below follow
	 * the same rules.
	 */
	public Vector getSlaFldID() throws FieldNotInitializedException {
		if (this.slaFldID != null && this.slaFldID.size() > 0) { return this.slaFldID; }
		else { this.slaFldID = null; throw new FieldNotInitializedException("SlaFldID"); }
	}
	public void setSlaTzoID(String s) {
		if (s == null || "".equals(s.trim())) { this.slaTzoID = null; }
		else { this.slaTzoID = s.trim(); } 
	}
	public String getSlaTzoID() throws FieldNotInitializedException {
		if (this.slaTzoID == null || "".equals(this.slaTzoID)) { this.slaTzoID = null; throw new FieldNotInitializedException("SlaTzoID"); }
		else { return this.slaTzoID; }
	}
	public void setSlaJouID(Vector v) {
		if (v == null) { this.slaJouID = null; }
		else {
			Vector values = new Vector();
			for (int i = 0; i < v.size(); i++) {
				String strValue = (String)v.elementAt(i);	
				if (strValue != null && !"".equals(strValue)) { values.addElement(v.elementAt(i)); }
			}
			
			if (values.size() > 0) { this.slaJouID = values; }
			else { this.slaJouID = null; }
		}
	}
	public Vector getSlaJouID() throws FieldNotInitializedException {
		if (this.slaJouID != null && this.slaJouID.size() > 0) { return this.slaJouID; }
		else { this.slaJouID = null; throw new FieldNotInitializedException("SlaJouID"); }
	}
	public void setSlaBeginHour(java.util.Date d) {
		this.slaBeginHour = d;
	}
	public java.util.Date getSlaBeginHour() throws FieldNotInitializedException {
		if (this.slaBeginHour != null) { return this.slaBeginHour; } else { throw new FieldNotInitializedException("SlaBeginHour"); }
	}
	public void setSlaEndHour(java.util.Date d) {
		this.slaEndHour = d;
	}
	public java.util.Date getSlaEndHour() throws FieldNotInitializedException {
		if (this.slaEndHour != null) { return this.slaEndHour; } else { throw new FieldNotInitializedException("SlaEndHour"); }
	}
	public void setSlaMsgAlarm(String s) {
		if (s == null || "".equals(s.trim())) { this.slaMsgAlarm = null; }
		else { this.slaMsgAlarm = s.trim(); } 
	}
	public String getSlaMsgAlarm() throws FieldNotInitializedException {
		if (this.slaMsgAlarm == null || "".equals(this.slaMsgAlarm)) { this.slaMsgAlarm = null; throw new FieldNotInitializedException("SlaMsgAlarm"); }
		else { return this.slaMsgAlarm; }
	}
	/**
	 * Only null elements are dropped and there is no cast, so Date elements pass through; an empty
	 * String, unlike in setSlaFldID, would be kept.
	 */
	public void setSlaHolidays(Vector v) {
		if (v == null) { this.slaHolidays = null; }
		else {
			Vector values = new Vector();
			for (int i = 0; i < v.size(); i++) {
				if (v.elementAt(i) != null) { values.addElement(v.elementAt(i)); }
			}
			
			if (values.size() > 0) { this.slaHolidays = values; }
			else { this.slaHolidays = null; }
		}
	}
	/**
	 * Throws for both null and an empty Vector, and resets an empty Vector to null first.
	 */
	public Vector getSlaHolidays() throws FieldNotInitializedException {
		if (this.slaHolidays != null && this.slaHolidays.size() > 0) { return this.slaHolidays; }
		else { this.slaHolidays = null; throw new FieldNotInitializedException("SlaHolidays"); }
	}
	public void setSlaMsgOver(String s) {
		if (s == null || "".equals(s.trim())) { this.slaMsgOver = null; }
		else { this.slaMsgOver = s.trim(); } 
	}
	public String getSlaMsgOver() throws FieldNotInitializedException {
		if (this.slaMsgOver == null || "".equals(this.slaMsgOver)) { this.slaMsgOver = null; throw new FieldNotInitializedException("SlaMsgOver"); }
		else { return this.slaMsgOver; }
	}
	public void setSlaMainFields(String s) {
		if (s == null || "".equals(s.trim())) { this.slaMainFields = null; }
		else { this.slaMainFields = s.trim(); } 
	}
	public String getSlaMainFields() throws FieldNotInitializedException {
		if (this.slaMainFields == null || "".equals(this.slaMainFields)) { this.slaMainFields = null; throw new FieldNotInitializedException("SlaMainFields"); }
		else { return this.slaMainFields; }
	}
	public void setSlaUrl(String s) {
		if (s == null || "".equals(s.trim())) { this.slaUrl = null; }
		else { this.slaUrl = s.trim(); } 
	}
	public String getSlaUrl() throws FieldNotInitializedException {
		if (this.slaUrl == null || "".equals(this.slaUrl)) { this.slaUrl = null; throw new FieldNotInitializedException("SlaUrl"); }
		else { return this.slaUrl; }
	}
	/**
	 * Stores the value unchecked; Integer.MIN_VALUE leaves the priority unset for getSlaPriority
	 * and saveStandards.
	 */
	public void setSlaPriority(int i) {
		slaPriority = i;
	}
	public int getSlaPriority() throws FieldNotInitializedException {
		if (slaPriority != Integer.MIN_VALUE) return slaPriority;
		else throw new FieldNotInitializedException("SlaPriority");
	}
	public void setSlaField1(String s) {
		if (s == null || "".equals(s.trim())) { this.slaField1 = null; }
		else { this.slaField1 = s.trim(); } 
	}
	public String getSlaField1() throws FieldNotInitializedException {
		if (this.slaField1 == null || "".equals(this.slaField1)) { this.slaField1 = null; throw new FieldNotInitializedException("SlaField1"); }
		else { return this.slaField1; }
	}
	public void setSlaField2(String s) {
		if (s == null || "".equals(s.trim())) { this.slaField2 = null; }
		else { this.slaField2 = s.trim(); } 
	}
	public String getSlaField2() throws FieldNotInitializedException {
		if (this.slaField2 == null || "".equals(this.slaField2)) { this.slaField2 = null; throw new FieldNotInitializedException("SlaField2"); }
		else { return this.slaField2; }
	}
	public void setSlaField3(String s) {
		if (s == null || "".equals(s.trim())) { this.slaField3 = null; }
		else { this.slaField3 = s.trim(); } 
	}
	public String getSlaField3() throws FieldNotInitializedException {
		if (this.slaField3 == null || "".equals(this.slaField3)) { this.slaField3 = null; throw new FieldNotInitializedException("SlaField3"); }
		else { return this.slaField3; }
	}
	/**
	 * Same trim-or-null rule as the other string setters, applied to slaMsgDelay.
	 */
	public void setSlaMsgDelay(String s)
	{
		if (s == null || "".equals(s.trim())) 	{ slaMsgDelay = null; }
		else														{ slaMsgDelay = s.trim(); } 
	}
	public String getSlaMsgDelay() throws FieldNotInitializedException 
	{
		if (this.slaMsgDelay == null || "".equals(this.slaMsgDelay)) { this.slaMsgDelay = null; throw new FieldNotInitializedException("SlaMsgDelay"); }
			else { return this.slaMsgDelay; }
	}
	public void setSlaMsgFinalAlert(String s) {
		if (s == null || "".equals(s.trim())) { this.slaMsgFinalAlert = null; }
		else { this.slaMsgFinalAlert = s.trim(); } 
	}
	public String getSlaMsgFinalAlert() throws FieldNotInitializedException {
		if (this.slaMsgFinalAlert == null || "".equals(this.slaMsgFinalAlert)) { this.slaMsgFinalAlert = null; throw new FieldNotInitializedException("SlaMsgFinalAlert"); }
		else { return this.slaMsgFinalAlert; }
	}
	public void setSlaMsgDelayAlert(String s) {
		if (s == null || "".equals(s.trim())) { this.slaMsgDelayAlert = null; }
		else { this.slaMsgDelayAlert = s.trim(); } 
	}
	public String getSlaMsgDelayAlert() throws FieldNotInitializedException {
		if (this.slaMsgDelayAlert == null || "".equals(this.slaMsgDelayAlert)) { this.slaMsgDelayAlert = null; throw new FieldNotInitializedException("SlaMsgDelayAlert"); }
		else { return this.slaMsgDelayAlert; }
	}
	public void setSlaMsgOverAlert(String s) {
		if (s == null || "".equals(s.trim())) { this.slaMsgOverAlert = null; }
		else { this.slaMsgOverAlert = s.trim(); } 
	}
	public String getSlaMsgOverAlert() throws FieldNotInitializedException {
		if (this.slaMsgOverAlert == null || "".equals(this.slaMsgOverAlert)) { this.slaMsgOverAlert = null; throw new FieldNotInitializedException("SlaMsgOverAlert"); }
		else { return this.slaMsgOverAlert; }
	}
	
	/**
	 * Returns display text for the object referenced by slaObjID and never throws: "" when no id
	 * is set, otherwise the first non-empty result of the session message for the object's display
	 * label, getObjDisplay, or getObjSql, and "" if all of them fail.
	 */
	public String getObjectName()
	{
		if (slaObjID == null) {
			return "";
		} else {
			// Uses the context field directly, so a bean built without a context reaches here with
			// whatever context holds.
			DataDictionary dico = context.getDataDictionary();
	    	try {
	    		ObjectsBean obj = dico.getTable("id", slaObjID);
	    		String label = null;
	    		// The message lookup runs only when a session is set, and its FrontlineException
	    		// is swallowed so the fallbacks below still run.
	    		if (session != null) {
	    			try {
	    				label = Utils.getMessage(session, obj.getObjDisplayLabel(), "");
	    			} catch (FrontlineException fe) {
	    		    	// pas de message (on prendra donc la valeur de l'objet).
	    			}
	    		}
	    		// A null or empty label triggers the fallbacks: getObjDisplay first, then
	    		// getObjSql when the display is not initialized, then "".
	    		if (label == null || "".equals(label)) {
	    			try {
	    				label = obj.getObjDisplay();
	    			} catch (FieldNotInitializedException fnie) {
	    				try {
	    					label = obj.getObjSql();
	    				} catch (FieldNotInitializedException fnie2) {
	    					label = "";
	    				}				
	    			}
	    		}
	    		return label;
	    	} catch (FrontlineException e) {
	    		// A failed table lookup is logged and gives "", the same result as an unset
	    		// slaObjID, so callers cannot tell the two cases apart by the return value.
	    		logger.error("STACK TRACE",e);
	    		return "";
	    	}			
		}
	}
}
