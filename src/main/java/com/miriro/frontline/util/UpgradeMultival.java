/*
 * Converts every field flagged as multivalued (FldMultival = 1) in the Field catalogue into its
 * own table named Mva plus the field's FldSql. main parses the command-line options, opens a JDBC
 * connection through ConnectionProfile (read from an XML file) and runs one catalogue query. For
 * each returned field it picks a value column and SQL type through getSQLType. It then optionally
 * creates the table, optionally adds a foreign key to the owning object table, and copies rows
 * from Multival, committing after each field. With -test the statements are only logged at debug
 * level and nothing is executed.
 */
package com.miriro.frontline.util;

import com.miriro.frontline.FrontlineException;

import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

/** utility for converting direct multivalued fields into mono-value table product. */
public class UpgradeMultival {

    private static final Log logger = LogFactory.getLog(UpgradeMultival.class);

    /**
     * Vendor codes that select a branch in the getSQLType switches; main maps the -db text to one
     * of them, and any text it does not recognise stays SYBASA.
     */
    private static final int SYBASA = 1
                            ,SYBASE = 2
                            ,ORACLE = 3
                            ,MSSQL = 4
                            ,DB2 = 5
                            ,POSTGRESQL = 6;

    /**
     * Holds the four JDBC settings read from an XML profile file and opens a connection from them.
     */
    private static class ConnectionProfile {
        
        private String dbClassName = null
                      ,dbUrl = null
                      ,dbLogin = null
                      ,dbPassword = null;

        /**
         * Parses pFileName and reads the "value" attribute of the first dbclassname, dburl,
         * dblogin and dbpassword element found anywhere under the root; a missing element or
         * attribute leaves that setting null. Any read or parse failure is logged and rethrown as
         * FrontlineException.
         */
        public ConnectionProfile(final String pFileName) throws FrontlineException {
            Document doc = null;

            try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                // external entities are not resolved when reading the profile
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                factory.setExpandEntityReferences(false);
                doc = factory
                    .newDocumentBuilder()
                    .parse(new FileInputStream(pFileName));
            } catch(Exception ex) {
                logger.error("STACK TRACE", ex);
                throw new FrontlineException("[ConnectionProfile] unable to load '"+pFileName+"'");
            }

            Element pNode = doc.getDocumentElement();
            NodeList nodes = null;
            NamedNodeMap attList = null;

            nodes = pNode.getElementsByTagName("dbclassname");
            if(nodes.getLength() > 0) {
                attList = nodes.item(0).getAttributes();
                dbClassName = attList.getNamedItem("value") == null 
                    ? null : attList.getNamedItem("value").getNodeValue();
            }

            nodes = pNode.getElementsByTagName("dburl");
            if(nodes.getLength() > 0) {
                attList = nodes.item(0).getAttributes();
                dbUrl = attList.getNamedItem("value") == null 
                    ? null : attList.getNamedItem("value").getNodeValue();
            }

            nodes = pNode.getElementsByTagName("dblogin");
            if(nodes.getLength() > 0) {
                attList = nodes.item(0).getAttributes();
                dbLogin = attList.getNamedItem("value") == null 
                    ? null : attList.getNamedItem("value").getNodeValue();
            }

            nodes = pNode.getElementsByTagName("dbpassword");
            if(nodes.getLength() > 0) {
                attList = nodes.item(0).getAttributes();
                dbPassword = attList.getNamedItem("value") == null 
                    ? null : attList.getNamedItem("value").getNodeValue();
            }

            logger.debug("[ConnectionProfile]");
            logger.debug("    - dbClassName = "+dbClassName);
            logger.debug("    - dbUrl = "+dbUrl);
            logger.debug("    - dbLogin = "+dbLogin);
            // The password is masked in the log and only its presence is shown.
            logger.debug("    - dbPassword = "+(dbPassword == null ? null : "********"));
        }

        /**
         * Loads the driver class when one is named, but a load failure is only logged and
         * DriverManager is still asked for a connection. Auto-commit is turned off, which the
         * commit and rollback calls in main depend on for per-field transactions.
         */
        public Connection getConnection() throws SQLException {
            try {
                if(dbClassName != null)
                    Class.forName(dbClassName);
            } catch(Exception ex) {
                logger.error("[ConnectionProfile] unable to load jdbc driver");
                logger.error("STACK TRACE", ex);
            }

            Connection cx = DriverManager.getConnection(dbUrl, dbLogin, dbPassword);

            if(cx == null)
                return null;

            cx.setAutoCommit(false);

            return cx;
        }
    }

    /**
     * Turns the arguments into a table of option to value, and positional words go into a Vector
     * under "args". An option takes the next word as its value unless that word starts with "-" or
     * is absent, in which case the value is "". Example: {"-db","Oracle","-tables","-fk"} gives
     * -db="Oracle", -tables="" (the index is stepped back so "-fk" is read as an option) and
     * -fk="" (end of array). A lone "-" is not stored because the length must exceed one.
     */
    private static Hashtable getArguments(final String[] args) {
        Hashtable hashResult = new Hashtable();

        for(int i = 0; i < args.length; i++) {
            String paramOption = args[i];

            if(paramOption.startsWith("-")) {
                i++;
                String paramValue = null;

                if(i < args.length && ! args[i].startsWith("-"))
                    paramValue = args[i];
                else {
                    i--;
                    paramValue = "";
                }

                if(paramOption.length() > 1 && paramValue != null)
                    hashResult.put(paramOption, paramValue);
            } else {
                Vector vectArgs = (Vector) hashResult.get("args");
                if(vectArgs == null)
                    vectArgs = new Vector();
                vectArgs.addElement(args[i]);
                hashResult.put("args", vectArgs);
            }
        }
        return hashResult;
    }

    /**
     * Returns null when the profile cannot be loaded (the error is logged); main then fails on
     * createStatement and ends in its generic catch.
     */
    private static Connection getConnection(final String pName) throws SQLException {
        ConnectionProfile cp = null;
        try {
            cp = new ConnectionProfile(pName);
        } catch (Exception ex) {
            logger.error("STACK TRACE", ex);
        }

        if(cp == null) {
            return null;
        }

        return cp.getConnection();
    }

    /**
     * Passes -1 as the size, so text types fall through to the vendor-specific long text type
     * instead of VARCHAR(n).
     */
    private static String getSQLType(final int pDbType, final String pType) {
        return getSQLType(pDbType, pType, -1L);
    }

    /**
     * Maps a type code and a vendor to a column type for CREATE TABLE. Codes are compared as whole
     * strings, so "CHAR|VARCHAR|LONGVARCHAR|CLOB" is one code, not a list. Example: that code with
     * size 255 returns "VARCHAR(255)" before any vendor check; with -1 on ORACLE it returns
     * "VARCHAR(4000)". An unknown code, or a vendor outside the switch cases, returns null, except
     * for the float codes, whose default is FLOAT.
     */
    private static String getSQLType(final int pDbType, final String pType, final long pSize) {

        if("ID".equalsIgnoreCase(pType)) {
             return "CHAR(16)";
        } else if("CHAR|VARCHAR|LONGVARCHAR|CLOB".equalsIgnoreCase(pType)) {

            if(pSize > 0)
                return "VARCHAR("+pSize+")";

            switch(pDbType) {
                case SYBASA :
                    return "LONG VARCHAR";
                case SYBASE :
                    return "TEXT";
                case ORACLE :
                    return "VARCHAR(4000)";
                case MSSQL :
                    return "VARCHAR(8000)";
                case DB2 :
                    return "LONG VARCHAR";
                case POSTGRESQL :
                    return "TEXT";
            }

        } else if("BINARY|VARBINARY|LONGVARBINARY|BLOB".equalsIgnoreCase(pType)) {

            switch(pDbType) {
                case SYBASA :
                    return "LONG BINARY";
                case SYBASE :
                    return "IMAGE";
                case ORACLE :
                    return "BLOB";
                case MSSQL :
                    return "IMAGE";
                case DB2 :
                    return "BLOB(15M)";
                case POSTGRESQL :
                    return "BYTEA";
            }
        } else if("INTEGER".equalsIgnoreCase(pType)) {
            return "INTEGER";
        } else if("TIMESTAMP".equalsIgnoreCase(pType) || 
                  "DATE".equalsIgnoreCase(pType) ||
                  "TIME".equalsIgnoreCase(pType)) {
            switch(pDbType) {
                case SYBASA :
                      return "DATETIME";
                case SYBASE :
                      return "DATETIME";
                case ORACLE :
                      return "DATE";
                case MSSQL :
                      return "DATETIME";
                case DB2 :
                      return "TIMESTAMP";
                case POSTGRESQL:
                    return "TIMESTAMP";
            }
        } else if("TINYINT".equalsIgnoreCase(pType)) {

            switch(pDbType) {
                case SYBASA :
                    return "TINYINT";
                case SYBASE :
                    return "TINYINT";
                case ORACLE :
                    return "SMALLINT";
                case MSSQL :
                    return "TINYINT";
                case DB2 :
                    return "SMALLINT";
                case POSTGRESQL :
                    return "SMALLINT";
            }
        } else if("FLOAT|DOUBLE".equalsIgnoreCase(pType) || "REAL".equalsIgnoreCase(pType)) {
            switch(pDbType) {
                case POSTGRESQL :
                    return "NUMERIC";
                default:
                    return "FLOAT";
            }
        } else if("BIGINT".equalsIgnoreCase(pType)) {

            switch(pDbType) {
                case SYBASA :
                    return "BIGINT";
                case SYBASE :
                    return "BIGINT";
                case ORACLE :
                    return "NUMBER(38, 0)";
                case MSSQL :
                    return "BIGINT";
                case DB2 :
                    return "DECIMAL(32, 0)";
                case POSTGRESQL :
                    return "BIGINT";
            }
        } else if("BIT".equalsIgnoreCase(pType)) {
            return "INTEGER";

        } else if("SMALLINT".equalsIgnoreCase(pType)) {

            return "SMALLINT";
        }

        return null;
    }

    /**
     * Requires -db and -profile and exits with status 1 otherwise. -tables, -fk and -test are read
     * by presence only, so their values are ignored.
     */
    public static void main(String[] args) {
        Hashtable hashArgs = getArguments(args);

        if(! hashArgs.containsKey("-db") ||
           ! hashArgs.containsKey("-profile")) {
            showSyntax();
            System.exit(1);
        }

        long beginTime = System.currentTimeMillis();

        boolean needTables = hashArgs.containsKey("-tables")
           ,needFK = hashArgs.containsKey("-fk")
           ,isTest = hashArgs.containsKey("-test");

        String strDbType = (String) hashArgs.get("-db");

        int nDbType = SYBASA;

        if(strDbType == null) {
            nDbType = SYBASA;
        } else if("Sybase ASE".equalsIgnoreCase(strDbType)) {
            nDbType = SYBASE;
        } else if("Oracle".equalsIgnoreCase(strDbType)) {
            nDbType = ORACLE;
        } else if("MSSQL".equalsIgnoreCase(strDbType)) {
            nDbType = MSSQL;
        } else if("DB2".equalsIgnoreCase(strDbType)) {
            nDbType = DB2;
        } else if("PostgreSQL".equalsIgnoreCase(strDbType)) {
            nDbType = POSTGRESQL;
        }

        Connection cx = null;
        Statement stmt = null, stmtUpd = null;

        try {
            String strQuery = null;

            // Oracle uses the (+) outer-join form and the other vendors an ANSI LEFT OUTER JOIN.
            // In both, RefVal is null for a field with no matching RefValues row.
            if(nDbType == ORACLE) {
                strQuery = "SELECT FldSql, ObjSql, ObjRadical, RefVal, FldFobID, FldTabID, FldID\n"
                + "FROM Field, Objects, RefValues\n"
                + "WHERE FldMultival IS NOT NULL AND FldMultival = 1\n"
                + "	AND ObjID = FldObjID\n"
                + " AND RefID (+) = FldFltID";
            } else {
                strQuery = "SELECT FldSql, ObjSql, ObjRadical, RefVal, FldFobID, FldTabID, FldID\n"
                + "FROM Objects, Field\n"
                + "	LEFT OUTER JOIN RefValues ON RefID = FldFltID\n"
                + "WHERE FldMultival IS NOT NULL AND FldMultival = 1\n"
                + "	AND ObjID = FldObjID";
            }

            cx = getConnection((String) hashArgs.get("-profile"));
            stmt = cx.createStatement();
            stmtUpd = cx.createStatement();

            ResultSet rs = stmt.executeQuery(strQuery);

            while(rs.next()) {

                String strFldSql = rs.getString(1),
                       strObjSql = rs.getString(2),
                       strObjRadical = rs.getString(3),
                       strFldFltCode = rs.getString(4),
                       strFldID = rs.getString(7),
                       strSQLData = null,
                       strSQLType = null;

                // When neither FldFobID nor FldTabID is set, the value column follows the field's
                // type code in RefVal; otherwise the values are row identifiers stored as text in
                // an ID column.
                if(rs.getString(5) == null && rs.getString(6) == null) {

                    // Example: RefVal "TINYINT" gives MvaInteger typed INTEGER, because every
                    // integer code is widened to getSQLType(..., "INTEGER"). Text values are
                    // capped at VARCHAR(255).
                    if("CHAR|VARCHAR|LONGVARCHAR|CLOB".equals(strFldFltCode)) {
                        strSQLData = "MvaText";
                        strSQLType = getSQLType(nDbType, "CHAR|VARCHAR|LONGVARCHAR|CLOB", 255L);
                    } else if("TIMESTAMP".equals(strFldFltCode) ||
                              "TIME".equals(strFldFltCode) ||
                              "DATE".equals(strFldFltCode)) {
                        strSQLData = "MvaDateTime";
                        strSQLType = getSQLType(nDbType, "TIMESTAMP");
                    } else if("REAL".equals(strFldFltCode) ||
                              "FLOAT|DOUBLE".equals(strFldFltCode)) {
                        strSQLData = "MvaFloat";
                        strSQLType = getSQLType(nDbType, "FLOAT|DOUBLE");
                    } else if("INTEGER".equals(strFldFltCode) ||
                              "TINYINT".equals(strFldFltCode) ||
                              "BIGINT".equals(strFldFltCode) ||
                              "SMALLINT".equals(strFldFltCode) ) {
                        strSQLData = "MvaInteger";
                        strSQLType = getSQLType(nDbType, "INTEGER");
                    } else if("BIT".equals(strFldFltCode) ) {
                        strSQLData = "MvaInteger";
                        strSQLType = getSQLType(nDbType, "BIT");

                    } else {
                        logger.debug("The field "+strFldSql+" has type "+strFldFltCode+". This type cannot be multivalued. The field is skipped.");
                        // A null or unlisted RefVal skips the field before any statement is built
                        // or committed.
                        continue;
                    }

                } else {
                    //Si FldFobID ou FldTabID est renseigné
                    //la donnée = identifiant unique de la table (souvent l'identifiant unique d'un autre module...) (ID)
                    strSQLData = "MvaText";
                    strSQLType = getSQLType(nDbType, "ID");
                }

                if(needTables) {
                    // Example for FldSql "Tags" with an integer code: CREATE TABLE MvaTags with
                    // MvaID CHAR(16) NOT NULL as primary key, MvaColID CHAR(16), MvaInteger
                    // INTEGER and MvaPosition INTEGER NULL.
                    strQuery = "CREATE TABLE Mva"+strFldSql+" (\n"
                    + "MvaID "+getSQLType(nDbType, "ID")+" NOT NULL\n"
                    +", MvaColID "+getSQLType(nDbType, "ID")+"\n"
                    +", "+strSQLData+" "+strSQLType+"\n"
                    +", MvaPosition "+getSQLType(nDbType, "INTEGER")+" NULL\n"
                    +", PRIMARY KEY (MvaID)\n"
                    +")";

                    if(isTest) {
                        logger.debug(strQuery);
                    } else {
                        try {
                            stmtUpd.executeUpdate(strQuery);
                        } catch(SQLException e) {
                            SQLException ex = e;

                            logger.error("SQLException on creating Mva"+strFldSql);
                            logger.error("    "+ex.getMessage());
                            // Walks the SQLException chain so each vendor message in the chain is
                            // logged.
                            while( ( ex = ex.getNextException() ) != null ) {
                                logger.error("    "+ex.getMessage());
                            }
                            logger.error(strQuery);

                            // A failed CREATE rolls back this field's work and skips its foreign
                            // key and data copy; fields already committed stay in place.
                            cx.rollback();
                            continue;
                        }
                    }
                }

                if(needFK) {
                    // The constraint name is FK_ followed by FldID with its first six characters
                    // removed; a FldID shorter than six characters throws here, and the outer
                    // catch ends the whole run. The key points MvaColID at the object table's
                    // radical+ID column with cascading deletes.
                    strQuery = "ALTER TABLE Mva"+strFldSql+" ADD CONSTRAINT FK_"+strFldID.substring(6)+"_1 FOREIGN KEY (MvaColID) REFERENCES "+strObjSql+" ("+strObjRadical+"ID) ON DELETE CASCADE";

                    if(isTest) {
                        logger.debug(strQuery);
                    } else {
                        // Unlike CREATE, a failed ALTER is only logged, and the copy below still
                        // runs for this field.
                        try {
                            stmtUpd.executeUpdate(strQuery);
                        } catch(SQLException e) {
                            SQLException ex = e;

                            logger.error("SQLException on creating foreign key for table Mva"+strFldSql);
                            logger.error("    "+ex.getMessage());
                            while( ( ex = ex.getNextException() ) != null ) {
                                logger.error("    "+ex.getMessage());
                            }
                            logger.error(strQuery);
                        }
                    }
                }

                // Copies the field's rows from Multival into the new table, joined to the object
                // table, keeping MvaID and MvaPosition. The value column has the same name in the
                // source and the target.
                strQuery = "INSERT INTO Mva"+strFldSql+" (MvaID, MvaColID, "+strSQLData+", MvaPosition) SELECT MvaID, "+strObjRadical+"ID, "+strSQLData+", MvaPosition FROM "+strObjSql+", Multival WHERE MvaColID = "+strFldSql;

                if(isTest) {
                    logger.debug(strQuery);
                } else {
                    try {
                        stmtUpd.executeUpdate(strQuery);
                    } catch(SQLException e) {
                        SQLException ex = e;

                        logger.error("SQLException on updating content for table Mva"+strFldSql);
                        logger.error("    "+ex.getMessage());
                        while( ( ex = ex.getNextException() ) != null ) {
                            logger.error("    "+ex.getMessage());
                        }
                        logger.error(strQuery);
                    }
                }

                // Commits once per field, so in effect each field is its own transaction, and a
                // failed INSERT still commits whatever the CREATE and ALTER did.
                cx.commit();
            }
            rs.close();
        } catch(SQLException e) {
            SQLException ex = e;

            logger.error("SQLException : "+ex.getMessage());
            while( ( ex = ex.getNextException() ) != null ) {
                logger.error("    "+ex.getMessage());
            }
            logger.error("STACK TRACE", e);
        } catch(Exception ex) {
            logger.error("STACK TRACE", ex);
        } finally {
            // Each close sits in its own try, so a null or failing resource does not stop the
            // others from closing; they are closed in reverse order of creation.
            try {stmtUpd.close();} catch(Exception ex) {}
            try {stmt.close();} catch(Exception ex) {}
            try {cx.close();} catch(Exception ex) {}
        }

        logger.debug("Processing time : "+(System.currentTimeMillis() - beginTime)+"ms");

        // Exits with status 0 even when errors were logged above.
        System.exit(0);
    }

    /**
     * Prints the usage text at info level; main calls it before exiting with status 1.
     */
    private static void showSyntax() {
        logger.info("UpgradeMultival (c) Sample CRM november 2002");
        logger.info("");
        logger.info("syntax :");
        logger.info("    UpgradeMultival");
        logger.info("            -db (\"Sybase ASA\"|\"Sybase ASE\"|Oracle|MSSQL|DB2)\"Sybase ASA\"");
        logger.info("            [-profile <profile.xml>]");
        logger.info("            [-tables]");
        logger.info("            [-fk]");
        logger.info("            [-unicode]");
        logger.info("            [-test]");
        logger.info("");
        logger.info("    -db        code for database vendor");
        logger.info("");
        logger.info("    -profile   name of the file containing connection profile to target database");
        logger.info("");
        logger.info("    -tables    if present, multival tables are created.");
        logger.info("");
        logger.info("    -fk        if present, foreign keys are generated.");
        logger.info("");
        logger.info("    -unicode   if present, unicode is used.");
        logger.info("");
        logger.info("    -test      if present, queries are not executed but written on System.out.");
        logger.info("");
    }
}
