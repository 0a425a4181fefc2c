package com.miriro.frontline.helper;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.IdFactory;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.SyntaxNode;
import com.miriro.frontline.Utils;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper for persons with several functions: Person rows sharing one PerFctParentID, where the
 * parent is the main function, ordered by PerFctOrder and archived through PerFctIsActive and
 * PerFctExitDt.
 */
public class MultifunctionHelper extends BasicHelper<PersonBean> {

    /** Logger Category for this class */
    private static final Log logger = LogFactory.getLog(MultifunctionHelper.class);

    public static final String ENTERPRISE_NAME = "entCorpName";
    public static final String FUNCTION_NAME = "function";
    public static final String TITLE_NAME = "title";
    public static final String CITY_NAME = "city";

    public MultifunctionHelper(PersonBean person) {
        super(person);
    }

    public static boolean isActive(FlContext context) {
        return ContextHelper.hasMultifunction(context);
    }

    /**
     * Return The identifier of the main function (Person field named: per_fctparentid) or null.
     *
     * @return The identifier of the main function or null.
     */
    String getMainFunctionID() {
        String perFctParentID = null;
        try {
            // An uninitialized field yields null instead of an exception.
            perFctParentID = bean.getPerFctParentID();
        } catch (FieldNotInitializedException fnie) {
        }
        return perFctParentID;
    }

    /**
     * Returns the identifier of the main function of the person given in parameter (Person field named: per_fctparentid) or null.
     *
     * @return The identifier of the main function or null .
     */
    static String getMainFunctionID(FlContext context, String fromPersonID) {
        String perFctParentID = null;
        String[][] query = new String[][] { { "PerID = " + Utils.formatToSQL(context, fromPersonID) } };
        String[] fields = new String[] { "PerFctParentID" };
        try {
            // No matching row makes get(0) throw. The exception is logged and null is returned.
            Hashtable<?, ?> hash = (Hashtable) PersonBean.listSummary(context, fields, query).get(0);
            perFctParentID = (String) hash.get("PerFctParentID");

        } catch (Exception e) {
            logger.error("Error when getting the full name of person", e);
        }
        return perFctParentID;
    }

    /**
     * Contains the sql name of the fields which are set to send to all the functions of a person.
     * It is a referential with name "Idf".
     *
     */
    public static List<String> getFieldsForIndividual(FlContext context) {
        List<String> individualFieldsList = new ArrayList<String>();
        DataDictionary dico = context.getDataDictionary();
        Vector<?> individualFields = new Vector();
        try {
            // Column 1 of each referential row holds the field's sql name. On a lookup error the
            // list stays empty.
            individualFields = dico.getRefList("Idf", "Te1");

        } catch (FrontlineException e3) {
            logger.error("ERROR When retrieving individual fields list. Check \"Idf\" in the referential.", e3);
        }

        for (int i = 0; i < individualFields.size(); i++) {
            String curFldSql = (String) ((Vector) individualFields.elementAt(i)).elementAt(1);
            individualFieldsList.add(curFldSql);
        }
        return individualFieldsList;
    }


    /**
     * @param 	context
     * @param 	sqlName
     * @return	true if the field is in Idf list, false otherwise
     */
    static boolean isFieldIndividual(FlContext context, String sqlName) {
        List<String> individualFieldsList = getFieldsForIndividual(context);
        // An empty Idf list means no field is individual.
        if (individualFieldsList != null && individualFieldsList.size() != 0) {
            return individualFieldsList.contains(sqlName);

        } else {
            return false;
        }
    }

    /**
     * Creates a new function, which has {@link PersonBean#perFctParentID} set to the same attribute in the parent PersonBean object.
     * The new function have its first values for the fields {@link #getFieldsForIndividual(FlContext) individual} and
     * has a request of a new {@link PersonBean#perFctOrder order number} in execution.
     *
     * @param perB, new functionBean
     * @return PersonBean of the new function
     */
    public PersonBean createNewFunctionFromParentFunction(PersonBean perB) {
        // individual fields
        List<String> individualFieldsList = getFieldsForIndividual(context);
        PersonBean newPerson = null;
        try {
            // get parent ID
            String parentID = bean.getPerFctParentID();
            // The new order is one above the current maximum among functions sharing the parent;
            // with no readable maximum, getMaxFctOrder gives 0 and the order becomes 1. If the
            // parent ID cannot be read from the bean, the FrontlineException is logged and null is
            // returned.
            if (perB != null) {
                // create and set default column of the function
                newPerson = createNewFunction(getMaxFctOrder(context, parentID) + 1, perB);
            } else {
                // create and set default column of the function
                newPerson = createNewFunction(getMaxFctOrder(context, parentID) + 1);

            }
            newPerson.setPerFctParentID(parentID);
            // put information about the individual fields, from the old bean (function)
            for (int i = 0; i < individualFieldsList.size(); i++) {
                String curFldSql = individualFieldsList.get(i);
                // Each individual field is copied independently; a field that cannot be read or
                // set is skipped without stopping the others.
                try {
                    newPerson.setProperty(curFldSql, bean.getProperty(curFldSql));

                } catch (Exception e) {
                    /* RAS */
                }
            }


        } catch (FrontlineException e2) {
            logger.error("ERROR in PersonBean instanciation ", e2);
        }
        return newPerson;
    }

    /**
     * Create a new function which is considered principal and has 0 as {@link PersonBean#perFctOrder order number}.
     *
     * @return PersonBean of the new function
     */
    public PersonBean createNewFunction() {
        // Order 0 marks the principal function.
        return createNewFunction(0);
    }

    /**
     * Create a new function which has the default columns set and {@link PersonBean#perFctOrder} in argument.
     *
     * @return PersonBean of the new function
     */
    public PersonBean createNewFunction(int order) {
        PersonBean newPerson = null;
        try {
            newPerson = new PersonBean(context);
        } catch (FrontlineException e1) {
            // RAS
        }
        // New functions start active with an entry date of now.
        newPerson.setPerFctIsActive(true);
        newPerson.setPerFctEntryDt(new Date());

        newPerson.setPerFctOrder(order);
        return newPerson;
    }

    /**
     * Mutates and returns the given bean itself, setting it active with today's entry date and the
     * given order.
     */
    public PersonBean createNewFunction(int order, PersonBean perB) {


        perB.setPerFctIsActive(true);
        perB.setPerFctEntryDt(new Date());

        perB.setPerFctOrder(order);
        return perB;
    }

    /**
     * Updates properties who belong to the individual fields and have changed in the parent function in all the other functions
     * belonging to the same person.
     */
    public void replicateNewIndividualInfoOnFunction() {
        DataDictionary dico = context.getDataDictionary();
        Vector<String> changedIndividualFields = new Vector<String>(); // Only simple fields

        // Only the fields present in this map (sql name to value before the change) are examined.
        // Fields missing from it are never replicated. getOldIndividualFieldsValues builds a map
        // of the same shape.
        HashMap<String, Object> idfValues = (HashMap) bean.getExternalData("oldIndividualFieldsValues");
        if (idfValues != null && !idfValues.isEmpty()) {

            Iterator<String> i = idfValues.keySet().iterator();
            while (i.hasNext()) {
                String curFldSql = i.next();
                Object oldValue = idfValues.get(curFldSql);
                FieldBean curFldB = null;
                Boolean isCustomAndBoolean = false;
                try {
                    curFldB = dico.getFieldByName(curFldSql);
                    // Custom boolean fields that cannot be read from the bean are treated as FALSE
                    // below, so an unset checkbox compares as false rather than null. All other
                    // unreadable fields compare as null.
                    isCustomAndBoolean = !curFldB.isFldStd() && curFldB.isBoolean();
                } catch (FrontlineException e1) {
                    // RAS
                    logger.error("ERROR when getting FieldBean for FieldSql : " + curFldSql);
                }
                Object newValue = null;
                try {
                    newValue = bean.getProperty(curFldSql);

                } catch (FrontlineException fe) {
                    if (isCustomAndBoolean) {
                        newValue = Boolean.FALSE;
                    }
                }
                try {
                    if (hasIndividualFieldChanged(oldValue, newValue)) {
                        // If field is multival
                        if (curFldB.isFldMultival()) {
                            try {
                                updateMultivalIndividualFieldInAllFunctions(curFldB);

                            } catch (Exception e) {
                                logger.error("ERROR when updating multival individual field", e);
                            }
                            // If field is simple, collect it and they'll be updated all in the same time (see below)
                        } else {
                            changedIndividualFields.add(curFldSql);
                        }

                    }
                } catch (FrontlineException e) {
                    // RAS
                }
            }
            // Update changed simple fields which belong to the individual fields in each function
            if (changedIndividualFields.size() > 0) {
                try {
                    updateSimpleIndividualFieldsInAllFunctions(changedIndividualFields);

                } catch (FrontlineException e) {
                    logger.error("ERROR when updating simple individual field", e);
                }
            }
        }
    }

    /**
     * Sets the function as archived in bean, therefore the date of leaving the function is today.
     *
     * @return the updated PersonBean of the helper.
     */
    public PersonBean removeFunction() {
        try {
            bean.setPerFctIsActive(false);
        } catch (Exception e) {
            // RAS
        }

        // The exit date is the current instant, time of day included.
        Calendar calendar = GregorianCalendar.getInstance();
        try {
            bean.setPerFctExitDt(calendar.getTime());
        } catch (Exception e) {
            // RAS
        }
        return bean;
    }

    /**
     * Sets the function as <strong>not</strong> archived in bean, therefore the date of leaving the function is set to null .
     *
     * @return the updated PersonBean of the helper.
     */
    public PersonBean reactiveFunction() {
        try {
            bean.setPerFctIsActive(true);
        } catch (Exception e) {
            // RAS
        }

        try {
            // Clearing the exit date keeps archiveFunction from deactivating the function again.
            bean.setPerFctExitDt(null);
        } catch (Exception e) {
            // RAS
        }
        return bean;
    }

    /**
     * Archive all functions that have a change of function date less than the current date .
     *
     * @throws FrontlineException
     */
    public static int archiveFunction(FlContext context) throws FrontlineException {
        Calendar calendar = GregorianCalendar.getInstance();

        StringBuilder sqlQuery = new StringBuilder();
        // Rows whose exit date is strictly before now are archived. A null PerFctIsActive counts
        // as active, so such rows are archived too. Returns the number of rows changed.
        sqlQuery.append("UPDATE PERSON SET PerFctIsActive = 0");
        sqlQuery.append("\n\tWHERE (PerFctExitDt IS NOT NULL AND PerFctExitDt < " + Utils.formatToSQL(context, calendar.getTime()) + ")");
        sqlQuery.append("\n\t\tAND (PerFctIsActive = 1 OR PerFctIsActive IS NULL)");

        logger.debug("Query : " + sqlQuery.toString());

        int nbUpdated = runSQLQueryUpdate(context, sqlQuery.toString());

        return nbUpdated;
    }

    /**
     * Sets the field PerFctParentID of the current person to its own ID, in the bean and in the database.
     * @throws FrontlineException
     */
    public void updatePerFctParentID()
            throws FrontlineException {
        // The bean is changed before the database; if the UPDATE fails, the bean keeps the new
        // parent ID. The person becomes its own main function.
        bean.setPerFctParentID(bean.getID());
        String updateQ = "UPDATE Person SET PerFctParentID = PerID WHERE PerID = "
            + Utils.formatToSQL(context, bean.getID());

        Connection con = null;
        Statement stmt = null;
        try {
            con = context.getConnection();
            stmt = con.createStatement();
            logger.debug(updateQ);
            stmt.executeUpdate(updateQ.toString());
        } catch (SQLException e) {
            logger.error("Error when updating functions.", e);
            throw new FrontlineException("Error when updating functions.");
        } finally {
            try {
                stmt.close();
            } catch (Exception e) {
                //RAS
            }
            try {
                con.close();
            } catch (Exception e) {
                //RAS
            }
        }
    }

    /**
     * Return the max position order of all functions which have the same {@link PersonBean#perFctParentID}.
     *
     * @return 0 if it does not find maxorder field .
     */
    public static int getMaxFctOrder(FlContext context, String fctParentID) {
        int maxOrder = 0;
        try {
            // The maximum is read from column "maxorder". Any exception is logged and yields 0.
            maxOrder = runSQLCount(context, "SELECT MAX(PerFctOrder) AS maxorder " + "\nFROM Person " + "\nWHERE PerFctParentID = "
                + Utils.formatToSQL(context, fctParentID), "maxorder");
        } catch (Exception e) {
            logger.error("ERROR : couldn't get the max order PerFctOrder : ", e);
        }
        return maxOrder;
    }

    /**
     * Simple comparison method.
     *
     * @return true if at least one field has changed, false otherwise.
     */
    public static boolean hasIndividualFieldChanged(Object oldValue, Object newValue) {
        // Null-safe comparison. Two nulls count as unchanged, and otherwise equals() on the old
        // value decides. Values of different boxed types therefore count as changed even when
        // numerically equal: Integer 1 against Long 1 gives true.
        if (((oldValue == null && newValue != null) || (oldValue != null && newValue == null)) ||
            (oldValue != null && !oldValue.equals(newValue))) {
            return true;
        } else {
            return false;
        }
    }

    public void updateMultivalIndividualFieldInAllFunctions(FieldBean fldB)
            throws FrontlineException {

        // Every function sharing this parent, the current one included, receives the current
        // bean's values.
        String perFctParentID = bean.getPerFctParentID();
        String[][] q = {{ "PerFctParentID = " + Utils.formatToSQL(context, perFctParentID) }};

        // Get list of all functions having the same parent
        Vector funIDs = PersonBean.listSummary(context, new String[] { "PerID" }, q);
        for (int i = 0; i < funIDs.size(); i++) {
            // Get ids of all the functions
            String curFunID = (String) ((Hashtable) funIDs.elementAt(i)).get("PerID");
            // Update multival field
            updateMultivalIndividualFieldForFunction(context, bean, fldB, curFunID);
        }
    }

    /**
     * Copies the multivalued values held in perB into the rows of table Mva<field> that belong to
     * perID. Existing rows are reused by position instead of being deleted and reinserted: the
     * first min(old, new) rows are updated, then surplus rows are deleted or missing ones
     * inserted. For example, 3 stored rows and 5 new values give 3 updates and inserts at
     * positions 3 and 4, while 5 stored rows and 2 new values give 2 updates and one delete of 3
     * rows.
     */
    public static void updateMultivalIndividualFieldForFunction(FlContext context, PersonBean perB, FieldBean fldB, String perID)
            throws FrontlineException {
        IdFactory myIdFactory = context.getIdFactory();
        DataDictionary dico = context.getDataDictionary();
        String column = new String();
        // Get tab information
        String fieldName = null;
        try {
            fieldName = fldB.getFldSql();
        } catch (FieldNotInitializedException e1) {
            // RAS
        }
        String typeChamp = null;
        try {
            typeChamp = dico.getRefCode("FldFltID", fldB.getFldFltID());
        } catch (FrontlineException e) {
            // RAS
        }
        Vector values = null;
        try {
            values = (Vector) perB.getProperty(fieldName);
        } catch (FrontlineException e) {
            /* RAS */
        }

        // get value of Fob and Reference attribute
        boolean isFob = false;
        boolean isRef = false;
        boolean isString = false;
        boolean isDate = false;
        boolean isInt = false;
        boolean isFloat = false;
        boolean isBoolean = false;

        try {
            isRef = (fldB.getFldTabID() != null);
        } catch (FieldNotInitializedException e) {
            /* RAS */
        }
        try {
            isFob = (fldB.getFldFobID() != null);
        } catch (FieldNotInitializedException e) {
            /* RAS */
        }

        // get value of the type attribute
        if ("CHAR|VARCHAR|LONGVARCHAR|CLOB".equals(typeChamp)) {
            isString = true;
        } else if ("TIMESTAMP".equals(typeChamp) || "TIME".equals(typeChamp) || "DATE".equals(typeChamp)) {
            isDate = true;
        } else if ("REAL".equals(typeChamp) || "FLOAT|DOUBLE".equals(typeChamp)) {
            isFloat = true;
        } else if ("INTEGER".equals(typeChamp) || "TINYINT".equals(typeChamp) || "BIGINT".equals(typeChamp)
            || "SMALLINT".equals(typeChamp)) {
            isInt = true;
        } else if ("BIT".equals(typeChamp)) {
            isBoolean = true;
        }

        // we make up the query according to whether the field is a string, a date, a float or an integer
        String request;
        // Reference and object fields take precedence over the SQL type and are always stored as
        // text.
        if (isRef || isFob || isString) {
            // if the field is a multival reference or a string...
            column = "MvaText";
        } else if (isDate) {
            column = "MvaDateTime";
        } else if (isFloat) {
            column = "MvaFloat";
        } else if (isInt || isBoolean) {
            column = "MvaInteger";
        }

        Connection con = null;
        Statement stmt = null;
        request = "";
        try {
            con = context.getConnection();
            // Auto-commit is off so that the updates, the delete and the inserts commit or roll
            // back together. The finally block turns it back on before the connection is closed.
            con.setAutoCommit(false);
            stmt = con.createStatement();

            // First, get list of IDs for this field
            request = "SELECT MvaID, MvaPosition FROM Mva" + fieldName + " WHERE MvaColID = " + Utils.formatToSQL(context, perID)
                +
                " ORDER BY MvaPosition";

            Vector prevIDs = new Vector();

            ResultSet rs = stmt.executeQuery(request);
            while (rs.next()) {
                // IDs are kept already formatted for SQL, so the update and delete statements
                // below append them without formatting them again.
                prevIDs.addElement(Utils.formatToSQL(context, rs.getString(1)));
            }
            int newSize = (values != null ? values.size() : 0);
            int min = Math.min(prevIDs.size(), newSize);
            int index = 0;
            for (index = 0; index < min; index++) { // Update
                String mvaID = (String) prevIDs.elementAt(index);
                // Each element of the multival vector must be a String; any other type fails this
                // cast.
                String value = (String) values.elementAt(index);
                StringBuffer updateQuery = new StringBuffer("UPDATE Mva");
                updateQuery.append(fieldName);
                updateQuery.append(" SET ");
                updateQuery.append(column);
                updateQuery.append(" = ");
                updateQuery.append(Utils.formatToSQL(context, value));
                updateQuery.append(", MvaPosition = ");
                // Positions are renumbered 0..n-1 in the order rows were read (by MvaPosition), so
                // gaps in stored positions disappear.
                updateQuery.append(index); //position
                updateQuery.append(" WHERE MvaID = ");
                updateQuery.append(mvaID);

                stmt.executeUpdate(updateQuery.toString());
            }
            if (prevIDs.size() > min) { // Delete
                int nbToDel = 0;
                StringBuffer idToDel = new StringBuffer();
                for (; index < prevIDs.size(); index++) {
                    String mvaID = (String) prevIDs.elementAt(index);
                    if (nbToDel > 0) {
                        idToDel.append(", ");
                    }
                    idToDel.append(mvaID);
                    nbToDel++;
                }
                StringBuffer delQuery = new StringBuffer("DELETE FROM Mva");
                delQuery.append(fieldName);
                delQuery.append(" WHERE MvaID ");
                // A single ID is matched with "=", several IDs with an IN list.
                delQuery.append(nbToDel > 1 ? "IN (" : "= ");
                delQuery.append(idToDel);
                delQuery.append(nbToDel > 1 ? ")" : "");
                stmt.executeUpdate(delQuery.toString());
            } else if (newSize > min) { // Insert
                for (; index < values.size(); index++) {
                    String value = (String) values.elementAt(index);
                    StringBuffer insertQuery = new StringBuffer("INSERT INTO Mva");
                    insertQuery.append(fieldName);
                    insertQuery.append(" (MvaID, MvaColID, ");
                    insertQuery.append(column);
                    insertQuery.append(", MvaPosition) VALUES (");
                    // Each inserted row gets a fresh ID from the context's IdFactory.
                    insertQuery.append(Utils.formatToSQL(context, myIdFactory.getID()));
                    insertQuery.append(", ");
                    insertQuery.append(Utils.formatToSQL(context, perID));
                    insertQuery.append(", ");
                    insertQuery.append(Utils.formatToSQL(context, value));
                    insertQuery.append(", ");
                    insertQuery.append(index);
                    insertQuery.append(")");

                    stmt.executeUpdate(insertQuery.toString());
                }
            }
            con.commit();
        } catch (SQLException e) {
            try {
                con.rollback();
            } catch (SQLException ex) {
            }
            logger.error("Error when updating functions.", e);
            throw new FrontlineException("SQLException in dbSetMultival " + e.getMessage());
        } catch (FrontlineException e) {
            logger.error("Error when updating functions.", e);
            try {
                con.rollback();
            } catch (SQLException ex) {
            }
            logger.error("Error when updating functions.", e);
            throw new FrontlineException(e.getMessage());
        } finally {
            try {
                con.setAutoCommit(true);
            } catch (SQLException e) {
                // RAS
            }
            try {
                stmt.close();
            } catch (Exception e) {
                // RAS
            }
            try {
                con.close();
            } catch (Exception e) {
                // RAS
            }
        }


    }

    public void updateSimpleIndividualFieldsInAllFunctions(Vector<String> changedIndividualFields) throws FrontlineException {
        DataDictionary dico = context.getDataDictionary();
        StringBuilder updateQ = new StringBuilder();
        String perFctParentID = bean.getPerFctParentID();

        updateQ.append("UPDATE\n");
        updateQ.append("\tPerson\n");
        updateQ.append("SET\n");
        int j = 0;
        for (int i = 0; i < changedIndividualFields.size(); i++) {
            String curFldSql = changedIndividualFields.elementAt(i);
            // A lookup failure propagates as FrontlineException before any SQL runs. Multival
            // fields add no assignment.
            FieldBean curFldB = dico.getFieldByName(curFldSql); // multival fields are skipped here
            if (!curFldB.isFldMultival()) {
                if (j > 0) {
                    updateQ.append(",");
                    updateQ.append("\n");
                }
                j++;
                Object propValue = null;
                try {
                    // A field that cannot be read is written as the SQL form of null.
                    propValue = bean.getProperty(curFldSql);

                } catch (FieldNotInitializedException e) {
                    /* RAS */
                } catch (Exception e) {
                    logger.error("ERROR", e);
                }
                updateQ.append("\t" + curFldSql + " = " + Utils.formatToSQL(context, propValue));
            }
        }

        updateQ.append("\nWHERE\n");
        // Applies to every function sharing the parent, the current one included.
        updateQ.append("\tPerFctParentID = " + Utils.formatToSQL(context, perFctParentID));

        Connection con = null;
        Statement stmt = null;
        try {
            con = context.getConnection();
            stmt = con.createStatement();

            logger.debug(updateQ.toString());
            stmt.executeUpdate(updateQ.toString());
        } catch (SQLException e) {
            logger.error("Error when updating functions.", e);
            throw new FrontlineException("Error when updating functions.", e);
        } finally {
            try {
                stmt.close();
            } catch (Exception e) {
                // RAS
            }
            try {
                con.close();
            } catch (Exception e) {
                // RAS
            }
        }
    }

    /**
     * Get the values of the individual fields of the main function of the current function.
     *
     * @return HashMap of the individual field values, keyed by field sql name.
     */
    public HashMap<String, Object> getIndividualFieldsValuesParentFunction() {
        String fctParentID = getMainFunctionID();
        HashMap<String, Object> idfValues = new HashMap<String, Object>();
        if (fctParentID != null) {
            List<String> individualFieldsList = getFieldsForIndividual(context);

            String[][] query = new String[][] { { "PerID = " + Utils.formatToSQL(context, fctParentID) } };
            String[] fields = individualFieldsList.toArray(new String[individualFieldsList.size()]);
            try {
                // If the main function row is not found, get(0) throws and the map is returned
                // empty.
                Hashtable<?, ?> hash = (Hashtable) PersonBean.listSummary(context, fields, query).get(0);
                for (int i = 0; i < individualFieldsList.size(); i++) {
                    String curFldSql = individualFieldsList.get(i);
                    idfValues.put(curFldSql, hash.get(curFldSql));
                }
            } catch (Exception e) {
                logger.error("Error when getting Individual Fields Values", e);
            }
        }
        return idfValues;
    }


    /**
     * Reads the individual field values stored in the database for the current ID, that is, before
     * the bean is saved. An unsaved bean without an ID yields an empty map.
     */
    public HashMap<String, Object> getOldIndividualFieldsValues() {
        HashMap<String, Object> idfValues = new HashMap<String, Object>();
        try {
            List<String> individualFieldsList = getFieldsForIndividual(context);

            String[][] query = new String[][] { { "PerID = " + Utils.formatToSQL(context, bean.getID()) } };
            String[] fields = individualFieldsList.toArray(new String[individualFieldsList.size()]);
            try {
                Hashtable<?, ?> hash = (Hashtable) PersonBean.listSummary(context, fields, query).get(0);
                for (int i = 0; i < individualFieldsList.size(); i++) {
                    String curFldSql = individualFieldsList.get(i);
                    idfValues.put(curFldSql, hash.get(curFldSql));
                }
            } catch (Exception e) {
                logger.error("Error when getting Individual Fields Values", e);
            }
        } catch (FieldNotInitializedException fnie) {
            logger.error(fnie);
        }
        return idfValues;
    }

    /**
     * Return attachments belonging to functions having the same parent.
     * Functions are got by PerFctParentID
     *
     * @param session
     * @param context
     * @param fctParentID
     * @return Vector list of attachment IDs belonging to functions
     */
    public static Vector<String> getAttachmentsOfFunctionsHavingSameParent(HttpSession session, FlContext context, String fctParentID) {

        String[] fields = { "PerAttID" };
        String[][] query = new String[][] { { "PerFctParentID = " + Utils.formatToSQL(context, fctParentID),
            // only not archive functions are displayed
            "PerFctIsActive = " + Utils.formatToSQL(context, new Boolean(true)) }

        };

        Vector list = new Vector<String>();
        try {
            list = PersonBean.listSummary(session, fields, query);
        } catch (Exception e) {
            logger.error("ERROR when getting list of person by PerFctParentID = " + fctParentID, e);
        }
        Vector<String> perAttIDs = new Vector<String>();
        for (int i = 0; i < list.size(); i++) {
            Hashtable currPerson = (Hashtable) list.elementAt(i);

            // PerAttID is listed as a Vector of IDs per person; persons without one are skipped.
            Vector<String> perAttID = (Vector) currPerson.get("PerAttID");
            if (perAttID != null) {

                perAttIDs.addAll(perAttID);
            }
        }
        return perAttIDs;
    }

    public static Vector<?> getFunctionsByParentID(HttpSession session, FlContext context, String fctParentID, boolean withoutParent) {
        // By default archived functions are excluded.
        return getFunctionsByParentID(session, context, fctParentID, withoutParent, true);
    }

    public static Vector<?> getFunctionsByParentID(HttpSession session, FlContext context, String fctParentID, boolean withoutParent, boolean withoutArchived) {
        String[] fields = {
            "PerID", "PerFctID:Val", "PerTitle", "PerEntID:EntCorpName", "PerFctIsActive", "PerCity", "PerMail"
        };
        Vector<String[]> vQuery = new Vector<String[]>();
        vQuery.addElement(new String[] { "PerFctParentID = " + Utils.formatToSQL(context, fctParentID) });
        if (withoutArchived) {
            vQuery.addElement(new String[] { "PerFctIsActive = 1" });
        }
        if (withoutParent) {
            // The parent function is the one whose PerID equals the parent ID.
            vQuery.addElement(new String[] { "PerID <> " + Utils.formatToSQL(context, fctParentID) });
        }
        String[][] query = new String[vQuery.size()][];
        query = vQuery.toArray(query);
        String[] orderby = {
            "PerFctOrder ASC"
        };

        Vector list = new Vector();
        try {
            // The session-based listing is used when a session is available, the context-based one
            // otherwise.
            if (session != null) {
                list = PersonBean.listSummary(session, fields, query, orderby, true);
            } else {
                list = PersonBean.listSummary(context, fields, query, orderby, true);
            }
        } catch (Exception e) {
            logger.error("ERROR when getting list of person by PerFctParentID = " + fctParentID, e);
        }
        return list;
    }

    public static java.util.LinkedHashMap<String, Hashtable<String, String>> getFunctionsInformationsByParentID(HttpSession session, FlContext context, String fctParentID) {
        return getFunctionsInformationsByParentID(session, context, fctParentID, false);
    }

    public static java.util.LinkedHashMap<String, Hashtable<String, String>> getFunctionsInformationsByParentID(HttpSession session, FlContext context, String fctParentID, boolean withoutParent) {

        LinkedHashMap<String, Hashtable<String, String>> functions = new LinkedHashMap<String, Hashtable<String, String>>();

        if (fctParentID != null) {
            int charactersNumber = 30;
            //Get the number of characters of enterprise name and function

            try {
                // Falls back to 30 when the option is missing or not a number. Longer texts are
                // cut to n-3 characters plus "...", so they are exactly n long: a 35-character
                // name with n = 30 becomes 27 characters + "...".
                String charactersNumberStr = getContextParameter(context, "Sales.FunctionsBarCharactersNumber", "[option Sales.FunctionsBarCharactersNumber to set]");
                charactersNumber = Integer.parseInt(charactersNumberStr);
            } catch (Exception e) {
                logger.error("ERROR when getting the number of charater of enterprise name and function", e);
            }

            Vector<?> list = getFunctionsByParentID(session, context, fctParentID, withoutParent);
            for (int i = 0; i < list.size(); i++) {
                Hashtable currPerson = (Hashtable) list.elementAt(i);

                String perID = (String) currPerson.get("PerID");
                String perEntCorpName = (String) currPerson.get("PerEntID:EntCorpName");
                String perFunction = (String) currPerson.get("PerFctID:Val");
                String perTitle = (String) currPerson.get("PerTitle");
                // Fallback chain for display: title, else function; city, else mail, else "...".
                // CITY_NAME is therefore always present.
                perTitle = perTitle == null ? perFunction : perTitle; // If no title, we take the function as the title to place data
                String perCity = (String) currPerson.get("PerCity");
                perCity = perCity == null ? (String) currPerson.get("PerMail") : perCity;
                perCity = perCity == null ? "..." : perCity; // If no city, we take the mail. If no mail, we put "..."

                Hashtable<String, String> information = new Hashtable<String, String>();
                if (perEntCorpName != null) {
                    information.put(ENTERPRISE_NAME, (perEntCorpName.length() > charactersNumber ? (perEntCorpName.substring(0, charactersNumber - 3) + "...") : perEntCorpName));
                }
                if (perFunction != null) {
                    information.put(FUNCTION_NAME, (perFunction.length() > charactersNumber ? perFunction.substring(0, charactersNumber - 3) + "..." : perFunction));
                }
                if (perTitle != null) {
                    information.put(TITLE_NAME, (perTitle.length() > charactersNumber ? perTitle.substring(0, charactersNumber - 3) + "..." : perTitle));
                }

                information.put(CITY_NAME, (perCity.length() > charactersNumber ? perCity.substring(0, charactersNumber - 3) + "..." : perCity));
                // Keyed by PerID. Insertion order keeps the PerFctOrder ascending order of the
                // query.
                functions.put(perID, information);
            }
        }

        return functions;
    }

    /**
     * Return the list of functions IDs knowing their parent ID. The archived functions ARE NOT added.
     *
     * @param session
     * @param context
     * @param perID
     * @return Vector containing all functions IDs by parent ID
     */
    public static Vector<String> getFunctionsIDsByParentID(HttpSession session, FlContext context, String perID) {
        return getFunctionsIDsByParentID(session, context, perID, false);
    }

    /**
     * Return the list of functions IDs knowing their parent ID. The archived functions ARE NOT added.
     *
     * @param session
     * @param context
     * @param perID
     * @param withoutParent
     * @return Vector containing all functions IDs by parent ID, except the parent one if withoutParent is true.
     */
    public static Vector<String> getFunctionsIDsByParentID(HttpSession session, FlContext context, String perID, boolean withoutParent) {
        return getFunctionsIDsByParentID(session, context, perID, withoutParent, true);
    }

    /**
     * Return the list of functions IDs knowing their parent ID. The archived functions ARE NOT added if withoutArchived is true.
     *
     * @param session
     * @param context
     * @param perID
     * @param withoutParent
     * @param withoutArchived
     * @return Vector containing all functions IDs by parent ID, except the parent one if withoutParent is true.
     */
    public static Vector<String> getFunctionsIDsByParentID(HttpSession session, FlContext context, String perID, boolean withoutParent, boolean withoutArchived) {
        Vector<String> listFunctionsIDs = new Vector<String>();
        Vector<?> list = getFunctionsByParentID(session, context, perID, withoutParent, withoutArchived);
        for (int i = 0; i < list.size(); i++) {
            Hashtable currPerson = (Hashtable) list.elementAt(i);

            listFunctionsIDs.add((String) currPerson.get("PerID"));
        }
        return listFunctionsIDs;
    }

    /**
     * Returns the query list {@link String[][]} with the last
     * {@link String} condition : "PerFctIsActive = true".
     *
     * @param query Query we should add the filter
     *
     * @return SQL filtered query
     */
    public static String[][] addOnlyActiveFunctionToQuery(FlContext context, String[][] query) {
        return addOnlyActiveFunctionToQuery(context, query, false);
    }

    /**
     * Returns the query list {@link String[][]} with the last
     * {@link String} condition : "PerFctIsActive = true".
     *
     * @param query
     * @param andThenOr if true the condition is added as a new String[], otherwise it is added to each String[] of the query
     *
     * @return SQL filtered query
     */
    public static String[][] addOnlyActiveFunctionToQuery(FlContext context, String[][] query, boolean andThenOr) {

        String[][] result = query;

        // Without multifunction the query is returned unchanged, and may be null.
        if (ContextHelper.hasMultifunction(context)) {
            if (query == null) {
                result = new String[1][1];
                result[0][0] = "PerFctIsActive = " + Utils.formatToSQL(context, new Boolean(true));

            } else {
                // With andThenOr the condition becomes an extra row, and ArrayUtils.add returns a
                // new array, leaving the caller's array untouched. Otherwise the condition is
                // appended to every existing row, and those rows are replaced inside the caller's
                // array.
                if (andThenOr) {
                    String[] fctActive = { "PerFctIsActive = " + Utils.formatToSQL(context, new Boolean(true)) };
                    query = (String[][]) ArrayUtils.add(query, query.length, fctActive);
                } else {
                    for (int i = 0; i < query.length; i++) {
                        String[] qr = query[i];
                        // Null rows are treated as empty so the condition can still be appended to
                        // them.
                        if (qr == null) {
                            qr = new String[] {};
                        }
                        query[i] =
                            (String[]) ArrayUtils.add(qr, qr.length,
                                "PerFctIsActive = " + Utils.formatToSQL(context, new Boolean(true)));
                    }
                }
                result = query;
            }
        }
        return result;
    }

    /**
     * Return true if the function specified in bean is active, false otherwise.
     *
     * @return true if the function specified is active, false otherwise.
     */
    public boolean isActiveFunction(FlContext context) {
        // Defaults to true when multifunction is off or the fields are not initialized. Otherwise
        // the function is active only if its flag is set and its exit date is absent or still in
        // the future.
        boolean result = true;
        if (ContextHelper.hasMultifunction(context)) {
            try {
                result =
                    bean.isPerFctIsActive()
                    && (bean.getPerFctExitDt() == null || new Date().compareTo(bean.getPerFctExitDt()) < 0);
            } catch (FieldNotInitializedException fnie) {
            }
        }
        return result;
    }

    public static String[][] addMultifonctionFieldsIfNecessary(FlContext context, Vector fields, SyntaxNode displayKeys) {
        return null;
    }

    /**
     * Moves the listed functions under a new parent in one transaction. Failures are rolled back
     * and logged, not thrown, so the caller is not told whether the move happened.
     */
    public static void changeParentOfFunctions(FlContext context, Vector<String> listFunctions, String nextFctParentID) {
        Connection con = null;
        Statement stmt = null;
        try {
            con = context.getConnection();
            stmt = con.createStatement();
            con.setAutoCommit(false);
            StringBuilder updateQuery = new StringBuilder();
            updateQuery.append("UPDATE Person \nSET PerFctParentID = " + Utils.formatToSQL(context, nextFctParentID));
            updateQuery.append("\nWHERE PerID in (");
            for (int i = 0; i < listFunctions.size(); i++) {
                if (i > 0) {
                    updateQuery.append(", ");
                }
                updateQuery.append(Utils.formatToSQL(context, listFunctions.elementAt(i)));
            }
            updateQuery.append(")");
            stmt.executeUpdate(updateQuery.toString());

            con.commit();
        } catch (Exception exc) {
            try {
                con.rollback();
                logger.debug("PersonBean.postDelete() - Rollback succeeded");
            } catch (Exception e) {
                logger.error("PersonBean.postDelete() - Rollback failed: " + exc.toString());
            }
        } finally {
            try {
                con.setAutoCommit(true);
            } catch (Exception e) {
                // RAS
            }
            try {
                stmt.close();
            } catch (Exception e) {
                // RAS
            }
            try {
                con.close();
            } catch (Exception e) {
                // RAS
            }
        }
    }
}
