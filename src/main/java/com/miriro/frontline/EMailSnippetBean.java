/*
 * Maps one row of the EMailSnippet table onto a bean with ten fields that mirror its columns. Each
 * constructor first puts every field into its empty state, which is null for objects and
 * 0x80000000 (Integer.MIN_VALUE) for the two int fields. It then binds a FlContext or an
 * HttpSession and, if given an ID or a ResultSet, loads the row. Data comes in through
 * populateStandardsFromRS or populateStandardsFromRequest and goes out through saveStandards as
 * parallel column-name and SQL-literal vectors. The static list and listSummary overloads only
 * fill in defaults and pass the table name to the seven- and eight-argument forms. Getters throw
 * FieldNotInitializedException whenever a field holds its empty marker.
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

public class EMailSnippetBean extends BasicBean implements FrontlineLoadable
{

	/**
	 * Used only by the two ResultSet constructors, to record a SQLException that is logged instead
	 * of thrown.
	 */
	private static final Log logger = LogFactory.getLog(EMailSnippetBean.class);

	private static final long serialVersionUID = 2010L;

	/**
	 * Row key shared by both accessor pairs, setEmtID/getEmtID and setID/getID; it is read from
	 * the ResultSet but never written by saveStandards.
	 */
	private String emtID;
	/**
	 * Like emtModID, emtCrDt and emtUpd, this is filled from the ResultSet but left out of the
	 * column vectors built by saveStandards.
	 */
	private String emtCreID;
	private String emtModID;
	private Date emtCrDt;
	private Date emtUpd;
	/**
	 * For this and emtMbs, 0x80000000 means "no value": it is written as SQL null and makes the
	 * getters throw, so Integer.MIN_VALUE itself cannot be stored as real data.
	 */
	private int emtMbm;
	private int emtMbs;
	private String emtName;
	private String emtLanguage;
	private String emtContent;

	/**
	 * Binds neither a context nor a session; the Utils calls in the populate and save methods
	 * receive whatever context the base class already holds.
	 */
	public EMailSnippetBean() throws com.miriro.frontline.FrontlineException
	{
		emtID = null;
		emtCreID = null;
		emtModID = null;
		emtCrDt = null;
		emtUpd = null;
		// The same marker populateStandardsFromRS substitutes when the column is SQL NULL, so a
		// new bean and a bean loaded from a NULL column look alike.
		emtMbm = 0x80000000;
		emtMbs = 0x80000000;
		emtName = null;
		emtLanguage = null;
		emtContent = null;
		// Every constructor sets the inherited table name, so code in the base class that reads
		// SQL_TABLE_NAME sees EMailSnippet whichever constructor ran.
		SQL_TABLE_NAME = "EMailSnippet";
	}

	/**
	 * Sets only the context and loads nothing; fields stay empty until a setter or populate method
	 * fills them.
	 */
	public EMailSnippetBean(FlContext flContext) throws com.miriro.frontline.FrontlineException
	{
		emtID = null;
		emtCreID = null;
		emtModID = null;
		emtCrDt = null;
		emtUpd = null;
		emtMbm = 0x80000000;
		emtMbs = 0x80000000;
		emtName = null;
		emtLanguage = null;
		emtContent = null;
		SQL_TABLE_NAME = "EMailSnippet";
		context = flContext;
	}

	/**
	 * The session is stored before initializeContext(session) runs, so the context is derived from
	 * the same session the bean keeps.
	 */
	public EMailSnippetBean(HttpSession session) throws com.miriro.frontline.FrontlineException
	{
		emtID = null;
		emtCreID = null;
		emtModID = null;
		emtCrDt = null;
		emtUpd = null;
		emtMbm = 0x80000000;
		emtMbs = 0x80000000;
		emtName = null;
		emtLanguage = null;
		emtContent = null;
		SQL_TABLE_NAME = "EMailSnippet";
		this.session = session;
		initializeContext(session);
	}

	/**
	 * The context is assigned before populateFromID, so loading by ID runs with this caller's
	 * context.
	 */
	public EMailSnippetBean(String id, FlContext flContext) throws FrontlineException, AccessDeniedException
	{
		emtID = null;
		emtCreID = null;
		emtModID = null;
		emtCrDt = null;
		emtUpd = null;
		emtMbm = 0x80000000;
		emtMbs = 0x80000000;
		emtName = null;
		emtLanguage = null;
		emtContent = null;
		SQL_TABLE_NAME = "EMailSnippet";
		context = flContext;
		try
		{
			populateFromID(id);
		}
		catch (FrontlineException ex)
		{
			// Only the caught exception's message text is carried over; for id A1 and cause
			// message "x" the new message ends with "unable to initialize bean with id = A1 (x)".
			throw new FrontlineException((new StringBuilder("[EMailSnippetBean.populateFromID()] unable to initialize bean with id = ")).append(id).append(" (").append(ex.getMessage()).append(")").toString());
		}
	}

	/**
	 * Same loading as the FlContext form, except that the context comes from
	 * initializeContext(session) after the session is stored.
	 */
	public EMailSnippetBean(String id, HttpSession session) throws com.miriro.frontline.FrontlineException, com.miriro.frontline.AccessDeniedException
	{
		emtID = null;
		emtCreID = null;
		emtModID = null;
		emtCrDt = null;
		emtUpd = null;
		emtMbm = 0x80000000;
		emtMbs = 0x80000000;
		emtName = null;
		emtLanguage = null;
		emtContent = null;
		SQL_TABLE_NAME = "EMailSnippet";
		this.session = session;
		initializeContext(session);
		try
		{
			// Runs only after initializeContext, so the context is already set up from the session
			// when the row is looked up.
			populateFromID(id);
		}
		catch (com.miriro.frontline.FrontlineException ex)
		{
			throw new com.miriro.frontline.FrontlineException((new StringBuilder("[EMailSnippetBean.populateFromID()] unable to initialize bean with id = ")).append(id).append(" (").append(ex.getMessage()).append(")").toString());
		}
	}

	/**
	 * A SQLException from populateFromRS is logged and not rethrown, so construction completes and
	 * the caller gets a bean either way.
	 */
	public EMailSnippetBean(ResultSet rs, FlContext flContext) throws com.miriro.frontline.FrontlineException, com.miriro.frontline.AccessDeniedException
	{
	    emtID = null;
	    emtCreID = null;
	    emtModID = null;
	    emtCrDt = null;
	    emtUpd = null;
	    emtMbm = 0x80000000;
	    emtMbs = 0x80000000;
	    emtName = null;
	    emtLanguage = null;
	    emtContent = null;
	    SQL_TABLE_NAME = "EMailSnippet";
	    context = flContext;
	    try
	    {
	        // Reads the current row only; the ResultSet must already be positioned on a row by the
	        // caller.
	        populateFromRS(rs);
	    }
	    catch (SQLException ex)
	    {
	        logger.error("Error populating from ResultSet EMailSnippet ctor", ex);        
	    }
	}
	
	/**
	 * Same as the FlContext ResultSet constructor, except that the session is stored and the
	 * context is initialized from it before reading the row.
	 */
	public EMailSnippetBean(ResultSet rs, HttpSession session) throws com.miriro.frontline.FrontlineException, com.miriro.frontline.AccessDeniedException
    {
        emtID = null;
        emtCreID = null;
        emtModID = null;
        emtCrDt = null;
        emtUpd = null;
        emtMbm = 0x80000000;
        emtMbs = 0x80000000;
        emtName = null;
        emtLanguage = null;
        emtContent = null;
        SQL_TABLE_NAME = "EMailSnippet";
        this.session = session;
        initializeContext(session);
        try
        {
            populateFromRS(rs);
        }
        catch (SQLException ex)
        {
            logger.error("Error populating from ResultSet EMailSnippet ctor", ex);
        }
    }	

	/**
	 * Each list overload fixes the table name to EMailSnippet and passes null for any missing
	 * query or orderBy, 0 for both beginIndex and nbEntry when no range is given, and false for
	 * andThenOr when it is omitted.
	 */
	public static Vector list(FlContext flContext) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
	{
		return list(flContext, "EMailSnippet", (String[][])null, (String[])null, 0, 0, false);
	}

	public static Vector list(FlContext flContext, int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
	{
		return list(flContext, "EMailSnippet", (String[][])null, (String[])null, beginIndex, nbEntry, false);
	}

	public static Vector list(FlContext flContext, String query[][]) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
	{
		return list(flContext, "EMailSnippet", query, (String[])null, 0, 0, false);
	}

	public static Vector list(FlContext flContext, String query[][], String[] orderBy) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
	{
		return list(flContext, "EMailSnippet", query, orderBy, 0, 0, false);
	}

	public static Vector list(FlContext flContext, String query[][], String[] orderBy, int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
	{
		return list(flContext, "EMailSnippet", query, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * The only FlContext overload that forwards all six caller values unchanged; the others are
	 * shorthands for it.
	 */
	public static Vector list(FlContext flContext, String query[][], String[] orderBy, int beginIndex, int nbEntry, 
	        boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
	{
		return list(flContext, "EMailSnippet", query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	public static Vector list(FlContext flContext, String query[][], String[] orderBy, boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
	{
		return list(flContext, "EMailSnippet", query, orderBy, 0, 0, andThenOr);
	}

	public static Vector list(FlContext flContext, String query[][], int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
	{
		return list(flContext, "EMailSnippet", query, (String[])null, beginIndex, nbEntry, false);
	}

	public static Vector list(FlContext flContext, String query[][], int beginIndex, int nbEntry, boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
	{
		return list(flContext, "EMailSnippet", query, (String[])null, beginIndex, nbEntry, andThenOr);
	}

	public static Vector list(FlContext flContext, String query[][], boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
	{
		return list(flContext, "EMailSnippet", query, (String[])null, 0, 0, andThenOr);
	}

	public static Vector list(FlContext flContext, String[] orderBy) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
	{
		return list(flContext, "EMailSnippet", (String[][])null, orderBy, 0, 0, false);
	}

	public static Vector list(FlContext flContext, String[] orderBy, int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
	{
		return list(flContext, "EMailSnippet", (String[][])null, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * The HttpSession overloads mirror the FlContext ones one for one and pass the same defaults,
	 * with the session handed on in place of a context.
	 */
	public static Vector list(HttpSession session) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
	{
		return list(session, "EMailSnippet", (String[][])null, null, 0, 0, false);
	}

	public static Vector list(HttpSession session, int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
	{
		return list(session, "EMailSnippet", (String[][])null, null, beginIndex, nbEntry, false);
	}

	public static Vector list(HttpSession session, String query[][]) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
	{
		return list(session, "EMailSnippet", query, null, 0, 0, false);
	}

	public static Vector list(HttpSession session, String query[][], String[] orderBy) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
	{
		return list(session, "EMailSnippet", query, orderBy, 0, 0, false);
	}

	public static Vector list(HttpSession session, String query[][], String[] orderBy, int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
	{
		return list(session, "EMailSnippet", query, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Full session form, forwarding every argument; the shorter session overloads reduce to it
	 * with null, 0 and false.
	 */
	public static Vector list(HttpSession session, String query[][], String[] orderBy, int beginIndex, int nbEntry, 
	        boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
	{
		return list(session, "EMailSnippet", query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	public static Vector list(HttpSession session, String query[][], String[] orderBy, boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
	{
		return list(session, "EMailSnippet", query, orderBy, 0, 0, andThenOr);
	}

	public static Vector list(HttpSession session, String query[][], int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
	{
		return list(session, "EMailSnippet", query, null, beginIndex, nbEntry, false);
	}

	public static Vector list(HttpSession session, String query[][], int beginIndex, int nbEntry, boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
	{
		return list(session, "EMailSnippet", query, null, beginIndex, nbEntry, andThenOr);
	}

	public static Vector list(HttpSession session, String query[][], boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
	{
		return list(session, "EMailSnippet", query, null, 0, 0, andThenOr);
	}

	public static Vector list(HttpSession session, String[] orderBy) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
	{
		return list(session, "EMailSnippet", (String[][])null, orderBy, 0, 0, false);
	}

	public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
	{
		return list(session, "EMailSnippet", (String[][])null, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * The listSummary overloads add a fields array and call BasicBean.listSummary directly, with
	 * the same null, 0, 0 and false defaults as list.
	 */
	public static Vector listSummary(FlContext flContext, String[] fields) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
	{
		return BasicBean.listSummary(flContext, "EMailSnippet", fields, (String[][])null, (String[])null, 0, 0, false);
	}

	public static Vector listSummary(FlContext flContext, String[] fields, int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
	{
		return BasicBean.listSummary(flContext, "EMailSnippet", fields, (String[][])null, (String[])null, beginIndex, nbEntry, false);
	}

	public static Vector listSummary(FlContext flContext, String[] fields, String query[][]) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
	{
		return BasicBean.listSummary(flContext, "EMailSnippet", fields, query, (String[])null, 0, 0, false);
	}

	public static Vector listSummary(FlContext flContext, String[] fields, String query[][], String[] orderBy) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
	{
		return BasicBean.listSummary(flContext, "EMailSnippet", fields, query, orderBy, 0, 0, false);
	}

	public static Vector listSummary(FlContext flContext, String[] fields, String query[][], String[] orderBy, int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
	{
		return BasicBean.listSummary(flContext, "EMailSnippet", fields, query, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Full FlContext summary form that forwards every argument unchanged.
	 */
	public static Vector listSummary(FlContext flContext, String[] fields, String query[][], String[] orderBy, int beginIndex, int nbEntry, 
	        boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
	{
		return BasicBean.listSummary(flContext, "EMailSnippet", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	public static Vector listSummary(FlContext flContext, String[] fields, String query[][], String[] orderBy, boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
	{
		return BasicBean.listSummary(flContext, "EMailSnippet", fields, query, orderBy, 0, 0, andThenOr);
	}

	public static Vector listSummary(FlContext flContext, String[] fields, String query[][], int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
	{
		return BasicBean.listSummary(flContext, "EMailSnippet", fields, query, (String[])null, beginIndex, nbEntry, false);
	}

	public static Vector listSummary(FlContext flContext, String[] fields, String query[][], int beginIndex, int nbEntry, 
	        boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
	{
		return BasicBean.listSummary(flContext, "EMailSnippet", fields, query, (String[])null, beginIndex, nbEntry, andThenOr);
	}

	public static Vector listSummary(FlContext flContext, String[] fields, String query[][], boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
	{
		return BasicBean.listSummary(flContext, "EMailSnippet", fields, query, (String[])null, 0, 0, andThenOr);
	}

	public static Vector listSummary(FlContext flContext, String[] fields, String[] orderBy) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
	{
		return BasicBean.listSummary(flContext, "EMailSnippet", fields, (String[][])null, orderBy, 0, 0, false);
	}

	public static Vector listSummary(FlContext flContext, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
	{
		return BasicBean.listSummary(flContext, "EMailSnippet", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Session-based summary overloads, with the same default filling as the FlContext ones.
	 */
	public static Vector listSummary(HttpSession session, String[] fields) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
	{
		return BasicBean.listSummary(session, "EMailSnippet", fields, (String[][])null, null, 0, 0, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
	{
		return BasicBean.listSummary(session, "EMailSnippet", fields, (String[][])null, null, beginIndex, nbEntry, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String query[][]) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
	{
		return BasicBean.listSummary(session, "EMailSnippet", fields, query, null, 0, 0, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String query[][], String[] orderBy) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
	{
		return BasicBean.listSummary(session, "EMailSnippet", fields, query, orderBy, 0, 0, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String query[][], String[] orderBy, int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
	{
		return BasicBean.listSummary(session, "EMailSnippet", fields, query, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Full session summary form that forwards every argument unchanged.
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String query[][], String[] orderBy, int beginIndex, int nbEntry, 
	        boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
	{
		return BasicBean.listSummary(session, "EMailSnippet", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String query[][], String[] orderBy, boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
	{
		return BasicBean.listSummary(session, "EMailSnippet", fields, query, orderBy, 0, 0, andThenOr);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String query[][], int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
	{
		return BasicBean.listSummary(session, "EMailSnippet", fields, query, null, beginIndex, nbEntry, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String query[][], int beginIndex, int nbEntry, 
	        boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
	{
		return BasicBean.listSummary(session, "EMailSnippet", fields, query, null, beginIndex, nbEntry, andThenOr);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String query[][], boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
	{
		return BasicBean.listSummary(session, "EMailSnippet", fields, query, null, 0, 0, andThenOr);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
	{
		return BasicBean.listSummary(session, "EMailSnippet", fields, (String[][])null, orderBy, 0, 0, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
	{
		return BasicBean.listSummary(session, "EMailSnippet", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * The six hook overrides are empty, so loading, saving and deleting this table get no extra
	 * work from this class before or after each step.
	 */
	protected void preLoad() throws com.miriro.frontline.FrontlineException
	{
	}

	protected void postLoad() throws com.miriro.frontline.FrontlineException
	{
	}

	protected void preSave() throws com.miriro.frontline.FrontlineException
	{
	}

	protected void postSave() throws com.miriro.frontline.FrontlineException
	{
	}

	protected void preDelete() throws com.miriro.frontline.FrontlineException
	{
	}

	protected void postDelete() throws com.miriro.frontline.FrontlineException
	{
	}

	/**
	 * Updates only EmtName, EmtLanguage and EmtContent from a request. A parameter that is present
	 * sets the field to its trimmed value, or null if blank. A missing parameter whose name
	 * appears in $$presentFields clears the field. Otherwise the field is left unchanged. IDs,
	 * creator, modifier, dates and the two int fields are never taken from the request.
	 */
	public void populateStandardsFromRequest(HttpServletRequest request) throws com.miriro.frontline.FrontlineException
	{
		Enumeration names = request.getParameterNames();
		String multivalSeparator;
		// With no $$multivalSeparator parameter (translateParam yielding null), "|" is used to
		// split $$presentFields.
		multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
		if (multivalSeparator == null)
			multivalSeparator = "|";
		Vector presentFields;
		// Holds the entries explodeList yields from $$presentFields with that separator; a name in
		// it that has no matching parameter clears that field.
		presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);
		// The parameter names are copied out of the Enumeration into a Vector so they can be
		// tested with contains() more than once.
		Vector attributeNames = new Vector();
		while (names.hasMoreElements())
			attributeNames.addElement(names.nextElement());
		if (attributeNames.contains("EmtName"))
		{
			String param;
			param = Utils.translateParam(context, request.getParameter("EmtName"));
			// Trimming happens before the blank test, so "  Welcome " is stored as "Welcome" and "
			// " becomes null.
			param = param.trim();
			emtName = param.equals("") ? null : param;
		} else
		if (presentFields.contains("EmtName"))
			emtName = null;
		if (attributeNames.contains("EmtLanguage"))
		{
			String param;
			param = Utils.translateParam(context, request.getParameter("EmtLanguage"));
			param = param.trim();
			emtLanguage = param.equals("") ? null : param;
		} else
		if (presentFields.contains("EmtLanguage"))
			emtLanguage = null;
		// The content is trimmed too, so leading and trailing whitespace or line breaks around the
		// snippet text are dropped.
		if (attributeNames.contains("EmtContent"))
		{
			String param;
			param = Utils.translateParam(context, request.getParameter("EmtContent"));
			param = param.trim();
			emtContent = param.equals("") ? null : param;
		} else
		if (presentFields.contains("EmtContent"))
			emtContent = null;
	}

	/**
	 * Reads all ten columns by name from the current row. Strings are trimmed while a null stays
	 * null, timestamps are kept as returned, and SQL NULL in the int columns becomes the
	 * 0x80000000 marker.
	 */
	public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException
	{
		emtID = rs.getString("EmtID");
		// A column of only spaces trims to "" rather than null; the getters treat that "" as unset
		// and reset it to null.
		emtID = emtID == null ? null : emtID.trim();
		emtCreID = rs.getString("EmtCreID");
		emtCreID = emtCreID == null ? null : emtCreID.trim();
		emtModID = rs.getString("EmtModID");
		emtModID = emtModID == null ? null : emtModID.trim();
		emtCrDt = rs.getTimestamp("EmtCrDt");
		emtUpd = rs.getTimestamp("EmtUpd");
		// getInt returns 0 for SQL NULL, so wasNull must be checked immediately after, before any
		// other column is read; without it a NULL would be kept and saved back as 0.
		emtMbm = rs.getInt("EmtMbm");
		if (rs.wasNull())
			emtMbm = 0x80000000;
		emtMbs = rs.getInt("EmtMbs");
		if (rs.wasNull())
			emtMbs = 0x80000000;
		emtName = rs.getString("EmtName");
		emtName = emtName == null ? null : emtName.trim();
		emtLanguage = rs.getString("EmtLanguage");
		emtLanguage = emtLanguage == null ? null : emtLanguage.trim();
		emtContent = rs.getString("EmtContent");
		emtContent = emtContent == null ? null : emtContent.trim();
	}

	/**
	 * Appends one name and one value per column in matching order, so index i of columnNames pairs
	 * with index i of columnValues. Values are SQL text: the word null for an empty field, decimal
	 * digits for ints, and Utils.formatToSQL output for strings. Only these five columns are
	 * written here.
	 */
	protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException
	{
		columnNames.addElement("EmtMbm");
		// Example: emtMbm = 5 and emtMbs = 0x80000000 add "EmtMbm" with "5" and "EmtMbs" with
		// "null".
		if (emtMbm == 0x80000000)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(emtMbm));
		columnNames.addElement("EmtMbs");
		if (emtMbs == 0x80000000)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(emtMbs));
		columnNames.addElement("EmtName");
		if (emtName == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, emtName));
		columnNames.addElement("EmtLanguage");
		if (emtLanguage == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, emtLanguage));
		columnNames.addElement("EmtContent");
		if (emtContent == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, emtContent));
	}

	/**
	 * Trims the input and stores null when it is null or only whitespace, so " 7 " becomes "7" and
	 * "  " becomes null.
	 */
	public void setEmtID(String newEmtID)
	{
		if (newEmtID == null || "".equals(newEmtID.trim()))
			emtID = null;
		else
			emtID = newEmtID.trim();
	}

	/**
	 * Throws FieldNotInitializedException("EmtID") when unset. The empty-string test catches a
	 * blank key loaded from the ResultSet and resets it to null before throwing.
	 */
	public String getEmtID() throws com.miriro.frontline.FieldNotInitializedException
	{
		if (emtID == null || "".equals(emtID))
		{
			emtID = null;
			throw new FieldNotInitializedException("EmtID");
		} else
		{
			return emtID;
		}
	}

	/**
	 * Generic alias of setEmtID that writes the same field with the same trimming.
	 */
	public void setID(String newEmtID)
	{
		if (newEmtID == null || "".equals(newEmtID.trim()))
			emtID = null;
		else
			emtID = newEmtID.trim();
	}

	/**
	 * Generic alias of getEmtID with identical checks and exception name.
	 */
	public String getID() throws com.miriro.frontline.FieldNotInitializedException
	{
		if (emtID == null || "".equals(emtID))
		{
			emtID = null;
			throw new FieldNotInitializedException("EmtID");
		} else
		{
			return emtID;
		}
	}

	/**
	 * Public setter; setCreID below writes the same field but is protected.
	 */
	public void setEmtCreID(String newEmtCreID)
	{
		if (newEmtCreID == null || "".equals(newEmtCreID.trim()))
			emtCreID = null;
		else
			emtCreID = newEmtCreID.trim();
	}

	/**
	 * Throws FieldNotInitializedException("EmtCreID") when the creator ID is null or a blank value
	 * read from the database.
	 */
	public String getEmtCreID() throws com.miriro.frontline.FieldNotInitializedException
	{
		if (emtCreID == null || "".equals(emtCreID))
		{
			emtCreID = null;
			throw new FieldNotInitializedException("EmtCreID");
		} else
		{
			return emtCreID;
		}
	}

	/**
	 * Protected counterpart of setEmtCreID, open to subclasses and the package under a generic
	 * name.
	 */
	protected void setCreID(String newEmtCreID)
	{
		if (newEmtCreID == null || "".equals(newEmtCreID.trim()))
			emtCreID = null;
		else
			emtCreID = newEmtCreID.trim();
	}

	public String getCreID() throws com.miriro.frontline.FieldNotInitializedException
	{
		if (emtCreID == null || "".equals(emtCreID))
		{
			emtCreID = null;
			throw new FieldNotInitializedException("EmtCreID");
		} else
		{
			return emtCreID;
		}
	}

	/**
	 * Same trimming rule as the other string setters; the protected setModID writes this field
	 * too.
	 */
	public void setEmtModID(String newEmtModID)
	{
		if (newEmtModID == null || "".equals(newEmtModID.trim()))
			emtModID = null;
		else
			emtModID = newEmtModID.trim();
	}

	public String getEmtModID() throws com.miriro.frontline.FieldNotInitializedException
	{
		if (emtModID == null || "".equals(emtModID))
		{
			emtModID = null;
			throw new FieldNotInitializedException("EmtModID");
		} else
		{
			return emtModID;
		}
	}

	protected void setModID(String newEmtModID)
	{
		if (newEmtModID == null || "".equals(newEmtModID.trim()))
			emtModID = null;
		else
			emtModID = newEmtModID.trim();
	}

	/**
	 * Generic alias of getEmtModID with the same exception name.
	 */
	public String getModID() throws com.miriro.frontline.FieldNotInitializedException
	{
		if (emtModID == null || "".equals(emtModID))
		{
			emtModID = null;
			throw new FieldNotInitializedException("EmtModID");
		} else
		{
			return emtModID;
		}
	}

	/**
	 * Stores the reference as given; passing null clears the date, and both date getters then
	 * throw.
	 */
	public void setEmtCrDt(Date newEmtCrDt)
	{
		emtCrDt = newEmtCrDt;
	}

	/**
	 * Only null counts as unset for dates; there is no blank case as there is for strings.
	 */
	public Date getEmtCrDt() throws com.miriro.frontline.FieldNotInitializedException
	{
		if (emtCrDt == null)
			throw new FieldNotInitializedException("EmtCrDt");
		else
			return emtCrDt;
	}

	/**
	 * Protected alias writing the same field as setEmtCrDt.
	 */
	protected void setCrDt(Date newEmtCrDt)
	{
		emtCrDt = newEmtCrDt;
	}

	public Date getCrDt() throws com.miriro.frontline.FieldNotInitializedException
	{
		if (emtCrDt == null)
			throw new FieldNotInitializedException("EmtCrDt");
		else
			return emtCrDt;
	}

	/**
	 * Stores the reference as given; null clears the field.
	 */
	public void setEmtUpd(Date newEmtUpd)
	{
		emtUpd = newEmtUpd;
	}

	public Date getEmtUpd() throws com.miriro.frontline.FieldNotInitializedException
	{
		if (emtUpd == null)
			throw new FieldNotInitializedException("EmtUpd");
		else
			return emtUpd;
	}

	protected void setUpd(Date newEmtUpd)
	{
		emtUpd = newEmtUpd;
	}

	/**
	 * Generic alias of getEmtUpd with the same null check.
	 */
	public Date getUpd() throws com.miriro.frontline.FieldNotInitializedException
	{
		if (emtUpd == null)
			throw new FieldNotInitializedException("EmtUpd");
		else
			return emtUpd;
	}

	/**
	 * Accepts any int with no range check; passing 0x80000000 has the same effect as clearing the
	 * field.
	 */
	public void setEmtMbm(int newEmtMbm)
	{
		emtMbm = newEmtMbm;
	}

	/**
	 * Throws FieldNotInitializedException("EmtMbm") when the field holds the marker from the
	 * constructor or a SQL NULL; any other value, including 0 and negatives, is returned.
	 */
	public int getEmtMbm() throws com.miriro.frontline.FieldNotInitializedException
	{
		if (emtMbm == 0x80000000)
			throw new FieldNotInitializedException("EmtMbm");
		else
			return emtMbm;
	}

	protected void setMbm(int newEmtMbm)
	{
		emtMbm = newEmtMbm;
	}

	public int getMbm() throws com.miriro.frontline.FieldNotInitializedException
	{
		if (emtMbm == 0x80000000)
			throw new FieldNotInitializedException("EmtMbm");
		else
			return emtMbm;
	}

	/**
	 * Same rules as setEmtMbm: no range check, and 0x80000000 clears the field.
	 */
	public void setEmtMbs(int newEmtMbs)
	{
		emtMbs = newEmtMbs;
	}

	public int getEmtMbs() throws com.miriro.frontline.FieldNotInitializedException
	{
		if (emtMbs == 0x80000000)
			throw new FieldNotInitializedException("EmtMbs");
		else
			return emtMbs;
	}

	protected void setMbs(int newEmtMbs)
	{
		emtMbs = newEmtMbs;
	}

	/**
	 * Generic alias of getEmtMbs with the same marker test.
	 */
	public int getMbs() throws com.miriro.frontline.FieldNotInitializedException
	{
		if (emtMbs == 0x80000000)
			throw new FieldNotInitializedException("EmtMbs");
		else
			return emtMbs;
	}

	/**
	 * Blank names become null, which saveStandards writes as null and getEmtName reports as unset.
	 */
	public void setEmtName(String newEmtName)
	{
		if (newEmtName == null || "".equals(newEmtName.trim()))
			emtName = null;
		else
			emtName = newEmtName.trim();
	}

	/**
	 * Throws FieldNotInitializedException("EmtName") when the name is null or a blank value loaded
	 * from the database.
	 */
	public String getEmtName() throws com.miriro.frontline.FieldNotInitializedException
	{
		if (emtName == null || "".equals(emtName))
		{
			emtName = null;
			throw new FieldNotInitializedException("EmtName");
		} else
		{
			return emtName;
		}
	}

	/**
	 * Same trimming rule; a value such as " en " is stored as "en".
	 */
	public void setEmtLanguage(String newEmtLanguage)
	{
		if (newEmtLanguage == null || "".equals(newEmtLanguage.trim()))
			emtLanguage = null;
		else
			emtLanguage = newEmtLanguage.trim();
	}

	public String getEmtLanguage() throws com.miriro.frontline.FieldNotInitializedException
	{
		if (emtLanguage == null || "".equals(emtLanguage))
		{
			emtLanguage = null;
			throw new FieldNotInitializedException("EmtLanguage");
		} else
		{
			return emtLanguage;
		}
	}

	/**
	 * Trims the whole content, so a snippet padded with blank lines loses them here, just as it
	 * does on the request and ResultSet paths.
	 */
	public void setEmtContent(String newEmtContent)
	{
		if (newEmtContent == null || "".equals(newEmtContent.trim()))
			emtContent = null;
		else
			emtContent = newEmtContent.trim();
	}

	/**
	 * Throws FieldNotInitializedException("EmtContent") when unset, so callers that treat a
	 * snippet as optional must catch it.
	 */
	public String getEmtContent() throws com.miriro.frontline.FieldNotInitializedException
	{
		if (emtContent == null || "".equals(emtContent))
		{
			emtContent = null;
			throw new FieldNotInitializedException("EmtContent");
		} else
		{
			return emtContent;
		}
	}
}
