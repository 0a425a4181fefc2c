package com.miriro.frontline;

import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Manager is used to access history managment functions. This Manager
 * use a lot of the content of the Data Dictionary, it is therefore necessary to synchronize
 * its opeartions (use the reload method for each update).
 */

public class HistoryManager implements FlManager {
	
	/**
	 * Every comment below is about state that reload() rebuilds from the Data Dictionary; none of
	 * it is kept anywhere else.
	 */
	private static final Log logger = LogFactory.getLog(HistoryManager.class);
	
    // Internal vars
    private FlContext context = null;
    /**
     * ObjSql names of objects flagged ObjModificationLogged = 1, plus every object that owns at
     * least one logged field.
     */
    private Vector watchedObjects = null;
    /**
     * FldSql names of logged fields, held flat across all objects, so the same FldSql on two
     * objects is stored once.
     */
    private Vector watchedFields = null;
    /**
     * Maps an ObjSql name to a Vector of its logged FldSql names, with no duplicates inside each
     * Vector.
     */
    private Hashtable watchedFieldsByObject = null;

    /**
     * Initializes this manager with the current FlContext.
     *
     * @param pFlContext current FlContext used by this manager.
     */
    public HistoryManager(FlContext pFlContext) throws FrontlineException {
        context = pFlContext;
        // Loading here means the lookup methods have filled collections from construction until
        // terminate().
        reload();
    }

    /**
     * Reloads the FOL ressources. This method must be invoked every time the Data Dictionary is update.
     *
     * @throws FrontlineException
     */
    @Override
    public void reload() throws FrontlineException {
        // New collections are assigned first and then filled, so a lookup made while reload runs
        // sees the new, partly filled sets.
        watchedFieldsByObject = new Hashtable();
        watchedObjects = new Vector();
        watchedFields = new Vector();

        // Objects
        String[] objFields = {
            "ObjSql"
        };
        String[][] objQuery = {
            {
                "ObjModificationLogged = 1"
            }
        };
        // A null result leaves no object watched by flag; objects can still become watched through
        // their fields below.
        Vector objList = ObjectsBean.listSummary(context, objFields, objQuery);
        if (objList != null) {
            Iterator iter = objList.iterator();
            while (iter.hasNext()) {
                Hashtable row = (Hashtable) iter.next();
                // Rows without an ObjSql value are skipped.
                if (row.get("ObjSql") != null) {
                    watchedObjects.addElement(row.get("ObjSql"));
                }
            }
        }

        // Fields
        String[] fldFields = {
            "FldSql", "FldObjID:ObjSql"
        };
        String[][] fldQuery = {
            {
                "FldModificationLogged = 1"
            }
        };
        // Each row is keyed by the same "FldObjID:ObjSql" string requested here, which gives the
        // owning object's ObjSql.
        Vector fldList = FieldBean.listSummary(context, fldFields, fldQuery);
        if (fldList != null) {
            Iterator iter = fldList.iterator();
            while (iter.hasNext()) {
                Hashtable row = (Hashtable) iter.next();
                String fldSql = (String) row.get("FldSql");
                String objSql = (String) row.get("FldObjID:ObjSql");
                // A field is ignored unless both its own name and its object's name are present.
                if ((objSql != null) && (fldSql != null)) {
                    // An object is watched as soon as one of its fields is logged, even without
                    // its own ObjModificationLogged flag.
                    if (!watchedObjects.contains(objSql)) {
                        watchedObjects.addElement(objSql);
                    }
                    if (!watchedFields.contains(fldSql)) {
                        watchedFields.addElement(fldSql);
                    }

                    // Watched Field by Object
                    Vector fields = (Vector) watchedFieldsByObject.get(objSql);
                    if (fields == null) {
                        fields = new Vector();
                        watchedFieldsByObject.put(objSql, fields);
                    }
                    if (!fields.contains(fldSql)) {
                        fields.addElement(fldSql);
                    }
                }
            }
        }
    }

    /**
     * Terminates the use of this manager.
     */
    @Override
    public void terminate() {
        // After this call, isObjectWatched and getWatchedFields throw NullPointerException,
        // because their collections are null.
        context = null;
        watchedFieldsByObject = null;
        watchedObjects = null;
        watchedObjects = null;
    }

    /**
     * Returns true if this object is watched by the system. A watched object has it's modifications
     * logged in the History system.
     *
     * @param objSql of the object to check.
     * @return true if this object is watched, false otherwise.
     */
    public boolean isObjectWatched(String objSql) {
        // Exact, case-sensitive match through equals.
        return watchedObjects.contains(objSql);
    }

    /**
     * Returns true if this field is watched by the system. A watched field has it's modifications
     * logged in the History system.
     *
     * @param fldSql of the field to check.
     *
     * @return true if this field is watched, false otherwise.
     */
    public boolean isFieldWatched(String fldSql) {
        return watchedFields.contains(fldSql);
    }

    /**
     * Return the list of the fields watched for this specific object.
     *
     * @param objSql obj sql name.
     *
     * @return the list of the fields watched for this specific object.
     */
    public Vector getWatchedFields(String objSql) {
        Vector fields = (Vector) watchedFieldsByObject.get(objSql);
        // A copy is returned so callers cannot change the cached list. An object with no watched
        // fields gives null, not an empty Vector.
        return (fields != null) ? ((Vector) fields.clone()) : fields;
    }

    /**
     * Logs that an object has been modified. This methods should be invoked *before* any modification has been processed.
     *
     * @param session Session used to do this action.
     * @param objSql obj sql name.
     * @param objID ID of the object which have been modified.
     *
     * @return The object logged action. This value must be given by the fields modifications logging methods, so they can
     * manage an hierarchy.
     *
     * @throws FrontlineException
     */
    public String logObjectUpdate(HttpSession session, String objSql, String objID) throws FrontlineException {
        return logObjectUpdateCore(session, objSql, objID, null);
    }

    /**
     * <p>Logs that an object has been modified. This methods should be invoked *before* any modification has been processed.</p>
     * <p>This method is mostly used inside of the Server, when no session should be present.</p>
     *
     * @param actorID Actor Id used to do this action.
     * @param objSql obj sql name.
     * @param objID ID of the object which have been modified.
     *
     * @return The object logged action. This value must be given by the fields modifications logging methods, so they can
     * manage an hierarchy.
     *
     * @throws FrontlineException
     */
    public String logObjectUpdateWithActor(String actorID, String objSql, String objID) throws FrontlineException {
        return logObjectUpdateCore(null, objSql, objID, actorID);
    }

    /**
     * Core of the logging methods. Used to avoid code duplication.
     */
    private String logObjectUpdateCore(HttpSession session, String objSql, String objID, String actorID) throws FrontlineException {
        // Type 1 marks an object entry. Field entries use 2, and function entries use 4.
        HistoryBean history = new HistoryBean(context);
        history.setHisType(HistoryBean.OBJECT_UPDATE_LOG);
        history.setHisName(objSql);
        history.setHisObjectID(objID);
        history.setHisDate(new Date());

        // The session always wins over actorID. Its attributes may be null, and they are stored as
        // they are.
        if (session != null) {
            history.setHisActID((String) session.getAttribute("actorID"));
            history.setHisPerID((String) session.getAttribute("personID"));
            history.setHisSilID((String) session.getAttribute("silhouetteID"));
            history.setHisJouID((String) session.getAttribute("journalistID"));
        } else if ((actorID != null) && (!"".equals(actorID))) {
            history.setHisActID(actorID);
        } else {
            history.setHisActID(Utils.validateActor(context, "System", null));
        }

        // Only AccessDeniedException is logged and swallowed. Other FrontlineExceptions propagate.
        // The caller still gets getID() either way.
        try {
            history.save();
        } catch (AccessDeniedException e) {
        	HistoryManager.logger.error("STACK TRACE", e);
        }

        // Pass this ID as objHistoryID to logFieldUpdate so the field entries hang under this
        // object entry.
        return history.getID();
    }

    /**
     * Logs that a function has been used. Change only the type after called logObjectUpdate.
     *
     * @param session Session used to do this action.
     * @param functionName function name.
     * @return The object logged action. This value must be given by the fields modifications logging methods, so they can
     * manage an hierarchy.
     * @throws FrontlineException
     */
    public String logFunction(HttpSession session, String functionName) throws FrontlineException {
        return logFunctionCore(session, functionName, null, null);
    }

    /**
     * <p>Logs that a function has been used. Change only the type after called logObjectUpdate.</p>
     * <p>This method is mostly used inside of the Server, when no session should be present.</p>
     *
     * @param actorID Actor Id used to do this action.
     * @param functionName function name.
     * @return The object logged action. This value must be given by the fields modifications logging methods, so they can
     * manage an hierarchy.
     * @throws FrontlineException
     */
    public String logFunctionWithActor(String actorID, String functionName) throws FrontlineException {
        return logFunctionCore(null, functionName, null, actorID);
    }

    /**
     * Core of the logging methods. Used to avoid code duplication.
     */
    private String logFunctionCore(HttpSession session, String functionName, String description, String actorID) throws FrontlineException {
        HistoryBean history = new HistoryBean(context);
        // Function entries carry no object ID. Both public entry points pass a null description.
        history.setHisType(HistoryBean.FUNCTION_LOG);
        history.setHisName(functionName);
        history.setHisDate(new Date());
        history.setHisDescription(description);

        if (session != null) {
            history.setHisActID((String) session.getAttribute("actorID"));
            history.setHisPerID((String) session.getAttribute("personID"));
            history.setHisSilID((String) session.getAttribute("silhouetteID"));
            history.setHisJouID((String) session.getAttribute("journalistID"));
        } else if ((actorID != null) && (!"".equals(actorID))) {
            history.setHisActID(actorID);
        } else {
            history.setHisActID(Utils.validateActor(context, "System", null));
        }

        try {
            history.save();
        } catch (AccessDeniedException e) {
        	HistoryManager.logger.error("STACK TRACE", e);
        }

        return history.getID();
    }

    /**
     * Logs the fact that a field has been modified. This methods should be invoked *before* any modification has been processed.
     *
     * @param session Session used to do this action.
     * @param fldSql fld sql name.
     * @param fldID ID of the field which have been modified.
     * @param objHistoryID ID of the object logged in the history.
     * @param oldValue old value of the field.
     * @param newValue new value of the field.
     * @return The field log ID of this modification. This can be used in sub-items logs.
     */
    public String logFieldUpdate(HttpSession session, String fldSql, String fldID, String objHistoryID, Object oldValue, Object newValue) throws FrontlineException {
        return logFieldUpdateCore(session, fldSql, fldID, objHistoryID, oldValue, newValue, null);
    }

    /**
     * <p>Logs the fact that a field has been modified. This methods should be invoked *before* any modification has been processed.</p>
     * <p>This method is mostly used inside of the Server, when no session should be present.</p>
     *
     * @param fldSql fld sql name.
     * @param fldID ID of the field which have been modified.
     * @param objHistoryID ID of the object logged in the history.
     * @param oldValue old value of the field.
     * @param newValue new value of the field.
     * @param actorID Actor Id used to do this action.
     *
     * @return The field log ID of this modification. This can be used in sub-items logs.
     */
    public String logFieldUpdateWithActor(String fldSql, String fldID, String objHistoryID, Object oldValue, Object newValue, String actorID) throws FrontlineException {
        return logFieldUpdateCore(null, fldSql, fldID, objHistoryID, oldValue, newValue, actorID);
    }

    /**
     * Core of the logging methods. Used to avoid code duplication.
     */
    private String logFieldUpdateCore(HttpSession session, String fldSql, String fldID, String objHistoryID, Object oldValue, Object newValue, String actorID) throws FrontlineException {
        HistoryBean history = new HistoryBean(context);
        history.setHisType(HistoryBean.FIELD_UPDATE_LOG);
        history.setHisName(fldSql);
        history.setHisObjectID(fldID);
        history.setHisDate(new Date());
        // Links this field entry to the object entry returned by logObjectUpdate.
        history.setHisParentID(objHistoryID);

        if (session != null) {
            history.setHisActID((String) session.getAttribute("actorID"));
            history.setHisPerID((String) session.getAttribute("personID"));
            history.setHisSilID((String) session.getAttribute("silhouetteID"));
            history.setHisJouID((String) session.getAttribute("journalistID"));
        } else if ((actorID != null) && (!"".equals(actorID))) {
            history.setHisActID(actorID);
        } else {
            history.setHisActID(Utils.validateActor(context, "System", null));
        }

        // The field must be known to the Data Dictionary. Otherwise the call throws before
        // anything is saved.
        FieldBean field = context.getDataDictionary().getFieldByName(fldSql);
        if (field == null) {
            throw new FrontlineException("Cannot find informations about the field " + fldSql);
        }

        // Saves the values
        String type = null;
        // Multivalue callers must pass Vectors (or null) with elements of the field's type. Any
        // other type fails with ClassCastException.
        if (field.isFldMultival()) {
            if (field.isFob() || field.isRef() || field.isString()) {
                history.setHisOldMvaTextValue((Vector) oldValue);
                history.setHisNewMvaTextValue((Vector) newValue);
                type = "MVA.TEXT";
            } else if (field.isBoolean()) {
                // Booleans are stored as integers: [true, false, true] becomes [1, 0, 1]. A null
                // input stores an empty Vector, not null.
                Vector oldInt = new Vector();
                Vector newInt = new Vector();

                // Vector<Boolean>[old] => Vector<Integer>[old]
                if (oldValue != null) {
                    Iterator iter = ((Vector) oldValue).iterator();
                    while (iter.hasNext()) {
                        // A null element throws NullPointerException.
                        Boolean element = (Boolean) iter.next();
                        oldInt.addElement((element.booleanValue()) ? new Integer(1) : new Integer(0));
                    }
                }

                // Vector<Boolean>[new] => Vector<Integer>[new]
                if (newValue != null) {
                    Iterator iter = ((Vector) newValue).iterator();
                    while (iter.hasNext()) {
                        Boolean element = (Boolean) iter.next();
                        newInt.addElement((element.booleanValue()) ? new Integer(1) : new Integer(0));
                    }
                }

                history.setHisOldMvaIntValue(oldInt);
                history.setHisNewMvaIntValue(newInt);
                type = "MVA.INT";
            } else if (field.isInteger() || field.isByte() || field.isLong() || field.isShort()) {
                history.setHisOldMvaIntValue((Vector) oldValue);
                history.setHisNewMvaIntValue((Vector) newValue);
                type = "MVA.INT";
            } else if (field.isFloat() || field.isDouble()) {
                history.setHisOldMvaFloatValue((Vector) oldValue);
                history.setHisNewMvaFloatValue((Vector) newValue);
                type = "MVA.FLOAT";
            } else if (field.isDate() || field.isDateTime() || field.isTime()) {
                history.setHisOldMvaDateTimeValue((Vector) oldValue);
                history.setHisNewMvaDateTimeValue((Vector) newValue);
                type = "MVA.DATETIME";
            }
        } else {
            if (field.isRef()) {
                history.setHisOldRefValue((String) oldValue);
                history.setHisNewRefValue((String) newValue);
                type = "REF";
            } else if (field.isFob()) {
                history.setHisOldFobValue((String) oldValue);
                history.setHisNewFobValue((String) newValue);
                type = "FOB";
            } else if (field.isString()) {
                // Text or Long Text
                int size = -1;
                // A size that cannot be read stays -1 and routes the value to LONGTEXT.
                try {
                    size = field.getFldSize();
                } catch (FieldNotInitializedException fnie) {
                }
                // Sizes 0 to 255 go to TEXT, and anything else goes to LONGTEXT. For example, size
                // 255 is TEXT, while 256 or an unknown size is LONGTEXT.
                if ((size > -1) && (size <= 255)) {
                    history.setHisOldTextValue((String) oldValue);
                    history.setHisNewTextValue((String) newValue);
                    type = "TEXT";
                } else {
                    history.setHisOldLongTextValue((String) oldValue);
                    history.setHisNewLongTextValue((String) newValue);
                    type = "LONGTEXT";
                }
            } else if (field.isBoolean()) {
                // A null boolean leaves the int value unset, unlike integer fields, which store
                // Long.MIN_VALUE.
                if (oldValue != null) {
                    history.setHisOldIntValue(((Boolean) oldValue).booleanValue() ? 1L : 0L);
                }
                if (newValue != null) {
                    history.setHisNewIntValue(((Boolean) newValue).booleanValue() ? 1L : 0L);
                }
                type = "INT";
            } else if (field.isInteger() || field.isByte() || field.isLong() || field.isShort()) {
                if (oldValue != null) {
                    // Byte, Short, Integer and Long all widen to long without loss.
                    history.setHisOldIntValue(((Number) oldValue).longValue());
                } else {
                    // Long.MIN_VALUE is written for a missing integer value.
                    history.setHisOldIntValue(Long.MIN_VALUE);
                }
                if (newValue != null) {
                    history.setHisNewIntValue(((Number) newValue).longValue());
                } else {
                    history.setHisNewIntValue(Long.MIN_VALUE);
                }
                type = "INT";
            } else if (field.isFloat() || field.isDouble()) {
                // A null float leaves the value unset.
                if (oldValue != null) {
                    history.setHisOldFloatValue(((Number) oldValue).doubleValue());
                }
                if (newValue != null) {
                    history.setHisNewFloatValue(((Number) newValue).doubleValue());
                }
                type = "FLOAT";
            } else if (field.isDate() || field.isDateTime() || field.isTime()) {
                history.setHisOldDateTimeValue((Date) oldValue);
                history.setHisNewDateTimeValue((Date) newValue);
                type = "DATETIME";
            }
        }
        // The type stays null when no branch matches the field's type. The entry is still saved,
        // with no values set.
        history.setHisDataType(type);

        // We save it in the DB
        try {
            // Same rule as the other entries: AccessDeniedException is logged, and the ID is still
            // returned.
            history.save();
        } catch (AccessDeniedException e) {
        	HistoryManager.logger.error("STACK TRACE", e);
        }

        return history.getID();
    }


}
