package com.miriro.frontline;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * One row of the LinkScriptElement table. An unset string field is held as null and an unset int
 * field as Integer.MIN_VALUE. The getters throw FieldNotInitializedException for either, and
 * saveStandards writes both as SQL NULL. Any code that reads or writes these fields has to keep
 * that rule.
 */
public class LinkScriptElementBean extends BasicBean implements FrontlineLoadable {

    /**
     * Used only by the ResultSet constructors, to log the SQLException they catch.
     */
    private static final Log logger = LogFactory.getLog(LinkScriptElementBean.class);

    /**
     * ID PRIMARY KEY
     */
    private String lseID = null;
    /**
     * Script ID
     */
    private String lseScriptID = null;
    /**
     * ScriptElement ID
     */
    private String lseScriptElementID = null;
    /**
     * Position
     */
    private int lsePosition = Integer.MIN_VALUE;

    private String lsePageID = null;

    /**
     * ID creator
     */
    private String lseCreID = null;
    /**
     * ID modifier
     */
    private String lseModID = null;
    /**
     * Create date
     */
    private java.util.Date lseCrDt = null;
    /**
     * Update date
     */
    private java.util.Date lseUpd = null;

    private int lseMbm = java.lang.Integer.MIN_VALUE;

    private int lseMbs = java.lang.Integer.MIN_VALUE;

    /**
     * Default Constructor
     */
    public LinkScriptElementBean() throws FrontlineException {
        // Every constructor sets SQL_TABLE_NAME after super(), so the inherited persistence and
        // list code works on the LinkScriptElement table.
        super();
        SQL_TABLE_NAME = "LinkScriptElement";
    }

    /**
     * Constructor using context to instance the basic bean
     *
     * @param context
     * @throws FrontlineException
     */
    public LinkScriptElementBean(FlContext context) throws FrontlineException {
        super();
        SQL_TABLE_NAME = "LinkScriptElement";
        this.context = context;
    }

    /**
     * Constructor use to create a bean from an existing one in base
     */
    public LinkScriptElementBean(String id, FlContext context) throws FrontlineException, AccessDeniedException {
        super();
        SQL_TABLE_NAME = "LinkScriptElement";
        this.context = context;
        // Load failures are rethrown with the requested id added to the message.
        // AccessDeniedException from populateFromID passes through unchanged.
        try {
            populateFromID(id);
        } catch (FrontlineException ex) {
            throw new FrontlineException("[LinkScriptElementBean.populateFromRS()] unable "
                    + "to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
        }
    }

    /**
     * Constructor use to create a bean from an existing one in base
     */
    public LinkScriptElementBean(String id, javax.servlet.http.HttpSession session)
            throws FrontlineException, AccessDeniedException {
        super();
        SQL_TABLE_NAME = "LinkScriptElement";
        this.session = session;
        // The context is set up from the session before the row is loaded, in the same order as
        // the FlContext constructor.
        initializeContext(session);
        try {
            populateFromID(id);
        } catch (FrontlineException ex) {
            throw new FrontlineException("[LinkScriptElementBean.populateFromRS()] unable "
                    + "to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
        }
    }

    /**
     * Constructor use to create a bean from a Result Set for multiple loading
     */
    public LinkScriptElementBean(java.sql.ResultSet rs, FlContext context)
            throws FrontlineException, AccessDeniedException {
        super();
        SQL_TABLE_NAME = "LinkScriptElement";
        this.context = context;
        // A SQLException while reading the row is only logged. The constructor still returns, with
        // the fields read before the failure set and the rest at their unset values. A caller
        // cannot tell this from a full load except through the getters throwing.
        try {
            populateFromRS(rs);
        } catch (SQLException ex) {
            logger.error("[LinkScriptElementBean] SQLException : " + ex.getMessage());
            logger.error("[LinkScriptElementBean] SQLState : " + ex.getSQLState());
            logger.error("[LinkScriptElementBean] Vendor : " + ex.getErrorCode());
        }
    }

    /**
     * Constructor use to create a bean from a Result Set for multiple loading
     */
    public LinkScriptElementBean(java.sql.ResultSet rs, javax.servlet.http.HttpSession session
    )
            throws FrontlineException, AccessDeniedException {
        super();
        SQL_TABLE_NAME = "LinkScriptElement";
        this.session = session;
        initializeContext(session);
        try {
            populateFromRS(rs);
        } catch (SQLException ex) {
            logger.error("[LinkScriptElementBean] SQLException : " + ex.getMessage());
            logger.error("[LinkScriptElementBean] SQLState : " + ex.getSQLState());
            logger.error("[LinkScriptElementBean] Vendor : " + ex.getErrorCode());
        }
    }

    /**
     * Constructor using session to instance the basic bean
     *
     * @param session
     * @throws FrontlineException
     */
    public LinkScriptElementBean(javax.servlet.http.HttpSession session) throws FrontlineException {
        super();
        SQL_TABLE_NAME = "LinkScriptElement";
        this.session = session;
        initializeContext(session);
    }

    /**
     * return a java.util.Date
     *
     * @return
     */
    @Override
    public java.util.Date getCrDt() throws FieldNotInitializedException {
        // Dates have no empty form; only null counts as unset.
        if (this.lseCrDt != null) {
            return this.lseCrDt;
        } else {
            throw new FieldNotInitializedException("LseCrDt");
        }
    }


    /**
     * return a java.lang.String
     *
     * @return
     */
    @Override
    public java.lang.String getCreID() throws FieldNotInitializedException {
        // An empty string counts as unset. It is reset to null before FieldNotInitializedException
        // is thrown, so calling this getter can change the field.
        if (this.lseCreID != null && !"".equals(this.lseCreID)) {
            return this.lseCreID;
        } else {
            this.lseCreID = null;
            throw new FieldNotInitializedException("LseCreID");
        }
    }


    /**
     * return a java.lang.String
     *
     * @return
     */
    @Override
    public java.lang.String getID() throws FieldNotInitializedException {
        // Same empty-means-unset rule as the other string getters; an empty ID is cleared to null
        // before the throw.
        if (this.lseID != null && !"".equals(this.lseID)) {
            return this.lseID;
        } else {
            this.lseID = null;
            throw new FieldNotInitializedException("LseID");
        }
    }


    /**
     * return a java.util.Date
     *
     * @return
     */
    public java.util.Date getLseCrDt() throws FieldNotInitializedException {
        // Reads the same field as getCrDt; both names return the same value and throw the same
        // way.
        if (this.lseCrDt != null) {
            return this.lseCrDt;
        } else {
            throw new FieldNotInitializedException("LseCrDt");
        }
    }


    /**
     * return a java.lang.String
     *
     * @return
     */
    public java.lang.String getLseCreID() throws FieldNotInitializedException {
        // Same field and same rule as getCreID, including clearing an empty value to null.
        if (this.lseCreID != null && !"".equals(this.lseCreID)) {
            return this.lseCreID;
        } else {
            this.lseCreID = null;
            throw new FieldNotInitializedException("LseCreID");
        }
    }


    /**
     * return a java.lang.String
     *
     * @return
     */
    public java.lang.String getLseID() throws FieldNotInitializedException {
        // Same field and same rule as getID.
        if (this.lseID != null && !"".equals(this.lseID)) {
            return this.lseID;
        } else {
            this.lseID = null;
            throw new FieldNotInitializedException("LseID");
        }
    }


    /**
     * return a int
     *
     * @return
     */
    public int getLseMbm() throws FieldNotInitializedException {
        // Integer.MIN_VALUE is the unset marker, so a stored MIN_VALUE can never be read back; the
        // getter throws instead.
        if (this.lseMbm != java.lang.Integer.MIN_VALUE) {
            return this.lseMbm;
        } else {
            throw new FieldNotInitializedException("LseMbm");
        }
    }


    /**
     * return a int
     *
     * @return
     */
    public int getLseMbs() throws FieldNotInitializedException {
        if (this.lseMbs != java.lang.Integer.MIN_VALUE) {
            return this.lseMbs;
        } else {
            throw new FieldNotInitializedException("LseMbs");
        }
    }


    /**
     * return a java.lang.String
     *
     * @return
     */
    public java.lang.String getLseModID() throws FieldNotInitializedException {
        if (this.lseModID != null && !"".equals(this.lseModID)) {
            return this.lseModID;
        } else {
            this.lseModID = null;
            throw new FieldNotInitializedException("LseModID");
        }
    }


    /**
     * return a java.lang.String
     *
     * @return
     */
    public java.lang.String getLsePageID() throws FieldNotInitializedException {
        if (this.lsePageID != null && !"".equals(this.lsePageID)) {
            return this.lsePageID;
        } else {
            this.lsePageID = null;
            throw new FieldNotInitializedException("LsePageID");
        }
    }


    /**
     * return a int
     *
     * @return
     */
    public int getLsePosition() throws FieldNotInitializedException {
        // A position of Integer.MIN_VALUE throws here, and the same value is saved as NULL.
        if (this.lsePosition != java.lang.Integer.MIN_VALUE) {
            return this.lsePosition;
        } else {
            throw new FieldNotInitializedException("LsePosition");
        }
    }


    /**
     * return a java.lang.String
     *
     * @return
     */
    public java.lang.String getLseScriptElementID() throws FieldNotInitializedException {
        if (this.lseScriptElementID != null && !"".equals(this.lseScriptElementID)) {
            return this.lseScriptElementID;
        } else {
            this.lseScriptElementID = null;
            throw new FieldNotInitializedException("LseScriptElementID");
        }
    }


    /**
     * return a java.lang.String
     *
     * @return
     */
    public java.lang.String getLseScriptID() throws FieldNotInitializedException {
        if (this.lseScriptID != null && !"".equals(this.lseScriptID)) {
            return this.lseScriptID;
        } else {
            this.lseScriptID = null;
            throw new FieldNotInitializedException("LseScriptID");
        }
    }


    /**
     * return a java.util.Date
     *
     * @return
     */
    public java.util.Date getLseUpd() throws FieldNotInitializedException {
        if (this.lseUpd != null) {
            return this.lseUpd;
        } else {
            throw new FieldNotInitializedException("LseUpd");
        }
    }


    /**
     * return a int
     *
     * @return
     */
    public int getMbm() throws FieldNotInitializedException {
        // Reads the same lseMbm field as getLseMbm, with the same MIN_VALUE rule.
        if (this.lseMbm != java.lang.Integer.MIN_VALUE) {
            return this.lseMbm;
        } else {
            throw new FieldNotInitializedException("LseMbm");
        }
    }


    /**
     * return a int
     *
     * @return
     */
    public int getMbs() throws FieldNotInitializedException {
        // Reads the same lseMbs field as getLseMbs.
        if (this.lseMbs != java.lang.Integer.MIN_VALUE) {
            return this.lseMbs;
        } else {
            throw new FieldNotInitializedException("LseMbs");
        }
    }


    /**
     * return a java.lang.String
     *
     * @return
     */
    @Override
    public java.lang.String getModID() throws FieldNotInitializedException {
        // Reads the same lseModID field as getLseModID; an empty value is cleared to null before
        // the throw.
        if (this.lseModID != null && !"".equals(this.lseModID)) {
            return this.lseModID;
        } else {
            this.lseModID = null;
            throw new FieldNotInitializedException("LseModID");
        }
    }


    /**
     * return a java.util.Date
     *
     * @return
     */
    @Override
    public java.util.Date getUpd() throws FieldNotInitializedException {
        // Reads the same lseUpd field as getLseUpd.
        if (this.lseUpd != null) {
            return this.lseUpd;
        } else {
            throw new FieldNotInitializedException("LseUpd");
        }
    }


    /**
     * list
     *
     * @param context
     * @return
     * @throws SyntaxException
     * @throws FrontlineException
     */
    public static Vector list(FlContext context) throws SyntaxException, FrontlineException {
        // Every list overload passes the table name to the inherited list. An omitted query or
        // order is passed as null, omitted beginIndex and nbEntry as 0, and andThenOr as false.
        // The cast keeps the null typed as a query array.
        return list(context, "LinkScriptElement", (String[][]) null, null, 0, 0, false);
    }

    /**
     * list
     *
     * @param context
     * @param m_query
     * @return
     * @throws SyntaxException
     * @throws FrontlineException
     */
    public static Vector list(FlContext context, String m_query[][]) throws SyntaxException, FrontlineException {
        // list(FlContext, String[]) also exists, so a caller passing a bare null for the query
        // here has to cast it, as the calls in this class do with (String[][]) null.
        return list(context, "LinkScriptElement", m_query, null, 0, 0, false);
    }

    /**
     * list
     *
     * @param context
     * @param m_query
     * @param m_orderby
     * @return
     * @throws SyntaxException
     * @throws FrontlineException
     */
    public static Vector list(FlContext context, String m_query[][],
            String m_orderby[])
            throws SyntaxException, FrontlineException {
        return list(context, "LinkScriptElement", m_query, m_orderby, 0, 0, false);
    }

    /**
     * list
     *
     * @param context
     * @param m_query
     * @param m_orderby
     * @param beginIndex
     * @param nbEntry
     * @return
     * @throws SyntaxException
     * @throws FrontlineException
     */
    public static Vector list(FlContext context, String m_query[][],
            String m_orderby[], int beginIndex,
            int nbEntry)
            throws SyntaxException, FrontlineException {
        return list(context, "LinkScriptElement", m_query, m_orderby, beginIndex, nbEntry, false);
    }

    /**
     * list
     *
     * @param context
     * @param m_query
     * @param m_orderby
     * @param beginIndex
     * @param nbEntry
     * @param andThenOr
     * @return
     * @throws SyntaxException
     * @throws FrontlineException
     */
    public static Vector list(FlContext context, String m_query[][], String m_orderby[],
            int beginIndex, int nbEntry, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return list(context, "LinkScriptElement", m_query, m_orderby, beginIndex, nbEntry, andThenOr);
    }

    /**
     * list
     *
     * @param context
     * @param m_query
     * @param m_orderby
     * @param andThenOr
     * @return
     * @throws SyntaxException
     * @throws FrontlineException
     */
    public static Vector list(FlContext context, String m_query[][], String m_orderby[],
            boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return list(context, "LinkScriptElement", m_query, m_orderby, 0, 0, andThenOr);
    }

    /**
     * list
     *
     * @param context
     * @param m_query
     * @param beginIndex
     * @param nbEntry
     * @return
     * @throws SyntaxException
     * @throws FrontlineException
     */
    public static Vector list(FlContext context, String m_query[][],
            int beginIndex,
            int nbEntry)
            throws SyntaxException, FrontlineException {
        return list(context, "LinkScriptElement", m_query, null, beginIndex, nbEntry, false);
    }

    /**
     * list
     *
     * @param context
     * @param m_query
     * @param beginIndex
     * @param nbEntry
     * @param andThenOr
     * @return
     * @throws SyntaxException
     * @throws FrontlineException
     */
    public static Vector list(FlContext context, String m_query[][],
            int beginIndex, int nbEntry,
            boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return list(context, "LinkScriptElement", m_query, null, beginIndex, nbEntry, andThenOr);
    }

    /**
     * list
     *
     * @param context
     * @param m_query
     * @param andThenOr
     * @return
     * @throws SyntaxException
     * @throws FrontlineException
     */
    public static Vector list(FlContext context, String m_query[][],
            boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return list(context, "LinkScriptElement", m_query, null, 0, 0, andThenOr);
    }

    /**
     * list
     *
     * @param context
     * @param m_orderby
     * @return
     * @throws SyntaxException
     * @throws FrontlineException
     */
    public static Vector list(FlContext context, String m_orderby[]) throws SyntaxException, FrontlineException {
        // This takes only an order array. The query is passed as a typed null so the call still
        // binds to the query-taking inherited list.
        return list(context, "LinkScriptElement", (String[][]) null, m_orderby, 0, 0, false);
    }

    /**
     * list
     *
     * @param context
     * @param m_orderby
     * @param beginIndex
     * @param nbEntry
     * @return
     * @throws SyntaxException
     * @throws FrontlineException
     */
    public static Vector list(FlContext context, String m_orderby[],
            int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        return list(context, "LinkScriptElement", (String[][]) null, m_orderby, beginIndex, nbEntry, false);
    }

    /**
     * list
     *
     * @param context
     * @param beginIndex
     * @param nbEntry
     * @return
     * @throws SyntaxException
     * @throws FrontlineException
     */
    public static Vector list(FlContext context, int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        return list(context, "LinkScriptElement", (String[][]) null, null, beginIndex, nbEntry, false);
    }

    /**
     * list
     *
     * @param session
     * @return
     * @throws SyntaxException
     * @throws FrontlineException
     */
    public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
        // The session overloads mirror the FlContext overloads, with the same defaults for each
        // omitted argument.
        return list(session, "LinkScriptElement", (String[][]) null, null, 0, 0, false);
    }

    /**
     * list
     *
     * @param session
     * @param m_query
     * @return
     * @throws SyntaxException
     * @throws FrontlineException
     */
    public static Vector list(HttpSession session, String m_query[][]) throws SyntaxException, FrontlineException {
        return list(session, "LinkScriptElement", m_query, null, 0, 0, false);
    }

    /**
     * list
     *
     * @param session
     * @param m_query
     * @param m_orderby
     * @return
     * @throws SyntaxException
     * @throws FrontlineException
     */
    public static Vector list(HttpSession session, String m_query[][],
            String m_orderby[])
            throws SyntaxException, FrontlineException {
        return list(session, "LinkScriptElement", m_query, m_orderby, 0, 0, false);
    }

    /**
     * list
     *
     * @param session
     * @param m_query
     * @param m_orderby
     * @param beginIndex
     * @param nbEntry
     * @return
     * @throws SyntaxException
     * @throws FrontlineException
     */
    public static Vector list(HttpSession session, String m_query[][],
            String m_orderby[], int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        return list(session, "LinkScriptElement", m_query, m_orderby, beginIndex, nbEntry, false);
    }

    /**
     * list
     *
     * @param session
     * @param m_query
     * @param m_orderby
     * @param beginIndex
     * @param nbEntry
     * @param andThenOr
     * @return
     * @throws SyntaxException
     * @throws FrontlineException
     */
    public static Vector list(HttpSession session, String m_query[][], String m_orderby[],
            int beginIndex, int nbEntry, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return list(session, "LinkScriptElement", m_query, m_orderby, beginIndex, nbEntry, andThenOr);
    }

    /**
     * list
     *
     * @param session
     * @param m_query
     * @param m_orderby
     * @param andThenOr
     * @return
     * @throws SyntaxException
     * @throws FrontlineException
     */
    public static Vector list(HttpSession session, String m_query[][], String m_orderby[],
            boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return list(session, "LinkScriptElement", m_query, m_orderby, 0, 0, andThenOr);
    }

    /**
     * list
     *
     * @param session
     * @param m_query
     * @param beginIndex
     * @param nbEntry
     * @return
     * @throws SyntaxException
     * @throws FrontlineException
     */
    public static Vector list(HttpSession session, String m_query[][],
            int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        return list(session, "LinkScriptElement", m_query, null, beginIndex, nbEntry, false);
    }

    /**
     * list
     *
     * @param session
     * @param m_query
     * @param beginIndex
     * @param nbEntry
     * @param andThenOr
     * @return
     * @throws SyntaxException
     * @throws FrontlineException
     */
    public static Vector list(HttpSession session, String m_query[][],
            int beginIndex, int nbEntry,
            boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return list(session, "LinkScriptElement", m_query, null, beginIndex, nbEntry, andThenOr);
    }

    /**
     * list
     *
     * @param session
     * @param m_query
     * @param andThenOr
     * @return
     * @throws SyntaxException
     * @throws FrontlineException
     */
    public static Vector list(HttpSession session, String m_query[][],
            boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return list(session, "LinkScriptElement", m_query, null, 0, 0, andThenOr);
    }

    /**
     * list
     *
     * @param session
     * @param m_orderby
     * @return
     * @throws SyntaxException
     * @throws FrontlineException
     */
    public static Vector list(HttpSession session, String m_orderby[]) throws SyntaxException, FrontlineException {
        // A caller passing a bare null must cast it to pick between this and list(HttpSession,
        // String[][]).
        return list(session, "LinkScriptElement", (String[][]) null, m_orderby, 0, 0, false);
    }

    /**
     * list
     *
     * @param session
     * @param m_orderby
     * @param beginIndex
     * @param nbEntry
     * @return
     * @throws SyntaxException
     * @throws FrontlineException
     */
    public static Vector list(HttpSession session, String m_orderby[],
            int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        return list(session, "LinkScriptElement", (String[][]) null, m_orderby, beginIndex, nbEntry, false);
    }

    /**
     * list
     *
     * @param session
     * @param beginIndex
     * @param nbEntry
     * @return
     * @throws SyntaxException
     * @throws FrontlineException
     */
    public static Vector list(HttpSession session, int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        return list(session, "LinkScriptElement", (String[][]) null, null, beginIndex, nbEntry, false);
    }

    /**
     * list summary the specified fields
     *
     * @param context
     * @param fields
     * @return
     * @throws SyntaxException
     * @throws FrontlineException
     */
    public static Vector listSummary(FlContext context, String fields[]) throws SyntaxException, FrontlineException {
        // The listSummary overloads pass the requested fields through unchanged and fill omitted
        // arguments with the same defaults as list: null query and order, 0 for beginIndex and
        // nbEntry, false for andThenOr.
        return listSummary(context, "LinkScriptElement", fields, (String[][]) null, null, 0, 0, false);
    }

    /**
     * list summary the specified fields
     *
     * @param context
     * @param fields
     * @param m_query
     * @return
     * @throws SyntaxException
     * @throws FrontlineException
     */
    public static Vector listSummary(FlContext context, String fields[],
            String m_query[][])
            throws SyntaxException, FrontlineException {
        return listSummary(context, "LinkScriptElement", fields, m_query, null, 0, 0, false);
    }

    /**
     * list summary the specified fields
     *
     * @param context
     * @param fields
     * @param m_query
     * @param m_orderby
     * @return
     * @throws SyntaxException
     * @throws FrontlineException
     */
    public static Vector listSummary(FlContext context, String fields[],
            String m_query[][],
            String m_orderby[])
            throws SyntaxException, FrontlineException {
        return listSummary(context, "LinkScriptElement", fields, m_query, m_orderby, 0, 0, false);
    }

    /**
     * list summary the specified fields
     *
     * @param context
     * @param fields
     * @param m_query
     * @param m_orderby
     * @param beginIndex
     * @param nbEntry
     * @return
     * @throws SyntaxException
     * @throws FrontlineException
     */
    public static Vector listSummary(FlContext context,
            String fields[],
            String m_query[][],
            String m_orderby[],
            int beginIndex,
            int nbEntry)
            throws SyntaxException, FrontlineException {
        return listSummary(context, "LinkScriptElement", fields, m_query, m_orderby, beginIndex, nbEntry, false);
    }

    /**
     * list summary the specified fields
     *
     * @param context
     * @param fields
     * @param m_query
     * @param m_orderby
     * @param beginIndex
     * @param nbEntry
     * @param andThenOr
     * @return
     * @throws SyntaxException
     * @throws FrontlineException
     */
    public static Vector listSummary(FlContext context,
            String fields[],
            String m_query[][],
            String m_orderby[], int beginIndex, int nbEntry, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return listSummary(context, "LinkScriptElement", fields, m_query, m_orderby, beginIndex, nbEntry, andThenOr);
    }

    /**
     * list summary the specified fields
     *
     * @param context
     * @param fields
     * @param m_query
     * @param m_orderby
     * @param andThenOr
     * @return
     * @throws SyntaxException
     * @throws FrontlineException
     */
    public static Vector listSummary(FlContext context,
            String fields[],
            String m_query[][],
            String m_orderby[], boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return listSummary(context, "LinkScriptElement", fields, m_query, m_orderby, 0, 0, andThenOr);
    }

    /**
     * list summary the specified fields
     *
     * @param context
     * @param fields
     * @param m_query
     * @param beginIndex
     * @param nbEntry
     * @return
     * @throws SyntaxException
     * @throws FrontlineException
     */
    public static Vector listSummary(FlContext context,
            String fields[],
            String m_query[][],
            int beginIndex,
            int nbEntry)
            throws SyntaxException, FrontlineException {
        return listSummary(context, "LinkScriptElement", fields, m_query, null, beginIndex, nbEntry, false);
    }

    /**
     * list summary the specified fields
     *
     * @param context
     * @param fields
     * @param m_query
     * @param beginIndex
     * @param nbEntry
     * @param andThenOr
     * @return
     * @throws SyntaxException
     * @throws FrontlineException
     */
    public static Vector listSummary(FlContext context,
            String fields[],
            String m_query[][],
            int beginIndex,
            int nbEntry, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return listSummary(context, "LinkScriptElement", fields, m_query, null, beginIndex, nbEntry, andThenOr);
    }

    /**
     * list summary the specified fields
     *
     * @param context
     * @param fields
     * @param m_query
     * @param andThenOr
     * @return
     * @throws SyntaxException
     * @throws FrontlineException
     */
    public static Vector listSummary(FlContext context, String fields[], String m_query[][], boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return listSummary(context, "LinkScriptElement", fields, m_query, null, 0, 0, andThenOr);
    }

    /**
     * list summary the specified fields
     *
     * @param context
     * @param fields
     * @param m_orderby
     * @return
     * @throws SyntaxException
     * @throws FrontlineException
     */
    public static Vector listSummary(FlContext context, String fields[], String m_orderby[])
            throws SyntaxException, FrontlineException {
        return listSummary(context, "LinkScriptElement", fields, (String[][]) null, m_orderby, 0, 0, false);
    }

    /**
     * list summary the specified fields
     *
     * @param context
     * @param fields
     * @param m_orderby
     * @param beginIndex
     * @param nbEntry
     * @return
     * @throws SyntaxException
     * @throws FrontlineException
     */
    public static Vector listSummary(FlContext context, String fields[], String m_orderby[],
            int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        return listSummary(context, "LinkScriptElement", fields, (String[][]) null, m_orderby, beginIndex, nbEntry,
                false);
    }

    /**
     * list summary the specified fields
     *
     * @param context
     * @param fields
     * @param beginIndex
     * @param nbEntry
     * @return
     * @throws SyntaxException
     * @throws FrontlineException
     */
    public static Vector listSummary(FlContext context, String fields[], int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        return listSummary(context, "LinkScriptElement", fields, (String[][]) null, null, beginIndex, nbEntry, false);
    }

    /**
     * list summary the specified fields
     *
     * @param session
     * @param fields
     * @return
     * @throws SyntaxException
     * @throws FrontlineException
     */
    public static Vector listSummary(HttpSession session, String fields[]) throws SyntaxException, FrontlineException {
        // The session summary overloads mirror the FlContext ones with the same defaults.
        return listSummary(session, "LinkScriptElement", fields, (String[][]) null, null, 0, 0, false);
    }

    /**
     * list summary the specified fields
     *
     * @param session
     * @param fields
     * @param m_query
     * @return
     * @throws SyntaxException
     * @throws FrontlineException
     */
    public static Vector listSummary(HttpSession session, String fields[],
            String m_query[][])
            throws SyntaxException, FrontlineException {
        return listSummary(session, "LinkScriptElement", fields, m_query, null, 0, 0, false);
    }

    /**
     * list summary the specified fields
     *
     * @param session
     * @param fields
     * @param m_query
     * @param m_orderby
     * @return
     * @throws SyntaxException
     * @throws FrontlineException
     */
    public static Vector listSummary(HttpSession session, String fields[],
            String m_query[][],
            String m_orderby[])
            throws SyntaxException, FrontlineException {
        return listSummary(session, "LinkScriptElement", fields, m_query, m_orderby, 0, 0, false);
    }

    /**
     * list summary the specified fields
     *
     * @param session
     * @param fields
     * @param m_query
     * @param m_orderby
     * @param beginIndex
     * @param nbEntry
     * @return
     * @throws SyntaxException
     * @throws FrontlineException
     */
    public static Vector listSummary(HttpSession session,
            String fields[],
            String m_query[][],
            String m_orderby[],
            int beginIndex,
            int nbEntry)
            throws SyntaxException, FrontlineException {
        return listSummary(session, "LinkScriptElement", fields, m_query, m_orderby, beginIndex, nbEntry, false);
    }

    /**
     * list summary the specified fields
     *
     * @param session
     * @param fields
     * @param m_query
     * @param m_orderby
     * @param beginIndex
     * @param nbEntry
     * @param andThenOr
     * @return
     * @throws SyntaxException
     * @throws FrontlineException
     */
    public static Vector listSummary(HttpSession session,
            String fields[],
            String m_query[][],
            String m_orderby[], int beginIndex, int nbEntry, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return listSummary(session, "LinkScriptElement", fields, m_query, m_orderby, beginIndex, nbEntry, andThenOr);
    }

    /**
     * list summary the specified fields
     *
     * @param session
     * @param fields
     * @param m_query
     * @param m_orderby
     * @param andThenOr
     * @return
     * @throws SyntaxException
     * @throws FrontlineException
     */
    public static Vector listSummary(HttpSession session,
            String fields[],
            String m_query[][],
            String m_orderby[], boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return listSummary(session, "LinkScriptElement", fields, m_query, m_orderby, 0, 0, andThenOr);
    }

    /**
     * list summary the specified fields
     *
     * @param session
     * @param fields
     * @param m_query
     * @param beginIndex
     * @param nbEntry
     * @return
     * @throws SyntaxException
     * @throws FrontlineException
     */
    public static Vector listSummary(HttpSession session,
            String fields[],
            String m_query[][],
            int beginIndex,
            int nbEntry)
            throws SyntaxException, FrontlineException {
        return listSummary(session, "LinkScriptElement", fields, m_query, null, beginIndex, nbEntry, false);
    }

    /**
     * list summary the specified fields
     *
     * @param session
     * @param fields
     * @param m_query
     * @param beginIndex
     * @param nbEntry
     * @param andThenOr
     * @return
     * @throws SyntaxException
     * @throws FrontlineException
     */
    public static Vector listSummary(HttpSession session,
            String fields[],
            String m_query[][],
            int beginIndex,
            int nbEntry, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return listSummary(session, "LinkScriptElement", fields, m_query, null, beginIndex, nbEntry, andThenOr);
    }

    /**
     * list summary the specified fields
     *
     * @param session
     * @param fields
     * @param m_query
     * @param andThenOr
     * @return
     * @throws SyntaxException
     * @throws FrontlineException
     */
    public static Vector listSummary(HttpSession session, String fields[], String m_query[][], boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return listSummary(session, "LinkScriptElement", fields, m_query, null, 0, 0, andThenOr);
    }

    /**
     * list summary the specified fields
     *
     * @param session
     * @param fields
     * @param m_orderby
     * @return
     * @throws SyntaxException
     * @throws FrontlineException
     */
    public static Vector listSummary(HttpSession session, String fields[], String m_orderby[])
            throws SyntaxException, FrontlineException {
        return listSummary(session, "LinkScriptElement", fields, (String[][]) null, m_orderby, 0, 0, false);
    }

    /**
     * list summary the specified fields
     *
     * @param session
     * @param fields
     * @param m_orderby
     * @param beginIndex
     * @param nbEntry
     * @return
     * @throws SyntaxException
     * @throws FrontlineException
     */
    public static Vector listSummary(HttpSession session, String fields[], String m_orderby[],
            int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        return listSummary(session, "LinkScriptElement", fields, (String[][]) null, m_orderby, beginIndex, nbEntry,
                false);
    }

    /**
     * list summary the specified fields
     *
     * @param session
     * @param fields
     * @param beginIndex
     * @param nbEntry
     * @return
     * @throws SyntaxException
     * @throws FrontlineException
     */
    public static Vector listSummary(HttpSession session, String fields[], int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        return listSummary(session, "LinkScriptElement", fields, (String[][]) null, null, beginIndex, nbEntry, false);
    }

    /**
     * This method populates the standard fields of the bean from the request
     * parameters
     *
     * @param request
     */
    @SuppressWarnings("unchecked")
	@Override
    public void populateStandardsFromRequest(javax.servlet.http.HttpServletRequest request) throws FrontlineException {
        Enumeration names = request.getParameterNames();
        // $$presentFields is split on this separator. When translateParam yields null the pipe is
        // used, so "LseScriptID|LsePosition" names two fields.
        String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
        if (multivalSeparator == null) {
            multivalSeparator = "|";
        }
        // get present fields and split
        String presFields = Utils.translateParam(context, request.getParameter("$$presentFields"));
        Vector truePresFields = Utils.explodeList(presFields, multivalSeparator);
        // Parameter names are copied into a Vector so each field below can be tested with
        // contains().
        Vector paramName = new java.util.Vector();
        while (names.hasMoreElements()) {
            paramName.addElement(names.nextElement());
        }
		String param;

		// Each request field below has three cases. A parameter that is sent sets the field, and a
		// value that is empty after trimming is stored as null. A field that is not sent but is
		// listed in $$presentFields is cleared. A field that is neither sent nor listed keeps its
		// current value, so a form that never showed a field does not wipe it.
		if (paramName.contains("LseScriptID")) {
			param = Utils.translateParam(context,
					request.getParameter("LseScriptID")).trim();
			// An empty trimmed value is stored as null, matching the getters' rule that an empty
			// string is unset.
			this.lseScriptID = (param.equals("") ? null : param);
		} else if (truePresFields.contains("LseScriptID")) {
			this.lseScriptID = null;
		}

		if (paramName.contains("LseScriptElementID")) {
			param = Utils
					.translateParam(context,
							request.getParameter("LseScriptElementID"))
					.trim();
			this.lseScriptElementID = (param.equals("") ? null : param);
		} else if (truePresFields.contains("LseScriptElementID")) {
			this.lseScriptElementID = null;
		}

		// An empty value resets the position to the Integer.MIN_VALUE marker. Otherwise the text
		// is parsed through Utils.formatNumberFromWeb with the session, and intValue() keeps only
		// the integer part of the parsed Number. A ParseException becomes a FrontlineException,
		// and the position keeps its previous value because the assignment never runs.
		if (paramName.contains("LsePosition")) {
			param = Utils.translateParam(context,
					request.getParameter("LsePosition")).trim();
			try {
				this.lsePosition = (param.equals("") ? java.lang.Integer.MIN_VALUE
						: Utils.formatNumberFromWeb(session, param).intValue());
			} catch (ParseException pe) {
				throw new FrontlineException(
						"Cannot parse lsePosition field value as a Number");
			}
		} else if (truePresFields.contains("LsePosition")) {
			this.lsePosition = java.lang.Integer.MIN_VALUE;
		}

		if (paramName.contains("LsePageID")) {
			param = Utils.translateParam(context,
					request.getParameter("LsePageID")).trim();
			this.lsePageID = (param.equals("") ? null : param);
		} else if (truePresFields.contains("LsePageID")) {
			this.lsePageID = null;
		}
    }

    /**
     * This method intended to populate the standard fields of the bean from a
     * result set
     */
    @Override
    public void populateStandardsFromRS(java.sql.ResultSet rs) throws java.sql.SQLException, FrontlineException {
        // String columns are trimmed after reading, so they match values set through the trimming
        // setters. A NULL column stays null. An all-blank column becomes the empty string, which
        // the getters then treat as unset.
        this.lseID = rs.getString("LseID");
        this.lseID = (this.lseID == null ? null : this.lseID.trim());
        this.lseScriptID = rs.getString("LseScriptID");
        this.lseScriptID = (this.lseScriptID == null ? null : this.lseScriptID.trim());
        this.lseScriptElementID = rs.getString("LseScriptElementID");
        this.lseScriptElementID = (this.lseScriptElementID == null ? null
                : this.lseScriptElementID.trim());
        // getInt returns 0 for SQL NULL, so wasNull() must be called straight after this read,
        // before any other column is read. It maps NULL to the Integer.MIN_VALUE marker, which
        // keeps a stored 0 apart from a missing value.
        this.lsePosition = rs.getInt("LsePosition");
        if (rs.wasNull()) {
            this.lsePosition = java.lang.Integer.MIN_VALUE;
        }
        this.lsePageID = rs.getString("LsePageID");
        this.lsePageID = (this.lsePageID == null ? null : this.lsePageID.trim());

        this.lseCreID = rs.getString("LseCreID");
        this.lseCreID = (this.lseCreID == null ? null : this.lseCreID.trim());
        this.lseModID = rs.getString("LseModID");
        this.lseModID = (this.lseModID == null ? null : this.lseModID.trim());
        // Timestamps are stored as read. A NULL column leaves the date null, and getCrDt/getUpd
        // then throw.
        this.lseCrDt = rs.getTimestamp("LseCrDt");
        this.lseUpd = rs.getTimestamp("LseUpd");

        // Same rule as LsePosition: test wasNull() right after this getInt, or a NULL is stored as
        // 0.
        this.lseMbm = rs.getInt("LseMbm");
        if (rs.wasNull()) {
            this.lseMbm = java.lang.Integer.MIN_VALUE;
        }
        // Same wasNull() rule; moving another column read between these two lines would test the
        // wrong column.
        this.lseMbs = rs.getInt("LseMbs");
        if (rs.wasNull()) {
            this.lseMbs = java.lang.Integer.MIN_VALUE;
        }
    }

    /**
     * Post deletion behaviour of the object
     *
     * @throws FrontlineException
     */
    @Override
    protected void postDelete() throws FrontlineException {
    }

    /**
     * Post load behaviour of the object
     *
     * @throws FrontlineException
     */
    @Override
    protected void postLoad() throws FrontlineException {
    }

    /**
     * Post save behaviour of the object
     *
     * @throws FrontlineException
     */
    @Override
    protected void postSave() throws FrontlineException {
    }

    /**
     * Pre deletion behaviour of the object: deletes the transitions leaving this
     * link and detaches the transitions leading to it
     *
     * @throws FrontlineException
     */
    @Override
    protected void preDelete() throws FrontlineException {
        // Transitions whose first link (SetLse1ID) is this row are removed outright. formatToSQL
        // turns the ID into the SQL literal used in the condition.
        String previousScriptElementsQuery[][] = {
            {"SetLse1ID"
                + " = "
                + Utils.formatToSQL(context, this.lseID)}
        };
        Vector previousScriptElements = ScriptElementTransitionBean.list(getContext(), previousScriptElementsQuery);
        ScriptElementTransitionBean prevSET = null;
        // Deletes run one by one. If one is refused, the transitions already deleted are not
        // restored by this method, the rest are not reached, and the FrontlineException leaves
        // preDelete naming the transition that failed.
        for (int i = 0; i < previousScriptElements.size(); i++) {
            try {
                prevSET = (ScriptElementTransitionBean) (previousScriptElements.elementAt(i));
                prevSET.delete();
            } catch (AccessDeniedException e) {
                throw new FrontlineException(
                        "LinkScriptElementBean.postDelete() : deleting " + this.lseID
                        + ", could not delete ScriptElementTransition with ID " + prevSET.getSetID());
            }
        }
        // Transitions that lead into this row (SetLse2ID) are kept, but detached. Their second
        // link is set to null and saved, so none of them still points at the deleted row.
        String nextScriptElementsQuery[][] = {
            {"SetLse2ID"
                + " = "
                + Utils.formatToSQL(context, this.lseID)}
        };
        Vector nextScriptElements = ScriptElementTransitionBean.list(getContext(), nextScriptElementsQuery);
        ScriptElementTransitionBean nextSET = null;
        // Each update is saved on its own. A refused save stops the loop, and the transitions
        // already detached stay detached.
        for (int i = 0; i < nextScriptElements.size(); i++) {
            try {
                nextSET = (ScriptElementTransitionBean) (nextScriptElements.elementAt(i));
                nextSET.setSetLse2ID(null);
                nextSET.save();
            } catch (AccessDeniedException e) {
                throw new FrontlineException(
                        "LinkScriptElementBean.postDelete() : deleting " + this.lseID
                        + ", could not update ScriptElementTransition with ID " + nextSET.getSetID());
            }
        }
    }

    /**
     * Pre load behaviour of the object
     *
     * @throws FrontlineException
     */
    @Override
    protected void preLoad() throws FrontlineException {
    }

    /**
     * Pre save behaviour of the object
     *
     * @throws FrontlineException
     */
    @Override
    protected void preSave() throws FrontlineException {
    }

    /**
     * This method will be called after standard fields have been checked to fill
     * up the columnName and columnValues vectors with standard specific fields
     *
     * @param columnNames
     * @param columnValues
     */
    @Override
    protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {
        // Each column name is added together with exactly one value, so columnNames and
        // columnValues stay index-aligned; adding a name without its value shifts every later
        // pair. Values are ready SQL text: formatToSQL literals for strings, decimal digits for
        // ints, and the bare word null for unset fields. The ID, creator, modifier and dates are
        // not added here.
        columnNames.addElement("LseScriptID");
        // A null ID is written as the SQL word null rather than passed to formatToSQL.
        if (lseScriptID == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, this.lseScriptID));
        }
        columnNames.addElement("LseScriptElementID");
        if (lseScriptElementID == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, this.lseScriptElementID));
        }
        columnNames.addElement("LsePosition");
        // Integer.MIN_VALUE is the unset marker and is written as SQL NULL, so that value itself
        // can never be stored as a position. For example, position 3 is written as 3, and an unset
        // position as null.
        if (this.lsePosition == java.lang.Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(this.lsePosition));
        }
        columnNames.addElement("LsePageID");
        if (lsePageID == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, this.lsePageID));
        }
        // LseMbm and LseMbs follow the same rule: MIN_VALUE is written as NULL, anything else as
        // its decimal digits.
        columnNames.addElement("LseMbm");
        if (this.lseMbm == java.lang.Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(this.lseMbm));
        }
        columnNames.addElement("LseMbs");
        if (this.lseMbs == java.lang.Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(this.lseMbs));
        }
    }

    /**
     * Sets the standard creDt
     *
     * @param newLseCrDt
     */
    @Override
    protected void setCrDt(java.util.Date newLseCrDt) {
        // A null date clears the field, and getCrDt then throws.
        this.lseCrDt = newLseCrDt;
    }


    /**
     * Sets the standard creID
     *
     * @param newLseCreID the creator ID
     */
    @Override
    protected void setCreID(java.lang.String newLseCreID) {
        // Values are trimmed, and blank or null input is stored as null, so the field never holds
        // the empty string through this setter.
        if (newLseCreID != null && !"".equals(newLseCreID.trim())) {
            this.lseCreID = newLseCreID.trim();
        } else {
            this.lseCreID = null;
        }
    }

    /**
     * Set the standard ID
     *
     * @param newLseID
     */
    @Override
    public void setID(String newLseID) {
        // Same trim and blank-to-null rule as the other string setters; a blank ID leaves the bean
        // with no ID.
        if (newLseID != null && !"".equals(newLseID.trim())) {
            this.lseID = newLseID.trim();
        } else {
            this.lseID = null;
        }
    }


    /**
     * @param newLseCrDt the lseCrDt to set
     */
    public void setLseCrDt(java.util.Date newLseCrDt) {
        this.lseCrDt = newLseCrDt;
    }


    /**
     * @param newLseCreID the lseCreID to set
     */
    public void setLseCreID(java.lang.String newLseCreID) {
        if (newLseCreID != null && !"".equals(newLseCreID.trim())) {
            this.lseCreID = newLseCreID.trim();
        } else {
            this.lseCreID = null;
        }
    }


    /**
     * @param newLseID the lseID to set
     */
    public void setLseID(java.lang.String newLseID) {
        if (newLseID != null && !"".equals(newLseID.trim())) {
            this.lseID = newLseID.trim();
        } else {
            this.lseID = null;
        }
    }


    /**
     * @param newLseMbm the lseMbm to set
     */
    public void setLseMbm(int newLseMbm) {
        // No check is made: passing Integer.MIN_VALUE marks the field unset, and it is then saved
        // as NULL.
        this.lseMbm = newLseMbm;
    }


    /**
     * @param newLseMbs the lseMbs to set
     */
    public void setLseMbs(int newLseMbs) {
        this.lseMbs = newLseMbs;
    }


    /**
     * @param newLseModID the lseModID to set
     */
    public void setLseModID(java.lang.String newLseModID) {
        if (newLseModID != null && !"".equals(newLseModID.trim())) {
            this.lseModID = newLseModID.trim();
        } else {
            this.lseModID = null;
        }
    }


    /**
     * @param newLsePageID the lsePageID to set
     */
    public void setLsePageID(java.lang.String newLsePageID) {
        if (newLsePageID != null && !"".equals(newLsePageID.trim())) {
            this.lsePageID = newLsePageID.trim();
        } else {
            this.lsePageID = null;
        }
    }


    /**
     * @param newLsePosition the lsePosition to set
     */
    public void setLsePosition(int newLsePosition) {
        // Passing Integer.MIN_VALUE clears the position. getLsePosition then throws, and
        // saveStandards writes NULL.
        this.lsePosition = newLsePosition;
    }


    /**
     * @param newLseScriptElementID the lseScriptElementID to set
     */
    public void setLseScriptElementID(java.lang.String newLseScriptElementID) {
        if (newLseScriptElementID != null && !"".equals(newLseScriptElementID.trim())) {
            this.lseScriptElementID = newLseScriptElementID.trim();
        } else {
            this.lseScriptElementID = null;
        }
    }


    /**
     * @param newLseScriptID the lseScriptID to set
     */
    public void setLseScriptID(java.lang.String newLseScriptID) {
        if (newLseScriptID != null && !"".equals(newLseScriptID.trim())) {
            this.lseScriptID = newLseScriptID.trim();
        } else {
            this.lseScriptID = null;
        }
    }


    /**
     * @param newLseUpd the lseUpd to set
     */
    public void setLseUpd(java.util.Date newLseUpd) {
        this.lseUpd = newLseUpd;
    }

    /**
     * Writes the same lseMbm field as setLseMbm, with the same MIN_VALUE meaning.
     */
    protected void setMbm(int newMbm) {
        this.lseMbm = newMbm;
    }

    /**
     * Writes the same lseMbs field as setLseMbs.
     */
    protected void setMbs(int newMbs) {
        this.lseMbs = newMbs;
    }

    /**
     * Sets the standard modID
     *
     * @param newModID the modifier ID
     */
    @Override
    protected void setModID(java.lang.String newModID) {
        // Same trim and blank-to-null rule as setLseModID, on the same field.
        if (newModID != null && !"".equals(newModID.trim())) {
            this.lseModID = newModID.trim();
        } else {
            this.lseModID = null;
        }
    }

    /**
     * Sets the standard upd
     *
     * @param newUpd
     */
    @Override
    protected void setUpd(java.util.Date newUpd) {
        // A null date clears the field, and getUpd then throws.
        this.lseUpd = newUpd;
    }
}
