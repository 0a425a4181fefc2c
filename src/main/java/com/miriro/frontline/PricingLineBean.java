/*
 * Holds one PricingLine row in memory and moves it between a JDBC result set, an HTTP request and
 * the column name and value lists used for saving. Every constructor sets the table name and a
 * context, taken either as given or built from the session, and some then fill the bean from a key
 * or a result set. Each field marks "unset" with null or a MIN_VALUE sentinel. Getters throw
 * FieldNotInitializedException on that value, the populate methods store it for SQL NULL or blank
 * input, and saveStandards writes it back as the text null. The static list and listSummary
 * overloads only fill in defaults and the table name before calling the general methods they
 * delegate to.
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
 * Relies on the inherited context, session and SQL_TABLE_NAME members and on populateFromID and
 * initializeContext, which it uses but does not declare.
 */
public class PricingLineBean extends BasicBean implements FrontlineLoadable {

	/**
	 * A single static logger shared by all instances; only the two result-set constructors write
	 * to it, logging SQL error details before they rethrow.
	 */
	private static final Log logger = LogFactory
			.getLog(PricingLineBean.class);
	/**
	 * String fields use null for unset. Setters and the result-set loader trim values, so a column
	 * holding only spaces loads as an empty string and stays that way until a getter resets it to
	 * null.
	 */
	private String prlID = null;
	private String prlPricing = null;
	private String prlPrdID = null;
	private String prlRopID = null;
	/**
	 * Float.MIN_VALUE marks an unset variation. The getters compare with != against exactly this
	 * value, the loaders store it for SQL NULL or a blank request field, and saveStandards writes
	 * null for it.
	 */
	private float prlVariationAbs = Float.MIN_VALUE;
	private float prlVariationRel = Float.MIN_VALUE;
	/**
	 * Date fields use null for unset, and setters and loaders store the object they receive.
	 */
	private Date prlStartDate = null;
	private Date prlEndDate = null;
	private String prlNote = null;
	private String prlFamilyID = null;
	private String prlCreID = null;
	private String prlModID = null;
	private Date prlCrDt = null;
	private Date prlUpd = null;
	/**
	 * Integer.MIN_VALUE marks unset for both integer fields. The setters accept any int, so
	 * passing Integer.MIN_VALUE to setPrlMbm clears the field, and saveStandards then writes null
	 * for it.
	 */
	private int prlMbm = Integer.MIN_VALUE;
	private int prlMbs = Integer.MIN_VALUE;

	/**
	 * Default constructor
	 */
	public PricingLineBean() throws FrontlineException {

		// The table name is assigned after super() returns, and each constructor repeats this
		// assignment so that every construction path sets it.
		super();
		SQL_TABLE_NAME = "PricingLine";

	}

	/*
	 *  ************************************************
	 *  ******************* CONSTRUCTORS ***************
	 *  ************************************************
	 */

	/**
	 * Constructor allowing context specification
	 *
	 * @param context : the associated bean context
	 */
	public PricingLineBean(FlContext context) throws FrontlineException {

		super();
		SQL_TABLE_NAME = "PricingLine";

		// Takes the context as given; the session field is not assigned here and nothing is
		// loaded.
		this.context = context;

	}

	/**
	 * Constructor which needs a reference ID to find PricingLineBean
	 *
	 * @param id : Key
	 * @param context : the associated bean context
	 */
	public PricingLineBean(String id, FlContext context)
			throws FrontlineException, AccessDeniedException {

		super();
		SQL_TABLE_NAME = "PricingLine";

		// The context is set before populateFromID runs, so loading happens with it already in
		// place.
		this.context = context;
		try {
			populateFromID(id);
		} catch (FrontlineException ex) {
			// The loading failure is replaced by a new FrontlineException whose message carries
			// the id and the original message; only the message of the first exception is kept.
			throw new FrontlineException(
					"[PricingLineBean.populateFromRS()] unable to initialize bean with id = "
							+ id + " (" + ex.getMessage() + ")");
		}

	}

	/**
	 * Constructor which needs a reference ID to find PricingLineBean
	 *
	 * @param id : Key
	 * @param session : the associated session of this bean
	 */
	public PricingLineBean(String id, HttpSession session)
			throws FrontlineException, AccessDeniedException {

		super();
		SQL_TABLE_NAME = "PricingLine";

		// The session is stored and the context is derived from it before loading, the same order
		// the context variant follows.
		this.session = session;
		initializeContext(session);
		try {
			populateFromID(id);
		} catch (FrontlineException ex) {
			throw new FrontlineException(
					"[PricingLineBean.populateFromRS()] unable to initialize bean with id = "
							+ id + " (" + ex.getMessage() + ")");
		}

	}

	/**
	 * Constructor which needs a resultSet to populate the Bean
	 *
	 * @param rs : ResultSet which has to contain all the fields
	 */
	public PricingLineBean(ResultSet rs, FlContext context)
			throws FrontlineException, AccessDeniedException {

		super();
		SQL_TABLE_NAME = "PricingLine";

		this.context = context;
		try {
			// An SQLException here is logged, then rethrown as a FrontlineException, so no
			// partially read bean reaches the caller.
			populateFromRS(rs);
		} catch (SQLException ex) {
			// The message, SQL state and vendor error code go to the log as three separate error
			// lines, and only the message reaches the rethrown exception.
			logger.error("[PricingLineBean] SQLException : " + ex.getMessage());
			logger
					.error("[PricingLineBean] SQLState : "
							+ ex.getSQLState());
			logger.error("[PricingLineBean] Vendor : "
					+ ex.getErrorCode());
			throw new FrontlineException(
					"[PricingLineBean.populateFromRS()] unable to initialize bean from result set ("
							+ ex.getMessage() + ")");

		}

	}

	/**
	 * Constructor which needs a resultSet to populate the Bean
	 *
	 * @param rs : ResultSet which has to contain all the fields
	 * @param session : the associated session of this bean
	 */
	public PricingLineBean(ResultSet rs, HttpSession session)
			throws FrontlineException, AccessDeniedException {

		super();
		SQL_TABLE_NAME = "PricingLine";

		this.session = session;
		initializeContext(session);
		try {
			// As with the context variant, an SQLException is logged, then rethrown as a
			// FrontlineException.
			populateFromRS(rs);
		} catch (SQLException ex) {
			logger.error("[PricingLineBean] SQLException : " + ex.getMessage());
			logger
					.error("[PricingLineBean] SQLState : "
							+ ex.getSQLState());
			logger.error("[PricingLineBean] Vendor : "
					+ ex.getErrorCode());
			throw new FrontlineException(
					"[PricingLineBean.populateFromRS()] unable to initialize bean from result set ("
							+ ex.getMessage() + ")");

		}

	}

	/**
	 * Constructor allowing session specification
	 *
	 * @param session : session of the user
	 */
	public PricingLineBean(HttpSession session) throws FrontlineException {

		super();
		SQL_TABLE_NAME = "PricingLine";

		// Only the session and the derived context are set, so every field stays at its unset
		// value until a populate method or setter fills it.
		this.session = session;
		initializeContext(session);

	}

	/*
	 *  ************************************************
	 *  ************** GETTERS and SETTERS *************
	 *  ************************************************
	 */

	public Date getCrDt() throws FieldNotInitializedException {

		// Reads the same field as getPrlCrDt, and like every date getter it throws instead of
		// returning null.
		if (prlCrDt != null)
			return prlCrDt;
		else
			throw new FieldNotInitializedException("PrlCrDt");

	}

	public String getCreID() throws FieldNotInitializedException {

		// Before throwing, an empty value is reset to null, so a failed call changes state. An
		// all-space column loaded as "" becomes null after this getter runs, and every string
		// getter below follows the same pattern.
		if (prlCreID == null || "".equals(prlCreID)) {
			prlCreID = null;
			throw new FieldNotInitializedException("PrlCreID");
		} else
			return prlCreID;

	}

	// Real references ID
	public String getID() throws FieldNotInitializedException {

		// getID and getPrlID read and reset the same field, so either one can be used.
		if (prlID == null || "".equals(prlID)) {
			prlID = null;
			throw new FieldNotInitializedException("PrlID");
		} else
			return prlID;

	}

	public int getMbm() throws FieldNotInitializedException {

		// Only the sentinel is rejected, so 0 and any negative value other than Integer.MIN_VALUE
		// come back as real values.
		if (prlMbm != Integer.MIN_VALUE)
			return prlMbm;
		else
			throw new FieldNotInitializedException("PrlMbm");

	}

	public int getMbs() throws FieldNotInitializedException {

		if (prlMbs != Integer.MIN_VALUE)
			return prlMbs;
		else
			throw new FieldNotInitializedException("PrlMbs");

	}

	/**
	 * Same field and behaviour as getPrlModID.
	 */
	public String getModID() throws FieldNotInitializedException {

		if (prlModID == null || "".equals(prlModID)) {
			prlModID = null;
			throw new FieldNotInitializedException("PrlModID");
		} else
			return prlModID;

	}

	// Getters
	public Date getPrlCrDt() throws FieldNotInitializedException {

		// Twin of getCrDt.
		if (prlCrDt != null)
			return prlCrDt;
		else
			throw new FieldNotInitializedException("PrlCrDt");

	}

	public String getPrlCreID() throws FieldNotInitializedException {

		if (prlCreID == null || "".equals(prlCreID)) {
			prlCreID = null;
			throw new FieldNotInitializedException("PrlCreID");
		} else
			return prlCreID;

	}

	/**
	 * Returns the stored Date object itself. Date is mutable, so a caller that changes the
	 * returned object changes the bean's value too, and the same holds for every date getter.
	 */
	public Date getPrlEndDate() throws FieldNotInitializedException {

		if (prlEndDate != null)
			return prlEndDate;
		else
			throw new FieldNotInitializedException("PrlEndDate");

	}

	/**
	 * Returns the prlFamilyID.
	 * 
	 * @return prlFamilyID
	 * @throws FieldNotInitializedException
	 */
	public String getPrlFamilyID() throws FieldNotInitializedException {

		// Blank values are reset to null before the throw. Because saveStandards writes this
		// field, the reset changes its saved value from a formatted empty string to null.
		if (prlFamilyID == null || "".equals(prlFamilyID)) {
			prlFamilyID = null;
			throw new FieldNotInitializedException("PrlFamilyID");
		} else
			return prlFamilyID;

	}

	public String getPrlID() throws FieldNotInitializedException {

		if (prlID == null || "".equals(prlID)) {
			prlID = null;
			throw new FieldNotInitializedException("PrlID");
		} else
			return prlID;

	}

	/**
	 * Twin of getMbm.
	 */
	public int getPrlMbm() throws FieldNotInitializedException {

		if (prlMbm != Integer.MIN_VALUE)
			return prlMbm;
		else
			throw new FieldNotInitializedException("PrlMbm");

	}

	/**
	 * Twin of getMbs.
	 */
	public int getPrlMbs() throws FieldNotInitializedException {

		if (prlMbs != Integer.MIN_VALUE)
			return prlMbs;
		else
			throw new FieldNotInitializedException("PrlMbs");

	}

	public String getPrlModID() throws FieldNotInitializedException {

		if (prlModID == null || "".equals(prlModID)) {
			prlModID = null;
			throw new FieldNotInitializedException("PrlModID");
		} else
			return prlModID;

	}

	/**
	 * Because saveStandards writes this field, a call that throws also changes what a later save
	 * writes: an empty string loaded from the database becomes null, so the column is saved as
	 * null rather than as formatToSQL of "".
	 */
	public String getPrlNote() throws FieldNotInitializedException {

		if (prlNote == null || "".equals(prlNote)) {
			prlNote = null;
			throw new FieldNotInitializedException("PrlNote");
		} else
			return prlNote;

	}

	public String getPrlPrdID() throws FieldNotInitializedException {

		if (prlPrdID == null || "".equals(prlPrdID)) {
			prlPrdID = null;
			throw new FieldNotInitializedException("PrlPrdID");
		} else
			return prlPrdID;

	}

	public String getPrlPricing() throws FieldNotInitializedException {

		// Same blank-to-null reset, which also affects the value saveStandards writes for
		// PrlPricing.
		if (prlPricing == null || "".equals(prlPricing)) {
			prlPricing = null;
			throw new FieldNotInitializedException("PrlPricing");
		} else
			return prlPricing;

	}

	/**
	 * Returns the prlRopID.
	 * 
	 * @return String prlRopID
	 */
	public String getPrlRopID() throws FieldNotInitializedException {

		// Same reset rule, and PrlRopID is also one of the saved columns.
		if (prlRopID == null || "".equals(prlRopID)) {
			prlRopID = null;
			throw new FieldNotInitializedException("PrlRopID");
		} else
			return prlRopID;

	}

	public Date getPrlStartDate() throws FieldNotInitializedException {

		// Start and end dates are read and stored independently of each other.
		if (prlStartDate != null)
			return prlStartDate;
		else
			throw new FieldNotInitializedException("PrlStartDate");

	}

	public Date getPrlUpd() throws FieldNotInitializedException {

		// Twin of getUpd.
		if (prlUpd != null)
			return prlUpd;
		else
			throw new FieldNotInitializedException("PrlUpd");

	}

	/**
	 * Returns the prlVariationAbs.
	 * 
	 * @return float prlVariationAbs
	 */
	public float getPrlVariationAbs() throws FieldNotInitializedException {

		// The comparison is exact. For example, a row whose PrlVariationAbs is SQL NULL loads
		// Float.MIN_VALUE and this call throws, while a stored 0.0 is returned as 0.0.
		if (prlVariationAbs != Float.MIN_VALUE)
			return prlVariationAbs;
		else
			throw new FieldNotInitializedException("PrlVariationAbs");

	}

	/**
	 * Returns the prlVariationRel.
	 * 
	 * @return float prlVariationRel
	 */
	public float getPrlVariationRel() throws FieldNotInitializedException {

		// Same exact sentinel test as the absolute variation. A relative variation loaded as 1.5
		// returns 1.5, and a blank request value makes this call throw.
		if (prlVariationRel != Float.MIN_VALUE)
			return prlVariationRel;
		else
			throw new FieldNotInitializedException("PrlVariationRel");

	}

	/**
	 * Same field as getPrlUpd.
	 */
	public Date getUpd() throws FieldNotInitializedException {

		if (prlUpd != null)
			return prlUpd;
		else
			throw new FieldNotInitializedException("PrlUpd");

	}

	/*
	 *  ************************************************
	 *  ******************* STATIC METHODS *************
	 *  ************************************************
	 */

	public static Vector list(FlContext context) throws SyntaxException,
			FrontlineException {

		// Each context-based list overload adds the table name PricingLine and fills every
		// argument it does not take: null for query and orderBy, 0 and 0 for beginIndex and
		// nbEntry, false for andThenOr. It then calls the seven-argument list. The casts make the
		// intended parameter type of each null explicit.
		return list(context, "PricingLine", (String[][]) null, (String[]) null,
				0, 0, false);

	}

	/**
	 * The query is passed through unchanged, and ordering and index arguments take the defaults.
	 */
	public static Vector list(FlContext context, String[][] query)
			throws SyntaxException, FrontlineException {

		return list(context, "PricingLine", query, (String[]) null, 0, 0, false);

	}

	public static Vector list(FlContext context, String[][] query,
			String[] orderBy) throws SyntaxException, FrontlineException {

		return list(context, "PricingLine", query, orderBy, 0, 0, false);

	}

	/**
	 * beginIndex and nbEntry are forwarded as given, with andThenOr left false.
	 */
	public static Vector list(FlContext context, String[][] query,
			String[] orderBy, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {

		return list(context, "PricingLine", query, orderBy, beginIndex, nbEntry,
				false);

	}

	/**
	 * The complete form: only the table name is added, and every other argument is passed through.
	 */
	public static Vector list(FlContext context, String[][] query,
			String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
			throws SyntaxException, FrontlineException {

		return list(context, "PricingLine", query, orderBy, beginIndex, nbEntry,
				andThenOr);

	}

	public static Vector list(FlContext context, String[][] query,
			String[] orderBy, boolean andThenOr) throws SyntaxException,
			FrontlineException {

		return list(context, "PricingLine", query, orderBy, 0, 0, andThenOr);

	}

	/**
	 * orderBy defaults to null, while both index arguments are forwarded.
	 */
	public static Vector list(FlContext context, String[][] query,
			int beginIndex, int nbEntry) throws SyntaxException,
			FrontlineException {

		return list(context, "PricingLine", query, (String[]) null, beginIndex,
				nbEntry, false);

	}

	public static Vector list(FlContext context, String[][] query,
			int beginIndex, int nbEntry, boolean andThenOr)
			throws SyntaxException, FrontlineException {

		return list(context, "PricingLine", query, (String[]) null, beginIndex,
				nbEntry, andThenOr);

	}

	public static Vector list(FlContext context, String[][] query,
			boolean andThenOr) throws SyntaxException, FrontlineException {

		return list(context, "PricingLine", query, (String[]) null, 0, 0,
				andThenOr);

	}

	/**
	 * With no query, only the ordering and the default index and flag arguments are sent.
	 */
	public static Vector list(FlContext context, String[] orderBy)
			throws SyntaxException, FrontlineException {

		return list(context, "PricingLine", (String[][]) null, orderBy, 0, 0,
				false);

	}

	public static Vector list(FlContext context, String[] orderBy,
			int beginIndex, int nbEntry) throws SyntaxException,
			FrontlineException {

		return list(context, "PricingLine", (String[][]) null, orderBy,
				beginIndex, nbEntry, false);

	}

	/**
	 * Neither a query nor an ordering, only the two index arguments.
	 */
	public static Vector list(FlContext context, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {

		return list(context, "PricingLine", (String[][]) null,
				(String[]) null, beginIndex, nbEntry, false);

	}

	/**
	 * Lists the elements of the PricingLine table.
	 *
	 * @param session : the associated session
	 */
	public static Vector list(HttpSession session) throws SyntaxException,
			FrontlineException {

		// The twelve session-based list overloads match the twelve context-based ones argument for
		// argument, passing the session where those pass a context.
		return list(session, "PricingLine", (String[][]) null,
				(String[]) null, 0, 0, false);

	}

	public static Vector list(HttpSession session, String[][] query)
			throws SyntaxException, FrontlineException {

		return list(session, "PricingLine", query, (String[]) null, 0, 0, false);

	}

	public static Vector list(HttpSession session, String[][] query,
			String[] orderBy) throws SyntaxException, FrontlineException {

		return list(session, "PricingLine", query, orderBy, 0, 0, false);

	}

	public static Vector list(HttpSession session, String[][] query,
			String[] orderBy, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {

		return list(session, "PricingLine", query, orderBy, beginIndex, nbEntry,
				false);

	}

	/**
	 * Complete session form: only the table name is added.
	 */
	public static Vector list(HttpSession session, String[][] query,
			String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
			throws SyntaxException, FrontlineException {

		return list(session, "PricingLine", query, orderBy, beginIndex, nbEntry,
				andThenOr);

	}

	public static Vector list(HttpSession session, String[][] query,
			String[] orderBy, boolean andThenOr) throws SyntaxException,
			FrontlineException {

		return list(session, "PricingLine", query, orderBy, 0, 0, andThenOr);

	}

	public static Vector list(HttpSession session, String[][] query,
			int beginIndex, int nbEntry) throws SyntaxException,
			FrontlineException {

		return list(session, "PricingLine", query, (String[]) null, beginIndex,
				nbEntry, false);

	}

	public static Vector list(HttpSession session, String[][] query,
			int beginIndex, int nbEntry, boolean andThenOr)
			throws SyntaxException, FrontlineException {

		return list(session, "PricingLine", query, (String[]) null, beginIndex,
				nbEntry, andThenOr);

	}

	public static Vector list(HttpSession session, String[][] query,
			boolean andThenOr) throws SyntaxException, FrontlineException {

		return list(session, "PricingLine", query, (String[]) null, 0, 0,
				andThenOr);

	}

	public static Vector list(HttpSession session, String[] orderBy)
			throws SyntaxException, FrontlineException {

		return list(session, "PricingLine", (String[][]) null, orderBy, 0, 0,
				false);

	}

	public static Vector list(HttpSession session, String[] orderBy,
			int beginIndex, int nbEntry) throws SyntaxException,
			FrontlineException {

		return list(session, "PricingLine", (String[][]) null, orderBy,
				beginIndex, nbEntry, false);

	}

	public static Vector list(HttpSession session, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {

		return list(session, "PricingLine", (String[][]) null,
				(String[]) null, beginIndex, nbEntry, false);

	}

	// List summary fields
	public static Vector listSummary(FlContext context, String[] summaryFields)
			throws SyntaxException, FrontlineException {

		// Each listSummary overload calls BasicBean.listSummary by name with the table
		// PricingLine, passes summaryFields unchanged and fills the same defaults as the list
		// overloads.
		return BasicBean.listSummary(context, "PricingLine", summaryFields,
				(String[][]) null, (String[]) null, 0, 0, false);

	}

	public static Vector listSummary(FlContext context, String[] summaryFields,
			String[][] query) throws SyntaxException, FrontlineException {

		return BasicBean.listSummary(context, "PricingLine", summaryFields,
				query, (String[]) null, 0, 0, false);

	}

	public static Vector listSummary(FlContext context, String[] summaryFields,
			String[][] query, String[] orderBy) throws SyntaxException,
			FrontlineException {

		return BasicBean.listSummary(context, "PricingLine", summaryFields,
				query, orderBy, 0, 0, false);

	}

	public static Vector listSummary(FlContext context, String[] summaryFields,
			String[][] query, String[] orderBy, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {

		return BasicBean.listSummary(context, "PricingLine", summaryFields,
				query, orderBy, beginIndex, nbEntry, false);

	}

	/**
	 * Complete context form of listSummary: every argument except the table name comes from the
	 * caller.
	 */
	public static Vector listSummary(FlContext context, String[] summaryFields,
			String[][] query, String[] orderBy, int beginIndex, int nbEntry,
			boolean andThenOr) throws SyntaxException, FrontlineException {

		return BasicBean.listSummary(context, "PricingLine", summaryFields,
				query, orderBy, beginIndex, nbEntry, andThenOr);

	}

	public static Vector listSummary(FlContext context, String[] summaryFields,
			String[][] query, String[] orderBy, boolean andThenOr)
			throws SyntaxException, FrontlineException {

		return BasicBean.listSummary(context, "PricingLine", summaryFields,
				query, orderBy, 0, 0, andThenOr);

	}

	public static Vector listSummary(FlContext context, String[] summaryFields,
			String[][] query, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {

		return BasicBean.listSummary(context, "PricingLine", summaryFields,
				query, (String[]) null, beginIndex, nbEntry, false);

	}

	public static Vector listSummary(FlContext context, String[] summaryFields,
			String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
			throws SyntaxException, FrontlineException {

		return BasicBean.listSummary(context, "PricingLine", summaryFields,
				query, (String[]) null, beginIndex, nbEntry, andThenOr);

	}

	public static Vector listSummary(FlContext context, String[] summaryFields,
			String[][] query, boolean andThenOr) throws SyntaxException,
			FrontlineException {

		return BasicBean.listSummary(context, "PricingLine", summaryFields,
				query, (String[]) null, 0, 0, andThenOr);

	}

	public static Vector listSummary(FlContext context, String[] summaryFields,
			String[] orderBy) throws SyntaxException, FrontlineException {

		return BasicBean.listSummary(context, "PricingLine", summaryFields,
				(String[][]) null, orderBy, 0, 0, false);

	}

	public static Vector listSummary(FlContext context, String[] summaryFields,
			String[] orderBy, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {

		return BasicBean.listSummary(context, "PricingLine", summaryFields,
				(String[][]) null, orderBy, beginIndex, nbEntry, false);

	}

	public static Vector listSummary(FlContext context, String[] summaryFields,
			int beginIndex, int nbEntry) throws SyntaxException,
			FrontlineException {

		return BasicBean.listSummary(context, "PricingLine", summaryFields,
				(String[][]) null, (String[]) null, beginIndex, nbEntry, false);

	}

	/**
	 * The twelve session-based listSummary overloads match the twelve context-based ones one for
	 * one, passing the session instead of a context.
	 */
	public static Vector listSummary(HttpSession session, String[] summaryFields)
			throws SyntaxException, FrontlineException {

		return BasicBean.listSummary(session, "PricingLine", summaryFields,
				(String[][]) null, (String[]) null, 0, 0, false);

	}

	public static Vector listSummary(HttpSession session,
			String[] summaryFields, String[][] query) throws SyntaxException,
			FrontlineException {

		return BasicBean.listSummary(session, "PricingLine", summaryFields,
				query, (String[]) null, 0, 0, false);

	}

	public static Vector listSummary(HttpSession session,
			String[] summaryFields, String[][] query, String[] orderBy)
			throws SyntaxException, FrontlineException {

		return BasicBean.listSummary(session, "PricingLine", summaryFields,
				query, orderBy, 0, 0, false);

	}

	public static Vector listSummary(HttpSession session,
			String[] summaryFields, String[][] query, String[] orderBy,
			int beginIndex, int nbEntry) throws SyntaxException,
			FrontlineException {

		return BasicBean.listSummary(session, "PricingLine", summaryFields,
				query, orderBy, beginIndex, nbEntry, false);

	}

	/**
	 * Complete session form of listSummary.
	 */
	public static Vector listSummary(HttpSession session,
			String[] summaryFields, String[][] query, String[] orderBy,
			int beginIndex, int nbEntry, boolean andThenOr)
			throws SyntaxException, FrontlineException {

		return BasicBean.listSummary(session, "PricingLine", summaryFields,
				query, orderBy, beginIndex, nbEntry, andThenOr);

	}

	public static Vector listSummary(HttpSession session,
			String[] summaryFields, String[][] query, String[] orderBy,
			boolean andThenOr) throws SyntaxException, FrontlineException {

		return BasicBean.listSummary(session, "PricingLine", summaryFields,
				query, orderBy, 0, 0, andThenOr);

	}

	public static Vector listSummary(HttpSession session,
			String[] summaryFields, String[][] query, int beginIndex,
			int nbEntry) throws SyntaxException, FrontlineException {

		return BasicBean.listSummary(session, "PricingLine", summaryFields,
				query, (String[]) null, beginIndex, nbEntry, false);

	}

	public static Vector listSummary(HttpSession session,
			String[] summaryFields, String[][] query, int beginIndex,
			int nbEntry, boolean andThenOr) throws SyntaxException,
			FrontlineException {

		return BasicBean.listSummary(session, "PricingLine", summaryFields,
				query, (String[]) null, beginIndex, nbEntry, andThenOr);

	}

	public static Vector listSummary(HttpSession session,
			String[] summaryFields, String[][] query, boolean andThenOr)
			throws SyntaxException, FrontlineException {

		return BasicBean.listSummary(session, "PricingLine", summaryFields,
				query, (String[]) null, 0, 0, andThenOr);

	}

	public static Vector listSummary(HttpSession session,
			String[] summaryFields, String[] orderBy) throws SyntaxException,
			FrontlineException {

		return BasicBean.listSummary(session, "PricingLine", summaryFields,
				(String[][]) null, orderBy, 0, 0, false);

	}

	public static Vector listSummary(HttpSession session,
			String[] summaryFields, String[] orderBy, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {

		return BasicBean.listSummary(session, "PricingLine", summaryFields,
				(String[][]) null, orderBy, beginIndex, nbEntry, false);

	}

	public static Vector listSummary(HttpSession session,
			String[] summaryFields, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {

		return BasicBean.listSummary(session, "PricingLine", summaryFields,
				(String[][]) null, (String[]) null, beginIndex, nbEntry, false);

	}

	// populate FIELD - named parameters
	public void populateStandardsFromRequest(HttpServletRequest request)
			throws FrontlineException {

		// pStr carries the trimmed parameter value from the emptiness test into the assignment in
		// each field block below.
		String pStr = null;
		// The request's parameter names are gathered once into attributeNames. A parameter sent
		// with an empty value still counts as present here.
		Enumeration<?> enu = request.getParameterNames();
		// The separator for the $$presentFields list is read from $$multivalSeparator and falls
		// back to "|" when translateParam yields null.
		String multivalSeparator = Utils.translateParam(context, request
				.getParameter("$$multivalSeparator"));
		Vector attributeNames = null, presentFields = null;
		// If request has no value as $$multivalSeparator, set it to default
		if (multivalSeparator == null)
			multivalSeparator = "|";
		// presentFields holds the names from $$presentFields split on the separator. A name listed
		// there but not sent as a parameter clears its field. For example, if $$presentFields is
		// "PrlNote|PrlEndDate" and only PrlNote=" abc " is sent, prlNote becomes "abc", prlEndDate
		// becomes null and prlPricing keeps its old value.
		presentFields = Utils.explodeList(Utils.translateParam(context, request
				.getParameter("$$presentFields")), multivalSeparator);

		attributeNames = new Vector<String>();
		while (enu.hasMoreElements())
			attributeNames.addElement(enu.nextElement());

		// The same three-way rule repeats for all nine fields handled here. A sent parameter gives
		// its trimmed value, or null when blank; a name that was not sent but is listed gives
		// null; otherwise the field is left alone. PrlID, PrlCreID, PrlModID, PrlCrDt, PrlUpd,
		// PrlMbm and PrlMbs are never read from the request.
		if ((attributeNames.contains("PrlPricing")))
			prlPricing = ((pStr = Utils.translateParam(context, request
					.getParameter("PrlPricing")).trim()).equals("") ? null
					: pStr);
		else if (presentFields.contains("PrlPricing"))
			prlPricing = null;

		if ((attributeNames.contains("PrlPrdID")))
			prlPrdID = ((pStr = Utils.translateParam(context, request
					.getParameter("PrlPrdID")).trim()).equals("") ? null
					: pStr);
		else if (presentFields.contains("PrlPrdID"))
			prlPrdID = null;

		if ((attributeNames.contains("PrlRopID")))
			prlRopID = ((pStr = Utils.translateParam(context, request
					.getParameter("PrlRopID")).trim()).equals("") ? null : pStr);
		else if (presentFields.contains("PrlRopID"))
			prlRopID = null;

		// Non-blank text is parsed with formatNumberFromWeb using the session, and blank text
		// stores the sentinel. A ParseException becomes a FrontlineException. Fields assigned
		// earlier in this method keep their new values, and later fields are left untouched.
		if ((attributeNames.contains("PrlVariationAbs")))
			try {
				prlVariationAbs = ((pStr = Utils.translateParam(context,
						request.getParameter("PrlVariationAbs")).trim())
						.equals("") ? Float.MIN_VALUE : Utils
						.formatNumberFromWeb(session, pStr).floatValue());
			} catch (ParseException pe) {
				throw new FrontlineException(
						"Cannot parse prlVariationAbs field value as a Number");
			}
		else if (presentFields.contains("PrlVariationAbs"))
			prlVariationAbs = Float.MIN_VALUE;

		// Same parsing and failure rule as the absolute variation. A blank value stores
		// Float.MIN_VALUE, so getPrlVariationRel then throws.
		if ((attributeNames.contains("PrlVariationRel")))
			try {
				prlVariationRel = ((pStr = Utils.translateParam(context,
						request.getParameter("PrlVariationRel")).trim())
						.equals("") ? Float.MIN_VALUE : Utils
						.formatNumberFromWeb(session, pStr).floatValue());
			} catch (ParseException pe) {
				throw new FrontlineException(
						"Cannot parse prlVariationRel field value as a Number");
			}
		else if (presentFields.contains("PrlVariationRel"))
			prlVariationRel = Float.MIN_VALUE;

		// Non-blank text is converted with formatDateFromWeb using the session, and blank text
		// stores null. A DateParseException is rethrown as a FrontlineException naming the field.
		if ((attributeNames.contains("PrlStartDate")))
			try {
				prlStartDate = ((pStr = Utils.translateParam(context, request
						.getParameter("PrlStartDate")).trim()).equals("") ? null
						: Utils.formatDateFromWeb(session, pStr));
			} catch (DateParseException dpe) {
				throw new FrontlineException(
						"Cannot parse prlStartDate field value as a Date");
			}
		else if (presentFields.contains("PrlStartDate"))
			prlStartDate = null;

		// Parsed the same way as the start date, with no link between the two values.
		if ((attributeNames.contains("PrlEndDate")))
			try {
				prlEndDate = ((pStr = Utils.translateParam(context, request
						.getParameter("PrlEndDate")).trim()).equals("") ? null
						: Utils.formatDateFromWeb(session, pStr));
			} catch (DateParseException dpe) {
				throw new FrontlineException(
						"Cannot parse prlEndDate field value as a Date");
			}
		else if (presentFields.contains("PrlEndDate"))
			prlEndDate = null;

		// The note is trimmed, and an all-space note becomes null.
		if ((attributeNames.contains("PrlNote")))
			prlNote = ((pStr = Utils.translateParam(context, request
					.getParameter("PrlNote")).trim()).equals("") ? null : pStr);
		else if (presentFields.contains("PrlNote"))
			prlNote = null;

		// The family ID follows the same trim and blank-to-null rule as the other string fields.
		if ((attributeNames.contains("PrlFamilyID")))
			prlFamilyID = ((pStr = Utils.translateParam(context, request
					.getParameter("PrlFamilyID")).trim()).equals("") ? null
					: pStr);
		else if (presentFields.contains("PrlFamilyID"))
			prlFamilyID = null;

	}

	// Populate a bean and its standard fields from result set
	public void populateStandardsFromRS(ResultSet rs) throws SQLException,
			FrontlineException {

		// All sixteen columns are read by name, so the result set must contain every one of them.
		// A JDBC driver raises SQLException for an unknown column label, and the result-set
		// constructors log and wrap that exception.
		prlID = rs.getString("PrlID");
		prlID = (prlID == null ? null : prlID.trim());

		prlPricing = rs.getString("PrlPricing");
		prlPricing = (prlPricing == null ? null : prlPricing.trim());

		prlPrdID = rs.getString("PrlPrdID");
		prlPrdID = (prlPrdID == null ? null : prlPrdID.trim());

		prlRopID = rs.getString("PrlRopID");
		prlRopID = (prlRopID == null ? null : prlRopID.trim());

		// wasNull reports on the most recent column read, so it must come straight after getFloat.
		// getFloat returns 0 for SQL NULL, so without this check a NULL would load as 0.0 instead
		// of the sentinel.
		prlVariationAbs = rs.getFloat("PrlVariationAbs");
		prlVariationAbs = (rs.wasNull() ? Float.MIN_VALUE : prlVariationAbs);

		prlVariationRel = rs.getFloat("PrlVariationRel");
		prlVariationRel = (rs.wasNull() ? Float.MIN_VALUE : prlVariationRel);

		// getTimestamp returns a Timestamp, which is a Date, or null for SQL NULL. Dates are
		// stored without further change.
		prlStartDate = rs.getTimestamp("PrlStartDate");

		prlEndDate = rs.getTimestamp("PrlEndDate");

		prlNote = rs.getString("PrlNote");
		prlNote = (prlNote == null ? null : prlNote.trim());

		prlFamilyID = rs.getString("PrlFamilyID");
		prlFamilyID = (prlFamilyID == null ? null : prlFamilyID.trim());

		// PrlCreID and PrlModID are loaded here but are not among the columns saveStandards
		// writes.
		prlCreID = rs.getString("PrlCreID");
		prlCreID = (prlCreID == null ? null : prlCreID.trim());

		prlModID = rs.getString("PrlModID");
		prlModID = (prlModID == null ? null : prlModID.trim());

		prlCrDt = rs.getTimestamp("PrlCrDt");

		prlUpd = rs.getTimestamp("PrlUpd");

		// For example, a NULL PrlMbm makes getInt return 0 and wasNull return true, so the field
		// stores Integer.MIN_VALUE; a stored 5 loads as 5.
		prlMbm = rs.getInt("PrlMbm");
		prlMbm = (rs.wasNull() ? Integer.MIN_VALUE : prlMbm);

		prlMbs = rs.getInt("PrlMbs");
		prlMbs = (rs.wasNull() ? Integer.MIN_VALUE : prlMbs);

	}

	// Empty event handlers for subclasses overloads
	protected void postDelete() throws FrontlineException {
	}

	/**
	 * The hooks are empty, so this class adds no behaviour around loading, saving or deleting.
	 */
	protected void postLoad() throws FrontlineException {
	}

	protected void postSave() throws FrontlineException {
	}

	protected void preDelete() throws FrontlineException {
	}

	protected void preLoad() throws FrontlineException {
	}

	protected void preSave() throws FrontlineException {
	}

	/**
	 * Appends column names and their SQL text to the two vectors in step, so index i in
	 * columnNames matches index i in columnValues. Eleven columns are added. PrlID, PrlCreID,
	 * PrlModID, PrlCrDt and PrlUpd are not added here.
	 */
	protected void saveStandards(Vector columnNames,
			Vector columnValues) throws FrontlineException {

		// An unset value is written as the literal text null, and any other int goes through
		// String.valueOf. For example, 3 becomes "3".
		columnNames.addElement("PrlMbm");
		if (prlMbm == Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(prlMbm));

		columnNames.addElement("PrlMbs");
		if (prlMbs == Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(prlMbs));

		// String values are passed through Utils.formatToSQL with the context, while null stays as
		// the bare text null.
		columnNames.addElement("PrlPricing");
		if (prlPricing == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, prlPricing));

		columnNames.addElement("PrlPrdID");
		if (prlPrdID == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, prlPrdID));

		columnNames.addElement("PrlFamilyID");
		if (prlFamilyID == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, prlFamilyID));

		columnNames.addElement("PrlRopID");
		if (prlRopID == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, prlRopID));

		// The float sentinel becomes null. Any other value is written with String.valueOf, so 2.5f
		// becomes "2.5".
		columnNames.addElement("PrlVariationAbs");
		if (prlVariationAbs == Float.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(prlVariationAbs));

		columnNames.addElement("PrlVariationRel");
		if (prlVariationRel == Float.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(prlVariationRel));

		// Dates go through the same formatToSQL path as strings, using the context.
		columnNames.addElement("PrlStartDate");
		if (prlStartDate == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, prlStartDate));

		columnNames.addElement("PrlEndDate");
		if (prlEndDate == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, prlEndDate));

		columnNames.addElement("PrlNote");
		if (prlNote == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, prlNote));

	}

	// Setters
	protected void setCrDt(Date newPrlCrDt) {

		// Protected twin of setPrlCrDt.
		prlCrDt = newPrlCrDt;

	}

	/**
	 * Protected twin of setPrlCreID with the same trim and blank-to-null rule.
	 */
	protected void setCreID(String newPrlCreID) {

		if ((newPrlCreID != null) && (!"".equals(newPrlCreID.trim())))
			prlCreID = newPrlCreID.trim();
		else
			prlCreID = null;

	}

	// Real references ID
	public void setID(String newPrlID) {

		// The value is trimmed before it is stored. For example, "  P1 " stores "P1", while "   "
		// or null stores null, and getID then throws.
		if ((newPrlID != null) && (!"".equals(newPrlID.trim())))
			prlID = newPrlID.trim();
		else
			prlID = null;

	}

	/**
	 * No sentinel check is made: any int is stored, including Integer.MIN_VALUE, which marks the
	 * field unset.
	 */
	protected void setMbm(int newPrlMbm) {

		prlMbm = newPrlMbm;

	}

	protected void setMbs(int newPrlMbs) {

		prlMbs = newPrlMbs;

	}

	protected void setModID(String newPrlModID) {

		if ((newPrlModID != null) && (!"".equals(newPrlModID.trim())))
			prlModID = newPrlModID.trim();
		else
			prlModID = null;

	}

	/**
	 * The given Date reference is stored as is, so later changes to that object show up in the
	 * bean.
	 */
	public void setPrlCrDt(Date newPrlCrDt) {

		prlCrDt = newPrlCrDt;

	}

	public void setPrlCreID(String newPrlCreID) {

		if ((newPrlCreID != null) && (!"".equals(newPrlCreID.trim())))
			prlCreID = newPrlCreID.trim();
		else
			prlCreID = null;

	}

	/**
	 * Stores the reference unchanged; null makes getPrlEndDate throw and saveStandards write null.
	 */
	public void setPrlEndDate(Date newPrlEndDate) {

		prlEndDate = newPrlEndDate;

	}

	public void setPrlFamilyID(String newPrlFamilyID) {

		if ((newPrlFamilyID != null) && (!"".equals(newPrlFamilyID.trim())))
			prlFamilyID = newPrlFamilyID.trim();
		else
			prlFamilyID = null;

	}
	
	public void setPrlID(String newPrlID) {

		if ((newPrlID != null) && (!"".equals(newPrlID.trim())))
			prlID = newPrlID.trim();
		else
			prlID = null;

	}

	/**
	 * Public twin of setMbm.
	 */
	public void setPrlMbm(int newPrlMbm) {

		prlMbm = newPrlMbm;

	}

	public void setPrlMbs(int newPrlMbs) {

		prlMbs = newPrlMbs;

	}

	public void setPrlModID(String newPrlModID) {

		if ((newPrlModID != null) && (!"".equals(newPrlModID.trim())))
			prlModID = newPrlModID.trim();
		else
			prlModID = null;

	}

	public void setPrlNote(String newPrlNote) {

		if ((newPrlNote != null) && (!"".equals(newPrlNote.trim())))
			prlNote = newPrlNote.trim();
		else
			prlNote = null;

	}

	/**
	 * The same trim and blank-to-null rule applies, so an all-space product ID is saved as null.
	 */
	public void setPrlPrdID(String newPrlPrdID) {

		if ((newPrlPrdID != null) && (!"".equals(newPrlPrdID.trim())))
			prlPrdID = newPrlPrdID.trim();
		else
			prlPrdID = null;

	}

	public void setPrlPricing(String newPrlPricing) {

		if ((newPrlPricing != null) && (!"".equals(newPrlPricing.trim())))
			prlPricing = newPrlPricing.trim();
		else
			prlPricing = null;

	}

	/**
	 * Sets the prlRopID.
	 * 
	 * @param newPrlRopID
	 *            The prlRopID to set
	 */
	public void setPrlRopID(String newPrlRopID) {

		if ((newPrlRopID != null) && (!"".equals(newPrlRopID.trim())))
			prlRopID = newPrlRopID.trim();
		else
			prlRopID = null;

	}

	public void setPrlStartDate(Date newPrlStartDate) {

		prlStartDate = newPrlStartDate;

	}

	public void setPrlUpd(Date newPrlUpd) {

		prlUpd = newPrlUpd;

	}

	/**
	 * Sets the prlVariationAbs.
	 * 
	 * @param newPrlVariationAbs
	 *            The prlVariationAbs to set
	 */
	public void setPrlVariationAbs(float newPrlVariationAbs) {

		// Any float is accepted. Passing Float.MIN_VALUE marks the field unset, and
		// getPrlVariationAbs then throws.
		prlVariationAbs = newPrlVariationAbs;

	}

	/**
	 * Sets the prlVariationRel.
	 * 
	 * @param newPrlVariationRel
	 *            The prlVariationRel to set
	 */
	public void setPrlVariationRel(float newPrlVariationRel) {

		// Same as the absolute variation: Float.MIN_VALUE here reads back as unset.
		prlVariationRel = newPrlVariationRel;

	}

	/**
	 * Protected twin of setPrlUpd.
	 */
	protected void setUpd(Date newPrlUpd) {

		prlUpd = newPrlUpd;

	}

}
