package com.miriro.frontline;

import com.miriro.frontline.transfer.MiriroMetaData;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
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
 * bean mapped on the Objects table.
 */
@MiriroMetaData 
public class ObjectsBean extends BasicBean implements
FrontlineLoadable,
        Serializable { 
	
	private static final Log logger = LogFactory.getLog(ObjectsBean.class);

    /**
     * A blank ID is normalized to null by the setters and getters. A null ID also marks an unsaved
     * object for preSave.
     */
    private String objID = null;

    //sql name of the object created
    private String objSql = null;

    //object local display name
    private String objDisplay = null;
   
    //object label to display
    private String objDisplayLabel = null;

    //module containing the object
    private String objModule = null;

    //type of the object
    private String objTyoID = null;

    //prefix for fields of database table
    private String objRadical = null;

    //is object standard
    private boolean objStandard = false;

    //tab containing this object
    private String objTabID = null;

    /**
     * Integer.MIN_VALUE is the not-set marker for every int field. Getters throw on it,
     * saveStandards writes SQL null for it, and the loaders store it for SQL NULL or an empty
     * input. A genuine value of Integer.MIN_VALUE therefore cannot be kept.
     */
    private int objOwnerRead = Integer.MIN_VALUE;

    /**
     * The per-action role lists hold Integer elements when filled from a request. An empty list is
     * always stored as null.
     */
    private Vector objRolesEdit = null;  

    private int objOwnerEdit = Integer.MIN_VALUE;

    private int objOwnerCreate = Integer.MIN_VALUE;

    private int objOwnerDelete = Integer.MIN_VALUE;

    private int objDefaultRead = Integer.MIN_VALUE;

    private int objDefaultEdit = Integer.MIN_VALUE;   

    private int objDefaultCreate = Integer.MIN_VALUE;

    private int objDefaultDelete = Integer.MIN_VALUE;

    //roles of the access control list
    private Vector objRoles = null;

    /**
     * Like objRolesEdit, this holds Integers when filled from a request and null instead of an
     * empty list.
     */
    private Vector objRolesRead = null; 

    private Vector objRolesCreate = null; 

    private Vector objRolesDelete = null;  

    //format for reading data
    private String objDispRead = null;

    //format for editing data
    private String objDispEdit = null;

    private String objDispCreate = null;

    private String objWhatNextDelete = null;

    private String objWhatNextCreate = null;

    private String objWhatNextEdit = null;

    private String objSelectFields = null;

    private String objSelectDisplay = null;

    private String objSelectListCode = null;

    //pattern used to build the string representation of a row
    private String objToString = null;

    //comment on the object
    private String objDescription = null;

    //objects refered by this one
    private Vector objConnexObjs = null;

    //object creator id
    private String objCreID = null;

    //latest updater id
    private String objModID = null;

    //object creation date
    private Date objCrDt = null;

    //latest update date
    private Date objUpd = null;

    /**
     * objMbm and objMbs are never read from a request. Only the result set loader and the setters
     * fill them, and saveStandards writes them back.
     */
    private int objMbm = Integer.MIN_VALUE;

    private int objMbs = Integer.MIN_VALUE;

    //query for the "Ajax search" like...
    private String objAjaxSearch = null;

    //order by clause for the "Ajax search" like...
    private String objAjaxOrder = null;

    //create the table when you modify it
    private boolean objAlterTable = false;

    //log creation in modification table (optional)
    private boolean objModificationLogged = false;

    //number of character to type before trying an ajax search
    private int objAjaxMinChar = Integer.MIN_VALUE;
    
    /**
     * empty constructor.
     *
     */
    public ObjectsBean() throws FrontlineException { 
        super();
        // Every constructor sets SQL_TABLE_NAME itself, because none delegates to another.
        SQL_TABLE_NAME = "Objects";
    }

    /**
     * tells whether the modifications of the object are logged.
     *
     */
    public boolean isObjModificationLogged() throws FieldNotInitializedException  {
        // Never throws despite the declaration; the default is false.
        return objModificationLogged;
    }
    /**
     * constructor.
     *
     *
     * @param context the system settings.
     *
     */
    public ObjectsBean(FlContext context) throws FrontlineException { 
        SQL_TABLE_NAME = "Objects";
        // Only the context is set; every field stays at its not-set value until populated.
        this.context = context;
    }

    /**
     * constructor.
     *
     *
     * @param context the system settings.
     * @param id id to retrieve the row.
     *
     * @exception FrontlineException.
     * @exception AccessDeniedException.
     */
    public ObjectsBean(String id, FlContext context)
            throws FrontlineException, AccessDeniedException { 

        SQL_TABLE_NAME = "Objects";
        this.context = context;
        try {
            // A FrontlineException from populateFromID is rethrown with the id added to the
            // message.
            populateFromID(id);
        } catch (FrontlineException ex) { 
            throw new FrontlineException(
                      "[ObjectsBean.populateFromRS()] "
                    + "unable to initialize bean with id = " 
                    + id 
                    + " (" + ex.getMessage() + ")"
            );
        }
    }

    /**
     * constructor.
     *
     *
     * @param session the session settings.
     * @param id id to retrieve the row.
     *
     * @exception FrontlineException.
     * @exception AccessDeniedException.
     */
    public ObjectsBean(String id, HttpSession session) 
            throws FrontlineException, AccessDeniedException { 

        SQL_TABLE_NAME = "Objects";
        this.session = session;
        // The session and its context are set before the row is loaded, the same order the
        // FlContext form uses.
        initializeContext(session);
        try {
            populateFromID(id);
        } catch (FrontlineException ex) { 
            throw new FrontlineException(
                      "[ObjectsBean.populateFromRS()] "
                    + "unable to initialize bean with id = " 
                    + id 
                    + " (" + ex.getMessage() + ")"
            );
        }
    }

    /**
     * constructor.
     *
     *
     * @param context the system settings.
     * @param rs result set already at the correct position
     *     with fields in the good order.
     *
     * @exception FrontlineException.
     * @exception AccessDeniedException.
     */
    public ObjectsBean(ResultSet rs, FlContext context) 
            throws FrontlineException, AccessDeniedException { 

        SQL_TABLE_NAME = "Objects";
        this.context = context;
        try { 
            // The result set must already be on the row. An SQLException is logged rather than
            // thrown, so the bean is returned with whatever fields were filled before the failure.
            populateFromRS(rs);
        } catch (SQLException ex) { 
        	logger.error("[ObjectsBean] SQLException : " + ex.getMessage());
        	logger.error("[ObjectsBean] SQLState : " + ex.getSQLState());
        	logger.error("[ObjectsBean] Vendor : " + ex.getErrorCode());
        } 
    }

    /**
     * constructor.
     *
     *
     * @param session the session settings.
     * @param rs result set already at the correct position
     *     with fields in the good order.
     *
     * @exception FrontlineException.
     * @exception AccessDeniedException.
     */
    public ObjectsBean(ResultSet rs, HttpSession session)
            throws FrontlineException, AccessDeniedException { 

        SQL_TABLE_NAME = "Objects";
        this.session = session;
        initializeContext(session);
        try { 
            // Same rule as the FlContext form: the row must be current, and an SQLException is
            // logged rather than thrown.
            populateFromRS(rs);
        } catch (SQLException ex) { 
        	logger.error("[ObjectsBean] SQLException : " + ex.getMessage());
        	logger.error("[ObjectsBean] SQLState : " + ex.getSQLState());
        	logger.error("[ObjectsBean] Vendor : " + ex.getErrorCode());
        } 
    }

    /**
     * constructor.
     *
     *
     * @param session the session settings.
     *
     * @exception FrontlineException.
     */
    public ObjectsBean(HttpSession session) throws FrontlineException { 
        SQL_TABLE_NAME = "Objects";
        this.session = session;
        initializeContext(session);
    }

    /**
     * retrieve the creation date.
     *
     * @exception FieldNotInitializedException thrown if field
     *     is not initialized.
     *
     * @return the creation date.
     */
    public Date getCrDt() throws FieldNotInitializedException {  
        // Same as getObjCrDt; a null date is reported as uninitialized.
        if (objCrDt != null) { 
            return objCrDt;
        } else { 
            throw(new FieldNotInitializedException("ObjCrDt"));
        }
    }

    /**
     * retrieve the id of the object creator.
     *
     * @exception FieldNotInitializedException thrown if field
     *     is not initialized.
     *
     * @return the id of the object creator.
     */
    public String getCreID() throws FieldNotInitializedException {  
        // An empty string counts as uninitialized. The field is reset to null before throwing, so
        // later reads see null. This is the same rule as getObjCreID.
        if (objCreID != null  
                && !"".equals(objCreID)) { 
            return objCreID;
        } else { 
            objCreID = null;
            throw(new FieldNotInitializedException("ObjCreID"));
        }
    }

    /**
     * retrieves the object identifier.
     *
     * @exception FieldNotInitializedException thrown if field
     *     is not initialized.
     *
     * @return the object identifier.
     */
    public String getID() throws FieldNotInitializedException {  
        // Same rule as getObjID: a blank ID is cleared to null and reported as uninitialized.
        if (objID != null  
                && !"".equals(objID)) { 
            return objID;
        } else { 
            objID = null;
            throw(new FieldNotInitializedException("ObjID"));
        }
    }

    /**
     * retrieves the lowest number for list population.
     *
     * @exception FieldNotInitializedException thrown if field
     *     is not initialized.
     *
     * @return the lowest number for list population.
     */
    public int getMbm() throws FieldNotInitializedException {  
        // The MIN_VALUE marker means unset, so this throws instead of returning the marker.
        if (objMbm != Integer.MIN_VALUE) { 
            return objMbm;
        } else { 
            throw(new FieldNotInitializedException("ObjMbm"));
        }
    }

    /**
     * retrieves the highest number for list population.
     *
     * @exception FieldNotInitializedException thrown if field
     *    is not initialized.
     *
     * @return the highest number for list population.
     */
    public int getMbs() throws FieldNotInitializedException {  
        if (objMbs != Integer.MIN_VALUE) { 
            return objMbs;
        } else { 
            throw(new FieldNotInitializedException("ObjMbs"));
        }
    }

    /**
     * retrieves the number of characters to type
     * before trying an ajax search.
     *
     * @exception FieldNotInitializedException thrown if field
     *    is not initialized.
     *
     * @return the ObjAjaxMinChar value.
     */
    public int getObjAjaxMinChar() throws FieldNotInitializedException {  
        if (objAjaxMinChar != Integer.MIN_VALUE) { 
            return objAjaxMinChar;
        } else { 
            throw(new FieldNotInitializedException("ObjAjaxMinChar"));
        }
    }
    
    /**
     * retrieve the id of the object's latest updater.
     *
     * @exception FieldNotInitializedException thrown if field
     *     is not initialized.
     *
     * @return the id of the object's latest updater.
     */
    public String getModID() throws FieldNotInitializedException {  
        if (objModID != null  
                && !"".equals(objModID)) { 
            return objModID;
        } else { 
            objModID = null;
            throw(new FieldNotInitializedException("ObjModID"));
        }
    }

    /**
     * retrieve the collection with the object ids
     * referenced by this one.
     *
     * @exception FieldNotInitializedException thrown if field
     *     is not initialized.
     *
     * @return the collection with the object ids
     *     referenced by this one.
     */
    public Vector getObjConnexObjs() throws FieldNotInitializedException {  
        // An empty Vector counts as uninitialized, like a blank string, and is cleared to null
        // before throwing.
        if (objConnexObjs != null  
                && objConnexObjs.size() > 0) { 
            return objConnexObjs;
        } else { 
            objConnexObjs = null;
            throw(new FieldNotInitializedException("ObjConnexObjs"));
        }
    }

    /**
     * retrieve the creation date.
     *
     * @exception FieldNotInitializedException thrown if field
     *     is not initialized.
     *
     * @return the ObjCrDt value.
     */
    public Date getObjCrDt() throws FieldNotInitializedException {  
        if (objCrDt != null) { 
            return objCrDt;
        } else { 
            throw(new FieldNotInitializedException("ObjCrDt"));
        }
    }

    /**
     * retrieve the id of the object creator.
     *
     * @exception FieldNotInitializedException thrown if field
     *     is not initialized.
     *
     * @return the ObjCreID value.
     */
    public String getObjCreID() throws FieldNotInitializedException {  
        if (objCreID != null  
                && !"".equals(objCreID)) { 
            return objCreID;
        } else { 
            objCreID = null;
            throw(new FieldNotInitializedException("ObjCreID"));
        }
    }

    /**
     * retrieve the create default.
     *
     * @exception FieldNotInitializedException thrown if field
     *     is not initialized.
     *
     * @return the ObjDefaultCreate value.
     */
    public int getObjDefaultCreate() throws FieldNotInitializedException {  
        if (objDefaultCreate != Integer.MIN_VALUE) { 
            return objDefaultCreate;
        } else { 
            throw(new FieldNotInitializedException("ObjDefaultCreate"));
        }
    }

    /**
     * retrieve the delete default.
     *
     * @exception FieldNotInitializedException thrown if field
     *     is not initialized.
     *
     * @return the ObjDefaultDelete value.
     */
    public int getObjDefaultDelete() throws FieldNotInitializedException {  
        if (objDefaultDelete != Integer.MIN_VALUE) { 
            return objDefaultDelete;
        } else { 
            throw(new FieldNotInitializedException("ObjDefaultDelete"));
        }
    }

    /**
     * retrieve the edit default.
     *
     * @exception FieldNotInitializedException thrown if field
     *     is not initialized.
     *
     * @return the ObjDefaultEdit value.
     */
    public int getObjDefaultEdit() throws FieldNotInitializedException {  
        if (objDefaultEdit != Integer.MIN_VALUE) { 
            return objDefaultEdit;
        } else { 
            throw(new FieldNotInitializedException("ObjDefaultEdit"));
        }
    }

    /**
     * retrieve the read default.
     *
     * @exception FieldNotInitializedException thrown if field
     *     is not initialized.
     *
     * @return the ObjDefaultRead value.
     */
    public int getObjDefaultRead() throws FieldNotInitializedException {  
        if (objDefaultRead != Integer.MIN_VALUE) { 
            return objDefaultRead;
        } else { 
            throw(new FieldNotInitializedException("ObjDefaultRead"));
        }
    }

    /**
     * retrieve the comment on the object.
     *
     * @exception FieldNotInitializedException thrown if field
     *     is not initialized.
     *
     * @return the ObjDescription value.
     */
    public String getObjDescription() throws FieldNotInitializedException {  
        if (objDescription != null  
                && !"".equals(objDescription)) { 
            return objDescription;
        } else { 
            objDescription = null;
            throw(new FieldNotInitializedException("ObjDescription"));
        }
    }

    /**
     * retrieve the display custom code used to display the object
     * on creation.
     *
     * @exception FieldNotInitializedException thrown if field
     *     is not initialized.
     *
     * @return the ObjDispCreate value.
     */
    public String getObjDispCreate() throws FieldNotInitializedException {  
        if (objDispCreate != null  
                && !"".equals(objDispCreate)) { 
            return objDispCreate;
        } else { 
            objDispCreate = null;
            throw(new FieldNotInitializedException("ObjDispCreate"));
        }
    }

    /**
     * retrieve the display custom code used to display the object
     * on edit.
     *
     * @exception FieldNotInitializedException thrown if field
     *     is not initialized.
     *
     * @return the ObjDispEdit value.
     */
    public String getObjDispEdit() throws FieldNotInitializedException {  
        if (objDispEdit != null  
                && !"".equals(objDispEdit)) { 
            return objDispEdit;
        } else { 
            objDispEdit = null;
            throw(new FieldNotInitializedException("ObjDispEdit"));
        }
    }

    /**
     * retrieve the local name of the object.
     *
     * @exception FieldNotInitializedException thrown if field
     *     is not initialized.
     *
     * @return the ObjDisplay value.
     */
    public String getObjDisplay() throws FieldNotInitializedException {  
        if (objDisplay != null  
                && !"".equals(objDisplay)) { 
            return objDisplay;
        } else { 
            objDisplay = null;
            throw(new FieldNotInitializedException("ObjDisplay"));
        }
    }
    
    /**
     * retrieve the label for the object.
     *
     * @exception FieldNotInitializedException thrown if field
     *     is not initialized.
     *
     * @return the ObjDisplayLabel value.
     */
    public String getObjDisplayLabel() throws FieldNotInitializedException {  
        if (objDisplayLabel != null  
                && !"".equals(objDisplayLabel)) { 
            return objDisplayLabel;
        } else { 
            objDisplayLabel = null;
            throw(new FieldNotInitializedException("ObjDisplayLabel"));
        }
    }

    /**
     * retrieve the display custom code used to display the object
     * on read.
     *
     * @exception FieldNotInitializedException thrown if field
     *     is not initialized.
     *
     * @return the ObjDispRead value.
     */
    public String getObjDispRead() throws FieldNotInitializedException {  
        if (objDispRead != null  
                && !"".equals(objDispRead)) { 
            return objDispRead;
        } else { 
            objDispRead = null;
            throw(new FieldNotInitializedException("ObjDispRead"));
        }
    }

    /**
     * retrieve the object identifier.
     *
     * @exception FieldNotInitializedException thrown if field
     *     is not initialized.
     *
     * @return the ObjID value.
     */
    public String getObjID() throws FieldNotInitializedException {  
        if (objID != null  
                && !"".equals(objID)) { 
            return objID;
        } else { 
            objID = null;
            throw(new FieldNotInitializedException("ObjID"));
        }
    }

    /**
     * retrieve the lowest number for list population.
     *
     * @exception FieldNotInitializedException thrown if field
     *     is not initialized.
     *
     * @return the ObjMbm value.
     */
    public int getObjMbm() throws FieldNotInitializedException {  
        if (objMbm != Integer.MIN_VALUE) { 
            return objMbm;
        } else { 
            throw(new FieldNotInitializedException("ObjMbm"));
        }
    }

    /**
     * retrieve the highest number for list population.
     *
     * @exception FieldNotInitializedException thrown if field
     *     is not initialized.
     *
     * @return the ObjMbs value.
     */
    public int getObjMbs() throws FieldNotInitializedException {  
        if (objMbs != Integer.MIN_VALUE) { 
            return objMbs;
        } else { 
            throw(new FieldNotInitializedException("ObjMbs"));
        }
    }

    /**
     * retrieve the id of the latest object updater.
     *
     * @exception FieldNotInitializedException thrown if field
     *     is not initialized.
     *
     * @return the ObjModID value.
     */
    public String getObjModID() throws FieldNotInitializedException {  
        if (objModID != null  
                && !"".equals(objModID)) { 
            return objModID;
        } else { 
            objModID = null;
            throw(new FieldNotInitializedException("ObjModID"));
        }
    }

    /**
     * retrieve the module name containing the object.
     *
     * @exception FieldNotInitializedException thrown if field
     *     is not initialized.
     *
     * @return the ObjModule value.
     */
    public String getObjModule() throws FieldNotInitializedException {  
        if (objModule != null  
                && !"".equals(objModule)) { 
            return objModule;
        } else { 
            objModule = null;
            throw(new FieldNotInitializedException("ObjModule"));
        }
    }

    /**
     * retrieve the create owner right.
     *
     * @exception FieldNotInitializedException thrown if field
     *     is not initialized.
     *
     * @return the ObjOwnerCreate value.
     */
    public int getObjOwnerCreate() throws FieldNotInitializedException {  
        if (objOwnerCreate != Integer.MIN_VALUE) { 
            return objOwnerCreate;
        } else { 
            throw(new FieldNotInitializedException("ObjOwnerCreate"));
        }
    }

    /**
     * retrieve the delete owner right.
     *
     * @exception FieldNotInitializedException thrown if field
     *     is not initialized.
     *
     * @return the ObjOwnerDelete value.
     */
    public int getObjOwnerDelete() throws FieldNotInitializedException {  
        if (objOwnerDelete != Integer.MIN_VALUE) { 
            return objOwnerDelete;
        } else { 
            throw(new FieldNotInitializedException("ObjOwnerDelete"));
        }
    }

    /**
     * retrieve the edit owner right.
     *
     * @exception FieldNotInitializedException thrown if field
     *     is not initialized.
     *
     * @return the ObjOwnerEdit value.
     */
    public int getObjOwnerEdit() throws FieldNotInitializedException {  
        if (objOwnerEdit != Integer.MIN_VALUE) { 
            return objOwnerEdit;
        } else { 
            throw(new FieldNotInitializedException("ObjOwnerEdit"));
        }
    }

    /**
     * retrieve the read owner right.
     *
     * @exception FieldNotInitializedException thrown if field
     *     is not initialized.
     *
     * @return the ObjOwnerRead value.
     */
    public int getObjOwnerRead() throws FieldNotInitializedException {  
        if (objOwnerRead != Integer.MIN_VALUE) { 
            return objOwnerRead;
        } else { 
            throw(new FieldNotInitializedException("ObjOwnerRead"));
        }
    }

    /**
     * retrieve the prefix of the object fields.
     *
     * @exception FieldNotInitializedException thrown if field
     *     is not initialized.
     *
     * @return the ObjRadical value.
     */
    public String getObjRadical() throws FieldNotInitializedException {  
        if (objRadical != null  
                && !"".equals(objRadical)) { 
            return objRadical;
        } else { 
            objRadical = null;
            throw(new FieldNotInitializedException("ObjRadical"));
        }
    }

    /**
     * "ACL": retrieve the collection containing 
     * the access control list for the object.
     *
     * @exception FieldNotInitializedException thrown if field
     *     is not initialized.
     *
     * @return the ObjRoles value.
     */
    public Vector getObjRoles() throws FieldNotInitializedException {  
        // Same empty-list rule as the other Vector getters: an empty list is cleared to null and
        // reported as uninitialized.
        if (objRoles != null  
                && objRoles.size() > 0) { 
            return objRoles;
        } else { 
            objRoles = null;
            throw(new FieldNotInitializedException("ObjRoles"));
        }
    }

    /**
     * get the list of roles allowed to create. 
     *
     * @exception FieldNotInitializedException thrown if field
     *     is not initialized.
     *
     * @return the ObjRolesCreate value.
     */
    public Vector getObjRolesCreate() throws FieldNotInitializedException {  
        if (objRolesCreate != null  
                && objRolesCreate.size() > 0) { 
            return objRolesCreate;
        } else { 
            objRolesCreate = null;
            throw(new FieldNotInitializedException("ObjRolesCreate"));
        }
    }

    /**
     * get the list of roles allowed to delete. 
     *
     * @exception FieldNotInitializedException thrown if field
     *     is not initialized.
     *
     * @return the ObjRolesDelete value.
     */
    public Vector getObjRolesDelete() throws FieldNotInitializedException {  
        if (objRolesDelete != null  
                && objRolesDelete.size() > 0) { 
            return objRolesDelete;
        } else { 
            objRolesDelete = null;
            throw(new FieldNotInitializedException("ObjRolesDelete"));
        }
    }

    /**
     * get the list of roles allowed to edit.
     *
     * @exception FieldNotInitializedException thrown if field
     *     is not initialized.
     *
     * @return the ObjRolesEdit value.
     */
    public Vector getObjRolesEdit() throws FieldNotInitializedException {  
        if (objRolesEdit != null  
                && objRolesEdit.size() > 0) { 
            return objRolesEdit;
        } else { 
            objRolesEdit = null;
            throw(new FieldNotInitializedException("ObjRolesEdit"));
        }
    }

    /**
     * get the list of roles allowed to read. 
     *
     * @exception FieldNotInitializedException thrown if field
     *     is not initialized.
     *
     * @return the ObjRolesRead value.
     */
    public Vector getObjRolesRead() throws FieldNotInitializedException {  
        if (objRolesRead != null  
                && objRolesRead.size() > 0) { 
            return objRolesRead;
        } else { 
            objRolesRead = null;
            throw(new FieldNotInitializedException("ObjRolesRead"));
        }
    }

    /**
     * get the object display for all the rows.
     *
     * @exception FieldNotInitializedException thrown if field
     *     is not initialized.
     *
     * @return the ObjSelectDisplay value.
     */
    public String getObjSelectDisplay() throws FieldNotInitializedException {  
        if (objSelectDisplay != null  
                && !"".equals(objSelectDisplay)) { 
            return objSelectDisplay;
        } else { 
            objSelectDisplay = null;
            throw(new FieldNotInitializedException("ObjSelectDisplay"));
        }
    }

    /**
     * get the list code used for select fields.
     *
     * @exception FieldNotInitializedException thrown if field
     *     is not initialized.
     *
     * @return the ObjSelectListCode value.
     */
    public String getObjSelectListCode() throws FieldNotInitializedException {  
        if (objSelectListCode != null  
                && !"".equals(objSelectListCode)) { 
            return objSelectListCode;
        } else { 
            objSelectListCode = null;
            throw(new FieldNotInitializedException("ObjSelectListCode"));
        }
    }

    /**
     * get the fields list definition for all the rows.
     *
     * @exception FieldNotInitializedException thrown if field
     *     is not initialized.
     *
     * @return the ObjSelectFields value.
     */
    public String getObjSelectFields() throws FieldNotInitializedException {  
        if (objSelectFields != null  
                && !"".equals(objSelectFields)) { 
            return objSelectFields;
        } else { 
            objSelectFields = null;
            throw(new FieldNotInitializedException("ObjSelectFields"));
        }
    }

    /**
     * retrieve the object definition name in SQL.
     *
     * @exception FieldNotInitializedException thrown if field
     *     is not initialized.
     *
     * @return the ObjSql value.
     */
    public String getObjSql() throws FieldNotInitializedException {  
        if (objSql != null  
                && !"".equals(objSql)) { 
            return objSql;
        } else { 
            objSql = null;
            throw(new FieldNotInitializedException("ObjSql"));
        }
    }

    /**
     * retrieve the id of the tab containing the object.
     *
     * @exception FieldNotInitializedException thrown if field
     *     is not initialized.
     *
     * @return the ObjTabID value.
     */
    public String getObjTabID() throws FieldNotInitializedException {  
        if (objTabID != null  
                && !"".equals(objTabID)) { 
            return objTabID;
        } else { 
            objTabID = null;
            throw(new FieldNotInitializedException("ObjTabID"));
        }
    }

    /**
     * get the pattern used to build the string representation.
     *
     * @return the ObjToString value.
     */
    public String getObjToString() throws FieldNotInitializedException {  
        // An empty pattern is cleared to null and reported as uninitialized, like the other string
        // fields.
        if (objToString != null  
                && !"".equals(objToString)) { 
            return objToString;
        } else { 
            objToString = null;
            throw (new FieldNotInitializedException("ObjToString"));
        }
    }

    /**
     * get the id of the object type.
     *
     * @exception FieldNotInitializedException thrown if field
     *     is not initialized.
     *
     * @return the ObjTyoID value.
     */
    public String getObjTyoID() throws FieldNotInitializedException {  
        if (objTyoID != null  
                && !"".equals(objTyoID)) { 
            return objTyoID;
        } else { 
            objTyoID = null;
            throw(new FieldNotInitializedException("ObjTyoID"));
        }
    }

    /**
     * retrieve the latest date of update.
     *
     * @exception FieldNotInitializedException thrown if field
     *     is not initialized.
     *
     * @return the ObjUpd value.
     */
    public Date getObjUpd() throws FieldNotInitializedException {  
        if (objUpd != null) { 
            return objUpd;
        } else { 
            throw(new FieldNotInitializedException("ObjUpd"));
        }
    }

    /**
     * retrieve what you will after creation.
     *
     * @exception FieldNotInitializedException thrown if field
     *     is not initialized.
     *
     * @return the ObjWhatNextCreate value.
     */
    public String getObjWhatNextCreate() throws FieldNotInitializedException {  
        if (objWhatNextCreate != null  
                && !"".equals(objWhatNextCreate)) { 
            return objWhatNextCreate;
        } else { 
            objWhatNextCreate = null;
            throw(new FieldNotInitializedException("ObjWhatNextCreate"));
        }
    }

    /**
     * retrieve what you will after delete.
     *
     * @exception FieldNotInitializedException thrown if field
     *     is not initialized.
     *
     * @return the ObjWhatNextDelete value.
     */
    public String getObjWhatNextDelete() throws FieldNotInitializedException {  
        if (objWhatNextDelete != null  
                && !"".equals(objWhatNextDelete)) { 
            return objWhatNextDelete;
        } else { 
            objWhatNextDelete = null;
            throw(new FieldNotInitializedException("ObjWhatNextDelete"));
        }
    }

    /**
     * retrieve what you will after edit.
     *
     * @exception FieldNotInitializedException thrown if field
     *     is not initialized.
     *
     * @return the ObjWhatNextEdit value.
     */
    public String getObjWhatNextEdit() throws FieldNotInitializedException {  
        if (objWhatNextEdit != null  
                && !"".equals(objWhatNextEdit)) { 
            return objWhatNextEdit;
        } else { 
            objWhatNextEdit = null;
            throw(new FieldNotInitializedException("ObjWhatNextEdit"));
        }
    }

    /**
     * retrieve the latest date of update.
     *
     * @exception FieldNotInitializedException thrown if field
     *     is not initialized.
     *
     * @return the objUpd value.
     */
    public Date getUpd() throws FieldNotInitializedException {  
        // Same as getObjUpd.
        if (objUpd != null) { 
            return objUpd;
        } else { 
            throw(new FieldNotInitializedException("ObjUpd"));
        }
    }

    /**
     * test if the object is part of the system (standard).
     *
     * @exception FieldNotInitializedException thrown if field
     *     is not initialized.
     *
     * @return the ObjStandard value.
     */
    public boolean isObjStandard() throws FieldNotInitializedException {  
        // Never throws despite the declaration; a bean that was never loaded reads as false.
        return objStandard;
    }

    /**
     * test if at least one field references this object.
     *
     * @return true if the object is referenced else returns false.
     */
    public boolean isReferenced() { 

        Connection con = null;
        Statement stmt = null;
        boolean result = false;

        // Any row in Field whose FldFobID equals this object's ID counts as a reference; only the
        // first row is checked.
        String query = "SELECT FldID FROM Field WHERE FldFobID = " 
                     + Utils.formatToSQL(context, objID);

        // An SQLException is swallowed and the result stays false, so a failed check reads as not
        // referenced.
        try { 
            con = context.getConnection();
            stmt = con.createStatement();
            ResultSet rs = stmt.executeQuery(query);
            if (rs.next()) { 
                result = true; 
            } 
        } catch(SQLException e) { 
        } finally { 
            // Closing the statement also closes its result set. Both closes tolerate null when the
            // connection was never obtained.
            try { stmt.close(); } catch (Exception e) { }
            try { con.close(); } catch (Exception e) { }
        }

        return result; 
    }

    /**
     * list the data of the table matching the given request.
     *
     * @param context the system settings.
     *
     * @exception SyntaxException if the query is not well-formed.
     * @exception FrontlineException.
     *
     * @return a vector containing the rows of the table.
     */
    public static Vector list(FlContext context)
            throws SyntaxException, FrontlineException { 
        // Every list overload fixes the table to Objects. Missing arguments are filled with null
        // for the query and order, 0 for both indexes and false for andThenOr, then the call is
        // delegated.
        return list(context, "Objects", (String[][]) null, (String[]) null, 0, 0, false);
    }

    /**
     * list the data of the table matching the given request.
     *
     * @param context the system settings.
     * @param query a multiple-condition query 
     *     (for example for agenda, from criteria..)
     *
     * @exception SyntaxException if the query is not well-formed.
     * @exception FrontlineException.
     *
     * @return a vector containing the rows of the table.
     */
    public static Vector list(FlContext context, String[][] query) 
            throws SyntaxException, FrontlineException { 
        return list(context, "Objects", query, (String[]) null, 0, 0, false);
    }

    /**
     * list the data of the table matching the given request.
     *
     * @param context the system settings.
     * @param query a multiple-condition query 
     *     (for example for agenda, from criteria..)
     * @param orderBy an ordered collection of fields.
     *
     * @exception SyntaxException if the query is not well-formed.
     * @exception FrontlineException thrown if an error occured.
     *
     * @return a vector containing the rows of the table.
     */
    public static Vector list(FlContext context, 
                              String[][] query, 
                              String[] orderBy) 
            throws SyntaxException, FrontlineException { 
        return list(context, "Objects", query, orderBy, 0, 0, false);
    }

    /**
     * list the data of the table matching the given request.
     *
     * @param context the system settings.
     * @param query a multiple-condition query 
     *     (for example for agenda, from criteria..).
     * @param orderBy an ordered collection of fields.
     * @param beginIndex the begin index for the extract.
     * @param nbEntry the number of rows to retrieve.
     *
     * @exception SyntaxException if the query is not well-formed.
     * @exception FrontlineException thrown if an error occured.
     *
     * @return a vector containing the rows of the table.
     */
    public static Vector list(FlContext context, 
                              String[][] query, 
                              String[] orderBy, 
                              int beginIndex, 
                              int nbEntry) 
            throws SyntaxException, FrontlineException {  
        return list(context, "Objects", query, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * list the data of the table matching the given request.
     *
     * @param context the system settings.
     * @param query a multiple-condition query 
     *     (for example for agenda, from criteria..)
     * @param orderBy an ordered collection of fields.
     * @param beginIndex the begin index for the extract.
     * @param nbEntry the number of rows to retrieve.
     * @param andThenOr logical condition to associate 
     *     queries (concatenation of queries).
     *
     * @exception SyntaxException if the query is not well-formed.
     * @exception FrontlineException thrown if an error occured.
     *
     * @return a vector containing the rows of the table.
     */
    public static Vector list(FlContext context, 
                              String[][] query, 
                              String[] orderBy, 
                              int beginIndex, 
                              int nbEntry, 
                              boolean andThenOr) 
            throws SyntaxException, FrontlineException { 
        return list(context, "Objects", query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    /**
     * list the data of the table matching the given request.
     *
     * @param context the system settings.
     * @param query a multiple-condition query 
     *     (for example for agenda, from criteria..)
     * @param orderBy an ordered collection of fields.
     * @param andThenOr logical condition to associate 
     *     queries (concatenation of queries)
     *
     * @exception SyntaxException if the query is not well-formed.
     * @exception FrontlineException thrown if an error occured.
     *
     * @return a vector containing the rows of the table.
     */
    public static Vector list(FlContext context, 
                              String[][] query, 
                              String[] orderBy, 
                              boolean andThenOr) 
            throws SyntaxException, FrontlineException {  
        return list(context, "Objects", query, orderBy, 0, 0, andThenOr);
    }

    /**
     * list the data of the table matching the given request.
     *
     * @param context the system settings.
     * @param query a multiple-condition query 
     *     (for example for agenda, from criteria..)
     * @param beginIndex the begin index for the extract.
     * @param nbEntry the number of rows to retrieve.
     *
     * @exception SyntaxException if the query is not well-formed.
     * @exception FrontlineException thrown if an error occured.
     *
     * @return a vector containing the rows of the table.
     */
    public static Vector list(FlContext context, 
                              String[][] query, 
                              int beginIndex, 
                              int nbEntry) 
            throws SyntaxException, FrontlineException { 
        return list(context, "Objects", query, (String[]) null, beginIndex, nbEntry, false);
    }

    /**
     * list the data of the table matching the given request.
     *
     * @param context the system settings.
     * @param query a multiple-condition query 
     *     (for example for agenda, from criteria..)
     * @param beginIndex the begin index for the extract.
     * @param nbEntry the number of rows to retrieve.
     * @param andThenOr logical condition to associate 
     *     queries (concatenation of queries)
     *
     * @exception SyntaxException if the query is not well-formed.
     * @exception FrontlineException thrown if an error occured.
     *
     * @return a vector containing the rows of the table.
     */
    public static Vector list(FlContext context, 
                              String[][] query, 
                              int beginIndex, 
                              int nbEntry, 
                              boolean andThenOr) 
            throws SyntaxException, FrontlineException {
        return list(context, "Objects", query, (String[]) null, beginIndex, nbEntry, andThenOr);
    }

    /**
     * list the data of the table matching the given request.
     *
     * @param context the system settings.
     * @param query a multiple-condition query 
     *     (for example for agenda, from criteria..)
     *
     * @exception SyntaxException if the query is not well-formed.
     * @exception FrontlineException thrown if an error occured.
     *
     * @return a vector containing the rows of the table.
     */
    public static Vector list(FlContext context, 
                              String[][] query, 
                              boolean andThenOr) 
            throws SyntaxException, FrontlineException {
        return list(context, "Objects", query, (String[]) null, 0, 0, andThenOr);
    }

    /**
     * list the data of the table matching the given request.
     *
     * @param context the system settings.
     * @param orderBy an ordered collection of fields.
     *
     * @exception SyntaxException if the query is not well-formed.
     * @exception FrontlineException thrown if an error occured.
     *
     * @return a vector containing the rows of the table.
     */
    public static Vector list(FlContext context, 
                              String[] orderBy) 
            throws SyntaxException, FrontlineException { 
        return list(context, "Objects", (String[][]) null, orderBy, 0, 0, false);
    }

    /**
     * list the data of the table matching the given request.
     *
     * @param context the system settings.
     * @param orderBy an ordered collection of fields.
     * @param beginIndex the begin index for the extract.
     * @param nbEntry the number of rows to retrieve.
     *
     * @exception SyntaxException if the query is not well-formed.
     * @exception FrontlineException thrown if an error occured.
     *
     * @return a vector containing the rows of the table.
     */
    public static Vector list(FlContext context, 
                              String[] orderBy, 
                              int beginIndex, 
                              int nbEntry) 
            throws SyntaxException, FrontlineException { 
        return list(context, "Objects", (String[][]) null, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * list the data of the table matching the given request.
     *
     * @param context the system settings.
     * @param beginIndex the begin index for the extract.
     * @param nbEntry the number of rows to retrieve.
     *
     * @exception SyntaxException if the query is not well-formed.
     * @exception FrontlineException thrown if an error occured.
     *
     * @return a vector containing the rows of the table.
     */
    public static Vector list(FlContext context, 
                              int beginIndex, 
                              int nbEntry) 
            throws SyntaxException, FrontlineException { 
        return list(context, "Objects", (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
    }

    /**
     * list the data of the table matching the given request.
     *
     * @param session the context will be retrieved from the session.
     *
     * @exception SyntaxException if the query is not well-formed.
     * @exception FrontlineException.
     *
     * @return a vector containing the rows of the table.
     */
    public static Vector list(HttpSession session)
            throws SyntaxException, FrontlineException { 
        // Same defaults as the FlContext overloads; the context is taken from the session.
        return list(session, "Objects", (String[][]) null, (String[]) null, 0, 0, false);
    }

    /**
     * list the data of the table matching the given request.
     *
     * @param session the context will be retrieved from the session.
     * @param query a multiple-condition query 
     *     (for example for agenda, from criteria..)
     *
     * @exception SyntaxException if the query is not well-formed.
     * @exception FrontlineException.
     *
     * @return a vector containing the rows of the table.
     */
    public static Vector list(HttpSession session, 
                              String[][] query) 
            throws SyntaxException, FrontlineException { 
        return list(session, "Objects", query, (String[]) null, 0, 0, false);
    }

    /**
     * list the data of the table matching the given request.
     *
     * @param session the context will be retrieved from the session.
     * @param query a multiple-condition query 
     *     (for example for agenda, from criteria..)
     * @param orderBy an ordered collection of fields.
     *
     * @exception SyntaxException if the query is not well-formed.
     * @exception FrontlineException thrown if an error occured.
     *
     * @return a vector containing the rows of the table.
     */
    public static Vector list(HttpSession session, 
                              String[][] query, 
                              String[] orderBy) 
            throws SyntaxException, FrontlineException { 
        return list(session, "Objects", query, orderBy, 0, 0, false);
    }

    /**
     * list the data of the table matching the given request.
     *
     * @param session the context will be retrieved from the session.
     * @param query a multiple-condition query 
     *     (for example for agenda, from criteria..).
     * @param orderBy an ordered collection of fields.
     * @param beginIndex the begin index for the extract.
     * @param nbEntry the number of rows to retrieve.
     *
     * @exception SyntaxException if the query is not well-formed.
     * @exception FrontlineException thrown if an error occured.
     *
     * @return a vector containing the rows of the table.
     */
    public static Vector list(HttpSession session, 
                              String[][] query, 
                              String[] orderBy, 
                              int beginIndex, 
                              int nbEntry) 
            throws SyntaxException, FrontlineException {  
        return list(session, "Objects", query, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * list the data of the table matching the given request.
     *
     * @param session the context will be retrieved from the session.
     * @param query a multiple-condition query 
     *     (for example for agenda, from criteria..)
     * @param orderBy an ordered collection of fields.
     * @param beginIndex the begin index for the extract.
     * @param nbEntry the number of rows to retrieve.
     * @param andThenOr logical condition to associate 
     *     queries (concatenation of queries).
     *
     * @exception SyntaxException if the query is not well-formed.
     * @exception FrontlineException thrown if an error occured.
     *
     * @return a vector containing the rows of the table.
     */
    public static Vector list(HttpSession session, 
                              String[][] query, 
                              String[] orderBy, 
                              int beginIndex, 
                              int nbEntry, 
                              boolean andThenOr) 
            throws SyntaxException, FrontlineException { 
        return list(session, "Objects", query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    /**
     * list the data of the table matching the given request.
     *
     * @param session the context will be retrieved from the session.
     * @param query a multiple-condition query 
     *     (for example for agenda, from criteria..)
     * @param orderBy an ordered collection of fields.
     * @param andThenOr logical condition to associate 
     *     queries (concatenation of queries)
     *
     * @exception SyntaxException if the query is not well-formed.
     * @exception FrontlineException thrown if an error occured.
     *
     * @return a vector containing the rows of the table.
     */
    public static Vector list(HttpSession session, 
                              String[][] query, 
                              String[] orderBy, 
                              boolean andThenOr) 
            throws SyntaxException, FrontlineException {  
        return list(session, "Objects", query, orderBy, 0, 0, andThenOr);
    }

    /**
     * list the data of the table matching the given request.
     *
     * @param session the context will be retrieved from the session.
     * @param query a multiple-condition query 
     *     (for example for agenda, from criteria..)
     * @param beginIndex the begin index for the extract.
     * @param nbEntry the number of rows to retrieve.
     *
     * @exception SyntaxException if the query is not well-formed.
     * @exception FrontlineException thrown if an error occured.
     *
     * @return a vector containing the rows of the table.
     */
    public static Vector list(HttpSession session, 
                              String[][] query, 
                              int beginIndex, 
                              int nbEntry) 
            throws SyntaxException, FrontlineException { 
        return list(session, "Objects", query, (String[]) null, beginIndex, nbEntry, false);
    }

    /**
     * list the data of the table matching the given request.
     *
     * @param session the context will be retrieved from the session.
     * @param query a multiple-condition query 
     *     (for example for agenda, from criteria..)
     * @param beginIndex the begin index for the extract.
     * @param nbEntry the number of rows to retrieve.
     * @param andThenOr logical condition to associate 
     *     queries (concatenation of queries)
     *
     * @exception SyntaxException if the query is not well-formed.
     * @exception FrontlineException thrown if an error occured.
     *
     * @return a vector containing the rows of the table.
     */
    public static Vector list(HttpSession session, 
                              String[][] query, 
                              int beginIndex, 
                              int nbEntry, 
                              boolean andThenOr) 
            throws SyntaxException, FrontlineException {
        return list(session, "Objects", query, (String[]) null, beginIndex, nbEntry, andThenOr);
    }

    /**
     * list the data of the table matching the given request.
     *
     * @param session the context will be retrieved from the session.
     * @param query a multiple-condition query 
     *     (for example for agenda, from criteria..)
     *
     * @exception SyntaxException if the query is not well-formed.
     * @exception FrontlineException thrown if an error occured.
     *
     * @return a vector containing the rows of the table.
     */
    public static Vector list(HttpSession session, 
                              String[][] query, 
                              boolean andThenOr) 
            throws SyntaxException, FrontlineException {
        return list(session, "Objects", query, (String[]) null, 0, 0, andThenOr);
    }

    /**
     * list the data of the table matching the given request.
     *
     * @param session the context will be retrieved from the session.
     * @param orderBy an ordered collection of fields.
     *
     * @exception SyntaxException if the query is not well-formed.
     * @exception FrontlineException thrown if an error occured.
     *
     * @return a vector containing the rows of the table.
     */
    public static Vector list(HttpSession session, 
                              String[] orderBy) 
            throws SyntaxException, FrontlineException { 
        return list(session, "Objects", (String[][]) null, orderBy, 0, 0, false);
    }

    /**
     * list the data of the table matching the given request.
     *
     * @param session the context will be retrieved from the session.
     * @param orderBy an ordered collection of fields.
     * @param beginIndex the begin index for the extract.
     * @param nbEntry the number of rows to retrieve.
     *
     * @exception SyntaxException if the query is not well-formed.
     * @exception FrontlineException thrown if an error occured.
     *
     * @return a vector containing the rows of the table.
     */
    public static Vector list(HttpSession session, 
                              String[] orderBy, 
                              int beginIndex, 
                              int nbEntry) 
            throws SyntaxException, FrontlineException { 
        return list(session, "Objects", (String[][]) null, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * list the data of the table matching the given request.
     *
     * @param session the context will be retrieved from the session.
     * @param beginIndex the begin index for the extract.
     * @param nbEntry the number of rows to retrieve.
     *
     * @exception SyntaxException if the query is not well-formed.
     * @exception FrontlineException thrown if an error occured.
     *
     * @return a vector containing the rows of the table.
     */
    public static Vector list(HttpSession session, 
                              int beginIndex, 
                              int nbEntry) 
            throws SyntaxException, FrontlineException { 
        return list(session, "Objects", (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
    }

    /**
     * list the data of the table matching the given request.
     *
     * @param context the system settings.
     * @param fields the name of the fields returned by the query.
     *
     * @exception SyntaxException if the query is not well-formed.
     * @exception FrontlineException.
     *
     * @return a vector containing the rows of the table.
     */
    public static Vector listSummary(FlContext context, 
                                     String[] fields)
            throws SyntaxException, FrontlineException {  
        // Every listSummary overload fixes the table to Objects and fills missing arguments with
        // null, 0 and false, as the list overloads do.
        return listSummary(context, "Objects", fields, (String[][]) null, (String[]) null, 0, 0, false);
    }

    /**
     * list the data of the table matching the given request.
     *
     * @param context the system settings.
     * @param fields the name of the fields returned by the query.
     * @param query one or multiple criterias.
     *
     * @exception SyntaxException if the query is not well-formed.
     * @exception FrontlineException.
     *
     * @return a vector containing the rows of the table.
     */
    public static Vector listSummary(FlContext context, 
                                     String[] fields, 
                                     String[][] query) 
            throws SyntaxException, FrontlineException { 
        return listSummary(context, "Objects", fields, query, (String[]) null, 0, 0, false);
    }

    /**
     * list the data of the table matching the given request.
     *
     * @param context the system settings.
     * @param fields the name of the fields returned by the query.
     * @param query a multiple-condition query 
     *     (for example for agenda, from criteria..).
     * @param orderBy an ordered collection of fields.
     *
     * @exception SyntaxException if the query is not well-formed.
     * @exception FrontlineException thrown if an error occured.
     *
     * @return a vector containing the rows of the table.
     */
    public static Vector listSummary(FlContext context, 
                                     String[] fields, 
                                     String[][] query, 
                                     String[] orderBy) 
            throws SyntaxException, FrontlineException { 
        return listSummary(context, "Objects", fields, query, orderBy, 0, 0, false);
    }

    /**
     * list the data of the table matching the given request.
     *
     * @param context the system settings.
     * @param fields the name of the fields returned by the query.
     * @param query a multiple-condition query 
     *     (for example for agenda, from criteria..).
     * @param orderBy an ordered collection of fields.
     * @param beginIndex the begin index for the extract.
     * @param nbEntry the number of rows to retrieve.
     *
     * @exception SyntaxException if the query is not well-formed.
     * @exception FrontlineException thrown if an error occured.
     *
     * @return a vector containing the rows of the table.
     */
    public static Vector listSummary(FlContext context, 
                                     String[] fields, 
                                     String[][] query, 
                                     String[] orderBy, 
                                     int beginIndex, 
                                     int nbEntry)
            throws SyntaxException, FrontlineException {  
        return listSummary(context, "Objects", fields, query, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * list the data of the table matching the given request.
     *
     * @param context the system settings.
     * @param fields the name of the fields returned by the query.
     * @param query a multiple-condition query 
     *     (for example for agenda, from criteria..).
     * @param orderBy an ordered collection of fields.
     * @param beginIndex the begin index for the extract.
     * @param nbEntry the number of rows to retrieve.
     * @param andThenOr logical condition to associate 
     *     queries (concatenation of queries)
     *
     * @exception SyntaxException if the query is not well-formed.
     * @exception FrontlineException thrown if an error occured.
     *
     * @return a vector containing the rows of the table.
     */
    public static Vector listSummary(FlContext context, 
                                     String[] fields, 
                                     String[][] query, 
                                     String[] orderBy, 
                                     int beginIndex, 
                                     int nbEntry, 
                                     boolean andThenOr) 
            throws SyntaxException, FrontlineException {  
        return listSummary(context, "Objects", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    /**
     * list the data of the table matching the given request.
     *
     * @param context the system settings.
     * @param fields the name of the fields returned by the query.
     * @param query a multiple-condition query 
     *     (for example for agenda, from criteria..).
     * @param orderBy an ordered collection of fields.
     * @param andThenOr logical condition to associate 
     *     queries (concatenation of queries).
     *
     * @exception SyntaxException if the query is not well-formed.
     * @exception FrontlineException thrown if an error occured.
     *
     * @return a vector containing the rows of the table.
     */
    public static Vector listSummary(FlContext context, 
                                     String[] fields, 
                                     String[][] query, 
                                     String[] orderBy, 
                                     boolean andThenOr) 
            throws SyntaxException, FrontlineException {  
        return listSummary(context, "Objects", fields, query, orderBy, 0, 0, andThenOr);
    }

    /**
     * list the data of the table matching the given request.
     *
     * @param context the system settings.
     * @param fields the name of the fields returned by the query.
     * @param query a multiple-condition query 
     *     (for example for agenda, from criteria..)
     * @param beginIndex the begin index for the extract.
     * @param nbEntry the number of rows to retrieve.
     *
     * @exception SyntaxException if the query is not well-formed.
     * @exception FrontlineException thrown if an error occured.
     *
     * @return a vector containing the rows of the table.
     */
    public static Vector listSummary(FlContext context, 
                                     String[] fields, 
                                     String[][] query, 
                                     int beginIndex, 
                                     int nbEntry)
            throws SyntaxException, FrontlineException {  
        return listSummary(context, "Objects", fields, query, (String[]) null, beginIndex, nbEntry, false);
    }

    /**
     * list the data of the table matching the given request.
     *
     * @param context the system settings.
     * @param fields the name of the fields returned by the query.
     * @param query a multiple-condition query 
     *     (for example for agenda, from criteria..)
     * @param beginIndex the begin index for the extract.
     * @param nbEntry the number of rows to retrieve.
     * @param andThenOr logical condition to associate 
     *     queries (concatenation of queries)
     *
     * @exception SyntaxException if the query is not well-formed.
     * @exception FrontlineException thrown if an error occured.
     *
     * @return a vector containing the rows of the table.
     */
    public static Vector listSummary(FlContext context, 
                                     String[] fields, 
                                     String[][] query, 
                                     int beginIndex, 
                                     int nbEntry, 
                                     boolean andThenOr) 
            throws SyntaxException, FrontlineException {
        return listSummary(context, "Objects", fields, query, (String[]) null, beginIndex, nbEntry, andThenOr);
    }

    /**
     * list the data of the table matching the given request.
     *
     * @param context the system settings.
     * @param fields the name of the fields returned by the query.
     * @param query a multiple-condition query 
     *     (for example for agenda, from criteria..)
     * @param andThenOr logical condition to associate 
     *     queries (concatenation of queries)
     *
     * @exception SyntaxException if the query is not well-formed.
     * @exception FrontlineException thrown if an error occured.
     *
     * @return a vector containing the rows of the table.
     */
    public static Vector listSummary(FlContext context, 
                                     String[] fields, 
                                     String[][] query, 
                                     boolean andThenOr) 
            throws SyntaxException, FrontlineException {
        return listSummary(context, "Objects", fields, query, (String[]) null, 0, 0, andThenOr);
    }

    /**
     * list the data of the table matching the given request.
     *
     * @param context the system settings.
     * @param fields the name of the fields returned by the query.
     * @param orderBy an ordered collection of fields.
     *
     * @exception SyntaxException if the query is not well-formed.
     * @exception FrontlineException thrown if an error occured.
     *
     * @return a vector containing the rows of the table.
     */
    public static Vector listSummary(FlContext context, 
                                     String[] fields, 
                                     String[] orderBy) 
            throws SyntaxException, FrontlineException { 
        return listSummary(context, "Objects", fields, (String[][]) null, orderBy, 0, 0, false);
    }

    /**
     * list the data of the table matching the given request.
     *
     * @param context the system settings.
     * @param fields the name of the fields returned by the query.
     * @param orderBy an ordered collection of fields.
     * @param beginIndex the begin index for the extract.
     * @param nbEntry the number of rows to retrieve.
     *
     * @exception SyntaxException if the query is not well-formed.
     * @exception FrontlineException thrown if an error occured.
     *
     * @return a vector containing the rows of the table.
     */
    public static Vector listSummary(FlContext context, 
                                     String[] fields, 
                                     String[] orderBy, 
                                     int beginIndex, 
                                     int nbEntry) 
            throws SyntaxException, FrontlineException { 
        return listSummary(context, "Objects", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * list the data of the table matching the given request.
     *
     * @param context the system settings.
     * @param fields the name of the fields returned by the query.
     * @param beginIndex the begin index for the extract.
     * @param nbEntry the number of rows to retrieve.
     *
     * @exception SyntaxException if the query is not well-formed.
     * @exception FrontlineException thrown if an error occured.
     *
     * @return a vector containing the rows of the table.
     */
    public static Vector listSummary(FlContext context, 
                                     String[] fields, 
                                     int beginIndex, 
                                     int nbEntry) 
            throws SyntaxException, FrontlineException { 
        return listSummary(context, "Objects", fields, (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
    }

    /**
     * list the data of the table matching the given request.
     *
     * @param session the context will be retrieved from the session.
     * @param fields the name of the fields returned by the query.
     *
     * @exception SyntaxException if the query is not well-formed.
     * @exception FrontlineException.
     *
     * @return a vector containing the rows of the table.
     */
    public static Vector listSummary(HttpSession session, 
                                     String[] fields)
            throws SyntaxException, FrontlineException {  
        // Same defaults as the FlContext listSummary overloads; the context is taken from the
        // session.
        return listSummary(session, "Objects", fields, (String[][]) null, (String[]) null, 0, 0, false);
    }

    /**
     * list the data of the table matching the given request.
     *
     * @param session the context will be retrieved from the session.
     * @param fields the name of the fields returned by the query.
     * @param query a multiple-condition query 
     *     (for example for agenda, from criteria..)
     *
     * @exception SyntaxException if the query is not well-formed.
     * @exception FrontlineException.
     *
     * @return a vector containing the rows of the table.
     */
    public static Vector listSummary(HttpSession session, 
                                     String[] fields, 
                                     String[][] query) 
            throws SyntaxException, FrontlineException { 
        return listSummary(session, "Objects", fields, query, (String[]) null, 0, 0, false);
    }

    /**
     * list the data of the table matching the given request.
     *
     * @param session the context will be retrieved from the session.
     * @param fields the name of the fields returned by the query.
     * @param query a multiple-condition query 
     *     (for example for agenda, from criteria..)
     * @param orderBy an ordered collection of fields.
     *
     * @exception SyntaxException if the query is not well-formed.
     * @exception FrontlineException thrown if an error occured.
     *
     * @return a vector containing the rows of the table.
     */
    public static Vector listSummary(HttpSession session, 
                                     String[] fields, 
                                     String[][] query, 
                                     String[] orderBy) 
            throws SyntaxException, FrontlineException { 
        return listSummary(session, "Objects", fields, query, orderBy, 0, 0, false);
    }

    /**
     * list the data of the table matching the given request.
     *
     * @param session the context will be retrieved from the session.
     * @param fields the name of the fields returned by the query.
     * @param query a multiple-condition query 
     *     (for example for agenda, from criteria..)
     * @param orderBy an ordered collection of fields.
     * @param beginIndex the begin index for the extract.
     * @param nbEntry the number of rows to retrieve.
     *
     * @exception SyntaxException if the query is not well-formed.
     * @exception FrontlineException thrown if an error occured.
     *
     * @return a vector containing the rows of the table.
     */
    public static Vector listSummary(HttpSession session, 
                                     String[] fields, 
                                     String[][] query, 
                                     String[] orderBy, 
                                     int beginIndex, 
                                     int nbEntry)
            throws SyntaxException, FrontlineException {  
        return listSummary(session, "Objects", fields, query, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * list the data of the table matching the given request.
     *
     * @param session the context will be retrieved from the session.
     * @param fields the name of the fields returned by the query.
     * @param query a multiple-condition query 
     *     (for example for agenda, from criteria..).
     * @param orderBy an ordered collection of fields
     * @param beginIndex the begin index for the extract
     * @param nbEntry the number of rows to retrieve
     * @param andThenOr logical condition to associate 
     *     queries (concatenation of queries)
     *
     * @exception SyntaxException if the query is not well-formed.
     * @exception FrontlineException thrown if an error occured.
     *
     * @return a vector containing the rows of the table.
     */
    public static Vector listSummary(HttpSession session, 
                                     String[] fields, 
                                     String[][] query, 
                                     String[] orderBy, 
                                     int beginIndex, 
                                     int nbEntry, 
                                     boolean andThenOr) 
            throws SyntaxException, FrontlineException {  
        return listSummary(session, "Objects", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    /**
     * list the data of the table matching the given request.
     *
     * @param session the context will be retrieved from the session.
     * @param fields the name of the fields returned by the query.
     * @param query a multiple-condition query 
     *     (for example for agenda, from criteria..)
     * @param orderBy an ordered collection of fields.
     * @param andThenOr logical condition to associate 
     *     queries (concatenation of queries)
     *
     * @exception SyntaxException if the query is not well-formed.
     * @exception FrontlineException thrown if an error occured.
     *
     * @return a vector containing the rows of the table.
     */
    public static Vector listSummary(HttpSession session, 
                                     String[] fields, 
                                     String[][] query, 
                                     String[] orderBy, 
                                     boolean andThenOr) 
            throws SyntaxException, FrontlineException {  
        return listSummary(session, "Objects", fields, query, orderBy, 0, 0, andThenOr);
    }

    /**
     * list the data of the table matching the given request.
     *
     * @param session the context will be retrieved from the session.
     * @param fields the name of the fields returned by the query.
     * @param query a multiple-condition query 
     *     (for example for agenda, from criteria..)
     * @param beginIndex the begin index for the extract.
     * @param nbEntry the number of rows to retrieve.
     *
     * @exception SyntaxException if the query is not well-formed.
     * @exception FrontlineException thrown if an error occured.
     *
     * @return a vector containing the rows of the table.
     */
    public static Vector listSummary(HttpSession session, 
                                     String[] fields, 
                                     String[][] query, 
                                     int beginIndex, 
                                     int nbEntry)
            throws SyntaxException, FrontlineException {  
        return listSummary(session, "Objects", fields, query, (String[]) null, beginIndex, nbEntry, false);
    }

    /**
     * list the data of the table matching the given request.
     *
     * @param session the context will be retrieved from the session.
     * @param fields the name of the fields returned by the query.
     * @param query a multiple-condition query 
     *     (for example for agenda, from criteria..)
     * @param beginIndex the begin index for the extract.
     * @param nbEntry the number of rows to retrieve.
     * @param andThenOr logical condition to associate 
     *     queries (concatenation of queries)
     *
     * @exception SyntaxException if the query is not well-formed.
     * @exception FrontlineException thrown if an error occured.
     *
     * @return a vector containing the rows of the table.
     */
    public static Vector listSummary(HttpSession session, 
                                     String[] fields, 
                                     String[][] query, 
                                     int beginIndex, 
                                     int nbEntry, 
                                     boolean andThenOr) 
            throws SyntaxException, FrontlineException {
        return listSummary(session, "Objects", fields, query, (String[]) null, beginIndex, nbEntry, andThenOr);
    }

    /**
     * list the data of the table matching the given request.
     *
     * @param session the context will be retrieved from the session.
     * @param fields the name of the fields returned by the query.
     * @param query a multiple-condition query 
     *     (for example for agenda, from criteria..)
     * @param andThenOr logical condition to associate 
     *     queries (concatenation of queries)
     *
     * @exception SyntaxException if the query is not well-formed.
     * @exception FrontlineException thrown if an error occured.
     *
     * @return a vector containing the rows of the table.
     */
    public static Vector listSummary(HttpSession session, 
                                     String[] fields, 
                                     String[][] query, 
                                     boolean andThenOr) 
            throws SyntaxException, FrontlineException {
        return listSummary(session, "Objects", fields, query, (String[]) null, 0, 0, andThenOr);
    }

    /**
     * list the data of the table matching the given request.
     *
     * @param session the context will be retrieved from the session.
     * @param fields the name of the fields returned by the query.
     * @param orderBy an ordered collection of fields.
     *
     * @exception SyntaxException if the query is not well-formed.
     * @exception FrontlineException thrown if an error occured.
     *
     * @return a vector containing the rows of the table.
     */
    public static Vector listSummary(HttpSession session, 
                                     String[] fields, 
                                     String[] orderBy) 
            throws SyntaxException, FrontlineException { 
        return listSummary(session, "Objects", fields, (String[][]) null, orderBy, 0, 0, false);
    }

    /**
     * list the data of the table matching the given request.
     *
     * @param session the context will be retrieved from the session.
     * @param fields the name of the fields returned by the query.
     * @param orderBy an ordered collection of fields.
     * @param beginIndex the begin index for the extract.
     * @param nbEntry the number of rows to retrieve.
     *
     * @exception SyntaxException if the query is not well-formed.
     * @exception FrontlineException thrown if an error occured.
     *
     * @return a vector containing the rows of the table.
     */
    public static Vector listSummary(HttpSession session, 
                                     String[] fields, 
                                     String[] orderBy, 
                                     int beginIndex, 
                                     int nbEntry) 
            throws SyntaxException, FrontlineException { 
        return listSummary(session, "Objects", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * list the data of the table matching the given request.
     *
     * @param session the context will be retrieved from the session.
     * @param fields the name of the fields returned by the query.
     * @param beginIndex the begin index for the extract.
     * @param nbEntry the number of rows to retrieve.
     *
     * @exception SyntaxException if the query is not well-formed.
     * @exception FrontlineException thrown if an error occured.
     *
     * @return a vector containing the rows of the table.
     */
    public static Vector listSummary(HttpSession session, 
                                     String[] fields, 
                                     int beginIndex, 
                                     int nbEntry) 
            throws SyntaxException, FrontlineException { 
        return listSummary(session, "Objects", fields, (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
    }

    /**
     * populate the bean with the required attributes (Standard) 
     * from the servlet request.
     *
     * @param request the multi-part servlet request.
     *
     * @exception FrontlineException.
     */
    public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {  
        // Only fields present as request parameters are read. A field absent from the request but
        // listed in $$presentFields is reset to empty, and a field in neither is left unchanged.
        // ObjID, the creator and updater ids, both dates, Mbm and Mbs are never taken from the
        // request.
        Enumeration names = request.getParameterNames();
        String[] params;
        Vector newValues;
        Vector values;
        String multivalSeparator = 
            Utils.translateParam(context, request.getParameter("$$multivalSeparator"));  
        // The separator comes from $$multivalSeparator and defaults to a pipe. It splits
        // $$presentFields and any single-valued multival parameter below.
        if (multivalSeparator == null) { 
            multivalSeparator = "|";
        }

        // $$presentFields names the fields shown on the form. Browsers send nothing for an
        // unchecked box or an empty multi-select, so this list is the only way such a field can be
        // cleared.
        Vector presentFields = Utils.explodeList(
                Utils.translateParam(
                        context, 
                        request.getParameter("$$presentFields")
                ), 
                multivalSeparator
        );

        // Parameter names are copied into a Vector so that each field below can be tested with
        // contains.
        Vector attributeNames = new Vector();
        while (names.hasMoreElements()) { 
            attributeNames.addElement(names.nextElement());
        }

        // ObjSql
        if (attributeNames.contains("ObjSql")) { 
            // A value that is blank after trimming is stored as null, matching the getters' rule
            // that blank means uninitialized.
            String param = Utils.translateParam(context, request.getParameter("ObjSql")).trim();
            objSql = param.equals("") ? null : param; 
        } else if (presentFields.contains("ObjSql")) { 
            objSql = null; 
        } 

        // ObjDisplay
        if (attributeNames.contains("ObjDisplay")) { 
            String param = Utils.translateParam(context, request.getParameter("ObjDisplay")).trim();
            objDisplay = param.equals("") ? null : param; 
        } else if (presentFields.contains("ObjDisplay")) { 
            objDisplay = null; 
        } 

        // ObjDisplayLabel
        if (attributeNames.contains("ObjDisplayLabel")) { 
            String param = Utils.translateParam(context, request.getParameter("ObjDisplayLabel")).trim();
            objDisplayLabel = param.equals("") ? null : param; 
        } else if (presentFields.contains("ObjDisplayLabel")) { 
            objDisplayLabel = null; 
        } 
        
        // ObjModule
        if (attributeNames.contains("ObjModule")) { 
            String param = Utils.translateParam(context, request.getParameter("ObjModule")).trim();
            objModule = param.equals("") ? null : param; 
        } else if (presentFields.contains("ObjModule")) { 
            objModule = null; 
        } 

        // ObjTyoID
        if (attributeNames.contains("ObjTyoID")) { 
            String param = Utils.translateParam(context, request.getParameter("ObjTyoID")).trim();
            objTyoID = param.equals("") ? null : param; 
        } else if (presentFields.contains("ObjTyoID")) { 
            objTyoID = null; 
        } 

        // ObjRadical
        if (attributeNames.contains("ObjRadical")) { 
            String param = Utils.translateParam(context, request.getParameter("ObjRadical")).trim();
            objRadical = param.equals("") ? null : param; 
        } else if (presentFields.contains("ObjRadical")) { 
            objRadical = null; 
        } 

        // ObjStandard
        if (attributeNames.contains("ObjStandard")) { 
            String param = Utils.translateParam(context, request.getParameter("ObjStandard")).trim();
            // new Boolean yields true only for the text true in any case. The values 1, on and yes
            // all give false.
            objStandard = param.equals("") ? false : new Boolean(param).booleanValue();  
        } else if (presentFields.contains("ObjStandard")) { 
            objStandard = false; 
        } 

        // ObjTabID
        if (attributeNames.contains("ObjTabID")) { 
            String param = Utils.translateParam(context, request.getParameter("ObjTabID")).trim();
            objTabID = param.equals("") ? null : param; 
        } else if (presentFields.contains("ObjTabID")) { 
            objTabID = null; 
        } 

        // ObjOwnerRead
        if (attributeNames.contains("ObjOwnerRead")) { 
            String param = Utils.translateParam(context, request.getParameter("ObjOwnerRead")).trim();
            try { 
                // An empty value maps to the Integer.MIN_VALUE marker. A value that fails to parse
                // aborts the whole population with an exception, and fields handled before it keep
                // their new values. intValue narrows the parsed Number, so any fraction is
                // dropped.
                objOwnerRead = param.equals("") ? Integer.MIN_VALUE 
                      : Utils.formatNumberFromWeb(session, param).intValue(); 
            } catch (ParseException pe) { 
                throw new FrontlineException("Cannot parse objOwnerRead field value as a Number"); 
            } 
        } else if (presentFields.contains("ObjOwnerRead")) { 
            objOwnerRead = Integer.MIN_VALUE; 
        } 

        // ObjAjaxMinChar
        if (attributeNames.contains("ObjAjaxMinChar")) { 
            String param = Utils.translateParam(context, request.getParameter("ObjAjaxMinChar")).trim();
            try { 
                objAjaxMinChar = param.equals("") ? Integer.MIN_VALUE 
                      : Utils.formatNumberFromWeb(session, param).intValue(); 
            } catch (ParseException pe) { 
                throw new FrontlineException("Cannot parse objAjaxMinChar field value as a Number"); 
            } 
        } else if (presentFields.contains("ObjAjaxMinChar")) { 
            objAjaxMinChar = Integer.MIN_VALUE; 
        }         
        
        // ObjRolesEdit
        if (attributeNames.contains("ObjRolesEdit")) { 
            // Several submitted values are taken as given, while a single value is split on the
            // separator. With a pipe, one value 3|7 gives [3, 7], and two values 3 and 7 give the
            // same list. Among several values, 3|7 stays one entry that fails to parse.
            params = Utils.translateParameterValues(context, request.getParameterValues("ObjRolesEdit"));
            newValues = new Vector();
            for (int i = 0; i < params.length; i++) { 
                newValues.addElement(params[i].trim());
            }
            if (newValues.size() == 1) { 
                newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
            }

            values = new Vector();
            for (int i = 0; i < newValues.size(); i++) { 
                String param = (String) newValues.elementAt(i);
                // Empty entries are skipped. Unparsable ones are logged with their index and
                // dropped without failing, unlike the single numeric fields, which throw.
                if (param != null && !"".equals(param)) { 
                    try { 
                        values.addElement(new Integer(param));
                    } catch (NumberFormatException ex) { 

                        logger.error("[ObjectsBean.populateStandardsFromRequest()] "
                                + "parse error on ObjRolesEdit["
                                + i
                                + "] = " 
                                + com.miriro.frontline.Utils.trimNull(param));
                    } 
                } 
            }
            // An empty result is stored as null, so getObjRolesEdit reports the field as
            // uninitialized.
            if (values.size() == 0) { 
                objRolesEdit = null; 
            } else { 
                objRolesEdit = values; 
            } 
        } else if (presentFields.contains("ObjRolesEdit")) { 
            objRolesEdit = null; 
        } 

        // ObjOwnerEdit
        if (attributeNames.contains("ObjOwnerEdit")) { 
            String param = Utils.translateParam(context, request.getParameter("ObjOwnerEdit")).trim();
            try { 
                objOwnerEdit = param.equals("") ? Integer.MIN_VALUE 
                      : Utils.formatNumberFromWeb(session, param).intValue(); 
            } catch (ParseException pe) { 
                throw new FrontlineException("Cannot parse objOwnerEdit field value as a Number"); 
            } 
        } else if (presentFields.contains("ObjOwnerEdit")) { 
            objOwnerEdit = Integer.MIN_VALUE; 
        } 

        // ObjOwnerCreate
        if (attributeNames.contains("ObjOwnerCreate")) { 
            String param = Utils.translateParam(context, request.getParameter("ObjOwnerCreate")).trim();
            try { 
                objOwnerCreate = param.equals("") ? Integer.MIN_VALUE 
                      : Utils.formatNumberFromWeb(session, param).intValue(); 
            } catch (ParseException pe) { 
                throw new FrontlineException("Cannot parse objOwnerCreate field value as a Number"); 
            } 
        } else if (presentFields.contains("ObjOwnerCreate")) { 
            objOwnerCreate = Integer.MIN_VALUE; 
        } 

        // ObjOwnerDelete
        if (attributeNames.contains("ObjOwnerDelete")) { 
            String param = Utils.translateParam(context, request.getParameter("ObjOwnerDelete")).trim();
            try { 
                objOwnerDelete = param.equals("") ? Integer.MIN_VALUE 
                      : Utils.formatNumberFromWeb(session, param).intValue(); 
            } catch (ParseException pe) { 
                throw new FrontlineException("Cannot parse objOwnerDelete field value as a Number"); 
            } 
        } else if (presentFields.contains("ObjOwnerDelete")) { 
            objOwnerDelete = Integer.MIN_VALUE; 
        } 

        // ObjDefaultRead
        if (attributeNames.contains("ObjDefaultRead")) { 
            String param = Utils.translateParam(context, request.getParameter("ObjDefaultRead")).trim();
            try { 
                objDefaultRead = param.equals("") ? Integer.MIN_VALUE 
                      : Utils.formatNumberFromWeb(session, param).intValue(); 
            } catch (ParseException pe) { 
                throw new FrontlineException("Cannot parse objDefaultRead field value as a Number"); 
            } 
        } else if (presentFields.contains("ObjDefaultRead")) { 
            objDefaultRead = Integer.MIN_VALUE; 
        } 

        // ObjDefaultEdit
        if (attributeNames.contains("ObjDefaultEdit")) { 
            String param = Utils.translateParam(context, request.getParameter("ObjDefaultEdit")).trim();
            try { 
                objDefaultEdit = param.equals("") ? Integer.MIN_VALUE 
                      : Utils.formatNumberFromWeb(session, param).intValue(); 
            } catch (ParseException pe) { 
                throw new FrontlineException("Cannot parse objDefaultEdit field value as a Number"); 
            } 
        } else if (presentFields.contains("ObjDefaultEdit")) { 
            objDefaultEdit = Integer.MIN_VALUE; 
        } 

        // ObjDefaultCreate
        if (attributeNames.contains("ObjDefaultCreate")) { 
            String param = Utils.translateParam(context, request.getParameter("ObjDefaultCreate")).trim();
            try { 
                objDefaultCreate = param.equals("") ? Integer.MIN_VALUE 
                      : Utils.formatNumberFromWeb(session, param).intValue(); 
            } catch (ParseException pe) { 
                throw new FrontlineException("Cannot parse objDefaultCreate field value as a Number"); 
            } 
        } else if (presentFields.contains("ObjDefaultCreate")) { 
            objDefaultCreate = Integer.MIN_VALUE; 
        } 

        // ObjDefaultDelete
        if (attributeNames.contains("ObjDefaultDelete")) { 
            String param = Utils.translateParam(context, request.getParameter("ObjDefaultDelete")).trim();
            try { 
                objDefaultDelete = param.equals("") ? Integer.MIN_VALUE 
                      : Utils.formatNumberFromWeb(session, param).intValue(); 
            } catch (ParseException pe) { 
                throw new FrontlineException("Cannot parse objDefaultDelete field value as a Number"); 
            } 
        } else if (presentFields.contains("ObjDefaultDelete")) { 
            objDefaultDelete = Integer.MIN_VALUE; 
        } 

        // ObjRoles
        if (attributeNames.contains("ObjRoles")) { 
            // ObjRoles uses the same splitting rule but keeps its entries as Strings, unlike the
            // four per-action role lists, which hold Integers.
            params = Utils.translateParameterValues(context, request.getParameterValues("ObjRoles"));
            newValues = new Vector();
            for (int i = 0; i < params.length; i++) { 
                newValues.addElement(params[i].trim());
            }
            if (newValues.size() == 1) { 
                newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
            }

            values = new Vector();
            for (int i = 0; i < newValues.size(); i++) { 
                String param = (String) newValues.elementAt(i);
                if (param != null && !"".equals(param)) {
                    values.addElement(param); 
                } 
            }
            if (values.size() == 0) { 
                objRoles = null; 
            } else { 
                objRoles = values; 
            } 
        } else if (presentFields.contains("ObjRoles")) { 
            objRoles = null; 
        } 

        // ObjRolesRead
        if (attributeNames.contains("ObjRolesRead")) { 
            // Same splitting and parsing rule as ObjRolesEdit: Integer entries, with bad ones
            // logged and dropped.
            params = Utils.translateParameterValues(context, request.getParameterValues("ObjRolesRead"));
            newValues = new Vector();
            for (int i = 0; i < params.length; i++) { 
                newValues.addElement(params[i].trim());
            }
            if (newValues.size() == 1) { 
                newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
            }

            values = new Vector();
            for (int i = 0; i < newValues.size(); i++) { 
                String param = (String) newValues.elementAt(i);
                if (param != null && !"".equals(param)) { 
                    try { 
                        values.addElement(new Integer(param));
                    } catch (NumberFormatException ex) { 

                        logger.error("[ObjectsBean.populateStandardsFromRequest()] "
                                + "parse error on ObjRolesRead["
                                + i
                                + "] = " 
                                + com.miriro.frontline.Utils.trimNull(param));
                    } 
                } 
            }
            if (values.size() == 0) { 
                objRolesRead = null; 
            } else { 
                objRolesRead = values; 
            } 
        } else if (presentFields.contains("ObjRolesRead")) { 
            objRolesRead = null; 
        } 

        // ObjRolesCreate
        if (attributeNames.contains("ObjRolesCreate")) { 
            // Same splitting and parsing rule as ObjRolesEdit.
            params = Utils.translateParameterValues(context, request.getParameterValues("ObjRolesCreate"));
            newValues = new Vector();
            for (int i = 0; i < params.length; i++) { 
                newValues.addElement(params[i].trim());
            }
            if (newValues.size() == 1) { 
                newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
            }

            values = new Vector();
            for (int i = 0; i < newValues.size(); i++) { 
                String param = (String) newValues.elementAt(i);
                if (param != null && !"".equals(param)) { 
                    try { 
                        values.addElement(new Integer(param));
                    } catch (NumberFormatException ex) { 

                        logger.error("[ObjectsBean.populateStandardsFromRequest()] "
                                + "parse error on ObjRolesCreate["
                                + i
                                + "] = " 
                                + com.miriro.frontline.Utils.trimNull(param));
                    } 
                } 
            }
            if (values.size() == 0) { 
                objRolesCreate = null; 
            } else { 
                objRolesCreate = values; 
            } 
        } else if (presentFields.contains("ObjRolesCreate")) { 
            objRolesCreate = null; 
        } 

        // ObjRolesDelete
        if (attributeNames.contains("ObjRolesDelete")) { 
            // Same splitting and parsing rule as ObjRolesEdit.
            params = Utils.translateParameterValues(context, request.getParameterValues("ObjRolesDelete"));
            newValues = new Vector();
            for (int i = 0; i < params.length; i++) { 
                newValues.addElement(params[i].trim());
            }
            if (newValues.size() == 1) { 
                newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
            }

            values = new Vector();
            for (int i = 0; i < newValues.size(); i++) { 
                String param = (String) newValues.elementAt(i);
                if (param != null && !"".equals(param)) { 
                    try { 
                        values.addElement(new Integer(param));
                    } catch (NumberFormatException ex) { 

                        logger.error("[ObjectsBean.populateStandardsFromRequest()] "
                                + "parse error on ObjRolesDelete["
                                + i
                                + "] = " 
                                + com.miriro.frontline.Utils.trimNull(param));
                    } 
                } 
            }
            if (values.size() == 0) { 
                objRolesDelete = null; 
            } else { 
                objRolesDelete = values; 
            } 
        } else if (presentFields.contains("ObjRolesDelete")) { 
            objRolesDelete = null; 
        } 

        // ObjDispRead
        if (attributeNames.contains("ObjDispRead")) { 
            String param = Utils.translateParam(context, request.getParameter("ObjDispRead")).trim();
            objDispRead = param.equals("") ? null : param; 
        } else if (presentFields.contains("ObjDispRead")) { 
            objDispRead = null; 
        } 

        // ObjDispEdit
        if (attributeNames.contains("ObjDispEdit")) { 
            String param = Utils.translateParam(context, request.getParameter("ObjDispEdit")).trim();
            objDispEdit = param.equals("") ? null : param; 
        } else if (presentFields.contains("ObjDispEdit")) { 
            objDispEdit = null; 
        } 

        // ObjDispCreate
        if (attributeNames.contains("ObjDispCreate")) { 
            String param = Utils.translateParam(context, request.getParameter("ObjDispCreate")).trim();
            objDispCreate = param.equals("") ? null : param; 
        } else if (presentFields.contains("ObjDispCreate")) { 
            objDispCreate = null; 
        } 

        // ObjWhatNextDelete
        if (attributeNames.contains("ObjWhatNextDelete")) { 
            String param = Utils.translateParam(context, request.getParameter("ObjWhatNextDelete")).trim();
            objWhatNextDelete = param.equals("") ? null : param; 
        } else if (presentFields.contains("ObjWhatNextDelete")) { 
            objWhatNextDelete = null; 
        } 

        // ObjWhatNextCreate
        if (attributeNames.contains("ObjWhatNextCreate")) { 
            String param = Utils.translateParam(context, request.getParameter("ObjWhatNextCreate")).trim();
            objWhatNextCreate = param.equals("") ? null : param; 
        } else if (presentFields.contains("ObjWhatNextCreate")) { 
            objWhatNextCreate = null; 
        } 

        // ObjWhatNextEdit
        if (attributeNames.contains("ObjWhatNextEdit")) { 
            String param = Utils.translateParam(context, request.getParameter("ObjWhatNextEdit")).trim();
            objWhatNextEdit = param.equals("") ? null : param; 
        } else if (presentFields.contains("ObjWhatNextEdit")) { 
            objWhatNextEdit = null; 
        } 

        // ObjSelectFields
        if (attributeNames.contains("ObjSelectFields")) { 
            String param = Utils.translateParam(context, request.getParameter("ObjSelectFields")).trim();
            objSelectFields = param.equals("") ? null : param; 
        } else if (presentFields.contains("ObjSelectFields")) { 
            objSelectFields = null; 
        } 

        // ObjSelectListCode
        if (attributeNames.contains("ObjSelectListCode")) { 
            String param = Utils.translateParam(context, request.getParameter("ObjSelectListCode")).trim();
            objSelectListCode = param.equals("") ? null : param; 
        } else if (presentFields.contains("ObjSelectListCode")) { 
            objSelectListCode = null; 
        } 

        // ObjSelectDisplay
        if (attributeNames.contains("ObjSelectDisplay")) { 
            String param = Utils.translateParam(context, request.getParameter("ObjSelectDisplay")).trim();
            objSelectDisplay = param.equals("") ? null : param; 
        } else if (presentFields.contains("ObjSelectDisplay")) { 
            objSelectDisplay = null; 
        } 

        // ObjToString
        if (attributeNames.contains("ObjToString")) { 
            String param = Utils.translateParam(context, request.getParameter("ObjToString")).trim();
            objToString = param.equals("") ? null : param; 
        } else if (presentFields.contains("ObjToString")) { 
            objToString = null; 
        } 

        // ObjDescription
        if (attributeNames.contains("ObjDescription")) { 
            String param = Utils.translateParam(context, request.getParameter("ObjDescription")).trim();
            objDescription = param.equals("") ? null : param; 
        } else if (presentFields.contains("ObjDescription")) { 
            objDescription = null; 
        } 

        // ObjConnexObjs
        if (attributeNames.contains("ObjConnexObjs")) { 
            // ObjConnexObjs follows the ObjRoles rule: the single value is split on the separator
            // and the entries are kept as Strings.
            params = Utils.translateParameterValues(context, request.getParameterValues("ObjConnexObjs"));
            newValues = new Vector();
            for (int i = 0; i < params.length; i++) { 
                newValues.addElement(params[i].trim());
            }
            if (newValues.size() == 1) { 
                newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
            }

            values = new Vector();
            for (int i = 0; i < newValues.size(); i++) { 
                String param = (String) newValues.elementAt(i);
                if (param != null && !"".equals(param)) {
                    values.addElement(param); 
                } 
            }
            if (values.size() == 0) { 
                objConnexObjs = null; 
            } else { 
                objConnexObjs = values; 
            } 
        } else if (presentFields.contains("ObjConnexObjs")) { 
            objConnexObjs = null; 
        } 

        // ObjAjaxSearch
        if (attributeNames.contains("ObjAjaxSearch")) { 
            String param = Utils.translateParam(context, request.getParameter("ObjAjaxSearch")).trim();
            objAjaxSearch = param.equals("") ? null : param; 
        } else if (presentFields.contains("ObjAjaxSearch")) { 
            objAjaxSearch = null; 
        } 

        // ObjAjaxOrder
        if (attributeNames.contains("ObjAjaxOrder")) { 
            String param = Utils.translateParam(context, request.getParameter("ObjAjaxOrder")).trim();
            objAjaxOrder = param.equals("") ? null : param; 
        } else if (presentFields.contains("ObjAjaxOrder")) { 
            objAjaxOrder = null; 
        } 
        
        // ObjAlterTable
        if (attributeNames.contains("ObjAlterTable")) { 
            String param = Utils.translateParam(context, request.getParameter("ObjAlterTable")).trim();
            // Same Boolean rule as ObjStandard: only the text true in any case sets the flag.
            objAlterTable = param.equals("") ? false : new Boolean(param).booleanValue(); 
        } else if (presentFields.contains("ObjAlterTable")) { 
            objAlterTable = false; 
        } 

        // ObjModificationLogged
        if (attributeNames.contains("ObjModificationLogged")) { 
            String param = Utils.translateParam(context, request.getParameter("ObjModificationLogged")).trim();
            // Same Boolean rule as ObjStandard.
            objModificationLogged = param.equals("") ? false : new Boolean(param).booleanValue(); 
        } else if (presentFields.contains("ObjModificationLogged")) { 
            objModificationLogged = false; 
        } 
    }

    /**
     * populate the bean with a query result.
     *
     * @param rs the query result. 
     *     Call to <source>rs.next()</source> is performed before 
     *     calling this method.
     *
     * @exception SQLException if there is an error in the read of the result set.
     * @exception FrontlineException.
     */
    public void populateStandardsFromRS(ResultSet rs) 
            throws SQLException, FrontlineException {  
        getContext().getDataDictionary();

        // Columns are read by label, so the result set must contain every Objects column named
        // here. The multival lists are the exception: they are fetched separately, keyed by ObjID.
        objID = rs.getString("ObjID");
        objID = objID == null ? null : objID.trim();

        objSql = rs.getString("ObjSql");
        objSql = objSql == null ? null : objSql.trim();

        objDisplay = rs.getString("ObjDisplay");
        objDisplay = objDisplay == null ? null : objDisplay.trim();
        
        objDisplayLabel = rs.getString("ObjDisplayLabel");
        objDisplayLabel = objDisplayLabel == null ? null : objDisplayLabel.trim();

        objModule = rs.getString("ObjModule");
        objModule = objModule == null ? null : objModule.trim();

        objTyoID = rs.getString("ObjTyoID");
        objTyoID = objTyoID == null ? null : objTyoID.trim();

        objRadical = rs.getString("ObjRadical");
        objRadical = objRadical == null ? null : objRadical.trim();

        // getBoolean returns false for SQL NULL, so a null ObjStandard reads as not standard.
        objStandard = rs.getBoolean("ObjStandard");

        objTabID = rs.getString("ObjTabID");
        objTabID = objTabID == null ? null : objTabID.trim();

        // wasNull must come right after the getInt it checks, because it refers to the last column
        // read. getInt returns 0 for SQL NULL, and that 0 is turned into the MIN_VALUE marker so
        // it is not taken as a real value.
        objOwnerRead = rs.getInt("ObjOwnerRead");
        if (rs.wasNull()) { 
            objOwnerRead = Integer.MIN_VALUE; 
        } 

        // multival objRolesEdit ///////////////////////////////////////////////
        try { 
            // Any failure while fetching the list is rethrown as a FrontlineException that names
            // the field, so a single bad list stops the whole load.
            objRolesEdit = dbGetMultival(
                    "ObjRolesEdit", 
                    "INTEGER", 
                    false, 
                    false, 
                    rs.getString("ObjID")
            );
        } catch (FrontlineException ex) { 
            throw new FrontlineException(
                      "[ObjectsBean.populateFromRS()] "
                    + "unable to retrieve multival value for field "
                    + "ObjRolesEdit"
                    + " (" + ex.getMessage() + ")"
            );
        } catch (Exception ex) { 
            throw new FrontlineException(
                      "[ObjectsBean.populateFromRS()] "
                    + "unknown exception on retrieving field "
                    + "ObjRolesEdit"
                    + " (" + ex.getClass().getName() 
                    + " : " + ex.getMessage() + ")"
            );
        } 

        objOwnerEdit = rs.getInt("ObjOwnerEdit");
        if (rs.wasNull()) { 
            objOwnerEdit = Integer.MIN_VALUE; 
        } 

        objOwnerCreate = rs.getInt("ObjOwnerCreate");
        if (rs.wasNull()) { 
            objOwnerCreate = Integer.MIN_VALUE; 
        } 

        objOwnerDelete = rs.getInt("ObjOwnerDelete");
        if (rs.wasNull()) { 
            objOwnerDelete = Integer.MIN_VALUE; 
        } 

        objDefaultRead = rs.getInt("ObjDefaultRead");
        if (rs.wasNull()) { 
            objDefaultRead = Integer.MIN_VALUE; 
        } 

        objDefaultEdit = rs.getInt("ObjDefaultEdit");
        if (rs.wasNull()) { 
            objDefaultEdit = Integer.MIN_VALUE; 
        } 

        objDefaultCreate = rs.getInt("ObjDefaultCreate");
        if (rs.wasNull()) { 
            objDefaultCreate = Integer.MIN_VALUE; 
        } 

        objDefaultDelete = rs.getInt("ObjDefaultDelete");
        if (rs.wasNull()) { 
            objDefaultDelete = Integer.MIN_VALUE; 
        } 

        // multival objRoles ////////////////////////////////////////////////
        try { 
            objRoles = dbGetMultival(
                    "ObjRoles", 
                    null, 
                    true, 
                    false, 
                    rs.getString("ObjID")
            );
        } catch (FrontlineException ex) { 
            throw new FrontlineException(
                      "[ObjectsBean.populateFromRS()] "
                    + "unable to retrieve multival value for field "
                    + "ObjRoles" 
                    + " (" + ex.getMessage() + ")"
            );
        } catch (Exception ex) { 
            throw new FrontlineException(
                      "[ObjectsBean.populateFromRS()] "
                    + "unknown exception on retrieving field "
                    + "ObjRoles" 
                    + " (" + ex.getClass().getName() 
                    + " : " + ex.getMessage() + ")"
            );
        } 

        // multival objRolesRead ////////////////////////////////////////////
        try { 
            objRolesRead = dbGetMultival(
                    "ObjRolesRead", 
                    "INTEGER", 
                    false, 
                    false, 
                    rs.getString("ObjID")
            );
        } catch (FrontlineException ex) { 
            throw new FrontlineException(
                      "[ObjectsBean.populateFromRS()] "
                    + "unable to retrieve multival value for field "
                    + "ObjRolesRead"
                    + " (" + ex.getMessage() + ")"
            );
        } catch (Exception ex) { 
            throw new FrontlineException(
                      "[ObjectsBean.populateFromRS()] "
                    + "unknown exception on retrieving field "
                    + "ObjRolesRead"
                    + " (" + ex.getClass().getName() 
                    + " : " + ex.getMessage() + ")"
            );
        } 

        // multival objRolesCreate //////////////////////////////////////////
        try { 
            objRolesCreate = dbGetMultival(
                    "ObjRolesCreate", 
                    "INTEGER", 
                    false, 
                    false, 
                    rs.getString("ObjID")
            );
        } catch (FrontlineException ex) { 
            throw new FrontlineException(
                      "[ObjectsBean.populateFromRS()] "
                    + "unable to retrieve multival value for field "
                    + "ObjRolesCreate"
                    + " (" + ex.getMessage() + ")"
            );
        } catch (Exception ex) { 
            throw new FrontlineException(
                      "[ObjectsBean.populateFromRS()] "
                    + "unknown exception on retrieving field "
                    + "ObjRolesCreate"
                    + " (" + ex.getClass().getName() 
                    + " : " + ex.getMessage() + ")"
            );
        } 

        // multival objRolesDelete //////////////////////////////////////////
        try { 
            objRolesDelete = dbGetMultival(
                    "ObjRolesDelete", 
                    "INTEGER", 
                    false, 
                    false, 
                    rs.getString("ObjID")
            );
        } catch (FrontlineException ex) { 
            throw new FrontlineException(
                      "[ObjectsBean.populateFromRS()] "
                    + "unable to retrieve multival value for field "
                    + "ObjRolesDelete" 
                    + " (" + ex.getMessage() + ")"
            );
        } catch (Exception ex) { 
            throw new FrontlineException(
                      "[ObjectsBean.populateFromRS()] "
                    + "unknown exception on retrieving field "
                    + "ObjRolesDelete" 
                    + " (" + ex.getClass().getName() 
                    + " : " + ex.getMessage() + ")"
            );
        } 

        objDispRead = rs.getString("ObjDispRead");
        objDispRead = objDispRead == null ? null : objDispRead.trim();

        objDispEdit = rs.getString("ObjDispEdit");
        objDispEdit = objDispEdit == null ? null : objDispEdit.trim();

        objDispCreate = rs.getString("ObjDispCreate");
        objDispCreate = objDispCreate == null ? null : objDispCreate.trim();

        objWhatNextDelete = rs.getString("ObjWhatNextDelete");
        objWhatNextDelete = objWhatNextDelete == null ? null : objWhatNextDelete.trim();

        objWhatNextCreate = rs.getString("ObjWhatNextCreate");
        objWhatNextCreate = objWhatNextCreate == null ? null : objWhatNextCreate.trim();

        objWhatNextEdit = rs.getString("ObjWhatNextEdit");
        objWhatNextEdit = objWhatNextEdit == null ? null : objWhatNextEdit.trim();

        objSelectFields = rs.getString("ObjSelectFields");
        objSelectFields = objSelectFields == null ? null : objSelectFields.trim();

        objSelectListCode = rs.getString("ObjSelectListCode");
        objSelectListCode = objSelectListCode == null ? null : objSelectListCode.trim();

        objSelectDisplay = rs.getString("ObjSelectDisplay");
        objSelectDisplay = objSelectDisplay == null ? null : objSelectDisplay.trim();

        objToString = rs.getString("ObjToString");
        objToString = objToString == null ? null : objToString.trim();

        objDescription = rs.getString("ObjDescription");
        objDescription = objDescription == null ? null : objDescription.trim();

        // multival objConnexObjs ////////////////////////////////
        try { 
            objConnexObjs = dbGetMultival(
                    "ObjConnexObjs", 
                    null, 
                    false, 
                    true, 
                    rs.getString("ObjID")
            );
        } catch (FrontlineException ex) { 
            throw new FrontlineException(
                      "[ObjectsBean.populateFromRS()] "
                    + "unable to retrieve multival value for field "
                    + "ObjConnexObjs" 
                    + " (" + ex.getMessage() + ")"
            );
        } catch (Exception ex) { 
            throw new FrontlineException(
                      "[ObjectsBean.populateFromRS()] "
                    + "unknown exception on retrieving field "
                    + "ObjConnexObjs" 
                    + " (" + ex.getClass().getName() 
                    + " : " + ex.getMessage() + ")"
            );
        } 

        objCreID = rs.getString("ObjCreID");
        objCreID = objCreID == null ? null : objCreID.trim();

        objModID = rs.getString("ObjModID");
        objModID = objModID == null ? null : objModID.trim();

        // getTimestamp returns null for SQL NULL, which both date getters then report as
        // uninitialized.
        objCrDt = rs.getTimestamp("ObjCrDt");

        objUpd = rs.getTimestamp("ObjUpd");

        objMbm = rs.getInt("ObjMbm");
        if (rs.wasNull()) { 
            objMbm = Integer.MIN_VALUE; 
        } 

        objMbs = rs.getInt("ObjMbs");
        if (rs.wasNull()) { 
            objMbs = Integer.MIN_VALUE; 
        } 

        objAjaxMinChar = rs.getInt("ObjAjaxMinChar");
        if (rs.wasNull()) { 
            objAjaxMinChar = Integer.MIN_VALUE; 
        } 

        objAjaxSearch = rs.getString("ObjAjaxSearch");
        objAjaxSearch = objAjaxSearch == null ? null : objAjaxSearch.trim();

        objAjaxOrder = rs.getString("ObjAjaxOrder");
        objAjaxOrder = objAjaxOrder == null ? null : objAjaxOrder.trim();

        // As with ObjStandard, SQL NULL in either flag reads as false.
        objAlterTable = rs.getBoolean("ObjAlterTable");
        objModificationLogged = rs.getBoolean("ObjModificationLogged");
    }

    /**
     * is there additionnal work to do after deleting the object?
     *
     * @exception FrontlineException.
     */
    protected void postDelete() throws FrontlineException {  
    }

    /**
     * is the detail of the object must be loaded with the object?
     *
     * @exception FrontlineException.
     */
    protected void postLoad() throws FrontlineException {  
    }

    /**
     * is there additionnal work to do after saving the object?
     *
     * @exception FrontlineException.
     */
    protected void postSave() throws FrontlineException {  
   
        // 1. is it a creation?
        boolean isCreation = "1".equals(
                getExternalData("Creation")
        );

        // 2. if it is, we have to create the default fields
        if (isCreation) { 
            // Runs only for a save that began with a null objID, as flagged in preSave by setting
            // Creation to 1.
            createDefaultFields();
        } 

        // Table creation comes after the dictionary fields. It runs on every save while
        // objAlterTable is true, not only on creation.
        if (objAlterTable) { 
            createDatabaseTable();
        } 
    }

    /**
     * creates the default fields of any object.
     *
     * @exception FrontlineException if an error occurs during the field creation.
     */
    private void createDefaultFields() throws FrontlineException { 
        // The string type id is looked up with the codes CHAR|VARCHAR|LONGVARCHAR|CLOB given as
        // one argument. A failed lookup is ignored, so any of the three type ids can stay null and
        // is then passed as null to setFldFltID.
        DataDictionary dico = context.getDataDictionary();

        String idString = null;
        String idInt = null;
        String idDateTime = null;

        // field type ids
        try { 
            idString = dico.getRefIdByCode(
                      "FldFltID", 
                      "CHAR|VARCHAR|LONGVARCHAR|CLOB"
            );
            idInt = dico.getRefIdByCode("FldFltID", "INTEGER"); 
            idDateTime = dico.getRefIdByCode("FldFltID", "TIMESTAMP");
        } catch(FrontlineException e) { 
        }

        // Each field is saved in its own try block, so one failure does not stop the rest. Failed
        // names are gathered and reported together at the end.
        Vector problems = new Vector();

        try { 
            // field "<radical>ID"
            FieldBean fld = new FieldBean(context); 
            // The session is attached only when this bean has one; otherwise the field works from
            // the context alone.
            if (session != null) { 
                fld.setSession(session);
            } 
            // FldNum 0 to 6 fixes the order ID, CreID, ModID, CrDt, Upd, Mbm, Mbs. getFieldsData
            // sorts on this number.
            fld.setFldSql(objRadical + "ID");
            fld.setFldFltID(idString);   // everything else is the default value
            fld.setFldNum(0);
            fld.setFldObjID(getID());
            fld.setFldStd(true);
            fld.save();
        } catch (AccessDeniedException e) { 
            problems.addElement(objRadical + "ID");
        } catch (FrontlineException fe) { 
            problems.addElement(objRadical + "ID");
        }

        try {
            // field "<radical>CreID"
            FieldBean fld = new FieldBean(context); 
            if (session != null) { 
                fld.setSession(session);
            } 
            fld.setFldSql(objRadical + "CreID");
            fld.setFldFltID(idString);
            // everything else is the default value
            fld.setFldNum(1);
            fld.setFldObjID(getID());
            // CreID and ModID reference the Actor table, found by its SQL name. ID, CrDt, Upd, Mbm
            // and Mbs reference no table.
            fld.setFldFobID(dico.getTable("sql", "Actor").getID());
            fld.setFldStd(true);
            fld.setFldDelPolicy(FieldBean.DEL_POLICY_NO_ACTION);
            fld.save();
        } catch (AccessDeniedException e) { 
            problems.addElement(objRadical + "CreID");
        } catch (FrontlineException fe) { 
            problems.addElement(objRadical + "CreID");
        }

        try { 
            // field "<radical>ModID"
            FieldBean fld = new FieldBean(context); 
            if (session != null) { 
                fld.setSession(session);
            } 
            fld.setFldSql(objRadical + "ModID");
            fld.setFldFltID(idString);   // everything else is the default value
            fld.setFldNum(2);
            fld.setFldObjID(getID());
            fld.setFldFobID(dico.getTable("sql", "Actor").getID());
            fld.setFldStd(true);
            fld.setFldDelPolicy(FieldBean.DEL_POLICY_NO_ACTION);
            fld.save();
        } catch (AccessDeniedException e) { 
            problems.addElement(objRadical + "ModID");
        } catch (FrontlineException fe) { 
            problems.addElement(objRadical + "ModID");
        }

        try { 
            // field "<radical>CrDt"
            FieldBean fld = new FieldBean(context); 
            if (session != null) { 
                fld.setSession(session);
            } 
            fld.setFldSql(objRadical + "CrDt");
            fld.setFldFltID(idDateTime);   // everything else is the default value
            fld.setFldNum(3);
            fld.setFldObjID(getID());
            fld.setFldStd(true);
            fld.save();
        } catch (AccessDeniedException e) { 
            problems.addElement(objRadical + "CrDt");
        } catch (FrontlineException fe) { 
            problems.addElement(objRadical + "CrDt");
        }

        try { 
            // field "<radical>Upd"
            FieldBean fld = new FieldBean(context); 
            if (session != null) { 
                fld.setSession(session);
            } 
            fld.setFldSql(objRadical + "Upd");
            fld.setFldFltID(idDateTime);   // everything else is the default value
            fld.setFldNum(4);
            fld.setFldObjID(getID());
            fld.setFldStd(true);
            fld.save();
        } catch (AccessDeniedException e) { 
            problems.addElement(objRadical + "Upd");
        } catch (FrontlineException fe) { 
            problems.addElement(objRadical + "Upd");
        }


        try { 
            // field "<radical>Mbm"
            FieldBean fld = new FieldBean(context); 
            if (session != null) { 
                fld.setSession(session);
            } 
            fld.setFldSql(objRadical + "Mbm");
            fld.setFldFltID(idInt);   // everything else is the default value
            fld.setFldNum(5);
            fld.setFldObjID(getID());
            fld.setFldStd(true);
            fld.save();
        } catch (AccessDeniedException e) { 
            problems.addElement(objRadical + "Mbm");
        } catch (FrontlineException fe) { 
            problems.addElement(objRadical + "Mbm");
        }

        try { 
            // field "<radical>Mbs"
            FieldBean fld = new FieldBean(context); 
            if (session != null) { 
                fld.setSession(session);
            } 
            fld.setFldSql(objRadical + "Mbs");
            fld.setFldFltID(idInt);   // everything else is the default value
            fld.setFldNum(6);
            fld.setFldObjID(getID());
            fld.setFldStd(true);
            fld.save();
        } catch (AccessDeniedException e) { 
            problems.addElement(objRadical + "Mbs");
        } catch (FrontlineException fe) { 
            problems.addElement(objRadical + "Mbs");
        }

        // Example: with radical Ctr, if CrDt and Upd fail, the message reads Fields CtrCrDt,
        // CtrUpd have not been created in the data dictionary.
        if (problems.size() > 0) { 
            throw new FrontlineException(
                              "Fields "  
                            + Utils.implodeList(problems, ", ") 
                            + " have not been created in the data dictionary."
            );
        }
    }

    /**
     * is there additionnal work to do before deleting the object?
     *
     * @exception FrontlineException thrown if the object could not be deleted.
     */
    protected void preDelete() throws FrontlineException {  
        // Deletion is refused while any Field row has FldFobID equal to this object's ID.
        // isReferenced returns false when its own query fails, so in that case deletion goes
        // ahead.
        if (isReferenced()) { 
            throw(new FrontlineException(
                              this.getClass().getName() 
                            + ".preDelete(). "
                            + "Could not delete object "  
                            + objSql + " (" 
                            + objID 
                            + ") because there is at least one field "
                            + "attached to it"));
        } 

        Connection con = null;
        Statement stmt = null;

        try { 
            con = context.getConnection();
            // Autocommit is switched off so the delete is committed or rolled back explicitly. The
            // finally block switches it back on before closing.
            con.setAutoCommit(false);
            stmt = con.createStatement();

            // remove the automatic display zones of the object
            String delQuery = 
                  "DELETE FROM AutoDisplayZone WHERE AdzObjID = " 
                + Utils.formatToSQL(context, objID);

            stmt.executeUpdate(delQuery);
            con.commit();
        } catch (Exception e) { 
            // Any failure, including one in the delete itself, triggers a rollback and is
            // rethrown. The message states whether the rollback also failed.
            try { 
                if (con != null) { 
                    con.rollback();
                } 
                throw new FrontlineException(
                              this.getClass().getName() 
                            + ".preDelete() failed. " 
                            + e.getClass().getName() 
                            + ". Message is :" + e.getMessage() 
                            + ". Connection did rollback.");
            } catch (SQLException ex) { 
                throw new FrontlineException(
                            this.getClass().getName() 
                            + ".preDelete() failed. " 
                            + e.getClass().getName() 
                            + ". Message is :" + e.getMessage() 
                            + ". Connection could not rollback (" 
                            + ex.getMessage() + ")."
                );
            } 
        } finally { 
            try { stmt.close(); } catch (Exception e) { }
            // This restores the autocommit mode turned off above. Like the closes, it tolerates a
            // connection that was never obtained.
            try { con.setAutoCommit(true); } catch (Exception e) { }
            try { con.close(); } catch (Exception e) { }
        }
    }

    /**
     * is there additionnal work to do before loading 
     * the object from database?
     *
     * @exception FrontlineException.
     */
    protected void preLoad() throws FrontlineException {  
    }

    /**
     * is there work to do before saving the object 
     * (create or update)?
     *
     * @exception FrontlineException.
     */
    protected void preSave() throws FrontlineException {  
        // A null objID marks this save as a creation. postSave reads the same Creation key to
        // decide whether to add the default fields.
        if (objID == null) { 
            putExternalData("Creation", "1");
        } 
    }

    /**
     * All the intelligence of the introduction
     * of field values and retrieval for the display. 
     * Method that recomposes the pNode to transform 
     * it into an appropriate expression.
     *
     * @param pNode it is the parameter that will 
     *     allow to retrieve the display.
     *
     * @return the new syntax node.
     */
    public SyntaxNode retrieveToString(SyntaxNode pNode) { 
        // Expands the toString pattern in place. Each key that names a reference field is replaced
        // by the referenced object's own pattern, so one display can reach through several tables.
        // Any exception is logged and the node is returned as far as it was expanded, so callers
        // never see a failure from this method.
        try {
            DataDictionary dico = context.getDataDictionary();

            if (pNode == null) { 
                pNode = SyntaxNode.parse(objToString);
            } 

            // Children are replaced by index while the loop runs. The loop must keep using
            // setElementAt and never insert or remove, or the indexes after the change would shift
            // and entries would be skipped.
            Vector vectChild = pNode.getChild();
            if (vectChild != null) { 
                for (int i = 0; i < vectChild.size(); i++) { 
                    SyntaxNode childNode = (SyntaxNode) vectChild.elementAt(i);

                    // Only nodes of type 2 carry a field key in their name. Every other child is
                    // walked recursively in the else branch, and its expanded form replaces it at
                    // the same index.
                    if (childNode.getType() == SyntaxNode.TYPE_VARIABLE) { 
                        String strKey = childNode.getName();

                        // Only the last segment of a path key is looked up in the dictionary. When
                        // lastFieldSep finds no separator, it returns -1 and the whole key is used
                        // as the field name.
                        int index = SqlQuery.lastFieldSep(strKey);
                        String strLastFld = index != -1 ? strKey.substring(index + 1) : strKey;

                        // Keys ending in session, context or request, in any case, are left as
                        // they are. They are never looked up as fields and are never replaced.
                        boolean isReservedKeyword = false;
                        isReservedKeyword = strLastFld.toLowerCase().equals("session") 
                                            || strLastFld.toLowerCase().equals("context") 
                                            || strLastFld.toLowerCase().equals("request");

                        // A last segment of Val, in any case, is likewise kept as written and
                        // never resolved as a field name.
                        if (!"Val".equalsIgnoreCase(strLastFld) && !isReservedKeyword) { 
                            FieldBean fldBean = dico.getFieldByName(strLastFld);
                            String strFobID = null;
                            // A FieldNotInitializedException here means the field references no
                            // table. strFobID then stays null and the field is handled as a plain
                            // column.
                            try { 
                                strFobID = fldBean.getFldFobID();
                            } catch (FieldNotInitializedException ex) { 
                            } 
                            String strPrefixe = "";
                            SyntaxNode fobNode = null;

                            // For a reference field, the target table's pattern is expanded
                            // recursively and its keys are prefixed with this key plus a colon.
                            // For example, a key Ref whose target pattern holds Name becomes
                            // Ref:Name.
                            if (strFobID != null) { 
                                fobNode = dico.getTable("id", strFobID).retrieveToString(null);
                                strPrefixe = strKey + ":";
                            } else { 
                                // The object's own ID key, compared case-insensitively, is treated
                                // as a reference to this object itself. With radical Ctr, a key
                                // CtrID expands to this object's own pattern.
                                if ((objRadical + "ID").equalsIgnoreCase(strLastFld)) { 
                                    strFobID = objID;

                                    try { 
                                        // Self-expansion happens only when the own pattern does
                                        // not itself contain that ID key. Otherwise
                                        // retrieveToString(null) would meet the same key again and
                                        // recurse without end. Any failure here leaves fobNode
                                        // null.
                                        if (!SyntaxNode.parse(objToString).getNameByType(SyntaxNode.TYPE_VARIABLE).contains(strLastFld)) { 
                                            fobNode = retrieveToString(null);
                                        } 
                                    } catch (Exception ex) { 
                                    } 
                                } 
                            } 

                            if (strFobID != null) { 
                                // A reference whose target produced no pattern is replaced by a
                                // node built as type 1 with empty text, so that position shows
                                // nothing.
                                if (fobNode == null) { 
                                    vectChild.setElementAt(new SyntaxNode(SyntaxNode.TYPE_CONSTANT, null, ""), i);
                                } else { 
                                    // Prefixing renames the keys inside fobNode itself. In the
                                    // self case strPrefixe is still empty, so the names stay
                                    // unchanged.
                                    Vector vectFobKeys = fobNode.getNodeByType(SyntaxNode.TYPE_VARIABLE);

                                    if (vectFobKeys != null) { 
                                        for (int j = 0; j < vectFobKeys.size(); j++) { 
                                            SyntaxNode fobKey = (SyntaxNode) vectFobKeys.elementAt(j);
                                            if (fobKey.getName() != null) { 
                                                fobKey.setName(strPrefixe + fobKey.getName());
                                            } 
                                        }
                                    } 

                                    // A result of type 0 is unwrapped, and only its first child
                                    // takes the key's place; any other children are not inserted.
                                    // If it has no children at all, the original key node stays in
                                    // place.
                                    if (fobNode.getType() == SyntaxNode.TYPE_ROOT) { 
                                        Vector vectFobChild = fobNode.getChild();
                                        if (vectFobChild != null && !vectFobChild.isEmpty()) { 
                                            vectChild.setElementAt(vectFobChild.firstElement(), i);
                                        } 
                                    } else { 
                                        vectChild.setElementAt(fobNode, i);
                                    } 
                                } 
                            } 
                        } 
                    } else { 
                        // Non-key children are expanded recursively, and the returned node
                        // replaces them. This is how keys nested at any depth are reached.
                        vectChild.setElementAt(retrieveToString(childNode), i);
                    } 
                }
            } 
        } catch (Exception ex) { 
        	logger.error("[ObjectsBean.retrieveToString()] " + ex.getClass().getName() + " : " + ex.getMessage());
        	logger.error("STACK TRACE", ex);
        } 
        return pNode;
    }

    /**
     * adds the standards properties to the query.
     *
     * @param columnNames Vector of column names.
     * @param columnValues Vector of column values.
     *
     * @exception FrontlineException thrown when an error occurred.
     */
    protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException { 
        getContext().getDataDictionary();

        // columnNames and columnValues are parallel lists. Each name added must be followed by
        // exactly one value, or every later column is paired with the wrong value. ObjID, the
        // creator and updater, both dates and the multival lists are not written here.
        columnNames.addElement("ObjOwnerRead");
        if (objOwnerRead == Integer.MIN_VALUE) { 
            // Values are SQL literal text: the unquoted word null, decimal digits for ints,
            // formatToSQL output for strings, and 1 or 0 for booleans. For example, objOwnerRead 5
            // adds 5, while the MIN_VALUE marker adds null.
            columnValues.addElement("null");
        } else { 
            columnValues.addElement(String.valueOf(objOwnerRead));
        } 

        columnNames.addElement("ObjOwnerEdit");
        if (objOwnerEdit == Integer.MIN_VALUE) { 
            columnValues.addElement("null");
        } else { 
            columnValues.addElement(String.valueOf(objOwnerEdit));
        } 
        
        columnNames.addElement("ObjOwnerCreate");
        if (objOwnerCreate == Integer.MIN_VALUE) { 
            columnValues.addElement("null");
        } else { 
            columnValues.addElement(String.valueOf(objOwnerCreate));
        } 
        
        columnNames.addElement("ObjDisplay");
        if (objDisplay == null) { 
            columnValues.addElement("null");
        } else { 
            columnValues.addElement(Utils.formatToSQL(context, objDisplay));
        } 
        
        columnNames.addElement("ObjDisplayLabel");
        if (objDisplayLabel == null) { 
            columnValues.addElement("null");
        } else { 
            columnValues.addElement(Utils.formatToSQL(context, objDisplayLabel));
        } 

        columnNames.addElement("ObjModule");
        if (objModule == null) { 
            columnValues.addElement("null");
        } else { 
            columnValues.addElement(Utils.formatToSQL(context, objModule));
        } 

        columnNames.addElement("ObjTyoID");
        if (objTyoID == null) { 
            columnValues.addElement("null");
        } else { 
            columnValues.addElement(Utils.formatToSQL(context, objTyoID));
        } 

        columnNames.addElement("ObjRadical");
        if (objRadical == null) { 
            columnValues.addElement("null");
        } else { 
            columnValues.addElement(Utils.formatToSQL(context, objRadical));
        } 

        columnNames.addElement("ObjStandard");
        // The boolean is written as 1 or 0 and is never null, since the field cannot be unset.
        columnValues.addElement(objStandard ? "1" : "0");

        columnNames.addElement("ObjTabID");
        if (objTabID == null) { 
            columnValues.addElement("null");
        } else { 
            columnValues.addElement(Utils.formatToSQL(context, objTabID));
        } 

        columnNames.addElement("ObjMbm");
        if (objMbm == Integer.MIN_VALUE) { 
            columnValues.addElement("null");
        } else { 
            columnValues.addElement(String.valueOf(objMbm));
        } 

        columnNames.addElement("ObjMbs");
        if (objMbs == Integer.MIN_VALUE) { 
            columnValues.addElement("null");
        } else { 
            columnValues.addElement(String.valueOf(objMbs));
        } 

        columnNames.addElement("ObjAjaxMinChar");
        if (objAjaxMinChar == Integer.MIN_VALUE) { 
            columnValues.addElement("null");
        } else { 
            columnValues.addElement(String.valueOf(objAjaxMinChar));
        } 
        
        columnNames.addElement("ObjSql");
        if (objSql == null) { 
            columnValues.addElement("null");
        } else { 
            columnValues.addElement(Utils.formatToSQL(context, objSql));
        } 

        columnNames.addElement("ObjDispRead");
        if (objDispRead == null) { 
            columnValues.addElement("null");
        } else { 
            columnValues.addElement(Utils.formatToSQL(context, objDispRead));
        } 

        columnNames.addElement("ObjDispCreate");
        if (objDispCreate == null) { 
            columnValues.addElement("null");
        } else { 
            columnValues.addElement(Utils.formatToSQL(context, objDispCreate));
        } 

        columnNames.addElement("ObjWhatNextDelete");
        if (objWhatNextDelete == null) { 
            columnValues.addElement("null");
        } else { 
            columnValues.addElement(Utils.formatToSQL(context, objWhatNextDelete));
        } 

        columnNames.addElement("ObjWhatNextCreate");
        if (objWhatNextCreate == null) { 
            columnValues.addElement("null");
        } else { 
            columnValues.addElement(Utils.formatToSQL(context, objWhatNextCreate));
        } 

        columnNames.addElement("ObjWhatNextEdit");
        if (objWhatNextEdit == null) { 
            columnValues.addElement("null");
        } else { 
            columnValues.addElement(Utils.formatToSQL(context, objWhatNextEdit));
        } 

        columnNames.addElement("ObjOwnerDelete");
        if (objOwnerDelete == Integer.MIN_VALUE) { 
            columnValues.addElement("null");
        } else { 
            columnValues.addElement(String.valueOf(objOwnerDelete));
        } 

        columnNames.addElement("ObjDefaultRead");
        if (objDefaultRead == Integer.MIN_VALUE) { 
            columnValues.addElement("null");
        } else { 
            columnValues.addElement(String.valueOf(objDefaultRead));
        } 

        columnNames.addElement("ObjDefaultEdit");
        if (objDefaultEdit == Integer.MIN_VALUE) { 
            columnValues.addElement("null");
        } else { 
            columnValues.addElement(String.valueOf(objDefaultEdit));
        } 

        columnNames.addElement("ObjDefaultCreate");
        if (objDefaultCreate == Integer.MIN_VALUE) { 
            columnValues.addElement("null");
        } else { 
            columnValues.addElement(String.valueOf(objDefaultCreate));
        } 

        columnNames.addElement("ObjDefaultDelete");
        if (objDefaultDelete == Integer.MIN_VALUE) { 
            columnValues.addElement("null");
        } else { 
            columnValues.addElement(String.valueOf(objDefaultDelete));
        } 

        columnNames.addElement("ObjDispEdit");
        if (objDispEdit == null) { 
            columnValues.addElement("null");
        } else { 
            columnValues.addElement(Utils.formatToSQL(context, objDispEdit));
        } 

        columnNames.addElement("ObjSelectFields");
        if (objSelectFields == null) { 
            columnValues.addElement("null");
        } else { 
            columnValues.addElement(Utils.formatToSQL(context, objSelectFields));
        } 

        columnNames.addElement("ObjSelectListCode");
        if (objSelectListCode == null) { 
            columnValues.addElement("null");
        } else { 
            columnValues.addElement(Utils.formatToSQL(context, objSelectListCode));
        } 

        columnNames.addElement("ObjSelectDisplay");
        if (objSelectDisplay == null) { 
            columnValues.addElement("null");
        } else { 
            columnValues.addElement(Utils.formatToSQL(context, objSelectDisplay));
        } 

        columnNames.addElement("ObjToString");
        if (objToString == null) { 
            columnValues.addElement("null");
        } else { 
            columnValues.addElement(Utils.formatToSQL(context, objToString));
        } 

        columnNames.addElement("ObjDescription");
        if (objDescription == null) { 
            columnValues.addElement("null");
        } else { 
            columnValues.addElement(Utils.formatToSQL(context, objDescription));
        } 

        columnNames.addElement("ObjAjaxSearch");
        if (objAjaxSearch == null) { 
            columnValues.addElement("null");
        } else { 
            columnValues.addElement(Utils.formatToSQL(context, objAjaxSearch));
        } 
        
        columnNames.addElement("ObjAjaxOrder");
        if (objAjaxOrder == null) { 
            columnValues.addElement("null");
        } else { 
            columnValues.addElement(Utils.formatToSQL(context, objAjaxOrder));
        } 

        columnNames.addElement("ObjAlterTable");
        columnValues.addElement(objAlterTable ? "1" : "0");

        columnNames.addElement("ObjModificationLogged");
        columnValues.addElement(objModificationLogged ? "1" : "0");
    }

    /**
     * sets the creation date.
     *
     * @param newObjCrDt the creation date.
     */
    protected void setCrDt(Date newObjCrDt) {  
        objCrDt = newObjCrDt;
    }

    /**
     * defines whether or not all the versions of 
     * this object are logged.
     *
     * @param newObjModificationLogged the option to 
     * log or not versions.
     */
    public void setObjModificationLogged(boolean newObjModificationLogged) {  
        objModificationLogged = newObjModificationLogged;
    }

    /**
     * sets the id of the object creator.
     *
     * @param newObjCreID the creation identifier.
     */
    protected void setCreID(String newObjCreID) {  
        // Same rule as setObjCreID: the value is trimmed, and null or blank is stored as null.
        if (newObjCreID != null  
                && !"".equals(newObjCreID.trim())) { 
            objCreID = newObjCreID.trim();
        } else { 
            objCreID = null;
        } 
    }

    /**
     * sets the object identifier.
     *
     * @param newObjID the identifier.
     */
    public void setID(String newObjID) {  
        // The ID is trimmed, and a blank ID becomes null, which preSave then treats as a creation.
        if (newObjID != null  
                && !"".equals(newObjID.trim())) { 
            objID = newObjID.trim();
        } else { 
            objID = null;
        } 
    }

    /**
     * sets the lowest number for list population.
     *
     * @param newObjMbm the lowest number for list population.
     */
    protected void setMbm(int newObjMbm) {  
        // The value is not checked; passing Integer.MIN_VALUE marks the field unset.
        objMbm = newObjMbm;
    }

    /**
     * sets the highest number for list population.
     *
     * @param newObjMbs the highest number for list population.
     */
    protected void setMbs(int newObjMbs) {  
        objMbs = newObjMbs;
    }

    /**
     * sets the min char of ajax list.
     *
     * @param newObjAjaxMinChar the number of characters to type
     *     before trying an ajax search.
     */
    public void setObjAjaxMinChar(int newObjAjaxMinChar) {  
        // Passing Integer.MIN_VALUE marks the field unset, and saveStandards then writes SQL null.
        objAjaxMinChar = newObjAjaxMinChar;
    }
    
    /**
     * sets the id of the latest object updater.
     *
     * @param newObjModID the latest object updater id.
     */
    protected void setModID(String newObjModID) {  
        if (newObjModID != null  
                && !"".equals(newObjModID.trim())) { 
            objModID = newObjModID.trim();
        } else { 
            objModID = null;
        } 
    }

    /**
     * sets the collection of the object ids 
     * referenced by this one.
     *
     * @param newObjConnexObjs a list of object ids.
     */
    public void setObjConnexObjs(Vector newObjConnexObjs) {  
        // Elements are cast to String, so a non-String element throws ClassCastException. Null and
        // empty elements are dropped, an all-empty list is stored as null, and the caller's Vector
        // is not kept.
        if (newObjConnexObjs == null) { 
            objConnexObjs = null;
        } else { 
            Vector values = new Vector();
            for (int i = 0; i < newObjConnexObjs.size(); i++) { 
                String strValue = (String) newObjConnexObjs.elementAt(i);
                if (strValue != null && !"".equals(strValue)) { 
                    values.addElement(newObjConnexObjs.elementAt(i)); 
                } 
            }
            if (values.size() > 0) { 
                objConnexObjs = values; 
            } else { 
                objConnexObjs = null; 
            } 
        } 
    }

    /**
     * sets the object creation date.
     *
     * @param newObjCrDt the object creation date.
     */
    public void setObjCrDt(Date newObjCrDt) {  
        objCrDt = newObjCrDt;
    }

    /**
     * sets the id of the object creator.
     *
     * @param newObjCreID the object creator.
     */
    public void setObjCreID(String newObjCreID) {  
        if (newObjCreID != null  
                && !"".equals(newObjCreID.trim())) { 
            objCreID = newObjCreID.trim();
        } else { 
            objCreID = null;
        } 
    }

    /**
     * sets the right to create by default.
     *
     * @param newObjDefaultCreate the right to create by default.
     */
    public void setObjDefaultCreate(int newObjDefaultCreate) {  
        objDefaultCreate = newObjDefaultCreate;
    }

    /**
     * sets the right to delete by default.
     *
     * @param newObjDefaultDelete the right to delete by default.
     */
    public void setObjDefaultDelete(int newObjDefaultDelete) {  
        objDefaultDelete = newObjDefaultDelete;
    }

    /**
     * sets the right to edit data by default.
     *
     * @param newObjDefaultEdit the right to edit data by default.
     */
    public void setObjDefaultEdit(int newObjDefaultEdit) {  
        objDefaultEdit = newObjDefaultEdit;
    }

    /**
     * sets the default right to read data.
     *
     * @param newObjDefaultRead the default right to read data.
     */
    public void setObjDefaultRead(int newObjDefaultRead) {  
        objDefaultRead = newObjDefaultRead;
    }

    /**
     * sets the comment of the object.
     *
     * @param newObjDescription the comment of the object.
     */
    public void setObjDescription(String newObjDescription) {  
        if (newObjDescription != null  
                && !"".equals(newObjDescription.trim())) { 
            objDescription = newObjDescription.trim();
        } else { 
            objDescription = null;
        } 
    }

    /**
     * sets the display routine for data creation.
     *
     * @param newObjDispCreate the display routine for data creation.
     */
    public void setObjDispCreate(String newObjDispCreate) {  
        if (newObjDispCreate != null  
                && !"".equals(newObjDispCreate.trim())) { 
            objDispCreate = newObjDispCreate.trim();
        } else { 
            objDispCreate = null;
        } 
    }

    /**
     * sets the display routine for data edition.
     *
     * @param newObjDispEdit the display routine for data edition.
     */
    public void setObjDispEdit(String newObjDispEdit) {  
        if (newObjDispEdit != null  
                && !"".equals(newObjDispEdit.trim())) { 
            objDispEdit = newObjDispEdit.trim();
        } else { 
            objDispEdit = null;
        } 
    }

    /**
     * sets the local name of the object.
     *
     * @param newObjDisplay the local name of the object.
     */
    public void setObjDisplay(String newObjDisplay) {  
        if (newObjDisplay != null  
                && !"".equals(newObjDisplay.trim())) { 
            objDisplay = newObjDisplay.trim();
        } else { 
            objDisplay = null;
        } 
    }
    
    /**
     * sets the object label to display.
     *
     * @param newObjDisplayLabel the object label to display.
     */
    public void setObjDisplayLabel(String newObjDisplayLabel) {  
        if (newObjDisplayLabel != null  
                && !"".equals(newObjDisplayLabel.trim())) { 
            objDisplayLabel = newObjDisplayLabel.trim();
        } else { 
            objDisplayLabel = null;
        } 
    }

    /**
     * sets the display format for data reading.
     *
     * @param newObjDispRead the display format for data reading.
     */
    public void setObjDispRead(String newObjDispRead) {  
        if (newObjDispRead != null  
                && !"".equals(newObjDispRead.trim())) { 
            objDispRead = newObjDispRead.trim();
        } else { 
            objDispRead = null;
        } 
    }

    /**
     * sets the object identifier.
     *
     * @param newObjID the unique id of the object.
     */
    public void setObjID(String newObjID) {  
        if (newObjID != null  
                && !"".equals(newObjID.trim())) { 
            objID = newObjID.trim();
        } else { 
            objID = null;
        } 
    }

    /**
     * sets the lowest number of the collection.
     *
     * @param newObjMbm the lowest number of the collection.
     */
    public void setObjMbm(int newObjMbm) {  
        objMbm = newObjMbm;
    }

    /**
     * sets highest number of the collection.
     *
     * @param newObjMbs the highest number of the collection.
     */
    public void setObjMbs(int newObjMbs) {  
        objMbs = newObjMbs;
    }

    /**
     * sets the last actor (updater).
     *
     * @param newObjModID the last actor (updater).
     */
    public void setObjModID(String newObjModID) {  
        if (newObjModID != null  
                && !"".equals(newObjModID.trim())) { 
            objModID = newObjModID.trim();
        } else { 
            objModID = null;
        } 
    }

    /**
     * sets the name of the module containing the object.
     *
     * @param newObjModule the name of the module containing the object.
     */
    public void setObjModule(String newObjModule) {  
        if (newObjModule != null  
                && !"".equals(newObjModule.trim())) { 
            objModule = newObjModule.trim();
        } else { 
            objModule = null;
        } 
    }

    /**
     * sets the default owner for data creation.
     *
     * @param newObjOwnerCreate the default owner for data creation.
     */
    public void setObjOwnerCreate(int newObjOwnerCreate) {  
        objOwnerCreate = newObjOwnerCreate;
    }

    /**
     * sets the default owner for data deletion.
     *
     * @param newObjOwnerDelete the default owner for data deletion.
     */
    public void setObjOwnerDelete(int newObjOwnerDelete) {  
        objOwnerDelete = newObjOwnerDelete;
    }

    /**
     * sets the default owner for data edition.
     *
     * @param newObjOwnerEdit the default owner for data edition.
     */
    public void setObjOwnerEdit(int newObjOwnerEdit) {  
        objOwnerEdit = newObjOwnerEdit;
    }

    /**
     * sets the default owner for data reading.
     *
     * @param newObjOwnerRead the default owner for data reading.
     */
    public void setObjOwnerRead(int newObjOwnerRead) {  
        objOwnerRead = newObjOwnerRead;
    }

    /**
     * sets the prefix of the SQL names of the fields.
     *
     * @param newObjRadical the prefix of the SQL names of the fields.
     */
    public void setObjRadical(String newObjRadical) {  
        if (newObjRadical != null  
                && !"".equals(newObjRadical.trim())) { 
            objRadical = newObjRadical.trim();
        } else { 
            objRadical = null;
        } 
    }

    /**
     * sets the collection containing 
     * the access control list for the object.
     *
     * @param newObjRoles the list of string.
     */
    public void setObjRoles(Vector newObjRoles) {  
        // Same rule as setObjConnexObjs: String elements only, empties dropped, and an all-empty
        // list stored as null.
        if (newObjRoles == null) { 
            objRoles = null;
        } else { 
            Vector values = new Vector();
            for (int i = 0; i < newObjRoles.size(); i++) { 
                String strValue = (String) newObjRoles.elementAt(i);
                if (strValue != null && !"".equals(strValue)) { 
                    values.addElement(newObjRoles.elementAt(i)); 
                } 
            }
            if (values.size() > 0) { 
                objRoles = values; 
            } else { 
                objRoles = null; 
            } 
        } 
    }

    /**
     * sets the roles allowed to create.
     *
     * @param newObjRolesCreate the list of actor types 
     *     allowed to create (can be roles too).
     */
    public void setObjRolesCreate(Vector newObjRolesCreate) {  
        // Only null elements are dropped. The element type is not checked, and an all-null list is
        // stored as null.
        if (newObjRolesCreate == null) { 
            objRolesCreate = null;
        } else { 
            Vector values = new Vector();
            for (int i = 0; i < newObjRolesCreate.size(); i++) { 
                if (newObjRolesCreate.elementAt(i) != null) { 
                    values.addElement(newObjRolesCreate.elementAt(i)); 
                } 
            }
            if (values.size() > 0) { 
                objRolesCreate = values; 
            } else { 
                objRolesCreate = null; 
            } 
        } 
    }

    /**
     * sets the roles allowed to delete.
     *
     * @param newObjRolesDelete the list of actor types 
     *     allowed to delete (can be roles too).
     */
    public void setObjRolesDelete(Vector newObjRolesDelete) {  
        if (newObjRolesDelete == null) { 
            objRolesDelete = null;
        } else { 
            Vector values = new Vector();
            for (int i = 0; i < newObjRolesDelete.size(); i++) { 
                if (newObjRolesDelete.elementAt(i) != null) { 
                    values.addElement(newObjRolesDelete.elementAt(i)); 
                } 
            }
            if (values.size() > 0) { 
                objRolesDelete = values; 
            } else { 
                objRolesDelete = null; 
            } 
        } 
    }

    /**
     * sets the roles allowed to edit.
     *
     * @param newObjRolesEdit the list of actor types 
     *     allowed to edit (can be roles too).
     */
    public void setObjRolesEdit(Vector newObjRolesEdit) {  
        if (newObjRolesEdit == null) { 
            objRolesEdit = null;
        } else { 
            Vector values = new Vector();
            for (int i = 0; i < newObjRolesEdit.size(); i++) { 
                if (newObjRolesEdit.elementAt(i) != null) { 
                    values.addElement(newObjRolesEdit.elementAt(i)); 
                } 
            }
            if (values.size() > 0) { 
                objRolesEdit = values; 
            } else { 
                objRolesEdit = null; 
            } 
        } 
    }

    /**
     * sets the types allowed to read.
     *
     * @param newObjRolesRead the one or multiple values of the type list
     *     allowed to read (can be roles too).
     */
    public void setObjRolesRead(Vector newObjRolesRead) {  
        if (newObjRolesRead == null) { 
            objRolesRead = null;
        } else { 
            Vector values = new Vector();
            for (int i = 0; i < newObjRolesRead.size(); i++) { 
                if (newObjRolesRead.elementAt(i) != null) { 
                    values.addElement(newObjRolesRead.elementAt(i)); 
                } 
            }
            if (values.size() > 0) { 
                objRolesRead = values; 
            } else { 
                objRolesRead = null; 
            } 
        } 
    }

    /**
     * sets the object display when it appears in a list.
     *
     * @param newObjSelectDisplay the object display when 
     *     it appears in a list.
     */
    public void setObjSelectDisplay(String newObjSelectDisplay) {  
        if (newObjSelectDisplay != null  
                && !"".equals(newObjSelectDisplay.trim())) { 
            objSelectDisplay = newObjSelectDisplay.trim();
        } else { 
            objSelectDisplay = null;
        } 
    }

    /**
     * sets the ListCode used for select fields.
     *
     * @param newObjSelectListCode the ListCode used for select fields.
     */
    public void setObjSelectListCode(String newObjSelectListCode) {  
        if (newObjSelectListCode != null  
                && !"".equals(newObjSelectListCode.trim())) { 
            objSelectListCode = newObjSelectListCode.trim();
        } else { 
            objSelectListCode = null;
        } 
    }

    /**
     * sets the fields list definition for all the rows.
     *
     * @param newObjSelectFields the fields list definition for all the rows.
     */
    public void setObjSelectFields(String newObjSelectFields) {  
        if (newObjSelectFields != null  
                && !"".equals(newObjSelectFields.trim())) { 
            objSelectFields = newObjSelectFields.trim();
        } else { 
            objSelectFields = null;
        } 
    }

    /**
     * sets the object definition name in SQL.
     *
     * @param newObjSql the object definition name in SQL.
     */
    public void setObjSql(String newObjSql) {  
        if (newObjSql != null  
                && !"".equals(newObjSql.trim())) { 
            objSql = newObjSql.trim();
        } else { 
            objSql = null;
        } 
    }

    /**
     * sets the value determining whether the object 
     * is part of the system (standard) or is a user-defined object.
     *
     * @param newObjStandard the value that determines if the object is 
     *     standard or not.
     */
    public void setObjStandard(boolean newObjStandard) {  
        objStandard = newObjStandard;
    }

    /**
     * sets the id of the tab containing the object.
     *
     * @param newObjTabID the id of the tab containing the object.
     */
    public void setObjTabID(String newObjTabID) {  
        if (newObjTabID != null  
                && !"".equals(newObjTabID.trim())) { 
            objTabID = newObjTabID.trim();
        } else { 
            objTabID = null;
        } 
    }

    /**
     * sets the pattern used to build the string representation.
     *
     * @param newObjToString the pattern used to build the string representation.
     */
    public void setObjToString(String newObjToString) {  
        if (newObjToString != null  
                && !"".equals(newObjToString.trim())) { 
            objToString = newObjToString.trim();
        } else { 
            objToString = null;
        } 
    }

    /**
     * sets the id of the object type.
     *
     * @param newObjTyoID the id of the object type.
     */
    public void setObjTyoID(String newObjTyoID) {  
        if (newObjTyoID != null  
                && !"".equals(newObjTyoID.trim())) { 
            objTyoID = newObjTyoID.trim();
        } else { 
            objTyoID = null;
        } 
    }

    /**
     * sets the date of the latest update of the object.
     *
     * @param newObjUpd the date of the latest update of the object.
     */
    public void setObjUpd(Date newObjUpd) {  
        objUpd = newObjUpd;
    }

    /**
     * sets the display to redirect to after creation.
     *
     * @param newObjWhatNextCreate the display to redirect to after creation.
     */
    public void setObjWhatNextCreate(String newObjWhatNextCreate) {  
        if (newObjWhatNextCreate != null  
                && !"".equals(newObjWhatNextCreate.trim())) { 
            objWhatNextCreate = newObjWhatNextCreate.trim();
        } else { 
            objWhatNextCreate = null;
        } 
    }

    /**
     * sets the display to redirect to after delete.
     *
     * @param newObjWhatNextDelete the display to redirect to after delete.
     */
    public void setObjWhatNextDelete(String newObjWhatNextDelete) {  
        if (newObjWhatNextDelete != null  
                && !"".equals(newObjWhatNextDelete.trim())) { 
            objWhatNextDelete = newObjWhatNextDelete.trim();
        } else { 
            objWhatNextDelete = null;
        } 
    }

    /**
     * sets the display to redirect to after edit.
     *
     * @param newObjWhatNextEdit the display to redirect to after edit.
     */
    public void setObjWhatNextEdit(String newObjWhatNextEdit) {  
        if (newObjWhatNextEdit != null  
                && !"".equals(newObjWhatNextEdit.trim())) { 
            objWhatNextEdit = newObjWhatNextEdit.trim();
        } else { 
            objWhatNextEdit = null;
        } 
    }

    /**
     * sets the query used for the list of new ajax search
     */
    public void setObjAjaxSearch(String newObjAjaxSearch) {  
        if (newObjAjaxSearch != null  
                && !"".equals(newObjAjaxSearch.trim())) { 
            objAjaxSearch = newObjAjaxSearch.trim();
        } else { 
            objAjaxSearch = null;
        } 
    }

    /**
     * gets the query used for the list of new ajax search
     */
    public String getObjAjaxSearch() throws FieldNotInitializedException {  
        if (objAjaxSearch != null  
                && !"".equals(objAjaxSearch)) { 
            return objAjaxSearch;
        } else { 
            objAjaxSearch = null;
            throw(new FieldNotInitializedException("ObjAjaxSearch"));
        }
    }
    
    /**
     * sets the order by used for the list of new ajax search
     */
    public void setObjAjaxOrder(String newObjAjaxOrder) {  
        if (newObjAjaxOrder != null  
                && !"".equals(newObjAjaxOrder.trim())) { 
            objAjaxOrder = newObjAjaxOrder.trim();
        } else { 
            objAjaxOrder = null;
        } 
    }

    /**
     * gets the order by used for the list of new ajax search
     */
    
    public String getObjAjaxOrder() throws FieldNotInitializedException {  
        if (objAjaxOrder != null  
                && !"".equals(objAjaxOrder)) { 
            return objAjaxOrder;
        } else { 
            objAjaxOrder = null;
            throw(new FieldNotInitializedException("ObjAjaxOrder"));
        }
    }
    
    /**
     * sets the date of the latest update.
     *
     * @param newObjUpd the date of the latest update.
     */
    protected void setUpd(Date newObjUpd) {  
        objUpd = newObjUpd;
    }

    /**
     * retrieve the object representation from the pattern
     * contained in its objToString.
     * 
     * @param pSession the Session to use for the query
     * 
     * @param pID the ID of the table element from 
     *     which the display must be obtained
     * 
     * @return the string representation of the object.
     */
    public String toString(HttpSession pSession, String pID) {  
        return toString(pSession, pID, null);
    }

    /**
     * retrieve the object representation from the pattern
     * contained in objToString.
     * 
     * @param pSession the Session to use for the query
     * 
     * @param pID the ID of the table element from 
     *     which the display must be obtained
     * 
     * @param pattern the pattern to use for the display, 
     *     if the pattern is null, will use the one from the ID of the object.
     * 
     * @return the string representation of the object.
     */
    public String toString(HttpSession pSession, String pID, String pattern) {  
        String strResult = null;

        try { 
            context.getDataDictionary();
            // A null pattern uses this object's own objToString; otherwise the given pattern is
            // used. Either way, the pattern is expanded against this object's references first.
            SyntaxNode rootNode = 
                  (pattern == null) ? retrieveToString(null) 
                                    : retrieveToString(SyntaxNode.parse(pattern));
            
            // fields to show
            Vector vectKey = rootNode.getNameByType(SyntaxNode.TYPE_VARIABLE);
            if (vectKey != null && !vectKey.isEmpty()) { 
                String[] fields = (String[]) 
                                  vectKey.toArray(new String[vectKey.size()]);
                // The row is selected by the radical plus ID. For example, radical Ctr and pID 42
                // give the condition CtrID = followed by 42 as formatted by formatToSQL.
                String[][] query = { 
                        { objRadical + "ID = " + Utils.formatToSQL(context, pID) }
                };

                Utils.showQuery(fields, query);
                Vector vect = null;

                // Without a session, the bean's context is used for the query.
                if (pSession == null) { 
                    vect = listSummary(context, 
                            objSql, 
                            fields, 
                            query, 
                            (String[]) null, 
                            0, 
                            0, 
                            false
                    );
                } else { 
                    vect = listSummary(pSession, 
                            objSql, 
                            fields, 
                            query, 
                            (String[]) null, 
                            0, 
                            0, 
                            false
                    );
                } 
                // Only the first row is used. No row, an empty key list or any exception (which is
                // logged) leaves the result null.
                if (vect != null && !vect.isEmpty()) { 
                    Hashtable row = (Hashtable) vect.firstElement();
                    Object objResult = rootNode.eval(session, row);
                    strResult = (objResult == null) ? null : objResult.toString();
                } 
            } 

        } catch (Exception ex) { 
        	logger.error("[ObjectsBean.toString()] " + ex.getClass().getName() + " : " + ex.getMessage());
        } 
        return strResult;
    }

    /**
     * gets the list of field properties.
     *
     * @return a Vector containing the fields.
     *
     * @exception FrontlineException thrown if an error occured.
     */
    public java.util.Vector getFieldsData() throws FrontlineException {  
        try { 
            // Names containing a colon use the same key:field path form that retrieveToString
            // builds for references.
            String[] fields = { 
                    "FldID", 
                    "FldSql", 
                    "FldDisplay", 
                    "FldNum", 
                    "FldFltID:Val", 
                    "FldDisplay", 
                    "FldStd", 
                    "FldTabID:TabName", 
                    "FldControl", 
                    "FldSize", 
                    "FldMultival", 
                    "FldFobID",
                    "FldFobID:ObjDisplay", 
                    "FldFobID:ObjSql", 
                    "FldOwner", 
                    "FldCriteria", 
                    "FldDelPolicy", 
                    "FldDisplayLabel", 
                    "FldModificationLogged", 
                    "FldIndexPolicy:Val", 
                    "FldDisplayPolicy:Val"
            };
            String[][] query = { 
                    { "FldObjID = " + Utils.formatToSQL(context, getID()) } 
            };
            // Sorting on FldNum puts the standard fields in the numbered order set by
            // createDefaultFields.
            String[] orderBy = { "FldNum" };

            // The session is preferred over the context when both are available.
            if (getSession() != null) { 
                return FieldBean.listSummary(getSession(), 
                                             fields, 
                                             query, 
                                             orderBy);
            } 
            return FieldBean.listSummary(getContext(), 
                                         fields, 
                                         query, 
                                         orderBy);
        } catch (FieldNotInitializedException fnie) { 
            // Without an ID there can be no fields, so an empty Vector is returned instead of an
            // exception.
            return new Vector();
        } 
    }

    /**
     * gets the value determining whether the corresponding table(s) 
     * should be created
     * or modified accordingly to the object properties.
     *
     * @return true if corresponding table must be created, else false.
     *
     * @exception FieldNotInitializedException.
     */
    public boolean isObjAlterTable() throws FieldNotInitializedException {  
        // Never throws despite the declaration; the default is false.
        return objAlterTable;
    }

    /**
     * sets the the value determining whether the corresponding table(s) 
     * should be created
     * or modified accordingly to the object properties.
     *
     * @param newObjAlterTable the alter table order.
     */
    public void setObjAlterTable(boolean newObjAlterTable) {  
        objAlterTable = newObjAlterTable;
    }

    /**
     * create the table that stores the user defined object.
     */
    public void createDatabaseTable() throws FrontlineException { 
        DataDictionary dico = context.getDataDictionary();

        // objSql and objRadical are concatenated straight into the DDL text below, so both must
        // pass isIdentifier. When either fails, nothing is sent to the database and the exception
        // names no column.
        if (!isIdentifier(objSql) || !isIdentifier(objRadical)) { 
            throw new FrontlineException(
                              "[Objectsbean.createDatabaseTable()] "
                            + "cannot create table in database. "
                            + "The reason is : invalid table name or field prefix.");
        } 

        // database event (create/modify table)
        boolean dbEnforcedIntegrity = false;

        try { 
            // DbmsEnforcedIntegrity counts as on only for TRUE, YES or 1, in any case. Any other
            // value, or a failed lookup (which is logged), leaves foreign keys off while the table
            // is still created.
            String str = context.getContextParameter("DbmsEnforcedIntegrity");
            dbEnforcedIntegrity = "TRUE".equalsIgnoreCase(str) 
                                  || "YES".equalsIgnoreCase(str) 
                                  || "1".equalsIgnoreCase(str);
        } catch (FrontlineException ex) { 
        	logger.error("[createObject] Unable to get \"DbmsEnforcedIntegrity\" parameter "
                    + "from context.");
        } 

        Connection con = null;
        Statement stmt = null;

        try { 
            con = context.getConnection();
            stmt = con.createStatement();
            
            //Construction de l'ordre de creation de la table en SQL
            //1- On initialise le buffer a CREATE TABLE
            StringBuffer sqlQuery = new StringBuffer("CREATE TABLE ");
            // Example: with objSql Contract and radical Ctr, the statement reads CREATE TABLE
            // Contract (CtrID <ID type> not null PRIMARY KEY, CtrCreID <ID type> not null,
            // CtrModID <ID type> not null, CtrCrDt <TIMESTAMP type> not null, CtrUpd <TIMESTAMP
            // type> not null, CtrMbm <INTEGER type>, CtrMbs <INTEGER type> ).
            sqlQuery.append(objSql);
            sqlQuery.append(" (");
            
            //2- On ajoute le ID de la table clef primaire
            sqlQuery.append(objRadical);
            // The suffixes ID, CreID, ModID, CrDt, Upd, Mbm and Mbs must match the names
            // registered by createDefaultFields, or the dictionary and the table describe
            // different columns.
            sqlQuery.append("ID ");
            sqlQuery.append(FieldBean.getSQLType(context, "ID"));
            sqlQuery.append(" not null PRIMARY KEY, ");
            
            //3- On ajoute les champs standards de la table
            sqlQuery.append(objRadical);
            sqlQuery.append("CreID ");
            sqlQuery.append(FieldBean.getSQLType(context, "ID"));
            sqlQuery.append(" not null, ");

            sqlQuery.append(objRadical);
            sqlQuery.append("ModID ");
            sqlQuery.append(FieldBean.getSQLType(context, "ID"));
            sqlQuery.append(" not null, ");

            sqlQuery.append(objRadical);
            sqlQuery.append("CrDt ");
            sqlQuery.append(FieldBean.getSQLType(context, "TIMESTAMP"));
            sqlQuery.append(" not null, ");

            sqlQuery.append(objRadical);
            sqlQuery.append("Upd ");
            sqlQuery.append(FieldBean.getSQLType(context, "TIMESTAMP"));
            sqlQuery.append(" not null, ");

            sqlQuery.append(objRadical);
            // Mbm and Mbs are the only nullable columns here; every other standard column is
            // declared not null.
            sqlQuery.append("Mbm ");
            sqlQuery.append(FieldBean.getSQLType(context, "INTEGER"));
            sqlQuery.append(", ");

            sqlQuery.append(objRadical);
            sqlQuery.append("Mbs ");
            sqlQuery.append(FieldBean.getSQLType(context, "INTEGER"));
            // The last column is followed by a space, not a comma, so the closing parenthesis
            // directly ends the column list.
            sqlQuery.append(" ");

            sqlQuery.append(")");
            logger.debug("[Objectsbean.createDatabaseTable()] " + sqlQuery);
            stmt.executeUpdate(sqlQuery.toString()); 
        } catch (SQLException sqle) { 
        	// A failed CREATE TABLE is rethrown here, so no foreign key is attempted when the
        	// table does not exist.
        	logger.error("STACK TRACE", sqle);
            throw new FrontlineException(
                              "[Objectsbean.createDatabaseTable()] "
                            + "cannot create table in database. "
                            + "The reason is : " + sqle.getMessage());  
        } finally { 
            // Both closes tolerate nulls, covering the case where getConnection or createStatement
            // failed before assignment.
            try { stmt.close(); } catch(Exception ex) { }
            try { con.close(); } catch(Exception ex) { }
        } 

        // Foreign keys are added only when the context parameter is on and
        // Utils.isSupportedDbmsIntegrity also accepts this context.
        if (dbEnforcedIntegrity && Utils.isSupportedDbmsIntegrity(context, FieldBean.DEL_POLICY_NO_ACTION)) {

            Vector problems = new Vector();

            FieldBean fldCreID = null;
            // The field row is found by FldSql alone, and only the first element of the result is
            // used. When nothing matches, null is passed to getForeignKeyCreate.
            String[][] queryCreID = { 
                    { "FldSql = " + Utils.formatToSQL(context, objRadical + "CreID") } };
            Vector listCreID = FieldBean.list(context, queryCreID, 0, 1);

            if (listCreID != null && listCreID.size() > 0) { 
                fldCreID = (FieldBean) listCreID.elementAt(0);
            } 

            String fkQuery = 
                    FieldBean.getForeignKeyCreate(
                                                  context, 
                                                  this, 
                                                  fldCreID, 
                                                  objRadical + "CreID", 
                                                  dico.getTable("sql", "Actor"), 
                                                  1);

            try { 
                // Each foreign key runs on its own connection and statement, so a failure of the
                // first does not prevent the second. The outer con and stmt variables are reused
                // for this.
                con = context.getConnection();
                stmt = con.createStatement();

            	logger.debug(fkQuery);
                stmt.execute(fkQuery);
            } catch(SQLException e) { 
            	logger.error("STACK TRACE", e);
                // A failed key is recorded rather than thrown, so the ModID key is still tried.
                problems.addElement(objRadical + "CreID");
            } finally { 
                try { stmt.close(); } catch (Exception ex) { }
                try { con.close(); } catch(Exception ex) { }
            }

            FieldBean fldModID = null;
            String[][] queryModID = { 
                    { "FldSql = " + Utils.formatToSQL(context, objRadical + "ModID") } };
            Vector listModID = FieldBean.list(context, queryModID, 0, 1);

            if (listModID != null && listModID.size() > 0) { 
                fldModID = (FieldBean) listModID.elementAt(0);
            } 

            fkQuery = 
                    FieldBean.getForeignKeyCreate(
                                                  context, 
                                                  this, 
                                                  fldModID, 
                                                  objRadical + "ModID", 
                                                  dico.getTable("sql", "Actor"), 
                                                  1);

            try { 
                con = context.getConnection();
                stmt = con.createStatement();

            	logger.debug(fkQuery);
                stmt.execute(fkQuery);
            } catch(SQLException e) { 
            	logger.error("STACK TRACE", e);
                problems.addElement(objRadical + "ModID");
            } finally {
                try { stmt.close(); } catch (Exception ex) { }
                try { con.close(); } catch(Exception ex) { }
            }

            // By this point the table already exists and is left in place. The message lists only
            // the missing keys, for example CtrCreID, CtrModID.
            if (problems.size() > 0) { 
                throw new FrontlineException(
                                  "The table has been created but the foreign keys "
                                + "for the following fields have not been created : "  
                                + Utils.implodeList(problems, ", "));
            } 
        } 
    }

    /**
     * tells whether the given name can be used as a table or column name.
     *
     * @param name the name to check.
     *
     * @return true if the name is a plain identifier.
     */
    private static boolean isIdentifier(String name) { 
        // Java identifier rules decide what is accepted. Ctr and Ctr_2 pass. A leading digit, a
        // space, a semicolon, a quote or an empty string fail, for example 2Ctr, Ctr ID, Ctr; and
        // the empty name. Letters outside ASCII and the dollar sign pass, as the language allows
        // them.
        if (name == null || name.length() == 0 
                || !Character.isJavaIdentifierStart(name.charAt(0))) { 
            return false;
        } 
        for (int i = 0; i < name.length(); i++) { 
            char c = name.charAt(i);
            // Ignorable control characters are accepted by isJavaIdentifierPart, so they are
            // rejected separately. Otherwise they could sit invisibly inside the SQL name.
            if (!Character.isJavaIdentifierPart(c) || Character.isIdentifierIgnorable(c)) { 
                return false;
            } 
        }
        return true;
    }

    /**
     * get an instance of the bean class of this object.
     *
     * @param id the id of the row to load, or null.
     *
     * @return the bean instance.
     * 
     */
    
    public BasicBean getBasicBean(String id) 
        throws FrontlineException, AccessDeniedException {  
        return getBasicBean(id, null);
    }

    /**
     * get an instance of the bean class of this object.
     *
     * @param id the id of the row to load, or null.
     * @param session the session to attach to the bean, or null.
     *
     * @return the bean instance.
     * 
     */
    public BasicBean getBasicBeanSession(String id, 
                                  HttpSession session) 
            throws FrontlineException, 
                   AccessDeniedException {  
        return getBasicBean(id, session);
    }

    /**
     * get an instance of the bean class of this object.
     *
     * @param id the id of the row to load, or null.
     * @param session the session to attach to the bean, or null.
     *
     * @return the bean instance.
     * 
     */
    public BasicBean getBasicBean(String id, 
                                  HttpSession session) 
            throws FrontlineException, 
                   AccessDeniedException {  

        // 1. creating an instance of the class
        BasicBean bean = null;
        // Standard objects are loaded from this package. Others are loaded from the package named
        // by the CustomPackage context parameter.
        String packageName = "com.miriro.frontline";
        
        // 1.1. non-standard objects live in the custom package
        if (!isObjStandard()) { 
            packageName = getContext().getContextParameter("CustomPackage");
        } 
        
        // Example: a standard object with objSql Objects loads com.miriro.frontline.ObjectsBean,
        // and a custom one with objSql Contract and CustomPackage my.custom loads
        // my.custom.ContractBean.
        String className = packageName + "." + objSql + "Bean";

        try { 
            // Class.newInstance needs an accessible no-argument constructor in the target class.
            bean = (BasicBean) Class.forName(className).newInstance();
        } catch (InstantiationException e) { 
        	logger.error("STACK TRACE", e);
            // A FrontlineException found as the cause is rethrown unchanged, so its own message
            // survives.
            if (e.getCause() instanceof FrontlineException) { 
                FrontlineException fe = (FrontlineException) e.getCause();
                throw fe;
            } 
            throw new FrontlineException(
                              "Exception during object construction : " 
                            + e);
        } catch (IllegalAccessException e) { 
        	logger.error("STACK TRACE", e);
            throw new FrontlineException(
                              "IllegalAccessException "
                            + "during object construction : " 
                            + e);
        } catch (ClassNotFoundException e) {
        	logger.error("STACK TRACE", e);
            throw new FrontlineException(
                              "Cannot find class : " 
                            + className + " : " + e);
        } 
        
        // A session takes priority; the context is set only when no session is given.
        if (session != null) { 
            bean.setSession(session);
        } else { 
            bean.setContext(context);
        } 

        // population
        if (id != null) { 
            bean.populateFromID(id);
        } 

        return bean;
    }

    /**
     * get the id of the list matching ObjSelectListCode.
     *
     * @return the list id.
     * 
     */
    public String getObjSelectListID() 
                    throws FieldNotInitializedException, 
                           FrontlineException { 
        String listCode = null;
        // An empty code makes getObjSelectListCode throw FieldNotInitializedException. A
        // FrontlineException from the lookup is turned into FieldNotInitializedException. A null
        // anywhere in the lookup chain raises a NullPointerException, which is reported as an
        // invalid code.
        try { 
            listCode = getContext().getListManager()
                       .getList(getObjSelectListCode())
                       .getID();
            return listCode;
        } catch (FrontlineException fe) { 
            throw new FieldNotInitializedException(
                    "ObjSelectListCode for [" 
                    + objSql + "] is empty");
        } catch (NullPointerException npe) { 
            throw new FrontlineException(
                    "ObjSelectListCode for [" 
                    + objSql + "] is not valid");
        } 
    }
} // class ObjectsBean
