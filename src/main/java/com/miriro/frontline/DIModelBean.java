/*
 * Maps rows of the DIModel table onto beans and writes them back. Each constructor sets the table
 * name and a context, which is either given directly or built from an HTTP session, and some then
 * load a row by id or from a ResultSet. The static list and listSummary overloads fill in defaults
 * and forward to the inherited generic queries with the table fixed to DIModel. Saving draws
 * column/value pairs from saveStandards, and postSave then rewrites DimContent on its own: as a
 * bound parameter on most databases, and through a locked CLOB on Oracle. Strings are trimmed with
 * blank meaning null, ints use Integer.MIN_VALUE as their null marker, and getters throw
 * FieldNotInitializedException when a value is absent.
 */
package com.miriro.frontline;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DIModelBean extends BasicBean implements FrontlineLoadable {

	private static final Log logger = LogFactory.getLog(DIModelBean.class);

	private static final long serialVersionUID = 2012L;

	/**
	 * Row key: postSave builds every WHERE clause from it, and a null here means the bean has no
	 * row yet.
	 */
	private String dimID = null;
	private String dimCode= null;
	private String dimTitle = null;
	private String dimContent = null;
	private String dimCreID = null;
	private String dimModID = null;
	/**
	 * The two dates are filled from the row's timestamps, and saveStandards never writes them
	 * back.
	 */
	private Date dimCrDt = null;
	private Date dimUpd = null;
	/**
	 * Integer.MIN_VALUE stands for SQL NULL in both int fields. saveStandards writes it as the
	 * literal null and the getters throw on it, so a real value of Integer.MIN_VALUE can never be
	 * stored.
	 */
	private int dimMbm = Integer.MIN_VALUE;
	private int dimMbs = Integer.MIN_VALUE;
	private String dimOrigin = null;

	/********************** Constructors ***********************/

	public DIModelBean() throws FrontlineException {
		// Every constructor first sets the inherited table name. This one sets neither context nor
		// session, so a context must be supplied before any method that reads it.
		SQL_TABLE_NAME = "DIModel";
	}
	public DIModelBean(FlContext flContext) throws FrontlineException {
		SQL_TABLE_NAME = "DIModel";
		context = flContext;
	}

	public DIModelBean(HttpSession session) throws FrontlineException {
		SQL_TABLE_NAME = "DIModel";
		this.session = session;
		// The context is built from the session before any load, just as the FlContext
		// constructors assign context before calling populateFromID.
		initializeContext(session);
	}

	public DIModelBean(String id, FlContext flContext) throws FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "DIModel";
		context = flContext;
		try {
			populateFromID(id);
		} catch(FrontlineException ex) {
			// The failure is rethrown with the id added to its text. Only the message is kept, so
			// the original exception's stack trace is lost.
			throw new FrontlineException("[DIModelBean.populateFromID()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
		}
	}

	public DIModelBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "DIModel";
		this.session = session;
		initializeContext(session);

		try {
			populateFromID(id);
		} catch(FrontlineException ex) {
			throw new FrontlineException("[DIModelBean.populateFromID()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
		}
	}
	public DIModelBean(ResultSet recordFromDatabase, FlContext flContext) throws FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "DIModel";
		context = flContext;
		try {
			populateFromRS(recordFromDatabase);
		} catch(SQLException ex) {
			// A SQLException is only logged. The constructor still completes, and the caller gets
			// a bean with no sign of the failure apart from the log entry.
			logger.error("Error populating from ResultSet DIModel ctor",ex);
		}
	}

	public DIModelBean(ResultSet recordFromDatabase, HttpSession session) throws FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "DIModel";
		this.session = session;
		initializeContext(session);

		try {
			populateFromRS(recordFromDatabase);
		} catch(SQLException ex) {
			logger.error("Error populating from ResultSet DIModel ctor",ex);
		}
	}

	/********************** "list" Class methods ***********************/

	//
	// Retrieves a list of beans of type DIModelBean whose field
	// values match specified criteria.
	//
	public static Vector list(FlContext context) throws SyntaxException, FrontlineException {
		// Each list overload forwards to the inherited seven-argument list with the table name
		// DIModel. Omitted arguments become a null where clause, a null order-by, beginAt 0, nb 0
		// and distinct false.
		return list(context, "DIModel", (String[][]) null, (String[]) null, 0, 0, false);
	}

	/**
	 * beginAt and nb are passed through unchanged. The no-paging overloads send 0 and 0 instead.
	 */
	public static Vector list(FlContext context, int beginAt, int nb) throws SyntaxException, FrontlineException {
		return list(context, "DIModel", (String[][]) null, (String[]) null, beginAt, nb, false);
	}

	public static Vector list(FlContext context, String[][] whereClause) throws SyntaxException, FrontlineException {
		return list(context, "DIModel", whereClause, (String[]) null, 0, 0, false);
	}

	public static Vector list(FlContext context, String[][] whereClause, String[] orderByClause) throws SyntaxException,
	FrontlineException {
		return list(context, "DIModel", whereClause, orderByClause, 0, 0, false);
	}

	public static Vector list(FlContext context, String[][] whereClause, String[] orderByClause, int beginAt, int nb)
	throws SyntaxException, FrontlineException {
		return list(context, "DIModel", whereClause, orderByClause, beginAt, nb, false);
	}

	public static Vector list(FlContext context, String[][] whereClause, String[] orderByClause, int beginAt, int nb, boolean distinct)
	throws SyntaxException, FrontlineException {
		return list(context, "DIModel", whereClause, orderByClause, beginAt, nb, distinct);
	}

	public static Vector list(FlContext context, String[][] whereClause, String[] orderByClause, boolean distinct)
	throws SyntaxException, FrontlineException {
		return list(context, "DIModel", whereClause, orderByClause, 0, 0, distinct);
	}

	public static Vector list(FlContext context, String[][] whereClause, int beginAt, int nb) throws SyntaxException,
	FrontlineException {
		return list(context, "DIModel", whereClause, (String[]) null, beginAt, nb, false);
	}

	public static Vector list(FlContext context, String[][] whereClause, int beginAt, int nb, boolean distinct)
	throws SyntaxException, FrontlineException {
		return list(context, "DIModel", whereClause, (String[]) null, beginAt, nb, distinct);
	}

	public static Vector list(FlContext context, String[][] whereClause, boolean distinct) throws SyntaxException,
	FrontlineException {
		return list(context, "DIModel", whereClause, (String[]) null, 0, 0, distinct);
	}

	public static Vector list(FlContext context, String[] orderByClause) throws SyntaxException, FrontlineException {
		return list(context, "DIModel", (String[][]) null, orderByClause, 0, 0, false);
	}

	public static Vector list(FlContext context, String[] orderByClause, int beginAt, int nb) throws SyntaxException,
	FrontlineException {
		return list(context, "DIModel", (String[][]) null, orderByClause, beginAt, nb, false);
	}

	/**
	 * Same set of defaults as the FlContext overloads, but the HttpSession is handed on so the
	 * inherited list obtains its context from it.
	 */
	public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
		return list(session, "DIModel", (String[][]) null, (String[]) null, 0, 0, false);
	}

	public static Vector list(HttpSession session, int beginAt, int nb) throws SyntaxException, FrontlineException {
		return list(session, "DIModel", (String[][]) null, (String[]) null, beginAt, nb, false);
	}

	public static Vector list(HttpSession session, String[][] whereClause) throws SyntaxException, FrontlineException {
		return list(session, "DIModel", whereClause, (String[]) null, 0, 0, false);
	}

	public static Vector list(HttpSession session, String[][] whereClause, String[] orderByClause) throws SyntaxException,
	FrontlineException {
		return list(session, "DIModel", whereClause, orderByClause, 0, 0, false);
	}

	public static Vector list(HttpSession session, String[][] whereClause, String[] orderByClause, int beginAt, int nb)
	throws SyntaxException, FrontlineException {
		return list(session, "DIModel", whereClause, orderByClause, beginAt, nb, false);
	}

	public static Vector list(HttpSession session, String[][] whereClause, String[] orderByClause, int beginAt, int nb, boolean distinct)
	throws SyntaxException, FrontlineException {
		return list(session, "DIModel", whereClause, orderByClause, beginAt, nb, distinct);
	}

	public static Vector list(HttpSession session, String[][] whereClause, String[] orderByClause, boolean distinct)
	throws SyntaxException, FrontlineException {
		return list(session, "DIModel", whereClause, orderByClause, 0, 0, distinct);
	}

	public static Vector list(HttpSession session, String[][] whereClause, int beginAt, int nb) throws SyntaxException,
	FrontlineException {
		return list(session, "DIModel", whereClause, (String[]) null, beginAt, nb, false);
	}

	public static Vector list(HttpSession session, String[][] whereClause, int beginAt, int nb, boolean distinct)
	throws SyntaxException, FrontlineException {
		return list(session, "DIModel", whereClause, (String[]) null, beginAt, nb, distinct);
	}

	public static Vector list(HttpSession session, String[][] whereClause, boolean distinct) throws SyntaxException,
	FrontlineException {
		return list(session, "DIModel", whereClause, (String[]) null, 0, 0, distinct);
	}

	public static Vector list(HttpSession session, String[] orderByClause) throws SyntaxException, FrontlineException {
		return list(session, "DIModel", (String[][]) null, orderByClause, 0, 0, false);
	}

	public static Vector list(HttpSession session, String[] orderByClause, int beginAt, int nb) throws SyntaxException,
	FrontlineException {
		return list(session, "DIModel", (String[][]) null, orderByClause, beginAt, nb, false);
	}

	/**
	 * columnNames is passed through unchanged, and the other arguments get the same defaults as
	 * list: null clauses, 0, 0 and false.
	 */
	public static Vector listSummary(FlContext context, String[] columnNames) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "DIModel", columnNames, (String[][]) null, (String[]) null, 0, 0, false);
	}

	public static Vector listSummary(FlContext context, String[] columnNames, int beginAt, int nb) throws SyntaxException,
	FrontlineException {
		return BasicBean.listSummary(context, "DIModel", columnNames, (String[][]) null, (String[]) null, beginAt, nb, false);
	}

	public static Vector listSummary(FlContext context, String[] columnNames, String[][] whereClause) throws SyntaxException,
	FrontlineException {
		return BasicBean.listSummary(context, "DIModel", columnNames, whereClause, (String[]) null, 0, 0, false);
	}

	public static Vector listSummary(FlContext context, String[] columnNames, String[][] whereClause, String[] orderByClause)
	throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "DIModel", columnNames, whereClause, orderByClause, 0, 0, false);
	}

	public static Vector listSummary(FlContext context, String[] columnNames, String[][] whereClause, String[] orderByClause, int beginAt, int nb)
	throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "DIModel", columnNames, whereClause, orderByClause, beginAt, nb, false);
	}

	public static Vector listSummary(FlContext context, String[] columnNames, String[][] whereClause, String[] orderByClause, int beginAt, int nb, boolean distinct)
	throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "DIModel", columnNames, whereClause, orderByClause, beginAt, nb, distinct);
	}

	public static Vector listSummary(FlContext context, String[] columnNames, String[][] whereClause, String[] orderByClause, boolean distinct)
	throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "DIModel", columnNames, whereClause, orderByClause, 0, 0, distinct);
	}

	public static Vector listSummary(FlContext context, String[] columnNames, String[][] whereClause, int beginAt, int nb) throws SyntaxException,
	FrontlineException {
		return BasicBean.listSummary(context, "DIModel", columnNames, whereClause, (String[]) null, beginAt, nb, false);
	}

	public static Vector listSummary(FlContext context, String[] columnNames, String[][] whereClause, int beginAt, int nb, boolean distinct)
	throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "DIModel", columnNames, whereClause, (String[]) null, beginAt, nb, distinct);
	}

	public static Vector listSummary(FlContext context, String[] columnNames, String[][] whereClause, boolean distinct)
	throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "DIModel", columnNames, whereClause, (String[]) null, 0, 0, distinct);
	}

	public static Vector listSummary(FlContext context, String[] columnNames, String[] orderByClause) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "DIModel", columnNames, (String[][]) null, orderByClause, 0, 0, false);
	}

	public static Vector listSummary(FlContext context, String[] columnNames, String[] orderByClause, int beginAt, int nb) throws SyntaxException,
	FrontlineException {
		return BasicBean.listSummary(context, "DIModel", columnNames, (String[][]) null, orderByClause, beginAt, nb, false);
	}

	/**
	 * Session-based twins of the listSummary overloads above, with identical defaults.
	 */
	public static Vector listSummary(HttpSession session, String[] columnNames) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "DIModel", columnNames, (String[][]) null, (String[]) null, 0, 0, false);
	}

	public static Vector listSummary(HttpSession session, String[] columnNames, int beginAt, int nb) throws SyntaxException,
	FrontlineException {
		return BasicBean.listSummary(session, "DIModel", columnNames, (String[][]) null, (String[]) null, beginAt, nb, false);
	}

	public static Vector listSummary(HttpSession session, String[] columnNames, String[][] whereClause) throws SyntaxException,
	FrontlineException {
		return BasicBean.listSummary(session, "DIModel", columnNames, whereClause, (String[]) null, 0, 0, false);
	}

	public static Vector listSummary(HttpSession session, String[] columnNames, String[][] whereClause, String[] orderByClause)
	throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "DIModel", columnNames, whereClause, orderByClause, 0, 0, false);
	}

	public static Vector listSummary(HttpSession session, String[] columnNames, String[][] whereClause, String[] orderByClause, int beginAt, int nb)
	throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "DIModel", columnNames, whereClause, orderByClause, beginAt, nb, false);
	}

	public static Vector listSummary(HttpSession session, String[] columnNames, String[][] whereClause, String[] orderByClause, int beginAt, int nb, boolean distinct)
	throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "DIModel", columnNames, whereClause, orderByClause, beginAt, nb, distinct);
	}

	public static Vector listSummary(HttpSession session, String[] columnNames, String[][] whereClause, String[] orderByClause, boolean distinct)
	throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "DIModel", columnNames, whereClause, orderByClause, 0, 0, distinct);
	}

	public static Vector listSummary(HttpSession session, String[] columnNames, String[][] whereClause, int beginAt, int nb) throws SyntaxException,
	FrontlineException {
		return BasicBean.listSummary(session, "DIModel", columnNames, whereClause, (String[]) null, beginAt, nb, false);
	}

	public static Vector listSummary(HttpSession session, String[] columnNames, String[][] whereClause, int beginAt, int nb, boolean distinct)
	throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "DIModel", columnNames, whereClause, (String[]) null, beginAt, nb, distinct);
	}

	public static Vector listSummary(HttpSession session, String[] columnNames, String[][] whereClause, boolean distinct)
	throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "DIModel", columnNames, whereClause, (String[]) null, 0, 0, distinct);
	}

	public static Vector listSummary(HttpSession session, String[] columnNames, String[] orderByClause) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "DIModel", columnNames, (String[][]) null, orderByClause, 0, 0, false);
	}

	public static Vector listSummary(HttpSession session, String[] columnNames, String[] orderByClause, int beginAt, int nb)
	throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "DIModel", columnNames, (String[][]) null, orderByClause, beginAt, nb, false);
	}

	/********************** Event Handlers ***********************/

	// This method will be called after a DIModelBean object
	// has loaded itself from the database.
	protected void postLoad() throws FrontlineException {
		// Doing nothing
	}

	// This method will be called after a DIModelBean object
	// has deleted itself from the database.
	protected void postDelete() throws FrontlineException {
		// Doing nothing
	}

	// This method will be called after a DIModelBean object
	// has saved itself to the database.
	protected void postSave() throws FrontlineException {
		// The non-Oracle path binds the content as parameter 1, while the id is inlined as a SQL
		// literal through Utils.formatToSQL.
		if (!context.isDbOracle()){
			Connection con = null;
			PreparedStatement pstmt = null;
			try {
				con = context.getConnection();
				String req = "UPDATE DIModel set DimContent = ? where DimID = " + Utils.formatToSQL(context,dimID);
				// Parameter position 1 is passed to the Unicode rewrite, so adding another
				// placeholder to this query means updating that array as well.
				req = Utils.formatPreparedStatementQueryForUnicode(context,req,new int[]{1});
				pstmt = con.prepareStatement(req);
				pstmt.setString(1, dimContent);
				pstmt.executeUpdate();
			} catch (Throwable t) {
				logger.warn("[MessagesBean.postSave()] " + t.getClass().getName() + " : " + t.getMessage());
			} finally {
				// pstmt or con is still null if getConnection or prepareStatement failed. The
				// resulting NullPointerException is swallowed by these empty catches.
				try{pstmt.close();}
				catch(Exception ex){}
				try{con.close();}
				catch(Exception ex){}
			}
		}
		else {
			// OracleClob version
			String reqEmptyClob = "UPDATE DIModel set DimContent = EMPTY_CLOB() where DimID = " + Utils.formatToSQL(context,dimID);
			// All three statements target the same row. The first resets the column to an empty
			// CLOB, the second locks the row and fetches its CLOB locator, and the third stores
			// the written locator back.
			String reqLock = "SELECT DimContent from DIModel where DimID = " + Utils.formatToSQL(context,dimID) + " FOR UPDATE";
			String reqUpdateClob = "UPDATE DIModel set DimContent = ? where DimID = " + Utils.formatToSQL(context,dimID);

			Connection con = null;
			Statement stmt = null;
			ResultSet rs = null;
			PreparedStatement pstmt = null;
			try{
				con=context.getConnection();
				// Auto-commit is turned off so that the reset, the FOR UPDATE lock and the write
				// form one transaction. The lock is held until commit or rollback.
				con.setAutoCommit(false);
				stmt=con.createStatement();
				int nb = stmt.executeUpdate(reqEmptyClob);
				stmt.close();
				// The code goes on only when exactly one row was reset. With 0 rows (no such id)
				// or several, the lock and the write are skipped.
				if(nb==1){
					stmt=con.createStatement();
					rs = stmt.executeQuery(reqLock);
					if(rs.next()){
						try {
							// putString is looked up by reflection on the driver's CLOB class. Its
							// declared parameter type is primitive long, and invoke unboxes the
							// Long(1) to match; position 1 is the first character.
							Object csClob = rs.getClob(1);
							Class[] paramsType = {Long.TYPE,String.class};
							Object[] params = {new Long(1), dimContent};
							try { // a missing putString method must not prevent the update below
								Method method = csClob.getClass().getMethod("putString",paramsType);
								Integer nbCharI = (Integer) method.invoke(csClob,params);
								logger.warn("le putString a ecrit " + (nbCharI!=null? nbCharI.intValue():-1));
							}
							catch (NoSuchMethodException e) {
								((Clob) csClob).setString(1, dimContent);
								logger.warn("NoSuchMethodException " + e.getMessage());
							}
							// The locator that now holds the text is bound to the UPDATE, and
							// commit both stores it and releases the row lock.
							pstmt=con.prepareStatement(reqUpdateClob);
							pstmt.setClob(1, (Clob)csClob);
							pstmt.executeUpdate();
							con.commit();
						} 	catch (IllegalAccessException e) {
							logger.warn("IllegalAccessException " + e.getMessage());
							con.rollback();
						} 	catch (InvocationTargetException e) {
							logger.warn("InvocationTargetException " + e.getMessage());
							con.rollback();
						} finally {
							// pstmt is still null when the failure happened before
							// prepareStatement. That NullPointerException is caught here and
							// logged.
							try{pstmt.close();}
							catch(Exception ex){
								logger.warn("Exception " + ex.getMessage());
							}
						}
					}
					// rs is closed only on the path where the single-row reset succeeded. On other
					// paths it was never opened.
					try{rs.close();}catch(Exception ex){}
				}

				// Under JDBC, switching auto-commit back on commits whatever is pending. So when
				// commit() was skipped after the reset ran, the EMPTY_CLOB update is committed
				// here. That happens when more than one row matched or when the lock query returned
				// no row.
				con.setAutoCommit(true);
			}catch(Throwable t){
				// Any other failure, including a null locator or a driver error, rolls back the
				// uncommitted reset.
				logger.warn("[MessagesBean.postSave()] " + t.getClass().getName() + " : " + t.getMessage());
				try{con.rollback();}catch(Exception ex){}
			}finally{
				// Auto-commit is restored even after a rollback, before the connection is closed.
				// If nb was not 1, stmt was already closed above, and under JDBC closing a closed
				// Statement has no effect.
				try{con.setAutoCommit(true);}catch(SQLException sqle){}
				try{stmt.close();}catch(Exception ex){}
				try{con.close();}catch(Exception ex){}
			}
		}
	}

	// This method will be called before a DIModelBean object
	// deletes itself from the database.
	protected void preDelete() throws FrontlineException {
		// Doing nothing
	}

	// This method will be called before a DIModelBean object
	// loads itself from the database.
	protected void preLoad() throws FrontlineException {
		// Doing nothing
	}

	// This method will be called before a DIModelBean object
	// saves itself to the database.
	protected void preSave() throws FrontlineException {
		// Doing nothing
	}

	/********************** Utility Methods ***********************/

	public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {
		// Only DimCode, DimTitle, DimContent and DimOrigin are taken from the request; the id,
		// creator, modifier, dates and int fields are never set here. A field that was submitted
		// is trimmed, and blank becomes null. A field that was not submitted but is named in
		// $$presentFields is set to null. Any other field is left as it was.
		Enumeration parameters = request.getParameterNames();
		String separator = Utils.translateParam(context,request.getParameter("$$multivalSeparator"));
		// If $$multivalSeparator is absent, translating it gives null and | is used to split
		// $$presentFields.
		if(separator==null)separator = "|";
		Vector parametersPresents = Utils.explodeList(Utils.translateParam(context,request.getParameter("$$presentFields")),separator);
		String parameter = null;
		// The names are copied into a Vector so that contains() can test which fields were
		// actually submitted.
		Vector attrNames = new Vector();
		while(parameters.hasMoreElements()) {
			parameter = (String)parameters.nextElement();
			attrNames.addElement(parameter);
		}

		// Example: $$presentFields "DimCode|DimTitle" with only DimTitle="  Hello " submitted
		// gives dimTitle "Hello" and dimCode null, while dimContent and dimOrigin stay unchanged.
		if(attrNames.contains("DimCode")){
			parameter = Utils.translateParam(context,request.getParameter("DimCode")).trim();
			dimCode = (parameter.equals("")) ? null : parameter;
		}
		else if(parametersPresents.contains("DimCode"))dimCode = null;
		if(attrNames.contains("DimTitle")){
			parameter = Utils.translateParam(context,request.getParameter("DimTitle")).trim();
			dimTitle = (parameter.equals("")) ? null : parameter;
		}
		else if(parametersPresents.contains("DimTitle"))dimTitle = null;
		 if(attrNames.contains("DimContent")){
				parameter = Utils.translateParam(context,request.getParameter("DimContent")).trim();
				dimContent = (parameter.equals("")) ? null : parameter;
			}
			else if(parametersPresents.contains("DimContent"))dimContent = null;
		 if(attrNames.contains("DimOrigin")){
				parameter = Utils.translateParam(context,request.getParameter("DimOrigin")).trim();
				dimOrigin = (parameter.equals("")) ? null : parameter;
			}
			else if(parametersPresents.contains("DimOrigin"))dimOrigin = null;
	}

	/**
	 * Reads every column by name and trims the strings, but it does not turn blank into null. A
	 * column holding only spaces becomes "" here, and the matching getter later turns that into
	 * null and throws.
	 */
	public void populateStandardsFromRS(ResultSet recordFromDatabase) throws SQLException, FrontlineException {
		dimID = recordFromDatabase.getString("DimID");
		dimID = (dimID==null) ? null : dimID.trim();
		dimCode = recordFromDatabase.getString("DimCode");
		dimCode = (dimCode==null) ? null : dimCode.trim();
		dimTitle = recordFromDatabase.getString("DimTitle");
		dimTitle = (dimTitle==null) ? null : dimTitle.trim();
		dimContent = recordFromDatabase.getString("DimContent");
		dimContent = (dimContent==null) ? null : dimContent.trim();
		dimCreID = recordFromDatabase.getString("DimCreID");
		dimCreID = (dimCreID==null) ? null : dimCreID.trim();
		dimModID = recordFromDatabase.getString("DimModID");
		dimModID = (dimModID==null) ? null : dimModID.trim();
		// Timestamps are stored as returned, so a SQL NULL leaves the field null and its getter
		// throws.
		dimCrDt = recordFromDatabase.getTimestamp("DimCrDt");
		dimUpd = recordFromDatabase.getTimestamp("DimUpd");
		// getInt returns 0 for SQL NULL, so wasNull is needed to tell NULL apart from a real 0
		// before mapping it to Integer.MIN_VALUE.
		dimMbm = recordFromDatabase.getInt("DimMbm");
		if(recordFromDatabase.wasNull())
			dimMbm = Integer.MIN_VALUE;
		dimMbs = recordFromDatabase.getInt("DimMbs");
		if(recordFromDatabase.wasNull())
			dimMbs = Integer.MIN_VALUE;
		dimOrigin = recordFromDatabase.getString("DimOrigin");
		dimOrigin = (dimOrigin==null) ? null : dimOrigin.trim();

	}

	/**
	 * Column names and value texts are appended in lockstep, so index i of params matches index i
	 * of values. Each value is ready-made SQL text: the keyword null, a formatToSQL literal, or a
	 * decimal int. DimID, DimCreID, DimModID, DimCrDt and DimUpd are not included.
	 */
	protected void saveStandards(Vector params, Vector values) throws FrontlineException {
		params.addElement("DimCode");
		if(dimCode==null)
			values.addElement("null");
		else
			values.addElement(Utils.formatToSQL(context,dimCode));
		params.addElement("DimTitle");
		if(dimTitle==null)
			values.addElement("null");
		else
			values.addElement(Utils.formatToSQL(context,dimTitle));
		params.addElement("DimContent");
		if(dimContent==null)
			values.addElement("null");
		else
			values.addElement(Utils.formatToSQL(context,dimContent));

		// Example: dimMbm 5 is written as "5", and dimMbm Integer.MIN_VALUE is written as "null".
		params.addElement("DimMbm");
		if(dimMbm==Integer.MIN_VALUE)
			values.addElement("null");
		else
			values.addElement(String.valueOf(dimMbm));
		params.addElement("DimMbs");
		if(dimMbs==Integer.MIN_VALUE)
			values.addElement("null");
		else
			values.addElement(String.valueOf(dimMbs));
		params.addElement("DimOrigin");
		if(dimOrigin==null)
			values.addElement("null");
		else
			values.addElement(Utils.formatToSQL(context,dimOrigin));

	}

	/********************** Accessors ***********************/

	public void setDimID(String DimID) {
		// Trims its argument and stores a blank as null. For example, " A1 " is stored as "A1" and
		// "   " as null.
		if((DimID==null) || ("".equals(DimID.trim())))
			this.dimID = null;
		else
			this.dimID = DimID.trim();
	}

	/**
	 * Setters never store "", so that case only arises from a whitespace-only column read in
	 * populateStandardsFromRS. The field is reset to null before throwing.
	 */
	public String getDimID() throws FieldNotInitializedException {
		if((dimID==null) || ("".equals(dimID))) {
			dimID = null;
			throw new FieldNotInitializedException("DimID");
		}
		else
			return dimID;
	}

	/**
	 * Writes the same field as setDimID, with the same trimming and blank-to-null rule.
	 */
	public void setID(String id) {
		if((id==null) || ("".equals(id.trim())))
			this.dimID = null;
		else
			this.dimID = id.trim();

	}

	/**
	 * Alias of getDimID. It reads and resets the same field and throws with the same field name.
	 */
	public String getID() throws FieldNotInitializedException {
		if((dimID==null) || ("".equals(dimID))) {
			dimID = null;
			throw new FieldNotInitializedException("DimID");
		}
		else
			return dimID;

	}
	public void setDimCode(String DimCode) {
		if((DimCode==null) || ("".equals(DimCode.trim())))
			this.dimCode = null;
		else
			this.dimCode = DimCode.trim();
	}

	public String getDimCode() throws FieldNotInitializedException {
		if((dimCode==null) || ("".equals(dimCode))) {
			dimCode = null;
			throw new FieldNotInitializedException("DimCode");
		}
		else
			return dimCode;
	}
	public void setDimTitle(String DimTitle) {
		if((DimTitle==null) || ("".equals(DimTitle.trim())))
			this.dimTitle = null;
		else
			this.dimTitle = DimTitle.trim();
	}

	public String getDimTitle() throws FieldNotInitializedException {
		if((dimTitle==null) || ("".equals(dimTitle))) {
			dimTitle = null;
			throw new FieldNotInitializedException("DimTitle");
		}
		else
			return dimTitle;
	}

	public void setDimContent(String DimContent) {
		if((DimContent==null) || ("".equals(DimContent.trim())))
			this.dimContent = null;
		else
			this.dimContent = DimContent.trim();
	}

	public String getDimContent() throws FieldNotInitializedException {
		if((dimContent==null) || ("".equals(dimContent))) {
			dimContent = null;
			throw new FieldNotInitializedException("DimContent");
		}
		else
			return dimContent;
	}
	public void setDimCreID(String DimCreID) {
		if((DimCreID==null) || ("".equals(DimCreID.trim())))
			this.dimCreID = null;
		else
			this.dimCreID = DimCreID.trim();
	}

	public String getDimCreID() throws FieldNotInitializedException {
		if((dimCreID==null) || ("".equals(dimCreID))) {
			dimCreID = null;
			throw new FieldNotInitializedException("DimCreID");
		}
		else
			return dimCreID;
	}

	/**
	 * Protected alias of setDimCreID, so only this class, its subclasses and its package can set
	 * the creator through it.
	 */
	protected void setCreID(String creID) {
		if((creID==null) || ("".equals(creID.trim())))
			this.dimCreID = null;
		else
			this.dimCreID = creID.trim();
	}

	public String getCreID() throws FieldNotInitializedException {
		if((dimCreID==null) || ("".equals(dimCreID))) {
			dimCreID = null;
			throw new FieldNotInitializedException("DimCreID");
		}
		else
			return dimCreID;
	}

	public void setDimModID(String DimModID) {
		if((DimModID==null) || ("".equals(DimModID.trim())))
			this.dimModID = null;
		else
			this.dimModID = DimModID.trim();
	}

	public String getDimModID() throws FieldNotInitializedException {
		if((dimModID==null) || ("".equals(dimModID))) {
			dimModID = null;
			throw new FieldNotInitializedException("DimModID");
		}
		else
			return dimModID;
	}

	/**
	 * Protected alias of setDimModID, with the same trimming rule.
	 */
	protected void setModID(String modID) {
		if((modID==null) || ("".equals(modID.trim())))
			this.dimModID = null;
		else
			this.dimModID = modID.trim();
	}

	public String getModID() throws FieldNotInitializedException {
		if((dimModID==null) || ("".equals(dimModID))) {
			dimModID = null;
			throw new FieldNotInitializedException("DimModID");
		}
		else
			return dimModID;
	}

	/**
	 * Stores the Date reference as given. Passing null makes both date getters throw.
	 */
	public void setDimCrDt(java.util.Date DimCrDt) {
		this.dimCrDt = DimCrDt;
	}

	public java.util.Date getDimCrDt() throws FieldNotInitializedException {
		if(dimCrDt!=null)
			return dimCrDt;
		else
			throw new FieldNotInitializedException("DimCrDt");
	}

	/**
	 * Protected alias that writes the same field as setDimCrDt.
	 */
	protected void setCrDt(java.util.Date crDt) {
		this.dimCrDt = crDt;
	}

	public java.util.Date getCrDt() throws FieldNotInitializedException {
		if(dimCrDt!=null)
			return dimCrDt;
		else
			throw new FieldNotInitializedException("DimCrDt");
	}

	public void setDimUpd(java.util.Date DimUpd) {
		this.dimUpd = DimUpd;
	}

	public java.util.Date getDimUpd() throws FieldNotInitializedException {
		if(dimUpd!=null)
			return dimUpd;
		else
			throw new FieldNotInitializedException("DimUpd");
	}

	/**
	 * Protected alias that writes the same field as setDimUpd.
	 */
	protected void setUpd(java.util.Date upd) {
		this.dimUpd = upd;
	}

	public java.util.Date getUpd() throws FieldNotInitializedException {
		if(dimUpd!=null)
			return dimUpd;
		else
			throw new FieldNotInitializedException("DimUpd");
	}

	/**
	 * No range check is done. Passing Integer.MIN_VALUE marks the field as unset, so it is saved
	 * as NULL and the getters throw.
	 */
	public void setDimMbm(int DimMbm) {
		this.dimMbm = DimMbm;
	}

	public int getDimMbm() throws FieldNotInitializedException {
		if(dimMbm!=Integer.MIN_VALUE)
			return dimMbm;
		throw new FieldNotInitializedException("DimMbm");
	}

	protected void setMbm(int mbm) {
		this.dimMbm = mbm;
	}

	public int getMbm() throws FieldNotInitializedException {
		if(dimMbm!=Integer.MIN_VALUE)
			return dimMbm;
		throw new FieldNotInitializedException("DimMbm");
	}

	/**
	 * Same sentinel rule as setDimMbm: Integer.MIN_VALUE means unset.
	 */
	public void setDimMbs(int DimMbs) {
		this.dimMbs = DimMbs;
	}

	public int getDimMbs() throws FieldNotInitializedException {
		if(dimMbs!=Integer.MIN_VALUE)
			return dimMbs;
		throw new FieldNotInitializedException("DimMbs");
	}

	/**
	 * Protected alias that writes the same field as setDimMbs.
	 */
	protected void setMbs(int mbs) {
		this.dimMbs = mbs;
	}

	public int getMbs() throws FieldNotInitializedException {
		if(dimMbs!=Integer.MIN_VALUE)
			return dimMbs;
		throw new FieldNotInitializedException("DimMbs");
	}

	public void setDimOrigin(String DimOrigin) {
		if((DimOrigin==null) || ("".equals(DimOrigin.trim())))
			this.dimOrigin = null;
		else
			this.dimOrigin = DimOrigin.trim();
	}

	/**
	 * Same blank-to-null reset and exception as the other string getters, reporting the field as
	 * DimOrigin.
	 */
	public String getDimOrigin() throws FieldNotInitializedException {
		if((dimOrigin==null) || ("".equals(dimOrigin))) {
			dimOrigin = null;
			throw new FieldNotInitializedException("DimOrigin");
		}
		else
			return dimOrigin;
	}

}
