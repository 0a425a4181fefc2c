package com.miriro.frontline.util;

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
    /**
     * Prepared statements are cached by their full SQL text. This must be assigned before any
     * execute call, which reads it without a null check. Because the creator and modifier IDs are
     * inlined into that text, each distinct pDbNumber and each unicode variant gets its own entry.
     */
    private Hashtable hashStatement = null;
    
    /**
     * Selects the unicode form of every formatToSQL literal. Together with pDbType 3, it also
     * selects the TRANSLATE form of the Requester and SMSTemplate inserts.
     */
    private boolean isUnicode = false;
    
    /**
     * RequesterNode definition.
     */    
    private class RequesterNode extends MetaDataTransferBase {
        private String reqID = null;
        private String reqQuery = null;
        private String reqTyrID = null;
        private String reqLngID = null;
        private String reqCode = null;
        private String reqTitle = null;
        private String reqRemarks = null;
        
        private String reqParam1 = null;
        private String reqParam2 = null;
        private String reqParam3 = null;
        private String reqParam4 = null;
        private String reqParam5 = null;
        private String reqParam6 = null;
        private String reqParam7 = null;
        private String reqParam8 = null;
        private String reqParam9 = null;
        private String reqType1 = null;
        private String reqType2 = null;
        private String reqType3 = null;
        private String reqType4 = null;
        private String reqType5 = null;
        private String reqType6 = null;
        private String reqType7 = null;
        private String reqType8 = null;
        private String reqType9 = null;
        private String reqLookUp1 = null;
        private String reqLookUp2 = null;
        private String reqLookUp3 = null;
        private String reqLookUp4 = null;
        private String reqLookUp5 = null;
        private String reqLookUp6 = null;
        private String reqLookUp7 = null;
        private String reqLookUp8 = null;
        private String reqLookUp9 = null;
        
        private String reqObjID = null;
        
        /**
         * Construct a Requester Node from the element's content and attributes, with a new ID.
         * 
         * @param pNode 
         */
        public RequesterNode(Element pNode) {
            NamedNodeMap attList = pNode.getAttributes();
            
            // reqQuery comes from the element content. Every attribute read below that is absent
            // stays null and is later bound or formatted as null.
            reqQuery = getNodeContent(pNode);
            reqTyrID = (attList.getNamedItem("type") == null) ? null : attList.getNamedItem("type").getNodeValue();
            reqLngID = (attList.getNamedItem("lng") == null) ? null : attList.getNamedItem("lng").getNodeValue();
            reqCode = (attList.getNamedItem("code") == null) ? null : attList.getNamedItem("code").getNodeValue();
            reqTitle = (attList.getNamedItem("title") == null) ? null : attList.getNamedItem("title").getNodeValue();
            reqRemarks = (attList.getNamedItem("remarks") == null) ? null : attList.getNamedItem("remarks").getNodeValue();
            reqObjID = (attList.getNamedItem("obj") == null) ? null : attList.getNamedItem("obj").getNodeValue();
            
            reqParam1 = (attList.getNamedItem("param1") == null) ? null : attList.getNamedItem("param1").getNodeValue();
            reqParam2 = (attList.getNamedItem("param2") == null) ? null : attList.getNamedItem("param2").getNodeValue();
            reqParam3 = (attList.getNamedItem("param3") == null) ? null : attList.getNamedItem("param3").getNodeValue();
            reqParam4 = (attList.getNamedItem("param4") == null) ? null : attList.getNamedItem("param4").getNodeValue();
            reqParam5 = (attList.getNamedItem("param5") == null) ? null : attList.getNamedItem("param5").getNodeValue();
            reqParam6 = (attList.getNamedItem("param6") == null) ? null : attList.getNamedItem("param6").getNodeValue();
            reqParam7 = (attList.getNamedItem("param7") == null) ? null : attList.getNamedItem("param7").getNodeValue();
            reqParam8 = (attList.getNamedItem("param8") == null) ? null : attList.getNamedItem("param8").getNodeValue();
            reqParam9 = (attList.getNamedItem("param9") == null) ? null : attList.getNamedItem("param9").getNodeValue();
            
            reqType1 = (attList.getNamedItem("type1") == null) ? null : attList.getNamedItem("type1").getNodeValue();
            reqType2 = (attList.getNamedItem("type2") == null) ? null : attList.getNamedItem("type2").getNodeValue();
            reqType3 = (attList.getNamedItem("type3") == null) ? null : attList.getNamedItem("type3").getNodeValue();
            reqType4 = (attList.getNamedItem("type4") == null) ? null : attList.getNamedItem("type4").getNodeValue();
            reqType5 = (attList.getNamedItem("type5") == null) ? null : attList.getNamedItem("type5").getNodeValue();
            reqType6 = (attList.getNamedItem("type6") == null) ? null : attList.getNamedItem("type6").getNodeValue();
            reqType7 = (attList.getNamedItem("type7") == null) ? null : attList.getNamedItem("type7").getNodeValue();
            reqType8 = (attList.getNamedItem("type8") == null) ? null : attList.getNamedItem("type8").getNodeValue();
            reqType9 = (attList.getNamedItem("type9") == null) ? null : attList.getNamedItem("type9").getNodeValue();
            
            reqLookUp1 = (attList.getNamedItem("lookup1") == null) ? null : attList.getNamedItem("lookup1").getNodeValue();
            reqLookUp2 = (attList.getNamedItem("lookup2") == null) ? null : attList.getNamedItem("lookup2").getNodeValue();
            reqLookUp3 = (attList.getNamedItem("lookup3") == null) ? null : attList.getNamedItem("lookup3").getNodeValue();
            reqLookUp4 = (attList.getNamedItem("lookup4") == null) ? null : attList.getNamedItem("lookup4").getNodeValue();
            reqLookUp5 = (attList.getNamedItem("lookup5") == null) ? null : attList.getNamedItem("lookup5").getNodeValue();
            reqLookUp6 = (attList.getNamedItem("lookup6") == null) ? null : attList.getNamedItem("lookup6").getNodeValue();
            reqLookUp7 = (attList.getNamedItem("lookup7") == null) ? null : attList.getNamedItem("lookup7").getNodeValue();
            reqLookUp8 = (attList.getNamedItem("lookup8") == null) ? null : attList.getNamedItem("lookup8").getNodeValue();
            reqLookUp9 = (attList.getNamedItem("lookup9") == null) ? null : attList.getNamedItem("lookup9").getNodeValue();
            
            // a new ID from the enclosing generator
            reqID = GenerateBase.this.getID();
        }
        
        /**
         * Retrieve the RequesterNode ID.
         * 
         * @return reqID
         */
        public String getID() {
            return reqID;
        }
        
        /**
         * Build the SQL insert statement for this node.
         *  
         * @param pDbType      
         * @param pDbNumber      
         * @param pDateFormat
         * @return
         */
        public Vector getData(int pDbType, String pDbNumber, String pDateFormat) {
            // Returns a one-element Vector holding literal SQL with every value inlined by
            // formatToSQL rather than bound to placeholders. Unlike execute, reqObjID is prefixed
            // as given instead of being resolved through getObjID.
            Vector vectResult = new Vector();
            StringBuffer str = new StringBuffer();
            str.append("INSERT INTO DITranscode (ReqID, ReqQuery, ReqTyrID, ReqLngID, ReqCode, ReqTitle, ReqObjID, ReqCreID, ReqModID, ReqCrDt, ReqgUpd) VALUES (");
            // Stored IDs are pDbNumber followed by the local ID; for example, "01" and
            // "0000000042" give "010000000042".
            str.append(formatToSQL(pDbType, pDbNumber + reqID, isUnicode) + ", ");
            str.append(formatToSQL(pDbType, reqQuery, isUnicode) + ", ");
            str.append(formatToSQL(pDbType, pDbNumber + getRefID("Tyr", "Val", reqTyrID), isUnicode) + ", ");
            str.append(formatToSQL(pDbType, reqCode, isUnicode) + ", ");
            str.append(formatToSQL(pDbType, reqTitle, isUnicode) + ", ");
            str.append(formatToSQL(pDbType, pDbNumber + reqObjID, isUnicode) + ", ");
            // The same fixed suffix "0000000001" is used for both the creator and the modifier ID.
            str.append(formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ");
            str.append(formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ");
            // Each new Date() is taken separately, so the creation and update times can differ
            // slightly.
            str.append(formatToSQL(pDbType, new Date(), pDateFormat, isUnicode) + ", ");
            str.append(formatToSQL(pDbType, new Date(), pDateFormat, isUnicode));
            str.append(")");
            
            vectResult.addElement(str.toString());
            str = null;
            return vectResult;
        }
        
        /**
         * Insert this node into the database with a cached prepared statement.
         * 
         * @param cx      
         * @param pDbType      
         * @param pDbNumber      
         * @param pDateFormat
         */
        public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat) {
            String strQuery = null;
            
            // In the unicode form for pDbType 3, only the first 33 placeholders are wrapped in
            // TRANSLATE(? USING NCHAR_CS), which converts each bound string to the national
            // character set. The two dates and the remarks are bound plainly.
            if(isUnicode && pDbType == 3)
                strQuery = "INSERT INTO Requester (ReqID, ReqQuery, ReqTyrID, ReqCode, ReqTitle, ReqObjID, ReqParam1, ReqParam2, ReqParam3, ReqParam4, ReqParam5, ReqParam6, ReqParam7, ReqParam8, ReqParam9, ReqType1, ReqType2, ReqType3, ReqType4, ReqType5, ReqType6, ReqType7, ReqType8, ReqType9, ReqLookUp1, ReqLookUp2, ReqLookUp3, ReqLookUp4, ReqLookUp5, ReqLookUp6, ReqLookUp7, ReqLookUp8, ReqLookUp9, ReqCreID, ReqModID, ReqCrDt, ReqUpd, ReqRemarks) VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), ";
            else
                strQuery = "INSERT INTO Requester (ReqID, ReqQuery, ReqTyrID, ReqCode, ReqTitle, ReqObjID, ReqParam1, ReqParam2, ReqParam3, ReqParam4, ReqParam5, ReqParam6, ReqParam7, ReqParam8, ReqParam9, ReqType1, ReqType2, ReqType3, ReqType4, ReqType5, ReqType6, ReqType7, ReqType8, ReqType9, ReqLookUp1, ReqLookUp2, ReqLookUp3, ReqLookUp4, ReqLookUp5, ReqLookUp6, ReqLookUp7, ReqLookUp8, ReqLookUp9, ReqCreID, ReqModID, ReqCrDt, ReqUpd, ReqRemarks) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ";
            
            // Creator and modifier IDs are inlined as literals, not bound, so JDBC parameter
            // indexes skip them. There are 33 placeholders before them and 3 after, so the dates
            // take indexes 34 and 35 and the remarks 36, making 38 columns in all. Any column
            // added before these shifts indexes 34 to 36.
            strQuery += formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ";
            strQuery += formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ";
            strQuery += "?, ?, ?";
            strQuery += ")";
            
            // A statement prepared earlier for the same SQL text is reused; a new one is prepared
            // and cached only on a miss.
            PreparedStatement pstmt = (PreparedStatement)hashStatement.get(strQuery);
            if(pstmt == null) {
                try {
                    pstmt = cx.prepareStatement(strQuery);
                    hashStatement.put(strQuery, pstmt);
                } catch(SQLException e) {
                    // Failures are printed to System.err together with every chained exception and
                    // are not rethrown, so the caller carries on.
                    SQLException ex = e;
                    
                    System.err.println("[SQLException on 'Requester'] " + ex.getMessage());
                    while((ex = ex.getNextException()) != null)
                        System.err.println("    - " + ex.getMessage());
                }
            }
            
            String strID = null;
            // Without an obj attribute strID stays null, and the row is then skipped below.
            if(reqObjID != null)
                strID = getObjID(reqObjID);
            
            String strLng = getRefID("Tyr", "Val", reqTyrID);
            
            String strType1 = getRefID("Tyc", "Val", reqType1);
            String strType2 = getRefID("Tyc", "Val", reqType2);
            String strType3 = getRefID("Tyc", "Val", reqType3);
            String strType4 = getRefID("Tyc", "Val", reqType4);
            String strType5 = getRefID("Tyc", "Val", reqType5);
            String strType6 = getRefID("Tyc", "Val", reqType6);
            String strType7 = getRefID("Tyc", "Val", reqType7);
            String strType8 = getRefID("Tyc", "Val", reqType8);
            String strType9 = getRefID("Tyc", "Val", reqType9);
            
			// The row is written only when both the Tyr lookup of reqTyrID and the object lookup
			// return a value. Otherwise nothing is inserted and nothing is reported.
			if(strLng != null && strID != null) {
				// The cached statement still holds the previous node's values, so every index from
				// 1 to 36 is set again after the clear.
				try {
				    // clean all parameters.
				    pstmt.clearParameters();
				   	
				    pstmt.setString(1, pDbNumber + reqID);
				    pstmt.setString(2, reqQuery);
					pstmt.setString(3, pDbNumber + strLng);
					pstmt.setString(4, reqCode);
					pstmt.setString(5, reqTitle);
					pstmt.setString(6, pDbNumber + strID);
				    
					pstmt.setString(7, reqParam1);
					pstmt.setString(8, reqParam2);
					pstmt.setString(9, reqParam3);
					pstmt.setString(10, reqParam4);
					pstmt.setString(11, reqParam5);
					pstmt.setString(12, reqParam6);
					pstmt.setString(13, reqParam7);
					pstmt.setString(14, reqParam8);
					pstmt.setString(15, reqParam9);
					
					// Type values are resolved through the Tyc lookup and, like the IDs, prefixed
					// with pDbNumber.
					pstmt.setString(16, pDbNumber + strType1);
					pstmt.setString(17, pDbNumber + strType2);
					pstmt.setString(18, pDbNumber + strType3);
					pstmt.setString(19, pDbNumber + strType4);
					pstmt.setString(20, pDbNumber + strType5);
					pstmt.setString(21, pDbNumber + strType6);
					pstmt.setString(22, pDbNumber + strType7);
					pstmt.setString(23, pDbNumber + strType8);
					pstmt.setString(24, pDbNumber + strType9);

					pstmt.setString(25, reqLookUp1);
					pstmt.setString(26, reqLookUp2);
					pstmt.setString(27, reqLookUp3);
					pstmt.setString(28, reqLookUp4);
					pstmt.setString(29, reqLookUp5);
					pstmt.setString(30, reqLookUp6);
					pstmt.setString(31, reqLookUp7);
					pstmt.setString(32, reqLookUp8);
					pstmt.setString(33, reqLookUp9);
					
					// creation and update dates, then remarks
					pstmt.setTimestamp(34, new Timestamp(System.currentTimeMillis()));
					// A second currentTimeMillis call, so the creation and update stamps can
					// differ by a few milliseconds.
					pstmt.setTimestamp(35, new Timestamp(System.currentTimeMillis()));
					pstmt.setString(36, reqRemarks);
					
				    // One executeUpdate per node, with no commit here, so whether it is committed
				    // depends on the connection's auto-commit setting.
				    pstmt.executeUpdate();
				} catch(SQLException e) {
				    SQLException ex = e;
				    
				    System.err.println("[SQLException on 'Requester'] " + ex.getMessage());
				    while((ex = ex.getNextException()) != null)
				        System.err.println("    - " + ex.getMessage());
				} 
			}
        }
    }
    
    /**
     * SMSTemplate definition.
     */    
    private class SMSTemplateNode {
        private String smtID = null;
        private String smtCode = null;
        private String smtBody = null;
        
        /**
         * Construct an SMS template node from the element's attributes, with a new ID.
         * 
         * @param pNode 
         */
        public SMSTemplateNode(Element pNode) {
            NamedNodeMap attList = pNode.getAttributes();
            
            // The code and body come only from attributes; the element content is not read.
            smtCode = (attList.getNamedItem("code") == null) ? null : attList.getNamedItem("code").getNodeValue();
            smtBody = (attList.getNamedItem("body") == null) ? null : attList.getNamedItem("body").getNodeValue();
            
            // a new ID from the enclosing generator
            smtID = GenerateBase.this.getID();
        }
        
        /**
         * Retrieve the SMSTemplateNode ID.
         * 
         * @return smtID
         */
        public String getID() {
            return smtID;
        }
        
        /**
         * Build the SQL insert statement for this node.
         *  
         * @param pDbType      
         * @param pDbNumber      
         * @param pDateFormat
         * @return
         */
        public Vector getData(int pDbType, String pDbNumber, String pDateFormat) {
            // Same contract as RequesterNode.getData: one literal INSERT with all values inlined.
            Vector vectResult = new Vector();
            StringBuffer str = new StringBuffer();
            str.append("INSERT INTO SMSTemplate (SmtID, SmtCode, SmtBody, SmtCreID, SmtModID, SmtCrDt, SmtgUpd) VALUES (");
            str.append(formatToSQL(pDbType, pDbNumber + smtID, isUnicode) + ", ");
            str.append(formatToSQL(pDbType, smtCode, isUnicode) + ", ");
            str.append(formatToSQL(pDbType, smtBody, isUnicode) + ", ");
            str.append(formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ");
            str.append(formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ");
            str.append(formatToSQL(pDbType, new Date(), pDateFormat, isUnicode) + ", ");
            str.append(formatToSQL(pDbType, new Date(), pDateFormat, isUnicode));
            str.append(")");
            
            vectResult.addElement(str.toString());
            str = null;
            return vectResult;
        }
        
        /**
         * Insert this node into the database with a cached prepared statement.
         * 
         * @param cx      
         * @param pDbType      
         * @param pDbNumber      
         * @param pDateFormat
         */
        public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat) {
            String strQuery = null;
            
            // Only the three string placeholders are wrapped in TRANSLATE; the timestamps are
            // bound directly.
            if(isUnicode && pDbType == 3)
                strQuery = "INSERT INTO SMSTemplate (SmtID, SmtCode, SmtBody, SmtCreID, SmtModID, SmtCrDt, SmtUpd) VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), ";
            else
                strQuery = "INSERT INTO SMSTemplate (SmtID, SmtCode, SmtBody, SmtCreID, SmtModID, SmtCrDt, SmtUpd) VALUES (?, ?, ?, ";
            
            // With the creator and modifier IDs inlined, five placeholders remain, so the dates
            // take indexes 4 and 5.
            strQuery += formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ";
            strQuery += formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ";
            strQuery += "?, ?";
            strQuery += ")";
            
            PreparedStatement pstmt = (PreparedStatement)hashStatement.get(strQuery);
            if(pstmt == null) {
                try {
                    pstmt = cx.prepareStatement(strQuery);
                    hashStatement.put(strQuery, pstmt);
                } catch(SQLException e) {
                    SQLException ex = e;
                    
                    // The label names the table so these messages can be told apart from the
                    // Requester ones.
                    System.err.println("[SQLException on 'SMSTemplate'] " + ex.getMessage());
                    while((ex = ex.getNextException()) != null)
                        System.err.println("    - " + ex.getMessage());
                }
            }
            
			// Unlike the Requester insert, no lookup gates this one; every node is written.
			try {
			    // clean all parameters.
			    pstmt.clearParameters();

			    pstmt.setString(1, pDbNumber + smtID);
				pstmt.setString(2, smtCode);
			    pstmt.setString(3, smtBody);
				
			    // creation and update dates
			    pstmt.setTimestamp(4, new Timestamp(System.currentTimeMillis()));
			    pstmt.setTimestamp(5, new Timestamp(System.currentTimeMillis()));
				
			    pstmt.executeUpdate();
			} catch(SQLException e) {
			    SQLException ex = e;
			    
			    System.err.println("[SQLException on 'SMSTemplate'] " + ex.getMessage());
			    while((ex = ex.getNextException()) != null)
			        System.err.println("    - " + ex.getMessage());
			} 
        }
    }
}
