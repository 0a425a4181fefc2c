/*
 * Represents one Journalist record in memory and moves it between the database, HTTP forms and
 * callers. Fields are filled from a JDBC row by populateStandardsFromRS, from request parameters
 * by populateStandardsFromRequest, or through setters, and saveStandards turns them back into
 * parallel column-name and column-value lists. Unset values are null for strings and vectors and
 * Integer.MIN_VALUE for ints; the field getters throw FieldNotInitializedException for them, and
 * for empty strings or empty vectors, which they reset to null first. The generic getters such as
 * getAd1 or getPhone choose between the Pro and Per fields, while the static list and listSummary
 * overloads only supply defaults to BasicBean with the table name Journalist.
 */
package com.miriro.frontline;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Administration class for Journalists
 */
public class JournalistBean extends BasicBean implements FrontlineLoadable, GenericPerson {
    
    /* logger */
    private static final Log logger = LogFactory.getLog(JournalistBean.class);

    // SQL fields declaration
    private String jouID     = null;
    /**
     * Each String field holds the column whose name is the field name with a capital J, such as
     * JouName for jouName, and populateStandardsFromRS reads each of them by that name. Setters
     * and the request parser store null instead of blank text, while a row read from the database
     * may leave an empty string that the getters later turn into null.
     */
    private String jouCivID  = null;
    private String jouFstName= null;
    private String jouName  = null;
    private String jouPerAd1 = null;
    private String jouPerAd2 = null;
    private String jouPerAd3 = null;
    private String jouPerZip = null;
    private String jouPerCity = null;
    private String jouPerCtrID = null;
    private String jouProAd1 = null;
    private String jouProAd2 = null;
    private String jouProAd3 = null;
    private String jouProZip = null;
    private String jouProCity = null;
    private String jouProCtrID = null;
    private String jouPerPhone = null;
    private String jouPerFax = null;
    private String jouPerMobile = null;
    private String jouPerMail = null;
    private String jouProPhone = null;
    private String jouProFax = null;
    private String jouProMobile = null;
    private String jouProMail = null;
    /**
     * The four Vector fields hold multi-valued fields as Vectors of Strings. They are loaded by
     * dbGetMultival rather than from the row, and the setters and the request parser keep only
     * non-empty entries and store null when none remain, so a Vector set that way is never empty.
     */
    private Vector jouSupID   = null;
    private String jouJfuID  = null;
    private Vector jouHeaID = null;
    private Vector jouIntID  = null;
    private Vector jouJevID = null;
    private String jouRemarks = null;
    private String jouCreID  = null;
    private String jouModID  = null;
    /**
     * Creation and update timestamps; populateStandardsFromRS fills them with getTimestamp, which
     * yields null for SQL NULL, and they are not among the pairs that saveStandards builds.
     */
    private Date   jouCrDt   = null;
    private Date   jouUpd    = null;

    /**
     * Integer.MIN_VALUE marks an unset int: populateStandardsFromRS maps SQL NULL to it, the
     * getters throw FieldNotInitializedException on it and saveStandards writes null for it. A
     * real value of Integer.MIN_VALUE can therefore never be stored or read back.
     */
    private int jouMbm = Integer.MIN_VALUE;
    private int jouMbs = Integer.MIN_VALUE;
    private int jouPerMailStatus = Integer.MIN_VALUE;
    private int jouProMailStatus = Integer.MIN_VALUE;
    private int jouPerFaxStatus = Integer.MIN_VALUE; 
    private int jouProFaxStatus = Integer.MIN_VALUE;
      
    /**
     * Every constructor assigns SQL_TABLE_NAME only after super() returns, so the value Journalist
     * is not yet in place while the BasicBean constructor runs. This form sets neither context nor
     * session.
     */
    public JournalistBean() throws FrontlineException {
        super();
        SQL_TABLE_NAME = "Journalist";
    }

    /**
     * Keeps the given context without loading a row; every field keeps its unset initial value
     * until a populate method or the setters run.
     */
    public JournalistBean(FlContext context) throws FrontlineException {
        super();
        SQL_TABLE_NAME = "Journalist";
        this.context = context;
    }
    
    /**
     * Loads the row with the given id through populateFromID using the supplied context. A
     * FrontlineException from the load is replaced by a new one carrying the id and the original
     * message, while AccessDeniedException is not caught and reaches the caller unchanged.
     */
    public JournalistBean(String id, FlContext context) throws FrontlineException, AccessDeniedException {
        super();
        SQL_TABLE_NAME = "Journalist";
        this.context = context;
       
        try {
            populateFromID(id);
        } catch (FrontlineException e) {
            throw new FrontlineException("[JournalistBean.populateFromRS()] unable to initialize bean with id = "+id+" ("+e.getMessage()+")");
        }
    }
    
    /**
     * Stores the session and calls initializeContext(session) before populateFromID, so the
     * context derived from the session is set up before the load runs; the FrontlineException
     * wrapping matches the context-based constructor.
     */
    public JournalistBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException {
        super();
        SQL_TABLE_NAME = "Journalist";
        this.session = session;
        
        initializeContext(session);
         
        try {
            populateFromID(id);
        } catch (FrontlineException e) {
            throw new FrontlineException("[JournalistBean.populateFromRS()] unable to initialize bean with id = "+id+" ("+e.getMessage()+")");
        }
    }
    
    /**
     * Fills the bean from the ResultSet as it is passed in; no next() call happens here, so
     * positioning the cursor is left to the caller. An SQLException is logged with its message,
     * SQLState and vendor code and not rethrown, so construction still completes after a failed
     * read.
     */
    public JournalistBean(ResultSet rs,FlContext context) throws FrontlineException, AccessDeniedException {
        super();
        SQL_TABLE_NAME = "Journalist";
        this.context = context;
        try {
            populateFromRS(rs);
        } catch (SQLException e) {
            logger.error("[JournalistBean] SQLException : " + e.getMessage());
            logger.error("[JournalistBean] SQLState : " + e.getSQLState());
            logger.error("[JournalistBean] Vendor : " + e.getErrorCode());
        }
    }
    
    /**
     * Session variant of the ResultSet constructor: the session is stored and initializeContext
     * runs before populateFromRS reads the row, and SQLExceptions are likewise logged and not
     * rethrown.
     */
    public JournalistBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
        super();
        SQL_TABLE_NAME = "Journalist";
        this.session = session;
        initializeContext(session);
        try {
            populateFromRS(rs);
        } catch (SQLException e) {
            logger.error("[JournalistBean] SQLException : " + e.getMessage());
            logger.error("[JournalistBean] SQLState : " + e.getSQLState());
            logger.error("[JournalistBean] Vendor : " + e.getErrorCode());
        }
    }

    /**
     * Prepares the context from the session and loads no row.
     */
    public JournalistBean(HttpSession session) throws FrontlineException {
        super();
        SQL_TABLE_NAME = "Journalist";
        this.session = session;   
        initializeContext(session);
    }
 
    /**
     * Picks the Pro address fields when any of the five raw fields ProAd1, ProAd2, ProAd3, ProZip
     * or ProCity is non-null, and the Per fields otherwise. The choice is made for the whole
     * group, not per field: with only ProCity set, getAd1 calls getJouProAd1 and throws
     * FieldNotInitializedException even if PerAd1 holds a value.
     */
    public String getAd1() throws FieldNotInitializedException {
        if ((jouProAd1 == null) && (jouProAd2 == null) && (jouProAd3 == null) && (jouProZip == null) && (jouProCity == null)) {
            return getJouPerAd1();
        } else {
            return getJouProAd1();
        }
    }
    
    /**
     * Same group choice as getAd1, so the second line comes from Pro whenever any Pro address
     * field is non-null, even if ProAd2 itself is unset.
     */
    public String getAd2() throws FieldNotInitializedException {
        if ((jouProAd1 == null) && (jouProAd2 == null) && (jouProAd3 == null) && (jouProZip == null) && (jouProCity == null)) {
            return getJouPerAd2();
        } else {
            return getJouProAd2();
        }
    }
    
    /**
     * Same Pro-or-Per test as getAd1; ProCtrID plays no part in it.
     */
    public String getAd3() throws FieldNotInitializedException {
        if ((jouProAd1 == null) && (jouProAd2 == null) && (jouProAd3 == null) && (jouProZip == null) && (jouProCity == null)) {
            return getJouPerAd3();
        } else {
            return getJouProAd3();
        }
    }

    /**
     * Uses the same five-field test, so the city and the address lines come from the same group
     * for a given state of the bean.
     */
    public String getCity() throws FieldNotInitializedException {
        if ((jouProAd1 == null) && (jouProAd2 == null) && (jouProAd3 == null) && (jouProZip == null) && (jouProCity == null)) {
            return getJouPerCity();
        } else {
            return getJouProCity();
        }
    }
    
    /**
     * Maps the generic name onto the Jou-prefixed getter and shares its null-or-empty check.
     */
    public String getCivID() throws FieldNotInitializedException {
        return getJouCivID();
    }
    
    /**
     * Same check as getJouCrDt: a Date has no blank form, so only null counts as unset and nothing
     * is reset.
     */
    public Date getCrDt() throws FieldNotInitializedException {
        if (jouCrDt != null) {
            return jouCrDt;
        } else {
            throw new FieldNotInitializedException("JouCrDt");
        }
    }

    /**
     * Same check as getJouCreID: null and the empty string both count as unset, and an empty
     * string is replaced by null before the exception is thrown, so the read changes the bean's
     * state.
     */
    public String getCreID() throws FieldNotInitializedException {
        if ((jouCreID != null) && (!"".equals(jouCreID))){
            return jouCreID;
        } else {
            jouCreID = null;
            throw new FieldNotInitializedException("JouCreID");
        }
    }
    
    /**
     * Takes the country from the group that the five address fields select, yet ProCtrID is not
     * one of them: a bean whose only Pro value is ProCtrID returns PerCtrID, and one with ProCity
     * but no ProCtrID throws for JouProCtrID.
     */
    public String getCtrID() throws FieldNotInitializedException {
        if ((jouProAd1 == null) && (jouProAd2 == null) && (jouProAd3 == null) && (jouProZip == null) && (jouProCity == null)) {
            return getJouPerCtrID();
        } else {
            return getJouProCtrID();
        }
    }
    
    /**
     * Contact getters fall back per field rather than per group: ProFax is tried first and PerFax
     * is used when ProFax is null or empty. If both are unset the exception from getJouPerFax
     * propagates, naming JouPerFax; an empty ProFax is also reset to null by the first attempt.
     */
    public String getFax() throws FieldNotInitializedException {
        try {
            return getJouProFax();
        } catch (FieldNotInitializedException e) {
            return getJouPerFax();
        }
    }
    
    public String getFstName() throws FieldNotInitializedException {
        return getJouFstName();
    }
    
    /**
     * Throws for null or empty and resets an empty value to null, exactly like getJouID.
     */
    public String getID() throws FieldNotInitializedException {
        if ((jouID != null) && (!"".equals(jouID))){
            return jouID;
        } else {
            jouID = null;
            throw new FieldNotInitializedException("JouID");
        }
    }

    /**
     * Builds InteractionBeans for every interaction linked to this journalist through a
     * correspondent, newest IntDate first. Each call opens a connection from the context, runs one
     * query and then loads each interaction as its own bean, so the cost grows with the number of
     * matches. The id comes from the jouID field, not through getJouID, so no
     * FieldNotInitializedException is raised for an unset id.
     */
    public Vector getInteractions() throws FrontlineException{
        Vector result = new Vector();

        Connection con = null;
        Statement stmt = null;
        ResultSet rs = null;
        // The join goes from Interaction to MvaIntCorID on IntID = MvaColID, then to Correspondent
        // on MvaText = CorID, and filters on CorJouID. DISTINCT collapses an interaction reached
        // through several of this journalist's correspondents, and IntDate is selected because
        // standard SQL requires ORDER BY columns of a SELECT DISTINCT to be in the select list.
        String query = "SELECT DISTINCT IntID, IntDate"
                        + " FROM Interaction, MvaIntCorID, Correspondent"
                        + " WHERE (IntID = MvaColID)"
                        + " and (MvaText = CorID)"
                        + " and (CorJouID = " + Utils.formatToSQL(context,jouID) + ")"
                        + " ORDER BY IntDate DESC";

        try{
            // The connection, statement and result set are local to this call and closed in the
            // finally block, so nothing is held between calls.
            con = context.getConnection();
            stmt = con.createStatement();
            rs = stmt.executeQuery(query);
            while (rs.next()) {
                // Each row becomes a full InteractionBean, built from the session when this bean
                // has one and from the context otherwise.
                if (session != null) {
                    // An interaction the caller may not open raises AccessDeniedException and is
                    // left out, so the returned Vector can be shorter than the query result; other
                    // exceptions from the InteractionBean constructor are not caught here.
                    try {
                        result.addElement(new InteractionBean(rs.getString("IntID"),session));
                    } catch (AccessDeniedException loadExc) {
                        // Cannot load the interaction. Nothing is added to the list.
                    }
                } else {
                    try {
                        result.addElement(new InteractionBean(rs.getString("IntID"),context));
                    } catch (AccessDeniedException loadExc) {
                        // Cannot load the interaction. Nothing is added to the list.
                    }
                }
            }
        } catch (SQLException e) {
            // SQL failures become a FrontlineException carrying the driver message; the finally
            // block still runs before it leaves the method.
            throw new FrontlineException("SQLException in PersonBean.getInteractions()\n" + e.getMessage());
        } finally {
            // The three closes run in separate try blocks in reverse order of opening, so one
            // failing close, or a reference still null because an earlier step failed, is only
            // logged and the remaining closes still happen.
            try {
                rs.close();
            } catch (Exception e) {
                logger.error("Cannot close ResultSet");
            }
            try {
                stmt.close();
            } catch (Exception e) {
                logger.error("Cannot close Statement");
            }
            try {
                con.close();
            } catch (Exception e) {
                logger.error("Cannot close Connection");
            }
        }

        // An empty Vector, not null, means no linked interactions or none that could be opened.
        return result;
    }
    
    /**
     * String getters share one rule: null and the empty string both count as unset, the field is
     * set to null and FieldNotInitializedException is thrown with the column name. Example:
     * jouCivID read from the row as an empty string gives the exception and leaves jouCivID null
     * afterwards. Values are returned as stored; trimming happened when they were set.
     */
    public String getJouCivID() throws FieldNotInitializedException {
        if ((jouCivID != null) && (!"".equals(jouCivID))){
            return jouCivID;
        } else {
            jouCivID = null;
            throw new FieldNotInitializedException("JouCivID");
        }
    }
    
    /**
     * Dates count as unset only when null, so no reset is needed.
     */
    public Date getJouCrDt() throws FieldNotInitializedException {
        if (jouCrDt != null) {
            return jouCrDt;
        } else {
            throw new FieldNotInitializedException("JouCrDt");
        }
    }

    public String getJouCreID() throws FieldNotInitializedException {
        if ((jouCreID != null) && (!"".equals(jouCreID))){
            return jouCreID;
        } else {
            jouCreID = null;
            throw new FieldNotInitializedException("JouCreID");
        }
    }
    
    public String getJouFstName() throws FieldNotInitializedException {
        if ((jouFstName != null) && (!"".equals(jouFstName))){
            return jouFstName;
        } else {
            jouFstName = null;
            throw new FieldNotInitializedException("JouFstName");
        }
    }
    
    /**
     * Vector getters treat an empty Vector like an empty string, nulling the field before
     * throwing. The Vector returned is the bean's own field, not a copy, so a caller that edits it
     * changes the bean and what later reads see.
     */
    public Vector getJouHeaID() throws FieldNotInitializedException{
        if ((jouHeaID != null) && (jouHeaID.size() > 0)) {
            return jouHeaID;
        } else {
            jouHeaID = null;
            throw new FieldNotInitializedException("JouHeaID");
        }
    }
    
    public String getJouID() throws FieldNotInitializedException {
        if ((jouID != null) && (!"".equals(jouID))){
            return jouID;
        } else {
            jouID = null;
            throw new FieldNotInitializedException("JouID");
        }
    }
    
    /**
     * Same empty-as-unset rule as getJouHeaID; the returned Vector is the field itself.
     */
    public Vector getJouIntID() throws FieldNotInitializedException{
        if ((jouIntID != null) && (jouIntID.size() > 0)) {
            return jouIntID;
        } else {
            jouIntID = null;
            throw new FieldNotInitializedException("JouIntID");
        }
    }
    
    /**
     * Same empty-as-unset rule as getJouHeaID; the returned Vector is the field itself.
     */
    public Vector getJouJevID() throws FieldNotInitializedException{
        if ((jouJevID != null) && (jouJevID.size() > 0)) {
            return jouJevID;
        } else {
            jouJevID = null;
            throw new FieldNotInitializedException("JouJevID");
        }
    }
    
    public String getJouJfuID() throws FieldNotInitializedException {
        if ((jouJfuID != null) && (!"".equals(jouJfuID))){
            return jouJfuID;
        } else {
            jouJfuID = null;
            throw new FieldNotInitializedException("JouJfuID");
        }
    }

    /**
     * Only the Integer.MIN_VALUE sentinel counts as unset, so 0 and negative values are returned
     * as real values.
     */
    public int getJouMbm() throws FieldNotInitializedException {
        if (jouMbm != Integer.MIN_VALUE) {
            return jouMbm;
        } else {
            throw new FieldNotInitializedException("JouMbm");
        }
    }
    
    public int getJouMbs() throws FieldNotInitializedException {
        if (jouMbs != Integer.MIN_VALUE) {
            return jouMbs;
        } else {
            throw new FieldNotInitializedException("JouMbs");
        }
    }
    
    public String getJouModID() throws FieldNotInitializedException {
        if ((jouModID != null) && (!"".equals(jouModID))){
            return jouModID;
        } else {
            jouModID = null;
            throw new FieldNotInitializedException("JouModID");
        }
    }
    
    public String getJouName() throws FieldNotInitializedException {
        if ((jouName != null) && (!"".equals(jouName))){
            return jouName;
        } else {
            jouName = null;
            throw new FieldNotInitializedException("JouName");
        }
    }
    
    /**
     * getAd1 calls this when none of the five Pro address fields is set.
     */
    public String getJouPerAd1() throws FieldNotInitializedException {
        if ((jouPerAd1 != null) && (!"".equals(jouPerAd1))){
            return jouPerAd1;
        } else {
            jouPerAd1 = null;
            throw new FieldNotInitializedException("JouPerAd1");
        }
    }
    
    public String getJouPerAd2() throws FieldNotInitializedException {
        if ((jouPerAd2 != null) && (!"".equals(jouPerAd2))){
            return jouPerAd2;
        } else {
            jouPerAd2 = null;
            throw new FieldNotInitializedException("JouPerAd2");
        }
    }
    
    public String getJouPerAd3() throws FieldNotInitializedException {
        if ((jouPerAd3 != null) && (!"".equals(jouPerAd3))){
            return jouPerAd3;
        } else {
            jouPerAd3 = null;
            throw new FieldNotInitializedException("JouPerAd3");
        }
    }
    
    public String getJouPerCity() throws FieldNotInitializedException {
        if ((jouPerCity != null) && (!"".equals(jouPerCity))){
            return jouPerCity;
        } else {
            jouPerCity = null;
            throw new FieldNotInitializedException("JouPerCity");
        }
    }

    public String getJouPerCtrID() throws FieldNotInitializedException {
        if ((jouPerCtrID != null) && (!"".equals(jouPerCtrID))){
            return jouPerCtrID;
        } else {
            jouPerCtrID = null;
            throw new FieldNotInitializedException("JouPerCtrID");
        }
    }
    
    /**
     * Read by getFax only after the Pro fax turned out null or empty.
     */
    public String getJouPerFax() throws FieldNotInitializedException {
        if ((jouPerFax != null) && (!"".equals(jouPerFax))){
            return jouPerFax;
        } else {
            jouPerFax = null;
            throw new FieldNotInitializedException("JouPerFax");
        }
    }
    
    public String getJouPerMail() throws FieldNotInitializedException {
        if ((jouPerMail != null) && (!"".equals(jouPerMail))){
            return jouPerMail;
        } else {
            jouPerMail = null;
            throw new FieldNotInitializedException("JouPerMail");
        }
    }
    
    public String getJouPerMobile() throws FieldNotInitializedException {
        if ((jouPerMobile != null) && (!"".equals(jouPerMobile))){
            return jouPerMobile;
        } else {
            jouPerMobile = null;
            throw new FieldNotInitializedException("JouPerMobile");
        }
    }
    
    public String getJouPerPhone() throws FieldNotInitializedException {
        if ((jouPerPhone != null) && (!"".equals(jouPerPhone))){
            return jouPerPhone;
        } else {
            jouPerPhone = null;
            throw new FieldNotInitializedException("JouPerPhone");
        }
    }

    public String getJouPerZip() throws FieldNotInitializedException {
        if ((jouPerZip != null) && (!"".equals(jouPerZip))){
            return jouPerZip;
        } else {
            jouPerZip = null;
            throw new FieldNotInitializedException("JouPerZip");
        }
    }
    
    /**
     * Read by getAd1 whenever any Pro address field is set, so it can throw there even though
     * another Pro field holds a value.
     */
    public String getJouProAd1() throws FieldNotInitializedException {
        if ((jouProAd1 != null) && (!"".equals(jouProAd1))){
            return jouProAd1;
        } else {
            jouProAd1 = null;
            throw new FieldNotInitializedException("JouProAd1");
        }
    }
    
    public String getJouProAd2() throws FieldNotInitializedException {
        if ((jouProAd2 != null) && (!"".equals(jouProAd2))){
            return jouProAd2;
        } else {
            jouProAd2 = null;
            throw new FieldNotInitializedException("JouProAd2");
        }
    }
    
    public String getJouProAd3() throws FieldNotInitializedException {
        if ((jouProAd3 != null) && (!"".equals(jouProAd3))){
            return jouProAd3;
        } else {
            jouProAd3 = null;
            throw new FieldNotInitializedException("JouProAd3");
        }
    }
    
    /**
     * ProCity also takes part in the Pro-or-Per test of the generic address getters through the
     * raw field, so an empty string here still selects the Pro group until this getter has reset
     * it to null.
     */
    public String getJouProCity() throws FieldNotInitializedException {
        if ((jouProCity != null) && (!"".equals(jouProCity))){
            return jouProCity;
        } else{
            jouProCity = null;
            throw new FieldNotInitializedException("JouProCity");
        }
    }
    
    public String getJouProCtrID() throws FieldNotInitializedException {
        if ((jouProCtrID != null) && (!"".equals(jouProCtrID))){
            return jouProCtrID;
        } else {
            jouProCtrID = null;
            throw new FieldNotInitializedException("JouProCtrID");
        }
    }
    
    public String getJouProFax() throws FieldNotInitializedException {
        if ((jouProFax != null) && (!"".equals(jouProFax))){
            return jouProFax;
        } else {
            jouProFax = null;
            throw new FieldNotInitializedException("JouProFax");
        }
    }
    
    public String getJouProMail() throws FieldNotInitializedException {
        if ((jouProMail != null) && (!"".equals(jouProMail))){
            return jouProMail;
        } else {
            jouProMail = null;
            throw new FieldNotInitializedException("JouProMail");
        }
    }
    
    public String getJouProMobile() throws FieldNotInitializedException {
        if ((jouProMobile != null) && (!"".equals(jouProMobile))){
            return jouProMobile;
        } else {
            jouProMobile = null;
            throw new FieldNotInitializedException("JouProMobile");
        }
    }
    
    public String getJouProPhone() throws FieldNotInitializedException {
        if ((jouProPhone != null) && (!"".equals(jouProPhone))){
            return jouProPhone;
        } else {
            jouProPhone = null;
            throw new FieldNotInitializedException("JouProPhone");
        }
    }
    
    public String getJouProZip() throws FieldNotInitializedException {
        if ((jouProZip != null) && (!"".equals(jouProZip))){
            return jouProZip;
        } else {
            jouProZip = null;
            throw new FieldNotInitializedException("JouProZip");
        }
    }
    
    /**
     * Remarks made only of spaces cannot reach the field through the setter or the request parser,
     * which store null for them.
     */
    public String getJouRemarks() throws FieldNotInitializedException {
        if ((jouRemarks != null) && (!"".equals(jouRemarks))) {
            return jouRemarks;
        } else {
            jouRemarks = null;
            throw new FieldNotInitializedException("JouRemarks");
        }
    }
    
    /**
     * Same empty-as-unset rule as the other Vector getters; the bean's own Vector is returned.
     */
    public Vector getJouSupID() throws FieldNotInitializedException{
        if ((jouSupID != null) && (jouSupID.size() > 0)) {
            return jouSupID;
        } else {
            jouSupID = null;
            throw new FieldNotInitializedException("JouSupID");
        }
    }
    
    /**
     * Same value as getUpd; null means the row had no update timestamp or none has been set.
     */
    public Date getJouUpd() throws FieldNotInitializedException {
        if (jouUpd != null) {
            return jouUpd;
        } else {
            throw new FieldNotInitializedException("JouUpd");
        }
    }
    
    /**
     * Falls back from ProMail to PerMail in the same per-field way as getFax; both unset gives the
     * exception for JouPerMail.
     */
    public String getMail() throws FieldNotInitializedException {
        try {
            return getJouProMail();
        } catch (FieldNotInitializedException e) {
            return getJouPerMail();
        }
    }

    /**
     * Same field and sentinel check as getJouMbm under the generic name.
     */
    public int getMbm() throws FieldNotInitializedException {
        if (jouMbm != Integer.MIN_VALUE) {
            return jouMbm;
        } else {
            throw new FieldNotInitializedException("JouMbm");
        }
    }
    
    public int getMbs() throws FieldNotInitializedException {
        if (jouMbs != Integer.MIN_VALUE) {
            return jouMbs;
        } else {
            throw new FieldNotInitializedException("JouMbs");
        }
    }
    
    /**
     * Same fallback as getFax: ProMobile first, then PerMobile.
     */
    public String getMobile() throws FieldNotInitializedException {
        try {
            return getJouProMobile();
        } catch (FieldNotInitializedException e) {
            return getJouPerMobile();
        }
    }
    
    /**
     * Same check as getJouModID, including resetting an empty value to null.
     */
    public String getModID() throws FieldNotInitializedException {
        if ((jouModID != null) && (!"".equals(jouModID))){
            return jouModID;
        } else {
            jouModID = null;
            throw new FieldNotInitializedException("JouModID");
        }
    }
    
    /**
     * Generic name for getJouName, sharing its rule.
     */
    public String getName() throws FieldNotInitializedException {
        return getJouName();
    }

    /**
     * ProPhone first, then PerPhone, as in getFax.
     */
    public String getPhone() throws FieldNotInitializedException {
        try {
            return getJouProPhone();
        } catch (FieldNotInitializedException e) {
            return getJouPerPhone();
        }
    }
    
    /**
     * The only getter here that declares no exception; its text equals the table name passed by
     * the list overloads.
     */
    public String getType() {
        return "Journalist";
    }

    public Date getUpd() throws FieldNotInitializedException {
        if (jouUpd != null) {
            return jouUpd;
        } else {
            throw new FieldNotInitializedException("JouUpd");
        }
    }

    /**
     * Zip follows the same five-field group test as the address lines, so zip, city and lines come
     * from one side.
     */
    public String getZip() throws FieldNotInitializedException {
        if ((jouProAd1 == null) && (jouProAd2 == null) && (jouProAd3 == null) && (jouProZip == null) && (jouProCity == null)) {
            return getJouPerZip();
        } else {
            return getJouProZip();
        }
    }
        
    /* ************************************************************************* 
     * 
     * Static methods using the generic list methods of BasicBean.
     *
     ***************************************************************************/
    
    public static Vector list(FlContext context) throws SyntaxException, FrontlineException {
        // Each list overload only fills in defaults (no criteria array, no ordering, beginIndex
        // and nbEntry of 0, andThenOr false) and calls the seven-argument list inherited from
        // BasicBean with the table name Journalist. The cast gives the null criteria the
        // String[][] type so the call resolves to that overload.
        return list(context,"Journalist",(String [][])null,null,0,0,false);
    }
    
    public static Vector list(FlContext context, String [][] query) throws SyntaxException, FrontlineException {
        return list(context,"Journalist",query,null,0,0,false);
    }
    
    public static Vector list(FlContext context, String [][] query, String [] orderBy) throws SyntaxException, FrontlineException {
        return list(context,"Journalist",query,orderBy,0,0,false);
    }
    
    public static Vector list(FlContext context, String [][] query, String [] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(context,"Journalist",query,orderBy,beginIndex, nbEntry,false);
    }
    
    /**
     * The FlContext overload that forwards all five caller values; the shorter ones pass the same
     * arguments with defaults in place.
     */
    public static Vector list(FlContext context, String [][] query, String [] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(context,"Journalist",query,orderBy,beginIndex, nbEntry,andThenOr);
    }
    
    public static Vector list(FlContext context, String [][] query, String [] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(context,"Journalist",query,orderBy,0,0,andThenOr);
    }

    public static Vector list(FlContext context, String [][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(context,"Journalist",query,null,beginIndex, nbEntry,false);
    }
    
    public static Vector list(FlContext context, String [][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(context,"Journalist",query,null,beginIndex, nbEntry,andThenOr);
    }
    
    public static Vector list(FlContext context, String [][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(context,"Journalist",query,null,0,0,andThenOr);
    }
    
    /**
     * The caller's String[] goes to the orderBy position while the criteria stays a typed null.
     */
    public static Vector list(FlContext context, String [] orderBy) throws SyntaxException, FrontlineException {
        return list(context,"Journalist",(String [][])null,orderBy,0,0,false);
    }

    public static Vector list(FlContext context, String [] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(context,"Journalist",(String [][])null,orderBy,beginIndex, nbEntry, false);
    }
    
    public static Vector list(FlContext context, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(context,"Journalist",(String [][])null,null,beginIndex, nbEntry, false);
    }
    
    /**
     * Session overloads mirror the FlContext ones argument for argument, passing the session to
     * BasicBean's list instead of a context.
     */
    public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
        return list(session,"Journalist",(String [][])null,null,0, 0, false);
    }
    
    public static Vector list(HttpSession session, String [][] query) throws SyntaxException, FrontlineException {
        return list(session,"Journalist",query,null,0, 0, false);
    }
    
    public static Vector list(HttpSession session, String [][] query, String [] orderBy) throws SyntaxException, FrontlineException {
        return list(session,"Journalist",query,orderBy,0, 0, false);
    }
    
    public static Vector list(HttpSession session, String [][] query, String [] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(session,"Journalist",query,orderBy,beginIndex, nbEntry, false);
    }
    
    /**
     * Session overload that forwards every caller value without defaults.
     */
    public static Vector list(HttpSession session, String [][] query, String [] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(session,"Journalist",query,orderBy,beginIndex, nbEntry, andThenOr);
    }
    
    public static Vector list(HttpSession session, String [][] query, String [] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(session,"Journalist",query,orderBy,0, 0, andThenOr);
    }
    
    public static Vector list(HttpSession session, String [][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(session,"Journalist",query,null,beginIndex, nbEntry, false);
    }
    
    public static Vector list(HttpSession session, String [][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(session,"Journalist",query,null,beginIndex, nbEntry, andThenOr);
    }
    
    public static Vector list(HttpSession session, String [][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(session,"Journalist",query,null,0, 0, andThenOr);
    }
    
    public static Vector list(HttpSession session, String [] orderBy) throws SyntaxException, FrontlineException {
        return list(session,"Journalist",(String [][])null,orderBy,0, 0, false);
    }

    public static Vector list(HttpSession session, String [] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(session,"Journalist",(String [][])null,orderBy,beginIndex, nbEntry, false);
    }
    
    public static Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(session,"Journalist",(String [][])null,null,beginIndex, nbEntry, false);
    }

    /**
     * Generic way of listing Journalist informations from the database.
     *
     * @param context The context of connection 
     * @param fields The fields to be listed
     *
     * @return Vector of Journalists
     *
     * @exception SyntaxException if the query is wrong.
     * @exception FrontlineException 
     */
   public static Vector listSummary(FlContext context, String [] fields) throws SyntaxException, FrontlineException {

       // Same default scheme as the list overloads (null criteria, null ordering, 0 and 0 for the
       // paging pair, false for andThenOr), with the caller's fields passed on unchanged to
       // BasicBean.listSummary.
       return BasicBean.listSummary(context, "Journalist", fields, (String[][])null, null, 0, 0, false);

   }

    /**
     * Generic way of listing Journalist informations from the database.
     *
     * @param context The context of connection 
     * @param fields The fields to be listed
     * @param query The selection criteria
     *
     * @return Vector of Journalists
     *
     * @exception SyntaxException if the query is wrong.
     * @exception FrontlineException 
     */
   public static Vector listSummary(FlContext context, String [] fields, String [][] query) throws SyntaxException, FrontlineException {

       return BasicBean.listSummary(context, "Journalist", fields, query, null, 0, 0, false);

   }

   /**
    * Criteria and ordering with the paging pair left at 0 and 0.
    */
   public static Vector listSummary(FlContext context, String [] fields, String [][] query, String [] orderBy) throws SyntaxException, FrontlineException {

       return BasicBean.listSummary(context, "Journalist", fields, query, orderBy, 0, 0, false);

   }

   public static Vector listSummary(FlContext context, String [] fields, String [][] query, String [] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {

       return BasicBean.listSummary(context, "Journalist", fields, query, orderBy, beginIndex, nbEntry, false);

   }

   /**
    * Forwards every caller value; the shorter FlContext listSummary overloads differ from it only
    * by defaults.
    */
   public static Vector listSummary(FlContext context, String [] fields, String [][] query, String [] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {

       return BasicBean.listSummary(context, "Journalist", fields, query, orderBy, beginIndex, nbEntry, andThenOr);

   }

   public static Vector listSummary(FlContext context, String [] fields, String [][] query, String [] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {

       return BasicBean.listSummary(context, "Journalist", fields, query, orderBy, 0, 0, andThenOr);

   }

   public static Vector listSummary(FlContext context, String [] fields, String [][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {

       return BasicBean.listSummary(context, "Journalist", fields, query, null, beginIndex, nbEntry, false);

   }

   public static Vector listSummary(FlContext context, String [] fields, String [][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {

       return BasicBean.listSummary(context, "Journalist", fields, query, null, beginIndex, nbEntry, andThenOr);

   }

   public static Vector listSummary(FlContext context, String [] fields, String [][] query, boolean andThenOr) throws SyntaxException, FrontlineException {

       return BasicBean.listSummary(context, "Journalist", fields, query, null, 0, 0, andThenOr);

   }

   public static Vector listSummary(FlContext context, String [] fields, String [] orderBy) throws SyntaxException, FrontlineException {

       return BasicBean.listSummary(context, "Journalist", fields, (String[][])null, orderBy, 0, 0, false);

   }

   public static Vector listSummary(FlContext context, String [] fields, String [] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {

       return BasicBean.listSummary(context, "Journalist", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);

   }

   /**
    * Paging without criteria or ordering; the null criteria is cast to String[][] as in the list
    * overloads.
    */
   public static Vector listSummary(FlContext context, String [] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {

       return BasicBean.listSummary(context, "Journalist", fields, (String[][])null, null, beginIndex, nbEntry, false);

   }

    /**
     * Generic way of listing Journalist informations from the database.
     *
     * @param session The session of connection 
     * @param fields The fields to be listed
     *
     * @return Vector of Journalists
     *
     * @exception SyntaxException if the query is wrong.
     * @exception FrontlineException 
     */
   public static Vector listSummary(HttpSession session, String [] fields) throws SyntaxException, FrontlineException {

       // Session form of the listSummary defaults, passing the session where the FlContext
       // overloads pass a context.
       return BasicBean.listSummary(session, "Journalist", fields, (String[][])null, null, 0, 0, false);

   }

    /**
     * Generic way of listing Journalist informations from the database.
     *
     * @param session The session of connection 
     * @param fields The fields to be listed
     * @param query The selection criteria
     *
     * @return Vector of Journalists
     *
     * @exception SyntaxException if the query is wrong.
     * @exception FrontlineException 
     */
   public static Vector listSummary(HttpSession session, String [] fields, String [][] query) throws SyntaxException, FrontlineException {

       return BasicBean.listSummary(session, "Journalist", fields, query, null, 0, 0, false);

   }

   public static Vector listSummary(HttpSession session, String [] fields, String [][] query, String [] orderBy) throws SyntaxException, FrontlineException {

       return BasicBean.listSummary(session, "Journalist", fields, query, orderBy, 0, 0, false);

   }

   public static Vector listSummary(HttpSession session, String [] fields, String [][] query, String [] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {

       return BasicBean.listSummary(session, "Journalist", fields, query, orderBy, beginIndex, nbEntry, false);

   }

   /**
    * Session overload that forwards every caller value.
    */
   public static Vector listSummary(HttpSession session, String [] fields, String [][] query, String [] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {

       return BasicBean.listSummary(session, "Journalist", fields, query, orderBy, beginIndex, nbEntry, andThenOr);

   }

   public static Vector listSummary(HttpSession session, String [] fields, String [][] query, String [] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {

       return BasicBean.listSummary(session, "Journalist", fields, query, orderBy, 0, 0, andThenOr);

   }

   public static Vector listSummary(HttpSession session, String [] fields, String [][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {

       return BasicBean.listSummary(session, "Journalist", fields, query, null, beginIndex, nbEntry, false);

   }

   public static Vector listSummary(HttpSession session, String [] fields, String [][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {

       return BasicBean.listSummary(session, "Journalist", fields, query, null, beginIndex, nbEntry, andThenOr);

   }

   public static Vector listSummary(HttpSession session, String [] fields, String [][] query, boolean andThenOr) throws SyntaxException, FrontlineException {

       return BasicBean.listSummary(session, "Journalist", fields, query, null, 0, 0, andThenOr);

   }

   public static Vector listSummary(HttpSession session, String [] fields, String [] orderBy) throws SyntaxException, FrontlineException {

       return BasicBean.listSummary(session, "Journalist", fields, (String[][])null, orderBy, 0, 0, false);

   }

   public static Vector listSummary(HttpSession session, String [] fields, String [] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {

       return BasicBean.listSummary(session, "Journalist", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);

   }

   public static Vector listSummary(HttpSession session, String [] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {

       return BasicBean.listSummary(session, "Journalist", fields, (String[][])null, null, beginIndex, nbEntry, false);

   }


    
    /* ************************************************************************* 
     *
     * Population from a JST form methods
     *
     ***************************************************************************/
    
    public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {
        
        // Copies submitted values into the fields with a three-way rule per field: a field sent as
        // a parameter takes its trimmed value, or null or Integer.MIN_VALUE when blank; a field
        // absent from the parameters but named in $$presentFields is cleared; any other field
        // keeps its current value. This lets a form clear a field whose control the browser leaves
        // out of the submission, as it does for an unchecked checkbox.
        Enumeration names = request.getParameterNames();
        // The separator for $$presentFields and for single-parameter multi-valued fields falls
        // back to | when the request gives none; example: $$presentFields=JouName|JouSupID lists
        // two fields.
        String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
        if (multivalSeparator == null) {
            multivalSeparator = "|";
        }
        Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")),multivalSeparator);
        String param = null;
        Vector newValues = null;
        Vector values = null;
        // The parameter names are copied into a Vector because an Enumeration can be walked only
        // once, while each field below needs its own contains test.
        Vector attributeNames = new Vector();

        while (names.hasMoreElements()) {
            attributeNames.addElement(names.nextElement());
        }

        // Single-valued text fields trim the submitted value and store null for a blank result,
        // the same normalisation the setters apply, so a field filled with spaces is cleared.
        if (attributeNames.contains("JouCivID")) {
            param = Utils.translateParam(context, request.getParameter("JouCivID")).trim();
            jouCivID = (param.equals("")) ? null : param;
        } else if (presentFields.contains("JouCivID")) {
            jouCivID = null;
        }
        if (attributeNames.contains("JouFstName")) {
            param = Utils.translateParam(context, request.getParameter("JouFstName")).trim();
            jouFstName = (param.equals("")) ? null : param;
        } else if (presentFields.contains("JouFstName")) {
            jouFstName = null;
        }
        if (attributeNames.contains("JouName")) {
            param = Utils.translateParam(context, request.getParameter("JouName")).trim();
            jouName = (param.equals("")) ? null : param;
        } else if (presentFields.contains("JouName")) {
            jouName = null;
        }
        if (attributeNames.contains("JouPerAd1")) {
            param = Utils.translateParam(context, request.getParameter("JouPerAd1")).trim();
            jouPerAd1 = (param.equals("")) ? null : param;
        } else if (presentFields.contains("JouPerAd1")) {
            jouPerAd1 = null;
        }
        if (attributeNames.contains("JouPerAd2")) {
            param = Utils.translateParam(context, request.getParameter("JouPerAd2")).trim();
            jouPerAd2 = (param.equals("")) ? null : param;
        } else if (presentFields.contains("JouPerAd2")) {
            jouPerAd2 = null;
        }
        if (attributeNames.contains("JouPerAd3")) {
            param = Utils.translateParam(context, request.getParameter("JouPerAd3")).trim();
            jouPerAd3 = (param.equals("")) ? null : param;
        } else if (presentFields.contains("JouPerAd3")) {
            jouPerAd3 = null;
        }
        if (attributeNames.contains("JouPerZip")) {
            param = Utils.translateParam(context, request.getParameter("JouPerZip")).trim();
            jouPerZip = (param.equals("")) ? null : param;
        } else if (presentFields.contains("JouPerZip")) {
            jouPerZip = null;
        }
        if (attributeNames.contains("JouPerCity")) {
            param = Utils.translateParam(context, request.getParameter("JouPerCity")).trim();
            jouPerCity = (param.equals("")) ? null : param;
        } else if (presentFields.contains("JouPerCity")) {
            jouPerCity = null;
        }
        if (attributeNames.contains("JouPerCtrID")) {
            param = Utils.translateParam(context, request.getParameter("JouPerCtrID")).trim();
            jouPerCtrID = (param.equals("")) ? null : param;
        } else if (presentFields.contains("JouPerCtrID")) {
            jouPerCtrID = null;
        }
        // A submitted Pro address field also decides which group the generic address getters read
        // from, since they test these raw fields for null.
        if (attributeNames.contains("JouProAd1")) {
            param = Utils.translateParam(context, request.getParameter("JouProAd1")).trim();
            jouProAd1 = (param.equals("")) ? null : param;
        } else if (presentFields.contains("JouProAd1")) {
            jouProAd1 = null;
        }
        if (attributeNames.contains("JouProAd2")) {
            param = Utils.translateParam(context, request.getParameter("JouProAd2")).trim();
            jouProAd2 = (param.equals("")) ? null : param;
        } else if (presentFields.contains("JouProAd2")) {
            jouProAd2 = null;
        }
        if (attributeNames.contains("JouProAd3")) {
            param = Utils.translateParam(context, request.getParameter("JouProAd3")).trim();
            jouProAd3 = (param.equals("")) ? null : param;
        } else if (presentFields.contains("JouProAd3")) {
            jouProAd3 = null;
        }
        if (attributeNames.contains("JouProZip")) {
            param = Utils.translateParam(context, request.getParameter("JouProZip")).trim();
            jouProZip = (param.equals("")) ? null : param;
        } else if (presentFields.contains("JouProZip")) {
            jouProZip = null;
        }
        if (attributeNames.contains("JouProCity")) {
            param = Utils.translateParam(context, request.getParameter("JouProCity")).trim();
            jouProCity = (param.equals("")) ? null : param;
        } else if (presentFields.contains("JouProCity")) {
            jouProCity = null;
        }
        if (attributeNames.contains("JouProCtrID")) {
            param = Utils.translateParam(context, request.getParameter("JouProCtrID")).trim();
            jouProCtrID = (param.equals("")) ? null : param;
        } else if (presentFields.contains("JouProCtrID")) {
            jouProCtrID = null;
        }
        if (attributeNames.contains("JouPerPhone")) {
            param = Utils.translateParam(context, request.getParameter("JouPerPhone")).trim();
            jouPerPhone = (param.equals("")) ? null : param;
        } else if (presentFields.contains("JouPerPhone")) {
            jouPerPhone = null;
        }
        if (attributeNames.contains("JouPerFax")) {
            param = Utils.translateParam(context, request.getParameter("JouPerFax")).trim();
            jouPerFax = (param.equals("")) ? null : param;
        } else if (presentFields.contains("JouPerFax")) {
            jouPerFax = null;
        }
        if (attributeNames.contains("JouPerMobile")) {
            param = Utils.translateParam(context, request.getParameter("JouPerMobile")).trim();
            jouPerMobile = (param.equals("")) ? null : param;
        } else if (presentFields.contains("JouPerMobile")) {
            jouPerMobile = null;
        }
        if (attributeNames.contains("JouPerMail")) {
            param = Utils.translateParam(context, request.getParameter("JouPerMail")).trim();
            jouPerMail = (param.equals("")) ? null : param;
        } else if (presentFields.contains("JouPerMail")) {
            jouPerMail = null;
        }
        if (attributeNames.contains("JouProPhone")) {
            param = Utils.translateParam(context, request.getParameter("JouProPhone")).trim();
            jouProPhone = (param.equals("")) ? null : param;
        } else if (presentFields.contains("JouProPhone")) {
            jouProPhone = null;
        }
        if (attributeNames.contains("JouProFax")) {
            param = Utils.translateParam(context, request.getParameter("JouProFax")).trim();
            jouProFax = (param.equals("")) ? null : param;
        } else if (presentFields.contains("JouProFax")) {
            jouProFax = null;
        }
        if (attributeNames.contains("JouProMobile")) {
            param = Utils.translateParam(context, request.getParameter("JouProMobile")).trim();
            jouProMobile = (param.equals("")) ? null : param;
        } else if (presentFields.contains("JouProMobile")) {
            jouProMobile = null;
        }
        if (attributeNames.contains("JouProMail")) {
            param = Utils.translateParam(context, request.getParameter("JouProMail")).trim();
            jouProMail = (param.equals("")) ? null : param;
        } else if (presentFields.contains("JouProMail")) {
            jouProMail = null;
        }
        // Multi-valued fields accept either repeated parameters or one parameter holding a list:
        // only when exactly one value arrives is it split on the separator. Example: JouSupID=a|b
        // gives a and b; JouSupID=a together with JouSupID=b gives the same two values without any
        // split.
        if (attributeNames.contains("JouSupID")) {
            String [] params = Utils.translateParameterValues(context, request.getParameterValues("JouSupID"));
            newValues = new Vector();
            for (int i = 0; i < params.length; i++) {
                newValues.addElement(params[i].trim());
            }
            if (newValues.size() == 1) {
                newValues = Utils.explodeList((String)newValues.elementAt(0), multivalSeparator);
            }
            // Null or empty entries are dropped, and if nothing is left the field becomes null, so
            // an empty submission clears it just as omission with $$presentFields does.
            values = new Vector();
            for (int i = 0; i < newValues.size(); i++) {
                param = (String)newValues.elementAt(i);
                if ((param != null) && (!"".equals(param))) {
                    values.addElement(param);
                }
            }
            if (values.size() == 0) {
                jouSupID = null;
            } else {
                jouSupID = values;
            }
        } else if (presentFields.contains("JouSupID")) {
            jouSupID = null;
        }
        if (attributeNames.contains("JouJfuID")) {
            param = Utils.translateParam(context, request.getParameter("JouJfuID")).trim();
            jouJfuID = (param.equals("")) ? null : param;
        } else if (presentFields.contains("JouJfuID")) {
            jouJfuID = null;
        }
        // Same parsing as JouSupID: split when a single value arrives, drop empty entries, store
        // null when nothing remains.
        if (attributeNames.contains("JouHeaID")) {
            String [] params = Utils.translateParameterValues(context, request.getParameterValues("JouHeaID"));
            newValues = new Vector();
            for (int i = 0; i < params.length; i++) {
                newValues.addElement(params[i].trim());
            }
            if (newValues.size() == 1) {
                newValues = Utils.explodeList((String)newValues.elementAt(0), multivalSeparator);
            }
            values = new Vector();
            for (int i = 0; i < newValues.size(); i++) {
                param = (String)newValues.elementAt(i);
                if ((param != null) && (!"".equals(param))) {
                    values.addElement(param);
                }
            }
            if (values.size() == 0) {
                jouHeaID = null;
            } else {
                jouHeaID = values;
            }
        } else if (presentFields.contains("JouHeaID")) {
            jouHeaID = null;
        }
        // Same multi-valued parsing as JouSupID.
        if (attributeNames.contains("JouIntID")) {
            String [] params = Utils.translateParameterValues(context, request.getParameterValues("JouIntID"));
            newValues = new Vector();
            for (int i = 0; i < params.length; i++) {
                newValues.addElement(params[i].trim());
            }
            if (newValues.size() == 1) {
                newValues = Utils.explodeList((String)newValues.elementAt(0), multivalSeparator);
            }
            values = new Vector();
            for (int i = 0; i < newValues.size(); i++) {
                param = (String)newValues.elementAt(i);
                if ((param != null) && (!"".equals(param))) {
                    values.addElement(param);
                }
            }
            if (values.size() == 0) {
                jouIntID = null;
            } else {
                jouIntID = values;
            }
        } else if (presentFields.contains("JouIntID")) {
            jouIntID = null;
        }
        // Same multi-valued parsing as JouSupID.
        if (attributeNames.contains("JouJevID")) {
            String [] params = Utils.translateParameterValues(context, request.getParameterValues("JouJevID"));
            newValues = new Vector();
            for (int i = 0; i < params.length; i++) {
                newValues.addElement(params[i].trim());
            }
            if (newValues.size() == 1) {
                newValues = Utils.explodeList((String)newValues.elementAt(0), multivalSeparator);
            }
            values = new Vector();
            for (int i = 0; i < newValues.size(); i++) {
                param = (String)newValues.elementAt(i);
                if ((param != null) && (!"".equals(param))) {
                    values.addElement(param);
                }
            }
            if (values.size() == 0) {
                jouJevID = null;
            } else {
                jouJevID = values;
            }
        } else if (presentFields.contains("JouJevID")) {
            jouJevID = null;
        }
        // Remarks follow the single-valued rule: trimmed, blank stored as null.
        if (attributeNames.contains("JouRemarks")) {
            param = Utils.translateParam(context, request.getParameter("JouRemarks")).trim();
            jouRemarks = (param.equals("")) ? null : param;
        } else if (presentFields.contains("JouRemarks")) {
            jouRemarks = null;
        }

        // Status fields are parsed as numbers through Utils.formatNumberFromWeb using the session
        // and converted with intValue(); a blank value stores the Integer.MIN_VALUE sentinel.
        // Unparseable text aborts the method with FrontlineException, and since fields are
        // assigned one by one, every field handled above has already been changed by then.
        if (attributeNames.contains("JouPerMailStatus")) {
            param = Utils.translateParam(context, request.getParameter("JouPerMailStatus")).trim();
            try {
                jouPerMailStatus = (param.equals(""))?Integer.MIN_VALUE:(Utils.formatNumberFromWeb(session,param)).intValue();
            } catch (ParseException pe) {
                throw new FrontlineException("Cannot parse jouPerMailStatus field value as a Number");
            }
        } else if (presentFields.contains("JouPerMailStatus")) {
            jouPerMailStatus = Integer.MIN_VALUE;
        }
        // Same number parsing and sentinel handling as JouPerMailStatus.
        if (attributeNames.contains("JouProMailStatus")) {
            param = Utils.translateParam(context, request.getParameter("JouProMailStatus")).trim();
            try {
                jouProMailStatus = (param.equals(""))?Integer.MIN_VALUE:(Utils.formatNumberFromWeb(session,param)).intValue();
            } catch (ParseException pe) {
                throw new FrontlineException("Cannot parse jouProMailStatus field value as a Number");
            }
        } else if (presentFields.contains("JouProMailStatus")) {
            jouProMailStatus = Integer.MIN_VALUE;
        }

        // Same number parsing and sentinel handling as JouPerMailStatus.
        if (attributeNames.contains("JouPerFaxStatus")) {
            param = Utils.translateParam(context, request.getParameter("JouPerFaxStatus")).trim();
            try {
                jouPerFaxStatus = (param.equals(""))?Integer.MIN_VALUE:(Utils.formatNumberFromWeb(session,param)).intValue();
            } catch (ParseException pe) {
                throw new FrontlineException("Cannot parse jouPerFaxStatus field value as a Number");
            }
        } else if (presentFields.contains("JouPerFaxStatus")) {
            jouPerFaxStatus = Integer.MIN_VALUE;
        }

        // Same number parsing and sentinel handling as JouPerMailStatus.
        if (attributeNames.contains("JouProFaxStatus")) {
            param = Utils.translateParam(context, request.getParameter("JouProFaxStatus")).trim();
            try {
                jouProFaxStatus = (param.equals(""))?Integer.MIN_VALUE:(Utils.formatNumberFromWeb(session,param)).intValue();
            } catch (ParseException pe) {
                throw new FrontlineException("Cannot parse jouProFaxStatus field value as a Number");
            }
        } else if (presentFields.contains("JouProFaxStatus")) {
            jouProFaxStatus = Integer.MIN_VALUE;
        }
    }

    /**
     * Reads the current row by column name into every field, including the id; strings are trimmed
     * but an empty result is kept as an empty string, which the getters reset later. The
     * multi-valued fields are not read from the row but fetched by dbGetMultival, so a failure
     * there ends the method part way.
     */
    public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException{

        // The data dictionary supplies the field definitions that dbGetMultival needs for the four
        // multi-valued fields.
        DataDictionary dico = this.getContext().getDataDictionary();
        
        jouID = rs.getString("JouID");
        // Each string is trimmed only after a null check, since calling trim() on the null that
        // getString returns for SQL NULL would throw.
        jouID = (jouID == null) ? null : jouID.trim();
        jouCivID = rs.getString("JouCivID");
        jouCivID = (jouCivID == null) ? null : jouCivID.trim();
        jouFstName = rs.getString("JouFstName");
        jouFstName = (jouFstName == null) ? null : jouFstName.trim();
        jouName = rs.getString("JouName");
        jouName = (jouName == null) ? null : jouName.trim();
        jouPerAd1 = rs.getString("JouPerAd1");
        jouPerAd1 = (jouPerAd1 == null) ? null : jouPerAd1.trim();
        jouPerAd2 = rs.getString("JouPerAd2");
        jouPerAd2 = (jouPerAd2 == null) ? null : jouPerAd2.trim();
        jouPerAd3 = rs.getString("JouPerAd3");
        jouPerAd3 = (jouPerAd3 == null) ? null : jouPerAd3.trim();
        jouPerZip = rs.getString("JouPerZip");
        jouPerZip = (jouPerZip == null) ? null : jouPerZip.trim();
        jouPerCity = rs.getString("JouPerCity");
        jouPerCity = (jouPerCity == null) ? null : jouPerCity.trim();
        jouPerCtrID = rs.getString("JouPerCtrID");
        jouPerCtrID = (jouPerCtrID == null) ? null : jouPerCtrID.trim();
        jouProAd1 = rs.getString("JouProAd1");
        jouProAd1 = (jouProAd1 == null) ? null : jouProAd1.trim();
        jouProAd2 = rs.getString("JouProAd2");
        jouProAd2 = (jouProAd2 == null) ? null : jouProAd2.trim();
        jouProAd3 = rs.getString("JouProAd3");
        jouProAd3 = (jouProAd3 == null) ? null : jouProAd3.trim();
        jouProZip = rs.getString("JouProZip");
        jouProZip = (jouProZip == null) ? null : jouProZip.trim();
        jouProCity = rs.getString("JouProCity");
        jouProCity = (jouProCity == null) ? null : jouProCity.trim();
        jouProCtrID = rs.getString("JouProCtrID");
        jouProCtrID = (jouProCtrID == null) ? null : jouProCtrID.trim();
        jouPerPhone = rs.getString("JouPerPhone");
        jouPerPhone = (jouPerPhone == null) ? null : jouPerPhone.trim();
        jouPerFax = rs.getString("JouPerFax");
        jouPerFax = (jouPerFax == null) ? null : jouPerFax.trim();
        jouPerMobile = rs.getString("JouPerMobile");
        jouPerMobile = (jouPerMobile == null) ? null : jouPerMobile.trim();
        jouPerMail = rs.getString("JouPerMail");
        jouPerMail = (jouPerMail == null) ? null : jouPerMail.trim();
        jouProPhone = rs.getString("JouProPhone");
        jouProPhone = (jouProPhone == null) ? null : jouProPhone.trim();
        jouProFax = rs.getString("JouProFax");
        jouProFax = (jouProFax == null) ? null : jouProFax.trim();
        jouProMobile = rs.getString("JouProMobile");
        jouProMobile = (jouProMobile == null) ? null : jouProMobile.trim();
        jouProMail = rs.getString("JouProMail");
        jouProMail = (jouProMail == null) ? null : jouProMail.trim();

        try {
            // dbGetMultival is called with the field definition and the JouID column of the same
            // row; any exception, checked or unchecked, is rewrapped in FrontlineException naming
            // JouSupID, and the fields assigned after this point keep their previous values.
            jouSupID = dbGetMultival(dico.getFieldByName("JouSupID"), rs.getString("JouID"));
        } catch (FrontlineException e2) {
            throw new FrontlineException("[JournalistBean.populateFromRS()] unable to retrieve multival value for field JouSupID (" + e2.getMessage() + ")");
        } catch (Exception e3) {
            throw new FrontlineException("[JournalistBean.populateFromRS()] unknown exception on retrieving field JouSupID (" + e3.getClass().getName() + " : " + e3.getMessage() + ")");
        }

        jouJfuID = rs.getString("JouJfuID");
        jouJfuID = (jouJfuID == null) ? null : jouJfuID.trim();

        try {
            // Same lookup and error wrapping for JouHeaID; a failure here leaves JouJfuID already
            // set but the later fields untouched.
            jouHeaID = dbGetMultival(dico.getFieldByName("JouHeaID"), rs.getString("JouID"));
        } catch (FrontlineException e2) {
            throw new FrontlineException("[JournalistBean.populateFromRS()] unable to retrieve multival value for field JouHeaID (" + e2.getMessage() + ")");
        } catch (Exception e3) {
            throw new FrontlineException("[JournalistBean.populateFromRS()] unknown exception on retrieving field JouHeaID (" + e3.getClass().getName() + " : " + e3.getMessage() + ")");
        }

        try {
            jouIntID = dbGetMultival(dico.getFieldByName("JouIntID"), rs.getString("JouID"));
        } catch (FrontlineException e2) {
            throw new FrontlineException("[JournalistBean.populateFromRS()] unable to retrieve multival value for field JouIntID (" + e2.getMessage() + ")");
        } catch (Exception e3) {
            throw new FrontlineException("[JournalistBean.populateFromRS()] unknown exception on retrieving field JouIntID (" + e3.getClass().getName() + " : " + e3.getMessage() + ")");
        }

        try {
            jouJevID = dbGetMultival(dico.getFieldByName("JouJevID"), rs.getString("JouID"));
        } catch (FrontlineException e2) {
            throw new FrontlineException("[JournalistBean.populateFromRS()] unable to retrieve multival value for field JouJevID (" + e2.getMessage() + ")");
        } catch (Exception e3) {
            throw new FrontlineException("[JournalistBean.populateFromRS()] unknown exception on retrieving field JouJevID (" + e3.getClass().getName() + " : " + e3.getMessage() + ")");
        }

        jouRemarks = rs.getString("JouRemarks");
        jouRemarks = (jouRemarks == null) ? null : jouRemarks.trim();
        jouCreID = rs.getString("JouCreID");
        jouCreID = (jouCreID == null) ? null : jouCreID.trim();
        jouModID = rs.getString("JouModID");
        jouModID = (jouModID == null) ? null : jouModID.trim();
        // getTimestamp returns a java.sql.Timestamp, a subclass of Date, or null for SQL NULL,
        // which the Date getters report as unset.
        jouCrDt = rs.getTimestamp("JouCrDt");
        jouUpd = rs.getTimestamp("JouUpd");

        // getInt returns 0 for SQL NULL, so wasNull, checked right after the read it refers to,
        // separates a stored 0 from a missing value. Example: NULL gives 0, wasNull is true and
        // jouMbm becomes Integer.MIN_VALUE; a stored 0 stays 0.
        jouMbm = rs.getInt("JouMbm");
        if (rs.wasNull()) {
            jouMbm = Integer.MIN_VALUE;
        }
        jouMbs = rs.getInt("JouMbs");
        if (rs.wasNull()) {
            jouMbs = Integer.MIN_VALUE;
        }
        // The four status columns use the same getInt and wasNull pairing; reading another column
        // before wasNull would test the wrong value.
        jouPerMailStatus = rs.getInt("JouPerMailStatus");
        if (rs.wasNull()) {
            jouPerMailStatus = Integer.MIN_VALUE;
        }
        jouProMailStatus = rs.getInt("JouProMailStatus");
        if (rs.wasNull()) {
            jouProMailStatus = Integer.MIN_VALUE;
        }
        jouPerFaxStatus = rs.getInt("JouPerFaxStatus");
        if (rs.wasNull()) {
            jouPerFaxStatus = Integer.MIN_VALUE;
        }
        jouProFaxStatus = rs.getInt("JouProFaxStatus");
        if (rs.wasNull()) {
            jouProFaxStatus = Integer.MIN_VALUE;
        }
    }

    /* ************************************************************************* 
     *
     * Loading methods
     *
     *************************************************************************/
 
    protected void postDelete() throws FrontlineException {
    }

    protected void postLoad() throws FrontlineException {
    }

    /**
     * After a save, passes each complete zip, country and city triple to Utils.saveCity, first for
     * the Per fields and then for the Pro fields. Values are read through the getters, so a null
     * or empty part makes that getter throw, the local stays null and that triple is skipped;
     * reading also resets empty fields to null.
     */
    protected void postSave() throws FrontlineException {
        String zip = null;
        String city = null;
        String ctrID = null;
        try {
            zip = this.getJouPerZip();
        } catch (FieldNotInitializedException e) {
        }
        try {
            city = this.getJouPerCity();
        } catch (FieldNotInitializedException e) {
        }
        try {
            ctrID = this.getJouPerCtrID();
        } catch (FieldNotInitializedException e) {
        }
        // Example: PerZip 1000, PerCity empty and PerCtrID set gives city null, so only the Pro
        // triple can be saved.
        if ((zip != null) && (city != null) && (ctrID != null)) {
            Utils.saveCity(context, zip, ctrID, city);
        }

        String zipPro = null;
        String cityPro = null;
        String ctrIDPro = null;
        try {
            zipPro = this.getJouProZip();
        } catch (FieldNotInitializedException e) {
        }
        try {
            cityPro = this.getJouProCity();
        } catch (FieldNotInitializedException e) {
        }
        try {
            ctrIDPro = this.getJouProCtrID();
        } catch (FieldNotInitializedException e) {
        }
        // The Pro triple is checked on its own, so both triples, one or none may be saved.
        if ((zipPro != null) && (cityPro != null) && (ctrIDPro != null)) {
            Utils.saveCity(context, zipPro, ctrIDPro, cityPro);
        }
    }

    protected void preDelete() throws FrontlineException {
    }

    protected void preLoad() throws FrontlineException {
    }

    protected void preSave() throws FrontlineException {
    }

    /* ************************************************************************* 
     *
     * Saving methods
     *
     *************************************************************************/

    protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException{

        // Appends one column name and one value to two parallel vectors per field, so index i of
        // columnNames matches index i of columnValues; a new column must be added to both
        // together. Unset values become the text null, strings pass through Utils.formatToSQL with
        // the context, and ints are written with String.valueOf. JouID, the four Vector fields,
        // JouCreID, JouModID and both dates are not among these pairs.
        this.getContext().getDataDictionary();
        
        columnNames.addElement("JouFstName");
        if (jouFstName == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context,jouFstName));
        }

        columnNames.addElement("JouName");
        if (jouName == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context,jouName));
        }

        columnNames.addElement("JouPerAd2");
        if (jouPerAd2 == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context,jouPerAd2));
        }

        columnNames.addElement("JouPerAd3");
        if (jouPerAd3 == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context,jouPerAd3));
        }

        columnNames.addElement("JouPerZip");
        if (jouPerZip == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context,jouPerZip));
        }

        columnNames.addElement("JouPerCity");
        if (jouPerCity == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context,jouPerCity));
        }

        columnNames.addElement("JouPerCtrID");
        if (jouPerCtrID == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context,jouPerCtrID));
        }

        columnNames.addElement("JouProAd1");
        if (jouProAd1 == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context,jouProAd1));
        }

        columnNames.addElement("JouProAd2");
        if (jouProAd2 == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context,jouProAd2));
        }

        columnNames.addElement("JouProAd3");
        if (jouProAd3 == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context,jouProAd3));
        }

        columnNames.addElement("JouProZip");
        if (jouProZip == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context,jouProZip));
        }

        columnNames.addElement("JouProCity");
        if (jouProCity == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context,jouProCity));
        }

        columnNames.addElement("JouProCtrID");
        if (jouProCtrID == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context,jouProCtrID));
        }

        columnNames.addElement("JouPerPhone");
        if (jouPerPhone == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context,jouPerPhone));
        }

        columnNames.addElement("JouPerFax");
        if (jouPerFax == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context,jouPerFax));
        }

        columnNames.addElement("JouPerMobile");
        if (jouPerMobile == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context,jouPerMobile));
        }

        columnNames.addElement("JouPerMail");
        if (jouPerMail == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context,jouPerMail));
        }

        columnNames.addElement("JouProPhone");
        if (jouProPhone == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context,jouProPhone));
        }

        columnNames.addElement("JouProFax");
        if (jouProFax == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context,jouProFax));
        }

        columnNames.addElement("JouProMobile");
        if (jouProMobile == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context,jouProMobile));
        }

        columnNames.addElement("JouProMail");
        if (jouProMail == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context,jouProMail));
        }

        columnNames.addElement("JouJfuID");
        if (jouJfuID == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context,jouJfuID));
        }

        // Integer sentinel to SQL text: Integer.MIN_VALUE gives null, any other value its decimal
        // text, so jouMbm 5 gives 5 and 0 gives 0.
        columnNames.addElement("JouMbm");
        if (jouMbm == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(jouMbm));
        }

        columnNames.addElement("JouMbs");
        if (jouMbs == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(jouMbs));
        }

        columnNames.addElement("JouRemarks");
        if (jouRemarks == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context,jouRemarks));
        }

        // JouPerAd1 and JouCivID come after the other text columns; only the pairing with
        // columnNames matters, not the position.
        columnNames.addElement("JouPerAd1");
        if (jouPerAd1 == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context,jouPerAd1));
        }

        columnNames.addElement("JouCivID");
        if (jouCivID == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context,jouCivID));
        }

        // Status fields use the same sentinel handling as JouMbm.
        columnNames.addElement("JouPerMailStatus");
        if (jouPerMailStatus == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(jouPerMailStatus));
        }

        columnNames.addElement("JouProMailStatus");
        if (jouProMailStatus == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(jouProMailStatus));
        }

        columnNames.addElement("JouPerFaxStatus");
        if (jouPerFaxStatus == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(jouPerFaxStatus));
        }

        columnNames.addElement("JouProFaxStatus");
        if (jouProFaxStatus == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(jouProFaxStatus));
        }

    }
        
    /* ************************************************************************* 
     *
     * Setting methods
     *
     *************************************************************************/

    public void setAd1(String newAd1) {
    }
    
    public void setAd2(String newAd2) {
    }
    
    public void setAd3(String newAd3) {
    }
    
    public void setCity(String newCity) {
    }
    
    /**
     * Delegates to setJouCivID, so its trimming and blank-to-null rule applies.
     */
    public void setCivID(String newCivID) {
        this.setJouCivID(newCivID);
    }
    
    /**
     * Protected generic setter, reachable only from subclasses and the package, with the same
     * effect as the public setJouCrDt.
     */
    protected void setCrDt(Date newJouCrDt) {
        jouCrDt = newJouCrDt;
    }
    
    /**
     * String setters trim and store null for null or all-blank input: ' x ' becomes x and '   '
     * becomes null. This keeps blank text out of the fields, so saveStandards writes null rather
     * than an empty string.
     */
    protected void setCreID(String newJouCreID) {
        if ((newJouCreID != null) && (!"".equals(newJouCreID.trim()))) {
            jouCreID = newJouCreID.trim();
        } else {
            jouCreID = null;
        }
    }
    
    public void setCtrID(String newCtrID) {
    }
    
    public void setFax(String newFax) {
    }
    
    public void setFstName(String newFstName) {
        this.setJouFstName(newFstName);
    }
    
    /**
     * Same normalisation as setJouID; getInteractions uses the stored id directly in its query.
     */
    public void setID(String newJouID) {
        if ((newJouID != null) && (!"".equals(newJouID.trim()))) {
            jouID = newJouID.trim();
        } else {
            jouID = null;
        }
    }
    
    public void setJouCivID(String newJouCivID) {
        if ((newJouCivID != null) && (!"".equals(newJouCivID.trim()))) {
            jouCivID = newJouCivID.trim();
        } else {
            jouCivID = null;
        }
    }
    
    public void setJouCrDt(Date newJouCrDt) {
        jouCrDt = newJouCrDt;
    }
    
    public void setJouCreID(String newJouCreID) {
        if ((newJouCreID != null) && (!"".equals(newJouCreID.trim()))) {
            jouCreID = newJouCreID.trim();
        } else {
            jouCreID = null;
        }
    }
    
    public void setJouFstName(String newJouFstName) {
        if ((newJouFstName != null) && (!"".equals(newJouFstName.trim()))) {
            jouFstName = newJouFstName.trim();
        } else {
            jouFstName = null;
        }
    }
    
    /**
     * Builds a new Vector of the non-empty entries, so the caller's Vector is not kept and later
     * changes to it do not reach the bean, though the String elements are shared. Elements must be
     * Strings or the cast throws ClassCastException; entries are not trimmed, and an input with no
     * non-empty entry stores null.
     */
    public void setJouHeaID(Vector newJouHeaID) {
        if (newJouHeaID == null) {
            jouHeaID = null;
        } else {
            Vector values = new Vector();
            String strValue = null;
            for (int i = 0; i < newJouHeaID.size(); i++) {
                strValue = (String)newJouHeaID.elementAt(i);
                if ((strValue != null) && (!"".equals(strValue))) {
                    values.addElement(newJouHeaID.elementAt(i));
                }
            }
            if (values.size() > 0) {
                jouHeaID = values;
            } else {
                jouHeaID = null;
            }
        }
    }
    
    /**
     * Same normalisation as setID.
     */
    public void setJouID(String newJouID) {
        if ((newJouID != null) && (!"".equals(newJouID.trim()))) {
            jouID = newJouID.trim();
        } else {
            jouID = null;
        }
    }
    
    /**
     * Same filtering and copying as setJouHeaID.
     */
    public void setJouIntID(Vector newJouIntID) {
        if (newJouIntID == null) {
            jouIntID = null;
        } else {
            Vector values = new Vector();
            String strValue = null;
            for (int i = 0; i < newJouIntID.size(); i++) {
                strValue = (String)newJouIntID.elementAt(i);
                if ((strValue != null) && (!"".equals(strValue))) {
                    values.addElement(newJouIntID.elementAt(i));
                }
            }
            if (values.size() > 0) {
                jouIntID = values;
            } else {
                jouIntID = null;
            }
        }
    }
    
    /**
     * Same filtering and copying as setJouHeaID.
     */
    public void setJouJevID(Vector newJouJevID) {
        if (newJouJevID == null) {
            jouJevID = null;
        } else {
            Vector values = new Vector();
            String strValue = null;
            for (int i = 0; i < newJouJevID.size(); i++) {
                strValue = (String)newJouJevID.elementAt(i);
                if ((strValue != null) && (!"".equals(strValue))) {
                    values.addElement(newJouJevID.elementAt(i));
                }
            }
            if (values.size() > 0) {
                jouJevID = values;
            } else {
                jouJevID = null;
            }
        }
    }
    
    public void setJouJfuID(String newJouJfuID) {
        if ((newJouJfuID != null) && (!"".equals(newJouJfuID.trim()))) {
            jouJfuID = newJouJfuID.trim();
        } else {
            jouJfuID = null;
        }
    }

    /**
     * No validation: any int is stored, and passing Integer.MIN_VALUE marks the field unset so
     * saveStandards writes null.
     */
    public void setJouMbm(int newJouMbm) {
        jouMbm = newJouMbm;
    }
    
    /**
     * Same as setJouMbm, including Integer.MIN_VALUE meaning unset.
     */
    public void setJouMbs(int newJouMbs) {
        jouMbs = newJouMbs;
    }
    
    public void setJouModID(String newJouModID) {
        if ((newJouModID != null) && (!"".equals(newJouModID.trim()))) {
            jouModID = newJouModID.trim();
        } else {
            jouModID = null;
        }
    }
    
    /**
     * Also reached through setName.
     */
    public void setJouName(String newJouName) {
        if ((newJouName != null) && (!"".equals(newJouName.trim()))) {
            jouName = newJouName.trim();
        } else {
            jouName = null;
        }
    }
    
    public void setJouPerAd1(String newJouPerAd1) {
        if ((newJouPerAd1 != null) && (!"".equals(newJouPerAd1.trim()))) {
            jouPerAd1 = newJouPerAd1.trim();
        } else {
            jouPerAd1 = null;
        }
    }
    
    public void setJouPerAd2(String newJouPerAd2) {
        if ((newJouPerAd2 != null) && (!"".equals(newJouPerAd2.trim()))) {
            jouPerAd2 = newJouPerAd2.trim();
        } else {
            jouPerAd2 = null;
        }
    }
    
    public void setJouPerAd3(String newJouPerAd3) {
        if ((newJouPerAd3 != null) && (!"".equals(newJouPerAd3.trim()))) {
            jouPerAd3 = newJouPerAd3.trim();
        } else {
            jouPerAd3 = null;
        }
    }
    
    /**
     * The Per city, zip and country setters feed the triple that postSave hands to Utils.saveCity.
     */
    public void setJouPerCity(String newJouPerCity) {
        if ((newJouPerCity != null) && (!"".equals(newJouPerCity.trim()))) {
            jouPerCity = newJouPerCity.trim();
        } else {
            jouPerCity = null;
        }
    }
    
    public void setJouPerCtrID(String newJouPerCtrID) {
        if ((newJouPerCtrID != null) && (!"".equals(newJouPerCtrID.trim()))) {
            jouPerCtrID = newJouPerCtrID.trim();
        } else {
            jouPerCtrID = null;
        }
    }

    public void setJouPerFax(String newJouPerFax) {
        if ((newJouPerFax != null) && (!"".equals(newJouPerFax.trim()))) {
            jouPerFax = newJouPerFax.trim();
        } else {
            jouPerFax = null;
        }
    }
    
    public void setJouPerMail(String newJouPerMail) {
        if ((newJouPerMail != null) && (!"".equals(newJouPerMail.trim()))) {
            jouPerMail = newJouPerMail.trim();
        } else {
            jouPerMail = null;
        }
    }
    
    public void setJouPerMobile(String newJouPerMobile) {
        if ((newJouPerMobile != null) && (!"".equals(newJouPerMobile.trim()))) {
            jouPerMobile = newJouPerMobile.trim();
        } else {
            jouPerMobile = null;
        }
    }
    
    public void setJouPerPhone(String newJouPerPhone) {
        if ((newJouPerPhone != null) && (!"".equals(newJouPerPhone.trim()))) {
            jouPerPhone = newJouPerPhone.trim();
        } else {
            jouPerPhone = null;
        }
    }

    public void setJouPerZip(String newJouPerZip) {
        if ((newJouPerZip != null) && (!"".equals(newJouPerZip.trim()))) {
            jouPerZip = newJouPerZip.trim();
        } else {
            jouPerZip = null;
        }
    }
    
    /**
     * Setting any of the five Pro address fields to a value moves the generic address getters to
     * the Pro group; clearing all five moves them back to Per.
     */
    public void setJouProAd1(String newJouProAd1) {
        if ((newJouProAd1 != null) && (!"".equals(newJouProAd1.trim()))) {
            jouProAd1 = newJouProAd1.trim();
        } else {
            jouProAd1 = null;
        }
    }
    
    public void setJouProAd2(String newJouProAd2) {
        if ((newJouProAd2 != null) && (!"".equals(newJouProAd2.trim()))) {
            jouProAd2 = newJouProAd2.trim();
        } else {
            jouProAd2 = null;
        }
    }
    
    public void setJouProAd3(String newJouProAd3) {
        if ((newJouProAd3 != null) && (!"".equals(newJouProAd3.trim()))) {
            jouProAd3 = newJouProAd3.trim();
        } else {
            jouProAd3 = null;
        }
    }
    
    public void setJouProCity(String newJouProCity) {
        if ((newJouProCity != null) && (!"".equals(newJouProCity.trim()))) {
            jouProCity = newJouProCity.trim();
        } else{
            jouProCity = null;
        }
    }
    public void setJouProCtrID(String newJouProCtrID) {
        if ((newJouProCtrID != null) && (!"".equals(newJouProCtrID.trim()))) {
            jouProCtrID = newJouProCtrID.trim();
        } else {
            jouProCtrID = null;
        }
    }
    
    public void setJouProFax(String newJouProFax) {
        if ((newJouProFax != null) && (!"".equals(newJouProFax.trim()))) {
            jouProFax = newJouProFax.trim();
        } else {
            jouProFax = null;
        }
    }
    
    public void setJouProMail(String newJouProMail) {
        if ((newJouProMail != null) && (!"".equals(newJouProMail.trim()))) {
            jouProMail = newJouProMail.trim();
        } else {
            jouProMail = null;
        }
    }
    
    public void setJouProMobile(String newJouProMobile) {
        if ((newJouProMobile != null) && (!"".equals(newJouProMobile.trim()))) {
            jouProMobile = newJouProMobile.trim();
        } else {
            jouProMobile = null;
        }
    }

    public void setJouProPhone(String newJouProPhone) {
        if ((newJouProPhone != null) && (!"".equals(newJouProPhone.trim()))) {
            jouProPhone = newJouProPhone.trim();
        } else {
            jouProPhone = null;
        }
    }
    
    public void setJouProZip(String newJouProZip) {
        if ((newJouProZip != null) && (!"".equals(newJouProZip.trim()))) {
            jouProZip = newJouProZip.trim();
        } else {
            jouProZip = null;
        }
    }
    
    public void setJouRemarks(String newJouRemarks) {
        if ((newJouRemarks != null) && (!"".equals(newJouRemarks.trim()))) {
            jouRemarks = newJouRemarks.trim();
        } else {
            jouRemarks = null;
        }
    }
    
    /**
     * Same filtering and copying as setJouHeaID.
     */
    public void setJouSupID(Vector newJouSupID) {
        if (newJouSupID == null) {
            jouSupID = null;
        } else {
            Vector values = new Vector();
            String strValue = null;
            for (int i = 0; i < newJouSupID.size(); i++) {
                strValue = (String)newJouSupID.elementAt(i);
                if ((strValue != null) && (!"".equals(strValue))) {
                    values.addElement(newJouSupID.elementAt(i));
                }
            }
            if (values.size() > 0) {
                jouSupID = values;
            } else {
                jouSupID = null;
            }
        }
    }
    
    /**
     * Stores the Date reference as given; null makes the update getters throw.
     */
    public void setJouUpd(Date newJouUpd) {
        jouUpd = newJouUpd;
    }

    public void setMail(String newMail) {
    }
    
    /**
     * Protected twin of setJouMbm with the same effect.
     */
    protected void setMbm(int newJouMbm) {
        jouMbm = newJouMbm;
    }
    
    protected void setMbs(int newJouMbs) {
        jouMbs = newJouMbs;
    }
    
    public void setMobile(String newMobile) {
    }
    
    protected void setModID(String newJouModID) {
        if ((newJouModID != null) && (!"".equals(newJouModID.trim()))) {
            jouModID = newJouModID.trim();
        } else {
            jouModID = null;
        }
    }
    
    /**
     * Delegates to setJouName, so its trimming and blank-to-null rule applies.
     */
    public void setName(String newName) {
        this.setJouName(newName);
    }
    
    public void setPhone(String newPhone) {
    }
    
    /**
     * Protected twin of setJouUpd.
     */
    protected void setUpd(Date newJouUpd) {
        jouUpd = newJouUpd;
    }

    public void setZip(String newZip) {
    }
    
    /**
     * Stores any int without checks; Integer.MIN_VALUE means unset.
     */
    public void setJouPerMailStatus(int newJouPerMailStatus){
	jouPerMailStatus = newJouPerMailStatus;
    }
    /**
     * Throws for the sentinel only; the request parser and populateStandardsFromRS both produce
     * the sentinel for blank or NULL input.
     */
    public int getJouPerMailStatus() throws FieldNotInitializedException{
	if ( jouPerMailStatus!= Integer.MIN_VALUE){
	    return jouPerMailStatus;
	} else {
	    throw new FieldNotInitializedException("JouPerMailStatus");
	}
    }
    
    public void setJouProMailStatus(int newJouProMailStatus){
	jouProMailStatus = newJouProMailStatus;
    }
    /**
     * Same sentinel check as getJouPerMailStatus.
     */
    public int getJouProMailStatus() throws FieldNotInitializedException{
	if ( jouProMailStatus!= Integer.MIN_VALUE){
	    return jouProMailStatus;
	} else {
	    throw new FieldNotInitializedException("JouProMailStatus");
	}
    }
    
    public void setJouPerFaxStatus(int newJouPerFaxStatus){
	jouPerFaxStatus = newJouPerFaxStatus;
    }
    /**
     * Same sentinel check as getJouPerMailStatus.
     */
    public int getJouPerFaxStatus() throws FieldNotInitializedException{
	if ( jouPerFaxStatus!= Integer.MIN_VALUE){
	    return jouPerFaxStatus;
	} else {
	    throw new FieldNotInitializedException("JouPerFaxStatus");
	}
    }
    
    public void setJouProFaxStatus(int newJouProFaxStatus){
	jouProFaxStatus = newJouProFaxStatus;
    }
    /**
     * Same sentinel check as getJouPerMailStatus.
     */
    public int getJouProFaxStatus() throws FieldNotInitializedException{
	if ( jouProFaxStatus!= Integer.MIN_VALUE){
	    return jouProFaxStatus;
	} else {
	    throw new FieldNotInitializedException("JouProFaxStatus");
	}
    }
    
}
