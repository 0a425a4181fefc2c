/*
 * Holds one row of the MassEmailing table as typed fields and moves it between three forms: a JDBC
 * ResultSet row read by populateStandardsFromRS, an HTTP form submission read by
 * populateStandardsFromRequest, and the parallel column-name and SQL-value vectors that
 * saveStandards fills. Absent values are kept as null for strings, dates and vectors and as
 * Integer.MIN_VALUE for ints, while booleans have no absent state and default to false; the
 * getters for the nullable kinds throw FieldNotInitializedException instead of returning a marker.
 * The two multivalued fields, EmlMsgID and EmlMailSendField, are loaded through dbGetMultival
 * keyed by EmlID and are not among the pairs saveStandards emits. Most constructors bind an
 * FlContext or an HttpSession and then optionally load by primary key or from a ResultSet, and the
 * static list and listSummary overloads forward to same-named inherited static methods with the
 * table name fixed to MassEmailing.
 */
package com.miriro.frontline;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This JavaBean allows to easily access, creates and update multiple
 * aggregated primary and foreign tables content. This one is based on data
 * stored in the MassEmailing table.
 */

public class MassEmailingBean extends BasicBean implements FrontlineLoadable {
    /**
     * Records SQLExceptions that the ResultSet constructors catch before rethrowing them.
     */
    private static final Log logger = LogFactory.getLog(MassEmailingBean.class);

    /**
     * Serialization version unique identifier
     */
    private static final long serialVersionUID = 2010L;

    /**
     * Primary key value. saveStandards does not append it and populateStandardsFromRequest does
     * not read it, so it changes only through populateStandardsFromRS, setEmlID or setID, each of
     * which trims it.
     */
    private String emlID;                           // EmlID field content

    private String emlName;                         // EmlName field content

    private String emlCode;                         // EmlCode field content

    private String emlOwner;                        // EmlOwner field content

    private String emlStatus;                       // EmlStatus field content

    private String emlType;                         // EmlType field content

    private String emlDstSelPer;                    // EmlDstSelPer field content

    private String emlDstSelSil;                    // EmlDstSelSil field content

    private String emlDstPopPer;                    // EmlDstPopPer field content

    private String emlDstPopSil;                    // EmlDstPopSil field content

    private String emlDstSubsPer;                   // EmlDstSubsPer field content

    private String emlDstSubsSil;                   // EmlDstSubsSil field content

    /**
     * Written as 1 or 0 by saveStandards. ResultSet.getBoolean yields false for SQL NULL, so a
     * NULL column and an explicit 0 both load as false; like the other boolean fields it has no
     * unset state, and its is-getter never throws.
     */
    private boolean emlDstAllPer;                   // EmlDstAllPer field content

    private boolean emlDstAllSil;                   // EmlDstAllSil field content

    private String emlTypeDst;                      // EmlTypeDst field content

    private String emlFltPopPer;                    // EmlFltPopPer field content

    private String emlFltPopSil;                    // EmlFltPopSil field content

    private String emlFltPopOp;                     // EmlFltPopOp field content

    private String emlFltReadEmlID;                 // EmlFltReadEmlID field content

    private String emlFltReadMsgOp;                 // EmlFltReadMsgOp field content

    private String emlFltLinkEmlID;                 // EmlFltLinkEmlID field content

    private String emlFltLinkElnID;                 // EmlFltLinkElnID field content

    private String emlFltLinkOp;                    // EmlFltLinkOp field content

    private String emlFltSubs;                      // EmlFltSubs field content

    private String emlFltSubsOp;                    // EmlFltSubsOp field content

    private String emlFltEvtID;                     // EmlFltEvtID field content

    /**
     * Integer.MIN_VALUE marks the value as absent: the loader sets it when the column is NULL,
     * saveStandards writes the SQL keyword null for it, and getEmlFltEvtStatus throws. The other
     * int fields follow the same convention, so a genuine value of -2147483648 cannot be stored in
     * any of them.
     */
    private int emlFltEvtStatus = Integer.MIN_VALUE; // EmlFltEvtStatus field content

    private String emlFltEvtOp;                     // EmlFltEvtOp field content

    private boolean emlExcBlackList;                // EmlExcBlackList field content

    private boolean emlExclWrongEmail;              // EmlExclWrongEmail field content

    /**
     * Vector of String values for a multivalued field. It is filled by dbGetMultival keyed on the
     * row's EmlID rather than from a column of this row, it is absent from the pairs saveStandards
     * produces, and both the setter and the request parser store null rather than an empty Vector.
     */
    private Vector emlMsgID;                        // EmlMsgID field content

    private String emlSndEnsID;                     // EmlSndEnsID field content

    private String emlSndFldID;                     // EmlSndFldID field content

    private String emlSndTestGrp;                   // EmlSndTestGrp field content

    /**
     * Loaded with ResultSet.getTimestamp, so when set from the database it holds a
     * java.sql.Timestamp that carries the time of day; null means unset and makes getEmlSndDate
     * throw.
     */
    private Date emlSndDate;                        // EmlSndDate field content

    private String emlSndEosID;                     // EmlSndEosID field content

    private boolean emlFlwDoFollow; // EmlFlwDoFollow field content

    private String emlFlwEvtID; // EmlFlwEvtID field content

    private int emlFltEvtSent = Integer.MIN_VALUE;  // EmlFltEvtSent field content

    private int emlFltEvtOpen = Integer.MIN_VALUE;  // EmlFltEvtOpen field content

    /**
     * Read from the form through Utils.formatDateFromWeb, loaded with getTimestamp and written
     * through Utils.formatToSQL; null on all three paths means no date.
     */
    private Date emlSttDate; // EmlSttDate field content

    /**
     * Loaded from the row but neither written by saveStandards nor read by
     * populateStandardsFromRequest; apart from the load it changes only through the public
     * setEmlCreID or the protected setCreID.
     */
    private String emlCreID; // EmlCreID field content

    /**
     * Same handling as emlCreID: loaded, never saved here, never read from a form, and set only
     * through setEmlModID or the protected setModID.
     */
    private String emlModID; // EmlModID field content

    /**
     * Like emlCreID, loaded from the row and left out of both saveStandards and the request
     * parser; setEmlCrDt and the protected setCrDt assign it.
     */
    private Date emlCrDt; // EmlCrDt field content

    /**
     * Loaded with getTimestamp but not appended by saveStandards, so a value assigned through
     * setEmlUpd or setUpd is not part of the pairs this class produces.
     */
    private Date emlUpd; // EmlUpd field content

    /**
     * Loaded and saved like the other int fields, but populateStandardsFromRequest never reads
     * EmlMbm or EmlMbs, so a form cannot change these two; only the load and their setters can.
     */
    private int emlMbm = Integer.MIN_VALUE; // EmlMbm field content
    private int emlMbs = Integer.MIN_VALUE; // EmlMbs field content

    /**
     * Same Integer.MIN_VALUE convention as the other int fields; unlike emlMbm and emlMbs it is
     * also read from the request through Utils.formatNumberFromWeb.
     */
    private int emlDstType = Integer.MIN_VALUE;

    private String emlFltType; // EmlFltType field content

    /**
     * Second multivalued field, handled like emlMsgID: loaded through dbGetMultival keyed by
     * EmlID, skipped by saveStandards, and stored as null instead of as an empty list.
     */
    private Vector emlMailSendField; // recipient field to send field mailing
    private String emlSndType; // EmlSndType field content

    /**
     * Plain string field that is trimmed on load, saved through Utils.formatToSQL and cleared when
     * the form posts it blank.
     */
    private String emlRegroupement; // Regroupement cocher

    private String emlDstPopTest; // Populations test
    private String emlFinalPerPopID; // Population mailing final Personne
    private String emlFinalSilPopID; // Population mailing final Silaire

    /**
     * Written as 1 or 0 by saveStandards; a request value counts as true only when it is the text
     * true in any letter case.
     */
    private boolean emlResend; // Resend flag
    /**
     * Date with the usual null-means-unset rule, read from the form with Utils.formatDateFromWeb
     * and saved as the last of the pairs saveStandards appends.
     */
    private Date emlReSndDate; // Resend date

    /**
     * Default constructor for MassEmailingBean instances
     */

    public MassEmailingBean() throws FrontlineException {
        // No context or session is assigned here, so this bean holds whatever BasicBean's
        // constructor left in those fields until they are set another way.
        super();

        // Assigned after super() returns, as in every constructor of this class, so code running
        // inside the BasicBean constructor does not yet see this table name.
        SQL_TABLE_NAME = "MassEmailing";
    }

    /**
     * Constructor for <CODE>MassEmailingBean</CODE> instances uninitialized
     * 
     * @param aFlContext
     *            FlContext to set
     */

    public MassEmailingBean(FlContext aFlContext) throws FrontlineException {
        super();

        SQL_TABLE_NAME = "MassEmailing";

        // Only the context is stored; the session field is not set here, yet
        // populateStandardsFromRequest hands that session field to the number and date parsers.
        context = aFlContext;
    }

    /**
     * Default constructor for initialized MassEmailingBean instances
     * 
     * @param session
     *            HTTP session to use
     */

    public MassEmailingBean(HttpSession session) throws FrontlineException {
        super();

        SQL_TABLE_NAME = "MassEmailing";

        this.session = session;
        // The session is stored in the field first and then used to set up the context, so both
        // are in place for later loads and for the request parser.
        initializeContext(session);
    }

    /**
     * Initialized constructor for <CODE>MassEmailingBean</CODE> instances
     * 
     * @param primaryKey
     *            Primary key of the bean to create
     * @param aFlContext
     *            FlContext to set
     */

    public MassEmailingBean(String primaryKey, FlContext aFlContext) throws FrontlineException,
            AccessDeniedException {
        super();

        SQL_TABLE_NAME = "MassEmailing";

        // The context is assigned before populateFromID so that the load runs against it.
        context = aFlContext;

        try {
            populateFromID(primaryKey);
        } catch (FrontlineException fe) {
            // Only the message text of the original exception is kept, not the exception itself.
            // Example: primaryKey 42 and an inner message X give
            // [MassEmailingBean.populateFromID()] unable to initialize bean with id = 42 (X).
            throw new FrontlineException("[MassEmailingBean.populateFromID()] unable to initialize bean with id = "
                    + primaryKey + " (" + fe.getMessage() + ")");
        }

    }

    /**
     * Initialized constructor for MassEmailingBean instances
     * 
     * @param primaryKey
     *            Primary key of the bean to create
     * @param session
     *            HTTP session to use
     */

    public MassEmailingBean(String primaryKey, HttpSession session) throws FrontlineException, AccessDeniedException {
        super();

        SQL_TABLE_NAME = "MassEmailing";

        this.session = session;
        // initializeContext runs before populateFromID here, matching the FlContext variant, where
        // the context is assigned before the load.
        initializeContext(session);

        try {
            populateFromID(primaryKey);
        } catch (FrontlineException fe) {
            // Same wrapping as the FlContext variant: the key is embedded in the new message and
            // the original exception is not attached.
            throw new FrontlineException("[MassEmailingBean.populateFromID()] unable to initialize bean with id = "
                    + primaryKey + " (" + fe.getMessage() + ")");
        }
    }

    /**
     * ResultSet constructor for <CODE>MassEmailingBean</CODE> instances
     * constructor by a ResultSet, platform use only
     * 
     * @param rs
     *            ResultSet to use
     * @param c
     *            FlContext to use
     */

    public MassEmailingBean(ResultSet rs, FlContext c) throws FrontlineException, AccessDeniedException {
        super();

        SQL_TABLE_NAME = "MassEmailing";

        context = c;

        // An SQLException is logged and rethrown as a FrontlineException, so no partially loaded
        // bean reaches the caller. Other FrontlineExceptions from the load still propagate.
        try {
            populateFromRS(rs);
        } catch (SQLException sqle) {
            logger.error("Error populating from ResultSet MassEmailing ctor", sqle);
            throw new FrontlineException("[MassEmailingBean.populateFromRS()] unable to initialize bean ("
                    + sqle.getMessage() + ")");
        }
    }

    /**
     * ResultSet constructor for MassEmailingBean instances constructor by a
     * ResultSet, platform use only
     * 
     * @param rs
     *            ResultSet to use
     * @param session
     *            HTTP session to use
     */

    public MassEmailingBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
        super();

        SQL_TABLE_NAME = "MassEmailing";

        this.session = session;
        initializeContext(session);

        // Same handling as the context variant: the SQLException is logged and rethrown as a
        // FrontlineException.
        try {
            populateFromRS(rs);
        } catch (SQLException sqle) {
            logger.error("Error populating from ResultSet MassEmailing ctor", sqle);
            throw new FrontlineException("[MassEmailingBean.populateFromRS()] unable to initialize bean ("
                    + sqle.getMessage() + ")");
        }
    }

    /**
     * The static list overloads all forward to the inherited list with the table name fixed to
     * MassEmailing and omitted arguments defaulted to null filters, null columns, index 0, length
     * 0 and ignoreCase false. The (String[][]) cast gives the null a definite array type so it
     * fills the filters slot. Example: list(ctx) becomes list(ctx, MassEmailing, null, null, 0, 0,
     * false).
     */
    public static Vector list(FlContext AFlContext) throws SyntaxException, FrontlineException {
        return list(AFlContext, "MassEmailing", (String[][]) null, null, 0, 0, false);
    }

    /**
     * Only paging is chosen here: list(ctx, 10, 20) forwards index 10 and length 20 with null
     * filters, null columns and ignoreCase false.
     */
    public static Vector list(FlContext AFlContext, int index, int length) throws SyntaxException,
            FrontlineException {
        return list(AFlContext, "MassEmailing", (String[][]) null, null, index, length, false);
    }

    /**
     * Filters are passed through untouched; a null filters array is forwarded as null, which gives
     * the same call as the no-filter overload.
     */
    public static Vector list(FlContext AFlContext, String[][] filters) throws SyntaxException, FrontlineException {
        return list(AFlContext, "MassEmailing", filters, null, 0, 0, false);
    }

    /**
     * Both String[][] filters and String[] columns are given; their distinct array types are what
     * keep this overload apart from list(ctx, String[] columns).
     */
    public static Vector list(FlContext AFlContext, String[][] filters, String[] columns) throws SyntaxException,
            FrontlineException {
        return list(AFlContext, "MassEmailing", filters, columns, 0, 0, false);
    }

    /**
     * Filters, columns and paging are all given; only ignoreCase falls back to false.
     */
    public static Vector list(FlContext AFlContext, String[][] filters, String[] columns, int index, int length)
            throws SyntaxException, FrontlineException {
        return list(AFlContext, "MassEmailing", filters, columns, index, length, false);
    }

    /**
     * The only FlContext list overload that takes every option; each shorter one is this argument
     * list with nulls, zeros and false filled in.
     */
    public static Vector list(FlContext AFlContext, String[][] filters, String[] columns, int index, int length,
            boolean ignoreCase) throws SyntaxException, FrontlineException {
        return list(AFlContext, "MassEmailing", filters, columns, index, length, ignoreCase);
    }

    /**
     * Filters, columns and ignoreCase without paging, so index and length are both forwarded as 0.
     */
    public static Vector list(FlContext AFlContext, String[][] filters, String[] columns, boolean ignoreCase)
            throws SyntaxException, FrontlineException {
        return list(AFlContext, "MassEmailing", filters, columns, 0, 0, ignoreCase);
    }

    /**
     * Filters with paging and no column list; columns goes on as null.
     */
    public static Vector list(FlContext AFlContext, String[][] filters, int index, int length) throws SyntaxException,
            FrontlineException {
        return list(AFlContext, "MassEmailing", filters, null, index, length, false);
    }

    public static Vector list(FlContext AFlContext, String[][] filters, int index, int length, boolean ignoreCase)
            throws SyntaxException, FrontlineException {
        return list(AFlContext, "MassEmailing", filters, null, index, length, ignoreCase);
    }

    /**
     * Filters with an explicit ignoreCase flag, no column list and paging left at 0 and 0.
     */
    public static Vector list(FlContext AFlContext, String[][] filters, boolean ignoreCase) throws SyntaxException,
            FrontlineException {
        return list(AFlContext, "MassEmailing", filters, null, 0, 0, ignoreCase);
    }

    /**
     * Columns without filters: the explicit (String[][]) null keeps the call on the filter-array
     * parameter while the columns fill the next slot.
     */
    public static Vector list(FlContext AFlContext, String[] columns) throws SyntaxException, FrontlineException {
        return list(AFlContext, "MassEmailing", (String[][]) null, columns, 0, 0, false);
    }

    /**
     * Columns with paging and no filters; the typed null again fills the filters slot.
     */
    public static Vector list(FlContext AFlContext, String[] columns, int index, int length) throws SyntaxException,
            FrontlineException {
        return list(AFlContext, "MassEmailing", (String[][]) null, columns, index, length, false);
    }

    /**
     * The session overloads mirror the FlContext ones one for one, passing the HttpSession on in
     * place of a context with the same defaults.
     */
    public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
        return list(session, "MassEmailing", (String[][]) null, null, 0, 0, false);
    }

    /**
     * Example: list(session, 0, 25) forwards index 0 and length 25 with no filters or columns and
     * ignoreCase false.
     */
    public static Vector list(HttpSession session, int index, int length) throws SyntaxException, FrontlineException {
        return list(session, "MassEmailing", (String[][]) null, null, index, length, false);
    }

    public static Vector list(HttpSession session, String[][] filters) throws SyntaxException, FrontlineException {
        return list(session, "MassEmailing", filters, null, 0, 0, false);
    }

    public static Vector list(HttpSession session, String[][] filters, String[] columns) throws SyntaxException,
            FrontlineException {
        return list(session, "MassEmailing", filters, columns, 0, 0, false);
    }

    public static Vector list(HttpSession session, String[][] filters, String[] columns, int index, int length)
            throws SyntaxException, FrontlineException {
        return list(session, "MassEmailing", filters, columns, index, length, false);
    }

    /**
     * Session counterpart that takes every option; the other session overloads forward the same
     * seven arguments with defaults for what they omit.
     */
    public static Vector list(HttpSession session, String[][] filters, String[] columns, int index, int length,
            boolean ignoreCase) throws SyntaxException, FrontlineException {
        return list(session, "MassEmailing", filters, columns, index, length, ignoreCase);
    }

    public static Vector list(HttpSession session, String[][] filters, String[] columns, boolean ignoreCase)
            throws SyntaxException, FrontlineException {
        return list(session, "MassEmailing", filters, columns, 0, 0, ignoreCase);
    }

    public static Vector list(HttpSession session, String[][] filters, int index, int length) throws SyntaxException,
            FrontlineException {
        return list(session, "MassEmailing", filters, null, index, length, false);
    }

    public static Vector list(HttpSession session, String[][] filters, int index, int length, boolean ignoreCase)
            throws SyntaxException, FrontlineException {
        return list(session, "MassEmailing", filters, null, index, length, ignoreCase);
    }

    public static Vector list(HttpSession session, String[][] filters, boolean ignoreCase) throws SyntaxException,
            FrontlineException {
        return list(session, "MassEmailing", filters, null, 0, 0, ignoreCase);
    }

    /**
     * Session columns-only variant, using the typed null cast for the filters slot exactly as the
     * FlContext one does.
     */
    public static Vector list(HttpSession session, String[] columns) throws SyntaxException, FrontlineException {
        return list(session, "MassEmailing", (String[][]) null, columns, 0, 0, false);
    }

    public static Vector list(HttpSession session, String[] columns, int index, int length) throws SyntaxException,
            FrontlineException {
        return list(session, "MassEmailing", (String[][]) null, columns, index, length, false);
    }

    /**
     * The listSummary overloads follow the list pattern but always pass the fields array right
     * after the table name, then filters, columns, index, length and ignoreCase with the same
     * defaults. Example: listSummary(ctx, f, 0, 50) forwards (ctx, MassEmailing, f, null, null, 0,
     * 50, false).
     */
    public static Vector listSummary(FlContext AFlContext, String[] fields) throws SyntaxException, FrontlineException {
        return listSummary(AFlContext, "MassEmailing", fields, (String[][]) null, null, 0, 0, false);
    }

    public static Vector listSummary(FlContext AFlContext, String[] fields, int index, int length)
            throws SyntaxException, FrontlineException {
        return listSummary(AFlContext, "MassEmailing", fields, (String[][]) null, null, index, length, false);
    }

    public static Vector listSummary(FlContext AFlContext, String[] fields, String[][] filters) throws SyntaxException,
            FrontlineException {
        return listSummary(AFlContext, "MassEmailing", fields, filters, null, 0, 0, false);
    }

    public static Vector listSummary(FlContext AFlContext, String[] fields, String[][] filters, String[] columns)
            throws SyntaxException, FrontlineException {
        return listSummary(AFlContext, "MassEmailing", fields, filters, columns, 0, 0, false);
    }

    public static Vector listSummary(FlContext AFlContext, String[] fields, String[][] filters, String[] columns,
            int index, int length) throws SyntaxException, FrontlineException {
        return listSummary(AFlContext, "MassEmailing", fields, filters, columns, index, length, false);
    }

    /**
     * Takes every option for the FlContext family; each shorter listSummary overload is this call
     * with nulls, zeros and false substituted.
     */
    public static Vector listSummary(FlContext AFlContext, String[] fields, String[][] filters, String[] columns,
            int index, int length, boolean ignoreCase) throws SyntaxException, FrontlineException {
        return listSummary(AFlContext, "MassEmailing", fields, filters, columns, index, length, ignoreCase);
    }

    public static Vector listSummary(FlContext AFlContext, String[] fields, String[][] filters, String[] columns,
            boolean ignoreCase) throws SyntaxException, FrontlineException {
        return listSummary(AFlContext, "MassEmailing", fields, filters, columns, 0, 0, ignoreCase);
    }

    public static Vector listSummary(FlContext AFlContext, String[] fields, String[][] filters, int index, int length)
            throws SyntaxException, FrontlineException {
        return listSummary(AFlContext, "MassEmailing", fields, filters, null, index, length, false);
    }

    public static Vector listSummary(FlContext AFlContext, String[] fields, String[][] filters, int index, int length,
            boolean ignoreCase) throws SyntaxException, FrontlineException {
        return listSummary(AFlContext, "MassEmailing", fields, filters, null, index, length, ignoreCase);
    }

    public static Vector listSummary(FlContext AFlContext, String[] fields, String[][] filters, boolean ignoreCase)
            throws SyntaxException, FrontlineException {
        return listSummary(AFlContext, "MassEmailing", fields, filters, null, 0, 0, ignoreCase);
    }

    /**
     * Fields and columns with no filters; the typed null cast keeps the filters slot distinct from
     * the String[] columns that follow.
     */
    public static Vector listSummary(FlContext AFlContext, String[] fields, String[] columns) throws SyntaxException,
            FrontlineException {
        return listSummary(AFlContext, "MassEmailing", fields, (String[][]) null, columns, 0, 0, false);
    }

    public static Vector listSummary(FlContext AFlContext, String[] fields, String[] columns, int index, int length)
            throws SyntaxException, FrontlineException {
        return listSummary(AFlContext, "MassEmailing", fields, (String[][]) null, columns, index, length, false);
    }

    /**
     * The session listSummary overloads repeat the FlContext set, passing the HttpSession on
     * instead of a context.
     */
    public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException {
        return listSummary(session, "MassEmailing", fields, (String[][]) null, null, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, int index, int length)
            throws SyntaxException, FrontlineException {
        return listSummary(session, "MassEmailing", fields, (String[][]) null, null, index, length, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] filters) throws SyntaxException,
            FrontlineException {
        return listSummary(session, "MassEmailing", fields, filters, null, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] filters, String[] columns)
            throws SyntaxException, FrontlineException {
        return listSummary(session, "MassEmailing", fields, filters, columns, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] filters, String[] columns,
            int index, int length) throws SyntaxException, FrontlineException {
        return listSummary(session, "MassEmailing", fields, filters, columns, index, length, false);
    }

    /**
     * Session listSummary with every option; fields, filters and columns are passed through as
     * given, nulls included.
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[][] filters, String[] columns,
            int index, int length, boolean ignoreCase) throws SyntaxException, FrontlineException {
        return listSummary(session, "MassEmailing", fields, filters, columns, index, length, ignoreCase);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] filters, String[] columns,
            boolean ignoreCase) throws SyntaxException, FrontlineException {
        return listSummary(session, "MassEmailing", fields, filters, columns, 0, 0, ignoreCase);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] filters, int index, int length)
            throws SyntaxException, FrontlineException {
        return listSummary(session, "MassEmailing", fields, filters, null, index, length, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] filters, int index, int length,
            boolean ignoreCase) throws SyntaxException, FrontlineException {
        return listSummary(session, "MassEmailing", fields, filters, null, index, length, ignoreCase);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] filters, boolean ignoreCase)
            throws SyntaxException, FrontlineException {
        return listSummary(session, "MassEmailing", fields, filters, null, 0, 0, ignoreCase);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[] columns) throws SyntaxException,
            FrontlineException {
        return listSummary(session, "MassEmailing", fields, (String[][]) null, columns, 0, 0, false);
    }

    /**
     * Columns and paging without filters, again using the typed null cast for the filters slot.
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[] columns, int index, int length)
            throws SyntaxException, FrontlineException {
        return listSummary(session, "MassEmailing", fields, (String[][]) null, columns, index, length, false);
    }

    /**
     * These six lifecycle hooks have empty bodies in this bean, so calling any of them has no
     * effect here.
     */
    protected void preLoad() throws FrontlineException {
    }

    protected void postLoad() throws FrontlineException {
    }

    protected void preSave() throws FrontlineException {
    }

    protected void postSave() throws FrontlineException {
    }

    protected void preDelete() throws FrontlineException {
    }

    protected void postDelete() throws FrontlineException {
    }

    /**
     * Copies the current ResultSet row into the fields, reading each column by name, so the row
     * must carry every column read here or JDBC raises SQLException. Strings are trimmed, nullable
     * ints are mapped to Integer.MIN_VALUE, and the two multivalued fields trigger extra lookups
     * through dbGetMultival. Fields are overwritten one after another, so an exception part way
     * leaves the earlier ones already replaced.
     */
    public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
        // The data dictionary is fetched once and used only to find the field descriptors for
        // EmlMsgID and EmlMailSendField in the multivalued lookups.
        DataDictionary dico = getContext().getDataDictionary();
        
        emlID = rs.getString("EmlID");
        // Trimming keeps null as null but turns a column holding only spaces into the empty
        // string; the getters later treat that empty string as unset, reset it to null and throw
        // FieldNotInitializedException.
        emlID = (emlID == null) ? null : emlID.trim();

        emlName = rs.getString("EmlName");
        emlName = (emlName == null) ? null : emlName.trim();

        emlCode = rs.getString("EmlCode");
        emlCode = (emlCode == null) ? null : emlCode.trim();

        emlOwner = rs.getString("EmlOwner");
        emlOwner = (emlOwner == null) ? null : emlOwner.trim();

        emlStatus = rs.getString("EmlStatus");
        emlStatus = (emlStatus == null) ? null : emlStatus.trim();

        emlType = rs.getString("EmlType");
        emlType = (emlType == null) ? null : emlType.trim();

        emlDstSelPer = rs.getString("EmlDstSelPer");
        emlDstSelPer = (emlDstSelPer == null) ? null : emlDstSelPer.trim();

        emlDstSelSil = rs.getString("EmlDstSelSil");
        emlDstSelSil = (emlDstSelSil == null) ? null : emlDstSelSil.trim();

        emlDstPopPer = rs.getString("EmlDstPopPer");
        emlDstPopPer = (emlDstPopPer == null) ? null : emlDstPopPer.trim();

        emlDstPopSil = rs.getString("EmlDstPopSil");
        emlDstPopSil = (emlDstPopSil == null) ? null : emlDstPopSil.trim();

        emlDstSubsPer = rs.getString("EmlDstSubsPer");
        emlDstSubsPer = (emlDstSubsPer == null) ? null : emlDstSubsPer.trim();

        emlDstSubsSil = rs.getString("EmlDstSubsSil");
        emlDstSubsSil = (emlDstSubsSil == null) ? null : emlDstSubsSil.trim();

        // getBoolean returns false for SQL NULL, so boolean columns need no wasNull check.
        emlDstAllPer = rs.getBoolean("EmlDstAllPer");

        emlDstAllSil = rs.getBoolean("EmlDstAllSil");

        emlTypeDst = rs.getString("EmlTypeDst");
        emlTypeDst = (emlTypeDst == null) ? null : emlTypeDst.trim();

        emlFltPopPer = rs.getString("EmlFltPopPer");
        emlFltPopPer = (emlFltPopPer == null) ? null : emlFltPopPer.trim();

        emlFltPopSil = rs.getString("EmlFltPopSil");
        emlFltPopSil = (emlFltPopSil == null) ? null : emlFltPopSil.trim();

        emlFltPopOp = rs.getString("EmlFltPopOp");
        emlFltPopOp = (emlFltPopOp == null) ? null : emlFltPopOp.trim();

        emlFltReadEmlID = rs.getString("EmlFltReadEmlID");
        emlFltReadEmlID = (emlFltReadEmlID == null) ? null : emlFltReadEmlID.trim();

        emlFltReadMsgOp = rs.getString("EmlFltReadMsgOp");
        emlFltReadMsgOp = (emlFltReadMsgOp == null) ? null : emlFltReadMsgOp.trim();

        emlFltLinkEmlID = rs.getString("EmlFltLinkEmlID");
        emlFltLinkEmlID = (emlFltLinkEmlID == null) ? null : emlFltLinkEmlID.trim();

        emlFltLinkElnID = rs.getString("EmlFltLinkElnID");
        emlFltLinkElnID = (emlFltLinkElnID == null) ? null : emlFltLinkElnID.trim();

        emlFltLinkOp = rs.getString("EmlFltLinkOp");
        emlFltLinkOp = (emlFltLinkOp == null) ? null : emlFltLinkOp.trim();

        emlFltSubs = rs.getString("EmlFltSubs");
        emlFltSubs = (emlFltSubs == null) ? null : emlFltSubs.trim();

        emlFltSubsOp = rs.getString("EmlFltSubsOp");
        emlFltSubsOp = (emlFltSubsOp == null) ? null : emlFltSubsOp.trim();

        emlFltEvtID = rs.getString("EmlFltEvtID");
        emlFltEvtID = (emlFltEvtID == null) ? null : emlFltEvtID.trim();

        // getInt returns 0 for SQL NULL, so wasNull must be checked right after this call and
        // before any other column is read; without it a NULL would load as 0 instead of the
        // Integer.MIN_VALUE marker.
        emlFltEvtStatus = rs.getInt("EmlFltEvtStatus");
        if (rs.wasNull()) {
            emlFltEvtStatus = Integer.MIN_VALUE;
        }

        emlFltEvtOp = rs.getString("EmlFltEvtOp");
        emlFltEvtOp = (emlFltEvtOp == null) ? null : emlFltEvtOp.trim();

        emlExcBlackList = rs.getBoolean("EmlExcBlackList");

        emlExclWrongEmail = rs.getBoolean("EmlExclWrongEmail");

        try {
            // The lookup key is re-read from the EmlID column, untrimmed, rather than taken from
            // the trimmed emlID field. Because rs.getString sits inside this try, an SQLException
            // from it is caught by the generic catch and becomes a FrontlineException naming its
            // class instead of leaving the method as SQLException.
            emlMsgID = dbGetMultival(dico.getFieldByName("EmlMsgID"), rs.getString("EmlID"));
        } catch (FrontlineException fe) {
            // A FrontlineException from the lookup is rethrown with the field name added; only its
            // message survives.
            throw new FrontlineException(
                    "[MassEmailingBean.populateFromRS()] unable to retrieve multival value for field EmlMsgID ("
                            + fe.getMessage() + ")");
        } catch (Exception e) {
            // Any other Exception, runtime ones included, is converted too, with its class name
            // kept in the message, so this step reports every Exception as a FrontlineException.
            throw new FrontlineException(
                    "[MassEmailingBean.populateFromRS()] unknown exception on retrieving field EmlMsgID ("
                            + e.getClass().getName() + " : " + e.getMessage() + ")");
        }

        emlSndEnsID = rs.getString("EmlSndEnsID");
        emlSndEnsID = (emlSndEnsID == null) ? null : emlSndEnsID.trim();

        emlSndFldID = rs.getString("EmlSndFldID");
        emlSndFldID = (emlSndFldID == null) ? null : emlSndFldID.trim();

        emlSndTestGrp = rs.getString("EmlSndTestGrp");
        emlSndTestGrp = (emlSndTestGrp == null) ? null : emlSndTestGrp.trim();

        // getTimestamp returns null for SQL NULL, which is already the unset marker for Date
        // fields, so no extra check is needed.
        emlSndDate = rs.getTimestamp("EmlSndDate");

        emlSndEosID = rs.getString("EmlSndEosID");
        emlSndEosID = (emlSndEosID == null) ? null : emlSndEosID.trim();

        emlFlwDoFollow = rs.getBoolean("EmlFlwDoFollow");

        emlFlwEvtID = rs.getString("EmlFlwEvtID");
        emlFlwEvtID = (emlFlwEvtID == null) ? null : emlFlwEvtID.trim();

        emlFltEvtSent = rs.getInt("EmlFltEvtSent");
        if (rs.wasNull()) {
            emlFltEvtSent = Integer.MIN_VALUE;
        }

        emlFltEvtOpen = rs.getInt("EmlFltEvtOpen");
        if (rs.wasNull()) {
            emlFltEvtOpen = Integer.MIN_VALUE;
        }

        emlSttDate = rs.getTimestamp("EmlSttDate");

        emlCreID = rs.getString("EmlCreID");
        emlCreID = (emlCreID == null) ? null : emlCreID.trim();

        emlModID = rs.getString("EmlModID");
        emlModID = (emlModID == null) ? null : emlModID.trim();

        emlCrDt = rs.getTimestamp("EmlCrDt");

        emlUpd = rs.getTimestamp("EmlUpd");

        // EmlMbm goes through the same getInt and wasNull pair even though no request field feeds
        // it, so a NULL loaded here is written back as null by saveStandards.
        emlMbm = rs.getInt("EmlMbm");
        if (rs.wasNull()) {
            emlMbm = Integer.MIN_VALUE;
        }

        emlMbs = rs.getInt("EmlMbs");
        if (rs.wasNull()) {
            emlMbs = Integer.MIN_VALUE;
        }

        emlDstType = rs.getInt("EmlDstType");
        if (rs.wasNull()) {
            emlDstType = Integer.MIN_VALUE;
        }

        emlFltType = rs.getString("EmlFltType");
        emlFltType = (emlFltType == null) ? null : emlFltType.trim();

        try {
            // The second multivalued lookup comes after the scalar columns, so if it fails, every
            // scalar field above has already been overwritten with this row's values.
            emlMailSendField = dbGetMultival(dico.getFieldByName("EmlMailSendField"), rs.getString("EmlID"));
        } catch (FrontlineException fe) {
            throw new FrontlineException(
                    "[MassEmailingBean.populateFromRS()] unable to retrieve multival value for field EmlMailSendField ("
                            + fe.getMessage() + ")");
        } catch (Exception e) {
            throw new FrontlineException(
                    "[MassEmailingBean.populateFromRS()] unknown exception on retrieving field EmlMailSendField ("
                            + e.getClass().getName() + " : " + e.getMessage() + ")");
        }

        emlSndType = rs.getString("EmlSndType");
        emlSndType = (emlSndType == null) ? null : emlSndType.trim();

        emlRegroupement = rs.getString("EmlRegroupement");
        emlRegroupement = (emlRegroupement == null) ? null : emlRegroupement.trim();

        emlDstPopTest = rs.getString("EmlDstPopTest");
        emlDstPopTest = (emlDstPopTest == null) ? null : emlDstPopTest.trim();

        emlFinalPerPopID = rs.getString("EmlFinalPerPopID");
        emlFinalPerPopID = (emlFinalPerPopID == null) ? null : emlFinalPerPopID.trim();

        emlFinalSilPopID = rs.getString("EmlFinalSilPopID");
        emlFinalSilPopID = (emlFinalSilPopID == null) ? null : emlFinalSilPopID.trim();

        emlResend = rs.getBoolean("EmlResend");

        emlReSndDate = rs.getTimestamp("EmlReSndDate");

    }

    /**
     * Appends one column name and one SQL value text per saved field to the caller's two vectors,
     * always both in the same step, so index i of fieldNames matches index i of fieldValues; each
     * call appends exactly 50 pairs. Nulls become the unquoted word null, booleans 1 or 0, ints
     * String.valueOf, and strings and dates go through Utils.formatToSQL with the context. EmlID,
     * EmlCreID, EmlModID, EmlCrDt, EmlUpd and the two multivalued fields are not appended.
     */
    protected void saveStandards(Vector fieldNames, Vector fieldValues) throws FrontlineException {
        getContext().getDataDictionary();
        // Example: emlName null gives the pair EmlName and null; emlName Promo gives EmlName and
        // whatever Utils.formatToSQL returns for Promo.
        if (emlName == null) {
            fieldNames.addElement("EmlName");

            fieldValues.addElement("null");
        } else {
            fieldNames.addElement("EmlName");

            fieldValues.addElement(Utils.formatToSQL(context, emlName));
        }

        if (emlCode == null) {
            fieldNames.addElement("EmlCode");

            fieldValues.addElement("null");
        } else {
            fieldNames.addElement("EmlCode");

            fieldValues.addElement(Utils.formatToSQL(context, emlCode));
        }

        if (emlOwner == null) {
            fieldNames.addElement("EmlOwner");

            fieldValues.addElement("null");
        } else {
            fieldNames.addElement("EmlOwner");

            fieldValues.addElement(Utils.formatToSQL(context, emlOwner));
        }

        if (emlStatus == null) {
            fieldNames.addElement("EmlStatus");

            fieldValues.addElement("null");
        } else {
            fieldNames.addElement("EmlStatus");

            fieldValues.addElement(Utils.formatToSQL(context, emlStatus));
        }

        if (emlType == null) {
            fieldNames.addElement("EmlType");

            fieldValues.addElement("null");
        } else {
            fieldNames.addElement("EmlType");

            fieldValues.addElement(Utils.formatToSQL(context, emlType));
        }

        if (emlDstSelPer == null) {
            fieldNames.addElement("EmlDstSelPer");

            fieldValues.addElement("null");
        } else {
            fieldNames.addElement("EmlDstSelPer");

            fieldValues.addElement(Utils.formatToSQL(context, emlDstSelPer));
        }

        if (emlDstSelSil == null) {
            fieldNames.addElement("EmlDstSelSil");

            fieldValues.addElement("null");
        } else {
            fieldNames.addElement("EmlDstSelSil");

            fieldValues.addElement(Utils.formatToSQL(context, emlDstSelSil));
        }

        if (emlDstPopPer == null) {
            fieldNames.addElement("EmlDstPopPer");

            fieldValues.addElement("null");
        } else {
            fieldNames.addElement("EmlDstPopPer");

            fieldValues.addElement(Utils.formatToSQL(context, emlDstPopPer));
        }

        if (emlDstPopSil == null) {
            fieldNames.addElement("EmlDstPopSil");

            fieldValues.addElement("null");
        } else {
            fieldNames.addElement("EmlDstPopSil");

            fieldValues.addElement(Utils.formatToSQL(context, emlDstPopSil));
        }

        if (emlDstSubsPer == null) {
            fieldNames.addElement("EmlDstSubsPer");

            fieldValues.addElement("null");
        } else {
            fieldNames.addElement("EmlDstSubsPer");

            fieldValues.addElement(Utils.formatToSQL(context, emlDstSubsPer));
        }

        if (emlDstSubsSil == null) {
            fieldNames.addElement("EmlDstSubsSil");

            fieldValues.addElement("null");
        } else {
            fieldNames.addElement("EmlDstSubsSil");

            fieldValues.addElement(Utils.formatToSQL(context, emlDstSubsSil));
        }

        // Booleans always produce a value and never null: true gives 1 and false gives 0, matching
        // the getBoolean read in populateStandardsFromRS.
        fieldNames.addElement("EmlDstAllPer");

        fieldValues.addElement(emlDstAllPer ? "1" : "0");

        fieldNames.addElement("EmlDstAllSil");

        fieldValues.addElement(emlDstAllSil ? "1" : "0");

        if (emlTypeDst == null) {
            fieldNames.addElement("EmlTypeDst");

            fieldValues.addElement("null");
        } else {
            fieldNames.addElement("EmlTypeDst");

            fieldValues.addElement(Utils.formatToSQL(context, emlTypeDst));
        }

        if (emlFltPopPer == null) {
            fieldNames.addElement("EmlFltPopPer");

            fieldValues.addElement("null");
        } else {
            fieldNames.addElement("EmlFltPopPer");

            fieldValues.addElement(Utils.formatToSQL(context, emlFltPopPer));
        }

        if (emlFltPopSil == null) {
            fieldNames.addElement("EmlFltPopSil");

            fieldValues.addElement("null");
        } else {
            fieldNames.addElement("EmlFltPopSil");

            fieldValues.addElement(Utils.formatToSQL(context, emlFltPopSil));
        }

        if (emlFltPopOp == null) {
            fieldNames.addElement("EmlFltPopOp");

            fieldValues.addElement("null");
        } else {
            fieldNames.addElement("EmlFltPopOp");

            fieldValues.addElement(Utils.formatToSQL(context, emlFltPopOp));
        }

        if (emlFltReadEmlID == null) {
            fieldNames.addElement("EmlFltReadEmlID");

            fieldValues.addElement("null");
        } else {
            fieldNames.addElement("EmlFltReadEmlID");

            fieldValues.addElement(Utils.formatToSQL(context, emlFltReadEmlID));
        }

        if (emlFltReadMsgOp == null) {
            fieldNames.addElement("EmlFltReadMsgOp");

            fieldValues.addElement("null");
        } else {
            fieldNames.addElement("EmlFltReadMsgOp");

            fieldValues.addElement(Utils.formatToSQL(context, emlFltReadMsgOp));
        }

        if (emlFltLinkEmlID == null) {
            fieldNames.addElement("EmlFltLinkEmlID");

            fieldValues.addElement("null");
        } else {
            fieldNames.addElement("EmlFltLinkEmlID");

            fieldValues.addElement(Utils.formatToSQL(context, emlFltLinkEmlID));
        }

        if (emlFltLinkElnID == null) {
            fieldNames.addElement("EmlFltLinkElnID");

            fieldValues.addElement("null");
        } else {
            fieldNames.addElement("EmlFltLinkElnID");

            fieldValues.addElement(Utils.formatToSQL(context, emlFltLinkElnID));
        }

        if (emlFltLinkOp == null) {
            fieldNames.addElement("EmlFltLinkOp");

            fieldValues.addElement("null");
        } else {
            fieldNames.addElement("EmlFltLinkOp");

            fieldValues.addElement(Utils.formatToSQL(context, emlFltLinkOp));
        }

        if (emlFltSubs == null) {
            fieldNames.addElement("EmlFltSubs");

            fieldValues.addElement("null");
        } else {
            fieldNames.addElement("EmlFltSubs");

            fieldValues.addElement(Utils.formatToSQL(context, emlFltSubs));
        }

        if (emlFltSubsOp == null) {
            fieldNames.addElement("EmlFltSubsOp");

            fieldValues.addElement("null");
        } else {
            fieldNames.addElement("EmlFltSubsOp");

            fieldValues.addElement(Utils.formatToSQL(context, emlFltSubsOp));
        }

        if (emlFltEvtID == null) {
            fieldNames.addElement("EmlFltEvtID");

            fieldValues.addElement("null");
        } else {
            fieldNames.addElement("EmlFltEvtID");

            fieldValues.addElement(Utils.formatToSQL(context, emlFltEvtID));
        }

        // Example: emlFltEvtStatus 3 gives the pair EmlFltEvtStatus and 3, while the
        // Integer.MIN_VALUE marker gives EmlFltEvtStatus and null. Ints use plain String.valueOf
        // and do not go through formatToSQL.
        if (emlFltEvtStatus == Integer.MIN_VALUE) {
            fieldNames.addElement("EmlFltEvtStatus");

            fieldValues.addElement("null");
        } else {
            fieldNames.addElement("EmlFltEvtStatus");

            fieldValues.addElement(String.valueOf(emlFltEvtStatus));
        }

        if (emlFltEvtOp == null) {
            fieldNames.addElement("EmlFltEvtOp");

            fieldValues.addElement("null");
        } else {
            fieldNames.addElement("EmlFltEvtOp");

            fieldValues.addElement(Utils.formatToSQL(context, emlFltEvtOp));
        }

        fieldNames.addElement("EmlExcBlackList");

        fieldValues.addElement(emlExcBlackList ? "1" : "0");

        fieldNames.addElement("EmlExclWrongEmail");

        fieldValues.addElement(emlExclWrongEmail ? "1" : "0");

        if (emlSndEnsID == null) {
            fieldNames.addElement("EmlSndEnsID");

            fieldValues.addElement("null");
        } else {
            fieldNames.addElement("EmlSndEnsID");

            fieldValues.addElement(Utils.formatToSQL(context, emlSndEnsID));
        }

        if (emlSndFldID == null) {
            fieldNames.addElement("EmlSndFldID");

            fieldValues.addElement("null");
        } else {
            fieldNames.addElement("EmlSndFldID");

            fieldValues.addElement(Utils.formatToSQL(context, emlSndFldID));
        }

        if (emlSndTestGrp == null) {
            fieldNames.addElement("EmlSndTestGrp");

            fieldValues.addElement("null");
        } else {
            fieldNames.addElement("EmlSndTestGrp");

            fieldValues.addElement(Utils.formatToSQL(context, emlSndTestGrp));
        }

        // Dates are formatted by Utils.formatToSQL with the context, the same helper used for
        // strings, so the SQL text for a date is whatever that helper produces.
        if (emlSndDate == null) {
            fieldNames.addElement("EmlSndDate");

            fieldValues.addElement("null");
        } else {
            fieldNames.addElement("EmlSndDate");

            fieldValues.addElement(Utils.formatToSQL(context, emlSndDate));
        }

        if (emlSndEosID == null) {
            fieldNames.addElement("EmlSndEosID");

            fieldValues.addElement("null");
        } else {
            fieldNames.addElement("EmlSndEosID");

            fieldValues.addElement(Utils.formatToSQL(context, emlSndEosID));
        }

        fieldNames.addElement("EmlFlwDoFollow");

        fieldValues.addElement(emlFlwDoFollow ? "1" : "0");

        if (emlFlwEvtID == null) {
            fieldNames.addElement("EmlFlwEvtID");

            fieldValues.addElement("null");
        } else {
            fieldNames.addElement("EmlFlwEvtID");

            fieldValues.addElement(Utils.formatToSQL(context, emlFlwEvtID));
        }

        if (emlFltEvtSent == Integer.MIN_VALUE) {
            fieldNames.addElement("EmlFltEvtSent");

            fieldValues.addElement("null");
        } else {
            fieldNames.addElement("EmlFltEvtSent");

            fieldValues.addElement(String.valueOf(emlFltEvtSent));
        }

        if (emlFltEvtOpen == Integer.MIN_VALUE) {
            fieldNames.addElement("EmlFltEvtOpen");

            fieldValues.addElement("null");
        } else {
            fieldNames.addElement("EmlFltEvtOpen");

            fieldValues.addElement(String.valueOf(emlFltEvtOpen));
        }

        if (emlSttDate == null) {
            fieldNames.addElement("EmlSttDate");

            fieldValues.addElement("null");
        } else {
            fieldNames.addElement("EmlSttDate");

            fieldValues.addElement(Utils.formatToSQL(context, emlSttDate));
        }

        // EmlMbm and EmlMbs are written on every save even though the request parser never sets
        // them, so they carry back whatever was loaded or assigned through their setters.
        if (emlMbm == Integer.MIN_VALUE) {
            fieldNames.addElement("EmlMbm");

            fieldValues.addElement("null");
        } else {
            fieldNames.addElement("EmlMbm");

            fieldValues.addElement(String.valueOf(emlMbm));
        }

        if (emlMbs == Integer.MIN_VALUE) {
            fieldNames.addElement("EmlMbs");

            fieldValues.addElement("null");
        } else {
            fieldNames.addElement("EmlMbs");

            fieldValues.addElement(String.valueOf(emlMbs));
        }

        if (emlDstType == Integer.MIN_VALUE) {
            fieldNames.addElement("EmlDstType");

            fieldValues.addElement("null");
        } else {
            fieldNames.addElement("EmlDstType");

            fieldValues.addElement(String.valueOf(emlDstType));
        }

        if (emlFltType == null) {
            fieldNames.addElement("EmlFltType");

            fieldValues.addElement("null");
        } else {
            fieldNames.addElement("EmlFltType");

            fieldValues.addElement(Utils.formatToSQL(context, emlFltType));
        }

        /*--------------------------------------------------------------------------*
         * Type d'envoi
         *--------------------------------------------------------------------------*/

        if (emlSndType == null) {
            // EmlMailSendField, which lies between EmlFltType and EmlSndType in the field order,
            // is skipped; the method appends scalar fields only.
            fieldNames.addElement("EmlSndType");

            fieldValues.addElement("null");
        } else {
            fieldNames.addElement("EmlSndType");

            fieldValues.addElement(Utils.formatToSQL(context, emlSndType));
        }

        /*--------------------------------------------------------------------------*
         * Verification des regroupement cocher
         *--------------------------------------------------------------------------*/

        if (emlRegroupement == null) {
            fieldNames.addElement("EmlRegroupement");

            fieldValues.addElement("null");
        } else {
            fieldNames.addElement("EmlRegroupement");

            fieldValues.addElement(Utils.formatToSQL(context, emlRegroupement));
        }

        /*--------------------------------------------------------------------------*
         * Population test
         *--------------------------------------------------------------------------*/

        if (emlDstPopTest == null) {
            fieldNames.addElement("EmlDstPopTest");
            fieldValues.addElement("null");
        } else {
            fieldNames.addElement("EmlDstPopTest");
            fieldValues.addElement(Utils.formatToSQL(context, emlDstPopTest));
        }

        /*--------------------------------------------------------------------------*
         * Population mailing final Personne
         *--------------------------------------------------------------------------*/

        if (emlFinalPerPopID == null) {
            fieldNames.addElement("EmlFinalPerPopID");
            fieldValues.addElement("null");
        } else {
            fieldNames.addElement("EmlFinalPerPopID");
            fieldValues.addElement(Utils.formatToSQL(context, emlFinalPerPopID));
        }

        /* ---------------------------------------------------------------------------*
         * Population mailing final Silaire
         * ---------------------------------------------------------------------------*/

        if (emlFinalSilPopID == null) {
            fieldNames.addElement("EmlFinalSilPopID");
            fieldValues.addElement("null");
        } else {
            fieldNames.addElement("EmlFinalSilPopID");
            fieldValues.addElement(Utils.formatToSQL(context, emlFinalSilPopID));
        }

        /*---------------------------------------------------------------------------------*
         * Indicateur de renvoi du mailing, stocke en 1 / 0
         *---------------------------------------------------------------------------------*/

        fieldNames.addElement("EmlResend");
        fieldValues.addElement(emlResend ? "1" : "0");

        /*----------------------------------------------------------------------------------------*
         * Date de renvoi du mailing
         *----------------------------------------------------------------------------------------*/

        if (emlReSndDate == null) {
            fieldNames.addElement("EmlReSndDate");
            fieldValues.addElement("null");
        } else {
            fieldNames.addElement("EmlReSndDate");
            // This is the fiftieth and last pair; with names and values added together in every
            // branch, both vectors grow by the same amount.
            fieldValues.addElement(Utils.formatToSQL(context, emlReSndDate));
        }
    }

    /**
     * Updates fields from a form submission without touching fields the form did not mention. For
     * each field there are three cases: a submitted parameter is trimmed and stored, an empty
     * value meaning null, false or Integer.MIN_VALUE; a field named in $$presentFields but not
     * submitted is reset to that same empty state; any other field keeps its value. The first bad
     * number or date aborts with a FrontlineException, leaving earlier fields already changed.
     */
    public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {
        Enumeration names = request.getParameterNames();

        String multivalSeparator = Utils.translateParam(context, (request.getParameter("$$multivalSeparator")));
        // When the request carries no $$multivalSeparator, $$presentFields and the multivalued
        // fields below are split on "|".
        multivalSeparator = (null == multivalSeparator) ? "|" : multivalSeparator;
        // $$presentFields lists the fields the form displayed, split by Utils.explodeList on the
        // same separator. Example: EmlName|EmlResend with the default separator names EmlName and
        // EmlResend, so those two are reset when their parameters are missing.
        Vector presentFields = Utils.explodeList(Utils.translateParam(context, (request.getParameter("$$presentFields"))),
                multivalSeparator);

        Vector attributeNames;
        int i;

        attributeNames = new Vector();

        // The names are copied into a Vector so each field can be tested with contains; a field
        // counts as submitted when its name appears, even if its value is empty.
        while (names.hasMoreElements()) {
            attributeNames.addElement(names.nextElement());
        }

        if (attributeNames.contains("EmlName")) {
            String param = Utils.translateParam(context, (request.getParameter("EmlName"))).trim();

            // A value of only spaces trims to the empty string and is stored as null, so a cleared
            // text box removes the value instead of saving spaces.
            emlName = ("".equals(param)) ? null : param;
        } else {
            // Listed but not submitted means the form showed the field yet sent nothing for it, so
            // the value is cleared; a field absent from both lists is left as it was.
            if (presentFields.contains("EmlName")) {
                emlName = null;
            }
        }

        if (attributeNames.contains("EmlCode")) {
            String param = Utils.translateParam(context, (request.getParameter("EmlCode"))).trim();

            emlCode = ("".equals(param)) ? null : param;
        } else {
            if (presentFields.contains("EmlCode")) {
                emlCode = null;
            }
        }

        if (attributeNames.contains("EmlOwner")) {
            String param = Utils.translateParam(context, (request.getParameter("EmlOwner"))).trim();

            emlOwner = ("".equals(param)) ? null : param;
        } else {
            if (presentFields.contains("EmlOwner")) {
                emlOwner = null;
            }
        }

        if (attributeNames.contains("EmlStatus")) {
            String param = Utils.translateParam(context, (request.getParameter("EmlStatus"))).trim();

            emlStatus = ("".equals(param)) ? null : param;
        } else {
            if (presentFields.contains("EmlStatus")) {
                emlStatus = null;
            }
        }

        if (attributeNames.contains("EmlType")) {
            String param = Utils.translateParam(context, (request.getParameter("EmlType"))).trim();

            emlType = ("".equals(param)) ? null : param;
        } else {
            if (presentFields.contains("EmlType")) {
                emlType = null;
            }
        }

        if (attributeNames.contains("EmlDstSelPer")) {
            String param = Utils.translateParam(context, (request.getParameter("EmlDstSelPer"))).trim();

            emlDstSelPer = ("".equals(param)) ? null : param;
        } else {
            if (presentFields.contains("EmlDstSelPer")) {
                emlDstSelPer = null;
            }
        }

        if (attributeNames.contains("EmlDstSelSil")) {
            String param = Utils.translateParam(context, (request.getParameter("EmlDstSelSil"))).trim();

            emlDstSelSil = ("".equals(param)) ? null : param;
        } else {
            if (presentFields.contains("EmlDstSelSil")) {
                emlDstSelSil = null;
            }
        }

        if (attributeNames.contains("EmlDstPopPer")) {
            String param = Utils.translateParam(context, (request.getParameter("EmlDstPopPer"))).trim();

            emlDstPopPer = ("".equals(param)) ? null : param;
        } else {
            if (presentFields.contains("EmlDstPopPer")) {
                emlDstPopPer = null;
            }
        }

        if (attributeNames.contains("EmlDstPopSil")) {
            String param = Utils.translateParam(context, (request.getParameter("EmlDstPopSil"))).trim();

            emlDstPopSil = ("".equals(param)) ? null : param;
        } else {
            if (presentFields.contains("EmlDstPopSil")) {
                emlDstPopSil = null;
            }
        }

        if (attributeNames.contains("EmlDstSubsPer")) {
            String param = Utils.translateParam(context, (request.getParameter("EmlDstSubsPer"))).trim();

            emlDstSubsPer = ("".equals(param)) ? null : param;
        } else {
            if (presentFields.contains("EmlDstSubsPer")) {
                emlDstSubsPer = null;
            }
        }

        if (attributeNames.contains("EmlDstSubsSil")) {
            String param = Utils.translateParam(context, (request.getParameter("EmlDstSubsSil"))).trim();

            emlDstSubsSil = ("".equals(param)) ? null : param;
        } else {
            if (presentFields.contains("EmlDstSubsSil")) {
                emlDstSubsSil = null;
            }
        }

        if (attributeNames.contains("EmlDstAllPer")) {
            String param = Utils.translateParam(context, (request.getParameter("EmlDstAllPer"))).trim();

            // new Boolean(String) is true only for the text true in any letter case. Example: true
            // or TRUE sets the flag, while on, 1 or yes clear it, so a form has to post true for
            // the flag to be set.
            emlDstAllPer = ("".equals(param)) ? false : new Boolean(param).booleanValue();
        } else {
            if (presentFields.contains("EmlDstAllPer")) {
                // Browsers omit unchecked HTML checkboxes from a submission, so listing the flag
                // in $$presentFields is what lets an unchecked box set it to false.
                emlDstAllPer = false;
            }
        }

        if (attributeNames.contains("EmlDstAllSil")) {
            String param = Utils.translateParam(context, (request.getParameter("EmlDstAllSil"))).trim();

            emlDstAllSil = ("".equals(param)) ? false : new Boolean(param).booleanValue();
        } else {
            if (presentFields.contains("EmlDstAllSil")) {
                emlDstAllSil = false;
            }
        }

        if (attributeNames.contains("EmlTypeDst")) {
            String param = Utils.translateParam(context, (request.getParameter("EmlTypeDst"))).trim();

            emlTypeDst = ("".equals(param)) ? null : param;
        } else {
            if (presentFields.contains("EmlTypeDst")) {
                emlTypeDst = null;
            }
        }

        if (attributeNames.contains("EmlFltPopPer")) {
            String param = Utils.translateParam(context, (request.getParameter("EmlFltPopPer"))).trim();

            emlFltPopPer = ("".equals(param)) ? null : param;
        } else {
            if (presentFields.contains("EmlFltPopPer")) {
                emlFltPopPer = null;
            }
        }

        if (attributeNames.contains("EmlFltPopSil")) {
            String param = Utils.translateParam(context, (request.getParameter("EmlFltPopSil"))).trim();

            emlFltPopSil = ("".equals(param)) ? null : param;
        } else {
            if (presentFields.contains("EmlFltPopSil")) {
                emlFltPopSil = null;
            }
        }

        if (attributeNames.contains("EmlFltPopOp")) {
            String param = Utils.translateParam(context, (request.getParameter("EmlFltPopOp"))).trim();

            emlFltPopOp = ("".equals(param)) ? null : param;
        } else {
            if (presentFields.contains("EmlFltPopOp")) {
                emlFltPopOp = null;
            }
        }

        if (attributeNames.contains("EmlFltReadEmlID")) {
            String param = Utils.translateParam(context, (request.getParameter("EmlFltReadEmlID"))).trim();

            emlFltReadEmlID = ("".equals(param)) ? null : param;
        } else {
            if (presentFields.contains("EmlFltReadEmlID")) {
                emlFltReadEmlID = null;
            }
        }

        if (attributeNames.contains("EmlFltReadMsgOp")) {
            String param = Utils.translateParam(context, (request.getParameter("EmlFltReadMsgOp"))).trim();

            emlFltReadMsgOp = ("".equals(param)) ? null : param;
        } else {
            if (presentFields.contains("EmlFltReadMsgOp")) {
                emlFltReadMsgOp = null;
            }
        }

        if (attributeNames.contains("EmlFltLinkEmlID")) {
            String param = Utils.translateParam(context, (request.getParameter("EmlFltLinkEmlID"))).trim();

            emlFltLinkEmlID = ("".equals(param)) ? null : param;
        } else {
            if (presentFields.contains("EmlFltLinkEmlID")) {
                emlFltLinkEmlID = null;
            }
        }

        if (attributeNames.contains("EmlFltLinkElnID")) {
            String param = Utils.translateParam(context, (request.getParameter("EmlFltLinkElnID"))).trim();

            emlFltLinkElnID = ("".equals(param)) ? null : param;
        } else {
            if (presentFields.contains("EmlFltLinkElnID")) {
                emlFltLinkElnID = null;
            }
        }

        if (attributeNames.contains("EmlFltLinkOp")) {
            String param = Utils.translateParam(context, (request.getParameter("EmlFltLinkOp"))).trim();

            emlFltLinkOp = ("".equals(param)) ? null : param;
        } else {
            if (presentFields.contains("EmlFltLinkOp")) {
                emlFltLinkOp = null;
            }
        }

        if (attributeNames.contains("EmlFltSubs")) {
            String param = Utils.translateParam(context, (request.getParameter("EmlFltSubs"))).trim();

            emlFltSubs = ("".equals(param)) ? null : param;
        } else {
            if (presentFields.contains("EmlFltSubs")) {
                emlFltSubs = null;
            }
        }

        if (attributeNames.contains("EmlFltSubsOp")) {
            String param = Utils.translateParam(context, (request.getParameter("EmlFltSubsOp"))).trim();

            emlFltSubsOp = ("".equals(param)) ? null : param;
        } else {
            if (presentFields.contains("EmlFltSubsOp")) {
                emlFltSubsOp = null;
            }
        }

        if (attributeNames.contains("EmlFltEvtID")) {
            String param = Utils.translateParam(context, (request.getParameter("EmlFltEvtID"))).trim();

            emlFltEvtID = ("".equals(param)) ? null : param;
        } else {
            if (presentFields.contains("EmlFltEvtID")) {
                emlFltEvtID = null;
            }
        }

        if (attributeNames.contains("EmlFltEvtStatus")) {
            String param = Utils.translateParam(context, (request.getParameter("EmlFltEvtStatus"))).trim();

            // An empty number field maps to the Integer.MIN_VALUE marker, which saveStandards
            // later writes as null.
            if ("".equals(param)) {
                emlFltEvtStatus = Integer.MIN_VALUE;
            } else {
                try {
                    // The parsed Number is narrowed with intValue, and a parse that lands exactly
                    // on Integer.MIN_VALUE reads as empty. The session field is passed here while
                    // the text itself went through translateParam with the context, so a bean
                    // built from an FlContext alone hands the parser whatever session field it
                    // holds.
                    emlFltEvtStatus = Utils.formatNumberFromWeb(session, param).intValue();
                } catch (ParseException pe) {
                    // The ParseException is replaced by a fixed message naming the field; neither
                    // the offending text nor the original exception is kept.
                    throw new FrontlineException("Cannot parse emlFltEvtStatus field value as a Number");
                }
            }
        } else {
            if (presentFields.contains("EmlFltEvtStatus")) {
                emlFltEvtStatus = Integer.MIN_VALUE;
            }
        }

        if (attributeNames.contains("EmlFltEvtOp")) {
            String param = Utils.translateParam(context, (request.getParameter("EmlFltEvtOp"))).trim();

            emlFltEvtOp = ("".equals(param)) ? null : param;
        } else {
            if (presentFields.contains("EmlFltEvtOp")) {
                emlFltEvtOp = null;
            }
        }

        if (attributeNames.contains("EmlExcBlackList")) {
            String param = Utils.translateParam(context, (request.getParameter("EmlExcBlackList"))).trim();

            emlExcBlackList = ("".equals(param)) ? false : new Boolean(param).booleanValue();
        } else {
            if (presentFields.contains("EmlExcBlackList")) {
                emlExcBlackList = false;
            }
        }

        if (attributeNames.contains("EmlExclWrongEmail")) {
            String param = Utils.translateParam(context, (request.getParameter("EmlExclWrongEmail"))).trim();

            emlExclWrongEmail = ("".equals(param)) ? false : new Boolean(param).booleanValue();
        } else {
            if (presentFields.contains("EmlExclWrongEmail")) {
                emlExclWrongEmail = false;
            }
        }

        if (attributeNames.contains("EmlMsgID")) {
            // All values of the parameter are read, not just the first, and each one is trimmed
            // before use.
            String[] params = Utils.translateParameterValues(context, (request.getParameterValues("EmlMsgID")));
            Vector newValues = new Vector();
            String param;

            for (i = 0; i < params.length; i++) {
                newValues.addElement(params[i].trim());
            }

            // Only a single submitted value is split on the separator. Example: one value A|B|C
            // becomes A, B and C, and any empty piece the split yields is dropped below; two
            // values A|B and C stay A|B and C, unsplit.
            if (1 == newValues.size()) {
                newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
            }

            Vector values = new Vector();

            for (i = 0; i < newValues.size(); i++) {
                param = (String) newValues.elementAt(i);

                // Null and empty entries are skipped while duplicates are kept, so A, A and an
                // empty entry give A and A.
                if ((null == param) || ("".equals(param))) {
                    continue;
                }
                values.addElement(param);
            }
            // An empty result is stored as null, the same as the setter does, which makes
            // getEmlMsgID throw afterwards.
            if (0 == values.size()) {
                emlMsgID = null;
            } else {
                emlMsgID = values;
            }
        } else {
            if (presentFields.contains("EmlMsgID")) {
                emlMsgID = null;
            }
        }

        if (attributeNames.contains("EmlSndEnsID")) {
            String param = Utils.translateParam(context, (request.getParameter("EmlSndEnsID"))).trim();

            emlSndEnsID = ("".equals(param)) ? null : param;
        } else {
            if (presentFields.contains("EmlSndEnsID")) {
                emlSndEnsID = null;
            }
        }

        if (attributeNames.contains("EmlSndFldID")) {
            String param = Utils.translateParam(context, (request.getParameter("EmlSndFldID"))).trim();

            emlSndFldID = ("".equals(param)) ? null : param;
        } else {
            if (presentFields.contains("EmlSndFldID")) {
                emlSndFldID = null;
            }
        }

        if (attributeNames.contains("EmlSndTestGrp")) {
            String param = Utils.translateParam(context, (request.getParameter("EmlSndTestGrp"))).trim();

            emlSndTestGrp = ("".equals(param)) ? null : param;
        } else {
            if (presentFields.contains("EmlSndTestGrp")) {
                emlSndTestGrp = null;
            }
        }

        if (attributeNames.contains("EmlSndDate")) {
            String param = Utils.translateParam(context, (request.getParameter("EmlSndDate"))).trim();

            if ("".equals(param)) {
                emlSndDate = null;
            } else {
                try {
                    // Parsed with Utils.formatDateFromWeb using the session; a DateParseException
                    // becomes a FrontlineException naming the field, and the fields handled
                    // earlier in this method keep their new values.
                    emlSndDate = Utils.formatDateFromWeb(session, param);
                } catch (DateParseException dpe) {
                    throw new FrontlineException("Cannot parse emlSndDate field value as a Date");
                }
            }
        } else {
            if (presentFields.contains("EmlSndDate")) {
                emlSndDate = null;
            }
        }

        if (attributeNames.contains("EmlSndEosID")) {
            String param = Utils.translateParam(context, (request.getParameter("EmlSndEosID"))).trim();

            emlSndEosID = ("".equals(param)) ? null : param;
        } else {
            if (presentFields.contains("EmlSndEosID")) {
                emlSndEosID = null;
            }
        }

        if (attributeNames.contains("EmlFlwDoFollow")) {
            String param = Utils.translateParam(context, (request.getParameter("EmlFlwDoFollow"))).trim();

            emlFlwDoFollow = ("".equals(param)) ? false : new Boolean(param).booleanValue();
        } else {
            if (presentFields.contains("EmlFlwDoFollow")) {
                emlFlwDoFollow = false;
            }
        }

        if (attributeNames.contains("EmlFlwEvtID")) {
            String param = Utils.translateParam(context, (request.getParameter("EmlFlwEvtID"))).trim();

            emlFlwEvtID = ("".equals(param)) ? null : param;
        } else {
            if (presentFields.contains("EmlFlwEvtID")) {
                emlFlwEvtID = null;
            }
        }

        if (attributeNames.contains("EmlFltEvtSent")) {
            String param = Utils.translateParam(context, (request.getParameter("EmlFltEvtSent"))).trim();

            if ("".equals(param)) {
                emlFltEvtSent = Integer.MIN_VALUE;
            } else {
                try {
                    emlFltEvtSent = Utils.formatNumberFromWeb(session, param).intValue();
                } catch (ParseException pe) {
                    throw new FrontlineException("Cannot parse emlFltEvtSent field value as a Number");
                }
            }
        } else {
            if (presentFields.contains("EmlFltEvtSent")) {
                emlFltEvtSent = Integer.MIN_VALUE;
            }
        }

        if (attributeNames.contains("EmlFltEvtOpen")) {
            String param = Utils.translateParam(context, (request.getParameter("EmlFltEvtOpen"))).trim();

            if ("".equals(param)) {
                emlFltEvtOpen = Integer.MIN_VALUE;
            } else {
                try {
                    emlFltEvtOpen = Utils.formatNumberFromWeb(session, param).intValue();
                } catch (ParseException pe) {
                    throw new FrontlineException("Cannot parse emlFltEvtOpen field value as a Number");
                }
            }
        } else {
            if (presentFields.contains("EmlFltEvtOpen")) {
                emlFltEvtOpen = Integer.MIN_VALUE;
            }
        }

        if (attributeNames.contains("EmlSttDate")) {
            String param = Utils.translateParam(context, (request.getParameter("EmlSttDate"))).trim();

            if ("".equals(param)) {
                emlSttDate = null;
            } else {
                try {
                    emlSttDate = Utils.formatDateFromWeb(session, param);
                } catch (DateParseException dpe) {
                    throw new FrontlineException("Cannot parse emlSttDate field value as a Date");
                }
            }
        } else {
            if (presentFields.contains("EmlSttDate")) {
                emlSttDate = null;
            }
        }

        if (attributeNames.contains("EmlDstType")) {
            String param = Utils.translateParam(context, (request.getParameter("EmlDstType"))).trim();

            if ("".equals(param)) {
                emlDstType = Integer.MIN_VALUE;
            } else {
                try {
                    // Apart from EmlFltEvtStatus, EmlFltEvtSent and EmlFltEvtOpen, this is the
                    // only int a form can set; EmlMbm and EmlMbs have no request branch.
                    emlDstType = Utils.formatNumberFromWeb(session, param).intValue();
                } catch (ParseException pe) {
                    throw new FrontlineException("Cannot parse emlDstType field value as a Number");
                }
            }
        } else {
            if (presentFields.contains("EmlDstType")) {
                emlDstType = Integer.MIN_VALUE;
            }
        }

        if (attributeNames.contains("EmlFltType")) {
            String param = Utils.translateParam(context, (request.getParameter("EmlFltType"))).trim();

            emlFltType = ("".equals(param)) ? null : param;
        } else {
            if (presentFields.contains("EmlFltType")) {
                emlFltType = null;
            }
        }

        if (attributeNames.contains("EmlMailSendField")) {
            // Handled like EmlMsgID: every value trimmed, a lone value split on the separator,
            // blanks dropped, and an empty result stored as null.
            String[] params = Utils.translateParameterValues(context, (request.getParameterValues("EmlMailSendField")));
            Vector newValues = new Vector();
            String param;

            for (i = 0; i < params.length; i++) {
                newValues.addElement(params[i].trim());
            }

            if (1 == newValues.size()) {
                newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
            }

            Vector values = new Vector();

            for (i = 0; i < newValues.size(); i++) {
                param = (String) newValues.elementAt(i);

                if ((null == param) || ("".equals(param))) {
                    continue;
                }
                values.addElement(param);
            }
            if (0 == values.size()) {
                emlMailSendField = null;
            } else {
                emlMailSendField = values;
            }
        } else {
            if (presentFields.contains("EmlMailSendField")) {
                emlMailSendField = null;
            }
        }

        if (attributeNames.contains("EmlSndType")) {
            String param = Utils.translateParam(context, (request.getParameter("EmlSndType"))).trim();

            emlSndType = ("".equals(param)) ? null : param;
        } else {
            if (presentFields.contains("EmlSndType")) {
                emlSndType = null;
            }
        }

        if (attributeNames.contains("EmlRegroupement")) {
            String param = Utils.translateParam(context, (request.getParameter("EmlRegroupement"))).trim();

            emlRegroupement = ("".equals(param)) ? null : param;
        } else {
            if (presentFields.contains("EmlRegroupement")) {
                emlRegroupement = null;
            }
        }

        if (attributeNames.contains("EmlDstPopTest")) {
            String param = Utils.translateParam(context, (request.getParameter("EmlDstPopTest"))).trim();
            emlDstPopTest = ("".equals(param)) ? null : param;
        } else {
            if (presentFields.contains("EmlDstPopTest")) {
                emlDstPopTest = null;
            }
        }

        if (attributeNames.contains("EmlFinalPerPopID")) {
            String param = Utils.translateParam(context, (request.getParameter("EmlFinalPerPopID"))).trim();
            emlFinalPerPopID = ("".equals(param)) ? null : param;
        } else {
            if (presentFields.contains("EmlFinalPerPopID")) {
                emlFinalPerPopID = null;
            }
        }

        if (attributeNames.contains("EmlFinalSilPopID")) {
            String param = Utils.translateParam(context, (request.getParameter("EmlFinalSilPopID"))).trim();
            emlFinalSilPopID = ("".equals(param)) ? null : param;
        } else {
            if (presentFields.contains("EmlFinalSilPopID")) {
                emlFinalSilPopID = null;
            }
        }

        if (attributeNames.contains("EmlResend")) {
            String param = Utils.translateParam(context, (request.getParameter("EmlResend"))).trim();
            // Same true-only parsing as the other flags, so a posted 1 leaves EmlResend false.
            emlResend = ("".equals(param)) ? false : new Boolean(param).booleanValue();
        } else {
            if (presentFields.contains("EmlResend")) {
                emlResend = false;
            }
        }

        if (attributeNames.contains("EmlReSndDate")) {
            String param = Utils.translateParam(context, (request.getParameter("EmlReSndDate"))).trim();

            if ("".equals(param)) {
                emlReSndDate = null;
            } else {
                try {
                    // Last field handled; a bad date here still leaves every earlier field of this
                    // request applied.
                    emlReSndDate = Utils.formatDateFromWeb(session, param);
                } catch (DateParseException dpe) {
                    throw new FrontlineException("Cannot parse emlReSndDate field value as a Date");
                }
            }
        } else {
            if (presentFields.contains("EmlReSndDate")) {
                emlReSndDate = null;
            }
        }

    }

    /**
     * Trims the value and stores null for null or blank input, so the field never keeps
     * surrounding spaces. Example: 17 padded with spaces is stored as 17, and a value of only
     * spaces is stored as null.
     */
    public void setEmlID(String newEmlID) {
        if ((newEmlID == null) || ("".equals(newEmlID.trim()))) {
            emlID = null;
        } else {
            emlID = newEmlID.trim();
        }
    }

    public String getEmlID() throws FieldNotInitializedException {
        // Throws FieldNotInitializedException for null or an empty string, first resetting an
        // empty string to null, so calling the getter can itself change the field.
        if ((emlID == null) || ("".equals(emlID))) {
            emlID = null;

            throw new FieldNotInitializedException("EmlID");
        }

        return emlID;
    }

    /**
     * Same normalisation as setEmlID; both write the single emlID field.
     */
    public void setID(String newEmlID) {
        if ((newEmlID == null) || ("".equals(newEmlID.trim()))) {
            emlID = null;
        } else {
            emlID = newEmlID.trim();
        }
    }

    /**
     * Alias of getEmlID with the same throw-on-unset rule and the same reset of an empty value.
     */
    public String getID() throws FieldNotInitializedException {
        if ((emlID == null) || ("".equals(emlID))) {
            emlID = null;

            throw new FieldNotInitializedException("EmlID");
        }

        return emlID;
    }

    public void setEmlName(String newEmlName) {
        if ((newEmlName == null) || ("".equals(newEmlName.trim()))) {
            emlName = null;
        } else {
            emlName = newEmlName.trim();
        }
    }

    /**
     * populateStandardsFromRequest sets emlName to null when EmlName is posted blank, so after
     * such a post this getter throws instead of returning an empty name.
     */
    public String getEmlName() throws FieldNotInitializedException {
        if ((emlName == null) || ("".equals(emlName))) {
            emlName = null;

            throw new FieldNotInitializedException("EmlName");
        }

        return emlName;
    }

    public void setEmlCode(String newEmlCode) {
        if ((newEmlCode == null) || ("".equals(newEmlCode.trim()))) {
            emlCode = null;
        } else {
            emlCode = newEmlCode.trim();
        }
    }

    /**
     * When this getter would throw, saveStandards writes the SQL keyword null for EmlCode; both
     * read the same null state.
     */
    public String getEmlCode() throws FieldNotInitializedException {
        if ((emlCode == null) || ("".equals(emlCode))) {
            emlCode = null;

            throw new FieldNotInitializedException("EmlCode");
        }

        return emlCode;
    }

    public void setEmlOwner(String newEmlOwner) {
        if ((newEmlOwner == null) || ("".equals(newEmlOwner.trim()))) {
            emlOwner = null;
        } else {
            emlOwner = newEmlOwner.trim();
        }
    }

    public String getEmlOwner() throws FieldNotInitializedException {
        if ((emlOwner == null) || ("".equals(emlOwner))) {
            emlOwner = null;

            throw new FieldNotInitializedException("EmlOwner");
        }

        return emlOwner;
    }

    public void setEmlStatus(String newEmlStatus) {
        if ((newEmlStatus == null) || ("".equals(newEmlStatus.trim()))) {
            emlStatus = null;
        } else {
            emlStatus = newEmlStatus.trim();
        }
    }

    public String getEmlStatus() throws FieldNotInitializedException {
        if ((emlStatus == null) || ("".equals(emlStatus))) {
            emlStatus = null;

            throw new FieldNotInitializedException("EmlStatus");
        }

        return emlStatus;
    }

    public void setEmlType(String newEmlType) {
        if ((newEmlType == null) || ("".equals(newEmlType.trim()))) {
            emlType = null;
        } else {
            emlType = newEmlType.trim();
        }
    }

    public String getEmlType() throws FieldNotInitializedException {
        if ((emlType == null) || ("".equals(emlType))) {
            emlType = null;

            throw new FieldNotInitializedException("EmlType");
        }

        return emlType;
    }

    /**
     * Setters like this one run the same trim-and-blank-to-null rule that the request parser
     * applies, so a field set either way holds the same text.
     */
    public void setEmlDstSelPer(String newEmlDstSelPer) {
        if ((newEmlDstSelPer == null) || ("".equals(newEmlDstSelPer.trim()))) {
            emlDstSelPer = null;
        } else {
            emlDstSelPer = newEmlDstSelPer.trim();
        }
    }

    public String getEmlDstSelPer() throws FieldNotInitializedException {
        if ((emlDstSelPer == null) || ("".equals(emlDstSelPer))) {
            emlDstSelPer = null;

            throw new FieldNotInitializedException("EmlDstSelPer");
        }

        return emlDstSelPer;
    }

    public void setEmlDstSelSil(String newEmlDstSelSil) {
        if ((newEmlDstSelSil == null) || ("".equals(newEmlDstSelSil.trim()))) {
            emlDstSelSil = null;
        } else {
            emlDstSelSil = newEmlDstSelSil.trim();
        }
    }

    public String getEmlDstSelSil() throws FieldNotInitializedException {
        if ((emlDstSelSil == null) || ("".equals(emlDstSelSil))) {
            emlDstSelSil = null;

            throw new FieldNotInitializedException("EmlDstSelSil");
        }

        return emlDstSelSil;
    }

    public void setEmlDstPopPer(String newEmlDstPopPer) {
        if ((newEmlDstPopPer == null) || ("".equals(newEmlDstPopPer.trim()))) {
            emlDstPopPer = null;
        } else {
            emlDstPopPer = newEmlDstPopPer.trim();
        }
    }

    public String getEmlDstPopPer() throws FieldNotInitializedException {
        if ((emlDstPopPer == null) || ("".equals(emlDstPopPer))) {
            emlDstPopPer = null;

            throw new FieldNotInitializedException("EmlDstPopPer");
        }

        return emlDstPopPer;
    }

    public void setEmlDstPopSil(String newEmlDstPopSil) {
        if ((newEmlDstPopSil == null) || ("".equals(newEmlDstPopSil.trim()))) {
            emlDstPopSil = null;
        } else {
            emlDstPopSil = newEmlDstPopSil.trim();
        }
    }

    public String getEmlDstPopSil() throws FieldNotInitializedException {
        if ((emlDstPopSil == null) || ("".equals(emlDstPopSil))) {
            emlDstPopSil = null;

            throw new FieldNotInitializedException("EmlDstPopSil");
        }

        return emlDstPopSil;
    }

    public void setEmlDstSubsPer(String newEmlDstSubsPer) {
        if ((newEmlDstSubsPer == null) || ("".equals(newEmlDstSubsPer.trim()))) {
            emlDstSubsPer = null;
        } else {
            emlDstSubsPer = newEmlDstSubsPer.trim();
        }
    }

    public String getEmlDstSubsPer() throws FieldNotInitializedException {
        if ((emlDstSubsPer == null) || ("".equals(emlDstSubsPer))) {
            emlDstSubsPer = null;

            throw new FieldNotInitializedException("EmlDstSubsPer");
        }

        return emlDstSubsPer;
    }

    public void setEmlDstSubsSil(String newEmlDstSubsSil) {
        if ((newEmlDstSubsSil == null) || ("".equals(newEmlDstSubsSil.trim()))) {
            emlDstSubsSil = null;
        } else {
            emlDstSubsSil = newEmlDstSubsSil.trim();
        }
    }

    public String getEmlDstSubsSil() throws FieldNotInitializedException {
        if ((emlDstSubsSil == null) || ("".equals(emlDstSubsSil))) {
            emlDstSubsSil = null;

            throw new FieldNotInitializedException("EmlDstSubsSil");
        }

        return emlDstSubsSil;
    }

    /**
     * Boolean setters store the value as given; there is no unset state to normalise.
     */
    public void setEmlDstAllPer(boolean newEmlDstAllPer) {
        emlDstAllPer = newEmlDstAllPer;
    }

    /**
     * Declares FieldNotInitializedException but never throws it, returning false when the flag was
     * never set or was loaded from a NULL column.
     */
    public boolean isEmlDstAllPer() throws FieldNotInitializedException {
        return emlDstAllPer;
    }

    public void setEmlDstAllSil(boolean newEmlDstAllSil) {
        emlDstAllSil = newEmlDstAllSil;
    }

    public boolean isEmlDstAllSil() throws FieldNotInitializedException {
        return emlDstAllSil;
    }

    public void setEmlTypeDst(String newEmlTypeDst) {
        if ((newEmlTypeDst == null) || ("".equals(newEmlTypeDst.trim()))) {
            emlTypeDst = null;
        } else {
            emlTypeDst = newEmlTypeDst.trim();
        }
    }

    public String getEmlTypeDst() throws FieldNotInitializedException {
        if ((emlTypeDst == null) || ("".equals(emlTypeDst))) {
            emlTypeDst = null;

            throw new FieldNotInitializedException("EmlTypeDst");
        }

        return emlTypeDst;
    }

    public void setEmlFltPopPer(String newEmlFltPopPer) {
        if ((newEmlFltPopPer == null) || ("".equals(newEmlFltPopPer.trim()))) {
            emlFltPopPer = null;
        } else {
            emlFltPopPer = newEmlFltPopPer.trim();
        }
    }

    public String getEmlFltPopPer() throws FieldNotInitializedException {
        if ((emlFltPopPer == null) || ("".equals(emlFltPopPer))) {
            emlFltPopPer = null;

            throw new FieldNotInitializedException("EmlFltPopPer");
        }

        return emlFltPopPer;
    }

    public void setEmlFltPopSil(String newEmlFltPopSil) {
        if ((newEmlFltPopSil == null) || ("".equals(newEmlFltPopSil.trim()))) {
            emlFltPopSil = null;
        } else {
            emlFltPopSil = newEmlFltPopSil.trim();
        }
    }

    public String getEmlFltPopSil() throws FieldNotInitializedException {
        if ((emlFltPopSil == null) || ("".equals(emlFltPopSil))) {
            emlFltPopSil = null;

            throw new FieldNotInitializedException("EmlFltPopSil");
        }

        return emlFltPopSil;
    }

    public void setEmlFltPopOp(String newEmlFltPopOp) {
        if ((newEmlFltPopOp == null) || ("".equals(newEmlFltPopOp.trim()))) {
            emlFltPopOp = null;
        } else {
            emlFltPopOp = newEmlFltPopOp.trim();
        }
    }

    public String getEmlFltPopOp() throws FieldNotInitializedException {
        if ((emlFltPopOp == null) || ("".equals(emlFltPopOp))) {
            emlFltPopOp = null;

            throw new FieldNotInitializedException("EmlFltPopOp");
        }

        return emlFltPopOp;
    }

    public void setEmlFltReadEmlID(String newEmlFltReadEmlID) {
        if ((newEmlFltReadEmlID == null) || ("".equals(newEmlFltReadEmlID.trim()))) {
            emlFltReadEmlID = null;
        } else {
            emlFltReadEmlID = newEmlFltReadEmlID.trim();
        }
    }

    public String getEmlFltReadEmlID() throws FieldNotInitializedException {
        if ((emlFltReadEmlID == null) || ("".equals(emlFltReadEmlID))) {
            emlFltReadEmlID = null;

            throw new FieldNotInitializedException("EmlFltReadEmlID");
        }

        return emlFltReadEmlID;
    }

    public void setEmlFltReadMsgOp(String newEmlFltReadMsgOp) {
        if ((newEmlFltReadMsgOp == null) || ("".equals(newEmlFltReadMsgOp.trim()))) {
            emlFltReadMsgOp = null;
        } else {
            emlFltReadMsgOp = newEmlFltReadMsgOp.trim();
        }
    }

    public String getEmlFltReadMsgOp() throws FieldNotInitializedException {
        if ((emlFltReadMsgOp == null) || ("".equals(emlFltReadMsgOp))) {
            emlFltReadMsgOp = null;

            throw new FieldNotInitializedException("EmlFltReadMsgOp");
        }

        return emlFltReadMsgOp;
    }

    public void setEmlFltLinkEmlID(String newEmlFltLinkEmlID) {
        if ((newEmlFltLinkEmlID == null) || ("".equals(newEmlFltLinkEmlID.trim()))) {
            emlFltLinkEmlID = null;
        } else {
            emlFltLinkEmlID = newEmlFltLinkEmlID.trim();
        }
    }

    public String getEmlFltLinkEmlID() throws FieldNotInitializedException {
        if ((emlFltLinkEmlID == null) || ("".equals(emlFltLinkEmlID))) {
            emlFltLinkEmlID = null;

            throw new FieldNotInitializedException("EmlFltLinkEmlID");
        }

        return emlFltLinkEmlID;
    }

    public void setEmlFltLinkElnID(String newEmlFltLinkElnID) {
        if ((newEmlFltLinkElnID == null) || ("".equals(newEmlFltLinkElnID.trim()))) {
            emlFltLinkElnID = null;
        } else {
            emlFltLinkElnID = newEmlFltLinkElnID.trim();
        }
    }

    public String getEmlFltLinkElnID() throws FieldNotInitializedException {
        if ((emlFltLinkElnID == null) || ("".equals(emlFltLinkElnID))) {
            emlFltLinkElnID = null;

            throw new FieldNotInitializedException("EmlFltLinkElnID");
        }

        return emlFltLinkElnID;
    }

    public void setEmlFltLinkOp(String newEmlFltLinkOp) {
        if ((newEmlFltLinkOp == null) || ("".equals(newEmlFltLinkOp.trim()))) {
            emlFltLinkOp = null;
        } else {
            emlFltLinkOp = newEmlFltLinkOp.trim();
        }
    }

    public String getEmlFltLinkOp() throws FieldNotInitializedException {
        if ((emlFltLinkOp == null) || ("".equals(emlFltLinkOp))) {
            emlFltLinkOp = null;

            throw new FieldNotInitializedException("EmlFltLinkOp");
        }

        return emlFltLinkOp;
    }

    public void setEmlFltSubs(String newEmlFltSubs) {
        if ((newEmlFltSubs == null) || ("".equals(newEmlFltSubs.trim()))) {
            emlFltSubs = null;
        } else {
            emlFltSubs = newEmlFltSubs.trim();
        }
    }

    public String getEmlFltSubs() throws FieldNotInitializedException {
        if ((emlFltSubs == null) || ("".equals(emlFltSubs))) {
            emlFltSubs = null;

            throw new FieldNotInitializedException("EmlFltSubs");
        }

        return emlFltSubs;
    }

    public void setEmlFltSubsOp(String newEmlFltSubsOp) {
        if ((newEmlFltSubsOp == null) || ("".equals(newEmlFltSubsOp.trim()))) {
            emlFltSubsOp = null;
        } else {
            emlFltSubsOp = newEmlFltSubsOp.trim();
        }
    }

    public String getEmlFltSubsOp() throws FieldNotInitializedException {
        if ((emlFltSubsOp == null) || ("".equals(emlFltSubsOp))) {
            emlFltSubsOp = null;

            throw new FieldNotInitializedException("EmlFltSubsOp");
        }

        return emlFltSubsOp;
    }

    public void setEmlFltEvtID(String newEmlFltEvtID) {
        if ((newEmlFltEvtID == null) || ("".equals(newEmlFltEvtID.trim()))) {
            emlFltEvtID = null;
        } else {
            emlFltEvtID = newEmlFltEvtID.trim();
        }
    }

    public String getEmlFltEvtID() throws FieldNotInitializedException {
        if ((emlFltEvtID == null) || ("".equals(emlFltEvtID))) {
            emlFltEvtID = null;

            throw new FieldNotInitializedException("EmlFltEvtID");
        }

        return emlFltEvtID;
    }

    /**
     * Stores any int as given, Integer.MIN_VALUE included, which afterwards reads as unset.
     * Example: setEmlFltEvtStatus(Integer.MIN_VALUE) makes getEmlFltEvtStatus throw and makes
     * saveStandards write null.
     */
    public void setEmlFltEvtStatus(int newEmlFltEvtStatus) {
        emlFltEvtStatus = newEmlFltEvtStatus;
    }

    /**
     * Throws instead of returning the marker, so callers that need a plain int must catch
     * FieldNotInitializedException.
     */
    public int getEmlFltEvtStatus() throws FieldNotInitializedException {
        if (emlFltEvtStatus == Integer.MIN_VALUE) {
            throw new FieldNotInitializedException("EmlFltEvtStatus");
        }

        return emlFltEvtStatus;
    }

    public void setEmlFltEvtOp(String newEmlFltEvtOp) {
        if ((newEmlFltEvtOp == null) || ("".equals(newEmlFltEvtOp.trim()))) {
            emlFltEvtOp = null;
        } else {
            emlFltEvtOp = newEmlFltEvtOp.trim();
        }
    }

    public String getEmlFltEvtOp() throws FieldNotInitializedException {
        if ((emlFltEvtOp == null) || ("".equals(emlFltEvtOp))) {
            emlFltEvtOp = null;

            throw new FieldNotInitializedException("EmlFltEvtOp");
        }

        return emlFltEvtOp;
    }

    public void setEmlExcBlackList(boolean newEmlExcBlackList) {
        emlExcBlackList = newEmlExcBlackList;
    }

    public boolean isEmlExcBlackList() throws FieldNotInitializedException {
        return emlExcBlackList;
    }

    public void setEmlExclWrongEmail(boolean newEmlExclWrongEmail) {
        emlExclWrongEmail = newEmlExclWrongEmail;
    }

    public boolean isEmlExclWrongEmail() throws FieldNotInitializedException {
        return emlExclWrongEmail;
    }

    /**
     * Copies the non-null, non-empty elements into a new Vector, so later changes to the caller's
     * Vector do not reach the bean; the copied elements are not trimmed. Each element is cast to
     * String, so a non-String element throws ClassCastException. Example: A, empty, null and B
     * give A and B; a Vector of only blanks gives null.
     */
    public void setEmlMsgID(Vector newEmlMsgID) {
        if (null == newEmlMsgID) {
            emlMsgID = null;
        } else {
            String strValue;
            Vector values = new Vector();

            for (int i = 0; i < newEmlMsgID.size(); i++) {
                strValue = (String) newEmlMsgID.elementAt(i);

                if ((null != strValue) && (!"".equals(strValue))) {
                    values.addElement(newEmlMsgID.elementAt(i));
                }
            }
            if (values.size() > 0) {
                emlMsgID = values;
            } else {
                emlMsgID = null;
            }
        }
    }

    public Vector getEmlMsgID() throws FieldNotInitializedException {
        // Returns the bean's own Vector, not a copy, so changes the caller makes to it change the
        // bean; a null or empty list is reset to null and then reported as unset.
        if ((null == emlMsgID) || (emlMsgID.size() <= 0)) {
            emlMsgID = null;

            throw new FieldNotInitializedException("EmlMsgID");
        }

        return emlMsgID;
    }

    public void setEmlSndEnsID(String newEmlSndEnsID) {
        if ((newEmlSndEnsID == null) || ("".equals(newEmlSndEnsID.trim()))) {
            emlSndEnsID = null;
        } else {
            emlSndEnsID = newEmlSndEnsID.trim();
        }
    }

    public String getEmlSndEnsID() throws FieldNotInitializedException {
        if ((emlSndEnsID == null) || ("".equals(emlSndEnsID))) {
            emlSndEnsID = null;

            throw new FieldNotInitializedException("EmlSndEnsID");
        }

        return emlSndEnsID;
    }

    public void setEmlSndFldID(String newEmlSndFldID) {
        if ((newEmlSndFldID == null) || ("".equals(newEmlSndFldID.trim()))) {
            emlSndFldID = null;
        } else {
            emlSndFldID = newEmlSndFldID.trim();
        }
    }

    public String getEmlSndFldID() throws FieldNotInitializedException {
        if ((emlSndFldID == null) || ("".equals(emlSndFldID))) {
            emlSndFldID = null;

            throw new FieldNotInitializedException("EmlSndFldID");
        }

        return emlSndFldID;
    }

    public void setEmlSndTestGrp(String newEmlSndTestGrp) {
        if ((newEmlSndTestGrp == null) || ("".equals(newEmlSndTestGrp.trim()))) {
            emlSndTestGrp = null;
        } else {
            emlSndTestGrp = newEmlSndTestGrp.trim();
        }
    }

    public String getEmlSndTestGrp() throws FieldNotInitializedException {
        if ((emlSndTestGrp == null) || ("".equals(emlSndTestGrp))) {
            emlSndTestGrp = null;

            throw new FieldNotInitializedException("EmlSndTestGrp");
        }

        return emlSndTestGrp;
    }

    /**
     * Stores the Date reference without copying it; null makes the field unset.
     */
    public void setEmlSndDate(Date newEmlSndDate) {
        emlSndDate = newEmlSndDate;
    }

    public Date getEmlSndDate() throws FieldNotInitializedException {
        // Unlike the string getters there is no empty value to reset; null alone means unset.
        if (emlSndDate == null) {
            throw new FieldNotInitializedException("EmlSndDate");
        }

        return emlSndDate;
    }

    public void setEmlSndEosID(String newEmlSndEosID) {
        if ((newEmlSndEosID == null) || ("".equals(newEmlSndEosID.trim()))) {
            emlSndEosID = null;
        } else {
            emlSndEosID = newEmlSndEosID.trim();
        }
    }

    public String getEmlSndEosID() throws FieldNotInitializedException {
        if ((emlSndEosID == null) || ("".equals(emlSndEosID))) {
            emlSndEosID = null;

            throw new FieldNotInitializedException("EmlSndEosID");
        }

        return emlSndEosID;
    }

    public void setEmlFlwDoFollow(boolean newEmlFlwDoFollow) {
        emlFlwDoFollow = newEmlFlwDoFollow;
    }

    public boolean isEmlFlwDoFollow() throws FieldNotInitializedException {
        return emlFlwDoFollow;
    }

    public void setEmlFlwEvtID(String newEmlFlwEvtID) {
        if ((newEmlFlwEvtID == null) || ("".equals(newEmlFlwEvtID.trim()))) {
            emlFlwEvtID = null;
        } else {
            emlFlwEvtID = newEmlFlwEvtID.trim();
        }
    }

    public String getEmlFlwEvtID() throws FieldNotInitializedException {
        if ((emlFlwEvtID == null) || ("".equals(emlFlwEvtID))) {
            emlFlwEvtID = null;

            throw new FieldNotInitializedException("EmlFlwEvtID");
        }

        return emlFlwEvtID;
    }

    /**
     * Accepts any int; a value of Integer.MIN_VALUE passed here is indistinguishable from a NULL
     * loaded from the row.
     */
    public void setEmlFltEvtSent(int newEmlFltEvtSent) {
        emlFltEvtSent = newEmlFltEvtSent;
    }

    public int getEmlFltEvtSent() throws FieldNotInitializedException {
        if (emlFltEvtSent == Integer.MIN_VALUE) {
            throw new FieldNotInitializedException("EmlFltEvtSent");
        }

        return emlFltEvtSent;
    }

    public void setEmlFltEvtOpen(int newEmlFltEvtOpen) {
        emlFltEvtOpen = newEmlFltEvtOpen;
    }

    public int getEmlFltEvtOpen() throws FieldNotInitializedException {
        if (emlFltEvtOpen == Integer.MIN_VALUE) {
            throw new FieldNotInitializedException("EmlFltEvtOpen");
        }

        return emlFltEvtOpen;
    }

    public void setEmlSttDate(Date newEmlSttDate) {
        emlSttDate = newEmlSttDate;
    }

    public Date getEmlSttDate() throws FieldNotInitializedException {
        if (emlSttDate == null) {
            throw new FieldNotInitializedException("EmlSttDate");
        }

        return emlSttDate;
    }

    public void setEmlCreID(String newEmlCreID) {
        if ((newEmlCreID == null) || ("".equals(newEmlCreID.trim()))) {
            emlCreID = null;
        } else {
            emlCreID = newEmlCreID.trim();
        }
    }

    public String getEmlCreID() throws FieldNotInitializedException {
        if ((emlCreID == null) || ("".equals(emlCreID))) {
            emlCreID = null;

            throw new FieldNotInitializedException("EmlCreID");
        }

        return emlCreID;
    }

    /**
     * Protected counterpart of setEmlCreID with identical trimming; it can be called only from
     * this class, a subclass or the same package, while the getter below is public.
     */
    protected void setCreID(String newEmlCreID) {
        if ((newEmlCreID == null) || ("".equals(newEmlCreID.trim()))) {
            emlCreID = null;
        } else {
            emlCreID = newEmlCreID.trim();
        }
    }

    /**
     * Public alias of getEmlCreID that reads the same field under the same rule.
     */
    public String getCreID() throws FieldNotInitializedException {
        if ((emlCreID == null) || ("".equals(emlCreID))) {
            emlCreID = null;

            throw new FieldNotInitializedException("EmlCreID");
        }

        return emlCreID;
    }

    public void setEmlModID(String newEmlModID) {
        if ((newEmlModID == null) || ("".equals(newEmlModID.trim()))) {
            emlModID = null;
        } else {
            emlModID = newEmlModID.trim();
        }
    }

    public String getEmlModID() throws FieldNotInitializedException {
        if ((emlModID == null) || ("".equals(emlModID))) {
            emlModID = null;

            throw new FieldNotInitializedException("EmlModID");
        }

        return emlModID;
    }

    /**
     * Protected alias of setEmlModID, writing the same field with the same trimming.
     */
    protected void setModID(String newEmlModID) {
        if ((newEmlModID == null) || ("".equals(newEmlModID.trim()))) {
            emlModID = null;
        } else {
            emlModID = newEmlModID.trim();
        }
    }

    public String getModID() throws FieldNotInitializedException {
        if ((emlModID == null) || ("".equals(emlModID))) {
            emlModID = null;

            throw new FieldNotInitializedException("EmlModID");
        }

        return emlModID;
    }

    public void setEmlCrDt(Date newEmlCrDt) {
        emlCrDt = newEmlCrDt;
    }

    public Date getEmlCrDt() throws FieldNotInitializedException {
        if (emlCrDt == null) {
            throw new FieldNotInitializedException("EmlCrDt");
        }

        return emlCrDt;
    }

    /**
     * Protected alias of setEmlCrDt; stores the Date reference as given.
     */
    protected void setCrDt(Date newEmlCrDt) {
        emlCrDt = newEmlCrDt;
    }

    public Date getCrDt() throws FieldNotInitializedException {
        if (emlCrDt == null) {
            throw new FieldNotInitializedException("EmlCrDt");
        }

        return emlCrDt;
    }

    public void setEmlUpd(Date newEmlUpd) {
        emlUpd = newEmlUpd;
    }

    public Date getEmlUpd() throws FieldNotInitializedException {
        if (emlUpd == null) {
            throw new FieldNotInitializedException("EmlUpd");
        }

        return emlUpd;
    }

    /**
     * Protected alias of setEmlUpd; like it, it changes only the field, since EmlUpd is not among
     * the saved pairs.
     */
    protected void setUpd(Date newEmlUpd) {
        emlUpd = newEmlUpd;
    }

    public Date getUpd() throws FieldNotInitializedException {
        if (emlUpd == null) {
            throw new FieldNotInitializedException("EmlUpd");
        }

        return emlUpd;
    }

    public void setEmlMbm(int newEmlMbm) {
        emlMbm = newEmlMbm;
    }

    public int getEmlMbm() throws FieldNotInitializedException {
        if (emlMbm == Integer.MIN_VALUE) {
            throw new FieldNotInitializedException("EmlMbm");
        }

        return emlMbm;
    }

    /**
     * Protected alias of setEmlMbm; like the public setter it accepts Integer.MIN_VALUE, which
     * leaves the field reading as unset.
     */
    protected void setMbm(int newEmlMbm) {
        emlMbm = newEmlMbm;
    }

    public int getMbm() throws FieldNotInitializedException {
        if (emlMbm == Integer.MIN_VALUE) {
            throw new FieldNotInitializedException("EmlMbm");
        }

        return emlMbm;
    }

    public void setEmlMbs(int newEmlMbs) {
        emlMbs = newEmlMbs;
    }

    public int getEmlMbs() throws FieldNotInitializedException {
        if (emlMbs == Integer.MIN_VALUE) {
            throw new FieldNotInitializedException("EmlMbs");
        }

        return emlMbs;
    }

    protected void setMbs(int newEmlMbs) {
        emlMbs = newEmlMbs;
    }

    /**
     * Public alias of getEmlMbs with the same Integer.MIN_VALUE check.
     */
    public int getMbs() throws FieldNotInitializedException {
        if (emlMbs == Integer.MIN_VALUE) {
            throw new FieldNotInitializedException("EmlMbs");
        }

        return emlMbs;
    }
    
    /**
     * Lets code set EmlDstType directly; the request parser sets it too through
     * Utils.formatNumberFromWeb, with an empty value mapped to Integer.MIN_VALUE.
     */
    public void setEmlDstType(int newEmlDstType) {
        emlDstType = newEmlDstType;
    }

    public int getEmlDstType() throws FieldNotInitializedException {
        if (emlDstType == Integer.MIN_VALUE) {
            throw new FieldNotInitializedException("EmlDstType");
        }

        return emlDstType;
    }

    public void setEmlFltType(String newEmlFltType) {
        // A value of only spaces clears the field rather than storing blanks, the same as every
        // other string setter here.
        if ((newEmlFltType == null) || ("".equals(newEmlFltType.trim()))) {
            emlFltType = null;
        } else {
            emlFltType = newEmlFltType.trim();
        }
    }

    public String getEmlFltType() throws FieldNotInitializedException {
        if ((emlFltType == null) || ("".equals(emlFltType))) {
            emlFltType = null;

            throw new FieldNotInitializedException("EmlFltType");
        }

        return emlFltType;
    }

    /*---------------------------------------------------------------------------------*
     * Setter getter de la liste Field a envoyer par email
     *---------------------------------------------------------------------------------*/

    public void setEmlMailSendField(Vector newEmlMailSendField) {
        // Same filtering as setEmlMsgID: a new Vector of the non-empty String elements, null when
        // none remain, elements left untrimmed.
        if (null == newEmlMailSendField) {
            emlMailSendField = null;
        } else {
            String strValue;
            Vector values = new Vector();

            for (int i = 0; i < newEmlMailSendField.size(); i++) {
                strValue = (String) newEmlMailSendField.elementAt(i);

                if ((null != strValue) && (!"".equals(strValue))) {
                    values.addElement(newEmlMailSendField.elementAt(i));
                }
            }
            if (values.size() > 0) {
                emlMailSendField = values;
            } else {
                emlMailSendField = null;
            }
        }
    }

    public Vector getEmlMailSendField() throws FieldNotInitializedException {
        // Same as getEmlMsgID: returns the live Vector and resets an empty one to null before
        // throwing.
        if ((null == emlMailSendField) || (emlMailSendField.size() <= 0)) {
            emlMailSendField = null;

            throw new FieldNotInitializedException("EmlMailSendField");
        }

        return emlMailSendField;
    }

    public void setEmlSndType(String newEmlSndType) {
        if ((newEmlSndType == null) || ("".equals(newEmlSndType.trim()))) {
            emlSndType = null;
        } else {
            emlSndType = newEmlSndType.trim();
        }
    }

    public String getEmlSndType() throws FieldNotInitializedException {
        if ((emlSndType == null) || ("".equals(emlSndType))) {
            emlSndType = null;

            throw new FieldNotInitializedException("EmlSndType");
        }

        return emlSndType;
    }

    public void setEmlRegroupement(String newEmlRegroupement) {
        if ((newEmlRegroupement == null) || ("".equals(newEmlRegroupement.trim()))) {
            emlRegroupement = null;
        } else {
            emlRegroupement = newEmlRegroupement.trim();
        }
    }

    public String getEmlRegroupement() throws FieldNotInitializedException {
        if ((emlRegroupement == null) || ("".equals(emlRegroupement))) {
            emlRegroupement = null;

            throw new FieldNotInitializedException("EmlRegroupement");
        }

        return emlRegroupement;
    }

    /*---------------------------------------------------------------------------------*
     * Setter getter de la liste a utiliser pour
     * les tests dans un mailing
     *---------------------------------------------------------------------------------*/

    public void setEmlDstPopTest(String newEmlDstPopTest) {
        if ((newEmlDstPopTest == null) || ("".equals(newEmlDstPopTest.trim()))) {
            emlDstPopTest = null;
        } else {
            emlDstPopTest = newEmlDstPopTest.trim();
        }
    }

    public String getEmlDstPopTest() throws FieldNotInitializedException {
        // Null and empty both count as unset; the field is reset to null before the exception, so
        // later reads find null directly.
        if ((emlDstPopTest == null) || ("".equals(emlDstPopTest))) {
            emlDstPopTest = null;
            throw new FieldNotInitializedException("EmlDstPopTest");
        }
        return emlDstPopTest;
    }

    /*---------------------------------------------------------------------------------*
     * Setter getter de la population mailing final Personne
     *---------------------------------------------------------------------------------*/

    public void setEmlFinalPerPopID(String newEmlFinalPerPopID) {
        if ((newEmlFinalPerPopID == null) || ("".equals(newEmlFinalPerPopID.trim()))) {
            emlFinalPerPopID = null;
        } else {
            emlFinalPerPopID = newEmlFinalPerPopID.trim();
        }
    }

    public String getEmlFinalPerPopID() throws FieldNotInitializedException {
        if ((emlFinalPerPopID == null) || ("".equals(emlFinalPerPopID))) {
            emlFinalPerPopID = null;
            throw new FieldNotInitializedException("EmlFinalPerPopID");
        }
        return emlFinalPerPopID;
    }

    /*---------------------------------------------------------------------------------*
     * Setter getter de la population mailing final Silaire
     *---------------------------------------------------------------------------------*/

    public void setEmlFinalSilPopID(String newEmlFinalSilPopID) {
        if ((newEmlFinalSilPopID == null) || ("".equals(newEmlFinalSilPopID.trim()))) {
            emlFinalSilPopID = null;
        } else {
            emlFinalSilPopID = newEmlFinalSilPopID.trim();
        }
    }

    public String getEmlFinalSilPopID() throws FieldNotInitializedException {
        if ((emlFinalSilPopID == null) || ("".equals(emlFinalSilPopID))) {
            emlFinalSilPopID = null;
            throw new FieldNotInitializedException("EmlFinalSilPopID");
        }
        return emlFinalSilPopID;
    }

    /*--------------------------------------------------------------------------------------------*
     * Setter et getter de l'indicateur de renvoi
     *--------------------------------------------------------------------------------------------*/

    public void setEmlResend(boolean newEmlResend) {
        // Stores the flag as given; saveStandards writes it as 1 or 0, and the request parser sets
        // it only for a posted true.
        emlResend = newEmlResend;
    }

    public boolean isEmlResend() throws FieldNotInitializedException {
        // Never throws despite the declaration; a resend flag that was never set reads as false.
        return emlResend;
    }

    /*--------------------------------------------------------------------------------------------*
     * Setter et getter de la date de renvoi
     *--------------------------------------------------------------------------------------------*/

    public void setEmlReSndDate(Date newEmlReSndDate) {
        // Stores the reference as given; null clears it, and saveStandards then writes the keyword
        // null for EmlReSndDate.
        emlReSndDate = newEmlReSndDate;
    }

    public Date getEmlReSndDate() throws FieldNotInitializedException {
        // Unset means null here, so a date loaded from a NULL column or cleared by an empty form
        // value lands in this branch.
        if (emlReSndDate == null) {
            throw new FieldNotInitializedException("EmlReSndDate");
        }

        return emlReSndDate;
    }

}
