package com.miriro.frontline;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Site registred
 *
 */
@SuppressWarnings("unchecked")
/**
 *  This class is used to build a SiteBean to be managed.
 *  It contains constructors, listing methods, methods to populate beans
 *  and a method to find bean objects which are linked to this one.
 *  Table: Site
 */
public class SiteBean extends BasicBean implements FrontlineLoadable {
    private static final Log logger = LogFactory.getLog(SiteBean.class);

    /** Default constructor.
     *  Creates an empty bean.
     *  @exception FrontlineException
     */
    public SiteBean() throws FrontlineException {
        // SQL_TABLE_NAME is set first in every constructor and must match the "Site" literal
        // passed by the static list and listSummary methods, so that beans and listings refer to
        // the same table.
        this.SQL_TABLE_NAME = "Site";
    }

    /** Constructor used for internal purpose.
     *  Creates an empty bean bound to the specified context.
     *  @param context context containing the physical connection opened for this module and other technical resources
     *  @exception FrontlineException
     */
    public SiteBean(FlContext context) throws FrontlineException {
        // This bean is bound to the given context only. No session is stored, so anything that
        // reads this.session sees none.
        this.SQL_TABLE_NAME = "Site";
        this.context = context;
    }

    /** Constructor used to load a bean from the repository.
     *  @param str ID of the Site to load
     *  @param context context containing the physical connection opened for this module and other technical resources
     *  @exception FrontlineException
     *  @exception AccessDeniedException
     */
    public SiteBean(String str, FlContext context) throws FrontlineException, AccessDeniedException {
        this.SQL_TABLE_NAME = "Site";

        // The context is assigned before populateFromID is called, so the load has the context
        // available. Moving this line after the load leaves the load without it.
        this.context = context;
        try {
            // A FrontlineException from loading is caught and rethrown, with the requested id
            // added to the message. Only the message of the original exception is carried over,
            // not the exception itself.
            this.populateFromID(str);
        } catch (FrontlineException fe) {
            throw new FrontlineException("[SiteBean.populateFromRS()]"
                + " unable to initialize bean with id = "
                + str + " (" + fe.getMessage() + ")");
        }
    }

    /** Constructor used to load a bean from the repository.
     *  @param str ID of the Site to load
     *  @param session HttpSession containing a context containing the physical connection opened for this module and other technical resources
     *  @exception FrontlineException
     *  @exception AccessDeniedException
     */
    public SiteBean(String str, HttpSession session) throws FrontlineException, AccessDeniedException {
        this.SQL_TABLE_NAME = "Site";

        // The session is stored and the context is derived from it before populateFromID runs, so
        // the load has a context. The same order applies in every session constructor.
        this.session = session;
        this.initializeContext(session);
        try {
            this.populateFromID(str);
        } catch (FrontlineException fe) {
            throw new FrontlineException("[SiteBean.populateFromRS()]"
                + " unable to initialize bean with id = "
                + str + " (" + fe.getMessage() + ")");
        }
    }

    /** Constructor used to load a bean from the repository.
     *  @param rs ResultSet containing the fields used to instanciate the bean.
     *  @param context context containing the physical connection opened for this module and other technical resources
     *  @exception FrontlineException
     *  @exception AccessDeniedException
     */
    public SiteBean(ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException {
        // The context is assigned before populateFromRS, for the same reason as in the id
        // constructor.
        this.SQL_TABLE_NAME = "Site"; this.context = context;
        try {
            // An SQLException from populateFromRS is logged with its message, SQLState and vendor
            // code, and is not rethrown. The constructor returns normally, and the caller gets no
            // signal beyond the log.
            this.populateFromRS(rs);
        } catch (SQLException e) {
            logger.error("[SiteBean] SQLException : " + e.getMessage());
            logger.error("[SiteBean] SQLState : " + e.getSQLState());
            logger.error("[SiteBean] Vendor : " + e.getErrorCode());
        }
    }

    /** Constructor used to load a bean from the repository.
     *  @param rs ResultSet containing the fields used to instanciate the bean.
     *  @param session HttpSession containing a context containing the physical connection opened for this module and other technical resources
     *  @exception FrontlineException
     *  @exception AccessDeniedException
     */
    public SiteBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
        this.SQL_TABLE_NAME = "Site";

        this.session = session;
        // The context is derived from the session before populateFromRS reads the row.
        this.initializeContext(session);
        try {
            // As in the context form, an SQLException is only logged, and construction completes.
            this.populateFromRS(rs);
        } catch (SQLException e) {
            logger.error("[SiteBean] SQLException : " + e.getMessage());
            logger.error("[SiteBean] SQLState : " + e.getSQLState());
            logger.error("[SiteBean] Vendor : " + e.getErrorCode());
        }
    }

    /** Constructor used to create a new bean.
     *  @param session HttpSession containing a context containing the physical connection opened for this module and other technical resources
     *  @exception FrontlineException
     */
    public SiteBean(HttpSession session) throws FrontlineException {
        // Builds a new, unloaded bean. Every field keeps its unset default, null for strings and
        // dates and Integer.MIN_VALUE for ints, until a setter or populateStandardsFromRequest
        // fills it.
        this.SQL_TABLE_NAME = "Site";

        this.session = session;
        this.initializeContext(session);
    }

    /**
     *  Returns a vector of ActorBean linked to this site, ordered by name and first name.
     *  @return java.util.Vector
     *  @exception FrontlineException
     */
    public Vector getActors() throws FrontlineException {
        // The site id passes through Utils.formatToSQL before it is put into the condition text.
        // The query holds a single condition on ActSitID.
        String query[][] = {{"ActSitID=" + Utils.formatToSQL(this.getContext(), sitID)}};
        // Results are sorted by ActName, with ties broken by ActFstName.
        String orderBy[] = {"ActName", "ActFstName"};

        return ActorBean.list(this.getContext(), query, orderBy);
    }

    /** Check if the bean's SitCrDt field is initialized.
     *  @return java.util.Date field value
     *  @exception FieldNotInitializedException
     */
    public Date getCrDt() throws FieldNotInitializedException {
        // Dates have no empty form, so only null counts as unset and nothing is reset. getCrDt and
        // getSitCrDt read the same field.
        if ( sitCrDt != null )
            return sitCrDt;
        else throw new FieldNotInitializedException("SitCrDt");
    }

    /** Check if the bean's SitCreID field is initialized.
     *  @return java.lang.String field value
     *  @exception FieldNotInitializedException
     */
    public String getCreID() throws FieldNotInitializedException {
        // An empty string counts as unset, the same as null. Before throwing, the field is reset
        // to null, so the unset state settles on null and saveStandards writes it as SQL null.
        // getCreID and getSitCreID read the same field.
        if ( sitCreID != null && ! "".equals(sitCreID) )
            return sitCreID;
        else {
            sitCreID = null;
            throw new FieldNotInitializedException("SitCreID");
        }
    }

    /** Check if the bean's SitID field is initialized.
     *  @return java.lang.String field value
     *  @exception FieldNotInitializedException
     */
    public String getID() throws FieldNotInitializedException {
        // getID and getSitID read the same field and apply the same rule. "" and null both throw,
        // and "" is turned into null on the way.
        if ( sitID != null && ! "".equals(sitID) )
            return sitID;
        else {
            sitID = null;
            throw new FieldNotInitializedException("SitID");
        }
    }

    /** Check if the bean's SitMbm field is initialized.
     *  @return int field value
     *  @exception FieldNotInitializedException
     */
    public int getMbm() throws FieldNotInitializedException {
        // getMbm and getSitMbm read the same field. Only the Integer.MIN_VALUE sentinel throws, so
        // 0 and negative values are returned normally.
        if (sitMbm != Integer.MIN_VALUE)
            return sitMbm;
        else
            throw new FieldNotInitializedException("SitMbm");
    }

    /** Check if the bean's SitMbs field is initialized.
     *  @return int field value
     *  @exception FieldNotInitializedException
     */
    public int getMbs() throws FieldNotInitializedException {
        if (sitMbs != Integer.MIN_VALUE)
            return sitMbs;
        else
            throw new FieldNotInitializedException("SitMbs");
    }

    /** Check if the bean's SitModID field is initialized.
     *  @return java.lang.String field value
     *  @exception FieldNotInitializedException
     */
    public String getModID() throws FieldNotInitializedException {
        if ( sitModID != null && ! "".equals(sitModID) )
            return sitModID;
        else {
            sitModID = null;
            throw new FieldNotInitializedException("SitModID");
        }
    }

    /** Check if the bean's SitActID field is initialized.
     *  @return java.lang.String field value
     *  @exception FieldNotInitializedException
     */
    public String getSitActID() throws FieldNotInitializedException {
        if ( sitActID != null && ! "".equals(sitActID) )
            return sitActID;
        else {
            sitActID = null;
            throw new FieldNotInitializedException("SitActID");
        }
    }

    /** Check if the bean's SitAd1 field is initialized.
     *  @return java.lang.String field value
     *  @exception FieldNotInitializedException
     */
    public String getSitAd1() throws FieldNotInitializedException {
        if ( sitAd1 != null && ! "".equals(sitAd1) )
            return sitAd1;
        else {
            sitAd1 = null;
            throw new FieldNotInitializedException("SitAd1");
        }
    }

    /** Check if the bean's SitAd2 field is initialized.
     *  @return java.lang.String field value
     *  @exception FieldNotInitializedException
     */
    public String getSitAd2() throws FieldNotInitializedException {
        if ( sitAd2 != null && ! "".equals(sitAd2) )
            return sitAd2;
        else {
            sitAd2 = null;
            throw new FieldNotInitializedException("SitAd2");
        }
    }

    /** Check if the bean's SitAd3 field is initialized.
     *  @return java.lang.String field value
     *  @exception FieldNotInitializedException
     */
    public String getSitAd3() throws FieldNotInitializedException {
        if ( sitAd3 != null && ! "".equals(sitAd3) )
            return sitAd3;
        else {
            sitAd3 = null;
            throw new FieldNotInitializedException("SitAd3");
        }
    }

    /** Check if the bean's SitAreID field is initialized.
     *  @return java.lang.String field value
     *  @exception FieldNotInitializedException
     */
    public String getSitAreID() throws FieldNotInitializedException {
        if ( sitAreID != null && ! "".equals(sitAreID) )
            return sitAreID;
        else {
            sitAreID = null;
            throw new FieldNotInitializedException("SitAreID");
        }
    }

    /** Check if the bean's SitCity field is initialized.
     *  @return java.lang.String field value
     *  @exception FieldNotInitializedException
     */
    public String getSitCity() throws FieldNotInitializedException {
        if ( sitCity != null && ! "".equals(sitCity) )
            return sitCity;
        else {
            sitCity = null;
            throw new FieldNotInitializedException("SitCity");
        }
    }

    /** Check if the bean's SitCode field is initialized.
     *  @return java.lang.String field value
     *  @exception FieldNotInitializedException
     */
    public String getSitCode() throws FieldNotInitializedException {
        if ( sitCode != null && ! "".equals(sitCode) )
            return sitCode;
        else {
            sitCode = null;
            throw new FieldNotInitializedException("SitCode");
        }
    }

    /** Check if the bean's SitCrDt field is initialized.
     *  @return java.util.Date field value
     *  @exception FieldNotInitializedException
     */
    public Date getSitCrDt() throws FieldNotInitializedException {
        if ( sitCrDt != null )
            return sitCrDt;
        else throw new FieldNotInitializedException("SitCrDt");
    }

    /** Check if the bean's SitCreID field is initialized.
     *  @return java.lang.String field value
     *  @exception FieldNotInitializedException
     */
    public String getSitCreID() throws FieldNotInitializedException {
        if ( sitCreID != null && ! "".equals(sitCreID) )
            return sitCreID;
        else {
            sitCreID = null;
            throw new FieldNotInitializedException("SitCreID");
        }
    }

    /** Check if the bean's SitCtrID field is initialized.
     *  @return java.lang.String field value
     *  @exception FieldNotInitializedException
     */
    public String getSitCtrID() throws FieldNotInitializedException {
        if ( sitCtrID != null && ! "".equals(sitCtrID) )
            return sitCtrID;
        else {
            sitCtrID = null;
            throw new FieldNotInitializedException("SitCtrID");
        }
    }

    /** Check if the bean's SitFax field is initialized.
     *  @return java.lang.String field value
     *  @exception FieldNotInitializedException
     */
    public String getSitFax() throws FieldNotInitializedException {
        if ( sitFax != null && ! "".equals(sitFax) )
            return sitFax;
        else {
            sitFax = null;
            throw new FieldNotInitializedException("SitFax");
        }
    }

    /** Check if the bean's SitID field is initialized.
     *  @return java.lang.String field value
     *  @exception FieldNotInitializedException
     */
    public String getSitID() throws FieldNotInitializedException {
        // Same field and rule as getID.
        if ( sitID != null && ! "".equals(sitID) )
            return sitID;
        else {
            sitID = null;
            throw new FieldNotInitializedException("SitID");
        }
    }

    /** Check if the bean's SitKosID field is initialized.
     *  @return java.lang.String field value
     *  @exception FieldNotInitializedException
     */
    public String getSitKosID() throws FieldNotInitializedException {
        if ( sitKosID != null && ! "".equals(sitKosID) )
            return sitKosID;
        else {
            sitKosID = null;
            throw new FieldNotInitializedException("SitKosID");
        }
    }

    /** Check if the bean's SitMbm field is initialized.
     *  @return int field value
     *  @exception FieldNotInitializedException
     */
    public int getSitMbm() throws FieldNotInitializedException {
        if (sitMbm != Integer.MIN_VALUE)
            return sitMbm;
        else
            throw new FieldNotInitializedException("SitMbm");
    }

    /** Check if the bean's SitMbs field is initialized.
     *  @return int field value
     *  @exception FieldNotInitializedException
     */
    public int getSitMbs() throws FieldNotInitializedException {
        if (sitMbs != Integer.MIN_VALUE)
            return sitMbs;
        else
            throw new FieldNotInitializedException("SitMbs");
    }

    /** Check if the bean's SitModID field is initialized.
     *  @return java.lang.String field value
     *  @exception FieldNotInitializedException
     */
    public String getSitModID() throws FieldNotInitializedException {
        if ( sitModID != null && ! "".equals(sitModID) )
            return sitModID;
        else {
            sitModID = null;
            throw new FieldNotInitializedException("SitModID");
        }
    }

    /** Check if the bean's SitName field is initialized.
     *  @return java.lang.String field value
     *  @exception FieldNotInitializedException
     */
    public String getSitName() throws FieldNotInitializedException {
        if ( sitName != null && ! "".equals(sitName) )
            return sitName;
        else {
            sitName = null;
            throw new FieldNotInitializedException("SitName");
        }
    }

    /** Check if the bean's SitPhone field is initialized.
     *  @return java.lang.String field value
     *  @exception FieldNotInitializedException
     */
    public String getSitPhone() throws FieldNotInitializedException {
        if ( sitPhone != null && ! "".equals(sitPhone) )
            return sitPhone;
        else {
            sitPhone = null;
            throw new FieldNotInitializedException("SitPhone");
        }
    }

    /** Check if the bean's SitPicFileName field is initialized.
     *  @return java.lang.String field value
     *  @exception FieldNotInitializedException
     */
    public String getSitPicFileName() throws FieldNotInitializedException {
        if ( sitPicFileName != null && ! "".equals(sitPicFileName) )
            return sitPicFileName;
        else {
            sitPicFileName = null;
            throw new FieldNotInitializedException("SitPicFileName");
        }
    }

    /** Check if the bean's SitPicID field is initialized.
     *  @return java.lang.String field value
     *  @exception FieldNotInitializedException
     */
    public String getSitPicID() throws FieldNotInitializedException {
        if ( sitPicID != null && ! "".equals(sitPicID) )
            return sitPicID;
        else {
            sitPicID = null;
            throw new FieldNotInitializedException("SitPicID");
        }
    }

    /** Check if the bean's SitUpd field is initialized.
     *  @return java.util.Date field value
     *  @exception FieldNotInitializedException
     */
    public Date getSitUpd() throws FieldNotInitializedException {
        if ( sitUpd != null )
            return sitUpd;
        else throw new FieldNotInitializedException("SitUpd");
    }

    /** Check if the bean's SitZip field is initialized.
     *  @return java.lang.String field value
     *  @exception FieldNotInitializedException
     */
    public String getSitZip() throws FieldNotInitializedException {
        if ( sitZip != null && ! "".equals(sitZip) )
            return sitZip;
        else {
            sitZip = null;
            throw new FieldNotInitializedException("SitZip");
        }
    }

    /** Check if the bean's SitUpd field is initialized.
     *  @return java.util.Date field value
     *  @exception FieldNotInitializedException
     */
    public Date getUpd() throws FieldNotInitializedException {
        // getUpd and getSitUpd read the same field; only null throws.
        if ( sitUpd != null )
            return sitUpd;
        else throw new FieldNotInitializedException("SitUpd");
    }

    /** Calls list for the Site table.
     *  @param context context containing the physical connection opened for this module and other technical resources
     *  @return java.util.Vector of SiteBean matching the specified query and order by arguments
     *  @exception FrontlineException
     *  @exception SyntaxException
     */
    public static Vector list(FlContext context) throws SyntaxException, FrontlineException {
        // The cast gives the null the query type String[][], so the call resolves to the overload
        // taking a query and not one taking a String[] order list.
        return list(context, "Site", (String[][])null, null, 0, 0, false);
    }

    /** Calls list for the Site table.
     *  @param context context containing the physical connection opened for this module and other technical resources
     *  @param query bi-dimensional array of character strings representing the search conditions
     *  @return java.util.Vector of SiteBean matching the specified query and order by arguments
     *  @exception FrontlineException
     *  @exception SyntaxException
     */
    public static Vector list(FlContext context, String query[][]) throws SyntaxException, FrontlineException {
        // Overloads without paging pass 0 for both beginIndex and nbEntry, and overloads without
        // andThenOr pass false. All of them list the "Site" table.
        return list(context, "Site", query, null, 0, 0, false);
    }

    /** Calls list for the Site table.
     *  @param context context containing the physical connection opened for this module and other technical resources
     *  @param query bi-dimensional array of character strings representing the search conditions
     *  @param orderBy array of field names used to sort the results
     *  @return java.util.Vector of SiteBean matching the specified query and order by arguments
     *  @exception FrontlineException
     *  @exception SyntaxException
     */
    public static Vector list(FlContext context, String query[][], String orderBy[]) throws SyntaxException, FrontlineException {
        return list(context, "Site", query, orderBy, 0, 0, false);
    }

    /** Calls list for the Site table.
     *  @param context context containing the physical connection opened for this module and other technical resources
     *  @param query bi-dimensional array of character strings representing the search conditions
     *  @param orderBy array of field names used to sort the results
     *  @param beginIndex index of the first element returned.
     *  @param nbEntry number of elements to be returned.
     *  @return java.util.Vector of SiteBean matching the specified query and order by arguments
     *  @exception FrontlineException
     *  @exception SyntaxException
     */
    public static Vector list(FlContext context, String query[][], String orderBy[], int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(context, "Site", query, orderBy, beginIndex, nbEntry, false);
    }

    /** Calls list for the Site table.
     *  @param context context containing the physical connection opened for this module and other technical resources
     *  @param query bi-dimensional array of character strings representing the search conditions
     *  @param orderBy array of field names used to sort the results
     *  @return java.util.Vector of SiteBean matching the specified query and order by arguments
     *  @exception FrontlineException
     *  @exception SyntaxException
     */
    public static Vector list(FlContext context, String query[][], String orderBy[], int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        // andThenOr is passed through unchanged. This is the only context overload that forwards
        // every argument as given.
        return list(context, "Site", query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    /** Calls list for the Site table.
     *  @param context context containing the physical connection opened for this module and other technical resources
     *  @param query bi-dimensional array of character strings representing the search conditions
     *  @param orderBy array of field names used to sort the results
     *  @return java.util.Vector of SiteBean matching the specified query and order by arguments
     *  @exception FrontlineException
     *  @exception SyntaxException
     */
    public static Vector list(FlContext context, String query[][], String orderBy[], boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(context, "Site", query, orderBy, 0, 0, andThenOr);
    }

    /** Calls list for the Site table.
     *  @param context context containing the physical connection opened for this module and other technical resources
     *  @param query bi-dimensional array of character strings representing the search conditions
     *  @param beginIndex index of the first element returned.
     *  @param nbEntry number of elements to be returned.
     *  @return java.util.Vector of SiteBean matching the specified query and order by arguments
     *  @exception FrontlineException
     *  @exception SyntaxException
     */
    public static Vector list(FlContext context, String query[][], int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(context, "Site", query, null, beginIndex, nbEntry, false);
    }

    /** Calls list for the Site table.
     *  @param context context containing the physical connection opened for this module and other technical resources
     *  @param query bi-dimensional array of character strings representing the search conditions
     *  @param beginIndex index of the first element returned.
     *  @param nbEntry number of elements to be returned.
     *  @return java.util.Vector of SiteBean matching the specified query and order by arguments
     *  @exception FrontlineException
     *  @exception SyntaxException
     */
    public static Vector list(FlContext context, String query[][], int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(context, "Site", query, null, beginIndex, nbEntry, andThenOr);
    }

    /** Calls list for the Site table.
     *  @param context context containing the physical connection opened for this module and other technical resources
     *  @param query bi-dimensional array of character strings representing the search conditions
     *  @return java.util.Vector of SiteBean matching the specified query and order by arguments
     *  @exception FrontlineException
     *  @exception SyntaxException
     */
    public static Vector list(FlContext context, String query[][], boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(context, "Site", query, null, 0, 0, andThenOr);
    }

    /** Calls list for the Site table.
     *  @param context context containing the physical connection opened for this module and other technical resources
     *  @param orderBy array of field names used to sort the results
     *  @return java.util.Vector of SiteBean matching the specified query and order by arguments
     *  @exception FrontlineException
     *  @exception SyntaxException
     */
    public static Vector list(FlContext context, String orderBy[]) throws SyntaxException, FrontlineException {
        // The cast on null keeps orderBy in its own position, so the call is not resolved as a
        // query-only listing.
        return list(context, "Site", (String[][])null, orderBy, 0, 0, false);
    }

    /** Calls list for the Site table.
     *  @param context context containing the physical connection opened for this module and other technical resources
     *  @param orderBy array of field names used to sort the results
     *  @param beginIndex index of the first element returned.
     *  @param nbEntry number of elements to be returned.
     *  @return java.util.Vector of SiteBean matching the specified query and order by arguments
     *  @exception FrontlineException
     *  @exception SyntaxException
     */
    public static Vector list(FlContext context, String orderBy[], int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(context, "Site", (String[][])null, orderBy, beginIndex, nbEntry, false);
    }

    /** Calls list for the Site table.
     *  @param context context containing the physical connection opened for this module and other technical resources
     *  @param beginIndex index of the first element returned.
     *  @param nbEntry number of elements to be returned.
     *  @return java.util.Vector of SiteBean matching the specified query and order by arguments
     *  @exception FrontlineException
     *  @exception SyntaxException
     */
    public static Vector list(FlContext context, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(context, "Site", (String[][])null, null, beginIndex, nbEntry, false);
    }

    /** Calls list for the Site table.
     *  @param session HttpSession containing a context containing the physical connection opened for this module and other technical resources.
     *  @return java.util.Vector of SiteBean matching the specified query and order by arguments
     *  @exception FrontlineException
     *  @exception SyntaxException
     */
    public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
        // The session forms mirror the context forms one for one, with the same defaults for
        // query, orderBy, paging and andThenOr.
        return list(session, "Site", (String[][])null, null, 0, 0, false);
    }

    /** Calls list for the Site table.
     *  @param session HttpSession containing a context containing the physical connection opened for this module and other technical resources.
     *  @param query bi-dimensional array of character strings representing the search conditions
     *  @return java.util.Vector of SiteBean matching the specified query and order by arguments
     *  @exception FrontlineException
     *  @exception SyntaxException
     */
    public static Vector list(HttpSession session, String query[][]) throws SyntaxException, FrontlineException {
        return list(session, "Site", query, null, 0, 0, false);
    }

    /** Calls list for the Site table.
     *  @param session HttpSession containing a context containing the physical connection opened for this module and other technical resources.
     *  @param query bi-dimensional array of character strings representing the search conditions
     *  @param orderBy array of field names used to sort the results
     *  @return java.util.Vector of SiteBean matching the specified query and order by arguments
     *  @exception FrontlineException
     *  @exception SyntaxException
     */
    public static Vector list(HttpSession session, String query[][], String orderBy[]) throws SyntaxException, FrontlineException {
        return list(session, "Site", query, orderBy, 0, 0, false);
    }

    /** Calls list for the Site table.
     *  @param session HttpSession containing a context containing the physical connection opened for this module and other technical resources.
     *  @param query bi-dimensional array of character strings representing the search conditions
     *  @param orderBy array of field names used to sort the results
     *  @param beginIndex index of the first element returned.
     *  @param nbEntry number of elements to be returned.
     *  @return java.util.Vector of SiteBean matching the specified query and order by arguments
     *  @exception FrontlineException
     *  @exception SyntaxException
     */
    public static Vector list(HttpSession session, String query[][], String orderBy[], int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(session, "Site", query, orderBy, beginIndex, nbEntry, false);
    }

    /** Calls list for the Site table.
     *  @param session HttpSession containing a context containing the physical connection opened for this module and other technical resources.
     *  @param query bi-dimensional array of character strings representing the search conditions
     *  @param orderBy array of field names used to sort the results
     *  @return java.util.Vector of SiteBean matching the specified query and order by arguments
     *  @exception FrontlineException
     *  @exception SyntaxException
     */
    public static Vector list(HttpSession session, String query[][], String orderBy[], int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        // Session counterpart of the full context overload; every argument is forwarded unchanged.
        return list(session, "Site", query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    /** Calls list for the Site table.
     *  @param session HttpSession containing a context containing the physical connection opened for this module and other technical resources.
     *  @param query bi-dimensional array of character strings representing the search conditions
     *  @param orderBy array of field names used to sort the results
     *  @return java.util.Vector of SiteBean matching the specified query and order by arguments
     *  @exception FrontlineException
     *  @exception SyntaxException
     */
    public static Vector list(HttpSession session, String query[][], String orderBy[], boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(session, "Site", query, orderBy, 0, 0, andThenOr);
    }

    /** Calls list for the Site table.
     *  @param session HttpSession containing a context containing the physical connection opened for this module and other technical resources.
     *  @param query bi-dimensional array of character strings representing the search conditions
     *  @param beginIndex index of the first element returned.
     *  @param nbEntry number of elements to be returned.
     *  @return java.util.Vector of SiteBean matching the specified query and order by arguments
     *  @exception FrontlineException
     *  @exception SyntaxException
     */
    public static Vector list(HttpSession session, String query[][], int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(session, "Site", query, null, beginIndex, nbEntry, false);
    }

    /** Calls list for the Site table.
     *  @param session HttpSession containing a context containing the physical connection opened for this module and other technical resources.
     *  @param query bi-dimensional array of character strings representing the search conditions
     *  @param beginIndex index of the first element returned.
     *  @param nbEntry number of elements to be returned.
     *  @return java.util.Vector of SiteBean matching the specified query and order by arguments
     *  @exception FrontlineException
     *  @exception SyntaxException
     */
    public static Vector list(HttpSession session, String query[][], int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(session, "Site", query, null, beginIndex, nbEntry, andThenOr);
    }

    /** Calls list for the Site table.
     *  @param session HttpSession containing a context containing the physical connection opened for this module and other technical resources.
     *  @param query bi-dimensional array of character strings representing the search conditions
     *  @return java.util.Vector of SiteBean matching the specified query and order by arguments
     *  @exception FrontlineException
     *  @exception SyntaxException
     */
    public static Vector list(HttpSession session, String query[][], boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(session, "Site", query, null, 0, 0, andThenOr);
    }

    /** Calls list for the Site table.
     *  @param session HttpSession containing a context containing the physical connection opened for this module and other technical resources.
     *  @param orderBy array of field names used to sort the results
     *  @return java.util.Vector of SiteBean matching the specified query and order by arguments
     *  @exception FrontlineException
     *  @exception SyntaxException
     */
    public static Vector list(HttpSession session, String orderBy[]) throws SyntaxException, FrontlineException {
        return list(session, "Site", (String[][])null, orderBy, 0, 0, false);
    }

    /** Calls list for the Site table.
     *  @param session HttpSession containing a context containing the physical connection opened for this module and other technical resources.
     *  @param orderBy array of field names used to sort the results
     *  @param beginIndex index of the first element returned.
     *  @param nbEntry number of elements to be returned.
     *  @return java.util.Vector of SiteBean matching the specified query and order by arguments
     *  @exception FrontlineException
     *  @exception SyntaxException
     */
    public static Vector list(HttpSession session, String orderBy[], int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(session, "Site", (String[][])null, orderBy, beginIndex, nbEntry, false);
    }

    /** Calls list for the Site table.
     *  @param session HttpSession containing a context containing the physical connection opened for this module and other technical resources.
     *  @param beginIndex index of the first element returned.
     *  @param nbEntry number of elements to be returned.
     *  @return java.util.Vector of SiteBean matching the specified query and order by arguments
     *  @exception FrontlineException
     *  @exception SyntaxException
     */
    public static Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(session, "Site", (String[][])null, null, beginIndex, nbEntry, false);
    }

    /** Lists SITE table fields according to the specified fields and special conditions.
     *  @param context context containing the physical connection opened for this module and other technical resources
     *  @param fields array of field names to be returned in the resulting vector
     *  @return java.util.Vector of Strings
     *  @exception FrontlineException
     *  @exception SyntaxException
     */
    public static Vector listSummary(FlContext context, String[] fields) throws SyntaxException, FrontlineException {
        // listSummary returns only the requested fields of each Site row, not SiteBean objects. It
        // follows the same defaults as list: null query, null orderBy, 0 for both paging
        // arguments, and false for andThenOr.
        return BasicBean.listSummary(context, "Site", fields, (String[][])null, null, 0, 0, false);
    }

    /** Lists SITE table fields according to the specified fields and special conditions.
     *  @param context context containing the physical connection opened for this module and other technical resources
     *  @param fields array of field names to be returned in the resulting vector
     *  @param query bi-dimensional array of character strings representing the search conditions
     *  @return java.util.Vector of Strings
     *  @exception FrontlineException
     *  @exception SyntaxException
     */
    public static Vector listSummary(FlContext context, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "Site", fields, query, null, 0, 0, false);
    }

    /** Lists SITE table fields according to the specified fields and special conditions.
     *  @param context context containing the physical connection opened for this module and other technical resources
     *  @param fields array of field names to be returned in the resulting vector
     *  @param query bi-dimensional array of character strings representing the search conditions
     *  @param orderBy array of field names used to sort the results
     *  @return java.util.Vector of Strings
     *  @exception FrontlineException
     *  @exception SyntaxException
     */
    public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "Site", fields, query, orderBy, 0, 0, false);
    }

    /** Lists SITE table fields according to the specified fields and special conditions.
     *  @param context context containing the physical connection opened for this module and other technical resources
     *  @param fields array of field names to be returned in the resulting vector
     *  @param query bi-dimensional array of character strings representing the search conditions
     *  @param orderBy array of field names used to sort the results
     *  @param beginIndex index of the first element returned.
     *  @param nbEntry number of elements to be returned.
     *  @return java.util.Vector of Strings
     *  @exception FrontlineException
     *  @exception SyntaxException
     */
    public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "Site", fields, query, orderBy, beginIndex, nbEntry, false);
    }

    /** Lists SITE table fields according to the specified fields and special conditions.
     *  @param context context containing the physical connection opened for this module and other technical resources
     *  @param fields array of field names to be returned in the resulting vector
     *  @param query bi-dimensional array of character strings representing the search conditions
     *  @param orderBy array of field names used to sort the results
     *  @param beginIndex index of the first element returned.
     *  @param nbEntry number of elements to be returned.
     *  @return java.util.Vector of Strings
     *  @exception FrontlineException
     *  @exception SyntaxException
     */
    public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        // The full form forwards every argument unchanged to BasicBean.listSummary with the "Site"
        // table.
        return BasicBean.listSummary(context, "Site", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    /** Lists SITE table fields according to the specified fields and special conditions.
     *  @param context context containing the physical connection opened for this module and other technical resources
     *  @param fields array of field names to be returned in the resulting vector
     *  @param query bi-dimensional array of character strings representing the search conditions
     *  @param orderBy array of field names used to sort the results
     *  @return java.util.Vector of Strings
     *  @exception FrontlineException
     *  @exception SyntaxException
     */
    public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "Site", fields, query, orderBy, 0, 0, andThenOr);
    }

    /** Lists SITE table fields according to the specified fields and special conditions.
     *  @param context context containing the physical connection opened for this module and other technical resources
     *  @param fields array of field names to be returned in the resulting vector
     *  @param query bi-dimensional array of character strings representing the search conditions
     *  @param beginIndex index of the first element returned.
     *  @param nbEntry number of elements to be returned.
     *  @return java.util.Vector of Strings
     *  @exception FrontlineException
     *  @exception SyntaxException
     */
    public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "Site", fields, query, null, beginIndex, nbEntry, false);
    }

    /** Lists SITE table fields according to the specified fields and special conditions.
     *  @param context context containing the physical connection opened for this module and other technical resources
     *  @param fields array of field names to be returned in the resulting vector
     *  @param query bi-dimensional array of character strings representing the search conditions
     *  @param beginIndex index of the first element returned.
     *  @param nbEntry number of elements to be returned.
     *  @return java.util.Vector of Strings
     *  @exception FrontlineException
     *  @exception SyntaxException
     */
    public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "Site", fields, query, null, beginIndex, nbEntry, andThenOr);
    }

    /** Lists SITE table fields according to the specified fields and special conditions.
     *  @param context context containing the physical connection opened for this module and other technical resources
     *  @param fields array of field names to be returned in the resulting vector
     *  @param query bi-dimensional array of character strings representing the search conditions
     *  @return java.util.Vector of Strings
     *  @exception FrontlineException
     *  @exception SyntaxException
     */
    public static Vector listSummary(FlContext context, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "Site", fields, query, null, 0, 0, andThenOr);
    }

    /** Lists SITE table fields according to the specified fields and special conditions.
     *  @param context context containing the physical connection opened for this module and other technical resources
     *  @param fields array of field names to be returned in the resulting vector
     *  @param orderBy array of field names used to sort the results
     *  @return java.util.Vector of Strings
     *  @exception FrontlineException
     *  @exception SyntaxException
     */
    public static Vector listSummary(FlContext context, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
        // The cast fixes the null as the query argument, so orderBy stays in its own position.
        return BasicBean.listSummary(context, "Site", fields, (String[][])null, orderBy, 0, 0, false);
    }

    /** Lists SITE table fields according to the specified fields and special conditions.
     *  @param context context containing the physical connection opened for this module and other technical resources
     *  @param fields array of field names to be returned in the resulting vector
     *  @param orderBy array of field names used to sort the results
     *  @param beginIndex index of the first element returned.
     *  @param nbEntry number of elements to be returned.
     *  @return java.util.Vector of Strings
     *  @exception FrontlineException
     *  @exception SyntaxException
     */
    public static Vector listSummary(FlContext context, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "Site", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
    }

    /** Lists SITE table fields according to the specified fields and special conditions.
     *  @param context context containing the physical connection opened for this module and other technical resources
     *  @param fields array of field names to be returned in the resulting vector
     *  @param beginIndex index of the first element returned.
     *  @param nbEntry number of elements to be returned.
     *  @return java.util.Vector of Strings
     *  @exception FrontlineException
     *  @exception SyntaxException
     */
    public static Vector listSummary(FlContext context, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "Site", fields, (String[][])null, null, beginIndex, nbEntry, false);
    }

    /** Lists SITE table fields according to the specified fields and special conditions.
     *  @param session HttpSession containing a context containing the physical connection opened for this module and other technical resources.
     *  @param fields array of field names to be returned in the resulting vector
     *  @return java.util.Vector of Strings
     *  @exception FrontlineException
     *  @exception SyntaxException
     */
    public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException {
        // Session counterpart of the context listSummary forms, with the same defaults.
        return BasicBean.listSummary(session, "Site", fields, (String[][])null, null, 0, 0, false);
    }

    /** Lists SITE table fields according to the specified fields and special conditions.
     *  @param session HttpSession containing a context containing the physical connection opened for this module and other technical resources.
     *  @param fields array of field names to be returned in the resulting vector
     *  @param query bi-dimensional array of character strings representing the search conditions
     *  @return java.util.Vector of Strings
     *  @exception FrontlineException
     *  @exception SyntaxException
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Site", fields, query, null, 0, 0, false);
    }

    /** Lists SITE table fields according to the specified fields and special conditions.
     *  @param session HttpSession containing a context containing the physical connection opened for this module and other technical resources.
     *  @param fields array of field names to be returned in the resulting vector
     *  @param query bi-dimensional array of character strings representing the search conditions
     *  @param orderBy array of field names used to sort the results
     *  @return java.util.Vector of Strings
     *  @exception FrontlineException
     *  @exception SyntaxException
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Site", fields, query, orderBy, 0, 0, false);
    }

    /** Lists SITE table fields according to the specified fields and special conditions.
     *  @param session HttpSession containing a context containing the physical connection opened for this module and other technical resources.
     *  @param fields array of field names to be returned in the resulting vector
     *  @param query bi-dimensional array of character strings representing the search conditions
     *  @param orderBy array of field names used to sort the results
     *  @param beginIndex index of the first element returned.
     *  @param nbEntry number of elements to be returned.
     *  @return java.util.Vector of Strings
     *  @exception FrontlineException
     *  @exception SyntaxException
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Site", fields, query, orderBy, beginIndex, nbEntry, false);
    }

    /** Lists SITE table fields according to the specified fields and special conditions.
     *  @param session HttpSession containing a context containing the physical connection opened for this module and other technical resources.
     *  @param fields array of field names to be returned in the resulting vector
     *  @param query bi-dimensional array of character strings representing the search conditions
     *  @param orderBy array of field names used to sort the results
     *  @param beginIndex index of the first element returned.
     *  @param nbEntry number of elements to be returned.
     *  @return java.util.Vector of Strings
     *  @exception FrontlineException
     *  @exception SyntaxException
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        // Session form that forwards every argument unchanged.
        return BasicBean.listSummary(session, "Site", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    /** Lists SITE table fields according to the specified fields and special conditions.
     *  @param session HttpSession containing a context containing the physical connection opened for this module and other technical resources.
     *  @param fields array of field names to be returned in the resulting vector
     *  @param query bi-dimensional array of character strings representing the search conditions
     *  @param orderBy array of field names used to sort the results
     *  @return java.util.Vector of Strings
     *  @exception FrontlineException
     *  @exception SyntaxException
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Site", fields, query, orderBy, 0, 0, andThenOr);
    }

    /** Lists SITE table fields according to the specified fields and special conditions.
     *  @param session HttpSession containing a context containing the physical connection opened for this module and other technical resources.
     *  @param fields array of field names to be returned in the resulting vector
     *  @param query bi-dimensional array of character strings representing the search conditions
     *  @param beginIndex index of the first element returned.
     *  @param nbEntry number of elements to be returned.
     *  @return java.util.Vector of Strings
     *  @exception FrontlineException
     *  @exception SyntaxException
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Site", fields, query, null, beginIndex, nbEntry, false);
    }

    /** Lists SITE table fields according to the specified fields and special conditions.
     *  @param session HttpSession containing a context containing the physical connection opened for this module and other technical resources.
     *  @param fields array of field names to be returned in the resulting vector
     *  @param query bi-dimensional array of character strings representing the search conditions
     *  @param beginIndex index of the first element returned.
     *  @param nbEntry number of elements to be returned.
     *  @return java.util.Vector of Strings
     *  @exception FrontlineException
     *  @exception SyntaxException
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Site", fields, query, null, beginIndex, nbEntry, andThenOr);
    }

    /** Lists SITE table fields according to the specified fields and special conditions.
     *  @param session HttpSession containing a context containing the physical connection opened for this module and other technical resources.
     *  @param fields array of field names to be returned in the resulting vector
     *  @param query bi-dimensional array of character strings representing the search conditions
     *  @return java.util.Vector of Strings
     *  @exception FrontlineException
     *  @exception SyntaxException
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Site", fields, query, null, 0, 0, andThenOr);
    }

    /** Lists SITE table fields according to the specified fields and special conditions.
     *  @param session HttpSession containing a context containing the physical connection opened for this module and other technical resources.
     *  @param fields array of field names to be returned in the resulting vector
     *  @param orderBy array of field names used to sort the results
     *  @return java.util.Vector of Strings
     *  @exception FrontlineException
     *  @exception SyntaxException
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Site", fields, (String[][])null, orderBy, 0, 0, false);
    }

    /** Lists SITE table fields according to the specified fields and special conditions.
     *  @param session HttpSession containing a context containing the physical connection opened for this module and other technical resources.
     *  @param fields array of field names to be returned in the resulting vector
     *  @param orderBy array of field names used to sort the results
     *  @param beginIndex index of the first element returned.
     *  @param nbEntry number of elements to be returned.
     *  @return java.util.Vector of Strings
     *  @exception FrontlineException
     *  @exception SyntaxException
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Site", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
    }

    /** Lists SITE table fields according to the specified fields and special conditions.
     *  @param session HttpSession containing a context containing the physical connection opened for this module and other technical resources.
     *  @param fields array of field names to be returned in the resulting vector
     *  @param beginIndex index of the first element returned.
     *  @param nbEntry number of elements to be returned.
     *  @return java.util.Vector of Strings
     *  @exception FrontlineException
     *  @exception SyntaxException
     */
    public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Site", fields, (String[][])null, null, beginIndex, nbEntry, false);
    }

    /** Initialize the bean with values contained in an HttpServletRequest.
     *  @param request HttpServletRequest containing some fields for SITE table
     *  @exception FrontlineException
     */
    public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {
        // Only the fifteen text fields below are read from the request. SitID, SitCreID, SitModID,
        // SitCrDt, SitUpd, SitMbm and SitMbs are never set here, whatever parameters arrive.
        Enumeration names = request.getParameterNames();
        String param;
        // The separator used to split $$presentFields comes from the request itself. When
        // translating that parameter yields null, "|" is used.
        String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
        if (multivalSeparator == null) multivalSeparator = "|";
        // Names in $$presentFields are the fields to clear when no parameter of the same name is
        // submitted. The list is split on the separator above, so "SitAd1|SitAd2" yields two
        // names.
        Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);
        // Parameter names are copied into a Vector so each field can be tested with contains. The
        // test is on the name alone, so a parameter sent with an empty value still counts as
        // present and sets the field to null rather than leaving it unchanged.
        Vector attList = new Vector();
            while (names.hasMoreElements()) attList.addElement(names.nextElement());

        // Each field follows one of three rules. If the parameter is present, it sets the field,
        // and a value that is blank after trimming becomes null. If the parameter is absent but
        // the name is listed in $$presentFields, the field is cleared to null. If it is in
        // neither, the field keeps its current value. Example: with $$presentFields
        // "SitName|SitFax" and only SitName=" Lyon " submitted, sitName becomes "Lyon", sitFax
        // becomes null, and every other field is left untouched.
        if (attList.contains("SitName")) {
            // The value is trimmed before the empty check, so whitespace-only input also ends as
            // null, matching the rule the setters apply.
            param = Utils.translateParam(context, request.getParameter("SitName")).trim();
            // Pattern repeated for every field below: a present value is trimmed, and blank
            // becomes null. An absent value is cleared only when named in $$presentFields.
            sitName = param.equals("") ? null : param;
        } else
        if (presentFields.contains("SitName")) sitName = null;

        if (attList.contains("SitCode")) {
            param = Utils.translateParam(context, request.getParameter("SitCode")).trim();
            sitCode = param.equals("") ? null : param;
        } else
        if (presentFields.contains("SitCode")) sitCode = null;

        if (attList.contains("SitKosID")) {
            param = Utils.translateParam(context, request.getParameter("SitKosID")).trim();
            sitKosID = param.equals("") ? null : param;
        } else
        if (presentFields.contains("SitKosID")) sitKosID = null;

        if (attList.contains("SitAd1")) {
            param = Utils.translateParam(context, request.getParameter("SitAd1")).trim();
            sitAd1 = param.equals("") ? null : param;
        } else
        if (presentFields.contains("SitAd1")) sitAd1 = null;

        if (attList.contains("SitAd2")) {
            param = Utils.translateParam(context, request.getParameter("SitAd2")).trim();
            sitAd2 = param.equals("") ? null : param;
        } else
        if (presentFields.contains("SitAd2")) sitAd2 = null;

        if (attList.contains("SitAd3")) {
            param = Utils.translateParam(context, request.getParameter("SitAd3")).trim();
            sitAd3 = param.equals("") ? null : param;
        } else
        if (presentFields.contains("SitAd3")) sitAd3 = null;

        if (attList.contains("SitZip")) {
            param = Utils.translateParam(context, request.getParameter("SitZip")).trim();
            sitZip = param.equals("") ? null : param;
        } else
        if (presentFields.contains("SitZip")) sitZip = null;

        if (attList.contains("SitCity")) {
            param = Utils.translateParam(context, request.getParameter("SitCity")).trim();
            sitCity = param.equals("") ? null : param;
        } else
        if (presentFields.contains("SitCity")) sitCity = null;

        if (attList.contains("SitCtrID")) {
            param = Utils.translateParam(context, request.getParameter("SitCtrID")).trim();
            sitCtrID = param.equals("") ? null : param;
        } else
        if (presentFields.contains("SitCtrID")) sitCtrID = null;

        if (attList.contains("SitPhone")) {
            param = Utils.translateParam(context, request.getParameter("SitPhone")).trim();
            sitPhone = param.equals("") ? null : param;
        } else
        if (presentFields.contains("SitPhone")) sitPhone = null;

        if (attList.contains("SitFax")) {
            param = Utils.translateParam(context, request.getParameter("SitFax")).trim();
            sitFax = param.equals("") ? null : param;
        } else
        if (presentFields.contains("SitFax")) sitFax = null;

        if (attList.contains("SitAreID")) {
            param = Utils.translateParam(context, request.getParameter("SitAreID")).trim();
            sitAreID = param.equals("") ? null : param;
        } else
        if (presentFields.contains("SitAreID")) sitAreID = null;

        if (attList.contains("SitActID")) {
            param = Utils.translateParam(context, request.getParameter("SitActID")).trim();
            sitActID = param.equals("") ? null : param;
        } else
        if (presentFields.contains("SitActID")) sitActID = null;

        if (attList.contains("SitPicID")) {
            param = Utils.translateParam(context, request.getParameter("SitPicID")).trim();
            sitPicID = param.equals("") ? null : param;
        } else
        if (presentFields.contains("SitPicID")) sitPicID = null;

        if (attList.contains("SitPicFileName")) {
            param = Utils.translateParam(context, request.getParameter("SitPicFileName")).trim();
            sitPicFileName = param.equals("") ? null : param;
        } else
        if (presentFields.contains("SitPicFileName")) sitPicFileName = null;
    }

    /** Initialize the bean with values contained in a ResultSet.
     *  @param rs ResultSet containing values for the current Site
     *  @exception SQLException
     *  @exception FrontlineException
     */
    public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
        // Strings are trimmed here, but a blank column stays "" rather than null. The getters
        // treat "" as unset and reset the field to null the first time they are called. Example: a
        // SitCity column holding "   " loads as "". getSitCity then throws
        // FieldNotInitializedException and leaves sitCity null. If no getter runs first, that ""
        // reaches saveStandards and is passed to formatToSQL instead of becoming null.
        sitID = rs.getString("SitID"); sitID = (sitID == null) ? null : sitID.trim();
        sitName = rs.getString("SitName"); sitName = (sitName == null) ? null : sitName.trim();
        sitCode = rs.getString("SitCode"); sitCode = (sitCode == null) ? null : sitCode.trim();
        sitKosID = rs.getString("SitKosID"); sitKosID = (sitKosID == null) ? null : sitKosID.trim();
        sitAd1 = rs.getString("SitAd1"); sitAd1 = (sitAd1 == null) ? null : sitAd1.trim();
        sitAd2 = rs.getString("SitAd2"); sitAd2 = (sitAd2 == null) ? null : sitAd2.trim();
        sitAd3 = rs.getString("SitAd3"); sitAd3 = (sitAd3 == null) ? null : sitAd3.trim();
        sitZip = rs.getString("SitZip"); sitZip = (sitZip == null) ? null : sitZip.trim();
        sitCity = rs.getString("SitCity"); sitCity = (sitCity == null) ? null : sitCity.trim();
        sitCtrID = rs.getString("SitCtrID"); sitCtrID = (sitCtrID == null) ? null : sitCtrID.trim();
        sitPhone = rs.getString("SitPhone"); sitPhone = (sitPhone == null) ? null : sitPhone.trim();
        sitFax = rs.getString("SitFax"); sitFax = (sitFax == null) ? null : sitFax.trim();
        sitAreID = rs.getString("SitAreID"); sitAreID = (sitAreID == null) ? null : sitAreID.trim();
        sitActID = rs.getString("SitActID"); sitActID = (sitActID == null) ? null : sitActID.trim();
        sitPicID = rs.getString("SitPicID"); sitPicID = (sitPicID == null) ? null : sitPicID.trim();
        // SitPicFileName and SitPicID are loaded independently; nothing here keeps them consistent
        // with each other.
        sitPicFileName = rs.getString("SitPicFileName"); sitPicFileName = (sitPicFileName == null) ? null : sitPicFileName.trim();
        // SitCreID and SitModID are read from the row here, although saveStandards does not write
        // them.
        sitCreID = rs.getString("SitCreID"); sitCreID = (sitCreID == null) ? null : sitCreID.trim();
        sitModID = rs.getString("SitModID"); sitModID = (sitModID == null) ? null : sitModID.trim();
        // getTimestamp returns a java.sql.Timestamp, which is a java.util.Date, so it is stored as
        // is. A SQL NULL leaves the date null, and the date getters then throw.
        sitCrDt = rs.getTimestamp("SitCrDt");
        sitUpd = rs.getTimestamp("SitUpd");

        // getInt returns 0 when the column is SQL NULL, so wasNull is checked right after the
        // read. It maps NULL to Integer.MIN_VALUE, the value that getMbm, getSitMbm and
        // saveStandards treat as unset. Without this check a NULL column would load as a real 0
        // and be written back as 0 on the next save.
        sitMbm = rs.getInt("SitMbm");
        // wasNull only reports on the last column read, so this check must stay directly after the
        // getInt on SitMbm, with no other read between them.
        if (rs.wasNull()) sitMbm = Integer.MIN_VALUE;

        // Same NULL handling as SitMbm: the getInt and its wasNull check must stay adjacent, and
        // NULL becomes Integer.MIN_VALUE.
        sitMbs = rs.getInt("SitMbs");
        if (rs.wasNull()) sitMbs = Integer.MIN_VALUE;
    }

    /** Template method. Do nothing.
     */
    protected void postDelete() throws FrontlineException {}

    /** Template method. Do nothing.
     */
    protected void postLoad() throws FrontlineException {}

    /** Template method. Do nothing.
     */
    protected void postSave() throws FrontlineException {}

    /** Template method. Do nothing.
     */
    protected void preDelete() throws FrontlineException {}

    /** Template method. Do nothing.
     */
    protected void preLoad() throws FrontlineException {}

    /** Template method. Do nothing.
     */
    protected void preSave() throws FrontlineException {}

    /** Adds the values of the bean's persistant fields to the columns and values vectors
     *  for the insert or update statement.
     *  @param columnNames Vector of field names
     *  @param columnValues Vector of field values
     *  @exception FrontlineException
     */
    protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {
        // columnNames and columnValues are parallel. Each column name is added together with
        // exactly one value at the same index, so a new field must add to both vectors, or every
        // later name is paired with the wrong value. Values are SQL literal text: strings pass
        // through Utils.formatToSQL, and an unset field is added as the bare keyword null.
        columnNames.addElement("SitName");
        // Only SitName through SitPicFileName, SitMbm and SitMbs are added. SitID, SitCreID,
        // SitModID, SitCrDt and SitUpd never appear in these vectors.
        if (sitName == null) columnValues.addElement("null");
        else columnValues.addElement(Utils.formatToSQL(context, sitName));

        columnNames.addElement("SitCode");
        if (sitCode == null) columnValues.addElement("null");
        else columnValues.addElement(Utils.formatToSQL(context, sitCode));

        columnNames.addElement("SitKosID");
        if (sitKosID == null) columnValues.addElement("null");
        else columnValues.addElement(Utils.formatToSQL(context, sitKosID));

        columnNames.addElement("SitAd1");
        if (sitAd1 == null) columnValues.addElement("null");
        else columnValues.addElement(Utils.formatToSQL(context, sitAd1));

        columnNames.addElement("SitAd2");
        if (sitAd2 == null) columnValues.addElement("null");
        else columnValues.addElement(Utils.formatToSQL(context, sitAd2));

        columnNames.addElement("SitAd3");
        if (sitAd3 == null) columnValues.addElement("null");
        else columnValues.addElement(Utils.formatToSQL(context, sitAd3));

        columnNames.addElement("SitZip");
        if (sitZip == null) columnValues.addElement("null");
        else columnValues.addElement(Utils.formatToSQL(context, sitZip));

        columnNames.addElement("SitCity");
        if (sitCity == null) columnValues.addElement("null");
        else columnValues.addElement(Utils.formatToSQL(context, sitCity));

        columnNames.addElement("SitCtrID");
        if (sitCtrID == null) columnValues.addElement("null");
        else columnValues.addElement(Utils.formatToSQL(context, sitCtrID));

        columnNames.addElement("SitPhone");
        if (sitPhone == null) columnValues.addElement("null");
        else columnValues.addElement(Utils.formatToSQL(context, sitPhone));

        columnNames.addElement("SitFax");
        if (sitFax == null) columnValues.addElement("null");
        else columnValues.addElement(Utils.formatToSQL(context, sitFax));

        columnNames.addElement("SitAreID");
        if (sitAreID == null) columnValues.addElement("null");
        else columnValues.addElement(Utils.formatToSQL(context, sitAreID));

        columnNames.addElement("SitActID");
        if (sitActID == null) columnValues.addElement("null");
        else columnValues.addElement(Utils.formatToSQL(context, sitActID));

        columnNames.addElement("SitPicID");
        if (sitPicID == null) columnValues.addElement("null");
        else columnValues.addElement(Utils.formatToSQL(context, sitPicID));

        columnNames.addElement("SitPicFileName");
        if (sitPicFileName == null) columnValues.addElement("null");
        else columnValues.addElement(Utils.formatToSQL(context, sitPicFileName));

        columnNames.addElement("SitMbm");
        // The sentinel becomes the unquoted keyword null. Any other int, including 0 and
        // negatives, is added as its decimal text; for example, 42 becomes "42".
        if(sitMbm == Integer.MIN_VALUE) columnValues.addElement("null");
        else
            columnValues.addElement(String.valueOf(sitMbm));

        columnNames.addElement("SitMbs");
        // Same rule as SitMbm: Integer.MIN_VALUE goes out as null, everything else as
        // String.valueOf.
        if(sitMbs == Integer.MIN_VALUE) columnValues.addElement("null");
        else
            columnValues.addElement(String.valueOf(sitMbs));
    }

    /** Set the value of Site's SitCrDt field
     *  @param newSitCrDt Date containing the new value for SitCrDt field
     */
    protected void setCrDt(Date newSitCrDt) {
        // setCrDt and setSitCrDt write the same field. The Date is stored as passed, and null
        // marks it unset.
        sitCrDt = newSitCrDt;
    }

    /** Set the value of Site's SitCreID field
     *  @param newSitCreID java.lang.String containing the new value for SitCreID field
     */
    protected void setCreID(String newSitCreID) {
        // Same trimming and blank-to-null rule as setSitCreID; both write sitCreID.
        if (newSitCreID == null || "".equals(newSitCreID.trim())) sitCreID = null;
        else sitCreID = newSitCreID.trim();
    }

    /** Set the value of Site's SitID field
     *  @param newSitID java.lang.String containing the new value for SitID field
     */
    public void setID(String newSitID) {
        // setID and setSitID write the same field. Input is trimmed, and a blank result becomes
        // null: " 12 " is stored as "12", and "   " is stored as null.
        if (newSitID == null || "".equals(newSitID.trim())) sitID = null;
        else sitID = newSitID.trim();
    }

    /** Set the value of Site's SitMbm field
     *  @param newSitMbm int containing the new value for SitMbm field
     */
    protected void setMbm(int newSitMbm) {
        // No check is made here. Passing Integer.MIN_VALUE clears the field: later reads throw,
        // and the next save writes null.
        sitMbm = newSitMbm;
    }

    /** Set the value of Site's SitMbs field
     *  @param newSitMbs int containing the new value for SitMbs field
     */
    protected void setMbs(int newSitMbs) {
        // Same as setMbm. Integer.MIN_VALUE is accepted and turns the field into unset.
        sitMbs = newSitMbs;
    }

    /** Set the value of Site's SitModID field
     *  @param newSitModID java.lang.String containing the new value for SitModID field
     */
    protected void setModID(String newSitModID) {
        // Same rule as setSitModID; both write sitModID.
        if (newSitModID == null || "".equals(newSitModID.trim())) sitModID = null;
        else sitModID = newSitModID.trim();
    }

    /** Set the value of Site's SitActID field
     *  @param newSitActID java.lang.String containing the new value for SitActID field
     */
    public void setSitActID(String newSitActID) {
        // Trims the input and stores null for null or blank input, so after any setter the field
        // never holds "".
        if (newSitActID == null || "".equals(newSitActID.trim())) sitActID = null;
        else sitActID = newSitActID.trim();
    }

    /** Set the value of Site's SitAd1 field
     *  @param newSitAd1 java.lang.String containing the new value for SitAd1 field
     */
    public void setSitAd1(String newSitAd1) {
        if (newSitAd1 == null || "".equals(newSitAd1.trim())) sitAd1 = null;
        else sitAd1 = newSitAd1.trim();
    }

    /** Set the value of Site's SitAd2 field
     *  @param newSitAd2 java.lang.String containing the new value for SitAd2 field
     */
    public void setSitAd2(String newSitAd2) {
        if (newSitAd2 == null || "".equals(newSitAd2.trim())) sitAd2 = null;
        else sitAd2 = newSitAd2.trim();
    }

    /** Set the value of Site's SitAd3 field
     *  @param newSitAd3 java.lang.String containing the new value for SitAd3 field
     */
    public void setSitAd3(String newSitAd3) {
        if (newSitAd3 == null || "".equals(newSitAd3.trim())) sitAd3 = null;
        else sitAd3 = newSitAd3.trim();
    }

    /** Set the value of Site's SitAreID field
     *  @param newSitAreID java.lang.String containing the new value for SitAreID field
     */
    public void setSitAreID(String newSitAreID) {
        if (newSitAreID == null || "".equals(newSitAreID.trim())) sitAreID = null;
        else sitAreID = newSitAreID.trim();
    }

    /** Set the value of Site's SitCity field
     *  @param newSitCity java.lang.String containing the new value for SitCity field
     */
    public void setSitCity(String newSitCity) {
        if (newSitCity == null || "".equals(newSitCity.trim())) sitCity = null;
        else sitCity = newSitCity.trim();
    }

    /** Set the value of Site's SitCode field
     *  @param newSitCode java.lang.String containing the new value for SitCode field
     */
    public void setSitCode(String newSitCode) {
        if (newSitCode == null || "".equals(newSitCode.trim())) sitCode = null;
        else sitCode = newSitCode.trim();
    }

    /** Set the value of Site's SitCrDt field
     *  @param newSitCrDt Date containing the new value for SitCrDt field
     */
    public void setSitCrDt(Date newSitCrDt) {
        sitCrDt = newSitCrDt;
    }

    /** Set the value of Site's SitCreID field
     *  @param newSitCreID java.lang.String containing the new value for SitCreID field
     */
    public void setSitCreID(String newSitCreID) {
        if (newSitCreID == null || "".equals(newSitCreID.trim())) sitCreID = null;
        else sitCreID = newSitCreID.trim();
    }

    /** Set the value of Site's SitCtrID field
     *  @param newSitCtrID java.lang.String containing the new value for SitCtrID field
     */
    public void setSitCtrID(String newSitCtrID) {
        if (newSitCtrID == null || "".equals(newSitCtrID.trim())) sitCtrID = null;
        else sitCtrID = newSitCtrID.trim();
    }

    /** Set the value of Site's SitFax field
     *  @param newSitFax java.lang.String containing the new value for SitFax field
     */
    public void setSitFax(String newSitFax) {
        if (newSitFax == null || "".equals(newSitFax.trim())) sitFax = null;
        else sitFax = newSitFax.trim();
    }

    /** Set the value of Site's SitID field
     *  @param newSitID java.lang.String containing the new value for SitID field
     */
    public void setSitID(String newSitID) {
        if (newSitID == null || "".equals(newSitID.trim())) sitID = null;
        else sitID = newSitID.trim();
    }

    /** Set the value of Site's SitKosID field
     *  @param newSitKosID java.lang.String containing the new value for SitKosID field
     */
    public void setSitKosID(String newSitKosID) {
        if (newSitKosID == null || "".equals(newSitKosID.trim())) sitKosID = null;
        else sitKosID = newSitKosID.trim();
    }

    /** Set the value of Site's SitMbm field
     *  @param newSitMbm int containing the new value for SitMbm field
     */
    public void setSitMbm(int newSitMbm) {
        // Writes the same field as setMbm. Integer.MIN_VALUE clears it, and any other value is
        // kept as given.
        sitMbm = newSitMbm;
    }

    /** Set the value of Site's SitMbs field
     *  @param newSitMbs int containing the new value for SitMbs field
     */
    public void setSitMbs(int newSitMbs) {
        // Writes the same field as setMbs. Integer.MIN_VALUE clears it.
        sitMbs = newSitMbs;
    }

    /** Set the value of Site's SitModID field
     *  @param newSitModID java.lang.String containing the new value for SitModID field
     */
    public void setSitModID(String newSitModID) {
        if (newSitModID == null || "".equals(newSitModID.trim())) sitModID = null;
        else sitModID = newSitModID.trim();
    }

    /** Set the value of Site's SitName field
     *  @param newSitName java.lang.String containing the new value for SitName field
     */
    public void setSitName(String newSitName) {
        if (newSitName == null || "".equals(newSitName.trim())) sitName = null;
        else sitName = newSitName.trim();
    }

    /** Set the value of Site's SitPhone field
     *  @param newSitPhone java.lang.String containing the new value for SitPhone field
     */
    public void setSitPhone(String newSitPhone) {
        if (newSitPhone == null || "".equals(newSitPhone.trim())) sitPhone = null;
        else sitPhone = newSitPhone.trim();
    }

    /** Set the value of Site's SitPicFileName field
     *  @param newSitPicFileName java.lang.String containing the new value for SitPicFileName field
     */
    public void setSitPicFileName(String newSitPicFileName) {
        if (newSitPicFileName == null || "".equals(newSitPicFileName.trim())) sitPicFileName = null;
        else sitPicFileName = newSitPicFileName.trim();
    }

    /** Set the value of Site's SitPicID field
     *  @param newSitPicID java.lang.String containing the new value for SitPicID field
     */
    public void setSitPicID(String newSitPicID) {
        if (newSitPicID == null || "".equals(newSitPicID.trim())) sitPicID = null;
        else sitPicID = newSitPicID.trim();
    }

    /** Set the value of Site's SitUpd field
     *  @param newSitUpd Date containing the new value for SitUpd field
     */
    public void setSitUpd(Date newSitUpd) {
        sitUpd = newSitUpd;
    }

    /** Set the value of Site's SitZip field
     *  @param newSitZip java.lang.String containing the new value for SitZip field
     */
    public void setSitZip(String newSitZip) {
        if (newSitZip == null || "".equals(newSitZip.trim())) sitZip = null;
        else sitZip = newSitZip.trim();
    }

    /** Set the value of Site's SitUpd field
     *  @param newSitUpd Date containing the new value for SitUpd field
     */
    protected void setUpd(Date newSitUpd) {
        // setUpd and setSitUpd write the same field. The Date is stored as passed, and null marks
        // it unset.
        sitUpd = newSitUpd;
    }
    /**
     * Every String field uses null for unset. After a setter or the request path it never holds
     * "". A row loaded by populateStandardsFromRS can still leave "" until a getter resets it.
     */
    private String sitID = null;
    private String sitName = null;
    private String sitCode = null;
    private String sitKosID = null;
    private String sitAd1 = null;
    private String sitAd2 = null;
    private String sitAd3 = null;
    private String sitZip = null;
    private String sitCity = null;
    private String sitCtrID = null;
    private String sitPhone = null;
    private String sitFax = null;
    private String sitAreID = null;
    private String sitActID = null;
    private String sitPicID = null;
    private String sitPicFileName = null;
    private String sitCreID = null;
    private String sitModID = null;
    /**
     * Dates use null for unset. They are only filled by populateStandardsFromRS or the date
     * setters.
     */
    private Date sitCrDt = null;
    private Date sitUpd = null;
    /**
     * Integer.MIN_VALUE means the column is unset. The getters throw on it, and saveStandards
     * writes SQL null for it. So a stored value equal to Integer.MIN_VALUE cannot be told apart
     * from NULL and goes back out as null.
     */
    private int sitMbm = Integer.MIN_VALUE;
    /**
     * Same sentinel rule as sitMbm: Integer.MIN_VALUE means unset, and any other value, including
     * 0, is a real value.
     */
    private int sitMbs = Integer.MIN_VALUE;
}
