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
 * Javabean used to handle objects of type MeasuringMedia.<br>
 */
public class MeasuringMediaBean extends BasicBean implements FrontlineLoadable {
	/**
	 * Used only by the two ResultSet constructors, to log the SQL errors they do not rethrow.
	 */
	private final static Log logger = LogFactory.getLog(MeasuringMediaBean.class);
	/**
	 * Unset markers are null for strings, dates and Vectors and Integer.MIN_VALUE for ints.
	 * Getters throw FieldNotInitializedException when they find one. The two booleans have no
	 * unset state and start false.
	 */
	private String memID = null;
	private String memSupID = null;
	private Date memDate = null;
	private String memNumber = null;
	private String memATitle = null;
	private String memCptID = null;
	private boolean memPublicationType = false;
	private String memURL = null;
	private String memPagID = null;
	private String memCode = null;
	private String memAtyID = null;
	private boolean memExclusive = false;
	/**
	 * Integer.MIN_VALUE means no citation. memMbm and memMbs use the same sentinel.
	 */
	private int memCitation = java.lang.Integer.MIN_VALUE;
	private Vector memAttID = null;
	private Vector memAttFileName = null;
	private String memDetails = null;
	private String memCreID = null;
	private String memModID = null;
	private Date memCrDt = null;
	private Date memUpd = null;
	private int memMbm = java.lang.Integer.MIN_VALUE;
	private int memMbs = java.lang.Integer.MIN_VALUE;
public MeasuringMediaBean() throws FrontlineException {
	super();
	// Every constructor assigns the table name right after super(), before any loading call.
	SQL_TABLE_NAME = "MeasuringMedia";
}
/**
 * Creates a new MeasuringMediaBean object and initializes its context with the
 * specified one
 * 
 * @param context FlContext
 */
public MeasuringMediaBean(FlContext context) throws FrontlineException {
	super();
	SQL_TABLE_NAME = "MeasuringMedia";
	this.context = context;
}
/**
 * Creates a new MeasuringMediaBean object and initializes it by loading the
 * line whose id is specified.
 * 
 * If user represented by the context has not enough rights to access the
 * object linked to the given ID, throws an AccessDeniedException.
 * 
 * @param id String
 * @param context FlContext
 * @exception com.miriro.frontline.FrontlineException
 * @exception com.miriro.frontline.AccessDeniedException
 */
public MeasuringMediaBean(String id, FlContext context) throws FrontlineException, AccessDeniedException {
	super();
	SQL_TABLE_NAME = "MeasuringMedia";
	this.context = context;
	try {
		populateFromID(id);
	} catch (FrontlineException ex) {
		// Only FrontlineException is rewrapped, with the id added to the message; any other
		// exception propagates as thrown.
		throw new FrontlineException(
			"[MeasuringMediaBean.populateFromRS()] unable to initialize bean with id = "
				+ id
				+ " ("
				+ ex.getMessage()
				+ ")");
	}

}
/**
 * Creates a new MeasuringMediaBean object and initializes it with the values
 * retrieved in the database for the id given.
 * 
 * If user represented by the session has not enough rights to access the
 * object linked to the given ID, throws an AccessDeniedException.
 * 
 * @param id java.lang.String
 * @param session javax.servlet.http.HttpSession
 */
public MeasuringMediaBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException {
	super();
	SQL_TABLE_NAME = "MeasuringMedia";
	this.session = session;
	// The context is derived from the session before loading. The session is also kept, because
	// populateStandardsFromRequest parses dates and numbers with it.
	initializeContext(session);
	try {
		populateFromID(id);
	} catch (FrontlineException ex) {
		throw new FrontlineException(
			"[MeasuringMediaBean.populateFromRS()] unable to initialize bean with id = "
				+ id
				+ " ("
				+ ex.getMessage()
				+ ")");
	}

}
/**
 * Creates a new MeasuringMediaBean object and initializes it with the
 * specified ResultSet. Context given should NOT be null. SQL errors are
 * logged, not thrown.
 * 
 * @param rs ResultSet
 * @param context FlContext
 * @exception com.miriro.frontline.FrontlineException
 * @exception com.miriro.frontline.AccessDeniedException
 */
public MeasuringMediaBean(ResultSet rs, FlContext context)
	throws FrontlineException, AccessDeniedException {
	super();
	SQL_TABLE_NAME = "MeasuringMedia";
	// Set before loading, since populateStandardsFromRS reads the data dictionary through
	// getContext().
	this.context = context;
	try {
		populateFromRS(rs);
	} catch (java.sql.SQLException ex) {
		// SQL errors are only logged, and the constructor still returns. Fields read before the
		// failure stay set, and the rest keep their initial unset markers.
		logger.error("[MeasuringMediaBean] SQLException : " + ex.getMessage());
		logger.error("[MeasuringMediaBean] SQLState : " + ex.getSQLState());
		logger.error("[MeasuringMediaBean] Vendor : " + ex.getErrorCode());
	}
}
/**
 * Creates a new MeasuringMediaBean object and initializes it with the values of
 * the specified ResultSet. Session must be not null. SQL errors are logged,
 * not thrown.
 * 
 * @param rs java.sql.ResultSet
 * @param session javax.servlet.http.HttpSession
 */
public MeasuringMediaBean(ResultSet rs, HttpSession session)
	throws FrontlineException, AccessDeniedException {
	super();
	SQL_TABLE_NAME = "MeasuringMedia";
	this.session = session;
	initializeContext(session);
	try {
		populateFromRS(rs);
	} catch (java.sql.SQLException ex) {
		// Same as the context variant: the error is logged and a partly filled bean is returned.
		logger.error("[MeasuringMediaBean] SQLException : " + ex.getMessage());
		logger.error("[MeasuringMediaBean] SQLState : " + ex.getSQLState());
		logger.error("[MeasuringMediaBean] Vendor : " + ex.getErrorCode());
	}
}
/**
 * Creates a new MeasuringMediaBean object and initializes its context with
 * values retrieved from the current one.
 * 
 * @param session javax.servlet.http.HttpSession
 */
public MeasuringMediaBean(HttpSession session) throws FrontlineException {
	super();
	SQL_TABLE_NAME = "MeasuringMedia";
	this.session = session;
	initializeContext(session);
}
/**
 * Returns the citation value of the medium: the publication value when the
 * publication type flag is not set and the medium is not exclusive, 0
 * otherwise.
 * 
 * @return double : Citation value of the medium
 */
public double getCitationValue() throws FrontlineException {
	// The citation, exclusive and publicity values split the publication value. For any
	// combination of the two flags, exactly one of the three returns getPublicationValue and the
	// other two return 0, so their sum equals getPublicationValue.
	if (!isMemPublicationType() && !isMemExclusive()) {
		return getPublicationValue();
	} else {
		return 0.00;
	}
}
/**
 * Returns the memCrDt field.
 * 
 * @return Date
 */
public Date getCrDt()
	throws FieldNotInitializedException {
	// Same field as getMemCrDt. Dates have no empty form, so only null throws.
	if (memCrDt != null) {
		return memCrDt;
	} else {
		throw new FieldNotInitializedException("MemCrDt");
	}
}
/**
 * Returns the memCreID field.
 * 
 * Code of the person having created the bean.
 * 
 * @return String
 */
public String getCreID()
	throws FieldNotInitializedException {
	// An empty string also counts as unset. The field is reset to null before the throw, so
	// calling a getter can change the bean's state.
	if (memCreID == null || "".equals(memCreID)) {
		memCreID = null;
		throw new FieldNotInitializedException("MemCreID");
	} else {
		return memCreID;
	}
}
/**
 * Returns the exclusive value of the medium: the publication value when the
 * publication type flag is not set and the medium is marked exclusive, 0
 * otherwise.
 * 
 * @return double : Exclusive value of the medium
 */
public double getExclusiveValue() throws FrontlineException {
	if (!isMemPublicationType() && isMemExclusive()) {
		return getPublicationValue();
	} else {
		return 0.00;
	}
}
/**
 * Returns the memID field.
 * 
 * Unique identifier of the bean.
 * 
 * @return String
 */
public String getID()
	throws FieldNotInitializedException {
	// Same field and behavior as getMemID.
	if (memID == null || "".equals(memID)) {
		memID = null;
		throw new FieldNotInitializedException("MemID");
	} else {
		return memID;
	}
}
/**
 * Returns the memMbm field.
 * 
 * Min Bill Month for last computation
 * 
 * @return int
 */
public int getMbm()
	throws FieldNotInitializedException {
	// Integer.MIN_VALUE is the no-value sentinel; it is set from SQL NULL and from blank request
	// values.
	if (memMbm != java.lang.Integer.MIN_VALUE) {
		return memMbm;
	} else {
		throw new FieldNotInitializedException("MemMbm");
	}
}
/**
 * Returns the memMbs field.
 * 
 * Min Bill Seq for last computation
 * 
 * @return int
 */
public int getMbs()
	throws FieldNotInitializedException {
	if (memMbs != java.lang.Integer.MIN_VALUE) {
		return memMbs;
	} else {
		throw new FieldNotInitializedException("MemMbs");
	}
}
/**
 * Returns the memATitle field.
 * 
 * Title of the measuring medium.
 * 
 * @return String
 */
public String getMemATitle()
	throws FieldNotInitializedException {
	if (memATitle == null || "".equals(memATitle)) {
		memATitle = null;
		throw new FieldNotInitializedException("MemATitle");
	} else {
		return memATitle;
	}
}
/**
 * Returns the memAttFileName field.
 * 
 * File name of the measuring medium file
 * 
 * @return Vector
 */
public Vector getMemAttFileName()
	throws FieldNotInitializedException {
	// An empty Vector counts as unset. The field is nulled and the getter throws, so callers never
	// receive an empty Vector.
	if (memAttFileName == null || memAttFileName.size() <= 0) {
		memAttFileName = null;
		throw new FieldNotInitializedException("MemAttFileName");
	} else {
		return memAttFileName;
	}
}
/**
 * Returns the memAttID field.
 * 
 * (Multi-valued) ID of the measuring medium file
 * 
 * @return Vector
 */
public Vector getMemAttID()
	throws FieldNotInitializedException {
	if (memAttID == null || memAttID.size() <= 0) {
		memAttID = null;
		throw new FieldNotInitializedException("MemAttID");
	} else {
		return memAttID;
	}
}
/**
 * Returns the memAtyID field.
 * 
 * Type of the measuring medium.
 * 
 * @return String
 */
public String getMemAtyID()
	throws FieldNotInitializedException {
	if (memAtyID == null || "".equals(memAtyID)) {
		memAtyID = null;
		throw new FieldNotInitializedException("MemAtyID");
	} else {
		return memAtyID;
	}
}
/**
 * Returns the memCitation field.
 * 
 * Number of times an advertisement may appear in a media. This only applies to
 * media specified as Editorial.
 * 
 * @return int
 */
public int getMemCitation()
	throws FieldNotInitializedException {
	// Also called by getPublicationValue for a non-exclusive medium without the flag, where this
	// throw turns the result into 0.
	if (memCitation != java.lang.Integer.MIN_VALUE) {
		return memCitation;
	} else {
		throw new FieldNotInitializedException("MemCitation");
	}
}
/**
 * Returns the memCode field.
 * 
 * Code assigned to the measuring medium.
 * 
 * @return String
 */
public String getMemCode()
	throws FieldNotInitializedException {
	if (memCode == null || "".equals(memCode)) {
		memCode = null;
		throw new FieldNotInitializedException("MemCode");
	} else {
		return memCode;
	}
}
/**
 * Returns the memCptID field.
 * 
 * Identifier of the circulationPeriodicity for the medium.
 * 
 * @return String
 */
public String getMemCptID()
	throws FieldNotInitializedException {
	if (memCptID == null || "".equals(memCptID)) {
		memCptID = null;
		throw new FieldNotInitializedException("MemCptID");
	} else {
		return memCptID;
	}
}
/**
 * Returns the memCrDt field.
 * 
 * @return Date
 */
public Date getMemCrDt()
	throws FieldNotInitializedException {
	if (memCrDt != null) {
		return memCrDt;
	} else {
		throw new FieldNotInitializedException("MemCrDt");
	}
}
/**
 * Returns the memCreID field.
 * 
 * Code of the person having created the bean.
 * 
 * @return String
 */
public String getMemCreID()
	throws FieldNotInitializedException {
	if (memCreID == null || "".equals(memCreID)) {
		memCreID = null;
		throw new FieldNotInitializedException("MemCreID");
	} else {
		return memCreID;
	}
}
/**
 * Returns the memDate field.
 * 
 * Creation date of the measurable medium.
 * 
 * @return Date
 */
public Date getMemDate()
	throws FieldNotInitializedException {
	if (memDate != null) {
		return memDate;
	} else {
		throw new FieldNotInitializedException("MemDate");
	}
}
/**
 * Returns the memDetails field.
 * 
 * Details of the measuring medium.
 * 
 * @return String
 */
public String getMemDetails()
	throws FieldNotInitializedException {
	if (memDetails == null || "".equals(memDetails)) {
		memDetails = null;
		throw new FieldNotInitializedException("MemDetails");
	} else {
		return memDetails;
	}
}
/**
 * Returns the memID field.
 * 
 * Unique identifier of the bean.
 * 
 * @return String
 */
public String getMemID()
	throws FieldNotInitializedException {
	if (memID == null || "".equals(memID)) {
		memID = null;
		throw new FieldNotInitializedException("MemID");
	} else {
		return memID;
	}
}
/**
 * Returns the memMbm field.
 * 
 * Min Bill Month for last computation
 * 
 * @return int
 */
public int getMemMbm()
	throws FieldNotInitializedException {
	if (memMbm != java.lang.Integer.MIN_VALUE) {
		return memMbm;
	} else {
		throw new FieldNotInitializedException("MemMbm");
	}
}
/**
 * Returns the memMbs field.
 * 
 * Min Bill Seq for last computation
 * 
 * @return int
 */
public int getMemMbs()
	throws FieldNotInitializedException {
	if (memMbs != java.lang.Integer.MIN_VALUE) {
		return memMbs;
	} else {
		throw new FieldNotInitializedException("MemMbs");
	}
}
/**
 * Returns the memModID field.
 * 
 * Unique identifier of the user having made the last modification on the bean.
 * 
 * @return String
 */
public String getMemModID()
	throws FieldNotInitializedException {
	if (memModID == null || "".equals(memModID)) {
		memModID = null;
		throw new FieldNotInitializedException("MemModID");
	} else {
		return memModID;
	}
}
/**
 * Returns the memNumber field.
 * 
 * Number of the measurable medium.
 * 
 * @return String
 */
public String getMemNumber()
	throws FieldNotInitializedException {
	if (memNumber == null || "".equals(memNumber)) {
		memNumber = null;
		throw new FieldNotInitializedException("MemNumber");
	} else {
		return memNumber;
	}
}
/**
 * Returns the memPagID field.
 * 
 * Identifier of the conventional use of the medium, such as editorial,
 * sponsoring...
 * 
 * @return String
 */
public String getMemPagID()
	throws FieldNotInitializedException {
	if (memPagID == null || "".equals(memPagID)) {
		memPagID = null;
		throw new FieldNotInitializedException("MemPagID");
	} else {
		return memPagID;
	}
}
/**
 * Returns the memSupID field.
 * 
 * Identifier of the measured support to which the medium belongs
 * 
 * @return String
 */
public String getMemSupID()
	throws FieldNotInitializedException {
	if (memSupID == null || "".equals(memSupID)) {
		memSupID = null;
		throw new FieldNotInitializedException("MemSupID");
	} else {
		return memSupID;
	}
}
/**
 * Returns the memUpd field.
 * 
 * @return Date
 */
public Date getMemUpd()
	throws FieldNotInitializedException {
	if (memUpd != null) {
		return memUpd;
	} else {
		throw new FieldNotInitializedException("MemUpd");
	}
}
/**
 * Returns the memURL field.
 * 
 * URL adress of the measuring medium.
 * 
 * @return String
 */
public String getMemURL()
	throws FieldNotInitializedException {
	if (memURL == null || "".equals(memURL)) {
		memURL = null;
		throw new FieldNotInitializedException("MemURL");
	} else {
		return memURL;
	}
}
/**
 * Returns the memModID field.
 * 
 * Unique identifier of the user having made the last modification on the bean.
 * 
 * @return String
 */
public String getModID()
	throws FieldNotInitializedException {
	if (memModID == null || "".equals(memModID)) {
		memModID = null;
		throw new FieldNotInitializedException("MemModID");
	} else {
		return memModID;
	}
}
/**
 * Returns the publication value of the medium: the product of the rotation
 * and the number of specimens of its support, the page value and the citation
 * count. When the publication type flag is set, the page value is read from
 * the page reference and the citation count is 1; otherwise the page value is
 * 1 and the citation count is 1 for an exclusive medium, the memCitation field
 * otherwise. Returns 0 if any of these values cannot be obtained.
 * 
 * @return double : Publication value of the medium
 */
public double getPublicationValue() throws FrontlineException {
	int rotation = 0;
	int speciman = 0;
	double pageValue = 0.00;
	int citation = 0;
	// Evaluated outside the try, so a failure here propagates instead of being turned into 0.
	DataDictionary dataDictionary = context.getDataDictionary();
	try {
		// With the flag set, the page value comes from the Nu1 column of the Pag reference for
		// memPagID, and the citation count is forced to 1.
		if (isMemPublicationType()) {
			citation = 1;
			pageValue =
				((Double) dataDictionary.getRefDisp(
					"Pag",
					"Nu1",
					getMemPagID())).
					doubleValue();
		} else {
			// Without the flag, the page value is 1. An exclusive medium counts one citation;
			// otherwise memCitation is used, and getMemCitation throws when it holds the
			// Integer.MIN_VALUE sentinel, which makes the result 0.
			pageValue = 1;
			if (isMemExclusive()) {
				citation = 1;
			} else {
				citation = getMemCitation();
			}
		}
		// The support is loaded again on every call; nothing is cached between calls.
		SupportBean support = new SupportBean(getMemSupID(), context);
		rotation = support.getSupRotation();
		speciman = support.getSupSpecimenNb();
		// Without the flag, rotation 4, 1000 specimens, page value 1 and 3 citations give 4 * 1000
		// * 1 * 3 = 12000.0. With the flag and a page value of 2.5, the same support gives 4 *
		// 1000 * 2.5 * 1 = 10000.0.
		return rotation * speciman * pageValue * citation;
	} catch (Exception e) {
		return 0.00;
	}
}
/**
 * Returns the publicity value of the medium: the publication value when the
 * publication type flag is set, 0 otherwise.
 * 
 * @return double : Publicity value of the medium
 */
public double getPublicityValue() throws FrontlineException {
	if (isMemPublicationType()) {
		return getPublicationValue();
	} else {
		return 0.00;
	}
}
/**
 * Returns the memUpd field.
 * 
 * @return Date
 */
public Date getUpd()
	throws FieldNotInitializedException {
	if (memUpd != null) {
		return memUpd;
	} else {
		throw new FieldNotInitializedException("MemUpd");
	}
}
/**
 * Returns the memExclusive field.
 * 
 * True means the measuring medium exclusively appears on its support.
 * 
 * @return boolean
 */
public boolean isMemExclusive()
	throws FieldNotInitializedException {
	// Declared to throw but never does; an unset flag simply reads as false.
	return memExclusive;
}
/**
 * Returns the memPublicationType field.
 * 
 * @return boolean
 */
public boolean isMemPublicationType()
	throws FieldNotInitializedException {
	return memPublicationType;
}
/**
 * Returns a Vector of MeasuringMediaBean object(s), built up from the request
 * passed as parameter. Returns an empty Vector if no object correspond.
 * 
 * @return Vector
 * @param context FlContext
 * @exception com.miriro.frontline.SyntaxException
 * @exception com.miriro.frontline.FrontlineException
 */
 
public static Vector list(FlContext context)
	throws SyntaxException, FrontlineException {
	// All list overloads delegate to the inherited seven-argument list with the MeasuringMedia
	// table. Omitted arguments default to a null query, a null ordering, 0 for beginIndex and
	// nbEntry, and false for andThenOr. The cast picks the String[][] overload for the null query.
	return list(context, "MeasuringMedia", (String[][]) null, null, 0, 0, false);
}
/**
 * Returns a Vector of MeasuringMediaBean object(s), built up from the request
 * passed as parameter. Returns an empty Vector if no object correspond.
 * 
 * @return Vector
 * @param context FlContext
 * @param query String[][]
 * @exception com.miriro.frontline.SyntaxException
 * @exception com.miriro.frontline.FrontlineException
 */
 
public static Vector list(FlContext context, String[][] query)
	throws SyntaxException, FrontlineException {
	return list(context, "MeasuringMedia", query, null, 0, 0, false);
}
/**
 * Returns a Vector of MeasuringMediaBean object(s), built up from the request
 * passed as parameter. Returns an empty Vector if no object correspond.
 * 
 * @return Vector
 * @param context FlContext
 * @param query String[][]
 * @param orderBy String[] - Names of the columns defining the ordering
 * @exception com.miriro.frontline.SyntaxException
 * @exception com.miriro.frontline.FrontlineException
 */
 
public static Vector list(FlContext context, String[][] query, String[] orderBy)
	throws SyntaxException, FrontlineException {
	return list(context, "MeasuringMedia", query, orderBy, 0, 0, false);
}
/**
 * Returns a Vector of MeasuringMediaBean object(s), built up from the request
 * passed as parameter. Returns an empty Vector if no object correspond.
 * 
 * @return Vector
 * @param context FlContext
 * @param query String[][]
 * @param orderBy String[] - Names of the columns defining the ordering
 * @param beginIndex int - Index of the first record to retrieve
 * @param nbEntry int - Maximum number of objects to retrieve
 * @exception com.miriro.frontline.SyntaxException
 * @exception com.miriro.frontline.FrontlineException
 */
 
public static Vector list(
	FlContext context,
	String[][] query,
	String[] orderBy,
	int beginIndex,
	int nbEntry)
	throws SyntaxException, FrontlineException {
	return list(context, "MeasuringMedia", query, orderBy, beginIndex, nbEntry, false);
}
/**
 * Returns a Vector of MeasuringMediaBean object(s), built up from the request
 * passed as parameter. Returns an empty Vector if no object correspond.
 * 
 * @return Vector
 * @param context FlContext
 * @param query String[][]
 * @param orderBy String[] - Names of the columns defining the ordering
 * @param beginIndex int - Index of the first record to retrieve
 * @param nbEntry int - Maximum number of objects to retrieve
 * @param andThenOr boolean
 * @exception com.miriro.frontline.SyntaxException
 * @exception com.miriro.frontline.FrontlineException
 */
 
public static Vector list(
	FlContext context,
	String[][] query,
	String[] orderBy,
	int beginIndex,
	int nbEntry,
	boolean andThenOr)
	throws SyntaxException, FrontlineException {
	return list(context, "MeasuringMedia", query, orderBy, beginIndex, nbEntry, andThenOr);
}
/**
 * Returns a Vector of MeasuringMediaBean object(s), built up from the request
 * passed as parameter. Returns an empty Vector if no object correspond.
 * 
 * @return Vector
 * @param context FlContext
 * @param query String[][]
 * @param orderBy String[] - Names of the columns defining the ordering
 * @param andThenOr boolean
 * @exception com.miriro.frontline.SyntaxException
 * @exception com.miriro.frontline.FrontlineException
 */
 
public static Vector list(
	FlContext context,
	String[][] query,
	String[] orderBy,
	boolean andThenOr)
	throws SyntaxException, FrontlineException {
	return list(context, "MeasuringMedia", query, orderBy, 0, 0, andThenOr);
}
/**
 * Returns a Vector of MeasuringMediaBean object(s), built up from the request
 * passed as parameter. Returns an empty Vector if no object correspond.
 * 
 * @return Vector
 * @param context FlContext
 * @param query String[][]
 * @param beginIndex int - Index of the first record to retrieve
 * @param nbEntry int - Maximum number of objects to retrieve
 * @exception com.miriro.frontline.SyntaxException
 * @exception com.miriro.frontline.FrontlineException
 */
 
public static Vector list(
	FlContext context,
	String[][] query,
	int beginIndex,
	int nbEntry)
	throws SyntaxException, FrontlineException {
	return list(context, "MeasuringMedia", query, null, beginIndex, nbEntry, false);
}
/**
 * Returns a Vector of MeasuringMediaBean object(s), built up from the request
 * passed as parameter. Returns an empty Vector if no object correspond.
 * 
 * @return Vector
 * @param context FlContext
 * @param query String[][]
 * @param beginIndex int - Index of the first record to retrieve
 * @param nbEntry int - Maximum number of objects to retrieve
 * @param andThenOr boolean
 * @exception com.miriro.frontline.SyntaxException
 * @exception com.miriro.frontline.FrontlineException
 */
 
public static Vector list(
	FlContext context,
	String[][] query,
	int beginIndex,
	int nbEntry,
	boolean andThenOr)
	throws SyntaxException, FrontlineException {
	return list(context, "MeasuringMedia", query, null, beginIndex, nbEntry, andThenOr);
}
/**
 * Returns a Vector of MeasuringMediaBean object(s), built up from the request
 * passed as parameter. Returns an empty Vector if no object correspond.
 * 
 * @return Vector
 * @param context FlContext
 * @param query String[][]
 * @param andThenOr boolean
 * @exception com.miriro.frontline.SyntaxException
 * @exception com.miriro.frontline.FrontlineException
 */
 
public static Vector list(FlContext context, String[][] query, boolean andThenOr)
	throws SyntaxException, FrontlineException {
	return list(context, "MeasuringMedia", query, null, 0, 0, andThenOr);
}
/**
 * Returns a Vector of MeasuringMediaBean object(s), built up from the request
 * passed as parameter. Returns an empty Vector if no object correspond.
 * 
 * @return Vector
 * @param context FlContext
 * @param orderBy String[] - Names of the columns defining the ordering
 * @exception com.miriro.frontline.SyntaxException
 * @exception com.miriro.frontline.FrontlineException
 */
 
public static Vector list(FlContext context, String[] orderBy)
	throws SyntaxException, FrontlineException {
	return list(context, "MeasuringMedia", (String[][]) null, orderBy, 0, 0, false);
}
/**
 * Returns a Vector of MeasuringMediaBean object(s), built up from the request
 * passed as parameter. Returns an empty Vector if no object correspond.
 * 
 * @return Vector
 * @param context FlContext
 * @param orderBy String[] - Names of the columns defining the ordering
 * @param beginIndex int - Index of the first record to retrieve
 * @param nbEntry int - Maximum number of objects to retrieve
 * @exception com.miriro.frontline.SyntaxException
 * @exception com.miriro.frontline.FrontlineException
 */
 
public static Vector list(FlContext context, String[] orderBy, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException {
	return list(context, "MeasuringMedia", (String[][]) null, orderBy, beginIndex, nbEntry, false);
}
/**
 * Returns a Vector of MeasuringMediaBean object(s), built up from the request
 * passed as parameter. Returns an empty Vector if no object correspond.
 * 
 * @return Vector
 * @param context FlContext
 * @param beginIndex int - Index of the first record to retrieve
 * @param nbEntry int - Maximum number of objects to retrieve
 * @exception com.miriro.frontline.SyntaxException
 * @exception com.miriro.frontline.FrontlineException
 */
 
public static Vector list(FlContext context, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException {
	return list(context, "MeasuringMedia", (String[][]) null, null, beginIndex, nbEntry, false);
}
/**
 * Returns a Vector of MeasuringMediaBean object(s), built up from the request
 * passed as parameter. Returns an empty Vector if no object correspond.
 * 
 * @return Vector
 * @param session javax.servlet.http.HttpSession
 * @exception com.miriro.frontline.SyntaxException
 * @exception com.miriro.frontline.FrontlineException
 */
 
public static Vector list(HttpSession session)
	throws SyntaxException, FrontlineException {
	// Session-based twins of the context overloads above, with the same defaults.
	return list(session, "MeasuringMedia", (String[][]) null, null, 0, 0, false);
}
/**
 * Returns a Vector of MeasuringMediaBean object(s), built up from the request
 * passed as parameter. Returns an empty Vector if no object correspond.
 * 
 * @return Vector
 * @param session javax.servlet.http.HttpSession
 * @param query String[][]
 * @exception com.miriro.frontline.SyntaxException
 * @exception com.miriro.frontline.FrontlineException
 */
 
public static Vector list(HttpSession session, String[][] query)
	throws SyntaxException, FrontlineException {
	return list(session, "MeasuringMedia", query, null, 0, 0, false);
}
/**
 * Returns a Vector of MeasuringMediaBean object(s), built up from the request
 * passed as parameter. Returns an empty Vector if no object correspond.
 * 
 * @return Vector
 * @param session javax.servlet.http.HttpSession
 * @param query String[][]
 * @param orderBy String[] - Names of the columns defining the ordering
 * @exception com.miriro.frontline.SyntaxException
 * @exception com.miriro.frontline.FrontlineException
 */
 
public static Vector list(
	HttpSession session,
	String[][] query,
	String[] orderBy)
	throws SyntaxException, FrontlineException {
	return list(session, "MeasuringMedia", query, orderBy, 0, 0, false);
}
/**
 * Returns a Vector of MeasuringMediaBean object(s), built up from the request
 * passed as parameter. Returns an empty Vector if no object correspond.
 * 
 * @return Vector
 * @param session javax.servlet.http.HttpSession
 * @param query String[][]
 * @param orderBy String[] - Names of the columns defining the ordering
 * @param beginIndex int - Index of the first record to retrieve
 * @param nbEntry int - Maximum number of objects to retrieve
 * @exception com.miriro.frontline.SyntaxException
 * @exception com.miriro.frontline.FrontlineException
 */
 
public static Vector list(
	HttpSession session,
	String[][] query,
	String[] orderBy,
	int beginIndex,
	int nbEntry)
	throws SyntaxException, FrontlineException {
	return list(session, "MeasuringMedia", query, orderBy, beginIndex, nbEntry, false);
}
/**
 * Returns a Vector of MeasuringMediaBean object(s), built up from the request
 * passed as parameter. Returns an empty Vector if no object correspond.
 * 
 * @return Vector
 * @param session javax.servlet.http.HttpSession
 * @param query String[][]
 * @param orderBy String[] - Names of the columns defining the ordering
 * @param beginIndex int - Index of the first record to retrieve
 * @param nbEntry int - Maximum number of objects to retrieve
 * @param andThenOr boolean
 * @exception com.miriro.frontline.SyntaxException
 * @exception com.miriro.frontline.FrontlineException
 */
 
public static Vector list(
	HttpSession session,
	String[][] query,
	String[] orderBy,
	int beginIndex,
	int nbEntry,
	boolean andThenOr)
	throws SyntaxException, FrontlineException {
	return list(session, "MeasuringMedia", query, orderBy, beginIndex, nbEntry, andThenOr);
}
/**
 * Returns a Vector of MeasuringMediaBean object(s), built up from the request
 * passed as parameter. Returns an empty Vector if no object correspond.
 * 
 * @return Vector
 * @param session javax.servlet.http.HttpSession
 * @param query String[][]
 * @param orderBy String[] - Names of the columns defining the ordering
 * @param andThenOr boolean
 * @exception com.miriro.frontline.SyntaxException
 * @exception com.miriro.frontline.FrontlineException
 */
 
public static Vector list(
	HttpSession session,
	String[][] query,
	String[] orderBy,
	boolean andThenOr)
	throws SyntaxException, FrontlineException {
	return list(session, "MeasuringMedia", query, orderBy, 0, 0, andThenOr);
}
/**
 * Returns a Vector of MeasuringMediaBean object(s), built up from the request
 * passed as parameter. Returns an empty Vector if no object correspond.
 * 
 * @return Vector
 * @param session javax.servlet.http.HttpSession
 * @param query String[][]
 * @param beginIndex int - Index of the first record to retrieve
 * @param nbEntry int - Maximum number of objects to retrieve
 * @exception com.miriro.frontline.SyntaxException
 * @exception com.miriro.frontline.FrontlineException
 */
 
public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException {
	return list(session, "MeasuringMedia", query, null, beginIndex, nbEntry, false);
}
/**
 * Returns a Vector of MeasuringMediaBean object(s), built up from the request
 * passed as parameter. Returns an empty Vector if no object correspond.
 * 
 * @return Vector
 * @param session javax.servlet.http.HttpSession
 * @param query String[][]
 * @param beginIndex int - Index of the first record to retrieve
 * @param nbEntry int - Maximum number of objects to retrieve
 * @param andThenOr boolean
 * @exception com.miriro.frontline.SyntaxException
 * @exception com.miriro.frontline.FrontlineException
 */
 
public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
	throws SyntaxException, FrontlineException {
	return list(session, "MeasuringMedia", query, null, beginIndex, nbEntry, andThenOr);
}
/**
 * Returns a Vector of MeasuringMediaBean object(s), built up from the request
 * passed as parameter. Returns an empty Vector if no object correspond.
 * 
 * @return Vector
 * @param session javax.servlet.http.HttpSession
 * @param query String[][]
 * @param andThenOr boolean
 * @exception com.miriro.frontline.SyntaxException
 * @exception com.miriro.frontline.FrontlineException
 */
 
public static Vector list(HttpSession session, String[][] query, boolean andThenOr)
	throws SyntaxException, FrontlineException {
	return list(session, "MeasuringMedia", query, null, 0, 0, andThenOr);
}
/**
 * Returns a Vector of MeasuringMediaBean object(s), built up from the request
 * passed as parameter. Returns an empty Vector if no object correspond.
 * 
 * @return Vector
 * @param session javax.servlet.http.HttpSession
 * @param orderBy String[] - Names of the columns defining the ordering
 * @exception com.miriro.frontline.SyntaxException
 * @exception com.miriro.frontline.FrontlineException
 */
 
public static Vector list(HttpSession session, String[] orderBy)
	throws SyntaxException, FrontlineException {
	return list(session, "MeasuringMedia", (String[][]) null, orderBy, 0, 0, false);
}
/**
 * Returns a Vector of MeasuringMediaBean object(s), built up from the request
 * passed as parameter. Returns an empty Vector if no object correspond.
 * 
 * @return Vector
 * @param session javax.servlet.http.HttpSession
 * @param orderBy String[] - Names of the columns defining the ordering
 * @param beginIndex int - Index of the first record to retrieve
 * @param nbEntry int - Maximum number of objects to retrieve
 * @exception com.miriro.frontline.SyntaxException
 * @exception com.miriro.frontline.FrontlineException
 */
 
public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException {
	return list(session, "MeasuringMedia", (String[][]) null, orderBy, beginIndex, nbEntry, false);
}
/**
 * Returns a Vector of MeasuringMediaBean object(s), built up from the request
 * passed as parameter. Returns an empty Vector if no object correspond.
 * 
 * @return Vector
 * @param session javax.servlet.http.HttpSession
 * @param beginIndex int - Index of the first record to retrieve
 * @param nbEntry int - Maximum number of objects to retrieve
 * @exception com.miriro.frontline.SyntaxException
 * @exception com.miriro.frontline.FrontlineException
 */
 
public static Vector list(HttpSession session, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException {
	return list(session, "MeasuringMedia", (String[][]) null, null, beginIndex, nbEntry, false);
}
/**
 * Returns a Vector of MeasuringMediaBean object(s), matching the request
 * passed as parameter. Performs the request using the specified fields of the
 * bean as column names for the SELECT clause. Returns an empty Vector if no
 * object correspond.
 * 
 * @return Vector
 * @param context FlContext
 * @param fields String[] - Names of the field to retrieve
 * @exception com.miriro.frontline.SyntaxException
 * @exception com.miriro.frontline.FrontlineException
 */
public static Vector listSummary(
	FlContext context,
	String[] fields)
	throws SyntaxException, FrontlineException {
	// All listSummary overloads delegate to the inherited eight-argument listSummary with the
	// MeasuringMedia table and the same defaults as list. The cast picks the String[][] overload
	// for the null query.
	return listSummary(context, "MeasuringMedia", fields, (String[][])null, null, 0, 0, false);
}
/**
 * Returns a Vector of MeasuringMediaBean object(s), matching the request
 * passed as parameter. Performs the request using the specified fields of the
 * bean as column names for the SELECT clause. Returns an empty Vector if no
 * object correspond.
 * 
 * @return Vector
 * @param context FlContext
 * @param fields String[] - Names of the field to retrieve
 * @param query String[][] : Array that represents an AndThen clause
 * @exception com.miriro.frontline.SyntaxException
 * @exception com.miriro.frontline.FrontlineException
 */
public static Vector listSummary(
	FlContext context,
	String[] fields,
	String[][] query)
	throws SyntaxException, FrontlineException {
	return listSummary(context, "MeasuringMedia", fields, query, null, 0, 0, false);
}
/**
 * Returns a Vector of MeasuringMediaBean object(s), matching the request
 * passed as parameter. Performs the request using the specified fields of the
 * bean as column names for the SELECT clause. Returns an empty Vector if no
 * object correspond.
 * 
 * @return Vector
 * @param context FlContext
 * @param fields String[] - Names of the field to retrieve
 * @param query String[][] : Array that represents an AndThen clause
 * @param orderBy String[] - Fields to use in the generated ORDER BY clause
 * @exception com.miriro.frontline.SyntaxException
 * @exception com.miriro.frontline.FrontlineException
 */
public static Vector listSummary(
	FlContext context,
	String[] fields,
	String[][] query,
	String[] orderBy)
	throws SyntaxException, FrontlineException {
	return listSummary(context, "MeasuringMedia", fields, query, orderBy, 0, 0, false);
}
/**
 * Returns a Vector of MeasuringMediaBean object(s), matching the request
 * passed as parameter. Performs the request using the specified fields of the
 * bean as column names for the SELECT clause. Returns an empty Vector if no
 * object correspond.
 * 
 * @return Vector
 * @param context FlContext
 * @param fields String[] - Names of the field to retrieve
 * @param query String[][] : Array that represents an AndThen clause
 * @param orderBy String[] - Fields to use in the generated ORDER BY clause
 * @param beginIndex int - Index of the first record to retrieve
 * @param nbEntry int - Maximum number of objects to retrieve
 * @exception com.miriro.frontline.SyntaxException
 * @exception com.miriro.frontline.FrontlineException
 */
public static Vector listSummary(
	FlContext context,
	String[] fields,
	String[][] query,
	String[] orderBy,
	int beginIndex,
	int nbEntry)
	throws SyntaxException, FrontlineException {
	return listSummary(context, "MeasuringMedia", fields, query, orderBy, beginIndex, nbEntry, false);
}
/**
 * Returns a Vector of MeasuringMediaBean object(s), matching the request
 * passed as parameter. Performs the request using the specified fields of the
 * bean as column names for the SELECT clause. Returns an empty Vector if no
 * object correspond.
 * 
 * @return Vector
 * @param context FlContext
 * @param fields String[] - Names of the field to retrieve
 * @param query String[][] : Array that represents an AndThen clause
 * @param orderBy String[] - Fields to use in the generated ORDER BY clause
 * @param beginIndex int - Index of the first record to retrieve
 * @param nbEntry int - Maximum number of objects to retrieve
 * @param andThenOr boolean
 * @exception com.miriro.frontline.SyntaxException
 * @exception com.miriro.frontline.FrontlineException
 */
public static Vector listSummary(
	FlContext context,
	String[] fields,
	String[][] query,
	String[] orderBy,
	int beginIndex,
	int nbEntry,
	boolean andThenOr)
	throws SyntaxException, FrontlineException {
	return listSummary(context, "MeasuringMedia", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
}
/**
 * Returns a Vector of MeasuringMediaBean object(s), matching the request
 * passed as parameter. Performs the request using the specified fields of the
 * bean as column names for the SELECT clause. Returns an empty Vector if no
 * object correspond.
 * 
 * @return Vector
 * @param context FlContext
 * @param fields String[] - Names of the field to retrieve
 * @param query String[][] : Array that represents an AndThen clause
 * @param orderBy String[] - Fields to use in the generated ORDER BY clause
 * @param andThenOr boolean
 * @exception com.miriro.frontline.SyntaxException
 * @exception com.miriro.frontline.FrontlineException
 */
public static Vector listSummary(
	FlContext context,
	String[] fields,
	String[][] query,
	String[] orderBy,
	boolean andThenOr)
	throws SyntaxException, FrontlineException {
	return listSummary(context, "MeasuringMedia", fields, query, orderBy, 0, 0, andThenOr);
}
/**
 * Returns a Vector of MeasuringMediaBean object(s), matching the request
 * passed as parameter. Performs the request using the specified fields of the
 * bean as column names for the SELECT clause. Returns an empty Vector if no
 * object correspond.
 * 
 * @return Vector
 * @param context FlContext
 * @param fields String[] - Names of the field to retrieve
 * @param query String[][] : Array that represents an AndThen clause
 * @param beginIndex int - Index of the first record to retrieve
 * @param nbEntry int - Maximum number of objects to retrieve
 * @exception com.miriro.frontline.SyntaxException
 * @exception com.miriro.frontline.FrontlineException
 */
public static Vector listSummary(
	FlContext context,
	String[] fields,
	String[][] query,
	int beginIndex,
	int nbEntry)
	throws SyntaxException, FrontlineException {
	return listSummary(context, "MeasuringMedia", fields, query, null, beginIndex, nbEntry, false);
}
/**
 * Returns a Vector of MeasuringMediaBean object(s), matching the request
 * passed as parameter. Performs the request using the specified fields of the
 * bean as column names for the SELECT clause. Returns an empty Vector if no
 * object correspond.
 * 
 * @return Vector
 * @param context FlContext
 * @param fields String[] - Names of the field to retrieve
 * @param query String[][] : Array that represents an AndThen clause
 * @param beginIndex int - Index of the first record to retrieve
 * @param nbEntry int - Maximum number of objects to retrieve
 * @param andThenOr boolean
 * @exception com.miriro.frontline.SyntaxException
 * @exception com.miriro.frontline.FrontlineException
 */
public static Vector listSummary(
	FlContext context,
	String[] fields,
	String[][] query,
	int beginIndex,
	int nbEntry,
	boolean andThenOr)
	throws SyntaxException, FrontlineException {
	return listSummary(context, "MeasuringMedia", fields, query, null, beginIndex, nbEntry, andThenOr);
}
/**
 * Returns a Vector of MeasuringMediaBean object(s), matching the request
 * passed as parameter. Performs the request using the specified fields of the
 * bean as column names for the SELECT clause. Returns an empty Vector if no
 * object correspond.
 * 
 * @return Vector
 * @param context FlContext
 * @param fields String[] - Names of the field to retrieve
 * @param query String[][] : Array that represents an AndThen clause
 * @param andThenOr boolean
 * @exception com.miriro.frontline.SyntaxException
 * @exception com.miriro.frontline.FrontlineException
 */
public static Vector listSummary(
	FlContext context,
	String[] fields,
	String[][] query,
	boolean andThenOr)
	throws SyntaxException, FrontlineException {
	return listSummary(context, "MeasuringMedia", fields, query, null, 0, 0, andThenOr);
}
/**
 * Returns a Vector of MeasuringMediaBean object(s), matching the request
 * passed as parameter. Performs the request using the specified fields of the
 * bean as column names for the SELECT clause. Returns an empty Vector if no
 * object correspond.
 * 
 * @return Vector
 * @param context FlContext
 * @param fields String[] - Names of the field to retrieve
 * @param orderBy String[] - Fields to use in the generated ORDER BY clause
 * @exception com.miriro.frontline.SyntaxException
 * @exception com.miriro.frontline.FrontlineException
 */
public static Vector listSummary(
	FlContext context,
	String[] fields,
	String[] orderBy)
	throws SyntaxException, FrontlineException {
	return listSummary(context, "MeasuringMedia", fields, (String[][])null, orderBy, 0, 0, false);
}
/**
 * Returns a Vector of MeasuringMediaBean object(s), matching the request
 * passed as parameter. Performs the request using the specified fields of the
 * bean as column names for the SELECT clause. Returns an empty Vector if no
 * object correspond.
 * 
 * @return Vector
 * @param context FlContext
 * @param fields String[] - Names of the field to retrieve
 * @param orderBy String[] - Fields to use in the generated ORDER BY clause
 * @param beginIndex int - Index of the first record to retrieve
 * @param nbEntry int - Maximum number of objects to retrieve
 * @exception com.miriro.frontline.SyntaxException
 * @exception com.miriro.frontline.FrontlineException
 */
public static Vector listSummary(
	FlContext context,
	String[] fields,
	String[] orderBy,
	int beginIndex,
	int nbEntry)
	throws SyntaxException, FrontlineException {
	return listSummary(context, "MeasuringMedia", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
}
/**
 * Returns a Vector of MeasuringMediaBean object(s), matching the request
 * passed as parameter. Performs the request using the specified fields of the
 * bean as column names for the SELECT clause. Returns an empty Vector if no
 * object correspond.
 * 
 * @return Vector
 * @param context FlContext
 * @param fields String[] - Names of the field to retrieve
 * @param beginIndex int - Index of the first record to retrieve
 * @param nbEntry int - Maximum number of objects to retrieve
 * @exception com.miriro.frontline.SyntaxException
 * @exception com.miriro.frontline.FrontlineException
 */
public static Vector listSummary(
	FlContext context,
	String[] fields,
	int beginIndex,
	int nbEntry)
	throws SyntaxException, FrontlineException {
	return listSummary(context, "MeasuringMedia", fields, (String[][])null, null, beginIndex, nbEntry, false);
}
/**
 * Returns a Vector of MeasuringMediaBean object(s), matching the request
 * passed as parameter. Performs the request using the specified fields of the
 * bean as column names for the SELECT clause. Returns an empty Vector if no
 * object correspond.
 * 
 * @return Vector
 * @param session HttpSession
 * @param fields String[] - Names of the field to retrieve
 * @exception com.miriro.frontline.SyntaxException
 * @exception com.miriro.frontline.FrontlineException
 */
public static Vector listSummary(
	HttpSession session,
	String[] fields)
	throws SyntaxException, FrontlineException {
	// Session-based twins of the context listSummary overloads, with the same defaults.
	return listSummary(session, "MeasuringMedia", fields, (String[][])null, null, 0, 0, false);
}
/**
 * Returns a Vector of MeasuringMediaBean object(s), matching the request
 * passed as parameter. Performs the request using the specified fields of the
 * bean as column names for the SELECT clause. Returns an empty Vector if no
 * object correspond.
 * 
 * @return Vector
 * @param session HttpSession
 * @param fields String[] - Names of the field to retrieve
 * @param query String[][] : Array that represents an AndThen clause
 * @exception com.miriro.frontline.SyntaxException
 * @exception com.miriro.frontline.FrontlineException
 */
public static Vector listSummary(
	HttpSession session,
	String[] fields,
	String[][] query)
	throws SyntaxException, FrontlineException {
	return listSummary(session, "MeasuringMedia", fields, query, null, 0, 0, false);
}
/**
 * Returns a Vector of MeasuringMediaBean object(s), matching the request
 * passed as parameter. Performs the request using the specified fields of the
 * bean as column names for the SELECT clause. Returns an empty Vector if no
 * object correspond.
 * 
 * @return Vector
 * @param session HttpSession
 * @param fields String[] - Names of the field to retrieve
 * @param query String[][] : Array that represents an AndThen clause
 * @param orderBy String[] - Fields to use in the generated ORDER BY clause
 * @exception com.miriro.frontline.SyntaxException
 * @exception com.miriro.frontline.FrontlineException
 */
public static Vector listSummary(
	HttpSession session,
	String[] fields,
	String[][] query,
	String[] orderBy)
	throws SyntaxException, FrontlineException {
	return listSummary(session, "MeasuringMedia", fields, query, orderBy, 0, 0, false);
}
/**
 * Returns a Vector of MeasuringMediaBean object(s), matching the request
 * passed as parameter. Performs the request using the specified fields of the
 * bean as column names for the SELECT clause. Returns an empty Vector if no
 * object correspond.
 * 
 * @return Vector
 * @param session HttpSession
 * @param fields String[] - Names of the field to retrieve
 * @param query String[][] : Array that represents an AndThen clause
 * @param orderBy String[] - Fields to use in the generated ORDER BY clause
 * @param beginIndex int - Index of the first record to retrieve
 * @param nbEntry int - Maximum number of objects to retrieve
 * @exception com.miriro.frontline.SyntaxException
 * @exception com.miriro.frontline.FrontlineException
 */
public static Vector listSummary(
	HttpSession session,
	String[] fields,
	String[][] query,
	String[] orderBy,
	int beginIndex,
	int nbEntry)
	throws SyntaxException, FrontlineException {
	return listSummary(session, "MeasuringMedia", fields, query, orderBy, beginIndex, nbEntry, false);
}
/**
 * Returns a Vector of MeasuringMediaBean object(s), matching the request
 * passed as parameter. Performs the request using the specified fields of the
 * bean as column names for the SELECT clause. Returns an empty Vector if no
 * object correspond.
 * 
 * @return Vector
 * @param session HttpSession
 * @param fields String[] - Names of the field to retrieve
 * @param query String[][] : Array that represents an AndThen clause
 * @param orderBy String[] - Fields to use in the generated ORDER BY clause
 * @param beginIndex int - Index of the first record to retrieve
 * @param nbEntry int - Maximum number of objects to retrieve
 * @param andThenOr boolean
 * @exception com.miriro.frontline.SyntaxException
 * @exception com.miriro.frontline.FrontlineException
 */
public static Vector listSummary(
	HttpSession session,
	String[] fields,
	String[][] query,
	String[] orderBy,
	int beginIndex,
	int nbEntry,
	boolean andThenOr)
	throws SyntaxException, FrontlineException {
	return listSummary(session, "MeasuringMedia", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
}
/**
 * Returns a Vector of MeasuringMediaBean object(s), matching the request
 * passed as parameter. Performs the request using the specified fields of the
 * bean as column names for the SELECT clause. Returns an empty Vector if no
 * object correspond.
 * 
 * @return Vector
 * @param session HttpSession
 * @param fields String[] - Names of the field to retrieve
 * @param query String[][] : Array that represents an AndThen clause
 * @param orderBy String[] - Fields to use in the generated ORDER BY clause
 * @param andThenOr boolean
 * @exception com.miriro.frontline.SyntaxException
 * @exception com.miriro.frontline.FrontlineException
 */
public static Vector listSummary(
	HttpSession session,
	String[] fields,
	String[][] query,
	String[] orderBy,
	boolean andThenOr)
	throws SyntaxException, FrontlineException {
	return listSummary(session, "MeasuringMedia", fields, query, orderBy, 0, 0, andThenOr);
}
/**
 * Returns a Vector of MeasuringMediaBean object(s), matching the request
 * passed as parameter. Performs the request using the specified fields of the
 * bean as column names for the SELECT clause. Returns an empty Vector if no
 * object correspond.
 * 
 * @return Vector
 * @param session HttpSession
 * @param fields String[] - Names of the field to retrieve
 * @param query String[][] : Array that represents an AndThen clause
 * @param beginIndex int - Index of the first record to retrieve
 * @param nbEntry int - Maximum number of objects to retrieve
 * @exception com.miriro.frontline.SyntaxException
 * @exception com.miriro.frontline.FrontlineException
 */
public static Vector listSummary(
	HttpSession session,
	String[] fields,
	String[][] query,
	int beginIndex,
	int nbEntry)
	throws SyntaxException, FrontlineException {
	return listSummary(session, "MeasuringMedia", fields, query, null, beginIndex, nbEntry, false);
}
/**
 * Returns a Vector of MeasuringMediaBean object(s), matching the request
 * passed as parameter. Performs the request using the specified fields of the
 * bean as column names for the SELECT clause. Returns an empty Vector if no
 * object correspond.
 * 
 * @return Vector
 * @param session HttpSession
 * @param fields String[] - Names of the field to retrieve
 * @param query String[][] : Array that represents an AndThen clause
 * @param beginIndex int - Index of the first record to retrieve
 * @param nbEntry int - Maximum number of objects to retrieve
 * @param andThenOr boolean
 * @exception com.miriro.frontline.SyntaxException
 * @exception com.miriro.frontline.FrontlineException
 */
public static Vector listSummary(
	HttpSession session,
	String[] fields,
	String[][] query,
	int beginIndex,
	int nbEntry,
	boolean andThenOr)
	throws SyntaxException, FrontlineException {
	return listSummary(session, "MeasuringMedia", fields, query, null, beginIndex, nbEntry, andThenOr);
}
/**
 * Returns a Vector of MeasuringMediaBean object(s), matching the request
 * passed as parameter. Performs the request using the specified fields of the
 * bean as column names for the SELECT clause. Returns an empty Vector if no
 * object correspond.
 * 
 * @return Vector
 * @param session HttpSession
 * @param fields String[] - Names of the field to retrieve
 * @param query String[][] : Array that represents an AndThen clause
 * @param andThenOr boolean
 * @exception com.miriro.frontline.SyntaxException
 * @exception com.miriro.frontline.FrontlineException
 */
public static Vector listSummary(
	HttpSession session,
	String[] fields,
	String[][] query,
	boolean andThenOr)
	throws SyntaxException, FrontlineException {
	return listSummary(session, "MeasuringMedia", fields, query, null, 0, 0, andThenOr);
}
/**
 * Returns a Vector of MeasuringMediaBean object(s), matching the request
 * passed as parameter. Performs the request using the specified fields of the
 * bean as column names for the SELECT clause. Returns an empty Vector if no
 * object correspond.
 * 
 * @return Vector
 * @param session HttpSession
 * @param fields String[] - Names of the field to retrieve
 * @param orderBy String[] - Fields to use in the generated ORDER BY clause
 * @exception com.miriro.frontline.SyntaxException
 * @exception com.miriro.frontline.FrontlineException
 */
public static Vector listSummary(
	HttpSession session,
	String[] fields,
	String[] orderBy)
	throws SyntaxException, FrontlineException {
	return listSummary(session, "MeasuringMedia", fields, (String[][])null, orderBy, 0, 0, false);
}
/**
 * Returns a Vector of MeasuringMediaBean object(s), matching the request
 * passed as parameter. Performs the request using the specified fields of the
 * bean as column names for the SELECT clause. Returns an empty Vector if no
 * object correspond.
 * 
 * @return Vector
 * @param session HttpSession
 * @param fields String[] - Names of the field to retrieve
 * @param orderBy String[] - Fields to use in the generated ORDER BY clause
 * @param beginIndex int - Index of the first record to retrieve
 * @param nbEntry int - Maximum number of objects to retrieve
 * @exception com.miriro.frontline.SyntaxException
 * @exception com.miriro.frontline.FrontlineException
 */
public static Vector listSummary(
	HttpSession session,
	String[] fields,
	String[] orderBy,
	int beginIndex,
	int nbEntry)
	throws SyntaxException, FrontlineException {
	return listSummary(session, "MeasuringMedia", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
}
/**
 * Returns a Vector of MeasuringMediaBean object(s), matching the request
 * passed as parameter. Performs the request using the specified fields of the
 * bean as column names for the SELECT clause. Returns an empty Vector if no
 * object correspond.
 * 
 * @return Vector
 * @param session HttpSession
 * @param fields String[] - Names of the field to retrieve
 * @param beginIndex int - Index of the first record to retrieve
 * @param nbEntry int - Maximum number of objects to retrieve
 * @exception com.miriro.frontline.SyntaxException
 * @exception com.miriro.frontline.FrontlineException
 */
public static Vector listSummary(
	HttpSession session,
	String[] fields,
	int beginIndex,
	int nbEntry)
	throws SyntaxException, FrontlineException {
	return listSummary(session, "MeasuringMedia", fields, (String[][])null, null, beginIndex, nbEntry, false);
}
/**
 * Populate the fields of the bean from the HTTP request. Throws a
 * FrontlineException when a date or number value cannot be parsed.
 * 
 * @param request javax.servlet.http.HttpServletRequest
 */
public void populateStandardsFromRequest(HttpServletRequest request)
	throws FrontlineException {
	// Parameters are translated through the context, while dates and numbers are parsed with the
	// session.
	Enumeration names = request.getParameterNames();
	String param = null;
	String[] params = null;
	Vector newValues = null;
	Vector values = null;
	String multivalSeparator =
		Utils.translateParam(
			context,
			request.getParameter("$$multivalSeparator"));
	// Without $$multivalSeparator the separator is a pipe. It splits both $$presentFields and any
	// single multi-valued parameter.
	if (multivalSeparator == null) {
		multivalSeparator = "|";
	}
	// Names of the fields the form shows, split on the separator; for example
	// "MemURL|MemExclusive" gives two names.
	Vector presentFields = Utils.explodeList(
		Utils.translateParam(
			context,
			request.getParameter("$$presentFields")),
		multivalSeparator);
	// Parameter names are copied into a Vector so each field can test presence with contains. A
	// parameter sent with an empty value still counts as present.
	Vector attributeNames = new Vector();
	while (names.hasMoreElements()) {
		attributeNames.addElement(names.nextElement());
	}
	// Every field below follows one rule. If the request sends the parameter, it sets the field,
	// and a blank value means null, false or Integer.MIN_VALUE. If the parameter is not sent but
	// is named in $$presentFields, the field is cleared the same way. If it is neither sent nor
	// listed, the field keeps its current value. This is what lets a form clear a field whose
	// input sends no parameter at all, such as an unticked checkbox.
	if (attributeNames.contains("MemSupID")) {
		param =
			Utils.translateParam(context, request.getParameter("MemSupID")).
				trim();
		// The value is trimmed first, so a value made only of spaces clears the field.
		memSupID = param.equals("") ? null : param;
	} else {
		if (presentFields.contains("MemSupID")) {
			memSupID = null;
		}
	}
	if (attributeNames.contains("MemDate")) {
		param =
			Utils.translateParam(context, request.getParameter("MemDate")).
				trim();
		try {
			// Parsed through Utils.formatDateFromWeb with the session, not the context. A blank
			// value stores null.
			memDate = param.equals("") ? null : Utils.formatDateFromWeb(
				session,
				param);
		} catch (DateParseException dpe) {
			// A parse failure stops the whole method. Fields handled above keep the values already
			// assigned, and every field after this one is left untouched.
			throw new FrontlineException("Cannot parse memDate field value as a Date");
		}
	} else {
		if (presentFields.contains("MemDate")) {
			memDate = null;
		}
	}
	if (attributeNames.contains("MemNumber")) {
		param =
			Utils.translateParam(context, request.getParameter("MemNumber")).
				trim();
		memNumber = param.equals("") ? null : param;
	} else {
		if (presentFields.contains("MemNumber")) {
			memNumber = null;
		}
	}
	if (attributeNames.contains("MemATitle")) {
		param =
			Utils.translateParam(context, request.getParameter("MemATitle")).
				trim();
		memATitle = param.equals("") ? null : param;
	} else {
		if (presentFields.contains("MemATitle")) {
			memATitle = null;
		}
	}
	if (attributeNames.contains("MemCptID")) {
		param =
			Utils.translateParam(context, request.getParameter("MemCptID")).
				trim();
		memCptID = param.equals("") ? null : param;
	} else {
		if (presentFields.contains("MemCptID")) {
			memCptID = null;
		}
	}
	if (attributeNames.contains("MemPublicationType")) {
		param =
			Utils.translateParam(
				context,
				request.getParameter("MemPublicationType")).
				trim();
		// new Boolean yields true only for "true" in any letter case, so "1", "on" or "yes" all
		// give false.
		memPublicationType = param.equals("") ? false : new Boolean(param).booleanValue();
	} else {
		if (presentFields.contains("MemPublicationType")) {
			memPublicationType = false;
		}
	}
	if (attributeNames.contains("MemURL")) {
		param =
			Utils.translateParam(context, request.getParameter("MemURL")).
				trim();
		memURL = param.equals("") ? null : param;
	} else {
		if (presentFields.contains("MemURL")) {
			memURL = null;
		}
	}
	if (attributeNames.contains("MemPagID")) {
		param =
			Utils.translateParam(context, request.getParameter("MemPagID")).
				trim();
		memPagID = param.equals("") ? null : param;
	} else {
		if (presentFields.contains("MemPagID")) {
			memPagID = null;
		}
	}
	if (attributeNames.contains("MemCode")) {
		param =
			Utils.translateParam(context, request.getParameter("MemCode")).
				trim();
		memCode = param.equals("") ? null : param;
	} else {
		if (presentFields.contains("MemCode")) {
			memCode = null;
		}
	}
	if (attributeNames.contains("MemAtyID")) {
		param =
			Utils.translateParam(context, request.getParameter("MemAtyID")).
				trim();
		memAtyID = param.equals("") ? null : param;
	} else {
		if (presentFields.contains("MemAtyID")) {
			memAtyID = null;
		}
	}
	if (attributeNames.contains("MemExclusive")) {
		param =
			Utils.translateParam(context, request.getParameter("MemExclusive")).
				trim();
		// Same parsing as MemPublicationType: only "true", ignoring case, sets the flag.
		memExclusive = param.equals("") ? false : new Boolean(param).booleanValue();
	} else {
		if (presentFields.contains("MemExclusive")) {
			memExclusive = false;
		}
	}
	if (attributeNames.contains("MemCitation")) {
		param =
			Utils.translateParam(context, request.getParameter("MemCitation")).
				trim();
		try {
			// A blank value stores the Integer.MIN_VALUE sentinel, which getMemCitation reports as
			// uninitialized and saveStandards writes as SQL null. intValue drops any fractional
			// part, so a parsed 2.7 is stored as 2.
			memCitation = param.equals("") ? java.lang.Integer.MIN_VALUE : Utils.formatNumberFromWeb(
				session,
				param).
				intValue();
		} catch (ParseException pe) {
			// As with MemDate, the fields handled earlier stay updated, while the attachment lists
			// and MemDetails are left as they were.
			throw new FrontlineException("Cannot parse memCitation field value as a Number");
		}
	} else {
		if (presentFields.contains("MemCitation")) {
			memCitation = java.lang.Integer.MIN_VALUE;
		}
	}
	//Multi-valued
	if (attributeNames.contains("MemAttID")) {
		params =
			Utils.translateParameterValues(
				context,
				request.getParameterValues("MemAttID"));
		// Each submitted value is trimmed before any splitting.
		newValues = new Vector();
		for (int i = 0; i < params.length; i++) {
			newValues.addElement(params[i].trim());
		}
		// a single value may hold several entries joined by the separator
		if (newValues.size() == 1) {
			// Only a lone value is split. With "a|b" sent once the field gets a and b, but with
			// "a|b" and "c" sent as two values the first stays whole. Entries produced by the
			// split are not trimmed here.
			newValues =
				Utils.explodeList(
					(String) newValues.elementAt(0),
					multivalSeparator);
		}
		// Empty entries are dropped. If none remain, the field becomes null rather than an empty
		// Vector, which matches what getMemAttID treats as unset.
		values = new Vector();
		for (int i = 0; i < newValues.size(); i++) {
			param = (String) newValues.elementAt(i);
			if ((param != null) && !"".equals(param)) {
				values.addElement(param);
			}
		}
		if (values.size() == 0) {
			memAttID = null;
		} else {
			memAttID = values;
		}
	} else {
		if (presentFields.contains("MemAttID")) {
			memAttID = null;
		}
	}
	//Multi-valued
	if (attributeNames.contains("MemAttFileName")) {
		params =
			Utils.translateParameterValues(
				context,
				request.getParameterValues("MemAttFileName"));
		// Each submitted value is trimmed before any splitting, as for MemAttID.
		newValues = new Vector();
		for (int i = 0; i < params.length; i++) {
			newValues.addElement(params[i].trim());
		}
		// a single value may hold several entries joined by the separator
		if (newValues.size() == 1) {
			newValues =
				Utils.explodeList(
					(String) newValues.elementAt(0),
					multivalSeparator);
		}
		// Same filtering as for MemAttID: empty entries are dropped, and null replaces an empty
		// result.
		values = new Vector();
		for (int i = 0; i < newValues.size(); i++) {
			param = (String) newValues.elementAt(i);
			if ((param != null) && !"".equals(param)) {
				values.addElement(param);
			}
		}
		if (values.size() == 0) {
			memAttFileName = null;
		} else {
			memAttFileName = values;
		}
	} else {
		if (presentFields.contains("MemAttFileName")) {
			memAttFileName = null;
		}
	}
	if (attributeNames.contains("MemDetails")) {
		param =
			Utils.translateParam(context, request.getParameter("MemDetails")).
				trim();
		memDetails = param.equals("") ? null : param;
	} else {
		if (presentFields.contains("MemDetails")) {
			memDetails = null;
		}
	}
}
/**
 * Populate the fields of the bean from the specified ResultSet.
 * 
 * @param rs java.sql.ResultSet
 */
public void populateStandardsFromRS(ResultSet rs)
	throws SQLException, FrontlineException {
	// A context with a data dictionary is required; the multi-valued lookups below use it to find
	// their field definitions.
	DataDictionary dico = getContext().getDataDictionary();
	memID = rs.getString("MemID");
	// Trimming keeps SQL NULL as null. A value made only of spaces becomes an empty string, which
	// the getters still report as uninitialized.
	memID = (memID == null) ? null : memID.trim();
	memSupID = rs.getString("MemSupID");
	memSupID = (memSupID == null) ? null : memSupID.trim();
	// getTimestamp returns a Timestamp, which is stored in the Date field; SQL NULL stays null.
	memDate = rs.getTimestamp("MemDate");
	memNumber = rs.getString("MemNumber");
	memNumber = (memNumber == null) ? null : memNumber.trim();
	memATitle = rs.getString("MemATitle");
	memATitle = (memATitle == null) ? null : memATitle.trim();
	memCptID = rs.getString("MemCptID");
	memCptID = (memCptID == null) ? null : memCptID.trim();
	// getBoolean returns false for SQL NULL, so a null flag reads as unset and is written back as
	// 0 by saveStandards.
	memPublicationType = rs.getBoolean("MemPublicationType");
	memURL = rs.getString("MemURL");
	memURL = (memURL == null) ? null : memURL.trim();
	memPagID = rs.getString("MemPagID");
	memPagID = (memPagID == null) ? null : memPagID.trim();
	memCode = rs.getString("MemCode");
	memCode = (memCode == null) ? null : memCode.trim();
	memAtyID = rs.getString("MemAtyID");
	memAtyID = (memAtyID == null) ? null : memAtyID.trim();
	memExclusive = rs.getBoolean("MemExclusive");
	memCitation = rs.getInt("MemCitation");
	// wasNull must be checked right after getInt and before any other column is read, since getInt
	// returns 0 for SQL NULL. The check maps NULL to the Integer.MIN_VALUE sentinel, so a stored 0
	// stays distinct from no value.
	if (rs.wasNull()) {
		memCitation = java.lang.Integer.MIN_VALUE;
	}
	//Multi-valued
	try {
		// Any failure here, checked or unchecked, is rethrown as a FrontlineException naming the
		// field. Columns read above stay set, and columns read after this point are not read at
		// all.
		memAttID =
			dbGetMultival(
				dico.getFieldByName("MemAttID"),
				rs.getString("MemID"));
	} catch (FrontlineException ex) {
		throw new FrontlineException(
			"[MeasuringMediaBean.populateFromRS()] unable to retrieve multival value for field MemAttID ("
				+ ex.getMessage()
				+ ")");
	} catch (Exception ex) {
		throw new FrontlineException(
			"[MeasuringMediaBean.populateFromRS()] unknown exception on retrieving field MemAttID ("
				+ ex.getClass().getName()
				+ " : "
				+ ex.getMessage()
				+ ")");
	}
	//Multi-valued
	try {
		memAttFileName =
			dbGetMultival(
				dico.getFieldByName("MemAttFileName"),
				rs.getString("MemID"));
	} catch (FrontlineException ex) {
		throw new FrontlineException(
			"[MeasuringMediaBean.populateFromRS()] unable to retrieve multival value for field MemAttFileName ("
				+ ex.getMessage()
				+ ")");
	} catch (Exception ex) {
		throw new FrontlineException(
			"[MeasuringMediaBean.populateFromRS()] unknown exception on retrieving field MemAttFileName ("
				+ ex.getClass().getName()
				+ " : "
				+ ex.getMessage()
				+ ")");
	}
	// Reached only if both multi-valued lookups succeed.
	memDetails = rs.getString("MemDetails");
	memDetails = (memDetails == null) ? null : memDetails.trim();
	memCreID = rs.getString("MemCreID");
	memCreID = (memCreID == null) ? null : memCreID.trim();
	memModID = rs.getString("MemModID");
	memModID = (memModID == null) ? null : memModID.trim();
	memCrDt = rs.getTimestamp("MemCrDt");
	memUpd = rs.getTimestamp("MemUpd");
	memMbm = rs.getInt("MemMbm");
	// Same NULL mapping as MemCitation, checked immediately after getInt.
	if (rs.wasNull()) {
		memMbm = java.lang.Integer.MIN_VALUE;
	}
	memMbs = rs.getInt("MemMbs");
	// Same NULL mapping, checked immediately after getInt.
	if (rs.wasNull()) {
		memMbs = java.lang.Integer.MIN_VALUE;
	}
}
/**
 * All six pre and post hooks are empty here, so an override replaces no behavior of this class.
 */
protected void postDelete() throws FrontlineException {
	//To be redefined by developers
}
protected void postLoad() throws FrontlineException {
	//To be redefined by developers
}
protected void postSave() throws FrontlineException {
	//To be redefined by developers
}
protected void preDelete() throws FrontlineException {
	//To be redefined by developers
}
protected void preLoad() throws FrontlineException {
	//To be redefined by developers
}
protected void preSave() throws FrontlineException {
	//To be redefined by developers
}
/**
 * Fills the specified vectors with the couples (column,value) useful for the
 * insertion of the bean in the database.
 * 
 * @param columnNames java.util.Vector
 * @param columnValues java.util.Vector
 */
protected void saveStandards(Vector columnNames, Vector columnValues)
	throws FrontlineException {
	getContext().getDataDictionary();
	// columnNames and columnValues are parallel lists. Every name added must be followed by
	// exactly one value, in the same order, or later columns pair with the wrong values. MemID,
	// MemCreID, MemModID, MemCrDt and MemUpd are never added here.
	columnNames.addElement("MemSupID");
	if (memSupID == null) {
		// The string null stands for SQL NULL. Every other string or date value goes through
		// Utils.formatToSQL.
		columnValues.addElement("null");
	} else {
		columnValues.addElement(Utils.formatToSQL(context, memSupID));
	}
	columnNames.addElement("MemDate");
	if (memDate == null) {
		columnValues.addElement("null");
	} else {
		columnValues.addElement(Utils.formatToSQL(context, memDate));
	}
	columnNames.addElement("MemNumber");
	if (memNumber == null) {
		columnValues.addElement("null");
	} else {
		columnValues.addElement(Utils.formatToSQL(context, memNumber));
	}
	columnNames.addElement("MemATitle");
	if (memATitle == null) {
		columnValues.addElement("null");
	} else {
		columnValues.addElement(Utils.formatToSQL(context, memATitle));
	}
	columnNames.addElement("MemCptID");
	if (memCptID == null) {
		columnValues.addElement("null");
	} else {
		columnValues.addElement(Utils.formatToSQL(context, memCptID));
	}
	columnNames.addElement("MemPublicationType");
	// Booleans are always written, as 1 or 0, so after a save a false flag and a never-set flag
	// cannot be told apart.
	columnValues.addElement((memPublicationType) ? "1" : "0");
	columnNames.addElement("MemURL");
	if (memURL == null) {
		columnValues.addElement("null");
	} else {
		columnValues.addElement(Utils.formatToSQL(context, memURL));
	}
	columnNames.addElement("MemPagID");
	if (memPagID == null) {
		columnValues.addElement("null");
	} else {
		columnValues.addElement(Utils.formatToSQL(context, memPagID));
	}
	columnNames.addElement("MemCode");
	if (memCode == null) {
		columnValues.addElement("null");
	} else {
		columnValues.addElement(Utils.formatToSQL(context, memCode));
	}
	columnNames.addElement("MemAtyID");
	if (memAtyID == null) {
		columnValues.addElement("null");
	} else {
		columnValues.addElement(Utils.formatToSQL(context, memAtyID));
	}
	columnNames.addElement("MemExclusive");
	columnValues.addElement((memExclusive) ? "1" : "0");
	columnNames.addElement("MemCitation");
	// The Integer.MIN_VALUE sentinel becomes SQL null. Real numbers are written with
	// String.valueOf, without Utils.formatToSQL, so Integer.MIN_VALUE itself can never be stored
	// as a value.
	if (memCitation == java.lang.Integer.MIN_VALUE) {
		columnValues.addElement("null");
	} else {
		columnValues.addElement(String.valueOf(memCitation));
	}
	// Multi-valued MemAttID and MemAttFileName are not saved with the bean itself
	columnNames.addElement("MemDetails");
	if (memDetails == null) {
		columnValues.addElement("null");
	} else {
		columnValues.addElement(Utils.formatToSQL(context, memDetails));
	}
	columnNames.addElement("MemMbm");
	// Same sentinel rule as MemCitation.
	if (memMbm == java.lang.Integer.MIN_VALUE) {
		columnValues.addElement("null");
	} else {
		columnValues.addElement(String.valueOf(memMbm));
	}
	columnNames.addElement("MemMbs");
	if (memMbs == java.lang.Integer.MIN_VALUE) {
		columnValues.addElement("null");
	} else {
		columnValues.addElement(String.valueOf(memMbs));
	}
}
/**
 * Sets the given parameter as the next Crdt field value of the bean in the database.
 * 
 * @param newMemCrDt java.util.Date
 */
protected void setCrDt(Date newMemCrDt) {
	// Protected twin of setMemCrDt; null clears the field.
	memCrDt = newMemCrDt;
}
/**
 * Sets the given parameter as the next CreID field value of the bean in the database.
 * 
 * @param newMemCreID java.lang.String
 */
protected void setCreID(String newMemCreID) {
	// Blank or whitespace-only input clears the field; any other input is stored trimmed.
	if ((newMemCreID == null) || "".equals(newMemCreID.trim())) {
		memCreID = null;
	} else {
		memCreID = newMemCreID.trim();
	}
}
/**
 * Sets the given parameter as the next ID field value of the bean in the database.
 * 
 * @param newMemID java.lang.String
 */
public void setID(String newMemID) {
	// Same behavior as setMemID.
	if ((newMemID == null) || "".equals(newMemID.trim())) {
		memID = null;
	} else {
		memID = newMemID.trim();
	}
}
/**
 * Sets the given parameter as the next memMbm field value of the bean in the database.
 * 
 * @param newMemMbm int
 */
protected void setMbm(int newMemMbm) {
	// Protected twin of setMemMbm; Integer.MIN_VALUE clears the field.
	memMbm = newMemMbm;
}
/**
 * Sets the given parameter as the next memMbs field value of the bean in the database.
 * 
 * @param newMemMbs int
 */
protected void setMbs(int newMemMbs) {
	memMbs = newMemMbs;
}
/**
 * Sets the given parameter as the next MemATitle field value of the bean in the database.
 * 
 * @param newMemATitle java.lang.String
 */
public void setMemATitle(String newMemATitle) {
	if ((newMemATitle == null) || "".equals(newMemATitle.trim())) {
		memATitle = null;
	} else {
		memATitle = newMemATitle.trim();
	}
}
/**
 * Sets the given parameter as the next MemAttFileName field value of the bean in the database.
 * 
 * @param newMemAttFileName java.util.Vector
 */
public void setMemAttFileName(Vector newMemAttFileName) {
	if (newMemAttFileName == null) {
		memAttFileName = null;
	} else {
		// Copies the non-empty entries into a new Vector, so later changes to the caller's Vector
		// do not reach the bean. Whitespace-only entries are kept untrimmed, unlike in the string
		// setters. Every element must be a String or null, or the cast throws ClassCastException.
		Vector values = new Vector();
		String strValue;
		for (int i = 0; i < newMemAttFileName.size(); i++) {
			strValue = (String) newMemAttFileName.elementAt(i);
			if ((strValue != null) && !"".equals(strValue)) {
				values.addElement(newMemAttFileName.elementAt(i));
			}
		}
		// With no entry left the field becomes null, never an empty Vector.
		if (values.size() > 0) {
			memAttFileName = values;
		} else {
			memAttFileName = null;
		}
	}
}
/**
 * Sets the given parameter as the next MemAttID field value of the bean in the database.
 * 
 * @param newMemAttID java.util.Vector
 */
public void setMemAttID(Vector newMemAttID) {
	if (newMemAttID == null) {
		memAttID = null;
	} else {
		// Same copying and filtering as setMemAttFileName.
		Vector values = new Vector();
		String strValue;
		for (int i = 0; i < newMemAttID.size(); i++) {
			strValue = (String) newMemAttID.elementAt(i);
			if ((strValue != null) && !"".equals(strValue)) {
				values.addElement(newMemAttID.elementAt(i));
			}
		}
		if (values.size() > 0) {
			memAttID = values;
		} else {
			memAttID = null;
		}
	}
}
/**
 * Sets the given parameter as the next MemAtyID field value of the bean in the database.
 * 
 * @param newMemAtyID java.lang.String
 */
public void setMemAtyID(String newMemAtyID) {
	if ((newMemAtyID == null) || "".equals(newMemAtyID.trim())) {
		memAtyID = null;
	} else {
		memAtyID = newMemAtyID.trim();
	}
}
/**
 * Sets the given parameter as the next MemCitation field value of the bean in the database.
 * 
 * @param newMemCitation int
 */
public void setMemCitation(int newMemCitation) {
	// Not validated. Passing Integer.MIN_VALUE marks the citation as unset, and saveStandards then
	// writes null.
	memCitation = newMemCitation;
}
/**
 * Sets the given parameter as the next MemCode field value of the bean in the database.
 * 
 * @param newMemCode java.lang.String
 */
public void setMemCode(String newMemCode) {
	if ((newMemCode == null) || "".equals(newMemCode.trim())) {
		memCode = null;
	} else {
		memCode = newMemCode.trim();
	}
}
/**
 * Sets the given parameter as the next MemCptID field value of the bean in the database.
 * 
 * @param newMemCptID java.lang.String
 */
public void setMemCptID(String newMemCptID) {
	if ((newMemCptID == null) || "".equals(newMemCptID.trim())) {
		memCptID = null;
	} else {
		memCptID = newMemCptID.trim();
	}
}
/**
 * Sets the given parameter as the next MemCrDt field value of the bean in the database.
 * 
 * @param newMemCrDt java.util.Date
 */
public void setMemCrDt(Date newMemCrDt) {
	memCrDt = newMemCrDt;
}
/**
 * Sets the given parameter as the next MemCreID field value of the bean in the database.
 * 
 * @param newMemCreID java.lang.String
 */
public void setMemCreID(String newMemCreID) {
	if ((newMemCreID == null) || "".equals(newMemCreID.trim())) {
		memCreID = null;
	} else {
		memCreID = newMemCreID.trim();
	}
}
/**
 * Sets the given parameter as the next MemDate field value of the bean in the database.
 * 
 * @param newMemDate java.util.Date
 */
public void setMemDate(Date newMemDate) {
	memDate = newMemDate;
}
/**
 * Sets the given parameter as the next MemDetails field value of the bean in the database.
 * 
 * @param newMemDetails java.lang.String
 */
public void setMemDetails(String newMemDetails) {
	if ((newMemDetails == null) || "".equals(newMemDetails.trim())) {
		memDetails = null;
	} else {
		memDetails = newMemDetails.trim();
	}
}
/**
 * Sets the given parameter as the next MemExclusive field value of the bean in the database.
 * 
 * @param newMemExclusive boolean
 */
public void setMemExclusive(boolean newMemExclusive) {
	memExclusive = newMemExclusive;
}
/**
 * Sets the given parameter as the next MemID field value of the bean in the database.
 * 
 * @param newMemID java.lang.String
 */
public void setMemID(String newMemID) {
	if ((newMemID == null) || "".equals(newMemID.trim())) {
		memID = null;
	} else {
		memID = newMemID.trim();
	}
}
/**
 * Sets the given parameter as the next MemMbm field value of the bean in the database.
 * 
 * @param newMemMbm int
 */
public void setMemMbm(int newMemMbm) {
	memMbm = newMemMbm;
}
/**
 * Sets the given parameter as the next MemMbs field value of the bean in the database.
 * 
 * @param newMemMbs int
 */
public void setMemMbs(int newMemMbs) {
	memMbs = newMemMbs;
}
/**
 * Sets the given parameter as the next MemModID field value of the bean in the database.
 * 
 * @param newMemModID java.lang.String
 */
public void setMemModID(String newMemModID) {
	if ((newMemModID == null) || "".equals(newMemModID.trim())) {
		memModID = null;
	} else {
		memModID = newMemModID.trim();
	}
}
/**
 * Sets the given parameter as the next MemNumber field value of the bean in the database.
 * 
 * @param newMemNumber java.lang.String
 */
public void setMemNumber(String newMemNumber) {
	if ((newMemNumber == null) || "".equals(newMemNumber.trim())) {
		memNumber = null;
	} else {
		memNumber = newMemNumber.trim();
	}
}
/**
 * Sets the given parameter as the next MemPagID field value of the bean in the database.
 * 
 * @param newMemPagID java.lang.String
 */
public void setMemPagID(String newMemPagID) {
	if ((newMemPagID == null) || "".equals(newMemPagID.trim())) {
		memPagID = null;
	} else {
		memPagID = newMemPagID.trim();
	}
}
/**
 * Sets the given parameter as the next MemPublicationType field value of the bean in the database.
 * 
 * @param newMemPublicationType boolean
 */
public void setMemPublicationType(boolean newMemPublicationType) {
	memPublicationType = newMemPublicationType;
}
/**
 * Sets the given parameter as the next MemSupID field value of the bean in the database.
 * 
 * @param newMemSupID java.lang.String
 */
public void setMemSupID(String newMemSupID) {
	if ((newMemSupID == null) || "".equals(newMemSupID.trim())) {
		memSupID = null;
	} else {
		memSupID = newMemSupID.trim();
	}
}
/**
 * Sets the given parameter as the next MemUpd field value of the bean in the database.
 * 
 * @param newMemUpd java.util.Date
 */
public void setMemUpd(Date newMemUpd) {
	memUpd = newMemUpd;
}
/**
 * Sets the given parameter as the next MemURL field value of the bean in the database.
 * 
 * @param newMemURL java.lang.String
 */
public void setMemURL(String newMemURL) {
	if ((newMemURL == null) || "".equals(newMemURL.trim())) {
		memURL = null;
	} else {
		memURL = newMemURL.trim();
	}
}
/**
 * Sets the given parameter as the next ModID field value of the bean in the database.
 * 
 * @param newMemModID java.lang.String
 */
protected void setModID(String newMemModID) {
	if ((newMemModID == null) || "".equals(newMemModID.trim())) {
		memModID = null;
	} else {
		memModID = newMemModID.trim();
	}
}
/**
 * Sets the given parameter as the next Upd field value of the bean in the database.
 * 
 * @param newMemUpd java.util.Date
 */
protected void setUpd(Date newMemUpd) {
	memUpd = newMemUpd;
}
}
