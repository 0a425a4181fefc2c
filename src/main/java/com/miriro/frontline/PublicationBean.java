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
 * The <code>PublicationBean</code> class corresponds to the Publication table.
 * It contains all the fields of this table and all the methods to populate or
 * to read those fields, to insert a Publication in the table, to update or
 * delete an existing Publication, ...
 *
 * <p><strong>Note</strong>: a PubMbm or PubMbs of <i>Integer.MIN_VALUE</i>
 * means a NULL value.</p>
 */

public class PublicationBean extends BasicBean implements FrontlineLoadable {

	/**
	 * Logging instance
	 */
	private static final Log logger = LogFactory.getLog(PublicationBean.class);

	private static final long serialVersionUID = 2010L;
	// fields definition

	private String pubID; // primary key

	private String pubCreID;

	private String pubModID;

	/**
	 * Read from the row and exposed through getCrDt, but not written by saveStandards.
	 */
	private Date pubCrDt; // time of creation

	/**
	 * Read from the row and exposed through getUpd, but not written by saveStandards.
	 */
	private Date pubUpd; // last update

	/**
	 * Setting this to Integer.MIN_VALUE marks it unset, and saveStandards writes it as NULL.
	 */
	private int pubMbm = Integer.MIN_VALUE; // Integer.MIN_VALUE stands for NULL

	private int pubMbs = Integer.MIN_VALUE; // Integer.MIN_VALUE stands for NULL

	/**
	 * The setters and the request path store either null or a non-empty Vector of Strings, never
	 * an empty Vector.
	 */
	private Vector pubAttID; // multival

	private Vector pubAttNames; // multival

	private String pubCode;

	private String pubGroupCode;

	private String pubTitle;

	private String pubDescSmall;

	private String pubDescLarge;

	private String pubWebLink;

	private String pubPhotoID;

	private String pubFilmID;

	private Vector pubLastPublishErrors; // multival

	private Date pubLastPublishDate;

	private String pubSendStatus;

	private String pubPhotoFileName;

	private String pubFilmFileName;

	private String pubPhotoUrl;

	private String pubFilmUrl;

	private String pubFilmToken;

	// end fields definition

	/**
	 * Create an empty Publication object (support for JSP and JavaBean standards).
	 * 
	 * @throws FrontlineException a FrontlineException is thrown in case of
	 *             initialization error
	 */

	public PublicationBean() throws FrontlineException {
		this.SQL_TABLE_NAME = "Publication";
	}

	/**
	 * Create an empty Publication object within the specified FlContext. Stored
	 * FlContext is then used in all associated methods.
	 * 
	 * @param flContext the FlContext to use to store information
	 * @throws FrontlineException a FrontlineException is thrown in case of
	 *             initialization error
	 */

	public PublicationBean(FlContext flContext) throws FrontlineException {
		this.SQL_TABLE_NAME = "Publication";
		this.context = flContext;
	}

	/**
	 * Create an empty Publication object within the specified Session. The
	 * FlContext retrieved from the session is then used in all associated
	 * methods.
	 * 
	 * @param session the Session associated with the FlContext to use to retrieve
	 *            information
	 * @throws FrontlineException a FrontlineException is thrown in case of
	 *             Context retrieval error
	 */

	public PublicationBean(HttpSession session) throws FrontlineException {
		this.SQL_TABLE_NAME = "Publication";
		this.session = session;

		// The context is taken from the session stored just above.
		initializeContext(session);
	}

	/**
	 * Create a Publication object with data got from the table at the row
	 * represented by the PubID in the specified FlContext. Stored FlContext is
	 * then used in all associated methods.
	 * 
	 * @param id the PubID of the row where the bean data are got
	 * @param flContext the FlContext to use to store information
	 * @throws FrontlineException a FrontlineException is thrown if the bean
	 *             cannot be initialized with the given id
	 */

	public PublicationBean(String id, FlContext flContext) throws FrontlineException, AccessDeniedException {
		this.SQL_TABLE_NAME = "Publication";
		this.context = flContext;

		try {
			// The context is assigned before populateFromID, because the stored FlContext is used
			// by the associated methods.
			populateFromID(id);
		} catch (FrontlineException ex) {
			// The exception is rethrown with the id and the cause's message only. The cause itself
			// is not chained.
			throw new FrontlineException("[PublicationBean.populateFromID()] unable to initialize bean with id = " + id
					+ " (" + ex.getMessage() + ")");
		}
	}

	/**
	 * Create a Publication object with data got from the table at the row
	 * represented by the PubID. The FlContext retrieved from the session is
	 * then used in all associated methods.
	 * 
	 * @param id the PubID of the row where the bean data are got
	 * @param session the Session associated with the FlContext to use to store
	 *            information
	 * @throws FrontlineException a FrontlineException is thrown if the bean
	 *             cannot be initialized with the given id
	 */

	public PublicationBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException {
		this.SQL_TABLE_NAME = "Publication";
		this.session = session;

		initializeContext(session);

		try {
			populateFromID(id);
		} catch (FrontlineException ex) {
			throw new FrontlineException("[PublicationBean.populateFromID()] unable to initialize bean with id = " + id
					+ " (" + ex.getMessage() + ")");
		}

	}

	/**
	 * Create a Publication object with data got from the current row of the
	 * given ResultSet. Stored FlContext is then used in all associated methods.
	 * SQL errors while reading the ResultSet are logged, not thrown.
	 * 
	 * @param rs the ResultSet where the bean data are got
	 * @param flContext the FlContext to use to store information
	 * @throws FrontlineException a FrontlineException is thrown in case of
	 *             initialization error
	 */

	public PublicationBean(ResultSet rs, FlContext flContext) throws FrontlineException, AccessDeniedException {
		this.SQL_TABLE_NAME = "Publication";
		this.context = flContext;

		try {
			// SQL errors are logged and swallowed, so the constructor can return a bean with only
			// some fields set. Other exceptions are not caught here.
			populateFromRS(rs);
		} catch (SQLException ex) {
			logger.error("Error populating from ResultSet Publication ctor", ex);
		}
	}

	/**
	 * Create a Publication object with data got from the current row of the
	 * given ResultSet. The FlContext is retrieved from the Session parameter
	 * which represents the current session. SQL errors while reading the
	 * ResultSet are logged, not thrown.
	 * 
	 * @param rs the ResultSet where the bean data are got
	 * @param session the HttpSession which contains informations regarding the
	 *            application context
	 * @throws FrontlineException a FrontlineException is thrown in case of
	 *             initialization error
	 */

	public PublicationBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
		this.SQL_TABLE_NAME = "Publication";
		this.session = session;

		initializeContext(session);

		try {
			// SQL errors are logged and swallowed, so the bean can come back with only some fields
			// set.
			populateFromRS(rs);
		} catch (SQLException ex) {
			logger.error("Error populating from ResultSet Publication ctor", ex);
		}
	}

	/**
	 * Perform the listing of every Publications in the Publication data table.
	 * 
	 * @param flContext the FlContext to use for the current operation
	 * 
	 * @return a Vector of PublicationBeans
	 * @throws SyntaxException a SyntaxException is thrown in case of error in the
	 *             Query syntax
	 * @throws FrontlineException a FrontlineException is thrown in case of
	 *             listing error
	 */

	public static Vector list(FlContext flContext) throws SyntaxException, FrontlineException {
		// Every overload delegates to the inherited list with the table name "Publication". When a
		// parameter is not given, the defaults are: null query, null orderBy, 0 for beginIndex and
		// nbEntry, and false for andThenOr. The cast gives the null query the static type
		// String[][].
		return list(flContext, "Publication", (String[][]) null, null, 0, 0, false);

	}

	/**
	 * Perform the listing of every Publications in the Publication data table.
	 * 
	 * @param flContext the FlContext to use for the current operation
	 * @param beginIndex index of the row where the result begins
	 * @param nbEntry nb entry returned
	 * 
	 * @return a Vector of PublicationBeans
	 * @throws SyntaxException a SyntaxException is thrown in case of error in the
	 *             Query syntax
	 * @throws FrontlineException a FrontlineException is thrown in case of
	 *             listing error
	 */

	public static Vector list(FlContext flContext, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return list(flContext, "Publication", (String[][]) null, null, beginIndex, nbEntry,
				false);
	}

	/**
	 * Perform the listing of every Publications corresponding to the query in the
	 * Publication data table.
	 * 
	 * @param flContext the FlContext to use for the current operation
	 * @param query the search query to limit the Publications affected by the
	 *            operation
	 * 
	 * @return a Vector of PublicationBeans
	 * @throws SyntaxException a SyntaxException is thrown in case of error in the
	 *             Query syntax
	 * @throws FrontlineException a FrontlineException is thrown in case of
	 *             listing error
	 */

	public static Vector list(FlContext flContext, String[][] query) throws SyntaxException, FrontlineException {
		return list(flContext, "Publication", query, null, 0, 0, false);
	}

	/**
	 * The requested fields of the Publications corresponding to the query.
	 */
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
		return listSummary(flContext, "Publication", fields, query, null, 0, 0, false);
	}

	/**
	 * Perform the listing of every Publications corresponding to the query in the
	 * Publication data table.
	 * 
	 * @param flContext the FlContext to use for the current operation
	 * @param query the search query to limit the Publications affected by the
	 *            operation
	 * @param orderBy the fields used to sort the result
	 * 
	 * @return a Vector of PublicationBeans
	 * @throws SyntaxException a SyntaxException is thrown in case of error in the
	 *             Query syntax
	 * @throws FrontlineException a FrontlineException is thrown in case of
	 *             listing error
	 */

	public static Vector list(FlContext flContext, String[][] query, String[] orderBy)
			throws SyntaxException, FrontlineException {
		return list(flContext, "Publication", query, orderBy, 0, 0, false);
	}

	/**
	 * Perform the listing of every Publications corresponding to the query in the
	 * Publication data table.
	 * 
	 * @param flContext the FlContext to use for the current operation
	 * @param query the search query to limit the Publications affected by the
	 *            operation
	 * @param orderBy the fields used to sort the result
	 * @param beginIndex index of the row where the result begins
	 * @param nbEntry nb entry returned
	 * 
	 * @return a Vector of PublicationBeans
	 * @throws SyntaxException a SyntaxException is thrown in case of error in the
	 *             Query syntax
	 * @throws FrontlineException a FrontlineException is thrown in case of
	 *             listing error
	 */

	public static Vector list(FlContext flContext, String[][] query, String[] orderBy, int beginIndex,
			int nbEntry) throws SyntaxException, FrontlineException {
		return list(flContext, "Publication", query, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Perform the listing of every Publications corresponding to the query in the
	 * Publication data table.
	 * 
	 * @param flContext the FlContext to use for the current operation
	 * @param query the search query to limit the Publications affected by the
	 *            operation
	 * @param orderBy the fields used to sort the result
	 * @param beginIndex index of the row where the result begins
	 * @param nbEntry nb entry returned
	 * @param andThenOr how the query clauses are combined
	 * 
	 * @return a Vector of PublicationBeans
	 * @throws SyntaxException a SyntaxException is thrown in case of error in the
	 *             Query syntax
	 * @throws FrontlineException a FrontlineException is thrown in case of
	 *             listing error
	 */

	public static Vector list(FlContext flContext, String[][] query, String[] orderBy, int beginIndex,
			int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(flContext, "Publication", query, orderBy, beginIndex, nbEntry, andThenOr);

	}

	/**
	 * Perform the listing of every Publications corresponding to the query in the
	 * Publication data table.
	 * 
	 * @param flContext the FlContext to use for the current operation
	 * @param query the search query to limit the Publications affected by the
	 *            operation
	 * @param orderBy the fields used to sort the result
	 * @param andThenOr how the query clauses are combined
	 * 
	 * @return a Vector of PublicationBeans
	 * @throws SyntaxException a SyntaxException is thrown in case of error in the
	 *             Query syntax
	 * @throws FrontlineException a FrontlineException is thrown in case of
	 *             listing error
	 */

	public static Vector list(FlContext flContext, String[][] query, String[] orderBy, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return list(flContext, "Publication", query, orderBy, 0, 0, andThenOr);
	}

	/**
	 * Perform the listing of every Publications corresponding to the query in the
	 * Publication data table.
	 * 
	 * @param flContext the FlContext to use for the current operation
	 * @param query the search query to limit the Publications affected by the
	 *            operation
	 * @param beginIndex index of the row where the result begins
	 * @param nbEntry nb entry returned
	 * 
	 * @return a Vector of PublicationBeans
	 * @throws SyntaxException a SyntaxException is thrown in case of error in the
	 *             Query syntax
	 * @throws FrontlineException a FrontlineException is thrown in case of
	 *             listing error
	 */

	public static Vector list(FlContext flContext, String[][] query, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return list(flContext, "Publication", query, null, beginIndex, nbEntry, false);
	}

	/**
	 * Perform the listing of every Publications corresponding to the query in the
	 * Publication data table.
	 * 
	 * @param flContext the FlContext to use for the current operation
	 * @param query the search query to limit the Publications affected by the
	 *            operation
	 * @param beginIndex index of the row where the result begins
	 * @param nbEntry nb entry returned
	 * @param andThenOr how the query clauses are combined
	 * 
	 * @return a Vector of PublicationBeans
	 * @throws SyntaxException a SyntaxException is thrown in case of error in the
	 *             Query syntax
	 * @throws FrontlineException a FrontlineException is thrown in case of
	 *             listing error
	 */

	public static Vector list(FlContext flContext, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return list(flContext, "Publication", query, null, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Perform the listing of every Publications corresponding to the query in the
	 * Publication data table.
	 * 
	 * @param flContext the FlContext to use for the current operation
	 * @param query the search query to limit the Publications affected by the
	 *            operation
	 * @param andThenOr how the query clauses are combined
	 * 
	 * @return a Vector of PublicationBeans
	 * @throws SyntaxException a SyntaxException is thrown in case of error in the
	 *             Query syntax
	 * @throws FrontlineException a FrontlineException is thrown in case of
	 *             listing error
	 */

	public static Vector list(FlContext flContext, String[][] query, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return list(flContext, "Publication", query, null, 0, 0, andThenOr);
	}

	/**
	 * Perform the listing of every Publications in the Publication data table.
	 * 
	 * @param flContext the FlContext to use for the current operation
	 * @param orderBy the fields used to sort the result
	 * 
	 * @return a Vector of PublicationBeans
	 * @throws SyntaxException a SyntaxException is thrown in case of error in the
	 *             Query syntax
	 * @throws FrontlineException a FrontlineException is thrown in case of
	 *             listing error
	 */

	public static Vector list(FlContext flContext, String[] orderBy) throws SyntaxException, FrontlineException {
		return list(flContext, "Publication", (String[][]) null, orderBy, 0, 0, false);
	}

	/**
	 * Perform the listing of every Publications in the Publication data table.
	 * 
	 * @param flContext the FlContext to use for the current operation
	 * @param orderBy the fields used to sort the result
	 * @param beginIndex index of the row where the result begins
	 * @param nbEntry nb entry returned
	 * 
	 * @return a Vector of PublicationBeans
	 * @throws SyntaxException a SyntaxException is thrown in case of error in the
	 *             Query syntax
	 * @throws FrontlineException a FrontlineException is thrown in case of
	 *             listing error
	 */

	public static Vector list(FlContext flContext, String[] orderBy, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return list(flContext, "Publication", (String[][]) null, orderBy, beginIndex, nbEntry,
				false);
	}

	/**
	 * Perform the listing of every Publications in the Publication data table.
	 * 
	 * @param session the session that wraps the FlContext
	 * 
	 * @return a Vector of PublicationBeans
	 * @throws SyntaxException a SyntaxException is thrown in case of error in the
	 *             Query syntax
	 * @throws FrontlineException a FrontlineException is thrown in case of
	 *             listing error
	 */

	public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
		// The session overloads mirror the FlContext ones with the same defaults, passing the
		// session in place of the context.
		return list(session, "Publication", (String[][]) null, null, 0, 0, false);
	}

	/**
	 * Perform the listing of every Publications in the Publication data table.
	 * 
	 * @param session the session that wraps the FlContext
	 * @param beginIndex index of the row where the result begins
	 * @param nbEntry nb entry returned
	 * 
	 * @return a Vector of PublicationBeans
	 * @throws SyntaxException a SyntaxException is thrown in case of error in the
	 *             Query syntax
	 * @throws FrontlineException a FrontlineException is thrown in case of
	 *             listing error
	 */

	public static Vector list(HttpSession session, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return list(session, "Publication", (String[][]) null, null, beginIndex, nbEntry,
				false);
	}

	/**
	 * Perform the listing of every Publications corresponding to the query in the
	 * Publication data table.
	 * 
	 * @param session the session that wraps the FlContext
	 * @param query the search query to limit the Publications affected by the
	 *            operation
	 * 
	 * @return a Vector of PublicationBeans
	 * @throws SyntaxException a SyntaxException is thrown in case of error in the
	 *             Query syntax
	 * @throws FrontlineException a FrontlineException is thrown in case of
	 *             listing error
	 */

	public static Vector list(HttpSession session, String[][] query) throws SyntaxException, FrontlineException {
		return list(session, "Publication", query, null, 0, 0, false);
	}

	/**
	 * Perform the listing of every Publications corresponding to the query in the
	 * Publication data table.
	 * 
	 * @param session the session that wraps the FlContext
	 * @param query the search query to limit the Publications affected by the
	 *            operation
	 * @param orderBy the fields used to sort the result
	 * 
	 * @return a Vector of PublicationBeans
	 * @throws SyntaxException a SyntaxException is thrown in case of error in the
	 *             Query syntax
	 * @throws FrontlineException a FrontlineException is thrown in case of
	 *             listing error
	 */

	public static Vector list(HttpSession session, String[][] query, String[] orderBy)
			throws SyntaxException, FrontlineException {
		return list(session, "Publication", query, orderBy, 0, 0, false);
	}

	/**
	 * Perform the listing of every Publications corresponding to the query in the
	 * Publication data table.
	 * 
	 * @param session the session that wraps the FlContext
	 * @param query the search query to limit the Publications affected by the
	 *            operation
	 * @param orderBy the fields used to sort the result
	 * @param beginIndex index of the row where the result begins
	 * @param nbEntry nb entry returned
	 * 
	 * @return a Vector of PublicationBeans
	 * @throws SyntaxException a SyntaxException is thrown in case of error in the
	 *             Query syntax
	 * @throws FrontlineException a FrontlineException is thrown in case of
	 *             listing error
	 */

	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex,
			int nbEntry) throws SyntaxException, FrontlineException {
		return list(session, "Publication", query, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Perform the listing of every Publications corresponding to the query in the
	 * Publication data table.
	 * 
	 * @param session the session that wraps the FlContext
	 * @param query the search query to limit the Publications affected by the
	 *            operation
	 * @param orderBy the fields used to sort the result
	 * @param beginIndex index of the row where the result begins
	 * @param nbEntry nb entry returned
	 * @param andThenOr how the query clauses are combined
	 * 
	 * @return a Vector of PublicationBeans
	 * @throws SyntaxException a SyntaxException is thrown in case of error in the
	 *             Query syntax
	 * @throws FrontlineException a FrontlineException is thrown in case of
	 *             listing error
	 */

	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex,
			int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "Publication", query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Perform the listing of every Publications corresponding to the query in the
	 * Publication data table.
	 * 
	 * @param session the session that wraps the FlContext
	 * @param query the search query to limit the Publications affected by the
	 *            operation
	 * @param orderBy the fields used to sort the result
	 * @param andThenOr how the query clauses are combined
	 * 
	 * @return a Vector of PublicationBeans
	 * @throws SyntaxException a SyntaxException is thrown in case of error in the
	 *             Query syntax
	 * @throws FrontlineException a FrontlineException is thrown in case of
	 *             listing error
	 */

	public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return list(session, "Publication", query, orderBy, 0, 0, andThenOr);

	}

	/**
	 * Perform the listing of every Publications corresponding to the query in the
	 * Publication data table.
	 * 
	 * @param session the session that wraps the FlContext
	 * @param query the search query to limit the Publications affected by the
	 *            operation
	 * @param beginIndex index of the row where the result begins
	 * @param nbEntry nb entry returned
	 * 
	 * @return a Vector of PublicationBeans
	 * @throws SyntaxException a SyntaxException is thrown in case of error in the
	 *             Query syntax
	 * @throws FrontlineException a FrontlineException is thrown in case of
	 *             listing error
	 */

	public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return list(session, "Publication", query, null, beginIndex, nbEntry, false);
	}

	/**
	 * Perform the listing of every Publications corresponding to the query in the
	 * Publication data table.
	 * 
	 * @param session the session that wraps the FlContext
	 * @param query the search query to limit the Publications affected by the
	 *            operation
	 * @param beginIndex index of the row where the result begins
	 * @param nbEntry nb entry returned
	 * @param andThenOr how the query clauses are combined
	 * 
	 * @return a Vector of PublicationBeans
	 * @throws SyntaxException a SyntaxException is thrown in case of error in the
	 *             Query syntax
	 * @throws FrontlineException a FrontlineException is thrown in case of
	 *             listing error
	 */

	public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry,
			boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "Publication", query, null, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Perform the listing of every Publications corresponding to the query in the
	 * Publication data table.
	 * 
	 * @param session the session that wraps the FlContext
	 * @param query the search query to limit the Publications affected by the
	 *            operation
	 * @param andThenOr how the query clauses are combined
	 * 
	 * @return a Vector of PublicationBeans
	 * @throws SyntaxException a SyntaxException is thrown in case of error in the
	 *             Query syntax
	 * @throws FrontlineException a FrontlineException is thrown in case of
	 *             listing error
	 */

	public static Vector list(HttpSession session, String[][] query, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return list(session, "Publication", query, null, 0, 0, andThenOr);
	}

	/**
	 * Perform the listing of every Publications in the Publication data table.
	 * 
	 * @param session the session that wraps the FlContext
	 * @param orderBy the fields used to sort the result
	 * 
	 * @return a Vector of PublicationBeans
	 * @throws SyntaxException a SyntaxException is thrown in case of error in the
	 *             Query syntax
	 * @throws FrontlineException a FrontlineException is thrown in case of
	 *             listing error
	 */

	public static Vector list(HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException {
		return list(session, "Publication", (String[][]) null, orderBy, 0, 0, false);
	}

	/**
	 * Perform the listing of every Publications in the Publication data table.
	 * 
	 * @param session the session that wraps the FlContext
	 * @param orderBy the fields used to sort the result
	 * @param beginIndex index of the row where the result begins
	 * @param nbEntry nb entry returned
	 * 
	 * @return a Vector of PublicationBeans
	 * @throws SyntaxException a SyntaxException is thrown in case of error in the
	 *             Query syntax
	 * @throws FrontlineException a FrontlineException is thrown in case of
	 *             listing error
	 */

	public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return list(session, "Publication", (String[][]) null, orderBy, beginIndex, nbEntry,
				false);
	}

	// hook called before a delete; nothing to do for this table

	@Override
	protected void preDelete() throws FrontlineException {
	}

	// hook called after a delete; nothing to do for this table

	@Override
	protected void postDelete() throws FrontlineException {
	}

	// hook called before a load; nothing to do for this table

	@Override
	protected void preLoad() throws FrontlineException {
	}

	// hook called after a load; nothing to do for this table

	@Override
	protected void postLoad() throws FrontlineException {
	}

	// hook called before a save; nothing to do for this table

	@Override
	protected void preSave() throws FrontlineException {
	}

	// hook called after a save; nothing to do for this table

	@Override
	protected void postSave() throws FrontlineException {
	}

	// populate the fields from the request parameters. A field listed in
	// $$presentFields but absent from the parameters is reset to null

	@Override
	public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {
		// manage the fields

		Enumeration names = request.getParameterNames();

		// get the presentFields vector describing the list of the
		// fields present

		String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
		// add a special case if the multivalSeparator field is not present
		if (multivalSeparator == null) {
			// When the form sends no $$multivalSeparator, multival request values are split on
			// "|".
			multivalSeparator = "|";
		}
		// $$presentFields is split with the same separator as the multival fields parsed further
		// down. PubID, PubCreID, PubModID, PubCrDt, PubUpd, PubMbm and PubMbs are never taken
		// from the request.
		Vector presentFields = Utils.explodeList(
				Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);

		// The names are copied into a Vector because an Enumeration can be walked only once, and
		// every field below needs its own contains() test.
		Vector attributeNames = new Vector();

		while (names.hasMoreElements()) {
			attributeNames.addElement(names.nextElement());
		}

		// check for the PubAttID field. Remove the empty fields
		if (attributeNames.contains("PubAttID")) {
			// Each submitted value is trimmed before any splitting or empty check, so a value of "
			// " counts as empty and is dropped.
			String[] params = Utils.translateParameterValues(context, request.getParameterValues("PubAttID"));
			Vector newValues = new Vector();
			for (int i = 0; i < params.length; i++) {
				newValues.addElement(params[i].trim());
			}

			// A single submitted value is taken as a packed list and split on the separator, while
			// several values are kept as sent. With "|", one value "a|b" gives [a, b], but the two
			// values "a|b" and "c" stay [a|b, c].
			if (newValues.size() == 1) {
				newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
			}

			Vector values = new Vector();

			// remove empty values
			for (int i = 0; i < newValues.size(); i++) {
				String param = (String) newValues.elementAt(i);
				// Blank entries are skipped, so the values "x", "" and "y" give [x, y].
				if (param == null || "".equals(param)) {
					continue;
				}

				values.addElement(param);
			}

			// A list that ends up empty is stored as null, never as an empty Vector, so
			// getPubAttID() will then throw FieldNotInitializedException.
			if (values.size() == 0) {
				this.pubAttID = null;
			} else {
				this.pubAttID = values;
			}
		} else if (presentFields.contains("PubAttID")) {
			// The field is listed in $$presentFields but no value was submitted, so it is cleared.
			// A field missing from both the parameters and $$presentFields keeps its current
			// value.
			this.pubAttID = null;
		}

		// check for the PubAttNames field. Remove the empty fields

		if (attributeNames.contains("PubAttNames")) {
			String[] params = Utils.translateParameterValues(context,
					request.getParameterValues("PubAttNames"));
			Vector newValues = new Vector();
			for (int i = 0; i < params.length; i++) {
				newValues.addElement(params[i].trim());
			}

			if (newValues.size() == 1) {
				newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
			}

			Vector values = new Vector();

			// remove empty values
			for (int i = 0; i < newValues.size(); i++) {
				String param = (String) newValues.elementAt(i);
				if (param == null || "".equals(param)) {
					continue;
				}

				values.addElement(param);
			}

			if (values.size() == 0) {
				this.pubAttNames = null;
			} else {
				this.pubAttNames = values;
			}
		} else if (presentFields.contains("PubAttNames")) {
			this.pubAttNames = null;
		}

		// check for the PubCode field. Remove the field if it is an
		// empty string
		if (attributeNames.contains("PubCode")) {
			// After trimming, blank text is stored as null, so submitting "   " clears PubCode.
			// The same rule applies to every single-value text field below.
			String param = Utils.translateParam(context, request.getParameter("PubCode")).trim();
			this.pubCode = (param.equals("") ? null : param);
		} else if (presentFields.contains("PubCode")) {
			this.pubCode = null;
		}

		// check for the PubGroupCode field. Remove the field if it is an
		// empty string
		if (attributeNames.contains("PubGroupCode")) {
			String param = Utils.translateParam(context, request.getParameter("PubGroupCode")).trim();
			this.pubGroupCode = (param.equals("") ? null : param);
		} else if (presentFields.contains("PubGroupCode")) {
			this.pubGroupCode = null;
		}

		// check for the PubTitle field. Remove the field if it is an
		// empty string
		if (attributeNames.contains("PubTitle")) {
			String param = Utils.translateParam(context, request.getParameter("PubTitle")).trim();
			this.pubTitle = (param.equals("") ? null : param);
		} else if (presentFields.contains("PubTitle")) {
			this.pubTitle = null;
		}

		// check for the PubDescSmall field. Remove the field if it is an
		// empty string
		if (attributeNames.contains("PubDescSmall")) {
			String param = Utils.translateParam(context, request.getParameter("PubDescSmall")).trim();
			this.pubDescSmall = (param.equals("") ? null : param);
		} else if (presentFields.contains("PubDescSmall")) {
			this.pubDescSmall = null;
		}

		// check for the PubDescLarge field. Remove the field if it is an
		// empty string
		if (attributeNames.contains("PubDescLarge")) {
			String param = Utils.translateParam(context, request.getParameter("PubDescLarge")).trim();
			this.pubDescLarge = (param.equals("") ? null : param);
		} else if (presentFields.contains("PubDescLarge")) {
			this.pubDescLarge = null;
		}

		// check for the PubWebLink field. Remove the field if it is an
		// empty string
		if (attributeNames.contains("PubWebLink")) {
			String param = Utils.translateParam(context, request.getParameter("PubWebLink")).trim();
			this.pubWebLink = (param.equals("") ? null : param);
		} else if (presentFields.contains("PubWebLink")) {
			this.pubWebLink = null;
		}

		// check for the PubPhotoID field. Remove the field if it is an
		// empty string
		if (attributeNames.contains("PubPhotoID")) {
			String param = Utils.translateParam(context, request.getParameter("PubPhotoID")).trim();

			this.pubPhotoID = (param.equals("") ? null : param);
		} else if (presentFields.contains("PubPhotoID")) {
			this.pubPhotoID = null;
		}

		// check for the PubFilmID field. Remove the field if it is an
		// empty string
		if (attributeNames.contains("PubFilmID")) {
			String param = Utils.translateParam(context, request.getParameter("PubFilmID")).trim();

			this.pubFilmID = (param.equals("") ? null : param);
		} else if (presentFields.contains("PubFilmID")) {
			this.pubFilmID = null;
		}

		// check for the PubLastPublishErrors field. Remove the empty fields

		if (attributeNames.contains("PubLastPublishErrors")) {
			String[] params = Utils.translateParameterValues(context,
					request.getParameterValues("PubLastPublishErrors"));
			Vector newValues = new Vector();
			for (int i = 0; i < params.length; i++) {
				newValues.addElement(params[i].trim());
			}

			if (newValues.size() == 1) {
				newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
			}

			Vector values = new Vector();

			// remove empty values
			for (int i = 0; i < newValues.size(); i++) {
				String param = (String) newValues.elementAt(i);
				if (param == null || "".equals(param)) {
					continue;
				}

				values.addElement(param);
			}

			if (values.size() == 0) {
				this.pubLastPublishErrors = null;
			} else {
				this.pubLastPublishErrors = values;
			}
		} else if (presentFields.contains("PubLastPublishErrors")) {
			this.pubLastPublishErrors = null;
		}

		// check for the PubLastPublishDate field. Remove the field if it is an
		// empty string
		if (attributeNames.contains("PubLastPublishDate")) {
			String param = Utils.translateParam(context, request.getParameter("PubLastPublishDate")).trim();
			try {
				// Dates are converted by Utils.formatDateFromWeb using the session, while the
				// other fields are translated using the context. An empty value clears the date.
				this.pubLastPublishDate = (param.equals("") ? null : Utils.formatDateFromWeb(session, param));
			} catch (DateParseException dpe) {
				// Failing here leaves a half-applied update. Fields handled above this one have
				// already changed on the bean, and fields below keep their old values. Only the
				// field name is reported, and the DateParseException is not attached as a cause.
				throw new FrontlineException("Cannot parse pubLastPublishDate field value as a Date");
			}
		} else if (presentFields.contains("PubLastPublishDate")) {
			this.pubLastPublishDate = null;
		}

		// check for the PubSendStatus field. Remove the field if it is an
		// empty string
		if (attributeNames.contains("PubSendStatus")) {
			String param = Utils.translateParam(context, request.getParameter("PubSendStatus")).trim();
			this.pubSendStatus = (param.equals("") ? null : param);
		} else if (presentFields.contains("PubSendStatus")) {
			this.pubSendStatus = null;
		}

		// check for the PubPhotoFileName field. Remove the field if it is an
		// empty string
		if (attributeNames.contains("PubPhotoFileName")) {
			String param = Utils.translateParam(context, request.getParameter("PubPhotoFileName")).trim();
			this.pubPhotoFileName = (param.equals("") ? null : param);
		} else if (presentFields.contains("PubPhotoFileName")) {
			this.pubPhotoFileName = null;
		}

		// check for the PubFilmFileName field. Remove the field if it is an
		// empty string
		if (attributeNames.contains("PubFilmFileName")) {
			String param = Utils.translateParam(context, request.getParameter("PubFilmFileName")).trim();
			this.pubFilmFileName = (param.equals("") ? null : param);
		} else if (presentFields.contains("PubFilmFileName")) {
			this.pubFilmFileName = null;
		}

		// check for the PubPhotoUrl field. Remove the field if it is an
		// empty string
		if (attributeNames.contains("PubPhotoUrl")) {
			String param = Utils.translateParam(context, request.getParameter("PubPhotoUrl")).trim();
			this.pubPhotoUrl = (param.equals("") ? null : param);
		} else if (presentFields.contains("PubPhotoUrl")) {
			this.pubPhotoUrl = null;
		}

		// check for the PubFilmUrl field. Remove the field if it is an
		// empty string
		if (attributeNames.contains("PubFilmUrl")) {
			String param = Utils.translateParam(context, request.getParameter("PubFilmUrl")).trim();
			this.pubFilmUrl = (param.equals("") ? null : param);
		} else if (presentFields.contains("PubFilmUrl")) {
			this.pubFilmUrl = null;
		}

		// check for the PubFilmToken field. Remove the field if it is an
		// empty string
		if (attributeNames.contains("PubFilmToken")) {
			String param = Utils.translateParam(context, request.getParameter("PubFilmToken")).trim();

			this.pubFilmToken = (param.equals("") ? null : param);
		} else if (presentFields.contains("PubFilmToken")) {
			this.pubFilmToken = null;
		}

	}

	/**
	 * Method to fill this bean with information related to this entry in the
	 * Publication data table. The entry to load is the current row of the
	 * given ResultSet; the multival fields are read from the database using
	 * the PubID of that row.
	 * 
	 * @param rs the ResultSet object where information must be got
	 * @exception SQLException SQL errors must be managed when reading values
	 *                 from the ResultSet
	 */
	@Override
	public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
		// The data dictionary supplies the field descriptors that dbGetMultival needs for the
		// multival fields.
		DataDictionary dico = getContext().getDataDictionary();

		// This reads the row the ResultSet currently points to; the caller positions it. Text
		// columns are trimmed, so an all-blank value becomes "" and not null, and the getters then
		// treat "" as unset.
		pubID = rs.getString("PubID");
		pubID = (pubID == null ? null : pubID.trim());
		pubCreID = rs.getString("PubCreID");
		pubCreID = (pubCreID == null ? null : pubCreID.trim());
		pubModID = rs.getString("PubModID");
		pubModID = (pubModID == null ? null : pubModID.trim());
		// A NULL timestamp column leaves the Date field null, and the getter then throws
		// FieldNotInitializedException.
		pubCrDt = rs.getTimestamp("PubCrDt");
		pubUpd = rs.getTimestamp("PubUpd");
		// getInt returns 0 for SQL NULL, so only wasNull() can tell a real 0 from NULL. NULL is
		// mapped to Integer.MIN_VALUE. A stored value that really equals Integer.MIN_VALUE also
		// reads back as unset.
		pubMbm = rs.getInt("PubMbm");
		if (rs.wasNull())
			pubMbm = Integer.MIN_VALUE;
		pubMbs = rs.getInt("PubMbs");
		if (rs.wasNull())
			pubMbs = Integer.MIN_VALUE;

		// get multiple-value PubAttID

		try {
			// The multival values are looked up by the raw PubID column value, not by the trimmed
			// pubID set above. Each of the three multival fields costs its own dbGetMultival read
			// for this row.
			pubAttID = dbGetMultival(dico.getFieldByName("PubAttID"), rs.getString("PubID"));
		} catch (FrontlineException ex) {
			// Only the message of the cause is kept, so its stack trace is lost. Fields assigned
			// earlier in this method stay set when this is thrown.
			throw new FrontlineException(
					"[PublicationBean.populateFromRS()] unable to retrieve multival value for field PubAttID ("
							+ ex.getMessage() + ")");
		} catch (Exception ex) {
			// Any other exception, unchecked ones included, is turned into a FrontlineException
			// that names its class.
			throw new FrontlineException("[PublicationBean.populateFromRS()] "
					+ "unknown exception on retrieving field PubAttID (" + ex.getClass().getName() + " : "
					+ ex.getMessage() + ")");
		}

		// get multiple-value PubAttNames

		try {
			pubAttNames = dbGetMultival(dico.getFieldByName("PubAttNames"), rs.getString("PubID"));
		} catch (FrontlineException ex) {
			throw new FrontlineException(
					"[PublicationBean.populateFromRS()] unable to retrieve multival value for field PubAttNames ("
							+ ex.getMessage() + ")");
		} catch (Exception ex) {
			throw new FrontlineException("[PublicationBean.populateFromRS()] "
					+ "unknown exception on retrieving field PubAttNames (" + ex.getClass().getName() + " : "
					+ ex.getMessage() + ")");
		}
		pubCode = rs.getString("PubCode");
		pubCode = (pubCode == null ? null : pubCode.trim());
		pubGroupCode = rs.getString("PubGroupCode");
		pubGroupCode = (pubGroupCode == null ? null : pubGroupCode.trim());
		pubTitle = rs.getString("PubTitle");
		pubTitle = (pubTitle == null ? null : pubTitle.trim());
		pubDescSmall = rs.getString("PubDescSmall");
		pubDescSmall = (pubDescSmall == null ? null : pubDescSmall.trim());
		pubDescLarge = rs.getString("PubDescLarge");
		pubDescLarge = (pubDescLarge == null ? null : pubDescLarge.trim());
		pubWebLink = rs.getString("PubWebLink");
		pubWebLink = (pubWebLink == null ? null : pubWebLink.trim());
		pubPhotoID = rs.getString("PubPhotoID");
		pubPhotoID = (pubPhotoID == null ? null : pubPhotoID.trim());
		pubFilmID = rs.getString("PubFilmID");
		pubFilmID = (pubFilmID == null ? null : pubFilmID.trim());

		// get multiple-value PubLastPublishErrors

		try {
			pubLastPublishErrors = dbGetMultival(dico.getFieldByName("PubLastPublishErrors"),
					rs.getString("PubID"));
		} catch (FrontlineException ex) {
			throw new FrontlineException(
					"[PublicationBean.populateFromRS()] unable to retrieve multival value for field PubLastPublishErrors ("
							+ ex.getMessage() + ")");
		} catch (Exception ex) {
			throw new FrontlineException("[PublicationBean.populateFromRS()] "
					+ "unknown exception on retrieving field PubLastPublishErrors (" + ex.getClass().getName()
					+ " : " + ex.getMessage() + ")");
		}
		// Unlike the text columns, this date is not trimmed or post-processed.
		pubLastPublishDate = rs.getTimestamp("PubLastPublishDate");
		pubSendStatus = rs.getString("PubSendStatus");
		pubSendStatus = (pubSendStatus == null ? null : pubSendStatus.trim());
		pubPhotoFileName = rs.getString("PubPhotoFileName");
		pubPhotoFileName = (pubPhotoFileName == null ? null : pubPhotoFileName.trim());
		pubFilmFileName = rs.getString("PubFilmFileName");
		pubFilmFileName = (pubFilmFileName == null ? null : pubFilmFileName.trim());
		pubPhotoUrl = rs.getString("PubPhotoUrl");
		pubPhotoUrl = (pubPhotoUrl == null ? null : pubPhotoUrl.trim());
		pubFilmUrl = rs.getString("PubFilmUrl");
		pubFilmUrl = (pubFilmUrl == null ? null : pubFilmUrl.trim());
		pubFilmToken = rs.getString("PubFilmToken");
		pubFilmToken = (pubFilmToken == null ? null : pubFilmToken.trim());
	}

	// Standard data table managing

	// fill the columnNames and columnValues lists with the single-value
	// fields; multival fields are not handled here

	@Override
	protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {
		getContext().getDataDictionary();

		// Names and values are appended in pairs, so position i of columnValues always belongs to
		// position i of columnNames. A new column must add to both lists together, and in the same
		// order. PubID, PubCreID, PubModID, PubCrDt, PubUpd and the three multival fields are not
		// added here.
		columnNames.addElement("PubMbm");
		if (pubMbm == Integer.MIN_VALUE) {
			// The unquoted text "null" is the SQL NULL literal. The Integer.MIN_VALUE sentinel is
			// written as this literal.
			columnValues.addElement("null");
		} else {
			// Integers are written as plain digits, so 42 becomes "42", and they do not go through
			// formatToSQL.
			columnValues.addElement(String.valueOf(pubMbm));
		}
		columnNames.addElement("PubMbs");
		if (pubMbs == Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(pubMbs));
		}
		columnNames.addElement("PubCode");
		if (pubCode == null) {
			columnValues.addElement("null");
		} else {
			// Strings and dates are rendered as SQL text by Utils.formatToSQL using this bean's
			// context. A null field always becomes the literal "null" instead.
			columnValues.addElement(Utils.formatToSQL(this.context, pubCode));
		}
		columnNames.addElement("PubGroupCode");
		if (pubGroupCode == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, pubGroupCode));
		}
		columnNames.addElement("PubTitle");
		if (pubTitle == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, pubTitle));
		}
		columnNames.addElement("PubDescSmall");
		if (pubDescSmall == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, pubDescSmall));
		}
		columnNames.addElement("PubDescLarge");
		if (pubDescLarge == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, pubDescLarge));
		}
		columnNames.addElement("PubWebLink");
		if (pubWebLink == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, pubWebLink));
		}
		columnNames.addElement("PubPhotoID");
		if (pubPhotoID == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, pubPhotoID));
		}
		columnNames.addElement("PubFilmID");
		if (pubFilmID == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, pubFilmID));
		}
		columnNames.addElement("PubLastPublishDate");
		if (pubLastPublishDate == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, pubLastPublishDate));
		}
		columnNames.addElement("PubSendStatus");
		if (pubSendStatus == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, pubSendStatus));
		}
		columnNames.addElement("PubPhotoFileName");
		if (pubPhotoFileName == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, pubPhotoFileName));
		}
		columnNames.addElement("PubFilmFileName");
		if (pubFilmFileName == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, pubFilmFileName));
		}
		columnNames.addElement("PubPhotoUrl");
		if (pubPhotoUrl == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, pubPhotoUrl));
		}
		columnNames.addElement("PubFilmUrl");
		if (pubFilmUrl == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, pubFilmUrl));
		}
		columnNames.addElement("PubFilmToken");
		if (pubFilmToken == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, pubFilmToken));
		}
	}

	// getters and setters

	public void setPubID(String newPubID) {
		// A null or blank key clears the field. Otherwise the key is stored trimmed, so " P1 "
		// becomes "P1".
		if (newPubID == null || "".equals(newPubID.trim())) {
			pubID = null;
		} else {
			pubID = newPubID.trim();
		}
	}

	public String getPubID() throws FieldNotInitializedException {
		// An unset key is reported by throwing FieldNotInitializedException rather than by
		// returning null. An empty string is reset to null before the exception is thrown.
		if (pubID == null || "".equals(pubID)) {
			this.pubID = null;
			throw new FieldNotInitializedException("PubID");
		} else {
			return pubID;
		}
	}

	// generic accessor overriding BasicBean, backed by pubID

	@Override
	public void setID(String newPubID) {
		// Same rule as setPubID; both write the same pubID field.
		if (newPubID == null || "".equals(newPubID.trim())) {
			pubID = null;
		} else {
			pubID = newPubID.trim();
		}
	}

	@Override
	public String getID() throws FieldNotInitializedException {
		// Same check as getPubID, including resetting "" to null.
		if (pubID == null || "".equals(pubID)) {
			this.pubID = null;
			throw new FieldNotInitializedException("PubID");
		} else {
			return pubID;
		}
	}

	public void setPubCreID(String newPubCreID) {
		// Blank input clears the field, and other input is stored trimmed.
		if (newPubCreID == null || "".equals(newPubCreID.trim())) {
			pubCreID = null;
		} else {
			pubCreID = newPubCreID.trim();
		}
	}

	public String getPubCreID() throws FieldNotInitializedException {
		// Throws FieldNotInitializedException when the field is unset or "".
		if (pubCreID == null || "".equals(pubCreID)) {
			this.pubCreID = null;
			throw new FieldNotInitializedException("PubCreID");
		} else {
			return pubCreID;
		}
	}

	// generic accessor overriding BasicBean, backed by pubCreID

	@Override
	protected void setCreID(String newPubCreID) {
		// Same rule as setPubCreID; both write pubCreID.
		if (newPubCreID == null || "".equals(newPubCreID.trim())) {
			pubCreID = null;
		} else {
			pubCreID = newPubCreID.trim();
		}
	}

	@Override
	public String getCreID() throws FieldNotInitializedException {
		// Same check as getPubCreID.
		if (pubCreID == null || "".equals(pubCreID)) {
			this.pubCreID = null;
			throw new FieldNotInitializedException("PubCreID");
		} else {
			return pubCreID;
		}
	}

	public void setPubModID(String newPubModID) {
		// Blank input clears the field, and other input is stored trimmed.
		if (newPubModID == null || "".equals(newPubModID.trim())) {
			pubModID = null;
		} else {
			pubModID = newPubModID.trim();
		}
	}

	public String getPubModID() throws FieldNotInitializedException {
		if (pubModID == null || "".equals(pubModID)) {
			this.pubModID = null;
			throw new FieldNotInitializedException("PubModID");
		} else {
			return pubModID;
		}
	}

	// generic accessor overriding BasicBean, backed by pubModID

	@Override
	protected void setModID(String newPubModID) {
		// Same rule as setPubModID; both write pubModID.
		if (newPubModID == null || "".equals(newPubModID.trim())) {
			pubModID = null;
		} else {
			pubModID = newPubModID.trim();
		}
	}

	@Override
	public String getModID() throws FieldNotInitializedException {
		// Same check as getPubModID.
		if (pubModID == null || "".equals(pubModID)) {
			this.pubModID = null;
			throw new FieldNotInitializedException("PubModID");
		} else {
			return pubModID;
		}
	}

	public void setPubCrDt(Date newPubCrDt) {
		// The Date is stored as given, not copied, so later changes to that object by the caller
		// change this bean. Null clears the field.
		pubCrDt = newPubCrDt;
	}

	public Date getPubCrDt() throws FieldNotInitializedException {
		// Dates have no empty form, so only null counts as unset.
		if (pubCrDt != null) {
			return pubCrDt;
		} else {
			throw new FieldNotInitializedException("PubCrDt");
		}
	}

	// generic accessor overriding BasicBean, backed by pubCrDt

	@Override
	protected void setCrDt(Date newPubCrDt) {
		// Same field as setPubCrDt.
		pubCrDt = newPubCrDt;
	}

	@Override
	public Date getCrDt() throws FieldNotInitializedException {
		if (pubCrDt != null) {
			return pubCrDt;
		} else {
			throw new FieldNotInitializedException("PubCrDt");
		}
	}

	public void setPubUpd(Date newPubUpd) {
		// The Date is stored as given, not copied. Null clears the field.
		pubUpd = newPubUpd;
	}

	public Date getPubUpd() throws FieldNotInitializedException {
		if (pubUpd != null) {
			return pubUpd;
		} else {
			throw new FieldNotInitializedException("PubUpd");
		}
	}

	// generic accessor overriding BasicBean, backed by pubUpd

	@Override
	protected void setUpd(Date newPubUpd) {
		// Same field as setPubUpd.
		pubUpd = newPubUpd;
	}

	@Override
	public Date getUpd() throws FieldNotInitializedException {
		if (pubUpd != null) {
			return pubUpd;
		} else {
			throw new FieldNotInitializedException("PubUpd");
		}
	}

	public void setPubMbm(int newPubMbm) {
		// There is no range check. Passing Integer.MIN_VALUE marks the value as unset, and
		// saveStandards then writes NULL.
		pubMbm = newPubMbm;
	}

	public int getPubMbm() throws FieldNotInitializedException {
		// Integer.MIN_VALUE means unset, so getPubMbm() never returns it.
		if (pubMbm != Integer.MIN_VALUE) {
			return pubMbm;
		} else {
			throw new FieldNotInitializedException("PubMbm");
		}
	}

	protected void setMbm(int newPubMbm) {
		// Writes the same pubMbm field as setPubMbm.
		pubMbm = newPubMbm;
	}

	public int getMbm() throws FieldNotInitializedException {
		if (pubMbm != Integer.MIN_VALUE) {
			return pubMbm;
		} else {
			throw new FieldNotInitializedException("PubMbm");
		}
	}

	public void setPubMbs(int newPubMbs) {
		// Passing Integer.MIN_VALUE marks the value as unset, and saveStandards then writes NULL.
		pubMbs = newPubMbs;
	}

	public int getPubMbs() throws FieldNotInitializedException {
		if (pubMbs != Integer.MIN_VALUE) {
			return pubMbs;
		} else {
			throw new FieldNotInitializedException("PubMbs");
		}
	}

	protected void setMbs(int newPubMbs) {
		// Writes the same pubMbs field as setPubMbs.
		pubMbs = newPubMbs;
	}

	public int getMbs() throws FieldNotInitializedException {
		if (pubMbs != Integer.MIN_VALUE) {
			return pubMbs;
		} else {
			throw new FieldNotInitializedException("PubMbs");
		}
	}

	/**
	 * Copies only the non-empty Strings into a new Vector, so ["a", "", null, "b"] gives [a, b].
	 * If nothing is left, the field is stored as null rather than as an empty Vector. Entries are
	 * not trimmed here, unlike on the request path, so " " is kept. Every element must be a
	 * String, or the cast throws ClassCastException.
	 */
	public void setPubAttID(Vector newPubAttID) {
		if (newPubAttID == null) {
			this.pubAttID = null;
		} else {
			Vector values = new Vector();
			for (int i = 0; i < newPubAttID.size(); i++) {
				String strValue = (String) newPubAttID.elementAt(i);
				if (strValue == null || "".equals(strValue)) {
					continue;
				}

				values.addElement(newPubAttID.elementAt(i));
			}

			if (values.size() > 0) {
				this.pubAttID = values;
			} else {
				this.pubAttID = null;
			}
		}
	}

	/**
	 * An empty Vector is reset to null and reported as unset. The stored Vector itself is
	 * returned, not a copy, so changes the caller makes to it alter this bean.
	 */
	public Vector getPubAttID() throws FieldNotInitializedException {
		if (pubAttID == null || pubAttID.size() <= 0) {
			this.pubAttID = null;
			throw new FieldNotInitializedException("PubAttID");
		} else {
			return pubAttID;
		}
	}

	public void setPubAttNames(Vector newPubAttNames) {
		// Same filtering as setPubAttID: null and "" entries are dropped, and a list left empty is
		// stored as null.
		if (newPubAttNames == null) {
			this.pubAttNames = null;
		} else {
			Vector values = new Vector();
			for (int i = 0; i < newPubAttNames.size(); i++) {
				String strValue = (String) newPubAttNames.elementAt(i);
				if (strValue == null || "".equals(strValue)) {
					continue;
				}

				values.addElement(newPubAttNames.elementAt(i));
			}

			if (values.size() > 0) {
				this.pubAttNames = values;
			} else {
				this.pubAttNames = null;
			}
		}
	}

	public Vector getPubAttNames() throws FieldNotInitializedException {
		// The stored Vector itself is returned, not a copy. An empty Vector is reset to null and
		// reported as unset.
		if (pubAttNames == null || pubAttNames.size() <= 0) {
			this.pubAttNames = null;
			throw new FieldNotInitializedException("PubAttNames");
		} else {
			return pubAttNames;
		}
	}

	public void setPubCode(String newPubCode) {
		// Blank input clears the field, and other input is stored trimmed. The other text setters
		// below follow the same rule.
		if (newPubCode == null || "".equals(newPubCode.trim())) {
			pubCode = null;
		} else {
			pubCode = newPubCode.trim();
		}
	}

	public String getPubCode() throws FieldNotInitializedException {
		// Throws FieldNotInitializedException when the field is null or ""; "" is reset to null
		// first. The other text getters below follow the same rule.
		if (pubCode == null || "".equals(pubCode)) {
			this.pubCode = null;
			throw new FieldNotInitializedException("PubCode");
		} else {
			return pubCode;
		}
	}

	public void setPubGroupCode(String newPubGroupCode) {
		if (newPubGroupCode == null || "".equals(newPubGroupCode.trim())) {
			pubGroupCode = null;
		} else {
			pubGroupCode = newPubGroupCode.trim();
		}
	}

	public String getPubGroupCode() throws FieldNotInitializedException {
		if (pubGroupCode == null || "".equals(pubGroupCode)) {
			this.pubGroupCode = null;
			throw new FieldNotInitializedException("PubGroupCode");
		} else {
			return pubGroupCode;
		}
	}

	public void setPubTitle(String newPubTitle) {
		if (newPubTitle == null || "".equals(newPubTitle.trim())) {
			pubTitle = null;
		} else {
			pubTitle = newPubTitle.trim();
		}
	}

	public String getPubTitle() throws FieldNotInitializedException {
		if (pubTitle == null || "".equals(pubTitle)) {
			this.pubTitle = null;
			throw new FieldNotInitializedException("PubTitle");
		} else {
			return pubTitle;
		}
	}

	public void setPubDescSmall(String newPubDescSmall) {
		if (newPubDescSmall == null || "".equals(newPubDescSmall.trim())) {
			pubDescSmall = null;
		} else {
			pubDescSmall = newPubDescSmall.trim();
		}
	}

	public String getPubDescSmall() throws FieldNotInitializedException {
		if (pubDescSmall == null || "".equals(pubDescSmall)) {
			this.pubDescSmall = null;
			throw new FieldNotInitializedException("PubDescSmall");
		} else {
			return pubDescSmall;
		}
	}

	public void setPubDescLarge(String newPubDescLarge) {
		if (newPubDescLarge == null || "".equals(newPubDescLarge.trim())) {
			pubDescLarge = null;
		} else {
			pubDescLarge = newPubDescLarge.trim();
		}
	}

	public String getPubDescLarge() throws FieldNotInitializedException {
		if (pubDescLarge == null || "".equals(pubDescLarge)) {
			this.pubDescLarge = null;
			throw new FieldNotInitializedException("PubDescLarge");
		} else {
			return pubDescLarge;
		}
	}

	public void setPubWebLink(String newPubWebLink) {
		if (newPubWebLink == null || "".equals(newPubWebLink.trim())) {
			pubWebLink = null;
		} else {
			pubWebLink = newPubWebLink.trim();
		}
	}

	public String getPubWebLink() throws FieldNotInitializedException {
		if (pubWebLink == null || "".equals(pubWebLink)) {
			this.pubWebLink = null;
			throw new FieldNotInitializedException("PubWebLink");
		} else {
			return pubWebLink;
		}
	}

	public void setPubPhotoID(String newPubPhotoID) {
		if (newPubPhotoID == null || "".equals(newPubPhotoID.trim())) {
			pubPhotoID = null;
		} else {
			pubPhotoID = newPubPhotoID.trim();
		}
	}

	public String getPubPhotoID() throws FieldNotInitializedException {
		if (pubPhotoID == null || "".equals(pubPhotoID)) {
			this.pubPhotoID = null;
			throw new FieldNotInitializedException("PubPhotoID");
		} else {
			return pubPhotoID;
		}
	}

	public void setPubFilmID(String newPubFilmID) {
		if (newPubFilmID == null || "".equals(newPubFilmID.trim())) {
			pubFilmID = null;
		} else {
			pubFilmID = newPubFilmID.trim();
		}
	}

	public String getPubFilmID() throws FieldNotInitializedException {
		if (pubFilmID == null || "".equals(pubFilmID)) {
			this.pubFilmID = null;
			throw new FieldNotInitializedException("PubFilmID");
		} else {
			return pubFilmID;
		}
	}

	/**
	 * Same filtering as setPubAttID: null and "" entries are dropped, and a list left empty is
	 * stored as null.
	 */
	public void setPubLastPublishErrors(Vector newPubLastPublishErrors) {
		if (newPubLastPublishErrors == null) {
			this.pubLastPublishErrors = null;
		} else {
			Vector values = new Vector();
			for (int i = 0; i < newPubLastPublishErrors.size(); i++) {
				String strValue = (String) newPubLastPublishErrors.elementAt(i);
				if (strValue == null || "".equals(strValue)) {
					continue;
				}

				values.addElement(newPubLastPublishErrors.elementAt(i));
			}

			if (values.size() > 0) {
				this.pubLastPublishErrors = values;
			} else {
				this.pubLastPublishErrors = null;
			}
		}
	}

	public Vector getPubLastPublishErrors() throws FieldNotInitializedException {
		// The stored Vector itself is returned, not a copy. An empty Vector is reset to null and
		// reported as unset.
		if (pubLastPublishErrors == null || pubLastPublishErrors.size() <= 0) {
			this.pubLastPublishErrors = null;
			throw new FieldNotInitializedException("PubLastPublishErrors");
		} else {
			return pubLastPublishErrors;
		}
	}

	public void setPubLastPublishDate(Date newPubLastPublishDate) {
		// The Date is stored as given, not copied. Null clears the field.
		pubLastPublishDate = newPubLastPublishDate;
	}

	public Date getPubLastPublishDate() throws FieldNotInitializedException {
		if (pubLastPublishDate != null) {
			return pubLastPublishDate;
		} else {
			throw new FieldNotInitializedException("PubLastPublishDate");
		}
	}

	public void setPubSendStatus(String newPubSendStatus) {
		if (newPubSendStatus == null || "".equals(newPubSendStatus.trim())) {
			pubSendStatus = null;
		} else {
			pubSendStatus = newPubSendStatus.trim();
		}
	}

	public String getPubSendStatus() throws FieldNotInitializedException {
		if (pubSendStatus == null || "".equals(pubSendStatus)) {
			this.pubSendStatus = null;
			throw new FieldNotInitializedException("PubSendStatus");
		} else {
			return pubSendStatus;
		}
	}

	public void setPubPhotoFileName(String newPubPhotoFileName) {
		if (newPubPhotoFileName == null || "".equals(newPubPhotoFileName.trim())) {
			pubPhotoFileName = null;
		} else {
			pubPhotoFileName = newPubPhotoFileName.trim();
		}
	}

	public String getPubPhotoFileName() throws FieldNotInitializedException {
		if (pubPhotoFileName == null || "".equals(pubPhotoFileName)) {
			this.pubPhotoFileName = null;
			throw new FieldNotInitializedException("PubPhotoFileName");
		} else {
			return pubPhotoFileName;
		}
	}

	public void setPubFilmFileName(String newPubFilmFileName) {
		if (newPubFilmFileName == null || "".equals(newPubFilmFileName.trim())) {
			pubFilmFileName = null;
		} else {
			pubFilmFileName = newPubFilmFileName.trim();
		}
	}

	public String getPubFilmFileName() throws FieldNotInitializedException {
		if (pubFilmFileName == null || "".equals(pubFilmFileName)) {
			this.pubFilmFileName = null;
			throw new FieldNotInitializedException("PubFilmFileName");
		} else {
			return pubFilmFileName;
		}
	}

	public void setPubPhotoUrl(String newPubPhotoUrl) {
		if (newPubPhotoUrl == null || "".equals(newPubPhotoUrl.trim())) {
			pubPhotoUrl = null;
		} else {
			pubPhotoUrl = newPubPhotoUrl.trim();
		}
	}

	public String getPubPhotoUrl() throws FieldNotInitializedException {
		if (pubPhotoUrl == null || "".equals(pubPhotoUrl)) {
			this.pubPhotoUrl = null;
			throw new FieldNotInitializedException("PubPhotoUrl");
		} else {
			return pubPhotoUrl;
		}
	}

	public void setPubFilmUrl(String newPubFilmUrl) {
		if (newPubFilmUrl == null || "".equals(newPubFilmUrl.trim())) {
			pubFilmUrl = null;
		} else {
			pubFilmUrl = newPubFilmUrl.trim();
		}
	}

	public String getPubFilmUrl() throws FieldNotInitializedException {
		if (pubFilmUrl == null || "".equals(pubFilmUrl)) {
			this.pubFilmUrl = null;
			throw new FieldNotInitializedException("PubFilmUrl");
		} else {
			return pubFilmUrl;
		}
	}

	public void setPubFilmToken(String newPubFilmToken) {
		if (newPubFilmToken == null || "".equals(newPubFilmToken.trim())) {
			pubFilmToken = null;
		} else {
			pubFilmToken = newPubFilmToken.trim();
		}
	}

	public String getPubFilmToken() throws FieldNotInitializedException {
		if (pubFilmToken == null || "".equals(pubFilmToken)) {
			this.pubFilmToken = null;
			throw new FieldNotInitializedException("PubFilmToken");
		} else {
			return pubFilmToken;
		}
	}

}
