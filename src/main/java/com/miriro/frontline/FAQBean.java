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

/**
 * This bean is used to represent a FAQ entity.
 */
public class FAQBean extends BasicBean implements FrontlineLoadable {

    private static final Log logger = LogFactory.getLog(FAQBean.class);

    /**
     * Default serial version id
     */
    private static final long serialVersionUID = 2011L;

    /**
     * Field FaqID
     */
    private String      faqID = null;

    /**
     * Field FaqLngID
     */
    private String      faqLngID = null;

    /**
     * Field FaqFahID
     */
    private String      faqFahID = null;

    /**
     * Field FaqQuestion
     */
    private String      faqQuestion = null;

    /**
     * Field FaqResponse
     */
    private String      faqResponse = null;

    /**
     * Field FaqCreID
     */
    private String      faqCreID = null;

    /**
     * Field FaqTitle
     */
    private String      faqTitle = null;

    /**
     * Field FaqModID
     */
    private String      faqModID = null;

    /**
     * Field FaqCrDt
     */
    private Date        faqCrDt = null;

    /**
     * Field FaqUpd
     */
    private Date        faqUpd = null;

    /**
     * Field FaqMbm
     */
    private int         faqMbm = Integer.MIN_VALUE;

    /**
     * Field FaqMbs
     */
    private int         faqMbs = Integer.MIN_VALUE;

    /**
     * Field FaqPartitionID
     */
    private Vector      faqPartitionID = null;

    /**
     * Default constructor of the FAQBean class.
     * <p>It only sets the table name.
     */
    public FAQBean() throws FrontlineException {
        // Every constructor runs the base constructor, explicitly here and implicitly in the
        // others. Each then sets SQL_TABLE_NAME before setting a context or loading any data.
        super();
        SQL_TABLE_NAME = "FAQ";
    }

    /**
     * Constructs a new FAQBean object with the parameter <code>context</code>.
     * @param context the <code>FlContext</code> to use
     */
    public FAQBean(FlContext context) throws FrontlineException {
        SQL_TABLE_NAME = "FAQ";
        this.context = context;
    }

    /**
     * Constructs a new FAQBean object with the parameter <code>session</code>.
     * <p>The context is initialized from the session.
     * @param session the <code>HttpSession</code> to use
     */
    public FAQBean(HttpSession session) throws FrontlineException {
        SQL_TABLE_NAME = "FAQ";
        this.session = session;
        // The session is stored before initializeContext derives the context from it. The populate
        // calls in the id and ResultSet variants read that context.
        initializeContext(session);
    }

    //////////////////////////////////////////////////////////////////////////
    // Constructors with an id which automatically calls a populateFromID() //
    //////////////////////////////////////////////////////////////////////////

    /**
     * Constructs a new FAQBean object with its identifier.  Then populate the bean
     * with data coming from the table FAQ to which it is associated.
     * @param id the <code>String</code> which contains the wanted identifier
     * @param context the <code>FlContext</code> to use
     */
    public FAQBean(String id, FlContext context) throws FrontlineException, AccessDeniedException {
        SQL_TABLE_NAME = "FAQ";
        this.context = context;
        // Only FrontlineException is rewrapped, with the id added to the message. The original
        // exception is not attached as a cause.
        try {
            populateFromID(id);
        } catch(FrontlineException ex) {
            throw new FrontlineException("[FAQBean.populateFromID()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
        }
    }

    /**
     * Constructs a new FAQBean object with its identifier.  Then populate the bean
     * with data coming from the table FAQ to which it is associated.
     * @param id the <code>String</code> which contains the wanted identifier
     * @param session the <code>HttpSession</code> to use
     */
    public FAQBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException {
        SQL_TABLE_NAME = "FAQ";
        this.session = session;
        initializeContext(session);
        try {
            populateFromID(id);
        } catch(FrontlineException ex) {
            throw new FrontlineException("[FAQBean.populateFromID()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
        }
    }

    /**
     * Constructs a new FAQBean object with a <code>ResultSet</code> and a <code>FlContext</code>.
     * <p>It calls <code>populateFromRS()</code>.
     * @param rs ResultSet sur lequel le bean doit être initialisé
     * @param context the <code>FlContext</code> to use
     */
    public FAQBean(ResultSet rs, FlContext context) throws FrontlineException,AccessDeniedException {
        SQL_TABLE_NAME = "FAQ";
        this.context = context;
        // A SQLException while reading the row is logged, not thrown. The object is still built
        // and keeps whatever fields were read before the failure.
        try {
            populateFromRS(rs);
        } catch (SQLException ex) {
            logger.error("Error populating from ResultSet FAQ ctor", ex);
        }
    }

    /**
     * Constructs a new FAQBean object with a <code>ResultSet</code> and a <code>HttpSession</code>
     * <p>It calls <code>populateFromRS()</code>.
     * @param rs ResultSet sur lequel le bean doit être initialisé
     * @param session the <code>HttpSession</code> to use
     */
    public FAQBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
        SQL_TABLE_NAME = "FAQ";
        this.session = session;
        initializeContext(session);
        try {
            // Same rule as the context variant: a SQLException is logged and the object is still
            // built.
            populateFromRS(rs);
        } catch (SQLException ex) {
            logger.error("Error populating from ResultSet FAQ ctor", ex);
        }
    }

    //////////////////////////////////////////////////////////////////////////
    //                  Methods for getting lists of FAQ                    //
    //////////////////////////////////////////////////////////////////////////

    /**
     * Return a vector containing all FAQ for the specified criteria.
     * <p>The overloads may take a <code>query</code> containing the wanted fields
     * matched with their values, an <code>orderBy</code> containing the names of
     * the fields on which the order operates, a results' range
     * (<code>beginIndex</code>, <code>nbEntry</code>) and <code>andThenOr</code>,
     * which denotes if it is a matching all (AND) or matching one (OR) query.
     * @param context the <code>FlContext</code> to use
     * @return a vector containing the resulting <code>FAQBeans</code>
     */
    public static Vector list(FlContext context) throws SyntaxException, FrontlineException {
        // Every list overload forwards to BasicBean.list with the table "FAQ". An argument left
        // out is passed as null for query or orderBy, 0 and 0 for beginIndex and nbEntry, and
        // false for andThenOr.
        return BasicBean.list(context, "FAQ", (String[][]) null, (String[]) null,
                0, 0, false);
    }

    public static Vector list(FlContext context, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.list (context, "FAQ", (String[][]) null, (String[]) null,
                beginIndex, nbEntry, false);
    }

    public static Vector list(FlContext context, String[][] query) throws SyntaxException, FrontlineException {
        return BasicBean.list (context, "FAQ", query, (String[]) null,
                0, 0, false);
    }

    public static Vector list(FlContext context, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
        return BasicBean.list (context, "FAQ", query, orderBy,
                0, 0, false);
    }

    public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.list (context, "FAQ", query, orderBy,
                beginIndex, nbEntry, false);
    }

    public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.list (context, "FAQ", query, orderBy,
                beginIndex, nbEntry, andThenOr);
    }

    public static Vector list(FlContext context, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.list (context, "FAQ", query, orderBy,
                0, 0, andThenOr);
    }

    public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.list (context, "FAQ", query, (String[]) null,
                beginIndex, nbEntry, false);
    }

    public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.list (context, "FAQ", query, (String[]) null,
                beginIndex, nbEntry, andThenOr);
    }

    public static Vector list(FlContext context, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.list (context, "FAQ", query, (String[]) null,
                0, 0, andThenOr);
    }

    public static Vector list(FlContext context, String[] orderBy) throws SyntaxException, FrontlineException {
        return BasicBean.list (context, "FAQ", (String[][]) null, orderBy,
                0, 0, false);
    }

    public static Vector list(FlContext context, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.list (context, "FAQ", (String[][]) null, orderBy,
                beginIndex, nbEntry, false);
    }

    public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
        return BasicBean.list(session, "FAQ", (String[][]) null, (String[]) null,
                0, 0, false);
    }

    public static Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.list (session, "FAQ", (String[][]) null, (String[]) null,
                beginIndex, nbEntry, false);
    }

    public static Vector list(HttpSession session, String[][] query) throws SyntaxException, FrontlineException {
        return BasicBean.list (session, "FAQ", query, (String[]) null,
                0, 0, false);
    }

    public static Vector list(HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
        return BasicBean.list (session, "FAQ", query, orderBy,
                0, 0, false);
    }

    public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.list (session, "FAQ", query, orderBy,
                beginIndex, nbEntry, false);
    }

    public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.list (session, "FAQ", query, orderBy,
                beginIndex, nbEntry, andThenOr);
    }

    public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.list (session, "FAQ", query, orderBy,
                0, 0, andThenOr);
    }

    public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.list (session, "FAQ", query, (String[]) null,
                beginIndex, nbEntry, false);
    }

    public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.list (session, "FAQ", query, (String[]) null,
                beginIndex, nbEntry, andThenOr);
    }

    public static Vector list(HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.list (session, "FAQ", query, (String[]) null,
                0, 0, andThenOr);
    }

    public static Vector list(HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException {
        return BasicBean.list (session, "FAQ", (String[][]) null, orderBy,
                0, 0, false);
    }

    public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.list (session, "FAQ", (String[][]) null, orderBy,
                beginIndex, nbEntry, false);
    }

    /**
     * Returns a Vector containing specific informations on all the FAQ entities matching the given criteria.
     * <p>The overloads may also take supplementary criteria for search (<code>query</code>),
     * fields to use for order criteria (<code>orderBy</code>), a results' range
     * (<code>beginIndex</code>, <code>nbEntry</code>) and <code>andThenOr</code>, which
     * denotes if it is a matching all (AND) or matching one (OR) query.
     * @param context the <code>FlContext</code> to use
     * @param fields fields which will be queried
     * @return Vector containing specific informations on all the FAQ entities matching the given criteria
     * @throws FrontlineException if an error occurs
     * @throws SyntaxException if a problem occurs with the query
     */
    public static Vector listSummary(FlContext context, String[] fields) throws SyntaxException, FrontlineException {
        // Every listSummary overload forwards to BasicBean.listSummary with the table "FAQ".
        // Omitted arguments get the same defaults as in list: null query or orderBy, 0 and 0 for
        // the range, and false for andThenOr.
        return BasicBean.listSummary(context, "FAQ", fields, (String[][]) null, null, 0, 0, false);
    }

    public static Vector listSummary(FlContext context, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "FAQ", fields, (String[][]) null, null, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "FAQ", fields, query, null, 0, 0, false);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "FAQ", fields, query, orderBy, 0, 0, false);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "FAQ", fields, query, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "FAQ", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "FAQ", fields, query, orderBy, 0, 0, andThenOr);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "FAQ", fields, query, null, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "FAQ", fields, query, null, beginIndex, nbEntry, andThenOr);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "FAQ", fields, query, null, 0, 0, andThenOr);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "FAQ", fields, (String[][]) null, orderBy, 0, 0, false);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "FAQ", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "FAQ", fields, (String[][]) null, null, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "FAQ", fields, (String[][]) null, null, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "FAQ", fields, query, null, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "FAQ", fields, query, orderBy, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "FAQ", fields, query, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "FAQ", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "FAQ", fields, query, orderBy, 0, 0, andThenOr);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "FAQ", fields, query, null, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "FAQ", fields, query, null, beginIndex, nbEntry, andThenOr);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "FAQ", fields, query, null, 0, 0, andThenOr);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "FAQ", fields, (String[][]) null, orderBy, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "FAQ", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * Post-Deletion method for post-deletion actions.  Done automatically
     * during <code>delete()</code>.
     */
    @Override
    protected void postDelete() throws FrontlineException {
        // Empty method
    }

    /**
     * Post-Fetching method for post-fetching actions.  Done automatically
     * during <code>populate()</code> if the bean was in existent in DB.
     */
    @Override
    protected void postLoad() throws FrontlineException {
        // Empty method
    }

    /**
     * Post-Saving method for post-saving actions. Done automatically
     * during <code>save()</code>.
     */
    @Override
    protected void postSave() throws FrontlineException {
        // FaqQuestion and FaqResponse are not part of saveStandards; their text is written only
        // here, after save() has stored the row. Oracle goes through the Clob route, and other
        // databases use a plain parameterised UPDATE. The response is written before the question,
        // and each field uses a connection of its own.
        if (context.isDbOracle()) {    // Blob or Clob manipulation
            postSavingFieldForOracle(faqResponse, "FaqResponse");
            postSavingFieldForOracle(faqQuestion, "FaqQuestion");
        }
        else {
            postSavingField(faqResponse, "FaqResponse");
            postSavingField(faqQuestion, "FaqQuestion");
        }
    }

    /**
     * Writes one text column with a bound parameter, on a connection of its own. Errors are logged
     * at warn level and thrown. A failed write leaves the column as it was, and save() reports
     * the failure.
     */
    private void postSavingField(String fieldValue, String fieldName) throws FrontlineException {
        Connection cx = null;
        PreparedStatement pstmt = null;
        try {
            cx = context.getConnection();
            // fieldName is concatenated into the SQL text; its only callers pass the fixed names
            // FaqResponse and FaqQuestion. The int array marks parameter 1 for the Unicode
            // formatting done by Utils.formatPreparedStatementQueryForUnicode.
            pstmt = cx.prepareStatement(Utils.formatPreparedStatementQueryForUnicode(context, "UPDATE Faq SET "+fieldName+" = ? WHERE FaqID = "+Utils.formatToSQL(context, faqID), new int[]{1}));
            pstmt.setString(1,fieldValue);
            pstmt.executeUpdate();
        }
        catch (Throwable t) {
            logger.warn("Throwable during postSavingField with parameter[fieldName, fieldValue]: ["+fieldName+", "+fieldValue+"]", t);
            throw new FrontlineException("[FAQBean.postSavingField()] unable to save field " + fieldName + " (" + t.getMessage() + ")");
        } finally {
            try { if (pstmt != null) pstmt.close(); }
            catch (Exception ex) { logger.error("Exception during statement closing in postSavingField with parameter[fieldName, fieldValue]: ["+fieldName+", "+fieldValue+"]", ex); }
            try { if (cx != null) cx.close(); }
            catch (Exception ex) { logger.error("Exception during connection closing in postSavingField with parameter[fieldName, fieldValue]: ["+fieldName+", "+fieldValue+"]", ex); }
        }
    }

    /**
     * Writes one text column through a Clob in a single transaction. The steps are: empty the
     * column, lock the row with SELECT ... FOR UPDATE, write fieldValue into the returned Clob,
     * write that Clob back, then commit. A failed reflective write is logged and rolled back; any
     * other failure is logged and thrown, so save() reports it.
     */
    private void postSavingFieldForOracle(String fieldValue, String fieldName) throws FrontlineException {
        // All three statements must target the same row, so they are built from the same faqID.
        // The id goes into the SQL text through Utils.formatToSQL, not as a bind parameter.
        String reqEmptyClob = "UPDATE Faq set "+fieldName+" = EMPTY_CLOB() where FaqID = "+Utils.formatToSQL(context, faqID);
        String reqLock = "SELECT "+fieldName+" from Faq where FaqID = "+Utils.formatToSQL(context, faqID)+" FOR UPDATE";
        String reqUpdateClob = "UPDATE Faq set "+fieldName+" = ? where FaqID = "+Utils.formatToSQL(context, faqID);
        Connection con = null;
        Statement stmt = null;
        try {
            con = context.getConnection();
            // Auto-commit is switched off before the first update. With it on, each statement
            // would commit by itself, and the lock taken by the FOR UPDATE select would not last
            // through the write.
            con.setAutoCommit(false);
            stmt = con.createStatement();
            // Empty the clob
            int nb = stmt.executeUpdate(reqEmptyClob);
            // The variable is reused for the locking select. The finally block closes only the
            // statement assigned last, so this one is closed here.
            stmt.close();
            // Exactly one updated row is required. If no row has this faqID, nothing more happens
            // apart from restoring auto-commit, and the text stays unwritten without any error
            // being logged.
            if (nb == 1) {
                stmt = con.createStatement();
                // select it and lock
                ResultSet rs = stmt.executeQuery(reqLock);
                // If the select returns no row, nothing is written and no commit is issued.
                if (rs.next()) {
                    PreparedStatement pstmt = null;
                    try {
                        // get the ora clob
                        Object oracleClob = rs.getClob(1);
                        // This is the signature looked up on the driver's Clob class:
                        // putString(long position, String value). Calling it by reflection means
                        // this class names no driver-specific type at compile time.
                        Class[] params = { long.class, String.class };
                        Integer nbCharI;
                        try {
                            // copy the field value in the clob
                            Class _oracleClob = oracleClob.getClass();
                            // If the driver's class has no such method, the field value is written
                            // through the standard Clob.setString instead.
                            Method putString = _oracleClob.getMethod( "putString", params );
                            // Clob positions start at 1, so fieldValue is written from the first
                            // character. The position is boxed as a Long because invoke takes an
                            // Object array; it is unboxed to the long parameter.
                            Object[] paramValues = { new Long( 1 ), fieldValue };
                            // An exception thrown inside putString arrives wrapped as
                            // InvocationTargetException. It is caught below, so no commit happens
                            // for this field.
                            nbCharI = (Integer) putString.invoke( oracleClob, paramValues );
                        } catch (NoSuchMethodException e) {
                            ((Clob) oracleClob).setString(1, fieldValue);
                            logger.error("NoSuchMethodException during postSavingFieldForOracle with parameter[fieldName, fieldValue]: ["+fieldName+", "+fieldValue+"]", e);
                        }

                        pstmt = con.prepareStatement(reqUpdateClob);
                        pstmt.setClob(1, (Clob)oracleClob);
                        pstmt.executeUpdate();
                        // The commit ends the transaction and releases the row lock taken by the
                        // FOR UPDATE select.
                        con.commit();
                    } catch (IllegalAccessException e) {
                        logger.error("IllegalAccessException during postSavingFieldForOracle with parameter[fieldName, fieldValue]: ["+fieldName+", "+fieldValue+"]", e);
                    } catch (InvocationTargetException e) {
                        logger.error("InvocationTargetException during postSavingFieldForOracle with parameter[fieldName, fieldValue]: ["+fieldName+", "+fieldValue+"]", e);
                    } finally {
                        if (pstmt != null) try {
                            pstmt.close();
                        } catch (Exception e) {
                            logger.error("Exception during postSavingFieldForOracle with parameter[fieldName, fieldValue]: ["+fieldName+", "+fieldValue+"]", e);
                        }
                    }
                }
                try { if (rs != null) rs.close(); }
                catch (Exception e) { logger.error("Exception during resulset closing in postSavingFieldForOracle with parameter[fieldName, fieldValue]: ["+fieldName+", "+fieldValue+"]", e); }
            }
            // Auto-commit is restored here and again in the finally block. This way the connection
            // is closed with auto-commit back on, on the normal path and the failing path alike.
            // Work not committed above is rolled back first, so the emptied column is not kept.
            con.rollback();
            con.setAutoCommit(true);
        }
        catch (Throwable t) {
            logger.error("Throwable during postSavingFieldForOracle with parameter[fieldName, fieldValue]: ["+fieldName+", "+fieldValue+"]", t);
            throw new FrontlineException("[FAQBean.postSavingFieldForOracle()] unable to save field " + fieldName + " (" + t.getMessage() + ")");
        }
        finally {
            // This runs even after an exception. A failure here is only logged, so the statement
            // and connection below are still closed.
            try { if (con != null) con.setAutoCommit(true); }
            catch (SQLException sqle) { logger.error("SQLException during set auto commit true in postSavingFieldForOracle with parameter[fieldName, fieldValue]: ["+fieldName+", "+fieldValue+"]", sqle); }
            try { if (stmt != null) stmt.close(); }
            catch (Exception ex) { logger.error("Exception during statement closing in postSavingFieldForOracle with parameter[fieldName, fieldValue]: ["+fieldName+", "+fieldValue+"]", ex); }
            try { if (con != null) con.close(); }
            catch (Exception ex) { logger.error("Exception during connection closing in postSavingFieldForOracle with parameter[fieldName, fieldValue]: ["+fieldName+", "+fieldValue+"]", ex); }
        }
    }

    /**
     * Pre-Deletion method for pre-deletion actions.  Done automatically
     * during <code>delete()</code>.
     */
    @Override
    protected void preDelete() throws FrontlineException {
        // Empty method
    }

    /**
     * Pre-Fetching method for pre-fetching actions.  Done automatically
     * during <code>populate()</code>, only if the bean was in existent in DB.
     */
    @Override
    protected void preLoad() throws FrontlineException {
        // Empty method
    }

    /**
     * Pre-Saving method for pre-saving actions. Done automatically
     * during <code>save()</code>.
     */
    @Override
    protected void preSave() throws FrontlineException {
        // Empty method
    }

    /**
     * Initialize the bean standard fields with the parameters of a request.
     * @param request <code>HttpServletRequest</code> object coming from client
     */
    @Override
    public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {
        // Each field follows a three-way rule. A request parameter with the field's name sets it:
        // trimmed, and blank becomes null. If there is no such parameter but the name is listed in
        // $$presentFields, the field is cleared to null. If neither applies, the current value is
        // left as it is. This lets a field that was on the form but sent no parameter still be
        // cleared. FaqID, FaqCreID, FaqModID, the dates, FaqMbm and FaqMbs are never read from the
        // request.
        Enumeration names = request.getParameterNames();
        String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
        // Default separator for the present fields and the multivalued field below, used when the
        // request gives none.
        if (multivalSeparator == null) multivalSeparator = "|";
        Vector presentFields     = Utils.explodeList(Utils.translateParam(
                                        context, request.getParameter("$$presentFields")
                                    ), multivalSeparator);
        Vector attributeNames = new Vector();
        String name, param;
        Vector newValues;     // For multivalued fields
        Vector values;        // For multivalued fields
        String[] params;
        while(names.hasMoreElements()) {
            name = (String)names.nextElement();
            attributeNames.addElement(name);
        }
        // Parameter names are collected first, so presence, not value, decides the branch. An
        // empty parameter still counts as present and sets the field to null.
        if (attributeNames.contains("FaqLngID")) {
            param = Utils.translateParam(context, request.getParameter("FaqLngID")).trim();
            faqLngID = (param.equals("") ? null : param);
        } else if (presentFields.contains("FaqLngID")) {
            faqLngID = null;
        }
        if (attributeNames.contains("FaqFahID")) {
            param = Utils.translateParam(context, request.getParameter("FaqFahID")).trim();
            faqFahID = (param.equals("") ? null : param);
        } else if (presentFields.contains("FaqFahID")) {
            faqFahID = null;
        }
        if (attributeNames.contains("FaqQuestion")) {
            param = Utils.translateParam(context, request.getParameter("FaqQuestion")).trim();
            faqQuestion = (param.equals("") ? null : param);
        } else if (presentFields.contains("FaqQuestion")) {
            faqQuestion = null;
        }
        if (attributeNames.contains("FaqResponse")) {
            param = Utils.translateParam(context, request.getParameter("FaqResponse")).trim();
            faqResponse = (param.equals("") ? null : param);
        } else if (presentFields.contains("FaqResponse")) {
            faqResponse = null;
        }
        if (attributeNames.contains("FaqTitle")) {
            param = Utils.translateParam(context, request.getParameter("FaqTitle")).trim();
            faqTitle = (param.equals("") ? null : param);
        } else if (presentFields.contains("FaqTitle")) {
            faqTitle = null;
        }
        // FaqPartitionID is multivalued. It arrives either as several parameters with this name or
        // as one parameter holding a separated list.
        if (attributeNames.contains("FaqPartitionID")) {
            params = Utils.translateParameterValues(context, request.getParameterValues("FaqPartitionID"));
            newValues = new Vector();
            for (int i = 0; i < params.length; i++) {
                newValues.addElement(params[i].trim());
            }
            // A single value is split on the separator, e.g. "P1|P2" with separator "|" becomes
            // [P1, P2]. Two or more values are kept as sent, even if they contain the separator.
            if (newValues.size() == 1)
                newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
            values = new Vector();
            // Blank and null entries are dropped. If none remain, the field becomes null rather
            // than an empty Vector, matching what getFaqPartitionID and setFaqPartitionID treat as
            // unset.
            for (int i = 0; i < newValues.size(); i++) {
                param = (String) newValues.elementAt(i);
                if ((param != null) && (!"".equals(param))) {
                    values.addElement(param);
                }
            }
            if (values.size() == 0) {
                faqPartitionID = null;
            } else {
                faqPartitionID = values;
            }
        } else if (presentFields.contains("FaqPartitionID")) {
            faqPartitionID = null;
        }
    }

    /**
     * Initialize the bean fields with the values of a given <code>ResultSet</code>.
     * @param rs <code>resultSet</code> object coming from database query
     */
    @Override
    public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
        // Loads every stored column of the current row into the bean. Strings are trimmed and SQL
        // NULL stays null. The context must already be set, since both the data dictionary and the
        // database type come from it.
        DataDictionary dico = this.getContext().getDataDictionary();
        faqID = rs.getString("FaqID");
        faqID = (faqID == null) ? null : faqID.trim();

        faqLngID = rs.getString("FaqLngID");
        faqLngID = (faqLngID == null) ? null : faqLngID.trim();

        faqFahID = rs.getString("FaqFahID");
        faqFahID = (faqFahID == null) ? null : faqFahID.trim();

        faqQuestion = rs.getString("FaqQuestion");  // For Blob or Clob
        // On Oracle the text columns are read through the Clob, taking the whole content from
        // position 1. On other databases a plain getString is used.
        if (context.isDbOracle()) {
            Clob clobContent = rs.getClob("FaqQuestion");
            if (clobContent != null) {
                try {
                    // The long length() is cast to int, and the whole Clob is read in one call. If
                    // the read fails, it is only logged and the value from the getString above is
                    // kept.
                    faqQuestion = clobContent.getSubString(1, (int)clobContent.length());
                } catch (SQLException sqle) {
                    logger.error("SQLException on getting faqQuestion value", sqle);
                }
            } else {
                faqQuestion = null;
            }
        } else {
            faqQuestion = rs.getString("faqQuestion");
        }
        // Trimmed like every other string field, so leading or trailing spaces stored in the
        // question are lost on load. A question made only of spaces loads as "".
        faqQuestion = (faqQuestion == null) ? null : faqQuestion.trim();

        faqResponse = rs.getString("FaqResponse");  // For Blob or Clob
        if (context.isDbOracle()) {
            Clob clobContent = rs.getClob("FaqResponse");
            if (clobContent != null) {
                try {
                    faqResponse = clobContent.getSubString(1, (int)clobContent.length());
                } catch (SQLException sqle) {
                    logger.error("SQLException on getting faqResponse value", sqle);
                }
            } else {
                faqResponse = null;
            }
        } else {
            faqResponse = rs.getString("FaqResponse");
        }
        faqResponse = (faqResponse == null) ? null : faqResponse.trim();

        faqCreID = rs.getString("FaqCreID");
        faqCreID = (faqCreID == null) ? null : faqCreID.trim();

        faqTitle = rs.getString("FaqTitle");
        faqTitle = (faqTitle == null) ? null : faqTitle.trim();

        faqModID = rs.getString("FaqModID");
        faqModID = (faqModID == null) ? null : faqModID.trim();

        faqCrDt = rs.getTimestamp("FaqCrDt");
        faqUpd = rs.getTimestamp("FaqUpd");
        // getInt returns 0 for SQL NULL, so wasNull is needed to tell a stored 0 from no value. No
        // value becomes Integer.MIN_VALUE, the unset marker used by the getters and by
        // saveStandards.
        faqMbm = rs.getInt("FaqMbm");
        if (rs.wasNull()) faqMbm = Integer.MIN_VALUE;

        faqMbs = rs.getInt("FaqMbs");
        if (rs.wasNull()) faqMbs = Integer.MIN_VALUE;

        try {
            // Partition values come from a separate lookup keyed by FaqID. The id is read again
            // from the row rather than taken from the trimmed field.
            faqPartitionID = dbGetMultival(dico.getFieldByName("FaqPartitionID"), rs.getString("FaqID"));
        } catch(FrontlineException ex) {
            // Any failure is rewrapped as FrontlineException, so callers see one exception type.
            // Only the original class name and message are kept, not the original exception.
            throw new FrontlineException("[FAQBean.populateFromRS()] unable to retrieve multival value for field FaqPartitionID (" + ex.getMessage() + ")");
        } catch(Exception ex) {
            throw new FrontlineException("[FAQBean.populateFromRS()] unknown exception on retrieving field FaqPartitionID (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
        }
    }

    /**
     * Save the standard fields of the Bean in the database.
     * @param columnNames vector which will receive the names of the columns to modify
     * @param columnValues vector which will receive the corresponding values for the columns
     */
    @Override
    protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {
        // Only FaqLngID, FaqFahID, FaqTitle, FaqMbm and FaqMbs are written here; FaqQuestion and
        // FaqResponse are written in postSave. The two vectors are parallel: each name gets
        // exactly one value at the same index. The values are SQL text, either formatted by
        // Utils.formatToSQL or the bare literal null.
        columnNames.addElement("FaqLngID");
        if (faqLngID == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, faqLngID));
        }
        columnNames.addElement("FaqFahID");
        if (faqFahID == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, faqFahID));
        }
        columnNames.addElement("FaqTitle");
        if (faqTitle == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, faqTitle));
        }
        columnNames.addElement("FaqMbm");
        // Integer.MIN_VALUE is the unset marker and is written as SQL NULL. Any other number is
        // written as its decimal text, e.g. 5 becomes "5". A real value equal to Integer.MIN_VALUE
        // cannot be stored.
        if (faqMbm == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(faqMbm));
        }
        columnNames.addElement("FaqMbs");
        if (faqMbs == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(faqMbs));
        }
    }

    //////////////////////////////////////////////////////////////////////////
    //                          Accessor methods                            //
    //////////////////////////////////////////////////////////////////////////

    /**
     * Assigns the field FaqID.
     * @param newFaqID String containing the value for the field FaqID
     */
    public void setFaqID(String newFaqID) {
        // Setters trim and turn blank input into null, e.g. "  42 " becomes "42" and "   " becomes
        // null. The field therefore never holds an empty or padded string through a setter.
        if ((newFaqID == null) || ("".equals(newFaqID.trim()))) {
            faqID = null;
        } else {
            faqID = newFaqID.trim();
        }
    }

    /**
     * Returns the field FaqID.
     * @return String containing the value for the field FaqID
     * @exception FieldNotInitializedException if field is not initialized
     */
    public String getFaqID() throws FieldNotInitializedException {
        // A value loaded from the database that trimmed to "" counts as unset. It is reset to null
        // here and the exception is thrown, so a getter never returns an empty string.
        if ((faqID == null) || ("".equals(faqID)))  {
            faqID = null;
            throw new FieldNotInitializedException("FaqID");
        }
        return faqID;
    }

    /**
     * Assigns the identifier for the bean.  It assigns the field FaqID.
     * @param newFaqID String containing the value for the field FaqID
     */
    @Override
    public void setID(String newFaqID) {
        if ((newFaqID == null) || ("".equals(newFaqID.trim()))) {
            faqID = null;
        } else {
            faqID = newFaqID.trim();
        }
    }

    /**
     * Returns the identifier for the bean, that is the field FaqID.
     * @return String containing the value for the field FaqID
     * @exception FieldNotInitializedException if field is not initialized
     * @see #getFaqID()
     */
    @Override
    public String getID() throws FieldNotInitializedException {
        // Same field and same empty-means-unset rule as getFaqID.
        if ((faqID == null) || ("".equals(faqID)))  {
            faqID = null;
            throw new FieldNotInitializedException("FaqID");
        }
        return faqID;
    }

    /**
     * Assigns the field FaqLngID.
     * @param newFaqLngID String containing the value for the field FaqLngID
     */
    public void setFaqLngID(String newFaqLngID) {
        if ((newFaqLngID == null) || ("".equals(newFaqLngID.trim()))) {
            faqLngID = null;
        } else {
            faqLngID = newFaqLngID.trim();
        }
    }

    /**
     * Returns the field FaqLngID.
     * @return String containing the value for the field FaqLngID
     * @exception FieldNotInitializedException if field is not initialized
     */
    public String getFaqLngID() throws FieldNotInitializedException {
        if ((faqLngID == null) || ("".equals(faqLngID)))  {
            faqLngID = null;
            throw new FieldNotInitializedException("FaqLngID");
        }
        return faqLngID;
    }

    /**
     * Assigns the field FaqFahID.
     * @param newFaqFahID String containing the value for the field FaqFahID
     */
    public void setFaqFahID(String newFaqFahID) {
        if ((newFaqFahID == null) || ("".equals(newFaqFahID.trim()))) {
            faqFahID = null;
        } else {
            faqFahID = newFaqFahID.trim();
        }
    }

    /**
     * Returns the field FaqFahID.
     * @return String containing the value for the field FaqFahID
     * @exception FieldNotInitializedException if field is not initialized
     */
    public String getFaqFahID() throws FieldNotInitializedException {
        if ((faqFahID == null) || ("".equals(faqFahID)))  {
            faqFahID = null;
            throw new FieldNotInitializedException("FaqFahID");
        }
        return faqFahID;
    }

    /**
     * Assigns the field FaqQuestion.
     * @param newFaqQuestion String containing the value for the field FaqQuestion
     */
    public void setFaqQuestion(String newFaqQuestion) {
        if ((newFaqQuestion == null) || ("".equals(newFaqQuestion.trim()))) {
            faqQuestion = null;
        } else {
            faqQuestion = newFaqQuestion.trim();
        }
    }

    /**
     * Returns the field FaqQuestion.
     * @return String containing the value for the field FaqQuestion
     * @exception FieldNotInitializedException if field is not initialized
     */
    public String getFaqQuestion() throws FieldNotInitializedException {
        if ((faqQuestion == null) || ("".equals(faqQuestion)))  {
            faqQuestion = null;
            throw new FieldNotInitializedException("FaqQuestion");
        }
        return faqQuestion;
    }

    /**
     * Assigns the field FaqResponse.
     * @param newFaqResponse String containing the value for the field FaqResponse
     */
    public void setFaqResponse(String newFaqResponse) {
        if ((newFaqResponse == null) || ("".equals(newFaqResponse.trim()))) {
            faqResponse = null;
        } else {
            faqResponse = newFaqResponse.trim();
        }
    }

    /**
     * Returns the field FaqResponse.
     * @return String containing the value for the field FaqResponse
     * @exception FieldNotInitializedException if field is not initialized
     */
    public String getFaqResponse() throws FieldNotInitializedException {
        if ((faqResponse == null) || ("".equals(faqResponse)))  {
            faqResponse = null;
            throw new FieldNotInitializedException("FaqResponse");
        }
        return faqResponse;
    }

    /**
     * Assigns the field FaqCreID.
     * @param newFaqCreID String containing the value for the field FaqCreID
     */
    public void setFaqCreID(String newFaqCreID) {
        if ((newFaqCreID == null) || ("".equals(newFaqCreID.trim()))) {
            faqCreID = null;
        } else {
            faqCreID = newFaqCreID.trim();
        }
    }

    /**
     * Returns the field FaqCreID.
     * @return String containing the value for the field FaqCreID
     * @exception FieldNotInitializedException if field is not initialized
     */
    public String getFaqCreID() throws FieldNotInitializedException {
        if ((faqCreID == null) || ("".equals(faqCreID)))  {
            faqCreID = null;
            throw new FieldNotInitializedException("FaqCreID");
        }
        return faqCreID;
    }

    /**
     * Assigns the field FaqCreID.
     * @param newFaqCreID String containing the value for the field FaqCreID
     */
    @Override
    protected void setCreID(String newFaqCreID) {
        if ((newFaqCreID == null) || ("".equals(newFaqCreID.trim()))) {
            faqCreID = null;
        } else {
            faqCreID = newFaqCreID.trim();
        }
    }

    /**
     * Returns the field FaqCreID.
     * @return String containing the value for the field FaqCreID
     * @exception FieldNotInitializedException if field is not initialized
     * @see #getFaqCreID()
     */
    @Override
    public String getCreID() throws FieldNotInitializedException {
        if ((faqCreID == null) || ("".equals(faqCreID)))  {
            faqCreID = null;
            throw new FieldNotInitializedException("FaqCreID");
        }
        return faqCreID;
    }

    /**
     * Assigns the field FaqTitle.
     * @param newFaqTitle String containing the value for the field FaqTitle
     */
    public void setFaqTitle(String newFaqTitle) {
        if ((newFaqTitle == null) || ("".equals(newFaqTitle.trim()))) {
            faqTitle = null;
        } else {
            faqTitle = newFaqTitle.trim();
        }
    }

    /**
     * Returns the field FaqTitle.
     * @return String containing the value for the field FaqTitle
     * @exception FieldNotInitializedException if field is not initialized
     */
    public String getFaqTitle() throws FieldNotInitializedException {
        if ((faqTitle == null) || ("".equals(faqTitle)))  {
            faqTitle = null;
            throw new FieldNotInitializedException("FaqTitle");
        }
        return faqTitle;
    }

    /**
     * Assigns the field FaqModID.
     * @param newFaqModID String containing the value for the field FaqModID
     */
    public void setFaqModID(String newFaqModID) {
        if ((newFaqModID == null) || ("".equals(newFaqModID.trim()))) {
            faqModID = null;
        } else {
            faqModID = newFaqModID.trim();
        }
    }

    /**
     * Returns the field FaqModID.
     * @return String containing the value for the field FaqModID
     * @exception FieldNotInitializedException if field is not initialized
     */
    public String getFaqModID() throws FieldNotInitializedException {
        if ((faqModID == null) || ("".equals(faqModID)))  {
            faqModID = null;
            throw new FieldNotInitializedException("FaqModID");
        }
        return faqModID;
    }

    /**
     * Assigns the field FaqModID.
     * @param newFaqModID String containing the value for the field FaqModID
     */
    @Override
    protected void setModID(String newFaqModID) {
        if ((newFaqModID == null) || ("".equals(newFaqModID.trim()))) {
            faqModID = null;
        } else {
            faqModID = newFaqModID.trim();
        }
    }

    /**
     * Returns the field FaqModID.
     * @return String containing the value for the field FaqModID
     * @exception FieldNotInitializedException if field is not initialized
     * @see #getFaqModID()
     */
    @Override
    public String getModID() throws FieldNotInitializedException {
        if ((faqModID == null) || ("".equals(faqModID)))  {
            faqModID = null;
            throw new FieldNotInitializedException("FaqModID");
        }
        return faqModID;
    }

    /**
     * Assigns the field FaqCrDt.
     * @param newFaqCrDt Date containing the value for the field FaqCrDt
     */
    public void setFaqCrDt(Date newFaqCrDt) {
        faqCrDt = newFaqCrDt;
    }

    /**
     * Returns the field FaqCrDt.
     * @return Date containing the value for the field FaqCrDt
     * @exception FieldNotInitializedException if field is not initialized
     */
    public Date getFaqCrDt() throws FieldNotInitializedException {
        // Dates have no empty form, so only null means unset. The stored Date object itself is
        // returned.
        if (faqCrDt != null) {
            return faqCrDt;
        }
        throw new FieldNotInitializedException("FaqCrDt");
    }

    /**
     * Assigns the field FaqCrDt.
     * @param newFaqCrDt Date containing the value for the field FaqCrDt
     */
    @Override
    protected void setCrDt(Date newFaqCrDt) {
        faqCrDt = newFaqCrDt;
    }

    /**
     * Returns the field FaqCrDt.
     * @return Date containing the value for the field FaqCrDt
     * @exception FieldNotInitializedException if field is not initialized
     */
    @Override
    public Date getCrDt() throws FieldNotInitializedException {
        if (faqCrDt != null) {
            return faqCrDt;
        }
        throw new FieldNotInitializedException("FaqCrDt");
    }

    /**
     * Assigns the field FaqUpd.
     * @param newFaqUpd Date containing the value for the field FaqUpd
     */
    public void setFaqUpd(Date newFaqUpd) {
        faqUpd = newFaqUpd;
    }

    /**
     * Returns the field FaqUpd.
     * @return Date containing the value for the field FaqUpd
     * @exception FieldNotInitializedException if field is not initialized
     */
    public Date getFaqUpd() throws FieldNotInitializedException {
        if (faqUpd != null) {
            return faqUpd;
        }
        throw new FieldNotInitializedException("FaqUpd");
    }

    /**
     * Assigns the field FaqUpd.
     * @param newFaqUpd Date containing the value for the field FaqUpd
     */
    @Override
    protected void setUpd(Date newFaqUpd) {
        faqUpd = newFaqUpd;
    }

    /**
     * Returns the field FaqUpd.
     * @return Date containing the value for the field FaqUpd
     * @exception FieldNotInitializedException if field is not initialized
     */
    @Override
    public Date getUpd() throws FieldNotInitializedException {
        if (faqUpd != null) {
            return faqUpd;
        }
        throw new FieldNotInitializedException("FaqUpd");
    }

    /**
     * Assigns the field FaqMbm.
     * @param newFaqMbm int containing the value for the field FaqMbm
     */
    public void setFaqMbm(int newFaqMbm) {
        faqMbm = newFaqMbm;
    }

    /**
     * Returns the field FaqMbm.
     * @return int containing the value for the field FaqMbm
     * @exception FieldNotInitializedException if field is not initialized
     */
    public int getFaqMbm() throws FieldNotInitializedException {
        // Integer.MIN_VALUE means unset, so setFaqMbm(Integer.MIN_VALUE) makes the field unset
        // again.
        if (faqMbm != Integer.MIN_VALUE) {
            return faqMbm;
        }
        throw new FieldNotInitializedException("FaqMbm");
    }

    /**
     * Assigns the field FaqMbm.
     * @param newFaqMbm int containing the value for the field FaqMbm
     */
    protected void setMbm(int newFaqMbm) {
        // Writes the same field as setFaqMbm.
        faqMbm = newFaqMbm;
    }

    /**
     * Returns the field FaqMbm.
     * @return int containing the value for the field FaqMbm
     * @exception FieldNotInitializedException if field is not initialized
     */
    public int getMbm() throws FieldNotInitializedException {
        if (faqMbm != Integer.MIN_VALUE) {
            return faqMbm;
        }
        throw new FieldNotInitializedException("FaqMbm");
    }

    /**
     * Assigns the field FaqMbs.
     * @param newFaqMbs int containing the value for the field FaqMbs
     */
    public void setFaqMbs(int newFaqMbs) {
        faqMbs = newFaqMbs;
    }

    /**
     * Returns the field FaqMbs.
     * @return int containing the value for the field FaqMbs
     * @exception FieldNotInitializedException if field is not initialized
     */
    public int getFaqMbs() throws FieldNotInitializedException {
        if (faqMbs != Integer.MIN_VALUE) {
            return faqMbs;
        }
        throw new FieldNotInitializedException("FaqMbs");
    }

    /**
     * Assigns the field FaqMbs.
     * @param newFaqMbs int containing the value for the field FaqMbs
     */
    protected void setMbs(int newFaqMbs) {
        // Writes the same field as setFaqMbs.
        faqMbs = newFaqMbs;
    }

    /**
     * Returns the field FaqMbs.
     * @return int containing the value for the field FaqMbs
     * @exception FieldNotInitializedException if field is not initialized
     */
    public int getMbs() throws FieldNotInitializedException {
        if (faqMbs != Integer.MIN_VALUE) {
            return faqMbs;
        }
        throw new FieldNotInitializedException("FaqMbs");
    }

    /**
     * Assigns the field FaqPartitionID.
     * @param newFaqPartitionID Vector containing the value for the field FaqPartitionID
     */
    public void setFaqPartitionID(Vector newFaqPartitionID) {
        // Keeps only the non-null, non-empty entries, in their original order, in a new Vector.
        // Entries are not trimmed, and each element must be a String or the cast throws
        // ClassCastException. An input with only blank entries leaves the field null, not empty.
        if (newFaqPartitionID == null) {
            faqPartitionID = null;
        } else {
            Vector values = new Vector();
            String strValue;
            for (int i = 0; i < newFaqPartitionID.size(); i++) {
                strValue = (String) newFaqPartitionID.elementAt(i);
                if ((strValue != null) && ("".equals(strValue) == false)) {
                    values.addElement(newFaqPartitionID.elementAt(i));
                }
            }
            if (values.size() > 0) {
                faqPartitionID = values;
            } else {
                faqPartitionID = null;
            }
        }
    }

    /**
     * Returns the field FaqPartitionID.
     * @return Vector containing the value for the field FaqPartitionID
     * @exception FieldNotInitializedException if field is not initialized
     */
    public Vector getFaqPartitionID() throws FieldNotInitializedException {
        // An empty Vector counts as unset and is reset to null, matching the setter and the
        // request path. The stored Vector itself is returned, so changes the caller makes to it
        // change the bean.
        if ((faqPartitionID != null) && (faqPartitionID.size() > 0)) {
            return faqPartitionID;
        }
        faqPartitionID = null;
        throw new FieldNotInitializedException("FaqPartitionID");
    }
}
