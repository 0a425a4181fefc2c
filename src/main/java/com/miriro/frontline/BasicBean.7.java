package com.miriro.frontline;

import com.miriro.frontline.helper.FusionBeanException;
import com.miriro.frontline.partition.Partition;
import com.miriro.frontline.wall.WallEvent;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;
import javax.servlet.http.HttpSession;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base for beans stored in the table named by SQL_TABLE_NAME; subclasses supply the standard
 * columns and the pre/post hooks, and optional static hooks are looked up by table name.
 */
public abstract class BasicBean implements Serializable, Cloneable {

    private static final Log logger = LogFactory.getLog(BasicBean.class);

    private transient Traceability trackingSystem;

    /**
     * A null objectData removes the key instead of storing it; returns the previous value for the
     * key. A null key makes the Hashtable throw NullPointerException.
     */
    public Object putExternalData(Object objectKey, Object objectData)
            throws NullPointerException {
        Object rtrn;
        if (objectData == null)
            rtrn = externalData.remove(objectKey);
        else
            rtrn = externalData.put(objectKey, objectData);
        return rtrn;
    }


    protected abstract void preSave() throws FrontlineException;

    protected abstract void preLoad() throws FrontlineException;

    protected abstract void preDelete() throws FrontlineException;

    /**
     * The name of the table associated with this bean object
     */
    protected String SQL_TABLE_NAME;

    public final OperationResult save() throws FrontlineException,
            AccessDeniedException {

        FlContext context = getContext();

        // operation is 1 when getID() returns without throwing and 2 otherwise; it is what
        // enforceAccess checks. A new row is assumed exactly when the ID is null.
        int operation = 2;
        boolean isCreation = true;

        String id = null;
        try {
            id = getID();
            operation = 1;
        } catch (FieldNotInitializedException ffni) {
        }
        isCreation = (id == null);

        Connection con = null;
        OperationResult res = null;

        try {
            con = context.getConnection();
            res = saveCore(con, isCreation, id, operation);
        } catch (SQLException se) {
            logger.error(
                    this.getClass().getName() + " : " + se.getClass().getName()
                            + " : " + se.getMessage(), se);
            if (isCreation) {
                setID(null);
            }
            throw new FrontlineException(
                    "SQLException in save:" + se.getMessage());
        } finally {
            try {
                con.close();
            } catch (Exception e) {
                logger.error(e.getMessage());
            }
        }

        return res;

    }

    public final OperationResult saveWithoutTraceability() throws FrontlineException, AccessDeniedException {

        // The tracking system is swapped only for this call and reset to a BasicTrackingSystem
        // afterwards, whatever it was before.
        trackingSystem = new NoTraceability();
        AccessDeniedException accessDeniedException = null;
        FrontlineException frontlineException = null;

        OperationResult result = null;

        // Checked exceptions are held until the finally block has restored tracking, then rethrown
        // unchanged.
        try {
            result = save();
        } catch (FrontlineException fe) {
            frontlineException = fe;
        } catch (AccessDeniedException ade) {
            accessDeniedException = ade;
        } finally {
            trackingSystem = new BasicTrackingSystem();
        }

        if (accessDeniedException != null) {
            throw accessDeniedException;
        }

        if (frontlineException != null) {
            throw frontlineException;
        }

        return result;
    }

    /**
     * creates the current object as a new database entry
     */
    public final OperationResult create() throws FrontlineException,
            AccessDeniedException {


        // Always inserts, even when the bean already has an ID; unlike save(), a failure here
        // leaves the ID untouched.
        FlContext context = getContext();

        int operation = 2;
        String id = null;
        try {
            id = getID();
        } catch (FieldNotInitializedException ffni) {
        }

        Connection con = null;
        OperationResult res = null;

        try {
            con = context.getConnection();
            res = saveCore(con, true, id, operation);
        } catch (SQLException se) {
            logger.error(
                    this.getClass().getName() + " : " + se.getClass().getName()
                            + " : " + se.getMessage(), se);
            throw new FrontlineException(
                    "SQLException in save:" + se.getMessage());
        } finally {
            try {
                con.close();
            } catch (Exception e) {
                logger.error(e.getMessage());
            }
        }

        return res;
    }


    /**
     * The caller owns this connection: it is neither obtained nor closed here.
     */
    public final OperationResult save(Connection con)
            throws FrontlineException, AccessDeniedException {

        getContext();

        int operation = 2;
        boolean isCreation = true;

        String id = null;
        try {
            id = getID();
            operation = 1;
        } catch (FieldNotInitializedException ffni) {
        }
        isCreation = (id == null);

        return saveCore(con, isCreation, id, operation);

    }


    private final OperationResult saveCore(Connection con, boolean isCreation,
                                           String id, int operation)
            throws FrontlineException, AccessDeniedException {

        FlContext context = getContext();
        OperationResult operationResult = new OperationResult();

        if (!enforceAccess(operation, id)) {
            throw new AccessDeniedException();
        }

        DataDictionary dico = context.getDataDictionary();

        String customPackage = context.getContextParameter("CustomPackage");

        try {
            // A preSave failure returns status 0 before any SQL runs, so nothing is written.
            preSave();
        } catch (FrontlineException e) {
            return new OperationResult(0, e);
        }

        try {
            // The extension class name is built from the table name, e.g. package "x.y" and table
            // "Company" give "x.y.CompanyBeanExtension"; with no CustomPackage it is just
            // "CompanyBeanExtension".
            Class customProcessClass = Class.forName((customPackage == null ? "" : customPackage + ".")
                    + SQL_TABLE_NAME + "BeanExtension");
            Class[] parameters = { Class.forName("com.miriro.frontline.FlContext"), Class.forName("java.lang.Object") };

            Method preSaveMethod = customProcessClass.getMethod("preSave", parameters);
            Object[] arg = { context, this };
            // Extension hooks must be static: the Class object passed as receiver is ignored only
            // for static methods, and any other receiver fails with an unchecked
            // IllegalArgumentException that is not caught here.
            preSaveMethod.invoke(customProcessClass, arg);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException e) {
            // No specific process for this Bean, do nothing
        } catch (InvocationTargetException e) {
            return new OperationResult(0, e.getTargetException());
        }

        if (isCreation)
            setPartitionForCreation();

        // columnNames and values are parallel: entry i of one belongs to entry i of the other, and
        // every value is already a SQL literal, so saveStandards and saveCustoms must always add
        // in pairs.
        Vector columnNames = new Vector();
        Vector values = new Vector();
        String request = new String();
        Statement stmt = null;

        try {
            stmt = con.createStatement();

            String radical = null;
            ResultSet rs;

            // Retrieving radical
            ObjectsBean obj = dico.getTable("sql", SQL_TABLE_NAME);
            try {
                radical = obj.getObjRadical();
            } catch (FieldNotInitializedException fnie) {
            }
            if (radical == null) {
                String queryString = "SELECT ObjRadical FROM Objects WHERE ObjSql = "
                        + Utils.formatToSQL(context, SQL_TABLE_NAME);
                rs = stmt.executeQuery(queryString);
                if (rs.next()) {
                    radical = rs.getString(1);
                } else {
                    // Thrown when the table has no radical in the dictionary or in Objects;
                    // handled by the catch below like any other save failure.
                    throw new FrontlineException();
                }
                rs.close();
            }

            // Retrieving current actor
            String actID = null;
            // Without a session the write is attributed to the "System" actor.
            if (session != null) {
                actID = (String) session.getAttribute("actorID");
            } else {
                actID = Utils.validateActor(context, "System",
                        null);
            }

            // Retrieving standard part
            saveStandards(columnNames, values);

            // Retrieving custom values
            saveCustoms(columnNames, values);

            Date now = new Date();

            // Creating request
            Map<String, Object> creationInformation = null;
            if (isCreation) {
                // Retrieving new ID
                if (id == null) {
                    // An ID already set on a creation (as create() allows) is used as is; only a
                    // missing one is drawn from the IdFactory.
                    IdFactory myIdFactory = context.getIdFactory();
                    id = myIdFactory.getID();
                }

                columnNames.add(radical + "ID");
                values.add(Utils.formatToSQL(context, id));

                // Retrieving creation information
                creationInformation = trackingSystem.getSQLCreationInformation(radical, actID);

                for (String info : creationInformation.keySet()) {
                    columnNames.add(info);
                    values.add(Utils.formatToSQL(context, creationInformation.get(info)));
                }

                request = getCreationSQLRequest(columnNames, values);
            } else {
                // Retrieving update information
                creationInformation = trackingSystem.getSQLUpdateInformation(radical, actID);

                for (String info : creationInformation.keySet()) {
                    columnNames.add(info);
                    values.add(Utils.formatToSQL(context, creationInformation.get(info)));
                }

                request = getUpdateSQLRequest(id, radical, columnNames, values);
            }

            // Executing request
            boolean oldAutoCommitValue = con.getAutoCommit();
            // With a caller-supplied connection already in manual commit, this commit also commits
            // any work the caller left pending on it; the previous auto-commit mode is restored
            // either way.
            con.setAutoCommit(false);
            try {
                stmt.executeUpdate(request);
                con.commit();
            } catch (SQLException e) {
                con.rollback();
                throw e;
            } finally {
                con.setAutoCommit(oldAutoCommitValue);
            }

            // Updating bean

            if (isCreation) {
                // Only a generated ID is copied back; an ID the bean already held is kept.
                try {
                    getID();
                } catch (FieldNotInitializedException fnie) {
                    setID(id);
                }
            }

            // When the tracking system supplies no columns, the bean stamps its own creation and
            // update fields; otherwise each returned column is copied back so the bean matches the
            // stored row.
            if (creationInformation == null || creationInformation.isEmpty()) {
                if (isCreation) {
                    setCrDt(now);
                    setCreID(actID);
                }

                setModID(actID);
                setUpd(now);
            } else {
                Iterator<String> keyIt = creationInformation.keySet().iterator();
                while (keyIt.hasNext()) {
                    String key = keyIt.next();
                    setProperty(key, creationInformation.get(key));
                }
            }

            // Retrieving multivalued values
            saveMultival();

            // Firing event if required
            if (isCreation)
                publish(WallEvent.CREATION);
            else
                publish(WallEvent.MODIFICATION);

            // Runs before storeLoadedProperties.
            logUpdates();

            storeLoadedProperties();

            // Notifying SlaManager
            if (!"History".equals(SQL_TABLE_NAME) &&
                    !"SLA".equals(SQL_TABLE_NAME) &&
                    !"SLAState".equals(SQL_TABLE_NAME) &&
                    !"SLAAlarm".equals(SQL_TABLE_NAME))
                this.context.getSlaManager().objectChanged(this);

            try {
                postSave();
            } catch (FrontlineException fe) {
                // postSave failures do not undo anything: the row is already committed, so status
                // 2 (and 3 or 0 below) reports a saved row with a failed follow-up.
                return new OperationResult(2, fe);
            }

            try {
                Class customProcessClass = Class.forName((customPackage == null ? "" : customPackage + ".") + SQL_TABLE_NAME + "BeanExtension");
                Class[] parameters = { Class.forName("com.miriro.frontline.FlContext"), Class.forName("java.lang.Object") };

                Method postSaveMethod = customProcessClass.getMethod("postSave", parameters);
                Object[] arg = { context, this };
                postSaveMethod.invoke(customProcessClass, arg);
            } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException e) {
                // No specific process for this Bean, do nothing
            } catch (InvocationTargetException e) {
                try {
                    throw e.getTargetException();
                } catch (FusionBeanException fbe) {
                    return new OperationResult(3, fbe);
                } catch (Throwable t) {
                    t.printStackTrace();
                    return new OperationResult(0, t);
                }
            }

        } catch (SQLException se) {
            // A failed creation clears the ID so a retry is treated as a new creation again.
            logger.error("SQL Exception in save for query [" + request + "]", se);
            if (isCreation) {
                setID(null);
            }
            throw new FrontlineException("SQLException in save:" + se.getMessage());
        } catch (FrontlineException e) {

            logger.error(this.getClass().getName() + " : " + e.getClass().getName() + " : " + e.getMessage());
            if (isCreation) {
                setID(null);
            }
            // Rethrown as a plain FrontlineException carrying only the message.
            throw new FrontlineException(e.getMessage());
        } finally {
            try {
                stmt.close();
            } catch (Exception e) {
            }
        }

        // Status 1 is reached only when every step, hooks included, succeeded.
        operationResult.setStatus(1);

        return operationResult;
    }


    /**
     * Builds e.g. "UPDATE T SET A = 'x', B = 1 WHERE  RadID = 'id'" from columns [A, B] and
     * already formatted values ['x', 1].
     */
    private String getUpdateSQLRequest(String id, String radical, Vector columnNames, Vector values) {
        StringBuilder result = new StringBuilder("UPDATE ");

        result.append(SQL_TABLE_NAME).append(" SET ");

        for (int i = 0; i < columnNames.size(); i++) {
            if (i != 0) {
                result.append(", ");
            }

            result.append((String) columnNames.elementAt(i)).append(" = ").append((String) values.elementAt(i));
        }

        result.append(" WHERE  ").append(radical).append("ID = ").append(Utils.formatToSQL(context, id));

        return result.toString();
    }

    /**
     * Builds e.g. "INSERT INTO T (A, B) VALUES ('x', 1)"; values are inserted verbatim as SQL
     * literals.
     */
    private String getCreationSQLRequest(Vector columnNames, Vector values) {
        StringBuilder result = new StringBuilder("INSERT INTO ");

        result.append(SQL_TABLE_NAME).append(" (");

        for (int i = 0; i < columnNames.size(); i++) {
            if (i != 0) {
                result.append(", ");
            }

            result.append(columnNames.elementAt(i));
        }

        result.append(") VALUES (");

        for (int i = 0; i < values.size(); i++) {
            if (i != 0) {
                result.append(", ");
            }

            result.append(values.elementAt(i));
        }

        result.append(")");

        logger.debug(result.toString());
        return result.toString();
    }


    private void setPartitionForCreation() {

        if (!hasPartitionField())
            return;

        try {
            String customPackage = context.getContextParameter("CustomPackage");

            Class customProcessClass = Class.forName((customPackage == null ? "" : customPackage + ".") + SQL_TABLE_NAME + "BeanExtension");
            // The extension method must declare the bean's exact runtime class as its parameter
            // type; any failure, including one thrown inside it, falls back to partitioning from
            // the session actor.
            Class[] parameters = { getClass() };

            Method setPartitionForCreationMethod =
                    customProcessClass.getMethod("setPartitionForCreation", parameters);

            setPartitionForCreationMethod.invoke(customProcessClass, this);

        } catch (Exception e) {
            // No custom process for setting partition, assuming partitionning from session information
            Partition.setPartitionFromSessionActor(this);
        }

    }

    private boolean hasPartitionField() {

        // getPartitionField() signals a table without partitioning by throwing.
        try {
            getPartitionField();
            return true;
        } catch (FrontlineException fe) {}

        return false;
    }

    protected final void saveCustoms(Vector columnNames, Vector values)
            throws FrontlineException {
        try {
            DataDictionary myDic = context.getDataDictionary();

            Vector customFields = myDic.getTableFields("sql", SQL_TABLE_NAME,
                    true, true);

            for (int i = 0; i < customFields.size(); i++) {
                FieldBean currField = (FieldBean) customFields.elementAt(i);
                // Type codes are compared as whole strings, so a field only takes the text branch
                // if its code is literally "CHAR|VARCHAR|LONGVARCHAR|CLOB"; the same holds for
                // "FLOAT|DOUBLE".
                String typeChamp = myDic.getRefCode("FldFltID",
                        currField.getFldFltID());

                boolean isRef = false;
                try {
                    currField.getFldTabID();
                    isRef = true;
                } catch (FieldNotInitializedException fnie) {
                }

                boolean isFob = false;
                try {
                    currField.getFldFobID();
                    isFob = true;
                } catch (FieldNotInitializedException fnie) {
                }

                // A property that cannot be read is saved as if null.
                Object currValue = null;
                try {
                    currValue = getCustomProperty(currField.getFldSql());
                } catch (FieldNotInitializedException fnie) {
                } catch (FrontlineException fe) {
                }

                // Multivalued fields are skipped here and written by saveMultival.
                if (!currField.isFldMultival()) {
                    // setting values
                    if (currValue == null) {
                        // A null BIT is stored as 0, any other null as SQL null.
                        if ("BIT".equals(typeChamp)) {
                            values.addElement("0");
                            columnNames.addElement(currField.getFldSql());
                        } else {
                            values.addElement("null");
                            columnNames.addElement(currField.getFldSql());
                        }
                    } else {
                        columnNames.addElement(currField.getFldSql());

                        if (isRef
                                || isFob
                                || "CHAR|VARCHAR|LONGVARCHAR|CLOB"
                                .equals(typeChamp)) {
                            // Each cast needs the exact wrapper type for the field type; any other
                            // type throws ClassCastException.
                            String stringValue = (String) currValue;
                            values.addElement(Utils.formatToSQL(context, stringValue));
                        } else if ("TIMESTAMP".equals(typeChamp)
                                || "TIME".equals(typeChamp)
                                || "DATE".equals(typeChamp)) {
                            java.util.Date dateValue = (java.util.Date) currValue;
                            values.addElement(Utils.formatToSQL(context, dateValue));
                        } else if ("BIGINT".equals(typeChamp)) {
                            Long longValue = (Long) currValue;
                            values.addElement(longValue.toString());
                        } else if ("SMALLINT".equals(typeChamp)) {
                            Short shortValue = (Short) currValue;
                            values.addElement(shortValue.toString());
                        } else if ("TINYINT".equals(typeChamp)) {
                            Byte byteValue = (Byte) currValue;
                            values.addElement(byteValue.toString());
                        } else if ("INTEGER".equals(typeChamp)) {
                            Integer intValue = (Integer) currValue;
                            values.addElement(intValue.toString());
                        } else if ("FLOAT|DOUBLE".equals(typeChamp)) {
                            Double doubleValue = (Double) currValue;
                            values.addElement(doubleValue.toString());
                        } else if ("REAL".equals(typeChamp)) {
                            Float floatValue = (Float) currValue;
                            values.addElement(floatValue.toString());
                        } else if ("BIT".equals(typeChamp)) {
                            Boolean boolValue = (Boolean) currValue;
                            if (boolValue)
                                values.addElement("1");
                            else
                                values.addElement("0");

                            // other field types (e.g. BLOB, OBJECT) get no value here
                        }
                    }
                }
            }
        } catch (FrontlineException e) {
            logger.error(this.getClass().getName() + " : "
                    + e.getClass().getName() + " : " + e.getMessage());
            throw new FrontlineException(e.getMessage());
        }
    }

    /**
     * Saves values from multi-valued fields (including custom fields).
     */
    protected final void saveMultival() throws FrontlineException {

        DataDictionary dic = context.getDataDictionary();
        Vector fields = dic.getTableFields("sql", SQL_TABLE_NAME, true, false);

        if (fields != null && fields.size() > 0) {
            for (int i = 0; i < fields.size(); i++) {
                FieldBean mvField = (FieldBean) fields.elementAt(i);
                boolean isMultival = false;
                try {
                    isMultival = mvField.isFldMultival();
                } catch (FieldNotInitializedException fnie) {
                }

                boolean isStd = false;
                try {
                    isStd = mvField.isFldStd();
                } catch (FieldNotInitializedException fnie) {
                }

                String fldSql = null;
                try {
                    fldSql = mvField.getFldSql();
                } catch (FieldNotInitializedException fnie) {
                }

                Vector values = null;

                // A standard field is read through its getter, e.g. fldSql "Tags" calls getTags();
                // if that call fails, values stays null and is still handed to dbSetMultival.
                if (isMultival) {
                    if (isStd) {
                        try {
                            values = (Vector) getClass().getMethod("get" + fldSql, null).invoke(this, null);
                        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {}
                    } else {
                        try {
                            values = (Vector) getCustomProperty(fldSql);
                        } catch (FieldNotInitializedException fnie) {
                        }
                    }

                    dbSetMultival(mvField, values, getID());
                }
            }
        }
    }

    protected abstract void saveStandards(Vector columnNames, Vector values) throws FrontlineException;

    public void setContext(FlContext context) {
        this.context = context;
    }

    /**
     * stores the user session.
     */
    protected transient HttpSession session = null;

    /**
     * stores the context.
     */
    protected transient FlContext context;

    protected Hashtable externalData;

    protected abstract void setCrDt(java.util.Date dateToSet);

    protected abstract void setCreID(String creIDToSet);

}
