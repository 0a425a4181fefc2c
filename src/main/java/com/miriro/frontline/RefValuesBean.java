/*
 * Holds one row of the RefValues table as typed fields and moves it between an HTTP form, a JDBC
 * result set and the column lists used for saving. Text is trimmed and blank text becomes null.
 * Unset numbers are marked with Double.MIN_VALUE or Integer.MIN_VALUE, and every getter throws
 * FieldNotInitializedException instead of returning those markers. The static list and listSummary
 * overloads fill in default arguments and pass the fixed table name "RefValues" to the general
 * queries in BasicBean. getTranslations uses the row's ID to fetch the matching RefLocaleBean rows
 * and keys them by language ID.
 */
package com.miriro.frontline;

import com.miriro.frontline.transfer.MiriroMetaData;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The fields below mirror the RefValues columns one to one; each column name read or written
 * elsewhere in the class is the field name with a capital R.
 */
@MiriroMetaData
public class RefValuesBean extends BasicBean implements FrontlineLoadable {

    /**
     * Shared by every instance; used to log SQL failures in the ResultSet constructors and to dump
     * the translation rows read in getTranslations.
     */
    private static final Log logger = LogFactory.getLog(RefValuesBean.class);

    // Numeric fields use Double.MIN_VALUE / Integer.MIN_VALUE to mark an unset value.
    private String  refID      = null;
    private String  refTabID   = null;
    private String  refAff     = null;
    private String  refVal     = null;
    private String  refTe1     = null;
    private String  refTe2     = null;
    private String  refTe3     = null;
    /**
     * Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not the most negative one,
     * so 0.0 and negative values are kept as real values.
     */
    private double  refNu1     = Double.MIN_VALUE;
    private double  refNu2     = Double.MIN_VALUE;
    private double  refNu3     = Double.MIN_VALUE;
    private Date    refDa1     = null;
    private Date    refDa2     = null;
    private Date    refDa3     = null;
    /**
     * Has no unset marker, so a new bean reads as false until it is set or loaded.
     */
    private boolean refEnd     = false;
    /**
     * Integer.MIN_VALUE is -2147483648; a stored position of exactly that value cannot be told
     * apart from unset.
     */
    private int     refPos     = Integer.MIN_VALUE;
    private String  refCreID   = null;
    private String  refModID   = null;
    private Date    refCrDt    = null;
    private Date    refUpd     = null;
    /**
     * The two Mb fields use the same int marker as refPos and are written by saveStandards, but
     * populateStandardsFromRequest never fills them.
     */
    private int     refMbm     = Integer.MIN_VALUE;
    private int     refMbs     = Integer.MIN_VALUE;


    /**
     * Sets only the table name and leaves context and session unset, so a query or save needs a
     * context supplied in some other way.
     */
    public RefValuesBean() throws FrontlineException {
        SQL_TABLE_NAME              = "RefValues";
    }


    /**
     * Uses the given context for the rest of this bean's work and makes no database call here.
     */
    public RefValuesBean(FlContext context) throws FrontlineException {
        SQL_TABLE_NAME              = "RefValues";
        this. context               = context;
    }


    /**
     * Loads the row at once through the inherited populateFromID. A load failure is rethrown with
     * the id and the original message in the text, and the original exception is not attached as a
     * cause.
     */
    public RefValuesBean(String id, FlContext context) throws FrontlineException, AccessDeniedException {
        SQL_TABLE_NAME              = "RefValues";
        this. context               = context;
        try {
            populateFromID(id);
        } catch(FrontlineException ex) {
            throw new FrontlineException("[RefValuesBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
        }
    }


    /**
     * Works like the id and context constructor, but first keeps the session and builds the
     * context from it.
     */
    public RefValuesBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException {
        SQL_TABLE_NAME              = "RefValues";
        this. session               = session;
        // Runs before populateFromID so that whatever it sets up from the session is in place when
        // the row is loaded.
        initializeContext(session);
        try {
            populateFromID(id);
        } catch(FrontlineException ex) {
            throw new FrontlineException("[RefValuesBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
        }
    }


    /**
     * An SQLException is logged and then rethrown as a FrontlineException, so the caller never
     * receives a partly filled bean.
     */
    public RefValuesBean(ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException {
        // The table name must be set before populateFromRS runs, because the inherited loading
        // code may use it.
        SQL_TABLE_NAME              = "RefValues";
        this. context               = context;
        try {
            populateFromRS(rs);
        } catch(SQLException ex) {
            // SQLState and the vendor code are logged on separate lines because the rethrown
            // exception only carries the message text.
            logger.error("[RefValuesBean] SQLException : " + ex.getMessage());
            logger.error("[RefValuesBean] SQLState : " + ex.getSQLState());
            logger.error("[RefValuesBean] Vendor : " + ex.getErrorCode());
            throw new FrontlineException("[RefValuesBean.populateFromRS()] unable to initialize bean from result set (" + ex.getMessage() + ")");
        }
    }


    /**
     * Same handling as the context variant: SQL errors are logged and rethrown as a
     * FrontlineException, after the context is built from the session.
     */
    public RefValuesBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
        // Needs an open result set already placed on the row to read. The context comes from the
        // session before any column is read.
        SQL_TABLE_NAME              = "RefValues";
        this. session               = session;
        initializeContext(session);
        try {
            populateFromRS(rs);
        } catch(SQLException ex) {
            logger.error("[RefValuesBean] SQLException : " + ex.getMessage());
            logger.error("[RefValuesBean] SQLState : " + ex.getSQLState());
            logger.error("[RefValuesBean] Vendor : " + ex.getErrorCode());
            throw new FrontlineException("[RefValuesBean.populateFromRS()] unable to initialize bean from result set (" + ex.getMessage() + ")");
        }
    }


    /**
     * Prepares a bean for a new row, or for filling from a request, with a context taken from the
     * session. Nothing is read from the database.
     */
    public RefValuesBean(HttpSession session) throws FrontlineException {
        SQL_TABLE_NAME              = "RefValues";
        this. session               = session;
        initializeContext(session);
    }


    /**
     * Implements the base class accessor on the same field as getRefCrDt, so both return the same
     * value and both throw while it is null.
     */
    @Override
    public Date getCrDt() throws FieldNotInitializedException {
        if (refCrDt != null) {
            return refCrDt;
        } else {
            throw new FieldNotInitializedException("RefCrDt");
        }
    }


    @Override
    public String getCreID() throws FieldNotInitializedException {
        // An empty string counts as unset like null, and is cleared to null before throwing, so
        // later null checks also see the field as unset.
        if (refCreID != null && ! "".equals(refCreID)) {
            return refCreID;
        } else {
            refCreID = null;
            throw new FieldNotInitializedException("RefCreID");
        }
    }


    /**
     * Base class accessor for refID with the same rules as getRefID. getTranslations calls it and
     * takes the exception to mean the row has no ID yet.
     */
    @Override
    public String getID() throws FieldNotInitializedException {
        if (refID != null && ! "".equals(refID)) {
            return refID;
        } else {
            refID = null;
            throw new FieldNotInitializedException("RefID");
        }
    }


    /**
     * Same field and rule as getRefMbm: it throws while the value is Integer.MIN_VALUE.
     */
    public int getMbm() throws FieldNotInitializedException {
        if (refMbm != Integer.MIN_VALUE) {
            return refMbm;
        } else {
            throw new FieldNotInitializedException("RefMbm");
        }
    }


    /**
     * Same field and rule as getRefMbs.
     */
    public int getMbs() throws FieldNotInitializedException {
        if (refMbs != Integer.MIN_VALUE) {
            return refMbs;
        } else {
            throw new FieldNotInitializedException("RefMbs");
        }
    }


    /**
     * Base class accessor for refModID. It clears an empty string to null before throwing, like
     * every String getter here.
     */
    @Override
    public String getModID() throws FieldNotInitializedException {
        if (refModID != null && ! "".equals(refModID)) {
            return refModID;
        } else {
            refModID = null;
            throw new FieldNotInitializedException("RefModID");
        }
    }


    /**
     * Example: populateStandardsFromRS trims a stored "   " to "", and this getter then throws and
     * sets refAff to null. A save after that call writes the column as "null" instead of a
     * formatted empty string.
     */
    public String getRefAff() throws FieldNotInitializedException {
        if (refAff != null && ! "".equals(refAff)) {
            return refAff;
        } else {
            refAff = null;
            throw new FieldNotInitializedException("RefAff");
        }
    }


    /**
     * Same field as getCrDt. Dates have no marker value; null is their only unset state.
     */
    public Date getRefCrDt() throws FieldNotInitializedException {
        if (refCrDt != null) {
            return refCrDt;
        } else {
            throw new FieldNotInitializedException("RefCrDt");
        }
    }


    /**
     * Duplicate of getCreID on the same field, with the same blank-to-null side effect.
     */
    public String getRefCreID() throws FieldNotInitializedException {
        if (refCreID != null && ! "".equals(refCreID)) {
            return refCreID;
        } else {
            refCreID = null;
            throw new FieldNotInitializedException("RefCreID");
        }
    }


    /**
     * Returns the field itself, which may be a java.sql.Timestamp after a load from a result set,
     * since Timestamp extends Date.
     */
    public Date getRefDa1() throws FieldNotInitializedException {
        if (refDa1 != null) {
            return refDa1;
        } else {
            throw new FieldNotInitializedException("RefDa1");
        }
    }


    public Date getRefDa2() throws FieldNotInitializedException {
        if (refDa2 != null) {
            return refDa2;
        } else {
            throw new FieldNotInitializedException("RefDa2");
        }
    }


    public Date getRefDa3() throws FieldNotInitializedException {
        if (refDa3 != null) {
            return refDa3;
        } else {
            throw new FieldNotInitializedException("RefDa3");
        }
    }


    /**
     * Same field and rules as getID.
     */
    public String getRefID() throws FieldNotInitializedException {
        if (refID != null && ! "".equals(refID)) {
            return refID;
        } else {
            refID = null;
            throw new FieldNotInitializedException("RefID");
        }
    }


    /**
     * Throws only for Integer.MIN_VALUE; 0 and negative counts are returned.
     */
    public int getRefMbm() throws FieldNotInitializedException {
        if (refMbm != Integer.MIN_VALUE) {
            return refMbm;
        } else {
            throw new FieldNotInitializedException("RefMbm");
        }
    }


    public int getRefMbs() throws FieldNotInitializedException {
        if (refMbs != Integer.MIN_VALUE) {
            return refMbs;
        } else {
            throw new FieldNotInitializedException("RefMbs");
        }
    }


    /**
     * Same field as getModID, with the same clearing of empty text.
     */
    public String getRefModID() throws FieldNotInitializedException {
        if (refModID != null && ! "".equals(refModID)) {
            return refModID;
        } else {
            refModID = null;
            throw new FieldNotInitializedException("RefModID");
        }
    }


    /**
     * Throws only while the field holds Double.MIN_VALUE; a value of 0.0 loaded from the database
     * is returned normally.
     */
    public double getRefNu1() throws FieldNotInitializedException {
        if (refNu1 != Double.MIN_VALUE) {
            return refNu1;
        } else {
            throw new FieldNotInitializedException("RefNu1");
        }
    }


    public double getRefNu2() throws FieldNotInitializedException {
        if (refNu2 != Double.MIN_VALUE) {
            return refNu2;
        } else {
            throw new FieldNotInitializedException("RefNu2");
        }
    }


    public double getRefNu3() throws FieldNotInitializedException {
        if (refNu3 != Double.MIN_VALUE) {
            return refNu3;
        } else {
            throw new FieldNotInitializedException("RefNu3");
        }
    }


    /**
     * Throws while refPos holds Integer.MIN_VALUE, which is what an empty request value or a NULL
     * column leaves in it.
     */
    public int getRefPos() throws FieldNotInitializedException {
        if (refPos != Integer.MIN_VALUE) {
            return refPos;
        } else {
            throw new FieldNotInitializedException("RefPos");
        }
    }


    /**
     * Like the other String getters, a call on a blank value changes the bean by setting the field
     * to null.
     */
    public String getRefTabID() throws FieldNotInitializedException {
        if (refTabID != null && ! "".equals(refTabID)) {
            return refTabID;
        } else {
            refTabID = null;
            throw new FieldNotInitializedException("RefTabID");
        }
    }


    public String getRefTe1() throws FieldNotInitializedException {
        if (refTe1 != null && ! "".equals(refTe1)) {
            return refTe1;
        } else {
            refTe1 = null;
            throw new FieldNotInitializedException("RefTe1");
        }
    }


    public String getRefTe2() throws FieldNotInitializedException {
        if (refTe2 != null && ! "".equals(refTe2)) {
            return refTe2;
        } else {
            refTe2 = null;
            throw new FieldNotInitializedException("RefTe2");
        }
    }


    public String getRefTe3() throws FieldNotInitializedException {
        if (refTe3 != null && ! "".equals(refTe3)) {
            return refTe3;
        } else {
            refTe3 = null;
            throw new FieldNotInitializedException("RefTe3");
        }
    }


    /**
     * Same field as getUpd; it stays null until a load or one of the date setters fills it.
     */
    public Date getRefUpd() throws FieldNotInitializedException {
        if (refUpd != null) {
            return refUpd;
        } else {
            throw new FieldNotInitializedException("RefUpd");
        }
    }


    /**
     * An empty refVal is cleared to null on the way to the exception.
     */
    public String getRefVal() throws FieldNotInitializedException {
        if (refVal != null && ! "".equals(refVal)) {
            return refVal;
        } else {
            refVal = null;
            throw new FieldNotInitializedException("RefVal");
        }
    }


    /**
     * Base class accessor backed by refUpd, like getRefUpd.
     */
    @Override
    public Date getUpd() throws FieldNotInitializedException {
        if (refUpd != null) {
            return refUpd;
        } else {
            throw new FieldNotInitializedException("RefUpd");
        }
    }


    /**
     * Never throws despite its declaration, because a boolean has no unset state; false covers
     * both a never-set value and a stored false.
     */
    public boolean isRefEnd() throws FieldNotInitializedException {
        return refEnd;
    }


    /**
     * Lists every row of the table: no filter, no order, 0 for both beginIndex and nbEntry, and
     * andThenOr false. The cast on null fixes which inherited overload is chosen.
     */
    public static Vector list(FlContext context) throws SyntaxException, FrontlineException {
        return list(context, "RefValues", (String[][]) null, null, 0, 0, false);
    }


    /**
     * Each overload below only fills in the missing arguments with the same defaults (null query,
     * null orderBy, 0 and 0, false) and passes the fixed table name.
     */
    public static Vector list(FlContext context, String[][] query) throws SyntaxException, FrontlineException {
        return list(context, "RefValues", query, null, 0, 0, false);
    }


    public static Vector list(FlContext context, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
        return list(context, "RefValues", query, orderBy, 0, 0, false);
    }


    public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(context, "RefValues", query, orderBy, beginIndex, nbEntry, false);
    }


    /**
     * The full form that carries every argument through unchanged; the shorter context overloads
     * all reduce to this call.
     */
    public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(context, "RefValues", query, orderBy, beginIndex, nbEntry, andThenOr);
    }


    public static Vector list(FlContext context, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(context, "RefValues", query, orderBy, 0, 0, andThenOr);
    }


    public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(context, "RefValues", query, null, beginIndex, nbEntry, false);
    }


    public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(context, "RefValues", query, null, beginIndex, nbEntry, andThenOr);
    }


    public static Vector list(FlContext context, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(context, "RefValues", query, null, 0, 0, andThenOr);
    }


    public static Vector list(FlContext context, String[] orderBy) throws SyntaxException, FrontlineException {
        return list(context, "RefValues", (String[][]) null, orderBy, 0, 0, false);
    }


    public static Vector list(FlContext context, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(context, "RefValues", (String[][]) null, orderBy, beginIndex, nbEntry, false);
    }


    /**
     * Paging without filter or order; beginIndex and nbEntry are passed through as given.
     */
    public static Vector list(FlContext context, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(context, "RefValues", (String[][]) null, null, beginIndex, nbEntry, false);
    }


    /**
     * The session overloads mirror the context ones one for one and call the inherited list that
     * takes a session instead of a context.
     */
    public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
        return list(session, "RefValues", (String[][]) null, null, 0, 0, false);
    }


    public static Vector list(HttpSession session, String[][] query) throws SyntaxException, FrontlineException {
        return list(session, "RefValues", query, null, 0, 0, false);
    }


    public static Vector list(HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
        return list(session, "RefValues", query, orderBy, 0, 0, false);
    }


    public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(session, "RefValues", query, orderBy, beginIndex, nbEntry, false);
    }


    /**
     * Full session form; every shorter session overload reduces to this call with defaults.
     */
    public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(session, "RefValues", query, orderBy, beginIndex, nbEntry, andThenOr);
    }


    public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(session, "RefValues", query, orderBy, 0, 0, andThenOr);
    }


    public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(session, "RefValues", query, null, beginIndex, nbEntry, false);
    }


    public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(session, "RefValues", query, null, beginIndex, nbEntry, andThenOr);
    }


    public static Vector list(HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(session, "RefValues", query, null, 0, 0, andThenOr);
    }


    public static Vector list(HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException {
        return list(session, "RefValues", (String[][]) null, orderBy, 0, 0, false);
    }


    public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(session, "RefValues", (String[][]) null, orderBy, beginIndex, nbEntry, false);
    }


    public static Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(session, "RefValues", (String[][]) null, null, beginIndex, nbEntry, false);
    }


    /**
     * Like list, but also passes a fields array naming the columns to return, and calls
     * BasicBean's version directly. The same defaults fill the missing arguments.
     */
    public static Vector listSummary(FlContext context, String[] fields) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "RefValues", fields, (String[][]) null, null, 0, 0, false);
    }


    public static Vector listSummary(FlContext context, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "RefValues", fields, query, null, 0, 0, false);
    }


    public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "RefValues", fields, query, orderBy, 0, 0, false);
    }


    public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "RefValues", fields, query, orderBy, beginIndex, nbEntry, false);
    }


    /**
     * Full context form of listSummary; the other context overloads differ only in which arguments
     * default.
     */
    public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "RefValues", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
    }


    public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "RefValues", fields, query, orderBy, 0, 0, andThenOr);
    }


    public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "RefValues", fields, query, null, beginIndex, nbEntry, false);
    }


    public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "RefValues", fields, query, null, beginIndex, nbEntry, andThenOr);
    }


    public static Vector listSummary(FlContext context, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "RefValues", fields, query, null, 0, 0, andThenOr);
    }


    public static Vector listSummary(FlContext context, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "RefValues", fields, (String[][]) null, orderBy, 0, 0, false);
    }


    public static Vector listSummary(FlContext context, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "RefValues", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
    }


    public static Vector listSummary(FlContext context, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "RefValues", fields, (String[][]) null, null, beginIndex, nbEntry, false);
    }


    /**
     * The session versions of listSummary mirror the context ones with the same defaults.
     */
    public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "RefValues", fields, (String[][]) null, null, 0, 0, false);
    }


    public static Vector listSummary(HttpSession session, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "RefValues", fields, query, null, 0, 0, false);
    }


    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "RefValues", fields, query, orderBy, 0, 0, false);
    }


    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "RefValues", fields, query, orderBy, beginIndex, nbEntry, false);
    }


    /**
     * Full session form of listSummary; all other session summary overloads reduce to it.
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "RefValues", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
    }


    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "RefValues", fields, query, orderBy, 0, 0, andThenOr);
    }


    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "RefValues", fields, query, null, beginIndex, nbEntry, false);
    }


    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "RefValues", fields, query, null, beginIndex, nbEntry, andThenOr);
    }


    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "RefValues", fields, query, null, 0, 0, andThenOr);
    }


    public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "RefValues", fields, (String[][]) null, orderBy, 0, 0, false);
    }


    public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "RefValues", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
    }


    public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "RefValues", fields, (String[][]) null, null, beginIndex, nbEntry, false);
    }


    /**
     * Updates only the fields the form mentions. A field whose parameter is present takes its
     * trimmed value, with blank meaning unset. A field listed in $$presentFields but missing from
     * the request is reset to unset. Any other field keeps its value. RefID, the audit fields and
     * the Mb counters are never read from the request.
     */
    @Override
    public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {
        Enumeration names   = request.getParameterNames();
        // The separator for the $$presentFields list falls back to "|" when the request does not
        // provide one.
        String multivalSeparator    = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
        if (multivalSeparator == null) {
            multivalSeparator = "|";
        }
        // Example: "RefTe2|RefEnd" makes a missing RefTe2 become null and a missing RefEnd become
        // false, which lets an unchecked checkbox or an emptied field clear the stored value.
        Vector presentFields    = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);
        Vector attributeNames   = new Vector();
        String param;
        // The parameter names are copied into a Vector so that each field below can test
        // membership with contains.
        while (names.hasMoreElements()) {
            attributeNames.addElement(names.nextElement());
        }
        if (attributeNames.contains("RefTabID")) {
            // Example: "  abc  " is stored as "abc", and "   " trims to "" and is stored as null.
            param           = Utils.translateParam(context, request.getParameter("RefTabID")).trim();
            refTabID        = param.equals("")
                                ? null
                                : param;
        } else if (presentFields.contains("RefTabID")) {
            refTabID        = null;
        }
        if (attributeNames.contains("RefAff")) {
            param           = Utils.translateParam(context, request.getParameter("RefAff")).trim();
            refAff          = param.equals("")
                                ? null
                                : param;
        } else if (presentFields.contains("RefAff")) {
            refAff          = null;
        }
        if (attributeNames.contains("RefVal")) {
            param           = Utils.translateParam(context, request.getParameter("RefVal")).trim();
            refVal          = param.equals("")
                                ? null
                                : param;
        } else if (presentFields.contains("RefVal")) {
            refVal          = null;
        }
        if (attributeNames.contains("RefTe1")) {
            param           = Utils.translateParam(context, request.getParameter("RefTe1")).trim();
            refTe1          = param.equals("")
                                ? null
                                : param;
        } else if (presentFields.contains("RefTe1")) {
            refTe1          = null;
        }
        if (attributeNames.contains("RefTe2")) {
            param           = Utils.translateParam(context, request.getParameter("RefTe2")).trim();
            refTe2          = param.equals("")
                                ? null
                                : param;
        } else if (presentFields.contains("RefTe2")) {
            refTe2          = null;
        }
        if (attributeNames.contains("RefTe3")) {
            param           = Utils.translateParam(context, request.getParameter("RefTe3")).trim();
            refTe3          = param.equals("")
                                ? null
                                : param;
        } else if (presentFields.contains("RefTe3")) {
            refTe3          = null;
        }
        // Numbers are parsed with the session's web number format. An empty value stores the
        // Double.MIN_VALUE marker instead of 0.
        if (attributeNames.contains("RefNu1")) {
            param           = Utils.translateParam(context, request.getParameter("RefNu1")).trim();
            try {
                refNu1          = param.equals("")
                                    ? Double.MIN_VALUE
                                    : Utils.formatNumberFromWeb(session, param).doubleValue();
            } catch(ParseException pe) {
                // Fields handled above this one have already been updated when this throws, so a
                // failed parse leaves the bean partly changed.
                throw new FrontlineException("Cannot parse refNu1 field value as a Number");
            }
        } else if (presentFields.contains("RefNu1")) {
            refNu1          = Double.MIN_VALUE;
        }
        if (attributeNames.contains("RefNu2")) {
            param           = Utils.translateParam(context, request.getParameter("RefNu2")).trim();
            try {
                refNu2          = param.equals("")
                                    ? Double.MIN_VALUE
                                    : Utils.formatNumberFromWeb(session, param).doubleValue();
            } catch(ParseException pe) {
                throw new FrontlineException("Cannot parse refNu2 field value as a Number");
            }
        } else if (presentFields.contains("RefNu2")) {
            refNu2          = Double.MIN_VALUE;
        }
        if (attributeNames.contains("RefNu3")) {
            param           = Utils.translateParam(context, request.getParameter("RefNu3")).trim();
            try {
                refNu3          = param.equals("")
                                    ? Double.MIN_VALUE
                                    : Utils.formatNumberFromWeb(session, param).doubleValue();
            } catch(ParseException pe) {
                throw new FrontlineException("Cannot parse refNu3 field value as a Number");
            }
        } else if (presentFields.contains("RefNu3")) {
            refNu3          = Double.MIN_VALUE;
        }
        // Dates go through the session's web date format. A DateParseException becomes a
        // FrontlineException naming the field, and earlier fields keep their new values.
        if (attributeNames.contains("RefDa1")) {
            param           = Utils.translateParam(context, request.getParameter("RefDa1")).trim();
            try {
                refDa1          = param.equals("")
                                    ? null
                                    : Utils.formatDateFromWeb(session, param);
            } catch(DateParseException dpe) {
                throw new FrontlineException("Cannot parse refDa1 field value as a Date");
            }
        } else if (presentFields.contains("RefDa1")) {
            refDa1          = null;
        }
        if (attributeNames.contains("RefDa2")) {
            param           = Utils.translateParam(context, request.getParameter("RefDa2")).trim();
            try {
                refDa2          = param.equals("")
                                    ? null
                                    : Utils.formatDateFromWeb(session, param);
            } catch(DateParseException dpe) {
                throw new FrontlineException("Cannot parse refDa2 field value as a Date");
            }
        } else if (presentFields.contains("RefDa2")) {
            refDa2          = null;
        }
        if (attributeNames.contains("RefDa3")) {
            param           = Utils.translateParam(context, request.getParameter("RefDa3")).trim();
            try {
                refDa3          = param.equals("")
                                    ? null
                                    : Utils.formatDateFromWeb(session, param);
            } catch(DateParseException dpe) {
                throw new FrontlineException("Cannot parse refDa3 field value as a Date");
            }
        } else if (presentFields.contains("RefDa3")) {
            refDa3          = null;
        }
        if (attributeNames.contains("RefEnd")) {
            param           = Utils.translateParam(context, request.getParameter("RefEnd")).trim();
            // new Boolean(String) is true only for "true" in any letter case, so values such as
            // "1", "on" or "yes" all give false.
            refEnd          = param.equals("")
                                ? false
                                : (new Boolean(param)).booleanValue();
        } else if (presentFields.contains("RefEnd")) {
            refEnd          = false;
        }
        // Parsed with the same number format as the Nu fields and then cut to an int with
        // intValue; an empty value stores Integer.MIN_VALUE.
        if (attributeNames.contains("RefPos")) {
            param           = Utils.translateParam(context, request.getParameter("RefPos")).trim();
            try {
                refPos          = param.equals("")
                                    ? Integer.MIN_VALUE
                                    : Utils.formatNumberFromWeb(session, param).intValue();
            } catch(ParseException pe) {
                throw new FrontlineException("Cannot parse refPos field value as a Number");
            }
        } else if (presentFields.contains("RefPos")) {
            refPos          = Integer.MIN_VALUE;
        }
    }


    /**
     * Reads every column of the current row, including the ID, the audit fields and the Mb
     * counters that the request path skips. Text is trimmed but not turned to null, and SQL NULL
     * numbers become the marker values.
     */
    @Override
    public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
        refID           = rs.getString("RefID");
        // Trimming keeps null as null; a value of only spaces becomes "" here and is only cleared
        // to null later by the getter.
        refID           = (refID == null)
                            ? null
                            : refID.trim();
        refTabID        = rs.getString("RefTabID");
        refTabID        = (refTabID == null)
                            ? null
                            : refTabID.trim();
        refAff          = rs.getString("RefAff");
        refAff          = (refAff == null)
                            ? null
                            : refAff.trim();
        refVal          = rs.getString("RefVal");
        refVal          = (refVal == null)
                            ? null
                            : refVal.trim();
        refTe1          = rs.getString("RefTe1");
        refTe1          = (refTe1 == null)
                            ? null
                            : refTe1.trim();
        refTe2          = rs.getString("RefTe2");
        refTe2          = (refTe2 == null)
                            ? null
                            : refTe2.trim();
        refTe3          = rs.getString("RefTe3");
        refTe3          = (refTe3 == null)
                            ? null
                            : refTe3.trim();
        // getDouble returns 0 for SQL NULL, so wasNull must be checked right after this read,
        // before any other column is read, to tell NULL from a real 0.
        refNu1          = rs.getDouble("RefNu1");
        if (rs.wasNull()) {
            refNu1          = Double.MIN_VALUE;
        }
        refNu2          = rs.getDouble("RefNu2");
        if (rs.wasNull()) {
            refNu2          = Double.MIN_VALUE;
        }
        refNu3          = rs.getDouble("RefNu3");
        if (rs.wasNull()) {
            refNu3          = Double.MIN_VALUE;
        }
        // A NULL timestamp gives null, which is already the unset state for dates, so no wasNull
        // check is needed.
        refDa1          = rs.getTimestamp("RefDa1");
        refDa2          = rs.getTimestamp("RefDa2");
        refDa3          = rs.getTimestamp("RefDa3");
        // getBoolean returns false for SQL NULL and no wasNull check follows, so NULL and false
        // load the same way.
        refEnd          = rs.getBoolean("RefEnd");
        // The wasNull check below must stay directly after this read, since it reports on the last
        // column read.
        refPos          = rs.getInt("RefPos");
        if (rs.wasNull()) {
            refPos          = Integer.MIN_VALUE;
        }
        refCreID        = rs.getString("RefCreID");
        refCreID        = (refCreID == null)
                            ? null
                            : refCreID.trim();
        refModID        = rs.getString("RefModID");
        refModID        = (refModID == null)
                            ? null
                            : refModID.trim();
        // The audit dates are filled from the row here; saveStandards does not write RefCrDt or
        // RefUpd.
        refCrDt         = rs.getTimestamp("RefCrDt");
        refUpd          = rs.getTimestamp("RefUpd");
        // Each int read is followed by its own wasNull check, so reordering these pairs would test
        // the wrong column.
        refMbm          = rs.getInt("RefMbm");
        if (rs.wasNull()) {
            refMbm          = Integer.MIN_VALUE;
        }
        refMbs          = rs.getInt("RefMbs");
        if (rs.wasNull()) {
            refMbs          = Integer.MIN_VALUE;
        }
    }


    /**
     * The load, save and delete hooks do nothing for this table.
     */
    @Override
    protected void postDelete() throws FrontlineException {}


    @Override
    protected void postLoad() throws FrontlineException {}


    @Override
    protected void postSave() throws FrontlineException {}


    @Override
    protected void preDelete() throws FrontlineException {}


    @Override
    protected void preLoad() throws FrontlineException {}


    @Override
    protected void preSave() throws FrontlineException {}


    /**
     * Appends matching entries to the two vectors, one column name and then exactly one SQL value
     * text, so index i of each stays paired. Unset fields are written as the literal text "null".
     * RefID, RefCreID, RefModID, RefCrDt and RefUpd are not added here.
     */
    @Override
    protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {
        columnNames.addElement("RefTabID");
        if (refTabID == null) {
            columnValues.addElement("null");
        } else {
            // Text goes through Utils.formatToSQL with the bean's context, while a null field adds
            // the bare word null without formatting.
            columnValues.addElement(Utils.formatToSQL(context, refTabID));
        }
        columnNames.addElement("RefAff");
        if (refAff == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, refAff));
        }
        columnNames.addElement("RefVal");
        if (refVal == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, refVal));
        }
        columnNames.addElement("RefTe1");
        if (refTe1 == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, refTe1));
        }
        columnNames.addElement("RefTe2");
        if (refTe2 == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, refTe2));
        }
        columnNames.addElement("RefTe3");
        if (refTe3 == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, refTe3));
        }
        // Numbers are written with String.valueOf and no formatting, e.g. 12.5 gives "12.5" and
        // 10000000.0 gives "1.0E7"; the Double.MIN_VALUE marker gives "null".
        columnNames.addElement("RefNu1");
        if (refNu1 == Double.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(refNu1));
        }
        columnNames.addElement("RefNu2");
        if (refNu2 == Double.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(refNu2));
        }
        columnNames.addElement("RefNu3");
        if (refNu3 == Double.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(refNu3));
        }
        columnNames.addElement("RefDa1");
        if (refDa1 == null) {
            columnValues.addElement("null");
        } else {
            // Dates are turned into SQL text by Utils.formatToSQL with the bean's context.
            columnValues.addElement(Utils.formatToSQL(context, refDa1));
        }
        columnNames.addElement("RefDa2");
        if (refDa2 == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, refDa2));
        }
        columnNames.addElement("RefDa3");
        if (refDa3 == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, refDa3));
        }
        columnNames.addElement("RefEnd");
        // The boolean is always written, as "1" or "0", since it has no unset state.
        columnValues.addElement(refEnd ? "1" : "0");
        columnNames.addElement("RefPos");
        // The Integer.MIN_VALUE marker is written as "null"; any other int, negatives included, is
        // written as decimal text.
        if (refPos == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(refPos));
        }
        // The Mb counters are saved even though the request path never sets them, so they keep
        // whatever a load or a setter gave them.
        columnNames.addElement("RefMbm");
        if (refMbm == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(refMbm));
        }
        columnNames.addElement("RefMbs");
        if (refMbs == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(refMbs));
        }
    }


    /**
     * Stores the date as given with no check; passing null marks it unset again.
     */
    @Override
    protected void setCrDt(Date newRefCrDt) {
        refCrDt = newRefCrDt;
    }


    /**
     * Blank or null input is stored as null; other input is trimmed, e.g. " u1 " becomes "u1".
     */
    @Override
    protected void setCreID(String newRefCreID) {
        if (newRefCreID != null && ! "".equals(newRefCreID.trim())) {
            refCreID = newRefCreID.trim();
        } else {
            refCreID = null;
        }
    }


    /**
     * Public, unlike the other base class setters here. The same trim rule applies, so a blank id
     * becomes null and getID then throws.
     */
    @Override
    public void setID(String newRefID) {
        if (newRefID != null && ! "".equals(newRefID.trim())) {
            refID = newRefID.trim();
        } else {
            refID = null;
        }
    }


    /**
     * Stores the value without a check; passing Integer.MIN_VALUE marks the field unset.
     */
    protected void setMbm(int newRefMbm) {
        refMbm = newRefMbm;
    }


    protected void setMbs(int newRefMbs) {
        refMbs = newRefMbs;
    }


    /**
     * Same trim and blank-to-null rule as setCreID.
     */
    @Override
    protected void setModID(String newRefModID) {
        if (newRefModID != null && ! "".equals(newRefModID.trim())) {
            refModID = newRefModID.trim();
        } else {
            refModID = null;
        }
    }


    /**
     * Example: "  x  " is stored as "x", and "   " or null is stored as null, which the getter
     * reports as unset.
     */
    public void setRefAff(String newRefAff) {
        if (newRefAff != null && ! "".equals(newRefAff.trim())) {
            refAff = newRefAff.trim();
        } else {
            refAff = null;
        }
    }


    /**
     * Public twin of setCrDt on the same field.
     */
    public void setRefCrDt(Date newRefCrDt) {
        refCrDt = newRefCrDt;
    }


    /**
     * Public twin of setCreID with the same trim rule.
     */
    public void setRefCreID(String newRefCreID) {
        if (newRefCreID != null && ! "".equals(newRefCreID.trim())) {
            refCreID = newRefCreID.trim();
        } else {
            refCreID = null;
        }
    }


    /**
     * The date is stored as given; null means unset and is written as "null" on save.
     */
    public void setRefDa1(Date newRefDa1) {
        refDa1 = newRefDa1;
    }


    public void setRefDa2(Date newRefDa2) {
        refDa2 = newRefDa2;
    }


    public void setRefDa3(Date newRefDa3) {
        refDa3 = newRefDa3;
    }


    /**
     * Sets the flag that saveStandards writes as "1" or "0".
     */
    public void setRefEnd(boolean newRefEnd) {
        refEnd = newRefEnd;
    }


    /**
     * Same field and rule as setID.
     */
    public void setRefID(String newRefID) {
        if (newRefID != null && ! "".equals(newRefID.trim())) {
            refID = newRefID.trim();
        } else {
            refID = null;
        }
    }


    /**
     * Passing Integer.MIN_VALUE here makes getRefMbm throw and makes the save write "null".
     */
    public void setRefMbm(int newRefMbm) {
        refMbm = newRefMbm;
    }


    public void setRefMbs(int newRefMbs) {
        refMbs = newRefMbs;
    }


    /**
     * Public twin of setModID.
     */
    public void setRefModID(String newRefModID) {
        if (newRefModID != null && ! "".equals(newRefModID.trim())) {
            refModID = newRefModID.trim();
        } else {
            refModID = null;
        }
    }


    /**
     * Any double is stored. Passing Double.MIN_VALUE marks the field unset, and the getter throws
     * afterwards.
     */
    public void setRefNu1(double newRefNu1) {
        refNu1 = newRefNu1;
    }


    public void setRefNu2(double newRefNu2) {
        refNu2 = newRefNu2;
    }


    public void setRefNu3(double newRefNu3) {
        refNu3 = newRefNu3;
    }


    /**
     * Integer.MIN_VALUE marks the position unset; every other int, including 0, counts as set.
     */
    public void setRefPos(int newRefPos) {
        refPos = newRefPos;
    }


    /**
     * Trims the value and stores blank or null input as null.
     */
    public void setRefTabID(String newRefTabID) {
        if (newRefTabID != null && ! "".equals(newRefTabID.trim())) {
            refTabID = newRefTabID.trim();
        } else {
            refTabID = null;
        }
    }


    /**
     * The three Te setters share the trim and blank-to-null rule used by all String setters here.
     */
    public void setRefTe1(String newRefTe1) {
        if (newRefTe1 != null && ! "".equals(newRefTe1.trim())) {
            refTe1 = newRefTe1.trim();
        } else {
            refTe1 = null;
        }
    }


    public void setRefTe2(String newRefTe2) {
        if (newRefTe2 != null && ! "".equals(newRefTe2.trim())) {
            refTe2 = newRefTe2.trim();
        } else {
            refTe2 = null;
        }
    }


    public void setRefTe3(String newRefTe3) {
        if (newRefTe3 != null && ! "".equals(newRefTe3.trim())) {
            refTe3 = newRefTe3.trim();
        } else {
            refTe3 = null;
        }
    }


    /**
     * Public twin of setUpd on the same field.
     */
    public void setRefUpd(Date newRefUpd) {
        refUpd = newRefUpd;
    }


    /**
     * Trims the value and stores blank or null input as null.
     */
    public void setRefVal(String newRefVal) {
        if (newRefVal != null && ! "".equals(newRefVal.trim())) {
            refVal = newRefVal.trim();
        } else {
            refVal = null;
        }
    }


    /**
     * Base class setter on refUpd; it stores the date as given.
     */
    @Override
    protected void setUpd(Date newRefUpd) {
        refUpd = newRefUpd;
    }


    /**
     * Returns this row's RefLocaleBean rows keyed by their RelLngID. The table is empty when the
     * bean has no ID or no rows match, and it is never null.
     */
    public Hashtable getTranslations() throws FrontlineException {
        Hashtable translations      = new Hashtable();
        try {
            // Throws FieldNotInitializedException when the ID is null or blank, which jumps to the
            // catch below and skips the query.
            String id               = getID();
            String[] relFields      = { "RelID", "RelLngID", "RelTe1", "RelTe2", "RelTe3" };
            // A single condition matching RelRefID to this row's ID, with the ID formatted as SQL
            // text through the bean's context.
            String[][] relQuery     = { { "RelRefID = " + Utils.formatToSQL(context, id) } };
            Vector relList          = RefLocaleBean.listSummary(context, relFields, relQuery);
            // Logs the whole list, so every row's text fields appear in the debug output.
            logger.debug(relList);
            if (relList != null) {
                String lngID;
                Hashtable row;
                // Each row is cast to a Hashtable, so listSummary must return rows of that type.
                for (int i = 0; i < relList.size(); i++) {
                    row         = (Hashtable) relList.elementAt(i);
                    lngID       = (String) row.get("RelLngID");
                    // Rows with no language ID are skipped. When two rows share a language ID, the
                    // later row replaces the earlier one in the table.
                    if (lngID != null) {
                        translations.put(lngID, row);
                    }
                }
            }
        } catch (FieldNotInitializedException fnie) {
            // no ID yet: no translations to return
        }
        // The values are the row tables themselves, which hold RelID, RelLngID and the three Te
        // texts.
        return translations;
    }


}
