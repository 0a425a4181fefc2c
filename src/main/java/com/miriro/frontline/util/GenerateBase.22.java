package com.miriro.frontline.util;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.transfer.MiriroBaseMetaData;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

/**
 * Builds MatchCodeRules and MatchCodeFields rows from XML nodes and caches one prepared statement
 * per distinct SQL text in hashStatement.
 */
public class GenerateBase {
  // Members
  private Hashtable hashStatement = null;
  private FlContext context;

  /**
   * Used together with database type 3 to pick the INSERT forms that wrap string parameters in
   * TRANSLATE ... USING NCHAR_CS.
   */
  private boolean isUnicode = false;

  /**
   * Match-code rule node read from the XML, inserted into MatchCodeRules
   *
   */
  private class MatchCodeRulesNode extends MetaDataTransferBase {
    private String mcrID = null;
    private String mcrObjID = null;
    private String mcrSuspThreshold = null;
    private String mcrCertThreshold = null;

    private Vector vectField;

    public MatchCodeRulesNode(Element pNode) throws FrontlineException {
      super();
      NamedNodeMap attList = pNode.getAttributes();

      // The ID is taken before any attribute check, and the checks run object, then suspicion,
      // then certainty, so only the first missing attribute is reported.
      mcrID = getID();
      if (attList.getNamedItem("object") != null) {
        mcrObjID = attList.getNamedItem("object").getNodeValue();

        if (attList.getNamedItem("suspicion") != null) {
          mcrSuspThreshold =
            attList.getNamedItem("suspicion").getNodeValue();
          if (attList.getNamedItem("certainty") != null) {
            mcrCertThreshold =
              attList.getNamedItem("certainty").getNodeValue();

            // Read field
            vectField = new Vector();
            // getElementsByTagName matches every descendant named field, not only direct children.
            NodeList fldNodes = pNode.getElementsByTagName("field");
            if (fldNodes != null) {
              for (int i = 0; i < fldNodes.getLength(); i++) {
                // A field that fails validation throws here and aborts the whole rule node.
                vectField.addElement(
                  new MatchCodeFieldsNode(
                    (Element) fldNodes.item(i),
                    mcrObjID,
                    mcrID));
              }
            }
          } else {
            throw new FrontlineException(
              "MatchCodeRulesNode cannot be take in account during transf env parsing differences"
                + ", because 'certainty' attribute of 'matchcoderule' node isn't present");
          }
        } else {
          throw new FrontlineException(
            "MatchCodeRulesNode cannot be take in account during transf env parsing differences"
              + ", because 'suspicion' attribute of 'matchcoderule' node isn't present");
        }
      } else {
        throw new FrontlineException(
          "MatchCodeRulesNode cannot be take in account during transf env parsing differences"
            + ", because 'object' attribute of 'matchcoderule' node isn't present");
      }
    }

    public void execute(
      Connection cx,
      int pDbType,
      String pDbNumber,
      String pDateFormat) {

      String strQuery = null;

      java.sql.PreparedStatement pstmt = null;
      // Database type 3 with unicode: parameters are translated to NCHAR
      if (GenerateBase.this.isUnicode && pDbType == 3) {
        // Creator and modifier IDs are inlined as pDbNumber followed by "0000000001", e.g. "12"
        // gives "120000000001", so the cached SQL text differs per pDbNumber.
        strQuery = "INSERT INTO MatchCodeRules (McrID, McrObjID, McrSuspThreshold, McrCertThreshold, McrCreID, McrModID, McrCrDt, McrUpd) VALUES "
        + "(TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), "
        + formatToSQL(
          pDbType,
          (String.valueOf(pDbNumber)).concat("0000000001"),  isUnicode)
          + ", "
          + formatToSQL(
            pDbType,
            (String.valueOf(pDbNumber)).concat("0000000001"),  isUnicode)
            + ", ?, ?)";
      } else {
      	strQuery = "INSERT INTO MatchCodeRules (McrID, McrObjID, McrSuspThreshold, McrCertThreshold, McrCreID, McrModID, McrCrDt, McrUpd) VALUES "
      		+ "(?, ?, ?, ?, "
      		+ formatToSQL(
      			pDbType,
      			(String.valueOf(pDbNumber)).concat("0000000001"),
                      isUnicode)
      			+ ", "
      			+ formatToSQL(
      				pDbType,
      				(String.valueOf(pDbNumber)).concat("0000000001"),
                              isUnicode)
      				+ ", ?, ?)";
      }

      // The cache key is the SQL text alone, so a statement prepared on the first connection is
      // returned for any later cx.
      pstmt = (PreparedStatement) GenerateBase.this.hashStatement.get(strQuery);
      if (pstmt == null) {
        try {
          pstmt = cx.prepareStatement(strQuery);
          GenerateBase.this.hashStatement.put(strQuery, pstmt);
        } catch (SQLException ex0) {
          SQLException ex = ex0;
          System.err.println(
            "[SQLException on 'MatchCodeRules' when create statement] " + ex);
          while ((ex = ex.getNextException()) != null) {
            System.err.println("    - " + ex);
          }
        }
      }

      try {
        pstmt.clearParameters();
        // Stored IDs are pDbNumber prefixed to the local ID, e.g. "7" and "X" give "7X".
        pstmt.setString(1, pDbNumber + mcrID);
        pstmt.setString(2, pDbNumber + getObjID(mcrObjID));
        // Thresholds must parse as integers; a NumberFormatException is not caught here and stops
        // the field inserts too.
        pstmt.setInt(3, Integer.parseInt(mcrSuspThreshold));
        pstmt.setInt(4, Integer.parseInt(mcrCertThreshold));
        // Parameters 5 and 6 are McrCrDt and McrUpd because the creator and modifier IDs are
        // already inlined.
        pstmt.setTimestamp(5, new Timestamp(System.currentTimeMillis()));
        pstmt.setTimestamp(6, new Timestamp(System.currentTimeMillis()));
        pstmt.executeUpdate();
      } catch (SQLException ex0) {
        SQLException ex = ex0;
        System.err.println(
          "[SQLException on 'MatchCodeRules' when execute the query : "
            + pstmt.toString()
            + "] "
            + ex);
        while ((ex = ex.getNextException()) != null) {
          System.err.println("    - " + ex);
        }
      }

      // Field rows are inserted even when the rule insert only logged an SQLException.
      for (int i = 0; i < vectField.size(); i++) {
        ((MatchCodeFieldsNode) vectField.elementAt(i)).execute(
          cx,
          pDbType,
          pDbNumber,
          pDateFormat,
          mcrID);
      }
    }

    public Object getObject() {
      return mcrObjID;
    }

    @Override
    public HashMap<String, Object> getDataStructure() throws FrontlineException {
      HashMap<String, Object> rtrn = null;

      rtrn = super.getDataStructure();
      rtrn.put("McrObjID:ObjSql", this.mcrObjID);

      return rtrn;
    }
  }

  /**
   * Match-code field node read from the XML, inserted into MatchCodeFields
   *
   */
  private class MatchCodeFieldsNode extends MetaDataTransferBase {
    private String mcfFldID;
    private String mcfWfaID;
    private String mcfWfaMethod;
    private String mcfWfaClass;
    private String mcfNum;
    private String mcfID;
    private String mcfPoids;
    private String mcfMcrID;

    public MatchCodeFieldsNode(Element pNode, String mcrObjID, String mcrID)
      throws FrontlineException {

      super();
      // generate an ID for this match code fields node
      mcfID = getID();

      NamedNodeMap attList = null;
      attList = pNode.getAttributes();
      mcfFldID =
        (attList.getNamedItem("name") == null)
          ? null
          : attList.getNamedItem("name").getNodeValue();

      // Valid the target field of this node against the match code object
      if (context != null) {
        // Check relationship between object and middleware engine's DDF (using FlContext)
        DataDictionary dico = context.getDataDictionary();
        // The name attribute must be present and at least three characters long, since its first
        // three characters select the object.
        ObjectsBean targetedObject = dico.getTable("rad", mcfFldID.substring(0, 3));
        if (targetedObject != null) {
          // Check relationship between field and match code rule's object ID
          ObjectsBean mcrSourceObject = dico.getTable("sql", mcrObjID);
          // Compares instances, so both lookups must return the same ObjectsBean; no check is made
          // when the field's object is unknown.
          if (mcrSourceObject != targetedObject) {
            throw new FrontlineException("Match code field '" + mcfFldID + "' isn't linked to correct object '"
                 + mcrObjID + "' try to match both together");
          }
        }
      } else {
    	  // Check relationship between field and match code rule's object ID
          if (!(mcfFldID.substring(0, 3).toLowerCase()).equals(mcrObjID.substring(0, 3).toLowerCase())) {
              throw new FrontlineException("Match code field '" + mcfFldID + "' isn't linked to correct object '"
                   + mcrObjID + "' try to match both together");
            }
      }
      
      mcfPoids =
        (attList.getNamedItem("score") == null)
          ? null
          : attList.getNamedItem("score").getNodeValue();

      // Get method name
      mcfWfaMethod =
        (attList.getNamedItem("method") == null)
          ? null
          : attList.getNamedItem("method").getNodeValue();
      // Get class name
      mcfWfaClass =
        (attList.getNamedItem("class") == null)
          ? null
          : attList.getNamedItem("class").getNodeValue();

      mcfNum =
        (attList.getNamedItem("order") == null)
          ? null
          : attList.getNamedItem("order").getNodeValue();

      mcfMcrID = mcrID;
      // mcfMcrID ends up holding the rule's object ID, which getDataStructure exports under
      // McrObjID.
      mcfMcrID = mcrObjID;
    }

    /**
     * Insert the match code field row
     */
    public void execute(
      Connection cx,
      int pDbType,
      String pDbNumber,
      String pDateFormat,
      String mcrID) {

      String strQuery = null;
      // Database type 3 with unicode: parameters are translated to NCHAR
      if (GenerateBase.this.isUnicode && pDbType == 3) {
        // Six string parameters are translated; parameters 7 and 8 are the timestamps.
        strQuery = "INSERT INTO MatchCodeFields (McfID, McfFldID, McfPoids, McfWfaID, McfMcrID, McfNum, McfCreID, McfModID, McfCrDt, McfUpd) VALUES "
        + "(TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), "
        + formatToSQL(
          pDbType,
          (String.valueOf(pDbNumber)).concat("0000000001"), isUnicode)
          + ", "
          + formatToSQL(
            pDbType,
            (String.valueOf(pDbNumber)).concat("0000000001"), isUnicode)
            + ", ?, ?)";
      } else {
        strQuery = "INSERT INTO MatchCodeFields (McfID, McfFldID, McfPoids, McfWfaID, McfMcrID, McfNum, McfCreID, McfModID, McfCrDt, McfUpd) VALUES "
        	+ "(?, ?, ?, ?, ?, ?, "
        	+ formatToSQL(pDbType, (String.valueOf(pDbNumber)).concat("0000000001"), isUnicode)
        	+ ", "
        	+ formatToSQL(pDbType, (String.valueOf(pDbNumber)).concat("0000000001"), isUnicode)
        	+ ", ?, ?)";
      }

      PreparedStatement pstmt = null;
      pstmt = (PreparedStatement) GenerateBase.this.hashStatement.get(strQuery);
      if (pstmt == null) {
        // Create the prepared statemet
        try {
          pstmt = cx.prepareStatement(strQuery);
          GenerateBase.this.hashStatement.put(strQuery, pstmt);
        } catch (SQLException ex0) {
          SQLException ex = ex0;
          System.err.println(
            "[SQLException on 'MatchCodeFields' when create statement] " + ex);
          while ((ex = ex.getNextException()) != null) {
            System.err.println("    - " + ex);
          }
        }
      }

      // Set values
      try {
        pstmt.clearParameters();
        pstmt.setString(1, pDbNumber + mcfID);
        pstmt.setString(
          2,
          pDbNumber + getFldID(mcfFldID));
        // score and order must parse as integers or a NumberFormatException leaves this method.
        pstmt.setInt(3, Integer.parseInt(mcfPoids));
        // Set the WFA method get the according FRL ID
        String wfaID = getWfaID(mcfWfaClass, mcfWfaMethod);
        // A null or empty WFA ID stores NULL instead of a bare pDbNumber.
        if (wfaID != null && !"".equals(wfaID)) {
          pstmt.setString(4, pDbNumber + wfaID);
        } else {
          pstmt.setString(4, null);
        }
        // Uses the mcrID passed in, so McfMcrID matches the rule row's McrID built the same way.
        pstmt.setString(5, pDbNumber + mcrID);
        pstmt.setInt(6, Integer.parseInt(mcfNum));
        pstmt.setTimestamp(7, new Timestamp(System.currentTimeMillis()));
        pstmt.setTimestamp(8, new Timestamp(System.currentTimeMillis()));
        // Execute update
        pstmt.executeUpdate();
      } catch (SQLException ex0) {
        SQLException ex = ex0;
        System.err.println(
          "[SQLException on 'MatchCodeFields' when execute the query : "
            + pstmt.toString()
            + "] "
            + ex);
        while ((ex = ex.getNextException()) != null) {
          System.err.println("    - " + ex);
        }
      }
    }

    @Override
    public HashMap<String, Object> getDataStructure() throws FrontlineException {
      HashMap<String, Object> rtrn = null;

      rtrn = super.getDataStructure();
      rtrn.put("McfFldID:FldSql", this.mcfFldID);
      rtrn.put("McfMcrID:McrObjID", MiriroBaseMetaData.convertToArrayList(new String[]{this.mcfMcrID}));

      // Composite key joining field and object with "#_#", e.g. "AbcName" and "Abc" give
      // "AbcName#_#Abc".
      String concatKey = "McfFldID:FldSql#_#McfMcrID:McrObjID:ObjSql";
      String concatVal = this.mcfFldID + "#_#" + this.mcfMcrID;
      rtrn.put(concatKey, concatVal);

      rtrn.put("McfWfaID", MiriroBaseMetaData.convertToArrayList(new String[]{this.mcfWfaClass, this.mcfWfaMethod}));

      return rtrn;
    }

    }
  }
