package com.miriro.frontline.util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Builds Field metadata rows, either as SQL text (getData) or by running a cached
 * PreparedStatement (execute).
 */
public class GenerateBase {
    /** All prepared statements */
    private Hashtable hashStatement = null;
    
    /**
     * When set and the database type is 3, execute wraps character parameters in TRANSLATE. It is
     * also passed to every formatToSQL call.
     */
    private boolean isUnicode = false;

    private interface XmlNode {
        public String getName();
        public String getID();
    }

    private class FieldNode extends MetaDataTransferBase implements XmlNode{

        private String fldID = null;
        private String fldSql = null;
        private String fldDisplay = null;
        private String fldDisplayLabel = null;
        private boolean fldStd = true;
        private String fldFob = null;
        private String fldRef = null;
        private String fldRefCol = null;
        private String fldType = null;
        private Integer fldSize = null;
        private boolean fldMultival = false;
        private boolean fldOwner = false;
        private boolean fldCriteria = false;
        private boolean fldAlterTable = false;
        /**
         * Integer.MIN_VALUE means "no delete policy" and is written as SQL NULL.
         */
        private Integer fldDelPolicy = Integer.MIN_VALUE;
        /**
         * Must be set before getData or execute runs, because both unbox it without a null check.
         * Integer.MIN_VALUE is written as NULL.
         */
        private Integer fldNum = null;
        private boolean fldModificationLogged = false;
        private String fldIndexPolicy = null;
        private String fldDisplayPolicy = null;
        
        /**
         * Returns a Vector holding one INSERT string with every value inlined as a literal, and
         * executes nothing. Unlike execute, its column list has no FldModificationLogged, so this
         * statement leaves that column unset.
         */
        public Vector getData( int pDbType, String pRadical, String pDbNumber, String pDateFormat, String pObjID, int pNum ) {
            Vector vectResult = new Vector( );
            String strID = null;

            StringBuffer str = new StringBuffer( );

            str.append( "INSERT INTO Field (FldID, FldObjID, FldSql, FldDisplay, FldDisplayLabel, FldFltID, FldNum, FldStd, FldTabID, FldSize, FldControl, FldMultival, FldFobID, FldOwner, FldCriteria, FldAlterTable, FldDelPolicy, FldCreID, FldModID, FldCrDt, FldUpd, FldDisplayPolicy, FldIndexPolicy) VALUES (" );

            // IDs are made by plain concatenation: pDbNumber "X" with fldID "123" gives "X123".
            str.append( formatToSQL( pDbType, pDbNumber + fldID, GenerateBase.this.isUnicode ) + ", " );
            str.append( formatToSQL( pDbType, pDbNumber + pObjID, GenerateBase.this.isUnicode ) + ", " );
            str.append( formatToSQL( pDbType, pRadical + fldSql, GenerateBase.this.isUnicode ) + ", " );
            str.append( formatToSQL( pDbType, fldDisplay, GenerateBase.this.isUnicode ) + ", " );
            str.append( formatToSQL( pDbType, fldDisplayLabel, GenerateBase.this.isUnicode ) + ", " );
            // Fields with a fob or ref, or with type "ID" (any case), are looked up as "String".
            // Any other field uses its own fldType as the lookup key.
            strID = getRefID( "Flt", "Te1", ( fldFob == null && fldRef == null && ! "ID".equalsIgnoreCase( fldType ) ? fldType : "String" ) );
            str.append( formatToSQL( pDbType, ( strID == null ? ( String ) null : pDbNumber + strID ), GenerateBase.this.isUnicode ) + ", " );
            str.append( ( fldNum.intValue() == Integer.MIN_VALUE ? "NULL" : Integer.toString(fldNum.intValue()) ) + ", " );
            str.append( ( fldStd ? "1" : "0" ) + ", " );
            strID = getTabID( fldRef );
            str.append( formatToSQL( pDbType, ( strID == null ? ( String ) null : pDbNumber + strID ), GenerateBase.this.isUnicode ) + ", " );
            str.append( ( ( fldSize != null ? fldSize.toString( ) : "NULL" ) + ", " ) );
            // The FldControl column receives fldRefCol.
            str.append( formatToSQL( pDbType, fldRefCol, GenerateBase.this.isUnicode ) + ", " );
            str.append( ( fldMultival ? "1" : "0" ) + ", " );
            strID = getObjID( fldFob );
            str.append( formatToSQL( pDbType, ( strID == null ? ( String ) null : pDbNumber + strID ), GenerateBase.this.isUnicode ) + ", " );
            str.append( ( fldOwner ? "1" : "0" ) + ", " );
            str.append( ( fldCriteria ? "1" : "0" ) + ", " );
            str.append( ( fldAlterTable ? "1" : "0" ) + ", " );
            str.append( ( fldDelPolicy.intValue() == Integer.MIN_VALUE ? "NULL" : Integer.toString(fldDelPolicy.intValue()) ) + ", " );
            // Creator and modifier are always pDbNumber + "0000000001".
            str.append( formatToSQL( pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode ) + ", " );
            str.append( formatToSQL( pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode ) + ", " );
            str.append( formatToSQL( pDbType, new Date( ), pDateFormat, GenerateBase.this.isUnicode ) + ", " );
            str.append( formatToSQL( pDbType, new Date( ), pDateFormat, GenerateBase.this.isUnicode ) + ", " );
            str.append( formatToSQL( pDbType, getRefID( "Fdp", "Val", fldDisplayPolicy ), GenerateBase.this.isUnicode ) + ", " );
            str.append( formatToSQL( pDbType, getRefID( "Idx", "Val", fldIndexPolicy ), GenerateBase.this.isUnicode ) );
            str.append( ")" );

            vectResult.addElement( str.toString( ) );
            str = null;

            return vectResult;
        }
        
        /**
         * Inserts one Field row through a statement cached in hashStatement. SQL errors are
         * printed to System.err and not rethrown, so the caller cannot tell whether the row was
         * written.
         */
        public void execute( Connection cx, int pDbType, String pRadical, String pDbNumber, String pDateFormat, String pObjID, int pNum ) {
        	StringBuilder strQuery = new StringBuilder( );

            // Unicode on Oracle: character parameters are converted to the national character set
            if (GenerateBase.this.isUnicode && pDbType == 3 ) {
	        	 	strQuery.append( "INSERT INTO Field (" );
	             strQuery.append( "FldID, FldObjID, FldSql, FldDisplay, FldDisplayLabel, FldFltID" );
	        		strQuery.append( ", FldNum, FldStd, FldTabID, FldSize, FldControl" );
	        		strQuery.append( ", FldMultival, FldFobID, FldOwner, FldCriteria, FldAlterTable, FldModificationLogged, FldDelPolicy, FldIndexPolicy" );
	        		strQuery.append( ", FldCreID, FldModID, FldCrDt, FldUpd, FldDisplayPolicy" );
	        		strQuery.append( ") VALUES (" );
	        		strQuery.append( "TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS)" );
	        		strQuery.append( ", ?, ?,");
	        		strQuery.append( "TRANSLATE(? USING NCHAR_CS)" );
	        		strQuery.append( ", ? ,");
	        		strQuery.append( "TRANSLATE(? USING NCHAR_CS)" );
	        		strQuery.append( ", ? ,");
	        		strQuery.append( "TRANSLATE(? USING NCHAR_CS)" );
	        		strQuery.append( ", ? ,");
	        		strQuery.append( "TRANSLATE(? USING NCHAR_CS)" );
	        		strQuery.append( ", ?, ?, ?," );
	        		strQuery.append( "TRANSLATE(? USING NCHAR_CS) ," );
	        		// FldCreID and FldModID are inlined rather than bound, so pDbNumber becomes
	        		// part of the SQL text. Each distinct pDbNumber therefore gets its own cached
	        		// statement.
	        		strQuery.append( formatToSQL( pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode ) + ", " );
	        		strQuery.append( formatToSQL( pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode ) );
	        		strQuery.append( ", ?, ?," );  
	        		strQuery.append( "TRANSLATE(? USING NCHAR_CS))" );   
        		
        	} else {
	            strQuery.append( "INSERT INTO Field (" );
	            strQuery.append( "FldID, FldObjID, FldSql, FldDisplay, FldDisplayLabel, FldFltID" );
	       		strQuery.append( ", FldNum, FldStd, FldTabID, FldSize, FldControl" );
	       		strQuery.append( ", FldMultival, FldFobID, FldOwner, FldCriteria, FldAlterTable, FldModificationLogged, FldDelPolicy, FldIndexPolicy" );
	       		strQuery.append( ", FldCreID, FldModID, FldCrDt, FldUpd, FldDisplayPolicy" );
	       		strQuery.append( ") VALUES (" );
	       		// These are 19 placeholders, for FldID through FldIndexPolicy. The three after the
	       		// literals are FldCrDt, FldUpd and FldDisplayPolicy, 22 in all.
	       		strQuery.append( "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " );       			
	       		strQuery.append( formatToSQL( pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode ) + ", " );
	       		strQuery.append( formatToSQL( pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode ) );
	       		strQuery.append( ", ?, ?, ?)" );  
           
        	}
           // The cache is keyed only by SQL text. A statement stays tied to the Connection that
           // prepared it, so later calls with another cx still run on the first one.
           PreparedStatement pstmt = ( PreparedStatement ) GenerateBase.this.hashStatement.get( strQuery.toString( ) );
           if (pstmt == null) {
           		try {
           			pstmt  = cx.prepareStatement( strQuery.toString( ) );
           			GenerateBase.this.hashStatement.put( strQuery.toString( ), pstmt );
           		} catch ( SQLException e ) {
                   System.err.println( "[SQLException on 'Field'" + "] for query [" + strQuery + "] " + e.getMessage( ) );
                   while ( ( e = e.getNextException( ) ) != null ) {
                       System.err.println( "    - " + e.getMessage( ) );
                   }
           		}
           }
           String strID = null;
           try {
               // The cached statement keeps values from its previous use. Clearing them first
               // makes sure nothing carries over.
               pstmt.clearParameters( );
               int index = 1;
               // The setters must follow the column order exactly, since index is simply
               // incremented. Adding or moving a column means changing the SQL text and this
               // sequence together.
               pstmt.setString( index++, pDbNumber + fldID );
               pstmt.setString( index++, pDbNumber + pObjID );
               pstmt.setString( index++, pRadical + fldSql );
               pstmt.setString( index++, fldDisplay );
               pstmt.setString( index++, fldDisplayLabel );
               strID = getRefID( "Flt", "Te1", ( fldFob == null && fldRef == null && ! "ID".equalsIgnoreCase( fldType ) ? fldType : "String" ) );
               pstmt.setString( index++, ( strID == null ? ( String ) null : pDbNumber + strID ) );
               if ( fldNum.intValue() != Integer.MIN_VALUE ) {
                   pstmt.setInt( index++, fldNum );
               } else {
                   pstmt.setNull( index++, Types.INTEGER );
               }
               pstmt.setInt( index++,  fldStd ? 1 : 0 );
               strID = getTabID( fldRef );
               pstmt.setString( index++, ( strID == null ? ( String ) null : pDbNumber + strID ) );
               if ( fldSize != null ) {
                   pstmt.setInt( index++, fldSize );
               } else {
                   pstmt.setNull( index++, Types.INTEGER );
               }
               pstmt.setString( index++, fldRefCol );
               pstmt.setInt( index++,  fldMultival ? 1 : 0 );
               strID = getObjID( fldFob );
               pstmt.setString( index++, ( strID == null ? ( String ) null : pDbNumber + strID ) );
               pstmt.setInt( index++,  fldOwner ? 1 : 0 );
               pstmt.setInt( index++,  fldCriteria ? 1 : 0 );
               pstmt.setInt( index++,  fldAlterTable ? 1 : 0 );
               pstmt.setInt( index++,  fldModificationLogged ? 1 : 0 );
               if ( fldDelPolicy.intValue() != Integer.MIN_VALUE && fldDelPolicy != null ) {
                   pstmt.setInt( index++, fldDelPolicy );
               } else {
                   pstmt.setNull( index++, Types.INTEGER );
               }
               strID = getRefID( "Idx", "Val", fldIndexPolicy );
               pstmt.setString( index++, ( strID == null ? ( String ) null : pDbNumber + strID ) );      
               // FldCrDt and FldUpd take separate clock readings, so they can differ by a
               // millisecond.
               pstmt.setTimestamp( index++, new Timestamp( System.currentTimeMillis( ) ) );
               pstmt.setTimestamp( index++, new Timestamp( System.currentTimeMillis( ) ) );
               strID = getRefID( "Fdp", "Val", fldDisplayPolicy );
               pstmt.setString( index++, ( strID == null ? ( String ) null : pDbNumber + strID ) );
               
               pstmt.executeUpdate( );
               // This drops only the local reference. The statement stays open in hashStatement
               // for reuse.
               pstmt = null;
           } catch ( SQLException e ) {
               // The failed row is skipped. Chained exceptions are printed below it.
               System.err.println( "[SQLException on 'Field' [" + fldSql + "] for query [" + strQuery + "] " + e.getMessage( ) );
               while ( ( e = e.getNextException( ) ) != null ) {
                   System.err.println( "    - " + e.getMessage( ) );
               }
           } finally {

               pstmt = null;
           }
        }   
    }
}
