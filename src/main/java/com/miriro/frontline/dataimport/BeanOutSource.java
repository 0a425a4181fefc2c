package com.miriro.frontline.dataimport;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Frontline;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.OperationResult;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.EmptyMatchCode;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Bean out source
 */
public class BeanOutSource implements OutSource {

    /** Logger for this class */
    private static final Log logger = LogFactory.getLog(BeanOutSource.class);

    /** Add multivalues fields */
    private String addMultivalFields = null;

    /** Context name */
    private String contextName = null;

    /** Importation fields */
    private String fields = null;

    /** Forced to add fields */
    private String forceAddFields = null;

    /** Object's SQL name */
    private String objSql = null;

    /** Update action */
    private String update = null;

    /** Update fields */
    private String updateFields = null;

    /** Unicity fields */
    private String unicityFields = null;

    /** No insert action */
    private boolean noinsert = false;

    /** Current context */
    private FlContext context = null;

    /** Object ID in data dictionnary */
    private String objID = null;

    /** Object's radical */
    private String objRadical = null;

    /** Hashtable of fields */
    private Hashtable hashFld = null;

    /** Update fields list */
    private Vector vectUpdFld = null;

    /** Unicity fields list */
    private Vector vectUniFld = null;

    /** Add multivalues fields list */
    private Vector vectAddMvaFld = null;

    /** Forced to add fields list */
    private Vector vectFrcAddFld = null;

    /** Query prepared statements */
    private Hashtable hashQueries = null;

    /** Connection */
    private Connection cx = null;

    /** Prepared statements for update */
    private PreparedStatement pStmtUpd = null;

    /** Prepared statements for unicity */
    private PreparedStatement pStmtUni = null;

    /** Do we have to ignore or not the data */
    private boolean modeIgnore = false;

    /** Current bean for saving */
    private BasicBean objCurrentBean = null;

    /** Number of saved objects */
    private long nbSaved = 0;

    /** Number of fusioned objects */
    private long nbFusion = 0;

    /** Rules to automatically apply in case of duplicates match code */
    private int matchCodeRules;


    /**
     *  Check if the field exists
     *
     * @param  pField         field
     *
     * @return                field informations in Hashtable format
     *
     * @exception  FrontlineException  frontline exception
     */
    public Hashtable checkField(String pField)
        throws FrontlineException {

        Hashtable hashResult = null;

        // Returns null for unknown names or before open(). Lookup is by SQL field name.
        if ((pField != null) && (hashFld != null)) {
            hashResult = (Hashtable) hashFld.get(pField);
        }

        return hashResult;

    }


    /**
     * Clear the current bean
     */
    public void clear() {

        // Clear
        objCurrentBean = null;

    }


    /**
     * Closes the output source
     *
     * @exception FrontlineException data not found
     */
    public void close()
        throws FrontlineException {

        // Declaration
        Vector vectDicoObj = new Vector(Arrays.asList(new String[] { "refvalues", "objects", "field", "tables" }));

        // Reload dico when dictionary objects have been saved
        if ((objSql != null) && (nbSaved > 0) && vectDicoObj.contains(objSql.toLowerCase())) {
            // The dictionary is reloaded only after saving records of the tables that describe it,
            // so cached definitions stay current. A reload failure is ignored so that resources
            // are still released.
            try {
                context.getDataDictionary().reload();
            } catch (Exception ex) {
            }
        }

        // Cleaning fields
        objID = null;
        // Derived structures are dropped so that reset() rebuilds them from the configured
        // strings.
        objRadical = null;
        hashFld = null;
        vectUpdFld = null;
        vectUniFld = null;
        vectAddMvaFld = null;
        vectFrcAddFld = null;

        // Cleaning prepared statements
        String strKey = null;
        Enumeration keys = hashQueries.keys();
        while (keys.hasMoreElements()) {
            strKey = (String) keys.nextElement();
            try {
                ((PreparedStatement) hashQueries.get(strKey)).close();
            } catch (Exception ex) {
            }
            hashQueries.remove(strKey);
        }

        // Closing statements
        try {
            // Absent statements (no update or unicity fields) throw inside the try and are
            // ignored.
            pStmtUni.close();
        } catch (Exception ex) {
        }
        try {
            pStmtUpd.close();
        } catch (Exception ex) {
        }

        // Closing connection
        try {
            cx.close();
        } catch (Exception ex) {
        }

    }


    /**
     * Delete the current object in database
     *
     * @return              true if currrent object has been deleted
     *
     * @exception FrontlineException specific exception
     */
    public boolean delete()
        throws FrontlineException {

        // Declaration
        String strID = null;

        // Check if a deletion is needed
        if ((objCurrentBean != null) && ("merge".equalsIgnoreCase(update) || "replace".equalsIgnoreCase(update))) {

            // Get object ID
            strID = null;
            try {
                strID = objCurrentBean.getID();
            } catch (FieldNotInitializedException ex) {
            }

            // Specify object ID
            if (strID != null) {
                try {
                    // The full record is loaded before deletion. A load failure returns false
                    // instead of throwing.
                    objCurrentBean.populateFromID(strID);
                } catch (Exception ex) {
                    return false;
                }
            }

            // Deletion
            try {
                objCurrentBean.delete();
                return true;
            } catch (Exception ex) {
                // Any delete failure is reported as FL04029.
                throw new FrontlineException("FL04029-");
            }
        }

        return false;
    }


    /**
     *  Get data in the frontline system
     *
     * @param  pValues                values encapsulated into an Hashtable
     * @param  pPrevKey               previous key for the current entry (could be <code>null</code>)
     *
     * @return                        key of the fetched entry
     *
     * @exception  FrontlineException  data not found
     */
    public String fetch(Hashtable pValues, String pPrevKey)
        throws FrontlineException {

        // Declaration
        String strResultID = null;

        try {

            // Clear existing bean
            clear();

            // Load new bean
            try {
                try {
                    // The standard package is tried first, then the "CustomPackage" context
                    // parameter. Example: objSql "Person" gives "com.miriro.frontline.PersonBean".
                    objCurrentBean = (BasicBean) Class.forName("com.miriro.frontline." + objSql + "Bean").newInstance();
                } catch (java.lang.ClassNotFoundException ex) {
                    String customPackage = context.getContextParameter("CustomPackage");

                    // A trailing dot is added when missing. A missing parameter fails here and is
                    // reported as FL02000.
                    if (!customPackage.endsWith(".")) {
                        customPackage = customPackage + ".";
                    }

                    objCurrentBean = (BasicBean) Class.forName(customPackage + objSql + "Bean").newInstance();
                }
                objCurrentBean.setContext(context);
            } catch (Exception ex) {
                throw new FrontlineException("FL02000-" + objSql);
            }

            // Get data if a previous ID is given
            if (pPrevKey != null) {
                // A given previous key wins over any lookup. The bean is loaded from that ID and
                // the key is returned unchanged.
                objCurrentBean.populateFromID(pPrevKey);
                strResultID = pPrevKey;
            } else if ("merge".equalsIgnoreCase(update) || "replace".equalsIgnoreCase(update)) {
                // The existing record is located by the update fields only. No previous key is
                // passed, so no ID is excluded.
                String strID = retrieveEntryID(pValues, null, false);

                // Specify object ID
                if (strID != null) {
                    // Merge loads the stored record so unset fields keep their values. Replace
                    // only sets the ID, so the saved bean holds just the fields set during this
                    // import.
                    if ("merge".equalsIgnoreCase(update)) {
                        objCurrentBean.populateFromID(strID);
                    } else {
                        objCurrentBean.setID(strID);
                    }
                }

                // The result is null when nothing matched. The bean is then new, and saving it
                // inserts a record.
                strResultID = strID;

                // Set fields for update
                if ((vectUpdFld != null) && (!vectUpdFld.isEmpty())) {
                    String str = null;
                    // The key values are written onto the bean so a matched record and a new one
                    // both carry them.
                    for (int i = 0; i < vectUpdFld.size(); i++) {
                        str = (String) vectUpdFld.elementAt(i);
                        set(str, pValues.get(str));
                    }
                }
            }

            // Returns null for modes other than merge or replace when no previous key is given.
            return strResultID;
        } catch (FrontlineException ex) {
            // Just deal with the exception
            throw ex;
        } catch (Exception ex) {
            // Frontline errors pass through untouched. Anything else is logged and reported as
            // FL02003.
            logger.error("STACK TRACE", ex);
            throw new FrontlineException("FL02003-" + objSql);
        }

    }


    /**
     * Get the current value for the given field
     *
     * @param  pField Field
     * @return        value of the uncommited field.
     * @see           java.lang.reflect.Method#invoke
     */
    public Object get(String pField) {

        // Declaration
        Object objResult = null;
        Hashtable row = null;
        String strFld = null;
        String strType = null;
        String strPrefix = null;

        // Checking if everything is OK
        if ((pField != null) && (hashFld != null) && hashFld.containsKey(pField)) {

            // Getting implicit objects
            row = (Hashtable) hashFld.get(pField);

            // Getting value using refelexive API
            try {

                // Getting field name
                strFld = (String) row.get("name");

                // Getting field type
                strType = (String) row.get("type");

                // Defining the prefix
                strPrefix = "java.lang.Boolean".equalsIgnoreCase(strType) ? "is" : "get";

                // Getting value
                try {
                    // Standard fields use the bean getter named after the SQL name, with "is" for
                    // Boolean fields (for example isActive). Custom fields go through
                    // getCustomProperty.
                    if ("yes".equalsIgnoreCase((String) row.get("standard"))) {
                        // Standard field
                        objResult = objCurrentBean.getClass().getMethod(strPrefix + strFld, null).invoke(objCurrentBean, (Object []) null);
                    } else {
                        // Custom field
                        objResult = objCurrentBean.getClass().getMethod("getCustomProperty", new Class[] {
                                Class.forName("java.lang.String")
                            }).invoke(objCurrentBean, strFld);
                    }
                } catch (InvocationTargetException ex) {
                    // Only an uninitialized field is rethrown, to the outer catch. Every failure
                    // therefore ends with a null result.
                    if (ex.getTargetException() instanceof FieldNotInitializedException) {
                        throw (FieldNotInitializedException) ex.getTargetException();
                    }
                } catch (Exception ex) {
                }
            } catch (FieldNotInitializedException ex) {
                // No action required: field not initialized
            }
        }

        return objResult;

    }


    /**
     * Give the java type for a Frontline type
     *
     * @param refType Frontline type
     * @return        Java type
     */
    public static String getJavaType(String refType) {

        // Declaration
        String strResult = null;

        // Getting the java type
        if ("BIT".equalsIgnoreCase(refType)) {
            strResult = "java.lang.Boolean";
        } else if (("TIMESTAMP".equalsIgnoreCase(refType)) || ("DATE".equalsIgnoreCase(refType)) || ("TIME".equalsIgnoreCase(refType))) {
            strResult = "java.util.Date";
        } else if ("BINARY|VARBINARY|LONGVARBINARY|BLOB".equalsIgnoreCase(refType)) {
            strResult = "byte[]";
        } else if ("REAL".equalsIgnoreCase(refType)) {
            strResult = "java.lang.Float";
        } else if ("FLOAT|DOUBLE".equalsIgnoreCase(refType)) {
            strResult = "java.lang.Double";
        } else if ("INTEGER".equalsIgnoreCase(refType)) {
            strResult = "java.lang.Integer";
        } else if ("BIGINT".equalsIgnoreCase(refType)) {
            strResult = "java.lang.Long";
        } else if ("SMALLINT".equalsIgnoreCase(refType)) {
            strResult = "java.lang.Short";
        } else if (("CHAR|VARCHAR|LONGVARCHAR|CLOB".equalsIgnoreCase(refType))) {
            strResult = "java.lang.String";
        }

        // Returns null for unlisted types. open() then treats the field as a String.
        return strResult;

    }


    /**
     * Open the output source.
     * Intialize structures, create prepared statements, ...
     *
     * @exception FrontlineException
     */
    public void open()
        throws FrontlineException {

        // Decaration
        boolean isAllOk = false;

        try {
            try {

                // Check for the context
                if (contextName == null) {
                    throw new FrontlineException("context not specified");
                }
                try {
                    context = Frontline.getContext(contextName);
                } catch (Exception ex) {
                }
                if (context == null) {
                    throw new FrontlineException("context not found");
                }

                // Initialize number of saved objects
                nbSaved = 0;

                // Get connection
                cx = context.getConnection();

                // Get object from data dictionary
                ObjectsBean objBean = null;
                DataDictionary dico = null;
                try {
                    dico = context.getDataDictionary();
                    objBean = dico.getTable("sql", objSql);
                    objID = objBean.getID();
                    objRadical = objBean.getObjRadical();
                } catch (Exception ex) {
                    // Any failure to resolve the object in the dictionary is reported as FL04000.
                    throw new FrontlineException("FL04000-" + objSql);
                }

                // Let's test if we have a class into the standard package
                try {
                    Class.forName("com.miriro.frontline." + objSql + "Bean");
                } catch (Exception exStd) {
                    // Nothing to do, we just try to find it in a custom package
                    try {
                        String customPackage = context.getContextParameter("CustomPackage");

                        if (!customPackage.endsWith(".")) {
                            customPackage = customPackage + ".";
                        }

                        Class.forName(customPackage + objSql + "Bean");
                    } catch (Exception exCus) {
                        // Neither the standard nor the custom class exists, so open() fails with
                        // FL04020 before any field is read.
                        throw new FrontlineException("FL04020-" + objSql);
                    }
                }

                // Get fields
                if (fields == null) {
                    throw new FrontlineException("fields not specified");
                }
                hashFld = new Hashtable();
                Vector vectFld = Utils.explodeList(fields, ";", true);
                String strFld = null;
                for (int i = 0; i < vectFld.size(); i++) {
                    strFld = (String) vectFld.elementAt(i);

                    // If a field is specified
                    if (strFld != null) {
                        Hashtable row = new Hashtable();

                        // Specify the field name
                        FieldBean fldBean = null;
                        try {
                            // Get the field sql name
                            fldBean = dico.getFieldByName(strFld);
                            row.put("name", fldBean.getFldSql());

                            try {
                                // Get an object
                                row.put("fobsql", dico.getTable("id", fldBean.getFldFobID()).getObjSql());
                            } catch (Exception ex) {
                            }

                            try {
                                // Get the referential control (if any)
                                String strRefID = fldBean.getFldTabID();
                                if (strRefID != null) {
                                    // Referential fields overwrite the "fobsql" set just above
                                    // with "RefValues". This step must stay after the object
                                    // lookup, or the object name would win.
                                    row.put("ref", "Ref" + fldBean.getFldControl());
                                    row.put("fobsql", "RefValues");
                                }
                            } catch (Exception ex) {
                            }

                            try {
                                // Get the specifiq field type
                                row.put("type", getJavaType(dico.getRefCode("FldFltID", fldBean.getFldFltID())));
                            } catch (Exception ex) {
                            }

                            // Finaly if the type does not exist, we create it as character
                            if (row.get("type") == null) {
                                row.put("type", "java.lang.String");
                            }

                            // Get mulivalues information
                            if (fldBean.isFldMultival()) {
                                row.put("multival", "yes");
                            }

                            // Test if the field is a standard one
                            if (fldBean.isFldStd()) {
                                row.put("standard", "yes");
                            }

                        } catch (Exception ex) {
                            // A field not found in the dictionary stops open() entirely.
                            throw new FrontlineException("unable to get field " + strFld);
                        }
                        fldBean = null;

                        // Rows are keyed by the SQL field name, not by the name given in the field
                        // list. Update and unicity field names, checkField, get and set must
                        // therefore all use SQL names.
                        hashFld.put(row.get("name"), row);
                    }
                }
                vectFld = null;

                // Get the update fields
                if (updateFields != null) {
                    Vector vectWhere = new Vector();
                    Vector vIndexes = new Vector();
                    vectUpdFld = Utils.explodeList(updateFields, ";");
                    String strUpdFld = null;
                    for (int i = 0; i < vectUpdFld.size(); i++) {
                        strUpdFld = (String) vectUpdFld.elementAt(i);
                        strFld = null;
                        if (!hashFld.containsKey(strUpdFld)) {
                            throw new FrontlineException("update field " + strUpdFld + " must be in specified fields");
                        }

                        Hashtable row = (Hashtable) hashFld.get(strUpdFld);
                        strFld = (String) row.get("name");

                        // Multivalue fields get no "= ?" clause, so the clause count falls below
                        // the field count and pStmtUpd stays null. Lookups then go through the
                        // listSummary fallback in retrieveEntryID(Hashtable, String, boolean).
                        if (!"yes".equalsIgnoreCase((String) row.get("multival"))) {
                            vectWhere.addElement(strFld + " = ?");
                            if ("java.lang.String".equals(row.get("type"))) {
                                // Record the 1-based parameter position of each String field so
                                // the query can be reformatted for Unicode. Position i + 1 matches
                                // the list index only because any multivalue field cancels the
                                // statement at line 589. Example: update fields "Name;Age" with
                                // Name a String gives indexes [1].
                                vIndexes.addElement(new Integer(i + 1));
                            }
                        }

                        row = null;
                    }
                    try {
                        if (vectWhere.size() == vectUpdFld.size()) {
                            int[] indexes = null;
                            if ((vIndexes != null) && (vIndexes.size() > 0)) {
                                indexes = new int[vIndexes.size()];
                                for (int i = 0; i < vIndexes.size(); i++) {
                                    indexes[i] = ((Number) vIndexes.elementAt(i)).intValue();
                                }
                            }
                            // Instanciate prepared statements
                            String strQuery = "SELECT " + objRadical + "ID FROM " + objSql + " WHERE " + Utils.implodeList(vectWhere, " AND ");
                            strQuery = Utils.formatPreparedStatementQueryForUnicode(context, strQuery, indexes);

                            // A failure while preparing is only logged. The statement stays null
                            // and later lookups use the literal-SQL fallback instead.
                            pStmtUpd = cx.prepareStatement(strQuery);
                        }
                    } catch (Exception ex) {
                        logger.error("[BeanOutSource.open()] " + ex.getClass().getName() + " : " + ex.getMessage());
                        logger.error("STACK TRACE", ex);
                    }
                    vectWhere = null;
                }

                // Get the unicity fields
                if (unicityFields != null) {
                    Vector vectWhere = new Vector();
                    Vector vIndexes = new Vector();
                    // The first parameter of the unicity query always excludes the record being
                    // saved, so field parameters start at 2. Position 1 is listed because it is
                    // bound as a String ID.
                    vectWhere.addElement(objRadical + "ID <> ?");
                    vIndexes.addElement(new Integer(1)); // Do no forget the first parameter
                    vectUniFld = Utils.explodeList(unicityFields, ";");
                    String strUniFld = null;
                    for (int i = 0; i < vectUniFld.size(); i++) {
                        strUniFld = (String) vectUniFld.elementAt(i);
                        strFld = null;
                        if (!hashFld.containsKey(strUniFld)) {
                            throw new FrontlineException("unicity field " + strUniFld + " must be in specified fields");
                        }

                        Hashtable row = (Hashtable) hashFld.get(strUniFld);
                        strFld = (String) row.get("name");

                        if (!"yes".equalsIgnoreCase((String) row.get("multival"))) {
                            vectWhere.addElement(strFld + " = ?");
                            if ("java.lang.String".equals(row.get("type"))) {
                                // Offset by 2 because parameter 1 is the ID exclusion. Example:
                                // unicity fields "Code;Label", both Strings, give indexes [1, 2,
                                // 3].
                                vIndexes.addElement(new Integer(i + 2));
                            }
                        }

                        row = null;
                    }
                    strUniFld = null;
                    try {
                        // One extra clause for the ID exclusion. Any multivalue unicity field
                        // breaks the equality and leaves pStmtUni null, which forces the fallback
                        // path.
                        if (vectWhere.size() == vectUniFld.size() + 1) {
                            int[] indexes = null;
                            if ((vIndexes != null) && (vIndexes.size() > 0)) {
                                indexes = new int[vIndexes.size()];
                                for (int i = 0; i < vIndexes.size(); i++) {
                                    indexes[i] = ((Number) vIndexes.elementAt(i)).intValue();
                                }
                            }
                            // Instanciate prepared statements
                            String strQuery = "SELECT " + objRadical + "ID FROM " + objSql + " WHERE " + Utils.implodeList(vectWhere, " AND ");
                            strQuery = Utils.formatPreparedStatementQueryForUnicode(context, strQuery, indexes);

                            pStmtUni = cx.prepareStatement(strQuery);

                        }
                    } catch (Exception ex) {
                        logger.error("[BeanOutSource.open()] " + ex.getClass().getName() + " : " + ex.getMessage());
                        logger.error("STACK TRACE", ex);
                    }
                    vectWhere = null;
                }

                // Add the multivalues or forced fields list
                vectAddMvaFld = Utils.explodeList(addMultivalFields, ";", true);
                vectFrcAddFld = Utils.explodeList(forceAddFields, ";", true);
                // Missing lists become empty Vectors so later code need not test for null.
                if (vectAddMvaFld == null) {
                    vectAddMvaFld = new Vector();
                }
                if (vectFrcAddFld == null) {
                    vectFrcAddFld = new Vector();
                }

                // Instanciate hashtable of queries
                hashQueries = new Hashtable();

                isAllOk = true;
                
            } catch (FrontlineException ex) {
                // Messages starting with "FL" are error codes and are rethrown untouched. Other
                // Frontline messages, such as "context not found", are prefixed with the method
                // name.
                if ((ex.getMessage() != null) && (ex.getMessage().startsWith("FL"))) {
                    throw ex;
                }
                throw new FrontlineException("[BeanOutSource.open()] " + ex.getMessage());
            } catch (Exception ex) {
                logger.error("[BeanOutSource.open()] " + ex.getClass().getName() + " : " + ex.getMessage());
                logger.error("STACK TRACE", ex);
                throw new FrontlineException("[BeanOutSource.open()] " + ex.getClass().getName() + " : " + ex.getMessage());
            }
            
        } finally {

            // On any failure the statements and connection opened so far are released. A null
            // statement or connection throws inside its own try and is absorbed, so cleanup never
            // masks the original exception.
            if (!isAllOk) {
                // Closing statements
                try {
                    pStmtUni.close();
                } catch (Exception ex) {
                }
                try {
                    pStmtUpd.close();
                } catch (Exception ex) {
                }

                // Closing connection
                try {
                    cx.close();
                } catch (Exception ex) {
                }                     
            }
        }
    }


    /**
     * Reset the output source
     *
     * @exception FrontlineException
     */
    public void reset()
        throws FrontlineException {

        // Close the output source
        close();

        // Open the output source
        open();

    }


    /**
     * Retrieve an entry containing the given value in the given field
     *
     * @param  pKeyFld            nom du champ clef utilisé pour faire
     *      la récupération de l'enregistrement
     * @param  pValue           field value
     * @param  pType             type de valeur référentielle ("code" ou libellé)
     * @param  pAdd               add missing referential datas
     * @return                    entry key of the matching entry
     * @exception  FrontlineException  data not found
     */
    public String retrieveEntryID(String pKeyFld, Object pValue, String pType, boolean pAdd)
        throws FrontlineException {

        // Declaration
        String strResult = null; // Result

        // Check the keyValue
        if (pValue != null) {

            // Get the dictionnary
            DataDictionary dico = null;
            try {

                dico = context.getDataDictionary();

                // Get the key field
                FieldBean fldBean = dico.getFieldByName(pKeyFld);

                // Get the assoociated object
                ObjectsBean objBean = dico.getTable("id", fldBean.getFldObjID());

                if (pType != null) {
                    try {
                        Vector vectValues = null;

                        // Based on a refvalue for example
                        if ("code".equalsIgnoreCase(pType)) {
                            vectValues = dico.getRefCodeList(pKeyFld, true);
                        } else {
                            vectValues = dico.getRefList(pKeyFld, true);
                        }

                        if ((vectValues != null) && (!vectValues.isEmpty())) {
                            // Each referential entry is a Vector of [id, value]. The first entry's
                            // value class decides how the input is converted before it is
                            // compared.
                            Object refValue = ((Vector) vectValues.firstElement()).elementAt(1);
                            Object objValue = DataImport.convertToJava(pValue, refValue.getClass().getName(), null);
                            for (int i = 0; (i < vectValues.size()) && (strResult == null); i++) {
                                Vector vectRef = (Vector) vectValues.elementAt(i);
                                if (objValue.equals(vectRef.elementAt(1))) {
                                    strResult = (String) vectRef.elementAt(0);
                                }
                            }
                        }

                        if (strResult == null) {
                            throw new FrontlineException();
                        }
                    } catch (Exception ex) {
                        // Any failure, including no matching entry, is reported as FL02007 with
                        // the key field name.
                        throw new FrontlineException("FL02007-" + pKeyFld);
                    }
                }
                // Based on object
                else {
                    try {

                        boolean isMultival = false;
                        String fldType = getJavaType(dico.getRefCode("FldFltID", fldBean.getFldFltID()));

                        try {
                            isMultival = fldBean.isFldMultival();
                        } catch (FieldNotInitializedException ex) {
                        }

                        String queryField = null;
                        if (isMultival) {
                            queryField = "(";
                            if (pValue instanceof Vector) {
                                for (int i = 0; i < ((Vector) pValue).size(); i++) {
                                    // Each element of a multivalue input is converted to the
                                    // field's Java type before SQL formatting. A single value is
                                    // wrapped as a one-element list.
                                    queryField += ((i == 0) ? "" : ", ") + Utils.formatToSQL(context, DataImport.convertToJava(((Vector) pValue).elementAt(i), fldType, null));
                                }
                            } else {
                                queryField += Utils.formatToSQL(context,(DataImport.convertToJava(pValue, fldType, null)));
                            }
                            queryField += ")";

                            // Looking for an already existing multivalues field
                            String[] fields = { objBean.getObjRadical() + "ID" };
                            String[][] query = { { fldBean.getFldSql() + " = " + queryField } };
                            Vector vectResult = BasicBean.listSummary(context, objBean.getObjSql(), fields, query, null, 0, 1, false);
                            if (vectResult.isEmpty()) {
                                throw new FrontlineException("XXXXXXXX");
                            }

                            strResult = (String) ((Hashtable) vectResult.firstElement()).get(objBean.getObjRadical() + "ID");

                        } else {
                            String strQuery = "SELECT " + objBean.getObjRadical() + "ID" + " FROM " + objBean.getObjSql() + " WHERE " + fldBean.getFldSql() + " = ?";
                            strQuery = Utils.formatPreparedStatementQueryForUnicode(context, strQuery, new int[] { 1 });
                            // Statements are cached by their final query text and reused until
                            // close(), so each key field is prepared once per open.
                            PreparedStatement pstmt = (PreparedStatement) hashQueries.get(strQuery);

                            if (pstmt == null) {
                                pstmt = cx.prepareStatement(strQuery);
                                hashQueries.put(strQuery, pstmt);
                            }

                            pstmt.clearParameters();
                            if ("java.lang.Boolean".equals(fldType)) {
                                // Booleans are bound as 1 or 0 rather than as a Boolean object.
                                pstmt.setInt(1, (((Boolean) DataImport.convertToJava(pValue, fldType, null)).booleanValue() ? 1 : 0));
                            } else {
                                pstmt.setObject(1, DataImport.convertToJava(pValue, fldType, null));
                            }

                            ResultSet rs = pstmt.executeQuery();
                            if (rs.next()) {
                                strResult = rs.getString(1);
                            } else {
                                rs.close();
                                // No match is an exception here, not a null result. A null pValue
                                // is the only way this method returns null.
                                throw new FrontlineException("XXXXXXXX");
                            }
                            rs.close();

                        }
                    } catch (Exception ex) {
                        throw new FrontlineException("XXXXXXXX");
                    }
                }
            } catch (FrontlineException ex) {
                throw ex;
            } catch (Exception ex) {
                // Non-Frontline failures surface with an empty message.
                throw new FrontlineException("");
            }
        }

        return strResult;

    }


    /**
     * Retrieve results by using the Vector of fields
     *
     * @param  pValues             values
     * @param  pPrevKey            current key
     * @param  isForUnicity        set to <code>true</code> if the request is related to the unicity
     * @return                     match key
     * @exception  FrontlineException  data not found
     */
    private String retrieveEntryID(Hashtable pValues, String pPrevKey, boolean isForUnicity)
        throws FrontlineException {

        // Declaration
        String strID = null;

        // Specify query
        if ((!isForUnicity) && (pStmtUpd != null)) {
            try {
                pStmtUpd.clearParameters();
                Object objValue = null;
                for (int i = 0; i < vectUpdFld.size(); i++) {
                    objValue = pValues.get(vectUpdFld.elementAt(i));
                    // Parameters are bound in update-field order, matching the order of the "= ?"
                    // clauses built in open().
                    pStmtUpd.setObject(i + 1, objValue);
                }
                ResultSet rs = pStmtUpd.executeQuery();
                if (rs.next()) {
                    strID = rs.getString(1);
                }
                rs.close();
            } catch (Exception ex) {
                throw new FrontlineException("FLXXXXX");
            }

            // Specify query for the unicity
        } else if ((isForUnicity) && (pStmtUni != null)) {
            try {
                pStmtUni.clearParameters();
                Object objValue = null;
                for (int i = 0; i < vectUniFld.size(); i++) {
                    objValue = pValues.get(vectUniFld.elementAt(i));
                    // Null unicity values are bound as SQL NULL.
                    pStmtUni.setObject(i + 2, objValue);
                }
                // Parameter 1 is rebound on every call so the query always excludes the record
                // being saved.
                if (pPrevKey != null) {
                    pStmtUni.setString(1, pPrevKey);
                } else {
                    pStmtUni.setString(1, "XXXXXXXXXXXXXXXX"); // ID that should not exist
                }
                ResultSet rs = pStmtUni.executeQuery();
                if (rs.next()) {
                    strID = rs.getString(1);
                }
                rs.close();
            } catch (Exception ex) {
                throw new FrontlineException("FLXXXXX");
            }

        } else {
            // Fallback when no prepared statement exists. It builds literal SQL conditions with
            // formatToSQL and queries through listSummary.
            Vector vectFld = (isForUnicity) ? vectUniFld : vectUpdFld;

            // Specify query
            String strQuery = null;
            Vector vectQuery = new Vector();
            try {
                Object objValue = null;
                for (int i = 0; i < vectFld.size(); i++) {
                    strQuery = (String) vectFld.elementAt(i) + " = ";
                    objValue = pValues.get(vectFld.elementAt(i));

                    // Champ vide
                    if (objValue == null) {
                        // A missing value produces the literal condition "field = null" rather
                        // than being skipped.
                        strQuery += "null";
                    }
                    // Champ multivalué
                    else if (objValue instanceof Vector) {
                        // Multivalue values become a parenthesised list. Example: a Vector of "A"
                        // and "B" gives "field = ('A', 'B')" when formatToSQL quotes strings.
                        strQuery += "(";
                        for (int j = 0; j < ((Vector) objValue).size(); j++) {
                            strQuery += ((j == 0) ? "" : ", ") + Utils.formatToSQL(context, ((Vector) objValue).elementAt(j));
                        }
                        strQuery += ")";
                    }
                    // Champ standard
                    else {
                        strQuery += Utils.formatToSQL(context, objValue);
                    }

                    // Add this query to Vector
                    vectQuery.addElement(strQuery);
                }
            } catch (Exception ex) {
                throw new FrontlineException("FL01005-");
            }

            // Constrainst for unicity (Select different)
            if (pPrevKey != null) {
                // Only unicity lookups pass a previous key, so the update lookup from fetch()
                // never excludes an ID.
                vectQuery.addElement(objRadical + "ID <> " + Utils.formatToSQL(context, pPrevKey));
            }

            // Envoi de la requête
            String[] fields = { objRadical + "ID" };
            String[][] query = null;
            if (!vectQuery.isEmpty()) {
                query = new String[][] { (String[]) vectQuery.toArray(new String[vectQuery.size()]) };
            }
            Vector vectResult = BasicBean.listSummary(context, objSql, fields, query, null, 0, 1, false);
            if ((vectResult != null) && (!vectResult.isEmpty())) {
                // Only the first returned row is used, even if several records match.
                strID = (String) ((Hashtable) vectResult.firstElement()).get(objRadical + "ID");
            }
        }
        return strID;
    }
    

    /**
     * Creates the data in database
     *
     * @param  pValues             values to be saved
     * @param  pPrevKey            current key
     * @return                     match key
     * @exception  FrontlineException  data not found
     */
    public String save(Hashtable pValues, String pPrevKey)
        throws FrontlineException {

        // Declaration
        String strResultID = null;

        // Checking if current bean is initialized
        if (objCurrentBean == null) {
            // save() needs a bean created by fetch(). Calling it after clear() or before any fetch
            // fails here.
            logger.error("[BeanOutSource.save()] no bean previously fetched");
            throw new FrontlineException("!!! no bean previously fetched !!!");
        }

        // If mode ignore: nothing to do
        if (!modeIgnore) {

            try {
                try {
                    // Try to get the ID
                    try {
                        // A new bean may have no ID yet. The null then makes the unicity check
                        // exclude no existing record.
                        strResultID = objCurrentBean.getID();
                    } catch (Exception ex) {
                        // ignore it
                    }

                    // Check the unicity here
                    if (vectUniFld != null) {
                        // Any other record with the same unicity values aborts the save with
                        // FL00011. The bean's own ID, when set, is excluded from the match.
                        if (retrieveEntryID(pValues, strResultID, true) != null) {
                            throw new FrontlineException("FL00011-" + objSql);
                        }
                    }

                    // Create the object
                    try {
                        
                        // Handle rules to automatically apply in case of duplicates match code  
                        objCurrentBean.putExternalData("fromImportFlag", new Integer(matchCodeRules));
                        // When matchCodeRules is 0, an EmptyMatchCode is passed as the
                        // duplicate-match configuration. Any other value passes null. The rules
                        // value itself is always passed as the import flag.
                        objCurrentBean.putExternalData("doobloonConfig",
                                matchCodeRules != ObjectNode.MATCHCODE_NOTHING ? null : new EmptyMatchCode());
                        
                        // Saving
                        OperationResult result = objCurrentBean.save();

                        // Status 3: the message contains the ID of the merge object
                        if (3 == result.getStatus()) {
                            // Both branches count the save, and close() uses that count to decide
                            // whether to reload the data dictionary.
                            nbSaved++;
                            strResultID = result.getMessage();
                        } else {
                            nbSaved++;
                            strResultID = objCurrentBean.getID();
                        }

                    } catch (Exception ex) {
                        logger.error("STACK TRACE", ex);
                        throw new FrontlineException("FL02002-" + objSql);
                    }
                } catch (FrontlineException ex) {
                    // Just deal with the exception
                    throw ex;
                } catch (Exception ex) {
                    logger.error("STACK TRACE", ex);
                    throw new FrontlineException("FL02003-" + objSql);
                }
            } catch (Throwable e) {
                throw e;
            } 
        }

        return strResultID;

    }


    /**
     * Simply return the current bean by applying the
     * specified changes without saving the bean
     *
     *@param pValues Field values
     *@param pPrevKey Previous key
     *@return Current bean
     *@exception FrontlineException
     */
    public BasicBean refresh(Hashtable pValues, String pPrevKey)
        throws FrontlineException {

        // Checking if current bean is initialized
        if (objCurrentBean == null) {
            logger.error("[BeanOutSource.save()] no bean previously fetched");
            throw new FrontlineException("!!! no bean previously fetched !!!");
        }

        return objCurrentBean;

    }


    /**
     * Set the value for the uncommited field.
     * This field is not saved in the database.
     *
     * @param  pField Field
     * @param  pValue Value
     * @see           java.lang.reflect.Method#invoke
     * @exception  FrontlineException  data not found
     */
    public void set(String pField, Object pValue)
        throws FrontlineException {

        // Check for values
        if ((hashFld != null) && (pField != null)) {
            set((Hashtable) hashFld.get(pField), pValue);
        }
    }


    /**
     * Set the value for the uncommited field.
     * This field is not saved in the database.
     *
     * @param  pHashFld Hashtable of field infos
     * @param  pValue Value
     * @see           java.lang.reflect.Method#invoke
     * @exception  FrontlineException  data not found
     */
    private void set(Hashtable pHashFld, Object pValue)
            throws FrontlineException {

        // Declaration
        Class clType = null;
        Object clValue = pValue;
        String strFldName = (String) pHashFld.get("name");
        String strType = (String) pHashFld.get("type");
        context.getDataDictionary();

        try {
            // Get the type
            try {
                // Multivalue is checked before the type, so these fields are always set with a
                // Vector whatever their element type.
                if ("yes".equals(pHashFld.get("multival"))) {
                    clType = Class.forName("java.util.Vector");
                } else if ("java.lang.Boolean".equalsIgnoreCase(strType)) {
                    // Primitive classes are used so that setters declared with primitive
                    // parameters are found. A null value becomes a sentinel: false, or MIN_VALUE
                    // of the type.
                    clType = boolean.class;
                    if (pValue == null) {
                        clValue = Boolean.FALSE;
                    }
                } else if ("java.lang.Float".equalsIgnoreCase(strType)) {
                    clType = float.class;
                    if (pValue == null) {
                        // Float.MIN_VALUE and Double.MIN_VALUE are the smallest positive values
                        // (about 1.4E-45 for float), not the most negative ones as for Integer,
                        // Long and Short.
                        clValue = new Float(Float.MIN_VALUE);
                    }
                } else if ("java.lang.Double".equalsIgnoreCase(strType)) {
                    clType = double.class;
                    if (pValue == null) {
                        clValue = new Double(Double.MIN_VALUE);
                    }
                } else if ("java.lang.Integer".equalsIgnoreCase(strType)) {
                    clType = int.class;
                    if (pValue == null) {
                        clValue = new Integer(Integer.MIN_VALUE);
                    }
                } else if ("java.lang.Long".equalsIgnoreCase(strType)) {
                    clType = long.class;
                    if (pValue == null) {
                        clValue = new Long(Long.MIN_VALUE);
                    }
                } else if ("java.lang.Short".equalsIgnoreCase(strType)) {
                    clType = short.class;
                    if (pValue == null) {
                        clValue = new Short(Short.MIN_VALUE);
                    }
                } else if ("byte[]".equalsIgnoreCase(strType)) {
                    // "[B" is the runtime class name of byte[].
                    clType = Class.forName("[B");

                    // Value
                    if (pValue != null) {
                        InputStream in = null;
                        ByteArrayOutputStream out = null;
                        try {

                            // Object streams & variables
                            in = (InputStream) pValue;
                            out = new ByteArrayOutputStream();
                            byte[] buffer = new byte[65536]; // Buffer: 64 Ko
                            int readden = 0;
                            long fileSize = 0;

                            // The stream is read to the end in 64 KB chunks. The stream is closed
                            // in the finally block, so the caller cannot reuse it.
                            while ((readden = in.read(buffer)) > 0) {
                                fileSize = fileSize + readden;
                                out.write(buffer, 0, readden);
                            }

                            clValue = out.toByteArray();

                        } catch (Exception ex) {
                            throw new FrontlineException("FL02006-");
                        } finally {
                            // Closing streams
                            try {
                                in.close();
                            } catch (Exception ex) {
                            }
                            try {
                                out.close();
                            } catch (Exception ex) {
                            }

                            // Initializing some vars
                            in = null;
                            out = null;
                        }
                    }
                } else {
                    // Every other type is loaded by its class name, such as java.util.Date or
                    // java.lang.String.
                    clType = Class.forName(strType);
                }
            } catch (FrontlineException ex) {
                throw ex;
            } catch (Exception ex) {
                // Only an unknown class name reaches here. Stream errors keep their own FL02006
                // code.
                throw new FrontlineException("FL02005-" + (String) pHashFld.get("type"));
            }

            // Without a current bean the value is converted but not applied.
            if (objCurrentBean != null) {
                try {
                    // Standard fields call set plus the SQL name with the resolved type. Custom
                    // fields call setCustomProperty(String, Object).
                    if ("yes".equalsIgnoreCase((String) pHashFld.get("standard"))) {
                        // Standard field
                        objCurrentBean.getClass().getMethod("set" + strFldName, new Class[] { clType }).invoke(objCurrentBean, new Object[] { clValue });
                    } else {
                        // Custom field
                        objCurrentBean.getClass().getMethod("setCustomProperty", new Class[] {
                                Class.forName("java.lang.String"), Class.forName("java.lang.Object") }).invoke(objCurrentBean,
                                new Object[] {
                                    strFldName, clValue });
                    }
                } catch (Exception ex) {
                    logger.error("STACK TRACE", ex);
                    // A missing setter or a setter failure is reported as FL02001 with the field
                    // name.
                    throw new FrontlineException("FL02001-" + strFldName);
                }
            }
        } finally {
            // Cleaning stuff
            clType = null;
            clValue = null;
            strFldName = null;
        }
    }


    /**
     * Set add multivalues fields
     *
     * @param pFields Fields
     */
    public void setAddMultivalFields(String pFields) {

        // Set fields
        addMultivalFields = pFields;

    }


    /**
     * @param pContext  Context
     */
    public void setContext(String pContext) {

        // Set context name
        contextName = pContext;

    }


    /**
     * @param pFields  Importation fields
     */
    public void setFields(String pFields) {

        // Set fields name
        fields = pFields;

    }


    /**
     * @param pFields  Forced fields
     */
    public void setForceAddFields(String pFields) {

        // Set fields
        forceAddFields = pFields;

    }


    /**
     * @param pNoInsert  No insert
     */
    public void setNoInsert(String pNoInsert) {

        // Set import mode
        noinsert = ("yes".equalsIgnoreCase(pNoInsert) || "true".equalsIgnoreCase(pNoInsert) || "1".equalsIgnoreCase(pNoInsert));

    }


    /**
     * @param pObject  Object name in the data dictionnary
     */
    public void setObject(String pObject) {

        // Set object SQL name
        objSql = pObject;

    }


    /**
     * @param pFields  Unicity fields
     */
    public void setUnicityFields(String pFields) {

        // Set unicity fields
        unicityFields = pFields;

    }


    /**
     * @param pUpdate  Update action
     */
    public void setUpdate(String pUpdate) {

        // Set update action
        update = pUpdate;

    }


    /**
     * @param pFields  Update fields
     */
    public void setUpdateFields(String pFields) {

        // Set update fields
        updateFields = pFields;

    }


    /**
     * @return Returns the modeIgnore.
     */
    public boolean isModeIgnore() {
        return modeIgnore;
    }


    /**
     * @param modeIgnore The modeIgnore to set.
     */
    public void setModeIgnore(boolean modeIgnore) {
        this.modeIgnore = modeIgnore;
    }


    /**
     * @return Returns the matchCodeRules.
     */
    public int getMatchCodeRules() {
        return matchCodeRules;
    }


    /**
     * @param pMatchCodeRules
     *            The matchCodeRules to set.
     */
    public void setMatchCodeRules(int pMatchCodeRules) {
        matchCodeRules = pMatchCodeRules;
    }

}
