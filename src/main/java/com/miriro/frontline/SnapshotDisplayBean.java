/*
 * Maps one row of the SnapshotDisplay table onto a bean of plain fields: four display axes and
 * granularities, four filter slots (type, value list, exclude flag, DfiID), merged tables,
 * formatting options and partition ids. Fields are filled in one of three ways: from a JDBC
 * ResultSet by populateStandardsFromRS, from an HTTP request by populateStandardsFromRequest, or
 * through setters. saveStandards turns them back into parallel column-name and column-value
 * vectors. Unset is kept in the field itself: null for strings, dates and vectors,
 * Integer.MIN_VALUE for ints, Float.MIN_VALUE for floats. Getters throw
 * FieldNotInitializedException on those values. The static list and listSummary overloads only
 * fill in default arguments and forward to inherited versions with the table name fixed to
 * SnapshotDisplay.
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

/** snapshot display settings */
public class SnapshotDisplayBean extends BasicBean implements FrontlineLoadable
{
	/**
	 * Used only by the two ResultSet constructors, to record the SQLException before they rethrow it.
	 */
	private static final Log			logger			= LogFactory.getLog(SnapshotDisplayBean.class);
	/**
	 * Set explicitly, so the serialization stream identifier does not depend on the value Java
	 * would otherwise derive from the class shape.
	 */
	private static final long			serialVersionUID= 2011L;
	/**
	 * Row key, trimmed on load and by its setters. populateStandardsFromRS re-reads the SdiID
	 * column itself, untrimmed, as the key for each dbGetMultival lookup. saveStandards and
	 * populateStandardsFromRequest never write this field.
	 */
	private String 						sdiID 						= null;
	/**
	 * sdiCreID, sdiModID, sdiCrDt and sdiUpd are filled from the result set and have public and
	 * protected setters. populateStandardsFromRequest never reads them from a request, and
	 * saveStandards never emits them as columns.
	 */
	private String 						sdiCreID 					= null;
	private String 						sdiModID 					= null;
	private Date 						sdiCrDt 					= null;
	private Date 						sdiUpd 						= null;
	/**
	 * Integer.MIN_VALUE marks unset for every int field. Loading a SQL NULL stores it,
	 * saveStandards writes it as the literal null, and the getter throws
	 * FieldNotInitializedException on it. Passing Integer.MIN_VALUE to a setter therefore makes
	 * the field unset.
	 */
	private int	 						sdiMbm 						= Integer.MIN_VALUE;
	private int	 						sdiMbs 						= Integer.MIN_VALUE;
	private String 						sdiSnaID 					= null;
	private String 						sdiSdtID 					= null;
	/**
	 * The four display axes share the int unset rule. From a request they are parsed with
	 * Utils.formatNumberFromWeb, and an empty submitted value stores Integer.MIN_VALUE.
	 */
	private int	 						sdiDisplayAxe1 				= Integer.MIN_VALUE;
	private int	 						sdiDisplayAxe2 				= Integer.MIN_VALUE;
	private int	 						sdiDisplayAxe3 				= Integer.MIN_VALUE;
	private int	 						sdiDisplayAxe4 				= Integer.MIN_VALUE;
	/**
	 * Granularities are plain strings; null means unset, and blank input from a request or a
	 * setter is stored as null.
	 */
	private String 						sdiGranularity1 			= null;
	private String 						sdiGranularity2 			= null;
	private String 						sdiGranularity3 			= null;
	private String 						sdiGranularity4 			= null;
	/**
	 * Filter slots 1 to 4 each have a type string, a Vector of values, an exclude flag and a DfiID
	 * string declared further down. Every method handles the four slots with identical code that
	 * differs only in the slot number.
	 */
	private String 						sdiFilter1Type 				= null;
	/**
	 * The setters and the request parser never store an empty filter Vector: an empty result
	 * becomes null. saveStandards does not emit this field; populateStandardsFromRS fills it
	 * through dbGetMultival.
	 */
	private Vector 						sdiFilter1Values			= null;
	/**
	 * Booleans have no unset state: a SQL NULL loads as false, a request resets to false, and
	 * saveStandards writes 1 or 0.
	 */
	private boolean						sdiFilter1Exclude			= false;
	private String 						sdiFilter2Type 				= null;
	private Vector 						sdiFilter2Values			= null;
	private boolean						sdiFilter2Exclude			= false;
	private String 						sdiFilter3Type 				= null;
	private Vector 						sdiFilter3Values			= null;
	private boolean						sdiFilter3Exclude			= false;
	private String 						sdiFilter4Type 				= null;
	private Vector 						sdiFilter4Values			= null;
	private boolean						sdiFilter4Exclude			= false;
	/**
	 * A multivalue field handled like the filter value vectors: loaded by dbGetMultival, never
	 * stored empty, and not emitted by saveStandards.
	 */
	private Vector 						sdiMergedTables				= null;
	private String 						sdiName 					= null;
	private String 						sdiFilter1DfiID 			= null;
	private String 						sdiFilter2DfiID 			= null;
	private String 						sdiFilter3DfiID 			= null;
	private String 						sdiFilter4DfiID 			= null;
	/**
	 * Four per-axis flags; they load with getBoolean and are saved as 1 or 0 like the other
	 * booleans.
	 */
	private boolean						sdiHasAxis1QView			= false;
	private boolean						sdiHasAxis2QView			= false;
	private boolean						sdiHasAxis3QView			= false;
	private boolean						sdiHasAxis4QView			= false;
	private String 						sdiCode 					= null;
	/**
	 * The two formatting ints follow the Integer.MIN_VALUE unset rule and are parsed from a
	 * request like the axes.
	 */
	private int	 						sdiFmtKeepOneOutOf 			= Integer.MIN_VALUE;
	private int	 						sdiFmtNbDecimal 			= Integer.MIN_VALUE;
	private boolean						sdiFmtMergeTables			= false;
	private boolean						sdiFmtPointLabels			= false;
	private String 						sdiFmtGreenHcoID 			= null;
	private String 						sdiFmtRedHcoID 				= null;
	/**
	 * Float.MIN_VALUE, the smallest positive float rather than a negative number, marks both float
	 * fields unset. A SQL NULL loads as it, saveStandards writes it as null, and the getter throws
	 * on it.
	 */
	private float						sdiFmtGreenValue			= Float.MIN_VALUE;
	private float						sdiFmtRedValue				= Float.MIN_VALUE;
	/**
	 * The last multivalue field; it is read last in populateStandardsFromRS and in
	 * populateStandardsFromRequest.
	 */
	private Vector 						sdiPartitionID				= null;

	/** standard empty constructor */
	public SnapshotDisplayBean() throws FrontlineException 
	{
		// SQL_TABLE_NAME is inherited and is assigned only after super() returns, so the base
		// constructor runs before the table name is set. Neither context nor session is assigned
		// here.
		super();
		SQL_TABLE_NAME = "SnapshotDisplay";	
	}

	/** standard constructor fed with context */
	public SnapshotDisplayBean(FlContext o_cxt) throws FrontlineException
	{
		super();
		// Only context is assigned; this constructor neither stores a session nor calls
		// initializeContext.
		SQL_TABLE_NAME = "SnapshotDisplay";			context = o_cxt;
	}

	/** standard constructor fed with user session */
	public SnapshotDisplayBean(HttpSession o_sess) throws FrontlineException
	{
		super();
		SQL_TABLE_NAME = "SnapshotDisplay";			session = o_sess;
		// initializeContext(session) runs as soon as the session is stored and before anything
		// else, so the context is in place before any later load uses getContext().
		initializeContext(session);
	}

	/** standard constructor fed with context and bean ID */
	public SnapshotDisplayBean(String str_id, FlContext o_cxt) throws FrontlineException, AccessDeniedException
	{
		super();
		SQL_TABLE_NAME = "SnapshotDisplay";			context = o_cxt;
		try
		{
			// populateFromID is inherited. Any FrontlineException it throws is rewrapped with the
			// id in the message; AccessDeniedException is declared by this constructor as well.
			populateFromID(str_id);
		}
		catch (FrontlineException ie)
		{
			// Only the cause's message text survives; the cause object itself is not attached. For
			// example, id 42 with inner message "not found" yields
			// "[SnapshotDisplayBean.populateFromID()] unable to initialize bean with id = 42 (not
			// found)".
			throw new FrontlineException("[SnapshotDisplayBean.populateFromID()] unable to initialize bean with id = " + str_id + " (" + ie.getMessage() + ")");
		}
	}

	/** standard constructor fed with user session and bean ID */
	public SnapshotDisplayBean(String str_id, HttpSession o_sess) throws FrontlineException, AccessDeniedException
	{
		super();
		SQL_TABLE_NAME = "SnapshotDisplay";			session = o_sess;
		// The session must be stored and initializeContext called before populateFromID, which
		// needs the bean's context to reach the database.
		initializeContext(session);
		try
		{
			populateFromID(str_id);
		}
		catch (FrontlineException ie)
		{
			// Same rewrapping as the context-and-id constructor, with the same message format and
			// the same loss of the original exception object.
			throw new FrontlineException("[SnapshotDisplayBean.populateFromID()] unable to initialize bean with id = " + str_id + " (" + ie.getMessage() + ")");
		}
	}

	/** standard constructor fed with context and a result set */
	public SnapshotDisplayBean(ResultSet o_rs, FlContext o_cxt) throws FrontlineException, AccessDeniedException
	{
		super();
		SQL_TABLE_NAME = "SnapshotDisplay";			context = o_cxt;
		try
		{
			// populateFromRS is inherited; SQLException is the only exception type this
			// constructor intercepts.
			populateFromRS(o_rs);
		}
		catch (SQLException ex)
		{
			// The SQLException is logged and rethrown as a FrontlineException, so the caller never
			// receives a partly filled bean as if loading succeeded.
			// FrontlineException and AccessDeniedException still propagate.
			logger.error("Error populating from ResultSet SnapshotDisplay ctor", ex);
			throw new FrontlineException("[SnapshotDisplayBean.populateFromRS()] unable to initialize bean from result set (" + ex.getMessage() + ")");
		}
	}

	/** standard constructor fed with user session and a result set */
	public SnapshotDisplayBean(ResultSet o_rs, HttpSession o_sess) throws FrontlineException, AccessDeniedException
	{
		super();
		SQL_TABLE_NAME = "SnapshotDisplay";			session = o_sess;
		// initializeContext runs before populateFromRS, mirroring the session-and-id constructor.
		initializeContext(session);
		try
		{
			populateFromRS(o_rs);
		}
		catch (SQLException ex)
		{
			// The SQLException is logged and rethrown as a FrontlineException, as in the context
			// variant.
			logger.error("Error populating from ResultSet SnapshotDisplay ctor", ex);
			throw new FrontlineException("[SnapshotDisplayBean.populateFromRS()] unable to initialize bean from result set (" + ex.getMessage() + ")");
		}
	}

	/** pre load action */
	protected void preLoad() throws FrontlineException
	{
	}

	/**
	 * Lists every row: no filter, no ordering, 0 for both row counts and andThenOr false,
	 * forwarded to the inherited list with the table name fixed. The casts on null pin those
	 * arguments to the String[][] and String[] parameter types when Java picks the inherited
	 * overload.
	 */
	public static Vector list(FlContext context) throws SyntaxException, FrontlineException
	{
		return list(context, "SnapshotDisplay", (String [][]) null, (String []) null, 0, 0, false);
	}

	/**
	 * Adds only paging: both counts pass through unchanged, while filter and ordering stay null
	 * and andThenOr stays false.
	 */
	public static Vector list(FlContext context, int nb_rows_to_skip, int nb_rows_to_capture) throws SyntaxException, FrontlineException
	{
		return list(context, "SnapshotDisplay", (String [][]) null, (String []) null, nb_rows_to_skip, nb_rows_to_capture, false);
	}

	/**
	 * Filter only. The String[][] filter is forwarded untouched; its row format is interpreted by
	 * the inherited list.
	 */
	public static Vector list(FlContext context, String [][] filter) throws SyntaxException, FrontlineException
	{
		return list(context, "SnapshotDisplay", filter, (String []) null, 0, 0, false);
	}

	/**
	 * Filter and ordering together, with 0 row counts and andThenOr false, the same defaults as
	 * the shorter overloads.
	 */
	public static Vector list(FlContext context, String [][] filter, String [] order_by) throws SyntaxException, FrontlineException
	{
		return list(context, "SnapshotDisplay", filter, order_by, 0, 0, false);
	}

	/**
	 * Filter, ordering and paging together; andThenOr is the only argument defaulted here, to
	 * false.
	 */
	public static Vector list(FlContext context, String [][] filter, String [] order_by, int nb_rows_to_skip, int nb_rows_to_capture) throws SyntaxException, FrontlineException
	{
		return list(context, "SnapshotDisplay", filter, order_by, nb_rows_to_skip, nb_rows_to_capture, false);
	}

	/**
	 * The full form. Each argument passes through, so this overload differs from the inherited one
	 * only in fixing the table name.
	 */
	public static Vector list(FlContext context, String [][] filter, String [] order_by, int nb_rows_to_skip, int nb_rows_to_capture, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return list(context, "SnapshotDisplay", filter, order_by, nb_rows_to_skip, nb_rows_to_capture, andThenOr);
	}

	/**
	 * The andThenOr flag is forwarded as given; row counts default to 0 as in every unpaged
	 * overload.
	 */
	public static Vector list(FlContext context, String [][] filter, String [] order_by, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return list(context, "SnapshotDisplay", filter, order_by, 0, 0, andThenOr);
	}

	/**
	 * Filter with paging; order_by is a null cast to String[] and andThenOr is false.
	 */
	public static Vector list(FlContext context, String [][] filter, int nb_rows_to_skip, int nb_rows_to_capture) throws SyntaxException, FrontlineException
	{
		return list(context, "SnapshotDisplay", filter, (String []) null, nb_rows_to_skip, nb_rows_to_capture, false);
	}

	/**
	 * Like the previous overload, but the caller's andThenOr replaces the false default.
	 */
	public static Vector list(FlContext context, String [][] filter, int nb_rows_to_skip, int nb_rows_to_capture, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return list(context, "SnapshotDisplay", filter, (String []) null, nb_rows_to_skip, nb_rows_to_capture, andThenOr);
	}

	/**
	 * Filter and andThenOr only; no ordering and 0 row counts.
	 */
	public static Vector list(FlContext context, String [][] filter, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return list(context, "SnapshotDisplay", filter, (String []) null, 0, 0, andThenOr);
	}

	/**
	 * Ordering without a filter; the filter is a null cast to String[][].
	 */
	public static Vector list(FlContext context, String [] order_by) throws SyntaxException, FrontlineException
	{
		return list(context, "SnapshotDisplay", (String [][]) null, order_by, 0, 0, false);
	}

	/**
	 * Ordering with paging and no filter; andThenOr is false.
	 */
	public static Vector list(FlContext context, String [] order_by, int nb_rows_to_skip, int nb_rows_to_capture) throws SyntaxException, FrontlineException
	{
		return list(context, "SnapshotDisplay", (String [][]) null, order_by, nb_rows_to_skip, nb_rows_to_capture, false);
	}

	/**
	 * The session-based overloads mirror the context-based ones argument for argument, passing the
	 * HttpSession to the inherited session variant instead of a context.
	 */
	public static Vector list(HttpSession session) throws SyntaxException, FrontlineException
	{
		return list(session, "SnapshotDisplay", (String [][]) null, (String []) null, 0, 0, false);
	}

	public static Vector list(HttpSession session, int nb_rows_to_skip, int nb_rows_to_capture) throws SyntaxException, FrontlineException
	{
		return list(session, "SnapshotDisplay", (String [][]) null, (String []) null, nb_rows_to_skip, nb_rows_to_capture, false);
	}

	public static Vector list(HttpSession session, String [][] filter) throws SyntaxException, FrontlineException
	{
		return list(session, "SnapshotDisplay", filter, (String []) null, 0, 0, false);
	}

	/**
	 * Session variant of filter plus ordering, with the same 0 row counts and false andThenOr
	 * defaults.
	 */
	public static Vector list(HttpSession session, String [][] filter, String [] order_by) throws SyntaxException, FrontlineException
	{
		return list(session, "SnapshotDisplay", filter, order_by, 0, 0, false);
	}

	public static Vector list(HttpSession session, String [][] filter, String [] order_by, int nb_rows_to_skip, int nb_rows_to_capture) throws SyntaxException, FrontlineException
	{
		return list(session, "SnapshotDisplay", filter, order_by, nb_rows_to_skip, nb_rows_to_capture, false);
	}

	/**
	 * Session variant of the full form; only the table name is fixed.
	 */
	public static Vector list(HttpSession session, String [][] filter, String [] order_by, int nb_rows_to_skip, int nb_rows_to_capture, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return list(session, "SnapshotDisplay", filter, order_by, nb_rows_to_skip, nb_rows_to_capture, andThenOr);
	}

	public static Vector list(HttpSession session, String [][] filter, String [] order_by, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return list(session, "SnapshotDisplay", filter, order_by, 0, 0, andThenOr);
	}

	public static Vector list(HttpSession session, String [][] filter, int nb_rows_to_skip, int nb_rows_to_capture) throws SyntaxException, FrontlineException
	{
		return list(session, "SnapshotDisplay", filter, (String []) null, nb_rows_to_skip, nb_rows_to_capture, false);
	}

	public static Vector list(HttpSession session, String [][] filter, int nb_rows_to_skip, int nb_rows_to_capture, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return list(session, "SnapshotDisplay", filter, (String []) null, nb_rows_to_skip, nb_rows_to_capture, andThenOr);
	}

	public static Vector list(HttpSession session, String [][] filter, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return list(session, "SnapshotDisplay", filter, (String []) null, 0, 0, andThenOr);
	}

	/**
	 * Session variant of ordering only.
	 */
	public static Vector list(HttpSession session, String [] order_by) throws SyntaxException, FrontlineException
	{
		return list(session, "SnapshotDisplay", (String [][]) null, order_by, 0, 0, false);
	}

	public static Vector list(HttpSession session, String [] order_by, int nb_rows_to_skip, int nb_rows_to_capture) throws SyntaxException, FrontlineException
	{
		return list(session, "SnapshotDisplay", (String [][]) null, order_by, nb_rows_to_skip, nb_rows_to_capture, false);
	}

	/**
	 * Summary listing returns only the columns named in field_list, which is forwarded unchanged.
	 * The remaining defaults match list: no filter, no order, 0 row counts, andThenOr false.
	 */
	public static Vector listSummary(FlContext context, String [] field_list) throws SyntaxException, FrontlineException
	{
		return listSummary(context, "SnapshotDisplay", field_list, (String [][]) null, (String []) null, 0, 0, false);
	}

	public static Vector listSummary(FlContext context, String [] field_list, int nb_rows_to_skip, int nb_rows_to_capture) throws SyntaxException, FrontlineException
	{
		return listSummary(context, "SnapshotDisplay", field_list, (String [][]) null, (String []) null, nb_rows_to_skip, nb_rows_to_capture, false);
	}

	public static Vector listSummary(FlContext context, String [] field_list, String [][] filter) throws SyntaxException, FrontlineException
	{
		return listSummary(context, "SnapshotDisplay", field_list, filter, (String []) null, 0, 0, false);
	}

	/**
	 * field_list, filter and order_by pass through; row counts are 0 and andThenOr is false.
	 */
	public static Vector listSummary(FlContext context, String [] field_list, String [][] filter, String [] order_by) throws SyntaxException, FrontlineException
	{
		return listSummary(context, "SnapshotDisplay", field_list, filter, order_by, 0, 0, false);
	}

	public static Vector listSummary(FlContext context, String [] field_list, String [][] filter, String [] order_by, int nb_rows_to_skip, int nb_rows_to_capture) throws SyntaxException, FrontlineException
	{
		return listSummary(context, "SnapshotDisplay", field_list, filter, order_by, nb_rows_to_skip, nb_rows_to_capture, false);
	}

	/**
	 * The full summary form, forwarding every argument with the table name fixed.
	 */
	public static Vector listSummary(FlContext context, String [] field_list, String [][] filter, String [] order_by, int nb_rows_to_skip, int nb_rows_to_capture, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return listSummary(context, "SnapshotDisplay", field_list, filter, order_by, nb_rows_to_skip, nb_rows_to_capture, andThenOr);
	}

	public static Vector listSummary(FlContext context, String [] field_list, String [][] filter, String [] order_by, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return listSummary(context, "SnapshotDisplay", field_list, filter, order_by, 0, 0, andThenOr);
	}

	public static Vector listSummary(FlContext context, String [] field_list, String [][] filter, int nb_rows_to_skip, int nb_rows_to_capture) throws SyntaxException, FrontlineException
	{
		return listSummary(context, "SnapshotDisplay", field_list, filter, (String []) null, nb_rows_to_skip, nb_rows_to_capture, false);
	}

	public static Vector listSummary(FlContext context, String [] field_list, String [][] filter, int nb_rows_to_skip, int nb_rows_to_capture, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return listSummary(context, "SnapshotDisplay", field_list, filter, (String []) null, nb_rows_to_skip, nb_rows_to_capture, andThenOr);
	}

	public static Vector listSummary(FlContext context, String [] field_list, String [][] filter, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return listSummary(context, "SnapshotDisplay", field_list, filter, (String []) null, 0, 0, andThenOr);
	}

	/**
	 * Summary with ordering and no filter; the filter is a null cast to String[][].
	 */
	public static Vector listSummary(FlContext context, String [] field_list, String [] order_by) throws SyntaxException, FrontlineException
	{
		return listSummary(context, "SnapshotDisplay", field_list, (String [][]) null, order_by, 0, 0, false);
	}

	public static Vector listSummary(FlContext context, String [] field_list, String [] order_by, int nb_rows_to_skip, int nb_rows_to_capture) throws SyntaxException, FrontlineException
	{
		return listSummary(context, "SnapshotDisplay", field_list, (String [][]) null, order_by, nb_rows_to_skip, nb_rows_to_capture, false);
	}

	/**
	 * Session-based summary overloads mirror the context ones and forward field_list in the same
	 * position.
	 */
	public static Vector listSummary(HttpSession session, String [] field_list) throws SyntaxException, FrontlineException
	{
		return listSummary(session, "SnapshotDisplay", field_list, (String [][]) null, (String []) null, 0, 0, false);
	}

	public static Vector listSummary(HttpSession session, String [] field_list, int nb_rows_to_skip, int nb_rows_to_capture) throws SyntaxException, FrontlineException
	{
		return listSummary(session, "SnapshotDisplay", field_list, (String [][]) null, (String []) null, nb_rows_to_skip, nb_rows_to_capture, false);
	}

	public static Vector listSummary(HttpSession session, String [] field_list, String [][] filter) throws SyntaxException, FrontlineException
	{
		return listSummary(session, "SnapshotDisplay", field_list, filter, (String []) null, 0, 0, false);
	}

	public static Vector listSummary(HttpSession session, String [] field_list, String [][] filter, String [] order_by) throws SyntaxException, FrontlineException
	{
		return listSummary(session, "SnapshotDisplay", field_list, filter, order_by, 0, 0, false);
	}

	public static Vector listSummary(HttpSession session, String [] field_list, String [][] filter, String [] order_by, int nb_rows_to_skip, int nb_rows_to_capture) throws SyntaxException, FrontlineException
	{
		return listSummary(session, "SnapshotDisplay", field_list, filter, order_by, nb_rows_to_skip, nb_rows_to_capture, false);
	}

	/**
	 * Session variant of the full summary form.
	 */
	public static Vector listSummary(HttpSession session, String [] field_list, String [][] filter, String [] order_by, int nb_rows_to_skip, int nb_rows_to_capture, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return listSummary(session, "SnapshotDisplay", field_list, filter, order_by, nb_rows_to_skip, nb_rows_to_capture, andThenOr);
	}

	public static Vector listSummary(HttpSession session, String [] field_list, String [][] filter, String [] order_by, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return listSummary(session, "SnapshotDisplay", field_list, filter, order_by, 0, 0, andThenOr);
	}

	public static Vector listSummary(HttpSession session, String [] field_list, String [][] filter, int nb_rows_to_skip, int nb_rows_to_capture) throws SyntaxException, FrontlineException
	{
		return listSummary(session, "SnapshotDisplay", field_list, filter, (String []) null, nb_rows_to_skip, nb_rows_to_capture, false);
	}

	public static Vector listSummary(HttpSession session, String [] field_list, String [][] filter, int nb_rows_to_skip, int nb_rows_to_capture, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return listSummary(session, "SnapshotDisplay", field_list, filter, (String []) null, nb_rows_to_skip, nb_rows_to_capture, andThenOr);
	}

	public static Vector listSummary(HttpSession session, String [] field_list, String [][] filter, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return listSummary(session, "SnapshotDisplay", field_list, filter, (String []) null, 0, 0, andThenOr);
	}

	public static Vector listSummary(HttpSession session, String [] field_list, String [] order_by) throws SyntaxException, FrontlineException
	{
		return listSummary(session, "SnapshotDisplay", field_list, (String [][]) null, order_by, 0, 0, false);
	}

	/**
	 * Session variant of summary with ordering and paging.
	 */
	public static Vector listSummary(HttpSession session, String [] field_list, String [] order_by, int nb_rows_to_skip, int nb_rows_to_capture) throws SyntaxException, FrontlineException
	{
		return listSummary(session, "SnapshotDisplay", field_list, (String [][]) null, order_by, nb_rows_to_skip, nb_rows_to_capture, false);
	}

	/** pre save action */
	protected void preSave() throws FrontlineException
	{
	}

	/** post save action */
	protected void postSave() throws FrontlineException
	{
	}

	/** post load action */
	protected void postLoad() throws FrontlineException
	{
	}

	/** pre delete action */
	protected void preDelete() throws FrontlineException
	{
	}

	/** post delete action */
	protected void postDelete() throws FrontlineException
	{
	}

	/** populate all standards fields from an HttpServletRequest */
	public void populateStandardsFromRequest(HttpServletRequest o_req) throws FrontlineException
	{
		Enumeration 	enumNames;
		String 		str_param = null;
		// The initial "|" is replaced at once by the translated $$multivalSeparator parameter; the
		// fallback check afterwards restores "|" when that translation yields null.
		String 		str_multival_separator = "|";
		Vector 		vect_attributes = null;
		Vector 		vect_present_fields = null;

		// The parameter names are collected up front so that each field below tests, with
		// Vector.contains, for names actually present in the request. A name submitted with an
		// empty value still counts as present.
		enumNames = o_req.getParameterNames();

		// $$multivalSeparator and $$presentFields are control parameters, not bean fields; like
		// field values they pass through Utils.translateParam with the bean's context.
		str_param 	= o_req.getParameter("$$multivalSeparator");
		str_multival_separator = Utils.translateParam(context, str_param);
		// From here on the separator is never null. "|" applies if translation returned null.
		// The present-fields list and every multivalue field below are split with this value.
		str_multival_separator = str_multival_separator == null ? "|" : str_multival_separator;
		// $$presentFields lists field names split on the separator and drives a three-way rule for
		// each field. A submitted parameter sets the field. A name that is listed but not
		// submitted resets it to unset (null, Integer.MIN_VALUE, Float.MIN_VALUE or false). A name
		// in neither place leaves it untouched. Example: with "SdiName|SdiCode" listed and only
		// SdiName sent, sdiCode becomes null and sdiGranularity1 keeps its value.
		str_param 	= o_req.getParameter("$$presentFields");
		str_param 	= Utils.translateParam(context, str_param);
		vect_present_fields = Utils.explodeList(str_param, str_multival_separator);

		// The enumeration is consumed once here; vect_attributes is then the only record of the
		// submitted names.
		vect_attributes = new Vector();
		while (enumNames.hasMoreElements())
		{
			vect_attributes.addElement(enumNames.nextElement());
		}

		// String fields: the translated value is trimmed, and an empty result is stored as null.
		// So "  " submitted for SdiSnaID clears the field, while " S1 " stores "S1".
		if (vect_attributes.contains("SdiSnaID"))
		{
			str_param 	= o_req.getParameter("SdiSnaID");
			str_param 	= Utils.translateParam(context, str_param).trim();
			sdiSnaID = ("".equals(str_param)) ? null : str_param;
		}
		else if (vect_present_fields.contains("SdiSnaID"))
		{
			sdiSnaID = null;
		}

		// The same string rule as SdiSnaID, applied to SdiSdtID.
		if (vect_attributes.contains("SdiSdtID"))
		{
			str_param 	= o_req.getParameter("SdiSdtID");
			str_param 	= Utils.translateParam(context, str_param).trim();
			sdiSdtID = ("".equals(str_param)) ? null : str_param;
		}
		else if (vect_present_fields.contains("SdiSdtID"))
		{
			sdiSdtID = null;
		}

		// Int fields: empty input stores Integer.MIN_VALUE. Otherwise Utils.formatNumberFromWeb
		// parses the text with the session and intValue() narrows the Number. A ParseException
		// ends the whole method with a FrontlineException, and fields assigned earlier in this
		// method keep their new values.
		if (vect_attributes.contains("SdiDisplayAxe1"))
		{
			str_param 	= o_req.getParameter("SdiDisplayAxe1");
			str_param 	= Utils.translateParam(context, str_param).trim();
			try
			{
				sdiDisplayAxe1 = ("".equals(str_param)) ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, str_param).intValue();
			}
			catch (java.text.ParseException pe)
			{
				throw new FrontlineException("Cannot parse sdiDisplayAxe1 field value as a Number");
			}
		}
		else if (vect_present_fields.contains("SdiDisplayAxe1"))
		{
			sdiDisplayAxe1 = Integer.MIN_VALUE;
		}

		// The same parse and unset rules as axis 1; a failed parse reports the sdiDisplayAxe2 name
		// in the exception message.
		if (vect_attributes.contains("SdiDisplayAxe2"))
		{
			str_param 	= o_req.getParameter("SdiDisplayAxe2");
			str_param 	= Utils.translateParam(context, str_param).trim();
			try
			{
				sdiDisplayAxe2 = ("".equals(str_param)) ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, str_param).intValue();
			}
			catch (java.text.ParseException pe)
			{
				throw new FrontlineException("Cannot parse sdiDisplayAxe2 field value as a Number");
			}
		}
		else if (vect_present_fields.contains("SdiDisplayAxe2"))
		{
			sdiDisplayAxe2 = Integer.MIN_VALUE;
		}

		if (vect_attributes.contains("SdiDisplayAxe3"))
		{
			str_param 	= o_req.getParameter("SdiDisplayAxe3");
			str_param 	= Utils.translateParam(context, str_param).trim();
			try
			{
				sdiDisplayAxe3 = ("".equals(str_param)) ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, str_param).intValue();
			}
			catch (java.text.ParseException pe)
			{
				throw new FrontlineException("Cannot parse sdiDisplayAxe3 field value as a Number");
			}
		}
		else if (vect_present_fields.contains("SdiDisplayAxe3"))
		{
			sdiDisplayAxe3 = Integer.MIN_VALUE;
		}

		// Axis 4 closes the numeric axes; its parse failure message names sdiDisplayAxe4.
		if (vect_attributes.contains("SdiDisplayAxe4"))
		{
			str_param 	= o_req.getParameter("SdiDisplayAxe4");
			str_param 	= Utils.translateParam(context, str_param).trim();
			try
			{
				sdiDisplayAxe4 = ("".equals(str_param)) ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, str_param).intValue();
			}
			catch (java.text.ParseException pe)
			{
				throw new FrontlineException("Cannot parse sdiDisplayAxe4 field value as a Number");
			}
		}
		else if (vect_present_fields.contains("SdiDisplayAxe4"))
		{
			sdiDisplayAxe4 = Integer.MIN_VALUE;
		}

		// The four granularity fields follow the plain string rule: trimmed, with blank stored as
		// null.
		if (vect_attributes.contains("SdiGranularity1"))
		{
			str_param 	= o_req.getParameter("SdiGranularity1");
			str_param 	= Utils.translateParam(context, str_param).trim();
			sdiGranularity1 = ("".equals(str_param)) ? null : str_param;
		}
		else if (vect_present_fields.contains("SdiGranularity1"))
		{
			sdiGranularity1 = null;
		}

		if (vect_attributes.contains("SdiGranularity2"))
		{
			str_param 	= o_req.getParameter("SdiGranularity2");
			str_param 	= Utils.translateParam(context, str_param).trim();
			sdiGranularity2 = ("".equals(str_param)) ? null : str_param;
		}
		else if (vect_present_fields.contains("SdiGranularity2"))
		{
			sdiGranularity2 = null;
		}

		if (vect_attributes.contains("SdiGranularity3"))
		{
			str_param 	= o_req.getParameter("SdiGranularity3");
			str_param 	= Utils.translateParam(context, str_param).trim();
			sdiGranularity3 = ("".equals(str_param)) ? null : str_param;
		}
		else if (vect_present_fields.contains("SdiGranularity3"))
		{
			sdiGranularity3 = null;
		}

		if (vect_attributes.contains("SdiGranularity4"))
		{
			str_param 	= o_req.getParameter("SdiGranularity4");
			str_param 	= Utils.translateParam(context, str_param).trim();
			sdiGranularity4 = ("".equals(str_param)) ? null : str_param;
		}
		else if (vect_present_fields.contains("SdiGranularity4"))
		{
			sdiGranularity4 = null;
		}

		// The filter type uses the string rule. Each filter slot is then read in type, values,
		// exclude order.
		if (vect_attributes.contains("SdiFilter1Type"))
		{
			str_param 	= o_req.getParameter("SdiFilter1Type");
			str_param 	= Utils.translateParam(context, str_param).trim();
			sdiFilter1Type = ("".equals(str_param)) ? null : str_param;
		}
		else if (vect_present_fields.contains("SdiFilter1Type"))
		{
			sdiFilter1Type = null;
		}

		// Multivalue fields are built in three steps. First every submitted value for the name is
		// collected and trimmed. Then, when exactly one value arrived, it is split by
		// Utils.explodeList on the separator. Finally empty or null entries are dropped. Example:
		// three submitted values "x", "", "y" are not split because the count is 3, and the filter
		// leaves [x, y].
		if (vect_attributes.contains("SdiFilter1Values"))
		{
			String 		[] array_param;
			Vector 		vect_values = new Vector();

			// getParameterValues returns every value sent under the repeated name, in request
			// order, which the loop keeps.
			array_param 	= o_req.getParameterValues("SdiFilter1Values");
			array_param 	= Utils.translateParameterValues(context, array_param);
			for (int param_idx = 0 ; param_idx < array_param.length ; param_idx++)
			{
				str_param = array_param[param_idx];
				vect_values.addElement(str_param.trim());
			}

			// Splitting happens only for a single value, so a form can send either one joined
			// string or several separate parameters. Two values "a|b" and "c" are kept as two
			// entries, not split.
			if (vect_values.size() == 1)
			{
				vect_values = Utils.explodeList((String) vect_values.elementAt(0), str_multival_separator);
			}

			// The Vector is copied to an array and rebuilt so that empty strings, including any
			// that splitting produced, are removed before the result is stored.
			array_param 	= new String [vect_values.size()];
			vect_values.copyInto(array_param);
			vect_values = new Vector();
			for (int param_idx = 0 ; param_idx < array_param.length ; param_idx++)
			{
				str_param = array_param[param_idx];
				if ((str_param != null) && (!"".equals(str_param)))
				{
					vect_values.addElement(str_param);
				}
			}

			// An empty result is stored as null rather than as an empty Vector, matching the
			// setters and the getter's unset check.
			sdiFilter1Values = (vect_values.size() == 0) ? null : vect_values;
		}
		else if (vect_present_fields.contains("SdiFilter1Values"))
		{
			sdiFilter1Values = null;
		}

		if (vect_attributes.contains("SdiFilter1Exclude"))
		{
			str_param 	= o_req.getParameter("SdiFilter1Exclude");
			str_param 	= Utils.translateParam(context, str_param).trim();
			// new Boolean(String) is true only for "true" in any letter case. Submitted values
			// such as "1", "on" or "yes" give false, and an empty value is set to false
			// explicitly.
			sdiFilter1Exclude = ("".equals(str_param)) ? false : new Boolean(str_param).booleanValue();
		}
		else if (vect_present_fields.contains("SdiFilter1Exclude"))
		{
			sdiFilter1Exclude = false;
		}

		if (vect_attributes.contains("SdiFilter2Type"))
		{
			str_param 	= o_req.getParameter("SdiFilter2Type");
			str_param 	= Utils.translateParam(context, str_param).trim();
			sdiFilter2Type = ("".equals(str_param)) ? null : str_param;
		}
		else if (vect_present_fields.contains("SdiFilter2Type"))
		{
			sdiFilter2Type = null;
		}

		// Filter slot 2 values use the same collect, split-if-single and drop-empty steps as slot
		// 1, with the same separator chosen at the top of the method.
		if (vect_attributes.contains("SdiFilter2Values"))
		{
			String 		[] array_param;
			Vector 		vect_values = new Vector();

			array_param 	= o_req.getParameterValues("SdiFilter2Values");
			array_param 	= Utils.translateParameterValues(context, array_param);
			for (int param_idx = 0 ; param_idx < array_param.length ; param_idx++)
			{
				str_param = array_param[param_idx];
				vect_values.addElement(str_param.trim());
			}

			if (vect_values.size() == 1)
			{
				vect_values = Utils.explodeList((String) vect_values.elementAt(0), str_multival_separator);
			}

			array_param 	= new String [vect_values.size()];
			vect_values.copyInto(array_param);
			vect_values = new Vector();
			for (int param_idx = 0 ; param_idx < array_param.length ; param_idx++)
			{
				str_param = array_param[param_idx];
				if ((str_param != null) && (!"".equals(str_param)))
				{
					vect_values.addElement(str_param);
				}
			}

			sdiFilter2Values = (vect_values.size() == 0) ? null : vect_values;
		}
		else if (vect_present_fields.contains("SdiFilter2Values"))
		{
			sdiFilter2Values = null;
		}

		if (vect_attributes.contains("SdiFilter2Exclude"))
		{
			str_param 	= o_req.getParameter("SdiFilter2Exclude");
			str_param 	= Utils.translateParam(context, str_param).trim();
			// Same Boolean parsing as slot 1: only a case-insensitive "true" sets the flag.
			sdiFilter2Exclude = ("".equals(str_param)) ? false : new Boolean(str_param).booleanValue();
		}
		else if (vect_present_fields.contains("SdiFilter2Exclude"))
		{
			sdiFilter2Exclude = false;
		}

		if (vect_attributes.contains("SdiFilter3Type"))
		{
			str_param 	= o_req.getParameter("SdiFilter3Type");
			str_param 	= Utils.translateParam(context, str_param).trim();
			sdiFilter3Type = ("".equals(str_param)) ? null : str_param;
		}
		else if (vect_present_fields.contains("SdiFilter3Type"))
		{
			sdiFilter3Type = null;
		}

		// Slot 3 values, built exactly as slots 1 and 2; if every entry is empty the field ends as
		// null.
		if (vect_attributes.contains("SdiFilter3Values"))
		{
			String 		[] array_param;
			Vector 		vect_values = new Vector();

			array_param 	= o_req.getParameterValues("SdiFilter3Values");
			array_param 	= Utils.translateParameterValues(context, array_param);
			for (int param_idx = 0 ; param_idx < array_param.length ; param_idx++)
			{
				str_param = array_param[param_idx];
				vect_values.addElement(str_param.trim());
			}

			if (vect_values.size() == 1)
			{
				vect_values = Utils.explodeList((String) vect_values.elementAt(0), str_multival_separator);
			}

			array_param 	= new String [vect_values.size()];
			vect_values.copyInto(array_param);
			vect_values = new Vector();
			for (int param_idx = 0 ; param_idx < array_param.length ; param_idx++)
			{
				str_param = array_param[param_idx];
				if ((str_param != null) && (!"".equals(str_param)))
				{
					vect_values.addElement(str_param);
				}
			}

			sdiFilter3Values = (vect_values.size() == 0) ? null : vect_values;
		}
		else if (vect_present_fields.contains("SdiFilter3Values"))
		{
			sdiFilter3Values = null;
		}

		if (vect_attributes.contains("SdiFilter3Exclude"))
		{
			str_param 	= o_req.getParameter("SdiFilter3Exclude");
			str_param 	= Utils.translateParam(context, str_param).trim();
			sdiFilter3Exclude = ("".equals(str_param)) ? false : new Boolean(str_param).booleanValue();
		}
		else if (vect_present_fields.contains("SdiFilter3Exclude"))
		{
			sdiFilter3Exclude = false;
		}

		if (vect_attributes.contains("SdiFilter4Type"))
		{
			str_param 	= o_req.getParameter("SdiFilter4Type");
			str_param 	= Utils.translateParam(context, str_param).trim();
			sdiFilter4Type = ("".equals(str_param)) ? null : str_param;
		}
		else if (vect_present_fields.contains("SdiFilter4Type"))
		{
			sdiFilter4Type = null;
		}

		// Slot 4 values use the same multivalue steps; this is the last filter slot read from the
		// request.
		if (vect_attributes.contains("SdiFilter4Values"))
		{
			String 		[] array_param;
			Vector 		vect_values = new Vector();

			array_param 	= o_req.getParameterValues("SdiFilter4Values");
			array_param 	= Utils.translateParameterValues(context, array_param);
			for (int param_idx = 0 ; param_idx < array_param.length ; param_idx++)
			{
				str_param = array_param[param_idx];
				vect_values.addElement(str_param.trim());
			}

			if (vect_values.size() == 1)
			{
				vect_values = Utils.explodeList((String) vect_values.elementAt(0), str_multival_separator);
			}

			array_param 	= new String [vect_values.size()];
			vect_values.copyInto(array_param);
			vect_values = new Vector();
			for (int param_idx = 0 ; param_idx < array_param.length ; param_idx++)
			{
				str_param = array_param[param_idx];
				if ((str_param != null) && (!"".equals(str_param)))
				{
					vect_values.addElement(str_param);
				}
			}

			sdiFilter4Values = (vect_values.size() == 0) ? null : vect_values;
		}
		else if (vect_present_fields.contains("SdiFilter4Values"))
		{
			sdiFilter4Values = null;
		}

		if (vect_attributes.contains("SdiFilter4Exclude"))
		{
			str_param 	= o_req.getParameter("SdiFilter4Exclude");
			str_param 	= Utils.translateParam(context, str_param).trim();
			sdiFilter4Exclude = ("".equals(str_param)) ? false : new Boolean(str_param).booleanValue();
		}
		else if (vect_present_fields.contains("SdiFilter4Exclude"))
		{
			sdiFilter4Exclude = false;
		}

		// SdiMergedTables is multivalued and follows the same steps as the filter values, so one
		// joined value is split on the separator.
		if (vect_attributes.contains("SdiMergedTables"))
		{
			String 		[] array_param;
			Vector 		vect_values = new Vector();

			array_param 	= o_req.getParameterValues("SdiMergedTables");
			array_param 	= Utils.translateParameterValues(context, array_param);
			for (int param_idx = 0 ; param_idx < array_param.length ; param_idx++)
			{
				str_param = array_param[param_idx];
				vect_values.addElement(str_param.trim());
			}

			if (vect_values.size() == 1)
			{
				vect_values = Utils.explodeList((String) vect_values.elementAt(0), str_multival_separator);
			}

			array_param 	= new String [vect_values.size()];
			vect_values.copyInto(array_param);
			vect_values = new Vector();
			for (int param_idx = 0 ; param_idx < array_param.length ; param_idx++)
			{
				str_param = array_param[param_idx];
				if ((str_param != null) && (!"".equals(str_param)))
				{
					vect_values.addElement(str_param);
				}
			}

			sdiMergedTables = (vect_values.size() == 0) ? null : vect_values;
		}
		else if (vect_present_fields.contains("SdiMergedTables"))
		{
			sdiMergedTables = null;
		}

		// The name uses the string rule; the request never sets the id or audit fields (sdiID,
		// sdiCreID, sdiModID, sdiCrDt, sdiUpd).
		if (vect_attributes.contains("SdiName"))
		{
			str_param 	= o_req.getParameter("SdiName");
			str_param 	= Utils.translateParam(context, str_param).trim();
			sdiName = ("".equals(str_param)) ? null : str_param;
		}
		else if (vect_present_fields.contains("SdiName"))
		{
			sdiName = null;
		}

		// The four DfiID fields are plain strings read after the name, each trimmed and stored as
		// null when empty.
		if (vect_attributes.contains("SdiFilter1DfiID"))
		{
			str_param 	= o_req.getParameter("SdiFilter1DfiID");
			str_param 	= Utils.translateParam(context, str_param).trim();
			sdiFilter1DfiID = ("".equals(str_param)) ? null : str_param;
		}
		else if (vect_present_fields.contains("SdiFilter1DfiID"))
		{
			sdiFilter1DfiID = null;
		}

		if (vect_attributes.contains("SdiFilter2DfiID"))
		{
			str_param 	= o_req.getParameter("SdiFilter2DfiID");
			str_param 	= Utils.translateParam(context, str_param).trim();
			sdiFilter2DfiID = ("".equals(str_param)) ? null : str_param;
		}
		else if (vect_present_fields.contains("SdiFilter2DfiID"))
		{
			sdiFilter2DfiID = null;
		}

		if (vect_attributes.contains("SdiFilter3DfiID"))
		{
			str_param 	= o_req.getParameter("SdiFilter3DfiID");
			str_param 	= Utils.translateParam(context, str_param).trim();
			sdiFilter3DfiID = ("".equals(str_param)) ? null : str_param;
		}
		else if (vect_present_fields.contains("SdiFilter3DfiID"))
		{
			sdiFilter3DfiID = null;
		}

		if (vect_attributes.contains("SdiFilter4DfiID"))
		{
			str_param 	= o_req.getParameter("SdiFilter4DfiID");
			str_param 	= Utils.translateParam(context, str_param).trim();
			sdiFilter4DfiID = ("".equals(str_param)) ? null : str_param;
		}
		else if (vect_present_fields.contains("SdiFilter4DfiID"))
		{
			sdiFilter4DfiID = null;
		}

		// The four axis flags use the Boolean parsing rule, so only a case-insensitive "true" sets
		// them.
		if (vect_attributes.contains("SdiHasAxis1QView"))
		{
			str_param 	= o_req.getParameter("SdiHasAxis1QView");
			str_param 	= Utils.translateParam(context, str_param).trim();
			sdiHasAxis1QView = ("".equals(str_param)) ? false : new Boolean(str_param).booleanValue();
		}
		else if (vect_present_fields.contains("SdiHasAxis1QView"))
		{
			sdiHasAxis1QView = false;
		}

		if (vect_attributes.contains("SdiHasAxis2QView"))
		{
			str_param 	= o_req.getParameter("SdiHasAxis2QView");
			str_param 	= Utils.translateParam(context, str_param).trim();
			sdiHasAxis2QView = ("".equals(str_param)) ? false : new Boolean(str_param).booleanValue();
		}
		else if (vect_present_fields.contains("SdiHasAxis2QView"))
		{
			sdiHasAxis2QView = false;
		}

		if (vect_attributes.contains("SdiHasAxis3QView"))
		{
			str_param 	= o_req.getParameter("SdiHasAxis3QView");
			str_param 	= Utils.translateParam(context, str_param).trim();
			sdiHasAxis3QView = ("".equals(str_param)) ? false : new Boolean(str_param).booleanValue();
		}
		else if (vect_present_fields.contains("SdiHasAxis3QView"))
		{
			sdiHasAxis3QView = false;
		}

		if (vect_attributes.contains("SdiHasAxis4QView"))
		{
			str_param 	= o_req.getParameter("SdiHasAxis4QView");
			str_param 	= Utils.translateParam(context, str_param).trim();
			sdiHasAxis4QView = ("".equals(str_param)) ? false : new Boolean(str_param).booleanValue();
		}
		else if (vect_present_fields.contains("SdiHasAxis4QView"))
		{
			sdiHasAxis4QView = false;
		}

		// The code field uses the string rule.
		if (vect_attributes.contains("SdiCode"))
		{
			str_param 	= o_req.getParameter("SdiCode");
			str_param 	= Utils.translateParam(context, str_param).trim();
			sdiCode = ("".equals(str_param)) ? null : str_param;
		}
		else if (vect_present_fields.contains("SdiCode"))
		{
			sdiCode = null;
		}

		// Parsed like the axes. Empty stores Integer.MIN_VALUE, and unparseable text throws a
		// FrontlineException naming sdiFmtKeepOneOutOf.
		if (vect_attributes.contains("SdiFmtKeepOneOutOf"))
		{
			str_param 	= o_req.getParameter("SdiFmtKeepOneOutOf");
			str_param 	= Utils.translateParam(context, str_param).trim();
			try
			{
				sdiFmtKeepOneOutOf = ("".equals(str_param)) ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, str_param).intValue();
			}
			catch (java.text.ParseException pe)
			{
				throw new FrontlineException("Cannot parse sdiFmtKeepOneOutOf field value as a Number");
			}
		}
		else if (vect_present_fields.contains("SdiFmtKeepOneOutOf"))
		{
			sdiFmtKeepOneOutOf = Integer.MIN_VALUE;
		}

		// Same numeric handling; a value such as "2" becomes 2 after formatNumberFromWeb and
		// intValue().
		if (vect_attributes.contains("SdiFmtNbDecimal"))
		{
			str_param 	= o_req.getParameter("SdiFmtNbDecimal");
			str_param 	= Utils.translateParam(context, str_param).trim();
			try
			{
				sdiFmtNbDecimal = ("".equals(str_param)) ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, str_param).intValue();
			}
			catch (java.text.ParseException pe)
			{
				throw new FrontlineException("Cannot parse sdiFmtNbDecimal field value as a Number");
			}
		}
		else if (vect_present_fields.contains("SdiFmtNbDecimal"))
		{
			sdiFmtNbDecimal = Integer.MIN_VALUE;
		}

		// The two formatting flags use the Boolean parsing rule.
		if (vect_attributes.contains("SdiFmtMergeTables"))
		{
			str_param 	= o_req.getParameter("SdiFmtMergeTables");
			str_param 	= Utils.translateParam(context, str_param).trim();
			sdiFmtMergeTables = ("".equals(str_param)) ? false : new Boolean(str_param).booleanValue();
		}
		else if (vect_present_fields.contains("SdiFmtMergeTables"))
		{
			sdiFmtMergeTables = false;
		}

		if (vect_attributes.contains("SdiFmtPointLabels"))
		{
			str_param 	= o_req.getParameter("SdiFmtPointLabels");
			str_param 	= Utils.translateParam(context, str_param).trim();
			sdiFmtPointLabels = ("".equals(str_param)) ? false : new Boolean(str_param).booleanValue();
		}
		else if (vect_present_fields.contains("SdiFmtPointLabels"))
		{
			sdiFmtPointLabels = false;
		}

		// The green and red HcoID fields are plain strings.
		if (vect_attributes.contains("SdiFmtGreenHcoID"))
		{
			str_param 	= o_req.getParameter("SdiFmtGreenHcoID");
			str_param 	= Utils.translateParam(context, str_param).trim();
			sdiFmtGreenHcoID = ("".equals(str_param)) ? null : str_param;
		}
		else if (vect_present_fields.contains("SdiFmtGreenHcoID"))
		{
			sdiFmtGreenHcoID = null;
		}

		if (vect_attributes.contains("SdiFmtRedHcoID"))
		{
			str_param 	= o_req.getParameter("SdiFmtRedHcoID");
			str_param 	= Utils.translateParam(context, str_param).trim();
			sdiFmtRedHcoID = ("".equals(str_param)) ? null : str_param;
		}
		else if (vect_present_fields.contains("SdiFmtRedHcoID"))
		{
			sdiFmtRedHcoID = null;
		}

		// Float fields: empty stores Float.MIN_VALUE. Otherwise the Number from
		// formatNumberFromWeb is narrowed with floatValue(), and a ParseException becomes a
		// FrontlineException.
		if (vect_attributes.contains("SdiFmtGreenValue"))
		{
			str_param 	= o_req.getParameter("SdiFmtGreenValue");
			str_param 	= Utils.translateParam(context, str_param).trim();
			try
			{
				sdiFmtGreenValue = ("".equals(str_param)) ? Float.MIN_VALUE : Utils.formatNumberFromWeb(session, str_param).floatValue();
			}
			catch (java.text.ParseException pe)
			{
				throw new FrontlineException("Cannot parse sdiFmtGreenValue field value as a Number");
			}
		}
		else if (vect_present_fields.contains("SdiFmtGreenValue"))
		{
			sdiFmtGreenValue = Float.MIN_VALUE;
		}

		if (vect_attributes.contains("SdiFmtRedValue"))
		{
			str_param 	= o_req.getParameter("SdiFmtRedValue");
			str_param 	= Utils.translateParam(context, str_param).trim();
			try
			{
				sdiFmtRedValue = ("".equals(str_param)) ? Float.MIN_VALUE : Utils.formatNumberFromWeb(session, str_param).floatValue();
			}
			catch (java.text.ParseException pe)
			{
				throw new FrontlineException("Cannot parse sdiFmtRedValue field value as a Number");
			}
		}
		else if (vect_present_fields.contains("SdiFmtRedValue"))
		{
			sdiFmtRedValue = Float.MIN_VALUE;
		}

		// The partition ids are the last multivalue field; after this block the method returns,
		// with every field the request did not mention unchanged.
		if (vect_attributes.contains("SdiPartitionID"))
		{
			String 		[] array_param;
			Vector 		vect_values = new Vector();

			array_param 	= o_req.getParameterValues("SdiPartitionID");
			array_param 	= Utils.translateParameterValues(context, array_param);
			for (int param_idx = 0 ; param_idx < array_param.length ; param_idx++)
			{
				str_param = array_param[param_idx];
				vect_values.addElement(str_param.trim());
			}

			if (vect_values.size() == 1)
			{
				vect_values = Utils.explodeList((String) vect_values.elementAt(0), str_multival_separator);
			}

			array_param 	= new String [vect_values.size()];
			vect_values.copyInto(array_param);
			vect_values = new Vector();
			for (int param_idx = 0 ; param_idx < array_param.length ; param_idx++)
			{
				str_param = array_param[param_idx];
				if ((str_param != null) && (!"".equals(str_param)))
				{
					vect_values.addElement(str_param);
				}
			}

			sdiPartitionID = (vect_values.size() == 0) ? null : vect_values;
		}
		else if (vect_present_fields.contains("SdiPartitionID"))
		{
			sdiPartitionID = null;
		}

	}

	/** populate all standards fields from a result set */
	public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException
	{
		// The data dictionary is fetched once, because each multivalue field needs its descriptor
		// from getFieldByName before dbGetMultival can load it.
		DataDictionary dico = getContext().getDataDictionary();
		
		// Every string column is trimmed, but a value that trims to "" stays "" rather than null.
		// The matching getter treats "" as unset and resets the field to null on first read. For
		// example, a padded "AB  " loads as "AB".
		sdiID = rs.getString("SdiID");
		sdiID = (sdiID == null) ? null : sdiID.trim();
		sdiCreID = rs.getString("SdiCreID");
		sdiCreID = (sdiCreID == null) ? null : sdiCreID.trim();
		sdiModID = rs.getString("SdiModID");
		sdiModID = (sdiModID == null) ? null : sdiModID.trim();
		// getTimestamp returns null for a SQL NULL, which is already the Date unset state; a
		// Timestamp is stored where a Date is declared.
		sdiCrDt = rs.getTimestamp("SdiCrDt");
		sdiUpd = rs.getTimestamp("SdiUpd");
		// getInt returns 0 for a SQL NULL, so wasNull must be checked right after it, before any
		// other read on rs, to tell NULL from a real 0. NULL becomes Integer.MIN_VALUE.
		sdiMbm = rs.getInt("SdiMbm");
		if (rs.wasNull()) sdiMbm = Integer.MIN_VALUE;
		sdiMbs = rs.getInt("SdiMbs");
		if (rs.wasNull()) sdiMbs = Integer.MIN_VALUE;
		sdiSnaID = rs.getString("SdiSnaID");
		sdiSnaID = (sdiSnaID == null) ? null : sdiSnaID.trim();
		sdiSdtID = rs.getString("SdiSdtID");
		sdiSdtID = (sdiSdtID == null) ? null : sdiSdtID.trim();
		// Each axis repeats the getInt then wasNull pair. Reordering so another column is read in
		// between would make wasNull describe the wrong column.
		sdiDisplayAxe1 = rs.getInt("SdiDisplayAxe1");
		if (rs.wasNull()) sdiDisplayAxe1 = Integer.MIN_VALUE;
		sdiDisplayAxe2 = rs.getInt("SdiDisplayAxe2");
		if (rs.wasNull()) sdiDisplayAxe2 = Integer.MIN_VALUE;
		sdiDisplayAxe3 = rs.getInt("SdiDisplayAxe3");
		if (rs.wasNull()) sdiDisplayAxe3 = Integer.MIN_VALUE;
		sdiDisplayAxe4 = rs.getInt("SdiDisplayAxe4");
		if (rs.wasNull()) sdiDisplayAxe4 = Integer.MIN_VALUE;
		// Granularities are read and trimmed like the other string columns.
		sdiGranularity1 = rs.getString("SdiGranularity1");
		sdiGranularity1 = (sdiGranularity1 == null) ? null : sdiGranularity1.trim();
		sdiGranularity2 = rs.getString("SdiGranularity2");
		sdiGranularity2 = (sdiGranularity2 == null) ? null : sdiGranularity2.trim();
		sdiGranularity3 = rs.getString("SdiGranularity3");
		sdiGranularity3 = (sdiGranularity3 == null) ? null : sdiGranularity3.trim();
		sdiGranularity4 = rs.getString("SdiGranularity4");
		sdiGranularity4 = (sdiGranularity4 == null) ? null : sdiGranularity4.trim();
		sdiFilter1Type = rs.getString("SdiFilter1Type");
		sdiFilter1Type = (sdiFilter1Type == null) ? null : sdiFilter1Type.trim();
		try
		{
			// Multivalue fields are loaded by a separate dbGetMultival call keyed by the SdiID
			// column, re-read from rs and not trimmed. Inside this try, any failure, including a
			// SQLException from rs.getString, surfaces as a FrontlineException. Catching
			// FrontlineException first gives it its own message prefix.
			sdiFilter1Values = dbGetMultival(dico.getFieldByName("SdiFilter1Values"), rs.getString("SdiID"));
		}
		catch (FrontlineException ie)
		{
			throw new FrontlineException("[SnapshotDisplayBean.populateFromRS()] unable to retrieve multival value for field SdiFilter1Values ("+ ie.getMessage() + ")");
		}
		catch (Exception ie)
		{
			// The catch-all message names the exception class. For example, a NullPointerException
			// with no message reads "... (java.lang.NullPointerException : null)".
			throw new FrontlineException("[SnapshotDisplayBean.populateFromRS()] unknown exception on retrieving field SdiFilter1Values (" + ie.getClass().getName() + " : " + ie.getMessage() + ")");
		}
		// getBoolean returns false for a SQL NULL, so a NULL exclude flag loads the same as an
		// explicit 0.
		sdiFilter1Exclude = rs.getBoolean("SdiFilter1Exclude");
		sdiFilter2Type = rs.getString("SdiFilter2Type");
		sdiFilter2Type = (sdiFilter2Type == null) ? null : sdiFilter2Type.trim();
		try
		{
			// Slot 2 values come from the same dbGetMultival lookup, with their own descriptor and
			// the same two-level exception wrapping.
			sdiFilter2Values = dbGetMultival(dico.getFieldByName("SdiFilter2Values"), rs.getString("SdiID"));
		}
		catch (FrontlineException ie)
		{
			throw new FrontlineException("[SnapshotDisplayBean.populateFromRS()] unable to retrieve multival value for field SdiFilter2Values ("+ ie.getMessage() + ")");
		}
		catch (Exception ie)
		{
			throw new FrontlineException("[SnapshotDisplayBean.populateFromRS()] unknown exception on retrieving field SdiFilter2Values (" + ie.getClass().getName() + " : " + ie.getMessage() + ")");
		}
		sdiFilter2Exclude = rs.getBoolean("SdiFilter2Exclude");
		sdiFilter3Type = rs.getString("SdiFilter3Type");
		sdiFilter3Type = (sdiFilter3Type == null) ? null : sdiFilter3Type.trim();
		try
		{
			// Slot 3 values are loaded the same way; a failure here leaves slots 1 and 2 and every
			// earlier field already overwritten.
			sdiFilter3Values = dbGetMultival(dico.getFieldByName("SdiFilter3Values"), rs.getString("SdiID"));
		}
		catch (FrontlineException ie)
		{
			throw new FrontlineException("[SnapshotDisplayBean.populateFromRS()] unable to retrieve multival value for field SdiFilter3Values ("+ ie.getMessage() + ")");
		}
		catch (Exception ie)
		{
			throw new FrontlineException("[SnapshotDisplayBean.populateFromRS()] unknown exception on retrieving field SdiFilter3Values (" + ie.getClass().getName() + " : " + ie.getMessage() + ")");
		}
		sdiFilter3Exclude = rs.getBoolean("SdiFilter3Exclude");
		sdiFilter4Type = rs.getString("SdiFilter4Type");
		sdiFilter4Type = (sdiFilter4Type == null) ? null : sdiFilter4Type.trim();
		try
		{
			// Slot 4 values complete the filter multivalues before the merged tables.
			sdiFilter4Values = dbGetMultival(dico.getFieldByName("SdiFilter4Values"), rs.getString("SdiID"));
		}
		catch (FrontlineException ie)
		{
			throw new FrontlineException("[SnapshotDisplayBean.populateFromRS()] unable to retrieve multival value for field SdiFilter4Values ("+ ie.getMessage() + ")");
		}
		catch (Exception ie)
		{
			throw new FrontlineException("[SnapshotDisplayBean.populateFromRS()] unknown exception on retrieving field SdiFilter4Values (" + ie.getClass().getName() + " : " + ie.getMessage() + ")");
		}
		sdiFilter4Exclude = rs.getBoolean("SdiFilter4Exclude");
		try
		{
			// Merged tables are loaded through dbGetMultival like the filter values, and their
			// error messages name SdiMergedTables.
			sdiMergedTables = dbGetMultival(dico.getFieldByName("SdiMergedTables"), rs.getString("SdiID"));
		}
		catch (FrontlineException ie)
		{
			throw new FrontlineException("[SnapshotDisplayBean.populateFromRS()] unable to retrieve multival value for field SdiMergedTables ("+ ie.getMessage() + ")");
		}
		catch (Exception ie)
		{
			throw new FrontlineException("[SnapshotDisplayBean.populateFromRS()] unknown exception on retrieving field SdiMergedTables (" + ie.getClass().getName() + " : " + ie.getMessage() + ")");
		}
		// The name and the four DfiID columns follow the trim-only string rule.
		sdiName = rs.getString("SdiName");
		sdiName = (sdiName == null) ? null : sdiName.trim();
		sdiFilter1DfiID = rs.getString("SdiFilter1DfiID");
		sdiFilter1DfiID = (sdiFilter1DfiID == null) ? null : sdiFilter1DfiID.trim();
		sdiFilter2DfiID = rs.getString("SdiFilter2DfiID");
		sdiFilter2DfiID = (sdiFilter2DfiID == null) ? null : sdiFilter2DfiID.trim();
		sdiFilter3DfiID = rs.getString("SdiFilter3DfiID");
		sdiFilter3DfiID = (sdiFilter3DfiID == null) ? null : sdiFilter3DfiID.trim();
		sdiFilter4DfiID = rs.getString("SdiFilter4DfiID");
		sdiFilter4DfiID = (sdiFilter4DfiID == null) ? null : sdiFilter4DfiID.trim();
		// The four axis flags read false for NULL or 0.
		sdiHasAxis1QView = rs.getBoolean("SdiHasAxis1QView");
		sdiHasAxis2QView = rs.getBoolean("SdiHasAxis2QView");
		sdiHasAxis3QView = rs.getBoolean("SdiHasAxis3QView");
		sdiHasAxis4QView = rs.getBoolean("SdiHasAxis4QView");
		sdiCode = rs.getString("SdiCode");
		sdiCode = (sdiCode == null) ? null : sdiCode.trim();
		// The formatting ints use the getInt then wasNull pattern, mapping NULL to
		// Integer.MIN_VALUE.
		sdiFmtKeepOneOutOf = rs.getInt("SdiFmtKeepOneOutOf");
		if (rs.wasNull()) sdiFmtKeepOneOutOf = Integer.MIN_VALUE;
		sdiFmtNbDecimal = rs.getInt("SdiFmtNbDecimal");
		if (rs.wasNull()) sdiFmtNbDecimal = Integer.MIN_VALUE;
		sdiFmtMergeTables = rs.getBoolean("SdiFmtMergeTables");
		sdiFmtPointLabels = rs.getBoolean("SdiFmtPointLabels");
		sdiFmtGreenHcoID = rs.getString("SdiFmtGreenHcoID");
		sdiFmtGreenHcoID = (sdiFmtGreenHcoID == null) ? null : sdiFmtGreenHcoID.trim();
		sdiFmtRedHcoID = rs.getString("SdiFmtRedHcoID");
		sdiFmtRedHcoID = (sdiFmtRedHcoID == null) ? null : sdiFmtRedHcoID.trim();
		// getFloat returns 0 for NULL; wasNull then replaces that with the Float.MIN_VALUE unset
		// marker.
		sdiFmtGreenValue = rs.getFloat("SdiFmtGreenValue");
		if (rs.wasNull()) sdiFmtGreenValue = Float.MIN_VALUE;
		sdiFmtRedValue = rs.getFloat("SdiFmtRedValue");
		if (rs.wasNull()) sdiFmtRedValue = Float.MIN_VALUE;
		try
		{
			// Partition ids are loaded last. A failure here throws after every other field has
			// been replaced, so the bean keeps a mix of new values and the old partition value.
			sdiPartitionID = dbGetMultival(dico.getFieldByName("SdiPartitionID"), rs.getString("SdiID"));
		}
		catch (FrontlineException ie)
		{
			throw new FrontlineException("[SnapshotDisplayBean.populateFromRS()] unable to retrieve multival value for field SdiPartitionID ("+ ie.getMessage() + ")");
		}
		catch (Exception ie)
		{
			throw new FrontlineException("[SnapshotDisplayBean.populateFromRS()] unknown exception on retrieving field SdiPartitionID (" + ie.getClass().getName() + " : " + ie.getMessage() + ")");
		}
	}

	/** save (standards) exposed for polymorphism */
	protected void saveStandards(Vector vect_columns_names, Vector vect_columns_values) throws FrontlineException 
	{
		getContext().getDataDictionary();

		// Names and values are appended in matching pairs, so index i of vect_columns_names always
		// matches index i of vect_columns_values. An edit that adds to only one vector shifts
		// every later column.
		vect_columns_names.addElement("SdiMbm");
		if (sdiMbm == Integer.MIN_VALUE)
		{
			// The literal string "null" is appended, not a Java null, so the value vector holds
			// SQL text. Ints use String.valueOf, so 3 becomes "3".
			vect_columns_values.addElement("null");
		}
		else
		{
			vect_columns_values.addElement(String.valueOf(sdiMbm));
		}
		vect_columns_names.addElement("SdiMbs");
		if (sdiMbs == Integer.MIN_VALUE)
		{
			vect_columns_values.addElement("null");
		}
		else
		{
			vect_columns_values.addElement(String.valueOf(sdiMbs));
		}
		// Non-null strings go through Utils.formatToSQL with the bean's context before they enter
		// the value vector, unlike ints, which are written as bare digits.
		vect_columns_names.addElement("SdiSnaID");
		if (sdiSnaID == null)
		{
			vect_columns_values.addElement("null");
		}
		else
		{
			vect_columns_values.addElement(Utils.formatToSQL(context, sdiSnaID));
		}
		vect_columns_names.addElement("SdiSdtID");
		if (sdiSdtID == null)
		{
			vect_columns_values.addElement("null");
		}
		else
		{
			vect_columns_values.addElement(Utils.formatToSQL(context, sdiSdtID));
		}
		// Each axis repeats the unset check, so an axis left at Integer.MIN_VALUE saves as null
		// instead of -2147483648.
		vect_columns_names.addElement("SdiDisplayAxe1");
		if (sdiDisplayAxe1 == Integer.MIN_VALUE)
		{
			vect_columns_values.addElement("null");
		}
		else
		{
			vect_columns_values.addElement(String.valueOf(sdiDisplayAxe1));
		}
		vect_columns_names.addElement("SdiDisplayAxe2");
		if (sdiDisplayAxe2 == Integer.MIN_VALUE)
		{
			vect_columns_values.addElement("null");
		}
		else
		{
			vect_columns_values.addElement(String.valueOf(sdiDisplayAxe2));
		}
		vect_columns_names.addElement("SdiDisplayAxe3");
		if (sdiDisplayAxe3 == Integer.MIN_VALUE)
		{
			vect_columns_values.addElement("null");
		}
		else
		{
			vect_columns_values.addElement(String.valueOf(sdiDisplayAxe3));
		}
		vect_columns_names.addElement("SdiDisplayAxe4");
		if (sdiDisplayAxe4 == Integer.MIN_VALUE)
		{
			vect_columns_values.addElement("null");
		}
		else
		{
			vect_columns_values.addElement(String.valueOf(sdiDisplayAxe4));
		}
		// Granularities are written as null or as formatToSQL text, in axis order.
		vect_columns_names.addElement("SdiGranularity1");
		if (sdiGranularity1 == null)
		{
			vect_columns_values.addElement("null");
		}
		else
		{
			vect_columns_values.addElement(Utils.formatToSQL(context, sdiGranularity1));
		}
		vect_columns_names.addElement("SdiGranularity2");
		if (sdiGranularity2 == null)
		{
			vect_columns_values.addElement("null");
		}
		else
		{
			vect_columns_values.addElement(Utils.formatToSQL(context, sdiGranularity2));
		}
		vect_columns_names.addElement("SdiGranularity3");
		if (sdiGranularity3 == null)
		{
			vect_columns_values.addElement("null");
		}
		else
		{
			vect_columns_values.addElement(Utils.formatToSQL(context, sdiGranularity3));
		}
		vect_columns_names.addElement("SdiGranularity4");
		if (sdiGranularity4 == null)
		{
			vect_columns_values.addElement("null");
		}
		else
		{
			vect_columns_values.addElement(Utils.formatToSQL(context, sdiGranularity4));
		}
		// Each filter slot contributes its type then its exclude flag. The values Vector and the
		// DfiID are not placed next to them; the DfiIDs come later.
		vect_columns_names.addElement("SdiFilter1Type");
		if (sdiFilter1Type == null)
		{
			vect_columns_values.addElement("null");
		}
		else
		{
			vect_columns_values.addElement(Utils.formatToSQL(context, sdiFilter1Type));
		}
		vect_columns_names.addElement("SdiFilter1Exclude");
		// Booleans are written as "1" or "0", never null, since they have no unset state.
		vect_columns_values.addElement(sdiFilter1Exclude ? "1" : "0");
		vect_columns_names.addElement("SdiFilter2Type");
		if (sdiFilter2Type == null)
		{
			vect_columns_values.addElement("null");
		}
		else
		{
			vect_columns_values.addElement(Utils.formatToSQL(context, sdiFilter2Type));
		}
		vect_columns_names.addElement("SdiFilter2Exclude");
		vect_columns_values.addElement(sdiFilter2Exclude ? "1" : "0");
		vect_columns_names.addElement("SdiFilter3Type");
		if (sdiFilter3Type == null)
		{
			vect_columns_values.addElement("null");
		}
		else
		{
			vect_columns_values.addElement(Utils.formatToSQL(context, sdiFilter3Type));
		}
		vect_columns_names.addElement("SdiFilter3Exclude");
		vect_columns_values.addElement(sdiFilter3Exclude ? "1" : "0");
		vect_columns_names.addElement("SdiFilter4Type");
		if (sdiFilter4Type == null)
		{
			vect_columns_values.addElement("null");
		}
		else
		{
			vect_columns_values.addElement(Utils.formatToSQL(context, sdiFilter4Type));
		}
		vect_columns_names.addElement("SdiFilter4Exclude");
		vect_columns_values.addElement(sdiFilter4Exclude ? "1" : "0");
		// The name is followed by the four DfiID columns in slot order.
		vect_columns_names.addElement("SdiName");
		if (sdiName == null)
		{
			vect_columns_values.addElement("null");
		}
		else
		{
			vect_columns_values.addElement(Utils.formatToSQL(context, sdiName));
		}
		vect_columns_names.addElement("SdiFilter1DfiID");
		if (sdiFilter1DfiID == null)
		{
			vect_columns_values.addElement("null");
		}
		else
		{
			vect_columns_values.addElement(Utils.formatToSQL(context, sdiFilter1DfiID));
		}
		vect_columns_names.addElement("SdiFilter2DfiID");
		if (sdiFilter2DfiID == null)
		{
			vect_columns_values.addElement("null");
		}
		else
		{
			vect_columns_values.addElement(Utils.formatToSQL(context, sdiFilter2DfiID));
		}
		vect_columns_names.addElement("SdiFilter3DfiID");
		if (sdiFilter3DfiID == null)
		{
			vect_columns_values.addElement("null");
		}
		else
		{
			vect_columns_values.addElement(Utils.formatToSQL(context, sdiFilter3DfiID));
		}
		vect_columns_names.addElement("SdiFilter4DfiID");
		if (sdiFilter4DfiID == null)
		{
			vect_columns_values.addElement("null");
		}
		else
		{
			vect_columns_values.addElement(Utils.formatToSQL(context, sdiFilter4DfiID));
		}
		// The four axis flags are saved as 1 or 0.
		vect_columns_names.addElement("SdiHasAxis1QView");
		vect_columns_values.addElement(sdiHasAxis1QView ? "1" : "0");
		vect_columns_names.addElement("SdiHasAxis2QView");
		vect_columns_values.addElement(sdiHasAxis2QView ? "1" : "0");
		vect_columns_names.addElement("SdiHasAxis3QView");
		vect_columns_values.addElement(sdiHasAxis3QView ? "1" : "0");
		vect_columns_names.addElement("SdiHasAxis4QView");
		vect_columns_values.addElement(sdiHasAxis4QView ? "1" : "0");
		// The code column, then the formatting columns.
		vect_columns_names.addElement("SdiCode");
		if (sdiCode == null)
		{
			vect_columns_values.addElement("null");
		}
		else
		{
			vect_columns_values.addElement(Utils.formatToSQL(context, sdiCode));
		}
		// The formatting ints share the Integer.MIN_VALUE to null rule.
		vect_columns_names.addElement("SdiFmtKeepOneOutOf");
		if (sdiFmtKeepOneOutOf == Integer.MIN_VALUE)
		{
			vect_columns_values.addElement("null");
		}
		else
		{
			vect_columns_values.addElement(String.valueOf(sdiFmtKeepOneOutOf));
		}
		vect_columns_names.addElement("SdiFmtNbDecimal");
		if (sdiFmtNbDecimal == Integer.MIN_VALUE)
		{
			vect_columns_values.addElement("null");
		}
		else
		{
			vect_columns_values.addElement(String.valueOf(sdiFmtNbDecimal));
		}
		// The two formatting flags are saved as 1 or 0.
		vect_columns_names.addElement("SdiFmtMergeTables");
		vect_columns_values.addElement(sdiFmtMergeTables ? "1" : "0");
		vect_columns_names.addElement("SdiFmtPointLabels");
		vect_columns_values.addElement(sdiFmtPointLabels ? "1" : "0");
		// The green and red HcoID strings go through formatToSQL when set.
		vect_columns_names.addElement("SdiFmtGreenHcoID");
		if (sdiFmtGreenHcoID == null)
		{
			vect_columns_values.addElement("null");
		}
		else
		{
			vect_columns_values.addElement(Utils.formatToSQL(context, sdiFmtGreenHcoID));
		}
		vect_columns_names.addElement("SdiFmtRedHcoID");
		if (sdiFmtRedHcoID == null)
		{
			vect_columns_values.addElement("null");
		}
		else
		{
			vect_columns_values.addElement(Utils.formatToSQL(context, sdiFmtRedHcoID));
		}
		vect_columns_names.addElement("SdiFmtGreenValue");
		// Floats equal to Float.MIN_VALUE save as null. Otherwise String.valueOf applies, which
		// switches to exponent form from 10^7 upward: 2.5f gives "2.5", but 12345678f gives
		// "1.2345678E7".
		if (sdiFmtGreenValue == Float.MIN_VALUE)
		{
			vect_columns_values.addElement("null");
		}
		else
		{
			vect_columns_values.addElement(String.valueOf(sdiFmtGreenValue));
		}
		vect_columns_names.addElement("SdiFmtRedValue");
		if (sdiFmtRedValue == Float.MIN_VALUE)
		{
			vect_columns_values.addElement("null");
		}
		else
		{
			vect_columns_values.addElement(String.valueOf(sdiFmtRedValue));
		}
	}

	/** setter for sdiID */
	public void setSdiID(String s) 
	{
		// The setter normalizes: null or whitespace-only input stores null, anything else is
		// trimmed, so " ab " stores "ab".
		if ((s == null) || ("".equals(s.trim())))
		{
			sdiID = null;
		}
		else
		{
			sdiID = s.trim();
		}
	}

	/** getter for sdiID */
	public String getSdiID() throws FieldNotInitializedException 
	{
		// The getter throws when the field is null or "" (a blank column loaded from the
		// database). In the "" case it also resets the field to null, so reading it has a side
		// effect.
		if ((sdiID == null) || ("".equals(sdiID))) 
		{
			sdiID = null;
			throw new FieldNotInitializedException("SdiID");
		}
		return sdiID;
	}

	/**
	 * Writes the same field as setSdiID with the same normalization.
	 */
	public void setID(String s) 
	{
		if ((s == null) || ("".equals(s.trim())))
		{
			sdiID = null;
		}
		else
		{
			sdiID = s.trim();
		}
	}

	/**
	 * Same check and side effect as getSdiSdiID's counterpart getSdiID, reading the same field.
	 */
	public String getID() throws FieldNotInitializedException 
	{
		if ((sdiID == null) || ("".equals(sdiID))) 
		{
			sdiID = null;
			throw new FieldNotInitializedException("SdiID");
		}
		return sdiID;
	}

	/** setter for sdiCreID */
	public void setSdiCreID(String s) 
	{
		if ((s == null) || ("".equals(s.trim())))
		{
			sdiCreID = null;
		}
		else
		{
			sdiCreID = s.trim();
		}
	}

	/** getter for sdiCreID */
	public String getSdiCreID() throws FieldNotInitializedException 
	{
		if ((sdiCreID == null) || ("".equals(sdiCreID))) 
		{
			sdiCreID = null;
			throw new FieldNotInitializedException("SdiCreID");
		}
		return sdiCreID;
	}

	/**
	 * A protected counterpart of setSdiCreID with identical normalization.
	 */
	protected void setCreID(String s) 
	{
		if ((s == null) || ("".equals(s.trim())))
		{
			sdiCreID = null;
		}
		else
		{
			sdiCreID = s.trim();
		}
	}

	/**
	 * Reads the same field as getSdiCreID and throws the same FieldNotInitializedException.
	 */
	public String getCreID() throws FieldNotInitializedException 
	{
		if ((sdiCreID == null) || ("".equals(sdiCreID))) 
		{
			sdiCreID = null;
			throw new FieldNotInitializedException("SdiCreID");
		}
		return sdiCreID;
	}

	/** setter for sdiModID */
	public void setSdiModID(String s) 
	{
		if ((s == null) || ("".equals(s.trim())))
		{
			sdiModID = null;
		}
		else
		{
			sdiModID = s.trim();
		}
	}

	/** getter for sdiModID */
	public String getSdiModID() throws FieldNotInitializedException 
	{
		if ((sdiModID == null) || ("".equals(sdiModID))) 
		{
			sdiModID = null;
			throw new FieldNotInitializedException("SdiModID");
		}
		return sdiModID;
	}

	/**
	 * A protected counterpart of setSdiModID.
	 */
	protected void setModID(String s) 
	{
		if ((s == null) || ("".equals(s.trim())))
		{
			sdiModID = null;
		}
		else
		{
			sdiModID = s.trim();
		}
	}

	public String getModID() throws FieldNotInitializedException 
	{
		if ((sdiModID == null) || ("".equals(sdiModID))) 
		{
			sdiModID = null;
			throw new FieldNotInitializedException("SdiModID");
		}
		return sdiModID;
	}

	/** setter for sdiCrDt */
	public void setSdiCrDt(Date d) 
	{
		// Stores the reference as given; no copy is made, and null makes the field unset.
		sdiCrDt = d;
	}

	/** getter for sdiCrDt */
	public Date getSdiCrDt() throws FieldNotInitializedException 
	{
		// Only null counts as unset for dates; there is no empty case to reset.
		if (sdiCrDt == null) 
		{
			throw new FieldNotInitializedException("SdiCrDt");
		}
		return sdiCrDt;
	}

	/**
	 * A protected counterpart of setSdiCrDt writing the same field.
	 */
	protected void setCrDt(Date d) 
	{
		sdiCrDt = d;
	}

	public Date getCrDt() throws FieldNotInitializedException 
	{
		if (sdiCrDt == null) 
		{
			throw new FieldNotInitializedException("SdiCrDt");
		}
		return sdiCrDt;
	}

	/** setter for sdiUpd */
	public void setSdiUpd(Date d) 
	{
		sdiUpd = d;
	}

	/** getter for sdiUpd */
	public Date getSdiUpd() throws FieldNotInitializedException 
	{
		if (sdiUpd == null) 
		{
			throw new FieldNotInitializedException("SdiUpd");
		}
		return sdiUpd;
	}

	/**
	 * A protected counterpart of setSdiUpd.
	 */
	protected void setUpd(Date d) 
	{
		sdiUpd = d;
	}

	public Date getUpd() throws FieldNotInitializedException 
	{
		if (sdiUpd == null) 
		{
			throw new FieldNotInitializedException("SdiUpd");
		}
		return sdiUpd;
	}

	/** setter for sdiMbm */
	public void setSdiMbm(int i) 
	{
		// No check is made, so passing Integer.MIN_VALUE makes the field unset and its getter
		// throw afterwards.
		sdiMbm = i;
	}

	/** getter for sdiMbm */
	public int getSdiMbm() throws FieldNotInitializedException 
	{
		// The int getter throws only on Integer.MIN_VALUE; 0 and negative values such as -1 are
		// returned normally.
		if (sdiMbm == Integer.MIN_VALUE) 
		{
			throw new FieldNotInitializedException("SdiMbm");
		}
		return sdiMbm;
	}

	protected void setMbm(int i) 
	{
		sdiMbm = i;
	}

	public int getMbm() throws FieldNotInitializedException 
	{
		if (sdiMbm == Integer.MIN_VALUE) 
		{
			throw new FieldNotInitializedException("SdiMbm");
		}
		return sdiMbm;
	}

	/** setter for sdiMbs */
	public void setSdiMbs(int i) 
	{
		sdiMbs = i;
	}

	/** getter for sdiMbs */
	public int getSdiMbs() throws FieldNotInitializedException 
	{
		if (sdiMbs == Integer.MIN_VALUE) 
		{
			throw new FieldNotInitializedException("SdiMbs");
		}
		return sdiMbs;
	}

	protected void setMbs(int i) 
	{
		sdiMbs = i;
	}

	public int getMbs() throws FieldNotInitializedException 
	{
		if (sdiMbs == Integer.MIN_VALUE) 
		{
			throw new FieldNotInitializedException("SdiMbs");
		}
		return sdiMbs;
	}

	/** setter for sdiSnaID */
	public void setSdiSnaID(String s) 
	{
		// Same trim-and-null normalization as the other string setters.
		if ((s == null) || ("".equals(s.trim())))
		{
			sdiSnaID = null;
		}
		else
		{
			sdiSnaID = s.trim();
		}
	}

	/** getter for sdiSnaID */
	public String getSdiSnaID() throws FieldNotInitializedException 
	{
		if ((sdiSnaID == null) || ("".equals(sdiSnaID))) 
		{
			sdiSnaID = null;
			throw new FieldNotInitializedException("SdiSnaID");
		}
		return sdiSnaID;
	}

	/** setter for sdiSdtID */
	public void setSdiSdtID(String s) 
	{
		if ((s == null) || ("".equals(s.trim())))
		{
			sdiSdtID = null;
		}
		else
		{
			sdiSdtID = s.trim();
		}
	}

	/** getter for sdiSdtID */
	public String getSdiSdtID() throws FieldNotInitializedException 
	{
		if ((sdiSdtID == null) || ("".equals(sdiSdtID))) 
		{
			sdiSdtID = null;
			throw new FieldNotInitializedException("SdiSdtID");
		}
		return sdiSdtID;
	}

	/** setter for sdiDisplayAxe1 */
	public void setSdiDisplayAxe1(int i) 
	{
		// Axis setters store any int unchecked; Integer.MIN_VALUE makes the axis unset.
		sdiDisplayAxe1 = i;
	}

	/** getter for sdiDisplayAxe1 */
	public int getSdiDisplayAxe1() throws FieldNotInitializedException 
	{
		if (sdiDisplayAxe1 == Integer.MIN_VALUE) 
		{
			throw new FieldNotInitializedException("SdiDisplayAxe1");
		}
		return sdiDisplayAxe1;
	}

	/** setter for sdiDisplayAxe2 */
	public void setSdiDisplayAxe2(int i) 
	{
		sdiDisplayAxe2 = i;
	}

	/** getter for sdiDisplayAxe2 */
	public int getSdiDisplayAxe2() throws FieldNotInitializedException 
	{
		if (sdiDisplayAxe2 == Integer.MIN_VALUE) 
		{
			throw new FieldNotInitializedException("SdiDisplayAxe2");
		}
		return sdiDisplayAxe2;
	}

	/** setter for sdiDisplayAxe3 */
	public void setSdiDisplayAxe3(int i) 
	{
		sdiDisplayAxe3 = i;
	}

	/** getter for sdiDisplayAxe3 */
	public int getSdiDisplayAxe3() throws FieldNotInitializedException 
	{
		if (sdiDisplayAxe3 == Integer.MIN_VALUE) 
		{
			throw new FieldNotInitializedException("SdiDisplayAxe3");
		}
		return sdiDisplayAxe3;
	}

	/** setter for sdiDisplayAxe4 */
	public void setSdiDisplayAxe4(int i) 
	{
		sdiDisplayAxe4 = i;
	}

	/** getter for sdiDisplayAxe4 */
	public int getSdiDisplayAxe4() throws FieldNotInitializedException 
	{
		if (sdiDisplayAxe4 == Integer.MIN_VALUE) 
		{
			throw new FieldNotInitializedException("SdiDisplayAxe4");
		}
		return sdiDisplayAxe4;
	}

	/** setter for sdiGranularity1 */
	public void setSdiGranularity1(String s) 
	{
		// Granularity setters trim, and turn blank into null.
		if ((s == null) || ("".equals(s.trim())))
		{
			sdiGranularity1 = null;
		}
		else
		{
			sdiGranularity1 = s.trim();
		}
	}

	/** getter for sdiGranularity1 */
	public String getSdiGranularity1() throws FieldNotInitializedException 
	{
		if ((sdiGranularity1 == null) || ("".equals(sdiGranularity1))) 
		{
			sdiGranularity1 = null;
			throw new FieldNotInitializedException("SdiGranularity1");
		}
		return sdiGranularity1;
	}

	/** setter for sdiGranularity2 */
	public void setSdiGranularity2(String s) 
	{
		if ((s == null) || ("".equals(s.trim())))
		{
			sdiGranularity2 = null;
		}
		else
		{
			sdiGranularity2 = s.trim();
		}
	}

	/** getter for sdiGranularity2 */
	public String getSdiGranularity2() throws FieldNotInitializedException 
	{
		if ((sdiGranularity2 == null) || ("".equals(sdiGranularity2))) 
		{
			sdiGranularity2 = null;
			throw new FieldNotInitializedException("SdiGranularity2");
		}
		return sdiGranularity2;
	}

	/** setter for sdiGranularity3 */
	public void setSdiGranularity3(String s) 
	{
		if ((s == null) || ("".equals(s.trim())))
		{
			sdiGranularity3 = null;
		}
		else
		{
			sdiGranularity3 = s.trim();
		}
	}

	/** getter for sdiGranularity3 */
	public String getSdiGranularity3() throws FieldNotInitializedException 
	{
		if ((sdiGranularity3 == null) || ("".equals(sdiGranularity3))) 
		{
			sdiGranularity3 = null;
			throw new FieldNotInitializedException("SdiGranularity3");
		}
		return sdiGranularity3;
	}

	/** setter for sdiGranularity4 */
	public void setSdiGranularity4(String s) 
	{
		if ((s == null) || ("".equals(s.trim())))
		{
			sdiGranularity4 = null;
		}
		else
		{
			sdiGranularity4 = s.trim();
		}
	}

	/** getter for sdiGranularity4 */
	public String getSdiGranularity4() throws FieldNotInitializedException 
	{
		if ((sdiGranularity4 == null) || ("".equals(sdiGranularity4))) 
		{
			sdiGranularity4 = null;
			throw new FieldNotInitializedException("SdiGranularity4");
		}
		return sdiGranularity4;
	}

	/** setter for sdiFilter1Type */
	public void setSdiFilter1Type(String s) 
	{
		if ((s == null) || ("".equals(s.trim())))
		{
			sdiFilter1Type = null;
		}
		else
		{
			sdiFilter1Type = s.trim();
		}
	}

	/** getter for sdiFilter1Type */
	public String getSdiFilter1Type() throws FieldNotInitializedException 
	{
		if ((sdiFilter1Type == null) || ("".equals(sdiFilter1Type))) 
		{
			sdiFilter1Type = null;
			throw new FieldNotInitializedException("SdiFilter1Type");
		}
		return sdiFilter1Type;
	}

	/** setter for sdiFilter1Values */
	public void setSdiFilter1Values(Vector v) 
	{
		// Builds a new Vector holding only the non-null, non-empty entries, so the caller's Vector
		// is never stored. Example: [a, "", null, b] stores [a, b], while [""] stores null. Each
		// element is cast to String, so a non-String element throws ClassCastException.
		Vector 	values = null;
		String 	str_val = null;

		if (v == null)
		{
			sdiFilter1Values = null;
		}
		else
		{
			values = new Vector();
			for (int idxv = 0 ; idxv < v.size() ; idxv++)
			{
				str_val = (String) v.elementAt(idxv);
				if ((str_val != null) && (!"".equals(str_val)))
				{
					values.addElement(v.elementAt(idxv));
				}
			}
			if (values.size() > 0)
			{
				sdiFilter1Values = values;
			}
			else
			{
				sdiFilter1Values = null;
			}
		}
	}

	/** getter for sdiFilter1Values */
	public Vector getSdiFilter1Values() throws FieldNotInitializedException 
	{
		// Empty counts as unset as well as null. A non-empty Vector is returned directly, not
		// copied, so a caller that changes it changes the bean.
		if ((sdiFilter1Values == null) || (sdiFilter1Values.size() <= 0)) 
		{
			sdiFilter1Values = null;
			throw new FieldNotInitializedException("SdiFilter1Values");
		}
		return sdiFilter1Values;
	}

	/** setter for sdiFilter1Exclude */
	public void setSdiFilter1Exclude(boolean b) 
	{
		sdiFilter1Exclude = b;
	}

	/** getter for sdiFilter1Exclude */
	public boolean isSdiFilter1Exclude() throws FieldNotInitializedException 
	{
		// Despite its throws clause, this getter never throws: false is a valid stored value, not
		// an unset marker.
		return sdiFilter1Exclude;
	}

	/** setter for sdiFilter2Type */
	public void setSdiFilter2Type(String s) 
	{
		if ((s == null) || ("".equals(s.trim())))
		{
			sdiFilter2Type = null;
		}
		else
		{
			sdiFilter2Type = s.trim();
		}
	}

	/** getter for sdiFilter2Type */
	public String getSdiFilter2Type() throws FieldNotInitializedException 
	{
		if ((sdiFilter2Type == null) || ("".equals(sdiFilter2Type))) 
		{
			sdiFilter2Type = null;
			throw new FieldNotInitializedException("SdiFilter2Type");
		}
		return sdiFilter2Type;
	}

	/** setter for sdiFilter2Values */
	public void setSdiFilter2Values(Vector v) 
	{
		// Slot 2 values are filtered exactly like slot 1: entries are kept in order and empties
		// are dropped.
		Vector 	values = null;
		String 	str_val = null;

		if (v == null)
		{
			sdiFilter2Values = null;
		}
		else
		{
			values = new Vector();
			for (int idxv = 0 ; idxv < v.size() ; idxv++)
			{
				str_val = (String) v.elementAt(idxv);
				if ((str_val != null) && (!"".equals(str_val)))
				{
					values.addElement(v.elementAt(idxv));
				}
			}
			if (values.size() > 0)
			{
				sdiFilter2Values = values;
			}
			else
			{
				sdiFilter2Values = null;
			}
		}
	}

	/** getter for sdiFilter2Values */
	public Vector getSdiFilter2Values() throws FieldNotInitializedException 
	{
		// The same unset rule as slot 1; an empty Vector is reset to null before the exception.
		if ((sdiFilter2Values == null) || (sdiFilter2Values.size() <= 0)) 
		{
			sdiFilter2Values = null;
			throw new FieldNotInitializedException("SdiFilter2Values");
		}
		return sdiFilter2Values;
	}

	/** setter for sdiFilter2Exclude */
	public void setSdiFilter2Exclude(boolean b) 
	{
		sdiFilter2Exclude = b;
	}

	/** getter for sdiFilter2Exclude */
	public boolean isSdiFilter2Exclude() throws FieldNotInitializedException 
	{
		return sdiFilter2Exclude;
	}

	/** setter for sdiFilter3Type */
	public void setSdiFilter3Type(String s) 
	{
		if ((s == null) || ("".equals(s.trim())))
		{
			sdiFilter3Type = null;
		}
		else
		{
			sdiFilter3Type = s.trim();
		}
	}

	/** getter for sdiFilter3Type */
	public String getSdiFilter3Type() throws FieldNotInitializedException 
	{
		if ((sdiFilter3Type == null) || ("".equals(sdiFilter3Type))) 
		{
			sdiFilter3Type = null;
			throw new FieldNotInitializedException("SdiFilter3Type");
		}
		return sdiFilter3Type;
	}

	/** setter for sdiFilter3Values */
	public void setSdiFilter3Values(Vector v) 
	{
		Vector 	values = null;
		String 	str_val = null;

		if (v == null)
		{
			sdiFilter3Values = null;
		}
		else
		{
			// Slot 3 values are copied without empties; an all-empty input leaves the field null.
			values = new Vector();
			for (int idxv = 0 ; idxv < v.size() ; idxv++)
			{
				str_val = (String) v.elementAt(idxv);
				if ((str_val != null) && (!"".equals(str_val)))
				{
					values.addElement(v.elementAt(idxv));
				}
			}
			if (values.size() > 0)
			{
				sdiFilter3Values = values;
			}
			else
			{
				sdiFilter3Values = null;
			}
		}
	}

	/** getter for sdiFilter3Values */
	public Vector getSdiFilter3Values() throws FieldNotInitializedException 
	{
		if ((sdiFilter3Values == null) || (sdiFilter3Values.size() <= 0)) 
		{
			sdiFilter3Values = null;
			throw new FieldNotInitializedException("SdiFilter3Values");
		}
		return sdiFilter3Values;
	}

	/** setter for sdiFilter3Exclude */
	public void setSdiFilter3Exclude(boolean b) 
	{
		sdiFilter3Exclude = b;
	}

	/** getter for sdiFilter3Exclude */
	public boolean isSdiFilter3Exclude() throws FieldNotInitializedException 
	{
		return sdiFilter3Exclude;
	}

	/** setter for sdiFilter4Type */
	public void setSdiFilter4Type(String s) 
	{
		if ((s == null) || ("".equals(s.trim())))
		{
			sdiFilter4Type = null;
		}
		else
		{
			sdiFilter4Type = s.trim();
		}
	}

	/** getter for sdiFilter4Type */
	public String getSdiFilter4Type() throws FieldNotInitializedException 
	{
		if ((sdiFilter4Type == null) || ("".equals(sdiFilter4Type))) 
		{
			sdiFilter4Type = null;
			throw new FieldNotInitializedException("SdiFilter4Type");
		}
		return sdiFilter4Type;
	}

	/** setter for sdiFilter4Values */
	public void setSdiFilter4Values(Vector v) 
	{
		Vector 	values = null;
		String 	str_val = null;

		if (v == null)
		{
			sdiFilter4Values = null;
		}
		else
		{
			// Slot 4 values use the same copying filter.
			values = new Vector();
			for (int idxv = 0 ; idxv < v.size() ; idxv++)
			{
				str_val = (String) v.elementAt(idxv);
				if ((str_val != null) && (!"".equals(str_val)))
				{
					values.addElement(v.elementAt(idxv));
				}
			}
			if (values.size() > 0)
			{
				sdiFilter4Values = values;
			}
			else
			{
				sdiFilter4Values = null;
			}
		}
	}

	/** getter for sdiFilter4Values */
	public Vector getSdiFilter4Values() throws FieldNotInitializedException 
	{
		if ((sdiFilter4Values == null) || (sdiFilter4Values.size() <= 0)) 
		{
			sdiFilter4Values = null;
			throw new FieldNotInitializedException("SdiFilter4Values");
		}
		return sdiFilter4Values;
	}

	/** setter for sdiFilter4Exclude */
	public void setSdiFilter4Exclude(boolean b) 
	{
		sdiFilter4Exclude = b;
	}

	/** getter for sdiFilter4Exclude */
	public boolean isSdiFilter4Exclude() throws FieldNotInitializedException 
	{
		return sdiFilter4Exclude;
	}

	/** setter for sdiMergedTables */
	public void setSdiMergedTables(Vector v) 
	{
		Vector 	values = null;
		String 	str_val = null;

		if (v == null)
		{
			sdiMergedTables = null;
		}
		else
		{
			// Merged tables are filtered like the filter values, so a stored Vector is never
			// empty.
			values = new Vector();
			for (int idxv = 0 ; idxv < v.size() ; idxv++)
			{
				str_val = (String) v.elementAt(idxv);
				if ((str_val != null) && (!"".equals(str_val)))
				{
					values.addElement(v.elementAt(idxv));
				}
			}
			if (values.size() > 0)
			{
				sdiMergedTables = values;
			}
			else
			{
				sdiMergedTables = null;
			}
		}
	}

	/** getter for sdiMergedTables */
	public Vector getSdiMergedTables() throws FieldNotInitializedException 
	{
		// The live merged-tables Vector is returned; empty or null throws.
		if ((sdiMergedTables == null) || (sdiMergedTables.size() <= 0)) 
		{
			sdiMergedTables = null;
			throw new FieldNotInitializedException("SdiMergedTables");
		}
		return sdiMergedTables;
	}

	/** setter for sdiName */
	public void setSdiName(String s) 
	{
		// The name setter trims, and maps blank to null.
		if ((s == null) || ("".equals(s.trim())))
		{
			sdiName = null;
		}
		else
		{
			sdiName = s.trim();
		}
	}

	/** getter for sdiName */
	public String getSdiName() throws FieldNotInitializedException 
	{
		if ((sdiName == null) || ("".equals(sdiName))) 
		{
			sdiName = null;
			throw new FieldNotInitializedException("SdiName");
		}
		return sdiName;
	}

	/** setter for sdiFilter1DfiID */
	public void setSdiFilter1DfiID(String s) 
	{
		// DfiID setters follow the string setter rule.
		if ((s == null) || ("".equals(s.trim())))
		{
			sdiFilter1DfiID = null;
		}
		else
		{
			sdiFilter1DfiID = s.trim();
		}
	}

	/** getter for sdiFilter1DfiID */
	public String getSdiFilter1DfiID() throws FieldNotInitializedException 
	{
		if ((sdiFilter1DfiID == null) || ("".equals(sdiFilter1DfiID))) 
		{
			sdiFilter1DfiID = null;
			throw new FieldNotInitializedException("SdiFilter1DfiID");
		}
		return sdiFilter1DfiID;
	}

	/** setter for sdiFilter2DfiID */
	public void setSdiFilter2DfiID(String s) 
	{
		if ((s == null) || ("".equals(s.trim())))
		{
			sdiFilter2DfiID = null;
		}
		else
		{
			sdiFilter2DfiID = s.trim();
		}
	}

	/** getter for sdiFilter2DfiID */
	public String getSdiFilter2DfiID() throws FieldNotInitializedException 
	{
		if ((sdiFilter2DfiID == null) || ("".equals(sdiFilter2DfiID))) 
		{
			sdiFilter2DfiID = null;
			throw new FieldNotInitializedException("SdiFilter2DfiID");
		}
		return sdiFilter2DfiID;
	}

	/** setter for sdiFilter3DfiID */
	public void setSdiFilter3DfiID(String s) 
	{
		if ((s == null) || ("".equals(s.trim())))
		{
			sdiFilter3DfiID = null;
		}
		else
		{
			sdiFilter3DfiID = s.trim();
		}
	}

	/** getter for sdiFilter3DfiID */
	public String getSdiFilter3DfiID() throws FieldNotInitializedException 
	{
		if ((sdiFilter3DfiID == null) || ("".equals(sdiFilter3DfiID))) 
		{
			sdiFilter3DfiID = null;
			throw new FieldNotInitializedException("SdiFilter3DfiID");
		}
		return sdiFilter3DfiID;
	}

	/** setter for sdiFilter4DfiID */
	public void setSdiFilter4DfiID(String s) 
	{
		if ((s == null) || ("".equals(s.trim())))
		{
			sdiFilter4DfiID = null;
		}
		else
		{
			sdiFilter4DfiID = s.trim();
		}
	}

	/** getter for sdiFilter4DfiID */
	public String getSdiFilter4DfiID() throws FieldNotInitializedException 
	{
		if ((sdiFilter4DfiID == null) || ("".equals(sdiFilter4DfiID))) 
		{
			sdiFilter4DfiID = null;
			throw new FieldNotInitializedException("SdiFilter4DfiID");
		}
		return sdiFilter4DfiID;
	}

	/** setter for sdiHasAxis1QView */
	public void setSdiHasAxis1QView(boolean b) 
	{
		// Flag setters store the value directly; there is no unset state to clear.
		sdiHasAxis1QView = b;
	}

	/** getter for sdiHasAxis1QView */
	public boolean isSdiHasAxis1QView() throws FieldNotInitializedException 
	{
		return sdiHasAxis1QView;
	}

	/** setter for sdiHasAxis2QView */
	public void setSdiHasAxis2QView(boolean b) 
	{
		sdiHasAxis2QView = b;
	}

	/** getter for sdiHasAxis2QView */
	public boolean isSdiHasAxis2QView() throws FieldNotInitializedException 
	{
		return sdiHasAxis2QView;
	}

	/** setter for sdiHasAxis3QView */
	public void setSdiHasAxis3QView(boolean b) 
	{
		sdiHasAxis3QView = b;
	}

	/** getter for sdiHasAxis3QView */
	public boolean isSdiHasAxis3QView() throws FieldNotInitializedException 
	{
		return sdiHasAxis3QView;
	}

	/** setter for sdiHasAxis4QView */
	public void setSdiHasAxis4QView(boolean b) 
	{
		sdiHasAxis4QView = b;
	}

	/** getter for sdiHasAxis4QView */
	public boolean isSdiHasAxis4QView() throws FieldNotInitializedException 
	{
		return sdiHasAxis4QView;
	}

	/** setter for sdiCode */
	public void setSdiCode(String s) 
	{
		// The code setter trims, and maps blank to null.
		if ((s == null) || ("".equals(s.trim())))
		{
			sdiCode = null;
		}
		else
		{
			sdiCode = s.trim();
		}
	}

	/** getter for sdiCode */
	public String getSdiCode() throws FieldNotInitializedException 
	{
		if ((sdiCode == null) || ("".equals(sdiCode))) 
		{
			sdiCode = null;
			throw new FieldNotInitializedException("SdiCode");
		}
		return sdiCode;
	}

	/** setter for sdiFmtKeepOneOutOf */
	public void setSdiFmtKeepOneOutOf(int i) 
	{
		// No range check is made here; Integer.MIN_VALUE marks the field unset.
		sdiFmtKeepOneOutOf = i;
	}

	/** getter for sdiFmtKeepOneOutOf */
	public int getSdiFmtKeepOneOutOf() throws FieldNotInitializedException 
	{
		if (sdiFmtKeepOneOutOf == Integer.MIN_VALUE) 
		{
			throw new FieldNotInitializedException("SdiFmtKeepOneOutOf");
		}
		return sdiFmtKeepOneOutOf;
	}

	/** setter for sdiFmtNbDecimal */
	public void setSdiFmtNbDecimal(int i) 
	{
		// The stored value is unchecked, and Integer.MIN_VALUE again means unset.
		sdiFmtNbDecimal = i;
	}

	/** getter for sdiFmtNbDecimal */
	public int getSdiFmtNbDecimal() throws FieldNotInitializedException 
	{
		if (sdiFmtNbDecimal == Integer.MIN_VALUE) 
		{
			throw new FieldNotInitializedException("SdiFmtNbDecimal");
		}
		return sdiFmtNbDecimal;
	}

	/** setter for sdiFmtMergeTables */
	public void setSdiFmtMergeTables(boolean b) 
	{
		sdiFmtMergeTables = b;
	}

	/** getter for sdiFmtMergeTables */
	public boolean isSdiFmtMergeTables() throws FieldNotInitializedException 
	{
		return sdiFmtMergeTables;
	}

	/** setter for sdiFmtPointLabels */
	public void setSdiFmtPointLabels(boolean b) 
	{
		sdiFmtPointLabels = b;
	}

	/** getter for sdiFmtPointLabels */
	public boolean isSdiFmtPointLabels() throws FieldNotInitializedException 
	{
		return sdiFmtPointLabels;
	}

	/** setter for sdiFmtGreenHcoID */
	public void setSdiFmtGreenHcoID(String s) 
	{
		// HcoID setters trim, and map blank to null.
		if ((s == null) || ("".equals(s.trim())))
		{
			sdiFmtGreenHcoID = null;
		}
		else
		{
			sdiFmtGreenHcoID = s.trim();
		}
	}

	/** getter for sdiFmtGreenHcoID */
	public String getSdiFmtGreenHcoID() throws FieldNotInitializedException 
	{
		if ((sdiFmtGreenHcoID == null) || ("".equals(sdiFmtGreenHcoID))) 
		{
			sdiFmtGreenHcoID = null;
			throw new FieldNotInitializedException("SdiFmtGreenHcoID");
		}
		return sdiFmtGreenHcoID;
	}

	/** setter for sdiFmtRedHcoID */
	public void setSdiFmtRedHcoID(String s) 
	{
		if ((s == null) || ("".equals(s.trim())))
		{
			sdiFmtRedHcoID = null;
		}
		else
		{
			sdiFmtRedHcoID = s.trim();
		}
	}

	/** getter for sdiFmtRedHcoID */
	public String getSdiFmtRedHcoID() throws FieldNotInitializedException 
	{
		if ((sdiFmtRedHcoID == null) || ("".equals(sdiFmtRedHcoID))) 
		{
			sdiFmtRedHcoID = null;
			throw new FieldNotInitializedException("SdiFmtRedHcoID");
		}
		return sdiFmtRedHcoID;
	}

	/** setter for sdiFmtGreenValue */
	public void setSdiFmtGreenValue(float f) 
	{
		// Any float is stored; passing Float.MIN_VALUE (1.4E-45) makes the field unset and its
		// getter throw.
		sdiFmtGreenValue = f;
	}

	/** getter for sdiFmtGreenValue */
	public float getSdiFmtGreenValue() throws FieldNotInitializedException 
	{
		// Only the exact value Float.MIN_VALUE is unset; 0.0f and negative values are returned
		// normally.
		if (sdiFmtGreenValue == Float.MIN_VALUE) 
		{
			throw new FieldNotInitializedException("SdiFmtGreenValue");
		}
		return sdiFmtGreenValue;
	}

	/** setter for sdiFmtRedValue */
	public void setSdiFmtRedValue(float f) 
	{
		sdiFmtRedValue = f;
	}

	/** getter for sdiFmtRedValue */
	public float getSdiFmtRedValue() throws FieldNotInitializedException 
	{
		// The same exact-match unset check as the green value.
		if (sdiFmtRedValue == Float.MIN_VALUE) 
		{
			throw new FieldNotInitializedException("SdiFmtRedValue");
		}
		return sdiFmtRedValue;
	}

	/** setter for sdiPartitionID */
	public void setSdiPartitionID(Vector v) 
	{
		Vector 	values = null;
		String 	str_val = null;

		if (v == null)
		{
			sdiPartitionID = null;
		}
		else
		{
			// Partition ids are filtered like the other multivalue setters, with empties removed
			// and an all-empty input stored as null.
			values = new Vector();
			for (int idxv = 0 ; idxv < v.size() ; idxv++)
			{
				str_val = (String) v.elementAt(idxv);
				if ((str_val != null) && (!"".equals(str_val)))
				{
					values.addElement(v.elementAt(idxv));
				}
			}
			if (values.size() > 0)
			{
				sdiPartitionID = values;
			}
			else
			{
				sdiPartitionID = null;
			}
		}
	}

	/** getter for sdiPartitionID */
	public Vector getSdiPartitionID() throws FieldNotInitializedException 
	{
		// Returns the live Vector, or resets an empty one to null and throws
		// FieldNotInitializedException.
		if ((sdiPartitionID == null) || (sdiPartitionID.size() <= 0)) 
		{
			sdiPartitionID = null;
			throw new FieldNotInitializedException("SdiPartitionID");
		}
		return sdiPartitionID;
	}

	
}
