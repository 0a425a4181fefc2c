/*
 * Holds one row of the Paragraph table as a bean made of ten string fields, two dates and three
 * ints, where a string or date counts as unset when null and an int when it equals
 * Integer.MIN_VALUE. Data comes in by three paths: populateStandardsFromRS copies a database row,
 * populateStandardsFromRequest copies posted form parameters, and the setters copy single values.
 * Every string path trims, but only the request and setter paths turn blanks into null. Getters
 * return a value or throw FieldNotInitializedException when it is unset, and saveStandards turns
 * ten fields into paired column-name and SQL-value lists. The static list and listSummary
 * overloads only add defaults and the table name before calling the inherited versions.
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

public class ParagraphBean extends BasicBean implements FrontlineLoadable
{
	/**
	 * Used only by the two ResultSet constructors, which log the SQL state and vendor code before
	 * wrapping the error.
	 */
	private static final Log logger = LogFactory.getLog(ParagraphBean.class);

	/**
	 * Unset strings are null. The setters and request parsing never store an empty string, but
	 * populateStandardsFromRS can, and the getters turn such an empty value back into null before
	 * throwing.
	 */
	private String parID = null;
	private String parTitle = null;
	private String parCode = null;
	private String parStyle = null;
	private String parParent = null;
	private String parAttID = null;
	private String parAttFileName = null;
	private String parBody = null;
	/**
	 * Integer.MIN_VALUE marks an unset int because an int cannot hold null, and parMbm and parMbs
	 * use the same marker. saveStandards writes it as SQL null, so a real value of
	 * Integer.MIN_VALUE cannot be stored.
	 */
	private int parOrder = Integer.MIN_VALUE;
	private String parCreID = null;
	private String parModID = null;
	/**
	 * Dates have no blank form, so null alone means unset.
	 */
	private Date parCrDt = null;
	private Date parUpd = null;
	private int parMbm = Integer.MIN_VALUE;
	private int parMbs = Integer.MIN_VALUE;


	/**
	 * Every field keeps its unset marker, and no context or session is assigned here.
	 */
	public ParagraphBean() throws FrontlineException
	{
		super();
		SQL_TABLE_NAME = "Paragraph";
	}


	/**
	 * The context kept here is the one later passed to Utils.translateParam and Utils.formatToSQL
	 * by the request and save paths.
	 */
	public ParagraphBean(FlContext context) throws FrontlineException
	{
		super();
		SQL_TABLE_NAME = "Paragraph";
		this.context = context;
	}


	/**
	 * The table name and context are assigned before populateFromID runs, so the load sees both. A
	 * FrontlineException from the load is rethrown with the id and the first message folded into
	 * the new text, while an AccessDeniedException passes through unchanged.
	 */
	public ParagraphBean(String id, FlContext context) throws FrontlineException,
		AccessDeniedException
	{
		SQL_TABLE_NAME = "Paragraph";
		this.context = context;
		try
		{
			populateFromID(id);
		}
		catch (FrontlineException e)
		{
			throw new FrontlineException("[ParagraphBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + e.getMessage() + ")");
		}
	}


	/**
	 * Works like the id-and-context constructor, except that the context comes from
	 * initializeContext(session). The session itself is also kept, and ParOrder parsing in
	 * populateStandardsFromRequest reads it.
	 */
	public ParagraphBean(String id, HttpSession session) throws FrontlineException,
		AccessDeniedException
	{
		SQL_TABLE_NAME = "Paragraph";
		this.session = session;
		initializeContext(session);
		try
		{
			populateFromID(id);
		}
		catch (FrontlineException e)
		{
			throw new FrontlineException("[ParagraphBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + e.getMessage() + ")");
		}
	}


	/**
	 * An SQLException while reading rs is logged and then rethrown as a FrontlineException, so no
	 * partly read bean is returned.
	 */
	public ParagraphBean(ResultSet rs, FlContext context) throws FrontlineException,
		AccessDeniedException
	{
		SQL_TABLE_NAME = "Paragraph";
		this.context = context;
		try
		{
			populateFromRS(rs);
		}
		catch (SQLException e)
		{
			logger.error("[ParagraphBean] SQLException : " + e.getMessage());
			logger.error("[ParagraphBean] SQLState : " + e.getSQLState());
			logger.error("[ParagraphBean] Vendor : " + e.getErrorCode());
			throw new FrontlineException("[ParagraphBean] unable to initialize bean from result set (" + e.getMessage() + ")");
		}
	}


	/**
	 * Works like the ResultSet-and-context constructor above, but the context is obtained through
	 * initializeContext(session) instead of being passed in.
	 */
	public ParagraphBean(ResultSet rs, HttpSession session) throws FrontlineException,
		AccessDeniedException
	{
		SQL_TABLE_NAME = "Paragraph";
		this.session = session;
		initializeContext(session);
		try
		{
			populateFromRS(rs);
		}
		catch (SQLException e)
		{
			logger.error("[ParagraphBean] SQLException : " + e.getMessage());
			logger.error("[ParagraphBean] SQLState : " + e.getSQLState());
			logger.error("[ParagraphBean] Vendor : " + e.getErrorCode());
			throw new FrontlineException("[ParagraphBean] unable to initialize bean from result set (" + e.getMessage() + ")");
		}
	}


	/**
	 * Keeping the session matters if this bean is later filled from a request, because ParOrder
	 * parsing passes it to Utils.formatNumberFromWeb.
	 */
	public ParagraphBean(HttpSession session) throws FrontlineException
	{
		super();
		SQL_TABLE_NAME = "Paragraph";
		this.session = session;
		initializeContext(session);
	}


	/**
	 * Reads the same field as getParCrDt. A null date throws instead of being returned.
	 */
	public Date getCrDt() throws FieldNotInitializedException
	{
		if (parCrDt != null)
			return parCrDt;
		else
			throw new FieldNotInitializedException("ParCrDt");
	}


	/**
	 * Null and empty both count as unset. The empty case is reset to null before throwing, so
	 * later reads see the plain unset form. Reads the same field as getParCreID.
	 */
	public String getCreID() throws FieldNotInitializedException
	{
		if (parCreID == null || "".equals(parCreID))
		{
			parCreID = null;
			throw new FieldNotInitializedException("ParCreID");
		}
		else
			return parCreID;
	}


	/**
	 * Reads the same field and follows the same rule as getParID, so callers can use either name.
	 */
	public String getID() throws FieldNotInitializedException
	{
		if (parID == null || "".equals(parID))
		{
			parID = null;
			throw new FieldNotInitializedException("ParID");
		}
		else
			return parID;
	}


	/**
	 * Only Integer.MIN_VALUE counts as unset, so a stored 0 is a real value and is returned. Reads
	 * the same field as getParMbm.
	 */
	public int getMbm() throws FieldNotInitializedException
	{
		if (parMbm != Integer.MIN_VALUE)
			return parMbm;
		else
			throw new FieldNotInitializedException("ParMbm");
	}


	public int getMbs() throws FieldNotInitializedException
	{
		if (parMbs != Integer.MIN_VALUE)
			return parMbs;
		else
			throw new FieldNotInitializedException("ParMbs");
	}


	public String getModID() throws FieldNotInitializedException
	{
		if (parModID == null || "".equals(parModID))
		{
			parModID = null;
			throw new FieldNotInitializedException("ParModID");
		}
		else
			return parModID;
	}


	public String getParAttFileName() throws FieldNotInitializedException
	{
		if (parAttFileName == null || "".equals(parAttFileName))
		{
			parAttFileName = null;
			throw new FieldNotInitializedException("ParAttFileName");
		}
		else
			return parAttFileName;
	}


	public String getParAttID() throws FieldNotInitializedException
	{
		if (parAttID == null || "".equals(parAttID))
		{
			parAttID = null;
			throw new FieldNotInitializedException("ParAttID");
		}
		else
			return parAttID;
	}


	/**
	 * An empty body is treated as unset and throws; it is never returned as an empty string.
	 */
	public String getParBody() throws FieldNotInitializedException
	{
		if (parBody == null || "".equals(parBody))
		{
			parBody = null;
			throw new FieldNotInitializedException("ParBody");
		}
		else
			return parBody;
	}


	public String getParCode() throws FieldNotInitializedException
	{
		if (parCode == null || "".equals(parCode))
		{
			parCode = null;
			throw new FieldNotInitializedException("ParCode");
		}
		else
			return parCode;
	}


	public Date getParCrDt() throws FieldNotInitializedException
	{
		if (parCrDt != null)
			return parCrDt;
		else
			throw new FieldNotInitializedException("ParCrDt");
	}


	public String getParCreID() throws FieldNotInitializedException
	{
		if (parCreID == null || "".equals(parCreID))
		{
			parCreID = null;
			throw new FieldNotInitializedException("ParCreID");
		}
		else
			return parCreID;
	}


	public String getParID() throws FieldNotInitializedException
	{
		if (parID == null || "".equals(parID))
		{
			parID = null;
			throw new FieldNotInitializedException("ParID");
		}
		else
			return parID;
	}


	public int getParMbm() throws FieldNotInitializedException
	{
		if (parMbm != Integer.MIN_VALUE)
			return parMbm;
		else
			throw new FieldNotInitializedException("ParMbm");
	}


	public int getParMbs() throws FieldNotInitializedException
	{
		if (parMbs != Integer.MIN_VALUE)
			return parMbs;
		else
			throw new FieldNotInitializedException("ParMbs");
	}


	public String getParModID() throws FieldNotInitializedException
	{
		if (parModID == null || "".equals(parModID))
		{
			parModID = null;
			throw new FieldNotInitializedException("ParModID");
		}
		else
			return parModID;
	}


	/**
	 * A row with SQL NULL in ParOrder arrives here as Integer.MIN_VALUE and throws, while an order
	 * of 0 is returned normally.
	 */
	public int getParOrder() throws FieldNotInitializedException
	{
		if (parOrder != Integer.MIN_VALUE)
			return parOrder;
		else
			throw new FieldNotInitializedException("ParOrder");
	}


	public String getParParent() throws FieldNotInitializedException
	{
		if (parParent == null || "".equals(parParent))
		{
			parParent = null;
			throw new FieldNotInitializedException("ParParent");
		}
		else
			return parParent;
	}


	public String getParStyle() throws FieldNotInitializedException
	{
		if (parStyle == null || "".equals(parStyle))
		{
			parStyle = null;
			throw new FieldNotInitializedException("ParStyle");
		}
		else
			return parStyle;
	}


	public String getParTitle() throws FieldNotInitializedException
	{
		if (parTitle == null || "".equals(parTitle))
		{
			parTitle = null;
			throw new FieldNotInitializedException("ParTitle");
		}
		else
			return parTitle;
	}


	public Date getParUpd() throws FieldNotInitializedException
	{
		if (parUpd != null)
			return parUpd;
		else
			throw new FieldNotInitializedException("ParUpd");
	}


	/**
	 * Alias of getParUpd, reading the same field with the same rule.
	 */
	public Date getUpd() throws FieldNotInitializedException
	{
		if (parUpd != null)
			return parUpd;
		else
			throw new FieldNotInitializedException("ParUpd");
	}


	/**
	 * Each list overload supplies the fixed table name and defaults for what it leaves out: null
	 * query and orderBy, 0 for beginIndex and nbEntry, and false for andThenOr. It then calls the
	 * inherited seven-argument list. The (String[][]) cast gives the bare null a type, so the call
	 * binds to the overload that takes a query array.
	 */
	public static Vector list(FlContext context) throws SyntaxException,
		FrontlineException
	{
		return list(context, "Paragraph", (String[][])null, null, 0, 0, false);
	}


	public static Vector list(FlContext context, String query[][]) throws SyntaxException,
		FrontlineException
	{
		return list(context, "Paragraph", query, null, 0, 0, false);
	}


	public static Vector list(FlContext context, String query[][], String orderBy[]) throws SyntaxException,
		FrontlineException
	{
		return list(context, "Paragraph", query, orderBy, 0, 0, false);
	}


	public static Vector list(FlContext context, String query[][], String orderBy[], int beginIndex, int nbEntry) throws SyntaxException,
		FrontlineException
	{
		return list(context, "Paragraph", query, orderBy, beginIndex, nbEntry, false);
	}


	/**
	 * The only context overload that passes every argument through without defaults.
	 */
	public static Vector list(FlContext context, String query[][], String orderBy[], int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException,
		FrontlineException
	{
		return list(context, "Paragraph", query, orderBy, beginIndex, nbEntry, andThenOr);
	}


	public static Vector list(FlContext context, String query[][], String orderBy[], boolean andThenOr) throws SyntaxException,
		FrontlineException
	{
		return list(context, "Paragraph", query, orderBy, 0, 0, andThenOr);
	}


	public static Vector list(FlContext context, String query[][], int beginIndex, int nbEntry) throws SyntaxException,
		FrontlineException
	{
		return list(context, "Paragraph", query, null, beginIndex, nbEntry, false);
	}


	public static Vector list(FlContext context, String query[][], int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException,
		FrontlineException
	{
		return list(context, "Paragraph", query, null, beginIndex, nbEntry, andThenOr);
	}


	public static Vector list(FlContext context, String query[][], boolean andThenOr) throws SyntaxException,
		FrontlineException
	{
		return list(context, "Paragraph", query, null, 0, 0, andThenOr);
	}


	public static Vector list(FlContext context, String orderBy[]) throws SyntaxException,
		FrontlineException
	{
		return list(context, "Paragraph", (String[][])null, orderBy, 0, 0, false);
	}


	public static Vector list(FlContext context, String orderBy[], int beginIndex, int nbEntry) throws SyntaxException,
		FrontlineException
	{
		return list(context, "Paragraph", (String[][])null, orderBy, beginIndex, nbEntry, false);
	}


	public static Vector list(FlContext context, int beginIndex, int nbEntry) throws SyntaxException,
		FrontlineException
	{
		return list(context, "Paragraph", (String[][])null, null, beginIndex, nbEntry, false);
	}


	/**
	 * The session overloads match the context overloads one for one, passing the session to the
	 * inherited list instead of a context.
	 */
	public static Vector list(HttpSession session) throws SyntaxException,
		FrontlineException
	{
		return list(session, "Paragraph", (String[][])null, null, 0, 0, false);
	}


	public static Vector list(HttpSession session, String query[][]) throws SyntaxException,
		FrontlineException
	{
		return list(session, "Paragraph", query, null, 0, 0, false);
	}


	public static Vector list(HttpSession session, String query[][], String orderBy[]) throws SyntaxException,
		FrontlineException
	{
		return list(session, "Paragraph", query, orderBy, 0, 0, false);
	}


	public static Vector list(HttpSession session, String query[][], String orderBy[], int beginIndex, int nbEntry) throws SyntaxException,
		FrontlineException
	{
		return list(session, "Paragraph", query, orderBy, beginIndex, nbEntry, false);
	}


	public static Vector list(HttpSession session, String query[][], String orderBy[], int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException,
		FrontlineException
	{
		return list(session, "Paragraph", query, orderBy, beginIndex, nbEntry, andThenOr);
	}


	public static Vector list(HttpSession session, String query[][], String orderBy[], boolean andThenOr) throws SyntaxException,
		FrontlineException
	{
		return list(session, "Paragraph", query, orderBy, 0, 0, andThenOr);
	}


	public static Vector list(HttpSession session, String query[][], int beginIndex, int nbEntry) throws SyntaxException,
		FrontlineException
	{
		return list(session, "Paragraph", query, null, beginIndex, nbEntry, false);
	}


	public static Vector list(HttpSession session, String query[][], int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException,
		FrontlineException
	{
		return list(session, "Paragraph", query, null, beginIndex, nbEntry, andThenOr);
	}


	public static Vector list(HttpSession session, String query[][], boolean andThenOr) throws SyntaxException,
		FrontlineException
	{
		return list(session, "Paragraph", query, null, 0, 0, andThenOr);
	}


	public static Vector list(HttpSession session, String orderBy[]) throws SyntaxException,
		FrontlineException
	{
		return list(session, "Paragraph", (String[][])null, orderBy, 0, 0, false);
	}


	public static Vector list(HttpSession session, String orderBy[], int beginIndex, int nbEntry) throws SyntaxException,
		FrontlineException
	{
		return list(session, "Paragraph", (String[][])null, orderBy, beginIndex, nbEntry, false);
	}


	public static Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException,
		FrontlineException
	{
		return list(session, "Paragraph", (String[][])null, null, beginIndex, nbEntry, false);
	}


	/**
	 * The listSummary overloads follow the same default rules as list, pass fields through
	 * untouched, and call the inherited version by its class name.
	 */
	public static Vector listSummary(FlContext context, String fields[]) throws SyntaxException,
		FrontlineException
	{
		return BasicBean.listSummary(context, "Paragraph", fields, (String[][])null, null, 0, 0, false);
	}


	public static Vector listSummary(FlContext context, String fields[], String query[][]) throws SyntaxException,
		FrontlineException
	{
		return BasicBean.listSummary(context, "Paragraph", fields, query, null, 0, 0, false);
	}


	public static Vector listSummary(FlContext context, String fields[], String query[][], String orderBy[]) throws SyntaxException,
		FrontlineException
	{
		return BasicBean.listSummary(context, "Paragraph", fields, query, orderBy, 0, 0, false);
	}


	public static Vector listSummary(FlContext context, String fields[], String query[][], String orderBy[], int beginIndex, int nbEntry) throws SyntaxException,
		FrontlineException
	{
		return BasicBean.listSummary(context, "Paragraph", fields, query, orderBy, beginIndex, nbEntry, false);
	}


	public static Vector listSummary(FlContext context, String fields[], String query[][], String orderBy[], int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException,
		FrontlineException
	{
		return BasicBean.listSummary(context, "Paragraph", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}


	public static Vector listSummary(FlContext context, String fields[], String query[][], String orderBy[], boolean andThenOr) throws SyntaxException,
		FrontlineException
	{
		return BasicBean.listSummary(context, "Paragraph", fields, query, orderBy, 0, 0, andThenOr);
	}


	public static Vector listSummary(FlContext context, String fields[], String query[][], int beginIndex, int nbEntry) throws SyntaxException,
		FrontlineException
	{
		return BasicBean.listSummary(context, "Paragraph", fields, query, null, beginIndex, nbEntry, false);
	}


	public static Vector listSummary(FlContext context, String fields[], String query[][], int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException,
		FrontlineException
	{
		return BasicBean.listSummary(context, "Paragraph", fields, query, null, beginIndex, nbEntry, andThenOr);
	}


	public static Vector listSummary(FlContext context, String fields[], String query[][], boolean andThenOr) throws SyntaxException,
		FrontlineException
	{
		return BasicBean.listSummary(context, "Paragraph", fields, query, null, 0, 0, andThenOr);
	}


	public static Vector listSummary(FlContext context, String fields[], String orderBy[]) throws SyntaxException,
		FrontlineException
	{
		return BasicBean.listSummary(context, "Paragraph", fields, (String[][])null, orderBy, 0, 0, false);
	}


	public static Vector listSummary(FlContext context, String fields[], String orderBy[], int beginIndex, int nbEntry) throws SyntaxException,
		FrontlineException
	{
		return BasicBean.listSummary(context, "Paragraph", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
	}


	public static Vector listSummary(FlContext context, String fields[], int beginIndex, int nbEntry) throws SyntaxException,
		FrontlineException
	{
		return BasicBean.listSummary(context, "Paragraph", fields, (String[][])null, null, beginIndex, nbEntry, false);
	}


	/**
	 * Session counterparts of the listSummary overloads above, with the same defaults.
	 */
	public static Vector listSummary(HttpSession session, String fields[]) throws SyntaxException,
		FrontlineException
	{
		return BasicBean.listSummary(session, "Paragraph", fields, (String[][])null, null, 0, 0, false);
	}


	public static Vector listSummary(HttpSession session, String fields[], String query[][]) throws SyntaxException,
		FrontlineException
	{
		return BasicBean.listSummary(session, "Paragraph", fields, query, null, 0, 0, false);
	}


	public static Vector listSummary(HttpSession session, String fields[], String query[][], String orderBy[]) throws SyntaxException,
		FrontlineException
	{
		return BasicBean.listSummary(session, "Paragraph", fields, query, orderBy, 0, 0, false);
	}


	public static Vector listSummary(HttpSession session, String fields[], String query[][], String orderBy[], int beginIndex, int nbEntry) throws SyntaxException,
		FrontlineException
	{
		return BasicBean.listSummary(session, "Paragraph", fields, query, orderBy, beginIndex, nbEntry, false);
	}


	public static Vector listSummary(HttpSession session, String fields[], String query[][], String orderBy[], int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException,
		FrontlineException
	{
		return BasicBean.listSummary(session, "Paragraph", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}


	public static Vector listSummary(HttpSession session, String fields[], String query[][], String orderBy[], boolean andThenOr) throws SyntaxException,
		FrontlineException
	{
		return BasicBean.listSummary(session, "Paragraph", fields, query, orderBy, 0, 0, andThenOr);
	}


	public static Vector listSummary(HttpSession session, String fields[], String query[][], int beginIndex, int nbEntry) throws SyntaxException,
		FrontlineException
	{
		return BasicBean.listSummary(session, "Paragraph", fields, query, null, beginIndex, nbEntry, false);
	}


	public static Vector listSummary(HttpSession session, String fields[], String query[][], int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException,
		FrontlineException
	{
		return BasicBean.listSummary(session, "Paragraph", fields, query, null, beginIndex, nbEntry, andThenOr);
	}


	public static Vector listSummary(HttpSession session, String fields[], String query[][], boolean andThenOr) throws SyntaxException,
		FrontlineException
	{
		return BasicBean.listSummary(session, "Paragraph", fields, query, null, 0, 0, andThenOr);
	}


	public static Vector listSummary(HttpSession session, String fields[], String orderBy[]) throws SyntaxException,
		FrontlineException
	{
		return BasicBean.listSummary(session, "Paragraph", fields, (String[][])null, orderBy, 0, 0, false);
	}


	public static Vector listSummary(HttpSession session, String fields[], String orderBy[], int beginIndex, int nbEntry) throws SyntaxException,
		FrontlineException
	{
		return BasicBean.listSummary(session, "Paragraph", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
	}


	public static Vector listSummary(HttpSession session, String fields[], int beginIndex, int nbEntry) throws SyntaxException,
		FrontlineException
	{
		return BasicBean.listSummary(session, "Paragraph", fields, (String[][])null, null, beginIndex, nbEntry, false);
	}


	/**
	 * Copies eight form fields into the bean; ParID, ParCreID, ParModID, both dates, ParMbm and
	 * ParMbs are not read. For each field one of three cases applies: if the parameter was sent,
	 * its trimmed value is stored and a blank becomes unset; if it was not sent but is listed in
	 * $$presentFields, the field is cleared; otherwise the field is left as it was. For example,
	 * with $$presentFields "ParTitle|ParBody" and only ParTitle=" Intro " posted, parTitle becomes
	 * "Intro", parBody becomes null and parCode is left alone.
	 */
	public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException
	{
		String param;
		Enumeration names = request.getParameterNames();
		Vector attributeNames;
		// The separator for $$presentFields is itself a request parameter, and it falls back to a
		// vertical bar when translateParam yields null.
		String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
		if (multivalSeparator == null)
			multivalSeparator = "|";
		// A field named in this list but missing from the request is cleared instead of being
		// kept.
		Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);

		// The names are copied into a Vector because an Enumeration can be walked only once, and
		// each of the eight field checks below needs its own contains lookup.
		attributeNames = new Vector();
		while (names.hasMoreElements())
		{
			attributeNames.addElement(names.nextElement());
		}
		if (attributeNames.contains("ParTitle"))
		{
			param = Utils.translateParam(context, request.getParameter("ParTitle")).trim();
			// A value that is blank after trimming becomes null, the same unset form the setters
			// produce.
			parTitle = (param.equals("") ? null : param);
		}
		else if (presentFields.contains("ParTitle"))
			parTitle = null;

		if (attributeNames.contains("ParCode"))
		{
			param = Utils.translateParam(context, request.getParameter("ParCode")).trim();
			parCode = (param.equals("") ? null : param);
		}
		else if (presentFields.contains("ParCode"))
			parCode = null;

		if (attributeNames.contains("ParStyle"))
		{
			param = Utils.translateParam(context, request.getParameter("ParStyle")).trim();
			parStyle = (param.equals("") ? null : param);
		}
		else if (presentFields.contains("ParStyle"))
			parStyle = null;

		if (attributeNames.contains("ParParent"))
		{
			param = Utils.translateParam(context, request.getParameter("ParParent")).trim();
			parParent = (param.equals("") ? null : param);
		}
		else if (presentFields.contains("ParParent"))
			parParent = null;

		if (attributeNames.contains("ParAttID"))
		{
			param = Utils.translateParam(context, request.getParameter("ParAttID")).trim();
			parAttID = (param.equals("") ? null : param);
		}
		else if (presentFields.contains("ParAttID"))
			parAttID = null;

		if (attributeNames.contains("ParAttFileName"))
		{
			param = Utils.translateParam(context, request.getParameter("ParAttFileName")).trim();
			parAttFileName = (param.equals("") ? null : param);
		}
		else if (presentFields.contains("ParAttFileName"))
			parAttFileName = null;

		if (attributeNames.contains("ParBody"))
		{
			param = Utils.translateParam(context, request.getParameter("ParBody")).trim();
			parBody = (param.equals("") ? null : param);
		}
		else if (presentFields.contains("ParBody"))
			parBody = null;

		if (attributeNames.contains("ParOrder"))
		{
			param = Utils.translateParam(context, request.getParameter("ParOrder")).trim();
			try
			{
				// An empty value becomes the Integer.MIN_VALUE unset marker. Any other text is
				// parsed by Utils.formatNumberFromWeb using the session and narrowed to an int by
				// intValue.
				parOrder = (param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue());
			}
			catch (ParseException e)
			{
				// ParOrder is handled last, so when this exception is thrown the seven string
				// fields above have already been updated, and the bean is left partly changed.
				throw new FrontlineException("Cannot parse parOrder field value as a Number");
			}
		}
		else if (presentFields.contains("ParOrder"))
			parOrder = Integer.MIN_VALUE;

	}


	/**
	 * Reads all fifteen columns of the current row by name without moving the cursor, so rs must
	 * already be positioned on a row. Strings are trimmed but not checked for blanks: a column
	 * holding "  " is stored as "", and its getter later reports it as unset.
	 */
	public void populateStandardsFromRS(ResultSet rs) throws SQLException,
		FrontlineException
	{
		parID = rs.getString("ParID");
		parID = (parID == null ? null : parID.trim());
		parTitle = rs.getString("ParTitle");
		parTitle = (parTitle == null ? null : parTitle.trim());
		parCode = rs.getString("ParCode");
		parCode = (parCode == null ? null : parCode.trim());
		parStyle = rs.getString("ParStyle");
		parStyle = (parStyle == null ? null : parStyle.trim());
		parParent = rs.getString("ParParent");
		parParent = (parParent == null ? null : parParent.trim());
		parAttID = rs.getString("ParAttID");
		parAttID = (parAttID == null ? null : parAttID.trim());
		parAttFileName = rs.getString("ParAttFileName");
		parAttFileName = (parAttFileName == null ? null : parAttFileName.trim());
		parBody = rs.getString("ParBody");
		parBody = (parBody == null ? null : parBody.trim());
		// getInt returns 0 for SQL NULL, so wasNull must be checked straight after it, before the
		// next column is read. Without that check, a NULL order would pass as 0.
		parOrder = rs.getInt("ParOrder");
		if (rs.wasNull())
			parOrder = Integer.MIN_VALUE;
		parCreID = rs.getString("ParCreID");
		parCreID = (parCreID == null ? null : parCreID.trim());
		parModID = rs.getString("ParModID");
		parModID = (parModID == null ? null : parModID.trim());
		// getTimestamp returns a java.sql.Timestamp, which is a Date subclass, or null for SQL
		// NULL, which matches the unset form of the date fields.
		parCrDt = rs.getTimestamp("ParCrDt");
		parUpd = rs.getTimestamp("ParUpd");
		parMbm = rs.getInt("ParMbm");
		if (rs.wasNull())
			parMbm = Integer.MIN_VALUE;
		parMbs = rs.getInt("ParMbs");
		if (rs.wasNull())
			parMbs = Integer.MIN_VALUE;
	}


	/**
	 * All six hooks are left empty, so this bean adds no work in any of them.
	 */
	protected void postDelete() throws FrontlineException {}


	protected void postLoad() throws FrontlineException {}


	protected void postSave() throws FrontlineException {}


	protected void preDelete() throws FrontlineException {}


	protected void preLoad() throws FrontlineException {}


	protected void preSave() throws FrontlineException {}


	/**
	 * Appends column names and SQL value text in step, so index i in columnNames always matches
	 * index i in columnValues, and any new column must be added to both vectors. Ten columns are
	 * written; ParID, ParCreID, ParModID and both dates are not added here. An unset field is sent
	 * as the text null: parOrder at Integer.MIN_VALUE gives "null", while parOrder 3 gives "3".
	 */
	protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException
	{
		columnNames.addElement("ParCode");
		if (parCode == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, parCode));

		columnNames.addElement("ParStyle");
		if (parStyle == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, parStyle));

		columnNames.addElement("ParParent");
		if (parParent == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, parParent));

		columnNames.addElement("ParAttID");
		if (parAttID == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, parAttID));

		columnNames.addElement("ParAttFileName");
		if (parAttFileName == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, parAttFileName));

		columnNames.addElement("ParBody");
		if (parBody == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, parBody));

		// Numbers go in through String.valueOf without Utils.formatToSQL, so parMbm 12 is written
		// as the bare text 12.
		columnNames.addElement("ParMbm");
		if (parMbm == Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(parMbm));

		columnNames.addElement("ParMbs");
		if (parMbs == Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(parMbs));

		columnNames.addElement("ParTitle");
		if (parTitle == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, parTitle));

		columnNames.addElement("ParOrder");
		if (parOrder == Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(parOrder));

	}


	/**
	 * Protected twin of setParCrDt. It stores the date as given, and a null date marks the field
	 * unset.
	 */
	protected void setCrDt(Date newParCrDt)
	{
		parCrDt = newParCrDt;
	}


	/**
	 * Trims the value and turns a blank into null, so both "  " and null leave the creator id
	 * unset. It does the same as the public setParCreID but is protected.
	 */
	protected void setCreID(String newParCreID)
	{
		if (newParCreID == null || "".equals(newParCreID.trim()))
			parCreID = null;
		else
			parCreID = newParCreID.trim();
	}


	/**
	 * Public, unlike the other short-named setters, and follows the same rule as setParID.
	 */
	public void setID(String newParID)
	{
		if (newParID == null || "".equals(newParID.trim()))
			parID = null;
		else
			parID = newParID.trim();
	}


	/**
	 * No range check is made, so passing Integer.MIN_VALUE marks the field unset.
	 */
	protected void setMbm(int newParMbm)
	{
		parMbm = newParMbm;
	}


	protected void setMbs(int newParMbs)
	{
		parMbs = newParMbs;
	}


	protected void setModID(String newParModID)
	{
		if (newParModID == null || "".equals(newParModID.trim()))
			parModID = null;
		else
			parModID = newParModID.trim();
	}


	public void setParAttFileName(String newParAttFileName)
	{
		if (newParAttFileName == null || "".equals(newParAttFileName.trim()))
			parAttFileName = null;
		else
			parAttFileName = newParAttFileName.trim();
	}


	public void setParAttID(String newParAttID)
	{
		if (newParAttID == null || "".equals(newParAttID.trim()))
			parAttID = null;
		else
			parAttID = newParAttID.trim();
	}


	/**
	 * A body made only of spaces is stored as null, and surrounding whitespace is stripped from
	 * any other body.
	 */
	public void setParBody(String newParBody)
	{
		if (newParBody == null || "".equals(newParBody.trim()))
			parBody = null;
		else
			parBody = newParBody.trim();
	}


	public void setParCode(String newParCode)
	{
		if (newParCode == null || "".equals(newParCode.trim()))
			parCode = null;
		else
			parCode = newParCode.trim();
	}


	public void setParCrDt(Date newParCrDt)
	{
		parCrDt = newParCrDt;
	}


	public void setParCreID(String newParCreID)
	{
		if (newParCreID == null || "".equals(newParCreID.trim()))
			parCreID = null;
		else
			parCreID = newParCreID.trim();
	}


	public void setParID(String newParID)
	{
		if (newParID == null || "".equals(newParID.trim()))
			parID = null;
		else
			parID = newParID.trim();
	}


	public void setParMbm(int newParMbm)
	{
		parMbm = newParMbm;
	}


	public void setParMbs(int newParMbs)
	{
		parMbs = newParMbs;
	}


	public void setParModID(String newParModID)
	{
		if (newParModID == null || "".equals(newParModID.trim()))
			parModID = null;
		else
			parModID = newParModID.trim();
	}


	/**
	 * Storing Integer.MIN_VALUE here makes saveStandards write null for ParOrder and makes
	 * getParOrder throw.
	 */
	public void setParOrder(int newParOrder)
	{
		parOrder = newParOrder;
	}


	public void setParParent(String newParParent)
	{
		if (newParParent == null || "".equals(newParParent.trim()))
			parParent = null;
		else
			parParent = newParParent.trim();
	}


	public void setParStyle(String newParStyle)
	{
		if (newParStyle == null || "".equals(newParStyle.trim()))
			parStyle = null;
		else
			parStyle = newParStyle.trim();
	}


	public void setParTitle(String newParTitle)
	{
		if (newParTitle == null || "".equals(newParTitle.trim()))
			parTitle = null;
		else
			parTitle = newParTitle.trim();
	}


	/**
	 * Public counterpart of setUpd; both write parUpd.
	 */
	public void setParUpd(Date newParUpd)
	{
		parUpd = newParUpd;
	}


	protected void setUpd(Date newParUpd)
	{
		parUpd = newParUpd;
	}

}
