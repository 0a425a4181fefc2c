/*
 * Maps one row of the EmailingStats table onto a mutable bean and back. Each constructor first
 * resets every field to its unset marker, then optionally fills the bean from an id through
 * populateFromID or from the current ResultSet row through populateFromRS;
 * populateStandardsFromRequest copies a subset of fields from HTTP parameters. Text and date
 * fields use null for unset and int fields use Integer.MIN_VALUE, and the ResultSet, request and
 * String setter paths turn SQL NULLs and blanks into those markers, so getters throw
 * FieldNotInitializedException instead of returning them. saveStandards turns the markers back
 * into the literal "null" while building parallel column-name and column-value vectors. The static
 * list and listSummary overloads only fill in default arguments around the fixed table name.
 */
package com.miriro.frontline;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The per-table parts are the three populate/save methods and the six empty hooks. Loading by id,
 * the seven-argument list, and the context, session and SQL_TABLE_NAME fields assigned here are
 * all inherited, since none of them is declared in this class.
 */
public class EmailingStatsBean extends BasicBean implements com.miriro.frontline.FrontlineLoadable
{
	/**
	 * Used only by the two ResultSet constructors, which log the SQLException with its stack trace
	 * before rethrowing it as a FrontlineException.
	 */
	private static final Log logger = LogFactory.getLog(EmailingStatsBean.class);
	private static final long serialVersionUID = 2011L;
	// Numeric fields use Integer.MIN_VALUE to mean "not set" (stored as SQL null)
	private String estID;
	private java.util.Date estEmlDate;
	private String estEmlStatus;
	private String estToken;
	private String estEmlID;
	/**
	 * Like the other counters from here to estNbSpam, this is read from the request and the
	 * ResultSet and written by saveStandards. A value of exactly Integer.MIN_VALUE can never be
	 * held as a real count, because every path treats it as unset.
	 */
	private int estNbOpened;
	private int estNbTempError;
	private int estNbFatalError;
	private int estNbSent;
	private String estElnID;
	private int estLinkClick;
	/**
	 * estCreID, estUpd, estModID and estCrDt are filled only from the ResultSet or through their
	 * setters. Neither saveStandards nor populateStandardsFromRequest reads or writes them.
	 */
	private String estCreID;
	private java.util.Date estUpd;
	private String estModID;
	private java.util.Date estCrDt;
	/**
	 * estMbm and estMbs are read from the ResultSet and written by saveStandards, but
	 * populateStandardsFromRequest does not set them.
	 */
	private int estMbm;
	private int estMbs;
	private int estNbTotal;
	private int estNbSentError;
	private int estNbUnsubscribed;
	private int estNbSpam;

	/**
	 * Assigns neither context nor session. Every field starts at its unset marker, so each getter
	 * throws FieldNotInitializedException until a value is set or loaded.
	 */
	public EmailingStatsBean() throws FrontlineException
	{
		super();
		estID = null;
		estEmlDate = null;
		estEmlStatus = null;
		estToken = null;
		estEmlID = null;
		estNbOpened = Integer.MIN_VALUE;
		estNbTempError = Integer.MIN_VALUE;
		estNbFatalError = Integer.MIN_VALUE;
		estNbSent = Integer.MIN_VALUE;
		estElnID = null;
		estLinkClick = Integer.MIN_VALUE;
		estCreID = null;
		estUpd = null;
		estModID = null;
		estCrDt = null;
		estMbm = Integer.MIN_VALUE;
		estMbs = Integer.MIN_VALUE;
		estNbTotal = Integer.MIN_VALUE;
		estNbSentError = Integer.MIN_VALUE;
		estNbUnsubscribed = Integer.MIN_VALUE;
		estNbSpam = Integer.MIN_VALUE;
		// Each of the seven constructors repeats this assignment together with the same field
		// resets. A new column or a renamed table therefore has to be changed in all seven.
		SQL_TABLE_NAME = "EmailingStats";
	}

	/**
	 * Binds the bean to an existing FlContext. translateParam in populateStandardsFromRequest and
	 * formatToSQL in saveStandards receive this context.
	 */
	public EmailingStatsBean(FlContext ctx) throws FrontlineException
	{
		super();
		estID = null;
		estEmlDate = null;
		estEmlStatus = null;
		estToken = null;
		estEmlID = null;
		estNbOpened = Integer.MIN_VALUE;
		estNbTempError = Integer.MIN_VALUE;
		estNbFatalError = Integer.MIN_VALUE;
		estNbSent = Integer.MIN_VALUE;
		estElnID = null;
		estLinkClick = Integer.MIN_VALUE;
		estCreID = null;
		estUpd = null;
		estModID = null;
		estCrDt = null;
		estMbm = Integer.MIN_VALUE;
		estMbs = Integer.MIN_VALUE;
		estNbTotal = Integer.MIN_VALUE;
		estNbSentError = Integer.MIN_VALUE;
		estNbUnsubscribed = Integer.MIN_VALUE;
		estNbSpam = Integer.MIN_VALUE;
		SQL_TABLE_NAME = "EmailingStats";
		context = ctx;
	}

	/**
	 * Stores the session first and then calls initializeContext with it.
	 * populateStandardsFromRequest hands session to the date and number parsers, and only the
	 * HttpSession constructors of this class assign it.
	 */
	public EmailingStatsBean(HttpSession theSession) throws FrontlineException
	{
		super();
		estID = null;
		estEmlDate = null;
		estEmlStatus = null;
		estToken = null;
		estEmlID = null;
		estNbOpened = Integer.MIN_VALUE;
		estNbTempError = Integer.MIN_VALUE;
		estNbFatalError = Integer.MIN_VALUE;
		estNbSent = Integer.MIN_VALUE;
		estElnID = null;
		estLinkClick = Integer.MIN_VALUE;
		estCreID = null;
		estUpd = null;
		estModID = null;
		estCrDt = null;
		estMbm = Integer.MIN_VALUE;
		estMbs = Integer.MIN_VALUE;
		estNbTotal = Integer.MIN_VALUE;
		estNbSentError = Integer.MIN_VALUE;
		estNbUnsubscribed = Integer.MIN_VALUE;
		estNbSpam = Integer.MIN_VALUE;
		SQL_TABLE_NAME = "EmailingStats";
		session = theSession;
		initializeContext(theSession);
	}

	/**
	 * Loads the row with the given id through populateFromID, once context is set. A
	 * FrontlineException from the load is replaced by a new one whose message carries the id and
	 * the original message; the original exception object itself is not attached.
	 */
	public EmailingStatsBean(String id, FlContext ctx) throws FrontlineException, AccessDeniedException
	{
		super();
		estID = null;
		estEmlDate = null;
		estEmlStatus = null;
		estToken = null;
		estEmlID = null;
		estNbOpened = Integer.MIN_VALUE;
		estNbTempError = Integer.MIN_VALUE;
		estNbFatalError = Integer.MIN_VALUE;
		estNbSent = Integer.MIN_VALUE;
		estElnID = null;
		estLinkClick = Integer.MIN_VALUE;
		estCreID = null;
		estUpd = null;
		estModID = null;
		estCrDt = null;
		estMbm = Integer.MIN_VALUE;
		estMbs = Integer.MIN_VALUE;
		estNbTotal = Integer.MIN_VALUE;
		estNbSentError = Integer.MIN_VALUE;
		estNbUnsubscribed = Integer.MIN_VALUE;
		estNbSpam = Integer.MIN_VALUE;
		SQL_TABLE_NAME = "EmailingStats";
		context = ctx;
		try
		{
			populateFromID(id);
		}
		catch(FrontlineException fe)
		{
			throw new FrontlineException("[EmailingStatsBean.populateFromID()] unable to initialize bean with id = " + id + " (" + fe.getMessage() + ")");
		}
	}

	/**
	 * Works the same as the id and FlContext variant. The difference is that session is stored and
	 * initializeContext runs before populateFromID, so the load starts only after the session
	 * setup has completed.
	 */
	public EmailingStatsBean(String id, HttpSession theSession) throws FrontlineException, AccessDeniedException
	{
		super();
		estID = null;
		estEmlDate = null;
		estEmlStatus = null;
		estToken = null;
		estEmlID = null;
		estNbOpened = Integer.MIN_VALUE;
		estNbTempError = Integer.MIN_VALUE;
		estNbFatalError = Integer.MIN_VALUE;
		estNbSent = Integer.MIN_VALUE;
		estElnID = null;
		estLinkClick = Integer.MIN_VALUE;
		estCreID = null;
		estUpd = null;
		estModID = null;
		estCrDt = null;
		estMbm = Integer.MIN_VALUE;
		estMbs = Integer.MIN_VALUE;
		estNbTotal = Integer.MIN_VALUE;
		estNbSentError = Integer.MIN_VALUE;
		estNbUnsubscribed = Integer.MIN_VALUE;
		estNbSpam = Integer.MIN_VALUE;
		SQL_TABLE_NAME = "EmailingStats";
		session = theSession;
		initializeContext(theSession);
		try
		{
			populateFromID(id);
		}
		catch(FrontlineException fe)
		{
			throw new FrontlineException("[EmailingStatsBean.populateFromID()] unable to initialize bean with id = " + id + " (" + fe.getMessage() + ")");
		}
	}

	/**
	 * Fills the bean from the ResultSet through populateFromRS after context is set. The catch
	 * covers only SQLException, so a FrontlineException thrown by populateFromRS passes through
	 * unchanged, without logging.
	 */
	public EmailingStatsBean(ResultSet rs, FlContext ctx) throws FrontlineException, AccessDeniedException
	{
		super();
		estID = null;
		estEmlDate = null;
		estEmlStatus = null;
		estToken = null;
		estEmlID = null;
		estNbOpened = Integer.MIN_VALUE;
		estNbTempError = Integer.MIN_VALUE;
		estNbFatalError = Integer.MIN_VALUE;
		estNbSent = Integer.MIN_VALUE;
		estElnID = null;
		estLinkClick = Integer.MIN_VALUE;
		estCreID = null;
		estUpd = null;
		estModID = null;
		estCrDt = null;
		estMbm = Integer.MIN_VALUE;
		estMbs = Integer.MIN_VALUE;
		estNbTotal = Integer.MIN_VALUE;
		estNbSentError = Integer.MIN_VALUE;
		estNbUnsubscribed = Integer.MIN_VALUE;
		estNbSpam = Integer.MIN_VALUE;
		SQL_TABLE_NAME = "EmailingStats";
		context = ctx;
		try
		{
			// A SQLException is logged and then rethrown as a FrontlineException, so the caller
			// never receives a partly filled bean.
			populateFromRS(rs);
		}
		catch(SQLException se)
		{
			logger.error("Error populating from ResultSet EmailingStats ctor", se);
			throw new FrontlineException("[EmailingStatsBean.populateFromRS()] unable to initialize bean from ResultSet (" + se.getMessage() + ")");
		}
	}

	/**
	 * Session counterpart of the previous constructor. session and initializeContext are set up
	 * before populateFromRS reads the row.
	 */
	public EmailingStatsBean(ResultSet rs, HttpSession theSession) throws FrontlineException, AccessDeniedException
	{
		super();
		estID = null;
		estEmlDate = null;
		estEmlStatus = null;
		estToken = null;
		estEmlID = null;
		estNbOpened = Integer.MIN_VALUE;
		estNbTempError = Integer.MIN_VALUE;
		estNbFatalError = Integer.MIN_VALUE;
		estNbSent = Integer.MIN_VALUE;
		estElnID = null;
		estLinkClick = Integer.MIN_VALUE;
		estCreID = null;
		estUpd = null;
		estModID = null;
		estCrDt = null;
		estMbm = Integer.MIN_VALUE;
		estMbs = Integer.MIN_VALUE;
		estNbTotal = Integer.MIN_VALUE;
		estNbSentError = Integer.MIN_VALUE;
		estNbUnsubscribed = Integer.MIN_VALUE;
		estNbSpam = Integer.MIN_VALUE;
		SQL_TABLE_NAME = "EmailingStats";
		session = theSession;
		initializeContext(theSession);
		try
		{
			// As in the FlContext variant, a SQLException is logged and rethrown as a
			// FrontlineException.
			populateFromRS(rs);
		}
		catch(SQLException se)
		{
			logger.error("Error populating from ResultSet EmailingStats ctor", se);
			throw new FrontlineException("[EmailingStatsBean.populateFromRS()] unable to initialize bean from ResultSet (" + se.getMessage() + ")");
		}
	}

	/**
	 * Every list overload passes the fixed table name and fills any argument it does not take with
	 * a default: null conditions, null orderby, startPos 0, resultsPerPage 0 and
	 * ignoreBusinessSecurity false. The (String[][]) cast gives the null literal the type of the
	 * conditions parameter when the overload is chosen.
	 */
	public static Vector list(FlContext ctx) throws SyntaxException, FrontlineException
	{
		return list(ctx, "EmailingStats", (String[][]) null, null, 0, 0, false);
	}

	/**
	 * startPos and resultsPerPage are passed through as given, with conditions and orderby left
	 * null.
	 */
	public static Vector list(FlContext ctx, int startPos, int resultsPerPage) throws SyntaxException, FrontlineException
	{
		return list(ctx, "EmailingStats", (String[][]) null, null, startPos, resultsPerPage, false);
	}

	public static Vector list(FlContext ctx, String conditions[][]) throws SyntaxException, FrontlineException
	{
		return list(ctx, "EmailingStats", conditions, null, 0, 0, false);
	}

	public static Vector list(FlContext ctx, String conditions[][], String orderby[]) throws SyntaxException, FrontlineException
	{
		return list(ctx, "EmailingStats", conditions, orderby, 0, 0, false);
	}

	public static Vector list(FlContext ctx, String conditions[][], String orderby[], int startPos, int resultsPerPage) throws SyntaxException, FrontlineException
	{
		return list(ctx, "EmailingStats", conditions, orderby, startPos, resultsPerPage, false);
	}

	/**
	 * Only the overloads that take ignoreBusinessSecurity can pass true; every other overload
	 * fixes it at false.
	 */
	public static Vector list(FlContext ctx, String conditions[][], String orderby[], int startPos, int resultsPerPage, boolean ignoreBusinessSecurity) throws SyntaxException, FrontlineException
	{
		return list(ctx, "EmailingStats", conditions, orderby, startPos, resultsPerPage, ignoreBusinessSecurity);
	}

	public static Vector list(FlContext ctx, String conditions[][], String orderby[], boolean ignoreBusinessSecurity) throws SyntaxException, FrontlineException
	{
		return list(ctx, "EmailingStats", conditions, orderby, 0, 0, ignoreBusinessSecurity);
	}

	/**
	 * Conditions with paging but no ordering, so orderby goes through as null.
	 */
	public static Vector list(FlContext ctx, String conditions[][], int startPos, int resultsPerPage) throws SyntaxException, FrontlineException
	{
		return list(ctx, "EmailingStats", conditions, null, startPos, resultsPerPage, false);
	}

	public static Vector list(FlContext ctx, String conditions[][], int startPos, int resultsPerPage, boolean ignoreBusinessSecurity) throws SyntaxException, FrontlineException
	{
		return list(ctx, "EmailingStats", conditions, null, startPos, resultsPerPage, ignoreBusinessSecurity);
	}

	public static Vector list(FlContext ctx, String conditions[][], boolean ignoreBusinessSecurity) throws SyntaxException, FrontlineException
	{
		return list(ctx, "EmailingStats", conditions, null, 0, 0, ignoreBusinessSecurity);
	}

	/**
	 * Ordering without conditions. The null conditions argument is cast to String[][] because it
	 * sits in the third position.
	 */
	public static Vector list(FlContext ctx, String orderby[]) throws SyntaxException, FrontlineException
	{
		return list(ctx, "EmailingStats", (String[][]) null, orderby, 0, 0, false);
	}

	public static Vector list(FlContext ctx, String orderby[], int startPos, int resultsPerPage) throws SyntaxException, FrontlineException
	{
		return list(ctx, "EmailingStats", (String[][]) null, orderby, startPos, resultsPerPage, false);
	}

	/**
	 * The HttpSession overloads mirror the twelve FlContext ones one for one, with the same
	 * defaults. They hand the session itself, not a context, to the seven-argument list.
	 */
	public static Vector list(HttpSession theSession) throws SyntaxException, FrontlineException
	{
		return list(theSession, "EmailingStats", (String[][]) null, null, 0, 0, false);
	}

	public static Vector list(HttpSession theSession, int startPos, int resultsPerPage) throws SyntaxException, FrontlineException
	{
		return list(theSession, "EmailingStats", (String[][]) null, null, startPos, resultsPerPage, false);
	}

	public static Vector list(HttpSession theSession, String conditions[][]) throws SyntaxException, FrontlineException
	{
		return list(theSession, "EmailingStats", conditions, null, 0, 0, false);
	}

	public static Vector list(HttpSession theSession, String conditions[][], String orderby[]) throws SyntaxException, FrontlineException
	{
		return list(theSession, "EmailingStats", conditions, orderby, 0, 0, false);
	}

	public static Vector list(HttpSession theSession, String conditions[][], String orderby[], int startPos, int resultsPerPage) throws SyntaxException, FrontlineException
	{
		return list(theSession, "EmailingStats", conditions, orderby, startPos, resultsPerPage, false);
	}

	public static Vector list(HttpSession theSession, String conditions[][], String orderby[], int startPos, int resultsPerPage, boolean ignoreBusinessSecurity) throws SyntaxException, FrontlineException
	{
		return list(theSession, "EmailingStats", conditions, orderby, startPos, resultsPerPage, ignoreBusinessSecurity);
	}

	public static Vector list(HttpSession theSession, String conditions[][], String orderby[], boolean ignoreBusinessSecurity) throws SyntaxException, FrontlineException
	{
		return list(theSession, "EmailingStats", conditions, orderby, 0, 0, ignoreBusinessSecurity);
	}

	public static Vector list(HttpSession theSession, String conditions[][], int startPos, int resultsPerPage) throws SyntaxException, FrontlineException
	{
		return list(theSession, "EmailingStats", conditions, null, startPos, resultsPerPage, false);
	}

	public static Vector list(HttpSession theSession, String conditions[][], int startPos, int resultsPerPage, boolean ignoreBusinessSecurity) throws SyntaxException, FrontlineException
	{
		return list(theSession, "EmailingStats", conditions, null, startPos, resultsPerPage, ignoreBusinessSecurity);
	}

	public static Vector list(HttpSession theSession, String conditions[][], boolean ignoreBusinessSecurity) throws SyntaxException, FrontlineException
	{
		return list(theSession, "EmailingStats", conditions, null, 0, 0, ignoreBusinessSecurity);
	}

	public static Vector list(HttpSession theSession, String orderby[]) throws SyntaxException, FrontlineException
	{
		return list(theSession, "EmailingStats", (String[][]) null, orderby, 0, 0, false);
	}

	public static Vector list(HttpSession theSession, String orderby[], int startPos, int resultsPerPage) throws SyntaxException, FrontlineException
	{
		return list(theSession, "EmailingStats", (String[][]) null, orderby, startPos, resultsPerPage, false);
	}

	/**
	 * The listSummary overloads call BasicBean.listSummary by class name, with the same defaults
	 * as list. They add fieldsToFetch, which is passed through unchanged.
	 */
	public static Vector listSummary(FlContext ctx, String fieldsToFetch[]) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(ctx, "EmailingStats", fieldsToFetch, (String[][]) null, null, 0, 0, false);
	}

	public static Vector listSummary(FlContext ctx, String fieldsToFetch[], int startPos, int resultsPerPage) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(ctx, "EmailingStats", fieldsToFetch, (String[][]) null, null, startPos, resultsPerPage, false);
	}

	public static Vector listSummary(FlContext ctx, String fieldsToFetch[], String conditions[][]) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(ctx, "EmailingStats", fieldsToFetch, conditions, null, 0, 0, false);
	}

	public static Vector listSummary(FlContext ctx, String fieldsToFetch[], String conditions[][], String orderby[]) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(ctx, "EmailingStats", fieldsToFetch, conditions, orderby, 0, 0, false);
	}

	public static Vector listSummary(FlContext ctx, String fieldsToFetch[], String conditions[][], String orderby[], int startPos, int resultsPerPage) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(ctx, "EmailingStats", fieldsToFetch, conditions, orderby, startPos, resultsPerPage, false);
	}

	/**
	 * The full form: every argument is passed straight through, and only the table name is fixed.
	 */
	public static Vector listSummary(FlContext ctx, String fieldsToFetch[], String conditions[][], String orderby[], int startPos, int resultsPerPage, boolean ignoreBusinessSecurity) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(ctx, "EmailingStats", fieldsToFetch, conditions, orderby, startPos, resultsPerPage, ignoreBusinessSecurity);
	}

	public static Vector listSummary(FlContext ctx, String fieldsToFetch[], String conditions[][], String orderby[], boolean ignoreBusinessSecurity) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(ctx, "EmailingStats", fieldsToFetch, conditions, orderby, 0, 0, ignoreBusinessSecurity);
	}

	public static Vector listSummary(FlContext ctx, String fieldsToFetch[], String conditions[][], int startPos, int resultsPerPage) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(ctx, "EmailingStats", fieldsToFetch, conditions, null, startPos, resultsPerPage, false);
	}

	public static Vector listSummary(FlContext ctx, String fieldsToFetch[], String conditions[][], int startPos, int resultsPerPage, boolean ignoreBusinessSecurity) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(ctx, "EmailingStats", fieldsToFetch, conditions, null, startPos, resultsPerPage, ignoreBusinessSecurity);
	}

	public static Vector listSummary(FlContext ctx, String fieldsToFetch[], String conditions[][], boolean ignoreBusinessSecurity) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(ctx, "EmailingStats", fieldsToFetch, conditions, null, 0, 0, ignoreBusinessSecurity);
	}

	public static Vector listSummary(FlContext ctx, String fieldsToFetch[], String orderby[]) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(ctx, "EmailingStats", fieldsToFetch, (String[][]) null, orderby, 0, 0, false);
	}

	public static Vector listSummary(FlContext ctx, String fieldsToFetch[], String orderby[], int startPos, int resultsPerPage) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(ctx, "EmailingStats", fieldsToFetch, (String[][]) null, orderby, startPos, resultsPerPage, false);
	}

	/**
	 * Session form of the listSummary family. Its twelve overloads pair up with the FlContext ones
	 * above and use the same defaults.
	 */
	public static Vector listSummary(HttpSession theSession, String fieldsToFetch[]) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(theSession, "EmailingStats", fieldsToFetch, (String[][]) null, null, 0, 0, false);
	}

	public static Vector listSummary(HttpSession theSession, String fieldsToFetch[], int startPos, int resultsPerPage) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(theSession, "EmailingStats", fieldsToFetch, (String[][]) null, null, startPos, resultsPerPage, false);
	}

	public static Vector listSummary(HttpSession theSession, String fieldsToFetch[], String conditions[][]) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(theSession, "EmailingStats", fieldsToFetch, conditions, null, 0, 0, false);
	}

	public static Vector listSummary(HttpSession theSession, String fieldsToFetch[], String conditions[][], String orderby[]) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(theSession, "EmailingStats", fieldsToFetch, conditions, orderby, 0, 0, false);
	}

	public static Vector listSummary(HttpSession theSession, String fieldsToFetch[], String conditions[][], String orderby[], int startPos, int resultsPerPage) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(theSession, "EmailingStats", fieldsToFetch, conditions, orderby, startPos, resultsPerPage, false);
	}

	public static Vector listSummary(HttpSession theSession, String fieldsToFetch[], String conditions[][], String orderby[], int startPos, int resultsPerPage, boolean ignoreBusinessSecurity) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(theSession, "EmailingStats", fieldsToFetch, conditions, orderby, startPos, resultsPerPage, ignoreBusinessSecurity);
	}

	public static Vector listSummary(HttpSession theSession, String fieldsToFetch[], String conditions[][], String orderby[], boolean ignoreBusinessSecurity) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(theSession, "EmailingStats", fieldsToFetch, conditions, orderby, 0, 0, ignoreBusinessSecurity);
	}

	public static Vector listSummary(HttpSession theSession, String fieldsToFetch[], String conditions[][], int startPos, int resultsPerPage) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(theSession, "EmailingStats", fieldsToFetch, conditions, null, startPos, resultsPerPage, false);
	}

	public static Vector listSummary(HttpSession theSession, String fieldsToFetch[], String conditions[][], int startPos, int resultsPerPage, boolean ignoreBusinessSecurity) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(theSession, "EmailingStats", fieldsToFetch, conditions, null, startPos, resultsPerPage, ignoreBusinessSecurity);
	}

	public static Vector listSummary(HttpSession theSession, String fieldsToFetch[], String conditions[][], boolean ignoreBusinessSecurity) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(theSession, "EmailingStats", fieldsToFetch, conditions, null, 0, 0, ignoreBusinessSecurity);
	}

	public static Vector listSummary(HttpSession theSession, String fieldsToFetch[], String orderby[]) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(theSession, "EmailingStats", fieldsToFetch, (String[][]) null, orderby, 0, 0, false);
	}

	/**
	 * The last of the session overloads: ordering and paging with no conditions, and
	 * ignoreBusinessSecurity fixed at false.
	 */
	public static Vector listSummary(HttpSession theSession, String fieldsToFetch[], String orderby[], int startPos, int resultsPerPage) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(theSession, "EmailingStats", fieldsToFetch, (String[][]) null, orderby, startPos, resultsPerPage, false);
	}

	/**
	 * These six overrides all have empty bodies, so this bean adds no work before or after
	 * loading, deleting or saving.
	 */
	protected void preLoad() throws FrontlineException
	{
	}

	protected void postLoad() throws FrontlineException
	{
	}

	protected void preDelete() throws FrontlineException
	{
	}

	protected void postDelete() throws FrontlineException
	{
	}

	protected void preSave() throws FrontlineException
	{
	}

	protected void postSave() throws FrontlineException
	{
	}

	/**
	 * Each field handled here falls into one of three cases. If the parameter is present, its
	 * translated and trimmed value is used, and an empty string becomes null or Integer.MIN_VALUE.
	 * If the parameter is absent but the name appears in $$presentFields, the field is cleared.
	 * Otherwise the field keeps its current value. Fields are handled in a fixed order, and a
	 * parse failure throws at once, leaving the fields before it already changed.
	 */
	public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException
	{
		java.util.Enumeration paramEnum = request.getParameterNames();
		// Separator for the $$presentFields list. When translateParam yields null, "|" is used.
		String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
		if(multivalSeparator == null)
			multivalSeparator = "|";
		// Lists the fields the form declared, so an omitted field that should be cleared can be
		// told apart from one that should be left alone. Example: with $$presentFields
		// "EstToken|EstNbSpam" and no EstToken parameter, estToken becomes null, while
		// EstEmlStatus, absent and undeclared, is kept.
		java.util.Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);
		java.util.Vector attributeNames = new java.util.Vector();
		String paramValue;
		// The loop body assigns the next name to paramValue, and the update clause then appends
		// it. attributeNames therefore holds every parameter name the request reports, and
		// paramValue is reused below for each field's value.
		for(; paramEnum.hasMoreElements(); attributeNames.addElement(paramValue))
			paramValue = (String)paramEnum.nextElement();

		if(attributeNames.contains("EstEmlDate"))
		{
			// The date is parsed with session rather than context. A blank value clears the date
			// instead of being parsed.
			paramValue = Utils.translateParam(context, request.getParameter("EstEmlDate")).trim();
			try
			{
				estEmlDate = paramValue.equals("") ? null : Utils.formatDateFromWeb(session, paramValue);
			}
			catch(DateParseException dpe)
			{
				// The DateParseException is replaced by a FrontlineException that carries only a
				// fixed message, so the text that failed is not included.
				throw new FrontlineException("Cannot parse estEmlDate field value as a Date");
			}
		} else
		if(presentFields.contains("EstEmlDate"))
			estEmlDate = null;
		// String fields follow one pattern. A present but blank parameter stores null, matching
		// what the String setters do with blank input.
		if(attributeNames.contains("EstEmlStatus"))
		{
			paramValue = Utils.translateParam(context, request.getParameter("EstEmlStatus")).trim();
			estEmlStatus = paramValue.equals("") ? null : paramValue;
		} else
		if(presentFields.contains("EstEmlStatus"))
			estEmlStatus = null;
		if(attributeNames.contains("EstToken"))
		{
			paramValue = Utils.translateParam(context, request.getParameter("EstToken")).trim();
			estToken = paramValue.equals("") ? null : paramValue;
		} else
		if(presentFields.contains("EstToken"))
			estToken = null;
		if(attributeNames.contains("EstEmlID"))
		{
			paramValue = Utils.translateParam(context, request.getParameter("EstEmlID")).trim();
			estEmlID = paramValue.equals("") ? null : paramValue;
		} else
		if(presentFields.contains("EstEmlID"))
			estEmlID = null;
		// For number fields, a blank value stores Integer.MIN_VALUE; any other text is parsed
		// through formatNumberFromWeb with the session and narrowed with intValue(). Example: "12"
		// stores 12, and "" stores Integer.MIN_VALUE, which saveStandards later writes as null.
		if(attributeNames.contains("EstNbOpened"))
		{
			paramValue = Utils.translateParam(context, request.getParameter("EstNbOpened")).trim();
			try
			{
				estNbOpened = paramValue.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, paramValue).intValue();
			}
			catch(java.text.ParseException pe)
			{
				// The ParseException becomes a FrontlineException naming the field. Fields handled
				// earlier in this method keep their new values.
				throw new FrontlineException("Cannot parse estNbOpened field value as a Number");
			}
		} else
		if(presentFields.contains("EstNbOpened"))
			estNbOpened = Integer.MIN_VALUE;
		if(attributeNames.contains("EstNbTempError"))
		{
			paramValue = Utils.translateParam(context, request.getParameter("EstNbTempError")).trim();
			try
			{
				estNbTempError = paramValue.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, paramValue).intValue();
			}
			catch(java.text.ParseException pe)
			{
				throw new FrontlineException("Cannot parse estNbTempError field value as a Number");
			}
		} else
		if(presentFields.contains("EstNbTempError"))
			estNbTempError = Integer.MIN_VALUE;
		if(attributeNames.contains("EstNbFatalError"))
		{
			paramValue = Utils.translateParam(context, request.getParameter("EstNbFatalError")).trim();
			try
			{
				estNbFatalError = paramValue.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, paramValue).intValue();
			}
			catch(java.text.ParseException pe)
			{
				throw new FrontlineException("Cannot parse estNbFatalError field value as a Number");
			}
		} else
		if(presentFields.contains("EstNbFatalError"))
			estNbFatalError = Integer.MIN_VALUE;
		// Counter parsing repeats the EstNbOpened pattern exactly, so a change to number handling
		// has to be made in each of the nine counter blocks.
		if(attributeNames.contains("EstNbSent"))
		{
			paramValue = Utils.translateParam(context, request.getParameter("EstNbSent")).trim();
			try
			{
				estNbSent = paramValue.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, paramValue).intValue();
			}
			catch(java.text.ParseException pe)
			{
				throw new FrontlineException("Cannot parse estNbSent field value as a Number");
			}
		} else
		if(presentFields.contains("EstNbSent"))
			estNbSent = Integer.MIN_VALUE;
		// Besides EstEmlID, this is the only identifier read from the request; EstID, EstCreID and
		// EstModID are not read here.
		if(attributeNames.contains("EstElnID"))
		{
			paramValue = Utils.translateParam(context, request.getParameter("EstElnID")).trim();
			estElnID = paramValue.equals("") ? null : paramValue;
		} else
		if(presentFields.contains("EstElnID"))
			estElnID = null;
		if(attributeNames.contains("EstLinkClick"))
		{
			paramValue = Utils.translateParam(context, request.getParameter("EstLinkClick")).trim();
			try
			{
				estLinkClick = paramValue.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, paramValue).intValue();
			}
			catch(java.text.ParseException pe)
			{
				throw new FrontlineException("Cannot parse estLinkClick field value as a Number");
			}
		} else
		if(presentFields.contains("EstLinkClick"))
			estLinkClick = Integer.MIN_VALUE;
		// EstMbm and EstMbs are skipped between EstLinkClick and EstNbTotal, so a request cannot
		// change them.
		if(attributeNames.contains("EstNbTotal"))
		{
			paramValue = Utils.translateParam(context, request.getParameter("EstNbTotal")).trim();
			try
			{
				estNbTotal = paramValue.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, paramValue).intValue();
			}
			catch(java.text.ParseException pe)
			{
				throw new FrontlineException("Cannot parse estNbTotal field value as a Number");
			}
		} else
		if(presentFields.contains("EstNbTotal"))
			estNbTotal = Integer.MIN_VALUE;
		if(attributeNames.contains("EstNbSentError"))
		{
			paramValue = Utils.translateParam(context, request.getParameter("EstNbSentError")).trim();
			try
			{
				estNbSentError = paramValue.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, paramValue).intValue();
			}
			catch(java.text.ParseException pe)
			{
				throw new FrontlineException("Cannot parse estNbSentError field value as a Number");
			}
		} else
		if(presentFields.contains("EstNbSentError"))
			estNbSentError = Integer.MIN_VALUE;
		if(attributeNames.contains("EstNbUnsubscribed"))
		{
			paramValue = Utils.translateParam(context, request.getParameter("EstNbUnsubscribed")).trim();
			try
			{
				estNbUnsubscribed = paramValue.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, paramValue).intValue();
			}
			catch(java.text.ParseException pe)
			{
				throw new FrontlineException("Cannot parse estNbUnsubscribed field value as a Number");
			}
		} else
		if(presentFields.contains("EstNbUnsubscribed"))
			estNbUnsubscribed = Integer.MIN_VALUE;
		// This is the last field handled. A new request-settable column needs its own block here,
		// and an entry in saveStandards, to appear in the save vectors.
		if(attributeNames.contains("EstNbSpam"))
		{
			paramValue = Utils.translateParam(context, request.getParameter("EstNbSpam")).trim();
			try
			{
				estNbSpam = paramValue.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, paramValue).intValue();
			}
			catch(java.text.ParseException pe)
			{
				throw new FrontlineException("Cannot parse estNbSpam field value as a Number");
			}
		} else
		if(presentFields.contains("EstNbSpam"))
			estNbSpam = Integer.MIN_VALUE;
	}

	/**
	 * Copies all 21 columns of the current row into the fields by column label. A label the driver
	 * does not find makes the JDBC call throw SQLException, leaving the fields read so far already
	 * overwritten.
	 */
	public void populateStandardsFromRS(java.sql.ResultSet rs) throws java.sql.SQLException, FrontlineException
	{
		estID = rs.getString("EstID");
		// Strings are trimmed, and SQL NULL stays null. Unlike the setters, a value that trims to
		// "" is kept as "" here; the String getters then treat it as unset.
		estID = estID != null ? estID.trim() : null;
		// getTimestamp returns a java.sql.Timestamp, which is a java.util.Date, or null for SQL
		// NULL, so no marker conversion is needed.
		estEmlDate = rs.getTimestamp("EstEmlDate");
		estEmlStatus = rs.getString("EstEmlStatus");
		estEmlStatus = estEmlStatus != null ? estEmlStatus.trim() : null;
		estToken = rs.getString("EstToken");
		estToken = estToken != null ? estToken.trim() : null;
		estEmlID = rs.getString("EstEmlID");
		estEmlID = estEmlID != null ? estEmlID.trim() : null;
		// getInt returns 0 for SQL NULL, so wasNull() has to be checked right after this call,
		// before the next read, to tell a stored 0 from NULL. Example: NULL gives 0, wasNull() is
		// true, and the field becomes Integer.MIN_VALUE; a stored 0 stays 0.
		estNbOpened = rs.getInt("EstNbOpened");
		if(rs.wasNull())
			estNbOpened = Integer.MIN_VALUE;
		estNbTempError = rs.getInt("EstNbTempError");
		if(rs.wasNull())
			estNbTempError = Integer.MIN_VALUE;
		estNbFatalError = rs.getInt("EstNbFatalError");
		if(rs.wasNull())
			estNbFatalError = Integer.MIN_VALUE;
		estNbSent = rs.getInt("EstNbSent");
		if(rs.wasNull())
			estNbSent = Integer.MIN_VALUE;
		// Same trim-or-null handling as the other String columns.
		estElnID = rs.getString("EstElnID");
		estElnID = estElnID != null ? estElnID.trim() : null;
		estLinkClick = rs.getInt("EstLinkClick");
		if(rs.wasNull())
			estLinkClick = Integer.MIN_VALUE;
		estCreID = rs.getString("EstCreID");
		estCreID = estCreID != null ? estCreID.trim() : null;
		estUpd = rs.getTimestamp("EstUpd");
		estModID = rs.getString("EstModID");
		estModID = estModID != null ? estModID.trim() : null;
		estCrDt = rs.getTimestamp("EstCrDt");
		// EstMbm and EstMbs get the same NULL-to-MIN_VALUE handling as the counters.
		estMbm = rs.getInt("EstMbm");
		if(rs.wasNull())
			estMbm = Integer.MIN_VALUE;
		estMbs = rs.getInt("EstMbs");
		if(rs.wasNull())
			estMbs = Integer.MIN_VALUE;
		estNbTotal = rs.getInt("EstNbTotal");
		if(rs.wasNull())
			estNbTotal = Integer.MIN_VALUE;
		estNbSentError = rs.getInt("EstNbSentError");
		if(rs.wasNull())
			estNbSentError = Integer.MIN_VALUE;
		estNbUnsubscribed = rs.getInt("EstNbUnsubscribed");
		if(rs.wasNull())
			estNbUnsubscribed = Integer.MIN_VALUE;
		estNbSpam = rs.getInt("EstNbSpam");
		if(rs.wasNull())
			estNbSpam = Integer.MIN_VALUE;
	}

	/**
	 * Appends one name and one value per saved column, in matching order, so index i of
	 * columnNames always pairs with index i of columnValues. Unset values become the literal text
	 * "null"; strings and dates are formatted by Utils.formatToSQL with context, and ints by
	 * String.valueOf. EstID, EstCreID, EstUpd, EstModID and EstCrDt are not emitted.
	 */
	protected void saveStandards(java.util.Vector columnNames, java.util.Vector columnValues) throws FrontlineException
	{
		columnNames.addElement("EstEmlDate");
		if(estEmlDate == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, estEmlDate));
		// A null string is written as the bare text "null" rather than passed to formatToSQL, so
		// the value list carries no quoting for it.
		columnNames.addElement("EstEmlStatus");
		if(estEmlStatus == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, estEmlStatus));
		columnNames.addElement("EstToken");
		if(estToken == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, estToken));
		columnNames.addElement("EstEmlID");
		if(estEmlID == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, estEmlID));
		// Example: estNbOpened 42 adds "42", and Integer.MIN_VALUE adds "null". A negative count
		// such as -1 is written as "-1", because only MIN_VALUE counts as unset.
		columnNames.addElement("EstNbOpened");
		if(estNbOpened == Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(estNbOpened));
		columnNames.addElement("EstNbTempError");
		if(estNbTempError == Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(estNbTempError));
		columnNames.addElement("EstNbFatalError");
		if(estNbFatalError == Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(estNbFatalError));
		columnNames.addElement("EstNbSent");
		if(estNbSent == Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(estNbSent));
		columnNames.addElement("EstElnID");
		if(estElnID == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, estElnID));
		columnNames.addElement("EstLinkClick");
		if(estLinkClick == Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(estLinkClick));
		// EstMbm and EstMbs are added even though the request path never sets them, so values
		// loaded from the ResultSet or given through their setters go into the vectors.
		columnNames.addElement("EstMbm");
		if(estMbm == Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(estMbm));
		columnNames.addElement("EstMbs");
		if(estMbs == Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(estMbs));
		columnNames.addElement("EstNbTotal");
		if(estNbTotal == Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(estNbTotal));
		columnNames.addElement("EstNbSentError");
		if(estNbSentError == Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(estNbSentError));
		columnNames.addElement("EstNbUnsubscribed");
		if(estNbUnsubscribed == Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(estNbUnsubscribed));
		// The last pair appended; both vectors grow by exactly 16 entries per call. A caller that
		// reuses the vectors gets these appended after whatever they already hold.
		columnNames.addElement("EstNbSpam");
		if(estNbSpam == Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(estNbSpam));
	}

	/**
	 * Blank input is stored as null after trimming, so getEstID then throws rather than returning
	 * an empty id. Example: "  A1 " stores "A1", and "   " stores null.
	 */
	public void setEstID(String estID)
	{
		this.estID = estID == null || "".equals(estID.trim()) ? null : estID.trim();
	}

	/**
	 * Treats null and "" alike as unset and resets the field to null before throwing. For estID,
	 * "" can only arrive through populateStandardsFromRS, because both setters already map blanks
	 * to null.
	 */
	public String getEstID() throws FieldNotInitializedException
	{
		if(estID == null || "".equals(estID))
		{
			estID = null;
			throw new FieldNotInitializedException("EstID");
		} else
		{
			return estID;
		}
	}

	/**
	 * setID and getID act on the same estID field as setEstID and getEstID, with identical rules.
	 */
	public void setID(String estID)
	{
		this.estID = estID == null || "".equals(estID.trim()) ? null : estID.trim();
	}

	public String getID() throws FieldNotInitializedException
	{
		if(estID == null || "".equals(estID))
		{
			estID = null;
			throw new FieldNotInitializedException("EstID");
		} else
		{
			return estID;
		}
	}

	/**
	 * The reference is stored as given, with no check. A null makes getEstEmlDate throw.
	 */
	public void setEstEmlDate(java.util.Date estEmlDate)
	{
		this.estEmlDate = estEmlDate;
	}

	public java.util.Date getEstEmlDate() throws FieldNotInitializedException
	{
		if(estEmlDate == null)
			throw new FieldNotInitializedException("EstEmlDate");
		else
			return estEmlDate;
	}

	/**
	 * Same trim rule as setEstID: surrounding spaces are removed, and blank input becomes null.
	 */
	public void setEstEmlStatus(String estEmlStatus)
	{
		this.estEmlStatus = estEmlStatus == null || "".equals(estEmlStatus.trim()) ? null : estEmlStatus.trim();
	}

	public String getEstEmlStatus() throws FieldNotInitializedException
	{
		if(estEmlStatus == null || "".equals(estEmlStatus))
		{
			estEmlStatus = null;
			throw new FieldNotInitializedException("EstEmlStatus");
		} else
		{
			return estEmlStatus;
		}
	}

	public void setEstToken(String estToken)
	{
		this.estToken = estToken == null || "".equals(estToken.trim()) ? null : estToken.trim();
	}

	public String getEstToken() throws FieldNotInitializedException
	{
		if(estToken == null || "".equals(estToken))
		{
			estToken = null;
			throw new FieldNotInitializedException("EstToken");
		} else
		{
			return estToken;
		}
	}

	public void setEstEmlID(String estEmlID)
	{
		this.estEmlID = estEmlID == null || "".equals(estEmlID.trim()) ? null : estEmlID.trim();
	}

	public String getEstEmlID() throws FieldNotInitializedException
	{
		if(estEmlID == null || "".equals(estEmlID))
		{
			estEmlID = null;
			throw new FieldNotInitializedException("EstEmlID");
		} else
		{
			return estEmlID;
		}
	}

	/**
	 * Integer.MIN_VALUE passed here is stored and then reads as unset: the getter throws, and
	 * saveStandards writes null.
	 */
	public void setEstNbOpened(int estNbOpened)
	{
		this.estNbOpened = estNbOpened;
	}

	public int getEstNbOpened() throws FieldNotInitializedException
	{
		if(estNbOpened == Integer.MIN_VALUE)
			throw new FieldNotInitializedException("EstNbOpened");
		else
			return estNbOpened;
	}

	public void setEstNbTempError(int estNbTempError)
	{
		this.estNbTempError = estNbTempError;
	}

	public int getEstNbTempError() throws FieldNotInitializedException
	{
		if(estNbTempError == Integer.MIN_VALUE)
			throw new FieldNotInitializedException("EstNbTempError");
		else
			return estNbTempError;
	}

	public void setEstNbFatalError(int estNbFatalError)
	{
		this.estNbFatalError = estNbFatalError;
	}

	public int getEstNbFatalError() throws FieldNotInitializedException
	{
		if(estNbFatalError == Integer.MIN_VALUE)
			throw new FieldNotInitializedException("EstNbFatalError");
		else
			return estNbFatalError;
	}

	public void setEstNbSent(int estNbSent)
	{
		this.estNbSent = estNbSent;
	}

	public int getEstNbSent() throws FieldNotInitializedException
	{
		if(estNbSent == Integer.MIN_VALUE)
			throw new FieldNotInitializedException("EstNbSent");
		else
			return estNbSent;
	}

	/**
	 * Blank input becomes null here. Through populateStandardsFromRS, a padded value that trims to
	 * "" is kept as "" until the getter resets it.
	 */
	public void setEstElnID(String estElnID)
	{
		this.estElnID = estElnID == null || "".equals(estElnID.trim()) ? null : estElnID.trim();
	}

	public String getEstElnID() throws FieldNotInitializedException
	{
		if(estElnID == null || "".equals(estElnID))
		{
			estElnID = null;
			throw new FieldNotInitializedException("EstElnID");
		} else
		{
			return estElnID;
		}
	}

	public void setEstLinkClick(int estLinkClick)
	{
		this.estLinkClick = estLinkClick;
	}

	public int getEstLinkClick() throws FieldNotInitializedException
	{
		if(estLinkClick == Integer.MIN_VALUE)
			throw new FieldNotInitializedException("EstLinkClick");
		else
			return estLinkClick;
	}

	public void setEstCreID(String estCreID)
	{
		this.estCreID = estCreID == null || "".equals(estCreID.trim()) ? null : estCreID.trim();
	}

	public String getEstCreID() throws FieldNotInitializedException
	{
		if(estCreID == null || "".equals(estCreID))
		{
			estCreID = null;
			throw new FieldNotInitializedException("EstCreID");
		} else
		{
			return estCreID;
		}
	}

	/**
	 * Protected alias of setEstCreID on the same field, with the same trimming. setUpd, setModID,
	 * setCrDt, setMbm and setMbs below follow this pattern for their fields.
	 */
	protected void setCreID(String estCreID)
	{
		this.estCreID = estCreID == null || "".equals(estCreID.trim()) ? null : estCreID.trim();
	}

	public String getCreID() throws FieldNotInitializedException
	{
		if(estCreID == null || "".equals(estCreID))
		{
			estCreID = null;
			throw new FieldNotInitializedException("EstCreID");
		} else
		{
			return estCreID;
		}
	}

	public void setEstUpd(java.util.Date estUpd)
	{
		this.estUpd = estUpd;
	}

	public java.util.Date getEstUpd() throws FieldNotInitializedException
	{
		if(estUpd == null)
			throw new FieldNotInitializedException("EstUpd");
		else
			return estUpd;
	}

	protected void setUpd(java.util.Date estUpd)
	{
		this.estUpd = estUpd;
	}

	/**
	 * getUpd and getEstUpd read the same field with the same null check.
	 */
	public java.util.Date getUpd() throws FieldNotInitializedException
	{
		if(estUpd == null)
			throw new FieldNotInitializedException("EstUpd");
		else
			return estUpd;
	}

	public void setEstModID(String estModID)
	{
		this.estModID = estModID == null || "".equals(estModID.trim()) ? null : estModID.trim();
	}

	public String getEstModID() throws FieldNotInitializedException
	{
		if(estModID == null || "".equals(estModID))
		{
			estModID = null;
			throw new FieldNotInitializedException("EstModID");
		} else
		{
			return estModID;
		}
	}

	protected void setModID(String estModID)
	{
		this.estModID = estModID == null || "".equals(estModID.trim()) ? null : estModID.trim();
	}

	/**
	 * getModID and getEstModID share the field and also reset a stored "" to null before throwing.
	 */
	public String getModID() throws FieldNotInitializedException
	{
		if(estModID == null || "".equals(estModID))
		{
			estModID = null;
			throw new FieldNotInitializedException("EstModID");
		} else
		{
			return estModID;
		}
	}

	public void setEstCrDt(java.util.Date estCrDt)
	{
		this.estCrDt = estCrDt;
	}

	public java.util.Date getEstCrDt() throws FieldNotInitializedException
	{
		if(estCrDt == null)
			throw new FieldNotInitializedException("EstCrDt");
		else
			return estCrDt;
	}

	protected void setCrDt(java.util.Date estCrDt)
	{
		this.estCrDt = estCrDt;
	}

	public java.util.Date getCrDt() throws FieldNotInitializedException
	{
		if(estCrDt == null)
			throw new FieldNotInitializedException("EstCrDt");
		else
			return estCrDt;
	}

	/**
	 * No range check is made. Any int other than Integer.MIN_VALUE is kept and saved as its
	 * decimal text.
	 */
	public void setEstMbm(int estMbm)
	{
		this.estMbm = estMbm;
	}

	public int getEstMbm() throws FieldNotInitializedException
	{
		if(estMbm == Integer.MIN_VALUE)
			throw new FieldNotInitializedException("EstMbm");
		else
			return estMbm;
	}

	protected void setMbm(int estMbm)
	{
		this.estMbm = estMbm;
	}

	public int getMbm() throws FieldNotInitializedException
	{
		if(estMbm == Integer.MIN_VALUE)
			throw new FieldNotInitializedException("EstMbm");
		else
			return estMbm;
	}

	public void setEstMbs(int estMbs)
	{
		this.estMbs = estMbs;
	}

	public int getEstMbs() throws FieldNotInitializedException
	{
		if(estMbs == Integer.MIN_VALUE)
			throw new FieldNotInitializedException("EstMbs");
		else
			return estMbs;
	}

	protected void setMbs(int estMbs)
	{
		this.estMbs = estMbs;
	}

	public int getMbs() throws FieldNotInitializedException
	{
		if(estMbs == Integer.MIN_VALUE)
			throw new FieldNotInitializedException("EstMbs");
		else
			return estMbs;
	}

	/**
	 * Nothing ties estNbTotal to the other counters: it is set, loaded and saved on its own, and
	 * no sum is computed from them.
	 */
	public void setEstNbTotal(int estNbTotal)
	{
		this.estNbTotal = estNbTotal;
	}

	public int getEstNbTotal() throws FieldNotInitializedException
	{
		if(estNbTotal == Integer.MIN_VALUE)
			throw new FieldNotInitializedException("EstNbTotal");
		else
			return estNbTotal;
	}

	public void setEstNbSentError(int estNbSentError)
	{
		this.estNbSentError = estNbSentError;
	}

	public int getEstNbSentError() throws FieldNotInitializedException
	{
		if(estNbSentError == Integer.MIN_VALUE)
			throw new FieldNotInitializedException("EstNbSentError");
		else
			return estNbSentError;
	}

	public void setEstNbUnsubscribed(int estNbUnsubscribed)
	{
		this.estNbUnsubscribed = estNbUnsubscribed;
	}

	public int getEstNbUnsubscribed() throws FieldNotInitializedException
	{
		if(estNbUnsubscribed == Integer.MIN_VALUE)
			throw new FieldNotInitializedException("EstNbUnsubscribed");
		else
			return estNbUnsubscribed;
	}

	public void setEstNbSpam(int estNbSpam)
	{
		this.estNbSpam = estNbSpam;
	}

	/**
	 * Like the other int getters, this throws FieldNotInitializedException for Integer.MIN_VALUE.
	 * A row loaded with a NULL EstNbSpam therefore makes this call throw.
	 */
	public int getEstNbSpam() throws FieldNotInitializedException
	{
		if(estNbSpam == Integer.MIN_VALUE)
			throw new FieldNotInitializedException("EstNbSpam");
		else
			return estNbSpam;
	}
}
