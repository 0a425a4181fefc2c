package com.miriro.frontline.util;

import com.miriro.frontline.FrontlineException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Holds the descriptor node classes that check or create rows. dbType and isUnicode choose the SQL
 * form used for every string parameter.
 */
public class UpgradeBase
{
    /**
     * Database type code. Type 3, together with isUnicode, switches the queries to their Oracle
     * national character set form.
     */
    private int dbType = 1;
    private boolean isUnicode = false;
    // ************************************************************************************
    // * DTD elements : INTERFACE
    // ************************************************************************************
    interface BasicNode
    {
        /**
         * Returns the row ID for this node, taking a new one when no matching row exists. Other
         * nodes call it to fill their reference columns.
         */
        public String getID(Connection cx);
    }

    // ************************************************************************************
    // * DTD elements : CLASSES
    // ************************************************************************************

    // ***************************************************************
    // * List node class
    // ***************************************************************
    private class ListNode implements BasicNode
    {
        // ************
        // * Variables
        // ************
        private String lstID = null;
        private String lstName = null;
        private String lstLabel = null;
        private String lstCode = null;
        private String lstDispCrit = null;
        private ObjectsNode lstObjID = null;
        private String lstContent = null;

        // ************
        // * Constructor
        // ************
        public ListNode(Element pNode)
        {
            NamedNodeMap attList = pNode.getAttributes();

            this.lstName     = ((attList.getNamedItem("name")    ==null) ? null : attList.getNamedItem("name").getNodeValue());
            this.lstLabel    = ((attList.getNamedItem("label")   ==null) ? null : attList.getNamedItem("label").getNodeValue());
            this.lstCode     = ((attList.getNamedItem("code")    ==null) ? null : attList.getNamedItem("code").getNodeValue());
            this.lstDispCrit = ((attList.getNamedItem("dispcrit")==null) ? null : attList.getNamedItem("dispcrit").getNodeValue());
            // Convert the reference
            this.lstObjID    = ((attList.getNamedItem("object")  ==null) ? null : getObjectsNode(attList.getNamedItem("object").getNodeValue()));
            this.lstContent  = getNodeContent(pNode);
        }

        // ************
        // * Interface implementation
        // ************
        public String getID(Connection cx)
        {
            // Resolves the ID once and caches it. It is the ID of the row with the same code when
            // one exists, otherwise a new one from the ID factory.
            if(this.lstID==null)
            {
                this.lstID = this.exists(cx);
                if(this.lstID==null) this.lstID = getIDFactory().getID();
            }
            return this.lstID;
        }

        // ************
        // * Public functions
        // ************
        public String exists(Connection cx)
        {
            // Looks up the list by LstCode. It returns null both when no row matches and when the
            // statement cannot be loaded or fails, because errors are only printed. A null lstCode
            // compares as SQL NULL and matches no row.
            String strID = null;
            String strQuery;
            // On a Unicode Oracle base (type 3) parameters are converted to the national character set
            if (isUnicode && dbType==3)
                strQuery = "SELECT LstID FROM List WHERE LstCode = TRANSLATE(? USING NCHAR_CS)";
            else
                strQuery = "SELECT LstID FROM List WHERE LstCode = ?";

            PreparedStatement pstmt = null;
            try
            {
                pstmt = getPreparedStatement(cx, strQuery);
                pstmt.setString(1, this.lstCode);
                ResultSet rs = pstmt.executeQuery();
                if(rs.next()) strID = rs.getString(1);
                rs.close();
            }
            catch(FrontlineException ex)
            {
                System.err.println("[ListNode.exists()] unable to load prepared statement (" + strQuery + ")");
            }
            catch(SQLException ex)
            {
                System.err.println("[ListNode.exists()] SQLException on (" + strQuery + ") :");
                System.err.println("    " + ex.getMessage());
                while ((ex=ex.getNextException()) != null) System.err.println("    " + ex.getMessage());
            }

            return strID;
        }

        /**
         * Returns true when the list matches or was just created, and false only when a compared
         * property differs. Only LstName, LstObjID and LstContent are compared, so label, code and
         * display criteria are written only on insert. The List objects node must define these
         * three fields, or the lookup yields null and the call throws.
         */
        public boolean check(Connection cx) throws FrontlineException
        {
            boolean bResult = true;
            String strLog = "";

            if(this.exists(cx)==null)
            {
                // The list doesn't exist, create it
                writeToLog(new String[] {"WARNING_CREATE", "Y", "List", this.lstCode, null});
                // The insert assigns the new ID, since lstID is still unset at this point.
                this.insert(cx);
            }
            else
            {
                // Get ID
                this.lstID = this.getID(cx);

                // Check the differences
                ObjectsNode obj = getObjectsNode("List");
                // getID is cached by now, so the repeated calls below do not query again.
                FieldNode fld = null;
                FieldResult fldResult = null;

                if((fldResult = (fld = (FieldNode)obj.hashFieldBySql.get("LstName")).checkValue(cx, this.getID(cx), this.lstName)).nResult!=0)
                {
                    bResult = false;
                    strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
                }

                if((fldResult = (fld = (FieldNode)obj.hashFieldBySql.get("LstObjID")).checkValue(cx, this.getID(cx), this.lstObjID)).nResult!=0)
                {
                    bResult = false;
                    strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
                }

                if((fldResult = (fld = (FieldNode)obj.hashFieldBySql.get("LstContent")).checkValue(cx, this.getID(cx), this.lstContent)).nResult!=0)
                {
                    bResult = false;
                    strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
                }

                // Prepare the message
                if(!bResult)
                    writeToLog(new String[] {"WARNING_DIFF", "N", "List", this.lstCode, strLog.trim()});
            }

            return bResult;
        }

        public void insert(Connection cx)
        {
            String strQuery;
            // On a Unicode Oracle base every string parameter goes through TRANSLATE. formatToSQL
            // inlines the creator and modifier IDs, so the nine placeholders are the seven values
            // plus the two timestamps.
            if (isUnicode && dbType==3)
                strQuery = "INSERT INTO List " +
                          "(LstID, LstName, LstLabel, LstCode, LstDispCrit, LstObjID, LstContent, LstCreID, LstModID, LstCrDt, LstUpd) " +
                          "VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), " +
                          "TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), " + 
                          formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", " +
                          formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", ?, ?" + ")";
            else
                strQuery = "INSERT INTO List " +
                          "(LstID, LstName, LstLabel, LstCode, LstDispCrit, LstObjID, LstContent, LstCreID, LstModID, LstCrDt, LstUpd) " +
                          "VALUES (?, ?, ?, ?, ?, ?, ?, " +
                          formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", " +
                          formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", ?, ?" +
                          ")";

            PreparedStatement pstmt = null;
            try
            {
                pstmt = getPreparedStatement(cx, strQuery);
                // The row does not exist yet, so getID finds nothing and takes a fresh ID from the
                // factory. That ID is then cached for every later call.
                pstmt.setString(1, this.getID(cx));
                // Empty attributes are stored as NULL rather than as an empty string.
                pstmt.setString(2, ("".equals(this.lstName)     ? null : this.lstName) );
                pstmt.setString(3, ("".equals(this.lstLabel)    ? null : this.lstLabel) );
                pstmt.setString(4, ("".equals(this.lstCode)     ? null : this.lstCode) );
                pstmt.setString(5, ("".equals(this.lstDispCrit) ? null : this.lstDispCrit) );
                pstmt.setString(6, (this.lstObjID==null         ? null : this.lstObjID.getID(cx)) );
                pstmt.setString(7, ("".equals(this.lstContent) ? null : this.lstContent) );
                // Creation and update dates both get the insert time.
                pstmt.setTimestamp(8, new Timestamp(System.currentTimeMillis()));
                pstmt.setTimestamp(9, new Timestamp(System.currentTimeMillis()));
                pstmt.executeUpdate();
                // Each insert commits on its own, so rows written earlier stay when a later insert
                // fails.
                cx.commit();
            }
            catch(FrontlineException ex)
            {
                System.err.println("[ListNode.insert()] unable to load prepared statement (" + strQuery + ")");
            }
            catch(SQLException ex)
            {
                System.err.println("[ListNode.insert()] SQLException on (" + strQuery + ") :");
                System.err.println("    " + ex.getMessage());
                while ((ex=ex.getNextException()) != null) System.err.println("    " + ex.getMessage());
            }
        }
    }
    // ***************************************************************
    // * Software node class
    // * Children: an optional icon and any number of menus
    // ***************************************************************
    private class SoftwareNode implements BasicNode
    {
        // ************
        // * Variables
        // ************
        private String sfwID = null;
        private String sfwName = null;
        private String sfwDisplayName = null;
        private boolean sfwDisplayNameIsCode = false;
        private String sfwIconName = null;
        private int sfwInternalIndex = Integer.MIN_VALUE;
        private int sfwPosition = Integer.MIN_VALUE;
        private boolean sfwStandard = false;
        private boolean sfwInactive = false;
        private boolean sfwHidden = false;
        private String sfwCode = null;

        private AttachmentNode sfwIcon = null;
        /**
         * MenuNode children in document order.
         */
        private Vector vectMen = null;

        // ************
        // * Constructor
        // ************
        public SoftwareNode(Element pNode, int pIdx)
        {
            NamedNodeMap attList = pNode.getAttributes();

            this.sfwName = ((attList.getNamedItem("name")   ==null) ? null : attList.getNamedItem("name").getNodeValue());
            this.sfwDisplayName = ((attList.getNamedItem("display")   ==null) ? null : attList.getNamedItem("display").getNodeValue());
            this.sfwDisplayNameIsCode = ((attList.getNamedItem("iscode") == null) ? false : ("yes".equalsIgnoreCase(attList.getNamedItem("iscode").getNodeValue()) || "true".equalsIgnoreCase(attList.getNamedItem("iscode").getNodeValue())));
            // An unparsable index is ignored and leaves the MIN_VALUE sentinel.
            if(attList.getNamedItem("index") != null)
                try { this.sfwInternalIndex = Integer.parseInt(attList.getNamedItem("index").getNodeValue()); } catch (Exception ex) {}
            // Position follows element order in steps of ten. Index 0 gives 10 and index 2 gives
            // 30, leaving gaps between entries.
            this.sfwPosition = (pIdx + 1) * 10;
            // Unlike the other flags, standard is true when the attribute is absent. Every flag is
            // true only for "yes" or "true" in any case; any other value gives false.
            this.sfwStandard = ((attList.getNamedItem("standard") == null) ? true : ("yes".equalsIgnoreCase(attList.getNamedItem("standard").getNodeValue()) || "true".equalsIgnoreCase(attList.getNamedItem("standard").getNodeValue())));
            this.sfwInactive = ((attList.getNamedItem("inactive") == null) ? false : ("yes".equalsIgnoreCase(attList.getNamedItem("inactive").getNodeValue()) || "true".equalsIgnoreCase(attList.getNamedItem("inactive").getNodeValue())));
            this.sfwHidden = ((attList.getNamedItem("hidden") == null) ? false : ("yes".equalsIgnoreCase(attList.getNamedItem("hidden").getNodeValue()) || "true".equalsIgnoreCase(attList.getNamedItem("hidden").getNodeValue())));
            this.sfwCode = ((attList.getNamedItem("code") == null) ? null : attList.getNamedItem("code").getNodeValue());

            vectMen = new Vector();
            NodeList nodes = pNode.getChildNodes();
            Node node = null;
            if (nodes!=null)
            for (int i = 0; i < nodes.getLength(); i++)
            {
                node = nodes.item(i);
                if (node.getNodeType() == Node.ELEMENT_NODE)
                {
                    // Only menu and icon child elements are kept. When several icons appear, the
                    // last one wins.
                    if ("menu".equalsIgnoreCase(node.getNodeName()))
                        vectMen.addElement(new MenuNode((Element)nodes.item(i), this));
                    else if ("icon".equalsIgnoreCase(node.getNodeName()))
                    {
                        sfwIcon = new AttachmentNode((Element)node);
                        // The icon's display value is also stored as the icon name.
                        sfwIconName = sfwIcon.getDisplay();
                    }
                }
            }
            nodes = null;
            node = null;
        }

        // ************
        // * Interface implementation
        // ************
        public String getID(Connection cx)
        {
            // Same lazy lookup keyed on the software name. A new ID is taken only when no row has
            // this name.
            if(this.sfwID==null)
            {
                this.sfwID = this.exists(cx);
                if(this.sfwID==null) this.sfwID = getIDFactory().getID();
            }
            return this.sfwID;
        }
        
        // ************
        // * Public functions
        // ************
        public String exists(Connection cx)
        {
            // Looks up the software by SfwName. A failed lookup is printed and gives null, the
            // same as no match.
            String strID = null;
            String strQuery;
            if (isUnicode && dbType==3)
                strQuery = "SELECT SfwID FROM Software WHERE SfwName = TRANSLATE(? USING NCHAR_CS)";
            else
                strQuery = "SELECT SfwID FROM Software WHERE SfwName = ?";
            PreparedStatement pstmt = null;
            try
            {
                pstmt = getPreparedStatement(cx, strQuery);
                pstmt.setString(1, this.sfwName);
                ResultSet rs = pstmt.executeQuery();
                if(rs.next()) strID = rs.getString(1);
                rs.close();
            }
            catch(FrontlineException ex)
            {
                System.err.println("[SoftwareNode.exists()] unable to load prepared statement (" + strQuery + ")");
            }
            catch(SQLException ex)
            {
                System.err.println("[SoftwareNode.exists()] SQLException on (" + strQuery + ") :");
                System.err.println("    " + ex.getMessage());
                while ((ex=ex.getNextException()) != null) System.err.println("    " + ex.getMessage());
            }

            return strID;
        }

        /**
         * Compares every written property except SfwName, the lookup key, and SfwPosition. The
         * Software objects node must define each field named below.
         */
        public boolean check(Connection cx) throws FrontlineException
        {
            boolean bResult = true;
            String strLog = "";

            if(this.exists(cx)==null)
            {
                // The software doesn't exist, create it
                writeToLog(new String[] {"WARNING_CREATE", "Y", "Software", this.sfwName, null});
                // The insert also creates the icon and the menus of this software.
                this.insert(cx);
            }
            else
            {
                // Get ID
                this.sfwID = this.getID(cx);

                // Check the differences
                ObjectsNode obj = getObjectsNode("Software");
                FieldNode fld = null;
                FieldResult fldResult = null;

                if((fldResult = (fld = (FieldNode)obj.hashFieldBySql.get("SfwDisplayName")).checkValue(cx, this.getID(cx), this.sfwDisplayName)).nResult!=0)
                {
                    bResult = false;
                    strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
                }

                if((fldResult = (fld = (FieldNode)obj.hashFieldBySql.get("SfwDisplayNameIsCode")).checkValue(cx, this.getID(cx), new Boolean(this.sfwDisplayNameIsCode))).nResult!=0)
                {
                    bResult = false;
                    strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
                }

                if((fldResult = (fld = (FieldNode)obj.hashFieldBySql.get("SfwIconName")).checkValue(cx, this.getID(cx), this.sfwIconName)).nResult!=0)
                {
                    bResult = false;
                    strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
                }

                // The MIN_VALUE sentinel means no usable index attribute and is compared as null.
                if((fldResult = (fld = (FieldNode)obj.hashFieldBySql.get("SfwInternalIndex")).checkValue(cx, this.getID(cx), (this.sfwInternalIndex==Integer.MIN_VALUE)?null:new Integer(this.sfwInternalIndex))).nResult!=0)
                {
                    bResult = false;
                    strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
                }

                if((fldResult = (fld = (FieldNode)obj.hashFieldBySql.get("SfwStandard")).checkValue(cx, this.getID(cx), new Boolean(this.sfwStandard))).nResult!=0)
                {
                    bResult = false;
                    strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
                }

                if((fldResult = (fld = (FieldNode)obj.hashFieldBySql.get("SfwInactive")).checkValue(cx, this.getID(cx), new Boolean(this.sfwInactive))).nResult!=0)
                {
                    bResult = false;
                    strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
                }

                if((fldResult = (fld = (FieldNode)obj.hashFieldBySql.get("SfwHidden")).checkValue(cx, this.getID(cx), new Boolean(this.sfwHidden))).nResult!=0)
                {
                    bResult = false;
                    strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
                }

                if((fldResult = (fld = (FieldNode)obj.hashFieldBySql.get("SfwCode")).checkValue(cx, this.getID(cx), this.sfwCode)).nResult!=0)
                {
                    bResult = false;
                    strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
                }

                // Prepare the message
                if(!bResult)
                    writeToLog(new String[] {"WARNING_DIFF", "N", "Software", this.sfwName, strLog.trim()});
            }

            return bResult;
        }

        public void insert(Connection cx)
        {
            String strQuery;
            // Only string and ID parameters are translated. Flags and integers (4 to 9) and the
            // two timestamps are bound as they are. Placeholder 14 is SfwCode, after the
            // timestamps, matching the column order; setter indexes must follow this order in both
            // forms.
            if (isUnicode && dbType==3)
                strQuery = "INSERT INTO Software " +
                            "(SfwID, SfwName, SfwDisplayName, SfwDisplayNameIsCode, SfwInternalIndex, SfwPosition, SfwStandard, " + 
                             "SfwInactive, SfwHidden, SfwIcon, SfwIconName, SfwCreID, SfwModID, SfwCrDt, SfwUpd, SfwCode) " + 
                            "VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), ?, ?, ?, ?, " +
                             "?, ?, TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), " + 
                             formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", " +
                             formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", ?, ?, TRANSLATE(? USING NCHAR_CS))";
            else
                strQuery = "INSERT INTO Software " +
                            "(SfwID, SfwName, SfwDisplayName, SfwDisplayNameIsCode, SfwInternalIndex, SfwPosition, SfwStandard, " + 
                             "SfwInactive, SfwHidden, SfwIcon, SfwIconName, SfwCreID, SfwModID, SfwCrDt, SfwUpd, SfwCode) " + 
                            "VALUES (?, ?, ?, ?, ?, ?, ?, " +
                             "?, ?, ?, ?, " + 
                             formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", " +
                             formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", ?, ?, ?" +
                             ")";

            // The icon is inserted before the software row because its ID fills the SfwIcon
            // parameter below.
            if(this.sfwIcon!=null)
                this.sfwIcon.insert(cx);

            PreparedStatement pstmt = null;
            try
            {
                pstmt = getPreparedStatement(cx, strQuery);
                pstmt.setString(1, this.getID(cx));
                pstmt.setString(2, ("".equals(this.sfwName) ? null : this.sfwName) );
                pstmt.setString(3, ("".equals(this.sfwDisplayName) ? null : this.sfwDisplayName) );
                pstmt.setInt(4, (this.sfwDisplayNameIsCode?1:0));
                // MIN_VALUE stands for an absent or unparsable index and is stored as NULL.
                if(this.sfwInternalIndex==Integer.MIN_VALUE) pstmt.setNull(5, java.sql.Types.INTEGER);
                else pstmt.setInt(5, this.sfwInternalIndex);
                if(this.sfwPosition==Integer.MIN_VALUE) pstmt.setNull(6, java.sql.Types.INTEGER);
                else pstmt.setInt(6, this.sfwPosition);
                pstmt.setInt(7, (this.sfwStandard?1:0));
                pstmt.setInt(8, (this.sfwInactive?1:0));
                pstmt.setInt(9, (this.sfwHidden?1:0));
                pstmt.setString(10, (this.sfwIcon==null ? null : this.sfwIcon.getID(cx)));
                pstmt.setString(11, ("".equals(this.sfwIconName) ? null : this.sfwIconName));
                pstmt.setTimestamp(12, new Timestamp(System.currentTimeMillis()));
                pstmt.setTimestamp(13, new Timestamp(System.currentTimeMillis()));
                pstmt.setString(14, ("".equals(this.sfwCode) ? null : this.sfwCode));
                pstmt.executeUpdate();
                cx.commit();
            }
            catch(FrontlineException ex)
            {
                System.err.println("[SoftwareNode.insert()] unable to load prepared statement (" + strQuery + ")");
            }
            catch(SQLException ex)
            {
                System.err.println("[SoftwareNode.insert()] SQLException on (" + strQuery + ") :");
                System.err.println("    " + ex.getMessage());
                while ((ex=ex.getNextException()) != null) System.err.println("    " + ex.getMessage());
            }

            // Menus are inserted only after the software row. Each MenuNode was built with this
            // node as its parent.
            for(int i=0 ; i<this.vectMen.size() ; i++)
                ((MenuNode)this.vectMen.elementAt(i)).insert(cx);
        }
    }
}
