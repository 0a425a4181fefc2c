package com.miriro.frontline.util;
import com.miriro.frontline.FrontlineException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

import javax.mail.internet.MimeUtility;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

/**
 * Builds rows from XML nodes and inserts them. Each node's execute() logs SQL errors to stderr and
 * returns, so one failed row does not stop later nodes. Prepared statements are shared through
 * hashStatement.
 */
public class GenerateBase {

    /**
     * Prepared statements cached by query text
     */
    private Hashtable hashStatement = null;

    /**
     * For database type 3 this selects the query variant that wraps text parameters in TRANSLATE(?
     * USING NCHAR_CS). It is also passed to formatToSQL and saveBinary.
     */
    private boolean isUnicode = false;

    /**
     * Only FlOptionNode implements this; AttachmentNode has the same getters but is not an
     * XmlNode.
     */
    private interface XmlNode {

        public String getID();

        public String getName();
    }

    /**
     * An attachment read from the XML
     */
    private class AttachmentNode {

        private String attID = null;
        private String attDesc = null;
        private String attContentType = null;
        private byte[] attFile = null;
        private String display = null;

        /**
         * Takes a fresh ID from the outer getID() and base64-decodes the element text into
         * attFile. If the text is missing, blank or fails to decode, attFile stays null.
         */
        public AttachmentNode(Element pNode) {
            attID = GenerateBase.this.getID();
            NamedNodeMap attList = pNode.getAttributes();
            attDesc = attList.getNamedItem("name") == null ? null
                    : attList.getNamedItem("name").getNodeValue();
            attContentType = attList.getNamedItem("content-type") == null ? null
                    : attList.getNamedItem("content-type").getNodeValue();
            display = attList.getNamedItem("display") == null ? null
                    : attList.getNamedItem("display").getNodeValue();

            // Get the text content of the node
            String strContent = getNodeContent(pNode);
            // then decode it to the variable
            if (strContent != null && !"".equals(strContent.trim())) {
                ByteArrayInputStream in = null;
                ByteArrayOutputStream out = null;
                try {
                    // then decode it
                    in = new ByteArrayInputStream(strContent.trim().getBytes());
                    out = new ByteArrayOutputStream();
                    // Reads in 64 KB chunks; the output stream grows to hold attachments of any
                    // size.
                    byte buffer[] = new byte[65536];
                    InputStream inDecode = MimeUtility.decode(in, "base64");
                    int nb = 0;
                    while ((nb = inDecode.read(buffer)) != -1) {
                        out.write(buffer, 0, nb);
                    }
                    attFile = out.toByteArray();
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    // then close the streams
                    try {
                        // Each close has its own try, so a failure on one stream still lets the
                        // other close.
                        out.close();
                    } catch (Exception ex) {
                    }
                    try {
                        in.close();
                    } catch (Exception ex) {
                    }
                    out = null;
                    in = null;
                    strContent = null;
                }
            }
        }

        public String getID() {
            return attID;
        }

        public String getDisplay() {
            return display;
        }

        public String getName() {
            return attDesc;
        }

        /**
         * The creator and modifier IDs are inlined into the SQL text rather than bound, e.g.
         * pDbNumber "12" gives "120000000001". Because of that, each database number produces a
         * different query text and so its own cached statement.
         */
        public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat) {
            PreparedStatement pstmt = null;
            String strQuery;
            if (isUnicode && pDbType == 3) {
                strQuery = "INSERT INTO Attachment (AttID, AttDesc, AttContentType, AttCreID, AttModID, AttCrDt, AttUpd)"
                        + " VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), "
                        + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", "
                        + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ?, ?"
                        + ")";
            } else {
                strQuery = "INSERT INTO Attachment (AttID, AttDesc, AttContentType, AttCreID, AttModID, AttCrDt, AttUpd)"
                        + " VALUES (?, ?, ?, "
                        + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", "
                        + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ?, ?"
                        + ")";
            }
            // The cache key is the full query text, so the Unicode and plain variants are cached
            // separately.
            pstmt = (PreparedStatement) hashStatement.get(strQuery);
            if (pstmt == null) {
                try {
                    pstmt = cx.prepareStatement(strQuery);
                    hashStatement.put(strQuery, pstmt);
                } catch (SQLException ex) {
                    System.err.println("[SQLException on 'Attachment'] " + ex.getMessage());
                    while ((ex = ex.getNextException()) != null) {
                        System.err.println("    - " + ex.getMessage());
                    }
                }
            }
            try {
                // The statement may come from the cache with an earlier node's values still bound,
                // so the parameters are cleared first.
                pstmt.clearParameters();
                // Stored IDs are always prefixed with pDbNumber. saveBinary is given the same
                // prefixed value so it targets this row.
                pstmt.setString(1, pDbNumber + this.attID);
                pstmt.setString(2, this.attDesc);
                pstmt.setString(3, this.attContentType);
                // The two timestamps fill AttCrDt and AttUpd; they are the only placeholders after
                // the three text ones.
                pstmt.setTimestamp(4, new Timestamp(System.currentTimeMillis()));
                pstmt.setTimestamp(5, new Timestamp(System.currentTimeMillis()));
                pstmt.executeUpdate();
                // This runs only if the insert did not throw, because an SQLException skips
                // straight to the catch.
                saveBinary(cx, pDbType, "Attachment", "AttFile", pDbNumber + this.attID, this.attFile, isUnicode);
            } catch (SQLException ex) {
                System.err.println("[SQLException on 'Attachment'] " + ex.getMessage());
                // Walks the chained exceptions so that every driver message is printed, not just
                // the first.
                while ((ex = ex.getNextException()) != null) {
                    System.err.println("    - " + ex.getMessage());
                }
            } catch (FrontlineException ex) {
                System.err.println("[Exception on 'Attachment']"
                        + " unable to save binary data");
            }
        }
    }

    /**
     * A database connection profile read from the XML
     */
    private static class ConnectionProfile {

        private String dbClassName = null;
        private String dbUrl = null;
        private String dbLogin = null;
        private String dbPassword = null;

        /**
         * getElementsByTagName searches all descendants, not only direct children. Only the first
         * match of each tag is read, and a missing tag or "value" attribute leaves the field null.
         */
        public ConnectionProfile(Element pNode) {
            NodeList nodes = null;
            NamedNodeMap attList = null;

            nodes = pNode.getElementsByTagName("dbclassname");
            if (nodes.getLength() > 0) {
                attList = nodes.item(0).getAttributes();
                dbClassName = attList.getNamedItem("value") == null ? null
                        : attList.getNamedItem("value").getNodeValue();
            }
            nodes = pNode.getElementsByTagName("dburl");
            if (nodes.getLength() > 0) {
                attList = nodes.item(0).getAttributes();
                dbUrl = attList.getNamedItem("value") == null ? null
                        : attList.getNamedItem("value").getNodeValue();
            }
            nodes = pNode.getElementsByTagName("dblogin");
            if (nodes.getLength() > 0) {
                attList = nodes.item(0).getAttributes();
                dbLogin = attList.getNamedItem("value") == null ? null
                        : attList.getNamedItem("value").getNodeValue();
            }
            nodes = pNode.getElementsByTagName("dbpassword");
            if (nodes.getLength() > 0) {
                attList = nodes.item(0).getAttributes();
                dbPassword = attList.getNamedItem("value") == null ? null
                        : attList.getNamedItem("value").getNodeValue();
            }
            System.out.println("[ConnectionProfile]");
            System.out.println("    - dbClassName = " + dbClassName);
            System.out.println("    - dbUrl = " + dbUrl);
            System.out.println("    - dbLogin = " + dbLogin);
            // dbPassword is left out of this output.
            System.out.println();
        }

        public Connection getConnection()
                throws SQLException {
            try {
                if (dbClassName != null) {
                    // Loading the driver class lets it register with DriverManager. A failure here
                    // is only logged, and the connection is still attempted with whatever drivers
                    // are already registered.
                    Class.forName(dbClassName).newInstance();
                }
            } catch (Exception ex) {
                System.err.println("[ConnectionProfile] unable to load jdbc driver");
                ex.printStackTrace();
            }
            return DriverManager.getConnection(dbUrl, dbLogin, dbPassword);
        }
    }
    /**
     * The option node list
     */
    private Vector vectOptNodes = null;

    /**
     * An option read from the XML
     */
    private class FlOptionNode
            extends MetaDataTransferBase
            implements XmlNode {

        private String optID = null;
        private String optName = null;
        private String optGroup = null;
        private String optType = null;
        private Vector optValueList = null;
        private String optComment = null;
        private String optValue = null;

        /**
         * Attributes that are absent stay null. A missing comment or value element also leaves its
         * field null; the first match among all descendants is used.
         */
        public FlOptionNode(Element pNode) {
            // Read the attributes
            NamedNodeMap attList = null;
            attList = pNode.getAttributes();
            optName = attList.getNamedItem("name") == null ? null
                    : attList.getNamedItem("name").getNodeValue();
            optGroup = attList.getNamedItem("group") == null ? null
                    : attList.getNamedItem("group").getNodeValue();
            optType = attList.getNamedItem("type") == null ? null
                    : attList.getNamedItem("type").getNodeValue();

            optValueList = new Vector();

            // Compute the ID
            this.optID = GenerateBase.this.getID();

            // optID is set before this point because each MultivalNode receives it as its owner
            // ID.
            NodeList fldNodes = pNode.getElementsByTagName("valuelist");
            if (fldNodes != null && fldNodes.getLength() > 0) {
                String currValue = null;
                // Only the first valuelist element is read.
                NodeList possiblevalues = ((Element) fldNodes.item(0)).getElementsByTagName("possiblevalue");
                if (possiblevalues != null) {
                    for (int i = 0; i < possiblevalues.getLength(); i++) {
                        currValue = getNodeContent(possiblevalues.item(i));
                        // Empty values are dropped but whitespace-only ones are kept. The index
                        // later passed to each MultivalNode is therefore its position among the
                        // kept values.
                        if (currValue != null && !"".equals(currValue)) {
                            this.optValueList.addElement(new MultivalNode("MvaOptValueList", this.optID, currValue));
                        }
                    }
                }
            }
            fldNodes = null;
            fldNodes = pNode.getElementsByTagName("comment");
            if (fldNodes != null && fldNodes.getLength() > 0) {
                this.optComment = getNodeContent(fldNodes.item(0));
            }
            fldNodes = null;
            fldNodes = pNode.getElementsByTagName("value");
            if (fldNodes != null && fldNodes.getLength() > 0) {
                this.optValue = getNodeContent(fldNodes.item(0));
            }
            fldNodes = null;
        }

        @Override
        public String getID() {
            return this.optID;
        }

        @Override
        public String getName() {
            return this.optName;
        }

        public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat) {
            PreparedStatement pstmt = null;
            String strQuery;
            // Six text placeholders precede the inlined IDs, so the timestamps are parameters 7
            // and 8.
            if (isUnicode && pDbType == 3) {
                strQuery = "INSERT INTO FlOption (OptID, OptName, OptGroup, OptType, OptComment, OptValue, OptCreID, OptModID, OptCrDt, OptUpd)"
                        + " VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS),"
                        + " TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), "
                        + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", "
                        + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ?, ?"
                        + ")";
            } else {
                strQuery = "INSERT INTO FlOption (OptID, OptName, OptGroup, OptType, OptComment, OptValue, OptCreID, OptModID, OptCrDt, OptUpd)"
                        + " VALUES (?, ?, ?, ?, ?, ?, "
                        + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", "
                        + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ?, ?"
                        + ")";
            }
            pstmt = (PreparedStatement) hashStatement.get(strQuery);
            if (pstmt == null) {
                try {
                    pstmt = cx.prepareStatement(strQuery);
                    hashStatement.put(strQuery, pstmt);
                } catch (SQLException ex) {
                    System.err.println("[SQLException on 'Option'] " + ex.getMessage());
                    while ((ex = ex.getNextException()) != null) {
                        System.err.println("    - " + ex.getMessage());
                    }
                }
            }
            try {
                pstmt.clearParameters();
                pstmt.setString(1, pDbNumber + this.optID);
                pstmt.setString(2, this.optName);
                String strID = null;
                // The group and type names are resolved to IDs through getRefID. A found ID gets
                // the pDbNumber prefix, and an unresolved name is stored as NULL rather than
                // failing the insert.
                strID = GenerateBase.this.getRefID("Opg", "Val", this.optGroup);
                if (strID != null) {
                    pstmt.setString(3, pDbNumber + strID);
                } else {
                    pstmt.setNull(3, java.sql.Types.CHAR);
                }
                strID = GenerateBase.this.getRefID("Opt", "Val", this.optType);
                if (strID != null) {
                    pstmt.setString(4, pDbNumber + strID);
                } else {
                    pstmt.setNull(4, java.sql.Types.CHAR);
                }
                pstmt.setString(5, this.optComment);
                // A missing value element binds null here.
                pstmt.setString(6, this.optValue);
                pstmt.setTimestamp(7, new Timestamp(System.currentTimeMillis()));
                pstmt.setTimestamp(8, new Timestamp(System.currentTimeMillis()));
                pstmt.executeUpdate();
            } catch (SQLException ex) {
                System.err.println("[SQLException on 'Option'] " + ex.getMessage());
                while ((ex = ex.getNextException()) != null) {
                    System.err.println("    - " + ex.getMessage());
                }
            }
            // execute the multivalued nodes
            for (int i = 0; i < this.optValueList.size(); i++) {
                ((MultivalNode) this.optValueList.elementAt(i)).execute(cx, pDbType, pDbNumber, pDateFormat, i, false);
            }
        }
    }

    /**
     * A calculation method read from the XML
     */
    private class CalcMethodNode
            extends MetaDataTransferBase {

        private String cmeID = null;
        private String cmeCode = null;
        private String cmeProvider = null;
        private String cmeClassName = null;
        private Vector vectSnapshot = null;

        /**
         * Each snapshot is built with the method's code, not its ID. The ID is only handed to the
         * snapshots when they are executed.
         */
        public CalcMethodNode(Element pNode) {
            // Read the attributes
            NamedNodeMap attList = null;
            attList = pNode.getAttributes();
            cmeCode = attList.getNamedItem("code") == null ? null
                    : attList.getNamedItem("code").getNodeValue();
            cmeProvider = attList.getNamedItem("provider") == null ? null
                    : attList.getNamedItem("provider").getNodeValue();
            cmeClassName = attList.getNamedItem("classname") == null ? null
                    : attList.getNamedItem("classname").getNodeValue();

            vectSnapshot = new Vector();

            // Read the snapshots
            vectSnapshot = new Vector();
            NodeList snaNodes = pNode.getElementsByTagName("snapshot");
            if (snaNodes != null) {
                for (int i = 0; i < snaNodes.getLength(); i++) {
                    vectSnapshot.addElement(new SnapshotNode((Element) snaNodes.item(i), cmeCode));
                }
            }

            // The ID is taken after the snapshot nodes are constructed.
            this.cmeID = GenerateBase.this.getID();
        }

        public String getID() {
            return this.cmeID;
        }

        public String getCode() {
            return this.cmeCode;
        }

        /**
         * The calculation method row is inserted before its snapshots, which are executed with the
         * unprefixed cmeID. The snapshots still run if this insert fails.
         */
        public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat) {
            PreparedStatement pstmt = null;
            String strQuery;
            if (isUnicode && pDbType == 3) {
                strQuery = "INSERT INTO CalcMethod (CmeID, CmeCode, CmeProvider, CmeClassName, CmeCreID, CmeModID, CmeCrDt, CmeUpd)"
                        + " VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), "
                        + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", "
                        + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ?, ?"
                        + ")";
            } else {
                strQuery = "INSERT INTO CalcMethod (CmeID, CmeCode, CmeProvider, CmeClassName, CmeCreID, CmeModID, CmeCrDt, CmeUpd)"
                        + " VALUES (?, ?, ?, ?, "
                        + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", "
                        + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ?, ?"
                        + ")";
            }
            pstmt = (PreparedStatement) hashStatement.get(strQuery);
            if (pstmt == null) {
                try {
                    pstmt = cx.prepareStatement(strQuery);
                    hashStatement.put(strQuery, pstmt);
                } catch (SQLException ex) {
                    System.err.println("[SQLException on 'CalcMethod' when create statement] " + ex);
                    while ((ex = ex.getNextException()) != null) {
                        System.err.println("    - " + ex);
                    }
                }
            }
            try {
                pstmt.clearParameters();
                pstmt.setString(1, pDbNumber + this.cmeID);
                pstmt.setString(2, this.cmeCode);
                pstmt.setString(3, this.cmeProvider);
                pstmt.setString(4, this.cmeClassName);
                pstmt.setTimestamp(5, new Timestamp(System.currentTimeMillis()));
                pstmt.setTimestamp(6, new Timestamp(System.currentTimeMillis()));
                pstmt.executeUpdate();
            } catch (SQLException ex) {
                // The statement text is included in the log to show which insert failed.
                System.err.println("[SQLException on 'CalcMethod' when execute the query : " + pstmt.toString() + "] " + ex);
                while ((ex = ex.getNextException()) != null) {
                    System.err.println("    - " + ex);
                }
            }
            // Then execute all the snapshots
            for (int i = 0; i < this.vectSnapshot.size(); i++) {
                ((SnapshotNode) this.vectSnapshot.elementAt(i)).execute(cx, pDbType, pDbNumber, pDateFormat, this.cmeID);
            }

        }
    }

}
