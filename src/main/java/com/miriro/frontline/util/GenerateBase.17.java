package com.miriro.frontline.util;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.transfer.MiriroBaseMetaData;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

/**
 * Builds Workflow, Dashboard and DashboardPage rows from XML elements. The rows are either
 * returned as SQL text or inserted through prepared statements, which are cached in hashStatement.
 */
public class GenerateBase
{
   /* Private Properties */
   private Hashtable   hashStatement               = null;
   /**
    * Selects the TRANSLATE ... USING NCHAR_CS statement variant when pDbType is 3. It is also
    * passed to every formatToSQL call.
    */
   private boolean     isUnicode                   = false   ; 	//true if database is unicode compliant

   /* Private Classes */
   
   private class WorkflowNode extends MetaDataTransferBase
   {
      private String wkfID          = null;
      private String wkfDescription = null;
      private String wkfObjID       = null;
      private String wkfName        = null;
      private String wkfContent     = null;
      private String wkfStatusID    = null;
      private String wkfStatus      = null;
      private String wkfMsgID       = null;
      
      public WorkflowNode(Element pNode)
      {
         super();
         
         // The ID is drawn once, at construction. getData and execute therefore write the same ID
         // for this node.
         wkfID = GenerateBase.this.getID();
         
         NamedNodeMap attList = pNode.getAttributes();
         wkfName = attList.getNamedItem("name") == null ? null : attList.getNamedItem("name").getNodeValue();
         wkfStatus = attList.getNamedItem("status") == null ? null : attList.getNamedItem("status").getNodeValue();
         wkfStatusID = getRefID("Sss", "Val", wkfStatus);
         wkfObjID = attList.getNamedItem("object") == null ? null : attList.getNamedItem("object").getNodeValue();
         
         // The content of every description element is concatenated, including nested descendants,
         // because getElementsByTagName searches the whole subtree. The result is an empty string,
         // not null, when none is present.
         wkfDescription = "";
         NodeList refNodes = pNode.getElementsByTagName("description");
         Element curNode; 
         if(refNodes != null)
         {
            for(int i = 0; i < refNodes.getLength(); i++)
            {
               curNode = (Element) refNodes.item(i);
               wkfDescription +=  getNodeContent(curNode);	
            }
         }
         
         // Uses the same concatenation rule as the description: all content elements are joined,
         // and the result is empty when there are none.
         wkfContent = "";
         refNodes    = pNode.getElementsByTagName("content");
         if(refNodes != null)
         {
            
            for(int i = 0; i < refNodes.getLength(); i++)
            {
               curNode = (Element) refNodes.item(i);
               wkfContent +=  getNodeContent(curNode);
            }
         }
      }
      
      public String getID()
      {
         return wkfID;
      }
      
      /**
       * Returns the INSERT as literal SQL text instead of binding parameters. Dates are formatted
       * with pDateFormat, whereas execute binds Timestamps.
       */
      public Vector getData(int pDbType, String pDbNumber, String pDateFormat)
      {
         Vector vectResult = new Vector();
         StringBuffer str = new StringBuffer();
         str.append("INSERT INTO Workflow (WkfID, WkfName, WkfObjID, WkfStatus, WkfContent, WkfDescription, WkfCreID, WkfModID, WkfCrDt, WkfUpd) VALUES (");
         // Every stored ID is prefixed with pDbNumber. For example, "12" + "0000000001" gives
         // "120000000001".
         str.append(formatToSQL(pDbType, pDbNumber + wkfID, isUnicode) + ", ");
         str.append(formatToSQL(pDbType, wkfName, isUnicode) + ", ");
         str.append(formatToSQL(pDbType, pDbNumber + getObjID(wkfObjID), isUnicode) + ", ");
         str.append(formatToSQL(pDbType, pDbNumber + wkfStatusID, isUnicode) + ", ");
         str.append(formatToSQL(pDbType, wkfContent, isUnicode) + ", ");
         str.append(formatToSQL(pDbType, wkfDescription, isUnicode) + ", ");
         str.append(formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ");
         str.append(formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ");
         str.append(formatToSQL(pDbType, new Date(), pDateFormat, isUnicode) + ", ");
         str.append(formatToSQL(pDbType, new Date(), pDateFormat, isUnicode));
         str.append(")");
         vectResult.addElement(str.toString());
         str = null;
         
         return vectResult;
      }
      
      public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat)
      {
         String strQuery;
         // In this variant every bound string except WkfContent is wrapped in TRANSLATE ... USING
         // NCHAR_CS. Placeholder positions stay the same as in the plain variant, so the setters
         // below serve both.
         if(isUnicode && pDbType == 3)
         {
            strQuery = "INSERT INTO " + "Workflow" + 
                  " (" + "WkfID, WkfName, WkfObjID, WkfStatus, WkfContent, WkfDescription, WkfCreID, WkfModID, WkfCrDt, WkfUpd" + ") " +
                  "VALUES " +"(TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), ? ,TRANSLATE(? USING NCHAR_CS), " + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", " + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", " + "?, ?" + ")" ;
         }
         else{
            strQuery = "INSERT INTO " + "Workflow" + 
                  " (" + "WkfID, WkfName, WkfObjID, WkfStatus, WkfContent, WkfDescription, WkfCreID, WkfModID, WkfCrDt, WkfUpd" + ") " +
                  "VALUES " +"(" + "?, ?, ?, ?, ?, ?, " + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", " + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", " + "?, ?" + ")" ;
         }
         
         // Statements are cached by their full SQL text. The text embeds pDbNumber and depends on
         // the unicode branch, so each database number and each variant gets its own cached
         // statement.
         PreparedStatement pstmt = (PreparedStatement)hashStatement.get(strQuery);
         
         if(pstmt == null)
         {
            try
            {
               pstmt = cx.prepareStatement(strQuery);
               hashStatement.put(strQuery, pstmt);
            }
            catch(SQLException e)
            {
               SQLException ex = e;
               // Failures are only written to stderr and are not rethrown. The caller gets no
               // signal, and processing of later nodes goes on.
               System.err.println("[SQLException on 'Workflow'] " + ex.getMessage());  
               // Walks the chain of linked SQLExceptions so that every driver message is printed.
               while( ( ex = ex.getNextException()) != null)
               {
                  System.err.println("    - " + ex.getMessage()); 
               }
            }
         }
         
         
         try
         {
            // The cached statement is shared by every Workflow node, so values bound for the
            // previous node are cleared first.
            pstmt.clearParameters();
            pstmt.setString(1, pDbNumber + wkfID); 
            pstmt.setString(2, wkfName); 
            pstmt.setString(3, pDbNumber + getObjID(wkfObjID)); 
            pstmt.setString(4, pDbNumber + wkfStatusID); 
            pstmt.setString(5, wkfContent); 
            pstmt.setString(6, wkfDescription); 
            // Only eight placeholders exist for ten columns, because WkfCreID and WkfModID are
            // inlined as literals in the SQL text. Index 7 is WkfCrDt and index 8 is WkfUpd.
            pstmt.setTimestamp(7, new Timestamp(System.currentTimeMillis()));
            pstmt.setTimestamp(8, new Timestamp(System.currentTimeMillis()));
            pstmt.executeUpdate();
         }
         catch( SQLException e )
         {
            SQLException ex = e;
            System.err.println("[SQLException on 'Workflow'] " + ex.getMessage());  
            while( ( ex = ex.getNextException()) != null)
            {
               System.err.println("    - " + ex.getMessage()); 
            }
         }
      }
   }
   
   /**
    * Dashboard is a grid where you can drop pages
    *
    */
   private class DashboardNode extends MetaDataTransferBase
   {
      private String  dshID      = null;    
      private String  dshName    = null;
      private String  dshType    = null;
      private String  dshCode    = null;
      private Vector  dshPages   = null;
      private Vector  dshPagesIDs= null;
      private boolean dshDefault = false;
      private Integer dshCrOrder = null;
      private String  dshActor   = null;
      
      public DashboardNode(Element pNode)
      {
         super();
         
         dshID = GenerateBase.this.getID();
         
         NamedNodeMap attList = pNode.getAttributes();
         dshName   = attList.getNamedItem("name")   == null ? null : attList.getNamedItem("name"  ).getNodeValue();
         dshType   = attList.getNamedItem("type")    == null ? null : attList.getNamedItem("type"   ).getNodeValue();
         dshCode   = attList.getNamedItem("code")    == null ? null : attList.getNamedItem("code"   ).getNodeValue();
         // Integer.valueOf throws NumberFormatException on a non-numeric crorder.
         dshCrOrder= attList.getNamedItem("crorder") == null ? null : Integer.valueOf(attList.getNamedItem("crorder").getNodeValue());
         // Only "yes" or "true", in any case, make the dashboard the default. Any other value, or
         // a missing attribute, gives false.
         dshDefault= attList.getNamedItem("default") == null ? false : ("yes".equalsIgnoreCase(attList.getNamedItem("default").getNodeValue()) || "true".equalsIgnoreCase(attList.getNamedItem("default").getNodeValue()));
         dshPagesIDs= new Vector();
         
         //get page list
         dshPages  = new Vector();
         NodeList cNodes = pNode.getElementsByTagName("page");
         if(cNodes != null)
         {
            String strID = null;
            for(int i= 0; i< cNodes.getLength(); i++)
            {
               attList = cNodes.item(i).getAttributes();
               // A page without a url attribute is skipped.
               if (attList.getNamedItem("url") != null)
               {
                  String nItem = attList.getNamedItem("url").getNodeValue();
                  String nItemRefID = getRefID("Dpa", "Val", nItem);
                  // A url with no matching reference is dropped entirely. This keeps dshPages and
                  // dshPagesIDs the same length and in the same order.
                  if (nItemRefID != null)
                  {
                     dshPages.addElement(nItem);
                     // Each kept page becomes a multivalue link from this dashboard's ID to the
                     // page reference ID.
                     dshPagesIDs.addElement(new MultivalNode("MvaDshPages", dshID, nItemRefID));
                  }
               }
            }
         }
         
         cNodes = null;
      }
      
      public String getID()
      {
         return dshID;
      }
      public String getCode()
      {
         return dshCode ;
      }
      public Vector getData(int pDbType, String pDbNumber, String pDateFormat)
      {
         Vector vectResult = new Vector();
         String strLng = null;
         StringBuffer str = new StringBuffer();
         str.append("INSERT INTO Dashboard (DshID, DshName, DshType, DshCode, DshDefault, DshCreID, DshModID, DshCrDt, DshUpd) VALUES (");
         str.append(formatToSQL(pDbType, pDbNumber + dshID, isUnicode) + ", ");
         str.append(formatToSQL(pDbType, dshName, isUnicode) + ", ");
         str.append(formatToSQL(pDbType, pDbNumber + getRefID("Dty", "Val", dshType), isUnicode) + ", ");
         str.append(formatToSQL(pDbType, dshCode, isUnicode) + ", ");
         // The boolean is written as the literal 1 or 0.
         str.append((dshDefault ? "1" : "0") + ", ");
         str.append(formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ");
         str.append(formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ");
         str.append(formatToSQL(pDbType, new Date(), pDateFormat, isUnicode) + ", ");
         str.append(formatToSQL(pDbType, new Date(), pDateFormat, isUnicode));
         str.append(")");
         vectResult.addElement(str.toString());
         str = null;
         
         // Each page link gets its position in XML order as the index argument.
         for(int i = 0; i < dshPagesIDs.size(); i++)
         {
            vectResult.addAll(((MultivalNode)dshPagesIDs.elementAt(i)).getData(pDbType, pDbNumber, pDateFormat, i));
         }
         
         return vectResult;
      }
      
      public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat)
      {
         String strQuery;
         if(isUnicode && pDbType == 3)
         {
            strQuery = "INSERT INTO " + "Dashboard" + 
                  " (" + "DshID, DshName, DshType, DshCode, DshDefault, DshCreID, DshModID, DshCrDt, DshUpd" + ") " +
                  "VALUES " +"(TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), " + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", " + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", " + "?, ?" + ")" ;
         }
         else{
            strQuery = "INSERT INTO " + "Dashboard" + 
                  " (" + "DshID, DshName, DshType, DshCode, DshDefault, DshCreID, DshModID, DshCrDt, DshUpd" + ") " +
                  "VALUES " +"(" + "?, ?, ?, ?, ?, " + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", " + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", " + "?, ?" + ")" ;
         }
         
         PreparedStatement pstmt = (PreparedStatement)hashStatement.get(strQuery);
         
         if(pstmt == null)
         {
            try
            {
               pstmt = cx.prepareStatement(strQuery);
               hashStatement.put(strQuery, pstmt);
            }
            catch(SQLException e)
            {
               SQLException ex = e;
               System.err.println("[SQLException on 'Dashboard'] " + ex.getMessage());  
               while( ( ex = ex.getNextException()) != null)
               {
                  System.err.println("    - " + ex.getMessage()); 
               }
            }
         }
         
         
         try
         {
            pstmt.clearParameters();
            pstmt.setString(1, pDbNumber + dshID); 
            pstmt.setString(2, dshName); 
            // A missing type is bound as SQL NULL instead of being resolved.
            pstmt.setString(3, dshType == null ? null : pDbNumber + getRefID("Dty", "Val", dshType)); 
            pstmt.setString(4, dshCode); 
            // In both variants DshDefault is bound as the integer 1 or 0.
            pstmt.setInt(5, dshDefault ? 1 : 0); 
            pstmt.setTimestamp(6, new Timestamp(System.currentTimeMillis()));
            pstmt.setTimestamp(7, new Timestamp(System.currentTimeMillis()));
            pstmt.executeUpdate();
         }
         catch( SQLException e )
         {
            SQLException ex = e;
            System.err.println("[SQLException on 'Dashboard'] " + ex.getMessage());  
            while( ( ex = ex.getNextException()) != null)
            {
               System.err.println("    - " + ex.getMessage()); 
            }
         }
         
         //insert page links
         for(int i = 0; i < dshPagesIDs.size(); i++)
         {
            ((MultivalNode)dshPagesIDs.elementAt(i)).execute(cx, pDbType, pDbNumber, pDateFormat, i);
         }
      }      
   }
   
   /**
    * One DashboardPage row, which places a page on a dashboard with optional height, width, x and
    * y.
    */
   private class DashboardPageNode extends MetaDataTransferBase
   {
      private String dspID = null;
      /**
       * Integer.MIN_VALUE marks an absent attribute and is bound as SQL NULL in execute. An
       * attribute whose value is exactly -2147483648 is therefore stored as NULL too.
       */
      private Integer dspHeight = Integer.MIN_VALUE;
      private Integer dspWidth = Integer.MIN_VALUE;
      private Integer dspX = Integer.MIN_VALUE;
      private Integer dspY = Integer.MIN_VALUE;
      private String dspPage = null;
      private String dspDshID = null;
      
      public String getID() {
         return dspID;
      }

      public DashboardPageNode(Element pNode){
         super();
         
         NamedNodeMap attList = null;
         
         attList = pNode.getAttributes();
         // parseInt throws NumberFormatException on a non-numeric value, which aborts construction
         // of the node.
         dspHeight = attList.getNamedItem("height") == null ? Integer.MIN_VALUE : Integer.parseInt(attList.getNamedItem("height").getNodeValue());
         dspWidth = attList.getNamedItem("width") == null ? Integer.MIN_VALUE : Integer.parseInt(attList.getNamedItem("width").getNodeValue());
         dspX = attList.getNamedItem("x") == null ? Integer.MIN_VALUE : Integer.parseInt(attList.getNamedItem("x").getNodeValue());
         dspY = attList.getNamedItem("y") == null ? Integer.MIN_VALUE : Integer.parseInt(attList.getNamedItem("y").getNodeValue());
         dspPage = attList.getNamedItem("page") == null ? null : attList.getNamedItem("page").getNodeValue();
         dspDshID =  attList.getNamedItem("dsh") == null ? null : attList.getNamedItem("dsh").getNodeValue();
         dspID = GenerateBase.this.getID();
      }
      
      public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat)
      {
         String strQuery;
         if(isUnicode && pDbType == 3)
         {
            strQuery = "INSERT INTO " + "DashboardPage" + 
                  " (" + "DspID, DspPage, DspDshID, DspHeight, DspWidth, DspX, DspY, DspCreID, DspModID, DspCrDt, DspUpd" + ") " +
                  "VALUES " +"(TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), ?, ?, ?, ?, " + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", " + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", " + "?, ?" + ")" ;
         }
         else{
            strQuery = "INSERT INTO " + "DashboardPage" + 
                  " (" + "DspID, DspPage, DspDshID, DspHeight, DspWidth, DspX, DspY, DspCreID, DspModID, DspCrDt, DspUpd" + ") " +
                  "VALUES " +"(" + "?, ?, ?, ?, ?, ?, ?, " + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", " + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", " + "?, ?" + ")" ;
         }
         
         PreparedStatement pstmt = (PreparedStatement)hashStatement.get(strQuery);
         
         if(pstmt == null)
         {
            try
            {
               pstmt = cx.prepareStatement(strQuery);
               hashStatement.put(strQuery, pstmt);
            }
            catch(SQLException e)
            {
               SQLException ex = e;
               System.err.println("[SQLException on 'DashboardPage' when execute create statement] " + ex);  
               while( ( ex = ex.getNextException()) != null)
               {
                  System.err.println("    - " + ex); 
               }
            }
         }
         
         
         try
         {
            pstmt.clearParameters();
            // The cmp counter must follow the column list order: three strings, four integers,
            // then two timestamps, for nine placeholders in all.
            int cmp = 1;
            pstmt.setString(cmp++, (pDbNumber + dspID)); 
            pstmt.setString(cmp++, (pDbNumber + getRefID("Dpa", "RefVal", dspPage))); 
            pstmt.setString(cmp++, (pDbNumber + getDshID(dspDshID)));
            // One side is a primitive int, so the Integer is unboxed and compared by value, not by
            // reference.
            if(dspHeight != Integer.MIN_VALUE){
               pstmt.setInt(cmp++, dspHeight);
            }
            else{
               pstmt.setNull(cmp++, java.sql.Types.INTEGER);
            }
            if(dspWidth != Integer.MIN_VALUE){
               pstmt.setInt(cmp++, dspWidth);
            }
            else{
               pstmt.setNull(cmp++, java.sql.Types.INTEGER);
            }
            if(dspX != Integer.MIN_VALUE){
               pstmt.setInt(cmp++, dspX);
            }
            else{
               pstmt.setNull(cmp++, java.sql.Types.INTEGER);
            }
            if(dspY != Integer.MIN_VALUE){
               pstmt.setInt(cmp++, dspY);
            }
            else{
               pstmt.setNull(cmp++, java.sql.Types.INTEGER);
            }

            pstmt.setTimestamp(cmp++, new Timestamp(System.currentTimeMillis()));
            pstmt.setTimestamp(cmp++, new Timestamp(System.currentTimeMillis()));
            pstmt.executeUpdate();
         }
         catch( SQLException e )
         {
            SQLException ex = e;
            System.err.println("[SQLException on 'DashboardPage' when execute query] " + ex);  
            while( ( ex = ex.getNextException()) != null)
            {
               System.err.println("    - " + ex); 
            }
         }
      }

      @Override
      public HashMap<String, Object> getDataStructure() throws FrontlineException {
         HashMap<String, Object> rtrn = super.getDataStructure();
         // The dsh attribute is published under the key DspDshID:DshCode as a one-element list.
         rtrn.put("DspDshID:DshCode", MiriroBaseMetaData.convertToArrayList(new String[] {dspDshID}));
         
         //Add concat key
         String concatKey = "DspDshID:DshCode#_#DspPage";
         // String concatenation turns a missing value into the text "null". For example, dsh
         // "home" with no page gives "home#_#null".
         String concatVal = dspDshID + "#_#" + dspPage;
         rtrn.put(concatKey, concatVal);
         
         return rtrn;
      } 
   }
}
