package com.miriro.frontline.util;

import com.miriro.frontline.FrontlineException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

public class UpgradeBase {

    /**
     * FOR INTERNAL USE ONLY !
     */
    interface BasicNode {
        public String getID(Connection cx);
    }

    /**
     * FOR INTERNAL USE ONLY !
     */
    private class CounterFactoryNode implements BasicNode {
        private String cntID = null;
        private String cntColumn = null;
        private int cntCounter = 0;

        public CounterFactoryNode(Element pNode) {
            NamedNodeMap attList = pNode.getAttributes();
            this.cntColumn = ((attList.getNamedItem("name") == null) ? null :
                attList.getNamedItem("name").getNodeValue());
        }

        /**
         * The ID is resolved once and then cached. An existing row's ID is reused; otherwise a new
         * ID comes from the ID factory. insert() binds this same ID, so later lookups never
         * re-query the database. A lookup that fails with an error also yields a fresh ID.
         */
        public String getID(Connection cx) {
            if (this.cntID == null) {
                this.cntID = this.exists(cx);
                if (this.cntID == null) {
                    this.cntID = getIDFactory().getID();
                }
            }
            return this.cntID;
        }

        /**
         * Returns the ID of the first row whose CntColumn matches, or null. A SQL or statement
         * error is only printed and also gives null, so callers cannot tell a failure from a
         * missing row.
         */
        public String exists(Connection cx) {
            String strQuery;
            String strID = null;

            // When isUnicode is set and dbType is 3, every string parameter is wrapped in
            // TRANSLATE(? USING NCHAR_CS) so it is converted to the national character set before
            // it is compared or stored. The same switch appears in every query of this class.
            if (UpgradeBase.this.isUnicode && UpgradeBase.this.dbType == 3) {
                strQuery = "SELECT CntID FROM CounterFactory WHERE CntColumn = TRANSLATE(? USING NCHAR_CS)";
            } else {
                strQuery = "SELECT CntID FROM CounterFactory WHERE CntColumn = ?";
            }

            PreparedStatement pstmt = null;
            try {
                pstmt = getPreparedStatement(cx, strQuery);
                pstmt.setString(1, this.cntColumn);
                ResultSet rs = pstmt.executeQuery();
                if (rs.next()) {
                    strID = rs.getString(1);
                }
                rs.close();
            } catch (FrontlineException ex) {
                System.err.println("[CounterNode.exists()] unable to load prepared statement (" + strQuery + ")");
            } catch (SQLException ex) {
                System.err.println("[CounterNode.exists()] SQLException on (" + strQuery + ") :");
                System.err.println("    " + ex.getMessage());
                while ((ex = ex.getNextException()) != null) {
                    System.err.println("    " + ex.getMessage());
                }
            }
            return strID;
        }

        /**
         * Inserts the row when it is missing and logs a creation warning. Otherwise it compares
         * CntCounter with the stored value. Returns false only when a compared field differs; a
         * newly inserted row counts as true.
         */
        public boolean check(Connection cx) throws FrontlineException {
            boolean bResult = true;
            FieldResult fldResult;
            String strLog = "";
            if (this.exists(cx) == null) {
                writeToLog(new String[] { "WARNING_CREATE", "Y", "CounterFactory", this.cntColumn, null });
                this.insert(cx);
            } else {
                this.cntID = this.getID(cx);
                ObjectsNode obj = getObjectsNode("CounterFactory");
                FieldNode fld = null;

                fld = (FieldNode)obj.hashFieldBySql.get("CntCounter");
                fldResult = fld.checkValue(cx, this.getID(cx),
                    ((this.cntCounter == Integer.MIN_VALUE) ? null : new Integer(this.cntCounter)));
                // A non-zero nResult means the stored value differs from the expected one. Each
                // difference adds one line, and the lines are trimmed into one log entry.
                if (fldResult.nResult != 0) {
                    bResult = false;
                    strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
                }

                if (!bResult) {
                    writeToLog(new String[] { "WARNING_DIFF", "N", "CounterFactory", this.cntColumn, strLog.trim() });
                }
            }
            return bResult;
        }

        public void insert(Connection cx) {
            String strQuery;
            if (UpgradeBase.this.isUnicode && UpgradeBase.this.dbType == 3) {
                // The creator and modifier IDs are inlined into the SQL text through formatToSQL
                // instead of being bound. That is why the two timestamps are parameters 4 and 5
                // and not 6 and 7.
                strQuery = "INSERT INTO CounterFactory (CntID, CntColumn, CntCounter, CntCreID, CntModID, CntCrDt, CntUpd) " +
                    "VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), ?, " +
                    formatToSQL(UpgradeBase.this.dbType, getSystemActorID(cx), UpgradeBase.this.isUnicode) + ", " +
                    formatToSQL(UpgradeBase.this.dbType, getSystemActorID(cx), UpgradeBase.this.isUnicode) + ", ?, ?" + ")";
            } else {
                strQuery = "INSERT INTO CounterFactory (CntID, CntColumn, CntCounter, CntCreID, CntModID, CntCrDt, CntUpd) " +
                    "VALUES (?, ?, ?, " +
                    formatToSQL(UpgradeBase.this.dbType, getSystemActorID(cx), UpgradeBase.this.isUnicode) + ", " +
                    formatToSQL(UpgradeBase.this.dbType, getSystemActorID(cx), UpgradeBase.this.isUnicode) + ", ?, ?" + ")";
            }

            PreparedStatement pstmt = null;
            try {
                pstmt = getPreparedStatement(cx, strQuery);
                pstmt.setString(1, this.getID(cx));
                // Empty strings are stored as NULL. exists() binds the raw value, though, so an
                // empty name is looked up as "" and never matches the stored NULL.
                pstmt.setString(2, (("".equals(this.cntColumn)) ? null : this.cntColumn));
                // Integer.MIN_VALUE stands for "no counter value" and is stored as SQL NULL. The
                // constructor never sets cntCounter, so it stays 0.
                if (this.cntCounter == Integer.MIN_VALUE) {
                    pstmt.setNull(3, Types.INTEGER);
                } else {
                    pstmt.setInt(3, this.cntCounter);
                }
                // The creation and update timestamps are taken from two separate clock reads, so
                // they can differ by a few milliseconds.
                pstmt.setTimestamp(4, new Timestamp(new java.util.Date().getTime()));
                pstmt.setTimestamp(5, new Timestamp(new java.util.Date().getTime()));
                pstmt.executeUpdate();
                // This commits everything pending on cx, not only this insert.
                cx.commit();
            } catch (FrontlineException ex) {
                System.err.println("[CounterNode.insert()] unable to load prepared statement (" + strQuery + ")");
            } catch (SQLException ex) {
                System.err.println("[CounterNode.insert()] SQLException on (" + strQuery + ") :");
                System.err.println("    " + ex.getMessage());
                while ((ex = ex.getNextException()) != null) {
                    System.err.println("    " + ex.getMessage());
                }
            }
        }
    }

    /**
     * FOR INTERNAL USE ONLY !
     */
    private class LabelNode {
        private String lblID = null;
        private String lblCodeMsg = null;
        private RefValuesNode lblCodeLng = null;
        private String lblLabel = null;

        public LabelNode(Element pNode) {
            NamedNodeMap attList = pNode.getAttributes();
            this.lblCodeMsg = ((attList.getNamedItem("code") == null) ? null :
                attList.getNamedItem("code").getNodeValue());
            this.lblCodeLng = ((attList.getNamedItem("lng") == null) ? null :
                getRefValuesNode("Lna", attList.getNamedItem("lng").getNodeValue()));
            this.lblLabel = ((attList.getNamedItem("value") == null) ? null :
                attList.getNamedItem("value").getNodeValue());
        }

        public String getID(Connection cx) {
            if (this.lblID == null) {
                this.lblID = this.exists(cx);
                if (this.lblID == null) {
                    this.lblID = getIDFactory().getID();
                }
            }
            return this.lblID;
        }

        /**
         * The language is matched by its table radical and RefVal through the RefValues and Tables
         * joins, not by RefValues ID. If lblCodeLng is null, NULL is bound. A comparison with NULL
         * is never true in SQL, so no row matches and the label is treated as missing.
         */
        public String exists(Connection cx) {
            String strQuery;
            String strID = null;

            if (UpgradeBase.this.isUnicode && UpgradeBase.this.dbType == 3) {
                strQuery = "SELECT LblID FROM Label, RefValues, Tables WHERE LblCodeMsg = TRANSLATE(? USING NCHAR_CS) AND LblCodeLng = RefID AND RefTabID = TabID AND TabRadical = TRANSLATE(? USING NCHAR_CS) AND RefVal = TRANSLATE(? USING NCHAR_CS)";
            } else {
                strQuery = "SELECT LblID FROM Label, RefValues, Tables WHERE LblCodeMsg = ? AND LblCodeLng = RefID AND RefTabID = TabID AND TabRadical = ? AND RefVal = ?";
            }

            PreparedStatement pstmt = null;
            try {
                pstmt = getPreparedStatement(cx, strQuery);
                pstmt.setString(1, this.lblCodeMsg);
                pstmt.setString(2, ((this.lblCodeLng == null) ? null :
                    ((this.lblCodeLng.refTabID == null) ? null : this.lblCodeLng.refTabID.tabRadical)));
                pstmt.setString(3, ((this.lblCodeLng == null) ? null : this.lblCodeLng.refVal));
                ResultSet rs = pstmt.executeQuery();
                if (rs.next()) {
                    strID = rs.getString(1);
                }
                rs.close();
            } catch (FrontlineException ex) {
                System.err.println("[LabelNode.exists()] unable to load prepared statement (" + strQuery + ")");
            } catch (SQLException ex) {
                System.err.println("[LabelNode.exists()] SQLException on (" + strQuery + ") :");
                System.err.println("    " + ex.getMessage());
                while ((ex = ex.getNextException()) != null) {
                    System.err.println("    " + ex.getMessage());
                }
            }
            return strID;
        }

        public boolean check(Connection cx) throws FrontlineException {
            boolean bResult = true;
            FieldResult fldResult;
            String strLog = "";
            // Missing labels are inserted without writing a creation warning to the log.
            if (this.exists(cx) == null) {
                this.insert(cx);
            } else {
                this.lblID = this.getID(cx);
                ObjectsNode obj = getObjectsNode("Label");
                FieldNode fld = null;

                fld = (FieldNode)obj.hashFieldBySql.get("LblLabel");
                fldResult = fld.checkValue(cx, this.getID(cx), this.lblLabel);
                if (fldResult.nResult != 0) {
                    bResult = false;
                    strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
                }

                if (!bResult) {
                    // The log key is the message code, followed by ", " and the language value
                    // when a language is set.
                    writeToLog(new String[] { "WARNING_DIFF", "N", "Label", this.lblCodeMsg +
                        ((this.lblCodeLng == null) ? "" : (", " + this.lblCodeLng.refVal)), strLog.trim() });
                }
            }
            return bResult;
        }

        public void insert(Connection cx) {
            String strQuery;
            if (UpgradeBase.this.isUnicode && UpgradeBase.this.dbType == 3) {
                strQuery = "INSERT INTO Label (LblID, LblCodeMsg, LblCodeLng, LblLabel, LblCreID, LblModID, LblCrDt, LblUpd) " +
                    "VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), " +
                    formatToSQL(UpgradeBase.this.dbType, getSystemActorID(cx), UpgradeBase.this.isUnicode) + ", " +
                    formatToSQL(UpgradeBase.this.dbType, getSystemActorID(cx), UpgradeBase.this.isUnicode) + ", ?, ?" + ")";
            } else {
                strQuery = "INSERT INTO Label (LblID, LblCodeMsg, LblCodeLng, LblLabel, LblCreID, LblModID, LblCrDt, LblUpd) " +
                    "VALUES (?, ?, ?, ?, " +
                    formatToSQL(UpgradeBase.this.dbType, getSystemActorID(cx), UpgradeBase.this.isUnicode) + ", " +
                    formatToSQL(UpgradeBase.this.dbType, getSystemActorID(cx), UpgradeBase.this.isUnicode) + ", ?, ?" + ")";
            }

            PreparedStatement pstmt = null;
            try {
                pstmt = getPreparedStatement(cx, strQuery);
                pstmt.setString(1, this.getID(cx));
                pstmt.setString(2, (("".equals(this.lblCodeMsg)) ? null : this.lblCodeMsg));
                // The language is stored by its RefValues ID, which may be resolved or created
                // through getID(cx).
                pstmt.setString(3, ((this.lblCodeLng == null) ? null : this.lblCodeLng.getID(cx)));
                pstmt.setString(4, (("".equals(this.lblLabel)) ? null : this.lblLabel));
                pstmt.setTimestamp(5, new Timestamp(new java.util.Date().getTime()));
                pstmt.setTimestamp(6, new Timestamp(new java.util.Date().getTime()));
                pstmt.executeUpdate();
                cx.commit();
            } catch (FrontlineException ex) {
                System.err.println("[LabelNode.insert()] unable to load prepared statement (" + strQuery + ")");
            } catch (SQLException ex) {
                System.err.println("[LabelNode.insert()] SQLException on (" + strQuery + ") :");
                System.err.println("    " + ex.getMessage());
                while ((ex = ex.getNextException()) != null) {
                    System.err.println("    " + ex.getMessage());
                }
            }
        }
    }

    /**
     * FOR INTERNAL USE ONLY !
     */
    private class DashboardNode implements BasicNode {
        private String dshID = null;
        private String dshName = null;
        private RefValuesNode dshType = null;
        private String dshCode = null;
        private Vector dshPages = null;
        private boolean dshDefault = false;

        public DashboardNode(Element pNode) {
            NamedNodeMap attList = pNode.getAttributes();
            this.dshName = ((attList.getNamedItem("name") == null) ? null :
                attList.getNamedItem("name").getNodeValue());
            this.dshType = ((attList.getNamedItem("type") == null) ? null :
                getRefValuesNode("Dty", attList.getNamedItem("type").getNodeValue()));
            this.dshCode = ((attList.getNamedItem("code") == null) ? null :
                attList.getNamedItem("code").getNodeValue());
            // The default flag is true only for "yes" or "true", ignoring case. A missing
            // attribute or any other value gives false.
            this.dshDefault = ((attList.getNamedItem("default") == null) ? false :
                ("yes".equalsIgnoreCase(attList.getNamedItem("default").getNodeValue()) ||
                "true".equalsIgnoreCase(attList.getNamedItem("default").getNodeValue())));

            this.dshPages = new Vector();
            // getElementsByTagName matches "page" elements at any depth under this node, not only
            // direct children.
            NodeList nodes = pNode.getElementsByTagName("page");
            if (nodes != null) {
                RefValuesNode ref = null;
                int idx = 0;
                for (int i = 0; i < nodes.getLength(); i++) {
                    attList = nodes.item(i).getAttributes();
                    if (attList.getNamedItem("url") != null) {
                        // Page urls are resolved as "Dpa" reference values, and urls that do not
                        // resolve are skipped.
                        ref = getRefValuesNode("Dpa", attList.getNamedItem("url").getNodeValue());
                        if (ref != null) {
                            // The index only advances for pages that were actually added. That
                            // keeps positions contiguous: with pages A, an unresolved url, then B,
                            // A gets 0 and B gets 1.
                            this.dshPages.addElement(new MultivalNode("MvaDshPages", this, ref, idx++));
                        }
                    }
                }
            }
            nodes = null;
        }

        public String getID(Connection cx) {
            if (this.dshID == null) {
                this.dshID = this.exists(cx);
                if (this.dshID == null) {
                    this.dshID = getIDFactory().getID();
                }
            }
            return this.dshID;
        }

        /**
         * Dashboards are matched only on DshCode. A null code binds NULL and never matches, so the
         * dashboard is treated as missing.
         */
        public String exists(Connection cx) {
            String strQuery;
            String strID = null;

            if (UpgradeBase.this.isUnicode && UpgradeBase.this.dbType == 3) {
                strQuery = "SELECT DshID FROM Dashboard WHERE DshCode = TRANSLATE(? USING NCHAR_CS)";
            } else {
                strQuery = "SELECT DshID FROM Dashboard WHERE DshCode = ?";
            }

            PreparedStatement pstmt = null;
            try {
                pstmt = getPreparedStatement(cx, strQuery);
                pstmt.setString(1, this.dshCode);
                ResultSet rs = pstmt.executeQuery();
                if (rs.next()) {
                    strID = rs.getString(1);
                }
                rs.close();
            } catch (FrontlineException ex) {
                System.err.println("[DashboardNode.exists()] unable to load prepared statement (" + strQuery + ")");
            } catch (SQLException ex) {
                System.err.println("[DashboardNode.exists()] SQLException on (" + strQuery + ") :");
                System.err.println("    " + ex.getMessage());
                while ((ex = ex.getNextException()) != null) {
                    System.err.println("    " + ex.getMessage());
                }
            }
            return strID;
        }

        /**
         * Compares name, type, pages and default flag with the stored row, and logs all
         * differences in a single entry.
         */
        public boolean check(Connection cx) throws FrontlineException {
            boolean bResult = true;
            FieldResult fldResult;
            String strLog = "";
            if (this.exists(cx) == null) {
                writeToLog(new String[] { "WARNING_CREATE", "Y", "Dashboard", this.dshCode, null });
                this.insert(cx);
            } else {
                this.dshID = this.getID(cx);
                ObjectsNode obj = getObjectsNode("Dashboard");
                FieldNode fld = null;

                fld = (FieldNode)obj.hashFieldBySql.get("DshName");
                fldResult = fld.checkValue(cx, this.getID(cx), this.dshName);
                if (fldResult.nResult != 0) {
                    bResult = false;
                    strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
                }

                fld = (FieldNode)obj.hashFieldBySql.get("DshType");
                fldResult = fld.checkValue(cx, this.getID(cx), this.dshType);
                if (fldResult.nResult != 0) {
                    bResult = false;
                    strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
                }

                fld = (FieldNode)obj.hashFieldBySql.get("DshPages");
                // An empty page list is compared as null, so a dashboard with no pages matches a
                // stored empty value.
                fldResult = fld.checkValue(cx, this.getID(cx), ((this.dshPages.isEmpty()) ? null : this.dshPages));
                if (fldResult.nResult != 0) {
                    bResult = false;
                    strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
                }

                fld = (FieldNode)obj.hashFieldBySql.get("DshDefault");
                // The flag is compared as a Boolean here but stored as 1 or 0 by insert().
                fldResult = fld.checkValue(cx, this.getID(cx), new Boolean(this.dshDefault));
                if (fldResult.nResult != 0) {
                    bResult = false;
                    strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
                }

                if (!bResult) {
                    writeToLog(new String[] { "WARNING_DIFF", "N", "Dashboard", this.dshCode, strLog.trim() });
                }
            }
            return bResult;
        }

        public void insert(Connection cx) {
            String strQuery;
            if (UpgradeBase.this.isUnicode && UpgradeBase.this.dbType == 3) {
                strQuery = "INSERT INTO Dashboard (DshID, DshName, DshType, DshCode, DshDefault, DshCreID, DshModID, DshCrDt, DshUpd) " +
                    "VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), ?, " +
                    formatToSQL(UpgradeBase.this.dbType, getSystemActorID(cx), UpgradeBase.this.isUnicode) + ", " +
                    formatToSQL(UpgradeBase.this.dbType, getSystemActorID(cx), UpgradeBase.this.isUnicode) + ", ?, ?" + ")";
            } else {
                strQuery = "INSERT INTO Dashboard (DshID, DshName, DshType, DshCode, DshDefault, DshCreID, DshModID, DshCrDt, DshUpd) " +
                    "VALUES (?, ?, ?, ?, ?, " +
                    formatToSQL(UpgradeBase.this.dbType, getSystemActorID(cx), UpgradeBase.this.isUnicode) + ", " +
                    formatToSQL(UpgradeBase.this.dbType, getSystemActorID(cx), UpgradeBase.this.isUnicode) + ", ?, ?" + ")";
            }

            PreparedStatement pstmt = null;
            try {
                pstmt = getPreparedStatement(cx, strQuery);
                pstmt.setString(1, this.getID(cx));
                pstmt.setString(2, (("".equals(this.dshName)) ? null : this.dshName));
                pstmt.setString(3, ((this.dshType == null) ? null : this.dshType.getID(cx)));
                pstmt.setString(4, (("".equals(this.dshCode)) ? null : this.dshCode));
                pstmt.setInt(5, ((this.dshDefault == true) ? 1 : 0));
                pstmt.setTimestamp(6, new Timestamp(new java.util.Date().getTime()));
                pstmt.setTimestamp(7, new Timestamp(new java.util.Date().getTime()));
                pstmt.executeUpdate();
                cx.commit();
            } catch (FrontlineException ex) {
                System.err.println("[DashboardNode.insert()] unable to load prepared statement (" + strQuery + ")");
            } catch (SQLException ex) {
                System.err.println("[DashboardNode.insert()] SQLException on (" + strQuery + ") :");
                System.err.println("    " + ex.getMessage());
                while ((ex = ex.getNextException()) != null) {
                    System.err.println("    " + ex.getMessage());
                }
            }

            // This loop sits after the try block, so the page rows are inserted even when the
            // dashboard insert above failed. They are inserted in the order the pages were read,
            // and only after the dashboard row has been committed.
            for (int i = 0; i < this.dshPages.size(); i++) {
                ((MultivalNode)this.dshPages.elementAt(i)).insert(cx);
            }
        }
    }

    /**
     * Together with isUnicode, this selects which query variant every node builds; only the value
     * 3 changes the SQL.
     */
    private int dbType = 1;

    private boolean isUnicode = false;
}
