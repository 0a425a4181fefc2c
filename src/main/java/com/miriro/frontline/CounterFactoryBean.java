/*
 * Maps one row of the CounterFactory table to a bean that holds a column name, a counter value,
 * creator and modifier IDs, creation and update timestamps, and two further ints. Every
 * constructor sets the table name and binds the bean to an FlContext or an HttpSession; the
 * loading ones then fill it through the inherited populateFromID or populateFromRS. The static
 * list and listSummary overloads only supply defaults and call the inherited versions with the
 * table name fixed. Data enters through populateStandardsFromRS or populateStandardsFromRequest,
 * and saveStandards turns it back into SQL literal text. Integer.MIN_VALUE marks an absent int and
 * null an absent String or Date, and every getter throws FieldNotInitializedException on those
 * markers.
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
 * Bean for a row of the CounterFactory table: a counter value bound to a column name.
 **/
public class CounterFactoryBean extends BasicBean implements FrontlineLoadable {
	private static final long	serialVersionUID=2012L;

	/**
	 * Used only by the two ResultSet constructors, to record the SQLException they swallow.
	 */
	private static final Log logger = LogFactory.getLog(CounterFactoryBean.class);

	/***
	 * Default constructor
	 ***/
	public CounterFactoryBean() throws FrontlineException {
		// Every constructor assigns the inherited table name as its first step, so it is already
		// set when the inherited load call runs.
		SQL_TABLE_NAME="CounterFactory";
	}

	public CounterFactoryBean(FlContext flContext) throws FrontlineException {
		SQL_TABLE_NAME="CounterFactory";
		// Binds the bean to an existing context and loads nothing; fields keep their declared
		// defaults (null or Integer.MIN_VALUE).
		context= flContext;
	}

	/*** Web session constructor ***/
	public CounterFactoryBean(HttpSession session) throws FrontlineException {
		SQL_TABLE_NAME="CounterFactory";
		this.session=session;
		// The session is stored before the context is initialised from it; all four session
		// constructors keep this order and do it before any load.
		initializeContext(session);
	}

	/*** Loader constructor ***/
	public CounterFactoryBean(String id,FlContext flContext)
			throws FrontlineException,AccessDeniedException {
		SQL_TABLE_NAME="CounterFactory";
		context= flContext;
		try {
			// Only FrontlineException is rewrapped so the failing id appears in the message;
			// AccessDeniedException propagates unchanged because it is declared and not caught.
			populateFromID(id);
		} catch (FrontlineException e) {
			// Only the message of the cause is kept; the cause object and its stack trace are not
			// attached to the new exception.
			throw new FrontlineException("[CounterFactoryBean.populateFromID()] unable to initialize bean with id = "+id+" ("+e.getMessage()+")");
		}
	}

	/*** Web Loader constructor ***/
	public CounterFactoryBean(String id,HttpSession session)
			throws FrontlineException,AccessDeniedException {
		SQL_TABLE_NAME="CounterFactory";
		this.session=session;
		initializeContext(session);
		try {
			populateFromID(id);
		} catch (FrontlineException e) {
			throw new FrontlineException("[CounterFactoryBean.populateFromID()] unable to initialize bean with id = "+id+" ("+e.getMessage()+")");
		}
	}

	/*** Loader constructor ***/
	public CounterFactoryBean(ResultSet rs, FlContext flContext)
			throws FrontlineException,AccessDeniedException {
		SQL_TABLE_NAME="CounterFactory";
		context= flContext;
		try {
			// The caller positions the ResultSet on the row; this constructor does not move the
			// cursor itself.
			populateFromRS(rs);
		} catch (SQLException sqle) {
            // The SQLException is logged and not rethrown, so the constructor returns normally and
            // any field not yet read keeps its default value.
            logger.error("Error populating from ResultSet CounterFactory ctor", sqle);
        }
    }

	/*** Web Loader constructor ***/
	public CounterFactoryBean(ResultSet rs, HttpSession session)
			throws FrontlineException,AccessDeniedException {
		SQL_TABLE_NAME="CounterFactory";
		this.session=session;
		initializeContext(session);
		try {
			// Same handling as the context-based ResultSet constructor: an SQLException is logged
			// and the bean is still returned.
			populateFromRS(rs);
		} catch (SQLException sqle) {
            logger.error("Error populating from ResultSet CounterFactory ctor", sqle);
        }
    }

	/*** Lister method ***/
	public static Vector list(FlContext flContext)
			throws SyntaxException,FrontlineException  {
		// Each list overload fills the missing arguments with null for query and orderBy, 0 and 0
		// for beginIndex and nbEntry, and false for andThenOr. Because String[][] and String[]
		// overloads sit side by side, a call such as list(ctx, null) does not compile as
		// ambiguous, so a cast on null is needed.
		return list(flContext,"CounterFactory",null,null,0,0,false);
	}

	/*** Lister method ***/
	public static Vector list(FlContext flContext,int beginIndex,int nbEntry)
			throws SyntaxException,FrontlineException  {
		// beginIndex and nbEntry go through untouched; how 0 and 0 are read (for example as no
		// paging) is decided by the inherited list.
		return list(flContext,"CounterFactory",null,null,beginIndex,nbEntry,false);
	}

	/*** Lister method ***/
	public static Vector list(FlContext flContext,String[][] query)
			throws SyntaxException,FrontlineException  {
		return list(flContext,"CounterFactory",query,null,0,0,false);
	}

	/*** Lister method ***/
	public static Vector list(FlContext flContext,String[][] query,String[] orderBy)
			throws SyntaxException,FrontlineException  {
		return list(flContext,"CounterFactory",query,orderBy,0,0,false);
	}

	/*** Lister method ***/
	public static Vector list(FlContext flContext,
			String[][] query,String[] orderBy,int beginIndex,int nbEntry)
			throws SyntaxException,FrontlineException  {
		return list(flContext,"CounterFactory",query,orderBy,beginIndex,nbEntry,false);
	}

	/*** Lister method ***/
	public static Vector list(FlContext flContext,
			String[][] query,String[] orderBy,
			int beginIndex,int nbEntry,boolean andThenOr)
					throws SyntaxException,FrontlineException  {
		// The only list overload for a context that passes every argument through; the shorter
		// ones reduce to this argument set.
		return list(flContext,"CounterFactory",query,orderBy,beginIndex,nbEntry,andThenOr);
	}

	/*** Lister method ***/
	public static Vector list(FlContext flContext,String[][] query,String[] orderBy,boolean andThenOr)
			throws SyntaxException,FrontlineException  {
		return list(flContext,"CounterFactory",query,orderBy,0,0,andThenOr);
	}

	/*** Lister method ***/
	public static Vector list(FlContext flContext,String[][] query,int beginIndex,int nbEntry)
			throws SyntaxException,FrontlineException  {
		return list(flContext,"CounterFactory",query,null,beginIndex,nbEntry,false);
	}

	/*** Lister method ***/
	public static Vector list(FlContext flContext,
			String[][] query,int beginIndex,int nbEntry,boolean andThenOr)
					throws SyntaxException,FrontlineException  {
		return list(flContext,"CounterFactory",query,null,beginIndex,nbEntry,andThenOr);
	}

	/*** Lister method ***/
	public static Vector list(FlContext flContext,String[][] query,boolean andThenOr)
			throws SyntaxException,FrontlineException  {
		return list(flContext,"CounterFactory",query,null,0,0,andThenOr);
	}

	/*** Lister method ***/
	public static Vector list(FlContext flContext,String[] orderBy)
			throws SyntaxException,FrontlineException  {
		return list(flContext,"CounterFactory",null,orderBy,0,0,false);
	}

	/*** Lister method ***/
	public static Vector list(FlContext flContext,String[] orderBy,int beginIndex,int nbEntry)
			throws SyntaxException,FrontlineException  {
		return list(flContext,"CounterFactory",null,orderBy,beginIndex,nbEntry,false);
	}

	/*** Lister method ***/
	public static Vector list(HttpSession session)
			throws SyntaxException,FrontlineException  {
		// The session overloads mirror the context ones exactly, with the same defaults, and
		// differ only in passing the session to the inherited list.
		return list(session,"CounterFactory",null,null,0,0,false);
	}

	/*** Lister method ***/
	public static Vector list(HttpSession session,int beginIndex,int nbEntry)
			throws SyntaxException,FrontlineException  {
		return list(session,"CounterFactory",null,null,beginIndex,nbEntry,false);
	}

	/*** Lister method ***/
	public static Vector list(HttpSession session,String[][] query)
			throws SyntaxException,FrontlineException  {
		return list(session,"CounterFactory",query,null,0,0,false);
	}

	/*** Lister method ***/
	public static Vector list(HttpSession session,String[][] query,String[] orderBy)
			throws SyntaxException,FrontlineException  {
		return list(session,"CounterFactory",query,orderBy,0,0,false);
	}

	/*** Lister method ***/
	public static Vector list(HttpSession session,
			String[][] query,String[] orderBy,int beginIndex,int nbEntry)
			throws SyntaxException,FrontlineException  {
		return list(session,"CounterFactory",query,orderBy,beginIndex,nbEntry,false);
	}

	/*** Lister method ***/
	public static Vector list(HttpSession session,
			String[][] query,String[] orderBy,int beginIndex,int nbEntry,
			boolean andThenOr)
					throws SyntaxException,FrontlineException  {
		// Full-argument session form; the other session overloads reduce to this set with nulls,
		// zeros and false.
		return list(session,"CounterFactory",query,orderBy,beginIndex,nbEntry,andThenOr);
	}

	/*** Lister method ***/
	public static Vector list(HttpSession session,
			String[][] query,String[] orderBy,boolean andThenOr)
					throws SyntaxException,FrontlineException  {
		return list(session,"CounterFactory",query,orderBy,0,0,andThenOr);
	}

	/*** Lister method ***/
	public static Vector list(HttpSession session,String[][] query,int beginIndex,int nbEntry)
			throws SyntaxException,FrontlineException  {
		return list(session,"CounterFactory",query,null,beginIndex,nbEntry,false);
	}

	/*** Lister method ***/
	public static Vector list(HttpSession session,String[][] query,int beginIndex,int nbEntry,
			boolean andThenOr)
					throws SyntaxException,FrontlineException  {
		return list(session,"CounterFactory",query,null,beginIndex,nbEntry,andThenOr);
	}

	/*** Lister method ***/
	public static Vector list(HttpSession session,String[][] query,boolean andThenOr)
			throws SyntaxException,FrontlineException  {
		return list(session,"CounterFactory",query,null,0,0,andThenOr);
	}

	/*** Lister method ***/
	public static Vector list(HttpSession session,String[] orderBy)
			throws SyntaxException,FrontlineException  {
		return list(session,"CounterFactory",null,orderBy,0,0,false);
	}

	/*** Lister method ***/
	public static Vector list(HttpSession session,String[] orderBy,int beginIndex,int nbEntry)
			throws SyntaxException,FrontlineException  {
		return list(session,"CounterFactory",null,orderBy,beginIndex,nbEntry,false);
	}



	/*** Summary lister method ***/
	public static Vector listSummary(FlContext flContext, String[] fields)
				throws SyntaxException,FrontlineException  {
		// Same scheme as list, with the fields array added to choose which columns the summary
		// returns; query, orderBy and paging default to null, null, 0 and 0.
		return listSummary(flContext, "CounterFactory", fields, null, null, 0, 0,false);
	}

	/*** Summary lister method ***/
	public static Vector listSummary(FlContext flContext, String[] fields, int beginIndex, int nbEntry)
				throws SyntaxException,FrontlineException  {
		return listSummary(flContext, "CounterFactory", fields, null, null, beginIndex, nbEntry, false);
	}

	/*** Summary lister method ***/
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query)
				throws SyntaxException,FrontlineException  {
		return listSummary(flContext, "CounterFactory", fields, query,null, 0, 0,false);
	}

	/*** Summary lister method ***/
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy)
				throws SyntaxException,FrontlineException  {
		return listSummary(flContext, "CounterFactory", fields, query,orderBy, 0, 0,false);
	}

	/*** Summary lister method ***/
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
				throws SyntaxException,FrontlineException  {
		return listSummary(flContext, "CounterFactory", fields, query,orderBy, beginIndex, nbEntry,false);
	}

	/*** Summary lister method ***/
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry,boolean andThenOr)
				throws SyntaxException,FrontlineException  {
		// Full-argument listSummary for a context; every shorter context overload matches it with
		// defaults filled in.
		return listSummary(flContext, "CounterFactory", fields, query,orderBy, beginIndex, nbEntry,andThenOr);
	}

	/*** Summary lister method ***/
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy,boolean andThenOr)
				throws SyntaxException,FrontlineException  {
		return listSummary(flContext, "CounterFactory", fields, query,orderBy, 0, 0,andThenOr);
	}

	/*** Summary lister method ***/
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, int beginIndex, int nbEntry)
				throws SyntaxException,FrontlineException  {
		return listSummary(flContext, "CounterFactory", fields, query,null, beginIndex, nbEntry,false);
	}

	/*** Summary lister method ***/
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, int beginIndex, int nbEntry,boolean andThenOr)
				throws SyntaxException,FrontlineException  {
		return listSummary(flContext, "CounterFactory", fields, query,null, beginIndex, nbEntry,andThenOr);
	}

	/*** Summary lister method ***/
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query,boolean andThenOr)
				throws SyntaxException,FrontlineException  {
		return listSummary(flContext, "CounterFactory", fields, query,null, 0, 0,andThenOr);
	}

	/*** Summary lister method ***/
	public static Vector listSummary(FlContext flContext, String[] fields, String[] orderBy)
				throws SyntaxException,FrontlineException  {
		return listSummary(flContext, "CounterFactory", fields, null, orderBy, 0, 0,false);
	}

	/*** Summary lister method ***/
	public static Vector listSummary(FlContext flContext, String[] fields, String[] orderBy, int beginIndex, int nbEntry)
				throws SyntaxException,FrontlineException  {
		return listSummary(flContext, "CounterFactory", fields, null, orderBy, beginIndex, nbEntry,false);
	}

	/*** Summary lister method ***/
	public static Vector listSummary(HttpSession session, String[] fields)
				throws SyntaxException,FrontlineException  {
		// Session counterpart of the summary listers, with the same default values.
		return listSummary(session, "CounterFactory", fields, null, null, 0, 0,false);
	}

	/*** Summary lister method ***/
	public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry)
				throws SyntaxException,FrontlineException  {
		return listSummary(session, "CounterFactory", fields, null, null, beginIndex, nbEntry,false);
	}

	/*** Summary lister method ***/
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query)
				throws SyntaxException,FrontlineException  {
		return listSummary(session, "CounterFactory", fields, query,null, 0, 0,false);
	}

	/*** Summary lister method ***/
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy)
				throws SyntaxException,FrontlineException  {
		return listSummary(session, "CounterFactory", fields, query,orderBy, 0, 0,false);
	}

	/*** Summary lister method ***/
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
				throws SyntaxException,FrontlineException  {
		return listSummary(session, "CounterFactory", fields, query,orderBy, beginIndex, nbEntry,false);
	}

	/*** Summary lister method ***/
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry,boolean andThenOr)
				throws SyntaxException,FrontlineException  {
		// Full-argument session summary form that the other session summary overloads mirror.
		return listSummary(session, "CounterFactory", fields, query,orderBy, beginIndex, nbEntry,andThenOr);
	}

	/*** Summary lister method ***/
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy,boolean andThenOr)
				throws SyntaxException,FrontlineException  {
		return listSummary(session, "CounterFactory", fields, query,orderBy, 0, 0,andThenOr);
	}

	/*** Summary lister method ***/
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry)
				throws SyntaxException,FrontlineException  {
		return listSummary(session, "CounterFactory", fields, query,null, beginIndex, nbEntry,false);
	}

	/*** Summary lister method ***/
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry,boolean andThenOr)
				throws SyntaxException,FrontlineException  {
		return listSummary(session, "CounterFactory", fields, query,null, beginIndex, nbEntry,andThenOr);
	}

	/*** Summary lister method ***/
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query,boolean andThenOr)
				throws SyntaxException,FrontlineException  {
		return listSummary(session, "CounterFactory", fields, query,null, 0, 0,andThenOr);
	}

	/*** Summary lister method ***/
	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy)
				throws SyntaxException,FrontlineException  {
		return listSummary(session, "CounterFactory", fields, null, orderBy, 0, 0,false);
	}

	/*** Summary lister method ***/
	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry)
				throws SyntaxException,FrontlineException  {
		return listSummary(session, "CounterFactory", fields, null, orderBy, beginIndex, nbEntry,false);
	}

	/*** PreSave default method ***/
	@Override
	protected void preSave() throws FrontlineException { }

	/*** PostSave default method ***/
	@Override
	protected void postSave() throws FrontlineException { }

	/*** PreDelete default method ***/
	@Override
	protected void preDelete() throws FrontlineException { }

	/*** PostDelete default method ***/
	@Override
	protected void postDelete() throws FrontlineException { }

	/*** PreLoad default method ***/
	@Override
	protected void preLoad() throws FrontlineException { }

	/*** PostLoad default method ***/
	@Override
	protected void postLoad() throws FrontlineException { }

	/***************************************/
	/**************** FIELDS ***************/
	/***************************************/

	private String		cntID=null;
	private String		cntColumn=null;
	/**
	 * Integer.MIN_VALUE means unset or SQL NULL; saveStandards writes it as null and getCntCounter
	 * throws on it, so setCntCounter(Integer.MIN_VALUE) clears the column on the next save.
	 */
	private int		cntCounter=Integer.MIN_VALUE;
	private String		cntCreID=null;
	private String		cntModID=null;
	/**
	 * Read from a Timestamp column; saveStandards does not write this field or cntUpd, and no
	 * other shown method writes them to the database.
	 */
	private Date		cntCrDt=null;
	private Date		cntUpd=null;
	/**
	 * Uses the same Integer.MIN_VALUE marker as cntCounter, both when read from the database and
	 * when saved.
	 */
	private int		cntMbm=Integer.MIN_VALUE;
	private int		cntMbs=Integer.MIN_VALUE;


	// *******************************************************************
	// populateStandardsFromRequest() begins
	// *******************************************************************

	/*** Populate standard fields from a Web request ***/
	@Override
	public void populateStandardsFromRequest(HttpServletRequest request)
			throws FrontlineException {

		String parameter;

		Enumeration names=request.getParameterNames();
		// The separator splits the $$presentFields list; with no parameter it defaults to "|", so
		// "CntColumn|CntCounter" yields two names.
		String multivalSeparator=Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
		if (multivalSeparator==null) multivalSeparator="|";
		// $$presentFields names the fields the form showed; a listed field that is missing from
		// the request (for example an empty multi-select) is cleared instead of being left
		// unchanged.
		Vector presentFields=Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);
		Vector attributeNames=new Vector();
		// The names are copied into a Vector so that contains() can test for each field; an
		// Enumeration can be traversed only once.
		while (names.hasMoreElements()) {
			attributeNames.addElement(names.nextElement());
		}

		// CntColumn

		if (attributeNames.contains("CntColumn")) {
			// The value is trimmed, and a blank one is stored as null, giving the same
			// blank-to-null rule as setCntColumn.
			parameter=Utils.translateParam(context, request.getParameter("CntColumn")).trim();
			cntColumn=(parameter.equals("")?null:parameter);
		} else if (presentFields.contains("CntColumn")) {
			// The field was shown but not submitted, so it is cleared. A field that is neither
			// submitted nor listed keeps its current value.
			cntColumn=null;
		}

		// CntCounter

		if (attributeNames.contains("CntCounter")) {
			parameter=Utils.translateParam(context, request.getParameter("CntCounter")).trim();
			try {
				// Blank input becomes Integer.MIN_VALUE; any other value is parsed with the
				// session-aware number formatter and reduced with intValue(), so a parsed 12.7 is
				// stored as 12.
				cntCounter=(parameter.equals("")?Integer.MIN_VALUE:(Utils.formatNumberFromWeb(session, parameter)).intValue());
			} catch (ParseException pe) {
				// The ParseException is replaced by a FrontlineException that keeps only a fixed
				// message. cntCounter keeps its previous value because the assignment never
				// completes.
				throw new FrontlineException("Cannot parse cntCounter field value as a Number");
			}
		} else if (presentFields.contains("CntCounter")) {
			// Request input sets only CntColumn and CntCounter; ID, audit fields, dates, CntMbm
			// and CntMbs are never taken from the request.
			cntCounter=Integer.MIN_VALUE;
		}
	}

	// *******************************************************************
	// populateStandardsFromRequest() ends
	// *******************************************************************

	// *******************************************************************
	// populateStandardsFromRS() begins
	// *******************************************************************

	/*** Populate standard fields from a ResultSet ***/
	@Override
	public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
		cntID=rs.getString("CntID");
		// Strings are trimmed while null stays null, so a database value of blanks becomes "" and
		// the getter later reports it as uninitialised.
		cntID=(cntID==null?null:cntID.trim());
		cntColumn=rs.getString("CntColumn");
		cntColumn=(cntColumn==null?null:cntColumn.trim());
		cntCounter=rs.getInt("CntCounter");
		// getInt returns 0 for SQL NULL, so wasNull must be checked right after each getInt and
		// before the next column read, or a NULL would look like 0.
		if (rs.wasNull()) cntCounter=Integer.MIN_VALUE;
		cntCreID=rs.getString("CntCreID");
		cntCreID=(cntCreID==null?null:cntCreID.trim());
		cntModID=rs.getString("CntModID");
		cntModID=(cntModID==null?null:cntModID.trim());
		// The Timestamp is stored in a java.util.Date field without being trimmed or converted;
		// NULL stays null.
		cntCrDt=rs.getTimestamp("CntCrDt");
		cntUpd=rs.getTimestamp("CntUpd");
		cntMbm=rs.getInt("CntMbm");
		// The same check as for CntCounter: without it a NULL CntMbm would be stored as 0 instead
		// of the marker.
		if (rs.wasNull()) cntMbm=Integer.MIN_VALUE;
		cntMbs=rs.getInt("CntMbs");
		if (rs.wasNull()) cntMbs=Integer.MIN_VALUE;
	}

	// *******************************************************************
	// populateStandardsFromRS() ends
	// *******************************************************************

	/*** Collect column names and SQL values of the saved standard fields ***/
	@Override
	protected void saveStandards(Vector columnNames,Vector columnValues) throws FrontlineException {
		// Names and values are appended in pairs so that index i of both Vectors refers to the
		// same column. For example, with cntColumn "Invoice", counter 42 and both other ints
		// unset, the values are formatToSQL("Invoice"), "42", "null", "null".
		columnNames.addElement("CntColumn");
		if (cntColumn==null) {
			// The unquoted text null is added, so it becomes a SQL NULL literal and is not the
			// string "null".
			columnValues.addElement("null");
		} else {
			// String values go through formatToSQL with the context before they are added to the
			// value list.
			columnValues.addElement(Utils.formatToSQL(context, cntColumn));
		}
		columnNames.addElement("CntCounter");
		if (cntCounter==Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			// The int is written as plain decimal text with no quoting; only the Integer.MIN_VALUE
			// marker becomes null.
			columnValues.addElement(String.valueOf(cntCounter));
		}
		columnNames.addElement("CntMbm");
		if (cntMbm==Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(cntMbm));
		}
		columnNames.addElement("CntMbs");
		if (cntMbs==Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(cntMbs));
		}
	}

	public void setCntID(String newCntID) {
		// Blank or null input clears the field; otherwise the trimmed value is stored, so " A7 "
		// becomes "A7".
		if (newCntID==null || "".equals(newCntID.trim())) {
			cntID=null;
		} else {
			cntID=newCntID.trim();
		}
	}

	public String getCntID() throws FieldNotInitializedException {
		// An empty string can still be present here (for example a blank column trimmed in
		// populateStandardsFromRS), so it is reset to null before the exception is thrown.
		if (cntID==null || "".equals(cntID)) {
			cntID=null;
			throw new FieldNotInitializedException("CntID");
		} else {
			return cntID;
		}
	}

	@Override
	public void setID(String newCntID) {
		if (newCntID==null || "".equals(newCntID.trim())) {
			cntID=null;
		} else {
			cntID=newCntID.trim();
		}
	}

	@Override
	public String getID() throws FieldNotInitializedException {
		if (cntID==null || "".equals(cntID)) {
			cntID=null;
			throw new FieldNotInitializedException("CntID");
		} else {
			return cntID;
		}
	}

	public void setCntColumn(String newCntColumn) {
		// Same blank-to-null and trimming rule as the other String setters.
		if (newCntColumn==null || "".equals(newCntColumn.trim())) {
			cntColumn=null;
		} else {
			cntColumn=newCntColumn.trim();
		}
	}

	/**
	 * Throws, and does not return null, when no column name is set; callers that accept an absent
	 * value must catch FieldNotInitializedException.
	 */
	public String getCntColumn() throws FieldNotInitializedException {
		if (cntColumn==null || "".equals(cntColumn)) {
			cntColumn=null;
			throw new FieldNotInitializedException("CntColumn");
		} else {
			return cntColumn;
		}
	}

	public void setCntCounter(int newCntCounter) {
		// No check is made, so passing Integer.MIN_VALUE has the same effect as clearing the
		// counter.
		cntCounter=newCntCounter;
	}

	public int getCntCounter() throws FieldNotInitializedException {
		// Only the marker value counts as missing; 0 and negative counts are returned normally.
		if (cntCounter==Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("CntCounter");
		} else {
			return cntCounter;
		}
	}

	public void setCntCreID(String newCntCreID) {
		// Trims and treats blank as null, like setCntID.
		if (newCntCreID==null || "".equals(newCntCreID.trim())) {
			cntCreID=null;
		} else {
			cntCreID=newCntCreID.trim();
		}
	}

	public String getCntCreID() throws FieldNotInitializedException {
		if (cntCreID==null || "".equals(cntCreID)) {
			cntCreID=null;
			throw new FieldNotInitializedException("CntCreID");
		} else {
			return cntCreID;
		}
	}

	@Override
	protected void setCreID(String newCntCreID) {
		if (newCntCreID==null || "".equals(newCntCreID.trim())) {
			cntCreID=null;
		} else {
			cntCreID=newCntCreID.trim();
		}
	}

	@Override
	public String getCreID() throws FieldNotInitializedException {
		if (cntCreID==null || "".equals(cntCreID)) {
			cntCreID=null;
			throw new FieldNotInitializedException("CntCreID");
		} else {
			return cntCreID;
		}
	}

	public void setCntModID(String newCntModID) {
		// Trims and treats blank as null, like the other ID setters.
		if (newCntModID==null || "".equals(newCntModID.trim())) {
			cntModID=null;
		} else {
			cntModID=newCntModID.trim();
		}
	}

	public String getCntModID() throws FieldNotInitializedException {
		if (cntModID==null || "".equals(cntModID)) {
			cntModID=null;
			throw new FieldNotInitializedException("CntModID");
		} else {
			return cntModID;
		}
	}

	@Override
	protected void setModID(String newCntModID) {
		if (newCntModID==null || "".equals(newCntModID.trim())) {
			cntModID=null;
		} else {
			cntModID=newCntModID.trim();
		}
	}

	@Override
	public String getModID() throws FieldNotInitializedException {
		if (cntModID==null || "".equals(cntModID)) {
			cntModID=null;
			throw new FieldNotInitializedException("CntModID");
		} else {
			return cntModID;
		}
	}

	public void setCntCrDt(Date newCntCrDt) {
		// Stores the given Date reference as is; null clears the field.
		cntCrDt=newCntCrDt;
	}

	public Date getCntCrDt() throws FieldNotInitializedException {
		// Null is the only missing marker for dates, and there is no blank case as with Strings.
		if (cntCrDt==null) {
			throw new FieldNotInitializedException("CntCrDt");
		} else {
			return cntCrDt;
		}
	}

	@Override
	protected void setCrDt(Date newCntCrDt) {
		cntCrDt=newCntCrDt;
	}

	@Override
	public Date getCrDt() throws FieldNotInitializedException {
		if (cntCrDt==null) {
			throw new FieldNotInitializedException("CntCrDt");
		} else {
			return cntCrDt;
		}
	}

	public void setCntUpd(Date newCntUpd) {
		// Stores the given Date reference directly; null marks the update time as unset.
		cntUpd=newCntUpd;
	}

	public Date getCntUpd() throws FieldNotInitializedException {
		if (cntUpd==null) {
			throw new FieldNotInitializedException("CntUpd");
		} else {
			return cntUpd;
		}
	}

	@Override
	protected void setUpd(Date newCntUpd) {
		cntUpd=newCntUpd;
	}

	@Override
	public Date getUpd() throws FieldNotInitializedException {
		if (cntUpd==null) {
			throw new FieldNotInitializedException("CntUpd");
		} else {
			return cntUpd;
		}
	}

	public void setCntMbm(int newCntMbm) {
		// No check is made; Integer.MIN_VALUE clears the value and is saved as null.
		cntMbm=newCntMbm;
	}

	public int getCntMbm() throws FieldNotInitializedException {
		if (cntMbm==Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("CntMbm");
		} else {
			return cntMbm;
		}
	}

	protected void setMbm(int newCntMbm) {
		cntMbm=newCntMbm;
	}

	/**
	 * Same marker test and exception name as getCntMbm.
	 */
	public int getMbm() throws FieldNotInitializedException {
		if (cntMbm==Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("CntMbm");
		} else {
			return cntMbm;
		}
	}

	public void setCntMbs(int newCntMbs) {
		// No check is made; Integer.MIN_VALUE clears the value and is saved as null.
		cntMbs=newCntMbs;
	}

	public int getCntMbs() throws FieldNotInitializedException {
		if (cntMbs==Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("CntMbs");
		} else {
			return cntMbs;
		}
	}

	protected void setMbs(int newCntMbs) {
		cntMbs=newCntMbs;
	}

	/**
	 * Same marker test and exception name as getCntMbs.
	 */
	public int getMbs() throws FieldNotInitializedException {
		if (cntMbs==Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("CntMbs");
		} else {
			return cntMbs;
		}
	}

}
