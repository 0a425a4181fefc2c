/*
 * Holds one row of the Stage table and moves it between three forms: HTTP request parameters, a
 * JDBC ResultSet, and parallel Vectors of SQL column names and value literals. Rows come in
 * through populateStandardsFromRS or populateStandardsFromRequest. They are read through getters
 * that throw FieldNotInitializedException on unset fields and changed through setters that
 * normalise input. They leave through saveStandards. The paths share one unset convention: null
 * for strings, dates and Vectors, and Integer.MIN_VALUE or Float.MIN_VALUE for numbers. Static
 * list and listSummary overloads fill in defaults and forward with the table name "Stage", and
 * preDelete removes this stage's ID from CampaignBean CpgStgID lists.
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
 * Extends BasicBean, whose SQL_TABLE_NAME, context and session fields the constructors fill in;
 * every constructor sets SQL_TABLE_NAME to "Stage" as its first statement.
 */
public class StageBean extends BasicBean implements FrontlineLoadable {

	/**
	 * Used only by the two ResultSet constructors, which log an SQLException's message, SQL state
	 * and vendor code at debug level before wrapping it.
	 */
	private static final Log logger = LogFactory.getLog(StageBean.class);
	// Integer.MIN_VALUE and Float.MIN_VALUE mark numeric fields that are not set
    
	private String stgID=null;
	/**
	 * String fields hold null when not set. Setters and request parsing trim input and turn blank
	 * text into null. A value loaded from the database is trimmed but may still be empty, and the
	 * getters then treat it as not set.
	 */
	private String stgCpgID=null;
	private String stgCode=null;
	private String stgTitle=null;
	/**
	 * Date fields use null for not set; values loaded by populateStandardsFromRS are
	 * java.sql.Timestamp objects, which are Date subclasses.
	 */
	private Date  stgDateBeg=null;
	private Date  stgDateEnd=null;
	/**
	 * Has no not-set state: false is the default, the value stored for a blank StgEnd request
	 * parameter, and what ResultSet.getBoolean returns for SQL NULL.
	 */
	private boolean stgEnd=false;
	private String stgPopID=null;
	/**
	 * A setter called with Integer.MIN_VALUE makes the field read as not set again, and
	 * saveStandards then writes SQL null for it.
	 */
	private int stgContactEst=Integer.MIN_VALUE;
	private int stgTarget=Integer.MIN_VALUE;
	private int stgContactReal=Integer.MIN_VALUE;
	/**
	 * Float.MIN_VALUE is the smallest positive float, not a negative bound, so 0 and negative
	 * amounts are ordinary values here; only a field exactly equal to Float.MIN_VALUE counts as
	 * not set and is written as SQL null.
	 */
	private float stgFixedCostEst=Float.MIN_VALUE;
	private float stgFixedCostReal=Float.MIN_VALUE;
	private float stgContactCostEst=Float.MIN_VALUE;
	private float stgContactCostReal=Float.MIN_VALUE;
	private float stgIndicEst1=Float.MIN_VALUE;
	private float stgIndicReal1=Float.MIN_VALUE;
	private float stgIndicEst2=Float.MIN_VALUE;
	private float stgIndicReal2=Float.MIN_VALUE;
	private float stgIndicEst3=Float.MIN_VALUE;
	private float stgIndicReal3=Float.MIN_VALUE;
	/**
	 * Multivalue field loaded through dbGetMultival rather than from a column of the row, and not
	 * added by saveStandards; the setter and request parsing store null instead of an empty
	 * Vector.
	 */
	private Vector stgAttFileName=null;
	private Vector stgAttID=null;
	private String stgDescr=null;
	private String stgEvtID=null;
	private float stgIndicEst4=Float.MIN_VALUE;
	private float stgIndicReal4=Float.MIN_VALUE;
	private float stgIndicEst5=Float.MIN_VALUE;
	private float stgIndicReal5=Float.MIN_VALUE;
	private String stgIndicUnit1=null;
	private String stgIndicUnit2=null;
	private String stgIndicUnit3=null;
	private String stgIndicUnit4=null;
	private String stgIndicUnit5=null;
	private String stgIndicLabel1=null;
	private String stgIndicLabel2=null;
	private String stgIndicLabel3=null;
	private String stgIndicLabel4=null;
	private String stgIndicLabel5=null;
	/**
	 * Filled only from the result set and their setters; populateStandardsFromRequest and
	 * saveStandards leave these four out, as they also leave out stgID.
	 */
	private String stgCreID=null;
	private String stgModID=null;
	private Date  stgCrDt=null;
	private Date  stgUpd=null;
	/**
	 * stgMbm and stgMbs never come from a request, whereas stgPos is parsed by
	 * populateStandardsFromRequest; saveStandards writes all three.
	 */
	private int stgMbm=Integer.MIN_VALUE;
	private int stgMbs=Integer.MIN_VALUE;
	private int stgPos=Integer.MIN_VALUE;
	

    /**
     * Assigns neither context nor session; only the table name is set and every field keeps its
     * not-set value.
     */
    public StageBean() throws FrontlineException {
		SQL_TABLE_NAME = "Stage";
    }

    /**
     * Takes an existing FlContext and loads nothing, leaving every field at its not-set value.
     */
    public StageBean(FlContext context) throws FrontlineException {
		SQL_TABLE_NAME = "Stage";
		this.context = context;
    }

    /**
     * Loads the row with the given id through the inherited populateFromID. A FrontlineException
     * from the load is replaced by a new one whose message carries the id and the original
     * message; the original exception object itself is not passed on.
     */
    public StageBean(String id, FlContext context) throws FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "Stage";
		this.context = context;

		try {
			populateFromID(id);
		} catch (FrontlineException ex) {
			throw new FrontlineException("[StageBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
		}
    }

    /**
     * Same load and exception wrapping as the FlContext variant, but the context is built from the
     * session.
     */
    public StageBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "Stage";
		this.session = session;

		// Runs before populateFromID so the load happens with the context derived from this
		// session.
		initializeContext(session);

		try {
			populateFromID(id);
		} catch (FrontlineException ex) {
			throw new FrontlineException("[StageBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
		}
    }

    /**
     * An SQLException from reading rs is logged at debug level and then thrown again as a
     * FrontlineException, so the constructor does not return a partly loaded bean.
     */
    public StageBean(ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "Stage";
		this.context = context;

		try	{
			populateFromRS(rs);
		} catch (SQLException ex) {
			logger.debug("[StageBean] SQLException : " + ex.getMessage());
			logger.debug("[StageBean] SQLState : " + ex.getSQLState());
			logger.debug("[StageBean] Vendor : " + ex.getErrorCode());
			throw new FrontlineException("[StageBean.populateFromRS()] unable to initialize bean from result set (" + ex.getMessage() + ")");
		}
    }

    /**
     * Same result-set loading and SQLException handling as the FlContext variant above, with the
     * context taken from the session.
     */
    public StageBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "Stage";
		this.session = session;

		// Runs before populateFromRS so the session's context is in place when the row is read.
		initializeContext(session);

		try	{
			populateFromRS(rs);
		} catch (SQLException ex) {
			logger.debug("[StageBean] SQLException : " + ex.getMessage());
			logger.debug("[StageBean] SQLState : " + ex.getSQLState());
			logger.debug("[StageBean] Vendor : " + ex.getErrorCode());
			throw new FrontlineException("[StageBean.populateFromRS()] unable to initialize bean from result set (" + ex.getMessage() + ")");
		}
    }

    /**
     * Standard constructor
     * create an empty bean using the specified session
     * and call superclass initializeContext method
     * @param session HttpSession : context to use
     * @exception FrontlineException if unable to initialize context
     */
    public StageBean(HttpSession session) throws FrontlineException {
        SQL_TABLE_NAME = "Stage";
        this.session = session;

        initializeContext(session);
    }

	/**
	 * Reads the same field as getStgCrDt; the two names are interchangeable.
	 */
	public Date getCrDt() throws FieldNotInitializedException {
		if (this.stgCrDt != null) {
			return this.stgCrDt;
		} else {
			throw new FieldNotInitializedException("StgCrDt");
		}
	}

	/**
	 * Same check as getStgCreID: a null or empty value is reset to null and reported as not set.
	 */
	public String getCreID() throws FieldNotInitializedException {
		if (this.stgCreID == null || "".equals(this.stgCreID)) {
			this.stgCreID = null;
			throw new FieldNotInitializedException("StgCreID");
		} else {
			return this.stgCreID;
		}
	}

	/**
	 * Same as getStgID; preDelete uses it to find and edit the campaigns that list this stage.
	 */
	public String getID() throws FieldNotInitializedException {
		if (this.stgID == null || "".equals(this.stgID)) {
			this.stgID = null;
			throw new FieldNotInitializedException("StgID");
		} else {
			return this.stgID;
		}
	}

	/**
	 * Same field and marker test as getStgMbm.
	 */
	public int getMbm() throws FieldNotInitializedException {
		if (this.stgMbm != Integer.MIN_VALUE) {
			return this.stgMbm;
		} else {
			throw new FieldNotInitializedException("StgMbm");
		}
	}

	public int getMbs() throws FieldNotInitializedException {
		if (this.stgMbs != Integer.MIN_VALUE) {
			return this.stgMbs;
		} else {
			throw new FieldNotInitializedException("StgMbs");
		}
	}

	/**
	 * Same as getStgModID, including resetting an empty value to null before throwing.
	 */
	public String getModID() throws FieldNotInitializedException {
		if (this.stgModID == null || "".equals(this.stgModID)) {
			this.stgModID = null;
			throw new FieldNotInitializedException("StgModID");
		} else {
			return this.stgModID;
		}
	}

	/**
	 * Returns the stored Vector itself rather than a copy, so changes made by the caller change
	 * the bean. An empty Vector is reset to null before the exception is thrown.
	 */
	public Vector getStgAttFileName() throws FieldNotInitializedException {
		if (this.stgAttFileName == null || this.stgAttFileName.size() <= 0) {
			this.stgAttFileName = null;
			throw new FieldNotInitializedException("StgAttFileName");
		} else {
			return this.stgAttFileName;
		}
	}

	/**
	 * Same rules as getStgAttFileName: the live Vector is returned, and an empty one is reset to
	 * null and reported as not set.
	 */
	public Vector getStgAttID() throws FieldNotInitializedException {
		if (this.stgAttID == null || this.stgAttID.size() <= 0) {
			this.stgAttID = null;
			throw new FieldNotInitializedException("StgAttID");
		} else {
			return this.stgAttID;
		}
	}

	/**
	 * A getter with a side effect: when the value is "" it is first set to null, so later reads
	 * and saveStandards see null. For example, a database value of "   " trims to "" on load, and
	 * the first call here nulls it and throws.
	 */
	public String getStgCode() throws FieldNotInitializedException {
		if (this.stgCode == null || "".equals(this.stgCode)) {
			this.stgCode = null;
			throw new FieldNotInitializedException("StgCode");
		} else {
			return this.stgCode;
		}
	}

	/**
	 * Float getters compare with == against the marker, so only the exact value Float.MIN_VALUE
	 * throws; 0.0f or -3.5f are returned normally.
	 */
	public float getStgContactCostEst() throws FieldNotInitializedException {
		if (this.stgContactCostEst != Float.MIN_VALUE) {
			return this.stgContactCostEst;
		} else {
			throw new FieldNotInitializedException("StgContactCostEst");
		}
	}

	public float getStgContactCostReal() throws FieldNotInitializedException {
		if (this.stgContactCostReal != Float.MIN_VALUE) {
			return this.stgContactCostReal;
		} else {
			throw new FieldNotInitializedException("StgContactCostReal");
		}
	}

	/**
	 * Throws for Integer.MIN_VALUE, which is what populateStandardsFromRS stores for SQL NULL and
	 * what a blank request value produces.
	 */
	public int getStgContactEst() throws FieldNotInitializedException {
		if (this.stgContactEst != Integer.MIN_VALUE) {
			return this.stgContactEst;
		} else {
			throw new FieldNotInitializedException("StgContactEst");
		}
	}

	public int getStgContactReal() throws FieldNotInitializedException {
		if (this.stgContactReal != Integer.MIN_VALUE) {
			return this.stgContactReal;
		} else {
			throw new FieldNotInitializedException("StgContactReal");
		}
	}

	/**
	 * Follows the string getter rule: null or "" throws, and "" is replaced by null first.
	 */
	public String getStgCpgID() throws FieldNotInitializedException {
		if (this.stgCpgID == null || "".equals(this.stgCpgID)) {
			this.stgCpgID = null;
			throw new FieldNotInitializedException("StgCpgID");
		} else {
			return this.stgCpgID;
		}
	}

	/**
	 * Same field as getCrDt; null is the only not-set state for dates.
	 */
	public Date getStgCrDt() throws FieldNotInitializedException {
		if (this.stgCrDt != null) {
			return this.stgCrDt;
		} else {
			throw new FieldNotInitializedException("StgCrDt");
		}
	}

	public String getStgCreID() throws FieldNotInitializedException {
		if (this.stgCreID == null || "".equals(this.stgCreID)) {
			this.stgCreID = null;
			throw new FieldNotInitializedException("StgCreID");
		} else {
			return this.stgCreID;
		}
	}

	/**
	 * The returned Date is the stored object, not a copy, so mutating it changes the bean.
	 */
	public Date getStgDateBeg() throws FieldNotInitializedException {
		if (this.stgDateBeg != null) {
			return this.stgDateBeg;
		} else {
			throw new FieldNotInitializedException("StgDateBeg");
		}
	}

	public Date getStgDateEnd() throws FieldNotInitializedException {
		if (this.stgDateEnd != null) {
			return this.stgDateEnd;
		} else {
			throw new FieldNotInitializedException("StgDateEnd");
		}
	}

	/**
	 * All paths that fill this field trim the text, so a value returned here has no leading or
	 * trailing whitespace.
	 */
	public String getStgDescr() throws FieldNotInitializedException {
		if (this.stgDescr == null || "".equals(this.stgDescr)) {
			this.stgDescr = null;
			throw new FieldNotInitializedException("StgDescr");
		} else {
			return this.stgDescr;
		}
	}

	public String getStgEvtID() throws FieldNotInitializedException {
		if (this.stgEvtID == null || "".equals(this.stgEvtID)) {
			this.stgEvtID = null;
			throw new FieldNotInitializedException("StgEvtID");
		} else {
			return this.stgEvtID;
		}
	}

	/**
	 * Like the other float getters; a cost of 0 is a real value and is returned, not treated as
	 * missing.
	 */
	public float getStgFixedCostEst() throws FieldNotInitializedException {
		if (this.stgFixedCostEst != Float.MIN_VALUE) {
			return this.stgFixedCostEst;
		} else {
			throw new FieldNotInitializedException("StgFixedCostEst");
		}
	}

	public float getStgFixedCostReal() throws FieldNotInitializedException {
		if (this.stgFixedCostReal != Float.MIN_VALUE) {
			return this.stgFixedCostReal;
		} else {
			throw new FieldNotInitializedException("StgFixedCostReal");
		}
	}

	/**
	 * Returns the same field as getID; populateStandardsFromRS fills it from the StgID column, and
	 * no request parameter changes it.
	 */
	public String getStgID() throws FieldNotInitializedException {
		if (this.stgID == null || "".equals(this.stgID)) {
			this.stgID = null;
			throw new FieldNotInitializedException("StgID");
		} else {
			return this.stgID;
		}
	}

	/**
	 * The indicators come in Est/Real pairs numbered 1 to 5, sharing their index with
	 * StgIndicLabelN and StgIndicUnitN; every float among them follows the same marker rule.
	 */
	public float getStgIndicEst1() throws FieldNotInitializedException {
		if (this.stgIndicEst1 != Float.MIN_VALUE) {
			return this.stgIndicEst1;
		} else {
			throw new FieldNotInitializedException("StgIndicEst1");
		}
	}

	public float getStgIndicEst2() throws FieldNotInitializedException {
		if (this.stgIndicEst2 != Float.MIN_VALUE) {
			return this.stgIndicEst2;
		} else {
			throw new FieldNotInitializedException("StgIndicEst2");
		}
	}

	public float getStgIndicEst3() throws FieldNotInitializedException {
		if (this.stgIndicEst3 != Float.MIN_VALUE) {
			return this.stgIndicEst3;
		} else {
			throw new FieldNotInitializedException("StgIndicEst3");
		}
	}

	public float getStgIndicEst4() throws FieldNotInitializedException {
		if (this.stgIndicEst4 != Float.MIN_VALUE) {
			return this.stgIndicEst4;
		} else {
			throw new FieldNotInitializedException("StgIndicEst4");
		}
	}

	public float getStgIndicEst5() throws FieldNotInitializedException {
		if (this.stgIndicEst5 != Float.MIN_VALUE) {
			return this.stgIndicEst5;
		} else {
			throw new FieldNotInitializedException("StgIndicEst5");
		}
	}

	/**
	 * Label and unit getters follow the string rule: null or "" throws after the field is reset to
	 * null.
	 */
	public String getStgIndicLabel1() throws FieldNotInitializedException {
		if (this.stgIndicLabel1 == null || "".equals(this.stgIndicLabel1)) {
			this.stgIndicLabel1 = null;
			throw new FieldNotInitializedException("StgIndicLabel1");
		} else {
			return this.stgIndicLabel1;
		}
	}

	public String getStgIndicLabel2() throws FieldNotInitializedException {
		if (this.stgIndicLabel2 == null || "".equals(this.stgIndicLabel2)) {
			this.stgIndicLabel2 = null;
			throw new FieldNotInitializedException("StgIndicLabel2");
		} else {
			return this.stgIndicLabel2;
		}
	}

	public String getStgIndicLabel3() throws FieldNotInitializedException {
		if (this.stgIndicLabel3 == null || "".equals(this.stgIndicLabel3)) {
			this.stgIndicLabel3 = null;
			throw new FieldNotInitializedException("StgIndicLabel3");
		} else {
			return this.stgIndicLabel3;
		}
	}

	public String getStgIndicLabel4() throws FieldNotInitializedException {
		if (this.stgIndicLabel4 == null || "".equals(this.stgIndicLabel4)) {
			this.stgIndicLabel4 = null;
			throw new FieldNotInitializedException("StgIndicLabel4");
		} else {
			return this.stgIndicLabel4;
		}
	}

	public String getStgIndicLabel5() throws FieldNotInitializedException {
		if (this.stgIndicLabel5 == null || "".equals(this.stgIndicLabel5)) {
			this.stgIndicLabel5 = null;
			throw new FieldNotInitializedException("StgIndicLabel5");
		} else {
			return this.stgIndicLabel5;
		}
	}

	public float getStgIndicReal1() throws FieldNotInitializedException {
		if (this.stgIndicReal1 != Float.MIN_VALUE) {
			return this.stgIndicReal1;
		} else {
			throw new FieldNotInitializedException("StgIndicReal1");
		}
	}

	public float getStgIndicReal2() throws FieldNotInitializedException {
		if (this.stgIndicReal2 != Float.MIN_VALUE) {
			return this.stgIndicReal2;
		} else {
			throw new FieldNotInitializedException("StgIndicReal2");
		}
	}

	public float getStgIndicReal3() throws FieldNotInitializedException {
		if (this.stgIndicReal3 != Float.MIN_VALUE) {
			return this.stgIndicReal3;
		} else {
			throw new FieldNotInitializedException("StgIndicReal3");
		}
	}

	public float getStgIndicReal4() throws FieldNotInitializedException {
		if (this.stgIndicReal4 != Float.MIN_VALUE) {
			return this.stgIndicReal4;
		} else {
			throw new FieldNotInitializedException("StgIndicReal4");
		}
	}

	public float getStgIndicReal5() throws FieldNotInitializedException {
		if (this.stgIndicReal5 != Float.MIN_VALUE) {
			return this.stgIndicReal5;
		} else {
			throw new FieldNotInitializedException("StgIndicReal5");
		}
	}

	/**
	 * Same string rule as the label getters.
	 */
	public String getStgIndicUnit1() throws FieldNotInitializedException {
		if (this.stgIndicUnit1 == null || "".equals(this.stgIndicUnit1)) {
			this.stgIndicUnit1 = null;
			throw new FieldNotInitializedException("StgIndicUnit1");
		} else {
			return this.stgIndicUnit1;
		}
	}

	public String getStgIndicUnit2() throws FieldNotInitializedException {
		if (this.stgIndicUnit2 == null || "".equals(this.stgIndicUnit2)) {
			this.stgIndicUnit2 = null;
			throw new FieldNotInitializedException("StgIndicUnit2");
		} else {
			return this.stgIndicUnit2;
		}
	}

	public String getStgIndicUnit3() throws FieldNotInitializedException {
		if (this.stgIndicUnit3 == null || "".equals(this.stgIndicUnit3)) {
			this.stgIndicUnit3 = null;
			throw new FieldNotInitializedException("StgIndicUnit3");
		} else {
			return this.stgIndicUnit3;
		}
	}

	public String getStgIndicUnit4() throws FieldNotInitializedException {
		if (this.stgIndicUnit4 == null || "".equals(this.stgIndicUnit4)) {
			this.stgIndicUnit4 = null;
			throw new FieldNotInitializedException("StgIndicUnit4");
		} else {
			return this.stgIndicUnit4;
		}
	}

	public String getStgIndicUnit5() throws FieldNotInitializedException {
		if (this.stgIndicUnit5 == null || "".equals(this.stgIndicUnit5)) {
			this.stgIndicUnit5 = null;
			throw new FieldNotInitializedException("StgIndicUnit5");
		} else {
			return this.stgIndicUnit5;
		}
	}

	/**
	 * Same as getMbm; neither Mbm nor Mbs can be changed from a request.
	 */
	public int getStgMbm() throws FieldNotInitializedException {
		if (this.stgMbm != Integer.MIN_VALUE) {
			return this.stgMbm;
		} else {
			throw new FieldNotInitializedException("StgMbm");
		}
	}

	public int getStgMbs() throws FieldNotInitializedException {
		if (this.stgMbs != Integer.MIN_VALUE) {
			return this.stgMbs;
		} else {
			throw new FieldNotInitializedException("StgMbs");
		}
	}

	public String getStgModID() throws FieldNotInitializedException {
		if (this.stgModID == null || "".equals(this.stgModID)) {
			this.stgModID = null;
			throw new FieldNotInitializedException("StgModID");
		} else {
			return this.stgModID;
		}
	}

	public String getStgPopID() throws FieldNotInitializedException {
		if (this.stgPopID == null || "".equals(this.stgPopID)) {
			this.stgPopID = null;
			throw new FieldNotInitializedException("StgPopID");
		} else {
			return this.stgPopID;
		}
	}

	/**
	 * Same int marker rule; a value parsed from a request reaches this field only after intValue,
	 * so any fractional part of the parsed Number is dropped.
	 */
	public int getStgTarget() throws FieldNotInitializedException {
		if (this.stgTarget != Integer.MIN_VALUE) {
			return this.stgTarget;
		} else {
			throw new FieldNotInitializedException("StgTarget");
		}
	}

	public String getStgTitle() throws FieldNotInitializedException {
		if (this.stgTitle == null || "".equals(this.stgTitle)) {
			this.stgTitle = null;
			throw new FieldNotInitializedException("StgTitle");
		} else {
			return this.stgTitle;
		}
	}

	/**
	 * Same field as getUpd.
	 */
	public Date getStgUpd() throws FieldNotInitializedException {
		if (this.stgUpd != null) {
			return this.stgUpd;
		} else {
			throw new FieldNotInitializedException("StgUpd");
		}
	}

	/**
	 * Unlike Mbm and Mbs, this int can be set from the StgPos request parameter.
	 */
	public int getStgPos() throws FieldNotInitializedException {
		if (this.stgPos != Integer.MIN_VALUE) {
			return this.stgPos;
		} else {
			throw new FieldNotInitializedException("StgPos");
		}
	}

	/**
	 * Same as getStgUpd.
	 */
	public Date getUpd() throws FieldNotInitializedException {
		if (this.stgUpd != null) {
			return this.stgUpd;
		} else {
			throw new FieldNotInitializedException("StgUpd");
		}
	}

	/**
	 * Returns the stored flag directly and never throws, since the boolean has no not-set state;
	 * false covers both unset and false.
	 */
	public boolean isStgEnd() throws FieldNotInitializedException {
		return this.stgEnd;
	}

	/**
	 * The list overloads only fill in defaults: a null query and order, 0 for beginIndex and
	 * nbEntry, and false for andThenOr. They then pass "Stage" to the seven-argument list that
	 * this class inherits.
	 */
	public static Vector list(FlContext context) throws SyntaxException, FrontlineException {
        return list(context, "Stage", (String[][]) null, null, 0, 0, false);
	}

	public static Vector list(FlContext context, String[][] query) throws SyntaxException, FrontlineException {
        return list(context, "Stage", query, null, 0, 0, false);
	}

	/**
	 * Any parameter an overload does not take gets the same default as in list(context).
	 */
	public static Vector list(FlContext context, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
          return list(context, "Stage", query, orderBy, 0, 0, false);
	}

	public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
          return list(context, "Stage", query, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * The only FlContext overload that passes every caller value through unchanged.
	 */
	public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
          return list(context, "Stage", query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	public static Vector list(FlContext context, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
          return list(context, "Stage", query, orderBy, 0, 0, andThenOr);
	}

	public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
          return list(context, "Stage", query, null, beginIndex, nbEntry, false);
	}

	public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
          return list(context, "Stage", query, null, beginIndex, nbEntry, andThenOr);
	}

	public static Vector list(FlContext context, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
          return list(context, "Stage", query, null, 0, 0, andThenOr);
	}

	/**
	 * The cast gives the null query argument the type String[][], matching the query slot of the
	 * seven-argument call.
	 */
	public static Vector list(FlContext context, String[] orderBy) throws SyntaxException, FrontlineException {
          return list(context, "Stage", (String[][])null, orderBy, 0, 0, false);
	}

	public static Vector list(FlContext context, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
          return list(context, "Stage", (String[][])null, orderBy, beginIndex, nbEntry, false);
	}

	public static Vector list(FlContext context, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
          return list(context, "Stage", (String[][])null, null, beginIndex, nbEntry, false);
	}

	/**
	 * The HttpSession overloads mirror the FlContext ones argument for argument and use the same
	 * defaults, forwarding the session instead of a context.
	 */
	public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
          return list(session, "Stage", (String[][]) null, null, 0, 0, false);
	}

	public static Vector list(HttpSession session, String[][] query) throws SyntaxException, FrontlineException {
        return list(session, "Stage", query, null, 0, 0, false);
	}

	public static Vector list(HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
          return list(session, "Stage", query, orderBy, 0, 0, false);
	}

	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
          return list(session, "Stage", query, orderBy, beginIndex, nbEntry, false);
	}

	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
          return list(session, "Stage", query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
          return list(session, "Stage", query, orderBy, 0, 0, andThenOr);
	}

	public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
          return list(session, "Stage", query, null, beginIndex, nbEntry, false);
	}

	public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
          return list(session, "Stage", query, null, beginIndex, nbEntry, andThenOr);
	}

	public static Vector list(HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
          return list(session, "Stage", query, null, 0, 0, andThenOr);
	}

	public static Vector list(HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException {
          return list(session, "Stage", (String[][])null, orderBy, 0, 0, false);
	}

	public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
          return list(session, "Stage", (String[][])null, orderBy, beginIndex, nbEntry, false);
	}

	public static Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
          return list(session, "Stage", (String[][])null, null, beginIndex, nbEntry, false);
	}

	/**
	 * The listSummary overloads add a fields array and call BasicBean.listSummary explicitly, with
	 * the same defaults as the list overloads.
	 */
	public static Vector listSummary(FlContext context, String[] fields) throws SyntaxException, FrontlineException {
          return BasicBean.listSummary(context, "Stage", fields, (String[][]) null, null, 0, 0, false);
	}

	public static Vector listSummary(FlContext context, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
          return BasicBean.listSummary(context, "Stage", fields, query, null, 0, 0, false);
	}

	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
          return BasicBean.listSummary(context, "Stage", fields, query, orderBy, 0, 0, false);
	}

	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
          return BasicBean.listSummary(context, "Stage", fields, query, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Full form; every argument reaches BasicBean.listSummary unchanged.
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
          return BasicBean.listSummary(context, "Stage", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
          return BasicBean.listSummary(context, "Stage", fields, query, orderBy, 0, 0, andThenOr);
	}

	public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
          return BasicBean.listSummary(context, "Stage", fields, query, null, beginIndex, nbEntry, false);
	}

	public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
          return BasicBean.listSummary(context, "Stage", fields, query, null, beginIndex, nbEntry, andThenOr);
	}

	public static Vector listSummary(FlContext context, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
          return BasicBean.listSummary(context, "Stage", fields, query, null, 0, 0, andThenOr);
	}

	public static Vector listSummary(FlContext context, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
          return BasicBean.listSummary(context, "Stage", fields, (String[][])null, orderBy, 0, 0, false);
	}

	public static Vector listSummary(FlContext context, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
          return BasicBean.listSummary(context, "Stage", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
	}

	public static Vector listSummary(FlContext context, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
          return BasicBean.listSummary(context, "Stage", fields, (String[][])null, null, beginIndex, nbEntry, false);
	}

	/**
	 * Session variants of listSummary, with the same defaults and argument order as the FlContext
	 * ones.
	 */
	public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException {
          return BasicBean.listSummary(session, "Stage", fields, (String[][]) null, null, 0, 0, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
          return BasicBean.listSummary(session, "Stage", fields, query, null, 0, 0, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
          return BasicBean.listSummary(session, "Stage", fields, query, orderBy, 0, 0, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
          return BasicBean.listSummary(session, "Stage", fields, query, orderBy, beginIndex, nbEntry, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
          return BasicBean.listSummary(session, "Stage", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
          return BasicBean.listSummary(session, "Stage", fields, query, orderBy, 0, 0, andThenOr);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
          return BasicBean.listSummary(session, "Stage", fields, query, null, beginIndex, nbEntry, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
          return BasicBean.listSummary(session, "Stage", fields, query, null, beginIndex, nbEntry, andThenOr);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
          return BasicBean.listSummary(session, "Stage", fields, query, null, 0, 0, andThenOr);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
          return BasicBean.listSummary(session, "Stage", fields, (String[][])null, orderBy, 0, 0, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
          return BasicBean.listSummary(session, "Stage", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
          return BasicBean.listSummary(session, "Stage", fields, (String[][])null, null, beginIndex, nbEntry, false);
	}

	/**
	 * Updates fields from request parameters with one rule per field. A parameter that is present
	 * is translated, trimmed and stored, with blank text becoming the not-set value. A field
	 * absent from the request but named in $$presentFields is cleared, and a field in neither
	 * keeps its value. For example, with $$presentFields "StgCode|StgTitle" under the default
	 * separator and only StgCode sent, stgCode takes the trimmed value, stgTitle is cleared, and
	 * stgDescr is untouched.
	 */
	public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {
		Enumeration names = request.getParameterNames();
		String param = null;
		String params[] = null;
		Vector values = null;

		// Separator for $$presentFields and for single-value multivalue fields; "|" is used when
		// translateParam gives null.
		String multivalSeparator = Utils.translateParam(this.context, request.getParameter("$$multivalSeparator"));
		if(multivalSeparator == null)
			multivalSeparator = "|";
		// Names the fields the form showed, so that a field whose input sends no parameter, such
		// as an unchecked checkbox, is cleared rather than kept.
		Vector presentFields = Utils.explodeList(Utils.translateParam(this.context, request.getParameter("$$presentFields")), multivalSeparator);
		Vector attributeNames = new Vector();

		// Copied into a Vector so each field's presence can be tested with contains.
		while (names.hasMoreElements()) {
			attributeNames.addElement(names.nextElement());
		}

		// String fields are translated, trimmed, and stored as null when blank.
		if (attributeNames.contains("StgCpgID")) {
			param = Utils.translateParam(this.context, request.getParameter("StgCpgID")).trim();
			this.stgCpgID = param.equals("") ? null : param;
		} else if (presentFields.contains("StgCpgID"))
			this.stgCpgID = null;

		if (attributeNames.contains("StgCode")) {
			param = Utils.translateParam(this.context, request.getParameter("StgCode")).trim();
			this.stgCode = param.equals("") ? null : param;
		} else if (presentFields.contains("StgCode"))
			this.stgCode = null;

		if (attributeNames.contains("StgTitle")) {
			param = Utils.translateParam(this.context, request.getParameter("StgTitle")).trim();
			this.stgTitle = param.equals("") ? null : param;
		} else if (presentFields.contains("StgTitle"))
			this.stgTitle = null;

		// A blank date clears the field. Text that Utils.formatDateFromWeb cannot parse for this
		// session aborts the whole method with a FrontlineException, and fields handled earlier
		// keep their new values.
		if (attributeNames.contains("StgDateBeg")) {
			param = Utils.translateParam(this.context, request.getParameter("StgDateBeg")).trim();
			try {
				this.stgDateBeg = param.equals("") ? null : Utils.formatDateFromWeb(this.session, param);
			} catch (DateParseException dpe) {
				throw new FrontlineException("Cannot parse stgDateBeg field value as a Date");
			}
		} else if (presentFields.contains("StgDateBeg"))
			this.stgDateBeg = null;

		if (attributeNames.contains("StgDateEnd")) {
			param = Utils.translateParam(this.context, request.getParameter("StgDateEnd")).trim();
			try {
				this.stgDateEnd = param.equals("") ? null : Utils.formatDateFromWeb(this.session, param);
			} catch (DateParseException dpe) {
				throw new FrontlineException("Cannot parse stgDateEnd field value as a Date");
			}
		} else if (presentFields.contains("StgDateEnd"))
			this.stgDateEnd = null;

		// new Boolean(String) is true only for "true" in any letter case, so values such as "on",
		// "1" or "yes" store false.
		if (attributeNames.contains("StgEnd")) {
			param = Utils.translateParam(this.context, request.getParameter("StgEnd")).trim();
			this.stgEnd = param.equals("") ? false : (new Boolean(param)).booleanValue();
		} else if (presentFields.contains("StgEnd"))
			this.stgEnd = false;

		if (attributeNames.contains("StgPopID")) {
			param = Utils.translateParam(this.context, request.getParameter("StgPopID")).trim();
			this.stgPopID = param.equals("") ? null : param;
		} else if (presentFields.contains("StgPopID"))
			this.stgPopID = null;

		// A blank value stores the int marker; otherwise the number parsed for this session is
		// narrowed with intValue. A ParseException stops the method here, after earlier fields
		// have been updated.
		if (attributeNames.contains("StgContactEst")) {
			param = Utils.translateParam(this.context, request.getParameter("StgContactEst")).trim();
			try {
				this.stgContactEst = param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(this.session, param).intValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse stgContactEst field value as a Number");
			}
		} else if (presentFields.contains("StgContactEst"))
			this.stgContactEst = Integer.MIN_VALUE;

		if (attributeNames.contains("StgTarget")) {
			param = Utils.translateParam(this.context, request.getParameter("StgTarget")).trim();
			try {
				this.stgTarget = param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(this.session, param).intValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse stgTarget field value as a Number");
			}
		} else if (presentFields.contains("StgTarget"))
			this.stgTarget = Integer.MIN_VALUE;

		if (attributeNames.contains("StgContactReal")) {
			param = Utils.translateParam(this.context, request.getParameter("StgContactReal")).trim();
			try {
				this.stgContactReal = param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(this.session, param).intValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse stgContactReal field value as a Number");
			}
		} else if (presentFields.contains("StgContactReal"))
			this.stgContactReal = Integer.MIN_VALUE;

		// Float fields follow the int pattern with floatValue; a blank value stores
		// Float.MIN_VALUE, which saveStandards writes as SQL null.
		if (attributeNames.contains("StgFixedCostEst")) {
			param = Utils.translateParam(this.context, request.getParameter("StgFixedCostEst")).trim();
			try {
				this.stgFixedCostEst = param.equals("") ? Float.MIN_VALUE : Utils.formatNumberFromWeb(this.session, param).floatValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse stgFixedCostEst field value as a Number");
			}
		} else if (presentFields.contains("StgFixedCostEst"))
			this.stgFixedCostEst = Float.MIN_VALUE;

		if (attributeNames.contains("StgFixedCostReal")) {
			param = Utils.translateParam(this.context, request.getParameter("StgFixedCostReal")).trim();
			try {
				this.stgFixedCostReal = param.equals("") ? Float.MIN_VALUE : Utils.formatNumberFromWeb(this.session, param).floatValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse stgFixedCostReal field value as a Number");
			}
		} else if (presentFields.contains("StgFixedCostReal"))
			this.stgFixedCostReal = Float.MIN_VALUE;

		if (attributeNames.contains("StgContactCostEst")) {
			param = Utils.translateParam(this.context, request.getParameter("StgContactCostEst")).trim();
			try {
				this.stgContactCostEst = param.equals("") ? Float.MIN_VALUE : Utils.formatNumberFromWeb(this.session, param).floatValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse stgContactCostEst field value as a Number");
			}
		} else if (presentFields.contains("StgContactCostEst"))
			this.stgContactCostEst = Float.MIN_VALUE;

		if (attributeNames.contains("StgContactCostReal")) {
			param = Utils.translateParam(this.context, request.getParameter("StgContactCostReal")).trim();
			try {
				this.stgContactCostReal = param.equals("") ? Float.MIN_VALUE : Utils.formatNumberFromWeb(this.session, param).floatValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse stgContactCostReal field value as a Number");
			}
		} else if (presentFields.contains("StgContactCostReal"))
			this.stgContactCostReal = Float.MIN_VALUE;

		if (attributeNames.contains("StgIndicEst1")) {
			param = Utils.translateParam(this.context, request.getParameter("StgIndicEst1")).trim();
			try {
				this.stgIndicEst1 = param.equals("") ? Float.MIN_VALUE : Utils.formatNumberFromWeb(this.session, param).floatValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse stgIndicEst1 field value as a Number");
			}
		} else if (presentFields.contains("StgIndicEst1"))
			this.stgIndicEst1 = Float.MIN_VALUE;

		if (attributeNames.contains("StgIndicReal1")) {
			param = Utils.translateParam(this.context, request.getParameter("StgIndicReal1")).trim();
			try {
				this.stgIndicReal1 = param.equals("") ? Float.MIN_VALUE : Utils.formatNumberFromWeb(this.session, param).floatValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse stgIndicReal1 field value as a Number");
			}
		} else if (presentFields.contains("StgIndicReal1"))
			this.stgIndicReal1 = Float.MIN_VALUE;

		if (attributeNames.contains("StgIndicEst2")) {
			param = Utils.translateParam(this.context, request.getParameter("StgIndicEst2")).trim();
			try {
				this.stgIndicEst2 = param.equals("") ? Float.MIN_VALUE : Utils.formatNumberFromWeb(this.session, param).floatValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse stgIndicEst2 field value as a Number");
			}
		} else if (presentFields.contains("StgIndicEst2"))
			this.stgIndicEst2 = Float.MIN_VALUE;

		if (attributeNames.contains("StgIndicReal2")) {
			param = Utils.translateParam(this.context, request.getParameter("StgIndicReal2")).trim();
			try {
				this.stgIndicReal2 = param.equals("") ? Float.MIN_VALUE : Utils.formatNumberFromWeb(this.session, param).floatValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse stgIndicReal2 field value as a Number");
			}
		} else if (presentFields.contains("StgIndicReal2"))
			this.stgIndicReal2 = Float.MIN_VALUE;

		if (attributeNames.contains("StgIndicEst3")) {
			param = Utils.translateParam(this.context, request.getParameter("StgIndicEst3")).trim();
			try {
				this.stgIndicEst3 = param.equals("") ? Float.MIN_VALUE : Utils.formatNumberFromWeb(this.session, param).floatValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse stgIndicEst3 field value as a Number");
			}
		} else if (presentFields.contains("StgIndicEst3"))
			this.stgIndicEst3 = Float.MIN_VALUE;

		if (attributeNames.contains("StgIndicReal3")) {
			param = Utils.translateParam(this.context, request.getParameter("StgIndicReal3")).trim();
			try {
				this.stgIndicReal3 = param.equals("") ? Float.MIN_VALUE : Utils.formatNumberFromWeb(this.session, param).floatValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse stgIndicReal3 field value as a Number");
			}
		} else if (presentFields.contains("StgIndicReal3"))
			this.stgIndicReal3 = Float.MIN_VALUE;

		// Every submitted value is translated and trimmed. Two or more values are used as they
		// are, while exactly one value is split with the separator. Empty entries are then
		// dropped, and an empty result stores null. For example, values "a" and "" give ["a"],
		// while a single "a|b" under the default separator is handed to explodeList as one string.
		if (attributeNames.contains("StgAttFileName")) {
			params = Utils.translateParameterValues(this.context, request.getParameterValues("StgAttFileName"));
			Vector newValues = new Vector();
			for (int i = 0; i < params.length; i++) {
				newValues.addElement(params[i].trim());
			}
			// Lets a form send the whole list in one field joined by the separator instead of as
			// repeated parameters.
			if (newValues.size() == 1)
				newValues = Utils.explodeList((String)newValues.elementAt(0), multivalSeparator);
			values = new Vector();
			for (int i = 0; i < newValues.size(); i++) {
				param = (String)newValues.elementAt(i);
				// Also guards against null entries in the Vector built above.
				if ((param != null) && (!"".equals(param)))
					values.addElement(param);
			}
			// Keeps the rule that an empty multivalue field is stored as null, not as an empty
			// Vector.
			if(values.size() == 0)
				this.stgAttFileName = null;
			else
				this.stgAttFileName = values;
		} else if (presentFields.contains("StgAttFileName"))
			this.stgAttFileName = null;

		// Same handling as StgAttFileName, with the same separator and empty-entry filtering.
		if (attributeNames.contains("StgAttID")) {
			params = Utils.translateParameterValues(this.context, request.getParameterValues("StgAttID"));
			Vector newValues = new Vector();
			for (int i = 0; i < params.length; i++) {
				newValues.addElement(params[i].trim());
			}
			if (newValues.size() == 1)
				newValues = Utils.explodeList((String)newValues.elementAt(0), multivalSeparator);
			values = new Vector();
			for (int i = 0; i < newValues.size(); i++) {
				param = (String)newValues.elementAt(i);
				if ((param != null) && (!"".equals(param)))
					values.addElement(param);
			}
			if(values.size() == 0)
				this.stgAttID = null;
			else
				this.stgAttID = values;
		} else if (presentFields.contains("StgAttID"))
			this.stgAttID = null;

		if (attributeNames.contains("StgDescr")) {
			param = Utils.translateParam(this.context, request.getParameter("StgDescr")).trim();
			this.stgDescr = param.equals("") ? null : param;
		} else if (presentFields.contains("StgDescr"))
			this.stgDescr = null;

		if (attributeNames.contains("StgEvtID")) {
			param = Utils.translateParam(this.context, request.getParameter("StgEvtID")).trim();
			this.stgEvtID = param.equals("") ? null : param;
		} else if (presentFields.contains("StgEvtID"))
			this.stgEvtID = null;

		if (attributeNames.contains("StgIndicEst4")) {
			param = Utils.translateParam(this.context, request.getParameter("StgIndicEst4")).trim();
			try {
				this.stgIndicEst4 = param.equals("") ? Float.MIN_VALUE : Utils.formatNumberFromWeb(this.session, param).floatValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse stgIndicEst4 field value as a Number");
			}
		} else if (presentFields.contains("StgIndicEst4"))
			this.stgIndicEst4 = Float.MIN_VALUE;

		if (attributeNames.contains("StgIndicReal4")) {
			param = Utils.translateParam(this.context, request.getParameter("StgIndicReal4")).trim();
			try {
				this.stgIndicReal4 = param.equals("") ? Float.MIN_VALUE : Utils.formatNumberFromWeb(this.session, param).floatValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse stgIndicReal4 field value as a Number");
			}
		} else if (presentFields.contains("StgIndicReal4"))
			this.stgIndicReal4 = Float.MIN_VALUE;

		if (attributeNames.contains("StgIndicEst5")) {
			param = Utils.translateParam(this.context, request.getParameter("StgIndicEst5")).trim();
			try {
				this.stgIndicEst5 = param.equals("") ? Float.MIN_VALUE : Utils.formatNumberFromWeb(this.session, param).floatValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse stgIndicEst5 field value as a Number");
			}
		} else if (presentFields.contains("StgIndicEst5"))
			this.stgIndicEst5 = Float.MIN_VALUE;

		if (attributeNames.contains("StgIndicReal5")) {
			param = Utils.translateParam(this.context, request.getParameter("StgIndicReal5")).trim();
			try {
				this.stgIndicReal5 = param.equals("") ? Float.MIN_VALUE : Utils.formatNumberFromWeb(this.session, param).floatValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse stgIndicReal5 field value as a Number");
			}
		} else if (presentFields.contains("StgIndicReal5"))
			this.stgIndicReal5 = Float.MIN_VALUE;

		if (attributeNames.contains("StgIndicUnit1")) {
			param = Utils.translateParam(this.context, request.getParameter("StgIndicUnit1")).trim();
			this.stgIndicUnit1 = param.equals("") ? null : param;
		} else if (presentFields.contains("StgIndicUnit1"))
			this.stgIndicUnit1 = null;

		if (attributeNames.contains("StgIndicUnit2")) {
			param = Utils.translateParam(this.context, request.getParameter("StgIndicUnit2")).trim();
			this.stgIndicUnit2 = param.equals("") ? null : param;
		} else if (presentFields.contains("StgIndicUnit2"))
			this.stgIndicUnit2 = null;

		if (attributeNames.contains("StgIndicUnit3")) {
			param = Utils.translateParam(this.context, request.getParameter("StgIndicUnit3")).trim();
			this.stgIndicUnit3 = param.equals("") ? null : param;
		} else if (presentFields.contains("StgIndicUnit3"))
			this.stgIndicUnit3 = null;

		if (attributeNames.contains("StgIndicUnit4")) {
			param = Utils.translateParam(this.context, request.getParameter("StgIndicUnit4")).trim();
			this.stgIndicUnit4 = param.equals("") ? null : param;
		} else if (presentFields.contains("StgIndicUnit4"))
			this.stgIndicUnit4 = null;

		if (attributeNames.contains("StgIndicUnit5")) {
			param = Utils.translateParam(this.context, request.getParameter("StgIndicUnit5")).trim();
			this.stgIndicUnit5 = param.equals("") ? null : param;
		} else if (presentFields.contains("StgIndicUnit5"))
			this.stgIndicUnit5 = null;

		if (attributeNames.contains("StgIndicLabel1")) {
			param = Utils.translateParam(this.context, request.getParameter("StgIndicLabel1")).trim();
			this.stgIndicLabel1 = param.equals("") ? null : param;
		} else if (presentFields.contains("StgIndicLabel1"))
			this.stgIndicLabel1 = null;

		if (attributeNames.contains("StgIndicLabel2")) {
			param = Utils.translateParam(this.context, request.getParameter("StgIndicLabel2")).trim();
			this.stgIndicLabel2 = param.equals("") ? null : param;
		} else if (presentFields.contains("StgIndicLabel2"))
			this.stgIndicLabel2 = null;

		if (attributeNames.contains("StgIndicLabel3")) {
			param = Utils.translateParam(this.context, request.getParameter("StgIndicLabel3")).trim();
			this.stgIndicLabel3 = param.equals("") ? null : param;
		} else if (presentFields.contains("StgIndicLabel3"))
			this.stgIndicLabel3 = null;

		if (attributeNames.contains("StgIndicLabel4")) {
			param = Utils.translateParam(this.context, request.getParameter("StgIndicLabel4")).trim();
			this.stgIndicLabel4 = param.equals("") ? null : param;
		} else if (presentFields.contains("StgIndicLabel4"))
			this.stgIndicLabel4 = null;

		if (attributeNames.contains("StgIndicLabel5")) {
			param = Utils.translateParam(this.context, request.getParameter("StgIndicLabel5")).trim();
			this.stgIndicLabel5 = param.equals("") ? null : param;
		} else if (presentFields.contains("StgIndicLabel5"))
			this.stgIndicLabel5 = null;

		// Last field read from the request; StgID, StgCreID, StgModID, StgCrDt, StgUpd, StgMbm and
		// StgMbs are not read from it at all.
		if (attributeNames.contains("StgPos")) {
			param = Utils.translateParam(this.context, request.getParameter("StgPos")).trim();
			try {
				this.stgPos = param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(this.session, param).intValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse StgPos field value as a Number");
			}
		} else if (presentFields.contains("StgPos"))
			this.stgPos = Integer.MIN_VALUE;

	}

	/**
	 * Reads every Stage column from the current row of rs. Strings are trimmed, dates are kept as
	 * Timestamps, numeric SQL NULLs are turned into the markers, and the two multivalue fields are
	 * fetched through dbGetMultival. The ResultSet must already be positioned on a row, since its
	 * cursor is not moved here.
	 */
	public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
		// The data dictionary supplies the field definitions that dbGetMultival needs for
		// StgAttFileName and StgAttID.
		DataDictionary dico = getContext().getDataDictionary();

		// Database<->Java type conversion; SQL NULL numbers become the MIN_VALUE markers.
		try {
          this.stgID = rs.getString("StgID");
          // Trimming only when non-null keeps SQL NULL as null; a column holding only spaces
          // becomes "", which the getters later treat as not set.
          this.stgID = this.stgID == null ? null : this.stgID.trim();
          this.stgCpgID = rs.getString("StgCpgID");
          this.stgCpgID = this.stgCpgID == null ? null : this.stgCpgID.trim();
          this.stgCode = rs.getString("StgCode");
          this.stgCode = this.stgCode == null ? null : this.stgCode.trim();
          this.stgTitle = rs.getString("StgTitle");
          this.stgTitle = this.stgTitle == null ? null : this.stgTitle.trim();
          // getTimestamp returns null for SQL NULL, matching the Date fields' not-set value.
          this.stgDateBeg = rs.getTimestamp("StgDateBeg");
          this.stgDateEnd = rs.getTimestamp("StgDateEnd");
          // getBoolean gives false for SQL NULL, so a NULL StgEnd loads as false.
          this.stgEnd = rs.getBoolean("StgEnd");
          this.stgPopID = rs.getString("StgPopID");
          this.stgPopID = this.stgPopID == null ? null : this.stgPopID.trim();
          this.stgContactEst = rs.getInt("StgContactEst");
          // wasNull refers to the column read just before it, so each check must stay directly
          // after its getter; a read inserted between them would make the check test the wrong
          // column. Without the check, getInt's 0 for NULL would look like a real zero.
          if(rs.wasNull()) this.stgContactEst = Integer.MIN_VALUE;
          this.stgTarget = rs.getInt("StgTarget");
          if(rs.wasNull()) this.stgTarget = Integer.MIN_VALUE;
          this.stgContactReal = rs.getInt("StgContactReal");
          if(rs.wasNull()) this.stgContactReal = Integer.MIN_VALUE;
          this.stgFixedCostEst = rs.getFloat("StgFixedCostEst");
          // Same pattern for floats: getFloat returns 0 for NULL, and the marker replaces it.
          if(rs.wasNull()) this.stgFixedCostEst = Float.MIN_VALUE;
          this.stgFixedCostReal = rs.getFloat("StgFixedCostReal");
          if(rs.wasNull()) this.stgFixedCostReal = Float.MIN_VALUE;
          this.stgContactCostEst = rs.getFloat("StgContactCostEst");
          if(rs.wasNull()) this.stgContactCostEst = Float.MIN_VALUE;
          this.stgContactCostReal = rs.getFloat("StgContactCostReal");
          if(rs.wasNull()) this.stgContactCostReal = Float.MIN_VALUE;
          this.stgIndicEst1 = rs.getFloat("StgIndicEst1");
          if(rs.wasNull()) this.stgIndicEst1 = Float.MIN_VALUE;
          this.stgIndicReal1 = rs.getFloat("StgIndicReal1");
          if(rs.wasNull()) this.stgIndicReal1 = Float.MIN_VALUE;
          this.stgIndicEst2 = rs.getFloat("StgIndicEst2");
          if(rs.wasNull()) this.stgIndicEst2 = Float.MIN_VALUE;
          this.stgIndicReal2 = rs.getFloat("StgIndicReal2");
          if(rs.wasNull()) this.stgIndicReal2 = Float.MIN_VALUE;
          this.stgIndicEst3 = rs.getFloat("StgIndicEst3");
          if(rs.wasNull()) this.stgIndicEst3 = Float.MIN_VALUE;
          this.stgIndicReal3 = rs.getFloat("StgIndicReal3");
          if(rs.wasNull()) this.stgIndicReal3 = Float.MIN_VALUE;
				// Multivalue fields are not columns of this row; each one is fetched by a separate
				// lookup keyed on the row's StgID.
				try {
					// StgID is read again from rs here without trimming, so the key passed to
					// dbGetMultival is the raw column value, not this.stgID.
					this.stgAttFileName = dbGetMultival(dico.getFieldByName("StgAttFileName"), rs.getString("StgID"));
				} catch (FrontlineException ex) {
					throw new FrontlineException("[StageBean.populateFromRS()] unable to retrieve multival value for field StgAttFileName (" + ex.getMessage() + ")");
				} catch (Exception ex) {
					throw new FrontlineException("[StageBean.populateFromRS()] unknown exception on retrieving field StgAttFileName (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
				}

				try {
					this.stgAttID = dbGetMultival(dico.getFieldByName("StgAttID"), rs.getString("StgID"));
				} catch (FrontlineException ex) {
					throw new FrontlineException("[StageBean.populateFromRS()] unable to retrieve multival value for field StgAttID (" + ex.getMessage() + ")");
				} catch (Exception ex) {
					throw new FrontlineException("[StageBean.populateFromRS()] unknown exception on retrieving field StgAttID (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
				}
          // A failure in either lookup above has already stopped the load, leaving this field and
          // the ones after it with their previous values.
          this.stgDescr = rs.getString("StgDescr");
          this.stgDescr = this.stgDescr == null ? null : this.stgDescr.trim();
          this.stgEvtID = rs.getString("StgEvtID");
          this.stgEvtID = this.stgEvtID == null ? null : this.stgEvtID.trim();
          this.stgIndicEst4 = rs.getFloat("StgIndicEst4");
          if(rs.wasNull()) this.stgIndicEst4 = Float.MIN_VALUE;
          this.stgIndicReal4 = rs.getFloat("StgIndicReal4");
          if(rs.wasNull()) this.stgIndicReal4 = Float.MIN_VALUE;
          this.stgIndicEst5 = rs.getFloat("StgIndicEst5");
          if(rs.wasNull()) this.stgIndicEst5 = Float.MIN_VALUE;
          this.stgIndicReal5 = rs.getFloat("StgIndicReal5");
          if(rs.wasNull()) this.stgIndicReal5 = Float.MIN_VALUE;
          this.stgIndicUnit1 = rs.getString("StgIndicUnit1");
          this.stgIndicUnit1 = this.stgIndicUnit1 == null ? null : this.stgIndicUnit1.trim();
          this.stgIndicUnit2 = rs.getString("StgIndicUnit2");
          this.stgIndicUnit2 = this.stgIndicUnit2 == null ? null : this.stgIndicUnit2.trim();
          this.stgIndicUnit3 = rs.getString("StgIndicUnit3");
          this.stgIndicUnit3 = this.stgIndicUnit3 == null ? null : this.stgIndicUnit3.trim();
          this.stgIndicUnit4 = rs.getString("StgIndicUnit4");
          this.stgIndicUnit4 = this.stgIndicUnit4 == null ? null : this.stgIndicUnit4.trim();
          this.stgIndicUnit5 = rs.getString("StgIndicUnit5");
          this.stgIndicUnit5 = this.stgIndicUnit5 == null ? null : this.stgIndicUnit5.trim();
          this.stgIndicLabel1 = rs.getString("StgIndicLabel1");
          this.stgIndicLabel1 = this.stgIndicLabel1 == null ? null : this.stgIndicLabel1.trim();
          this.stgIndicLabel2 = rs.getString("StgIndicLabel2");
          this.stgIndicLabel2 = this.stgIndicLabel2 == null ? null : this.stgIndicLabel2.trim();
          this.stgIndicLabel3 = rs.getString("StgIndicLabel3");
          this.stgIndicLabel3 = this.stgIndicLabel3 == null ? null : this.stgIndicLabel3.trim();
          this.stgIndicLabel4 = rs.getString("StgIndicLabel4");
          this.stgIndicLabel4 = this.stgIndicLabel4 == null ? null : this.stgIndicLabel4.trim();
          this.stgIndicLabel5 = rs.getString("StgIndicLabel5");
          this.stgIndicLabel5 = this.stgIndicLabel5 == null ? null : this.stgIndicLabel5.trim();
          this.stgCreID = rs.getString("StgCreID");
          this.stgCreID = this.stgCreID == null ? null : this.stgCreID.trim();
          this.stgModID = rs.getString("StgModID");
          this.stgModID = this.stgModID == null ? null : this.stgModID.trim();
          // Same Timestamp handling as the begin and end dates.
          this.stgCrDt = rs.getTimestamp("StgCrDt");
          this.stgUpd = rs.getTimestamp("StgUpd");
          // Mbm, Mbs and Pos use the int marker for SQL NULL, like the contact counts.
          this.stgMbm = rs.getInt("StgMbm");
          if(rs.wasNull()) this.stgMbm = Integer.MIN_VALUE;
          this.stgMbs = rs.getInt("StgMbs");
          if(rs.wasNull()) this.stgMbs = Integer.MIN_VALUE;
          this.stgPos = rs.getInt("StgPos");
          if(rs.wasNull()) this.stgPos = Integer.MIN_VALUE;
		} catch (SQLException ex) {
			throw ex;
		}
	}

  /**
   * Left empty, so this bean adds no step after a delete.
   */
  protected void postDelete() throws FrontlineException {
  }

  /**
   * Left empty, so this bean adds no step after a load.
   */
  protected void postLoad() throws FrontlineException {
  }

  /**
   * Left empty, so this bean adds no step after a save.
   */
  protected void postSave() throws FrontlineException {
  }

  /**
   * Removes this stage's ID from the CpgStgID list of each campaign containing it. The cleanup is
   * skipped when the configuration says the database enforces integrity and
   * Utils.isSupportedDbmsIntegrity accepts cascading deletes for the vendor. A failed query, a
   * campaign without the field, and a campaign the actor may not modify are all passed over, and
   * preDelete returns normally even if some campaigns still list the ID.
   */
  protected void preDelete() throws FrontlineException {
	boolean isDbmsEnforced=false;
	try {
		// Only the text "true", in any case, enables database-enforced integrity; a lookup error
		// or any other value leaves it false.
		String integrityParam=context.getContextParameter("DbmsEnforcedIntegrity");
		isDbmsEnforced="true".equalsIgnoreCase(integrityParam);
	} catch (FrontlineException e) {/* Do nothing */}
	String dbVendor=null;
	// A lookup failure leaves dbVendor null, which is passed to isSupportedDbmsIntegrity as it is.
	try { dbVendor=context.getContextParameter("DatabaseVendor"); } catch (FrontlineException e) {}
	// Both conditions are needed to skip the cleanup: integrity enabled in the configuration and
	// cascade deletion supported for the vendor.
	if (isDbmsEnforced && Utils.isSupportedDbmsIntegrity(dbVendor, FieldBean.DEL_POLICY_CASCADE)) return;

	// The session is used only when present; with no session the campaign updates run without the
	// effectiveActorID attribute.
	HttpSession session=getSession();
	
	// Sets the actor validated for "System" as effectiveActorID for the campaign saves below; the
	// finally block removes it again.
	if (session != null) session.setAttribute("effectiveActorID", Utils.validateActor(context, "System", null));
	try {
		// Integrity on array CpgStgID of CampaignBean
		String[][] query={ { "CpgStgID contains (" + Utils.formatToSQL(context, getID()) + ")" } };
		Vector campaigns=CampaignBean.list(context, query);
		if ((campaigns != null) && (campaigns.size()>0)) {
			for(int i=0;i<campaigns.size();i++) {
				CampaignBean currCpg=(CampaignBean)campaigns.elementAt(i);
				try {
					Vector stages=currCpg.getCpgStgID();
					while(stages.contains(getID())) stages.removeElement(getID());
					// Campaigns are saved one at a time; an AccessDeniedException skips only the
					// current campaign, and the loop moves on to the next.
					currCpg.save();
				} catch (FieldNotInitializedException fnie) {
					// If attribute does not exists, no problem, continue;
				} catch (AccessDeniedException ade) {
					// Actor does not have the right to modify this campaign, sorry...
				}
			}
		}
	} catch(FrontlineException fe) {
		// If query failed, no problem, continue;
	} finally {
		// Runs on every exit from the try, including a caught query failure, so the attribute set
		// above is removed once the cleanup ends.
		if (session != null) session.removeAttribute("effectiveActorID");
	}
  }

  /**
   * Left empty, so this bean adds no step before a load.
   */
  protected void preLoad() throws FrontlineException {
  }

  /**
   * Left empty, so this bean adds no step before a save.
   */
  protected void preSave() throws FrontlineException {
  }

	/**
	 * Appends one column name and one SQL literal per stored column, keeping columnNames and
	 * columnValues the same length with each name at the index of its value. Not-set values become
	 * the word null, strings and dates go through Utils.formatToSQL, and numbers go through
	 * String.valueOf. StgID, the two multivalue fields, StgCreID, StgModID, StgCrDt and StgUpd are
	 * not added here.
	 */
	protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {
		getContext().getDataDictionary();

		columnNames.addElement("StgCpgID");
		if (this.stgCpgID == null) {
			// The bare word null, rather than a value passed through formatToSQL, stands for SQL
			// NULL in the value list.
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, this.stgCpgID));
		}

		columnNames.addElement("StgCode");
		if (this.stgCode == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, this.stgCode));
		}

		columnNames.addElement("StgTitle");
		if (this.stgTitle == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, this.stgTitle));
		}

		columnNames.addElement("StgDateBeg");
		if (this.stgDateBeg == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, this.stgDateBeg));
		}

		columnNames.addElement("StgDateEnd");
		if (this.stgDateEnd == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, this.stgDateEnd));
		}

		columnNames.addElement("StgEnd");
		// The boolean has no null form and is always written as "1" or "0".
		columnValues.addElement(this.stgEnd ? "1" : "0");

		columnNames.addElement("StgPopID");
		if (this.stgPopID == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, this.stgPopID));
		}

		columnNames.addElement("StgContactEst");
		// The int marker maps back to null, mirroring what populateStandardsFromRS does with NULL
		// on load; for example, 250 is written as "250".
		if (this.stgContactEst == Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(this.stgContactEst));
		}

		columnNames.addElement("StgTarget");
		if (this.stgTarget == Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(this.stgTarget));
		}

		columnNames.addElement("StgContactReal");
		if (this.stgContactReal == Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(this.stgContactReal));
		}

		columnNames.addElement("StgFixedCostEst");
		// String.valueOf on a float gives Java's float text, so 12.5f becomes "12.5" and 1.0E10f
		// becomes "1.0E10".
		if (this.stgFixedCostEst == Float.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(this.stgFixedCostEst));
		}

		columnNames.addElement("StgFixedCostReal");
		if (this.stgFixedCostReal == Float.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(this.stgFixedCostReal));
		}

		columnNames.addElement("StgContactCostEst");
		if (this.stgContactCostEst == Float.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(this.stgContactCostEst));
		}

		columnNames.addElement("StgContactCostReal");
		if (this.stgContactCostReal == Float.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(this.stgContactCostReal));
		}

		columnNames.addElement("StgIndicEst1");
		if (this.stgIndicEst1 == Float.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(this.stgIndicEst1));
		}

		columnNames.addElement("StgIndicReal1");
		if (this.stgIndicReal1 == Float.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(this.stgIndicReal1));
		}

		columnNames.addElement("StgIndicEst2");
		if (this.stgIndicEst2 == Float.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(this.stgIndicEst2));
		}

		columnNames.addElement("StgIndicReal2");
		if (this.stgIndicReal2 == Float.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(this.stgIndicReal2));
		}

		columnNames.addElement("StgIndicEst3");
		if (this.stgIndicEst3 == Float.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(this.stgIndicEst3));
		}

		columnNames.addElement("StgIndicReal3");
		if (this.stgIndicReal3 == Float.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(this.stgIndicReal3));
		}

		columnNames.addElement("StgDescr");
		if (this.stgDescr == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, this.stgDescr));
		}

		columnNames.addElement("StgEvtID");
		if (this.stgEvtID == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, this.stgEvtID));
		}

		columnNames.addElement("StgIndicEst4");
		if (this.stgIndicEst4 == Float.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(this.stgIndicEst4));
		}

		columnNames.addElement("StgIndicReal4");
		if (this.stgIndicReal4 == Float.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(this.stgIndicReal4));
		}

		columnNames.addElement("StgIndicEst5");
		if (this.stgIndicEst5 == Float.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(this.stgIndicEst5));
		}

		columnNames.addElement("StgIndicReal5");
		if (this.stgIndicReal5 == Float.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(this.stgIndicReal5));
		}

		columnNames.addElement("StgIndicUnit1");
		if (this.stgIndicUnit1 == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, this.stgIndicUnit1));
		}

		columnNames.addElement("StgIndicUnit2");
		if (this.stgIndicUnit2 == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, this.stgIndicUnit2));
		}

		columnNames.addElement("StgIndicUnit3");
		if (this.stgIndicUnit3 == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, this.stgIndicUnit3));
		}

		columnNames.addElement("StgIndicUnit4");
		if (this.stgIndicUnit4 == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, this.stgIndicUnit4));
		}

		columnNames.addElement("StgIndicUnit5");
		if (this.stgIndicUnit5 == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, this.stgIndicUnit5));
		}

		columnNames.addElement("StgIndicLabel1");
		if (this.stgIndicLabel1 == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, this.stgIndicLabel1));
		}

		columnNames.addElement("StgIndicLabel2");
		if (this.stgIndicLabel2 == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, this.stgIndicLabel2));
		}

		columnNames.addElement("StgIndicLabel3");
		if (this.stgIndicLabel3 == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, this.stgIndicLabel3));
		}

		columnNames.addElement("StgIndicLabel4");
		if (this.stgIndicLabel4 == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, this.stgIndicLabel4));
		}

		columnNames.addElement("StgIndicLabel5");
		if (this.stgIndicLabel5 == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, this.stgIndicLabel5));
		}

		// stgMbm, stgMbs and stgPos are written here even though only stgPos can come from a
		// request.
		columnNames.addElement("StgMbm");
		if (this.stgMbm == Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(this.stgMbm));
		}

		columnNames.addElement("StgMbs");
		if (this.stgMbs == Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(this.stgMbs));
		}

		columnNames.addElement("StgPos");
		if (this.stgPos == Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(this.stgPos));
		}

	}

	/**
	 * Protected alias of setStgCrDt; it stores the Date reference as given, null included.
	 */
	protected void setCrDt(Date newStgCrDt) {
		this.stgCrDt = newStgCrDt;
	}

	/**
	 * Protected alias of setStgCreID, with the same trimming and blank-to-null rule.
	 */
	protected void setCreID(String newStgCreID) {
		if (newStgCreID != null && !"".equals(newStgCreID.trim()))
			this.stgCreID = newStgCreID.trim();
		else
			this.stgCreID = null;
	}

	/**
	 * Identical to setStgID: the value is trimmed and blank input becomes null, so "  " makes
	 * getID throw afterwards.
	 */
	public void setID(String newStgID) {
		if (newStgID != null && !"".equals(newStgID.trim()))
			this.stgID = newStgID.trim();
		else
			this.stgID = null;
	}

	/**
	 * Protected alias of setStgMbm; the value is not checked, so Integer.MIN_VALUE marks the field
	 * not set.
	 */
	protected void setMbm(int newStgMbm) {
		this.stgMbm = newStgMbm;
	}

	/**
	 * Protected alias of setStgMbs, with the same marker rule.
	 */
	protected void setMbs(int newStgMbs) {
		this.stgMbs = newStgMbs;
	}

	/**
	 * Protected alias of setStgModID, with the same trimming.
	 */
	protected void setModID(String newStgModID) {
		if (newStgModID != null && !"".equals(newStgModID.trim()))
			this.stgModID = newStgModID.trim();
		else
			this.stgModID = null;
	}

	/**
	 * Copies the non-empty entries into a new Vector, so later changes to the argument do not
	 * reach the bean, and an argument with no non-empty entries stores null. Each element is cast
	 * to String, so a non-String element throws ClassCastException. Kept entries are not trimmed.
	 */
	public void setStgAttFileName(Vector newStgAttFileName) {
		if(newStgAttFileName==null) this.stgAttFileName=null;
		else {
			Vector values = new Vector();
			for(int i=0;i<newStgAttFileName.size();i++) {
				String strValue=(String)newStgAttFileName.elementAt(i);
				if((strValue!=null)&&(!"".equals(strValue))) values.addElement(newStgAttFileName.elementAt(i));
			}
			if(values.size()>0) this.stgAttFileName=values;
			else this.stgAttFileName=null;
		}
	}

	/**
	 * Same filtering and copying as setStgAttFileName.
	 */
	public void setStgAttID(Vector newStgAttID) {
		if(newStgAttID==null) this.stgAttID=null;
		else {
			Vector values = new Vector();
			for(int i=0;i<newStgAttID.size();i++) {
				String strValue=(String)newStgAttID.elementAt(i);
				if((strValue!=null)&&(!"".equals(strValue))) values.addElement(newStgAttID.elementAt(i));
			}
			if(values.size()>0) this.stgAttID=values;
			else this.stgAttID=null;
		}
	}

	/**
	 * String setter rule: the value is trimmed, and null, "" or whitespace-only input is stored as
	 * null, so " X1 " becomes "X1".
	 */
	public void setStgCode(String newStgCode) {
		if (newStgCode != null && !"".equals(newStgCode.trim()))
			this.stgCode = newStgCode.trim();
		else
			this.stgCode = null;
	}

	/**
	 * Stored as given; passing Float.MIN_VALUE marks the field not set.
	 */
	public void setStgContactCostEst(float newStgContactCostEst) {
		this.stgContactCostEst = newStgContactCostEst;
	}

	public void setStgContactCostReal(float newStgContactCostReal) {
		this.stgContactCostReal = newStgContactCostReal;
	}

	/**
	 * Stored as given; passing Integer.MIN_VALUE marks the field not set.
	 */
	public void setStgContactEst(int newStgContactEst) {
		this.stgContactEst = newStgContactEst;
	}

	public void setStgContactReal(int newStgContactReal) {
		this.stgContactReal = newStgContactReal;
	}

	public void setStgCpgID(String newStgCpgID) {
		if (newStgCpgID != null && !"".equals(newStgCpgID.trim()))
			this.stgCpgID = newStgCpgID.trim();
		else
			this.stgCpgID = null;
	}

	/**
	 * Stores the reference, not a copy, and accepts null to mark the date not set.
	 */
	public void setStgCrDt(Date newStgCrDt) {
		this.stgCrDt = newStgCrDt;
	}

	public void setStgCreID(String newStgCreID) {
		if (newStgCreID != null && !"".equals(newStgCreID.trim()))
			this.stgCreID = newStgCreID.trim();
		else
			this.stgCreID = null;
	}

	public void setStgDateBeg(Date newStgDateBeg) {
		this.stgDateBeg = newStgDateBeg;
	}

	public void setStgDateEnd(Date newStgDateEnd) {
		this.stgDateEnd = newStgDateEnd;
	}

	public void setStgDescr(String newStgDescr) {
		if (newStgDescr != null && !"".equals(newStgDescr.trim()))
			this.stgDescr = newStgDescr.trim();
		else
			this.stgDescr = null;
	}

	/**
	 * There is no value that marks this field not set; false is the only alternative to true.
	 */
	public void setStgEnd(boolean newStgEnd) {
		this.stgEnd = newStgEnd;
	}

	public void setStgEvtID(String newStgEvtID) {
		if (newStgEvtID != null && !"".equals(newStgEvtID.trim()))
			this.stgEvtID = newStgEvtID.trim();
		else
			this.stgEvtID = null;
	}

	public void setStgFixedCostEst(float newStgFixedCostEst) {
		this.stgFixedCostEst = newStgFixedCostEst;
	}

	public void setStgFixedCostReal(float newStgFixedCostReal) {
		this.stgFixedCostReal = newStgFixedCostReal;
	}

	/**
	 * Same as setID, sharing the stgID field.
	 */
	public void setStgID(String newStgID) {
		if (newStgID != null && !"".equals(newStgID.trim()))
			this.stgID = newStgID.trim();
		else
			this.stgID = null;
	}

	/**
	 * Indicator setters store the value as given; Float.MIN_VALUE is the only value that clears
	 * one.
	 */
	public void setStgIndicEst1(float newStgIndicEst1) {
		this.stgIndicEst1 = newStgIndicEst1;
	}

	public void setStgIndicEst2(float newStgIndicEst2) {
		this.stgIndicEst2 = newStgIndicEst2;
	}

	public void setStgIndicEst3(float newStgIndicEst3) {
		this.stgIndicEst3 = newStgIndicEst3;
	}

	public void setStgIndicEst4(float newStgIndicEst4) {
		this.stgIndicEst4 = newStgIndicEst4;
	}

	public void setStgIndicEst5(float newStgIndicEst5) {
		this.stgIndicEst5 = newStgIndicEst5;
	}

	/**
	 * Label and unit setters trim and turn blank input into null, like the other string setters.
	 */
	public void setStgIndicLabel1(String newStgIndicLabel1) {
		if (newStgIndicLabel1 != null && !"".equals(newStgIndicLabel1.trim()))
			this.stgIndicLabel1 = newStgIndicLabel1.trim();
		else
			this.stgIndicLabel1 = null;
	}

	public void setStgIndicLabel2(String newStgIndicLabel2) {
		if (newStgIndicLabel2 != null && !"".equals(newStgIndicLabel2.trim()))
			this.stgIndicLabel2 = newStgIndicLabel2.trim();
		else
			this.stgIndicLabel2 = null;
	}

	public void setStgIndicLabel3(String newStgIndicLabel3) {
		if (newStgIndicLabel3 != null && !"".equals(newStgIndicLabel3.trim()))
			this.stgIndicLabel3 = newStgIndicLabel3.trim();
		else
			this.stgIndicLabel3 = null;
	}

	public void setStgIndicLabel4(String newStgIndicLabel4) {
		if (newStgIndicLabel4 != null && !"".equals(newStgIndicLabel4.trim()))
			this.stgIndicLabel4 = newStgIndicLabel4.trim();
		else
			this.stgIndicLabel4 = null;
	}

	public void setStgIndicLabel5(String newStgIndicLabel5) {
		if (newStgIndicLabel5 != null && !"".equals(newStgIndicLabel5.trim()))
			this.stgIndicLabel5 = newStgIndicLabel5.trim();
		else
			this.stgIndicLabel5 = null;
	}

	public void setStgIndicReal1(float newStgIndicReal1) {
		this.stgIndicReal1 = newStgIndicReal1;
	}

	public void setStgIndicReal2(float newStgIndicReal2) {
		this.stgIndicReal2 = newStgIndicReal2;
	}

	public void setStgIndicReal3(float newStgIndicReal3) {
		this.stgIndicReal3 = newStgIndicReal3;
	}

	public void setStgIndicReal4(float newStgIndicReal4) {
		this.stgIndicReal4 = newStgIndicReal4;
	}

	public void setStgIndicReal5(float newStgIndicReal5) {
		this.stgIndicReal5 = newStgIndicReal5;
	}

	public void setStgIndicUnit1(String newStgIndicUnit1) {
		if (newStgIndicUnit1 != null && !"".equals(newStgIndicUnit1.trim()))
			this.stgIndicUnit1 = newStgIndicUnit1.trim();
		else
			this.stgIndicUnit1 = null;
	}

	public void setStgIndicUnit2(String newStgIndicUnit2) {
		if (newStgIndicUnit2 != null && !"".equals(newStgIndicUnit2.trim()))
			this.stgIndicUnit2 = newStgIndicUnit2.trim();
		else
			this.stgIndicUnit2 = null;
	}

	public void setStgIndicUnit3(String newStgIndicUnit3) {
		if (newStgIndicUnit3 != null && !"".equals(newStgIndicUnit3.trim()))
			this.stgIndicUnit3 = newStgIndicUnit3.trim();
		else
			this.stgIndicUnit3 = null;
	}

	public void setStgIndicUnit4(String newStgIndicUnit4) {
		if (newStgIndicUnit4 != null && !"".equals(newStgIndicUnit4.trim()))
			this.stgIndicUnit4 = newStgIndicUnit4.trim();
		else
			this.stgIndicUnit4 = null;
	}

	public void setStgIndicUnit5(String newStgIndicUnit5) {
		if (newStgIndicUnit5 != null && !"".equals(newStgIndicUnit5.trim()))
			this.stgIndicUnit5 = newStgIndicUnit5.trim();
		else
			this.stgIndicUnit5 = null;
	}

	/**
	 * Public form of setMbm.
	 */
	public void setStgMbm(int newStgMbm) {
		this.stgMbm = newStgMbm;
	}

	public void setStgMbs(int newStgMbs) {
		this.stgMbs = newStgMbs;
	}

	public void setStgModID(String newStgModID) {
		if (newStgModID != null && !"".equals(newStgModID.trim()))
			this.stgModID = newStgModID.trim();
		else
			this.stgModID = null;
	}

	public void setStgPopID(String newStgPopID) {
		if (newStgPopID != null && !"".equals(newStgPopID.trim()))
			this.stgPopID = newStgPopID.trim();
		else
			this.stgPopID = null;
	}

	/**
	 * Stored unchecked; Integer.MIN_VALUE clears the field and makes saveStandards write null.
	 */
	public void setStgTarget(int newStgTarget) {
		this.stgTarget = newStgTarget;
	}

	public void setStgTitle(String newStgTitle) {
		if (newStgTitle != null && !"".equals(newStgTitle.trim()))
			this.stgTitle = newStgTitle.trim();
		else
			this.stgTitle = null;
	}

	/**
	 * Public form of setUpd; getUpd and getStgUpd both read this same field.
	 */
	public void setStgUpd(Date newStgUpd) {
		this.stgUpd = newStgUpd;
	}

	/**
	 * Protected alias of setStgUpd.
	 */
	protected void setUpd(Date newStgUpd) {
		this.stgUpd = newStgUpd;
	}

	/**
	 * Same int rule; this is also the field that the StgPos request parameter fills.
	 */
	public void setStgPos(int newStgPos) {
		this.stgPos = newStgPos;
	}


}
