/*
 * Holds one row of the Dashboard table and moves its values between an HTTP request, a JDBC result
 * set and the SQL column lists used for saving. Constructors either start empty or load at once,
 * by id through populateFromID or from the current row through populateFromRS; those inherited
 * loaders are expected to call back into populateStandardsFromRS and the BasicBean hooks. An unset
 * value is held as null for objects and Integer.MIN_VALUE for ints, and every getter for such a
 * field throws FieldNotInitializedException instead of returning the marker. The static list and
 * listSummary overloads only fill in defaults and forward to BasicBean with the table name
 * "Dashboard".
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

public class DashboardBean extends BasicBean implements FrontlineLoadable {

    private static final Log logger = LogFactory.getLog(DashboardBean.class);
    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 2011L;

    /**
     * Trimmed, and null when blank; saveStandards does not write it, so it is set only through
     * setID/setDshID or read back from the row.
     */
    private String dshID = null;
    private String dshName = null;
    private String dshType = null;
    /**
     * Either null or a Vector holding at least one non-empty String, never an empty Vector. It is
     * not a column of the row: populateStandardsFromRS fetches it with dbGetMultival keyed by the
     * row's DshID, and saveStandards does not write it.
     */
    private Vector dshPages = null;
    /**
     * Primitive with no unset state, so isDshDefault always returns a value and an SQL NULL reads
     * as false.
     */
    private boolean dshDefault = false;
    private String dshCode = null;
    /**
     * The creator and modifier ids and the two dates are read from the row and reached through the
     * BasicBean overrides such as setCreID and setUpd; saveStandards writes none of them.
     */
    private String dshCreID = null;
    private String dshModID = null;
    private Date dshCrDt = null;
    private Date dshUpd = null;
    /**
     * Integer.MIN_VALUE is reserved as the unset marker for this field, DshMbs and DshCrOrder: it
     * is read from SQL NULL and written back as the literal null, so it can never be held as a
     * real value.
     */
    private int dshMbm = Integer.MIN_VALUE;
    private int dshMbs = Integer.MIN_VALUE;
    private String dshActor = null;
    private int dshCrOrder = Integer.MIN_VALUE;

    /**
     * Every other constructor chains here, so SQL_TABLE_NAME is set before a context or session is
     * attached.
     */
    public DashboardBean() throws FrontlineException {
        super();
        SQL_TABLE_NAME = "Dashboard";
    }

    public DashboardBean(FlContext flContext) throws FrontlineException {
        this();
        // Only the context is kept; the session field stays as the superclass leaves it, which
        // matters for populateStandardsFromRequest, where the number parser is handed the session.
        context = flContext;
    }

    public DashboardBean(HttpSession session) throws FrontlineException {
        this();
        // The session is stored before initializeContext runs, and the context this bean uses is
        // the one that call derives from the session.
        this.session = session;
        initializeContext(session);
    }

    public DashboardBean(String id, FlContext flContext) throws FrontlineException, AccessDeniedException {
        this(flContext);
        try {
            populateFromID(id);
        } catch (FrontlineException ex) {
            // The new exception carries only the id and the message of the caught one; its type
            // and stack trace are dropped.
            throw new FrontlineException("[DashboardBean.populateFromID()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
        }
    }

    public DashboardBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException {
        this(session);
        try {
            populateFromID(id);
        } catch (FrontlineException ex) {
            throw new FrontlineException("[DashboardBean.populateFromID()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
        }
    }

    public DashboardBean(ResultSet rs, FlContext flContext) throws FrontlineException, AccessDeniedException {
        this(flContext);
        try {
            populateFromRS(rs);
        } catch (SQLException ex) {
            // The SQLException is logged and not rethrown, so construction still succeeds with
            // whatever fields were set before the failing column read.
            logger.error("Error populating from ResultSet Dashboard ctor", ex);
        }
    }

    public DashboardBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
        this(session);
        try {
            populateFromRS(rs);
        } catch (SQLException ex) {
            // Same as the FlContext variant: a read failure leaves a partly filled bean and only a
            // log entry.
            logger.error("Error populating from ResultSet Dashboard ctor", ex);
        }
    }

    // listification :
    public static Vector list(FlContext flContext)
        throws SyntaxException, FrontlineException {
        // Each overload fills the arguments it lacks with query null, orderBy null, beginIndex 0,
        // nbEntry 0 and andThenOr false, then forwards with the table name "Dashboard"; what those
        // defaults select is decided by BasicBean.list.
        return BasicBean.list(flContext, "Dashboard", (String[][])null, null, 0, 0, false);
    }

    public static Vector list(FlContext flContext, int beginIndex, int nbEntry)
        throws SyntaxException, FrontlineException {
        // Paging overload: beginIndex and nbEntry are passed through unchecked, with no query and
        // no ordering.
        return BasicBean.list(flContext, "Dashboard", (String[][])null, null, beginIndex, nbEntry, false);
    }

    public static Vector list(FlContext flContext, String[][] query)
        throws SyntaxException, FrontlineException {
        return BasicBean.list(flContext, "Dashboard", query, null, 0, 0, false);
    }

    public static Vector list(FlContext flContext, String[][] query, String[] orderBy)
        throws SyntaxException, FrontlineException {
        return BasicBean.list(flContext, "Dashboard", query, orderBy, 0, 0, false);
    }

    public static Vector list(FlContext flContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
        throws SyntaxException, FrontlineException {
        return BasicBean.list(flContext, "Dashboard", query, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector list(FlContext flContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
        throws SyntaxException, FrontlineException {
        // Full form; every other FlContext overload is this call with some arguments replaced by
        // the defaults.
        return BasicBean.list(flContext, "Dashboard", query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static Vector list(FlContext flContext, String[][] query, String[] orderBy, boolean andThenOr)
        throws SyntaxException, FrontlineException {
        return BasicBean.list(flContext, "Dashboard", query, orderBy, 0, 0, andThenOr);
    }

    public static Vector list(FlContext flContext, String[][] query, int beginIndex, int nbEntry)
        throws SyntaxException, FrontlineException {
        return BasicBean.list(flContext, "Dashboard", query, null, beginIndex, nbEntry, false);
    }

    public static Vector list(FlContext flContext, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
        throws SyntaxException, FrontlineException {
        return BasicBean.list(flContext, "Dashboard", query, null, beginIndex, nbEntry, andThenOr);
    }

    public static Vector list(FlContext flContext, String[][] query, boolean andThenOr)
        throws SyntaxException, FrontlineException {
        return BasicBean.list(flContext, "Dashboard", query, null, 0, 0, andThenOr);
    }

    public static Vector list(FlContext flContext, String[] orderBy)
        throws SyntaxException, FrontlineException {
        // The cast gives the null query argument the static type String[][] so the call matches
        // the same BasicBean.list signature as the others.
        return BasicBean.list(flContext, "Dashboard", (String[][])null, orderBy, 0, 0, false);
    }

    public static Vector list(FlContext flContext, String[] orderBy, int beginIndex, int nbEntry)
        throws SyntaxException, FrontlineException {
        return BasicBean.list(flContext, "Dashboard", (String[][])null, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector list(HttpSession session)
        throws SyntaxException, FrontlineException {
        // The HttpSession overloads mirror the FlContext ones one for one, passing the session in
        // place of a context.
        return BasicBean.list(session, "Dashboard", (String[][])null, null, 0, 0, false);
    }

    public static Vector list(HttpSession session, int beginIndex, int nbEntry)
        throws SyntaxException, FrontlineException {
        return BasicBean.list(session, "Dashboard", (String[][])null, null, beginIndex, nbEntry, false);
    }

    public static Vector list(HttpSession session, String[][] query)
        throws SyntaxException, FrontlineException {
        return BasicBean.list(session, "Dashboard", query, null, 0, 0, false);
    }

    public static Vector list(HttpSession session, String[][] query, String[] orderBy)
        throws SyntaxException, FrontlineException {
        return BasicBean.list(session, "Dashboard", query, orderBy, 0, 0, false);
    }

    public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
        throws SyntaxException, FrontlineException {
        return BasicBean.list(session, "Dashboard", query, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
        throws SyntaxException, FrontlineException {
        // Full form of the session family; the others differ only in the defaults they supply.
        return BasicBean.list(session, "Dashboard", query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr)
        throws SyntaxException, FrontlineException {
        return BasicBean.list(session, "Dashboard", query, orderBy, 0, 0, andThenOr);
    }

    public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry)
        throws SyntaxException, FrontlineException {
        return BasicBean.list(session, "Dashboard", query, null, beginIndex, nbEntry, false);
    }

    public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
        throws SyntaxException, FrontlineException {
        return BasicBean.list(session, "Dashboard", query, null, beginIndex, nbEntry, andThenOr);
    }

    public static Vector list(HttpSession session, String[][] query, boolean andThenOr)
        throws SyntaxException, FrontlineException {
        return BasicBean.list(session, "Dashboard", query, null, 0, 0, andThenOr);
    }

    public static Vector list(HttpSession session, String[] orderBy)
        throws SyntaxException, FrontlineException {
        return BasicBean.list(session, "Dashboard", (String[][])null, orderBy, 0, 0, false);
    }

    public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry)
        throws SyntaxException, FrontlineException {
        return BasicBean.list(session, "Dashboard", (String[][])null, orderBy, beginIndex, nbEntry, false);
    }


    public static Vector listSummary(FlContext flContext, String[] fields)
        throws SyntaxException, FrontlineException {
        // Same defaults as list, with the fields array forwarded unchanged just after the table
        // name.
        return BasicBean.listSummary(flContext, "Dashboard", fields, (String[][])null, null, 0, 0, false);
    }

    public static Vector listSummary(FlContext flContext, String[] fields, int beginIndex, int nbEntry)
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(flContext, "Dashboard", fields, (String[][])null, null, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(FlContext flContext, String[] fields, String[][] query)
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(flContext, "Dashboard", fields, query, null, 0, 0, false);
    }

    public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy)
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(flContext, "Dashboard", fields, query, orderBy, 0, 0, false);
    }

    public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(flContext, "Dashboard", fields, query, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
        throws SyntaxException, FrontlineException {
        // Full FlContext form of listSummary; the other overloads reduce to it.
        return BasicBean.listSummary(flContext, "Dashboard", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, boolean andThenOr)
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(flContext, "Dashboard", fields, query, orderBy, 0, 0, andThenOr);
    }

    public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, int beginIndex, int nbEntry)
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(flContext, "Dashboard", fields, query, null, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(flContext, "Dashboard", fields, query, null, beginIndex, nbEntry, andThenOr);
    }

    public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, boolean andThenOr)
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(flContext, "Dashboard", fields, query, null, 0, 0, andThenOr);
    }

    public static Vector listSummary(FlContext flContext, String[] fields, String[] orderBy)
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(flContext, "Dashboard", fields, (String[][])null, orderBy, 0, 0, false);
    }

    public static Vector listSummary(FlContext flContext, String[] fields, String[] orderBy, int beginIndex, int nbEntry)
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(flContext, "Dashboard", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields)
        throws SyntaxException, FrontlineException {
        // Session counterpart of the FlContext listSummary family, with identical defaults.
        return BasicBean.listSummary(session, "Dashboard", fields, (String[][])null, null, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry)
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Dashboard", fields, (String[][])null, null, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query)
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Dashboard", fields, query, null, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy)
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Dashboard", fields, query, orderBy, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Dashboard", fields, query, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
        throws SyntaxException, FrontlineException {
        // Full session form of listSummary.
        return BasicBean.listSummary(session, "Dashboard", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr)
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Dashboard", fields, query, orderBy, 0, 0, andThenOr);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry)
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Dashboard", fields, query, null, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Dashboard", fields, query, null, beginIndex, nbEntry, andThenOr);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr)
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Dashboard", fields, query, null, 0, 0, andThenOr);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy)
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Dashboard", fields, (String[][])null, orderBy, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry)
        throws SyntaxException, FrontlineException {
        // Ordering plus paging with no query; the cast again fixes the type of the null query.
        return BasicBean.listSummary(session, "Dashboard", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
    }

    // lifecycle hooks of BasicBean, nothing to do for dashboards
    @Override
    protected void postDelete() throws FrontlineException {
    }

    @Override
    protected void postLoad() throws FrontlineException {
    }

    @Override
    protected void postSave() throws FrontlineException {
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


    /**
     * For each of DshName, DshType, DshPages, DshDefault, DshCode, DshActor and DshCrOrder: if the
     * parameter was submitted its trimmed value is stored, with a blank value mapping to null,
     * false or Integer.MIN_VALUE; if not submitted but listed in $$presentFields the field is
     * cleared; otherwise it keeps its current value. A form can therefore clear a field whose
     * input sends nothing, such as an unchecked box, by naming it in $$presentFields. The id,
     * creator, modifier, dates, DshMbm and DshMbs are never taken from the request.
     */
    @Override
    public void populateStandardsFromRequest(HttpServletRequest request)
        throws FrontlineException {

        // The names are copied into a Vector below so each field can be tested with contains; the
        // Enumeration itself can be walked only once.
        Enumeration names = request.getParameterNames();
        String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
        // The "|" default governs the presentFields split and the DshPages split further down.
        if (multivalSeparator == null) {
            multivalSeparator = "|";
        }

        // With the default separator, a $$presentFields value of "DshName|DshPages" gives the list
        // [DshName, DshPages].
        Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);
        Vector attributeNames = new Vector();

        while (names.hasMoreElements()) {
            attributeNames.addElement(names.nextElement());
        }

        if (attributeNames.contains("DshName")) {
            String param = Utils.translateParam(context, request.getParameter("DshName")).trim();

            // Trimming first means a value of "   " is stored as null, the same as an empty one.
            dshName = param.equals("") ? null : param;
        } else if (presentFields.contains("DshName")) {
            dshName = null;
        }

        if (attributeNames.contains("DshType")) {
            String param = Utils.translateParam(context, request.getParameter("DshType")).trim();

            dshType = param.equals("") ? null : param;
        } else if (presentFields.contains("DshType")) {
            dshType = null;
        }

        if (attributeNames.contains("DshPages")) {
            // All submitted values are taken, so a multi-select sends several entries, each
            // trimmed below.
            String[] params = Utils.translateParameterValues(context, request.getParameterValues("DshPages"));

            Vector newValues = new Vector();

            for (int i = 0; i < params.length; i++) {
                newValues.addElement(params[i].trim());
            }

            // si on n'a reçu qu'une seule valeur, on tente de l'éclater :
            if (newValues.size() == 1) {
                // Worked cases: a single value "a|b" becomes [a, b]; two values "a|b" and "c" are
                // kept as they are, because the split happens only when exactly one value arrived.
                newValues = Utils.explodeList((String)newValues.elementAt(0), multivalSeparator);
            }

            Vector values = new Vector();
            String param;
            for (int i = 0; i < newValues.size(); i++) {
                param = (String)newValues.elementAt(i);

                // Null and empty entries are dropped; if none remain the field is set to null,
                // matching the rule kept by setDshPages.
                if (param != null && !"".equals(param)) {
                    values.addElement(param);
                }
            }
            if (values.size() == 0) {
                dshPages = null;
            } else {
                dshPages = values;
            }
        } else if (presentFields.contains("DshPages")) {
            dshPages = null;
        }

        if (attributeNames.contains("DshDefault")) {
            String param = Utils.translateParam(context, request.getParameter("DshDefault")).trim();

            // new Boolean(String) is true only for "true" in any letter case, so "1", "on" or
            // "yes" all give false.
            dshDefault = param.equals("") ? false : new Boolean(param).booleanValue();
        } else if (presentFields.contains("DshDefault")) {
            dshDefault = false;
        }

        if (attributeNames.contains("DshCode")) {
            String param = Utils.translateParam(context, request.getParameter("DshCode")).trim();

            dshCode = param.equals("") ? null : param;
        } else if (presentFields.contains("DshCode")) {
            dshCode = null;
        }

        if (attributeNames.contains("DshActor")) {
            String param = Utils.translateParam(context, request.getParameter("DshActor")).trim();

            dshActor = param.equals("") ? null : param;
        } else if (presentFields.contains("DshActor")) {
            dshActor = null;
        }

        if (attributeNames.contains("DshCrOrder")) {
            String param = Utils.translateParam(context, request.getParameter("DshCrOrder")).trim();

            try {
                // A blank value restores the unset marker; anything else goes through
                // formatNumberFromWeb with the session field, and intValue discards any fraction,
                // so a parsed 3.7 becomes 3. A ParseException becomes a FrontlineException without
                // the original cause.
                dshCrOrder = param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
            } catch (ParseException pe) {
                throw new FrontlineException("Cannot parse dshCrOrder field value as a Number");
            }
        } else if (presentFields.contains("DshCrOrder")) {
            dshCrOrder = Integer.MIN_VALUE;
        }

    }


    @Override
    public void populateStandardsFromRS(ResultSet rs)
        throws SQLException, FrontlineException {
        // The data dictionary supplies the field definition that dbGetMultival needs to load
        // DshPages.
        DataDictionary dico = getContext().getDataDictionary();
        dshID = rs.getString("DshID");

        // Each string column is trimmed, but a column of only spaces becomes "" rather than null;
        // the getters turn such a value into null and throw.
        dshID = dshID == null ? null : dshID.trim();
        dshName = rs.getString("DshName");

        dshName = dshName == null ? null : dshName.trim();
        dshType = rs.getString("DshType");

        dshType = dshType == null ? null : dshType.trim();

        try {
            // The raw DshID column is read again here, untrimmed, as the key for the multi-value
            // lookup, rather than the trimmed dshID. Any exception, checked or not, is rethrown as
            // a FrontlineException naming the field, keeping only the class name and message.
            dshPages = dbGetMultival(dico.getFieldByName("DshPages"), rs.getString("DshID"));
        } catch (FrontlineException ex) {
            throw new FrontlineException("[DashboardBean.populateFromRS()] unable to retrieve multival value for field DshPages (" + ex.getMessage() + ")");
        } catch (Exception ex) {
            throw new FrontlineException("[DashboardBean.populateFromRS()] unknown exception on retrieving field DshPages (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
        }

        // JDBC getBoolean returns false for SQL NULL, so a NULL and a false column cannot be told
        // apart here.
        dshDefault = rs.getBoolean("DshDefault");
        dshCode = rs.getString("DshCode");

        dshCode = dshCode == null ? null : dshCode.trim();
        dshCreID = rs.getString("DshCreID");

        dshCreID = dshCreID == null ? null : dshCreID.trim();
        dshModID = rs.getString("DshModID");

        dshModID = dshModID == null ? null : dshModID.trim();
        // getTimestamp returns null for SQL NULL, which leaves the date unset so its getters
        // throw.
        dshCrDt = rs.getTimestamp("DshCrDt");

        dshUpd = rs.getTimestamp("DshUpd");
        dshMbm = rs.getInt("DshMbm");

        // wasNull reports on the most recent column read, so it must run right after getInt and
        // before any other column is fetched; otherwise a NULL would be read as 0.
        if (rs.wasNull()) {
            dshMbm = Integer.MIN_VALUE;
        }
        dshMbs = rs.getInt("DshMbs");

        if (rs.wasNull()) {
            dshMbs = Integer.MIN_VALUE;
        }
        dshActor = rs.getString("DshActor");

        dshActor = dshActor == null ? null : dshActor.trim();
        dshCrOrder = rs.getInt("DshCrOrder");

        if (rs.wasNull()) {
            dshCrOrder = Integer.MIN_VALUE;
        }
    }


    /**
     * Appends pairs to two parallel Vectors, so the name at index i always belongs with the value
     * at index i, and each value is SQL literal text: the word null for unset, formatToSQL output
     * for strings, "1" or "0" for the boolean and plain decimal text for ints. Only DshName,
     * DshType, DshDefault, DshCode, DshMbm, DshMbs, DshActor and DshCrOrder are added.
     */
    @Override
    protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {
        getContext().getDataDictionary();

        columnNames.addElement("DshName");

        if (dshName == null) {
            // The bare word null is added, not a quoted string, so the column is written as SQL
            // NULL.
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, dshName));
        }
        columnNames.addElement("DshType");

        if (dshType == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, dshType));
        }

        columnNames.addElement("DshDefault");
        // The boolean has no unset state, so this column is always written, as "1" or "0".
        columnValues.addElement(dshDefault ? "1" : "0");
        columnNames.addElement("DshCode");

        if (dshCode == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, dshCode));
        }

        columnNames.addElement("DshMbm");

        // For example dshMbm = 5 adds "5", while the unset marker adds the literal null.
        if (dshMbm == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(dshMbm));
        }
        columnNames.addElement("DshMbs");

        if (dshMbs == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(dshMbs));
        }
        columnNames.addElement("DshActor");

        if (dshActor == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, dshActor));
        }
        columnNames.addElement("DshCrOrder");

        // Same mapping as DshMbm: Integer.MIN_VALUE is written as null, any other value as its
        // decimal text.
        if (dshCrOrder == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(dshCrOrder));
        }
    }

    /**
     * Values are stored trimmed and blank input is stored as null, so "  ab " becomes "ab" and "
     * " becomes null.
     */
    public void setDshID(String newDshID) {

        if (newDshID == null || "".equals(newDshID.trim())) {
            dshID = null;
        } else {
            dshID = newDshID.trim();
        }
    }

    public String getDshID() throws FieldNotInitializedException {

        // The row loader can leave "" after trimming; this check treats it like null, clears the
        // field and throws, so callers never receive an empty id.
        if (dshID == null || "".equals(dshID)) {
            dshID = null;
            throw new FieldNotInitializedException("DshID");
        }
        return dshID;
    }

    // methode de BasicBean :
    @Override
    public void setID(String newDshID) {

        // Writes the same field as setDshID, giving BasicBean access to the id without knowing its
        // column name.
        if (newDshID == null || "".equals(newDshID.trim())) {
            dshID = null;
        } else {
            dshID = newDshID.trim();
        }

    }

    @Override
    public String getID() throws FieldNotInitializedException {

        // Same checks as getDshID, so both names always agree on the id and throw alike when it is
        // unset.
        if (dshID == null || "".equals(dshID)) {
            dshID = null;
            throw new FieldNotInitializedException("DshID");
        }
        return dshID;
    }

    public void setDshName(String newDshName) {

        if (newDshName == null || "".equals(newDshName.trim())) {
            dshName = null;
        } else {
            dshName = newDshName.trim();
        }
    }

    /**
     * Throws rather than returning null, so callers that accept a missing name must catch
     * FieldNotInitializedException.
     */
    public String getDshName() throws FieldNotInitializedException {

        if (dshName == null || "".equals(dshName)) {
            dshName = null;
            throw new FieldNotInitializedException("DshName");
        }
        return dshName;
    }

    public void setDshType(String newDshType) {

        // Same trim-or-null rule as the other string setters.
        if (newDshType == null || "".equals(newDshType.trim())) {
            dshType = null;
        } else {
            dshType = newDshType.trim();
        }
    }

    public String getDshType() throws FieldNotInitializedException {

        if (dshType == null || "".equals(dshType)) {
            dshType = null;
            throw new FieldNotInitializedException("DshType");
        }
        return dshType;
    }

    public void setDshPages(Vector newDshPages) {

        // A new Vector is built, so later changes to the caller's Vector do not reach the bean.
        // Each element is cast to String, so a non-String element throws ClassCastException; an
        // input holding only null or empty entries leaves the field null.
        if (newDshPages == null) {
            dshPages = null;
        } else {
            Vector values = new Vector();
            String strValue;

            for (int i = 0; i < newDshPages.size(); i++) {
                strValue = (String)newDshPages.elementAt(i);

                if ((strValue != null) && !"".equals(strValue)) {
                    values.addElement(newDshPages.elementAt(i));
                }
            }

            if (values.size() > 0) {
                dshPages = values;
            } else {
                dshPages = null;
            }
        }
    }

    public Vector getDshPages() throws FieldNotInitializedException {

        // Returns the bean's own Vector, not a copy, so changes made by the caller change the
        // bean's state.
        if (dshPages == null || dshPages.size() == 0) {
            dshPages = null;
            throw new FieldNotInitializedException("DshPages");
        }
        return dshPages;
    }

    public void setDshDefault(boolean newDshDefault) {

        dshDefault = newDshDefault;

    }

    /**
     * Declares FieldNotInitializedException only for symmetry with the other getters; it returns
     * the primitive directly and never throws.
     */
    public boolean isDshDefault() throws FieldNotInitializedException {

        return dshDefault;
    }

    public void setDshCode(String newDshCode) {

        // Blank input clears the code to null, which saveStandards then writes as SQL NULL.
        if (newDshCode == null || "".equals(newDshCode.trim())) {
            dshCode = null;
        } else {
            dshCode = newDshCode.trim();
        }
    }

    public String getDshCode() throws FieldNotInitializedException {

        if (dshCode == null || "".equals(dshCode)) {
            dshCode = null;
            throw new FieldNotInitializedException("DshCode");
        }
        return dshCode;
    }

    public void setDshCreID(String newDshCreID) {

        // Same trim-or-null rule; this public setter and the protected setCreID write the same
        // field.
        if ((newDshCreID == null) || "".equals(newDshCreID.trim())) {
            dshCreID = null;
        } else {
            dshCreID = newDshCreID.trim();
        }
    }

    public String getDshCreID() throws FieldNotInitializedException {

        if (dshCreID == null || "".equals(dshCreID)) {
            dshCreID = null;
            throw new FieldNotInitializedException("DshCreID");
        }
        return dshCreID;
    }

    // methode de BasicBean :
    @Override
    protected void setCreID(String newDshCreID) {

        // Used by BasicBean to record the creator; it applies the same normalisation as
        // setDshCreID.
        if ((newDshCreID == null) || "".equals(newDshCreID.trim())) {
            dshCreID = null;
        } else {
            dshCreID = newDshCreID.trim();
        }
    }

    @Override
    public String getCreID() throws FieldNotInitializedException {

        // Same checks and exception as getDshCreID.
        if (dshCreID == null || "".equals(dshCreID)) {
            dshCreID = null;
            throw new FieldNotInitializedException("DshCreID");
        }
        return dshCreID;
    }

    public void setDshModID(String newDshModID) {

        // Same trim-or-null rule as setDshModID's protected twin setModID below.
        if ((newDshModID == null) || "".equals(newDshModID.trim())) {
            dshModID = null;
        } else {
            dshModID = newDshModID.trim();
        }
    }

    public String getDshModID() throws FieldNotInitializedException {

        if (dshModID == null || "".equals(dshModID)) {
            dshModID = null;
            throw new FieldNotInitializedException("DshModID");
        }
        return dshModID;
    }

    // methode de BasicBean :
    @Override
    protected void setModID(String newDshModID) {

        // The BasicBean route to the modifier id, sharing the field with setDshModID.
        if ((newDshModID == null) || "".equals(newDshModID.trim())) {
            dshModID = null;
        } else {
            dshModID = newDshModID.trim();
        }
    }

    @Override
    public String getModID() throws FieldNotInitializedException {

        if (dshModID == null || "".equals(dshModID)) {
            dshModID = null;
            throw new FieldNotInitializedException("DshModID");
        }
        return dshModID;
    }

    public void setDshCrDt(Date newDshCrDt) {

        // The Date object itself is stored, not a copy; null makes the creation date unset again.
        dshCrDt = newDshCrDt;

    }

    public Date getDshCrDt() throws FieldNotInitializedException {

        // Only null counts as unset here; there is no blank case for dates.
        if (dshCrDt == null) {
            throw new FieldNotInitializedException("DshCrDt");
        }
        return dshCrDt;
    }

    // methode de BasicBean :
    @Override
    protected void setCrDt(Date newDshCrDt) {

        // BasicBean's route to the creation date; it shares the field with setDshCrDt.
        dshCrDt = newDshCrDt;

    }

    @Override
    public Date getCrDt() throws FieldNotInitializedException {

        // Returns the stored Date object itself, so changing it through the returned reference
        // changes the bean.
        if (dshCrDt == null) {
            throw new FieldNotInitializedException("DshCrDt");
        }
        return dshCrDt;
    }

    public void setDshUpd(Date newDshUpd) {

        // Stores the reference as given; null marks the update date unset.
        dshUpd = newDshUpd;

    }

    public Date getDshUpd() throws FieldNotInitializedException {

        if (dshUpd == null) {
            throw new FieldNotInitializedException("DshUpd");
        }
        return dshUpd;
    }

    // methode de BasicBean :
    @Override
    protected void setUpd(Date newDshUpd) {

        // BasicBean's route to the update date, writing the same field as setDshUpd.
        dshUpd = newDshUpd;

    }

    @Override
    public Date getUpd() throws FieldNotInitializedException {

        if (dshUpd == null) {
            throw new FieldNotInitializedException("DshUpd");
        }
        return dshUpd;
    }

    public void setDshMbm(int newDshMbm) {

        // Any int is accepted; passing Integer.MIN_VALUE makes the field unset again, and it is
        // then saved as null.
        dshMbm = newDshMbm;

    }

    public int getDshMbm() throws FieldNotInitializedException {

        // Integer.MIN_VALUE is the unset marker, so it is rejected here instead of being returned
        // as a value.
        if (dshMbm == Integer.MIN_VALUE) {
            throw new FieldNotInitializedException("DshMbm");
        }
        return dshMbm;
    }

    protected void setMbm(int newDshMbm) {

        // Writes the same field as setDshMbm without any check.
        dshMbm = newDshMbm;

    }

    public int getMbm() throws FieldNotInitializedException {

        // Same check as getDshMbm; both read one field.
        if (dshMbm == Integer.MIN_VALUE) {
            throw new FieldNotInitializedException("DshMbm");
        }
        return dshMbm;
    }

    public void setDshMbs(int newDshMbs) {

        // As with DshMbm, Integer.MIN_VALUE here means unset and is saved as SQL NULL.
        dshMbs = newDshMbs;

    }

    public int getDshMbs() throws FieldNotInitializedException {

        if (dshMbs == Integer.MIN_VALUE) {
            throw new FieldNotInitializedException("DshMbs");
        }
        return dshMbs;
    }

    protected void setMbs(int newDshMbs) {

        // Writes the same field as setDshMbs.
        dshMbs = newDshMbs;

    }

    public int getMbs() throws FieldNotInitializedException {

        // Same check as getDshMbs.
        if (dshMbs == Integer.MIN_VALUE) {
            throw new FieldNotInitializedException("DshMbs");
        }
        return dshMbs;
    }

    public void setDshActor(String newDshActor) {

        // Trimmed, with blank input stored as null.
        if (newDshActor == null || "".equals(newDshActor.trim())) {
            dshActor = null;
        } else {
            dshActor = newDshActor.trim();
        }
    }

    public String getDshActor() throws FieldNotInitializedException {

        // Normalises a "" left by the row loader to null before throwing.
        if (dshActor == null || "".equals(dshActor)) {
            dshActor = null;
            throw new FieldNotInitializedException("DshActor");
        }
        return dshActor;
    }

    public void setDshCrOrder(int newDshCrOrder) {

        // Passing Integer.MIN_VALUE clears the order, which saveStandards then writes as null.
        dshCrOrder = newDshCrOrder;

    }

    public int getDshCrOrder() throws FieldNotInitializedException {

        // Throws for the unset marker, including after a blank DshCrOrder parameter from the
        // request.
        if (dshCrOrder == Integer.MIN_VALUE) {
            throw new FieldNotInitializedException("DshCrOrder");
        }
        return dshCrOrder;
    }

}
