package com.miriro.frontline.util;

import com.miriro.frontline.Utils;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

public class GenerateBase {

    private Hashtable hashStatement = null;

    private boolean isUnicode = false;

    /**
     * One SLA read from the attributes of an XML element; it can either render its inserts as SQL
     * text (getData) or run them on a connection (execute).
     */
    private class SLANode {
	
	private String slaID              = null;
	private String slaCode            = null;
	private String slaLabel           = null;
	private String slaObjID           = null;
	private String slaSssID           = null;
	private String slaTzoID           = null;
	private Date   slaBeginHour       = null;
	private Date   slaEndHour         = null;
	private String slaMainFields      = null;
	private String slaUrl             = null;
	private int    slaPriority;
	private String slaField1          = null;
	private String slaField2          = null;
	private String slaField3          = null;
		
	private String slaRad1           = null;
	private String slaRad2           = null;
	private String slaRad3           = null;
	
	private Vector slaJouID          = null;
	private Vector slaHolidays       = null;
	
	public SLANode(Element pNode) {
	    
            // The ID must be taken before the multivalue nodes below are built, because each of
            // them is created with slaID.
            slaID = GenerateBase.this.getID();
                        
            NamedNodeMap attList = pNode.getAttributes();                        
            
            slaCode       = ( attList.getNamedItem("code")       == null ? null : attList.getNamedItem("code").getNodeValue()                                                   );
            slaLabel      = ( attList.getNamedItem("label")      == null ? null : attList.getNamedItem("label").getNodeValue()                                                  );
            slaUrl        = ( attList.getNamedItem("url")        == null ? null : attList.getNamedItem("url").getNodeValue()                                                    );
            slaBeginHour  = ( attList.getNamedItem("beginhour")  == null ? null : Utils.formatFromWeb(attList.getNamedItem("beginhour").getNodeValue())                           );
            slaEndHour    = ( attList.getNamedItem("endhour")    == null ? null : Utils.formatFromWeb(attList.getNamedItem("endhour").getNodeValue())                             );
                                                                                                                                                                                      
            String objID = getObjID(attList.getNamedItem("object") == null ? null : attList.getNamedItem("object").getNodeValue());
            slaObjID = objID;

            String sssID = getRefID("Sss", "Val", attList.getNamedItem("status") == null ? null : attList.getNamedItem("status").getNodeValue());
            // An unresolved status is stored as an empty string, never null, so execute always
            // binds the database number alone to SlaSssID rather than SQL NULL.
            if (sssID == null) {
                sssID = "";
            }
            slaSssID = sssID;

            String tzoID = getRefID("Tzo", "Val", attList.getNamedItem("timezone") == null ? null : attList.getNamedItem("timezone").getNodeValue());
            slaTzoID = tzoID;

            slaMainFields = getFldID(attList.getNamedItem("mainfields") == null ? null : attList.getNamedItem("mainfields").getNodeValue());

            String slaPri = attList.getNamedItem("priority")  == null ? null : attList.getNamedItem("priority").getNodeValue();
            // A missing or non-numeric priority falls back to 0; Integer.parseInt throws
            // NumberFormatException on null, so the catch also covers the absent attribute.
            try {
                slaPriority = Integer.parseInt(slaPri);
            }
            catch (Exception e) {
                slaPriority = 0;
            }

            slaField1 = getFldID(attList.getNamedItem("field1") == null ? null : attList.getNamedItem("field1").getNodeValue());
            slaField2 = getFldID(attList.getNamedItem("field2") == null ? null : attList.getNamedItem("field2").getNodeValue());
            slaField3 = getFldID(attList.getNamedItem("field3") == null ? null : attList.getNamedItem("field3").getNodeValue());

            slaRad1   = ( attList.getNamedItem("rad1")        == null ? null : attList.getNamedItem("rad1").getNodeValue() );
            slaRad2   = ( attList.getNamedItem("rad2")        == null ? null : attList.getNamedItem("rad2").getNodeValue() );
            slaRad3   = ( attList.getNamedItem("rad3")        == null ? null : attList.getNamedItem("rad3").getNodeValue() );

            slaJouID = new Vector();

            // "jou" is a comma-separated list; each entry is resolved through getRefID, and
            // entries that resolve to null are dropped without notice.
            String[] pSlaJouID = attList.getNamedItem("jou") == null ? null : attList.getNamedItem("jou").getNodeValue().split(",");
            // split on a non-null value never returns an empty array (an empty attribute gives one
            // empty entry), so the length check only matters after the null check.
            if ((pSlaJouID != null) && (pSlaJouID.length > 0)) {
                String strID = null;
                for (int i=0; i<pSlaJouID.length; i++) {
                    if ((strID = getRefID("Jou", "Val", pSlaJouID[i])) != null) {
                        slaJouID.addElement(new MultivalNode("MvaSlaJouID", slaID, strID));
                    }
                }
            }

            slaHolidays = new Vector();

            // Comma-separated holiday dates; entries that Utils.formatFromWeb turns into null are
            // skipped.
            String[] pSlaHolidays = attList.getNamedItem("holidays") == null ? null : attList.getNamedItem("holidays").getNodeValue().split(",");
            if ((pSlaHolidays != null) && (pSlaHolidays.length > 0)) {
                Date date = null;
                for (int i=0; i<pSlaHolidays.length; i++) {
                    if ((date = Utils.formatFromWeb(pSlaHolidays[i])) != null) {
                        slaHolidays.addElement(new MultivalNode("MvaSlaHolidays", slaID, date));
                    }
                }
            }
            
	}
	
	public String getCode() {
	    return( slaCode );
	}
	
	public String getRad1(){
	    return slaRad1;
	}

	public String getRad2(){
	    return slaRad2;
	}

	public String getRad3(){
	    return slaRad3;
	}

        public String getID() {
	    return slaID;
	}
	
	/**
	 * Returns SQL text in execution order: the SLA insert first, then the working-day rows, then
	 * the holiday rows.
	 */
	public Vector getData(int pDbType, String pDbNumber, String pDateFormat) {
	    Vector vectResult = new Vector();
	    
	    String strLng = null;

	    StringBuffer str = new StringBuffer();
	    str.append("INSERT INTO SLA (SlaID, SlaCode, SlaLabel, SlaObjID, SlaSssID, SlaTzoID, SlaBeginHour, SlaEndHour, SlaMainFields, SlaUrl, SlaPriority, SlaField1, SlaField2, SlaField3, SlaCreID, SlaModID, SlaCrDt, SlaUpd) VALUES (");
	    str.append(formatToSQL(pDbType, pDbNumber+slaID, isUnicode) + ", ");
	    str.append(formatToSQL(pDbType, slaCode, isUnicode)         + ", ");
	    str.append(formatToSQL(pDbType, slaLabel, isUnicode)        + ", ");
	    str.append(formatToSQL(pDbType, pDbNumber+slaObjID, isUnicode)   + ", ");
	    str.append(formatToSQL(pDbType, pDbNumber+slaSssID, isUnicode)   + ", ");
	    str.append(formatToSQL(pDbType, pDbNumber+slaTzoID, isUnicode)   + ", ");
	    str.append(formatToSQL(pDbType, slaBeginHour, pDateFormat, isUnicode) + ", ");
	    str.append(formatToSQL(pDbType, slaEndHour, pDateFormat, isUnicode) + ", ");
	    str.append(formatToSQL(pDbType, pDbNumber+slaMainFields, isUnicode) + ", ");
	    str.append(formatToSQL(pDbType, slaUrl, isUnicode)          + ", ");
	    str.append(formatToSQL(pDbType, pDbNumber+slaPriority, isUnicode) + ", ");
	    str.append(formatToSQL(pDbType, pDbNumber+slaField1, isUnicode) + ", ");
	    str.append(formatToSQL(pDbType, pDbNumber+slaField2, isUnicode) + ", ");
	    str.append(formatToSQL(pDbType, pDbNumber+slaField3, isUnicode) + ", ");
	    str.append(formatToSQL(pDbType, pDbNumber+"0000000001", isUnicode) + ", ");
	    str.append(formatToSQL(pDbType, pDbNumber+"0000000001", isUnicode) + ", ");
	    str.append(formatToSQL(pDbType, new Date(), pDateFormat, isUnicode) + ", ");
	    str.append(formatToSQL(pDbType, new Date(), pDateFormat, isUnicode));

	    
	    str.append(")");
	    vectResult.addElement(str.toString());
	    str = null;

	    for(int i=0; i<slaJouID.size(); i++) {
		// The index passed is the position among the kept entries, so dropped "jou" values leave
		// no gaps.
		vectResult.addAll(((MultivalNode)slaJouID.elementAt(i)).getData(pDbType, pDbNumber, pDateFormat, i));
	    }

	    for(int i=0; i<slaHolidays.size(); i++) {
		vectResult.addAll(((MultivalNode)slaHolidays.elementAt(i)).getData(pDbType, pDbNumber, pDateFormat, i));
	    }
	    
	    return( vectResult );
	}
	
	public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat) {
	    String      strQuery = null;
	    PreparedStatement pstmt;

	    // database type 3 with unicode: text columns go through TRANSLATE ... USING NCHAR_CS
	    if(isUnicode && pDbType == 3)
		strQuery = "INSERT INTO SLA (SlaID, SlaCode, SlaLabel, SlaObjID, SlaSssID, SlaTzoID, SlaBeginHour, SlaEndHour, SlaMainFields, SlaUrl, SlaPriority, SlaField1, SlaField2, SlaField3, SlaCreID, SlaModID, SlaCrDt, SlaUpd) VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), ?, ?, TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), "+formatToSQL(pDbType, pDbNumber+"0000000001", isUnicode)+", "+formatToSQL(pDbType, pDbNumber+"0000000001", isUnicode)+", ?, ?)";
	    else
		strQuery = "INSERT INTO SLA (SlaID, SlaCode, SlaLabel, SlaObjID, SlaSssID, SlaTzoID, SlaBeginHour, SlaEndHour, SlaMainFields, SlaUrl, SlaPriority, SlaField1, SlaField2, SlaField3, SlaCreID, SlaModID, SlaCrDt, SlaUpd) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "+formatToSQL(pDbType, pDbNumber+"0000000001", isUnicode)+", "+formatToSQL(pDbType, pDbNumber+"0000000001", isUnicode)+", ?, ?)";

	    // Statements are cached by their full SQL text, and pDbNumber is part of that text, so
	    // each database number and unicode mode gets its own prepared statement.
	    pstmt = (PreparedStatement)hashStatement.get(strQuery);
	    if(pstmt == null) {
		try {
		    pstmt = cx.prepareStatement(strQuery);
		    hashStatement.put(strQuery, pstmt);
		}
		catch(SQLException e) {
		    SQLException ex = e;
		    System.err.println("[SQLException on 'SLA'] " + ex.getMessage());
		    while ((ex = ex.getNextException()) != null) {
			System.err.println("    - " + ex.getMessage());
		    }
		}
	    }
    
	    // Fourteen parameters map to SlaID through SlaField3; SlaCreID and SlaModID are inlined in
	    // the SQL, so 15 and 16 are SlaCrDt and SlaUpd.
	    try {
		pstmt.clearParameters();
		pstmt.setString(1, pDbNumber+slaID);
		pstmt.setString(2, slaCode);
		pstmt.setString(3, slaLabel);
		// Reference IDs are prefixed with the database number only when present, so an absent
		// reference is written as NULL, for example "01" plus "0000000042" gives "010000000042".
		pstmt.setString(4, (slaObjID == null ? null : pDbNumber + slaObjID));
		pstmt.setString(5, (slaSssID == null ? null : pDbNumber + slaSssID));
		pstmt.setString(6, (slaTzoID == null ? null : pDbNumber + slaTzoID));
		pstmt.setTimestamp(7, (slaBeginHour == null ? null : new Timestamp(slaBeginHour.getTime())));
		pstmt.setTimestamp(8, (slaEndHour == null ? null : new Timestamp(slaEndHour.getTime())));
		pstmt.setString(9, (slaMainFields == null ? null : pDbNumber + slaMainFields));
		pstmt.setString(10, slaUrl);
		pstmt.setInt(11, slaPriority);
		pstmt.setString(12, (slaField1 == null ? null : pDbNumber + slaField1));
		pstmt.setString(13, (slaField2 == null ? null : pDbNumber + slaField2));
		pstmt.setString(14, (slaField3 == null ? null : pDbNumber + slaField3));
		// Creation and update times are read separately, so they may differ by a few milliseconds.
		pstmt.setTimestamp(15, new Timestamp(System.currentTimeMillis()));
		pstmt.setTimestamp(16, new Timestamp(System.currentTimeMillis()));
		pstmt.executeUpdate();
	    }
	    catch(SQLException e) {
		// Errors are only logged, including every chained exception, so the multivalue inserts
		// below still run after a failed SLA insert.
		SQLException ex = e;
		System.err.println("[SQLException on 'SLA'] " + ex.getMessage());
		while ((ex = ex.getNextException()) != null) {
		    System.err.println("    - " + ex.getMessage());
		}
	    }
		
	    // The SLA row is inserted before its multivalue rows, which carry slaID.
	    for(int i=0; i<slaJouID.size(); i++) {
		((MultivalNode)slaJouID.elementAt(i)).execute(cx, pDbType, pDbNumber, pDateFormat, i);
	    }

	    for(int i=0; i<slaHolidays.size(); i++) {
		((MultivalNode)slaHolidays.elementAt(i)).execute(cx, pDbType, pDbNumber, pDateFormat, i);
	    }
	} 
    }

}
