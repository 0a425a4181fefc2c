/*
 * Maps one row of the AutomationParameter table to a mutable bean and back: rows come in through
 * populateStandardsFromRS, web form input through populateStandardsFromRequest, and saveStandards
 * turns the fields into parallel lists of column names and SQL value text. Absent values are held
 * as null for strings, dates and aupValue, and as Integer.MIN_VALUE for the three int fields, and
 * every getter except isAupIsCst throws FieldNotInitializedException rather than return such a
 * value. Constructors either leave the bean empty or load it at once, by id or from a result set,
 * after setting the context directly or deriving it from an HttpSession. The static list and
 * listSummary overloads fill in default arguments and hand the fixed table name to the inherited
 * query methods.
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
 * SQL_TABLE_NAME, context and session are inherited fields; every constructor assigns
 * SQL_TABLE_NAME itself, and only the no-argument constructor calls super() explicitly.
 */
public class AutomationParameterBean extends  BasicBean implements FrontlineLoadable {

	/**
	 * Used only by the two result-set constructors, to record the SQLException message, SQLState
	 * and vendor code before the exception is rewrapped.
	 */
	private static final Log logger = LogFactory.getLog(AutomationParameterBean.class);

	/**
	 * String fields use null for "unset"; the setters and the request loader never leave an empty
	 * string in them, but populateStandardsFromRS can.
	 */
	private String aupID = null;
	private String aupCaption = null;
	private String aupTypID = null;
	private String aupAbsID = null;
	private String aupAacID = null;
	private String aupOrigine = null;
	/**
	 * Integer.MIN_VALUE is the unset marker for this and the two int fields below; because
	 * saveStandards writes that marker as SQL null, the value -2147483648 itself can never be
	 * stored.
	 */
	private int aupNumber = Integer.MIN_VALUE;
	private String aupFromRS = null;
	private String aupCstValue = null;
	/**
	 * A boolean has no unset state, so false covers both "not loaded" and a real false; a SQL null
	 * in AupIsCst also loads as false.
	 */
	private boolean aupIsCst = false;
	private String aupCreID = null;
	private String aupModID = null;
	private Date aupCrDt = null;
	private Date aupUpd = null;
	private int aupMbm = Integer.MIN_VALUE;
	private int aupMbs = Integer.MIN_VALUE;
	/**
	 * Held only in memory: neither populateStandardsFromRS nor saveStandards reads or writes it,
	 * and the request loader does not set it.
	 */
	private Object aupValue = null;

  /**
   * Sets no context or session itself; every field keeps its unset marker until a populate method
   * or setter runs.
   */
  public AutomationParameterBean ()  throws FrontlineException {
    super();
    SQL_TABLE_NAME = "AutomationParameter";
  }

  /**
   * Empty bean bound to an existing context; no row is read and the superclass constructor is
   * called implicitly.
   */
  public AutomationParameterBean (FlContext context)  throws FrontlineException {
     SQL_TABLE_NAME = "AutomationParameter";
    this.context = context;
  }

  
  /**
   * Loads the row for id at once; context is assigned before populateFromID so the lookup runs
   * with it in place.
   */
  public AutomationParameterBean (String id, FlContext context) throws FrontlineException, AccessDeniedException {
    SQL_TABLE_NAME = "AutomationParameter";
    this.context = context;
    try {
      populateFromID (id);
    } catch (FrontlineException ex) {
      // Only the message of the caught exception is kept, now prefixed with the id; the exception
      // object itself is not chained as a cause.
      throw new FrontlineException ("[AutomationParameterBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage () + ")");
    }
  
  }

  /**
   * Same load-by-id path as the context form, except that the session is stored and
   * initializeContext(session) runs before populateFromID.
   */
  public AutomationParameterBean (String id, HttpSession session) throws FrontlineException, AccessDeniedException {
    SQL_TABLE_NAME = "AutomationParameter";
    this.session = session;
	this.initializeContext (session);
    try {
      populateFromID (id);
    } catch (FrontlineException ex) {
      throw new FrontlineException ("[AutomationParameterBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage () + ")");
    }

  }
  /**
   * Fills the bean from the current row of rs. An SQLException is logged and then rethrown as a
   * FrontlineException, so the caller never gets a partly filled bean.
   */
  public AutomationParameterBean (ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException {
	  SQL_TABLE_NAME = "AutomationParameter";
	  this.context = context;
	  try {
      populateFromRS(rs);
	  } catch (SQLException ex) {
      logger.error ("[AutomationParameterBean] SQLException : " + ex.getMessage ());
      logger.error ("[AutomationParameterBean] SQLState : " + ex.getSQLState ());
      logger.error ("[AutomationParameterBean] Vendor : " + ex.getErrorCode ());
      // Only the message text travels in the new FrontlineException; the SQLState and vendor code
      // survive only in the log lines above.
      throw new FrontlineException ("[AutomationParameterBean.populateFromRS()] unable to initialize bean from result set (" + ex.getMessage () + ")");
    }
	}

  /**
   * Session counterpart of the constructor above: stores the session, calls initializeContext,
   * then reads the current row, with the same logging and rewrapping of an SQLException.
   */
  public AutomationParameterBean (ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
    SQL_TABLE_NAME = "AutomationParameter";
    this.session = session;
    this.initializeContext (session);
    try {
      populateFromRS(rs);
    } catch (SQLException ex) {
      logger.error ("[AutomationParameterBean] SQLException : " + ex.getMessage ());
      logger.error ("[AutomationParameterBean] SQLState : " + ex.getSQLState ());
      logger.error ("[AutomationParameterBean] Vendor : " + ex.getErrorCode ());
      throw new FrontlineException ("[AutomationParameterBean.populateFromRS()] unable to initialize bean from result set (" + ex.getMessage () + ")");
    }
  }

  /**
   * Empty bean whose context comes from initializeContext(session); no row is loaded.
   */
  public AutomationParameterBean (HttpSession session) throws FrontlineException {
    SQL_TABLE_NAME = "AutomationParameter";
    this.session = session;
    this.initializeContext (session);
  }

	/**
	 * Null and the empty string both count as unset. Before throwing, the getter sets the field to
	 * null, so reading an empty value changes the bean: for example a column holding three spaces
	 * is trimmed to "" by populateStandardsFromRS, this call turns it into null and throws, and a
	 * later saveStandards writes null instead of an empty string.
	 */
	public String getAupAacID ()
		throws FieldNotInitializedException {
		if ((aupAacID == null) || ("".equals (aupAacID))) {
			aupAacID = null;
			throw new FieldNotInitializedException ("AupAacID");
			}
		return aupAacID;
		}

	public String getAupAbsID ()
		throws FieldNotInitializedException {
		if ((aupAbsID == null) || ("".equals (aupAbsID))) {
			aupAbsID = null;
			throw new FieldNotInitializedException ("AupAbsID");
			}
		return aupAbsID;
		}

	public String getAupCaption ()
		throws FieldNotInitializedException {
		if ((aupCaption == null) || ("".equals (aupCaption))) {
			aupCaption = null;
			throw new FieldNotInitializedException ("AupCaption");
			}
		return aupCaption;
		}

	/**
	 * Date getters test only for null, since a date has no empty form.
	 */
	public Date getAupCrDt ()
		throws FieldNotInitializedException {
		if (aupCrDt == null) {
			throw new FieldNotInitializedException ("AupCrDt");
			}
		return aupCrDt;
		}

	public String getAupCreID ()
		throws FieldNotInitializedException {
		if ((aupCreID == null) || ("".equals (aupCreID))) {
			aupCreID = null;
			throw new FieldNotInitializedException ("AupCreID");
			}
		return aupCreID;
		}

	public String getAupCstValue ()
		throws FieldNotInitializedException {
		if ((aupCstValue == null) || ("".equals (aupCstValue))) {
			aupCstValue = null;
			throw new FieldNotInitializedException ("AupCstValue");
			}
		return aupCstValue;
		}

	public String getAupFromRS ()
		throws FieldNotInitializedException {
		if ((aupFromRS == null) || ("".equals (aupFromRS))) {
			aupFromRS = null;
			throw new FieldNotInitializedException ("AupFromRS");
			}
		return aupFromRS;
		}

	public String getAupID ()
		throws FieldNotInitializedException {
		if ((aupID == null) || ("".equals (aupID))) {
			aupID = null;
			throw new FieldNotInitializedException ("AupID");
			}
		return aupID;
		}

	/**
	 * The int getters throw whenever the field holds Integer.MIN_VALUE, whether it came from a SQL
	 * null, a blank form value or a direct setter call.
	 */
	public int getAupMbm ()
		throws FieldNotInitializedException {
		if (aupMbm == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException ("AupMbm");
			}
		return aupMbm;
		}

	public int getAupMbs ()
		throws FieldNotInitializedException {
		if (aupMbs == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException ("AupMbs");
			}
		return aupMbs;
		}

	public String getAupModID ()
		throws FieldNotInitializedException {
		if ((aupModID == null) || ("".equals (aupModID))) {
			aupModID = null;
			throw new FieldNotInitializedException ("AupModID");
			}
		return aupModID;
		}

	public int getAupNumber ()
		throws FieldNotInitializedException {
		if (aupNumber == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException ("AupNumber");
			}
		return aupNumber;
		}

	public String getAupOrigine ()
		throws FieldNotInitializedException {
		if ((aupOrigine == null) || ("".equals (aupOrigine))) {
			aupOrigine = null;
			throw new FieldNotInitializedException ("AupOrigine");
			}
		return aupOrigine;
		}

	public String getAupTypID ()
		throws FieldNotInitializedException {
		if ((aupTypID == null) || ("".equals (aupTypID))) {
			aupTypID = null;
			throw new FieldNotInitializedException ("AupTypID");
			}
		return aupTypID;
		}

	public Date getAupUpd ()
		throws FieldNotInitializedException {
		if (aupUpd == null) {
			throw new FieldNotInitializedException ("AupUpd");
			}
		return aupUpd;
		}

	/**
	 * Throws only for null; unlike the string getters, an empty or blank string is returned as is,
	 * which can be stored only through setAupValue(Object).
	 */
	public Object getAupValue ()
		throws FieldNotInitializedException {
		if (aupValue == null) {
			throw new FieldNotInitializedException ("AupValue");
			}
		return aupValue;
		}


	/**
	 * This getter and the five below are aliases of getAupCrDt, getAupCreID, getAupID, getAupMbm,
	 * getAupMbs, getAupModID and getAupUpd; each repeats the same check and reports the
	 * Aup-prefixed field name in its exception.
	 */
	public Date getCrDt ()
		throws FieldNotInitializedException {
		if (aupCrDt == null) {
			throw new FieldNotInitializedException ("AupCrDt");
			}
		return aupCrDt;
		}

	public String getCreID ()
		throws FieldNotInitializedException {
		if ((aupCreID == null) || ("".equals (aupCreID))) {
			aupCreID = null;
			throw new FieldNotInitializedException ("AupCreID");
			}
		return aupCreID;
		}

	public String getID ()
		throws FieldNotInitializedException {
		if ((aupID == null) || ("".equals (aupID))) {
			aupID = null;
			throw new FieldNotInitializedException ("AupID");
			}
		return aupID;
		}

	public int getMbm ()
		throws FieldNotInitializedException {
		if (aupMbm == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException ("AupMbm");
			}
		return aupMbm;
		}

	public int getMbs ()
		throws FieldNotInitializedException {
		if (aupMbs == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException ("AupMbs");
			}
		return aupMbs;
		}

	public String getModID ()
		throws FieldNotInitializedException {
		if ((aupModID == null) || ("".equals (aupModID))) {
			aupModID = null;
			throw new FieldNotInitializedException ("AupModID");
			}
		return aupModID;
		}

	public Date getUpd ()
		throws FieldNotInitializedException {
		if (aupUpd == null) {
			throw new FieldNotInitializedException ("AupUpd");
			}
		return aupUpd;
		}

	/**
	 * Never throws despite its signature, because the boolean field has no unset marker; an
	 * unloaded bean reads as false.
	 */
	public boolean isAupIsCst () throws FieldNotInitializedException {
		return aupIsCst;
		}

 
	/**
	 * Each list overload passes the fixed table name and fills every omitted argument with the
	 * same defaults: a null query, a null orderBy, 0 for beginIndex and nbEntry, and false for
	 * andThenOr. What those defaults select is decided by the inherited list.
	 */
	public static Vector list (FlContext context) throws SyntaxException, FrontlineException {
		return list (context, "AutomationParameter", (String[][]) null, (String[]) null, 0, 0, false);
		}

	public static Vector list (FlContext context, String[][] query) throws SyntaxException, FrontlineException {
		return list (context, "AutomationParameter", query, (String[]) null, 0, 0, false);
		}

	public static Vector list (FlContext context, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		return list (context, "AutomationParameter", query, orderBy, 0, 0, false);
		}

	public static Vector list (FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list (context, "AutomationParameter", query, orderBy, beginIndex, nbEntry, false);
		}

	public static Vector list (FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list (context, "AutomationParameter", query, orderBy, beginIndex, nbEntry, andThenOr);
		}

	public static Vector list (FlContext context, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list (context, "AutomationParameter", query, orderBy, 0, 0, andThenOr);
		}

	public static Vector list (FlContext context, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list (context, "AutomationParameter", query, (String[]) null, beginIndex, nbEntry, false);
		}

	public static Vector list (FlContext context, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list (context, "AutomationParameter", query, (String[]) null, beginIndex, nbEntry, andThenOr);
		}

	public static Vector list (FlContext context, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list (context, "AutomationParameter", query, (String[]) null, 0, 0, andThenOr);
		}

	public static Vector list (FlContext context, String[] orderBy) throws SyntaxException, FrontlineException {
		return list (context, "AutomationParameter", (String[][]) null, orderBy, 0, 0, false);
		}

	public static Vector list (FlContext context, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list (context, "AutomationParameter", (String[][]) null, orderBy, beginIndex, nbEntry, false);
		}

	public static Vector list (FlContext context, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list (context, "AutomationParameter", (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
		}

	/**
	 * These twelve overloads mirror the twelve context-based ones one for one, handing over the
	 * HttpSession instead of a context.
	 */
	public static Vector list (HttpSession session) throws SyntaxException, FrontlineException {
		return list (session, "AutomationParameter", (String[][]) null, (String[]) null, 0, 0, false);
		}

	public static Vector list (HttpSession session, String[][] query) throws SyntaxException, FrontlineException {
		return list (session, "AutomationParameter", query, (String[]) null, 0, 0, false);
		}

	public static Vector list (HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		return list (session, "AutomationParameter", query, orderBy, 0, 0, false);
		}

	public static Vector list (HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list (session, "AutomationParameter", query, orderBy, beginIndex, nbEntry, false);
		}

	public static Vector list (HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list (session, "AutomationParameter", query, orderBy, beginIndex, nbEntry, andThenOr);
		}

	public static Vector list (HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list (session, "AutomationParameter", query, orderBy, 0, 0, andThenOr);
		}

	public static Vector list (HttpSession session, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list (session, "AutomationParameter", query, (String[]) null, beginIndex, nbEntry, false);
		}

	public static Vector list (HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list (session, "AutomationParameter", query, (String[]) null, beginIndex, nbEntry, andThenOr);
		}

	public static Vector list (HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list (session, "AutomationParameter", query, (String[]) null, 0, 0, andThenOr);
		}

	public static Vector list (HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException {
		return list (session, "AutomationParameter", (String[][]) null, orderBy, 0, 0, false);
		}

	public static Vector list (HttpSession session, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list (session, "AutomationParameter", (String[][]) null, orderBy, beginIndex, nbEntry, false);
		}

	public static Vector list (HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list (session, "AutomationParameter", (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
		}


	/**
	 * listSummary follows the same defaulting as list, but every overload requires the fields
	 * array and forwards it unchanged.
	 */
	public static Vector listSummary (FlContext context, String[] fields) throws SyntaxException, FrontlineException {
		return listSummary (context, "AutomationParameter", fields, (String[][]) null, (String[]) null, 0, 0, false);
		}

	public static Vector listSummary (FlContext context, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
		return listSummary (context, "AutomationParameter", fields, query, (String[]) null, 0, 0, false);
		}

	public static Vector listSummary (FlContext context, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		return listSummary (context, "AutomationParameter", fields, query, orderBy, 0, 0, false);
		}

	public static Vector listSummary (FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return listSummary (context, "AutomationParameter", fields, query, orderBy, beginIndex, nbEntry, false);
		}

	public static Vector listSummary (FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return listSummary (context, "AutomationParameter", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
		}

	public static Vector listSummary (FlContext context, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		return listSummary (context, "AutomationParameter", fields, query, orderBy, 0, 0, andThenOr);
		}

	public static Vector listSummary (FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return listSummary (context, "AutomationParameter", fields, query, (String[]) null, beginIndex, nbEntry, false);
		}

	public static Vector listSummary (FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return listSummary (context, "AutomationParameter", fields, query, (String[]) null, beginIndex, nbEntry, andThenOr);
		}

	public static Vector listSummary (FlContext context, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		return listSummary (context, "AutomationParameter", fields, query, (String[]) null, 0, 0, andThenOr);
		}

	public static Vector listSummary (FlContext context, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
		return listSummary (context, "AutomationParameter", fields, (String[][]) null, orderBy, 0, 0, false);
		}

	public static Vector listSummary (FlContext context, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return listSummary (context, "AutomationParameter", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
		}

	public static Vector listSummary (FlContext context, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return listSummary (context, "AutomationParameter", fields, (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
		}

	/**
	 * Session-based listSummary overloads mirror the context-based ones one for one.
	 */
	public static Vector listSummary (HttpSession session, String[] fields) throws SyntaxException, FrontlineException {
		return listSummary (session, "AutomationParameter", fields, (String[][]) null, (String[]) null, 0, 0, false);
		}

	public static Vector listSummary (HttpSession session, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
		return listSummary (session, "AutomationParameter", fields, query, (String[]) null, 0, 0, false);
		}

	public static Vector listSummary (HttpSession session, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		return listSummary (session, "AutomationParameter", fields, query, orderBy, 0, 0, false);
		}

	public static Vector listSummary (HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return listSummary (session, "AutomationParameter", fields, query, orderBy, beginIndex, nbEntry, false);
		}

	public static Vector listSummary (HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return listSummary (session, "AutomationParameter", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
		}

	public static Vector listSummary (HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		return listSummary (session, "AutomationParameter", fields, query, orderBy, 0, 0, andThenOr);
		}

	public static Vector listSummary (HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return listSummary (session, "AutomationParameter", fields, query, (String[]) null, beginIndex, nbEntry, false);
		}

	public static Vector listSummary (HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return listSummary (session, "AutomationParameter", fields, query, (String[]) null, beginIndex, nbEntry, andThenOr);
		}

	public static Vector listSummary (HttpSession session, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		return listSummary (session, "AutomationParameter", fields, query, (String[]) null, 0, 0, andThenOr);
		}

	public static Vector listSummary (HttpSession session, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
		return listSummary (session, "AutomationParameter", fields, (String[][]) null, orderBy, 0, 0, false);
		}


	public static Vector listSummary (HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return listSummary (session, "AutomationParameter", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
		}

	public static Vector listSummary (HttpSession session, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return listSummary (session, "AutomationParameter", fields, (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
		}

	/**
	 * Applies form input to nine fields. For each one, a request parameter with that exact name
	 * wins; failing that, a name listed in $$presentFields clears the field; a field in neither
	 * keeps its value. With $$presentFields set to "AupCaption|AupNumber" and only AupNumber sent,
	 * aupCaption is cleared, aupNumber takes the parsed number and aupTypID is left alone. The id,
	 * creator, modifier, date and counter fields are never touched here.
	 */
	public void populateStandardsFromRequest (HttpServletRequest request) throws FrontlineException {
		Enumeration		names							= request.getParameterNames ();
		// The separator used to split $$presentFields is itself read from the request; when
		// translateParam gives null, a pipe is used.
		String			multivalSeparator				= Utils.translateParam (context, request.getParameter ("$$multivalSeparator"));
		String			param							= null;
		Vector			presentFields					= null;
		Vector			attributeNames					= new Vector ();

		if (multivalSeparator == null) {
			multivalSeparator = "|";
			}
	
		// presentFields names the fields the form displayed; it is used only to decide whether a
		// missing parameter means "clear this field".
		presentFields = Utils.explodeList (Utils.translateParam (context, request.getParameter ("$$presentFields")), multivalSeparator);

		// The parameter names are copied into a Vector so each field check below can use contains.
		while (names.hasMoreElements ()) {
			attributeNames.addElement (names.nextElement ());
			}
    
		if (attributeNames.contains ("AupCaption")) {
			// The value is trimmed and a blank result becomes null, the same rule the string
			// setters apply.
			param = Utils.translateParam (context, request.getParameter ("AupCaption")).trim ();
			aupCaption = param.equals ("") ? null : param;
			} else if (presentFields.contains ("AupCaption")) {
			aupCaption = null;
			}

		if (attributeNames.contains ("AupTypID")) {
			param = Utils.translateParam (context, request.getParameter ("AupTypID")).trim ();
			aupTypID = param.equals ("") ? null : param;
			} else if (presentFields.contains ("AupTypID")) {
			aupTypID = null;
			}

		if (attributeNames.contains ("AupAbsID")) {
			param = Utils.translateParam (context, request.getParameter ("AupAbsID")).trim ();
			aupAbsID = param.equals ("") ? null : param;
			} else if (presentFields.contains ("AupAbsID")) {
			aupAbsID = null;
			}

		if (attributeNames.contains ("AupAacID")) {
			param = Utils.translateParam (context, request.getParameter ("AupAacID")).trim ();
			aupAacID = param.equals ("") ? null : param;
			} else if (presentFields.contains ("AupAacID")) {
			aupAacID = null;
			}

		if (attributeNames.contains ("AupOrigine")) {
			param = Utils.translateParam (context, request.getParameter ("AupOrigine")).trim ();
			aupOrigine = param.equals ("") ? null : param;
			} else if (presentFields.contains ("AupOrigine")) {
			aupOrigine = null;
			}

		// A blank AupNumber becomes the Integer.MIN_VALUE marker. An unparseable value aborts the
		// method with a FrontlineException, but the fields handled above have already been changed
		// by then, and AupFromRS, AupCstValue and AupIsCst are not processed.
		if (attributeNames.contains ("AupNumber")) {
			param = Utils.translateParam (context, request.getParameter ("AupNumber")).trim ();
			try {
				// The number is parsed with the session's web format; if the parser returns a
				// fractional Number such as 12.7, intValue stores 12.
				aupNumber = param.equals ("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb (session, param).intValue ();
				} catch (ParseException pe) {
				throw new FrontlineException ("Cannot parse aupNumber field value as a Number");
				}
			} else if (presentFields.contains ("AupNumber")) {
			aupNumber = Integer.MIN_VALUE;
			}

		if (attributeNames.contains ("AupFromRS")) {
			param = Utils.translateParam (context, request.getParameter ("AupFromRS")).trim ();
			aupFromRS = param.equals ("") ? null : param;
			} else if (presentFields.contains ("AupFromRS")) {
			aupFromRS = null;
			}

		if (attributeNames.contains ("AupCstValue")) {
			param = Utils.translateParam (context, request.getParameter ("AupCstValue")).trim ();
			aupCstValue = param.equals ("") ? null : param;
			} else if (presentFields.contains ("AupCstValue")) {
			aupCstValue = null;
			}

		if (attributeNames.contains ("AupIsCst")) {
			param = Utils.translateParam (context, request.getParameter ("AupIsCst")).trim ();
			// new Boolean(String) is true only for "true" in any letter case, so a form that sends
			// "on" or "1" sets false.
			aupIsCst = param.equals ("") ? false : new Boolean (param).booleanValue ();
			} else if (presentFields.contains ("AupIsCst")) {
			aupIsCst = false;
			}

    }

	/**
	 * Reads sixteen columns of the current row by name, so rs must already be positioned on a row.
	 * Strings are trimmed but not blanked to null, so a column of spaces loads as "", which the
	 * string getters then report as unset.
	 */
	public void populateStandardsFromRS (ResultSet rs) throws SQLException, FrontlineException {

		aupOrigine = rs.getString ("AupOrigine");
		aupOrigine = (aupOrigine == null) ? null : aupOrigine.trim ();
		aupCstValue = rs.getString ("AupCstValue");
		aupCstValue = (aupCstValue == null) ? null : aupCstValue.trim ();
		aupTypID = rs.getString ("AupTypID");
		aupTypID = (aupTypID == null) ? null : aupTypID.trim ();
		aupAbsID = rs.getString ("AupAbsID");
		aupAbsID = (aupAbsID == null) ? null : aupAbsID.trim ();
		aupAacID = rs.getString ("AupAacID");
		aupAacID = (aupAacID == null) ? null : aupAacID.trim ();
		// wasNull refers to the column read last, so it has to follow its getInt directly; getInt
		// returns 0 for SQL null, and without this check a null would load as a real zero.
		aupNumber = rs.getInt ("AupNumber");
		if (rs.wasNull ()) aupNumber = Integer.MIN_VALUE;
		aupCaption = rs.getString ("AupCaption");
		aupCaption = (aupCaption == null) ? null : aupCaption.trim ();
		// getBoolean returns false for SQL null, so a null AupIsCst loads as false.
		aupIsCst = rs.getBoolean ("AupIsCst");
		aupFromRS = rs.getString ("AupFromRS");
		aupFromRS = (aupFromRS == null) ? null : aupFromRS.trim ();
		aupID = rs.getString ("AupID");
		aupID = (aupID == null) ? null : aupID.trim ();
		aupCreID = rs.getString ("AupCreID");
		aupCreID = (aupCreID == null) ? null : aupCreID.trim ();
		aupModID = rs.getString ("AupModID");
		aupModID = (aupModID == null) ? null : aupModID.trim ();
		// getTimestamp returns a java.sql.Timestamp, a Date subclass, which is stored as is; a
		// null column leaves the field null.
		aupCrDt = rs.getTimestamp ("AupCrDt");
		aupUpd = rs.getTimestamp ("AupUpd");
		aupMbm = rs.getInt ("AupMbm");
		if (rs.wasNull ()) aupMbm = Integer.MIN_VALUE;
		aupMbs = rs.getInt ("AupMbs");
		if (rs.wasNull ()) aupMbs = Integer.MIN_VALUE;

    }

	/**
	 * This and the five hooks below are empty overrides, so whenever the inherited code invokes
	 * them nothing extra happens for this bean.
	 */
	protected void postDelete ()
		throws FrontlineException {
		}

	protected void postLoad ()
		throws FrontlineException {
		}

	protected void postSave ()
		throws FrontlineException {
		}

	protected void preDelete ()
		throws FrontlineException {
		}

	protected void preLoad ()
		throws FrontlineException {
		}

	protected void preSave ()
		throws FrontlineException {
		}

	/**
	 * Appends one name and one value per column to the two parallel vectors, always as a matched
	 * pair, so index i of columnNames belongs to index i of columnValues; adding a name without
	 * its value would shift every later pair. Eleven columns are written; AupID, AupCreID,
	 * AupModID, AupCrDt and AupUpd are not added here.
	 */
	protected void saveStandards (Vector columnNames, Vector columnValues) throws FrontlineException {

		columnNames.addElement ("AupOrigine");
		if (aupOrigine == null) {
			// An absent value is written as the bare word null, unquoted, while present strings go
			// through Utils.formatToSQL with the bean's context.
			columnValues.addElement ("null");
			} else {
			columnValues.addElement (Utils.formatToSQL (context, aupOrigine));
			}
		columnNames.addElement ("AupCstValue");
		if (aupCstValue == null) {
			columnValues.addElement ("null");
			} else {
			columnValues.addElement (Utils.formatToSQL (context, aupCstValue));
			}
		columnNames.addElement ("AupTypID");
		if (aupTypID == null) {
			columnValues.addElement ("null");
			} else {
			columnValues.addElement (Utils.formatToSQL (context, aupTypID));
			}
		columnNames.addElement ("AupAbsID");
		if (aupAbsID == null) {
			columnValues.addElement ("null");
			} else {
			columnValues.addElement (Utils.formatToSQL (context, aupAbsID));
			}
		columnNames.addElement ("AupAacID");
		if (aupAacID == null) {
			columnValues.addElement ("null");
			} else {
			columnValues.addElement (Utils.formatToSQL (context, aupAacID));
			}
		columnNames.addElement ("AupNumber");
		// The int marker maps to null and other ints to their decimal text: 42 gives "42",
		// Integer.MIN_VALUE gives "null".
		if (aupNumber == Integer.MIN_VALUE) {
			columnValues.addElement ("null");
			} else {
			columnValues.addElement (String.valueOf (aupNumber));
			}
		columnNames.addElement ("AupCaption");
		if (aupCaption == null) {
			columnValues.addElement ("null");
			} else {
			columnValues.addElement (Utils.formatToSQL (context, aupCaption));
			}
		columnNames.addElement ("AupIsCst");
		// The boolean is written as "1" or "0" and never as null.
		columnValues.addElement (aupIsCst ? "1" : "0");
		columnNames.addElement ("AupFromRS");
		if (aupFromRS == null) {
			columnValues.addElement ("null");
			} else {
			columnValues.addElement (Utils.formatToSQL (context, aupFromRS));
			}
		columnNames.addElement ("AupMbm");
		if (aupMbm == Integer.MIN_VALUE) {
			columnValues.addElement ("null");
			} else {
			columnValues.addElement (String.valueOf (aupMbm));
			}
		columnNames.addElement ("AupMbs");
		if (aupMbs == Integer.MIN_VALUE) {
			columnValues.addElement ("null");
			} else {
			columnValues.addElement (String.valueOf (aupMbs));
			}

    }

	/**
	 * Each string setter trims its input and turns null or blank input into null, so " A1 " is
	 * stored as "A1" and "   " as null; a value set here therefore never trips the empty-string
	 * branch of a getter.
	 */
	public void setAupAacID (String newAupAacID) {
		if ((newAupAacID != null) && (!"".equals (newAupAacID.trim ()))) {
			aupAacID = newAupAacID.trim ();
			} else aupAacID = null;
		}

	public void setAupAbsID (String newAupAbsID) {
		if ((newAupAbsID != null) && (!"".equals (newAupAbsID.trim ()))) {
			aupAbsID = newAupAbsID.trim ();
			} else aupAbsID = null;
		}

	public void setAupCaption (String newAupCaption) {
		if ((newAupCaption != null) && (!"".equals (newAupCaption.trim ()))) {
			aupCaption = newAupCaption.trim ();
			} else aupCaption = null;
		}

	/**
	 * Date setters store the reference as given; passing null marks the date unset.
	 */
	public void setAupCrDt (Date newAupCrDt) {
		aupCrDt = newAupCrDt;
		}

	public void setAupCreID (String newAupCreID) {
		if ((newAupCreID != null) && (!"".equals (newAupCreID.trim ()))) {
			aupCreID = newAupCreID.trim ();
			} else aupCreID = null;
		}

	public void setAupCstValue (String newAupCstValue) {
		if ((newAupCstValue != null) && (!"".equals (newAupCstValue.trim ()))) {
			aupCstValue = newAupCstValue.trim ();
			} else aupCstValue = null;
		}

	public void setAupFromRS (String newAupFromRS) {
		if ((newAupFromRS != null) && (!"".equals (newAupFromRS.trim ()))) {
			aupFromRS = newAupFromRS.trim ();
			} else aupFromRS = null;
		}

	public void setAupID (String newAupID) {
		if ((newAupID != null) && (!"".equals (newAupID.trim ()))) {
			aupID = newAupID.trim ();
			} else aupID = null;
		}

	public void setAupIsCst (boolean newAupIsCst) {
		aupIsCst = newAupIsCst;
		}

	/**
	 * Int setters accept any value, including Integer.MIN_VALUE, which marks the field unset and
	 * is saved as null.
	 */
	public void setAupMbm (int newAupMbm) {
		aupMbm = newAupMbm;
		}

	public void setAupMbs (int newAupMbs) {
		aupMbs = newAupMbs;
		}

	public void setAupModID (String newAupModID) {
		if ((newAupModID != null) && (!"".equals (newAupModID.trim ()))) {
			aupModID = newAupModID.trim ();
			} else aupModID = null;
		}

	public void setAupNumber (int newAupNumber) {
		aupNumber = newAupNumber;
		}

	public void setAupOrigine (String newAupOrigine) {
		if ((newAupOrigine != null) && (!"".equals (newAupOrigine.trim ()))) {
			aupOrigine = newAupOrigine.trim ();
			} else aupOrigine = null;
		}

	public void setAupTypID (String newAupTypID) {
		if ((newAupTypID != null) && (!"".equals (newAupTypID.trim ()))) {
			aupTypID = newAupTypID.trim ();
			} else aupTypID = null;
		}

	public void setAupUpd (Date newAupUpd) {
		aupUpd = newAupUpd;
		}

	/**
	 * Keeps its argument untouched; both branches amount to a plain assignment.
	 * setAupValue((Object) "  ") stores the blank string, whereas a String-typed argument picks
	 * the overload below, which turns the same text into null.
	 */
	public void setAupValue (Object newAupValue) {
		if (newAupValue == null) {
			aupValue = null;
			} else aupValue = newAupValue;
		}

	/**
	 * Chosen at compile time for String-typed arguments; it trims and blanks to null like the
	 * other string setters.
	 */
	public void setAupValue (String newAupValue) {
		if ((newAupValue != null) && (!"".equals (newAupValue.trim ()))) {
			aupValue = newAupValue.trim ();
			} else aupValue = null;
		}

	/**
	 * This setter and setCreID, setMbm, setMbs, setModID and setUpd are protected aliases with the
	 * same rules as their setAup counterparts; setID alone is public and matches setAupID.
	 */
	protected void setCrDt (Date newAupCrDt) {
		aupCrDt = newAupCrDt;
		}

	protected void setCreID (String newAupCreID) {
		if ((newAupCreID != null) && (!"".equals (newAupCreID.trim ()))) {
			aupCreID = newAupCreID.trim ();
			} else aupCreID = null;
		}

	public void setID (String newAupID) {
		if ((newAupID != null) && (!"".equals (newAupID.trim ()))) {
			aupID = newAupID.trim ();
			} else aupID = null;
		}

	protected void setMbm (int newAupMbm) {
		aupMbm = newAupMbm;
		}

	protected void setMbs (int newAupMbs) {
		aupMbs = newAupMbs;
		}

	protected void setModID (String newAupModID) {
		if ((newAupModID != null) && (!"".equals (newAupModID.trim ()))) {
			aupModID = newAupModID.trim ();
			} else aupModID = null;
		}

	protected void setUpd (Date newAupUpd) {
		aupUpd = newAupUpd;
		}

}
