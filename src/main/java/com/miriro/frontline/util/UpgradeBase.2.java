package com.miriro.frontline.util;

import com.miriro.frontline.FrontlineException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

/**
 * dbType and isUnicode pick the SQL form used by every query built below.
 */
public class UpgradeBase {
    
    private int          dbType = 1;
    private boolean      isUnicode = false;

    interface BasicNode {
        String getID(Connection cx);
    }

    /**
     * One Tables row described by an XML element: its name, radical, up to nine column names (T, N
     * and D, each 1 to 3) and its reference rows.
     */
    private class TablesNode implements BasicNode {
        private String          tabID = null;
        private String          tabRadical = null;
        private String          tabName = null;
        private String          tabT1 = null;
        private String          tabT2 = null;
        private String          tabT3 = null;
        private String          tabN1 = null;
        private String          tabN2 = null;
        private String          tabN3 = null;
        private String          tabD1 = null;
        private String          tabD2 = null;
        private String          tabD3 = null;
        private Hashtable       hashRefValuesByVal = null;

    // initialisation à partir d'un XML
        public TablesNode(Element pNode) {
            NodeList                nodes = null;
            NamedNodeMap            attList = pNode.getAttributes();

            tabName = (attList.getNamedItem("name")==null)?null:attList.getNamedItem("name").getNodeValue();
            tabRadical = (attList.getNamedItem("radical")==null)?null:attList.getNamedItem("radical").getNodeValue();

            nodes = pNode.getElementsByTagName("column");
            if (nodes != null) {
                for (int i = 0; i < nodes.getLength(); i++) {
                    NamedNodeMap    node = nodes.item(i).getAttributes();
                    String          strCode
                            = (node.getNamedItem("code") == null)?null:node.getNamedItem("code").getNodeValue();
                    String          strName
                            = (node.getNamedItem("name") == null)?null:node.getNamedItem("name").getNodeValue();

                    if ((strCode != null) && (strName != null)) {
                        // The second character of the code is dropped, so "TE1" or "Te1" both
                        // become "T1" and select field tabT1. A code shorter than two characters
                        // throws here, outside the try, and aborts the constructor.
                        strCode = strCode.substring(0,1).toUpperCase() + strCode.substring(2).toLowerCase();
                        try {
                            // Reflection maps the code onto one of the nine tab fields. An unknown
                            // code is only reported on stderr and the column is ignored.
                            getClass().getDeclaredField("tab" + strCode).set(TablesNode.this, strName);
                        }
                        catch (Exception ex) {
                            System.err.println("[TablesNode.tab" + strCode + "] " + ex.getClass().getName() + " : " + ex.getMessage());
                        }
                    }

                    node = null;
                }
            }
            nodes = null;

            // reference values
            hashRefValuesByVal = new Hashtable();
            nodes = pNode.getElementsByTagName("row");
            if (nodes != null) {
                for (int i = 0; i < nodes.getLength(); i++) {
                    RefValuesNode   node = new RefValuesNode((Element)nodes.item(i), TablesNode.this, i);

                    // Keyed by reference value, so a later row with the same value replaces an
                    // earlier one.
                    hashRefValuesByVal.put(node.refVal, node);
                }
            }
            nodes = null;
        }

        /**
         * The ID is resolved once and cached. An existing row with the same radical wins;
         * otherwise a fresh ID comes from the factory. Later calls never query again.
         */
        public String getID(Connection cx) {
            if (tabID == null) {
                tabID = exists(cx);
                
                if (tabID == null) {
                    tabID = getIDFactory().getID();
                }
            }

            return tabID;
        }

        public RefValuesNode getRefValuesNode(String pCode) {
            if (pCode != null) {
                return (RefValuesNode)hashRefValuesByVal.get(pCode);
            }
            else {
                return null;
            }
        }

        /**
         * Returns the TabID of the first row matching tabRadical, or null when none matches or the
         * query fails. Failures are only logged, never thrown.
         */
        public String exists(Connection cx) {
            String          strID = null;
            String         strQuery;
            // With isUnicode on dbType 3, the bound value goes through TRANSLATE USING NCHAR_CS.
            // insert() and update() make the same choice for every bound string.
            if (isUnicode && (dbType == 3)) {
                strQuery = "SELECT TabID FROM Tables WHERE TabRadical = TRANSLATE(? USING NCHAR_CS)";
            }
            else {
                strQuery = "SELECT TabID FROM Tables WHERE TabRadical = ?";
            }

            PreparedStatement   pstmt = null;

            try {
                pstmt = getPreparedStatement(cx, strQuery);

                pstmt.setString(1, tabRadical);
            
                ResultSet       rs = pstmt.executeQuery();

                if (rs.next()) {
                    strID = rs.getString(1);
                }
                
                rs.close();
            }
            catch (FrontlineException ex) {
                System.err.println("[TablesNode.exists()] unable to load prepared statement (" + strQuery + ")");
            }
            catch (SQLException ex) {
                System.err.println("[TablesNode.exists()] SQLException on (" + strQuery + ") :");
                System.err.println("    " + ex.getMessage());
                
                while ((ex = ex.getNextException()) != null) {
                    System.err.println("    " + ex.getMessage());
                }
            }
        
            return strID;
        }

        /**
         * Creates the Tables row when it is missing. Otherwise it compares TabName and the nine
         * column names with the stored row, logs the differences, adds new columns and checks each
         * reference value. Returns true when the row was just inserted or nothing differed.
         */
        public boolean check(Connection cx) throws FrontlineException {
            boolean             bResult = true;
            FieldResult         fldResult = null;
            FieldNode           fld = null;
            String              strLog = "";

            if (exists(cx) == null) {
                insert(cx);
            }
            else {
                tabID = getID(cx);
                
            // Tables.TabName
                ObjectsNode         obj = getObjectsNode("Tables");
                
                if ((fld = (FieldNode)obj.hashFieldBySql.get("TabName")) == null) {
                    throw new FrontlineException("[TablesNode.check()] unable to load information about field 'TabName'");
                }
                else if (0 != (fldResult = fld.checkValue(cx, tabID, tabName)).nResult) {
                    bResult = false;
                // audit
                    strLog += "property 'TabName' is different between " + fldResult + "\n";
                }

            // colonnes T1..3, N1..3 et D1..3
                Vector              vectNewColumns = new Vector();
                // Order and leading letter matter. The letter picks the Te, Nu or Da prefix
                // recorded for a new column, which update() turns back into these codes.
                String              strCode[] = { "T1", "T2", "T3", "N1", "N2", "N3", "D1", "D2", "D3" };
                
                for (int i = 0; i < strCode.length; i++) {
                    try {
                        Object value = getClass().getDeclaredField("tab" + strCode[i]).get(TablesNode.this);

                        // A field missing from hashFieldBySql raises a NullPointerException here.
                        // It is caught below, so that column is skipped and the loop goes on.
                        fldResult = (fld = (FieldNode)obj.hashFieldBySql.get("Tab" + strCode[i])).checkValue(cx, tabID, value);
                        // A negative result marks the column as new and it will be written. A
                        // positive one is only reported.
                        if (fldResult.nResult < 0) {
                            bResult = false;

                            if (strCode[i].charAt(0) == 'T') {
                                vectNewColumns.addElement("Te" + strCode[i].substring(1));
                            }
                            else if (strCode[i].charAt(0) == 'N') {
                                vectNewColumns.addElement("Nu" + strCode[i].substring(1));
                            }
                            else {
                                vectNewColumns.addElement("Da" + strCode[i].substring(1));
                            }

                        // audit
                            strLog += "'" + fld.fldSql + "' is a new column\n";
                        }
                        else if (fldResult.nResult > 0) {
                            bResult = false;

                        // audit
                            if (value == null) {
                                strLog += "column '" + fld.fldSql + "' not used in standard application\n";
                            }
                            else {
                                strLog += "column '" + fld.fldSql + "' is different between " + fldResult + "\n";
                            }
                        }
                    }
                    catch (Exception ex) {
                        System.err.println("[TablesNode.tab" + strCode[i] + "] " + ex.getClass().getName() + " : " + ex.getMessage());
                    }
                }
            // audit
                if (!bResult) {
                    // The entry holds the type, "Y" if columns will be added, the table, the
                    // radical and the collected messages.
                    writeToLog(new String[] {
                        "WARNING_DIFF",
                        (vectNewColumns.isEmpty()?"N":"Y"),
                        "Tables",
                        tabRadical,
                        strLog.trim()
                    });
                }
                
            // update table if some column(s) to create
                if (!vectNewColumns.isEmpty()) {
                    update(cx, vectNewColumns);
                }

            // check references
                Enumeration     values = hashRefValuesByVal.elements();
                while (values.hasMoreElements()) {
                    RefValuesNode   ref = (RefValuesNode)values.nextElement();

                    try {
                        // References are checked after the update, with the list of columns just
                        // added.
                        ref.check(cx, vectNewColumns);
                    }
                    catch (FrontlineException ex) {
                        System.err.println("ERROR - Unable to check reference value '" + ref.refVal + "' (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
                    }

                }
                values = null;
            }
                
            return bResult;
        }

        public void insert(Connection cx) throws FrontlineException {
            String[]            strCode = { "T1", "T2", "T3", "N1", "N2", "N3", "D1", "D2", "D3" };
            String              strQuery;
            if (isUnicode && (dbType == 3)) {
                strQuery
                    = "INSERT INTO Tables"
                    + " (TabID, TabName, TabRadical, TabT1, TabT2, TabT3, TabN1, TabN2, TabN3, TabD1, TabD2, TabD3"
                    + ", TabCreID, TabModID, TabCrDt, TabUpd)"
                    + " VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), "
                    + formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", " + formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", ?, ?"
                    + ")";
            }
            else {
                strQuery
                    = "INSERT INTO Tables"
                    + " (TabID, TabName, TabRadical, TabT1, TabT2, TabT3, TabN1, TabN2, TabN3, TabD1, TabD2, TabD3"
                    + ", TabCreID, TabModID, TabCrDt, TabUpd)"
                    + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
                    + formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", " + formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", ?, ?"
                    + ")";
            }
            String              str;
            PreparedStatement   pstmt = null;

            try {
                pstmt = getPreparedStatement(cx, strQuery);

                // Placeholders are 1 ID, 2 name, 3 radical, 4 to 12 the nine columns, then 13
                // TabCrDt and 14 TabUpd (4 + 9 and 5 + 9). TabCreID and TabModID are inlined
                // literals.
                pstmt.setString(1, getID(cx));
                // Only name and radical turn empty strings into null. The nine column values are
                // bound as read.
                pstmt.setString(2, "".equals(tabName)?null:tabName);
                pstmt.setString(3, "".equals(tabRadical)?null:tabRadical);

                for (int i = 0; i < strCode.length; i++) {
                    try {
                        str = (String)getClass().getDeclaredField("tab" + strCode[i]).get(TablesNode.this);
                        pstmt.setString((4 + i), str);
                    }
                    catch (Exception ex) {;}
                }
                pstmt.setTimestamp(4 + strCode.length, new Timestamp(System.currentTimeMillis()));
                pstmt.setTimestamp(5 + strCode.length, new Timestamp(System.currentTimeMillis()));

                pstmt.executeUpdate();
                // The Tables row is committed on its own, before any reference value is inserted.
                cx.commit();
                
            // log to audit
                writeToLog(new String[] { "WARNING_CREATE", "Y", "Tables", (tabName + " - " + tabRadical) });
            }
            catch (FrontlineException ex) {
                System.err.println("[TablesNode.insert()] unable to load prepared statement (" + strQuery + ")");
            }
            catch (SQLException ex) {
                System.err.println("[TablesNode.insert()] SQLException on (" + strQuery + ") :");
                System.err.println("    " + ex.getMessage());
                
                while ((ex = ex.getNextException()) != null) {
                    System.err.println("    " + ex.getMessage());
                }
            }

            // insert references
			Enumeration     values = hashRefValuesByVal.elements();
			// References are inserted even when the Tables row insert failed, since SQL errors
			// above are only logged.
			while (values.hasMoreElements()) {
			    RefValuesNode   ref = (RefValuesNode)values.nextElement();

				try {
					ref.insert(cx);
				}
				catch (FrontlineException ex) {
					System.err.println("ERROR - Unable to insert reference value '" + ref.refVal + "' (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
				}

			}
			values = null;
        }

        public void update(Connection cx, Vector pVectColumns) throws FrontlineException {
            Vector              vectValues = new Vector();
            String              strQuery = "UPDATE Tables SET";
            PreparedStatement   pstmt = null;

        // valeurs
            for (int i = 0; i < pVectColumns.size(); i++) {
                String      str = (String)pVectColumns.elementAt(i);
                // This reverses the naming used in check(): "Te1" becomes "T1", so field tabT1
                // supplies the value and column TabT1 is set.
                str = str.substring(0,1).toUpperCase() + str.substring(2);
                
                try {
                    vectValues.addElement(getClass().getDeclaredField("tab" + str).get(TablesNode.this));
                }
                catch (Exception ex) {
                    // An unreadable field binds null, which keeps vectValues aligned one-to-one
                    // with the placeholders.
                    vectValues.addElement(null);
                }
                
                if (isUnicode && (dbType == 3)) {
                    strQuery += (i==0?" ":", ") + "Tab" + str + " = TRANSLATE(? USING NCHAR_CS)";
                }
                else {
                    strQuery += (i==0?" ":", ") + "Tab" + str + " = ?";
                }
            }
            // TabModID is inlined, not bound, so the n column values come first, then TabUpd at
            // n+1 and TabID at n+2. With two columns, the timestamp goes to 3 and the ID to 4.
            // check() only calls this with at least one column.
            strQuery += ", TabModID = " + formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", TabUpd = ?";
            
        // where
            if (isUnicode && (dbType == 3)) {
                strQuery += " WHERE TabID = TRANSLATE(? USING NCHAR_CS)";
            }
            else {
                strQuery += " WHERE TabID = ?";
            }

        // exécution de l'instruction
            try {
                pstmt = getPreparedStatement(cx, strQuery);

                for (int i = 0; i < vectValues.size(); i++) {
                    String      str = (String)vectValues.elementAt(i);
                    
                    // Empty strings are stored as null.
                    pstmt.setString(i+1, ("".equals(str)?null:str));
                }
                pstmt.setTimestamp(1 + vectValues.size(), new Timestamp(System.currentTimeMillis()));
                pstmt.setString(2 + vectValues.size(), getID(cx));

                pstmt.executeUpdate();
                cx.commit();
            }
            catch (FrontlineException ex) {
                System.err.println("[TablesNode.update()] unable to load prepared statement (" + strQuery + ")");
            }
            catch (SQLException ex) {
                System.err.println("[TablesNode.update()] SQLException on (" + strQuery + ") :");
                System.err.println("    " + ex.getMessage());

                while ((ex = ex.getNextException()) != null) {
                    System.err.println("    " + ex.getMessage());
                }
            }
        }
    }

}
