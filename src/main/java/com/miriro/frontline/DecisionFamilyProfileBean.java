/*
 * Maps one row of the DecisionFamilyProfile table onto a BasicBean subclass and moves its ten
 * column values between a JDBC ResultSet, HTTP request parameters and the base class's save path.
 * Each constructor first sets the inherited table name, then stores either a FlContext or an
 * HttpSession, and some go on to fill the fields from an id or from an open ResultSet. An unset
 * value is null for strings and dates and Integer.MIN_VALUE for ints. Getters throw
 * FieldNotInitializedException on these markers, and saveStandards writes them as the text null.
 * The static list and listSummary overloads add no logic of their own: each supplies defaults and
 * forwards to the general version with the table name fixed.
 */
package com.miriro.frontline;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DecisionFamilyProfileBean extends BasicBean implements FrontlineLoadable
{
	//-----------------------------------------------------------------------------
	//           Variables
	//-----------------------------------------------------------------------------

	private static final Log logger = LogFactory.getLog(DecisionFamilyProfileBean.class);

	/**
	 * Primary key from column DfpID; null means unset. The setters trim the value and turn a blank
	 * string into null. populateStandardsFromRS trims but keeps a blank column as an empty string,
	 * which the getters then treat as unset.
	 */
	private String dfpID = null;
	/**
	 * Read from the request, the ResultSet and setters alike; saveStandards writes it through
	 * Utils.formatToSQL, or writes the text null when it is unset.
	 */
	private String dfpFamilyName = null;
	/**
	 * Follows the same null and blank rules as dfpFamilyName and is saved in the same way.
	 */
	private String dfpProfile = null;
	/**
	 * Integer.MIN_VALUE marks no value here, both when a SQL NULL is read and when the field is
	 * saved. An order that really equals Integer.MIN_VALUE therefore reads back as unset.
	 */
	private int dfpOrder = Integer.MIN_VALUE;

	/**
	 * Loaded from DfpCreID and returned by both getCreID and getDfpCreID. saveStandards never adds
	 * this column.
	 */
	private String dfpCreID = null;
	/**
	 * Loaded from DfpModID and returned by both getModID and getDfpModID; like dfpCreID,
	 * saveStandards never writes it.
	 */
	private String dfpModID = null;

	/**
	 * Filled from a SQL timestamp. The setters store the Date reference they are given without
	 * copying it.
	 */
	private java.util.Date dfpCrDt = null;
	/**
	 * Handled like dfpCrDt: set only by the ResultSet loader or a setter, and never added by
	 * saveStandards.
	 */
	private java.util.Date dfpUpd = null;

	/**
	 * Uses the same Integer.MIN_VALUE marker as dfpOrder. It is written by saveStandards but is
	 * never taken from request parameters.
	 */
	private int dfpMbm = Integer.MIN_VALUE;
	/**
	 * Handled exactly like dfpMbm: loaded from the ResultSet, saved by saveStandards, and ignored
	 * by populateStandardsFromRequest.
	 */
	private int dfpMbs = Integer.MIN_VALUE;

	//-----------------------------------------------------------------------------
	//          Constructors
	//-----------------------------------------------------------------------------

	public DecisionFamilyProfileBean() throws FrontlineException
	{
		// Inherited field naming this bean's table. Every constructor assigns it first, before any
		// loading step that runs after it.
		SQL_TABLE_NAME = "DecisionFamilyProfile";
	} //end of constructor

	//-----------------------------------------------------------------------------

	public DecisionFamilyProfileBean(FlContext context) throws FrontlineException
	{
		// The bean is left wholly unset; nothing is read until a populate method or the setters
		// fill it.
		SQL_TABLE_NAME = "DecisionFamilyProfile";
		this.context = context;
	} //end of constructor

	//-----------------------------------------------------------------------------

	public DecisionFamilyProfileBean(String id, FlContext context) throws FrontlineException, AccessDeniedException
	{
		SQL_TABLE_NAME = "DecisionFamilyProfile";
		this.context = context;
		try
		{
			// Loads the row for id through the inherited populateFromID. An AccessDeniedException
			// is not caught and reaches the caller unchanged.
			populateFromID(id);
		} //end of try
		catch (FrontlineException e)
		{
			// Wraps the failure in a new FrontlineException carrying the id and the original
			// message text. The original exception object is not chained.
			throw new FrontlineException("[DecisionFamilyProfileBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + e.getMessage() + ")");
		} //end of catch
	} //end of constructor

	//-----------------------------------------------------------------------------

	public DecisionFamilyProfileBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException
	{
		SQL_TABLE_NAME = "DecisionFamilyProfile";
		this.session = session;
		// Runs before populateFromID, so anything it prepares from the session is in place when
		// the row is read.
		initializeContext(session);
		try
		{
			// Same loading and error wrapping as the FlContext id constructor; only the source of
			// the context differs.
			populateFromID(id);
		} //end of try
		catch (FrontlineException e)
		{
			throw new FrontlineException("[DecisionFamilyProfileBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + e.getMessage() + ")");
		} //end of catch
	} //end of constructor

	//-----------------------------------------------------------------------------

	public DecisionFamilyProfileBean(ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException
	{
		SQL_TABLE_NAME = "DecisionFamilyProfile";
		this.context = context;
		try
		{
			// A SQLException while reading rs is only logged, not rethrown. The caller then gets a
			// bean with whatever fields were read before the failure and no error signal, so the
			// getters are the way to detect missing values.
			populateFromRS(rs);
		} //end of try
		catch (SQLException sqle)
		{
			// Message, SQL state and vendor error code go to three separate error lines, so all
			// three can be seen without the stack trace.
			logger.error("[DecisionFamilyProfileBean] SQLException : " + sqle.getMessage());
			logger.error("[DecisionFamilyProfileBean] SQLState : " + sqle.getSQLState());
			logger.error("[DecisionFamilyProfileBean] Vendor : " + sqle.getErrorCode());
		} //end of catch
	} //end of constructor

	//-----------------------------------------------------------------------------

	public DecisionFamilyProfileBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException
	{
		SQL_TABLE_NAME = "DecisionFamilyProfile";
		this.session = session;
		// Prepares the context from the session before populateFromRS runs, matching the order
		// used by the session id constructor.
		initializeContext(session);
		try
		{
			// Reads through the same populateFromRS path as the FlContext variant and absorbs a
			// SQLException in the same way.
			populateFromRS(rs);
		} //end of try
		catch (SQLException sqle)
		{
			logger.error("[DecisionFamilyProfileBean] SQLException : " + sqle.getMessage());
			logger.error("[DecisionFamilyProfileBean] SQLState : " + sqle.getSQLState());
			logger.error("[DecisionFamilyProfileBean] Vendor : " + sqle.getErrorCode());
		} //end of catch
	} //end of constructor

	//-----------------------------------------------------------------------------

	public DecisionFamilyProfileBean(HttpSession session) throws FrontlineException
	{
		SQL_TABLE_NAME = "DecisionFamilyProfile";
		this.session = session;
		// Nothing is loaded, so every field keeps its unset marker until it is populated.
		initializeContext(session);
	} //end of constructor

	//-----------------------------------------------------------------------------
	//          Getters
	//-----------------------------------------------------------------------------

	@Override
	public java.util.Date getCrDt() throws FieldNotInitializedException
	{
		// Reads the same field as getDfpCrDt, so the overriding accessor and the prefixed one
		// always return the same Date or both throw.
		if (dfpCrDt != null) return(dfpCrDt);
		else throw new FieldNotInitializedException("DfpCrDt");
	} //end of getCrDt

	//-----------------------------------------------------------------------------

	@Override
	public String getCreID() throws FieldNotInitializedException
	{
		// An empty string counts as unset. The field is reset to null before the throw, so later
		// reads see a plain null. In this class only populateStandardsFromRS can leave an empty
		// string here, because the setters already map blank input to null.
		if ((dfpCreID == null) || ("".equals(dfpCreID)))
		{
			dfpCreID= null;
			throw new FieldNotInitializedException("DfpCreID");
		} //end of if
		else
		{
			return(dfpCreID);
		} //end of else
	} //end of getCreID

	//-----------------------------------------------------------------------------

	public java.util.Date getDfpCrDt() throws FieldNotInitializedException
	{
		// Identical in behaviour to getCrDt; both read dfpCrDt.
		if (dfpCrDt != null) return(dfpCrDt);
		else throw new FieldNotInitializedException("DfpCrDt");
	} //end of getDfpCrDt

	//-----------------------------------------------------------------------------

	public String getDfpCreID() throws FieldNotInitializedException
	{
		// Duplicates getCreID, including the step that resets an empty string to null.
		if ((dfpCreID == null) || ("".equals(dfpCreID)))
		{
			dfpCreID= null;
			throw new FieldNotInitializedException("DfpCreID");
		} //end of if
		else
		{
			return(dfpCreID);
		} //end of else
	} //end of getDfpCreID

	//-----------------------------------------------------------------------------

	public String getDfpFamilyName() throws FieldNotInitializedException
	{
		// For example, a DfpFamilyName column holding only spaces is trimmed to "" on load; this
		// getter then sets the field to null and throws
		// FieldNotInitializedException("DfpFamilyName").
		if ((dfpFamilyName == null) || ("".equals(dfpFamilyName)))
		{
			dfpFamilyName= null;
			throw new FieldNotInitializedException("DfpFamilyName");
		} //end of if
		else
		{
			return(dfpFamilyName);
		} //end of else
	} //end of getDfpFamilyName

	//-----------------------------------------------------------------------------

	public String getDfpID() throws FieldNotInitializedException
	{
		// Same check as getID; both throw with the label DfpID.
		if ((dfpID == null) || ("".equals(dfpID)))
		{
			dfpID= null;
			throw new FieldNotInitializedException("DfpID");
		} //end of if
		else
		{
			return(dfpID);
		} //end of else
	} //end of getDfpID

	//-----------------------------------------------------------------------------

	public int getDfpMbm() throws FieldNotInitializedException
	{
		// Only Integer.MIN_VALUE counts as unset; any other int, including 0 and negative values,
		// is returned as is.
		if (dfpMbm != Integer.MIN_VALUE) return(dfpMbm);
		else throw new FieldNotInitializedException("DfpMbm");
	} //end of getDfpMbm

	//-----------------------------------------------------------------------------

	public int getDfpMbs() throws FieldNotInitializedException
	{
		// Same marker rule as getDfpMbm, applied to dfpMbs.
		if (dfpMbs != Integer.MIN_VALUE) return(dfpMbs);
		else throw new FieldNotInitializedException("DfpMbs");
	} //end of getDfpMbs

	//-----------------------------------------------------------------------------

	public String getDfpModID() throws FieldNotInitializedException
	{
		if ((dfpModID == null) || ("".equals(dfpModID)))
		{
			dfpModID= null;
			throw new FieldNotInitializedException("DfpModID");
		} //end of if
		else
		{
			return(dfpModID);
		} //end of else
	} //end of getDfpModID

	//-----------------------------------------------------------------------------

	public int getDfpOrder() throws FieldNotInitializedException
	{
		// For example, a NULL DfpOrder column leaves Integer.MIN_VALUE here and the call throws,
		// while a stored 0 is returned as 0.
		if (dfpOrder != Integer.MIN_VALUE) return(dfpOrder);
		else throw new FieldNotInitializedException("DfpOrder");
	} //end of getDfpOrder

	//-----------------------------------------------------------------------------

	public String getDfpProfile() throws FieldNotInitializedException
	{
		// The empty-to-null reset means that after one failed call the field compares equal to
		// null.
		if ((dfpProfile == null) || ("".equals(dfpProfile)))
		{
			dfpProfile= null;
			throw new FieldNotInitializedException("DfpProfile");
		} //end of if
		else
		{
			return(dfpProfile);
		} //end of else
	} //end of getDfpProfile

	//-----------------------------------------------------------------------------

	public java.util.Date getDfpUpd() throws FieldNotInitializedException
	{
		if (dfpUpd != null) return(dfpUpd);
		else throw new FieldNotInitializedException("DfpUpd");
	} //end of getDfpUpd

	//-----------------------------------------------------------------------------

	@Override
	public String getID() throws FieldNotInitializedException
	{
		// The overriding form of getDfpID: same field, same empty-string reset, same exception
		// label.
		if ((dfpID == null) || ("".equals(dfpID)))
		{
			dfpID= null;
			throw new FieldNotInitializedException("DfpID");
		} //end of if
		else
		{
			return(dfpID);
		} //end of else
	} //end of getID

	//-----------------------------------------------------------------------------

	public int getMbm() throws FieldNotInitializedException
	{
		// getMbm and getDfpMbm both read dfpMbm; neither one records any state.
		if (dfpMbm != Integer.MIN_VALUE) return(dfpMbm);
		else throw new FieldNotInitializedException("DfpMbm");
	} //end of getMbm

	//-----------------------------------------------------------------------------

	public int getMbs() throws FieldNotInitializedException
	{
		if (dfpMbs != Integer.MIN_VALUE) return(dfpMbs);
		else throw new FieldNotInitializedException("DfpMbs");
	} //end of getMbs

	//-----------------------------------------------------------------------------

	@Override
	public String getModID() throws FieldNotInitializedException
	{
		if ((dfpModID == null) || ("".equals(dfpModID)))
		{
			dfpModID= null;
			throw new FieldNotInitializedException("DfpModID");
		} //end of if
		else
		{
			return(dfpModID);
		} //end of else
	} //end of getModID

	//-----------------------------------------------------------------------------

	@Override
	public java.util.Date getUpd() throws FieldNotInitializedException
	{
		if (dfpUpd != null) return(dfpUpd);
		else throw new FieldNotInitializedException("DfpUpd");
	} //end of getUpd

	//-----------------------------------------------------------------------------

	public static Vector list(FlContext context) throws SyntaxException, FrontlineException
	{
		// Every list overload fills in defaults for the arguments it omits and forwards to the
		// general list with the table name fixed. The defaults are null query, null orderBy, 0 for
		// both beginIndex and nbEntry, and false for andThenOr. The cast gives the null the static
		// type String[][] so that it binds to the query parameter.
		return(list(context, "DecisionFamilyProfile", (String[][])null, null, 0, 0, false));
	} //end of list

	//-----------------------------------------------------------------------------

	public static Vector list(FlContext context, String[][] query) throws SyntaxException, FrontlineException
	{
		// query is forwarded unchanged; this class does not inspect or validate its rows.
		return(list(context, "DecisionFamilyProfile", query, null, 0, 0, false));
	} //end of list

	//-----------------------------------------------------------------------------

	public static Vector list(FlContext context, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return(list(context, "DecisionFamilyProfile", query, orderBy, 0, 0, false));
	} //end of list

	//-----------------------------------------------------------------------------

	public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		// beginIndex and nbEntry are passed through unchanged; no range check happens at this
		// level.
		return(list(context, "DecisionFamilyProfile", query, orderBy, beginIndex, nbEntry, false));
	} //end of list

	//-----------------------------------------------------------------------------

	public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		// andThenOr is only forwarded; how it changes the way query conditions combine is decided
		// in the general list.
		return(list(context, "DecisionFamilyProfile", query, orderBy, beginIndex, nbEntry, andThenOr));
	} //end of list

	//-----------------------------------------------------------------------------

	public static Vector list(FlContext context, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return(list(context, "DecisionFamilyProfile", query, orderBy, 0, 0, andThenOr));
	} //end of list

	//-----------------------------------------------------------------------------

	public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return(list(context, "DecisionFamilyProfile", query, null, beginIndex, nbEntry, false));
	} //end of list

	//-----------------------------------------------------------------------------

	public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return(list(context, "DecisionFamilyProfile", query, null, beginIndex, nbEntry, andThenOr));
	} //end of list

	//-----------------------------------------------------------------------------

	public static Vector list(FlContext context, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return(list(context, "DecisionFamilyProfile", query, null, 0, 0, andThenOr));
	} //end of list

	//-----------------------------------------------------------------------------

	public static Vector list(FlContext context, String[] orderBy) throws SyntaxException, FrontlineException
	{
		// Passing only orderBy still needs the cast on the null query, so that the call resolves
		// to the overload taking String[][].
		return(list(context, "DecisionFamilyProfile", (String[][])null, orderBy, 0, 0, false));
	} //end of list

	//-----------------------------------------------------------------------------

	public static Vector list(FlContext context, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return(list(context, "DecisionFamilyProfile", (String[][])null, orderBy, beginIndex, nbEntry, false));
	} //end of list

	//-----------------------------------------------------------------------------

	public static Vector list(FlContext context, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return(list(context, "DecisionFamilyProfile", (String[][])null, null, beginIndex, nbEntry, false));
	} //end of list

	//-----------------------------------------------------------------------------

	public static Vector list(HttpSession session) throws SyntaxException, FrontlineException
	{
		// The HttpSession overloads mirror the FlContext ones one for one, with the same defaults;
		// only the first argument differs.
		return(list(session, "DecisionFamilyProfile", (String[][])null, null, 0, 0, false));
	} //end of list

	//-----------------------------------------------------------------------------

	public static Vector list(HttpSession session, String[][] query) throws SyntaxException, FrontlineException
	{
		return(list(session, "DecisionFamilyProfile", query, null, 0, 0, false));
	} //end of list

	//-----------------------------------------------------------------------------

	public static Vector list(HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return(list(session, "DecisionFamilyProfile", query, orderBy, 0, 0, false));
	} //end of list

	//-----------------------------------------------------------------------------

	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return(list(session, "DecisionFamilyProfile", query, orderBy, beginIndex, nbEntry, false));
	} //end of list

	//-----------------------------------------------------------------------------

	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		// Full-argument session form: every value reaches the general list unchanged.
		return(list(session, "DecisionFamilyProfile", query, orderBy, beginIndex, nbEntry, andThenOr));
	} //end of list

	//-----------------------------------------------------------------------------

	public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return(list(session, "DecisionFamilyProfile", query, orderBy, 0, 0, andThenOr));
	} //end of list

	//-----------------------------------------------------------------------------

	public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return(list(session, "DecisionFamilyProfile", query, null, beginIndex, nbEntry, false));
	} //end of list

	//-----------------------------------------------------------------------------

	public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return(list(session, "DecisionFamilyProfile", query, null, beginIndex, nbEntry, andThenOr));
	} //end of list

	//-----------------------------------------------------------------------------

	public static Vector list(HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return(list(session, "DecisionFamilyProfile", query, null, 0, 0, andThenOr));
	} //end of list

	//-----------------------------------------------------------------------------

	public static Vector list(HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return(list(session, "DecisionFamilyProfile", (String[][])null, orderBy, 0, 0, false));
	} //end of list

	//-----------------------------------------------------------------------------

	public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return(list(session, "DecisionFamilyProfile", (String[][])null, orderBy, beginIndex, nbEntry, false));
	} //end of list

	//-----------------------------------------------------------------------------

	public static Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		// Paging without a query or ordering: query and orderBy are both null and andThenOr is
		// false.
		return(list(session, "DecisionFamilyProfile", (String[][])null, null, beginIndex, nbEntry, false));
	} //end of list

	//-----------------------------------------------------------------------------

	public static Vector listSummary(FlContext context, String[] fields) throws SyntaxException, FrontlineException
	{
		// The listSummary family calls BasicBean.listSummary explicitly. It forwards fields
		// unchanged and otherwise uses the same defaults as the list overloads.
		return(BasicBean.listSummary(context, "DecisionFamilyProfile", fields, (String[][])null, null, 0, 0, false));
	} //end of listSummary

	//-----------------------------------------------------------------------------

	public static Vector listSummary(FlContext context, String[] fields, String[][] query) throws SyntaxException, FrontlineException
	{
		return(BasicBean.listSummary(context, "DecisionFamilyProfile", fields, query, null, 0, 0, false));
	} //end of listSummary

	//-----------------------------------------------------------------------------

	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return(BasicBean.listSummary(context, "DecisionFamilyProfile", fields, query, orderBy, 0, 0, false));
	} //end of listSummary

	//-----------------------------------------------------------------------------

	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return(BasicBean.listSummary(context, "DecisionFamilyProfile", fields, query, orderBy, beginIndex, nbEntry, false));
	} //end of listSummary

	//-----------------------------------------------------------------------------

	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		// Full-argument context form: fields, query, orderBy, paging and andThenOr all go to
		// BasicBean.listSummary as given.
		return(BasicBean.listSummary(context, "DecisionFamilyProfile", fields, query, orderBy, beginIndex, nbEntry, andThenOr));
	} //end of listSummary

	//-----------------------------------------------------------------------------

	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return(BasicBean.listSummary(context, "DecisionFamilyProfile", fields, query, orderBy, 0, 0, andThenOr));
	} //end of listSummary

	//-----------------------------------------------------------------------------

	public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return(BasicBean.listSummary(context, "DecisionFamilyProfile", fields, query, null, beginIndex, nbEntry, false));
	} //end of listSummary

	//-----------------------------------------------------------------------------

	public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return(BasicBean.listSummary(context, "DecisionFamilyProfile", fields, query, null, beginIndex, nbEntry, andThenOr));
	} //end of listSummary

	//-----------------------------------------------------------------------------

	public static Vector listSummary(FlContext context, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return(BasicBean.listSummary(context, "DecisionFamilyProfile", fields, query, null, 0, 0, andThenOr));
	} //end of listSummary

	//-----------------------------------------------------------------------------

	public static Vector listSummary(FlContext context, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return(BasicBean.listSummary(context, "DecisionFamilyProfile", fields, (String[][])null, orderBy, 0, 0, false));
	} //end of listSummary

	//-----------------------------------------------------------------------------

	public static Vector listSummary(FlContext context, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return(BasicBean.listSummary(context, "DecisionFamilyProfile", fields, (String[][])null, orderBy, beginIndex, nbEntry, false));
	} //end of listSummary

	//-----------------------------------------------------------------------------

	public static Vector listSummary(FlContext context, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return(BasicBean.listSummary(context, "DecisionFamilyProfile", fields, (String[][])null, null, beginIndex, nbEntry, false));
	} //end of listSummary

	//-----------------------------------------------------------------------------

	public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException
	{
		// Session counterpart of the context listSummary family, with the same defaults.
		return(BasicBean.listSummary(session, "DecisionFamilyProfile", fields, (String[][])null, null, 0, 0, false));
	} //end of listSummary

	//-----------------------------------------------------------------------------

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query) throws SyntaxException, FrontlineException
	{
		return(BasicBean.listSummary(session, "DecisionFamilyProfile", fields, query, null, 0, 0, false));
	} //end of listSummary

	//-----------------------------------------------------------------------------

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return(BasicBean.listSummary(session, "DecisionFamilyProfile", fields, query, orderBy, 0, 0, false));
	} //end of listSummary

	//-----------------------------------------------------------------------------

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return(BasicBean.listSummary(session, "DecisionFamilyProfile", fields, query, orderBy, beginIndex, nbEntry, false));
	} //end of listSummary

	//-----------------------------------------------------------------------------

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		// Every argument is forwarded unchanged, along with the fixed table name.
		return(BasicBean.listSummary(session, "DecisionFamilyProfile", fields, query, orderBy, beginIndex, nbEntry, andThenOr));
	} //end of listSummary

	//-----------------------------------------------------------------------------

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return(BasicBean.listSummary(session, "DecisionFamilyProfile", fields, query, orderBy, 0, 0, andThenOr));
	} //end of listSummary

	//-----------------------------------------------------------------------------

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return(BasicBean.listSummary(session, "DecisionFamilyProfile", fields, query, null, beginIndex, nbEntry, false));
	} //end of listSummary

	//-----------------------------------------------------------------------------

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return(BasicBean.listSummary(session, "DecisionFamilyProfile", fields, query, null, beginIndex, nbEntry, andThenOr));
	} //end of listSummary

	//-----------------------------------------------------------------------------

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return(BasicBean.listSummary(session, "DecisionFamilyProfile", fields, query, null, 0, 0, andThenOr));
	} //end of listSummary

	//-----------------------------------------------------------------------------

	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return(BasicBean.listSummary(session, "DecisionFamilyProfile", fields, (String[][])null, orderBy, 0, 0, false));
	} //end of listSummary

	//-----------------------------------------------------------------------------

	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return(BasicBean.listSummary(session, "DecisionFamilyProfile", fields, (String[][])null, orderBy, beginIndex, nbEntry, false));
	} //end of listSummary

	//-----------------------------------------------------------------------------

	public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return(BasicBean.listSummary(session, "DecisionFamilyProfile", fields, (String[][])null, null, beginIndex, nbEntry, false));
	} //end of listSummary

	//-----------------------------------------------------------------------------
	//          Setters
	//-----------------------------------------------------------------------------

	@Override
	protected void setCrDt(java.util.Date newDfpCrDt)
	{
		// The caller's Date object itself is stored, so any later change the caller makes to it
		// shows in this bean. Passing null marks the field unset.
		dfpCrDt = newDfpCrDt;
	} //end of setCrDt

	//-----------------------------------------------------------------------------

	@Override
	protected void setCreID(String newDfpCreID)
	{
		// The value is trimmed before the emptiness test, so whitespace-only input such as "  "
		// becomes null instead of being stored.
		if ((newDfpCreID == null) || ("".equals(newDfpCreID.trim()))) dfpCreID = null;
		else dfpCreID = newDfpCreID.trim();
	} //end of setCreID

	//-----------------------------------------------------------------------------

	public void setDfpCrDt(java.util.Date newDfpCrDt)
	{
		// Same assignment as setCrDt; both write dfpCrDt.
		dfpCrDt = newDfpCrDt;
	} //end of setDfpCrDt

	//-----------------------------------------------------------------------------

	public void setDfpCreID(String newDfpCreID)
	{
		// Same normalization as setCreID: " x " is stored as "x", while null, "" and "   " all
		// leave the field null.
		if ((newDfpCreID == null) || ("".equals(newDfpCreID.trim()))) dfpCreID = null;
		else dfpCreID = newDfpCreID.trim();
	} //end of setDfpCreID

	//-----------------------------------------------------------------------------

	public void setDfpFamilyName(String newDfpFamilyName)
	{
		// For example, " Alpha " is stored as "Alpha" and "   " clears the field. A later save
		// then writes formatToSQL("Alpha") or the text null.
		if ((newDfpFamilyName == null) || ("".equals(newDfpFamilyName.trim()))) dfpFamilyName = null;
		else dfpFamilyName = newDfpFamilyName.trim();
	} //end of setDfpFamilyName

	//-----------------------------------------------------------------------------

	public void setDfpID(String newDfpID)
	{
		// Same trim and blank-to-null rule as setID; both write dfpID.
		if ((newDfpID == null) || ("".equals(newDfpID.trim()))) dfpID = null;
		else dfpID = newDfpID.trim();
	} //end of setDfpID

	//-----------------------------------------------------------------------------

	public void setDfpMbm(int newDfpMbm)
	{
		// No check is made. Passing Integer.MIN_VALUE marks the field unset, and saveStandards
		// then writes the text null.
		dfpMbm = newDfpMbm;
	} //end of setDfpMbm

	//-----------------------------------------------------------------------------

	public void setDfpMbs(int newDfpMbs)
	{
		dfpMbs = newDfpMbs;
	} //end of setDfpMbs

	//-----------------------------------------------------------------------------

	public void setDfpModID(String newDfpModID)
	{
		if ((newDfpModID == null) || ("".equals(newDfpModID.trim()))) dfpModID = null;
		else dfpModID = newDfpModID.trim();
	} //end of setDfpModID

	//-----------------------------------------------------------------------------

	public void setDfpOrder(int newDfpOrder)
	{
		// Integer.MIN_VALUE clears the order, just as a blank DfpOrder parameter does in
		// populateStandardsFromRequest.
		dfpOrder = newDfpOrder;
	} //end of setDfpOrder

	//-----------------------------------------------------------------------------

	public void setDfpProfile(String newDfpProfile)
	{
		if ((newDfpProfile == null) || ("".equals(newDfpProfile.trim()))) dfpProfile = null;
		else dfpProfile = newDfpProfile.trim();
	} //end of setDfpProfile

	//-----------------------------------------------------------------------------

	public void setDfpUpd(java.util.Date newDfpUpd)
	{
		dfpUpd = newDfpUpd;
	} //end of setDfpUpd

	//-----------------------------------------------------------------------------

	@Override
	public void setID(String newDfpID)
	{
		// The overriding form of setDfpID, with the same trimming.
		if ((newDfpID == null) || ("".equals(newDfpID.trim()))) dfpID = null;
		else dfpID = newDfpID.trim();
	} //end of setID

	//-----------------------------------------------------------------------------

	protected void setMbm(int newDfpMbm)
	{
		// Protected duplicate of setDfpMbm, with the same lack of checks and the same marker
		// meaning.
		dfpMbm = newDfpMbm;
	} //end of setMbm

	//-----------------------------------------------------------------------------

	protected void setMbs(int newDfpMbs)
	{
		dfpMbs = newDfpMbs;
	} //end of setMbs

	//-----------------------------------------------------------------------------

	@Override
	protected void setModID(String newDfpModID)
	{
		// Same normalization as setDfpModID.
		if ((newDfpModID == null) || ("".equals(newDfpModID.trim()))) dfpModID = null;
		else dfpModID = newDfpModID.trim();
	} //end of setModID

	//-----------------------------------------------------------------------------

	@Override
	protected void setUpd(java.util.Date newDfpUpd)
	{
		// Stores the reference without copying, like setDfpUpd.
		dfpUpd = newDfpUpd;
	} //end of setUpd

	//-----------------------------------------------------------------------------

	/**
	 * populates standard fields of this Bean with data contained in RequestParameters.
	 * RequestParameter names are explicit : for example, for label #MPL.MPL_foo#,
	 * the RequestParameter holding its value is called "MPLFoo"
	 * @param request the servlets request holding the parameters
	 * @exception FrontlineException error
	 */
	@Override
	public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException
	{
		// The parameter names are gathered once up front; the three field checks below rely on
		// this snapshot.
		Enumeration names = request.getParameterNames();
		// The request can choose the delimiter used to split $$presentFields. If the translated
		// value is null, a pipe is used instead.
		String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
		if (multivalSeparator == null)
		{
			multivalSeparator = "|";
		} //end of if
		// $$presentFields names fields the request claims to cover even when their parameter is
		// absent. For example, with separator | and $$presentFields "DfpFamilyName|DfpOrder", a
		// request lacking DfpOrder sets dfpOrder to Integer.MIN_VALUE.
		Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);
		// Copying the Enumeration into a Vector allows repeated contains lookups, which the
		// Enumeration, walked once, cannot give.
		Vector attributeNames = new Vector();
		while (names.hasMoreElements())
		{
			attributeNames.addElement(names.nextElement());
		} //end of while
		// Each of the three fields follows the same three-way rule. If its parameter is present,
		// the trimmed value is stored, and a blank value gives the unset marker. If the parameter
		// is absent but listed in $$presentFields, the field is cleared. If it is absent and
		// unlisted, the current value stays. The other seven fields are never taken from the
		// request.
		if (attributeNames.contains("DfpFamilyName"))
		{
			String param = Utils.translateParam(context, request.getParameter("DfpFamilyName")).trim();
			dfpFamilyName = (param.equals("")) ? (null) : (param);
		} //end of if
		else if (presentFields.contains("DfpFamilyName"))
		{
			dfpFamilyName = null;
		} //end of else if
		// Same three-way rule as DfpFamilyName, applied to DfpProfile.
		if (attributeNames.contains("DfpProfile"))
		{
			String param = Utils.translateParam(context, request.getParameter("DfpProfile")).trim();
			dfpProfile = (param.equals("")) ? (null) : (param);
		} //end of if
		else if (presentFields.contains("DfpProfile"))
		{
			dfpProfile = null;
		} //end of else if
		if (attributeNames.contains("DfpOrder"))
		{
			String param = Utils.translateParam(context, request.getParameter("DfpOrder")).trim();
			try 
			{
				// Parsing uses formatNumberFromWeb with the session, not the context. intValue
				// narrows the parsed Number, so a fractional part is not kept. For example, " 12 "
				// trims to "12" and yields 12, while a blank value yields Integer.MIN_VALUE.
				dfpOrder = (param.equals("")) ? (Integer.MIN_VALUE) : (Utils.formatNumberFromWeb(session, param).intValue());
			} //end of try
			catch (ParseException pe)
			{
				// The ParseException detail is dropped and only this fixed message reaches the
				// caller. dfpFamilyName and dfpProfile have already been updated by then and keep
				// their new values.
				throw new FrontlineException("Cannot parse dfpOrder field value as a Number");
			} //end of catch
		} //end of if
		else if (presentFields.contains("DfpOrder"))
		{
			dfpOrder = Integer.MIN_VALUE;
		} //end of else if
	} //end of populateStandardsFromRequest

	//-----------------------------------------------------------------------------

	/**
	 * populates standard fields of this Bean with data contained in ResultSet
	 * columnNames equals fieldNames
	 * @param rs the ResultSet holding the required standard fields
	 * @exception SQLException error
	 * @exception FrontlineException error
	 */
	@Override
	public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException
	{
		// Column names equal the field names. A NULL string column stays null, and a non-null one
		// is trimmed; a blank one becomes "" rather than null.
		dfpID = rs.getString("DfpID");
		dfpID = (dfpID == null) ? (null) : (dfpID.trim());
		dfpFamilyName = rs.getString("DfpFamilyName");
		dfpFamilyName = (dfpFamilyName == null) ? (null) : (dfpFamilyName.trim());
		dfpProfile = rs.getString("DfpProfile");
		dfpProfile = (dfpProfile == null) ? (null) : (dfpProfile.trim());
		// JDBC getInt returns 0 for SQL NULL. wasNull must therefore be checked right after it,
		// before any other column is read, to tell a real 0 from a missing value.
		dfpOrder = rs.getInt("DfpOrder");
		if (rs.wasNull())
		{
			dfpOrder = Integer.MIN_VALUE;
		} //end of if
		dfpCreID = rs.getString("DfpCreID");
		dfpCreID = (dfpCreID == null) ? (null) : (dfpCreID.trim());
		dfpModID = rs.getString("DfpModID");
		dfpModID = (dfpModID == null) ? (null) : (dfpModID.trim());
		// getTimestamp returns a java.sql.Timestamp, which is a java.util.Date and is stored as
		// is; NULL gives null.
		dfpCrDt = rs.getTimestamp("DfpCrDt");
		dfpUpd = rs.getTimestamp("DfpUpd");
		// Same getInt and wasNull pair as DfpOrder; the check must follow this read directly.
		dfpMbm = rs.getInt("DfpMbm");
		if (rs.wasNull())
		{
			dfpMbm = Integer.MIN_VALUE;
		} //end of if
		// The last read. Its wasNull check likewise applies only to this column.
		dfpMbs = rs.getInt("DfpMbs");
		if (rs.wasNull())
		{
			dfpMbs = Integer.MIN_VALUE;
		} //end of if
	} //end of populateStandardsFromRS

	//-----------------------------------------------------------------------------

	/**
	 * called before load method is executed
	 * @exception FrontlineException error
	 */
	@Override
	protected void preLoad() throws FrontlineException
	{
	} //end of preLoad

	//-----------------------------------------------------------------------------

	/**
	 * called after load method is executed
	 * @exception FrontlineException error
	 */
	@Override
	protected void postLoad() throws FrontlineException
	{
	} //end of postLoad

	//-----------------------------------------------------------------------------

	/**
	 * called before save method is executed
	 * @exception FrontlineException error
	 */
	@Override
	protected void preSave() throws FrontlineException
	{
	} //end of preSave

	//-----------------------------------------------------------------------------

	/**
	 * called after save method is executed
	 * @exception FrontlineException error
	 */
	@Override
	protected void postSave() throws FrontlineException
	{
	} //end of postSave

	//-----------------------------------------------------------------------------

	/**
	 * adds the columnNames, columnValues couples of the standard fields when saving
	 * (columnNames = fieldNames is a side effect of standard field names definitions)
	 * @param columnNames columns names
	 * @param columnValues columns values
	 * @exception FrontlineException error
	 */
	@Override
	protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException
	{
		// columnNames and columnValues are parallel lists: each name is added just before its
		// value, so index i of one matches index i of the other. Skipping either add would shift
		// every later pair.
		columnNames.addElement("DfpMbm");
		if (dfpMbm == Integer.MIN_VALUE)
		{
			// The four-character text null is added, not a Java null, so both vectors stay free of
			// null elements.
			columnValues.addElement("null");
		} //end of if dfpMbm == Integer.MIN_VALUE
		else
		{
			columnValues.addElement(String.valueOf(dfpMbm));
		} //end of else dfpMbm != Integer.MIN_VALUE
		columnNames.addElement("DfpMbs");
		if (dfpMbs == Integer.MIN_VALUE)
		{
			columnValues.addElement("null");
		} //end of if dfpMbs == Integer.MIN_VALUE
		else
		{
			columnValues.addElement(String.valueOf(dfpMbs));
		} //end of else dfpMbs != Integer.MIN_VALUE
		// Strings go through Utils.formatToSQL with the context, while ints use plain
		// String.valueOf.
		columnNames.addElement("DfpFamilyName");
		if (dfpFamilyName == null)
		{
			columnValues.addElement("null");
		} //end of if dfpFamilyName is NULL
		else
		{
			columnValues.addElement(com.miriro.frontline.Utils.formatToSQL(context, dfpFamilyName));
		} //end of else dfpFamilyName is not NULL
		columnNames.addElement("DfpProfile");
		if (dfpProfile == null)
		{
			columnValues.addElement("null");
		} //end of if dfpProfile is NULL
		else
		{
			columnValues.addElement(com.miriro.frontline.Utils.formatToSQL(context, dfpProfile));
		} //end of else dfpProfile is not NULL
		// After DfpOrder, five columns have been added in all; DfpID, DfpCreID, DfpModID, DfpCrDt
		// and DfpUpd are never added here.
		columnNames.addElement("DfpOrder");
		if (dfpOrder == Integer.MIN_VALUE)
		{
			columnValues.addElement("null");
		} //end of if dfpOrder is NULL
		else
		{
			// For example, an order of 3 adds "3", while Integer.MIN_VALUE would have taken the
			// branch above and added "null".
			columnValues.addElement(String.valueOf(dfpOrder));
		} //end of else dfpOrder is not NULL
	} //end of saveStandards

	//-----------------------------------------------------------------------------

	/**
	 * called before delete method is executed
	 * @exception FrontlineException error
	 */
	@Override
	protected void preDelete() throws FrontlineException
	{
	} //end of preDelete

	//-----------------------------------------------------------------------------

	/**
	 * called after delete method is executed
	 * @exception FrontlineException error
	 */
	@Override
	protected void postDelete() throws FrontlineException
	{
	} //end of postDelete

	//-----------------------------------------------------------------------------

} //end of class DecisionFamilyProfileBean
