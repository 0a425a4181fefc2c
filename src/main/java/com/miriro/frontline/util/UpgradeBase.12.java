package com.miriro.frontline.util;

import com.miriro.frontline.FrontlineException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

public class UpgradeBase {
  private int dbType = 1;
  private boolean isUnicode = false;

  // ...................................................................
  // classes
  // ...................................................................

  // ID interface
  interface BasicNode {
    public String getID(Connection cx);
  }

  // Menu User role
  private class MenuByRoleNode implements BasicNode {
    private String mbrID = null;
    private MenuNode mbrMenID = null;
    private RefValuesNode mbrRole = null;

    public MenuByRoleNode(MenuNode pMenID, String pRole) throws FrontlineException {
      mbrMenID = pMenID;
      mbrRole = getRefValuesNode("Rol", pRole);

      // check role
      if (mbrRole == null || mbrMenID == null) {
        throw new FrontlineException("role must be specified for MenuByRole object");
      }
    }

    public String getID(Connection cx) {
      // The ID is generated once and cached, so repeated calls during one insert bind the same
      // value.
      if (mbrID == null) mbrID = getIDFactory().getID();
      return mbrID;
    }

    public void insert(Connection cx) {
      // build query
      String strQuery;
      // TRANSLATE(? USING NCHAR_CS) converts each bound string to the national character set. The
      // two timestamp placeholders stay unwrapped, so the bind positions are the same in both
      // branches.
      if (isUnicode && dbType == 3) {
        strQuery = "INSERT INTO MenuByRole (MbrID, MbrMenID, MbrRole, MbrCreID, MbrModID, MbrCrDt, MbrUpd)"
                + " VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), "
                + formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", "
                + formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", ?, ?" + ")";
      }
      else {
        // Creator and modifier IDs are inlined through formatToSQL, not bound. That leaves five
        // placeholders: ID, menu, role, then the two timestamps at positions 4 and 5.
        strQuery = "INSERT INTO MenuByRole (MbrID, MbrMenID, MbrRole, MbrCreID, MbrModID, MbrCrDt, MbrUpd)"
                + " VALUES (?, ?, ?, "
                + formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", "
                + formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", ?, ?" + ")";
      }

      // execute SQL statement
      PreparedStatement pstmt = null;
      try {
        pstmt = getPreparedStatement(cx, strQuery);

        // bind parameters
        pstmt.setString(1, this.getID(cx));
        pstmt.setString(2, (mbrMenID == null ? null : mbrMenID.getID(cx)));
        pstmt.setString(3, (mbrRole == null ? null : mbrRole.getID(cx)));

        // set Current DateTime
        pstmt.setTimestamp(4, new Timestamp(System.currentTimeMillis()));
        pstmt.setTimestamp(5, new Timestamp(System.currentTimeMillis()));

        pstmt.executeUpdate();

        // commit if necessary
        if (!cx.getAutoCommit()) {
          cx.commit();
        }

      }
      catch (FrontlineException ex) {
        System.err.println("[MenuByRoleNode.insert()] unable to load prepared statement (" + strQuery + ")");
      }
      catch (SQLException ex) {
        System.err.println("[MenuByRoleNode.insert()] SQLException on (" + strQuery + ") :");
        System.err.println("    " + ex.getMessage());
        while ((ex = ex.getNextException()) != null) {
          System.err.println("    " + ex.getMessage());
        }
      }
    }
  }

  // Workflow Action
  private class WorkflowActionNode implements BasicNode {
    private String wfaID = null;
    private String wfaMethod = null;
    private String wfaName = null;
    private String wfaDescription = null;
    private String wfaClass = null;
    private String wfaType = null;

    public WorkflowActionNode(Element pNode) {
      // element attributes
      NamedNodeMap attList = pNode.getAttributes();

      wfaMethod = (attList.getNamedItem("method") == null ? null
              : attList.getNamedItem("method").getNodeValue());
      wfaName = (attList.getNamedItem("name") == null ? null
              : attList.getNamedItem("name").getNodeValue());
      wfaClass = (attList.getNamedItem("class") == null ? null
              : attList.getNamedItem("class").getNodeValue());
      wfaType = (attList.getNamedItem("type") == null ? null
              : attList.getNamedItem("type").getNodeValue());

      // description node
      NodeList refNodes = pNode.getElementsByTagName("description");
      if (refNodes != null) {
        for (int i = 0; i < refNodes.getLength(); i++) {
          // get the node
          Element curNode = (Element)refNodes.item(i);
          // set the value
          String value = getNodeContent(curNode);
          if (StringUtils.isNotEmpty(value)) {
            if (wfaDescription == null) {
              wfaDescription = value;
            }
            else {
              wfaDescription += StringUtils.defaultString(value);
            }
          }
        }
      }
    }

    public String getID(Connection cx) {
      // This first reuses the ID of an existing row with the same method. A new ID is generated
      // only when none is found.
      if (wfaID == null) {
        wfaID = this.exists(cx);
        if (wfaID == null) wfaID = getIDFactory().getID();
      }
      return wfaID;
    }

    public String exists(Connection cx) {
      String strID = null;
      // create statement
      String strQuery;
      if (isUnicode && dbType == 3) {
        strQuery = "SELECT WfaID FROM WorkflowAction WHERE WfaMethod = TRANSLATE(? USING NCHAR_CS)";
      }
      else {
        strQuery = "SELECT WfaID FROM WorkflowAction WHERE WfaMethod = ?";
      }

      // execute SQL statement
      PreparedStatement pstmt = null;
      try {
        pstmt = getPreparedStatement(cx, strQuery);

        // bind parameter
        pstmt.setString(1, wfaMethod);

        ResultSet rs = pstmt.executeQuery();
        // Only the first matching row is read. Duplicate methods resolve to whichever row the
        // database returns first.
        if (rs.next()) {
          strID = rs.getString(1);
        }

        rs.close();

      }
      catch (FrontlineException ex) {
        System.err.println("[WorkflowAction.exists()] unable to load prepared statement (" + strQuery + ")");
      }
      catch (SQLException ex) {
        System.err.println("[WorkflowAction.exists()] SQLException on (" + strQuery + ") :");
        System.err.println("    " + ex.getMessage());
        while ((ex = ex.getNextException()) != null) {
          System.err.println("    " + ex.getMessage());
        }
      }

      return strID;
    }

    /**
     * Returns true when the row was just created or all compared properties match. Every
     * difference is collected into one WARNING_DIFF entry.
     */
    public boolean check(Connection cx) throws FrontlineException {
      boolean bResult = true;
      String strLog = "";

      // check existence
      if (this.exists(cx) == null) {
        // create log entry
        writeToLog(new String[]{"WARNING_CREATE", "Y", "WorkflowAction", wfaMethod, null});

        // create element
        this.insert(cx);

      }
      else {
        // load ID
        wfaID = this.getID(cx);

        // check properties
        ObjectsNode obj = getObjectsNode("WorkflowAction");

        FieldNode fld = null;
        FieldResult fldResult = null;

        // WfaClass
        if ((fldResult = (fld = (FieldNode)obj.hashFieldBySql.get("WfaClass")).checkValue(cx, this.getID(cx), wfaClass)).nResult != 0) {
          bResult = false;
          strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
        }
        // WfaType
        if ((fldResult = (fld = (FieldNode)obj.hashFieldBySql.get("WfaType")).checkValue(cx, this.getID(cx), wfaType)).nResult != 0) {
          bResult = false;
          strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
        }
        // WfaName
        if ((fldResult = (fld = (FieldNode)obj.hashFieldBySql.get("WfaName")).checkValue(cx, this.getID(cx), wfaName)).nResult != 0) {
          bResult = false;
          strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
        }
        // WfaDescription
        if ((fldResult = (fld = (FieldNode)obj.hashFieldBySql.get("WfaDescription")).checkValue(cx, this.getID(cx), wfaDescription)).nResult != 0) {
          bResult = false;
          strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
        }

        if (!bResult) {
          // create log entry
          writeToLog(new String[]{"WARNING_DIFF", "N", "WorkflowAction", wfaMethod, strLog.trim()});
        }
      }
      return bResult;
    }

    public void insert(Connection cx) {
      // build query
      String strQuery;
      if (isUnicode && dbType == 3) {
        strQuery = "INSERT INTO WorkflowAction (WfaID, WfaMethod, WfaName, WfaDescription, WfaClass, WfaType, WfaCreID, WfaModID, WfaCrDt, WfaUpd)"
                + " VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS),"
                + " TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS),"
                + " TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), "
                + formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", "
                + formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", ?, ?" + ")";
      }
      else {
        strQuery = "INSERT INTO WorkflowAction (WfaID, WfaMethod, WfaName, WfaDescription, WfaClass, WfaType, WfaCreID, WfaModID, WfaCrDt, WfaUpd)"
                + " VALUES (?, ?, ?, ?, ?, ?, "
                + formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", "
                + formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", ?, ?" + ")";
      }

      // execute SQL statement
      PreparedStatement pstmt = null;
      try {
        pstmt = getPreparedStatement(cx, strQuery);

        // bind parameters
        int idx = 1;
        // The order must follow the column list, with the two timestamps last. Empty strings are
        // stored as NULL.
        pstmt.setString(idx++, this.getID(cx));
        pstmt.setString(idx++, "".equals(wfaMethod) ? null : wfaMethod);
        pstmt.setString(idx++, "".equals(wfaName) ? null : wfaName);
        pstmt.setString(idx++, "".equals(wfaDescription) ? null : wfaDescription);
        pstmt.setString(idx++, "".equals(wfaClass) ? null : wfaClass);
        pstmt.setString(idx++, "".equals(wfaType) ? null : wfaType);

        // set Current DateTime
        pstmt.setTimestamp(idx++, new Timestamp(System.currentTimeMillis()));
        pstmt.setTimestamp(idx++, new Timestamp(System.currentTimeMillis()));

        pstmt.executeUpdate();

        // commit if necessary
        if (!cx.getAutoCommit()) {
          cx.commit();
        }

      }
      catch (FrontlineException ex) {
        System.err.println("[WorkflowActionNode.insert()] unable to load prepared statement (" + strQuery + ")");
      }
      catch (SQLException ex) {
        System.err.println("[WorkflowActionNode.insert()] SQLException on (" + strQuery + ") :");
        System.err.println("    " + ex.getMessage());
        while ((ex = ex.getNextException()) != null) {
          System.err.println("    " + ex.getMessage());
        }
      }
    }
  }

  // Automatic Display Zone
  private class AutoDisplayZoneNode implements BasicNode {
    private String adzID = null;
    private String adzName = null;
    private String adzLabelCode = null;
    private String adzCode = null;
    private ObjectsNode adzObjID = null;
    private int adzCols = -1;
    private String adzWidth = null;
    private String adzNotes = null;

    // linked fields
    private Vector vectLzf = null;

    public AutoDisplayZoneNode(Element pNode) {
      // element attributes
      NamedNodeMap attList = pNode.getAttributes();

      adzName = (attList.getNamedItem("name") == null ? null
              : attList.getNamedItem("name").getNodeValue());
      adzLabelCode = (attList.getNamedItem("label") == null ? null
              : attList.getNamedItem("label").getNodeValue());
      adzCode = (attList.getNamedItem("code") == null ? null
              : attList.getNamedItem("code").getNodeValue());

      // The object is resolved once here by name. A missing "object" attribute leaves it null, and
      // NULL is then inserted for AdzObjID.
      adzObjID = (attList.getNamedItem("object") == null ? null
              : UpgradeBase.this.getObjectsNode(attList.getNamedItem("object").getNodeValue()));

      // A missing or unparsable "cols" leaves adzCols at -1. When the parse throws, the assignment
      // never happens and the field keeps its initial value.
      try {
        adzCols = (attList.getNamedItem("cols") == null ? -1
                : Integer.parseInt(attList.getNamedItem("cols").getNodeValue()));
      }
      catch (NumberFormatException nfe) {
        // keep the default value
      }

      adzWidth = (attList.getNamedItem("width") == null ? null
              : attList.getNamedItem("width").getNodeValue());

      // default (notes)
      adzNotes = getNodeContent(pNode);

      // linked fields
      vectLzf = new Vector();
      // Each linkfield element gets its position as an index, counted over all descendants in
      // document order.
      NodeList refNodes = pNode.getElementsByTagName("linkfield");
      for (int i = 0; i < refNodes.getLength(); i++) {
        vectLzf.addElement(new LinkZoneFieldNode((Element)refNodes.item(i), this, i));
      }
    }

    public String getID(Connection cx) {
      if (adzID == null) {
        // Same rule as for workflow actions: an existing row with the same AdzName supplies the
        // ID, otherwise a new one is generated.
        adzID = this.exists(cx);
        if (adzID == null) adzID = getIDFactory().getID();
      }
      return adzID;
    }

    public String exists(Connection cx) {
      String strID = null;
      // create statement
      String strQuery;
      if (isUnicode && dbType == 3) {
        strQuery = "SELECT AdzID FROM AutoDisplayZone WHERE AdzName = TRANSLATE(? USING NCHAR_CS)";
      }
      else {
        strQuery = "SELECT AdzID FROM AutoDisplayZone WHERE AdzName = ?";
      }

      // execute SQL statement
      PreparedStatement pstmt = null;
      try {
        pstmt = getPreparedStatement(cx, strQuery);

        // bind parameter
        pstmt.setString(1, adzName);

        ResultSet rs = pstmt.executeQuery();
        // Only the first row matching the name is used.
        if (rs.next()) {
          strID = rs.getString(1);
        }

        rs.close();

      }
      catch (FrontlineException ex) {
        System.err.println("[AutoDisplayZoneNode.exists()] unable to load prepared statement (" + strQuery + ")");
      }
      catch (SQLException ex) {
        System.err.println("[AutoDisplayZoneNode.exists()] SQLException on (" + strQuery + ") :");
        System.err.println("    " + ex.getMessage());
        while ((ex = ex.getNextException()) != null) {
          System.err.println("    " + ex.getMessage());
        }
      }

      return strID;
    }

    /**
     * Linked fields are checked only when the zone already existed. For a new zone, insert()
     * creates them instead. The result reflects the zone's own properties only.
     */
    public boolean check(Connection cx) throws FrontlineException {
      boolean bResult = true;
      String strLog = "";

      // check existence
      if (this.exists(cx) == null) {
        // create log entry
        writeToLog(new String[]{"WARNING_CREATE", "Y", "AutoDisplayZone", adzName, null});

        // create element
        this.insert(cx);

      }
      else {
        // load ID
        adzID = this.getID(cx);

        // check properties
        ObjectsNode obj = getObjectsNode("AutoDisplayZone");

        FieldNode fld = null;
        FieldResult fldResult = null;

        // AdzLabelCode
        if ((fldResult = (fld = (FieldNode)obj.hashFieldBySql.get("AdzLabelCode")).checkValue(cx, this.getID(cx), adzLabelCode)).nResult != 0) {
          bResult = false;
          strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
        }

        // AdzObjID
        if ((fldResult = (fld = (FieldNode)obj.hashFieldBySql.get("AdzObjID")).checkValue(cx, this.getID(cx), adzObjID)).nResult != 0) {
          bResult = false;
          strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
        }

        // AdzCols
        if ((fldResult = (fld = (FieldNode)obj.hashFieldBySql.get("AdzCols")).checkValue(cx, this.getID(cx), 
                (adzCols == Integer.MIN_VALUE ? null : new Integer(adzCols)))).nResult != 0) {
          bResult = false;
          strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
        }

        // AdzWidth
        if ((fldResult = (fld = (FieldNode)obj.hashFieldBySql.get("AdzWidth")).checkValue(cx, this.getID(cx), adzWidth)).nResult != 0) {
          bResult = false;
          strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
        }

        // AdzNotes
        if ((fldResult = (fld = (FieldNode)obj.hashFieldBySql.get("AdzNotes")).checkValue(cx, this.getID(cx), adzNotes)).nResult != 0) {
          bResult = false;
          strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
        }

        if (!bResult) {
          // create log entry
          writeToLog(new String[]{"WARNING_DIFF", "N", "AutoDisplayZone", adzName, strLog.trim()});
        }

        // linked fields
        for (int i=0; i<vectLzf.size(); i++) {
          ((LinkZoneFieldNode)vectLzf.elementAt(i)).check(cx);
        }
      }
      return bResult;
    }

    public void insert(Connection cx) {
      // build query
      String strQuery;
      if (isUnicode && dbType == 3) {
        // AdzCols, the sixth placeholder, is bound as an integer and so is not wrapped in
        // TRANSLATE. The timestamps remain at positions 9 and 10 in both branches.
        strQuery = "INSERT INTO AutoDisplayZone (AdzID, AdzName, AdzLabelCode, AdzCode, AdzObjID, AdzCols, AdzWidth, AdzNotes, AdzCreID, AdzModID, AdzCrDt, AdzUpd)"
                + " VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), ?, TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), "
                + formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", "
                + formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", ?, ?" + ")";
      }
      else {
        strQuery = "INSERT INTO AutoDisplayZone (AdzID, AdzName, AdzLabelCode, AdzCode, AdzObjID, AdzCols, AdzWidth, AdzNotes, AdzCreID, AdzModID, AdzCrDt, AdzUpd)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, "
                + formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", "
                + formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", ?, ?" + ")";
      }

      // execute SQL statement
      PreparedStatement pstmt = null;
      try {
        pstmt = getPreparedStatement(cx, strQuery);

        // bind parameters
        pstmt.setString(1, this.getID(cx));
        pstmt.setString(2, "".equals(adzName) ? null : adzName);
        pstmt.setString(3, "".equals(adzLabelCode) ? null : adzLabelCode);
        pstmt.setString(4, "".equals(adzCode) ? null : adzCode);
        pstmt.setString(5, (adzObjID == null ? null : adzObjID.getID(cx)));

        // Negative column counts, including the -1 default, are stored as NULL. Zero is stored as
        // 0.
        if (adzCols >= 0) {
          pstmt.setInt(6, adzCols);
        }
        else {
          pstmt.setNull(6, java.sql.Types.INTEGER);
        }

        pstmt.setString(7, "".equals(adzWidth) ? null : adzWidth);
        pstmt.setString(8, "".equals(adzNotes) ? null : adzNotes);

        // set Current DateTime
        pstmt.setTimestamp(9, new Timestamp(System.currentTimeMillis()));
        pstmt.setTimestamp(10, new Timestamp(System.currentTimeMillis()));

        pstmt.executeUpdate();

        // commit if necessary
        if (!cx.getAutoCommit()) {
          cx.commit();
        }

      }
      catch (FrontlineException ex) {
        System.err.println("[AutoDisplayZoneNode.insert()] unable to load prepared statement (" + strQuery + ")");
      }
      catch (SQLException ex) {
        System.err.println("[AutoDisplayZoneNode.insert()] SQLException on (" + strQuery + ") :");
        System.err.println("    " + ex.getMessage());
        while ((ex = ex.getNextException()) != null) {
          System.err.println("    " + ex.getMessage());
        }
      }

      // linked fields
      for (int i=0; i<vectLzf.size(); i++) {
        ((LinkZoneFieldNode)vectLzf.elementAt(i)).insert(cx);
      }
    }
  }

}
