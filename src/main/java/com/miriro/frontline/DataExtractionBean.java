/*
 * Maps one row of the DataExtraction table onto a bean, and can run that row's stored SQL query to
 * dump its result set into a delimited text file. Each constructor first sets the inherited
 * SQL_TABLE_NAME and then gets a context, either given directly or built from an HttpSession
 * through initializeContext; it may then fill the fields through the inherited populateFromID or
 * populateFromRS. Field values come in from a ResultSet in populateStandardsFromRS or from a
 * submitted form in populateStandardsFromRequest. They go out as SQL fragments in saveStandards,
 * while the DexSQL text is written on its own in postSave, with a separate CLOB sequence when the
 * context reports an Oracle database. doExtract reads dexSQL, dexDestinationFile,
 * dexColumnSeparator, dexColumnDelimitor and dexHeaderLine, so those must be set and a context
 * able to supply a connection must exist before it runs; the static list and listSummary overloads
 * only forward to BasicBean with the table name fixed to DataExtraction.
 */
package com.miriro.frontline;

import com.miriro.frontline.transfer.MiriroMetaData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds one DataExtraction record. The setters keep every String field either null or trimmed and
 * non-empty, and the getters treat null and empty alike as not initialized. The two int fields use
 * Integer.MIN_VALUE as their unset marker because an int cannot hold null.
 */
@MiriroMetaData
public class DataExtractionBean extends BasicBean implements FrontlineLoadable
{
  /**
   * Shared by all instances. It receives the SQLExceptions that the ResultSet constructors
   * swallow, the column-name failures met while doExtract builds the header, and the warnings
   * raised by postSave.
   */
  private static final Log logger = LogFactory.getLog(DataExtractionBean.class);

  //----------------------------------
  //         Class attributes
  //----------------------------------
  private String dexID = null;
  private String dexTitle = null;
  private String dexCode = null;
  /**
   * Query text that doExtract runs unchanged through Statement.executeQuery. saveStandards never
   * emits it: on Oracle it is read as a CLOB by populateStandardsFromRS and written back only by
   * postSave.
   */
  private String dexSQL = null;
  /**
   * Path of the output file. If a file already exists there, doExtract renames it to a timestamped
   * backup before creating a fresh one.
   */
  private String dexDestinationFile = null;
  private String dexNote = null;
  /**
   * Null, or the literal token $TAB$, makes doExtract separate columns with a tab; any other value
   * is placed between columns exactly as stored.
   */
  private String dexColumnSeparator = null;
  private String dexDateFormat = null;
  private String dexHourFormat = null;
  private String dexIntegerFormat = null;
  private String dexFloatFormat = null;
  /**
   * When set and non-empty, doExtract wraps every header name and every value in this string and
   * doubles each occurrence inside; with a double quote as delimiter, ab"c is written as "ab""c".
   */
  private String dexColumnDelimitor = null;
  /**
   * False by default; when true, doExtract writes the column names as a first line, which is not
   * counted in the value it returns.
   */
  private boolean dexHeaderLine = false;
  /**
   * Loaded from DexCreID by populateStandardsFromRS and changed through setCreID or setDexCreID.
   * saveStandards does not add this column or DexModID, DexCrDt and DexUpd to its lists.
   */
  private String dexCreID = null;
  private String dexModID = null;
  /**
   * Holds the java.sql.Timestamp returned by getTimestamp when loaded; the setters store the given
   * Date reference itself, and null stays allowed.
   */
  private java.util.Date dexCrDt = null;
  private java.util.Date dexUpd = null ;
  /**
   * Integer.MIN_VALUE means unset. The getters throw on it, saveStandards writes SQL null for it,
   * and populateStandardsFromRS stores it when the column is NULL, so a real value equal to
   * Integer.MIN_VALUE cannot be kept.
   */
  private int dexMbm = Integer.MIN_VALUE;
  /**
   * Uses the same Integer.MIN_VALUE unset rule as dexMbm, in the getters, saveStandards and
   * populateStandardsFromRS.
   */
  private int dexMbs = Integer.MIN_VALUE;

  //----------------------------------
  //         Class constructors
  //----------------------------------

  /**
   * Constructor not initialized.<br>
   * <b>ImplicitClass : </b>The context needs to be explicitly initialized by using the
   * setContext method. The class of the context's package will be used as the "implicit class" value
   * @exception FrontlineException A frontline exception
   */
  public DataExtractionBean() throws FrontlineException
  {
    // Sets only the table name; no context is assigned here. doExtract,
    // populateStandardsFromRequest, saveStandards and postSave all dereference context, so one has
    // to be supplied before any of them is called.
    SQL_TABLE_NAME = "DataExtraction";
  }

  /**
   * Constructor with a FlContext object as a parameter.<br>
   * <b>ImplicitClass : </b>The class of the context's package will be used as the "implicit class" value
   * @param context A FlContext object
   * @exception FrontlineException A frontline exception
   */
  public DataExtractionBean(FlContext context) throws FrontlineException
  {
    // Every constructor assigns the inherited SQL_TABLE_NAME before anything else, so the value is
    // in place for any inherited code run afterwards.
    SQL_TABLE_NAME = "DataExtraction";
    // Stored as given, with no null check; a null context only fails later, when a method first
    // uses it.
    this.context = context;
  }

  /**
   * Constructor with an id and a FlContext object as a parameters<br>
   * <b>ImplicitClass : </b>The class of the context's package will be used as the "implicit class" value
   * @param id A unique id
   * @param context A FlContext object
   * @exception FrontlineException A frontline exception
   * @exception AccessDeniedException an access denied exception such as referring to an id that doesn't belong to your class
   */
  public DataExtractionBean(String id, FlContext context) throws FrontlineException, AccessDeniedException
  {
    // The context is assigned before populateFromID is called, because loading by id goes through
    // this bean's context.
    SQL_TABLE_NAME = "DataExtraction";
    this.context = context;
    try{
      // Loads the record whose id is given. A FrontlineException from the load is rethrown with
      // the id added to its message.
      populateFromID(id);
    }catch(FrontlineException ex){
      // Only the message of the caught exception is kept; its type and stack trace are replaced by
      // those of the new FrontlineException.
      throw new FrontlineException("[DataExtractionBean.populateFromRS()] unable to initialize bean with id = "+id+" ("+ex.getMessage()+")");
    }
  }

  /**
   * Constructor with an id and an HttpSession object as parameters.<br>
   * <b>ImplicitClass : </b>The classes specified in your session using forceClass or privateClass
   * are used or the last one if there are several.
   * @param id A unique id
   * @param session An HttpSession object containing the context
   * @exception FrontlineException A frontline exception
   * @exception AccessDeniedException an access denied exception such as referring to an id that doesn't belong to your class
   */
  public DataExtractionBean(String id,  HttpSession session) throws FrontlineException, AccessDeniedException
  {
    // Same order as the id-and-context constructor, except that the context is built from the
    // session first.
    SQL_TABLE_NAME = "DataExtraction";
    this.session = session;
    // Must run before populateFromID, which needs the context this call sets up.
    initializeContext(session);
    try{
      populateFromID(id);
    }catch(FrontlineException ex){
      throw new FrontlineException("[DataExtractionBean.populateFromRS()] unable to initialize bean with id = "+id+" ("+ex.getMessage()+")");
    }
  }

  /**
   * Constructor with a ResultSet object and a FlContext object as parameters.<br>
   * <b>ImplicitClass : </b>The class of the context's package will be used as the "implicit class" value
   * @param rs A ResultSet object with all needed columns from DataExtraction table
   * @param context A FlContext object
   * @exception FrontlineException A frontline exception
   */
  public DataExtractionBean(ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException
  {
    // The table name and context are set before reading the row, as in the other constructors.
    SQL_TABLE_NAME = "DataExtraction";
    this.context = context;
    try{
      // Copies the current row of the given ResultSet. The caller positions the cursor; this
      // constructor does not call next.
      populateFromRS(rs);
    }catch(SQLException ex){
      // A SQLException is logged but not rethrown, so the bean is still returned, holding whatever
      // fields were assigned before the failing column.
      logger.error("[DataExtractionBean] SQLException : "+ex.getMessage());
      // SQLState and vendor code are logged on separate lines so that each stays searchable on its
      // own.
      logger.error("[DataExtractionBean] SQLState : "+ex.getSQLState());
      logger.error("[DataExtractionBean] Vendor : "+ex.getErrorCode());
    }
  }

  /**
   * Constructor with a ResultSet object and an HttpSession object as parameters.<br>
   * <b>ImplicitClass : </b>The classes specified in your session using forceClass or privateClass
   * are used or the last one if there are several.
   * @param rs A ResultSet object with all needed columns from DataExtraction table
   * @param session An HttpSession object containing the context
   * @exception FrontlineException A frontline exception
   */
  public DataExtractionBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException
  {
    // The session is kept on the bean before initializeContext derives the context from it.
    SQL_TABLE_NAME = "DataExtraction";
    this.session = session;
    initializeContext(session);
    try{
      // Fills the bean from the current row after the context exists; on Oracle the DexSQL column
      // is read through the context-dependent CLOB branch.
      populateFromRS(rs);
    }catch(SQLException ex){
      // As in the context-based constructor, the failure is only logged and the partly filled bean
      // is returned.
      logger.error("[DataExtractionBean] SQLException : "+ex.getMessage());
      logger.error("[DataExtractionBean] SQLState : "+ex.getSQLState());
      logger.error("[DataExtractionBean] Vendor : "+ex.getErrorCode());
    }
  }

  /**
   * Constructor not initialized with an HttpSession object as a parameter.<br>
   * In a frontline session, the context is always available from the session. This constructor
   * allows to specify the context's session at instantiation time instead of explicitly using the
   * setContext method.<br>
   * <b>ExplicitClass : </b> The classes specified in your session using forceClass or privateClass
   * are used or the last one if there are several.
   * @param session An HttpSession object containing the context
   * @exception FrontlineException A frontline exception
   */
  public DataExtractionBean(HttpSession session) throws FrontlineException
  {
    // Leaves every field at its initial value; only the table name, the session and the derived
    // context are set.
    SQL_TABLE_NAME = "DataExtraction";
    this.session = session;
    initializeContext(session);
  }

  //------------------------------------------
  //  Specific methods
  //-----------------------------------------

  /**
   * Do the extraction of data
   * @return The number of data lines written in the file. The header line is not counted.
   * @exception FrontlineException A frontline exception
   */
  public long doExtract() throws FrontlineException
  {
    // Checked before the File is built, because new File(null) throws NullPointerException. The
    // setters turn a blank path into null, so an empty path also stops here.
    if(dexDestinationFile == null)
      throw new FrontlineException("[DataExtraction] the destination file can't be null.");
    File outFile = new File(dexDestinationFile);

    // Rejected before any database resource is opened, so this failure has nothing to release.
    if(outFile.isDirectory())
      throw new FrontlineException("[DataExtraction] destination file can't be a directory.");
    // A blank query reaches this check as null, because setDexSQL and the form loader both store
    // null for empty text.
    if(dexSQL == null)
      throw new FrontlineException("[DataExtraction] the SQL query can't be null.");

    // From here on, each failure path closes what is already open in reverse order (result set,
    // statement, connection) and ignores close errors, so the error that is thrown describes the
    // original cause.
    Connection conn = null;
    try{
      // Both a SQLException and a null return are turned into a FrontlineException, so callers
      // only have to handle one exception type.
      conn = context.getConnection();
    }catch(SQLException sqle){
      throw new FrontlineException("[DataExtraction] unable to get connection from context. SQLExeption : "+sqle.getMessage());
    }
    if(conn == null)
      throw new FrontlineException("[DataExtraction] unable to get connection from context. Returned connection was null!");

    Statement stmt = null;
    ResultSet rs = null;
    try{
      // At this point only the connection is open, so only the connection is closed if creating
      // the statement fails.
      stmt = conn.createStatement();
    }catch(SQLException sqle){
      try{conn.close();}catch(Exception ge){} // silent
      throw new FrontlineException("[DataExtraction] unable to create a statement from connection. SQLExeption : "+sqle.getMessage());
    }
    try{
      // dexSQL is executed as complete SQL text with no bound parameters; whatever SELECT it holds
      // defines the columns of the output file.
      rs = stmt.executeQuery(dexSQL);
    }catch(SQLException sqle){
      try{stmt.close();}catch(Exception ge){} // silent
      try{conn.close();}catch(Exception ge){} // silent
      throw new FrontlineException("[DataExtraction] failed executing the query ["+dexSQL+"]. SQLException : "+sqle.getMessage());
    }
    ResultSetMetaData rsMD = null;
    // Starts at -1 and is replaced by the real column count below; both loops iterate over JDBC's
    // 1-based indexes, 1 through nbCol.
    int nbCol = -1;
    try{
      // The metadata supplies the column count and the header names; it is read before any file
      // work, so a bad query leaves an existing destination file untouched.
      rsMD = rs.getMetaData();
    }catch(SQLException sqle){
      try{rs.close();}catch(Exception ge){} // silent
      try{stmt.close();}catch(Exception ge){} // silent
      try{conn.close();}catch(Exception ge){} // silent
      throw new FrontlineException("[DataExtraction] unable to get the result set meta data. SQLExeption : "+sqle.getMessage());
    }
    try{
      // A failure here aborts before anything touches the file system.
      nbCol = rsMD.getColumnCount();
    }catch(SQLException sqle){
      try{rs.close();}catch(Exception ge){} // silent
      try{stmt.close();}catch(Exception ge){} // silent
      try{conn.close();}catch(Exception ge){} // silent
      throw new FrontlineException("[DataExtraction] unable to get number of columns from meta data. SQLExeption : "+sqle.getMessage());
    }

    // On renomme le fichier s'il existe deja
    if(outFile.exists()){
      // The existing file is renamed only after the query has succeeded, so a failing query never
      // moves the previous output away.
      java.util.Date dateNow = new java.util.Date();
      // The pattern has one-second resolution and contains no spaces or colons.
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd-HH_mm_ss");
      String dateStr = sdf.format(dateNow);
      // The backup name is the full destination path followed by _bak and the formatted time, for
      // example report.txt_bakYYYY_MM_DD-HH_mm_ss with the current date and time filled in, placed
      // in the same directory.
      String newName = dexDestinationFile+"_bak"+dateStr;
      File newFile = new File(newName);
      // renameTo reports failure by returning false rather than by throwing, so the boolean is
      // checked explicitly.
      if(!outFile.renameTo(newFile)){
        try{rs.close();}catch(Exception ge){} // silent
        try{stmt.close();}catch(Exception ge){} // silent
        try{conn.close();}catch(Exception ge){} // silent
        throw new FrontlineException("[DataExtraction] destination file exists and failed to rename it.");
      }
    }
    // A fresh File object is built for the original path; after a successful rename nothing should
    // exist there any more.
    outFile = new File(dexDestinationFile);
    // Covers a path that still exists, whether the rename did not free it or a new file has
    // appeared there since.
    if(outFile.exists()){
      try{rs.close();}catch(Exception ge){} // silent
      try{stmt.close();}catch(Exception ge){} // silent
      try{conn.close();}catch(Exception ge){} // silent
      throw new FrontlineException("[DataExtraction] destination file exists and failed to rename it...");
    }
    try{
      // createNewFile returns false when the file already exists, for instance if it was created
      // between the check and this call.
      if(!outFile.createNewFile()){
        try{rs.close();}catch(Exception ge){} // silent
        try{stmt.close();}catch(Exception ge){} // silent
        try{conn.close();}catch(Exception ge){} // silent
        throw new FrontlineException("[DataExtraction] unable to create file "+dexDestinationFile);
      }
    }catch(IOException ioe){
      // An IOException here comes from the file system, for example when the parent directory does
      // not exist.
      try{rs.close();}catch(Exception ge){} // silent
      try{stmt.close();}catch(Exception ge){} // silent
      try{conn.close();}catch(Exception ge){} // silent
      throw new FrontlineException("[DataExtraction] Unable to create file "+dexDestinationFile);
    }
    OutputStreamWriter osw = null;
    try{
      // Null means no encoding parameter is configured, and the writer then uses the platform
      // default charset.
      String defOutEnc = null;
      try{
        // A FrontlineException from reading the parameter is ignored, and the extraction goes on
        // with the default charset.
        defOutEnc = context.getContextParameter("DefaultOutputEncoding");
      }catch(FrontlineException fex){} // silent
      // An unknown charset name raises UnsupportedEncodingException, a subclass of IOException, so
      // it reaches the catch below.
      if(defOutEnc != null)
        osw = new OutputStreamWriter(new FileOutputStream(outFile),defOutEnc);
      else
        osw = new OutputStreamWriter(new FileOutputStream(outFile)); // Encodage par defaut

    }catch(IOException ioe){
      // The empty file created just above stays on disk when the writer cannot be opened.
      try{rs.close();}catch(Exception ge){} // silent
      try{stmt.close();}catch(Exception ge){} // silent
      try{conn.close();}catch(Exception ge){} // silent
      throw new FrontlineException("[DataExtraction] Unable to open file "+dexDestinationFile);
    }
    String sep = "\t"; // separateur par defaut = tab
    // For example, ";" gives ";" between columns, while "$TAB$" or null gives a tab. When loaded
    // from the database, a stored blank value trims to "", which is not null, so the columns are
    // then written with nothing between them.
    if(dexColumnSeparator != null && !dexColumnSeparator.equals("$TAB$"))
      sep = dexColumnSeparator;
    // The setters never store an empty delimiter, but populateStandardsFromRS can; both empty and
    // null mean values are written without wrapping.
    String delim = dexColumnDelimitor;
    if("".equals(delim))
      delim = null;
    // The header text is built for every run, even when dexHeaderLine is false and the line is
    // never written.
    String headLine = "";
    for(int k=1;k<=nbCol;k++){
      // If the driver cannot name the column, the placeholder ??? keeps the header aligned with
      // the data columns; the error is logged and the loop goes on.
      String colName = "???";
      try{
        colName = rsMD.getColumnName(k);
        if(delim != null){
          // For a column named a"b and the delimiter ", the header cell becomes "a""b": each inner
          // delimiter is doubled, then the whole name is wrapped.
          colName = delim +                      // delimiteur
                    Utils.replace(colName,delim, // Nom de la colonne
                                  delim+delim)+  // qui se voit remplacee par 2 delimiteurs
                    delim;                       // suivie du delimiteur
        }
      }catch(SQLException sqle){
        logger.error("[DataExtraction] unable to get column name for column "+k+". SQLException : "+sqle.getMessage());
      }
      // The separator goes only before columns 2 to n, so three columns with ";" give A;B;C with
      // no leading or trailing separator.
      headLine += (k == 1 ? "" : sep ) + colName;
    }
    try{
      // Lines always end in \n whatever the platform's line separator is.
      if(dexHeaderLine)
        osw.write(headLine+"\n");
    }catch(IOException ioe){
      try{rs.close();}catch(Exception ge){} // silent
      try{stmt.close();}catch(Exception ge){} // silent
      try{conn.close();}catch(Exception ge){} // silent
      throw new FrontlineException("[DataExtraction] IOException occurred : "+ioe.getMessage());
    }
    // Counts data rows only; the header line never adds to it.
    long nbLines = 0;
    try{
      // Rows are streamed from the result set and written one at a time; only the current line is
      // held in memory.
      while(rs.next()){
        String aLine = "";
        for(int k=1;k<=nbCol;k++){
          // Every column type is read through getString, so numbers and dates appear in the
          // driver's default text form.
          String colVal = rs.getString(k);
          // wasNull refers to the getString call just above, so it must come right after it. A SQL
          // NULL is written as the text 0 in any column type: the row (5, NULL, x) with ";"
          // becomes 5;0;x.
          if(rs.wasNull())
            colVal = "0";
          // Without a delimiter, a value that contains the separator is written unchanged, so with
          // ";" the value a;b adds an extra apparent column.
          if(delim != null){
            colVal = delim +                       // delimiteur
                     Utils.replace(colVal,delim,   // Valeur de la colonne
                                   delim+delim)+   // qui se voit remplacee par 2 delimiteurs
                     delim;                        // suivie du delimiteur
          }
          // Same joining rule as the header; for example with a tab separator the values 1, 0 and
          // abc give 1\t0\tabc.
          aLine += (k == 1 ? "" : sep ) + colVal; // ajout separateur/contenu
        }
        try{
          // The count goes up only after the write call returns, so it equals the number of lines
          // handed to the writer.
          osw.write(aLine+"\n");
          nbLines++;
        }catch(IOException ioe){
          try{rs.close();}catch(Exception ge){} // silent
          try{stmt.close();}catch(Exception ge){} // silent
          try{conn.close();}catch(Exception ge){} // silent
          throw new FrontlineException("[DataExtraction] IOException occurred : "+ioe.getMessage());
        }
      }
    }catch(SQLException sqle){
      try{rs.close();}catch(Exception ge){} // silent
      try{stmt.close();}catch(Exception ge){} // silent
      try{conn.close();}catch(Exception ge){} // silent
      throw new FrontlineException("[DataExtraction] SQLException occurred : "+sqle.getMessage());
    }
    try{
      // The writer is flushed and closed before the database resources are released, so the file
      // is complete once the method returns.
      osw.flush();
      osw.close();
    }catch(IOException ioe){
      try{rs.close();}catch(Exception ge){} // silent
      try{stmt.close();}catch(Exception ge){} // silent
      try{conn.close();}catch(Exception ge){} // silent
      throw new FrontlineException("[DataExtraction] IOException occurred : "+ioe.getMessage());
    }
    // On success the database resources are closed in the same order as on the error paths, with
    // close errors ignored.
    try{rs.close();}catch(Exception ge){} // silent
    try{stmt.close();}catch(Exception ge){} // silent
    try{conn.close();}catch(Exception ge){} // silent


    // For a query that returns 3 rows, the result is 3 whether or not a header was written.
    return(nbLines);
  }

  /**
   * Get the dexCrDt field
   * @return the content of field dexCrDt
   * @exception FieldNotInitializedException Thrown if the field is null
   */
  @Override
  public Date getCrDt()
  throws FieldNotInitializedException
  {
    // Same check as getDexCrDt; this is the overriding form. Null throws with the column name
    // DexCrDt.
    if(dexCrDt != null)
      return dexCrDt;
    else
      throw new FieldNotInitializedException("DexCrDt");
  }



  /**
   * Get the dexCreID field
   * @return the content of field dexCreID
   * @exception FieldNotInitializedException Thrown if the field is null
   */
  @Override
  public String getCreID()
  throws FieldNotInitializedException
  {
    // An empty string counts as not initialized too. In that case the getter first resets the
    // field to null and then throws, so reading it changes the bean's state.
    if(dexCreID != null && !"".equals(dexCreID))
      return dexCreID;
    else{
      dexCreID = null;
      throw new FieldNotInitializedException("DexCreID");
    }
  }

  /**
   * Get the dexCode field
   * @return the content of field dexCode
   * @exception FieldNotInitializedException Thrown if the field is null
   */

  public String getDexCode()
  throws FieldNotInitializedException
  {
    // Like the other String getters, this one returns only a non-empty value; an empty dexCode is
    // reset to null before the exception is thrown.
    if(dexCode != null && !"".equals(dexCode))
      return dexCode;
    else{
      dexCode = null;
      throw new FieldNotInitializedException("DexCode");
    }
  }

  /**
   * Get the dexColumnDelimitor field
   * @return the content of field dexColumnDelimitor
   * @exception FieldNotInitializedException Thrown if the field is null
   */

  public String getDexColumnDelimitor()
  throws FieldNotInitializedException
  {
    // An empty delimiter, which populateStandardsFromRS can store, is reported here as not
    // initialized and reset to null; doExtract reads the field directly and treats "" the same
    // way.
    if(dexColumnDelimitor != null && !"".equals(dexColumnDelimitor))
      return dexColumnDelimitor;
    else{
      dexColumnDelimitor = null;
      throw new FieldNotInitializedException("DexColumnDelimitor");
    }
  }

  /**
   * Get the dexColumnSeparator field
   * @return the content of field dexColumnSeparator
   * @exception FieldNotInitializedException Thrown if the field is null
   */

  public String getDexColumnSeparator()
  throws FieldNotInitializedException
  {
    // This getter returns the stored text, including the $TAB$ token; the translation to a tab
    // happens only in doExtract.
    if(dexColumnSeparator != null && !"".equals(dexColumnSeparator))
      return dexColumnSeparator;
    else{
      dexColumnSeparator = null;
      throw new FieldNotInitializedException("DexColumnSeparator");
    }
  }

  /**
   * Get the dexCrDt field
   * @return the content of field dexCrDt
   * @exception FieldNotInitializedException Thrown if the field is null
   */

  public Date getDexCrDt()
  throws FieldNotInitializedException
  {
    // Returns the stored Date reference itself; null means the column was NULL or nothing was ever
    // set.
    if(dexCrDt != null)
      return dexCrDt;
    else
      throw new FieldNotInitializedException("DexCrDt");
  }

  /**
   * Get the dexCreID field
   * @return the content of field dexCreID
   * @exception FieldNotInitializedException Thrown if the field is null
   */

  public String getDexCreID()
  throws FieldNotInitializedException
  {
    // Same rule and the same side effect as getCreID, which overrides a parent method and reads
    // the same field.
    if(dexCreID != null && !"".equals(dexCreID))
      return dexCreID;
    else{
      dexCreID = null;
      throw new FieldNotInitializedException("DexCreID");
    }
  }

  /**
   * Get the dexDateFormat field
   * @return the content of field dexDateFormat
   * @exception FieldNotInitializedException Thrown if the field is null
   */

  public String getDexDateFormat()
  throws FieldNotInitializedException
  {
    // Empty and null are both reported as not initialized; an empty value is first reset to null.
    if(dexDateFormat != null && !"".equals(dexDateFormat))
      return dexDateFormat;
    else{
      dexDateFormat = null;
      throw new FieldNotInitializedException("DexDateFormat");
    }
  }

  /**
   * Get the dexDestinationFile field
   * @return the content of field dexDestinationFile
   * @exception FieldNotInitializedException Thrown if the field is null
   */

  public String getDexDestinationFile()
  throws FieldNotInitializedException
  {
    // A loaded value that is only whitespace trims to "" and is reported here as not initialized,
    // and the field is reset to null.
    if(dexDestinationFile != null && !"".equals(dexDestinationFile))
      return dexDestinationFile;
    else{
      dexDestinationFile = null;
      throw new FieldNotInitializedException("DexDestinationFile");
    }
  }

  /**
   * Get the dexFloatFormat field
   * @return the content of field dexFloatFormat
   * @exception FieldNotInitializedException Thrown if the field is null
   */

  public String getDexFloatFormat()
  throws FieldNotInitializedException
  {
    // Empty and null are both reported as not initialized; an empty value is first reset to null.
    if(dexFloatFormat != null && !"".equals(dexFloatFormat))
      return dexFloatFormat;
    else{
      dexFloatFormat = null;
      throw new FieldNotInitializedException("DexFloatFormat");
    }
  }

  /**
   * Get the dexHourFormat field
   * @return the content of field dexHourFormat
   * @exception FieldNotInitializedException Thrown if the field is null
   */

  public String getDexHourFormat()
  throws FieldNotInitializedException
  {
    // Empty and null are both reported as not initialized; an empty value is first reset to null.
    if(dexHourFormat != null && !"".equals(dexHourFormat))
      return dexHourFormat;
    else{
      dexHourFormat = null;
      throw new FieldNotInitializedException("DexHourFormat");
    }
  }

  /**
   * Get the dexID field
   * @return the content of field dexID
   * @exception FieldNotInitializedException Thrown if the field is null
   */

  public String getDexID()
  throws FieldNotInitializedException
  {
    // Same check as getID. An empty id is reset to null, so later code that tests dexID against
    // null sees it as missing.
    if(dexID != null && !"".equals(dexID))
      return dexID;
    else{
      dexID = null;
      throw new FieldNotInitializedException("DexID");
    }
  }

  /**
   * Get the dexIntegerFormat field
   * @return the content of field dexIntegerFormat
   * @exception FieldNotInitializedException Thrown if the field is null
   */

  public String getDexIntegerFormat()
  throws FieldNotInitializedException
  {
    // Empty and null are both reported as not initialized; an empty value is first reset to null.
    if(dexIntegerFormat != null && !"".equals(dexIntegerFormat))
      return dexIntegerFormat;
    else{
      dexIntegerFormat = null;
      throw new FieldNotInitializedException("DexIntegerFormat");
    }
  }

  /**
   * Get the dexMbm field
   * @return the content of field dexMbm
   * @exception FieldNotInitializedException Thrown if the field is null
   */

  public int getDexMbm()
  throws FieldNotInitializedException
  {
    // Integer.MIN_VALUE is the only value rejected; zero and negative numbers are returned
    // normally.
    if(dexMbm != Integer.MIN_VALUE)
      return dexMbm;
    else
      throw new FieldNotInitializedException("DexMbm");
  }

  /**
   * Get the dexMbs field
   * @return the content of field dexMbs
   * @exception FieldNotInitializedException Thrown if the field is null
   */

  public int getDexMbs()
  throws FieldNotInitializedException
  {
    // Integer.MIN_VALUE is the only value rejected, as for dexMbm.
    if(dexMbs != Integer.MIN_VALUE)
      return dexMbs;
    else
      throw new FieldNotInitializedException("DexMbs");
  }

  /**
   * Get the dexModID field
   * @return the content of field dexModID
   * @exception FieldNotInitializedException Thrown if the field is null
   */

  public String getDexModID()
  throws FieldNotInitializedException
  {
    // Empty and null are both reported as not initialized; an empty value is first reset to null.
    if(dexModID != null && !"".equals(dexModID))
      return dexModID;
    else{
      dexModID = null;
      throw new FieldNotInitializedException("DexModID");
    }
  }

  /**
   * Get the dexNote field
   * @return the content of field dexNote
   * @exception FieldNotInitializedException Thrown if the field is null
   */

  public String getDexNote()
  throws FieldNotInitializedException
  {
    // Empty and null are both reported as not initialized; an empty value is first reset to null.
    if(dexNote != null && !"".equals(dexNote))
      return dexNote;
    else{
      dexNote = null;
      throw new FieldNotInitializedException("DexNote");
    }
  }

  /**
   * Get the dexSQL field
   * @return the content of field dexSQL
   * @exception FieldNotInitializedException Thrown if the field is null
   */

  public String getDexSQL()
  throws FieldNotInitializedException
  {
    // The text is returned exactly as stored, already trimmed by the setter or the loader.
    if(dexSQL != null && !"".equals(dexSQL))
      return dexSQL;
    else{
      dexSQL = null;
      throw new FieldNotInitializedException("DexSQL");
    }
  }

  /**
   * Get the dexTitle field
   * @return the content of field dexTitle
   * @exception FieldNotInitializedException Thrown if the field is null
   */

  public String getDexTitle()
  throws FieldNotInitializedException
  {
    // Empty and null are both reported as not initialized; an empty value is first reset to null.
    if(dexTitle != null && !"".equals(dexTitle))
      return dexTitle;
    else{
      dexTitle = null;
      throw new FieldNotInitializedException("DexTitle");
    }
  }

  /**
   * Get the dexUpd field
   * @return the content of field dexUpd
   * @exception FieldNotInitializedException Thrown if the field is null
   */

  public Date getDexUpd()
  throws FieldNotInitializedException
  {
    // No emptiness test for a Date: only null throws.
    if(dexUpd != null)
      return dexUpd;
    else
      throw new FieldNotInitializedException("DexUpd");
  }


  /**
   * Get the dexID field
   * @return the content of field dexID
   * @exception FieldNotInitializedException Thrown if the field is null
   */
  @Override
  public String getID()
  throws FieldNotInitializedException
  {
    // The overriding form of getDexID, with the same check and the same reset of an empty id to
    // null.
    if(dexID != null && !"".equals(dexID))
      return dexID;
    else{
      dexID = null;
      throw new FieldNotInitializedException("DexID");
    }
  }

  /**
   * Get the dexMbm field
   * @return the content of field dexMbm
   * @exception FieldNotInitializedException Thrown if the field is null
   */
  public int getMbm()
  throws FieldNotInitializedException
  {
    // Same as getDexMbm, under the shorter name.
    if(dexMbm != Integer.MIN_VALUE)
      return dexMbm;
    else
      throw new FieldNotInitializedException("DexMbm");
  }

  /**
   * Get the dexMbs field
   * @return the content of field dexMbs
   * @exception FieldNotInitializedException Thrown if the field is null
   */
  public int getMbs()
  throws FieldNotInitializedException
  {
    // Same as getDexMbs, under the shorter name.
    if(dexMbs != Integer.MIN_VALUE)
      return dexMbs;
    else
      throw new FieldNotInitializedException("DexMbs");
  }

  /**
   * Get the dexModID field
   * @return the content of field dexModID
   * @exception FieldNotInitializedException Thrown if the field is null
   */
  @Override
  public String getModID()
  throws FieldNotInitializedException
  {
    // The overriding twin of getDexModID; an empty value is reset to null before throwing.
    if(dexModID != null && !"".equals(dexModID))
      return dexModID;
    else{
      dexModID = null;
      throw new FieldNotInitializedException("DexModID");
    }
  }

  /**
   * Get the dexUpd field
   * @return the content of field dexUpd
   * @exception FieldNotInitializedException Thrown if the field is null
   */
  @Override
  public Date getUpd()
  throws FieldNotInitializedException
  {
    // The overriding twin of getDexUpd; it only throws when the field is null.
    if(dexUpd != null)
      return dexUpd;
    else
      throw new FieldNotInitializedException("DexUpd");
  }


  /**
   * Get the dexHeaderLine field
   * @return the content of field dexHeaderLine
   * @exception FieldNotInitializedException Declared but never thrown
   */

  public boolean isDexHeaderLine()
  throws FieldNotInitializedException
  {
    // A boolean has no unset state, so a false that was never set cannot be told apart from a
    // stored false.
    return dexHeaderLine;
  }




  /**
   * List some records from database
   * @param context A FlContext object
   * @return A Vector of DataExtractionBean
   * @exception FrontlineException A frontline exception
   * @exception SyntaxException A syntax exception (the constraint have been specified in the wrong format)
   */
  public static Vector list(FlContext context) throws SyntaxException, FrontlineException
  {
    // Passes a null constraint array and null ordering, with 0 for both beginIndex and nbEntry and
    // andThenOr false. The cast types the null as String[][], so overload resolution treats it as
    // the constraint array.
    return BasicBean.list(context,"DataExtraction",(String[][])null,null,0,0,false);
  }

  /**
   * List some records from database
   * @param context A FlContext object
   * @param query A double array of constraints as [field][value] such as {"fieldName1","value1"}, {"fieldName2","value2"}
   * @return A Vector of DataExtractionBean
   * @exception FrontlineException A frontline exception
   * @exception SyntaxException A syntax exception (the constraint have been specified in the wrong format)
   */
  public static Vector list(FlContext context,String[][] query) throws SyntaxException, FrontlineException
  {
    // Forwards the constraint pairs unchanged, with null ordering, 0 for both paging values and
    // andThenOr false.
    return BasicBean.list(context,"DataExtraction",query,null,0,0,false);
  }

  /**
   * List some records from database
   * @param context A FlContext object
   * @param query A double array of constraints as [field][value] such as {"fieldName1","value1"}, {"fieldName2","value2"}
   * @param orderBy A Strings array of order by clauses where the first defines the primary sort, the second a secondary sort...
   * @return A Vector of DataExtractionBean
   * @exception FrontlineException A frontline exception
   * @exception SyntaxException A syntax exception (the constraint have been specified in the wrong format)
   */
  public static Vector list(FlContext context,String[][] query,String[] orderBy) throws SyntaxException, FrontlineException
  {
    // Adds the ordering array; the paging values stay at 0 and andThenOr at false.
    return BasicBean.list(context,"DataExtraction",query,orderBy,0,0,false);
  }

  /**
   * List some records from database
   * @param context A FlContext object
   * @param query A double array of constraints as [field][value] such as {"fieldName1","value1"}, {"fieldName2","value2"}
   * @param orderBy A Strings array of order by clauses where the first defines the primary sort, the second a secondary sort...
   * @param beginIndex The beginning index of the resulting rows to return (useful for paging)
   * @param nbEntry The number of entries to return starting from beginIndex (useful for paging)
   * @return A Vector of DataExtractionBean
   * @exception FrontlineException A frontline exception
   * @exception SyntaxException A syntax exception (the constraint have been specified in the wrong format)
   */
  public static Vector list(FlContext context,String[][] query,String[] orderBy,int beginIndex,int nbEntry) throws SyntaxException, FrontlineException
  {
    // The only difference from the overload with three parameters is that beginIndex and nbEntry
    // are passed through instead of 0.
    return BasicBean.list(context,"DataExtraction",query,orderBy,beginIndex,nbEntry,false);
  }

  /**
   * List some records from database
   * @param context A FlContext object
   * @param query A double array of constraints as [field][value] such as {"fieldName1","value1"}, {"fieldName2","value2"}
   * @param orderBy A Strings array of order by clauses where the first defines the primary sort, the second a secondary sort...
   * @param beginIndex The beginning index of the resulting rows to return (useful for paging)
   * @param nbEntry The number of entries to return starting from beginIndex (useful for paging)
   * @param andThenOr If true, use the AndThenOr simplified query structure. The elements are still supplied in pairs but the elements at odd positions are used to build an AND, the ones at even positions are used to build insure inclusion of the identifer
   * @return A Vector of DataExtractionBean
   * @exception FrontlineException A frontline exception
   * @exception SyntaxException A syntax exception (the constraint have been specified in the wrong format)
   */
  public static Vector list(FlContext context,String[][] query,String[] orderBy,int beginIndex,int nbEntry,boolean andThenOr) throws SyntaxException, FrontlineException
  {
    // Every argument except the fixed table name is forwarded, so this overload exposes the full
    // BasicBean.list call.
    return BasicBean.list(context,"DataExtraction",query,orderBy,beginIndex,nbEntry,andThenOr);
  }

  /**
   * List some records from database
   * @param context A FlContext object
   * @param query A double array of constraints as [field][value] such as {"fieldName1","value1"}, {"fieldName2","value2"}
   * @param orderBy A Strings array of order by clauses where the first defines the primary sort, the second a secondary sort...
   * @param andThenOr If true, use the AndThenOr simplified query structure. The elements are still supplied in pairs but the elements at odd positions are used to build an AND, the ones at even positions are used to build insure inclusion of the identifer
   * @return A Vector of DataExtractionBean
   * @exception FrontlineException A frontline exception
   * @exception SyntaxException A syntax exception (the constraint have been specified in the wrong format)
   */
  public static Vector list(FlContext context,String[][] query,String[] orderBy,boolean andThenOr) throws SyntaxException, FrontlineException
  {
    // Keeps the ordering and the andThenOr flag, with 0 for both paging values.
    return BasicBean.list(context,"DataExtraction",query,orderBy,0,0,andThenOr);
  }

  /**
   * List some records from database
   * @param context A FlContext object
   * @param query A double array of constraints as [field][value] such as {"fieldName1","value1"}, {"fieldName2","value2"}
   * @param beginIndex The beginning index of the resulting rows to return (useful for paging)
   * @param nbEntry The number of entries to return starting from beginIndex (useful for paging)
   * @return A Vector of DataExtractionBean
   * @exception FrontlineException A frontline exception
   * @exception SyntaxException A syntax exception (the constraint have been specified in the wrong format)
   */
  public static Vector list(FlContext context,String[][] query,int beginIndex,int nbEntry) throws SyntaxException, FrontlineException
  {
    // Passes null for the ordering, so only the constraints and paging reach BasicBean.
    return BasicBean.list(context,"DataExtraction",query,null,beginIndex,nbEntry,false);
  }

  /**
   * List some records from database
   * @param context A FlContext object
   * @param query A double array of constraints as [field][value] such as {"fieldName1","value1"}, {"fieldName2","value2"}
   * @param beginIndex The beginning index of the resulting rows to return (useful for paging)
   * @param nbEntry The number of entries to return starting from beginIndex (useful for paging)
   * @param andThenOr If true, use the AndThenOr simplified query structure. The elements are still supplied in pairs but the elements at odd positions are used to build an AND, the ones at even positions are used to build insure inclusion of the identifer
   * @return A Vector of DataExtractionBean
   * @exception FrontlineException A frontline exception
   * @exception SyntaxException A syntax exception (the constraint have been specified in the wrong format)
   */
  public static Vector list(FlContext context,String[][] query,int beginIndex,int nbEntry,boolean andThenOr) throws SyntaxException, FrontlineException
  {
    // Same as the previous overload, but the andThenOr choice comes from the caller.
    return BasicBean.list(context,"DataExtraction",query,null,beginIndex,nbEntry,andThenOr);
  }

  /**
   * List some records from database
   * @param context A FlContext object
   * @param query A double array of constraints as [field][value] such as {"fieldName1","value1"}, {"fieldName2","value2"}
   * @param andThenOr If true, use the AndThenOr simplified query structure. The elements are still supplied in pairs but the elements at odd positions are used to build an AND, the ones at even positions are used to build insure inclusion of the identifer
   * @return A Vector of DataExtractionBean
   * @exception FrontlineException A frontline exception
   * @exception SyntaxException A syntax exception (the constraint have been specified in the wrong format)
   */
  public static Vector list(FlContext context,String[][] query,boolean andThenOr) throws SyntaxException, FrontlineException
  {
    // Null ordering and 0 for both paging values; only the constraints and the andThenOr flag
    // vary.
    return BasicBean.list(context,"DataExtraction",query,null,0,0,andThenOr);
  }

  /**
   * List some records from database
   * @param context A FlContext object
   * @param orderBy A Strings array of order by clauses where the first defines the primary sort, the second a secondary sort...
   * @return A Vector of DataExtractionBean
   * @exception FrontlineException A frontline exception
   * @exception SyntaxException A syntax exception (the constraint have been specified in the wrong format)
   */
  public static Vector list(FlContext context,String[] orderBy) throws SyntaxException, FrontlineException
  {
    // The null constraint array is cast to String[][] so that the orderBy array cannot be taken
    // for the constraints.
    return BasicBean.list(context,"DataExtraction",(String[][])null,orderBy,0,0,false);
  }

  /**
   * List some records from database
   * @param context A FlContext object
   * @param orderBy A Strings array of order by clauses where the first defines the primary sort, the second a secondary sort...
   * @param beginIndex The beginning index of the resulting rows to return (useful for paging)
   * @param nbEntry The number of entries to return starting from beginIndex (useful for paging)
   * @return A Vector of DataExtractionBean
   * @exception FrontlineException A frontline exception
   * @exception SyntaxException A syntax exception (the constraint have been specified in the wrong format)
   */
  public static Vector list(FlContext context,String[] orderBy,int beginIndex,int nbEntry) throws SyntaxException, FrontlineException
  {
    // Orders and pages with no constraints; the cast null keeps the constraint slot typed.
    return BasicBean.list(context,"DataExtraction",(String[][])null,orderBy,beginIndex,nbEntry,false);
  }

  /**
   * List some records from database
   * @param context A FlContext object
   * @param beginIndex The beginning index of the resulting rows to return (useful for paging)
   * @param nbEntry The number of entries to return starting from beginIndex (useful for paging)
   * @return A Vector of DataExtractionBean
   * @exception FrontlineException A frontline exception
   * @exception SyntaxException A syntax exception (the constraint have been specified in the wrong format)
   */
  public static Vector list(FlContext context,int beginIndex,int nbEntry) throws SyntaxException, FrontlineException
  {
    // Pages over every record with no constraints and no ordering.
    return BasicBean.list(context,"DataExtraction",(String[][])null,null,beginIndex,nbEntry,false);
  }

  /**
   * List some records from database
   * @param session An HttpSession object containing the context
   * @return A Vector of DataExtractionBean
   * @exception FrontlineException A frontline exception
   * @exception SyntaxException A syntax exception (the constraint have been specified in the wrong format)
   */
  public static Vector list(HttpSession session) throws SyntaxException, FrontlineException
  {
    // The session-based counterpart of list(FlContext); the session is passed on unchanged instead
    // of a context.
    return BasicBean.list(session,"DataExtraction",(String[][])null,null,0,0,false);
  }

  /**
   * List some records from database
   * @param session An HttpSession object containing the context
   * @param query A double array of constraints as [field][value] such as {"fieldName1","value1"}, {"fieldName2","value2"}
   * @return A Vector of DataExtractionBean
   * @exception FrontlineException A frontline exception
   * @exception SyntaxException A syntax exception (the constraint have been specified in the wrong format)
   */
  public static Vector list(HttpSession session,String[][] query) throws SyntaxException, FrontlineException
  {
    // Session version of list(context, query), with the same fixed defaults for the other
    // arguments.
    return BasicBean.list(session,"DataExtraction",query,null,0,0,false);
  }

  /**
   * List some records from database
   * @param session An HttpSession object containing the context
   * @param query A double array of constraints as [field][value] such as {"fieldName1","value1"}, {"fieldName2","value2"}
   * @param orderBy A Strings array of order by clauses where the first defines the primary sort, the second a secondary sort...
   * @return A Vector of DataExtractionBean
   * @exception FrontlineException A frontline exception
   * @exception SyntaxException A syntax exception (the constraint have been specified in the wrong format)
   */
  public static Vector list(HttpSession session,String[][] query,String[] orderBy) throws SyntaxException, FrontlineException
  {
    // Session version with constraints and ordering; the paging values stay at 0.
    return BasicBean.list(session,"DataExtraction",query,orderBy,0,0,false);
  }

  /**
   * List some records from database
   * @param session An HttpSession object containing the context
   * @param query A double array of constraints as [field][value] such as {"fieldName1","value1"}, {"fieldName2","value2"}
   * @param orderBy A Strings array of order by clauses where the first defines the primary sort, the second a secondary sort...
   * @param beginIndex The beginning index of the resulting rows to return (useful for paging)
   * @param nbEntry The number of entries to return starting from beginIndex (useful for paging)
   * @return A Vector of DataExtractionBean
   * @exception FrontlineException A frontline exception
   * @exception SyntaxException A syntax exception (the constraint have been specified in the wrong format)
   */
  public static Vector list(HttpSession session,String[][] query,String[] orderBy,int beginIndex,int nbEntry) throws SyntaxException, FrontlineException
  {
    // Session version with constraints, ordering and paging; andThenOr stays false.
    return BasicBean.list(session,"DataExtraction",query,orderBy,beginIndex,nbEntry,false);
  }

  /**
   * List some records from database
   * @param session An HttpSession object containing the context
   * @param query A double array of constraints as [field][value] such as {"fieldName1","value1"}, {"fieldName2","value2"}
   * @param orderBy A Strings array of order by clauses where the first defines the primary sort, the second a secondary sort...
   * @param beginIndex The beginning index of the resulting rows to return (useful for paging)
   * @param nbEntry The number of entries to return starting from beginIndex (useful for paging)
   * @param andThenOr If true, use the AndThenOr simplified query structure. The elements are still supplied in pairs but the elements at odd positions are used to build an AND, the ones at even positions are used to build insure inclusion of the identifer
   * @return A Vector of DataExtractionBean
   * @exception FrontlineException A frontline exception
   * @exception SyntaxException A syntax exception (the constraint have been specified in the wrong format)
   */
  public static Vector list(HttpSession session,String[][] query,String[] orderBy,int beginIndex,int nbEntry,boolean andThenOr) throws SyntaxException, FrontlineException
  {
    // The session variant that forwards every argument except the fixed table name.
    return BasicBean.list(session,"DataExtraction",query,orderBy,beginIndex,nbEntry,andThenOr);
  }

  /**
   * List some records from database
   * @param session An HttpSession object containing the context
   * @param query A double array of constraints as [field][value] such as {"fieldName1","value1"}, {"fieldName2","value2"}
   * @param orderBy A Strings array of order by clauses where the first defines the primary sort, the second a secondary sort...
   * @param andThenOr If true, use the AndThenOr simplified query structure. The elements are still supplied in pairs but the elements at odd positions are used to build an AND, the ones at even positions are used to build insure inclusion of the identifer
   * @return A Vector of DataExtractionBean
   * @exception FrontlineException A frontline exception
   * @exception SyntaxException A syntax exception (the constraint have been specified in the wrong format)
   */
  public static Vector list(HttpSession session,String[][] query,String[] orderBy,boolean andThenOr) throws SyntaxException, FrontlineException
  {
    // Session variant with ordering and andThenOr, and 0 for both paging values.
    return BasicBean.list(session,"DataExtraction",query,orderBy,0,0,andThenOr);
  }

  /**
   * List some records from database
   * @param session An HttpSession object containing the context
   * @param query A double array of constraints as [field][value] such as {"fieldName1","value1"}, {"fieldName2","value2"}
   * @param beginIndex The beginning index of the resulting rows to return (useful for paging)
   * @param nbEntry The number of entries to return starting from beginIndex (useful for paging)
   * @return A Vector of DataExtractionBean
   * @exception FrontlineException A frontline exception
   * @exception SyntaxException A syntax exception (the constraint have been specified in the wrong format)
   */
  public static Vector list(HttpSession session,String[][] query,int beginIndex,int nbEntry) throws SyntaxException, FrontlineException
  {
    // Session variant with null ordering and caller-supplied paging.
    return BasicBean.list(session,"DataExtraction",query,null,beginIndex,nbEntry,false);
  }

  /**
   * List some records from database
   * @param session An HttpSession object containing the context
   * @param query A double array of constraints as [field][value] such as {"fieldName1","value1"}, {"fieldName2","value2"}
   * @param beginIndex The beginning index of the resulting rows to return (useful for paging)
   * @param nbEntry The number of entries to return starting from beginIndex (useful for paging)
   * @param andThenOr If true, use the AndThenOr simplified query structure. The elements are still supplied in pairs but the elements at odd positions are used to build an AND, the ones at even positions are used to build insure inclusion of the identifer
   * @return A Vector of DataExtractionBean
   * @exception FrontlineException A frontline exception
   * @exception SyntaxException A syntax exception (the constraint have been specified in the wrong format)
   */
  public static Vector list(HttpSession session,String[][] query,int beginIndex,int nbEntry,boolean andThenOr) throws SyntaxException, FrontlineException
  {
    // Session variant with paging and andThenOr and no ordering.
    return BasicBean.list(session,"DataExtraction",query,null,beginIndex,nbEntry,andThenOr);
  }

  /**
   * List some records from database
   * @param session An HttpSession object containing the context
   * @param query A double array of constraints as [field][value] such as {"fieldName1","value1"}, {"fieldName2","value2"}
   * @param andThenOr If true, use the AndThenOr simplified query structure. The elements are still supplied in pairs but the elements at odd positions are used to build an AND, the ones at even positions are used to build insure inclusion of the identifer
   * @return A Vector of DataExtractionBean
   * @exception FrontlineException A frontline exception
   * @exception SyntaxException A syntax exception (the constraint have been specified in the wrong format)
   */
  public static Vector list(HttpSession session,String[][] query,boolean andThenOr) throws SyntaxException, FrontlineException
  {
    // Session variant with only constraints and andThenOr supplied by the caller.
    return BasicBean.list(session,"DataExtraction",query,null,0,0,andThenOr);
  }

  /**
   * List some records from database
   * @param session An HttpSession object containing the context
   * @param orderBy A Strings array of order by clauses where the first defines the primary sort, the second a secondary sort...
   * @return A Vector of DataExtractionBean
   * @exception FrontlineException A frontline exception
   * @exception SyntaxException A syntax exception (the constraint have been specified in the wrong format)
   */
  public static Vector list(HttpSession session,String[] orderBy) throws SyntaxException, FrontlineException
  {
    // Session variant with ordering only; the cast null keeps the constraint argument typed.
    return BasicBean.list(session,"DataExtraction",(String[][])null,orderBy,0,0,false);
  }

  /**
   * List some records from database
   * @param session An HttpSession object containing the context
   * @param orderBy A Strings array of order by clauses where the first defines the primary sort, the second a secondary sort...
   * @param beginIndex The beginning index of the resulting rows to return (useful for paging)
   * @param nbEntry The number of entries to return starting from beginIndex (useful for paging)
   * @return A Vector of DataExtractionBean
   * @exception FrontlineException A frontline exception
   * @exception SyntaxException A syntax exception (the constraint have been specified in the wrong format)
   */
  public static Vector list(HttpSession session,String[] orderBy,int beginIndex,int nbEntry) throws SyntaxException, FrontlineException
  {
    // Session variant with ordering and paging and no constraints.
    return BasicBean.list(session,"DataExtraction",(String[][])null,orderBy,beginIndex,nbEntry,false);
  }

  /**
   * List some records from database
   * @param session An HttpSession object containing the context
   * @param beginIndex The beginning index of the resulting rows to return (useful for paging)
   * @param nbEntry The number of entries to return starting from beginIndex (useful for paging)
   * @return A Vector of DataExtractionBean
   * @exception FrontlineException A frontline exception
   * @exception SyntaxException A syntax exception (the constraint have been specified in the wrong format)
   */
  public static Vector list(HttpSession session,int beginIndex,int nbEntry) throws SyntaxException, FrontlineException
  {
    // Session variant that pages over every record with no constraints and no ordering.
    return BasicBean.list(session,"DataExtraction",(String[][])null,null,beginIndex,nbEntry,false);
  }

  /**
   * Get some columns' values according to the query from database.<br>
   * Such a list is not mapped to a Vector of DataExtraction object and is, therefore, quicker.<br>
   * This list can be used to get an industrial list of values of a specific column to which
   * an other column's value could be  bound. For example, in a form's select object.<br>
   * <b>WARNING : </b>a unique id is not provided. Therefore, even if the basic bean is valid,
   * only the standard data can be handled.
   * @param context A FlContext object
   * @param fields A String array of columns to get, such as  {"ColName1", "ColName2", ...}
   * @return A Vector of DataExtractionBean as if the fields supplied above were the only ones filled
   * @exception SyntaxException A syntax exception (the constraint have been specified in the wrong format)
   * @exception FrontlineException A frontline exception
   */
  public static Vector listSummary(FlContext context,String[] fields) throws SyntaxException, FrontlineException
  {
    // Forwards the requested column names with no constraints, no ordering, 0 for both paging
    // values and andThenOr false; the fields array itself is passed on unchecked.
    return BasicBean.listSummary(context,"DataExtraction",fields,(String[][])null,null,0,0,false);
  }

  /**
   * Get some columns' values according to the query from database.<br>
   * Such a list is not mapped to a Vector of DataExtraction object and is, therefore, quicker.<br>
   * This list can be used to get an industrial list of values of a specific column to which
   * an other column's value could be  bound. For example, in a form's select object.<br>
   * <b>WARNING : </b>a unique id is not provided. Therefore, even if the basic bean is valid,
   * only the standard data can be handled.
   * @param context A FlContext object
   * @param fields A String array of columns to get, such as  {"ColName1", "ColName2", ...}
   * @param query A double array of constraints as [field][value] such as {"fieldName1","value1"}, {"fieldName2","value2"}
   * @return A Vector of DataExtractionBean as if the fields supplied above were the only ones filled
   * @exception SyntaxException A syntax exception (the constraint have been specified in the wrong format)
   * @exception FrontlineException A frontline exception
   */
  public static Vector listSummary(FlContext context,String[] fields,String[][] query) throws SyntaxException, FrontlineException
  {
    // Adds the constraint pairs to the column list; the remaining arguments use the same defaults
    // as the shorter overload.
    return BasicBean.listSummary(context,"DataExtraction",fields,query,null,0,0,false);
  }

  /**
   * Get some columns' values according to the query from database.<br>
   * Such a list is not mapped to a Vector of DataExtraction object and is, therefore, quicker.<br>
   * This list can be used to get an industrial list of values of a specific column to which
   * an other column's value could be  bound. For example, in a form's select object.<br>
   * <b>WARNING : </b>a unique id is not provided. Therefore, even if the basic bean is valid,
   * only the standard data can be handled.
   * @param context A FlContext object
   * @param fields A String array of columns to get, such as  {"ColName1", "ColName2", ...}
   * @param query A double array of constraints as [field][value] such as {"fieldName1","value1"}, {"fieldName2","value2"}
   * @param orderBy A Strings array of order by clauses where the first defines the primary sort, the second a secondary sort...
   * @return A Vector of DataExtractionBean as if the fields supplied above were the only ones filled
   * @exception SyntaxException A syntax exception (the constraint have been specified in the wrong format)
   * @exception FrontlineException A frontline exception
   */
  public static Vector listSummary(FlContext context,String[] fields,String[][] query,String[] orderBy) throws SyntaxException, FrontlineException
  {
    // Adds the ordering; paging stays at 0 and andThenOr at false.
    return BasicBean.listSummary(context,"DataExtraction",fields,query,orderBy,0,0,false);
  }

  /**
   * Get some columns' values according to the query from database.<br>
   * Such a list is not mapped to a Vector of DataExtraction object and is, therefore, quicker.<br>
   * This list can be used to get an industrial list of values of a specific column to which
   * an other column's value could be  bound. For example, in a form's select object.<br>
   * <b>WARNING : </b>a unique id is not provided. Therefore, even if the basic bean is valid,
   * only the standard data can be handled.
   * @param context A FlContext object
   * @param fields A String array of columns to get, such as  {"ColName1", "ColName2", ...}
   * @param query A double array of constraints as [field][value] such as {"fieldName1","value1"}, {"fieldName2","value2"}
   * @param orderBy A Strings array of order by clauses where the first defines the primary sort, the second a secondary sort...
   * @param beginIndex The beginning index of the resulting rows to return (useful for paging)
   * @param nbEntry The number of entries to return starting from beginIndex (useful for paging)
   * @return A Vector of DataExtractionBean as if the fields supplied above were the only ones filled
   * @exception SyntaxException A syntax exception (the constraint have been specified in the wrong format)
   * @exception FrontlineException A frontline exception
   */
  public static Vector listSummary(FlContext context,String[] fields,String[][] query,String[] orderBy,int beginIndex,int nbEntry) throws SyntaxException, FrontlineException
  {
    // Forwards columns, constraints, ordering and paging, with andThenOr fixed to false.
    return BasicBean.listSummary(context,"DataExtraction",fields,query,orderBy,beginIndex,nbEntry,false);
  }

  /**
   * Get some columns' values according to the query from database.<br>
   * Such a list is not mapped to a Vector of DataExtraction object and is, therefore, quicker.<br>
   * This list can be used to get an industrial list of values of a specific column to which
   * an other column's value could be  bound. For example, in a form's select object.<br>
   * <b>WARNING : </b>a unique id is not provided. Therefore, even if the basic bean is valid,
   * only the standard data can be handled.
   * @param context A FlContext object
   * @param fields A String array of columns to get, such as  {"ColName1", "ColName2", ...}
   * @param query A double array of constraints as [field][value] such as {"fieldName1","value1"}, {"fieldName2","value2"}
   * @param orderBy A Strings array of order by clauses where the first defines the primary sort, the second a secondary sort...
   * @param beginIndex The beginning index of the resulting rows to return (useful for paging)
   * @param nbEntry The number of entries to return starting from beginIndex (useful for paging)
   * @param andThenOr If true, use the AndThenOr simplified query structure. The elements are still supplied in pairs but the elements at odd positions are used to build an AND, the ones at even positions are used to build insure inclusion of the identifer
   * @return A Vector of DataExtractionBean as if the fields supplied above were the only ones filled
   * @exception SyntaxException A syntax exception (the constraint have been specified in the wrong format)
   * @exception FrontlineException A frontline exception
   */
  public static Vector listSummary(FlContext context,String[] fields,String[][] query,String[] orderBy,int beginIndex,
                                   int nbEntry,boolean andThenOr) throws SyntaxException, FrontlineException
  {
    // The full form: every argument except the table name is passed through unchanged.
    return BasicBean.listSummary(context,"DataExtraction",fields,query,orderBy,beginIndex,nbEntry,andThenOr);
  }

  /**
   * Get some columns' values according to the query from database.<br>
   * Such a list is not mapped to a Vector of DataExtraction object and is, therefore, quicker.<br>
   * This list can be used to get an industrial list of values of a specific column to which
   * an other column's value could be  bound. For example, in a form's select object.<br>
   * <b>WARNING : </b>a unique id is not provided. Therefore, even if the basic bean is valid,
   * only the standard data can be handled.
   * @param context A FlContext object
   * @param fields A String array of columns to get, such as  {"ColName1", "ColName2", ...}
   * @param query A double array of constraints as [field][value] such as {"fieldName1","value1"}, {"fieldName2","value2"}
   * @param orderBy A Strings array of order by clauses where the first defines the primary sort, the second a secondary sort...
   * @param andThenOr If true, use the AndThenOr simplified query structure. The elements are still supplied in pairs but the elements at odd positions are used to build an AND, the ones at even positions are used to build insure inclusion of the identifer
   * @return A Vector of DataExtractionBean as if the fields supplied above were the only ones filled
   * @exception SyntaxException A syntax exception (the constraint have been specified in the wrong format)
   * @exception FrontlineException A frontline exception
   */
  public static Vector listSummary(FlContext context,String[] fields,String[][] query,String[] orderBy,
                                   boolean andThenOr) throws SyntaxException, FrontlineException
  {
    // Forwards ordering and andThenOr, with 0 for both paging values.
    return BasicBean.listSummary(context,"DataExtraction",fields,query,orderBy,0,0,andThenOr);
  }

  /**
   * Get some columns' values according to the query from database.<br>
   * Such a list is not mapped to a Vector of DataExtraction object and is, therefore, quicker.<br>
   * This list can be used to get an industrial list of values of a specific column to which
   * an other column's value could be  bound. For example, in a form's select object.<br>
   * <b>WARNING : </b>a unique id is not provided. Therefore, even if the basic bean is valid,
   * only the standard data can be handled.
   * @param context A FlContext object
   * @param fields A String array of columns to get, such as  {"ColName1", "ColName2", ...}
   * @param query A double array of constraints as [field][value] such as {"fieldName1","value1"}, {"fieldName2","value2"}
   * @param beginIndex The beginning index of the resulting rows to return (useful for paging)
   * @param nbEntry The number of entries to return starting from beginIndex (useful for paging)
   * @return A Vector of DataExtractionBean as if the fields supplied above were the only ones filled
   * @exception SyntaxException A syntax exception (the constraint have been specified in the wrong format)
   * @exception FrontlineException A frontline exception
   */
  public static Vector listSummary(FlContext context,String[] fields,String[][] query,int beginIndex,int nbEntry) throws SyntaxException, FrontlineException
  {
    // Passes null ordering with caller-supplied paging.
    return BasicBean.listSummary(context,"DataExtraction",fields,query,null,beginIndex,nbEntry,false);
  }

  /**
   * Get some columns' values according to the query from database.<br>
   * Such a list is not mapped to a Vector of DataExtraction object and is, therefore, quicker.<br>
   * This list can be used to get an industrial list of values of a specific column to which
   * an other column's value could be  bound. For example, in a form's select object.<br>
   * <b>WARNING : </b>a unique id is not provided. Therefore, even if the basic bean is valid,
   * only the standard data can be handled.
   * @param context A FlContext object
   * @param fields A String array of columns to get, such as  {"ColName1", "ColName2", ...}
   * @param query A double array of constraints as [field][value] such as {"fieldName1","value1"}, {"fieldName2","value2"}
   * @param beginIndex The beginning index of the resulting rows to return (useful for paging)
   * @param nbEntry The number of entries to return starting from beginIndex (useful for paging)
   * @param andThenOr If true, use the AndThenOr simplified query structure. The elements are still supplied in pairs but the elements at odd positions are used to build an AND, the ones at even positions are used to build insure inclusion of the identifer
   * @return A Vector of DataExtractionBean as if the fields supplied above were the only ones filled
   * @exception SyntaxException A syntax exception (the constraint have been specified in the wrong format)
   * @exception FrontlineException A frontline exception
   */
  public static Vector listSummary(FlContext context,String[] fields,String[][] query,int beginIndex,int nbEntry,
                                   boolean andThenOr) throws SyntaxException, FrontlineException
  {
    // Paging and andThenOr come from the caller, with no ordering.
    return BasicBean.listSummary(context,"DataExtraction",fields,query,null,beginIndex,nbEntry,andThenOr);
  }

  /**
   * Get some columns' values according to the query from database.<br>
   * Such a list is not mapped to a Vector of DataExtraction object and is, therefore, quicker.<br>
   * This list can be used to get an industrial list of values of a specific column to which
   * an other column's value could be  bound. For example, in a form's select object.<br>
   * <b>WARNING : </b>a unique id is not provided. Therefore, even if the basic bean is valid,
   * only the standard data can be handled.
   * @param context A FlContext object
   * @param fields A String array of columns to get, such as  {"ColName1", "ColName2", ...}
   * @param query A double array of constraints as [field][value] such as {"fieldName1","value1"}, {"fieldName2","value2"}
   * @param andThenOr If true, use the AndThenOr simplified query structure. The elements are still supplied in pairs but the elements at odd positions are used to build an AND, the ones at even positions are used to build insure inclusion of the identifer
   * @return A Vector of DataExtractionBean as if the fields supplied above were the only ones filled
   * @exception SyntaxException A syntax exception (the constraint have been specified in the wrong format)
   * @exception FrontlineException A frontline exception
   */
  public static Vector listSummary(FlContext context,String[] fields,String[][] query,
                                   boolean andThenOr) throws SyntaxException, FrontlineException
  {
    // Only the columns, constraints and andThenOr vary; ordering is null and paging is 0.
    return BasicBean.listSummary(context,"DataExtraction",fields,query,null,0,0,andThenOr);
  }

  /**
   * Get some columns' values according to the query from database.<br>
   * Such a list is not mapped to a Vector of DataExtraction object and is, therefore, quicker.<br>
   * This list can be used to get an industrial list of values of a specific column to which
   * an other column's value could be  bound. For example, in a form's select object.<br>
   * <b>WARNING : </b>a unique id is not provided. Therefore, even if the basic bean is valid,
   * only the standard data can be handled.
   * @param context A FlContext object
   * @param fields A String array of columns to get, such as  {"ColName1", "ColName2", ...}
   * @param orderBy A Strings array of order by clauses where the first defines the primary sort, the second a secondary sort...
   * @return A Vector of DataExtractionBean as if the fields supplied above were the only ones filled
   * @exception SyntaxException A syntax exception (the constraint have been specified in the wrong format)
   * @exception FrontlineException A frontline exception
   */
  public static Vector listSummary(FlContext context,String[] fields,String[] orderBy) throws SyntaxException, FrontlineException
  {
    // The cast null fixes the type of the constraint argument so that orderBy lands in the
    // ordering slot.
    return BasicBean.listSummary(context,"DataExtraction",fields,(String[][])null,orderBy,0,0,false);
  }

  /**
   * Get some columns' values according to the query from database.<br>
   * Such a list is not mapped to a Vector of DataExtraction object and is, therefore, quicker.<br>
   * This list can be used to get an industrial list of values of a specific column to which
   * an other column's value could be  bound. For example, in a form's select object.<br>
   * <b>WARNING : </b>a unique id is not provided. Therefore, even if the basic bean is valid,
   * only the standard data can be handled.
   * @param context A FlContext object
   * @param fields A String array of columns to get, such as  {"ColName1", "ColName2", ...}
   * @param orderBy A Strings array of order by clauses where the first defines the primary sort, the second a secondary sort...
   * @param beginIndex The beginning index of the resulting rows to return (useful for paging)
   * @param nbEntry The number of entries to return starting from beginIndex (useful for paging)
   * @return A Vector of DataExtractionBean as if the fields supplied above were the only ones filled
   * @exception SyntaxException A syntax exception (the constraint have been specified in the wrong format)
   * @exception FrontlineException A frontline exception
   */
  public static Vector listSummary(FlContext context,String[] fields,String[] orderBy,int beginIndex,int nbEntry) throws SyntaxException, FrontlineException
  {
    // Ordering and paging with no constraints.
    return BasicBean.listSummary(context,"DataExtraction",fields,(String[][])null,orderBy,beginIndex,nbEntry,false);
  }

  /**
   * Get some columns' values according to the query from database.<br>
   * Such a list is not mapped to a Vector of DataExtraction object and is, therefore, quicker.<br>
   * This list can be used to get an industrial list of values of a specific column to which
   * an other column's value could be  bound. For example, in a form's select object.<br>
   * <b>WARNING : </b>a unique id is not provided. Therefore, even if the basic bean is valid,
   * only the standard data can be handled.
   * @param context A FlContext object
   * @param fields A String array of columns to get, such as  {"ColName1", "ColName2", ...}
   * @param beginIndex The beginning index of the resulting rows to return (useful for paging)
   * @param nbEntry The number of entries to return starting from beginIndex (useful for paging)
   * @return A Vector of DataExtractionBean as if the fields supplied above were the only ones filled
   * @exception SyntaxException A syntax exception (the constraint have been specified in the wrong format)
   * @exception FrontlineException A frontline exception
   */
  public static Vector listSummary(FlContext context,String[] fields,int beginIndex,int nbEntry) throws SyntaxException, FrontlineException
  {
    // Paging only, with no constraints and no ordering.
    return BasicBean.listSummary(context,"DataExtraction",fields,(String[][])null,null,beginIndex,nbEntry,false);
  }

  /**
   * Get some columns' values according to the query from database.<br>
   * Such a list is not mapped to a Vector of DataExtraction object and is, therefore, quicker.<br>
   * This list can be used to get an industrial list of values of a specific column to which
   * an other column's value could be  bound. For example, in a form's select object.<br>
   * <b>WARNING : </b>a unique id is not provided. Therefore, even if the basic bean is valid,
   * only the standard data can be handled.
   * @param session An HttpSession object containing the context
   * @param fields A String array of columns to get, such as  {"ColName1", "ColName2", ...}
   * @return A Vector of DataExtractionBean as if the fields supplied above were the only ones filled
   * @exception SyntaxException A syntax exception (the constraint have been specified in the wrong format)
   * @exception FrontlineException A frontline exception
   */
  public static Vector listSummary(HttpSession session,String[] fields) throws SyntaxException, FrontlineException
  {
    // Session form of the simplest listSummary; the session is forwarded in place of a context.
    return BasicBean.listSummary(session,"DataExtraction",fields,(String[][])null,null,0,0,false);
  }

  /**
   * Get some columns' values according to the query from database.<br>
   * Such a list is not mapped to a Vector of DataExtraction object and is, therefore, quicker.<br>
   * This list can be used to get an industrial list of values of a specific column to which
   * an other column's value could be  bound. For example, in a form's select object.<br>
   * <b>WARNING : </b>a unique id is not provided. Therefore, even if the basic bean is valid,
   * only the standard data can be handled.
   * @param session An HttpSession object containing the context
   * @param fields A String array of columns to get, such as  {"ColName1", "ColName2", ...}
   * @param query A double array of constraints as [field][value] such as {"fieldName1","value1"}, {"fieldName2","value2"}
   * @return A Vector of DataExtractionBean as if the fields supplied above were the only ones filled
   * @exception SyntaxException A syntax exception (the constraint have been specified in the wrong format)
   * @exception FrontlineException A frontline exception
   */
  public static Vector listSummary(HttpSession session,String[] fields,String[][] query) throws SyntaxException, FrontlineException
  {
    // Session form with constraints; ordering is null and the other defaults are unchanged.
    return BasicBean.listSummary(session,"DataExtraction",fields,query,null,0,0,false);
  }

  /**
   * Get some columns' values according to the query from database.<br>
   * Such a list is not mapped to a Vector of DataExtraction object and is, therefore, quicker.<br>
   * This list can be used to get an industrial list of values of a specific column to which
   * an other column's value could be  bound. For example, in a form's select object.<br>
   * <b>WARNING : </b>a unique id is not provided. Therefore, even if the basic bean is valid,
   * only the standard data can be handled.
   * @param session An HttpSession object containing the context
   * @param fields A String array of columns to get, such as  {"ColName1", "ColName2", ...}
   * @param query A double array of constraints as [field][value] such as {"fieldName1","value1"}, {"fieldName2","value2"}
   * @param orderBy A Strings array of order by clauses where the first defines the primary sort, the second a secondary sort...
   * @return A Vector of DataExtractionBean as if the fields supplied above were the only ones filled
   * @exception SyntaxException A syntax exception (the constraint have been specified in the wrong format)
   * @exception FrontlineException A frontline exception
   */
  public static Vector listSummary(HttpSession session,String[] fields,String[][] query,String[] orderBy) throws SyntaxException, FrontlineException
  {
    // Session form with constraints and ordering; paging stays at 0.
    return BasicBean.listSummary(session,"DataExtraction",fields,query,orderBy,0,0,false);
  }

  /**
   * Get some columns' values according to the query from database.<br>
   * Such a list is not mapped to a Vector of DataExtraction object and is, therefore, quicker.<br>
   * This list can be used to get an industrial list of values of a specific column to which
   * an other column's value could be  bound. For example, in a form's select object.<br>
   * <b>WARNING : </b>a unique id is not provided. Therefore, even if the basic bean is valid,
   * only the standard data can be handled.
   * @param session An HttpSession object containing the context
   * @param fields A String array of columns to get, such as  {"ColName1", "ColName2", ...}
   * @param query A double array of constraints as [field][value] such as {"fieldName1","value1"}, {"fieldName2","value2"}
   * @param orderBy A Strings array of order by clauses where the first defines the primary sort, the second a secondary sort...
   * @param beginIndex The beginning index of the resulting rows to return (useful for paging)
   * @param nbEntry The number of entries to return starting from beginIndex (useful for paging)
   * @return A Vector of DataExtractionBean as if the fields supplied above were the only ones filled
   * @exception SyntaxException A syntax exception (the constraint have been specified in the wrong format)
   * @exception FrontlineException A frontline exception
   */
  public static Vector listSummary(HttpSession session,String[] fields,String[][] query,String[] orderBy,int beginIndex,int nbEntry) throws SyntaxException, FrontlineException
  {
    // Session form with constraints, ordering and paging; andThenOr stays false.
    return BasicBean.listSummary(session,"DataExtraction",fields,query,orderBy,beginIndex,nbEntry,false);
  }

  /**
   * Get some columns' values according to the query from database.<br>
   * Such a list is not mapped to a Vector of DataExtraction object and is, therefore, quicker.<br>
   * This list can be used to get an industrial list of values of a specific column to which
   * an other column's value could be  bound. For example, in a form's select object.<br>
   * <b>WARNING : </b>a unique id is not provided. Therefore, even if the basic bean is valid,
   * only the standard data can be handled.
   * @param session An HttpSession object containing the context
   * @param fields A String array of columns to get, such as  {"ColName1", "ColName2", ...}
   * @param query A double array of constraints as [field][value] such as {"fieldName1","value1"}, {"fieldName2","value2"}
   * @param orderBy A Strings array of order by clauses where the first defines the primary sort, the second a secondary sort...
   * @param beginIndex The beginning index of the resulting rows to return (useful for paging)
   * @param nbEntry The number of entries to return starting from beginIndex (useful for paging)
   * @param andThenOr If true, use the AndThenOr simplified query structure. The elements are still supplied in pairs but the elements at odd positions are used to build an AND, the ones at even positions are used to build insure inclusion of the identifer
   * @return A Vector of DataExtractionBean as if the fields supplied above were the only ones filled
   * @exception SyntaxException A syntax exception (the constraint have been specified in the wrong format)
   * @exception FrontlineException A frontline exception
   */
  public static Vector listSummary(HttpSession session,String[] fields,String[][] query,String[] orderBy,int beginIndex,
                                   int nbEntry,boolean andThenOr) throws SyntaxException, FrontlineException
  {
    // Session form that forwards every argument except the fixed table name.
    return BasicBean.listSummary(session,"DataExtraction",fields,query,orderBy,beginIndex,nbEntry,andThenOr);
  }

  /**
   * Get some columns' values according to the query from database.<br>
   * Such a list is not mapped to a Vector of DataExtraction object and is, therefore, quicker.<br>
   * This list can be used to get an industrial list of values of a specific column to which
   * an other column's value could be  bound. For example, in a form's select object.<br>
   * <b>WARNING : </b>a unique id is not provided. Therefore, even if the basic bean is valid,
   * only the standard data can be handled.
   * @param session An HttpSession object containing the context
   * @param fields A String array of columns to get, such as  {"ColName1", "ColName2", ...}
   * @param query A double array of constraints as [field][value] such as {"fieldName1","value1"}, {"fieldName2","value2"}
   * @param orderBy A Strings array of order by clauses where the first defines the primary sort, the second a secondary sort...
   * @param andThenOr If true, use the AndThenOr simplified query structure. The elements are still supplied in pairs but the elements at odd positions are used to build an AND, the ones at even positions are used to build insure inclusion of the identifer
   * @return A Vector of DataExtractionBean as if the fields supplied above were the only ones filled
   * @exception SyntaxException A syntax exception (the constraint have been specified in the wrong format)
   * @exception FrontlineException A frontline exception
   */
  public static Vector listSummary(HttpSession session,String[] fields,String[][] query,String[] orderBy,
                                   boolean andThenOr) throws SyntaxException, FrontlineException
  {
    // Session form with ordering and andThenOr, and 0 for both paging values.
    return BasicBean.listSummary(session,"DataExtraction",fields,query,orderBy,0,0,andThenOr);
  }

  /**
   * Get some columns' values according to the query from database.<br>
   * Such a list is not mapped to a Vector of DataExtraction object and is, therefore, quicker.<br>
   * This list can be used to get an industrial list of values of a specific column to which
   * an other column's value could be  bound. For example, in a form's select object.<br>
   * <b>WARNING : </b>a unique id is not provided. Therefore, even if the basic bean is valid,
   * only the standard data can be handled.
   * @param session An HttpSession object containing the context
   * @param fields A String array of columns to get, such as  {"ColName1", "ColName2", ...}
   * @param query A double array of constraints as [field][value] such as {"fieldName1","value1"}, {"fieldName2","value2"}
   * @param beginIndex The beginning index of the resulting rows to return (useful for paging)
   * @param nbEntry The number of entries to return starting from beginIndex (useful for paging)
   * @return A Vector of DataExtractionBean as if the fields supplied above were the only ones filled
   * @exception SyntaxException A syntax exception (the constraint have been specified in the wrong format)
   * @exception FrontlineException A frontline exception
   */
  public static Vector listSummary(HttpSession session,String[] fields,String[][] query,int beginIndex,int nbEntry) throws SyntaxException, FrontlineException
  {
    // Session form with null ordering and caller-supplied paging.
    return BasicBean.listSummary(session,"DataExtraction",fields,query,null,beginIndex,nbEntry,false);
  }

  /**
   * Get some columns' values according to the query from database.<br>
   * Such a list is not mapped to a Vector of DataExtraction object and is, therefore, quicker.<br>
   * This list can be used to get an industrial list of values of a specific column to which
   * an other column's value could be  bound. For example, in a form's select object.<br>
   * <b>WARNING : </b>a unique id is not provided. Therefore, even if the basic bean is valid,
   * only the standard data can be handled.
   * @param session An HttpSession object containing the context
   * @param fields A String array of columns to get, such as  {"ColName1", "ColName2", ...}
   * @param query A double array of constraints as [field][value] such as {"fieldName1","value1"}, {"fieldName2","value2"}
   * @param beginIndex The beginning index of the resulting rows to return (useful for paging)
   * @param nbEntry The number of entries to return starting from beginIndex (useful for paging)
   * @param andThenOr If true, use the AndThenOr simplified query structure. The elements are still supplied in pairs but the elements at odd positions are used to build an AND, the ones at even positions are used to build insure inclusion of the identifer
   * @return A Vector of DataExtractionBean as if the fields supplied above were the only ones filled
   * @exception SyntaxException A syntax exception (the constraint have been specified in the wrong format)
   * @exception FrontlineException A frontline exception
   */
  public static Vector listSummary(HttpSession session,String[] fields,String[][] query,int beginIndex,int nbEntry,
                                   boolean andThenOr) throws SyntaxException, FrontlineException
  {
    // Session form with paging and andThenOr and no ordering.
    return BasicBean.listSummary(session,"DataExtraction",fields,query,null,beginIndex,nbEntry,andThenOr);
  }

  /**
   * Get some columns' values according to the query from database.<br>
   * Such a list is not mapped to a Vector of DataExtraction object and is, therefore, quicker.<br>
   * This list can be used to get an industrial list of values of a specific column to which
   * an other column's value could be  bound. For example, in a form's select object.<br>
   * <b>WARNING : </b>a unique id is not provided. Therefore, even if the basic bean is valid,
   * only the standard data can be handled.
   * @param session An HttpSession object containing the context
   * @param fields A String array of columns to get, such as  {"ColName1", "ColName2", ...}
   * @param query A double array of constraints as [field][value] such as {"fieldName1","value1"}, {"fieldName2","value2"}
   * @param andThenOr If true, use the AndThenOr simplified query structure. The elements are still supplied in pairs but the elements at odd positions are used to build an AND, the ones at even positions are used to build insure inclusion of the identifer
   * @return A Vector of DataExtractionBean as if the fields supplied above were the only ones filled
   * @exception SyntaxException A syntax exception (the constraint have been specified in the wrong format)
   * @exception FrontlineException A frontline exception
   */
  public static Vector listSummary(HttpSession session,String[] fields,String[][] query,
                                   boolean andThenOr) throws SyntaxException, FrontlineException
  {
    // Session form where only the constraints and andThenOr come from the caller.
    return BasicBean.listSummary(session,"DataExtraction",fields,query,null,0,0,andThenOr);
  }

  /**
   * Get some columns' values according to the query from database.<br>
   * Such a list is not mapped to a Vector of DataExtraction object and is, therefore, quicker.<br>
   * This list can be used to get an industrial list of values of a specific column to which
   * an other column's value could be  bound. For example, in a form's select object.<br>
   * <b>WARNING : </b>a unique id is not provided. Therefore, even if the basic bean is valid,
   * only the standard data can be handled.
   * @param session An HttpSession object containing the context
   * @param fields A String array of columns to get, such as  {"ColName1", "ColName2", ...}
   * @param orderBy A Strings array of order by clauses where the first defines the primary sort, the second a secondary sort...
   * @return A Vector of DataExtractionBean as if the fields supplied above were the only ones filled
   * @exception SyntaxException A syntax exception (the constraint have been specified in the wrong format)
   * @exception FrontlineException A frontline exception
   */
  public static Vector listSummary(HttpSession session,String[] fields,String[] orderBy) throws SyntaxException, FrontlineException
  {
    // Session form with ordering only; the cast null keeps the constraint slot typed.
    return BasicBean.listSummary(session,"DataExtraction",fields,(String[][])null,orderBy,0,0,false);
  }

  /**
   * Get some columns' values according to the query from database.<br>
   * Such a list is not mapped to a Vector of DataExtraction object and is, therefore, quicker.<br>
   * This list can be used to get an industrial list of values of a specific column to which
   * an other column's value could be  bound. For example, in a form's select object.<br>
   * <b>WARNING : </b>a unique id is not provided. Therefore, even if the basic bean is valid,
   * only the standard data can be handled.
   * @param session An HttpSession object containing the context
   * @param fields A String array of columns to get, such as  {"ColName1", "ColName2", ...}
   * @param orderBy A Strings array of order by clauses where the first defines the primary sort, the second a secondary sort...
   * @param beginIndex The beginning index of the resulting rows to return (useful for paging)
   * @param nbEntry The number of entries to return starting from beginIndex (useful for paging)
   * @return A Vector of DataExtractionBean as if the fields supplied above were the only ones filled
   * @exception SyntaxException A syntax exception (the constraint have been specified in the wrong format)
   * @exception FrontlineException A frontline exception
   */
  public static Vector listSummary(HttpSession session,String[] fields,String[] orderBy,int beginIndex,int nbEntry) throws SyntaxException, FrontlineException
  {
    // Session form with ordering and paging and no constraints.
    return BasicBean.listSummary(session,"DataExtraction",fields,(String[][])null,orderBy,beginIndex,nbEntry,false);
  }

  /**
   * Get some columns' values according to the query from database.<br>
   * Such a list is not mapped to a Vector of DataExtraction object and is, therefore, quicker.<br>
   * This list can be used to get an industrial list of values of a specific column to which
   * an other column's value could be  bound. For example, in a form's select object.<br>
   * <b>WARNING : </b>a unique id is not provided. Therefore, even if the basic bean is valid,
   * only the standard data can be handled.
   * @param session An HttpSession object containing the context
   * @param fields A String array of columns to get, such as  {"ColName1", "ColName2", ...}
   * @param beginIndex The beginning index of the resulting rows to return (useful for paging)
   * @param nbEntry The number of entries to return starting from beginIndex (useful for paging)
   * @return A Vector of DataExtractionBean as if the fields supplied above were the only ones filled
   * @exception SyntaxException A syntax exception (the constraint have been specified in the wrong format)
   * @exception FrontlineException A frontline exception
   */
  public static Vector listSummary(HttpSession session,String[] fields,int beginIndex,int nbEntry) throws SyntaxException, FrontlineException
  {
    // Session form with paging only, over all rows and the requested columns.
    return BasicBean.listSummary(session,"DataExtraction",fields,(String[][])null,null,beginIndex,nbEntry,false);
  }


  /**
   * Method used to populate primary attributes from dynamic elements of an HTML form
   * using the $$presentFields technique.
   * @param request the request containing the content to load
   * @exception FrontlineException An error occured during the loading
   */
  @Override
  public void populateStandardsFromRequest(HttpServletRequest request)
  throws FrontlineException
  {
    // Parameter names are copied into a Vector so that each field's presence can be tested with
    // contains.
    Enumeration names = request.getParameterNames();
    // The $$multivalSeparator parameter chooses how $$presentFields is split; when translateParam
    // yields null, the separator falls back to "|". Uses context, so the bean needs one before
    // this method is called.
    String multivalSeparator = Utils.translateParam(context,request.getParameter("$$multivalSeparator"));
    if(multivalSeparator == null)
      multivalSeparator = "|";
    // presentFields is the list that Utils.explodeList builds from $$presentFields with that
    // separator. It names fields that the form showed, whether or not they were submitted.
    Vector presentFields = Utils.explodeList(Utils.translateParam(context,request.getParameter("$$presentFields")),multivalSeparator);
    Vector attributeNames = new Vector();
    while(names.hasMoreElements()){
      attributeNames.addElement(names.nextElement());
    }

    // Each field follows the same three cases. If submitted, the trimmed value is stored, with
    // blank becoming null. If not submitted but listed in $$presentFields, it is cleared to null.
    // Otherwise it is left unchanged. A partial form therefore never wipes fields it did not show.
    if(attributeNames.contains("DexTitle")){
      String param = Utils.translateParam(context,request.getParameter("DexTitle")).trim();
      dexTitle = param.equals("") ? null : param;
    }else if(presentFields.contains("DexTitle")){
      dexTitle = null;
    }
    if(attributeNames.contains("DexCode")){
      String param = Utils.translateParam(context,request.getParameter("DexCode")).trim();
      dexCode = param.equals("") ? null : param;
    }else if(presentFields.contains("DexCode")){
      dexCode = null;
    }
    if(attributeNames.contains("DexSQL")){
      // The query text goes through the same trimming as every other field, so surrounding
      // whitespace is dropped before it is stored.
      String param = Utils.translateParam(context,request.getParameter("DexSQL")).trim();
      dexSQL = param.equals("") ? null : param;
    }else if(presentFields.contains("DexSQL")){
      dexSQL = null;
    }
    if(attributeNames.contains("DexDestinationFile")){
      String param = Utils.translateParam(context,request.getParameter("DexDestinationFile")).trim();
      dexDestinationFile = param.equals("") ? null : param;
    }else if(presentFields.contains("DexDestinationFile")){
      dexDestinationFile = null;
    }
    if(attributeNames.contains("DexNote")){
      String param = Utils.translateParam(context,request.getParameter("DexNote")).trim();
      dexNote = param.equals("") ? null : param;
    }else if(presentFields.contains("DexNote")){
      dexNote = null;
    }
    if(attributeNames.contains("DexColumnSeparator")){
      // A submitted $TAB$ is stored literally; doExtract turns it into a tab when it writes.
      String param = Utils.translateParam(context,request.getParameter("DexColumnSeparator")).trim();
      dexColumnSeparator = param.equals("") ? null : param;
    }else if(presentFields.contains("DexColumnSeparator")){
      dexColumnSeparator = null;
    }
    if(attributeNames.contains("DexDateFormat")){
      String param = Utils.translateParam(context,request.getParameter("DexDateFormat")).trim();
      dexDateFormat = param.equals("") ? null : param;
    }else if(presentFields.contains("DexDateFormat")){
      dexDateFormat = null;
    }
    if(attributeNames.contains("DexHourFormat")){
      String param = Utils.translateParam(context,request.getParameter("DexHourFormat")).trim();
      dexHourFormat = param.equals("") ? null : param;
    }else if(presentFields.contains("DexHourFormat")){
      dexHourFormat = null;
    }
    if(attributeNames.contains("DexIntegerFormat")){
      String param = Utils.translateParam(context,request.getParameter("DexIntegerFormat")).trim();
      dexIntegerFormat = param.equals("") ? null : param;
    }else if(presentFields.contains("DexIntegerFormat")){
      dexIntegerFormat = null;
    }
    if(attributeNames.contains("DexFloatFormat")){
      String param = Utils.translateParam(context,request.getParameter("DexFloatFormat")).trim();
      dexFloatFormat = param.equals("") ? null : param;
    }else if(presentFields.contains("DexFloatFormat")){
      dexFloatFormat = null;
    }
    if(attributeNames.contains("DexColumnDelimitor")){
      // Trimming here means a delimiter made only of whitespace is stored as null, which doExtract
      // treats as no wrapping.
      String param = Utils.translateParam(context,request.getParameter("DexColumnDelimitor")).trim();
      dexColumnDelimitor = param.equals("") ? null : param;
    }else if(presentFields.contains("DexColumnDelimitor")){
      dexColumnDelimitor = null;
    }
    // Only the editable fields are read from the request: DexID, DexCreID, DexModID, DexCrDt,
    // DexUpd, DexMbm and DexMbs are never taken from form input.
    if(attributeNames.contains("DexHeaderLine")){
      String param = Utils.translateParam(context,request.getParameter("DexHeaderLine")).trim();
      // new Boolean(String) is true only for the text true in any letter case, so true or TRUE
      // give true, while 1, on or yes give false.
      dexHeaderLine = param.equals("") ? false : (new Boolean(param)).booleanValue();
    }else if(presentFields.contains("DexHeaderLine")){
      // Browsers do not submit unchecked checkboxes, so a header checkbox listed in
      // $$presentFields but missing from the request is read as false.
      dexHeaderLine = false;
    }
  }

  /**
   * Method allowing to load all the class standard attributes according to a database record.
   * If the ResultSet contains data for fields which are not attributes of this instance,
   * there will be no error.
   * <b> This method is reserved for internal use.</b> Use basic setter instead.
   * @param rs the ResultSet containing the computed informations
   * @exception SQLException A SQL exception
   * @exception FrontlineException A Frontline exception
   */
  @Override
  public void populateStandardsFromRS(ResultSet rs)
  throws SQLException,FrontlineException
  {
    // Columns are read by name; the trim keeps the same text as the setters would, except that a
    // blank value stays "" here instead of becoming null.
    dexID = rs.getString("DexID");
    dexID = dexID == null ? null : dexID.trim();

    dexTitle = rs.getString("DexTitle");
    dexTitle = dexTitle == null ? null : dexTitle.trim();

    dexCode = rs.getString("DexCode");
    dexCode = dexCode == null ? null : dexCode.trim();

    // On Oracle, DexSQL is read as a CLOB and every other column as a plain value; the isDbOracle
    // test also selects the write path in postSave.
    if(context.isDbOracle()){
      Clob clobContent = rs.getClob("DexSQL");
      if(clobContent != null){
        try{
          // CLOB positions start at 1, so getSubString(1, length) copies the whole text; a
          // 120-character query is read as getSubString(1, 120). The long length is cast to int.
          dexSQL = clobContent.getSubString(1,(int)clobContent.length());
        }catch(SQLException sqle){
          // If reading the CLOB fails, only a warning is logged and dexSQL keeps the value it held
          // before this call.
          logger.warn("SQLException on clob.getSubString : "+sqle.getMessage());
        }
      }
      else
        dexSQL = null;
    }else
      dexSQL = rs.getString("DexSQL");
    // The trim applies to both branches, so the CLOB and plain-column paths give the same text.
    dexSQL = dexSQL == null ? null : dexSQL.trim();

    dexDestinationFile = rs.getString("DexDestinationFile");
    dexDestinationFile = dexDestinationFile == null ? null : dexDestinationFile.trim();

    dexNote = rs.getString("DexNote");
    dexNote = dexNote == null ? null : dexNote.trim();

    dexColumnSeparator = rs.getString("DexColumnSeparator");
    dexColumnSeparator = dexColumnSeparator == null ? null : dexColumnSeparator.trim();

    dexDateFormat = rs.getString("DexDateFormat");
    dexDateFormat = dexDateFormat == null ? null : dexDateFormat.trim();

    dexHourFormat = rs.getString("DexHourFormat");
    dexHourFormat = dexHourFormat == null ? null : dexHourFormat.trim();

    dexIntegerFormat = rs.getString("DexIntegerFormat");
    dexIntegerFormat = dexIntegerFormat == null ? null : dexIntegerFormat.trim();

    dexFloatFormat = rs.getString("DexFloatFormat");
    dexFloatFormat = dexFloatFormat == null ? null : dexFloatFormat.trim();

    dexColumnDelimitor = rs.getString("DexColumnDelimitor");
    dexColumnDelimitor = dexColumnDelimitor == null ? null : dexColumnDelimitor.trim();

    // getBoolean returns false for SQL NULL, so a NULL column loads as no header line.
    dexHeaderLine = rs.getBoolean("DexHeaderLine");

    dexCreID = rs.getString("DexCreID");
    dexCreID = dexCreID == null ? null : dexCreID.trim();

    dexModID = rs.getString("DexModID");
    dexModID = dexModID == null ? null : dexModID.trim();

    // A NULL column gives null, which getDexCrDt then reports as not initialized.
    dexCrDt = rs.getTimestamp("DexCrDt");

    dexUpd = rs.getTimestamp("DexUpd");

    dexMbm = rs.getInt("DexMbm");
    // wasNull reports on the getInt call just before it, so it has to come immediately after; a
    // NULL column becomes the Integer.MIN_VALUE unset marker instead of 0.
    if(rs.wasNull())
      dexMbm = Integer.MIN_VALUE;

    dexMbs = rs.getInt("DexMbs");
    // Same NULL handling for DexMbs; without the wasNull check a NULL would load as 0.
    if(rs.wasNull())
      dexMbs = Integer.MIN_VALUE;
  }

  /**
   * Function executed after deletion.
   * @exception FrontlineException A frontline exception can be thrown
   */
  @Override
  protected void postDelete()
  throws FrontlineException
  {
  }

  /**
   * Function executed after loading.
   * @exception FrontlineException A frontline exception can be thrown
   */
  @Override
  protected void postLoad()
  throws FrontlineException
  {
  }

  /**
   * Function executed after saving.
   * Writes the DexSQL content separately from the other columns.
   * @exception FrontlineException A frontline exception can be thrown
   */
  @Override
  protected void postSave()
  throws FrontlineException
  {
    // ORACLE needs a specific processing to write a CLOB
    if(context.isDbOracle()){
      // The CLOB is first set to EMPTY_CLOB(), then
      // the record is locked and the CLOB is updated...

      String reqEmptyClob   = "UPDATE DataExtraction set DexSQL = EMPTY_CLOB()"+
                     " where DexID = "+Utils.formatToSQL(context,dexID);
      // FOR UPDATE locks the row inside the transaction opened below, so the CLOB locator fetched
      // next can be written before commit. All three statements embed dexID through
      // Utils.formatToSQL.
      String reqLock        = "SELECT DexSQL from DataExtraction where DexID = "+
                     Utils.formatToSQL(context,dexID)+" FOR UPDATE";
      // The last step binds the filled Clob as a parameter instead of writing its text into the
      // SQL string.
      String reqUpdateClob  = "UPDATE DataExtraction set DexSQL = ?"+
                     " where DexID = "+Utils.formatToSQL(context,dexID);

      // Declared outside the try so that the finally block can reset and close them.
      Connection con = null;
      Statement stmt = null;


      // On Oracle the steps run in order: set DexSQL to EMPTY_CLOB, lock the row, write the text
      // into the fetched locator, update and commit; any failure rolls back everything.
      try{
        // Update the CLOB field...
        con = context.getConnection();
        // Auto-commit is turned off so that the three statements form one transaction, which the
        // catch below can roll back.
        con.setAutoCommit(false);
        stmt = con.createStatement();
        // nb is the number of rows the statement changed.
        int nb = stmt.executeUpdate(reqEmptyClob);
        // The first statement is closed here because the variable is reassigned to a new statement
        // just below.
        stmt.close();
        // When no row has this dexID (nb is 0), the locking and writing steps are skipped; nothing
        // was changed, and restoring auto-commit below ends the transaction.
        if(nb == 1){ // One record updated...

          // Lock the record
          stmt = con.createStatement();

          // The SELECT returns the row's CLOB locator while the row stays locked.
          ResultSet rs = stmt.executeQuery(reqLock);

          // If the locked SELECT finds no row, nothing is written and the empty CLOB set above
          // stays in place.
          if (rs.next()) {
            PreparedStatement pstmt = null;
            try{
              // Get the Clob object...
              Object oracleClob;
              // Held as Object so that the driver's own Clob class can be searched by reflection.
              oracleClob = rs.getClob(1);
              // This parameter signature, (long, String), must match the method looked up below,
              // or getMethod throws NoSuchMethodException.
              Class[] params = new Class[2];
              params[0] = long.class;
              params[1] = String.class;

              // Call the "putString" method on the CLOB object
              //      through Java Reflection.

              try{
                // Looking up putString by name means this class compiles without the driver's
                // classes. If the method is missing, the standard Clob.setString is used instead.
                Method putString = oracleClob.getClass().getMethod("putString",params);
                Object[] paramValues = new Object[2];
                // Writing starts at position 1, the first character of the CLOB.
                paramValues[0] = new Long(1L);
                paramValues[1] = dexSQL;
                // The result is logged as the number of characters written, or -1 when putString
                // returns null.
                Integer nbCharI = (Integer) putString.invoke(oracleClob,paramValues);
                logger.debug("le putString a ecrit "+(nbCharI != null ? nbCharI.intValue() : -1));
              }catch(NoSuchMethodException e){
                ((Clob) oracleClob).setString(1, dexSQL);
                // The missing method is logged as a warning only; the save carries on with the
                // fallback.
                logger.warn("NoSuchMethodException "+e.getMessage());
              }

              // Now the Clob object contains the inserted text ...
              // ...updates its value back to the database.

              // Create a prepared statement to avoid to set the CLOB object
              //      into the query.
              pstmt = con.prepareStatement(reqUpdateClob);

              // Update the database.
              pstmt.setClob(1,(Clob)oracleClob);
              // Writes the filled locator back to the same row, then commits the whole sequence.
              pstmt.executeUpdate();
              // Commits the empty CLOB update, the lock and the final update together.
              con.commit();

            }catch(IllegalAccessException e){
              // Reflection errors become FrontlineException, which the outer catch wraps once
              // more. The final message then reads [DataExtractionBean.postSave()] followed by the
              // class name of the inner FrontlineException, " : " and the inner message.
              logger.warn("IllegalAccessException "+e.getMessage());
              throw new FrontlineException("[DataExtractionBean.postSave()] IllegalAccessException : "+e.getMessage());
            }catch(InvocationTargetException e){
              // InvocationTargetException wraps whatever putString itself threw; only its message
              // is kept here.
              logger.warn("InvocationTargetException "+e.getMessage());
              // This exception propagates to the outer catch, which rolls back and wraps it again.
              throw new FrontlineException("[DataExtractionBean.postSave()] InvocationTargetException : "+e.getMessage());
            }finally{
              try{
                // Close errors are only logged, so they never replace the result of the update.
                pstmt.close();
              }catch(Exception e){
                logger.warn("Exception "+e.getMessage());
              }
            }
          }
          // The result set is closed whether or not a row was found; errors are ignored.
          try{rs.close();}catch(Exception e){}
        }
        // Restores auto-commit on the success path; the finally block does the same on every path.
        con.setAutoCommit(true);
      }catch(Throwable e){
        // Catches every Throwable, Errors included, so that the transaction is rolled back before
        // the FrontlineException is thrown.
        logger.warn("[DataExtractionBean.postSave()] "+e.getClass().getName()+" : "+e.getMessage());
        // Rollback errors are ignored so that the original cause is the one reported.
        try{con.rollback();}catch(Exception re){}
        // The caller gets the original class name and message, for example
        // "[DataExtractionBean.postSave()] java.sql.SQLException : " followed by the driver's
        // text.
        throw new FrontlineException("[DataExtractionBean.postSave()] "+e.getClass().getName()+" : "+e.getMessage());
      }finally{
        // Each cleanup step has its own try, so a failure in one does not skip the others; the
        // connection is reset to auto-commit before it is closed.
        try{con.setAutoCommit(true);}catch(Exception sqle){}
        try{stmt.close();}catch(Exception e){}
        try{con.close();}catch(Exception e){}
      }
    }else{
      // not ORACLE
      Connection cx = null;
      // Outside Oracle, DexSQL is written by one parameterized UPDATE on the connection as
      // returned, without changing auto-commit.
      PreparedStatement pstmt = null;
      try{
        cx = context.getConnection();
        // The query passes through Utils.formatPreparedStatementQueryForUnicode with new int[]{1}
        // before it is prepared; dexID is embedded through formatToSQL, and only the DexSQL text
        // is bound.
        pstmt = cx.prepareStatement(Utils.formatPreparedStatementQueryForUnicode(context,"UPDATE DataExtraction SET DexSQL = ? WHERE DexID = "+Utils.formatToSQL(context,dexID),new int[]{1}));
        // The query text is bound as a parameter, so quotes or other special characters in it need
        // no escaping in the statement string.
        pstmt.setString(1,dexSQL);
        // Only a row already stored under dexID is affected; with no matching row, the update
        // changes nothing and raises no error here.
        pstmt.executeUpdate();
      }
      catch (Throwable e){
        // Any Throwable is logged and rethrown as FrontlineException carrying the original class
        // name and message.
        logger.warn("[DataExtractionBean.postSave()] "+e.getClass().getName()+" : "+e.getMessage());
        throw new FrontlineException("[DataExtractionBean.postSave()] "+e.getClass().getName()+" : "+e.getMessage());
      }finally{
        // Both closes are attempted independently, and their errors are ignored.
        try{pstmt.close();}catch(Exception e){}
        try{cx.close();}catch(Exception e){}
      }
    }

  }

  /**
   * Function executed before deletion.
   * @exception FrontlineException A frontline exception can be thrown
   */
  @Override
  protected void preDelete()
  throws FrontlineException
  {
  }

  /**
   * Function executed before loading.
   * @exception FrontlineException A frontline exception can be thrown
   */
  @Override
  protected void preLoad()
  throws FrontlineException
  {
  }

  /**
   * Function executed before saving.
   * @exception FrontlineException A frontline exception can be thrown
   */
  @Override
  protected void preSave()
  throws FrontlineException
  {
  }

  /**
   * Method allowing to save the standard attributes into the database.
   * The method takes two vectors as arguments which will be filled with, on the one hand,
   * the name of each column in the database table and, on the other hand, the value.
   * @param columnNames A Vector of Strings which will be filled with the column name of each standard information
   * @param columnValues A Vector of Strings which will be filled with the value of each standard information
   * @exception FrontlineException A frontline exception can be thrown
   */
  @Override
  protected void saveStandards(Vector columnNames,Vector columnValues)
  throws FrontlineException
  {
    // columnNames and columnValues are parallel: each field adds one name and one value, in the
    // same order, and index i of one must match index i of the other. Values are SQL text, so
    // unset fields add the word null.
    columnNames.addElement("DexMbm");
    // For example, dexMbm 7 gives the value "7", and Integer.MIN_VALUE gives the SQL keyword null.
    if(dexMbm == Integer.MIN_VALUE)
      columnValues.addElement("null");
    else
      columnValues.addElement(String.valueOf(dexMbm));

    // Same MIN_VALUE-to-null rule as DexMbm.
    columnNames.addElement("DexMbs");
    if(dexMbs == Integer.MIN_VALUE)
      columnValues.addElement("null");
    else
      columnValues.addElement(String.valueOf(dexMbs));

    // String fields go through Utils.formatToSQL, and null becomes the bare keyword null. DexID
    // and DexSQL are not added here; DexSQL is written separately by postSave.
    columnNames.addElement("DexTitle");
    if(dexTitle == null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context,dexTitle));

    // A null code is sent as SQL null; a non-null code passes through Utils.formatToSQL.
    columnNames.addElement("DexCode");
    if(dexCode == null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context,dexCode));

    // A null destination path is sent as SQL null, otherwise it passes through Utils.formatToSQL.
    columnNames.addElement("DexDestinationFile");
    if(dexDestinationFile == null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context,dexDestinationFile));

    // A null note is sent as SQL null, otherwise it passes through Utils.formatToSQL.
    columnNames.addElement("DexNote");
    if(dexNote == null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context,dexNote));

    // The separator is stored as entered, including the $TAB$ token; translation happens only at
    // extraction time.
    columnNames.addElement("DexColumnSeparator");
    if(dexColumnSeparator == null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context,dexColumnSeparator));

    // A null date format is sent as SQL null, otherwise it passes through Utils.formatToSQL.
    columnNames.addElement("DexDateFormat");
    if(dexDateFormat == null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context,dexDateFormat));

    // A null hour format is sent as SQL null, otherwise it passes through Utils.formatToSQL.
    columnNames.addElement("DexHourFormat");
    if(dexHourFormat == null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context,dexHourFormat));

    // A null integer format is sent as SQL null, otherwise it passes through Utils.formatToSQL.
    columnNames.addElement("DexIntegerFormat");
    if(dexIntegerFormat == null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context,dexIntegerFormat));

    // A null float format is sent as SQL null, otherwise it passes through Utils.formatToSQL.
    columnNames.addElement("DexFloatFormat");
    if(dexFloatFormat == null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context,dexFloatFormat));

    // A null delimiter is sent as SQL null, otherwise it passes through Utils.formatToSQL.
    columnNames.addElement("DexColumnDelimitor");
    if(dexColumnDelimitor == null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context,dexColumnDelimitor));

    columnNames.addElement("DexHeaderLine");
    // Written as the numeric text 1 or 0, never as SQL null, so a saved row always has a definite
    // header flag.
    columnValues.addElement(dexHeaderLine ? "1" : "0");


  }

  /**
   * Method used to set the standard dexCrDt attribute.
   * @param newDexCrDt new content for field dexCrDt
   */
  @Override
  protected void setCrDt(Date newDexCrDt)
  {
    // The Date reference is stored as given; null is accepted and later makes getCrDt throw.
    dexCrDt = newDexCrDt;
  }

  /**
   * Method used to set the standard dexCreID attribute.
   * @param newDexCreID new content for field dexCreID
   */
  @Override
  protected void setCreID(String newDexCreID)
  {
    // Trims before storing, and a value that is blank after trimming becomes null: "  ab " is
    // stored as "ab", and "   " as null.
    if(newDexCreID != null && !"".equals(newDexCreID.trim()))
      dexCreID = newDexCreID.trim();
    else
      dexCreID = null;
  }

  /**
   * Method used to set the dexCode attribute.
   * @param newDexCode New content for field dexCode
   */
  public void setDexCode(String newDexCode)
  {
    // Same normalisation as the other String setters: the value is trimmed, and blank becomes
    // null.
    if(newDexCode != null && !"".equals(newDexCode.trim()))
      dexCode = newDexCode.trim();
    else
      dexCode = null;
  }

  /**
   * Method used to set the dexColumnDelimitor attribute.
   * @param newDexColumnDelimitor New content for field dexColumnDelimitor
   */
  public void setDexColumnDelimitor(String newDexColumnDelimitor)
  {
    // Because of the trim, a delimiter made only of spaces cannot be stored; it becomes null,
    // which doExtract treats as no wrapping.
    if(newDexColumnDelimitor != null && !"".equals(newDexColumnDelimitor.trim()))
      dexColumnDelimitor = newDexColumnDelimitor.trim();
    else
      dexColumnDelimitor = null;
  }

  /**
   * Method used to set the dexColumnSeparator attribute.
   * @param newDexColumnSeparator New content for field dexColumnSeparator
   */
  public void setDexColumnSeparator(String newDexColumnSeparator)
  {
    // Because of the trim, a single space or tab passed here becomes null, which doExtract writes
    // as a tab; $TAB$ selects the tab explicitly.
    if(newDexColumnSeparator != null && !"".equals(newDexColumnSeparator.trim()))
      dexColumnSeparator = newDexColumnSeparator.trim();
    else
      dexColumnSeparator = null;
  }

  /**
   * Method used to set the dexCrDt attribute.
   * @param newDexCrDt New content for field dexCrDt
   */
  public void setDexCrDt(Date newDexCrDt)
  {
    // Stores the Date reference as given, like setCrDt.
    dexCrDt = newDexCrDt;
  }

  /**
   * Method used to set the dexCreID attribute.
   * @param newDexCreID New content for field dexCreID
   */
  public void setDexCreID(String newDexCreID)
  {
    // Same trimming and blank-to-null rule as setCreID, which writes the same field.
    if(newDexCreID != null && !"".equals(newDexCreID.trim()))
      dexCreID = newDexCreID.trim();
    else
      dexCreID = null;
  }

  /**
   * Method used to set the dexDateFormat attribute.
   * @param newDexDateFormat New content for field dexDateFormat
   */
  public void setDexDateFormat(String newDexDateFormat)
  {
    // The value is trimmed, and blank becomes null.
    if(newDexDateFormat != null && !"".equals(newDexDateFormat.trim()))
      dexDateFormat = newDexDateFormat.trim();
    else
      dexDateFormat = null;
  }

  /**
   * Method used to set the dexDestinationFile attribute.
   * @param newDexDestinationFile New content for field dexDestinationFile
   */
  public void setDexDestinationFile(String newDexDestinationFile)
  {
    // A blank path becomes null, so doExtract stops with its null-destination error instead of
    // trying an empty file name.
    if(newDexDestinationFile != null && !"".equals(newDexDestinationFile.trim()))
      dexDestinationFile = newDexDestinationFile.trim();
    else
      dexDestinationFile = null;
  }

  /**
   * Method used to set the dexFloatFormat attribute.
   * @param newDexFloatFormat New content for field dexFloatFormat
   */
  public void setDexFloatFormat(String newDexFloatFormat)
  {
    // The value is trimmed, and blank becomes null.
    if(newDexFloatFormat != null && !"".equals(newDexFloatFormat.trim()))
      dexFloatFormat = newDexFloatFormat.trim();
    else
      dexFloatFormat = null;
  }

  /**
   * Method used to set the dexHeaderLine attribute.
   * @param newDexHeaderLine New content for field dexHeaderLine
   */
  public void setDexHeaderLine(boolean newDexHeaderLine)
  {
    // Read directly by doExtract to decide whether the header line is written.
    dexHeaderLine = newDexHeaderLine;
  }

  /**
   * Method used to set the dexHourFormat attribute.
   * @param newDexHourFormat New content for field dexHourFormat
   */
  public void setDexHourFormat(String newDexHourFormat)
  {
    // The value is trimmed, and blank becomes null.
    if(newDexHourFormat != null && !"".equals(newDexHourFormat.trim()))
      dexHourFormat = newDexHourFormat.trim();
    else
      dexHourFormat = null;
  }

  /**
   * Method used to set the dexID attribute.
   * @param newDexID New content for field dexID
   */
  public void setDexID(String newDexID)
  {
    // Same normalisation as setID, on the same field; a blank id becomes null, which getDexID and
    // getID then reject.
    if(newDexID != null && !"".equals(newDexID.trim()))
      dexID = newDexID.trim();
    else
      dexID = null;
  }

  /**
   * Method used to set the dexIntegerFormat attribute.
   * @param newDexIntegerFormat New content for field dexIntegerFormat
   */
  public void setDexIntegerFormat(String newDexIntegerFormat)
  {
    // The value is trimmed, and blank becomes null.
    if(newDexIntegerFormat != null && !"".equals(newDexIntegerFormat.trim()))
      dexIntegerFormat = newDexIntegerFormat.trim();
    else
      dexIntegerFormat = null;
  }

  /**
   * Method used to set the dexMbm attribute.
   * @param newDexMbm New content for field dexMbm
   */
  public void setDexMbm(int newDexMbm)
  {
    // Any int is stored as given; passing Integer.MIN_VALUE marks the field unset, so
    // saveStandards then writes SQL null.
    dexMbm = newDexMbm;
  }

  /**
   * Method used to set the dexMbs attribute.
   * @param newDexMbs New content for field dexMbs
   */
  public void setDexMbs(int newDexMbs)
  {
    // Any int is stored as given; Integer.MIN_VALUE marks it unset.
    dexMbs = newDexMbs;
  }

  /**
   * Method used to set the dexModID attribute.
   * @param newDexModID New content for field dexModID
   */
  public void setDexModID(String newDexModID)
  {
    // Same rule as setModID: the value is trimmed, and blank becomes null.
    if(newDexModID != null && !"".equals(newDexModID.trim()))
      dexModID = newDexModID.trim();
    else
      dexModID = null;
  }

  /**
   * Method used to set the dexNote attribute.
   * @param newDexNote New content for field dexNote
   */
  public void setDexNote(String newDexNote)
  {
    // The value is trimmed, and blank becomes null.
    if(newDexNote != null && !"".equals(newDexNote.trim()))
      dexNote = newDexNote.trim();
    else
      dexNote = null;
  }

  /**
   * Method used to set the dexSQL attribute.
   * @param newDexSQL New content for field dexSQL
   */
  public void setDexSQL(String newDexSQL)
  {
    // Leading and trailing whitespace is removed from the query; a blank query becomes null, which
    // doExtract refuses.
    if(newDexSQL != null && !"".equals(newDexSQL.trim()))
      dexSQL = newDexSQL.trim();
    else
      dexSQL = null;
  }

  /**
   * Method used to set the dexTitle attribute.
   * @param newDexTitle New content for field dexTitle
   */
  public void setDexTitle(String newDexTitle)
  {
    // The value is trimmed, and blank becomes null.
    if(newDexTitle != null && !"".equals(newDexTitle.trim()))
      dexTitle = newDexTitle.trim();
    else
      dexTitle = null;
  }

  /**
   * Method used to set the dexUpd attribute.
   * @param newDexUpd New content for field dexUpd
   */
  public void setDexUpd(Date newDexUpd)
  {
    // Stores the Date reference as given; null makes getDexUpd and getUpd throw.
    dexUpd = newDexUpd;
  }

  /**
   * Method used to set the standard dexID attribute.
   * @param newDexID new content for field dexID
   */
  @Override
  public void setID(String newDexID)
  {
    // The overriding twin of setDexID, with the same trimming and blank-to-null rule.
    if(newDexID != null && !"".equals(newDexID.trim()))
      dexID = newDexID.trim();
    else
      dexID = null;
  }

  /**
   * Method used to set the standard dexMbm attribute.
   * @param newDexMbm new content for field dexMbm
   */
  protected void setMbm(int newDexMbm)
  {
    // Protected twin of setDexMbm, with the same Integer.MIN_VALUE rule.
    dexMbm = newDexMbm;
  }

  /**
   * Method used to set the standard dexMbs attribute.
   * @param newDexMbs new content for field dexMbs
   */
  protected void setMbs(int newDexMbs)
  {
    // Protected twin of setDexMbs, with the same Integer.MIN_VALUE rule.
    dexMbs = newDexMbs;
  }

  /**
   * Method used to set the standard dexModID attribute.
   * @param newDexModID new content for field dexModID
   */
  @Override
  protected void setModID(String newDexModID)
  {
    // Overriding twin of setDexModID: the value is trimmed, and blank becomes null.
    if(newDexModID != null && !"".equals(newDexModID.trim()))
      dexModID = newDexModID.trim();
    else
      dexModID = null;
  }

  /**
   * Method used to set the standard dexUpd attribute.
   * @param newDexUpd new content for field dexUpd
   */
  @Override
  protected void setUpd(Date newDexUpd)
  {
    // Overriding twin of setDexUpd; the reference is stored as given.
    dexUpd = newDexUpd;
  }


}
