/*
 * Holds one row of the Invoice table in typed fields, with null, Float.MIN_VALUE or
 * Integer.MIN_VALUE meaning a value is unset. Constructors set the table name and a context, given
 * directly or set up from an HTTP session, and may load a row by id or from a ResultSet through
 * inherited loaders. Values arrive through setters, populateStandardsFromRS or
 * populateStandardsFromRequest. They leave through getters, which throw
 * FieldNotInitializedException when unset, and through saveStandards, which builds SQL
 * column/value pairs. The static list and listSummary overloads fill in defaults and delegate to
 * BasicBean for the Invoice table.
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

public class InvoiceBean extends BasicBean implements FrontlineLoadable {

	/**
	 * Used only by the two ResultSet constructors, to log SQL failures before they are wrapped in
	 * a FrontlineException.
	 */
	private static final Log logger = LogFactory.getLog(InvoiceBean.class);

	// standard fields
	private String invID = null;	// InvID
	/**
	 * String and Date fields use null as unset. The setters and the request path store blank text
	 * as null, but the ResultSet path only trims, so a column of spaces arrives as the empty
	 * string; this is why every string getter also treats the empty string as unset.
	 */
	private String invSupplID = null;	// InvSupplID
	private String invNumInv = null;	// InvNumInv
	private Date invDateInv = null;	// InvDateInv
	private String invPayClass = null;	// InvPayClass
	private String invEntID = null;	// InvEntID
	/**
	 * Float.MIN_VALUE is the smallest positive float (about 1.4e-45), not the most negative one,
	 * so an amount of 0 or any negative amount still counts as set. getInvAmt, saveStandards and
	 * the request parser all compare against this exact value.
	 */
	private float invAmt = Float.MIN_VALUE;	// InvAmt
	private String invStatus = null;	// InvStatus
	private Date invDueDate = null;	// InvDueDate
	private String invNotes = null;	// InvNotes
	private String invCreID = null;	// InvCreID
	private String invModID = null;	// InvModID
	private Date invCrDt = null;	// InvCrDt
	private Date invUpd = null;	// InvUpd
	/**
	 * Integer.MIN_VALUE marks this field and invMbs as unset. saveStandards writes SQL null for
	 * it, and populateStandardsFromRS restores it when the column is NULL; neither int field is
	 * read from request parameters.
	 */
	private int invMbm = Integer.MIN_VALUE;	// InvMbm
	private int invMbs = Integer.MIN_VALUE;	// InvMbs

	/**
	 * Constructor
	 * @throws FrontlineException Erreur non précisée
	 */
	public InvoiceBean() throws FrontlineException {
		// SQL_TABLE_NAME is assigned only after super() returns, so the superclass constructor
		// runs before the table name is in place; this form assigns neither context nor session
		// itself.
		super();
		SQL_TABLE_NAME = "Invoice";
	}

	/**
	 * Constructor using the FlContext
	 * @param context FlContext
	 * @throws FrontlineException Erreur non précisée
	 */
	public InvoiceBean(FlContext context) throws FrontlineException {
		// Same as the no-argument form, but it stores the context that Utils.translateParam and
		// Utils.formatToSQL later receive when parsing requests and building SQL values.
		super();
		SQL_TABLE_NAME = "Invoice";
		this.context = context;
	}

	/**
	 * Constructor
	 * @param id id de l'objet à traiter
	 * @param context FlContext
	 * @throws FrontlineException Erreur non précisée
	 * @throws AccessDeniedException Erreur accès refusé
	 */
	public InvoiceBean(String id, FlContext context) throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME = "Invoice";
		this.context = context;
		try {
			// The context is assigned before the inherited populateFromID runs. A
			// FrontlineException from the load is replaced by a new one whose message adds the id:
			// for id "42" the text contains "with id = 42" followed by the original message in
			// parentheses.
			this.populateFromID(id);
		} catch (FrontlineException fe) {
			throw new FrontlineException("[InvoiceBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + fe.getMessage() + ")");
		}
	}

	/**
	 * Constructor
	 * @param id id de l'objet à traiter
	 * @param session HttpSession
	 * @throws FrontlineException Erreur non précisée
	 * @throws AccessDeniedException Erreur accès refusé
	 */
	public InvoiceBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME = "Invoice";
		// The session is stored before initializeContext is called; this.session is also what
		// populateStandardsFromRequest later passes to the date and number parsers.
		this.session = session;
		this.initializeContext(session);
		try {
			// Wrapped the same way as the FlContext-and-id constructor, so callers see one message
			// format whichever entry point they use.
			this.populateFromID(id);
		} catch (FrontlineException fe) {
			throw new FrontlineException("[InvoiceBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + fe.getMessage() + ")");
		}
	}

	/**
	 * Constructor
	 * @param rs ResultSet
	 * @param context FlContext
	 * @throws FrontlineException Erreur non précisée
	 * @throws AccessDeniedException Erreur accès refusé
	 */
	public InvoiceBean(ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME = "Invoice";
		this.context = context;
		try {
			// A SQLException here is logged and rethrown as a FrontlineException, so no partly
			// filled bean reaches the caller.
			this.populateFromRS(rs);
		} catch (SQLException sqle) {
			// The message, SQLState and vendor error code are logged separately because the
			// FrontlineException thrown next carries only the message text.
			logger.error("[InvoiceBean] SQLException : " + sqle.getMessage() );
			logger.error("[InvoiceBean] SQLState : " + sqle.getSQLState() );
			logger.error("[InvoiceBean] Vendor : " + sqle.getErrorCode() );
			throw new FrontlineException("[InvoiceBean.populateFromRS()] unable to initialize bean from ResultSet (" + sqle.getMessage() + ")");
		}
	}

	/**
	 * Constructor
	 * @param rs ResultSet
	 * @param session HttpSession
	 * @throws FrontlineException Erreur non précisée
	 * @throws AccessDeniedException Erreur accès refusé
	 */
	public InvoiceBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME = "Invoice";
		this.session = session;
		// The session and context are set before populateFromRS reads the row, in the same order
		// as the session-and-id constructor.
		this.initializeContext(session);
		try {
			this.populateFromRS(rs);
		} catch (SQLException sqle) {
			// These are the same three log lines as in the FlContext variant; only the SQL message
			// reaches the rethrown FrontlineException.
			logger.error("[InvoiceBean] SQLException : " + sqle.getMessage() );
			logger.error("[InvoiceBean] SQLState : " + sqle.getSQLState() );
			logger.error("[InvoiceBean] Vendor : " + sqle.getErrorCode() );
			throw new FrontlineException("[InvoiceBean.populateFromRS()] unable to initialize bean from ResultSet (" + sqle.getMessage() + ")");
		}
	}

	/**
	 * Constructor
	 * @param session HttpSession
	 * @throws FrontlineException Erreur non précisée
	 */
	public InvoiceBean(HttpSession session) throws FrontlineException {
		// Sets up the session and context without loading a row, so every field starts unset until
		// a populate method or setter fills it.
		super();
		SQL_TABLE_NAME = "Invoice";
		this.session = session;
		this.initializeContext(session);
	}

	/**
	 * getCrDt and getInvCrDt read the same field. The ID, CreID, ModID, Upd, Mbm and Mbs getter
	 * pairs do the same, so a change to one getter's rule must be repeated in its twin. A date
	 * counts as unset only when it is null.
	 */
	public Date getCrDt() throws FieldNotInitializedException {
		if (invCrDt != null) return invCrDt;
		else throw new FieldNotInitializedException("InvCrDt");
	}
	/**
	 * Returns the text only when it is neither null nor empty. An empty value, which the ResultSet
	 * path can leave after trimming, is reset to null before the exception is thrown, so calling
	 * this getter can change the field.
	 */
	public String getCreID() throws FieldNotInitializedException {
		if ((invCreID != null) && (! "".equals(invCreID))) return invCreID;
		else {
			invCreID = null;
			throw new FieldNotInitializedException("InvCreID");
		}
	}
	public String getID() throws FieldNotInitializedException {
		if ((invID != null) && (! "".equals(invID))) return invID;
		else {
			invID = null;
			throw new FieldNotInitializedException("InvID");
		}
	}
	/**
	 * An amount of 0.0 is returned normally; only the exact Float.MIN_VALUE sentinel throws, and
	 * the exception names the column InvAmt.
	 */
	public float getInvAmt() throws FieldNotInitializedException {
		if (invAmt != Float.MIN_VALUE) return invAmt;
		else throw new FieldNotInitializedException("InvAmt");
	}
	public Date getInvCrDt() throws FieldNotInitializedException {
		if (invCrDt != null) return invCrDt;
		else throw new FieldNotInitializedException("InvCrDt");
	}
	public String getInvCreID() throws FieldNotInitializedException {
		if ((invCreID != null) && (! "".equals(invCreID))) return invCreID;
		else {
			invCreID = null;
			throw new FieldNotInitializedException("InvCreID");
		}
	}
	public Date getInvDateInv() throws FieldNotInitializedException {
		if (invDateInv != null) return invDateInv;
		else throw new FieldNotInitializedException("InvDateInv");
	}
	public Date getInvDueDate() throws FieldNotInitializedException {
		if (invDueDate != null) return invDueDate;
		else throw new FieldNotInitializedException("InvDueDate");
	}
	/**
	 * Example: a row with InvEntID of three spaces stores the empty string. This getter then nulls
	 * the field and throws, and a later saveStandards writes null instead of formatting the empty
	 * string.
	 */
	public String getInvEntID() throws FieldNotInitializedException {
		if ((invEntID != null) && (! "".equals(invEntID))) return invEntID;
		else {
			invEntID = null;
			throw new FieldNotInitializedException("InvEntID");
		}
	}
	/**
	 * Same check as getID on the same field; both name the column InvID in the exception.
	 */
	public String getInvID() throws FieldNotInitializedException {
		if ((invID != null) && (! "".equals(invID))) return invID;
		else {
			invID = null;
			throw new FieldNotInitializedException("InvID");
		}
	}
	/**
	 * Same test as getMbm on the same field. Any other int, including 0 and negatives, counts as
	 * set.
	 */
	public int getInvMbm() throws FieldNotInitializedException {
		if (invMbm != Integer.MIN_VALUE) return invMbm;
		else throw new FieldNotInitializedException("InvMbm");
	}
	public int getInvMbs() throws FieldNotInitializedException {
		if (invMbs != Integer.MIN_VALUE) return invMbs;
		else throw new FieldNotInitializedException("InvMbs");
	}
	public String getInvModID() throws FieldNotInitializedException {
		if ((invModID != null) && (! "".equals(invModID))) return invModID;
		else {
			invModID = null;
			throw new FieldNotInitializedException("InvModID");
		}
	}
	public String getInvNotes() throws FieldNotInitializedException {
		if ((invNotes != null) && (! "".equals(invNotes))) return invNotes;
		else {
			invNotes = null;
			throw new FieldNotInitializedException("InvNotes");
		}
	}
	public String getInvNumInv() throws FieldNotInitializedException {
		if ((invNumInv != null) && (! "".equals(invNumInv))) return invNumInv;
		else {
			invNumInv = null;
			throw new FieldNotInitializedException("InvNumInv");
		}
	}
	public String getInvPayClass() throws FieldNotInitializedException {
		if ((invPayClass != null) && (! "".equals(invPayClass))) return invPayClass;
		else {
			invPayClass = null;
			throw new FieldNotInitializedException("InvPayClass");
		}
	}
	public String getInvStatus() throws FieldNotInitializedException {
		if ((invStatus != null) && (! "".equals(invStatus))) return invStatus;
		else {
			invStatus = null;
			throw new FieldNotInitializedException("InvStatus");
		}
	}
	public String getInvSupplID() throws FieldNotInitializedException {
		if ((invSupplID != null) && (! "".equals(invSupplID))) return invSupplID;
		else {
			invSupplID = null;
			throw new FieldNotInitializedException("InvSupplID");
		}
	}
	/**
	 * Shares invUpd with getUpd. saveStandards never writes this column, so the value returned is
	 * whatever a loaded row or a setter stored.
	 */
	public Date getInvUpd() throws FieldNotInitializedException {
		if (invUpd != null) return invUpd;
		else throw new FieldNotInitializedException("InvUpd");
	}
	public int getMbm() throws FieldNotInitializedException {
		if (invMbm != Integer.MIN_VALUE) return invMbm;
		else throw new FieldNotInitializedException("InvMbm");
	}
	public int getMbs() throws FieldNotInitializedException {
		if (invMbs != Integer.MIN_VALUE) return invMbs;
		else throw new FieldNotInitializedException("InvMbs");
	}
	public String getModID() throws FieldNotInitializedException {
		if ((invModID != null) && (! "".equals(invModID))) return invModID;
		else {
			invModID = null;
			throw new FieldNotInitializedException("InvModID");
		}
	}
	public Date getUpd() throws FieldNotInitializedException {
		if (invUpd != null) return invUpd;
		else throw new FieldNotInitializedException("InvUpd");
	}
	/**
	 * Every list overload passes the table name Invoice and fills omitted arguments with a null
	 * query, a null orderBy, 0 for beginIndex and nbEntry, and false for andThenOr. For example,
	 * list(ctx, q, 10, 20) becomes BasicBean.list(ctx, "Invoice", q, null, 10, 20, false). The
	 * (String[][]) cast fixes the static type of the null, so the call binds to an overload taking
	 * a query array.
	 */
	public static Vector list(FlContext context) throws SyntaxException, FrontlineException {
		return BasicBean.list(context, "Invoice", (String[][])null, null, 0, 0, false);
	}
	/**
	 * A call with a bare null second argument, list(ctx, null), does not compile, because both
	 * this overload and the String[] orderBy overload match; the caller must cast the null to
	 * choose one.
	 */
	public static Vector list(FlContext context, String[][] query) throws SyntaxException, FrontlineException {
		return BasicBean.list(context, "Invoice", query, null, 0, 0, false);
	}
	public static Vector list(FlContext context, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		return BasicBean.list(context, "Invoice", query, orderBy, 0, 0, false);
	}
	public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.list(context, "Invoice", query, orderBy, beginIndex, nbEntry, false);
	}
	/**
	 * The only FlContext overload that forwards every argument unchanged; each other FlContext
	 * list overload is a shorthand for it.
	 */
	public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.list(context, "Invoice", query, orderBy, beginIndex, nbEntry, andThenOr);
	}
	public static Vector list(FlContext context, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.list(context, "Invoice", query, orderBy, 0, 0, andThenOr);
	}
	public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.list(context, "Invoice", query, null, beginIndex, nbEntry, false);
	}
	public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.list(context, "Invoice", query, null, beginIndex, nbEntry, andThenOr);
	}
	public static Vector list(FlContext context, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.list(context, "Invoice", query, null, 0, 0, andThenOr);
	}
	public static Vector list(FlContext context, String[] orderBy) throws SyntaxException, FrontlineException {
		return BasicBean.list(context, "Invoice", (String[][])null, orderBy, 0, 0, false);
	}
	public static Vector list(FlContext context, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.list(context, "Invoice", (String[][])null, orderBy, beginIndex, nbEntry, false);
	}
	/**
	 * Paging with no filter and no sort: both query and orderBy are passed as null, and andThenOr
	 * is false.
	 */
	public static Vector list(FlContext context, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.list(context, "Invoice", (String[][])null, null, beginIndex, nbEntry, false);
	}
	/**
	 * The session overloads mirror the FlContext ones argument for argument, handing the session
	 * itself to BasicBean.list in place of a context.
	 */
	public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
		return BasicBean.list(session, "Invoice", (String[][])null, null, 0, 0, false);
	}
	public static Vector list(HttpSession session, String[][] query) throws SyntaxException, FrontlineException {
		return BasicBean.list(session, "Invoice", query, null, 0, 0, false);
	}
	public static Vector list(HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		return BasicBean.list(session, "Invoice", query, orderBy, 0, 0, false);
	}
	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.list(session, "Invoice", query, orderBy, beginIndex, nbEntry, false);
	}
	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.list(session, "Invoice", query, orderBy, beginIndex, nbEntry, andThenOr);
	}
	public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.list(session, "Invoice", query, orderBy, 0, 0, andThenOr);
	}
	public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.list(session, "Invoice", query, null, beginIndex, nbEntry, false);
	}
	public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.list(session, "Invoice", query, null, beginIndex, nbEntry, andThenOr);
	}
	public static Vector list(HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.list(session, "Invoice", query, null, 0, 0, andThenOr);
	}
	public static Vector list(HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException {
		return BasicBean.list(session, "Invoice", (String[][])null, orderBy, 0, 0, false);
	}
	public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.list(session, "Invoice", (String[][])null, orderBy, beginIndex, nbEntry, false);
	}
	public static Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.list(session, "Invoice", (String[][])null, null, beginIndex, nbEntry, false);
	}
	/**
	 * listSummary follows the same default-filling pattern as list, but it also forwards the
	 * fields array unchanged as its own argument, just after the table name.
	 */
	public static Vector listSummary(FlContext context, String[] fields) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Invoice", fields, (String[][])null, null, 0, 0, false);
	}
	public static Vector listSummary(FlContext context, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Invoice", fields, query, null, 0, 0, false);
	}
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Invoice", fields, query, orderBy, 0, 0, false);
	}
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Invoice", fields, query, orderBy, beginIndex, nbEntry, false);
	}
	/**
	 * The full FlContext form of listSummary; each other FlContext listSummary overload is a
	 * shorthand for it.
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Invoice", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Invoice", fields, query, orderBy, 0, 0, andThenOr);
	}
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Invoice", fields, query, null, beginIndex, nbEntry, false);
	}
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Invoice", fields, query, null, beginIndex, nbEntry, andThenOr);
	}
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Invoice", fields, query, null, 0, 0, andThenOr);
	}
	public static Vector listSummary(FlContext context, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Invoice", fields, (String[][])null, orderBy, 0, 0, false);
	}
	public static Vector listSummary(FlContext context, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Invoice", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
	}
	public static Vector listSummary(FlContext context, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Invoice", fields, (String[][])null, null, beginIndex, nbEntry, false);
	}
	/**
	 * The session variants of listSummary match the FlContext set one for one, with the same null,
	 * 0 and false defaults.
	 */
	public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Invoice", fields, (String[][])null, null, 0, 0, false);
	}
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Invoice", fields, query, null, 0, 0, false);
	}
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Invoice", fields, query, orderBy, 0, 0, false);
	}
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Invoice", fields, query, orderBy, beginIndex, nbEntry, false);
	}
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Invoice", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Invoice", fields, query, orderBy, 0, 0, andThenOr);
	}
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Invoice", fields, query, null, beginIndex, nbEntry, false);
	}
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Invoice", fields, query, null, beginIndex, nbEntry, andThenOr);
	}
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Invoice", fields, query, null, 0, 0, andThenOr);
	}
	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Invoice", fields, (String[][])null, orderBy, 0, 0, false);
	}
	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Invoice", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
	}
	public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Invoice", fields, (String[][])null, null, beginIndex, nbEntry, false);
	}
	/**
	 * Updates the nine editable fields from request parameters. A field sent as a parameter takes
	 * its translated, trimmed value, with blank meaning unset. A field not sent but named in
	 * $$presentFields is cleared, and any other field keeps its value. InvID, InvCreID, InvModID,
	 * InvCrDt, InvUpd, InvMbm and InvMbs are never touched here.
	 */
	public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {
		Enumeration names = request.getParameterNames();
		// The separator for $$presentFields defaults to "|" when the translated parameter is null,
		// so "$$presentFields=InvStatus|InvNotes" names two fields.
		String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
		if (multivalSeparator == null) multivalSeparator = "|";
		Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);
		String param;
		Vector attributeNames = new Vector();
		// Parameter names are copied into a Vector so that each field can be tested with contains;
		// a name counts as sent even when its value is empty.
		while (names.hasMoreElements()) {
			attributeNames.addElement(names.nextElement());
		}
		// Example: InvSupplID=" S01 " stores "S01", and InvSupplID=" " stores null. If InvSupplID
		// is not sent but is listed in $$presentFields, it also becomes null.
		if (attributeNames.contains("InvSupplID")) {
			param = Utils.translateParam(context, request.getParameter("InvSupplID")).trim();
			invSupplID = (param.equals("") ? null : param);
		} else if (presentFields.contains("InvSupplID")) {invSupplID = null; }
		if (attributeNames.contains("InvNumInv")) {
			param = Utils.translateParam(context, request.getParameter("InvNumInv")).trim();
			invNumInv = (param.equals("") ? null : param);
		} else if (presentFields.contains("InvNumInv")) {invNumInv = null; }
		if (attributeNames.contains("InvDateInv")) {
			param = Utils.translateParam(context, request.getParameter("InvDateInv")).trim();
			// A blank date becomes null; anything else is parsed with the session's settings. A
			// DateParseException aborts the whole method, so fields handled above are already
			// updated and those below keep their old values.
			try { invDateInv = (param.equals("") ? null : Utils.formatDateFromWeb(this.session, param)); } catch (DateParseException dpe) { throw new FrontlineException("Cannot parse invDateInv field value as a Date"); }
		} else if (presentFields.contains("InvDateInv")) {invDateInv = null; }
		if (attributeNames.contains("InvPayClass")) {
			param = Utils.translateParam(context, request.getParameter("InvPayClass")).trim();
			invPayClass = (param.equals("") ? null : param);
		} else if (presentFields.contains("InvPayClass")) {invPayClass = null; }
		if (attributeNames.contains("InvEntID")) {
			param = Utils.translateParam(context, request.getParameter("InvEntID")).trim();
			invEntID = (param.equals("") ? null : param);
		} else if (presentFields.contains("InvEntID")) {invEntID = null; }
		if (attributeNames.contains("InvAmt")) {
			param = Utils.translateParam(context, request.getParameter("InvAmt")).trim();
			// A blank amount stores the Float.MIN_VALUE sentinel, so it reads back as unset.
			// Otherwise the session-aware parser's Number is narrowed to float, and a
			// ParseException becomes a FrontlineException.
			try { invAmt = (param.equals("") ? Float.MIN_VALUE : Utils.formatNumberFromWeb(this.session, param).floatValue()); } catch (ParseException pe) { throw new FrontlineException("Cannot parse invAmt field value as a Number"); }
		} else if (presentFields.contains("InvAmt")) {invAmt = Float.MIN_VALUE; }
		if (attributeNames.contains("InvStatus")) {
			param = Utils.translateParam(context, request.getParameter("InvStatus")).trim();
			invStatus = (param.equals("") ? null : param);
		} else if (presentFields.contains("InvStatus")) {invStatus = null; }
		if (attributeNames.contains("InvDueDate")) {
			param = Utils.translateParam(context, request.getParameter("InvDueDate")).trim();
			try { invDueDate = (param.equals("") ? null : Utils.formatDateFromWeb(this.session, param)); } catch (DateParseException dpe) { throw new FrontlineException("Cannot parse invDueDate field value as a Date"); }
		} else if (presentFields.contains("InvDueDate")) {invDueDate = null; }
		if (attributeNames.contains("InvNotes")) {
			param = Utils.translateParam(context, request.getParameter("InvNotes")).trim();
			invNotes = (param.equals("") ? null : param);
		} else if (presentFields.contains("InvNotes")) {invNotes = null; }

	}
	/**
	 * Reads all sixteen columns by name, so the ResultSet must be positioned on a row that has
	 * every one of them; JDBC throws SQLException for an unknown column label. Text is trimmed but
	 * not blank-checked: "INV01   " becomes "INV01", and "   " becomes "".
	 */
	public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
		invID = rs.getString("InvID");
		invID = (invID == null ? null : invID.trim());

		invSupplID = rs.getString("InvSupplID");
		invSupplID = (invSupplID == null ? null : invSupplID.trim());

		invNumInv = rs.getString("InvNumInv");
		invNumInv = (invNumInv == null ? null : invNumInv.trim());

		// getTimestamp keeps the time of day, and the java.sql.Timestamp it returns is stored as a
		// Date. SQL NULL becomes null, which the getters read as unset.
		invDateInv = rs.getTimestamp("InvDateInv");

		invPayClass = rs.getString("InvPayClass");
		invPayClass = (invPayClass == null ? null : invPayClass.trim());

		invEntID = rs.getString("InvEntID");
		invEntID = (invEntID == null ? null : invEntID.trim());

		// getFloat returns 0 for SQL NULL, so wasNull must be checked right after this read,
		// before any other column, to tell a real 0 from NULL and store the sentinel instead.
		invAmt = rs.getFloat("InvAmt");
		if (rs.wasNull()){ invAmt = Float.MIN_VALUE; }

		invStatus = rs.getString("InvStatus");
		invStatus = (invStatus == null ? null : invStatus.trim());

		invDueDate = rs.getTimestamp("InvDueDate");

		invNotes = rs.getString("InvNotes");
		invNotes = (invNotes == null ? null : invNotes.trim());

		invCreID = rs.getString("InvCreID");
		invCreID = (invCreID == null ? null : invCreID.trim());

		invModID = rs.getString("InvModID");
		invModID = (invModID == null ? null : invModID.trim());

		invCrDt = rs.getTimestamp("InvCrDt");

		invUpd = rs.getTimestamp("InvUpd");

		// Same NULL handling as InvAmt. wasNull refers only to the most recently read column,
		// which is why each check directly follows its getInt.
		invMbm = rs.getInt("InvMbm");
		if (rs.wasNull()){ invMbm = Integer.MIN_VALUE; }

		invMbs = rs.getInt("InvMbs");
		if (rs.wasNull()){ invMbs = Integer.MIN_VALUE; }

	}
	/**
	 * All six load, save and delete hooks are empty in this class, so an invoice adds no work
	 * before or after these operations.
	 */
	protected void postDelete() throws FrontlineException {}
	protected void postLoad() throws FrontlineException {}
	protected void postSave() throws FrontlineException {}
	protected void preDelete() throws FrontlineException {}
	protected void preLoad() throws FrontlineException {}
	protected void preSave() throws FrontlineException {}
	/**
	 * Appends each column name and its SQL text at the same index in the two vectors, so callers
	 * must pair them by position. Unset values become the literal text null. Strings and dates go
	 * through Utils.formatToSQL with the context, while the amount and int fields are written with
	 * String.valueOf. InvID, InvCreID, InvModID, InvCrDt and InvUpd are not written here.
	 */
	protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {
		columnNames.addElement("InvSupplID");
		if (invSupplID == null) columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(context, invSupplID));

		columnNames.addElement("InvNumInv");
		if (invNumInv == null) columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(context, invNumInv));

		columnNames.addElement("InvDateInv");
		if (invDateInv == null) columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(context, invDateInv));

		columnNames.addElement("InvPayClass");
		if (invPayClass == null) columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(context, invPayClass));

		columnNames.addElement("InvEntID");
		if (invEntID == null) columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(context, invEntID));

		columnNames.addElement("InvAmt");
		// Example: an invAmt of 12.5 adds "12.5", Float.MIN_VALUE adds "null", and a real 0.0 adds
		// "0.0".
		if (invAmt == Float.MIN_VALUE) columnValues.addElement("null");
		else columnValues.addElement(String.valueOf(invAmt));

		columnNames.addElement("InvStatus");
		if (invStatus == null) columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(context, invStatus));

		columnNames.addElement("InvDueDate");
		if (invDueDate == null) columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(context, invDueDate));

		columnNames.addElement("InvNotes");
		if (invNotes == null) columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(context, invNotes));

		// InvMbm and InvMbs are saved even though the request path never sets them, so their
		// values come from a loaded row or from the int setters.
		columnNames.addElement("InvMbm");
		if (invMbm == Integer.MIN_VALUE) columnValues.addElement("null");
		else columnValues.addElement(String.valueOf(invMbm));

		columnNames.addElement("InvMbs");
		if (invMbs == Integer.MIN_VALUE) columnValues.addElement("null");
		else columnValues.addElement(String.valueOf(invMbs));

	}
	/**
	 * Protected setters write the same fields as their public Inv-prefixed twins; for example,
	 * setCrDt and setInvCrDt both set invCrDt. Date and numeric setters store the argument as
	 * given, with no check.
	 */
	protected void setCrDt(Date newInvCrDt) { invCrDt = newInvCrDt; }
	/**
	 * String setters trim, and store null or blank input as null: "  u1 " becomes "u1" and "   "
	 * becomes null. Values set here therefore never trigger the getters' empty-string reset.
	 */
	protected void setCreID(String newInvCreID) {
		if ((newInvCreID != null) && (! "".equals(newInvCreID.trim()))) invCreID = newInvCreID.trim();
		else invCreID = null;
	}
	public void setID(String newInvID) {
		if ((newInvID != null) && (! "".equals(newInvID.trim()))) invID = newInvID.trim();
		else invID = null;
	}
	/**
	 * Passing Float.MIN_VALUE marks the amount as unset; any other float, including 0, is stored
	 * as a real value.
	 */
	public void setInvAmt(float newInvAmt) { invAmt = newInvAmt; }
	public void setInvCrDt(Date newInvCrDt) { invCrDt = newInvCrDt; }
	public void setInvCreID(String newInvCreID) {
		if ((newInvCreID != null) && (! "".equals(newInvCreID.trim()))) invCreID = newInvCreID.trim();
		else invCreID = null;
	}
	public void setInvDateInv(Date newInvDateInv) { invDateInv = newInvDateInv; }
	public void setInvDueDate(Date newInvDueDate) { invDueDate = newInvDueDate; }
	public void setInvEntID(String newInvEntID) {
		if ((newInvEntID != null) && (! "".equals(newInvEntID.trim()))) invEntID = newInvEntID.trim();
		else invEntID = null;
	}
	public void setInvID(String newInvID) {
		if ((newInvID != null) && (! "".equals(newInvID.trim()))) invID = newInvID.trim();
		else invID = null;
	}
	/**
	 * Passing Integer.MIN_VALUE here marks the field unset, and saveStandards then writes null for
	 * InvMbm.
	 */
	public void setInvMbm(int newInvMbm) { invMbm = newInvMbm; }
	public void setInvMbs(int newInvMbs) { invMbs = newInvMbs; }
	public void setInvModID(String newInvModID) {
		if ((newInvModID != null) && (! "".equals(newInvModID.trim()))) invModID = newInvModID.trim();
		else invModID = null;
	}
	public void setInvNotes(String newInvNotes) {
		if ((newInvNotes != null) && (! "".equals(newInvNotes.trim()))) invNotes = newInvNotes.trim();
		else invNotes = null;
	}
	public void setInvNumInv(String newInvNumInv) {
		if ((newInvNumInv != null) && (! "".equals(newInvNumInv.trim()))) invNumInv = newInvNumInv.trim();
		else invNumInv = null;
	}
	public void setInvPayClass(String newInvPayClass) {
		if ((newInvPayClass != null) && (! "".equals(newInvPayClass.trim()))) invPayClass = newInvPayClass.trim();
		else invPayClass = null;
	}
	public void setInvStatus(String newInvStatus) {
		if ((newInvStatus != null) && (! "".equals(newInvStatus.trim()))) invStatus = newInvStatus.trim();
		else invStatus = null;
	}
	public void setInvSupplID(String newInvSupplID) {
		if ((newInvSupplID != null) && (! "".equals(newInvSupplID.trim()))) invSupplID = newInvSupplID.trim();
		else invSupplID = null;
	}
	/**
	 * Public counterpart of setUpd on the same field; saveStandards does not write this column.
	 */
	public void setInvUpd(Date newInvUpd) { invUpd = newInvUpd; }
	protected void setMbm(int newInvMbm) { invMbm = newInvMbm; }
	protected void setMbs(int newInvMbs) { invMbs = newInvMbs; }
	protected void setModID(String newInvModID) {
		if ((newInvModID != null) && (! "".equals(newInvModID.trim()))) invModID = newInvModID.trim();
		else invModID = null;
	}
	protected void setUpd(Date newInvUpd) { invUpd = newInvUpd; }
}
