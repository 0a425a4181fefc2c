/*
 * Maps one row of the InformationPanel table to a bean that can be filled in three ways: from HTTP
 * request parameters, from a JDBC ResultSet row, or by ID through the inherited populateFromID. In
 * the ResultSet path, the two multi-valued fields are read through dbGetMultival using the row's
 * InpID. Values go back out through saveStandards, which turns the scalar fields into parallel
 * column-name and SQL-literal lists. String setters and the request path turn blank input into
 * null, and the object and int getters throw FieldNotInitializedException instead of returning
 * null or the Integer.MIN_VALUE sentinel. The static list and listSummary overloads only fill in
 * default arguments and delegate to inherited queries bound to this table name.
 */
package com.miriro.frontline;

import java.sql.SQLException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Inherits context, session and SQL_TABLE_NAME from BasicBean, which every constructor below
 * assigns. It also inherits the generic list, listSummary, populateFromID, populateFromRS,
 * dbGetMultival and initializeContext helpers that the methods here feed with
 * InformationPanel-specific column names.
 */
public class InformationPanelBean extends BasicBean implements FrontlineLoadable
{
    private final static Log logger = LogFactory.getLog(InformationPanelBean.class);
    private final static long serialVersionUID = 2010L;
    private String inpID = null;
    private String inpIssuerID = null;
    private Date inpDate = null;
    private String inpCatID = null;
    private String inpTypID = null;
    private String inpSubject = null;
    private String inpContent = null;
    private Date inpFromDate = null;
    private Date inpToDate = null;
    /**
     * Receiver entries as Strings in the order they were supplied. The setter and the request path
     * store null rather than an empty Vector.
     */
    private Vector inpReceiver = null;
    /**
     * The three limitation flags have no unset state: they start false, load SQL NULL as false
     * through getBoolean, and are always saved as 1 or 0.
     */
    private boolean inpCoWorkerLimitation = false;
    private boolean inpBackupLimitation = false;
    private boolean inpAssistantLimitation = false;
    /**
     * The creator and modifier IDs, like inpCrDt and inpUpd, are filled only from a ResultSet or
     * through setters. Neither populateStandardsFromRequest nor saveStandards reads or writes
     * them.
     */
    private String inpCreID = null;
    private String inpModID = null;
    private Date inpCrDt = null;
    private Date inpUpd = null;
    // 0x80000000 (Integer.MIN_VALUE) marks an unset value
    private int inpMbm = Integer.MIN_VALUE;
    /**
     * Uses the same sentinel as inpMbm. It is set when the column is SQL NULL and is written back
     * as the literal null.
     */
    private int inpMbs = Integer.MIN_VALUE;
    /**
     * Holds Strings under the same rules as inpReceiver, with null instead of an empty Vector.
     */
    private Vector inpActWhoHaveRead = null;

    /**
     * Sets only the table name and leaves context and session as the superclass initialized them.
     */
    public InformationPanelBean() throws FrontlineException
    {
        super();
        SQL_TABLE_NAME = "InformationPanel";
    }

    /**
     * Binds an existing FlContext and assigns no session. Date parsing in
     * populateStandardsFromRequest therefore gets whatever the inherited session field holds.
     */
    public InformationPanelBean(FlContext flContext) throws FrontlineException
    {
        super();
        SQL_TABLE_NAME = "InformationPanel";
        context = flContext;
    }

    /**
     * Stores the session before calling initializeContext(session), so the context is derived from
     * it.
     */
    public InformationPanelBean(HttpSession session) throws FrontlineException
    {
        super();
        SQL_TABLE_NAME = "InformationPanel";
        this.session = session;
        initializeContext(session);
    }

    /**
     * Loads the row with the given ID. A FrontlineException from populateFromID is rethrown as a
     * new FrontlineException carrying the ID and the original message text. The original exception
     * is not attached as a cause.
     */
    public InformationPanelBean(String id, FlContext flContext) throws FrontlineException, AccessDeniedException
    {
        super();
        SQL_TABLE_NAME = "InformationPanel";
        context = flContext;
        try {
            populateFromID(id);
        } catch(FrontlineException ex) {
            throw new FrontlineException("[InformationPanelBean.populateFromID()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
        }
    }

    /**
     * Derives the context from the session before populateFromID runs, so the load uses that
     * session's context. The failure wrapping matches the ID-and-context constructor.
     */
    public InformationPanelBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException
    {
        super();
        SQL_TABLE_NAME = "InformationPanel";
        this.session = session;
        initializeContext(session);
        try {
            populateFromID(id);
        } catch(FrontlineException ex) {
            throw new FrontlineException("[InformationPanelBean.populateFromID()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
        }
    }

    /**
     * Fills the bean from the ResultSet's current row. An SQLException is logged and not rethrown,
     * so the caller still receives a constructed bean and gets no exception for that failure.
     * Other declared exceptions propagate.
     */
    public InformationPanelBean(java.sql.ResultSet rs, FlContext flContext) throws FrontlineException, AccessDeniedException
    {
        super();
        SQL_TABLE_NAME = "InformationPanel";
        context = flContext;
        try {
            populateFromRS(rs);
        } catch(SQLException ex) {
            logger.error("Error populating from ResultSet InformationPanel ctor", ex);
        }
    }

    /**
     * Session variant of the ResultSet constructor: the context comes from the session before the
     * row is read.
     */
    public InformationPanelBean(java.sql.ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException
    {
        super();
        SQL_TABLE_NAME = "InformationPanel";
        this.session = session;
        initializeContext(session);
        try {
            populateFromRS(rs);
        } catch(SQLException ex) {
            logger.error("Error populating from ResultSet InformationPanel ctor", ex);
        }
    }

    /**
     * Each list overload fills in defaults and calls the inherited list with the table name fixed
     * to InformationPanel. The defaults are null for query and orderBy, 0 for beginIndex and
     * nbEntry, and false for andThenOr. The returned Vector is whatever that method builds.
     */
    public static Vector list(FlContext flContext) throws SyntaxException, FrontlineException
    {
        return list(flContext, "InformationPanel", (String[][])null, (String[])null, 0, 0, false);
    }

    /**
     * Forwards only the paging arguments; query and ordering stay null.
     */
    public static Vector list(FlContext flContext, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
    {
        return list(flContext, "InformationPanel", (String[][])null, (String[])null, beginIndex, nbEntry, false);
    }

    public static Vector list(FlContext flContext, String[][] query) throws SyntaxException, FrontlineException
    {
        return list(flContext, "InformationPanel", query, (String[])null, 0, 0, false);
    }

    public static Vector list(FlContext flContext, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException
    {
        return list(flContext, "InformationPanel", query, orderBy, 0, 0, false);
    }

    public static Vector list(FlContext flContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
    {
        return list(flContext, "InformationPanel", query, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * The one FlContext overload that forwards all five options unchanged. The other FlContext
     * overloads are shortcuts to the same call.
     */
    public static Vector list(FlContext flContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
    {
        return list(flContext, "InformationPanel", query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static Vector list(FlContext flContext, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException
    {
        return list(flContext, "InformationPanel", query, orderBy, 0, 0, andThenOr);
    }

    public static Vector list(FlContext flContext, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
    {
        return list(flContext, "InformationPanel", query, (String[])null, beginIndex, nbEntry, false);
    }

    public static Vector list(FlContext flContext, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
    {
        return list(flContext, "InformationPanel", query, (String[])null, beginIndex, nbEntry, andThenOr);
    }

    public static Vector list(FlContext flContext, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException
    {
        return list(flContext, "InformationPanel", query, (String[])null, 0, 0, andThenOr);
    }

    public static Vector list(FlContext flContext, String[] orderBy) throws SyntaxException, FrontlineException
    {
        return list(flContext, "InformationPanel", (String[][])null, orderBy, 0, 0, false);
    }

    public static Vector list(FlContext flContext, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
    {
        return list(flContext, "InformationPanel", (String[][])null, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * The session overloads mirror the FlContext ones argument for argument, passing the session
     * to the inherited list instead of a context.
     */
    public static Vector list(javax.servlet.http.HttpSession session) throws SyntaxException, FrontlineException
    {
        return list(session, "InformationPanel", (String[][])null, (String[])null, 0, 0, false);
    }

    public static Vector list(javax.servlet.http.HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
    {
        return list(session, "InformationPanel", (String[][])null, (String[])null, beginIndex, nbEntry, false);
    }

    public static Vector list(javax.servlet.http.HttpSession session, String[][] query) throws SyntaxException, FrontlineException
    {
        return list(session, "InformationPanel", query, (String[])null, 0, 0, false);
    }

    public static Vector list(javax.servlet.http.HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException
    {
        return list(session, "InformationPanel", query, orderBy, 0, 0, false);
    }

    public static Vector list(javax.servlet.http.HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
    {
        return list(session, "InformationPanel", query, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector list(javax.servlet.http.HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
    {
        return list(session, "InformationPanel", query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static Vector list(javax.servlet.http.HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException
    {
        return list(session, "InformationPanel", query, orderBy, 0, 0, andThenOr);
    }

    public static Vector list(javax.servlet.http.HttpSession session, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
    {
        return list(session, "InformationPanel", query, (String[])null, beginIndex, nbEntry, false);
    }

    public static Vector list(javax.servlet.http.HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
    {
        return list(session, "InformationPanel", query, (String[])null, beginIndex, nbEntry, andThenOr);
    }

    public static Vector list(javax.servlet.http.HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException
    {
        return list(session, "InformationPanel", query, (String[])null, 0, 0, andThenOr);
    }

    public static Vector list(javax.servlet.http.HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException
    {
        return list(session, "InformationPanel", (String[][])null, orderBy, 0, 0, false);
    }

    public static Vector list(javax.servlet.http.HttpSession session, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
    {
        return list(session, "InformationPanel", (String[][])null, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * The listSummary overloads follow the same default-filling pattern as list. They add a fields
     * array, passed through unchanged ahead of query, to the inherited listSummary; how it uses
     * those fields is decided there.
     */
    public static Vector listSummary(FlContext flContext, String[] fields) throws SyntaxException, FrontlineException
    {
        return listSummary(flContext, "InformationPanel", fields, (String[][])null, (String[])null, 0, 0, false);
    }

    public static Vector listSummary(FlContext flContext, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
    {
        return listSummary(flContext, "InformationPanel", fields, (String[][])null, (String[])null, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(FlContext flContext, String[] fields, String[][] query) throws SyntaxException, FrontlineException
    {
        return listSummary(flContext, "InformationPanel", fields, query, (String[])null, 0, 0, false);
    }

    public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException
    {
        return listSummary(flContext, "InformationPanel", fields, query, orderBy, 0, 0, false);
    }

    public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
    {
        return listSummary(flContext, "InformationPanel", fields, query, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
    {
        return listSummary(flContext, "InformationPanel", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException
    {
        return listSummary(flContext, "InformationPanel", fields, query, orderBy, 0, 0, andThenOr);
    }

    public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
    {
        return listSummary(flContext, "InformationPanel", fields, query, (String[])null, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
    {
        return listSummary(flContext, "InformationPanel", fields, query, (String[])null, beginIndex, nbEntry, andThenOr);
    }

    public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException
    {
        return listSummary(flContext, "InformationPanel", fields, query, (String[])null, 0, 0, andThenOr);
    }

    public static Vector listSummary(FlContext flContext, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException
    {
        return listSummary(flContext, "InformationPanel", fields, (String[][])null, orderBy, 0, 0, false);
    }

    public static Vector listSummary(FlContext flContext, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
    {
        return listSummary(flContext, "InformationPanel", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * Session counterparts of the FlContext listSummary overloads, with identical defaults.
     */
    public static Vector listSummary(javax.servlet.http.HttpSession session, String[] fields) throws SyntaxException, FrontlineException
    {
        return listSummary(session, "InformationPanel", fields, (String[][])null, (String[])null, 0, 0, false);
    }

    public static Vector listSummary(javax.servlet.http.HttpSession session, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
    {
        return listSummary(session, "InformationPanel", fields, (String[][])null, (String[])null, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(javax.servlet.http.HttpSession session, String[] fields, String[][] query) throws SyntaxException, FrontlineException
    {
        return listSummary(session, "InformationPanel", fields, query, (String[])null, 0, 0, false);
    }

    public static Vector listSummary(javax.servlet.http.HttpSession session, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException
    {
        return listSummary(session, "InformationPanel", fields, query, orderBy, 0, 0, false);
    }

    public static Vector listSummary(javax.servlet.http.HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
    {
        return listSummary(session, "InformationPanel", fields, query, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(javax.servlet.http.HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
    {
        return listSummary(session, "InformationPanel", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static Vector listSummary(javax.servlet.http.HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException
    {
        return listSummary(session, "InformationPanel", fields, query, orderBy, 0, 0, andThenOr);
    }

    public static Vector listSummary(javax.servlet.http.HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
    {
        return listSummary(session, "InformationPanel", fields, query, (String[])null, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(javax.servlet.http.HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
    {
        return listSummary(session, "InformationPanel", fields, query, (String[])null, beginIndex, nbEntry, andThenOr);
    }

    public static Vector listSummary(javax.servlet.http.HttpSession session, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException
    {
        return listSummary(session, "InformationPanel", fields, query, (String[])null, 0, 0, andThenOr);
    }

    public static Vector listSummary(javax.servlet.http.HttpSession session, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException
    {
        return listSummary(session, "InformationPanel", fields, (String[][])null, orderBy, 0, 0, false);
    }

    public static Vector listSummary(javax.servlet.http.HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
    {
        return listSummary(session, "InformationPanel", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * The six pre/post hooks are empty, so loading, saving and deleting this bean run only
     * inherited behavior. Code added to a hook runs wherever the inherited code calls it.
     */
    protected void postDelete() throws FrontlineException
    {
    }

    protected void postLoad() throws FrontlineException
    {
    }

    protected void postSave() throws FrontlineException
    {
    }

    protected void preDelete() throws FrontlineException
    {
    }

    protected void preLoad() throws FrontlineException
    {
    }

    protected void preSave() throws FrontlineException
    {
    }

    /**
     * Copies request parameters into fields by a three-way rule for each field. A parameter that
     * is present is trimmed and stored, with an empty value becoming null, or false for flags. A
     * field absent from the request but named in $$presentFields is cleared. A field in neither
     * keeps its current value. For example, with $$presentFields "InpSubject|InpContent" and only
     * InpSubject=" Hi " sent, inpSubject becomes "Hi", inpContent becomes null, and inpCatID is
     * unchanged.
     */
    public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException
    {
        String param;
        Vector values;
        String multivalSeparator;
        Vector newValues;
        Vector presentFields;
        Vector attributeNames;
        Enumeration names;
        // Collects the parameter names into a Vector so that each field check below can use
        // contains.
        names = request.getParameterNames();
        multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
        // The "|" default governs the list of present fields and the InpReceiver and
        // InpActWhoHaveRead lists below.
        if (multivalSeparator == null)
            multivalSeparator = "|";
        // presentFields names fields to clear when no parameter arrives for them. This is how an
        // unchecked checkbox or an empty multi-select, which browsers send as nothing, is reset
        // instead of keeping its old value.
        presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);
        attributeNames = new Vector();
        while (names.hasMoreElements()) 
            attributeNames.addElement(names.nextElement());
        if (attributeNames.contains("InpIssuerID")) {
            // The translated value is trimmed before the blank test, so whitespace-only input also
            // becomes null.
            param = Utils.translateParam(context, request.getParameter("InpIssuerID")).trim();
            inpIssuerID = param.equals("") ? null : param;
        } else
        if (presentFields.contains("InpIssuerID"))
            inpIssuerID = null;
        if (attributeNames.contains("InpDate")) {
            param = Utils.translateParam(context, request.getParameter("InpDate")).trim();
            try {
                // Parses the date through formatDateFromWeb with the session. A parse failure ends
                // the whole method with a FrontlineException, leaving fields handled earlier
                // already changed and later ones untouched.
                inpDate = param.equals("") ? null : Utils.formatDateFromWeb(session, param);
            }
            catch(DateParseException dpe) {
                throw new FrontlineException("Cannot parse inpDate field value as a Date");
            }
        } else
        if (presentFields.contains("InpDate"))
            inpDate = null;
        if (attributeNames.contains("InpCatID")) {
            param = Utils.translateParam(context, request.getParameter("InpCatID")).trim();
            inpCatID = param.equals("") ? null : param;
        } else
        if (presentFields.contains("InpCatID"))
            inpCatID = null;
        if (attributeNames.contains("InpTypID")) {
            param = Utils.translateParam(context, request.getParameter("InpTypID")).trim();
            inpTypID = param.equals("") ? null : param;
        } else
        if (presentFields.contains("InpTypID"))
            inpTypID = null;
        if (attributeNames.contains("InpSubject")) {
            param = Utils.translateParam(context, request.getParameter("InpSubject")).trim();
            inpSubject = param.equals("") ? null : param;
        } else
        if (presentFields.contains("InpSubject"))
            inpSubject = null;
        if (attributeNames.contains("InpContent")) {
            param = Utils.translateParam(context, request.getParameter("InpContent")).trim();
            inpContent = param.equals("") ? null : param;
        } else
        if (presentFields.contains("InpContent"))
            inpContent = null;
        // Follows the same parse-or-abort rule as InpDate. This method does not compare
        // InpFromDate with InpToDate.
        if (attributeNames.contains("InpFromDate")) {
            param = Utils.translateParam(context, request.getParameter("InpFromDate")).trim();
            try {
                inpFromDate = param.equals("") ? null : Utils.formatDateFromWeb(session, param);
            }
            catch(DateParseException dpe) {
                throw new FrontlineException("Cannot parse inpFromDate field value as a Date");
            }
        } else
        if (presentFields.contains("InpFromDate"))
            inpFromDate = null;
        if (attributeNames.contains("InpToDate")) {
            param = Utils.translateParam(context, request.getParameter("InpToDate")).trim();
            try {
                inpToDate = param.equals("") ? null : Utils.formatDateFromWeb(session, param);
            }
            catch(DateParseException dpe) {
                throw new FrontlineException("Cannot parse inpToDate field value as a Date");
            }
        } else
        if (presentFields.contains("InpToDate"))
            inpToDate = null;
        if (attributeNames.contains("InpReceiver")) {
            // getParameterValues returns every InpReceiver value, for example each selected option
            // of a multi-select, and each value is trimmed.
            String params[] = Utils.translateParameterValues(context, request.getParameterValues("InpReceiver"));
            newValues = new Vector();
            for (int i = 0; i < params.length; i++)
                newValues.addElement(params[i].trim());
            // Only a single value is handed to explodeList with multivalSeparator, so one joined
            // value can carry several receivers. With two or more values nothing is split: "a|b"
            // and "c" stay two entries.
            if (newValues.size() == 1)
                newValues = Utils.explodeList((String)newValues.elementAt(0), multivalSeparator);
            values = new Vector();
            // Drops null and empty entries. If none remain, the field becomes null rather than an
            // empty Vector, matching setInpReceiver.
            for (int i = 0; i < newValues.size(); i++) {
                param = (String)newValues.elementAt(i);
                if (param != null && !"".equals(param))
                    values.addElement(param);
            }

            if (values.size() == 0)
                inpReceiver = null;
            else
                inpReceiver = values;
        } else
        if (presentFields.contains("InpReceiver"))
            inpReceiver = null;
        if (attributeNames.contains("InpCoWorkerLimitation")) {
            param = Utils.translateParam(context, request.getParameter("InpCoWorkerLimitation")).trim();
            // new Boolean(String) is true only for "true" in any letter case, so "1", "on" or
            // "yes" all store false.
            inpCoWorkerLimitation = param.equals("") ? false : (new Boolean(param)).booleanValue();
        } else
        if (presentFields.contains("InpCoWorkerLimitation"))
            inpCoWorkerLimitation = false;
        if (attributeNames.contains("InpBackupLimitation")) {
            param = Utils.translateParam(context, request.getParameter("InpBackupLimitation")).trim();
            inpBackupLimitation = param.equals("") ? false : (new Boolean(param)).booleanValue();
        } else
        if (presentFields.contains("InpBackupLimitation"))
            inpBackupLimitation = false;
        if (attributeNames.contains("InpAssistantLimitation")) {
            param = Utils.translateParam(context, request.getParameter("InpAssistantLimitation")).trim();
            inpAssistantLimitation = param.equals("") ? false : (new Boolean(param)).booleanValue();
        } else
        if (presentFields.contains("InpAssistantLimitation"))
            inpAssistantLimitation = false;
        // Applies the same collect, split and filter steps as InpReceiver to InpActWhoHaveRead.
        if (attributeNames.contains("InpActWhoHaveRead")) {
            String params[] = Utils.translateParameterValues(context, request.getParameterValues("InpActWhoHaveRead"));
            newValues = new Vector();
            for (int i = 0; i < params.length; i++)
                newValues.addElement(params[i].trim());
            if (newValues.size() == 1)
                newValues = Utils.explodeList((String)newValues.elementAt(0), multivalSeparator);
            values = new Vector();
            for (int i = 0; i < newValues.size(); i++) {
                param = (String)newValues.elementAt(i);
                if (param != null && !"".equals(param))
                    values.addElement(param);
            }

            if (values.size() == 0)
                inpActWhoHaveRead = null;
            else
                inpActWhoHaveRead = values;
        } else
        if (presentFields.contains("InpActWhoHaveRead"))
            inpActWhoHaveRead = null;
    }

    /**
     * Reads the current row by column name. Strings are trimmed, dates are taken as Timestamps,
     * and the two multi-valued fields come from dbGetMultival. A column missing from the ResultSet
     * makes the JDBC getter throw SQLException, which propagates to the caller.
     */
    public void populateStandardsFromRS(java.sql.ResultSet rs) throws SQLException, FrontlineException
    {
        // The data dictionary supplies the field descriptors that dbGetMultival needs for the two
        // multi-valued columns.
        DataDictionary dico = getContext().getDataDictionary();
        inpID = rs.getString("InpID");
        inpID = inpID == null ? null : inpID.trim();
        inpIssuerID = rs.getString("InpIssuerID");
        inpIssuerID = inpIssuerID == null ? null : inpIssuerID.trim();
        inpDate = rs.getTimestamp("InpDate");
        inpCatID = rs.getString("InpCatID");
        inpCatID = inpCatID == null ? null : inpCatID.trim();
        inpTypID = rs.getString("InpTypID");
        inpTypID = inpTypID == null ? null : inpTypID.trim();
        inpSubject = rs.getString("InpSubject");
        inpSubject = inpSubject == null ? null : inpSubject.trim();
        inpContent = rs.getString("InpContent");
        inpContent = inpContent == null ? null : inpContent.trim();
        inpFromDate = rs.getTimestamp("InpFromDate");
        inpToDate = rs.getTimestamp("InpToDate");
        try {
            // The key passed here is the raw InpID column value, not the trimmed inpID field.
            inpReceiver = dbGetMultival(dico.getFieldByName("InpReceiver"), rs.getString("InpID"));
        } catch(FrontlineException ex) {
            // Both catch branches turn any failure into a FrontlineException naming the field. The
            // original exception survives only as text in the message.
            throw new FrontlineException("[InformationPanelBean.populateFromRS()] unable to retrieve multival value for field InpReceiver (" + ex.getMessage() + ")");
        } catch(Exception ex) {
            throw new FrontlineException("[InformationPanelBean.populateFromRS()] unknown exception on retrieving field InpReceiver (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
        }
        // getBoolean returns false for SQL NULL, so a NULL flag column loads as false.
        inpCoWorkerLimitation = rs.getBoolean("InpCoWorkerLimitation");
        inpBackupLimitation = rs.getBoolean("InpBackupLimitation");
        inpAssistantLimitation = rs.getBoolean("InpAssistantLimitation");
        inpCreID = rs.getString("InpCreID");
        inpCreID = inpCreID == null ? null : inpCreID.trim();
        inpModID = rs.getString("InpModID");
        inpModID = inpModID == null ? null : inpModID.trim();
        inpCrDt = rs.getTimestamp("InpCrDt");
        inpUpd = rs.getTimestamp("InpUpd");
        // getInt returns 0 for SQL NULL, so wasNull is checked to store the unset sentinel
        // instead. This keeps a stored 0 distinct from NULL.
        inpMbm = rs.getInt("InpMbm");
        if (rs.wasNull())
            inpMbm = 0x80000000;
        inpMbs = rs.getInt("InpMbs");
        if (rs.wasNull())
            inpMbs = 0x80000000;
        try {
            inpActWhoHaveRead = dbGetMultival(dico.getFieldByName("InpActWhoHaveRead"), rs.getString("InpID"));
        } catch(FrontlineException ex) {
            throw new FrontlineException("[InformationPanelBean.populateFromRS()] unable to retrieve multival value for field InpActWhoHaveRead (" + ex.getMessage() + ")");
        } catch(Exception ex) {
            throw new FrontlineException("[InformationPanelBean.populateFromRS()] unknown exception on retrieving field InpActWhoHaveRead (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
        }
    }

    /**
     * Appends each column name to columnNames and its SQL literal at the same index in
     * columnValues, so every branch must add exactly one value per name. Entries the caller placed
     * earlier are kept. InpID, the creator and modifier IDs, InpCrDt, InpUpd and both multi-valued
     * fields are not added here.
     */
    protected void saveStandards(java.util.Vector columnNames, java.util.Vector columnValues) throws FrontlineException
    {
        getContext().getDataDictionary();
        columnNames.addElement("InpIssuerID");
        // Non-null values go through formatToSQL with the context; null skips it and adds the bare
        // word null.
        if (inpIssuerID == null) columnValues.addElement("null");
        else columnValues.addElement(Utils.formatToSQL(context, inpIssuerID));
        columnNames.addElement("InpDate");
        if (inpDate == null) columnValues.addElement("null");
        else columnValues.addElement(Utils.formatToSQL(context, inpDate));
        columnNames.addElement("InpCatID");
        if (inpCatID == null) columnValues.addElement("null");
        else columnValues.addElement(Utils.formatToSQL(context, inpCatID));
        columnNames.addElement("InpTypID");
        if (inpTypID == null) columnValues.addElement("null");
        else columnValues.addElement(Utils.formatToSQL(context, inpTypID));
        columnNames.addElement("InpSubject");
        if (inpSubject == null) columnValues.addElement("null");
        else columnValues.addElement(Utils.formatToSQL(context, inpSubject));
        columnNames.addElement("InpContent");
        if (inpContent == null) columnValues.addElement("null");
        else columnValues.addElement(Utils.formatToSQL(context, inpContent));
        columnNames.addElement("InpFromDate");
        if (inpFromDate == null) columnValues.addElement("null");
        else columnValues.addElement(Utils.formatToSQL(context, inpFromDate));
        columnNames.addElement("InpToDate");
        if (inpToDate == null) columnValues.addElement("null");
        else columnValues.addElement(Utils.formatToSQL(context, inpToDate));
        columnNames.addElement("InpCoWorkerLimitation");
        // Flags are written as the numerals 1 and 0, not as boolean literals.
        columnValues.addElement(inpCoWorkerLimitation ? "1" : "0");
        columnNames.addElement("InpBackupLimitation");
        columnValues.addElement(inpBackupLimitation ? "1" : "0");
        columnNames.addElement("InpAssistantLimitation");
        columnValues.addElement(inpAssistantLimitation ? "1" : "0");
        columnNames.addElement("InpMbm");
        // The sentinel is Integer.MIN_VALUE, so that number itself can never be saved as a value:
        // it goes out as NULL.
        if (inpMbm == 0x80000000) columnValues.addElement("null");
        else columnValues.addElement(String.valueOf(inpMbm));
        columnNames.addElement("InpMbs");
        if (inpMbs == 0x80000000) columnValues.addElement("null");
        else columnValues.addElement(String.valueOf(inpMbs));
    }

    /**
     * Trims input, so "  42 " stores "42"; null, empty or whitespace-only input clears the ID.
     */
    public void setInpID(String newInpID)
    {
        if (newInpID != null && !"".equals(newInpID.trim()))
            inpID = newInpID.trim();
        else
            inpID = null;
    }

    /**
     * Throws instead of returning null. An empty string can reach this field when
     * populateStandardsFromRS trims a padded database value; the getter then resets it to null and
     * throws, as it does for null.
     */
    public String getInpID() throws FieldNotInitializedException
    {
        if (inpID != null && !"".equals(inpID))
            return inpID;
        inpID = null;
        throw new FieldNotInitializedException("InpID");
    }

    /**
     * setID and getID are aliases for the InpID accessors, acting on the same field with the same
     * rules.
     */
    public void setID(String newInpID)
    {
        if (newInpID != null && !"".equals(newInpID.trim()))
            inpID = newInpID.trim();
        else
            inpID = null;
    }

    public String getID() throws FieldNotInitializedException
    {
        if (inpID != null && !"".equals(inpID))
            return inpID;
        inpID = null;
        throw new FieldNotInitializedException("InpID");
    }

    public void setInpIssuerID(String newInpIssuerID)
    {
        if (newInpIssuerID != null && !"".equals(newInpIssuerID.trim()))
            inpIssuerID = newInpIssuerID.trim();
        else
            inpIssuerID = null;
    }

    public String getInpIssuerID() throws FieldNotInitializedException
    {
        if (inpIssuerID != null && !"".equals(inpIssuerID))
            return inpIssuerID;
        inpIssuerID = null;
        throw new FieldNotInitializedException("InpIssuerID");
    }

    /**
     * Stores the caller's Date object itself without copying, so later changes to that object show
     * through this bean.
     */
    public void setInpDate(Date newInpDate)
    {
        inpDate = newInpDate;
    }

    /**
     * Null means unset and raises FieldNotInitializedException. There is no blank check because a
     * Date has no empty form.
     */
    public Date getInpDate() throws FieldNotInitializedException
    {
        if (inpDate != null)
            return inpDate;
        else
            throw new FieldNotInitializedException("InpDate");
    }

    public void setInpCatID(String newInpCatID)
    {
        if (newInpCatID != null && !"".equals(newInpCatID.trim()))
            inpCatID = newInpCatID.trim();
        else
            inpCatID = null;
    }

    public String getInpCatID() throws FieldNotInitializedException
    {
        if (inpCatID != null && !"".equals(inpCatID))
            return inpCatID;
        inpCatID = null;
        throw new FieldNotInitializedException("InpCatID");
    }

    public void setInpTypID(String newInpTypID)
    {
        if (newInpTypID != null && !"".equals(newInpTypID.trim()))
            inpTypID = newInpTypID.trim();
        else
            inpTypID = null;
    }

    public String getInpTypID() throws FieldNotInitializedException
    {
        if (inpTypID != null && !"".equals(inpTypID))
            return inpTypID;
        inpTypID = null;
        throw new FieldNotInitializedException("InpTypID");
    }

    /**
     * Subject and content follow the same trim-and-blank-to-null rule as the IDs, so leading and
     * trailing whitespace in text is never kept.
     */
    public void setInpSubject(String newInpSubject)
    {
        if (newInpSubject != null && !"".equals(newInpSubject.trim()))
            inpSubject = newInpSubject.trim();
        else
            inpSubject = null;
    }

    public String getInpSubject() throws FieldNotInitializedException
    {
        if (inpSubject != null && !"".equals(inpSubject))
            return inpSubject;
        inpSubject = null;
        throw new FieldNotInitializedException("InpSubject");
    }

    public void setInpContent(String newInpContent)
    {
        if (newInpContent != null && !"".equals(newInpContent.trim()))
            inpContent = newInpContent.trim();
        else
            inpContent = null;
    }

    public String getInpContent() throws FieldNotInitializedException
    {
        if (inpContent != null && !"".equals(inpContent))
            return inpContent;
        inpContent = null;
        throw new FieldNotInitializedException("InpContent");
    }

    public void setInpFromDate(Date newInpFromDate)
    {
        inpFromDate = newInpFromDate;
    }

    public Date getInpFromDate() throws FieldNotInitializedException
    {
        if (inpFromDate != null)
            return inpFromDate;
        else
            throw new FieldNotInitializedException("InpFromDate");
    }

    public void setInpToDate(Date newInpToDate)
    {
        inpToDate = newInpToDate;
    }

    public Date getInpToDate() throws FieldNotInitializedException
    {
        if (inpToDate != null)
            return inpToDate;
        else
            throw new FieldNotInitializedException("InpToDate");
    }

    /**
     * Builds a new Vector of the non-null, non-empty entries in their original order, casting each
     * entry to String, so a non-String entry throws ClassCastException. Entries are not trimmed
     * here, unlike on the request path. For example, [" a", "", null] stores [" a"], and an input
     * that filters down to nothing stores null.
     */
    public void setInpReceiver(Vector newInpReceiver)
    {
        if (newInpReceiver == null)
        {
            inpReceiver = null;
        } else
        {
            Vector values = new Vector();
            for (int i = 0; i < newInpReceiver.size(); i++)
            {
                String strValue = (String)newInpReceiver.elementAt(i);
                if (strValue != null && !"".equals(strValue))
                    values.addElement(newInpReceiver.elementAt(i));
            }

            if (values.size() > 0)
                inpReceiver = values;
            else
                inpReceiver = null;
        }
    }

    /**
     * Returns the stored Vector itself, so a caller that edits it changes the bean's receivers
     * without the setter's filtering. An empty Vector, which can come from dbGetMultival, is reset
     * to null before the exception.
     */
    public Vector getInpReceiver() throws FieldNotInitializedException
    {
        if (inpReceiver != null && inpReceiver.size() > 0)
            return inpReceiver;
        inpReceiver = null;
        throw new FieldNotInitializedException("InpReceiver");
    }

    public void setInpCoWorkerLimitation(boolean newInpCoWorkerLimitation)
    {
        inpCoWorkerLimitation = newInpCoWorkerLimitation;
    }

    /**
     * Returns the stored flag. The declared exception is never thrown because the flag has no
     * unset state.
     */
    public boolean isInpCoWorkerLimitation() throws FieldNotInitializedException
    {
        return inpCoWorkerLimitation;
    }

    public void setInpBackupLimitation(boolean newInpBackupLimitation)
    {
        inpBackupLimitation = newInpBackupLimitation;
    }

    public boolean isInpBackupLimitation() throws FieldNotInitializedException
    {
        return inpBackupLimitation;
    }

    public void setInpAssistantLimitation(boolean newInpAssistantLimitation)
    {
        inpAssistantLimitation = newInpAssistantLimitation;
    }

    public boolean isInpAssistantLimitation() throws FieldNotInitializedException
    {
        return inpAssistantLimitation;
    }

    public void setInpCreID(String newInpCreID)
    {
        if (newInpCreID != null && !"".equals(newInpCreID.trim()))
            inpCreID = newInpCreID.trim();
        else
            inpCreID = null;
    }

    public String getInpCreID() throws FieldNotInitializedException
    {
        if (inpCreID != null && !"".equals(inpCreID))
            return inpCreID;
        inpCreID = null;
        throw new FieldNotInitializedException("InpCreID");
    }

    /**
     * Protected twin of setInpCreID with identical rules; getCreID reads the same field as
     * getInpCreID.
     */
    protected void setCreID(String newInpCreID)
    {
        if (newInpCreID != null && !"".equals(newInpCreID.trim()))
            inpCreID = newInpCreID.trim();
        else
            inpCreID = null;
    }

    public String getCreID() throws FieldNotInitializedException
    {
        if (inpCreID != null && !"".equals(inpCreID))
            return inpCreID;
        inpCreID = null;
        throw new FieldNotInitializedException("InpCreID");
    }

    public void setInpModID(String newInpModID)
    {
        if (newInpModID != null && !"".equals(newInpModID.trim()))
            inpModID = newInpModID.trim();
        else
            inpModID = null;
    }

    public String getInpModID() throws FieldNotInitializedException
    {
        if (inpModID != null && !"".equals(inpModID))
            return inpModID;
        inpModID = null;
        throw new FieldNotInitializedException("InpModID");
    }

    /**
     * Protected twin of setInpModID; getModID reads the same field as getInpModID.
     */
    protected void setModID(String newInpModID)
    {
        if (newInpModID != null && !"".equals(newInpModID.trim()))
            inpModID = newInpModID.trim();
        else
            inpModID = null;
    }

    public String getModID() throws FieldNotInitializedException
    {
        if (inpModID != null && !"".equals(inpModID))
            return inpModID;
        inpModID = null;
        throw new FieldNotInitializedException("InpModID");
    }

    /**
     * Stored as given. populateStandardsFromRS fills this from the row, but saveStandards never
     * writes it.
     */
    public void setInpCrDt(Date newInpCrDt)
    {
        inpCrDt = newInpCrDt;
    }

    public Date getInpCrDt() throws FieldNotInitializedException
    {
        if (inpCrDt != null)
            return inpCrDt;
        else
            throw new FieldNotInitializedException("InpCrDt");
    }

    /**
     * Protected alias writing the same field as setInpCrDt.
     */
    protected void setCrDt(Date newInpCrDt)
    {
        inpCrDt = newInpCrDt;
    }

    public Date getCrDt() throws FieldNotInitializedException
    {
        if (inpCrDt != null)
            return inpCrDt;
        else
            throw new FieldNotInitializedException("InpCrDt");
    }

    /**
     * Like inpCrDt, filled from the row and by setters only; saveStandards leaves the column out.
     */
    public void setInpUpd(Date newInpUpd)
    {
        inpUpd = newInpUpd;
    }

    public Date getInpUpd() throws FieldNotInitializedException
    {
        if (inpUpd != null)
            return inpUpd;
        else
            throw new FieldNotInitializedException("InpUpd");
    }

    protected void setUpd(Date newInpUpd)
    {
        inpUpd = newInpUpd;
    }

    public Date getUpd() throws FieldNotInitializedException
    {
        if (inpUpd != null)
            return inpUpd;
        else
            throw new FieldNotInitializedException("InpUpd");
    }

    /**
     * Accepts any int, including Integer.MIN_VALUE, which afterwards reads as unset and makes
     * getInpMbm throw.
     */
    public void setInpMbm(int newInpMbm)
    {
        inpMbm = newInpMbm;
    }

    /**
     * Compares against the sentinel: a value loaded from NULL or never set throws
     * FieldNotInitializedException, while 0 is returned normally.
     */
    public int getInpMbm() throws FieldNotInitializedException
    {
        if (inpMbm != 0x80000000)
            return inpMbm;
        else
            throw new FieldNotInitializedException("InpMbm");
    }

    /**
     * Protected alias sharing the field and sentinel rule with setInpMbm and getInpMbm.
     */
    protected void setMbm(int newInpMbm)
    {
        inpMbm = newInpMbm;
    }

    public int getMbm() throws FieldNotInitializedException
    {
        if (inpMbm != 0x80000000)
            return inpMbm;
        else
            throw new FieldNotInitializedException("InpMbm");
    }

    /**
     * Follows the same sentinel rule as setInpMbm: passing Integer.MIN_VALUE marks InpMbs as
     * unset.
     */
    public void setInpMbs(int newInpMbs)
    {
        inpMbs = newInpMbs;
    }

    public int getInpMbs() throws FieldNotInitializedException
    {
        if (inpMbs != 0x80000000)
            return inpMbs;
        else
            throw new FieldNotInitializedException("InpMbs");
    }

    /**
     * Protected alias writing the same field as setInpMbs; getMbs applies the same sentinel check
     * as getInpMbs.
     */
    protected void setMbs(int newInpMbs)
    {
        inpMbs = newInpMbs;
    }

    public int getMbs() throws FieldNotInitializedException
    {
        if (inpMbs != 0x80000000)
            return inpMbs;
        else
            throw new FieldNotInitializedException("InpMbs");
    }

    /**
     * Filters the same way as setInpReceiver: a non-String entry throws ClassCastException, null
     * and empty entries are dropped, and an all-blank input stores null.
     */
    public void setInpActWhoHaveRead(Vector newInpActWhoHaveRead)
    {
        if (newInpActWhoHaveRead == null)
        {
            inpActWhoHaveRead = null;
        } else
        {
            Vector values = new Vector();
            for (int i = 0; i < newInpActWhoHaveRead.size(); i++)
            {
                String strValue = (String)newInpActWhoHaveRead.elementAt(i);
                if (strValue != null && !"".equals(strValue))
                    values.addElement(newInpActWhoHaveRead.elementAt(i));
            }

            if (values.size() > 0)
                inpActWhoHaveRead = values;
            else
                inpActWhoHaveRead = null;
        }
    }

    /**
     * Like getInpReceiver, returns the live Vector. An empty Vector from the database is reset to
     * null before the exception is thrown.
     */
    public Vector getInpActWhoHaveRead() throws FieldNotInitializedException
    {
        if (inpActWhoHaveRead != null && inpActWhoHaveRead.size() > 0)
            return inpActWhoHaveRead;
        inpActWhoHaveRead = null;
        throw new FieldNotInitializedException("InpActWhoHaveRead");
    }
}
