package com.miriro.frontline.util;

import com.miriro.frontline.FrontlineException;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

public
class UpgradeBase {

  /**
   * FieldResult calls getID with a null connection, so an implementation must accept null there.
   */
  interface BasicNode {
    String getID(Connection cx);
  }

  private
    static final
    int SYBASA     = 1;

  private
    static final
    int SYBASE     = 2;

  private
    static final
    int ORACLE     = 3;

  private
    static final
    int MSSQL      = 4;

  private
    static final
    int DB2        = 5;

  private
    static final
    int MYSQL      = 6;

  private
    static final
    int POSTGRESQL = 7;

  // USE TO DISPLAY DEBUG MESSAGES
  private
  int dbgLevel = 0;

  // WHERE LOG MESSAGES ARE ECHOED
  private
  PrintStream logWriter = null;

  // USED TO STORE EVERY PREPARED SQL STATEMENT
  private
  Hashtable hashStatement = null;

  private
  Vector vectCriticalObjects = null;

  // STORE THE SYSTEM ACTOR ID
  private
  String strSystemActorID = null;

  // STORE AN INSTANCE OF IDFACTORY
  private
  IDFactoryNode idFactoryNode = null;

  // USED TO STORE UPLOADED TABLES - WHERE TABLES ARE STORED BY THEIR NAME
  private
  Hashtable hashTablesByName = null;

  // USED TO STORE TABLES WITHOUT PREFIX - WHERE TABLE PREFIX IS REMOVED
  private
  Hashtable hashTablesByRadical = null;

  // USED TO STORE UPLOADED OBJECTS - WHERE OBJECTS ARE STORED BY THEIR SQL NAME
  private
  Hashtable hashObjectsBySql = null;

  // USED TO STORE UPLOADED OBJECTS - WHERE OBJECTS ARE STORED BY THEIR RADICAL
  private
  Hashtable hashObjectsByRadical = null;

  // STORE COUNTERS INFO; CounterFactoryNode(fld.FldSQLColumnName) ==> CounterFactoryNode(mdt.MdtSQLTableName, fld.FldSQLColumnName, sup.SupID)
  private
  Hashtable hashCounterFactoryByColumn = null;

  // USED TO STORE LISTS - WHERE LISTS ARE STORED BY THEIR CODE
  private
  Hashtable hashListByCode = null;

  // USED TO STORE DASHBOARDS - WHERE DASHBOARDS ARE STORED BY THEIR CODE
  private
  Hashtable hashDashboardByCode = null;

  // USED TO STORE DASHBOARD AUTO-DISPLAYS - WHERE DASHBOARD AUTO-DISPLAYS ARE STORED BY THEIR NAME
  private
  Hashtable hashAutoDisplayZoneByName = null;

  // USED TO STORE SOFTWARE - WHERE SOFTWARE ARE STORED BY THEIR NAME
  private
  Hashtable hashSoftwareByName = null;

  // USED TO STORE OPTIONS - WHERE OPTIONS ARE STORED BY THEIR NAME
  private
  Hashtable hashOptionsByName = null;

  // USED TO STORE WORKFLOW ACTIONS - WHERE WORKFLOW ACTIONS ARE STORED BY THEIR NAME
  private
  Hashtable hashWorkflowActionsByName = null;

  // USED TO STORE CALCULATION CODES - WHERE CALCULATION CODES ARE STORED BY THEIR NAME
  private
  Hashtable<String, CalcMethodNode> hashCalcMethodByName = null;

  // USED TO STORE SNAPSHOT DISPLAY - WHERE SNAPSHOT DISPLAY ARE STORED BY THEIR CODE
  private
  Hashtable<String, SnapshotDisplayNode> hashSnapshotDisplayByCode = null;

  private
  Hashtable<String, DynamicFilterNode> hashDynamicFilterByCode = null;

  // STORE NODES CORRESPONDING TO THE SHEETS OF AN EXCEL FILE IMPORTED BY DATA INTEGRATION
  private
  Vector vectDITranscodeNodes = null;

  private
  Vector vectLabel = null;

  // CUSTOMER DB TYPE
  private
  int dbType = SYBASA;

  // BASE IS UNICODE (USED WITH ORACLE)
  private
  boolean isUnicode = false;


  ///////////////////////////////////////////////////////////////////////////////////////////////////

  private
    static
    class FieldResult {

      private
      FieldNode fldNode = null;

    private
      int nResult = 0;

    private
      Object oldValue = null;

    private
      Object newValue = null;

    private
      int dbType = SYBASA;

    /**
     * pResult and pDbType are only stored; toString uses neither.
     */
    public
      FieldResult(FieldNode pFldNode, int pResult, Object pOldValue, Object pNewValue, int pDbType) {
        this.fldNode = pFldNode;
        this.nResult = pResult;
        this.oldValue = pOldValue;
        this.newValue = pNewValue;
        this.dbType = pDbType;
      }

    private
    String toString(Object pValue) {
      String strResult = null;

      // Checks run in a fixed order: multivalued first, then object reference, then table
      // reference, and only then the column type. A type string that matches no branch returns
      // null.
      if (fldNode.fldMultival) {
        strResult = "Multival : [...]";

      } else if (pValue == null) {
        if (fldNode.fldFobID != null) {
          strResult = "Fob : empty";
        } else if (fldNode.fldTabID != null) {
          strResult = "Ref : empty";

        } else if ("CHAR|VARCHAR|LONGVARCHAR|CLOB".equalsIgnoreCase(fldNode.fldFltID.refVal)) {
          strResult = "String : empty";
        } else if (
               "INTEGER".equalsIgnoreCase(fldNode.fldFltID.refVal)
            || "TINYINT".equalsIgnoreCase(fldNode.fldFltID.refVal)
            || "BIGINT".equalsIgnoreCase(fldNode.fldFltID.refVal)
            || "SMALLINT".equalsIgnoreCase(fldNode.fldFltID.refVal)
        ) {
          strResult = "Integer : empty";
        } else if (
               "TIMESTAMP".equalsIgnoreCase(fldNode.fldFltID.refVal)
            || "DATE".equalsIgnoreCase(fldNode.fldFltID.refVal)
            || "TIME".equalsIgnoreCase(fldNode.fldFltID.refVal)
        ) {
          strResult = "Date : empty";
        } else if (
              "FLOAT|DOUBLE".equalsIgnoreCase(fldNode.fldFltID.refVal)
            || "REAL".equalsIgnoreCase(fldNode.fldFltID.refVal)
        ) {
          strResult = "Float : empty";
        } else if ("BINARY|VARBINARY|LONGVARBINARY|BLOB".equalsIgnoreCase(fldNode.fldFltID.refVal)) {
          strResult = "Binary : empty";
        } else if ("BIT".equalsIgnoreCase(fldNode.fldFltID.refVal)) {
          strResult = "Boolean : empty";
        }

      } else {
        if (fldNode.fldFobID != null) {
          if (pValue instanceof BasicNode) {
            // A Fob value is either a node or its ID as a String. The connection passed to getID
            // is null, so this only works for nodes that already hold an ID or do not use the
            // connection.
            strResult = "Fob : '" + ((BasicNode) pValue).getID(null) + "'";
          } else {
            strResult = "Fob : '" + ((String) pValue) + "'";
          }

        } else if (fldNode.fldTabID != null) {
          if (pValue instanceof RefValuesNode) {
            strResult = "Ref : '" + ((RefValuesNode) pValue).refTabID.tabRadical + "', '" + ((RefValuesNode) pValue).refVal + "'";
          } else {
            // Without a RefValuesNode, the value must be a String array of at least two entries:
            // table radical, then value.
            strResult = "Ref : '" + ((String []) pValue)[0] + "', '" + ((String []) pValue)[1] + "'";
          }

        } else if ("CHAR|VARCHAR|LONGVARCHAR|CLOB".equalsIgnoreCase(fldNode.fldFltID.refVal)) {
          strResult = "String : '" + (String) pValue + "'";
        } else if (
               "INTEGER".equalsIgnoreCase(fldNode.fldFltID.refVal)
            || "TINYINT".equalsIgnoreCase(fldNode.fldFltID.refVal)
            || "BIGINT".equalsIgnoreCase(fldNode.fldFltID.refVal)
            || "SMALLINT".equalsIgnoreCase(fldNode.fldFltID.refVal)
        ) {
          DecimalFormat df = new DecimalFormat("#,##0");
          strResult = "Integer : " + df.format(((Number) pValue).longValue());
        } else if (
               "TIMESTAMP".equalsIgnoreCase(fldNode.fldFltID.refVal)
            || "DATE".equalsIgnoreCase(fldNode.fldFltID.refVal)
            || "TIME".equalsIgnoreCase(fldNode.fldFltID.refVal)
        ) {
          // Uses a 12-hour clock with no AM/PM marker.
          SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss");
          strResult = "Date : " + sdf.format((Date) pValue);
        } else if (
              "FLOAT|DOUBLE".equalsIgnoreCase(fldNode.fldFltID.refVal)
            || "REAL".equalsIgnoreCase(fldNode.fldFltID.refVal)
        ) {
          DecimalFormat df = new DecimalFormat("#,##0.00");
          strResult = "Float : " + df.format(((Number) pValue).doubleValue());
        } else if ("BINARY|VARBINARY|LONGVARBINARY|BLOB".equalsIgnoreCase(fldNode.fldFltID.refVal)) {
          strResult = "Binary : [...]";
        } else if ("BIT".equalsIgnoreCase(fldNode.fldFltID.refVal)) {
          strResult = "Boolean : " + (((Boolean) pValue).booleanValue() ? "true" : "false");
        }

      }

      return strResult;
    }

    public
    String toString() {
      StringBuffer str = new StringBuffer();

      str.append("old (");
      str.append(toString(this.oldValue));
      str.append(") and new version (");
      str.append(toString(this.newValue));
      str.append(")");

      return str.toString();
    }

  }

  ///////////////////////////////////////////////////////////////////////////////////////////////////

  private
  static
  class ConnectionProfile {

    private String dbClassName = null;

  private
    String dbUrl       = null;

  private
    String dbLogin     = null;

  private
    String dbPassword  = null;

  public
    ConnectionProfile(String pFileName)
      throws FrontlineException
    {
      Document doc = null;
      try {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // DO NOT RESOLVE EXTERNAL ENTITIES
        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        // Together with the previous line and the next one, this keeps the parser from fetching or
        // expanding entities defined outside the profile file.
        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        dbf.setExpandEntityReferences(false);
        doc = dbf.newDocumentBuilder().parse(
          new FileInputStream(pFileName)
        );

      } catch (Exception ex) {
        ex.printStackTrace();
        throw new FrontlineException("[ConnectionProfile] unable to load '" + pFileName + "'");
      }


      Element pNode = doc.getDocumentElement();
      NodeList nodes = null;

      NamedNodeMap attList = null;

      // Only the first element of each tag is read, and only its "value" attribute; a missing tag
      // or attribute leaves the field null.
      nodes = pNode.getElementsByTagName("dbclassname");
      if (nodes.getLength() > 0) {
        attList = nodes.item(0).getAttributes();
        dbClassName = (attList.getNamedItem("value") == null ? null:attList.getNamedItem("value").getNodeValue());
      }

      nodes = pNode.getElementsByTagName("dburl");
      if (nodes.getLength() > 0) {
        attList = nodes.item(0).getAttributes();
        dbUrl = (attList.getNamedItem("value") == null ? null:attList.getNamedItem("value").getNodeValue());
      }

      nodes = pNode.getElementsByTagName("dblogin");
      if (nodes.getLength() > 0) {
        attList = nodes.item(0).getAttributes();
        dbLogin = (attList.getNamedItem("value") == null ? null:attList.getNamedItem("value").getNodeValue());
      }

      nodes = pNode.getElementsByTagName("dbpassword");
      if (nodes.getLength() > 0) {
        attList = nodes.item(0).getAttributes();
        dbPassword = (attList.getNamedItem("value") == null ? null:attList.getNamedItem("value").getNodeValue());
      }

      System.out.println();
      System.out.println("[ConnectionProfile]");
      System.out.println("    - dbClassName = " + dbClassName);
      System.out.println("    - dbUrl = " + dbUrl);
      System.out.println("    - dbLogin = " + dbLogin);
      // The password itself is never printed, only whether one was found.
      System.out.println("    - dbPassword = " + (dbPassword == null ? null:"********"));
    }

  public
    Connection getConnection()
      throws SQLException
    {

      // A failed driver load is only logged; DriverManager may still find a driver that registered
      // itself.
      try {
        if (dbClassName != null)
          Class.forName(dbClassName);

      } catch (Exception ex) {
        System.err.println("[ConnectionProfile] unable to load jdbc driver");
        ex.printStackTrace();
      }

      Connection cx = DriverManager.getConnection(dbUrl, dbLogin, dbPassword);
      if (cx == null)
        return null;

      // Auto-commit is off, so every change made through this connection must be committed
      // explicitly.
      cx.setAutoCommit(false);
      return cx;
    }

  }


  ///////////////////////////////////////////////////////////////////////////////////////////////////

  private
  class IDFactoryNode {

    /**
     * Starts at 1 when neither constructor overwrites it.
     */
    private long lastID = 1L;

    private String dbNumber = null;

  public
    IDFactoryNode(int pDbNumber) {
      this.lastID = 1;
      // Pads the hex form to at least 6 digits and keeps the last 6, e.g. 42 gives "00002a";
      // larger numbers lose their high digits.
      this.dbNumber = ("000000" + Integer.toHexString(pDbNumber));
      this.dbNumber = dbNumber.substring(dbNumber.length() - 6);
    }

  public
    IDFactoryNode(Connection cx)
      throws FrontlineException
    {
      Statement stmt = null;

      try {
        stmt = cx.createStatement();

        ResultSet rs = stmt.executeQuery("SELECT BasID, BasCounter FROM Base");

        if (rs.next()) {
          // BasID must hold at least 6 characters; a shorter or null value fails here and surfaces
          // as a FrontlineException. With no row in Base, dbNumber stays null and lastID stays 1.
          dbNumber = rs.getString(1).substring(0, 6);
          lastID = rs.getLong(2);
        }

        rs.close();

      } catch (Exception ex) {
        throw new FrontlineException("[IDFactoryNode] unable to load IDFactory");

      } finally {
        // stmt is still null if createStatement failed; the resulting exception is swallowed so
        // the original one is the one thrown.
        try {stmt.close();} catch (Exception ex) {}
      }
    }

  public
    String getID() {
      // An ID is the 6 hex digits of dbNumber followed by lastID as 10 hex digits, e.g. dbNumber
      // "00002a" and lastID 255 give "00002a00000000ff". Past 16^10 only the low 10 digits are
      // kept, so IDs would repeat.
      String strID = "0000000000" + Long.toHexString(lastID);
      strID = strID.substring(strID.length() - 10);
      lastID++;

      return (dbNumber + strID);
    }

  public
    void store(Connection cx)
      throws FrontlineException
    {
      Statement stmt = null;

      try {
        stmt = cx.createStatement();
        // Rounds up to the next multiple of 100 strictly above lastID, e.g. 250 gives 300 and 300
        // gives 400, so a later load never reissues an ID already handed out in this run. The
        // commit also commits any other pending work on cx.
        stmt.executeUpdate("UPDATE Base SET BasCounter = " + ((lastID / 100 + 1) * 100));
        cx.commit();

      } catch (Exception ex) {
        throw new FrontlineException("[IDFactoryNode] unable to store IDFactory");

      } finally {
        try {stmt.close();} catch (Exception ex) {}
      }
    }
  }


  ///////////////////////////////////////////////////////////////////////////////////////////////////

  private
  class MultivalNode implements BasicNode {

    // STORE THE TABLE NAME
    private String name = null;

    // STORE THE OBJECT ID
    private String mvaID = null;

    // STORE MVACOLID, I.E. THE FIELD/COLUMN ID
    private BasicNode mvaColID = null;

    // STORE THE DATA VALUE
    private Object mvaValue = null;

    // STORE THE DATA VALUE POSITION
    private int mvaPosition = Integer.MIN_VALUE;

    // DATE OR TEXT OR REAL OR INT RIGHT COLUMN
    private String strSQLData = null;

    // COLUMN TYPE
    private String strSQLType = null;

    public
    MultivalNode(String pName, BasicNode pObjCol, Object pValue, int pIdx) {
      this.name = pName;
      this.mvaColID = pObjCol;
      this.mvaValue = pValue;
        // THE CALLER SHOULD ENSURE THAT SUCH AN AS-IS VALUE HAS THE RIGHT TYPE CORRESPONDING TO TARGET FIELD/COLUMN

      this.mvaPosition = pIdx;

      // The column comes from the runtime class of the value. Only Date, Float, Integer, String
      // and BasicNode are mapped; a null value or any other class, such as Double or Long, leaves
      // strSQLData and strSQLType null.
      if (this.mvaValue instanceof Date) {
        this.strSQLData = "MvaDateTime";
        this.strSQLType = "TIMESTAMP";
      } else if (this.mvaValue instanceof Float) {
        this.strSQLData = "MvaFloat";
        this.strSQLType = "FLOAT|DOUBLE";
      } else if (this.mvaValue instanceof Integer) {
        this.strSQLData = "MvaInteger";
        this.strSQLType = "INTEGER";
      } else if (this.mvaValue instanceof String) {
        this.strSQLData = "MvaText";
        this.strSQLType = "CHAR|VARCHAR|LONGVARCHAR|CLOB";
      } else if (this.mvaValue instanceof BasicNode) {
        this.strSQLData = "MvaText";
        this.strSQLType = "ID";
      }
    }

  public
    String getID(Connection cx) {
      // The ID is created once on first use and then reused, so every caller sees the same value
      // for this row.
      if (mvaID == null) {
        mvaID = getIDFactory().getID();
      }
      return mvaID;
    }

  public
    void insert(Connection cx) {
      String strQuery;
      // For Oracle Unicode bases, text and ID parameters are converted with TRANSLATE ... USING
      // NCHAR_CS; numeric, date and position parameters stay as plain placeholders.
      if (isUnicode && dbType == ORACLE) {
        strQuery = new StringBuilder().append("INSERT INTO ").append(name).append(" (")
          .append("MvaID, MvaColID, ").append(strSQLData).append(", MvaPosition").append(") VALUES (")
          .append("TRANSLATE(").append("?")                                                            .append(" USING NCHAR_CS), ")
          .append("TRANSLATE(").append("?")                                                            .append(" USING NCHAR_CS), ")
          .append(("CHAR|VARCHAR|LONGVARCHAR|CLOB".equalsIgnoreCase(strSQLType) || "ID".equalsIgnoreCase(strSQLType) ? ("TRANSLATE(" + "?" + " USING NCHAR_CS)"):"?")).append(", ")
          .append("?")
          .append(")").toString();
      } else {
        strQuery = new StringBuilder().append("INSERT INTO ").append(name).append(" (")
          .append("MvaID, MvaColID, ").append(strSQLData).append(", MvaPosition").append(") VALUES (")
          .append("?")                                                            .append(", ")
          .append("?")                                                            .append(", ")
          .append("?")                                                            .append(", ")
          .append("?")
          .append(")").toString();
      }
      PreparedStatement pstmt = null;

      try {
        pstmt = getPreparedStatement(cx, strQuery);

        pstmt.setString(1, getID(cx));

        pstmt.setString(2, (mvaColID == null ? null:mvaColID.getID(cx)));

        if ("TIMESTAMP".equalsIgnoreCase(strSQLType)) {
          pstmt.setTimestamp(3, (mvaValue == null ? null:(new Timestamp(((Date) mvaValue).getTime()))));

        } else if ("FLOAT|DOUBLE".equalsIgnoreCase(strSQLType)) {
          // Float.MIN_VALUE, the smallest positive float, is treated as "no value" and written as
          // NULL, just like Integer.MIN_VALUE below.
          if (mvaValue == null || ((Number) mvaValue).floatValue() == Float.MIN_VALUE) {
            pstmt.setNull(3, Types.FLOAT);
          } else {
            pstmt.setFloat(3, ((Number) mvaValue).floatValue());
          }
        } else if ("INTEGER".equalsIgnoreCase(strSQLType)) {
          if (mvaValue == null || ((Number) mvaValue).intValue() == Integer.MIN_VALUE) {
            pstmt.setNull(3, Types.INTEGER);
          } else {
            pstmt.setInt(3, ((Number) mvaValue).intValue());
          }

        } else if ("CHAR|VARCHAR|LONGVARCHAR|CLOB".equalsIgnoreCase(strSQLType)) {
          // An empty string is stored as NULL, so empty and missing text cannot be told apart once
          // written.
          pstmt.setString(3, ("".equals((String) mvaValue) ? null:((String) mvaValue)));
        } else if ("ID".equalsIgnoreCase(strSQLType)) {
          pstmt.setString(3, (mvaValue == null ? null:((BasicNode) mvaValue).getID(cx)));
        }

        pstmt.setInt(4, mvaPosition);

        pstmt.executeUpdate();
        // Auto-commit is off on profile connections, so each row is committed here on its own.
        cx.commit();

      } catch (FrontlineException ex) {
        System.err.println("[MultivalNode.insert()] unable to load prepared statement (" + strQuery + ")");

      } catch (SQLException ex) {
        System.err.println("[MultivalNode.insert()] SQLException on (" + strQuery + ") :");
        System.err.println("    " + ex.getMessage());
        // Prints every chained SQLException, since drivers often put the real cause further down
        // the chain.
        while ((ex = ex.getNextException()) != null)
          System.err.println("    " + ex.getMessage());
      }

    }

  }

}
