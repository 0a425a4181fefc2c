package com.miriro.frontline.util;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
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
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import javax.mail.internet.MimeUtility;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.apache.commons.lang.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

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

    /**
     * One Tables row described by an XML element: its name, radical, up to nine column names (T, N
     * and D, each 1 to 3) and its reference rows.
     */
    private class TablesNode implements BasicNode {
        private String          tabID = null;
        private String          tabRadical = null;
        private String          tabName = null;
        private String          tabT1 = null;
        private String          tabT2 = null;
        private String          tabT3 = null;
        private String          tabN1 = null;
        private String          tabN2 = null;
        private String          tabN3 = null;
        private String          tabD1 = null;
        private String          tabD2 = null;
        private String          tabD3 = null;
        private Hashtable       hashRefValuesByVal = null;

    // initialisation à partir d'un XML
        public TablesNode(Element pNode) {
            NodeList                nodes = null;
            NamedNodeMap            attList = pNode.getAttributes();

            tabName = (attList.getNamedItem("name")==null)?null:attList.getNamedItem("name").getNodeValue();
            tabRadical = (attList.getNamedItem("radical")==null)?null:attList.getNamedItem("radical").getNodeValue();

            nodes = pNode.getElementsByTagName("column");
            if (nodes != null) {
                for (int i = 0; i < nodes.getLength(); i++) {
                    NamedNodeMap    node = nodes.item(i).getAttributes();
                    String          strCode
                            = (node.getNamedItem("code") == null)?null:node.getNamedItem("code").getNodeValue();
                    String          strName
                            = (node.getNamedItem("name") == null)?null:node.getNamedItem("name").getNodeValue();

                    if ((strCode != null) && (strName != null)) {
                        // The second character of the code is dropped, so "TE1" or "Te1" both
                        // become "T1" and select field tabT1. A code shorter than two characters
                        // throws here, outside the try, and aborts the constructor.
                        strCode = strCode.substring(0,1).toUpperCase() + strCode.substring(2).toLowerCase();
                        try {
                            // Reflection maps the code onto one of the nine tab fields. An unknown
                            // code is only reported on stderr and the column is ignored.
                            getClass().getDeclaredField("tab" + strCode).set(TablesNode.this, strName);
                        }
                        catch (Exception ex) {
                            System.err.println("[TablesNode.tab" + strCode + "] " + ex.getClass().getName() + " : " + ex.getMessage());
                        }
                    }

                    node = null;
                }
            }
            nodes = null;

            // reference values
            hashRefValuesByVal = new Hashtable();
            nodes = pNode.getElementsByTagName("row");
            if (nodes != null) {
                for (int i = 0; i < nodes.getLength(); i++) {
                    RefValuesNode   node = new RefValuesNode((Element)nodes.item(i), TablesNode.this, i);

                    // Keyed by reference value, so a later row with the same value replaces an
                    // earlier one.
                    hashRefValuesByVal.put(node.refVal, node);
                }
            }
            nodes = null;
        }

        /**
         * The ID is resolved once and cached. An existing row with the same radical wins;
         * otherwise a fresh ID comes from the factory. Later calls never query again.
         */
        public String getID(Connection cx) {
            if (tabID == null) {
                tabID = exists(cx);
                
                if (tabID == null) {
                    tabID = getIDFactory().getID();
                }
            }

            return tabID;
        }

        public RefValuesNode getRefValuesNode(String pCode) {
            if (pCode != null) {
                return (RefValuesNode)hashRefValuesByVal.get(pCode);
            }
            else {
                return null;
            }
        }

        /**
         * Returns the TabID of the first row matching tabRadical, or null when none matches or the
         * query fails. Failures are only logged, never thrown.
         */
        public String exists(Connection cx) {
            String          strID = null;
            String         strQuery;
            // With isUnicode on dbType 3, the bound value goes through TRANSLATE USING NCHAR_CS.
            // insert() and update() make the same choice for every bound string.
            if (isUnicode && (dbType == ORACLE)) {
                strQuery = "SELECT TabID FROM Tables WHERE TabRadical = TRANSLATE(? USING NCHAR_CS)";
            }
            else {
                strQuery = "SELECT TabID FROM Tables WHERE TabRadical = ?";
            }

            PreparedStatement   pstmt = null;

            try {
                pstmt = getPreparedStatement(cx, strQuery);

                pstmt.setString(1, tabRadical);
            
                ResultSet       rs = pstmt.executeQuery();

                if (rs.next()) {
                    strID = rs.getString(1);
                }
                
                rs.close();
            }
            catch (FrontlineException ex) {
                System.err.println("[TablesNode.exists()] unable to load prepared statement (" + strQuery + ")");
            }
            catch (SQLException ex) {
                System.err.println("[TablesNode.exists()] SQLException on (" + strQuery + ") :");
                System.err.println("    " + ex.getMessage());
                
                while ((ex = ex.getNextException()) != null) {
                    System.err.println("    " + ex.getMessage());
                }
            }
        
            return strID;
        }

        /**
         * Creates the Tables row when it is missing. Otherwise it compares TabName and the nine
         * column names with the stored row, logs the differences, adds new columns and checks each
         * reference value. Returns true when the row was just inserted or nothing differed.
         */
        public boolean check(Connection cx) throws FrontlineException {
            boolean             bResult = true;
            FieldResult         fldResult = null;
            FieldNode           fld = null;
            String              strLog = "";

            if (exists(cx) == null) {
                insert(cx);
            }
            else {
                tabID = getID(cx);
                
            // Tables.TabName
                ObjectsNode         obj = getObjectsNode("Tables");
                
                if ((fld = (FieldNode)obj.hashFieldBySql.get("TabName")) == null) {
                    throw new FrontlineException("[TablesNode.check()] unable to load information about field 'TabName'");
                }
                else if (0 != (fldResult = fld.checkValue(cx, tabID, tabName)).nResult) {
                    bResult = false;
                // audit
                    strLog += "property 'TabName' is different between " + fldResult + "\n";
                }

            // colonnes T1..3, N1..3 et D1..3
                Vector              vectNewColumns = new Vector();
                // Order and leading letter matter. The letter picks the Te, Nu or Da prefix
                // recorded for a new column, which update() turns back into these codes.
                String              strCode[] = { "T1", "T2", "T3", "N1", "N2", "N3", "D1", "D2", "D3" };
                
                for (int i = 0; i < strCode.length; i++) {
                    try {
                        Object value = getClass().getDeclaredField("tab" + strCode[i]).get(TablesNode.this);

                        // A field missing from hashFieldBySql raises a NullPointerException here.
                        // It is caught below, so that column is skipped and the loop goes on.
                        fldResult = (fld = (FieldNode)obj.hashFieldBySql.get("Tab" + strCode[i])).checkValue(cx, tabID, value);
                        // A negative result marks the column as new and it will be written. A
                        // positive one is only reported.
                        if (fldResult.nResult < 0) {
                            bResult = false;

                            if (strCode[i].charAt(0) == 'T') {
                                vectNewColumns.addElement("Te" + strCode[i].substring(1));
                            }
                            else if (strCode[i].charAt(0) == 'N') {
                                vectNewColumns.addElement("Nu" + strCode[i].substring(1));
                            }
                            else {
                                vectNewColumns.addElement("Da" + strCode[i].substring(1));
                            }

                        // audit
                            strLog += "'" + fld.fldSql + "' is a new column\n";
                        }
                        else if (fldResult.nResult > 0) {
                            bResult = false;

                        // audit
                            if (value == null) {
                                strLog += "column '" + fld.fldSql + "' not used in standard application\n";
                            }
                            else {
                                strLog += "column '" + fld.fldSql + "' is different between " + fldResult + "\n";
                            }
                        }
                    }
                    catch (Exception ex) {
                        System.err.println("[TablesNode.tab" + strCode[i] + "] " + ex.getClass().getName() + " : " + ex.getMessage());
                    }
                }
            // audit
                if (!bResult) {
                    // The entry holds the type, "Y" if columns will be added, the table, the
                    // radical and the collected messages.
                    writeToLog(new String[] {
                        "WARNING_DIFF",
                        (vectNewColumns.isEmpty()?"N":"Y"),
                        "Tables",
                        tabRadical,
                        strLog.trim()
                    });
                }
                
            // update table if some column(s) to create
                if (!vectNewColumns.isEmpty()) {
                    update(cx, vectNewColumns);
                }

            // check references
                Enumeration     values = hashRefValuesByVal.elements();
                while (values.hasMoreElements()) {
                    RefValuesNode   ref = (RefValuesNode)values.nextElement();

                    try {
                        // References are checked after the update, with the list of columns just
                        // added.
                        ref.check(cx, vectNewColumns);
                    }
                    catch (FrontlineException ex) {
                        System.err.println("ERROR - Unable to check reference value '" + ref.refVal + "' (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
                    }

                }
                values = null;
            }
                
            return bResult;
        }

        public void insert(Connection cx) throws FrontlineException {
            String[]            strCode = { "T1", "T2", "T3", "N1", "N2", "N3", "D1", "D2", "D3" };
            String              strQuery;
            if (isUnicode && (dbType == ORACLE)) {
                strQuery
                    = "INSERT INTO Tables"
                    + " (TabID, TabName, TabRadical, TabT1, TabT2, TabT3, TabN1, TabN2, TabN3, TabD1, TabD2, TabD3"
                    + ", TabCreID, TabModID, TabCrDt, TabUpd)"
                    + " VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), "
                    + formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", " + formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", ?, ?"
                    + ")";
            }
            else {
                strQuery
                    = "INSERT INTO Tables"
                    + " (TabID, TabName, TabRadical, TabT1, TabT2, TabT3, TabN1, TabN2, TabN3, TabD1, TabD2, TabD3"
                    + ", TabCreID, TabModID, TabCrDt, TabUpd)"
                    + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
                    + formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", " + formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", ?, ?"
                    + ")";
            }
            String              str;
            PreparedStatement   pstmt = null;

            try {
                pstmt = getPreparedStatement(cx, strQuery);

                // Placeholders are 1 ID, 2 name, 3 radical, 4 to 12 the nine columns, then 13
                // TabCrDt and 14 TabUpd (4 + 9 and 5 + 9). TabCreID and TabModID are inlined
                // literals.
                pstmt.setString(1, getID(cx));
                // Only name and radical turn empty strings into null. The nine column values are
                // bound as read.
                pstmt.setString(2, "".equals(tabName)?null:tabName);
                pstmt.setString(3, "".equals(tabRadical)?null:tabRadical);

                for (int i = 0; i < strCode.length; i++) {
                    try {
                        str = (String)getClass().getDeclaredField("tab" + strCode[i]).get(TablesNode.this);
                        pstmt.setString((4 + i), str);
                    }
                    catch (Exception ex) {;}
                }
                pstmt.setTimestamp(4 + strCode.length, new Timestamp(System.currentTimeMillis()));
                pstmt.setTimestamp(5 + strCode.length, new Timestamp(System.currentTimeMillis()));

                pstmt.executeUpdate();
                // The Tables row is committed on its own, before any reference value is inserted.
                cx.commit();
                
            // log to audit
                writeToLog(new String[] { "WARNING_CREATE", "Y", "Tables", (tabName + " - " + tabRadical) });
            }
            catch (FrontlineException ex) {
                System.err.println("[TablesNode.insert()] unable to load prepared statement (" + strQuery + ")");
            }
            catch (SQLException ex) {
                System.err.println("[TablesNode.insert()] SQLException on (" + strQuery + ") :");
                System.err.println("    " + ex.getMessage());
                
                while ((ex = ex.getNextException()) != null) {
                    System.err.println("    " + ex.getMessage());
                }
            }

            // insert references
			Enumeration     values = hashRefValuesByVal.elements();
			// References are inserted even when the Tables row insert failed, since SQL errors
			// above are only logged.
			while (values.hasMoreElements()) {
			    RefValuesNode   ref = (RefValuesNode)values.nextElement();

				try {
					ref.insert(cx);
				}
				catch (FrontlineException ex) {
					System.err.println("ERROR - Unable to insert reference value '" + ref.refVal + "' (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
				}

			}
			values = null;
        }

        public void update(Connection cx, Vector pVectColumns) throws FrontlineException {
            Vector              vectValues = new Vector();
            String              strQuery = "UPDATE Tables SET";
            PreparedStatement   pstmt = null;

        // valeurs
            for (int i = 0; i < pVectColumns.size(); i++) {
                String      str = (String)pVectColumns.elementAt(i);
                // This reverses the naming used in check(): "Te1" becomes "T1", so field tabT1
                // supplies the value and column TabT1 is set.
                str = str.substring(0,1).toUpperCase() + str.substring(2);
                
                try {
                    vectValues.addElement(getClass().getDeclaredField("tab" + str).get(TablesNode.this));
                }
                catch (Exception ex) {
                    // An unreadable field binds null, which keeps vectValues aligned one-to-one
                    // with the placeholders.
                    vectValues.addElement(null);
                }
                
                if (isUnicode && (dbType == ORACLE)) {
                    strQuery += (i==0?" ":", ") + "Tab" + str + " = TRANSLATE(? USING NCHAR_CS)";
                }
                else {
                    strQuery += (i==0?" ":", ") + "Tab" + str + " = ?";
                }
            }
            // TabModID is inlined, not bound, so the n column values come first, then TabUpd at
            // n+1 and TabID at n+2. With two columns, the timestamp goes to 3 and the ID to 4.
            // check() only calls this with at least one column.
            strQuery += ", TabModID = " + formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", TabUpd = ?";
            
        // where
            if (isUnicode && (dbType == ORACLE)) {
                strQuery += " WHERE TabID = TRANSLATE(? USING NCHAR_CS)";
            }
            else {
                strQuery += " WHERE TabID = ?";
            }

        // exécution de l'instruction
            try {
                pstmt = getPreparedStatement(cx, strQuery);

                for (int i = 0; i < vectValues.size(); i++) {
                    String      str = (String)vectValues.elementAt(i);
                    
                    // Empty strings are stored as null.
                    pstmt.setString(i+1, ("".equals(str)?null:str));
                }
                pstmt.setTimestamp(1 + vectValues.size(), new Timestamp(System.currentTimeMillis()));
                pstmt.setString(2 + vectValues.size(), getID(cx));

                pstmt.executeUpdate();
                cx.commit();
            }
            catch (FrontlineException ex) {
                System.err.println("[TablesNode.update()] unable to load prepared statement (" + strQuery + ")");
            }
            catch (SQLException ex) {
                System.err.println("[TablesNode.update()] SQLException on (" + strQuery + ") :");
                System.err.println("    " + ex.getMessage());

                while ((ex = ex.getNextException()) != null) {
                    System.err.println("    " + ex.getMessage());
                }
            }
        }
    }

	private static final int DB_ORACLE = 3;

	private static final int DB_JET = 1;

	private class RefValuesNode implements BasicNode {

		private String refID = null;

		private TablesNode refTabID = null;

		private String refVal = null;

		private String refTe1 = null;

		private String refTe2 = null;

		private String refTe3 = null;

		/**
		 * Double.MIN_VALUE marks an unset number. Insert and update bind it as SQL NULL, and check
		 * compares it as null.
		 */
		private double refNu1 = Double.MIN_VALUE;

		private double refNu2 = Double.MIN_VALUE;

		private double refNu3 = Double.MIN_VALUE;

		private java.util.Date refDa1 = null;

		private java.util.Date refDa2 = null;

		private java.util.Date refDa3 = null;

		private boolean refEnd = false;

		/**
		 * Integer.MIN_VALUE means no position and is bound as NULL. Position 0 marks the table's
		 * default value.
		 */
		private int refPos = Integer.MIN_VALUE;

		private Vector vectRel = null;

		public RefValuesNode(Element pNode, TablesNode pTabNode, int pIdx) {
			Node att = null;
			NodeList nodes = null;
			NamedNodeMap attList = pNode.getAttributes();

			String strColumn = null;
			String strValue = null;

			this.refTabID = pTabNode;

			this.refPos = Integer.MIN_VALUE;

			for (int i = 0; i < attList.getLength(); i++) {
				att = attList.item(i);

				if ("code".equalsIgnoreCase(att.getNodeName()))
					refVal = "".equals(att.getNodeValue().trim()) ? null : att.getNodeValue();
				else if ("disabled".equalsIgnoreCase(att.getNodeName()))
					refEnd = "yes".equalsIgnoreCase(att.getNodeValue()) || "true".equalsIgnoreCase(att.getNodeValue());
				else if ("pos".equalsIgnoreCase(att.getNodeName())) {
					try {
						// A non-numeric pos is ignored and leaves the position unset.
						refPos = Integer.parseInt(att.getNodeValue());
					} catch (NumberFormatException nfe) {
					}
				} else {
					strColumn = att.getNodeName();
					strValue = att.getNodeValue().trim();
					// Empty attributes are skipped, so the field keeps its unset marker.
					if (!"".equals(strValue)) {
						// Normalises the attribute name so any case maps to a field: "TE1" or
						// "te1" becomes "Te1", then "refTe1". The first letter picks the type: T
						// for text, N for number, D for date. Names starting with any other letter
						// are ignored silently.
						strColumn = strColumn.substring(0, 1).toUpperCase() + strColumn.substring(1).toLowerCase();
						try {
							if (strColumn.charAt(0) == 'T')
								// Textual
								getClass().getDeclaredField("ref" + strColumn).set(this, strValue);
							else if (strColumn.charAt(0) == 'N')
								// Numerical
								getClass().getDeclaredField("ref" + strColumn).setDouble(this,
										Double.parseDouble(strValue));
							else if (strColumn.charAt(0) == 'D')
								// Date
								getClass().getDeclaredField("ref" + strColumn).set(this, Utils.formatFromWeb(strValue));
						} catch (NoSuchFieldException ex) {
							System.err.println("[RefValuesNode] unknown property 'Ref" + strColumn + "'");
						} catch (Exception ex) {
							System.err.println("[RefValuesNode] unable to set property 'Ref" + strColumn + "' value ("
									+ ex.getClass().getName() + " : " + ex.getMessage() + ")");
						}
					}
				}
			}

			vectRel = new Vector();

			// getElementsByTagName returns every descendant named translation, not only direct
			// children.
			nodes = pNode.getElementsByTagName("translation");
			if (nodes != null) {
				for (int i = 0; i < nodes.getLength(); i++) {
					RefLocaleNode node = new RefLocaleNode((Element) nodes.item(i), this);
					vectRel.addElement(node);
				}
			}
			nodes = null;
		}

		public String getID(Connection cx) {
			// The ID is resolved once and cached. It is the existing row's ID if one is found,
			// otherwise a new one, so insert and later calls share the same value.
			if (refID == null) {
				refID = this.exists(cx);
				if (refID == null)
					refID = getIDFactory().getID();
			}
			return refID;
		}

		/**
		 * Looks up the row by code and table radical. Returns null when nothing matches or the
		 * query fails, and check treats that as absent and inserts.
		 */
		public String exists(Connection cx) {
			String strID = null;
			String strQuery = null;

			// On a Unicode Oracle base, bound strings are converted to the national character set
			// with TRANSLATE ... USING NCHAR_CS.
			if (isUnicode && dbType == DB_ORACLE) {
				strQuery = "SELECT RefID FROM RefValues, Tables WHERE RefVal = TRANSLATE(? USING NCHAR_CS) AND TabID = RefTabID AND TabRadical = TRANSLATE(? USING NCHAR_CS)";
			} else {
				strQuery = "SELECT RefID FROM RefValues, Tables WHERE RefVal = ? AND TabID = RefTabID AND TabRadical = ?";
			}

			PreparedStatement pstmt = null;
			try {
				pstmt = getPreparedStatement(cx, strQuery);
				pstmt.setString(1, refVal);
				pstmt.setString(2, refTabID.tabRadical);

				ResultSet rs = pstmt.executeQuery();
				if (rs.next())
					strID = rs.getString(1);

				rs.close();
			} catch (FrontlineException ex) {
				System.err
						.println("[RefValuesNode.exists()] unable to load prepared statement (" + strQuery + ")");
			} catch (SQLException ex) {
				System.err.println("[RefValuesNode.exists()] SQLException on (" + strQuery + ") :");
				System.err.println("    " + ex.getMessage());
				while ((ex = ex.getNextException()) != null)
					System.err.println("    " + ex.getMessage());
			}

			return strID;
		}

		/**
		 * Inserts the value when it is absent. Otherwise compares each column with the stored row,
		 * updates the columns listed in pVectColumns and checks the translations. Returns false
		 * when a difference is reported.
		 */
		public boolean check(Connection cx, Vector pVectColumns) throws FrontlineException {
			boolean bResult = true;
			String strLog = "";

			RefLocaleNode rel = null;

			if (exists(cx) == null) {
				writeToLog(new String[] {
						"WARNING_CREATE",
						"Y",
						"RefValues",
						refTabID.tabRadical + ", " + refVal,
						(refPos == 0 ? "A new default value has been inserted. You may check if this is this only one"
								: null) });
				insert(cx);
			} else {
				refID = getID(cx);

				FieldNode fld = null;
				ObjectsNode obj = getObjectsNode("RefValues");
				FieldResult fldResult = null;
				FieldResult posResult = null;
				if (pVectColumns == null)
					pVectColumns = new Vector();
				Vector vectNewColumns = new Vector();

				// CHECK RefPos only to warn user if a default has been
				// created or has been destroyed
				posResult = ((FieldNode) obj.hashFieldBySql.get("RefPos")).checkValue(cx, this.refID, new Integer(
						this.refPos));
				if (posResult.nResult != 0) {
					if ((posResult.oldValue != null) && ((Number) posResult.oldValue).intValue() == 0) {
						bResult = false;
						strLog += "property 'RefPos' is different between " + posResult + ". "
								+ "The old default value has not been modified. "
								+ "You may modify if manually if necessary.\n";
					} else if ((posResult.newValue != null) && ((Number) posResult.newValue).intValue() == 0) {
						bResult = false;
						strLog += "property 'RefPos' is different between " + posResult + ". "
								+ "The new default value has not been set. "
								+ "You may modify if manually if necessary.\n";
					}
				}

				// Suffixes used for both the field names ("ref" + code) and the column names
				// ("Ref" + code).
				String[] strCode = new String[] { "Te1", "Te2", "Te3", "Nu1", "Nu2", "Nu3", "Da1", "Da2", "Da3" };

				for (int i = 0; i < strCode.length; i++) {
					try {
						Object value = null;
						if (strCode[i].charAt(0) == 'T')
							value = getClass().getDeclaredField("ref" + strCode[i]).get(this);
						else if (strCode[i].charAt(0) == 'N') {
							double dbl = getClass().getDeclaredField("ref" + strCode[i]).getDouble(this);
							// The unset marker is passed as null so the comparison sees an absent
							// number.
							value = (dbl == Double.MIN_VALUE ? (Double) null : new Double(dbl));
						} else
							value = getClass().getDeclaredField("ref" + strCode[i]).get(this);

						fld = (FieldNode) obj.hashFieldBySql.get("Ref" + strCode[i]);

						fldResult = fld.checkValue(cx, this.refID, value);
						// A negative result stays silent for columns that are about to be updated.
						// A positive result is always reported.
						if (fldResult.nResult < 0) {
							if (!pVectColumns.contains(strCode[i])) {
								bResult = false;
								strLog += "property 'Ref" + strCode[i] + "' is different between " + fldResult + "\n";
							}
						} else if (fldResult.nResult > 0) {
							bResult = false;
							strLog += "property 'Ref" + strCode[i] + "' is different between " + fldResult + "\n";
						}
					} catch (Exception ex) {
						System.err.println("[RefValuesNode.ref" + strCode[i] + "] " + ex.getClass().getName() + " : "
								+ ex.getMessage());
					}
				}

				// update needs at least one column, since its SET clause is built from this list.
				if (pVectColumns != null && !pVectColumns.isEmpty())
					update(cx, pVectColumns);

				if (vectRel != null) {
					for (int i = 0; i < vectRel.size(); i++) {
						rel = (RefLocaleNode) vectRel.elementAt(i);
						try {
							rel.check(cx, vectNewColumns);
						} catch (FrontlineException ex) {
							System.err.println("ERROR - Unable to check reference value translation '" + refVal + "' ("
									+ ex.getClass().getName() + " : " + ex.getMessage() + ")");
						}
					}
				}
			}

			if (!bResult) {
				// "Y" records that the listed columns were rewritten, "N" that differences were
				// only reported.
				if (pVectColumns != null && !pVectColumns.isEmpty()) {
					strLog += "propert" + (pVectColumns.size() > 1 ? "ies " : "y ");
					for (int i = 0; i < pVectColumns.size(); i++)
						strLog += (i == 0 ? "" : ", ") + "'Ref" + (String) pVectColumns.elementAt(i) + "'";
					strLog += " has been successfully updated";
					writeToLog(new String[] { "WARNING_DIFF", "Y", "RefValues",
							refTabID.tabRadical + ", " + refVal, strLog.trim() });
				} else
					writeToLog(new String[] { "WARNING_DIFF", "N", "RefValues",
							refTabID.tabRadical + ", " + refVal, strLog.trim() });
			}

			return bResult;
		}

		public void insert(Connection cx) throws FrontlineException {
			String strQuery = null;

			if (isUnicode && dbType == DB_ORACLE) {
				strQuery = "INSERT INTO RefValues (RefID, RefTabID, RefVal, RefTe1, RefTe2, RefTe3, RefNu1, RefNu2, RefNu3, RefDa1, RefDa2, RefDa3, RefEnd, RefPos, RefCreID, RefModID, RefCrDt, RefUpd) VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), ?, ?, ?, ?, ?, ?, ?, ?, "
						+ formatToSQL(dbType, getSystemActorID(cx), isUnicode)
						+ ", "
						+ formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", ?, ?" + ")";
			} else {
				strQuery = "INSERT INTO RefValues (RefID, RefTabID, RefVal, RefTe1, RefTe2, RefTe3, RefNu1, RefNu2, RefNu3, RefDa1, RefDa2, RefDa3, RefEnd, RefPos, RefCreID, RefModID, RefCrDt, RefUpd) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
						+ formatToSQL(dbType, getSystemActorID(cx), isUnicode)
						+ ", "
						+ formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", ?, ?" + ")";
			}

			PreparedStatement pstmt = null;
			try {
				pstmt = getPreparedStatement(cx, strQuery);
				pstmt.setString(1, this.getID(cx));
				pstmt.setString(2, this.refTabID.getID(cx));
				pstmt.setString(3, "".equals(this.refVal) ? null : this.refVal);
				pstmt.setString(4, "".equals(this.refTe1) ? null : this.refTe1);
				pstmt.setString(5, "".equals(this.refTe2) ? null : this.refTe2);
				pstmt.setString(6, "".equals(this.refTe3) ? null : this.refTe3);
				if (this.refNu1 == Double.MIN_VALUE)
					pstmt.setNull(7, java.sql.Types.DOUBLE);
				else
					pstmt.setDouble(7, this.refNu1);
				if (this.refNu2 == Double.MIN_VALUE)
					pstmt.setNull(8, java.sql.Types.DOUBLE);
				else
					pstmt.setDouble(8, this.refNu2);
				if (this.refNu3 == Double.MIN_VALUE)
					pstmt.setNull(9, java.sql.Types.DOUBLE);
				else
					pstmt.setDouble(9, this.refNu3);
				if (this.refDa1 == null)
					pstmt.setNull(10, java.sql.Types.TIMESTAMP);
				else
					pstmt.setTimestamp(10, new Timestamp(this.refDa1.getTime()));
				if (this.refDa2 == null)
					pstmt.setNull(11, java.sql.Types.TIMESTAMP);
				else
					pstmt.setTimestamp(11, new Timestamp(this.refDa2.getTime()));
				if (this.refDa3 == null)
					pstmt.setNull(12, java.sql.Types.TIMESTAMP);
				else
					pstmt.setTimestamp(12, new Timestamp(this.refDa3.getTime()));
				pstmt.setInt(13, refEnd ? 1 : 0);
				if (refPos == Integer.MIN_VALUE)
					pstmt.setNull(14, java.sql.Types.INTEGER);
				else
					pstmt.setInt(14, refPos);
				// Index 15 is RefCrDt and 16 is RefUpd. RefCreID and RefModID are written into the
				// SQL text, so the statement has only 16 placeholders, in the column-list order.
				pstmt.setTimestamp(15, new Timestamp(System.currentTimeMillis()));
				pstmt.setTimestamp(16, new Timestamp(System.currentTimeMillis()));

				pstmt.executeUpdate();
				// The row is committed before its translations are inserted, so a failing
				// translation leaves the value in place.
				cx.commit();

				if (vectRel != null) {
					RefLocaleNode rel = null;
					for (int i = 0; i < vectRel.size(); i++) {
						rel = (RefLocaleNode) vectRel.elementAt(i);
						try {
							rel.insert(cx);
						} catch (FrontlineException ex) {
							System.err.println("ERROR - Unable to check reference value translation '" + this.refVal
									+ "' (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
						}
					}
				}

				writeToLog(new String[] { "WARNING_CREATE", "Y", "RefValues",
						refTabID.tabName + " - " + this.refVal });
			} catch (FrontlineException ex) {
				System.err
						.println("[RefValuesNode.insert()] unable to load prepared statement (" + strQuery + ")");
			} catch (SQLException ex) {
				System.err.println("[RefValuesNode.insert()] SQLException on (" + strQuery + ") :");
				System.err.println("    " + ex.getMessage());
				while ((ex = ex.getNextException()) != null)
					System.err.println("    " + ex.getMessage());
			}

		}

		private void update(Connection cx, Vector pVectColumns) throws FrontlineException {
			String strQuery = "UPDATE RefValues SET";
			for (int i = 0; i < pVectColumns.size(); i++) {
				if (isUnicode && dbType == DB_ORACLE)
					strQuery += (i == 0 ? " Ref" : ", Ref") + (String) pVectColumns.elementAt(i)
							+ " = TRANSLATE(? USING NCHAR_CS)";
				else
					strQuery += (i == 0 ? " Ref" : ", Ref") + (String) pVectColumns.elementAt(i) + " = ?";
			}
			strQuery += ", RefModID = " + formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", RefUpd = ?"
					+ " WHERE RefID = "
					+ (isUnicode && dbType == DB_ORACLE ? "TRANSLATE(? USING NCHAR_CS)" : "?");

			PreparedStatement pstmt = null;
			String strValue = null;
			double value = Double.MIN_VALUE;
			java.util.Date valueDate = null;
			try {
				pstmt = getPreparedStatement(cx, strQuery);
				for (int i = 0; i < pVectColumns.size(); i++) {
					String str = (String) pVectColumns.elementAt(i);
					try {
						if (str.charAt(0) == 'T') {
							strValue = (String) getClass().getDeclaredField("ref" + str).get(this);
							pstmt.setString(i + 1, "".equals(strValue) ? null : strValue);
						} else if (str.charAt(0) == 'N') {
							value = getClass().getDeclaredField("ref" + str).getDouble(this);
							if (value == Double.MIN_VALUE)
								pstmt.setNull(i + 1, java.sql.Types.DOUBLE);
							else
								pstmt.setDouble(i + 1, value);
						} else {
							valueDate = (java.util.Date) getClass().getDeclaredField("ref" + str).get(this);
							if (valueDate == null)
								pstmt.setNull(i + 1, java.sql.Types.TIMESTAMP);
							else
								pstmt.setTimestamp(i + 1, new Timestamp(valueDate.getTime()));
						}
					} catch (Exception ex) {
						System.err.println("ERROR - unable to set update parameter (" + ex.getClass().getName()
								+ " : " + ex.getMessage() + ")");
					}
				}
				// Placeholders for the chosen columns take 1 to n, RefUpd takes n+1 and RefID
				// takes n+2, because RefModID is written into the SQL text rather than bound. With
				// two columns, RefUpd is 3 and RefID is 4.
				pstmt.setTimestamp(1 + pVectColumns.size(), new Timestamp(System.currentTimeMillis()));
				pstmt.setString(2 + pVectColumns.size(), this.getID(cx));

				pstmt.executeUpdate();
				cx.commit();
			} catch (FrontlineException ex) {
				System.err
						.println("[RefValuesNode.update()] unable to load prepared statement (" + strQuery + ")");
			} catch (SQLException ex) {
				System.err.println("[RefValuesNode.update()] SQLException on (" + strQuery + ") :");
				System.err.println("    " + ex.getMessage());
				while ((ex = ex.getNextException()) != null)
					System.err.println("    " + ex.getMessage());
			}
		}

	}

	/**
	 * Table or Object XML node constructs
	 */
	private class ObjectsNode
			implements BasicNode {

		private String objID = null;

		private String objModule = null;

		private String objSql = null;

		private String objRadical = null;

		private String objDisplay = null;

		private String objDisplayLabel = null;

		private boolean objStandard = false;

		private String objDescription = null;

		private Vector objConnexObjs = null;

		private boolean objModificationLogged = false;

		private String objDispRead = null, objDispEdit = null, objDispCreate = null;

		private String objWhatNextDelete = null, objWhatNextEdit = null, objWhatNextCreate = null;

		private String objSelectFields = null, objSelectDisplay = null, objSelectListCode = null, objToString = null;

		private int objDefaultRead = Integer.MIN_VALUE, objDefaultEdit = Integer.MIN_VALUE,
				objDefaultCreate = Integer.MIN_VALUE, objDefaultDelete = Integer.MIN_VALUE;

		private int objOwnerRead = Integer.MIN_VALUE, objOwnerEdit = Integer.MIN_VALUE,
				objOwnerCreate = Integer.MIN_VALUE, objOwnerDelete = Integer.MIN_VALUE;

		private Vector objRoles = null;

		private Vector objRolesRead = null;

		private Vector objRolesEdit = null;

		private Vector objRolesCreate = null;

		private Vector objRolesDelete = null;

		/**
		 * Field definitions keyed by SQL column name, such as "RefPos" or "RefTe1".
		 */
		private Hashtable hashFieldBySql = null;

		private boolean checked = false;

		public ObjectsNode(String pObjSql) {
			this.objSql = pObjSql;
		}

		public ObjectsNode(Element pNode) {
			load(pNode);
		}


		// METHOD
		// ------

		/**
		 * Load the object's properties from its XML node
		 *
		 * @param pNode object XML node
		 */
		public void load(Element pNode) {
			NodeList nodes = null;
			NamedNodeMap attList = null;
			Node parent = pNode.getParentNode();
			// The module name comes from the parent element's name attribute and stays null
			// without one.
			if (parent != null && (attList = parent.getAttributes()) != null) {
				this.objModule = attList.getNamedItem("name") == null ? null : attList.getNamedItem("name").getNodeValue();
			}
			attList = pNode.getAttributes();
			this.objSql = attList.getNamedItem("name") == null ? null : attList.getNamedItem("name").getNodeValue();
			this.objDisplay = attList.getNamedItem("display") == null ? null : attList.getNamedItem("display").getNodeValue();
			this.objDisplayLabel = attList.getNamedItem("label") == null ? null : attList.getNamedItem("label").getNodeValue();
			this.objRadical = attList.getNamedItem("radical") == null ? null : attList.getNamedItem("radical").getNodeValue();
			// Only "yes" or "true", in any case, give true; a missing or other value gives false.
			this.objStandard = attList.getNamedItem("standard") == null ? false
					: "yes".equalsIgnoreCase(attList.getNamedItem("standard").getNodeValue())
					|| "true".equalsIgnoreCase(attList.getNamedItem("standard").getNodeValue());
			this.objModificationLogged = attList.getNamedItem("history") == null ? false
					: "yes".equalsIgnoreCase(attList.getNamedItem("history").getNodeValue())
					|| "true".equalsIgnoreCase(attList.getNamedItem("history").getNodeValue());

			// display URLs
			nodes = pNode.getElementsByTagName("display");
			if (nodes != null) {
				for (int i=0; i<nodes.getLength(); i++) {
					NamedNodeMap dispNode = nodes.item(i).getAttributes();
					String strName = dispNode.getNamedItem("name") == null ? null : dispNode.getNamedItem("name").getNodeValue();
					String strUrl = dispNode.getNamedItem("url") == null ? null : dispNode.getNamedItem("url").getNodeValue();
					// Both name and url are required. Unknown names are ignored, and a later entry
					// with the same name overrides an earlier one.
					if (strName != null && strUrl != null) {
						if ("DispRead".equalsIgnoreCase(strName))
							this.objDispRead = strUrl;
						else if ("DispEdit".equalsIgnoreCase(strName))
							this.objDispEdit = strUrl;
						else if ("DispCreate".equalsIgnoreCase(strName))
							this.objDispCreate = strUrl;
						else if ("WhatNextDelete".equalsIgnoreCase(strName))
							this.objWhatNextDelete = strUrl;
						else if ("WhatNextEdit".equalsIgnoreCase(strName))
							this.objWhatNextEdit = strUrl;
						else if ("WhatNextCreate".equalsIgnoreCase(strName))
							this.objWhatNextCreate = strUrl;
					}
				}
			}

			nodes = null;
			nodes = pNode.getElementsByTagName("selectfields");
			// Only the first element is used; if it has no value attribute, this throws
			// NullPointerException.
			if (nodes != null && nodes.getLength() > 0)
				this.objSelectFields = nodes.item(0).getAttributes().getNamedItem("value").getNodeValue();

			nodes = null;
			nodes = pNode.getElementsByTagName("selectdisplay");
			if (nodes != null && nodes.getLength() > 0)
				this.objSelectDisplay = nodes.item(0).getAttributes().getNamedItem("value").getNodeValue();

			nodes = null;
			nodes = pNode.getElementsByTagName("selectlistcode");
			if (nodes != null && nodes.getLength() > 0)
				this.objSelectListCode = nodes.item(0).getAttributes().getNamedItem("value").getNodeValue();

			nodes = null;
			nodes = pNode.getElementsByTagName("tostring");
			if (nodes != null && nodes.getLength() > 0)
				this.objToString = nodes.item(0).getAttributes().getNamedItem("value").getNodeValue();

			// rights: "read,edit,create,delete"
			nodes = null;
			nodes = pNode.getElementsByTagName("right");
			if (nodes != null) {
				for (int i=0; i<nodes.getLength(); i++) {
					NamedNodeMap rightNode = nodes.item(i).getAttributes();
					String strType = rightNode.getNamedItem("type") == null ? null : rightNode.getNamedItem("type").getNodeValue();
					String strValue = rightNode.getNamedItem("value") == null ? null : rightNode.getNamedItem("value").getNodeValue();
					if (strType != null && strValue != null) {
						Vector vectRights = Utils.explodeList(strValue, ",");
						// Exactly four comma-separated values are needed, in the order read, edit,
						// create, delete, e.g. "1,1,0,0"; any other count is ignored.
						if (vectRights.size() == 4) {
							try {
								// A bad number stops parsing part way, so the rights assigned
								// before it keep their new values.
								if ("default".equalsIgnoreCase(strType)) {
									this.objDefaultRead = Integer.parseInt((String)vectRights.elementAt(0));
									this.objDefaultEdit = Integer.parseInt((String)vectRights.elementAt(1));
									this.objDefaultCreate = Integer.parseInt((String)vectRights.elementAt(2));
									this.objDefaultDelete = Integer.parseInt((String)vectRights.elementAt(3));
								}
								else if ("owner".equalsIgnoreCase(strType)) {
									this.objOwnerRead = Integer.parseInt((String)vectRights.elementAt(0));
									this.objOwnerEdit = Integer.parseInt((String)vectRights.elementAt(1));
									this.objOwnerCreate = Integer.parseInt((String)vectRights.elementAt(2));
									this.objOwnerDelete = Integer.parseInt((String)vectRights.elementAt(3));
								}
								else if (strType.toUpperCase().startsWith("ROLE:")) {
									// idx is shared by the five role vectors, so entry n of each
									// one belongs to the same role.
									int idx = this.objRoles.size();
									this.objRoles.addElement(new MultivalNode("MvaObjRoles", this,
											UpgradeBase.this.getRefValuesNode("Rol", strType.toUpperCase().substring("ROLE:".length())), idx));
									this.objRolesRead.addElement(new MultivalNode("MvaObjRolesRead", this,
											new Integer((String)vectRights.elementAt(0)), idx));
									this.objRolesEdit.addElement(new MultivalNode("MvaObjRolesEdit", this,
											new Integer((String)vectRights.elementAt(1)), idx));
									this.objRolesCreate.addElement(new MultivalNode("MvaObjRolesCreate", this,
											new Integer((String)vectRights.elementAt(2)), idx));
									this.objRolesDelete.addElement(new MultivalNode("MvaObjRolesDelete", this,
											new Integer((String)vectRights.elementAt(3)), idx));
								}
							} catch (Exception ex) {} // malformed rights are ignored
						}
					}
				}
			}

			// related tables
			nodes = null;
			nodes = pNode.getElementsByTagName("related_table");
			this.objConnexObjs = new Vector();
			if (nodes != null) {
				// Each related table is resolved from the element's text, and its position i is
				// kept.
				for (int i=0; i<nodes.getLength(); i++) {
					this.objConnexObjs.addElement(new MultivalNode("MvaObjConnexObjs", this,
							UpgradeBase.this.getObjectsNode(UpgradeBase.getNodeContent(nodes.item(i))), i));
				}
			}

			nodes = null;
			nodes = pNode.getElementsByTagName("description");
			if (nodes != null && nodes.getLength() > 0)
				this.objDescription = UpgradeBase.getNodeContent(nodes.item(0));

			// fields, indexed by SQL name
			nodes = null;
			this.hashFieldBySql = new Hashtable();
			// getElementsByTagName searches all descendants, so "field" elements nested at any
			// depth are collected too.
			nodes = pNode.getElementsByTagName("field");
			if (nodes != null) {
				for (int i=0; i<nodes.getLength(); i++) {
					FieldNode node = new FieldNode((Element)nodes.item(i), this, i);
					// Fields without a name are dropped; with a duplicate SQL name, the last one
					// wins.
					if (node.fldSql != null)
						this.hashFieldBySql.put(node.fldSql, node);
				}
			}
		}

		/**
		 * Returns the object's ID; if it's null, retrieve it in the DB or generate a new ID
		 * @return obj ID
		 */
		@Override
		public String getID(Connection cx) {
			if (this.objID == null) {
					// The lookup runs at most once while objID stays set. A factory ID is held
					// only in memory here.
					this.objID = this.exists(cx);
					if (this.objID == null)
						this.objID = UpgradeBase.this.getIDFactory().getID();
			}
			return this.objID;
		}


		/**
		 * Check if the table doesn't exist already; otherwise create it
		 *
		 * @param cx DB connection
		 * @return false if structure has changed, true if not
		 */
		public boolean check(Connection cx) throws FrontlineException {
			if (this.checked)
				return true;

			boolean bResult = true;
			if (this.exists(cx) == null) { // new table
				System.out.println("object '" + this.objSql + "' is new");
					UpgradeBase.this.writeToLog(new String [] {
							"WARNING_CREATE",
							"Y",
							"Objects",
							this.objSql + "," + this.objRadical,
							"creating new object"});
					this.create(cx);
					// The object is marked checked before the Objects and Field descriptors are
					// checked, so if either check reaches this object again it returns true at
					// once instead of creating the table a second time.
					this.checked = true;

					// check objects fields conditions
					UpgradeBase.this.getObjectsNode("Objects").check(cx);
					UpgradeBase.this.getObjectsNode("Field").check(cx);

					// The row describing this object is inserted only after the Objects and Field
					// descriptors have been checked.
					this.insert(cx);
			}
			else { // table already exists

				this.objID = this.getID(cx); // hydrate obj ID

				Vector vectOldField = new Vector();
				Vector vectNewField = new Vector();
				Enumeration keys = this.hashFieldBySql.keys();
				while (keys.hasMoreElements()) {
					String strKey = (String)keys.nextElement();
					FieldNode fldNode = (FieldNode)this.hashFieldBySql.get(strKey);
					if (fldNode != null) {

						try {
							String strID = fldNode.exists(cx);
							if (strID == null) { // new field
									vectNewField.addElement(fldNode);
									UpgradeBase.this.writeToLog(new String [] {
											"WARNING_CREATE",
											"Y",
											"Field",
											fldNode.fldObjID.objSql + ", " + fldNode.fldSql,
											"creating new field"});
								try {
									fldNode.create(cx);
								} catch (Exception ex) {
									System.err.println("Error creating field: " + ex.toString());
									throw new FrontlineException("Unable to create field '" + fldNode.fldSql + "'");
								}
								bResult = false;
							}
							else {
								// Fields with isNew set are neither structure-checked here nor
								// re-checked below.
								if (!fldNode.isNew) {
									vectOldField.addElement(fldNode);
									if (!fldNode.checkStructure(cx)) {
										bResult = false;
										// A structure difference aborts the whole check only for
										// objects listed in vectCriticalObjects; for others it
										// only makes the result false.
										if (UpgradeBase.this.vectCriticalObjects.contains(this.objSql)) {
											throw new FrontlineException("Critical object '" + this.objSql + "' has different structure");
										}
									}
								}
							}
						}
						catch (FrontlineException ex) {
							System.err.println("Object.check() - Throwing frontline exception: " + ex.toString());
							throw ex;
						}
						catch (Exception ex) {
							System.err.println("[ObjectsNode.check()] unexpected error on '" + strKey + "'");
							ex.printStackTrace();
						}
					}
				} // end while

				this.checked = true; // set before the nested checks so that a recursive check on this object returns at once

				// check objects fields conditions
				UpgradeBase.this.getObjectsNode("Field").check(cx);

				for (int i=0; i<vectNewField.size(); i++) {
					FieldNode fldNode = (FieldNode)vectNewField.elementAt(i);
					fldNode.insert(cx);
				}

				for (int i=0; i<vectOldField.size(); i++) {
					FieldNode fldNode = (FieldNode)vectOldField.elementAt(i);
					if (fldNode != null && !fldNode.isNew) { // no need to check new fields again
						try {
							bResult = !fldNode.check(cx) && bResult;
						}
						catch (FrontlineException ex) {
							throw ex;
						}
						catch (Exception ex) {
							System.err.println("[ObjectsNode.check()] unexpected error on '" + fldNode.fldSql + "'");
						}
					}
				}

				// check objects conditions
				UpgradeBase.this.getObjectsNode("Objects").check(cx);

				this.checkUpdatableProperties(cx); // check properties that have changed
				this.update(cx); // update object properties with new values
			}
			return bResult;
		}


		/**
		 * Check if the object already exists in the 'Objects' table
		 * @param cx DB connection
		 * @return null if the object does not exist; otherwise return its ID
		 */
		public String exists(Connection cx) {
			String strID = null;
			String strQuery;
			// For unicode dbType 3, the parameter is converted to the national character set
			// before it is compared with ObjSql.
			if (UpgradeBase.this.isUnicode && UpgradeBase.this.dbType == ORACLE)
				strQuery = "SELECT ObjID FROM Objects WHERE ObjSql = TRANSLATE(? USING NCHAR_CS)";
			else
				strQuery = "SELECT ObjID FROM Objects WHERE ObjSql = ?";
			PreparedStatement pstmt = null;
			try {
				pstmt = getPreparedStatement(cx,strQuery);
				pstmt.setString(1,this.objSql);
				ResultSet rs = pstmt.executeQuery();
				// Only the first matching row is read.
				if (rs.next())
					strID = rs.getString(1);
				rs.close();
			} catch (FrontlineException ex) {
				System.err.println("[ObjectsNode.exists()] unable to load prepared statement (" + strQuery + ")");
			} catch (SQLException ex) {
				System.err.println("[ObjectsNode.exists()] SQLException on (" + strQuery + ") :");
				System.err.println("    " + ex.getMessage());
				while ((ex = ex.getNextException()) != null) {
					System.err.println("    " + ex.getMessage());
				}
			}
			// A query failure also returns null, which callers read the same as "not found".
			return strID;
		}


		/**
		 * Equality comparison; always returns false
		 *
		 * @param pObj ObjectNode to compare
		 */
		@Override
		public boolean equals(Object pObj) {
			// Never true, not even for the same instance, so Vector.contains and indexOf never
			// find an ObjectsNode.
			return false;
		}


		/**
		 * Create a new table in DB; FrontLine can't work with the table during the upgrade.
		 *
		 * @param cx DB connection
		 */
		public void create(Connection cx)
			throws FrontlineException {
			StringBuffer str = new StringBuffer();
			Statement stmt = null;
			try {
				Vector vectSysFields = new Vector(Arrays.asList(new String[] {
						this.objRadical + "ID",
						this.objRadical + "CreID",
						this.objRadical + "ModID",
						this.objRadical + "CrDt",
						this.objRadical + "Upd" ,
						this.objRadical + "Mbm",
						this.objRadical + "Mbs"
						}));
				Vector vectMvaFields = new Vector(); // multivalue fields are created after the table
				str.append("CREATE TABLE " + this.objSql + " (\n");
				// The radical+"ID" field is always the first column and NOT NULL; if
				// hashFieldBySql has no such field, this throws NullPointerException, which the
				// SQLException handler below does not catch.
				str.append("\t" + ((FieldNode)this.hashFieldBySql.get(vectSysFields.elementAt(0))).getSQLCreate(UpgradeBase.this.dbType) + " NOT NULL,\n");
				Enumeration fields = this.hashFieldBySql.elements();
				while (fields.hasMoreElements()) {
					FieldNode fld = (FieldNode)fields.nextElement();
					String strFld = null;
					// System fields are skipped here because they are written at fixed positions.
					// Multivalue fields get no column here and are created once the table exists.
					if (!vectSysFields.contains(fld.fldSql)) {
						if (fld.fldMultival) {
							vectMvaFields.addElement(fld);
						}
						else if ((strFld = fld.getSQLCreate(UpgradeBase.this.dbType)) != null) {
							str.append("\t");
							str.append(strFld);
							// Only dbType 2 gets an explicit NULL; other types leave nullability
							// unstated.
							if (UpgradeBase.this.dbType == SYBASE) {
								str.append(" NULL");
							}
							str.append(",\n");
						}
					}
				}
				// Index 0 (ID) was already written above. Indexes 1 to 4 get NOT NULL and Mbm and
				// Mbs stay nullable; for radical "Per", PerCreID through PerUpd are NOT NULL and
				// PerMbm and PerMbs are not.
				for (int i=1; i<vectSysFields.size(); i++) {
					String strFld = ((FieldNode)this.hashFieldBySql.get(vectSysFields.elementAt(i))).getSQLCreate(UpgradeBase.this.dbType);
					if (strFld != null) {
						str.append("\t");
						str.append(strFld);
						if (i<5)
							str.append(" NOT NULL");
						else if (UpgradeBase.this.dbType == SYBASE) {
							str.append(" NULL");
						}
						str.append(",\n");
					}
				}
				str.append("\tPRIMARY KEY (" + this.objRadical + "ID)\n");
				str.append(")");

				stmt = cx.createStatement();
				stmt.executeUpdate(str.toString());
				// The table is committed before any multivalue field is created.
				cx.commit();

				for (int i=0; i< vectMvaFields.size(); i++) {
					FieldNode fld = (FieldNode)vectMvaFields.elementAt(i);
					fld.create(cx);
				}

			} catch (SQLException ex) {
				// The message collects every chained SQLException and the full CREATE text; the
				// error is printed, not thrown.
				String strMessage = ex.getMessage();
				while ((ex = ex.getNextException()) != null) {
					strMessage += "\n    " + ex.getMessage();
				}
				strMessage += "\n    query =\n" + str.toString();
				System.err.println("[ObjectNode.create()] " + strMessage);
			} finally {
				// stmt is still null if the failure came before createStatement; the resulting
				// exception is ignored.
				try{stmt.close();}catch(Exception ex){};
			}
		}

        public void insert(Connection cx) throws FrontlineException {
            PreparedStatement pstmt = null;
            String strQuery = null;

            // prepare the SQL statement
            if (isUnicode && dbType == ORACLE) {
                // The column list and the bind order below must match. There are 28 placeholders
                // for 30 columns: 11 explicit binds, 6 reflected strings, 8 reflected ints,
                // ObjModificationLogged, then ObjCrDt and ObjUpd. ObjCreID and ObjModID are
                // inlined from formatToSQL instead of bound. With isUnicode and dbType 3, string
                // binds go through TRANSLATE(? USING NCHAR_CS), while ObjStandard and the int
                // columns stay plain.
                strQuery = "INSERT INTO Objects (ObjID," +
                        "                       ObjSql," +
                        "                      ObjDisplay," +
                        "                   ObjDisplayLabel," +
                        "             ObjRadical," +
                        "                 ObjStandard, ObjModule, ObjSelectFields," +
                        "             ObjSelectDisplay," +
                        "            ObjSelectListCode," +
                        "           ObjToString, ObjDispRead, ObjDispEdit, ObjDispCreate, ObjWhatNextDelete, ObjWhatNextCreate, ObjWhatNextEdit, ObjDefaultRead, ObjDefaultEdit, ObjDefaultCreate, ObjDefaultDelete, ObjOwnerRead, ObjOwnerEdit, ObjOwnerCreate, ObjOwnerDelete, ObjModificationLogged, ObjCreID, ObjModID, ObjCrDt, ObjUpd) ";
                strQuery += " VALUES (" +
                        "TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), ?,           TRANSLATE(? USING NCHAR_CS)"
                        +
                        ", TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS)" +
                        ", TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS)"
                        +
                        ", ?, ?, ?, ?" +
                        ", ?, ?, ?, ?, ?" +
                        ", " + formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", " + formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", ?, ?" +
                        ")";
            } else {
                strQuery = "INSERT INTO Objects (ObjID, ObjSql, ObjDisplay, ObjDisplayLabel, ObjRadical, ObjStandard, ObjModule, ObjSelectFields, ObjSelectDisplay, ObjSelectListCode, ObjToString, ObjDispRead, ObjDispEdit, ObjDispCreate, ObjWhatNextDelete, ObjWhatNextCreate, ObjWhatNextEdit, ObjDefaultRead, ObjDefaultEdit, ObjDefaultCreate, ObjDefaultDelete, ObjOwnerRead, ObjOwnerEdit, ObjOwnerCreate, ObjOwnerDelete, ObjModificationLogged, ObjCreID, ObjModID, ObjCrDt, ObjUpd)";
                strQuery += " VALUES (         ?,     ?,      ?,          ?,               ?,          ?,           ?       " +
                        ", ?,               ?,                ?,                 ?,                 ?,                ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?" +
                        ", " + formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", " + formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", ?, ?" +
                        ")";
            }
            try {
                pstmt = getPreparedStatement(cx, strQuery);

                int index = 1;
                pstmt.setString(index++, getID(cx));
                // An empty string is stored as SQL NULL, and a null field is also bound as NULL.
                pstmt.setString(index++, ("".equals(objSql)) ? null : objSql);
                pstmt.setString(index++, ("".equals(objDisplay)) ? null : objDisplay);
                pstmt.setString(index++, ("".equals(objDisplayLabel)) ? null : objDisplayLabel);
                pstmt.setString(index++, ("".equals(objRadical)) ? null : objRadical);
                pstmt.setInt(index++, objStandard ? 1 : 0);
                pstmt.setString(index++, ("".equals(objModule)) ? null : objModule);
                pstmt.setString(index++, ("".equals(objSelectFields)) ? null : objSelectFields);
                pstmt.setString(index++, ("".equals(objSelectDisplay)) ? null : objSelectDisplay);
                pstmt.setString(index++, ("".equals(objSelectListCode)) ? null : objSelectListCode);
                pstmt.setString(index++, ("".equals(objToString)) ? null : objToString);
                String[] names = new String[]{"DispRead", "DispEdit", "DispCreate", "WhatNextDelete", "WhatNextCreate", "WhatNextEdit"};
                for (int i = 0; i < names.length; i++)
                    try {
                        // The value is read reflectively as field "obj" + name of the runtime
                        // class. On any failure, such as no such field or a wrong type, the catch
                        // binds NULL and still advances index, so the later placeholders keep
                        // their positions.
                        String strValue = (String) getClass().getDeclaredField("obj" + names[i]).get(this);
                        pstmt.setString(index++, ("".equals(strValue)) ? null : strValue);
                    } catch (Exception ex) {
                        pstmt.setNull(index++, java.sql.Types.VARCHAR);
                    }
                names = new String[]{"DefaultRead", "DefaultEdit", "DefaultCreate", "DefaultDelete", "OwnerRead", "OwnerEdit", "OwnerCreate", "OwnerDelete"};
                for (int i = 0; i < names.length; i++)
                    try {
                        int value = getClass().getDeclaredField("obj" + names[i]).getInt(this);
                        // Integer.MIN_VALUE is the "unset" marker for int properties and is
                        // written as SQL NULL. FieldNode uses the same default for fldSize, fldNum
                        // and fldDelPolicy.
                        if (value == Integer.MIN_VALUE)
                            pstmt.setNull(index++, java.sql.Types.INTEGER);
                        else
                            pstmt.setInt(index++, value);
                    } catch (Exception ex) {
                        System.err.println("[ObjectsNode.insert()] " + ex.getClass().getName() + " : " + ex.getMessage());
                        pstmt.setNull(index++, java.sql.Types.INTEGER);
                    }
                pstmt.setInt(index++, objModificationLogged ? 1 : 0);
                // ObjCrDt and ObjUpd come from two separate clock reads, so they can differ by a
                // millisecond.
                pstmt.setTimestamp(index++, new java.sql.Timestamp(java.lang.System.currentTimeMillis()));
                pstmt.setTimestamp(index++, new java.sql.Timestamp(java.lang.System.currentTimeMillis()));
                pstmt.executeUpdate();
                // Commits without checking auto-commit. In auto-commit mode JDBC commit() throws
                // SQLException, which the catch below only logs.
                cx.commit();
            } catch (FrontlineException ex) {
                System.err.println("[ObjectsNode.insert()] unable to load prepared statement (" + strQuery + ")");
            } catch (SQLException e) {
                SQLException ex = e;
                System.err.println("[ObjectsNode.insert()] SQLException on (" + strQuery + ") :");
                System.err.println("    " + ex.getMessage());
                // Prints every exception in the chain, because drivers can attach several causes
                // to one failed statement.
                while ((ex = ex.getNextException()) != null) {
                    System.err.println("    " + ex.getMessage());
                }
            }
            // Runs after the row insert whether or not that insert succeeded. Each role vector
            // holds MultivalNode entries, and a null vector is skipped.
            String[] names = new String[]{"Roles", "RolesRead", "RolesEdit", "RolesCreate", "RolesDelete"};
            for (int i = 0; i < names.length; i++)
                try {
                    Vector vect = (Vector) getClass().getDeclaredField("obj" + names[i]).get(this);
                    if (vect != null)
                        for (int j = 0; j < vect.size(); j++)
                            ((MultivalNode) vect.elementAt(j)).insert(cx);
                } catch (Exception ex) {
                    System.err.println("unable to get Obj" + names[i] + " property value");
                }
            // hashFieldBySql must be non-null before insert() or update() is called. Each field is
            // logged as WARNING_CREATE and then inserted, and fldObjID must be set because its
            // objSql goes into the log line.
            Enumeration flds = hashFieldBySql.elements();
            while (flds.hasMoreElements()) {
                FieldNode fldNode = (FieldNode) flds.nextElement();
                writeToLog(new String[]{"WARNING_CREATE", "Y", "Field", fldNode.fldObjID.objSql + ", " + fldNode.fldSql, "creating new field"});
                fldNode.insert(cx);
            }
        }

        public void update(Connection cx) throws FrontlineException {
            Vector vectFields = new Vector();
            Vector vectMvaFields = new Vector();
            FieldNode fld = null;
            // The columns to write come from the field nodes of the "Objects" entry itself, not
            // from this node's own fields. A column is written only when its node is flagged isNew
            // after getID(cx) has run on it.
            ObjectsNode obj = getObjectsNode("Objects");
            if (obj != null) {
                Enumeration flds = obj.hashFieldBySql.elements();
                while (flds.hasMoreElements()) {
                    fld = (com.miriro.frontline.util.UpgradeBase.FieldNode) flds.nextElement();
                    fld.getID(cx);
                    if (fld.isNew) {
                        // Multivalue fields are not columns of Objects. They are collected
                        // separately and written as MultivalNode rows after the UPDATE.
                        if (fld.fldMultival)
                            vectMvaFields.addElement(fld);
                        else
                            vectFields.addElement(fld);
                    }
                }
            }
            String sqlName;
            String strLog = "";
            if (!vectFields.isEmpty()) {
                // Columns named here are bound as ints, with MIN_VALUE written as NULL.
                // ObjStandard is handled as a boolean, and every other column is bound as a
                // string.
                Vector vectIntProp = new Vector(Arrays.asList(new String[]{"ObjModificationLogged", "ObjDefaultRead", "ObjDefaultEdit", "ObjDefaultCreate", "ObjDefaultDelete", "ObjOwnerRead", "ObjOwnerEdit", "ObjOwnerCreate", "ObjOwnerDelete", "ObjRolesRead", "ObjRolesCreate", "ObjRolesEdit", "ObjRolesDelete", "ObjAjaxMinChar"}));
                String strQuery = "UPDATE Objects SET";
                for (int i = 0; i < vectFields.size(); i++) {
                    if (isUnicode && dbType == ORACLE)
                        strQuery += (i == 0 ? " " : ", ") + ((FieldNode) vectFields.elementAt(i)).fldSql + " = TRANSLATE(? USING NCHAR_CS)";
                    else
                        strQuery += (i == 0 ? " " : ", ") + ((FieldNode) vectFields.elementAt(i)).fldSql + " = ?";
                }
                // The n new columns take placeholders 1 to n, ObjUpd takes n+1 and ObjID takes
                // n+2. For example, with two new fields ObjUpd is bound at 3 and the ObjID at 4.
                strQuery += ", ObjModID = " + formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", ObjUpd = ?" +
                        ((isUnicode && dbType == ORACLE) ? " WHERE ObjID = TRANSLATE(? USING NCHAR_CS)" : " WHERE ObjID = ?");

                PreparedStatement pstmt = null;
                try {
                    pstmt = getPreparedStatement(cx, strQuery);
                    for (int i = 0; i < vectFields.size(); i++) {
                        sqlName = ((FieldNode) vectFields.elementAt(i)).fldSql;
                        strLog += ((i == 0) ? "" : ", ") + "'" + sqlName + "'";
                        if ("ObjStandard".equals(sqlName))
                            try {
                                // substring(3) strips the leading "Obj" from the column name, so
                                // "ObjStandard" becomes field "objStandard". The column is written
                                // as 1 or 0, and NULL if the field cannot be read.
                                pstmt.setInt(i + 1, ((Boolean) getClass().getDeclaredField("obj" + sqlName.substring(3)).getBoolean(this)).booleanValue() ? 1 : 0);
                            } catch (Exception ex) {
                                pstmt.setNull(i + 1, java.sql.Types.INTEGER);
                            }
                        else if (vectIntProp.contains(sqlName))
                            try {
                                int value = ((Integer) getClass().getDeclaredField("obj" + sqlName.substring(3)).getInt(this)).intValue();
                                if (value == Integer.MIN_VALUE)
                                    pstmt.setNull(i + 1, java.sql.Types.INTEGER);
                                else
                                    pstmt.setInt(i + 1, value);
                            } catch (Exception ex) {
                                pstmt.setNull(i + 1, java.sql.Types.INTEGER);
                            }
                        else
                            try {
                                String strValue = (String) getClass().getDeclaredField("obj" + sqlName.substring(3)).get(this);
                                pstmt.setString(i + 1, ("".equals(strValue)) ? null : strValue);
                            } catch (Exception ex) {
                                pstmt.setNull(i + 1, java.sql.Types.VARCHAR);
                            }
                    }
                    pstmt.setTimestamp(1 + vectFields.size(), new java.sql.Timestamp(java.lang.System.currentTimeMillis()));
                    pstmt.setString(2 + vectFields.size(), getID(cx));
                    pstmt.executeUpdate();
                    cx.commit();
                } catch (FrontlineException ex) {
                    System.err.println("[ObjectsNode.update()] unable to load prepared statement (" + strQuery + ")");
                } catch (SQLException e) {
                    SQLException ex = e;
                    System.err.println("[ObjectsNode.update()] SQLException on (" + strQuery + ") :");
                    System.err.println("    " + ex.getMessage());
                    while ((ex = ex.getNextException()) != null) {
                        System.err.println("    " + ex.getMessage());
                    }
                }
            }
            if (!vectMvaFields.isEmpty())
                for (int i = 0; i < vectMvaFields.size(); i++) {
                    sqlName = ((FieldNode) vectMvaFields.elementAt(i)).fldSql;
                    // The first multivalue name gets no leading comma only when no scalar field
                    // has been logged before it.
                    strLog += ((vectFields.isEmpty() && (i == 0)) ? "" : ", ") + "'" + sqlName + "'";
                    try {
                        Vector vect = (Vector) getClass().getDeclaredField("obj" + sqlName.substring(3)).get(this);
                        if (vect != null)
                            for (int j = 0; j < vect.size(); j++)
                                ((MultivalNode) vect.elementAt(j)).insert(cx);
                    } catch (Exception ex) {
                        System.err.println("unable to get " + sqlName + " property value");
                    }
                }
            // The wording is "properties" when more than one field changed in total. For example,
            // a single field gives "property 'X' has been successfully updated".
            if ((!vectFields.isEmpty()) || (!vectMvaFields.isEmpty()))
                writeToLog(new String[]{"WARNING_DIFF", "Y", "Objects", objSql, "propert" + (((vectFields.size() + vectMvaFields.size() > 1) ? "ies" : "y") + " " + strLog + " has been successfully updated")});
            // Each field node then runs its own update, whether or not any Objects column changed.
            Enumeration flds = hashFieldBySql.elements();
            while (flds.hasMoreElements()) {
                fld = (FieldNode) flds.nextElement();
                fld.update(cx);
            }
        }

        /**
         * Compares the ConnexObjs and Description properties with the database
         * and sets them when they are not set yet.
         *
         * @param cx database connexion (not closed)
         * @throws FrontlineException
         */
        private void checkUpdatableProperties(Connection cx) throws FrontlineException {
            FieldNode  fld     = null;
            FieldResult fldResult = null;
            boolean     bResult  = true;
            String      strLog = "";

            fld = (FieldNode) getObjectsNode("Objects").hashFieldBySql.get("ObjConnexObjs");
            // An empty objConnexObjs is passed as null, so an empty vector counts the same as
            // unset.
            if ((fldResult = fld.checkValue(cx, getID(cx), ((objConnexObjs == null) || (objConnexObjs.isEmpty()))?null:objConnexObjs)).nResult != 0) {
                // An unset database value is filled in and logged with "Y". A differing value that
                // is already set is never overwritten and is only reported with "N".
                if (fldResult.oldValue == null) {
                    updateProperty(cx, "ObjConnexObjs", objConnexObjs);
                    writeToLog(new String[]{"WARNING_DIFF", "Y", "Objects", objSql, "property '" + fld.fldSql + "' has been set"});
                } else {
                    bResult = false;
                    writeToLog(new String[]{"WARNING_DIFF", "N", "Objects", objSql, "property '" + fld.fldSql + "' is different between " + fldResult});
                }
            }
            fld = (FieldNode) getObjectsNode("Objects").hashFieldBySql.get("ObjDescription");
            if ((fldResult = fld.checkValue(cx, getID(cx), objDescription)).nResult != 0) {
                if (fldResult.oldValue == null) {
                    updateProperty(cx, "ObjDescription", objDescription);
                    writeToLog(new String[]{"WARNING_DIFF", "Y", "Objects", objSql, "property '" + fld.fldSql + "' has been set"});
                } else {
                    bResult = false;
                    writeToLog(new String[]{"WARNING_DIFF", "N", "Objects", objSql, "property '" + fld.fldSql + "' is different between " + fldResult});
                }
            }
        }

        private void updateProperty(Connection cx, String field, Object value) throws FrontlineException {
            PreparedStatement pstmt = null;
            String strQuery = null;

            FieldNode fld = (FieldNode) getObjectsNode("Objects").hashFieldBySql.get(field);
            // For a multivalue property each MultivalNode is inserted instead of running an
            // UPDATE. A null value writes nothing.
            if (fld.fldMultival) {
                if (value != null)
                    for (int i = 0; i < ((Vector) value).size(); i++)
                        ((MultivalNode) ((Vector) value).elementAt(i)).insert(cx);
            } else {
                // field is declared String, so the instanceof test is true for any non-null name,
                // and the unicode branch always wraps the value in TRANSLATE. field is
                // concatenated into the SQL and must be a column name.
                if (isUnicode && dbType == ORACLE)
                    strQuery = "UPDATE Objects SET " + field + " = " + ((field instanceof String) ? "TRANSLATE(? USING NCHAR_CS)" : "?") + ", ObjModID = " + formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", ObjUpd = ?" +
                            " WHERE ObjID = TRANSLATE(? USING NCHAR_CS)";
                else
                    strQuery = "UPDATE Objects SET " + field + " = ?, ObjModID = " + formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", ObjUpd = ? WHERE ObjID = ?";
                try {
                    pstmt = getPreparedStatement(cx, strQuery);
                    pstmt.setObject(1, value);
                    pstmt.setTimestamp(2, new java.sql.Timestamp(java.lang.System.currentTimeMillis()));
                    pstmt.setString(3, getID(cx));
                    pstmt.executeUpdate();
                    // Commits only when auto-commit is off, because JDBC commit() throws in
                    // auto-commit mode.
                    if(!cx.getAutoCommit())
                        cx.commit();
                } catch (FrontlineException ex) {
                    System.err.println("[ObjectsNode.update()] unable to load prepared statement (" + strQuery + ")");
                } catch (SQLException e) {
                    SQLException ex = e;
                    System.err.println("[ObjectsNode.update()] SQLException on (" + strQuery + ") :");
                    System.err.println("    " + ex.getMessage());
                    while ((ex = ex.getNextException()) != null) {
                        System.err.println("    " + ex.getMessage());
                    }
                }
            }
        }

	} // end of inner class ObjectsNode

    /**
     * Metadata for one field. fldObjID is the owning ObjectsNode, whose objSql is used when the
     * creation is logged.
     */
    private class FieldNode implements BasicNode {

        /* *****************************************************************/
        /*                                                FIELDS              */
        /* *****************************************************************/
        private String fldID = null;

        private ObjectsNode fldObjID = null;

        // SQL name of the field
        private String fldSql = null;

        private String fldDisplay = null;

        // field label to display in user interface
        private String fldDisplayLabel = null;

        private RefValuesNode fldFltID = null;

        private int fldSize = Integer.MIN_VALUE;

        private TablesNode fldTabID = null;

        private String fldControl = null;

        private ObjectsNode fldFobID = null;

        private int fldNum = Integer.MIN_VALUE;

        private boolean fldStd = false;

        private boolean fldMultival = false;

        private boolean fldOwner = false;

        private boolean fldCriteria = false;

        private int fldDelPolicy = Integer.MIN_VALUE;

        private RefValuesNode fldIndexPolicy = null;

        private RefValuesNode fldDisplayPolicy = null;

        private boolean fldModificationLogged = false;

        // indicates whether the field is new or not
        private boolean isNew = false;

    public FieldNode(Element pNode, ObjectsNode pParent, int pIdx) {
      fldObjID = pParent;
      NamedNodeMap attList = pNode.getAttributes();
      // The SQL name is the parent's objRadical followed by the "name" attribute. checkSysField
      // compares from the fourth character on, so it only recognizes system names when objRadical
      // has three characters.
      fldSql = ( attList.getNamedItem("name") == null ? null : fldObjID.objRadical + attList.getNamedItem("name").getNodeValue() );
      fldDisplay = ( attList.getNamedItem("display") == null ? null : attList.getNamedItem("display").getNodeValue() );
      fldDisplayLabel = ( attList.getNamedItem("label") == null ? null : attList.getNamedItem("label").getNodeValue() );
      fldTabID = ( attList.getNamedItem("ref") == null ? null : getTablesNode(attList.getNamedItem("ref").getNodeValue()) );
      fldControl = ( attList.getNamedItem("col") == null ? null : attList.getNamedItem("col").getNodeValue() );
      // A "fob" equal to the parent's own objSql points back to the parent instead of looking it
      // up.
      fldFobID = ( attList.getNamedItem("fob") == null ? null : ( attList.getNamedItem("fob").getNodeValue().equals(fldObjID.objSql) ? fldObjID : getObjectsNode(attList.getNamedItem("fob").getNodeValue()) ) );
      fldNum = pIdx;
      // Unlike the other flags, "standard" counts as true when the attribute is absent.
      fldStd = ( attList.getNamedItem("standard") == null ||
                 "yes".equalsIgnoreCase(attList.getNamedItem("standard").getNodeValue()) ||
                 "true".equalsIgnoreCase(attList.getNamedItem("standard").getNodeValue()) );
      fldMultival = ( attList.getNamedItem("multival") == null ? false : 
                      "yes".equalsIgnoreCase(attList.getNamedItem("multival").getNodeValue()) || 
                      "true".equalsIgnoreCase(attList.getNamedItem("multival").getNodeValue()) );
      fldOwner = ( attList.getNamedItem("owner") == null ? false : 
                   "yes".equalsIgnoreCase(attList.getNamedItem("owner").getNodeValue()) || 
                   "true".equalsIgnoreCase(attList.getNamedItem("owner").getNodeValue()) );
      fldCriteria = ( attList.getNamedItem("criteria") == null ? false : 
                      "yes".equalsIgnoreCase(attList.getNamedItem("criteria").getNodeValue()) || 
                      "true".equalsIgnoreCase(attList.getNamedItem("criteria").getNodeValue()) );
      fldModificationLogged = ( attList.getNamedItem("history") == null ? false : 
                                "yes".equalsIgnoreCase(attList.getNamedItem("history").getNodeValue()) || 
                                "true".equalsIgnoreCase(attList.getNamedItem("history").getNodeValue()) );
      fldDelPolicy = ( attList.getNamedItem("delpolicy") == null ? Integer.MIN_VALUE :
                       getDelPolicy(attList.getNamedItem("delpolicy").getNodeValue()) );
      String strType = ( attList.getNamedItem("type") == null ? null : convertFieldType(attList.getNamedItem("type").getNodeValue()) );
      // Fields typed ID are stored as 16-character strings, and any "size" attribute is ignored.
      if (strType == null || !"ID".equalsIgnoreCase(strType)) {
        fldFltID = getRefValuesNode("Flt",strType);
        // A non-numeric "size" makes parseInt throw NumberFormatException.
        fldSize = ( attList.getNamedItem("size") == null ? Integer.MIN_VALUE : Integer.parseInt(attList.getNamedItem("size").getNodeValue()) );
      } else {
        fldFltID = getRefValuesNode("Flt",convertFieldType("String"));
        fldSize = 16;
      }
      // These overrides run after the type handling so they win over "type" and "size". A "ref"
      // also forces delete policy 1.
      if (fldTabID != null) {
        fldFltID = getRefValuesNode("Flt",convertFieldType("String"));
        fldSize = 16;
        fldDelPolicy = 1;
      }
      // A foreign object keeps any delete policy set so far, including 1 from "ref". Only
      // Attachment resets it to 0.
      if (fldFobID != null) {
        fldFltID = getRefValuesNode("Flt",convertFieldType("String"));
        fldSize = 16;
        if ("Attachment".equalsIgnoreCase(fldFobID.objSql)) {
          // Attachments always get delete policy 0
          fldDelPolicy = 0;
        }
      }
      String strIndexPolicy = ( attList.getNamedItem("indexpolicy") == null ? null : attList.getNamedItem("indexpolicy").getNodeValue() );
      if (strIndexPolicy != null) {
        fldIndexPolicy = getRefValuesNode("Idx",strIndexPolicy);
      }
      String strDisplayPolicy = ( attList.getNamedItem("disppolicy") == null ? null : attList.getNamedItem("disppolicy").getNodeValue() );
      if (strDisplayPolicy != null) {
        fldDisplayPolicy = getRefValuesNode("Fdp",strDisplayPolicy);
      }
      // This runs last, so the system-field definitions override everything taken from the
      // attributes.
      checkSysField();
    }

    /**
     * The ID is resolved once and cached. It is the existing ID if exists finds one, otherwise a
     * new one from the factory. Later calls ignore cx.
     */
    public String getID(Connection cx) {
      if (fldID == null) {
        fldID = exists(cx);
        if (fldID == null) {
          fldID = getIDFactory().getID();
        }
      }
      return fldID;
    }

// Forces the fixed definition of system fields (ID, CreID/ModID, CrDt/Upd, Mbm/Mbs)
    public void checkSysField() {
      // The length check keeps substring(3) from throwing on names shorter than three characters.
      if (fldSql != null && fldSql.length() > 3 && 
          ("ID".equalsIgnoreCase(fldSql.substring(3)) ||
           "CreID".equalsIgnoreCase(fldSql.substring(3)) ||
           "ModID".equalsIgnoreCase(fldSql.substring(3)) ||
           "CrDt".equalsIgnoreCase(fldSql.substring(3)) ||
           "Upd".equalsIgnoreCase(fldSql.substring(3)) ||
           "Mbm".equalsIgnoreCase(fldSql.substring(3)) ||
           "Mbs".equalsIgnoreCase(fldSql.substring(3)))) {
        fldStd = true;
        // System fields never carry a reference table, a control column or multiple values.
        fldTabID = null;
        fldControl = null;
        fldMultival = false;
        if ("ID".equalsIgnoreCase(fldSql.substring(3))) {
          // The name is rebuilt with fixed casing, e.g. radical "Abc" plus "id" becomes "AbcID".
          fldSql = fldObjID.objRadical + "ID";
          fldFobID = null;
          fldFltID = getRefValuesNode("Flt",convertFieldType("String"));
          fldSize = 16;
          fldOwner = false;
          fldDelPolicy = Integer.MIN_VALUE;
        } else if ("CreID".equalsIgnoreCase(fldSql.substring(3)) ||
                   "ModID".equalsIgnoreCase(fldSql.substring(3))) {
          fldSql = fldObjID.objRadical + ( "CreID".equalsIgnoreCase(fldSql.substring(3)) ? "CreID" : "ModID" );
          // Creator and modifier fields reference Actor, or the object itself when it is Actor.
          // The owner flag and delete policy keep their attribute values.
          fldFobID = ( "Actor".equalsIgnoreCase(fldObjID.objSql) ? fldObjID : getObjectsNode("Actor") );
          fldFltID = getRefValuesNode("Flt",convertFieldType("String"));
          fldSize = 16;
        } else if ("CrDt".equalsIgnoreCase(fldSql.substring(3)) ||
                   "Upd".equalsIgnoreCase(fldSql.substring(3))) {
          fldSql = fldObjID.objRadical + ( "CrDt".equalsIgnoreCase(fldSql.substring(3)) ? "CrDt" : "Upd" );
          fldFobID = null;
          fldFltID = getRefValuesNode("Flt",convertFieldType("Timestamp"));
          fldSize = Integer.MIN_VALUE;
          fldOwner = false;
          fldDelPolicy = Integer.MIN_VALUE;
        } else if ("Mbm".equalsIgnoreCase(fldSql.substring(3)) ||
                   "Mbs".equalsIgnoreCase(fldSql.substring(3))) {
          fldSql = fldObjID.objRadical + ( "Mbm".equalsIgnoreCase(fldSql.substring(3)) ? "Mbm" : "Mbs" );
          fldFobID = null;
          fldFltID = getRefValuesNode("Flt",convertFieldType("int"));
          fldSize = Integer.MIN_VALUE;
          fldOwner = false;
          fldDelPolicy = Integer.MIN_VALUE;
        }
      }
    }

		/**
		 * Checks whether the value contained in the database differs from value <I>pValue</I>.
		 * Simply compares value of pValue to value in database.<BR>
		 * With a null value, checks whether values are null in the database too.<BR>
		 * This implies pID cannot be undefined !<BR>
		 * However, pValue can be null. If pValue is an empty string, it is turned into null
		 * before checking.
		 * @param cx connection with database.
		 * @param pID OBJ_ID to search the field for before checking.
		 * @param pValue value to compare.
		 * @return the result of the comparison, holding the old and the new value.
		 */
		public FieldResult checkValue(Connection cx, String pID, Object pValue) throws FrontlineException {
			// nResult is 0 when stored and given values match, 1 when they differ, and -1 when
			// nothing is stored but a non-null value is expected (or true for a boolean field).
			FieldResult fldResult = null;
			int nResult = 0;
			Object oldValue = null;

			// An empty string counts as null, so it matches a stored null or a missing row.
			if (pValue instanceof String && "".equals(pValue))
				pValue = null;

			PreparedStatement pstmt = null;

			// if the field is a multi-value one
			if (fldMultival) {
				Vector vOldValues = new Vector();
				String strQuery = null;
				String strSQLData = null;
				String strSQLType = null;

				// on unicode databases of type 3 the parameter is translated to NCHAR_CS
				if (fldFobID != null) {
					// When isUnicode is set and dbType is 3, every bound ID goes through
					// TRANSLATE(? USING NCHAR_CS), here and in the queries below.
					if (isUnicode && dbType == ORACLE)
						strQuery = "SELECT " + fldFobID.objRadical + "ID FROM Mva" + fldSql + ", " + fldFobID.objSql + " WHERE " + fldFobID.objRadical + "ID = MvaText AND MvaColID = TRANSLATE(? USING NCHAR_CS)";
					else
						strQuery = "SELECT " + fldFobID.objRadical + "ID FROM Mva" + fldSql + ", " + fldFobID.objSql + " WHERE " + fldFobID.objRadical + "ID = MvaText AND MvaColID = ?";
				}
				else if (fldTabID != null) {
					if (isUnicode && dbType == ORACLE)
						strQuery = "SELECT RefVal, TabRadical FROM Mva" + fldSql + ", RefValues, Tables WHERE TabID = RefTabID AND RefID = MvaText AND MvaColID = TRANSLATE(? USING NCHAR_CS)";
					else
						strQuery = "SELECT RefVal, TabRadical FROM Mva" + fldSql + ", RefValues, Tables WHERE TabID = RefTabID AND RefID = MvaText AND MvaColID = ?";
				}
				else {
					// refVal is compared with the whole joined string, so only a type stored
					// exactly as that literal, ignoring case, takes this branch.
					if ("CHAR|VARCHAR|LONGVARCHAR|CLOB".equalsIgnoreCase(fldFltID.refVal)) {
						strSQLData = "MvaText";
						strSQLType = "CHAR|VARCHAR|LONGVARCHAR|CLOB";
					}
					else if ("TIMESTAMP".equalsIgnoreCase(fldFltID.refVal) || "DATE".equalsIgnoreCase(fldFltID.refVal) || "TIME".equalsIgnoreCase(fldFltID.refVal)) {
						strSQLData = "MvaDateTime";
						strSQLType = "TIMESTAP";
					}
					else if ("FLOAT|DOUBLE".equalsIgnoreCase(fldFltID.refVal) || "REAL".equalsIgnoreCase(fldFltID.refVal)) {
						strSQLData = "MvaFloat";
						strSQLType = "FLOAT|DOUBLE";
					}
					else if ("INTEGER".equalsIgnoreCase(fldFltID.refVal) || "TINYINT".equalsIgnoreCase(fldFltID.refVal) || "BIGINT".equalsIgnoreCase(fldFltID.refVal) || "SMALLINT".equalsIgnoreCase(fldFltID.refVal)) {
						strSQLData = "MvaInteger";
						strSQLType = "INTEGER";
					}
					else if ("BIT".equalsIgnoreCase(fldFltID.refVal)) {
						strSQLData = "MvaInteger";
						strSQLType = "BIT";
					}

					if (isUnicode && dbType == ORACLE)
						strQuery = "SELECT " + strSQLData + " FROM Mva" + fldSql + " WHERE MvaColID = TRANSLATE(? USING NCHAR_CS)";
					else
						strQuery = "SELECT " + strSQLData + " FROM Mva" + fldSql + " WHERE MvaColID = ?";
				}

				// Matched entries are removed from this copy, so the caller's vector is left
				// unchanged; pValue must be a Vector of MultivalNode.
				Vector vectValues = (pValue != null ? new Vector((Vector) pValue) : new Vector());

				try {
					pstmt = getPreparedStatement(cx, strQuery);

					pstmt.setString(1, pID);

					ResultSet rs = pstmt.executeQuery();
					int nb = 0;

					// Each stored row consumes at most one expected value. Stored {A, A} against
					// {A, B} differs: the second A finds only B left.
					for (nb = 0, nResult = 0; rs.next(); nb++) {
						vOldValues.addElement(rs.getObject(1));

						if (nResult == 0) {
							// Stopping here also stops collecting stored rows, so oldValue holds
							// only the rows read so far.
							if (vectValues.isEmpty()) {
								nResult = 1;
								break;
							}

							// each stored value must match one of the remaining new values
							if (fldFobID != null) {
								String strID = rs.getString(1);

								nResult = 1;
								// The loop ends right after a match, so removing element i never
								// skips an entry.
								for (int i = 0; nResult == 1 && i < vectValues.size(); i++)
									if (((BasicNode) ((MultivalNode) vectValues.elementAt(i)).mvaValue).getID(cx).equalsIgnoreCase(strID)) {
										nResult = 0;
										vectValues.removeElementAt(i);
									}
							}
							else if (fldTabID != null) {
								String strCode = rs.getString(1);
								String strRadical = rs.getString(2);

								nResult = 1;
								for (int i = 0; nResult == 1 && i < vectValues.size(); i++) {
									RefValuesNode node = ((RefValuesNode) ((MultivalNode) vectValues.elementAt(i)).mvaValue);

									if (node.refVal.equalsIgnoreCase(strCode) && (node.refTabID).tabRadical.equalsIgnoreCase(strRadical)) {
										nResult = 0;
										vectValues.removeElementAt(i);
									}
								}
							}
							else if ("CHAR|VARCHAR|LONGVARCHAR|CLOB".equalsIgnoreCase(strSQLType)) {
								String strValue = rs.getString(1);

								nResult = 1;
								for (int i = 0; nResult == 1 && i < vectValues.size(); i++) {
									String strNode = (String) ((MultivalNode) vectValues.elementAt(i)).mvaValue;

									if (strValue.equalsIgnoreCase(strNode)) {
										nResult = 0;
										vectValues.removeElementAt(i);
									}
								}
							}
							else if ("TIMESTAMP".equalsIgnoreCase(strSQLType)) {
								Date dtValue = rs.getTimestamp(1);

								nResult = 1;
								for (int i = 0; nResult == 1 && i < vectValues.size(); i++) {
									Date dateNode = (Date) ((MultivalNode) vectValues.elementAt(i)).mvaValue;

									// if "==", compare references only
									if (dtValue.getTime() == dateNode.getTime()) {
										nResult = 0;
										vectValues.removeElementAt(i);
									}
								}
							}
							else if ("FLOAT|DOUBLE".equalsIgnoreCase(strSQLType)) {
								// Both sides are narrowed to float before comparing, so doubles
								// that differ only beyond float precision match.
								float fValue = rs.getFloat(1);

								nResult = 1;
								for (int i = 0; nResult == 1 && i < vectValues.size(); i++) {
									float floatNode = ((Number) ((MultivalNode) vectValues.elementAt(i)).mvaValue).floatValue();

									if (floatNode == fValue) {
										nResult = 0;
										vectValues.removeElementAt(i);
									}
								}
							}
							else if ("INTEGER".equalsIgnoreCase(strSQLType)) {
								int iValue = rs.getInt(1);

								nResult = 1;
								for (int i = 0; nResult == 1 && i < vectValues.size(); i++) {
									int intNode = ((Number) ((MultivalNode) vectValues.elementAt(i)).mvaValue).intValue();

									if (intNode == iValue) {
										nResult = 0;
										vectValues.removeElementAt(i);
									}
								}
							}
							else if ("BIT".equalsIgnoreCase(strSQLType)) {
								int iValue = rs.getInt(1);
								nResult = 1;
								for (int i = 0; nResult == 1 && i < vectValues.size(); i++) {
									// Stored 1 matches true and 0 matches false; any other stored
									// integer matches nothing.
									boolean boolNode = (Boolean) ((MultivalNode) vectValues.elementAt(i)).mvaValue;
									if ((boolNode && iValue == 1) || (!boolNode && iValue == 0)) {
										nResult = 0;
										vectValues.removeElementAt(i);
									}
								}
							}
						}
					}

					rs.close();

					// Fewer stored rows than expected values means a difference even when every
					// row matched: stored {A, B} against {A, B, C} gives nb = 2 < 3, so 1.
					if (pValue != null && nb < ((Vector) pValue).size())
						nResult = 1;
				}
				catch (FrontlineException ex) {
					System.err.println("[FieldNode.checkValue()] unable to load prepared statement (" + strQuery + ")");
				}
				catch (SQLException ex) {
					System.err.println("[FieldNode.checkValue()] SQLException on (" + strQuery + ") :");
					System.err.println("    " + ex.getMessage());

					while ((ex = ex.getNextException()) != null)
						System.err.println("    " + ex.getMessage());
				}

				// No stored row gives a null old value rather than an empty vector.
				oldValue = vOldValues.size() > 0 ? vOldValues : null;
			}
			// if the field is a one-value one
			else {
				String strQuery = null;

				if (fldFobID != null) {
					if (isUnicode && dbType == ORACLE)
						strQuery = "SELECT " + fldFobID.objRadical + "ID FROM " + fldObjID.objSql + ", " + fldFobID.objSql + " WHERE " + fldFobID.objRadical + "ID = " + fldSql + " AND " + fldObjID.objRadical + "ID = TRANSLATE(? USING NCHAR_CS)";
					else
						strQuery = "SELECT " + fldFobID.objRadical + "ID FROM " + fldObjID.objSql + ", " + fldFobID.objSql + " WHERE " + fldFobID.objRadical + "ID = " + fldSql + " AND " + fldObjID.objRadical + "ID = ?";
				}
				else if (fldTabID != null) {
					if (isUnicode && dbType == ORACLE)
						strQuery = "SELECT RefVal, TabRadical FROM " + fldObjID.objSql + ", RefValues, Tables WHERE TabID = RefTabID AND RefID = " + fldSql + " AND " + fldObjID.objRadical + "ID = TRANSLATE(? USING NCHAR_CS)";
					else
						strQuery = "SELECT RefVal, TabRadical FROM " + fldObjID.objSql + ", RefValues, Tables WHERE TabID = RefTabID AND RefID = " + fldSql + " AND " + fldObjID.objRadical + "ID = ?";
				}
				else {
					if (isUnicode && dbType == ORACLE)
						strQuery = "SELECT " + fldSql + " FROM " + fldObjID.objSql + " WHERE " + fldObjID.objRadical + "ID = TRANSLATE(? USING NCHAR_CS)";
					else
						strQuery = "SELECT " + fldSql + " FROM " + fldObjID.objSql + " WHERE " + fldObjID.objRadical + "ID = ?";
				}

				try {
					pstmt = getPreparedStatement(cx, strQuery);

					pstmt.setString(1, pID);

					ResultSet rs = pstmt.executeQuery();

					if (rs.next()) {
						// getObject is needed before wasNull, which reports on the last column
						// read.
						rs.getObject(1);

						if (rs.wasNull()) {
							oldValue = null;

							// for a boolean field, a null stored value matches a null or false value
							if ("BIT".equalsIgnoreCase(fldFltID.refVal))
								nResult = pValue != null && ((Boolean) pValue).booleanValue() ? -1 : 0;
							else
								nResult = pValue == null ? 0 : -1;
						}
						else {
							if (fldFobID != null)
								oldValue = rs.getString(1);
							else if (fldTabID != null)
								oldValue = new String[]{rs.getString(2), rs.getString(1)};
							else if ("CHAR|VARCHAR|LONGVARCHAR|CLOB".equalsIgnoreCase(fldFltID.refVal))
								oldValue = rs.getString(1);
							else if ("INTEGER".equalsIgnoreCase(fldFltID.refVal) || "TINYINT".equalsIgnoreCase(fldFltID.refVal) || "BIGINT".equalsIgnoreCase(fldFltID.refVal) || "SMALLINT".equalsIgnoreCase(fldFltID.refVal))
								oldValue = new Long(rs.getLong(1));
							else if ("TIMESTAMP".equalsIgnoreCase(fldFltID.refVal) || "DATE".equalsIgnoreCase(fldFltID.refVal) || "TIME".equalsIgnoreCase(fldFltID.refVal))
								oldValue = new Date(rs.getTimestamp(1).getTime());
							else if ("FLOAT|DOUBLE".equalsIgnoreCase(fldFltID.refVal) || "REAL".equalsIgnoreCase(fldFltID.refVal))
								oldValue = new Double(rs.getDouble(1));
							else if ("BINARY|VARBINARY|LONGVARBINARY|BLOB".equalsIgnoreCase(fldFltID.refVal))
								oldValue = null;
							else if ("BIT".equalsIgnoreCase(fldFltID.refVal))
								oldValue = new Boolean(rs.getInt(1) == 1);

							if (pValue != null) {
								if (fldFobID != null)
									nResult = rs.getString(1).equals(((BasicNode) pValue).getID(cx)) ? 0 : 1;
								else if (fldTabID != null) {
									// When dbType is 3 and a plain string is given, only the code
									// is compared, case-sensitively, without the radical.
									if (pValue instanceof String && dbType == ORACLE)
										nResult = rs.getString(1).equals(pValue) ? 0 : 1;
									else
										nResult = rs.getString(1).equals(((RefValuesNode) pValue).refVal) && rs.getString(2).equals(((RefValuesNode) pValue).refTabID.tabRadical) ? 0 : 1;
								}
								else if ("CHAR|VARCHAR|LONGVARCHAR|CLOB".equalsIgnoreCase(fldFltID.refVal))
									nResult = rs.getString(1).equals(pValue) ? 0 : 1;
								else if ("INTEGER".equalsIgnoreCase(fldFltID.refVal) || "TINYINT".equalsIgnoreCase(fldFltID.refVal) || "BIGINT".equalsIgnoreCase(fldFltID.refVal) || "SMALLINT".equalsIgnoreCase(fldFltID.refVal))
									nResult = ((Number) pValue).intValue() == rs.getInt(1) ? 0 : 1;
								else if ("TIMESTAMP".equalsIgnoreCase(fldFltID.refVal) || "DATE".equalsIgnoreCase(fldFltID.refVal) || "TIME".equalsIgnoreCase(fldFltID.refVal))
									nResult = ((Date) pValue).getTime() == rs.getTimestamp(1).getTime() ? 0 : 1;
								else if ("FLOAT|DOUBLE".equalsIgnoreCase(fldFltID.refVal) || "REAL".equalsIgnoreCase(fldFltID.refVal))
									nResult = ((Number) pValue).doubleValue() == rs.getDouble(1) ? 0 : 1;
								else if ("BINARY|VARBINARY|LONGVARBINARY|BLOB".equalsIgnoreCase(fldFltID.refVal))
									nResult = 1;
								else if ("BIT".equalsIgnoreCase(fldFltID.refVal))
									nResult = ((((Boolean) pValue).booleanValue() ? rs.getInt(1) == 1 : rs.getInt(1) == 0)) ? 0 : 1;
							}
							else
								nResult = 1;
						}
					}
					else
						nResult = pValue == null ? 0 : -1;

					rs.close();
				}
				catch (FrontlineException ex) {
					System.err.println("[FieldNode.checkValue()] unable to load prepared statement (" + strQuery + ")");
				}
				catch (SQLException ex) {
					System.err.println("[FieldNode.checkValue()] SQLException on (" + strQuery + ") :");
					System.err.println("    " + ex.getMessage());

					while ((ex = ex.getNextException()) != null)
						System.err.println("    " + ex.getMessage());
				}
			}

			return (new FieldResult(this, nResult, oldValue, pValue, dbType));
		}

		/**
		 * Checks whether node exists in database or not. Marks the node as new if not found.
		 * @param cx connection with database.
		 * @return FldID of the node if found else null.
		 */
		public String exists(Connection cx) {
			String strID = null;

			String strQuery = null;

			// Parameters are bound in order: field SQL name first, then its object's SQL name.
			if (isUnicode && dbType == ORACLE)
				strQuery = "SELECT FldID FROM Field, Objects WHERE FldSql = TRANSLATE(? USING NCHAR_CS)" +
						   " AND ObjSql = TRANSLATE(? USING NCHAR_CS) AND FldObjID = ObjID";
			else
				strQuery = "SELECT FldID FROM Field, Objects WHERE FldSql = ? AND ObjSql = ? AND FldObjID = ObjID";

			PreparedStatement pstmt = null;

			try {
				pstmt = getPreparedStatement(cx, strQuery);

				pstmt.setString(1, fldSql);
				pstmt.setString(2, fldObjID.objSql);

				ResultSet rs = pstmt.executeQuery();

				if (rs.next())
					strID = rs.getString(1);

				rs.close();
			}
			catch (FrontlineException ex) {
				System.err.println("[FieldNode.exists()] unable to load prepared statement (" + strQuery + ")");
			}
			catch (SQLException ex) {
				System.err.println("[FieldNode.exists()] SQLException on (" + strQuery + ") :");
				System.err.println("    " + ex.getMessage());

				while ((ex = ex.getNextException()) != null)
					System.err.println("    " + ex.getMessage());
			}

			// A failed query also leaves strID null, so the node is then marked new as well.
			if (strID == null)
				isNew = true;

			return strID;
		}

		/**
		 * Checks whether database is correctly set for that field. Compares the properties of
		 * this node with the ones stored in DB and logs the differences.<BR>
		 * Check for that field:
		 * <UL>
		 * <LI> Its display and display label.
		 * <LI> Its control.
		 * <LI> Whether this is an exclusive field.
		 * <LI> Whether this field is used in criteria.
		 * <LI> Whether policies are defined correctly.
		 * <LI> Whether this field's modification is logged or not.
		 * </UL>
		 * @param cx connection with database.
		 * @return true if the node correctly defined.
		 * @exception <B>FrontlineException</B> if "Field" object is not loaded or a field is not declared.
		 */
		public boolean check(Connection cx) throws FrontlineException {
			boolean bResult = true;
			String strLog = "";
			// Each property below is read through the field nodes of the "Field" object, which
			// must already be loaded.
			ObjectsNode obj = (ObjectsNode) hashObjectsBySql.get("Field");

			if (obj == null)
				throw new FrontlineException("Object 'Field' not loaded");

			FieldResult fldResult = null;
			FieldNode fld = null;

			try {
				// A property is checked only when its column node exists and is not new, so
				// columns just being added are never queried.
				if ((fld = (FieldNode) obj.hashFieldBySql.get("FldDisplay")) != null && !fld.isNew && 0 != (fldResult = fld.checkValue(cx, getID(cx), fldDisplay)).nResult) {
					bResult = false;
					strLog += "property '" + fld.fldSql + "' is different between ";
					strLog += fldResult + "\n";
				}

				if ((fld = (FieldNode) obj.hashFieldBySql.get("FldDisplayLabel")) != null && !fld.isNew && 0 != (fldResult = fld.checkValue(cx, getID(cx), fldDisplayLabel)).nResult) {
					bResult = false;
					strLog += "property '" + fld.fldSql + "' is different between ";
					strLog += fldResult + "\n";
				}

				if ((fld = (FieldNode) obj.hashFieldBySql.get("FldControl")) != null && !fld.isNew && 0 != (fldResult = fld.checkValue(cx, getID(cx), fldControl)).nResult) {
					bResult = false;
					strLog += "property '" + fld.fldSql + "' is different between ";
					strLog += fldResult + "\n";
				}

				if ((fld = (FieldNode) obj.hashFieldBySql.get("FldOwner")) != null && !fld.isNew && 0 != (fldResult = fld.checkValue(cx, getID(cx), new Boolean(fldOwner))).nResult) {
					bResult = false;
					strLog += "property '" + fld.fldSql + "' is different between ";
					strLog += fldResult + "\n";
				}

				if ((fld = (FieldNode) obj.hashFieldBySql.get("FldCriteria")) != null && !fld.isNew && 0 != (fldResult = fld.checkValue(cx, getID(cx), new Boolean(fldCriteria))).nResult) {
					bResult = false;
					strLog += "property '" + fld.fldSql + "' is different between ";
					strLog += fldResult + "\n";
				}

				// The unset delete policy is passed as null so it matches a stored null.
				if ((fld = (FieldNode) obj.hashFieldBySql.get("FldDelPolicy")) != null && !fld.isNew && 0 != (fldResult = fld.checkValue(cx, getID(cx), fldDelPolicy == Integer.MIN_VALUE ? null : new Integer(fldDelPolicy))).nResult) {
					bResult = false;
					strLog += "property '" + fld.fldSql + "' is different between ";
					strLog += fldResult + "\n";
				}

				if ((fld = (FieldNode) obj.hashFieldBySql.get("FldIndexPolicy")) != null && !fld.isNew && 0 != (fldResult = fld.checkValue(cx, getID(cx), fldIndexPolicy)).nResult) {
					bResult = false;
					strLog += "property '" + fld.fldSql + "' is different between ";
					strLog += fldResult + "\n";
				}

				if ((fld = (FieldNode) obj.hashFieldBySql.get("FldDisplayPolicy")) != null && !fld.isNew && 0 != (fldResult = fld.checkValue(cx, getID(cx), fldDisplayPolicy)).nResult) {
					bResult = false;
					strLog += "property '" + fld.fldSql + "' is different between ";
					strLog += fldResult + "\n";
				}

				if ((fld = (FieldNode) obj.hashFieldBySql.get("FldModificationLogged")) != null && !fld.isNew && 0 != (fldResult = fld.checkValue(cx, getID(cx), Boolean.valueOf(fldModificationLogged))).nResult) {
					bResult = false;
					strLog += "property '" + fld.fldSql + "' is different between ";
					strLog += fldResult + "\n";
				}
			}
			catch (NullPointerException ex) {
				ex.printStackTrace();
				throw new FrontlineException("A field is not declared" + (fld == null ? "" : " (" + fld.fldSql + ")"));
			}

			if (!bResult)
				writeToLog(new String[]{"WARNING_DIFF", "N", "Field", fldObjID.objSql + ", " + fldSql, strLog.trim()});

			return bResult;
		}



		/**
		 * Compares this field's stored properties with the in-memory declaration and returns false
		 * if any differ. A non-zero nResult from checkValue counts as a difference. All
		 * differences are collected and written once as an ERROR_DIFF entry.
		 */
		public boolean checkStructure(Connection cx) throws FrontlineException {
			
			boolean bResult = true;
			
			String strLog = "";

			// The Field object's own declaration supplies the property names to check, so checking
			// stops with an exception if it is not loaded.
			ObjectsNode obj = (ObjectsNode)hashObjectsBySql.get("Field");
			if (obj == null)
				throw new FrontlineException("Object 'Field' not loaded");
			
			FieldResult fldResult = null;
			FieldNode fld = null;
			
			try {
					
				// A property is compared only when the Field object declares it and it is not new,
				// because a new property has no stored value yet.
				if (
						(fld = (FieldNode)obj.hashFieldBySql.get("FldFobID")) != null &&
						!fld.isNew &&
						0 != (fldResult = fld.checkValue(cx, this.getID(cx), this.fldFobID)).nResult) {
					
					bResult = false;
					strLog += "property '"+fld.fldSql+"' is different between "+fldResult+"\n";
				}

				
				if (
						(fld = (FieldNode)obj.hashFieldBySql.get("FldTabID")) != null &&
						!fld.isNew &&
						0 != (fldResult = fld.checkValue(cx, this.getID(cx), this.fldTabID)).nResult) {
					
					bResult = false;
					strLog += "property '"+fld.fldSql+"' is different between "+fldResult+"\n";
				}
				
				
				if (
						(fld = (FieldNode)obj.hashFieldBySql.get("FldMultival")) != null &&
						!fld.isNew &&
						0 != (fldResult = fld.checkValue(cx, this.getID(cx), new Boolean(this.fldMultival))).nResult) {
					
					bResult = false;
					strLog += "property '"+fld.fldSql+"' is different between "+fldResult+"\n";
				}
				
				
				if (
						(fld = (FieldNode)obj.hashFieldBySql.get("FldStd")) != null &&
						!fld.isNew &&
						0 != (fldResult = fld.checkValue(cx, this.getID(cx), new Boolean(this.fldStd))).nResult) {
					
					bResult = false;
					strLog += "property '"+fld.fldSql+"' is different between "+fldResult+"\n";
				}
				
				
				// Only basic fields have a meaningful base type and size. A field that references
				// an object or a table is stored as an ID, so FldFltID and FldSize are skipped for
				// it.
				if (this.fldFobID == null && this.fldTabID == null) {
					
					
					
					
					
					if (
							(fld = (FieldNode)obj.hashFieldBySql.get("FldFltID")) != null &&
							!fld.isNew &&
							0 != (fldResult = fld.checkValue(cx, this.getID(cx), this.fldFltID)).nResult) {
						
						bResult = false;
						strLog += "property '"+fld.fldSql+"' is different between "+fldResult+"\n";
					}
					
					if (
							(fld = (FieldNode)obj.hashFieldBySql.get("FldSize")) != null &&
							!fld.isNew &&
							0 != (fldResult = fld.checkValue(cx, this.getID(cx), this.fldSize != Integer.MIN_VALUE ? new Integer(this.fldSize): null)).nResult) {
						
						bResult = false;
						strLog += "property '"+fld.fldSql+"' is different between "+fldResult+"\n";
					}
				}
				
			} catch (NullPointerException npe) {
				
				npe.printStackTrace();
				
				throw new FrontlineException("A field is not declared"+(fld == null ? "" : " ("+fld.fldSql+")"));
			}
			
			if (!bResult)
				writeToLog(new String[] { "ERROR_DIFF", "N", "Field", fldObjID.objSql + ", " + this.fldSql,
						strLog.trim() });
			return bResult;
		}
		


	    /**
	     * Adds the field to the database schema. A multivalued field gets its own table named
	     * "Mva" followed by the field's SQL name. Any other field becomes a new column on the
	     * owning object's table. SQL errors are printed, not thrown.
	     */
	    public void create(Connection cx) throws FrontlineException {

			String strQuery = null;
			
			Statement stmt = null;
	        
	        try {
	        	
	        	if (this.fldMultival) {
	        	
	        		// Table creation
	        		// aggregator
	        		strQuery = "CREATE TABLE Mva"+this.fldSql+" (" +
	        				   "MvaID " + getSQLType(dbType, "ID", isUnicode) + " NOT NULL" +
	        				   ", MvaColID " + getSQLType(dbType, "ID", isUnicode);
	        		
		        	if (fldFobID == null && fldTabID == null) {
		        		
			        	// basic aggregator type
			        	if ("CHAR|VARCHAR|LONGVARCHAR|CLOB".equalsIgnoreCase(fldFltID.refVal) )
			        		strQuery += ", MvaText " + getSQLType(dbType, "CHAR|VARCHAR|LONGVARCHAR|CLOB", isUnicode)+(dbType != SYBASE ? "" : " NULL");
			        	else if ("INTEGER".equalsIgnoreCase(fldFltID.refVal) ||
			        			 "TINYINT".equalsIgnoreCase(fldFltID.refVal) ||
			        			 "BIGINT".equalsIgnoreCase(fldFltID.refVal) ||
			        			 "BIT".equalsIgnoreCase(fldFltID.refVal) ||
			        			 "SMALLINT".equalsIgnoreCase(fldFltID.refVal) )
			        		strQuery += ", MvaInteger " + getSQLType(dbType, "INTEGER", isUnicode)+(dbType != SYBASE ? "" : " NULL");
			        	else if ("TIMESTAMP".equalsIgnoreCase(fldFltID.refVal) ||
			        			 "DATE".equalsIgnoreCase(fldFltID.refVal) ||
			        			 "TIME".equalsIgnoreCase(fldFltID.refVal))
			        		strQuery += ", MvaDateTime " + getSQLType(dbType, "TIMESTAMP", isUnicode)+(dbType != SYBASE ? "" : " NULL");
			        	else if ("FLOAT|DOUBLE".equalsIgnoreCase(fldFltID.refVal) ||
			        			 "REAL".equalsIgnoreCase(fldFltID.refVal))
			        		strQuery += ", MvaFloat "+getSQLType(dbType, "FLOAT|DOUBLE", isUnicode)+(dbType != SYBASE ? "" : " NULL");
			        		
		        	} else {
		        	
		        		// reference type
		        		strQuery += ", MvaText " + getSQLType(dbType, "ID", isUnicode);
		        	}
		        	strQuery += ", MvaPosition " + getSQLType(dbType, "INTEGER", isUnicode) + ", PRIMARY KEY (MvaID))";
	        	
	        	} else {
	        	
	        		strQuery = "ALTER TABLE "+fldObjID.objSql+" ADD " +getSQLCreate(dbType)+(dbType != SYBASE ? "" : " NULL");
	        	}
		        
				stmt = cx.createStatement();
		        stmt.executeUpdate(strQuery);
		        cx.commit();

	        } catch (SQLException ex) {
	            
	            String strMessage = ex.getMessage();
	            // Chained SQLExceptions are appended so the whole driver message is printed with
	            // the query.
	            while ((ex = ex.getNextException()) != null)
	            	strMessage += "\n    "+ex.getMessage();
	            strMessage += "\n    query =\n"+strQuery;
	            System.err.println("Error creating Field: " + strMessage);
	            
	        } finally { try { stmt.close(); } catch (Exception e) {}}
	    }




		/**
		 * Return the SQL part needed to create a field (cf. create table)
		 * @param dbType
		 * @return String
		 */
		public String getSQLCreate(int dbType) {

			StringBuffer sql = new StringBuffer();
			
			if (!fldMultival) {
				
				sql.append(fldSql);
				sql.append(" ");
				
				// The object's key column (its radical followed by "ID") always uses the ID type,
				// whatever its declared base type.
				if (fldSql.equals(fldObjID.objRadical +"ID"))
					sql.append( getSQLType(dbType, "ID", isUnicode) );
				
				else if (fldFobID == null && fldTabID == null ) {
				
					sql.append( getSQLType(dbType, fldFltID.refVal, fldSize, isUnicode) );
					
				} else {
	
					sql.append( getSQLType(dbType, "ID", isUnicode) );
				}
			}
			return (sql != null && sql.length() > 0 ? sql.toString() : null);
		}



	    /**
	     * Writes this declaration as a new row of the Field table. The setXxx calls below must
	     * follow the column order, because FldCreID and FldModID are inlined as the system actor
	     * and take no parameter.
	     */
	    public void insert(Connection cx) throws FrontlineException {

	        String strQuery;
	        
	        // For a Unicode corporation on database type 3, parameters are wrapped in TRANSLATE(?
	        // USING NCHAR_CS) so they are converted to the national character set.
	        if (isUnicode && dbType == ORACLE) {
	        	
                strQuery = "INSERT INTO Field"
	             + " (FldID, FldObjID, FldSql, FldDisplay, FldDisplayLabel, FldFltID, FldNum, FldStd, FldTabID, FldSize, FldControl, FldMultival, FldFobID, FldOwner, FldCriteria, FldDelPolicy, FldIndexPolicy, FldDisplayPolicy, FldModificationLogged, FldCreID, FldModID, FldCrDt, FldUpd)"
	             + " VALUES (TRANSLATE(? USING NCHAR_CS),"
	             + " TRANSLATE(? USING NCHAR_CS),"
	             + " TRANSLATE(? USING NCHAR_CS),"
			 	 + " TRANSLATE(? USING NCHAR_CS),"
				 + " TRANSLATE(? USING NCHAR_CS),"
	             + " TRANSLATE(? USING NCHAR_CS),"
	             + " TRANSLATE(? USING NCHAR_CS),"
	             + " ?, ?,"
	             + " TRANSLATE(? USING NCHAR_CS),"
	             + " ?, TRANSLATE(? USING NCHAR_CS),"
                 + "?, TRANSLATE(? USING NCHAR_CS),"
	             + " ?, ?, ?,"
	             + " ?, ?, "
	             + formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", "
	             + formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", ?" + ", ?" + ")";
	             
	        } else {
	        	
                 strQuery = "INSERT INTO Field"
                     + " (FldID, FldObjID, FldSql, FldDisplay, FldDisplayLabel, FldFltID, FldNum, FldStd, FldTabID, FldSize, FldControl, FldMultival, FldFobID, FldOwner, FldCriteria, FldDelPolicy, FldIndexPolicy, FldDisplayPolicy, FldModificationLogged, FldCreID, FldModID, FldCrDt, FldUpd)"
                     + " VALUES (?, ?, ?, ?, ?, ?, ?, ?,"
                     + "?, ?, ?, ?, ?,"
                     + "?, ?, ?, ?, ?, ?, "
                     + formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", "
                     + formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", ?" + ", ?" + ")";
            }
	        
	        
			PreparedStatement pstmt = null;
	        try {
	        
				pstmt = getPreparedStatement(cx, strQuery);
				int idx = 1;
				pstmt.setString(idx++, getID(cx));
				pstmt.setString(idx++, fldObjID == null ? null : fldObjID.getID(cx));
				// Empty strings are stored as NULL.
				pstmt.setString(idx++, "".equals(fldSql) ? null : fldSql);
				pstmt.setString(idx++, "".equals(fldDisplay) ? null : fldDisplay);
				pstmt.setString(idx++, "".equals(fldDisplayLabel) ? null : fldDisplayLabel);
				pstmt.setString(idx++, fldFltID == null ? null : fldFltID.getID(cx));
				pstmt.setInt(idx++, fldNum);
				pstmt.setInt(idx++, (fldStd ? 1 : 0));
				pstmt.setString(idx++, fldTabID == null ? null : fldTabID.getID(cx));
				
				// A negative size, including the Integer.MIN_VALUE sentinel, is stored as NULL.
				if (fldSize >= 0)
					pstmt.setLong(idx++, fldSize);
				else
					pstmt.setNull(idx++, java.sql.Types.INTEGER);
				
				pstmt.setString(idx++, "".equals(fldControl) ? null : fldControl);
				pstmt.setInt(idx++, (fldMultival ? 1 : 0));
				pstmt.setString(idx++, fldFobID == null ? null : fldFobID.getID(cx));
				pstmt.setInt(idx++, (fldOwner ? 1 : 0));
				pstmt.setInt(idx++, (fldCriteria ? 1 : 0));
				
				// Integer.MIN_VALUE means no delete policy and is stored as NULL.
				if (fldDelPolicy == Integer.MIN_VALUE)
					pstmt.setNull(idx++, java.sql.Types.INTEGER);
				else
					pstmt.setInt(idx++, fldDelPolicy);
				
				pstmt.setString(idx++, fldIndexPolicy == null ? null : fldIndexPolicy.getID(cx));
				pstmt.setString(idx++, fldDisplayPolicy == null ? null : fldDisplayPolicy.getID(cx));
				pstmt.setInt(idx++, (fldModificationLogged ? 1 : 0));
				// Creation and update dates both take the current time.
				pstmt.setTimestamp(idx++, new Timestamp(System.currentTimeMillis()));
				pstmt.setTimestamp(idx++, new Timestamp(System.currentTimeMillis()));
				pstmt.executeUpdate();
				cx.commit();
				
			} catch (FrontlineException e) {
				
				System.err.println("[FieldNode.insert()] unable to load prepared statement ("+strQuery+")");
				
			} catch (SQLException ex) {

				System.err.println("[FieldNode.insert()] SQLException on (" + strQuery + ") :");
				System.err.println("    " + ex.getMessage());
				while ((ex = ex.getNextException()) != null)
					System.err.println("    " + ex.getMessage());
			}
	    }
	 
	    

	    
	    /**
	     * Writes to the existing Field row the properties that are new in the Field object's
	     * declaration, then logs a WARNING_DIFF entry. It does nothing when no property is new.
	     */
	    public void update(Connection cx) throws FrontlineException {

	    	FieldNode fld = null;
	    	Vector vectFields = new Vector();

	    	// collect the properties of object 'Field' that are new
	    	ObjectsNode obj = getObjectsNode("Field");
	    	if (obj != null) {
	    		
		    	Enumeration flds = obj.hashFieldBySql.elements();
		    	while (flds.hasMoreElements()) {
		    		
		    		fld = (FieldNode)flds.nextElement();
		    		// getID is called on each declaration before its isNew flag is read.
		    		fld.getID(cx);
		    		if (fld.isNew)
		    			vectFields.addElement(fld);
		    	}
	    	}
	    	
	    	String strLog = "";
	    	
	    	if (!vectFields.isEmpty()) {
	    		
	    		
		    	// These lists decide how each property value is bound. Any name not listed is read
		    	// as a String.
		    	Vector vectIntProp = new Vector(Arrays.asList(new String[] {
		    			"FldModificationLogged"
		    			, "FldSize"
		    			, "FldNum"
		    			, "FldDelPolicy" }));
		    
		    	Vector vectBitProp = new Vector(Arrays.asList(new String[] {
		    			"FldStd"
		    			, "FldMultival"
		    			, "FldOwner"
		    			, "FldCriteria" }));
		    
		    	Vector vectRefProp = new Vector(Arrays.asList(new String[] {
		    			"FldIndexPolicy"
		    			, "FldDisplayPolicy"
		    			, "FldFltID" }));
		
		    	
	
	   	        String strQuery = "UPDATE Field SET";
		        // One placeholder per new property, in vector order. The FldUpd and FldID
		        // parameters follow. With 3 new properties, FldUpd is parameter 4 and FldID is
		        // parameter 5.
		        for (int i = 0; i < vectFields.size(); i++) {
	        	
			       	if (isUnicode && dbType == ORACLE)
			       		strQuery += (i == 0 ? " " : ", ")+((FieldNode)vectFields.elementAt(i)).fldSql+" = TRANSLATE(? USING NCHAR_CS)";
			       	else
			       		strQuery += (i == 0 ? " " : ", ")+((FieldNode)vectFields.elementAt(i)).fldSql+" = ?";
		        }
		        strQuery += ", FldModID = " + formatToSQL(dbType, getSystemActorID(cx), isUnicode) +
			                	", FldUpd = ?" +
	        	(isUnicode && dbType == ORACLE ? " WHERE FldID = TRANSLATE(? USING NCHAR_CS)" : " WHERE FldID = ?");

		        
		        
		        PreparedStatement pstmt = null;
	    	
		        try {

					pstmt = getPreparedStatement(cx, strQuery);
		            for (int i = 0; i < vectFields.size(); i++) {

		            	String fldName = ((FieldNode)vectFields.elementAt(i)).fldSql;
		            	strLog += (i == 0 ? "" : ", ")+"'"+fldName+"'";
		            	
		            	if (vectBitProp.contains(fldName)) {

				            try {
				            	// The member is found by reflection: "Fld" is dropped from the
				            	// column name and "fld" is prefixed. For example, "FldMultival"
				            	// becomes fldMultival. A lookup or access failure binds NULL.
				            	pstmt.setInt(i + 1
						            	, this.getClass()
						            	.getDeclaredField("fld" + fldName.substring(3))
						            	.getBoolean(this) ? 1 : 0);
				            
				            } catch (Exception e) {
				            	
				            	pstmt.setNull(i + 1, java.sql.Types.INTEGER);
				            }
		                
		            	} else if (vectIntProp.contains(fldName)) {
		            		
				            try {
				            	
				            	int value = this.getClass()
				            				.getDeclaredField("fld" + fldName.substring(3))
				            				.getInt(this);
				            	// Integer.MIN_VALUE is the unset marker and is bound as NULL.
				            	if (value == Integer.MIN_VALUE)
						            pstmt.setNull(i + 1, java.sql.Types.INTEGER);
				            	else
				            		pstmt.setInt(i + 1, value);
				            
				            } catch (Exception e) {
				            	
				            	pstmt.setNull(i + 1, java.sql.Types.INTEGER);
				            }
		                
		            	} else if (vectRefProp.contains(fldName)) {
		                
				            try {
				            	
				            	RefValuesNode value = (RefValuesNode)this.getClass()
				            				.getDeclaredField("fld" + fldName.substring(3))
				            				.get(this);
				            	// Reference properties are bound by the ID of their RefValuesNode.
				            	String refID = value.getID(cx);
					            pstmt.setString(i + 1, value == null ? null : refID);
				            
				            } catch (Exception e) {
				            	
				            	pstmt.setNull(i + 1, java.sql.Types.CHAR);
				            }
				            
		            	} else {
		            		
	
				            try {
				            	String strValue = (String)this.getClass()
				            				.getDeclaredField("fld" + fldName.substring(3))
				            				.get(this);
					            // Empty strings are stored as NULL, as in insert.
					            pstmt.setString(i + 1, "".equals(strValue) ? null : strValue);
				            
				            } catch (Exception e) {
				            	
				            	pstmt.setNull(i + 1, java.sql.Types.VARCHAR);
				            }
		            	}
		            }
		            pstmt.setTimestamp(1 + vectFields.size(), new Timestamp(System.currentTimeMillis()));
		            String fldID = getID(cx);
		            pstmt.setString(2 + vectFields.size(), fldID);
		            pstmt.executeUpdate();
		            cx.commit();
		        
				} catch (FrontlineException e) {
					
					System.err.println("[FieldNode.update()] unable to load prepared statement ("+strQuery+")");
					
				} catch (SQLException ex) {
	
					System.err.println("[FieldNode.update()] SQLException on (" + strQuery + ") :");
					System.err.println("    " + ex.getMessage());
					while ((ex = ex.getNextException()) != null)
						System.err.println("    " + ex.getMessage());
				}
		        
		        writeToLog(new String[] { "WARNING_DIFF", "Y", "Field", fldObjID.objSql + ", " + this.fldSql,
		        								"propert"+(vectFields.size() > 1 ? "ies" : "y")+" " + strLog
		        								+ " has been successfully updated" });
	    	}
	    }
    } // end of inner class FieldNode



    /**
     * FOR INTERNAL USE ONLY !
     */
    private class CounterFactoryNode implements BasicNode {
        private String cntID = null;
        private String cntColumn = null;
        private int cntCounter = 0;

        public CounterFactoryNode(Element pNode) {
            NamedNodeMap attList = pNode.getAttributes();
            this.cntColumn = ((attList.getNamedItem("name") == null) ? null :
                attList.getNamedItem("name").getNodeValue());
        }

        /**
         * The ID is resolved once and then cached. An existing row's ID is reused; otherwise a new
         * ID comes from the ID factory. insert() binds this same ID, so later lookups never
         * re-query the database. A lookup that fails with an error also yields a fresh ID.
         */
        public String getID(Connection cx) {
            if (this.cntID == null) {
                this.cntID = this.exists(cx);
                if (this.cntID == null) {
                    this.cntID = getIDFactory().getID();
                }
            }
            return this.cntID;
        }

        /**
         * Returns the ID of the first row whose CntColumn matches, or null. A SQL or statement
         * error is only printed and also gives null, so callers cannot tell a failure from a
         * missing row.
         */
        public String exists(Connection cx) {
            String strQuery;
            String strID = null;

            // When isUnicode is set and dbType is 3, every string parameter is wrapped in
            // TRANSLATE(? USING NCHAR_CS) so it is converted to the national character set before
            // it is compared or stored. The same switch appears in every query of this class.
            if (UpgradeBase.this.isUnicode && UpgradeBase.this.dbType == ORACLE) {
                strQuery = "SELECT CntID FROM CounterFactory WHERE CntColumn = TRANSLATE(? USING NCHAR_CS)";
            } else {
                strQuery = "SELECT CntID FROM CounterFactory WHERE CntColumn = ?";
            }

            PreparedStatement pstmt = null;
            try {
                pstmt = getPreparedStatement(cx, strQuery);
                pstmt.setString(1, this.cntColumn);
                ResultSet rs = pstmt.executeQuery();
                if (rs.next()) {
                    strID = rs.getString(1);
                }
                rs.close();
            } catch (FrontlineException ex) {
                System.err.println("[CounterNode.exists()] unable to load prepared statement (" + strQuery + ")");
            } catch (SQLException ex) {
                System.err.println("[CounterNode.exists()] SQLException on (" + strQuery + ") :");
                System.err.println("    " + ex.getMessage());
                while ((ex = ex.getNextException()) != null) {
                    System.err.println("    " + ex.getMessage());
                }
            }
            return strID;
        }

        /**
         * Inserts the row when it is missing and logs a creation warning. Otherwise it compares
         * CntCounter with the stored value. Returns false only when a compared field differs; a
         * newly inserted row counts as true.
         */
        public boolean check(Connection cx) throws FrontlineException {
            boolean bResult = true;
            FieldResult fldResult;
            String strLog = "";
            if (this.exists(cx) == null) {
                writeToLog(new String[] { "WARNING_CREATE", "Y", "CounterFactory", this.cntColumn, null });
                this.insert(cx);
            } else {
                this.cntID = this.getID(cx);
                ObjectsNode obj = getObjectsNode("CounterFactory");
                FieldNode fld = null;

                fld = (FieldNode)obj.hashFieldBySql.get("CntCounter");
                fldResult = fld.checkValue(cx, this.getID(cx),
                    ((this.cntCounter == Integer.MIN_VALUE) ? null : new Integer(this.cntCounter)));
                // A non-zero nResult means the stored value differs from the expected one. Each
                // difference adds one line, and the lines are trimmed into one log entry.
                if (fldResult.nResult != 0) {
                    bResult = false;
                    strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
                }

                if (!bResult) {
                    writeToLog(new String[] { "WARNING_DIFF", "N", "CounterFactory", this.cntColumn, strLog.trim() });
                }
            }
            return bResult;
        }

        public void insert(Connection cx) {
            String strQuery;
            if (UpgradeBase.this.isUnicode && UpgradeBase.this.dbType == ORACLE) {
                // The creator and modifier IDs are inlined into the SQL text through formatToSQL
                // instead of being bound. That is why the two timestamps are parameters 4 and 5
                // and not 6 and 7.
                strQuery = "INSERT INTO CounterFactory (CntID, CntColumn, CntCounter, CntCreID, CntModID, CntCrDt, CntUpd) " +
                    "VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), ?, " +
                    formatToSQL(UpgradeBase.this.dbType, getSystemActorID(cx), UpgradeBase.this.isUnicode) + ", " +
                    formatToSQL(UpgradeBase.this.dbType, getSystemActorID(cx), UpgradeBase.this.isUnicode) + ", ?, ?" + ")";
            } else {
                strQuery = "INSERT INTO CounterFactory (CntID, CntColumn, CntCounter, CntCreID, CntModID, CntCrDt, CntUpd) " +
                    "VALUES (?, ?, ?, " +
                    formatToSQL(UpgradeBase.this.dbType, getSystemActorID(cx), UpgradeBase.this.isUnicode) + ", " +
                    formatToSQL(UpgradeBase.this.dbType, getSystemActorID(cx), UpgradeBase.this.isUnicode) + ", ?, ?" + ")";
            }

            PreparedStatement pstmt = null;
            try {
                pstmt = getPreparedStatement(cx, strQuery);
                pstmt.setString(1, this.getID(cx));
                // Empty strings are stored as NULL. exists() binds the raw value, though, so an
                // empty name is looked up as "" and never matches the stored NULL.
                pstmt.setString(2, (("".equals(this.cntColumn)) ? null : this.cntColumn));
                // Integer.MIN_VALUE stands for "no counter value" and is stored as SQL NULL. The
                // constructor never sets cntCounter, so it stays 0.
                if (this.cntCounter == Integer.MIN_VALUE) {
                    pstmt.setNull(3, Types.INTEGER);
                } else {
                    pstmt.setInt(3, this.cntCounter);
                }
                // The creation and update timestamps are taken from two separate clock reads, so
                // they can differ by a few milliseconds.
                pstmt.setTimestamp(4, new Timestamp(new java.util.Date().getTime()));
                pstmt.setTimestamp(5, new Timestamp(new java.util.Date().getTime()));
                pstmt.executeUpdate();
                // This commits everything pending on cx, not only this insert.
                cx.commit();
            } catch (FrontlineException ex) {
                System.err.println("[CounterNode.insert()] unable to load prepared statement (" + strQuery + ")");
            } catch (SQLException ex) {
                System.err.println("[CounterNode.insert()] SQLException on (" + strQuery + ") :");
                System.err.println("    " + ex.getMessage());
                while ((ex = ex.getNextException()) != null) {
                    System.err.println("    " + ex.getMessage());
                }
            }
        }
    }

    /**
     * FOR INTERNAL USE ONLY !
     */
    private class LabelNode {
        private String lblID = null;
        private String lblCodeMsg = null;
        private RefValuesNode lblCodeLng = null;
        private String lblLabel = null;

        public LabelNode(Element pNode) {
            NamedNodeMap attList = pNode.getAttributes();
            this.lblCodeMsg = ((attList.getNamedItem("code") == null) ? null :
                attList.getNamedItem("code").getNodeValue());
            this.lblCodeLng = ((attList.getNamedItem("lng") == null) ? null :
                getRefValuesNode("Lna", attList.getNamedItem("lng").getNodeValue()));
            this.lblLabel = ((attList.getNamedItem("value") == null) ? null :
                attList.getNamedItem("value").getNodeValue());
        }

        public String getID(Connection cx) {
            if (this.lblID == null) {
                this.lblID = this.exists(cx);
                if (this.lblID == null) {
                    this.lblID = getIDFactory().getID();
                }
            }
            return this.lblID;
        }

        /**
         * The language is matched by its table radical and RefVal through the RefValues and Tables
         * joins, not by RefValues ID. If lblCodeLng is null, NULL is bound. A comparison with NULL
         * is never true in SQL, so no row matches and the label is treated as missing.
         */
        public String exists(Connection cx) {
            String strQuery;
            String strID = null;

            if (UpgradeBase.this.isUnicode && UpgradeBase.this.dbType == ORACLE) {
                strQuery = "SELECT LblID FROM Label, RefValues, Tables WHERE LblCodeMsg = TRANSLATE(? USING NCHAR_CS) AND LblCodeLng = RefID AND RefTabID = TabID AND TabRadical = TRANSLATE(? USING NCHAR_CS) AND RefVal = TRANSLATE(? USING NCHAR_CS)";
            } else {
                strQuery = "SELECT LblID FROM Label, RefValues, Tables WHERE LblCodeMsg = ? AND LblCodeLng = RefID AND RefTabID = TabID AND TabRadical = ? AND RefVal = ?";
            }

            PreparedStatement pstmt = null;
            try {
                pstmt = getPreparedStatement(cx, strQuery);
                pstmt.setString(1, this.lblCodeMsg);
                pstmt.setString(2, ((this.lblCodeLng == null) ? null :
                    ((this.lblCodeLng.refTabID == null) ? null : this.lblCodeLng.refTabID.tabRadical)));
                pstmt.setString(3, ((this.lblCodeLng == null) ? null : this.lblCodeLng.refVal));
                ResultSet rs = pstmt.executeQuery();
                if (rs.next()) {
                    strID = rs.getString(1);
                }
                rs.close();
            } catch (FrontlineException ex) {
                System.err.println("[LabelNode.exists()] unable to load prepared statement (" + strQuery + ")");
            } catch (SQLException ex) {
                System.err.println("[LabelNode.exists()] SQLException on (" + strQuery + ") :");
                System.err.println("    " + ex.getMessage());
                while ((ex = ex.getNextException()) != null) {
                    System.err.println("    " + ex.getMessage());
                }
            }
            return strID;
        }

        public boolean check(Connection cx) throws FrontlineException {
            boolean bResult = true;
            FieldResult fldResult;
            String strLog = "";
            // Missing labels are inserted without writing a creation warning to the log.
            if (this.exists(cx) == null) {
                this.insert(cx);
            } else {
                this.lblID = this.getID(cx);
                ObjectsNode obj = getObjectsNode("Label");
                FieldNode fld = null;

                fld = (FieldNode)obj.hashFieldBySql.get("LblLabel");
                fldResult = fld.checkValue(cx, this.getID(cx), this.lblLabel);
                if (fldResult.nResult != 0) {
                    bResult = false;
                    strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
                }

                if (!bResult) {
                    // The log key is the message code, followed by ", " and the language value
                    // when a language is set.
                    writeToLog(new String[] { "WARNING_DIFF", "N", "Label", this.lblCodeMsg +
                        ((this.lblCodeLng == null) ? "" : (", " + this.lblCodeLng.refVal)), strLog.trim() });
                }
            }
            return bResult;
        }

        public void insert(Connection cx) {
            String strQuery;
            if (UpgradeBase.this.isUnicode && UpgradeBase.this.dbType == ORACLE) {
                strQuery = "INSERT INTO Label (LblID, LblCodeMsg, LblCodeLng, LblLabel, LblCreID, LblModID, LblCrDt, LblUpd) " +
                    "VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), " +
                    formatToSQL(UpgradeBase.this.dbType, getSystemActorID(cx), UpgradeBase.this.isUnicode) + ", " +
                    formatToSQL(UpgradeBase.this.dbType, getSystemActorID(cx), UpgradeBase.this.isUnicode) + ", ?, ?" + ")";
            } else {
                strQuery = "INSERT INTO Label (LblID, LblCodeMsg, LblCodeLng, LblLabel, LblCreID, LblModID, LblCrDt, LblUpd) " +
                    "VALUES (?, ?, ?, ?, " +
                    formatToSQL(UpgradeBase.this.dbType, getSystemActorID(cx), UpgradeBase.this.isUnicode) + ", " +
                    formatToSQL(UpgradeBase.this.dbType, getSystemActorID(cx), UpgradeBase.this.isUnicode) + ", ?, ?" + ")";
            }

            PreparedStatement pstmt = null;
            try {
                pstmt = getPreparedStatement(cx, strQuery);
                pstmt.setString(1, this.getID(cx));
                pstmt.setString(2, (("".equals(this.lblCodeMsg)) ? null : this.lblCodeMsg));
                // The language is stored by its RefValues ID, which may be resolved or created
                // through getID(cx).
                pstmt.setString(3, ((this.lblCodeLng == null) ? null : this.lblCodeLng.getID(cx)));
                pstmt.setString(4, (("".equals(this.lblLabel)) ? null : this.lblLabel));
                pstmt.setTimestamp(5, new Timestamp(new java.util.Date().getTime()));
                pstmt.setTimestamp(6, new Timestamp(new java.util.Date().getTime()));
                pstmt.executeUpdate();
                cx.commit();
            } catch (FrontlineException ex) {
                System.err.println("[LabelNode.insert()] unable to load prepared statement (" + strQuery + ")");
            } catch (SQLException ex) {
                System.err.println("[LabelNode.insert()] SQLException on (" + strQuery + ") :");
                System.err.println("    " + ex.getMessage());
                while ((ex = ex.getNextException()) != null) {
                    System.err.println("    " + ex.getMessage());
                }
            }
        }
    }

    /**
     * FOR INTERNAL USE ONLY !
     */
    private class DashboardNode implements BasicNode {
        private String dshID = null;
        private String dshName = null;
        private RefValuesNode dshType = null;
        private String dshCode = null;
        private Vector dshPages = null;
        private boolean dshDefault = false;

        public DashboardNode(Element pNode) {
            NamedNodeMap attList = pNode.getAttributes();
            this.dshName = ((attList.getNamedItem("name") == null) ? null :
                attList.getNamedItem("name").getNodeValue());
            this.dshType = ((attList.getNamedItem("type") == null) ? null :
                getRefValuesNode("Dty", attList.getNamedItem("type").getNodeValue()));
            this.dshCode = ((attList.getNamedItem("code") == null) ? null :
                attList.getNamedItem("code").getNodeValue());
            // The default flag is true only for "yes" or "true", ignoring case. A missing
            // attribute or any other value gives false.
            this.dshDefault = ((attList.getNamedItem("default") == null) ? false :
                ("yes".equalsIgnoreCase(attList.getNamedItem("default").getNodeValue()) ||
                "true".equalsIgnoreCase(attList.getNamedItem("default").getNodeValue())));

            this.dshPages = new Vector();
            // getElementsByTagName matches "page" elements at any depth under this node, not only
            // direct children.
            NodeList nodes = pNode.getElementsByTagName("page");
            if (nodes != null) {
                RefValuesNode ref = null;
                int idx = 0;
                for (int i = 0; i < nodes.getLength(); i++) {
                    attList = nodes.item(i).getAttributes();
                    if (attList.getNamedItem("url") != null) {
                        // Page urls are resolved as "Dpa" reference values, and urls that do not
                        // resolve are skipped.
                        ref = getRefValuesNode("Dpa", attList.getNamedItem("url").getNodeValue());
                        if (ref != null) {
                            // The index only advances for pages that were actually added. That
                            // keeps positions contiguous: with pages A, an unresolved url, then B,
                            // A gets 0 and B gets 1.
                            this.dshPages.addElement(new MultivalNode("MvaDshPages", this, ref, idx++));
                        }
                    }
                }
            }
            nodes = null;
        }

        public String getID(Connection cx) {
            if (this.dshID == null) {
                this.dshID = this.exists(cx);
                if (this.dshID == null) {
                    this.dshID = getIDFactory().getID();
                }
            }
            return this.dshID;
        }

        /**
         * Dashboards are matched only on DshCode. A null code binds NULL and never matches, so the
         * dashboard is treated as missing.
         */
        public String exists(Connection cx) {
            String strQuery;
            String strID = null;

            if (UpgradeBase.this.isUnicode && UpgradeBase.this.dbType == ORACLE) {
                strQuery = "SELECT DshID FROM Dashboard WHERE DshCode = TRANSLATE(? USING NCHAR_CS)";
            } else {
                strQuery = "SELECT DshID FROM Dashboard WHERE DshCode = ?";
            }

            PreparedStatement pstmt = null;
            try {
                pstmt = getPreparedStatement(cx, strQuery);
                pstmt.setString(1, this.dshCode);
                ResultSet rs = pstmt.executeQuery();
                if (rs.next()) {
                    strID = rs.getString(1);
                }
                rs.close();
            } catch (FrontlineException ex) {
                System.err.println("[DashboardNode.exists()] unable to load prepared statement (" + strQuery + ")");
            } catch (SQLException ex) {
                System.err.println("[DashboardNode.exists()] SQLException on (" + strQuery + ") :");
                System.err.println("    " + ex.getMessage());
                while ((ex = ex.getNextException()) != null) {
                    System.err.println("    " + ex.getMessage());
                }
            }
            return strID;
        }

        /**
         * Compares name, type, pages and default flag with the stored row, and logs all
         * differences in a single entry.
         */
        public boolean check(Connection cx) throws FrontlineException {
            boolean bResult = true;
            FieldResult fldResult;
            String strLog = "";
            if (this.exists(cx) == null) {
                writeToLog(new String[] { "WARNING_CREATE", "Y", "Dashboard", this.dshCode, null });
                this.insert(cx);
            } else {
                this.dshID = this.getID(cx);
                ObjectsNode obj = getObjectsNode("Dashboard");
                FieldNode fld = null;

                fld = (FieldNode)obj.hashFieldBySql.get("DshName");
                fldResult = fld.checkValue(cx, this.getID(cx), this.dshName);
                if (fldResult.nResult != 0) {
                    bResult = false;
                    strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
                }

                fld = (FieldNode)obj.hashFieldBySql.get("DshType");
                fldResult = fld.checkValue(cx, this.getID(cx), this.dshType);
                if (fldResult.nResult != 0) {
                    bResult = false;
                    strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
                }

                fld = (FieldNode)obj.hashFieldBySql.get("DshPages");
                // An empty page list is compared as null, so a dashboard with no pages matches a
                // stored empty value.
                fldResult = fld.checkValue(cx, this.getID(cx), ((this.dshPages.isEmpty()) ? null : this.dshPages));
                if (fldResult.nResult != 0) {
                    bResult = false;
                    strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
                }

                fld = (FieldNode)obj.hashFieldBySql.get("DshDefault");
                // The flag is compared as a Boolean here but stored as 1 or 0 by insert().
                fldResult = fld.checkValue(cx, this.getID(cx), new Boolean(this.dshDefault));
                if (fldResult.nResult != 0) {
                    bResult = false;
                    strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
                }

                if (!bResult) {
                    writeToLog(new String[] { "WARNING_DIFF", "N", "Dashboard", this.dshCode, strLog.trim() });
                }
            }
            return bResult;
        }

        public void insert(Connection cx) {
            String strQuery;
            if (UpgradeBase.this.isUnicode && UpgradeBase.this.dbType == ORACLE) {
                strQuery = "INSERT INTO Dashboard (DshID, DshName, DshType, DshCode, DshDefault, DshCreID, DshModID, DshCrDt, DshUpd) " +
                    "VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), ?, " +
                    formatToSQL(UpgradeBase.this.dbType, getSystemActorID(cx), UpgradeBase.this.isUnicode) + ", " +
                    formatToSQL(UpgradeBase.this.dbType, getSystemActorID(cx), UpgradeBase.this.isUnicode) + ", ?, ?" + ")";
            } else {
                strQuery = "INSERT INTO Dashboard (DshID, DshName, DshType, DshCode, DshDefault, DshCreID, DshModID, DshCrDt, DshUpd) " +
                    "VALUES (?, ?, ?, ?, ?, " +
                    formatToSQL(UpgradeBase.this.dbType, getSystemActorID(cx), UpgradeBase.this.isUnicode) + ", " +
                    formatToSQL(UpgradeBase.this.dbType, getSystemActorID(cx), UpgradeBase.this.isUnicode) + ", ?, ?" + ")";
            }

            PreparedStatement pstmt = null;
            try {
                pstmt = getPreparedStatement(cx, strQuery);
                pstmt.setString(1, this.getID(cx));
                pstmt.setString(2, (("".equals(this.dshName)) ? null : this.dshName));
                pstmt.setString(3, ((this.dshType == null) ? null : this.dshType.getID(cx)));
                pstmt.setString(4, (("".equals(this.dshCode)) ? null : this.dshCode));
                pstmt.setInt(5, ((this.dshDefault == true) ? 1 : 0));
                pstmt.setTimestamp(6, new Timestamp(new java.util.Date().getTime()));
                pstmt.setTimestamp(7, new Timestamp(new java.util.Date().getTime()));
                pstmt.executeUpdate();
                cx.commit();
            } catch (FrontlineException ex) {
                System.err.println("[DashboardNode.insert()] unable to load prepared statement (" + strQuery + ")");
            } catch (SQLException ex) {
                System.err.println("[DashboardNode.insert()] SQLException on (" + strQuery + ") :");
                System.err.println("    " + ex.getMessage());
                while ((ex = ex.getNextException()) != null) {
                    System.err.println("    " + ex.getMessage());
                }
            }

            // This loop sits after the try block, so the page rows are inserted even when the
            // dashboard insert above failed. They are inserted in the order the pages were read,
            // and only after the dashboard row has been committed.
            for (int i = 0; i < this.dshPages.size(); i++) {
                ((MultivalNode)this.dshPages.elementAt(i)).insert(cx);
            }
        }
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
            if (isUnicode && dbType==ORACLE)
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
            if (isUnicode && dbType==ORACLE)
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
            if (isUnicode && dbType==ORACLE)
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
            if (isUnicode && dbType==ORACLE)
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
             if (isUnicode && (dbType == ORACLE)) {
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

             if (isUnicode && (dbType == ORACLE)) {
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
            if (isUnicode && (dbType == ORACLE)) {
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
             if (isUnicode && (dbType == ORACLE)) {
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
      if (isUnicode && dbType == ORACLE) {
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
      if (isUnicode && dbType == ORACLE) {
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
      if (isUnicode && dbType == ORACLE) {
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
      if (isUnicode && dbType == ORACLE) {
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
      if (isUnicode && dbType == ORACLE) {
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
      if ((isUnicode) && (dbType == ORACLE))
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
      if ((isUnicode) && (dbType == ORACLE))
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
      if ((isUnicode) && (dbType == ORACLE))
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
      if ((isUnicode) && (dbType == ORACLE))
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
         if (isUnicode && dbType == ORACLE) {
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
         
         if (isUnicode && dbType == ORACLE) {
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
            if (isUnicode && dbType == ORACLE) {
               strQuery += (i == 0 ? " Rel" : ", Rel") + ((String)pVectColumns.elementAt(i)) + 
                           " = TRANSLATE(? USING NCHAR_CS)";
            } else {
               strQuery += (i == 0 ? " Rel" : ", Rel") + ((String)pVectColumns.elementAt(i)) + " = ?";
            }
         }
         strQuery += ", RelModID = " + formatToSQL(dbType, getSystemActorID(cx), isUnicode) +
                     ", RelUpd = ?" +
                     " WHERE RelID = " + 
                     (isUnicode && dbType == ORACLE ? "TRANSLATE(? USING NCHAR_CS)" : "?");
         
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
         
         if (isUnicode && dbType == ORACLE) {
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
         
         if (isUnicode && dbType == ORACLE) {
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


	/**
	 * Snapshot display node: reads its attributes and child filter values
	 * from an XML element and looks up its stored identifier in the database.
	 */
	private class SnapshotDisplayNode implements BasicNode
	{

		private String sdiID = null;
		private SnapshotNode sdiSnaID = null;
		private RefValuesNode sdiSdtID = null;
		private Integer sdiDisplayAxe1 = Integer.MIN_VALUE;
		private Integer sdiDisplayAxe2 = Integer.MIN_VALUE;
		private Integer sdiDisplayAxe3 = Integer.MIN_VALUE;
		private Integer sdiDisplayAxe4 = Integer.MIN_VALUE;
		private RefValuesNode sdiGranularity1 = null;
		private RefValuesNode sdiGranularity2 = null;
		private RefValuesNode sdiGranularity3 = null;
		private RefValuesNode sdiGranularity4 = null;
		private RefValuesNode sdiFilter1Type = null;
		private Vector<MultivalNode> sdiFilter1Values = null;
		private boolean sdiFilter1Exclude = false;
		private RefValuesNode sdiFilter2Type = null;
		private Vector<MultivalNode> sdiFilter2Values = null;
		private boolean sdiFilter2Exclude = false;
		private RefValuesNode sdiFilter3Type = null;
		private Vector<MultivalNode> sdiFilter3Values = null;
		private boolean sdiFilter3Exclude = false;
		private RefValuesNode sdiFilter4Type = null;
		private Vector<MultivalNode> sdiFilter4Values = null;
		private boolean sdiFilter4Exclude = false;
		private Vector<MultivalNode> sdiMergedTables = null;
		private String sdiName = null;
		private DynamicFilterNode sdiFilter1DfiID = null;
		private DynamicFilterNode sdiFilter2DfiID = null;
		private DynamicFilterNode sdiFilter3DfiID = null;
		private DynamicFilterNode sdiFilter4DfiID = null;
		private boolean sdiHasAxis1QView = false;
		private boolean sdiHasAxis2QView = false;
		private boolean sdiHasAxis3QView = false;
		private boolean sdiHasAxis4QView = false;
		private String sdiCode = null;
		private Integer sdiFmtKeepOneOutOf = Integer.MIN_VALUE;
		private Integer sdiFmtNbDecimal = Integer.MIN_VALUE;
		private boolean sdiFmtMergeTables = false;
		private boolean sdiFmtPointLabels = false;
		private String cmeCode = null;
		private String snaName = null;


		/**
		 * A missing attribute leaves its field null, Integer.MIN_VALUE or false. Numeric
		 * attributes go through Integer.parseInt, so a present but non-numeric value such as "2.5"
		 * throws NumberFormatException and the node is not built.
		 */
		public SnapshotDisplayNode(Element pNode, SnapshotNode snaNode)
		{
			NamedNodeMap attList = pNode.getAttributes();

			this.sdiName = attList.getNamedItem("name") == null ? null : attList.getNamedItem("name").getNodeValue();
			this.sdiSnaID = snaNode;
			this.sdiSdtID = attList.getNamedItem("sdt") == null ? null : getRefValuesNode("Sdt", attList.getNamedItem("sdt").getNodeValue());
			this.sdiDisplayAxe1 = attList.getNamedItem("displayaxe1") == null ? Integer.MIN_VALUE : Integer.parseInt(attList.getNamedItem("displayaxe1").getNodeValue());
			this.sdiDisplayAxe2 = attList.getNamedItem("displayaxe2") == null ? Integer.MIN_VALUE : Integer.parseInt(attList.getNamedItem("displayaxe2").getNodeValue());
			this.sdiDisplayAxe3 = attList.getNamedItem("displayaxe3") == null ? Integer.MIN_VALUE : Integer.parseInt(attList.getNamedItem("displayaxe3").getNodeValue());
			this.sdiDisplayAxe4 = attList.getNamedItem("displayaxe4") == null ? Integer.MIN_VALUE : Integer.parseInt(attList.getNamedItem("displayaxe4").getNodeValue());
			this.sdiGranularity1 = attList.getNamedItem("granularity1") == null ? null : getRefValuesNode("Tdi", attList.getNamedItem("granularity1").getNodeValue());
			this.sdiGranularity2 = attList.getNamedItem("granularity2") == null ? null : getRefValuesNode("Tdi", attList.getNamedItem("granularity2").getNodeValue());
			this.sdiGranularity3 = attList.getNamedItem("granularity3") == null ? null : getRefValuesNode("Tdi", attList.getNamedItem("granularity3").getNodeValue());
			this.sdiGranularity4 = attList.getNamedItem("granularity4") == null ? null : getRefValuesNode("Tdi", attList.getNamedItem("granularity4").getNodeValue());
			this.sdiFilter1Type = attList.getNamedItem("filter1type") == null ? null : getRefValuesNode("Fty", attList.getNamedItem("filter1type").getNodeValue());
			this.sdiFilter2Type = attList.getNamedItem("filter2type") == null ? null : getRefValuesNode("Fty", attList.getNamedItem("filter2type").getNodeValue());
			this.sdiFilter3Type = attList.getNamedItem("filter3type") == null ? null : getRefValuesNode("Fty", attList.getNamedItem("filter3type").getNodeValue());
			this.sdiFilter4Type = attList.getNamedItem("filter4type") == null ? null : getRefValuesNode("Fty", attList.getNamedItem("filter4type").getNodeValue());
			// Flags are true only for "yes" or "true" in any case; "1", "on" or an empty value all
			// give false.
			this.sdiFilter1Exclude = attList.getNamedItem("filter1exclude") == null ? false : "yes".equalsIgnoreCase(attList.getNamedItem("filter1exclude").getNodeValue()) || "true".equalsIgnoreCase(attList.getNamedItem("filter1exclude").getNodeValue());
			this.sdiFilter2Exclude = attList.getNamedItem("filter2exclude") == null ? false : "yes".equalsIgnoreCase(attList.getNamedItem("filter2exclude").getNodeValue()) || "true".equalsIgnoreCase(attList.getNamedItem("filter2exclude").getNodeValue());
			this.sdiFilter3Exclude = attList.getNamedItem("filter3exclude") == null ? false : "yes".equalsIgnoreCase(attList.getNamedItem("filter3exclude").getNodeValue()) || "true".equalsIgnoreCase(attList.getNamedItem("filter3exclude").getNodeValue());
			this.sdiFilter4Exclude = attList.getNamedItem("filter4exclude") == null ? false : "yes".equalsIgnoreCase(attList.getNamedItem("filter4exclude").getNodeValue()) || "true".equalsIgnoreCase(attList.getNamedItem("filter4exclude").getNodeValue());
			this.sdiFilter1DfiID = attList.getNamedItem("filter1dfi") == null ? null : getDynamicFilterNode(attList.getNamedItem("filter1dfi").getNodeValue());
			this.sdiFilter2DfiID = attList.getNamedItem("filter2dfi") == null ? null : getDynamicFilterNode(attList.getNamedItem("filter2dfi").getNodeValue());
			this.sdiFilter3DfiID = attList.getNamedItem("filter3dfi") == null ? null : getDynamicFilterNode(attList.getNamedItem("filter3dfi").getNodeValue());
			this.sdiFilter4DfiID = attList.getNamedItem("filter4dfi") == null ? null : getDynamicFilterNode(attList.getNamedItem("filter4dfi").getNodeValue());
			this.sdiHasAxis1QView = attList.getNamedItem("hasaxis1qview") == null ? false : "yes".equalsIgnoreCase(attList.getNamedItem("hasaxis1qview").getNodeValue()) || "true".equalsIgnoreCase(attList.getNamedItem("hasaxis1qview").getNodeValue());
			this.sdiHasAxis2QView = attList.getNamedItem("hasaxis2qview") == null ? false : "yes".equalsIgnoreCase(attList.getNamedItem("hasaxis2qview").getNodeValue()) || "true".equalsIgnoreCase(attList.getNamedItem("hasaxis2qview").getNodeValue());
			this.sdiHasAxis3QView = attList.getNamedItem("hasaxis3qview") == null ? false : "yes".equalsIgnoreCase(attList.getNamedItem("hasaxis3qview").getNodeValue()) || "true".equalsIgnoreCase(attList.getNamedItem("hasaxis3qview").getNodeValue());
			this.sdiHasAxis4QView = attList.getNamedItem("hasaxis4qview") == null ? false : "yes".equalsIgnoreCase(attList.getNamedItem("hasaxis4qview").getNodeValue()) || "true".equalsIgnoreCase(attList.getNamedItem("hasaxis4qview").getNodeValue());
			this.sdiCode = attList.getNamedItem("code") == null ? null : attList.getNamedItem("code").getNodeValue();

			this.sdiFmtKeepOneOutOf = attList.getNamedItem("fmtkeeponeoutof") == null ? Integer.MIN_VALUE : Integer.parseInt(attList.getNamedItem("fmtkeeponeoutof").getNodeValue());
			this.sdiFmtNbDecimal = attList.getNamedItem("fmtnbdecimal") == null ? Integer.MIN_VALUE : Integer.parseInt(attList.getNamedItem("fmtnbdecimal").getNodeValue());
			this.sdiFmtMergeTables = attList.getNamedItem("fmtmergetables") == null ? false : "yes".equalsIgnoreCase(attList.getNamedItem("fmtmergetables").getNodeValue()) || "true".equalsIgnoreCase(attList.getNamedItem("fmtmergetables").getNodeValue());
			this.sdiFmtPointLabels = attList.getNamedItem("fmtpointlabels") == null ? false : "yes".equalsIgnoreCase(attList.getNamedItem("fmtpointlabels").getNodeValue()) || "true".equalsIgnoreCase(attList.getNamedItem("fmtpointlabels").getNodeValue());
			
			// Only the child elements filter1values to filter4values are read, and any other
			// children are ignored. If the same element appears twice, the later one replaces the
			// earlier vector.
			NodeList nodes = pNode.getChildNodes();
			if (nodes != null)
			{
				for (int i = 0; i < nodes.getLength(); i++)
				{
					Node node = nodes.item(i);
					if (node.getNodeName().equals("filter1values"))
					{
						// StringUtils.split drops empty tokens, so "a||b|" gives ["a", "b"]. An
						// empty value attribute gives an empty array and therefore an empty
						// vector. A missing value attribute leaves the field null instead.
						String[] tmpParams =  node.getAttributes().getNamedItem("value") == null ? null : StringUtils.split(node.getAttributes().getNamedItem("value").getNodeValue(), "|");
						if (tmpParams != null)
						{
							// A new vector is made per element, so values from an earlier element
							// with the same name are not merged in.
							this.sdiFilter1Values = new Vector<MultivalNode>();
							int idx = 0;
							for (String str : tmpParams)
							{
								this.sdiFilter1Values.addElement(new MultivalNode("MvaSdiFilter1Values", this, str, idx++ ));
								idx++;
							}
						}
					}
					if (node.getNodeName().equals("filter2values"))
					{
						String[] tmpParams =  node.getAttributes().getNamedItem("value") == null ? null : StringUtils.split(node.getAttributes().getNamedItem("value").getNodeValue(), "|");
						if (tmpParams != null)
						{
							this.sdiFilter2Values = new Vector<MultivalNode>();
							int idx = 0;
							for (String str : tmpParams)
							{
								this.sdiFilter2Values.addElement(new MultivalNode("MvaSdiFilter2Values", this, str, idx++ ));
								idx++;
							}
						}
					}
					if (node.getNodeName().equals("filter3values"))
					{
						String[] tmpParams =  node.getAttributes().getNamedItem("value") == null ? null : StringUtils.split(node.getAttributes().getNamedItem("value").getNodeValue(), "|");
						if (tmpParams != null)
						{
							this.sdiFilter3Values = new Vector<MultivalNode>();
							int idx = 0;
							for (String str : tmpParams)
							{
								this.sdiFilter3Values.addElement(new MultivalNode("MvaSdiFilter3Values", this, str, idx++ ));
								idx++;
							}
						}
					}
					if (node.getNodeName().equals("filter4values"))
					{
						String[] tmpParams =  node.getAttributes().getNamedItem("value") == null ? null : StringUtils.split(node.getAttributes().getNamedItem("value").getNodeValue(), "|");
						if (tmpParams != null)
						{
							this.sdiFilter4Values = new Vector<MultivalNode>();
							int idx = 0;
							for (String str : tmpParams)
							{
								this.sdiFilter4Values.addElement(new MultivalNode("MvaSdiFilter4Values", this, str, idx++ ));
								idx++;
							}
						}
					}
				}				
			}
		}


		/**
		 * The identifier is fixed on the first call and returned unchanged afterwards, so the
		 * factory issues at most one new ID per node. A display already stored for this snapshot
		 * and code keeps its existing ID.
		 */
		@Override
		public String getID(Connection cx)
		{
			if (this.sdiID == null)
			{
				// exists() also returns null when the query fails, because it only logs errors. In
				// that case a fresh ID is taken as if no row existed.
				this.sdiID = exists(cx);
				if (this.sdiID == null)
				{
					this.sdiID = getIDFactory().getID();
				}
			}
			return this.sdiID;
		}
		
		
		/**
		 * Looks up the identifier of an existing display with the same snapshot and code.
		 */
		public String exists(Connection cx)
		{
			String strID = null;
			String strQuery = null;
			// database type 3 with unicode columns needs national character set conversion
			if (isUnicode && dbType == ORACLE)
			{
				strQuery = "SELECT SdiID FROM SnapshotDisplay WHERE SdiSnaID = TRANSLATE(? USING NCHAR_CS) AND SdiCode =  TRANSLATE(? USING NCHAR_CS)";
			}
			else
			{			
				strQuery = "SELECT SdiID FROM SnapshotDisplay WHERE SdiSnaID = ? AND SdiCode = ?";
			}
			PreparedStatement pstmt = null;
			try
			{
				pstmt = getPreparedStatement(cx, strQuery);
				pstmt.setString(1, sdiSnaID.getID(cx));
				// A null code is bound as SQL NULL, and "SdiCode = NULL" matches no row, so such a
				// node never finds an existing display.
				pstmt.setString(2, sdiCode);
				ResultSet rs = pstmt.executeQuery();
				if (rs.next())
				{
					strID = rs.getString(1);
				}
				rs.close();
			}
			catch (FrontlineException ex)
			{
				System.err.println("[SnapshotDisplayNode.exists()] unable to load prepared statement (" + strQuery + ")");
			}
			catch (SQLException ex)
			{
				System.err.println("[SnapshotDisplayNode.exists()] SQLException on (" + strQuery + ") :");
				System.err.println("    " + ex.getMessage());
				// SQLException chains further causes through getNextException, and each one is
				// printed until the chain returns null.
				while ((ex = ex.getNextException()) != null)
				{
					System.err.println("    " + ex.getMessage());
				}
			}
			
			return strID;
		}
		
		/**
		 * Compares this node's expected SnapshotDisplay values with the stored row, or inserts the
		 * row when it is absent. Returns false only when an existing row differs in at least one
		 * compared property. sdiID, sdiCode and sdiName are never compared; they only identify the
		 * record in the log.
		 */
		public boolean check(Connection cx) throws FrontlineException {
			boolean bResult = true;
			String strLog = "";

			// Whether the row exists is decided solely by exists returning non-null. Otherwise the
			// record is created instead of compared.
			if (exists(cx) != null) {
			
			// sdiID is only filled here, when the row already exists. The comparisons below still
			// call getID(cx) for each field.
			sdiID = getID(cx);
			ObjectsNode obj = getObjectsNode("SnapshotDisplay");
			FieldNode fld = null;
			FieldResult fldResult = null;
			// Every SQL name used in these lookups must be registered on the SnapshotDisplay
			// ObjectsNode. The lookup result is cast and dereferenced immediately, with no null
			// check. A nonzero nResult means the stored value differs from the expected one.
			if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SdiSdtID")).checkValue(cx, getID(cx), sdiSdtID)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult =(fld = (FieldNode) obj.hashFieldBySql.get("SdiDisplayAxe1")).checkValue(cx, getID(cx), sdiDisplayAxe1)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult =(fld = (FieldNode) obj.hashFieldBySql.get("SdiDisplayAxe2")).checkValue(cx, getID(cx), sdiDisplayAxe2)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult =(fld = (FieldNode) obj.hashFieldBySql.get("SdiDisplayAxe3")).checkValue(cx, getID(cx), sdiDisplayAxe3)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult =(fld = (FieldNode) obj.hashFieldBySql.get("SdiDisplayAxe4")).checkValue(cx, getID(cx), sdiDisplayAxe4)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult =(fld = (FieldNode) obj.hashFieldBySql.get("SdiGranularity1")).checkValue(cx, getID(cx), sdiGranularity1)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult =(fld = (FieldNode) obj.hashFieldBySql.get("SdiGranularity2")).checkValue(cx, getID(cx), sdiGranularity2)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult =(fld = (FieldNode) obj.hashFieldBySql.get("SdiGranularity3")).checkValue(cx, getID(cx), sdiGranularity3)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult =(fld = (FieldNode) obj.hashFieldBySql.get("SdiGranularity4")).checkValue(cx, getID(cx), sdiGranularity4)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult =(fld = (FieldNode) obj.hashFieldBySql.get("SdiFilter1Type")).checkValue(cx, getID(cx), sdiFilter1Type)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SdiFilter2Type")).checkValue(cx, getID(cx), sdiFilter2Type)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SdiFilter3Type")).checkValue(cx, getID(cx), sdiFilter3Type)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SdiFilter4Type")).checkValue(cx, getID(cx), sdiFilter4Type)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			// Filter value lists may still be null if they were never set. checkValue receives
			// that null unchanged.
			if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SdiFilter1Values")).checkValue(cx, getID(cx), sdiFilter1Values)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SdiFilter2Values")).checkValue(cx, getID(cx), sdiFilter2Values)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SdiFilter3Values")).checkValue(cx, getID(cx), sdiFilter3Values)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SdiFilter4Values")).checkValue(cx, getID(cx), sdiFilter4Values)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			// The boolean flags are autoboxed, so checkValue always gets a non-null Boolean, false
			// when unset.
			if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SdiFilter1Exclude")).checkValue(cx, getID(cx), sdiFilter1Exclude)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SdiFilter2Exclude")).checkValue(cx, getID(cx), sdiFilter2Exclude)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SdiFilter3Exclude")).checkValue(cx, getID(cx), sdiFilter3Exclude)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SdiFilter4Exclude")).checkValue(cx, getID(cx), sdiFilter4Exclude)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			// Merged tables are compared as a single multi-value field, the same way as the filter
			// value lists.
			if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SdiMergedTables")).checkValue(cx, getID(cx), sdiMergedTables)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SdiFilter1DfiID")).checkValue(cx, getID(cx), sdiFilter1DfiID)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SdiFilter2DfiID")).checkValue(cx, getID(cx), sdiFilter2DfiID)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SdiFilter3DfiID")).checkValue(cx, getID(cx), sdiFilter3DfiID)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SdiFilter4DfiID")).checkValue(cx, getID(cx), sdiFilter4DfiID)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SdiHasAxis1QView")).checkValue(cx, getID(cx), sdiHasAxis1QView)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SdiHasAxis2QView")).checkValue(cx, getID(cx), sdiHasAxis2QView)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SdiHasAxis3QView")).checkValue(cx, getID(cx), sdiHasAxis3QView)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SdiHasAxis4QView")).checkValue(cx, getID(cx), sdiHasAxis4QView)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SdiFmtKeepOneOutOf")).checkValue(cx, getID(cx), sdiFmtKeepOneOutOf)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SdiFmtNbDecimal")).checkValue(cx, getID(cx), sdiFmtNbDecimal)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SdiFmtMergeTables")).checkValue(cx, getID(cx), sdiFmtMergeTables)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SdiFmtPointLabels")).checkValue(cx, getID(cx), sdiFmtPointLabels)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			// Every field is compared even after a mismatch, so one WARNING_DIFF entry lists all
			// differing properties, not just the first one.
			if (!bResult) {
				// The label is built by string concatenation, so an unset sdiCode or sdiName shows
				// up as "null". The trim removes the trailing newline left by the last appended
				// difference.
				writeToLog(new String[] {"WARNING_DIFF", "N", "SnapshotDisplay", sdiCode + ", " + sdiName, strLog.trim()});
			}
			}
			else {
				// The create warning is written before insert runs, so it is already in the log
				// even if insert throws a FrontlineException.
				writeToLog(new String[] {"WARNING_CREATE", "Y", "SnapshotDisplay", sdiCode + ", " + sdiName, null});
				insert(cx);
			}
			// A missing row that was just inserted still returns true, because bResult is only
			// cleared by a mismatch. A caller cannot tell "created" from "identical" by this value
			// alone.
			return bResult;
		}


    public void insert (Connection cx) throws FrontlineException {
      String strQuery = null;
      // With isUnicode and dbType 3, placeholders are wrapped in TRANSLATE(? USING NCHAR_CS).
      // SdiCreID and SdiModID are not bound: the system actor ID is concatenated into the text
      // through formatToSQL.
      if (isUnicode && dbType==ORACLE) {
        strQuery = "INSERT INTO SnapshotDisplay (SdiID, SdiSnaID, SdiSdtID, SdiDisplayAxe1, SdiDisplayAxe2, SdiDisplayAxe3, SdiDisplayAxe4, SdiGranularity1, SdiGranularity2, SdiGranularity3, SdiGranularity4, SdiFilter1Type, SdiFilter1Exclude, SdiFilter2Type, SdiFilter2Exclude, SdiFilter3Type, SdiFilter3Exclude, SdiFilter4Type, SdiFilter4Exclude, SdiName, SdiFilter1DfiID, SdiFilter2DfiID, SdiFilter3DfiID, SdiFilter4DfiID, SdiHasAxis1QView, SdiHasAxis2QView, SdiHasAxis3QView, SdiHasAxis4QView, SdiCode, SdiFmtKeepOneOutOf, SdiFmtNbDecimal, SdiFmtMergeTables, SdiFmtPointLabels, SdiCreID, SdiModID, SdiCrDt, SdiUpd) VALUES (TRANSLATE(? USING NCHAR_CS), ?, ?, ?, ?, TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), ?, ?, TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS),"+formatToSQL(dbType, getSystemActorID(cx), isUnicode)+", "+formatToSQL(dbType, getSystemActorID(cx), isUnicode)+", ?, ?)";
      } else {
        strQuery = "INSERT INTO SnapshotDisplay (SdiID, SdiSnaID, SdiSdtID, SdiDisplayAxe1, SdiDisplayAxe2, SdiDisplayAxe3, SdiDisplayAxe4, SdiGranularity1, SdiGranularity2, SdiGranularity3, SdiGranularity4, SdiFilter1Type, SdiFilter1Exclude, SdiFilter2Type, SdiFilter2Exclude, SdiFilter3Type, SdiFilter3Exclude, SdiFilter4Type, SdiFilter4Exclude, SdiName, SdiFilter1DfiID, SdiFilter2DfiID, SdiFilter3DfiID, SdiFilter4DfiID, SdiHasAxis1QView, SdiHasAxis2QView, SdiHasAxis3QView, SdiHasAxis4QView, SdiCode, SdiFmtKeepOneOutOf, SdiFmtNbDecimal, SdiFmtMergeTables, SdiFmtPointLabels, SdiCreID, SdiModID, SdiCrDt, SdiUpd) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,"+formatToSQL(dbType, getSystemActorID(cx), isUnicode)+", "+formatToSQL(dbType, getSystemActorID(cx), isUnicode)+", ?, ?)";
      }
      PreparedStatement pstmt = null;
      try {
        pstmt = getPreparedStatement(cx, strQuery);
        // Parameters are bound strictly in column-list order, so any column added to either query
        // needs its setter at the same position. The 33 field parameters plus 2 timestamps leave
        // cmp at 36.
        int cmp = 1;
        pstmt.setString(cmp++, getID(cx));
        pstmt.setString(cmp++, (sdiSnaID==null) ? null : sdiSnaID.getID(cx));
        pstmt.setString(cmp++, (sdiSdtID==null) ? null : sdiSdtID.getID(cx));
        if (sdiDisplayAxe1.intValue() != Integer.MIN_VALUE) {
          pstmt.setInt(cmp++, sdiDisplayAxe1.intValue());
        } else {
          pstmt.setNull(cmp++, java.sql.Types.INTEGER);
        }
        if (sdiDisplayAxe2.intValue() != Integer.MIN_VALUE) {
          pstmt.setInt(cmp++, sdiDisplayAxe2.intValue());
        } else {
          pstmt.setNull(cmp++, java.sql.Types.INTEGER);
        }
        if (sdiDisplayAxe3.intValue() != Integer.MIN_VALUE) {
          pstmt.setInt(cmp++, sdiDisplayAxe3.intValue());
        } else {
          pstmt.setNull(cmp++, java.sql.Types.INTEGER);
        }
        if (sdiDisplayAxe4.intValue() != Integer.MIN_VALUE) {
          pstmt.setInt(cmp++, sdiDisplayAxe4.intValue());
        } else {
          pstmt.setNull(cmp++, java.sql.Types.INTEGER);
        }
        pstmt.setString(cmp++, (sdiGranularity1==null) ? null : sdiGranularity1.getID(cx));
        pstmt.setString(cmp++, (sdiGranularity2==null) ? null : sdiGranularity2.getID(cx));
        pstmt.setString(cmp++, (sdiGranularity3==null) ? null : sdiGranularity3.getID(cx));
        pstmt.setString(cmp++, (sdiGranularity4==null) ? null : sdiGranularity4.getID(cx));
        pstmt.setString(cmp++, (sdiFilter1Type==null) ? null : sdiFilter1Type.getID(cx));
        // Booleans are stored as 1 or 0.
        pstmt.setInt(cmp++, sdiFilter1Exclude ? 1 : 0);
        pstmt.setString(cmp++, (sdiFilter2Type==null) ? null : sdiFilter2Type.getID(cx));
        pstmt.setInt(cmp++, sdiFilter2Exclude ? 1 : 0);
        pstmt.setString(cmp++, (sdiFilter3Type==null) ? null : sdiFilter3Type.getID(cx));
        pstmt.setInt(cmp++, sdiFilter3Exclude ? 1 : 0);
        pstmt.setString(cmp++, (sdiFilter4Type==null) ? null : sdiFilter4Type.getID(cx));
        pstmt.setInt(cmp++, sdiFilter4Exclude ? 1 : 0);
        pstmt.setString(cmp++, sdiName);
        pstmt.setString(cmp++, (sdiFilter1DfiID==null) ? null : sdiFilter1DfiID.getID(cx));
        pstmt.setString(cmp++, (sdiFilter2DfiID==null) ? null : sdiFilter2DfiID.getID(cx));
        pstmt.setString(cmp++, (sdiFilter3DfiID==null) ? null : sdiFilter3DfiID.getID(cx));
        pstmt.setString(cmp++, (sdiFilter4DfiID==null) ? null : sdiFilter4DfiID.getID(cx));
        pstmt.setInt(cmp++, sdiHasAxis1QView ? 1 : 0);
        pstmt.setInt(cmp++, sdiHasAxis2QView ? 1 : 0);
        pstmt.setInt(cmp++, sdiHasAxis3QView ? 1 : 0);
        pstmt.setInt(cmp++, sdiHasAxis4QView ? 1 : 0);
        pstmt.setString(cmp++, sdiCode);
        if (sdiFmtKeepOneOutOf.intValue() != Integer.MIN_VALUE) {
          pstmt.setInt(cmp++, sdiFmtKeepOneOutOf.intValue());
        } else {
          pstmt.setNull(cmp++, java.sql.Types.INTEGER);
        }
        if (sdiFmtNbDecimal.intValue() != Integer.MIN_VALUE) {
          pstmt.setInt(cmp++, sdiFmtNbDecimal.intValue());
        } else {
          pstmt.setNull(cmp++, java.sql.Types.INTEGER);
        }
        pstmt.setInt(cmp++, sdiFmtMergeTables ? 1 : 0);
        pstmt.setInt(cmp++, sdiFmtPointLabels ? 1 : 0);
        pstmt.setTimestamp(cmp++, new Timestamp(System.currentTimeMillis()));
        pstmt.setTimestamp(cmp++, new Timestamp(System.currentTimeMillis()));
        pstmt.executeUpdate();

        // Filter values are inserted only after the SnapshotDisplay row. A null or empty vector
        // inserts nothing.
        if (sdiFilter1Values!=null) {
          for (int i=0; i<sdiFilter1Values.size(); i++) {
            sdiFilter1Values.elementAt(i).insert(cx);
          }
        }
        if (sdiFilter2Values!=null) {
          for (int i=0; i<sdiFilter2Values.size(); i++) {
            sdiFilter2Values.elementAt(i).insert(cx);
          }
        }
        if (sdiFilter3Values!=null) {
          for (int i=0; i<sdiFilter3Values.size(); i++) {
            sdiFilter3Values.elementAt(i).insert(cx);
          }
        }
        if (sdiFilter4Values!=null) {
          for (int i=0; i<sdiFilter4Values.size(); i++) {
            sdiFilter4Values.elementAt(i).insert(cx);
          }
        }
      } catch (FrontlineException ex) {
        System.err.println("[SnapshotDisplayNode.insert()] unable to load prepared statement ("+((pstmt==null) ? strQuery : pstmt.toString())+")");
      } catch (SQLException ex) {
        System.err.println("[SnapshotDisplayNode.insert()] SQLException on ("+pstmt.toString()+") :");
        System.err.println("    "+ex.getMessage());
        while ((ex = ex.getNextException()) != null) System.err.println("    "+ex.getMessage());
      }
    } // insert ()
  
	} // class SnapshotDisplayNode

	/**
	 * One snapshot read from XML, together with its parameters and display definitions; it is
	 * matched to a database row by name and calc method.
	 */
	private class SnapshotNode implements BasicNode {

		private String snaID = null;
		private String snaName = null;
		private String snaAxis1Code = null;
		private String snaAxis2Code = null;
		private String snaAxis3Code = null;
		private String snaPrevRun = null;
		private String snaLastRun = null;
		private RefValuesNode snaFreq = null;
		private RefValuesNode snaTzoID = null;
		private RefValuesNode snaLngID = null;
		private RefValuesNode snaShsID = null;
		private String snaNotes = null;
		private Vector snaParams = null;
		private Vector vectSnapshotDisplay = null;

		private CalcMethodNode snaCmeID = null;

		public SnapshotNode(Element pNode, CalcMethodNode cmeNode) {
			NamedNodeMap attList = pNode.getAttributes();
			snaCmeID = cmeNode;
			// An absent attribute leaves the field null, and insert() binds it as SQL NULL.
			snaName = (attList.getNamedItem("name") == null) ? null : attList.getNamedItem("name").getNodeValue();
			snaAxis1Code = (attList.getNamedItem("axis1code") == null) ? null : attList.getNamedItem("axis1code").getNodeValue();
			snaAxis2Code = (attList.getNamedItem("axis2code") == null) ? null : attList.getNamedItem("axis2code").getNodeValue();
			snaAxis3Code = (attList.getNamedItem("axis3code") == null) ? null : attList.getNamedItem("axis3code").getNodeValue();
			snaPrevRun = (attList.getNamedItem("prevrun") == null) ? null : attList.getNamedItem("prevrun").getNodeValue();
			snaLastRun = (attList.getNamedItem("lastrun") == null) ? null : attList.getNamedItem("lastrun").getNodeValue();
			// Reference attributes are resolved through getRefValuesNode with the code given for
			// each; an absent attribute leaves the field null.
			snaFreq = (attList.getNamedItem("freq") == null) ? null : UpgradeBase.this.getRefValuesNode("Rfr", attList.getNamedItem("freq").getNodeValue());
			snaTzoID = (attList.getNamedItem("tzo") == null) ? null : UpgradeBase.this.getRefValuesNode("Tzo", attList.getNamedItem("tzo").getNodeValue());
			snaLngID = (attList.getNamedItem("lng") == null) ? null : UpgradeBase.this.getRefValuesNode("Lna", attList.getNamedItem("lng").getNodeValue());
			snaShsID = (attList.getNamedItem("shs") == null) ? null : UpgradeBase.this.getRefValuesNode("Shs", attList.getNamedItem("shs").getNodeValue());
			snaNotes = (attList.getNamedItem("notes") == null) ? null : attList.getNamedItem("notes").getNodeValue();
			// StringUtils.split on "|" drops empty tokens, so "a||b|" yields ["a", "b"]; an empty
			// attribute gives an empty array, and snaParams becomes an empty vector rather than
			// null.
			String[] tmpParams = (attList.getNamedItem("params") == null) ? null : StringUtils.split(attList.getNamedItem("params").getNodeValue(), "|");

			if (tmpParams != null) {
				snaParams = new Vector<>();
				int idx = 0;
				for (String str : tmpParams) {
					snaParams.addElement(UpgradeBase.this.new MultivalNode("MvaSnaParams", this, str, idx++));
					idx++;
				}
			}

			vectSnapshotDisplay = new Vector<>();
			// getElementsByTagName returns every descendant snapshotdisplay element, not only
			// direct children, in document order.
			NodeList sdiNodes = pNode.getElementsByTagName("snapshotdisplay");
			if (sdiNodes != null) {
				for (int i = 0; i < sdiNodes.getLength(); i++) {
					SnapshotDisplayNode node = UpgradeBase.this.new SnapshotDisplayNode((Element) sdiNodes.item(i), this);
					vectSnapshotDisplay.addElement(node);
					// Hashtable rejects null keys, so a display without a code throws here. A
					// later display with the same code replaces the earlier one in the map, but
					// both stay in vectSnapshotDisplay.
					hashSnapshotDisplayByCode.put(node.sdiCode, node);
				}
			}
		}

		@Override
		public String getID(Connection cx) {
			// The ID is resolved once and cached: first an existing row with the same name and
			// calc method, otherwise a new ID from the factory.
			if (snaID == null) {
				snaID = exists(cx);
				if (snaID == null) {
					snaID = getIDFactory().getID();
				}
			}
			return snaID;
		}

		public String exists(Connection cx) {
			String strID = null;
			String strQuery;

			// Only the Unicode case with dbType 3 converts the bound strings to the national
			// character set; every other combination binds them as they are.
			if (isUnicode && dbType == ORACLE) {
				strQuery = "SELECT SnaID FROM Snapshot WHERE SnaName = TRANSLATE(? USING NCHAR_CS) AND SnaCmeID = TRANSLATE(? USING NCHAR_CS)";
			} else {
				strQuery = "SELECT SnaID FROM Snapshot WHERE SnaName = ? AND SnaCmeID = ?";
			}
			PreparedStatement pstmt = null;
			try {
				pstmt = getPreparedStatement(cx, strQuery);
				pstmt.setString(1, snaName);
				// snaCmeID must not be null; the constructor stores whatever node it is given.
				pstmt.setString(2, snaCmeID.getID(cx));
				ResultSet rs = pstmt.executeQuery();
				if (rs.next()) {
					strID = rs.getString(1);
				}
				rs.close();
			} catch (FrontlineException ex) {
				// A failed lookup returns null, just like a missing row, so check() then takes the
				// insert path.
				System.err.println("[SnapshotDisplayNode.exists()] unable to load prepared statement (" + strQuery + ")");
			} catch (SQLException ex) {
				System.err.println("[SnapshotDisplayNode.exists()] SQLException on (" + strQuery + ") :");
				System.err.println("    " + ex.getMessage());
				while ((ex = ex.getNextException()) != null) {
					System.err.println("    " + ex.getMessage());
				}
			}
			return strID;
		}

		/**
		 * Returns false only when an existing row differs from the XML. A newly inserted snapshot
		 * counts as matching.
		 */
		public boolean check(Connection cx) throws FrontlineException {
			boolean bResult = true;
			String strLog = "";
			if (exists(cx) == null) {
				writeToLog(new String[] { "WARNING_CREATE", "Y", "SnapShot", snaName + ", " + snaNotes, null });
				insert(cx);
			} else {
				snaID = getID(cx);
				ObjectsNode obj = getObjectsNode("SnapShot");
				FieldNode fld = null;
				FieldResult fldResult = null;

				// Every field named below must be declared on the SnapShot object, or get()
				// returns null and the checkValue call throws NullPointerException.
				if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SnaAxis1Code")).checkValue(cx, getID(cx), snaAxis1Code)).nResult != 0) {
					bResult = false;
					strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
				}
				if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SnaAxis2Code")).checkValue(cx, getID(cx), snaAxis2Code)).nResult != 0) {
					bResult = false;
					strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
				}
				if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SnaAxis3Code")).checkValue(cx, getID(cx), snaAxis3Code)).nResult != 0) {
					bResult = false;
					strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
				}
				if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SnaPrevRun")).checkValue(cx, getID(cx), snaPrevRun)).nResult != 0) {
					bResult = false;
					strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
				}
				if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SnaLastRun")).checkValue(cx, getID(cx), snaLastRun)).nResult != 0) {
					bResult = false;
					strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
				}
				if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SnaFreq")).checkValue(cx, getID(cx), snaFreq)).nResult != 0) {
					bResult = false;
					strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
				}
				if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SnaTzoID")).checkValue(cx, getID(cx), snaTzoID)).nResult != 0) {
					bResult = false;
					strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
				}
				if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SnaLngID")).checkValue(cx, getID(cx), snaLngID)).nResult != 0) {
					bResult = false;
					strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
				}
				if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SnaShsID")).checkValue(cx, getID(cx), snaShsID)).nResult != 0) {
					bResult = false;
					strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
				}
				if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SnaNotes")).checkValue(cx, getID(cx), snaNotes)).nResult != 0) {
					bResult = false;
					strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
				}
				if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SnaParams")).checkValue(cx, getID(cx), snaParams)).nResult != 0) {
					bResult = false;
					strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
				}
				// All differences go into one WARNING_DIFF entry; trim() removes the trailing
				// newline of the last one.
				if (!bResult) {
					writeToLog(new String[] { "WARNING_DIFF", "N", "SnapShot", snaName + ", " + snaNotes, strLog.trim() });
				}
			}
			return bResult;
		}

		public void insert(Connection cx) throws FrontlineException {
			String strQuery;
			if (isUnicode && dbType == ORACLE) {
				// The 17 columns take 15 bind values: the creator and modifier IDs are written
				// inline, and the last two placeholders are the creation and update timestamps.
				// The setters below must follow this column order.
				strQuery = "INSERT INTO Snapshot (SnaID, SnaName, SnaNotes, SnaCmeID, SnaAxis1Code, SnaAxis2Code, SnaAxis3Code, SnaPrevRun, SnaLastRun, SnaFreq, SnaTzoID, "
						+ "SnaLngID, SnaShsID, SnaCreID, SnaModID, SnaCrDt, SnaUpd) "
						+ "VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), "
						+ "TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), "
						+ "TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), "
						+ formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", " + formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", ?, ?)";

			} else {
				strQuery = "INSERT INTO Snapshot (SnaID, SnaName, SnaNotes, SnaCmeID, SnaAxis1Code, SnaAxis2Code, SnaAxis3Code, SnaPrevRun, SnaLastRun, SnaFreq, SnaTzoID, "
						+ "SnaLngID, SnaShsID, SnaCreID, SnaModID, SnaCrDt, SnaUpd) " + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
						+ formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", " + formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", ?, ?" + ")";
			}
			PreparedStatement pstmt = null;
			try {
				pstmt = getPreparedStatement(cx, strQuery);
				pstmt.clearParameters();
				// cmp counts from 1 to 15 and must stay in step with the placeholders above.
				int cmp = 1;
				pstmt.setString(cmp++, getID(cx));
				pstmt.setString(cmp++, snaName);
				pstmt.setString(cmp++, snaNotes);
				pstmt.setString(cmp++, snaCmeID.getID(cx));
				pstmt.setString(cmp++, snaAxis1Code);
				pstmt.setString(cmp++, snaAxis2Code);
				pstmt.setString(cmp++, snaAxis3Code);
				if (snaPrevRun != null) {
					pstmt.setTimestamp(cmp++, new Timestamp(Utils.formatFromWeb(snaPrevRun).getTime()));
				} else {
					pstmt.setNull(cmp++, Types.TIMESTAMP);
				}
				if (snaLastRun != null) {
					pstmt.setTimestamp(cmp++, new Timestamp(Utils.formatFromWeb(snaLastRun).getTime()));
				} else {
					pstmt.setNull(cmp++, Types.TIMESTAMP);
				}
				pstmt.setString(cmp++, (snaFreq == null) ? null : snaFreq.getID(cx));
				pstmt.setString(cmp++, (snaTzoID == null) ? null : snaTzoID.getID(cx));
				pstmt.setString(cmp++, (snaLngID == null) ? null : snaLngID.getID(cx));
				pstmt.setString(cmp++, (snaShsID == null) ? null : snaShsID.getID(cx));
				// Creation and update stamps come from separate clock reads and can differ by a
				// millisecond.
				pstmt.setTimestamp(cmp++, new Timestamp(System.currentTimeMillis()));
				pstmt.setTimestamp(cmp++, new Timestamp(System.currentTimeMillis()));
				pstmt.executeUpdate();

				// The snapshot row is committed before its params and displays are written, so a
				// failure among those leaves the snapshot in place.
				if (!cx.getAutoCommit()) {
					cx.commit();
				}

				if (snaParams != null) {
					for (int i = 0; i < snaParams.size(); i++) {
						((MultivalNode) snaParams.elementAt(i)).insert(cx);
					}
				}
				// Each display is checked on its own; a FrontlineException from one is logged and
				// the rest still run.
				if (vectSnapshotDisplay != null) {
					for (int i = 0; i < vectSnapshotDisplay.size(); i++) {
						SnapshotDisplayNode sdi = (SnapshotDisplayNode) vectSnapshotDisplay.elementAt(i);
						try {
							sdi.check(cx);
						} catch (FrontlineException ex) {
							System.err.println("ERROR - Unable to check snapshots display for snapshot '" + snaName + "' ("
									+ ex.getClass().getName() + " : " + ex.getMessage() + ")");
						}
					}
				}
			} catch (FrontlineException ex) {
				System.err.println("[SnapshotDisplayNode.insert()] unable to load prepared statement (" + strQuery + ")");
			} catch (SQLException ex) {
				System.err.println("[SnapshotDisplayNode.insert()] SQLException on (" + strQuery + ") :");
				System.err.println("    " + ex.getMessage());
				while ((ex = ex.getNextException()) != null) {
					System.err.println("    " + ex.getMessage());
				}
			}
		}
	}

  private class DynamicFilterNode implements BasicNode {
    private String dfiID = null;
    private String dfiCode = null;
    private String dfiClassName = null;
    private String dfiProvider = null;


    /**
     * A missing code, provider or classname attribute leaves the field null.
     */
    public DynamicFilterNode (Element pNode) {
      NamedNodeMap attList = pNode.getAttributes() ;
      dfiCode = (attList.getNamedItem("code")==null)?null:attList.getNamedItem("code").getNodeValue();
      dfiProvider = (attList.getNamedItem("provider")==null)?null:attList.getNamedItem("provider").getNodeValue();
      dfiClassName = (attList.getNamedItem("classname")==null)?null:attList.getNamedItem("classname").getNodeValue();
    }

    /**
     * The ID is resolved once and cached: an existing row with the same code is reused, otherwise
     * a new ID comes from the factory. insert() and check() rely on getting this same value on
     * every call.
     */
    public String getID (Connection cx) {
      if (dfiID==null) {
        dfiID = exists(cx);
        // exists() also returns null after an SQL error, which yields a fresh ID here.
        if (dfiID==null) dfiID = getIDFactory().getID();
      }
      return dfiID;
    }
    /**
     * Matches on DfiCode only and takes the first row. Returns null when nothing matches or the
     * query fails. A null dfiCode never matches, because "= NULL" is never true in SQL.
     */
    public String exists (Connection cx) {
      String strID = null;
      String strQuery = null;
      if (isUnicode && dbType==ORACLE) {
        strQuery = "SELECT DfiID FROM DynamicFilter WHERE DfiCode = TRANSLATE(? USING NCHAR_CS)";
      } else {
        strQuery = "SELECT DfiID FROM DynamicFilter WHERE DfiCode = ?";
      }

      PreparedStatement pstmt = null;
      try {
        pstmt = getPreparedStatement(cx, strQuery);
        pstmt.setString(1, dfiCode);
        ResultSet rs = pstmt.executeQuery();
        if (rs.next()) strID = rs.getString(1);
        rs.close();
      } catch (FrontlineException ex) {
        System.err.println("[DynamicFilterNode.exists()] unable to load prepared statement ("+strQuery+")");
      } catch (SQLException ex) {
        System.err.println("[DynamicFilterNode.exists()] SQLException on ("+strQuery+") :");
        System.err.println("    "+ex.getMessage());
        while ((ex = ex.getNextException()) != null) System.err.println("    "+ex.getMessage());
      }
      return strID;
    }

    /**
     * Returns false only when an existing row differs in provider or class name. A missing row is
     * logged as WARNING_CREATE, inserted, and reported as true.
     */
    public boolean check (Connection cx) throws FrontlineException {
      boolean bResult = true;
      String strLog = "";
      if (exists(cx)==null) {
        writeToLog(new String[]{"WARNING_CREATE","Y","DynamicFilter",dfiCode+", "+dfiClassName,null});
        insert(cx);
      } else {
        dfiID = getID(cx);

        ObjectsNode obj = getObjectsNode("DynamicFilter");
        FieldNode fld = null;
        FieldResult fldResult = null;
        // nResult other than 0 means the stored value differs from the XML value. Each difference
        // adds one line to the WARNING_DIFF log entry.
        if ( (fldResult=(fld=(FieldNode)obj.hashFieldBySql.get("DfiProvider")).checkValue(cx, getID(cx), dfiProvider)).nResult != 0) {
          bResult = false;
          strLog += "property '"+fld.fldSql+"' is different between "+fldResult+"\n";
        }
        if ( (fldResult=(fld=(FieldNode)obj.hashFieldBySql.get("DfiClassName")).checkValue(cx, getID(cx), dfiClassName)).nResult != 0) {
          bResult = false;
          strLog += "property '"+fld.fldSql+"' is different between "+fldResult+"\n";
        }

        if (!bResult) {
          writeToLog(new String[]{"WARNING_DIFF","N","DynamicFilter",dfiCode+", "+dfiClassName,strLog.trim()});
        }
      }
      return bResult;
    }

    public void insert (Connection cx) throws FrontlineException {
      String strQuery = null;
      if (isUnicode && dbType==ORACLE) {
        strQuery = "INSERT INTO DynamicFilter (DfiID, DfiCode, DfiClassName, DfiProvider, DfiCreID, DfiModID, DfiCrDt, DfiUpd) VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), "+formatToSQL(dbType, getSystemActorID(cx), isUnicode)+", "+formatToSQL(dbType, getSystemActorID(cx), isUnicode)+", ?, ?)";
      } else {
        strQuery = "INSERT INTO DynamicFilter (DfiID, DfiCode, DfiClassName, DfiProvider, DfiCreID, DfiModID, DfiCrDt, DfiUpd) VALUES (?, ?, ?, ?, "+formatToSQL(dbType, getSystemActorID(cx), isUnicode)+", "+formatToSQL(dbType, getSystemActorID(cx), isUnicode)+", ?, ?)";
      }

      PreparedStatement pstmt = null;
      try {
        pstmt = getPreparedStatement(cx, strQuery);
        pstmt.setString(1, getID(cx));
        // Empty strings are stored as NULL, not as "".
        pstmt.setString(2, ("".equals(dfiCode)) ? null : dfiCode);
        pstmt.setString(3, ("".equals(dfiClassName)) ? null : dfiClassName);
        pstmt.setString(4, ("".equals(dfiProvider)) ? null : dfiProvider);
        // Parameters 5 and 6 fill DfiCrDt and DfiUpd. They come from separate clock reads and may
        // differ by a millisecond.
        pstmt.setTimestamp(5, new Timestamp(System.currentTimeMillis()));
        pstmt.setTimestamp(6, new Timestamp(System.currentTimeMillis()));
        pstmt.executeUpdate();
        // Committed here only when auto-commit is off, so the row is visible to later exists()
        // lookups.
        if (!cx.getAutoCommit()) cx.commit();
      } catch (FrontlineException ex) {
        System.err.println("[DynamicFilterNode.insert()] unable to load prepared statement ("+((pstmt==null) ? strQuery : pstmt.toString())+")");
      } catch (SQLException ex) {
        System.err.println("[DynamicFilterNode.insert()] SQLException on ("+pstmt.toString()+") :");
        System.err.println("    "+ex.getMessage());
        while ((ex = ex.getNextException()) != null) System.err.println("    "+ex.getMessage());
      }
    } // insert ()
  } // class DynamicFilterNode

  /**
   * Constructor
  */
  public UpgradeBase (InputStream in, int pDbg, boolean isUnicode, int pDbType) throws FrontlineException {
    // Settings are assigned before loadXML so that parsing runs with them.
    dbgLevel = pDbg;
    this.isUnicode = isUnicode;
    dbType = pDbType;
    loadXML(in);
  } // Constructor

  /**
   * dbgLevel keeps its default of 0 here.
   */
  public UpgradeBase (InputStream in, boolean isUnicode, int pDbType) throws FrontlineException {
    this.isUnicode = isUnicode;
    dbType = pDbType;
    loadXML(in);
  } // Constructor

  /**
   * Referential and Languages are each removed whether they exist as a table or a view, then
   * recreated as tables.
   */
  private void checkViews(Connection cx) throws Exception {
    Statement stmt = cx.createStatement();
    // Each statement on its own, so that a failed DROP does not abort the ones that follow.
    boolean autoCommit = cx.getAutoCommit();
    cx.setAutoCommit(true);

    try {
	    // A failing DROP TABLE is taken to mean the object is a view, or is absent.
	    stmt.executeUpdate("DROP TABLE Referential");
    }
    catch(Exception e1) {
	    System.out.println("Referential table does not exist, deleting table...");
	    try {
		    stmt.executeUpdate("DROP VIEW Referential");
	    }
	    catch(Exception e2) {
		    System.out.println("Referential view does not exist.");
	    }
    }

    try {
	    stmt.executeUpdate("DROP TABLE Languages");
    }
    catch(Exception e1) {
	    System.out.println("Languages table does not exist, deleting table...");
	    try {
		    stmt.executeUpdate("DROP VIEW Languages");
	    }
	    catch(Exception e2) {
		    System.out.println("Languages view does not exist.");
	    }
    }

    // Create the Languages and Referential tables.
    try {
	    // Languages is created before Referential. If either statement fails, the error and both
	    // queries are logged and the method returns normally.
	    stmt.executeUpdate(getLanguagesTableSQLCreate());
	    stmt.executeUpdate(getReferentialTableSQLCreate());
    }
    catch (Exception e) {
	    System.err.println("checkViews : cannot create referential and languages tables, error is : "+e);
	    System.err.println("checkViews : query Languages is "+getLanguagesTableSQLCreate());
	    System.err.println("checkViews : query Referential is "+getReferentialTableSQLCreate());
	    e.printStackTrace();
    }
    cx.setAutoCommit(autoCommit);
  } // checkViews




    /**
     * This method converts types defined by the client to internal defined
     * type list.
     */
    private static String convertFieldType(String pType) {
        if("ID".equalsIgnoreCase(pType)) {
            return "ID";
        }
        else if("STRING".equalsIgnoreCase(pType)) {
            return "CHAR|VARCHAR|LONGVARCHAR|CLOB";
        }
        else if("INT".equalsIgnoreCase(pType) || "INTEGER".equalsIgnoreCase(pType)) {
            return "INTEGER";
        }
        else if("TIMESTAMP".equalsIgnoreCase(pType) || "DATETIME".equalsIgnoreCase(pType)) {
            return "TIMESTAMP";
        }
        else if("DATE".equalsIgnoreCase(pType)) {
            return "DATE";
        }
        else if("TIME".equalsIgnoreCase(pType)) {
            return "TIME";
        }
        else if("BYTE".equalsIgnoreCase(pType)) {
            return "TINYINT";
        }
        else if("DOUBLE".equalsIgnoreCase(pType)) {
            return "FLOAT|DOUBLE";
        }
        else if("FLOAT".equalsIgnoreCase(pType)) {
            return "REAL";
        }
        else if("BYTE[]".equalsIgnoreCase(pType)) {
            return "BINARY|VARBINARY|LONGVARBINARY|BLOB";
        }
        else if("LONG".equalsIgnoreCase(pType)) {
            return "BIGINT";
        }
        else if("BOOLEAN".equalsIgnoreCase(pType)) {
            return "BIT";
        }
        else if("SHORT".equalsIgnoreCase(pType)) {
            return "SMALLINT";
        }
        else {
            return null ;
        }
    }

    /**
     * This method cast the received object to its string representation.
     */
    private static String formatToSQL(int pDbType, Object pValue, String pFormat, boolean isUnicode) {
        if(pValue == null) {
            return "NULL" ;
        }
        if(pValue instanceof Date) {
            SimpleDateFormat sdf = null ;
            switch(pDbType) {
                case ORACLE :
                    // In a SimpleDateFormat pattern, two single quotes print one literal quote, so
                    // the formatted value comes out already wrapped in quotes.
                    sdf = new SimpleDateFormat("''dd/MM/yyyy HH:mm:ss''");
                    return "TO_DATE(" + sdf.format((Date)pValue) + ", 'DD/MM/YYYY HH24:MI:SS')";
                case MSSQL :
                    sdf = new SimpleDateFormat("''yyyy-MM-dd HH:mm:ss.SSS''");
                    return "CONVERT(DATETIME, " + sdf.format((Date)pValue) + ", 121)";
                case DB2 :
                    // There is no return or break here, so this case falls through to the generic
                    // formatting below with this dash-and-dot default.
                    pFormat = (pFormat == null) ? "yyyy-MM-dd-HH.mm.ss.SSS" : pFormat ;
            }
            // A caller-supplied format takes precedence for every type except 3 and 4, which
            // always use their fixed conversion functions.
            pFormat = (pFormat == null) ? "yyyy/MM/dd HH:mm:ss:SSS" : pFormat ;
            sdf = new SimpleDateFormat("''" + pFormat + "''");
            return sdf.format((Date)pValue);
        }
        String strValue = pValue.toString();
        // Only the emptiness test uses the trimmed value. A non-blank value keeps its surrounding
        // spaces inside the literal.
        if("".equals(strValue.trim())) {
            return "NULL" ;
        }
        // The N prefix is applied only for types 3 and 4 and only when isUnicode is set. Every
        // other case gets a plain literal.
        if((isUnicode) && (pDbType == ORACLE)) {
            return "N'" + com.miriro.frontline.Utils.replace(strValue, "'", "''") + "'" ;
        }
        if((isUnicode) && (pDbType == MSSQL)) {
            return "N'" + com.miriro.frontline.Utils.replace(strValue, "'", "''") + "'" ;
        }
        return "'" + com.miriro.frontline.Utils.replace(strValue, "'", "''") + "'" ;
    }

    /**
     * This method cast the received object to its string representation.
     */
    private static String formatToSQL(int pDbType, Object pValue, boolean isUnicode) {
        return formatToSQL(pDbType, pValue, null, isUnicode) ;
    }

    /**
     * This method returns arguments from specified array in parameter.
     */
    private static Hashtable getArguments(String[] args) {
        Hashtable hashResult = new Hashtable();
        for(int i=0; i<args.length; i++) {
            String paramOption = args[i],  
                   paramValue  = null;
            if(paramOption.startsWith("-")) {
                // Option followed by its value, if any.
                if((++i < args.length) && !(args[i].startsWith("-"))) {
                    paramValue = args[i];
                }
                else {
                    // Steps back so the following option is read on the next pass. The current
                    // option then gets an empty value.
                    --i ;
                    paramValue = "";
                }
                if((paramOption.length() > 1) && (paramValue != null)) {
                    hashResult.put(paramOption, paramValue);
                }
            }
            // Else set into "args" key of result table.
            else {
                // Free arguments are collected in their original order under the reserved key
                // "args".
                Vector vectArgs = (Vector)hashResult.get("args");
                vectArgs = (vectArgs == null) ? new Vector() : vectArgs ;
                vectArgs.addElement(args[i]);
                hashResult.put("args", vectArgs);
            }
        }
        return hashResult;
    }

    /**
     * This method creates and returns a connection. 
     */
    private static Connection getConnection(String pName) throws SQLException {
        // Read connection profile.
        ConnectionProfile cp = null;
        try {
            cp = new ConnectionProfile(pName) ;
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
        if(cp == null) {
            return null ;
        }
        return cp.getConnection();
    }

    /**
     * This method converts a delete policy name to its code.
     */
    private static int getDelPolicy(String pPolicy) {
        int nResult = Integer.MIN_VALUE ;
        if(pPolicy != null) {
            if(pPolicy.equalsIgnoreCase("CASCADE")) {
                nResult = 2 ;
            }
            else if(pPolicy.equalsIgnoreCase("NO_ACTION")) {
                nResult = 1 ;
            }
            else if(pPolicy.equalsIgnoreCase("NO_FK")) {
                nResult = 0 ;
            }
            else if(pPolicy.equalsIgnoreCase("SET_NULL")) {
                nResult = 3 ;
            }
        }
        return nResult ;
    }

    /**
     * This method returns a script end tag for the specified database type.
     */
    private static String getEndOfLine(int pDbType) {
        String eol = null ;
        switch(pDbType) {
            case SYBASA :
            case SYBASE :
            case MSSQL :
                eol = "\nGO\n" ;
                break ;
            default :
                eol = ";\n" ;
        }
        return eol ;
    }

    /**
     * The first three characters of the SQL name are the object radical. A non-null value shorter
     * than three characters throws StringIndexOutOfBoundsException.
     */
    private FieldNode getFieldNode(String pValue) {
        FieldNode objResult = null ;
        if(pValue != null) {
            ObjectsNode obj = (ObjectsNode)hashObjectsByRadical.get(pValue.substring(0, 3));
            if(obj != null) {
                objResult = (FieldNode)obj.hashFieldBySql.get(pValue);
            }
        }
        return objResult ;
    }

    private IDFactoryNode getIDFactory() {
        return idFactoryNode ;
    }

    /**
     * For type 3, Languages is created as a read-only view over RefValues rows of the "Lna" table.
     * Other types get a plain two-column table.
     */
    private String getLanguagesTableSQLCreate() {
        switch(dbType) {
            case ORACLE :
                {
                    StringBuffer buf  = new StringBuffer();
                    buf.append("CREATE VIEW Languages AS \n");
                    buf.append("\t SELECT RefID, RefVal FROM RefValues, Tables \n");
                    buf.append("\t WHERE RefTabID = TabID AND TabRadical = \n");
                    buf.append(formatToSQL(dbType, "Lna", isUnicode));
                    buf.append("\t  WITH READ ONLY \n");
                    return buf.toString();
                }
            case DB2 :
            case POSTGRESQL :
                {
                    // On SQL tables.
                    StringBuffer buf  = new StringBuffer();
                    buf.append("CREATE Table Languages ( \n");
                    buf.append("\t RefID CHAR(16), \n");
                    buf.append("\t RefVal VARCHAR(100) \n");
                    buf.append(")\n");
                    return buf.toString();
                }
            default :
                {
                    // On SQL tables.
                    StringBuffer buf  = new StringBuffer();
                    buf.append("CREATE Table Languages ( \n");
                    buf.append("\t RefID NCHAR(16), \n");
                    buf.append("\t RefVal NVARCHAR(100) \n");
                    buf.append(")");
                    return buf.toString();
                }                
        }
    }

    private ListNode getListNode(String pValue) {
        ListNode objResult = null ;
        if(pValue != null) {
            objResult = (ListNode)hashListByCode.get(pValue);
        }
        return objResult ;
    }

    /**
     * This method returns the content of specified node in parameter.
     */
    private static String getNodeContent(Node pNode) {
        StringBuffer strResult = new StringBuffer();
        NodeList nodes = pNode.getChildNodes();
        for(int i=0; i<nodes.getLength(); i++) {
            Node node = nodes.item(i);
            if((node.getNodeType() == Node.TEXT_NODE) || (node.getNodeType() == Node.CDATA_SECTION_NODE)){
                strResult.append(node.getNodeValue());
            }
        }
        return (strResult.length() == 0) ? 
               null : strResult.toString().trim();
    }

    /**
     * This method returns a node representation of a sql table reference.
     */
    private ObjectsNode getObjectsNode(String pValue) {
        ObjectsNode objResult = null ;
        if(pValue != null) {
            objResult = (ObjectsNode)hashObjectsBySql.get(pValue);
            if(objResult == null) {
                objResult = new ObjectsNode(pValue); 
                hashObjectsBySql.put(pValue, objResult);
            }
        }
        return objResult ;
    }

    /**
     * This method gets the prepared statement executing the specified query.
     */
    private PreparedStatement getPreparedStatement(Connection cx, String pQuery) throws FrontlineException {
        // Create hashtable on unexisting, to cache executions.
        if(hashStatement == null) {
            hashStatement = new Hashtable();
        }
        // Try to get from cache.
        PreparedStatement pstmt = (PreparedStatement)hashStatement.get(pQuery);
        // Create and insert PreparedStatement.
        if(pstmt == null) {
            try {
                pstmt = cx.prepareStatement(pQuery) ;
                hashStatement.put(pQuery, pstmt);
            }
            catch(SQLException e) {
                // Report more precise SQL error.
                SQLException ex = e ;
                String message = ex.getMessage() ;
                // Appends every chained SQLException message, since the first one alone often
                // hides the real cause.
                while ((ex = ex.getNextException()) != null) {
                    message = message + "\n    - " + ex.getMessage() ;
                }
                throw new FrontlineException(message);
            }
        }
        return pstmt ;
    }

    /**
     * Only type 3 honours isUnicode and declares RefCrDt and RefUpd as NOT NULL. Type 7 always
     * uses CHAR and VARCHAR, and the default branch always uses national character types.
     */
    private String getReferentialTableSQLCreate() {
        switch(dbType) {
            case ORACLE :
                {
                    StringBuffer buf  = new StringBuffer();
                    buf.append("CREATE Table Referential ( \n");
                    buf.append("\t RefID " + (isUnicode ? "NCHAR" : "CHAR") + "(16), \n");
                    buf.append("\t RefTabID " + (isUnicode ? "NCHAR" : "CHAR") + "(16), \n");
                    buf.append("\t RefVal " + (isUnicode ? "NVARCHAR2" : "VARCHAR2") + "(100), \n");
                    buf.append("\t RefTe1 " + (isUnicode ? "NVARCHAR2" : "VARCHAR2") + "(250), \n");
                    buf.append("\t RefTe2 " + (isUnicode ? "NVARCHAR2" : "VARCHAR2") + "(250), \n");
                    buf.append("\t RefTe3 " + (isUnicode ? "NVARCHAR2" : "VARCHAR2") + "(250), \n");
                    buf.append("\t RefNu1 FLOAT, \n");
                    buf.append("\t RefNu2 FLOAT, \n");
                    buf.append("\t RefNu3 FLOAT, \n");
                    buf.append("\t RefDa1 DATE, \n");
                    buf.append("\t RefDa2 DATE, \n");
                    buf.append("\t RefDa3 DATE, \n");
                    buf.append("\t RefPos INTEGER, \n");
                    buf.append("\t RefLngID " + (isUnicode ? "NCHAR" : "CHAR") + "(16), \n");
                    buf.append("\t RefCreID " + (isUnicode ? "NCHAR" : "CHAR") + "(16), \n");
                    buf.append("\t RefCrDt DATE NOT NULL, \n");
                    buf.append("\t RefModID " + (isUnicode ? "NCHAR" : "CHAR") + "(16), \n");
                    buf.append("\t RefUpd DATE NOT NULL\n");
                    buf.append(")");
                    return buf.toString();
                }
            case POSTGRESQL :
                {
                    StringBuffer buf  = new StringBuffer();
                    buf.append("CREATE Table Referential ( \n");
                    buf.append("\t RefID CHAR(16), \n");
                    buf.append("\t RefTabID CHAR(16), \n");
                    buf.append("\t RefVal VARCHAR(100), \n");
                    buf.append("\t RefTe1 VARCHAR(250), \n");
                    buf.append("\t RefTe2 VARCHAR(250), \n");
                    buf.append("\t RefTe3 VARCHAR(250), \n");
                    buf.append("\t RefNu1 NUMERIC, \n");
                    buf.append("\t RefNu2 NUMERIC, \n");
                    buf.append("\t RefNu3 NUMERIC, \n");
                    buf.append("\t RefDa1 TIMESTAMP, \n");
                    buf.append("\t RefDa2 TIMESTAMP, \n");
                    buf.append("\t RefDa3 TIMESTAMP, \n");
                    buf.append("\t RefPos INTEGER, \n");
                    buf.append("\t RefLngID CHAR(16), \n");
                    buf.append("\t RefCreID CHAR(16), \n");
                    buf.append("\t RefCrDt TIMESTAMP, \n");
                    buf.append("\t RefModID CHAR(16), \n");
                    buf.append("\t RefUpd TIMESTAMP \n");
                    buf.append(")");
                    buf.append("\n");
                    return buf.toString();                    
                }
            default :
                {
                    // On other databases.
                    StringBuffer buf  = new StringBuffer();
                    buf.append("CREATE Table Referential ( \n");
                    buf.append("\t RefID NCHAR(16), \n");
                    buf.append("\t RefTabID NCHAR(16), \n");
                    buf.append("\t RefVal NVARCHAR(100), \n");
                    buf.append("\t RefTe1 NVARCHAR(250), \n");
                    buf.append("\t RefTe2 NVARCHAR(250), \n");
                    buf.append("\t RefTe3 NVARCHAR(250), \n");
                    buf.append("\t RefNu1 FLOAT, \n");
                    buf.append("\t RefNu2 FLOAT, \n");
                    buf.append("\t RefNu3 FLOAT, \n");
                    buf.append("\t RefDa1 DATETIME, \n");
                    buf.append("\t RefDa2 DATETIME, \n");
                    buf.append("\t RefDa3 DATETIME, \n");
                    buf.append("\t RefPos INT, \n");
                    buf.append("\t RefLngID NCHAR(16), \n");
                    buf.append("\t RefCreID NCHAR(16), \n");
                    buf.append("\t RefCrDt DATETIME, \n");
                    buf.append("\t RefModID NCHAR(16), \n");
                    buf.append("\t RefUpd DATETIME \n");
                    buf.append(")");
                    buf.append("\n");
                    return buf.toString();                    
                }                
        }
    }

    /**
     * Returns null when either argument is null or the radical is not a known table.
     */
    private RefValuesNode getRefValuesNode(String pRadical, String pValue) {
        RefValuesNode objResult = null ;
        if((pRadical != null) && (pValue != null)) {
            TablesNode node = (TablesNode)hashTablesByRadical.get(pRadical);
            if(node != null) {
                objResult = node.getRefValuesNode(pValue);
            }
        }
        return objResult ;
    }

    private DynamicFilterNode getDynamicFilterNode(String code) {
        DynamicFilterNode objResult = null ;
        if(code != null) {
            objResult = hashDynamicFilterByCode.get(code);
        }
        return objResult;
    }

    private SnapshotDisplayNode getSnapshotDisplayNode(String code) {
        SnapshotDisplayNode objResult = null ;
        if(code != null) {
            objResult = hashSnapshotDisplayByCode.get(code);
        }
        return objResult;
    }

    /**
     * This method returns the SQL type of the internal type for the specified database type.
     */
    private static String getSQLType(int pDbType, String pType, long pSize, boolean isUnicode) {
        // IDs are always 16 characters wide. Only types 2, 3 and 4 switch to NCHAR when isUnicode
        // is set.
        if("ID".equalsIgnoreCase(pType)) {
            switch(pDbType) {
                case SYBASE :
                    return (isUnicode) ? "NCHAR(16)" : "CHAR(16)";
                case ORACLE :
                    return (isUnicode) ? "NCHAR(16)" : "CHAR(16)";
                case MSSQL :
                    return (isUnicode) ? "NCHAR(16)" : "CHAR(16)";
            }
            return "CHAR(16)";
        }
        else if(("CHAR|VARCHAR|LONGVARCHAR|CLOB".equalsIgnoreCase(pType))
             || ("STRING".equalsIgnoreCase(pType))) {
            if(pSize > 0){
                switch(pDbType) {
                    case SYBASE :
                        return (isUnicode) ? "NVARCHAR("+pSize+")" : "VARCHAR("+pSize+")" ;
                    case ORACLE :
                        return (isUnicode) ? "NVARCHAR2("+pSize+")" : "VARCHAR("+pSize+")" ;
                    case MSSQL :
                        return (isUnicode) ? "NVARCHAR("+pSize+")" : "VARCHAR("+pSize+")" ;
                }
                return "VARCHAR("+pSize+")" ;
            }
            else {
                switch(pDbType) {
                    case SYBASA :
                        return "LONG VARCHAR" ;
                    case SYBASE :
                        return "TEXT" ;
                    case ORACLE :
                        // With isUnicode set, type 3 is limited to 2000 characters and type 4 to
                        // 4000 characters, half of their non-Unicode sizes.
                        return (isUnicode) ? "NVARCHAR2(2000)" : "VARCHAR(4000)" ;
                    case MSSQL :
                        return (isUnicode) ? "NVARCHAR(4000)" : "VARCHAR(8000)" ;
                    case DB2 :
                        return "VARCHAR(4000)" ;
                    case MYSQL :
                        return "MEDIUMTEXT" ;
                    case POSTGRESQL :
                        return "TEXT" ;
                }
            }
        }
        else if("BINARY|VARBINARY|LONGVARBINARY|BLOB".equalsIgnoreCase(pType)) {
            switch(pDbType) {
                case SYBASA :
                    return "LONG BINARY" ;
                case SYBASE :
                    return "IMAGE" ;
                case ORACLE :
                    return "BLOB" ;
                case MSSQL :
                    return "IMAGE" ;
                case DB2 :
                    return "BLOB(15M)" ;
                case MYSQL :
                    return "MEDIUMBLOB" ;
                case POSTGRESQL :
                    return "BYTEA" ;
            }
        }
        else if("INTEGER".equalsIgnoreCase(pType)) {
            return "INTEGER" ;
        }
        else if(("TIMESTAMP".equalsIgnoreCase(pType)) || ("DATE".equalsIgnoreCase(pType))
             || ("TIME".equalsIgnoreCase(pType))) {
            switch(pDbType) {
                case SYBASA :
                    return "DATETIME" ;
                case SYBASE :
                    return "DATETIME" ;
                case ORACLE :
                    return "DATE" ;
                case MSSQL :
                    return "DATETIME" ;
                case DB2 :
                    return "TIMESTAMP" ;
                case MYSQL :
                    return "DATETIME" ;
                case POSTGRESQL :
                    return "TIMESTAMP" ;
            }
        }
        else if("TINYINT".equalsIgnoreCase(pType)) {
            switch(pDbType) {
                case SYBASA :
                    return "TINYINT" ;
                case SYBASE :
                    return "TINYINT" ;
                case ORACLE :
                    return "SMALLINT" ;
                case MSSQL :
                    return "TINYINT" ;
                case DB2 :
                    return "SMALLINT" ;
                case MYSQL :
                    return "TINYINT" ;
                case POSTGRESQL :
                    return "SMALLINT" ;
            }
        }
        else if(("FLOAT|DOUBLE".equalsIgnoreCase(pType)) || ("REAL".equalsIgnoreCase(pType))) {
            // Both DOUBLE and FLOAT from convertFieldType end up here. They map to the same SQL
            // type, which is NUMERIC for type 7 and FLOAT elsewhere.
            switch(pDbType) {
                case POSTGRESQL :
                    return "NUMERIC" ;
            }
            return "FLOAT" ;
        }
        else if("BIGINT".equalsIgnoreCase(pType)) {
            switch(pDbType) {
                case SYBASA :
                    return "BIGINT" ;
                case SYBASE :
                    return "BIGINT" ;
                case ORACLE :
                    return "NUMBER(38, 0)" ;
                case MSSQL :
                    return "BIGINT" ;
                case DB2 :
                    return "DECIMAL" ;
                case MYSQL :
                    return "BIGINT" ;
                case POSTGRESQL :
                    return "BIGINT" ;
            }
        }
        else if("BIT".equalsIgnoreCase(pType)) {
            return "INTEGER" ;
        }
        else if("SMALLINT".equalsIgnoreCase(pType)) {
            return "SMALLINT" ;
        }
        return null ;
    }

    /**
     * This method returns the SQL type of the internal type for the specified database type.
     */
    private static String getSQLType(int pDbType, String pType, boolean isUnicode) {
        return getSQLType(pDbType, pType, -1, isUnicode);
    }

    /**
     * This method returns the SYSTEM Actor base key.
     */
    private String getSystemActorID(Connection cx) {
        if(strSystemActorID == null) {
            Statement stmt = null ;
            try {
                stmt = cx.createStatement() ;
                ResultSet rs = stmt.executeQuery("SELECT ActID FROM Actor WHERE ActName = " + 
                                                  formatToSQL(dbType, "System", isUnicode));
                if(rs.next()) {
                    strSystemActorID = rs.getString(1);
                }
                rs.close();
            }
            catch(Exception ex) {
                System.err.println("    " + ex.getMessage());
            }
            finally {
                // Errors while closing are swallowed so they cannot hide the result or the earlier
                // error.
                try { stmt.close(); } catch(Exception e) { ; } ;
            }
        }
        return strSystemActorID ;
    }

    /**
     * Looks up by radical first and falls back to the table name. A key present in both maps
     * resolves to the radical entry.
     */
    private TablesNode getTablesNode(String pValue) {
        TablesNode objResult = null ;
        if(pValue != null) {
            objResult = (TablesNode)hashTablesByRadical.get(pValue);
            if(objResult == null) {
                objResult = (TablesNode)hashTablesByName.get(pValue);
            }
        }
        return objResult ;
    }

	/**
	 * XML parsing
	 * 
	 * @param in
	 */
	private void loadXML(InputStream in) throws FrontlineException {
		// Any parse failure aborts the load. After parsing, a bad element in any section is only
		// printed and skipped, and loading goes on.
		Document doc = null;
		try {
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);

		} catch (SAXParseException ex) {
			// SAXParseException is caught before its parent SAXException so that the line and
			// column of the error reach the message.
			throw new FrontlineException("Parsing exception (" + ex.getMessage() + " : " + ex.getLineNumber() + " / "
					+ ex.getColumnNumber() + ")");

		} catch (SAXException ex) {
			throw new FrontlineException("Parsing exception (" + ex.getMessage() + ")");

		} catch (ParserConfigurationException ex) {
			throw new FrontlineException("Parser configuration exception (" + ex.getMessage() + ")");

		} catch (IOException ex) {
			throw new FrontlineException("IO Exception (" + ex.getMessage() + ")");

		} catch (Exception ex) {
			ex.printStackTrace();
			throw new FrontlineException(ex.getClass().getName() + " (" + ex.getMessage() + ")");
		}

		NodeList nodes = null;

		// --- Reference tables
		this.hashTablesByName = new Hashtable();
		this.hashTablesByRadical = new Hashtable();

		nodes = doc.getElementsByTagName("reference");
		if (this.dbgLevel > 0) {
			System.out.println("# of reference tables = " + nodes.getLength());
		}
		// Each section rebuilds its map from scratch. Hashtable rejects null keys and values, so
		// an element without its key attribute throws, is caught below and is skipped. For
		// duplicate keys, the last element in document order wins.
		for (int i = 0; i < nodes.getLength(); i++) {
			try {
				TablesNode node = new TablesNode((Element) nodes.item(i));
				this.hashTablesByName.put(node.tabName, node);
				this.hashTablesByRadical.put(node.tabRadical, node);

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		nodes = null;

		// --- Objects tables
		this.hashObjectsBySql = new Hashtable();
		this.hashObjectsByRadical = new Hashtable();

		nodes = doc.getElementsByTagName("table");
		if (this.dbgLevel > 0) {
			System.out.println("# of objects = " + nodes.getLength());
		}
		for (int i = 0; i < nodes.getLength(); i++) {
			try {
				NamedNodeMap attList = ((Element) nodes.item(i)).getAttributes();
				String strObjSql = (attList.getNamedItem("name") == null) ? null : attList.getNamedItem("name")
						.getNodeValue();

				// A "table" element whose name was already seen is merged into the existing node
				// through load() instead of replacing it. Several elements can therefore
				// contribute to one object.
				ObjectsNode node = (ObjectsNode) this.hashObjectsBySql.get(strObjSql);
				if (node == null) {
					node = new ObjectsNode((Element) nodes.item(i));
				} else {
					node.load((Element) nodes.item(i));
				}
				this.hashObjectsBySql.put(node.objSql, node);
				this.hashObjectsByRadical.put(node.objRadical, node);

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		nodes = null;

		// --- Counter fields
		this.hashCounterFactoryByColumn = new Hashtable();

		nodes = doc.getElementsByTagName("counterfield");
		if (this.dbgLevel > 0) {
			System.out.println("# of counter = " + nodes.getLength());
		}
		for (int i = 0; i < nodes.getLength(); i++) {
			try {
				CounterFactoryNode node = new CounterFactoryNode((Element) nodes.item(i));
				this.hashCounterFactoryByColumn.put(node.cntColumn, node);

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		nodes = null;

		// --- Dashboard objects
		this.hashDashboardByCode = new Hashtable();

		nodes = doc.getElementsByTagName("dashboard");
		if (this.dbgLevel > 0) {
			System.out.println("# of dashboard = " + nodes.getLength());
		}
		for (int i = 0; i < nodes.getLength(); i++) {
			try {
				DashboardNode node = new DashboardNode((Element) nodes.item(i));
				this.hashDashboardByCode.put(node.dshCode, node);

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		nodes = null;

		// --- List objects
		this.hashListByCode = new Hashtable();

		nodes = doc.getElementsByTagName("list");
		if (this.dbgLevel > 0) {
			System.out.println("# of list = " + nodes.getLength());
		}
		for (int i = 0; i < nodes.getLength(); i++) {
			try {
				ListNode node = new ListNode((Element) nodes.item(i));
				this.hashListByCode.put(node.lstCode, node);

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		nodes = null;

		// --- Auto display zones
		this.hashAutoDisplayZoneByName = new Hashtable();
		nodes = doc.getElementsByTagName("autodisplayzone");
		if (dbgLevel > 0) {
			System.out.println("# of autodisplay zone = " + nodes.getLength());
		}

		for (int i = 0; i < nodes.getLength(); i++) {
			try {
				AutoDisplayZoneNode node = new AutoDisplayZoneNode((Element) nodes.item(i));
				hashAutoDisplayZoneByName.put(node.adzName, node);

			} catch (Exception ex) {
				ex.printStackTrace();

			}
		}
		nodes = null;

		// --- Softwares
		this.hashSoftwareByName = new Hashtable();
		nodes = doc.getElementsByTagName("software");
		if (dbgLevel > 0) {
			System.out.println("# of software zone = " + nodes.getLength());
		}

		for (int i = 0; i < nodes.getLength(); i++) {
			try {
				// The element's position is passed on, so each software node knows its document
				// order.
				SoftwareNode node = new SoftwareNode((Element) nodes.item(i), i);
				hashSoftwareByName.put(node.sfwName, node);

			} catch (Exception ex) {
				ex.printStackTrace();

			}
		}
		nodes = null;
		
		// --- Labels
		this.vectLabel = new Vector();
		nodes = doc.getElementsByTagName("label");
		if (dbgLevel > 0) {
			System.out.println("# of label = " + nodes.getLength());
		}

		for (int i = 0; i < nodes.getLength(); i++) {
			try {
				LabelNode node = new LabelNode((Element) nodes.item(i));
				vectLabel.addElement(node);

			} catch (Exception ex) {
				ex.printStackTrace();

			}
		}
		nodes = null;

		// --- Options
		this.hashOptionsByName = new Hashtable();
		nodes = doc.getElementsByTagName("option");
		if (dbgLevel > 0) {
			System.out.println("# of options = " + nodes.getLength());
		}
		for (int i = 0; i < nodes.getLength(); i++) {
			try {
				OptionNode node = new OptionNode((Element) nodes.item(i));
				hashOptionsByName.put(node.optName, node);

			} catch (Exception ex) {
				ex.printStackTrace();

			}
		}
		nodes = null;

		// --- Workflow actions
		this.hashWorkflowActionsByName = new Hashtable();
		nodes = doc.getElementsByTagName("workflow_action");
		if (dbgLevel > 0) {
			System.out.println("# of workflow actions = " + nodes.getLength());
		}
		for (int i = 0; i < nodes.getLength(); i++) {
			try {
				WorkflowActionNode node = new WorkflowActionNode((Element) nodes.item(i));
				hashWorkflowActionsByName.put(node.wfaMethod, node);

			} catch (Exception ex) {
				ex.printStackTrace();

			}
		}
		nodes = null;

		// --- Dynamic filters
		this.hashDynamicFilterByCode = new Hashtable();
		nodes = doc.getElementsByTagName("dynamicfilter");
		if (dbgLevel > 0) {
			System.out.println("# of dynamicfilters = " + nodes.getLength());
		}
		for (int i = 0; i < nodes.getLength(); i++) {
			try {
				DynamicFilterNode node = new DynamicFilterNode((Element) nodes.item(i));
				this.hashDynamicFilterByCode.put(node.dfiCode, node);

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		nodes = null;

		// --- Calculation methods
		this.hashCalcMethodByName = new Hashtable();
		this.hashSnapshotDisplayByCode = new Hashtable();

		nodes = doc.getElementsByTagName("calcmethod");
		if (this.dbgLevel > 0) {
			System.out.println("# of calcmethods = " + nodes.getLength());
		}
		for (int i = 0; i < nodes.getLength(); i++) {
			try {
				CalcMethodNode node = new CalcMethodNode((Element) nodes.item(i));
				this.hashCalcMethodByName.put(node.cmeClassName, node);

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		nodes = null;

		// --- DITranscode
		this.vectDITranscodeNodes = new Vector();

		nodes = doc.getElementsByTagName("ditranscode");
		if (this.dbgLevel > 0) {
			System.out.println("# of dittranscodes = " + nodes.getLength());
		}
		for (int i = 0; i < nodes.getLength(); i++) {
			try {
				DITranscodeNode node = new DITranscodeNode((Element) nodes.item(i));
				this.vectDITranscodeNodes.addElement(node);

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		nodes = null;

		System.out.println();
		return;
	}

	/**
	 * Main entry
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		FileInputStream in = null;
		Connection cx = null;
		long delay = System.currentTimeMillis();

		Hashtable hashArgs = null;
		UpgradeBase gb = null;
		int nDbType = SYBASA;
		String strDbType = null;

		hashArgs = getArguments(args);

		System.out.println();
		System.out.println("UpgradeBase (c) 2001-2013 Northwind : Northwind CRM v. Spring 2013");
		System.out.println();

		// Without the -deprecated flag the tool prints the notice and stops with status -1 before
		// reading any other argument.
		if (!hashArgs.containsKey("-deprecated")) {
			System.out
					.println("****************************************************************************************");
			System.out
					.println("* L'outil UpgradeBase n’est plus supporté et son utilisation n’est pas conseillé.      *");
			System.out
					.println("*                                                                                      *");
			System.out
					.println("* Il a été remplacé par le module « Gestion des environnements » dans le module Admin. *");
			System.out
					.println("*                                                                                      *");
			System.out
					.println("* Si vous voulez continuer, ajoutez « -deprecated » aux paramètres d’entrée.           *");
			System.out
					.println("****************************************************************************************");
			System.exit(-1);
		}

		// The input XML file (first positional argument), -profile, -log and -db are all required.
		// Otherwise the syntax is shown and the exit status is -1.
		if (!hashArgs.containsKey("args") || !hashArgs.containsKey("-profile") || !hashArgs.containsKey("-log")
				|| !hashArgs.containsKey("-db")) {
			showSyntax();
			System.exit(-1);
		}
		strDbType = (String) hashArgs.get("-db");

		int dbgLevel = 1;

		// A non-numeric -dbg value falls back to level 1, the same as when the flag is absent.
		if (hashArgs.containsKey("-dbg")) {
			try {
				dbgLevel = Integer.parseInt((String) hashArgs.get("-dbg"));
			} catch (Exception ex) {
				dbgLevel = 1;
			}
		}

		// Vendor codes: Sybase ASA 1, Sybase ASE 2, Oracle 3, MSSQL 4, DB2 5, MySQL 6, PostgreSQL
		// 7. Matching ignores case. A missing or unknown name falls back to 1, so a typo silently
		// selects Sybase ASA.
		nDbType = (strDbType == null) ? SYBASA : "Sybase ASA".equalsIgnoreCase(strDbType) ? SYBASA
				: "Sybase ASE".equalsIgnoreCase(strDbType) ? SYBASE : "Oracle".equalsIgnoreCase(strDbType) ? ORACLE
						: "MSSQL".equalsIgnoreCase(strDbType) ? MSSQL : "DB2".equalsIgnoreCase(strDbType) ? DB2
								: "MySQL".equalsIgnoreCase(strDbType) ? MYSQL : "PostgreSQL".equalsIgnoreCase(strDbType) ? POSTGRESQL
										: SYBASA;

		try {
			in = new FileInputStream((String) ((Vector) hashArgs.get("args")).firstElement());

			// The XML is parsed before connecting, so a malformed file stops the run without
			// touching the database.
			gb = new UpgradeBase(in, dbgLevel, hashArgs.containsKey("-unicode"), nDbType);

			if (hashArgs.containsKey("-profile")) {
				try {
					// A failed connection is only reported. cx then stays null, both upgrade steps
					// are skipped, and the run still ends with "done" and status 0.
					cx = getConnection((String) hashArgs.get("-profile"));

				} catch (SQLException ex) {
					System.err.println("[SQLException] " + ex.getMessage());
					// Chained SQLExceptions are printed one per line, because the first message
					// alone often hides the vendor detail.
					while ((ex = ex.getNextException()) != null) {
						System.err.println("    - " + ex.getMessage());
					}

				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			// Upgrades application
			if (cx != null) {
				System.out.println();
				System.out.println("Upgrading application database");
				System.out.println();

				if (hashArgs.containsKey("-log")) {
					gb.setLogFile((String) hashArgs.get("-log"));
					try {
						gb.upgrade(cx, nDbType);

					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
				// Password processing runs after the upgrade, even if the upgrade threw, as long
				// as a connection exists.
				if (hashArgs.containsKey("-pwd")) {
					gb.upgradePassword(cx, nDbType, hashArgs.containsKey("-unicode"));
				}
			}

		} catch (IOException ex) {
			System.err.println("unable to find xml file");

		} catch (FrontlineException ex) {
			System.err.println("exception : " + ex.getMessage());

		} finally {
			// Close errors, including those from a stream or connection that was never opened, are
			// swallowed so that the final message and exit still happen.
			try {
				in.close();
			} catch (Exception ex) {
			}
			try {
				cx.close();
			} catch (Exception ex) {
			}
		}

		System.out.println();

		// The elapsed time is shown only above debug level 1. The default level 1 prints the bare
		// message.
		if (dbgLevel > 1) {
			System.out.println("UpgradeBase is done (" + (System.currentTimeMillis() - delay) + " ms)");
		} else {
			System.out.println("UpgradeBase is done");
		}

		System.exit(0);
	}

	/**
	 * Helper method to save a value into a BLOB field
	 * 
	 * @param cx
	 * @param pDbType
	 * @param pObjSql
	 * @param pFldSql
	 * @param pID
	 * @param pData
	 * @param isUnicode
	 * @throws FrontlineException
	 */
	private static void saveBinary(Connection cx, int pDbType, String pObjSql, String pFldSql, String pID, byte[] pData,
			boolean isUnicode) throws FrontlineException {
		// The radical is the first three characters of the field name, and the row key column is
		// that radical plus "ID": field "XYZDATA" gives "WHERE XYZID = …". The name therefore
		// needs at least three characters.
		String strRadical = pFldSql.substring(0, 3);

		if (cx == null || pObjSql == null || pFldSql == null) {
			return;
		}

		// Null data clears the column instead: Oracle (type 3) gets EMPTY_BLOB(), and other
		// vendors get NULL. This path runs with the connection's current autocommit setting and
		// does not commit itself.
		if (pData == null) {
			System.err.println("[saveBinary] data is empty");

			Statement stmt = null;

			try {
				String strUpdateQuery = null;
				if (pDbType == ORACLE) {
					strUpdateQuery = "UPDATE " + pObjSql + " SET " + pFldSql + " = EMPTY_BLOB() " + "WHERE "
							+ strRadical + "ID = " + formatToSQL(pDbType, pID, isUnicode);
				} else {
					strUpdateQuery = "UPDATE " + pObjSql + " SET " + pFldSql + " = NULL " + "WHERE " + strRadical
							+ "ID = " + formatToSQL(pDbType, pID, isUnicode);
				}

				stmt = cx.createStatement();
				stmt.executeUpdate(strUpdateQuery);

			} catch (SQLException ex) {
				System.err.println("[SQLException] " + ex.getMessage());
				SQLException next = ex;
				while ((next = next.getNextException()) != null) {
					System.err.println("    - " + next.getMessage());
				}
				throw new FrontlineException("[SQLException] " + ex.getMessage());

			} finally {
				try {
					stmt.close();
				} catch (Exception ex) {
				}
			}

			return;
		}

		boolean oldCommit = false;

		// Autocommit is switched off so that the empty-BLOB update, the locked select and the byte
		// write share one transaction. The finally block turns it back on only if it was on when
		// the method was entered.
		try {
			oldCommit = cx.getAutoCommit();
			if (oldCommit)
				cx.setAutoCommit(false);

			if (pDbType == ORACLE) {

				// ----- UPDATE blob ---------------------------------------------------
				String strUpdateQuery = "UPDATE " + pObjSql + " SET " + pFldSql + " = EMPTY_BLOB() " + "WHERE "
						+ strRadical + "ID = " + formatToSQL(pDbType, pID, isUnicode);

				// FOR UPDATE locks the row and returns the locator of the empty BLOB written just
				// before. The bytes are then streamed into that locator, so the UPDATE must run
				// first.
				String strQuery = "SELECT " + pFldSql + " FROM " + pObjSql + " " + "WHERE " + strRadical + "ID = "
						+ formatToSQL(pDbType, pID, isUnicode) + " " + "FOR UPDATE";

				Statement stmt = null;
				try {
					stmt = cx.createStatement();
					stmt.executeUpdate(strUpdateQuery);

					// retrieves blob 
					ResultSet rs = stmt.executeQuery(strQuery);
					if (rs.next()) {
						Object fld = rs.getBlob(1);
						try {
							// putBytes is looked up by reflection, so any Blob class with a
							// putBytes(long, byte[]) method is accepted. A class without one ends
							// in a FrontlineException. Blob offsets are 1-based, so position 1
							// writes from the first byte.
							Method method = fld.getClass().getMethod("putBytes", new Class[] { long.class, byte[].class });
							method.invoke(fld, new Object[] { new Long(1), pData });

						} catch (InvocationTargetException ex) {
							System.err.println("[UpgradeBase.saveBinary()] unable to push binary data ("
									+ ex.getTargetException().getClass().getName() + " : " + ex.getTargetException().getMessage() + ")");
							
							throw new FrontlineException("[UpgradeBase.saveBinary()] unable to push binary data ("
									+ ex.getTargetException().getClass().getName() + " : " + ex.getTargetException().getMessage() + ")");
						} catch (Exception ex) {
							System.err.println("[UpgradeBase.saveBinary()] unable to push binary data ("
									+ ex.getClass().getName() + " : " + ex.getMessage() + ")");

							throw new FrontlineException("[UpgradeBase.saveBinary()] unable to push binary data ("
									+ ex.getClass().getName() + " : " + ex.getMessage() + ")");
						}
					}
					rs.close();
					cx.commit();

				} catch (SQLException ex) {
					System.err.println("[SQLException] " + ex.getMessage());
					SQLException next = ex;
					while ((next = next.getNextException()) != null) {
						System.err.println("    - " + next.getMessage());
					}
					throw new FrontlineException("[SQLException] " + ex.getMessage());

				} finally {
					try {
						stmt.close();
					} catch (Exception ex) {
					}
				}

			} else { // other database than Oracle
						// ---- UPDATE binary field ---------------------------------------
				String strQuery = "UPDATE " + pObjSql + " SET " + pFldSql + " = ? " + "WHERE " + strRadical + "ID = "
						+ formatToSQL(pDbType, pID, isUnicode);
				PreparedStatement pstmt = null;

				try {
					pstmt = cx.prepareStatement(strQuery);
					pstmt.setBytes(1, pData);

					pstmt.executeUpdate();

					// Autocommit was turned off above whenever it had been on, so this commit
					// makes the parameterised update permanent before autocommit is restored.
					if (!cx.getAutoCommit()) {
						cx.commit();
					}

				} catch (SQLException ex) {
					System.err.println("[SQLException] " + ex.getMessage());
					SQLException next = ex;
					while ((next = next.getNextException()) != null) {
						System.err.println("    - " + next.getMessage());
					}
					throw new FrontlineException("[SQLException] " + ex.getMessage());

				} finally {
					try {
						pstmt.close();
					} catch (Exception ex) {
					}
				}
			}

		} catch (SQLException ex) {
			System.err.println("[SQLException] " + ex.getMessage());
			SQLException next = ex;
			while ((next = next.getNextException()) != null) {
				System.err.println("    - " + next.getMessage());
			}
			throw new FrontlineException("[SQLException] " + ex.getMessage());

		} finally {
			if (oldCommit) {
				try {
					cx.setAutoCommit(true);
				} catch (Exception ex) {
				}
			}
		}
	}

	/**
	 * Set log file name
	 * 
	 * @param pName
	 */
	private void setLogFile(String pName) {
		// A null name sends the log to standard output. An existing file is truncated. If the file
		// cannot be opened, the previous writer is kept, which is null on the first call.
		if (pName == null) {
			logWriter = System.out;
		} else {
			try {
				logWriter = new PrintStream(new FileOutputStream(pName));

			} catch (IOException ex) {
			}
		}
	}

	/**
	 * Display syntax
	 */
	private static void showSyntax() {
		System.out.println("Syntax :");
		System.out.println("    UpgradeBase");
		System.out.println("        <in.xml>");
		System.out.println("        -db <DB vendor>");
		System.out.println("        -profile <profile.xml>");
		System.out.println("        -log <log.csv>");
		System.out.println("        [-pwd]");
		System.out.println("        [-unicode]");
		System.out.println();
		System.out.println("Required parameters:");
		System.out.println();
		System.out.println("    -db        Code for database vendor. The following values are supported:");
		System.out.println("               \"Sybase ASA\"");
		System.out.println("               \"Sybase ASE\"");
		System.out.println("               Oracle");
		System.out.println("               MSSQL");
		System.out.println("               DB2");
		System.out.println("               PostgreSQL");
		System.out.println();
		System.out.println("    -profile   Name of the file containing connection profile to target database");
		System.out.println();
		System.out.println("    -log       Output log file name (csv format)");
		System.out.println();
		System.out.println("Optional parameters:");
		System.out.println();
		System.out.println("    -pwd       Encrypt all actor passwords");
		System.out.println();
		System.out.println("    -unicode   If present, UNICODE is used");
		System.out.println();
	}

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
    if (this.isUnicode && (dbType == ORACLE)) {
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
      if (isUnicode && (dbType == ORACLE)) {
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
      if (isUnicode && (dbType == ORACLE)) {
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

}
