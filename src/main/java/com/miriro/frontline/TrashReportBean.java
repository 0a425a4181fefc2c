/*
 * Maps one row of the TrashReport table onto a bean built on BasicBean, so a row can be loaded,
 * listed, filled from a web request and saved. Constructors set the table name and a context,
 * taken directly or derived from a session, and can load a row at once by ID or from a ResultSet.
 * The static list and listSummary overloads fill in default arguments and hand everything to
 * inherited methods, adding the table name. populateStandardsFromRequest and
 * populateStandardsFromRS fill the fields, and saveStandards turns them into column and value text
 * for the inherited save. TrpXMLModel is left out of that text and written afterwards by postSave,
 * as a CLOB on Oracle or by one prepared UPDATE elsewhere.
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
import java.text.ParseException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Fields named context, session and SQL_TABLE_NAME are assigned here but not declared, so they
 * come from BasicBean. Those three fields are the only state the inherited load, list and save
 * logic can read from this class. Nullable ints use Integer.MIN_VALUE to mean unset, and nullable
 * strings and dates use null.
 */
public class TrashReportBean extends BasicBean implements FrontlineLoadable {

    /**
     * Shared by every instance. It records SQL errors from the ResultSet constructors and the
     * warnings and fallbacks from postSave.
     */
    private static final Log logger = LogFactory.getLog(TrashReportBean.class);
    private static final long serialVersionUID = 2011L;

    // Fields (private) and setters/getters
    private String trpID = null;
    private String trpCreID = null;
    private String trpModID = null;
    /**
     * Audit dates, null when unset; their getters throw instead of returning null.
     */
    private Date trpCrDt = null;
    private Date trpUpd = null;
    /**
     * Integer.MIN_VALUE stands for SQL NULL here and in trpMbs and trpPos. Loading maps NULL to
     * it, saving writes the literal null for it, and the getters throw on it. So a real value of
     * Integer.MIN_VALUE cannot be stored or read back.
     */
    private int trpMbm = Integer.MIN_VALUE;
    private int trpMbs = Integer.MIN_VALUE;
    private String trpDieID = null;
    private String trpFileName = null;
    private Date trpImportDate = null;
    /**
     * Held in full in memory. saveStandards never emits this column; postSave writes it in a
     * separate statement once the row is saved.
     */
    private String trpXMLModel = null;
    private String trpObjID = null;
    private int trpPos = Integer.MIN_VALUE;

    // FrontLine Constructors
    public TrashReportBean() throws FrontlineException {
        super();
        // Each constructor sets this name first, because the inherited list, load and save logic
        // works on whatever table SQL_TABLE_NAME names.
        SQL_TABLE_NAME = "TrashReport";
    }

    public TrashReportBean(FlContext flContext) throws FrontlineException {
        super();
        SQL_TABLE_NAME = "TrashReport";
        context = flContext;
    }

    /**
     * The session is stored before the context is built from it. populateStandardsFromRequest
     * later reads this session field to parse dates and numbers; beans built from an FlContext
     * leave that field as the superclass constructor set it.
     */
    public TrashReportBean(HttpSession session) throws FrontlineException {
        super();
        SQL_TABLE_NAME = "TrashReport";
        this.session = session;
        initializeContext(session);
    }

    /**
     * Loads the row at once through the inherited populateFromID. A FrontlineException is replaced
     * by a new one that carries the id and the original message, but not the original exception as
     * a cause. AccessDeniedException is not caught and reaches the caller unchanged.
     */
    public TrashReportBean(String id, FlContext flContext)
            throws FrontlineException, AccessDeniedException {
        super();
        SQL_TABLE_NAME = "TrashReport";
        context = flContext;
        try {
            populateFromID(id);
        } catch (FrontlineException e) {
            throw new FrontlineException(
                    "[TrashReportBean.populateFromRS()]"
                    + " unable to initialize bean with id = " + id
                    + " (" + e.getMessage() + ")");
        }
    }

    /**
     * Same loading as the FlContext variant, except that the session is stored and the context is
     * derived from it before the row is looked up.
     */
    public TrashReportBean(String id, HttpSession session)
            throws FrontlineException, AccessDeniedException {
        super();
        SQL_TABLE_NAME = "TrashReport";
        this.session = session;
        initializeContext(session);
        try {
            populateFromID(id);
        } catch (FrontlineException e) {
            throw new FrontlineException(
                    "[TrashReportBean.populateFromRS()]"
                    + " unable to initialize bean with id = " + id
                    + " (" + e.getMessage() + ")");
        }
    }

    /**
     * Fills the bean from the caller's current ResultSet row. An SQLException is only logged, with
     * its message, SQL state and vendor code, and then dropped. The caller gets a bean that may be
     * only partly filled; FrontlineException and AccessDeniedException still propagate.
     */
    public TrashReportBean(ResultSet rs, FlContext flContext)
            throws FrontlineException, AccessDeniedException {
        super();
        SQL_TABLE_NAME = "TrashReport";
        context = flContext;
        try {
            populateFromRS(rs);
        } catch (SQLException e) {
            logger.error("[TrashReportBean] SQLException : " + e.getMessage());
            logger.error("[TrashReportBean] SQLState : " + e.getSQLState());
            logger.error("[TrashReportBean] Vendor : " + e.getErrorCode());
        }
    }

    /**
     * Same as the FlContext variant, but the context is derived from the session before the row is
     * read.
     */
    public TrashReportBean(ResultSet rs, HttpSession session)
            throws FrontlineException, AccessDeniedException {
        super();
        SQL_TABLE_NAME = "TrashReport";
        this.session = session;
        initializeContext(session);
        try {
            populateFromRS(rs);
        } catch (SQLException e) {
            logger.error("[TrashReportBean] SQLException : " + e.getMessage());
            logger.error("[TrashReportBean] SQLState : " + e.getSQLState());
            logger.error("[TrashReportBean] Vendor : " + e.getErrorCode());
        }
    }

    // Class methods for list functions
    public static Vector list(FlContext flContext)
            throws SyntaxException, FrontlineException {
        // Every list overload here supplies defaults for what it omits and delegates to the
        // inherited seven-argument list with the table name. The defaults are a null query, null
        // orderBy, 0 for beginIndex and nbEntry, and false for andThenOr. The cast gives the bare
        // null a String[][] type for overload resolution.
        return list(flContext, "TrashReport", (String[][]) null, null, 0, 0, false);
    }

    public static Vector list(FlContext flContext, int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        // Paging only: no filter or ordering, and the two ints go through unchanged.
        return list(flContext, "TrashReport", (String[][]) null,
                null, beginIndex, nbEntry, false);
    }

    public static Vector list(FlContext flContext, String[][] query)
            throws SyntaxException, FrontlineException {
        // Filter only. The query is a String[][], so a call is told apart from the orderBy-only
        // overload, which takes a String[]. A caller passing a bare null as the second argument
        // makes those two overloads ambiguous at compile time.
        return list(flContext, "TrashReport", query, null, 0, 0, false);
    }

    public static Vector list(FlContext flContext, String[][] query,
            String[] orderBy)
            throws SyntaxException, FrontlineException {
        return list(flContext, "TrashReport", query, orderBy, 0, 0, false);
    }

    public static Vector list(FlContext flContext, String[][] query,
            String[] orderBy, int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        return list(flContext, "TrashReport", query, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector list(FlContext flContext, String[][] query,
            String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        // Fullest form: every argument goes through as given, and only the table name is added.
        return list(flContext, "TrashReport", query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static Vector list(FlContext flContext, String[][] query,
            String[] orderBy, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        // Order and filter, with the andThenOr flag passed on and no paging.
        return list(flContext, "TrashReport", query, orderBy, 0, 0, andThenOr);
    }

    public static Vector list(FlContext flContext, String[][] query,
            int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        // Filter with paging; ordering is left null.
        return list(flContext, "TrashReport", query, null,
                beginIndex, nbEntry, false);
    }

    public static Vector list(FlContext flContext, String[][] query,
            int beginIndex, int nbEntry, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return list(flContext, "TrashReport", query, null,
                beginIndex, nbEntry, andThenOr);
    }

    public static Vector list(FlContext flContext, String[][] query,
            boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return list(flContext, "TrashReport", query, null, 0, 0, andThenOr);
    }

    public static Vector list(FlContext flContext, String[] orderBy)
            throws SyntaxException, FrontlineException {
        // Ordering only, chosen by its String[] parameter type rather than the query's String[][].
        return list(flContext, "TrashReport", (String[][]) null,
                orderBy, 0, 0, false);
    }

    public static Vector list(FlContext flContext, String[] orderBy,
            int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        return list(flContext, "TrashReport", (String[][]) null,
                orderBy, beginIndex, nbEntry, false);
    }

    public static Vector list(HttpSession session)
            throws SyntaxException, FrontlineException {
        // Each session overload mirrors the FlContext overload with the same argument list. The
        // only difference is that it hands the session to the inherited list instead of a context.
        return list(session, "TrashReport", (String[][]) null, null, 0, 0, false);
    }

    public static Vector list(HttpSession session, int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        // Paging without filter or order, for the session path.
        return list(session, "TrashReport", (String[][]) null,
                null, beginIndex, nbEntry, false);
    }

    public static Vector list(HttpSession session, String[][] query)
            throws SyntaxException, FrontlineException {
        return list(session, "TrashReport", query, null, 0, 0, false);
    }

    public static Vector list(HttpSession session, String[][] query,
            String[] orderBy)
            throws SyntaxException, FrontlineException {
        return list(session, "TrashReport", query, orderBy, 0, 0, false);
    }

    public static Vector list(HttpSession session, String[][] query,
            String[] orderBy, int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        return list(session, "TrashReport", query, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector list(HttpSession session, String[][] query,
            String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        // Fullest session form: all arguments go through unchanged.
        return list(session, "TrashReport", query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static Vector list(HttpSession session, String[][] query,
            String[] orderBy, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return list(session, "TrashReport", query, orderBy, 0, 0, andThenOr);
    }

    public static Vector list(HttpSession session, String[][] query,
            int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        return list(session, "TrashReport", query, null,
                beginIndex, nbEntry, false);
    }

    public static Vector list(HttpSession session, String[][] query,
            int beginIndex, int nbEntry, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return list(session, "TrashReport", query, null,
                beginIndex, nbEntry, andThenOr);
    }

    public static Vector list(HttpSession session, String[][] query,
            boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return list(session, "TrashReport", query, null, 0, 0, andThenOr);
    }

    public static Vector list(HttpSession session, String[] orderBy)
            throws SyntaxException, FrontlineException {
        // Order-only session form, again told apart from the query overload by the String[] type.
        return list(session, "TrashReport", (String[][]) null,
                orderBy, 0, 0, false);
    }

    public static Vector list(HttpSession session, String[] orderBy,
            int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        return list(session, "TrashReport", (String[][]) null,
                orderBy, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(FlContext flContext,
            String[] fields)
            throws SyntaxException, FrontlineException {
        // Each listSummary overload uses the same defaults as list and passes the fields array
        // through unchanged to the inherited listSummary. A bare null for fields would clash
        // between the FlContext and HttpSession overloads only if the first argument were also a
        // bare null.
        return listSummary(flContext, "TrashReport", fields, (String[][]) null,
                null, 0, 0, false);
    }

    public static Vector listSummary(FlContext flContext,
            String[] fields, int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        // Fields plus paging; the query and ordering stay null.
        return listSummary(flContext, "TrashReport", fields, (String[][]) null,
                null, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(FlContext flContext,
            String[] fields, String[][] query)
            throws SyntaxException, FrontlineException {
        return listSummary(flContext, "TrashReport", fields, query,
                null, 0, 0, false);
    }

    public static Vector listSummary(FlContext flContext,
            String[] fields, String[][] query,
            String[] orderBy)
            throws SyntaxException, FrontlineException {
        return listSummary(flContext, "TrashReport", fields, query,
                orderBy, 0, 0, false);
    }

    public static Vector listSummary(FlContext flContext,
            String[] fields, String[][] query,
            String[] orderBy, int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        return listSummary(flContext, "TrashReport", fields, query,
                orderBy, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(FlContext flContext,
            String[] fields, String[][] query,
            String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        // Fullest listSummary form: everything goes through as given.
        return listSummary(flContext, "TrashReport", fields, query,
                orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static Vector listSummary(FlContext flContext,
            String[] fields, String[][] query,
            String[] orderBy, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return listSummary(flContext, "TrashReport", fields, query,
                orderBy, 0, 0, andThenOr);
    }

    public static Vector listSummary(FlContext flContext,
            String[] fields, String[][] query,
            int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        return listSummary(flContext, "TrashReport", fields, query,
                null, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(FlContext flContext,
            String[] fields, String[][] query,
            int beginIndex, int nbEntry, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return listSummary(flContext, "TrashReport", fields, query,
                null, beginIndex, nbEntry, andThenOr);
    }

    public static Vector listSummary(FlContext flContext,
            String[] fields, String[][] query, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return listSummary(flContext, "TrashReport", fields, query,
                null, 0, 0, andThenOr);
    }

    public static Vector listSummary(FlContext flContext,
            String[] fields, String[] orderBy)
            throws SyntaxException, FrontlineException {
        // The String[][] cast keeps the null query apart from the orderBy array that follows it.
        return listSummary(flContext, "TrashReport", fields,
                (String[][]) null,
                orderBy, 0, 0, false);
    }

    public static Vector listSummary(FlContext flContext,
            String[] fields, String[] orderBy,
            int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        return listSummary(flContext, "TrashReport", fields,
                (String[][]) null,
                orderBy, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(HttpSession session,
            String[] fields)
            throws SyntaxException, FrontlineException {
        // The session listSummary overloads mirror the FlContext ones argument for argument, with
        // the session handed on.
        return listSummary(session, "TrashReport", fields, (String[][]) null,
                null, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session,
            String[] fields, int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        return listSummary(session, "TrashReport", fields, (String[][]) null,
                null, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(HttpSession session,
            String[] fields, String[][] query)
            throws SyntaxException, FrontlineException {
        return listSummary(session, "TrashReport", fields, query,
                null, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session,
            String[] fields, String[][] query,
            String[] orderBy)
            throws SyntaxException, FrontlineException {
        return listSummary(session, "TrashReport", fields, query,
                orderBy, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session,
            String[] fields, String[][] query,
            String[] orderBy, int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        return listSummary(session, "TrashReport", fields, query,
                orderBy, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(HttpSession session,
            String[] fields, String[][] query,
            String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        // Fullest session listSummary form: all arguments go through unchanged.
        return listSummary(session, "TrashReport", fields, query,
                orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static Vector listSummary(HttpSession session,
            String[] fields, String[][] query,
            String[] orderBy, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return listSummary(session, "TrashReport", fields, query,
                orderBy, 0, 0, andThenOr);
    }

    public static Vector listSummary(HttpSession session,
            String[] fields, String[][] query,
            int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        return listSummary(session, "TrashReport", fields, query,
                null, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(HttpSession session,
            String[] fields, String[][] query,
            int beginIndex, int nbEntry, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return listSummary(session, "TrashReport", fields, query,
                null, beginIndex, nbEntry, andThenOr);
    }

    public static Vector listSummary(HttpSession session,
            String[] fields, String[][] query, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return listSummary(session, "TrashReport", fields, query,
                null, 0, 0, andThenOr);
    }

    public static Vector listSummary(HttpSession session,
            String[] fields, String[] orderBy)
            throws SyntaxException, FrontlineException {
        return listSummary(session, "TrashReport", fields, (String[][]) null,
                orderBy, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session,
            String[] fields, String[] orderBy,
            int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        // Last session overload: fields, order and paging, with no filter.
        return listSummary(session, "TrashReport", fields, (String[][]) null,
                orderBy, beginIndex, nbEntry, false);
    }

    /**
     * Overriding database triggers: postDelete, postLoad, postSave.
     */
    @Override
    protected void postDelete() throws FrontlineException {
    }

    /**
     * Nothing to do after a load: TrpXMLModel has already been read into memory by
     * populateStandardsFromRS.
     */
    @Override
    protected void postLoad() throws FrontlineException {
    }

    /**
     * Runs after the inherited save and writes the one column saveStandards leaves out. Failures
     * inside either try block are logged as warnings and not rethrown, so the save itself does not
     * fail when the XML write does. The SQL text and the isDbOracle check lie outside those try
     * blocks, so an exception from them still propagates.
     */
    @Override
    protected void postSave() throws FrontlineException {
        /**
         * Le champ clob TrpXMLModel est sauvegardé à part, après la
         * séquence save.
         */
        if (context.isDbOracle()) {
            // Three statements, used in this order. The first sets the column to an empty CLOB so
            // the row has a LOB locator. The second selects that locator FOR UPDATE, locking the
            // row. The third binds the filled locator back into the column. All three splice trpID
            // into the SQL through Utils.formatToSQL.
            String reqEmptyClob = "UPDATE TrashReport set TrpXMLModel = "
                    + "EMPTY_CLOB() where TrpID = "
                    + Utils.formatToSQL(context, trpID);
            String reqLock = "SELECT TrpXMLModel from TrashReport where "
                    + "TrpID = " + Utils.formatToSQL(context, trpID)
                    + " FOR UPDATE";
            String reqUpdateClob = "UPDATE TrashReport set TrpXMLModel = ?"
                    + " where "
                    + "TrpID = " + Utils.formatToSQL(context, trpID);
            Connection con = null;
            ResultSet rs = null;
            Statement stmt = null;
            try {
                con = context.getConnection();
                // Auto-commit is turned off so the row lock taken by FOR UPDATE lasts until the
                // commit after the CLOB has been written. Oracle requires that lock to write
                // through a LOB locator.
                con.setAutoCommit(false);
                stmt = con.createStatement();
                int nb = stmt.executeUpdate(reqEmptyClob);
                stmt.close();
                // The lock-and-write steps run only when exactly one row matched trpID. With 0
                // rows, or more than one, no XML is written.
                if (nb == 1) {
                    /**
                     * Le Clob a été vidé en base. La ligne est bloquée
                     * pour mise à jour.
                     */
                    stmt = con.createStatement();
                    rs = stmt.executeQuery(reqLock);
                    // If the locked row is not returned, nothing is written; the pending
                    // empty-CLOB update is left to the auto-commit reset below.
                    if (rs.next()) {
                        PreparedStatement pstmt = null;
                        try {
                            // The driver's CLOB object is held as an Object, so the lookup below
                            // finds putString on its runtime class rather than on the Clob
                            // interface.
                            Object oracleClob = rs.getClob(1);
                            /**
                             * La méthode putString est appelée par réflexion
                             * pour que le compilateur n'interprète pas le code.
                             */
                            try {
                                // Looks up putString(long, String) by reflection. The driver
                                // method itself is not referenced in the source, so the class
                                // compiles without the driver's classes.
                                Class[] params = new Class[2];
                                params[0] = long.class;
                                params[1] = String.class;
                                Method putString = oracleClob.getClass().getMethod("putString", params);
                                Object[] paramValues = new Object[2];
                                // Position 1 is the first character, since JDBC LOB positions
                                // start at 1. The Long is unboxed to long by invoke.
                                paramValues[0] = new Long(1);
                                paramValues[1] = trpXMLModel;
                                // The result is cast to Integer, so putString must return an int.
                                // When it returns null, -1 is logged instead of a count.
                                Integer nbCharI = (Integer) putString.invoke(oracleClob, paramValues);
                                logger.warn("le putString a ecrit "
                                        + (nbCharI != null ? nbCharI.intValue() : -1));
                            } catch (NoSuchMethodException nsme) {
                                ((Clob) oracleClob).setString(1, trpXMLModel);
                                // By this point the standard Clob.setString has already written
                                // the value at position 1. The warning only records that the
                                // driver class has no putString.
                                logger.warn("NoSuchMethodException "
                                        + nsme.getMessage());
                            }
                            // The locator now holds the XML text and is bound back to the column
                            // of the same locked row.
                            pstmt = con.prepareStatement(reqUpdateClob);
                            pstmt.setClob(1, (Clob) oracleClob);
                            pstmt.executeUpdate();
                            // This is the only explicit commit. A reflection failure rolls the
                            // EMPTY_CLOB update back. When a later SQL step fails, that update is
                            // still committed when auto-commit is switched back on, because JDBC
                            // commits an open transaction when the mode changes.
                            con.commit();
                        } catch (IllegalAccessException iae) {
                            logger.warn("IllegalAccessException "
                                    + iae.getMessage());
                            con.rollback();
                        } catch (InvocationTargetException ite) {
                            logger.warn("InvocationTargetException "
                                    + ite.getMessage());
                            con.rollback();
                        } finally {
                            try {
                                // If the failure came before prepareStatement, pstmt is still
                                // null; the NullPointerException from close is caught and logged
                                // here.
                                pstmt.close();
                            } catch (Exception e) {
                                logger.warn("Exception " + e.getMessage());
                            }
                        }
                    }
                    // The ResultSet exists only when the update matched one row, which is why it
                    // is closed inside that branch and not in the finally block.
                    try {
                        rs.close();
                    } catch (Exception e) {
                    }
                }
                // Restores auto-commit on the normal path. The finally block repeats the call so
                // every path that reaches it hands the connection back with auto-commit on.
                con.setAutoCommit(true);
            } catch (Throwable t) {
                logger.warn("[TrashReportBean.postSave()] "
                        + t.getClass().getName()
                        + " : " + t.getMessage());
            } finally {
                try {
                    con.setAutoCommit(true);
                } catch (SQLException sqle) {
                }
                try {
                    // Closes whichever Statement was created last. When the update did not match
                    // one row, that Statement is already closed, and closing it again has no
                    // effect under JDBC.
                    stmt.close();
                } catch (Exception e) {
                }
                try {
                    con.close();
                } catch (Exception e) {
                }
            }
        } else {
            // Non-Oracle path: a single UPDATE binds the whole text as a string parameter. The
            // query passes through Utils.formatPreparedStatementQueryForUnicode, with the array
            // {1}, before it is prepared. No commit or rollback is issued here.
            Connection cx = null;
            PreparedStatement pstmt = null;
            try {
                cx = context.getConnection();
                pstmt = cx.prepareStatement(
                        Utils.formatPreparedStatementQueryForUnicode(context,
                        "UPDATE TrashReport SET TrpXMLModel"
                        + " = ? WHERE TrpID = " + Utils.formatToSQL(context,
                        trpID),
                        new int[]{1}));
                // trpXMLModel is null when the field was blank or cleared, since both the setter
                // and the request parsing turn blank text into null.
                pstmt.setString(1, trpXMLModel);
                // The update matches rows by trpID alone, and the number of rows changed is not
                // checked.
                pstmt.executeUpdate();
            } catch (Throwable t) {
                logger.warn("[TrashReportBean.postSave()] "
                        + t.getClass().getName()
                        + " : " + t.getMessage());
            } finally {
                try {
                    // A failure in getConnection or prepareStatement leaves pstmt or cx null; the
                    // resulting exception on close is swallowed.
                    pstmt.close();
                } catch (Exception e) {
                }
                try {
                    cx.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * The pre- and post- hooks left empty here add no work to delete, load or save beyond what the
     * superclass does.
     */
    @Override
    protected void preDelete() throws FrontlineException {
    }

    @Override
    protected void preLoad() throws FrontlineException {
    }

    @Override
    protected void preSave() throws FrontlineException {
    }

    /**
     * Populate only the standard fields for the bean with the values in
     * the Request.
     */
    @Override
    public void populateStandardsFromRequest(HttpServletRequest request)
            throws FrontlineException {
        // Only these six fields are read from the request: TrpDieID, TrpFileName, TrpImportDate,
        // TrpXMLModel, TrpObjID and TrpPos. A field whose parameter is present is set from it. A
        // field missing from the parameters but named in $$presentFields is cleared. Any other
        // field keeps its value. For example, if $$presentFields names TrpDieID and no TrpDieID
        // parameter is sent, trpDieID becomes null while trpFileName is left alone.
        Enumeration names = request.getParameterNames();
        String multivalSeparator =
                Utils.translateParam(context,
                request.getParameter("$$multivalSeparator"));
        // When translateParam yields null for the separator, "|" is used to split $$presentFields.
        if (multivalSeparator == null) {
            multivalSeparator = "|";
        }
        Vector presentFields =
                Utils.explodeList(Utils.translateParam(context,
                request.getParameter("$$presentFields")), multivalSeparator);

        // The parameter names are copied from the Enumeration into a Vector, so each field below
        // can test membership with contains.
        Vector<String> attributeNames = new Vector<String>();

        while (names.hasMoreElements()) {
            attributeNames.addElement((String) names.nextElement());
        }

        /**
         * TRPDIEID attribute
         */

        if (attributeNames.contains("TrpDieID")) {
            String param = Utils.translateParam(context, request.getParameter("TrpDieID")).trim();

            // After trimming, a blank value clears the field; otherwise the trimmed text is
            // stored. The same rule holds for each string field below.
            trpDieID = (param.equals("") ? null : param);
        } else if (presentFields.contains("TrpDieID")) {
            trpDieID = null;
        }

        /**
         * TRPFILENAME attribute
         */

        if (attributeNames.contains("TrpFileName")) {
            String param = Utils.translateParam(context, request.getParameter("TrpFileName")).trim();

            trpFileName = (param.equals("") ? null : param);
        } else if (presentFields.contains("TrpFileName")) {
            trpFileName = null;
        }

        /**
         * TRPIMPORTDATE attribute
         */

        if (attributeNames.contains("TrpImportDate")) {
            String param = Utils.translateParam(context, request.getParameter("TrpImportDate")).trim();

            try {
                // Dates are parsed through Utils.formatDateFromWeb with this bean's session field,
                // and a blank value clears the date.
                trpImportDate =
                        (param.equals("") ? null : Utils.formatDateFromWeb(session, param));
            } catch (DateParseException dpe) {
                // The parse error is replaced by a FrontlineException, and the rejected text is
                // not included in its message.
                throw new FrontlineException("Cannot parse trpImportDate field value as a Date");
            }
        } else if (presentFields.contains("TrpImportDate")) {
            trpImportDate = null;
        }

        /**
         * TRPXMLMODEL attribute
         */

        if (attributeNames.contains("TrpXMLModel")) {
            String param = Utils.translateParam(context, request.getParameter("TrpXMLModel")).trim();

            // Trimming also drops leading and trailing whitespace from the XML text before it is
            // stored.
            trpXMLModel = (param.equals("") ? null : param);
        } else if (presentFields.contains("TrpXMLModel")) {
            trpXMLModel = null;
        }

        /**
         * TRPOBJID attribute
         */

        if (attributeNames.contains("TrpObjID")) {
            String param = Utils.translateParam(context, request.getParameter("TrpObjID")).trim();

            trpObjID = (param.equals("") ? null : param);
        } else if (presentFields.contains("TrpObjID")) {
            trpObjID = null;
        }

        /**
         * TRPPOS attribute
         */

        if (attributeNames.contains("TrpPos")) {
            String param = Utils.translateParam(context, request.getParameter("TrpPos")).trim();

            try {
                /**
                 * The number is parsed with the session's web number format.
                 */
                trpPos = (param.equals("") ? Integer.MIN_VALUE
                        : Utils.formatNumberFromWeb(session, param).intValue());
            } catch (ParseException pe) {
                throw new FrontlineException("Cannot parse trpPos field value as a Number");
            }
        } else if (presentFields.contains("TrpPos")) {
            trpPos = Integer.MIN_VALUE;
        }
    }

    /**
     * Populate the fields of the bean with the values in the ResultSet.
     */
    @Override
    public void populateStandardsFromRS(ResultSet rs)
            throws SQLException, FrontlineException {
        // Reads every column by name, trims each string and keeps SQL NULL as null. A column that
        // holds only spaces trims to "" rather than null; the getters later turn that "" into null
        // and throw.
        trpID = rs.getString("TrpID");
        trpID = (trpID == null ? null : trpID.trim());
        trpCreID = rs.getString("TrpCreID");
        trpCreID = (trpCreID == null ? null : trpCreID.trim());
        trpModID = rs.getString("TrpModID");
        trpModID = (trpModID == null ? null : trpModID.trim());
        // getTimestamp returns a java.sql.Timestamp, a subclass of java.util.Date, so it is stored
        // directly.
        trpCrDt = rs.getTimestamp("TrpCrDt");
        trpUpd = rs.getTimestamp("TrpUpd");
        // getInt returns 0 for SQL NULL, so wasNull is checked right after each read to tell NULL
        // apart from a real 0.
        trpMbm = rs.getInt("TrpMbm");
        if (rs.wasNull()) {
            trpMbm = Integer.MIN_VALUE;
        }
        trpMbs = rs.getInt("TrpMbs");
        if (rs.wasNull()) {
            trpMbs = Integer.MIN_VALUE;
        }
        trpDieID = rs.getString("TrpDieID");
        trpDieID = (trpDieID == null ? null : trpDieID.trim());
        trpFileName = rs.getString("TrpFileName");
        trpFileName = (trpFileName == null ? null : trpFileName.trim());
        trpImportDate = rs.getTimestamp("TrpImportDate");
        if (context.isDbOracle()) {
            // On Oracle the CLOB is read in full with getSubString from position 1 for its whole
            // length. The cast to int assumes that length fits an int.
            Clob clobContent = rs.getClob("TrpXMLModel");
            if (clobContent != null) {
                try {
                    trpXMLModel =
                            clobContent.getSubString(1, (int) clobContent.length());
                } catch (SQLException sqle) {
                    // If the read fails, trpXMLModel keeps whatever value it held before this
                    // call, and the failure is only logged.
                    logger.error("SQLException on getting TrpXMLModel value",
                            sqle);
                }
            } else {
                trpXMLModel = null;
            }
        } else {
            trpXMLModel = rs.getString("TrpXMLModel");
        }
        // Applies to both database paths, so stored XML with surrounding whitespace comes back
        // trimmed.
        trpXMLModel = (trpXMLModel == null ? null : trpXMLModel.trim());
        trpObjID = rs.getString("TrpObjID");
        trpObjID = (trpObjID == null ? null : trpObjID.trim());
        // Same NULL-to-sentinel handling as trpMbm and trpMbs.
        trpPos = rs.getInt("TrpPos");
        if (rs.wasNull()) {
            trpPos = Integer.MIN_VALUE;
        }
    }

    /**
     * Adds standard fields (not audit fields) to the attribute list and values list given in input. (for save method)
     */
    @Override
    protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {

        /**
         * TRPMBM occurrence
         */
        columnNames.addElement("TrpMbm");
        // columnNames and columnValues are parallel: each name is added together with its value,
        // so index i in one matches index i in the other. Values are SQL literal text. The string
        // "null" stands for unset, ints use String.valueOf, and strings and dates go through
        // Utils.formatToSQL. For example, trpMbm of 5 adds "TrpMbm" and "5", while
        // Integer.MIN_VALUE adds "TrpMbm" and "null".
        if (trpMbm == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(trpMbm));
        }

        /**
         * TRPMBS occurrence
         */
        columnNames.addElement("TrpMbs");
        // Saved like trpMbm, although the request parsing never sets this field or trpMbm.
        if (trpMbs == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(trpMbs));
        }

        /**
         * TRPDIEID occurrence
         */
        columnNames.addElement("TrpDieID");
        if (trpDieID == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, trpDieID));
        }

        /**
         * TRPFILENAME occurrence
         */
        columnNames.addElement("TrpFileName");
        if (trpFileName == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, trpFileName));
        }

        /**
         * TRPIMPORTDATE occurrence
         */
        columnNames.addElement("TrpImportDate");
        if (trpImportDate == null) {
            columnValues.addElement("null");
        } else {
            // The Date goes through formatToSQL with the context, the same path as the string
            // fields.
            columnValues.addElement(Utils.formatToSQL(context, trpImportDate));
        }

        /**
         * TRPOBJID occurrence
         */
        columnNames.addElement("TrpObjID");
        if (trpObjID == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, trpObjID));
        }

        /**
         * TRPPOS occurrence
         */
        columnNames.addElement("TrpPos");
        // The last column added. TrpID, the audit columns and TrpXMLModel are not added here;
        // TrpXMLModel is written by postSave.
        if (trpPos == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(trpPos));
        }
    }

    /**
     * TRPID instance method
     */
    public void setTrpID(String newTrpID) {
        // Trims the value and turns null or all-blank input into null, so "  A1 " is stored as
        // "A1" and "   " as null.
        if (newTrpID == null || "".equals(newTrpID.trim())) {
            trpID = null;
        } else {
            trpID = newTrpID.trim();
        }
    }

    public String getTrpID() throws FieldNotInitializedException {
        // Throws FieldNotInitializedException instead of returning null. A stored "" (possible
        // after a ResultSet load) is reset to null first.
        if (trpID == null || "".equals(trpID)) {
            trpID = null;
            throw new FieldNotInitializedException("TrpID");
        }
        return (trpID);
    }

    @Override
    public void setID(String newTrpID) {
        // Inherited entry point for the same trpID field, with the same trim-and-blank rule as
        // setTrpID.
        if (newTrpID == null || "".equals(newTrpID.trim())) {
            trpID = null;
        } else {
            trpID = newTrpID.trim();
        }
    }

    @Override
    public String getID() throws FieldNotInitializedException {
        // Same check and result as getTrpID, for callers that use the BasicBean contract.
        if (trpID == null || "".equals(trpID)) {
            trpID = null;
            throw new FieldNotInitializedException("TrpID");
        }
        return (trpID);
    }

    /**
     * TRPCREID instance method
     */
    public void setTrpCreID(String newTrpCreID) {
        // Trims the value and stores null for null or blank input.
        if (newTrpCreID == null || "".equals(newTrpCreID.trim())) {
            trpCreID = null;
        } else {
            trpCreID = newTrpCreID.trim();
        }
    }

    public String getTrpCreID() throws FieldNotInitializedException {
        if (trpCreID == null || "".equals(trpCreID)) {
            trpCreID = null;
            throw new FieldNotInitializedException("TrpCreID");
        }
        return (trpCreID);
    }

    @Override
    protected void setCreID(String newTrpCreID) {
        // Protected override that writes the same field as setTrpCreID, with the same rule.
        if (newTrpCreID == null || "".equals(newTrpCreID.trim())) {
            trpCreID = null;
        } else {
            trpCreID = newTrpCreID.trim();
        }
    }

    @Override
    public String getCreID() throws FieldNotInitializedException {
        // Throws when the creator ID is unset, and resets a stored "" to null first.
        if (trpCreID == null || "".equals(trpCreID)) {
            trpCreID = null;
            throw new FieldNotInitializedException("TrpCreID");
        }
        return (trpCreID);
    }

    /**
     * TRPMODID instance method
     */
    public void setTrpModID(String newTrpModID) {
        // Same trim-and-blank rule as the other ID setters.
        if (newTrpModID == null || "".equals(newTrpModID.trim())) {
            trpModID = null;
        } else {
            trpModID = newTrpModID.trim();
        }
    }

    public String getTrpModID() throws FieldNotInitializedException {
        if (trpModID == null || "".equals(trpModID)) {
            trpModID = null;
            throw new FieldNotInitializedException("TrpModID");
        }
        return (trpModID);
    }

    @Override
    protected void setModID(String newTrpModID) {
        // Protected override that writes the same field as setTrpModID.
        if (newTrpModID == null || "".equals(newTrpModID.trim())) {
            trpModID = null;
        } else {
            trpModID = newTrpModID.trim();
        }
    }

    @Override
    public String getModID() throws FieldNotInitializedException {
        if (trpModID == null || "".equals(trpModID)) {
            trpModID = null;
            throw new FieldNotInitializedException("TrpModID");
        }
        return (trpModID);
    }

    /**
     * TRPCRDT instance method
     */
    public void setTrpCrDt(Date newTrpCrDt) {
        // Stores the caller's Date object itself, so later changes to that object also change this
        // field. The same holds for every Date setter here.
        trpCrDt = newTrpCrDt;
    }

    public Date getTrpCrDt() throws FieldNotInitializedException {
        // Only null counts as unset for dates; no empty check applies.
        if (trpCrDt == null ) {
            throw new FieldNotInitializedException("TrpCrDt");
        }
        return (trpCrDt);
    }

    @Override
    protected void setCrDt(Date newTrpCrDt) {
        trpCrDt = newTrpCrDt;
    }

    @Override
    public Date getCrDt() throws FieldNotInitializedException {
        if (trpCrDt == null ) {
            throw new FieldNotInitializedException("TrpCrDt");
        }
        return (trpCrDt);
    }

    /**
     * TRPUPD instance method
     */
    public void setTrpUpd(Date newTrpUpd) {
        trpUpd = newTrpUpd;
    }

    public Date getTrpUpd() throws FieldNotInitializedException {
        if (trpUpd == null ) {
            throw new FieldNotInitializedException("TrpUpd");
        }
        return (trpUpd);
    }

    @Override
    protected void setUpd(Date newTrpUpd) {
        // Protected override that writes the same field as setTrpUpd.
        trpUpd = newTrpUpd;
    }

    @Override
    public Date getUpd() throws FieldNotInitializedException {
        if (trpUpd == null ) {
            throw new FieldNotInitializedException("TrpUpd");
        }
        return (trpUpd);
    }

    /**
     * TRPMBM instance method
     */
    public void setTrpMbm(int newTrpMbm) {
        // Accepts any int. Passing Integer.MIN_VALUE marks the field unset, and it is then saved
        // as SQL null.
        trpMbm = newTrpMbm;
    }

    public int getTrpMbm() throws FieldNotInitializedException {
        // The sentinel check makes the getter throw for a NULL column or a field never set.
        if (trpMbm == Integer.MIN_VALUE) {
            throw new FieldNotInitializedException("TrpMbm");
        }
        return (trpMbm);
    }

    protected void setMbm(int newTrpMbm) {
        trpMbm = newTrpMbm;
    }

    public int getMbm() throws FieldNotInitializedException {
        if (trpMbm == Integer.MIN_VALUE) {
            throw new FieldNotInitializedException("TrpMbm");
        }
        return (trpMbm);
    }

    /**
     * TRPMBS instance method
     */
    public void setTrpMbs(int newTrpMbs) {
        trpMbs = newTrpMbs;
    }

    public int getTrpMbs() throws FieldNotInitializedException {
        if (trpMbs == Integer.MIN_VALUE) {
            throw new FieldNotInitializedException("TrpMbs");
        }
        return (trpMbs);
    }

    /**
     * Writes the same field as setTrpMbs.
     */
    protected void setMbs(int newTrpMbs) {
        trpMbs = newTrpMbs;
    }

    public int getMbs() throws FieldNotInitializedException {
        if (trpMbs == Integer.MIN_VALUE) {
            throw new FieldNotInitializedException("TrpMbs");
        }
        return (trpMbs);
    }

    /**
     * TRPDIEID instance method
     */
    public void setTrpDieID(String newTrpDieID) {
        // Blank input clears the field, matching the request parsing rule.
        if (newTrpDieID == null || "".equals(newTrpDieID.trim())) {
            trpDieID = null;
        } else {
            trpDieID = newTrpDieID.trim();
        }
    }

    public String getTrpDieID() throws FieldNotInitializedException {
        if (trpDieID == null || "".equals(trpDieID)) {
            trpDieID = null;
            throw new FieldNotInitializedException("TrpDieID");
        }
        return (trpDieID);
    }

    /**
     * TRPFILENAME instance method
     */
    public void setTrpFileName(String newTrpFileName) {
        if (newTrpFileName == null || "".equals(newTrpFileName.trim())) {
            trpFileName = null;
        } else {
            trpFileName = newTrpFileName.trim();
        }
    }

    public String getTrpFileName() throws FieldNotInitializedException {
        if (trpFileName == null || "".equals(trpFileName)) {
            trpFileName = null;
            throw new FieldNotInitializedException("TrpFileName");
        }
        return (trpFileName);
    }

    /**
     * TRPIMPORTDATE instance method
     */
    public void setTrpImportDate(Date newTrpImportDate) {
        trpImportDate = newTrpImportDate;
    }

    public Date getTrpImportDate() throws FieldNotInitializedException {
        if (trpImportDate == null ) {
            throw new FieldNotInitializedException("TrpImportDate");
        }
        return (trpImportDate);
    }

    /**
     * TRPXMLMODEL instance method
     */
    public void setTrpXMLModel(String newTrpXMLModel) {
        // Trims the whole XML text and stores null when it is blank, which postSave then writes to
        // the column.
        if (newTrpXMLModel == null || "".equals(newTrpXMLModel.trim())) {
            trpXMLModel = null;
        } else {
            trpXMLModel = newTrpXMLModel.trim();
        }
    }

    public String getTrpXMLModel() throws FieldNotInitializedException {
        // Resets a stored "" to null and throws; an all-blank CLOB read from the database ends up
        // here.
        if (trpXMLModel == null || "".equals(trpXMLModel)) {
            trpXMLModel = null;
            throw new FieldNotInitializedException("TrpXMLModel");
        }
        return (trpXMLModel);
    }

    /**
     * TRPOBJID instance method
     */
    public void setTrpObjID(String newTrpObjID) {
        if (newTrpObjID == null || "".equals(newTrpObjID.trim())) {
            trpObjID = null;
        } else {
            trpObjID = newTrpObjID.trim();
        }
    }

    public String getTrpObjID() throws FieldNotInitializedException {
        if (trpObjID == null || "".equals(trpObjID)) {
            trpObjID = null;
            throw new FieldNotInitializedException("TrpObjID");
        }
        return (trpObjID);
    }

    /**
     * TRPPOS instance method
     */
    public void setTrpPos(int newTrpPos) {
        // Any int is accepted; Integer.MIN_VALUE means unset.
        trpPos = newTrpPos;
    }

    public int getTrpPos() throws FieldNotInitializedException {
        // Throws for the sentinel, which is what a blank request value or SQL NULL leaves.
        if (trpPos == Integer.MIN_VALUE) {
            throw new FieldNotInitializedException("TrpPos");
        }
        return (trpPos);
    }

}
