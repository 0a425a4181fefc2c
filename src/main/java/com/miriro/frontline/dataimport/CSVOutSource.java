/*
 * Writes the records of one data-dictionary object as delimited text lines to a file, as an
 * export-side OutSource. open() resolves the named context and its connection and checks that the
 * object's bean class loads. It then opens the writer, optionally writes a header row, and builds
 * a metadata row per configured field. save() appends one line per record: five generated system
 * columns, then each configured field formatted by its Java type. retrieveEntryID finds existing
 * record IDs through reference lists or database queries, and caches prepared statements in the
 * same table as the field metadata. The setters must run before open(), which reads the context
 * name, object, fields and file; close() releases the writer and the connection.
 */
package com.miriro.frontline.dataimport;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Frontline;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CSVOutSource implements OutSource {

  private static final Log logger = LogFactory.getLog(CSVOutSource.class);

  private String file = null;

  /**
   * Placed between every pair of columns, both in the header and in each saved line.
   */
  private String separator = ";";

  /**
   * Wraps text and date values in saved lines; any occurrence inside a text value is doubled by
   * save().
   */
  private String delimiter = "\"";

  /**
   * Charset for the output writer; setEncoding() turns a null or empty value back into
   * DEFAULT_ENCODING.
   */
  private String encoding = "ISO-8859-1";

  private final static String DEFAULT_ENCODING = "ISO-8859-1";

  private String contextName = null;

  private FlContext context = null;

  private boolean header = false;

  /**
   * SQL name of the exported object, used to find its table and bean class and to prefix error
   * messages.
   */
  private String objSql = null;

  /**
   * Semicolon-separated field names; open() splits and sorts them into vectFld.
   */
  private String fields = null;

  /**
   * Sorted field names; this order fixes the column order of the header and of every saved line.
   */
  private Vector vectFld = null;

  /**
   * Maps a field's SQL column name to its metadata row (name, fobsql, ref, type, multival,
   * standard); retrieveEntryID also stores PreparedStatements here, keyed by their query text.
   */
  private Hashtable hashFld = null;

  private Connection cx = null;

  /**
   * Stays null until open() creates the writer.
   */
  OutputStreamWriter osw = null;

  /**
   * Returns the metadata row for a SQL column name, or null when the name is null or open() has
   * not built hashFld yet.
   */
  public Hashtable checkField(String pField)
      throws FrontlineException
  {
    Hashtable hashResult = null;

    if ( (pField != null) && (hashFld != null) )
      hashResult = (Hashtable)hashFld.get(pField);

    return hashResult;
  }

  public void clear() {

  }

  /**
   * Each resource is closed in its own try, so a null or failing writer does not stop the
   * connection from closing; errors are swallowed.
   */
  public void close()
      throws FrontlineException
  {
    try {
      osw.close();
    }
    catch (Exception ex) {
    }

    try {
      cx.close();
    }
    catch (Exception ex) {
    }
  }

  /**
   * Maps a SQL type name to a Java class name, ignoring case, so "timestamp", "DATE" and "Time"
   * all give java.util.Date; names it does not match give null, and open() then falls back to
   * java.lang.String.
   */
  public static String getJavaType(String refType) {
    String strResult = null;
    if ("BIT".equalsIgnoreCase(refType)) {
      strResult = "java.lang.Boolean";
    }
    else if ("TIMESTAMP".equalsIgnoreCase(refType) ||
             "DATE".equalsIgnoreCase(refType) ||
             "TIME".equalsIgnoreCase(refType)) {

      strResult = "java.util.Date";
    }
    else if ( "BINARY|VARBINARY|LONGVARBINARY|BLOB".equalsIgnoreCase(refType) ) {

      strResult = "byte[]";
    }
    else if ( "REAL".equalsIgnoreCase(refType) ) {

      strResult = "java.lang.Float";
    }
    else if ( "FLOAT|DOUBLE".equalsIgnoreCase(refType) ) {

      strResult = "java.lang.Double";
    }
    else if ( "INTEGER".equalsIgnoreCase(refType) ) {

      strResult = "java.lang.Integer";
    }
    else if ( "BIGINT".equalsIgnoreCase(refType) ) {

      strResult = "java.lang.Long";
    }
    else if ( "SMALLINT".equalsIgnoreCase(refType) ) {

      strResult = "java.lang.Short";
    }
    else if ( "CHAR|VARCHAR|LONGVARCHAR|CLOB".equalsIgnoreCase(refType) ) {

      strResult = "java.lang.String";
    }

    return strResult;
  }


  /**
   * Export-only source: delete, fetch, get and refresh report nothing.
   */
  public boolean delete()
      throws FrontlineException
  {
    return false;
  }

  public String fetch(Hashtable pValues, String pPrevKey)
      throws FrontlineException
  {
    return null;
  }

  public Object get(String pField) {
    return null;
  }

  public void open()
      throws FrontlineException
  {

    try {

      // setContext() must have been called first.
      if (this.contextName == null) {
        throw new FrontlineException("context not specified");
      }

      // Lookup errors are swallowed so that the null check below reports "context not found".
      try {
        this.context = Frontline.getContext(this.contextName);
      }
      catch (Exception ex) {
      }

      if (this.context == null) {
        throw new FrontlineException("context not found");
      }
      else {
        this.cx = context.getConnection();
      }

      DataDictionary dico = null;
      String objRadical = null;

      // An object unknown to the dictionary fails with FL04000 plus its name; its radical prefixes
      // the header's system column names.
      try {
        dico = context.getDataDictionary();

        ObjectsBean objBean = dico.getTable("sql", this.objSql);

        objRadical = objBean.getObjRadical();

      } catch (Exception ex) {
        throw new FrontlineException("FL04000-" + this.objSql);
      }

      // The bean class is loaded only to prove it exists: first in the standard package, then in
      // the CustomPackage context parameter with a dot added if missing, so "my.pkg" and "Client"
      // try "my.pkg.ClientBean"; failing both gives FL04020.
      try {
        Class.forName("com.miriro.frontline." + objSql + "Bean");
      } catch (Exception exStd) {
        try {
          String customPackage = context.getContextParameter("CustomPackage");
          if (!customPackage.endsWith(".")) {
            customPackage += ".";
          }
          Class.forName(customPackage + objSql + "Bean");
        } catch (Exception exCus) {
          throw new FrontlineException("FL04020-" + this.objSql);
        }
      }

      if (this.fields == null) {
        throw new FrontlineException("fields not specified");
      }

      File outFile = new File(file);

      // A failure here is only logged, leaving osw null.
      try {
        this.osw = new OutputStreamWriter(new FileOutputStream(outFile), encoding);

      } catch (IOException ioe) {
        logger.error("[CSVOutSource] unable to open file "+file);
      }

      // Five system columns start the header; with radical "Cli" it reads
      // CliID;CliCreID;CliModID;CliCrDt;CliUpd, matching the five values save() writes first.
      if (header) {
        osw.write(objRadical + "ID"+separator+
                  objRadical + "CreID"+separator+
                  objRadical + "ModID"+separator+
                  objRadical + "CrDt"+separator+
                  objRadical + "Upd");
      }

      hashFld = new Hashtable();
      vectFld = Utils.explodeList(fields, ";");
      // Sorting makes the columns alphabetical by field name, whatever order the fields string
      // used.
      Collections.sort(vectFld);

      for (int i = 0; i < vectFld.size(); i++) {
        String strFld = (String) vectFld.elementAt(i);
        if (strFld != null) {
          Hashtable row = new Hashtable();

          FieldBean fldBean = null;

          try {
            // Any dictionary or getter failure below aborts open() with "unable to get field".
            fldBean = dico.getFieldByName(strFld);

            if (header) {
              osw.write(separator + strFld);
            }

            row.put("name", fldBean.getFldSql());

            // fobsql holds the SQL name of the object this field points to; fields without one
            // leave it unset.
            try {
              row.put("fobsql", dico.getTable("id", fldBean.getFldFobID()).getObjSql());
            } catch (Exception ex) {
            }

            // A field tied to a reference table is marked with Ref plus its control, and its
            // fobsql is overridden to RefValues.
            try {
              String strRefID = fldBean.getFldTabID();
              if (strRefID != null) {
                row.put("ref", "Ref" + fldBean.getFldControl());
                row.put("fobsql", "RefValues");
              }
            }
            catch (Exception ex) {
            }

            // The type comes from the field's type code through getJavaType; an unknown or failed
            // lookup defaults to String below.
            try {
              row.put("type", getJavaType(dico.getRefCode("FldFltID", fldBean.getFldFltID())));
            } catch (Exception ex) {
            }

            if (row.get("type") == null) {
              row.put("type", "java.lang.String");
            }

            if (fldBean.isFldMultival())
              row.put("multival", "yes");

            if (fldBean.isFldStd())
              row.put("standard", "yes");

          }
          catch (Exception ex) {
            throw new FrontlineException("unable to get field " + strFld);
          }
          fldBean = null;

          // Rows are keyed by SQL column name, not by the field name from the list.
          hashFld.put(row.get("name"), row);
        }
      }
      // The header line ends only after every field name has been appended.
      if (header) osw.write("\n");
    }
    catch (FrontlineException ex) {
      logger.error("[CSVOutSource("+this.objSql+")] "+ex.getMessage());
      logger.error("STACK TRACE", ex);
      throw new FrontlineException("[CSVOutSource("+this.objSql+")] "+ex.getMessage());
    }
    catch (Exception ex) {
      logger.error("[CSVOutSource("+this.objSql+")] " + ex.getClass().getName()+" : "+ex.getMessage());
      logger.error("STACK TRACE", ex);
      throw new FrontlineException("[CSVOutSource("+this.objSql+")] " + ex.getClass().getName()+" : "+ex.getMessage());
    }
  }

  /**
   * Reopening creates a new FileOutputStream without append, so the file restarts empty.
   */
  public void reset()
      throws FrontlineException
  {
    close();
    open();
  }

  /**
   * Returns the ID of the record whose field pKeyFld equals pValue; a null value returns null with
   * no lookup. A non-null pType matches against reference lists, "code" selecting the code list
   * and anything else the label list.
   */
  public String retrieveEntryID(String pKeyFld, Object pValue, String pType, boolean pAdd)
      throws FrontlineException
  {
    String strResult = null;

    if (pValue != null) {
      DataDictionary dico = null;

      try {
        dico = this.context.getDataDictionary();

        FieldBean fldBean = dico.getFieldByName(pKeyFld);

        ObjectsBean objBean = dico.getTable("id", fldBean.getFldObjID());

        if (pType != null) /* Gestion des references */ {
          try {

            Vector vectValues = null;

            if ("code".equalsIgnoreCase(pType)) {
              vectValues = dico.getRefCodeList(pKeyFld, true);
            }
            else {
              vectValues = dico.getRefList(pKeyFld, true);
            }

            if ( (vectValues != null) && vectValues.isEmpty() == false) {

              Object objValue = null;

              // Each list entry is a Vector of [id, value]; pValue is converted to the class of
              // the first entry's value so equals() compares like with like.
              Object refValue = ((Vector)vectValues.firstElement()).elementAt(1);

              objValue = DataImport.convertToJava(pValue, refValue.getClass().getName(), null);

              // The loop stops at the first match; no match at all ends in FL02007 plus the field
              // name.
              for (int i = 0; ( (i < vectValues.size()) && (strResult == null)); i++) {
                Vector vectRef = (Vector) vectValues.elementAt(i);

                if (objValue.equals(vectRef.elementAt(1))) {
                  strResult = (String) vectRef.elementAt(0);
                }
              }
            }
            if (strResult == null) {
              throw new FrontlineException();
            }
          }
          catch (Exception ex) {
            throw new FrontlineException("FL02007-" + pKeyFld);
          }
        }
        else /* Pas de reference : comparaison directe */ {
          try {
            boolean isMultival = false;
            String fldType = getJavaType(dico.getRefCode("FldFltID", fldBean.getFldFltID()));

            try {
              isMultival = fldBean.isFldMultival();
            }
            catch (FieldNotInitializedException ex) {
            }

            String queryField = null;

            // Multi-valued fields build a parenthesised list, each element converted to the field
            // type and SQL-formatted, e.g. "(a, b)", and query the object's radical ID through
            // listSummary.
            if (isMultival) {
              queryField = "(";
              if (pValue instanceof Vector) {
                for (int i=0; i<((Vector)pValue).size(); i++) {
                  queryField += (i==0?"":", ") +
                                Utils.formatToSQL(this.context, DataImport.convertToJava( ((Vector)pValue).elementAt(i), fldType, null));
                }
              }
              else {
                queryField += Utils.formatToSQL(this.context, DataImport.convertToJava(pValue, fldType, null));
              }
              queryField+= ")";

              String[] fields = new String[1];
              fields[0] = objBean.getObjRadical()+"ID";
              String[][] query = new String[1][1];
              query[0][0] = fldBean.getFldSql() + " = " + queryField;

              Vector vectResult = BasicBean.listSummary(this.context, objBean.getObjSql(), fields, query, null, 0, 1, false);

              if (vectResult.isEmpty()) {
                throw new FrontlineException("XXXXXXXX");
              }
              else {
                Hashtable hashResult = (Hashtable)vectResult.firstElement();
                strResult = (String)hashResult.get(objBean.getObjRadical()+"ID");
              }

            }
            else {
              // Single-valued fields use a prepared statement cached in hashFld under its final
              // query text, so repeated lookups on one field reuse it on cx.
              String strQuery = "SELECT " + objBean.getObjRadical() + "ID FROM " + objBean.getObjSql();
              strQuery += " WHERE " + fldBean.getFldSql() + " = ?";

              strQuery = Utils.formatPreparedStatementQueryForUnicode(context, strQuery, new int[] {1});

              PreparedStatement pstmt = (PreparedStatement)hashFld.get(strQuery);

              if (pstmt == null) {
                pstmt = this.cx.prepareStatement(strQuery);
                hashFld.put(strQuery, pstmt);
              }

              pstmt.clearParameters();
              // Booleans are bound as 1 or 0 integers rather than as Boolean objects.
              if ("java.lang.Boolean".equals(fldType)) {
                pstmt.setInt(1, (((Boolean)DataImport.convertToJava(pValue, fldType, null)).booleanValue()?1:0));
              }
              else {
                pstmt.setObject(1, DataImport.convertToJava(pValue, fldType, null));
              }

              ResultSet rs = pstmt.executeQuery();
              // No matching row is an error; every failure in this branch is replaced by the same
              // generic FrontlineException.
              if (!rs.next()) {
                rs.close();
                throw new FrontlineException("XXXXXXXX");
              }
              else {
                strResult = rs.getString(1);
                rs.close();
              }
            }

          }
          catch (Exception ex) {
            throw new FrontlineException("XXXXXXXX");
          }
        }

      }
      catch (FrontlineException ex) {
        throw ex;
      }
      catch (Exception ex) {
        throw new FrontlineException("");
      }

    }

    return strResult;
  }

  /**
   * Appends one line for pValues; null writes nothing, and the result is always null.
   */
  public String save(Hashtable pValues, String pPrevKey)
      throws FrontlineException
  {
    String strResult = null;

    if (pValues != null) {
      try {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        // Five system columns: a new ID from the ID factory, the system ID twice, and today's date
        // twice as dd/MM/yyyy, each delimited to match the header.
        String newLine = this.delimiter + context.getIdFactory().getID() + this.delimiter + this.separator+
                         this.delimiter + context.getSystemID() + this.delimiter + this.separator+
                         this.delimiter + context.getSystemID() + this.delimiter + this.separator+
                         this.delimiter + sdf.format(new java.util.Date()) + this.delimiter + this.separator+
                         this.delimiter + sdf.format(new java.util.Date()) + this.delimiter;
        for (int i=0; i<vectFld.size(); i++) {
          // Values are looked up by field name, while the row supplies the type used to format
          // them.
          Object objValue = pValues.get(vectFld.elementAt(i));

          Hashtable row = (Hashtable)hashFld.get(vectFld.elementAt(i));

          if (objValue != null) {
            // Dates are written as dd/MM/yyyy inside delimiters.
            if ("java.util.Date".equals(row.get("type"))) {
              newLine += this.separator + this.delimiter + sdf.format(objValue) + this.delimiter;
            }
            else if ("java.lang.Float".equals(row.get("type"))) {
              // Floats are unquoted, with a US decimal point and no grouping, so 1234.5 stays
              // 1234.5 rather than 1,234.5.
              NumberFormat nf = NumberFormat.getInstance(Locale.US);
              nf.setGroupingUsed(false);

              newLine += this.separator + nf.format(objValue);
            }
            else {
              // Other values are quoted with inner delimiters doubled; with the default delimiter,
              // ab"c becomes "ab""c".
              newLine += this.separator + this.delimiter + Utils.replace(objValue.toString(), this.delimiter, this.delimiter + this.delimiter) + this.delimiter;
            }
          }
          else {
            // A missing date is written as the formatted Date(0), and a missing float as 0.
            if ("java.util.Date".equals(row.get("type"))) {
              newLine += this.separator + this.delimiter + sdf.format(new java.util.Date(0)) + this.delimiter;
            }
            else if ("java.lang.Float".equals(row.get("type"))) {
              newLine += this.separator + "0";
            }
            else {
              // Other missing values leave an empty column, except on SQL Server when
              // DatabaseVersion is neither "2000" nor "8", where the literal NULL is written.
              if (context.isDbMsSqlServer()) {

                String dbVersion = context.getContextParameter("DatabaseVersion");

                if ("2000".equals(dbVersion) || "8".equals(dbVersion))
                  newLine += this.separator;
                else
                  newLine += this.separator + "NULL";

              }
              else
                newLine += this.separator;
            }
          }
        }
        // Every record ends with "\n"; nothing is flushed here, so output reaches the file when
        // the writer is closed.
        osw.write(newLine+"\n");
      }
      catch (Exception ex) {
        logger.error("STACK TRACE", ex);
        throw new FrontlineException("[CSVOutSource.save()] "+ex.getClass().getName()+" / "+ex.getMessage());
      }
    }

    return strResult;
  }

  public BasicBean refresh(Hashtable pValues, String pPrevKey)
      throws FrontlineException
  {
    return null;
  }

  public void set(String pField, Object pValue)
      throws FrontlineException
  {

  }

  public void setFields(String pFields)
  {
    fields = pFields;
  }

  public void setDelimiter(String pDelimiter)
      throws FrontlineException
  {
    // Null arguments are ignored here and in the other setters, keeping the current value.
    if (pDelimiter != null) {
      delimiter = pDelimiter;
    }
  }

  public void setEncoding(String newEncoding) {
    if ( (newEncoding != null) && (!"".equals(newEncoding)) ) {
      encoding = newEncoding;
    }
    else {
      encoding = DEFAULT_ENCODING;
    }
  }

  public void setFile(String pFileName)
      throws FrontlineException
  {
    if (pFileName != null) {
      file = pFileName;
    }
  }

  public void setSeparator(String pSeparator)
      throws FrontlineException
  {
    if (pSeparator != null) {
      separator = pSeparator;
    }
  }

  public void setHeader(String pHeader)
      throws FrontlineException
  {
    if (pHeader != null) {
      // Only the exact string "yes" enables the header; any other non-null value disables it.
      header = "yes".equals(pHeader);
    }
  }

  public void setObject(String pObject)
  {
    this.objSql = pObject;
  }

  public void setContext(String pContextName)
  {
    logger.info("contextName: " + pContextName);
    this.contextName = pContextName;
  }

  /**
   * Unicity and update settings are accepted and ignored by this source.
   */
  public void setUnicityFields(String pUnicityFields) {
  }



  public void setUpdate(String pUpdate) {
  }

  public void setUpdateFields(String pUpdateFields) {
  }
}
