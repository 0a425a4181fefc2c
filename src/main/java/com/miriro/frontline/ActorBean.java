/*
 * Maps one record of the Actor table, including its multi-valued columns, onto a mutable bean that
 * can be filled from the actor cache, a database row, a JDBC result set or an HTTP request, and
 * turned back into column name and value lists for saving. Unset values are null for strings,
 * dates and vectors and MIN_VALUE markers for numbers; getters report an unset or empty value by
 * throwing FieldNotInitializedException, and setters trim input and store blanks as null. The
 * hooks share state through externalData: postLoad stores the loaded password, preSave reads it,
 * checks licences and drives the mobile-access subscription, and postSave reads the licence lists
 * and rejections that preSave left there, so preSave must run before postSave. Static helpers find
 * actor IDs with direct SQL or hand filtered listing to BasicBean under the table name Actor.
 */
package com.miriro.frontline;

import com.miriro.frontline.helper.ActorBaseHelper;
import com.miriro.frontline.helper.BasicHelper;
import com.miriro.frontline.helper.custom.ActorHelper;
import com.miriro.frontline.wall.UpdateField;
import com.miriro.frontline.webservicessubscription.SubscriptionService;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Every instance field whose name starts with act is copied by populateFromActorBean, so a new
 * field that follows that prefix is carried over by cache copies automatically, while a field with
 * any other prefix is not.
 */
public class ActorBean extends BasicBean implements FrontlineLoadable, GenericPerson {

    /**
     * Shared by the static lookups and the instance methods; its name lacks the act prefix, so the
     * reflective copy in populateFromActorBean skips it.
     */
    private static final Log logger = LogFactory.getLog(ActorBean.class);

    /**
     * Primary key of the Actor row; saveStandards never lists it, and postSave dereferences it to
     * compare with the session's actor, so it must be set before a save that runs with a session
     * attached.
     */
    private String actID = null;
    private String actCivID = null;
    private String actFstName = null;
    private String actName = null;
    private String actCode = null;
    private String actFunction = null;
    private String actPhone = null;
    private String actMobile = null;
    private String actFax = null;
    private String actMail = null;
    private String actStaID = null;
    private String actSitID = null;
    private String actAdeID = null;
    private String actNumEmployee = null;
    private String actDeptID = null;
    private String actLogin = null;
    /**
     * Holds either the text as given or the output of Utils.encrypt, depending on which setActPwd
     * overload ran; postLoad copies the loaded value into externalData under CURRENT_PASSWORD so
     * that preSave can pass the previous password on.
     */
    private String actPwd = null;
    /**
     * Multi-valued fields such as this one are loaded through dbGetMultival, one call per field,
     * and are not part of the column list built by saveStandards.
     */
    private Vector actSector = null;
    /**
     * Boolean fields have no unset state: false is the initial value, the value for a SQL NULL
     * read with getBoolean, and the value after a presentFields reset.
     */
    private boolean actEnd = false;
    /**
     * Integer.MIN_VALUE marks an unset number; getActAim throws for it and saveStandards writes
     * SQL null, so that exact integer cannot be kept as a real value.
     */
    private int actAim = Integer.MIN_VALUE;
    private Vector actLngID = null;
    private String actPinWap = null;
    private String actManager = null;
    private String actBackup = null;
    private String actAssistant = null;
    private String actPicID = null;
    /**
     * The Cso, Cpo and Nco vectors are loaded per actor through dbGetMultival;
     * getListByCompetencies pairs MvaActCpoID and MvaActNcoID rows that share an MvaPosition.
     */
    private Vector actCsoID = null;
    private Vector actCpoID = null;
    private Vector actNcoID = null;
    private String actPicFileName = null;
    private Vector actRoles = null;
    private String actDecisionProfile = null;
    private boolean actDecProfAdm = false;
    private String actAd1 = null;
    private String actAd2 = null;
    private String actAd3 = null;
    private String actZip = null;
    private String actCity = null;
    private String actCtrID = null;
    private String actCotID = null;
    private String actDashID = null;
    /**
     * Dates loaded from the database are java.sql.Timestamp objects, which are Date subclasses, so
     * they can be assigned here directly.
     */
    private Date actLastSyncDate = null;
    private String actCreID = null;
    private String actModID = null;
    private Date actCrDt = null;
    private Date actUpd = null;
    /**
     * Set only through setActMbm or the protected setMbm; getActMbm and getMbm both read this same
     * field and share the Integer.MIN_VALUE unset marker.
     */
    private int actMbm = Integer.MIN_VALUE;
    private int actMbs = Integer.MIN_VALUE;
    private String actNotes = null;
    private String actSyncType = null;
    private String actSyncModel = null;
    private String actLngPrinc = null;
    /**
     * Double.MIN_VALUE, the smallest positive double, marks this field as unset; the request
     * parser, the row reader, the getter and saveStandards all compare against that exact value.
     */
    private double actCoeffPondComCost = Double.MIN_VALUE;
    private boolean actCtiAccess = true;
    private String actWinLogin = null;
    private String actTzoID = null;

    /**
     * Recomputed by preSave from the last four characters of the cleaned mobile number whenever
     * actMobile is set, so a value set directly is replaced on save in that case.
     */
    private String actMobileLogin = null;

    private String actTymID = null;

    /**
     * Float.MIN_VALUE, the smallest positive float, marks each of these amounts as unset, in the
     * same way the int counters next to them use Integer.MIN_VALUE.
     */
    private float actCAWon = Float.MIN_VALUE;
    private float actCALost = Float.MIN_VALUE;
    private int actDoneBus = Integer.MIN_VALUE;
    private int actWonBus = Integer.MIN_VALUE;
    private int actRunBus = Integer.MIN_VALUE;
    private float actVolWon = Float.MIN_VALUE;
    private float actValWon = Float.MIN_VALUE;

    // software codes of the permanent licences enabled for this actor
    private Vector<String> actPermLics = null;
    // software codes of the floating licences enabled for this actor
    private Vector<String> actFloatLics = null;

    /**
     * Typed as Vector<String>; its setter and the request parser drop entries that
     * StringUtils.isNotEmpty rejects, that is null and the empty string, while blank strings are
     * kept.
     */
    private Vector<String> actSyncOptions = null;

    /**
     * Read and written as a plain column pair; nothing in this bean compares the expiration with
     * the current time.
     */
    private String actRememberCookieID = null;
    private Date actRememberCookieExpiration = null;

    private String actLdapName = null;
    
    /**
     * Encrypted with Utils.encrypt whenever it comes from a request; the one-argument setter
     * stores the trimmed text as given.
     */
    private String actMobilePin = null;
    private boolean actMobileEnable = false;
    /**
     * Unlike the other int fields this starts at 0, and a SQL NULL or a presentFields reset also
     * gives 0, while an empty request value gives Integer.MIN_VALUE, which its getter treats as
     * unset.
     */
    private int actMobileNbFailedAuth = 0;

    private String actEmpSta = null;
    
    private String actPartitionID = null;

    /**
     * Passed together with the new and the loaded password to ActorBaseHelper.updatePrevPwd in
     * preSave; it is loaded through dbGetMultival and is not among the columns written by
     * saveStandards.
     */
    private Vector actPrevPwds = null;
    private Date actLastPwdUpd = null;
    private String actPwdInitToken = null;

    private Date actLastPwdInitTokenUpd = null;

    /**
     * Every constructor assigns SQL_TABLE_NAME after super(), so any table name chosen by the
     * parent constructor is replaced with Actor before other work starts.
     */
    public ActorBean() throws FrontlineException {
        super();
        super.SQL_TABLE_NAME = "Actor";
    }

    /**
     * Context-only bean: nothing is loaded, so every field stays unset until setters or
     * populateStandardsFromRequest fill it.
     */
    public ActorBean(FlContext flContext) throws FrontlineException {
        super();
        super.SQL_TABLE_NAME = "Actor";
        this.context = flContext;
    }

    /**
     * Cache-first load by ID: on a hit the cached bean's values are copied in, on a miss
     * populateFromID reads the database and the helper's putActorIntoCache is called afterwards.
     * The context is assigned before the helper is created from this bean, and any
     * FrontlineException from either path is rethrown with the actor ID in its text.
     */
    public ActorBean(String actorID, FlContext flContext) throws FrontlineException, AccessDeniedException {
        super();
        super.SQL_TABLE_NAME = "Actor";
        this.context = flContext;

        // The cast requires BasicHelper.factory to return an ActorBaseHelper for this bean; the
        // null second argument means no session is passed to the cache lookup.
        ActorBaseHelper abh = (ActorBaseHelper) BasicHelper.factory(this);
        ActorBean tmpBean = abh.getActorFromCache(actorID, null);

        if (tmpBean != null) {
            try {
                // Values are copied into this new instance rather than returning the cached one,
                // so the two beans are distinct objects, although the vectors and dates they hold
                // are shared.
                populateFromActorBean(tmpBean);
            } catch (FrontlineException ex) {
                // Only the cause's message is kept in the new exception's text; the cause object
                // itself is not chained.
                throw new FrontlineException("[ActorBean.populateFromRS()] unable to initialize bean with id = " + actorID + " (" + ex.getMessage() + ")");
            }
        } else {
            try {
                // putActorIntoCache runs only after populateFromID succeeded, so a failed load
                // never reaches the cache.
                populateFromID(actorID);
                abh.putActorIntoCache();
            } catch (FrontlineException ex) {
                throw new FrontlineException("[ActorBean.populateFromRS()] unable to initialize bean with id = " + actorID + " (" + ex.getMessage() + ")");
            }
        }
    }

    /**
     * Same cache-first load as the context constructor, but the context comes from
     * initializeContext(flSession) and the session is handed to the cache lookup as well.
     */
    public ActorBean(String actorID, HttpSession flSession) throws FrontlineException, AccessDeniedException {
        super();
        super.SQL_TABLE_NAME = "Actor";
        this.session = flSession;
        initializeContext(flSession);

        ActorBaseHelper abh = (ActorBaseHelper) BasicHelper.factory(this);
        // The session is passed here, unlike the context constructor, which passes null.
        ActorBean tmpBean = abh.getActorFromCache(actorID, flSession);
        if (tmpBean != null) {
            try {
                populateFromActorBean(tmpBean);
            } catch (FrontlineException ex) {
                throw new FrontlineException("[ActorBean.populateFromRS()] unable to initialize bean with id = " + actorID + " (" + ex.getMessage() + ")");
            }
        } else {
            try {
                populateFromID(actorID);
                abh.putActorIntoCache();
            } catch (FrontlineException ex) {
                throw new FrontlineException("[ActorBean.populateFromRS()] unable to initialize bean with id = " + actorID + " (" + ex.getMessage() + ")");
            }
        }
    }

    /**
     * Fills the bean through populateFromRS from rs. An SQLException is only logged with its
     * message, SQL state and vendor code, so the constructor returns normally and whatever was
     * assigned before the failure stays in the bean; FrontlineException and AccessDeniedException
     * still propagate.
     */
    public ActorBean(ResultSet rs, FlContext flContext) throws FrontlineException, AccessDeniedException {
        super();
        super.SQL_TABLE_NAME = "Actor";
        this.context = flContext;
        try {
            // populateFromRS is inherited; it is expected to end up in populateStandardsFromRS
            // below, which reads each column of the current row.
            populateFromRS(rs);
        } catch (SQLException ex) {
            logger.error("[ActorBean] SQLException : " + ex.getMessage());
            logger.error("[ActorBean] SQLState : " + ex.getSQLState());
            logger.error("[ActorBean] Vendor : " + ex.getErrorCode());
        }
    }

    /**
     * Session variant of the result-set constructor; the context is derived from the session
     * before the row is read, because populateStandardsFromRS needs its data dictionary.
     */
    public ActorBean(ResultSet rs, HttpSession flSession) throws FrontlineException, AccessDeniedException {
        super();
        super.SQL_TABLE_NAME = "Actor";
        this.session = flSession;
        initializeContext(flSession);
        try {
            populateFromRS(rs);
        } catch (SQLException ex) {
            logger.error("[ActorBean] SQLException : " + ex.getMessage());
            logger.error("[ActorBean] SQLState : " + ex.getSQLState());
            logger.error("[ActorBean] Vendor : " + ex.getErrorCode());
        }
    }

    /**
     * Session-only bean: the context is derived from the session and nothing is loaded.
     */
    public ActorBean(HttpSession flSession) throws FrontlineException {
        super();
        super.SQL_TABLE_NAME = "Actor";
        this.session = flSession;
        initializeContext(flSession);
    }

    /**
     * Copies every act-prefixed field of copyBean by reflection and then clones the five inherited
     * tables and vectors; both steps are shallow, so element objects stay shared. Access to the
     * private fields works without setAccessible because the calling code belongs to the declaring
     * class. A null argument is rejected before any field is touched.
     */
    protected void populateFromActorBean(ActorBean copyBean) throws FrontlineException {
        if (copyBean == null) {
            throw new FrontlineException("copyBean cannot be null");
        }

        // getDeclaredFields lists only ActorBean's own fields, static ones included; fields
        // inherited from BasicBean are handled by the explicit clones at the end.
        Field[] actorFields = ActorBean.class.getDeclaredFields();
        for (Field actField : actorFields) {
            String fldName = actField.getName();

            // The prefix filter is what keeps the static logger out; a static field named with act
            // would be read and written on the class, not per instance.
            if (fldName.startsWith("act")) {
                try {
                    // A plain reference copy: a Vector or Date ends up shared with copyBean, so
                    // changing such a vector in place also changes the source bean, which may be
                    // the cached instance.
                    actField.set(this, actField.get(copyBean));
                } catch (IllegalAccessException e) {
                    logger.error("Could not get/set value for: " + fldName, e);
                    throw new FrontlineException("Could not get/set value for: " + fldName + " - " + e.toString());
                } catch (Exception e) {
                    throw new FrontlineException("General exception copying existing bean: " + e.toString());
                }
            }
        }

        // A null table in the source stays null here rather than becoming an empty table, so code
        // reading these after a cache copy must allow for null just as after a fresh load.
        this.customProperties = copyBean.customProperties == null ? null : (Hashtable) copyBean.customProperties.clone();
        this.frontlineObjectCustomProperties = copyBean.frontlineObjectCustomProperties == null ? null : (Hashtable) copyBean.frontlineObjectCustomProperties.clone();
        this.nullProperties = copyBean.nullProperties == null ? null : (Vector) copyBean.nullProperties.clone();
        this.externalData = copyBean.externalData == null ? null : (Hashtable) copyBean.externalData.clone();
        this.loadedProperties = copyBean.loadedProperties == null ? null : (Hashtable) copyBean.loadedProperties.clone();
    }

    /**
     * Null and the empty string both count as unset and raise FieldNotInitializedException; an
     * empty string is reset to null first, so even a read can change the field. The other
     * Act-prefixed string getters follow the same rule.
     */
    public String getActAd1() throws FieldNotInitializedException {
        if ((this.actAd1 == null) || ("".equals(this.actAd1))) {
            this.actAd1 = null;
            throw new FieldNotInitializedException("ActAd1");
        }
        return this.actAd1;
    }

    public String getActAd2() throws FieldNotInitializedException {
        if ((this.actAd2 == null) || ("".equals(this.actAd2))) {
            this.actAd2 = null;
            throw new FieldNotInitializedException("ActAd2");
        }
        return this.actAd2;
    }

    public String getActAd3() throws FieldNotInitializedException {
        if ((this.actAd3 == null) || ("".equals(this.actAd3))) {
            this.actAd3 = null;
            throw new FieldNotInitializedException("ActAd3");
        }
        return this.actAd3;
    }

    public String getActAdeID() throws FieldNotInitializedException {
        if ((this.actAdeID == null) || ("".equals(this.actAdeID))) {
            this.actAdeID = null;
            throw new FieldNotInitializedException("ActAdeID");
        }
        return this.actAdeID;
    }

    /**
     * Integer.MIN_VALUE is the only unset value checked; the int has no empty form, so nothing is
     * normalised before throwing.
     */
    public int getActAim() throws FieldNotInitializedException {
        if (this.actAim == Integer.MIN_VALUE) {
            throw new FieldNotInitializedException("ActAim");
        }
        return this.actAim;
    }

    public String getActAssistant() throws FieldNotInitializedException {
        if ((this.actAssistant == null) || ("".equals(this.actAssistant))) {
            this.actAssistant = null;
            throw new FieldNotInitializedException("ActAssistant");
        }
        return this.actAssistant;
    }

    public String getActBackup() throws FieldNotInitializedException {
        if ((this.actBackup == null) || ("".equals(this.actBackup))) {
            this.actBackup = null;
            throw new FieldNotInitializedException("ActBackup");
        }
        return this.actBackup;
    }

    public String getActCity() throws FieldNotInitializedException {
        if ((this.actCity == null) || ("".equals(this.actCity))) {
            this.actCity = null;
            throw new FieldNotInitializedException("ActCity");
        }
        return this.actCity;
    }

    public String getActCivID() throws FieldNotInitializedException {
        if ((this.actCivID == null) || ("".equals(this.actCivID))) {
            this.actCivID = null;
            throw new FieldNotInitializedException("ActCivID");
        }
        return this.actCivID;
    }

    public String getActCode() throws FieldNotInitializedException {
        if ((this.actCode == null) || ("".equals(this.actCode))) {
            this.actCode = null;
            throw new FieldNotInitializedException("ActCode");
        }
        return this.actCode;
    }

    public String getActCotID() throws FieldNotInitializedException {
        if ((this.actCotID == null) || ("".equals(this.actCotID))) {
            this.actCotID = null;
            throw new FieldNotInitializedException("ActCotID");
        }
        return this.actCotID;
    }

    /**
     * Vector getters treat an empty vector like null and reset it to null before throwing, so
     * callers never receive an empty vector; the vector returned is the field itself, not a copy,
     * so changes to it change the bean.
     */
    public Vector getActCpoID() throws FieldNotInitializedException {
        if ((this.actCpoID == null) || (this.actCpoID.size() <= 0)) {
            this.actCpoID = null;
            throw new FieldNotInitializedException("ActCpoID");
        }
        return this.actCpoID;
    }

    /**
     * Date getters only check for null; there is no empty form to normalise.
     */
    public Date getActCrDt() throws FieldNotInitializedException {
        if (this.actCrDt == null) {
            throw new FieldNotInitializedException("ActCrDt");
        }
        return this.actCrDt;
    }

    public String getActCreID() throws FieldNotInitializedException {
        if ((this.actCreID == null) || ("".equals(this.actCreID))) {
            this.actCreID = null;
            throw new FieldNotInitializedException("ActCreID");
        }
        return this.actCreID;
    }

    public Vector getActCsoID() throws FieldNotInitializedException {
        if ((this.actCsoID == null) || (this.actCsoID.size() <= 0)) {
            this.actCsoID = null;
            throw new FieldNotInitializedException("ActCsoID");
        }
        return this.actCsoID;
    }

    public String getActCtrID() throws FieldNotInitializedException {
        if ((this.actCtrID == null) || ("".equals(this.actCtrID))) {
            this.actCtrID = null;
            throw new FieldNotInitializedException("ActCtrID");
        }
        return this.actCtrID;
    }

    public String getActDashID() throws FieldNotInitializedException {
        if ((this.actDashID == null) || ("".equals(this.actDashID))) {
            this.actDashID = null;
            throw new FieldNotInitializedException("ActDashID");
        }
        return this.actDashID;
    }

    public String getActDecisionProfile() throws FieldNotInitializedException {
        if ((this.actDecisionProfile == null) || ("".equals(this.actDecisionProfile))) {
            this.actDecisionProfile = null;
            throw new FieldNotInitializedException("ActDecisionProfile");
        }
        return this.actDecisionProfile;
    }

    public String getActDeptID() throws FieldNotInitializedException {
        if ((this.actDeptID == null) || ("".equals(this.actDeptID))) {
            this.actDeptID = null;
            throw new FieldNotInitializedException("ActDeptID");
        }
        return this.actDeptID;
    }

    public String getActFax() throws FieldNotInitializedException {
        if ((this.actFax == null) || ("".equals(this.actFax))) {
            this.actFax = null;
            throw new FieldNotInitializedException("ActFax");
        }
        return this.actFax;
    }

    public String getActFstName() throws FieldNotInitializedException {
        if ((this.actFstName == null) || ("".equals(this.actFstName))) {
            this.actFstName = null;
            throw new FieldNotInitializedException("ActFstName");
        }
        return this.actFstName;
    }

    public String getActFunction() throws FieldNotInitializedException {
        if ((this.actFunction == null) || ("".equals(this.actFunction))) {
            this.actFunction = null;
            throw new FieldNotInitializedException("ActFunction");
        }
        return this.actFunction;
    }

    /**
     * Returns the primary key; preSave, postSave and setManager, setBackup and setAssistant on
     * another bean all rely on this throwing when no ID is set.
     */
    public String getActID() throws FieldNotInitializedException {
        if ((this.actID == null) || ("".equals(this.actID))) {
            this.actID = null;
            throw new FieldNotInitializedException("ActID");
        }
        return this.actID;
    }

    /**
     * Returns the ActID of an actor whose ActPinWap matches strPin ignoring case, or null when no
     * row matches or an SQLException occurs. The PIN is quoted by Utils.formatToSQL and both sides
     * are lowercased in SQL; statement and connection are closed in finally, and any error while
     * closing is ignored.
     */
    public static String getActIDByCodePin(FlContext flContext, String strPin) {
        Connection connMiriro = null;
        Statement stmt = null;
        try {
            connMiriro = flContext.getConnection();
            stmt = connMiriro.createStatement();
            // Example: a stored PIN 'AbC1' matches the input 'abc1', because lower() is applied to
            // both the column and the quoted value.
            String strReq = "SELECT ActID FROM Actor " + "WHERE lower(ActPinWap)=lower(" + Utils.formatToSQL(flContext, strPin) + ")";
            ResultSet rs = stmt.executeQuery(strReq);
            String strResult = null;
            // A single if rather than a loop: when several rows match, only the first returned is
            // used, and no ORDER BY decides which one that is.
            if (rs.next()) {
                strResult = rs.getString("ActID");
            }
            rs.close();
            return strResult;
        } catch (SQLException se) {
            // Only the exception class and message are logged; control then falls through to the
            // final return null.
            logger.error(se.getClass().getName() + "exception caught : " + se.getMessage());
        } finally {
            try {
                stmt.close();
            } catch (Exception ignor) {
            }
            try {
                connMiriro.close();
            } catch (Exception ignor) {
            }
        }
        return null;
    }

    /**
     * Same lookup as getActIDByCodePin but on ActLogin, so the logins 'Admin' and 'admin' resolve
     * to the same row, with the same null result for no match or an SQLException.
     */
    public static String getActIDByLogin(FlContext flContext, String strLogin) {
        Connection connMiriro = null;
        Statement stmt = null;
        try {
            connMiriro = flContext.getConnection();
            stmt = connMiriro.createStatement();
            // The login is embedded as the literal produced by Utils.formatToSQL for this context;
            // both sides go through lower() before comparison.
            String strReq = "SELECT ActID FROM Actor " + "WHERE lower(ActLogin)=lower(" + Utils.formatToSQL(flContext, strLogin) + ")";
            ResultSet rs = stmt.executeQuery(strReq);
            String strResult = null;
            if (rs.next()) {
                strResult = rs.getString("ActID");
            }
            rs.close();
            return strResult;
        } catch (SQLException se) {
            logger.error(se.getClass().getName() + "exception caught : " + se.getMessage());
        } finally {
            try {
                stmt.close();
            } catch (Exception ignor) {
            }
            try {
                connMiriro.close();
            } catch (Exception ignor) {
            }
        }
        return null;
    }

    public Date getActLastSyncDate() throws FieldNotInitializedException {
        if (this.actLastSyncDate == null) {
            throw new FieldNotInitializedException("ActLastSyncDate");
        }
        return this.actLastSyncDate;
    }

    /**
     * Same empty-to-null rule as the other vector getters; the returned vector is live.
     */
    public Vector getActLngID() throws FieldNotInitializedException {
        if ((this.actLngID == null) || (this.actLngID.size() <= 0)) {
            this.actLngID = null;
            throw new FieldNotInitializedException("ActLngID");
        }
        return this.actLngID;
    }

    /**
     * Tests size() == 0 where the older vector getters use <= 0; both reject only the empty
     * vector, since a size is never negative.
     */
    public Vector<String> getActSyncOptions()
            throws FieldNotInitializedException {
        if ((this.actSyncOptions == null) || (this.actSyncOptions.size() == 0)) {
            this.actSyncOptions = null;
            throw new FieldNotInitializedException("ActSyncOptions");
        }
        return this.actSyncOptions;
    }

    /**
     * Returns the login as stored; getActIDByLogin performs the reverse lookup in SQL, ignoring
     * case.
     */
    public String getActLogin() throws FieldNotInitializedException {
        if ((this.actLogin == null) || ("".equals(this.actLogin))) {
            this.actLogin = null;
            throw new FieldNotInitializedException("ActLogin");
        }
        return this.actLogin;
    }

    /**
     * Returns either the value preSave derived from actMobile or one set directly when no mobile
     * number was present at save time.
     */
    public String getActMobileLogin() throws FieldNotInitializedException {
        if ((this.actMobileLogin == null) || ("".equals(this.actMobileLogin))) {
            this.actMobileLogin = null;
            throw new FieldNotInitializedException("ActMobileLogin");
        }
        return this.actMobileLogin;
    }

    public String getActTymID()
            throws FieldNotInitializedException {
        if ((this.actTymID == null) || ("".equals(this.actTymID))) {
            this.actTymID = null;
            throw new FieldNotInitializedException("ActTymID");
        }
        return this.actTymID;
    }

    public String getActMail() throws FieldNotInitializedException {
        if ((this.actMail == null) || ("".equals(this.actMail))) {
            this.actMail = null;
            throw new FieldNotInitializedException("ActMail");
        }
        return this.actMail;
    }

    /**
     * Holds an actor ID, as written by setManager; no manager bean is loaded here.
     */
    public String getActManager() throws FieldNotInitializedException {
        if ((this.actManager == null) || ("".equals(this.actManager))) {
            this.actManager = null;
            throw new FieldNotInitializedException("ActManager");
        }
        return this.actManager;
    }

    /**
     * getMbm below reads the same field with the same check.
     */
    public int getActMbm() throws FieldNotInitializedException {
        if (this.actMbm == Integer.MIN_VALUE) {
            throw new FieldNotInitializedException("ActMbm");
        }
        return this.actMbm;
    }

    public int getActMbs() throws FieldNotInitializedException {
        if (this.actMbs == Integer.MIN_VALUE) {
            throw new FieldNotInitializedException("ActMbs");
        }
        return this.actMbs;
    }

    /**
     * Also read by preSave, where an unset mobile makes this throw and leaves actMobileLogin
     * unchanged.
     */
    public String getActMobile() throws FieldNotInitializedException {
        if ((this.actMobile == null) || ("".equals(this.actMobile))) {
            this.actMobile = null;
            throw new FieldNotInitializedException("ActMobile");
        }
        return this.actMobile;
    }

    public String getActModID() throws FieldNotInitializedException {
        if ((this.actModID == null) || ("".equals(this.actModID))) {
            this.actModID = null;
            throw new FieldNotInitializedException("ActModID");
        }
        return this.actModID;
    }

    public String getActName() throws FieldNotInitializedException {
        if ((this.actName == null) || ("".equals(this.actName))) {
            this.actName = null;
            throw new FieldNotInitializedException("ActName");
        }
        return this.actName;
    }

    public Vector getActNcoID() throws FieldNotInitializedException {
        if ((this.actNcoID == null) || (this.actNcoID.size() <= 0)) {
            this.actNcoID = null;
            throw new FieldNotInitializedException("ActNcoID");
        }
        return this.actNcoID;
    }

    public String getActNumEmployee() throws FieldNotInitializedException {
        if ((this.actNumEmployee == null) || ("".equals(this.actNumEmployee))) {
            this.actNumEmployee = null;
            throw new FieldNotInitializedException("ActNumEmployee");
        }
        return this.actNumEmployee;
    }

    /**
     * Builds a query with one row holding the clause 'ActRoles contains (...)', roleId quoted by
     * formatToSQL, and passes it to list(FlContext, String[][]), which interprets it. hasRole
     * compares actRoles with IDs from the data dictionary, so the stored values are reference IDs
     * and roleId should be given in that form rather than as a code.
     */
    public static Vector getActorByRole(FlContext flContext, String roleId) throws FrontlineException {
        // The outer array has a single row, so there is only one condition and andThenOr keeps its
        // default false in the list overload.
        String query[][] = { { "ActRoles contains (" + Utils.formatToSQL(flContext, roleId) + ")" } };
        return list(flContext, query);
    }

    public String getActPhone() throws FieldNotInitializedException {
        if ((this.actPhone == null) || ("".equals(this.actPhone))) {
            this.actPhone = null;
            throw new FieldNotInitializedException("ActPhone");
        }
        return this.actPhone;
    }

    public String getActPicFileName() throws FieldNotInitializedException {
        if ((this.actPicFileName == null) || ("".equals(this.actPicFileName))) {
            this.actPicFileName = null;
            throw new FieldNotInitializedException("ActPicFileName");
        }
        return this.actPicFileName;
    }

    public String getActPicID() throws FieldNotInitializedException {
        if ((this.actPicID == null) || ("".equals(this.actPicID))) {
            this.actPicID = null;
            throw new FieldNotInitializedException("ActPicID");
        }
        return this.actPicID;
    }

    /**
     * getActIDByCodePin matches against this column, lowercased on both sides.
     */
    public String getActPinWap() throws FieldNotInitializedException {
        if ((this.actPinWap == null) || ("".equals(this.actPinWap))) {
            this.actPinWap = null;
            throw new FieldNotInitializedException("ActPinWap");
        }
        return this.actPinWap;
    }

    /**
     * Returns the stored form, which is encrypted when it came from a request without a 'true'
     * ActPwdIsEncrypted flag, or through setActPwd with true.
     */
    public String getActPwd() throws FieldNotInitializedException {
        if ((this.actPwd == null) || ("".equals(this.actPwd))) {
            this.actPwd = null;
            throw new FieldNotInitializedException("ActPwd");
        }
        return this.actPwd;
    }

    /**
     * hasRole reads the field directly instead of calling this getter, so it answers false rather
     * than throwing for an actor without roles.
     */
    public Vector getActRoles() throws FieldNotInitializedException {
        if ((this.actRoles == null) || (this.actRoles.size() <= 0)) {
            this.actRoles = null;
            throw new FieldNotInitializedException("ActRoles");
        }
        return this.actRoles;
    }

    public Vector getActSector() throws FieldNotInitializedException {
        if ((this.actSector == null) || (this.actSector.size() <= 0)) {
            this.actSector = null;
            throw new FieldNotInitializedException("ActSector");
        }
        return this.actSector;
    }

    public String getActSitID() throws FieldNotInitializedException {
        if ((this.actSitID == null) || ("".equals(this.actSitID))) {
            this.actSitID = null;
            throw new FieldNotInitializedException("ActSitID");
        }
        return this.actSitID;
    }

    public String getActStaID() throws FieldNotInitializedException {
        if ((this.actStaID == null) || ("".equals(this.actStaID))) {
            this.actStaID = null;
            throw new FieldNotInitializedException("ActStaID");
        }
        return this.actStaID;
    }

    public Date getActUpd() throws FieldNotInitializedException {
        if (this.actUpd == null) {
            throw new FieldNotInitializedException("ActUpd");
        }
        return this.actUpd;
    }

    public String getActZip() throws FieldNotInitializedException {
        if ((this.actZip == null) || ("".equals(this.actZip))) {
            this.actZip = null;
            throw new FieldNotInitializedException("ActZip");
        }
        return this.actZip;
    }

    /**
     * The GenericPerson accessors forward to the Act-prefixed getters, so they share the same
     * unset rule and the same empty-to-null side effect.
     */
    @Override
    public String getAd1() throws FieldNotInitializedException {
        return getActAd1();
    }

    @Override
    public String getAd2() throws FieldNotInitializedException {
        return getActAd2();
    }

    @Override
    public String getAd3() throws FieldNotInitializedException {
        return getActAd3();
    }

    @Override
    public String getCity() throws FieldNotInitializedException {
        return getActCity();
    }

    @Override
    public String getCivID() throws FieldNotInitializedException {
        return getActCivID();
    }

    /**
     * Compares with Double.MIN_VALUE exactly; any other value, including 0.0, counts as set.
     */
    public double getActCoeffPondComCost() throws FieldNotInitializedException {
        if (this.actCoeffPondComCost == Double.MIN_VALUE) {
            throw new FieldNotInitializedException("ActCoeffPondComCost");
        }
        return this.actCoeffPondComCost;
    }

    /**
     * Repeats getActCrDt's check inline instead of delegating; the two must be changed together if
     * the unset rule changes.
     */
    @Override
    public Date getCrDt() throws FieldNotInitializedException {
        if (this.actCrDt == null) {
            throw new FieldNotInitializedException("ActCrDt");
        }
        return this.actCrDt;
    }

    /**
     * Inline copy of getActCreID, including the reset of an empty string to null.
     */
    @Override
    public String getCreID() throws FieldNotInitializedException {
        if ((this.actCreID == null) || ("".equals(this.actCreID))) {
            this.actCreID = null;
            throw new FieldNotInitializedException("ActCreID");
        }
        return this.actCreID;
    }

    @Override
    public String getCtrID() throws FieldNotInitializedException {
        return getActCtrID();
    }

    @Override
    public String getFax() throws FieldNotInitializedException {
        return getActFax();
    }

    @Override
    public String getFstName() throws FieldNotInitializedException {
        return getActFstName();
    }

    /**
     * Inline copy of getActID; preSave calls it to find the actor's stored state and treats a
     * throw as no ID.
     */
    @Override
    public String getID() throws FieldNotInitializedException {
        if ((this.actID == null) || ("".equals(this.actID))) {
            this.actID = null;
            throw new FieldNotInitializedException("ActID");
        }
        return this.actID;
    }

    /**
     * Ranks actors by competencies. For each actor, the inner query keeps MvaActNcoID rows whose
     * MvaPosition also holds one of the requested codes in MvaActCpoID, sums their positive
     * RefValues.RefNu1 as RefSom, and keeps actors whose count of such rows equals the number of
     * codes. Example: codes C1 and C2 at positions 1 and 2 with RefNu1 3 and 5 give a count of 2
     * and RefSom 8; an actor with only C1 gives a count of 1 and is left out.
     */
    public static Vector getListByCompetencies(HttpSession flSession, FlContext context, Vector vectCpt, int offset, int qty) throws FrontlineException {
        Vector vectResult = null;

        // A null or empty code list returns an empty Vector without touching the database, so the
        // HAVING count is never compared with zero.
        if ((vectCpt != null) && (vectCpt.size() > 0)) {
            String strCpt = "";
            for (int cpt = 0; cpt < vectCpt.size(); cpt++) {
                // Builds a comma-separated list of quoted codes, for example formatToSQL(c1) + ',
                // ' + formatToSQL(c2); the same list feeds the IN clause of both subqueries. Each
                // element is cast to String, so the vector must hold only strings.
                strCpt = strCpt + (cpt == 0 ? "" : ", ") + Utils.formatToSQL(context, (String) vectCpt.elementAt(cpt));
            }
            // Names for the two columns of each result row; the SQL's second column is RefSom
            // while the name given here is NcoTotal.
            String actFields[] = { "ActID", "NcoTotal" };
            // The outer query repeats the position filter without the RefNu1 > 0 condition and
            // selects DISTINCT ActID and RefSom, ordered by RefSom descending then ActID, so equal
            // scores come back in a stable ID order; offset and qty page this ordered result
            // through listSQL.
            String actQuery = "SELECT DISTINCT a1.ActID, a1.RefSom "
                    + "FROM RefValues, MvaActNcoID m1, ( "
                    + "\tSELECT DISTINCT a1.ActID, a1.ActCivID, a1.ActFstName, a1.ActName, a1.ActMail, a1.ActStaID, SUM(RefNu1) RefSom "
                    + "\t\tFROM RefValues, MvaActNcoID m1, Actor a1 "
                    + "\t\tWHERE m1.MvaColID = a1.ActID AND RefID = m1.MvaText AND RefNu1 > 0 AND m1.MvaPosition in ( "
                    + "\t\t\tSELECT m2.MvaPosition "
                    + "\t\t\tFROM MvaActCpoID m2, Actor a2 "
                    + "\t\t\tWHERE a2.ActID = a1.ActID AND m2.MvaColID = a2.ActID AND m2.MvaText in (" + strCpt
                    + ") "
                    + "\t\t) "
                    + "\t\tGROUP BY a1.ActID, a1.ActCivID, a1.ActFstName, a1.ActName, a1.ActMail, a1.ActStaID "
                    + "\t\tHAVING COUNT(m1.MvaPosition) = " + vectCpt.size() + " "
                    + "\t) a1 "
                    + "WHERE m1.MvaColID = a1.ActID AND RefID = m1.MvaText AND m1.MvaPosition in ( "
                    + "\tSELECT m2.MvaPosition "
                    + "\tFROM MvaActCpoID m2, Actor a2 "
                    + "\tWHERE a2.ActID = a1.ActID AND m2.MvaColID = a2.ActID AND m2.MvaText in (" + strCpt + ") "
                    + ") "
                    + "ORDER BY a1.RefSom DESC, a1.ActID";
            // A null context falls back to the session-based listSQL overload, so at least one of
            // flSession and context must be non-null.
            if (context == null) {
                vectResult = listSQL(flSession, actFields, actQuery, offset, qty);
            } else {
                vectResult = listSQL(context, actFields, actQuery, offset, qty);
            }
        } else {
            // A fresh empty Vector, never null, so callers can iterate the result without a null
            // check.
            vectResult = new Vector();
        }
        return (vectResult);
    }

    @Override
    public String getMail() throws FieldNotInitializedException {
        return getActMail();
    }

    /**
     * Duplicates getActMbm on the same field; both must keep the same unset marker.
     */
    public int getMbm() throws FieldNotInitializedException {
        if (this.actMbm == Integer.MIN_VALUE) {
            throw new FieldNotInitializedException("ActMbm");
        }
        return this.actMbm;
    }

    public int getMbs() throws FieldNotInitializedException {
        if (this.actMbs == Integer.MIN_VALUE) {
            throw new FieldNotInitializedException("ActMbs");
        }
        return this.actMbs;
    }

    @Override
    public String getMobile() throws FieldNotInitializedException {
        return getActMobile();
    }

    @Override
    public String getModID() throws FieldNotInitializedException {
        if ((this.actModID == null) || ("".equals(this.actModID))) {
            this.actModID = null;
            throw new FieldNotInitializedException("ActModID");
        }
        return this.actModID;
    }

    @Override
    public String getName() throws FieldNotInitializedException {
        return getActName();
    }

    @Override
    public String getPhone() throws FieldNotInitializedException {
        return getActPhone();
    }

    /**
     * Same check as getActRoles apart from size() == 0 versus <= 0, and it likewise returns the
     * live vector.
     */
    public Vector getRoles() throws FieldNotInitializedException {
        if ((this.actRoles == null) || (this.actRoles.size() == 0)) {
            this.actRoles = null;
            throw new FieldNotInitializedException("ActRoles");
        }
        return this.actRoles;
    }

    /**
     * Constant type name, the same text as SQL_TABLE_NAME.
     */
    @Override
    public String getType() {
        return "Actor";
    }

    @Override
    public Date getUpd() throws FieldNotInitializedException {
        if (this.actUpd == null) {
            throw new FieldNotInitializedException("ActUpd");
        }
        return this.actUpd;
    }

    @Override
    public String getZip() throws FieldNotInitializedException {
        return getActZip();
    }

    /**
     * tells if the actor has the specified role or not. The role code is given as a parameter
     * 
     * @param codeRole the role's code
     * @return true if the actor has the role, false if not
     * @throws FrontlineException
     */
    public boolean hasRole(String codeRole) throws FrontlineException {
        // An actor without roles returns false before the data dictionary is consulted, so
        // this.context is only needed when roles exist.
        if ((this.actRoles == null) || (this.actRoles.size() == 0)) {
            return false;
        } else {
            DataDictionary dico = this.context.getDataDictionary();
            // actRoles stores reference IDs, not codes, so the code is translated through the data
            // dictionary for the ActRoles field before the contains check; an actor whose roles
            // lack that ID gets false.
            String id = dico.getRefIdByCode("ActRoles", codeRole);
            return (this.actRoles.contains(id));
        }
    }

    /**
     * Declares FieldNotInitializedException but never throws it, since a boolean field has no
     * unset state.
     */
    public boolean isActDecProfAdm() throws FieldNotInitializedException {
        return this.actDecProfAdm;
    }

    /**
     * Same as isActDecProfAdm: false is both the default and the value for a NULL ActEnd column.
     */
    public boolean isActEnd() throws FieldNotInitializedException {
        return this.actEnd;
    }

    /**
     * Same empty-to-null rule as the other string getters.
     */
    public String getActWinLogin() throws FieldNotInitializedException {
        if ((this.actWinLogin == null) || ("".equals(this.actWinLogin))) {
            this.actWinLogin = null;
            throw new FieldNotInitializedException("ActWinLogin");
        }
        return this.actWinLogin;
    }

    /**
     * The list overloads only fill in defaults and delegate to BasicBean.list with table Actor:
     * null query and orderBy, 0 for beginIndex and nbEntry, and false for andThenOr when a caller
     * does not give them. How 0 and andThenOr are interpreted is decided by BasicBean.list.
     */
    public static Vector list(FlContext flContext) throws SyntaxException, FrontlineException {
        return (BasicBean.list(flContext, "Actor", (String[][]) null, (String[]) null, 0, 0, false));
    }

    public static Vector list(FlContext flContext, String[][] query) throws SyntaxException, FrontlineException {
        return (BasicBean.list(flContext, "Actor", query, (String[]) null, 0, 0, false));
    }

    public static Vector list(FlContext flContext, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
        return (BasicBean.list(flContext, "Actor", query, orderBy, 0, 0, false));
    }

    /**
     * The paging values are passed through unchanged; no bounds are checked here.
     */
    public static Vector list(FlContext flContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return (BasicBean.list(flContext, "Actor", query, orderBy, beginIndex, nbEntry, false));
    }

    /**
     * The most complete FlContext overload; every shorter one is this call with defaults
     * substituted.
     */
    public static Vector list(FlContext flContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return (BasicBean.list(flContext, "Actor", query, orderBy, beginIndex, nbEntry, andThenOr));
    }

    public static Vector list(FlContext flContext, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
        return (BasicBean.list(flContext, "Actor", query, orderBy, 0, 0, andThenOr));
    }

    public static Vector list(FlContext flContext, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return (BasicBean.list(flContext, "Actor", query, (String[]) null, beginIndex, nbEntry, false));
    }

    public static Vector list(FlContext flContext, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return (BasicBean.list(flContext, "Actor", query, (String[]) null, beginIndex, nbEntry, andThenOr));
    }

    public static Vector list(FlContext flContext, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        return (BasicBean.list(flContext, "Actor", query, (String[]) null, 0, 0, andThenOr));
    }

    public static Vector list(FlContext flContext, String[] orderBy) throws SyntaxException, FrontlineException {
        return (BasicBean.list(flContext, "Actor", (String[][]) null, orderBy, 0, 0, false));
    }

    public static Vector list(FlContext flContext, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return (BasicBean.list(flContext, "Actor", (String[][]) null, orderBy, beginIndex, nbEntry, false));
    }

    public static Vector list(FlContext flContext, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return (BasicBean.list(flContext, "Actor", (String[][]) null, (String[]) null, beginIndex, nbEntry, false));
    }

    /**
     * Session-based counterparts of the FlContext overloads, with the same defaults for the
     * missing arguments.
     */
    public static Vector list(HttpSession s) throws SyntaxException, FrontlineException {
        return (BasicBean.list(s, "Actor", (String[][]) null, (String[]) null, 0, 0, false));
    }

    public static Vector list(HttpSession s, String[][] query) throws SyntaxException, FrontlineException {
        return (BasicBean.list(s, "Actor", query, (String[]) null, 0, 0, false));
    }

    public static Vector list(HttpSession s, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
        return (BasicBean.list(s, "Actor", query, orderBy, 0, 0, false));
    }

    public static Vector list(HttpSession s, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return (BasicBean.list(s, "Actor", query, orderBy, beginIndex, nbEntry, false));
    }

    public static Vector list(HttpSession s, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return (BasicBean.list(s, "Actor", query, orderBy, beginIndex, nbEntry, andThenOr));
    }

    public static Vector list(HttpSession s, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
        return (BasicBean.list(s, "Actor", query, orderBy, 0, 0, andThenOr));
    }

    public static Vector list(HttpSession s, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return (BasicBean.list(s, "Actor", query, (String[]) null, beginIndex, nbEntry, false));
    }

    public static Vector list(HttpSession s, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return (BasicBean.list(s, "Actor", query, (String[]) null, beginIndex, nbEntry, andThenOr));
    }

    public static Vector list(HttpSession s, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        return (BasicBean.list(s, "Actor", query, (String[]) null, 0, 0, andThenOr));
    }

    public static Vector list(HttpSession s, String[] orderBy) throws SyntaxException, FrontlineException {
        return (BasicBean.list(s, "Actor", (String[][]) null, orderBy, 0, 0, false));
    }

    public static Vector list(HttpSession s, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return (BasicBean.list(s, "Actor", (String[][]) null, orderBy, beginIndex, nbEntry, false));
    }

    public static Vector list(HttpSession s, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return (BasicBean.list(s, "Actor", (String[][]) null, (String[]) null, beginIndex, nbEntry, false));
    }

    /**
     * Like list, but actFields names the columns to fetch; BasicBean.listSummary does the work
     * with the same defaults.
     */
    public static Vector listSummary(FlContext flContext, String[] actFields) throws SyntaxException, FrontlineException {
        return (BasicBean.listSummary(flContext, "Actor", actFields, (String[][]) null, (String[]) null, 0, 0, false));
    }

    public static Vector listSummary(FlContext flContext, String[] actFields, String[][] query) throws SyntaxException, FrontlineException {
        return (BasicBean.listSummary(flContext, "Actor", actFields, query, (String[]) null, 0, 0, false));
    }

    public static Vector listSummary(FlContext flContext, String[] actFields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
        return (BasicBean.listSummary(flContext, "Actor", actFields, query, orderBy, 0, 0, false));
    }

    public static Vector listSummary(FlContext flContext, String[] actFields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return (BasicBean.listSummary(flContext, "Actor", actFields, query, orderBy, beginIndex, nbEntry, false));
    }

    public static Vector listSummary(FlContext flContext, String[] actFields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return (BasicBean.listSummary(flContext, "Actor", actFields, query, orderBy, beginIndex, nbEntry, andThenOr));
    }

    public static Vector listSummary(FlContext flContext, String[] actFields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
        return (BasicBean.listSummary(flContext, "Actor", actFields, query, orderBy, 0, 0, andThenOr));
    }

    public static Vector listSummary(FlContext flContext, String[] actFields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return (BasicBean.listSummary(flContext, "Actor", actFields, query, (String[]) null, beginIndex, nbEntry, false));
    }

    public static Vector listSummary(FlContext flContext, String[] actFields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return (BasicBean.listSummary(flContext, "Actor", actFields, query, (String[]) null, beginIndex, nbEntry, andThenOr));
    }

    public static Vector listSummary(FlContext flContext, String[] actFields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        return (BasicBean.listSummary(flContext, "Actor", actFields, query, (String[]) null, 0, 0, andThenOr));
    }

    public static Vector listSummary(FlContext flContext, String[] actFields, String[] orderBy) throws SyntaxException, FrontlineException {
        return (BasicBean.listSummary(flContext, "Actor", actFields, (String[][]) null, orderBy, 0, 0, false));
    }

    public static Vector listSummary(FlContext flContext, String[] actFields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return (BasicBean.listSummary(flContext, "Actor", actFields, (String[][]) null, orderBy, beginIndex, nbEntry, false));
    }

    public static Vector listSummary(FlContext flContext, String[] actFields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return (BasicBean.listSummary(flContext, "Actor", actFields, (String[][]) null, (String[]) null, beginIndex, nbEntry, false));
    }

    /**
     * Session-based listSummary overloads, again filling null, 0 and false for missing arguments.
     */
    public static Vector listSummary(HttpSession s, String[] actFields) throws SyntaxException, FrontlineException {
        return (BasicBean.listSummary(s, "Actor", actFields, (String[][]) null, (String[]) null, 0, 0, false));
    }

    public static Vector listSummary(HttpSession s, String[] actFields, String[][] query) throws SyntaxException, FrontlineException {
        return (BasicBean.listSummary(s, "Actor", actFields, query, (String[]) null, 0, 0, false));
    }

    public static Vector listSummary(HttpSession s, String[] actFields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
        return (BasicBean.listSummary(s, "Actor", actFields, query, orderBy, 0, 0, false));
    }

    public static Vector listSummary(HttpSession s, String[] actFields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return (BasicBean.listSummary(s, "Actor", actFields, query, orderBy, beginIndex, nbEntry, false));
    }

    public static Vector listSummary(HttpSession s, String[] actFields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return (BasicBean.listSummary(s, "Actor", actFields, query, orderBy, beginIndex, nbEntry, andThenOr));
    }

    public static Vector listSummary(HttpSession s, String[] actFields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
        return (BasicBean.listSummary(s, "Actor", actFields, query, orderBy, 0, 0, andThenOr));
    }

    public static Vector listSummary(HttpSession s, String[] actFields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return (BasicBean.listSummary(s, "Actor", actFields, query, (String[]) null, beginIndex, nbEntry, false));
    }

    public static Vector listSummary(HttpSession s, String[] actFields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return (BasicBean.listSummary(s, "Actor", actFields, query, (String[]) null, beginIndex, nbEntry, andThenOr));
    }

    public static Vector listSummary(HttpSession s, String[] actFields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        return (BasicBean.listSummary(s, "Actor", actFields, query, (String[]) null, 0, 0, andThenOr));
    }

    public static Vector listSummary(HttpSession s, String[] actFields, String[] orderBy) throws SyntaxException, FrontlineException {
        return (BasicBean.listSummary(s, "Actor", actFields, (String[][]) null, orderBy, 0, 0, false));
    }

    public static Vector listSummary(HttpSession s, String[] actFields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return (BasicBean.listSummary(s, "Actor", actFields, (String[][]) null, orderBy, beginIndex, nbEntry, false));
    }

    public static Vector listSummary(HttpSession s, String[] actFields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return (BasicBean.listSummary(s, "Actor", actFields, (String[][]) null, (String[]) null, beginIndex, nbEntry, false));
    }

    /**
     * Applies request parameters to the bean, one block per field, each with the same three
     * outcomes: a parameter that is present is trimmed and parsed, with an empty value meaning
     * unset; a field named in $$presentFields but missing from the request is reset to unset; any
     * other field keeps its value. A form can thus clear, for example, an unchecked checkbox,
     * which browsers do not submit, by listing it in $$presentFields. ActID and the audit and
     * Mbm/Mbs fields are never read from the request.
     */
    @Override
    public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {

        // Parameter names are copied into a Vector so each block can use contains; a parameter
        // sent with an empty value still counts as present.
        Enumeration names = request.getParameterNames();
        String[] params = null;
        String param = null;

        // Falls back to '|' when translateParam yields null, so forms that never send the
        // separator use that default.
        String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
        if (multivalSeparator == null) {
            multivalSeparator = "|";
        }

        // Fields listed in $$presentFields but absent from the request are reset to null
        Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);

        // Collected once up front; every field block below tests membership in this vector rather
        // than calling getParameter for a null check.
        Vector attributeNames = new Vector();
        while (names.hasMoreElements()) {
            attributeNames.addElement(names.nextElement());
        }

        // Present in the request takes precedence over presentFields: the reset branch runs only
        // when the parameter is absent.
        if (attributeNames.contains("ActCivID")) {
            // Trimmed text; an all-blank value such as '   ' becomes null, matching what the
            // setters do.
            param = Utils.translateParam(context, request.getParameter("ActCivID")).trim();
            this.actCivID = param.equals("") ? null : param;
        } else if (presentFields.contains("ActCivID")) {
            this.actCivID = null;
        }
        if (attributeNames.contains("ActFstName")) {
            param = Utils.translateParam(context, request.getParameter("ActFstName")).trim();
            this.actFstName = param.equals("") ? null : param;
        } else if (presentFields.contains("ActFstName")) {
            this.actFstName = null;
        }
        if (attributeNames.contains("ActName")) {
            param = Utils.translateParam(context, request.getParameter("ActName")).trim();
            this.actName = param.equals("") ? null : param;
        } else if (presentFields.contains("ActName")) {
            this.actName = null;
        }
        if (attributeNames.contains("ActCode")) {
            param = Utils.translateParam(context, request.getParameter("ActCode")).trim();
            this.actCode = param.equals("") ? null : param;
        } else if (presentFields.contains("ActCode")) {
            this.actCode = null;
        }
        if (attributeNames.contains("ActFunction")) {
            param = Utils.translateParam(context, request.getParameter("ActFunction")).trim();
            this.actFunction = param.equals("") ? null : param;
        } else if (presentFields.contains("ActFunction")) {
            this.actFunction = null;
        }
        if (attributeNames.contains("ActPhone")) {
            param = Utils.translateParam(context, request.getParameter("ActPhone")).trim();
            this.actPhone = param.equals("") ? null : param;
        } else if (presentFields.contains("ActPhone")) {
            this.actPhone = null;
        }
        // preSave derives actMobileLogin from this value, overwriting any ActMobileLogin sent in
        // the same request whenever a mobile number is set.
        if (attributeNames.contains("ActMobile")) {
            param = Utils.translateParam(context, request.getParameter("ActMobile")).trim();
            this.actMobile = param.equals("") ? null : param;
        } else if (presentFields.contains("ActMobile")) {
            this.actMobile = null;
        }
        // Stored here, but replaced during preSave when actMobile is set.
        if (attributeNames.contains("ActMobileLogin")) {
            param = Utils.translateParam(context, request.getParameter("ActMobileLogin")).trim();
            this.actMobileLogin = param.equals("") ? null : param;
        } else if (presentFields.contains("ActMobileLogin")) {
            this.actMobileLogin = null;

        }

        if (attributeNames.contains("ActTymID")) {
            param = Utils.translateParam(context, request.getParameter("ActTymID")).trim();
            this.actTymID = param.equals("") ? null : param;
        } else if (presentFields.contains("ActTymID")) {
            this.actTymID = null;
        }

        if (attributeNames.contains("ActFax")) {
            param = Utils.translateParam(context, request.getParameter("ActFax")).trim();
            this.actFax = param.equals("") ? null : param;
        } else if (presentFields.contains("ActFax")) {
            this.actFax = null;
        }
        if (attributeNames.contains("ActMail")) {
            param = Utils.translateParam(context, request.getParameter("ActMail")).trim();
            this.actMail = param.equals("") ? null : param;
        } else if (presentFields.contains("ActMail")) {
            this.actMail = null;
        }
        // postSave copies this into the session attribute ActStaID when the saved actor is the
        // session's own actor.
        if (attributeNames.contains("ActStaID")) {
            param = Utils.translateParam(context, request.getParameter("ActStaID")).trim();
            this.actStaID = param.equals("") ? null : param;
        } else if (presentFields.contains("ActStaID")) {
            this.actStaID = null;
        }
        if (attributeNames.contains("ActSitID")) {
            param = Utils.translateParam(context, request.getParameter("ActSitID")).trim();
            this.actSitID = param.equals("") ? null : param;
        } else if (presentFields.contains("ActSitID")) {
            this.actSitID = null;
        }
        if (attributeNames.contains("ActAdeID")) {
            param = Utils.translateParam(context, request.getParameter("ActAdeID")).trim();
            this.actAdeID = param.equals("") ? null : param;
        } else if (presentFields.contains("ActAdeID")) {
            this.actAdeID = null;
        }
        if (attributeNames.contains("ActNumEmployee")) {
            param = Utils.translateParam(context, request.getParameter("ActNumEmployee")).trim();
            this.actNumEmployee = param.equals("") ? null : param;
        } else if (presentFields.contains("ActNumEmployee")) {
            this.actNumEmployee = null;
        }
        if (attributeNames.contains("ActDeptID")) {
            param = Utils.translateParam(context, request.getParameter("ActDeptID")).trim();
            this.actDeptID = param.equals("") ? null : param;
        } else if (presentFields.contains("ActDeptID")) {
            this.actDeptID = null;
        }
        // getActIDByLogin matches this value ignoring case.
        if (attributeNames.contains("ActLogin")) {
            param = Utils.translateParam(context, request.getParameter("ActLogin")).trim();
            this.actLogin = param.equals("") ? null : param;
        } else if (presentFields.contains("ActLogin")) {
            this.actLogin = null;
        }
        // The password is encrypted only when ActPwdIsEncrypted is also sent and does not parse as
        // true: with the flag missing the text is stored as sent, with 'true' it is stored as
        // already encrypted, and with 'false', an empty value or other text it is encrypted
        // through setActPwd. When ActPwd is absent but listed in presentFields, the field is
        // cleared directly.
        if (attributeNames.contains("ActPwd")) {
            boolean encryptPassword = false;
            if (attributeNames.contains("ActPwdIsEncrypted")) {
                param = Utils.translateParam(context, request.getParameter("ActPwdIsEncrypted")).trim();
                // new Boolean(String) is true only for 'true' in any letter case, so 'yes' or '1'
                // count as not encrypted and therefore lead to encryption.
                boolean passwordIsEncrypted = param.equals("") ? false : new Boolean(param).booleanValue();

                encryptPassword = !passwordIsEncrypted;
            }

            // Read after the flag, so the flag's value is known when setActPwd decides whether to
            // encrypt.
            param = Utils.translateParam(context, request.getParameter("ActPwd")).trim();

            // An empty password becomes null rather than being encrypted, because setActPwd checks
            // for emptiness first.
            this.setActPwd(param.equals("") ? null : param, encryptPassword);
        } else if (presentFields.contains("ActPwd")) {
            this.actPwd = null;
        }
        // Multi-value parsing: every value of the parameter is trimmed; when exactly one value
        // arrives it is split on the separator, so 'A|B' and two separate ActSector parameters
        // give the same list. With several values none is split, so 'A|B' sent beside 'C' stays
        // one element. Empty elements are dropped and an empty result is stored as null.
        if (attributeNames.contains("ActSector")) {
            params = Utils.translateParameterValues(context, request.getParameterValues("ActSector"));
            Vector newValues = new Vector();
            for (int i = 0; i < params.length; i++) {
                newValues.addElement(params[i].trim());
            }
            // The split happens only for a single value; this is what lets a plain text field
            // carry a whole list.
            if (newValues.size() == 1) {
                newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
            }
            Vector values = new Vector();
            String elem;
            for (int i = 0; i < newValues.size(); i++) {
                elem = (String) newValues.elementAt(i);
                // Elements are trimmed only in the first loop; pieces produced by the split are
                // taken as explodeList returns them.
                if ((elem != null) && (!"".equals(elem))) {
                    values.addElement(elem);
                }
            }
            // An empty list is stored as null so the vector getters, which reject empty vectors,
            // see a consistent unset state.
            if (values.size() == 0) {
                this.actSector = null;
            } else {
                this.actSector = values;
            }
        } else if (presentFields.contains("ActSector")) {
            this.actSector = null;
        }
        // Only 'true' in any letter case gives true; an empty value, any other text or a
        // presentFields reset gives false.
        if (attributeNames.contains("ActEnd")) {
            param = Utils.translateParam(context, request.getParameter("ActEnd")).trim();
            this.actEnd = param.equals("") ? false : new Boolean(param).booleanValue();
        } else if (presentFields.contains("ActEnd")) {
            this.actEnd = false;
        }
        // Numbers go through Utils.formatNumberFromWeb with this.session, so the session's number
        // format applies; an empty value restores the Integer.MIN_VALUE marker. A ParseException
        // aborts the method with a FrontlineException, leaving the fields handled before this one
        // already changed and those after it untouched.
        if (attributeNames.contains("ActAim")) {
            param = Utils.translateParam(context, request.getParameter("ActAim")).trim();
            try {
                // intValue drops any fractional part of the parsed Number, so a parsed 12.7 is
                // stored as 12.
                this.actAim = param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(this.session, param).intValue();
            } catch (ParseException pe) {
                throw new FrontlineException("Cannot parse actAim field value as a Number");
            }
        } else if (presentFields.contains("ActAim")) {
            this.actAim = Integer.MIN_VALUE;
        }
        // Language list, parsed with the same single-value split and empty-element filtering as
        // ActSector.
        if (attributeNames.contains("ActLngID")) {
            params = Utils.translateParameterValues(context, request.getParameterValues("ActLngID"));
            Vector newValues = new Vector();
            for (int i = 0; i < params.length; i++) {
                newValues.addElement(params[i].trim());
            }
            if (newValues.size() == 1) {
                newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
            }
            Vector values = new Vector();
            String elem;
            for (int i = 0; i < newValues.size(); i++) {
                elem = (String) newValues.elementAt(i);
                if ((elem != null) && (!"".equals(elem))) {
                    values.addElement(elem);
                }
            }
            if (values.size() == 0) {
                this.actLngID = null;
            } else {
                this.actLngID = values;
            }
        } else if (presentFields.contains("ActLngID")) {
            this.actLngID = null;
        }
        // Same multi-value handling, with emptiness tested by StringUtils.isNotEmpty, so null and
        // '' are dropped while blank strings survive.
        if (attributeNames.contains("ActSyncOptions")) {
            params = Utils.translateParameterValues(context, request.getParameterValues("ActSyncOptions"));
            Vector<String> newValues = new Vector();
            for (int i = 0; i < params.length; i++) {
                newValues.addElement(params[i].trim());
            }
            if (newValues.size() == 1) {
                newValues = Utils.explodeList(newValues.elementAt(0),
                        multivalSeparator);
            }
            Vector<String> values = new Vector();
            for (int i = 0; i < newValues.size(); i++) {
                String strValue = newValues.elementAt(i);

                if (StringUtils.isNotEmpty(strValue)) {
                    values.addElement(strValue);
                }
            }
            // An empty result collapses to null, as with the older multi-value blocks.
            this.actSyncOptions = values.size() == 0 ? null : values;
        } else if (presentFields.contains("ActSyncOptions")) {
            this.actSyncOptions = null;
        }

        // getActIDByCodePin searches on this column, ignoring case.
        if (attributeNames.contains("ActPinWap")) {
            param = Utils.translateParam(context, request.getParameter("ActPinWap")).trim();
            this.actPinWap = param.equals("") ? null : param;
        } else if (presentFields.contains("ActPinWap")) {
            this.actPinWap = null;
        }
        // Expected to hold another actor's ID, as setManager stores; the request value is kept as
        // sent without checking that such an actor exists.
        if (attributeNames.contains("ActManager")) {
            param = Utils.translateParam(context, request.getParameter("ActManager")).trim();
            this.actManager = param.equals("") ? null : param;
        } else if (presentFields.contains("ActManager")) {
            this.actManager = null;
        }
        if (attributeNames.contains("ActBackup")) {
            param = Utils.translateParam(context, request.getParameter("ActBackup")).trim();
            this.actBackup = param.equals("") ? null : param;
        } else if (presentFields.contains("ActBackup")) {
            this.actBackup = null;
        }
        if (attributeNames.contains("ActAssistant")) {
            param = Utils.translateParam(context, request.getParameter("ActAssistant")).trim();
            this.actAssistant = param.equals("") ? null : param;
        } else if (presentFields.contains("ActAssistant")) {
            this.actAssistant = null;
        }
        if (attributeNames.contains("ActPicID")) {
            param = Utils.translateParam(context, request.getParameter("ActPicID")).trim();
            this.actPicID = param.equals("") ? null : param;
        } else if (presentFields.contains("ActPicID")) {
            this.actPicID = null;
        }
        if (attributeNames.contains("ActCsoID")) {
            params = Utils.translateParameterValues(context, request.getParameterValues("ActCsoID"));
            Vector newValues = new Vector();
            for (int i = 0; i < params.length; i++) {
                newValues.addElement(params[i].trim());
            }
            if (newValues.size() == 1) {
                newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
            }
            Vector values = new Vector();
            String elem;
            for (int i = 0; i < newValues.size(); i++) {
                elem = (String) newValues.elementAt(i);
                if ((elem != null) && (!"".equals(elem))) {
                    values.addElement(elem);
                }
            }
            if (values.size() == 0) {
                this.actCsoID = null;
            } else {
                this.actCsoID = values;
            }
        } else if (presentFields.contains("ActCsoID")) {
            this.actCsoID = null;
        }
        if (attributeNames.contains("ActCpoID")) {
            params = Utils.translateParameterValues(context, request.getParameterValues("ActCpoID"));
            Vector newValues = new Vector();
            for (int i = 0; i < params.length; i++) {
                newValues.addElement(params[i].trim());
            }
            if (newValues.size() == 1) {
                newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
            }
            Vector values = new Vector();
            String elem;
            for (int i = 0; i < newValues.size(); i++) {
                elem = (String) newValues.elementAt(i);
                if ((elem != null) && (!"".equals(elem))) {
                    values.addElement(elem);
                }
            }
            if (values.size() == 0) {
                this.actCpoID = null;
            } else {
                this.actCpoID = values;
            }
        } else if (presentFields.contains("ActCpoID")) {
            this.actCpoID = null;
        }
        if (attributeNames.contains("ActNcoID")) {
            params = Utils.translateParameterValues(context, request.getParameterValues("ActNcoID"));
            Vector newValues = new Vector();
            for (int i = 0; i < params.length; i++) {
                newValues.addElement(params[i].trim());
            }
            if (newValues.size() == 1) {
                newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
            }
            Vector values = new Vector();
            String elem;
            for (int i = 0; i < newValues.size(); i++) {
                elem = (String) newValues.elementAt(i);
                if ((elem != null) && (!"".equals(elem))) {
                    values.addElement(elem);
                }
            }
            if (values.size() == 0) {
                this.actNcoID = null;
            } else {
                this.actNcoID = values;
            }
        } else if (presentFields.contains("ActNcoID")) {
            this.actNcoID = null;
        }
        if (attributeNames.contains("ActPicFileName")) {
            param = Utils.translateParam(context, request.getParameter("ActPicFileName")).trim();
            this.actPicFileName = param.equals("") ? null : param;
        } else if (presentFields.contains("ActPicFileName")) {
            this.actPicFileName = null;
        }
        // The values are stored as sent; hasRole compares them with dictionary IDs, so the form is
        // expected to post IDs rather than role codes.
        if (attributeNames.contains("ActRoles")) {
            params = Utils.translateParameterValues(context, request.getParameterValues("ActRoles"));
            Vector newValues = new Vector();
            for (int i = 0; i < params.length; i++) {
                newValues.addElement(params[i].trim());
            }
            if (newValues.size() == 1) {
                newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
            }
            Vector values = new Vector();
            String elem;
            for (int i = 0; i < newValues.size(); i++) {
                elem = (String) newValues.elementAt(i);
                if ((elem != null) && (!"".equals(elem))) {
                    values.addElement(elem);
                }
            }
            if (values.size() == 0) {
                this.actRoles = null;
            } else {
                this.actRoles = values;
            }
        } else if (presentFields.contains("ActRoles")) {
            this.actRoles = null;
        }
        if (attributeNames.contains("ActDecisionProfile")) {
            param = Utils.translateParam(context, request.getParameter("ActDecisionProfile")).trim();
            this.actDecisionProfile = param.equals("") ? null : param;
        } else if (presentFields.contains("ActDecisionProfile")) {
            this.actDecisionProfile = null;
        }
        // Same boolean rule as ActEnd.
        if (attributeNames.contains("ActDecProfAdm")) {
            param = Utils.translateParam(context, request.getParameter("ActDecProfAdm")).trim();
            this.actDecProfAdm = param.equals("") ? false : new Boolean(param).booleanValue();
        } else if (presentFields.contains("ActDecProfAdm")) {
            this.actDecProfAdm = false;
        }
        if (attributeNames.contains("ActAd1")) {
            param = Utils.translateParam(context, request.getParameter("ActAd1")).trim();
            this.actAd1 = param.equals("") ? null : param;
        } else if (presentFields.contains("ActAd1")) {
            this.actAd1 = null;
        }
        if (attributeNames.contains("ActAd2")) {
            param = Utils.translateParam(context, request.getParameter("ActAd2")).trim();
            this.actAd2 = param.equals("") ? null : param;
        } else if (presentFields.contains("ActAd2")) {
            this.actAd2 = null;
        }
        if (attributeNames.contains("ActAd3")) {
            param = Utils.translateParam(context, request.getParameter("ActAd3")).trim();
            this.actAd3 = param.equals("") ? null : param;
        } else if (presentFields.contains("ActAd3")) {
            this.actAd3 = null;
        }
        if (attributeNames.contains("ActZip")) {
            param = Utils.translateParam(context, request.getParameter("ActZip")).trim();
            this.actZip = param.equals("") ? null : param;
        } else if (presentFields.contains("ActZip")) {
            this.actZip = null;
        }
        if (attributeNames.contains("ActCity")) {
            param = Utils.translateParam(context, request.getParameter("ActCity")).trim();
            this.actCity = param.equals("") ? null : param;
        } else if (presentFields.contains("ActCity")) {
            this.actCity = null;
        }
        if (attributeNames.contains("ActCtrID")) {
            param = Utils.translateParam(context, request.getParameter("ActCtrID")).trim();
            this.actCtrID = param.equals("") ? null : param;
        } else if (presentFields.contains("ActCtrID")) {
            this.actCtrID = null;
        }
        if (attributeNames.contains("ActCotID")) {
            param = Utils.translateParam(context, request.getParameter("ActCotID")).trim();
            this.actCotID = param.equals("") ? null : param;
        } else if (presentFields.contains("ActCotID")) {
            this.actCotID = null;
        }
        if (attributeNames.contains("ActDashID")) {
            param = Utils.translateParam(context, request.getParameter("ActDashID")).trim();
            this.actDashID = param.equals("") ? null : param;
        } else if (presentFields.contains("ActDashID")) {
            this.actDashID = null;
        }
        // Dates are parsed with the session's format by formatDateFromWeb; a DateParseException
        // stops the method with a FrontlineException, as for numbers.
        if (attributeNames.contains("ActLastSyncDate")) {
            param = Utils.translateParam(context, request.getParameter("ActLastSyncDate")).trim();
            try {
                this.actLastSyncDate = param.equals("") ? null : Utils.formatDateFromWeb(this.session, param);
            } catch (DateParseException dpe) {
                throw new FrontlineException("Cannot parse actLastSyncDate field value as a Date");
            }
        } else if (presentFields.contains("ActLastSyncDate")) {
            this.actLastSyncDate = null;
        }

        // postSave copies this into the session attribute ActNotes when the saved actor is the
        // session's own actor.
        if (attributeNames.contains("ActNotes")) {
            param = Utils.translateParam(context, request.getParameter("ActNotes")).trim();
            this.actNotes = param.equals("") ? null : param;
        } else if (presentFields.contains("ActNotes")) {
            this.actNotes = null;
        }

        if (attributeNames.contains("ActSyncType")) {
            param = Utils.translateParam(context, request.getParameter("ActSyncType")).trim();
            this.actSyncType = param.equals("") ? null : param;
        } else if (presentFields.contains("ActSyncType")) {
            this.actSyncType = null;
        }

        if (attributeNames.contains("ActSyncModel")) {
            param = Utils.translateParam(context, request.getParameter("ActSyncModel")).trim();
            this.actSyncModel = param.equals("") ? null : param;
        } else if (presentFields.contains("ActSyncModel")) {
            this.actSyncModel = null;
        }

        if (attributeNames.contains("ActLngPrinc")) {
            param = Utils.translateParam(context, request.getParameter("ActLngPrinc")).trim();
            this.actLngPrinc = param.equals("") ? null : param;
        } else if (presentFields.contains("ActLngPrinc")) {
            this.actLngPrinc = null;
        }

        // Unlike the other blocks, the value is not trimmed, so only a truly empty string restores
        // the Double.MIN_VALUE marker and surrounding blanks reach formatNumberFromWeb as sent.
        if (attributeNames.contains("ActCoeffPondComCost")) {
            // Without trim, a missing translateParam result would surface only at the equals call
            // on the next line.
            param = Utils.translateParam(context, request.getParameter("ActCoeffPondComCost"));
            try {
                this.actCoeffPondComCost = param.equals("") ? Double.MIN_VALUE : Utils.formatNumberFromWeb(this.session, param).doubleValue();
            } catch (ParseException pe) {
                throw new FrontlineException("Cannot parse ActCoeffPondComCost field value as a Number");
            }
        } else if (presentFields.contains("ActCoeffPondComCost")) {
            this.actCoeffPondComCost = Double.MIN_VALUE;
        }

        if (attributeNames.contains("ActWinLogin")) {
            param = Utils.translateParam(context, request.getParameter("ActWinLogin")).trim();
            this.actWinLogin = param.equals("") ? null : param;
        } else if (presentFields.contains("ActWinLogin")) {
            this.actWinLogin = null;
        }

        if (attributeNames.contains("ActTzoID")) {
            param = Utils.translateParam(context, request.getParameter("ActTzoID")).trim();
            this.actTzoID = param.equals("") ? null : param;
        } else if (presentFields.contains("ActTzoID")) {
            this.actTzoID = null;
        }

        // The float amounts follow the integer pattern: an empty value restores Float.MIN_VALUE,
        // and floatValue narrows the parsed Number to float precision.
        if (attributeNames.contains("ActCAWon")) {
            param = Utils.translateParam(context, request.getParameter("ActCAWon")).trim();
            try {
                this.actCAWon = param.equals("") ? Float.MIN_VALUE : Utils.formatNumberFromWeb(this.session, param).floatValue();
            } catch (ParseException pe) {
                throw new FrontlineException("Cannot parse actCAWon field value as a Number");
            }
        } else if (presentFields.contains("ActCAWon")) {
            this.actCAWon = Float.MIN_VALUE;
        }

        if (attributeNames.contains("ActCALost")) {
            param = Utils.translateParam(context, request.getParameter("ActCALost")).trim();
            try {
                this.actCALost = param.equals("") ? Float.MIN_VALUE : Utils.formatNumberFromWeb(this.session, param).floatValue();
            } catch (ParseException pe) {
                throw new FrontlineException("Cannot parse actCALost field value as a Number");
            }
        } else if (presentFields.contains("ActCALost")) {
            this.actCALost = Float.MIN_VALUE;
        }

        if (attributeNames.contains("ActDoneBus")) {
            param = Utils.translateParam(context, request.getParameter("ActDoneBus")).trim();
            try {
                this.actDoneBus = param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(this.session, param).intValue();
            } catch (ParseException pe) {
                throw new FrontlineException("Cannot parse actDoneBus field value as a Number");
            }
        } else if (presentFields.contains("ActDoneBus")) {
            this.actDoneBus = Integer.MIN_VALUE;
        }

        if (attributeNames.contains("ActWonBus")) {
            param = Utils.translateParam(context, request.getParameter("ActWonBus")).trim();
            try {
                this.actWonBus = param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(this.session, param).intValue();
            } catch (ParseException pe) {
                throw new FrontlineException("Cannot parse actWonBus field value as a Number");
            }
        } else if (presentFields.contains("ActWonBus")) {
            this.actWonBus = Integer.MIN_VALUE;
        }

        if (attributeNames.contains("ActRunBus")) {
            param = Utils.translateParam(context, request.getParameter("ActRunBus")).trim();
            try {
                this.actRunBus = param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(this.session, param).intValue();
            } catch (ParseException pe) {
                throw new FrontlineException("Cannot parse actRunBus field value as a Number");
            }
        } else if (presentFields.contains("ActRunBus")) {
            this.actRunBus = Integer.MIN_VALUE;
        }

        if (attributeNames.contains("ActVolWon")) {
            param = Utils.translateParam(context, request.getParameter("ActVolWon")).trim();
            try {
                this.actVolWon = param.equals("") ? Float.MIN_VALUE : Utils.formatNumberFromWeb(this.session, param).floatValue();
            } catch (ParseException pe) {
                throw new FrontlineException("Cannot parse actVolWon field value as a Number");
            }
        } else if (presentFields.contains("ActVolWon")) {
            this.actVolWon = Float.MIN_VALUE;
        }

        if (attributeNames.contains("ActValWon")) {
            param = Utils.translateParam(context, request.getParameter("ActValWon")).trim();
            try {
                this.actValWon = param.equals("") ? Float.MIN_VALUE : Utils.formatNumberFromWeb(this.session, param).floatValue();
            } catch (ParseException pe) {
                throw new FrontlineException("Cannot parse actValWon field value as a Number");
            }
        } else if (presentFields.contains("ActValWon")) {
            this.actValWon = Float.MIN_VALUE;
        }

        // Licence codes replace the whole list; preSave then checks each code with the licence
        // manager and removes rejected ones before the save.
        if (attributeNames.contains("ActPermLics")) {
            params = Utils.translateParameterValues(context, request.getParameterValues("ActPermLics"));
            Vector newValues = new Vector();
            for (int i = 0; i < params.length; i++) {
                newValues.addElement(params[i].trim());
            }
            if (newValues.size() == 1) {
                newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
            }
            Vector values = new Vector();
            String elem;
            for (int i = 0; i < newValues.size(); i++) {
                elem = (String) newValues.elementAt(i);
                if ((elem != null) && (!"".equals(elem))) {
                    values.addElement(elem);
                }
            }
            if (values.size() == 0) {
                this.actPermLics = null;
            } else {
                this.actPermLics = values;
            }
        } else if (presentFields.contains("ActPermLics")) {
            this.actPermLics = null;
        }

        if (attributeNames.contains("ActFloatLics")) {
            params = Utils.translateParameterValues(context, request.getParameterValues("ActFloatLics"));
            Vector newValues = new Vector();
            for (int i = 0; i < params.length; i++) {
                newValues.addElement(params[i].trim());
            }
            if (newValues.size() == 1) {
                newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
            }
            Vector values = new Vector();
            String elem;
            for (int i = 0; i < newValues.size(); i++) {
                elem = (String) newValues.elementAt(i);
                if ((elem != null) && (!"".equals(elem))) {
                    values.addElement(elem);
                }
            }
            if (values.size() == 0) {
                this.actFloatLics = null;
            } else {
                this.actFloatLics = values;
            }
        } else if (presentFields.contains("ActFloatLics")) {
            this.actFloatLics = null;
        }

        if (attributeNames.contains("ActRememberCookieID")) {
            param = Utils.translateParam(context, request.getParameter("ActRememberCookieID")).trim();
            this.actRememberCookieID = param.equals("") ? null : param;
        } else if (presentFields.contains("ActRememberCookieID")) {
            this.actRememberCookieID = null;
        }

        // Parsed with the session's date format like the other dates; an empty value clears it.
        if (attributeNames.contains("ActRememberCookieExpiration")) {
            param = Utils.translateParam(context, request.getParameter("ActRememberCookieExpiration")).trim();
            try {
                this.actRememberCookieExpiration = param.equals("") ? null : Utils.formatDateFromWeb(this.session, param);
            } catch (DateParseException dpe) {
                throw new FrontlineException("Cannot parse actRememberCookieExpiration field value as a Date");
            }
        } else if (presentFields.contains("ActRememberCookieExpiration")) {
            this.actRememberCookieExpiration = null;
        }
        if (attributeNames.contains("ActLdapName")) {
            param = Utils.translateParam(context, request.getParameter("ActLdapName")).trim();
            this.actLdapName = param.equals("") ? null : param;
        } else if (presentFields.contains("ActLdapName")) {
            this.actLdapName = null;
        }

        if (attributeNames.contains("ActEmpSta")) {
            param = Utils.translateParam(context, request.getParameter("ActEmpSta")).trim();
            this.actEmpSta = param.equals("") ? null : param;
        } else if (presentFields.contains("ActEmpSta")) {
            this.actEmpSta = null;
        }
        if (attributeNames.contains("ActPartitionID")) {
            param = Utils.translateParam(context, request.getParameter("ActPartitionID")).trim();
            this.actPartitionID = param.equals("") ? null : param;
        } else if (presentFields.contains("ActPartitionID")) {
            this.actPartitionID = null;
        }

        if (attributeNames.contains("ActPrevPwds")) {
            params
                    = Utils.translateParameterValues(context, request.getParameterValues("ActPrevPwds"));
            Vector newValues = new Vector();
            for (int i = 0; i < params.length; i++) {
                newValues.addElement(params[i].trim());
            }
            if (newValues.size() == 1) {
                newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
            }
            Vector values = new Vector();
            String elem;
            for (int i = 0; i < newValues.size(); i++) {
                elem = (String) newValues.elementAt(i);
                if ((elem != null) && (!"".equals(elem))) {
                    values.addElement(elem);
                }
            }
            if (values.size() == 0) {
                this.actPrevPwds = null;
            } else {
                this.actPrevPwds = values;
            }
        } else if (presentFields.contains("ActPrevPwds")) {
            this.actPrevPwds = null;
        }

        if (attributeNames.contains("ActLastPwdUpd")) {
            param = Utils.translateParam(context, request.getParameter("ActLastPwdUpd")).trim();
            try {
                this.actLastPwdUpd = param.equals("") ? null : Utils.formatDateFromWeb(this.session, param);
            } catch (DateParseException dpe) {
                throw new FrontlineException("Cannot parse actLastPwdUpd field value as a Date");
            }
        } else if (presentFields.contains("ActLastPwdUpd")) {
            this.actLastPwdUpd = null;
        }

        if (attributeNames.contains("ActPwdInitToken")) {
            param = Utils.translateParam(context, request.getParameter("ActPwdInitToken")).trim();
            this.actPwdInitToken = param.equals("") ? null : param;
        } else if (presentFields.contains("ActPwdInitToken")) {
            this.actPwdInitToken = null;
        }

        if (attributeNames.contains("ActLastPwdInitTokenUpd")) {
            param = Utils.translateParam(context, request.getParameter("ActLastPwdInitTokenUpd")).trim();
            try {
                this.actLastPwdInitTokenUpd = param.equals("") ? null : Utils.formatDateFromWeb(this.session, param);
            } catch (DateParseException dpe) {
                throw new FrontlineException("Cannot parse ActLastPwdInitTokenUpd field value as a Date");
            }
        } else if (presentFields.contains("ActLastPwdInitTokenUpd")) {
            this.actLastPwdInitTokenUpd = null;
        }

        // A PIN from the request is always encrypted, with no flag like ActPwdIsEncrypted; an
        // empty value becomes null, and a presentFields reset clears the field directly.
        if (attributeNames.contains("ActMobilePin")) {
            param = Utils.translateParam(context, request.getParameter("ActMobilePin")).trim();
            this.setActMobilePin(param.equals("") ? null : param, true);
        } else if (presentFields.contains("ActMobilePin")) {
            this.actMobilePin = null;
        }

        if (attributeNames.contains("ActMobileEnable")) {
            param = Utils.translateParam(context, request.getParameter("ActMobileEnable")).trim();
            this.actMobileEnable = param.equals("") ? false : new Boolean(param).booleanValue();
        } else if (presentFields.contains("ActMobileEnable")) {
            this.actMobileEnable = false;
        }

        // An empty value stores Integer.MIN_VALUE, which the getter reports as unset and
        // saveStandards writes as SQL null.
        if (attributeNames.contains("ActMobileNbFailedAuth")) {
            param = Utils.translateParam(context, request.getParameter("ActMobileNbFailedAuth")).trim();
            try {
                this.actMobileNbFailedAuth = param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(this.session, param).intValue();
            } catch (ParseException pe) {
                throw new FrontlineException("Cannot parse actMobileNbFailedAuth field value as a Number");
            }
        } else if (presentFields.contains("ActMobileNbFailedAuth")) {
            // The reset path stores 0 rather than the unset marker, the same value a NULL column
            // gives on load.
            this.actMobileNbFailedAuth = 0;
        }

    }

    /**
     * Reads every Actor column from rs, trimming strings, mapping SQL NULL in numeric columns to
     * the MIN_VALUE markers through wasNull, and loading each multi-valued field with its own
     * dbGetMultival call keyed by this row's ActID. A multival failure is rethrown as a
     * FrontlineException naming the field, so one failing side table fails the whole load.
     */
    @Override
    public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
        // The data dictionary supplies the field definitions that dbGetMultival needs, so
        // getContext must return a context before this runs.
        DataDictionary dico = this.getContext().getDataDictionary();

        this.actID = rs.getString("ActID");
        // Trimming on read keeps values consistent with the setters; padded CHAR columns therefore
        // come back without trailing blanks.
        this.actID = this.actID == null ? null : this.actID.trim();
        this.actCivID = rs.getString("ActCivID");
        this.actCivID = this.actCivID == null ? null : this.actCivID.trim();
        this.actFstName = rs.getString("ActFstName");
        this.actFstName = this.actFstName == null ? null : this.actFstName.trim();
        this.actName = rs.getString("ActName");
        this.actName = this.actName == null ? null : this.actName.trim();
        this.actCode = rs.getString("ActCode");
        this.actCode = this.actCode == null ? null : this.actCode.trim();
        this.actFunction = rs.getString("ActFunction");
        this.actFunction = this.actFunction == null ? null : this.actFunction.trim();
        this.actPhone = rs.getString("ActPhone");
        this.actPhone = this.actPhone == null ? null : this.actPhone.trim();
        this.actMobile = rs.getString("ActMobile");
        this.actMobile = this.actMobile == null ? null : this.actMobile.trim();
        this.actFax = rs.getString("ActFax");
        this.actFax = this.actFax == null ? null : this.actFax.trim();
        this.actMail = rs.getString("ActMail");
        this.actMail = this.actMail == null ? null : this.actMail.trim();
        this.actStaID = rs.getString("ActStaID");
        this.actStaID = this.actStaID == null ? null : this.actStaID.trim();
        this.actSitID = rs.getString("ActSitID");
        this.actSitID = this.actSitID == null ? null : this.actSitID.trim();
        this.actAdeID = rs.getString("ActAdeID");
        this.actAdeID = this.actAdeID == null ? null : this.actAdeID.trim();
        this.actNumEmployee = rs.getString("ActNumEmployee");
        this.actNumEmployee = this.actNumEmployee == null ? null : this.actNumEmployee.trim();
        this.actDeptID = rs.getString("ActDeptID");
        this.actDeptID = this.actDeptID == null ? null : this.actDeptID.trim();
        this.actLogin = rs.getString("ActLogin");
        this.actLogin = this.actLogin == null ? null : this.actLogin.trim();
        this.actMobileLogin = rs.getString("ActMobileLogin");
        this.actMobileLogin = this.actMobileLogin == null ? null : this.actMobileLogin.trim();
        this.actTymID = rs.getString("ActTymID");
        this.actTymID = this.actTymID == null ? null : this.actTymID.trim();
        // Loaded in its stored form; nothing is decrypted here, and postLoad later keeps this
        // value as CURRENT_PASSWORD.
        this.actPwd = rs.getString("ActPwd");
        this.actPwd = this.actPwd == null ? null : this.actPwd.trim();
        try {
            // ActID is read from rs again rather than from this.actID, so the multival key is the
            // column value before trimming.
            this.actSector = dbGetMultival(dico.getFieldByName("ActSector"), rs.getString("ActID"));
        } catch (FrontlineException ex) {
            throw new FrontlineException("[ActorBean.populateFromRS()] unable to retrieve multival value for field ActSector (" + ex.getMessage() + ")");
        } catch (Exception ex) {
            throw new FrontlineException("[ActorBean.populateFromRS()] unknown exception on retrieving field ActSector (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
        }
        // getBoolean returns false for SQL NULL, so a NULL ActEnd reads as false.
        this.actEnd = rs.getBoolean("ActEnd");
        // wasNull reports only on the column read last, so it must directly follow getInt before
        // any other column is read.
        this.actAim = rs.getInt("ActAim");
        if (rs.wasNull()) {
            this.actAim = Integer.MIN_VALUE;
        }
        try {
            this.actLngID = dbGetMultival(dico.getFieldByName("ActLngID"), rs.getString("ActID"));
        } catch (FrontlineException ex) {
            throw new FrontlineException("[ActorBean.populateFromRS()] unable to retrieve multival value for field ActLngID (" + ex.getMessage() + ")");
        } catch (Exception ex) {
            throw new FrontlineException("[ActorBean.populateFromRS()] unknown exception on retrieving field ActLngID (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
        }

        try {
            this.actSyncOptions
                    = dbGetMultival(dico.getFieldByName("ActSyncOptions"),
                            rs.getString("ActID"));
        } catch (FrontlineException ex) {
            throw new FrontlineException("[ActorBean.populateFromRS()] unable to retrieve multival value for field ActSyncOptions (" + ex.getMessage() + ")");
        } catch (Exception ex) {
            throw new FrontlineException("[ActorBean.populateFromRS()] unknown exception on retrieving field ActSyncOptions (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
        }

        this.actPinWap = rs.getString("ActPinWap");
        this.actPinWap = this.actPinWap == null ? null : this.actPinWap.trim();
        this.actManager = rs.getString("ActManager");
        this.actManager = this.actManager == null ? null : this.actManager.trim();
        this.actBackup = rs.getString("ActBackup");
        this.actBackup = this.actBackup == null ? null : this.actBackup.trim();
        this.actAssistant = rs.getString("ActAssistant");
        this.actAssistant = this.actAssistant == null ? null : this.actAssistant.trim();
        this.actPicID = rs.getString("ActPicID");
        this.actPicID = this.actPicID == null ? null : this.actPicID.trim();
        try {
            this.actCsoID = dbGetMultival(dico.getFieldByName("ActCsoID"), rs.getString("ActID"));
        } catch (FrontlineException ex) {
            throw new FrontlineException("[ActorBean.populateFromRS()] unable to retrieve multival value for field ActCsoID (" + ex.getMessage() + ")");
        } catch (Exception ex) {
            throw new FrontlineException("[ActorBean.populateFromRS()] unknown exception on retrieving field ActCsoID (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
        }
        try {
            this.actCpoID = dbGetMultival(dico.getFieldByName("ActCpoID"), rs.getString("ActID"));
        } catch (FrontlineException ex) {
            throw new FrontlineException("[ActorBean.populateFromRS()] unable to retrieve multival value for field ActCpoID (" + ex.getMessage() + ")");
        } catch (Exception ex) {
            throw new FrontlineException("[ActorBean.populateFromRS()] unknown exception on retrieving field ActCpoID (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
        }
        try {
            this.actNcoID = dbGetMultival(dico.getFieldByName("ActNcoID"), rs.getString("ActID"));
        } catch (FrontlineException ex) {
            throw new FrontlineException("[ActorBean.populateFromRS()] unable to retrieve multival value for field ActNcoID (" + ex.getMessage() + ")");
        } catch (Exception ex) {
            throw new FrontlineException("[ActorBean.populateFromRS()] unknown exception on retrieving field ActNcoID (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
        }
        this.actPicFileName = rs.getString("ActPicFileName");
        this.actPicFileName = this.actPicFileName == null ? null : this.actPicFileName.trim();
        try {
            // Role IDs come from their side table; hasRole and getActorByRole both work against
            // these values.
            this.actRoles = dbGetMultival(dico.getFieldByName("ActRoles"), rs.getString("ActID"));
        } catch (FrontlineException ex) {
            throw new FrontlineException("[ActorBean.populateFromRS()] unable to retrieve multival value for field ActRoles (" + ex.getMessage() + ")");
        } catch (Exception ex) {
            throw new FrontlineException("[ActorBean.populateFromRS()] unknown exception on retrieving field ActRoles (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
        }
        this.actDecisionProfile = rs.getString("ActDecisionProfile");
        this.actDecisionProfile = this.actDecisionProfile == null ? null : this.actDecisionProfile.trim();
        this.actDecProfAdm = rs.getBoolean("ActDecProfAdm");
        this.actAd1 = rs.getString("ActAd1");
        this.actAd1 = this.actAd1 == null ? null : this.actAd1.trim();
        this.actAd2 = rs.getString("ActAd2");
        this.actAd2 = this.actAd2 == null ? null : this.actAd2.trim();
        this.actAd3 = rs.getString("ActAd3");
        this.actAd3 = this.actAd3 == null ? null : this.actAd3.trim();
        this.actZip = rs.getString("ActZip");
        this.actZip = this.actZip == null ? null : this.actZip.trim();
        this.actCity = rs.getString("ActCity");
        this.actCity = this.actCity == null ? null : this.actCity.trim();
        this.actCtrID = rs.getString("ActCtrID");
        this.actCtrID = this.actCtrID == null ? null : this.actCtrID.trim();
        this.actCotID = rs.getString("ActCotID");
        this.actCotID = this.actCotID == null ? null : this.actCotID.trim();
        this.actDashID = rs.getString("ActDashID");
        this.actDashID = this.actDashID == null ? null : this.actDashID.trim();
        // getTimestamp returns null for SQL NULL, which the Date getters report as unset.
        this.actLastSyncDate = rs.getTimestamp("ActLastSyncDate");
        this.actCreID = rs.getString("ActCreID");
        this.actCreID = this.actCreID == null ? null : this.actCreID.trim();
        this.actModID = rs.getString("ActModID");
        this.actModID = this.actModID == null ? null : this.actModID.trim();
        this.actCrDt = rs.getTimestamp("ActCrDt");
        this.actUpd = rs.getTimestamp("ActUpd");
        this.actMbm = rs.getInt("ActMbm");
        if (rs.wasNull()) {
            this.actMbm = Integer.MIN_VALUE;
        }
        this.actMbs = rs.getInt("ActMbs");
        if (rs.wasNull()) {
            this.actMbs = Integer.MIN_VALUE;
        }
        this.actNotes = rs.getString("ActNotes");
        this.actNotes = this.actNotes == null ? null : this.actNotes.trim();
        this.actSyncType = rs.getString("ActSyncType");
        this.actSyncType = this.actSyncType == null ? null : this.actSyncType.trim();
        this.actSyncModel = rs.getString("ActSyncModel");
        this.actSyncModel = this.actSyncModel == null ? null : this.actSyncModel.trim();
        this.actLngPrinc = rs.getString("ActLngPrinc");
        this.actLngPrinc = this.actLngPrinc == null ? null : this.actLngPrinc.trim();
        // A NULL coefficient becomes Double.MIN_VALUE; a stored 0 stays 0 and counts as set.
        this.actCoeffPondComCost = rs.getDouble("ActCoeffPondComCost");
        if (rs.wasNull()) {
            this.actCoeffPondComCost = Double.MIN_VALUE;
        }
        this.actWinLogin = rs.getString("ActWinLogin");
        this.actWinLogin = this.actWinLogin == null ? null : this.actWinLogin.trim();
        this.actTzoID = rs.getString("ActTzoID");
        this.actTzoID = this.actTzoID == null ? null : this.actTzoID.trim();

        // ActCALost is read before ActCAWon; since each wasNull check directly follows its own
        // get, the order of the columns does not matter.
        this.actCALost = rs.getFloat("ActCALost");
        if (rs.wasNull()) {
            this.actCALost = Float.MIN_VALUE;
        }

        this.actCAWon = rs.getFloat("ActCAWon");
        if (rs.wasNull()) {
            this.actCAWon = Float.MIN_VALUE;
        }

        this.actDoneBus = rs.getInt("ActDoneBus");
        if (rs.wasNull()) {
            this.actDoneBus = Integer.MIN_VALUE;
        }

        this.actWonBus = rs.getInt("ActWonBus");
        if (rs.wasNull()) {
            this.actWonBus = Integer.MIN_VALUE;
        }

        this.actRunBus = rs.getInt("ActRunBus");
        if (rs.wasNull()) {
            this.actRunBus = Integer.MIN_VALUE;
        }

        this.actVolWon = rs.getFloat("ActVolWon");
        if (rs.wasNull()) {
            this.actVolWon = Float.MIN_VALUE;
        }

        this.actValWon = rs.getFloat("ActValWon");
        if (rs.wasNull()) {
            this.actValWon = Float.MIN_VALUE;
        }

        try {
            // The loaded permanent licences are what preSave later compares with the licence
            // manager and what postSave's UpdateField sees as current values.
            this.actPermLics
                    = dbGetMultival(dico.getFieldByName("ActPermLics"),
                            rs.getString("ActID"));
        } catch (FrontlineException ex) {
            throw new FrontlineException("[ActorBean.populateFromRS()] unable to retrieve multival value for field ActPermLics (" + ex.getMessage() + ")");
        } catch (Exception ex) {
            throw new FrontlineException("[ActorBean.populateFromRS()] unknown exception on retrieving field ActPermLics (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
        }

        try {
            this.actFloatLics
                    = dbGetMultival(dico.getFieldByName("ActFloatLics"),
                            rs.getString("ActID"));
        } catch (FrontlineException ex) {
            throw new FrontlineException("[ActorBean.populateFromRS()] unable to retrieve multival value for field ActFloatLics (" + ex.getMessage() + ")");
        } catch (Exception ex) {
            throw new FrontlineException("[ActorBean.populateFromRS()] unknown exception on retrieving field ActFloatLics (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
        }

        // The cookie ID is trimmed like other strings, while its expiration is read as a Timestamp
        // without trimming.
        this.actRememberCookieID = rs.getString("ActRememberCookieID");
        this.actRememberCookieID = this.actRememberCookieID == null ? null : this.actRememberCookieID.trim();

        this.actRememberCookieExpiration = rs.getTimestamp("ActRememberCookieExpiration");

        this.actLdapName = rs.getString("ActLdapName");
        this.actLdapName = this.actLdapName == null ? null : this.actLdapName.trim();

        this.actEmpSta = rs.getString("ActEmpSta");
        this.actEmpSta = this.actEmpSta == null ? null : this.actEmpSta.trim();
        this.actPartitionID = rs.getString("ActPartitionID");
        this.actPartitionID = this.actPartitionID == null ? null : this.actPartitionID.trim();

        try {
            this.actPrevPwds
                    = dbGetMultival(dico.getFieldByName("ActPrevPwds"),
                            rs.getString("ActID"));
        } catch (FrontlineException ex) {
            throw new FrontlineException("[ActorBean.populateFromRS()] unable to retrieve multival value for field ActPrevPwds (" + ex.getMessage() + ")");
        } catch (Exception ex) {
            throw new FrontlineException("[ActorBean.populateFromRS()] unknown exception on retrieving field ActPrevPwds (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
        }

        this.actLastPwdUpd = rs.getTimestamp("ActLastPwdUpd");
        this.actPwdInitToken = rs.getString("ActPwdInitToken");
        this.actPwdInitToken = this.actPwdInitToken == null ? null : this.actPwdInitToken.trim();

        this.actLastPwdInitTokenUpd = rs.getTimestamp("ActLastPwdInitTokenUpd");

        // Loaded in stored form, encrypted when it arrived through a request.
        this.actMobilePin = rs.getString("ActMobilePin");
        this.actMobilePin = this.actMobilePin == null ? null : this.actMobilePin.trim();

        this.actMobileEnable = rs.getBoolean("ActMobileEnable");

        // A NULL counter becomes 0 here, not Integer.MIN_VALUE, so a freshly loaded actor always
        // reports a number from its getter.
        this.actMobileNbFailedAuth = rs.getInt("ActMobileNbFailedAuth");
        if (rs.wasNull()) {
            this.actMobileNbFailedAuth = 0;
        }
    }

    @Override
    protected void postDelete() throws FrontlineException {
    }

    /**
     * Invalidates the helper's cached actor, then remembers the loaded password under
     * CURRENT_PASSWORD so that preSave can hand the previous value to updatePrevPwd even after a
     * setter has replaced actPwd.
     */
    @Override
    protected void postLoad() throws FrontlineException {
        ActorBaseHelper abh = (ActorBaseHelper) BasicHelper.factory(this);
        abh.invalidateCacheActor();

        // With no password loaded, nothing is stored, and preSave's getExternalData lookup for
        // CURRENT_PASSWORD has no entry to find.
        if (this.actPwd != null) {
            this.putExternalData("CURRENT_PASSWORD", this.actPwd);
        }
    }

    /**
     * Finishes a save using what preSave left in externalData: syncs notes and status into the
     * session for the session's own actor, reloads the licence manager if either licence list
     * changed, refreshes the actor cache and the session display name, and finally throws a
     * FrontlineException describing licences preSave rejected. Because the exception comes last,
     * the saved data and the cache update stand even though the caller sees a failure.
     */
    @Override
    protected void postSave() throws FrontlineException {
        if (this.session != null) {
            String actorID = (String) this.session.getAttribute("actorID");
            // this.actID is dereferenced directly, so the bean must have an ID whenever a session
            // is attached; a missing actorID attribute simply fails the comparison.
            if (this.actID.equals(actorID)) {
                this.session.setAttribute("ActNotes", this.actNotes);
                this.session.setAttribute("ActStaID", this.actStaID);
            }
        }

        // UpdateField is given this bean, the context and the loaded list that preSave stored
        // under PermLics; the floating list is handled the same way under FloatLics.
        UpdateField updatePermLic = new UpdateField("ActPermLics");
        updatePermLic.setValuesFromBean(this, this.context, this.externalData.get("PermLics"));
        UpdateField updateFloatLic = new UpdateField("ActFloatLics");
        updateFloatLic.setValuesFromBean(this, this.context, this.externalData.get("FloatLics"));
        if (updatePermLic.isUpdated() || updateFloatLic.isUpdated()) {
            // The current actor had his licences updated -> reload the licence manager
            logger.debug("licences were updated -> licence Manager reload");
            // The reload runs when either licence field reports a change, so one reload covers
            // both lists.
            LicenceManager licMgr = this.context.getLicenceManager();
            licMgr.reload();
        }

        // The cache receives the saved state even when the rejection exception below is thrown.
        ActorBaseHelper abh = (ActorBaseHelper) BasicHelper.factory(this);
        abh.putActorIntoCache();

        if (this.session != null) {
            // Uses ActorHelper.getSessionActorID here but the raw actorID attribute above;
            // getActID throws if this bean has no ID.
            if (ActorHelper.getSessionActorID(this.session).equals(this.getActID())) {
                try {
                    // Any failure building the display string is ignored, leaving the previous
                    // MiriroActorSessionFullNameKey value in the session.
                    String strActDisp_info = this.context.getDataDictionary().getTable("sql", "Actor").toString(this.session, actID);
                    this.session.setAttribute("MiriroActorSessionFullNameKey", strActDisp_info);
                } catch (Exception e) {
                    //Nothing
                }
            }

        }

        // Show exception if we have rejected permanent or float licences
        Vector<String> rejectedPermLics = new Vector<>();
        // A missing key means an empty list, so the message is built only when preSave recorded at
        // least one rejected code.
        if (this.externalData.containsKey("rejectedPermLics")) {
            rejectedPermLics = (Vector<String>) this.externalData.get("rejectedPermLics");
        }
        Vector<String> rejectedFloatLics = new Vector<>();
        if (this.externalData.containsKey("rejectedFloatLics")) {
            rejectedFloatLics = (Vector<String>) this.externalData.get("rejectedFloatLics");
        }
        // Either list alone is enough to throw; the wording below adapts to which lists are
        // non-empty.
        if (!rejectedPermLics.isEmpty() || !rejectedFloatLics.isEmpty()) {
            // Example: rejected permanent codes A and B with floating code C produce '...but the
            // permanent licences for software [A|B] were not available as well as the following
            // floating licences for software [C]'; codes inside brackets are joined with '|'.
            StringBuilder builder = new StringBuilder("Actor has been correctly created, but the  ");
            if (!rejectedPermLics.isEmpty()) {
                builder.append("permanent licences for software [");
                Iterator<String> permLicsIt = rejectedPermLics.iterator();
                while (permLicsIt.hasNext()) {
                    builder.append(permLicsIt.next());
                    if (permLicsIt.hasNext()) {
                        builder.append("|");
                    }
                }
                if (!rejectedFloatLics.isEmpty()) {
                    builder.append("] were not available as well as the following ");
                } else {
                    builder.append("] were not available");
                }
            }

            if (!rejectedFloatLics.isEmpty()) {
                builder.append("floating licences for software [");
                Iterator<String> floatLicsIt = rejectedFloatLics.iterator();
                while (floatLicsIt.hasNext()) {
                    builder.append(floatLicsIt.next());
                    if (floatLicsIt.hasNext()) {
                        builder.append("|");
                    }
                }
                builder.append("]");
            }
            // Throwing here ends postSave, so the rejectedRemovedLics check below is reached only
            // when no licence was rejected on addition.
            throw new FrontlineException(builder.toString());
        }
        // Set by preSave only when unsubscribing the mobile access add-on failed and the licence
        // was put back on the bean.
        if (this.externalData.containsKey("rejectedRemovedLics") && StringUtils.isNotEmpty((String) this.externalData.get("rejectedRemovedLics"))) {
            StringBuilder builder = new StringBuilder("Actor has been correctly created, but the Licence for ");
            builder.append(this.externalData.get("rejectedRemovedLics"));
            builder.append(" can't be removed");
            throw new FrontlineException(builder.toString());
        }
    }

    @Override
    protected void preDelete() throws FrontlineException {
    }

    @Override
    protected void preLoad() throws FrontlineException {
    }

    /**
     * Prepares a save: it checks every requested permanent and floating licence with
     * LicenceManager.canAddUser, compares the mobile access add-on with the stored state to
     * subscribe or unsubscribe it, removes rejected codes from the bean's lists and records them
     * in externalData for postSave, then derives actMobileLogin and updates the password history.
     * Unavailable licences do not stop the save here; postSave reports them.
     */
    @Override
    protected void preSave() throws FrontlineException {
        // context must be set; the licence manager is fetched once and used for every code in both
        // lists.
        LicenceManager licMng = context.getLicenceManager();
        logger.debug("Checking licence availability");
        // Parse all permanent licenses and check if they are available (available licence or already
        // reserved)
        Vector unAvailablePermLics = new Vector();
        Vector permLics;
        try {
            // getActPermLics returns the field itself, so when licences are set permLics and
            // actPermLics are one Vector and the removeAll near the end edits the bean; when
            // unset, permLics is a fresh local vector.
            permLics = this.getActPermLics();
        } catch (FieldNotInitializedException e) {
            permLics = new Vector();
        }
        try {
            // getLoadedProperty gives the value as loaded, which postSave's UpdateField receives;
            // any exception from it falls back to an empty Vector.
            this.externalData.put("PermLics", getLoadedProperty("ActPermLics"));
        } catch (Exception e) {
            this.externalData.put("PermLics", new Vector());
        }
        // Each code is checked independently; a failing code is collected but not removed yet, so
        // the mobile add-on logic below still sees the full requested lists.
        for (Iterator iter = permLics.iterator(); iter.hasNext();) {
            String sfwCode = (String) iter.next();
            // The actor's own ID is passed, so the licence manager can take into account a licence
            // this actor already holds.
            if (!licMng.canAddUser(this.actID, sfwCode, LicenceManager.LicenceType.PermanentLicence)) {
                logger.error("No more available permanent licences for software " + sfwCode);
                unAvailablePermLics.add(sfwCode);
            }
        }
        // Parse all float licenses and check if they are available
        Vector unAvailableFloatLics = new Vector();
        Vector floatLics;
        try {
            floatLics = this.getActFloatLics();
        } catch (FieldNotInitializedException e) {
            floatLics = new Vector();
        }
        try {
            this.externalData.put("FloatLics", getLoadedProperty("ActFloatLics"));
        } catch (Exception e) {
            this.externalData.put("FloatLics", new Vector());
        }
        for (Iterator iter = floatLics.iterator(); iter.hasNext();) {
            String sfwCode = (String) iter.next();
            if (!licMng.canAddUser(this.actID, sfwCode, LicenceManager.LicenceType.FloatingLicence)) {
                logger.error("No floating licences available for software " + sfwCode);
                unAvailableFloatLics.add(sfwCode);
            }
        }
        // The mobile access add-on is tracked separately because gaining or losing it also
        // requires a subscription call through the subscription manager.
        String mobileLicenceCode = LicenceManager.Software.MobileAccessAddon.getCode();
        boolean actorHadMobileLicence = false;
        boolean actorHadMobileLicenceInFloatingLicence = false;
        // Only AccessDeniedException is caught around this block; a FrontlineException from
        // loading the stored state propagates out of preSave.
        try {
            // Get previous state of the actor on DB
            String idActor = null;
            // An actor without an ID leaves idActor null, and the constructor below then receives
            // null.
            try {
                idActor = getID();
            } catch (FieldNotInitializedException e) {
                //Nothing
            }
            // Built through the cache-first constructor, so the previous licences may come from
            // the actor cache rather than a fresh query.
            ActorBean currentDBState = new ActorBean(idActor, context);

            // Check if the actor has already a Mobile Licence
            Vector<String> currentPermLicences = new Vector<>();
            try {
                currentPermLicences = currentDBState.getActPermLics();
            } catch (FieldNotInitializedException e) {
                //Nothing
            }
            Vector<String> currentFloatLicences = new Vector<>();
            try {
                currentFloatLicences = currentDBState.getActFloatLics();
            } catch (FieldNotInitializedException e) {
                //Nothing
            }

            // A permanent add-on takes precedence; the floating flag is true only when the add-on
            // was held solely as a floating licence, and it decides which list gets the code back
            // if unsubscribing fails.
            actorHadMobileLicence = currentPermLicences.contains(mobileLicenceCode);
            if (!actorHadMobileLicence) {
                actorHadMobileLicence = currentFloatLicences.contains(mobileLicenceCode);
                actorHadMobileLicenceInFloatingLicence = actorHadMobileLicence;
            }
        } catch (AccessDeniedException e) {
            //Nothing
        }

        // Check if the new actor will have a Mobile Licence
        boolean actorWillHaveMobileLicence = (permLics.contains(mobileLicenceCode) && !unAvailablePermLics.contains(mobileLicenceCode)) ||
                                             (floatLics.contains(mobileLicenceCode) && !unAvailableFloatLics.contains(mobileLicenceCode));
        // The will-have flag above counts the add-on only when it is requested and was not
        // rejected by canAddUser; for example, requested as permanent but rejected and not
        // requested as floating gives false, so an actor who had it is unsubscribed.
        // rejectedRemovedLics stays null unless that unsubscribe fails.
        String rejectedRemovedLics = null;
        // Now we can subscribe or unsuscribe the actor
        if (actorWillHaveMobileLicence && !actorHadMobileLicence) {
            // Add access right
            try {
                // Subscribe to mobile service
                this.getContext().getSubscriptionManager().subscribe(this, SubscriptionService.MOBILE_ACCESS);
            } catch (FrontlineException fe) {
                // A failed subscription is treated like an unavailable licence: the code goes to
                // the permanent rejection list if it was requested as permanent, otherwise to the
                // floating one, and the final removeAll drops it from the bean.
                logger.error("No able to connect hub to subscribe software " + mobileLicenceCode, fe);
                // We cannot subscribe the user to the software, this means that the software is not available
                if (permLics.contains(mobileLicenceCode)) {
                    // User subscription failed -> User cannot have the MobileAccessAddon permanent licence
                    unAvailablePermLics.add(mobileLicenceCode);
                } else {
                    // User subscription failed -> User cannot have the MobileAccessAddon float licence
                    unAvailableFloatLics.add(mobileLicenceCode);
                }
            }
        }

        // When the state does not change, having it before and after or having it neither time, no
        // subscription call is made at all.
        if (!actorWillHaveMobileLicence && actorHadMobileLicence) {
            // Revoke access right
            try {
                // Unsubscribe from mobile service
                this.getContext().getSubscriptionManager().unsubscribe(this, SubscriptionService.MOBILE_ACCESS);
            } catch (FrontlineException fe) {
                // Recorded so postSave can report the licence that could not be removed once the
                // row is saved.
                rejectedRemovedLics = mobileLicenceCode;
                logger.error("No able to connect hub to unsubscribe software " + mobileLicenceCode, fe);
                // We cannot unsubscribe the user to the software
                // Base the final result on the actual content of the database
                try {
                    if (actorHadMobileLicenceInFloatingLicence) {
                        // Adds to the live field vector returned by the getter; if that list is
                        // unset the getter throws and the catch block creates a one-element list
                        // instead.
                        this.getActFloatLics().add(mobileLicenceCode);
                    } else {
                        this.getActPermLics().add(mobileLicenceCode);
                    }
                } catch (FieldNotInitializedException fnie) {
                    // A new one-element list, passed through the setter, which copies its
                    // non-empty entries into a fresh Vector.
                    Vector<String> newLicences = new Vector<>();
                    newLicences.add(mobileLicenceCode);

                    if (actorHadMobileLicenceInFloatingLicence) {
                        this.setActFloatLics(newLicences);
                    } else {
                        this.setActPermLics(newLicences);
                    }
                }
            }
        }

        // Final result
        permLics.removeAll(unAvailablePermLics);
        // removeAll edits the bean only where the local vectors alias the fields; it removes every
        // occurrence, so a code listed twice disappears entirely.
        floatLics.removeAll(unAvailableFloatLics);
        // Always stored, even when empty, so postSave sees the lists from this save rather than an
        // earlier one.
        this.externalData.put("rejectedPermLics", unAvailablePermLics);
        this.externalData.put("rejectedFloatLics", unAvailableFloatLics);

        // postSave checks both the presence and the non-emptiness of this entry.
        if (StringUtils.isNotEmpty(rejectedRemovedLics)) {
            this.externalData.put("rejectedRemovedLics", rejectedRemovedLics);
        }

        // mobile login is derived from the last 4 characters of the mobile number
        try {
            // When no mobile number is set the getter throws, the catch below ignores it, and
            // actMobileLogin keeps its current value.
            String str = this.getActMobile();
            str = Utils.replace(str.trim(), " ", "");
            str = Utils.replace(str.trim(), ".", "");
            str = Utils.replace(str.trim(), "(", "");
            str = Utils.replace(str.trim(), ")", "");

            // Example: a cleaned value '0612345678' keeps '5678'; a value of four characters or
            // fewer, such as '1234', is used whole.
            if (str.length() > 4) {
                str = str.substring(str.length() - 4, str.length());
            }
            // The setter trims again and turns an empty result into null.
            this.setActMobileLogin(str);
        } catch (FieldNotInitializedException fnie) {
            //Nothing
        }

        // updatePrevPwd gets the password history, the password about to be saved and the one
        // postLoad stored, and is responsible for any history update.
        ActorBaseHelper actorHelper = (ActorBaseHelper) BasicHelper.factory(this);
        try {
            // A FieldNotInitializedException from this call is ignored and other failures are only
            // logged, so password-history problems never stop the save.
            actorHelper.updatePrevPwd(this.actPrevPwds, this.actPwd, (String) this.getExternalData("CURRENT_PASSWORD"));
        } catch (FieldNotInitializedException fnie) {
            //doing nothing
        } catch (FrontlineException fe) {
            logger.error("FrontlineException when updating Pwd", fe);
        } catch (Exception e) {
            logger.error("Exception when updating Pwd", e);
        }
    }

    /**
     * Appends one entry per column to columnNames and columnValues, so index i of both vectors
     * describes the same column and they must stay in step. Values are ready SQL text: the word
     * null for unset fields, formatToSQL output for strings and dates, 1 or 0 for booleans and
     * String.valueOf for numbers. ActID and the multi-valued fields such as ActRoles or the
     * licence lists are not part of these lists.
     */
    @Override
    protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {
        this.getContext().getDataDictionary();

        // Column order here has no meaning beyond keeping names and values paired.
        columnNames.addElement("ActCivID");
        if (this.actCivID == null) {
            // The unquoted word null is added as SQL text, distinct from the formatToSQL output
            // used for a non-null string.
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, this.actCivID));
        }
        columnNames.addElement("ActFstName");
        if (this.actFstName == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, this.actFstName));
        }
        columnNames.addElement("ActName");
        if (this.actName == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, this.actName));
        }
        columnNames.addElement("ActCode");
        if (this.actCode == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, this.actCode));
        }
        columnNames.addElement("ActFunction");
        if (this.actFunction == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, this.actFunction));
        }
        columnNames.addElement("ActPhone");
        if (this.actPhone == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, this.actPhone));
        }
        columnNames.addElement("ActMobile");
        if (this.actMobile == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, this.actMobile));
        }
        columnNames.addElement("ActFax");
        if (this.actFax == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, this.actFax));
        }
        columnNames.addElement("ActMail");
        if (this.actMail == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, this.actMail));
        }
        columnNames.addElement("ActStaID");
        if (this.actStaID == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, this.actStaID));
        }
        columnNames.addElement("ActSitID");
        if (this.actSitID == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, this.actSitID));
        }
        columnNames.addElement("ActAdeID");
        if (this.actAdeID == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, this.actAdeID));
        }
        columnNames.addElement("ActNumEmployee");
        if (this.actNumEmployee == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, this.actNumEmployee));
        }
        columnNames.addElement("ActDeptID");
        if (this.actDeptID == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, this.actDeptID));
        }
        // Written as held; uniqueness against other logins is not examined in this method.
        columnNames.addElement("ActLogin");
        if (this.actLogin == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, this.actLogin));
        }

        // By this point preSave has derived the value from actMobile when one was set.
        columnNames.addElement("ActMobileLogin");
        if (this.actMobileLogin == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, this.actMobileLogin));
        }
        columnNames.addElement("ActTymID");
        if (this.actTymID == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, this.actTymID));
        }

        // Written in whatever form actPwd holds; no encryption happens at save time.
        columnNames.addElement("ActPwd");
        if (this.actPwd == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, this.actPwd));
        }
        columnNames.addElement("ActEnd");
        // Booleans are written as 1 or 0 rather than SQL true and false.
        columnValues.addElement(this.actEnd ? "1" : "0");
        columnNames.addElement("ActAim");
        // Integer.MIN_VALUE maps back to SQL null, mirroring the wasNull handling on load; for
        // example actAim 42 is written as 42.
        if (this.actAim == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(this.actAim));
        }

        columnNames.addElement("ActPinWap");
        if (this.actPinWap == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, this.actPinWap));
        }
        columnNames.addElement("ActManager");
        if (this.actManager == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, this.actManager));
        }
        columnNames.addElement("ActBackup");
        if (this.actBackup == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, this.actBackup));
        }
        columnNames.addElement("ActAssistant");
        if (this.actAssistant == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, this.actAssistant));
        }
        columnNames.addElement("ActPicID");
        if (this.actPicID == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, this.actPicID));
        }
        columnNames.addElement("ActPicFileName");
        if (this.actPicFileName == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, this.actPicFileName));
        }
        columnNames.addElement("ActDecisionProfile");
        if (this.actDecisionProfile == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, this.actDecisionProfile));
        }
        columnNames.addElement("ActDecProfAdm");
        columnValues.addElement(this.actDecProfAdm ? "1" : "0");
        columnNames.addElement("ActAd1");
        if (this.actAd1 == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, this.actAd1));
        }
        columnNames.addElement("ActAd2");
        if (this.actAd2 == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, this.actAd2));
        }
        columnNames.addElement("ActAd3");
        if (this.actAd3 == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, this.actAd3));
        }
        columnNames.addElement("ActZip");
        if (this.actZip == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, this.actZip));
        }
        columnNames.addElement("ActCity");
        if (this.actCity == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, this.actCity));
        }
        columnNames.addElement("ActCtrID");
        if (this.actCtrID == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, this.actCtrID));
        }
        columnNames.addElement("ActCotID");
        if (this.actCotID == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, this.actCotID));
        }
        columnNames.addElement("ActDashID");
        if (this.actDashID == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, this.actDashID));
        }
        // Dates go through formatToSQL with the context, so their SQL form depends on that utility
        // and the context's database.
        columnNames.addElement("ActLastSyncDate");
        if (this.actLastSyncDate == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, this.actLastSyncDate));
        }

        // No update on ActCreID nor ActCrDt, ActModID nor ActUpd
        columnNames.addElement("ActMbm");
        if (this.actMbm == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(this.actMbm));
        }
        columnNames.addElement("ActMbs");
        if (this.actMbs == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(this.actMbs));
        }
        // Notes are written like any other string column; the session copy is refreshed later by
        // postSave.
        columnNames.addElement("ActNotes");
        if (this.actNotes == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, this.actNotes));
        }

        columnNames.addElement("ActSyncType");
        if (this.actSyncType == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, this.actSyncType));
        }

        columnNames.addElement("ActSyncModel");
        if (this.actSyncModel == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, this.actSyncModel));
        }

        columnNames.addElement("ActLngPrinc");
        if (this.actLngPrinc == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, this.actLngPrinc));
        }

        columnNames.addElement("ActCoeffPondComCost");
        // Double.MIN_VALUE maps back to SQL null, matching the unset marker used on load and in
        // the request parser.
        if (this.actCoeffPondComCost == Double.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            // String.valueOf on a double can produce exponent notation, for example 1.0E-4 for
            // 0.0001 or 1.0E7 for 10000000.0, and that text is what goes into the SQL.
            columnValues.addElement(String.valueOf(this.actCoeffPondComCost));
        }

        columnNames.addElement("ActWinLogin");
        if (this.actWinLogin == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, this.actWinLogin));
        }

        columnNames.addElement("ActTzoID");
        if (this.actTzoID == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, this.actTzoID));
        }

        columnNames.addElement("ActCAWon");
        // Float.MIN_VALUE maps back to SQL null for each of the float amounts.
        if (this.actCAWon == Float.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            // Float.toString follows the same rules as for doubles: 12500000f gives 1.25E7.
            columnValues.addElement(String.valueOf(this.actCAWon));
        }

        columnNames.addElement("ActCALost");
        if (this.actCALost == Float.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(this.actCALost));
        }

        columnNames.addElement("ActDoneBus");
        if (this.actDoneBus == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(this.actDoneBus));
        }

        columnNames.addElement("ActWonBus");
        if (this.actWonBus == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(this.actWonBus));
        }

        columnNames.addElement("ActRunBus");
        if (this.actRunBus == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(this.actRunBus));
        }

        columnNames.addElement("ActValWon");
        if (this.actValWon == Float.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(this.actValWon));
        }

        columnNames.addElement("ActVolWon");
        if (this.actVolWon == Float.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(this.actVolWon));
        }

        // Cookie ID and expiration are written independently; either can be null without the
        // other.
        columnNames.addElement("ActRememberCookieID");
        if (this.actRememberCookieID == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, this.actRememberCookieID));
        }

        columnNames.addElement("ActRememberCookieExpiration");
        if (this.actRememberCookieExpiration == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, this.actRememberCookieExpiration));
        }
        columnNames.addElement("ActLdapName");
        if (this.actLdapName == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, this.actLdapName));
        }

        columnNames.addElement("ActEmpSta");
        if (this.actEmpSta == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, this.actEmpSta));
        }

        columnNames.addElement("ActPartitionID");
        if (this.actPartitionID == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, this.actPartitionID));
        }

        columnNames.addElement("ActLastPwdUpd");
        if (this.actLastPwdUpd == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, this.actLastPwdUpd));
        }

        columnNames.addElement("ActPwdInitToken");
        if (this.actPwdInitToken == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, this.actPwdInitToken));
        }

        columnNames.addElement("ActLastPwdInitTokenUpd");
        if (this.actLastPwdInitTokenUpd == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, this.actLastPwdInitTokenUpd));
        }

        // Written in stored form, encrypted when it came from a request.
        columnNames.addElement("ActMobilePin");
        if (this.actMobilePin == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, this.actMobilePin));
        }

        // Same 1 or 0 encoding as the other booleans.
        columnNames.addElement("ActMobileEnable");
        columnValues.addElement(this.actMobileEnable ? "1" : "0");

        columnNames.addElement("actMobileNbFailedAuth");
        // An unset counter, Integer.MIN_VALUE, is written as null; 0 is written as 0.
        if (this.actMobileNbFailedAuth == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(this.actMobileNbFailedAuth));
        }
    }

    /**
     * String setters trim and store blanks as null, so ' ' or '' clears the field; every
     * Act-prefixed string setter below follows this rule.
     */
    public void setActAd1(String newActAd1) {
        if ((newActAd1 == null) || ("".equals(newActAd1.trim()))) {
            this.actAd1 = null;
        } else {
            this.actAd1 = newActAd1.trim();
        }
    }

    public void setActAd2(String newActAd2) {
        if ((newActAd2 == null) || ("".equals(newActAd2.trim()))) {
            this.actAd2 = null;
        } else {
            this.actAd2 = newActAd2.trim();
        }
    }

    public void setActAd3(String newActAd3) {
        if ((newActAd3 == null) || ("".equals(newActAd3.trim()))) {
            this.actAd3 = null;
        } else {
            this.actAd3 = newActAd3.trim();
        }
    }

    public void setActAdeID(String newActAdeID) {
        if ((newActAdeID == null) || ("".equals(newActAdeID.trim()))) {
            this.actAdeID = null;
        } else {
            this.actAdeID = newActAdeID.trim();
        }
    }

    /**
     * No validation: passing Integer.MIN_VALUE clears the field, since that value is the unset
     * marker.
     */
    public void setActAim(int newActAim) {
        this.actAim = newActAim;
    }

    public void setActAssistant(String newActAssistant) {
        if ((newActAssistant == null) || ("".equals(newActAssistant.trim()))) {
            this.actAssistant = null;
        } else {
            this.actAssistant = newActAssistant.trim();
        }
    }

    public void setActBackup(String newActBackup) {
        if ((newActBackup == null) || ("".equals(newActBackup.trim()))) {
            this.actBackup = null;
        } else {
            this.actBackup = newActBackup.trim();
        }
    }

    public void setActCity(String newActCity) {
        if ((newActCity == null) || ("".equals(newActCity.trim()))) {
            this.actCity = null;
        } else {
            this.actCity = newActCity.trim();
        }
    }

    public void setActCivID(String newActCivID) {
        if ((newActCivID == null) || ("".equals(newActCivID.trim()))) {
            this.actCivID = null;
        } else {
            this.actCivID = newActCivID.trim();
        }
    }

    public void setActCode(String newActCode) {
        if ((newActCode == null) || ("".equals(newActCode.trim()))) {
            this.actCode = null;
        } else {
            this.actCode = newActCode.trim();
        }
    }

    public void setActCotID(String newActCotID) {
        if ((newActCotID == null) || ("".equals(newActCotID.trim()))) {
            this.actCotID = null;
        } else {
            this.actCotID = newActCotID.trim();
        }
    }

    /**
     * Vector setters copy the non-null, non-empty elements into a new Vector without trimming
     * them, so the caller's vector is never kept; an input with no usable element is stored as
     * null.
     */
    public void setActCpoID(Vector newActCpoID) {
        if (newActCpoID == null) {
            this.actCpoID = null;
        } else {
            // A new Vector is always built, so later changes to the argument do not reach this
            // bean.
            Vector values = new Vector();
            String strValue;
            for (int i = 0; i < newActCpoID.size(); i++) {
                strValue = (String) newActCpoID.elementAt(i);
                // Each element is cast to String, so a vector holding other types throws
                // ClassCastException here.
                if ((strValue != null) && (!"".equals(strValue))) {
                    values.addElement(newActCpoID.elementAt(i));
                }
            }
            if (values.size() > 0) {
                this.actCpoID = values;
            } else {
                this.actCpoID = null;
            }
        }
    }

    /**
     * The Date is stored by reference, so later changes to the caller's Date object show through
     * in this bean.
     */
    public void setActCrDt(Date newActCrDt) {
        this.actCrDt = newActCrDt;
    }

    public void setActCreID(String newActCreID) {
        if ((newActCreID == null) || ("".equals(newActCreID.trim()))) {
            this.actCreID = null;
        } else {
            this.actCreID = newActCreID.trim();
        }
    }

    public void setActCsoID(Vector newActCsoID) {
        if (newActCsoID == null) {
            this.actCsoID = null;
        } else {
            Vector values = new Vector();
            String strValue;
            for (int i = 0; i < newActCsoID.size(); i++) {
                strValue = (String) newActCsoID.elementAt(i);
                if ((strValue != null) && (!"".equals(strValue))) {
                    values.addElement(newActCsoID.elementAt(i));
                }
            }
            if (values.size() > 0) {
                this.actCsoID = values;
            } else {
                this.actCsoID = null;
            }
        }
    }

    public void setActCtrID(String newActCtrID) {
        if ((newActCtrID == null) || ("".equals(newActCtrID.trim()))) {
            this.actCtrID = null;
        } else {
            this.actCtrID = newActCtrID.trim();
        }
    }

    public void setActDashID(String newActDashID) {
        if ((newActDashID == null) || ("".equals(newActDashID.trim()))) {
            this.actDashID = null;
        } else {
            this.actDashID = newActDashID.trim();
        }
    }

    public void setActDecisionProfile(String newActDecisionProfile) {
        if ((newActDecisionProfile == null) || ("".equals(newActDecisionProfile.trim()))) {
            this.actDecisionProfile = null;
        } else {
            this.actDecisionProfile = newActDecisionProfile.trim();
        }
    }

    public void setActDecProfAdm(boolean newActDecProfAdm) {
        this.actDecProfAdm = newActDecProfAdm;
    }

    public void setActDeptID(String newActDeptID) {
        if ((newActDeptID == null) || ("".equals(newActDeptID.trim()))) {
            this.actDeptID = null;
        } else {
            this.actDeptID = newActDeptID.trim();
        }
    }

    public void setActEnd(boolean newActEnd) {
        this.actEnd = newActEnd;
    }

    public void setActFax(String newActFax) {
        if ((newActFax == null) || ("".equals(newActFax.trim()))) {
            this.actFax = null;
        } else {
            this.actFax = newActFax.trim();
        }
    }

    public void setActFstName(String newActFstName) {
        if ((newActFstName == null) || ("".equals(newActFstName.trim()))) {
            this.actFstName = null;
        } else {
            this.actFstName = newActFstName.trim();
        }
    }

    public void setActFunction(String newActFunction) {
        if ((newActFunction == null) || ("".equals(newActFunction.trim()))) {
            this.actFunction = null;
        } else {
            this.actFunction = newActFunction.trim();
        }
    }

    /**
     * Trimmed like every other string; setID below applies the same rule to the same field.
     */
    public void setActID(String newActID) {
        if ((newActID == null) || ("".equals(newActID.trim()))) {
            this.actID = null;
        } else {
            this.actID = newActID.trim();
        }
    }

    public void setActLastSyncDate(Date newActLastSyncDate) {
        this.actLastSyncDate = newActLastSyncDate;
    }

    public void setActLngID(Vector newActLngID) {
        if (newActLngID == null) {
            this.actLngID = null;
        } else {
            Vector values = new Vector();
            String strValue;
            for (int i = 0; i < newActLngID.size(); i++) {
                strValue = (String) newActLngID.elementAt(i);
                if ((strValue != null) && (!"".equals(strValue))) {
                    values.addElement(newActLngID.elementAt(i));
                }
            }
            if (values.size() > 0) {
                this.actLngID = values;
            } else {
                this.actLngID = null;
            }
        }
    }

    /**
     * Same filtering as the other vector setters written with StringUtils.isNotEmpty: null and ''
     * are dropped, blank strings are kept.
     */
    public void setActSyncOptions(Vector<String> newActSyncOptions) {
        if (newActSyncOptions == null) {
            this.actSyncOptions = null;
        } else {
            Vector<String> values = new Vector();

            for (int i = 0; i < newActSyncOptions.size(); i++) {
                String strValue = newActSyncOptions.elementAt(i);
                if (StringUtils.isNotEmpty(strValue)) {
                    values.addElement(strValue);
                }
            }
            this.actSyncOptions = values.size() > 0 ? values : null;
        }
    }

    public void setActLogin(String newActLogin) {
        if ((newActLogin == null) || ("".equals(newActLogin.trim()))) {
            this.actLogin = null;
        } else {
            this.actLogin = newActLogin.trim();
        }
    }

    /**
     * preSave calls this with the derived digits; passing a blank value clears the field.
     */
    public void setActMobileLogin(String newActMobileLogin) {
        if ((newActMobileLogin == null) || ("".equals(newActMobileLogin.trim()))) {
            this.actMobileLogin = null;
        } else {
            this.actMobileLogin = newActMobileLogin.trim();
        }
    }

    public void setActTymID(String newActTymID) {
        if ((newActTymID == null) || ("".equals(newActTymID.trim()))) {
            this.actTymID = null;
        } else {
            this.actTymID = newActTymID.trim();
        }
    }

    public void setActMail(String newActMail) {
        if ((newActMail == null) || ("".equals(newActMail.trim()))) {
            this.actMail = null;
        } else {
            this.actMail = newActMail.trim();
        }
    }

    public void setActManager(String newActManager) {
        if ((newActManager == null) || ("".equals(newActManager.trim()))) {
            this.actManager = null;
        } else {
            this.actManager = newActManager.trim();
        }
    }

    public void setActMbm(int newActMbm) {
        this.actMbm = newActMbm;
    }

    public void setActMbs(int newActMbs) {
        this.actMbs = newActMbs;
    }

    public void setActMobile(String newActMobile) {
        if ((newActMobile == null) || ("".equals(newActMobile.trim()))) {
            this.actMobile = null;
        } else {
            this.actMobile = newActMobile.trim();
        }
    }

    public void setActModID(String newActModID) {
        if ((newActModID == null) || ("".equals(newActModID.trim()))) {
            this.actModID = null;
        } else {
            this.actModID = newActModID.trim();
        }
    }

    public void setActName(String newActName) {
        if ((newActName == null) || ("".equals(newActName.trim()))) {
            this.actName = null;
        } else {
            this.actName = newActName.trim();
        }
    }

    public void setActNcoID(Vector newActNcoID) {
        if (newActNcoID == null) {
            this.actNcoID = null;
        } else {
            Vector values = new Vector();
            String strValue;
            for (int i = 0; i < newActNcoID.size(); i++) {
                strValue = (String) newActNcoID.elementAt(i);
                if ((strValue != null) && (!"".equals(strValue))) {
                    values.addElement(newActNcoID.elementAt(i));
                }
            }
            if (values.size() > 0) {
                this.actNcoID = values;
            } else {
                this.actNcoID = null;
            }
        }
    }

    public void setActNumEmployee(String newActNumEmployee) {
        if ((newActNumEmployee == null) || ("".equals(newActNumEmployee.trim()))) {
            this.actNumEmployee = null;
        } else {
            this.actNumEmployee = newActNumEmployee.trim();
        }
    }

    public void setActPhone(String newActPhone) {
        if ((newActPhone == null) || ("".equals(newActPhone.trim()))) {
            this.actPhone = null;
        } else {
            this.actPhone = newActPhone.trim();
        }
    }

    public void setActPicFileName(String newActPicFileName) {
        if ((newActPicFileName == null) || ("".equals(newActPicFileName.trim()))) {
            this.actPicFileName = null;
        } else {
            this.actPicFileName = newActPicFileName.trim();
        }
    }

    public void setActPicID(String newActPicID) {
        if ((newActPicID == null) || ("".equals(newActPicID.trim()))) {
            this.actPicID = null;
        } else {
            this.actPicID = newActPicID.trim();
        }
    }

    public void setActPinWap(String newActPinWap) {
        if ((newActPinWap == null) || ("".equals(newActPinWap.trim()))) {
            this.actPinWap = null;
        } else {
            this.actPinWap = newActPinWap.trim();
        }
    }

    /**
     * Stores the trimmed text without encryption; the two-argument overload decides about
     * encryption.
     */
    public void setActPwd(String newActPwd) {
        if ((newActPwd == null) || ("".equals(newActPwd.trim()))) {
            this.actPwd = null;
        } else {
            this.actPwd = newActPwd.trim();
        }
    }

    /**
     * The encrypted branch passes the untrimmed input to Utils.encrypt while the plain branch
     * trims, so ' abc ' is encrypted with its blanks; a blank-only value is stored as null in both
     * branches.
     */
    public void setActPwd(String newActPwd, boolean encryptPassword) throws FrontlineException {
        if ((newActPwd == null) || ("".equals(newActPwd.trim()))) {
            this.actPwd = null;
        } else {
            if (!encryptPassword) {
                this.actPwd = newActPwd.trim();
            } else {
                // Utils.encrypt may throw FrontlineException, which is why this overload declares
                // it and the one-argument one does not.
                this.actPwd = Utils.encrypt(newActPwd);
            }
        }
    }

    /**
     * Role entries are copied without translation; they must already be in the ID form that
     * hasRole compares with.
     */
    public void setActRoles(Vector newActRoles) {
        if (newActRoles == null) {
            this.actRoles = null;
        } else {
            Vector values = new Vector();
            String strValue;
            for (int i = 0; i < newActRoles.size(); i++) {
                strValue = (String) newActRoles.elementAt(i);
                if ((strValue != null) && (!"".equals(strValue))) {
                    values.addElement(newActRoles.elementAt(i));
                }
            }
            if (values.size() > 0) {
                this.actRoles = values;
            } else {
                this.actRoles = null;
            }
        }
    }

    public void setActSector(Vector newActSector) {
        if (newActSector == null) {
            this.actSector = null;
        } else {
            Vector values = new Vector();
            String strValue;
            for (int i = 0; i < newActSector.size(); i++) {
                strValue = (String) newActSector.elementAt(i);
                if ((strValue != null) && (!"".equals(strValue))) {
                    values.addElement(newActSector.elementAt(i));
                }
            }
            if (values.size() > 0) {
                this.actSector = values;
            } else {
                this.actSector = null;
            }
        }
    }

    public void setActSitID(String newActSitID) {
        if ((newActSitID == null) || ("".equals(newActSitID.trim()))) {
            this.actSitID = null;
        } else {
            this.actSitID = newActSitID.trim();
        }
    }

    public void setActStaID(String newActStaID) {
        if ((newActStaID == null) || ("".equals(newActStaID.trim()))) {
            this.actStaID = null;
        } else {
            this.actStaID = newActStaID.trim();
        }
    }

    public void setActUpd(Date newActUpd) {
        this.actUpd = newActUpd;
    }

    public void setActZip(String newActZip) {
        if ((newActZip == null) || ("".equals(newActZip.trim()))) {
            this.actZip = null;
        } else {
            this.actZip = newActZip.trim();
        }
    }

    /**
     * GenericPerson setters forward to the Act-prefixed setters and inherit their trim and
     * blank-to-null rules.
     */
    @Override
    public void setAd1(String newAd1) {
        setActAd1(newAd1);
    }

    @Override
    public void setAd2(String newAd2) {
        setActAd2(newAd2);
    }

    @Override
    public void setAd3(String newAd3) {
        setActAd3(newAd3);
    }

    /**
     * Unlike setBackup and setManager there is no null branch, so assistant must be non-null;
     * getActID throws if the given actor has no ID.
     */
    public void setAssistant(ActorBean assistant) throws FrontlineException {
        this.actAssistant = assistant.getActID();
    }

    /**
     * Stores only the other actor's ID; null clears the field.
     */
    public void setBackup(ActorBean backup) throws FrontlineException {
        if (backup != null) {
            this.actBackup = backup.getActID();
        } else {
            this.actBackup = null;
        }
    }

    @Override
    public void setCity(String newCity) {
        setActCity(newCity);
    }

    @Override
    public void setCivID(String newCivID) {
        setActCivID(newCivID);
    }

    /**
     * No validation: passing Double.MIN_VALUE marks the coefficient as unset.
     */
    public void setActCoeffPondComCost(double newActCoeffPondComCost) {
        this.actCoeffPondComCost = newActCoeffPondComCost;
    }

    /**
     * Protected counterpart of the public setActCrDt on the same field.
     */
    @Override
    protected void setCrDt(Date newActCrDt) {
        this.actCrDt = newActCrDt;
    }

    @Override
    protected void setCreID(String newActCreID) {
        if ((newActCreID == null) || ("".equals(newActCreID.trim()))) {
            this.actCreID = null;
        } else {
            this.actCreID = newActCreID.trim();
        }
    }

    @Override
    public void setCtrID(String newCtrID) {
        setActCtrID(newCtrID);
    }

    @Override
    public void setFax(String newFax) {
        setActFax(newFax);
    }

    @Override
    public void setFstName(String newFstName) {
        setActFstName(newFstName);
    }

    /**
     * Inline copy of setActID's rule on the same field.
     */
    @Override
    public void setID(String newActID) {
        if ((newActID == null) || ("".equals(newActID.trim()))) {
            this.actID = null;
        } else {
            this.actID = newActID.trim();
        }
    }

    @Override
    public void setMail(String newMail) {
        setActMail(newMail);
    }

    /**
     * Like setBackup; getActID throws FieldNotInitializedException, declared here as a
     * FrontlineException, when the manager has no ID.
     */
    public void setManager(ActorBean manager) throws FrontlineException {
        if (manager != null) {
            this.actManager = manager.getActID();
        } else {
            this.actManager = null;
        }
    }

    /**
     * Protected twin of setActMbm on the same field.
     */
    protected void setMbm(int newActMbm) {
        this.actMbm = newActMbm;
    }

    protected void setMbs(int newActMbs) {
        this.actMbs = newActMbs;
    }

    @Override
    public void setMobile(String newMobile) {
        setActMobile(newMobile);
    }

    @Override
    protected void setModID(String newActModID) {
        if ((newActModID == null) || ("".equals(newActModID.trim()))) {
            this.actModID = null;
        } else {
            this.actModID = newActModID.trim();
        }
    }

    @Override
    public void setName(String newName) {
        setActName(newName);
    }

    @Override
    public void setPhone(String newPhone) {
        setActPhone(newPhone);
    }

    @Override
    protected void setUpd(Date newActUpd) {
        this.actUpd = newActUpd;
    }

    @Override
    public void setZip(String newZip) {
        setActZip(newZip);
    }

    /**
     * Tells whether an actor with the given ID exists in the Actor table.
     * @param strActID to find in database
     * @return returns true or false
     */
    public static boolean validateActorByID(FlContext flContext, String strActID) {

        // A null ID returns false without opening a connection; otherwise the ID is compared
        // ignoring case, so 'ABC' finds a row stored as 'abc', and an SQLException also yields
        // false.
        Connection connMiriro = null;
        Statement stmt = null;
        ResultSet rs = null;
        // The connection and statement are opened only inside this branch, so the finally block
        // runs only when a lookup was attempted.
        if (strActID != null) {

            try {
                connMiriro = flContext.getConnection();

                stmt = connMiriro.createStatement();
                // Selecting ActLogin is only a probe; what matters is whether any row comes back.
                String selectQueryActeur = "SELECT ActLogin FROM Actor WHERE lower(ActID) = lower(" + Utils.formatToSQL(flContext, strActID) + ")";
                rs = stmt.executeQuery(selectQueryActeur);
                boolean isDbFound = false;
                // One row is enough; further matching rows are not read.
                if (rs.next()) {
                    isDbFound = true;
                }
                rs.close();
                return isDbFound;
            } catch (SQLException se) {

                logger.error(se.getClass().getName() + "exception caught: " + se.getMessage());
            } finally {
                try {
                    stmt.close();
                } catch (Exception ignor) {
                    //nothing
                }
                try {
                    connMiriro.close();
                } catch (Exception ignor) {
                    //nothing
                }
            }
        }
        return false;
    }

    /**
     * @param newActNotes the actNotes to set
     */
    public void setActNotes(String newActNotes) {
        // Same trim and blank-to-null rule as the other string setters; postSave copies the value
        // into the session for the session's own actor.
        if ((newActNotes == null) || ("".equals(newActNotes.trim()))) {
            this.actNotes = null;
        } else {
            this.actNotes = newActNotes.trim();
        }
    }

    /**
     * @return the actNotes
     * @throws FieldNotInitializedException
     */
    public String getActNotes() throws FieldNotInitializedException {
        // Same empty-to-null rule as the other string getters.
        if ((this.actNotes == null) || ("".equals(this.actNotes))) {
            this.actNotes = null;
            throw new FieldNotInitializedException("ActNotes");
        }
        return this.actNotes;
    }

    /**
     * @param actSyncType the actSyncType to set
     */
    public void setActSyncType(String actSyncType) {
        if ((actSyncType == null) || ("".equals(actSyncType.trim()))) {
            this.actSyncType = null;
        } else {
            this.actSyncType = actSyncType.trim();
        }
    }

    /**
     * @return the actSyncType
     * @throws FieldNotInitializedException
     */
    public String getActSyncType() throws FieldNotInitializedException {
        if ((this.actSyncType == null) || ("".equals(this.actSyncType))) {
            this.actSyncType = null;
            throw new FieldNotInitializedException("ActSyncType");
        }
        return this.actSyncType;
    }

    /**
     * @param actSyncModel the actSyncModel to set
     */
    public void setActSyncModel(String actSyncModel) {
        if ((actSyncModel == null) || ("".equals(actSyncModel.trim()))) {
            this.actSyncModel = null;
        } else {
            this.actSyncModel = actSyncModel.trim();
        }
    }

    /**
     * @return the actSyncModel
     * @throws FieldNotInitializedException
     */
    public String getActSyncModel() throws FieldNotInitializedException {
        if ((this.actSyncModel == null) || ("".equals(this.actSyncModel))) {
            this.actSyncModel = null;
            throw new FieldNotInitializedException("ActSyncModel");
        }
        return this.actSyncModel;
    }

    /**
     * @param actLngPrinc the actLngPrinc to set
     */
    public void setActLngPrinc(String actLngPrinc) {
        if ((actLngPrinc == null) || ("".equals(actLngPrinc.trim()))) {
            this.actLngPrinc = null;
        } else {
            this.actLngPrinc = actLngPrinc.trim();
        }
    }

    /**
     * @return the actLngPrinc
     * @throws FieldNotInitializedException
     */
    public String getActLngPrinc() throws FieldNotInitializedException {
        if ((this.actLngPrinc == null) || ("".equals(this.actLngPrinc))) {
            this.actLngPrinc = null;
            throw new FieldNotInitializedException("ActLngPrinc");
        }
        return this.actLngPrinc;
    }

    /**
     * @deprecated Always returns false.
     */
    @Deprecated
    public boolean isActCtiAccess() {
        return false;
    }

    /**
     * @deprecated Has no effect.
     */
    @Deprecated
    public void setActCtiAccess(boolean actCtiAccess) {
        // Nothing to do
    }

    /**
     * @param actWinLogin the actWinLogin to set
     */
    public void setActWinLogin(String actWinLogin) {
        if ((actWinLogin == null) || ("".equals(actWinLogin.trim()))) {
            this.actWinLogin = null;
        } else {
            this.actWinLogin = actWinLogin.trim();
        }
    }

    /**
     * @return the actTzoID
     */
    public String getActTzoID() throws FieldNotInitializedException {
        if ((this.actTzoID == null) || ("".equals(this.actTzoID))) {
            this.actTzoID = null;
            throw new FieldNotInitializedException("ActTzoID");
        }
        return this.actTzoID;
    }

    /**
     * @param actTzoID the actTzoID to set
     */
    public void setActTzoID(String actTzoID) {
        if ((actTzoID == null) || ("".equals(actTzoID.trim()))) {
            this.actTzoID = null;
        } else {
            this.actTzoID = actTzoID.trim();
        }
    }

    /**
     * @param actCAWon the actCAWon to set
     */
    public void setActCAWon(float actCAWon) {
        this.actCAWon = actCAWon;
    }

    /**
     * @return the actCAWon
     */
    public float getActCAWon() throws FieldNotInitializedException {
        // Compares with Float.MIN_VALUE exactly, so a stored value of exactly 1.4E-45 reads as
        // unset.
        if (this.actCAWon == Float.MIN_VALUE) {
            throw new FieldNotInitializedException("ActCAWon");
        }
        return this.actCAWon;
    }

    /**
     * @param actCALost the actCALost to set
     */
    public void setActCALost(float actCALost) {
        this.actCALost = actCALost;
    }

    /**
     * @return the actCALost
     */
    public float getActCALost() throws FieldNotInitializedException {
        if (this.actCALost == Float.MIN_VALUE) {
            throw new FieldNotInitializedException("ActCALost");
        }
        return this.actCALost;
    }

    /**
     * @param actDoneBus the actDoneBus to set
     */
    public void setActDoneBus(int actDoneBus) {
        this.actDoneBus = actDoneBus;
    }

    /**
     * @return the actDoneBus
     */
    public int getActDoneBus() throws FieldNotInitializedException {
        // Same Integer.MIN_VALUE check as the other counters; a real 0 counts as set.
        if (this.actDoneBus == Integer.MIN_VALUE) {
            throw new FieldNotInitializedException("ActDoneBus");
        }
        return this.actDoneBus;
    }

    /**
     * @param actWonBus the actWonBus to set
     */
    public void setActWonBus(int actWonBus) {
        this.actWonBus = actWonBus;
    }

    /**
     * @return the actWonBus
     */
    public int getActWonBus() throws FieldNotInitializedException {
        if (this.actWonBus == Integer.MIN_VALUE) {
            throw new FieldNotInitializedException("ActWonBus");
        }
        return this.actWonBus;
    }

    /**
     * @param actRunBus the actRunBus to set
     */
    public void setActRunBus(int actRunBus) {
        this.actRunBus = actRunBus;
    }

    /**
     * @return the actRunBus
     */
    public int getActRunBus() throws FieldNotInitializedException {
        if (this.actRunBus == Integer.MIN_VALUE) {
            throw new FieldNotInitializedException("ActRunBus");
        }
        return this.actRunBus;
    }

    /**
     * @param actVolWon the actVolWon to set
     */
    public void setActVolWon(float actVolWon) {
        this.actVolWon = actVolWon;
    }

    /**
     * @return the actVolWon
     */
    public float getActVolWon() throws FieldNotInitializedException {
        if (this.actVolWon == Float.MIN_VALUE) {
            throw new FieldNotInitializedException("ActVolWon");
        }
        return this.actVolWon;
    }

    /**
     * @param actValWon the actValWon to set
     */
    public void setActValWon(float actValWon) {
        this.actValWon = actValWon;
    }

    /**
     * @return the actValWon
     */
    public float getActValWon() throws FieldNotInitializedException {
        if (this.actValWon == Float.MIN_VALUE) {
            throw new FieldNotInitializedException("ActValWon");
        }
        return this.actValWon;
    }

    /**
     * @param newActPermLics the actPermLics to set
     */
    public void setActPermLics(Vector<String> newActPermLics) {
        // Builds a new Vector from the non-empty codes; preSave later aliases this vector and
        // removes rejected codes from it in place.
        if (newActPermLics == null) {
            this.actPermLics = null;
        } else {
            Vector values = new Vector();
            String strValue;
            for (int i = 0; i < newActPermLics.size(); i++) {
                strValue = newActPermLics.elementAt(i);
                if ((strValue != null) && (!"".equals(strValue))) {
                    values.addElement(newActPermLics.elementAt(i));
                }
            }
            if (values.size() > 0) {
                this.actPermLics = values;
            } else {
                this.actPermLics = null;
            }
        }
    }

    /**
     * @return the actPermLics
     */
    public Vector<String> getActPermLics() throws FieldNotInitializedException {
        // Returns the live field, not a copy; preSave relies on this both to strip rejected codes
        // and to put back the mobile add-on code.
        if ((this.actPermLics != null) && (this.actPermLics.size() > 0)) {
            return this.actPermLics;
        }
        this.actPermLics = null;
        throw new FieldNotInitializedException("ActPermLics");
    }

    /**
     * @param newActFloatLics the actFloatLics to set
     */
    public void setActFloatLics(Vector<String> newActFloatLics) {
        if (newActFloatLics == null) {
            this.actFloatLics = null;
        } else {
            Vector values = new Vector();
            String strValue;
            for (int i = 0; i < newActFloatLics.size(); i++) {
                strValue = newActFloatLics.elementAt(i);
                if ((strValue != null) && (!"".equals(strValue))) {
                    values.addElement(newActFloatLics.elementAt(i));
                }
            }
            if (values.size() > 0) {
                this.actFloatLics = values;
            } else {
                this.actFloatLics = null;
            }
        }
    }

    /**
     * @return the actFloatLics
     */
    public Vector<String> getActFloatLics() throws FieldNotInitializedException {
        // Also returns the live field, with the same empty-to-null reset before throwing.
        if ((this.actFloatLics != null) && (this.actFloatLics.size() > 0)) {
            return this.actFloatLics;
        }
        this.actFloatLics = null;
        throw new FieldNotInitializedException("ActFloatLics");
    }

    /**
     * @param actRememberCookieID the actRememberCookieID to set
     */
    public void setActRememberCookieID(String actRememberCookieID) {
        // Trimmed and blank-to-null like the other strings.
        if ((actRememberCookieID == null) || ("".equals(actRememberCookieID.trim()))) {
            this.actRememberCookieID = null;
        } else {
            this.actRememberCookieID = actRememberCookieID.trim();
        }
    }

    /**
     * @return the actRememberCookieID
     */
    public String getActRememberCookieID() throws FieldNotInitializedException {
        if ((this.actRememberCookieID == null) || ("".equals(this.actRememberCookieID))) {
            this.actRememberCookieID = null;
            throw new FieldNotInitializedException("ActRememberCookieID");
        }
        return this.actRememberCookieID;
    }

    /**
     * @param actRememberCookieExpiration the actRememberCookieExpiration to set
     */
    public void setActRememberCookieExpiration(Date actRememberCookieExpiration) {
        this.actRememberCookieExpiration = actRememberCookieExpiration;
    }

    /**
     * @return the actRememberCookieExpiration
     */
    public Date getActRememberCookieExpiration() throws FieldNotInitializedException {
        if (this.actRememberCookieExpiration == null) {
            throw new FieldNotInitializedException("ActRememberCookieExpiration");
        }
        return this.actRememberCookieExpiration;
    }

    /**
     * @param actLdapName the actLdapName to set
     */
    public void setActLdapName(String actLdapName) {
        if ((actLdapName == null) || ("".equals(actLdapName.trim()))) {
            this.actLdapName = null;
        } else {
            this.actLdapName = actLdapName.trim();
        }
    }

    /**
     * @return the actLdapName
     */
    public String getActLdapName() throws FieldNotInitializedException {
        if ((this.actLdapName == null) || ("".equals(this.actLdapName))) {
            this.actLdapName = null;
            throw new FieldNotInitializedException("ActLdapName");
        }
        return this.actLdapName;
    }

    /**
     * @param newActEmpSta the actEmpSta to set
     */
    public void setActEmpSta(String newActEmpSta) {
        if ((newActEmpSta == null) || ("".equals(newActEmpSta.trim()))) {
            this.actEmpSta = null;
        } else {
            this.actEmpSta = newActEmpSta.trim();
        }
    }

    /**
     * @return the actEmpSta
     */
    public String getActEmpSta() throws FieldNotInitializedException {
        if ((this.actEmpSta == null) || ("".equals(this.actEmpSta))) {
            this.actEmpSta = null;
            throw new FieldNotInitializedException("ActEmpSta");
        }
        return this.actEmpSta;
    }

    /**
     * @return the actPartitionID
     */
    public String getActPartitionID() throws FieldNotInitializedException {
        if ((this.actPartitionID == null) || ("".equals(this.actPartitionID))) {
            this.actPartitionID = null;
            throw new FieldNotInitializedException("ActPartitionID");
        }
        return this.actPartitionID;
    }

    /**
     * @param newActPartitionID the actPartitionID to set
     */
    public void setActPartitionID(String newActPartitionID) {
        if ((newActPartitionID == null) || ("".equals(newActPartitionID.trim()))) {
            this.actPartitionID = null;
        } else {
            this.actPartitionID = newActPartitionID.trim();
        }
    }

    /**
     * @param newActPrevPwds the actPrevPwds to set
     */
    public void setActPrevPwds(Vector newActPrevPwds) {
        // Copies non-empty entries into a new Vector; updatePrevPwd in preSave receives this
        // vector.
        if (newActPrevPwds == null) {
            this.actPrevPwds = null;
        } else {
            Vector values = new Vector();
            String strValue;
            for (int i = 0; i < newActPrevPwds.size(); i++) {
                strValue = (String) newActPrevPwds.elementAt(i);
                if ((strValue != null) && (!"".equals(strValue))) {
                    values.addElement(newActPrevPwds.elementAt(i));
                }
            }
            if (values.size() > 0) {
                this.actPrevPwds = values;
            } else {
                this.actPrevPwds = null;
            }
        }
    }

    /**
     * @return the actPrevPwds
     */
    public Vector getActPrevPwds() throws FieldNotInitializedException {
        // Returns the live vector, which preSave passes to updatePrevPwd.
        if ((this.actPrevPwds != null) && (this.actPrevPwds.size() > 0)) {
            return this.actPrevPwds;
        }
        this.actPrevPwds = null;
        throw new FieldNotInitializedException("ActPrevPwds");
    }

    /**
     * @param actLastPwdUpd the actLastPwdUpd to set
     */
    public void setActLastPwdUpd(Date actLastPwdUpd
    ) {
        this.actLastPwdUpd = actLastPwdUpd;
    }

    /**
     * @return the actLastPwdUpd
     */
    public Date getActLastPwdUpd() throws FieldNotInitializedException {
        if (this.actLastPwdUpd == null) {
            throw new FieldNotInitializedException("ActLastPwdUpd");
        }
        return this.actLastPwdUpd;
    }

    /**
     * @param actPwdInitToken the actPwdInitToken to set
     */
    public void setActPwdInitToken(String actPwdInitToken
    ) {
        if ((actPwdInitToken == null) || ("".equals(actPwdInitToken.trim()))) {
            this.actPwdInitToken = null;
        } else {
            this.actPwdInitToken = actPwdInitToken.trim();
        }
    }

    /**
     * @return the actPwdInitToken
     */
    public String getActPwdInitToken() throws FieldNotInitializedException {
        if ((this.actPwdInitToken == null) || ("".equals(this.actPwdInitToken))) {
            this.actPwdInitToken = null;
            throw new FieldNotInitializedException("ActPwdInitToken");
        }
        return this.actPwdInitToken;
    }

    /**
     * @param actLastPwdInitTokenUpd the actLastPwdInitTokenUpd to set
     */
    public void setActLastPwdInitTokenUpd(Date actLastPwdInitTokenUpd
    ) {
        this.actLastPwdInitTokenUpd = actLastPwdInitTokenUpd;
    }

    /**
     * @return the actLastPwdInitTokenUpd
     */
    public Date getActLastPwdInitTokenUpd() throws FieldNotInitializedException {
        if (this.actLastPwdInitTokenUpd == null) {
            throw new FieldNotInitializedException("ActLastPwdInitTokenUpd");
        }
        return this.actLastPwdInitTokenUpd;
    }

    /**
     * @param newActMobilePin the actMobilePin to set
     */
    public void setActMobilePin(String newActMobilePin
    ) {
        // Stores the trimmed PIN without encryption; the two-argument overload encrypts on
        // request.
        if ((newActMobilePin == null) || ("".equals(newActMobilePin.trim()))) {
            this.actMobilePin = null;
        } else {
            this.actMobilePin = newActMobilePin.trim();
        }
    }

    /**
     * populateStandardsFromRequest calls this with true; like setActPwd, the encrypted branch
     * works on the untrimmed input.
     */
    public void setActMobilePin(String newActMobilePin, boolean encryptPassword) throws FrontlineException {
        if ((newActMobilePin == null) || ("".equals(newActMobilePin.trim()))) {
            this.actMobilePin = null;
        } else {
            if (!encryptPassword) {
                this.actMobilePin = newActMobilePin.trim();
            } else {
                // Utils.encrypt may throw FrontlineException, hence the throws clause of this
                // overload.
                this.actMobilePin = Utils.encrypt(newActMobilePin);
            }
        }
    }

    /**
     * @return the actMobilePin
     */
    public String getActMobilePin() throws FieldNotInitializedException {
        if ((this.actMobilePin == null) || ("".equals(this.actMobilePin))) {
            this.actMobilePin = null;
            throw new FieldNotInitializedException("ActMobilePin");
        }
        return this.actMobilePin;
    }

    /**
     * @param newActMobileEnable the actMobileEnable to set
     */
    public void setActMobileEnable(boolean newActMobileEnable
    ) {
        this.actMobileEnable = newActMobileEnable;
    }

    /**
     * @return the actMobileEnable
     */
    public boolean isActMobileEnable() throws FieldNotInitializedException {
        // Declares but never throws FieldNotInitializedException; false is also the value for a
        // NULL column.
        return this.actMobileEnable;
    }

    /**
     * @param newActMobileNbFailedAuth the actMobileNbFailedAuth to set
     */
    public void setActMobileNbFailedAuth(int newActMobileNbFailedAuth
    ) {
        // No validation: passing Integer.MIN_VALUE marks the counter as unset for the getter and
        // as SQL null for saveStandards.
        this.actMobileNbFailedAuth = newActMobileNbFailedAuth;
    }

    /**
     * @return the actMobileNbFailedAuth
     */
    public int getActMobileNbFailedAuth() throws FieldNotInitializedException {
        // Integer.MIN_VALUE arises only from an empty request value or an explicit setter call;
        // loading and a presentFields reset give 0.
        if (this.actMobileNbFailedAuth == Integer.MIN_VALUE) {
            throw new FieldNotInitializedException("ActMobileNbFailedAuth");
        }
        return this.actMobileNbFailedAuth;
    }
}
