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

public class UpgradeBase {
   /** 
    * The data base type
    */
   private int dbType = 1;
   
   /** 
    * Are we using Unicode functions to access the data base ?
    */
   private boolean isUnicode = false;
   
   /**
    * Common interface of the nodes that can be identified in the data base.
    */
   interface BasicNode {
      String getID(Connection cx);
   }
   
   /*******************************************************************************
    * the RefLocaleNode class.
    * In each data base, "RefLocale" table rows have :
    *  - a unique Identifier
    *  - a reference value ID (RelRefID)
    *  - a language value ID (RelLngID)
    *  - three optional text (RelTe1, RelTe2 & RelTe3)
    *******************************************************************************/
   private class RefLocaleNode implements BasicNode {
      private String relID = null;
      private RefValuesNode relRefID = null;
      private RefValuesNode relLngID = null;
      private String relLng = null;
      private String relTe1 = null;
      private String relTe2 = null;
      private String relTe3 = null;
      
      public RefLocaleNode (Element pNode, RefValuesNode pRefNode) {
         NamedNodeMap attList = pNode.getAttributes();
         String       strColumn;
         String       strValue;
         Node         att;
         
         relRefID = pRefNode;
         for (int i=0; i<attList.getLength(); i++) {
            att = attList.item(i);
            if ("language".equalsIgnoreCase(att.getNodeName())) {
               // A non-blank language code is kept untrimmed, while a blank one becomes null.
               relLng = "".equals(att.getNodeValue().trim()) ? null : att.getNodeValue();
            } else {
               strColumn = att.getNodeName();
               strValue  = att.getNodeValue().trim();
               if (!"".equals(strValue)) {
                  // Normalizes the attribute name to the field suffix, so "te1" or "TE1" both
                  // become "Te1" and map to the field relTe1.
                  strColumn = strColumn.substring(0, 1).toUpperCase() + 
                              strColumn.substring(1).toLowerCase();
                  try       { 
                     // Only names whose first letter is 'T' are stored, so other attributes are
                     // ignored even when non-blank. Blank values never reach this point and the
                     // field keeps null.
                     if (strColumn.charAt(0) == 'T') { // only the text properties (Te*) are set
                        this.getClass().getDeclaredField("rel" + strColumn).set(this, strValue);
                     }
                  }
                  catch (NoSuchFieldException ex) { System.err.println("[RefValuesNode] unknown property 'Ref" + 
                                                                       strColumn + "'"); }
                  catch (Exception ex)           { System.err.println("[RefValuesNode] unable to set " +
                                                                      "property 'Ref" + strColumn + 
                                                                      "' value (" + ex.getClass().getName() + 
                                                                      " : " + ex.getMessage() + ")"); }
               }
            }
         }
      }
      
      /**
       * Resolves the ID once and caches it. It is the existing row's ID when one matches,
       * otherwise a fresh ID from the factory. A fresh ID is kept even if the insert later fails.
       */
      public String getID (Connection cx) {
         if (relID == null) {
            relID = exists(cx);
            if (relID == null) {
               relID = getIDFactory().getID();
            }
         }
         return(relID);
      }
      
      /**
       * Check if the RefLocale search key exists in the data base (referenced value
       * is attached to a Tables.TabID).
       * @param cx a valid Connection object
       * @return a String object representing the ID of the RefLocale, or
       * <u>null</u> when it is not found or on error.
       */
      public String exists (Connection cx) {
         String          strID = null;
         String          strQuery;
         PreparedStatement pstmt = null;

         // When isUnicode is set and dbType is 3, each bound string is wrapped in TRANSLATE(?
         // USING NCHAR_CS), which converts it to the national character set.
         if (isUnicode && dbType == 3) {
            strQuery = "SELECT RelID" +
                       " FROM RefLocale, RefValues base, RefValues lng, Tables lngTable, Tables baseTable" +
                       " WHERE RelRefID = base.RefID" +
                       " AND base.RefVal = TRANSLATE(? USING NCHAR_CS)" +
                       " AND base.RefTabID = baseTable.TabID" +
                       " AND baseTable.TabRadical = TRANSLATE(? USING NCHAR_CS)" +
                       " AND RelLngID = lng.RefID" + 
                       " AND lng.RefVal = TRANSLATE(? USING NCHAR_CS)" +
                       " AND lngTable.TabID = lng.RefTabID" +
                       " AND lngTable.TabRadical = " + formatToSQL(dbType, "Lna", isUnicode);
         } else {
            strQuery = "SELECT RelID" +
                       " FROM RefLocale, RefValues base, RefValues lng, Tables lngTable, Tables baseTable" +
                       " WHERE RelRefID = base.RefID" +
                       " AND base.RefVal = ?" +
                       " AND base.RefTabID = baseTable.TabID" +
                       " AND baseTable.TabRadical = ?" +
                       " AND RelLngID = lng.RefID" + 
                       " AND lng.RefVal = ?" +
                       " AND lngTable.TabID = lng.RefTabID" +
                       " AND lngTable.TabRadical = " + formatToSQL(dbType, "Lna", isUnicode);
         }
         
         // Returns the first matching RelID only. Any further matching rows are ignored.
         try {
            pstmt = getPreparedStatement(cx, strQuery);
            pstmt.setString(1, relRefID.refVal);
            pstmt.setString(2, relRefID.refTabID.tabRadical);
            pstmt.setString(3, relLng);
            ResultSet rs = pstmt.executeQuery();
            if (rs.next()) {
               strID = rs.getString(1);
            }
            rs.close();
         } catch (FrontlineException ex) {
            System.err.println("[RefValuesNode.exists()] unable to load prepared statement (" + 
                               strQuery + ")");
         } catch (SQLException ex) {
            System.err.println("[RefValuesNode.exists()] SQLException on (" + strQuery + ") :");
            System.err.println("    " + ex.getMessage());
            while ((ex = ex.getNextException()) != null) {
               System.err.println("    " + ex.getMessage());
            }
         }
         return(strID);
      }
      
      public boolean check (Connection cx, Vector pVectColumns) throws FrontlineException { 
         boolean     bResult  = true;
         String      strCode[];
         String      strLog   = "";
         Object      value;
         FieldResult fldResult;
         
         // exists() also returns null on a statement or SQL error, so an error here leads to an
         // insert.
         if (exists(cx) == null) {
            writeToLog(new String[] {"WARNING_CREATE", 
                                     "Y", 
                                     "RefLocale", 
                                     relRefID.refVal + ", " + relLng, 
                                     null});
            insert(cx);
         } else {
            relID        = getID(cx);
            ObjectsNode obj = getObjectsNode("RefLocale");
            FieldNode   fld = null;
            
            // A null list is replaced by an empty one, so no column is treated as updatable and no
            // update runs.
            if (pVectColumns == null) { pVectColumns = new Vector(); }
            Vector vectDef = new Vector();
            strCode = new String[] {"Te1", "Te2", "Te3"};

            for (int i=0; i<strCode.length; i++) {
               try        { 
                  value = this.getClass().getDeclaredField("rel" + strCode[i]).get(this);
                  fld = (FieldNode)obj.hashFieldBySql.get("Rel" + strCode[i]);
                  fldResult = fld.checkValue(cx, relID, value);
                  // A negative result is tolerated when the column is listed in pVectColumns,
                  // because that column is rewritten by update() below. A positive result always
                  // counts as a difference.
                  if (fldResult.nResult < 0) {
                     if (!pVectColumns.contains(strCode[i])) {
                        bResult = false;
                        strLog += "property 'Rel" + strCode[i] + "' is different between " + fldResult + "\n";
                     }
                  } else if (fldResult.nResult > 0) {
                     bResult = false;
                     strLog += "property 'Rel" + strCode[i] + "' is different between " + fldResult + "\n";
                  }
               }
               catch (Exception ex) { System.err.println ("[RefValuesNode.ref" + strCode[i] + 
                                                          "] " + ex.getClass().getName() + " : " + 
                                                          ex.getMessage()); }
            }
               
            // The listed columns are updated even when no difference was found for them.
            if (pVectColumns != null && !pVectColumns.isEmpty()) {
               update(cx, pVectColumns);
            }
         }
         
         // The second log field is "Y" when columns were rewritten and "N" when differences were
         // only reported. For ["Te1", "Te2"] the text ends with "properties 'RelTe1', 'RelTe2' has
         // been successfully updated".
         if (!bResult) {
            if (pVectColumns != null && !pVectColumns.isEmpty()) {
               strLog += "propert" + (pVectColumns.size() > 1 ? "ies " : "y ");
               for (int i=0; i<pVectColumns.size(); i++) {
                  strLog += (i == 0 ? "" : ", ") + 
                            "'Rel" + (String)pVectColumns.elementAt(i) + "'";
               }
               strLog += " has been successfully updated";
               writeToLog(new String[] {"WARNING_DIFF", 
                                        "Y", 
                                        "RefLocale", 
                                        relRefID.refVal + ", " + relLng, 
                                        strLog.trim()});
            } else {
               writeToLog(new String[] {"WARNING_DIFF", 
                                        "N", 
                                        "RefLocale", 
                                        relRefID.refVal + ", " + relLng, 
                                        strLog.trim()});
            }
         }
         return(bResult);
      }
      
      /**
       * Insert the node in the 'RefLocale' dictionary
       */
      public void insert(Connection cx) throws FrontlineException {
         String       strQuery;
         PreparedStatement pstmt = null;
         
         if (isUnicode && dbType == 3) {
            strQuery = "INSERT INTO RefLocale (" +
                       "RelID, " + 
                       "RelRefID, " +
                       "RelLngID, " +
                       "RelTe1, " + 
                       "RelTe2, " +
                       "RelTe3, " + 
                       "RelCreID, " +
                       "RelModID, " + 
                       "RelCrDt, " +
                       "RelUpd" +
                       ") VALUES (" +
                       "TRANSLATE(? USING NCHAR_CS), " + 
                       "TRANSLATE(? USING NCHAR_CS), " +
                       "TRANSLATE(? USING NCHAR_CS), " + 
                       "TRANSLATE(? USING NCHAR_CS), " +
                       "TRANSLATE(? USING NCHAR_CS), " + 
                       "TRANSLATE(? USING NCHAR_CS), " +
                       formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", " +
                       formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", " +
                       "?, " +
                       "?" +
                       ")";
         } else {
            strQuery = "INSERT INTO RefLocale (" +
                       "RelID, " + 
                       "RelRefID, " +
                       "RelLngID, " +
                       "RelTe1, " + 
                       "RelTe2, " +
                       "RelTe3, " + 
                       "RelCreID, " +
                       "RelModID, " + 
                       "RelCrDt, " +
                       "RelUpd" +
                       ") VALUES (" +
                       "?, " + 
                       "?, " +
                       "?, " + 
                       "?, " +
                       "?, " + 
                       "?, " +
                       formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", " +
                       formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", " +
                       "?, " +
                       "?" +
                       ")";
         }
         
         try {
            pstmt = getPreparedStatement(cx, strQuery);
            // Parameters 1 to 6 are ID, reference, language and the three texts, and 7 and 8 are
            // the two timestamps. The creator and modifier IDs are inlined in the SQL, not bound.
            pstmt.setString(1, getID(cx));
            pstmt.setString(2, relRefID.getID(cx));
            // The language node is looked up only when the language code is non-empty.
            if (relLng != null && !"".equals(relLng)) { relLngID = getRefValuesNode("Lna", relLng); }
            pstmt.setString(3, relLngID.getID(cx));
            // Empty texts are stored as NULL.
            pstmt.setString(4, "".equals(relTe1) ? null : relTe1);
            pstmt.setString(5, "".equals(relTe2) ? null : relTe2);
            pstmt.setString(6, "".equals(relTe3) ? null : relTe3);
            pstmt.setTimestamp(7, new Timestamp(System.currentTimeMillis()));
            pstmt.setTimestamp(8, new Timestamp(System.currentTimeMillis()));
            pstmt.executeUpdate();
            // Commits only when auto-commit is off. Otherwise the driver has already committed the
            // statement.
            if (!cx.getAutoCommit()) cx.commit();
         } catch (FrontlineException ex) {
            System.err.println("[RefLocaleNode.insert()] unable to load prepared statement (" + 
                               strQuery + ")");
         } catch (SQLException ex) {
            System.err.println("[RefLocaleNode.insert()] SQLException on (" + strQuery + ") :");
            System.err.println("    " + ex.getMessage());
            while ((ex = ex.getNextException()) != null) {
               System.err.println("    " + ex.getMessage());
            }
         }
      }

      /**
       * UPDATE the node in the 'RefLocale' dictionary
       */
      private void update(Connection cx, Vector pVectColumns) throws FrontlineException {
         String       strQuery  = "UPDATE RefLocale SET";
         PreparedStatement pstmt = null;
         
         // The SET clause follows the order of pVectColumns, and the binding loop below relies on
         // that same order. Each entry is a code such as "Te1": it becomes the column "RelTe1"
         // here and is read from the field "relTe1" below, so it must match both.
         for (int i=0; i<pVectColumns.size(); i++) {
            if (isUnicode && dbType == 3) {
               strQuery += (i == 0 ? " Rel" : ", Rel") + ((String)pVectColumns.elementAt(i)) + 
                           " = TRANSLATE(? USING NCHAR_CS)";
            } else {
               strQuery += (i == 0 ? " Rel" : ", Rel") + ((String)pVectColumns.elementAt(i)) + " = ?";
            }
         }
         strQuery += ", RelModID = " + formatToSQL(dbType, getSystemActorID(cx), isUnicode) +
                     ", RelUpd = ?" +
                     " WHERE RelID = " + 
                     (isUnicode && dbType == 3 ? "TRANSLATE(? USING NCHAR_CS)" : "?");
         
         try {
            pstmt = getPreparedStatement(cx, strQuery);
            for (int i=0; i<pVectColumns.size(); i++) {
               String str = (String)pVectColumns.elementAt(i);
               try        { 
                  String strValue = (String)this.getClass().getDeclaredField("rel" + str).get(this);
                  // If the field cannot be read, this parameter stays unbound and the message is
                  // only printed.
                  pstmt.setString(i + 1, "".equals(strValue) ? null : strValue);
               }
               catch (Exception ex) { 
                  System.err.println("ERROR - unable to set update parameter (" + 
                                     ex.getClass().getName() + " : " + ex.getMessage() + ")");
               }
            }
            pstmt.setTimestamp(1 + pVectColumns.size(), new Timestamp(System.currentTimeMillis()));
            // The ID is bound last and the timestamp just before it, both after the column values.
            // With two columns, for example, the values take 1 and 2, RelUpd takes 3 and RelID
            // takes 4.
            pstmt.setString(2 + pVectColumns.size(), getID(cx));
            pstmt.executeUpdate();
            if (!cx.getAutoCommit()) cx.commit();
         } catch (FrontlineException ex) {
            System.err.println("[RefLocaleNode.update()] unable to load prepared statement (" + 
                               strQuery + ")");
         } catch (SQLException ex) {
            System.err.println("[RefLocaleNode.update()] SQLException on (" + strQuery + ") :");
            System.err.println("    " + ex.getMessage());
            while ((ex = ex.getNextException()) != null) {
               System.err.println("    " + ex.getMessage());
            }
         }
      }
   }
   
   /**************************************************************
    * private class CalcMethodNode.
    **************************************************************/
   private class CalcMethodNode implements BasicNode {
      private String cmeID            = null;
      private String cmeCode          = null;
      private String cmeProvider      = null;
      private String cmeClassName     = null;
      private Vector vectSnapshot     = null;

      public CalcMethodNode (Element pNode) {
         NamedNodeMap attList = pNode.getAttributes();
         
         // Attributes are taken as given, without trimming. A missing attribute leaves the field
         // null.
         cmeCode          = attList.getNamedItem("code") == null ? null : attList.getNamedItem("code").getNodeValue();
         cmeProvider      = attList.getNamedItem("provider") == null ? null : attList.getNamedItem("provider").getNodeValue();
         cmeClassName     = attList.getNamedItem("classname") == null ? null : attList.getNamedItem("classname").getNodeValue();
         vectSnapshot     = new Vector();

         // getElementsByTagName collects all descendant "snapshot" elements, not only the direct
         // children.
         NodeList snaNodes = pNode.getElementsByTagName("snapshot");
         if (snaNodes != null) {
            for (int i=0; i<snaNodes.getLength(); i++) {
               vectSnapshot.addElement(new SnapshotNode((Element)snaNodes.item(i), this));
            }
         }
      }
      
      public String getID (Connection cx) {
         if (cmeID == null) {
            cmeID = exists(cx);
            if (cmeID == null) {
               cmeID = getIDFactory().getID();
            }
         }
         return(cmeID);
      }

      public String exists (Connection cx) {
         String          strID = null;
         String          strQuery;
         PreparedStatement pstmt = null;
         
         if (isUnicode && dbType == 3) {
            strQuery = "SELECT CmeID" +
                       " FROM CalcMethod" +
                       " WHERE CmeCode = TRANSLATE(? USING NCHAR_CS)";
         } else {
            // A calculation method is identified by its code alone.
            strQuery = "SELECT CmeID" +
                       " FROM CalcMethod" +
                       " WHERE CmeCode = ?";
         }
         
         try {
            pstmt = getPreparedStatement(cx, strQuery);
            pstmt.setString(1, cmeCode);
            ResultSet rs = pstmt.executeQuery();
            if (rs.next()) {
               strID = rs.getString(1);
            }
            rs.close();
         } catch (FrontlineException ex) {
            System.err.println("[CalcMethodNode.exists()] unable to load prepared statement (" + 
                               strQuery + ")");
         } catch (SQLException ex) {
            System.err.println("[CalcMethodNode.exists()] SQLException on (" + strQuery + ") :");
            System.err.println("    " + ex.getMessage());
            while ((ex = ex.getNextException()) != null) {
               System.err.println("    " + ex.getMessage());
            }
         }
         return(strID);
      }
      
      /**
       * Check if the current object exists in the data base and compare
       * object values. A missing object is inserted; differences are only logged.
       * @return true if the object is similar in the data base
       */
      public boolean check (Connection cx) throws FrontlineException { 
         boolean     bResult = true;
         String      strLog  = "";
         FieldNode   fld     = null;
         FieldResult fldResult;
         
         // Snapshots are checked only after an insert. An existing calculation method does not get
         // its snapshots checked here.
         if (exists(cx) == null) {
            writeToLog(new String[] {"WARNING_CREATE", 
                                     "Y", 
                                     "CalcMethod", 
                                     cmeCode + ", " + cmeClassName, 
                                     null});
            insert(cx);
         } else {
            cmeID = getID(cx);
            ObjectsNode obj = getObjectsNode("CalcMethod");

            // Either sign of difference counts, and an existing row is never updated here.
            // Differences are only logged with "N".
            if ((fldResult = (fld = (FieldNode)obj.hashFieldBySql.get("CmeClassName"))
                             .checkValue(cx, getID(cx), cmeClassName)).nResult != 0) {
               bResult = false;
               strLog += "property '" + fld.fldSql + "' is different " +
                         "between " + fldResult + "\n";
            }
            if ((fldResult = (fld = (FieldNode)obj.hashFieldBySql.get("CmeProvider"))
                             .checkValue(cx, getID(cx), cmeProvider)).nResult != 0) {
               bResult = false;
               strLog += "property '" + fld.fldSql + "' is different " +
                         "between " + fldResult + "\n";
            }
            
            if (!bResult) {
               writeToLog(new String[] {"WARNING_DIFF", 
                                        "N", 
                                        "CalcMethod", 
                                        cmeCode + ", " + cmeClassName, 
                                        strLog.trim()});
            }
         }
         
         return(bResult);
      }
      
      /**
       * Insert the node in the 'CalcMethod' dictionary
       */
      public void insert(Connection cx) throws FrontlineException {
         String       strQuery;
         PreparedStatement pstmt = null;
         
         if (isUnicode && dbType == 3) {
            strQuery = "INSERT INTO CalcMethod (" +
                       "CmeID, " + 
                       "CmeCode, " +
                       "CmeProvider, " + 
                       "CmeClassName, " +
                       "CmeCreID, " + 
                       "CmeModID, " +
                       "CmeCrDt, " + 
                       "CmeUpd" +
                       ") VALUES (" +
                       "TRANSLATE(? USING NCHAR_CS), " + 
                       "TRANSLATE(? USING NCHAR_CS), " +
                       "TRANSLATE(? USING NCHAR_CS), " + 
                       "TRANSLATE(? USING NCHAR_CS), " +
                       formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", " +
                       formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", " +
                       "?, " +
                       "?" +
                       ")";
         } else {
            strQuery = "INSERT INTO CalcMethod (" +
                       "CmeID, " + 
                       "CmeCode, " +
                       "CmeProvider, " + 
                       "CmeClassName, " +
                       "CmeCreID, " + 
                       "CmeModID, " +
                       "CmeCrDt, " + 
                       "CmeUpd" +
                       ") VALUES (" +
                       "?, " + 
                       "?, " +
                       "?, " + 
                       "?, " +
                       formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", " +
                       formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", " +
                       "?, " +
                       "?" +
                       ")";
         }
         
         try {
            pstmt = getPreparedStatement(cx, strQuery);
            pstmt.setString(1, getID(cx));
            // Empty attribute values are stored as NULL.
            pstmt.setString(2, "".equals(cmeCode) ? null : cmeCode);
            pstmt.setString(3, "".equals(cmeProvider) ? null : cmeProvider);
            pstmt.setString(4, "".equals(cmeClassName) ? null : cmeClassName);
            pstmt.setTimestamp(5, new Timestamp(System.currentTimeMillis()));
            pstmt.setTimestamp(6, new Timestamp(System.currentTimeMillis()));
            pstmt.executeUpdate();
            if (!cx.getAutoCommit()) cx.commit();
            
            // Time to check the snapshots
            if (vectSnapshot != null) {
               SnapshotNode sna;
               for (int i=0; i<vectSnapshot.size(); i++) {
                  sna = (SnapshotNode)vectSnapshot.elementAt(i);
                  try          { sna.check(cx); }
                  catch (FrontlineException ex) {
                     System.err.println("ERROR - Unable to check snapshots for calcul method '" +
                                        cmeCode + "' (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
                  }
               }
            }
         } catch (FrontlineException ex) {
            System.err.println("[CalcMethodNode.insert()] unable to load prepared statement (" + 
                               strQuery + ")");
         } catch (SQLException ex) {
            System.err.println("[CalcMethodNode.insert()] SQLException on (" + strQuery + ") :");
            System.err.println("    " + ex.getMessage());
            while ((ex = ex.getNextException()) != null) {
               System.err.println("    " + ex.getMessage());
            }
         }
      }
   }
}
