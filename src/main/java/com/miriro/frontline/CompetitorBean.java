/*
 * Maps one row of the Competitor table to a bean whose fields can be filled from a database row,
 * from an ID lookup or from an HTTP form, and supplies column and value pairs for saving.
 * Constructors set SQL_TABLE_NAME and either a FlContext or an HttpSession, and initializeContext
 * derives the context from the session. Some constructors also populate the bean at once. Unset
 * state is null for strings, dates and vectors and Integer.MIN_VALUE for the two int fields:
 * getters throw FieldNotInitializedException for it, and setters turn blank input into it. The
 * static list and listSummary overloads only fill in defaults and delegate with the table name,
 * and preDelete removes dependent notes and, when the database does not cascade, measuring media.
 */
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
 * Inherited members used below include context, session, SQL_TABLE_NAME, initializeContext,
 * populateFromID, populateFromRS, dbGetMultival, getContext, getSession and the table-generic list
 * and listSummary.
 */
public class CompetitorBean extends BasicBean implements FrontlineLoadable {

    /**
     * Only the two ResultSet constructors log here, reporting message, SQLState and vendor error
     * code when populateFromRS throws SQLException.
     */
    private static final Log logger = LogFactory.getLog(CompetitorBean.class);

    /**
     * String fields hold trimmed values or null, and null is the unset state the setters produce;
     * the getters also treat an empty string as unset.
     */
    private   String    cptID           = null;
    private   String    cptName         = null;
    private   String    cptWeb          = null;
    private   String    cptIplID        = null;
    /**
     * The three Vector fields are multi-valued. Setters and form parsing never store an empty
     * Vector, but one loaded through dbGetMultival may be empty, and the getters treat that as
     * unset.
     */
    private   Vector    cptRopID        = null;
    private   String    cptStckExc      = null;
    private   Vector    cptAttID        = null;
    private   Vector    cptAttFileName  = null;
    private   String    cptCreID        = null;
    private   String    cptModID        = null;
    /**
     * Dates are stored as the reference given, and loading fills them from SQL timestamps.
     */
    private   Date      cptCrDt         = null;
    private   Date      cptUpd          = null;
    /**
     * Integer.MIN_VALUE marks an int as unset, so that value can never be kept as real data; the
     * literal 0x80000000 used later is the same int value.
     */
    private   int       cptMbm          = Integer.MIN_VALUE;
    private   int       cptMbs          = Integer.MIN_VALUE;

    /**
     * Sets only the table name; neither a context nor a session is assigned here.
     */
    public CompetitorBean() throws FrontlineException {
        super();
        SQL_TABLE_NAME = "Competitor";
    }

    public CompetitorBean(FlContext context) throws FrontlineException {
        super();
        SQL_TABLE_NAME = "Competitor";
        this.context = context;
    }

    /**
     * Loads the row with the given ID through populateFromID. A FrontlineException is rethrown
     * with the ID added to its message, while AccessDeniedException propagates unchanged.
     */
    public CompetitorBean(String ID, FlContext context) throws FrontlineException , AccessDeniedException {
        super();
        SQL_TABLE_NAME = "Competitor";
        this.context = context;
        try {
            this.populateFromID(ID);
        } catch (FrontlineException ex) {
            throw new FrontlineException("[CompetitorBean.populateFromRS()] unable to initialize bean with id = " + ID + " (" + ex.getMessage() + ")");
        }
    }

    /**
     * Same load as the context variant, but the session is stored and initializeContext derives
     * the context from it before populateFromID runs.
     */
    public CompetitorBean(String ID, HttpSession session) throws FrontlineException , AccessDeniedException {
        super();
        SQL_TABLE_NAME = "Competitor";
        this.session = session;
        initializeContext( session);
        try {
            this.populateFromID(ID);
        } catch (FrontlineException ex) {
            throw new FrontlineException("[CompetitorBean.populateFromRS()] unable to initialize bean with id = " + ID + " (" + ex.getMessage() + ")");
        }
    }

    /**
     * Fills the bean from the current row of rs. An SQLException is logged and not rethrown, so
     * the constructor returns normally with whatever fields were assigned before the failure.
     */
    public CompetitorBean(ResultSet rs, FlContext context) throws FrontlineException , AccessDeniedException {
        super();
        SQL_TABLE_NAME = "Competitor";
        this.context = context;
        try {
            this.populateFromRS(rs);
        } catch (SQLException ex) {
            logger.error("[CompetitorBean] SQLException : " +  ex.getMessage());
            logger.error("[CompetitorBean] SQLState : " +  ex.getSQLState());
            logger.error("[CompetitorBean] Vendor : " +  ex.getErrorCode());
        }
    }

    /**
     * Session counterpart of the ResultSet constructor; the session is stored and the context
     * initialized before the row is read.
     */
    public CompetitorBean(ResultSet rs, HttpSession session) throws FrontlineException , AccessDeniedException {
        super();
        SQL_TABLE_NAME = "Competitor";
        this.session = session;
        initializeContext( session);
        try {
            this.populateFromRS(rs);
        } catch (SQLException ex) {
            logger.error("[CompetitorBean] SQLException : " +  ex.getMessage());
            logger.error("[CompetitorBean] SQLState : " +  ex.getSQLState());
            logger.error("[CompetitorBean] Vendor : " +  ex.getErrorCode());
        }
    }

    /**
     * Prepares an empty bean bound to a session, with its context derived from it; nothing is
     * loaded.
     */
    public CompetitorBean( HttpSession session) throws FrontlineException  {
        super();
        SQL_TABLE_NAME = "Competitor";
        this.session = session;
        initializeContext( session);
    }

    /**
     * Multi-valued getters treat null and an empty Vector alike as unset. In the empty case the
     * field is reset to null before throwing, matching what the setters would store. The live
     * Vector is returned, not a copy.
     */
    public Vector getCptAttFileName() throws FieldNotInitializedException {
        if ((cptAttFileName != null) && (cptAttFileName.size() > 0))
            return cptAttFileName;

        cptAttFileName = null;
        throw new FieldNotInitializedException("CptAttFileName");
    }

    public Vector getCptAttID() throws FieldNotInitializedException {
        if ((cptAttID != null) && (cptAttID.size() > 0))
            return cptAttID;

        cptAttID = null;
        throw new FieldNotInitializedException("CptAttID");
    }

    /**
     * Date and int getters have only one unset form, so they throw without touching the field.
     */
    public Date getCptCrDt() throws FieldNotInitializedException {
        if (cptCrDt != null)
            return cptCrDt;

        throw new FieldNotInitializedException("CptCrDt");
    }

    /**
     * String getters reject null and an empty string. An empty string can come from a loaded
     * column made only of spaces, which trims to nothing, and it is replaced by null before the
     * exception.
     */
    public String getCptCreID() throws FieldNotInitializedException {
        if ((cptCreID != null) && !"".equals(cptCreID))
            return cptCreID;

        cptCreID = null;
        throw new FieldNotInitializedException("CptCreID");
    }

    public String getCptID() throws FieldNotInitializedException {
        if ((cptID != null) && !"".equals(cptID))
            return cptID;

        cptID = null;
        throw new FieldNotInitializedException("CptID");
    }

    public String getCptIplID() throws FieldNotInitializedException {
        if ((cptIplID != null) && !"".equals(cptIplID))
            return cptIplID;

        cptIplID = null;
        throw new FieldNotInitializedException("CptIplID");
    }

    /**
     * Returns the value unless it is the Integer.MIN_VALUE sentinel, which loading also stores for
     * SQL NULL.
     */
    public int getCptMbm() throws FieldNotInitializedException {
        if (cptMbm != Integer.MIN_VALUE)
            return cptMbm;

        throw new FieldNotInitializedException("CptMbm");
    }

    public int getCptMbs() throws FieldNotInitializedException {
        if (cptMbs != Integer.MIN_VALUE)
            return cptMbs;

        throw new FieldNotInitializedException("CptMbs");
    }

    public String getCptModID() throws FieldNotInitializedException {
        if ((cptModID != null) && !"".equals(cptModID))
            return cptModID;

        cptModID = null;
        throw new FieldNotInitializedException("CptModID");
    }

    public String getCptName() throws FieldNotInitializedException {
        if ((cptName != null) && !"".equals(cptName))
            return cptName;

        cptName = null;
        throw new FieldNotInitializedException("CptName");
    }

    public Vector getCptRopID() throws FieldNotInitializedException {
        if ((cptRopID != null) && (cptRopID.size() > 0))
            return cptRopID;

        cptRopID = null;
        throw new FieldNotInitializedException("CptRopID");
    }

    public String getCptStckExc() throws FieldNotInitializedException {
        if ((cptStckExc != null) && !"".equals(cptStckExc))
            return cptStckExc;

        cptStckExc = null;
        throw new FieldNotInitializedException("CptStckExc");
    }

    public Date getCptUpd() throws FieldNotInitializedException {
        if (cptUpd != null)
            return cptUpd;

        throw new FieldNotInitializedException("CptUpd");
    }

    public String getCptWeb() throws FieldNotInitializedException {
        if ((cptWeb != null) && !"".equals(cptWeb))
            return cptWeb;

        cptWeb = null;
        throw new FieldNotInitializedException("CptWeb");
    }

    /**
     * getCrDt, getCreID, getID, getMbm, getMbs, getModID and getUpd read the same fields with the
     * same checks as their getCpt counterparts; getID is the one the related-record queries below
     * call.
     */
    public Date getCrDt() throws FieldNotInitializedException {
    if (cptCrDt != null)
        return cptCrDt;

        throw new FieldNotInitializedException("CptCrDt");
    }

    public String getCreID() throws FieldNotInitializedException {
        if ((cptCreID != null) && !"".equals(cptCreID))
            return cptCreID;

        cptCreID = null;
        throw new FieldNotInitializedException("CptCreID");
    }

    public String getID() throws FieldNotInitializedException {
    if ((cptID != null) && !"".equals(cptID))
        return cptID;

        cptID = null;
        throw new FieldNotInitializedException("CptID");
    }

    public int getMbm() throws FieldNotInitializedException {
    if (cptMbm != Integer.MIN_VALUE)
        return cptMbm;

        throw new FieldNotInitializedException("CptMbm");
    }

    public int getMbs() throws FieldNotInitializedException {
    if (cptMbs != Integer.MIN_VALUE)
        return cptMbs;

        throw new FieldNotInitializedException("CptMbs");
    }

    /**
     * Builds a one-condition query that matches MemCptID to this bean's ID, formatted by
     * Utils.formatToSQL, and lists MeasuringMediaBean rows. The session overload is used when a
     * session is set; otherwise the context is used.
     */
    public Vector getMeasuringMedias() throws FrontlineException {
        try {
                // Sort keys apply in array order: MemDate descending, then the MemSupID:SupTitle
                // key, MemNumber and MemPublicationType.
                String[] orderBy = {"MemDate DESC", "MemSupID:SupTitle", "MemNumber", "MemPublicationType"};
                String[][] query = {{"MemCptID = " + Utils.formatToSQL(context, getID())}};

            if (session != null)
                return MeasuringMediaBean.list(session, query, orderBy);

            return MeasuringMediaBean.list(context, query, orderBy);
        } catch (FieldNotInitializedException e) {
            return new Vector();
        }
    }

    public String getModID() throws FieldNotInitializedException {
        if ((cptModID != null) && !"".equals(cptModID))
            return cptModID;

        cptModID = null;
        throw new FieldNotInitializedException("CptModID");
    }

    /**
     * Lists NoteBean rows whose NotParentID equals this bean's ID, sorted by NotCfiID, NotDate and
     * then NotActID. It makes the same session-first choice and gives the same empty result for an
     * unset ID as getMeasuringMedias.
     */
    public Vector getNotes() throws FrontlineException {
        try {
                String[] orderBy = {"NotCfiID", "NotDate", "NotActID"};
                String[][] query = {{"NotParentID = " + Utils.formatToSQL(context, getID())}};

            if (session != null)
                return NoteBean.list(session, query, orderBy);

            return NoteBean.list(context, query, orderBy);
        } catch (FieldNotInitializedException e) {
            return new Vector();
        }
    }

    public Date getUpd() throws FieldNotInitializedException {
    if (cptUpd != null)
        return cptUpd;

        throw new FieldNotInitializedException("CptUpd");
    }

    /**
     * Each list overload fills the omitted arguments with defaults (null query, null orderBy,
     * beginIndex and nbEntry 0, andThenOr false) and calls the inherited list with the table name
     * Competitor.
     */
    public static Vector list( FlContext context) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        // The cast gives the null a String[][] type so the call resolves to the signature that
        // takes a query.
        return list( context , "Competitor" , (String[][])null , null , 0 , 0 , false);
    }

    public static Vector list( FlContext context , String[][] query) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list( context , "Competitor" , query , null , 0 , 0 , false);
    }

    public static Vector list( FlContext context , String[][] query , String[] orderBy) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list( context , "Competitor" , query , orderBy , 0 , 0 , false);
    }

    public static Vector list( FlContext context , String[][] query , String[] orderBy , int beginIndex , int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list( context , "Competitor" , query , orderBy , beginIndex , nbEntry , false);
    }

    public static Vector list( FlContext context , String[][] query , String[] orderBy , int beginIndex , int nbEntry , boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list( context , "Competitor" , query , orderBy , beginIndex , nbEntry , andThenOr);
    }

    public static Vector list( FlContext context , String[][] query , String[] orderBy , boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list( context , "Competitor" , query , orderBy , 0 , 0 , andThenOr);
    }

    public static Vector list( FlContext context , String[][] query , int beginIndex , int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list( context , "Competitor" , query , null , beginIndex , nbEntry , false);
    }

    public static Vector list( FlContext context , String[][] query , int beginIndex , int nbEntry , boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list( context , "Competitor" , query , null , beginIndex , nbEntry , andThenOr);
    }

    public static Vector list( FlContext context , String[][] query , boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list( context , "Competitor" , query , null , 0 , 0 , andThenOr);
    }

    public static Vector list( FlContext context , String[] orderBy) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list( context , "Competitor" , (String[][])null , orderBy , 0 , 0 , false);
    }

    public static Vector list( FlContext context , String[] orderBy , int beginIndex , int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list( context , "Competitor" , (String[][])null , orderBy , beginIndex , nbEntry , false);
    }

    public static Vector list( FlContext context , int beginIndex , int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list( context , "Competitor" , (String[][])null , null , beginIndex , nbEntry , false);
    }

    /**
     * Session forms of the same overloads pass the session instead of a FlContext, with the same
     * defaults.
     */
    public static Vector list( HttpSession session) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list( session , "Competitor" , (String[][])null , null , 0 , 0 , false);
    }

    public static Vector list( HttpSession session , String[][] query) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list( session , "Competitor" , query , null , 0 , 0 , false);
    }

    public static Vector list( HttpSession session , String[][] query , String[] orderBy) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list( session , "Competitor" , query , orderBy , 0 , 0 , false);
    }

    public static Vector list( HttpSession session , String[][] query , String[] orderBy , int beginIndex , int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list( session , "Competitor" , query , orderBy , beginIndex , nbEntry , false);
    }

    public static Vector list( HttpSession session , String[][] query , String[] orderBy , int beginIndex , int nbEntry , boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list( session , "Competitor" , query , orderBy , beginIndex , nbEntry , andThenOr);
    }

    public static Vector list( HttpSession session , String[][] query , String[] orderBy , boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list( session , "Competitor" , query , orderBy , 0 , 0 , andThenOr);
    }

    public static Vector list( HttpSession session , String[][] query , int beginIndex , int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list( session , "Competitor" , query , null , beginIndex , nbEntry , false);
    }

    public static Vector list( HttpSession session , String[][] query , int beginIndex , int nbEntry , boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list( session , "Competitor" , query , null , beginIndex , nbEntry , andThenOr);
    }

    public static Vector list( HttpSession session , String[][] query , boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list( session , "Competitor" , query , null , 0 , 0 , andThenOr);
    }

    public static Vector list( HttpSession session , String[] orderBy) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list( session , "Competitor" , (String[][])null , orderBy , 0 , 0 , false);
    }

    public static Vector list( HttpSession session , String[] orderBy , int beginIndex , int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list( session , "Competitor" , (String[][])null , orderBy , beginIndex , nbEntry , false);
    }

    public static Vector list( HttpSession session , int beginIndex , int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list( session , "Competitor" , (String[][])null , null , beginIndex , nbEntry , false);
    }

    /**
     * listSummary overloads follow the same default-filling pattern as list, and the fields array
     * is passed through unchanged as the third argument.
     */
    public static Vector listSummary( FlContext context , String[] fields) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return listSummary( context , "Competitor" , fields , (String[][])null , null , 0 , 0 , false);
    }

    public static Vector listSummary( FlContext context , String[] fields , String[][] query) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return listSummary( context , "Competitor" , fields , query , null , 0 , 0 , false);
    }

    public static Vector listSummary( FlContext context , String[] fields , String[][] query , String[] orderBy) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return listSummary( context , "Competitor" , fields , query , orderBy , 0 , 0 , false);
    }

    public static Vector listSummary( FlContext context , String[] fields , String[][] query , String[] orderBy , int beginIndex , int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return listSummary( context , "Competitor" , fields , query , orderBy , beginIndex , nbEntry , false);
    }

    public static Vector listSummary( FlContext context , String[] fields , String[][] query , String[] orderBy , int beginIndex , int nbEntry , boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return listSummary( context , "Competitor" , fields , query , orderBy , beginIndex , nbEntry , andThenOr);
    }

    public static Vector listSummary( FlContext context , String[] fields , String[][] query , String[] orderBy , boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return listSummary( context , "Competitor" , fields , query , orderBy , 0 , 0 , andThenOr);
    }

    public static Vector listSummary( FlContext context , String[] fields , String[][] query , int beginIndex , int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return listSummary( context , "Competitor" , fields , query , null , beginIndex , nbEntry , false);
    }

    public static Vector listSummary( FlContext context , String[] fields , String[][] query , int beginIndex , int nbEntry , boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return listSummary( context , "Competitor" , fields , query , null , beginIndex , nbEntry , andThenOr);
    }

    public static Vector listSummary( FlContext context , String[] fields , String[][] query , boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return listSummary( context , "Competitor" , fields , query , null , 0 , 0 , andThenOr);
    }

    public static Vector listSummary( FlContext context , String[] fields , String[] orderBy) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return listSummary( context , "Competitor" , fields , (String[][])null , orderBy , 0 , 0 , false);
    }

    public static Vector listSummary( FlContext context , String[] fields , String[] orderBy , int beginIndex , int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return listSummary( context , "Competitor" , fields , (String[][])null , orderBy , beginIndex , nbEntry , false);
    }

    public static Vector listSummary( FlContext context , String[] fields , int beginIndex , int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return listSummary( context , "Competitor" , fields , (String[][])null , null , beginIndex , nbEntry , false);
    }

    /**
     * Session forms of listSummary, otherwise identical to the context forms above.
     */
    public static Vector listSummary( HttpSession session , String[] fields) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return listSummary( session , "Competitor" , fields , (String[][])null , null , 0 , 0 , false);
    }

    public static Vector listSummary( HttpSession session , String[] fields , String[][] query) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return listSummary( session , "Competitor" , fields , query , null , 0 , 0 , false);
    }

    public static Vector listSummary( HttpSession session , String[] fields , String[][] query , String[] orderBy) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return listSummary( session , "Competitor" , fields , query , orderBy , 0 , 0 , false);
    }

    public static Vector listSummary( HttpSession session , String[] fields , String[][] query , String[] orderBy , int beginIndex , int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return listSummary( session , "Competitor" , fields , query , orderBy , beginIndex , nbEntry , false);
    }

    public static Vector listSummary( HttpSession session , String[] fields , String[][] query , String[] orderBy , int beginIndex , int nbEntry , boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return listSummary( session , "Competitor" , fields , query , orderBy , beginIndex , nbEntry , andThenOr);
    }

    public static Vector listSummary( HttpSession session , String[] fields , String[][] query , String[] orderBy , boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return listSummary( session , "Competitor" , fields , query , orderBy , 0 , 0 , andThenOr);
    }

    public static Vector listSummary( HttpSession session , String[] fields , String[][] query , int beginIndex , int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return listSummary( session , "Competitor" , fields , query , null , beginIndex , nbEntry , false);
    }

    public static Vector listSummary( HttpSession session , String[] fields , String[][] query , int beginIndex , int nbEntry , boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return listSummary( session , "Competitor" , fields , query , null , beginIndex , nbEntry , andThenOr);
    }

    public static Vector listSummary( HttpSession session , String[] fields , String[][] query , boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return listSummary( session , "Competitor" , fields , query , null , 0 , 0 , andThenOr);
    }

    public static Vector listSummary( HttpSession session , String[] fields , String[] orderBy) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return listSummary( session , "Competitor" , fields , (String[][])null , orderBy , 0 , 0 , false);
    }

    public static Vector listSummary( HttpSession session , String[] fields , String[] orderBy , int beginIndex , int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return listSummary( session , "Competitor" , fields , (String[][])null , orderBy , beginIndex , nbEntry , false);
    }

    public static Vector listSummary( HttpSession session , String[] fields , int beginIndex , int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return listSummary( session , "Competitor" , fields , (String[][])null , null , beginIndex , nbEntry , false);
    }

    /**
     * Copies CptName, CptWeb, CptIplID, CptRopID, CptStckExc, CptAttID and CptAttFileName from
     * request parameters; IDs, dates and the two int fields are never read here. Each field has
     * three cases. If its parameter is sent, the field is set from it. If it is not sent but is
     * listed in $$presentFields, it is cleared. Otherwise it keeps its current value.
     */
    public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {
        Enumeration names = request.getParameterNames();
        // The separator for multi-valued fields and for the $$presentFields list comes from
        // $$multivalSeparator, and falls back to a vertical bar when translateParam yields null.
        String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
        if(multivalSeparator == null)
            multivalSeparator = "|";
        // $$presentFields names the fields the form displayed. A listed field missing from the
        // parameters is cleared, which covers inputs that send no parameter when left empty.
        Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);
        Vector attributeNames = new Vector();
        // Collects every parameter name so presence can be tested with contains; the loop body is
        // empty because the update clause does the copying.
        for(; names.hasMoreElements(); attributeNames.addElement(names.nextElement()));
        if(attributeNames.contains("CptName"))
        {
            // A value that trims to an empty string clears the field, the same rule the setters
            // apply.
            String param = Utils.translateParam(context, request.getParameter("CptName")).trim();
            if(param.equals(""))
                cptName = null;
            else
                cptName = param;
        } else
        if(presentFields.contains("CptName"))
            cptName = null;
        if(attributeNames.contains("CptWeb"))
        {
            String param = Utils.translateParam(context, request.getParameter("CptWeb")).trim();
            if(param.equals(""))
                cptWeb = null;
            else
                cptWeb = param;
        } else
        if(presentFields.contains("CptWeb"))
            cptWeb = null;
        if(attributeNames.contains("CptIplID"))
        {
            String param = Utils.translateParam(context, request.getParameter("CptIplID")).trim();
            if(param.equals(""))
                cptIplID = null;
            else
                cptIplID = param;
        } else
        if(presentFields.contains("CptIplID"))
            cptIplID = null;
        if(attributeNames.contains("CptRopID"))
        {
            // Multi-valued input arrives either as several parameters with the same name or as one
            // parameter joined by the separator. With one value it is split, so with separator |
            // the value A|B|C becomes [A, B, C]. With two or more values, such as A and B|C,
            // nothing is split and the result is [A, B|C].
            String params[] = Utils.translateParameterValues(context, request.getParameterValues("CptRopID"));
            Vector newValues = new Vector();
            for(int i = 0; i < params.length; i++)
                newValues.addElement(params[i].trim());

            if(newValues.size() == 1)
                newValues = Utils.explodeList((String)newValues.elementAt(0), multivalSeparator);
            // Null and empty pieces are dropped.
            Vector values = new Vector();
            for(int i = 0; i < newValues.size(); i++)
            {
                String param = (String)newValues.elementAt(i);
                if((param != null) && !"".equals(param))
                    values.addElement(param);
            }

            // If nothing remains, the field is set to null rather than to an empty Vector, so the
            // getter's unset check stays consistent.
            if(values.size() == 0)
                cptRopID = null;
            else
                cptRopID = values;
        } else
        if(presentFields.contains("CptRopID"))
            cptRopID = null;
        if(attributeNames.contains("CptStckExc"))
        {
            String param = Utils.translateParam(context, request.getParameter("CptStckExc")).trim();
            if(param.equals(""))
                cptStckExc = null;
            else
                cptStckExc = param;
        } else
        if(presentFields.contains("CptStckExc"))
            cptStckExc = null;
        if(attributeNames.contains("CptAttID"))
        {
            // Same splitting and filtering as for CptRopID.
            String params[] = Utils.translateParameterValues(context, request.getParameterValues("CptAttID"));
            Vector newValues = new Vector();
            for(int i = 0; i < params.length; i++)
                newValues.addElement(params[i].trim());

            if(newValues.size() == 1)
                newValues = Utils.explodeList((String)newValues.elementAt(0), multivalSeparator);
            Vector values = new Vector();
            for(int i = 0; i < newValues.size(); i++)
            {
                String param = (String)newValues.elementAt(i);
                if((param != null) && !"".equals(param))
                    values.addElement(param);
            }

            if(values.size() == 0)
                cptAttID = null;
            else
                cptAttID = values;
        } else
        if(presentFields.contains("CptAttID"))
            cptAttID = null;
        if(attributeNames.contains("CptAttFileName"))
        {
            // Same handling again. CptAttFileName and CptAttID are parsed independently, so
            // nothing in this method keeps their lengths equal.
            String params[] = Utils.translateParameterValues(context, request.getParameterValues("CptAttFileName"));
            Vector newValues = new Vector();
            for(int i = 0; i < params.length; i++)
                newValues.addElement(params[i].trim());

            if(newValues.size() == 1)
                newValues = Utils.explodeList((String)newValues.elementAt(0), multivalSeparator);
            Vector values = new Vector();
            for(int i = 0; i < newValues.size(); i++)
            {
                String param = (String)newValues.elementAt(i);
                if((param != null) && !"".equals(param))
                    values.addElement(param);
            }

            if(values.size() == 0)
                cptAttFileName = null;
            else
                cptAttFileName = values;
        } else
        if(presentFields.contains("CptAttFileName"))
            cptAttFileName = null;
    }

    /**
     * Reads the current row of rs, so the caller must have positioned the cursor on a row. The
     * three multi-valued fields are fetched separately by dbGetMultival, using each field's data
     * dictionary entry and the row's CptID, and any failure is rethrown as a FrontlineException
     * naming the field.
     */
    public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
        DataDictionary dico = getContext().getDataDictionary();
        try
        {
            // CptID is read straight from the row because cptID is only assigned further down, so
            // the lookup is keyed on this row and not on any earlier bean value.
            cptAttID = dbGetMultival(dico.getFieldByName("CptAttID"), rs.getString("CptID"));
        }
        catch(FrontlineException ex)
        {
            throw new FrontlineException("[CompetitorBean.populateFromRS()] unable to retrieve multival value for field CptAttID (" + ex.getMessage() + ")");
        }
        catch(Exception ex)
        {
            throw new FrontlineException("[CompetitorBean.populateFromRS()] unknown exception on retrieving field CptAttID (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
        }
        try
        {
            cptAttFileName = dbGetMultival(dico.getFieldByName("CptAttFileName"), rs.getString("CptID"));
        }
        catch(FrontlineException ex)
        {
            throw new FrontlineException("[CompetitorBean.populateFromRS()] unable to retrieve multival value for field CptAttFileName (" + ex.getMessage() + ")");
        }
        catch(Exception ex)
        {
            throw new FrontlineException("[CompetitorBean.populateFromRS()] unknown exception on retrieving field CptAttFileName (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
        }
        cptCreID = rs.getString("CptCreID");
        cptCreID = cptCreID != null ? cptCreID.trim() : null;
        cptModID = rs.getString("CptModID");
        cptModID = cptModID != null ? cptModID.trim() : null;
        // getTimestamp returns null for SQL NULL, so an absent date stays unset.
        cptCrDt = rs.getTimestamp("CptCrDt");
        cptUpd = rs.getTimestamp("CptUpd");
        // getInt returns 0 for SQL NULL, so wasNull is checked to store the unset sentinel
        // instead; without the check a NULL would read back as a real 0.
        cptMbm = rs.getInt("CptMbm");
        if(rs.wasNull())
            cptMbm = 0x80000000;
        cptMbs = rs.getInt("CptMbs");
        if(rs.wasNull())
            cptMbs = 0x80000000;
        // Strings are trimmed after reading, and a column of only spaces becomes an empty string,
        // which the getters treat as unset.
        cptID = rs.getString("CptID");
        cptID = cptID != null ? cptID.trim() : null;
        cptName = rs.getString("CptName");
        cptName = cptName != null ? cptName.trim() : null;
        cptWeb = rs.getString("CptWeb");
        cptWeb = cptWeb != null ? cptWeb.trim() : null;
        try
        {
            // Same multi-valued lookup for CptRopID, keyed on the row's CptID.
            cptRopID = dbGetMultival(dico.getFieldByName("CptRopID"), rs.getString("CptID"));
        }
        catch(FrontlineException ex)
        {
            throw new FrontlineException("[CompetitorBean.populateFromRS()] unable to retrieve multival value for field CptRopID (" + ex.getMessage() + ")");
        }
        catch(Exception ex)
        {
            throw new FrontlineException("[CompetitorBean.populateFromRS()] unknown exception on retrieving field CptRopID (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
        }
        cptIplID = rs.getString("CptIplID");
        cptIplID = cptIplID != null ? cptIplID.trim() : null;
        cptStckExc = rs.getString("CptStckExc");
        cptStckExc = cptStckExc != null ? cptStckExc.trim() : null;
    }

    /**
     * The lifecycle hooks other than preDelete do nothing for this bean.
     */
    protected void postDelete() throws FrontlineException {
    }

    protected void postLoad() throws FrontlineException {
    }

    protected void postSave() throws FrontlineException {
    }

    /**
     * Removes dependent records before this Competitor is deleted. Missing context parameters are
     * tolerated: DbmsEnforcedIntegrity counts as false unless it equals true, ignoring case, and
     * DatabaseVendor stays null.
     */
    protected void preDelete() throws FrontlineException {
        boolean isDbmsEnforced = false;
        try {
            String integrityParam = context.getContextParameter("DbmsEnforcedIntegrity");
            isDbmsEnforced = "true".equalsIgnoreCase(integrityParam);
        } catch (FrontlineException e) {
            // If parameter not found, treat as false
        }

        String dbVendor = null;
        try {
            dbVendor = context.getContextParameter("DatabaseVendor");
        } catch (FrontlineException e) {
        }

        // While children are deleted, the session carries an effectiveActorID taken from
        // Utils.validateActor for the System actor, and the finally block removes it whether
        // deletion succeeds or fails.
        HttpSession session = getSession();
        if(session != null)
            session.setAttribute("effectiveActorID", Utils.validateActor(context, "System", null));
        try {
            // Notes are deleted on every path. A note that raises AccessDeniedException is
            // skipped, so the loop still reaches the remaining notes.
            Vector notes = getNotes();
            for(int i = 0; i < notes.size(); i++) {
                try {
                    ((NoteBean)notes.elementAt(i)).delete();
                } catch (AccessDeniedException e) {
                }
            }

            // Measuring media are deleted here unless integrity is DBMS-enforced and
            // Utils.isSupportedDbmsIntegrity confirms cascade deletes for the vendor. For example,
            // with DbmsEnforcedIntegrity set to true and a vendor that supports cascade, this
            // block is skipped.
            if (!isDbmsEnforced || !Utils.isSupportedDbmsIntegrity(dbVendor, FieldBean.DEL_POLICY_CASCADE)) {
                Vector measuringMedias = getMeasuringMedias();
                for(int i = 0; i < measuringMedias.size(); i++) {
                    try {
                        ((MeasuringMediaBean)measuringMedias.elementAt(i)).delete();
                    } catch (AccessDeniedException e) {
                    }
                }
            }
        } catch (FrontlineException e) {
            throw e;
        } finally {
            if(session != null)
                session.removeAttribute("effectiveActorID");
        }
    }

    protected void preLoad() throws FrontlineException {
    }

    protected void preSave() throws FrontlineException {
    }

    /**
     * Appends column names and their values in matching order, so index i of columnNames pairs
     * with index i of columnValues, and any new column must be added to both. Only CptMbm, CptMbs,
     * CptName, CptWeb, CptIplID and CptStckExc are written here; IDs, dates and multi-valued
     * fields are not.
     */
    protected void saveStandards( Vector columnNames , Vector columnValues) throws FrontlineException {
        getContext().getDataDictionary();
        columnNames.addElement("CptMbm");
        // The unset int sentinel is written as the text null, and any other value as its decimal
        // string, so cptMbm 5 becomes "5".
        if(cptMbm == 0x80000000)
            columnValues.addElement("null");
        else
            columnValues.addElement(String.valueOf(cptMbm));
        columnNames.addElement("CptMbs");
        if(cptMbs == 0x80000000)
            columnValues.addElement("null");
        else
            columnValues.addElement(String.valueOf(cptMbs));
        columnNames.addElement("CptName");
        // A null string is also written as the bare text null; any other value goes through
        // Utils.formatToSQL, as in the ID queries above.
        if(cptName == null)
            columnValues.addElement("null");
        else
            columnValues.addElement(Utils.formatToSQL(context, cptName));
        columnNames.addElement("CptWeb");
        if(cptWeb == null)
            columnValues.addElement("null");
        else
            columnValues.addElement(Utils.formatToSQL(context, cptWeb));
        columnNames.addElement("CptIplID");
        if(cptIplID == null)
            columnValues.addElement("null");
        else
            columnValues.addElement(Utils.formatToSQL(context, cptIplID));
        columnNames.addElement("CptStckExc");
        if(cptStckExc == null)
            columnValues.addElement("null");
        else
            columnValues.addElement(Utils.formatToSQL(context, cptStckExc));
    }

    /**
     * Vector setters build a new Vector of the non-null, non-empty elements, so the caller's
     * Vector is never stored. Elements are cast to String, so a non-String element throws
     * ClassCastException. Elements are not trimmed, unlike form input. An input with no usable
     * element, such as ["", null], leaves the field null.
     */
    public void setCptAttFileName(Vector newCptAttFileName) {
        if(newCptAttFileName == null)
            cptAttFileName = null;
        else
        {
            Vector values = new Vector();
            for(int i = 0; i < newCptAttFileName.size(); i++)
            {
                String strValue = (String)newCptAttFileName.elementAt(i);
                if((strValue != null) && !"".equals(strValue))
                    values.addElement(newCptAttFileName.elementAt(i));
            }

            if(values.size() > 0)
                cptAttFileName = values;
            else
                cptAttFileName = null;
        }
    }

    public void setCptAttID(Vector newCptAttID) {
        if(newCptAttID == null)
        {
            cptAttID = null;
        } else
        {
            Vector values = new Vector();
            for(int i = 0; i < newCptAttID.size(); i++)
            {
                String strValue = (String)newCptAttID.elementAt(i);
                if((strValue != null) && !"".equals(strValue))
                    values.addElement(newCptAttID.elementAt(i));
            }

            if(values.size() > 0)
                cptAttID = values;
            else
            cptAttID = null;
        }
    }

    /**
     * Dates and ints are stored as given, and passing null marks the date unset.
     */
    public void setCptCrDt(Date newCptCrDt) {
        cptCrDt = newCptCrDt;
    }

    /**
     * String setters trim and map null or blank input to null; for example, "  abc " stores abc
     * and "   " stores null.
     */
    public void setCptCreID(String newCptCreID) {
        if((newCptCreID == null) || "".equals(newCptCreID.trim()))
            cptCreID = null;
        else
            cptCreID = newCptCreID.trim();
    }

    public void setCptID(String newCptID) {
        if((newCptID == null) || "".equals(newCptID.trim()))
            cptID = null;
        else
            cptID = newCptID.trim();
    }

    public void setCptIplID(String newCptIplID) {
        if((newCptIplID == null) || "".equals(newCptIplID.trim()))
            cptIplID = null;
        else
            cptIplID = newCptIplID.trim();
    }

    /**
     * There is no sentinel check, so setCptMbm(Integer.MIN_VALUE) clears this field, and setCptMbs
     * behaves the same way.
     */
    public void setCptMbm(int newCptMbm) {
        cptMbm = newCptMbm;
    }

    public void setCptMbs(int newCptMbs) {
        cptMbs = newCptMbs;
    }

    public void setCptModID(String newCptModID) {
        if((newCptModID == null) || "".equals(newCptModID.trim()))
            cptModID = null;
        else
            cptModID = newCptModID.trim();
    }

    public void setCptName(String newCptName) {
        if((newCptName == null) || "".equals(newCptName.trim()))
            cptName = null;
        else
            cptName = newCptName.trim();
    }

    public void setCptRopID(Vector newCptRopID) {
        if(newCptRopID == null)
        {
            cptRopID = null;
        } else
        {
            Vector values = new Vector();
            for(int i = 0; i < newCptRopID.size(); i++)
            {
                String strValue = (String)newCptRopID.elementAt(i);
                if((strValue != null) && !"".equals(strValue))
                    values.addElement(newCptRopID.elementAt(i));
            }

            if(values.size() > 0)
                cptRopID = values;
            else
                cptRopID = null;
        }
    }

    public void setCptStckExc(String newCptStckExc) {
        if((newCptStckExc == null) || "".equals(newCptStckExc.trim()))
            cptStckExc = null;
        else
            cptStckExc = newCptStckExc.trim();
    }

    public void setCptUpd(Date newCptUpd) {
        cptUpd = newCptUpd;
    }

    public void setCptWeb(String newCptWeb) {
        if((newCptWeb == null) || "".equals(newCptWeb.trim()))
            cptWeb = null;
        else
            cptWeb = newCptWeb.trim();
    }

    /**
     * setCrDt, setCreID, setMbm, setMbs, setModID and setUpd apply the same rules as their setCpt
     * counterparts but are protected, while setID is public like setCptID.
     */
    protected void setCrDt(Date newCptCrDt) {
        cptCrDt = newCptCrDt;
    }

    protected void setCreID(String newCptCreID) {
        if((newCptCreID == null) || "".equals(newCptCreID.trim()))
            cptCreID = null;
        else
            cptCreID = newCptCreID.trim();
    }

    public void setID(String newCptID) {
        if((newCptID == null) || "".equals(newCptID.trim()))
            cptID = null;
        else
            cptID = newCptID.trim();
    }

    protected void setMbm(int newCptMbm) {
        cptMbm = newCptMbm;
    }

    protected void setMbs(int newCptMbs) {
        cptMbs = newCptMbs;
    }

    protected void setModID(String newCptModID) {
        if((newCptModID == null) || "".equals(newCptModID.trim()))
            cptModID = null;
        else
            cptModID = newCptModID.trim();
    }

    protected void setUpd(Date newCptUpd) {
        cptUpd = newCptUpd;
    }
}
