package com.miriro.frontline;

import com.miriro.frontline.transfer.MiriroMetaData;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * JavaBean to encapsulate data and business logic for table <i>Tables</i>.
 */
@MiriroMetaData
public class TablesBean extends BasicBean implements FrontlineLoadable, Serializable {

    /**
     * This logger is shared by all instances. In this class it logs only the SQLExceptions
     * caught by the ResultSet constructors.
     */
    private static final Log logger = LogFactory.getLog(TablesBean.class);

    /**
     * Unique internal identifier of a record.
     */
    private String tabID;
    /**
     * Complete name of a table.
     */
    private String tabName;
    /**
     * Short name of a table.
     */
    private String tabRadical;
    /**
     * Module to which a table is attached.
     */
    private String tabModule;
    /**
     * Screen on which a table is attached.
     */
    private String tabScreen;
    /**
     * Label of text column 1.
     */
    private String tabT1;
    /**
     * Label of text column 2.
     */
    private String tabT2;
    /**
     * Label of text column 3.
     */
    private String tabT3;
    /**
     * Label of numeric column 1.
     */
    private String tabN1;
    /**
     * Label of numeric column 2.
     */
    private String tabN2;
    /**
     * Label of numeric column 3.
     */
    private String tabN3;
    /**
     * Label of date column 1.
     */
    private String tabD1;
    /**
     * Label of date column 2.
     */
    private String tabD2;
    /**
     * Label of date column 3.
     */
    private String tabD3;
    /**
     * Alphanumeric reference of the user who saved creation of a record.
     */
    private String tabCreID;
    /**
     * Alphanumeric reference of the user who saved the last update of a record.
     */
    private String tabModID;
    /**
     * Date and time of the creation of a record.
     */
    private Date tabCrDt;
    /**
     * Date and time of the request to save the last update of a record.
     */
    private Date tabUpd;
    /**
     * Integer.MIN_VALUE marks this field as unset. The getters throw on it, saveStandards writes
     * SQL null for it, and a NULL column is loaded as it. As a result, Integer.MIN_VALUE itself
     * can never be kept as a real value.
     */
    private int tabMbm;
    /**
     * Uses the same Integer.MIN_VALUE unset rule as tabMbm.
     */
    private int tabMbs;

    /**
     * TablesBean constructor.
     */
    public TablesBean() throws FrontlineException {
        super();
        tabID = null;
        tabName = null;
        tabRadical = null;
        tabModule = null;
        tabScreen = null;
        tabT1 = null;
        tabT2 = null;
        tabT3 = null;
        tabN1 = null;
        tabN2 = null;
        tabN3 = null;
        tabD1 = null;
        tabD2 = null;
        tabD3 = null;
        tabCreID = null;
        tabModID = null;
        tabCrDt = null;
        tabUpd = null;
        // Integer.MIN_VALUE, not 0, is used so that a new bean reads as unset and saves these
        // columns as null.
        tabMbm = Integer.MIN_VALUE;
        tabMbs = Integer.MIN_VALUE;
        // Every constructor sets this, and no other code in this class assigns it, so a new
        // constructor must keep this line.
        SQL_TABLE_NAME = "Tables";
    }
    
    /**
     * TablesBean constructor.
     *
     * @param   context the FlContext object
     */
    public TablesBean(FlContext context) throws FrontlineException {
        super();
        tabID = null;
        tabName = null;
        tabRadical = null;
        tabModule = null;
        tabScreen = null;
        tabT1 = null;
        tabT2 = null;
        tabT3 = null;
        tabN1 = null;
        tabN2 = null;
        tabN3 = null;
        tabD1 = null;
        tabD2 = null;
        tabD3 = null;
        tabCreID = null;
        tabModID = null;
        tabCrDt = null;
        tabUpd = null;
        tabMbm = Integer.MIN_VALUE;
        tabMbs = Integer.MIN_VALUE;
        SQL_TABLE_NAME = "Tables";
        // No session is stored, so the linked-record lookups of this bean go through this context.
        this.context = context;
    }
    
    /**
     * TablesBean constructor.
     *
     * @param   id the identifier of the record to be recovered
     * @param   context the FlContext object
     * @exception FrontlineException if unable to load the record
     * @exception AccessDeniedException if access to the data is denied
     */
    public TablesBean(String id, FlContext context) throws FrontlineException, AccessDeniedException {
        super();
        tabID = null;
        tabName = null;
        tabRadical = null;
        tabModule = null;
        tabScreen = null;
        tabT1 = null;
        tabT2 = null;
        tabT3 = null;
        tabN1 = null;
        tabN2 = null;
        tabN3 = null;
        tabD1 = null;
        tabD2 = null;
        tabD3 = null;
        tabCreID = null;
        tabModID = null;
        tabCrDt = null;
        tabUpd = null;
        tabMbm = Integer.MIN_VALUE;
        tabMbs = Integer.MIN_VALUE;
        SQL_TABLE_NAME = "Tables";
        this.context = context;
        try {
            // The record is loaded only after the context is assigned. A failure is rethrown as a
            // new FrontlineException that keeps the id and the original message, but not the
            // original exception or its type.
            populateFromID(id);
        } catch(FrontlineException ex) {
            throw new FrontlineException("[TablesBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
        }
    }

    
    /**
     * TablesBean constructor.
     *
     * @param   id the identifier of the record to be recovered
     * @param   session the HttpSession object
     * @exception FrontlineException if unable to load the record
     * @exception AccessDeniedException if access to the data is denied
     */
    public TablesBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException {
        super();
        tabID = null;
        tabName = null;
        tabRadical = null;
        tabModule = null;
        tabScreen = null;
        tabT1 = null;
        tabT2 = null;
        tabT3 = null;
        tabN1 = null;
        tabN2 = null;
        tabN3 = null;
        tabD1 = null;
        tabD2 = null;
        tabD3 = null;
        tabCreID = null;
        tabModID = null;
        tabCrDt = null;
        tabUpd = null;
        tabMbm = Integer.MIN_VALUE;
        tabMbs = Integer.MIN_VALUE;
        SQL_TABLE_NAME = "Tables";
        // The session is kept so that getRefValuesData and getFieldUsing query through it instead
        // of the context.
        this.session = session;
        // The context is derived from the session before anything is loaded.
        initializeContext(session);
        try {
            // A failure is rethrown with the id and the original message only, as in the FlContext
            // variant.
            populateFromID(id);
        } catch(FrontlineException ex) {
            throw new FrontlineException("[TablesBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
        }
    }

    
    /**
     * TablesBean constructor.
     *
     * @param   rs the ResultSet from which the record is to be recovered
     * @param   context the FlContext object
     * @exception FrontlineException if unable to load the record
     * @exception AccessDeniedException if access to the data is denied
     */
    public TablesBean(ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException {
        super();
        tabID = null;
        tabName = null;
        tabRadical = null;
        tabModule = null;
        tabScreen = null;
        tabT1 = null;
        tabT2 = null;
        tabT3 = null;
        tabN1 = null;
        tabN2 = null;
        tabN3 = null;
        tabD1 = null;
        tabD2 = null;
        tabD3 = null;
        tabCreID = null;
        tabModID = null;
        tabCrDt = null;
        tabUpd = null;
        tabMbm = Integer.MIN_VALUE;
        tabMbs = Integer.MIN_VALUE;
        SQL_TABLE_NAME = "Tables";
        this.context = context;
        try {
            // A SQLException is logged and then rethrown as a FrontlineException. A
            // FrontlineException is not caught and propagates.
            populateFromRS(rs);
        } catch(SQLException ex) {
            // The message, SQLState and vendor code are logged as separate lines.
            logger.error("[TablesBean] SQLException : " + ex.getMessage());
            logger.error("[TablesBean] SQLState : " + ex.getSQLState());
            logger.error("[TablesBean] Vendor : " + ex.getErrorCode());
            throw new FrontlineException("[TablesBean.populateFromRS()] unable to initialize bean (" + ex.getMessage() + ")");
        }
    }

    
    /**
     * TablesBean constructor.
     *
     * @param   rs the ResultSet from which the record is to be recovered
     * @param   session the HttpSession object
     * @exception FrontlineException if unable to load the record
     * @exception AccessDeniedException if access to the data is denied
     */
    public TablesBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
        super();
        tabID = null;
        tabName = null;
        tabRadical = null;
        tabModule = null;
        tabScreen = null;
        tabT1 = null;
        tabT2 = null;
        tabT3 = null;
        tabN1 = null;
        tabN2 = null;
        tabN3 = null;
        tabD1 = null;
        tabD2 = null;
        tabD3 = null;
        tabCreID = null;
        tabModID = null;
        tabCrDt = null;
        tabUpd = null;
        tabMbm = Integer.MIN_VALUE;
        tabMbs = Integer.MIN_VALUE;
        SQL_TABLE_NAME = "Tables";
        this.session = session;
        // The context is set up from the session before the ResultSet is read.
        initializeContext(session);
        try {
            // As in the FlContext variant, a SQLException is logged and rethrown as a
            // FrontlineException.
            populateFromRS(rs);
        } catch(SQLException ex) {
            logger.error("[TablesBean] SQLException : " + ex.getMessage());
            logger.error("[TablesBean] SQLState : " + ex.getSQLState());
            logger.error("[TablesBean] Vendor : " + ex.getErrorCode());
            throw new FrontlineException("[TablesBean.populateFromRS()] unable to initialize bean (" + ex.getMessage() + ")");
        }
    }

    
    /**
     * TablesBean constructor.
     *
     * @param   session the HttpSession object
     * @exception FrontlineException if something goes wrong
     */
    public TablesBean(HttpSession session) throws FrontlineException {
        super();
        tabID = null;
        tabName = null;
        tabRadical = null;
        tabModule = null;
        tabScreen = null;
        tabT1 = null;
        tabT2 = null;
        tabT3 = null;
        tabN1 = null;
        tabN2 = null;
        tabN3 = null;
        tabD1 = null;
        tabD2 = null;
        tabD3 = null;
        tabCreID = null;
        tabModID = null;
        tabCrDt = null;
        tabUpd = null;
        tabMbm = Integer.MIN_VALUE;
        tabMbs = Integer.MIN_VALUE;
        SQL_TABLE_NAME = "Tables";
        this.session = session;
        // This constructor loads no record; it sets only the session and the context derived from
        // it.
        initializeContext(session);
    }

    
    /**
     * preSave is executed before the creation or update of a bean into the database.
     */
    protected void preSave() throws FrontlineException {
    }

    
    /**
     * preDelete is executed before the deletion of a bean from the database.
     */
    protected void preDelete() throws FrontlineException {
    }

    
    /**
     * preLoad is executed before the loading of a bean from the database.
     */
    protected void preLoad() throws FrontlineException {
    }

    
    /**
     * postSave is executed after the creation or update of a bean into the database.
     */
    protected void postSave() throws FrontlineException {
    }

    
    /**
     * postDelete is executed after the deletion of a bean from the database.
     */
    protected void postDelete() throws FrontlineException {
    }

    
    /**
     * postLoad is executed after the loading of a bean from the database.
     */
    protected void postLoad() throws FrontlineException {
    }

    
    /**
     * Get the record creation date and time field for this record.
     *
     * @return  a Date object with the field value
     * @exception FieldNotInitializedException when this field is not initialized.
     */
    public Date getCrDt() throws FieldNotInitializedException {
        // A Date has no empty form, so only null counts as unset. This reads the same field as
        // getTabCrDt.
        if(tabCrDt != null) 
            return tabCrDt; 
        else 
            throw new FieldNotInitializedException("TabCrDt");
    }
    
    
    /**
     * Get the record creator identifier field for this record.
     *
     * @return  a String object with the field value
     * @exception FieldNotInitializedException when this field is not initialized.
     */
    public String getCreID() throws FieldNotInitializedException {
        // An empty string counts as unset, just like null. It is reset to null before the throw,
        // so calling this getter can change the bean. An empty value can get here because
        // populateStandardsFromRS trims column text but keeps an all-blank value as "" rather than
        // null.
        if(tabCreID == null || "".equals(tabCreID)) {
            tabCreID = null;
            throw new FieldNotInitializedException("TabCreID");
        } else 
            return tabCreID;
    }
    
    
    /**
     * Get the record identifier field for this record.
     *
     * @return  a String object with the field value
     * @exception FieldNotInitializedException when this field is not initialized.
     */
    public String getID() throws FieldNotInitializedException {
        // This getter throws for a missing or empty ID, which is what makes the linked-record
        // lookups return empty lists. It reads the same field as getTabID.
        if(tabID == null || "".equals(tabID)) {
            tabID = null;
            throw new FieldNotInitializedException("TabID");
        } else 
            return tabID;
    }
    
    
    /**
     * Get the Mbm field for this record.
     *
     * @return  an int with the field value
     * @exception FieldNotInitializedException when this field is not initialized.
     */
    public int getMbm() throws FieldNotInitializedException {
        // Only Integer.MIN_VALUE counts as unset. Every other value, including 0 and negatives, is
        // returned.
        if(tabMbm != Integer.MIN_VALUE) 
            return tabMbm; 
        else 
            throw new FieldNotInitializedException("TabMbm");
    }
    
    
    /**
     * Get the Mbs field for this record.
     *
     * @return  an int with the field value
     * @exception FieldNotInitializedException when this field is not initialized.
     */
    public int getMbs() throws FieldNotInitializedException {
        // Only Integer.MIN_VALUE counts as unset. This reads the same field as getTabMbs.
        if(tabMbs != Integer.MIN_VALUE) 
            return tabMbs; 
        else 
            throw new FieldNotInitializedException("TabMbs");
    }
    
    
    /**
     * Get the record modifier identifier field for this record.
     *
     * @return  a String object with the field value
     * @exception FieldNotInitializedException when this field is not initialized.
     */
    public String getModID() throws FieldNotInitializedException {
        // An empty string is reset to null before the throw, as in getCreID. This reads the same
        // field as getTabModID.
        if(tabModID == null || "".equals(tabModID)) {
            tabModID = null;
            throw new FieldNotInitializedException("TabModID");
        } else 
            return tabModID;
    }
    
    
    /**
     * Get the TabCrDt field for this record.
     *
     * @return  a Date object with the field value
     * @exception FieldNotInitializedException when this field is not initialized.
     */
    public Date getTabCrDt() throws FieldNotInitializedException {
        // This reads the same field as getCrDt.
        if(tabCrDt != null) 
            return tabCrDt; 
        else 
            throw new FieldNotInitializedException("TabCrDt");
    }
    
    
    /**
     * Get the TabCreID field for this record.
     *
     * @return  a String object with the field value
     * @exception FieldNotInitializedException when this field is not initialized.
     */
    public String getTabCreID() throws FieldNotInitializedException {
        // This reads the same field as getCreID and has the same side effect of resetting "" to
        // null.
        if(tabCreID == null || "".equals(tabCreID)) {
            tabCreID = null;
            throw new FieldNotInitializedException("TabCreID");
        } else 
            return tabCreID;
    }
    
    
    /**
     * Get the TabD1 field for this record.
     *
     * @return  a String object with the field value
     * @exception FieldNotInitializedException when this field is not initialized.
     */
    public String getTabD1() throws FieldNotInitializedException {
        // TabD1 holds a label string, not a date, so the null-or-empty rule of the text getters
        // applies.
        if(tabD1 == null || "".equals(tabD1)) {
            tabD1 = null;
            throw new FieldNotInitializedException("TabD1");
        } else 
            return tabD1;
    }
    
    
    /**
     * Get the TabD2 field for this record.
     *
     * @return  a String object with the field value
     * @exception FieldNotInitializedException when this field is not initialized.
     */
    public String getTabD2() throws FieldNotInitializedException {
        if(tabD2 == null || "".equals(tabD2)) {
            tabD2 = null;
            throw new FieldNotInitializedException("TabD2");
        } else 
            return tabD2;
    }
    
    
    /**
     * Get the TabD3 field for this record.
     *
     * @return  a String object with the field value
     * @exception FieldNotInitializedException when this field is not initialized.
     */
    public String getTabD3() throws FieldNotInitializedException {
        if(tabD3 == null || "".equals(tabD3)) {
            tabD3 = null;
            throw new FieldNotInitializedException("TabD3");
        } else 
            return tabD3;
    }
    
    
    /**
     * Get the TabFldID field for this record.
     *
     * @return  always null
     * @exception FieldNotInitializedException never thrown
     * @deprecated this field is no longer used
     */
    @Deprecated
    public String getTabFldID() throws FieldNotInitializedException {
        // This always returns null whatever the bean holds, since no field backs it.
        return null;
    }
    
    
    /**
     * Get the TabID field for this record.
     *
     * @return  a String object with the field value
     * @exception FieldNotInitializedException when this field is not initialized.
     */
    public String getTabID() throws FieldNotInitializedException {
        // This reads the same field as getID.
        if(tabID == null || "".equals(tabID)) {
            tabID = null;
            throw new FieldNotInitializedException("TabID");
        } else 
            return tabID;
    }
    
    
    /**
     * Get the TabMbm field for this record.
     *
     * @return  an int with the field value
     * @exception FieldNotInitializedException when this field is not initialized.
     */
    public int getTabMbm() throws FieldNotInitializedException {
        // This reads the same field as getMbm.
        if(tabMbm != Integer.MIN_VALUE) 
            return tabMbm; 
        else 
            throw new FieldNotInitializedException("TabMbm");
    }
    
    
    /**
     * Get the TabMbs field for this record.
     *
     * @return  an int with the field value
     * @exception FieldNotInitializedException when this field is not initialized.
     */
    public int getTabMbs() throws FieldNotInitializedException {
        // This reads the same field as getMbs.
        if(tabMbs != Integer.MIN_VALUE) 
            return tabMbs; 
        else 
            throw new FieldNotInitializedException("TabMbs");
    }
    
    
    /**
     * Get the TabModID field for this record.
     *
     * @return  a String object with the field value
     * @exception FieldNotInitializedException when this field is not initialized.
     */
    public String getTabModID() throws FieldNotInitializedException {
        if(tabModID == null || "".equals(tabModID)) {
            tabModID = null;
            throw new FieldNotInitializedException("TabModID");
        } else 
            return tabModID;
    }
    
    
    /**
     * Get the TabModule field for this record.
     *
     * @return  a String object with the field value
     * @exception FieldNotInitializedException when this field is not initialized.
     */
    public String getTabModule() throws FieldNotInitializedException {
        if(tabModule == null || "".equals(tabModule)) {
            tabModule = null;
            throw new FieldNotInitializedException("TabModule");
        } else 
            return tabModule;
    }
    
    
    /**
     * Get the TabN1 field for this record.
     *
     * @return  a String object with the field value
     * @exception FieldNotInitializedException when this field is not initialized.
     */
    public String getTabN1() throws FieldNotInitializedException {
        if(tabN1 == null || "".equals(tabN1)) {
            tabN1 = null;
            throw new FieldNotInitializedException("TabN1");
        } else 
            return tabN1;
    }
    
    
    /**
     * Get the TabN2 field for this record.
     *
     * @return  a String object with the field value
     * @exception FieldNotInitializedException when this field is not initialized.
     */
    public String getTabN2() throws FieldNotInitializedException {
        if(tabN2 == null || "".equals(tabN2)) {
            tabN2 = null;
            throw new FieldNotInitializedException("TabN2");
        } else 
            return tabN2;
    }
    
    
    /**
     * Get the TabN3 field for this record.
     *
     * @return  a String object with the field value
     * @exception FieldNotInitializedException when this field is not initialized.
     */
    public String getTabN3() throws FieldNotInitializedException {
        if(tabN3 == null || "".equals(tabN3)) {
            tabN3 = null;
            throw new FieldNotInitializedException("TabN3");
        } else 
            return tabN3;
    }
    
    
    /**
     * Get the TabName field for this record.
     *
     * @return  a String object with the field value
     * @exception FieldNotInitializedException when this field is not initialized.
     */
    public String getTabName() throws FieldNotInitializedException {
        // An empty name is reset to null before the throw, like the other text getters.
        if(tabName == null || "".equals(tabName)) {
            tabName = null;
            throw new FieldNotInitializedException("TabName");
        } else 
            return tabName;
    }
    
    
    /**
     * Get the TabObjID field for this record.
     *
     * @return  always null
     * @exception FieldNotInitializedException never thrown
     * @deprecated this field is no longer used
     */
    @Deprecated
    public String getTabObjID() throws FieldNotInitializedException {
        // This always returns null, since no field backs it.
        return null;
    }
    
    
    /**
     * Get the TabRadical field for this record.
     *
     * @return  a String object with the field value
     * @exception FieldNotInitializedException when this field is not initialized.
     */
    public String getTabRadical() throws FieldNotInitializedException {
        if(tabRadical == null || "".equals(tabRadical)) {
            tabRadical = null;
            throw new FieldNotInitializedException("TabRadical");
        } else 
            return tabRadical;
    }
    
    
    /**
     * Get the TabScreen field for this record.
     *
     * @return  a String object with the field value
     * @exception FieldNotInitializedException when this field is not initialized.
     */
    public String getTabScreen() throws FieldNotInitializedException {
        if(tabScreen == null || "".equals(tabScreen)) {
            tabScreen = null;
            throw new FieldNotInitializedException("TabScreen");
        } else 
            return tabScreen;
    }
    
    
    /**
     * Get the TabT1 field for this record.
     *
     * @return  a String object with the field value
     * @exception FieldNotInitializedException when this field is not initialized.
     */
    public String getTabT1() throws FieldNotInitializedException {
        if(tabT1 == null || "".equals(tabT1)) {
            tabT1 = null;
            throw new FieldNotInitializedException("TabT1");
        } else 
            return tabT1;
    }
    
    
    /**
     * Get the TabT2 field for this record.
     *
     * @return  a String object with the field value
     * @exception FieldNotInitializedException when this field is not initialized.
     */
    public String getTabT2() throws FieldNotInitializedException {
        if(tabT2 == null || "".equals(tabT2)) {
            tabT2 = null;
            throw new FieldNotInitializedException("TabT2");
        } else 
            return tabT2;
    }
    
    
    /**
     * Get the TabT3 field for this record.
     *
     * @return  a String object with the field value
     * @exception FieldNotInitializedException when this field is not initialized.
     */
    public String getTabT3() throws FieldNotInitializedException {
        if(tabT3 == null || "".equals(tabT3)) {
            tabT3 = null;
            throw new FieldNotInitializedException("TabT3");
        } else 
            return tabT3;
    }
    
    
    /**
     * Get the TabTabID field for this record.
     *
     * @return  always null
     * @exception FieldNotInitializedException never thrown
     * @deprecated this field is no longer used
     */
    @Deprecated
    public String getTabTabID() throws FieldNotInitializedException {
        // This always returns null, since no field backs it.
        return null;
    }
    
    
    /**
     * Get the TabUpd field for this record.
     *
     * @return  a Date object with the field value
     * @exception FieldNotInitializedException when this field is not initialized.
     */
    public Date getTabUpd() throws FieldNotInitializedException {
        // This reads the same field as getUpd.
        if(tabUpd != null) 
            return tabUpd; 
        else 
            throw new FieldNotInitializedException("TabUpd");
    }
    
    
    /**
     * Get the record last modification date and time field for this record.
     *
     * @return  a Date object with the field value
     * @exception FieldNotInitializedException when this field is not initialized.
     */
    public Date getUpd() throws FieldNotInitializedException {
        // This reads the same field as getTabUpd.
        if(tabUpd != null) 
            return tabUpd; 
        else 
            throw new FieldNotInitializedException("TabUpd");
    }
    
    
    /**
     * Get a list of records for the specified filter, sort order, etc.
     *
     * @param   context The FlContext object
     * @return  A Vector with hashed objects
     * @exception FrontlineException if something goes wrong
     * @exception SyntaxException if the syntax is incorrect
     */
    public static Vector list(FlContext context) throws SyntaxException, FrontlineException {
        // Every overload forwards to BasicBean with the fixed table name "Tables". Overloads
        // without paging pass 0 and 0, and those without andThenOr pass false. The cast fixes
        // which BasicBean.list overload a null filter binds to.
        return BasicBean.list(context, "Tables", (String[][]) null, null, 0, 0, false);
    }

    
    /**
     * Get a list of records for the specified filter, sort order, etc.
     *
     * <br><br>Example of query:
     * <br><br>String[][] query = {{"TabName like 'XYZ%'"},
     * <br>{"and TabRadical like '%ABC%'"}};
     *
     * @param   context The FlContext object
     * @param   query     filter criteria
     * @return  A Vector with hashed objects
     * @exception FrontlineException if something goes wrong
     * @exception SyntaxException if the syntax is incorrect
     */
    public static Vector list(FlContext context, String[][] query) throws SyntaxException, FrontlineException {
        // The query strings are passed on unchanged. In the example, the second clause carries its
        // own "and".
        return BasicBean.list(context, "Tables", query, null, 0, 0, false);
    }

    
    /**
     * Get a list of records for the specified filter, sort order, etc.
     *
     * <br><br>Example of query:
     * <br><br>String[][] query = {{"TabName like 'XYZ%'"},
     * <br>{"and TabRadical like '%ABC%'"}};
     * <br>
     * <br><br>Example of orderBy:
     * <br><br>String[] orderBy = {"TabName ASC",
     * <br>"TabRadical DESC"};
     * <br>
     *
     * @param   context The FlContext object
     * @param   query     filter criteria
     * @param   orderBy   sort order
     * @return  A Vector with hashed objects
     * @exception FrontlineException if something goes wrong
     * @exception SyntaxException if the syntax is incorrect
     */
    public static Vector list(FlContext context, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
        return BasicBean.list(context, "Tables", query, orderBy, 0, 0, false);
    }

    
    /**
     * Get a list of records for the specified filter, sort order, etc.
     *
     * <br><br>Example of query:
     * <br><br>String[][] query = {{"TabName like 'XYZ%'"},
     * <br>{"and TabRadical like '%ABC%'"}};
     * <br>
     * <br><br>Example of orderBy:
     * <br><br>String[] orderBy = {"TabName ASC",
     * <br>"TabRadical DESC"};
     * <br>
     *
     * @param   context The FlContext object
     * @param   query     filter criteria
     * @param   orderBy   sort order
     * @param   beginIndex index of first record to be returned
     * @param   nbEntry number of records to be returned
     * @return  A Vector with hashed objects
     * @exception FrontlineException if something goes wrong
     * @exception SyntaxException if the syntax is incorrect
     */
    public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.list(context, "Tables", query, orderBy, beginIndex, nbEntry, false);
    }

    
    /**
     * Get a list of records for the specified filter, sort order, etc.
     *
     * <br><br>Example of query:
     * <br><br>String[][] query = {{"TabName like 'XYZ%'"},
     * <br>{"and TabRadical like '%ABC%'"}};
     * <br>
     * <br><br>Example of orderBy:
     * <br><br>String[] orderBy = {"TabName ASC",
     * <br>"TabRadical DESC"};
     * <br>
     *
     * @param   context The FlContext object
     * @param   query     filter criteria
     * @param   orderBy   sort order
     * @param   beginIndex index of first record to be returned
     * @param   nbEntry number of records to be returned
     * @param   andThenOr specifies if conditions should be ANDed or ORed
     * @return  A Vector with hashed objects
     * @exception FrontlineException if something goes wrong
     * @exception SyntaxException if the syntax is incorrect
     */
    public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        // This is the full form; every shorter context overload of list reduces to it.
        return BasicBean.list(context, "Tables", query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    
    /**
     * Get a list of records for the specified filter, sort order, etc.
     *
     * <br><br>Example of query:
     * <br><br>String[][] query = {{"TabName like 'XYZ%'"},
     * <br>{"and TabRadical like '%ABC%'"}};
     * <br>
     * <br><br>Example of orderBy:
     * <br><br>String[] orderBy = {"TabName ASC",
     * <br>"TabRadical DESC"};
     * <br>
     *
     * @param   context The FlContext object
     * @param   query     filter criteria
     * @param   orderBy   sort order
     * @param   andThenOr specifies if conditions should be ANDed or ORed
     * @return  A Vector with hashed objects
     * @exception FrontlineException if something goes wrong
     * @exception SyntaxException if the syntax is incorrect
     */
    public static Vector list(FlContext context, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.list(context, "Tables", query, orderBy, 0, 0, andThenOr);
    }

    
    /**
     * Get a list of records for the specified filter, sort order, etc.
     *
     * <br><br>Example of query:
     * <br><br>String[][] query = {{"TabName like 'XYZ%'"},
     * <br>{"and TabRadical like '%ABC%'"}};
     * <br>
     *
     * @param   context The FlContext object
     * @param   query     filter criteria
     * @param   beginIndex index of first record to be returned
     * @param   nbEntry number of records to be returned
     * @return  A Vector with hashed objects
     * @exception FrontlineException if something goes wrong
     * @exception SyntaxException if the syntax is incorrect
     */
    public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.list(context, "Tables", query, null, beginIndex, nbEntry, false);
    }

    
    /**
     * Get a list of records for the specified filter, sort order, etc.
     *
     * <br><br>Example of query:
     * <br><br>String[][] query = {{"TabName like 'XYZ%'"},
     * <br>{"and TabRadical like '%ABC%'"}};
     * <br>
     *
     * @param   context The FlContext object
     * @param   query     filter criteria
     * @param   beginIndex index of first record to be returned
     * @param   nbEntry number of records to be returned
     * @param   andThenOr specifies if conditions should be ANDed or ORed
     * @return  A Vector with hashed objects
     * @exception FrontlineException if something goes wrong
     * @exception SyntaxException if the syntax is incorrect
     */
    public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.list(context, "Tables", query, null, beginIndex, nbEntry, andThenOr);
    }

    
    /**
     * Get a list of records for the specified filter, sort order, etc.
     *
     * <br><br>Example of query:
     * <br><br>String[][] query = {{"TabName like 'XYZ%'"},
     * <br>{"and TabRadical like '%ABC%'"}};
     * <br>
     *
     * @param   context The FlContext object
     * @param   query     filter criteria
     * @param   andThenOr specifies if conditions should be ANDed or ORed
     * @return  A Vector with hashed objects
     * @exception FrontlineException if something goes wrong
     * @exception SyntaxException if the syntax is incorrect
     */
    public static Vector list(FlContext context, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.list(context, "Tables", query, null, 0, 0, andThenOr);
    }

    
    /**
     * Get a list of records for the specified filter, sort order, etc.
     *
     * <br><br>Example of orderBy:
     * <br><br>String[] orderBy = {"TabName ASC",
     * <br>"TabRadical DESC"};
     * <br>
     *
     * @param   context The FlContext object
     * @param   orderBy   sort order
     * @return  A Vector with hashed objects
     * @exception FrontlineException if something goes wrong
     * @exception SyntaxException if the syntax is incorrect
     */
    public static Vector list(FlContext context, String[] orderBy) throws SyntaxException, FrontlineException {
        return BasicBean.list(context, "Tables", (String[][]) null, orderBy, 0, 0, false);
    }

    
    /**
     * Get a list of records for the specified filter, sort order, etc.
     *
     * <br><br>Example of orderBy:
     * <br><br>String[] orderBy = {"TabName ASC",
     * <br>"TabRadical DESC"};
     * <br>
     *
     * @param   context The FlContext object
     * @param   orderBy   sort order
     * @param   beginIndex index of first record to be returned
     * @param   nbEntry number of records to be returned
     * @return  A Vector with hashed objects
     * @exception FrontlineException if something goes wrong
     * @exception SyntaxException if the syntax is incorrect
     */
    public static Vector list(FlContext context, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.list(context, "Tables", (String[][]) null, orderBy, beginIndex, nbEntry, false);
    }

    
    /**
     * Get a list of records for the specified filter, sort order, etc.
     *
     * @param   context The FlContext object
     * @param   beginIndex index of first record to be returned
     * @param   nbEntry number of records to be returned
     * @return  A Vector with hashed objects
     * @exception FrontlineException if something goes wrong
     * @exception SyntaxException if the syntax is incorrect
     */
    public static Vector list(FlContext context, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.list(context, "Tables", (String[][]) null, null, beginIndex, nbEntry, false);
    }

    
    /**
     * Get a list of records for the specified filter, sort order, etc.
     *
     * @param   session the HttpSession object
     * @return  A Vector with hashed objects
     * @exception FrontlineException if something goes wrong
     * @exception SyntaxException if the syntax is incorrect
     */
    public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
        // The session overloads mirror the context ones with the same defaults, passing the
        // session to BasicBean.list instead.
        return BasicBean.list(session, "Tables", (String[][]) null, null, 0, 0, false);
    }

    
    /**
     * Get a list of records for the specified filter, sort order, etc.
     *
     * <br><br>Example of query:
     * <br><br>String[][] query = {{"TabName like 'XYZ%'"},
     * <br>{"and TabRadical like '%ABC%'"}};
     *
     * @param   session the HttpSession object
     * @param   query     filter criteria
     * @return  A Vector with hashed objects
     * @exception FrontlineException if something goes wrong
     * @exception SyntaxException if the syntax is incorrect
     */
    public static Vector list(HttpSession session, String[][] query) throws SyntaxException, FrontlineException {
        return BasicBean.list(session, "Tables", query, null, 0, 0, false);
    }

    
    /**
     * Get a list of records for the specified filter, sort order, etc.
     *
     * <br><br>Example of query:
     * <br><br>String[][] query = {{"TabName like 'XYZ%'"},
     * <br>{"and TabRadical like '%ABC%'"}};
     * <br>
     * <br><br>Example of orderBy:
     * <br><br>String[] orderBy = {"TabName ASC",
     * <br>"TabRadical DESC"};
     * <br>
     *
     * @param   session the HttpSession object
     * @param   query     filter criteria
     * @param   orderBy   sort order
     * @return  A Vector with hashed objects
     * @exception FrontlineException if something goes wrong
     * @exception SyntaxException if the syntax is incorrect
     */
    public static Vector list(HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
        return BasicBean.list(session, "Tables", query, orderBy, 0, 0, false);
    }

    
    /**
     * Get a list of records for the specified filter, sort order, etc.
     *
     * <br><br>Example of query:
     * <br><br>String[][] query = {{"TabName like 'XYZ%'"},
     * <br>{"and TabRadical like '%ABC%'"}};
     * <br>
     * <br><br>Example of orderBy:
     * <br><br>String[] orderBy = {"TabName ASC",
     * <br>"TabRadical DESC"};
     * <br>
     *
     * @param   session the HttpSession object
     * @param   query     filter criteria
     * @param   orderBy   sort order
     * @param   beginIndex index of first record to be returned
     * @param   nbEntry number of records to be returned
     * @return  A Vector with hashed objects
     * @exception FrontlineException if something goes wrong
     * @exception SyntaxException if the syntax is incorrect
     */
    public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.list(session, "Tables", query, orderBy, beginIndex, nbEntry, false);
    }

    
    /**
     * Get a list of records for the specified filter, sort order, etc.
     *
     * <br><br>Example of query:
     * <br><br>String[][] query = {{"TabName like 'XYZ%'"},
     * <br>{"and TabRadical like '%ABC%'"}};
     * <br>
     * <br><br>Example of orderBy:
     * <br><br>String[] orderBy = {"TabName ASC",
     * <br>"TabRadical DESC"};
     * <br>
     *
     * @param   session the HttpSession object
     * @param   query     filter criteria
     * @param   orderBy   sort order
     * @param   beginIndex index of first record to be returned
     * @param   nbEntry number of records to be returned
     * @param   andThenOr specifies if conditions should be ANDed or ORed
     * @return  A Vector with hashed objects
     * @exception FrontlineException if something goes wrong
     * @exception SyntaxException if the syntax is incorrect
     */
    public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        // This is the full form; every shorter session overload of list reduces to it.
        return BasicBean.list(session, "Tables", query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    
    /**
     * Get a list of records for the specified filter, sort order, etc.
     *
     * <br><br>Example of query:
     * <br><br>String[][] query = {{"TabName like 'XYZ%'"},
     * <br>{"and TabRadical like '%ABC%'"}};
     * <br>
     * <br><br>Example of orderBy:
     * <br><br>String[] orderBy = {"TabName ASC",
     * <br>"TabRadical DESC"};
     * <br>
     *
     * @param   session the HttpSession object
     * @param   query     filter criteria
     * @param   orderBy   sort order
     * @param   andThenOr specifies if conditions should be ANDed or ORed
     * @return  A Vector with hashed objects
     * @exception FrontlineException if something goes wrong
     * @exception SyntaxException if the syntax is incorrect
     */
    public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.list(session, "Tables", query, orderBy, 0, 0, andThenOr);
    }

    
    /**
     * Get a list of records for the specified filter, sort order, etc.
     *
     * <br><br>Example of query:
     * <br><br>String[][] query = {{"TabName like 'XYZ%'"},
     * <br>{"and TabRadical like '%ABC%'"}};
     * <br>
     *
     * @param   session the HttpSession object
     * @param   query     filter criteria
     * @param   beginIndex index of first record to be returned
     * @param   nbEntry number of records to be returned
     * @return  A Vector with hashed objects
     * @exception FrontlineException if something goes wrong
     * @exception SyntaxException if the syntax is incorrect
     */
    public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.list(session, "Tables", query, null, beginIndex, nbEntry, false);
    }

    
    /**
     * Get a list of records for the specified filter, sort order, etc.
     *
     * <br><br>Example of query:
     * <br><br>String[][] query = {{"TabName like 'XYZ%'"},
     * <br>{"and TabRadical like '%ABC%'"}};
     * <br>
     *
     * @param   session the HttpSession object
     * @param   query     filter criteria
     * @param   beginIndex index of first record to be returned
     * @param   nbEntry number of records to be returned
     * @param   andThenOr specifies if conditions should be ANDed or ORed
     * @return  A Vector with hashed objects
     * @exception FrontlineException if something goes wrong
     * @exception SyntaxException if the syntax is incorrect
     */
    public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.list(session, "Tables", query, null, beginIndex, nbEntry, andThenOr);
    }

    
    /**
     * Get a list of records for the specified filter, sort order, etc.
     *
     * <br><br>Example of query:
     * <br><br>String[][] query = {{"TabName like 'XYZ%'"},
     * <br>{"and TabRadical like '%ABC%'"}};
     * <br>
     *
     * @param   session the HttpSession object
     * @param   query     filter criteria
     * @param   andThenOr specifies if conditions should be ANDed or ORed
     * @return  A Vector with hashed objects
     * @exception FrontlineException if something goes wrong
     * @exception SyntaxException if the syntax is incorrect
     */
    public static Vector list(HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.list(session, "Tables", query, null, 0, 0, andThenOr);
    }

    
    /**
     * Get a list of records for the specified filter, sort order, etc.
     *
     * <br><br>Example of orderBy:
     * <br><br>String[] orderBy = {"TabName ASC",
     * <br>"TabRadical DESC"};
     * <br>
     *
     * @param   session the HttpSession object
     * @param   orderBy   sort order
     * @return  A Vector with hashed objects
     * @exception FrontlineException if something goes wrong
     * @exception SyntaxException if the syntax is incorrect
     */
    public static Vector list(HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException {
        return BasicBean.list(session, "Tables", (String[][]) null, orderBy, 0, 0, false);
    }

    
    /**
     * Get a list of records for the specified filter, sort order, etc.
     *
     * <br><br>Example of orderBy:
     * <br><br>String[] orderBy = {"TabName ASC",
     * <br>"TabRadical DESC"};
     * <br>
     *
     * @param   session the HttpSession object
     * @param   orderBy   sort order
     * @param   beginIndex index of first record to be returned
     * @param   nbEntry number of records to be returned
     * @return  A Vector with hashed objects
     * @exception FrontlineException if something goes wrong
     * @exception SyntaxException if the syntax is incorrect
     */
    public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.list(session, "Tables", (String[][]) null, orderBy, beginIndex, nbEntry, false);
    }

    
    /**
     * Get a list of records for the specified filter, sort order, etc.
     *
     * @param   session the HttpSession object
     * @param   beginIndex index of first record to be returned
     * @param   nbEntry number of records to be returned
     * @return  A Vector with hashed objects
     * @exception FrontlineException if something goes wrong
     * @exception SyntaxException if the syntax is incorrect
     */
    public static Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.list(session, "Tables", (String[][]) null, null, beginIndex, nbEntry, false);
    }

    
    /**
     * Get a list of selected records for the specified filter, sort order, etc.
     *
     * <br><br>Example of fields:
     * <br><br>String[] fields = {"TabID",
     * <br>"TabName"};
     * <br>
     *
     * @param   context The FlContext object
     * @param   fields    fields to be returned
     * @return  A Vector with objects represented as hashtables
     * @exception FrontlineException if something goes wrong
     * @exception SyntaxException if the syntax is incorrect
     */
    public static Vector listSummary(FlContext context, String[] fields) throws SyntaxException, FrontlineException {
        // The field names select the keys in each returned Hashtable. The defaults for filter,
        // order, paging and andThenOr are the same as for list.
        return BasicBean.listSummary(context, "Tables", fields, (String[][]) null, null, 0, 0, false);
    }

    
    /**
     * Get a list of selected records for the specified filter, sort order, etc.
     *
     * <br><br>Example of fields:
     * <br><br>String[] fields = {"TabID",
     * <br>"TabName"};
     * <br><br>Example of query:
     * <br><br>String[][] query = {{"TabName like 'XYZ%'"},
     * <br>{"and TabRadical like '%ABC%'"}};
     *
     * @param   context The FlContext object
     * @param   fields    fields to be returned
     * @param   query     filter criteria
     * @return  A Vector with objects represented as hashtables
     * @exception FrontlineException if something goes wrong
     * @exception SyntaxException if the syntax is incorrect
     */
    public static Vector listSummary(FlContext context, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "Tables", fields, query, null, 0, 0, false);
    }

    
    /**
     * Get a list of selected records for the specified filter, sort order, etc.
     *
     * <br><br>Example of fields:
     * <br><br>String[] fields = {"TabID",
     * <br>"TabName"};
     * <br><br>Example of query:
     * <br><br>String[][] query = {{"TabName like 'XYZ%'"},
     * <br>{"and TabRadical like '%ABC%'"}};
     * <br><br>Example of orderBy:
     * <br><br>String[] orderBy = {"TabName ASC",
     * <br>"TabRadical DESC"};
     * <br>
     *
     * @param   context The FlContext object
     * @param   fields    fields to be returned
     * @param   query     filter criteria
     * @param   orderBy   sort order
     * @return  A Vector with objects represented as hashtables
     * @exception FrontlineException if something goes wrong
     * @exception SyntaxException if the syntax is incorrect
     */
    public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "Tables", fields, query, orderBy, 0, 0, false);
    }

    
    /**
     * Get a list of selected records for the specified filter, sort order, etc.
     *
     * <br><br>Example of fields:
     * <br><br>String[] fields = {"TabID",
     * <br>"TabName"};
     * <br><br>Example of query:
     * <br><br>String[][] query = {{"TabName like 'XYZ%'"},
     * <br>{"and TabRadical like '%ABC%'"}};
     * <br><br>Example of orderBy:
     * <br><br>String[] orderBy = {"TabName ASC",
     * <br>"TabRadical DESC"};
     * <br>
     *
     * @param   context The FlContext object
     * @param   fields    fields to be returned
     * @param   query     filter criteria
     * @param   orderBy   sort order
     * @param   beginIndex index of first record to be returned
     * @param   nbEntry number of records to be returned
     * @return  A Vector with objects represented as hashtables
     * @exception FrontlineException if something goes wrong
     * @exception SyntaxException if the syntax is incorrect
     */
    public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "Tables", fields, query, orderBy, beginIndex, nbEntry, false);
    }

    
    /**
     * Get a list of selected records for the specified filter, sort order, etc.
     *
     * <br><br>Example of fields:
     * <br><br>String[] fields = {"TabID",
     * <br>"TabName"};
     * <br><br>Example of query:
     * <br><br>String[][] query = {{"TabName like 'XYZ%'"},
     * <br>{"and TabRadical like '%ABC%'"}};
     * <br><br>Example of orderBy:
     * <br><br>String[] orderBy = {"TabName ASC",
     * <br>"TabRadical DESC"};
     * <br>
     *
     * @param   context The FlContext object
     * @param   fields    fields to be returned
     * @param   query     filter criteria
     * @param   orderBy   sort order
     * @param   beginIndex index of first record to be returned
     * @param   nbEntry number of records to be returned
     * @param   andThenOr specifies if conditions should be ANDed or ORed
     * @return  A Vector with objects represented as hashtables
     * @exception FrontlineException if something goes wrong
     * @exception SyntaxException if the syntax is incorrect
     */
    public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        // This is the full form; every shorter context overload of listSummary reduces to it.
        return BasicBean.listSummary(context, "Tables", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    
    /**
     * Get a list of selected records for the specified filter, sort order, etc.
     *
     * <br><br>Example of fields:
     * <br><br>String[] fields = {"TabID",
     * <br>"TabName"};
     * <br><br>Example of query:
     * <br><br>String[][] query = {{"TabName like 'XYZ%'"},
     * <br>{"and TabRadical like '%ABC%'"}};
     * <br><br>Example of orderBy:
     * <br><br>String[] orderBy = {"TabName ASC",
     * <br>"TabRadical DESC"};
     * <br>
     *
     * @param   context The FlContext object
     * @param   fields    fields to be returned
     * @param   query     filter criteria
     * @param   orderBy   sort order
     * @param   andThenOr specifies if conditions should be ANDed or ORed
     * @return  A Vector with objects represented as hashtables
     * @exception FrontlineException if something goes wrong
     * @exception SyntaxException if the syntax is incorrect
     */
    public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "Tables", fields, query, orderBy, 0, 0, andThenOr);
    }

    
    /**
     * Get a list of selected records for the specified filter, sort order, etc.
     *
     * <br><br>Example of fields:
     * <br><br>String[] fields = {"TabID",
     * <br>"TabName"};
     * <br><br>Example of query:
     * <br><br>String[][] query = {{"TabName like 'XYZ%'"},
     * <br>{"and TabRadical like '%ABC%'"}};
     * <br>
     *
     * @param   context The FlContext object
     * @param   fields    fields to be returned
     * @param   query     filter criteria
     * @param   beginIndex index of first record to be returned
     * @param   nbEntry number of records to be returned
     * @return  A Vector with objects represented as hashtables
     * @exception FrontlineException if something goes wrong
     * @exception SyntaxException if the syntax is incorrect
     */
    public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "Tables", fields, query, null, beginIndex, nbEntry, false);
    }

    
    /**
     * Get a list of selected records for the specified filter, sort order, etc.
     *
     * <br><br>Example of fields:
     * <br><br>String[] fields = {"TabID",
     * <br>"TabName"};
     * <br><br>Example of query:
     * <br><br>String[][] query = {{"TabName like 'XYZ%'"},
     * <br>{"and TabRadical like '%ABC%'"}};
     * <br>
     *
     * @param   context The FlContext object
     * @param   fields    fields to be returned
     * @param   query     filter criteria
     * @param   beginIndex index of first record to be returned
     * @param   nbEntry number of records to be returned
     * @param   andThenOr specifies if conditions should be ANDed or ORed
     * @return  A Vector with objects represented as hashtables
     * @exception FrontlineException if something goes wrong
     * @exception SyntaxException if the syntax is incorrect
     */
    public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "Tables", fields, query, null, beginIndex, nbEntry, andThenOr);
    }

    
    /**
     * Get a list of selected records for the specified filter, sort order, etc.
     *
     * <br><br>Example of fields:
     * <br><br>String[] fields = {"TabID",
     * <br>"TabName"};
     * <br><br>Example of query:
     * <br><br>String[][] query = {{"TabName like 'XYZ%'"},
     * <br>{"and TabRadical like '%ABC%'"}};
     * <br>
     *
     * @param   context The FlContext object
     * @param   fields    fields to be returned
     * @param   query     filter criteria
     * @param   andThenOr specifies if conditions should be ANDed or ORed
     * @return  A Vector with objects represented as hashtables
     * @exception FrontlineException if something goes wrong
     * @exception SyntaxException if the syntax is incorrect
     */
    public static Vector listSummary(FlContext context, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "Tables", fields, query, null, 0, 0, andThenOr);
    }

    
    /**
     * Get a list of selected records for the specified filter, sort order, etc.
     *
     * <br><br>Example of fields:
     * <br><br>String[] fields = {"TabID",
     * <br>"TabName"};
     * <br><br>Example of orderBy:
     * <br><br>String[] orderBy = {"TabName ASC",
     * <br>"TabRadical DESC"};
     * <br>
     *
     * @param   context The FlContext object
     * @param   fields    fields to be returned
     * @param   orderBy   sort order
     * @return  A Vector with objects represented as hashtables
     * @exception FrontlineException if something goes wrong
     * @exception SyntaxException if the syntax is incorrect
     */
    public static Vector listSummary(FlContext context, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "Tables", fields, (String[][]) null, orderBy, 0, 0, false);
    }

    
    /**
     * Get a list of selected records for the specified filter, sort order, etc.
     *
     * <br><br>Example of fields:
     * <br><br>String[] fields = {"TabID",
     * <br>"TabName"};
     * <br><br>Example of orderBy:
     * <br><br>String[] orderBy = {"TabName ASC",
     * <br>"TabRadical DESC"};
     * <br>
     *
     * @param   context The FlContext object
     * @param   fields    fields to be returned
     * @param   orderBy   sort order
     * @param   beginIndex index of first record to be returned
     * @param   nbEntry number of records to be returned
     * @return  A Vector with objects represented as hashtables
     * @exception FrontlineException if something goes wrong
     * @exception SyntaxException if the syntax is incorrect
     */
    public static Vector listSummary(FlContext context, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "Tables", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
    }

    
    /**
     * Get a list of selected records for the specified filter, sort order, etc.
     *
     * <br><br>Example of fields:
     * <br><br>String[] fields = {"TabID",
     * <br>"TabName"};
     * <br>
     *
     * @param   context The FlContext object
     * @param   fields    fields to be returned
     * @param   beginIndex index of first record to be returned
     * @param   nbEntry number of records to be returned
     * @return  A Vector with objects represented as hashtables
     * @exception FrontlineException if something goes wrong
     * @exception SyntaxException if the syntax is incorrect
     */
    public static Vector listSummary(FlContext context, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "Tables", fields, (String[][]) null, null, beginIndex, nbEntry, false);
    }

    
    /**
     * Get a list of selected records for the specified filter, sort order, etc.
     *
     * <br><br>Example of fields:
     * <br><br>String[] fields = {"TabID",
     * <br>"TabName"};
     * <br>
     *
     * @param   session the HttpSession object
     * @param   fields    fields to be returned
     * @return  A Vector with objects represented as hashtables
     * @exception FrontlineException if something goes wrong
     * @exception SyntaxException if the syntax is incorrect
     */
    public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Tables", fields, (String[][]) null, null, 0, 0, false);
    }

    
    /**
     * Get a list of selected records for the specified filter, sort order, etc.
     *
     * <br><br>Example of fields:
     * <br><br>String[] fields = {"TabID",
     * <br>"TabName"};
     * <br><br>Example of query:
     * <br><br>String[][] query = {{"TabName like 'XYZ%'"},
     * <br>{"and TabRadical like '%ABC%'"}};
     *
     * @param   session the HttpSession object
     * @param   fields    fields to be returned
     * @param   query     filter criteria
     * @return  A Vector with objects represented as hashtables
     * @exception FrontlineException if something goes wrong
     * @exception SyntaxException if the syntax is incorrect
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Tables", fields, query, null, 0, 0, false);
    }

    
    /**
     * Get a list of selected records for the specified filter, sort order, etc.
     *
     * <br><br>Example of fields:
     * <br><br>String[] fields = {"TabID",
     * <br>"TabName"};
     * <br><br>Example of query:
     * <br><br>String[][] query = {{"TabName like 'XYZ%'"},
     * <br>{"and TabRadical like '%ABC%'"}};
     * <br><br>Example of orderBy:
     * <br><br>String[] orderBy = {"TabName ASC",
     * <br>"TabRadical DESC"};
     * <br>
     *
     * @param   session the HttpSession object
     * @param   fields    fields to be returned
     * @param   query     filter criteria
     * @param   orderBy   sort order
     * @return  A Vector with objects represented as hashtables
     * @exception FrontlineException if something goes wrong
     * @exception SyntaxException if the syntax is incorrect
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Tables", fields, query, orderBy, 0, 0, false);
    }

    
    /**
     * Get a list of selected records for the specified filter, sort order, etc.
     *
     * <br><br>Example of fields:
     * <br><br>String[] fields = {"TabID",
     * <br>"TabName"};
     * <br><br>Example of query:
     * <br><br>String[][] query = {{"TabName like 'XYZ%'"},
     * <br>{"and TabRadical like '%ABC%'"}};
     * <br><br>Example of orderBy:
     * <br><br>String[] orderBy = {"TabName ASC",
     * <br>"TabRadical DESC"};
     * <br>
     *
     * @param   session the HttpSession object
     * @param   fields    fields to be returned
     * @param   query     filter criteria
     * @param   orderBy   sort order
     * @param   beginIndex index of first record to be returned
     * @param   nbEntry number of records to be returned
     * @return  A Vector with objects represented as hashtables
     * @exception FrontlineException if something goes wrong
     * @exception SyntaxException if the syntax is incorrect
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Tables", fields, query, orderBy, beginIndex, nbEntry, false);
    }

    
    /**
     * Get a list of selected records for the specified filter, sort order, etc.
     *
     * <br><br>Example of fields:
     * <br><br>String[] fields = {"TabID",
     * <br>"TabName"};
     * <br><br>Example of query:
     * <br><br>String[][] query = {{"TabName like 'XYZ%'"},
     * <br>{"and TabRadical like '%ABC%'"}};
     * <br><br>Example of orderBy:
     * <br><br>String[] orderBy = {"TabName ASC",
     * <br>"TabRadical DESC"};
     * <br>
     *
     * @param   session the HttpSession object
     * @param   fields    fields to be returned
     * @param   query     filter criteria
     * @param   orderBy   sort order
     * @param   beginIndex index of first record to be returned
     * @param   nbEntry number of records to be returned
     * @param   andThenOr specifies if conditions should be ANDed or ORed
     * @return  A Vector with objects represented as hashtables
     * @exception FrontlineException if something goes wrong
     * @exception SyntaxException if the syntax is incorrect
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        // This is the full form; every shorter session overload of listSummary reduces to it.
        return BasicBean.listSummary(session, "Tables", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    
    /**
     * Get a list of selected records for the specified filter, sort order, etc.
     *
     * <br><br>Example of fields:
     * <br><br>String[] fields = {"TabID",
     * <br>"TabName"};
     * <br><br>Example of query:
     * <br><br>String[][] query = {{"TabName like 'XYZ%'"},
     * <br>{"and TabRadical like '%ABC%'"}};
     * <br><br>Example of orderBy:
     * <br><br>String[] orderBy = {"TabName ASC",
     * <br>"TabRadical DESC"};
     * <br>
     *
     * @param   session the HttpSession object
     * @param   fields    fields to be returned
     * @param   query     filter criteria
     * @param   orderBy   sort order
     * @param   andThenOr specifies if conditions should be ANDed or ORed
     * @return  A Vector with objects represented as hashtables
     * @exception FrontlineException if something goes wrong
     * @exception SyntaxException if the syntax is incorrect
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Tables", fields, query, orderBy, 0, 0, andThenOr);
    }

    
    /**
     * Get a list of selected records for the specified filter, sort order, etc.
     *
     * <br><br>Example of fields:
     * <br><br>String[] fields = {"TabID",
     * <br>"TabName"};
     * <br><br>Example of query:
     * <br><br>String[][] query = {{"TabName like 'XYZ%'"},
     * <br>{"and TabRadical like '%ABC%'"}};
     * <br>
     *
     * @param   session the HttpSession object
     * @param   fields    fields to be returned
     * @param   query     filter criteria
     * @param   beginIndex index of first record to be returned
     * @param   nbEntry number of records to be returned
     * @return  A Vector with objects represented as hashtables
     * @exception FrontlineException if something goes wrong
     * @exception SyntaxException if the syntax is incorrect
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Tables", fields, query, null, beginIndex, nbEntry, false);
    }

    
    /**
     * Get a list of selected records for the specified filter, sort order, etc.
     *
     * <br><br>Example of fields:
     * <br><br>String[] fields = {"TabID",
     * <br>"TabName"};
     * <br><br>Example of query:
     * <br><br>String[][] query = {{"TabName like 'XYZ%'"},
     * <br>{"and TabRadical like '%ABC%'"}};
     * <br>
     *
     * @param   session the HttpSession object
     * @param   fields    fields to be returned
     * @param   query     filter criteria
     * @param   beginIndex index of first record to be returned
     * @param   nbEntry number of records to be returned
     * @param   andThenOr specifies if conditions should be ANDed or ORed
     * @return  A Vector with objects represented as hashtables
     * @exception FrontlineException if something goes wrong
     * @exception SyntaxException if the syntax is incorrect
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Tables", fields, query, null, beginIndex, nbEntry, andThenOr);
    }

    
    /**
     * Get a list of selected records for the specified filter, sort order, etc.
     *
     * <br><br>Example of fields:
     * <br><br>String[] fields = {"TabID",
     * <br>"TabName"};
     * <br><br>Example of query:
     * <br><br>String[][] query = {{"TabName like 'XYZ%'"},
     * <br>{"and TabRadical like '%ABC%'"}};
     * <br>
     *
     * @param   session the HttpSession object
     * @param   fields    fields to be returned
     * @param   query     filter criteria
     * @param   andThenOr specifies if conditions should be ANDed or ORed
     * @return  A Vector with objects represented as hashtables
     * @exception FrontlineException if something goes wrong
     * @exception SyntaxException if the syntax is incorrect
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Tables", fields, query, null, 0, 0, andThenOr);
    }

    
    /**
     * Get a list of selected records for the specified filter, sort order, etc.
     *
     * <br><br>Example of fields:
     * <br><br>String[] fields = {"TabID",
     * <br>"TabName"};
     * <br><br>Example of orderBy:
     * <br><br>String[] orderBy = {"TabName ASC",
     * <br>"TabRadical DESC"};
     * <br>
     *
     * @param   session the HttpSession object
     * @param   fields    fields to be returned
     * @param   orderBy   sort order
     * @return  A Vector with objects represented as hashtables
     * @exception FrontlineException if something goes wrong
     * @exception SyntaxException if the syntax is incorrect
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Tables", fields, (String[][]) null, orderBy, 0, 0, false);
    }

    
    /**
     * Get a list of selected records for the specified filter, sort order, etc.
     *
     * <br><br>Example of fields:
     * <br><br>String[] fields = {"TabID",
     * <br>"TabName"};
     * <br><br>Example of orderBy:
     * <br><br>String[] orderBy = {"TabName ASC",
     * <br>"TabRadical DESC"};
     * <br>
     *
     * @param   session the HttpSession object
     * @param   fields    fields to be returned
     * @param   orderBy   sort order
     * @param   beginIndex index of first record to be returned
     * @param   nbEntry number of records to be returned
     * @return  A Vector with objects represented as hashtables
     * @exception FrontlineException if something goes wrong
     * @exception SyntaxException if the syntax is incorrect
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Tables", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
    }

    
    /**
     * Get a list of selected records for the specified filter, sort order, etc.
     *
     * <br><br>Example of fields:
     * <br><br>String[] fields = {"TabID",
     * <br>"TabName"};
     * <br>
     *
     * @param   session the HttpSession object
     * @param   fields    fields to be returned
     * @param   beginIndex index of first record to be returned
     * @param   nbEntry number of records to be returned
     * @return  A Vector with objects represented as hashtables
     * @exception FrontlineException if something goes wrong
     * @exception SyntaxException if the syntax is incorrect
     */
    public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Tables", fields, (String[][]) null, null, beginIndex, nbEntry, false);
    }

    
    /**
     * Load the record information from a ResultSet. This information is retrieved
     * from the fields specific to this bean.
     *
     * @param   rs        the ResultSet containing the record information
     * @exception SQLException if a SQL exception occurs
     * @exception FrontlineException if unable to load the record
     */
    public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
        // Each text column is trimmed, but a blank value becomes "" and not null. The getters
        // treat that "" as unset and reset it to null on first read.
        tabID = rs.getString("TabID");
        tabID = (tabID == null) ? null : tabID.trim();
        tabName = rs.getString("TabName");
        tabName = (tabName == null) ? null : tabName.trim();
        tabRadical = rs.getString("TabRadical");
        tabRadical = (tabRadical == null) ? null : tabRadical.trim();
        tabModule = rs.getString("TabModule");
        tabModule = (tabModule == null) ? null : tabModule.trim();
        tabScreen = rs.getString("TabScreen");
        tabScreen = (tabScreen == null) ? null : tabScreen.trim();
        tabT1 = rs.getString("TabT1");
        tabT1 = (tabT1 == null) ? null : tabT1.trim();
        tabT2 = rs.getString("TabT2");
        tabT2 = (tabT2 == null) ? null : tabT2.trim();
        tabT3 = rs.getString("TabT3");
        tabT3 = (tabT3 == null) ? null : tabT3.trim();
        tabN1 = rs.getString("TabN1");
        tabN1 = (tabN1 == null) ? null : tabN1.trim();
        tabN2 = rs.getString("TabN2");
        tabN2 = (tabN2 == null) ? null : tabN2.trim();
        tabN3 = rs.getString("TabN3");
        tabN3 = (tabN3 == null) ? null : tabN3.trim();
        tabD1 = rs.getString("TabD1");
        tabD1 = (tabD1 == null) ? null : tabD1.trim();
        tabD2 = rs.getString("TabD2");
        tabD2 = (tabD2 == null) ? null : tabD2.trim();
        tabD3 = rs.getString("TabD3");
        tabD3 = (tabD3 == null) ? null : tabD3.trim();
        tabCreID = rs.getString("TabCreID");
        tabCreID = (tabCreID == null) ? null : tabCreID.trim();
        tabModID = rs.getString("TabModID");
        tabModID = (tabModID == null) ? null : tabModID.trim();
        // Timestamps are taken as they are, so a NULL column leaves the field null.
        tabCrDt = rs.getTimestamp("TabCrDt");
        tabUpd = rs.getTimestamp("TabUpd");
        // getInt returns 0 for an SQL NULL, so wasNull must be checked right after this call to
        // restore the Integer.MIN_VALUE sentinel. Without that check, a NULL column would load as
        // a real 0. No other ResultSet read may come between the two calls.
        tabMbm = rs.getInt("TabMbm");
        if(rs.wasNull()) 
            tabMbm = Integer.MIN_VALUE;
        // Same NULL handling as TabMbm: wasNull must directly follow this getInt, or a NULL would
        // load as 0 instead of the unset marker.
        tabMbs = rs.getInt("TabMbs");
        if(rs.wasNull()) 
            tabMbs = Integer.MIN_VALUE;
    }

    
    /**
     * Save the record information into the fields of a Vector related to
     * this record. This information is stored in fields specific to this bean.
     *
     * @param   columnNames   names of the columns to save
     * @param   columnValues  values of the columns to save
     * @exception FrontlineException if unable to save the record
     */
    protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {
        // columnNames and columnValues are parallel lists. Each name added here is followed by
        // exactly one value, and they pair by index, so a name must never be added without its
        // value. A null field adds the bare text "null"; any other value goes through
        // Utils.formatToSQL. TabID, TabCreID, TabModID, TabCrDt and TabUpd are not added by this
        // method, even though populateStandardsFromRS reads them.
        columnNames.addElement("TabName");
        if(tabName == null) 
            columnValues.addElement("null");
        else 
            columnValues.addElement(Utils.formatToSQL(context, tabName));
        columnNames.addElement("TabRadical");
        if(tabRadical == null) 
            columnValues.addElement("null");
        else 
            columnValues.addElement(Utils.formatToSQL(context, tabRadical));
        columnNames.addElement("TabModule");
        if(tabModule == null) 
            columnValues.addElement("null");
        else 
            columnValues.addElement(Utils.formatToSQL(context, tabModule));
        columnNames.addElement("TabScreen");
        if(tabScreen == null) 
            columnValues.addElement("null");
        else 
            columnValues.addElement(Utils.formatToSQL(context, tabScreen));
        columnNames.addElement("TabT1");
        if(tabT1 == null) 
            columnValues.addElement("null");
        else 
            columnValues.addElement(Utils.formatToSQL(context, tabT1));
        columnNames.addElement("TabT2");
        if(tabT2 == null) 
            columnValues.addElement("null");
        else 
            columnValues.addElement(Utils.formatToSQL(context, tabT2));
        columnNames.addElement("TabT3");
        if(tabT3 == null) 
            columnValues.addElement("null");
        else 
            columnValues.addElement(Utils.formatToSQL(context, tabT3));
        columnNames.addElement("TabN1");
        if(tabN1 == null) 
            columnValues.addElement("null");
        else 
            columnValues.addElement(Utils.formatToSQL(context, tabN1));
        columnNames.addElement("TabN2");
        if(tabN2 == null) 
            columnValues.addElement("null");
        else 
            columnValues.addElement(Utils.formatToSQL(context, tabN2));
        columnNames.addElement("TabN3");
        if(tabN3 == null) 
            columnValues.addElement("null");
        else 
            columnValues.addElement(Utils.formatToSQL(context, tabN3));
        columnNames.addElement("TabD1");
        if(tabD1 == null) 
            columnValues.addElement("null");
        else 
            columnValues.addElement(Utils.formatToSQL(context, tabD1));
        columnNames.addElement("TabD2");
        if(tabD2 == null) 
            columnValues.addElement("null");
        else 
            columnValues.addElement(Utils.formatToSQL(context, tabD2));
        columnNames.addElement("TabD3");
        if(tabD3 == null) 
            columnValues.addElement("null");
        else 
            columnValues.addElement(Utils.formatToSQL(context, tabD3));
        // These numbers are added unquoted via String.valueOf, and the Integer.MIN_VALUE sentinel
        // becomes null. Example: tabMbs = 5 adds "5", while an unset tabMbs adds "null".
        columnNames.addElement("TabMbs");
        if(tabMbs == Integer.MIN_VALUE) 
            columnValues.addElement("null");
        else 
            columnValues.addElement(String.valueOf(tabMbs));
        columnNames.addElement("TabMbm");
        if(tabMbm == Integer.MIN_VALUE) 
            columnValues.addElement("null");
        else 
            columnValues.addElement(String.valueOf(tabMbm));
    }

    
    /**
     * Populate selected fields of a bean from a HttpServletRequest.
     * The HttpServletRequest is supposed to be a POST resulting from a form submission.
     *
     * @param   request HttpServletRequest object
     * @exception FrontlineException if something goes wrong
     */
    public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {
        // The parameter names are copied into a Vector so that each field below can be tested with
        // contains.
        Enumeration names = request.getParameterNames();
        // A form may name its own separator for $$presentFields. "|" is used when the translated
        // parameter is null.
        String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
        if(multivalSeparator == null) 
            multivalSeparator = "|";
        // $$presentFields lists the fields the form showed, split on the separator. Example with
        // "|": "TabName|TabT1" with only TabName posted sets tabName from the post and clears
        // tabT1 to null. A field that is neither posted nor listed keeps its current value.
        Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);
        String param;
        Vector attributeNames = new Vector();
        while(names.hasMoreElements()) 
            attributeNames.addElement((String) names.nextElement());
        // A posted value is trimmed, and a blank one becomes null, which matches the setters'
        // rule. TabMbm, TabMbs, TabID, the creator and modifier ids and both dates are never taken
        // from the request.
        if(attributeNames.contains("TabName")) {
            param = Utils.translateParam(context, request.getParameter("TabName")).trim();
            tabName = param.equals("") ? null : param;
        } else if(presentFields.contains("TabName")) 
            tabName = null;
        if(attributeNames.contains("TabRadical")) {
            param = Utils.translateParam(context, request.getParameter("TabRadical")).trim();
            tabRadical = param.equals("") ? null : param;
        } else if(presentFields.contains("TabRadical")) 
            tabRadical = null;
        if(attributeNames.contains("TabModule")) {
            param = Utils.translateParam(context, request.getParameter("TabModule")).trim();
            tabModule = param.equals("") ? null : param;
        } else if(presentFields.contains("TabModule")) 
            tabModule = null;
        if(attributeNames.contains("TabScreen")) {
            param = Utils.translateParam(context, request.getParameter("TabScreen")).trim();
            tabScreen = param.equals("") ? null : param;
        } else if(presentFields.contains("TabScreen")) 
            tabScreen = null;
        if(attributeNames.contains("TabT1")) {
            param = Utils.translateParam(context, request.getParameter("TabT1")).trim();
            tabT1 = param.equals("") ? null : param;
        } else if(presentFields.contains("TabT1")) 
            tabT1 = null;
        if(attributeNames.contains("TabT2")) {
            param = Utils.translateParam(context, request.getParameter("TabT2")).trim();
            tabT2 = param.equals("") ? null : param;
        } else if(presentFields.contains("TabT2")) 
            tabT2 = null;
        if(attributeNames.contains("TabT3")) {
            param = Utils.translateParam(context, request.getParameter("TabT3")).trim();
            tabT3 = param.equals("") ? null : param;
        } else if(presentFields.contains("TabT3")) 
            tabT3 = null;
        if(attributeNames.contains("TabN1")) {
            param = Utils.translateParam(context, request.getParameter("TabN1")).trim();
            tabN1 = param.equals("") ? null : param;
        } else if(presentFields.contains("TabN1")) 
            tabN1 = null;
        if(attributeNames.contains("TabN2")) {
            param = Utils.translateParam(context, request.getParameter("TabN2")).trim();
            tabN2 = param.equals("") ? null : param;
        } else if(presentFields.contains("TabN2")) 
            tabN2 = null;
        if(attributeNames.contains("TabN3")) {
            param = Utils.translateParam(context, request.getParameter("TabN3")).trim();
            tabN3 = param.equals("") ? null : param;
        } else if(presentFields.contains("TabN3")) 
            tabN3 = null;
        if(attributeNames.contains("TabD1")) {
            param = Utils.translateParam(context, request.getParameter("TabD1")).trim();
            tabD1 = param.equals("") ? null : param;
        } else if(presentFields.contains("TabD1")) 
            tabD1 = null;
        if(attributeNames.contains("TabD2")) {
            param = Utils.translateParam(context, request.getParameter("TabD2")).trim();
            tabD2 = param.equals("") ? null : param;
        } else if(presentFields.contains("TabD2")) 
            tabD2 = null;
        if(attributeNames.contains("TabD3")) {
            param = Utils.translateParam(context, request.getParameter("TabD3")).trim();
            tabD3 = param.equals("") ? null : param;
        } else if(presentFields.contains("TabD3")) 
            tabD3 = null;
    }

    
    /**
     * Set the record creation date and time field for this record.
     *
     * @param   newTabCrDt the required Date value
     */
    protected void setCrDt(Date newTabCrDt) {
        // The Date is stored by reference, not copied, so later changes to the caller's object
        // show through this bean.
        tabCrDt = newTabCrDt;
    }
    
    
    /**
     * Set the record creator identifier field for this record.
     *
     * @param   newTabCreID the required String value
     */
    protected void setCreID(String newTabCreID) {
        // The value is trimmed, and null, empty or whitespace-only becomes null so the getters
        // report it as unset. Example: "  ab " stores "ab", and "   " stores null.
        if(newTabCreID == null || "".equals(newTabCreID.trim())) 
            tabCreID = null;
        else 
            tabCreID = newTabCreID.trim();
    }
    
    
    /**
     * Set the record identifier field for this record.
     *
     * @param   newTabID the required String value
     */
    public void setID(String newTabID) {
        // The same trim and blank-to-null rule applies. Since a blank id becomes null, getID then
        // throws for it.
        if(newTabID == null || "".equals(newTabID.trim())) 
            tabID = null;
        else 
            tabID = newTabID.trim();
    }
    
    
    /**
     * Set the Mbm field for this record.
     *
     * @param   newTabMbm the required int value
     */
    protected void setMbm(int newTabMbm) {
        // There is no check here, so passing Integer.MIN_VALUE makes the field read as unset and
        // save as null.
        tabMbm = newTabMbm;
    }
    
    
    /**
     * Set the Mbs field for this record.
     *
     * @param   newTabMbs the required int value
     */
    protected void setMbs(int newTabMbs) {
        // There is no check here, so passing Integer.MIN_VALUE makes the field read as unset and
        // save as null.
        tabMbs = newTabMbs;
    }
    
    
    /**
     * Set the record modifier identifier field for this record.
     *
     * @param   newTabModID the required String value
     */
    protected void setModID(String newTabModID) {
        // The same trim and blank-to-null rule applies as in setCreID.
        if(newTabModID == null || "".equals(newTabModID.trim())) 
            tabModID = null;
        else 
            tabModID = newTabModID.trim();
    }
    
    
    /**
     * Set the TabCrDt field for this record.
     *
     * @param   newTabCrDt the required Date value
     */
    public void setTabCrDt(Date newTabCrDt) {
        // This is the public form of setCrDt; the Date is stored without a copy.
        tabCrDt = newTabCrDt;
    }
    
    
    /**
     * Set the TabCreID field for this record.
     *
     * @param   newTabCreID the required String value
     */
    public void setTabCreID(String newTabCreID) {
        if(newTabCreID == null || "".equals(newTabCreID.trim())) 
            tabCreID = null;
        else 
            tabCreID = newTabCreID.trim();
    }
    
    
    /**
     * Set the TabD1 field for this record.
     *
     * @param   newTabD1 the required String value
     */
    public void setTabD1(String newTabD1) {
        if(newTabD1 == null || "".equals(newTabD1.trim())) 
            tabD1 = null;
        else 
            tabD1 = newTabD1.trim();
    }
    
    
    /**
     * Set the TabD2 field for this record.
     *
     * @param   newTabD2 the required String value
     */
    public void setTabD2(String newTabD2) {
        if(newTabD2 == null || "".equals(newTabD2.trim())) 
            tabD2 = null;
        else 
            tabD2 = newTabD2.trim();
    }
    
    
    /**
     * Set the TabD3 field for this record.
     *
     * @param   newTabD3 the required String value
     */
    public void setTabD3(String newTabD3) {
        if(newTabD3 == null || "".equals(newTabD3.trim())) 
            tabD3 = null;
        else 
            tabD3 = newTabD3.trim();
    }
    
    
    /**
     * Set the TabFldID field for this record. Does nothing.
     *
     * @param   newTabFldID ignored
     * @deprecated this field is no longer used
     */
    @Deprecated
    public void setTabFldID(String newTabFldID) {
    }
    
    
    /**
     * Set the TabID field for this record.
     *
     * @param   newTabID the required String value
     */
    public void setTabID(String newTabID) {
        // This writes the same field as setID, with the same trim and blank-to-null rule.
        if(newTabID == null || "".equals(newTabID.trim())) 
            tabID = null;
        else 
            tabID = newTabID.trim();
    }
    
    
    /**
     * Set the TabMbm field for this record.
     *
     * @param   newTabMbm the required int value
     */
    public void setTabMbm(int newTabMbm) {
        // Integer.MIN_VALUE passed here is treated as unset.
        tabMbm = newTabMbm;
    }
    
    
    /**
     * Set the TabMbs field for this record.
     *
     * @param   newTabMbs the required int value
     */
    public void setTabMbs(int newTabMbs) {
        // Integer.MIN_VALUE passed here is treated as unset.
        tabMbs = newTabMbs;
    }
    
    
    /**
     * Set the TabModID field for this record.
     *
     * @param   newTabModID the required String value
     */
    public void setTabModID(String newTabModID) {
        if(newTabModID == null || "".equals(newTabModID.trim())) 
            tabModID = null;
        else 
            tabModID = newTabModID.trim();
    }
    
    
    /**
     * Set the TabModule field for this record.
     *
     * @param   newTabModule the required String value
     */
    public void setTabModule(String newTabModule) {
        if(newTabModule == null || "".equals(newTabModule.trim())) 
            tabModule = null;
        else 
            tabModule = newTabModule.trim();
    }
    
    
    /**
     * Set the TabN1 field for this record.
     *
     * @param   newTabN1 the required String value
     */
    public void setTabN1(String newTabN1) {
        if(newTabN1 == null || "".equals(newTabN1.trim())) 
            tabN1 = null;
        else 
            tabN1 = newTabN1.trim();
    }
    
    
    /**
     * Set the TabN2 field for this record.
     *
     * @param   newTabN2 the required String value
     */
    public void setTabN2(String newTabN2) {
        if(newTabN2 == null || "".equals(newTabN2.trim())) 
            tabN2 = null;
        else 
            tabN2 = newTabN2.trim();
    }
    
    
    /**
     * Set the TabN3 field for this record.
     *
     * @param   newTabN3 the required String value
     */
    public void setTabN3(String newTabN3) {
        if(newTabN3 == null || "".equals(newTabN3.trim())) 
            tabN3 = null;
        else 
            tabN3 = newTabN3.trim();
    }
    
    
    /**
     * Set the TabName field for this record.
     *
     * @param   newTabName the required String value
     */
    public void setTabName(String newTabName) {
        // The value is trimmed, and a blank name becomes null. Example: " Orders " stores
        // "Orders".
        if(newTabName == null || "".equals(newTabName.trim())) 
            tabName = null;
        else 
            tabName = newTabName.trim();
    }
    
    
    /**
     * Set the TabObjID field for this record. Does nothing.
     *
     * @param   newTabObjID ignored
     * @deprecated this field is no longer used
     */
    @Deprecated
    public void setTabObjID(String newTabObjID) {
    }
    
    
    /**
     * Set the TabRadical field for this record.
     *
     * @param   newTabRadical the required String value
     */
    public void setTabRadical(String newTabRadical) {
        if(newTabRadical == null || "".equals(newTabRadical.trim())) 
            tabRadical = null;
        else 
            tabRadical = newTabRadical.trim();
    }
    
    
    /**
     * Set the TabScreen field for this record.
     *
     * @param   newTabScreen the required String value
     */
    public void setTabScreen(String newTabScreen) {
        if(newTabScreen == null || "".equals(newTabScreen.trim())) 
            tabScreen = null;
        else 
            tabScreen = newTabScreen.trim();
    }
    
    
    /**
     * Set the TabT1 field for this record.
     *
     * @param   newTabT1 the required String value
     */
    public void setTabT1(String newTabT1) {
        if(newTabT1 == null || "".equals(newTabT1.trim())) 
            tabT1 = null;
        else 
            tabT1 = newTabT1.trim();
    }
    
    
    /**
     * Set the TabT2 field for this record.
     *
     * @param   newTabT2 the required String value
     */
    public void setTabT2(String newTabT2) {
        if(newTabT2 == null || "".equals(newTabT2.trim())) 
            tabT2 = null;
        else 
            tabT2 = newTabT2.trim();
    }
    
    
    /**
     * Set the TabT3 field for this record.
     *
     * @param   newTabT3 the required String value
     */
    public void setTabT3(String newTabT3) {
        if(newTabT3 == null || "".equals(newTabT3.trim())) 
            tabT3 = null;
        else 
            tabT3 = newTabT3.trim();
    }
    
    
    /**
     * Set the TabTabID field for this record. Does nothing.
     *
     * @param   newTabTabID ignored
     * @deprecated this field is no longer used
     */
    @Deprecated
    public void setTabTabID(String newTabTabID) {
    }
    
    
    /**
     * Set the TabUpd field for this record.
     *
     * @param   newTabUpd the required Date value
     */
    public void setTabUpd(Date newTabUpd) {
        // This writes the same field as setUpd; the Date is stored without a copy.
        tabUpd = newTabUpd;
    }
    
    
    /**
     * Set the record last modification date and time field for this record.
     *
     * @param   newTabUpd the desired Date value
     */
    protected void setUpd(Date newTabUpd) {
        // This is the protected form of setTabUpd and writes the same field.
        tabUpd = newTabUpd;
    }
    
    
    /**
     * Get the RefValues for column "TabID".
     * There is a one-to-many relationship between tables "Tables" and "RefValues".
     *
     * @return  hashtables of linked records
     * @exception FrontlineException if something goes wrong
     */
    public Vector getRefValuesData() throws FrontlineException {
        Vector result;
        try {
            // These are the RefValues columns put in each returned Hashtable.
            String[] fields = {"RefID",
            "RefVal",
            "RefTe1",
            "RefTe2",
            "RefTe3",
            "RefNu1",
            "RefNu2",
            "RefNu3",
            "RefDa1",
            "RefDa2",
            "RefDa3",
            "RefPos",
            "RefEnd"};
            // getID throws FieldNotInitializedException when the bean has no ID. The catch then
            // returns an empty Vector without querying, so a bean with no ID reports no linked
            // values rather than failing.
            String[][] query = {{"RefTabID = " + Utils.formatToSQL(context, this.getID())}};
            // Linked values come back ordered by RefPos.
            String[] orderBy = {"RefPos"};
            // The session is used when this bean holds one. Beans built from a FlContext alone
            // have a null session and query through the context.
            if(session != null) 
                result = RefValuesBean.listSummary(session, fields, query, orderBy);
            else 
                result = RefValuesBean.listSummary(context, fields, query, orderBy);
        } catch(FieldNotInitializedException fnie) {
            // Returning an empty list here also hides the missing ID from the caller.
            return (new Vector());
        }
        return result;
    }
    
    
    /**
     * Get the Field for column "TabID".
     * There is a one-to-many relationship between tables "Tables" and "Field".
     *
     * @return  hashtables of linked records
     * @exception FrontlineException if something goes wrong
     */
    public Vector getFieldUsing() throws FrontlineException {
        Vector result;
        try {
            // These are the Field columns put in each returned Hashtable; the names are passed to
            // FieldBean.listSummary unchanged.
            String[] fields = {"FldID",
            "FldObjID:ObjDisplay",
            "FldObjID:ObjDisplayLabel",
            "FldDisplay",
            "FldDisplayLabel"};
            // As in getRefValuesData, a bean with no ID makes getID throw, and the result is an
            // empty Vector without a query.
            String[][] query = {{"FldTabID = " + Utils.formatToSQL(context, this.getID())}};
            // The session is preferred when present, as in getRefValuesData.
            if(session != null) 
                result = FieldBean.listSummary(session, fields, query);
            else 
                result = FieldBean.listSummary(context, fields, query);
        } catch(FieldNotInitializedException fnie) {
            // Returning an empty list here also hides the missing ID from the caller.
            return (new Vector());
        }
        return result;
    }
    
    
    /**
     * Get table column text labels.
     *
     * @param   context The FlContext object
     * @param   id        id
     * @return  A Hashtable with column text labels
     * @exception FrontlineException if something goes wrong
     */
    public static Hashtable getColumnLabels(FlContext context, String id) throws FrontlineException {
        // This static method needs only a context and an id, not a loaded bean. It returns the
        // nine label columns of one Tables record.
        String[] fields = {"TabT1",
        "TabT2",
        "TabT3",
        "TabD1",
        "TabD2",
        "TabD3",
        "TabN1",
        "TabN2",
        "TabN3"};
        Vector list;
        // The id goes through Utils.formatToSQL before being put into the filter, as in the other
        // queries of this class.
        String[][] query = {{"TabID = " + Utils.formatToSQL(context, id)}};
        // beginIndex 0 and nbEntry 1 ask for at most one record, and only the first element is
        // used.
        list = TablesBean.listSummary(context, fields, query, 0, 1);
        // Both an unknown id and a null list give an empty Hashtable, never null, so callers can
        // read keys without a null check.
        if(list != null && list.size() > 0) 
            return ((Hashtable) list.firstElement());
        else 
            return (new Hashtable());
    }
}
