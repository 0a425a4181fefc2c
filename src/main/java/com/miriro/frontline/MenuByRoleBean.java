package com.miriro.frontline;

import java.sql.Connection;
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
 * Bean for the MenuByRole table, which associates a menu (MbrMenID) with a role (MbrRole)
 * together with the MbrMbm and MbrMbs values.
 */
public class MenuByRoleBean extends BasicBean
    implements FrontlineLoadable {

    private static final Log logger = LogFactory.getLog(MenuByRoleBean.class);
    private String mbrID = null;
    private String mbrRole = null;
    private String mbrMenID = null;
    private String mbrCreID = null;
    private String mbrModID = null;
    private Date mbrCrDt = null;
    private Date mbrUpd = null;
    // Integer.MIN_VALUE marks an unset value
    private int mbrMbm = Integer.MIN_VALUE;
    private int mbrMbs = Integer.MIN_VALUE;

    // CONSTRUCTORS
    /**
     * Creates a new instance of MenuByRoleBean.
     *
     * @throws FrontlineException if an error occurs while initializing the bean.
     */
    public MenuByRoleBean()
        throws FrontlineException {
        // Assign the SQL main table name
        SQL_TABLE_NAME = "MenuByRole";
    }

    /**
     * Creates a new instance of MenuByRoleBean and associates a database connection.
     *
     * @param context Frontline context containing the connection the user logged on.
     * @throws FrontlineException if an error occurs while initializing the database access.
     */
    public MenuByRoleBean(FlContext context)
        throws FrontlineException {
        // Assign the SQL main table name
        SQL_TABLE_NAME = "MenuByRole";
        // Copy the Frontline context
        this.context = context;
    }

    /**
     * Creates a new instance of MenuByRoleBean containing informations about the MenuByRole.<br/>
     * This constructor fetches its informations from the database.
     *
     * @param id ID of the MenuByRole.
     * @param context Frontline context containing the connection the user logged on.
     * @throws FrontlineException if an error occurs while initializing the database access.
     */
    public MenuByRoleBean(String id,
                          FlContext context)
        throws FrontlineException,
               AccessDeniedException {
        // Assign the SQL main table name
        SQL_TABLE_NAME = "MenuByRole";
        // Copy the Frontline context
        this.context = context;
        // Populate the bean from the database
        try {
            // Any FrontlineException from the load is rewrapped with the requested id included in
            // its message. AccessDeniedException is declared separately and is not caught here.
            populateFromID(id);
        } catch (FrontlineException fex) {
            throw new FrontlineException("[MenuByRoleBean.populateFromRS()] unable to initialize bean with id = " +
                                         id + " (" +
                                         fex.getMessage() + ")");
        }
    }

    /**
     * Creates a new instance of MenuByRoleBean containing informations about the MenuByRole.<br/>
     * This constructor fetches its informations from the database.
     *
     * @param id ID of the MenuByRole.
     * @param session HttpSession to get the Frontline context and logged user id from.
     * @throws FrontlineException if an error occurs while initializing the database access.
     */
    public MenuByRoleBean(String id,
                          HttpSession session)
        throws FrontlineException,
               AccessDeniedException {
        // Assign the SQL main table name
        SQL_TABLE_NAME = "MenuByRole";
        // Copy the session and initialize the Frontline context from it
        this.session = session;
        // The context is derived from the session before populating, so the load below runs with
        // that context already set.
        initializeContext(session);
        // Populate the bean from the database
        try {
            // Any FrontlineException from the load is rewrapped with the requested id included in
            // its message.
            populateFromID(id);
        } catch (FrontlineException fex) {
            throw new FrontlineException("[MenuByRoleBean.populateFromRS()] unable to initialize bean with id = " +
                                         id + " (" +
                                         fex.getMessage() + ")");
        }
    }

    /**
     * Creates a new instance of MenuByRoleBean containing informations about the MenuByRole.<br/>
     * The informations are taken from the current record of the specified ResultSet object.
     *
     * @param rs ResultSet object containing the MenuByRole's data.
     * @param context Frontline context containing the connection the user logged on.
     * @throws FrontlineException if an error occurs while populating the bean.
     */
    public MenuByRoleBean(ResultSet rs,
                          FlContext context)
        throws FrontlineException,
               AccessDeniedException {
        // Assign the SQL main table name
        SQL_TABLE_NAME = "MenuByRole";
        // Copy the Frontline context
        this.context = context;
        // Populate the bean from the result set; SQL errors are logged and rethrown
        try {
            // An SQLException here is logged and rethrown as a FrontlineException, so no partly
            // populated bean is returned.
            populateFromRS(rs);
        } catch (SQLException sqle) {
            // Message, SQL state and vendor code are logged separately so that each one appears
            // even when the message is empty.
            logger.error("[MenuByRoleBean] SQLException : " + sqle.getMessage());
            logger.error("[MenuByRoleBean] SQLState : " + sqle.getSQLState());
            logger.error("[MenuByRoleBean] Vendor : " + sqle.getErrorCode());
            throw new FrontlineException("[MenuByRoleBean] unable to populate bean from result set (" +
                                         sqle.getMessage() + ")");
        }
    }

    /**
     * Creates a new instance of MenuByRoleBean containing informations about a MenuByRole.<br/>
     * The informations are taken from the current record of the specified ResultSet object.
     *
     * @param rs ResultSet object containing the MenuByRole's data.
     * @param session HttpSession to get the Frontline context and logged user id from.
     * @throws FrontlineException if an error occurs while populating the bean.
     */
    public MenuByRoleBean(ResultSet rs,
                          HttpSession session)
        throws FrontlineException,
               AccessDeniedException {
        // Assign the SQL main table name
        SQL_TABLE_NAME = "MenuByRole";
        // Copy the session and initialize the Frontline context from it
        this.session = session;
        // The context is built from the session before reading the ResultSet, as in the id-based
        // session constructor.
        initializeContext(session);
        // Populate the bean from the result set; SQL errors are logged and rethrown
        try {
            // An SQLException here is logged and rethrown as a FrontlineException, as
            // in the FlContext variant.
            populateFromRS(rs);
        } catch (SQLException sqle) {
            logger.error("[MenuByRoleBean] SQLException : " + sqle.getMessage());
            logger.error("[MenuByRoleBean] SQLState : " + sqle.getSQLState());
            logger.error("[MenuByRoleBean] Vendor : " + sqle.getErrorCode());
            throw new FrontlineException("[MenuByRoleBean] unable to populate bean from result set (" +
                                         sqle.getMessage() + ")");
        }
    }

    /**
     * Creates a new instance of MenuByRoleBean.<br/>
     * The Frontline context is initialized from the specified HttpSession Object.
     *
     * @param session Frontline session containing the connection.
     * @throws FrontlineException if an error occurs while initializing the database access.
     */
    public MenuByRoleBean(HttpSession session)
        throws FrontlineException {
        // Assign the SQL main table name
        SQL_TABLE_NAME = "MenuByRole";
        // Copy the session and initialize the Frontline context from it
        this.session = session;
        initializeContext(session);
    }

    // ACCESSORS
    /**
     * Returns the creation date of the bean.
     *
     * @return mbrCrDt Date
     * @throws FieldNotInitializedException if the date is not set
     */
    @Override
    public Date getCrDt()
        throws FieldNotInitializedException {
        if (mbrCrDt != null) {
            return mbrCrDt;
        }
        throw new FieldNotInitializedException("MbrCrDt");
    }

    /**
     * Returns the ID of the creator of the bean.
     *
     * @return mbrCreID String
     * @throws FieldNotInitializedException if the ID is not set or empty
     */
    @Override
    public String getCreID()
        throws FieldNotInitializedException {
        // An empty string is normalised to null before throwing, so after the first call the field
        // reads as null.
        if (mbrCreID == null || "".equals(mbrCreID)) {
            mbrCreID = null;
            throw new FieldNotInitializedException("MbrCreID");
        }
        return mbrCreID;
    }

    /**
     * (Implement the <b>FrontlineLoadable</b> interface)<br/>
     * Returns the unique primary ID of the MenuByRole.
     *
     * @return mbrID String
     * @throws FieldNotInitializedException if the ID is not set or empty
     */
    @Override
    public String getID()
        throws FieldNotInitializedException {
        // An empty ID is treated like a missing one: it is set to null and
        // FieldNotInitializedException is thrown.
        if (mbrID == null || "".equals(mbrID)) {
            mbrID = null;
            throw new FieldNotInitializedException("MbrID");
        }
        return mbrID;
    }

    /**
     * Returns the MbrMbm value of the MenuByRole.
     *
     * @return mbrMbm int
     * @throws FieldNotInitializedException if the value is not set
     */
    public int getMbm()
        throws FieldNotInitializedException {
        // This is the same check as getMbrMbm; both throw for the Integer.MIN_VALUE marker.
        if (mbrMbm != Integer.MIN_VALUE) {
            return mbrMbm;
        } else {
            throw new FieldNotInitializedException("MbrMbm");
        }
    }

    /**
     * Returns the Creation Date of the MenuByRole.
     *
     * @return Date
     */
    public Date getMbrCrDt()
        throws FieldNotInitializedException {
        if (mbrCrDt != null) {
            return mbrCrDt;
        }
        throw new FieldNotInitializedException("MbrCrDt");
    }

    /**
     * Returns the ID of the creator of the MenuByRole.
     *
     * @return String
     */
    public String getMbrCreID()
        throws FieldNotInitializedException {
        if (mbrCreID == null || "".equals(mbrCreID)) {
            mbrCreID = null;
            throw new FieldNotInitializedException("MbrCreID");
        }
        return mbrCreID;
    }

    /**
     * Returns the unique primary ID of the MenuByRole.
     *
     * @return String
     */
    public String getMbrID()
        throws FieldNotInitializedException {
        // This is the same check as getID; both leave an empty ID as null.
        if (mbrID == null || "".equals(mbrID)) {
            mbrID = null;
            throw new FieldNotInitializedException("MbrID");
        }
        return mbrID;
    }

    /**
     * Returns the MbrMbm value of the MenuByRole.
     *
     * @return int
     */
    public int getMbrMbm()
        throws FieldNotInitializedException {
        if (mbrMbm != Integer.MIN_VALUE) {
            return mbrMbm;
        }
        throw new FieldNotInitializedException("MbrMbm");
    }

    /**
     * Returns the MbrMbs value of the MenuByRole.
     *
     * @return int
     */
    public int getMbrMbs()
        throws FieldNotInitializedException {
        if (mbrMbs != Integer.MIN_VALUE) {
            return mbrMbs;
        }
        throw new FieldNotInitializedException("MbrMbs");
    }

    /**
     * Returns the attribute MbrMenID of the MenuByRole.
     *
     * @return String
     */
    public String getMbrMenID()
        throws FieldNotInitializedException {
        // An empty menu ID is reset to null before FieldNotInitializedException is thrown.
        if (mbrMenID == null || "".equals(mbrMenID)) {
            mbrMenID = null;
            throw new FieldNotInitializedException("MbrMenID");
        }
        return mbrMenID;
    }

    /**
     * Returns the attribute MbrModID of the MenuByRole.
     *
     * @return String
     */
    public String getMbrModID()
        throws FieldNotInitializedException {
        if (mbrModID == null || "".equals(mbrModID)) {
            mbrModID = null;
            throw new FieldNotInitializedException("MbrModID");
        }
        return mbrModID;
    }

    /**
     * Returns the role attribute of the MenuByRole.
     *
     * @return String
     */
    public String getMbrRole()
        throws FieldNotInitializedException {
        // An empty role is reset to null before FieldNotInitializedException is thrown.
        if (mbrRole == null || "".equals(mbrRole)) {
            mbrRole = null;
            throw new FieldNotInitializedException("MbrRole");
        }
        return mbrRole;
    }

    /**
     * Returns the update date attribute of the MenuByRole.
     *
     * @return Date
     */
    public Date getMbrUpd()
        throws FieldNotInitializedException {
        if (mbrUpd != null) {
            return mbrUpd;
        }
        throw new FieldNotInitializedException("MbrUpd");
    }

    /**
     * Returns the MbrMbs value of the MenuByRole.
     *
     * @return mbrMbs int
     * @throws FieldNotInitializedException if the value is not set
     */
    public int getMbs()
        throws FieldNotInitializedException {
        // This is the same check as getMbrMbs; both throw for the Integer.MIN_VALUE marker.
        if (mbrMbs != Integer.MIN_VALUE) {
            return mbrMbs;
        } else {
            throw new FieldNotInitializedException("MbrMbs");
        }
    }

    /**
     * Returns the ID of the last modifier of the bean.
     *
     * @return mbrModID String
     * @throws FieldNotInitializedException if the ID is not set or empty
     */
    @Override
    public String getModID()
        throws FieldNotInitializedException {
        if (mbrModID == null || "".equals(mbrModID)) {
            mbrModID = null;
            throw new FieldNotInitializedException("MbrModID");
        }
        return mbrModID;
    }

    /**
     * Returns the update date attribute of the bean.
     *
     * @return mbrUpd Date
     * @throws FieldNotInitializedException if the date is not set
     */
    @Override
    public Date getUpd()
        throws FieldNotInitializedException {
        if (mbrUpd != null) {
            return mbrUpd;
        }
        throw new FieldNotInitializedException("MbrUpd");
    }

    // STATIC OPERATIONS
    /**
     * Lists all the records in the main table
     */
    public static Vector list(FlContext context)
        throws SyntaxException,
               FrontlineException {
        // Every list overload fills the omitted arguments the same way: null query, null orderBy,
        // 0 for beginIndex and nbEntry, and false for andThenOr. The table name is always
        // "MenuByRole".
        return list(context,"MenuByRole",(String[][])null,(String[])null,0,0,false);
    }

    /**
     * Lists all the record in the main table having the specified condition
     */
    public static Vector list(FlContext context,String[][] query)
        throws SyntaxException,
               FrontlineException {
        return list(context,"MenuByRole",query,(String[])null,0,0,false);
    }

    /**
     * Lists all the records in the main table matching the specified condition
     * and ordered by the specified fields
     */
    public static Vector list(FlContext context,String[][] query,String[] orderBy)
        throws SyntaxException,
               FrontlineException {
        return list(context,"MenuByRole",query,orderBy,0,0,false);
    }

    /**
     * Lists all the records in the main table matching the specified condition
     * and ordered by the specified fields
     *
     * @param context The FlContext from which to get the database connection.
     * @param query List of the fields/values to match on each record.
     * @param orderBy List of the fields to order the records by.
     * @param beginIndex Index at which to start the list (first record in the table is zero).
     * @param nbEntry Number of records to be retrieved.
     */
    public static Vector list(FlContext context,String[][] query,String[] orderBy,int beginIndex,int nbEntry)
        throws SyntaxException,
               FrontlineException {
        return list(context,"MenuByRole",query,orderBy,beginIndex,nbEntry,false);
    }

    /**
     * Lists all the records in the main table matching the specified condition
     * and ordered by the specified fields
     */
    public static Vector list(FlContext context,String[][] query,String[] orderBy,int beginIndex,int nbEntry,boolean andThenOr)
        throws SyntaxException,
               FrontlineException {
        return list(context,"MenuByRole",query,orderBy,beginIndex,nbEntry,andThenOr);
    }

    /**
     * Lists all the records in the main table matching the specified condition
     * and ordered by the specified fields
     */
    public static Vector list(FlContext context,String[][] query,String[] orderBy,boolean andThenOr)
        throws SyntaxException,
               FrontlineException {
        return list(context,"MenuByRole",query,orderBy,0,0,andThenOr);
    }

    /**
     * Lists all the records in the main table matching the specified condition
     *
     * @param context The FlContext from which to get the database connection.
     * @param query List of the fields/values to match on each record.
     * @param beginIndex Index at which to start the list (first record in the table is zero).
     * @param nbEntry Number of records to be retrieved.
     */
    public static Vector list(FlContext context,String[][] query,int beginIndex,int nbEntry)
        throws SyntaxException,
               FrontlineException {
        return list(context,"MenuByRole",query,(String[])null,beginIndex,nbEntry,false);
    }

    /**
     * Lists all the records in the main table matching the specified condition
     *
     * @param context The FlContext from which to get the database connection.
     * @param query List of the fields/values to match on each record.
     * @param beginIndex Index at which to start the list (first record in the table is zero).
     * @param nbEntry Number of records to be retrieved.
     */
    public static Vector list(FlContext context,String[][] query,int beginIndex,int nbEntry,boolean andThenOr)
        throws SyntaxException,
               FrontlineException {
        return list(context,"MenuByRole",query,(String[])null,beginIndex,nbEntry,andThenOr);
    }

    /**
     * Lists all the records in the main table matching the specified condition
     *
     * @param context The FlContext from which to get the database connection.
     * @param query List of the fields/values to match on each record.
     */
    public static Vector list(FlContext context,String[][] query,boolean andThenOr)
        throws SyntaxException,
               FrontlineException {
        return list(context,"MenuByRole",query,(String[])null,0,0,andThenOr);
    }

    /**
     * Lists all the records in the main table ordered by the specified fields
     *
     * @param context The FlContext from which to get the database connection.
     * @param orderBy List of the fields to order the records by.
     */
    public static Vector list(FlContext context,String[] orderBy)
        throws SyntaxException,
               FrontlineException {
        return list(context,"MenuByRole",(String[][])null,orderBy,0,0,false);
    }

    /**
     * Lists all the records in the main table ordered by the specified fields
     *
     * @param context The FlContext from which to get the database connection.
     * @param orderBy List of the fields to order the records by.
     * @param beginIndex Index at which to start the list (first record in the table is zero).
     * @param nbEntry Number of records to be retrieved.
     */
    public static Vector list(FlContext context,String[] orderBy,int beginIndex,int nbEntry)
        throws SyntaxException,
               FrontlineException {
        return list(context,"MenuByRole",(String[][])null,orderBy,beginIndex,nbEntry,false);
    }

    /**
     * Lists records in the main table starting at the specified index
     */
    public static Vector list(FlContext context,int beginIndex,int nbEntry)
        throws SyntaxException,
               FrontlineException {
        return list(context,"MenuByRole",(String[][])null,(String[])null,beginIndex,nbEntry,false);
    }

    /**
     * Lists all the records in the main table
     */
    public static Vector list(HttpSession session)
        throws SyntaxException,
               FrontlineException {
        // The session overloads follow the same defaults as the FlContext ones, but the context is
        // resolved from the session.
        return list(session,"MenuByRole",(String[][])null,(String[])null,0,0,false);
    }

    /**
     * Lists all the records in the main table having the specified condition
     */
    public static Vector list(HttpSession session,String[][] query)
        throws SyntaxException,
               FrontlineException {
        return list(session,"MenuByRole",query,(String[])null,0,0,false);
    }

    /**
     * Lists all the records in the main table matching the specified condition
     * and ordered by the specified fields
     *
     * @param session The HttpSession from which to get the Frontline context.
     * @param query List of the fields/values to match on each record.
     * @param orderBy List of the fields to order the records by.
     */
    public static Vector list(HttpSession session,String[][] query,String[] orderBy)
        throws SyntaxException,
               FrontlineException {
        return list(session,"MenuByRole",query,orderBy,0,0,false);
    }

    /**
     * Lists all the records in the main table matching the specified condition
     * and ordered by the specified fields
     */
    public static Vector list(HttpSession session,String[][] query,String[] orderBy,int beginIndex,int nbEntry)
        throws SyntaxException,
               FrontlineException {
        return list(session,"MenuByRole",query,orderBy,beginIndex,nbEntry,false);
    }

    /**
     * Lists all the records in the main table matching the specified condition
     * and ordered by the specified fields
     */
    public static Vector list(HttpSession session,String[][] query,String[] orderBy,int beginIndex,int nbEntry,boolean andThenOr)
        throws SyntaxException,
               FrontlineException {
        return list(session,"MenuByRole",query,orderBy,beginIndex,nbEntry,andThenOr);
    }

    /**
     * Lists all the records in the main table matching the specified condition
     * and ordered by the specified fields
     */
    public static Vector list(HttpSession session,String[][] query,String[] orderBy,boolean andThenOr)
        throws SyntaxException,
               FrontlineException {
        return list(session,"MenuByRole",query,orderBy,0,0,andThenOr);
    }

    /**
     * Lists all the records in the main table matching the specified condition
     *
     * @param session The HttpSession from which to get the Frontline context.
     * @param query List of the fields/values to match on each record.
     * @param beginIndex Index at which to start the list (first record in the table is zero).
     * @param nbEntry Number of records to be retrieved.
     */
    public static Vector list(HttpSession session,String[][] query,int beginIndex,int nbEntry)
        throws SyntaxException,
               FrontlineException {
        return list(session,"MenuByRole",query,(String[])null,beginIndex,nbEntry,false);
    }

    /**
     * Lists all the records in the main table matching the specified condition
     *
     * @param session The HttpSession from which to get the Frontline context.
     * @param query List of the fields/values to match on each record.
     * @param beginIndex Index at which to start the list (first record in the table is zero).
     * @param nbEntry Number of records to be retrieved.
     */
    public static Vector list(HttpSession session,String[][] query,int beginIndex,int nbEntry,boolean andThenOr)
        throws SyntaxException,
               FrontlineException {
        return list(session,"MenuByRole",query,(String[])null,beginIndex,nbEntry,andThenOr);
    }

    /**
     * Lists all the records in the main table matching the specified condition
     *
     * @param session The HttpSession from which to get the Frontline context.
     * @param query List of the fields/values to match on each record.
     */
    public static Vector list(HttpSession session,String[][] query,boolean andThenOr)
        throws SyntaxException,
               FrontlineException {
        return list(session,"MenuByRole",query,(String[])null,0,0,andThenOr);
    }

    /**
     * Lists all the records in the main table ordered by the specified fields
     *
     * @param session The HttpSession from which to get the Frontline context.
     * @param orderBy List of the fields to order the records by.
     */
    public static Vector list(HttpSession session,String[] orderBy)
        throws SyntaxException,
               FrontlineException {
        return list(session,"MenuByRole",(String[][])null,orderBy,0,0,false);
    }

    /**
     * Lists all the records in the main table ordered by the specified fields
     *
     * @param session The HttpSession from which to get the Frontline context.
     * @param orderBy List of the fields to order the records by.
     * @param beginIndex Index at which to start the list (first record in the table is zero).
     * @param nbEntry Number of records to be retrieved.
     */
    public static Vector list(HttpSession session,String[] orderBy,int beginIndex,int nbEntry)
        throws SyntaxException,
               FrontlineException {
        return list(session,"MenuByRole",(String[][])null,orderBy,beginIndex,nbEntry,false);
    }

    /**
     * Lists records in the main table starting at the specified index
     */
    public static Vector list(HttpSession session,int beginIndex,int nbEntry)
        throws SyntaxException,
               FrontlineException {
        return list(session,"MenuByRole",(String[][])null,(String[])null,beginIndex,nbEntry,false);
    }

    /**
     * Lists the specified fields of all the records in the main table
     */
    public static Vector listSummary(FlContext context,String[] fields)
        throws SyntaxException,
               FrontlineException {
        // Each listSummary overload passes its fields array through unchanged and uses the same
        // defaults as list.
        return listSummary(context,"MenuByRole",fields,(String[][])null,(String[])null,0,0,false);
    }

    /**
     * Lists the specified fields of the records in the main table having the specified condition
     */
    public static Vector listSummary(FlContext context,String[] fields,String[][] query)
        throws SyntaxException,
               FrontlineException {
        return listSummary(context,"MenuByRole",fields,query,(String[])null,0,0,false);
    }

    /**
     * Lists the specified fields of the records in the main table matching the specified condition
     * and ordered by the specified fields
     */
    public static Vector listSummary(FlContext context,String[] fields,String[][] query,String[] orderBy)
        throws SyntaxException,
               FrontlineException {
        return listSummary(context,"MenuByRole",fields,query,orderBy,0,0,false);
    }

    /**
     * Lists the specified fields of the records in the main table matching the specified condition
     * and ordered by the specified fields
     *
     * @param context The FlContext from which to get the database connection.
     * @param fields List of the fields to retrieve.
     * @param query List of the fields/values to match on each record.
     * @param orderBy List of the fields to order the records by.
     * @param beginIndex Index at which to start the list (first record in the table is zero).
     * @param nbEntry Number of records to be retrieved.
     */
    public static Vector listSummary(FlContext context,String[] fields,String[][] query,String[] orderBy,int beginIndex,int nbEntry)
        throws SyntaxException,
               FrontlineException {
        return listSummary(context,"MenuByRole",fields,query,orderBy,beginIndex,nbEntry,false);
    }

    /**
     * Lists the specified fields of the records in the main table matching the specified condition
     * and ordered by the specified fields
     */
    public static Vector listSummary(FlContext context,String[] fields,String[][] query,String[] orderBy,int beginIndex,int nbEntry,boolean andThenOr)
        throws SyntaxException,
               FrontlineException {
        return listSummary(context,"MenuByRole",fields,query,orderBy,beginIndex,nbEntry,andThenOr);
    }

    /**
     * Lists the specified fields of the records in the main table matching the specified condition
     * and ordered by the specified fields
     */
    public static Vector listSummary(FlContext context,String[] fields,String[][] query,String[] orderBy,boolean andThenOr)
        throws SyntaxException,
               FrontlineException {
        return listSummary(context,"MenuByRole",fields,query,orderBy,0,0,andThenOr);
    }

    /**
     * Lists the specified fields of the records in the main table matching the specified condition
     *
     * @param context The FlContext from which to get the database connection.
     * @param fields List of the fields to retrieve.
     * @param query List of the fields/values to match on each record.
     * @param beginIndex Index at which to start the list (first record in the table is zero).
     * @param nbEntry Number of records to be retrieved.
     */
    public static Vector listSummary(FlContext context,String[] fields,String[][] query,int beginIndex,int nbEntry)
        throws SyntaxException,
               FrontlineException {
        return listSummary(context,"MenuByRole",fields,query,(String[])null,beginIndex,nbEntry,false);
    }

    /**
     * Lists the specified fields of the records in the main table matching the specified condition
     *
     * @param context The FlContext from which to get the database connection.
     * @param fields List of the fields to retrieve.
     * @param query List of the fields/values to match on each record.
     * @param beginIndex Index at which to start the list (first record in the table is zero).
     * @param nbEntry Number of records to be retrieved.
     */
    public static Vector listSummary(FlContext context,String[] fields,String[][] query,int beginIndex,int nbEntry,boolean andThenOr)
        throws SyntaxException,
               FrontlineException {
        return listSummary(context,"MenuByRole",fields,query,(String[])null,beginIndex,nbEntry,andThenOr);
    }

    /**
     * Lists the specified fields of the records in the main table matching the specified condition
     *
     * @param context The FlContext from which to get the database connection.
     * @param fields List of the fields to retrieve.
     * @param query List of the fields/values to match on each record.
     */
    public static Vector listSummary(FlContext context,String[] fields,String[][] query,boolean andThenOr)
        throws SyntaxException,
               FrontlineException {
        return listSummary(context,"MenuByRole",fields,query,(String[])null,0,0,andThenOr);
    }

    /**
     * Lists the specified fields of all the records in the main table ordered by the specified fields
     *
     * @param context The FlContext from which to get the database connection.
     * @param fields List of the fields to retrieve.
     * @param orderBy List of the fields to order the records by.
     */
    public static Vector listSummary(FlContext context,String[] fields,String[] orderBy)
        throws SyntaxException,
               FrontlineException {
        return listSummary(context,"MenuByRole",fields,(String[][])null,orderBy,0,0,false);
    }

    /**
     * Lists the specified fields of all the records in the main table ordered by the specified fields
     *
     * @param context The FlContext from which to get the database connection.
     * @param fields List of the fields to retrieve.
     * @param orderBy List of the fields to order the records by.
     * @param beginIndex Index at which to start the list (first record in the table is zero).
     * @param nbEntry Number of records to be retrieved.
     */
    public static Vector listSummary(FlContext context,String[] fields,String[] orderBy,int beginIndex,int nbEntry)
        throws SyntaxException,
               FrontlineException {
        return listSummary(context,"MenuByRole",fields,(String[][])null,orderBy,beginIndex,nbEntry,false);
    }

    /**
     * Lists the specified fields of records in the main table starting at the specified index
     */
    public static Vector listSummary(FlContext context,String[] fields,int beginIndex,int nbEntry)
        throws SyntaxException,
               FrontlineException {
        return listSummary(context,"MenuByRole",fields,(String[][])null,(String[])null,beginIndex,nbEntry,false);
    }

    /**
     * Lists the specified fields of all the records in the main table
     */
    public static Vector listSummary(HttpSession session,String[] fields)
        throws SyntaxException,
               FrontlineException {
        // The session variants of listSummary use the same defaults as the FlContext variants.
        return listSummary(session,"MenuByRole",fields,(String [][])null,(String[])null,0,0,false);
    }

    /**
     * Lists the specified fields of the records in the main table having the specified condition
     */
    public static Vector listSummary(HttpSession session,String[] fields,String[][] query)
        throws SyntaxException,
               FrontlineException {
        return listSummary(session,"MenuByRole",fields,query,(String[])null,0,0,false);
    }

    /**
     * Lists the specified fields of the records in the main table matching the specified condition
     * and ordered by the specified fields
     */
    public static Vector listSummary(HttpSession session,String[] fields,String[][] query,String[] orderBy)
        throws SyntaxException,
               FrontlineException {
        return listSummary(session,"MenuByRole",fields,query,orderBy,0,0,false);
    }

    /**
     * Lists the specified fields of the records in the main table matching the specified condition
     * and ordered by the specified fields
     *
     * @param session The HttpSession from which to get the Frontline context.
     * @param fields List of the fields to retrieve.
     * @param query List of the fields/values to match on each record.
     * @param orderBy List of the fields to order the records by.
     * @param beginIndex Index at which to start the list (first record in the table is zero).
     * @param nbEntry Number of records to be retrieved.
     */
    public static Vector listSummary(HttpSession session,String[] fields,String[][] query,String[] orderBy,int beginIndex,int nbEntry)
        throws SyntaxException,
               FrontlineException {
        return listSummary(session,"MenuByRole",fields,query,orderBy,beginIndex,nbEntry,false);
    }

    /**
     * Lists the specified fields of the records in the main table matching the specified condition
     * and ordered by the specified fields
     */
    public static Vector listSummary(HttpSession session,String[] fields,String[][] query,String[] orderBy,int beginIndex,int nbEntry,boolean andThenOr)
        throws SyntaxException,
               FrontlineException {
        return listSummary(session,"MenuByRole",fields,query,orderBy,beginIndex,nbEntry,andThenOr);
    }

    /**
     * Lists the specified fields of the records in the main table matching the specified condition
     * and ordered by the specified fields
     */
    public static Vector listSummary(HttpSession session,String[] fields,String[][] query,String[] orderBy,boolean andThenOr)
        throws SyntaxException,
               FrontlineException {
        return listSummary(session,"MenuByRole",fields,query,orderBy,0,0,andThenOr);
    }

    /**
     * Lists the specified fields of the records in the main table matching the specified condition
     *
     * @param session The HttpSession from which to get the Frontline context.
     * @param fields List of the fields to retrieve.
     * @param query List of the fields/values to match on each record.
     * @param beginIndex Index at which to start the list (first record in the table is zero).
     * @param nbEntry Number of records to be retrieved.
     */
    public static Vector listSummary(HttpSession session,String[] fields,String[][] query,int beginIndex,int nbEntry)
        throws SyntaxException,
               FrontlineException {
        return listSummary(session,"MenuByRole",fields,query,(String[])null,beginIndex,nbEntry,false);
    }

    /**
     * Lists the specified fields of the records in the main table matching the specified condition
     *
     * @param session The HttpSession from which to get the Frontline context.
     * @param fields List of the fields to retrieve.
     * @param query List of the fields/values to match on each record.
     * @param beginIndex Index at which to start the list (first record in the table is zero).
     * @param nbEntry Number of records to be retrieved.
     */
    public static Vector listSummary(HttpSession session,String[] fields,String[][] query,int beginIndex,int nbEntry,boolean andThenOr)
        throws SyntaxException,
               FrontlineException {
        return listSummary(session,"MenuByRole",fields,query,(String[])null,beginIndex,nbEntry,andThenOr);
    }

    /**
     * Lists the specified fields of the records in the main table matching the specified condition
     *
     * @param session The HttpSession from which to get the Frontline context.
     * @param fields List of the fields to retrieve.
     * @param query List of the fields/values to match on each record.
     */
    public static Vector listSummary(HttpSession session,String[] fields,String[][] query,boolean andThenOr)
        throws SyntaxException,
               FrontlineException {
        return listSummary(session,"MenuByRole",fields,query,(String[])null,0,0,andThenOr);
    }

    /**
     * Lists the specified fields of all the records in the main table ordered by the specified fields
     *
     * @param session The HttpSession from which to get the Frontline context.
     * @param fields List of the fields to retrieve.
     * @param orderBy List of the fields to order the records by.
     */
    public static Vector listSummary(HttpSession session,String[] fields,String[] orderBy)
        throws SyntaxException,
               FrontlineException {
        return listSummary(session,"MenuByRole",fields,(String[][])null,orderBy,0,0,false);
    }

    /**
     * Lists the specified fields of all the records in the main table ordered by the specified fields
     *
     * @param session The HttpSession from which to get the Frontline context.
     * @param fields List of the fields to retrieve.
     * @param orderBy List of the fields to order the records by.
     * @param beginIndex Index at which to start the list (first record in the table is zero).
     * @param nbEntry Number of records to be retrieved.
     */
    public static Vector listSummary(HttpSession session,String[] fields,String[] orderBy,int beginIndex,int nbEntry)
        throws SyntaxException,
               FrontlineException {
        return listSummary(session,"MenuByRole",fields,(String[][])null,orderBy,beginIndex,nbEntry,false);
    }

    /**
     * Lists the specified fields of records in the main table starting at the specified index
     */
    public static Vector listSummary(HttpSession session,String[] fields,int beginIndex,int nbEntry)
        throws SyntaxException,
               FrontlineException {
        return listSummary(session,"MenuByRole",fields,(String[][])null,(String[])null,beginIndex,nbEntry,false);
    }

    //OPERATIONS

    /**
     * Overrided method to populate bean from HTML request.
     *
     * @param request HttpServletRequest containing fields to populate the bean from.
     * @throws FrontlineException if an error occurs while populating the bean from the specified request.
     */
    @Override
    public void populateStandardsFromRequest(HttpServletRequest request)
        throws FrontlineException {
        Enumeration names = request.getParameterNames();
        String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
        if (null == multivalSeparator) {
            // The separator defaults to "|" only when the request carries no $$multivalSeparator
            // value.
            multivalSeparator = "|";
        }
        // A field named in $$presentFields but absent from the request parameters is cleared to
        // null below. A field that appears in neither list keeps its current value. With a
        // separator of "|", a $$presentFields value of "MbrRole|MbrMenID" and no MbrRole parameter
        // sets mbrRole to null and leaves mbrMenID as the request gives it.
        Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);
        //build string vector of Request parameters
        Vector attributeNames = new Vector();

        // The parameter names are copied into a Vector so that contains() can be used for each
        // field check below.
        while (names.hasMoreElements()) {
            attributeNames.addElement(names.nextElement());
        }
        //Populating mbrRole
        if (attributeNames.contains("MbrRole")) {
            // The value is trimmed, and a blank result is stored as null, so "   " and "" both
            // clear the role.
            String param = Utils.translateParam(context, request.getParameter("MbrRole")).trim();
            this.mbrRole = param.equals("") ? null : param;
        } else {
            // The field is absent from the request, so it is cleared only if the form declared it
            // as present.
            if (presentFields.contains("MbrRole")) {
                this.mbrRole = null;
            }
        }
        //Populating mbrMenID
        if (attributeNames.contains("MbrMenID")) {
            // The value is trimmed, and a blank result is stored as null, the same rule as for
            // MbrRole.
            String param = Utils.translateParam(context, request.getParameter("MbrMenID")).trim();
            this.mbrMenID = param.equals("") ? null : param;
        } else {
            if (presentFields.contains("MbrMenID")) {
                this.mbrMenID = null;
            }
        }
    }

    /**
     * Overrided method to populate bean from ResultSet object.
     *
     * @param rs ResultSet Object filled with data
     * @throws SQLException if there is a database-related error
     */
    @Override
    public void populateStandardsFromRS(ResultSet rs)
        throws SQLException,
               FrontlineException {
        mbrID = rs.getString("MbrID");
        // String columns are trimmed on load, so padded values come back without the padding. A
        // NULL column stays null rather than becoming "".
        mbrID = mbrID == null ? null : mbrID.trim();
        mbrRole = rs.getString("MbrRole");
        mbrRole = mbrRole == null ? null : mbrRole.trim();
        mbrMenID = rs.getString("MbrMenID");
        mbrMenID = mbrMenID == null ? null : mbrMenID.trim();
        mbrCreID = rs.getString("MbrCreID");
        mbrCreID = mbrCreID == null ? null : mbrCreID.trim();
        mbrModID = rs.getString("MbrModID");
        mbrModID = mbrModID == null ? null : mbrModID.trim();
        // getTimestamp returns null for an SQL NULL, so the date getters throw
        // FieldNotInitializedException for those rows.
        mbrCrDt = rs.getTimestamp("MbrCrDt");
        mbrUpd = rs.getTimestamp("MbrUpd");
        // getInt returns 0 for an SQL NULL, so wasNull() is checked right after each read. Without
        // that check, a NULL column would load as 0 and saveStandards would later write 0 back
        // instead of null.
        mbrMbm = rs.getInt("MbrMbm");
        if (rs.wasNull()) {
            mbrMbm = Integer.MIN_VALUE;
        }
        // The same NULL handling as MbrMbm: wasNull() must follow this getInt directly, with no
        // other column read in between.
        mbrMbs = rs.getInt("MbrMbs");
        if (rs.wasNull()) {
            mbrMbs = Integer.MIN_VALUE;
        }
    }

    /**
     * Overrided method to save data specific to this bean.<br/>
     * ( The data are directly taken from the bean's attributes)
     *
     * @param columnNames Vector containing all column names
     * @param columnValues Corresponding column values
     */
    @Override
    protected void saveStandards(Vector columnNames,Vector columnValues)
        throws FrontlineException {
        //Saving mbrRole
        columnNames.addElement("MbrRole");
        // columnNames and columnValues are paired index for index, so each name must be added
        // together with exactly one value. A null field is sent as the SQL keyword null, not as a
        // quoted string.
        if (this.mbrRole == null) {
            columnValues.addElement("null");
        }
        else {
            // Non-null strings go through Utils.formatToSQL, so the value lands in the statement
            // as an SQL literal.
            columnValues.addElement(Utils.formatToSQL(this.context, this.mbrRole));
        }
        //Saving mbrMenID
        columnNames.addElement("MbrMenID");
        if (this.mbrMenID == null) {
            columnValues.addElement("null");
        }
        else {
            columnValues.addElement(Utils.formatToSQL(this.context, this.mbrMenID));
        }
        // Saving mbrMbm
        columnNames.addElement("MbrMbm");
        // Integer.MIN_VALUE is the "unset" marker, so a real value of Integer.MIN_VALUE can never
        // be stored; it is always written as null.
        if (this.mbrMbm == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            // Integers are written as plain digits, for example 5 becomes "5", with no quoting.
            columnValues.addElement(String.valueOf(this.mbrMbm));
        }
        // Saving mbrMbs
        columnNames.addElement("MbrMbs");
        if (this.mbrMbs == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(this.mbrMbs));
        }
    }

    /**
     * Sets the Creation date of the bean.
     *
     * @param newMbrCrDt Date
     */
    @Override
    protected void setCrDt(Date newMbrCrDt) {
        this.mbrCrDt = newMbrCrDt;
    }

    /**
     * Sets the ID of the creator of the bean; a null or blank value clears it.
     *
     * @param newMbrCreID String
     */
    @Override
    protected void setCreID(String newMbrCreID) {
        // A null or whitespace-only value clears the field. Otherwise the trimmed value is stored,
        // for example " u1 " becomes "u1".
        if (newMbrCreID == null || "".equals(newMbrCreID.trim())) {
            this.mbrCreID = null;
        } else {
            this.mbrCreID = newMbrCreID.trim();
        }
    }

    /**
     * Sets the unique primary key of the bean; a null or blank value clears it.
     *
     * @param newMbrID String
     */
    @Override
    public void setID(String newMbrID) {
        // A null or whitespace-only ID clears the key to null. Otherwise the trimmed value is
        // stored.
        if (newMbrID == null || "".equals(newMbrID.trim())) {
            this.mbrID = null;
        } else {
            this.mbrID = newMbrID.trim();
        }
    }

    /**
     * Sets the MbrMbm value of the MenuByRole.
     *
     * @param newMbrMbm int
     */
    protected void setMbm(int newMbrMbm) {
        // This is the same plain assignment as setMbrMbm, but protected.
        mbrMbm = newMbrMbm;
    }

    /**
     * Sets the Creation Date of the MenuByRole.
     *
     * @param newMbrCrDt Date
     */
    public void setMbrCrDt(Date newMbrCrDt) {
        this.mbrCrDt = newMbrCrDt;
    }

    /**
     * Sets the ID of the creator of the MenuByRole.
     *
     * @param newMbrCreID String
     */
    public void setMbrCreID(String newMbrCreID) {
        if (newMbrCreID == null || "".equals(newMbrCreID.trim())) {
            this.mbrCreID = null;
        } else {
            this.mbrCreID = newMbrCreID.trim();
        }
    }

    /**
     * Sets the unique primary ID of the MenuByRole.
     *
     * @param newMbrID String
     */
    public void setMbrID(String newMbrID) {
        if (newMbrID == null || "".equals(newMbrID.trim())) {
            this.mbrID = null;
        } else {
            this.mbrID = newMbrID.trim();
        }
    }

    /**
     * Sets the MbrMbm value of the MenuByRole.
     *
     * @param newMbrMbm int, Integer.MIN_VALUE to save it as null
     */
    public void setMbrMbm(int newMbrMbm) {
        // No check is made here; passing Integer.MIN_VALUE marks the value unset, and it is saved
        // as null.
        mbrMbm = newMbrMbm;
    }

    /**
     * Sets the MbrMbs value of the MenuByRole.
     *
     * @param newMbrMbs int
     */
    protected void setMbs(int newMbrMbs) {
        // This is the same plain assignment as setMbrMbs, but protected.
        mbrMbs = newMbrMbs;
    }

    /**
     * Sets the MbrMbs value of the MenuByRole.
     *
     * @param newMbrMbs int, Integer.MIN_VALUE to save it as null
     */
    public void setMbrMbs(int newMbrMbs) {
        // Passing Integer.MIN_VALUE marks the value unset, and it is saved as null.
        mbrMbs = newMbrMbs;
    }

    /**
     * Sets the attribute MbrMenID of the MenuByRole.
     *
     * @param newMbrMenID String
     */
    public void setMbrMenID(String newMbrMenID) {
        // A null or blank menu ID is stored as null; otherwise the trimmed value is kept.
        if (newMbrMenID == null || "".equals(newMbrMenID.trim())) {
            this.mbrMenID = null;
        } else {
            this.mbrMenID = newMbrMenID.trim();
        }
    }

    /**
     * Sets the attribute MbrModID of the MenuByRole.
     *
     * @param newMbrModID String
     */
    public void setMbrModID(String newMbrModID) {
        if (newMbrModID == null || "".equals(newMbrModID.trim())) {
            this.mbrModID = null;
        } else {
            this.mbrModID = newMbrModID.trim();
        }
    }

    /**
     * Sets the role attribute of the MenuByRole.
     *
     * @param newMbrRole String
     */
    public void setMbrRole(String newMbrRole) {
        // A null or blank role is stored as null, which matches the rule used when the bean is
        // populated from a request.
        if (newMbrRole == null || "".equals(newMbrRole.trim())) {
            this.mbrRole = null;
        } else {
            this.mbrRole = newMbrRole.trim();
        }
    }

    /**
     * Sets the update date attribute of the MenuByRole.
     *
     * @param newMbrUpd Date
     */
    public void setMbrUpd(Date newMbrUpd) {
        this.mbrUpd = newMbrUpd;
    }

    /**
     * Sets the ID of the last modifier of the bean; a null or blank value clears it.
     *
     * @param newMbrModID String
     */
    @Override
    protected void setModID(String newMbrModID) {
        if (newMbrModID == null || "".equals(newMbrModID.trim())) {
            this.mbrModID = null;
        } else {
            this.mbrModID = newMbrModID.trim();
        }
    }

    /**
     * Sets the update date attribute of the bean.
     *
     * @param newMbrUpd Date
     */
    @Override
    protected void setUpd(Date newMbrUpd) {
        mbrUpd = newMbrUpd;
    }

    /**
     * Deletes all the MenuByRole records whose menu belongs to the specified software.
     *
     * @return the number of deleted records
     */
    public static int deleteForSoftware(FlContext context,
                                        String sfwID)
        throws FrontlineException {
        Connection con = null;
        Statement stmt = null;
        int ret = 0;
        try {
            con = context.getConnection();
            stmt = con.createStatement();
            // The DELETE removes every MenuByRole row whose MbrMenID is a Menu.MenID with MenSfwID
            // equal to sfwID. Rows for menus of other software are untouched.
            String delQuery = new String("DELETE FROM MenuByRole " +
                                         "WHERE MbrMenID IN (SELECT MenID " +
                                         "FROM Menu " +
                                         "WHERE MenSfwID = " +
                                         Utils.formatToSQL(context, sfwID) +
                                         ")");
            // executeUpdate returns the number of rows deleted, which is 0 when the software has
            // no menus or none of its menus are linked to a role.
            ret = stmt.executeUpdate(delQuery);
        } catch (SQLException sqle) {
            // Any SQLException is rethrown as a FrontlineException whose message carries sfwID and
            // the SQL exception's class and message.
            throw new FrontlineException("MenuByRoleBean.deleteForSoftware failed for software " + sfwID + ". " +
                                         sqle.getClass().getName() + ". Message is :" + sqle.getMessage() + ".");
        } finally {
            // If getConnection or createStatement failed, stmt or con is still null here. The
            // resulting NullPointerException is swallowed by these catch blocks, so the original
            // FrontlineException is what propagates.
            try {
                stmt.close();
            } catch (Exception ignore) {
            }
            try {
                // The connection taken from the context is closed here on both the success path
                // and the error path.
                con.close();
            } catch (Exception ignore) {
            }
        }
        return ret;
    }

    /**
     * The load, save and delete hooks below add no behaviour for this bean.
     */
    @Override
    protected void postDelete()
        throws FrontlineException {
    }

    @Override
    protected void postLoad()
        throws FrontlineException {
    }

    @Override
    protected void postSave()
        throws FrontlineException {
    }

    @Override
    protected void preDelete()
        throws FrontlineException {
    }

    @Override
    protected void preLoad()
        throws FrontlineException {
    }

    @Override
    protected void preSave()
        throws FrontlineException {
    }

}
