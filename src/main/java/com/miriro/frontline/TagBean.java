/*
 * Maps one row of the "Tag" table onto a bean built on BasicBean and FrontlineLoadable. Each
 * constructor sets the table name and a context, taken directly or derived from a session, and may
 * then load a row by id or from a ResultSet through inherited populate methods. The static list
 * and listSummary overloads fill in defaults and delegate to inherited versions with the table
 * name "Tag". Values flow in from a ResultSet or an HTTP request and out to SQL as column name and
 * value pairs. Missing values are held as null, or as Integer.MIN_VALUE for the two int fields,
 * and every getter throws FieldNotInitializedException for them.
 */
package com.miriro.frontline;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TagBean extends BasicBean implements FrontlineLoadable
	{
	/**
	 * Used only by the two ResultSet constructors, to log the SQLException before it is rethrown.
	 */
	private static final Log logger = LogFactory.getLog(TagBean.class);

	private static final long serialVersionUID = 2011L;
	/**
	 * Every String field uses null for "no value". The setters and populate methods turn blank or
	 * whitespace-only text into null, so an empty string is never kept once a setter has run.
	 */
	private String tagID = null;
	private String tagCode = null;
	private String tagModID = null;
	private String tagText = null;
	private String tagLngID = null;
	/**
	 * Integer.MIN_VALUE stands for SQL NULL in both int fields. It is set when the column was
	 * NULL, tested by the getters, and written as the literal null by saveStandards.
	 */
	private int tagMbm = Integer.MIN_VALUE;
	private int tagMbs = Integer.MIN_VALUE;
	private String tagCreID = null;
	/**
	 * Both dates are filled only from the ResultSet or the date setters, and null means not set.
	 */
	private java.util.Date tagCrDt = null;
	private java.util.Date tagUpd = null;

	/**
	 *   Default constructor
	 *
	 *   <brl/>
	 *   You will have to manually provide the context before doing a 
	 *   load or save.
	 */
	public TagBean() throws FrontlineException
		{
		// Every constructor assigns SQL_TABLE_NAME as its first step, so the inherited load and
		// save code sees the table name whichever constructor was used.
		SQL_TABLE_NAME = "Tag";
		}

	public TagBean(FlContext flContext) throws FrontlineException
		{
		SQL_TABLE_NAME = "Tag";
		// Only the context is stored here; no session is kept, unlike the HttpSession
		// constructors.
		context = flContext;
		}

	/**
	 *   Common session (i.e. user) constructor.
	 */
	public TagBean(HttpSession session) throws FrontlineException
		{
		SQL_TABLE_NAME = "Tag";
		this.session = session;
		// The context is derived from the session here, so the bean has one as soon as it is
		// constructed.
		initializeContext(session);
		}

	public TagBean(String id, FlContext flContext) 
			throws FrontlineException, AccessDeniedException
		{
		SQL_TABLE_NAME = "Tag";
		context = flContext;
		try
			{
			// The load runs only after context has been assigned above, so it happens with the
			// caller's context.
			populateFromID(id);
			}
		catch (FrontlineException ex)
			{
			// Only the inner exception's message is copied into the new text; the original
			// exception is not attached as a cause, so its stack trace is lost here.
			throw new FrontlineException("[TagBean.populateFromID()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
			}
		}



	/**
	 *   Common session (i.e. user) constructor
	 */
	public TagBean(String id, HttpSession session) 
			throws FrontlineException, AccessDeniedException
		{
		SQL_TABLE_NAME = "Tag";
		this.session = session;
		// The session must be stored and the context initialized before populateFromID, so the
		// load runs with the session's context.
		initializeContext(session);
		try
			{
			populateFromID(id);
			}
		catch (FrontlineException ex)
			{
			throw new FrontlineException("[TagBean.populateFromID()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
			}
		}



	/**
	 *    Constructor with ResultSet
	 */
	public TagBean(ResultSet rs, FlContext flContext)
			throws FrontlineException, AccessDeniedException
		{
		SQL_TABLE_NAME = "Tag";
		context = flContext;
		// If reading the row throws SQLException, the error is logged and rethrown as a
		// FrontlineException, so no partly filled bean is returned.
		try
			{
			// A failure in the inherited row reader is caught below only when it is an
			// SQLException; FrontlineException and AccessDeniedException pass straight to the
			// caller.
			populateFromRS(rs);
			}
		catch (SQLException ex)
			{
			logger.error("Error populating from ResultSet Tag ctor", ex);
			throw new FrontlineException("[TagBean.populateFromRS()] unable to initialize bean from ResultSet (" + ex.getMessage() + ")");
			}
		}
	
	/**
	 *    Constructor with ResultSet and HttpSession
	 */
	public TagBean(ResultSet rs, HttpSession session)
			throws FrontlineException, AccessDeniedException
		{
		SQL_TABLE_NAME = "Tag";
		this.session = session;
		// As in the id constructor, the context comes from the session before the row is read.
		initializeContext(session);
		try
			{
			populateFromRS(rs);
			}
		catch (SQLException ex)
			{
			logger.error("Error populating from ResultSet Tag ctor", ex);
			throw new FrontlineException("[TagBean.populateFromRS()] unable to initialize bean from ResultSet (" + ex.getMessage() + ")");
			}
		}

	/**
	 * Each list overload replaces the arguments it lacks with null query, null orderBy, begin
	 * index 0, entry count 0 and andThenOr false, then calls the inherited seven-argument list
	 * with the table name "Tag". For example, list(context, query, 10, 20) becomes list(context,
	 * "Tag", query, null, 10, 20, false).
	 */
	public static Vector list(FlContext context) 
			throws SyntaxException, FrontlineException
		{
		// The cast gives null the type String[][], so it is passed as the query argument.
		return list(context,"Tag",(String[][]) null, null, 0, 0, false);
		}

	public static Vector list(FlContext context,int beginIndex, int nbEntry) 
			throws SyntaxException, FrontlineException
		{
		return list(context,"Tag",(String[][]) null, null, beginIndex, nbEntry, false);
		}

	/**
	 * Because overloads accept either String[][] query or String[] orderBy in the same position, a
	 * caller passing a bare null there gets an ambiguous-call compile error and must cast it.
	 */
	public static Vector list(FlContext context,String[][] query) 
			throws SyntaxException, FrontlineException
		{
		return list(context,"Tag",query, null, 0, 0, false);
		}

	public static Vector list(FlContext context,String[][] query,String[] orderBy) 
			throws SyntaxException, FrontlineException
		{
		return list(context,"Tag",query, orderBy, 0, 0, false);
		}

	public static Vector list(FlContext context,String[][] query,String[] orderBy, int beginIndex, int nbEntry) 
			throws SyntaxException, FrontlineException
		{
		return list(context,"Tag",query, orderBy, beginIndex, nbEntry, false);
		}
	
	/**
	 * This overload and the other andThenOr variants forward the flag unchanged; every other
	 * overload passes false.
	 */
	public static Vector list(FlContext context,String[][] query,String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) 
	throws SyntaxException, FrontlineException
	{
	return list(context,"Tag",query, orderBy, beginIndex, nbEntry, andThenOr);
	}
	
	public static Vector list(FlContext context,String[][] query,String[] orderBy,boolean andThenOr) 
	throws SyntaxException, FrontlineException
	{
	return list(context,"Tag",query, orderBy, 0, 0, andThenOr);
	}
	
	public static Vector list(FlContext context,String[][] query, int beginIndex, int nbEntry) 
			throws SyntaxException, FrontlineException
		{
		return list(context,"Tag",query, null, beginIndex, nbEntry, false);
		}
	public static Vector list(FlContext context,String[][] query, int beginIndex, int nbEntry, boolean andThenOr) 
	throws SyntaxException, FrontlineException
	{
	return list(context,"Tag",query, null, beginIndex, nbEntry, andThenOr);
	}
	
	public static Vector list(FlContext context,String[][] query,boolean andThenOr) 
	throws SyntaxException, FrontlineException
	{
	return list(context,"Tag",query, null, 0, 0, andThenOr);
	}
	
	public static Vector list(FlContext context,String[] orderBy) 
			throws SyntaxException, FrontlineException
		{
		return list(context,"Tag",(String[][]) null, orderBy, 0, 0, false);
		}

	public static Vector list(FlContext context,String[] orderBy, int beginIndex, int nbEntry) 
			throws SyntaxException, FrontlineException
		{
		return list(context,"Tag",(String[][]) null, orderBy, beginIndex, nbEntry, false);
		}

	/**
	 * The HttpSession overloads mirror the FlContext ones argument for argument, but hand the
	 * session to the inherited list instead of a context.
	 */
	public static Vector list(HttpSession session) 
			throws SyntaxException, FrontlineException
		{
		return list(session,"Tag",(String[][]) null, null, 0, 0, false);
		}

	public static Vector list(HttpSession session,int beginIndex, int nbEntry) 
			throws SyntaxException, FrontlineException
		{
		return list(session,"Tag",(String[][]) null, null, beginIndex, nbEntry, false);
		}

	public static Vector list(HttpSession session,String[][] query) 
			throws SyntaxException, FrontlineException
		{
		return list(session,"Tag",query, null, 0, 0, false);
		}

	public static Vector list(HttpSession session,String[][] query,String[] orderBy) 
			throws SyntaxException, FrontlineException
		{
		return list(session,"Tag",query, orderBy, 0, 0, false);
		}

	public static Vector list(HttpSession session,String[][] query,String[] orderBy, int beginIndex, int nbEntry) 
			throws SyntaxException, FrontlineException
		{
		return list(session,"Tag",query, orderBy, beginIndex, nbEntry, false);
		}
	
	public static Vector list(HttpSession session,String[][] query,String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) 
	throws SyntaxException, FrontlineException
	{
	return list(session,"Tag",query, orderBy, beginIndex, nbEntry, andThenOr);
	}
	
	public static Vector list(HttpSession session,String[][] query,String[] orderBy,boolean andThenOr) 
	throws SyntaxException, FrontlineException
	{
	return list(session,"Tag",query, orderBy, 0, 0, andThenOr);
	}
	
	public static Vector list(HttpSession session,String[][] query, int beginIndex, int nbEntry) 
			throws SyntaxException, FrontlineException
		{
		return list(session,"Tag",query, null, beginIndex, nbEntry, false);
		}
	public static Vector list(HttpSession session,String[][] query, int beginIndex, int nbEntry, boolean andThenOr) 
	throws SyntaxException, FrontlineException
	{
	return list(session,"Tag",query, null, beginIndex, nbEntry, andThenOr);
	}
	
	public static Vector list(HttpSession session,String[][] query,boolean andThenOr) 
	throws SyntaxException, FrontlineException
	{
	return list(session,"Tag",query, null, 0, 0, andThenOr);
	}
	
	public static Vector list(HttpSession session,String[] orderBy) 
			throws SyntaxException, FrontlineException
		{
		return list(session,"Tag",(String[][]) null, orderBy, 0, 0, false);
		}

	public static Vector list(HttpSession session,String[] orderBy, int beginIndex, int nbEntry) 
			throws SyntaxException, FrontlineException
		{
		return list(session,"Tag",(String[][]) null, orderBy, beginIndex, nbEntry, false);
		}

	/**
	 * listSummary adds a fields array naming the columns to fetch and forwards it unchanged; the
	 * remaining arguments get the same defaults as list, e.g. listSummary(context, fields,
	 * orderBy) becomes listSummary(context, "Tag", fields, null, orderBy, 0, 0, false).
	 */
	public static Vector listSummary(FlContext context,String[] fields) 
			throws SyntaxException, FrontlineException
		{
		return listSummary(context,"Tag",fields, (String[][])null, null, 0, 0, false);
		}

	public static Vector listSummary(FlContext context,String[] fields, int beginIndex, int nbEntry) 
			throws SyntaxException, FrontlineException
		{
		return listSummary(context,"Tag",fields, (String[][])null, null, beginIndex, nbEntry, false);
		}

	public static Vector listSummary(FlContext context,String[] fields, String[][] query) 
			throws SyntaxException, FrontlineException
		{
		return listSummary(context,"Tag",fields, query, null, 0, 0, false);
		}

	public static Vector listSummary(FlContext context,String[] fields, String[][] query, String[] orderBy) 
			throws SyntaxException, FrontlineException
		{
		return listSummary(context,"Tag",fields, query, orderBy, 0, 0, false);
		}

	public static Vector listSummary(FlContext context,String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) 
			throws SyntaxException, FrontlineException
		{
		return listSummary(context,"Tag",fields, query, orderBy, beginIndex, nbEntry, false);
		}

	public static Vector listSummary(FlContext context,String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) 
			throws SyntaxException, FrontlineException
		{
		return listSummary(context,"Tag",fields, query, orderBy, beginIndex, nbEntry, andThenOr);
		}

	public static Vector listSummary(FlContext context,String[] fields, String[][] query, String[] orderBy,boolean andThenOr) 
			throws SyntaxException, FrontlineException
		{
		return listSummary(context,"Tag",fields, query, orderBy, 0, 0, andThenOr);
		}

	public static Vector listSummary(FlContext context,String[] fields, String[][] query, int beginIndex, int nbEntry) 
			throws SyntaxException, FrontlineException
		{
		return listSummary(context,"Tag",fields, query, null, beginIndex, nbEntry, false);
		}
	public static Vector listSummary(FlContext context,String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) 
			throws SyntaxException, FrontlineException
		{
		return listSummary(context,"Tag",fields, query, null, beginIndex, nbEntry, andThenOr);
		}

	public static Vector listSummary(FlContext context,String[] fields, String[][] query,boolean andThenOr) 
			throws SyntaxException, FrontlineException
		{
		return listSummary(context,"Tag",fields, query, null, 0, 0, andThenOr);
		}
	public static Vector listSummary(FlContext context,String[] fields, String[] orderBy) 
			throws SyntaxException, FrontlineException
		{
		return listSummary(context,"Tag",fields, (String[][])null, orderBy, 0, 0, false);
		}

	public static Vector listSummary(FlContext context,String[] fields, String[] orderBy, int beginIndex, int nbEntry) 
			throws SyntaxException, FrontlineException
		{
		return listSummary(context,"Tag",fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
		}

	/**
	 * Session variants of listSummary, defaulted the same way as the FlContext ones.
	 */
	public static Vector listSummary(HttpSession session,String[] fields) 
			throws SyntaxException, FrontlineException
		{
		return listSummary(session,"Tag",fields, (String[][])null, null, 0, 0, false);
		}

	public static Vector listSummary(HttpSession session,String[] fields, int beginIndex, int nbEntry) 
			throws SyntaxException, FrontlineException
		{
		return listSummary(session,"Tag",fields, (String[][])null, null, beginIndex, nbEntry, false);
		}

	public static Vector listSummary(HttpSession session,String[] fields, String[][] query) 
			throws SyntaxException, FrontlineException
		{
		return listSummary(session,"Tag",fields, query, null, 0, 0, false);
		}

	public static Vector listSummary(HttpSession session,String[] fields, String[][] query, String[] orderBy) 
			throws SyntaxException, FrontlineException
		{
		return listSummary(session,"Tag",fields, query, orderBy, 0, 0, false);
		}

	public static Vector listSummary(HttpSession session,String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) 
			throws SyntaxException, FrontlineException
		{
		return listSummary(session,"Tag",fields, query, orderBy, beginIndex, nbEntry, false);
		}

	public static Vector listSummary(HttpSession session,String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) 
			throws SyntaxException, FrontlineException
		{
		return listSummary(session,"Tag",fields, query, orderBy, beginIndex, nbEntry, andThenOr);
		}
	public static Vector listSummary(HttpSession session,String[] fields, String[][] query, String[] orderBy,boolean andThenOr) 
			throws SyntaxException, FrontlineException
		{
		return listSummary(session,"Tag",fields, query, orderBy, 0, 0, andThenOr);
		}

	public static Vector listSummary(HttpSession session,String[] fields, String[][] query, int beginIndex, int nbEntry) 
			throws SyntaxException, FrontlineException
		{
		return listSummary(session,"Tag",fields, query, null, beginIndex, nbEntry, false);
		}
	public static Vector listSummary(HttpSession session,String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) 
			throws SyntaxException, FrontlineException
		{
		return listSummary(session,"Tag",fields, query, null, beginIndex, nbEntry, andThenOr);
		}
	public static Vector listSummary(HttpSession session,String[] fields, String[][] query,boolean andThenOr) 
			throws SyntaxException, FrontlineException
		{
		return listSummary(session,"Tag",fields, query, null, 0, 0, andThenOr);
		}
	public static Vector listSummary(HttpSession session,String[] fields, String[] orderBy) 
			throws SyntaxException, FrontlineException
		{
		return listSummary(session,"Tag",fields, (String[][])null, orderBy, 0, 0, false);
		}

	public static Vector listSummary(HttpSession session,String[] fields, String[] orderBy, int beginIndex, int nbEntry) 
			throws SyntaxException, FrontlineException
		{
		return listSummary(session,"Tag",fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
		}


	/**
	 * All six load, save and delete hooks are empty, so this class adds no extra steps before or
	 * after those operations.
	 */
	protected void postDelete() throws FrontlineException
		{
		}

	protected void postLoad() throws FrontlineException
		{
		}

	protected void postSave() throws FrontlineException
		{
		}

	protected void preDelete() throws FrontlineException
		{
		}

	protected void preLoad() throws FrontlineException
		{
		}

	protected void preSave() throws FrontlineException
		{
		}

	public void populateStandardsFromRequest(HttpServletRequest request)
			throws FrontlineException
		{
	    // Parameter names are copied into a Vector below so that contains can be used to test each
	    // field by name.
	    Enumeration names = request.getParameterNames();
	    // The separator for the $$presentFields list can be sent in the request; without it the
	    // pipe character is used.
	    String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
	    if (multivalSeparator==null)
	    	{
	    	multivalSeparator = "|";
	    	}
		// $$presentFields names the fields the form displayed. A field listed there but absent
		// from the parameters is cleared to null; a field in neither is left untouched. Example:
		// presentFields "TagCode|TagText" with only TagText=" abc " sent gives tagText "abc",
		// tagCode null, and tagLngID unchanged.
		Vector presentFields = 
				Utils.explodeList(Utils.translateParam(
					context, request.getParameter("$$presentFields")), multivalSeparator);

		String value = "";
	    Vector attributeNames = new Vector();
	    while (names.hasMoreElements())
	      {
		attributeNames.addElement(names.nextElement());
	      }


		// Handle TagCode
		if (attributeNames.contains("TagCode"))
			{
			// The value is trimmed, and an empty result is stored as null, matching the setters'
			// rule.
			value = Utils.translateParam(context, request.getParameter("TagCode")).trim();
			tagCode = (value.equals("")) ? null : value;
			}
		else if (presentFields.contains("TagCode"))
			{
			tagCode = null;
			}

		// Handle TagText
		if (attributeNames.contains("TagText"))
			{
			value = Utils.translateParam(context, request.getParameter("TagText")).trim();
			tagText = (value.equals("")) ? null : value;
			}
		else if (presentFields.contains("TagText"))
			{
			tagText = null;
			}

		// Handle TagLngID
		if (attributeNames.contains("TagLngID"))
			{
			value = Utils.translateParam(context, request.getParameter("TagLngID")).trim();
			tagLngID = (value.equals("")) ? null : value;
			}
		else if (presentFields.contains("TagLngID"))
			{
			tagLngID = null;
			}

		}

	public void populateStandardsFromRS(ResultSet rs)
			throws SQLException, FrontlineException
		{
		// Every string column is trimmed when present and kept as null when the column is NULL.
		tagID = rs.getString("TagID");
		tagID = (tagID==null)?null:tagID.trim();
		tagCode = rs.getString("TagCode");
		tagCode = (tagCode==null)?null:tagCode.trim();
		tagModID = rs.getString("TagModID");
		tagModID = (tagModID==null)?null:tagModID.trim();
		tagText = rs.getString("TagText");
		tagText = (tagText==null)?null:tagText.trim();
		tagLngID = rs.getString("TagLngID");
		tagLngID = (tagLngID==null)?null:tagLngID.trim();
		// getInt returns 0 for SQL NULL, so wasNull must be checked right after the read to tell a
		// real 0 from a missing value and store the MIN_VALUE sentinel instead.
		tagMbm = rs.getInt("TagMbm");
		if (rs.wasNull()) tagMbm = Integer.MIN_VALUE;
		tagMbs = rs.getInt("TagMbs");
		if (rs.wasNull()) tagMbs = Integer.MIN_VALUE;
		tagCreID = rs.getString("TagCreID");
		tagCreID = (tagCreID==null)?null:tagCreID.trim();
		// Timestamps are stored as java.util.Date values without change, and null stays null.
		tagCrDt = rs.getTimestamp("TagCrDt");
		tagUpd = rs.getTimestamp("TagUpd");
		}

	/**
	 * Appends five column names and their SQL literal values to the two parallel vectors. Each
	 * name is added just before its value, so positions match. TagID, TagModID, TagCreID and both
	 * dates are not written by this method.
	 */
	protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException
		{
		columnNames.addElement("TagCode");
		// A missing string is sent as the bare literal null; otherwise Utils.formatToSQL builds
		// the literal using the context.
		if (tagCode==null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context,tagCode));

		columnNames.addElement("TagText");
		if (tagText==null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context,tagText));

		columnNames.addElement("TagLngID");
		if (tagLngID==null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context,tagLngID));

		columnNames.addElement("TagMbm");
		// The sentinel becomes the literal null; any other value is written as a decimal, e.g.
		// tagMbm 42 adds "42".
		if (tagMbm==Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(tagMbm));

		columnNames.addElement("TagMbs");
		if (tagMbs==Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(tagMbs));

		}

	/**************************************************************/
	/** SET AND GET METHODS BEGIN HERE **/
	/**************************************************************/


	public void setTagID(String newTagID)
		{
		// Whitespace-only or null input clears the field, otherwise the trimmed text is stored,
		// e.g. "  ab " becomes "ab" and "   " becomes null.
		if (newTagID==null ||"".equals(newTagID.trim()))
			{
			tagID = null;
			}
		else
			{
			tagID = newTagID.trim();
			}
		}

	public String getTagID() throws FieldNotInitializedException
		{
		// Throws when the field is null or empty and resets an empty value to null first. The same
		// check is repeated by every String getter.
		if (tagID == null || "".equals(tagID))
			{
			tagID = null;
			FieldNotInitializedException fe = 
				new FieldNotInitializedException("TagID");
			throw fe;
			}
		else
			{
			return tagID;
			}
		}

	/**
	 * setID and getID read and write the same tagID field as setTagID and getTagID.
	 */
	public void setID(String newTagID)
		{
		if (newTagID==null ||"".equals(newTagID.trim()))
			{
			tagID = null;
			}
		else
			{
			tagID = newTagID.trim();
			}
		}

	public String getID() throws FieldNotInitializedException
		{
		if (tagID == null || "".equals(tagID))
			{
			tagID = null;
			FieldNotInitializedException fe = 
				new FieldNotInitializedException("TagID");
			throw fe;
			}
		else
			{
			return tagID;
			}
		}

	public void setTagCode(String newTagCode)
		{
		if (newTagCode==null ||"".equals(newTagCode.trim()))
			{
			tagCode = null;
			}
		else
			{
			tagCode = newTagCode.trim();
			}
		}

	public String getTagCode() throws FieldNotInitializedException
		{
		if (tagCode == null || "".equals(tagCode))
			{
			tagCode = null;
			FieldNotInitializedException fe = 
				new FieldNotInitializedException("TagCode");
			throw fe;
			}
		else
			{
			return tagCode;
			}
		}

	public void setTagModID(String newTagModID)
		{
		if (newTagModID==null ||"".equals(newTagModID.trim()))
			{
			tagModID = null;
			}
		else
			{
			tagModID = newTagModID.trim();
			}
		}

	public String getTagModID() throws FieldNotInitializedException
		{
		if (tagModID == null || "".equals(tagModID))
			{
			tagModID = null;
			FieldNotInitializedException fe = 
				new FieldNotInitializedException("TagModID");
			throw fe;
			}
		else
			{
			return tagModID;
			}
		}

	/**
	 * Same behavior as setTagModID but protected, so only this class, subclasses and the package
	 * can call it.
	 */
	protected void setModID(String newTagModID)
		{
		if (newTagModID==null ||"".equals(newTagModID.trim()))
			{
			tagModID = null;
			}
		else
			{
			tagModID = newTagModID.trim();
			}
		}

	/**
	 * Generic-name getter over tagModID, identical to getTagModID.
	 */
	public String getModID() throws FieldNotInitializedException
		{
		if (tagModID == null || "".equals(tagModID))
			{
			tagModID = null;
			FieldNotInitializedException fe = 
				new FieldNotInitializedException("TagModID");
			throw fe;
			}
		else
			{
			return tagModID;
			}
		}

	public void setTagText(String newTagText)
		{
		if (newTagText==null ||"".equals(newTagText.trim()))
			{
			tagText = null;
			}
		else
			{
			tagText = newTagText.trim();
			}
		}

	public String getTagText() throws FieldNotInitializedException
		{
		if (tagText == null || "".equals(tagText))
			{
			tagText = null;
			FieldNotInitializedException fe = 
				new FieldNotInitializedException("TagText");
			throw fe;
			}
		else
			{
			return tagText;
			}
		}

	public void setTagLngID(String newTagLngID)
		{
		if (newTagLngID==null ||"".equals(newTagLngID.trim()))
			{
			tagLngID = null;
			}
		else
			{
			tagLngID = newTagLngID.trim();
			}
		}

	public String getTagLngID() throws FieldNotInitializedException
		{
		if (tagLngID == null || "".equals(tagLngID))
			{
			tagLngID = null;
			FieldNotInitializedException fe = 
				new FieldNotInitializedException("TagLngID");
			throw fe;
			}
		else
			{
			return tagLngID;
			}
		}

	/**
	 * No check is made, so passing Integer.MIN_VALUE marks the field unset; getTagMbm will then
	 * throw and saveStandards will write null.
	 */
	public void setTagMbm(int newTagMbm)
		{
		tagMbm = newTagMbm;
		}

	public int getTagMbm() throws FieldNotInitializedException
		{
		// Only the MIN_VALUE sentinel counts as missing, so 0 and negative numbers are returned
		// normally.
		if (tagMbm == Integer.MIN_VALUE)
			{
			FieldNotInitializedException fe = 
				new FieldNotInitializedException("TagMbm");
			throw fe;
			}
		else
			{
			return tagMbm;
			}
		}

	/**
	 * Protected alias of setTagMbm, writing the same field.
	 */
	protected void setMbm(int newTagMbm)
		{
		tagMbm = newTagMbm;
		}

	public int getMbm() throws FieldNotInitializedException
		{
		if (tagMbm == Integer.MIN_VALUE)
			{
			FieldNotInitializedException fe = 
				new FieldNotInitializedException("TagMbm");
			throw fe;
			}
		else
			{
			return tagMbm;
			}
		}

	/**
	 * Like setTagMbm, any int is accepted and MIN_VALUE marks the field unset.
	 */
	public void setTagMbs(int newTagMbs)
		{
		tagMbs = newTagMbs;
		}

	public int getTagMbs() throws FieldNotInitializedException
		{
		if (tagMbs == Integer.MIN_VALUE)
			{
			FieldNotInitializedException fe = 
				new FieldNotInitializedException("TagMbs");
			throw fe;
			}
		else
			{
			return tagMbs;
			}
		}

	/**
	 * Protected alias of setTagMbs, writing the same field.
	 */
	protected void setMbs(int newTagMbs)
		{
		tagMbs = newTagMbs;
		}

	public int getMbs() throws FieldNotInitializedException
		{
		if (tagMbs == Integer.MIN_VALUE)
			{
			FieldNotInitializedException fe = 
				new FieldNotInitializedException("TagMbs");
			throw fe;
			}
		else
			{
			return tagMbs;
			}
		}

	/**
	 * Set only through these setters or a ResultSet load; populateStandardsFromRequest and
	 * saveStandards do not touch tagCreID.
	 */
	public void setTagCreID(String newTagCreID)
		{
		if (newTagCreID==null ||"".equals(newTagCreID.trim()))
			{
			tagCreID = null;
			}
		else
			{
			tagCreID = newTagCreID.trim();
			}
		}

	public String getTagCreID() throws FieldNotInitializedException
		{
		if (tagCreID == null || "".equals(tagCreID))
			{
			tagCreID = null;
			FieldNotInitializedException fe = 
				new FieldNotInitializedException("TagCreID");
			throw fe;
			}
		else
			{
			return tagCreID;
			}
		}

	/**
	 * Protected alias of setTagCreID with the same trim and blank-to-null rule.
	 */
	protected void setCreID(String newTagCreID)
		{
		if (newTagCreID==null ||"".equals(newTagCreID.trim()))
			{
			tagCreID = null;
			}
		else
			{
			tagCreID = newTagCreID.trim();
			}
		}

	public String getCreID() throws FieldNotInitializedException
		{
		if (tagCreID == null || "".equals(tagCreID))
			{
			tagCreID = null;
			FieldNotInitializedException fe = 
				new FieldNotInitializedException("TagCreID");
			throw fe;
			}
		else
			{
			return tagCreID;
			}
		}

	/**
	 * Null is accepted and marks the date unset, so the getters will then throw.
	 */
	public void setTagCrDt(java.util.Date newTagCrDt)
		{
		tagCrDt = newTagCrDt;
		}

	public java.util.Date getTagCrDt() throws FieldNotInitializedException
		{
		if (tagCrDt == null)
			{
			FieldNotInitializedException fe = 
				new FieldNotInitializedException("TagCrDt");
			throw fe;
			}
		else
			{
			// The stored Date object itself is returned, so a caller who changes it also changes
			// the bean's value.
			return tagCrDt;
			}
		}

	/**
	 * Protected alias of setTagCrDt, writing the same field.
	 */
	protected void setCrDt(java.util.Date newTagCrDt)
		{
		tagCrDt = newTagCrDt;
		}

	public java.util.Date getCrDt() throws FieldNotInitializedException
		{
		if (tagCrDt == null)
			{
			FieldNotInitializedException fe = 
				new FieldNotInitializedException("TagCrDt");
			throw fe;
			}
		else
			{
			return tagCrDt;
			}
		}

	/**
	 * The update date is never written by saveStandards, so a value set here is not sent with the
	 * five saved columns.
	 */
	public void setTagUpd(java.util.Date newTagUpd)
		{
		tagUpd = newTagUpd;
		}

	public java.util.Date getTagUpd() throws FieldNotInitializedException
		{
		if (tagUpd == null)
			{
			FieldNotInitializedException fe = 
				new FieldNotInitializedException("TagUpd");
			throw fe;
			}
		else
			{
			return tagUpd;
			}
		}

	/**
	 * Protected alias of setTagUpd, writing the same field.
	 */
	protected void setUpd(java.util.Date newTagUpd)
		{
		tagUpd = newTagUpd;
		}

	public java.util.Date getUpd() throws FieldNotInitializedException
		{
		if (tagUpd == null)
			{
			FieldNotInitializedException fe = 
				new FieldNotInitializedException("TagUpd");
			throw fe;
			}
		else
			{
			return tagUpd;
			}
		}

	}
