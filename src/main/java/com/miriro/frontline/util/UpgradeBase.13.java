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

/**
 * Nodes are built from XML elements. Each one can find its matching database row, insert it when
 * absent, and report property differences when present.
 */
public class UpgradeBase
{

  /**
   * The Unicode form of the SQL is chosen only for the combination isUnicode true and dbType 3.
   */
  private int                    dbType                  = 1;
  private boolean                isUnicode               = false;

  /**
   * getID supplies the row ID used to fill the foreign-key columns of other nodes' inserts.
   */
  interface BasicNode
  {
    String getID(Connection cx);
  };

  private class LinkZoneFieldNode implements BasicNode
  {

    private String           lzfID        = null;
    private AutoDisplayZoneNode lzfAdzID     = null;
    private FieldNode        lzfFldID     = null;
    private String           lzfPreText   = null;
    private String           lzfPostText  = null;
    // Integer.MIN_VALUE means no position is set
    private int              lzfPosition  = Integer.MIN_VALUE;

    public LinkZoneFieldNode(Element pNode, AutoDisplayZoneNode pAdzID, int pIdx)
    {
      NamedNodeMap attList = pNode.getAttributes();

      lzfAdzID    = pAdzID;
      lzfFldID    = (attList.getNamedItem("name") == null)
          ? null : getFieldNode(attList.getNamedItem("name").getNodeValue());
      lzfPreText  = (attList.getNamedItem("pretext") == null)
          ? null : attList.getNamedItem("pretext").getNodeValue();
      lzfPostText = (attList.getNamedItem("posttext") == null)
          ? null : attList.getNamedItem("posttext").getNodeValue();
      // Positions are spaced by ten from the element index, e.g. index 0 gives 10 and index 2
      // gives 30.
      lzfPosition = (pIdx + 1) * 10;

    }

    /**
     * The ID is resolved once and cached. An existing row's ID is reused, otherwise a fresh one
     * comes from the ID factory. It is not written anywhere until insert() runs.
     */
    public String getID(Connection cx)
    {
      if (lzfID == null)
      {
        lzfID = exists(cx);
        if (lzfID == null) lzfID = getIDFactory().getID();
      }
      return lzfID;
    }

    /**
     * Matches on zone name and field SQL name through the joins, not on stored IDs. If several
     * rows match, the first one returned wins.
     */
    public String exists(Connection cx)
    {

      // Returns null both when no row matches and when the lookup fails, since errors are only
      // printed. Callers such as check() then treat a failed lookup as a missing row.
      String strID = null;
      String strQuery;
      // Only when isUnicode is set and dbType is 3 is each string parameter wrapped in TRANSLATE(?
      // USING NCHAR_CS), converting it to the national character set before it is compared or
      // stored.
      if ((isUnicode) && (dbType == 3))
        strQuery = "SELECT LzfID FROM LinkZoneField, AutoDisplayZone, Field WHERE LzfAdzID = AdzID AND LzfFldID = FldID AND AdzName = TRANSLATE(? USING NCHAR_CS) AND FldSql = TRANSLATE(? USING NCHAR_CS)";
      else
        strQuery = "SELECT LzfID FROM LinkZoneField, AutoDisplayZone, Field WHERE LzfAdzID = AdzID AND LzfFldID = FldID AND AdzName = ? AND FldSql = ?";

      PreparedStatement pstmt = null;
      try
      {
        pstmt = getPreparedStatement(cx, strQuery);
        pstmt.setString(1, ((lzfAdzID == null) ? null : lzfAdzID.adzName));
        pstmt.setString(2, ((lzfFldID == null) ? null : lzfFldID.fldSql));
        ResultSet rs = pstmt.executeQuery();
        if (rs.next())
        {
          strID = rs.getString(1);
        }
        rs.close();

      }
      catch (FrontlineException ex)
      {
        System.err.println("[LinkZoneFieldNode.exists()] unable to load prepared statement (" + strQuery + ")");
      }
      catch (SQLException ex)
      {

        System.err.println("[LinkZoneFieldNode.exists()] SQLException on (" + strQuery + ") :");
        System.err.println("    " + ex.getMessage());

        while ((ex = ex.getNextException()) != null)
          System.err.println("    " + ex.getMessage());
      }

      return strID;
    }

    /**
     * Returns false only when an existing row differs. A missing row is logged as WARNING_CREATE
     * and inserted, and the method still returns true.
     */
    public boolean check(Connection cx) throws FrontlineException
    {

      boolean bResult = true;
      String strLog = "";
      if (this.exists(cx) == null)
      {
        writeToLog(new String[]
        {
          "WARNING_CREATE", "Y", "LinkZoneField",
          ((lzfAdzID == null) ? "" : lzfAdzID.adzName) + ", " + ((lzfFldID == null) ? "" : lzfFldID.fldSql), null
        }
        );
        this.insert(cx);
      } else
      {
        lzfID = this.getID(cx);
        ObjectsNode obj = getObjectsNode("LinkZoneField");
        FieldNode fld = null;
        FieldResult fldResult = null;

        // Only pre and post text are compared. Zone and field form the lookup key, and position is
        // not checked.
        fld = (FieldNode) obj.hashFieldBySql.get("LzfPreText");
        if ((fldResult = fld.checkValue(cx, this.getID(cx), lzfPreText)).nResult != 0)
        {
          bResult = false;
          strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
        }

        fld = (FieldNode) obj.hashFieldBySql.get("LzfPostText");
        if ((fldResult = fld.checkValue(cx, this.getID(cx), lzfPostText)).nResult != 0)
        {
          bResult = false;
          strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
        }

        // All differences are gathered first so that one WARNING_DIFF entry lists every
        // mismatching property.
        if (!bResult)
        {
          writeToLog(new String[]
          {
            "WARNING_DIFF", "N", "LinkZoneField",
            ((lzfAdzID == null) ? "" : lzfAdzID.adzName) + ", " + ((lzfFldID == null) ? "" : lzfFldID.fldSql), strLog
          }
          );
        }

      }

      return bResult;
    }

    public void insert(Connection cx)
    {
      String strQuery;
      if ((isUnicode) && (dbType == 3))
      {
        strQuery = "INSERT INTO LinkZoneField (LzfID, LzfAdzID, LzfFldID, LzfPreText, LzfPostText, LzfPosition, LzfCreID, LzfModID, LzfCrDt, LzfUpd) VALUES "
            + "(TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), ?, "
            + formatToSQL(dbType, getSystemActorID(cx),isUnicode) + ", " + formatToSQL(dbType, getSystemActorID(cx),isUnicode) + ", ?, ?" + ")";
      } else
      {
        // CreID and ModID are written into the SQL text through formatToSQL rather than bound, so
        // the timestamps are parameters 7 and 8 and not 9 and 10.
        strQuery = "INSERT INTO LinkZoneField (LzfID, LzfAdzID, LzfFldID, LzfPreText, LzfPostText, LzfPosition, LzfCreID, LzfModID, LzfCrDt, LzfUpd) VALUES "
            + "(?, ?, ?, ?, ?, ?, "
            + formatToSQL(dbType, getSystemActorID(cx),isUnicode) + ", " + formatToSQL(dbType, getSystemActorID(cx),isUnicode) + ", ?, ?" + ")";
      }

      PreparedStatement pstmt = null;
      try
      {
        pstmt = getPreparedStatement(cx, strQuery);
        pstmt.setString(1, getID(cx));
        pstmt.setString(2, ((lzfAdzID == null) ? null : lzfAdzID.getID(cx)));
        pstmt.setString(3, ((lzfFldID == null) ? null : lzfFldID.getID(cx)));
        // Empty pre or post text is stored as NULL, so "" and a missing attribute end up the same
        // in the table.
        pstmt.setString(4, ("".equals(lzfPreText)) ? null : lzfPreText);
        pstmt.setString(5, ("".equals(lzfPostText)) ? null : lzfPostText);
        // The Integer.MIN_VALUE marker becomes SQL NULL rather than being stored as a number.
        if (lzfPosition == Integer.MIN_VALUE) pstmt.setNull(6, Types.INTEGER);
        else pstmt.setInt(6, lzfPosition);
        // Creation and update times come from two separate clock reads and can differ by a
        // millisecond.
        pstmt.setTimestamp(7, new java.sql.Timestamp(System.currentTimeMillis()));
        pstmt.setTimestamp(8, new java.sql.Timestamp(System.currentTimeMillis()));
        pstmt.executeUpdate();

        // Each insert is committed on its own when the connection is not in auto-commit mode.
        if (!cx.getAutoCommit()) cx.commit();

      }
      catch (FrontlineException ex)
      {
        System.err.println("[LinkZoneFieldNode.insert()] unable to load prepared statement (" + strQuery + ")");
      }
      catch (SQLException ex)
      {

        System.err.println("[LinkZoneFieldNode.insert()] SQLException on (" + strQuery + ") :");
        System.err.println("    " + ex.getMessage());

        while ((ex = ex.getNextException()) != null)
          System.err.println("    " + ex.getMessage());
      }
    }

  };

  private class OptionNode implements BasicNode
  {

    private String optID = null;
    private String optName = null;
    private RefValuesNode optType = null;
    private RefValuesNode optGroup = null;
    private String optValue = null;
    private String optComment = null;
    private Vector optValueList = null;

    public OptionNode(Element pNode)
    {

      NamedNodeMap attList = pNode.getAttributes();

      optName = (attList.getNamedItem("name") == null)
          ? null : attList.getNamedItem("name").getNodeValue();
      optType = (attList.getNamedItem("type") == null)
          ? null : getRefValuesNode("Opt", attList.getNamedItem("type").getNodeValue());
      optGroup = (attList.getNamedItem("group") == null)
          ? null : getRefValuesNode("Opg", attList.getNamedItem("group").getNodeValue());

      optValueList = new Vector();

      // getElementsByTagName searches all descendants. Each possiblevalue becomes a value-list
      // entry, numbered from 0 in document order.
      NodeList nodes = pNode.getElementsByTagName("possiblevalue");
      if (nodes != null)
      {
        int idx = 0;
        for (int i = 0; i < nodes.getLength(); i++)
        {

          String value = getNodeContent(nodes.item(i));

          optValueList.addElement(
              new MultivalNode("MvaOptValueList", this, value, idx++));

        }
      }

      nodes = null;
      nodes = pNode.getElementsByTagName("value");
      // Only the first value or comment element is used. Any later ones are ignored.
      if ((nodes != null) && (nodes.getLength() > 0))
        optValue = getNodeContent(nodes.item(0));

      nodes = null;
      nodes = pNode.getElementsByTagName("comment");
      if ((nodes != null) && (nodes.getLength() > 0))
        optComment = getNodeContent(nodes.item(0));

      nodes = null;

    }

    public String getID(Connection cx)
    {

      if (optID == null)
      {
        optID = this.exists(cx);
        if (optID == null) optID = getIDFactory().getID();
      }

      return optID;
    }

    /**
     * Options are identified by name alone.
     */
    public String exists(Connection cx)
    {
      String strID = null;
      String strQuery;
      if ((isUnicode) && (dbType == 3))
      {
        strQuery = "SELECT OptID FROM FlOption WHERE OptName = TRANSLATE(? USING NCHAR_CS)";
      } else
      {
        strQuery = "SELECT OptID FROM FlOption WHERE OptName = ?";
      }

      PreparedStatement pstmt = null;
      try
      {
        pstmt = getPreparedStatement(cx, strQuery);
        pstmt.setString(1, optName);
        ResultSet rs = pstmt.executeQuery();
        if (rs.next())
        {
          strID = rs.getString(1);
        }

        rs.close();

      }
      catch (FrontlineException ex)
      {
        System.err.println("[OptionNode.exists()] unable to load prepared statement (" + strQuery + ")");
      }
      catch (SQLException ex)
      {
        System.err.println("[OptionNode.exists()] SQLException on (" + strQuery + ") :");
        System.err.println("    " + ex.getMessage());
        while ((ex = ex.getNextException()) != null)
          System.err.println("    " + ex.getMessage());
      }

      return strID;
    }

    public boolean check(Connection cx) throws FrontlineException
    {

      boolean bResult = true;
      String strLog = "";
      if (this.exists(cx) == null)
      {
        writeToLog(new String[]
        {
          "WARNING_CREATE", "Y", "FlOption", optName, null
        }
        );
        this.insert(cx);
      } else
      {
        optID = this.getID(cx);
        ObjectsNode obj = getObjectsNode("FlOption");
        FieldNode fld = null;
        FieldResult fldResult = null;

        fld = (FieldNode) obj.hashFieldBySql.get("OptGroup");
        if ((fldResult = fld.checkValue(cx, this.getID(cx), optGroup)).nResult != 0)
        {
          bResult = false;
          strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
        }

        fld = (FieldNode) obj.hashFieldBySql.get("OptType");
        if ((fldResult = fld.checkValue(cx, this.getID(cx), optType)).nResult != 0)
        {
          bResult = false;
          strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
        }

        // OptComment is not among the compared properties, so comment changes are never reported.
        fld = (FieldNode) obj.hashFieldBySql.get("OptValue");
        if ((fldResult = fld.checkValue(cx, this.getID(cx), optValue)).nResult != 0)
        {
          bResult = false;
          strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
        }

        fld = (FieldNode) obj.hashFieldBySql.get("OptValueList");
        // An empty value list is passed as null, so it compares the same as having no list.
        if ((fldResult = fld.checkValue(cx, this.getID(cx), (optValueList.isEmpty() ? null : optValueList))).nResult != 0)
        {
          bResult = false;
          strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
        }

        if (!bResult)
        {
          writeToLog(new String[]
          {
            "WARNING_DIFF", "N", "FlOption", optName, strLog.trim()
          }
          );
        }

      }

      return bResult;
    }

    public void insert(Connection cx)
    {

      String strQuery;
      if ((isUnicode) && (dbType == 3))
      {
        strQuery = "INSERT INTO FlOption (OptID, OptName, OptType, OptGroup, OptValue, OptComment, OptCreID, OptModID, OptCrDt, OptUpd) VALUES "
            + "(TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), "
            + formatToSQL(dbType, getSystemActorID(cx),isUnicode) + ", " + formatToSQL(dbType, getSystemActorID(cx),isUnicode) + ", ?, ?" + ")";
      } else
      {
        strQuery = "INSERT INTO FlOption (OptID, OptName, OptType, OptGroup, OptValue, OptComment, OptCreID, OptModID, OptCrDt, OptUpd) VALUES "
            + "(?, ?, ?, ?, ?, ?, "
            + formatToSQL(dbType, getSystemActorID(cx),isUnicode) + ", " + formatToSQL(dbType, getSystemActorID(cx),isUnicode) + ", ?, ?" + ")";
      }

      PreparedStatement pstmt = null;
      try
      {
        pstmt = getPreparedStatement(cx, strQuery);
        pstmt.setString(1, getID(cx));
        // Empty strings become NULL in the stored row.
        pstmt.setString(2, ("".equals(optName)) ? null : optName);
        pstmt.setString(3, ((optType == null) ? null : optType.getID(cx)));
        pstmt.setString(4, ((optGroup == null) ? null : optGroup.getID(cx)));
        pstmt.setString(5, ("".equals(optValue)) ? null : optValue);
        pstmt.setString(6, ("".equals(optComment)) ? null : optComment);
        pstmt.setTimestamp(7, new java.sql.Timestamp(System.currentTimeMillis()));
        pstmt.setTimestamp(8, new java.sql.Timestamp(System.currentTimeMillis()));
        pstmt.executeUpdate();

        if (!cx.getAutoCommit()) cx.commit();

      }
      catch (FrontlineException ex)
      {
        System.err.println("[OptionNode.insert()] unable to load prepared statement (" + strQuery + ")");
      }
      catch (SQLException ex)
      {

        System.err.println("[OptionNode.insert()] SQLException on (" + strQuery + ") :");
        System.err.println("    " + ex.getMessage());

        while ((ex = ex.getNextException()) != null)
          System.err.println("    " + ex.getMessage());
      }

      // Value-list rows are inserted after the option row has been written and committed. Each
      // entry still runs if the option insert only printed an error.
      for (int i = 0; i < optValueList.size(); i++)
      {
        ((MultivalNode) optValueList.elementAt(i)).insert(cx);
      }
    }

  };

}
