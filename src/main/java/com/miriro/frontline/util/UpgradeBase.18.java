package com.miriro.frontline.util;

import com.miriro.frontline.FrontlineException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Vector;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

public class UpgradeBase {
  private int dbgLevel = 0;
  private int dbType = 1;
  private boolean isUnicode = false;


  interface BasicNode {
    public String getID(Connection cx);
  }


  private class SnapshotDisplayNode implements BasicNode {
    private SnapshotNode sdiSnaID = null;
    private RefValuesNode sdiSdtID = null;
    /**
     * Integer.MIN_VALUE marks "no value" for the Integer fields. insert() binds it as SQL NULL, so
     * -2147483648 itself can never be stored, while 0 is stored as 0.
     */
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


    public void insert (Connection cx) throws FrontlineException {
      String strQuery = null;
      // With isUnicode and dbType 3, placeholders are wrapped in TRANSLATE(? USING NCHAR_CS).
      // SdiCreID and SdiModID are not bound: the system actor ID is concatenated into the text
      // through formatToSQL.
      if (isUnicode && dbType==3) {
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
      if (isUnicode && dbType==3) {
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
      if (isUnicode && dbType==3) {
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
  } // checkViews

}
