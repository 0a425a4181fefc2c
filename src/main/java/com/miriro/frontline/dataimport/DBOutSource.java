package com.miriro.frontline.dataimport;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Permet de spécifier une sortie basée sur une base de données
 */
public class DBOutSource implements OutSource {
   // static reference to Log object
   private static final Log logger = LogFactory.getLog( DBOutSource.class);
   
   /**
    * fields, updateFields, unicityFields and emptyFields are ';'-separated column lists. open()
    * lower-cases them so they match table columns regardless of case.
    */
   private String dbClassName = null;
   private String dbUrl = null;
   private String dbUsername = null;
   private String dbPassword = null;
   private String object = null;
   private String fields = null;
   private String update = null;      // Comportement en cas de mise à jour ("merge" ou "replace")
   private String updateFields = null;
   private String unicityFields = null;
   private String emptyFields = null;
   
   private Connection cx = null;
   /**
    * After open() this holds one Hashtable per field (name, sqlname, sqltype, type, size), in the
    * order the statements bind their parameters.
    */
   private Vector vectFld = null;
   private Vector vectUpdFld = null;
   private Vector vectUniFld = null;
   private Vector vectEptFld = null;
   private String strInsQuery = null;
   private String strUpdQuery = null;
   private String strEptQuery = null;
   /**
    * 1-based parameter positions of String-typed fields, for the insert and for the update and
    * read-back statements.
    */
   private Vector insQueryIndexes = new Vector();  // String fields
   private Vector updQueryIndexes = new Vector();  // String fields
   private boolean isDebug = false;
   private PreparedStatement stmtInsQuery = null;
   private PreparedStatement stmtUpdQuery = null;
   private PreparedStatement stmtEptQuery = null;
   
   
   
   //-----------------------------------------------------------------------------
   public Hashtable checkField( String pField) throws FrontlineException {
      // initialisations en fonction du type
      Hashtable hashResult = null;
      
      // vérification des paramètres
      if( (pField != null) && (vectFld != null)) {
         // recherche du champ dans le vecteur des champs
         for( int i = 0; (i < vectFld.size()) && (hashResult == null); i++) {
            // Matches on the name as given in fields, ignoring case. Returns null before open() or
            // when the field is not listed.
            Hashtable row = (Hashtable)vectFld.elementAt( i);
            if( pField.equalsIgnoreCase( (String)row.get( "name"))) {
               hashResult = row;
            }
         }
      }
      
      return hashResult;
   }
   
   
   // not used in DBOutSource
   public void clear() {}
   
   
   // close statements and connection to database
   public void close() throws FrontlineException {
      // Each close has its own try, so a statement that was never prepared, or a failing close,
      // does not stop the rest from closing. The connection is closed last.
      try { stmtEptQuery.close();  } catch( Exception ex) {}
      try { stmtUpdQuery.close(); } catch( Exception ex) {}
      try { stmtInsQuery.close(); } catch( Exception ex) {}
      try { cx.close(); } catch( Exception ex) {}
   }
   
   
   // not used in DBOutSource
   public boolean delete() throws FrontlineException {
      return false;
   }
   
   
   // not used in DBOutSource
   public String fetch( Hashtable pValues, String pPrevKey) throws FrontlineException {
      return null;
   }
   
   
   // not used in DBOutSource
   public Object get( String pField) { return null; }
   
   
   public String getDbClassName() { return dbClassName; }
   public String getDbPassword() { return dbPassword; }
   public String getDbUrl() { return dbUrl; }
   public String getDbUsername() { return dbUsername; }
   public String getDebug() { return isDebug ? "true" : "false"; }
   
   
   /**
    * Maps a JDBC type code to the Java class name stored under "type". Only "java.lang.String" is
    * tested later, to record the positions of string parameters. Any other code throws, which
    * fails open() for a listed column of that type.
    */
   private static String getJavaType( short pRefType) throws FrontlineException {
      String strResult = null;
      
      switch( pRefType) {
         case Types.BIT: strResult = "java.lang.Boolean"; break;
         case Types.TINYINT:
         case Types.SMALLINT: strResult = "java.lang.Short"; break;
         case Types.BIGINT: strResult = "java.lang.Long"; break;
         case Types.LONGVARBINARY:
         case Types.VARBINARY:
         case Types.BINARY:
         case Types.BLOB: strResult = "byte[]"; break;
         case Types.LONGVARCHAR:
         case Types.CHAR:
         case Types.VARCHAR:
         case Types.OTHER:
         case Types.CLOB: strResult = "java.lang.String"; break;
         case Types.NUMERIC:
         case Types.DECIMAL:
         case Types.FLOAT:
         case Types.DOUBLE: strResult = "java.lang.Double"; break;
         case Types.INTEGER: strResult = "java.lang.Integer"; break;
         case Types.REAL: strResult = "java.lang.Float"; break;
         case Types.DATE:
         case Types.TIME:
         case Types.TIMESTAMP: strResult = "java.util.Date"; break;
      default:
         throw new FrontlineException( "unable to determine field type");    
      }
      return strResult;
   }
   
   
   // open connection to database and prepare queries
   public void open() throws FrontlineException {
      try {
         // chargement classe driver
         try {
            Class.forName( dbClassName);
         }
         catch( Exception ex) { throw new FrontlineException( "unable to load JDBC Driver " + dbClassName); }
         
         // connexion à la base de données
         try {
            cx = DriverManager.getConnection( dbUrl, dbUsername, dbPassword);
         }
         catch( Exception ex) { throw new FrontlineException( "unable to get connection to database " + dbUrl); }
         
         // préparation des listes de champs
         if( updateFields != null) {
            // A null list leaves the vector null, meaning no key, unicity or empty fields.
            vectUpdFld = Utils.explodeList( updateFields.toLowerCase(), ";");
         }
         else { vectUpdFld = null; }
         
         if( unicityFields != null) {
            vectUniFld = Utils.explodeList( unicityFields.toLowerCase(), ";");
         }
         else { vectUniFld = null; }
         
         if( emptyFields != null) {
            vectEptFld = Utils.explodeList( emptyFields.toLowerCase(), ";");
         }
         else { vectEptFld = null; }
         
         // vérifications d'usage
         if( fields == null) { throw new FrontlineException( "fields not specified"); }
         
         // lecture des informations de table
         ResultSet rs = null;
         try {
            // lecture des informations générales sur la base de données (uniquement si MODE DEBUG)
            DatabaseMetaData dbMeta = cx.getMetaData();
            if( isDebug) {
               try {
                  logger.debug( "[DBOutSource.open()] JDBC driver name = " + dbMeta.getDriverName());
                  logger.debug( "[DBOutSource.open()] JDBC driver version = " + dbMeta.getDriverVersion());
                  logger.debug( "[DBOutSource.open()] database name = " + dbMeta.getDatabaseProductName());
                  logger.debug( "[DBOutSource.open()] database version = " + dbMeta.getDatabaseProductVersion());
               }
               catch( Throwable ex) {}
            }
            
            // lecture des informations de table
            rs = dbMeta.getColumns( null, null, object, "%");
         }
         catch( Exception ex) { throw new FrontlineException( "unable to retrieve database informations"); }

         // vérification des champs désignés et de leur cohérence avec le modèle de la table
         vectFld = Utils.explodeList( fields.toLowerCase(), ";");
         Vector vectGivenFld = Utils.explodeList( fields, ";");
         Vector vectOtherFld = new Vector(); // vecteur de tableaux de chaînes avec les autres noms de champs de la base : [0] = nom du champ, [1] = valeur par défaut (peut être null)
         int nbFld = vectFld.size();
         Hashtable[] hashFld = new Hashtable[ nbFld];
         while( rs.next()) {
            String strFldName = rs.getString( "COLUMN_NAME");
            // Matching ignores case because the field list was lower-cased. A column that is not
            // listed is kept in vectOtherFld together with its default value.
            int idx = vectFld.indexOf( strFldName.toLowerCase());
            if( idx >= 0) {
               // informations supplémentaires
               if( isDebug) {
                  try {
                     logger.debug( "[DBOutSource.open()] field \"" + strFldName + "\" :");
                     logger.debug( "\tTABLE_CAT = " + rs.getString( "TABLE_CAT"));
                     logger.debug( "\tTABLE_SCHEM = " + rs.getString( "TABLE_SCHEM"));
                     logger.debug( "\tTABLE_NAME = " + rs.getString( "TABLE_NAME"));
                     logger.debug( "\tCOLUMN_NAME = " + rs.getString( "COLUMN_NAME"));
                     logger.debug( "\tDATA_TYPE = " + rs.getShort( "DATA_TYPE"));
                     logger.debug( "\tTYPE_NAME = " + rs.getString( "TYPE_NAME"));
                     logger.debug( "\tCOLUMN_SIZE = " + rs.getInt( "COLUMN_SIZE"));
                     logger.debug( "\tBUFFER_LENGTH = " + rs.getObject( "BUFFER_LENGTH"));
                     logger.debug( "\tDECIMAL_DIGITS = " + rs.getInt( "DECIMAL_DIGITS"));
                     logger.debug( "\tNUM_PREC_RADIX = " + rs.getInt( "NUM_PREC_RADIX"));
                     logger.debug( "\tNULLABLE = " + rs.getInt( "NULLABLE"));
                     logger.debug( "\tREMARKS = " + rs.getString( "REMARKS"));
                     logger.debug( "\tCOLUMN_DEF = " + rs.getString( "COLUMN_DEF"));
                     logger.debug( "\tSQL_DATA_TYPE = " + rs.getInt( "SQL_DATA_TYPE"));
                     logger.debug( "\tSQL_DATETIME_SUB = " + rs.getInt( "SQL_DATETIME_SUB"));
                     logger.debug( "\tCHAR_OCTET_LENGTH = " + rs.getInt( "CHAR_OCTET_LENGTH"));
                     logger.debug( "\tORDINAL_POSITION = " + rs.getInt( "ORDINAL_POSITION"));
                     logger.debug( "\tIS_NULLABLE = " + rs.getString( "IS_NULLABLE"));
                  }
                  catch( Throwable ex) {}
               }
               
               // enregistrement des informations
               hashFld[ idx] = new Hashtable();
               // vectGivenFld is split from the same string as vectFld, so index idx gives the
               // name with its original case. save() looks values up by this name.
               hashFld[ idx].put( "name", vectGivenFld.elementAt( idx));   // nom de champ tel que spécifié
               hashFld[ idx].put( "sqlname", strFldName);                  // nom de champ correspondant dans la base de données (exemple : lorsque le champ est passé en minuscules)
               hashFld[ idx].put( "sqltype", new Integer( rs.getShort( "DATA_TYPE")));   // type SQL du champ
               hashFld[ idx].put( "type", getJavaType( rs.getShort( "DATA_TYPE")));      // type Java
               hashFld[ idx].put( "size", new Integer( rs.getInt( "COLUMN_SIZE")));      // taille du champ
               // Reaches zero when every listed field was found. A name repeated in fields only
               // fills its first slot, so it is reported as missing below.
               nbFld--;
            }
            else {
               // noter la valeur par défaut au cas ou la mise à jour doit écraser TOUS les champs de la table
               vectOtherFld.addElement( new String[] { strFldName, rs.getString( "COLUMN_DEF")});
            }
         }
         rs.close();
         
         // compteurs d'index des paramètres des requêtes
         int insCurrIndex = 1;
         int updCurrIndex = 1;
         
         // affichage des autres champs
         if( isDebug) {
            logger.debug( "[DBOutSource.open()] other fields = ");
            for( int i = 0; i < vectOtherFld.size(); i++) {
               String[] strFld = (String[])vectOtherFld.elementAt( i);
               logger.debug( "\t#" + i + " = " + strFld[ 0] + ", " + strFld[ 1]);
            }
         }
         
         // informations spécifiées invalides
         if( nbFld > 0) {
            // construction message d'erreur
            String strErrMsg = "field(s) ";
            int i = 0;
            // Lists only the missing names and stops once nbFld of them are written. Example:
            // fields "a;b;c" against a table holding only a gives "field(s) b, c do not exist in
            // table T".
            for( int j = 0; (i < nbFld) && (j < vectFld.size()); j++) {
               if( hashFld[ j] == null) {
                  strErrMsg += (i == 0 ? "" : ", ") + (String)vectFld.elementAt( j);
                  i++;
               }
            }
            strErrMsg += " do not exist in table " + object;
            throw new FrontlineException( strErrMsg);
         }
      
         // vérification des champs de mise à jour
         if( vectUpdFld != null) {
            for( int i = 0; i < vectUpdFld.size(); i++) {
               int idx = vectFld.indexOf( vectUpdFld.elementAt( i));
               // The name is replaced in place by the field's Hashtable, so vectUpdFld holds the
               // same objects as hashFld and contains() below recognises them. A name not in
               // fields aborts open(); the unicity and empty lists are resolved the same way.
               if( idx >= 0) { vectUpdFld.setElementAt( hashFld[ idx], i); }
               else { throw new FrontlineException( "update field " + vectUpdFld.elementAt( i) + " is not an inserted file"); }
            }
         }
         
         // vérification des champs d'unicité
         if( vectUniFld != null) {
            for( int i = 0; i < vectUniFld.size(); i++) {
               int idx = vectFld.indexOf( vectUniFld.elementAt( i));
               if( idx >= 0) { vectUniFld.setElementAt( hashFld[ idx], i); }
               else { throw new FrontlineException( "unicity field " + vectUniFld.elementAt( i) + " is not an inserted file"); }
            }
         }
         
         // vérification des champs dont les anciennes valeurs sont relues avant mise à jour
         if( vectEptFld != null) {
            for( int i = 0; i < vectEptFld.size(); i++) {
               int idx = vectFld.indexOf( vectEptFld.elementAt( i));
               if( idx >= 0) { vectEptFld.setElementAt( hashFld[ idx], i); }
               else { throw new FrontlineException( "empty constrained field " + vectEptFld.elementAt( i) + " is not an inserted file"); }
            }
         }
         
         // préparation des requêtes en fonction du comportement
         if( (vectUpdFld != null) && ("merge".equalsIgnoreCase( update) || "replace".equalsIgnoreCase( update))) {
         	// construction requête de mise à jour des champs du tableau de mise à jour
            vectFld = null;
            vectFld = new Vector();
            strUpdQuery = "UPDATE " + object + " SET ";
            int idx = 0;
            for( int i = 0; i < hashFld.length; i++) {
               if( !vectUpdFld.contains( hashFld[ i])) {
                  vectFld.addElement( hashFld[ i]);
                  strUpdQuery += (idx++ == 0 ? "" : ", ") + (String)hashFld[ i].get( "sqlname") + " = ?";
                  // Records the 1-based position of each String parameter. The counter advances
                  // for every parameter, so positions stay aligned with the placeholders.
                  if( "java.lang.String".equals( hashFld[ i].get( "type"))) { updQueryIndexes.addElement( new Integer( updCurrIndex)); }
                  updCurrIndex++;
               }
            }
         
            // si le mode de mise à jour est à "replace" alors on met également les autres champs de la base à NULL dans la requete SQL de mise à jour
            if( "replace".equalsIgnoreCase( update) && (vectOtherFld != null)) {
               for( int i = 0; i < vectOtherFld.size(); i++) { strUpdQuery += (hashFld.length == 0 ? "" : ", ") + ((String[])vectOtherFld.elementAt( i))[ 0] + " = NULL"; }
            }
            
            // vecteur de mise à jour :
            //    - champs de la requête : champs non présents dans le tableau de mise à jour
            //    - champs de la clause WHERE : champs du tableau de mise à jour
            strUpdQuery += " WHERE ";
            for( int i = 0; i < vectUpdFld.size(); i++) {
               Hashtable row = (Hashtable)vectUpdFld.elementAt( i);
               strUpdQuery += (i == 0 ? "" : " AND ") + (String)row.get( "sqlname") + " = ?";
               if( "java.lang.String".equals( row.get( "type"))) { updQueryIndexes.addElement( new Integer( updCurrIndex)); }
               updCurrIndex++;
            }
            
            // Key fields are appended after the SET fields, so vectFld now lists parameters in
            // UPDATE order, and save() splits it at vectFld.size() - vectUpdFld.size(). Example
            // with fields "a;b;c", updateFields "b" and update "merge": vectFld becomes a, c, b,
            // giving UPDATE T SET a = ?, c = ? WHERE b = ?.
            vectFld.addAll( vectUpdFld);
         }
         else {
            strUpdQuery = null;
            // Without a merge or replace mode the fields keep their listed order. vectUpdFld is
            // emptied even if updateFields was set, so save() runs no update and binds every field
            // to the insert.
            vectFld = new Vector( Arrays.asList( hashFld));
            vectUpdFld = new Vector();
         }
         // construction requête d'insertion
         strInsQuery = "INSERT INTO " + object + "(";
         // Columns follow the vectFld order so the insert binds its parameters the same way as the
         // update: non-key fields first, then key fields. With the example above this gives INSERT
         // INTO T(a, c, b) VALUES (?, ?, ?).
         for( int i = 0; i < vectFld.size() - vectUpdFld.size(); i++) {
            Hashtable row = (Hashtable)vectFld.elementAt( i);
            strInsQuery += (i == 0 ? "" : ", ") + (String)row.get( "sqlname");
            if( "java.lang.String".equals( row.get( "type"))) { insQueryIndexes.addElement( new Integer( insCurrIndex)); }
            insCurrIndex++;
         }
         // Key columns are added after the SET part, if any. Without an update mode vectUpdFld is
         // empty and the loop above has already covered every field.
         if( !vectUpdFld.isEmpty()) {
            if( vectFld.size() > vectUpdFld.size()) { strInsQuery += ", "; }
            for( int i = 0; i < vectUpdFld.size(); i++) {
               Hashtable row = (Hashtable)vectUpdFld.elementAt( i);
               strInsQuery += (i == 0 ? "" : ", ") + (String)row.get( "sqlname");
               if( "java.lang.String".equals( row.get( "type"))) { insQueryIndexes.addElement( new Integer( insCurrIndex)); }
               insCurrIndex++;
            }
         }
         strInsQuery += ") VALUES (";
         // One placeholder per listed field, whatever the column order above.
         for( int i = 0; i < hashFld.length; i++) {
            strInsQuery += (i == 0 ? "" : ", ") + "?";
         }
         strInsQuery += ")";
         
         // construction requête de lecture des anciennes valeurs des champs de la table
         if( (vectEptFld != null) && !vectEptFld.isEmpty()) {
            if( (vectUpdFld != null) && !vectUpdFld.isEmpty() && ("merge".equalsIgnoreCase( update) || "replace".equalsIgnoreCase( update))) {
               strEptQuery = "SELECT ";
               for( int i = 0; i < vectEptFld.size(); i++) {
                  strEptQuery += (i == 0 ? "" : ", ") + (String)((Hashtable)vectEptFld.elementAt( i)).get( "sqlname");
               }
               strEptQuery += " FROM " + object + " WHERE ";
               for( int i = 0; i < vectUpdFld.size(); i++) {
                  Hashtable row = (Hashtable)vectUpdFld.elementAt( i);
                  strEptQuery += (i == 0 ? "" : " AND ") + (String)row.get( "sqlname") + " = ?";
                  if( "java.lang.String".equals( row.get( "type"))) { updQueryIndexes.addElement( new Integer( updCurrIndex)); }
                  updCurrIndex++;
               }
            }
         }
      
         // libération de la mémoire explicitement
         hashFld = null;
         
         // afficher les requêtes (en mode debug seulement)
         if( isDebug) {
            logger.debug( "[DBOutSource.open()] insert query = " + strInsQuery);
            logger.debug( "[DBOutSource.open()] update query = " + strUpdQuery);
            logger.debug( "[DBOutSource.open()] empty query = " + strEptQuery);
         }
      }
      catch( FrontlineException ex) {
         logger.error( "[DBOutSource(" + object + ")] " + ex.getMessage());
         if( isDebug) { logger.error( "STACK TRACE", ex); }
         // Messages get the table name as a prefix here; the inner messages carry no prefix of
         // their own.
         throw new FrontlineException( "[DBOutSource(" + object + ")] " + ex.getMessage());
      }
      catch( Exception ex) {
         logger.error( "[DBOutSource(" + object + ")] " + ex.getClass().getName() + " : " + ex.getMessage());
         if( isDebug) { logger.error( "STACK TRACE", ex); }
         throw new FrontlineException( "[DBOutSource(" + object + ")] " + ex.getClass().getName() + " : " + ex.getMessage());
      }
      finally {
         // Runs on success too. The metadata connection is always closed and the statements are
         // prepared on a new connection below. When open() threw above, this is the last step
         // reached.
         try { cx.close(); } catch( Exception ex) {}
      }
      
      // remplir les objets statements
      try {
         // A failure here is only logged. The null-statement check below turns it into an
         // exception after closing whatever was opened.
         cx = DriverManager.getConnection( dbUrl, dbUsername, dbPassword);
         if( strInsQuery != null) { stmtInsQuery = cx.prepareStatement( strInsQuery); }
         if( strUpdQuery != null) { stmtUpdQuery = cx.prepareStatement( strUpdQuery); }
         if( strEptQuery != null) { stmtEptQuery = cx.prepareStatement( strEptQuery); }
      }
      catch( Exception ex) { logger.error( "[DBOutSource(" + object + ")] " + ex.getClass().getName() + " : " + ex.getMessage()); }
      
      // vérifier l'exécution correcte
      if( ((stmtInsQuery == null) && (strInsQuery != null)) ||
          ((stmtUpdQuery == null) && (strUpdQuery != null)) ||
          ((stmtEptQuery == null) && (strEptQuery != null))) { 
         // libérer les statements
         try { stmtEptQuery.close();  } catch( Exception ex) {}
         try { stmtUpdQuery.close(); } catch( Exception ex) {}
         try { stmtInsQuery.close(); } catch( Exception ex) {}
         try { cx.close(); } catch( Exception ex) {}
         
         throw new FrontlineException( "[DBOutSource(" + object + ")] unable to initialize out source"); 
      }
   }
   
   
   // reopen connection to database
   public void reset() throws FrontlineException {
      // Closes everything and runs the full open() again, including reconnecting and re-reading
      // the table metadata.
      close();
      open();
   }
   
   
   // not used in DBOutSource
   public String retrieveEntryID( String pKeyFld, Object pValue, String pType, boolean pAdd) throws FrontlineException {
      return null;
   }
   
   //-----------------------------------------------------------------------------
   public String save( Hashtable pValues, String pPrevKey) throws FrontlineException {
      String strResult = null;
   
      // enregistrement valide ?
      if( pValues != null) {
         // préparation des variables
         boolean isUpdated = false;
         // Starts true so that, when there is no read-back query, the update is tried whenever it
         // was prepared.
         boolean isExisting = true;
      
         // créer une table des champs vérifiés dans le cas d'une mise à jour
         Hashtable hashOldValues = new Hashtable();
      
         // gestion des classes SQL
         try {
            // vérification de l'existence des données dans la table
            if( stmtEptQuery != null) {
               // An exception while reading old values is only logged, in debug mode. isExisting
               // keeps its last value, true unless no row was found, so the update can still run
               // with no preserved values.
               try {
                  // paramétrage des champs de la requête SQL
                  for( int i = 0; i < vectUpdFld.size(); i++) {
                     Hashtable hashFld = (Hashtable)vectUpdFld.elementAt( i);
                     Object objValue = pValues.get( hashFld.get( "name"));
                     // The read-back query binds only the key fields, in vectUpdFld order,
                     // matching its WHERE clause.
                     if( objValue == null) { stmtEptQuery.setNull( i + 1, ((Integer)hashFld.get( "sqltype")).intValue()); }
                     else { stmtEptQuery.setObject( i + 1, objValue, ((Integer)hashFld.get( "sqltype")).intValue()); }
                  }
                  
                  // exécution de la requête de récupération des anciennes valeurs
                  ResultSet rs = stmtEptQuery.executeQuery();
                  // Only the first matching row is read. Columns come back in emptyFields order,
                  // which is why position i + 1 maps to vectEptFld element i.
                  if( rs.next()) {
                     isExisting = true;
                     for( int i = 0; i < vectEptFld.size(); i++) {
                        Object objValue = rs.getObject( i + 1);
                        if( objValue != null) { hashOldValues.put( ((Hashtable)vectEptFld.elementAt( i)).get( "name"), objValue); }
                     }
                  }
                  else { isExisting = false; }
                  rs.close();
               }
               catch( Exception ex) { if( isDebug) { logger.error( "STACK TRACE", ex); } }
            }
         
            // mise à jour si possible
            if( isExisting && (stmtUpdQuery != null)) {
               // enregistrer la valeur
               try {
                  // nettoyer les données (valeurs) que peut enregistre le préparedStatement
                  stmtUpdQuery.clearParameters();
                  
                  // paramétrage des champs de la requête SQL
                  int idxUpd = vectFld.size() - vectUpdFld.size();
                  for( int i = 0; i < idxUpd; i++) {
                     Hashtable hashFld = (Hashtable)vectFld.elementAt( i);
                     // A value read back from the table wins over the incoming one, so a field
                     // listed in emptyFields is written only while its stored value is null.
                     // Example: stored "x" and incoming "y" writes "x" again; stored null and
                     // incoming "y" writes "y".
                     Object objValue = hashOldValues.get( hashFld.get( "name"));
                     if( objValue == null) { objValue = pValues.get( hashFld.get( "name")); }
                     if( objValue == null) { stmtUpdQuery.setNull( i + 1, ((Integer)hashFld.get( "sqltype")).intValue()); }
                     else { stmtUpdQuery.setObject( i + 1, objValue); }
                  }
                  
                  // paramétrage des champs de la clause where
                  for( int i = 0; i < vectUpdFld.size(); i++) {
                     Hashtable hashFld = (Hashtable)vectUpdFld.elementAt( i);
                     Object objValue = pValues.get( hashFld.get( "name"));
                     if( objValue == null) { stmtUpdQuery.setNull( i + idxUpd + 1, ((Integer)hashFld.get( "sqltype")).intValue()); }
                     else { stmtUpdQuery.setObject( i + idxUpd + 1, objValue); }
                  }
                  
                  // exécution de la requête
                  stmtUpdQuery.execute();
                  // An update count of zero, like a failed update above, falls through to the
                  // insert below.
                  isUpdated = stmtUpdQuery.getUpdateCount() > 0;
               
               }
               catch( Exception ex) {
                  logger.error( "STACK TRACE", ex);
                  if( isDebug) { logger.error( "STACK TRACE", ex); }
               }
            }
         
            // ajouter si possible
            if( !isUpdated) {
               // nettoyer les données (valeurs) que peut enregistre le préparedStatement
               stmtInsQuery.clearParameters();
                  
               // paramétrage des champs suivant la règle 
               for( int i = 0; i < vectFld.size(); i++) {
                  // Binding follows vectFld order, the same order open() used to build the insert
                  // column list.
                  Hashtable hashFld = (Hashtable)vectFld.elementAt( i);
                  Object objValue = pValues.get( hashFld.get( "name"));
                  if( objValue == null) { stmtInsQuery.setNull( i + 1, ((Integer)hashFld.get( "sqltype")).intValue()); }
                  else { stmtInsQuery.setObject( i + 1, objValue); }
               }
               
               // exécution de la requête
               stmtInsQuery.execute();
            }
         }
         catch( Exception ex) { 
            logger.error( "STACK TRACE", ex);
            throw new FrontlineException( "[DBOutSource.save()] " + ex.getClass().getName() + " / " + ex.getMessage());
         }
      }
      
      // Always null; the outcome is reported only through exceptions.
      return strResult;
   }
   
   
   // not used in DBOutSource
   public BasicBean refresh( Hashtable pValues, String pPrevKey) throws FrontlineException { return null; }
   
   
   // not used in DBOutSource
   public void set( String pField, Object pValue) throws FrontlineException {}

   
   public void setDbClassName( String pDbClassName) { dbClassName = pDbClassName; }
   public void setDbPassword( String pDbPassword) { dbPassword = pDbPassword; }
   public void setDbUrl( String pDbUrl) { dbUrl = pDbUrl; }
   public void setDbUsername( String pDbUsername) { dbUsername = pDbUsername; }
   /**
    * Only "yes", "true" or "1", in any case, turn debug on; anything else, null included, turns it
    * off. getDebug reports the flag as "true" or "false".
    */
   public void setDebug( String pDebug) { isDebug = ("yes".equalsIgnoreCase( pDebug) || "true".equalsIgnoreCase( pDebug) || "1".equalsIgnoreCase( pDebug)); }
   public void setEmptyFields( String pEmptyFields) { emptyFields = pEmptyFields; }
   public void setFields( String pFields) { fields = pFields; }
   public void setObject( String pObject) { object = pObject; }
   public void setUnicityFields( String pFields) { unicityFields = pFields; }
   public void setUpdate( String pUpdate) { update = pUpdate; }
   public void setUpdateFields( String pFields) { updateFields = pFields; }
}
