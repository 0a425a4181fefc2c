package com.miriro.frontline;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Bean for one row of the Campaign table. An unset property is held as null for strings, dates and
 * lists, and as Integer.MIN_VALUE or Float.MIN_VALUE for numbers. Getters throw
 * FieldNotInitializedException instead of returning an unset value, and saveStandards writes unset
 * as SQL NULL.
 */
public class CampaignBean extends BasicBean implements FrontlineLoadable {

	// logger system
	private final static Log logger = LogFactory.getLog(CampaignBean.class);


	// properties

    private String cpgID = null;
    /**
     * Strings: null means unset. Setters and both populate methods store them trimmed, and blank
     * becomes null.
     */
    private String cpgCode = null;
    private String cpgTitle = null;
    /**
     * Integer.MIN_VALUE means unset and is saved as NULL. For CpgEventEnt and CpgEventPer, 1 asks
     * preSave to create a reference value, and preSave sets 2 once it exists.
     */
    private int cpgEventEnt = Integer.MIN_VALUE;
    private int cpgEventPer = Integer.MIN_VALUE;
    /**
     * Dates: null means unset.
     */
    private Date cpgDateBeg = null;
    private Date cpgDateEnd = null;
    /**
     * No unset state; defaults to false.
     */
    private boolean cpgEnd = false;
    private String cpgAim = null;
    private String cpgTarget = null;
    private String cpgMeans = null;
    private int cpgROIEst = Integer.MIN_VALUE;
    /**
     * Float.MIN_VALUE, the smallest positive float, means unset. It is not the most negative
     * float, so 0 and negative amounts are ordinary values.
     */
    private float cpgIndicEst1 = Float.MIN_VALUE;
    private float cpgIndicReal1 = Float.MIN_VALUE;
    private float cpgIndicEst2 = Float.MIN_VALUE;
    private float cpgIndicReal2 = Float.MIN_VALUE;
    private float cpgIndicEst4 = Float.MIN_VALUE;
    private float cpgIndicReal4 = Float.MIN_VALUE;
    private float cpgIndicEst5 = Float.MIN_VALUE;
    private float cpgIndicReal5 = Float.MIN_VALUE;
    private float cpgIndicEst3 = Float.MIN_VALUE;
    private float cpgIndicReal3 = Float.MIN_VALUE;
    /**
     * Multivalued fields: null means unset, and a stored list is never empty. They are loaded
     * separately by CpgID and are not part of saveStandards.
     */
    private Vector cpgAttID = null;
    private Vector cpgAttFileName = null;
    private Vector cpgStgID = null;
    private String cpgLevel = null;
    private String cpgIndicLabel1 = null;
    private String cpgIndicLabel2 = null;
    private String cpgIndicLabel3 = null;
    private String cpgIndicLabel4 = null;
    private String cpgIndicLabel5 = null;
    private String cpgIndicUnit1 = null;
    private String cpgIndicUnit2 = null;
    private String cpgIndicUnit3 = null;
    private String cpgIndicUnit4 = null;
    private String cpgIndicUnit5 = null;
    private String cpgEnt = null;
    private String cpgDept = null;
    private int cpgTargetNo = Integer.MIN_VALUE;
    private int cpgUnitNo = Integer.MIN_VALUE;
    private float cpgCost = Float.MIN_VALUE;
    private String cpgYear = null;
    private String cpgCreID = null;
    private String cpgModID = null;
    private Date cpgCrDt = null;
    private Date cpgUpd = null;
    /**
     * Also read and written through getMbm, getMbs, setMbm and setMbs.
     */
    private int cpgMbm = Integer.MIN_VALUE;
    private int cpgMbs = Integer.MIN_VALUE;


	/** Default constructor */
	public CampaignBean() throws FrontlineException {
	   // Leaves every property unset and loads nothing.
	   super();

	   	// Every constructor sets SQL_TABLE_NAME to "Campaign" before anything is loaded. A new
	   	// constructor must do the same.
	   	SQL_TABLE_NAME = "Campaign";
   	}


	/**
	* This constructor creates an instance and initializes its context attribute.
	*
	* @param	sbContext	the <code>FlContext</code> object describing the connection to the Frontline application for which
	*			the object will perform tasks.
	* @exception	FrontlineException	if error occurs
	*/
	public CampaignBean(FlContext sbContext) throws FrontlineException {
	   	SQL_TABLE_NAME = "Campaign";
	   	this.context = sbContext;
   	}


	/**
	* Constructor with ID - loads values from the ID given.
	*
	* @param	sID	Id on which to load the values.
	* @param	context	the <code>FlContext</code> object describing the connection to the Frontline application for which the object will perform tasks.
	* @exception	FrontlineException	if error occurs
	* @exception	AccessDeniedException	if user has no read right on this table
	*/
	public CampaignBean(String sID, FlContext context) throws FrontlineException, AccessDeniedException {
	   	SQL_TABLE_NAME = "Campaign";
	   	// The context is set before populateFromID, because loading reads the data dictionary
	   	// through it.
	   	this.context = context;

		try {
			// A FrontlineException from the load is rethrown with the ID and the original message.
			populateFromID(sID);
		} catch (FrontlineException e) {
			throw new FrontlineException("[CampaignBean.populateFromRS()] unable to initialize bean with id = "+sID+" ("+e.getMessage()+")");
		}

   	}


	/**
	* Constructor with ID - loads values from the ID given.
	*
	* @param	sID	Id on which to load the values.
	* @param	session	a <code>HttpSession</code> object for the connected user.  It should hold a
	*			Frontline context in an <code>FlContext</code> attribute
	* @exception	FrontlineException	if error occurs
	* @exception	AccessDeniedException	if user has no read right on this table
	*/
	public CampaignBean(String sID, HttpSession session) throws FrontlineException, AccessDeniedException {
	   super();

	   	SQL_TABLE_NAME = "Campaign";

	   	// initialize context
	   	this.session = session;
	   	// initializeContext must run before populateFromID, so the context taken from the session
	   	// is in place for the load.
	   	initializeContext(session);

		try {
			populateFromID(sID);
		} catch (FrontlineException e) {
			throw new FrontlineException("[CampaignBean.populateFromRS()] unable to initialize bean with id = "+sID+" ("+e.getMessage()+")");
		}

   	}


	/** Constructor with Result Set - loads values from the set given.
	* @param sr	ResultSet sr to initialise the bean.
	* @param sbContext	the <code>FlContext</code> object describing the connection to the Frontline application for which
	*			the object will perform tasks.
	* @exception	FrontlineException	if error occurs
	* @exception	AccessDeniedException	if read access is denied
	*/

	public CampaignBean(ResultSet sr, FlContext sbContext) throws FrontlineException, AccessDeniedException  {
	   	SQL_TABLE_NAME = "Campaign";
	   	// The context is set before populateFromRS, which reads the data dictionary through it.
	   	this.context = sbContext;

		try {
			// An SQLException is logged and rethrown as a FrontlineException, so no partly filled
			// bean is returned.
			populateFromRS(sr);
		} catch (SQLException e) {
			logger.error("[CampaignBean] SQLException : "+e.getMessage());
			logger.error("[CampaignBean] SQLState : "+e.getSQLState());
			logger.error("[CampaignBean] Vendor : "+e.getErrorCode());
			throw new FrontlineException("[CampaignBean.populateFromRS()] unable to initialize bean from result set ("+e.getMessage()+")");
		}

	}


	/** Constructor with Result Set - loads values from the set given.
	* @param sr	ResultSet sr to initialise the bean.
	* @param session	HttpSession supposed to hold context in a FlContext attribute
	* @exception	FrontlineException	if error occurs
	* @exception	AccessDeniedException	if read access is denied
	*/
	public CampaignBean(ResultSet sr, HttpSession session) throws FrontlineException, AccessDeniedException  {

	   	SQL_TABLE_NAME = "Campaign";

	   	this.session = session;
	   	initializeContext(session);

		try {
			// Same as the context version: an SQLException is logged and rethrown as a
			// FrontlineException.
			populateFromRS(sr);
		} catch (SQLException e) {
			logger.error("[CampaignBean] SQLException : "+e.getMessage());
			logger.error("[CampaignBean] SQLState : "+e.getSQLState());
			logger.error("[CampaignBean] Vendor : "+e.getErrorCode());
			throw new FrontlineException("[CampaignBean.populateFromRS()] unable to initialize bean from result set ("+e.getMessage()+")");
		}

	}


	/**
	* This constructor creates an instance and initializes its context attribute from the session.
	*
	* @param	session	HttpSession supposed to hold context in a FlContext attribute
	* @exception	FrontlineException	if error occurs
	*/
	public CampaignBean(HttpSession session) throws FrontlineException {
	   	SQL_TABLE_NAME = "Campaign";

	   	this.session = session;
	   	// Nothing is loaded, and every property starts unset.
	   	initializeContext(session);
	}


	/** Getter for property CpgAim.
	* @return Current value of property CpgAim.
	* @exception FieldNotInitializedException	if not initialized (empty String)
	*/
	public String getCpgAim() throws FieldNotInitializedException {
		// A blank value is reset to null before throwing, so it is saved as NULL. Callers get
		// either a non-empty string or an exception, never null or "".
		if ( (cpgAim==null) || ("".equals(cpgAim)) ) {
			cpgAim = null;
			throw new FieldNotInitializedException("CpgAim");
		}
		return cpgAim;
	}

	/** Getter for property CpgAttFileName.
	* @return Current value of property CpgAttFileName.
	* @exception FieldNotInitializedException	if not initialized (list size == 0)
	*/
	public Vector getCpgAttFileName() throws FieldNotInitializedException {
		// An empty list is turned into null and reported as unset. A non-empty list is returned as
		// the stored Vector itself, so changes the caller makes to it change the bean.
		if ( (cpgAttFileName==null) || (cpgAttFileName.size()<=0) ) {
			cpgAttFileName=null;
			throw new FieldNotInitializedException("CpgAttFileName");
		}
		return cpgAttFileName;
	}

	/** Getter for property CpgAttID.
	* @return Current value of property CpgAttID.
	* @exception FieldNotInitializedException	if not initialized (list size == 0)
	*/
	public Vector getCpgAttID() throws FieldNotInitializedException {
		// Same rule as getCpgAttFileName: the stored Vector itself is returned, and empty counts
		// as unset.
		if ( (cpgAttID==null) || (cpgAttID.size()<=0) ) {
			cpgAttID=null;
			throw new FieldNotInitializedException("CpgAttID");
		}
		return cpgAttID;
	}

	/** Getter for property CpgCode.
	* @return Current value of property CpgCode.
	* @exception FieldNotInitializedException	if not initialized (empty String)
	*/
	public String getCpgCode() throws FieldNotInitializedException {
		if ( (cpgCode==null) || ("".equals(cpgCode)) ) {
			cpgCode = null;
			throw new FieldNotInitializedException("CpgCode");
		}
		return cpgCode;
	}

	/** Getter for property CpgCost.
	* @return Current value of property CpgCost.
	* @exception FieldNotInitializedException	if not initialized
	*/
	public float getCpgCost() throws FieldNotInitializedException {
		// A stored value equal to Float.MIN_VALUE reads as unset; every other float, 0 included,
		// is returned.
		if (cpgCost!=Float.MIN_VALUE) {
			return cpgCost;
		}
		throw new FieldNotInitializedException("CpgCost");
	}

	/** Getter for property CpgCrDt.
	* @return Current value of property CpgCrDt.
	* @exception FieldNotInitializedException	if not initialized (null Date)
	*/
	public Date getCpgCrDt() throws FieldNotInitializedException {
		// A null date means unset.
		if (cpgCrDt!=null) {
			return cpgCrDt;
		}
		throw new FieldNotInitializedException("CpgCrDt");
	}

	/** Getter for property CpgCreID.
	* @return Current value of property CpgCreID.
	* @exception FieldNotInitializedException	if not initialized (empty String)
	*/
	public String getCpgCreID() throws FieldNotInitializedException {
		if ( (cpgCreID==null) || ("".equals(cpgCreID)) ) {
			cpgCreID = null;
			throw new FieldNotInitializedException("CpgCreID");
		}
		return cpgCreID;
	}

	/** Getter for property CpgDateBeg.
	* @return Current value of property CpgDateBeg.
	* @exception FieldNotInitializedException	if not initialized (null Date)
	*/
	public Date getCpgDateBeg() throws FieldNotInitializedException {
		if (cpgDateBeg!=null) {
			return cpgDateBeg;
		}
		throw new FieldNotInitializedException("CpgDateBeg");
	}

	/** Getter for property CpgDateEnd.
	* @return Current value of property CpgDateEnd.
	* @exception FieldNotInitializedException	if not initialized (null Date)
	*/
	public Date getCpgDateEnd() throws FieldNotInitializedException {
		if (cpgDateEnd!=null) {
			return cpgDateEnd;
		}
		throw new FieldNotInitializedException("CpgDateEnd");
	}

	/** Getter for property CpgDept.
	* @return Current value of property CpgDept.
	* @exception FieldNotInitializedException	if not initialized (empty String)
	*/
	public String getCpgDept() throws FieldNotInitializedException {
		if ( (cpgDept==null) || ("".equals(cpgDept)) ) {
			cpgDept = null;
			throw new FieldNotInitializedException("CpgDept");
		}
		return cpgDept;
	}

	/** Getter for property CpgEnt.
	* @return Current value of property CpgEnt.
	* @exception FieldNotInitializedException	if not initialized (empty String)
	*/
	public String getCpgEnt() throws FieldNotInitializedException {
		if ( (cpgEnt==null) || ("".equals(cpgEnt)) ) {
			cpgEnt = null;
			throw new FieldNotInitializedException("CpgEnt");
		}
		return cpgEnt;
	}

	/** Getter for property CpgEventEnt.
	* @return Current value of property CpgEventEnt.
	* @exception FieldNotInitializedException	if not initialized
	*/
	public int getCpgEventEnt() throws FieldNotInitializedException {
		// Integer.MIN_VALUE marks unset, and 0 is a valid value.
		if (cpgEventEnt!=Integer.MIN_VALUE) {
			return cpgEventEnt;
		}
		throw new FieldNotInitializedException("CpgEventEnt");
	}

	/** Getter for property CpgEventPer.
	* @return Current value of property CpgEventPer.
	* @exception FieldNotInitializedException	if not initialized
	*/
	public int getCpgEventPer() throws FieldNotInitializedException {
		if (cpgEventPer!=Integer.MIN_VALUE) {
			return cpgEventPer;
		}
		throw new FieldNotInitializedException("CpgEventPer");
	}

	/** Getter for property CpgID.
	* @return Current value of property CpgID.
	* @exception FieldNotInitializedException	if not initialized (empty String)
	*/
	public String getCpgID() throws FieldNotInitializedException {
		// Same rule as the other string getters; getID reads this same field.
		if ( (cpgID==null) || ("".equals(cpgID)) ) {
			cpgID = null;
			throw new FieldNotInitializedException("CpgID");
		}
		return cpgID;
	}

	/** Getter for property CpgIndicEst1.
	* @return Current value of property CpgIndicEst1.
	* @exception FieldNotInitializedException	if not initialized
	*/
	public float getCpgIndicEst1() throws FieldNotInitializedException {
		if (cpgIndicEst1!=Float.MIN_VALUE) {
			return cpgIndicEst1;
		}
		throw new FieldNotInitializedException("CpgIndicEst1");
	}

	/** Getter for property CpgIndicEst2.
	* @return Current value of property CpgIndicEst2.
	* @exception FieldNotInitializedException	if not initialized
	*/
	public float getCpgIndicEst2() throws FieldNotInitializedException {
		if (cpgIndicEst2!=Float.MIN_VALUE) {
			return cpgIndicEst2;
		}
		throw new FieldNotInitializedException("CpgIndicEst2");
	}

	/** Getter for property CpgIndicEst3.
	* @return Current value of property CpgIndicEst3.
	* @exception FieldNotInitializedException	if not initialized
	*/
	public float getCpgIndicEst3() throws FieldNotInitializedException {
		if (cpgIndicEst3!=Float.MIN_VALUE) {
			return cpgIndicEst3;
		}
		throw new FieldNotInitializedException("CpgIndicEst3");
	}

	/** Getter for property CpgIndicEst4.
	* @return Current value of property CpgIndicEst4.
	* @exception FieldNotInitializedException	if not initialized
	*/
	public float getCpgIndicEst4() throws FieldNotInitializedException {
		if (cpgIndicEst4!=Float.MIN_VALUE) {
			return cpgIndicEst4;
		}
		throw new FieldNotInitializedException("CpgIndicEst4");
	}

	/** Getter for property CpgIndicEst5.
	* @return Current value of property CpgIndicEst5.
	* @exception FieldNotInitializedException	if not initialized
	*/
	public float getCpgIndicEst5() throws FieldNotInitializedException {
		if (cpgIndicEst5!=Float.MIN_VALUE) {
			return cpgIndicEst5;
		}
		throw new FieldNotInitializedException("CpgIndicEst5");
	}

	/** Getter for property CpgIndicLabel1.
	* @return Current value of property CpgIndicLabel1.
	* @exception FieldNotInitializedException	if not initialized (empty String)
	*/
	public String getCpgIndicLabel1() throws FieldNotInitializedException {
		if ( (cpgIndicLabel1==null) || ("".equals(cpgIndicLabel1)) ) {
			cpgIndicLabel1 = null;
			throw new FieldNotInitializedException("CpgIndicLabel1");
		}
		return cpgIndicLabel1;
	}

	/** Getter for property CpgIndicLabel2.
	* @return Current value of property CpgIndicLabel2.
	* @exception FieldNotInitializedException	if not initialized (empty String)
	*/
	public String getCpgIndicLabel2() throws FieldNotInitializedException {
		if ( (cpgIndicLabel2==null) || ("".equals(cpgIndicLabel2)) ) {
			cpgIndicLabel2 = null;
			throw new FieldNotInitializedException("CpgIndicLabel2");
		}
		return cpgIndicLabel2;
	}

	/** Getter for property CpgIndicLabel3.
	* @return Current value of property CpgIndicLabel3.
	* @exception FieldNotInitializedException	if not initialized (empty String)
	*/
	public String getCpgIndicLabel3() throws FieldNotInitializedException {
		if ( (cpgIndicLabel3==null) || ("".equals(cpgIndicLabel3)) ) {
			cpgIndicLabel3 = null;
			throw new FieldNotInitializedException("CpgIndicLabel3");
		}
		return cpgIndicLabel3;
	}

	/** Getter for property CpgIndicLabel4.
	* @return Current value of property CpgIndicLabel4.
	* @exception FieldNotInitializedException	if not initialized (empty String)
	*/
	public String getCpgIndicLabel4() throws FieldNotInitializedException {
		if ( (cpgIndicLabel4==null) || ("".equals(cpgIndicLabel4)) ) {
			cpgIndicLabel4 = null;
			throw new FieldNotInitializedException("CpgIndicLabel4");
		}
		return cpgIndicLabel4;
	}

	/** Getter for property CpgIndicLabel5.
	* @return Current value of property CpgIndicLabel5.
	* @exception FieldNotInitializedException	if not initialized (empty String)
	*/
	public String getCpgIndicLabel5() throws FieldNotInitializedException {
		if ( (cpgIndicLabel5==null) || ("".equals(cpgIndicLabel5)) ) {
			cpgIndicLabel5 = null;
			throw new FieldNotInitializedException("CpgIndicLabel5");
		}
		return cpgIndicLabel5;
	}

	/** Getter for property CpgIndicReal1.
	* @return Current value of property CpgIndicReal1.
	* @exception FieldNotInitializedException	if not initialized
	*/
	public float getCpgIndicReal1() throws FieldNotInitializedException {
		if (cpgIndicReal1!=Float.MIN_VALUE) {
			return cpgIndicReal1;
		}
		throw new FieldNotInitializedException("CpgIndicReal1");
	}

	/** Getter for property CpgIndicReal2.
	* @return Current value of property CpgIndicReal2.
	* @exception FieldNotInitializedException	if not initialized
	*/
	public float getCpgIndicReal2() throws FieldNotInitializedException {
		if (cpgIndicReal2!=Float.MIN_VALUE) {
			return cpgIndicReal2;
		}
		throw new FieldNotInitializedException("CpgIndicReal2");
	}

	/** Getter for property CpgIndicReal3.
	* @return Current value of property CpgIndicReal3.
	* @exception FieldNotInitializedException	if not initialized
	*/
	public float getCpgIndicReal3() throws FieldNotInitializedException {
		if (cpgIndicReal3!=Float.MIN_VALUE) {
			return cpgIndicReal3;
		}
		throw new FieldNotInitializedException("CpgIndicReal3");
	}

	/** Getter for property CpgIndicReal4.
	* @return Current value of property CpgIndicReal4.
	* @exception FieldNotInitializedException	if not initialized
	*/
	public float getCpgIndicReal4() throws FieldNotInitializedException {
		if (cpgIndicReal4!=Float.MIN_VALUE) {
			return cpgIndicReal4;
		}
		throw new FieldNotInitializedException("CpgIndicReal4");
	}

	/** Getter for property CpgIndicReal5.
	* @return Current value of property CpgIndicReal5.
	* @exception FieldNotInitializedException	if not initialized
	*/
	public float getCpgIndicReal5() throws FieldNotInitializedException {
		if (cpgIndicReal5!=Float.MIN_VALUE) {
			return cpgIndicReal5;
		}
		throw new FieldNotInitializedException("CpgIndicReal5");
	}

	/** Getter for property CpgIndicUnit1.
	* @return Current value of property CpgIndicUnit1.
	* @exception FieldNotInitializedException	if not initialized (empty String)
	*/
	public String getCpgIndicUnit1() throws FieldNotInitializedException {
		if ( (cpgIndicUnit1==null) || ("".equals(cpgIndicUnit1)) ) {
			cpgIndicUnit1 = null;
			throw new FieldNotInitializedException("CpgIndicUnit1");
		}
		return cpgIndicUnit1;
	}

	/** Getter for property CpgIndicUnit2.
	* @return Current value of property CpgIndicUnit2.
	* @exception FieldNotInitializedException	if not initialized (empty String)
	*/
	public String getCpgIndicUnit2() throws FieldNotInitializedException {
		if ( (cpgIndicUnit2==null) || ("".equals(cpgIndicUnit2)) ) {
			cpgIndicUnit2 = null;
			throw new FieldNotInitializedException("CpgIndicUnit2");
		}
		return cpgIndicUnit2;
	}

	/** Getter for property CpgIndicUnit3.
	* @return Current value of property CpgIndicUnit3.
	* @exception FieldNotInitializedException	if not initialized (empty String)
	*/
	public String getCpgIndicUnit3() throws FieldNotInitializedException {
		if ( (cpgIndicUnit3==null) || ("".equals(cpgIndicUnit3)) ) {
			cpgIndicUnit3 = null;
			throw new FieldNotInitializedException("CpgIndicUnit3");
		}
		return cpgIndicUnit3;
	}

	/** Getter for property CpgIndicUnit4.
	* @return Current value of property CpgIndicUnit4.
	* @exception FieldNotInitializedException	if not initialized (empty String)
	*/
	public String getCpgIndicUnit4() throws FieldNotInitializedException {
		if ( (cpgIndicUnit4==null) || ("".equals(cpgIndicUnit4)) ) {
			cpgIndicUnit4 = null;
			throw new FieldNotInitializedException("CpgIndicUnit4");
		}
		return cpgIndicUnit4;
	}

	/** Getter for property CpgIndicUnit5.
	* @return Current value of property CpgIndicUnit5.
	* @exception FieldNotInitializedException	if not initialized (empty String)
	*/
	public String getCpgIndicUnit5() throws FieldNotInitializedException {
		if ( (cpgIndicUnit5==null) || ("".equals(cpgIndicUnit5)) ) {
			cpgIndicUnit5 = null;
			throw new FieldNotInitializedException("CpgIndicUnit5");
		}
		return cpgIndicUnit5;
	}

	/** Getter for property CpgLevel.
	* @return Current value of property CpgLevel.
	* @exception FieldNotInitializedException	if not initialized (empty String)
	*/
	public String getCpgLevel() throws FieldNotInitializedException {
		if ( (cpgLevel==null) || ("".equals(cpgLevel)) ) {
			cpgLevel = null;
			throw new FieldNotInitializedException("CpgLevel");
		}
		return cpgLevel;
	}

	/** Getter for property CpgMbm.
	* @return Current value of property CpgMbm.
	* @exception FieldNotInitializedException	if not initialized
	*/
	public int getCpgMbm() throws FieldNotInitializedException {
		if (cpgMbm!=Integer.MIN_VALUE) {
			return cpgMbm;
		}
		throw new FieldNotInitializedException("CpgMbm");
	}

	/** Getter for property CpgMbs.
	* @return Current value of property CpgMbs.
	* @exception FieldNotInitializedException	if not initialized
	*/
	public int getCpgMbs() throws FieldNotInitializedException {
		if (cpgMbs!=Integer.MIN_VALUE) {
			return cpgMbs;
		}
		throw new FieldNotInitializedException("CpgMbs");
	}

	/** Getter for property CpgMeans.
	* @return Current value of property CpgMeans.
	* @exception FieldNotInitializedException	if not initialized (empty String)
	*/
	public String getCpgMeans() throws FieldNotInitializedException {
		if ( (cpgMeans==null) || ("".equals(cpgMeans)) ) {
			cpgMeans = null;
			throw new FieldNotInitializedException("CpgMeans");
		}
		return cpgMeans;
	}

	/** Getter for property CpgModID.
	* @return Current value of property CpgModID.
	* @exception FieldNotInitializedException	if not initialized (empty String)
	*/
	public String getCpgModID() throws FieldNotInitializedException {
		if ( (cpgModID==null) || ("".equals(cpgModID)) ) {
			cpgModID = null;
			throw new FieldNotInitializedException("CpgModID");
		}
		return cpgModID;
	}

	/** Getter for property CpgROIEst.
	* @return Current value of property CpgROIEst.
	* @exception FieldNotInitializedException	if not initialized
	*/
	public int getCpgROIEst() throws FieldNotInitializedException {
		if (cpgROIEst!=Integer.MIN_VALUE) {
			return cpgROIEst;
		}
		throw new FieldNotInitializedException("CpgROIEst");
	}

	/** Getter for property CpgStgID.
	* @return Current value of property CpgStgID.
	* @exception FieldNotInitializedException	if not initialized (list size == 0)
	*/
	public Vector getCpgStgID() throws FieldNotInitializedException {
		// preDelete relies on this throwing when there are no stages.
		if ( (cpgStgID==null) || (cpgStgID.size()<=0) ) {
			cpgStgID=null;
			throw new FieldNotInitializedException("CpgStgID");
		}
		return cpgStgID;
	}

	/** Getter for property CpgTarget.
	* @return Current value of property CpgTarget.
	* @exception FieldNotInitializedException	if not initialized (empty String)
	*/
	public String getCpgTarget() throws FieldNotInitializedException {
		if ( (cpgTarget==null) || ("".equals(cpgTarget)) ) {
			cpgTarget = null;
			throw new FieldNotInitializedException("CpgTarget");
		}
		return cpgTarget;
	}

	/** Getter for property CpgTargetNo.
	* @return Current value of property CpgTargetNo.
	* @exception FieldNotInitializedException	if not initialized
	*/
	public int getCpgTargetNo() throws FieldNotInitializedException {
		if (cpgTargetNo!=Integer.MIN_VALUE) {
			return cpgTargetNo;
		}
		throw new FieldNotInitializedException("CpgTargetNo");
	}

	/** Getter for property CpgTitle.
	* @return Current value of property CpgTitle.
	* @exception FieldNotInitializedException	if not initialized (empty String)
	*/
	public String getCpgTitle() throws FieldNotInitializedException {
		if ( (cpgTitle==null) || ("".equals(cpgTitle)) ) {
			cpgTitle = null;
			throw new FieldNotInitializedException("CpgTitle");
		}
		return cpgTitle;
	}

	/** Getter for property CpgUnitNo.
	* @return Current value of property CpgUnitNo.
	* @exception FieldNotInitializedException	if not initialized
	*/
	public int getCpgUnitNo() throws FieldNotInitializedException {
		if (cpgUnitNo!=Integer.MIN_VALUE) {
			return cpgUnitNo;
		}
		throw new FieldNotInitializedException("CpgUnitNo");
	}

	/** Getter for property CpgUpd.
	* @return Current value of property CpgUpd.
	* @exception FieldNotInitializedException	if not initialized (null Date)
	*/
	public Date getCpgUpd() throws FieldNotInitializedException {
		if (cpgUpd!=null) {
			return cpgUpd;
		}
		throw new FieldNotInitializedException("CpgUpd");
	}

	/** Getter for property CpgYear.
	* @return Current value of property CpgYear.
	* @exception FieldNotInitializedException	if not initialized (empty String)
	*/
	public String getCpgYear() throws FieldNotInitializedException {
		if ( (cpgYear==null) || ("".equals(cpgYear)) ) {
			cpgYear = null;
			throw new FieldNotInitializedException("CpgYear");
		}
		return cpgYear;
	}

	/** Getter for property CrDt.
	* @return Current value of property CrDt.
	* @exception FieldNotInitializedException	if not initialized (null Date)
	*/
	@Override
	public java.util.Date getCrDt() throws FieldNotInitializedException {
		// Generic accessor over cpgCrDt. The exception carries the name CpgCrDt.
		if (cpgCrDt!=null) {
			return cpgCrDt;
		}
		throw new FieldNotInitializedException("CpgCrDt");
	}

	/** Getter for property CreID.
	* @return Current value of property CreID.
	* @exception FieldNotInitializedException	if not initialized (empty String)
	*/
	@Override
	public String getCreID() throws FieldNotInitializedException {
		// Reads cpgCreID, the same field as getCpgCreID.
		if ( (cpgCreID==null) || ("".equals(cpgCreID)) ) {
			cpgCreID = null;
			throw new FieldNotInitializedException("CpgCreID");
		}
		return cpgCreID;
	}

	/** Getter for property ID.
	* @return Current value of property ID.
	* @exception FieldNotInitializedException	if not initialized (empty String)
	*/
	@Override
	public String getID() throws FieldNotInitializedException {
		// Reads cpgID. A blank ID is reset to null before throwing, as in getCpgID.
		if ( (cpgID==null) || ("".equals(cpgID)) ) {
			cpgID = null;
			throw new FieldNotInitializedException("CpgID");
		}
		return cpgID;
	}

	/**
	* Getter for column mask identifier.
	*
	* @return	current value of the mask identifier
	* @exception	FieldNotInitializedException	if not initialized
	*/
	public int getMbm() throws FieldNotInitializedException {
		// Same field and rule as getCpgMbm.
		if (cpgMbm!=Integer.MIN_VALUE) {
			return cpgMbm;
		}
		throw new FieldNotInitializedException("CpgMbm");
	}


	/** Getter for column flag identifier.
	* @return	current value of the state flag identifier
	* @exception	FieldNotInitializedException	if not initialized
	*/
	public int getMbs() throws FieldNotInitializedException {
		// Same field and rule as getCpgMbs.
		if (cpgMbs!=Integer.MIN_VALUE) {
			return cpgMbs;
		}
		throw new FieldNotInitializedException("CpgMbs");
	}


	/** Getter for property ModID.
	* @return Current value of property ModID.
	* @exception FieldNotInitializedException	if not initialized (empty String)
	*/
	@Override
	public String getModID() throws FieldNotInitializedException {
		// Reads cpgModID, the same field as getCpgModID.
		if ( (cpgModID==null) || ("".equals(cpgModID)) ) {
			cpgModID = null;
			throw new FieldNotInitializedException("CpgModID");
		}
		return cpgModID;
	}

	/** Getter for property Upd.
	* @return Current value of property Upd.
	* @exception FieldNotInitializedException	if not initialized (null Date)
	*/
	@Override
	public java.util.Date getUpd() throws FieldNotInitializedException {
		// Reads cpgUpd, the same field as getCpgUpd.
		if (cpgUpd!=null) {
			return cpgUpd;
		}
		throw new FieldNotInitializedException("CpgUpd");
	}

	/** Getter for property CpgEnd.
	* @return Current value of property CpgEnd.
	* @exception FieldNotInitializedException	never thrown
	*/
	public boolean isCpgEnd() throws FieldNotInitializedException {
		// No unset state, so this never throws. false covers both not closed and never set.
		return cpgEnd;
	}

	/**
	* Lists entries of Campaign, not ordered.
	*
	* @param	context	valid context (connected user)
	* @return	the <code>Vector</code> of entries
	* @exception	SyntaxException	if the specified syntax or fields are not valid within the current Frontline context
	* @exception	FrontlineException	if other error occurs
	*/
	public static Vector list(FlContext context) throws SyntaxException, FrontlineException {
		// All list overloads pass the table name "Campaign" to the inherited list. An argument an
		// overload lacks is passed as null for query or orderBy, 0 for both beginIndex and
		// nbEntry, and false for andThenOr.
		return list(context, "Campaign", (String[][]) null, (String[]) null, 0, 0, false);
	}

	/**
	* Lists entries of Campaign,  not ordered.
	*
	* @param	context	valid context (connected user)
	* @param	query	2-dimension array of String describing the query to execute
	* @return	the <code>Vector</code> of entries
	* @exception	SyntaxException	if the specified syntax or fields are not valid within the current Frontline context
	* @exception	FrontlineException	if other error occurs
	*/
	public static Vector list(FlContext context, String[][] query) throws SyntaxException, FrontlineException {
		return list(context, "Campaign", query, (String[]) null, 0, 0, false);
	}

	/**
	* Lists entries of Campaign,  ordered.
	*
	* @param	context	valid context (connected user)
	* @param	query	2-dimension array of String describing the query to execute
	* @param	orderBy	array of String representing the <i>order by</i> clause
	* @return	the <code>Vector</code> of entries
	* @exception	SyntaxException	if the specified syntax or fields are not valid within the current Frontline context
	* @exception	FrontlineException	if other error occurs
	*/
	public static Vector list(FlContext context, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		return list(context, "Campaign", query, orderBy, 0, 0, false);
	}

	/**
	* Lists entries of Campaign,  ordered.
	*
	* @param	context	valid context (connected user)
	* @param	query	2-dimension array of String describing the query to execute
	* @param	orderBy	array of String representing the <i>order by</i> clause
	* @param	beginIndex	index of the first result to be returned
	* @param	nbEntry	number of results to be returned
	* @return	the <code>Vector</code> of entries
	* @exception	SyntaxException	if the specified syntax or fields are not valid within the current Frontline context
	* @exception	FrontlineException	if other error occurs
	*/
	public static Vector list(FlContext context, String[][] query, String[] orderBy, int  beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(context, "Campaign", query, orderBy, beginIndex, nbEntry, false);
	}

	/**
	* Lists entries of Campaign.
	*
	* @param	context	valid context (connected user)
	* @param	query	2-dimension array of String describing the query to execute
	* @param	orderBy	array of String representing the <i>order by</i> clause
	* @param	beginIndex	index of the first result to be returned
	* @param	nbEntry	number of results to be returned
	* @param	andThenOr	how multiple "where" criteria are combined
	* @return	the <code>Vector</code> of entries
	* @exception	SyntaxException	if the specified syntax or fields are not valid within the current Frontline context
	* @exception	FrontlineException	if other error occurs
	*/
	public static Vector list(FlContext context, String[][] query, String[] orderBy, int  beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(context, "Campaign", query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	/**
	* Lists entries of Campaign.
	*
	* @param	context	valid context (connected user)
	* @param	query	2-dimension array of String describing the query to execute
	* @param	orderBy	array of String representing the <i>order by</i> clause
	* @param	andThenOr	how multiple "where" criteria are combined
	* @return	the <code>Vector</code> of entries
	* @exception	SyntaxException	if the specified syntax or fields are not valid within the current Frontline context
	* @exception	FrontlineException	if other error occurs
	*/
	public static Vector list(FlContext context, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(context, "Campaign", query, orderBy, 0, 0, andThenOr);
	}

	/**
	* Lists entries of Campaign,  not ordered.
	*
	* @param	context	valid context (connected user)
	* @param	query	2-dimension array of String describing the query to execute
	* @param	beginIndex	index of the first result to be returned
	* @param	nbEntry	number of results to be returned
	* @return	the <code>Vector</code> of entries
	* @exception	SyntaxException	if the specified syntax or fields are not valid within the current Frontline context
	* @exception	FrontlineException	if other error occurs
	*/
	public static Vector list(FlContext context, String[][] query, int  beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(context, "Campaign", query, (String[]) null, beginIndex, nbEntry, false);
	}

	/**
	* Lists entries of Campaign.
	*
	* @param	context	valid context (connected user)
	* @param	query	2-dimension array of String describing the query to execute
	* @param	beginIndex	index of the first result to be returned
	* @param	nbEntry	number of results to be returned
	* @param	andThenOr	how multiple "where" criteria are combined
	* @return	the <code>Vector</code> of entries
	* @exception	SyntaxException	if the specified syntax or fields are not valid within the current Frontline context
	* @exception	FrontlineException	if other error occurs
	*/
	public static Vector list(FlContext context, String[][] query, int  beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(context, "Campaign", query, (String[]) null, beginIndex, nbEntry, andThenOr);
	}

	/**
	* Lists entries of Campaign.
	*
	* @param	context	valid context (connected user)
	* @param	query	2-dimension array of String describing the query to execute
	* @param	andThenOr	how multiple "where" criteria are combined
	* @return	the <code>Vector</code> of entries
	* @exception	SyntaxException	if the specified syntax or fields are not valid within the current Frontline context
	* @exception	FrontlineException	if other error occurs
	*/
	public static Vector list(FlContext context, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(context, "Campaign", query, (String[]) null, 0, 0, andThenOr);
	}

	/**
	* Lists entries of Campaign,   ordered.
	*
	* @param	context	valid context (connected user)
	* @param	orderBy	array of String representing the <i>order by</i> clause
	* @return	the <code>Vector</code> of entries
	* @exception	SyntaxException	if the specified syntax or fields are not valid within the current Frontline context
	* @exception	FrontlineException	if other error occurs
	*/
	public static Vector list(FlContext context, String[] orderBy) throws SyntaxException, FrontlineException {
		return list(context, "Campaign", (String[][]) null, orderBy, 0, 0, false);
	}

	/**
	* Lists entries of Campaign,   ordered.
	*
	* @param	context	valid context (connected user)
	* @param	orderBy	array of String representing the <i>order by</i> clause
	* @param	beginIndex	index of the first result to be returned
	* @param	nbEntry	number of results to be returned
	* @return	the <code>Vector</code> of entries
	* @exception	SyntaxException	if the specified syntax or fields are not valid within the current Frontline context
	* @exception	FrontlineException	if other error occurs
	*/
	public static Vector list(FlContext context, String[] orderBy, int  beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(context, "Campaign", (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}

	/**
	* Lists entries of Campaign.
	*
	* @param	context	valid context (connected user)
	* @param	beginIndex	index of the first result to be returned
	* @param	nbEntry	number of results to be returned
	* @return	the <code>Vector</code> of entries
	* @exception	SyntaxException	if the specified syntax or fields are not valid within the current Frontline context
	* @exception	FrontlineException	if other error occurs
	*/
	public static Vector list(FlContext context, int  beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(context, "Campaign", (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
	}

	/**
	* Lists entries of Campaign,  not ordered.
	*
	* @param	session	session of the connected user.  It should hold a Frontline context in an <code>FlContext</code> attribute
	* @return	the <code>Vector</code> of entries
	* @exception	SyntaxException	if the specified syntax or fields are not valid within the current Frontline context
	* @exception	FrontlineException	if other error occurs
	*/
	public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
		// The session overloads use the same defaults, passing the session in place of a context.
		return list(session, "Campaign", (String[][]) null, (String[]) null, 0, 0, false);
	}

	/**
	* Lists entries of Campaign,  not ordered.
	*
	* @param	session	session of the connected user.  It should hold a Frontline context in an <code>FlContext</code> attribute
	* @param	query	2-dimension array of String describing the query to execute
	* @return	the <code>Vector</code> of entries
	* @exception	SyntaxException	if the specified syntax or fields are not valid within the current Frontline context
	* @exception	FrontlineException	if other error occurs
	*/
	public static Vector list(HttpSession session, String[][] query) throws SyntaxException, FrontlineException {
		return list(session, "Campaign", query, (String[]) null, 0, 0, false);
	}

	/**
	* Lists entries of Campaign,  ordered.
	*
	* @param	session	session of the connected user.  It should hold a Frontline context in an <code>FlContext</code> attribute
	* @param	query	2-dimension array of String describing the query to execute
	* @param	orderBy	array of String representing the <i>order by</i> clause
	* @return	the <code>Vector</code> of entries
	* @exception	SyntaxException	if the specified syntax or fields are not valid within the current Frontline context
	* @exception	FrontlineException	if other error occurs
	*/
	public static Vector list(HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		return list(session, "Campaign", query, orderBy, 0, 0, false);
	}

	/**
	* Lists entries of Campaign,  ordered.
	*
	* @param	session	session of the connected user.  It should hold a Frontline context in an <code>FlContext</code> attribute
	* @param	query	2-dimension array of String describing the query to execute
	* @param	orderBy	array of String representing the <i>order by</i> clause
	* @param	beginIndex	index of the first result to be returned
	* @param	nbEntry	number of results to be returned
	* @return	the <code>Vector</code> of entries
	* @exception	SyntaxException	if the specified syntax or fields are not valid within the current Frontline context
	* @exception	FrontlineException	if other error occurs
	*/
	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int  beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(session, "Campaign", query, orderBy, beginIndex, nbEntry, false);
	}

	/**
	* Lists entries of Campaign.
	*
	* @param	session	session of the connected user.  It should hold a Frontline context in an <code>FlContext</code> attribute
	* @param	query	2-dimension array of String describing the query to execute
	* @param	orderBy	array of String representing the <i>order by</i> clause
	* @param	beginIndex	index of the first result to be returned
	* @param	nbEntry	number of results to be returned
	* @param	andThenOr	how multiple "where" criteria are combined
	* @return	the <code>Vector</code> of entries
	* @exception	SyntaxException	if the specified syntax or fields are not valid within the current Frontline context
	* @exception	FrontlineException	if other error occurs
	*/
	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int  beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "Campaign", query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	/**
	* Lists entries of Campaign.
	*
	* @param	session	session of the connected user.  It should hold a Frontline context in an <code>FlContext</code> attribute
	* @param	query	2-dimension array of String describing the query to execute
	* @param	orderBy	array of String representing the <i>order by</i> clause
	* @param	andThenOr	how multiple "where" criteria are combined
	* @return	the <code>Vector</code> of entries
	* @exception	SyntaxException	if the specified syntax or fields are not valid within the current Frontline context
	* @exception	FrontlineException	if other error occurs
	*/
	public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "Campaign", query, orderBy, 0, 0, andThenOr);
	}

	/**
	* Lists entries of Campaign,  not ordered.
	*
	* @param	session	session of the connected user.  It should hold a Frontline context in an <code>FlContext</code> attribute
	* @param	query	2-dimension array of String describing the query to execute
	* @param	beginIndex	index of the first result to be returned
	* @param	nbEntry	number of results to be returned
	* @return	the <code>Vector</code> of entries
	* @exception	SyntaxException	if the specified syntax or fields are not valid within the current Frontline context
	* @exception	FrontlineException	if other error occurs
	*/
	public static Vector list(HttpSession session, String[][] query, int  beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(session, "Campaign", query, (String[]) null, beginIndex, nbEntry, false);
	}

	/**
	* Lists entries of Campaign.
	*
	* @param	session	session of the connected user.  It should hold a Frontline context in an <code>FlContext</code> attribute
	* @param	query	2-dimension array of String describing the query to execute
	* @param	beginIndex	index of the first result to be returned
	* @param	nbEntry	number of results to be returned
	* @param	andThenOr	how multiple "where" criteria are combined
	* @return	the <code>Vector</code> of entries
	* @exception	SyntaxException	if the specified syntax or fields are not valid within the current Frontline context
	* @exception	FrontlineException	if other error occurs
	*/
	public static Vector list(HttpSession session, String[][] query, int  beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "Campaign", query, (String[]) null, beginIndex, nbEntry, andThenOr);
	}

	/**
	* Lists entries of Campaign.
	*
	* @param	session	session of the connected user.  It should hold a Frontline context in an <code>FlContext</code> attribute
	* @param	query	2-dimension array of String describing the query to execute
	* @param	andThenOr	how multiple "where" criteria are combined
	* @return	the <code>Vector</code> of entries
	* @exception	SyntaxException	if the specified syntax or fields are not valid within the current Frontline context
	* @exception	FrontlineException	if other error occurs
	*/
	public static Vector list(HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "Campaign", query, (String[]) null, 0, 0, andThenOr);
	}

	/**
	* Lists entries of Campaign,   ordered.
	*
	* @param	session	session of the connected user.  It should hold a Frontline context in an <code>FlContext</code> attribute
	* @param	orderBy	array of String representing the <i>order by</i> clause
	* @return	the <code>Vector</code> of entries
	* @exception	SyntaxException	if the specified syntax or fields are not valid within the current Frontline context
	* @exception	FrontlineException	if other error occurs
	*/
	public static Vector list(HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException {
		return list(session, "Campaign", (String[][]) null, orderBy, 0, 0, false);
	}

	/**
	* Lists entries of Campaign,   ordered.
	*
	* @param	session	session of the connected user.  It should hold a Frontline context in an <code>FlContext</code> attribute
	* @param	orderBy	array of String representing the <i>order by</i> clause
	* @param	beginIndex	index of the first result to be returned
	* @param	nbEntry	number of results to be returned
	* @return	the <code>Vector</code> of entries
	* @exception	SyntaxException	if the specified syntax or fields are not valid within the current Frontline context
	* @exception	FrontlineException	if other error occurs
	*/
	public static Vector list(HttpSession session, String[] orderBy, int  beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(session, "Campaign", (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}

	/**
	* Lists entries of Campaign.
	*
	* @param	session	session of the connected user.  It should hold a Frontline context in an <code>FlContext</code> attribute
	* @param	beginIndex	index of the first result to be returned
	* @param	nbEntry	number of results to be returned
	* @return	the <code>Vector</code> of entries
	* @exception	SyntaxException	if the specified syntax or fields are not valid within the current Frontline context
	* @exception	FrontlineException	if other error occurs
	*/
	public static Vector list(HttpSession session, int  beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(session, "Campaign", (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
	}

	/**
	* Lists entries of Campaign, selected fields,  not ordered.
	*
	* @param	context	valid context (connected user)
	* @param	fields 	array of String representing the fields to be returned
	* @return	the <code>Vector</code> of results for the specified fields
	* @exception	SyntaxException	if the specified syntax or fields are not valid within the current Frontline context
	* @exception	FrontlineException	if other error occurs
	*/
	public static Vector listSummary(FlContext context, String[] fields) throws SyntaxException, FrontlineException {
		// The listSummary overloads use the same defaults and also pass the fields to return.
		return listSummary(context, "Campaign", fields, (String[][]) null, (String[]) null, 0, 0, false);
	}

	/**
	* Lists entries of Campaign, selected fields,  not ordered.
	*
	* @param	context	valid context (connected user)
	* @param	fields 	array of String representing the fields to be returned
	* @param	query	2-dimension array of String describing the query to execute
	* @return	the <code>Vector</code> of results for the specified fields
	* @exception	SyntaxException	if the specified syntax or fields are not valid within the current Frontline context
	* @exception	FrontlineException	if other error occurs
	*/
	public static Vector listSummary(FlContext context, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
		return listSummary(context, "Campaign", fields, query, (String[]) null, 0, 0, false);
	}

	/**
	* Lists entries of Campaign, selected fields,  ordered.
	*
	* @param	context	valid context (connected user)
	* @param	fields 	array of String representing the fields to be returned
	* @param	query	2-dimension array of String describing the query to execute
	* @param	orderBy	array of String representing the <i>order by</i> clause
	* @return	the <code>Vector</code> of results for the specified fields
	* @exception	SyntaxException	if the specified syntax or fields are not valid within the current Frontline context
	* @exception	FrontlineException	if other error occurs
	*/
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		return listSummary(context, "Campaign", fields, query, orderBy, 0, 0, false);
	}

	/**
	* Lists entries of Campaign, selected fields,  ordered.
	*
	* @param	context	valid context (connected user)
	* @param	fields 	array of String representing the fields to be returned
	* @param	query	2-dimension array of String describing the query to execute
	* @param	orderBy	array of String representing the <i>order by</i> clause
	* @param	beginIndex	index of the first result to be returned
	* @param	nbEntry	number of results to be returned
	* @return	the <code>Vector</code> of results for the specified fields
	* @exception	SyntaxException	if the specified syntax or fields are not valid within the current Frontline context
	* @exception	FrontlineException	if other error occurs
	*/
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int  beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return listSummary(context, "Campaign", fields, query, orderBy, beginIndex, nbEntry, false);
	}

	/**
	* Lists entries of Campaign, selected fields.
	*
	* @param	context	valid context (connected user)
	* @param	fields 	array of String representing the fields to be returned
	* @param	query	2-dimension array of String describing the query to execute
	* @param	orderBy	array of String representing the <i>order by</i> clause
	* @param	beginIndex	index of the first result to be returned
	* @param	nbEntry	number of results to be returned
	* @param	andThenOr	how multiple "where" criteria are combined
	* @return	the <code>Vector</code> of results for the specified fields
	* @exception	SyntaxException	if the specified syntax or fields are not valid within the current Frontline context
	* @exception	FrontlineException	if other error occurs
	*/
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int  beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return listSummary(context, "Campaign", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	/**
	* Lists entries of Campaign, selected fields.
	*
	* @param	context	valid context (connected user)
	* @param	fields 	array of String representing the fields to be returned
	* @param	query	2-dimension array of String describing the query to execute
	* @param	orderBy	array of String representing the <i>order by</i> clause
	* @param	andThenOr	how multiple "where" criteria are combined
	* @return	the <code>Vector</code> of results for the specified fields
	* @exception	SyntaxException	if the specified syntax or fields are not valid within the current Frontline context
	* @exception	FrontlineException	if other error occurs
	*/
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		return listSummary(context, "Campaign", fields, query, orderBy, 0, 0, andThenOr);
	}

	/**
	* Lists entries of Campaign, selected fields,  not ordered.
	*
	* @param	context	valid context (connected user)
	* @param	fields 	array of String representing the fields to be returned
	* @param	query	2-dimension array of String describing the query to execute
	* @param	beginIndex	index of the first result to be returned
	* @param	nbEntry	number of results to be returned
	* @return	the <code>Vector</code> of results for the specified fields
	* @exception	SyntaxException	if the specified syntax or fields are not valid within the current Frontline context
	* @exception	FrontlineException	if other error occurs
	*/
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, int  beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return listSummary(context, "Campaign", fields, query, (String[]) null, beginIndex, nbEntry, false);
	}

	/**
	* Lists entries of Campaign, selected fields.
	*
	* @param	context	valid context (connected user)
	* @param	fields 	array of String representing the fields to be returned
	* @param	query	2-dimension array of String describing the query to execute
	* @param	beginIndex	index of the first result to be returned
	* @param	nbEntry	number of results to be returned
	* @param	andThenOr	how multiple "where" criteria are combined
	* @return	the <code>Vector</code> of results for the specified fields
	* @exception	SyntaxException	if the specified syntax or fields are not valid within the current Frontline context
	* @exception	FrontlineException	if other error occurs
	*/
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, int  beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return listSummary(context, "Campaign", fields, query, (String[]) null, beginIndex, nbEntry, andThenOr);
	}

	/**
	* Lists entries of Campaign, selected fields.
	*
	* @param	context	valid context (connected user)
	* @param	fields 	array of String representing the fields to be returned
	* @param	query	2-dimension array of String describing the query to execute
	* @param	andThenOr	how multiple "where" criteria are combined
	* @return	the <code>Vector</code> of results for the specified fields
	* @exception	SyntaxException	if the specified syntax or fields are not valid within the current Frontline context
	* @exception	FrontlineException	if other error occurs
	*/
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		return listSummary(context, "Campaign", fields, query, (String[]) null, 0, 0, andThenOr);
	}

	/**
	* Lists entries of Campaign, selected fields,   ordered.
	*
	* @param	context	valid context (connected user)
	* @param	fields 	array of String representing the fields to be returned
	* @param	orderBy	array of String representing the <i>order by</i> clause
	* @return	the <code>Vector</code> of results for the specified fields
	* @exception	SyntaxException	if the specified syntax or fields are not valid within the current Frontline context
	* @exception	FrontlineException	if other error occurs
	*/
	public static Vector listSummary(FlContext context, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
		return listSummary(context, "Campaign", fields, (String[][]) null, orderBy, 0, 0, false);
	}

	/**
	* Lists entries of Campaign, selected fields,   ordered.
	*
	* @param	context	valid context (connected user)
	* @param	fields 	array of String representing the fields to be returned
	* @param	orderBy	array of String representing the <i>order by</i> clause
	* @param	beginIndex	index of the first result to be returned
	* @param	nbEntry	number of results to be returned
	* @return	the <code>Vector</code> of results for the specified fields
	* @exception	SyntaxException	if the specified syntax or fields are not valid within the current Frontline context
	* @exception	FrontlineException	if other error occurs
	*/
	public static Vector listSummary(FlContext context, String[] fields, String[] orderBy, int  beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return listSummary(context, "Campaign", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}

	/**
	* Lists entries of Campaign, selected fields.
	*
	* @param	context	valid context (connected user)
	* @param	fields 	array of String representing the fields to be returned
	* @param	beginIndex	index of the first result to be returned
	* @param	nbEntry	number of results to be returned
	* @return	the <code>Vector</code> of results for the specified fields
	* @exception	SyntaxException	if the specified syntax or fields are not valid within the current Frontline context
	* @exception	FrontlineException	if other error occurs
	*/
	public static Vector listSummary(FlContext context, String[] fields, int  beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return listSummary(context, "Campaign", fields, (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
	}

	/**
	* Lists entries of Campaign, selected fields,  not ordered.
	*
	* @param	session	session of the connected user.  It should hold a Frontline context in an <code>FlContext</code> attribute
	* @param	fields 	array of String representing the fields to be returned
	* @return	the <code>Vector</code> of results for the specified fields
	* @exception	SyntaxException	if the specified syntax or fields are not valid within the current Frontline context
	* @exception	FrontlineException	if other error occurs
	*/
	public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException {
		// Session form of listSummary, with the same defaults.
		return listSummary(session, "Campaign", fields, (String[][]) null, (String[]) null, 0, 0, false);
	}

	/**
	* Lists entries of Campaign, selected fields,  not ordered.
	*
	* @param	session	session of the connected user.  It should hold a Frontline context in an <code>FlContext</code> attribute
	* @param	fields 	array of String representing the fields to be returned
	* @param	query	2-dimension array of String describing the query to execute
	* @return	the <code>Vector</code> of results for the specified fields
	* @exception	SyntaxException	if the specified syntax or fields are not valid within the current Frontline context
	* @exception	FrontlineException	if other error occurs
	*/
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
		return listSummary(session, "Campaign", fields, query, (String[]) null, 0, 0, false);
	}

	/**
	* Lists entries of Campaign, selected fields,  ordered.
	*
	* @param	session	session of the connected user.  It should hold a Frontline context in an <code>FlContext</code> attribute
	* @param	fields 	array of String representing the fields to be returned
	* @param	query	2-dimension array of String describing the query to execute
	* @param	orderBy	array of String representing the <i>order by</i> clause
	* @return	the <code>Vector</code> of results for the specified fields
	* @exception	SyntaxException	if the specified syntax or fields are not valid within the current Frontline context
	* @exception	FrontlineException	if other error occurs
	*/
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		return listSummary(session, "Campaign", fields, query, orderBy, 0, 0, false);
	}

	/**
	* Lists entries of Campaign, selected fields,  ordered.
	*
	* @param	session	session of the connected user.  It should hold a Frontline context in an <code>FlContext</code> attribute
	* @param	fields 	array of String representing the fields to be returned
	* @param	query	2-dimension array of String describing the query to execute
	* @param	orderBy	array of String representing the <i>order by</i> clause
	* @param	beginIndex	index of the first result to be returned
	* @param	nbEntry	number of results to be returned
	* @return	the <code>Vector</code> of results for the specified fields
	* @exception	SyntaxException	if the specified syntax or fields are not valid within the current Frontline context
	* @exception	FrontlineException	if other error occurs
	*/
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int  beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return listSummary(session, "Campaign", fields, query, orderBy, beginIndex, nbEntry, false);
	}

	/**
	* Lists entries of Campaign, selected fields.
	*
	* @param	session	session of the connected user.  It should hold a Frontline context in an <code>FlContext</code> attribute
	* @param	fields 	array of String representing the fields to be returned
	* @param	query	2-dimension array of String describing the query to execute
	* @param	orderBy	array of String representing the <i>order by</i> clause
	* @param	beginIndex	index of the first result to be returned
	* @param	nbEntry	number of results to be returned
	* @param	andThenOr	how multiple "where" criteria are combined
	* @return	the <code>Vector</code> of results for the specified fields
	* @exception	SyntaxException	if the specified syntax or fields are not valid within the current Frontline context
	* @exception	FrontlineException	if other error occurs
	*/
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int  beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return listSummary(session, "Campaign", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	/**
	* Lists entries of Campaign, selected fields.
	*
	* @param	session	session of the connected user.  It should hold a Frontline context in an <code>FlContext</code> attribute
	* @param	fields 	array of String representing the fields to be returned
	* @param	query	2-dimension array of String describing the query to execute
	* @param	orderBy	array of String representing the <i>order by</i> clause
	* @param	andThenOr	how multiple "where" criteria are combined
	* @return	the <code>Vector</code> of results for the specified fields
	* @exception	SyntaxException	if the specified syntax or fields are not valid within the current Frontline context
	* @exception	FrontlineException	if other error occurs
	*/
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		return listSummary(session, "Campaign", fields, query, orderBy, 0, 0, andThenOr);
	}

	/**
	* Lists entries of Campaign, selected fields,  not ordered.
	*
	* @param	session	session of the connected user.  It should hold a Frontline context in an <code>FlContext</code> attribute
	* @param	fields 	array of String representing the fields to be returned
	* @param	query	2-dimension array of String describing the query to execute
	* @param	beginIndex	index of the first result to be returned
	* @param	nbEntry	number of results to be returned
	* @return	the <code>Vector</code> of results for the specified fields
	* @exception	SyntaxException	if the specified syntax or fields are not valid within the current Frontline context
	* @exception	FrontlineException	if other error occurs
	*/
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int  beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return listSummary(session, "Campaign", fields, query, (String[]) null, beginIndex, nbEntry, false);
	}

	/**
	* Lists entries of Campaign, selected fields.
	*
	* @param	session	session of the connected user.  It should hold a Frontline context in an <code>FlContext</code> attribute
	* @param	fields 	array of String representing the fields to be returned
	* @param	query	2-dimension array of String describing the query to execute
	* @param	beginIndex	index of the first result to be returned
	* @param	nbEntry	number of results to be returned
	* @param	andThenOr	how multiple "where" criteria are combined
	* @return	the <code>Vector</code> of results for the specified fields
	* @exception	SyntaxException	if the specified syntax or fields are not valid within the current Frontline context
	* @exception	FrontlineException	if other error occurs
	*/
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int  beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return listSummary(session, "Campaign", fields, query, (String[]) null, beginIndex, nbEntry, andThenOr);
	}

	/**
	* Lists entries of Campaign, selected fields.
	*
	* @param	session	session of the connected user.  It should hold a Frontline context in an <code>FlContext</code> attribute
	* @param	fields 	array of String representing the fields to be returned
	* @param	query	2-dimension array of String describing the query to execute
	* @param	andThenOr	how multiple "where" criteria are combined
	* @return	the <code>Vector</code> of results for the specified fields
	* @exception	SyntaxException	if the specified syntax or fields are not valid within the current Frontline context
	* @exception	FrontlineException	if other error occurs
	*/
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		return listSummary(session, "Campaign", fields, query, (String[]) null, 0, 0, andThenOr);
	}

	/**
	* Lists entries of Campaign, selected fields,   ordered.
	*
	* @param	session	session of the connected user.  It should hold a Frontline context in an <code>FlContext</code> attribute
	* @param	fields 	array of String representing the fields to be returned
	* @param	orderBy	array of String representing the <i>order by</i> clause
	* @return	the <code>Vector</code> of results for the specified fields
	* @exception	SyntaxException	if the specified syntax or fields are not valid within the current Frontline context
	* @exception	FrontlineException	if other error occurs
	*/
	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
		return listSummary(session, "Campaign", fields, (String[][]) null, orderBy, 0, 0, false);
	}

	/**
	* Lists entries of Campaign, selected fields,   ordered.
	*
	* @param	session	session of the connected user.  It should hold a Frontline context in an <code>FlContext</code> attribute
	* @param	fields 	array of String representing the fields to be returned
	* @param	orderBy	array of String representing the <i>order by</i> clause
	* @param	beginIndex	index of the first result to be returned
	* @param	nbEntry	number of results to be returned
	* @return	the <code>Vector</code> of results for the specified fields
	* @exception	SyntaxException	if the specified syntax or fields are not valid within the current Frontline context
	* @exception	FrontlineException	if other error occurs
	*/
	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int  beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return listSummary(session, "Campaign", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}

	/**
	* Lists entries of Campaign, selected fields.
	*
	* @param	session	session of the connected user.  It should hold a Frontline context in an <code>FlContext</code> attribute
	* @param	fields 	array of String representing the fields to be returned
	* @param	beginIndex	index of the first result to be returned
	* @param	nbEntry	number of results to be returned
	* @return	the <code>Vector</code> of results for the specified fields
	* @exception	SyntaxException	if the specified syntax or fields are not valid within the current Frontline context
	* @exception	FrontlineException	if other error occurs
	*/
	public static Vector listSummary(HttpSession session, String[] fields, int  beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return listSummary(session, "Campaign", fields, (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
	}


	/**
	* Standard population of all properties of the bean from a HTTP request.
	* @param	request current HTTP request form which to read parameters
	* @exception	FrontlineException	if error occurs
	*/
	@Override
	public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {

		// Copies form values into the bean. Each field falls into one of three cases. If the
		// parameter was sent, its trimmed value is stored, and blank means unset. If it is absent
		// but named in $$presentFields, the field is cleared. Otherwise the current value is kept,
		// which lets a form update only the fields it carries.
		java.util.Enumeration names = request.getParameterNames();
		// The separator must be read before $$presentFields, because it is used to split that
		// list. Without the parameter it is "|", so "CpgCode|CpgEnd" names two fields.
		String multivalSeparator = Utils.translateParam(this.context, request.getParameter("$$multivalSeparator"));
		if (multivalSeparator==null) {
			multivalSeparator = "|";
		}
		Vector presentFields = Utils.explodeList(Utils.translateParam(this.context, request.getParameter("$$presentFields")), multivalSeparator);
		// Parameter names are copied into a Vector so each field test is a plain contains call.
		// Names match exactly, case included.
		Vector attributeNames = new Vector<String>();
		while (names.hasMoreElements()) {
			attributeNames.addElement(names.nextElement());
		}

		// CPG - Code
		if (attributeNames.contains("CpgCode")) {
			// A blank or all-space value stores null, the same state as an unset field.
			String param = Utils.translateParam(this.context, request.getParameter("CpgCode")).trim();
			cpgCode = "".equals(param) ? null : param;
		} else if (presentFields.contains("CpgCode")) {
			cpgCode = null;
		}
		// CPG - Title
		if (attributeNames.contains("CpgTitle")) {
			String param = Utils.translateParam(this.context, request.getParameter("CpgTitle")).trim();
			cpgTitle = "".equals(param) ? null : param;
		} else if (presentFields.contains("CpgTitle")) {
			cpgTitle = null;
		}
		// CPG - Evaluation Entreprise
		if (attributeNames.contains("CpgEventEnt")) {
			String param = Utils.translateParam(this.context, request.getParameter("CpgEventEnt")).trim();
			try {
				// Numbers are parsed with formatNumberFromWeb using the session, and intValue
				// drops any fraction, so "12.7" is stored as 12. A blank value stores the
				// Integer.MIN_VALUE marker. A parse failure ends the whole method with a
				// FrontlineException, and fields handled before it keep their new values.
				cpgEventEnt = "".equals(param) ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse cpgEventEnt field value as a Number");
			}
		} else if (presentFields.contains("CpgEventEnt")) {
			cpgEventEnt=Integer.MIN_VALUE;
		}
		// CPG - Evaluation Personnelle
		if (attributeNames.contains("CpgEventPer")) {
			String param = Utils.translateParam(this.context, request.getParameter("CpgEventPer")).trim();
			try {
				cpgEventPer = "".equals(param) ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse cpgEventPer field value as a Number");
			}
		} else if (presentFields.contains("CpgEventPer")) {
			cpgEventPer=Integer.MIN_VALUE;
		}
		// CPG - Start
		if (attributeNames.contains("CpgDateBeg")) {
			String param = Utils.translateParam(this.context, request.getParameter("CpgDateBeg")).trim();
			try {
				// Dates are parsed with formatDateFromWeb. A blank value clears the date, and an
				// unreadable one ends the method with a FrontlineException.
				cpgDateBeg = "".equals(param) ? null : Utils.formatDateFromWeb(session, param);
			} catch (DateParseException dpe) {
				throw new FrontlineException("Cannot parse cpgDateBeg field value as a Date");
			}
		} else if (presentFields.contains("CpgDateBeg")) {
			cpgDateBeg = null;
		}
		// CPG - End
		if (attributeNames.contains("CpgDateEnd")) {
			String param = Utils.translateParam(this.context, request.getParameter("CpgDateEnd")).trim();
			try {
				cpgDateEnd = "".equals(param) ? null : Utils.formatDateFromWeb(session, param);
			} catch (DateParseException dpe) {
				throw new FrontlineException("Cannot parse cpgDateEnd field value as a Date");
			}
		} else if (presentFields.contains("CpgDateEnd")) {
			cpgDateEnd = null;
		}
		// CPG - Closed
		if (attributeNames.contains("CpgEnd")) {
			String param = Utils.translateParam(this.context, request.getParameter("CpgEnd")).trim();
			// Only "true", in any letter case, gives true; "1", "on" or "yes" give false. A blank
			// value and a declared but absent field also give false, since this property has no
			// unset state.
			cpgEnd = "".equals(param) ? false : (new Boolean(param)).booleanValue();
		} else if (presentFields.contains("CpgEnd")) {
			cpgEnd=false;
		}
		// CPG - Goal
		if (attributeNames.contains("CpgAim")) {
			String param = Utils.translateParam(this.context, request.getParameter("CpgAim")).trim();
			cpgAim = "".equals(param) ? null : param;
		} else if (presentFields.contains("CpgAim")) {
			cpgAim = null;
		}
		// CPG - Target
		if (attributeNames.contains("CpgTarget")) {
			String param = Utils.translateParam(this.context, request.getParameter("CpgTarget")).trim();
			cpgTarget = "".equals(param) ? null : param;
		} else if (presentFields.contains("CpgTarget")) {
			cpgTarget = null;
		}
		// CPG - Means
		if (attributeNames.contains("CpgMeans")) {
			String param = Utils.translateParam(this.context, request.getParameter("CpgMeans")).trim();
			cpgMeans = "".equals(param) ? null : param;
		} else if (presentFields.contains("CpgMeans")) {
			cpgMeans = null;
		}
		// CPG - ROI
		if (attributeNames.contains("CpgROIEst")) {
			String param = Utils.translateParam(this.context, request.getParameter("CpgROIEst")).trim();
			try {
				cpgROIEst = "".equals(param) ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse cpgROIEst field value as a Number");
			}
		} else if (presentFields.contains("CpgROIEst")) {
			cpgROIEst=Integer.MIN_VALUE;
		}
		// CPG - Est1
		if (attributeNames.contains("CpgIndicEst1")) {
			String param = Utils.translateParam(this.context, request.getParameter("CpgIndicEst1")).trim();
			try {
				// Float fields follow the same pattern, with Float.MIN_VALUE as the blank marker.
				cpgIndicEst1 = "".equals(param) ? Float.MIN_VALUE : Utils.formatNumberFromWeb(session, param).floatValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse cpgIndicEst1 field value as a Number");
			}
		} else if (presentFields.contains("CpgIndicEst1")) {
			cpgIndicEst1=Float.MIN_VALUE;
		}
		// CPG - Real1
		if (attributeNames.contains("CpgIndicReal1")) {
			String param = Utils.translateParam(this.context, request.getParameter("CpgIndicReal1")).trim();
			try {
				cpgIndicReal1 = "".equals(param) ? Float.MIN_VALUE : Utils.formatNumberFromWeb(session, param).floatValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse cpgIndicReal1 field value as a Number");
			}
		} else if (presentFields.contains("CpgIndicReal1")) {
			cpgIndicReal1=Float.MIN_VALUE;
		}
		// CPG - Est2
		if (attributeNames.contains("CpgIndicEst2")) {
			String param = Utils.translateParam(this.context, request.getParameter("CpgIndicEst2")).trim();
			try {
				cpgIndicEst2 = "".equals(param) ? Float.MIN_VALUE : Utils.formatNumberFromWeb(session, param).floatValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse cpgIndicEst2 field value as a Number");
			}
		} else if (presentFields.contains("CpgIndicEst2")) {
			cpgIndicEst2=Float.MIN_VALUE;
		}
		// CPG - Real2
		if (attributeNames.contains("CpgIndicReal2")) {
			String param = Utils.translateParam(this.context, request.getParameter("CpgIndicReal2")).trim();
			try {
				cpgIndicReal2 = "".equals(param) ? Float.MIN_VALUE : Utils.formatNumberFromWeb(session, param).floatValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse cpgIndicReal2 field value as a Number");
			}
		} else if (presentFields.contains("CpgIndicReal2")) {
			cpgIndicReal2=Float.MIN_VALUE;
		}
		// CPG - Est4
		if (attributeNames.contains("CpgIndicEst4")) {
			String param = Utils.translateParam(this.context, request.getParameter("CpgIndicEst4")).trim();
			try {
				cpgIndicEst4 = "".equals(param) ? Float.MIN_VALUE : Utils.formatNumberFromWeb(session, param).floatValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse cpgIndicEst4 field value as a Number");
			}
		} else if (presentFields.contains("CpgIndicEst4")) {
			cpgIndicEst4=Float.MIN_VALUE;
		}
		// CPG - Real4
		if (attributeNames.contains("CpgIndicReal4")) {
			String param = Utils.translateParam(this.context, request.getParameter("CpgIndicReal4")).trim();
			try {
				cpgIndicReal4 = "".equals(param) ? Float.MIN_VALUE : Utils.formatNumberFromWeb(session, param).floatValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse cpgIndicReal4 field value as a Number");
			}
		} else if (presentFields.contains("CpgIndicReal4")) {
			cpgIndicReal4=Float.MIN_VALUE;
		}
		// CPG - Est5
		if (attributeNames.contains("CpgIndicEst5")) {
			String param = Utils.translateParam(this.context, request.getParameter("CpgIndicEst5")).trim();
			try {
				cpgIndicEst5 = "".equals(param) ? Float.MIN_VALUE : Utils.formatNumberFromWeb(session, param).floatValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse cpgIndicEst5 field value as a Number");
			}
		} else if (presentFields.contains("CpgIndicEst5")) {
			cpgIndicEst5=Float.MIN_VALUE;
		}
		// CPG - Real5
		if (attributeNames.contains("CpgIndicReal5")) {
			String param = Utils.translateParam(this.context, request.getParameter("CpgIndicReal5")).trim();
			try {
				cpgIndicReal5 = "".equals(param) ? Float.MIN_VALUE : Utils.formatNumberFromWeb(session, param).floatValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse cpgIndicReal5 field value as a Number");
			}
		} else if (presentFields.contains("CpgIndicReal5")) {
			cpgIndicReal5=Float.MIN_VALUE;
		}
		// CPG - Est3
		if (attributeNames.contains("CpgIndicEst3")) {
			String param = Utils.translateParam(this.context, request.getParameter("CpgIndicEst3")).trim();
			try {
				cpgIndicEst3 = "".equals(param) ? Float.MIN_VALUE : Utils.formatNumberFromWeb(session, param).floatValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse cpgIndicEst3 field value as a Number");
			}
		} else if (presentFields.contains("CpgIndicEst3")) {
			cpgIndicEst3=Float.MIN_VALUE;
		}
		// CPG - Real3
		if (attributeNames.contains("CpgIndicReal3")) {
			String param = Utils.translateParam(this.context, request.getParameter("CpgIndicReal3")).trim();
			try {
				cpgIndicReal3 = "".equals(param) ? Float.MIN_VALUE : Utils.formatNumberFromWeb(session, param).floatValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse cpgIndicReal3 field value as a Number");
			}
		} else if (presentFields.contains("CpgIndicReal3")) {
			cpgIndicReal3=Float.MIN_VALUE;
		}
		// CPG - Documents
		if (attributeNames.contains("CpgAttID")) {
			// Multivalued field. Every value sent under this name is read and trimmed.
			String[] params = Utils.translateParameterValues(context, request.getParameterValues("CpgAttID"));
			Vector newValues = new Vector<String>();
			for (int i=0; i<params.length; i++) {
				newValues.addElement(params[i].trim());
			}
			// A single value is split on the separator, so "a|b||c" gives a, b, an empty entry and
			// c. Several values are kept as sent and are not split.
			if (newValues.size()==1) {
				newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
			}
			Vector values = new Vector<String>();
			int i = 0;
			// Empty entries are dropped, so the example above stores [a, b, c].
			while ( (i<newValues.size()) ) {
				String param = (String)newValues.elementAt(i);
				if ( (param!=null) && (!"".equals(param)) ) {
					values.addElement(param);
				}
				i++;
			}

			// An empty result is stored as null, the state the getter treats as unset.
			if (values.size()==0) {
				cpgAttID = null;
			} else {
				cpgAttID = values;
			}
		} else if (presentFields.contains("CpgAttID")) {
			cpgAttID = null;
		}
		// CPG - Fichier joint
		if (attributeNames.contains("CpgAttFileName")) {
			// Same handling as CpgAttID: split a single value, drop empty entries, store null when
			// nothing is left.
			String[] params = Utils.translateParameterValues(context, request.getParameterValues("CpgAttFileName"));
			Vector newValues = new Vector<String>();
			for (int i=0; i<params.length; i++) {
				newValues.addElement(params[i].trim());
			}
			if (newValues.size()==1) {
				newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
			}
			Vector values = new Vector<String>();
			int i = 0;
			while ( (i<newValues.size()) ) {
				String param = (String)newValues.elementAt(i);
				if ( (param!=null) && (!"".equals(param)) ) {
					values.addElement(param);
				}
				i++;
			}

			if (values.size()==0) {
				cpgAttFileName = null;
			} else {
				cpgAttFileName = values;
			}
		} else if (presentFields.contains("CpgAttFileName")) {
			cpgAttFileName = null;
		}
		// CPG - Stages
		if (attributeNames.contains("CpgStgID")) {
			// Same handling as CpgAttID. The IDs stored here are the stages preDelete removes.
			String[] params = Utils.translateParameterValues(context, request.getParameterValues("CpgStgID"));
			Vector newValues = new Vector<String>();
			for (int i=0; i<params.length; i++) {
				newValues.addElement(params[i].trim());
			}
			if (newValues.size()==1) {
				newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
			}
			Vector values = new Vector<String>();
			int i = 0;
			while ( (i<newValues.size()) ) {
				String param = (String)newValues.elementAt(i);
				if ( (param!=null) && (!"".equals(param)) ) {
					values.addElement(param);
				}
				i++;
			}

			if (values.size()==0) {
				cpgStgID = null;
			} else {
				cpgStgID = values;
			}
		} else if (presentFields.contains("CpgStgID")) {
			cpgStgID = null;
		}
		// CPG - Niveau
		if (attributeNames.contains("CpgLevel")) {
			String param = Utils.translateParam(this.context, request.getParameter("CpgLevel")).trim();
			cpgLevel = "".equals(param) ? null : param;
		} else if (presentFields.contains("CpgLevel")) {
			cpgLevel = null;
		}
		// CPG - Label indicateur 1
		if (attributeNames.contains("CpgIndicLabel1")) {
			String param = Utils.translateParam(this.context, request.getParameter("CpgIndicLabel1")).trim();
			cpgIndicLabel1 = "".equals(param) ? null : param;
		} else if (presentFields.contains("CpgIndicLabel1")) {
			cpgIndicLabel1 = null;
		}
		// CPG - Label indicateur 2
		if (attributeNames.contains("CpgIndicLabel2")) {
			String param = Utils.translateParam(this.context, request.getParameter("CpgIndicLabel2")).trim();
			cpgIndicLabel2 = "".equals(param) ? null : param;
		} else if (presentFields.contains("CpgIndicLabel2")) {
			cpgIndicLabel2 = null;
		}
		// CPG - Label indicateur 3
		if (attributeNames.contains("CpgIndicLabel3")) {
			String param = Utils.translateParam(this.context, request.getParameter("CpgIndicLabel3")).trim();
			cpgIndicLabel3 = "".equals(param) ? null : param;
		} else if (presentFields.contains("CpgIndicLabel3")) {
			cpgIndicLabel3 = null;
		}
		// CPG - Label indicateur 4
		if (attributeNames.contains("CpgIndicLabel4")) {
			String param = Utils.translateParam(this.context, request.getParameter("CpgIndicLabel4")).trim();
			cpgIndicLabel4 = "".equals(param) ? null : param;
		} else if (presentFields.contains("CpgIndicLabel4")) {
			cpgIndicLabel4 = null;
		}
		// CPG - Label indicateur 5
		if (attributeNames.contains("CpgIndicLabel5")) {
			String param = Utils.translateParam(this.context, request.getParameter("CpgIndicLabel5")).trim();
			cpgIndicLabel5 = "".equals(param) ? null : param;
		} else if (presentFields.contains("CpgIndicLabel5")) {
			cpgIndicLabel5 = null;
		}
		// CPG - Unite indicateur 1
		if (attributeNames.contains("CpgIndicUnit1")) {
			String param = Utils.translateParam(this.context, request.getParameter("CpgIndicUnit1")).trim();
			cpgIndicUnit1 = "".equals(param) ? null : param;
		} else if (presentFields.contains("CpgIndicUnit1")) {
			cpgIndicUnit1 = null;
		}
		// CPG - Unite indicateur 2
		if (attributeNames.contains("CpgIndicUnit2")) {
			String param = Utils.translateParam(this.context, request.getParameter("CpgIndicUnit2")).trim();
			cpgIndicUnit2 = "".equals(param) ? null : param;
		} else if (presentFields.contains("CpgIndicUnit2")) {
			cpgIndicUnit2 = null;
		}
		// CPG - Unite indicateur 3
		if (attributeNames.contains("CpgIndicUnit3")) {
			String param = Utils.translateParam(this.context, request.getParameter("CpgIndicUnit3")).trim();
			cpgIndicUnit3 = "".equals(param) ? null : param;
		} else if (presentFields.contains("CpgIndicUnit3")) {
			cpgIndicUnit3 = null;
		}
		// CPG - Unite indicateur 4
		if (attributeNames.contains("CpgIndicUnit4")) {
			String param = Utils.translateParam(this.context, request.getParameter("CpgIndicUnit4")).trim();
			cpgIndicUnit4 = "".equals(param) ? null : param;
		} else if (presentFields.contains("CpgIndicUnit4")) {
			cpgIndicUnit4 = null;
		}
		// CPG - Unite indicateur 5
		if (attributeNames.contains("CpgIndicUnit5")) {
			String param = Utils.translateParam(this.context, request.getParameter("CpgIndicUnit5")).trim();
			cpgIndicUnit5 = "".equals(param) ? null : param;
		} else if (presentFields.contains("CpgIndicUnit5")) {
			cpgIndicUnit5 = null;
		}
		// CPG - Entreprise
		if (attributeNames.contains("CpgEnt")) {
			String param = Utils.translateParam(this.context, request.getParameter("CpgEnt")).trim();
			cpgEnt = "".equals(param) ? null : param;
		} else if (presentFields.contains("CpgEnt")) {
			cpgEnt = null;
		}
		// CPG - Department
		if (attributeNames.contains("CpgDept")) {
			String param = Utils.translateParam(this.context, request.getParameter("CpgDept")).trim();
			cpgDept = "".equals(param) ? null : param;
		} else if (presentFields.contains("CpgDept")) {
			cpgDept = null;
		}
		// CPG - Nombre de cibles
		if (attributeNames.contains("CpgTargetNo")) {
			String param = Utils.translateParam(this.context, request.getParameter("CpgTargetNo")).trim();
			try {
				cpgTargetNo = "".equals(param) ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse cpgTargetNo field value as a Number");
			}
		} else if (presentFields.contains("CpgTargetNo")) {
			cpgTargetNo=Integer.MIN_VALUE;
		}
		// CPG - Nombre de leviers
		if (attributeNames.contains("CpgUnitNo")) {
			String param = Utils.translateParam(this.context, request.getParameter("CpgUnitNo")).trim();
			try {
				cpgUnitNo = "".equals(param) ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse cpgUnitNo field value as a Number");
			}
		} else if (presentFields.contains("CpgUnitNo")) {
			cpgUnitNo=Integer.MIN_VALUE;
		}
		// CPG - Budget
		if (attributeNames.contains("CpgCost")) {
			String param = Utils.translateParam(this.context, request.getParameter("CpgCost")).trim();
			try {
				// Parsed as a float, so a fractional budget is kept within float precision.
				cpgCost = "".equals(param) ? Float.MIN_VALUE : Utils.formatNumberFromWeb(session, param).floatValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse cpgCost field value as a Number");
			}
		} else if (presentFields.contains("CpgCost")) {
			cpgCost=Float.MIN_VALUE;
		}
		// CPG - Annee d'execution
		if (attributeNames.contains("CpgYear")) {
			String param = Utils.translateParam(this.context, request.getParameter("CpgYear")).trim();
			cpgYear = "".equals(param) ? null : param;
		} else if (presentFields.contains("CpgYear")) {
			cpgYear = null;
		}
	}

	/**
	* Populates the standard properties of the bean from a result set.
	*
	* @param	globalRS	result set containing all values for this bean.
	* @exception	SQLException	on field recuperation
	* @exception	FrontlineException	if other error occurs
	*/

	@Override
	public void populateStandardsFromRS(java.sql.ResultSet globalRS) throws java.sql.SQLException, FrontlineException {

		// Reads the columns of the current row into the fields. The result set must already sit on
		// a row and hold every column named below, and the context must be set, since the data
		// dictionary comes from it. The three multivalued fields are read through separate calls
		// keyed on CpgID.
		DataDictionary dico = getContext().getDataDictionary();


		cpgID = globalRS.getString("CpgID");
		// Strings are trimmed, and an SQL NULL stays null.
		cpgID = (cpgID==null?null:cpgID.trim());
		cpgCode = globalRS.getString("CpgCode");
		cpgCode = (cpgCode==null?null:cpgCode.trim());
		cpgTitle = globalRS.getString("CpgTitle");
		cpgTitle = (cpgTitle==null?null:cpgTitle.trim());
		cpgEventEnt = globalRS.getInt("CpgEventEnt");
		// getInt returns 0 for SQL NULL, so wasNull is checked right after each read to tell a
		// stored 0 from a missing value. wasNull refers to the last column read, so no other read
		// may sit between the two calls.
		if (globalRS.wasNull()) {
			cpgEventEnt=Integer.MIN_VALUE;
		}
		cpgEventPer = globalRS.getInt("CpgEventPer");
		if (globalRS.wasNull()) {
			cpgEventPer=Integer.MIN_VALUE;
		}
		// getTimestamp returns null for SQL NULL, which the date getters treat as unset.
		cpgDateBeg = globalRS.getTimestamp("CpgDateBeg");
		cpgDateEnd = globalRS.getTimestamp("CpgDateEnd");
		// getBoolean returns false for SQL NULL, so a missing value reads as not closed.
		cpgEnd = globalRS.getBoolean("CpgEnd");
		cpgAim = globalRS.getString("CpgAim");
		cpgAim = (cpgAim==null?null:cpgAim.trim());
		cpgTarget = globalRS.getString("CpgTarget");
		cpgTarget = (cpgTarget==null?null:cpgTarget.trim());
		cpgMeans = globalRS.getString("CpgMeans");
		cpgMeans = (cpgMeans==null?null:cpgMeans.trim());
		cpgROIEst = globalRS.getInt("CpgROIEst");
		if (globalRS.wasNull()) {
			cpgROIEst=Integer.MIN_VALUE;
		}
		// Same wasNull pattern for floats, mapping NULL to the Float.MIN_VALUE marker.
		cpgIndicEst1 = globalRS.getFloat("CpgIndicEst1");
		if (globalRS.wasNull()) {
			cpgIndicEst1=Float.MIN_VALUE;
		}
		cpgIndicReal1 = globalRS.getFloat("CpgIndicReal1");
		if (globalRS.wasNull()) {
			cpgIndicReal1=Float.MIN_VALUE;
		}
		cpgIndicEst2 = globalRS.getFloat("CpgIndicEst2");
		if (globalRS.wasNull()) {
			cpgIndicEst2=Float.MIN_VALUE;
		}
		cpgIndicReal2 = globalRS.getFloat("CpgIndicReal2");
		if (globalRS.wasNull()) {
			cpgIndicReal2=Float.MIN_VALUE;
		}
		cpgIndicEst4 = globalRS.getFloat("CpgIndicEst4");
		if (globalRS.wasNull()) {
			cpgIndicEst4=Float.MIN_VALUE;
		}
		cpgIndicReal4 = globalRS.getFloat("CpgIndicReal4");
		if (globalRS.wasNull()) {
			cpgIndicReal4=Float.MIN_VALUE;
		}
		cpgIndicEst5 = globalRS.getFloat("CpgIndicEst5");
		if (globalRS.wasNull()) {
			cpgIndicEst5=Float.MIN_VALUE;
		}
		cpgIndicReal5 = globalRS.getFloat("CpgIndicReal5");
		if (globalRS.wasNull()) {
			cpgIndicReal5=Float.MIN_VALUE;
		}
		cpgIndicEst3 = globalRS.getFloat("CpgIndicEst3");
		if (globalRS.wasNull()) {
			cpgIndicEst3=Float.MIN_VALUE;
		}
		cpgIndicReal3 = globalRS.getFloat("CpgIndicReal3");
		if (globalRS.wasNull()) {
			cpgIndicReal3=Float.MIN_VALUE;
		}
		try {
			// CpgID is read again from the row, untrimmed, as the key for the lookup. Any failure,
			// checked or not, is rethrown as a FrontlineException naming the field. That stops the
			// load, leaving the later fields as they were.
			cpgAttID = dbGetMultival(dico.getFieldByName("CpgAttID"), globalRS.getString("CpgID"));
		} catch (FrontlineException e) {
			throw new FrontlineException("[CampaignBean.populateFromRS()] unable to retrieve multival value for field CpgAttID ("+e.getMessage()+")");
		} catch (Exception e) {
			throw new FrontlineException("[CampaignBean.populateFromRS()] unknown exception on retrieving field CpgAttID ("+e.getClass().getName()+" : "+e.getMessage()+")");
		}
		try {
			// Same lookup and error handling for the attached file names.
			cpgAttFileName = dbGetMultival(dico.getFieldByName("CpgAttFileName"), globalRS.getString("CpgID"));
		} catch (FrontlineException e) {
			throw new FrontlineException("[CampaignBean.populateFromRS()] unable to retrieve multival value for field CpgAttFileName ("+e.getMessage()+")");
		} catch (Exception e) {
			throw new FrontlineException("[CampaignBean.populateFromRS()] unknown exception on retrieving field CpgAttFileName ("+e.getClass().getName()+" : "+e.getMessage()+")");
		}
		try {
			// Same lookup for the stage IDs. preDelete deletes the stages listed here.
			cpgStgID = dbGetMultival(dico.getFieldByName("CpgStgID"), globalRS.getString("CpgID"));
		} catch (FrontlineException e) {
			throw new FrontlineException("[CampaignBean.populateFromRS()] unable to retrieve multival value for field CpgStgID ("+e.getMessage()+")");
		} catch (Exception e) {
			throw new FrontlineException("[CampaignBean.populateFromRS()] unknown exception on retrieving field CpgStgID ("+e.getClass().getName()+" : "+e.getMessage()+")");
		}
		cpgLevel = globalRS.getString("CpgLevel");
		cpgLevel = (cpgLevel==null?null:cpgLevel.trim());
		cpgIndicLabel1 = globalRS.getString("CpgIndicLabel1");
		cpgIndicLabel1 = (cpgIndicLabel1==null?null:cpgIndicLabel1.trim());
		cpgIndicLabel2 = globalRS.getString("CpgIndicLabel2");
		cpgIndicLabel2 = (cpgIndicLabel2==null?null:cpgIndicLabel2.trim());
		cpgIndicLabel3 = globalRS.getString("CpgIndicLabel3");
		cpgIndicLabel3 = (cpgIndicLabel3==null?null:cpgIndicLabel3.trim());
		cpgIndicLabel4 = globalRS.getString("CpgIndicLabel4");
		cpgIndicLabel4 = (cpgIndicLabel4==null?null:cpgIndicLabel4.trim());
		cpgIndicLabel5 = globalRS.getString("CpgIndicLabel5");
		cpgIndicLabel5 = (cpgIndicLabel5==null?null:cpgIndicLabel5.trim());
		cpgIndicUnit1 = globalRS.getString("CpgIndicUnit1");
		cpgIndicUnit1 = (cpgIndicUnit1==null?null:cpgIndicUnit1.trim());
		cpgIndicUnit2 = globalRS.getString("CpgIndicUnit2");
		cpgIndicUnit2 = (cpgIndicUnit2==null?null:cpgIndicUnit2.trim());
		cpgIndicUnit3 = globalRS.getString("CpgIndicUnit3");
		cpgIndicUnit3 = (cpgIndicUnit3==null?null:cpgIndicUnit3.trim());
		cpgIndicUnit4 = globalRS.getString("CpgIndicUnit4");
		cpgIndicUnit4 = (cpgIndicUnit4==null?null:cpgIndicUnit4.trim());
		cpgIndicUnit5 = globalRS.getString("CpgIndicUnit5");
		cpgIndicUnit5 = (cpgIndicUnit5==null?null:cpgIndicUnit5.trim());
		cpgEnt = globalRS.getString("CpgEnt");
		cpgEnt = (cpgEnt==null?null:cpgEnt.trim());
		cpgDept = globalRS.getString("CpgDept");
		cpgDept = (cpgDept==null?null:cpgDept.trim());
		cpgTargetNo = globalRS.getInt("CpgTargetNo");
		if (globalRS.wasNull()) {
			cpgTargetNo=Integer.MIN_VALUE;
		}
		cpgUnitNo = globalRS.getInt("CpgUnitNo");
		if (globalRS.wasNull()) {
			cpgUnitNo=Integer.MIN_VALUE;
		}
		cpgCost = globalRS.getFloat("CpgCost");
		if (globalRS.wasNull()) {
			cpgCost=Float.MIN_VALUE;
		}
		cpgYear = globalRS.getString("CpgYear");
		cpgYear = (cpgYear==null?null:cpgYear.trim());
		// Creator, modifier and the two timestamps are loaded here, but saveStandards does not
		// write them.
		cpgCreID = globalRS.getString("CpgCreID");
		cpgCreID = (cpgCreID==null?null:cpgCreID.trim());
		cpgModID = globalRS.getString("CpgModID");
		cpgModID = (cpgModID==null?null:cpgModID.trim());
		cpgCrDt = globalRS.getTimestamp("CpgCrDt");
		cpgUpd = globalRS.getTimestamp("CpgUpd");
		// The same fields back getMbm and getMbs.
		cpgMbm = globalRS.getInt("CpgMbm");
		if (globalRS.wasNull()) {
			cpgMbm=Integer.MIN_VALUE;
		}
		cpgMbs = globalRS.getInt("CpgMbs");
		if (globalRS.wasNull()) {
			cpgMbs=Integer.MIN_VALUE;
		}
	}

	/** Post-deletion function, that does nothing */
	@Override
	protected void postDelete() throws FrontlineException {
	}

	/** Post loading function, that does nothing */
	@Override
	protected void postLoad() throws FrontlineException {
	}

	/**
	* Post Save - Nothing
	*
	* @exception	FrontlineException	if error occurs
	*/
	@Override
	protected void postSave() throws FrontlineException {
	}

	/**
	* Pre deletion function.  It launches deletions of stages.
	*
	* @exception	FrontlineException	if error occurs
	*/
	@Override
	protected void preDelete() throws FrontlineException {

		// Before the campaign row is removed, each linked stage is deleted through its own bean.
		// While this runs, the session attribute effectiveActorID holds the actor validated for
		// "System".
		javax.servlet.http.HttpSession session = getSession();

		// Act as the system user while the stages are deleted
		if (session!=null) {
			// Without a session no override is set, and the stage deletions run with the bean's
			// context as it is.
			session.setAttribute("effectiveActorID", Utils.validateActor(context, "System", null));
		}

		try {

			try {

				// Stages deletion

				Vector stages = getCpgStgID();

				String currStgID = null;
				StageBean currStg = null;

				// getCpgStgID has already thrown for a missing or empty list, so when this runs
				// the list holds at least one ID.
				if ( (stages!=null) && (stages.size()>0) ) {
					for (int i=0; i<stages.size(); i++) {
						currStgID = (String) stages.elementAt(i);
						try {
							// Each stage is loaded by ID and deleted. An AccessDeniedException on
							// one stage is swallowed, so that stage stays and the remaining ones
							// are still tried.
							currStg = new StageBean(currStgID, context);
							currStg.delete();
						} catch (AccessDeniedException ade) {
						// Not deleted
						}
					} // for
				} // if
			} catch (FieldNotInitializedException fnie) {
			// No stages to delete
			}

		} catch (FrontlineException e) {
			// Rethrown unchanged. The surrounding try exists so the finally clause runs on every
			// path.
			throw e;
		} finally {
			if (session!=null) {
				// The override is always removed, also after a failure, so later requests in the
				// same session do not keep acting as the system actor.
				session.removeAttribute("effectiveActorID");
			}
		}


	}

	/** Pre loading function, that does nothing */
	@Override
	protected void preLoad() throws FrontlineException {
	}
	
	
	/**
	* Pre Save function : creation of Events when needed.
	*
	* @exception	FrontlineException	if error occurs
	*/
	@Override
	protected void preSave() throws FrontlineException {
		
		// Runs before the row is written. A value of 1 in CpgEventEnt or CpgEventPer asks for a
		// reference value named after the campaign code to be added to the table behind EntEveID
		// or PerPevID. Once that value is saved, the field is set to 2, so a later save does not
		// ask again.
		boolean crEntEvt = false;
		boolean crPerEvt = false;
		// Becomes true only when a reference value was actually saved. It decides whether the data
		// dictionary is reloaded at the end.
		boolean toReload = false;
		
		// Getting evaluation state
		
		try {
			// An unset CpgEventPer throws here and leaves crPerEvt false. Only the exact value 1
			// starts creation; 2 and any other number do nothing.
			crPerEvt = getCpgEventPer()==1;
		} catch (FieldNotInitializedException fnie) {
		
		}
		try {
			// Same test for CpgEventEnt. Unset or any value other than 1 means no business event
			// is created.
			crEntEvt = getCpgEventEnt()==1;
		} catch (FieldNotInitializedException fnie) {
		
		}
		
		// Business evaluation events
		
		DataDictionary dic = context.getDataDictionary();
		
		// Every failure in this block is logged and swallowed, so the campaign itself is still
		// saved. CpgEventEnt then stays at 1, and creation is tried again on the next save.
		if (crEntEvt) {
		
			try {
				// The reference code is the campaign code upper-cased with spaces turned into
				// underscores, so "Spring mail 2" gives "SPRING_MAIL_2". The same expression is
				// rebuilt for setRefVal below and must stay identical, or the existence check
				// would look for a different code than the one saved.
				String strCode = Utils.replace(getCpgCode().toUpperCase(), " ", "_");
				// A non-null ID means the code already exists among the values known to the
				// dictionary, and nothing is created. This keeps repeated saves with 1 from adding
				// duplicates.
				String existID = dic.getRefIdByCode("EntEveID", strCode);
				
				if (existID==null) {
							
					FieldBean entEvtFld = dic.getFieldByName("EntEveID");
				
					try {
					
						// The new value goes into the reference table that the EntEveID field
						// points to.
						String tabID = entEvtFld.getFldTabID();
					
						int refPos = 0;
						
						try {
						
							// Finds the highest position already used in that table. The table ID
							// is passed through formatToSQL before it is concatenated into the
							// statement.
							java.util.Vector vect = BasicBean.listSQL(context, new String[] {"MAX"}, "SELECT MAX(RefPos) FROM RefValues WHERE RefTabID = "+Utils.formatToSQL(context, tabID));
							
							if (vect!=null && !vect.isEmpty()) {
								refPos = ((Number) ((java.util.Hashtable) vect.firstElement()).get("MAX")).intValue();
								// Rounds up to the next multiple of 10 strictly above the maximum,
								// with integer division dropping the remainder: 37 gives (3 + 1) *
								// 10 = 40, and 40 gives 50.
								refPos = ((refPos / 10 ) +1 )*10;
							}
						} catch(Exception e) {
							// Any failure here, including a query that yields no number to read,
							// is only logged. refPos then stays at 0, and the value is still
							// created at that position.
							logger.error("[CampaignBean.preSave()] ENT - unable to get RefPos ("+e.getClass().getName()+" : "+e.getMessage()+")");
						}
						
						RefValuesBean evtRef = new RefValuesBean(context);
						evtRef.setRefTabID(tabID);
						evtRef.setRefPos(refPos);
						
						try {
						
							// Must match the code searched for above.
							evtRef.setRefVal(Utils.replace(getCpgCode().toUpperCase(), " ", "_"));
							// The campaign title becomes the value's text. A missing code or title
							// throws before save() and skips creation.
							evtRef.setRefTe1(getCpgTitle());
							
							try {
								evtRef.save();
								// The flag moves from 1 to 2 only after a successful save. A
								// failed or denied save leaves it at 1 for a later retry.
								setCpgEventEnt(2);
								toReload = true;
							} catch(FrontlineException fe) {
								logger.error("[CampaignBean.preSave()] ENT - unable to save event ("+fe.getClass().getName()+" : "+fe.getMessage()+")");
							} catch (AccessDeniedException ade) {
								logger.error("[CampaignBean.preSave()] ENT - access denied on save ("+ade.getClass().getName()+" : "+ade.getMessage()+")");
							}
						} catch(FieldNotInitializedException fnie) {
							logger.error("[CampaignBean.preSave()] ENT - field CpgCode or CpgTitle not specified ("+fnie.getClass().getName()+" : "+fnie.getMessage()+")");
						}
					} catch (FieldNotInitializedException fie) {
						logger.error("[CampaignBean.preSave()] ENT - unable to ref table ID ("+fie.getClass().getName()+" : "+fie.getMessage()+")");
					}
				}
			} catch (FrontlineException fe) {
				logger.error("[CampaignBean.preSave()] ENT - unknown error ("+fe.getClass().getName()+" : "+fe.getMessage()+")");
			}
		}
		
		// Same steps for the PerPevID table, driven by CpgEventPer. The two tables are checked
		// independently, so the code may exist in one, both or neither.
		if (crPerEvt) {
		
			try {
				String strCode = Utils.replace(getCpgCode().toUpperCase(), " ", "_");
				String existID = dic.getRefIdByCode("PerPevID", strCode);
				
				if (existID==null) {
							
					// Also named entEvtFld here, but it holds the PerPevID field.
					FieldBean entEvtFld = dic.getFieldByName("PerPevID");
				
					try {
					
						String tabID = entEvtFld.getFldTabID();
					
						int refPos = 0;
						
						try {
						
							java.util.Vector vect = BasicBean.listSQL(context, new String[] {"MAX"}, "SELECT MAX(RefPos) FROM RefValues WHERE RefTabID = "+Utils.formatToSQL(context, tabID));
							
							if (vect!=null && !vect.isEmpty()) {
								refPos = ((Number) ((java.util.Hashtable) vect.firstElement()).get("MAX")).intValue();
								// Same rounding as above: a maximum of 15 gives 20.
								refPos = ((refPos / 10 ) +1 )*10;
							}
						} catch(Exception e) {
							logger.error("[CampaignBean.preSave()] PER - unable to get RefPos ("+e.getClass().getName()+" : "+e.getMessage()+")");
						}
						
						RefValuesBean evtRef = new RefValuesBean(context);
						evtRef.setRefTabID(tabID);
						evtRef.setRefPos(refPos);
						
						try {
						
							evtRef.setRefVal(Utils.replace(getCpgCode().toUpperCase(), " ", "_"));
							evtRef.setRefTe1(getCpgTitle());
							
							try {
								evtRef.save();
								// CpgEventPer moves from 1 to 2 only once the value is saved.
								setCpgEventPer(2);
								toReload = true;
							} catch(FrontlineException fe) {
								logger.error("[CampaignBean.preSave()] PER - unable to save event ("+fe.getClass().getName()+" : "+fe.getMessage()+")");
							} catch (AccessDeniedException ade) {
								logger.error("[CampaignBean.preSave()] PER - access denied on save ("+ade.getClass().getName()+" : "+ade.getMessage()+")");
							}
						} catch(FieldNotInitializedException fnie) {
							logger.error("[CampaignBean.preSave()] PER - field CpgCode or CpgTitle not specified ("+fnie.getClass().getName()+" : "+fnie.getMessage()+")");
						}
					} catch (FieldNotInitializedException fie) {
						logger.error("[CampaignBean.preSave()] PER - unable to ref table ID ("+fie.getClass().getName()+" : "+fie.getMessage()+")");
					}
				}
			} catch (FrontlineException fe) {
				logger.error("[CampaignBean.preSave()] PER - unknown error ("+fe.getClass().getName()+" : "+fe.getMessage()+")");
			}		
		}
		
		// The dictionary is reloaded only when something was added, so later getRefIdByCode calls
		// see the new codes. A failed reload does not stop the save.
		if (toReload) {
			try {
				dic.reload();
			} catch(FrontlineException fe) {
			// a failed reload is ignored
			}
		}
	}
	

	/**
	* Specifies the fields and SQL-formatted values to be saved.
	*
	* @param	columnNames  out-vector, to be filled.
	* @param	columnValues out-vector, to be filled.
	* @exception	FrontlineException	if error occurs
	*/
	@Override
	protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {
		// Fills two parallel vectors. Each column name added is followed by exactly one value, so
		// the n-th value belongs to the n-th name, and a new column must add both. Values are SQL
		// text: the unquoted word null for an unset field, formatToSQL output for strings and
		// dates, and String.valueOf for numbers. CpgID, CpgCreID, CpgModID, CpgCrDt, CpgUpd and
		// the three multivalued fields are not added here.
		getContext().getDataDictionary();

		// CPG - Code
		columnNames.addElement("CpgCode");
		if (cpgCode==null) {
			// The literal null is written unquoted, so the column gets SQL NULL rather than a text
			// value.
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, cpgCode));
		}
		// CPG - Title
		columnNames.addElement("CpgTitle");
		if (cpgTitle==null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, cpgTitle));
		}
		// CPG - Evaluation Entreprise
		columnNames.addElement("CpgEventEnt");
		// Integer.MIN_VALUE means unset and is written as NULL. Any other int, 0 included, is
		// written as a number.
		if (cpgEventEnt==Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(cpgEventEnt));
		}
		// CPG - Evaluation Personnelle
		columnNames.addElement("CpgEventPer");
		if (cpgEventPer==Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(cpgEventPer));
		}
		// CPG - Start
		columnNames.addElement("CpgDateBeg");
		if (cpgDateBeg==null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, cpgDateBeg));
		}
		// CPG - End
		columnNames.addElement("CpgDateEnd");
		if (cpgDateEnd==null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, cpgDateEnd));
		}
		// CPG - Closed
		columnNames.addElement("CpgEnd");
		// CpgEnd has no unset state and is always written as 1 or 0.
		columnValues.addElement(cpgEnd ? "1" : "0");
		// CPG - Goal
		columnNames.addElement("CpgAim");
		if (cpgAim==null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, cpgAim));
		}
		// CPG - Target
		columnNames.addElement("CpgTarget");
		if (cpgTarget==null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, cpgTarget));
		}
		// CPG - Means
		columnNames.addElement("CpgMeans");
		if (cpgMeans==null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, cpgMeans));
		}
		// CPG - ROI
		columnNames.addElement("CpgROIEst");
		if (cpgROIEst==Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(cpgROIEst));
		}
		// CPG - Est1
		columnNames.addElement("CpgIndicEst1");
		// Floats are written with String.valueOf, which uses Java's own notation, not the session
		// number format: 2.5f gives "2.5" and 1.0E8f gives "1.0E8".
		if (cpgIndicEst1==Float.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(cpgIndicEst1));
		}
		// CPG - Real1
		columnNames.addElement("CpgIndicReal1");
		if (cpgIndicReal1==Float.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(cpgIndicReal1));
		}
		// CPG - Est2
		columnNames.addElement("CpgIndicEst2");
		if (cpgIndicEst2==Float.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(cpgIndicEst2));
		}
		// CPG - Real2
		columnNames.addElement("CpgIndicReal2");
		if (cpgIndicReal2==Float.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(cpgIndicReal2));
		}
		// CPG - Est4
		columnNames.addElement("CpgIndicEst4");
		if (cpgIndicEst4==Float.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(cpgIndicEst4));
		}
		// CPG - Real4
		columnNames.addElement("CpgIndicReal4");
		if (cpgIndicReal4==Float.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(cpgIndicReal4));
		}
		// CPG - Est5
		columnNames.addElement("CpgIndicEst5");
		if (cpgIndicEst5==Float.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(cpgIndicEst5));
		}
		// CPG - Real5
		columnNames.addElement("CpgIndicReal5");
		if (cpgIndicReal5==Float.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(cpgIndicReal5));
		}
		// CPG - Est3
		columnNames.addElement("CpgIndicEst3");
		if (cpgIndicEst3==Float.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(cpgIndicEst3));
		}
		// CPG - Real3
		columnNames.addElement("CpgIndicReal3");
		if (cpgIndicReal3==Float.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(cpgIndicReal3));
		}
		// CPG - Niveau
		columnNames.addElement("CpgLevel");
		if (cpgLevel==null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, cpgLevel));
		}
		// CPG - Label indicateur 1
		columnNames.addElement("CpgIndicLabel1");
		if (cpgIndicLabel1==null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, cpgIndicLabel1));
		}
		// CPG - Label indicateur 2
		columnNames.addElement("CpgIndicLabel2");
		if (cpgIndicLabel2==null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, cpgIndicLabel2));
		}
		// CPG - Label indicateur 3
		columnNames.addElement("CpgIndicLabel3");
		if (cpgIndicLabel3==null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, cpgIndicLabel3));
		}
		// CPG - Label indicateur 4
		columnNames.addElement("CpgIndicLabel4");
		if (cpgIndicLabel4==null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, cpgIndicLabel4));
		}
		// CPG - Label indicateur 5
		columnNames.addElement("CpgIndicLabel5");
		if (cpgIndicLabel5==null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, cpgIndicLabel5));
		}
		// CPG - Unite indicateur 1
		columnNames.addElement("CpgIndicUnit1");
		if (cpgIndicUnit1==null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, cpgIndicUnit1));
		}
		// CPG - Unite indicateur 2
		columnNames.addElement("CpgIndicUnit2");
		if (cpgIndicUnit2==null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, cpgIndicUnit2));
		}
		// CPG - Unite indicateur 3
		columnNames.addElement("CpgIndicUnit3");
		if (cpgIndicUnit3==null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, cpgIndicUnit3));
		}
		// CPG - Unite indicateur 4
		columnNames.addElement("CpgIndicUnit4");
		if (cpgIndicUnit4==null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, cpgIndicUnit4));
		}
		// CPG - Unite indicateur 5
		columnNames.addElement("CpgIndicUnit5");
		if (cpgIndicUnit5==null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, cpgIndicUnit5));
		}
		// CPG - Entreprise
		columnNames.addElement("CpgEnt");
		if (cpgEnt==null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, cpgEnt));
		}
		// CPG - Department
		columnNames.addElement("CpgDept");
		if (cpgDept==null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, cpgDept));
		}
		// CPG - Nombre de cibles
		columnNames.addElement("CpgTargetNo");
		if (cpgTargetNo==Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(cpgTargetNo));
		}
		// CPG - Nombre de leviers
		columnNames.addElement("CpgUnitNo");
		if (cpgUnitNo==Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(cpgUnitNo));
		}
		// CPG - Budget
		columnNames.addElement("CpgCost");
		// Same marker test for the budget. A large amount such as 12500000f is written as
		// "1.25E7".
		if (cpgCost==Float.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(cpgCost));
		}
		// CPG - Annee d'execution
		columnNames.addElement("CpgYear");
		if (cpgYear==null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, cpgYear));
		}
		// CPG - Memberships mask
		columnNames.addElement("CpgMbm");
		// CpgMbm and CpgMbs are written like any other int, as NULL when unset.
		if (cpgMbm==Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(cpgMbm));
		}
		// CPG - Memberships state flags
		columnNames.addElement("CpgMbs");
		if (cpgMbs==Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(cpgMbs));
		}
	}

	/** Setter for property CpgAim.
	* @param newCpgAim New value of property CpgAim.
	*/
	public void setCpgAim(String newCpgAim) {
		// Trims the value. null or all spaces clears the field, so the getter will throw.
		if ( (newCpgAim==null) || ("".equals(newCpgAim.trim())) ) {
			cpgAim = null;
		} else {
			cpgAim = newCpgAim.trim();
		}
	}

	/** Setter for property CpgAttFileName.
	* @param newCpgAttFileName New value of property CpgAttFileName.
	*/
	public void setCpgAttFileName(Vector newCpgAttFileName) {
		if (newCpgAttFileName==null) {
			cpgAttFileName = null;
		} else {
			// Builds a new Vector holding only non-null, non-empty entries. Entries are not
			// trimmed, so "  " is kept. Each element must be a String, or the cast throws
			// ClassCastException. When nothing is left the field becomes null.
			Vector values = new Vector<Object>();

			String strValue = null;
			for (int i=0; i<newCpgAttFileName.size(); i++) {
				strValue = (String) newCpgAttFileName.elementAt(i);
				if ( (strValue!=null) && (!"".equals(strValue)) ) {
					values.addElement(newCpgAttFileName.elementAt(i));
				}
			}

			if (values.size()>0) {
				cpgAttFileName = values;
			} else {
				cpgAttFileName = null;
			}

		}
	}

	/** Setter for property CpgAttID.
	* @param newCpgAttID New value of property CpgAttID.
	*/
	public void setCpgAttID(Vector newCpgAttID) {
		if (newCpgAttID==null) {
			cpgAttID = null;
		} else {
			// Same filtering as setCpgAttFileName. The caller's Vector is not kept.
			Vector values = new Vector<Object>();

			String strValue = null;
			for (int i=0; i<newCpgAttID.size(); i++) {
				strValue = (String) newCpgAttID.elementAt(i);
				if ( (strValue!=null) && (!"".equals(strValue)) ) {
					values.addElement(newCpgAttID.elementAt(i));
				}
			}

			if (values.size()>0) {
				cpgAttID = values;
			} else {
				cpgAttID = null;
			}

		}
	}

	/** Setter for property CpgCode.
	* @param newCpgCode New value of property CpgCode.
	*/
	public void setCpgCode(String newCpgCode) {
		if ( (newCpgCode==null) || ("".equals(newCpgCode.trim())) ) {
			cpgCode = null;
		} else {
			cpgCode = newCpgCode.trim();
		}
	}

	/** Setter for property CpgCost.
	* @param newCpgCost New value of property CpgCost.
	*/
	public void setCpgCost(float newCpgCost) {
		// No check is made: passing Float.MIN_VALUE clears the budget, and it is then written as
		// NULL.
		cpgCost = newCpgCost;
	}

	/** Setter for property CpgCrDt.
	* @param newCpgCrDt New value of property CpgCrDt.
	*/
	public void setCpgCrDt(Date newCpgCrDt) {
		// The Date object is stored as given, so later changes to that object show in the bean.
		cpgCrDt = newCpgCrDt;
	}

	/** Setter for property CpgCreID.
	* @param newCpgCreID New value of property CpgCreID.
	*/
	public void setCpgCreID(String newCpgCreID) {
		if ( (newCpgCreID==null) || ("".equals(newCpgCreID.trim())) ) {
			cpgCreID = null;
		} else {
			cpgCreID = newCpgCreID.trim();
		}
	}

	/** Setter for property CpgDateBeg.
	* @param newCpgDateBeg New value of property CpgDateBeg.
	*/
	public void setCpgDateBeg(Date newCpgDateBeg) {
		cpgDateBeg = newCpgDateBeg;
	}

	/** Setter for property CpgDateEnd.
	* @param newCpgDateEnd New value of property CpgDateEnd.
	*/
	public void setCpgDateEnd(Date newCpgDateEnd) {
		cpgDateEnd = newCpgDateEnd;
	}

	/** Setter for property CpgDept.
	* @param newCpgDept New value of property CpgDept.
	*/
	public void setCpgDept(String newCpgDept) {
		if ( (newCpgDept==null) || ("".equals(newCpgDept.trim())) ) {
			cpgDept = null;
		} else {
			cpgDept = newCpgDept.trim();
		}
	}

	/** Setter for property CpgEnd.
	* @param newCpgEnd New value of property CpgEnd.
	*/
	public void setCpgEnd(boolean newCpgEnd) {
		cpgEnd = newCpgEnd;
	}

	/** Setter for property CpgEnt.
	* @param newCpgEnt New value of property CpgEnt.
	*/
	public void setCpgEnt(String newCpgEnt) {
		if ( (newCpgEnt==null) || ("".equals(newCpgEnt.trim())) ) {
			cpgEnt = null;
		} else {
			cpgEnt = newCpgEnt.trim();
		}
	}

	/** Setter for property CpgEventEnt.
	* @param newCpgEventEnt New value of property CpgEventEnt.
	*/
	public void setCpgEventEnt(int newCpgEventEnt) {
		// 1 asks preSave to create the business reference value, and preSave sets 2 afterwards.
		// Integer.MIN_VALUE clears the field.
		cpgEventEnt = newCpgEventEnt;
	}

	/** Setter for property CpgEventPer.
	* @param newCpgEventPer New value of property CpgEventPer.
	*/
	public void setCpgEventPer(int newCpgEventPer) {
		// 1 asks preSave to create the personal reference value, and preSave sets 2 afterwards.
		cpgEventPer = newCpgEventPer;
	}

	/** Setter for property CpgID.
	* @param newCpgID New value of property CpgID.
	*/
	public void setCpgID(String newCpgID) {
		// Trims; blank clears the ID. setID writes the same field.
		if ( (newCpgID==null) || ("".equals(newCpgID.trim())) ) {
			cpgID = null;
		} else {
			cpgID = newCpgID.trim();
		}
	}

	/** Setter for property CpgIndicEst1.
	* @param newCpgIndicEst1 New value of property CpgIndicEst1.
	*/
	public void setCpgIndicEst1(float newCpgIndicEst1) {
		cpgIndicEst1 = newCpgIndicEst1;
	}

	/** Setter for property CpgIndicEst2.
	* @param newCpgIndicEst2 New value of property CpgIndicEst2.
	*/
	public void setCpgIndicEst2(float newCpgIndicEst2) {
		cpgIndicEst2 = newCpgIndicEst2;
	}

	/** Setter for property CpgIndicEst3.
	* @param newCpgIndicEst3 New value of property CpgIndicEst3.
	*/
	public void setCpgIndicEst3(float newCpgIndicEst3) {
		cpgIndicEst3 = newCpgIndicEst3;
	}

	/** Setter for property CpgIndicEst4.
	* @param newCpgIndicEst4 New value of property CpgIndicEst4.
	*/
	public void setCpgIndicEst4(float newCpgIndicEst4) {
		cpgIndicEst4 = newCpgIndicEst4;
	}

	/** Setter for property CpgIndicEst5.
	* @param newCpgIndicEst5 New value of property CpgIndicEst5.
	*/
	public void setCpgIndicEst5(float newCpgIndicEst5) {
		cpgIndicEst5 = newCpgIndicEst5;
	}

	/** Setter for property CpgIndicLabel1.
	* @param newCpgIndicLabel1 New value of property CpgIndicLabel1.
	*/
	public void setCpgIndicLabel1(String newCpgIndicLabel1) {
		if ( (newCpgIndicLabel1==null) || ("".equals(newCpgIndicLabel1.trim())) ) {
			cpgIndicLabel1 = null;
		} else {
			cpgIndicLabel1 = newCpgIndicLabel1.trim();
		}
	}

	/** Setter for property CpgIndicLabel2.
	* @param newCpgIndicLabel2 New value of property CpgIndicLabel2.
	*/
	public void setCpgIndicLabel2(String newCpgIndicLabel2) {
		if ( (newCpgIndicLabel2==null) || ("".equals(newCpgIndicLabel2.trim())) ) {
			cpgIndicLabel2 = null;
		} else {
			cpgIndicLabel2 = newCpgIndicLabel2.trim();
		}
	}

	/** Setter for property CpgIndicLabel3.
	* @param newCpgIndicLabel3 New value of property CpgIndicLabel3.
	*/
	public void setCpgIndicLabel3(String newCpgIndicLabel3) {
		if ( (newCpgIndicLabel3==null) || ("".equals(newCpgIndicLabel3.trim())) ) {
			cpgIndicLabel3 = null;
		} else {
			cpgIndicLabel3 = newCpgIndicLabel3.trim();
		}
	}

	/** Setter for property CpgIndicLabel4.
	* @param newCpgIndicLabel4 New value of property CpgIndicLabel4.
	*/
	public void setCpgIndicLabel4(String newCpgIndicLabel4) {
		if ( (newCpgIndicLabel4==null) || ("".equals(newCpgIndicLabel4.trim())) ) {
			cpgIndicLabel4 = null;
		} else {
			cpgIndicLabel4 = newCpgIndicLabel4.trim();
		}
	}

	/** Setter for property CpgIndicLabel5.
	* @param newCpgIndicLabel5 New value of property CpgIndicLabel5.
	*/
	public void setCpgIndicLabel5(String newCpgIndicLabel5) {
		if ( (newCpgIndicLabel5==null) || ("".equals(newCpgIndicLabel5.trim())) ) {
			cpgIndicLabel5 = null;
		} else {
			cpgIndicLabel5 = newCpgIndicLabel5.trim();
		}
	}

	/** Setter for property CpgIndicReal1.
	* @param newCpgIndicReal1 New value of property CpgIndicReal1.
	*/
	public void setCpgIndicReal1(float newCpgIndicReal1) {
		cpgIndicReal1 = newCpgIndicReal1;
	}

	/** Setter for property CpgIndicReal2.
	* @param newCpgIndicReal2 New value of property CpgIndicReal2.
	*/
	public void setCpgIndicReal2(float newCpgIndicReal2) {
		cpgIndicReal2 = newCpgIndicReal2;
	}

	/** Setter for property CpgIndicReal3.
	* @param newCpgIndicReal3 New value of property CpgIndicReal3.
	*/
	public void setCpgIndicReal3(float newCpgIndicReal3) {
		cpgIndicReal3 = newCpgIndicReal3;
	}

	/** Setter for property CpgIndicReal4.
	* @param newCpgIndicReal4 New value of property CpgIndicReal4.
	*/
	public void setCpgIndicReal4(float newCpgIndicReal4) {
		cpgIndicReal4 = newCpgIndicReal4;
	}

	/** Setter for property CpgIndicReal5.
	* @param newCpgIndicReal5 New value of property CpgIndicReal5.
	*/
	public void setCpgIndicReal5(float newCpgIndicReal5) {
		cpgIndicReal5 = newCpgIndicReal5;
	}

	/** Setter for property CpgIndicUnit1.
	* @param newCpgIndicUnit1 New value of property CpgIndicUnit1.
	*/
	public void setCpgIndicUnit1(String newCpgIndicUnit1) {
		if ( (newCpgIndicUnit1==null) || ("".equals(newCpgIndicUnit1.trim())) ) {
			cpgIndicUnit1 = null;
		} else {
			cpgIndicUnit1 = newCpgIndicUnit1.trim();
		}
	}

	/** Setter for property CpgIndicUnit2.
	* @param newCpgIndicUnit2 New value of property CpgIndicUnit2.
	*/
	public void setCpgIndicUnit2(String newCpgIndicUnit2) {
		if ( (newCpgIndicUnit2==null) || ("".equals(newCpgIndicUnit2.trim())) ) {
			cpgIndicUnit2 = null;
		} else {
			cpgIndicUnit2 = newCpgIndicUnit2.trim();
		}
	}

	/** Setter for property CpgIndicUnit3.
	* @param newCpgIndicUnit3 New value of property CpgIndicUnit3.
	*/
	public void setCpgIndicUnit3(String newCpgIndicUnit3) {
		if ( (newCpgIndicUnit3==null) || ("".equals(newCpgIndicUnit3.trim())) ) {
			cpgIndicUnit3 = null;
		} else {
			cpgIndicUnit3 = newCpgIndicUnit3.trim();
		}
	}

	/** Setter for property CpgIndicUnit4.
	* @param newCpgIndicUnit4 New value of property CpgIndicUnit4.
	*/
	public void setCpgIndicUnit4(String newCpgIndicUnit4) {
		if ( (newCpgIndicUnit4==null) || ("".equals(newCpgIndicUnit4.trim())) ) {
			cpgIndicUnit4 = null;
		} else {
			cpgIndicUnit4 = newCpgIndicUnit4.trim();
		}
	}

	/** Setter for property CpgIndicUnit5.
	* @param newCpgIndicUnit5 New value of property CpgIndicUnit5.
	*/
	public void setCpgIndicUnit5(String newCpgIndicUnit5) {
		if ( (newCpgIndicUnit5==null) || ("".equals(newCpgIndicUnit5.trim())) ) {
			cpgIndicUnit5 = null;
		} else {
			cpgIndicUnit5 = newCpgIndicUnit5.trim();
		}
	}

	/** Setter for property CpgLevel.
	* @param newCpgLevel New value of property CpgLevel.
	*/
	public void setCpgLevel(String newCpgLevel) {
		if ( (newCpgLevel==null) || ("".equals(newCpgLevel.trim())) ) {
			cpgLevel = null;
		} else {
			cpgLevel = newCpgLevel.trim();
		}
	}

	/** Setter for property CpgMbm.
	* @param newCpgMbm New value of property CpgMbm.
	*/
	public void setCpgMbm(int newCpgMbm) {
		// Integer.MIN_VALUE clears the mask, which is then written as NULL.
		cpgMbm = newCpgMbm;
	}

	/** Setter for property CpgMbs.
	* @param newCpgMbs New value of property CpgMbs.
	*/
	public void setCpgMbs(int newCpgMbs) {
		cpgMbs = newCpgMbs;
	}

	/** Setter for property CpgMeans.
	* @param newCpgMeans New value of property CpgMeans.
	*/
	public void setCpgMeans(String newCpgMeans) {
		if ( (newCpgMeans==null) || ("".equals(newCpgMeans.trim())) ) {
			cpgMeans = null;
		} else {
			cpgMeans = newCpgMeans.trim();
		}
	}

	/** Setter for property CpgModID.
	* @param newCpgModID New value of property CpgModID.
	*/
	public void setCpgModID(String newCpgModID) {
		if ( (newCpgModID==null) || ("".equals(newCpgModID.trim())) ) {
			cpgModID = null;
		} else {
			cpgModID = newCpgModID.trim();
		}
	}

	/** Setter for property CpgROIEst.
	* @param newCpgROIEst New value of property CpgROIEst.
	*/
	public void setCpgROIEst(int newCpgROIEst) {
		cpgROIEst = newCpgROIEst;
	}

	/** Setter for property CpgStgID.
	* @param newCpgStgID New value of property CpgStgID.
	*/
	public void setCpgStgID(Vector newCpgStgID) {
		if (newCpgStgID==null) {
			cpgStgID = null;
		} else {
			// Same filtering. These IDs decide which stages preDelete removes.
			Vector values = new Vector<Object>();

			String strValue = null;
			for (int i=0; i<newCpgStgID.size(); i++) {
				strValue = (String) newCpgStgID.elementAt(i);
				if ( (strValue!=null) && (!"".equals(strValue)) ) {
					values.addElement(newCpgStgID.elementAt(i));
				}
			}

			if (values.size()>0) {
				cpgStgID = values;
			} else {
				cpgStgID = null;
			}

		}
	}

	/** Setter for property CpgTarget.
	* @param newCpgTarget New value of property CpgTarget.
	*/
	public void setCpgTarget(String newCpgTarget) {
		if ( (newCpgTarget==null) || ("".equals(newCpgTarget.trim())) ) {
			cpgTarget = null;
		} else {
			cpgTarget = newCpgTarget.trim();
		}
	}

	/** Setter for property CpgTargetNo.
	* @param newCpgTargetNo New value of property CpgTargetNo.
	*/
	public void setCpgTargetNo(int newCpgTargetNo) {
		cpgTargetNo = newCpgTargetNo;
	}

	/** Setter for property CpgTitle.
	* @param newCpgTitle New value of property CpgTitle.
	*/
	public void setCpgTitle(String newCpgTitle) {
		if ( (newCpgTitle==null) || ("".equals(newCpgTitle.trim())) ) {
			cpgTitle = null;
		} else {
			cpgTitle = newCpgTitle.trim();
		}
	}

	/** Setter for property CpgUnitNo.
	* @param newCpgUnitNo New value of property CpgUnitNo.
	*/
	public void setCpgUnitNo(int newCpgUnitNo) {
		cpgUnitNo = newCpgUnitNo;
	}

	/** Setter for property CpgUpd.
	* @param newCpgUpd New value of property CpgUpd.
	*/
	public void setCpgUpd(Date newCpgUpd) {
		cpgUpd = newCpgUpd;
	}

	/** Setter for property CpgYear.
	* @param newCpgYear New value of property CpgYear.
	*/
	public void setCpgYear(String newCpgYear) {
		if ( (newCpgYear==null) || ("".equals(newCpgYear.trim())) ) {
			cpgYear = null;
		} else {
			cpgYear = newCpgYear.trim();
		}
	}

	/** Setter for property CrDt.
	* @param newCpgCrDt New value of property CrDt.
	*/
	@Override
	protected void setCrDt(java.util.Date newCpgCrDt) {
		// Same field as setCpgCrDt.
		cpgCrDt = newCpgCrDt;
	}

	/** Setter for property CreID.
	* @param newCpgCreID New value of property CreID.
	*/
	@Override
	protected void setCreID(String newCpgCreID) {
		// Same trimming rule and field as setCpgCreID.
		if ( (newCpgCreID==null) || ("".equals(newCpgCreID.trim())) ) {
			cpgCreID = null;
		} else {
			cpgCreID = newCpgCreID.trim();
		}
	}

	/** Setter for property ID.
	* @param newCpgID New value of property ID.
	*/
	@Override
	public void setID(String newCpgID) {
		// Same trimming rule and field as setCpgID.
		if ( (newCpgID==null) || ("".equals(newCpgID.trim())) ) {
			cpgID = null;
		} else {
			cpgID = newCpgID.trim();
		}
	}

	/** Setter for bean mask identifier.
	* @param newCpgMbm New value of property CpgMbm.
	*/
	protected void setMbm(int newCpgMbm) {
		// Writes the same field as setCpgMbm.
		cpgMbm = newCpgMbm;
	}


	/** Setter for state flag.
	* @param newCpgMbs New value of property CpgMbs.
	*/
	protected void setMbs(int newCpgMbs) {
		// Writes the same field as setCpgMbs.
		cpgMbs = newCpgMbs;
	}


	/** Setter for property ModID.
	* @param newCpgModID New value of property ModID.
	*/
	@Override
	protected void setModID(String newCpgModID) {
		// Same trimming rule and field as setCpgModID.
		if ( (newCpgModID==null) || ("".equals(newCpgModID.trim())) ) {
			cpgModID = null;
		} else {
			cpgModID = newCpgModID.trim();
		}
	}

	/** Setter for property Upd.
	* @param newCpgUpd New value of property Upd.
	*/
	@Override
	protected void setUpd(java.util.Date newCpgUpd) {
		// Same field as setCpgUpd; the Date is stored as given.
		cpgUpd = newCpgUpd;
	}
}
