package com.miriro.frontline.util;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

public class UpgradeBase
{
  private PrintStream    logWriter        = null;
  private Hashtable      hashStatement    = null;
  private Vector         vectCriticalObjects = null;
  private String         strSystemActorID = null;

  private IDFactoryNode                         idFactoryNode                  = null;
  private Hashtable                             hashTablesByRadical            = null;
  private Hashtable                             hashObjectsBySql               = null;
  private Hashtable                             hashCounterFactoryByColumn     = null;
  private Hashtable                             hashListByCode                 = null;
  private Hashtable                             hashDashboardByCode            = null;
  private Hashtable                             hashAutoDisplayZoneByName      = null;
  private Hashtable                             hashSoftwareByName             = null;
  private Hashtable                             hashOptionsByName              = null;
  private Hashtable                             hashWorkflowActionsByName      = null;
  private Hashtable<String, CalcMethodNode>     hashCalcMethodByName           = null;
  private Hashtable<String, DynamicFilterNode>  hashDynamicFilterByCode        = null;
  private Vector                                vectDITranscodeNodes           = null;
  private Vector                                vectLabel                      = null;

  private int     dbType        = 1;
  private boolean isUnicode     = false;

  /**
   * Upgrade Referential
   */
  public void upgrade(Connection cx, int pDbType) throws FrontlineException
  {
    // These dictionary objects are checked before all others. The general pass below skips them so
    // each is checked only once.
    Vector vectDicoObjects = new Vector(
        Arrays.asList(new String[] {"Field", "Objects", "Tables", "RefValues", "RefLocale"}));
    vectCriticalObjects = new Vector();

    try {
        // Created before any check and stored only after every check and the view pass succeed.
        // Any exception skips the store.
        idFactoryNode = new IDFactoryNode(cx);

        System.out.println("Checking ref tables");
        // The node tables filled elsewhere must be populated before upgrade(). A null table, or a
        // name below missing from hashObjectsBySql, fails with a NullPointerException that
        // surfaces as a FrontlineException.
        Enumeration tabs = hashTablesByRadical.elements();
        while (tabs.hasMoreElements())
        {
          TablesNode tab = (TablesNode)tabs.nextElement();
          tab.check(cx);
        }

        System.out.println("Checking core objects");
        for (int i = 0; i < vectDicoObjects.size(); i++)
        {
          String strObject = (String)vectDicoObjects.elementAt(i);
          ObjectsNode obj = (ObjectsNode)hashObjectsBySql.get(strObject);
          obj.check(cx);
        }

        System.out.println("Checking objects");
        Enumeration objs = hashObjectsBySql.elements();
        while (objs.hasMoreElements())
        {
          ObjectsNode obj = (ObjectsNode)objs.nextElement();
          if (!vectDicoObjects.contains(obj.objSql)) {
            obj.check(cx);
          }
        }
        objs = null;

        System.out.println("Checking counters");
        objs = hashCounterFactoryByColumn.elements();
        while (objs.hasMoreElements())
        {
          CounterFactoryNode obj = (CounterFactoryNode)objs.nextElement();
          obj.check(cx);
        }
        objs = null;

        System.out.println("Checking lists");
        objs = hashListByCode.elements();
        while (objs.hasMoreElements())
        {
          ListNode obj = (ListNode)objs.nextElement();
          obj.check(cx);
        }
        objs = null;

        System.out.println("Checking dashboards");
        objs = hashDashboardByCode.elements();
        while (objs.hasMoreElements())
        {
          DashboardNode obj = (DashboardNode)objs.nextElement();
          obj.check(cx);
        }
        objs = null;

        System.out.println("Checking software");
        objs = hashSoftwareByName.elements();
        while (objs.hasMoreElements())
        {
          SoftwareNode obj = (SoftwareNode)objs.nextElement();
          obj.check(cx);
        }
        objs = null;

        System.out.println("Checking autodisplay zones");
        objs = hashAutoDisplayZoneByName.elements();
        while (objs.hasMoreElements())
        {
          AutoDisplayZoneNode obj = (AutoDisplayZoneNode)objs.nextElement();
          obj.check(cx);
        }
        objs = null;

        System.out.println("Checking labels");
        objs = vectLabel.elements();
        while (objs.hasMoreElements())
        {
          LabelNode obj = (LabelNode)objs.nextElement();
          obj.check(cx);
        }
        objs = null;

        System.out.println("Checking options");
        objs = hashOptionsByName.elements();
        while (objs.hasMoreElements())
        {
          OptionNode obj = (OptionNode)objs.nextElement();
          obj.check(cx);
        }
        objs = null;

        System.out.println("Checking workflow actions");
        objs = hashWorkflowActionsByName.elements();
        while (objs.hasMoreElements())
        {
          WorkflowActionNode obj = (WorkflowActionNode)objs.nextElement();
          obj.check(cx);
        }
        objs = null;

        System.out.println("Checking dynamic filters");
        objs = hashDynamicFilterByCode.elements();
        while (objs.hasMoreElements())
        {
          DynamicFilterNode obj = (DynamicFilterNode)objs.nextElement();
          obj.check(cx);
        }
        objs = null;

        System.out.println("Checking calcul methods");
        objs = hashCalcMethodByName.elements();
        while (objs.hasMoreElements())
        {
          CalcMethodNode obj = (CalcMethodNode)objs.nextElement();
          obj.check(cx);
        }
        objs = null;

        System.out.println("Checking transcodes");
        objs = vectDITranscodeNodes.elements();
        while (objs.hasMoreElements())
        {
          DITranscodeNode obj = (DITranscodeNode)objs.nextElement();
          obj.check(cx);

        }
        objs = null;

        // Commits the checks only when the caller runs without auto-commit. This happens before
        // views are verified and before the IDFactory is stored.
        if (!cx.getAutoCommit()) cx.commit();

        System.out.println("Verifying Referential & Languages tables/views");
        checkViews(cx);

        System.out.println("Updating IDFactory");
        idFactoryNode.store(cx);

      } catch (Exception ex) {
        ex.printStackTrace();
        // Any exception, including runtime ones, is rethrown with its class name and message, e.g.
        // "java.lang.NullPointerException (null)".
        throw new FrontlineException(ex.getClass().getName()+" ("+ex.getMessage()+")");
      }

    // Reached only when no exception was thrown, because the catch above rethrows.
    if (hashStatement != null)
    {
      Enumeration keys = hashStatement.elements();
      int nbStmt = 0;
      while (keys.hasMoreElements())
      {
        PreparedStatement pstmt = (PreparedStatement)keys.nextElement();
        try {pstmt.close();} catch (Exception ex) {}
        nbStmt++;
      }
      hashStatement = null;
    }
  }

  /**
   * Upgrade Password
   */
  public void upgradePassword(Connection cx, int pDbType, boolean isUnicode) throws FrontlineException
  {
    String strUpdQuery = null;
    // The query form follows the instance fields isUnicode and dbType, while the system actor
    // literal is formatted with the pDbType and isUnicode parameters. With dbType 3 and Unicode
    // on, bound strings go through TRANSLATE(... USING NCHAR_CS) to reach the national character
    // set.
    if (this.isUnicode && (dbType == 3)) {
      strUpdQuery = "UPDATE Actor SET ActPwd = TRANSLATE(? USING NCHAR_CS), ActModID = "+formatToSQL(pDbType, strSystemActorID, isUnicode)+" , ActUpd = ? WHERE ActID = TRANSLATE(? USING NCHAR_CS)";
    } else {
      strUpdQuery = "UPDATE Actor SET ActPwd = ?, ActModID = "+formatToSQL(pDbType, strSystemActorID, isUnicode)+" , ActUpd = ? WHERE ActID = ?";
    }
    // Rows with a NULL password are left alone. Every other value is read back and passed through
    // Utils.encrypt, so running this again re-processes values it already wrote.
    String strSelQuery = "SELECT ActID, ActPwd FROM Actor WHERE ActPwd IS NOT NULL";

    Statement stmt = null;
    PreparedStatement pstmt = null;

    try
    {
      stmt = cx.createStatement();
      pstmt = getPreparedStatement(cx, strUpdQuery);
      ResultSet rs = stmt.executeQuery(strSelQuery);
      while (rs.next()) {
        pstmt.setString(1, Utils.encrypt(rs.getString(2)));
        pstmt.setTimestamp(2, new Timestamp(System.currentTimeMillis()));
        pstmt.setString(3, rs.getString(1));
        pstmt.executeUpdate();
      }
      rs.close();
      // One commit covers all rows. A SQLException anywhere in the loop is swallowed below, and
      // this commit is then skipped.
      cx.commit();
    }
    catch (SQLException ex) {}
    finally
    {
      // stmt or pstmt is still null if an earlier step failed. The catch of Exception absorbs the
      // resulting NullPointerException.
      try {stmt.close();} catch (Exception ex) {}
      try {pstmt.close();} catch (Exception ex) {}
    }

    if (hashStatement != null)
    {
      Enumeration keys = hashStatement.elements();
      int nbStmt = 0;
      while (keys.hasMoreElements())
      {
        pstmt = (PreparedStatement)keys.nextElement();
        try {pstmt.close();} catch (Exception ex) {}
        nbStmt++;
      }
      hashStatement = null;
    }
  }

  /**
   * Utilitaire de log
   */
  private void writeToLog(String[] pStr)
  {
    try
    {
      logWriter.println(Utils.implodeList(pStr, ";", "\""));
    }
    catch (Exception ex)
    {
      System.err.println("ERROR : unable to write to log file: "+ex.toString());
    }
  }

  /**
   * A transcode entry is identified by its code, key and value together. The XML carries no ID.
   */
  private class DITranscodeNode implements BasicNode
  {
    private String ditID    = null;
    private String ditCode  = null;
    private String ditKey   = null;
    private String ditValue = null;

    public DITranscodeNode(Element pNode)
    {
      NamedNodeMap attList = pNode.getAttributes();
      ditID     = null;
      ditCode   = (attList.getNamedItem("code") == null ? null : attList.getNamedItem("code").getNodeValue());
      ditKey    = (attList.getNamedItem("key" ) == null ? null : attList.getNamedItem("key" ).getNodeValue());
      ditValue  = (attList.getNamedItem("value" ) == null ? null : attList.getNamedItem("value" ).getNodeValue());
    }

    /**
     * Resolved lazily and then cached: the existing row's ID if one matches, else a fresh ID from
     * the factory.
     */
    public String getID(Connection cx)
    {
      if (ditID == null)
      {
        ditID = exists(cx);
        if (ditID == null) ditID = getIDFactory().getID();
      }
      return ditID;
    }

    public boolean check(Connection cx) throws FrontlineException
    {
      boolean bResult = true;
      String    strLog = "";
      // When the row is created, ditID is still null in the log line unless getID() ran earlier,
      // because insert() assigns it.
      if (exists(cx) == null)
      {
        writeToLog(new String[] {"WARNING_CREATE", "Y", "DITranscode", ditID, ditCode, ditKey, ditValue});
        insert(cx);
      }
      else
      {
        ditID = getID(cx);
        ObjectsNode obj = getObjectsNode("DITranscode");
        FieldNode fld = null;
        FieldResult fldResultCode = null;
        FieldResult fldResultKey  = null;
        FieldResult fldResultValue= null;

        fldResultCode = (fld = (FieldNode)obj.hashFieldBySql.get("DitCode")).checkValue(cx, getID(cx), ditCode);
        fldResultKey  = (fld = (FieldNode)obj.hashFieldBySql.get("DitKey" )).checkValue(cx, getID(cx), ditKey );
        fldResultValue= (fld = (FieldNode)obj.hashFieldBySql.get("DitValue")).checkValue(cx, getID(cx), ditValue );

        // A non-zero nResult means the stored value differs from the XML value.
        if (fldResultCode.nResult != 0) {
          bResult = false;
          strLog += "property '"+fld.fldSql+"' is different between "+fldResultCode+"\n";
        }
        if (fldResultKey.nResult != 0) {
          bResult = false;
          strLog += "property '"+fld.fldSql+"' is different between "+fldResultKey+"\n";
        }
        if (fldResultValue.nResult != 0) {
          bResult = false;
          strLog += "property '"+fld.fldSql+"' is different between "+fldResultValue+"\n";
        }

      }
      // Still true after an insert, even if that insert failed, since insert() only logs its
      // errors.
      return bResult;
    }

    public String exists(Connection cx)
    {
      String        strID = null;
      String strQuery = null;
      // A null code, key or value binds SQL NULL, and "= NULL" matches no row, so an entry with a
      // missing attribute is never found here and check() inserts it again on every run.
      if (isUnicode && (dbType == 3)) {
        strQuery = "SELECT DitID FROM DITranscode WHERE DitCode = TRANSLATE(? USING NCHAR_CS) AND DitKey = TRANSLATE(? USING NCHAR_CS) AND DitValue = TRANSLATE(? USING NCHAR_CS)";
      } else {
        strQuery = "SELECT DitID FROM DITranscode WHERE DitCode = ? AND DitKey = ? AND DitValue = ?";
      }
      PreparedStatement pstmt = null;
      try
      {
        pstmt = getPreparedStatement(cx, strQuery);
        pstmt.setString(1, ditCode  == null ? null : ditCode);
        pstmt.setString(2, ditKey   == null ? null : ditKey );
        pstmt.setString(3, ditValue == null ? null : ditValue );
        ResultSet rs = pstmt.executeQuery();
        if (rs.next()) {
          strID = rs.getString(1);
        }
        rs.close();
      }
      catch (FrontlineException ex)
      {
        System.err.println("[DITranscodeNode.exists()] unable to load prepared statement ("+strQuery+")");
      }
      catch (SQLException ex)
      {
        System.err.println("[DITranscodeNode.exists()] SQLException on ("+strQuery+") :");
        System.err.println("    " + ex.getMessage());
        while ((ex = ex.getNextException()) != null)
          System.err.println("    " + ex.getMessage());
      }
      // Returns null both when no row matches and when the query failed, so check() treats a
      // failed lookup as a missing row and inserts.
      return strID;
    }

    public void insert(Connection cx)
    {
      String strQuery = null;
      if (isUnicode && (dbType == 3)) {
        strQuery = new StringBuilder()
                    .append("INSERT INTO DITranscode (DitID, DitCode, DitKey, DitValue, DitCreID, DitModID, DitCrDt, DitUpd) VALUES ")
                    .append("(TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), ")
                    .append(formatToSQL(dbType, getSystemActorID(cx), isUnicode)).append(", ")
                    .append(formatToSQL(dbType, getSystemActorID(cx), isUnicode)).append(", ").append("?, ?").append(")").toString();
      } else {
        strQuery = new StringBuilder()
                    .append("INSERT INTO DITranscode (DitID, DitCode, DitKey, DitValue, DitCreID, DitModID, DitCrDt, DitUpd) VALUES ")
                    .append("(?, ?, ?, ?, ").append(formatToSQL(dbType, getSystemActorID(cx), isUnicode)).append(", ")
                    .append(formatToSQL(dbType, getSystemActorID(cx), isUnicode)).append(", ").append("?, ?").append(")").toString();
      }

      PreparedStatement pstmt = null;
      try
      {
        pstmt = getPreparedStatement(cx, strQuery);
        pstmt.setString   (1, getID(cx));
        // An empty code or value is stored as NULL. An empty key is stored as given.
        pstmt.setString   (2, "".equals(ditCode)  ? null : ditCode);
        pstmt.setString   (3, ditKey   == null ? null : ditKey);
        pstmt.setString   (4, "".equals(ditValue) ? null : ditValue);
        // Creation and update times come from separate clock reads and can differ by a
        // millisecond.
        pstmt.setTimestamp(5, new Timestamp(System.currentTimeMillis()));
        pstmt.setTimestamp(6, new Timestamp(System.currentTimeMillis()));
        pstmt.executeUpdate();
        // Each inserted entry is committed on its own, independently of the commit in upgrade().
        cx.commit();
      }
      catch (FrontlineException ex)
      {
        System.err.println("[DITranscodeNode.insert()] unable to load prepared statement ("+strQuery+")");
      }
      catch (SQLException ex)
      {
        System.err.println("[DITranscodeNode.insert()] SQLException on ("+strQuery+") :");
        System.err.println("    " + ex.getMessage());
        while ((ex = ex.getNextException()) != null)
          System.err.println("    " + ex.getMessage());
      }
    }
  }

  /**
   * Any node that can supply the row ID it maps to, looking it up or allocating it on demand.
   */
  interface BasicNode
  {
    public String getID(Connection cx);
  }
}
