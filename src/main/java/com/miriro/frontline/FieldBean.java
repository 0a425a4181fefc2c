package com.miriro.frontline;

import com.miriro.frontline.transfer.MiriroMetaData;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Bean for one row of the Field table, describing column fldSql of the table identified by
 * fldObjID. When FldAlterTable is set, saving it also alters the database schema.
 */
@MiriroMetaData
public class FieldBean extends BasicBean implements FrontlineLoadable, Serializable {
	//--------------------------------------------------------------------------
	//	attributes
	//--------------------------------------------------------------------------

	private static final Log logger = LogFactory.getLog(FieldBean.class);

	private String fldID = null;
	private String fldObjID = null;
	private String fldSql = null;
	private String fldDisplay = null;
	private String fldDisplayLabel = null;
	private String fldFltID = null;
	private String fldIndexPolicy = null;
	/**
	 * Integer.MIN_VALUE marks an int property as unset in every int field. It is read from and
	 * written as SQL NULL, so that value itself can never be stored.
	 */
	private int fldNum = java.lang.Integer.MIN_VALUE;
	private boolean fldStd = false;
	private String fldTabID = null;
	private int fldSize = java.lang.Integer.MIN_VALUE;
	private String fldControl = null;
	private boolean fldMultival = false;
	private String fldFobID = null;
	private boolean fldOwner = false;
	private boolean fldCriteria = false;
	private int fldDelPolicy = java.lang.Integer.MIN_VALUE;

	private String fldCreID = null;
	private String fldModID = null;
	private java.util.Date fldCrDt = null;
	private java.util.Date fldUpd = null;
	private int fldMbm = java.lang.Integer.MIN_VALUE;
	private int fldMbs = java.lang.Integer.MIN_VALUE;
	/**
	 * This flag is the only switch that makes postSave alter the schema.
	 */
	private boolean fldAlterTable = false;

	private String fldDisplayPolicy = null;

	//--------------------------------------------------------------------------
	//	integrity policy constants
	//--------------------------------------------------------------------------

	/**
	 * No foreign key constraint is created on the underlying field.
	 */
	public static final int DEL_POLICY_NO_FK  = 0;
	/**
	 * The delete is possible only on ObjectsBean records which aren't related to any record in the target FobBean.
	 */
	public static final int DEL_POLICY_NO_ACTION  = 1;
	/**
	 * If an ObjectsBean record is deleted, the records in the target FobBean are deleted too.
	 */
	public static final int DEL_POLICY_CASCADE  = 2;
	/**
	 * If an ObjectsBean record is deleted, the related records in the target FobBean have their FldID field set to null.
	 */
	public static final int DEL_POLICY_SET_NULL  = 3;

	private boolean fldModificationLogged = false;

	//--------------------------------------------------------------------------
	//	constructors
	//--------------------------------------------------------------------------

	/**
	 * Default constructor.
	 */
	public FieldBean() throws FrontlineException {
		// No constructor chains to another, so each one must set SQL_TABLE_NAME itself.
		SQL_TABLE_NAME = "Field";
	}

	/**
	 * Instantiate FieldBean with the specified FlContext.
	 *
	 * @param context FlContext
	 */
	public FieldBean(FlContext context) throws FrontlineException {
		SQL_TABLE_NAME = "Field";
		this.context = context;
	}

	/**
	 * Initialize this FieldBean with a fldID.
	 *
	 * @param fldID the fldID of the FieldBean to be populated
	 */
	public FieldBean(String fldID, FlContext context) throws FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "Field";
		// The context is set before populateFromID runs.
		this.context = context;
		try {
			populateFromID(fldID);
		}
		catch (FrontlineException ce) {
			throw new FrontlineException("[FieldBean.populateFromRS()] unable to initialize bean with id = " + fldID + " (" + ce.getMessage() + ")");
		}
	}

	/**
	 * Initialize this FieldBean with a fldID and an HttpSession.
	 *
	 * @param fldID the fldID of the FieldBean to be populated
	 * @param session the current HttpSession
	 */
	public FieldBean(String fldID, HttpSession session) throws FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "Field";
		this.session = session;
		// The context is built from the session before the load runs.
		initializeContext(session);
		try {
			populateFromID(fldID);
		}
		catch (FrontlineException ce) {
			throw new FrontlineException("[FieldBean.populateFromRS()] unable to initialize bean with id = " + fldID + " (" + ce.getMessage() + ")");
		}
	}

	/**
	 * Initialize this FieldBean with a ResultSet.
	 * This is a convenience constructor, e.g. for use with <code>select *</code> requests.
	 *
	 * @param rs a scrollable ResultSet positioned on the object to be initialized
	 * @param context FlContext
	 */
	public FieldBean(ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "Field";
		this.context = context;
		try {
			populateFromRS(rs);
		}
		catch (SQLException e) {
			// An SQLException is logged, not rethrown. The constructor returns with whatever state
			// populateFromRS left.
			logger.error("[FieldBean] SQLException : " + e.getMessage());
			logger.error("[FieldBean] SQLState : " + e.getSQLState());
			logger.error("[FieldBean] Vendor : " + e.getErrorCode());
			e.printStackTrace();
		}
	}

	/**
	 * Initialize this FieldBean with a ResultSet (convenience constructor).
	 *
	 * @param rs a scrollable ResultSet positioned on the object to be initialized
	 * @param session the current HttpSession
	 */
	public FieldBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "Field";
		this.session = session;
		initializeContext(session);
		try {
			populateFromRS(rs);
		}
		catch (SQLException e) {
			logger.error("[FieldBean] SQLException : " + e.getMessage());
			logger.error("[FieldBean] SQLState : " + e.getSQLState());
			logger.error("[FieldBean] Vendor : " + e.getErrorCode());
		}
	}

	/**
	 * Instantiate FieldBean with an HttpSession.
	 * An FlContext will be extracted from the current session for further uses.
	 *
	 * @param session the current HttpSession
	 */
	public FieldBean(HttpSession session) throws FrontlineException {
		SQL_TABLE_NAME = "Field";
		this.session = session;
		initializeContext(session);
	}

	/**
	 * Return the value of the fldCrDt field.
	 *
	 * @return the fldCrDt field
	 * @throws FieldNotInitializedException If the field was not set yet
	 */
	@Override
	public java.util.Date getCrDt() throws FieldNotInitializedException {
		if (fldCrDt != null) {
			return fldCrDt;
		}
		throw new FieldNotInitializedException("FldCrDt");
	}

	/**
	 * Return the value of the fldCreID field.
	 *
	 * @return the fldCreID field
	 */
	@Override
	public String getCreID() throws FieldNotInitializedException {
		// An empty string is normalized to null before throwing, so later reads and saveStandards
		// treat it as unset. The other string getters do the same.
		if ((fldCreID == null) || "".equals(fldCreID)) {
			fldCreID = null;
			throw new FieldNotInitializedException("FldCreID");
		}
		return fldCreID;
	}

	/**
	 * Return the value of the fldControl field.
	 *
	 * @return the fldControl field
	 */
	public String getFldControl() throws FieldNotInitializedException {
		if ((fldControl == null) || "".equals(fldControl)) {
			fldControl = null;
			throw new FieldNotInitializedException("FldControl");
		}
		return fldControl;
	}

	/**
	 * Return the value of the fldCrDt field.
	 *
	 * @return the fldCrDt field
	 */
	public java.util.Date getFldCrDt() throws FieldNotInitializedException {
		if (fldCrDt != null) {
			return fldCrDt;
		}
		throw new FieldNotInitializedException("FldCrDt");
	}

	/**
	 * Return the value of the fldCreID field.
	 *
	 * @return the fldCreID field
	 * @throws FieldNotInitializedException If the field value was not set yet
	 */
	public String getFldCreID() throws FieldNotInitializedException {
		if ((fldCreID == null) || "".equals(fldCreID)) {
			fldCreID = null;
			throw new FieldNotInitializedException("FldCreID");
		}
		return fldCreID;
	}
	/**
	 * Return the value of the fldDelPolicy field.
	 *
	 * @return the fldDelPolicy field
	 * @throws FieldNotInitializedException If the field value was not set yet
	 */
	public int getFldDelPolicy() throws FieldNotInitializedException {
		// The Integer.MIN_VALUE marker is reported as unset rather than returned.
		if(fldDelPolicy != java.lang.Integer.MIN_VALUE) {
			return fldDelPolicy;
		}
		throw new FieldNotInitializedException("FldDelPolicy");
	}

    /**
	 * Return the value of the fldDisplay field.
	 *
	 * @return the fldDisplay field
	 */
	public String getFldDisplay() throws FieldNotInitializedException {
		if ((fldDisplay == null) || "".equals(fldDisplay)) {
			fldDisplay = null;
			throw new FieldNotInitializedException("FldDisplay");
		}
		return fldDisplay;
	}

    /**
     * Return the value of the fldDisplayLabel field.
     *
     * @return the fldDisplayLabel field
     */
    public String getFldDisplayLabel() throws FieldNotInitializedException {
      if ((fldDisplayLabel == null) || "".equals(fldDisplayLabel)) {
        fldDisplayLabel = null;
        throw new FieldNotInitializedException("FldDisplayLabel");
      }
      return fldDisplayLabel;
    }

	/**
	 * Return the value of the fldFltID field.
	 *
	 * @return the fldFltID field
	 */
	public String getFldFltID() throws FieldNotInitializedException {
		if ((fldFltID == null) || "".equals(fldFltID)) {
			fldFltID = null;
			throw new FieldNotInitializedException("FldFltID");
		}
		return fldFltID;
	}
	
	/**
	 * Return the value of the fldIndexPolicy field.
	 *
	 * @return the fldIndexPolicy field
	 */
	public String getFldIndexPolicy() throws FieldNotInitializedException {
		if ((fldIndexPolicy == null) || "".equals(fldIndexPolicy)) {
			fldIndexPolicy = null;
			throw new FieldNotInitializedException("FldIndexPolicy");
		}
		return fldIndexPolicy;
	}

	/**
	 * Return the value of the fldFobID field.
	 *
	 * @return the fldFobID field
	 */
	public String getFldFobID() throws FieldNotInitializedException {
		if ((fldFobID == null) || "".equals(fldFobID)) {
			fldFobID = null;
			throw new FieldNotInitializedException("FldFobID");
		}
		return fldFobID;
	}

    /**
     * Return the display policy of this field.
     *
     * @return the fldDisplayPolicy field
     */
    public String getFldDisplayPolicy() throws FieldNotInitializedException {
        if ((fldDisplayPolicy == null) || "".equals(fldDisplayPolicy)) {
            fldDisplayPolicy = null;
            throw new FieldNotInitializedException("FldDisplayPolicy");
        }

        return fldDisplayPolicy;
    }

	/**
	 * Return the value of the fldID field.
	 *
	 * @return the fldID field
	 * @throws FieldNotInitializedException If the field was not set yet
	 */
	public String getFldID() throws FieldNotInitializedException {
		if ((fldID == null) || "".equals(fldID)) {
			fldID = null;
			throw new FieldNotInitializedException("FldID");
		}
		return fldID;
	}

	/**
	 * Return the value of the fldMbm field.
	 *
	 * @return the fldMbm field
	 * @throws FieldNotInitializedException If the field value is not set yet
	 */
	public int getFldMbm() throws FieldNotInitializedException {
		if(fldMbm != java.lang.Integer.MIN_VALUE) {
			return fldMbm;
		}
		throw new FieldNotInitializedException("FldMbm");
	}

	/**
	 * Return the value of the fldMbs field.
	 *
	 * @return the fldMbs field
	 * @throws FieldNotInitializedException If the field value is not set yet
	 */
	public int getFldMbs() throws FieldNotInitializedException {
		if(fldMbs != java.lang.Integer.MIN_VALUE) {
			return fldMbs;
		}
		throw new FieldNotInitializedException("FldMbs");
	}

	/**
	 * Return the value of the fldModID field.
	 *
	 * @return the fldModID field
	 * @throws FieldNotInitializedException If the field value is not set yet
	 */
	public String getFldModID() throws FieldNotInitializedException {
		if ((fldModID == null) || "".equals(fldModID)) {
			fldModID = null;
			throw new FieldNotInitializedException("FldModID");
		}
		return fldModID;
	}

	/**
	 * Return the value of the fldNum field.
	 *
	 * @return the fldNum field
	 * @throws FieldNotInitializedException If the field was not set yet
	 */
	public int getFldNum() throws FieldNotInitializedException {
		if(fldNum != java.lang.Integer.MIN_VALUE) {
			return fldNum;
		}
		throw new FieldNotInitializedException("FldNum");
	}

	/**
	 * Return the value of the fldObjID field.
	 *
	 * @return the fldObjID field
	 */
	public String getFldObjID() throws FieldNotInitializedException {
		if ((fldObjID == null) || "".equals(fldObjID)) {
			fldObjID = null;
			throw new FieldNotInitializedException("FldObjID");
		}
		return fldObjID;
	}

	/**
	 * Return the value of the fldSize field.
	 *
	 * @return the fldSize field
	 * @throws FieldNotInitializedException If the field value is not set yet
	 */
	public int getFldSize() throws FieldNotInitializedException {
		if(fldSize != java.lang.Integer.MIN_VALUE) {
			return fldSize;
		}
		throw new FieldNotInitializedException("FldSize");
	}

	/**
	 * Return the value of the fldSql field.
	 *
	 * @return the fldSql field
	 */
	public String getFldSql() throws FieldNotInitializedException {
		if ((fldSql == null) || "".equals(fldSql)) {
			fldSql = null;
			throw new FieldNotInitializedException("FldSql");
		}
		return fldSql;
	}

	/**
	 * Return the value of the fldTabID field.
	 *
	 * @return the fldTabID field
	 */
	public String getFldTabID() throws FieldNotInitializedException {
		if ((fldTabID == null) || "".equals(fldTabID)) {
			fldTabID = null;
			throw new FieldNotInitializedException("FldTabID");
		}
		return fldTabID;
	}

	/**
	 * Return the value of the fldUpd field.
	 *
	 * @return the fldUpd field
	 * @throws FieldNotInitializedException If the field value is not set yet
	 */
	public java.util.Date getFldUpd() throws FieldNotInitializedException {
		if (fldUpd != null) {
			return fldUpd;
		}
		throw new FieldNotInitializedException("FldUpd");
	}

	/**
	 * Return the value of the ID field of the bean.
	 *
	 * @return the primary key of the bean
	 */
	@Override
	public String getID() throws FieldNotInitializedException {
		if ((fldID == null) || "".equals(fldID)) {
			fldID = null;
			throw new FieldNotInitializedException("FldID");
		}
		return fldID;
	}

	/**
	 * Return the value of the fldMbm field.
	 *
	 * @return the fldMbm field
	 * @throws FieldNotInitializedException If the field value is not set yet
	 */
	public int getMbm() throws FieldNotInitializedException {
		if(fldMbm != java.lang.Integer.MIN_VALUE) {
			return fldMbm;
		}
		throw new FieldNotInitializedException("FldMbm");
	}

	/**
	 * Return the value of the fldMbs field.
	 *
	 * @return the fldMbs field
	 * @throws FieldNotInitializedException If the field value is not set yet
	 */
	public int getMbs() throws FieldNotInitializedException {
		if(fldMbs != java.lang.Integer.MIN_VALUE) {
			return fldMbs;
		}
		throw new FieldNotInitializedException("FldMbs");
	}

	/**
	 * Return the value of the fldModID field.
	 *
	 * @return the fldModID field
	 */
	@Override
	public String getModID() throws FieldNotInitializedException {
		if ((fldModID == null) || "".equals(fldModID)) {
			fldModID = null;
			throw new FieldNotInitializedException("FldModID");
		}
		return fldModID;
	}

	/**
	 * Return the value of the fldUpd field.
	 *
	 * @return the fldUpd field
	 */
	@Override
	public java.util.Date getUpd() throws FieldNotInitializedException {
		if (fldUpd != null) {
			return fldUpd;
		}
		throw new FieldNotInitializedException("FldUpd");
	}

	/**
	 * Get the value of the fldCriteria field.
	 *
	 * @return the fldCriteria field
	 */
	public boolean isFldCriteria() throws FieldNotInitializedException {
		// Never throws, despite the declaration. An unset flag reads as false.
		return fldCriteria;
	}

	/**
	 * Get the value of the fldMultival field
	 *
	 * @return the fldMultival field
	 */
	public boolean isFldMultival() throws FieldNotInitializedException {
		return fldMultival;
	}

	/**
	 * Get the value of the fldOwner field
	 *
	 * @return the fldOwner field
	 */
	public boolean isFldOwner() throws FieldNotInitializedException {
		return fldOwner;
	}

	/**
	 * Get the value of the fldStd field
	 *
	 * @return the fldStd field
	 */
	public boolean isFldStd() throws FieldNotInitializedException {
		return fldStd;
	}

	//--------------------------------------------------------------------------
	//	list
	//--------------------------------------------------------------------------

	/**
	 * Return a vector of FieldBeans matching the passed query. You should provide a valid FlContext before using this function.
	 *
	 * @param context FlContext
	 * @return the FieldBeans vector matching the query
	 * @throws SyntaxException if the expression has invalid syntax
	 */
	public static Vector list(FlContext context) throws SyntaxException, FrontlineException {
		// Every overload delegates with table "Field". Defaults are a null query, null order, 0
		// for both index and count, and AND-only combination.
		return list(context, "Field", (String[][]) null, (String[]) null, 0, 0, false);
	}

	/**
	 * Return a vector of FieldBeans matching the passed query. You should provide a valid FlContext before using this function.
	 *
	 * @return the FieldBeans vector matching the query
	 * @throws SyntaxException if the expression has invalid syntax
	 */
	public static Vector list(FlContext context, String[][] query) throws SyntaxException, FrontlineException {
		return list(context, "Field", query, (String[]) null, 0, 0, false);
	}

	/**
	 * Return a vector of FieldBeans matching the passed query. You should provide a valid FlContext before using this function.
	 *
	 * @return the FieldBeans vector matching the query
	 * @throws SyntaxException if the expression has invalid syntax
	 */
	public static Vector list(FlContext context, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		return list(context, "Field", query, orderBy, 0, 0, false);
	}

	/**
	 * Return a vector of FieldBeans matching the passed query. You should provide a valid FlContext before using this function.
	 *
	 * @param query the where part of the query (without the <strong>WHERE</strong> clause)
	 * @param orderBy the order by clause
	 * @param beginIndex The index of the first entry to be returned (index starts at 0)
	 * @param nbEntry The maximal count of results that you are asking for
	 * @return the FieldBeans vector matching the query
	 * @throws SyntaxException if the expression has invalid syntax
	 */
	public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(context, "Field", query, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Return a vector of FieldBeans matching the passed query. You should provide a valid FlContext before using this function.
	 *
	 * @param query the where part of the query (without the <strong>WHERE</strong> clause)
	 * @param orderBy the order by clause
	 * @param beginIndex The index of the first entry to be returned (index starts at 0)
	 * @param nbEntry The maximal count of results that you are asking for
	 * @param andThenOr Execute the query (a AND b OR c OR d) instead of (a AND b AND c AND d)
	 * @return the FieldBeans vector matching the query
	 * @throws SyntaxException if the expression has invalid syntax
	 */
	public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(context, "Field", query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Return a vector of FieldBeans matching the passed query. You should provide a valid FlContext before using this function.
	 *
	 * @param query the where part of the query (without the <strong>WHERE</strong> clause)
	 * @param orderBy the order by clause
	 * @param andThenOr Execute the query (a AND b OR c OR d) instead of (a AND b AND c AND d)
	 * @return the FieldBeans vector matching the query
	 * @throws SyntaxException if the expression has invalid syntax
	 */
	public static Vector list(FlContext context, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(context, "Field", query, orderBy, 0, 0, andThenOr);
	}

	/**
	 * Return a vector of FieldBeans matching the passed query. You should provide a valid FlContext before using this function.
	 *
	 * @param query the where part of the query (without the <strong>WHERE</strong> clause)
	 * @param beginIndex The index of the first entry to be returned (index starts at 0)
	 * @param nbEntry The maximal count of results that you are asking for
	 * @return the FieldBeans vector matching the query
	 * @throws SyntaxException if the expression has invalid syntax
	 */
	public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(context, "Field", query, (String[]) null, beginIndex, nbEntry, false);
	}

	/**
	 * Return a vector of FieldBeans matching the passed query. You should provide a valid FlContext before using this function.
	 *
	 * @param query the where part of the query (without the <strong>WHERE</strong> clause)
	 * @param beginIndex The index of the first entry to be returned (index starts at 0)
	 * @param nbEntry The maximal count of results that you are asking for
	 * @param andThenOr Execute the query (a AND b OR c OR d) instead of (a AND b AND c AND d)
	 * @return the FieldBeans vector matching the query
	 * @throws SyntaxException if the expression has invalid syntax
	 */
	public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(context, "Field", query, (String[]) null, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Return a vector of FieldBeans matching the passed query. You should provide a valid FlContext before using this function.
	 *
	 * @param query the where part of the query (without the <strong>WHERE</strong> clause)
	 * @param andThenOr Execute the query (a AND b OR c OR d) instead of (a AND b AND c AND d)
	 * @return the FieldBeans vector matching the query
	 * @throws SyntaxException if the expression has invalid syntax
	 */
	public static Vector list(FlContext context, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(context, "Field", query, (String[]) null, 0, 0, andThenOr);
	}

	/**
	 * Return a vector of FieldBeans sorted by the criterias passed in the orderBy parameter.
	 * You should provide a valid FlContext before using this function.
	 *
	 * @param context FlContext
	 * @param orderBy the order by clause
	 * @return the FieldBeans vector sorted by the criterias passed in the orderBy parameter
	 * @throws SyntaxException if the expression has invalid syntax
	 */
	public static Vector list(FlContext context, String[] orderBy) throws SyntaxException, FrontlineException {
		return list(context, "Field", (String[][]) null, orderBy, 0, 0, false);
	}

	/**
	 * Return a vector of FieldBeans sorted by the criterias passed in the orderBy parameter.
	 * You should provide a valid FlContext before using this function.
	 *
	 * @param orderBy the order by clause
	 * @param beginIndex The index of the first entry to be returned (index starts at 0)
	 * @param nbEntry The maximal count of results that you are asking for
	 * @return the FieldBeans vector sorted by the criterias passed in the orderBy parameter
	 * @throws SyntaxException if the expression has invalid syntax
	 */
	public static Vector list(FlContext context, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(context, "Field", (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Return a vector of FieldBeans matching the passed query. You should provide a valid FlContext before using this function.
	 *
	 * @param context FlContext
	 * @param beginIndex The index of the first entry to be returned (index starts at 0)
	 * @param nbEntry The maximal count of results that you are asking for
	 * @return the FieldBeans vector matching the query
	 * @throws SyntaxException if the expression has invalid syntax
	 */
	public static Vector list(FlContext context, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(context, "Field", (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
	}

	/**
	 * Return a vector of FieldBeans matching the passed query.
	 * The FlContext is retrieved from the specified session.
	 *
	 * @param session the current HttpSession
	 * @throws SyntaxException if the expression has invalid syntax
	 */
	public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
		return list(session, "Field", (String[][]) null, (String[]) null, 0, 0, false);
	}

	/**
	 * Return a vector of FieldBeans matching the passed query.
	 * The FlContext is retrieved from the specified session.
	 *
	 * @param session the current HttpSession
	 * @param query the where part of the query (without the <strong>WHERE</strong> clause)
	 * @throws SyntaxException if the expression has invalid syntax
	 */
	public static Vector list(HttpSession session, String[][] query) throws SyntaxException, FrontlineException {
		return list(session, "Field", query, (String[]) null, 0, 0, false);
	}

	/**
	 * Return a vector of FieldBeans matching the passed query.
	 * The FlContext is retrieved from the specified session.
	 *
	 * @param session the current HttpSession
	 * @param query the where part of the query (without the <strong>WHERE</strong> clause)
	 * @param orderBy the order by clause
	 * @throws SyntaxException if the expression has invalid syntax
	 */
	public static Vector list(HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		return list(session, "Field", query, orderBy, 0, 0, false);
	}

	/**
	 * Return a vector of FieldBeans matching the passed query.
	 * The FlContext is retrieved from the specified session.
	 *
	 * @param session the current HttpSession
	 * @param query the where part of the query (without the <strong>WHERE</strong> clause)
	 * @param orderBy the order by clause
	 * @param beginIndex The index of the first entry to be returned (index starts at 0)
	 * @param nbEntry The maximal count of results that you are asking for
	 * @throws SyntaxException if the expression has invalid syntax
	 */
	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(session, "Field", query, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Return a vector of FieldBeans matching the passed query.
	 * The FlContext is retrieved from the specified session.
	 *
	 * @param session the current HttpSession
	 * @param query the where part of the query (without the <strong>WHERE</strong> clause)
	 * @param orderBy the order by clause
	 * @param beginIndex The index of the first entry to be returned (index starts at 0)
	 * @param nbEntry The maximal count of results that you are asking for
	 * @param andThenOr Execute the query (a AND b OR c OR d) instead of (a AND b AND c AND d)
	 * @throws SyntaxException if the expression has invalid syntax
	 */
	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "Field", query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Return a vector of FieldBeans matching the passed query.
	 * The FlContext is retrieved from the specified session.
	 *
	 * @param session the current HttpSession
	 * @param query the where part of the query (without the <strong>WHERE</strong> clause)
	 * @param orderBy the order by clause
	 * @param andThenOr Execute the query (a AND b OR c OR d) instead of (a AND b AND c AND d)
	 * @throws SyntaxException if the expression has invalid syntax
	 */
	public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "Field", query, orderBy, 0, 0, andThenOr);
	}

	/**
	 * Return a vector of FieldBeans matching the passed query.
	 * The FlContext is retrieved from the specified session.
	 *
	 * @param session the current HttpSession
	 * @param query the where part of the query (without the <strong>WHERE</strong> clause)
	 * @param beginIndex The index of the first entry to be returned (index starts at 0)
	 * @param nbEntry The maximal count of results that you are asking for
	 * @throws SyntaxException if the expression has invalid syntax
	 */
	public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(session, "Field", query, (String[]) null, beginIndex, nbEntry, false);
	}

	/**
	 * Return a vector of FieldBeans matching the passed query.
	 * The FlContext is retrieved from the specified session.
	 *
	 * @param session the current HttpSession
	 * @param query the where part of the query (without the <strong>WHERE</strong> clause)
	 * @param beginIndex The index of the first entry to be returned (index starts at 0)
	 * @param nbEntry The maximal count of results that you are asking for
	 * @param andThenOr Execute the query (a AND b OR c OR d) instead of (a AND b AND c AND d)
	 * @throws SyntaxException if the expression has invalid syntax
	 */
	public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "Field", query, (String[]) null, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Return a vector of FieldBeans matching the passed query.
	 * The FlContext is retrieved from the specified session.
	 *
	 * @param session the current HttpSession
	 * @param query the where part of the query (without the <strong>WHERE</strong> clause)
	 * @param andThenOr Execute the query (a AND b OR c OR d) instead of (a AND b AND c AND d)
	 * @throws SyntaxException if the expression has invalid syntax
	 */
	public static Vector list(HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "Field", query, (String[]) null, 0, 0, andThenOr);
	}

	/**
	 * Return a vector of FieldBeans sorted by the criterias passed in the orderBy parameter.
	 * The FlContext is retrieved from the specified session.
	 *
	 * @param session the current HttpSession
	 * @param orderBy the order by clause
	 * @throws SyntaxException if the expression has invalid syntax
	 */
	public static Vector list(HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException {
		return list(session, "Field", (String[][]) null, orderBy, 0, 0, false);
	}

	/**
	 * Return a vector of FieldBeans sorted by the criterias passed in the orderBy parameter.
	 * The FlContext is retrieved from the specified session.
	 *
	 * @param session the current HttpSession
	 * @param orderBy the order by clause
	 * @param beginIndex The index of the first entry to be returned (index starts at 0)
	 * @param nbEntry The maximal count of results that you are asking for
	 * @throws SyntaxException if the expression has invalid syntax
	 */
	public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(session, "Field", (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Return a vector of FieldBeans matching the passed query.
	 * The FlContext is retrieved from the specified session.
	 *
	 * @param session the current HttpSession
	 * @param beginIndex The index of the first entry to be returned (index starts at 0)
	 * @param nbEntry The maximal count of results that you are asking for
	 * @throws SyntaxException if the expression has invalid syntax
	 */
	public static Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(session, "Field", (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
	}

	//--------------------------------------------------------------------------
	//	listSummary
	//--------------------------------------------------------------------------

	/**
	 * Return a Vector containing Vectors of the values for the ALL the FieldBeans matching the specified query.
	 *
	 * @param fields an array of bean properties to include in the result
	 * @return a vector containing vectors of the requested properties,
	 *		   in the order they were set in the field parameter
	 * @throws SyntaxException if the expression has invalid syntax
	 */
	public static Vector listSummary(FlContext context, String[] fields) throws SyntaxException, FrontlineException {
		// Every overload delegates to BasicBean.listSummary with table "Field" and the same
		// defaults as list.
		return BasicBean.listSummary(context, "Field", fields, (String[][]) null, (String[]) null, 0, 0, false);
	}

	/**
	 * Return a Vector containing Vectors of the values for the ALL the FieldBeans matching the specified query.
	 *
	 * @param fields an array of bean properties to include in the result
	 * @param query the where part of the query (without the <strong>WHERE</strong> clause)
	 * @return a vector containing vectors of the requested properties,
	 *		   in the order they were set in the field parameter
	 * @throws SyntaxException if the expression has invalid syntax
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Field", fields, query, (String[]) null, 0, 0, false);
	}

	/**
	 * Return a Vector containing Vectors of the values for the indicated the FieldBeans matching the specified query.
	 *
	 * @param fields an array of bean properties to include in the result
	 * @param query the where part of the query (without the <strong>WHERE</strong> clause)
	 * @param orderBy the order by clause
	 * @return a vector containing vectors of the requested properties,
	 *		   in the order they were set in the field parameter
	 * @throws SyntaxException if the expression has invalid syntax
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Field", fields, query, orderBy, 0, 0, false);
	}

	/**
	 * Return a Vector containing Vectors of the values for the specified range of the FieldBeans matching the specified query.
	 *
	 * @param fields an array of bean properties to include in the result
	 * @param query the where part of the query (without the <strong>WHERE</strong> clause)
	 * @param orderBy the order by clause
	 * @param beginIndex The index of the first entry to be returned (index starts at 0)
	 * @param nbEntry The maximal count of results that you are asking for
	 * @return a vector containing vectors of the requested properties,
	 *		   in the order they were set in the field parameter
	 * @throws SyntaxException if the expression has invalid syntax
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Field", fields, query, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Return a Vector containing Vectors of the values for the specified range of the FieldBeans matching the specified query.
	 *
	 * @param fields an array of bean properties to include in the result
	 * @param query the where part of the query (without the <strong>WHERE</strong> clause)
	 * @param orderBy the order by clause
	 * @param beginIndex The index of the first entry to be returned (index starts at 0)
	 * @param nbEntry The maximal count of results that you are asking for
	 * @param andThenOr Execute the query (a AND b OR c OR d) instead of (a AND b AND c AND d)
	 * @return a vector containing vectors of the requested properties,
	 *		   in the order they were set in the field parameter
	 * @throws SyntaxException if the expression has invalid syntax
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Field", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Return a Vector containing Vectors of the values for the specified ranges of the FieldBeans matching the specified query.
	 *
	 * @param fields an array of bean properties to include in the result
	 * @param query the where part of the query (without the <strong>WHERE</strong> clause)
	 * @param orderBy the order by clause
	 * @param andThenOr Execute the query (a AND b OR c OR d) instead of (a AND b AND c AND d)
	 * @return a vector containing vectors of the requested properties,
	 *		   in the order they were set in the field parameter
	 * @throws SyntaxException if the expression has invalid syntax
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Field", fields, query, orderBy, 0, 0, andThenOr);
	}

	/**
	 * Return a Vector containing Vectors of the values for a specified range of the FieldBeans matching the specified query.
	 *
	 * @param fields an array of bean properties to include in the result
	 * @param query the where part of the query (without the <strong>WHERE</strong> clause)
	 * @param beginIndex The index of the first entry to be returned (index starts at 0)
	 * @param nbEntry The maximal count of results that you are asking for
	 * @return a vector containing vectors of the requested properties,
	 *		   in the order they were set in the field parameter
	 * @throws SyntaxException if the expression has invalid syntax
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Field", fields, query, (String[]) null, beginIndex, nbEntry, false);
	}

	/**
	 * Return a Vector containing Vectors of the values for a specified range of the FieldBeans matching the specified query.
	 *
	 * @param fields an array of bean properties to include in the result
	 * @param query the where part of the query (without the <strong>WHERE</strong> clause)
	 * @param beginIndex The index of the first entry to be returned (index starts at 0)
	 * @param nbEntry The maximal count of results that you are asking for
	 * @param andThenOr Execute the query (a AND b OR c OR d) instead of (a AND b AND c AND d)
	 * @return a vector containing vectors of the requested properties,
	 *		   in the order they were set in the field parameter
	 * @throws SyntaxException if the expression has invalid syntax
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Field", fields, query, (String[]) null, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Return a Vector containing Vectors of the values for the ALL the FieldBeans matching the specified query.
	 *
	 * @param fields an array of bean properties to include in the result
	 * @param query the where part of the query (without the <strong>WHERE</strong> clause)
	 * @param andThenOr Execute the query (a AND b OR c OR d) instead of (a AND b AND c AND d)
	 * @return a vector containing vectors of the requested properties,
	 *		   in the order they were set in the field parameter
	 * @throws SyntaxException if the expression has invalid syntax
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Field", fields, query, (String[]) null, 0, 0, andThenOr);
	}

	/**
	 * Return a Vector containing Vectors of the values for the FieldBeans matching the specified query.
	 *
	 * @param fields an array of bean properties to include in the result
	 * @param orderBy the order clause (an array of sorting fields)
	 * @return a vector containing vectors of the requested properties,
	 *		   in the order they were set in the field parameter
	 * @throws SyntaxException if the expression has invalid syntax
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Field", fields, (String[][]) null, orderBy, 0, 0, false);
	}

	/**
	 * Return a Vector containing Vectors of the values for the FieldBeans matching the specified query.
	 *
	 * @param fields an array of bean properties to include in the result
	 * @param orderBy the order clause (an array of sorting fields)
	 * @param beginIndex The index of the first entry to be returned (index starts at 0)
	 * @param nbEntry The maximal count of results that you are asking for
	 * @return a vector containing vectors of the requested properties,
	 *		   in the order they were set in the field parameter
	 * @throws SyntaxException if the expression has invalid syntax
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Field", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Return a Vector containing Vectors of the values for the FieldBeans matching the specified query.
	 *
	 * @param fields an array of bean properties to include in the result
	 * @param beginIndex The index of the first entry to be returned (index starts at 0)
	 * @param nbEntry The maximal count of results that you are asking for
	 * @return a vector containing vectors of the requested properties,
	 *		   in the order they were set in the field parameter
	 * @throws SyntaxException if the expression has invalid syntax
	 */
	public static Vector listSummary(FlContext context, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Field", fields, (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
	}

	/**
	 * Return a Vector containing Vectors of the values for the ALL the FieldBeans matching the specified query.
	 *
	 * @param fields an array of bean properties to include in the result
	 * @return a vector containing vectors of the requested properties,
	 *		   in the order they were set in the field parameter
	 * @throws SyntaxException if the expression has invalid syntax
	 */
	public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Field", fields, (String[][]) null, (String[]) null, 0, 0, false);
	}

	/**
	 * Return a Vector containing Vectors of the values for the ALL the FieldBeans matching the specified query.
	 *
	 * @param fields an array of bean properties to include in the result
	 * @param query the where part of the query (without the <strong>WHERE</strong> clause)
	 * @return a vector containing vectors of the requested properties,
	 *		   in the order they were set in the field parameter
	 * @throws SyntaxException if the expression has invalid syntax
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Field", fields, query, (String[]) null, 0, 0, false);
	}

	/**
	 * Return a Vector containing Vectors of the values for the indicated the FieldBeans matching the specified query.
	 *
	 * @param fields an array of bean properties to include in the result
	 * @param query the where part of the query (without the <strong>WHERE</strong> clause)
	 * @param orderBy the order clause (an array of sorting fields)
	 * @return a vector containing vectors of the requested properties,
	 *		   in the order they were set in the field parameter
	 * @throws SyntaxException if the expression has invalid syntax
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Field", fields, query, orderBy, 0, 0, false);
	}

	/**
	 * Return a Vector containing Vectors of the values for the specified range of the FieldBeans matching the specified query.
	 *
	 * @param fields an array of bean properties to include in the result
	 * @param query the where part of the query (without the <strong>WHERE</strong> clause)
	 * @param orderBy the order clause (an array of sorting fields)
	 * @param beginIndex The index of the first entry to be returned (index starts at 0)
	 * @param nbEntry The maximal count of results that you are asking for
	 * @return a vector containing vectors of the requested properties,
	 *		   in the order they were set in the field parameter
	 * @throws SyntaxException if the expression has invalid syntax
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Field", fields, query, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Return a Vector containing Vectors of the values for the specified range of the FieldBeans matching the specified query.
	 *
	 * @param fields an array of bean properties to include in the result
	 * @param query the where part of the query (without the <strong>WHERE</strong> clause)
	 * @param orderBy the order clause (an array of sorting fields)
	 * @param beginIndex The index of the first entry to be returned (index starts at 0)
	 * @param nbEntry The maximal count of results that you are asking for
	 * @param andThenOr Execute the query (a AND b OR c OR d) instead of (a AND b AND c AND d)
	 * @return a vector containing vectors of the requested properties,
	 *		   in the order they were set in the field parameter
	 * @throws SyntaxException if the expression has invalid syntax
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Field", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Return a Vector containing Vectors of the values for the specified ranges of the FieldBeans matching the specified query.
	 *
	 * @param fields an array of bean properties to include in the result
	 * @param query the where part of the query (without the <strong>WHERE</strong> clause)
	 * @param andThenOr Execute the query (a AND b OR c OR d) instead of (a AND b AND c AND d)
	 * @return a vector containing vectors of the requested properties,
	 *		   in the order they were set in the field parameter
	 * @throws SyntaxException if the expression has invalid syntax
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Field", fields, query, orderBy, 0, 0, andThenOr);
	}

	/**
	 * Return a Vector containing Vectors of the values for a specified range of the FieldBeans matching the specified query.
	 *
	 * @param fields an array of bean properties to include in the result
	 * @param query the where part of the query (without the <strong>WHERE</strong> clause)
	 * @param beginIndex The index of the first entry to be returned (index starts at 0)
	 * @param nbEntry The maximal count of results that you are asking for
	 * @return a vector containing vectors of the requested properties,
	 *		   in the order they were set in the field parameter
	 * @throws SyntaxException if the expression has invalid syntax
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Field", fields, query, (String[]) null, beginIndex, nbEntry, false);
	}

	/**
	 * Return a Vector containing Vectors of the values for a specified range of the FieldBeans matching the specified query.
	 *
	 * @param fields an array of bean properties to include in the result
	 * @param beginIndex The index of the first entry to be returned (index starts at 0)
	 * @param nbEntry The maximal count of results that you are asking for
	 * @return a vector containing vectors of the requested properties,
	 *		   in the order they were set in the field parameter
	 * @throws SyntaxException if the expression has invalid syntax
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Field", fields, query, (String[]) null, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Return a Vector containing Vectors of the values for the ALL the FieldBeans matching the specified query.
	 *
	 * @param fields an array of bean properties to include in the result
	 * @param query the where part of the query (without the <strong>WHERE</strong> clause)
	 * @param andThenOr Execute the query (a AND b OR c OR d) instead of (a AND b AND c AND d)
	 * @return a vector containing vectors of the requested properties,
	 *		   in the order they were set in the field parameter
	 * @throws SyntaxException if the expression has invalid syntax
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Field", fields, query, (String[]) null, 0, 0, andThenOr);
	}

	/**
	 * Return a Vector containing Vectors of the values for the FieldBeans matching the specified query.
	 *
	 * @param fields an array of bean properties to include in the result
	 * @param orderBy the order clause (an array of sorting fields)
	 * @return a vector containing vectors of the requested properties,
	 *		   in the order they were set in the field parameter
	 * @throws SyntaxException if the expression has invalid syntax
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Field", fields, (String[][]) null, orderBy, 0, 0, false);
	}

	/**
	 * Return a Vector containing Vectors of the values for the FieldBeans matching the specified query.
	 *
	 * @param fields an array of bean properties to include in the result
	 * @param orderBy the order clause (an array of sorting fields)
	 * @param beginIndex The index of the first entry to be returned (index starts at 0)
	 * @param nbEntry The maximal count of results that you are asking for
	 * @return a vector containing vectors of the requested properties,
	 *		   in the order they were set in the field parameter
	 * @throws SyntaxException if the expression has invalid syntax
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Field", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Return a Vector containing Vectors of the values for the FieldBeans matching the specified query.
	 *
	 * @param fields an array of bean properties to include in the result
	 * @param beginIndex The index of the first entry to be returned (index starts at 0)
	 * @param nbEntry The maximal count of results that you are asking for
	 * @return a vector containing vectors of the requested properties,
	 *		   in the order they were set in the field parameter
	 * @throws SyntaxException if the expression has invalid syntax
	 */
	public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Field", fields, (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
	}

	//--------------------------------------------------------------------------
	//	populateStandardsFromRequest
	//--------------------------------------------------------------------------

	/**
	 * Fill this FieldBean with form HTTP request paramaters as specified by the request object.
	 *
	 * @param request the HttpServletRequest to use as values source
	 * @throws FrontlineException if a numeric parameter cannot be parsed
	 */
	@Override
	public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {
		String param = null;
		Enumeration names = request.getParameterNames();
		// The $$presentFields list is split on this separator, which defaults to "|". For example,
		// "FldSql|FldStd" lists two fields.
		String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
		if(multivalSeparator == null) {
			multivalSeparator = "|";
		}
		Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);
		// The parameter names are copied into a Vector so that each field can be tested with
		// contains.
		Vector attributeNames = new Vector();
		while(names.hasMoreElements()) {
			attributeNames.addElement(names.nextElement());
		}

		// Each request field follows the same three-way rule. If the parameter is sent, it is
		// stored, with blank meaning null, false or Integer.MIN_VALUE. If it is absent but listed
		// in $$presentFields, it is cleared. Otherwise the bean keeps its value. This lets a form
		// clear fields whose inputs send nothing when empty.
		if(attributeNames.contains("FldObjID")) {
			param = Utils.translateParam(context, request.getParameter("FldObjID")).trim();
			fldObjID = ("".equals(param)) ? null : param;
		} else if(presentFields.contains("FldObjID")) {
			fldObjID = null;
		}

		if(attributeNames.contains("FldSql")) {
			param = Utils.translateParam(context, request.getParameter("FldSql")).trim();
			fldSql = ("".equals(param)) ? null : param;
		} else if(presentFields.contains("FldSql")) {
			fldSql = null;
		}

		if(attributeNames.contains("FldDisplay")) {
			param = Utils.translateParam(context, request.getParameter("FldDisplay")).trim();
			fldDisplay = ("".equals(param)) ? null : param;
		} else if(presentFields.contains("FldDisplay")) {
			fldDisplay = null;
		}

		if(attributeNames.contains("FldDisplayLabel")) {
			param = Utils.translateParam(context, request.getParameter("FldDisplayLabel")).trim();
			fldDisplayLabel = ("".equals(param)) ? null : param;
		} else if(presentFields.contains("FldDisplayLabel")) {
			fldDisplayLabel = null;
		}

		if(attributeNames.contains("FldFltID")) {
			param = Utils.translateParam(context, request.getParameter("FldFltID")).trim();
			fldFltID = ("".equals(param)) ? null : param;
		} else if(presentFields.contains("FldFltID")) {
			fldFltID = null;
		}

		if(attributeNames.contains("FldIndexPolicy")) {
			param = Utils.translateParam(context, request.getParameter("FldIndexPolicy")).trim();
			fldIndexPolicy = ("".equals(param)) ? null : param;
		} else if(presentFields.contains("FldIndexPolicy")) {
			fldIndexPolicy = null;
		}

		if(attributeNames.contains("FldNum")) {
			param = Utils.translateParam(context, request.getParameter("FldNum")).trim();
			try {
				// A blank number becomes the "unset" marker. Fields assigned before a
				// ParseException keep their new values, because the method throws at the first bad
				// number.
				fldNum = ("".equals(param)) ? java.lang.Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
			}
			catch (ParseException e) {
				throw new FrontlineException("Cannot parse fldNum field value as a Number");
			}
		} else if(presentFields.contains("FldNum")) {
			fldNum = java.lang.Integer.MIN_VALUE;
		}

		if(attributeNames.contains("FldStd")) {
			param = Utils.translateParam(context, request.getParameter("FldStd")).trim();
			// new Boolean(String) is true only for "true" in any case. A value such as "on", "1"
			// or "yes" reads as false.
			fldStd = ("".equals(param)) ? false : new Boolean(param).booleanValue();
		} else if(presentFields.contains("FldStd")) {
			fldStd = false;
		}

		if(attributeNames.contains("FldTabID")) {
			param = Utils.translateParam(context, request.getParameter("FldTabID")).trim();
			fldTabID = ("".equals(param)) ? null : param;
		} else if(presentFields.contains("FldTabID")) {
			fldTabID = null;
		}

		if(attributeNames.contains("FldSize")) {
			param = Utils.translateParam(context, request.getParameter("FldSize")).trim();
			try {
				fldSize = ("".equals(param)) ? java.lang.Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
			}
			catch (ParseException e) {
				throw new FrontlineException("Cannot parse fldSize field value as a Number");
			}
		} else if(presentFields.contains("FldSize")) {
			fldSize = java.lang.Integer.MIN_VALUE;
		}

		if(attributeNames.contains("FldControl")) {
			param = Utils.translateParam(context, request.getParameter("FldControl")).trim();
			fldControl = ("".equals(param)) ? null : param;
		} else if(presentFields.contains("FldControl")) {
			fldControl = null;
		}

		if(attributeNames.contains("FldMultival")) {
			param = Utils.translateParam(context, request.getParameter("FldMultival")).trim();
			fldMultival = ("".equals(param)) ? false : new Boolean(param).booleanValue();
		} else if(presentFields.contains("FldMultival")) {
			fldMultival = false;
		}

		if(attributeNames.contains("FldFobID")) {
			param = Utils.translateParam(context, request.getParameter("FldFobID")).trim();
			fldFobID = ("".equals(param)) ? null : param;
		} else if(presentFields.contains("FldFobID")) {
			fldFobID = null;
		}
		
        if(attributeNames.contains("FldDisplayPolicy")) {
            param = Utils.translateParam(context, request.getParameter("FldDisplayPolicy")).trim();
            fldDisplayPolicy = ("".equals(param)) ? null : param;
        } else if(presentFields.contains("FldDisplayPolicy")) {
			fldDisplayPolicy = null;
		}

		if(attributeNames.contains("FldOwner")) {
			param = Utils.translateParam(context, request.getParameter("FldOwner")).trim();
			fldOwner = ("".equals(param)) ? false : new Boolean(param).booleanValue();
		} else if(presentFields.contains("FldOwner")) {
			fldOwner = false;
		}

		if(attributeNames.contains("FldCriteria")) {
			param = Utils.translateParam(context, request.getParameter("FldCriteria")).trim();
			fldCriteria = ("".equals(param)) ? false : new Boolean(param).booleanValue();
		} else if(presentFields.contains("FldCriteria")) {
			fldCriteria = false;
		}

		if(attributeNames.contains("FldDelPolicy")) {
			param = Utils.translateParam(context, request.getParameter("FldDelPolicy")).trim();
			try {
				fldDelPolicy = ("".equals(param)) ? java.lang.Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
			}
			catch (ParseException e) {
				throw new FrontlineException("Cannot parse fldDelPolicy field value as a Number");
			}
		} else if(presentFields.contains("FldDelPolicy")) {
			fldDelPolicy = java.lang.Integer.MIN_VALUE;
		}
    
		if(attributeNames.contains("FldAlterTable")) {
			param = Utils.translateParam(context, request.getParameter("FldAlterTable")).trim();
			fldAlterTable = ("".equals(param)) ? false : new Boolean(param).booleanValue();
		} else if(presentFields.contains("FldAlterTable")) {
			fldAlterTable = false;
		}
		// FldID, FldCreID, FldModID, FldCrDt, FldUpd, FldMbm and FldMbs are never read from the
		// request.
		if(attributeNames.contains("FldModificationLogged")) {
			param = Utils.translateParam(context, request.getParameter("FldModificationLogged")).trim();
			this.fldModificationLogged = ("".equals(param)) ? false : new Boolean(param).booleanValue();
		} else if(presentFields.contains("FldModificationLogged")) {
			this.fldModificationLogged = false;
		}

	}

	//--------------------------------------------------------------------------
	//	populateStandardsFromRS
	//--------------------------------------------------------------------------

	/**
	 * Populate this bean from the current row of a scrollable ResultSet.
	 *
	 * @param rs the ResultSet (scrollable) to use as source
	 * @throws SQLException if an SQL exception occurs while reading the ResultSet
	 */
	@Override
	public void populateStandardsFromRS(ResultSet rs) throws java.sql.SQLException, FrontlineException {
		fldID = rs.getString("FldID");
		// Values are trimmed, so the padding that fixed-width CHAR columns such as the CHAR(16) id
		// type add on read is removed.
		fldID = (fldID == null) ? null : fldID.trim();
		fldObjID = rs.getString("FldObjID");
		fldObjID = (fldObjID == null) ? null : fldObjID.trim();
		fldSql = rs.getString("FldSql");
		fldSql = (fldSql == null) ? null : fldSql.trim();
		fldDisplay = rs.getString("FldDisplay");
		fldDisplay = (fldDisplay == null) ? null : fldDisplay.trim();
		fldDisplayLabel = rs.getString("FldDisplayLabel");
		fldDisplayLabel = (fldDisplayLabel == null) ? null : fldDisplayLabel.trim();
		fldFltID = rs.getString("FldFltID");
		fldFltID = (fldFltID == null) ? null : fldFltID.trim();
		fldIndexPolicy = rs.getString("FldIndexPolicy");
		fldIndexPolicy = (fldIndexPolicy == null) ? null : fldIndexPolicy.trim();
		
		// getInt returns 0 for SQL NULL, so wasNull must be checked right after each read to tell
		// NULL from a real 0. NULL maps to the Integer.MIN_VALUE marker.
		fldNum = rs.getInt("FldNum");
		if(rs.wasNull()) {
			fldNum = java.lang.Integer.MIN_VALUE;
		}

		// getBoolean returns false for SQL NULL, so a NULL flag reads as false.
		fldStd = rs.getBoolean("FldStd");
		fldTabID = rs.getString("FldTabID");
		fldTabID = (fldTabID == null) ? null : fldTabID.trim();
		fldSize = rs.getInt("FldSize");
		if(rs.wasNull()) {
			fldSize = java.lang.Integer.MIN_VALUE;
		}

		fldControl = rs.getString("FldControl");
		fldControl = (fldControl == null) ? null : fldControl.trim();
		fldMultival = rs.getBoolean("FldMultival");
		fldFobID = rs.getString("FldFobID");
		fldFobID = (fldFobID == null) ? null : fldFobID.trim();
        fldDisplayPolicy = rs.getString("FldDisplayPolicy");
        fldDisplayPolicy = (fldDisplayPolicy == null) ? null : fldDisplayPolicy.trim();
		fldOwner = rs.getBoolean("FldOwner");
		fldCriteria = rs.getBoolean("FldCriteria");
		
		fldDelPolicy = rs.getInt("FldDelPolicy");
		if(rs.wasNull()) {
			fldDelPolicy = java.lang.Integer.MIN_VALUE;
		}

		fldCreID = rs.getString("FldCreID");
		fldCreID = (fldCreID == null) ? null : fldCreID.trim();
		fldModID = rs.getString("FldModID");
		fldModID = (fldModID == null) ? null : fldModID.trim();
		// getTimestamp returns a java.sql.Timestamp, stored here as a java.util.Date. A NULL
		// column leaves the date null, which the getters report as unset.
		fldCrDt = rs.getTimestamp("FldCrDt");
		fldUpd = rs.getTimestamp("FldUpd");

		fldMbm = rs.getInt("FldMbm");
		if(rs.wasNull()) {
			fldMbm = java.lang.Integer.MIN_VALUE;
		}
		fldMbs = rs.getInt("FldMbs");
		if(rs.wasNull()) {
			fldMbs = java.lang.Integer.MIN_VALUE;
		}

		fldAlterTable = rs.getBoolean("FldAlterTable");
		this.fldModificationLogged = rs.getBoolean("FldModificationLogged");
	}

	//--------------------------------------------------------------------------
	//	postDelete
	//--------------------------------------------------------------------------

	/**
	 * Do anything needed after deleting the bean from the database.
	 * Does nothing by default.
	 * It is recommended to do NOTHING in this method. If something MUST be done after beans are deleted, You should override the delete functions.
	 */
	@Override
	protected void postDelete() throws FrontlineException {
	}

	//--------------------------------------------------------------------------
	//	postLoad
	//--------------------------------------------------------------------------

	/**
	 * Do anything needed after loading the bean from the database.
	 * Does nothing by default.
	 */
	@Override
	protected void postLoad() throws FrontlineException {
	}

	//--------------------------------------------------------------------------
	//	postSave
	//--------------------------------------------------------------------------

	/**
	 * Do anything needed after saving the bean to the database.
	 * By default, add the appropriate column or table into the data base to reflect the Field definition stored inside the Field table;
	 */
	@Override
	protected void postSave() throws FrontlineException {
		// The database column or Mva table is created only when FldAlterTable is set, and only
		// after the Field row itself has been saved.
		if(fldAlterTable) {
			createDatabaseField();
		}
	}

	//--------------------------------------------------------------------------
	//	preDelete
	//--------------------------------------------------------------------------

	/**
	 * Do anything needed before deleting the bean from the database.
	 * Does nothing by default.
	 * It is recommended to do NOTHING in this method. If something MUST be done before beans are deleted, You should override the delete functions.
	 */
	@Override
	protected void preDelete() throws FrontlineException {
	}

	//--------------------------------------------------------------------------
	//	preLoad
	//--------------------------------------------------------------------------

	/**
	 * Do anything needed before loading the bean from the database.
	 * Does nothing by default.
	 */
	@Override
	protected void preLoad() throws FrontlineException {
	}

	//--------------------------------------------------------------------------
	//	preSave
	//--------------------------------------------------------------------------

	/**
	 * Do anything needed before saving the bean to the database.
	 * Does nothing by default.
	 */
	@Override
	protected void preSave() throws FrontlineException {
	}

	//--------------------------------------------------------------------------
	//	saveStandards
	//--------------------------------------------------------------------------

	/**
	 * Insert standard property values into the Vectors of values determined by the save mode.
	 *
	 * @param columnNames to update or insert
	 * @param columnValues for the columnNames
	 */
	@Override
	protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {
		// Names and values are appended in pairs and must stay aligned by index. A value is SQL
		// text: the bare literal "null" for unset, Utils.formatToSQL output for strings, and
		// digits for numbers.
		columnNames.addElement("FldObjID");
		if(fldObjID == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, fldObjID));
		}


		columnNames.addElement("FldSql");
		if(fldSql == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, fldSql));
		}

		columnNames.addElement("FldDisplay");
		if(fldDisplay == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, fldDisplay));
		}

		columnNames.addElement("FldDisplayLabel");
		if(fldDisplayLabel == null) {
		  columnValues.addElement("null");
		} else {
		  columnValues.addElement(Utils.formatToSQL(context, fldDisplayLabel));
		}
		
		columnNames.addElement("FldFltID");
		if(fldFltID == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, fldFltID));
		}
		
		columnNames.addElement("FldIndexPolicy");
		if(fldIndexPolicy == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, fldIndexPolicy));
		}

		columnNames.addElement("FldNum");
		// The Integer.MIN_VALUE marker is written as SQL NULL, so it round-trips with the wasNull
		// check on read.
		if(fldNum == java.lang.Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(fldNum));
		}

		columnNames.addElement("FldStd");
		// Booleans are written as 1 or 0, never NULL.
		columnValues.addElement(fldStd ? "1" : "0");

		columnNames.addElement("FldTabID");
		if(fldTabID == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, fldTabID));
		}

		columnNames.addElement("FldSize");
		if(fldSize == java.lang.Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(fldSize));
		}

		columnNames.addElement("FldControl");
		if(fldControl == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, fldControl));
		}

		columnNames.addElement("FldMultival");
		columnValues.addElement(fldMultival ? "1" : "0");

		columnNames.addElement("FldFobID");
		if(fldFobID == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, fldFobID));
		}

        columnNames.addElement("FldDisplayPolicy");
        if(fldDisplayPolicy == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, fldDisplayPolicy));
        }
        
        columnNames.addElement("FldMbm");
		if(fldMbm == java.lang.Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(fldMbm));
		}

		columnNames.addElement("FldMbs");
		if(fldMbs == java.lang.Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(fldMbs));
		}

		columnNames.addElement("FldOwner");
		columnValues.addElement(fldOwner ? "1" : "0");

		columnNames.addElement("FldCriteria");
		columnValues.addElement(fldCriteria ? "1" : "0");

		columnNames.addElement("FldDelPolicy");
		if(fldDelPolicy == java.lang.Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(fldDelPolicy));
		}
		columnNames.addElement("FldAlterTable");
		columnValues.addElement(fldAlterTable ? "1" : "0");
		columnNames.addElement("FldModificationLogged");
		columnValues.addElement(this.fldModificationLogged ? "1" : "0");
	}

	//--------------------------------------------------------------------------
	//	set
	//--------------------------------------------------------------------------

	@Override
	protected void setCrDt(Date newFldCrDt) {
		fldCrDt = newFldCrDt;
	}

	public boolean isFldModificationLogged() {
		return fldModificationLogged;
	}

	public void setFldModificationLogged(boolean fldModificationLogged) {
		this.fldModificationLogged = fldModificationLogged;
	}
	
	/**
	 * Set the fldCreID field value
	 *
	 * @param newFldCreID
	 */
	@Override
	protected void setCreID (String newFldCreID) {
		// Blank or whitespace-only input is stored as null, and other input is stored trimmed. The
		// string setters below follow the same rule.
		if ((newFldCreID == null) || "".equals(newFldCreID.trim())) {
			fldCreID = null;
		} else {
			fldCreID = newFldCreID.trim();
		}
	}

	/**
	 * Set the fldControl field value
	 *
	 * @param newFldControl
	 */
	public void setFldControl (String newFldControl) {
		if ((newFldControl == null) || "".equals(newFldControl.trim())) {
			fldControl = null;
		} else {
			fldControl = newFldControl.trim();
		}
	}

	/**
	 * Set the fldCrDt field value
	 *
	 * @param newFldCrDt
	 */
	public void setFldCrDt (Date newFldCrDt) {
		fldCrDt = newFldCrDt;
	}

	/**
	 * Set the fldCreID field value
	 *
	 * @param newFldCreID
	 */
	public void setFldCreID (String newFldCreID) {
		if ((newFldCreID == null) || "".equals(newFldCreID.trim())) {
			fldCreID = null;
		} else {
			fldCreID = newFldCreID.trim();
		}
	}

	/**
	 * Set the fldCriteria field value
	 *
	 * @param newFldCriteria
	 */
	public void setFldCriteria (boolean newFldCriteria) {
			fldCriteria = newFldCriteria;
	}

	/**
	 * Set the fldDelPolicy field value
	 *
	 * @param newFldDelPolicy
	 */
	public void setFldDelPolicy (int newFldDelPolicy) {
		// No range check is made. The DEL_POLICY_ constants run from 0 to 3, and Integer.MIN_VALUE
		// means unset.
		fldDelPolicy = newFldDelPolicy;
	}

    /**
	 * Set the fldDisplay field value
	 *
	 * @param newFldDisplay
	 */
	public void setFldDisplay(String newFldDisplay) {
		if((newFldDisplay == null) || "".equals(newFldDisplay.trim())) {
			fldDisplay = null;
		} else {
			fldDisplay = newFldDisplay.trim();
		}
	}

    /**
     * Set the fldDisplayLabel field value
     *
     * @param newFldDisplayLabel
     */
    public void setFldDisplayLabel(String newFldDisplayLabel) {
      if((newFldDisplayLabel == null) || "".equals(newFldDisplayLabel.trim())) {
        fldDisplayLabel = null;
      } else {
        fldDisplayLabel = newFldDisplayLabel.trim();
      }
    }

	/**
	 * Set the fldFltID field value
	 *
	 * @param newFldFltID
	 */
	public void setFldFltID (String newFldFltID) {
		if ((newFldFltID == null) || "".equals(newFldFltID.trim())) {
			fldFltID = null;
		} else {
			fldFltID = newFldFltID.trim();
		}
	}
	
	/**
	 * Set the fldIndexPolicy field value
	 *
	 * @param newFldIndexPolicy
	 */
	public void setFldIndexPolicy (String newFldIndexPolicy) {
		if ((newFldIndexPolicy == null) || "".equals(newFldIndexPolicy.trim())) {
			fldIndexPolicy = null;
		} else {
			// "facet" is expanded with the current fldSql, so fldSql must be set first. For
			// example, fldSql Amount gives "facet_Amount", and an unset fldSql gives "facet_null".
			if ("facet".equals(newFldIndexPolicy.trim())) {
				fldIndexPolicy = "facet_" + fldSql;
			} else {
				fldIndexPolicy = newFldIndexPolicy.trim();
			}
		}
	}

    /**
	 * Set the fldFobID field value
	 *
	 * @param newFldFobID
	 */
	public void setFldFobID(String newFldFobID) {
		if((newFldFobID == null) || "".equals(newFldFobID.trim())) {
			fldFobID = null;
		} else {
			fldFobID = newFldFobID.trim();
		}
	}

	/**
	 * Set the fldID field value
	 *
	 * @param newFldID
	 */
	public void setFldID (String newFldID) {
		if ((newFldID == null) || "".equals(newFldID.trim())) {
			fldID = null;
		} else {
			fldID = newFldID.trim();
		}
	}

	/**
	 * Set the fldMbm field value
	 *
	 * @param newFldMbm
	 */
	public void setFldMbm (int newFldMbm) {
		// Passing Integer.MIN_VALUE marks the value as unset, and it is saved as NULL.
		fldMbm = newFldMbm;
	}

	/**
	 * Set the fldMbs field value
	 *
	 * @param newFldMbs
	 */
	public void setFldMbs (int newFldMbs) {
		fldMbs = newFldMbs;
	}

	/**
	 * Set the fldModID field value
	 *
	 * @param newFldModID
	 */
	public void setFldModID (String newFldModID) {
		if ((newFldModID == null) || "".equals(newFldModID.trim())) {
			fldModID = null;
		} else {
			fldModID = newFldModID.trim();
		}
	}

	/**
	 * Set the fldMultival field value
	 *
	 * @param newFldMultival
	 */
	public void setFldMultival (boolean newFldMultival) {
			fldMultival = newFldMultival;
	}

	/**
	 * Set the fldNum field value
	 *
	 * @param newFldNum
	 */
	public void setFldNum(int newFldNum) {
		fldNum = newFldNum;
	}

	/**
	 * Set the fldObjID field value
	 *
	 * @param newFldObjID
	 */
	public void setFldObjID (String newFldObjID) {
		if ((newFldObjID == null) || "".equals(newFldObjID.trim())) {
			fldObjID = null;
		} else {
			fldObjID = newFldObjID.trim();
		}
	}

	/**
	 * Set the fldOwner field value
	 *
	 * @param newFldOwner
	 */
	public void setFldOwner (boolean newFldOwner) {
			fldOwner = newFldOwner;
	}

	/**
	 * Set the fldSize field value
	 *
	 * @param newFldSize
	 */
	public void setFldSize(int newFldSize) {
		fldSize = newFldSize;
	}

	/**
	 * Set the fldDisplayPolicy field value
	 * @param newFldDisplayPolicy
	 */
	public void setFldDisplayPolicy(String newFldDisplayPolicy) {
	    if((newFldDisplayPolicy == null) || "".equals(newFldDisplayPolicy.trim())) {
	        fldDisplayPolicy = null;
	    } else {
	        fldDisplayPolicy = newFldDisplayPolicy.trim();
	    }
	}
	
	/**
	 * Set the fldSql field value
	 *
	 * @param newFldSql
	 */
	public void setFldSql (String newFldSql) {
		if ((newFldSql == null) || "".equals(newFldSql.trim())) {
			fldSql = null;
		} else {
			fldSql = newFldSql.trim();
		}
	}

	/**
	 * Set the fldStd field value
	 *
	 * @param newFldStd
	 */
	public void setFldStd(boolean newFldStd) {
		fldStd = newFldStd;
	}

	/**
	 * Set the fldTabID field value
	 *
	 * @param newFldTabID
	 */
	public void setFldTabID(String newFldTabID) {
		if((newFldTabID == null) || "".equals(newFldTabID.trim())) {
			fldTabID = null;
		} else {
			fldTabID = newFldTabID.trim();
		}
	}

	/**
	 * Set the fldUpd field value
	 *
	 * @param newFldUpd
	 */
	public void setFldUpd (java.util.Date newFldUpd) {
		fldUpd = newFldUpd;
	}

	/**
	 * Set the ID field value
	 *
	 * @param newFldID
	 */
	@Override
	public void setID(String newFldID) {
		if((newFldID == null) || "".equals(newFldID.trim())) {
			fldID = null;
		} else {
			fldID = newFldID.trim();
		}
	}

	/**
	 * Set the fldMbm field value
	 *
	 * @param newFldMbm
	 */
	protected void setMbm (int newFldMbm) {
		fldMbm = newFldMbm;
	}

	/**
	 * Set the fldMbs field value
	 *
	 * @param newFldMbs
	 */
	protected void setMbs (int newFldMbs) {
		fldMbs = newFldMbs;
	}

	/**
	 * Set the fldModID field value
	 *
	 * @param newFldModID
	 */
	@Override
	protected void setModID(String newFldModID) {
		if((newFldModID == null) || "".equals(newFldModID.trim())) {
			fldModID = null;
		} else {
			fldModID = newFldModID.trim();
		}
	}

	/**
	 * Set the fldUpd field value
	 *
	 * @param newFldUpd
	 */
	@Override
	protected void setUpd (java.util.Date newFldUpd) {
		fldUpd = newFldUpd;
	}

	/**
	 * A reference field counts as a string only when its control code starts with "T". If it has
	 * no control code, the check moves on to the fob and type tests. A fob field is always a
	 * string, because it holds an id. Otherwise only the combined "CHAR|VARCHAR|LONGVARCHAR|CLOB"
	 * type code counts.
	 */
	public boolean isString() {
		try {
			getFldTabID();
			return getFldControl().startsWith("T");
		} catch (FieldNotInitializedException fnie) {
			try {
				getFldFobID();
				return true;
			} catch (FieldNotInitializedException fnie2) {
				try {
					String typeID = getFldFltID();
					DataDictionary dico = getContext().getDataDictionary();
					String typeCode = dico.getRefCode("FldFltID", typeID);
					// The type code is compared as one whole string,
					// "CHAR|VARCHAR|LONGVARCHAR|CLOB", not split on the bars.
					if (!"CHAR|VARCHAR|LONGVARCHAR|CLOB".equals(typeCode))
						return false;
					else
						return true;
				} catch (FieldNotInitializedException fnie3) {
					return false;
				} catch (FrontlineException fl) {
					return false;
				}
			} 
		}
	}

	/**
	 * DATE, TIME and TIMESTAMP all count as dates here. isTime and isDateTime each accept only one
	 * of these codes.
	 */
	public boolean isDate() {
		try {
			String typeID = getFldFltID();
			DataDictionary dico = getContext().getDataDictionary();
			String typeCode = dico.getRefCode("FldFltID", typeID);
			// An unset FldFltID or a failed dictionary lookup falls through to false.
			if ("DATE".equals(typeCode) || "TIME".equals(typeCode) || "TIMESTAMP".equals(typeCode))
				return true;
		} catch (FieldNotInitializedException fnie) {
		} catch (FrontlineException fl) {
		}
		return false;
	}

	public boolean isTime() {
		try {
			String typeID = getFldFltID();
			DataDictionary dico = getContext().getDataDictionary();
			String typeCode = dico.getRefCode("FldFltID", typeID);
			if (!"TIME".equals(typeCode))
				return false;
			else
				return true;
		} catch (FieldNotInitializedException fnie) {
			return false;
		} catch (FrontlineException fl) {
			return false;
		}
	}

	public boolean isDateTime() {
		try {
			String typeID = getFldFltID();
			DataDictionary dico = getContext().getDataDictionary();
			String typeCode = dico.getRefCode("FldFltID", typeID);
			if (!"TIMESTAMP".equals(typeCode))
				return false;
			else
				return true;
		} catch (FieldNotInitializedException fnie) {
			return false;
		} catch (FrontlineException fl) {
			return false;
		}
	}

	public boolean isInteger() {
		try {
			String typeID = getFldFltID();
			DataDictionary dico = getContext().getDataDictionary();
			String typeCode = dico.getRefCode("FldFltID", typeID);
			if (!"INTEGER".equals(typeCode))
				return false;
			else
				return true;
		} catch (FieldNotInitializedException fnie) {
			return false;
		} catch (FrontlineException fl) {
			return false;
		}
	}

	public boolean isFloat() {
		try {
			String typeID = getFldFltID();
			DataDictionary dico = getContext().getDataDictionary();
			String typeCode = dico.getRefCode("FldFltID", typeID);
			if (!"REAL".equals(typeCode))
				return false;
			else
				return true;
		} catch (FieldNotInitializedException fnie) {
			return false;
		} catch (FrontlineException fl) {
			return false;
		}
	}

	public boolean isDouble() {
		try {
			String typeID = getFldFltID();
			DataDictionary dico = getContext().getDataDictionary();
			String typeCode = dico.getRefCode("FldFltID", typeID);
			// "FLOAT|DOUBLE" is a single code. REAL is answered by isFloat instead.
			if (!"FLOAT|DOUBLE".equals(typeCode))
				return false;
			else
				return true;
		} catch (FieldNotInitializedException fnie) {
			return false;
		} catch (FrontlineException fl) {
			return false;
		}
	}
	public boolean isBoolean() {
		try {
			String typeID = getFldFltID();
			DataDictionary dico = getContext().getDataDictionary();
			String typeCode = dico.getRefCode("FldFltID", typeID);
			if (!"BIT".equals(typeCode))
				return false;
			else
				return true;
		} catch (FieldNotInitializedException fnie) {
			return false;
		} catch (FrontlineException fl) {
			return false;
		}
	}
	public boolean isBytes() {
		try {
			String typeID = getFldFltID();
			DataDictionary dico = getContext().getDataDictionary();
			String typeCode = dico.getRefCode("FldFltID", typeID);
			if (!"BINARY|VARBINARY|LONGVARBINARY|BLOB".equals(typeCode))
				return false;
			else
				return true;
		} catch (FieldNotInitializedException fnie) {
			return false;
		} catch (FrontlineException fl) {
			return false;
		}
	}
	public boolean isByte() {
		try {
			String typeID = getFldFltID();
			DataDictionary dico = getContext().getDataDictionary();
			String typeCode = dico.getRefCode("FldFltID", typeID);
			if (!"TINYINT".equals(typeCode))
				return false;
			else
				return true;
		} catch (FieldNotInitializedException fnie) {
			return false;
		} catch (FrontlineException fl) {
			return false;
		}
	}
	public boolean isShort() {
		try {
			String typeID = getFldFltID();
			DataDictionary dico = getContext().getDataDictionary();
			String typeCode = dico.getRefCode("FldFltID", typeID);
			if (!"SMALLINT".equals(typeCode))
				return false;
			else
				return true;
		} catch (FieldNotInitializedException fnie) {
			return false;
		} catch (FrontlineException fl) {
			return false;
		}
	}
	public boolean isLong() {
		try {
			String typeID = getFldFltID();
			DataDictionary dico = getContext().getDataDictionary();
			String typeCode = dico.getRefCode("FldFltID", typeID);
			if (!"BIGINT".equals(typeCode))
				return false;
			else
				return true;
		} catch (FieldNotInitializedException fnie) {
			return false;
		} catch (FrontlineException fl) {
			return false;
		}
	}
    
	/**
	 * BIT is not counted as numeric. Each test below does its own dictionary lookup, so this can
	 * run up to six lookups.
	 */
	public boolean isNumeric() {
		return isInteger()|| isFloat() || isDouble() || isByte() || isShort() || isLong();
	}
	
	public boolean isFldAlterTable() throws FieldNotInitializedException {
		return fldAlterTable;
	}

	public void setFldAlterTable(boolean newFldAlterTable) {
		fldAlterTable = newFldAlterTable;
	}

	public void createDatabaseField() throws FrontlineException {
		boolean dbEnforcedIntegrity = false;
		// integrity rules
		try {
			// The flag is on only for TRUE, YES or 1, in any case. A missing parameter is logged
			// and the flag stays false, so no constraint or trigger is created.
			String str = context.getContextParameter("DbmsEnforcedIntegrity");
			dbEnforcedIntegrity = "TRUE".equalsIgnoreCase(str) || "YES".equalsIgnoreCase(str) || "1".equalsIgnoreCase(str);
		} catch (FrontlineException fle) {
			logger.error("[AlterTableAction] Unable to get \"DbmsEnforcedIntegrity\" parameter from context. Default value (false) is assumed. Please be sure this parameter in present in your frontline.xml file.");
		}
		// The Integer.MIN_VALUE marker means "no policy". It is never greater than
		// DEL_POLICY_NO_FK, so an unset policy on a fob field creates no foreign key.
		int pFldDelPolicy = java.lang.Integer.MIN_VALUE;
		try {
			pFldDelPolicy = getFldDelPolicy();
		} catch (FieldNotInitializedException fnie) {
			// left unset: no foreign key is created
		}
		// A reference field always gets NO_ACTION, whatever fldDelPolicy holds. For example, with
		// fldTabID set and fldDelPolicy = 2 (CASCADE), the foreign key is still built as
		// NO_ACTION.
		if (fldTabID != null)
			pFldDelPolicy = DEL_POLICY_NO_ACTION; // reference fields always use NO_ACTION

		// fldSql is pasted straight into the ALTER TABLE and CREATE TABLE text below, so it must
		// pass as a bare identifier before any statement runs. A rejected name throws here, before
		// the schema is touched.
		if (!isSqlIdentifier(fldSql)) {
			throw new FrontlineException("[FieldBean.createDatabaseField()] invalid SQL name for field : " + fldSql);
		}

		try {
			DataDictionary dico = context.getDataDictionary();

			ObjectsBean objBean = dico.getTable("id", fldObjID);
			// fob and reference fields always use ID as their type
			String strFltCode = dico.getRefCode("FldFltID", fldFltID);
			// Fob and reference columns hold record ids, so their column type is forced to the
			// "ID" code whatever FldFltID says. With the mapping below this becomes CHAR(16), or
			// NCHAR(16) on some DBMS in full Unicode.
			if(fldFobID != null || fldTabID != null) {
				strFltCode = "ID";
			}

			// normal field
			if (!fldMultival) {
				// fldSize is widened to long, and the unset marker is negative, so an unset size
				// picks the unbounded text type. For example, table Account, column Budget of type
				// REAL on a non-DB2 base gives "ALTER TABLE Account ADD Budget FLOAT NULL".
				String strQuery = "ALTER TABLE " + objBean.getObjSql() + " ADD " + fldSql + " " + getSQLType(context, strFltCode, fldSize);
				// Every DBMS except DB2 gets an explicit NULL keyword after the type. DB2 gets
				// none.
				if (!context.isDbDB2())
					strQuery += " NULL";
				Connection cx = null;
				Statement stmt = null;

				logger.debug("[FieldBean.createDatabaseField()]requete : " + strQuery);
				try {
					cx = context.getConnection();
					stmt = cx.createStatement();
					stmt.executeUpdate(strQuery);
					logger.debug("[AlterTableAction] " + strQuery);
				} catch (SQLException sqle) {
					logger.error("Error in SQL structure query:" + strQuery, sqle);
					throw new FrontlineException("[FieldBean.createDatabaseField()] unable to insert field " + fldSql + " into table " + objBean.getObjSql() + " (SQLException : " + sqle.getMessage() + ")");
				} finally {
					// The column is added in its own connection, closed right away. The empty
					// catches also absorb the NullPointerException raised when the connection or
					// statement was never created.
					try {stmt.close();} catch (Exception e) {}
					try {cx.close();} catch (Exception e) {}
				}

				// A foreign key is built only when all four hold: a policy above NO_FK, the field
				// points to a reference table or a fob, the DbmsEnforcedIntegrity parameter is on,
				// and Utils reports the policy as supported for this DBMS.
				if (pFldDelPolicy > DEL_POLICY_NO_FK && (fldTabID != null || fldFobID != null) && dbEnforcedIntegrity && Utils.isSupportedDbmsIntegrity(context, pFldDelPolicy)) {
					// create a foreign key to the fldFobID or fldTabID/RefValues
					ObjectsBean fobBean = null;
					// When both fldTabID and fldFobID are set, the RefValues table wins as the
					// foreign key target.
					if (fldTabID != null)
						fobBean = dico.getTable("sql", "RefValues");
					else if (fldFobID != null)
						fobBean = dico.getTable("id", fldFobID);
					
					// getForeignKeyCreate returns null when it has nothing to build or fails to
					// build. The column added above stays in place even if this second statement
					// throws.
					if (fobBean != null) {
						strQuery = getForeignKeyCreate(context, objBean, this, fldSql, fobBean, pFldDelPolicy);
						try {
							cx = context.getConnection();
							stmt = cx.createStatement();
							stmt.executeUpdate(strQuery);
						} catch (SQLException sqle) {
							logger.error("Error in SQL structure query:" + strQuery, sqle);
							throw new FrontlineException("[FieldBean.createDatabeField()] unable to create foreign key for field " + fldSql + " (SQLException : " + sqle.getMessage() + ")");
						} finally {
							try {stmt.close();} catch (Exception e) {}
							try {cx.close();} catch (Exception e) {}
						}
					}
				}
			}
			// multival field : create specific tables if needed
			else {
				// The multivalued table is named "Mva" + fldSql. It holds one row per value, keyed
				// by MvaID, linked to its owner by MvaColID and ordered by MvaPosition. For
				// example, fldSql Tags with a text type on Oracle without full Unicode gives
				// "CREATE TABLE MvaTags (MvaID CHAR(16) NOT NULL, MvaColID CHAR(16) NOT NULL,
				// MvaText VARCHAR(255), MvaPosition INTEGER NOT NULL, PRIMARY KEY (MvaID))".
				String strQuery = "CREATE TABLE Mva" + fldSql + " (" + "MvaID " + getSQLType(context, "ID") + " NOT NULL, "+ "MvaColID " + getSQLType(context, "ID") + " NOT NULL, ";
				// The ID case is tested first, so fob and reference multivalued fields store their
				// target ids in MvaText. All integer-like codes, BIT included, share MvaInteger,
				// and all date and time codes share MvaDateTime.
				if ("ID".equalsIgnoreCase(strFltCode))
					strQuery += "MvaText " + getSQLType(context, "ID") + ", ";
				else if ("CHAR|VARCHAR|LONGVARCHAR|CLOB".equalsIgnoreCase(strFltCode))
					strQuery += "MvaText " + getSQLType(context, "CHAR|VARCHAR|LONGVARCHAR|CLOB", 255) + ", ";
				else if ("INTEGER".equalsIgnoreCase(strFltCode)||"TINYINT".equalsIgnoreCase(strFltCode)||"BIGINT".equalsIgnoreCase(strFltCode)||"BIT".equalsIgnoreCase(strFltCode)||"SMALLINT".equalsIgnoreCase(strFltCode))
					strQuery += "MvaInteger " + getSQLType(context, "INTEGER") + ", ";
				else if ("FLOAT|DOUBLE".equalsIgnoreCase(strFltCode) || "REAL".equalsIgnoreCase(strFltCode))
					strQuery += "MvaFloat " + getSQLType(context, "FLOAT|DOUBLE") + ", ";
				else if ("TIMESTAMP".equalsIgnoreCase(strFltCode) ||"DATE".equalsIgnoreCase(strFltCode) ||"TIME".equalsIgnoreCase(strFltCode))
					strQuery += "MvaDateTime " + getSQLType(context, "TIMESTAMP") + ", ";
				else
					logger.error("[AlterTableAction] unable to determine field type (" + strFltCode + ")");
				// If no type branch matched, only an error is logged. The statement still runs and
				// the table gets no value column.
				strQuery += "MvaPosition " + getSQLType(context, "INTEGER") + " NOT NULL, " + "PRIMARY KEY (MvaID)" + ")";

				Connection cx=null;
				Statement stmt=null;
				try {
					cx = context.getConnection();
					stmt = cx.createStatement();
					stmt.executeUpdate(strQuery);
				} catch (SQLException sqle) {
					logger.error("Error in SQL structure query:" + strQuery, sqle);
					throw new FrontlineException("[FieldBean.createDatabaseField()] Unable to create multival table for field " + fldSql + " (SQLException : " + sqle.getMessage() + ")");
				} finally {
					try {stmt.close();} catch (Exception e) {}
					try {cx.close();} catch (Exception e) {}
				}

				// create mvaColID constraints
				if (dbEnforcedIntegrity && Utils.isSupportedDbmsIntegrity(context, DEL_POLICY_CASCADE)) {
					// The owner table is both source and target here, and the policy is always
					// CASCADE, independent of fldDelPolicy. Deleting an owner row therefore
					// removes its value rows. For example, with table Account and radical Acc this
					// yields "ALTER TABLE MvaTags ADD CONSTRAINT FK_MC_Tags_Acc FOREIGN KEY
					// (MvaColID) REFERENCES Account (AccID) ON DELETE CASCADE".
					strQuery = getForeignKeyCreate(context, objBean, this, "MvaColID", objBean, DEL_POLICY_CASCADE);
					try {
						cx = context.getConnection();
						stmt = cx.createStatement();
						stmt.executeUpdate(strQuery);
					} catch (SQLException sqle) {
						logger.error("Error in SQL structure query:" + strQuery, sqle);
						throw new FrontlineException("[FieldBean.createDatabaseField()] unable to create foreign key for field " + fldSql + " (SQLException : " + sqle.getMessage() + ")");
					} finally {
						try {stmt.close();} catch (Exception e) {}
						try {cx.close();} catch (Exception e) {}
					}
				}

				// create mvaText constraints
				if (pFldDelPolicy > DEL_POLICY_NO_FK && (fldTabID != null || fldFobID != null) && dbEnforcedIntegrity && Utils.isSupportedDbmsIntegrity(context, pFldDelPolicy)) {
					// MvaText gets a foreign key under the same four conditions as a single-valued
					// column. The target is again RefValues for reference fields or the fob table.
					ObjectsBean fobBean = null;
					if (fldTabID != null)
						fobBean = dico.getTable("sql", "RefValues");
					else if (fldFobID != null)
						fobBean = dico.getTable("id", fldFobID);
					
					if (fobBean != null) {
						strQuery = getForeignKeyCreate(context, objBean, this, "MvaText", fobBean, pFldDelPolicy);
						try {
							cx = context.getConnection();
							stmt = cx.createStatement();
							stmt.executeUpdate(strQuery);
						} catch (SQLException sqle) {
							throw new FrontlineException("[FieldBean.createDatabaseField()] unable to create foreign key for field MvaText in table Mva" + fldSql + " (SQLException : " + sqle.getMessage() + ")");
						} finally {
							try {stmt.close();} catch (Exception e) {}
							try {cx.close();} catch (Exception e) {}
						}
					}
				}
			}
		} catch (FrontlineException fe) {
			// This catch must stay ahead of the generic one. Java rejects a subclass catch placed
			// after its superclass, and keeping it first rethrows FrontlineExceptions without
			// wrapping them twice.
			logger.error("STACK TRACE", fe);
			throw fe;
		} catch (Exception e) {
			logger.error("STACK TRACE", e);
			// Any other exception, runtime ones included, is logged and wrapped. Callers therefore
			// only ever see FrontlineException from this method.
			throw new FrontlineException("[FieldBean.createDatabaseField()] " + e.getClass().getName() + " : " + e.getMessage());
		}
	}
	
	/**
	 * A valid name starts with a letter, and every character is a letter, a digit, "_" or "$".
	 * Character.isLetter also accepts non-ASCII letters. For example, "Amount_2" passes, while
	 * "2Amount", "Amt Total" and null or empty fail.
	 */
	private static boolean isSqlIdentifier(String name) {
		if (name == null || name.length() == 0 || !Character.isLetter(name.charAt(0))) {
			return false;
		}
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (!Character.isLetterOrDigit(c) && c != '_' && c != '$') {
				return false;
			}
		}
		return true;
	}

	public static String getForeignKeyCreate(FlContext context, ObjectsBean pObjBean, FieldBean pFldBean, String pFldSql, ObjectsBean pFobBean, int pDelPolicy) {
		String strResult = null;
		try {
			// Returns null when any input is missing or the policy is NO_FK. Callers get a
			// statement string only when there is something to create.
			if(context == null || pObjBean == null || pFldSql == null || pFldBean == null || pFobBean == null || pDelPolicy == DEL_POLICY_NO_FK) {
				return strResult;
			}
	
			// on SqlServer, SET NULL is done through a TRIGGER
			if (context.isDbMsSqlServer() && pDelPolicy == DEL_POLICY_SET_NULL) {
				// On SQL Server a SET NULL policy is carried out by a delete trigger on the
				// referenced table, not by a constraint. For the two multivalued columns, the
				// table updated is "Mva" + the field's fldSql.
				String strObjSql = null;
				if("MvaColID".equalsIgnoreCase(pFldSql) || "MvaText".equalsIgnoreCase(pFldSql)) {
					strObjSql = "Mva" + pFldBean.getFldSql();
				}
				else {
					strObjSql = pObjBean.getObjSql();
				}
				// For example, table Account, referenced table Contact and column ConID give a
				// trigger named del_Account_Contact_ConID, defined ON Contact FOR DELETE. The
				// @@rowcount test skips the update when the delete removed no rows.
				strResult = "CREATE TRIGGER del_" + strObjSql + "_" + pFobBean.getObjSql() + "_" + pFldSql + " ON " + pFobBean.getObjSql() + " FOR DELETE AS\n";
				strResult += "\tIF @@rowcount = 0 RETURN\n";
				// The deleted pseudo-table holds the removed rows. Their key column is the
				// referenced table's radical followed by "ID", for example ConID for radical Con.
				strResult += "\tUPDATE " + strObjSql + " SET " + pFldSql + " = NULL WHERE " + pFldSql + " IN (SELECT " + pFobBean.getObjRadical() + "ID FROM deleted)";
			} else if (context.isFullUnicode() && context.isDbOracle() && pDelPolicy == DEL_POLICY_CASCADE) { // on oracle in unicode, cascade is done through a TRIGGER
				// On Oracle in full Unicode, a CASCADE policy is carried out by a row trigger
				// fired before each delete on the referenced table.
				String strObjSql = ("MvaColID".equalsIgnoreCase(pFldSql) || "MvaText".equalsIgnoreCase(pFldSql)) ? "Mva" + pFldBean.getFldSql() : pObjBean.getObjSql();
				String strFKName = null;
				if ("MvaColID".equalsIgnoreCase(pFldSql)) {
					// The trigger name uses characters 6 to 15 of the field ID, so the ID must be
					// at least 16 characters long. A shorter or unset ID throws, and the outer
					// catch logs it and returns null. The _1 and _2 suffixes keep the two
					// multivalued triggers of one field apart from each other and from the plain
					// one.
					strFKName = "DEL_" + pFldBean.getID().substring(6, 16) + "_1";
				}
				else if ("MvaText".equalsIgnoreCase(pFldSql)) {
					strFKName = "DEL_" + pFldBean.getID().substring(6, 16) + "_2";
				} else {
					strFKName = "DEL_" + pFldBean.getID().substring(6, 16);
				}

				// CREATE OR REPLACE means running this again for the same field replaces the
				// trigger instead of failing on the existing name.
				strResult = "CREATE OR REPLACE TRIGGER "+ strFKName + " BEFORE DELETE ON " + pFobBean.getObjSql()	+ " ";
				strResult += "FOR EACH ROW ";
				strResult += "DECLARE ";
				strResult += "old_id " + pFobBean.getObjSql() + "." + pFobBean.getObjRadical() + "ID%TYPE; ";
				strResult += "BEGIN ";
				strResult += "old_id := :old." + pFobBean.getObjRadical() + "ID; ";
				strResult += "DELETE FROM " + strObjSql
				+ " WHERE " + pFldSql + " = old_id; ";
				strResult += "END";
			} else {
				try {
					if("MvaColID".equalsIgnoreCase(pFldSql)) {
						// Constraint names are FK_MC_ for MvaColID, FK_MT_ for MvaText and FK_ for
						// a plain column. For example, a plain column ConID referencing radical
						// Con gives "ALTER TABLE Account ADD CONSTRAINT FK_ConID_Con FOREIGN KEY
						// (ConID) REFERENCES Contact (ConID)".
						strResult = "ALTER TABLE Mva" + pFldBean.getFldSql() + " ADD CONSTRAINT FK_MC_" + pFldBean.getFldSql() + "_" + pObjBean.getObjRadical() + " FOREIGN KEY (" + pFldSql + ") REFERENCES " + pFobBean.getObjSql() + " (" + pFobBean.getObjRadical() + "ID)";
					}
					else if("MvaText".equalsIgnoreCase(pFldSql)) {
						strResult = "ALTER TABLE Mva" + pFldBean.getFldSql() + " ADD CONSTRAINT FK_MT_" + pFldBean.getFldSql() + "_" + pObjBean.getObjRadical() + " FOREIGN KEY (" + pFldSql + ") REFERENCES " + pFobBean.getObjSql() + " (" + pFobBean.getObjRadical() + "ID)";
					}
					else {
						strResult = "ALTER TABLE " + pObjBean.getObjSql() + " ADD CONSTRAINT FK_"  + pFldSql + "_" + pFobBean.getObjRadical() + " FOREIGN KEY (" + pFldSql + ") REFERENCES " + pFobBean.getObjSql() + " (" + pFobBean.getObjRadical() + "ID)";
					}
					
					// NO_ACTION adds no ON DELETE clause and relies on the DBMS default for a
					// foreign key. Only CASCADE and SET NULL append a clause.
					switch (pDelPolicy) {
						case DEL_POLICY_CASCADE   :
							strResult += " ON DELETE CASCADE";break;
						case DEL_POLICY_SET_NULL  :
							strResult += " ON DELETE SET NULL";break;
						default:
					}
				} catch (Throwable t) {
					// If anything fails before the assignment above, for example an unset fldSql
					// on pFldBean, the error is logged and null is returned.
					logger.error("[AlterTableAction.getForeignKeyCreate()] " + pObjBean.getObjSql() + " / " + pFldSql + " (" + t.getClass().getName() + " : " + t.getMessage() + ")");
				}
			}
		} catch (Exception e) {
			logger.error("[AlterTableAction.getForeignKeyCreate()] " + e.getClass().getName() + " : " + e.getMessage());
		}
		return strResult;
	}
	
	/**
	 * Maps a FldFltID reference code and a size to a column type for the current DBMS, using the
	 * context's isDb... flags in the order tested.
	 */
	public static String getSQLType(FlContext context, String pType, long pSize) {
		if ("ID".equalsIgnoreCase(pType)) {
			if (context.isDbSybaseASE())
				return context.isFullUnicode() ? "NCHAR(16)" : "CHAR(16)";
			else if (context.isDbMsSqlServer())
				return context.isFullUnicode() ? "NCHAR(16)" : "CHAR(16)";
			else if (context.isDbOracle())
				return context.isFullUnicode() ? "NCHAR(16)" : "CHAR(16)";
			else
				return "CHAR(16)";
		} else if ("CHAR|VARCHAR|LONGVARCHAR|CLOB".equalsIgnoreCase(pType)) {
			// Only a positive size gives a bounded VARCHAR. Zero, the -1 of the two-argument
			// overload and the Integer.MIN_VALUE "unset" marker all fall to the unbounded type.
			// For example, size 50 on Oracle without full Unicode gives VARCHAR(50), while an
			// unset size gives VARCHAR(4000).
			if (pSize > 0) {
				if (context.isDbSybaseASE())
					return context.isFullUnicode() ? "NVARCHAR(" + pSize + ")" : "VARCHAR(" + pSize + ")";
				else if (context.isDbMsSqlServer())
					return context.isFullUnicode() ? "NVARCHAR(" + pSize + ")" : "VARCHAR(" + pSize + ")";
				else if (context.isDbOracle())
					return context.isFullUnicode() ? "NVARCHAR2(" + pSize + ")" : "VARCHAR(" + pSize + ")";
				else
					return "VARCHAR(" + pSize + ")";
			} else {
				// The unbounded text type is chosen per DBMS: LONG VARCHAR on DB2 and Sybase ASA,
				// TEXT on Sybase ASE, PostgreSQL and any other base.
				if (context.isDbDB2())
					return "LONG VARCHAR";
				else if (context.isDbMsSqlServer())
					return context.isFullUnicode() ? "NVARCHAR(4000)" : "VARCHAR(8000)";
				else if (context.isDbOracle())
					return context.isFullUnicode() ? "NVARCHAR2(2000)" : "VARCHAR(4000)";
				else if (context.isDbSybaseASA())
					return "LONG VARCHAR";
				else if (context.isDbSybaseASE())
					return "TEXT";
				else if (context.isDbPostgreSQL())
					return "TEXT";
				else
					return "TEXT";
			}
		} else if ("BYTE[]".equalsIgnoreCase(pType) || "BINARY|VARBINARY|LONGVARBINARY|BLOB".equalsIgnoreCase(pType)) {
			if (context.isDbDB2())
				return "BLOB(15M)";
			else if (context.isDbMsSqlServer())
				return "IMAGE";
			else if (context.isDbOracle())
				return "BLOB";
			else if (context.isDbSybaseASA())
				return "LONG BINARY";
			else if (context.isDbSybaseASE())
				return "IMAGE";
			else if (context.isDbPostgreSQL())
				return "BYTEA";
			else
				return "BLOB";
		} else if ("INTEGER".equalsIgnoreCase(pType)) {
			return "INTEGER";
		} else if ("TIMESTAMP".equalsIgnoreCase(pType) || "DATE".equalsIgnoreCase(pType) || "TIME".equalsIgnoreCase(pType)) {
			if (context.isDbDB2())
				return "TIMESTAMP";
			else if (context.isDbMsSqlServer())
				return "DATETIME";
			else if (context.isDbOracle())
				return "DATE";
			else if (context.isDbSybaseASA())
				return "DATETIME";
			else if (context.isDbSybaseASE())
				return "DATETIME";
			else if (context.isDbPostgreSQL())
				return "TIMESTAMP";
			else
				return "DATETIME";
		} else if("TINYINT".equalsIgnoreCase(pType)) {
			if (context.isDbDB2())
				return "SMALLINT";
			else if (context.isDbMsSqlServer())
				return "TINYINT";
			else if (context.isDbOracle())
				return "SMALLINT";
			else if (context.isDbSybaseASA())
				return "TINYINT";
			else if (context.isDbSybaseASE())
				return "TINYINT";
			else if (context.isDbPostgreSQL())
				return "SMALLINT";
			else
				return "TINYINT";
		} else if("FLOAT|DOUBLE".equalsIgnoreCase(pType)||"REAL".equalsIgnoreCase(pType)) {
			// REAL and "FLOAT|DOUBLE" share one SQL type, so both map to FLOAT, or NUMERIC on
			// PostgreSQL.
			if (context.isDbPostgreSQL())
				return "NUMERIC";
			else 
				return "FLOAT";
		} else if("BIGINT".equalsIgnoreCase(pType)) {
			if (context.isDbDB2())
				return "DECIMAL(32, 0)";
			else if (context.isDbMsSqlServer())
				return "BIGINT";
			else if (context.isDbOracle())
				return "NUMBER(38, 0)";
			else if (context.isDbSybaseASA())
				return "BIGINT";
			else if (context.isDbSybaseASE())
				return "BIGINT";
			else if (context.isDbPostgreSQL())
				return "BIGINT";
			else
				return "BIGINT";
		}else if("BIT".equalsIgnoreCase(pType)) {		
			// BIT is stored as INTEGER, not as a native bit column, on every DBMS.
			return "INTEGER";
		}else if ("SMALLINT".equalsIgnoreCase(pType)) {
			return "SMALLINT";
		}
		// Returns null for any type code not matched above, including a null pType, since
		// equalsIgnoreCase(null) is false.
		return null;
	}

	public static String getSQLType(FlContext context, String pType) {
		// -1 is not positive, so the two-argument form always yields the unbounded variant of a
		// sized type.
		return getSQLType(context, pType, -1);
	}

	/**
	 * Sets the listed properties back to their unset markers: null, false or Integer.MIN_VALUE.
	 */
	public void resetProperties() {
		fldID = null;
		fldSql = null;
		fldDisplay = null;
		fldDisplayLabel = null;
		fldFltID = null;
		fldIndexPolicy = null;
		fldNum = java.lang.Integer.MIN_VALUE;
		fldStd = false;
		fldTabID = null;
		fldSize = java.lang.Integer.MIN_VALUE;
		fldControl = null;
		fldMultival = false;
		fldFobID = null;
		fldOwner = false;
		fldCriteria = false;
		fldDelPolicy = java.lang.Integer.MIN_VALUE;
		fldCreID = null;
		fldModID = null;
		fldCrDt = null;
		fldUpd = null;
		fldMbm = java.lang.Integer.MIN_VALUE;
		fldMbs = java.lang.Integer.MIN_VALUE;
		fldAlterTable = false;
		this.fldModificationLogged = false;
	}

	/**
	 * Setters and request parsing store null for blank input, so a null test is enough here.
	 */
	public boolean isFob() {
		return (fldFobID != null); 
	}

	public boolean isRef() {
		return (fldTabID != null); 
	}

	/**
	 * The order of the tests decides the result. Multivalued fields become Vector, and string
	 * tests run first, so fob and reference fields map to String whatever their type. Standard
	 * fields (fldStd) get primitive classes, others get wrapper classes. Anything unmatched falls
	 * back to String.
	 */
	public Class getJavaClass() {
		try {
			if (isFldMultival())
				return Vector.class;
		} catch (FieldNotInitializedException e) {}
		if (isString())
			return String.class;
		else if (isFloat())
			return fldStd ? float.class : Float.class;
		else if (isDate() || isDateTime() || isTime())
			return Date.class;
		else if (isByte())
			return fldStd ? byte.class : Byte.class;
		else if (isBytes())
			return fldStd ? byte[].class : Byte[].class;
		else if (isDouble())
			return fldStd ? double.class : Double.class;
		else if (isInteger())
			return fldStd ? int.class : Integer.class;
		else if (isLong())
			return fldStd ? long.class : Long.class;
		else if (isShort())
			return fldStd ? short.class : Short.class;
		else if(isBoolean())
			return fldStd ? boolean.class : Boolean.class;
		return String.class;
	}
}
