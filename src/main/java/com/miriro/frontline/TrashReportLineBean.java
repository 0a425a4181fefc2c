package com.miriro.frontline;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Bean for one row of TrashReportLine. TrlLine is kept out of saveStandards and written in
 * postSave. The delete hooks remove the parent report once its last line is gone.
 */
public class TrashReportLineBean extends BasicBean implements FrontlineLoadable {
    /** Java logger log. */
    private static final Log logger = LogFactory.getLog(TrashReportLineBean.class);

    /**
     * champ ID.
     */
    private String trlID = null;
    /**
     * champ CreID.
     */
    private String trlCreID = null;
    /**
     * champ ModID.
     */
    private String trlModID = null;
    /**
     * champ CrDt.
     */
    private Date trlCrDt = null;
    /**
     * champ Upd.
     */
    private Date trlUpd = null;
    /**
     * champ Mbm.
     */
    private int trlMbm = Integer.MIN_VALUE;
    /**
     * champ Mbs.
     */
    private int trlMbs = Integer.MIN_VALUE;
    /**
     * champ TrpID.
     */
    private String trlTrpID = null;
    /**
     * champ ErrorCodeID.
     */
    private String trlErrorCodeID = null;
    /**
     * champ ErrorField.
     */
    private String trlErrorField = null;
    /**
     * champ Line.
     */
    private String trlLine = null;

    /**
     * Constructeur vide. met juste SQL_TABLE_NAME à "TrashReportLine".
     *
     * @exception FrontlineException
     *                en cas de problème.
     */
    public TrashReportLineBean() throws FrontlineException {
        // Every constructor sets the table name before any other call.
        SQL_TABLE_NAME = "TrashReportLine";
    }

    /**
     * Constructeur à partir d'un contexte d'exécution.
     *
     * @param flContext
     *            contexte d'exécution
     * @exception FrontlineException
     *                en cas de problème.
     */
    public TrashReportLineBean(FlContext flContext) throws FrontlineException {
        SQL_TABLE_NAME = "TrashReportLine";
        this.context = flContext;
    }

    /**
     * Constructeur à partir du TrlID.
     *
     * @param trlID
     *            TrlID du bean à charger
     * @param flContext
     *            contexte d'exécution
     * @exception FrontlineException
     *                lancée en cas de problème
     * @exception AccessDeniedException
     *                lancée si l'enregistrement n'est pas accessible à l'utilisateur à cause de ses droits d'accès.
     */
    public TrashReportLineBean(String trlID, FlContext flContext) throws FrontlineException, AccessDeniedException {
        SQL_TABLE_NAME = "TrashReportLine";
        this.context = flContext;
        try {
            populateFromID(trlID);
        } catch (FrontlineException ex) {
            // The cause's message is copied into the new exception, but the cause object itself is
            // not chained.
            throw new FrontlineException("[TrashReportLineBean.populateFromRS()] unable to initialize bean with id = "
                    + trlID + " (" + ex.getMessage() + ")");
        }
    }

    /**
     * Constructeur à partir du TrlID.
     *
     * @param trlID
     *            TrlID du bean à charger
     * @param session
     *            session
     * @exception FrontlineException
     *                lancée en cas de problème
     * @exception AccessDeniedException
     *                lancée si l'enregistrement n'est pas accessible à l'utilisateur à cause de ses droits d'accès.
     */
    public TrashReportLineBean(String trlID, HttpSession session) throws FrontlineException, AccessDeniedException {
        SQL_TABLE_NAME = "TrashReportLine";
        this.session = session;
        // The session is stored before the context is built from it, and the context is built
        // before any load.
        initializeContext(session);
        try {
            populateFromID(trlID);
        } catch (FrontlineException ex) {
            throw new FrontlineException("[TrashReportLineBean.populateFromRS()] unable to initialize bean with id = "
                    + trlID + " (" + ex.getMessage() + ")");
        }
    }

    /**
     * Constructeur à partir d'un ResultSet.
     *
     * @param rs
     *            ResultSet à parcourir pour trouver les données de la table "TrashReportLine"
     * @param flContext
     *            contexte d'exécution
     * @exception FrontlineException
     *                lancée en cas de pb
     * @exception AccessDeniedException
     *                lancée si l'enregistrement n'est pas accessible à l'utilisateur
     */
    public TrashReportLineBean(ResultSet rs, FlContext flContext) throws FrontlineException, AccessDeniedException {
        SQL_TABLE_NAME = "TrashReportLine";
        this.context = flContext;
        try {
            // An SQLException while reading the row is logged and not rethrown. The constructor
            // still completes, with fields left as far as the read got.
            populateFromRS(rs);
        } catch (SQLException ex) {
            logger.error("[TrashReportLineBean] SQLException : " + ex.getMessage());
            logger.error("[TrashReportLineBean] SQLState : " + ex.getSQLState());
            // The vendor code is logged along with the SQLState so database-specific failures can
            // be told apart.
            logger.error("[TrashReportLineBean] Vendor : " + ex.getErrorCode());
        }
    }

    /**
     * Constructeur à partir d'un ResultSet.
     *
     * @param rs
     *            ResultSet à parcourir pour trouver les données de la table "TrashReportLine"
     * @param session
     *            session
     * @exception FrontlineException
     *                lancée en cas de pb
     * @exception AccessDeniedException
     *                lancée si l'enregistrement n'est pas accessible à l'utilisateur
     */
    public TrashReportLineBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
        SQL_TABLE_NAME = "TrashReportLine";
        this.session = session;
        initializeContext(session);
        try {
            populateFromRS(rs);
        } catch (SQLException ex) {
            logger.error("[TrashReportLineBean] SQLException : " + ex.getMessage());
            logger.error("[TrashReportLineBean] SQLState : " + ex.getSQLState());
            logger.error("[TrashReportLineBean] Vendor : " + ex.getErrorCode());
        }
    }

    /**
     * Constructeur à partir d'un session. Initialise le context à partir du paramètre session.
     *
     * @param session
     *            session
     * @exception FrontlineException
     *                lancée en cas de problème
     */
    public TrashReportLineBean(HttpSession session) throws FrontlineException {
        SQL_TABLE_NAME = "TrashReportLine";
        this.session = session;
        initializeContext(session);
    }

    /**
     * Liste des beans de la table TrashReportLine.
     *
     * @param context param
     * @exception SyntaxException Exception de syntaxe
     * @exception FrontlineException Exception de frontline
     * @return tableau
     */
    public static Vector list(FlContext context) throws SyntaxException, FrontlineException {
        // All list overloads pass the table name. Arguments that are left out default to a null
        // query, a null orderBy, 0 for beginIndex and for nbEntry, and false for andThenOr.
        return list(context, "TrashReportLine", (String[][]) null, null, 0, 0, false);
    }

    /**
     * Method list.
     *
     * @param context param
     * @param beginIndex param
     * @param nbEntry param
     * @return tableau
     * @exception SyntaxException Erreur de syntaxe
     * @exception FrontlineException Exepion de frontline
     */
    public static Vector list(FlContext context, int beginIndex, int nbEntry) throws SyntaxException,
            FrontlineException {
        return list(context, "TrashReportLine", (String[][]) null, null, beginIndex, nbEntry, false);
    }

    /**
     * Method list.
     *
     * @param context param
     * @param query param
     * @return tableau
     * @exception SyntaxException Exception de syntaxe
     * @exception FrontlineException Exception de frontline
     */
    public static Vector list(FlContext context, String[][] query) throws SyntaxException, FrontlineException {
        return list(context, "TrashReportLine", query, null, 0, 0, false);
    }

    /**
     * Method list.
     *
     * @param context param
     * @param query param
     * @param orderBy param
     * @return tableau
     * @exception SyntaxException Erreur de syntaxe
     * @exception FrontlineException Exception de frontline
     */
    public static Vector list(FlContext context, String[][] query, String[] orderBy) throws SyntaxException,
            FrontlineException {
        return list(context, "TrashReportLine", query, orderBy, 0, 0, false);
    }

    /**
     * Method list.
     *
     * @param context param
     * @param query param
     * @param orderBy param
     * @param beginIndex param
     * @param nbEntry param
     * @return tableau
     * @exception SyntaxException Exception de syntaxe
     * @exception FrontlineException Exception de frontline
     */
    public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        return list(context, "TrashReportLine", query, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * Method list.
     *
     * @param context param
     * @param query param
     * @param orderBy param
     * @param beginIndex param
     * @param nbEntry param
     * @param andThenOr param
     * @return tableau
     * @exception SyntaxException Erreur de syntaxe
     * @exception FrontlineException Execption de frontline
     */
    public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry,
            boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(context, "TrashReportLine", query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    /**
     * Method list.
     *
     * @param context param
     * @param query param
     * @param orderBy param
     * @param andThenOr param
     * @return tableau
     * @exception SyntaxException Erreur de syntaxe
     * @exception FrontlineException Exception de frontline
     */
    public static Vector list(FlContext context, String[][] query, String[] orderBy, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return list(context, "TrashReportLine", query, orderBy, 0, 0, andThenOr);
    }

    /**
     * Method list.
     *
     * @param context param
     * @param query param
     * @param beginIndex param
     * @param nbEntry param
     * @return tableau
     * @exception SyntaxException Erreur de syntaxe
     * @exception FrontlineException Exception de frontline
     */
    public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry) throws SyntaxException,
            FrontlineException {
        return list(context, "TrashReportLine", query, null, beginIndex, nbEntry, false);
    }

    /**
     * Method list.
     *
     * @param context param
     * @param query param
     * @param beginIndex param
     * @param nbEntry param
     * @param andThenOr param
     * @return tableau
     * @exception SyntaxException Erreur de syntaxe
     * @exception FrontlineException Exception de frontline
     */
    public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return list(context, "TrashReportLine", query, null, beginIndex, nbEntry, andThenOr);
    }

    /**
     * Method list.
     *
     * @param context param
     * @param query param
     * @param andThenOr param
     * @return tableau
     * @exception SyntaxException Erreur de syntaxe
     * @exception FrontlineException Exception de frontline
     */
    public static Vector list(FlContext context, String[][] query, boolean andThenOr) throws SyntaxException,
            FrontlineException {
        return list(context, "TrashReportLine", query, null, 0, 0, andThenOr);
    }

    /**
     * Method list.
     *
     * @param context param
     * @param orderBy param
     * @return tableau
     * @exception SyntaxException Erreur de syntaxe
     * @exception FrontlineException Exception de frontline
     */
    public static Vector list(FlContext context, String[] orderBy) throws SyntaxException, FrontlineException {
        return list(context, "TrashReportLine", (String[][]) null, orderBy, 0, 0, false);
    }

    /**
     * Method list.
     *
     * @param context param
     * @param orderBy param
     * @param beginIndex param
     * @param nbEntry param
     * @return tableau
     * @exception SyntaxException Erreur de syntaxe
     * @exception FrontlineException Exception de frontline
     */
    public static Vector list(FlContext context, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException,
            FrontlineException {
        return list(context, "TrashReportLine", (String[][]) null, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * Method list.
     *
     * @param session param
     * @return tableau
     * @exception SyntaxException Exception de syntaxe
     * @exception FrontlineException Exception de frontline
     */
    public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
        // The session overloads mirror the context overloads with the same defaults.
        return list(session, "TrashReportLine", (String[][]) null, null, 0, 0, false);
    }

    /**
     * Method list.
     *
     * @param session param
     * @param beginIndex param
     * @param nbEntry param
     * @return tableau
     * @exception SyntaxException Erreur de syntaxe
     * @exception FrontlineException Exception de frontline
     */
    public static Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException,
            FrontlineException {
        return list(session, "TrashReportLine", (String[][]) null, null, beginIndex, nbEntry, false);
    }

    /**
     * Method list.
     *
     * @param session param
     * @param query param
     * @return tableau
     * @exception SyntaxException Exception de syntaxe
     * @exception FrontlineException Exception de frontline
     */
    public static Vector list(HttpSession session, String[][] query) throws SyntaxException, FrontlineException {
        return list(session, "TrashReportLine", query, null, 0, 0, false);
    }

    /**
     * Method list.
     *
     * @param session param
     * @param query param
     * @param orderBy param
     * @return tableau
     * @exception SyntaxException Erreut de syntaxe
     * @exception FrontlineException Exception de frontline
     */
    public static Vector list(HttpSession session, String[][] query, String[] orderBy) throws SyntaxException,
            FrontlineException {
        return list(session, "TrashReportLine", query, orderBy, 0, 0, false);
    }

    /**
     * Method list.
     *
     * @param session param
     * @param query param
     * @param orderBy param
     * @param beginIndex param
     * @param nbEntry param
     * @return tableau
     * @exception SyntaxException Erreur de syntaxe
     * @exception FrontlineException Exception de frontline
     */
    public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        return list(session, "TrashReportLine", query, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * Method list.
     *
     * @param session param
     * @param query param
     * @param orderBy param
     * @param beginIndex param
     * @param nbEntry param
     * @param andThenOr param
     * @return tableau
     * @exception SyntaxException Execption de syntaxe
     * @exception FrontlineException Execption de frontline
     */
    public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry,
            boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(session, "TrashReportLine", query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    /**
     * Method list.
     *
     * @param session param
     * @param query param
     * @param orderBy param
     * @param andThenOr param
     * @return tableau
     * @exception SyntaxException Execption de syntaxe
     * @exception FrontlineException Execption de frontline
     */
    public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return list(session, "TrashReportLine", query, orderBy, 0, 0, andThenOr);
    }

    /**
     * Method list.
     *
     * @param session param
     * @param query param
     * @param beginIndex param
     * @param nbEntry param
     * @return tableau
     * @exception SyntaxException Erreur de syntaxe
     * @exception FrontlineException Exception de frontline
     */
    public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        return list(session, "TrashReportLine", query, null, beginIndex, nbEntry, false);
    }

    /**
     * Method list.
     *
     * @param session param
     * @param query param
     * @param beginIndex param
     * @param nbEntry param
     * @param andThenOr param
     * @return tableau
     * @exception SyntaxException Erreur de syntaxe
     * @exception FrontlineException Exception de frontline
     */
    public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return list(session, "TrashReportLine", query, null, beginIndex, nbEntry, andThenOr);
    }

    /**
     * Method list.
     *
     * @param session param
     * @param query param
     * @param andThenOr param
     * @return tableau
     * @exception SyntaxException Erreur de syntaxe
     * @exception FrontlineException Exception de frontline
     */
    public static Vector list(HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException,
            FrontlineException {
        return list(session, "TrashReportLine", query, null, 0, 0, andThenOr);
    }

    /**
     * Method list.
     *
     * @param session param
     * @param orderBy param
     * @return tableau
     * @exception SyntaxException Erreur de syntaxe
     * @exception FrontlineException Exception de frontline
     */
    public static Vector list(HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException {
        return list(session, "TrashReportLine", (String[][]) null, orderBy, 0, 0, false);
    }

    /**
     * Method list.
     *
     * @param session param
     * @param orderBy param
     * @param beginIndex param
     * @param nbEntry param
     * @return tableau
     * @exception SyntaxException Erreur de syntaxe
     * @exception FrontlineException Exception de frontline
     */
    public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        return list(session, "TrashReportLine", (String[][]) null, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * Renvoit un Vector de beans avec juste les champs demandés.
     *
     * @param context param
     * @param fields param
     * @return tableau
     * @exception SyntaxException Erreur de syntaxe
     * @exception FrontlineException Exception de frontline
     */
    public static Vector listSummary(FlContext context, String[] fields) throws SyntaxException, FrontlineException {
        // All listSummary overloads fill omitted arguments with the same defaults as list. fields
        // limits which columns are loaded into each bean.
        return BasicBean.listSummary(context, "TrashReportLine", fields, (String[][]) null, null, 0, 0, false);
    }

    /**
     * Method listSummary.
     *
     * @param context param
     * @param fields param
     * @param beginIndex param
     * @param nbEntry param
     * @return tableau
     * @exception SyntaxException Erreur de syntaxe
     * @exception FrontlineException Exception de frontline
     */
    public static Vector listSummary(FlContext context, String[] fields, int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "TrashReportLine", fields, (String[][]) null, null, beginIndex, nbEntry,
                false);
    }

    /**
     * Method listSummary.
     *
     * @param context param
     * @param fields param
     * @param query param
     * @return tableau
     * @exception SyntaxException Erreur de syntaxe
     * @exception FrontlineException Exception de frontline
     */
    public static Vector listSummary(FlContext context, String[] fields, String[][] query) throws SyntaxException,
            FrontlineException {
        return BasicBean.listSummary(context, "TrashReportLine", fields, query, null, 0, 0, false);
    }

    /**
     * Method listSummary.
     *
     * @param context param
     * @param fields param
     * @param query param
     * @param orderBy param
     * @return tableau
     * @exception SyntaxException Erreur de syntaxe
     * @exception FrontlineException Exception de frontline
     */
    public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy)
            throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "TrashReportLine", fields, query, orderBy, 0, 0, false);
    }

    /**
     * Method listSummary.
     *
     * @param context param
     * @param fields param
     * @param query param
     * @param orderBy param
     * @param beginIndex param
     * @param nbEntry param
     * @return tableau
     * @exception SyntaxException Erreur de syntaxe
     * @exception FrontlineException Exception de frontline
     */
    public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy,
            int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "TrashReportLine", fields, query, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * Method listSummary.
     *
     * @param context param
     * @param fields param
     * @param query param
     * @param orderBy param
     * @param beginIndex param
     * @param nbEntry param
     * @param andThenOr param
     * @return tableau
     * @exception SyntaxException Erreur de syntaxe
     * @exception FrontlineException Exception de fontline
     */
    public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy,
            int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "TrashReportLine", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    /**
     * Method listSummary.
     *
     * @param context param
     * @param fields param
     * @param query param
     * @param orderBy param
     * @param andThenOr param
     * @return tableau
     * @exception SyntaxException Erreur de syntaxe
     * @exception FrontlineException Exception de frontline
     */
    public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy,
            boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "TrashReportLine", fields, query, orderBy, 0, 0, andThenOr);
    }

    /**
     * Method listSummary.
     *
     * @param context param
     * @param fields param
     * @param query param
     * @param beginIndex param
     * @param nbEntry param
     * @return tableau
     * @exception SyntaxException Erreur de syntaxe
     * @exception FrontlineException Exception de frontline
     */
    public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "TrashReportLine", fields, query, null, beginIndex, nbEntry, false);
    }

    /**
     * Method listSummary.
     *
     * @param context param
     * @param fields param
     * @param query param
     * @param beginIndex param
     * @param nbEntry param
     * @param andThenOr param
     * @return tableau
     * @exception SyntaxException Erreur de syntaxe
     * @exception FrontlineException Exception de frontline
     */
    public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry,
            boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "TrashReportLine", fields, query, null, beginIndex, nbEntry, andThenOr);
    }

    /**
     * Method listSummary.
     *
     * @param context param
     * @param fields param
     * @param query param
     * @param andThenOr param
     * @return tableau
     * @exception SyntaxException Erreur de syntaxe
     * @exception FrontlineException Exception de frontline
     */
    public static Vector listSummary(FlContext context, String[] fields, String[][] query, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "TrashReportLine", fields, query, null, 0, 0, andThenOr);
    }

    /**
     * Method listSummary.
     *
     * @param context param
     * @param fields param
     * @param orderBy param
     * @return tableau
     * @exception SyntaxException Erreur de syntaxe
     * @exception FrontlineException Exception de frontline
     */
    public static Vector listSummary(FlContext context, String[] fields, String[] orderBy) throws SyntaxException,
            FrontlineException {
        return BasicBean.listSummary(context, "TrashReportLine", fields, (String[][]) null, orderBy, 0, 0, false);
    }

    /**
     * Method listSummary.
     *
     * @param context param
     * @param fields param
     * @param orderBy param
     * @param beginIndex param
     * @param nbEntry param
     * @return tableau
     * @exception SyntaxException Erreur de syntaxe
     * @exception FrontlineException Exception de frontline
     */
    public static Vector listSummary(FlContext context, String[] fields, String[] orderBy, int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "TrashReportLine", fields, (String[][]) null, orderBy, beginIndex,
                nbEntry, false);
    }

    /**
     * Method listSummary.
     *
     * @param session param
     * @param fields param
     * @return tableau
     * @exception SyntaxException Erreur de syntaxe
     * @exception FrontlineException Exception de frontline
     */
    public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "TrashReportLine", fields, (String[][]) null, null, 0, 0, false);
    }

    /**
     * Method listSummary.
     *
     * @param session param
     * @param fields param
     * @param beginIndex param
     * @param nbEntry param
     * @return tableau
     * @exception SyntaxException Erreur de syntaxe
     * @exception FrontlineException Exception de frontline
     */
    public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "TrashReportLine", fields, (String[][]) null, null, beginIndex, nbEntry,
                false);
    }

    /**
     * Method listSummary.
     *
     * @param session param
     * @param fields param
     * @param query param
     * @return tableau
     * @exception SyntaxException Erreur de syntaxe
     * @exception FrontlineException Exception de frontline
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[][] query) throws SyntaxException,
            FrontlineException {
        return BasicBean.listSummary(session, "TrashReportLine", fields, query, null, 0, 0, false);
    }

    /**
     * Method listSummary.
     *
     * @param session param
     * @param fields param
     * @param query param
     * @param orderBy param
     * @return tableau
     * @exception SyntaxException Erreur de sytnaxe
     * @exception FrontlineException Exception de frontline
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy)
            throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "TrashReportLine", fields, query, orderBy, 0, 0, false);
    }

    /**
     * Method listSummary.
     *
     * @param session param
     * @param fields param
     * @param query param
     * @param orderBy param
     * @param beginIndex param
     * @param nbEntry param
     * @return tableau
     * @exception SyntaxException Erreut de syntaxe
     * @exception FrontlineException Exception de frontline
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy,
            int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "TrashReportLine", fields, query, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * Method listSummary.
     *
     * @param session param
     * @param fields param
     * @param query param
     * @param orderBy param
     * @param beginIndex param
     * @param nbEntry param
     * @param andThenOr param
     * @return tableau
     * @exception SyntaxException Erreur de syntaxe
     * @exception FrontlineException Exception de frontline
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy,
            int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "TrashReportLine", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    /**
     * Method listSummary.
     *
     * @param session param
     * @param fields param
     * @param query param
     * @param orderBy param
     * @param andThenOr param
     * @return tableau
     * @exception SyntaxException Erreur de syntaxe
     * @exception FrontlineException Exception de frontline
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy,
            boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "TrashReportLine", fields, query, orderBy, 0, 0, andThenOr);
    }

    /**
     * Method listSummary.
     *
     * @param session param
     * @param fields param
     * @param query param
     * @param beginIndex param
     * @param nbEntry param
     * @return tableau
     * @exception SyntaxException Erreur de syntaxe
     * @exception FrontlineException Exception de frontline
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "TrashReportLine", fields, query, null, beginIndex, nbEntry, false);
    }

    /**
     * Method listSummary.
     *
     * @param session param
     * @param fields param
     * @param query param
     * @param beginIndex param
     * @param nbEntry param
     * @param andThenOr param
     * @return tableau
     * @exception SyntaxException Erreur de syntaxe
     * @exception FrontlineException Exception de frontline
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex,
            int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "TrashReportLine", fields, query, null, beginIndex, nbEntry, andThenOr);
    }

    /**
     * Method listSummary.
     *
     * @param session param
     * @param fields param
     * @param query param
     * @param andThenOr param
     * @return tableau
     * @exception SyntaxException Erreur de syntaxe
     * @exception FrontlineException Exception de frontline
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "TrashReportLine", fields, query, null, 0, 0, andThenOr);
    }

    /**
     * Method listSummary.
     *
     * @param session param
     * @param fields param
     * @param orderBy param
     * @return tableau
     * @exception SyntaxException Erreur de syntaxe
     * @exception FrontlineException Exception de frontline
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy) throws SyntaxException,
            FrontlineException {
        return BasicBean.listSummary(session, "TrashReportLine", fields, (String[][]) null, orderBy, 0, 0, false);
    }

    /**
     * Method listSummary.
     *
     * @param session param
     * @param fields param
     * @param orderBy param
     * @param beginIndex param
     * @param nbEntry param
     * @return tableau
     * @exception SyntaxException Erreur de syntaxe
     * @exception FrontlineException Exception de frontline
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "TrashReportLine", fields, (String[][]) null, orderBy, beginIndex,
                nbEntry, false);
    }

    /**
     * Supprime le rapport s'il ne contient plus de ligne.
     */
    @Override
    protected void postDelete() throws FrontlineException {
        // The TrpID was stored by preDelete because the line has just been deleted here. When
        // preDelete found no TrpID, this reads null and the report check is skipped.
        String trpID = (String) getExternalData("TrpID");
        if (trpID != null) {
            try {
                // test s'il y a des erreurs dans ce rapport
                String[] field = { "TrlTrpID" };
                // The query is built as literal SQL text. formatToSQL turns the id into a SQL
                // literal before it is concatenated.
                String[][] query = { { "TrlTrpID = " + Utils.formatToSQL(this.context, trpID) } };
                // Only the TrlTrpID column is fetched, because the rows are only counted.
                Vector listTrp = TrashReportLineBean.listSummary(this.context, field, query);
                // This runs after this line's own delete, so the line just removed is not counted.
                // A null result is treated the same as an empty list: the report has no lines
                // left.
                if ((listTrp == null) || (listTrp.size() == 0)) {
                    // s'il n'y a pas d'erreur dans ce rapport, on l'efface
                    TrashReportBean trpBean = new TrashReportBean(trpID, this.context);
                    // The parent report is deleted only once its last line is gone. A report that
                    // still holds other lines is kept.
                    trpBean.delete();
                }
            } catch (AccessDeniedException e) {
                // ignorée
            } catch (FrontlineException e) {
                // ignorée
            }
        }
    }

    /**
     * Pour spécialiser l'exécution de cette méthode.
     */
    @Override
    protected void postLoad() throws FrontlineException {
        // rien
    }

    /**
     * Enregistre le champ TrlLine après le save.
     */
    @Override
    protected void postSave() throws FrontlineException {
        // On Oracle the TrlLine column is a CLOB, so it is written here rather than in
        // saveStandards. The steps are: reset it to EMPTY_CLOB(), lock the row with SELECT ... FOR
        // UPDATE, write the text into the locator, write the locator back, then commit. Every
        // failure is logged and swallowed. The main save is never undone when this write fails.
        if (this.context.isDbOracle()) {
            // chaine permettant de vider l'objet LOB
            String reqEmptyClob = "UPDATE TrashReportLine set TrlLine = EMPTY_CLOB() where TrlID = "
                    + Utils.formatToSQL(this.context, this.trlID);

            // chaine de vérouillage de l'enregistrement
            String reqLock = "SELECT TrlLine from TrashReportLine where TrlID = "
                    + Utils.formatToSQL(this.context, this.trlID) + " FOR UPDATE";

            // chaine de mise à jour de l'objet
            String reqUpdateClob = "UPDATE TrashReportLine set TrlLine = ? where TrlID = "
                    + Utils.formatToSQL(this.context, this.trlID);

            java.sql.Connection con = null;
            java.sql.Statement stmt = null;
            try {

                // Obtention d'une connexion
                con = this.context.getConnection();

                // Auto-commit must be off so the row lock from FOR UPDATE and the CLOB locator
                // stay valid until the commit below. With auto-commit on, each statement would
                // commit on its own and the lock would be released right after the SELECT.
                con.setAutoCommit(false);
                // placer un CLOB vide
                stmt = con.createStatement();
                // This must run before the FOR UPDATE select. The select then returns a locator on
                // an empty CLOB, and putString overwrites that CLOB from the first character
                // instead of leaving part of an older, longer text behind.
                int nb = stmt.executeUpdate(reqEmptyClob);
                stmt.close();

                // The locator is fetched and written only when exactly one row was emptied. If the
                // count is 0, for example because the row with this TrlID does not exist yet,
                // TrlLine is not written. The finally block then turns auto-commit back on. Under
                // JDBC, that commits whatever this transaction did so far.
                if (nb == 1) {
                    // SELECT ... FOR UPDATE
                    stmt = con.createStatement();
                    // This query reuses stmt after the first statement was closed. Only this
                    // second statement is left for the finally block to close. Closing an already
                    // closed JDBC Statement has no effect, so the second close in the finally
                    // block is harmless when this branch is skipped.
                    java.sql.ResultSet rs = stmt.executeQuery(reqLock);

                    if (rs.next()) {
                        PreparedStatement pstmt = null;
                        try {
                            // The CLOB is kept as Object so no driver class is needed at compile
                            // time. Its runtime class comes from the driver, and putString is
                            // looked up on that class by reflection.
                            Object oracleClob = rs.getClob(1);

                            // putString
                            java.lang.Class[] params = { Long.TYPE, String.class };
                            Method putString;

                            try {
                                // getMethod only finds public methods of the driver's concrete
                                // class. If putString is missing, the warning is logged and the
                                // text is written through the standard Clob.setString instead.
                                putString = oracleClob.getClass().getMethod("putString", params);
                                // Position 1 is the first character, because CLOB positions are
                                // 1-based. For example, a line of 120 characters fills positions 1
                                // to 120.
                                Object[] paramValues = { new Long(1), this.trlLine };
                                // The return value is cast to Integer. Any other return type
                                // raises ClassCastException, which the outer catch of Throwable
                                // logs.
                                Integer nbCharI = (Integer) putString.invoke(oracleClob, paramValues);
                                // The count of written characters is logged at warn level on every
                                // successful write. -1 means the call returned null.
                                logger.warn("le putString a ecrit " + ((nbCharI != null) ? nbCharI.intValue() : -1));
                            } catch (NoSuchMethodException e) {
                                ((java.sql.Clob) oracleClob).setString(1, this.trlLine);
                                logger.warn("NoSuchMethodException " + e.getMessage());
                            }

                            // UPDATE
                            pstmt = con.prepareStatement(reqUpdateClob);
                            // The same locator that putString filled is written back to the locked
                            // row. The commit that follows releases the FOR UPDATE lock.
                            pstmt.setClob(1, (java.sql.Clob) oracleClob);
                            pstmt.executeUpdate();
                            // on commit tout
                            con.commit();

                        } catch (IllegalAccessException e) {
                            logger.warn("IllegalAccessException " + e.getMessage());
                            con.rollback();
                        } catch (InvocationTargetException e) {
                            logger.warn("InvocationTargetException " + e.getMessage());
                            con.rollback();
                        } finally {
                            try {
                                // pstmt is still null when the failure happened before
                                // prepareStatement. The catch below absorbs that case as well.
                                pstmt.close();
                            } catch (Exception e) {
                                logger.warn("Exception " + e.getMessage());
                            }
                        }
                    }
                    try {
                        rs.close();
                    } catch (Exception ee) {
                    }
                }
                // Auto-commit is restored on the normal path before the finally block runs. The
                // connection must not go back with auto-commit off.
                con.setAutoCommit(true);
            } catch (Throwable tt) {
                // Throwable is caught, so no error from the CLOB write ever reaches the caller of
                // postSave.
                logger.warn("[TrashReportLineBean.postSave()] " + tt.getClass().getName() + " : " + tt.getMessage());
                try {
                    con.rollback();
                } catch (Exception ee) {
                }
            } finally {
                try {
                    // Auto-commit is restored again here so that every exit path hands the
                    // connection back with auto-commit on. Under JDBC, this also commits any work
                    // still pending on it.
                    con.setAutoCommit(true);
                } catch (java.sql.SQLException sqle) {
                }
                try {
                    stmt.close();
                } catch (Exception ee) {
                }
                try {
                    con.close();
                } catch (Exception ee) {
                }
            }
        } else {
            // On other databases TrlLine is written with a plain parameterised UPDATE on the same
            // TrlID. Like the Oracle branch, it runs after the main save and swallows every
            // failure.
            java.sql.Connection cx = null;
            PreparedStatement pstmt = null;

            try {
                // Obtention d'une connexion
                cx = this.context.getConnection();

                // UPDATE
                String sql = "UPDATE TrashReportLine SET TrlLine = ? WHERE TrlID = "
                        + Utils.formatToSQL(this.context, this.trlID);
                // Index 1 is the TrlLine placeholder. It is the one parameter passed for Unicode
                // formatting of the query.
                int[] unicodeFields = { 1 };
                pstmt = cx.prepareStatement(Utils.formatPreparedStatementQueryForUnicode(this.context, sql,
                        unicodeFields));
                // A null trlLine is bound as-is, so the column is set to whatever the driver
                // stores for a null string.
                pstmt.setString(1, this.trlLine);
                pstmt.executeUpdate();
            } catch (Throwable ex) {
                // Failures are only logged. The row saved by the main save keeps whatever TrlLine
                // value it had before.
                logger.warn("[TrashReportLineBean.postSave()] " + ex.getClass().getName() + " : " + ex.getMessage());
            } finally {
                // Liberation des ressources
                try {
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
     * Mémorise le TrpID pour le postDelete.
     */
    @Override
    protected void preDelete() throws FrontlineException {
        try {
            // The report id is captured before the delete so postDelete can still find the parent
            // report afterwards. When TrlTrpID is not set, nothing is stored and the report check
            // is skipped.
            putExternalData("TrpID", this.getTrlTrpID());
        } catch (FieldNotInitializedException ex) {
            // on ne fait rien
        }

    }

    /**
     * Pour spécialiser l'exécution de cette méthode.
     */
    @Override
    protected void preLoad() throws FrontlineException {
        // rien
    }

    /**
     * À spécialiser.
     */
    @Override
    protected void preSave() throws FrontlineException {
        // rien
    }

    /*************************** Partie spécifique GENERATED ****************************************************************/

    /**
     * Transfert en mémoire du request dans le bean. Attention ne fait pas les conversions de type.
     *
     * @param request
     *            requête à analyser
     * @exception FrontlineException
     *                lancée en cas de problème
     */
    @Override
    public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {
        java.util.Enumeration names = request.getParameterNames();
        // The separator for $$presentFields falls back to "|" when the request does not send one.
        // For example, "TrlLine|TrlErrorField" lists two fields.
        String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
        if (multivalSeparator == null) {
            multivalSeparator = "|";
        }
        // $$presentFields names the fields the form displayed. A field listed there but sent with
        // no parameter is cleared to null. A field that is neither sent nor listed keeps its
        // current value.
        Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")),
                multivalSeparator);
        // The parameter names are copied into a Vector so that each field below can test for
        // presence with contains.
        Vector attributeNames = new Vector();
        while (names.hasMoreElements()) {
            attributeNames.addElement(names.nextElement());
        }

        // TrlID, TrlCreID, TrlModID, TrlCrDt, TrlUpd, TrlMbm, TrlMbs ne sont pas lus depuis la requête
        // TrlTrpID
        if (attributeNames.contains("TrlTrpID")) {
            String param = Utils.translateParam(this.context, request.getParameter("TrlTrpID")).trim();
            // A parameter that is present but blank after the trim becomes null, which matches
            // what the setters do with blank input.
            this.trlTrpID = (param.equals("") ? null : param);
        } else if (presentFields.contains("TrlTrpID")) {
            // Clearing happens only when the field is listed in $$presentFields and no parameter
            // came for it.
            this.trlTrpID = null;
        }
        // TrlErrorCodeID
        if (attributeNames.contains("TrlErrorCodeID")) {
            String param = Utils.translateParam(this.context, request.getParameter("TrlErrorCodeID")).trim();
            this.trlErrorCodeID = (param.equals("") ? null : param);
        } else if (presentFields.contains("TrlErrorCodeID")) {
            this.trlErrorCodeID = null;
        }
        // TrlErrorField
        if (attributeNames.contains("TrlErrorField")) {
            String param = Utils.translateParam(this.context, request.getParameter("TrlErrorField")).trim();
            this.trlErrorField = (param.equals("") ? null : param);
        } else if (presentFields.contains("TrlErrorField")) {
            this.trlErrorField = null;
        }
        // TrlLine
        if (attributeNames.contains("TrlLine")) {
            String param = Utils.translateParam(this.context, request.getParameter("TrlLine")).trim();
            // TrlLine is trimmed here like the other fields, so leading and trailing blanks in the
            // submitted line are lost.
            this.trlLine = (param.equals("") ? null : param);
        } else if (presentFields.contains("TrlLine")) {
            this.trlLine = null;
        }
    }

    /**
     * Peuple les champs standards à partir d'un ResultSet pointant sur la ligne de la table.
     *
     * @param rs
     *            ResultSet pointant sur la ligne de la table
     * @exception FrontlineException
     *                lancée en cas de pb
     * @exception SQLException
     *                lancée en cas de pb
     */
    @Override
    public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
        this.trlID = rs.getString("TrlID");
        this.trlID = (this.trlID == null ? null : this.trlID.trim());
        this.trlCreID = rs.getString("TrlCreID");
        this.trlCreID = (this.trlCreID == null ? null : this.trlCreID.trim());
        this.trlModID = rs.getString("TrlModID");
        this.trlModID = (this.trlModID == null ? null : this.trlModID.trim());
        this.trlCrDt = rs.getTimestamp("TrlCrDt");
        this.trlUpd = rs.getTimestamp("TrlUpd");
        this.trlMbm = rs.getInt("TrlMbm");
        // getInt returns 0 for SQL null. wasNull tells a real 0 apart from null, and null is
        // mapped to the MIN_VALUE marker used throughout the bean.
        if (rs.wasNull()) {
            this.trlMbm = Integer.MIN_VALUE;
        }
        this.trlMbs = rs.getInt("TrlMbs");
        // The same null check applies to TrlMbs. It must come right after its own getInt, because
        // wasNull refers only to the last column read.
        if (rs.wasNull()) {
            this.trlMbs = Integer.MIN_VALUE;
        }
        this.trlTrpID = rs.getString("TrlTrpID");
        this.trlTrpID = (this.trlTrpID == null ? null : this.trlTrpID.trim());
        this.trlErrorCodeID = rs.getString("TrlErrorCodeID");
        this.trlErrorCodeID = (this.trlErrorCodeID == null ? null : this.trlErrorCodeID.trim());
        this.trlErrorField = rs.getString("TrlErrorField");
        this.trlErrorField = (this.trlErrorField == null ? null : this.trlErrorField.trim());
        // ORACLE ONLY, CLOB MANAGEMENT
        if (this.context.isDbOracle()) {
            // On Oracle, TrlLine is a CLOB and has to be read through its locator. Other databases
            // return it directly as a string.
            java.sql.Clob clobContent = rs.getClob("TrlLine");
            if (clobContent != null) {
                try {
                    // The length is cast to int, so a CLOB longer than Integer.MAX_VALUE
                    // characters cannot be read whole here. Position 1 is the first character.
                    this.trlLine = clobContent.getSubString(1L, (int) clobContent.length());
                } catch (java.sql.SQLException sqle) {
                    // When the read fails, trlLine keeps the value it had before this call instead
                    // of being cleared.
                    logger.warn("SQLException on clob.getSubString : " + sqle.getMessage());
                }
            } else {
                this.trlLine = null;
            }
        } else {
            this.trlLine = rs.getString("TrlLine");
        }
        // The trim applies to both database branches, so leading and trailing blanks in the stored
        // line are dropped on load. The date columns are not trimmed.
        this.trlLine = (this.trlLine == null ? null : this.trlLine.trim());
    }

    /**
     * Ajoute au couple nom - valeur dans lequel la méthode est appelée les champs standards de bean et les valeurs.
     *
     * @param columnNames
     *            les noms de colonnes
     * @param columnValues
     *            les valeurs de ces colonnes
     * @exception FrontlineException
     *                Exception de frontline
     */
    @Override
    protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {
        // Names and values are appended in pairs, so each name must be followed by its value at
        // the same index. The values are SQL literal text: the word null or a formatToSQL string,
        // never a bound parameter.
        columnNames.addElement("TrlMbm");
        // Integer.MIN_VALUE is the in-memory marker for a missing number and is saved as SQL null.
        // The real value Integer.MIN_VALUE therefore cannot be stored in TrlMbm.
        if (this.trlMbm == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(this.trlMbm));
        }

        columnNames.addElement("TrlMbs");
        // The same MIN_VALUE marker rule applies to TrlMbs.
        if (this.trlMbs == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(this.trlMbs));
        }

        // A null TrpID is written as SQL null. Setters and the request loader turn blank text into
        // null, so an empty string never reaches this point.
        columnNames.addElement("TrlTrpID");
        if (this.trlTrpID == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(this.context, this.trlTrpID));
        }

        // TrlLine est enregistré dans postSave
        columnNames.addElement("TrlErrorCodeID");
        if (this.trlErrorCodeID == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(this.context, this.trlErrorCodeID));
        }

        columnNames.addElement("TrlErrorField");
        if (this.trlErrorField == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(this.context, this.trlErrorField));
        }

    }

    /**
     * Set le champ ID.
     *
     * @param newTrlID
     *            nouvelle valeur pour la clé primaire
     */
    public void setTrlID(String newTrlID) {
        // Blank or whitespace-only ids are stored as null. Other ids are stored trimmed, so "  42
        // " becomes "42".
        if ((newTrlID == null) || ("".equals(newTrlID.trim()))) {
            this.trlID = null;
        } else {
            this.trlID = newTrlID.trim();
        }
    }

    /**
     * Accès à la clé primaire.
     *
     * @return clé primaire
     * @exception FieldNotInitializedException
     *                si non renseigné
     */
    public String getTrlID() throws FieldNotInitializedException {
        // An empty string is reset to null before the exception is thrown. Callers therefore see
        // FieldNotInitializedException whether the field held null or "".
        if ((this.trlID == null) || ("".equals(this.trlID))) {
            this.trlID = null;
            throw new FieldNotInitializedException("TrlID");
        } else {
            return this.trlID;
        }
    }

    /**
     * Set le champ ID.
     *
     * @param newTrlID
     *            nouvelle valeur pour le champ
     */
    @Override
    public void setID(String newTrlID) {
        // setID and setTrlID write the same field and follow the same blank-to-null rule.
        if ((newTrlID == null) || ("".equals(newTrlID.trim()))) {
            this.trlID = null;
        } else {
            this.trlID = newTrlID.trim();
        }
    }

    /**
     * Accès au champ ID.
     *
     * @return champ ID
     * @exception FieldNotInitializedException
     *                si non renseigné
     */
    @Override
    public String getID() throws FieldNotInitializedException {
        // getID and getTrlID read the same field and throw under the same rule.
        if ((this.trlID == null) || ("".equals(this.trlID))) {
            this.trlID = null;
            throw new FieldNotInitializedException("TrlID");
        } else {
            return this.trlID;
        }
    }

    /**
     * Set le champ CreID.
     *
     * @param newTrlCreID
     *            nouvelle valeur pour le champ
     */
    public void setTrlCreID(String newTrlCreID) {
        if ((newTrlCreID == null) || ("".equals(newTrlCreID.trim()))) {
            this.trlCreID = null;
        } else {
            this.trlCreID = newTrlCreID.trim();
        }
    }

    /**
     * Accès au champ CreID.
     *
     * @return champ CreID
     * @exception FieldNotInitializedException
     *                si non renseigné
     */
    public String getTrlCreID() throws FieldNotInitializedException {
        if ((this.trlCreID == null) || ("".equals(this.trlCreID))) {
            this.trlCreID = null;
            throw new FieldNotInitializedException("TrlCreID");
        } else {
            return this.trlCreID;
        }
    }

    /**
     * Set le champ CreID.
     *
     * @param newTrlCreID
     *            nouvelle valeur pour le champ
     */
    @Override
    protected void setCreID(String newTrlCreID) {
        if ((newTrlCreID == null) || ("".equals(newTrlCreID.trim()))) {
            this.trlCreID = null;
        } else {
            this.trlCreID = newTrlCreID.trim();
        }
    }

    /**
     * Accès au champ CreID.
     *
     * @return champ CreID
     * @exception FieldNotInitializedException
     *                si non renseigné
     */
    @Override
    public String getCreID() throws FieldNotInitializedException {
        if ((this.trlCreID == null) || ("".equals(this.trlCreID))) {
            this.trlCreID = null;
            throw new FieldNotInitializedException("TrlCreID");
        } else {
            return this.trlCreID;
        }
    }

    /**
     * Set le champ ModID.
     *
     * @param newTrlModID
     *            nouvelle valeur pour le champ
     */
    public void setTrlModID(String newTrlModID) {
        if ((newTrlModID == null) || ("".equals(newTrlModID.trim()))) {
            this.trlModID = null;
        } else {
            this.trlModID = newTrlModID.trim();
        }
    }

    /**
     * Accès au champ ModID.
     *
     * @return champ ModID
     * @exception FieldNotInitializedException
     *                si non renseigné
     */
    public String getTrlModID() throws FieldNotInitializedException {
        if ((this.trlModID == null) || ("".equals(this.trlModID))) {
            this.trlModID = null;
            throw new FieldNotInitializedException("TrlModID");
        } else {
            return this.trlModID;
        }
    }

    /**
     * Set le champ ModID.
     *
     * @param newTrlModID
     *            nouvelle valeur pour le champ
     */
    @Override
    protected void setModID(String newTrlModID) {
        if ((newTrlModID == null) || ("".equals(newTrlModID.trim()))) {
            this.trlModID = null;
        } else {
            this.trlModID = newTrlModID.trim();
        }
    }

    /**
     * Accès au champ ModID.
     *
     * @return champ ModID
     * @exception FieldNotInitializedException
     *                si non renseigné
     */
    @Override
    public String getModID() throws FieldNotInitializedException {
        if ((this.trlModID == null) || ("".equals(this.trlModID))) {
            this.trlModID = null;
            throw new FieldNotInitializedException("TrlModID");
        } else {
            return this.trlModID;
        }
    }

    /**
     * Set le champ CrDt.
     *
     * @param newTrlCrDt
     *            nouvelle valeur pour le champ
     */
    public void setTrlCrDt(Date newTrlCrDt) {
        this.trlCrDt = newTrlCrDt;
    }

    /**
     * Accès au champ CrDt.
     *
     * @return champ CrDt
     * @exception FieldNotInitializedException
     *                si non renseigné
     */
    public Date getTrlCrDt() throws FieldNotInitializedException {
        // Dates have no blank state. Only null means unset.
        if (this.trlCrDt != null) {
            return this.trlCrDt;
        } else {
            throw new FieldNotInitializedException("TrlCrDt");
        }
    }

    /**
     * Set le champ CrDt.
     *
     * @param newTrlCrDt
     *            nouvelle valeur pour le champ
     */
    @Override
    protected void setCrDt(Date newTrlCrDt) {
        this.trlCrDt = newTrlCrDt;
    }

    /**
     * Accès au champ CrDt.
     *
     * @return champ CrDt
     * @exception FieldNotInitializedException
     *                si non renseigné
     */
    @Override
    public Date getCrDt() throws FieldNotInitializedException {
        if (this.trlCrDt != null) {
            return this.trlCrDt;
        } else {
            throw new FieldNotInitializedException("TrlCrDt");
        }
    }

    /**
     * Set le champ Upd.
     *
     * @param newTrlUpd
     *            nouvelle valeur pour le champ
     */
    public void setTrlUpd(Date newTrlUpd) {
        this.trlUpd = newTrlUpd;
    }

    /**
     * Accès au champ Upd.
     *
     * @return champ Upd
     * @exception FieldNotInitializedException
     *                si non renseigné
     */
    public Date getTrlUpd() throws FieldNotInitializedException {
        if (this.trlUpd != null) {
            return this.trlUpd;
        } else {
            throw new FieldNotInitializedException("TrlUpd");
        }
    }

    /**
     * Set le champ Upd.
     *
     * @param newTrlUpd
     *            nouvelle valeur pour le champ
     */
    @Override
    protected void setUpd(Date newTrlUpd) {
        this.trlUpd = newTrlUpd;
    }

    /**
     * Accès au champ Upd.
     *
     * @return champ Upd
     * @exception FieldNotInitializedException
     *                si non renseigné
     */
    @Override
    public Date getUpd() throws FieldNotInitializedException {
        if (this.trlUpd != null) {
            return this.trlUpd;
        } else {
            throw new FieldNotInitializedException("TrlUpd");
        }
    }

    /**
     * Set le champ Mbm.
     *
     * @param newTrlMbm
     *            nouvelle valeur pour le champ
     */
    public void setTrlMbm(int newTrlMbm) {
        this.trlMbm = newTrlMbm;
    }

    /**
     * Accès au champ Mbm.
     *
     * @return champ Mbm
     * @exception FieldNotInitializedException
     *                si non renseigné
     */
    public int getTrlMbm() throws FieldNotInitializedException {
        // Integer.MIN_VALUE is the unset marker, so storing it through setTrlMbm makes this getter
        // throw.
        if (this.trlMbm != Integer.MIN_VALUE) {
            return this.trlMbm;
        } else {
            throw new FieldNotInitializedException("TrlMbm");
        }
    }

    /**
     * Set le champ Mbm.
     *
     * @param newTrlMbm
     *            nouvelle valeur pour le champ
     */
    protected void setMbm(int newTrlMbm) {
        this.trlMbm = newTrlMbm;
    }

    /**
     * Accès au champ Mbm.
     *
     * @return champ Mbm
     * @exception FieldNotInitializedException
     *                si non renseigné
     */
    public int getMbm() throws FieldNotInitializedException {
        if (this.trlMbm != Integer.MIN_VALUE) {
            return this.trlMbm;
        } else {
            throw new FieldNotInitializedException("TrlMbm");
        }
    }

    /**
     * Set le champ Mbs.
     *
     * @param newTrlMbs
     *            nouvelle valeur pour le champ
     */
    public void setTrlMbs(int newTrlMbs) {
        this.trlMbs = newTrlMbs;
    }

    /**
     * Accès au champ Mbs.
     *
     * @return champ Mbs
     * @exception FieldNotInitializedException
     *                si non renseigné
     */
    public int getTrlMbs() throws FieldNotInitializedException {
        // The same MIN_VALUE marker rule applies to TrlMbs.
        if (this.trlMbs != Integer.MIN_VALUE) {
            return this.trlMbs;
        } else {
            throw new FieldNotInitializedException("TrlMbs");
        }
    }

    /**
     * Set le champ Mbs.
     *
     * @param newTrlMbs
     *            nouvelle valeur pour le champ
     */
    protected void setMbs(int newTrlMbs) {
        this.trlMbs = newTrlMbs;
    }

    /**
     * Accès au champ Mbs.
     *
     * @return champ Mbs
     * @exception FieldNotInitializedException
     *                si non renseigné
     */
    public int getMbs() throws FieldNotInitializedException {
        if (this.trlMbs != Integer.MIN_VALUE) {
            return this.trlMbs;
        } else {
            throw new FieldNotInitializedException("TrlMbs");
        }
    }

    /**
     * Set le champ TrpID.
     *
     * @param newTrlTrpID
     *            nouvelle valeur pour le champ
     */
    public void setTrlTrpID(String newTrlTrpID) {
        if ((newTrlTrpID == null) || ("".equals(newTrlTrpID.trim()))) {
            this.trlTrpID = null;
        } else {
            this.trlTrpID = newTrlTrpID.trim();
        }
    }

    /**
     * Accès au champ TrpID.
     *
     * @return champ TrpID
     * @exception FieldNotInitializedException
     *                si non renseigné
     */
    public String getTrlTrpID() throws FieldNotInitializedException {
        if ((this.trlTrpID == null) || ("".equals(this.trlTrpID))) {
            this.trlTrpID = null;
            throw new FieldNotInitializedException("TrlTrpID");
        } else {
            return this.trlTrpID;
        }
    }

    /**
     * Set le champ ErrorCodeID.
     *
     * @param newTrlErrorCodeID
     *            nouvelle valeur pour le champ
     */
    public void setTrlErrorCodeID(String newTrlErrorCodeID) {
        if ((newTrlErrorCodeID == null) || ("".equals(newTrlErrorCodeID.trim()))) {
            this.trlErrorCodeID = null;
        } else {
            this.trlErrorCodeID = newTrlErrorCodeID.trim();
        }
    }

    /**
     * Accès au champ ErrorCodeID.
     *
     * @return champ ErrorCodeID
     * @exception FieldNotInitializedException
     *                si non renseigné
     */
    public String getTrlErrorCodeID() throws FieldNotInitializedException {
        if ((this.trlErrorCodeID == null) || ("".equals(this.trlErrorCodeID))) {
            this.trlErrorCodeID = null;
            throw new FieldNotInitializedException("TrlErrorCodeID");
        } else {
            return this.trlErrorCodeID;
        }
    }

    /**
     * Set le champ ErrorField.
     *
     * @param newTrlErrorField
     *            nouvelle valeur pour le champ
     */
    public void setTrlErrorField(String newTrlErrorField) {
        if ((newTrlErrorField == null) || ("".equals(newTrlErrorField.trim()))) {
            this.trlErrorField = null;
        } else {
            this.trlErrorField = newTrlErrorField.trim();
        }
    }

    /**
     * Accès au champ ErrorField.
     *
     * @return champ ErrorField
     * @exception FieldNotInitializedException
     *                si non renseigné
     */
    public String getTrlErrorField() throws FieldNotInitializedException {
        if ((this.trlErrorField == null) || ("".equals(this.trlErrorField))) {
            this.trlErrorField = null;
            throw new FieldNotInitializedException("TrlErrorField");
        } else {
            return this.trlErrorField;
        }
    }

    /**
     * Set le champ Line.
     *
     * @param newTrlLine
     *            nouvelle valeur pour le champ
     */
    public void setTrlLine(String newTrlLine) {
        // The stored line is trimmed. A line made only of blanks is stored as null, and postSave
        // then writes null to TrlLine.
        if ((newTrlLine == null) || ("".equals(newTrlLine.trim()))) {
            this.trlLine = null;
        } else {
            this.trlLine = newTrlLine.trim();
        }
    }

    /**
     * Accès au champ Line.
     *
     * @return champ Line
     * @exception FieldNotInitializedException
     *                si non renseigné
     */
    public String getTrlLine() throws FieldNotInitializedException {
        // A blank line read back from the database is already null after the load-time trim, so
        // this getter throws for it.
        if ((this.trlLine == null) || ("".equals(this.trlLine))) {
            this.trlLine = null;
            throw new FieldNotInitializedException("TrlLine");
        } else {
            return this.trlLine;
        }
    }

}
