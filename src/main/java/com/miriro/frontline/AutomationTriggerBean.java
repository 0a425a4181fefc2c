/*
 * Maps one row of the AutomationTrigger table onto a bean. populateStandardsFromRS fills its
 * fields from a JDBC ResultSet, populateStandardsFromRequest fills them from HTTP form parameters,
 * and saveStandards writes them back as parallel column-name and SQL-literal lists. The static
 * list and listSummary overloads only supply default arguments and the table name before
 * delegating to BasicBean. Unset values are held as null for strings and dates and as
 * Integer.MIN_VALUE for ints, and every getter throws FieldNotInitializedException instead of
 * returning them. After a delete, postDelete removes the trigger's rule ID from the nested trigger
 * table kept by the context's DataDictionary.
 */
package com.miriro.frontline;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Each constructor assigns SQL_TABLE_NAME before anything is loaded. The session-based
 * constructors call initializeContext with the session instead of taking an FlContext argument.
 */
public class AutomationTriggerBean extends BasicBean implements FrontlineLoadable {

    private static final Log logger = LogFactory.getLog(AutomationTriggerBean.class);

	/**
	 * String fields use null for unset. The getters also treat an empty string as unset and reset
	 * the field to null when it is read that way.
	 */
	private String  trgID		= null;
	private String  trgAopID	= null;
	private String	trgObjID	= null;
	private String	trgRulID	= null;
	private String	trgCreID	= null;
	private String	trgModID	= null;
	/**
	 * Date fields come from SQL timestamps in populateStandardsFromRS or from the setters; null
	 * means unset.
	 */
	private Date	trgCrDt		= null;
	private Date	trgUpd		= null;
	/**
	 * Integer.MIN_VALUE marks an unset or SQL NULL value for both int fields. A real value of
	 * Integer.MIN_VALUE therefore reads back as uninitialized, and saveStandards writes it as
	 * null.
	 */
	private int 	trgMbm 		= Integer.MIN_VALUE;
	private int 	trgMbs		= Integer.MIN_VALUE;

	/**
	 * Builds an empty bean: no field is loaded, and context and session stay as BasicBean's
	 * constructor left them.
	 */
	public AutomationTriggerBean()
	throws FrontlineException {
		super();
		SQL_TABLE_NAME	= "AutomationTrigger";
	}

	public AutomationTriggerBean(FlContext c)
	throws com.miriro.frontline.FrontlineException {
		super();
		SQL_TABLE_NAME = "AutomationTrigger";
		this.context = c;
	}


	public AutomationTriggerBean(String id, FlContext c)
	throws FrontlineException, AccessDeniedException {
		super();

		SQL_TABLE_NAME = "AutomationTrigger";
		this.context	 = c;
		// A FrontlineException from loading by id is rethrown as a new FrontlineException built
		// only from a message that carries the id and the original message text.
		try {
			this.populateFromID(id);
		}
		catch (FrontlineException fe) {
			throw new FrontlineException("[AutomationTriggerBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + fe.getMessage() + ")");
		}
	}

	public AutomationTriggerBean(String id, HttpSession s)
	throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME = "AutomationTrigger";
		this.session	=	s;
		// initializeContext runs before populateFromID, in the same order as the id-and-context
		// constructor, which assigns context before loading.
		this.initializeContext(s);

		try {
			this.populateFromID(id);
		}
		catch (FrontlineException fe) {
			throw new FrontlineException("[AutomationTriggerBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + fe.getMessage() + ")");
		}
	}

	public AutomationTriggerBean(ResultSet rs, FlContext c)
	throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME = "AutomationTrigger";
		this.context	 = c ;
		// A SQLException while reading the row is logged as message, SQLState and vendor error
		// code and then swallowed. The constructor still returns normally, and the caller gets no
		// signal that the bean may be empty or only partly filled.
		try {
			this.populateFromRS(rs);
		}
		catch (SQLException ex) {
			logger.error("[AutomationTriggerBean] SQLException : " +  ex.getMessage());
			logger.error("[AutomationTriggerBean] SQLState : " +  ex.getSQLState());
			logger.error("[AutomationTriggerBean] Vendor : " +  ex.getErrorCode());
		}
	}

	public AutomationTriggerBean(ResultSet rs, HttpSession s)
	throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME = "AutomationTrigger";
		this.session	=	s;
		this.initializeContext(s);
		// SQLException is handled the same way as in the context-based ResultSet constructor:
		// logged in three lines and not rethrown.
		try {
			this.populateFromRS(rs);
		}
		catch (SQLException ex) {
			logger.error("[AutomationTriggerBean] SQLException : " +  ex.getMessage());
			logger.error("[AutomationTriggerBean] SQLState : " +  ex.getSQLState());
			logger.error("[AutomationTriggerBean] Vendor : " +  ex.getErrorCode());
		}
	}

	/**
	 * Runs no populate step, so the bean stays empty until a populate method or the setters give
	 * it values.
	 */
	public AutomationTriggerBean(HttpSession s)
	throws FrontlineException {
		SQL_TABLE_NAME = "AutomationTrigger";
		this.session	=	s;
		this.initializeContext(s);
	}

  /**
   * Each short-named getter has a Trg-prefixed twin that reads the same field with the same rule.
   * For example, getCrDt and getTrgCrDt both return trgCrDt, and getUpd and getTrgUpd both return
   * trgUpd.
   */
  public Date getCrDt()
	throws FieldNotInitializedException {
		if (this.trgCrDt != null)
			return this.trgCrDt;
		else
			throw new FieldNotInitializedException("TrgCrDt");
	}

	public String getCreID()
	throws FieldNotInitializedException {
		// Only an exact empty string counts as blank here. The field is cleared to null before the
		// exception, so after a failed read it is null whichever way it was unset. Example:
		// trgCreID = "" makes this throw and leaves trgCreID null.
		if (trgCreID != null && !"".equals(this.trgCreID))
			return this.trgCreID;
		else {
			trgCreID = null;
			throw new FieldNotInitializedException("TrgCreID");
		}
	}

	public String getID()
	throws FieldNotInitializedException {
		if (this.trgID != null && !"".equals(this.trgID))
			return this.trgID;
		else {
			this.trgID = null;
			throw new FieldNotInitializedException("TrgID");
		}
	}


	/**
	 * Returns the stored int unless it is the Integer.MIN_VALUE sentinel. A column value of 0 is
	 * returned normally, because populateStandardsFromRS detects SQL NULL with wasNull rather than
	 * by the value.
	 */
	public int getMbm()
	throws FieldNotInitializedException {
		if (this.trgMbm != Integer.MIN_VALUE)
			return this.trgMbm;
		else
			throw new FieldNotInitializedException("TrgMbm");
	}


	public int getMbs()
	throws FieldNotInitializedException {
		if (this.trgMbs != Integer.MIN_VALUE)
			return this.trgMbs;
		else
			throw new FieldNotInitializedException("TrgMbs");
	}

	public String getModID()
	throws FieldNotInitializedException {
		if (this.trgModID != null && !"".equals(this.trgModID))
			return this.trgModID;
		else {
			this.trgModID = null;
			throw new FieldNotInitializedException("TrgModID");
		}
	}


	/**
	 * In this top-level class, AutomationTriggerBean.this is the same object as this. The
	 * Trg-prefixed accessors apply the same null and empty-string rules as their short-named
	 * twins.
	 */
	public String getTrgAopID()
	throws FieldNotInitializedException {
		if (AutomationTriggerBean.this.trgAopID != null && !"".equals(AutomationTriggerBean.this.trgAopID))
			return AutomationTriggerBean.this.trgAopID;
		else {
			AutomationTriggerBean.this.trgAopID = null;
			throw new FieldNotInitializedException("TrgAopID");
		}
	}

	public Date getTrgCrDt()
	throws FieldNotInitializedException {
		if (AutomationTriggerBean.this.trgCrDt != null)
			return AutomationTriggerBean.this.trgCrDt;
		else
			throw new FieldNotInitializedException("TrgCrDt");
	}

	public String getTrgCreID()
	throws FieldNotInitializedException {
		if (AutomationTriggerBean.this.trgCreID != null && !"".equals(AutomationTriggerBean.this.trgCreID))
			return AutomationTriggerBean.this.trgCreID;
		else {
			AutomationTriggerBean.this.trgCreID = null;
			throw new FieldNotInitializedException("TrgCreID");
		}
	}

	public String getTrgID()
	throws FieldNotInitializedException {
		if (AutomationTriggerBean.this.trgID != null && !"".equals(AutomationTriggerBean.this.trgID))
			return AutomationTriggerBean.this.trgID;
		else {
			AutomationTriggerBean.this.trgID = null;
			throw new FieldNotInitializedException("TrgID");
		}
	}

	public int getTrgMbm()
	throws FieldNotInitializedException {
		if (AutomationTriggerBean.this.trgMbm != Integer.MIN_VALUE)
			return AutomationTriggerBean.this.trgMbm;
		else
			throw new FieldNotInitializedException("TrgMbm");
	}

	public int getTrgMbs()
	throws FieldNotInitializedException {
		if (AutomationTriggerBean.this.trgMbs != Integer.MIN_VALUE)
			return AutomationTriggerBean.this.trgMbs;
		else
			throw new FieldNotInitializedException("TrgMbs");
	}

	public String getTrgModID()
	throws FieldNotInitializedException {
		if (AutomationTriggerBean.this.trgModID != null && !"".equals(AutomationTriggerBean.this.trgModID))
			return AutomationTriggerBean.this.trgModID;
		else {
			AutomationTriggerBean.this.trgModID = null;
			throw new FieldNotInitializedException("TrgModID");
		}
	}

	public String getTrgObjID()
	throws FieldNotInitializedException {
		if (AutomationTriggerBean.this.trgObjID != null && !"".equals(AutomationTriggerBean.this.trgObjID))
			return AutomationTriggerBean.this.trgObjID;
		else {
			AutomationTriggerBean.this.trgObjID = null;
			throw new FieldNotInitializedException("TrgObjID");
		}
	}

	public String getTrgRulID()
	throws FieldNotInitializedException {
		if (AutomationTriggerBean.this.trgRulID != null && !"".equals(AutomationTriggerBean.this.trgRulID))
			return AutomationTriggerBean.this.trgRulID;
		else {
			AutomationTriggerBean.this.trgRulID = null;
			throw new FieldNotInitializedException("TrgRulID");
		}
	}

	public Date getTrgUpd()
	throws FieldNotInitializedException {
		if (AutomationTriggerBean.this.trgUpd != null)
			return AutomationTriggerBean.this.trgUpd;
		else
			throw new FieldNotInitializedException("TrgUpd");
	}


	public Date getUpd()
	throws FieldNotInitializedException  {
		if (AutomationTriggerBean.this.trgUpd != null)
			return AutomationTriggerBean.this.trgUpd;
		else
			throw new FieldNotInitializedException("TrgUpd");
	}

	/**
	 * Each list overload fixes the table name and fills any argument it omits with a default: a
	 * null filter array, null orderBy, 0 for beginIndex and nbEntry, and false for andThenOr.
	 * Example: list(c, f, 10, 20) becomes BasicBean.list(c, "AutomationTrigger", f, null, 10, 20,
	 * false).
	 */
	public static Vector list(FlContext c)
	throws com.miriro.frontline.SyntaxException,
				 com.miriro.frontline.FrontlineException {
		return com.miriro.frontline.BasicBean.list(c, "AutomationTrigger", (String[][])null, (String[])null, 0,0, false);
	}

	public static Vector list(FlContext c,String[][] f)
	throws com.miriro.frontline.SyntaxException,
				 com.miriro.frontline.FrontlineException {
		return com.miriro.frontline.BasicBean.list(c, "AutomationTrigger", f, (String[])null, 0,0, false);
	}

	public static Vector list(FlContext c, String[][] f, String[] orderBy)
	throws com.miriro.frontline.SyntaxException,
				 com.miriro.frontline.FrontlineException {
		return com.miriro.frontline.BasicBean.list(c, "AutomationTrigger", f, orderBy, 0,0,false);
	}

	public static Vector list(FlContext c, String[][] f, String[] orderBy, int beginIndex, int nbEntry)
	throws com.miriro.frontline.SyntaxException,
				 com.miriro.frontline.FrontlineException {
		return com.miriro.frontline.BasicBean.list(c, "AutomationTrigger", f, orderBy, beginIndex,nbEntry,false);
	}

	public static Vector list(FlContext c, String[][] f, String[] orderBy, int beginIndex
				, int nbEntry, boolean andThenOr)
	throws com.miriro.frontline.SyntaxException,
				 com.miriro.frontline.FrontlineException {
		return com.miriro.frontline.BasicBean.list(c, "AutomationTrigger", f, orderBy, beginIndex,nbEntry, andThenOr);
	}

	public static Vector list(FlContext c, String[][] f, String[] orderBy, boolean andThenOr)
	throws com.miriro.frontline.SyntaxException,
				 com.miriro.frontline.FrontlineException {
		return com.miriro.frontline.BasicBean.list(c, "AutomationTrigger", f, orderBy,0,0, andThenOr);
	}

	public static Vector list(FlContext c, String[][] f, int beginIndex, int nbEntry)
	throws com.miriro.frontline.SyntaxException,
				 com.miriro.frontline.FrontlineException {
		return com.miriro.frontline.BasicBean.list(c, "AutomationTrigger", f, (String[])null, beginIndex,nbEntry, false);
	}

	public static Vector list(FlContext c, String[][] f, int beginIndex, int nbEntry, boolean andThenOr)
	throws com.miriro.frontline.SyntaxException,
				 com.miriro.frontline.FrontlineException {
		return com.miriro.frontline.BasicBean.list(c, "AutomationTrigger", f, (String[])null, beginIndex,nbEntry, andThenOr);
	}

	public static Vector list(FlContext c, String[][] f, boolean andThenOr)
	throws com.miriro.frontline.SyntaxException,
				 com.miriro.frontline.FrontlineException {
		return com.miriro.frontline.BasicBean.list(c, "AutomationTrigger", f, (String[])null,0,0, andThenOr);
	}

	public static Vector list(FlContext c, String[] orderBy)
	throws com.miriro.frontline.SyntaxException,
				 com.miriro.frontline.FrontlineException {
		return com.miriro.frontline.BasicBean.list(c, "AutomationTrigger", (String[][])null, orderBy,0,0, false);
	}

	public static Vector list(FlContext c, String[] orderBy, int beginIndex, int nbEntry)
	throws com.miriro.frontline.SyntaxException,
				 com.miriro.frontline.FrontlineException {
		return com.miriro.frontline.BasicBean.list(c, "AutomationTrigger", (String[][])null, orderBy, beginIndex,nbEntry, false);
	}

	public static Vector list(FlContext c, int beginIndex, int nbEntry)
	throws com.miriro.frontline.SyntaxException,
				 com.miriro.frontline.FrontlineException {
		return com.miriro.frontline.BasicBean.list(c, "AutomationTrigger", (String[][])null, (String[])null, beginIndex,nbEntry, false);
	}

	/**
	 * The HttpSession overloads mirror the FlContext ones argument for argument, passing the
	 * session to BasicBean.list in place of a context.
	 */
	public static Vector list(HttpSession s)
	throws com.miriro.frontline.SyntaxException,
				 com.miriro.frontline.FrontlineException {
		return com.miriro.frontline.BasicBean.list(s, "AutomationTrigger", (String[][])null, (String[])null, 0,0,false);
	}

	public static Vector list(HttpSession s,String[][] f)
	throws com.miriro.frontline.SyntaxException,
				 com.miriro.frontline.FrontlineException {
		return com.miriro.frontline.BasicBean.list(s, "AutomationTrigger", f, (String[])null, 0,0,false);
	}

	public static Vector list(HttpSession s, String[][] f, String[] orderBy)
	throws com.miriro.frontline.SyntaxException,
				 com.miriro.frontline.FrontlineException {
		return com.miriro.frontline.BasicBean.list(s, "AutomationTrigger", f, orderBy, 0,0,false);
	}

	public static Vector list(HttpSession s, String[][] f, String[] orderBy, int beginIndex, int nbEntry)
	throws com.miriro.frontline.SyntaxException,
				 com.miriro.frontline.FrontlineException {
		return com.miriro.frontline.BasicBean.list(s, "AutomationTrigger", f, orderBy, beginIndex,nbEntry,false);
	}

	public static Vector list(HttpSession s, String[][] f, String[] orderBy, int beginIndex
				, int nbEntry, boolean andThenOr)
	throws com.miriro.frontline.SyntaxException,
				 com.miriro.frontline.FrontlineException {
		return com.miriro.frontline.BasicBean.list(s, "AutomationTrigger", f, orderBy, beginIndex,nbEntry, andThenOr);
	}

	public static Vector list(HttpSession s, String[][] f, String[] orderBy, boolean andThenOr)
	throws com.miriro.frontline.SyntaxException,
				 com.miriro.frontline.FrontlineException {
		return com.miriro.frontline.BasicBean.list(s, "AutomationTrigger", f, orderBy,0,0, andThenOr);
	}

	public static Vector list(HttpSession s, String[][] f, int beginIndex, int nbEntry)
	throws com.miriro.frontline.SyntaxException,
				 com.miriro.frontline.FrontlineException {
		return com.miriro.frontline.BasicBean.list(s, "AutomationTrigger", f, (String[])null, beginIndex,nbEntry, false);
	}

	public static Vector list(HttpSession s, String[][] f, int beginIndex, int nbEntry, boolean andThenOr)
	throws com.miriro.frontline.SyntaxException,
				 com.miriro.frontline.FrontlineException {
		return com.miriro.frontline.BasicBean.list(s, "AutomationTrigger", f, (String[])null, beginIndex,nbEntry, andThenOr);
	}

	public static Vector list(HttpSession s, String[][] f, boolean andThenOr)
	throws com.miriro.frontline.SyntaxException,
				 com.miriro.frontline.FrontlineException {
		return com.miriro.frontline.BasicBean.list(s, "AutomationTrigger", f, (String[])null,0,0, andThenOr);
	}

	public static Vector list(HttpSession s, String[] orderBy)
	throws com.miriro.frontline.SyntaxException,
				 com.miriro.frontline.FrontlineException {
		return com.miriro.frontline.BasicBean.list(s, "AutomationTrigger", (String[][])null, orderBy,0,0, false);
	}

	public static Vector list(HttpSession s, String[] orderBy, int beginIndex, int nbEntry)
	throws com.miriro.frontline.SyntaxException,
				 com.miriro.frontline.FrontlineException {
		return com.miriro.frontline.BasicBean.list(s, "AutomationTrigger", (String[][])null, orderBy, beginIndex,nbEntry,false);
	}

	public static Vector list(HttpSession s, int beginIndex, int nbEntry)
	throws com.miriro.frontline.SyntaxException,
				 com.miriro.frontline.FrontlineException {
		return com.miriro.frontline.BasicBean.list(s, "AutomationTrigger", (String[][])null, (String[])null, beginIndex,nbEntry,false);
	}

	/**
	 * listSummary passes its fields array through unchanged and otherwise applies the same
	 * defaults as list. Example: listSummary(c, fields, orderBy) becomes BasicBean.listSummary(c,
	 * "AutomationTrigger", fields, null, orderBy, 0, 0, false).
	 */
	public static Vector listSummary(FlContext c, String[] fields)
	throws com.miriro.frontline.SyntaxException,
				 com.miriro.frontline.FrontlineException {
		return com.miriro.frontline.BasicBean.listSummary(c, "AutomationTrigger", fields, (String[][])null, (String[])null, 0,0, false);
	}

	public static Vector listSummary(FlContext c, String[] fields, String[][] f)
	throws com.miriro.frontline.SyntaxException,
				 com.miriro.frontline.FrontlineException {
		return com.miriro.frontline.BasicBean.listSummary(c, "AutomationTrigger", fields, f, (String[])null, 0,0, false);
	}

	public static Vector listSummary(FlContext c, String[] fields, String[][] f, String[] orderBy)
	throws com.miriro.frontline.SyntaxException,
				 com.miriro.frontline.FrontlineException {
		return com.miriro.frontline.BasicBean.listSummary(c, "AutomationTrigger", fields, f, orderBy, 0,0,false);
	}

	public static Vector listSummary(FlContext c, String[] fields, String[][] f, String[] orderBy
			, int beginIndex, int nbEntry)
	throws com.miriro.frontline.SyntaxException,
				 com.miriro.frontline.FrontlineException {
		return com.miriro.frontline.BasicBean.listSummary(c, "AutomationTrigger", fields, f, orderBy, beginIndex,nbEntry,false);
	}

	public static Vector listSummary(FlContext c, String[] fields, String[][] f, String[] orderBy
			, int beginIndex, int nbEntry, boolean andThenOr)
	throws com.miriro.frontline.SyntaxException,
				 com.miriro.frontline.FrontlineException {
		return com.miriro.frontline.BasicBean.listSummary(
				c,
				"AutomationTrigger",
				fields,
				f,
				orderBy,
				beginIndex,
				nbEntry,
				andThenOr);
	}

	public static Vector listSummary(FlContext c, String[] fields, String[][] f
			, String[] orderBy, boolean andThenOr)
	throws com.miriro.frontline.SyntaxException,
				 com.miriro.frontline.FrontlineException {
		return com.miriro.frontline.BasicBean.listSummary(
				c,
				"AutomationTrigger",
				fields,
				f,
				orderBy,
				0,
				0,
				andThenOr);
	}

	public static Vector listSummary(FlContext c, String[] fields, String[][] f
			, int beginIndex, int nbEntry)
	throws com.miriro.frontline.SyntaxException,
				 com.miriro.frontline.FrontlineException {
		return com.miriro.frontline.BasicBean.listSummary(
				c,
				"AutomationTrigger",
				fields,
				f,
				(String[])null,
				beginIndex,
				nbEntry,
				false);
	}

	public static Vector listSummary(FlContext c, String[] fields, String[][] f
			, int beginIndex, int nbEntry, boolean andThenOr)
	throws com.miriro.frontline.SyntaxException,
				 com.miriro.frontline.FrontlineException {
		return com.miriro.frontline.BasicBean.listSummary(
				c,
				"AutomationTrigger",
				fields,
				f,
				(String[])null,
				beginIndex,
				nbEntry,
				andThenOr);
	}

	public static Vector listSummary(FlContext c, String[] fields, String[][] f
			, boolean andThenOr)
	throws com.miriro.frontline.SyntaxException,
				 com.miriro.frontline.FrontlineException {
		return com.miriro.frontline.BasicBean.listSummary(
				c,
				"AutomationTrigger",
				fields,
				f,
				(String[])null,
				0,
				0,
				andThenOr);
	}

	public static Vector listSummary(FlContext c, String[] fields, String[] orderBy)
	throws com.miriro.frontline.SyntaxException,
				 com.miriro.frontline.FrontlineException {
		return com.miriro.frontline.BasicBean.listSummary(c, "AutomationTrigger", fields, (String[][])null, orderBy, 0,0,false);
	}

	public static Vector listSummary(FlContext c, String[] fields, String[] orderBy, int beginIndex, int nbEntry)
	throws com.miriro.frontline.SyntaxException,
				 com.miriro.frontline.FrontlineException {
		return com.miriro.frontline.BasicBean.listSummary(c, "AutomationTrigger", fields, (String[][])null, orderBy, beginIndex,nbEntry, false);
	}

	public static Vector listSummary(FlContext c, String[] fields, int beginIndex, int nbEntry)
	throws com.miriro.frontline.SyntaxException,
				 com.miriro.frontline.FrontlineException {
		return com.miriro.frontline.BasicBean.listSummary(c, "AutomationTrigger", fields, (String[][])null, (String[])null, beginIndex,nbEntry, false);
	}

	/**
	 * These session-based listSummary overloads mirror the context-based ones, with the session
	 * passed to BasicBean.listSummary.
	 */
	public static Vector listSummary(HttpSession s, String[] fields)
	throws com.miriro.frontline.SyntaxException,
				 com.miriro.frontline.FrontlineException {
		return com.miriro.frontline.BasicBean.listSummary(s, "AutomationTrigger", fields, (String[][])null, (String[])null, 0,0, false);
	}

	public static Vector listSummary(HttpSession s, String[] fields, String[][] f)
	throws com.miriro.frontline.SyntaxException,
				 com.miriro.frontline.FrontlineException {
		return com.miriro.frontline.BasicBean.listSummary(s, "AutomationTrigger", fields, f, (String[])null, 0,0, false);
	}

	public static Vector listSummary(HttpSession s, String[] fields, String[][] f, String[] orderBy)
	throws com.miriro.frontline.SyntaxException,
				 com.miriro.frontline.FrontlineException {
		return com.miriro.frontline.BasicBean.listSummary(s, "AutomationTrigger", fields, f, orderBy, 0,0,false);
	}

	public static Vector listSummary(HttpSession s, String[] fields, String[][] f, String[] orderBy
			, int beginIndex, int nbEntry)
	throws com.miriro.frontline.SyntaxException,
				 com.miriro.frontline.FrontlineException {
		return com.miriro.frontline.BasicBean.listSummary(s, "AutomationTrigger", fields, f, orderBy, beginIndex,nbEntry,false);
	}

	public static Vector listSummary(HttpSession s, String[] fields, String[][] f, String[] orderBy
			, int beginIndex, int nbEntry, boolean andThenOr)
	throws com.miriro.frontline.SyntaxException,
				 com.miriro.frontline.FrontlineException {
		return com.miriro.frontline.BasicBean.listSummary(
				s,
				"AutomationTrigger",
				fields,
				f,
				orderBy,
				beginIndex,
				nbEntry,
				andThenOr);
	}

	public static Vector listSummary(HttpSession s, String[] fields, String[][] f
			, String[] orderBy, boolean andThenOr)
	throws com.miriro.frontline.SyntaxException,
				 com.miriro.frontline.FrontlineException {
		return com.miriro.frontline.BasicBean.listSummary(
				s,
				"AutomationTrigger",
				fields,
				f,
				orderBy,
				0,
				0,
				andThenOr);
	}

	public static Vector listSummary(HttpSession s, String[] fields, String[][] f
			, int beginIndex, int nbEntry)
	throws com.miriro.frontline.SyntaxException,
				 com.miriro.frontline.FrontlineException {
		return com.miriro.frontline.BasicBean.listSummary(
				s,
				"AutomationTrigger",
				fields,
				f,
				(String[])null,
				beginIndex,
				nbEntry,
				false);
	}

	public static Vector listSummary(HttpSession s, String[] fields, String[][] f
			, int beginIndex, int nbEntry, boolean andThenOr)
	throws com.miriro.frontline.SyntaxException,
				 com.miriro.frontline.FrontlineException {
		return com.miriro.frontline.BasicBean.listSummary(
				s,
				"AutomationTrigger",
				fields,
				f,
				(String[])null,
				beginIndex,
				nbEntry,
				andThenOr);
	}

	public static Vector listSummary(HttpSession s, String[] fields, String[][] f
			, boolean andThenOr)
	throws com.miriro.frontline.SyntaxException,
				 com.miriro.frontline.FrontlineException {
		return com.miriro.frontline.BasicBean.listSummary(
				s,
				"AutomationTrigger",
				fields,
				f,
				(String[])null,
				0,
				0,
				andThenOr);
	}

	public static Vector listSummary(HttpSession s, String[] fields, String[] orderBy)
	throws com.miriro.frontline.SyntaxException,
				 com.miriro.frontline.FrontlineException {
		return com.miriro.frontline.BasicBean.listSummary(s, "AutomationTrigger", fields, (String[][])null, orderBy, 0,0,false);
	}

	public static Vector listSummary(HttpSession s, String[] fields, String[] orderBy, int beginIndex, int nbEntry)
	throws com.miriro.frontline.SyntaxException,
				 com.miriro.frontline.FrontlineException {
		return com.miriro.frontline.BasicBean.listSummary(s, "AutomationTrigger", fields, (String[][])null, orderBy, beginIndex,nbEntry, false);
	}

	public static Vector listSummary(HttpSession s, String[] fields, int beginIndex, int nbEntry)
	throws com.miriro.frontline.SyntaxException,
				 com.miriro.frontline.FrontlineException {
		return com.miriro.frontline.BasicBean.listSummary(s, "AutomationTrigger", fields, (String[][])null, (String[])null, beginIndex,nbEntry, false);
	}

	/**
	 * Copies only TrgAopID, TrgObjID and TrgRulID from the request. The identifier, creator,
	 * modifier, both dates and both int fields are left as they were.
	 */
	public void populateStandardsFromRequest(HttpServletRequest request)
	throws com.miriro.frontline.FrontlineException {

		String tmpStr;
		Enumeration names;

		names = request.getParameterNames();
		// The separator used to split $$presentFields defaults to "|" when translateParam yields
		// null.
		String multivalSeparator = Utils.translateParam(context,request.getParameter("$$multivalSeparator"));
		if (multivalSeparator == null) {multivalSeparator = "|";}
		// presentFields names the fields to clear when the request carries no parameter for them.
		// A field that is neither sent nor listed here keeps its value.
		Vector presentFields	= Utils.explodeList(Utils.translateParam(context,request.getParameter("$$presentFields")), multivalSeparator);

		Vector attributeNames = new Vector();

		// The parameter names are copied into a Vector so that the contains checks below can run
		// repeatedly; an Enumeration can be walked only once.
		while(names.hasMoreElements())
			attributeNames.addElement(names.nextElement());

		// For each of the three fields, a sent value is trimmed and an empty result is stored as
		// null; an absent field listed in presentFields is cleared. Example: TrgAopID=" 7 " stores
		// "7", and TrgObjID="" stores null. With $$presentFields="TrgRulID" and no TrgRulID
		// parameter, trgRulID becomes null.
		if (attributeNames.contains("TrgAopID")) {
			tmpStr = Utils.translateParam(context,request.getParameter("TrgAopID")).trim();
			this.trgAopID = tmpStr.equals("") ? null : tmpStr;
		} else if (presentFields.contains("TrgAopID")) {
			this.trgAopID = null;
			}

		if (attributeNames.contains("TrgObjID")) {
			tmpStr = Utils.translateParam(context,request.getParameter("TrgObjID")).trim();
			this.trgObjID = tmpStr.equals("") ? null : tmpStr;
		} else if (presentFields.contains("TrgObjID")) {
			this.trgObjID = null;
			}

		if (attributeNames.contains("TrgRulID")) {
			tmpStr = Utils.translateParam(context,request.getParameter("TrgRulID")).trim();
			this.trgRulID = tmpStr.equals("") ? null : tmpStr;
		} else if (presentFields.contains("TrgRulID")) {
			this.trgRulID = null;
			}

	}

	/**
	 * Reads all ten columns by name, so the ResultSet must contain every one of them. A missing
	 * label makes getString, getTimestamp or getInt throw SQLException, as JDBC requires.
	 */
	public void populateStandardsFromRS(ResultSet rs)
	throws SQLException,
				 com.miriro.frontline.FrontlineException {
		this.trgID	= rs.getString("TrgID");
		// Strings are trimmed, which also drops the padding that fixed-width CHAR columns return;
		// null stays null.
		this.trgID	= (this.trgID == null ? null : this.trgID.trim());
		this.trgCreID	= rs.getString("TrgCreID");
		this.trgCreID	= (this.trgCreID == null ? null : this.trgCreID.trim());
		this.trgModID	= rs.getString("TrgModID");
		this.trgModID	= (this.trgModID == null ? null : this.trgModID.trim());
		// getTimestamp returns a java.sql.Timestamp, a subclass of Date, so it is stored directly;
		// SQL NULL gives null.
		this.trgCrDt	= rs.getTimestamp("TrgCrDt");
		this.trgUpd	= rs.getTimestamp("TrgUpd");
		// getInt returns 0 for SQL NULL, so wasNull is checked right after each read to store the
		// sentinel instead. A check made after a later read would test a different column.
		this.trgMbm	= rs.getInt("TrgMbm");
		if (rs.wasNull())
			this.trgMbm	= Integer.MIN_VALUE;
		this.trgMbs	= rs.getInt("TrgMbs");
		if (rs.wasNull())
			this.trgMbs	= Integer.MIN_VALUE;
		this.trgAopID	= rs.getString("TrgAopID");
		this.trgAopID	= (this.trgAopID == null ? null : this.trgAopID.trim());
		this.trgObjID	= rs.getString("TrgObjID");
		this.trgObjID	= (this.trgObjID == null ? null : this.trgObjID.trim());
		this.trgRulID	= rs.getString("TrgRulID");
		this.trgRulID	= (this.trgRulID == null ? null : this.trgRulID.trim());
	}

	/**
	 * The dictionary cache maps object ID to a Hashtable, which maps an operation display value to
	 * a Vector of rule IDs. This removes the deleted trigger's rule and prunes any level left
	 * empty.
	 */
	protected void postDelete()
	throws com.miriro.frontline.FrontlineException {
		DataDictionary dico	= null;
		try {
			dico = context.getDataDictionary();
			String objID				=	trgObjID;
			// The operation key is the display value that the dictionary returns for this
			// trigger's TrgAopID. The removal finds only entries stored under that same display
			// value.
			String operation		=	(String)dico.getRefDisp(
															"Aop",
															"Te1",
															this.getTrgAopID());
			Hashtable h = dico.getHashAutomationTrigger();
			if (h == null)
				h	= new Hashtable();
			// trgObjID and the operation value must be non-null here, since Hashtable.get throws
			// NullPointerException on a null key.
			Hashtable hh	=	(Hashtable)h.get(objID);
			if (hh == null)
				hh	=	new Hashtable();
			Vector v	=	(Vector)hh.get(operation);
			// Nothing is written back when the operation has no rule list. Otherwise the maps are
			// pruned bottom-up, and the outer table is passed to setHashAutomationTrigger.
			// Example: with {O1: {opA: [R1, R2]}}, deleting the R1 trigger leaves {O1: {opA:
			// [R2]}}; deleting R2 next removes opA, then O1, leaving {}.
			if (v != null) {
				// Vector.remove(Object) drops only the first equal entry, so a rule ID listed
				// twice keeps one copy.
				v.remove(this.getTrgRulID());
				if (v.size() > 0)
					hh.put(operation, v);
				else
					hh.remove(operation);

				if (hh.size() > 0)
					h.put(objID, hh);
				else
					h.remove(objID);
				dico.setHashAutomationTrigger(h);
			}
			h		=	null;
			dico	=	null;
			v			=	null;
		}
		catch (FrontlineException fe) {
			logger.error("[AutomationTriggerBean.postDelete() :: FrontlineException] " + fe.getMessage());
			logger.error("STACK TRACE", fe);
		}
	}

	/**
	 * These hooks have empty bodies and do nothing for this bean; postDelete is the only hook here
	 * with a body.
	 */
	protected void postLoad()
	throws com.miriro.frontline.FrontlineException {
	}

	protected void postSave()
	throws com.miriro.frontline.FrontlineException {
	}

	protected void preDelete()
	throws com.miriro.frontline.FrontlineException {
	}

	protected void preLoad()
	throws com.miriro.frontline.FrontlineException {
	}

	protected void preSave()
	throws com.miriro.frontline.FrontlineException {
	}

	/**
	 * Appends to both vectors in lockstep, one value for each name, so the two stay aligned if
	 * they start aligned. Values are SQL text: the word null for unset, decimal digits for ints,
	 * and Utils.formatToSQL output for strings. Only these five columns are added; TrgID, creator,
	 * modifier and both dates are not. Example: trgMbm = 3, trgMbs unset and trgAopID = "7" add
	 * the values 3, null and the formatted "7".
	 */
	protected void saveStandards(Vector columnNames, Vector columnValues)
	throws com.miriro.frontline.FrontlineException {

		columnNames.addElement("TrgMbm");
		if (this.trgMbm == Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(this.trgMbm));
		columnNames.addElement("TrgMbs");
		if (this.trgMbs == Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(this.trgMbs));
		columnNames.addElement("TrgAopID");
		if (this.trgAopID == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context,this.trgAopID));
		columnNames.addElement("TrgObjID");
		if (this.trgObjID == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context,this.trgObjID));
		columnNames.addElement("TrgRulID");
		if (this.trgRulID == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context,this.trgRulID));
	}

	/**
	 * The protected short-named setters and the public Trg-prefixed setters write the same fields.
	 * String setters trim and store null for null or blank input; date and int setters store the
	 * argument unchanged.
	 */
	protected void setCrDt(Date newTrgCrDt) {
		this.trgCrDt = newTrgCrDt;
	}

	protected void setCreID(String newTrgCreID) {
		if (newTrgCreID == null || "".equals(newTrgCreID.trim()))
			this.trgCreID = null;
		else
			this.trgCreID = newTrgCreID.trim();
	}

	/**
	 * Unlike the other short-named setters, setID is public; it applies the same trim and
	 * blank-to-null rule as setTrgID.
	 */
	public void setID(String newTrgID) {
		if (newTrgID == null || "".equals(newTrgID.trim()))
			this.trgID = null;
		else
			this.trgID = newTrgID.trim();
	}

	/**
	 * Passing Integer.MIN_VALUE marks the field unset, and saveStandards then writes the word null
	 * for it.
	 */
	protected void setMbm(int newTrgMbm) {
		this.trgMbm = newTrgMbm;
	}

	protected void setMbs(int newTrgMbs) {
		this.trgMbs = newTrgMbs;
	}

	protected void setModID(String newTrgModID) {
		if (newTrgModID == null || "".equals(newTrgModID.trim()))
			this.trgModID = null;
		else
			this.trgModID = newTrgModID.trim();
	}

	/**
	 * Example: " 12 " stores "12", while "   " stores null, after which getTrgAopID throws
	 * FieldNotInitializedException.
	 */
	public void setTrgAopID(String newTrgAopID) {
		if (newTrgAopID == null || "".equals(newTrgAopID.trim()))
			AutomationTriggerBean.this.trgAopID = null;
		else
			AutomationTriggerBean.this.trgAopID = newTrgAopID.trim();
	}

	public void setTrgCrDt(Date newTrgCrDt) {
		AutomationTriggerBean.this.trgCrDt = newTrgCrDt;
	}

	public void setTrgCreID(String newTrgCreID) {
		if (newTrgCreID == null || "".equals(newTrgCreID.trim()))
			AutomationTriggerBean.this.trgCreID = null;
		else
			AutomationTriggerBean.this.trgCreID = newTrgCreID.trim();
	}

	public void setTrgID(String newTrgID) {
		if (newTrgID == null || "".equals(newTrgID.trim()))
			AutomationTriggerBean.this.trgID = null;
		else
			AutomationTriggerBean.this.trgID = newTrgID.trim();
	}

	/**
	 * Sets the same field as setMbm but is public; Integer.MIN_VALUE again means unset.
	 */
	public void setTrgMbm(int newTrgMbm) {
		AutomationTriggerBean.this.trgMbm = newTrgMbm;
	}

	public void setTrgMbs(int newTrgMbs) {
		AutomationTriggerBean.this.trgMbs = newTrgMbs;
	}

	public void setTrgModID(String newTrgModID) {
		if (newTrgModID == null || "".equals(newTrgModID.trim()))
			AutomationTriggerBean.this.trgModID = null;
		else
			AutomationTriggerBean.this.trgModID = newTrgModID.trim();
	}

	public void setTrgObjID(String newTrgObjID) {
		if (newTrgObjID == null || "".equals(newTrgObjID.trim()))
			AutomationTriggerBean.this.trgObjID = null;
		else
			AutomationTriggerBean.this.trgObjID = newTrgObjID.trim();
	}

	public void setTrgRulID(String newTrgRulID) {
		if (newTrgRulID == null || "".equals(newTrgRulID.trim()))
			AutomationTriggerBean.this.trgRulID = null;
		else
			AutomationTriggerBean.this.trgRulID = newTrgRulID.trim();
	}

	public void setTrgUpd(Date newTrgUpd) {
		AutomationTriggerBean.this.trgUpd = newTrgUpd;
	}

	protected void setUpd(Date newTrgUpd) {
		AutomationTriggerBean.this.trgUpd = newTrgUpd;
	}

}
