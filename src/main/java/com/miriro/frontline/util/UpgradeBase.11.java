package com.miriro.frontline.util;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

import javax.mail.internet.MimeUtility;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** Upgrade Management
  */
public class UpgradeBase {
    /** internal designation for the current type of database in use */
    private int dbType = 1;
    /** set to true if the database is in unicode */
    private boolean isUnicode = false;


    //_________________________________________________________________________
    //
    //
    //                             I N T E R F A C E S
    //_________________________________________________________________________


    interface BasicNode {
        /** get Node ID
          * @param pCX database connection
          * @return internal ID
          */
        public String getID(Connection pCX);
    }


    //_________________________________________________________________________
    //
    //
    //                         P R I V A T E   C L A S S E S
    //_________________________________________________________________________


    // Menu/Attachment
    private class AttachmentNode implements BasicNode {
        /**
         * An attachment read from an XML element, made of its name, content-type and display
         * attributes and a base64 body. insert writes the row first and then the binary.
         */
        private String attID = null;
        private String attDesc = null;
        private String attContentType = null;
        private byte[] attFile = null;
        private String display = null;

        public AttachmentNode(Element pNode) {
            // extract attachment
            NamedNodeMap attList = pNode.getAttributes();

            this.attDesc = attList.getNamedItem("name") == null ? null : attList.getNamedItem("name").getNodeValue();
            this.attContentType = attList.getNamedItem("content-type") == null ? null : attList.getNamedItem("content-type").getNodeValue();
            this.display = attList.getNamedItem("display") == null ? null : attList.getNamedItem("display").getNodeValue();

            // extract image
            String strContent = getNodeContent(pNode);

            // A missing or blank body leaves attFile null, and null is what saveBinary then
            // receives.
            if ((strContent == null) || "".equals(strContent.trim())) {
               return;
            }

            ByteArrayInputStream in = null;
            ByteArrayOutputStream out = null;

            try {
                in = new ByteArrayInputStream(strContent.trim().getBytes());
                out = new ByteArrayOutputStream();

                // Get the decoder
                byte[] buffer = new byte[65536];
                // The trimmed text is read as base64 and copied to the end of the stream in 64 KiB
                // chunks.
                InputStream inDecode = MimeUtility.decode(in, "base64");

                // copy the decoded bytes through the buffer
                int nb = 0;
                while ((nb = inDecode.read(buffer)) != -1) {
                    out.write(buffer, 0, nb);
                }
                // attFile is set only after the whole stream has decoded. On any failure it stays
                // null and the error is only printed.
                this.attFile = out.toByteArray();

            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // Each close is guarded on its own, so a failure in one does not skip the other.
                try { out.close(); } catch (Exception ex) {}
                try { in.close(); } catch (Exception ex) {}

                out = null;
                in = null;
                strContent = null;
            }
        }

        /** get Node ID
          * @param pCX database connection
          * @return internal ID
          */
        public String getID(Connection pCX) {
            // The ID is allocated once and then kept, so the row insert and saveBinary both
            // address the same attachment. Unlike MenuNode, no lookup for an existing row is made,
            // so every call to insert gets a new ID.
            if (this.attID == null) {
                this.attID =  getIDFactory().getID();
            }
            return this.attID;
        }

        //_____________________________________________________________________
        /** get Display Name 
          * @return attachment display name
          */
        public String getDisplay() { return this.display; }

        //_________________________________________________________________________
        /** method to save the attachment/icon
          * @param cx database connection
          */
        public void insert(Connection cx) {
             String strQuery = null;

             // For dbType 3 on a unicode database, every string parameter is wrapped in
             // TRANSLATE(? USING NCHAR_CS), while the two timestamps stay plain. The creator and
             // modifier IDs are written into the SQL text by formatToSQL, so both forms have five
             // placeholders.
             if (isUnicode && (dbType == 3)) {
                strQuery ="INSERT INTO Attachment (AttID, AttDesc, AttContentType, "
                         +"AttCreID, AttModID, AttCrDt, AttUpd) "
                         +"VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), "
                                 +"TRANSLATE(? USING NCHAR_CS), "
                                 +formatToSQL(dbType, getSystemActorID(cx), isUnicode)+", "
                                 +formatToSQL(dbType, getSystemActorID(cx), isUnicode)+", ?, ?"
                         +")";
             } else {
                strQuery ="INSERT INTO Attachment (AttID, AttDesc, AttContentType, "
                         +"AttCreID, AttModID, AttCrDt, AttUpd) "
                         +"VALUES (?, ?, ?, "
                                 +formatToSQL(dbType, getSystemActorID(cx), isUnicode)+", "
                                 +formatToSQL(dbType, getSystemActorID(cx), isUnicode)+", ?, ?"
                         +")";
              }

                PreparedStatement pstmt = null;

                try {
                    pstmt = getPreparedStatement(cx, strQuery);
                    pstmt.setString(1, getID(cx));
                    // Empty strings are stored as NULL, the same as a missing attribute.
                    pstmt.setString(2, "".equals(this.attDesc) ? null : this.attDesc);
                    pstmt.setString(3, "".equals(this.attContentType) ? null : this.attContentType);
                    // Creation and update times come from two separate clock reads and can differ
                    // by a millisecond.
                    pstmt.setTimestamp(4, new Timestamp(System.currentTimeMillis()));
                    pstmt.setTimestamp(5, new Timestamp(System.currentTimeMillis()));
                    pstmt.executeUpdate();

                    // The row is committed before saveBinary writes AttFile for this ID as a
                    // separate step. If the row insert throws, saveBinary is not reached.
                    cx.commit();

                    // insert file
                    saveBinary(cx, dbType, "Attachment", "AttFile", getID(cx), attFile, isUnicode);

                } catch (FrontlineException ex) {
                    System.err.println("[AttachmentNode.insert()] unable to load prepared statement ("+strQuery+")");

                } catch (SQLException ex) {
                    System.err.println("[AttachmentNode.insert()] SQLException on ("+strQuery+") :");
                    System.err.println("    "+ex.getMessage());

                    // Prints every chained SQLException that follows the first.
                    while ((ex = ex.getNextException()) != null) {
                        System.err.println("    "+ex.getMessage());
                    }
                }
        }
    }

    //_________________________________________________________________________
    // Menu
    private class MenuNode implements BasicNode {
        /**
         * A menu read from XML, together with its roles, top-level elements and optional icon.
         * insert writes the icon, then the menu row, then the MenuByRole rows, then the elements.
         */
        private String menID = null;
        private String menLabel = null;
        private SoftwareNode menSfwID = null;
        private String menTitle = null;
        private boolean menTitleIsCode = false;
        private int menValue = Integer.MIN_VALUE;
        private boolean menDefault = false;
        private boolean menLocked = false;
        private String menMainLink = null;
        private ListNode menMainList = null;
        private AttachmentNode menIcon = null;
        private String menIconName = null;
        private Vector vectMbr = null;
        private Vector vectMel = null;

        public MenuNode(Element pNode, SoftwareNode pSfwID) {
            NamedNodeMap attList = pNode.getAttributes();

            this.menSfwID = pSfwID;
            this.menLabel = attList.getNamedItem("name") == null ? null : attList.getNamedItem("name").getNodeValue();
            this.menTitle = attList.getNamedItem("display") == null ? null : attList.getNamedItem("display").getNodeValue();
            // Yes or true, in any case, gives true. Any other value, or no attribute, gives false.
            this.menTitleIsCode = attList.getNamedItem("iscode") == null ? false
                                 : "yes".equalsIgnoreCase(attList.getNamedItem("iscode").getNodeValue())
                                   || "true".equalsIgnoreCase(attList.getNamedItem("iscode").getNodeValue());
            if (attList.getNamedItem("value") != null) {
                // A value that is not an integer is ignored, which leaves the MIN_VALUE marker in
                // place.
                try { this.menValue = Integer.parseInt(attList.getNamedItem("value").getNodeValue()); } catch (Exception ex) { }
            }
            // Unlike iscode and locked, a missing default attribute means true. A present one is
            // true only for yes or true, in any case.
            this.menDefault = attList.getNamedItem("default") == null ? true
                                 : "yes".equalsIgnoreCase(attList.getNamedItem("default").getNodeValue())
                                   || "true".equalsIgnoreCase(attList.getNamedItem("default").getNodeValue());
            this.menLocked = attList.getNamedItem("locked") == null  ? false
                                 : "yes".equalsIgnoreCase(attList.getNamedItem("locked").getNodeValue())
                                   || "true".equalsIgnoreCase(attList.getNamedItem("locked").getNodeValue());
            this.menMainLink = attList.getNamedItem("mainlink") == null ? null : attList.getNamedItem("mainlink").getNodeValue();
            this.menMainList = attList.getNamedItem("mainlist") == null ? null : getListNode(attList.getNamedItem("mainlist").getNodeValue());
            // A missing roles attribute gives an empty list, so no MenuByRole rows are written for
            // this menu.
            this.vectMbr = attList.getNamedItem("roles") == null ? new Vector() : Utils.explodeList(attList.getNamedItem("roles").getNodeValue(), ",");

            // create vector of MenuByRole
            for (int i=0; i < this.vectMbr.size(); i++) {
                String str = (String) this.vectMbr.elementAt(i);

                try {
                    this.vectMbr.setElementAt(new MenuByRoleNode(this, str), i);
                } catch (FrontlineException ex) {
                    // A role that cannot be turned into a MenuByRoleNode is dropped, and i is
                    // stepped back so the element that slides into slot i is still visited.
                    this.vectMbr.removeElementAt(i--);
                }
            }

            // loop through submenus and extract
            this.vectMel = new Vector();
            NodeList nodes = pNode.getChildNodes();
            if (nodes != null) {
                // idx counts only menuelement children, so text and icon nodes leave no gaps in
                // the positions handed to each element.
                int idx = 0;
                for (int i=0; i < nodes.getLength(); i++) {
                    Node node = nodes.item(i);

                    if (node.getNodeType() == Node.ELEMENT_NODE) {
                        if ("menuelement".equalsIgnoreCase(node.getNodeName())) {
                            this.vectMel.addElement(new MenuElementNode((Element)node, this, null, idx++));

                        } else if ("icon".equalsIgnoreCase(node.getNodeName())) {
                            // When several icon children are present the last one wins. Its
                            // display attribute becomes the icon name.
                            this.menIcon = new AttachmentNode((Element)node);
                            this.menIconName = this.menIcon.getDisplay();
                        }
                    }
                }
            }

            // clean-up
            nodes = null;
        }

        /** get Node ID
          * @param pCX database connection
          * @return internal ID
          */
        public String getID(Connection pCX) {
            // A menu with the same label and software name already in the database keeps its ID. A
            // fresh ID is allocated only when exists() finds none, and the ID stays fixed for
            // later calls.
            if (this.menID == null) {
                this.menID = exists(pCX);
                if (this.menID == null) {
                    this.menID =  getIDFactory().getID();
                }
            }
            return this.menID;
        }

        //_________________________________________________________________________
        /** checks to see if this menu already exists in the system
          * @param cx database connection
          * @return id if it exists, otherwise null
          */
        public String exists(Connection cx) {
             String strID = null, strQuery = null;

             if (isUnicode && (dbType == 3)) {
                strQuery = "SELECT MenID FROM Menu, Software "
                          +"WHERE MenSfwID = SfwID AND MenLabel = TRANSLATE(? USING NCHAR_CS) AND SfwName = TRANSLATE(? USING NCHAR_CS)";
             } else {
                strQuery = "SELECT MenID FROM Menu, Software "
                          +"WHERE MenSfwID = SfwID AND MenLabel = ? AND SfwName = ?";
             }

             PreparedStatement pstmt = null;
             try {
                    pstmt = getPreparedStatement(cx, strQuery);
                    pstmt.setString(1, this.menLabel);
                    // menSfwID must be set here. The match is on label plus software name, and the
                    // first row found is taken.
                    pstmt.setString(2, this.menSfwID.sfwName);

                    ResultSet rs = pstmt.executeQuery();
                    if (rs.next()) {
                        strID = rs.getString(1);
                    }
                    rs.close();

                } catch (FrontlineException ex) {
                    System.err.println("[MenuNode.exists()] unable to load prepared statement ("+strQuery+")");

                } catch (SQLException ex) {
                    System.err.println("[MenuNode.exists()] SQLException on ("+strQuery+") :");
                    System.err.println("    "+ex.getMessage());

                    while ((ex = ex.getNextException()) != null) {
                        System.err.println("    "+ex.getMessage());
                    }
                }

             return strID;
        }

        //_____________________________________________________________________
        /** method to save the current menu and call all sub-menu inserts if necesarry
          * @param cx database connection
          */
        public void insert(Connection cx) {
            String strQuery = null;

            // The split is the same as in AttachmentNode. Only string parameters are converted,
            // while the flags, MenValue and the timestamps are bound as they are. With the actor
            // IDs inlined, both forms have fourteen placeholders.
            if (isUnicode && (dbType == 3)) {
               strQuery ="INSERT INTO Menu (MenID, MenLabel, MenTitle, MenTitleIsCode, "
                        +"MenValue, MenDefault, MenLocked, MenMainLink, MenMainList, "
                        +"MenSfwID, MenIcon, MenIconName, "
                        +"MenCreID, MenModID, MenCrDt, MenUpd) "
                        +"VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), ?, "
                                +"?, ?, ?, TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), "
                                +"TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), "
                                +formatToSQL(dbType, getSystemActorID(cx), isUnicode)+", "
                                +formatToSQL(dbType, getSystemActorID(cx), isUnicode)+", ?, ?"
                        +")";
            } else {
               strQuery ="INSERT INTO Menu (MenID, MenLabel, MenTitle, MenTitleIsCode, "
                        +"MenValue, MenDefault, MenLocked, MenMainLink, MenMainList, "
                        +"MenSfwID, MenIcon, MenIconName, "
                        +"MenCreID, MenModID, MenCrDt, MenUpd) "
                        +"VALUES (?, ?, ?, ?, "
                                +"?, ?, ?, ?, ?, "
                                +"?, ?, ?, "
                                +formatToSQL(dbType, getSystemActorID(cx), isUnicode)+", "
                                +formatToSQL(dbType, getSystemActorID(cx), isUnicode)+", ?, ?"
                        +")";
             }

             // insert the objects need by menu first
             if (this.menIcon != null) {
                 // The icon row goes in first so that MenIcon can refer to it. Its ID is fixed by
                 // then and is reused for parameter 11.
                 this.menIcon.insert(cx);
             }

             PreparedStatement pstmt = null;
             // Errors are only logged, never rethrown. The MenuByRole and menu element inserts
             // below still run when this row fails.
             try {
                    pstmt = getPreparedStatement(cx, strQuery);
                    pstmt.setString(1, getID(cx));
                    pstmt.setString(2, "".equals(this.menLabel) ? null : this.menLabel);
                    pstmt.setString(3, "".equals(this.menTitle) ? null : this.menTitle);
                    pstmt.setInt(4, this.menTitleIsCode ? 1 : 0);
                    // Integer.MIN_VALUE marks an absent or unparsable value attribute and is
                    // stored as SQL NULL.
                    if (this.menValue == Integer.MIN_VALUE) pstmt.setNull(5, Types.INTEGER); else pstmt.setInt(5, this.menValue);
                    pstmt.setInt(6, this.menDefault ? 1 : 0);
                    pstmt.setInt(7, this.menLocked ? 1 : 0);
                    pstmt.setString(8, "".equals(this.menMainLink) ? null : this.menMainLink);
                    pstmt.setString(9, this.menMainList == null ? null : this.menMainList.getID(cx));
                    pstmt.setString(10, this.menSfwID == null ? null : this.menSfwID.getID(cx));
                    pstmt.setString(11, this.menIcon == null ? null : this.menIcon.getID(cx));
                    pstmt.setString(12, "".equals(this.menIconName) ? null : this.menIconName);
                    pstmt.setTimestamp(13, new Timestamp(System.currentTimeMillis()));
                    pstmt.setTimestamp(14, new Timestamp(System.currentTimeMillis()));
                    pstmt.executeUpdate();

                    cx.commit();

                } catch (FrontlineException ex) {
                    System.err.println("[MenuNode.insert()] unable to load prepared statement ("+strQuery+")");

                } catch (SQLException ex) {
                    System.err.println("[MenuNode.insert()] SQLException on ("+strQuery+") :");
                    System.err.println("    "+ex.getMessage());

                    while ((ex = ex.getNextException()) != null) {
                        System.err.println("    "+ex.getMessage());
                    }
                }

            // then insert all of the MenuByRole
            for (int i=0; i < this.vectMbr.size(); i++) {
                ((MenuByRoleNode)this.vectMbr.elementAt(i)).insert(cx);
            }

            // insert all of the menu elements
            for (int i=0; i < this.vectMel.size(); i++) {
                ((MenuElementNode)this.vectMel.elementAt(i)).insert(cx);
            }
        }
    }

    //_________________________________________________________________________
    // Menu Element
    private class MenuElementNode implements BasicNode {
        /**
         * A menu element and the elements nested under it, read recursively from menuelement
         * children.
         */
        private String melID = null;
        private String melLabel = null;
        private boolean melLabelIsCode = false;
        private String melIconName = null;
        private String melType = null;
        private String melLink = null;
        private boolean melOpensNew = false;
        private int melPosition = Integer.MIN_VALUE;
        private MenuNode melMenID = null;
        private MenuElementNode melParentID = null;
        private Vector vectMel = null;

        public MenuElementNode(Element pNode, MenuNode pMenID, MenuElementNode pParentID, int pIdx) {
            NamedNodeMap attList = pNode.getAttributes();

            this.melLabel = attList.getNamedItem("name") == null ? null
                               : attList.getNamedItem("name").getNodeValue();
            this.melLabelIsCode = attList.getNamedItem("iscode") == null ? false
                                     : "yes".equalsIgnoreCase(attList.getNamedItem("iscode").getNodeValue())
                                       || "true".equalsIgnoreCase(attList.getNamedItem("iscode").getNodeValue());
            this.melIconName = attList.getNamedItem("icon") == null ? null
                                  : attList.getNamedItem("icon").getNodeValue();
            this.melType = attList.getNamedItem("type") == null ? null
                                  : attList.getNamedItem("type").getNodeValue();
            this.melLink = attList.getNamedItem("link") == null ? null
                                  : attList.getNamedItem("link").getNodeValue();
            this.melOpensNew = attList.getNamedItem("opensnew") == null ? false
                                       : "yes".equalsIgnoreCase(attList.getNamedItem("opensnew").getNodeValue())
                                         || "true".equalsIgnoreCase(attList.getNamedItem("opensnew").getNodeValue());
            // Positions step by ten from the element's index among its menuelement siblings: index
            // 0 gives 10, index 2 gives 30.
            this.melPosition = (pIdx+1) * 10;
            this.melMenID = pMenID;
            this.melParentID = pParentID;

            // loop through submenus and extract
            this.vectMel = new Vector();
            NodeList nodes = pNode.getChildNodes();
            if (nodes != null) {
                int idx = 0;
                for (int i=0; i < nodes.getLength(); i++) {
                    Node node = nodes.item(i);

                    if (node.getNodeType() == Node.ELEMENT_NODE) {
                        if ("menuelement".equalsIgnoreCase(node.getNodeName())) {
                            // Nested elements share the menu of the whole tree and take this
                            // element as their parent.
                            this.vectMel.addElement(new MenuElementNode((Element)node, pMenID, this, idx++));
                        }
                    }
                }
            }

            // clean-up
            nodes = null;
        }

        /** get Node ID
          * @param pCX database connection
          * @return internal ID
          */
        public String getID(Connection pCX) {
            if (this.melID == null) {
                this.melID =  getIDFactory().getID();
            }
            return this.melID;
        }

        //_________________________________________________________________________
        /** method to save the current menu element and all of its children
          * @param cx database connection
          */
        public void insert(Connection cx) {
             String strQuery = null;

             // Both forms have twelve placeholders. MelLabelIsCode, MelOpensNew, MelPosition and
             // the timestamps are never wrapped.
             if (isUnicode && (dbType == 3)) {
                strQuery ="INSERT INTO MenuElement (MelID, MelParentID, MelLabel, MelLabelIsCode, "
                         +"MelIconName, MelType, MelLink, MelOpensNew, MelPosition, MelMenID, "
                         +"MelCreID, MelModID, MelCrDt, MelUpd) "
                         +"VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), ?, "
                                 +"TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), ?, ?, "
                                 +"TRANSLATE(? USING NCHAR_CS), "
                                 +formatToSQL(dbType, getSystemActorID(cx), isUnicode)+", "
                                 +formatToSQL(dbType, getSystemActorID(cx), isUnicode)+", ?, ?"
                         +")";
             } else {
                strQuery ="INSERT INTO MenuElement (MelID, MelParentID, MelLabel, MelLabelIsCode, "
                         +"MelIconName, MelType, MelLink, MelOpensNew, MelPosition, MelMenID, "
                         +"MelCreID, MelModID, MelCrDt, MelUpd) "
                         +"VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
                                 +formatToSQL(dbType, getSystemActorID(cx), isUnicode)+", "
                                 +formatToSQL(dbType, getSystemActorID(cx), isUnicode)+", ?, ?"
                         +")";
             }

             PreparedStatement pstmt = null;
             try {
                    pstmt = getPreparedStatement(cx, strQuery);
                    pstmt.setString(1, getID(cx));
                    // Top-level elements have no parent and store NULL.
                    pstmt.setString(2, this.melParentID == null ? null : this.melParentID.getID(cx));
                    pstmt.setString(3, "".equals(this.melLabel) ? null : this.melLabel);
                    pstmt.setInt(4, this.melLabelIsCode ? 1 : 0);
                    pstmt.setString(5, "".equals(this.melIconName) ? null : this.melIconName);
                    pstmt.setString(6, "".equals(this.melType) ? null : this.melType);
                    pstmt.setString(7, "".equals(this.melLink) ? null : this.melLink);
                    pstmt.setInt(8, this.melOpensNew ? 1 : 0);
                    if (this.melPosition == Integer.MIN_VALUE) pstmt.setNull(9, Types.INTEGER); else pstmt.setInt(9, this.melPosition);
                    pstmt.setString(10, this.melMenID == null ? null : this.melMenID.getID(cx));
                    pstmt.setTimestamp(11, new Timestamp(System.currentTimeMillis()));
                    pstmt.setTimestamp(12, new Timestamp(System.currentTimeMillis()));
                    pstmt.executeUpdate();

                    // Children are inserted only after this row is committed, and they store this
                    // element's ID as MelParentID.
                    cx.commit();

                } catch (FrontlineException ex) {
                    System.err.println("[MenuElementNode.insert()] unable to load prepared statement ("+strQuery+")");

                } catch (SQLException ex) {
                    System.err.println("[MenuElementNode.insert()] SQLException on ("+strQuery+") :");
                    System.err.println("    "+ex.getMessage());

                    while ((ex = ex.getNextException()) != null) {
                        System.err.println("    "+ex.getMessage());
                    }
                }

            // insert all children items
            for (int i=0; i < this.vectMel.size(); i++) {
                ((MenuElementNode)this.vectMel.elementAt(i)).insert(cx);
            }
        }
    }

}
