package com.miriro.frontline.util;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Helper for building schema upgrade scripts. The lookup tables must be filled before the get*Node
 * helpers run, because those helpers do not check for a missing table.
 */
public class UpgradeBase {

    /**
     * Created on first use by getPreparedStatement. Maps exact query text to its prepared
     * statement.
     */
    private Hashtable hashStatement                 = null;
    private String strSystemActorID                 = null;
    private IDFactoryNode idFactoryNode             = null;
    private Hashtable hashTablesByName              = null;
    private Hashtable hashTablesByRadical           = null;
    private Hashtable hashObjectsBySql              = null;
    private Hashtable hashObjectsByRadical          = null;
    private Hashtable hashListByCode                = null;
    private Hashtable<String, SnapshotDisplayNode> hashSnapshotDisplayByCode = null;
    private Hashtable<String, DynamicFilterNode> hashDynamicFilterByCode = null;


    /**
     * Selects the SQL dialect in every generator below. Each method branches on these numeric
     * codes.
     */
    private int dbType                              = 1 ;

    private boolean isUnicode                       = false ;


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
                case 3 :
                    // In a SimpleDateFormat pattern, two single quotes print one literal quote, so
                    // the formatted value comes out already wrapped in quotes.
                    sdf = new SimpleDateFormat("''dd/MM/yyyy HH:mm:ss''");
                    return "TO_DATE(" + sdf.format((Date)pValue) + ", 'DD/MM/YYYY HH24:MI:SS')";
                case 4 :
                    sdf = new SimpleDateFormat("''yyyy-MM-dd HH:mm:ss.SSS''");
                    return "CONVERT(DATETIME, " + sdf.format((Date)pValue) + ", 121)";
                case 5 :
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
        if((isUnicode) && (pDbType == 3)) {
            return "N'" + com.miriro.frontline.Utils.replace(strValue, "'", "''") + "'" ;
        }
        if((isUnicode) && (pDbType == 4)) {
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
            case 1 :
            case 2 :
            case 4 :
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
            case 3 :
                {
                    StringBuffer buf  = new StringBuffer();
                    buf.append("CREATE VIEW Languages AS \n");
                    buf.append("\t SELECT RefID, RefVal FROM RefValues, Tables \n");
                    buf.append("\t WHERE RefTabID = TabID AND TabRadical = \n");
                    buf.append(formatToSQL(dbType, "Lna", isUnicode));
                    buf.append("\t  WITH READ ONLY \n");
                    return buf.toString();
                }
            case 5 :
            case 7 :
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
            case 3 :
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
            case 7 :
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
            objResult = (DynamicFilterNode)hashDynamicFilterByCode.get(code);
        }
        return objResult;
    }

    private SnapshotDisplayNode getSnapshotDisplayNode(String code) {
        SnapshotDisplayNode objResult = null ;
        if(code != null) {
            objResult = (SnapshotDisplayNode)hashSnapshotDisplayByCode.get(code);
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
                case 2 :
                    return (isUnicode) ? "NCHAR(16)" : "CHAR(16)";
                case 3 :
                    return (isUnicode) ? "NCHAR(16)" : "CHAR(16)";
                case 4 :
                    return (isUnicode) ? "NCHAR(16)" : "CHAR(16)";
            }
            return "CHAR(16)";
        }
        else if(("CHAR|VARCHAR|LONGVARCHAR|CLOB".equalsIgnoreCase(pType))
             || ("STRING".equalsIgnoreCase(pType))) {
            if(pSize > 0){
                switch(pDbType) {
                    case 2 :
                        return (isUnicode) ? "NVARCHAR("+pSize+")" : "VARCHAR("+pSize+")" ;
                    case 3 :
                        return (isUnicode) ? "NVARCHAR2("+pSize+")" : "VARCHAR("+pSize+")" ;
                    case 4 :
                        return (isUnicode) ? "NVARCHAR("+pSize+")" : "VARCHAR("+pSize+")" ;
                }
                return "VARCHAR("+pSize+")" ;
            }
            else {
                switch(pDbType) {
                    case 1 :
                        return "LONG VARCHAR" ;
                    case 2 :
                        return "TEXT" ;
                    case 3 :
                        // With isUnicode set, type 3 is limited to 2000 characters and type 4 to
                        // 4000 characters, half of their non-Unicode sizes.
                        return (isUnicode) ? "NVARCHAR2(2000)" : "VARCHAR(4000)" ;
                    case 4 :
                        return (isUnicode) ? "NVARCHAR(4000)" : "VARCHAR(8000)" ;
                    case 5 :
                        return "VARCHAR(4000)" ;
                    case 6 :
                        return "MEDIUMTEXT" ;
                    case 7 :
                        return "TEXT" ;
                }
            }
        }
        else if("BINARY|VARBINARY|LONGVARBINARY|BLOB".equalsIgnoreCase(pType)) {
            switch(pDbType) {
                case 1 :
                    return "LONG BINARY" ;
                case 2 :
                    return "IMAGE" ;
                case 3 :
                    return "BLOB" ;
                case 4 :
                    return "IMAGE" ;
                case 5 :
                    return "BLOB(15M)" ;
                case 6 :
                    return "MEDIUMBLOB" ;
                case 7 :
                    return "BYTEA" ;
            }
        }
        else if("INTEGER".equalsIgnoreCase(pType)) {
            return "INTEGER" ;
        }
        else if(("TIMESTAMP".equalsIgnoreCase(pType)) || ("DATE".equalsIgnoreCase(pType))
             || ("TIME".equalsIgnoreCase(pType))) {
            switch(pDbType) {
                case 1 :
                    return "DATETIME" ;
                case 2 :
                    return "DATETIME" ;
                case 3 :
                    return "DATE" ;
                case 4 :
                    return "DATETIME" ;
                case 5 :
                    return "TIMESTAMP" ;
                case 6 :
                    return "DATETIME" ;
                case 7 :
                    return "TIMESTAMP" ;
            }
        }
        else if("TINYINT".equalsIgnoreCase(pType)) {
            switch(pDbType) {
                case 1 :
                    return "TINYINT" ;
                case 2 :
                    return "TINYINT" ;
                case 3 :
                    return "SMALLINT" ;
                case 4 :
                    return "TINYINT" ;
                case 5 :
                    return "SMALLINT" ;
                case 6 :
                    return "TINYINT" ;
                case 7 :
                    return "SMALLINT" ;
            }
        }
        else if(("FLOAT|DOUBLE".equalsIgnoreCase(pType)) || ("REAL".equalsIgnoreCase(pType))) {
            // Both DOUBLE and FLOAT from convertFieldType end up here. They map to the same SQL
            // type, which is NUMERIC for type 7 and FLOAT elsewhere.
            switch(pDbType) {
                case 7 :
                    return "NUMERIC" ;
            }
            return "FLOAT" ;
        }
        else if("BIGINT".equalsIgnoreCase(pType)) {
            switch(pDbType) {
                case 1 :
                    return "BIGINT" ;
                case 2 :
                    return "BIGINT" ;
                case 3 :
                    return "NUMBER(38, 0)" ;
                case 4 :
                    return "BIGINT" ;
                case 5 :
                    return "DECIMAL" ;
                case 6 :
                    return "BIGINT" ;
                case 7 :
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

}
