/*
 * Maps one row of the DIExecution table onto a bean with typed fields that can be filled from a
 * ResultSet, from an id, or from HTTP request parameters. Unset values are marked by null dates,
 * null strings and Integer.MIN_VALUE for the two int fields, and the getters throw
 * FieldNotInitializedException on those marks. The setters turn blank strings into null.
 * saveStandards hands the ordinary columns to the base class as SQL literal text, while the DieLog
 * text is written afterwards by postSave in its own statement, with a CLOB path for Oracle and a
 * plain update for other databases. The static list and listSummary overloads fill in default
 * arguments and forward to the inherited versions along with the table name.
 */
package com.miriro.frontline;

import com.miriro.frontline.helper.custom.DIExecutionHelper;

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
 * clé : { DieID }
 */
public class DIExecutionBean extends BasicBean implements FrontlineLoadable {

    /**
     * Shared by the ResultSet constructors, which log SQL failures here instead of throwing, and
     * by populateStandardsFromRS and postSave, which log and carry on after write or read
     * failures.
     */
    private static final Log logger = LogFactory.getLog(DIExecutionBean.class);
    /**
     * Row key. postSave puts it into the WHERE clause of every DieLog update, and saveStandards
     * never emits it as a column.
     */
    private String dieID = null;
    private String dieModelID = null;
    /**
     * Left out of saveStandards. Only postSave writes it to the database, in a separate statement
     * that runs after the save.
     */
    private String dieLog = null;
    private String dieFlag = null;
    private String dieArchiveID = null;
    private String dieFileID = null;
    private String dieFileName = null;
    private String dieCreID = null;
    private String dieModID = null;
    private Date dieCrDt = null;
    private Date dieUpd = null;
    /**
     * Integer.MIN_VALUE is the unset mark. The getters throw on it, saveStandards writes SQL null
     * for it, and populateStandardsFromRS maps a database NULL to it, so MIN_VALUE itself can
     * never round-trip as a real value.
     */
    private int dieMbm = Integer.MIN_VALUE;
    /**
     * Follows the same MIN_VALUE rule as dieMbm.
     */
    private int dieMbs = Integer.MIN_VALUE;

    /**
     * Unlike dieCrDt and dieUpd, this date is read from request parameters and written by
     * saveStandards. No alias getter without the "Die" prefix exists for it.
     */
    private Date dieLastImportDate = null;

    {
        // An instance initializer runs after the superclass constructor and before every
        // constructor body below, so the inherited SQL_TABLE_NAME is already set when
        // populateFromID or populateFromRS is called.
        SQL_TABLE_NAME = "DIExecution";
    }

    /**
     * Sets neither context nor session, so they must be supplied some other way before any method
     * that reads context, such as saveStandards or postSave, is used.
     */
    public DIExecutionBean() throws FrontlineException {
    }

    public DIExecutionBean(FlContext context) throws FrontlineException {
        this.context = context;
    }

    /**
     * Loads the row through the inherited populateFromID. A FrontlineException from the load is
     * replaced by a new one whose message carries the requested id and the original message, but
     * not the original exception as a cause.
     */
    public DIExecutionBean(String id, FlContext context) throws FrontlineException, AccessDeniedException {
        this.context = context;
        try {
            populateFromID(id);
        } catch (FrontlineException ex) {
            throw new FrontlineException(
                    "[DIExecutionBean.populateFromRS()] unable to initialize bean with id = " + id + " ("
                            + ex.getMessage() + ")");
        }
    }

    public DIExecutionBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException {
        this.session = session;
        // Derives the context from the session before loading, so the load starts with a context
        // in place, just as the FlContext constructor provides one.
        initializeContext(session);
        try {
            populateFromID(id);
        } catch (FrontlineException ex) {
            throw new FrontlineException(
                    "[DIExecutionBean.populateFromRS()] unable to initialize bean with id = " + id + " ("
                            + ex.getMessage() + ")");
        }
    }

    /**
     * A SQLException from populateFromRS is logged three times (message, SQL state, vendor code)
     * and swallowed. The constructor still returns normally, and the bean's fields may then be
     * only partly filled.
     */
    public DIExecutionBean(ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException {
        this.context = context;
        try {
            populateFromRS(rs);
        } catch (SQLException ex) {
            logger.error("[DIExecutionBean] SQLException : " + ex.getMessage());
            logger.error("[DIExecutionBean] SQLState : " + ex.getSQLState());
            logger.error("[DIExecutionBean] Vendor : " + ex.getErrorCode());
        }
    }

    /**
     * Cette fonction va executer le DIExecution qui est l'objet courant.
     *
     * @deprecated use DIExecutionHelper instead
     */
    @Deprecated
    public synchronized void execute() throws FrontlineException {
        // Builds a new helper around this bean on each call. Because the method is synchronized on
        // the bean, two threads calling execute on the same instance run one after the other.
        DIExecutionHelper diExecutionHelper = new DIExecutionHelper(this);
        diExecutionHelper.execute();
    }

    /**
     * Same swallowing of SQLException as the FlContext ResultSet constructor, but the context is
     * first initialised from the session.
     */
    public DIExecutionBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
        this.session = session;
        initializeContext(session);
        try {
            populateFromRS(rs);
        } catch (SQLException ex) {
            logger.error("[DIExecutionBean] SQLException : " + ex.getMessage());
            logger.error("[DIExecutionBean] SQLState : " + ex.getSQLState());
            logger.error("[DIExecutionBean] Vendor : " + ex.getErrorCode());
        }
    }

    /**
     * Only stores the session and builds the context from it. No row is loaded.
     */
    public DIExecutionBean(HttpSession session) throws FrontlineException {
        this.session = session;
        initializeContext(session);
    }

    /**
     * Lecture de la valeur du champ crDt.
     *
     * @return Date contenu dans le champ crDt
     */
    @Override
    public Date getCrDt() throws FieldNotInitializedException {
        // Override of the base accessor that reads the same dieCrDt field as getDieCrDt, and
        // throws with the same "DieCrDt" name when the field is null.
        if (dieCrDt != null) {
            return dieCrDt;
        } else {
            throw new FieldNotInitializedException("DieCrDt");
        }
    }

    /**
     * Lecture de la valeur du champ creID.
     *
     * @return String valeur du champ CreID
     */
    @Override
    public String getCreID() throws FieldNotInitializedException {
        // Override backed by dieCreID. An empty string is treated as unset and cleared to null
        // before the exception, so the field is null after a failed read.
        if (dieCreID != null && !"".equals(dieCreID)) {
            return dieCreID;
        } else {
            dieCreID = null;
            throw new FieldNotInitializedException("DieCreID");
        }
    }

    /**
     * Lecture de la valeur du champ DieArchiveID.
     *
     * @return String valeur du champ DieArchiveID
     */
    public String getDieArchiveID() throws FieldNotInitializedException {
        // Every string getter follows this rule: both null and "" count as unset, and "" is
        // overwritten with null before throwing. For example, dieArchiveID = "" leads to the
        // exception and leaves dieArchiveID == null.
        if (dieArchiveID != null && !"".equals(dieArchiveID)) {
            return dieArchiveID;
        } else {
            dieArchiveID = null;
            throw new FieldNotInitializedException("DieArchiveID");
        }
    }

    /**
     * Lecture de la valeur du champ DieCrDt.
     *
     * @return Date contenu dans le champ DieCrDt
     */
    public Date getDieCrDt() throws FieldNotInitializedException {
        // Date getters have only the null check, since a Date cannot be empty.
        if (dieCrDt != null) {
            return dieCrDt;
        } else {
            throw new FieldNotInitializedException("DieCrDt");
        }
    }

    /**
     * Lecture de la valeur du champ DieCreID.
     *
     * @return String valeur du champ DieCreID
     */
    public String getDieCreID() throws FieldNotInitializedException {
        if (dieCreID != null && !"".equals(dieCreID)) {
            return dieCreID;
        } else {
            dieCreID = null;
            throw new FieldNotInitializedException("DieCreID");
        }
    }

    /**
     * Lecture de la valeur du champ DieFileID.
     *
     * @return String valeur du champ DieFileID
     */
    public String getDieFileID() throws FieldNotInitializedException {
        if (dieFileID != null && !"".equals(dieFileID)) {
            return dieFileID;
        } else {
            dieFileID = null;
            throw new FieldNotInitializedException("DieFileID");
        }
    }

    /**
     * Lecture de la valeur du champ DieFileName.
     *
     * @return String valeur du champ DieFileName
     */
    public String getDieFileName() throws FieldNotInitializedException {
        if (dieFileName != null && !"".equals(dieFileName)) {
            return dieFileName;
        } else {
            dieFileName = null;
            throw new FieldNotInitializedException("DieFileName");
        }
    }

    /**
     * Lecture de la valeur du champ DieFlag.
     *
     * @return String valeur du champ DieFlag
     */
    public String getDieFlag() throws FieldNotInitializedException {
        if (dieFlag != null && !"".equals(dieFlag)) {
            return dieFlag;
        } else {
            dieFlag = null;
            throw new FieldNotInitializedException("DieFlag");
        }
    }

    /**
     * Lecture de la valeur du champ DieID.
     *
     * @return String valeur du champ DieID
     */
    public String getDieID() throws FieldNotInitializedException {
        // getDieID and getID share this field and both throw with the name "DieID", so either can
        // serve as the key accessor.
        if (dieID != null && !"".equals(dieID)) {
            return dieID;
        } else {
            dieID = null;
            throw new FieldNotInitializedException("DieID");
        }
    }

    /**
     * Lecture de la valeur du champ DieLog.
     *
     * @return String valeur du champ DieLog
     */
    public String getDieLog() throws FieldNotInitializedException {
        if (dieLog != null && !"".equals(dieLog)) {
            return dieLog;
        } else {
            dieLog = null;
            throw new FieldNotInitializedException("DieLog");
        }
    }

    /**
     * Lecture de la valeur du champ DieMbm.
     *
     * @return int valeur du champ DieMbm
     */
    public int getDieMbm() throws FieldNotInitializedException {
        // Only the MIN_VALUE mark counts as unset. A stored 0, or any negative value other than
        // MIN_VALUE, is returned normally.
        if (dieMbm != Integer.MIN_VALUE) {
            return dieMbm;
        } else {
            throw new FieldNotInitializedException("DieMbm");
        }
    }

    /**
     * Lecture de la valeur du champ DieMbs.
     *
     * @return int valeur du champ DieMbs
     */
    public int getDieMbs() throws FieldNotInitializedException {
        if (dieMbs != Integer.MIN_VALUE) {
            return dieMbs;
        } else {
            throw new FieldNotInitializedException("DieMbs");
        }
    }

    /**
     * Lecture de la valeur du champ DieModelID.
     *
     * @return String valeur du champ DieModelID
     */
    public String getDieModelID() throws FieldNotInitializedException {
        if (dieModelID != null && !"".equals(dieModelID)) {
            return dieModelID;
        } else {
            dieModelID = null;
            throw new FieldNotInitializedException("DieModelID");
        }
    }

    /**
     * Lecture de la valeur du champ DieModID.
     *
     * @return String valeur du champ DieModID
     */
    public String getDieModID() throws FieldNotInitializedException {
        if (dieModID != null && !"".equals(dieModID)) {
            return dieModID;
        } else {
            dieModID = null;
            throw new FieldNotInitializedException("DieModID");
        }
    }

    /**
     * Lecture de la valeur du champ DieUpd.
     *
     * @return Date contenu dans le champ DieUpd
     */
    public Date getDieUpd() throws FieldNotInitializedException {
        if (dieUpd != null) {
            return dieUpd;
        } else {
            throw new FieldNotInitializedException("DieUpd");
        }
    }

    /**
     * Lecture de la valeur du champ ID.
     *
     * @return String valeur du champ ID
     */
    @Override
    public String getID() throws FieldNotInitializedException {
        // Base-class override that duplicates getDieID exactly, including the clearing of an empty
        // id to null.
        if (dieID != null && !"".equals(dieID)) {
            return dieID;
        } else {
            dieID = null;
            throw new FieldNotInitializedException("DieID");
        }
    }

    /**
     * Lecture de la valeur du champ Mbm.
     *
     * @return int valeur du champ Mbm
     */
    public int getMbm() throws FieldNotInitializedException {
        // Alias of getDieMbm. It reads the same field and reports the same "DieMbm" name.
        if (dieMbm != Integer.MIN_VALUE) {
            return dieMbm;
        } else {
            throw new FieldNotInitializedException("DieMbm");
        }
    }

    /**
     * Lecture de la valeur du champ Mbs.
     *
     * @return int valeur du champ Mbs
     */
    public int getMbs() throws FieldNotInitializedException {
        // Alias of getDieMbs, with the same MIN_VALUE check.
        if (dieMbs != Integer.MIN_VALUE) {
            return dieMbs;
        } else {
            throw new FieldNotInitializedException("DieMbs");
        }
    }

    /**
     * Lecture de la valeur du champ modID.
     *
     * @return String valeur du champ modID
     */
    @Override
    public String getModID() throws FieldNotInitializedException {
        // Override backed by dieModID, the same field and rule as getDieModID.
        if (dieModID != null && !"".equals(dieModID)) {
            return dieModID;
        } else {
            dieModID = null;
            throw new FieldNotInitializedException("DieModID");
        }
    }

    /**
     * Lecture de la valeur du champ Upd.
     *
     * @return Date contenu dans le champ Upd
     */
    @Override
    public Date getUpd() throws FieldNotInitializedException {
        // Override backed by dieUpd, the same field and rule as getDieUpd.
        if (dieUpd != null) {
            return dieUpd;
        } else {
            throw new FieldNotInitializedException("DieUpd");
        }
    }

    /**
     * Each FlContext list overload forwards to the inherited seven-argument list with the table
     * name "DIExecution". Omitted arguments become a null query, a null orderBy, beginIndex 0,
     * nbEntry 0 and andThenOr false.
     */
    public static Vector list(FlContext context) throws SyntaxException, FrontlineException {
        return list(context, "DIExecution", (String[][]) null, (String[]) null, 0, 0, false);
    }

    public static Vector list(FlContext context, String[][] query) throws SyntaxException, FrontlineException {
        return list(context, "DIExecution", query, (String[]) null, 0, 0, false);
    }

    public static Vector list(FlContext context, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
        return list(context, "DIExecution", query, orderBy, 0, 0, false);
    }

    /**
     * beginIndex and nbEntry are passed through without checks. How they bound the result is
     * decided by the inherited list.
     */
    public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(context, "DIExecution", query, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * The only FlContext overload that passes every argument through. The others reduce to it with
     * defaults.
     */
    public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(context, "DIExecution", query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static Vector list(FlContext context, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(context, "DIExecution", query, orderBy, 0, 0, andThenOr);
    }

    public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(context, "DIExecution", query, (String[]) null, beginIndex, nbEntry, false);
    }

    public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(context, "DIExecution", query, (String[]) null, beginIndex, nbEntry, andThenOr);
    }

    public static Vector list(FlContext context, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(context, "DIExecution", query, (String[]) null, 0, 0, andThenOr);
    }

    public static Vector list(FlContext context, String[] orderBy) throws SyntaxException, FrontlineException {
        return list(context, "DIExecution", (String[][]) null, orderBy, 0, 0, false);
    }

    public static Vector list(FlContext context, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(context, "DIExecution", (String[][]) null, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector list(FlContext context, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(context, "DIExecution", (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
    }

    /**
     * The HttpSession overloads mirror the FlContext ones one for one and apply the same defaults,
     * forwarding the session instead of a context.
     */
    public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
        return list(session, "DIExecution", (String[][]) null, (String[]) null, 0, 0, false);
    }

    public static Vector list(HttpSession session, String[][] query) throws SyntaxException, FrontlineException {
        return list(session, "DIExecution", query, (String[]) null, 0, 0, false);
    }

    public static Vector list(HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
        return list(session, "DIExecution", query, orderBy, 0, 0, false);
    }

    public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(session, "DIExecution", query, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * The session form that takes every argument. The shorter session overloads pass the same
     * defaults as their FlContext twins.
     */
    public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(session, "DIExecution", query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(session, "DIExecution", query, orderBy, 0, 0, andThenOr);
    }

    public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(session, "DIExecution", query, (String[]) null, beginIndex, nbEntry, false);
    }

    public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(session, "DIExecution", query, (String[]) null, beginIndex, nbEntry, andThenOr);
    }

    public static Vector list(HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(session, "DIExecution", query, (String[]) null, 0, 0, andThenOr);
    }

    public static Vector list(HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException {
        return list(session, "DIExecution", (String[][]) null, orderBy, 0, 0, false);
    }

    public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(session, "DIExecution", (String[][]) null, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(session, "DIExecution", (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
    }

    /**
     * listSummary overloads differ from list only in the required fields array, which always comes
     * right after the context. Query, orderBy, paging and andThenOr get the same defaults.
     */
    public static Vector listSummary(FlContext context, String[] fields) throws SyntaxException, FrontlineException {
        return listSummary(context, "DIExecution", fields, (String[][]) null, (String[]) null, 0, 0, false);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
        return listSummary(context, "DIExecution", fields, query, (String[]) null, 0, 0, false);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
        return listSummary(context, "DIExecution", fields, query, orderBy, 0, 0, false);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return listSummary(context, "DIExecution", fields, query, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * Full-argument FlContext summary form. Each shorter FlContext overload above reduces to these
     * eight arguments.
     */
    public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return listSummary(context, "DIExecution", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
        return listSummary(context, "DIExecution", fields, query, orderBy, 0, 0, andThenOr);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return listSummary(context, "DIExecution", fields, query, (String[]) null, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return listSummary(context, "DIExecution", fields, query, (String[]) null, beginIndex, nbEntry, andThenOr);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        return listSummary(context, "DIExecution", fields, query, (String[]) null, 0, 0, andThenOr);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
        return listSummary(context, "DIExecution", fields, (String[][]) null, orderBy, 0, 0, false);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return listSummary(context, "DIExecution", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(FlContext context, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return listSummary(context, "DIExecution", fields, (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
    }

    /**
     * Session summary overloads mirror the FlContext summary ones and forward the session with the
     * table name "DIExecution".
     */
    public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException {
        return listSummary(session, "DIExecution", fields, (String[][]) null, (String[]) null, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
        return listSummary(session, "DIExecution", fields, query, (String[]) null, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
        return listSummary(session, "DIExecution", fields, query, orderBy, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return listSummary(session, "DIExecution", fields, query, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * Full-argument session summary form. The others call the inherited listSummary with the same
     * default values.
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return listSummary(session, "DIExecution", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
        return listSummary(session, "DIExecution", fields, query, orderBy, 0, 0, andThenOr);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return listSummary(session, "DIExecution", fields, query, (String[]) null, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return listSummary(session, "DIExecution", fields, query, (String[]) null, beginIndex, nbEntry, andThenOr);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        return listSummary(session, "DIExecution", fields, query, (String[]) null, 0, 0, andThenOr);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
        return listSummary(session, "DIExecution", fields, (String[][]) null, orderBy, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return listSummary(session, "DIExecution", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return listSummary(session, "DIExecution", fields, (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
    }

    /**
     * Remplir les champs avec les valeurs récupérées dans la requête HTTP.
     */
    @Override
    public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {
        // Only parameter names that actually appear in the request drive the assignments below.
        // Fields this method does not cover (id, creator, modifier, dates other than
        // DieLastImportDate, Mbm, Mbs) are never changed by it.
        Enumeration names = request.getParameterNames();
        // "|" is used whenever the translated separator is null. It splits the $$presentFields
        // list.
        String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
        if (multivalSeparator == null) multivalSeparator = "|";
        String param;
        // $$presentFields lists fields the form displayed. A listed field whose parameter is
        // missing from the request is cleared, which lets a form clear a value it showed but did
        // not send.
        Vector presentFields = Utils.explodeList(
                Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);
        // The names are copied into a Vector so that each field can be checked with contains.
        Vector attributeNames = new Vector();
        while (names.hasMoreElements()) {
            attributeNames.addElement(names.nextElement());
        }
        // Three outcomes apply to each field. If the parameter is present, its trimmed value is
        // stored, with "" becoming null. If it is absent but listed in $$presentFields, the field
        // is set to null. Otherwise the field is kept. With $$presentFields "DieLog|DieFlag" and
        // only DieFlag=" X " sent, dieFlag becomes "X", dieLog becomes null, and dieFileName is
        // unchanged.
        if (attributeNames.contains("DieModelID")) {
            param = Utils.translateParam(context, request.getParameter("DieModelID")).trim();
            // A blank or all-space value becomes null, which matches the setters and the getters'
            // rule that "" means unset.
            dieModelID = (param.equals("")) ? null : param;
        } else if (presentFields.contains("DieModelID")) dieModelID = null;
        if (attributeNames.contains("DieLog")) {
            param = Utils.translateParam(context, request.getParameter("DieLog")).trim();
            dieLog = (param.equals("")) ? null : param;
        } else if (presentFields.contains("DieLog")) dieLog = null;
        if (attributeNames.contains("DieFlag")) {
            param = Utils.translateParam(context, request.getParameter("DieFlag")).trim();
            dieFlag = (param.equals("")) ? null : param;
        } else if (presentFields.contains("DieFlag")) dieFlag = null;
        if (attributeNames.contains("DieArchiveID")) {
            param = Utils.translateParam(context, request.getParameter("DieArchiveID")).trim();
            dieArchiveID = (param.equals("")) ? null : param;
        } else if (presentFields.contains("DieArchiveID")) dieArchiveID = null;
        if (attributeNames.contains("DieFileID")) {
            param = Utils.translateParam(context, request.getParameter("DieFileID")).trim();
            dieFileID = (param.equals("")) ? null : param;
        } else if (presentFields.contains("DieFileID")) dieFileID = null;
        if (attributeNames.contains("DieFileName")) {
            param = Utils.translateParam(context, request.getParameter("DieFileName")).trim();
            dieFileName = (param.equals("")) ? null : param;
        } else if (presentFields.contains("DieFileName")) dieFileName = null;
        // The date is parsed with the session by Utils.formatDateFromWeb. An empty parameter
        // clears the field rather than failing the parse.
        if (attributeNames.contains("DieLastImportDate")) {
            param = Utils.translateParam(context, request.getParameter("DieLastImportDate")).trim();
            try {
                dieLastImportDate = (param.equals("")) ? null : Utils.formatDateFromWeb(session, param);
            } catch (DateParseException dpe) {
                // The DateParseException is replaced by a fixed message, so the offending text and
                // the parse detail are not carried into the new exception.
                throw new FrontlineException("Cannot parse dieLastImportDate field value as a Date");
            }
        } else if (presentFields.contains("DieLastImportDate")) dieLastImportDate = null;
    }

    /**
     * Lecture des champs standards sur le ResultSet passé en paramètre.
     *
     * @param rs la ligne lue en base de donnée
     */
    @Override
    public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
        // Only used on the Oracle branch, where DieLog is read as a CLOB instead of a string.
        Clob clobContent;
        // Every string column is trimmed after it is read, and SQL NULL is kept as null.
        dieID = rs.getString("DieID");
        dieID = (dieID == null) ? null : dieID.trim();
        dieModelID = rs.getString("DieModelID");
        dieModelID = (dieModelID == null) ? null : dieModelID.trim();
        // On Oracle, DieLog is a CLOB column and is copied out through the Clob API. Other
        // databases return it with getString.
        if (context.isDbOracle()) {
            clobContent = rs.getClob("DieLog");
            if (clobContent != null) {
                try {
                    // Clob positions start at 1, so this copies the whole content. The length is
                    // narrowed to int, which limits how much a single read can copy.
                    dieLog = clobContent.getSubString(1, (int) clobContent.length());
                } catch (SQLException sqle) {
                    // On a failed read only a warning is logged, and dieLog keeps whatever value
                    // it held before this call, so the rest of the row still loads.
                    logger.warn("SQLException on clob.getSubString : " + sqle.getMessage());
                }
            } else dieLog = null;
        } else
            dieLog = rs.getString("DieLog");
        // Trimming happens after both branches, so leading and trailing whitespace in a stored log
        // is never kept in the bean.
        dieLog = (dieLog == null) ? null : dieLog.trim();
        dieFlag = rs.getString("DieFlag");
        dieFlag = (dieFlag == null) ? null : dieFlag.trim();
        dieArchiveID = rs.getString("DieArchiveID");
        dieArchiveID = (dieArchiveID == null) ? null : dieArchiveID.trim();
        dieFileID = rs.getString("DieFileID");
        dieFileID = (dieFileID == null) ? null : dieFileID.trim();
        dieFileName = rs.getString("DieFileName");
        dieFileName = (dieFileName == null) ? null : dieFileName.trim();
        dieCreID = rs.getString("DieCreID");
        dieCreID = (dieCreID == null) ? null : dieCreID.trim();
        dieModID = rs.getString("DieModID");
        dieModID = (dieModID == null) ? null : dieModID.trim();
        // A Timestamp is a Date subclass, so it is stored as is. SQL NULL leaves these fields
        // null, which the getters report as unset.
        dieCrDt = rs.getTimestamp("DieCrDt");
        dieUpd = rs.getTimestamp("DieUpd");
        // getInt returns 0 for SQL NULL, so wasNull is checked right after each read to tell a
        // real 0 from NULL and store the MIN_VALUE mark for NULL.
        dieMbm = rs.getInt("DieMbm");
        if (rs.wasNull()) dieMbm = Integer.MIN_VALUE;
        dieMbs = rs.getInt("DieMbs");
        if (rs.wasNull()) dieMbs = Integer.MIN_VALUE;
        // Read last, with no alias or trimming involved. A NULL column leaves the field null.
        dieLastImportDate = rs.getTimestamp("DieLastImportDate");
    }

    /**
     * Nothing extra happens after a delete.
     */
    @Override
    protected void postDelete() throws FrontlineException {
    }

    /**
     * Nothing extra happens after a load. populateStandardsFromRS already handles the DieLog CLOB.
     */
    @Override
    protected void postLoad() throws FrontlineException {
    }

    /**
     * Runs after the base save, writes only DieLog for the row keyed by dieID, and reports errors
     * only to the log, so a failed log write never fails the save itself.
     */
    @Override
    protected void postSave() throws FrontlineException {
        if (context.isDbOracle()) //Oracle
        {
            // The Oracle sequence resets the column to an empty CLOB, locks the row and reads its
            // CLOB locator, then writes the text into that locator. dieID goes into every
            // statement as a literal built by Utils.formatToSQL.
            String reqEmptyClob = "UPDATE DIExecution set DieLog = EMPTY_CLOB() where DieID = " + Utils.formatToSQL(context, dieID);
            String reqLock = "SELECT DieLog from DIExecution where DieID = " + Utils.formatToSQL(context, dieID) + " FOR UPDATE";
            String reqUpdateClob = "UPDATE DIExecution set DieLog = ? where DieID = " + Utils.formatToSQL(context, dieID);

            Connection con = null;
            Statement stmt = null;

            try {
                con = context.getConnection();
                // Auto-commit is turned off so that the reset, the lock taken by FOR UPDATE and
                // the final update all happen inside one transaction.
                con.setAutoCommit(false);
                stmt = con.createStatement();
                // The update count doubles as an existence check on the key.
                int nb = stmt.executeUpdate(reqEmptyClob);
                stmt.close();
                // Writing continues only when exactly one row matched dieID. With 0 or more than 1
                // rows updated, nothing else is done here and only auto-commit is restored.
                if (nb == 1) {
                    stmt = con.createStatement();
                    // FOR UPDATE keeps the row locked until the commit or rollback, and the
                    // selected value is the CLOB locator that receives the text.
                    ResultSet rs = stmt.executeQuery(reqLock);
                    if (rs.next()) {
                        PreparedStatement pstmt = null;
                        try {
                            Object oracleClob = rs.getClob(1);
                            try {
                                // Looks up a putString(long, String) method on the driver's
                                // concrete Clob class at run time, so no driver class is needed at
                                // compile time. The 1L argument is the first character position.
                                Class<?>[] params = {long.class, String.class};
                                Method putString = oracleClob.getClass().getMethod("putString", params);
                                Object[] paramValues = {new Long(1L), dieLog};
                                // The return value is cast to Integer and only logged, at warn
                                // level. A null result is logged as -1.
                                Integer nbCharI = (Integer) putString.invoke(oracleClob, paramValues);
                                logger.warn("le putString a ecrit " + (nbCharI != null ? nbCharI.intValue() : -1));
                            } catch (NoSuchMethodException e) {
                                // When the driver's CLOB has no putString method, the log is
                                // written through the standard Clob.setString instead.
                                ((Clob) oracleClob).setString(1, dieLog);
                                logger.warn("NoSuchMethodException " + e.getMessage());
                            }
                            // Writes the filled locator back into the row with a parameterised
                            // update bound to the same dieID.
                            pstmt = con.prepareStatement(reqUpdateClob);
                            pstmt.setClob(1, (Clob) oracleClob);
                            pstmt.executeUpdate();
                            // This is the only explicit commit. A reflection failure rolls back.
                            // On every other path, setAutoCommit(true) below ends the open
                            // transaction, and under JDBC switching auto-commit back on inside a
                            // transaction commits it.
                            con.commit();
                        } catch (IllegalAccessException e) {
                            logger.warn("IllegalAccessException " + e.getMessage());
                            // The reflection failures end in a rollback, which undoes the
                            // EMPTY_CLOB reset and releases the row lock.
                            con.rollback();
                        } catch (InvocationTargetException e) {
                            logger.warn("InvocationTargetException " + e.getMessage());
                            con.rollback();
                        } finally {
                            try {
                                // A close failure here, including when pstmt was never prepared,
                                // is logged and not rethrown.
                                pstmt.close();
                            } catch (Exception e) {
                                logger.warn("Exception " + e.getMessage());
                            }
                        }
                    }
                    try {
                        // Closing the result set is best-effort, and any exception from it is
                        // dropped.
                        rs.close();
                    } catch (Exception e) {
                    }
                }
                // Restores auto-commit on the normal path. The finally block repeats it for paths
                // that leave through an exception.
                con.setAutoCommit(true);
            } catch (Throwable t) {
                // Throwable is caught here, so SQL errors and runtime errors from the CLOB write
                // are logged as a warning and postSave returns normally.
                logger.warn("[DIExecutionBean.postSave()] " + t.getClass().getName() + " : " + t.getMessage());
            } finally {
                try {
                    // Runs on every exit so the connection is handed back with auto-commit on,
                    // whichever branch or exception ended the try.
                    con.setAutoCommit(true);
                } catch (SQLException sqle) {
                }
                try {
                    // Closes the statement used for the FOR UPDATE query. The first statement was
                    // already closed after the update, and closing a closed JDBC statement has no
                    // effect.
                    stmt.close();
                } catch (Exception ex) {
                }
                try {
                    con.close();
                } catch (Exception ex) {
                }
            }
        } else // autre base
        {
            // On databases other than Oracle, one parameterised update writes the text directly,
            // with no locking or explicit transaction.
            Connection cx = null;
            PreparedStatement pstmt = null;
            try {
                cx = context.getConnection();
                // The query text goes through Utils.formatPreparedStatementQueryForUnicode with
                // index 1, the position of the DieLog parameter. The key is still concatenated as
                // a literal.
                pstmt = cx.prepareStatement(Utils.formatPreparedStatementQueryForUnicode(context,
                        "UPDATE DIExecution SET DieLog = ? WHERE DieID = " + Utils.formatToSQL(context, dieID),
                        new int[]{1}));

                // The whole log string is bound as parameter 1, so its content is never spliced
                // into the SQL text.
                pstmt.setString(1, dieLog);
                pstmt.executeUpdate();
            } catch (Throwable ex) {
                // As in the Oracle branch, failures are only logged, and the save is still treated
                // as done.
                logger.warn("[DIExecutionBean.postSave()] " + ex.getClass().getName() + " : " + ex.getMessage());
            } finally {
                try {
                    pstmt.close();
                } catch (Exception ex) {
                }
                try {
                    cx.close();
                } catch (Exception ex) {
                }
            }
        }
    }

    @Override
    protected void preDelete() throws FrontlineException {
    }

    @Override
    protected void preLoad() throws FrontlineException {
    }

    @Override
    protected void preSave() throws FrontlineException {
    }

    @Override
    protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException

    {
        // Appends to two parallel vectors, so each column name must be followed by exactly one
        // value at the same index. Values are SQL literal text: strings via Utils.formatToSQL and
        // unset values as the word null.
        columnNames.addElement("DieFileID");
        // The bare text "null" becomes SQL NULL in the statement that the base class builds from
        // these vectors.
        if (dieFileID == null) columnValues.addElement("null");
        else columnValues.addElement(Utils.formatToSQL(context, dieFileID));
        columnNames.addElement("DieFileName");
        if (dieFileName == null) columnValues.addElement("null");
        else columnValues.addElement(Utils.formatToSQL(context, dieFileName));
        columnNames.addElement("DieModelID");
        if (dieModelID == null) columnValues.addElement("null");
        else columnValues.addElement(Utils.formatToSQL(context, dieModelID));
        columnNames.addElement("DieMbm");
        // The MIN_VALUE mark becomes SQL NULL. Any other value is written as its decimal text, for
        // example 5 becomes "5" and -3 becomes "-3".
        if (dieMbm == Integer.MIN_VALUE) columnValues.addElement("null");
        else columnValues.addElement(String.valueOf(dieMbm));
        columnNames.addElement("DieArchiveID");
        if (dieArchiveID == null) columnValues.addElement("null");
        else columnValues.addElement(Utils.formatToSQL(context, dieArchiveID));
        columnNames.addElement("DieFlag");
        if (dieFlag == null) columnValues.addElement("null");
        else columnValues.addElement(Utils.formatToSQL(context, dieFlag));
        columnNames.addElement("DieMbs");
        if (dieMbs == Integer.MIN_VALUE) columnValues.addElement("null");
        else columnValues.addElement(String.valueOf(dieMbs));
        columnNames.addElement("DieLastImportDate");
        // Dates are formatted through the Date form of Utils.formatToSQL, so the literal's format
        // follows the context's database.
        if (dieLastImportDate == null) columnValues.addElement("null");
        else columnValues.addElement(Utils.formatToSQL(context, dieLastImportDate));
    }

    @Override
    protected void setCrDt(Date newDieCrDt) {
        // Base-class hook for the creation date. It stores the given reference, and null marks the
        // field unset.
        dieCrDt = newDieCrDt;
    }

    @Override
    protected void setCreID(String newDieCreID) {
        // All string setters trim and store null for null, empty or all-space input. For example,
        // "  ab " is stored as "ab" and "   " as null.
        if (newDieCreID != null && !"".equals(newDieCreID.trim())) dieCreID = newDieCreID.trim();
        else dieCreID = null;
    }

    /**
     * Same blank-to-null rule as the other string setters.
     */
    public void setDieArchiveID(String newDieArchiveID) {
        if (newDieArchiveID != null && !"".equals(newDieArchiveID.trim()))
            dieArchiveID = newDieArchiveID.trim();
        else
            dieArchiveID = null;
    }

    /**
     * Public counterpart of setCrDt, writing the same field with no checks.
     */
    public void setDieCrDt(Date newDieCrDt) {
        dieCrDt = newDieCrDt;
    }

    public void setDieCreID(String newDieCreID) {
        if (newDieCreID != null && !"".equals(newDieCreID.trim())) dieCreID = newDieCreID.trim();
        else dieCreID = null;
    }

    /**
     * Same blank-to-null rule as the other string setters.
     */
    public void setDieFileID(String newDieFileID) {
        if (newDieFileID != null && !"".equals(newDieFileID.trim())) dieFileID = newDieFileID.trim();
        else dieFileID = null;
    }

    public void setDieFileName(String newDieFileName) {
        if (newDieFileName != null && !"".equals(newDieFileName.trim()))
            dieFileName = newDieFileName.trim();
        else
            dieFileName = null;
    }

    public void setDieFlag(String newDieFlag) {
        if (newDieFlag != null && !"".equals(newDieFlag.trim())) dieFlag = newDieFlag.trim();
        else dieFlag = null;
    }

    /**
     * setDieID and setID write the same key field that postSave uses in its WHERE clauses.
     */
    public void setDieID(String newDieID) {
        if (newDieID != null && !"".equals(newDieID.trim())) dieID = newDieID.trim();
        else dieID = null;
    }

    /**
     * The log is trimmed like any other string, so a log of only whitespace is stored as null,
     * which postSave then writes to DieLog.
     */
    public void setDieLog(String newDieLog) {
        if (newDieLog != null && !"".equals(newDieLog.trim())) dieLog = newDieLog.trim();
        else dieLog = null;
    }

    /**
     * No range check is done. Passing Integer.MIN_VALUE marks the field unset, so a later save
     * writes NULL.
     */
    public void setDieMbm(int newDieMbm) {
        dieMbm = newDieMbm;
    }

    /**
     * Same behaviour as setDieMbm, including MIN_VALUE meaning unset.
     */
    public void setDieMbs(int newDieMbs) {
        dieMbs = newDieMbs;
    }

    public void setDieModelID(String newDieModelID) {
        if (newDieModelID != null && !"".equals(newDieModelID.trim()))
            dieModelID = newDieModelID.trim();
        else
            dieModelID = null;
    }

    public void setDieModID(String newDieModID) {
        if (newDieModID != null && !"".equals(newDieModID.trim())) dieModID = newDieModID.trim();
        else dieModID = null;
    }

    /**
     * Public counterpart of setUpd, writing the same field.
     */
    public void setDieUpd(Date newDieUpd) {
        dieUpd = newDieUpd;
    }

    /**
     * Base-class override that duplicates setDieID.
     */
    @Override
    public void setID(String newDieID) {
        if (newDieID != null && !"".equals(newDieID.trim())) dieID = newDieID.trim();
        else dieID = null;
    }

    /**
     * Protected alias of setDieMbm, writing the same field.
     */
    protected void setMbm(int newDieMbm) {
        dieMbm = newDieMbm;
    }

    /**
     * Protected alias of setDieMbs, writing the same field.
     */
    protected void setMbs(int newDieMbs) {
        dieMbs = newDieMbs;
    }

    @Override
    protected void setModID(String newDieModID) {
        if (newDieModID != null && !"".equals(newDieModID.trim())) dieModID = newDieModID.trim();
        else dieModID = null;
    }

    /**
     * Base-class hook for the update date. It shares dieUpd with setDieUpd.
     */
    @Override
    protected void setUpd(Date newDieUpd) {
        dieUpd = newDieUpd;
    }

    /**
     * Stores the given reference, and null clears the field, so saveStandards writes NULL for it.
     */
    public void setDieLastImportDate(Date newDieLastImportDate) {
        dieLastImportDate = newDieLastImportDate;
    }

    /**
     * Reads the field that the request, the ResultSet and the setter fill, and throws on null like
     * the other date getters.
     */
    public Date getDieLastImportDate() throws FieldNotInitializedException {
        if (dieLastImportDate != null) {
            return dieLastImportDate;
        } else {
            throw new FieldNotInitializedException("DieLastImportDate");
        }
    }


}
