package com.miriro.frontline.util;
import com.miriro.frontline.FrontlineException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

public class GenerateBase {
    /**
     * Shared by all node instances; holds prepared statements keyed by their SQL text.
     */
    private Hashtable hashStatement = null;

    /**
     * Selects the TRANSLATE ... USING NCHAR_CS query form on database type 3 and is passed to
     * every formatToSQL call.
     */
    private boolean isUnicode = false;

    // Nested node classes that read XML attributes and build SQL insert statements
    // for SLA states and workflow actions.
    private class SLAStateNode{
        private String slsID = null;
        private String slsSLAID = null;
        private String slsCode = null;
        private String slsLabel = null;
        private Integer slsDelayDay = null;
        private Integer slsDelayHour = null;
        private Integer slsDelayMin = null;
        private Integer slsPrcAlarm = null;
        private Integer slsDelayMaxDay = null;
        private Integer slsDelayMaxHour = null;
        private Integer slsDelayMaxMin = null;
        private Integer slsPrcMaxAlarm = null;
        private String slsValue1 = null;
        private String slsValue2 = null;
        private String slsValue3 = null;
        private Vector slsFieldActor = null;
        private Vector slsRoles = null;

        /**
         * Reads one SLA state element from its attributes. Every attribute is optional, and a
         * missing one leaves its field null.
         */
        public SLAStateNode(Element pNode) {
            String val = null;
            String[] pSlsFieldActor = null;
            String strID = null;
            String[] pSlsRoles = null;
            Date date = null;
            // The ID is taken before the multivalue rows are built because each MultivalNode is
            // created with slsID as its parent key.
            slsID = GenerateBase.this.getID();

            NamedNodeMap attList = pNode.getAttributes();

            val = attList.getNamedItem("slacode")==null?null:attList.getNamedItem("slacode").getNodeValue();
            val = getSLAID(val);
            slsSLAID = val;

            val = attList.getNamedItem("code")==null?null:attList.getNamedItem("code").getNodeValue();
            slsCode = val;

            val = attList.getNamedItem("label")==null?null:attList.getNamedItem("label").getNodeValue();
            slsLabel = val;

            val = attList.getNamedItem("delayday")==null?null:attList.getNamedItem("delayday").getNodeValue();
            // new Integer throws NumberFormatException for a non-numeric attribute such as "2d",
            // and that aborts building the whole node. An absent attribute leaves the field null.
            slsDelayDay = val==null?null:new Integer(val);

            val = attList.getNamedItem("delayhour")==null?null:attList.getNamedItem("delayhour").getNodeValue();
            slsDelayHour = val==null?null:new Integer(val);

            val = attList.getNamedItem("delaymin")==null?null:attList.getNamedItem("delaymin").getNodeValue();
            slsDelayMin = val==null?null:new Integer(val);

            val = attList.getNamedItem("prcalarm")==null?null:attList.getNamedItem("prcalarm").getNodeValue();
            slsPrcAlarm = val==null?null:new Integer(val);

            val = attList.getNamedItem("delaymaxday")==null?null:attList.getNamedItem("delaymaxday").getNodeValue();
            slsDelayMaxDay = val==null?null:new Integer(val);

            val = attList.getNamedItem("delaymaxhour")==null?null:attList.getNamedItem("delaymaxhour").getNodeValue();
            slsDelayMaxHour = val==null?null:new Integer(val);

            val = attList.getNamedItem("delaymaxmin")==null?null:attList.getNamedItem("delaymaxmin").getNodeValue();
            slsDelayMaxMin = val==null?null:new Integer(val);

            val = attList.getNamedItem("prcmaxalarm")==null?null:attList.getNamedItem("prcmaxalarm").getNodeValue();
            slsPrcMaxAlarm = val==null?null:new Integer(val);

            // Each value is looked up in the reference returned for the same slacode and the same
            // position, so value1 pairs with getSLARefRad1, value2 with getSLARefRad2, and value3
            // with getSLARefRad3.
            String rad1 = getSLARefRad1(attList.getNamedItem("slacode")==null?null:attList.getNamedItem("slacode").getNodeValue());
            String rad2 = getSLARefRad2(attList.getNamedItem("slacode")==null?null:attList.getNamedItem("slacode").getNodeValue());
            String rad3 = getSLARefRad3(attList.getNamedItem("slacode")==null?null:attList.getNamedItem("slacode").getNodeValue());

            String val1 = getRefID(rad1, "Val", attList.getNamedItem("value1")==null?null:attList.getNamedItem("value1").getNodeValue());
            String val2 = getRefID(rad2, "Val", attList.getNamedItem("value2")==null?null:attList.getNamedItem("value2").getNodeValue());
            String val3 = getRefID(rad3, "Val", attList.getNamedItem("value3")==null?null:attList.getNamedItem("value3").getNodeValue());

            slsValue1 = val1;
            slsValue2 = val2;
            slsValue3 = val3;


            //---- multivalues
            slsFieldActor = new Vector();
            // Actors are split on commas, and each entry is added even when getFldID returns null.
            // Roles below are skipped when their ID does not resolve. An empty attribute still
            // yields one empty entry.
            pSlsFieldActor = attList.getNamedItem("actors")==null?null:attList.getNamedItem("actors").getNodeValue().split(",");
            if (pSlsFieldActor != null && pSlsFieldActor.length > 0) {
                for (int i = 0; i < pSlsFieldActor.length; i++) {

                    strID = getFldID(pSlsFieldActor[i]);

                    slsFieldActor.addElement(new MultivalNode("MvaSlsFieldActor", slsID, strID));
                }
            }

            slsRoles = new Vector();
            pSlsRoles = attList.getNamedItem("roles")==null?null:attList.getNamedItem("roles").getNodeValue().split(",");
            if (pSlsRoles != null && pSlsRoles.length > 0) {
                for (int i = 0; i < pSlsRoles.length; i++) {
                    date = null;
                    strID = null;
                    // Only roles that resolve to an ID produce a row.
                    if ((strID = getRefID("Rol", "Val", pSlsRoles[i])) != null) {
                        slsRoles.addElement(new MultivalNode("MvaSlsRoles", slsID, strID));
                    }

                }
            }


        }// SLAStateNode

        public String getID(){
            return slsID;
        }

        /**
         * Returns the statements as SQL text: the SLAState insert first, then one per actor, then
         * one per role. Each multivalue row is given its position in its own list.
         */
        public Vector getData(int pDbType, String pDbNumber, String pDateFormat){
            Vector vectResult = new Vector();
            String strLng = null;
            StringBuffer str = new StringBuffer();

            str.append("INSERT INTO SLAState (SlsID, SlsSLAID, SlsCode, SlsLabel, ");
            str.append("SlsDelayDay, SlsDelayHour, SlsDelayMin, SlsPrcAlarm, ");
            str.append("SlsDelayMaxDay, SlsDelayMaxHour, SlsDelayMaxMin, SlsPrcMaxAlarm, ");
            str.append("SlsValue1, SlsValue2, SlsValue3, SlsCreID, SlsModID, SlsCrDt, SlsUpd) VALUES (");

            // getData writes the same columns as execute, but as literal SQL text. IDs are
            // prefixed with the database number: pDbNumber "12" and the fixed user ID "0000000001"
            // give "120000000001".
            str.append(formatToSQL(pDbType, pDbNumber + slsID, isUnicode)+", ");
            str.append(formatToSQL(pDbType, pDbNumber + slsSLAID, isUnicode)+", ");
            str.append(formatToSQL(pDbType, slsCode, isUnicode)+", ");
            str.append(formatToSQL(pDbType, slsLabel, isUnicode)+", ");
            str.append(formatToSQL(pDbType, slsDelayDay, isUnicode)+", ");
            str.append(formatToSQL(pDbType, slsDelayHour, isUnicode)+", ");
            str.append(formatToSQL(pDbType, slsDelayMin, isUnicode)+", ");
            str.append(formatToSQL(pDbType, slsPrcAlarm, isUnicode)+", ");
            str.append(formatToSQL(pDbType, slsDelayMaxDay, isUnicode)+", ");
            str.append(formatToSQL(pDbType, slsDelayMaxHour, isUnicode)+", ");
            str.append(formatToSQL(pDbType, slsDelayMaxMin, isUnicode)+", ");
            str.append(formatToSQL(pDbType, slsPrcMaxAlarm, isUnicode)+", ");
            str.append(formatToSQL(pDbType, pDbNumber + slsValue1, isUnicode)+", ");
            str.append(formatToSQL(pDbType, pDbNumber + slsValue2, isUnicode)+", ");
            str.append(formatToSQL(pDbType, pDbNumber + slsValue3, isUnicode)+", ");
            str.append(formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode)+", ");
            str.append(formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode)+", ");
            str.append(formatToSQL(pDbType, new Date(), pDateFormat, isUnicode)+", ");
            str.append(formatToSQL(pDbType, new Date(), pDateFormat, isUnicode));
            str.append(")");

            // The SLAState row is added first so that the multivalue rows referencing slsID follow
            // their parent.
            vectResult.addElement(str.toString());
            str = null;


            //---- multivalues
            for(int i = 0 ; i < slsFieldActor.size() ; i++){
                vectResult.addAll(((MultivalNode) slsFieldActor.elementAt(i)).getData(pDbType, pDbNumber, pDateFormat, i));
            }// for mva

            for(int i = 0 ; i < slsRoles.size() ; i++){
                vectResult.addAll(((MultivalNode) slsRoles.elementAt(i)).getData(pDbType, pDbNumber, pDateFormat, i));
            }// for mva

            return vectResult;
        }

        /**
         * Inserts the state and then its actor and role rows through the given connection, reusing
         * cached statements.
         */
        public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat){
            PreparedStatement pstmt = null;
            int index = 0;
            String strQuery = null;
            SQLException ex = null;

            // database type 3 takes NCHAR_CS translation for unicode values (Oracle syntax)
            if (GenerateBase.this.isUnicode && pDbType == 3) {
                strQuery = "INSERT INTO SLAState (SlsID, SlsSLAID, SlsCode, SlsLabel, "
                        + "SlsDelayDay, SlsDelayHour, SlsDelayMin, SlsPrcAlarm, "
                        + "SlsDelayMaxDay, SlsDelayMaxHour, SlsDelayMaxMin, SlsPrcMaxAlarm, "
                        + "SlsValue1, SlsValue2, SlsValue3, SlsCreID, SlsModID, SlsCrDt, SlsUpd) VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), "
                        + "TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), ?, ?, ?, ?, ?, ?, ?, ?, "
                        + "TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), " + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", "
                        + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ?, ?)";
            } else {
                strQuery = "INSERT INTO SLAState (SlsID, SlsSLAID, SlsCode, SlsLabel, "
                        + "SlsDelayDay, SlsDelayHour, SlsDelayMin, SlsPrcAlarm, "
                        + "SlsDelayMaxDay, SlsDelayMaxHour, SlsDelayMaxMin, SlsPrcMaxAlarm, "
                        + "SlsValue1, SlsValue2, SlsValue3, SlsCreID, SlsModID, SlsCrDt, SlsUpd) VALUES (?, ?, ?, ?, "
                        + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", "
                        + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ?, ?)";
            }

            // Prepared statements are cached in hashStatement under their full SQL text. That text
            // embeds pDbNumber through the inlined creator and modifier IDs, so each database
            // number and unicode mode gets its own cached statement. A reused statement keeps its
            // earlier bindings, which is why clearParameters is called below.
            pstmt = (PreparedStatement) hashStatement.get(strQuery);
            if (pstmt == null) {
                try {
                    pstmt = cx.prepareStatement(strQuery);
                    hashStatement.put(strQuery, pstmt);
                } catch (SQLException e) {
                    ex = e;
                    System.err.println("[SQLException on 'SLAState'] " + ex.getMessage());
                    // getNextException walks the chain of driver errors so every chained message
                    // is printed, not only the first.
                    while ((ex = ex.getNextException()) != null) {
                        System.err.println("    - " + ex.getMessage());
                    }
                }
            }

            try {
                pstmt.clearParameters();
                // Placeholders are bound strictly in column order. There are 17 of them, because
                // SlsCreID and SlsModID are inlined as literals. Adding or moving a column means
                // changing both query variants and this binding sequence together.
                index = 1;
                pstmt.setString(index++, pDbNumber + slsID);
                pstmt.setString(index++, pDbNumber + slsSLAID);
                pstmt.setString(index++, slsCode);
                pstmt.setString(index++, slsLabel);
                // An absent attribute is bound as SQL NULL of type INTEGER rather than 0, since
                // setInt cannot carry a null.
                if (slsDelayDay == null) {
                    pstmt.setNull(index++, java.sql.Types.INTEGER);
                } else {
                    pstmt.setInt(index++, slsDelayDay.intValue());
                }
                if (slsDelayHour == null) {
                    pstmt.setNull(index++, java.sql.Types.INTEGER);
                } else {
                    pstmt.setInt(index++, slsDelayHour.intValue());
                }
                if (slsDelayMin == null) {
                    pstmt.setNull(index++, java.sql.Types.INTEGER);
                } else {
                    pstmt.setInt(index++, slsDelayMin.intValue());
                }
                if (slsPrcAlarm == null) {
                    pstmt.setNull(index++, java.sql.Types.INTEGER);
                } else {
                    pstmt.setInt(index++, slsPrcAlarm.intValue());
                }
                if (slsDelayMaxDay == null) {
                    pstmt.setNull(index++, java.sql.Types.INTEGER);
                } else {
                    pstmt.setInt(index++, slsDelayMaxDay.intValue());
                }
                if (slsDelayMaxHour == null) {
                    pstmt.setNull(index++, java.sql.Types.INTEGER);
                } else {
                    pstmt.setInt(index++, slsDelayMaxHour.intValue());
                }
                if (slsDelayMaxMin == null) {
                    pstmt.setNull(index++, java.sql.Types.INTEGER);
                } else {
                    pstmt.setInt(index++, slsDelayMaxMin.intValue());
                }
                if (slsPrcMaxAlarm == null) {
                    pstmt.setNull(index++, java.sql.Types.INTEGER);
                } else {
                    pstmt.setInt(index++, slsPrcMaxAlarm.intValue());
                }
                // A value that did not resolve stays NULL instead of becoming the database number
                // followed by "null".
                pstmt.setString(index++, slsValue1 == null ? null : pDbNumber + slsValue1);
                pstmt.setString(index++, slsValue2 == null ? null : pDbNumber + slsValue2);
                pstmt.setString(index++, slsValue3 == null ? null : pDbNumber + slsValue3);
                // Each timestamp takes its own clock reading, so the creation and update times can
                // differ by a millisecond.
                pstmt.setTimestamp(index++, new Timestamp(System.currentTimeMillis()));
                pstmt.setTimestamp(index++, new Timestamp(System.currentTimeMillis()));

                pstmt.executeUpdate();

            } catch (SQLException e) {
                // Failures are only logged. The multivalue rows below still run, so a failed
                // SLAState insert does not stop its child rows.
                ex = e;
                System.err.println("[SQLException on 'SLAState'] " + ex.getMessage());
                while ((ex = ex.getNextException()) != null) {
                    System.err.println("    - " + ex.getMessage());
                }
            }

            //---- multivalues
            for (int i = 0; i < slsFieldActor.size(); i++) {
                ((MultivalNode) slsFieldActor.elementAt(i)).execute(cx, pDbType, pDbNumber, pDateFormat, i);
            }// for mva

            for (int i = 0; i < slsRoles.size(); i++) {
                ((MultivalNode) slsRoles.elementAt(i)).execute(cx, pDbType, pDbNumber, pDateFormat, i);
            }// for mva

        }

    }// SLAStateNode

    /**
     * Builds one workflow action from an element. It extends MetaDataTransferBase so that its data
     * structure can be extended in getDataStructure.
     */
    private class WorkflowActionNode extends MetaDataTransferBase {
        private String wfaID = null;
        private String wfaMethod = null;
        private String wfaName = null;
        private String wfaDescription = null;
        private String wfaClass = null;
        private String wfaType = null;

        public WorkflowActionNode(Element pNode) {
            super();

            Element curNode = null;
            String value = null;

            wfaID = GenerateBase.this.getID();

            NamedNodeMap attList = pNode.getAttributes();
            wfaMethod   = attList.getNamedItem("method")==null?null:attList.getNamedItem("method").getNodeValue();
            wfaName   = attList.getNamedItem("name")==null?null:attList.getNamedItem("name").getNodeValue();
            wfaClass   = attList.getNamedItem("class")==null?null:attList.getNamedItem("class").getNodeValue();
            wfaType   = attList.getNamedItem("type")==null?null:attList.getNamedItem("type").getNodeValue();


            // getElementsByTagName returns description elements at any depth under the node, in
            // document order. Non-empty contents are joined with no separator, so "Send " and
            // "mail" give "Send mail". The field stays null if every description is empty.
            NodeList refNodes = pNode.getElementsByTagName("description");

            if (refNodes != null) {
                for (int i = 0; i < refNodes.getLength(); i++) {
                    curNode = (Element) refNodes.item(i);
                    value = getNodeContent(curNode);
                    if (StringUtils.isNotEmpty(value) ){
                        if(wfaDescription == null){
                        	wfaDescription = value;
                        }else{
                        	wfaDescription = wfaDescription + StringUtils.defaultString(value);
                        }
                        
                    }
                }
            }


        }// WorkflowActionNode

        public String getID() {
            return wfaID;
        }

        public String getWfaMethod(){
        	return wfaMethod;
        }
        
        public String getWfaClass(){
        	return wfaClass;
        }
        
        
        public Vector getData(int pDbType, String pDbNumber, String pDateFormat) {

            Vector vectResult = new Vector();
            StringBuffer str = new StringBuffer();

            str.append("INSERT INTO WorkflowAction (WfaID, WfaMethod, WfaName, WfaDescription, WfaClass, wfaType, ");
            str.append("WfaCreID, WfaModID, WfaCrDt, WfaUpd) VALUES (");

            str.append(formatToSQL(pDbType, pDbNumber + wfaID, isUnicode) + ", ");
            str.append(formatToSQL(pDbType, wfaMethod, isUnicode) + ", ");
            str.append(formatToSQL(pDbType, wfaName, isUnicode) + ", ");
            str.append(formatToSQL(pDbType, wfaDescription, isUnicode) + ", ");
            str.append(formatToSQL(pDbType, wfaClass, isUnicode) + ", ");
            str.append(formatToSQL(pDbType, wfaType, isUnicode) + ", ");
            str.append(formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ");
            str.append(formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ");
            str.append(formatToSQL(pDbType, new Date(), pDateFormat, isUnicode) + ", ");
            str.append(formatToSQL(pDbType, new Date(), pDateFormat, isUnicode));
            str.append(")");

            vectResult.addElement(str.toString());

            return vectResult;
        }

        public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat) {
            PreparedStatement pstmt = null;
            int index = 0;
            String strQuery = null;
            SQLException ex = null;

            // database type 3 takes NCHAR_CS translation for unicode values (Oracle syntax)
            if (GenerateBase.this.isUnicode && pDbType == 3) {
                // Every string placeholder is wrapped in TRANSLATE; the two timestamp placeholders
                // are not.
                strQuery = "INSERT INTO WorkflowAction (WfaID, WfaMethod, WfaName, WfaDescription, WfaClass, wfaType, "
                        + "WfaCreID, WfaModID, WfaCrDt, WfaUpd) VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), "
                        + "TRANSLATE(? USING NCHAR_CS),TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), " + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", "
                        + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ?, ?)";
            } else {
                strQuery = "INSERT INTO WorkflowAction (WfaID, WfaMethod, WfaName, WfaDescription, WfaClass, wfaType, "
                        + "WfaCreID, WfaModID, WfaCrDt, WfaUpd) VALUES (?, ?, ?, ?, ?, ?, " + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", "
                        + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ?, ?)";
            }

            pstmt = (PreparedStatement) hashStatement.get(strQuery);
            if (pstmt == null) {
                try {
                    pstmt = cx.prepareStatement(strQuery);
                    hashStatement.put(strQuery, pstmt);
                } catch (SQLException e) {
                    ex = e;
                    System.err.println("[SQLException on 'WorkflowAction'] " + ex.getMessage());
                    while ((ex = ex.getNextException()) != null) {
                        System.err.println("    - " + ex.getMessage());
                    }
                }
            }

            try {
                pstmt.clearParameters();
                // The same rule applies here: eight placeholders are bound in column order, and
                // WfaCreID and WfaModID are inlined into the query text.
                index = 1;
                pstmt.setString(index++, pDbNumber + wfaID);
                pstmt.setString(index++, wfaMethod);
                pstmt.setString(index++, wfaName);
                pstmt.setString(index++, wfaDescription);
                pstmt.setString(index++, wfaClass);
                // The type is stored as a reference ID prefixed with the database number, not as
                // the raw attribute text.
                pstmt.setString(index++, (wfaType == null) ? null : pDbNumber + getRefID("Twf", "Val", wfaType));
                pstmt.setTimestamp(index++, new Timestamp(System.currentTimeMillis()));
                pstmt.setTimestamp(index++, new Timestamp(System.currentTimeMillis()));

                pstmt.executeUpdate();

            } catch (SQLException e) {
                ex = e;
                System.err.println("[SQLException on 'WorkflowAction'] " + ex.getMessage());
                while ((ex = ex.getNextException()) != null) {
                    System.err.println("    - " + ex.getMessage());
                }
            }

        }// execute()
        
        /**
         * Adds a combined key so that class and method can be matched as one value. Class "Mailer"
         * and method "send" give "Mailer#_#send", and a missing part appears as "null".
         */
        @Override
        public HashMap<String,Object> getDataStructure() throws FrontlineException{
            
            HashMap<String,Object> rtrn = super.getDataStructure();
            String concatKey = "WfaClass#_#WfaMethod";
            String concatVal = wfaClass + "#_#" + wfaMethod;
            rtrn.put(concatKey , concatVal);
            
            return rtrn;
        }
    }// WorkflowActionNode
}
