package com.miriro.frontline.util;

import com.miriro.frontline.FrontlineException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class UpgradeBase {

    /**
     * Together with isUnicode, the value 3 switches string binds to TRANSLATE(? USING NCHAR_CS)
     * conversion in every statement built here.
     */
    private int dbType = 1;

    private boolean isUnicode = false;

    //----------------------------------------------------------------------
    //                               INNER CLASSES
    //----------------------------------------------------------------------

    interface BasicNode {
        public abstract String getID(Connection cx);
    }

    /**
     * One row of the Objects table, with its field nodes keyed by SQL name in hashFieldBySql and
     * its role vectors inserted as separate MultivalNode rows.
     */
    private class ObjectsNode implements BasicNode {

        /* *****************************************************************/
        /*                                                FIELDS              */
        /* *****************************************************************/

        private String objModule = null;

        private String objSql = null;

        private String objRadical = null;

        private String objDisplay = null;

        // object label
        private String objDisplayLabel = null;

        private boolean objStandard = false;

        // contains the object description
        private String objDescription = null;

        private Vector objConnexObjs = null;

        private boolean objModificationLogged = false;

        private String objSelectFields = null;
        private String objSelectDisplay = null;
        private String objSelectListCode = null;

        private String objToString = null;
        /**
         * Keys are column SQL names such as "ObjConnexObjs", and values are FieldNode.
         */
        private Hashtable hashFieldBySql = null;

        public void insert(Connection cx) throws FrontlineException {
            PreparedStatement pstmt = null;
            String strQuery = null;

            // prepare the SQL statement
            if (isUnicode && dbType == 3) {
                // The column list and the bind order below must match. There are 28 placeholders
                // for 30 columns: 11 explicit binds, 6 reflected strings, 8 reflected ints,
                // ObjModificationLogged, then ObjCrDt and ObjUpd. ObjCreID and ObjModID are
                // inlined from formatToSQL instead of bound. With isUnicode and dbType 3, string
                // binds go through TRANSLATE(? USING NCHAR_CS), while ObjStandard and the int
                // columns stay plain.
                strQuery = "INSERT INTO Objects (ObjID," +
                        "                       ObjSql," +
                        "                      ObjDisplay," +
                        "                   ObjDisplayLabel," +
                        "             ObjRadical," +
                        "                 ObjStandard, ObjModule, ObjSelectFields," +
                        "             ObjSelectDisplay," +
                        "            ObjSelectListCode," +
                        "           ObjToString, ObjDispRead, ObjDispEdit, ObjDispCreate, ObjWhatNextDelete, ObjWhatNextCreate, ObjWhatNextEdit, ObjDefaultRead, ObjDefaultEdit, ObjDefaultCreate, ObjDefaultDelete, ObjOwnerRead, ObjOwnerEdit, ObjOwnerCreate, ObjOwnerDelete, ObjModificationLogged, ObjCreID, ObjModID, ObjCrDt, ObjUpd) ";
                strQuery += " VALUES (" +
                        "TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), ?,           TRANSLATE(? USING NCHAR_CS)"
                        +
                        ", TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS)" +
                        ", TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS)"
                        +
                        ", ?, ?, ?, ?" +
                        ", ?, ?, ?, ?, ?" +
                        ", " + formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", " + formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", ?, ?" +
                        ")";
            } else {
                strQuery = "INSERT INTO Objects (ObjID, ObjSql, ObjDisplay, ObjDisplayLabel, ObjRadical, ObjStandard, ObjModule, ObjSelectFields, ObjSelectDisplay, ObjSelectListCode, ObjToString, ObjDispRead, ObjDispEdit, ObjDispCreate, ObjWhatNextDelete, ObjWhatNextCreate, ObjWhatNextEdit, ObjDefaultRead, ObjDefaultEdit, ObjDefaultCreate, ObjDefaultDelete, ObjOwnerRead, ObjOwnerEdit, ObjOwnerCreate, ObjOwnerDelete, ObjModificationLogged, ObjCreID, ObjModID, ObjCrDt, ObjUpd)";
                strQuery += " VALUES (         ?,     ?,      ?,          ?,               ?,          ?,           ?       " +
                        ", ?,               ?,                ?,                 ?,                 ?,                ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?" +
                        ", " + formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", " + formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", ?, ?" +
                        ")";
            }
            try {
                pstmt = getPreparedStatement(cx, strQuery);

                int index = 1;
                pstmt.setString(index++, getID(cx));
                // An empty string is stored as SQL NULL, and a null field is also bound as NULL.
                pstmt.setString(index++, ("".equals(objSql)) ? null : objSql);
                pstmt.setString(index++, ("".equals(objDisplay)) ? null : objDisplay);
                pstmt.setString(index++, ("".equals(objDisplayLabel)) ? null : objDisplayLabel);
                pstmt.setString(index++, ("".equals(objRadical)) ? null : objRadical);
                pstmt.setInt(index++, objStandard ? 1 : 0);
                pstmt.setString(index++, ("".equals(objModule)) ? null : objModule);
                pstmt.setString(index++, ("".equals(objSelectFields)) ? null : objSelectFields);
                pstmt.setString(index++, ("".equals(objSelectDisplay)) ? null : objSelectDisplay);
                pstmt.setString(index++, ("".equals(objSelectListCode)) ? null : objSelectListCode);
                pstmt.setString(index++, ("".equals(objToString)) ? null : objToString);
                String[] names = new String[]{"DispRead", "DispEdit", "DispCreate", "WhatNextDelete", "WhatNextCreate", "WhatNextEdit"};
                for (int i = 0; i < names.length; i++)
                    try {
                        // The value is read reflectively as field "obj" + name of the runtime
                        // class. On any failure, such as no such field or a wrong type, the catch
                        // binds NULL and still advances index, so the later placeholders keep
                        // their positions.
                        String strValue = (String) getClass().getDeclaredField("obj" + names[i]).get(this);
                        pstmt.setString(index++, ("".equals(strValue)) ? null : strValue);
                    } catch (Exception ex) {
                        pstmt.setNull(index++, java.sql.Types.VARCHAR);
                    }
                names = new String[]{"DefaultRead", "DefaultEdit", "DefaultCreate", "DefaultDelete", "OwnerRead", "OwnerEdit", "OwnerCreate", "OwnerDelete"};
                for (int i = 0; i < names.length; i++)
                    try {
                        int value = getClass().getDeclaredField("obj" + names[i]).getInt(this);
                        // Integer.MIN_VALUE is the "unset" marker for int properties and is
                        // written as SQL NULL. FieldNode uses the same default for fldSize, fldNum
                        // and fldDelPolicy.
                        if (value == Integer.MIN_VALUE)
                            pstmt.setNull(index++, java.sql.Types.INTEGER);
                        else
                            pstmt.setInt(index++, value);
                    } catch (Exception ex) {
                        System.err.println("[ObjectsNode.insert()] " + ex.getClass().getName() + " : " + ex.getMessage());
                        pstmt.setNull(index++, java.sql.Types.INTEGER);
                    }
                pstmt.setInt(index++, objModificationLogged ? 1 : 0);
                // ObjCrDt and ObjUpd come from two separate clock reads, so they can differ by a
                // millisecond.
                pstmt.setTimestamp(index++, new java.sql.Timestamp(java.lang.System.currentTimeMillis()));
                pstmt.setTimestamp(index++, new java.sql.Timestamp(java.lang.System.currentTimeMillis()));
                pstmt.executeUpdate();
                // Commits without checking auto-commit. In auto-commit mode JDBC commit() throws
                // SQLException, which the catch below only logs.
                cx.commit();
            } catch (FrontlineException ex) {
                System.err.println("[ObjectsNode.insert()] unable to load prepared statement (" + strQuery + ")");
            } catch (SQLException e) {
                SQLException ex = e;
                System.err.println("[ObjectsNode.insert()] SQLException on (" + strQuery + ") :");
                System.err.println("    " + ex.getMessage());
                // Prints every exception in the chain, because drivers can attach several causes
                // to one failed statement.
                while ((ex = ex.getNextException()) != null) {
                    System.err.println("    " + ex.getMessage());
                }
            }
            // Runs after the row insert whether or not that insert succeeded. Each role vector
            // holds MultivalNode entries, and a null vector is skipped.
            String[] names = new String[]{"Roles", "RolesRead", "RolesEdit", "RolesCreate", "RolesDelete"};
            for (int i = 0; i < names.length; i++)
                try {
                    Vector vect = (Vector) getClass().getDeclaredField("obj" + names[i]).get(this);
                    if (vect != null)
                        for (int j = 0; j < vect.size(); j++)
                            ((MultivalNode) vect.elementAt(j)).insert(cx);
                } catch (Exception ex) {
                    System.err.println("unable to get Obj" + names[i] + " property value");
                }
            // hashFieldBySql must be non-null before insert() or update() is called. Each field is
            // logged as WARNING_CREATE and then inserted, and fldObjID must be set because its
            // objSql goes into the log line.
            Enumeration flds = hashFieldBySql.elements();
            while (flds.hasMoreElements()) {
                FieldNode fldNode = (FieldNode) flds.nextElement();
                writeToLog(new String[]{"WARNING_CREATE", "Y", "Field", fldNode.fldObjID.objSql + ", " + fldNode.fldSql, "creating new field"});
                fldNode.insert(cx);
            }
        }

        public void update(Connection cx) throws FrontlineException {
            Vector vectFields = new Vector();
            Vector vectMvaFields = new Vector();
            FieldNode fld = null;
            // The columns to write come from the field nodes of the "Objects" entry itself, not
            // from this node's own fields. A column is written only when its node is flagged isNew
            // after getID(cx) has run on it.
            ObjectsNode obj = getObjectsNode("Objects");
            if (obj != null) {
                Enumeration flds = obj.hashFieldBySql.elements();
                while (flds.hasMoreElements()) {
                    fld = (com.miriro.frontline.util.UpgradeBase.FieldNode) flds.nextElement();
                    fld.getID(cx);
                    if (fld.isNew) {
                        // Multivalue fields are not columns of Objects. They are collected
                        // separately and written as MultivalNode rows after the UPDATE.
                        if (fld.fldMultival)
                            vectMvaFields.addElement(fld);
                        else
                            vectFields.addElement(fld);
                    }
                }
            }
            String sqlName;
            String strLog = "";
            if (!vectFields.isEmpty()) {
                // Columns named here are bound as ints, with MIN_VALUE written as NULL.
                // ObjStandard is handled as a boolean, and every other column is bound as a
                // string.
                Vector vectIntProp = new Vector(Arrays.asList(new String[]{"ObjModificationLogged", "ObjDefaultRead", "ObjDefaultEdit", "ObjDefaultCreate", "ObjDefaultDelete", "ObjOwnerRead", "ObjOwnerEdit", "ObjOwnerCreate", "ObjOwnerDelete", "ObjRolesRead", "ObjRolesCreate", "ObjRolesEdit", "ObjRolesDelete", "ObjAjaxMinChar"}));
                String strQuery = "UPDATE Objects SET";
                for (int i = 0; i < vectFields.size(); i++) {
                    if (isUnicode && dbType == 3)
                        strQuery += (i == 0 ? " " : ", ") + ((FieldNode) vectFields.elementAt(i)).fldSql + " = TRANSLATE(? USING NCHAR_CS)";
                    else
                        strQuery += (i == 0 ? " " : ", ") + ((FieldNode) vectFields.elementAt(i)).fldSql + " = ?";
                }
                // The n new columns take placeholders 1 to n, ObjUpd takes n+1 and ObjID takes
                // n+2. For example, with two new fields ObjUpd is bound at 3 and the ObjID at 4.
                strQuery += ", ObjModID = " + formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", ObjUpd = ?" +
                        ((isUnicode && dbType == 3) ? " WHERE ObjID = TRANSLATE(? USING NCHAR_CS)" : " WHERE ObjID = ?");

                PreparedStatement pstmt = null;
                try {
                    pstmt = getPreparedStatement(cx, strQuery);
                    for (int i = 0; i < vectFields.size(); i++) {
                        sqlName = ((FieldNode) vectFields.elementAt(i)).fldSql;
                        strLog += ((i == 0) ? "" : ", ") + "'" + sqlName + "'";
                        if ("ObjStandard".equals(sqlName))
                            try {
                                // substring(3) strips the leading "Obj" from the column name, so
                                // "ObjStandard" becomes field "objStandard". The column is written
                                // as 1 or 0, and NULL if the field cannot be read.
                                pstmt.setInt(i + 1, ((Boolean) getClass().getDeclaredField("obj" + sqlName.substring(3)).getBoolean(this)).booleanValue() ? 1 : 0);
                            } catch (Exception ex) {
                                pstmt.setNull(i + 1, java.sql.Types.INTEGER);
                            }
                        else if (vectIntProp.contains(sqlName))
                            try {
                                int value = ((Integer) getClass().getDeclaredField("obj" + sqlName.substring(3)).getInt(this)).intValue();
                                if (value == Integer.MIN_VALUE)
                                    pstmt.setNull(i + 1, java.sql.Types.INTEGER);
                                else
                                    pstmt.setInt(i + 1, value);
                            } catch (Exception ex) {
                                pstmt.setNull(i + 1, java.sql.Types.INTEGER);
                            }
                        else
                            try {
                                String strValue = (String) getClass().getDeclaredField("obj" + sqlName.substring(3)).get(this);
                                pstmt.setString(i + 1, ("".equals(strValue)) ? null : strValue);
                            } catch (Exception ex) {
                                pstmt.setNull(i + 1, java.sql.Types.VARCHAR);
                            }
                    }
                    pstmt.setTimestamp(1 + vectFields.size(), new java.sql.Timestamp(java.lang.System.currentTimeMillis()));
                    pstmt.setString(2 + vectFields.size(), getID(cx));
                    pstmt.executeUpdate();
                    cx.commit();
                } catch (FrontlineException ex) {
                    System.err.println("[ObjectsNode.update()] unable to load prepared statement (" + strQuery + ")");
                } catch (SQLException e) {
                    SQLException ex = e;
                    System.err.println("[ObjectsNode.update()] SQLException on (" + strQuery + ") :");
                    System.err.println("    " + ex.getMessage());
                    while ((ex = ex.getNextException()) != null) {
                        System.err.println("    " + ex.getMessage());
                    }
                }
            }
            if (!vectMvaFields.isEmpty())
                for (int i = 0; i < vectMvaFields.size(); i++) {
                    sqlName = ((FieldNode) vectMvaFields.elementAt(i)).fldSql;
                    // The first multivalue name gets no leading comma only when no scalar field
                    // has been logged before it.
                    strLog += ((vectFields.isEmpty() && (i == 0)) ? "" : ", ") + "'" + sqlName + "'";
                    try {
                        Vector vect = (Vector) getClass().getDeclaredField("obj" + sqlName.substring(3)).get(this);
                        if (vect != null)
                            for (int j = 0; j < vect.size(); j++)
                                ((MultivalNode) vect.elementAt(j)).insert(cx);
                    } catch (Exception ex) {
                        System.err.println("unable to get " + sqlName + " property value");
                    }
                }
            // The wording is "properties" when more than one field changed in total. For example,
            // a single field gives "property 'X' has been successfully updated".
            if ((!vectFields.isEmpty()) || (!vectMvaFields.isEmpty()))
                writeToLog(new String[]{"WARNING_DIFF", "Y", "Objects", objSql, "propert" + (((vectFields.size() + vectMvaFields.size() > 1) ? "ies" : "y") + " " + strLog + " has been successfully updated")});
            // Each field node then runs its own update, whether or not any Objects column changed.
            Enumeration flds = hashFieldBySql.elements();
            while (flds.hasMoreElements()) {
                fld = (FieldNode) flds.nextElement();
                fld.update(cx);
            }
        }

        /**
         * Compares the ConnexObjs and Description properties with the database
         * and sets them when they are not set yet.
         *
         * @param cx database connexion (not closed)
         * @throws FrontlineException
         */
        private void checkUpdatableProperties(Connection cx) throws FrontlineException {
            FieldNode  fld     = null;
            FieldResult fldResult = null;
            boolean     bResult  = true;
            String      strLog = "";

            fld = (FieldNode) getObjectsNode("Objects").hashFieldBySql.get("ObjConnexObjs");
            // An empty objConnexObjs is passed as null, so an empty vector counts the same as
            // unset.
            if ((fldResult = fld.checkValue(cx, getID(cx), ((objConnexObjs == null) || (objConnexObjs.isEmpty()))?null:objConnexObjs)).nResult != 0) {
                // An unset database value is filled in and logged with "Y". A differing value that
                // is already set is never overwritten and is only reported with "N".
                if (fldResult.oldValue == null) {
                    updateProperty(cx, "ObjConnexObjs", objConnexObjs);
                    writeToLog(new String[]{"WARNING_DIFF", "Y", "Objects", objSql, "property '" + fld.fldSql + "' has been set"});
                } else {
                    bResult = false;
                    writeToLog(new String[]{"WARNING_DIFF", "N", "Objects", objSql, "property '" + fld.fldSql + "' is different between " + fldResult});
                }
            }
            fld = (FieldNode) getObjectsNode("Objects").hashFieldBySql.get("ObjDescription");
            if ((fldResult = fld.checkValue(cx, getID(cx), objDescription)).nResult != 0) {
                if (fldResult.oldValue == null) {
                    updateProperty(cx, "ObjDescription", objDescription);
                    writeToLog(new String[]{"WARNING_DIFF", "Y", "Objects", objSql, "property '" + fld.fldSql + "' has been set"});
                } else {
                    bResult = false;
                    writeToLog(new String[]{"WARNING_DIFF", "N", "Objects", objSql, "property '" + fld.fldSql + "' is different between " + fldResult});
                }
            }
        }

        private void updateProperty(Connection cx, String field, Object value) throws FrontlineException {
            PreparedStatement pstmt = null;
            String strQuery = null;

            FieldNode fld = (FieldNode) getObjectsNode("Objects").hashFieldBySql.get(field);
            // For a multivalue property each MultivalNode is inserted instead of running an
            // UPDATE. A null value writes nothing.
            if (fld.fldMultival) {
                if (value != null)
                    for (int i = 0; i < ((Vector) value).size(); i++)
                        ((MultivalNode) ((Vector) value).elementAt(i)).insert(cx);
            } else {
                // field is declared String, so the instanceof test is true for any non-null name,
                // and the unicode branch always wraps the value in TRANSLATE. field is
                // concatenated into the SQL and must be a column name.
                if (isUnicode && dbType == 3)
                    strQuery = "UPDATE Objects SET " + field + " = " + ((field instanceof String) ? "TRANSLATE(? USING NCHAR_CS)" : "?") + ", ObjModID = " + formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", ObjUpd = ?" +
                            " WHERE ObjID = TRANSLATE(? USING NCHAR_CS)";
                else
                    strQuery = "UPDATE Objects SET " + field + " = ?, ObjModID = " + formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", ObjUpd = ? WHERE ObjID = ?";
                try {
                    pstmt = getPreparedStatement(cx, strQuery);
                    pstmt.setObject(1, value);
                    pstmt.setTimestamp(2, new java.sql.Timestamp(java.lang.System.currentTimeMillis()));
                    pstmt.setString(3, getID(cx));
                    pstmt.executeUpdate();
                    // Commits only when auto-commit is off, because JDBC commit() throws in
                    // auto-commit mode.
                    if(!cx.getAutoCommit())
                        cx.commit();
                } catch (FrontlineException ex) {
                    System.err.println("[ObjectsNode.update()] unable to load prepared statement (" + strQuery + ")");
                } catch (SQLException e) {
                    SQLException ex = e;
                    System.err.println("[ObjectsNode.update()] SQLException on (" + strQuery + ") :");
                    System.err.println("    " + ex.getMessage());
                    while ((ex = ex.getNextException()) != null) {
                        System.err.println("    " + ex.getMessage());
                    }
                }
            }
        }
    } // end of inner class ObjectsNode

    /**
     * Metadata for one field. fldObjID is the owning ObjectsNode, whose objSql is used when the
     * creation is logged.
     */
    private class FieldNode implements BasicNode {

        /* *****************************************************************/
        /*                                                FIELDS              */
        /* *****************************************************************/
        private String fldID = null;

        private ObjectsNode fldObjID = null;

        // SQL name of the field
        private String fldSql = null;

        private String fldDisplay = null;

        // field label to display in user interface
        private String fldDisplayLabel = null;

        private RefValuesNode fldFltID = null;

        private int fldSize = Integer.MIN_VALUE;

        private TablesNode fldTabID = null;

        private String fldControl = null;

        private ObjectsNode fldFobID = null;

        private int fldNum = Integer.MIN_VALUE;

        private boolean fldStd = false;

        private boolean fldMultival = false;

        private boolean fldOwner = false;

        private boolean fldCriteria = false;

        private int fldDelPolicy = Integer.MIN_VALUE;

        private RefValuesNode fldIndexPolicy = null;

        private RefValuesNode fldDisplayPolicy = null;

        private boolean fldModificationLogged = false;

        // indicates whether the field is new or not
        private boolean isNew = false;
    } // end of inner class FieldNode

} // end of class UpgradeBase
