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

/**
 * Bean d'accès à la table Market
 * Table description :
 *
 *
 * MarID	Identifier
 * 	Réseau / Marché
 * MarDetails	LongString
 * 	Détails
 * MarSubject	Subject
 * 	Sujet
 * MarKeywordID*	Keyword
 * 	Mots clés
 * MarAttID*	Attachment
 * 	Fichiers associés
 * MarAttFileName*	AttachmentName
 * 	Nom des fichiers associés
 * MarOrigin	LongString
 * 	Origine
 * (Shown to super-users only)
 * MarMcaID	McaCompanyId
 * 	Direction du marché commercial
 * MarCreID	UserId	Saved
 * 	Créé par
 * MarModID	UserId	Saved
 * 	Dernière modification par
 * MarCrDt	Date	Saved
 * 	Date de création
 * MarUpd	Timestamp	Saved
 * 	Dernière modification de cette fiche
 * (Shown to super-users only)
 * MarMbm	Integer
 * 	Minimum budget
 * (Shown to super-users only)
 * MarMbs	Integer
 * 	Maximum budget
 */
public class MarketBean extends BasicBean implements FrontlineLoadable
{

	/**
	 * Logger declaration
	 */
	private static final Log logger = LogFactory.getLog(MarketBean.class);

	/**
	 * the value of marID field
	 */
	private String marID = null;

	/**
	 * the value of marDetails field
	 */
	private String marDetails = null;

	/**
	 * the value of marSubject field
	 */
	private String marSubject = null;

	/**
	 * the value of marKeywordID multival field
	 */
	private Vector marKeywordID = null;

	/**
	 * the value of marAttID multival field
	 */
	private Vector marAttID = null;

	/**
	 * the value of marAttFileName multival field
	 */
	private Vector marAttFileName = null;

	/**
	 * the value of marOrigin field
	 */
	private String marOrigin = null;

	/**
	 * the value of marMcaID field
	 */
	private String marMcaID = null;

	/**
	 * the value of marCreID field
	 */
	private String marCreID = null;

	/**
	 * the value of marModID field
	 */
	private String marModID = null;

	/**
	 * the value of marCrDt field
	 */
	private Date marCrDt = null;

	/**
	 * the value of marUpd field
	 */
	private Date marUpd = null;

	/**
	 * the value of marMbm field
	 */
	private int marMbm = Integer.MIN_VALUE;

	/**
	 * the value of marMbs field
	 */
	private int marMbs = Integer.MIN_VALUE;


	/**
	 * Constructor of the class.
	 * Can be used for creating a Bean with an empty bean or simply for
	 * lists. Accessor methods are not enabled.
	 * @throws FrontLineException if there is a problem on database mapping of the table
	 * @see FrontlineException
	 */
	public MarketBean()  throws FrontlineException
	{
		// Every constructor sets the table name first. This one sets neither context nor session,
		// so nothing here can reach the database.
		SQL_TABLE_NAME = "Market";
	}


	/**
	 * Constructor of the class using a FlContext specified by param context.
	 * Can be used for creating a Bean with an empty bean or simply for
	 * lists (allows to specify a page). Accessor methods are not enabled.
	 * @param context the FlContext
	 * @throws FrontLineException if there is a problem on database mapping of the table
	 * @see FrontlineException
	 * @see FlContext
	 */
	public MarketBean(FlContext context)   throws FrontlineException
	{
		// The table name and the context are set before the bean is used. No load happens here, so
		// every field starts unset.
		SQL_TABLE_NAME = "Market";
		this.context = context;
	}


	/**
	 * Constructor of the class using a FlContext specified by param context.
	 * Use this one instead of the Constructor taking the same parameters but a ResultSet
	 * to prevent errors due to bad column names in the SQL query while this case is not treated
	 * in SQLException.
	 * Load the bean with the identifier specified by param id.
	 * At the end of the execution of this constructor, the bean is completly loaded.
	 * @param id the identifier of the entry in the table corresponding to the table
	 * @param context the FlContext used for loading from the database
	 * @throws AccessDenied exception if the user is denied access to load this entry
	 * @throws FrontLineException if there is a problem on database mapping of the table
	 * @see FrontlineException
	 * @see FlContext
	 * @see AccessDeniedException
	 */
	public MarketBean(String id, FlContext context)  throws FrontlineException, AccessDeniedException
	{
		// The table name and the context must be in place before populateFromID runs below.
		SQL_TABLE_NAME = "Market";
		this.context = context;
		try {
			// A FrontlineException from the load is rethrown with the id in its message, so the
			// failing row can be traced. Other exceptions pass through unchanged.
			populateFromID(id);
		} catch(FrontlineException ex) {
			throw new FrontlineException("[MarketBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
		}

	}
	/**
	 * Constructor of the class using an Http session specified by param session.
	 * Used for editing pages
	 * Load the bean with the identifier specified by param id.
	 * At the end of the execution of this constructor, the bean is completly loaded.
	 * @param id the identifier of the entry in the table corresponding to the table
	 * @param session the session to get all the data to load from the database
	 * @throws AccessDenied exception if the user is denied access to load this entry
	 * @throws FrontLineException if there is a problem on database mapping of the table
	 * @see FrontlineException
	 * @see HttpSession
	 * @see AccessDeniedException
	 */
	public MarketBean(String id, HttpSession session)  throws FrontlineException, AccessDeniedException
	{
		SQL_TABLE_NAME = "Market";
		this.session = session;
		// initializeContext must stay before populateFromID, so that the load runs with a context
		// taken from the session.
		this.initializeContext(session);
		try {
			// A FrontlineException from the load is rethrown with the id in its message, so the
			// failing row can be traced.
			populateFromID(id);
		} catch(FrontlineException ex) {
			throw new FrontlineException("[MarketBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
		}
	}
	/**
	 * Constructor of the class using a FlContext specified by param context.
	 * Load the inner fields of the bean with the result set specified by param rs.
	 * A problem with the accessed result set is logged and thrown as a FrontlineException.
	 * @param rs the result set that contains the fields of the table to load inner values
	 * @throws AccessDenied exception if the user is denied access to load this entry
	 * @throws FrontLineException if there is a problem on database mapping of the table
	 * @see FrontlineException
	 * @see FlContext
	 * @see AccessDeniedException
	 */
	public MarketBean(ResultSet rs, FlContext context)  throws FrontlineException, AccessDeniedException
	{
		// The table name and the context must be in place before populateFromRS reads the row.
		SQL_TABLE_NAME = "Market";
		this.context = context;
		try {
			// A SQLException here is logged and rethrown as a FrontlineException, so no partly
			// filled bean is returned. A FrontlineException is not caught and still propagates.
			populateFromRS(rs);
		} catch (SQLException ex) {
			// The message, the SQLState and the vendor error code go out on three separate error
			// lines.
			logger.error("[MarketBean] SQLException : " + ex.getMessage());
			logger.error("[MarketBean] SQLState : " + ex.getSQLState());
			logger.error("[MarketBean] Vendor : " + ex.getErrorCode());
			throw new FrontlineException("[MarketBean.populateFromRS()] unable to initialize bean from result set (" + ex.getMessage() + ")");
		}
	}
	/**
	 * Constructor of the class using an Http session specified by param session.
	 * Used for editing pages
	 * Load the inner fields of the bean with the result set specified by param rs.
	 * A problem with the accessed result set is logged and thrown as a FrontlineException.
	 * @param rs the result set that contains the fields of the table to load inner values
	 * @throws AccessDenied exception if the user is denied access to load this entry
	 * @throws FrontLineException if there is a problem on database mapping of the table
	 * @see FrontlineException
	 * @see HttpSession
	 * @see AccessDeniedException
	 */
	public MarketBean(ResultSet rs, HttpSession session)  throws FrontlineException, AccessDeniedException
	{
		SQL_TABLE_NAME = "Market";
		this.session = session;
		// The context is built from the session before the result set is read, so the multival
		// lookups in the load have a context.
		this.initializeContext(session);
		try {
			// As in the FlContext variant, a SQLException is logged and rethrown as a
			// FrontlineException, so no partly filled bean is returned.
			populateFromRS(rs);
		} catch (SQLException ex) {
			// The message, the SQLState and the vendor error code go out on three separate error
			// lines.
			logger.error("[MarketBean] SQLException : " + ex.getMessage());
			logger.error("[MarketBean] SQLState : " + ex.getSQLState());
			logger.error("[MarketBean] Vendor : " + ex.getErrorCode());
			throw new FrontlineException("[MarketBean.populateFromRS()] unable to initialize bean from result set (" + ex.getMessage() + ")");
		}
	}
	/**
	 * The Constructor of the class using an Http session specified by param session.
	 * Used for editing pages.
	 * Creates a new bean.
	 * @param session the HttpSession that provide the connection for database use
	 * and the current user.
	 * @throws FrontlineException if there is problems on highlevel access to the database
	 */
	public MarketBean(HttpSession session)  throws FrontlineException
	{
		// This builds a new, unsaved bean: all fields start unset, meaning null, or
		// Integer.MIN_VALUE for the budgets.
		SQL_TABLE_NAME = "Market";
		this.session = session;
		this.initializeContext(session);
	}

	/**
	 * Return the field of the bean named MarCrDt.
	 *	Shortname : Date created<p>
	 *	Date de création<p>
	 *	Saved<p>
	 * <p>
	 * @return Date : the value of the field
	 * @throws FieldNotInitialized if the field is unititialized
	 */
	public Date getCrDt() throws FieldNotInitializedException
	{
		// getCrDt reads the same field as getMarCrDt. A null date throws instead of being returned
		// as null.
		if(marCrDt != null) {
			return marCrDt;
		}
		throw new FieldNotInitializedException("MarCrDt");
	}
	/**
	 * Return the field of the bean named MarCreID.
	 *	Shortname : Create UserId id<p>
	 *	Créé par<p>
	 *	Saved<p>
	 * <p>
	 * @return String : the value of the field
	 * @throws FieldNotInitialized if the field is unititialized
	 */
	public String getCreID() throws  FieldNotInitializedException
	{
		// An empty string counts as unset, just like null. The getter also resets the field to
		// null before throwing, so a call can change the bean's state.
		if(marCreID == null || "".equals(marCreID)) {
			marCreID = null;
			throw new FieldNotInitializedException("MarCreID");
		} else {
			return marCreID;
		}
	}
	/**
	 * Return the field of the bean named MarID.
	 *	Shortname : Entry id<p>
	 *	Réseau / Marché<p>
	 * <p>
	 * @return String : the value of the field
	 * @throws FieldNotInitialized if the field is unititialized
	 */
	public String getID() throws  FieldNotInitializedException
	{
		// An empty MarID counts as unset. The field is reset to null before
		// FieldNotInitializedException is thrown.
		if(marID == null || "".equals(marID)) {
			marID = null;
			throw new FieldNotInitializedException("MarID");
		} else {
			return marID;
		}
	}
	/**
	 * Return the field of the bean named MarAttFileName.
	 *	Shortname : Attachment file name<p>
	 *	Nom des fichiers associés<p>
	 * <p>
	 * @return Vector : the value of the field
	 * @throws FieldNotInitialized if the field is unititialized
	 */
	public Vector getMarAttFileName() throws  FieldNotInitializedException
	{
		// An empty Vector counts as unset. The field is reset to null, so callers never receive an
		// empty list from this getter.
		if(marAttFileName == null || marAttFileName.size() <= 0) {
			marAttFileName = null;
			throw new FieldNotInitializedException("MarAttFileName");
		} else {
			return marAttFileName;
		}
	}
	/**
	 * Return the field of the bean named MarAttID.
	 *	Shortname : Attachment id<p>
	 *	Fichiers associés<p>
	 * <p>
	 * @return Vector : the value of the field
	 * @throws FieldNotInitialized if the field is unititialized
	 */
	public Vector getMarAttID() throws  FieldNotInitializedException
	{
		// An empty attachment-id Vector counts as unset and is reset to null before the throw.
		if(marAttID == null || marAttID.size() <= 0) {
			marAttID = null;
			throw new FieldNotInitializedException("MarAttID");
		} else {
			return marAttID;
		}
	}
	/**
	 * Return the field of the bean named MarCrDt.
	 *	Shortname : Date created<p>
	 *	Date de création<p>
	 *	Saved<p>
	 * <p>
	 * @return Date : the value of the field
	 * @throws FieldNotInitialized if the field is unititialized
	 */
	public Date getMarCrDt() throws FieldNotInitializedException
	{
		// A null creation date throws FieldNotInitializedException instead of returning null.
		if(marCrDt != null) {
			return marCrDt;
		}
		throw new FieldNotInitializedException("MarCrDt");
	}
	/**
	 * Return the field of the bean named MarCreID.
	 *	Shortname : Create UserId id<p>
	 *	Créé par<p>
	 *	Saved<p>
	 * <p>
	 * @return String : the value of the field
	 * @throws FieldNotInitialized if the field is unititialized
	 */
	public String getMarCreID() throws  FieldNotInitializedException
	{
		// getMarCreID and getCreID share one field and one rule: "" and null both throw, and the
		// field is reset to null.
		if(marCreID == null || "".equals(marCreID)) {
			marCreID = null;
			throw new FieldNotInitializedException("MarCreID");
		} else {
			return marCreID;
		}
	}
	/**
	 * Return the field of the bean named MarDetails.
	 *	Shortname : Long text<p>
	 *	Détails<p>
	 * <p>
	 * @return String : the value of the field
	 * @throws FieldNotInitialized if the field is unititialized
	 */
	public String getMarDetails() throws  FieldNotInitializedException
	{
		// A blank MarDetails is reset to null and reported as uninitialized.
		if(marDetails == null || "".equals(marDetails)) {
			marDetails = null;
			throw new FieldNotInitializedException("MarDetails");
		} else {
			return marDetails;
		}
	}
	/**
	 * Return the field of the bean named MarID.
	 *	Shortname : Entry id<p>
	 *	Réseau / Marché<p>
	 * <p>
	 * @return String : the value of the field
	 * @throws FieldNotInitialized if the field is unititialized
	 */
	public String getMarID() throws  FieldNotInitializedException
	{
		if(marID == null || "".equals(marID)) {
			marID = null;
			throw new FieldNotInitializedException("MarID");
		} else {
			return marID;
		}
	}
	/**
	 * Return the field of the bean named MarKeywordID.
	 *	Shortname : Keyword(s)<p>
	 *	Mots clés<p>
	 * <p>
	 * @return Vector : the value of the field
	 * @throws FieldNotInitialized if the field is unititialized
	 */
	public Vector getMarKeywordID() throws  FieldNotInitializedException
	{
		// An empty keyword Vector counts as unset and is reset to null before the throw.
		if(marKeywordID == null || marKeywordID.size() <= 0) {
			marKeywordID = null;
			throw new FieldNotInitializedException("MarKeywordID");
		} else {
			return marKeywordID;
		}
	}
	/**
	 * Return the field of the bean named MarMbm.
	 *	Shortname : Minimum budget<p>
	 *	Minimum budget<p>
	 * <p>
	 * @return int : the value of the field
	 * @throws FieldNotInitialized if the field is unititialized
	 */
	public int getMarMbm() throws FieldNotInitializedException
	{
		// Integer.MIN_VALUE marks an unset budget, from a NULL column or a field never set. Any
		// other int, including 0 and negatives, is returned.
		if(marMbm != Integer.MIN_VALUE) {
			return marMbm;
		}
		throw new FieldNotInitializedException("MarMbm");
	}
	/**
	 * Return the field of the bean named MarMbs.
	 *	Shortname : Maximum budget<p>
	 *	Maximum budget<p>
	 * <p>
	 * @return int : the value of the field
	 * @throws FieldNotInitialized if the field is unititialized
	 */
	public int getMarMbs() throws FieldNotInitializedException
	{
		// Integer.MIN_VALUE marks an unset maximum budget. Every other value, 0 included, is
		// returned.
		if(marMbs != Integer.MIN_VALUE) {
			return marMbs;
		}
		throw new FieldNotInitializedException("MarMbs");
	}
	/**
	 * Return the field of the bean named MarMcaID.
	 *	Shortname : Commercial department id<p>
	 *	Direction du marché commercial<p>
	 * <p>
	 * @return String : the value of the field
	 * @throws FieldNotInitialized if the field is unititialized
	 */
	public String getMarMcaID() throws  FieldNotInitializedException
	{
		// A blank MarMcaID is reset to null and reported as uninitialized.
		if(marMcaID == null || "".equals(marMcaID)) {
			marMcaID = null;
			throw new FieldNotInitializedException("MarMcaID");
		} else {
			return marMcaID;
		}
	}
	/**
	 * Return the field of the bean named MarModID.
	 *	Shortname : Last mod. UserId id<p>
	 *	Dernière modification par<p>
	 *	Saved<p>
	 * <p>
	 * @return String : the value of the field
	 * @throws FieldNotInitialized if the field is unititialized
	 */
	public String getMarModID() throws  FieldNotInitializedException
	{
		// A blank MarModID is reset to null and reported as uninitialized. getModID shares this
		// rule.
		if(marModID == null || "".equals(marModID)) {
			marModID = null;
			throw new FieldNotInitializedException("MarModID");
		} else {
			return marModID;
		}
	}
	/**
	 * Return the field of the bean named MarOrigin.
	 *	Shortname : Origin<p>
	 *	Origine<p>
	 * <p>
	 * @return String : the value of the field
	 * @throws FieldNotInitialized if the field is unititialized
	 */
	public String getMarOrigin() throws  FieldNotInitializedException
	{
		// A blank MarOrigin is reset to null and reported as uninitialized.
		if(marOrigin == null || "".equals(marOrigin)) {
			marOrigin = null;
			throw new FieldNotInitializedException("MarOrigin");
		} else {
			return marOrigin;
		}
	}
	/**
	 * Return the field of the bean named MarSubject.
	 *	Shortname : Subject<p>
	 *	Sujet<p>
	 * <p>
	 * @return String : the value of the field
	 * @throws FieldNotInitialized if the field is unititialized
	 */
	public String getMarSubject() throws  FieldNotInitializedException
	{
		// A blank MarSubject is reset to null and reported as uninitialized.
		if(marSubject == null || "".equals(marSubject)) {
			marSubject = null;
			throw new FieldNotInitializedException("MarSubject");
		} else {
			return marSubject;
		}
	}
	/**
	 * Return the field of the bean named MarUpd.
	 *	Shortname : Datetime last update<p>
	 *	Dernière modification de cette fiche<p>
	 *	Saved<p>
	 * <p>
	 * @return Date : the value of the field
	 * @throws FieldNotInitialized if the field is unititialized
	 */
	public Date getMarUpd() throws FieldNotInitializedException
	{
		// A null update date throws FieldNotInitializedException instead of returning null.
		if(marUpd != null) {
			return marUpd;
		}
		throw new FieldNotInitializedException("MarUpd");
	}
	/**
	 * Return the field of the bean named MarMbm.
	 *	Shortname : Minimum budget<p>
	 *	Minimum budget<p>
	 * <p>
	 * @return int : the value of the field
	 * @throws FieldNotInitialized if the field is unititialized
	 * @see the accessor method getMarMbm()
	 */
	public int getMbm() throws FieldNotInitializedException
	{
		// getMbm reads the same field with the same marker rule as getMarMbm.
		if(marMbm != Integer.MIN_VALUE) {
			return marMbm;
		}
		throw new FieldNotInitializedException("MarMbm");
	}
	/**
	 * Return the field of the bean named MarMbs.
	 *	Shortname : Maximum budget<p>
	 *	Maximum budget<p>
	 * <p>
	 * @return int : the value of the field
	 * @throws FieldNotInitialized if the field is unititialized
	 * @see the accessor method getMarMbs()
	 */
	public int getMbs() throws FieldNotInitializedException
	{
		// getMbs reads the same field with the same marker rule as getMarMbs.
		if(marMbs != Integer.MIN_VALUE) {
			return marMbs;
		}
		throw new FieldNotInitializedException("MarMbs");
	}
	/**
	 * Return the field of the bean named MarModID.
	 *	Shortname : Last mod. UserId id<p>
	 *	Dernière modification par<p>
	 *	Saved<p>
	 * <p>
	 * @return String : the value of the field
	 * @throws FieldNotInitialized if the field is unititialized
	 * @see the accessor method getMarModID()
	 */
	public String getModID() throws  FieldNotInitializedException
	{
		if(marModID == null || "".equals(marModID)) {
			marModID = null;
			throw new FieldNotInitializedException("MarModID");
		} else {
			return marModID;
		}
	}
	/**
	 * Return all the notes associated with the MarketBean,
	 * ordered by NotCfiID, NotDate and NotActID.
	 * <p>
	 * @return Vector : the notes that are associated with the MarketBean
	 *  (if there is access rights for the user)
	 */
	public Vector getNotes() throws FrontlineException
	{
		// Notes come back ordered by NotCfiID, then NotDate, then NotActID.
		String[] orderBy = {"NotCfiID", "NotDate", "NotActID"};
		// The MarID passes through formatToSQL before it is put into the NotParentID condition.
		// getMarID throws FieldNotInitializedException when no ID is set, so notes can only be
		// listed for a bean that has one.
		String[][] query = {{"NotParentID = " + Utils.formatToSQL(getContext(), getMarID())}};
		// When there is a session it is used, so the listing goes through the session. Beans built
		// from an FlContext alone have no session and list through the context.
		if( session != null ) {
			return NoteBean.list(session, query, orderBy);
		} else {
			return NoteBean.list(context, query, orderBy);
		}
	}
	/**
	 * Return the field of the bean named MarUpd.
	 *	Shortname : Datetime last update<p>
	 *	Dernière modification de cette fiche<p>
	 *	Saved<p>
	 * <p>
	 * @return Date : the value of the field
	 * @throws FieldNotInitialized if the field is unititialized
	 * @see the accessor method getMarUpd()
	 */
	public Date getUpd() throws FieldNotInitializedException
	{
		// getUpd reads the same field as getMarUpd, with the same null rule.
		if(marUpd != null) {
			return marUpd;
		}
		throw new FieldNotInitializedException("MarUpd");
	}
	/**
	 * Enables to list the elements present in the table according to
	 * filters that defines a query. The order in which elements of the query are passed
	 * defines the query itself. This called implicit listing, i.e you don't need to
	 * specify a parameter enabling to specify the type of the list you want.
	 * Please check BasicBean.list() for more information
	 * @throws FrontlineException if the TableDescriptor of the table was not initialized or
	 * if there is connection problems or maybe unexistant fields in orderBy parameters
	 * @throws SyntaxException should not be thrown if conditions were well passed.
	 * @see BasicBean.list()
	 */
	public static Vector list(FlContext context)
	throws SyntaxException, FrontlineException
	{
		// There is no filter and no ordering, beginIndex and nbEntry are 0, and andThenOr is
		// false. The cast types the null so that it matches the String[][] query parameter.
		return BasicBean.list(context, "Market", (String[][]) null, null, 0, 0, false);
	}
	/**
	 * Enables to list the elements present in the table according to
	 * filters that defines a query. The order in which elements of the query are passed
	 * defines the query itself. This called implicit listing, i.e you don't need to
	 * specify a parameter enabling to specify the type of the list you want.
	 * Please check BasicBean.list() for more information
	 * @throws FrontlineException if the TableDescriptor of the table was not initialized or
	 * if there is connection problems or maybe unexistant fields in orderBy parameters
	 * @throws SyntaxException should not be thrown if conditions were well passed.
	 * @see BasicBean.list()
	 */
	public static Vector list(FlContext context, String[][] query)
	throws SyntaxException, FrontlineException
	{
		// There is no ordering, beginIndex and nbEntry are 0, and andThenOr is false.
		return BasicBean.list(context, "Market", query, null, 0, 0, false);
	}
	/**
	 * Enables to list the elements present in the table according to
	 * filters that defines a query. The order in which elements of the query are passed
	 * defines the query itself. This called implicit listing, i.e you don't need to
	 * specify a parameter enabling to specify the type of the list you want.
	 * Please check BasicBean.list() for more information
	 * @throws FrontlineException if the TableDescriptor of the table was not initialized or
	 * if there is connection problems or maybe unexistant fields in orderBy parameters
	 * @throws SyntaxException should not be thrown if conditions were well passed.
	 * @see BasicBean.list()
	 */
	public static Vector list(FlContext context, String[][] query, String[] orderBy)
	throws SyntaxException, FrontlineException
	{
		// beginIndex and nbEntry are 0, and andThenOr is false.
		return BasicBean.list(context, "Market", query, orderBy, 0, 0, false);
	}
	/**
	 * Enables to list the elements present in the table according to
	 * filters that defines a query. The order in which elements of the query are passed
	 * defines the query itself. This called implicit listing, i.e you don't need to
	 * specify a parameter enabling to specify the type of the list you want.
	 * Please check BasicBean.list() for more information
	 * @throws FrontlineException if the TableDescriptor of the table was not initialized or
	 * if there is connection problems or maybe unexistant fields in orderBy parameters
	 * @throws SyntaxException should not be thrown if conditions were well passed.
	 * @see BasicBean.list()
	 */
	public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException
	{
		// andThenOr is false; the other arguments are passed through.
		return BasicBean.list(context, "Market", query, orderBy, beginIndex, nbEntry, false);
	}
	/**
	 * Enables to list the elements present in the table according to
	 * filters that defines a query. The order in which elements of the query are passed
	 * defines the query itself. This called implicit listing, i.e you don't need to
	 * specify a parameter enabling to specify the type of the list you want.
	 * Please check BasicBean.list() for more information
	 * @throws FrontlineException if the TableDescriptor of the table was not initialized or
	 * if there is connection problems or maybe unexistant fields in orderBy parameters
	 * @throws SyntaxException should not be thrown if conditions were well passed.
	 * @see BasicBean.list()
	 */
	public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
	throws SyntaxException, FrontlineException
	{
		// All arguments are passed through unchanged.
		return BasicBean.list(context, "Market", query, orderBy, beginIndex, nbEntry, andThenOr);
	}
	/**
	 * Enables to list the elements present in the table according to
	 * filters that defines a query. The order in which elements of the query are passed
	 * defines the query itself. This called implicit listing, i.e you don't need to
	 * specify a parameter enabling to specify the type of the list you want.
	 * Please check BasicBean.list() for more information
	 * @throws FrontlineException if the TableDescriptor of the table was not initialized or
	 * if there is connection problems or maybe unexistant fields in orderBy parameters
	 * @throws SyntaxException should not be thrown if conditions were well passed.
	 * @see BasicBean.list()
	 */
	public static Vector list(FlContext context, String[][] query, String[] orderBy, boolean andThenOr)
	throws SyntaxException, FrontlineException
	{
		// beginIndex and nbEntry are 0; the rest is passed through.
		return BasicBean.list(context, "Market", query, orderBy, 0, 0, andThenOr);
	}
	/**
	 * Enables to list the elements present in the table according to
	 * filters that defines a query. The order in which elements of the query are passed
	 * defines the query itself. This called implicit listing, i.e you don't need to
	 * specify a parameter enabling to specify the type of the list you want.
	 * Please check BasicBean.list() for more information
	 * @throws FrontlineException if the TableDescriptor of the table was not initialized or
	 * if there is connection problems or maybe unexistant fields in orderBy parameters
	 * @throws SyntaxException should not be thrown if conditions were well passed.
	 * @see BasicBean.list()
	 */
	public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException
	{
		// There is no ordering, and andThenOr is false.
		return BasicBean.list(context, "Market", query, null, beginIndex, nbEntry, false);
	}
	/**
	 * Enables to list the elements present in the table according to
	 * filters that defines a query. The order in which elements of the query are passed
	 * defines the query itself. This called implicit listing, i.e you don't need to
	 * specify a parameter enabling to specify the type of the list you want.
	 * Please check BasicBean.list() for more information
	 * @throws FrontlineException if the TableDescriptor of the table was not initialized or
	 * if there is connection problems or maybe unexistant fields in orderBy parameters
	 * @throws SyntaxException should not be thrown if conditions were well passed.
	 * @see BasicBean.list()
	 */
	public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
	throws SyntaxException, FrontlineException
	{
		// There is no ordering; the rest is passed through.
		return BasicBean.list(context, "Market", query, null, beginIndex, nbEntry, andThenOr);
	}
	/**
	 * Enables to list the elements present in the table according to
	 * filters that defines a query. The order in which elements of the query are passed
	 * defines the query itself. This called implicit listing, i.e you don't need to
	 * specify a parameter enabling to specify the type of the list you want.
	 * Please check BasicBean.list() for more information
	 * @throws FrontlineException if the TableDescriptor of the table was not initialized or
	 * if there is connection problems or maybe unexistant fields in orderBy parameters
	 * @throws SyntaxException should not be thrown if conditions were well passed.
	 * @see BasicBean.list()
	 */
	public static Vector list(FlContext context, String[][] query, boolean andThenOr)
	throws SyntaxException, FrontlineException
	{
		// There is no ordering, and beginIndex and nbEntry are 0.
		return BasicBean.list(context, "Market", query, null, 0, 0, andThenOr);
	}
	/**
	 * Enables to list the elements present in the table according to
	 * filters that defines a query. The order in which elements of the query are passed
	 * defines the query itself. This called implicit listing, i.e you don't need to
	 * specify a parameter enabling to specify the type of the list you want.
	 * Please check BasicBean.list() for more information
	 * @throws FrontlineException if the TableDescriptor of the table was not initialized or
	 * if there is connection problems or maybe unexistant fields in orderBy parameters
	 * @throws SyntaxException should not be thrown if conditions were well passed.
	 * @see BasicBean.list()
	 */
	public static Vector list(FlContext context, String[] orderBy)
	throws SyntaxException, FrontlineException
	{
		// There is no filter, beginIndex and nbEntry are 0, and andThenOr is false.
		return BasicBean.list(context, "Market", (String[][]) null, orderBy, 0, 0, false);
	}
	/**
	 * Enables to list the elements present in the table according to
	 * filters that defines a query. The order in which elements of the query are passed
	 * defines the query itself. This called implicit listing, i.e you don't need to
	 * specify a parameter enabling to specify the type of the list you want.
	 * Please check BasicBean.list() for more information
	 * @throws FrontlineException if the TableDescriptor of the table was not initialized or
	 * if there is connection problems or maybe unexistant fields in orderBy parameters
	 * @throws SyntaxException should not be thrown if conditions were well passed.
	 * @see BasicBean.list()
	 */
	public static Vector list(FlContext context, String[] orderBy, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException
	{
		// There is no filter, and andThenOr is false.
		return BasicBean.list(context, "Market", (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}
	/**
	 * Enables to list the elements present in the table according to
	 * filters that defines a query. The order in which elements of the query are passed
	 * defines the query itself. This called implicit listing, i.e you don't need to
	 * specify a parameter enabling to specify the type of the list you want.
	 * Please check BasicBean.list() for more information
	 * @throws FrontlineException if the TableDescriptor of the table was not initialized or
	 * if there is connection problems or maybe unexistant fields in orderBy parameters
	 * @throws SyntaxException should not be thrown if conditions were well passed.
	 * @see BasicBean.list()
	 */
	public static Vector list(FlContext context, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException
	{
		// There is no filter and no ordering, and andThenOr is false.
		return BasicBean.list(context, "Market", (String[][]) null, null, beginIndex, nbEntry, false);
	}
	/**
	 * Enables to list the elements present in the table according to
	 * filters that defines a query. The order in which elements of the query are passed
	 * defines the query itself. This called implicit listing, i.e you don't need to
	 * specify a parameter enabling to specify the type of the list you want.
	 * Please check BasicBean.list() for more information
	 * @throws FrontlineException if the TableDescriptor of the table was not initialized or
	 * if there is connection problems or maybe unexistant fields in orderBy parameters
	 * @throws SyntaxException should not be thrown if conditions were well passed.
	 * @see BasicBean.list()
	 */
	public static Vector list(HttpSession session)
	throws SyntaxException, FrontlineException
	{
		// This is the session form of list(FlContext): no filter, no ordering, 0 and 0, and false.
		return BasicBean.list(session, "Market", (String[][]) null, null, 0, 0, false);
	}
	/**
	 * Enables to list the elements present in the table according to
	 * filters that defines a query. The order in which elements of the query are passed
	 * defines the query itself. This called implicit listing, i.e you don't need to
	 * specify a parameter enabling to specify the type of the list you want.
	 * Please check BasicBean.list() for more information
	 * @throws FrontlineException if the TableDescriptor of the table was not initialized or
	 * if there is connection problems or maybe unexistant fields in orderBy parameters
	 * @throws SyntaxException should not be thrown if conditions were well passed.
	 * @see BasicBean.list()
	 */
	public static Vector list(HttpSession session, String[][] query)
	throws SyntaxException, FrontlineException
	{
		// There is no ordering, beginIndex and nbEntry are 0, and andThenOr is false.
		return BasicBean.list(session, "Market", query, null, 0, 0, false);
	}
	/**
	 * Enables to list the elements present in the table according to
	 * filters that defines a query. The order in which elements of the query are passed
	 * defines the query itself. This called implicit listing, i.e you don't need to
	 * specify a parameter enabling to specify the type of the list you want.
	 * Please check BasicBean.list() for more information
	 * @throws FrontlineException if the TableDescriptor of the table was not initialized or
	 * if there is connection problems or maybe unexistant fields in orderBy parameters
	 * @throws SyntaxException should not be thrown if conditions were well passed.
	 * @see BasicBean.list()
	 */
	public static Vector list(HttpSession session, String[][] query, String[] orderBy)
	throws SyntaxException, FrontlineException
	{
		// beginIndex and nbEntry are 0, and andThenOr is false.
		return BasicBean.list(session, "Market", query, orderBy, 0, 0, false);
	}
	/**
	 * Enables to list the elements present in the table according to
	 * filters that defines a query. The order in which elements of the query are passed
	 * defines the query itself. This called implicit listing, i.e you don't need to
	 * specify a parameter enabling to specify the type of the list you want.
	 * Please check BasicBean.list() for more information
	 * @throws FrontlineException if the TableDescriptor of the table was not initialized or
	 * if there is connection problems or maybe unexistant fields in orderBy parameters
	 * @throws SyntaxException should not be thrown if conditions were well passed.
	 * @see BasicBean.list()
	 */
	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException
	{
		// andThenOr is false.
		return BasicBean.list(session, "Market", query, orderBy, beginIndex, nbEntry, false);
	}
	/**
	 * Enables to list the elements present in the table according to
	 * filters that defines a query. The order in which elements of the query are passed
	 * defines the query itself. This called implicit listing, i.e you don't need to
	 * specify a parameter enabling to specify the type of the list you want.
	 * Please check BasicBean.list() for more information
	 * @throws FrontlineException if the TableDescriptor of the table was not initialized or
	 * if there is connection problems or maybe unexistant fields in orderBy parameters
	 * @throws SyntaxException should not be thrown if conditions were well passed.
	 * @see BasicBean.list()
	 */
	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
	throws SyntaxException, FrontlineException
	{
		// All arguments are passed through unchanged.
		return BasicBean.list(session, "Market", query, orderBy, beginIndex, nbEntry, andThenOr);
	}
	/**
	 * Enables to list the elements present in the table according to
	 * filters that defines a query. The order in which elements of the query are passed
	 * defines the query itself. This called implicit listing, i.e you don't need to
	 * specify a parameter enabling to specify the type of the list you want.
	 * Please check BasicBean.list() for more information
	 * @throws FrontlineException if the TableDescriptor of the table was not initialized or
	 * if there is connection problems or maybe unexistant fields in orderBy parameters
	 * @throws SyntaxException should not be thrown if conditions were well passed.
	 * @see BasicBean.list()
	 */
	public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr)
	throws SyntaxException, FrontlineException
	{
		// beginIndex and nbEntry are 0.
		return BasicBean.list(session, "Market", query, orderBy, 0, 0, andThenOr);
	}
	/**
	 * Enables to list the elements present in the table according to
	 * filters that defines a query. The order in which elements of the query are passed
	 * defines the query itself. This called implicit listing, i.e you don't need to
	 * specify a parameter enabling to specify the type of the list you want.
	 * Please check BasicBean.list() for more information
	 * @throws FrontlineException if the TableDescriptor of the table was not initialized or
	 * if there is connection problems or maybe unexistant fields in orderBy parameters
	 * @throws SyntaxException should not be thrown if conditions were well passed.
	 * @see BasicBean.list()
	 */
	public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException
	{
		// There is no ordering, and andThenOr is false.
		return BasicBean.list(session, "Market", query, null, beginIndex, nbEntry, false);
	}
	/**
	 * Enables to list the elements present in the table according to
	 * filters that defines a query. The order in which elements of the query are passed
	 * defines the query itself. This called implicit listing, i.e you don't need to
	 * specify a parameter enabling to specify the type of the list you want.
	 * Please check BasicBean.list() for more information
	 * @throws FrontlineException if the TableDescriptor of the table was not initialized or
	 * if there is connection problems or maybe unexistant fields in orderBy parameters
	 * @throws SyntaxException should not be thrown if conditions were well passed.
	 * @see BasicBean.list()
	 */
	public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
	throws SyntaxException, FrontlineException
	{
		// There is no ordering.
		return BasicBean.list(session, "Market", query, null, beginIndex, nbEntry, andThenOr);
	}
	/**
	 * Enables to list the elements present in the table according to
	 * filters that defines a query. The order in which elements of the query are passed
	 * defines the query itself. This called implicit listing, i.e you don't need to
	 * specify a parameter enabling to specify the type of the list you want.
	 * Please check BasicBean.list() for more information
	 * @throws FrontlineException if the TableDescriptor of the table was not initialized or
	 * if there is connection problems or maybe unexistant fields in orderBy parameters
	 * @throws SyntaxException should not be thrown if conditions were well passed.
	 * @see BasicBean.list()
	 */
	public static Vector list(HttpSession session, String[][] query, boolean andThenOr)
	throws SyntaxException, FrontlineException
	{
		// There is no ordering, and beginIndex and nbEntry are 0.
		return BasicBean.list(session, "Market", query, null, 0, 0, andThenOr);
	}
	/**
	 * Enables to list the elements present in the table according to
	 * filters that defines a query. The order in which elements of the query are passed
	 * defines the query itself. This called implicit listing, i.e you don't need to
	 * specify a parameter enabling to specify the type of the list you want.
	 * Please check BasicBean.list() for more information
	 * @throws FrontlineException if the TableDescriptor of the table was not initialized or
	 * if there is connection problems or maybe unexistant fields in orderBy parameters
	 * @throws SyntaxException should not be thrown if conditions were well passed.
	 * @see BasicBean.list()
	 */
	public static Vector list(HttpSession session, String[] orderBy)
	throws SyntaxException, FrontlineException
	{
		// There is no filter, beginIndex and nbEntry are 0, and andThenOr is false.
		return BasicBean.list(session, "Market", (String[][]) null, orderBy, 0, 0, false);
	}
	/**
	 * Enables to list the elements present in the table according to
	 * filters that defines a query. The order in which elements of the query are passed
	 * defines the query itself. This called implicit listing, i.e you don't need to
	 * specify a parameter enabling to specify the type of the list you want.
	 * Please check BasicBean.list() for more information
	 * @throws FrontlineException if the TableDescriptor of the table was not initialized or
	 * if there is connection problems or maybe unexistant fields in orderBy parameters
	 * @throws SyntaxException should not be thrown if conditions were well passed.
	 * @see BasicBean.list()
	 */
	public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException
	{
		// There is no filter, and andThenOr is false.
		return BasicBean.list(session, "Market", (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}
	/**
	 * Enables to list the elements present in the table according to
	 * filters that defines a query. The order in which elements of the query are passed
	 * defines the query itself. This called implicit listing, i.e you don't need to
	 * specify a parameter enabling to specify the type of the list you want.
	 * Please check BasicBean.list() for more information
	 * @throws FrontlineException if the TableDescriptor of the table was not initialized or
	 * if there is connection problems or maybe unexistant fields in orderBy parameters
	 * @throws SyntaxException should not be thrown if conditions were well passed.
	 * @see BasicBean.list()
	 */
	public static Vector list(HttpSession session, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException
	{
		// There is no filter and no ordering, and andThenOr is false.
		return BasicBean.list(session, "Market", (String[][]) null, null, beginIndex, nbEntry, false);
	}
	/**
	 * Enables to list the elements present in the table according to
	 * filters that defines a query. Only the standard fields of the table are
	 * loaded in the vector, enabling to reduce the memory usage.
	 * The order in which elements of the query are passed
	 * defines the query itself. This called implicit listing, i.e you don't need to
	 * specify a parameter enabling to specify the type of the list you want.
	 * Please check BasicBean.listSummary() for more information
	 * @throws FrontlineException if the TableDescriptor of the table was not initialized or
	 * if there is connection problems or maybe unexistant fields in orderBy parameters
	 * @throws SyntaxException should not be thrown if conditions were well passed
	 * or if fields are correct
	 * @see BasicBean.listSummary()
	 */
	public static Vector listSummary(FlContext context, String[] fields)
	throws SyntaxException, FrontlineException
	{
		// Only the given fields are loaded. There is no filter and no ordering, beginIndex and
		// nbEntry are 0, and andThenOr is false.
		return BasicBean.listSummary(context, "Market", fields, (String[][]) null, null, 0, 0, false);
	}
	/**
	 * Enables to list the elements present in the table according to
	 * filters that defines a query. Only the standard fields of the table are
	 * loaded in the vector, enabling to reduce the memory usage.
	 * The order in which elements of the query are passed
	 * defines the query itself. This called implicit listing, i.e you don't need to
	 * specify a parameter enabling to specify the type of the list you want.
	 * Please check BasicBean.listSummary() for more information
	 * @throws FrontlineException if the TableDescriptor of the table was not initialized or
	 * if there is connection problems or maybe unexistant fields in orderBy parameters
	 * @throws SyntaxException should not be thrown if conditions were well passed
	 * or if fields are correct
	 * @see BasicBean.listSummary()
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query)
	throws SyntaxException, FrontlineException
	{
		// There is no ordering, beginIndex and nbEntry are 0, and andThenOr is false.
		return BasicBean.listSummary(context, "Market", fields, query, null, 0, 0, false);
	}
	/**
	 * Enables to list the elements present in the table according to
	 * filters that defines a query. Only the standard fields of the table are
	 * loaded in the vector, enabling to reduce the memory usage.
	 * The order in which elements of the query are passed
	 * defines the query itself. This called implicit listing, i.e you don't need to
	 * specify a parameter enabling to specify the type of the list you want.
	 * Please check BasicBean.listSummary() for more information
	 * @throws FrontlineException if the TableDescriptor of the table was not initialized or
	 * if there is connection problems or maybe unexistant fields in orderBy parameters
	 * @throws SyntaxException should not be thrown if conditions were well passed
	 * or if fields are correct
	 * @see BasicBean.listSummary()
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy)
	throws SyntaxException, FrontlineException
	{
		// beginIndex and nbEntry are 0, and andThenOr is false.
		return BasicBean.listSummary(context, "Market", fields, query, orderBy, 0, 0, false);
	}
	/**
	 * Enables to list the elements present in the table according to
	 * filters that defines a query. Only the standard fields of the table are
	 * loaded in the vector, enabling to reduce the memory usage.
	 * The order in which elements of the query are passed
	 * defines the query itself. This called implicit listing, i.e you don't need to
	 * specify a parameter enabling to specify the type of the list you want.
	 * Please check BasicBean.listSummary() for more information
	 * @throws FrontlineException if the TableDescriptor of the table was not initialized or
	 * if there is connection problems or maybe unexistant fields in orderBy parameters
	 * @throws SyntaxException should not be thrown if conditions were well passed
	 * or if fields are correct
	 * @see BasicBean.listSummary()
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException
	{
		// andThenOr is false.
		return BasicBean.listSummary(context, "Market", fields, query, orderBy, beginIndex, nbEntry, false);
	}
	/**
	 * Enables to list the elements present in the table according to
	 * filters that defines a query. Only the standard fields of the table are
	 * loaded in the vector, enabling to reduce the memory usage.
	 * The order in which elements of the query are passed
	 * defines the query itself. This called implicit listing, i.e you don't need to
	 * specify a parameter enabling to specify the type of the list you want.
	 * Please check BasicBean.listSummary() for more information
	 * @throws FrontlineException if the TableDescriptor of the table was not initialized or
	 * if there is connection problems or maybe unexistant fields in orderBy parameters
	 * @throws SyntaxException should not be thrown if conditions were well passed
	 * or if fields are correct
	 * @see BasicBean.listSummary()
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
	throws SyntaxException, FrontlineException
	{
		// All arguments are passed through unchanged.
		return BasicBean.listSummary(context, "Market", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}
	/**
	 * Enables to list the elements present in the table according to
	 * filters that defines a query. Only the standard fields of the table are
	 * loaded in the vector, enabling to reduce the memory usage.
	 * The order in which elements of the query are passed
	 * defines the query itself. This called implicit listing, i.e you don't need to
	 * specify a parameter enabling to specify the type of the list you want.
	 * Please check BasicBean.listSummary() for more information
	 * @throws FrontlineException if the TableDescriptor of the table was not initialized or
	 * if there is connection problems or maybe unexistant fields in orderBy parameters
	 * @throws SyntaxException should not be thrown if conditions were well passed
	 * or if fields are correct
	 * @see BasicBean.listSummary()
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, boolean andThenOr)
	throws SyntaxException, FrontlineException
	{
		// beginIndex and nbEntry are 0.
		return BasicBean.listSummary(context, "Market", fields, query, orderBy, 0, 0, andThenOr);
	}
	/**
	 * Enables to list the elements present in the table according to
	 * filters that defines a query. Only the standard fields of the table are
	 * loaded in the vector, enabling to reduce the memory usage.
	 * The order in which elements of the query are passed
	 * defines the query itself. This called implicit listing, i.e you don't need to
	 * specify a parameter enabling to specify the type of the list you want.
	 * Please check BasicBean.listSummary() for more information
	 * @throws FrontlineException if the TableDescriptor of the table was not initialized or
	 * if there is connection problems or maybe unexistant fields in orderBy parameters
	 * @throws SyntaxException should not be thrown if conditions were well passed
	 * or if fields are correct
	 * @see BasicBean.listSummary()
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException
	{
		// There is no ordering, and andThenOr is false.
		return BasicBean.listSummary(context, "Market", fields, query, null, beginIndex, nbEntry, false);
	}
	/**
	 * Enables to list the elements present in the table according to
	 * filters that defines a query. Only the standard fields of the table are
	 * loaded in the vector, enabling to reduce the memory usage.
	 * The order in which elements of the query are passed
	 * defines the query itself. This called implicit listing, i.e you don't need to
	 * specify a parameter enabling to specify the type of the list you want.
	 * Please check BasicBean.listSummary() for more information
	 * @throws FrontlineException if the TableDescriptor of the table was not initialized or
	 * if there is connection problems or maybe unexistant fields in orderBy parameters
	 * @throws SyntaxException should not be thrown if conditions were well passed.
	 * @see BasicBean.listSummary()
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
	throws SyntaxException, FrontlineException
	{
		// There is no ordering.
		return BasicBean.listSummary(context, "Market", fields, query, null, beginIndex, nbEntry, andThenOr);
	}
	/**
	 * Enables to list the elements present in the table according to
	 * filters that defines a query. Only the standard fields of the table are
	 * loaded in the vector, enabling to reduce the memory usage.
	 * The order in which elements of the query are passed
	 * defines the query itself. This called implicit listing, i.e you don't need to
	 * specify a parameter enabling to specify the type of the list you want.
	 * Please check BasicBean.listSummary() for more information
	 * @throws FrontlineException if the TableDescriptor of the table was not initialized or
	 * if there is connection problems or maybe unexistant fields in orderBy parameters
	 * @throws SyntaxException should not be thrown if conditions were well passed.
	 * @see BasicBean.listSummary()
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, boolean andThenOr)
	throws SyntaxException, FrontlineException
	{
		// There is no ordering, and beginIndex and nbEntry are 0.
		return BasicBean.listSummary(context, "Market", fields, query, null, 0, 0, andThenOr);
	}
	/**
	 * Enables to list the elements present in the table according to
	 * filters that defines a query. Only the standard fields of the table are
	 * loaded in the vector, enabling to reduce the memory usage.
	 * The order in which elements of the query are passed
	 * defines the query itself. This called implicit listing, i.e you don't need to
	 * specify a parameter enabling to specify the type of the list you want.
	 * Please check BasicBean.listSummary() for more information
	 * @throws FrontlineException if the TableDescriptor of the table was not initialized or
	 * if there is connection problems or maybe unexistant fields in orderBy parameters
	 * @throws SyntaxException should not be thrown if conditions were well passed.
	 * @see BasicBean.listSummary()
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[] orderBy)
	throws SyntaxException, FrontlineException
	{
		// There is no filter, beginIndex and nbEntry are 0, and andThenOr is false.
		return BasicBean.listSummary(context, "Market", fields, (String[][]) null, orderBy, 0, 0, false);
	}
	/**
	 * Enables to list the elements present in the table according to
	 * filters that defines a query. Only the standard fields of the table are
	 * loaded in the vector, enabling to reduce the memory usage.
	 * The order in which elements of the query are passed
	 * defines the query itself. This called implicit listing, i.e you don't need to
	 * specify a parameter enabling to specify the type of the list you want.
	 * Please check BasicBean.listSummary() for more information
	 * @throws FrontlineException if the TableDescriptor of the table was not initialized or
	 * if there is connection problems or maybe unexistant fields in orderBy parameters
	 * @throws SyntaxException should not be thrown if conditions were well passed.
	 * @see BasicBean.listSummary()
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[] orderBy, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException
	{
		// There is no filter, and andThenOr is false.
		return BasicBean.listSummary(context, "Market", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}
	/**
	 * Enables to list the elements present in the table according to
	 * filters that defines a query. Only the standard fields of the table are
	 * loaded in the vector, enabling to reduce the memory usage.
	 * The order in which elements of the query are passed
	 * defines the query itself. This called implicit listing, i.e you don't need to
	 * specify a parameter enabling to specify the type of the list you want.
	 * Please check BasicBean.listSummary() for more information
	 * @throws FrontlineException if the TableDescriptor of the table was not initialized or
	 * if there is connection problems or maybe unexistant fields in orderBy parameters
	 * @throws SyntaxException should not be thrown if conditions were well passed.
	 * @see BasicBean.listSummary()
	 */
	public static Vector listSummary(FlContext context, String[] fields, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException
	{
		// There is no filter and no ordering, and andThenOr is false.
		return BasicBean.listSummary(context, "Market", fields, (String[][]) null, null, beginIndex, nbEntry, false);
	}
	/**
	 * Enables to list the elements present in the table according to
	 * filters that defines a query. Only the standard fields of the table are
	 * loaded in the vector, enabling to reduce the memory usage.
	 * The order in which elements of the query are passed
	 * defines the query itself. This called implicit listing, i.e you don't need to
	 * specify a parameter enabling to specify the type of the list you want.
	 * Please check BasicBean.listSummary() for more information
	 * @throws FrontlineException if the TableDescriptor of the table was not initialized or
	 * if there is connection problems or maybe unexistant fields in orderBy parameters
	 * @throws SyntaxException should not be thrown if conditions were well passed
	 * or if fields are correct
	 * @see BasicBean.listSummary()
	 */
	public static Vector listSummary(HttpSession session, String[] fields)
	throws SyntaxException, FrontlineException
	{
		// This is the session form: only the given fields, with no filter, no ordering, 0 and 0,
		// and false.
		return BasicBean.listSummary(session, "Market", fields, (String[][]) null, null, 0, 0, false);
	}
	/**
	 * Enables to list the elements present in the table according to
	 * filters that defines a query. Only the standard fields of the table are
	 * loaded in the vector, enabling to reduce the memory usage.
	 * The order in which elements of the query are passed
	 * defines the query itself. This called implicit listing, i.e you don't need to
	 * specify a parameter enabling to specify the type of the list you want.
	 * Please check BasicBean.listSummary() for more information
	 * @throws FrontlineException if the TableDescriptor of the table was not initialized or
	 * if there is connection problems or maybe unexistant fields in orderBy parameters
	 * @throws SyntaxException should not be thrown if conditions were well passed
	 * or if fields are correct
	 * @see BasicBean.listSummary()
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query)
	throws SyntaxException, FrontlineException
	{
		// There is no ordering, beginIndex and nbEntry are 0, and andThenOr is false.
		return BasicBean.listSummary(session, "Market", fields, query, null, 0, 0, false);
	}
	/**
	 * Enables to list the elements present in the table according to
	 * filters that defines a query. Only the standard fields of the table are
	 * loaded in the vector, enabling to reduce the memory usage.
	 * The order in which elements of the query are passed
	 * defines the query itself. This called implicit listing, i.e you don't need to
	 * specify a parameter enabling to specify the type of the list you want.
	 * Please check BasicBean.listSummary() for more information
	 * @throws FrontlineException if the TableDescriptor of the table was not initialized or
	 * if there is connection problems or maybe unexistant fields in orderBy parameters
	 * @throws SyntaxException should not be thrown if conditions were well passed
	 * or if fields are correct
	 * @see BasicBean.listSummary()
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy)
	throws SyntaxException, FrontlineException
	{
		// beginIndex and nbEntry are 0, and andThenOr is false.
		return BasicBean.listSummary(session, "Market", fields, query, orderBy, 0, 0, false);
	}
	/**
	 * Enables to list the elements present in the table according to
	 * filters that defines a query. Only the standard fields of the table are
	 * loaded in the vector, enabling to reduce the memory usage.
	 * The order in which elements of the query are passed
	 * defines the query itself. This called implicit listing, i.e you don't need to
	 * specify a parameter enabling to specify the type of the list you want.
	 * Please check BasicBean.listSummary() for more information
	 * @throws FrontlineException if the TableDescriptor of the table was not initialized or
	 * if there is connection problems or maybe unexistant fields in orderBy parameters
	 * @throws SyntaxException should not be thrown if conditions were well passed
	 * or if fields are correct
	 * @see BasicBean.listSummary()
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException
	{
		// andThenOr is false.
		return BasicBean.listSummary(session, "Market", fields, query, orderBy, beginIndex, nbEntry, false);
	}
	/**
	 * Enables to list the elements present in the table according to
	 * filters that defines a query. Only the standard fields of the table are
	 * loaded in the vector, enabling to reduce the memory usage.
	 * The order in which elements of the query are passed
	 * defines the query itself. This called implicit listing, i.e you don't need to
	 * specify a parameter enabling to specify the type of the list you want.
	 * Please check BasicBean.listSummary() for more information
	 * @throws FrontlineException if the TableDescriptor of the table was not initialized or
	 * if there is connection problems or maybe unexistant fields in orderBy parameters
	 * @throws SyntaxException should not be thrown if conditions were well passed
	 * or if fields are correct
	 * @see BasicBean.listSummary()
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
	throws SyntaxException, FrontlineException
	{
		// All arguments are passed through unchanged.
		return BasicBean.listSummary(session, "Market", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}
	/**
	 * Enables to list the elements present in the table according to
	 * filters that defines a query. Only the standard fields of the table are
	 * loaded in the vector, enabling to reduce the memory usage.
	 * The order in which elements of the query are passed
	 * defines the query itself. This called implicit listing, i.e you don't need to
	 * specify a parameter enabling to specify the type of the list you want.
	 * Please check BasicBean.listSummary() for more information
	 * @throws FrontlineException if the TableDescriptor of the table was not initialized or
	 * if there is connection problems or maybe unexistant fields in orderBy parameters
	 * @throws SyntaxException should not be thrown if conditions were well passed
	 * or if fields are correct
	 * @see BasicBean.listSummary()
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr)
	throws SyntaxException, FrontlineException
	{
		// beginIndex and nbEntry are 0.
		return BasicBean.listSummary(session, "Market", fields, query, orderBy, 0, 0, andThenOr);
	}
	/**
	 * Enables to list the elements present in the table according to
	 * filters that defines a query. Only the standard fields of the table are
	 * loaded in the vector, enabling to reduce the memory usage.
	 * The order in which elements of the query are passed
	 * defines the query itself. This called implicit listing, i.e you don't need to
	 * specify a parameter enabling to specify the type of the list you want.
	 * Please check BasicBean.listSummary() for more information
	 * @throws FrontlineException if the TableDescriptor of the table was not initialized or
	 * if there is connection problems or maybe unexistant fields in orderBy parameters
	 * @throws SyntaxException should not be thrown if conditions were well passed
	 * or if fields are correct
	 * @see BasicBean.listSummary()
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException
	{
		// There is no ordering, and andThenOr is false.
		return BasicBean.listSummary(session, "Market", fields, query, null, beginIndex, nbEntry, false);
	}
	/**
	 * Enables to list the elements present in the table according to
	 * filters that defines a query. Only the standard fields of the table are
	 * loaded in the vector, enabling to reduce the memory usage.
	 * The order in which elements of the query are passed
	 * defines the query itself. This called implicit listing, i.e you don't need to
	 * specify a parameter enabling to specify the type of the list you want.
	 * Please check BasicBean.listSummary() for more information
	 * @throws FrontlineException if the TableDescriptor of the table was not initialized or
	 * if there is connection problems or maybe unexistant fields in orderBy parameters
	 * @throws SyntaxException should not be thrown if conditions were well passed.
	 * @see BasicBean.listSummary()
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
	throws SyntaxException, FrontlineException
	{
		// There is no ordering.
		return BasicBean.listSummary(session, "Market", fields, query, null, beginIndex, nbEntry, andThenOr);
	}
	/**
	 * Enables to list the elements present in the table according to
	 * filters that defines a query. Only the standard fields of the table are
	 * loaded in the vector, enabling to reduce the memory usage.
	 * The order in which elements of the query are passed
	 * defines the query itself. This called implicit listing, i.e you don't need to
	 * specify a parameter enabling to specify the type of the list you want.
	 * Please check BasicBean.listSummary() for more information
	 * @throws FrontlineException if the TableDescriptor of the table was not initialized or
	 * if there is connection problems or maybe unexistant fields in orderBy parameters
	 * @throws SyntaxException should not be thrown if conditions were well passed.
	 * @see BasicBean.listSummary()
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr)
	throws SyntaxException, FrontlineException
	{
		// There is no ordering, and beginIndex and nbEntry are 0.
		return BasicBean.listSummary(session, "Market", fields, query, null, 0, 0, andThenOr);
	}
	/**
	 * Enables to list the elements present in the table according to
	 * filters that defines a query. Only the standard fields of the table are
	 * loaded in the vector, enabling to reduce the memory usage.
	 * The order in which elements of the query are passed
	 * defines the query itself. This called implicit listing, i.e you don't need to
	 * specify a parameter enabling to specify the type of the list you want.
	 * Please check BasicBean.listSummary() for more information
	 * @throws FrontlineException if the TableDescriptor of the table was not initialized or
	 * if there is connection problems or maybe unexistant fields in orderBy parameters
	 * @throws SyntaxException should not be thrown if conditions were well passed.
	 * @see BasicBean.listSummary()
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy)
	throws SyntaxException, FrontlineException
	{
		// There is no filter, beginIndex and nbEntry are 0, and andThenOr is false.
		return BasicBean.listSummary(session, "Market", fields, (String[][]) null, orderBy, 0, 0, false);
	}
	/**
	 * Enables to list the elements present in the table according to
	 * filters that defines a query. Only the standard fields of the table are
	 * loaded in the vector, enabling to reduce the memory usage.
	 * The order in which elements of the query are passed
	 * defines the query itself. This called implicit listing, i.e you don't need to
	 * specify a parameter enabling to specify the type of the list you want.
	 * Please check BasicBean.listSummary() for more information
	 * @throws FrontlineException if the TableDescriptor of the table was not initialized or
	 * if there is connection problems or maybe unexistant fields in orderBy parameters
	 * @throws SyntaxException should not be thrown if conditions were well passed.
	 * @see BasicBean.listSummary()
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException
	{
		// There is no filter, and andThenOr is false.
		return BasicBean.listSummary(session, "Market", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}
	/**
	 * Enables to list the elements present in the table according to
	 * filters that defines a query. Only the standard fields of the table are
	 * loaded in the vector, enabling to reduce the memory usage.
	 * The order in which elements of the query are passed
	 * defines the query itself. This called implicit listing, i.e you don't need to
	 * specify a parameter enabling to specify the type of the list you want.
	 * Please check BasicBean.listSummary() for more information
	 * @throws FrontlineException if the TableDescriptor of the table was not initialized or
	 * if there is connection problems or maybe unexistant fields in orderBy parameters
	 * @throws SyntaxException should not be thrown if conditions were well passed.
	 * @see BasicBean.listSummary()
	 */
	public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException
	{
		// There is no filter and no ordering, and andThenOr is false.
		return BasicBean.listSummary(session, "Market", fields, (String[][]) null, null, beginIndex, nbEntry, false);
	}


	/**
	 * Populate from the HTTP request all the fields that have been previously selected.
	 * @param request the HTTP Request containing fields to check
	 */
	public void populateStandardsFromRequest(HttpServletRequest request)
	throws FrontlineException
	{
		// Only MarDetails, MarSubject, MarKeywordID, MarAttID, MarAttFileName, MarOrigin and
		// MarMcaID are read from the request. The ID, the creator and modifier, both dates and
		// both budgets are never changed here, whatever the request holds.
		Enumeration names = request.getParameterNames();
		String param = null;
		String[] params = null;
		Vector attributeNames = new Vector();
		String multivalSeparator = null;
		Vector presentFields = null;
		Vector newValues = null;
		Vector values = null;

		// A form can choose its own multival separator through $$multivalSeparator. When the
		// translated value is null, "|" is used. It also splits $$presentFields, so both must use
		// the same separator.
		multivalSeparator =
			Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
		if (multivalSeparator == null)
		{
			multivalSeparator = "|";
		}

		// $$presentFields lists the fields the form displayed, split on the same separator as the
		// values. It is what lets a missing parameter mean "cleared" rather than "not on this
		// form". With "|", "MarSubject|MarKeywordID" names two fields.
		presentFields =
			Utils.explodeList(
				Utils.translateParam(
					context,
					request.getParameter("$$presentFields")),
				multivalSeparator);

		// The parameter names are copied into a Vector so that contains() can test them; an
		// Enumeration offers no lookup and can be walked only once.
		while (names.hasMoreElements())
		{
			attributeNames.addElement(names.nextElement());
		}
		// A field changes only when its parameter was sent or it is named in $$presentFields. If
		// it is named but absent, it is cleared: unchecked boxes and empty multi-selects are not
		// submitted by browsers. If it is neither sent nor named, the current value is left alone,
		// so a form that shows only some fields never wipes the others. The same rule repeats for
		// every field below.
		if (attributeNames.contains("MarDetails"))
		{

			// The value is translated, then trimmed. Input that is blank after trimming becomes
			// null, the same state as a field that was never set.
			param = Utils.translateParam(context,request.getParameter("MarDetails")).trim();
			marDetails = param.equals("") ? null:param;
		}

		else if (presentFields.contains("MarDetails"))
		{
			marDetails = null;
		}

		if (attributeNames.contains("MarSubject"))
		{

			// Same rule as MarDetails: a trimmed blank subject is stored as null.
			param = Utils.translateParam(context,request.getParameter("MarSubject")).trim();
			marSubject = param.equals("") ? null:param;
		}

		else if (presentFields.contains("MarSubject"))
		{
			marSubject = null;
		}

		if (attributeNames.contains("MarKeywordID"))
		{
			// Same multival handling as MarKeywordID: trim, split a lone value on the separator,
			// drop blanks, and use null when nothing is left.
			params =
				Utils.translateParameterValues(
					context,
					request.getParameterValues("MarKeywordID"));
			newValues = new Vector();
			// Each submitted value is trimmed before any splitting. The pieces produced by
			// explodeList are kept as it returns them.
			for (int i = 0; i < params.length; i++)
			{
				newValues.addElement(params[i].trim());
			}
			// A single submitted value is read as a packed list and split on the separator, e.g.
			// "a|b|c" becomes three entries "a", "b" and "c". When the parameter is repeated, each
			// value is kept as one entry and is not split further. Only then can an entry contain
			// the separator itself.
			if (newValues.size() == 1)
			{
				newValues =
					Utils.explodeList(
						(String) newValues.elementAt(0),
						multivalSeparator);
			}
			values = new Vector();

			// Null and empty pieces are dropped, so blank inputs never reach the bean as entries.
			for (int i = 0; i < newValues.size(); i++)
			{
				param = (String) newValues.elementAt(i);
				if ((param != null) && !"".equals(param))
				{
					values.addElement(param);
				}
			}
			// When no piece is left, the field becomes null rather than an empty Vector. This
			// matches the getters, which treat an empty Vector as unset.
			if (values.size() == 0)
			{
				marKeywordID = null;
			}
			else
			{
				marKeywordID = values;
			}
		}

		else if (presentFields.contains("MarKeywordID"))
		{
			marKeywordID = null;
		}

		if (attributeNames.contains("MarAttID"))
		{
			// Attachment ids follow the MarKeywordID rules exactly.
			params =
				Utils.translateParameterValues(
					context,
					request.getParameterValues("MarAttID"));
			newValues = new Vector();
			for (int i = 0; i < params.length; i++)
			{
				newValues.addElement(params[i].trim());
			}
			if (newValues.size() == 1)
			{
				newValues =
					Utils.explodeList(
						(String) newValues.elementAt(0),
						multivalSeparator);
			}
			values = new Vector();

			for (int i = 0; i < newValues.size(); i++)
			{
				param = (String) newValues.elementAt(i);
				if ((param != null) && !"".equals(param))
				{
					values.addElement(param);
				}
			}
			if (values.size() == 0)
			{
				marAttID = null;
			}
			else
			{
				marAttID = values;
			}
		}

		else if (presentFields.contains("MarAttID"))
		{
			marAttID = null;
		}

		if (attributeNames.contains("MarAttFileName"))
		{
			// Attachment file names follow the MarKeywordID rules exactly. They are filtered on
			// their own, so their count need not match MarAttID after blanks are dropped.
			params =
				Utils.translateParameterValues(
					context,
					request.getParameterValues("MarAttFileName"));
			newValues = new Vector();
			for (int i = 0; i < params.length; i++)
			{
				newValues.addElement(params[i].trim());
			}
			if (newValues.size() == 1)
			{
				newValues =
					Utils.explodeList(
						(String) newValues.elementAt(0),
						multivalSeparator);
			}
			values = new Vector();

			for (int i = 0; i < newValues.size(); i++)
			{
				param = (String) newValues.elementAt(i);
				if ((param != null) && !"".equals(param))
				{
					values.addElement(param);
				}
			}
			if (values.size() == 0)
			{
				marAttFileName = null;
			}
			else
			{
				marAttFileName = values;
			}
		}

		else if (presentFields.contains("MarAttFileName"))
		{
			marAttFileName = null;
		}

		if (attributeNames.contains("MarOrigin"))
		{

			// Same rule as MarDetails: a trimmed blank origin is stored as null.
			param = Utils.translateParam(context,request.getParameter("MarOrigin")).trim();
			marOrigin = param.equals("") ? null:param;
		}

		else if (presentFields.contains("MarOrigin"))
		{
			marOrigin = null;
		}

		if (attributeNames.contains("MarMcaID"))
		{

			// Same rule as MarDetails: a trimmed blank MarMcaID is stored as null.
			param = Utils.translateParam(context,request.getParameter("MarMcaID")).trim();
			marMcaID = param.equals("") ? null:param;
		}

		else if (presentFields.contains("MarMcaID"))
		{
			marMcaID = null;
		}
	}


	//  *******************************************************************
	//  Public method : populateStandardsFromRS
	//	Populate inner fields from the ResultSet. It occurs inside the constructor
	//  *******************************************************************
	/**
	 * Populate inner fields that correspond to the ResultSet. It occurs inside the constructor
	 * @param rs the ResultSet containing field values from the database
	 * @exception SQLException database access problem occured
	 * @exception FrontlineException if dictionary access problem occured
	 * @see ResultSet
	 * @see SQLException
	 * @see FrontLineException
	 */
	public void populateStandardsFromRS(ResultSet rs)
	throws SQLException, FrontlineException
	{
		// The data dictionary supplies the field descriptors that the multival fetches below need.
		DataDictionary dico = getContext().getDataDictionary();
		// String columns are trimmed and NULL stays null. A column holding only spaces becomes "",
		// which the getters then report as unset.
		marID = rs.getString("MarID");
		marID = (marID == null ? null : marID.trim());
		marDetails = rs.getString("MarDetails");
		marDetails = (marDetails == null ? null : marDetails.trim());
		marSubject = rs.getString("MarSubject");
		marSubject = (marSubject == null ? null : marSubject.trim());
		try
		{
			// Multival values are not in this row. They are fetched separately, keyed by the MarID
			// column as read from the result set, before trimming. Any failure, unexpected ones
			// included, is rethrown as a FrontlineException naming the field, so one bad multival
			// field stops the whole load.
			marKeywordID = dbGetMultival(dico.getFieldByName("MarKeywordID"), rs.getString("MarID"));
		}
		catch (FrontlineException fle) {
			throw new FrontlineException("[MarketBean.populateFromRS()] unable to retrieve multival value for field MarKeywordID (" + fle.getMessage() + ")");
		}
		catch (Exception ex) {
			throw new FrontlineException("[MarketBean.populateFromRS()] unknown exception on retrieving field MarKeywordID (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
		}
		try
		{
			// Attachment ids are fetched like MarKeywordID, with the same wrapping of failures.
			marAttID = dbGetMultival(dico.getFieldByName("MarAttID"), rs.getString("MarID"));
		}
		catch (FrontlineException fle) {
			throw new FrontlineException("[MarketBean.populateFromRS()] unable to retrieve multival value for field MarAttID (" + fle.getMessage() + ")");
		}
		catch (Exception ex) {
			throw new FrontlineException("[MarketBean.populateFromRS()] unknown exception on retrieving field MarAttID (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
		}
		try
		{
			// Attachment file names are fetched like MarKeywordID, with the same wrapping of
			// failures.
			marAttFileName = dbGetMultival(dico.getFieldByName("MarAttFileName"), rs.getString("MarID"));
		}
		catch (FrontlineException fle) {
			throw new FrontlineException("[MarketBean.populateFromRS()] unable to retrieve multival value for field MarAttFileName (" + fle.getMessage() + ")");
		}
		catch (Exception ex) {
			throw new FrontlineException("[MarketBean.populateFromRS()] unknown exception on retrieving field MarAttFileName (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
		}
		// Same trimming as the other string columns; NULL stays null.
		marOrigin = rs.getString("MarOrigin");
		marOrigin = (marOrigin == null ? null : marOrigin.trim());
		marMcaID = rs.getString("MarMcaID");
		marMcaID = (marMcaID == null ? null : marMcaID.trim());
		marCreID = rs.getString("MarCreID");
		marCreID = (marCreID == null ? null : marCreID.trim());
		marModID = rs.getString("MarModID");
		marModID = (marModID == null ? null : marModID.trim());
		// The Timestamp is stored in the Date field as is, since Timestamp extends Date, so the
		// time of day is kept. A NULL column leaves null, which the getters report as unset.
		marCrDt = rs.getTimestamp("MarCrDt");
		marUpd = rs.getTimestamp("MarUpd");
		// getInt returns 0 for a NULL column, so only wasNull tells an empty budget from a real 0.
		// An empty one is stored as Integer.MIN_VALUE, the bean's marker for "not set", which
		// getMarMbm reports as uninitialized and saveStandards writes back as SQL null.
		marMbm = rs.getInt("MarMbm");
		if (rs.wasNull())
		{
			marMbm = Integer.MIN_VALUE;
		}
		// Same NULL handling as MarMbm: a NULL maximum budget becomes Integer.MIN_VALUE, and a
		// stored 0 stays 0.
		marMbs = rs.getInt("MarMbs");
		if (rs.wasNull())
		{
			marMbs = Integer.MIN_VALUE;
		}
	}



	//  *******************************************************************
	//  Protected method : saveStandards
	//  ie: Set values to the bean according to the entry. Can be
	//  used for creation or for modification.
	//  Do not save ModificatorId and LastModDate fields ie is populated by system
	//	Do not save Id too.
	//  *******************************************************************
	/**
	 * Save each standard field present in the bean : the Id field, the multival fields
	 * and the system fields (creator, modificator, creation and modification dates)
	 * are not saved here.
	 * Set values to the bean according to the entry. Can be used for creation or for modification.
	 * */
	protected void saveStandards(
		Vector columnNames,
		Vector columnValues)
		throws FrontlineException
	{
		// columnNames and columnValues are parallel: every name added here gets exactly one value
		// at the same index. A branch that adds a name without its value would shift every later
		// pair. Values are ready-made SQL text: an unquoted "null" for NULL, strings through
		// formatToSQL, and ints through String.valueOf. MarID, the three multival fields and the
		// creator, modifier and date fields are never added here.
		getContext().getDataDictionary();


//MarID	Identifier	Shown to super-users only  Required
//			Réseau / Marché
//			Not saved here

//MarDetails	LongString		Détails
		columnNames.addElement("MarDetails");
		// Every column listed here is always sent, either as a value or as NULL. A field that is
		// null in the bean, which includes blank request input, therefore clears the column.
		if( marDetails == null ) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, marDetails));
		}

//MarSubject	Subject			Sujet
		columnNames.addElement("MarSubject");
		// MarSubject follows the MarDetails rule: null becomes SQL null, and any other value
		// passes through formatToSQL.
		if( marSubject == null ) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, marSubject));
		}

//MarKeywordID*	Keyword	Mots clés
	//  MarKeywordID is a multival field. It is not saved here.

//MarAttID*	Attachment	Fichiers associés
	//  MarAttID is a multival field. It is not saved here.

//MarAttFileName*	AttachmentName	Nom des fichiers associés
	//  MarAttFileName is a multival field. It is not saved here.

//MarOrigin	LongString		Origine
		columnNames.addElement("MarOrigin");
		// MarOrigin follows the MarDetails rule: null becomes SQL null, and any other value passes
		// through formatToSQL.
		if( marOrigin == null ) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, marOrigin));
		}

//MarMcaID	McaCompanyId	Shown to super-users only 	Direction du marché commercial
		columnNames.addElement("MarMcaID");
		// MarMcaID follows the MarDetails rule: null becomes SQL null, and any other value passes
		// through formatToSQL.
		if( marMcaID == null ) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, marMcaID));
		}

//MarCreID	UserId  Saved	Créé par
//MarModID	UserId  Saved	Dernière modification par
//MarCrDt	Date  Saved	Date de création
//MarUpd	Timestamp  Saved	Dernière modification de cette fiche
//			These fields are not saved here
//MarMbm	Integer   read-only for non superusers Minimum budget
		columnNames.addElement("MarMbm");
		// Integer.MIN_VALUE is the "not set" marker and goes out as SQL null. A budget of exactly
		// Integer.MIN_VALUE can therefore never be saved as a number. Any other int, including 0
		// and negatives, is written as its decimal text, e.g. 1500 becomes "1500".
		if( marMbm == Integer.MIN_VALUE ) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(marMbm));
		}


//MarMbs	Integer   read-only for non superusers Maximum budget
		columnNames.addElement("MarMbs");
		// Same marker rule as MarMbm: Integer.MIN_VALUE is written as SQL null, and every other
		// value as its decimal text.
		if( marMbs == Integer.MIN_VALUE ) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(marMbs));
		}

	}



	//  *******************************************************************
	//  Protected method : preSave
	//  Is called before saving datas in the database.
	//  *******************************************************************
	protected void preSave() throws FrontlineException
	{
		//To reimplement if needed
	}


	//  *******************************************************************
	//  Protected method : postSave
	//  Is called after saving datas in the database.
	//  *******************************************************************
	protected void postSave() throws FrontlineException
	{
		//To reimplement if needed
	}


	//  *******************************************************************
	//  Protected method : preDelete
	//  Is called before deleting datas in the database.
	//  *******************************************************************
	protected void preDelete() throws FrontlineException
	{
		//Remove all notes associated with the entry
		if( session != null )
		session.setAttribute(
			"effectiveActorID",
			Utils.validateActor(context, "System", null));
		// While the notes are deleted, the session's effectiveActorID holds the System actor (only
		// when there is a session). The finally block always removes the attribute, so it never
		// outlives this call, even when a delete fails. Without a session, no actor is set and the
		// notes are deleted as the current context allows.
		try {
			// getNotes needs a MarID, so this throws before touching any note when the bean has no
			// ID.
			Vector notes = getNotes();
			for(int i=0; i< notes.size(); i++)
			{
				// A note this actor may not delete is skipped silently. The remaining notes are
				// still removed and the deletion of the market goes on.
				try {
					((NoteBean) notes.elementAt(i)).delete();
				} catch( AccessDeniedException adex ) {
				}
			}
		} catch( FrontlineException fle2 ) {
			// Any other failure aborts the delete. The finally block still clears effectiveActorID
			// before the exception leaves.
			throw fle2;
		} finally {
			if( session != null )
			session.removeAttribute("effectiveActorID");
		}
	}


	//  *******************************************************************
	//  Protected method : postDelete
	//  Is called after deleting datas in the database.
	//  *******************************************************************
	protected void postDelete() throws FrontlineException
	{
		//To reimplement if needed
	}


	//  *******************************************************************
	//  Protected method : preLoad
	//  Is called before loading datas from the database.
	//  *******************************************************************
	protected void preLoad() throws FrontlineException
	{
		//To reimplement if needed
	}


	//  *******************************************************************
	//  Protected method : postLoad
	//  Is called after loading datas from the database.
	//  *******************************************************************
	protected void postLoad() throws FrontlineException
	{
		//To reimplement if needed
	}


	//  *******************************************************************
	//  Protected method : setCrDt
	//  Set the value of the variable CrDt
	//  *******************************************************************
	/**
	 * Set the field of the bean named MarCrDt.<p>
	 * 	Shortname : Date created<p>
	 * 	Date de création<p>
	 * 	Saved<p>
	 * <br>This method shouldn't be accessed in the object
	 * <p>
	 * @param newMarCrDt : the value of the field
	 */
	protected void setCrDt(Date newMarCrDt)
	{
			// The given Date object itself is stored, so later changes to it show in the bean. A
			// null argument makes the getters throw.
			this.marCrDt = newMarCrDt;
	}

	//  *******************************************************************
	//  Protected method : setCreID
	//  Set the value of the variable CreID
	//  *******************************************************************
	/**
	 * Set the field of the bean named MarCreID.<p>
	 * 	Shortname : Create UserId id<p>
	 * 	Créé par<p>
	 * 	Saved<p>
	 * <br>This method shouldn't be accessed in the object
	 * <p>
	 * @param newMarCreID : the value of the field
	 */
	protected void setCreID(String newMarCreID)
	{
			// A value that is blank after trimming is stored as null; any other value is stored
			// trimmed, e.g. "  u1 " becomes "u1".
			if( newMarCreID == null || "".equals(newMarCreID.trim()) ) {
				marCreID = null;
			} else {
			this.marCreID = newMarCreID.trim();
			}
	}

	//  *******************************************************************
	//  Public method : setID
	//  Set the value of the variable ID
	//  *******************************************************************
	/**
	 * ID<p>
	 * Set the field of the bean named MarID.<p>
	 * 	Shortname : Entry id<p>
	 * 	Réseau / Marché<p>
	 * <p>
	 * @param newMarID : the value of the field
	 */
	public void setID(String newMarID)
	{
			// Same trimming rule: a blank ID becomes null, and getID then throws.
			if( newMarID == null || "".equals(newMarID.trim()) ) {
				marID = null;
			} else {
			this.marID = newMarID.trim();
			}
	}

	//  *******************************************************************
	//  Public method : setMarAttFileName
	//  Set the value of the variable MarAttFileName
	//  *******************************************************************
	/**
	 * MarAttFileName<p>
	 * Set the field of the bean named MarAttFileName.<p>
	 * 	Shortname : Attachment file name<p>
	 * 	Nom des fichiers associés<p>
	 * <p>
	 * @param newMarAttFileName : the value of the field
	 */
	public void setMarAttFileName(Vector newMarAttFileName)
	{
		String strValue = null;
		// A null argument clears the field. Otherwise the non-null, non-empty entries are copied
		// into a new Vector: the caller's Vector is not kept, and later changes to it do not reach
		// the bean. Entries are not trimmed, unlike request input. Each entry is cast to String,
		// so a non-String element throws ClassCastException. When nothing is left, the field
		// becomes null.
		if( newMarAttFileName == null ) {
			marAttFileName = null;
		} else {
			Vector values = new Vector();

			for(int i=0; i< newMarAttFileName.size(); i++) {
				strValue = (String) newMarAttFileName.elementAt(i);
				if(
					strValue != null &&
					!"".equals(strValue))
				{
					values.addElement(newMarAttFileName.elementAt(i));
				}
			}
			if( values.size() > 0 ) {
				marAttFileName = values;
			} else {
				marAttFileName = null;
			}
		}
	}

	//  *******************************************************************
	//  Public method : setMarAttID
	//  Set the value of the variable MarAttID
	//  *******************************************************************
	/**
	 * MarAttID<p>
	 * Set the field of the bean named MarAttID.<p>
	 * 	Shortname : Attachment id<p>
	 * 	Fichiers associés<p>
	 * <p>
	 * @param newMarAttID : the value of the field
	 */
	public void setMarAttID(Vector newMarAttID)
	{
		String strValue = null;
		// Same copy-and-filter rule as setMarAttFileName. A Vector holding only blanks leaves the
		// field null.
		if( newMarAttID == null ) {
			marAttID = null;
		} else {
			Vector values = new Vector();

			for(int i=0; i< newMarAttID.size(); i++) {
				strValue = (String) newMarAttID.elementAt(i);
				if(
					strValue != null &&
					!"".equals(strValue))
				{
					values.addElement(newMarAttID.elementAt(i));
				}
			}
			if( values.size() > 0 ) {
				marAttID = values;
			} else {
				marAttID = null;
			}
		}
	}

	//  *******************************************************************
	//  Public method : setMarCrDt
	//  Set the value of the variable MarCrDt
	//  *******************************************************************
	/**
	 * MarCrDt<p>
	 * Set the field of the bean named MarCrDt.<p>
	 * 	Shortname : Date created<p>
	 * 	Date de création<p>
	 * 	Saved<p>
	 * <br>This method shouldn't be accessed in the object
	 * <p>
	 * @param newMarCrDt : the value of the field
	 */
	public void setMarCrDt(Date newMarCrDt)
	{
			// The given Date object itself is stored, not a copy. A null argument makes getMarCrDt
			// throw.
			this.marCrDt = newMarCrDt;
	}

	//  *******************************************************************
	//  Public method : setMarCreID
	//  Set the value of the variable MarCreID
	//  *******************************************************************
	/**
	 * MarCreID<p>
	 * Set the field of the bean named MarCreID.<p>
	 * 	Shortname : Create UserId id<p>
	 * 	Créé par<p>
	 * 	Saved<p>
	 * <br>This method shouldn't be accessed in the object
	 * <p>
	 * @param newMarCreID : the value of the field
	 */
	public void setMarCreID(String newMarCreID)
	{
			// A value that is blank after trimming becomes null; any other value is stored
			// trimmed.
			if( newMarCreID == null || "".equals(newMarCreID.trim()) ) {
				marCreID = null;
			} else {
			this.marCreID = newMarCreID.trim();
			}
	}

	//  *******************************************************************
	//  Public method : setMarDetails
	//  Set the value of the variable MarDetails
	//  *******************************************************************
	/**
	 * MarDetails<p>
	 * Set the field of the bean named MarDetails.<p>
	 * 	Shortname : Long text<p>
	 * 	Détails<p>
	 * <p>
	 * @param newMarDetails : the value of the field
	 */
	public void setMarDetails(String newMarDetails)
	{
			// A value that is blank after trimming becomes null; any other value is stored
			// trimmed.
			if( newMarDetails == null || "".equals(newMarDetails.trim()) ) {
				marDetails = null;
			} else {
			this.marDetails = newMarDetails.trim();
			}
	}

	//  *******************************************************************
	//  Public method : setMarID
	//  Set the value of the variable MarID
	//  *******************************************************************
	/**
	 * MarID<p>
	 * Set the field of the bean named MarID.<p>
	 * 	Shortname : Entry id<p>
	 * 	Réseau / Marché<p>
	 * <p>
	 * @param newMarID : the value of the field
	 */
	public void setMarID(String newMarID)
	{
			// setMarID and setID apply the same rule to the same field.
			if( newMarID == null || "".equals(newMarID.trim()) ) {
				marID = null;
			} else {
			this.marID = newMarID.trim();
			}
	}

	//  *******************************************************************
	//  Public method : setMarKeywordID
	//  Set the value of the variable MarKeywordID
	//  *******************************************************************
	/**
	 * MarKeywordID<p>
	 * Set the field of the bean named MarKeywordID.<p>
	 * 	Shortname : Keyword(s)<p>
	 * 	Mots clés<p>
	 * <p>
	 * @param newMarKeywordID : the value of the field
	 */
	public void setMarKeywordID(Vector newMarKeywordID)
	{
		String strValue = null;
		// Same copy-and-filter rule as setMarAttFileName. The bean never holds an empty keyword
		// Vector.
		if( newMarKeywordID == null ) {
			marKeywordID = null;
		} else {
			Vector values = new Vector();

			for(int i=0; i< newMarKeywordID.size(); i++) {
				strValue = (String) newMarKeywordID.elementAt(i);
				if(
					strValue != null &&
					!"".equals(strValue))
				{
					values.addElement(newMarKeywordID.elementAt(i));
				}
			}
			if( values.size() > 0 ) {
				marKeywordID = values;
			} else {
				marKeywordID = null;
			}
		}
	}

	//  *******************************************************************
	//  Public method : setMarMbm
	//  Set the value of the variable MarMbm
	//  *******************************************************************
	/*
	 * Allows to set the field corresponding to marMbm from the table
	 * @param newMarMbm 
	 */
	public void setMarMbm(int newMarMbm)
	{
			// There is no check here. Passing Integer.MIN_VALUE clears the budget, which is then
			// saved as NULL; any other value, 0 included, is kept.
			this.marMbm = newMarMbm;
	}

	//  *******************************************************************
	//  Public method : setMarMbs
	//  Set the value of the variable MarMbs
	//  *******************************************************************
	/**
	 * MarMbs<p>
	 * Set the field of the bean named MarMbs.<p>
	 * 	Shortname : Maximum budget<p>
	 * 	Maximum budget<p>
	 * <br>This method shouldn't be accessed in the object
	 * <p>
	 * @param newMarMbs : the value of the field
	 */
	public void setMarMbs(int newMarMbs)
	{
			// Passing Integer.MIN_VALUE clears the maximum budget; any other value is kept as
			// given.
			this.marMbs = newMarMbs;
	}

	//  *******************************************************************
	//  Public method : setMarMcaID
	//  Set the value of the variable MarMcaID
	//  *******************************************************************
	/**
	 * MarMcaID<p>
	 * Set the field of the bean named MarMcaID.<p>
	 * 	Shortname : Commercial department id<p>
	 * 	Direction du marché commercial<p>
	 * <p>
	 * @param newMarMcaID : the value of the field
	 */
	public void setMarMcaID(String newMarMcaID)
	{
			// A value that is blank after trimming becomes null; any other value is stored
			// trimmed.
			if( newMarMcaID == null || "".equals(newMarMcaID.trim()) ) {
				marMcaID = null;
			} else {
			this.marMcaID = newMarMcaID.trim();
			}
	}

	//  *******************************************************************
	//  Public method : setMarModID
	//  Set the value of the variable MarModID
	//  *******************************************************************
	/**
	 * MarModID<p>
	 * Set the field of the bean named MarModID.<p>
	 * 	Shortname : Last mod. UserId id<p>
	 * 	Dernière modification par<p>
	 * 	Saved<p>
	 * <br>This method shouldn't be accessed in the object
	 * <p>
	 * @param newMarModID : the value of the field
	 */
	public void setMarModID(String newMarModID)
	{
			// A value that is blank after trimming becomes null; any other value is stored
			// trimmed.
			if( newMarModID == null || "".equals(newMarModID.trim()) ) {
				marModID = null;
			} else {
			this.marModID = newMarModID.trim();
			}
	}

	//  *******************************************************************
	//  Public method : setMarOrigin
	//  Set the value of the variable MarOrigin
	//  *******************************************************************
	/**
	 * MarOrigin<p>
	 * Set the field of the bean named MarOrigin.<p>
	 * 	Shortname : Origin<p>
	 * 	Origine<p>
	 * <p>
	 * @param newMarOrigin : the value of the field
	 */
	public void setMarOrigin(String newMarOrigin)
	{
			// A value that is blank after trimming becomes null; any other value is stored
			// trimmed.
			if( newMarOrigin == null || "".equals(newMarOrigin.trim()) ) {
				marOrigin = null;
			} else {
			this.marOrigin = newMarOrigin.trim();
			}
	}

	//  *******************************************************************
	//  Public method : setMarSubject
	//  Set the value of the variable MarSubject
	//  *******************************************************************
	/**
	 * MarSubject<p>
	 * Set the field of the bean named MarSubject.<p>
	 * 	Shortname : Subject<p>
	 * 	Sujet<p>
	 * <p>
	 * @param newMarSubject : the value of the field
	 */
	public void setMarSubject(String newMarSubject)
	{
			// A value that is blank after trimming becomes null; any other value is stored
			// trimmed.
			if( newMarSubject == null || "".equals(newMarSubject.trim()) ) {
				marSubject = null;
			} else {
			this.marSubject = newMarSubject.trim();
			}
	}

	//  *******************************************************************
	//  Public method : setMarUpd
	//  Set the value of the variable MarUpd
	//  *******************************************************************
	/**
	 * MarUpd<p>
	 * Set the field of the bean named MarUpd.<p>
	 * 	Shortname : Datetime last update<p>
	 * 	Dernière modification de cette fiche<p>
	 * 	Saved<p>
	 * <br>This method shouldn't be accessed in the object
	 * <p>
	 * @param newMarUpd : the value of the field
	 */
	public void setMarUpd(Date newMarUpd)
	{
			// The given Date object itself is stored, not a copy. A null argument makes getMarUpd
			// throw.
			this.marUpd = newMarUpd;
	}

	//  *******************************************************************
	//  Protected method : setMbm
	//  Set the value of the variable Mbm
	//  *******************************************************************
	/**
	 * Allows to set the field corresponding to marMbm from the table
	 * @param newMarMbm 
	 */
	protected void setMbm(int newMarMbm)
	{
			// Same field and rule as setMarMbm: Integer.MIN_VALUE means unset.
			this.marMbm = newMarMbm;
	}

	//  *******************************************************************
	//  Protected method : setMbs
	//  Set the value of the variable Mbs
	//  *******************************************************************
	/**
	 * MarMbs<p>
	 * Set the field of the bean named MarMbs.<p>
	 * 	Shortname : Maximum budget<p>
	 * 	Maximum budget<p>
	 * <br>This method shouldn't be accessed in the object
	 * <p>
	 * @param newMarMbs : the value of the field
	 */
	protected void setMbs(int newMarMbs)
	{
			// Same field and rule as setMarMbs: Integer.MIN_VALUE means unset.
			this.marMbs = newMarMbs;
	}

	//  *******************************************************************
	//  Protected method : setModID
	//  Set the value of the variable ModID
	//  *******************************************************************
	/**
	 * MarModID<p>
	 * Set the field of the bean named MarModID.<p>
	 * 	Shortname : Last mod. UserId id<p>
	 * 	Dernière modification par<p>
	 * 	Saved<p>
	 * <br>This method shouldn't be accessed in the object
	 * <p>
	 * @param newMarModID : the value of the field
	 */
	protected void setModID(String newMarModID)
	{
			// A value that is blank after trimming becomes null; any other value is stored
			// trimmed.
			if( newMarModID == null || "".equals(newMarModID.trim()) ) {
				marModID = null;
			} else {
			this.marModID = newMarModID.trim();
			}
	}

	//  *******************************************************************
	//  Protected method : setUpd
	//  Set the value of the variable Upd
	//  *******************************************************************
	/*
	 * Allows to modify the field corresponding to marUpd from the table
	 * @param newMarUpd 
	 */
	protected void setUpd(Date newMarUpd)
	{
			// The given Date object itself is stored. A null argument makes getUpd throw.
			this.marUpd = newMarUpd;
	}

}
