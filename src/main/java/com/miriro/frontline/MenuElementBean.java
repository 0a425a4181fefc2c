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
 * Bean for one row of the MenuElement table. Elements form a tree inside a menu through
 * MelParentID: delete removes a whole subtree and makeCopy duplicates one. Blank strings are held
 * as null, and int fields use Integer.MIN_VALUE for no value.
 */
@MiriroMetaData
public class MenuElementBean extends BasicBean implements FrontlineLoadable {


    /** Logger */
    private static final Log logger = LogFactory.getLog(MenuElementBean.class);

    private String melID = null; // key, get(Standard)ID and setID

    private String melMenID = null; // get/setMelMenID (menu id)

    private String melParentID = null; // get/setMelParentID (parent menu element
                                     // ID)

    private int melPosition = Integer.MIN_VALUE; // get/setMelPosition

    /**
     * Booleans have no unset state. They default to false, and a null column or a reset form field
     * also gives false.
     */
    private boolean melLabelIsCode = false;

    private String melIconName = null; // get/setMelIconName

    private boolean melOpensNew = false;

    private String melType = null; // get/setMelType

    private String melLabel = null;

    private String melLink = null; // get/setMelLink

    private String melCreID = null; // get(Standard)CreID

    private String melModID = null; // get(Standard)ModID

    private Date melCrDt = null; // get(Standard)CrDt

    private Date melUpd = null; // get(Standard)Upd

    /**
     * Integer.MIN_VALUE marks "no value" for the int fields. Their getters throw on it,
     * saveStandards writes null for it, and a SQL NULL or blank form input loads as it.
     */
    private int melMbm = Integer.MIN_VALUE; // get(Standard)Mbm

    private int melMbs = Integer.MIN_VALUE; // get(Standard)Mbs

    /**
     * Empty constructor (only SQL table name SQL_TABLE_NAME is set to MenuElement)
     */
    public MenuElementBean() throws FrontlineException {
        super();
        // The table name is assigned after super() returns, so the superclass constructor runs
        // before it is set.
        SQL_TABLE_NAME = "MenuElement";
    }

    /**
     * Constructor sets SQL table name and context
     *
     * @param context FlContext
     * @throws FrontlineException
     */
    public MenuElementBean(FlContext context) throws FrontlineException {
        super();
        SQL_TABLE_NAME = "MenuElement";
        this.context = context;
    }

    /**
     * Constructor sets context and populates bean from database table
     * using given id
     *
     * @param id String
     * @param context FlContext
     * @throws FrontlineException
     * @throws AccessDeniedException
     */
    public MenuElementBean(String id, FlContext context) throws FrontlineException, AccessDeniedException {
        super();
        SQL_TABLE_NAME = "MenuElement";
        this.context = context;

        try {
            // Any FrontlineException from loading is rethrown with the id in the message.
            // AccessDeniedException passes through unwrapped.
            populateFromID(id);
        } catch (FrontlineException ex) {
            throw new FrontlineException(
                "[MenuElementBean.populateFromRS()] unable to initialize bean with id = " +
                id + " (" + ex.getMessage() + ")");
        }
    }

    /**
     * Constructor using a session to access context and using the given id
     * to populate the bean from the database
     *
     * @param id String
     * @param session HttpSession
     * @throws FrontlineException
     * @throws AccessDeniedException
     */
    public MenuElementBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException {
        super();
        SQL_TABLE_NAME = "MenuElement";
        this.session = session;
        // The context is set up from the session before populating, the same order the FlContext
        // constructors keep by assigning context first.
        initializeContext(session);

        try {
            populateFromID(id);
        } catch (FrontlineException ex) {
            throw new FrontlineException(
                "[MenuElementBean.populateFromRS()] unable to initialize bean with id = " +
                id + " (" + ex.getMessage() + ")");
        }
    }

    /**
     * Constructor sets context and populates bean from result set passed
     * as parameter.
     *
     * @param rs ResultSet
     * @param context FlContext
     * @throws FrontlineException
     * @throws AccessDeniedException
     */
    public MenuElementBean(ResultSet rs, FlContext context) throws FrontlineException,
        AccessDeniedException {
        super();
        SQL_TABLE_NAME = "MenuElement";
        this.context = context;

        try {
            // An SQLException is only logged, and the constructor still returns. The bean may then
            // hold only the fields read before the failure, so a returned bean is not proof of a
            // full load.
            populateFromRS(rs);
        } catch (SQLException ex) {
            logger.error("[MenuElementBean] SQLException : " + ex.getMessage());
            logger.error("[MenuElementBean] SQLState : " + ex.getSQLState());
            logger.error("[MenuElementBean] Vendor : " + ex.getErrorCode());
        }
    }

    /**
     * Constructor using a session to access context and using the given ResultSet
     * to populate the bean
     *
     * @param rs ResultSet
     * @param session HttpSession
     * @throws FrontlineException
     * @throws AccessDeniedException
     */
    public MenuElementBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
        super();
        SQL_TABLE_NAME = "MenuElement";
        this.session = session;
        initializeContext(session);
        try {
            populateFromRS(rs);
        } catch (SQLException ex) {
            logger.error("[MenuElementBean] SQLException : " + ex.getMessage());
            logger.error("[MenuElementBean] SQLState : " + ex.getSQLState());
            logger.error("[MenuElementBean] Vendor : " + ex.getErrorCode());
        }
    }

    /**
     * Constructor using a session to access context
     *
     * @param session HttpSession
     * @throws FrontlineException
     */
    public MenuElementBean(HttpSession session) throws FrontlineException {
        super();
        SQL_TABLE_NAME = "MenuElement";
        this.session = session;
        initializeContext(session);
    }

    /**
     * Returns date of creation
     *
     * @return Date
     * @throws FieldNotInitializedException
     */
    @Override
    public Date getCrDt() throws FieldNotInitializedException {

        // The overridden standard accessors and the Mel-prefixed accessors read and write the same
        // fields, so both names always agree.
        if (melCrDt != null) {
            return this.melCrDt;
        } else {
            throw new FieldNotInitializedException("MelCrDt");
        }
    }

    /**
     * Returns creation identity
     *
     * @return String
     * @throws FieldNotInitializedException
     */
    @Override
    public String getCreID() throws FieldNotInitializedException {
        // String getters treat an empty string like null. They set the field to null and throw, so
        // calling a getter can change the bean.
        if ( (melCreID != null) && (!"".equals(melCreID))) {
            return this.melCreID;
        } else {
            melCreID = null;
            throw new FieldNotInitializedException("MelCreID");
        }
    }

    /**
     * Returns ID of this menu element
     *
     * @return String
     * @throws FieldNotInitializedException
     */
    @Override
    public String getID() throws FieldNotInitializedException {
        if ( (melID != null) && (!"".equals(melID))) {
            return this.melID;
        } else {
            melID = null;
            throw new FieldNotInitializedException("MelID");
        }
    }

    /**
     * Returns mask from beginning of bitwise comparison process
     */
    public int getMbm() throws FieldNotInitializedException {
        // Returns the same field as getMelMbm, under the same rule.
        if (melMbm != Integer.MIN_VALUE) {
            return this.melMbm;
        } else {
            throw new FieldNotInitializedException("MelMbm");
        }
    }

    /**
     * Returns mask from end of bitwise comparison process
     */
    public int getMbs() throws FieldNotInitializedException {
        if (melMbs != Integer.MIN_VALUE) {
            return this.melMbs;
        } else {
            throw new FieldNotInitializedException("MelMbs");
        }
    }

    /**
     * Returns date of creation
     *
     * @return Date
     * @throws FieldNotInitializedException
     */
    public Date getMelCrDt() throws FieldNotInitializedException {

        if (melCrDt != null) {
            return melCrDt;
        } else {
            throw new FieldNotInitializedException("MelCrDt");
        }
    }

    /**
     * Returns creation identity
     *
     * @return String
     * @throws FieldNotInitializedException
     */
    public String getMelCreID() throws FieldNotInitializedException {

        if ( (melCreID != null) && (!"".equals(melCreID))) {
            return melCreID;
        } else {
            melCreID = null;
            throw new FieldNotInitializedException("MelCreID");
        }
    }

    /**
     * Returns icon name of this menu element
     *
     * @return String
     * @throws FieldNotInitializedException
     */
    public String getMelIconName() throws FieldNotInitializedException {
        if ( (melIconName != null) && (!"".equals(melIconName))) {
            return melIconName;
        } else {
            melIconName = null;
            throw new FieldNotInitializedException("MelIconName");
        }
    }

    /**
     * Returns ID of this menu element
     *
     * @return String
     * @throws FieldNotInitializedException
     */

    public String getMelID() throws FieldNotInitializedException {

        if ( (melID != null) && (!"".equals(melID))) {
            return melID;
        } else {
            melID = null;
            throw new FieldNotInitializedException("MelID");
        }
    }

    /**
     * Returns label of menuelement
     *
     * @return String
     * @throws FieldNotInitializedException
     */
    public String getMelLabel() throws FieldNotInitializedException {

        if ( (melLabel != null) && (!"".equals(melLabel))) {
            return melLabel;
        } else {
            melLabel = null;
            throw new FieldNotInitializedException("MelLabel");
        }
    }

    /**
     * Return link of menu element
     *
     * @return String
     * @throws FieldNotInitializedException
     */
    public String getMelLink() throws FieldNotInitializedException {
        if ( (melLink != null) && (!"".equals(melLink))) {
            return melLink;
        } else {
            melLink = null;
            throw new FieldNotInitializedException("MelLink");
        }
    }

    /**
     * Returns mask from begin of bitwise comparison process
     *
     * @return int
     */
    public int getMelMbm() throws FieldNotInitializedException {
        if (melMbm != Integer.MIN_VALUE) {
            return this.melMbm;
        } else {
            throw new FieldNotInitializedException("MelMbm");
        }
    }

    /**
     * Returns mask from end of bitwise comparison process
     *
     * @return int
     */
    public int getMelMbs() throws FieldNotInitializedException {
        if (melMbs != Integer.MIN_VALUE) {
            return this.melMbs;
        } else {
            throw new FieldNotInitializedException("MelMbs");
        }
    }

    /**
     * Return ID of menu
     *
     * @return String
     * @throws FieldNotInitializedException
     */
    public String getMelMenID() throws FieldNotInitializedException {
        if ( (melMenID != null) && (!"".equals(melMenID))) {
            return melMenID;
        } else {
            melMenID = null;
            throw new FieldNotInitializedException("MelMenID");
        }
    }

    /**
     * Returns identity of last modification
     *
     * @return String
     * @throws FieldNotInitializedException
     */
    public String getMelModID() throws FieldNotInitializedException {

        if ( (melModID != null) && (!"".equals(melModID))) {
            return melModID;
        } else {
            melModID = null;
            throw new FieldNotInitializedException("MelModID");
        }
    }

    /**
     * Return ID of parent element
     *
     * @return String
     * @throws FieldNotInitializedException
     */
    public String getMelParentID() throws FieldNotInitializedException {
        if ( (melParentID != null) && (!"".equals(melParentID))) {
            return melParentID;
        } else {
            melParentID = null;
            throw new FieldNotInitializedException("MelParentID");
        }
    }

    /**
     * Returns position of the menu element
     *
     * @return int
     * @throws FieldNotInitializedException
     */
    public int getMelPosition() throws FieldNotInitializedException {
        if (melPosition != Integer.MIN_VALUE) {
            return this.melPosition;
        } else {
            throw new FieldNotInitializedException("MelPosition");
        }
    }

    /**
     * Returns type of menu element
     *
     * @return String
     * @throws FieldNotInitializedException
     */
    public String getMelType() throws FieldNotInitializedException {
        if ( (melType != null) && (!"".equals(melType))) {
            return melType;
        } else {
            melType = null;
            throw new FieldNotInitializedException("MelType");
        }
    }

    /**
     * Returns date of last update
     *
     * @return Date
     * @throws FieldNotInitializedException
     */
    public Date getMelUpd() throws FieldNotInitializedException {
        if (melUpd != null) return melUpd;
        else throw new FieldNotInitializedException("MelUpd");
    }

    /**
     * Returns Modification identity
     *
     * @return String
     * @throws FieldNotInitializedException
     */
    @Override
    public String getModID() throws FieldNotInitializedException {

        if ( (melModID != null) && (!"".equals(melModID))) {
            return melModID;
        } else {
            melModID = null;
            throw new FieldNotInitializedException("MelModID");
        }
    }

    /**
     * Returns date of last update
     *
     * @return Date
     * @throws FieldNotInitializedException
     */
    @Override
    public Date getUpd() throws FieldNotInitializedException {

        if (melUpd != null) {
            return this.melUpd;
        } else {
            throw new FieldNotInitializedException("MelUpd");
        }
    }

    /**
     * Whether the label is a code
     *
     * @return boolean
     * @throws FieldNotInitializedException
     */
    public boolean isMelLabelIsCode() throws FieldNotInitializedException {
        // Never throws, despite the declaration. It returns false when the value was never set.
        return this.melLabelIsCode;
    }

    /**
     * Opens link in a new window
     *
     * @return boolean
     * @throws FieldNotInitializedException
     */
    public boolean isMelOpensNew() throws FieldNotInitializedException {
        return this.melOpensNew;
    }

    /**
     * Return the values of all menu elements stored in database as a vector of
     * hashtable
     *
     * @param context FlContext
     * @return Vector (of menu element entry as a Hashtable)
     * @throws SyntaxException
     * @throws FrontlineException
     */
    public static Vector list(FlContext context) throws SyntaxException, FrontlineException {
      // Overloads fill in what the caller leaves out with null query, null ordering, 0 for
      // beginIndex and nbFetch, and false for isArraysEqualMeansQueryOr. All of them go to the
      // inherited list with the table "MenuElement".
      return list(context, "MenuElement", (String[][]) null, null, 0, 0, false);
    }

    /**
     * Return values of all menu elements matching criteria
     *
     * @param context FlContext
     * @param query String[][]
     * @return Vector
     * @throws SyntaxException
     * @throws FrontlineException
     */
    public static Vector list(FlContext context, String[][] query) throws SyntaxException, FrontlineException {
      return list(context, "MenuElement", query, (String[]) null, 0, 0, false);
    }

    /**
     * Return values of all menu elements matching criteria <br>
     * and sorted by orderByList
     *
     * @param context FlContext
     * @param query String[][]
     * @param orderByList String[]
     * @return Vector
     * @throws SyntaxException
     * @throws FrontlineException
     */
    public static Vector list(FlContext context, String[][] query, String[] orderByList) throws SyntaxException, FrontlineException {
      return list(context, "MenuElement", query, orderByList, 0, 0, false);
    }


    public static Vector list(FlContext context, String[][] query, String[] orderByList, int beginIndex, int nbFetch) throws SyntaxException, FrontlineException {
      return list(context, "MenuElement", query, orderByList, beginIndex, nbFetch, false);
    }

    /**
     * isArraysEqualMeansQueryOr is passed through unchanged. Every overload without it passes
     * false.
     */
    public static Vector list(FlContext context, String[][] query, String[] orderByList, int beginIndex, int nbFetch, boolean isArraysEqualMeansQueryOr) throws SyntaxException, FrontlineException {
      return list(context, "MenuElement", query, orderByList, beginIndex, nbFetch, isArraysEqualMeansQueryOr);
    }

    public static Vector list(FlContext context, String[][] query, String[] orderByList, boolean isArraysEqualMeansQueryOr) throws SyntaxException, FrontlineException {
      return list(context, "MenuElement", query, orderByList, 0, 0, isArraysEqualMeansQueryOr);
    }


    public static Vector list(FlContext context, String[][] query, int beginIndex, int nbFetch) throws SyntaxException, FrontlineException {
      return list(context, "MenuElement", query, (String[]) null, beginIndex, nbFetch, false);
    }

    public static Vector list(FlContext context, String[][] query, int beginIndex, int nbFetch, boolean isArraysEqualMeansQueryOr) throws SyntaxException, FrontlineException {
      return list(context, "MenuElement", query, (String[]) null, beginIndex, nbFetch, isArraysEqualMeansQueryOr);
    }

    public static Vector list(FlContext context, String[][] query, boolean isArraysEqualMeansQueryOr) throws SyntaxException, FrontlineException {
      return list(context, "MenuElement", query, (String[]) null, 0, 0, isArraysEqualMeansQueryOr);
    }

    public static Vector list(FlContext context, String[] orderByList) throws SyntaxException, FrontlineException {
      return list(context, "MenuElement", (String[][]) null, orderByList, 0, 0, false);
    }

    public static Vector list(FlContext context, String[] orderByList, int beginIndex, int nbFetch) throws SyntaxException, FrontlineException {
      return list(context, "MenuElement", (String[][]) null, orderByList, beginIndex, nbFetch, false);
    }

    public static Vector list(FlContext context, int beginIndex, int nbFetch) throws SyntaxException, FrontlineException {
      return list(context, "MenuElement", (String[][]) null, (String[]) null, beginIndex, nbFetch, false);
    }

    /**
     * Same defaults as the FlContext overloads, with the session passed instead of a context.
     */
    public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
      return list(session, "MenuElement", (String[][]) null, null, 0, 0, false);
    }

    /**
     * Return values of all menu elements matching criteria
     *
     * @param session HttpSession
     * @param query String[][]
     * @return Vector
     * @throws SyntaxException
     * @throws FrontlineException
     */
    public static Vector list(HttpSession session, String[][] query) throws SyntaxException, FrontlineException {
      return list(session, "MenuElement", query, (String[]) null, 0, 0, false);
    }

    /**
     * Return values of all menu elements matching criteria <br>
     * and sorted by orderByList
     *
     * @param session HttpSession
     * @param query String[][]
     * @param orderByList String[]
     * @return Vector
     * @throws SyntaxException
     * @throws FrontlineException
     */
    public static Vector list(HttpSession session, String[][] query, String[] orderByList) throws SyntaxException, FrontlineException {
      return list(session, "MenuElement", query, orderByList, 0, 0, false);
    }

    public static Vector list(HttpSession session, String[][] query, String[] orderByList, int beginIndex, int nbFetch) throws SyntaxException, FrontlineException {
      return list(session, "MenuElement", query, orderByList, beginIndex, nbFetch, false);
    }

    public static Vector list(HttpSession session, String[][] query, String[] orderByList, int beginIndex, int nbFetch, boolean isArraysEqualMeansQueryOr) throws SyntaxException, FrontlineException {
      return list(session, "MenuElement", query, orderByList, beginIndex, nbFetch, isArraysEqualMeansQueryOr);
    }

    public static Vector list(HttpSession session, String[][] query, String[] orderByList, boolean isArraysEqualMeansQueryOr) throws SyntaxException, FrontlineException {
      return list(session, "MenuElement", query, orderByList, 0, 0, isArraysEqualMeansQueryOr);
    }


    public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbFetch) throws SyntaxException, FrontlineException {
      return list(session, "MenuElement", query, (String[]) null, beginIndex, nbFetch, false);
    }

    public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbFetch, boolean isArraysEqualMeansQueryOr) throws SyntaxException, FrontlineException {
      return list(session, "MenuElement", query, (String[]) null, beginIndex, nbFetch, isArraysEqualMeansQueryOr);
    }

    public static Vector list(HttpSession session, String[][] query, boolean isArraysEqualMeansQueryOr) throws SyntaxException, FrontlineException {
      return list(session, "MenuElement", query, (String[]) null, 0, 0, isArraysEqualMeansQueryOr);
    }

    public static Vector list(HttpSession session, String[] orderByList) throws SyntaxException, FrontlineException {
      return list(session, "MenuElement", (String[][]) null, orderByList, 0, 0, false);
    }

    public static Vector list(HttpSession session, String[] orderByList, int beginIndex, int nbFetch) throws SyntaxException, FrontlineException {
      return list(session, "MenuElement", (String[][]) null, orderByList, beginIndex, nbFetch, false);
    }

    public static Vector list(HttpSession session, int beginIndex, int nbFetch) throws SyntaxException, FrontlineException {
      return list(session, "MenuElement", (String[][]) null, (String[]) null, beginIndex, nbFetch, false);
    }

    /**
     * Same defaults as list. Only the named fields are returned for each row, each row as a
     * Hashtable, as makeCopy and preDelete read MelID from it.
     */
    public static Vector listSummary(FlContext context, String[] fields) throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(context, "MenuElement", fields, (String[][]) null, (String[]) null, 0, 0, false);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(context, "MenuElement", fields, query, (String[]) null, 0, 0, false);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderByList) throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(context, "MenuElement", fields, query, orderByList, 0, 0, false);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderByList, int beginIndex, int nbFetch) throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(context, "MenuElement", fields, query, orderByList, beginIndex, nbFetch, false);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderByList, int beginIndex, int nbFetch, boolean isArraysEqualMeansQueryOr) throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(context, "MenuElement", fields, query, orderByList, beginIndex, nbFetch, isArraysEqualMeansQueryOr);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderByList, boolean isArraysEqualMeansQueryOr) throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(context, "MenuElement", fields, query, orderByList, 0, 0, isArraysEqualMeansQueryOr);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbFetch) throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(context, "MenuElement", fields, query, (String[]) null, beginIndex, nbFetch, false);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbFetch, boolean isArraysEqualMeansQueryOr) throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(context, "MenuElement", fields, query, (String[]) null, beginIndex, nbFetch, isArraysEqualMeansQueryOr);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, boolean isArraysEqualMeansQueryOr) throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(context, "MenuElement", fields, query, (String[]) null, 0, 0, isArraysEqualMeansQueryOr);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[] orderByList) throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(context, "MenuElement", fields, (String[][]) null, orderByList, 0, 0, false);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[] orderByList, int beginIndex, int nbFetch) throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(context, "MenuElement", fields, (String[][]) null, orderByList, beginIndex, nbFetch, false);
    }

    public static Vector listSummary(FlContext context, String[] fields, int beginIndex, int nbFetch) throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(context, "MenuElement", fields, (String[][]) null, (String[]) null, beginIndex, nbFetch, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session, "MenuElement", fields, (String[][]) null, (String[]) null, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session, "MenuElement", fields, query, (String[]) null, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderByList) throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session, "MenuElement", fields, query, orderByList, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderByList, int beginIndex, int nbFetch) throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session, "MenuElement", fields, query, orderByList, beginIndex, nbFetch, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderByList, int beginIndex, int nbFetch, boolean isArraysEqualMeansQueryOr) throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session, "MenuElement", fields, query, orderByList, beginIndex, nbFetch, isArraysEqualMeansQueryOr);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderByList, boolean isArraysEqualMeansQueryOr) throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session, "MenuElement", fields, query, orderByList, 0, 0, isArraysEqualMeansQueryOr);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbFetch) throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session, "MenuElement", fields, query, (String[]) null, beginIndex, nbFetch, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbFetch, boolean isArraysEqualMeansQueryOr) throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session, "MenuElement", fields, query, (String[]) null, beginIndex, nbFetch, isArraysEqualMeansQueryOr);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean isArraysEqualMeansQueryOr) throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session, "MenuElement", fields, query, (String[]) null, 0, 0, isArraysEqualMeansQueryOr);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[] orderByList) throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session, "MenuElement", fields, (String[][]) null, orderByList, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[] orderByList, int beginIndex, int nbFetch) throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session, "MenuElement", fields, (String[][]) null, orderByList, beginIndex, nbFetch, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbFetch) throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session, "MenuElement", fields, (String[][]) null, (String[]) null, beginIndex, nbFetch, false);
    }

    public MenuElementBean makeCopy(String newMenID) {

      return makeCopy(newMenID, null);
    }

    /**
     * Copies this element into menu newMenID under newParentID, then copies every element whose
     * MelParentID is this element's ID in the same way, so the whole subtree is duplicated. The
     * copy is saved before its children are listed because the children need the copy's generated
     * ID as their parent. Errors are swallowed throughout. Null comes back only when no copy could
     * be built or the saved copy has no ID, so a non-null result does not mean every child was
     * copied.
     */
    public MenuElementBean makeCopy(String newMenID, String newParentID) {

      // copy current object
      MenuElementBean newCopy = null;
      try {
        if (session != null) {
          newCopy = new MenuElementBean(session);
        } else {
          newCopy = new MenuElementBean(context);
        }
      } catch (FrontlineException fe) {}
      // A construction failure is swallowed, and the caller sees only the null result.
      if (newCopy == null) return null;

      // Only these fields are carried over. MelMbm and MelMbs stay at Integer.MIN_VALUE and are
      // saved as null. The creation and modification fields are left unset on the copy.
      newCopy.setMelMenID(newMenID);
      newCopy.setMelParentID(newParentID);
      newCopy.setMelIconName(melIconName);
      newCopy.setMelLabel(melLabel);
      newCopy.setMelLabelIsCode(melLabelIsCode);
      newCopy.setMelLink(melLink);
      newCopy.setMelOpensNew(melOpensNew);
      newCopy.setMelPosition(melPosition);
      newCopy.setMelType(melType);

      try {
        // Save failures, access denial included, are swallowed. The ID check below is the only
        // sign of them.
        newCopy.save();
      } catch (AccessDeniedException ade) {
      } catch (FrontlineException fe) {}

      // get newly generated ID
      String newID = null;
      try {
        newID = newCopy.getID();
      } catch (FieldNotInitializedException fnie) {}
      // A failed save leaves the ID unset, so getID throws. The method then returns null before
      // any child is looked up.
      if (newID == null) return null;

      // get list of menu elements which have this menu element as parent
      String[] fields = { "MelID" };
      // Children are looked up by the ID of the element being copied, not the new copy, and the
      // new copy's children are the ones created below. The lookup always uses context, even when
      // this bean was built from a session.
      String[][] query = { {
          "MelParentID = " + Utils.formatToSQL(context, melID)}
      };
      Vector elements = new Vector();
      try {
        // If listing fails, the vector stays empty, so the copy is returned without children.
        elements = listSummary(context, fields, query);
      }
      catch (SyntaxException se) {
      } catch (FrontlineException fe) {}

      // create menu elements under new copy
      for (int i = 0; i < elements.size(); i++) {
          try {
            // A child that cannot be loaded is skipped, and the remaining children are still
            // copied.
            MenuElementBean mel = new MenuElementBean( (String) ( (Hashtable)
                elements.elementAt(i)).get("MelID"), context);
            // Each child gets the same target menu and the new copy's ID as parent, so the tree
            // keeps its shape in the target menu. Each level recurses through this method.
            mel.makeCopy(newMenID, newID);
          } catch (AccessDeniedException e) {
          } catch (FrontlineException e) {}
      }

      return newCopy;
    }

    /**
     * Populates generic fields from request (should be called in
     * populateFromRequest method of bean)
     *
     * @param request javax.servlet.http.HttpServletRequest
     * @throws FrontlineException
     */
    @Override
    public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {

        // For each field there are three cases. If the field is sent as a parameter, it takes that
        // value, and blank means unset. If it is named only in $$presentFields, it was on the form
        // but not submitted, as with an unchecked checkbox, and it is reset. If it is in neither
        // list, it keeps its current value, so a partial form does not wipe fields it never
        // showed.
        Enumeration names = request.getParameterNames();


        String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));

        // if no multivalued separator transmitted (no multivalued field)
        // assume |
        if (multivalSeparator == null) multivalSeparator = "|";

        // $$presentFields is split with the same separator as multivalued fields, "|" when none is
        // sent.
        Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);

        // put parameter names to vector for easier handling
        Vector attributeNames = new Vector();
        while (names.hasMoreElements()) attributeNames.addElement(names.nextElement());

        // populates fields from parameters
        // MelMenID
        if (attributeNames.contains("MelMenID")) {
            // The value is trimmed, and blank is stored as null, the same rule the setters keep.
            String param = Utils.translateParam(context, request.getParameter("MelMenID")).trim();
            melMenID = param.equals("")?null:param;
        } else if (presentFields.contains("MelMenID")) {
            melMenID = null;
        }

        // MelParentID
        if (attributeNames.contains("MelParentID")) {
            String param = Utils.translateParam(context, request.getParameter("MelParentID")).trim();
            melParentID = param.equals("")?null:param;
        } else if (presentFields.contains("MelParentID")) {
            melParentID = null;
        }

        // MelPosition
        if (attributeNames.contains("MelPosition")) {
            String param = Utils.translateParam(context, request.getParameter("MelPosition")).trim();
            try {
                // Blank input gives the unset marker. The parsed Number is cut to int by intValue,
                // so any fraction is lost. A parse failure is thrown as FrontlineException after
                // MelMenID and MelParentID have already been changed, which leaves the bean partly
                // updated.
                melPosition = param.equals("")?Integer.MIN_VALUE:Utils.formatNumberFromWeb(session, param).intValue();
            } catch (ParseException pe) {
                throw new FrontlineException("Cannot parse melPosition field value as a Number");
            }
        } else if (presentFields.contains("MelPosition")) {
            melPosition = Integer.MIN_VALUE;
        }

        // MelLabelIsCode
        if (attributeNames.contains("MelLabelIsCode")) {
            String param = Utils.translateParam(context, request.getParameter("MelLabelIsCode")).trim();
            // new Boolean(String) is true only for "true" in any letter case. Any other text, such
            // as "1" or "on", gives false.
            melLabelIsCode = param.equals("")?false:new Boolean(param).booleanValue();
        } else if (presentFields.contains("MelLabelIsCode")) {
            melLabelIsCode = false;
        }

        // MelIconName
        if (attributeNames.contains("MelIconName")) {
            String param = Utils.translateParam(context, request.getParameter("MelIconName")).trim();
            melIconName = param.equals("")?null:param;
        } else if (presentFields.contains("MelIconName")) {
            melIconName = null;
        }

        // MelOpensNew
        if (attributeNames.contains("MelOpensNew")) {
            String param = Utils.translateParam(context, request.getParameter("MelOpensNew")).trim();
            melOpensNew = param.equals("")?false:new Boolean(param).booleanValue();
        } else if (presentFields.contains("MelOpensNew")) {
            melOpensNew = false;
        }

        // MelType
        if (attributeNames.contains("MelType")) {
            String param = Utils.translateParam(context, request.getParameter("MelType")).trim();
            melType = param.equals("")?null:param;
        } else if (presentFields.contains("MelType")) {
            melType = null;
        }

        // MelLabel
        if (attributeNames.contains("MelLabel")) {
            String param = Utils.translateParam(context, request.getParameter("MelLabel")).trim();
            melLabel = param.equals("")?null:param;
        } else if (presentFields.contains("MelLabel")) {
            melLabel = null;
        }

        // MelLink
        if (attributeNames.contains("MelLink")) {
            String param = Utils.translateParam(context, request.getParameter("MelLink")).trim();
            melLink = param.equals("")?null:param;
        } else if (presentFields.contains("MelLink")) {
            melLink = null;
        }

    }

    /**
     * Populate standard fields using ResultSet
     *
     * @param rs ResultSet
     * @throws SQLException
     * @throws FrontlineException
     */
    @Override
    public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
        melID = rs.getString("MelID");
        // Strings are trimmed as they are read, so padding in the column never reaches the
        // getters. A column holding only spaces becomes "" here and counts as unset in the
        // getters.
        melID = melID == null ? null : melID.trim();
        melMenID = rs.getString("MelMenID");
        melMenID = melMenID == null ? null : melMenID.trim();
        melParentID = rs.getString("MelParentID");
        melParentID = melParentID == null ? null : melParentID.trim();
        // getInt returns 0 for SQL NULL, so wasNull must be checked directly after this read to
        // tell a stored 0 from no value. Another read between the two would make wasNull refer to
        // the wrong column.
        melPosition = rs.getInt("MelPosition");
        if (rs.wasNull()) melPosition = Integer.MIN_VALUE;
        // getBoolean returns false for SQL NULL, so a null column and a stored false load the
        // same.
        melLabelIsCode = rs.getBoolean("MelLabelIsCode");
        melIconName = rs.getString("MelIconName");
        melIconName = melIconName == null ? null : melIconName.trim();
        melOpensNew = rs.getBoolean("MelOpensNew");
        melType = rs.getString("MelType");
        melType = melType == null ? null : melType.trim();
        melLabel = rs.getString("MelLabel");
        melLabel = melLabel == null ? null : melLabel.trim();
        melLink = rs.getString("MelLink");
        melLink = melLink == null ? null : melLink.trim();
        melCreID = rs.getString("MelCreID");
        melCreID = melCreID == null ? null : melCreID.trim();
        melModID = rs.getString("MelModID");
        melModID = melModID == null ? null : melModID.trim();
        // getTimestamp returns java.sql.Timestamp, a Date subclass, which is kept as is. SQL NULL
        // gives null, and the getter then throws.
        melCrDt = rs.getTimestamp("MelCrDt");
        melUpd = rs.getTimestamp("MelUpd");
        melMbm = rs.getInt("MelMbm");
        if (rs.wasNull()) melMbm = Integer.MIN_VALUE;
        melMbs = rs.getInt("MelMbs");
        if (rs.wasNull()) melMbs = Integer.MIN_VALUE;
    }


  /**
  * Method inherited from FrontlineLoadable. It is called after the delete() method.
  * @throws FrontlineException when error occurs
  */
  @Override
  protected void postDelete() throws FrontlineException {}

  /**
  * Method inherited from FrontlineLoadable. It is called after the load() method.
  * @throws FrontlineException when error occurs
  */
  @Override
  protected void postLoad() throws FrontlineException {}

  /**
  * Method inherited from FrontlineLoadable. It is called after the save() method.
  * @throws FrontlineException when error occurs
  */
  @Override
  protected void postSave() throws FrontlineException {}

  /**
  * Method inherited from FrontlineLoadable. It is called before the delete() method.
  * @throws FrontlineException when error occurs
  */
  @Override
  protected void preDelete() throws FrontlineException {

    // delete all menus where MelParentID = this.melID
    String[] fields = { "MelID" };
    // Deletes every child before this element goes. Each child's delete runs this hook again, so
    // the whole subtree is removed depth-first, leaves before parents. An AccessDeniedException on
    // one child is ignored and the loop goes on to the next. A FrontlineException from listing,
    // loading or deleting a child ends the loop and reaches the caller of delete.
    String[][] query = { {
        "MelParentID = " + Utils.formatToSQL(context, this.melID)}
    };
    Vector leaves = listSummary(context, fields, query);
    for (int i = 0; i < leaves.size(); i++) {
      Hashtable h = (Hashtable) leaves.elementAt(i);
      // This local name hides the field. Rows with no MelID are skipped.
      String melID = (String) h.get("MelID");
      if (melID != null) {
        try {
          MenuElementBean mel = new MenuElementBean(melID, context);
          mel.delete();
        } catch (AccessDeniedException e) {}
      }
    }

  }

  /**
  * Method inherited from FrontlineLoadable. It is called before the load() method.
  * @throws FrontlineException when error occurs
  */
  @Override
  protected void preLoad() throws FrontlineException {}

  /**
  * Method inherited from FrontlineLoadable. It is called before the save() method.
  * @throws FrontlineException when error occurs
  */
  @Override
  protected void preSave() throws FrontlineException {}

    /**
     * <p>Method called to fetch the column names and column values to save from
     * the standard fields of the MenuElementBean object. </p>
     *
     * @param columnNames Vector should be loaded with names of columns to save
     * @param columnValues Vector should be loaded with the corresponding values
     *        to save
     * @throws FrontlineException when error occurs
     */
    @Override
    protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {

        // melIconName
        columnNames.addElement("MelIconName");
        // columnNames and columnValues are parallel lists. Each name added must be matched by
        // exactly one value, in the same order, or every later column gets the wrong value. SQL
        // NULL is the bare text "null", strings go through formatToSQL, and ints are written
        // unquoted. MelID and the creation and modification columns are not listed here.
        if (melIconName == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, melIconName));
        }

        // melOpensNew
        columnNames.addElement("MelOpensNew");
        columnValues.addElement(melOpensNew?"1":"0");

        // melLabelIsCode
        columnNames.addElement("MelLabelIsCode");
        columnValues.addElement(melLabelIsCode?"1":"0");

        // melType
        columnNames.addElement("MelType");
        if (melType == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, melType));
        }

        // melMbm
        columnNames.addElement("MelMbm");
        // Integer.MIN_VALUE is the unset marker, so it is written as null. A real value of
        // Integer.MIN_VALUE cannot be stored: setMelMbm(Integer.MIN_VALUE) saves null and
        // getMelMbm then throws.
        if (melMbm == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(melMbm));
        }

        // melMbs
        columnNames.addElement("MelMbs");
        if (melMbs == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(melMbs));
        }

        // melMenID
        columnNames.addElement("MelMenID");
        if (melMenID == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, melMenID));
        }

        // melParentID
        columnNames.addElement("MelParentID");
        if (melParentID == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, melParentID));
        }

        // melPosition
        columnNames.addElement("MelPosition");
        if (melPosition == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(melPosition));
        }

        // melLink
        columnNames.addElement("MelLink");
        if (melLink == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, melLink));
        }

        // melLabel
        columnNames.addElement("MelLabel");
        if (melLabel == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, melLabel));
        }

    }

    /**
     * Sets date of creation
     *
     * @param newMelCrDt Date
     */
    @Override
    protected void setCrDt(Date newMelCrDt) {

        // There is no check, so null clears the date and getCrDt then throws.
        melCrDt = newMelCrDt;
    }

    /**
     * Sets creation identity
     *
     * @param newMelCreID String
     */
    @Override
    protected void setCreID(String newMelCreID) {
        // The value is trimmed, and null or only spaces is stored as null, so it reads back as
        // unset and the getter throws.
        if ( (newMelCreID != null) && (!"".equals(newMelCreID.trim()))) {
            this.melCreID = newMelCreID.trim();
        } else {
            this.melCreID = null;
        }
    }

    /**
     * Sets unique ID of this menu element
     *
     * @param newMelID String
     */
    @Override
    public void setID(String newMelID) {
        // The value is trimmed, and blank stores null, which makes getID throw until a real ID is
        // set.
        if ( (newMelID != null) && (!"".equals(newMelID.trim()))) {
            this.melID = newMelID.trim();
        } else {
            this.melID = null;
        }
    }

    /**
     * Sets mask from begin of bitwise comparison process
     */
    protected void setMbm(int newMelMbm) {

        // There is no check, so passing Integer.MIN_VALUE clears the field.
        melMbm = newMelMbm;
    }

    /**
     * Sets mask from end of bitwise comparison process
     */
    protected void setMbs(int newMelMbs) {

        melMbs = newMelMbs;
    }

    /**
     * Sets date of creation
     *
     * @param newMelCrDt Date
     */
    public void setMelCrDt(Date newMelCrDt) {
        this.melCrDt = newMelCrDt;
    }

    /**
     * Sets creation identity
     *
     * @param newMelCreID String
     */
    public void setMelCreID(String newMelCreID) {
        if ( (newMelCreID != null) && (!"".equals(newMelCreID.trim()))) {
            this.melCreID = newMelCreID.trim();
        } else {
            this.melCreID = null;
        }
    }

    /**
     * Sets icon name of menu element
     *
     * @param newMelIconName String
     */
    public void setMelIconName(String newMelIconName) {
        if ( (newMelIconName != null) && (!"".equals(newMelIconName.trim()))) {
            this.melIconName = newMelIconName.trim();
        } else {
            this.melIconName = null;
        }
    }

    /**
     * Sets unique ID of this menu element
     *
     * @param newMelID String
     */
    public void setMelID(String newMelID) {
        if ( (newMelID != null) && (!"".equals(newMelID.trim()))) {
            this.melID = newMelID.trim();
        } else {
            this.melID = null;
        }
    }

    /**
     * Sets label of menu element
     *
     * @param newMelLabel String
     */
    public void setMelLabel(String newMelLabel) {
        if ( (newMelLabel != null) && (!"".equals(newMelLabel.trim()))) {
            this.melLabel = newMelLabel.trim();
        } else {
            this.melLabel = null;
        }
    }

    /**
     * Sets whether the label is a code
     *
     * @param newMelLabelIsCode boolean
     */
    public void setMelLabelIsCode(boolean newMelLabelIsCode) {
        this.melLabelIsCode = newMelLabelIsCode;
    }

    /**
     * Sets link of this menu element
     *
     * @param newMelLink String
     */
    public void setMelLink(String newMelLink) {
        if ( (newMelLink != null) && (!"".equals(newMelLink.trim()))) {
            this.melLink = newMelLink.trim();
        } else {
            this.melLink = null;
        }
    }

    /**
     * Sets mask from beginning of bitwise comparison process
     *
     * @param newMelMbm int
     */
    public void setMelMbm(int newMelMbm) {
        melMbm = newMelMbm;
    }

    /**
     * Sets mask from end of bitwise comparison process
     *
     * @param newMelMbs int
     */
    public void setMelMbs(int newMelMbs) {
        melMbs = newMelMbs;
    }

    /**
     * Sets menu ID of menu element
     *
     * @param newMelMenID String
     */
    public void setMelMenID(String newMelMenID) {
        if ( (newMelMenID != null) && (!"".equals(newMelMenID.trim()))) {
            this.melMenID = newMelMenID.trim();
        } else {
            this.melMenID = null;
        }
    }

    /**
     * Sets identity of last modification
     *
     * @param newMelModID String
     */
    public void setMelModID(String newMelModID) {
        if ( (newMelModID != null) && (!"".equals(newMelModID.trim()))) {
            this.melModID = newMelModID.trim();
        } else {
            this.melModID = null;
        }
    }

    /**
     * Should target link open a new window
     *
     * @param newMelOpensNew boolean
     */
    public void setMelOpensNew(boolean newMelOpensNew) {
        this.melOpensNew = newMelOpensNew;
    }

    /**
     * Sets ID of parent of this menu element
     *
     * @param newMelParentID String
     */
    public void setMelParentID(String newMelParentID) {
        if ( (newMelParentID != null) && (!"".equals(newMelParentID.trim()))) {
            this.melParentID = newMelParentID.trim();
        } else {
            this.melParentID = null;
        }
    }

    /**
     * Sets position of menu element inside parent
     *
     * @param newMelPosition int
     */
    public void setMelPosition(int newMelPosition) {
        // There is no check, so Integer.MIN_VALUE clears the position, and it is saved as null.
        this.melPosition = newMelPosition;
    }

    /**
     * Sets type of this menu element
     *
     * @param newMelType String
     */
    public void setMelType(String newMelType) {
        if ( (newMelType != null) && (!"".equals(newMelType.trim()))) {
            this.melType = newMelType.trim();
        } else {
            this.melType = null;
        }
    }

    /**
     * Sets date of last update
     *
     * @param newMelUpd Date
     */
    public void setMelUpd(Date newMelUpd) {
        this.melUpd = newMelUpd;
    }

    /**
     * Sets last modification identity
     *
     * @param newMelModID String
     */
    @Override
    protected void setModID(String newMelModID) {
        if ( (newMelModID != null) && (!"".equals(newMelModID.trim()))) {
            this.melModID = newMelModID.trim();
        } else {
            this.melModID = null;
        }
    }

    /**
     * Sets date of last update
     *
     * @param newMelUpd Date
     */
    @Override
    protected void setUpd(Date newMelUpd) {
        this.melUpd = newMelUpd;
    }

}
