package com.miriro.frontline;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Bean for one row of the Condition table, holding its Aco* columns. Fields never set keep null or
 * Integer.MIN_VALUE, which the getters report by throwing FieldNotInitializedException.
 */
public class ConditionBean extends BasicBean implements FrontlineLoadable {
	// Declarations for logging
	private static final Log logger = LogFactory.getLog(ConditionBean.class);

	// Fields from the database table itself.
	private String acoID = null;
	private String acoCaption = null;
	private String acoRulID = null;
	private String acoCreID = null;
	private String acoModID = null;
	private Date acoCrDt = null;
	private Date acoUpd = null;
	/**
	 * Integer.MIN_VALUE marks AcoMbm as unset. The getters throw on it, saveStandards writes SQL
	 * null for it, and a NULL column loads as it. A real value equal to Integer.MIN_VALUE
	 * therefore cannot be stored or read back as such.
	 */
	private int acoMbm = Integer.MIN_VALUE;
	/**
	 * Same sentinel rule as AcoMbm: Integer.MIN_VALUE means unset here and is saved as SQL null.
	 */
	private int acoMbs = Integer.MIN_VALUE;
	private static final boolean DEVMODE = false;
	private CAMEngine engine;
	private boolean VERBOSE = false;

	public ConditionBean() throws FrontlineException {
		super();
		// Every constructor sets the table name first, before anything else, and a new constructor
		// must do the same.
		SQL_TABLE_NAME = "Condition";
	}

	public ConditionBean(FlContext context) throws FrontlineException {
		super();
		SQL_TABLE_NAME = "Condition";
		this.context = context;
	}

	public ConditionBean(String id, FlContext context)
			throws FrontlineException, AccessDeniedException {
		super();

		SQL_TABLE_NAME = "Condition";
		this.context = context;

		// A failure loading by ID is rethrown as a new FrontlineException carrying the ID and the
		// original message. AccessDeniedException is not caught and reaches the caller unchanged.
		try {
			this.populateFromID(id);
		} catch (FrontlineException ex) {
			throw new FrontlineException(
					"[ConditionBean.populateFromRS()] unable to initialize bean with id = "
							+ id + " (" + ex.getMessage() + ")");
		}
	}

	public ConditionBean(String id, HttpSession session)
			throws FrontlineException, AccessDeniedException {
		super();

		SQL_TABLE_NAME = "Condition";
		this.session = session;
		// The session is stored on the bean before initializeContext is called with it.
		initializeContext(session);

		try {
			this.populateFromID(id);
		} catch (FrontlineException ex) {
			throw new FrontlineException(
					"[ConditionBean.populateFromRS()] unable to initialize bean with id = "
							+ id + " (" + ex.getMessage() + ")");
		}
	}

	/**
	 * Builds the bean from the current row of a ResultSet, using the given
	 * context.
	 * 
	 * @param rs
	 * @param context
	 * @throws FrontlineException
	 * @throws AccessDeniedException
	 */
	public ConditionBean(ResultSet rs, FlContext context)
			throws FrontlineException, AccessDeniedException {
		super();

		SQL_TABLE_NAME = "Condition";
		this.context = context;

		// An SQLException while reading the row is only logged, so the constructor returns a bean
		// holding whatever fields were read before the failure. rs must already be positioned on
		// the row to read.
		try {
			this.populateFromRS(rs);
		} catch (SQLException ex) {
			logger.error("[ConditionBean] SQLException : " + ex.getMessage());
			logger.error("[ConditionBean] SQLState : " + ex.getSQLState());
			logger.error("[ConditionBean] Vendor : " + ex.getErrorCode());
		}
	}

	/**
	 * Builds the bean from the current row of a ResultSet, using the given
	 * session.
	 * 
	 * @param rs
	 * @param session
	 * @throws FrontlineException
	 * @throws AccessDeniedException
	 */
	public ConditionBean(ResultSet rs, HttpSession session)
			throws FrontlineException, AccessDeniedException {
		super();

		SQL_TABLE_NAME = "Condition";
		this.session = session;
		initializeContext(session);

		try {
			// Same rule as the context variant: SQL errors are logged, not thrown, and the bean
			// may be partly filled.
			this.populateFromRS(rs);
		} catch (SQLException ex) {
			logger.error("[ConditionBean] SQLException : " + ex.getMessage());
			logger.error("[ConditionBean] SQLState : " + ex.getSQLState());
			logger.error("[ConditionBean] Vendor : " + ex.getErrorCode());
		}
	}

	public ConditionBean(HttpSession session) throws FrontlineException {
		super();

		SQL_TABLE_NAME = "Condition";
		this.session = session;
		initializeContext(session);
	}

	/**
	 * Finds this condition's requester, builds its query arguments from the requester parameters
	 * and runs it. Every failure is logged rather than thrown, and the caller then gets null. A
	 * ResultSet comes back only when req.execute succeeds.
	 */
	public ResultSet execute() {
		ResultSet rs = null;
		try {
			AutomationRequesterBean req = getRequester();
			if (req == null) {
				logger.error("[ConditionBean.execute()] no requester available for condition " + acoID);
				return null;
			}
			// The engine and the verbose flag are handed to the requester only in verbose mode;
			// otherwise the requester is left as loaded.
			if (VERBOSE) {
				req.setEngine(engine);
				req.setVERBOSE(VERBOSE);
			}

			Vector params = req.getParameters();
			String[] args = null;
			String strErrMsg = null;
			Vector vectParams = null;

			// Throwable is caught so that any failure reading the query parameters, runtime errors
			// included, only records the message and skips execution.
			try {
				vectParams = req.getQueryParameters();
			} catch (Throwable ex) {
				strErrMsg = ex.getMessage();
				logger.error("[EXCEPTION] " + ex.getMessage());
				logger.error("STACK TRACE", ex);
			}

			// strErrMsg doubles as the failure flag: once set, no query is run and null is
			// returned.
			if (strErrMsg == null) {
				try {
					// With no query parameters, the requester is executed with a null argument
					// array rather than an empty one.
					if ((vectParams == null) || (vectParams.isEmpty())) {
						args = null;
					} else {
						args = new String[vectParams.size()];
						// Parameters are paired by position: entry i of params supplies argument
						// i. So params must hold at least as many entries as vectParams.
						for (int i = 0; i < vectParams.size(); i++) {
							RequesterParameterBean reqParam = (RequesterParameterBean) params
									.get(i);

							Hashtable row = (Hashtable) vectParams.elementAt(i);

							String[] values = new String[1];
							// The argument for position i is the rep value of requester parameter
							// i.
							values[0] = reqParam.getRepValue();

							if (values == null) {
								args[i] = "";
							} else if (values.length == 1) {
								args[i] = values[0];
							} else {
								args[i] = Utils.implodeList(values, ";");
							}
							reqParam = null;
						}
					}

					for (int i = 0; args != null && i < args.length; i++) {
					}
					// Any Throwable from building the arguments or from executing is logged at the
					// second level and leaves rs null.
					rs = req.execute(args);
				} catch (Throwable ex) {
					strErrMsg = ex.getMessage();
					logger.error("[EXCEPTION NIVEAU 2] " + ex.getMessage());
				}
			}
		} catch (FrontlineException flie) {
			logger.error("[EXCEPTION] " + flie.getMessage());
			logger.error("STACK TRACE", flie);
		}

		return rs;
	}

	/**
	 * Getter for the AcoCaption field.
	 * 
	 * @return String The field from the database.
	 * @exception FieldNotInitializedException
	 *                If the field has not ben initialized.
	 * @see #setAcoCaption(String)
	 */
	public String getAcoCaption() throws FieldNotInitializedException {
		// An empty string counts as unset, just like null. The getter clears the field to null and
		// throws, so a blank value never reaches callers.
		if ((acoCaption == null) || ("".equals(acoCaption))) {
			acoCaption = null;
			throw new FieldNotInitializedException("AcoCaption");
		} else {
			return acoCaption;
		}
	}

	/**
	 * Getter for the AcoCrDt field.
	 * 
	 * @return Date The field from the database.
	 * @exception FieldNotInitializedException
	 *                If the field has not ben initialized.
	 * @see #setAcoCrDt(Date)
	 */
	public Date getAcoCrDt() throws FieldNotInitializedException {
		// Dates have no empty-value rule: any non-null Date is returned.
		if (acoCrDt == null) {
			throw new FieldNotInitializedException("AcoCrDt");
		} else {
			return acoCrDt;
		}
	}

	/**
	 * Getter for the AcoCreID field.
	 * 
	 * @return String The field from the database.
	 * @exception FieldNotInitializedException
	 *                If the field has not ben initialized.
	 * @see #setAcoCreID(String)
	 */
	public String getAcoCreID() throws FieldNotInitializedException {
		if ((acoCreID == null) || ("".equals(acoCreID))) {
			acoCreID = null;
			throw new FieldNotInitializedException("AcoCreID");
		} else {
			return acoCreID;
		}
	}

	/**
	 * Getter for the AcoID field.
	 * 
	 * @return String The field from the database.
	 * @exception FieldNotInitializedException
	 *                If the field has not ben initialized.
	 * @see #setAcoID(String)
	 */
	public String getAcoID() throws FieldNotInitializedException {
		if ((acoID == null) || ("".equals(acoID))) {
			acoID = null;
			throw new FieldNotInitializedException("AcoID");
		} else {
			return acoID;
		}
	}

	/**
	 * Getter for the AcoMbm field.
	 * 
	 * @return int The field from the database.
	 * @exception FieldNotInitializedException
	 *                If the field has not ben initialized.
	 * @see #setAcoMbm(int)
	 */
	public int getAcoMbm() throws FieldNotInitializedException {
		if (acoMbm == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("AcoMbm");
		} else {
			return acoMbm;
		}
	}

	/**
	 * Getter for the AcoMbs field.
	 * 
	 * @return int The field from the database.
	 * @exception FieldNotInitializedException
	 *                If the field has not ben initialized.
	 * @see #setAcoMbs(int)
	 */
	public int getAcoMbs() throws FieldNotInitializedException {
		if (acoMbs == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("AcoMbs");
		} else {
			return acoMbs;
		}
	}

	/**
	 * Getter for the AcoModID field.
	 * 
	 * @return String The field from the database.
	 * @exception FieldNotInitializedException
	 *                If the field has not ben initialized.
	 * @see #setAcoModID(String)
	 */
	public String getAcoModID() throws FieldNotInitializedException {
		if ((acoModID == null) || ("".equals(acoModID))) {
			acoModID = null;
			throw new FieldNotInitializedException("AcoModID");
		} else {
			return acoModID;
		}
	}

	/**
	 * Getter for the AcoRulID field.
	 * 
	 * @return String The field from the database.
	 * @exception FieldNotInitializedException
	 *                If the field has not ben initialized.
	 * @see #setAcoRulID(String)
	 */
	public String getAcoRulID() throws FieldNotInitializedException {
		if ((acoRulID == null) || ("".equals(acoRulID))) {
			acoRulID = null;
			throw new FieldNotInitializedException("AcoRulID");
		} else {
			return acoRulID;
		}
	}

	/**
	 * Getter for the AcoUpd field.
	 * 
	 * @return Date The field from the database.
	 * @exception FieldNotInitializedException
	 *                If the field has not ben initialized.
	 * @see #setAcoUpd(Date)
	 */
	public Date getAcoUpd() throws FieldNotInitializedException {
		if (acoUpd == null) {
			throw new FieldNotInitializedException("AcoUpd");
		} else {
			return acoUpd;
		}
	}

	/**
	 * Getter for the AcoCrDt field.
	 * 
	 * @return Date The field from the database.
	 * @exception FieldNotInitializedException
	 *                If the field has not ben initialized.
	 * @see #setAcoCrDt(Date)
	 */
	@Override
	public Date getCrDt() throws FieldNotInitializedException {
		// getCrDt, getCreID, getID, getModID and getUpd are the base-class names for the same
		// fields as the getAco* methods and apply the same checks.
		if (acoCrDt == null) {
			throw new FieldNotInitializedException("AcoCrDt");
		} else {
			return acoCrDt;
		}
	}

	/**
	 * Getter for the AcoCreID field.
	 * 
	 * @return String The field from the database.
	 * @exception FieldNotInitializedException
	 *                If the field has not ben initialized.
	 * @see #setAcoCreID(String)
	 */
	@Override
	public String getCreID() throws FieldNotInitializedException {
		if ((acoCreID == null) || ("".equals(acoCreID))) {
			acoCreID = null;
			throw new FieldNotInitializedException("AcoCreID");
		} else {
			return acoCreID;
		}
	}

	public CAMEngine getEngine() {
		return engine;
	}

	@Override
	public String getID() throws FieldNotInitializedException {
		if ((acoID == null) || ("".equals(acoID))) {
			acoID = null;
			throw new FieldNotInitializedException("AcoID");
		} else {
			return acoID;
		}
	}

	/**
	 * Getter for the AcoMbm field.
	 * 
	 * @return int The field from the database.
	 * @exception FieldNotInitializedException
	 *                If the field has not ben initialized.
	 * @see #setAcoMbm(int)
	 */
	public int getMbm() throws FieldNotInitializedException {
		// getMbm and getMbs read the same fields as getAcoMbm and getAcoMbs and throw on the same
		// sentinel.
		if (acoMbm == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("AcoMbm");
		} else {
			return acoMbm;
		}
	}

	/**
	 * Getter for the AcoMbs field.
	 * 
	 * @return int The field from the database.
	 * @exception FieldNotInitializedException
	 *                If the field has not ben initialized.
	 * @see #setAcoMbs(int)
	 */
	public int getMbs() throws FieldNotInitializedException {
		if (acoMbs == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("AcoMbs");
		} else {
			return acoMbs;
		}
	}

	/**
	 * Getter for the AcoModID field.
	 * 
	 * @return String The field from the database.
	 * @exception FieldNotInitializedException
	 *                If the field has not ben initialized.
	 * @see #setAcoModID(String)
	 */
	@Override
	public String getModID() throws FieldNotInitializedException {
		if ((acoModID == null) || ("".equals(acoModID))) {
			acoModID = null;
			throw new FieldNotInitializedException("AcoModID");
		} else {
			return acoModID;
		}
	}

	/**
	 * 
	 * @return AutomationRequesterBean
	 * @throws FrontlineException
	 */
	public AutomationRequesterBean getRequester() throws FrontlineException {
		// Finds the AutomationRequester linked to this condition by AurAcoID. It is loaded through
		// the session when this bean has one, otherwise through the context. Returns null when
		// that bean cannot be built. SQL errors are rethrown as FrontlineException carrying the
		// driver's message. The connection is taken from the context and closed here in every
		// case.
		AutomationRequesterBean result = null;
		String sqlQuery = "Select Distinct AurID from AutomationRequester where AurAcoID = "
				+ Utils.formatToSQL(context, acoID);
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;

		try {
			con = context.getConnection();
			stmt = con.createStatement();
			rs = stmt.executeQuery(sqlQuery);
			sqlQuery = null;
			// Only the first row is read, so when several requesters are linked to this condition
			// just the first returned AurID is used.
			rs.next();

			if (session != null) {
				// Access denial is ignored silently and other FrontlineExceptions are logged. Both
				// leave the result null rather than failing the call.
				try {
					result = new AutomationRequesterBean(rs.getString("AurID"),
							session);
				} catch (com.miriro.frontline.AccessDeniedException e) {
				} catch (FrontlineException fle) {
					logger.error("[ConditionBean.getParameters()] "
							+ fle.getMessage());
					logger.error("STACK TRACE", fle);
				}
			} else {
				try {
					result = new AutomationRequesterBean(rs.getString("AurID"),
							context);
				} catch (com.miriro.frontline.AccessDeniedException e) {
				} catch (FrontlineException fle) {
					logger.error("[ConditionBean.getParameters()] "
							+ fle.getMessage());
					logger.error("STACK TRACE", fle);
				}
			}
		} catch (SQLException e) {
			throw new FrontlineException(e.getMessage());
		} finally {
			// Each close has its own try, in reverse order of opening. A failure closing one
			// resource, or a null left by an earlier failure, then does not stop the others from
			// being closed.
			try {
				rs.close();
			} catch (Exception ignored) {
			}
			try {
				stmt.close();
			} catch (Exception ignored) {
			}
			try {
				con.close();
			} catch (Exception ignored) {
			}
		}

		return result;
	}

	/**
	 * Getter for the AcoUpd field.
	 * 
	 * @return Date The field from the database.
	 * @exception FieldNotInitializedException
	 *                If the field has not ben initialized.
	 * @see #setAcoUpd(Date)
	 */
	@Override
	public Date getUpd() throws FieldNotInitializedException {
		if (acoUpd == null) {
			throw new FieldNotInitializedException("AcoUpd");
		} else {
			return acoUpd;
		}
	}

	public boolean isVERBOSE() {
		return VERBOSE;
	}

	/**
	 * 
	 * @param context
	 * @return The general BasicBean list method.
	 * @exception SyntaxException
	 *                If the signature cannnot be resolved.
	 * @exception FrontlineException
	 *                If an error occurs when excecuting the SQL collection.
	 */
	public static Vector list(FlContext context) throws SyntaxException,
			FrontlineException {
		// The list overloads only fill in defaults and pass the table name "Condition". The
		// defaults are no query, no order, 0 and 0 for beginIndex and nbEntry, and false for
		// andThenOr. The cast makes a bare null resolve to the overload taking a String[][] query.
		return (list(context, "Condition", (java.lang.String[][]) null, null,
				0, 0, false));
	}

	/**
	 * 
	 * @param context
	 * @param query
	 * @return The general BasicBean list method.
	 * @exception SyntaxException
	 *                If the signature cannnot be resolved.
	 * @exception FrontlineException
	 *                If an error occurs when excecuting the SQL collection.
	 */
	public static Vector list(FlContext context, String[][] query)
			throws SyntaxException, FrontlineException {
		return (list(context, "Condition", query, null, 0, 0, false));
	}

	/**
	 * 
	 * @param context
	 * @param query
	 * @param orderBy
	 * @return The general BasicBean list method.
	 * @exception SyntaxException
	 *                If the signature cannnot be resolved.
	 * @exception FrontlineException
	 *                If an error occurs when excecuting the SQL collection.
	 */
	public static Vector list(FlContext context, String[][] query,
			String[] orderBy) throws SyntaxException, FrontlineException {
		return (list(context, "Condition", query, orderBy, 0, 0, false));
	}

	/**
	 * 
	 * @param context
	 * @param query
	 * @param orderBy
	 * @param beginIndex
	 *            The index of the entry to start with.
	 * @param nbEntry
	 *            The number of entries to return.
	 * @return The general BasicBean list method.
	 * @exception SyntaxException
	 *                If the signature cannnot be resolved.
	 * @exception FrontlineException
	 *                If an error occurs when excecuting the SQL collection.
	 */
	public static Vector list(FlContext context, String[][] query,
			String[] orderBy, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return (list(context, "Condition", query, orderBy, beginIndex, nbEntry,
				false));
	}

	/**
	 * 
	 * @param context
	 * @param query
	 * @param orderBy
	 * @param beginIndex
	 *            The index of the entry to start with.
	 * @param nbEntry
	 *            The number of entries to return.
	 * @param andThenOr
	 *            true means execute AND first, OR second.
	 * @return The general BasicBean list method.
	 * @exception SyntaxException
	 *                If the signature cannnot be resolved.
	 * @exception FrontlineException
	 *                If an error occurs when excecuting the SQL collection.
	 */
	public static Vector list(FlContext context, String[][] query,
			String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return (list(context, "Condition", query, orderBy, beginIndex, nbEntry,
				andThenOr));
	}

	/**
	 * 
	 * @param context
	 * @param query
	 * @param orderBy
	 * @param andThenOr
	 * @return The general BasicBean list method.
	 * @exception SyntaxException
	 *                If the signature cannnot be resolved.
	 * @exception FrontlineException
	 *                If an error occurs when excecuting the SQL collection.
	 */
	public static Vector list(FlContext context, String[][] query,
			String[] orderBy, boolean andThenOr) throws SyntaxException,
			FrontlineException {
		return (list(context, "Condition", query, orderBy, 0, 0, andThenOr));
	}

	/**
	 * 
	 * @param context
	 * @param query
	 * @param beginIndex
	 *            The index of the entry to start with.
	 * @param nbEntry
	 *            The number of entries to return.
	 * @return The general BasicBean list method.
	 * @exception SyntaxException
	 *                If the signature cannnot be resolved.
	 * @exception FrontlineException
	 *                If an error occurs when excecuting the SQL collection.
	 */
	public static Vector list(FlContext context, String[][] query,
			int beginIndex, int nbEntry) throws SyntaxException,
			FrontlineException {
		return (list(context, "Condition", query, null, beginIndex, nbEntry,
				false));
	}

	/**
	 * 
	 * @param context
	 * @param query
	 * @param beginIndex
	 *            The index of the entry to start with.
	 * @param nbEntry
	 *            The number of entries to return.
	 * @param andThenOr
	 *            true means execute AND first, OR second.
	 * @return The general BasicBean list method.
	 * @exception SyntaxException
	 *                If the signature cannnot be resolved.
	 * @exception FrontlineException
	 *                If an error occurs when excecuting the SQL collection.
	 */
	public static Vector list(FlContext context, String[][] query,
			int beginIndex, int nbEntry, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return (list(context, "Condition", query, null, beginIndex, nbEntry,
				andThenOr));
	}

	/**
	 * 
	 * @param context
	 * @param query
	 * @param andThenOr
	 * @return The general BasicBean list method.
	 * @exception SyntaxException
	 *                If the signature cannnot be resolved.
	 * @exception FrontlineException
	 *                If an error occurs when excecuting the SQL collection.
	 */
	public static Vector list(FlContext context, String[][] query,
			boolean andThenOr) throws SyntaxException, FrontlineException {
		return (list(context, "Condition", query, null, 0, 0, andThenOr));
	}

	/**
	 * 
	 * @param context
	 * @param orderBy
	 * @return The general BasicBean list method.
	 * @exception SyntaxException
	 *                If the signature cannnot be resolved.
	 * @exception FrontlineException
	 *                If an error occurs when excecuting the SQL collection.
	 */
	public static Vector list(FlContext context, String[] orderBy)
			throws SyntaxException, FrontlineException {
		return (list(context, "Condition", (java.lang.String[][]) null,
				orderBy, 0, 0, false));
	}

	/**
	 * 
	 * @param context
	 * @param orderBy
	 * @param beginIndex
	 *            The index of the entry to start with.
	 * @param nbEntry
	 *            The number of entries to return.
	 * @return The general BasicBean list method.
	 * @exception SyntaxException
	 *                If the signature cannnot be resolved.
	 * @exception FrontlineException
	 *                If an error occurs when excecuting the SQL collection.
	 */
	public static Vector list(FlContext context, String[] orderBy,
			int beginIndex, int nbEntry) throws SyntaxException,
			FrontlineException {
		return (list(context, "Condition", (java.lang.String[][]) null,
				orderBy, beginIndex, nbEntry, false));
	}

	/**
	 * 
	 * @param context
	 * @param beginIndex
	 *            The index of the entry to start with.
	 * @param nbEntry
	 *            The number of entries to return.
	 * @return The general BasicBean list method.
	 * @exception SyntaxException
	 *                If the signature cannnot be resolved.
	 * @exception FrontlineException
	 *                If an error occurs when excecuting the SQL collection.
	 */
	public static Vector list(FlContext context, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return (list(context, "Condition", (java.lang.String[][]) null, null,
				beginIndex, nbEntry, false));
	}

	/**
	 * 
	 * @param session
	 * @return The general BasicBean list method.
	 * @exception SyntaxException
	 *                If the signature cannnot be resolved.
	 * @exception FrontlineException
	 *                If an error occurs when excecuting the SQL collection.
	 */
	public static Vector list(HttpSession session) throws SyntaxException,
			FrontlineException {
		// Session variants apply the same defaults as the context variants above.
		return (list(session, "Condition", (java.lang.String[][]) null, null, 0,
				0, false));
	}

	/**
	 * 
	 * @param session
	 * @param query
	 * @return The general BasicBean list method.
	 * @exception SyntaxException
	 *                If the signature cannnot be resolved.
	 * @exception FrontlineException
	 *                If an error occurs when excecuting the SQL collection.
	 */
	public static Vector list(HttpSession session, String[][] query)
			throws SyntaxException, FrontlineException {
		return (list(session, "Condition", query, null, 0, 0, false));
	}

	/**
	 * 
	 * @param session
	 * @param query
	 * @param orderBy
	 * @return The general BasicBean list method.
	 * @exception SyntaxException
	 *                If the signature cannnot be resolved.
	 * @exception FrontlineException
	 *                If an error occurs when excecuting the SQL collection.
	 */
	public static Vector list(HttpSession session, String[][] query,
			String[] orderBy) throws SyntaxException, FrontlineException {
		return (list(session, "Condition", query, orderBy, 0, 0, false));
	}

	/**
	 * 
	 * @param session
	 * @param query
	 * @param orderBy
	 * @param beginIndex
	 *            The index of the entry to start with.
	 * @param nbEntry
	 *            The number of entries to return.
	 * @return The general BasicBean list method.
	 * @exception SyntaxException
	 *                If the signature cannnot be resolved.
	 * @exception FrontlineException
	 *                If an error occurs when excecuting the SQL collection.
	 */
	public static Vector list(HttpSession session, String[][] query,
			String[] orderBy, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return (list(session, "Condition", query, orderBy, beginIndex, nbEntry,
				false));
	}

	/**
	 * 
	 * @param session
	 * @param query
	 * @param orderBy
	 * @param beginIndex
	 *            The index of the entry to start with.
	 * @param nbEntry
	 *            The number of entries to return.
	 * @param andThenOr
	 *            true means execute AND first, OR second.
	 * @return The general BasicBean list method.
	 * @exception SyntaxException
	 *                If the signature cannnot be resolved.
	 * @exception FrontlineException
	 *                If an error occurs when excecuting the SQL collection.
	 */
	public static Vector list(HttpSession session, String[][] query,
			String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return (list(session, "Condition", query, orderBy, beginIndex,
				nbEntry, andThenOr));
	}

	/**
	 * 
	 * @param session
	 * @param query
	 * @param orderBy
	 * @param andThenOr
	 * @return The general BasicBean list method.
	 * @exception SyntaxException
	 *                If the signature cannnot be resolved.
	 * @exception FrontlineException
	 *                If an error occurs when excecuting the SQL collection.
	 */
	public static Vector list(HttpSession session, String[][] query,
			String[] orderBy, boolean andThenOr) throws SyntaxException,
			FrontlineException {
		return (list(session, "Condition", query, orderBy, 0, 0, andThenOr));
	}

	/**
	 * 
	 * @param session
	 * @param query
	 * @param beginIndex
	 *            The index of the entry to start with.
	 * @param nbEntry
	 *            The number of entries to return.
	 * @return The general BasicBean list method.
	 * @exception SyntaxException
	 *                If the signature cannnot be resolved.
	 * @exception FrontlineException
	 *                If an error occurs when excecuting the SQL collection.
	 */
	public static Vector list(HttpSession session, String[][] query,
			int beginIndex, int nbEntry) throws SyntaxException,
			FrontlineException {
		return (list(session, "Condition", query, null, beginIndex, nbEntry,
				false));
	}

	/**
	 * 
	 * @param session
	 * @param query
	 * @param beginIndex
	 *            The index of the entry to start with.
	 * @param nbEntry
	 *            The number of entries to return.
	 * @param andThenOr
	 *            true means execute AND first, OR second.
	 * @return The general BasicBean list method.
	 * @exception SyntaxException
	 *                If the signature cannnot be resolved.
	 * @exception FrontlineException
	 *                If an error occurs when excecuting the SQL collection.
	 */
	public static Vector list(HttpSession session, String[][] query,
			int beginIndex, int nbEntry, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return (list(session, "Condition", query, null, beginIndex, nbEntry,
				andThenOr));
	}

	/**
	 * 
	 * @param session
	 * @param query
	 * @param andThenOr
	 * @return The general BasicBean list method.
	 * @exception SyntaxException
	 *                If the signature cannnot be resolved.
	 * @exception FrontlineException
	 *                If an error occurs when excecuting the SQL collection.
	 */
	public static Vector list(HttpSession session, String[][] query,
			boolean andThenOr) throws SyntaxException, FrontlineException {
		return (list(session, "Condition", query, null, 0, 0, andThenOr));
	}

	/**
	 * 
	 * @param session
	 * @param orderBy
	 * @return The general BasicBean list method.
	 * @exception SyntaxException
	 *                If the signature cannnot be resolved.
	 * @exception FrontlineException
	 *                If an error occurs when excecuting the SQL collection.
	 */
	public static Vector list(HttpSession session, String[] orderBy)
			throws SyntaxException, FrontlineException {
		return (list(session, "Condition", (java.lang.String[][]) null,
				orderBy, 0, 0, false));
	}

	/**
	 * 
	 * @param session
	 * @param orderBy
	 * @param beginIndex
	 *            The index of the entry to start with.
	 * @param nbEntry
	 *            The number of entries to return.
	 * @return The general BasicBean list method.
	 * @exception SyntaxException
	 *                If the signature cannnot be resolved.
	 * @exception FrontlineException
	 *                If an error occurs when excecuting the SQL collection.
	 */
	public static Vector list(HttpSession session, String[] orderBy,
			int beginIndex, int nbEntry) throws SyntaxException,
			FrontlineException {
		return (list(session, "Condition", (java.lang.String[][]) null,
				orderBy, beginIndex, nbEntry, false));
	}

	/**
	 * 
	 * @param session
	 * @param beginIndex
	 *            The index of the entry to start with.
	 * @param nbEntry
	 *            The number of entries to return.
	 * @return The general BasicBean list method.
	 * @exception SyntaxException
	 *                If the signature cannnot be resolved.
	 * @exception FrontlineException
	 *                If an error occurs when excecuting the SQL collection.
	 */
	public static Vector list(HttpSession session, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return (list(session, "Condition", (java.lang.String[][]) null, null,
				beginIndex, nbEntry, false));
	}

	/**
	 * 
	 * @param context
	 * @param fields
	 * @return The general BasicBean listSummary method.
	 * @exception SyntaxException
	 *                If the signature cannnot be resolved.
	 * @exception FrontlineException
	 *                If an error occurs when excecuting the SQL collection.
	 * @see BasicBean#listSummary(HttpSession, String, String[], String[][],
	 *      String[], int, int, boolean)
	 */
	public static Vector listSummary(FlContext context, String[] fields)
			throws SyntaxException, FrontlineException {
		// The listSummary overloads follow the same default pattern as list, with the requested
		// fields passed through unchanged.
		return (BasicBean.listSummary(context, "Condition", fields,
				(java.lang.String[][]) null, null, 0, 0, false));
	}

	/**
	 * 
	 * @param context
	 * @param fields
	 * @param query
	 * @return The general BasicBean listSummary method.
	 * @exception SyntaxException
	 *                If the signature cannnot be resolved.
	 * @exception FrontlineException
	 *                If an error occurs when excecuting the SQL collection.
	 * @see BasicBean#listSummary(HttpSession, String, String[], String[][],
	 *      String[], int, int, boolean)
	 */
	public static Vector listSummary(FlContext context, String[] fields,
			String[][] query) throws SyntaxException, FrontlineException {
		return (BasicBean.listSummary(context, "Condition", fields, query,
				null, 0, 0, false));
	}

	/**
	 * 
	 * @param context
	 * @param fields
	 * @param query
	 * @param orderBy
	 * @return The general BasicBean listSummary method.
	 * @exception SyntaxException
	 *                If the signature cannnot be resolved.
	 * @exception FrontlineException
	 *                If an error occurs when excecuting the SQL collection.
	 * @see BasicBean#listSummary(HttpSession, String, String[], String[][],
	 *      String[], int, int, boolean)
	 */
	public static Vector listSummary(FlContext context, String[] fields,
			String[][] query, String[] orderBy) throws SyntaxException,
			FrontlineException {
		return (BasicBean.listSummary(context, "Condition", fields, query,
				orderBy, 0, 0, false));
	}

	/**
	 * 
	 * @param context
	 * @param fields
	 * @param query
	 * @param orderBy
	 * @param beginIndex
	 *            The index of the entry to start with.
	 * @param nbEntry
	 *            The number of entries to return.
	 * @return The general BasicBean listSummary method.
	 * @exception SyntaxException
	 *                If the signature cannnot be resolved.
	 * @exception FrontlineException
	 *                If an error occurs when excecuting the SQL collection.
	 * @see BasicBean#listSummary(HttpSession, String, String[], String[][],
	 *      String[], int, int, boolean)
	 */
	public static Vector listSummary(FlContext context, String[] fields,
			String[][] query, String[] orderBy, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return (BasicBean.listSummary(context, "Condition", fields, query,
				orderBy, beginIndex, nbEntry, false));
	}

	/**
	 * 
	 * @param context
	 * @param fields
	 * @param query
	 * @param orderBy
	 * @param beginIndex
	 *            The index of the entry to start with.
	 * @param nbEntry
	 *            The number of entries to return.
	 * @param andThenOr
	 *            true means execute AND first, OR second.
	 * @return The general BasicBean listSummary method.
	 * @exception SyntaxException
	 *                If the signature cannnot be resolved.
	 * @exception FrontlineException
	 *                If an error occurs when excecuting the SQL collection.
	 * @see BasicBean#listSummary(HttpSession, String, String[], String[][],
	 *      String[], int, int, boolean)
	 */
	public static Vector listSummary(FlContext context, String[] fields,
			String[][] query, String[] orderBy, int beginIndex, int nbEntry,
			boolean andThenOr) throws SyntaxException, FrontlineException {
		return (BasicBean.listSummary(context, "Condition", fields, query,
				orderBy, beginIndex, nbEntry, andThenOr));
	}

	/**
	 * 
	 * @param context
	 * @param fields
	 * @param query
	 * @param orderBy
	 * @param andThenOr
	 * @return 
	 * 	         The general BasicBean listSummary method.
	 * @exception SyntaxException
	 *                If the signature cannnot be resolved.
	 * @exception FrontlineException
	 *                If an error occurs when excecuting the SQL collection.
	 * @see BasicBean#listSummary(HttpSession, String, String[], String[][],
	 *      String[], int, int, boolean)
	 */
	public static Vector listSummary(FlContext context, String[] fields,
			String[][] query, String[] orderBy, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return (BasicBean.listSummary(context, "Condition", fields, query,
				orderBy, 0, 0, andThenOr));
	}

	/**
	 * 
	 * @param context
	 * @param fields
	 * @param query
	 * @param beginIndex
	 *            The index of the entry to start with.
	 * @param nbEntry
	 *            The number of entries to return.
	 * @return The general BasicBean listSummary method.
	 * @exception SyntaxException
	 *                If the signature cannnot be resolved.
	 * @exception FrontlineException
	 *                If an error occurs when excecuting the SQL collection.
	 * @see BasicBean#listSummary(HttpSession, String, String[], String[][],
	 *      String[], int, int, boolean)
	 */
	public static Vector listSummary(FlContext context, String[] fields,
			String[][] query, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return (BasicBean.listSummary(context, "Condition", fields, query,
				null, beginIndex, nbEntry, false));
	}

	/**
	 * 
	 * @param context
	 * @param fields
	 * @param query
	 * @param beginIndex
	 *            The index of the entry to start with.
	 * @param nbEntry
	 *            The number of entries to return.
	 * @param andThenOr
	 *            true means execute AND first, OR second.
	 * @return The general BasicBean listSummary method.
	 * @exception SyntaxException
	 *                If the signature cannnot be resolved.
	 * @exception FrontlineException
	 *                If an error occurs when excecuting the SQL collection.
	 * @see BasicBean#listSummary(HttpSession, String, String[], String[][],
	 *      String[], int, int, boolean)
	 */
	public static Vector listSummary(FlContext context, String[] fields,
			String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return (BasicBean.listSummary(context, "Condition", fields, query,
				null, beginIndex, nbEntry, andThenOr));
	}

	/**
	 * 
	 * @param context
	 * @param fields
	 * @param query
	 * @param andThenOr
	 * @return The general BasicBean listSummary method.
	 * @exception SyntaxException
	 *                If the signature cannnot be resolved.
	 * @exception FrontlineException
	 *                If an error occurs when excecuting the SQL collection.
	 * @see BasicBean#listSummary(HttpSession, String, String[], String[][],
	 *      String[], int, int, boolean)
	 */
	public static Vector listSummary(FlContext context, String[] fields,
			String[][] query, boolean andThenOr) throws SyntaxException,
			FrontlineException {
		return (BasicBean.listSummary(context, "Condition", fields, query,
				null, 0, 0, andThenOr));
	}

	/**
	 * 
	 * @param context
	 * @param fields
	 * @param orderBy
	 * @return The general BasicBean listSummary method.
	 * @exception SyntaxException
	 *                If the signature cannnot be resolved.
	 * @exception FrontlineException
	 *                If an error occurs when excecuting the SQL collection.
	 * @see BasicBean#listSummary(HttpSession, String, String[], String[][],
	 *      String[], int, int, boolean)
	 */
	public static Vector listSummary(FlContext context, String[] fields,
			String[] orderBy) throws SyntaxException, FrontlineException {
		return (BasicBean.listSummary(context, "Condition", fields,
				(java.lang.String[][]) null, orderBy, 0, 0, false));
	}

	/**
	 * 
	 * @param context
	 * @param fields
	 * @param orderBy
	 * @param beginIndex
	 *            The index of the entry to start with.
	 * @param nbEntry
	 *            The number of entries to return.
	 * @return The general BasicBean listSummary method.
	 * @exception SyntaxException
	 *                If the signature cannnot be resolved.
	 * @exception FrontlineException
	 *                If an error occurs when excecuting the SQL collection.
	 * @see BasicBean#listSummary(HttpSession, String, String[], String[][],
	 *      String[], int, int, boolean)
	 */
	public static Vector listSummary(FlContext context, String[] fields,
			String[] orderBy, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return (BasicBean.listSummary(context, "Condition", fields,
				(java.lang.String[][]) null, orderBy, beginIndex, nbEntry,
				false));
	}

	/**
	 * 
	 * @param context
	 * @param fields
	 * @param beginIndex
	 *            The index of the entry to start with.
	 * @param nbEntry
	 *            The number of entries to return.
	 * @return The general BasicBean listSummary method.
	 * @exception SyntaxException
	 *                If the signature cannnot be resolved.
	 * @exception FrontlineException
	 *                If an error occurs when excecuting the SQL collection.
	 * @see BasicBean#listSummary(HttpSession, String, String[], String[][],
	 *      String[], int, int, boolean)
	 */
	public static Vector listSummary(FlContext context, String[] fields,
			int beginIndex, int nbEntry) throws SyntaxException,
			FrontlineException {
		return (BasicBean.listSummary(context, "Condition", fields,
				(java.lang.String[][]) null, null, beginIndex, nbEntry, false));
	}

	/**
	 * 
	 * @param session
	 * @param fields
	 * @return The general BasicBean listSummary method.
	 * @exception SyntaxException
	 *                If the signature cannnot be resolved.
	 * @exception FrontlineException
	 *                If an error occurs when excecuting the SQL collection.
	 * @see BasicBean#listSummary(HttpSession, String, String[], String[][],
	 *      String[], int, int, boolean)
	 */
	public static Vector listSummary(HttpSession session, String[] fields)
			throws SyntaxException, FrontlineException {
		return (BasicBean.listSummary(session, "Condition", fields,
				(java.lang.String[][]) null, null, 0, 0, false));
	}

	/**
	 * 
	 * @param session
	 * @param fields
	 * @param query
	 * @return The general BasicBean listSummary method.
	 * @exception SyntaxException
	 *                If the signature cannnot be resolved.
	 * @exception FrontlineException
	 *                If an error occurs when excecuting the SQL collection.
	 * @see BasicBean#listSummary(HttpSession, String, String[], String[][],
	 *      String[], int, int, boolean)
	 */
	public static Vector listSummary(HttpSession session, String[] fields,
			String[][] query) throws SyntaxException, FrontlineException {
		return (BasicBean.listSummary(session, "Condition", fields, query,
				null, 0, 0, false));
	}

	/**
	 * 
	 * @param session
	 * @param fields
	 * @param query
	 * @param orderBy
	 * @return The general BasicBean listSummary method.
	 * @exception SyntaxException
	 *                If the signature cannnot be resolved.
	 * @exception FrontlineException
	 *                If an error occurs when excecuting the SQL collection.
	 * @see BasicBean#listSummary(HttpSession, String, String[], String[][],
	 *      String[], int, int, boolean)
	 */
	public static Vector listSummary(HttpSession session, String[] fields,
			String[][] query, String[] orderBy) throws SyntaxException,
			FrontlineException {
		return (BasicBean.listSummary(session, "Condition", fields, query,
				orderBy, 0, 0, false));
	}

	/**
	 * 
	 * @param session
	 * @param fields
	 * @param query
	 * @param orderBy
	 * @param beginIndex
	 *            The index of the entry to start with.
	 * @param nbEntry
	 *            The number of entries to return.
	 * @return The general BasicBean listSummary method.
	 * @exception SyntaxException
	 *                If the signature cannnot be resolved.
	 * @exception FrontlineException
	 *                If an error occurs when excecuting the SQL collection.
	 * @see BasicBean#listSummary(HttpSession, String, String[], String[][],
	 *      String[], int, int, boolean)
	 */
	public static Vector listSummary(HttpSession session, String[] fields,
			String[][] query, String[] orderBy, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return (BasicBean.listSummary(session, "Condition", fields, query,
				orderBy, beginIndex, nbEntry, false));
	}

	/**
	 * 
	 * @param session
	 * @param fields
	 * @param query
	 * @param orderBy
	 * @param beginIndex
	 *            The index of the entry to start with.
	 * @param nbEntry
	 *            The number of entries to return.
	 * @param andThenOr
	 *            true means execute AND first, OR second.
	 * @return The general BasicBean listSummary method.
	 * @exception SyntaxException
	 *                If the signature cannnot be resolved.
	 * @exception FrontlineException
	 *                If an error occurs when excecuting the SQL collection.
	 * @see BasicBean#listSummary(HttpSession, String, String[], String[][],
	 *      String[], int, int, boolean)
	 */
	public static Vector listSummary(HttpSession session, String[] fields,
			String[][] query, String[] orderBy, int beginIndex, int nbEntry,
			boolean andThenOr) throws SyntaxException, FrontlineException {
		return (BasicBean.listSummary(session, "Condition", fields, query,
				orderBy, beginIndex, nbEntry, andThenOr));
	}

	/**
	 * 
	 * @param session
	 * @param fields
	 * @param query
	 * @param orderBy
	 * @param andThenOr
	 * @return The general BasicBean listSummary method.
	 * @exception SyntaxException
	 *                If the signature cannnot be resolved.
	 * @exception FrontlineException
	 *                If an error occurs when excecuting the SQL collection.
	 * @see BasicBean#listSummary(HttpSession, String, String[], String[][],
	 *      String[], int, int, boolean)
	 */
	public static Vector listSummary(HttpSession session, String[] fields,
			String[][] query, String[] orderBy, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return (BasicBean.listSummary(session, "Condition", fields, query,
				orderBy, 0, 0, andThenOr));
	}

	/**
	 * 
	 * @param session
	 * @param fields
	 * @param query
	 * @param beginIndex
	 *            The index of the entry to start with.
	 * @param nbEntry
	 *            The number of entries to return.
	 * @return The general BasicBean listSummary method.
	 * @exception SyntaxException
	 *                If the signature cannnot be resolved.
	 * @exception FrontlineException
	 *                If an error occurs when excecuting the SQL collection.
	 * @see BasicBean#listSummary(HttpSession, String, String[], String[][],
	 *      String[], int, int, boolean)
	 */
	public static Vector listSummary(HttpSession session, String[] fields,
			String[][] query, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return (BasicBean.listSummary(session, "Condition", fields, query,
				null, beginIndex, nbEntry, false));
	}

	/**
	 * 
	 * @param session
	 * @param fields
	 * @param query
	 * @param beginIndex
	 *            The index of the entry to start with.
	 * @param nbEntry
	 *            The number of entries to return.
	 * @param andThenOr
	 *            true means execute AND first, OR second.
	 * @return The general BasicBean listSummary method.
	 * @exception SyntaxException
	 *                If the signature cannnot be resolved.
	 * @exception FrontlineException
	 *                If an error occurs when excecuting the SQL collection.
	 * @see BasicBean#listSummary(HttpSession, String, String[], String[][],
	 *      String[], int, int, boolean)
	 */
	public static Vector listSummary(HttpSession session, String[] fields,
			String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return (BasicBean.listSummary(session, "Condition", fields, query,
				null, beginIndex, nbEntry, andThenOr));
	}

	/**
	 * 
	 * @param session
	 * @param fields
	 * @param query
	 * @param andThenOr
	 * @return The general BasicBean listSummary method.
	 * @exception SyntaxException
	 *                If the signature cannnot be resolved.
	 * @exception FrontlineException
	 *                If an error occurs when excecuting the SQL collection.
	 * @see BasicBean#listSummary(HttpSession, String, String[], String[][],
	 *      String[], int, int, boolean)
	 */
	public static Vector listSummary(HttpSession session, String[] fields,
			String[][] query, boolean andThenOr) throws SyntaxException,
			FrontlineException {
		return (BasicBean.listSummary(session, "Condition", fields, query,
				null, 0, 0, andThenOr));
	}

	/**
	 * 
	 * @param session
	 * @param fields
	 * @param orderBy
	 * @return The general BasicBean listSummary method.
	 * @exception SyntaxException
	 *                If the signature cannnot be resolved.
	 * @exception FrontlineException
	 *                If an error occurs when excecuting the SQL collection.
	 * @see BasicBean#listSummary(HttpSession, String, String[], String[][],
	 *      String[], int, int, boolean)
	 */
	public static Vector listSummary(HttpSession session, String[] fields,
			String[] orderBy) throws SyntaxException, FrontlineException {
		return (BasicBean.listSummary(session, "Condition", fields,
				(java.lang.String[][]) null, orderBy, 0, 0, false));
	}

	/**
	 * 
	 * @param session
	 * @param fields
	 * @param orderBy
	 * @param beginIndex
	 *            The index of the entry to start with.
	 * @param nbEntry
	 *            The number of entries to return.
	 * @return The general BasicBean listSummary method.
	 * @exception SyntaxException
	 *                If the signature cannnot be resolved.
	 * @exception FrontlineException
	 *                If an error occurs when excecuting the SQL collection.
	 * @see BasicBean#listSummary(HttpSession, String, String[], String[][],
	 *      String[], int, int, boolean)
	 */
	public static Vector listSummary(HttpSession session, String[] fields,
			String[] orderBy, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return (BasicBean.listSummary(session, "Condition", fields,
				(java.lang.String[][]) null, orderBy, beginIndex, nbEntry,
				false));
	}

	/**
	 * 
	 * @param session
	 * @param fields
	 * @param beginIndex
	 *            The index of the entry to start with.
	 * @param nbEntry
	 *            The number of entries to return.
	 * @return The general BasicBean listSummary method.
	 * @exception SyntaxException
	 *                If the signature cannnot be resolved.
	 * @exception FrontlineException
	 *                If an error occurs when excecuting the SQL collection.
	 * @see BasicBean#listSummary(HttpSession, String, String[], String[][],
	 *      String[], int, int, boolean)
	 */
	public static Vector listSummary(HttpSession session, String[] fields,
			int beginIndex, int nbEntry) throws SyntaxException,
			FrontlineException {
		return (BasicBean.listSummary(session, "Condition", fields,
				(java.lang.String[][]) null, null, beginIndex, nbEntry, false));
	}

	/**
	 * Populate the standard fields from a HttpRequest.<br>
	 * Fields listed in "$$presentFields" but absent from the request are reset
	 * to null.
	 * 
	 * @param request
	 *            HttpServletRequest
	 * @throws FrontlineException
	 * @see BasicBean#populateFromRequest(HttpServletRequest)
	 */
	@Override
	public void populateStandardsFromRequest(HttpServletRequest request)
			throws FrontlineException {
		// Only AcoCaption and AcoRulID are taken from a request; the ID, creator, modifier, dates
		// and the two int fields are never set here. Each field follows three rules. If it is
		// present in the request, it is set, and a value that is blank after trimming becomes
		// null. If it is absent but listed in $$presentFields, it is cleared. Otherwise it keeps
		// its current value.
		Enumeration names = request.getParameterNames();
		String multivalSeparator = Utils.translateParam(context, request
				.getParameter("$$multivalSeparator"));
		// Without an explicit $$multivalSeparator, $$presentFields is split on "|". For example,
		// "AcoCaption|AcoRulID" lists both fields.
		if (multivalSeparator == null) {
			multivalSeparator = "|";
		}
		Vector presentFields = Utils.explodeList(Utils.translateParam(context,
				request.getParameter("$$presentFields")), multivalSeparator);

		// The parameter names are copied into a Vector so each field can be tested with contains.
		Vector attributeNames = new Vector();

		while (names.hasMoreElements()) {
			attributeNames.addElement(names.nextElement());
		}

		String param;

		if (attributeNames.contains("AcoCaption")) {
			param = Utils.translateParam(context, request.getParameter(
					"AcoCaption")).trim();
			acoCaption = param.equals("") ? null : param;
		} else if (presentFields.contains("AcoCaption")) {
			acoCaption = null;
		}

		if (attributeNames.contains("AcoRulID")) {
			param = Utils.translateParam(context, request.getParameter(
					"AcoRulID")).trim();
			acoRulID = param.equals("") ? null : param;
		} else if (presentFields.contains("AcoRulID")) {
			acoRulID = null;
		}
	}

	/**
	 * Populates the standard fields from a ResultSet.<br>
	 * ToolBelt uses the standard fields whose values it knows where to put.
	 * 
	 * @param rs
	 *            The ResultSet to populate from.
	 * @throws SQLException
	 * @throws FrontlineException
	 * @see BasicBean#populateFromRS(ResultSet)
	 */
	@Override
	public void populateStandardsFromRS(ResultSet rs) throws SQLException,
			FrontlineException {
		// Reads the row rs is currently on; positioning it is the caller's job. String columns are
		// trimmed and stay null when NULL, timestamps are kept as returned, and int columns map
		// NULL to Integer.MIN_VALUE. Unlike the setters, a blank string stays "" here, and the
		// getters then treat it as unset.
		acoCaption = rs.getString("AcoCaption");
		acoCaption = (acoCaption == null) ? null : acoCaption.trim();
		acoID = rs.getString("AcoID");
		acoID = (acoID == null) ? null : acoID.trim();
		acoCreID = rs.getString("AcoCreID");
		acoCreID = (acoCreID == null) ? null : acoCreID.trim();
		acoModID = rs.getString("AcoModID");
		acoModID = (acoModID == null) ? null : acoModID.trim();
		acoCrDt = rs.getTimestamp("AcoCrDt");
		acoUpd = rs.getTimestamp("AcoUpd");
		acoMbm = rs.getInt("AcoMbm");

		// getInt returns 0 for an SQL NULL, so wasNull must be checked right after it and before
		// any other column is read. Otherwise a stored NULL would load as 0, and saveStandards
		// would then write it back as 0 instead of null.
		if (rs.wasNull()) {
			acoMbm = Integer.MIN_VALUE;
		}

		acoMbs = rs.getInt("AcoMbs");

		if (rs.wasNull()) {
			acoMbs = Integer.MIN_VALUE;
		}

		acoRulID = rs.getString("AcoRulID");
		acoRulID = (acoRulID == null) ? null : acoRulID.trim();
	}

	@Override
	protected void postDelete() throws FrontlineException {
	}

	@Override
	protected void postLoad() throws FrontlineException {
	}

	@Override
	protected void postSave() throws FrontlineException {
	}

	/**
	 * Before a condition is deleted, every AutomationRequester whose AurAcoID equals this AcoID is
	 * deleted one by one. This is skipped only when the context says the database enforces
	 * integrity itself for the configured vendor.
	 */
	@Override
	protected void preDelete() throws FrontlineException {
		// Handle Dbms enforced integrity.
		boolean isDbmsEnforced = false;

		try {
			String integrityParam = this.context
					.getContextParameter("DbmsEnforcedIntegrity");
			// Only a case-insensitive "true" turns the flag on. A missing parameter, or one that
			// cannot be read, leaves it false, so by default the cascade below runs.
			isDbmsEnforced = "true".equalsIgnoreCase(integrityParam);
		} catch (FrontlineException e) {
		}

		String dbVendor = null;

		try {
			// If the vendor cannot be read it stays null and is passed on to
			// isSupportedDbmsIntegrity as null.
			dbVendor = this.context.getContextParameter("DatabaseVendor");
		} catch (FrontlineException e) {
		}

		// Both conditions must hold to skip the cascade. With the flag on but an unsupported
		// vendor, the linked rows are still deleted here.
		if (isDbmsEnforced
				&& (Utils.isSupportedDbmsIntegrity(dbVendor, FieldBean.DEL_POLICY_CASCADE))) {
			// DO NOTHING, Database will care of integrity.
			return;
		}

		// Constraints are hard-coded.

		HttpSession session = this.getSession();
		if (session != null) {
			// While the cascade runs, the session carries the actor that validateActor returns for
			// "System" under effectiveActorID. Without a session nothing is set and the deletes
			// run with the bean's context alone.
			session.setAttribute("effectiveActorID", Utils.validateActor(
					this.context, "System", null));
		}

		// An AccessDeniedException ends the loop at that requester: the ones not yet reached are
		// kept and preDelete returns normally. Any other FrontlineException reaches the caller,
		// after the finally block has run.
		try {
			// Protect Link AutomationRequester. Delete Cascade.
			String[][] query;
			String[] fields;
			Vector list;
			Hashtable row;

			// The AcoID goes through formatToSQL into the filter, the same way getRequester builds
			// its lookup.
			query = (new String[][] { { "AurAcoID="
					+ Utils.formatToSQL(this.context, this.acoID) } });
			fields = (new String[] { "AurID" });
			list = AutomationRequesterBean.listSummary(this.context, fields,
					query);

			for (int i = 0; i < list.size(); i++) {
				row = null;
				row = (Hashtable) list.get(i);

				// Each requester is loaded and deleted through its own bean rather than by one SQL
				// statement over all linked rows.
				AutomationRequesterBean bean = new AutomationRequesterBean((String) row.get("AurID"), this.context);

				bean.delete();
			}
		} catch (AccessDeniedException ade) {
		} finally {
			// Removed in finally so the System actor never outlives this method, even when a
			// delete throws.
			if (session != null) {
				session.removeAttribute("effectiveActorID");
			}
		}
	}

	@Override
	protected void preLoad() throws FrontlineException {
	}

	@Override
	protected void preSave() throws FrontlineException {
	}

	/**
	 * Appends column names and their SQL literal values in step, so index i of columnNames matches
	 * index i of columnValues, and any change must add to both. Null fields are written as the
	 * literal null. Strings go through formatToSQL, and ints are written as decimal text, so 42
	 * becomes "42". Only these four columns are added by this method; AcoID, AcoCreID, AcoModID
	 * and the dates are not.
	 */
	@Override
	protected void saveStandards(Vector columnNames, Vector columnValues)
			throws FrontlineException {
		columnNames.addElement("AcoCaption");
		if (acoCaption == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context,
					acoCaption));
		}
		columnNames.addElement("AcoMbm");
		if (acoMbm == Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(acoMbm));
		}
		columnNames.addElement("AcoMbs");
		if (acoMbs == Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(acoMbs));
		}
		columnNames.addElement("AcoRulID");
		if (acoRulID == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context,
					acoRulID));
		}
	}

	/**
	 * Setter for the AcoCaption field.
	 * 
	 * @param newAcoCaption
	 *            The field from the database. NULL if the string is of legth 0.
	 * @see #getAcoCaption()
	 */
	public void setAcoCaption(String newAcoCaption) {
		// The value is trimmed, and a null or blank input clears the field. For example, "  x " is
		// stored as "x" and "   " as null. The other string setters follow the same rule.
		if ((newAcoCaption == null) || ("".equals(newAcoCaption.trim()))) {
			acoCaption = null;
		} else {
			acoCaption = newAcoCaption.trim();
		}
	}

	/**
	 * Setter for the AcoCrDt field.
	 * 
	 * @param newAcoCrDt
	 *            The field from the database.
	 * @see #getAcoCrDt()
	 */
	public void setAcoCrDt(Date newAcoCrDt) {
		// The Date object given is kept as is, not copied, so later changes to it show through the
		// bean; the other date setters do the same.
		acoCrDt = newAcoCrDt;
	}

	/**
	 * Setter for the AcoCreID field.
	 * 
	 * @param newAcoCreID
	 *            The field from the database. NULL if the string is of legth 0.
	 * @see #getAcoCreID()
	 */
	public void setAcoCreID(String newAcoCreID) {
		if ((newAcoCreID == null) || ("".equals(newAcoCreID.trim()))) {
			acoCreID = null;
		} else {
			acoCreID = newAcoCreID.trim();
		}
	}

	/**
	 * Setter for the AcoID field.
	 * 
	 * @param newAcoID
	 *            The field from the database. NULL if the string is of legth 0.
	 * @see #getAcoID()
	 */
	public void setAcoID(String newAcoID) {
		if ((newAcoID == null) || ("".equals(newAcoID.trim()))) {
			acoID = null;
		} else {
			acoID = newAcoID.trim();
		}
	}

	/**
	 * Setter for the AcoMbm field.
	 * 
	 * @param newAcoMbm
	 *            The field from the database.
	 * @see #getAcoMbm()
	 */
	public void setAcoMbm(int newAcoMbm) {
		// Passing Integer.MIN_VALUE is the same as clearing the field: it then reads as unset and
		// saves as null.
		acoMbm = newAcoMbm;
	}

	/**
	 * Setter for the AcoMbs field.
	 * 
	 * @param newAcoMbs
	 *            The field from the database.
	 * @see #getAcoMbs()
	 */
	public void setAcoMbs(int newAcoMbs) {
		acoMbs = newAcoMbs;
	}

	/**
	 * Setter for the AcoModID field.
	 * 
	 * @param newAcoModID
	 *            The field from the database. NULL if the string is of legth 0.
	 * @see #getAcoModID()
	 */
	public void setAcoModID(String newAcoModID) {
		if ((newAcoModID == null) || ("".equals(newAcoModID.trim()))) {
			acoModID = null;
		} else {
			acoModID = newAcoModID.trim();
		}
	}

	/**
	 * Setter for the AcoRulID field.
	 * 
	 * @param newAcoRulID
	 *            The field from the database. NULL if the string is of legth 0.
	 * @see #getAcoRulID()
	 */
	public void setAcoRulID(String newAcoRulID) {
		if ((newAcoRulID == null) || ("".equals(newAcoRulID.trim()))) {
			acoRulID = null;
		} else {
			acoRulID = newAcoRulID.trim();
		}
	}

	/**
	 * Setter for the AcoUpd field.
	 * 
	 * @param newAcoUpd
	 *            The field from the database.
	 * @see #getAcoUpd()
	 */
	public void setAcoUpd(Date newAcoUpd) {
		acoUpd = newAcoUpd;
	}

	/**
	 * Setter for the AcoCrDt field.
	 * 
	 * @param newAcoCrDt
	 *            The field from the database.
	 * @see #getAcoCrDt()
	 */
	@Override
	protected void setCrDt(Date newAcoCrDt) {
		acoCrDt = newAcoCrDt;
	}

	/**
	 * Setter for the AcoCreID field.
	 * 
	 * @param newAcoCreID
	 *            The field from the database. NULL if the string is of legth 0.
	 * @see #getAcoCreID()
	 */
	@Override
	protected void setCreID(String newAcoCreID) {
		if ((newAcoCreID == null) || ("".equals(newAcoCreID.trim()))) {
			acoCreID = null;
		} else {
			acoCreID = newAcoCreID.trim();
		}
	}

	/**
	 * The engine is used only by execute, and only while VERBOSE is true.
	 */
	public void setEngine(CAMEngine newEngine) {
		engine = newEngine;
	}

	@Override
	public void setID(String newAcoID) {
		if ((newAcoID == null) || ("".equals(newAcoID.trim()))) {
			acoID = null;
		} else {
			acoID = newAcoID.trim();
		}
	}

	/**
	 * Setter for the AcoMbm field.
	 * 
	 * @param newAcoMbm
	 *            The field from the database.
	 * @see #getAcoMbm()
	 */
	protected void setMbm(int newAcoMbm) {
		acoMbm = newAcoMbm;
	}

	/**
	 * Setter for the AcoMbs field.
	 * 
	 * @param newAcoMbs
	 *            The field from the database.
	 * @see #getAcoMbs()
	 */
	protected void setMbs(int newAcoMbs) {
		acoMbs = newAcoMbs;
	}

	/**
	 * Setter for the AcoModID field.
	 * 
	 * @param newAcoModID
	 *            The field from the database. NULL if the string is of legth 0.
	 * @see #getAcoModID()
	 */
	@Override
	protected void setModID(String newAcoModID) {
		if ((newAcoModID == null) || ("".equals(newAcoModID.trim()))) {
			acoModID = null;
		} else {
			acoModID = newAcoModID.trim();
		}
	}

	/**
	 * Setter for the AcoUpd field.
	 * 
	 * @param newAcoUpd
	 *            The field from the database.
	 * @see #getAcoUpd()
	 */
	@Override
	protected void setUpd(Date newAcoUpd) {
		acoUpd = newAcoUpd;
	}

	/**
	 * The flag affects only execute, which passes it and the engine on to the requester.
	 */
	public void setVERBOSE(boolean newVERBOSE) {
		VERBOSE = newVERBOSE;
	}
}
