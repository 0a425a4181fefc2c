/*
 * ProductBean maps one Product row, plus several list-valued fields loaded separately per product,
 * onto Java fields, and moves that data between HTTP form parameters, JDBC result sets and the
 * column lists used when saving. Values come in through populateStandardsFromRequest or
 * populateStandardsFromRS. They are read and changed through getters and setters that treat null,
 * blank strings and the MIN_VALUE sentinels as unset. They go out through saveStandards as
 * parallel name and value vectors. Static list and listSummary overloads fill in defaults and
 * delegate with the table name Product, while computePrice and contains read ProductGroupEntry
 * rows to treat a product as a group of other products.
 */
package com.miriro.frontline;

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
 * Inherits context, session, SQL_TABLE_NAME and the load, save and delete machinery from
 * BasicBean, whose hooks and field hand-offs are overridden below; every constructor sets
 * SQL_TABLE_NAME to Product before doing anything else.
 */
public class ProductBean extends BasicBean implements FrontlineLoadable {

    /**
     * Only the two ResultSet constructors write to this logger, when populateFromRS throws an
     * SQLException.
     */
    private final static Log logger = LogFactory.getLog(ProductBean.class);

    // Numeric fields use MIN_VALUE to mark an unset value (stored as SQL null)
    private String prdID = null;
    private String prdName = null;
    private String prdActID = null;
    private String prdRopID = null;
    private String prdCode = null;
    private String prdStrength = null;
    private String prdWeakness = null;
    /**
     * Double.MIN_VALUE is the smallest positive double, not the most negative one, so 0.0 and
     * negative prices count as set values; only that exact tiny value means unset and is saved as
     * SQL null.
     */
    private double prdPrice = Double.MIN_VALUE;
    private String prdProdCard = null;
    /**
     * Holds attachment IDs as Strings. Every setter and request parse leaves this null or
     * non-empty, never empty. It is loaded per product through dbGetMultival, and saveStandards
     * does not write it.
     */
    private Vector prdAttID = null;
    /**
     * Follows the same null-or-non-empty rule as prdAttID; each of these lists is parsed and
     * filtered on its own, with nothing here pairing their elements.
     */
    private Vector prdAttFileName = null;
    private Vector prdCptID = null;
    /**
     * Unset is Integer.MIN_VALUE, so a stock of zero or below is a real value that is saved as a
     * number.
     */
    private int prdStock = Integer.MIN_VALUE;
    private String prdPkgID = null;
    private String prdTvaID = null;
    private String prdFamilyID = null;
    private String prdPicID = null;
    private String prdPicFileName = null;
    private String prdPdfID = null;
    private String prdPdfFileName = null;
    /**
     * Publication bounds; null means unset, and each holds either the Date object given to its
     * setter or the Timestamp read from the row.
     */
    private Date prdPubSince = null;
    private Date prdPubTo = null;
    private String prdTypID = null;
    private String prdTprID = null;
    /**
     * The creator and modifier IDs and the two timestamps below come from the row or from the
     * overridden protected setters, not from request parameters, and saveStandards leaves them out
     * of its column list.
     */
    private String prdCreID = null;
    private String prdModID = null;
    private Date prdCrDt = null;
    private Date prdUpd = null;
    /**
     * prdMbm and prdMbs use the int sentinel like prdStock; they are saved and loaded but have no
     * branch in populateStandardsFromRequest.
     */
    private int prdMbm = Integer.MIN_VALUE;
    private int prdMbs = Integer.MIN_VALUE;
    /**
     * The qualification and partition lists follow the same Vector rules as prdAttID and are
     * loaded through dbGetMultival.
     */
    private Vector prdQualification = null;
    private Vector prdPartitionID = null;

    /**
     * Sets only the table name; neither context nor session is assigned here, so a caller must
     * provide one before using any method that reads context.
     */
    public ProductBean() throws FrontlineException {
        SQL_TABLE_NAME = "Product";
    }

    /**
     * Uses the given context directly and loads nothing, leaving every field unset.
     */
    public ProductBean(FlContext flContext) throws FrontlineException {
        SQL_TABLE_NAME = "Product";
        context = flContext;
    }

    /**
     * Stores the session, then lets initializeContext derive the context from it. The session is
     * also what the number and date parsers in populateStandardsFromRequest receive.
     */
    public ProductBean(HttpSession session) throws FrontlineException {
        SQL_TABLE_NAME = "Product";
        this.session = session;
        initializeContext(session);
    }

    /**
     * Loads the product with the given id through populateFromID. A FrontlineException is rethrown
     * with the id added, while an AccessDeniedException passes through unchanged.
     */
    public ProductBean(String id, FlContext flContext) throws FrontlineException, AccessDeniedException {
        SQL_TABLE_NAME = "Product";
        context = flContext;

        try {
            populateFromID(id);
        } catch (FrontlineException ex) {
            // The new exception carries the id and the original message text as a single string.
            throw new FrontlineException("[ProductBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
        }
    }

    /**
     * Same loading as the FlContext form, but the context is first derived from the session, so it
     * is in place before populateFromID runs.
     */
    public ProductBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException {
        SQL_TABLE_NAME = "Product";
        this.session = session;
        initializeContext(session);

        try {
            populateFromID(id);
        } catch (FrontlineException ex) {
            throw new FrontlineException("[ProductBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
        }
    }

    /**
     * Fills the bean from the row rs currently points at. An SQLException is logged and swallowed,
     * so construction still succeeds and the bean holds whatever was set before the failure; a
     * FrontlineException still propagates.
     */
    public ProductBean(ResultSet rs, FlContext flContext) throws FrontlineException, AccessDeniedException {
        SQL_TABLE_NAME = "Product";
        context = flContext;

        try {
            populateFromRS(rs);
        } catch (SQLException ex) {
           logger.error( "Error populating from ResultSet Product ctor", ex );
        }
    }

    /**
     * Session-based twin of the ResultSet constructor above, with the same log-and-continue
     * handling of SQLException.
     */
    public ProductBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
        SQL_TABLE_NAME = "Product";
        this.session = session;
        initializeContext(session);

        try {
            populateFromRS(rs);
        } catch (SQLException ex) {
            logger.error( "Error populating from ResultSet Product ctor", ex );
        }
    }

    /**
     * Sums quantity times unit price over the entries of this product group.
     */
    public double computePrice() throws FrontlineException {
        // Starts at zero, so a group with no entries, or a bean whose ID is unset, prices at 0.0.
        double total = 0.00;

        try {

            // PgePrdID:PrdPrice asks listSummary for the price of the product each entry points
            // to. The same string is the key read back from each row Hashtable, as are PgeNombre
            // and PgeID.
            String[] fields = {"PgeID", "PgePrdID:PrdPrice",
                "PgeNombre"
            };

            // A single condition selects entries whose PgeGrpPrdID equals this bean's ID,
            // formatted by Utils.formatToSQL. getID throws FieldNotInitializedException when the
            // ID is unset, and the catch below then returns 0.0.
            String[][] query = {{"PgeGrpPrdID = " + Utils.formatToSQL(context, getID())}};

            // Rows come back as a Vector of Hashtables keyed by the requested field names; a null
            // or empty Vector leaves the total at zero.
            Vector list = ProductGroupEntryBean.listSummary(context, fields, query);
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    Hashtable row = (Hashtable) list.elementAt(i);
                    Number nb = (Number) row.get("PgeNombre");
                    Number price = (Number) row.get("PgePrdID:PrdPrice");
                    // An entry missing either its quantity or the referenced product's price adds
                    // nothing instead of failing the whole sum.
                    if (nb != null && price != null) {
                        // The quantity is cut to an int first: entries (2, 10.0) and (3, 4.5) give
                        // 20.0 + 13.5 = 33.5, and a quantity of 2.7 counts as 2. A member that is
                        // itself a group adds its own stored PrdPrice, not a recomputed sum.
                        total += nb.intValue() * price.doubleValue();
                    }
                }
            }
        } catch (FieldNotInitializedException fnie) {
            // RAS
        }

        return (total);
    }

    /**
     * Tells whether this product is the given product or, for a group, holds it
     * directly or through nested groups.
     */
    public boolean contains(String productID) throws FrontlineException {

        // A bean with no loaded ID contains nothing, not even itself.
        if (prdID == null) {
            return (false);
        }

        if (productID == null) {
            return (false);
        }

        // The self match is case-sensitive, while the member matches below use equalsIgnoreCase.
        if (prdID.equals(productID)) {
            return (true);
        }

        // groupType is the reference ID the data dictionary returns for code GROUPE on field
        // PrdTypID; only products of that type are searched for members.
        DataDictionary dic = context.getDataDictionary();
        String groupType = dic.getRefIdByCode("PrdTypID", "GROUPE");
        String typeID = null;
        // An unset type leaves typeID null; equalsIgnoreCase(null) is false, so a product without
        // a type returns false here.
        try {
            typeID = getPrdTypID();
        } catch (FieldNotInitializedException fnie) {
            // RAS
        }

        if (!groupType.equalsIgnoreCase(typeID)) {
            return (false);
        }

        // PgePrdID:PrdTypID fetches each member's own type along with its ID, so nested groups can
        // be found without loading every member bean.
        String[] fields = {"PgeID", "PgePrdID", "PgePrdID:PrdTypID",
        };

        String[][] query = {{"PgeGrpPrdID = " + Utils.formatToSQL(context, prdID)}};

        // Selects the entries whose group is this product, using the same condition shape as
        // computePrice.
        Vector list = ProductGroupEntryBean.listSummary(context, fields, query);

        if (list != null && list.size() > 0) {
            // First pass checks direct members only, so a direct hit returns before any child bean
            // is loaded from the database.
            for (int i = 0; i < list.size(); i++) {
                Hashtable row = (Hashtable) list.elementAt(i);
                String pgePrdID = (String) row.get("PgePrdID");
                if (productID.equalsIgnoreCase(pgePrdID)) {
                    return (true);
                }
            }

            // Second pass goes depth first into members that are themselves groups, loading each
            // child by ID through the FlContext constructor and asking it the same question.
            for (int i = 0; i < list.size(); i++) {
                Hashtable row = (Hashtable) list.elementAt(i);
                String pgePrdID = (String) row.get("PgePrdID");
                String type = (String) row.get("PgePrdID:PrdTypID");
                if (groupType.equalsIgnoreCase(type)) {
                    try {

                        // A child that fails to load or is denied access is skipped, and the
                        // search goes on with the next member instead of failing the call.
                        ProductBean child = new ProductBean(pgePrdID, context);
                        if (child.contains(productID)) {
                            return (true);
                        }
                    } catch (FrontlineException fe) {
                        // RAS
                    } catch (AccessDeniedException ade) {
                        // RAS
                    }
                }
            }

        }

        // Reached when neither the direct members nor any nested group holds productID.
        return (false);
    }

    /**
     * Each list overload fills in the arguments it lacks: a null query, a null orderBy, 0 for
     * beginIndex and nbEntry and false for andThenOr. It then calls the inherited seven-argument
     * list with the table name Product.
     */
    public static Vector list(FlContext flContext) throws SyntaxException, FrontlineException {
        return (list(flContext, "Product", (String[][]) null, null, 0, 0, false));
    }

    /**
     * beginIndex and nbEntry are passed through untouched; how they select rows is decided by the
     * inherited list.
     */
    public static Vector list(FlContext flContext, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return (list(flContext, "Product", (String[][]) null, null, beginIndex, nbEntry, false));
    }

    /**
     * query takes the same String[][] shape that computePrice and contains pass to listSummary,
     * each entry being a condition string.
     */
    public static Vector list(FlContext flContext, String[][] query) throws SyntaxException, FrontlineException {
        return (list(flContext, "Product", query, null, 0, 0, false));
    }

    /**
     * orderBy is passed as given, with a null query, so all products are considered.
     */
    public static Vector list(FlContext flContext, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
        return (list(flContext, "Product", query, orderBy, 0, 0, false));
    }

    public static Vector list(FlContext flContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return (list(flContext, "Product", query, orderBy, beginIndex, nbEntry, false));
    }

    /**
     * Only this FlContext form and its session twin let a caller set every option at once; the
     * others are shorthand for it.
     */
    public static Vector list(FlContext flContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return (list(flContext, "Product", query, orderBy, beginIndex, nbEntry, andThenOr));
    }

    /**
     * Keeps the default 0, 0 paging values while letting andThenOr differ from false.
     */
    public static Vector list(FlContext flContext, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
        return (list(flContext, "Product", query, orderBy, 0, 0, andThenOr));
    }

    public static Vector list(FlContext flContext, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return (list(flContext, "Product", query, null, beginIndex, nbEntry, false));
    }

    public static Vector list(FlContext flContext, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return (list(flContext, "Product", query, null, beginIndex, nbEntry, andThenOr));
    }

    /**
     * Passes null for orderBy, leaving any ordering to the inherited list.
     */
    public static Vector list(FlContext flContext, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        return (list(flContext, "Product", query, null, 0, 0, andThenOr));
    }

    /**
     * orderBy without a query; the explicit (String[][]) null cast picks the list signature that
     * takes a query array.
     */
    public static Vector list(FlContext flContext, String[] orderBy) throws SyntaxException, FrontlineException {
        return (list(flContext, "Product", (String[][]) null, orderBy, 0, 0, false));
    }

    public static Vector list(FlContext flContext, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return (list(flContext, "Product", (String[][]) null, orderBy, beginIndex, nbEntry, false));
    }

    /**
     * The session overloads mirror the FlContext ones one for one, passing the session in place of
     * a context with the same defaults.
     */
    public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
        return (list(session, "Product", (String[][]) null, null, 0, 0, false));
    }

    public static Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return (list(session, "Product", (String[][]) null, null, beginIndex, nbEntry, false));
    }

    public static Vector list(HttpSession session, String[][] query) throws SyntaxException, FrontlineException {
        return (list(session, "Product", query, null, 0, 0, false));
    }

    public static Vector list(HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
        return (list(session, "Product", query, orderBy, 0, 0, false));
    }

    public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return (list(session, "Product", query, orderBy, beginIndex, nbEntry, false));
    }

    /**
     * Full session form, matching the full FlContext form above argument for argument.
     */
    public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return (list(session, "Product", query, orderBy, beginIndex, nbEntry, andThenOr));
    }

    public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
        return (list(session, "Product", query, orderBy, 0, 0, andThenOr));
    }

    public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return (list(session, "Product", query, null, beginIndex, nbEntry, false));
    }

    public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return (list(session, "Product", query, null, beginIndex, nbEntry, andThenOr));
    }

    public static Vector list(HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        return (list(session, "Product", query, null, 0, 0, andThenOr));
    }

    public static Vector list(HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException {
        return (list(session, "Product", (String[][]) null, orderBy, 0, 0, false));
    }

    /**
     * orderBy with paging and no query, as in the matching FlContext form.
     */
    public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return (list(session, "Product", (String[][]) null, orderBy, beginIndex, nbEntry, false));
    }

    /**
     * Calls BasicBean.listSummary explicitly with the table Product. fields names the columns
     * wanted, and a colon name such as PgePrdID:PrdPrice, as used in computePrice, reaches a
     * column of a referenced row.
     */
    public static Vector listSummary(FlContext flContext, String[] fields) throws SyntaxException, FrontlineException {
        return (BasicBean.listSummary(flContext, "Product", fields, (String[][]) null, null, 0, 0, false));
    }

    public static Vector listSummary(FlContext flContext, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return (BasicBean.listSummary(flContext, "Product", fields, (String[][]) null, null, beginIndex, nbEntry, false));
    }

    public static Vector listSummary(FlContext flContext, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
        return (BasicBean.listSummary(flContext, "Product", fields, query, null, 0, 0, false));
    }

    public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
        return (BasicBean.listSummary(flContext, "Product", fields, query, orderBy, 0, 0, false));
    }

    /**
     * Same defaults as the list overloads: null query or orderBy, 0 for the paging values and
     * false for andThenOr where not given.
     */
    public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return (BasicBean.listSummary(flContext, "Product", fields, query, orderBy, beginIndex, nbEntry, false));
    }

    /**
     * The only FlContext listSummary form that forwards every option unchanged.
     */
    public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return (BasicBean.listSummary(flContext, "Product", fields, query, orderBy, beginIndex, nbEntry, andThenOr));
    }

    public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
        return (BasicBean.listSummary(flContext, "Product", fields, query, orderBy, 0, 0, andThenOr));
    }

    public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return (BasicBean.listSummary(flContext, "Product", fields, query, null, beginIndex, nbEntry, false));
    }

    public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return (BasicBean.listSummary(flContext, "Product", fields, query, null, beginIndex, nbEntry, andThenOr));
    }

    public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        return (BasicBean.listSummary(flContext, "Product", fields, query, null, 0, 0, andThenOr));
    }

    /**
     * fields and orderBy only; the null query cast selects the summary signature that takes a
     * query array.
     */
    public static Vector listSummary(FlContext flContext, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
        return (BasicBean.listSummary(flContext, "Product", fields, (String[][]) null, orderBy, 0, 0, false));
    }

    public static Vector listSummary(FlContext flContext, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {

        return (BasicBean.listSummary(flContext, "Product", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false));
    }

    /**
     * Session counterparts of the FlContext listSummary overloads, with identical defaults.
     */
    public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException {
        return (BasicBean.listSummary(session, "Product", fields, (String[][]) null, null, 0, 0, false));
    }

    public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return (BasicBean.listSummary(session, "Product", fields, (String[][]) null, null, beginIndex, nbEntry, false));
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
        return (BasicBean.listSummary(session, "Product", fields, query, null, 0, 0, false));
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
        return (BasicBean.listSummary(session, "Product", fields, query, orderBy, 0, 0, false));
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return (BasicBean.listSummary(session, "Product", fields, query, orderBy, beginIndex, nbEntry, false));
    }

    /**
     * Full session form, forwarding every argument unchanged.
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return (BasicBean.listSummary(session, "Product", fields, query, orderBy, beginIndex, nbEntry, andThenOr));
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
        return (BasicBean.listSummary(session, "Product", fields, query, orderBy, 0, 0, andThenOr));
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return (BasicBean.listSummary(session, "Product", fields, query, null, beginIndex, nbEntry, false));
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return (BasicBean.listSummary(session, "Product", fields, query, null, beginIndex, nbEntry, andThenOr));
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        return (BasicBean.listSummary(session, "Product", fields, query, null, 0, 0, andThenOr));
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
        return (BasicBean.listSummary(session, "Product", fields, (String[][]) null, orderBy, 0, 0, false));
    }

    /**
     * Last summary overload: fields, ordering and paging with no query.
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return (BasicBean.listSummary(session, "Product", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false));
    }

    /**
     * preDelete and the five other lifecycle overrides below are empty, so saving, loading or
     * deleting a product runs no product-specific step around BasicBean's own work.
     */
    @Override
    protected void preDelete() throws FrontlineException {
    }

    /**
     * Empty, so saveStandards receives the fields exactly as the setters or parsers left them.
     */
    @Override
    protected void preSave() throws FrontlineException {
    }

    @Override
    protected void postSave() throws FrontlineException {
    }

    @Override
    protected void preLoad() throws FrontlineException {
    }

    /**
     * Empty, so the values set by populateStandardsFromRS are not adjusted after loading.
     */
    @Override
    protected void postLoad() throws FrontlineException {
    }

    @Override
    protected void postDelete() throws FrontlineException {
    }

    /**
     * Fields listed in "$$presentFields" but missing from the request are reset.
     */
    @Override
    public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {
        // Parameter names are copied into a Vector so each field can test presence with contains.
        // A field sent with an empty value is present and gets cleared, while a field not sent at
        // all is left alone unless $$presentFields lists it.
        Enumeration names = request.getParameterNames();
        // $$multivalSeparator lets the form choose the list separator for both $$presentFields and
        // the list fields; without it, | is used.
        String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
        if (multivalSeparator == null) {
            multivalSeparator = "|";
        }
        // $$presentFields names the fields the form showed. For example, PrdName|PrdCode with only
        // PrdName sent sets prdName, clears prdCode and keeps every field not listed.
        Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);
        Vector attributeNames = new Vector();

        while (names.hasMoreElements()) {
            attributeNames.addElement(names.nextElement());
        }

        // Text fields are trimmed, and a blank value is stored as null, the same result the
        // matching setter would give.
        if (attributeNames.contains("PrdName")) {
            String param = Utils.translateParam(context, request.getParameter("PrdName")).trim();
            prdName = param.equals("") ? null : param;
        } else {
            if (presentFields.contains("PrdName")) {
                prdName = null;
            }
        }

        // Same present, blank or listed handling as PrdName; the remaining single-value text
        // fields below repeat it.
        if (attributeNames.contains("PrdActID")) {
            String param = Utils.translateParam(context, request.getParameter("PrdActID")).trim();
            prdActID = param.equals("") ? null : param;
        } else {
            if (presentFields.contains("PrdActID")) {
                prdActID = null;
            }
        }

        if (attributeNames.contains("PrdRopID")) {
            String param = Utils.translateParam(context, request.getParameter("PrdRopID")).trim();
            prdRopID = param.equals("") ? null : param;
        } else {
            if (presentFields.contains("PrdRopID")) {
                prdRopID = null;
            }
        }

        if (attributeNames.contains("PrdCode")) {
            String param = Utils.translateParam(context, request.getParameter("PrdCode")).trim();
            prdCode = param.equals("") ? null : param;
        } else {
            if (presentFields.contains("PrdCode")) {
                prdCode = null;
            }
        }

        if (attributeNames.contains("PrdStrength")) {
            String param = Utils.translateParam(context, request.getParameter("PrdStrength")).trim();
            prdStrength = param.equals("") ? null : param;
        } else {
            if (presentFields.contains("PrdStrength")) {
                prdStrength = null;
            }
        }

        if (attributeNames.contains("PrdWeakness")) {
            String param = Utils.translateParam(context, request.getParameter("PrdWeakness")).trim();
            prdWeakness = param.equals("") ? null : param;
        } else {
            if (presentFields.contains("PrdWeakness")) {
                prdWeakness = null;
            }
        }

        // An empty price becomes the Double.MIN_VALUE sentinel. Other text is parsed with the
        // session's number format through Utils.formatNumberFromWeb, and a ParseException stops
        // the method, leaving the fields handled above already changed.
        if (attributeNames.contains("PrdPrice")) {
            String param = Utils.translateParam(context, request.getParameter("PrdPrice")).trim();
            try {
                prdPrice = param.equals("") ? Double.MIN_VALUE : (Utils.formatNumberFromWeb(session, param)).doubleValue();
            } catch (ParseException pe) {
                throw new FrontlineException("Cannot parse prdPrice field value as a Number");
            }
        } else {
            if (presentFields.contains("PrdPrice")) {
                prdPrice = Double.MIN_VALUE;
            }
        }

        if (attributeNames.contains("PrdProdCard")) {
            String param = Utils.translateParam(context, request.getParameter("PrdProdCard")).trim();
            prdProdCard = param.equals("") ? null : param;
        } else {
            if (presentFields.contains("PrdProdCard")) {
                prdProdCard = null;
            }
        }

        // Several PrdAttID values are kept one per element. A lone value goes through
        // Utils.explodeList with the separator, so a|b can carry two IDs, and null or empty items
        // are dropped afterwards.
        if (attributeNames.contains("PrdAttID")) {
            String[] params = Utils.translateParameterValues(context, request.getParameterValues("PrdAttID"));
            Vector newValues = new Vector();
            for (int i = 0; i < params.length; i++) {
                newValues.addElement(params[i].trim());
            }
            // Only a lone value is split; with two or more values each one is kept whole, even if
            // it contains the separator.
            if (newValues.size() == 1) {
                newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
            }
            Vector values = new Vector();
            for (int i = 0; i < newValues.size(); i++) {
                String param = (String) newValues.elementAt(i);
                if ((param != null) && !"".equals(param)) {
                    values.addElement(param);
                }
            }
            // A list with nothing left after filtering is stored as null, never as an empty
            // Vector, matching what the getters expect.
            if (values.size() == 0) {
                prdAttID = null;
            } else {
                prdAttID = values;
            }
        } else {
            if (presentFields.contains("PrdAttID")) {
                prdAttID = null;
            }
        }

        // Same list handling as PrdAttID, applied to the attachment file names on their own.
        if (attributeNames.contains("PrdAttFileName")) {
            String[] params = Utils.translateParameterValues(context, request.getParameterValues("PrdAttFileName"));
            Vector newValues = new Vector();
            for (int i = 0; i < params.length; i++) {
                newValues.addElement(params[i].trim());
            }
            if (newValues.size() == 1) {
                newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
            }
            Vector values = new Vector();
            for (int i = 0; i < newValues.size(); i++) {
                String param = (String) newValues.elementAt(i);
                if ((param != null) && !"".equals(param)) {
                    values.addElement(param);
                }
            }
            if (values.size() == 0) {
                prdAttFileName = null;
            } else {
                prdAttFileName = values;
            }
        } else {
            if (presentFields.contains("PrdAttFileName")) {
                prdAttFileName = null;
            }
        }

        // Same list handling as PrdAttID for the country IDs.
        if (attributeNames.contains("PrdCptID")) {
            String[] params = Utils.translateParameterValues(context, request.getParameterValues("PrdCptID"));
            Vector newValues = new Vector();
            for (int i = 0; i < params.length; i++) {
                newValues.addElement(params[i].trim());
            }
            if (newValues.size() == 1) {
                newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
            }
            Vector values = new Vector();
            for (int i = 0; i < newValues.size(); i++) {
                String param = (String) newValues.elementAt(i);
                if ((param != null) && !"".equals(param)) {
                    values.addElement(param);
                }
            }
            if (values.size() == 0) {
                prdCptID = null;
            } else {
                prdCptID = values;
            }
        } else {
            if (presentFields.contains("PrdCptID")) {
                prdCptID = null;
            }
        }

        // An empty value gives the Integer.MIN_VALUE sentinel. intValue drops any fraction of the
        // parsed number, so 12.9 is stored as 12, and a parse failure aborts the method.
        if (attributeNames.contains("PrdStock")) {
            String param = Utils.translateParam(context, request.getParameter("PrdStock")).trim();
            try {
                prdStock = param.equals("") ? Integer.MIN_VALUE : (Utils.formatNumberFromWeb(session, param)).intValue();
            } catch (ParseException pe) {
                throw new FrontlineException("Cannot parse prdStock field value as a Number");
            }
        } else {
            if (presentFields.contains("PrdStock")) {
                prdStock = Integer.MIN_VALUE;
            }
        }

        if (attributeNames.contains("PrdPkgID")) {
            String param = Utils.translateParam(context, request.getParameter("PrdPkgID")).trim();
            prdPkgID = param.equals("") ? null : param;
        } else {
            if (presentFields.contains("PrdPkgID")) {
                prdPkgID = null;
            }
        }

        if (attributeNames.contains("PrdTvaID")) {
            String param = Utils.translateParam(context, request.getParameter("PrdTvaID")).trim();
            prdTvaID = param.equals("") ? null : param;
        } else {
            if (presentFields.contains("PrdTvaID")) {
                prdTvaID = null;
            }
        }

        // Same text handling as PrdName; the picture and document ID and file-name fields that
        // follow use it too.
        if (attributeNames.contains("PrdFamilyID")) {
            String param = Utils.translateParam(context, request.getParameter("PrdFamilyID")).trim();
            prdFamilyID = param.equals("") ? null : param;
        } else {
            if (presentFields.contains("PrdFamilyID")) {
                prdFamilyID = null;
            }
        }

        if (attributeNames.contains("PrdPicID")) {
            String param = Utils.translateParam(context, request.getParameter("PrdPicID")).trim();
            prdPicID = param.equals("") ? null : param;
        } else {
            if (presentFields.contains("PrdPicID")) {
                prdPicID = null;
            }
        }

        if (attributeNames.contains("PrdPicFileName")) {
            String param = Utils.translateParam(context, request.getParameter("PrdPicFileName")).trim();
            prdPicFileName = param.equals("") ? null : param;
        } else {
            if (presentFields.contains("PrdPicFileName")) {
                prdPicFileName = null;
            }
        }

        if (attributeNames.contains("PrdPdfID")) {
            String param = Utils.translateParam(context, request.getParameter("PrdPdfID")).trim();
            prdPdfID = param.equals("") ? null : param;
        } else {
            if (presentFields.contains("PrdPdfID")) {
                prdPdfID = null;
            }
        }

        if (attributeNames.contains("PrdPdfFileName")) {
            String param = Utils.translateParam(context, request.getParameter("PrdPdfFileName")).trim();
            prdPdfFileName = param.equals("") ? null : param;
        } else {
            if (presentFields.contains("PrdPdfFileName")) {
                prdPdfFileName = null;
            }
        }

        // Dates are parsed with the session's format through Utils.formatDateFromWeb. A
        // DateParseException becomes a FrontlineException and stops the method, and an empty value
        // clears the date.
        if (attributeNames.contains("PrdPubSince")) {
            String param = Utils.translateParam(context, request.getParameter("PrdPubSince")).trim();
            try {
                prdPubSince = param.equals("") ? null : Utils.formatDateFromWeb(session, param);
            } catch (DateParseException dpe) {
                throw new FrontlineException("Cannot parse prdPubSince field value as a Date");
            }
        } else {
            if (presentFields.contains("PrdPubSince")) {
                prdPubSince = null;
            }
        }

        if (attributeNames.contains("PrdPubTo")) {
            String param = Utils.translateParam(context, request.getParameter("PrdPubTo")).trim();
            try {
                prdPubTo = param.equals("") ? null : Utils.formatDateFromWeb(session, param);
            } catch (DateParseException dpe) {
                throw new FrontlineException("Cannot parse prdPubTo field value as a Date");
            }
        } else {
            if (presentFields.contains("PrdPubTo")) {
                prdPubTo = null;
            }
        }

        // The type set here decides whether contains treats this product as a group whose members
        // are searched.
        if (attributeNames.contains("PrdTypID")) {
            String param = Utils.translateParam(context, request.getParameter("PrdTypID")).trim();
            prdTypID = param.equals("") ? null : param;
        } else {
            if (presentFields.contains("PrdTypID")) {
                prdTypID = null;
            }
        }

        if (attributeNames.contains("PrdTprID")) {
            String param = Utils.translateParam(context, request.getParameter("PrdTprID")).trim();
            prdTprID = param.equals("") ? null : param;
        } else {
            if (presentFields.contains("PrdTprID")) {
                prdTprID = null;
            }
        }

        // Same list handling as PrdAttID for qualifications.
        if (attributeNames.contains("PrdQualification")) {
            String[] params = Utils.translateParameterValues(context, request.getParameterValues("PrdQualification"));
            Vector newValues = new Vector();
            for (int i = 0; i < params.length; i++) {
                newValues.addElement(params[i].trim());
            }
            if (newValues.size() == 1) {
                newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
            }
            Vector values = new Vector();
            for (int i = 0; i < newValues.size(); i++) {
                String param = (String) newValues.elementAt(i);
                if ((param != null) && !"".equals(param)) {
                    values.addElement(param);
                }
            }
            if (values.size() == 0) {
                prdQualification = null;
            } else {
                prdQualification = values;
            }
        } else {
            if (presentFields.contains("PrdQualification")) {
                prdQualification = null;
            }
        }

        // Last field read. prdID, the creator and modifier IDs, both timestamps, prdMbm and prdMbs
        // have no branch here, so a form cannot change them through this method.
        if (attributeNames.contains("PrdPartitionID")) {
            String[] params = Utils.translateParameterValues(context, request.getParameterValues("PrdPartitionID"));
            Vector newValues = new Vector();
            for (int i = 0; i < params.length; i++) {
                newValues.addElement(params[i].trim());
            }
            if (newValues.size() == 1) {
                newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
            }
            Vector values = new Vector();
            for (int i = 0; i < newValues.size(); i++) {
                String param = (String) newValues.elementAt(i);
                if ((param != null) && !"".equals(param)) {
                    values.addElement(param);
                }
            }
            if (values.size() == 0) {
                prdPartitionID = null;
            } else {
                prdPartitionID = values;
            }
        } else {
            if (presentFields.contains("PrdPartitionID")) {
                prdPartitionID = null;
            }
        }
    }

    @Override
    public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
        // The dictionary is fetched once and supplies the field definitions that dbGetMultival
        // needs for the five list fields.
        DataDictionary dico = getContext().getDataDictionary();

        // Each string column is trimmed when not null, so trailing padding is removed and an
        // all-blank value becomes the empty string, which the getters then report as unset.
        prdID = rs.getString("PrdID");
        prdID = (prdID == null) ? null : prdID.trim();
        prdName = rs.getString("PrdName");
        prdName = (prdName == null) ? null : prdName.trim();
        prdActID = rs.getString("PrdActID");
        prdActID = (prdActID == null) ? null : prdActID.trim();
        prdRopID = rs.getString("PrdRopID");
        prdRopID = (prdRopID == null) ? null : prdRopID.trim();
        prdCode = rs.getString("PrdCode");
        prdCode = (prdCode == null) ? null : prdCode.trim();
        prdStrength = rs.getString("PrdStrength");
        prdStrength = (prdStrength == null) ? null : prdStrength.trim();
        prdWeakness = rs.getString("PrdWeakness");
        prdWeakness = (prdWeakness == null) ? null : prdWeakness.trim();
        // getDouble returns 0.0 for SQL NULL, so wasNull is needed to tell a stored zero from a
        // missing price; only the missing case gets the sentinel.
        prdPrice = rs.getDouble("PrdPrice");
        if (rs.wasNull()) {
            prdPrice = Double.MIN_VALUE;
        }
        prdProdCard = rs.getString("PrdProdCard");
        prdProdCard = (prdProdCard == null) ? null : prdProdCard.trim();
        try {
            // List values come from a separate lookup keyed on the row's PrdID, read again from rs
            // untrimmed. Any failure, including runtime exceptions, is rethrown as a
            // FrontlineException naming the field, which stops loading part way.
            prdAttID = dbGetMultival(dico.getFieldByName("PrdAttID"), rs.getString("PrdID"));
        } catch (FrontlineException ex) {
            throw new FrontlineException("[ProductBean.populateFromRS()] unable to retrieve multival value for field PrdAttID (" + ex.getMessage() + ")");
        } catch (Exception ex) {
            throw new FrontlineException("[ProductBean.populateFromRS()] unknown exception on retrieving field PrdAttID (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
        }
        try {
            prdAttFileName = dbGetMultival(dico.getFieldByName("PrdAttFileName"), rs.getString("PrdID"));
        } catch (FrontlineException ex) {
            throw new FrontlineException("[ProductBean.populateFromRS()] unable to retrieve multival value for field PrdAttFileName (" + ex.getMessage() + ")");
        } catch (Exception ex) {
            throw new FrontlineException("[ProductBean.populateFromRS()] unknown exception on retrieving field PrdAttFileName (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
        }
        try {
            prdCptID = dbGetMultival(dico.getFieldByName("PrdCptID"), rs.getString("PrdID"));
        } catch (FrontlineException ex) {
            throw new FrontlineException("[ProductBean.populateFromRS()] unable to retrieve multival value for field PrdCptID (" + ex.getMessage() + ")");
        } catch (Exception ex) {
            throw new FrontlineException("[ProductBean.populateFromRS()] unknown exception on retrieving field PrdCptID (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
        }
        // Same wasNull check as the price, so a NULL stock becomes Integer.MIN_VALUE rather than
        // 0.
        prdStock = rs.getInt("PrdStock");
        if (rs.wasNull()) {
            prdStock = Integer.MIN_VALUE;
        }
        prdPkgID = rs.getString("PrdPkgID");
        prdPkgID = (prdPkgID == null) ? null : prdPkgID.trim();
        prdTvaID = rs.getString("PrdTvaID");
        prdTvaID = (prdTvaID == null) ? null : prdTvaID.trim();
        prdFamilyID = rs.getString("PrdFamilyID");
        prdFamilyID = (prdFamilyID == null) ? null : prdFamilyID.trim();
        prdPicID = rs.getString("PrdPicID");
        prdPicID = (prdPicID == null) ? null : prdPicID.trim();
        prdPicFileName = rs.getString("PrdPicFileName");
        prdPicFileName = (prdPicFileName == null) ? null : prdPicFileName.trim();
        prdPdfID = rs.getString("PrdPdfID");
        prdPdfID = (prdPdfID == null) ? null : prdPdfID.trim();
        prdPdfFileName = rs.getString("PrdPdfFileName");
        prdPdfFileName = (prdPdfFileName == null) ? null : prdPdfFileName.trim();
        // Timestamps are stored as read, so a NULL column gives a null date and the getter reports
        // it unset.
        prdPubSince = rs.getTimestamp("PrdPubSince");
        prdPubTo = rs.getTimestamp("PrdPubTo");
        prdTypID = rs.getString("PrdTypID");
        prdTypID = (prdTypID == null) ? null : prdTypID.trim();
        prdTprID = rs.getString("PrdTprID");
        prdTprID = (prdTprID == null) ? null : prdTprID.trim();
        prdCreID = rs.getString("PrdCreID");
        prdCreID = (prdCreID == null) ? null : prdCreID.trim();
        prdModID = rs.getString("PrdModID");
        prdModID = (prdModID == null) ? null : prdModID.trim();
        // Creation and update data are loaded here even though saveStandards does not write them.
        prdCrDt = rs.getTimestamp("PrdCrDt");
        prdUpd = rs.getTimestamp("PrdUpd");
        // Both int columns use the wasNull check so NULL maps to the sentinel and round-trips back
        // to null on save.
        prdMbm = rs.getInt("PrdMbm");
        if (rs.wasNull()) {
            prdMbm = Integer.MIN_VALUE;
        }
        prdMbs = rs.getInt("PrdMbs");
        if (rs.wasNull()) {
            prdMbs = Integer.MIN_VALUE;
        }
        // Same lookup and error wrapping as the attachment lists, for qualifications and then
        // partitions.
        try {
            prdQualification = dbGetMultival(dico.getFieldByName("PrdQualification"), rs.getString("PrdID"));
        } catch (FrontlineException ex) {
            throw new FrontlineException("[ProductBean.populateFromRS()] unable to retrieve multival value for field PrdQualification (" + ex.getMessage() + ")");
        } catch (Exception ex) {
            throw new FrontlineException("[ProductBean.populateFromRS()] unknown exception on retrieving field PrdQualification (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
        }
        try {
            prdPartitionID = dbGetMultival(dico.getFieldByName("PrdPartitionID"), rs.getString("PrdID"));
        } catch (FrontlineException ex) {
            throw new FrontlineException("[ProductBean.populateFromRS()] unable to retrieve multival value for field PrdPartitionID (" + ex.getMessage() + ")");
        } catch (Exception ex) {
            throw new FrontlineException("[ProductBean.populateFromRS()] unknown exception on retrieving field PrdPartitionID (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
        }
    }

    @Override
    protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {
        getContext().getDataDictionary();
        // columnNames and columnValues grow in step: every name added is followed by exactly one
        // value, so index i of one matches index i of the other. A branch that skipped its value
        // would shift every later column.
        columnNames.addElement("PrdName"); // Products's Name
        // A null string becomes the bare word null; any other string goes through
        // Utils.formatToSQL with the context.
        if (prdName == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, prdName));
        }
        columnNames.addElement("PrdActID"); // Products's Is Active
        if (prdActID == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, prdActID));
        }
        columnNames.addElement("PrdRopID"); // Products's Related Products.
        if (prdRopID == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, prdRopID));
        }
        columnNames.addElement("PrdCode"); // Products's Code
        if (prdCode == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, prdCode));
        }
        columnNames.addElement("PrdStrength"); // Products's Strength
        if (prdStrength == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, prdStrength));
        }
        columnNames.addElement("PrdWeakness"); // Products's Weakness
        if (prdWeakness == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, prdWeakness));
        }
        columnNames.addElement("PrdPrice"); // Products's Price
        // The sentinel maps back to null. Any other price is written with String.valueOf, so 19.9
        // becomes 19.9 and 0.0 becomes 0.0.
        if (prdPrice == Double.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(prdPrice));
        }
        columnNames.addElement("PrdProdCard"); // Products's Product Card Link
        if (prdProdCard == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, prdProdCard));
        }
        columnNames.addElement("PrdStock"); // Product's Stock
        // The stock sentinel maps to null; any other value, including 0 or a negative number, is
        // written as its decimal form.
        if (prdStock == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(prdStock));
        }
        columnNames.addElement("PrdPkgID"); // Products's Image Link
        if (prdPkgID == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, prdPkgID));
        }
        columnNames.addElement("PrdTvaID"); // Products's TVA
        if (prdTvaID == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, prdTvaID));
        }
        columnNames.addElement("PrdFamilyID"); // Products's Family
        if (prdFamilyID == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, prdFamilyID));
        }
        columnNames.addElement("PrdPicID"); // Products's Picture Link
        if (prdPicID == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, prdPicID));
        }
        columnNames.addElement("PrdPicFileName"); // Products's Picture Upload
        if (prdPicFileName == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, prdPicFileName));
        }
        columnNames.addElement("PrdPdfID"); // Products's Doc Link
        if (prdPdfID == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, prdPdfID));
        }
        columnNames.addElement("PrdPdfFileName"); // Products's Doc Upload
        if (prdPdfFileName == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, prdPdfFileName));
        }
        columnNames.addElement("PrdPubSince"); // Product's Publish Since
        // Dates are handed to Utils.formatToSQL with the context, and a null date is written as
        // null.
        if (prdPubSince == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, prdPubSince));
        }
        columnNames.addElement("PrdPubTo"); // Product's Publish To
        if (prdPubTo == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, prdPubTo));
        }
        // The type is saved like the other text fields, so clearing it also stops contains from
        // treating the product as a group.
        columnNames.addElement("PrdTypID"); // Products's Type
        if (prdTypID == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, prdTypID));
        }
        columnNames.addElement("PrdTprID"); // Products's Product Layout
        if (prdTprID == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, prdTprID));
        }
        // Last two columns. PrdID, the creator and modifier fields, both timestamps and the five
        // list fields are never added to these vectors.
        columnNames.addElement("PrdMbm"); // Product's Max Mbm
        if (prdMbm == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(prdMbm));
        }
        columnNames.addElement("PrdMbs"); // Product's Max Mbs
        if (prdMbs == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(prdMbs));
        }
    }

    /**
     * Trims the input, and null or blank input clears the ID; for example, " P1 " is stored as P1.
     */
    public void setPrdID(String newPrdID) {
        if ((newPrdID != null) && !"".equals(newPrdID.trim())) {
            prdID = newPrdID.trim();
        } else {
            prdID = null;
        }
    }

    /**
     * An empty string never survives a read: the getter sets the field to null before throwing
     * FieldNotInitializedException, so the exception, not a null return, signals unset.
     */
    public String getPrdID() throws FieldNotInitializedException {
        if ((prdID != null) && !"".equals(prdID)) {
            return (prdID);
        } else {
            prdID = null;
            throw new FieldNotInitializedException("PrdID");
        }
    }

    // ID alias for PrdID
    @Override
    public void setID(String newPrdID) {
        // setID and setPrdID write the same field with the same trim rule, so either pair of
        // accessors sees the other's changes.
        if ((newPrdID != null) && !"".equals(newPrdID.trim())) {
            prdID = newPrdID.trim();
        } else {
            prdID = null;
        }
    }

    @Override
    public String getID() throws FieldNotInitializedException {
        if ((prdID != null) && !"".equals(prdID)) {
            return (prdID);
        } else {
            prdID = null;
            throw new FieldNotInitializedException("PrdID");
        }
    }

    /**
     * Same trim-and-blank-to-null rule as setPrdID; the other single-value text setters below
     * follow it.
     */
    public void setPrdName(String newPrdName) {
        if ((newPrdName != null) && !"".equals(newPrdName.trim())) {
            prdName = newPrdName.trim();
        } else {
            prdName = null;
        }
    }

    /**
     * Like getPrdID, it nulls an empty value before throwing, so an all-blank column read from the
     * row ends up null after the first read.
     */
    public String getPrdName() throws FieldNotInitializedException {
        if ((prdName != null) && !"".equals(prdName)) {
            return (prdName);
        } else {
            prdName = null;
            throw new FieldNotInitializedException("PrdName");
        }
    }

    /**
     * A value such as "  " is stored as null, not as an empty string.
     */
    public void setPrdActID(String newPrdActID) {
        if ((newPrdActID != null) && !"".equals(newPrdActID.trim())) {
            prdActID = newPrdActID.trim();
        } else {
            prdActID = null;
        }
    }

    public String getPrdActID() throws FieldNotInitializedException {
        if ((prdActID != null) && !"".equals(prdActID)) {
            return (prdActID);
        } else {
            prdActID = null;
            throw new FieldNotInitializedException("PrdActID");
        }
    }

    public void setPrdRopID(String newPrdRopID) {
        if ((newPrdRopID != null) && !"".equals(newPrdRopID.trim())) {
            prdRopID = newPrdRopID.trim();
        } else {
            prdRopID = null;
        }
    }

    public String getPrdRopID() throws FieldNotInitializedException {
        if ((prdRopID != null) && !"".equals(prdRopID)) {
            return (prdRopID);
        } else {
            prdRopID = null;
            throw new FieldNotInitializedException("PrdRopID");
        }
    }

    /**
     * The code is trimmed, so " A1 " and "A1" are stored the same way.
     */
    public void setPrdCode(String newPrdCode) {
        if ((newPrdCode != null) && !"".equals(newPrdCode.trim())) {
            prdCode = newPrdCode.trim();
        } else {
            prdCode = null;
        }
    }

    public String getPrdCode() throws FieldNotInitializedException {
        if ((prdCode != null) && !"".equals(prdCode)) {
            return (prdCode);
        } else {
            prdCode = null;
            throw new FieldNotInitializedException("PrdCode");
        }
    }

    public void setPrdStrength(String newPrdStrength) {
        if ((newPrdStrength != null) && !"".equals(newPrdStrength.trim())) {
            prdStrength = newPrdStrength.trim();
        } else {
            prdStrength = null;
        }
    }

    public String getPrdStrength() throws FieldNotInitializedException {
        if ((prdStrength != null) && !"".equals(prdStrength)) {
            return (prdStrength);
        } else {
            prdStrength = null;
            throw new FieldNotInitializedException("PrdStrength");
        }
    }

    public void setPrdWeakness(String newPrdWeakness) {
        if ((newPrdWeakness != null) && !"".equals(newPrdWeakness.trim())) {
            prdWeakness = newPrdWeakness.trim();
        } else {
            prdWeakness = null;
        }
    }

    public String getPrdWeakness() throws FieldNotInitializedException {
        if ((prdWeakness != null) && !"".equals(prdWeakness)) {
            return (prdWeakness);
        } else {
            prdWeakness = null;
            throw new FieldNotInitializedException("PrdWeakness");
        }
    }

    /**
     * Stores any value without a range check, including Double.MIN_VALUE, which marks the price
     * unset again.
     */
    public void setPrdPrice(double newPrdPrice) {
        prdPrice = newPrdPrice;
    }

    /**
     * Returns the price boxed as a Double, and throws rather than returning null when it equals
     * the sentinel.
     */
    public Double getPrdPrice() throws FieldNotInitializedException {
        if (prdPrice != Double.MIN_VALUE) {
            return (Double.valueOf(prdPrice));
        } else {
            throw new FieldNotInitializedException("PrdPrice");
        }
    }

    /**
     * Products's Product Card Link
     *
     * @param newPrdProdCard
     */
    public void setPrdProdCard(String newPrdProdCard) {
        // Blank input clears the link, so saveStandards writes null for it.
        if ((newPrdProdCard != null) && !"".equals(newPrdProdCard.trim())) {
            prdProdCard = newPrdProdCard.trim();
        } else {
            prdProdCard = null;
        }
    }

    /**
     * Products's Product Card Link
     *
     * @return
     * @throws FieldNotInitializedException
     */
    public String getPrdProdCard() throws FieldNotInitializedException {
        if ((prdProdCard != null) && !"".equals(prdProdCard)) {
            return (prdProdCard);
        } else {
            prdProdCard = null;
            throw new FieldNotInitializedException("PrdProdCard");
        }
    }

    /**
     * Products's Attachment List
     *
     * @param newPrdAttID
     */
    public void setPrdAttID(Vector newPrdAttID) {
        // A null Vector clears the list. Otherwise non-empty elements are copied into a new
        // Vector, so later changes to the caller's Vector do not reach the bean, and a non-String
        // element throws ClassCastException at the cast.
        if (newPrdAttID == null) {
            prdAttID = null;
        } else {
            Vector values = new Vector();
            for (int i = 0; i < newPrdAttID.size(); i++) {
                String strValue = (String) newPrdAttID.elementAt(i);
                if ((strValue != null) && !"".equals(strValue)) {
                    values.addElement(newPrdAttID.elementAt(i));
                }
            }
            // For example, ["a", "", null] keeps only a, while [""] leaves prdAttID null.
            if (values.size() > 0) {
                prdAttID = values;
            } else {
                prdAttID = null;
            }
        }
    }

    /**
     * Products's Attachment List
     *
     * @return
     * @throws FieldNotInitializedException
     */
    public Vector getPrdAttID() throws FieldNotInitializedException {
        // Returns the stored Vector itself, not a copy, so a caller who edits it edits the bean. A
        // stored empty Vector is set to null and reported as unset.
        if ((prdAttID != null) && (prdAttID.size() > 0)) {
            return (prdAttID);
        } else {
            prdAttID = null;
            throw new FieldNotInitializedException("PrdAttID");
        }
    }

    /**
     * Same copy-and-filter rule as setPrdAttID; nothing ties this list's length to the attachment
     * IDs.
     */
    public void setPrdAttFileName(Vector newPrdAttFileName) {
        if (newPrdAttFileName == null) {
            prdAttFileName = null;
        } else {
            Vector values = new Vector();
            for (int i = 0; i < newPrdAttFileName.size(); i++) {
                String strValue = (String) newPrdAttFileName.elementAt(i);
                if ((strValue != null) && !"".equals(strValue)) {
                    values.addElement(newPrdAttFileName.elementAt(i));
                }
            }
            if (values.size() > 0) {
                prdAttFileName = values;
            } else {
                prdAttFileName = null;
            }
        }
    }

    /**
     * Returns the stored Vector, under the same rules as getPrdAttID.
     */
    public Vector getPrdAttFileName() throws FieldNotInitializedException {
        if ((prdAttFileName != null) && (prdAttFileName.size() > 0)) {
            return (prdAttFileName);
        } else {
            prdAttFileName = null;
            throw new FieldNotInitializedException("PrdAttFileName");
        }
    }

    /**
     * Product's Countries List
     *
     * @param newPrdCptID
     */
    public void setPrdCptID(Vector newPrdCptID) {
        // Same copy-and-filter rule as setPrdAttID for the country IDs.
        if (newPrdCptID == null) {
            prdCptID = null;
        } else {
            Vector values = new Vector();
            for (int i = 0; i < newPrdCptID.size(); i++) {
                String strValue = (String) newPrdCptID.elementAt(i);
                if ((strValue != null) && !"".equals(strValue)) {
                    values.addElement(newPrdCptID.elementAt(i));
                }
            }
            if (values.size() > 0) {
                prdCptID = values;
            } else {
                prdCptID = null;
            }
        }
    }

    /**
     * Product's Countries List
     *
     * @return
     * @throws FieldNotInitializedException
     */
    public Vector getPrdCptID() throws FieldNotInitializedException {
        // Returns the stored Vector itself and throws when the list is null or empty.
        if ((prdCptID != null) && (prdCptID.size() > 0)) {
            return (prdCptID);
        } else {
            prdCptID = null;
            throw new FieldNotInitializedException("PrdCptID");
        }
    }

    /**
     * Accepts any int; passing Integer.MIN_VALUE marks the stock unset, and saveStandards then
     * writes null.
     */
    public void setPrdStock(int newPrdStock) {
        prdStock = newPrdStock;
    }

    /**
     * Returns the primitive value, so callers must catch the exception instead of testing for
     * null.
     */
    public int getPrdStock() throws FieldNotInitializedException {
        if (prdStock != Integer.MIN_VALUE) {
            return (prdStock);
        } else {
            throw new FieldNotInitializedException("PrdStock");
        }
    }

    /**
     * Products's Image Link
     *
     * @param newPrdPkgID
     */
    public void setPrdPkgID(String newPrdPkgID) {
        // Same trim rule; the value is saved in the PrdPkgID column.
        if ((newPrdPkgID != null) && !"".equals(newPrdPkgID.trim())) {
            prdPkgID = newPrdPkgID.trim();
        } else {
            prdPkgID = null;
        }
    }

    /**
     * Products's Image Link
     *
     * @return
     * @throws FieldNotInitializedException
     */
    public String getPrdPkgID() throws FieldNotInitializedException {
        if ((prdPkgID != null) && !"".equals(prdPkgID)) {
            return (prdPkgID);
        } else {
            prdPkgID = null;
            throw new FieldNotInitializedException("PrdPkgID");
        }
    }

    /**
     * Same trim-and-blank-to-null rule as the other ID setters.
     */
    public void setPrdTvaID(String newPrdTvaID) {
        if ((newPrdTvaID != null) && !"".equals(newPrdTvaID.trim())) {
            prdTvaID = newPrdTvaID.trim();
        } else {
            prdTvaID = null;
        }
    }

    public String getPrdTvaID() throws FieldNotInitializedException {
        if ((prdTvaID != null) && !"".equals(prdTvaID)) {
            return (prdTvaID);
        } else {
            prdTvaID = null;
            throw new FieldNotInitializedException("PrdTvaID");
        }
    }

    /**
     * Same trim-and-blank-to-null rule as the other ID setters.
     */
    public void setPrdFamilyID(String newPrdFamilyID) {
        if ((newPrdFamilyID != null) && !"".equals(newPrdFamilyID.trim())) {
            prdFamilyID = newPrdFamilyID.trim();
        } else {
            prdFamilyID = null;
        }
    }

    public String getPrdFamilyID() throws FieldNotInitializedException {
        if ((prdFamilyID != null) && !"".equals(prdFamilyID)) {
            return (prdFamilyID);
        } else {
            prdFamilyID = null;
            throw new FieldNotInitializedException("PrdFamilyID");
        }
    }

    /**
     * Products's Picture Link
     *
     * @param newPrdPicID
     */
    public void setPrdPicID(String newPrdPicID) {
        // Same trim rule; the picture ID and the picture file name are stored independently.
        if ((newPrdPicID != null) && !"".equals(newPrdPicID.trim())) {
            prdPicID = newPrdPicID.trim();
        } else {
            prdPicID = null;
        }
    }

    /**
     * Products's Picture Link
     *
     * @return
     * @throws FieldNotInitializedException
     */
    public String getPrdPicID() throws FieldNotInitializedException {
        if ((prdPicID != null) && !"".equals(prdPicID)) {
            return (prdPicID);
        } else {
            prdPicID = null;
            throw new FieldNotInitializedException("PrdPicID");
        }
    }

    /**
     * Products's Picture Upload
     *
     * @param newPrdPicFileName
     */
    public void setPrdPicFileName(String newPrdPicFileName) {
        // Blank file names clear the field, which saveStandards then writes as null.
        if ((newPrdPicFileName != null) && !"".equals(newPrdPicFileName.trim())) {
            prdPicFileName = newPrdPicFileName.trim();
        } else {
            prdPicFileName = null;
        }
    }

    /**
     * Products's Picture Upload
     *
     * @return
     * @throws FieldNotInitializedException
     */
    public String getPrdPicFileName() throws FieldNotInitializedException {
        if ((prdPicFileName != null) && !"".equals(prdPicFileName)) {
            return (prdPicFileName);
        } else {
            prdPicFileName = null;
            throw new FieldNotInitializedException("PrdPicFileName");
        }
    }

    /**
     * Products's Doc Link
     *
     * @param newPrdPdfID
     */
    public void setPrdPdfID(String newPrdPdfID) {
        // Same trim rule for the document ID.
        if ((newPrdPdfID != null) && !"".equals(newPrdPdfID.trim())) {
            prdPdfID = newPrdPdfID.trim();
        } else {
            prdPdfID = null;
        }
    }

    /**
     * Products's Doc Link
     *
     * @return
     * @throws FieldNotInitializedException
     */
    public String getPrdPdfID() throws FieldNotInitializedException {
        if ((prdPdfID != null) && !"".equals(prdPdfID)) {
            return (prdPdfID);
        } else {
            prdPdfID = null;
            throw new FieldNotInitializedException("PrdPdfID");
        }
    }

    /**
     * Products's Doc Upload
     *
     * @param newPrdPdfFileName
     */
    public void setPrdPdfFileName(String newPrdPdfFileName) {
        // Same trim rule for the document file name.
        if ((newPrdPdfFileName != null) && !"".equals(newPrdPdfFileName.trim())) {
            prdPdfFileName = newPrdPdfFileName.trim();
        } else {
            prdPdfFileName = null;
        }
    }

    /**
     * Products's Doc Upload
     *
     * @return
     * @throws FieldNotInitializedException
     */
    public String getPrdPdfFileName() throws FieldNotInitializedException {
        if ((prdPdfFileName != null) && !"".equals(prdPdfFileName)) {
            return (prdPdfFileName);
        } else {
            prdPdfFileName = null;
            throw new FieldNotInitializedException("PrdPdfFileName");
        }
    }

    /**
     * Product's Publish Since
     *
     * @param newPrdPubSince
     */
    public void setPrdPubSince(Date newPrdPubSince) {
        // Stores the given Date object unchanged, with no trimming; passing null clears it.
        prdPubSince = newPrdPubSince;
    }

    /**
     * Product's Publish Since
     *
     * @return
     * @throws FieldNotInitializedException
     */
    public Date getPrdPubSince() throws FieldNotInitializedException {
        // Unlike the string getters, there is no empty case to normalise, so only null throws.
        if (prdPubSince != null) {
            return (prdPubSince);
        } else {
            throw new FieldNotInitializedException("PrdPubSince");
        }
    }

    /**
     * Product's Publish To
     *
     * @param newPrdPubTo
     */
    public void setPrdPubTo(Date newPrdPubTo) {
        // Stores the given Date unchanged; nothing here checks it against prdPubSince.
        prdPubTo = newPrdPubTo;
    }

    /**
     * Product's Publish To
     *
     * @return
     * @throws FieldNotInitializedException
     */
    public Date getPrdPubTo() throws FieldNotInitializedException {
        if (prdPubTo != null) {
            return (prdPubTo);
        } else {
            throw new FieldNotInitializedException("PrdPubTo");
        }
    }

    /**
     * Sets the type that contains compares, ignoring case, with the GROUPE reference ID.
     */
    public void setPrdTypID(String newPrdTypID) {
        if ((newPrdTypID != null) && !"".equals(newPrdTypID.trim())) {
            prdTypID = newPrdTypID.trim();
        } else {
            prdTypID = null;
        }
    }

    /**
     * contains catches this exception and treats an unset type as not a group.
     */
    public String getPrdTypID() throws FieldNotInitializedException {
        if ((prdTypID != null) && !"".equals(prdTypID)) {
            return (prdTypID);
        } else {
            prdTypID = null;
            throw new FieldNotInitializedException("PrdTypID");
        }
    }

    /**
     * Products's Product Layout
     *
     * @param newPrdTprID
     */
    public void setPrdTprID(String newPrdTprID) {
        // Same trim rule for the layout ID.
        if ((newPrdTprID != null) && !"".equals(newPrdTprID.trim())) {
            prdTprID = newPrdTprID.trim();
        } else {
            prdTprID = null;
        }
    }

    /**
     * Products's Product Layout
     *
     * @return
     * @throws FieldNotInitializedException
     */
    public String getPrdTprID() throws FieldNotInitializedException {
        if ((prdTprID != null) && !"".equals(prdTprID)) {
            return (prdTprID);
        } else {
            prdTprID = null;
            throw new FieldNotInitializedException("PrdTprID");
        }
    }

    /**
     * The public setPrdCreID and the protected setCreID below both write prdCreID with the same
     * trim rule.
     */
    public void setPrdCreID(String newPrdCreID) {
        if ((newPrdCreID != null) && !"".equals(newPrdCreID.trim())) {
            prdCreID = newPrdCreID.trim();
        } else {
            prdCreID = null;
        }
    }

    public String getPrdCreID() throws FieldNotInitializedException {
        if ((prdCreID != null) && !"".equals(prdCreID)) {
            return (prdCreID);
        } else {
            prdCreID = null;
            throw new FieldNotInitializedException("PrdCreID");
        }
    }

    /**
     * Products's Created By
     *
     * @param newPrdCreID
     */
    @Override
    protected void setCreID(String newPrdCreID) {
        // Override of the inherited setter; it writes the same field as setPrdCreID.
        if ((newPrdCreID != null) && !"".equals(newPrdCreID.trim())) {
            prdCreID = newPrdCreID.trim();
        } else {
            prdCreID = null;
        }
    }

    /**
     * Products's Created By
     *
     * @return
     * @throws FieldNotInitializedException
     */
    @Override
    public String getCreID() throws FieldNotInitializedException {
        // Same check and null-then-throw behaviour as getPrdCreID, under the inherited name.
        if ((prdCreID != null) && !"".equals(prdCreID)) {
            return (prdCreID);
        } else {
            prdCreID = null;
            throw new FieldNotInitializedException("PrdCreID");
        }
    }

    /**
     * The public setPrdModID and the protected setModID below both write prdModID.
     */
    public void setPrdModID(String newPrdModID) {
        if ((newPrdModID != null) && !"".equals(newPrdModID.trim())) {
            prdModID = newPrdModID.trim();
        } else {
            prdModID = null;
        }
    }

    public String getPrdModID() throws FieldNotInitializedException {
        if ((prdModID != null) && !"".equals(prdModID)) {
            return (prdModID);
        } else {
            prdModID = null;
            throw new FieldNotInitializedException("PrdModID");
        }
    }

    /**
     * Products's Updated By
     *
     * @param newPrdModID
     */
    @Override
    protected void setModID(String newPrdModID) {
        // Override of the inherited setter; it writes the same field as setPrdModID with the same
        // trim rule.
        if ((newPrdModID != null) && !"".equals(newPrdModID.trim())) {
            prdModID = newPrdModID.trim();
        } else {
            prdModID = null;
        }
    }

    /**
     * Products's Updated By
     *
     * @return
     * @throws FieldNotInitializedException
     */
    @Override
    public String getModID() throws FieldNotInitializedException {
        // Same check as getPrdModID; an empty value is nulled before the exception.
        if ((prdModID != null) && !"".equals(prdModID)) {
            return (prdModID);
        } else {
            prdModID = null;
            throw new FieldNotInitializedException("PrdModID");
        }
    }

    /**
     * setPrdCrDt and the protected setCrDt both store the given Date in prdCrDt unchanged.
     */
    public void setPrdCrDt(Date newPrdCrDt) {
        prdCrDt = newPrdCrDt;
    }

    public Date getPrdCrDt() throws FieldNotInitializedException {
        if (prdCrDt != null) {
            return (prdCrDt);
        } else {
            throw new FieldNotInitializedException("PrdCrDt");
        }
    }

    /**
     * Products's Created On
     *
     * @param newPrdCrDt
     */
    @Override
    protected void setCrDt(Date newPrdCrDt) {
        // Inherited-name setter for the creation date; it writes the same field as setPrdCrDt.
        prdCrDt = newPrdCrDt;
    }

    /**
     * Products's Created On
     *
     * @return
     * @throws FieldNotInitializedException
     */
    @Override
    public Date getCrDt() throws FieldNotInitializedException {
        if (prdCrDt != null) {
            return (prdCrDt);
        } else {
            throw new FieldNotInitializedException("PrdCrDt");
        }
    }

    /**
     * setPrdUpd and the protected setUpd both store the given Date in prdUpd unchanged.
     */
    public void setPrdUpd(Date newPrdUpd) {
        prdUpd = newPrdUpd;
    }

    public Date getPrdUpd() throws FieldNotInitializedException {
        if (prdUpd != null) {
            return (prdUpd);
        } else {
            throw new FieldNotInitializedException("PrdUpd");
        }
    }

    /**
     * Products's Updated On
     *
     * @param newPrdUpd
     */
    @Override
    protected void setUpd(Date newPrdUpd) {
        // Inherited-name setter for the update date; it writes the same field as setPrdUpd.
        prdUpd = newPrdUpd;
    }

    /**
     * Products's Updated On
     *
     * @return
     * @throws FieldNotInitializedException
     */
    @Override
    public Date getUpd() throws FieldNotInitializedException {
        if (prdUpd != null) {
            return (prdUpd);
        } else {
            throw new FieldNotInitializedException("PrdUpd");
        }
    }

    /**
     * Stores any int; Integer.MIN_VALUE marks the value unset, and saveStandards then writes null.
     */
    public void setPrdMbm(int newPrdMbm) {
        prdMbm = newPrdMbm;
    }

    public int getPrdMbm() throws FieldNotInitializedException {
        if (prdMbm != Integer.MIN_VALUE) {
            return (prdMbm);
        } else {
            throw new FieldNotInitializedException("PrdMbm");
        }
    }

    /**
     * setMbm and getMbm are second names for prdMbm, with the same sentinel rule as setPrdMbm and
     * getPrdMbm.
     */
    protected void setMbm(int newPrdMbm) {
        prdMbm = newPrdMbm;
    }

    public int getMbm() throws FieldNotInitializedException {
        if (prdMbm != Integer.MIN_VALUE) {
            return (prdMbm);
        } else {
            throw new FieldNotInitializedException("PrdMbm");
        }
    }

    /**
     * Stores any int; Integer.MIN_VALUE marks the value unset, as for prdMbm.
     */
    public void setPrdMbs(int newPrdMbs) {
        prdMbs = newPrdMbs;
    }

    public int getPrdMbs() throws FieldNotInitializedException {
        if (prdMbs != Integer.MIN_VALUE) {
            return (prdMbs);
        } else {
            throw new FieldNotInitializedException("PrdMbs");
        }
    }

    /**
     * setMbs and getMbs are second names for prdMbs, with the same sentinel rule.
     */
    protected void setMbs(int newPrdMbs) {
        prdMbs = newPrdMbs;
    }

    public int getMbs() throws FieldNotInitializedException {
        if (prdMbs != Integer.MIN_VALUE) {
            return (prdMbs);
        } else {
            throw new FieldNotInitializedException("PrdMbs");
        }
    }

    /**
     * Product's Qualification
     *
     * @param newPrdQualification
     */
    public void setPrdQualification(Vector newPrdQualification) {
        // Same copy-and-filter rule as setPrdAttID; an input with no non-empty Strings stores
        // null.
        if (newPrdQualification == null) {
            prdQualification = null;
        } else {
            Vector values = new Vector();
            for (int i = 0; i < newPrdQualification.size(); i++) {
                String strValue = (String) newPrdQualification.elementAt(i);
                if ((strValue != null) && !"".equals(strValue)) {
                    values.addElement(newPrdQualification.elementAt(i));
                }
            }
            if (values.size() > 0) {
                prdQualification = values;
            } else {
                prdQualification = null;
            }
        }
    }

    /**
     * Product's Qualification
     *
     * @return
     * @throws FieldNotInitializedException
     */
    public Vector getPrdQualification() throws FieldNotInitializedException {
        // Returns the stored Vector itself and throws when it is null or empty.
        if ((prdQualification != null) && (prdQualification.size() > 0)) {
            return (prdQualification);
        } else {
            prdQualification = null;
            throw new FieldNotInitializedException("PrdQualification");
        }
    }

    /**
     * Product's Partition
     *
     * @param newPrdPartitionID
     */
    public void setPrdPartitionID(Vector newPrdPartitionID) {
        // Same copy-and-filter rule as setPrdAttID, for partition IDs.
        if (newPrdPartitionID == null) {
            prdPartitionID = null;
        } else {
            Vector values = new Vector();
            for (int i = 0; i < newPrdPartitionID.size(); i++) {
                String strValue = (String) newPrdPartitionID.elementAt(i);
                if ((strValue != null) && !"".equals(strValue)) {
                    values.addElement(newPrdPartitionID.elementAt(i));
                }
            }
            if (values.size() > 0) {
                prdPartitionID = values;
            } else {
                prdPartitionID = null;
            }
        }
    }

    /**
     * Product's Partition
     *
     * @return
     * @throws FieldNotInitializedException
     */
    public Vector getPrdPartitionID() throws FieldNotInitializedException {
        // Returns the stored Vector itself; an empty list is nulled and reported as unset, as with
        // the other list getters.
        if ((prdPartitionID != null) && (prdPartitionID.size() > 0)) {
            return (prdPartitionID);
        } else {
            prdPartitionID = null;
            throw new FieldNotInitializedException("PrdPartitionID");
        }
    }
}
