package com.miriro.frontline.util;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

public class GenerateBase
{
   /**
    * Prepared statements shared by all nodes of this generator, keyed by their SQL text.
    */
   private Hashtable hashStatement = null;
   /**
    * When set, string values are formatted for unicode storage, and database type 3 wraps string
    * parameters in TRANSLATE.
    */
   private boolean isUnicode = false;

   /**
    * Holds one counter definition read from an XML element, and either writes it as SQL text or
    * inserts it directly.
    */
   private class CounterNode
   {
      private String cntColumn = null;
      private String cntID = null;

      /**
       * Constructor for CounterNode
       */
      public CounterNode(Element pNode)
      {
         // Each attribute read below becomes null when the XML element does not carry it.
         NamedNodeMap attList = pNode.getAttributes();

         cntColumn =
            ((attList.getNamedItem("name") == null)
               ? null
               : attList.getNamedItem("name").getNodeValue());
         // The ID is taken once, when the node is built, so getData and execute both use the same
         // value for this node.
         cntID = GenerateBase.this.getID();
      }

      public String getID()
      {
         return cntID;
      }

      public String getName()
      {
         return cntColumn;
      }

      /**
       * Builds one INSERT statement as literal SQL text instead of running it. Values are
       * formatted for pDbType and pDateFormat.
       */
      public Vector getData(int pDbType, String pDbNumber, String pDateFormat)
      {
         Vector vectResult = new Vector();
         StringBuffer str = new StringBuffer();

         // CntCounter always starts at 0. IDs are stored with the pDbNumber prefix, for example
         // "01" + "0000000001" gives "010000000001" for the creator and modifier.
         str.append("INSERT INTO CounterFactory (CntID, CntColumn, CntCounter, CntCreID, CntModID, CntCrDt, CntUpd) VALUES (");

         //CntID
         str.append(formatToSQL(pDbType, pDbNumber + cntID, GenerateBase.this.isUnicode) + ", ");
         //CntColumn
         str.append(formatToSQL(pDbType, cntColumn, GenerateBase.this.isUnicode) + ", ");
         //CntCounter
         str.append("0, ");
         //CntCreID
         str.append(formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode) + ", ");
         //CntModID
         str.append(formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode) + ", ");
         //CntCrDt
         str.append(formatToSQL(pDbType, new Date(), pDateFormat, GenerateBase.this.isUnicode) + ", ");
         //CntUpd
         str.append(formatToSQL(pDbType, new Date(), pDateFormat, GenerateBase.this.isUnicode));

         str.append(")");

         vectResult.addElement(str.toString());

         str = null;

         return vectResult;
      }

      /**
       * Inserts this counter row directly through cx, reusing a prepared statement from
       * hashStatement when one already exists for the same SQL text.
       */
      public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat)
      {
         String strQuery = null;

         // database type 3 takes TRANSLATE(... USING NCHAR_CS) for unicode parameters
         if((GenerateBase.this.isUnicode) && ((pDbType == 3)))
         {
            // For database type 3 with unicode on, the two string parameters go through
            // TRANSLATE(? USING NCHAR_CS). The ID literals are embedded by formatToSQL instead of
            // being bound.
            strQuery =
               "INSERT INTO CounterFactory (CntID, CntColumn, CntCounter, CntCreID, CntModID, CntCrDt, CntUpd) VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), 0, " + formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode) + ", " + formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode) + ", ?, ?" + ")";
         }
         else
         {
            strQuery =
               "INSERT INTO CounterFactory (CntID, CntColumn, CntCounter, CntCreID, CntModID, CntCrDt, CntUpd) VALUES (?, ?, 0, " + formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode) + ", " + formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode) + ", ?, ?" + ")";
         }

         // Cached statements are keyed by the full SQL text. The creator and modifier literals
         // built from pDbNumber are part of that text, so each distinct pDbNumber, and each
         // unicode/type 3 choice, gets its own prepared statement.
         PreparedStatement pstmt = (PreparedStatement) GenerateBase.this.hashStatement.get(strQuery);

         if(pstmt == null)
         {
            try
            {
               pstmt = cx.prepareStatement(strQuery);
               GenerateBase.this.hashStatement.put(strQuery, pstmt);
            }
            catch(SQLException e)
            {
               SQLException ex = e;

               System.err.println("[SQLException on 'CounterFactory'] " + ex.getMessage());

               // Prints every chained SQLException, so a failure on one row is only logged and the
               // caller carries on with the next row.
               while((ex = ex.getNextException()) != null)
               {
                  System.err.println("    - " + ex.getMessage());
               }
            } //end of catch

         } //end of if

         try
         {
            // The statement may come from the cache with values from the previous row still bound,
            // so parameters are cleared before binding.
            pstmt.clearParameters();

            //CntID
            pstmt.setString(1, pDbNumber + cntID);
            //CntColumn
            pstmt.setString(2, cntColumn);
            //CntCrDt
            pstmt.setTimestamp(3, new java.sql.Timestamp(System.currentTimeMillis()));
            //CntUpd
            pstmt.setTimestamp(4, new java.sql.Timestamp(System.currentTimeMillis()));

            pstmt.executeUpdate();
         }
         catch(SQLException e)
         {
            SQLException ex = e;

            System.err.println("[SQLException on 'CounterFactory'] " + ex.getMessage());

            while((ex = ex.getNextException()) != null)
            {
               System.err.println("    - " + ex.getMessage());
            }
         } //end of catch

      }

   }

   /**
    * Holds one localized message, keyed by message code and language, read from an XML element.
    */
   private class LabelNode extends MetaDataTransferBase
   {
      private String lblID = null;
      private String lblCodeMsg = null;
      private String lblCodeLng = null;
      private String lblLabel = null;
      private String lblLabelMore = null;

      /**
       * Constructor for LabelNode
       */
      public LabelNode(Element pNode)
      {
         // code, lng, value and more are each null when the element does not carry that attribute.
         NamedNodeMap attList = pNode.getAttributes();

         lblCodeMsg =
            ((attList.getNamedItem("code") == null)
               ? null
               : attList.getNamedItem("code").getNodeValue());
         lblCodeLng =
            ((attList.getNamedItem("lng") == null)
               ? null
               : attList.getNamedItem("lng").getNodeValue());
         lblLabel =
            ((attList.getNamedItem("value") == null)
               ? null
               : attList.getNamedItem("value").getNodeValue());
         lblLabelMore =
            ((attList.getNamedItem("more") == null)
               ? null
               : attList.getNamedItem("more").getNodeValue());
         lblID = GenerateBase.this.getID();
      }

      /**
       * Adds the composite key made of message code and language.
       */
      @Override
      public HashMap<String, Object> getDataStructure()
      throws FrontlineException
      {
         HashMap<String, Object> rtrn = super.getDataStructure();

         // The key joins message code and language with "#_#". For example, code "MSG1" and lng
         // "fr" give "MSG1#_#fr". A missing attribute shows up as the text null.
         rtrn.put("LblCodeMsg#_#LblCodeLng", lblCodeMsg + "#_#" + lblCodeLng);

         return rtrn;
      }

      public String getID()
      {
         return lblID;
      }

      public Vector getData(int pDbType, String pDbNumber, String pDateFormat)
      {
         Vector vectResult = new Vector();
         String strLng = null;

         // This lookup uses the "Val" column, while execute looks up "Te2". The two paths can
         // resolve the same lng attribute differently.
         if((strLng = GenerateBase.this.getRefID("Lna", "Val", lblCodeLng)) != null)
         {
            StringBuffer str = new StringBuffer();

            str.append("INSERT INTO Label (LblID, LblCodeMsg, LblCodeLng, LblLabel, LblLabelMore, LblCreID, LblModID, LblCrDt, LblUpd) VALUES (");

            //LblID
            str.append(GenerateBase.formatToSQL(pDbType, pDbNumber + lblID, GenerateBase.this.isUnicode) + ", ");
            //LblCodeMsg
            str.append(GenerateBase.formatToSQL(pDbType, lblCodeMsg, GenerateBase.this.isUnicode) + ", ");
            //LblCodeLng
            str.append(GenerateBase.formatToSQL(pDbType, pDbNumber + strLng, GenerateBase.this.isUnicode) + ", ");
            //LblLabel
            str.append(GenerateBase.formatToSQL(pDbType, lblLabel, GenerateBase.this.isUnicode) + ", ");
            //LblLabelMore
            str.append(GenerateBase.formatToSQL(pDbType, lblLabelMore, GenerateBase.this.isUnicode) + ", ");
            //LblCreID
            str.append(GenerateBase.formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode) + ", ");
            //LblModID
            str.append(GenerateBase.formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode) + ", ");
            //LblCrDt
            str.append(GenerateBase.formatToSQL(pDbType, new Date(), pDateFormat, GenerateBase.this.isUnicode) + ", ");
            //LblUpd
            str.append(GenerateBase.formatToSQL(pDbType, new Date(), pDateFormat, GenerateBase.this.isUnicode));

            str.append(")");

            vectResult.addElement(str.toString());

            str = null;
         }

         return vectResult;
      }

      /**
       * Writes one semicolon-separated line with quoted fields: code, language, label, more. The
       * language stays as the raw lng code here.
       */
      public void getCSVData(OutputStream out)
      {
         Vector vectLine = new Vector();

         vectLine.addElement(lblCodeMsg);
         vectLine.addElement(lblCodeLng);
         vectLine.addElement(lblLabel);
         vectLine.addElement(lblLabelMore);

         try
         {
            // getBytes() uses the platform default charset, so non-ASCII labels depend on the
            // JVM's encoding.
            out.write((Utils.implodeList(vectLine, ";", "\"") + "\n").getBytes());
         }
         catch(Exception ex)
         {
         }

         vectLine = null;
      }

      public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat)
      {
         String strQuery = null;

         // database type 3 takes TRANSLATE(... USING NCHAR_CS) for unicode parameters
         if((GenerateBase.this.isUnicode) && ((pDbType == 3)))
         {
            strQuery =
               "INSERT INTO Label (LblID, LblCodeMsg, LblCodeLng, LblLabel, LblLabelMore, LblCreID, LblModID, LblCrDt, LblUpd) VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), " + GenerateBase.formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode) + ", " + GenerateBase.formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode) + ", ?, ?" + ")";
         }
         else
         {
            strQuery =
               "INSERT INTO Label (LblID, LblCodeMsg, LblCodeLng, LblLabel, LblLabelMore, LblCreID, LblModID, LblCrDt, LblUpd) VALUES (?, ?, ?, ?, ?, " + GenerateBase.formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode) + ", " + GenerateBase.formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode) + ", ?, ?" + ")";
         }

         PreparedStatement pstmt = (PreparedStatement) GenerateBase.this.hashStatement.get(strQuery);

         if(pstmt == null)
         {
            try
            {
               pstmt = cx.prepareStatement(strQuery);
               GenerateBase.this.hashStatement.put(strQuery, pstmt);
            }
            catch(SQLException e)
            {
               SQLException ex = e;

               System.err.println("[SQLException on 'Label'] " + ex.getMessage());

               while((ex = ex.getNextException()) != null)
               {
                  System.err.println("    - " + ex.getMessage());
               }
            } //end of catch

         } //end of if

         String strLng = null;

         // No Label row is written when the language code has no matching reference ID. getData
         // likewise returns an empty Vector in that case.
         if((strLng = GenerateBase.this.getRefID("Lna", "Te2", lblCodeLng)) != null)
         {
            try
            {
               pstmt.clearParameters();

               //LblID
               pstmt.setString(1, pDbNumber + lblID);
               //LblCodeMsg
               pstmt.setString(2, lblCodeMsg);
               //LblCodeLng
               pstmt.setString(3, pDbNumber + strLng);
               //LblLabel
               pstmt.setString(4, lblLabel);
               //LblLabelMore
               pstmt.setString(5, lblLabelMore);
               //LblCrDt
               pstmt.setTimestamp(6, new java.sql.Timestamp(System.currentTimeMillis()));
               //LblUpd
               pstmt.setTimestamp(7, new java.sql.Timestamp(System.currentTimeMillis()));

               pstmt.executeUpdate();
            }
            catch(SQLException e)
            {
               SQLException ex = e;

               System.err.println("[SQLException on 'Label'] " + ex.getMessage());

               while((ex = ex.getNextException()) != null)
               {
                  System.err.println("    - " + ex.getMessage());
               }
            } //end of catch

         }

      }

   }

   /**
    * Holds one XPage definition read from an XML element. Numeric fields use Integer.MIN_VALUE
    * when absent.
    */
   private class XPageNode
   {
      private String xpgID = null;
      private String xpgLabel = null;
      private String xpgTargetObject = null;
      /**
       * Integer.MIN_VALUE marks an absent numeric attribute. Both getData and execute turn it into
       * SQL NULL, so a real value of Integer.MIN_VALUE cannot be stored.
       */
      private int xpgPageNum = Integer.MIN_VALUE;
      private String xpgClass = null;
      private String xpgClassIDFld = null;
      private int xpgDisplayFld = Integer.MIN_VALUE;
      private String xpgFobID = null;

      /**
       * Constructor for XPageNode
       */
      public XPageNode(Element pNode)
      {
         // String attributes default to null. The numeric ones, pagenum and displayfield, default
         // to Integer.MIN_VALUE.
         NamedNodeMap attList = pNode.getAttributes();

         xpgLabel =
            ((attList.getNamedItem("label") == null)
               ? null
               : attList.getNamedItem("label").getNodeValue());
         xpgTargetObject =
            ((attList.getNamedItem("targetobject") == null)
               ? null
               : attList.getNamedItem("targetobject").getNodeValue());
         // A pagenum attribute that is not a plain integer makes Integer.parseInt throw
         // NumberFormatException, and the node is not built.
         xpgPageNum =
            ((attList.getNamedItem("pagenum") == null)
               ? Integer.MIN_VALUE
               : Integer.parseInt(attList.getNamedItem("pagenum").getNodeValue()));
         xpgClass =
            ((attList.getNamedItem("class") == null)
               ? null
               : attList.getNamedItem("class").getNodeValue());
         xpgClassIDFld =
            ((attList.getNamedItem("IDfield") == null)
               ? null
               : attList.getNamedItem("IDfield").getNodeValue());
         // displayfield is parsed the same way as pagenum, and non-numeric text throws
         // NumberFormatException.
         xpgDisplayFld =
            ((attList.getNamedItem("displayfield") == null)
               ? Integer.MIN_VALUE
               : Integer.parseInt(attList.getNamedItem("displayfield").getNodeValue()));
         xpgFobID =
            ((attList.getNamedItem("fobID") == null)
               ? null
               : attList.getNamedItem("fobID").getNodeValue());

         xpgID = GenerateBase.this.getID();
      }

      public String getID()
      {
         return xpgID;
      }

      public Vector getData(int pDbType, String pDbNumber, String pDateFormat)
      {
         Vector vectResult = new Vector();
         StringBuffer str = new StringBuffer();

         str.append("INSERT INTO XPage (XpgID, XpgLabel, XpgTargetObject, XpgPageNum, XpgClass, XpgClassIDFld, XpgDisplayFld, XpgFobID, XpgCreID, XpgModID, XpgCrDt,XpgUpd) VALUES (");

         //xpgID
         str.append(formatToSQL(pDbType, pDbNumber + xpgID, GenerateBase.this.isUnicode) + ", ");
         //xpglabel
         str.append(formatToSQL(pDbType, xpgLabel, GenerateBase.this.isUnicode) + ", ");
         //XpgTargetObject
         str.append(formatToSQL(pDbType, pDbNumber + getRefID("Xpo", "Val", xpgTargetObject), GenerateBase.this.isUnicode) + ", ");
         //XpgPageNum
         str.append(((xpgPageNum == Integer.MIN_VALUE) ? "NULL" : Integer.toString(xpgPageNum)) + ", ");
         //XpgClass
         str.append(formatToSQL(pDbType, xpgClass, GenerateBase.this.isUnicode) + ", ");
         //XpgClassIDFld
         str.append(formatToSQL(pDbType, xpgClassIDFld, GenerateBase.this.isUnicode) + ", ");
         //XpgDisplayFld
         str.append(((xpgDisplayFld == Integer.MIN_VALUE) ? "NULL" : Integer.toString(xpgDisplayFld)) + ", ");
         //XpgFobID
         str.append(formatToSQL(pDbType, xpgFobID, GenerateBase.this.isUnicode) + ", ");
         //XpgCreID
         str.append(formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode) + ", ");
         //XpgModID
         str.append(formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode) + ", ");
         //XpgCrDt
         str.append(formatToSQL(pDbType, new Date(), pDateFormat, GenerateBase.this.isUnicode) + ", ");
         //XpgUpd
         str.append(formatToSQL(pDbType, new Date(), pDateFormat, GenerateBase.this.isUnicode));

         str.append(")");

         vectResult.addElement(str.toString());

         str = null;

         return vectResult;
      }

      public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat)
      {
         String strQuery = null;

         // database type 3 takes TRANSLATE(... USING NCHAR_CS) for unicode parameters
         if((GenerateBase.this.isUnicode) && ((pDbType == 3)))
         {
            // Only the first four string parameters are wrapped in TRANSLATE. XpgPageNum and
            // XpgDisplayFld are bound with setInt or setNull, and XpgClass, XpgClassIDFld and
            // XpgFobID are bound as plain parameters.
            strQuery =
               "INSERT INTO XPage (XpgID, XpgLabel, XpgTargetObject, XpgPageNum, XpgClass, XpgClassIDFld, XpgDisplayFld, XpgFobID, XpgCreID, XpgModID, XpgCrDt, XpgUpd) VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), ?, ?, ?, ?, " + formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode) + ", " + formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode) + ", ?, ?" + ")";
         }
         else
         {
            strQuery =
               "INSERT INTO XPage (XpgID, XpgLabel, XpgTargetObject, XpgPageNum, XpgClass, XpgClassIDFld, XpgDisplayFld, XpgFobID, XpgCreID, XpgModID, XpgCrDt, XpgUpd) VALUES (?, ?, ?, ?, ?, ?, ?, ?, " + formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode) + ", " + formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode) + ", ?, ?" + ")";
         }

         PreparedStatement pstmt = (PreparedStatement) GenerateBase.this.hashStatement.get(strQuery);

         if(pstmt == null)
         {
            try
            {
               pstmt = cx.prepareStatement(strQuery);
               GenerateBase.this.hashStatement.put(strQuery, pstmt);
            }
            catch(SQLException e)
            {
               SQLException ex = e;

               System.err.println("[SQLException on 'Xpage'] " + ex.getMessage());

               while((ex = ex.getNextException()) != null)
               {
                  System.err.println("    - " + ex.getMessage());
               }
            } //end of catch

         } //end of if

         String strLng = null;

         // The target object code must resolve to an ID before anything is inserted. If it does
         // not, no row is written, but the statement above has still been prepared and cached.
         if((strLng = getRefID("Xpo", "Val", xpgTargetObject)) != null)
         {
            try
            {
               pstmt.clearParameters();

               //XpgID
               pstmt.setString(1, pDbNumber + xpgID);
               //Xpglabel
               pstmt.setString(2, xpgLabel);
               //XpgTargetObject
               pstmt.setString(3, pDbNumber + strLng);
               //XpgPageNum
               if(xpgPageNum != Integer.MIN_VALUE)
               {
                  pstmt.setInt(4, xpgPageNum);
               }
               else
               {
                  pstmt.setNull(4, Types.INTEGER);
               }

               //XpgClass
               pstmt.setString(5, xpgClass);
               //XpgClassIDFld
               pstmt.setString(6, xpgClassIDFld);
               //XpgDisplayFld
               if(xpgDisplayFld != Integer.MIN_VALUE)
               {
                  pstmt.setInt(7, xpgDisplayFld);
               }
               else
               {
                  pstmt.setNull(7, Types.INTEGER);
               }

               //XpgFobID
               pstmt.setString(8, xpgFobID);
               //XpgCrDt
               pstmt.setTimestamp(9, new java.sql.Timestamp(System.currentTimeMillis()));
               //XpgUpd
               pstmt.setTimestamp(10, new java.sql.Timestamp(System.currentTimeMillis()));

               pstmt.executeUpdate();
            }
            catch(SQLException e)
            {
               SQLException ex = e;

               System.err.println("[SQLException on 'Xpage'] " + ex.getMessage());

               while((ex = ex.getNextException()) != null)
               {
                  System.err.println("    - " + ex.getMessage());
               }
            } //end of catch

         }

      }

   }

}
