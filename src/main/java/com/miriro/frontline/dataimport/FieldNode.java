/*
 * Describes one output field of an import object, built from an XML field element, and computes
 * its value for each input line. The constructor reads the element's attributes into flags and
 * builds one ColumnNode per child column element. check() must then run against the parent's out
 * source to fill type, ref column, fob SQL and multival, which parse() relies on. parse() gathers
 * the column values through getFieldValue(), resolves or converts them, merges them with the
 * existing value for multivalued fields, and stores the result in the out source. When errors are
 * ignored they go into the parent's error, field and value vectors instead of being thrown.
 */
package com.miriro.frontline.dataimport;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FieldNode {
    private static final Log logger = LogFactory.getLog(FieldNode.class);

    private ObjectNode parent = null;
    private String name = null;
    private boolean asis = false;
    /**
     * Error policy from the onerror attribute, default "drop". parse() treats "ignore" as
     * record-and-continue, and "newref" as force-copy when resolving references. Any other value
     * lets errors propagate unless the import runs in ignore mode.
     */
    private String onerror = "drop";
    /**
     * Passed as the third argument to retrieveEntryID when a reference field's values are
     * resolved.
     */
    private String refvalue = "code";
    /**
     * Fob lookup sources: fobkey is a field name given to retrieveEntryID, and fobfile names a
     * file under the import source directory that is transcoded when the key lookup yields
     * nothing.
     */
    private String fobkey = null;
    private String fobfile = null;
    private boolean notnull = false;
    private boolean unique = false;
    /**
     * For multivalued fields, forceadd appends every new value to the old ones, while addmultival
     * appends only values not already present.
     */
    private boolean addmultival = false;
    private boolean forceadd = false;
    private String defaultvalue = null;
    /**
     * When set, parse() returns an existing out-source value untouched and evaluates no columns.
     */
    private boolean onlyifempty = false;
    /**
     * When set, a result whose string form is exactly "$=$" is discarded rather than stored.
     */
    private boolean onlyifnotnull = false;
    /**
     * ColumnNode children, evaluated in document order by getFieldValue().
     */
    private Vector vectColumns = null;

    /**
     * Source directory plus fobfile; stays null without a fobfile attribute, which makes a failed
     * fobkey lookup an error.
     */
    private String fobfilepath = null;
    /**
     * These four are filled by check() from the out source's description of the field; type
     * defaults to java.lang.String.
     */
    private String type = null;
    private String fobSql = null;
    private String refCol = null;
    private boolean multival = false;

    private boolean needTranscode = false;
    public FieldNode() {
    }
    /**
     * Attribute names match case-insensitively, and boolean attributes are true only for "yes" in
     * any case; unknown attributes are ignored.
     */
    public FieldNode(ObjectNode objNode, Node fldNode, DataImport dataImp) throws FrontlineException {
        parent = objNode;
        NodeList colNodes;
        try {
            NamedNodeMap attNodes = fldNode.getAttributes();

            for (int i = 0; i < attNodes.getLength(); i++) {
                Node node = attNodes.item(i);

                if ("name".equalsIgnoreCase(node.getNodeName())) {
                    name = node.getNodeValue();
                } else if ("asis".equalsIgnoreCase(node.getNodeName())) {
                    asis = "yes".equalsIgnoreCase(node.getNodeValue());
                } else if ("onerror".equalsIgnoreCase(node.getNodeName())) {
                    onerror = node.getNodeValue();
                } else if ("refvalue".equalsIgnoreCase(node.getNodeName())) {
                    refvalue = node.getNodeValue();
                } else if ("fobkey".equalsIgnoreCase(node.getNodeName())) {
                    fobkey = node.getNodeValue();
                } else if ("fobfile".equalsIgnoreCase(node.getNodeName())) {
                    fobfile = node.getNodeValue();
                } else if ("notnull".equalsIgnoreCase(node.getNodeName())) {
                    notnull = "yes".equalsIgnoreCase(node.getNodeValue());
                } else if ("unique".equalsIgnoreCase(node.getNodeName())) {
                    unique = "yes".equalsIgnoreCase(node.getNodeValue());
                } else if ("addmultival".equalsIgnoreCase(node.getNodeName())) {
                    addmultival = "yes".equalsIgnoreCase(node.getNodeValue());
                } else if ("forceadd".equalsIgnoreCase(node.getNodeName())) {
                    forceadd = "yes".equalsIgnoreCase(node.getNodeValue());
                } else if ("defaultvalue".equalsIgnoreCase(node.getNodeName())) {
                    defaultvalue = node.getNodeValue();
                } else if ("onlyifempty".equalsIgnoreCase(node.getNodeName())) {
                    onlyifempty = "yes".equalsIgnoreCase(node.getNodeValue());
                } else if ("onlyifnotnull".equalsIgnoreCase(node.getNodeName())) {
                    onlyifnotnull = "yes".equalsIgnoreCase(node.getNodeValue());
                }
            }

            attNodes = null;

            // forceadd implies addmultival, so later checks on addmultival also cover forced adds.
            addmultival = addmultival || forceadd;

            // The path is a plain concatenation, with no separator inserted between directory and
            // file name.
            if (fobfile != null) {
                fobfilepath = dataImp.getSrcDirectory() + fobfile;
            }

            vectColumns = new Vector();
            colNodes = fldNode.getChildNodes();

            for (int i = 0; i < colNodes.getLength(); i++) {
                Node colNode = colNodes.item(i);

                // Only element children named column count; text, comments and other elements are
                // skipped.
                if (colNode.getNodeType() == Node.ELEMENT_NODE) {
                    if ("column".equalsIgnoreCase(colNode.getNodeName())) {
                        try {
                            vectColumns.addElement(new ColumnNode(this, colNode, dataImp));
                        } catch (Exception ex) {
                            // The failing column is reported here because the enclosing catch
                            // rethrows with an empty message that names neither object nor field.
                            dataImp.writeToErr("unable to load a column for field " + objNode.getName() + "." +
                                               name);
                            throw new FrontlineException("FL04003-XXX");
                        }
                    }
                }

                colNode = null;
            }
        } catch (Exception ex) {
            throw new FrontlineException("");
        }

        colNodes = null;
    }

    /**
     * Must run before parse(): it fetches the field's description from the out source and fails,
     * after writing to the error output, when the field is unknown there.
     */
    public void check(DataImport dataImp, ObjectNode objNode) throws FrontlineException {
        Hashtable hashFld = null;

        try {
            hashFld = objNode.getOutSource().checkField(name);

            if (hashFld == null) {
                dataImp.writeToErr("field " + name + " not present in out data source");
                throw new FrontlineException("XXXXXXXX");
            }

            type = hashFld.get("type") == null ? "java.lang.String" : (String) hashFld.get("type");
            refCol = (String) hashFld.get("ref");
            fobSql = (String) hashFld.get("fobsql");

            // A fob SQL field without a ref column needs fobkey or fobfile, because parse() looks
            // each value up through one of them.
            if ((fobSql != null) && (refCol == null) && (fobkey == null) &&
                (fobfile == null)) {
                dataImp.writeToErr("fobkey or fobfile required for field " + objNode.getName() + "." +
                                   name);
                throw new FrontlineException("FL04004-XXXX");
            }

            // Unlike the attribute flags, multival is true only for an exact lowercase "yes".
            multival = "yes".equals(hashFld.get("multival"));
            hashFld = null;
        } catch (FrontlineException ex) {
            throw ex;
        } finally {
            hashFld = null;
        }
    }

    public boolean isOnlyifnotnull() {
        return onlyifnotnull;
    }

    /**
     * Computes, stores and returns the field's value for one input line. The field name is added
     * to the parent's field vector first. In ignore mode each error is recorded as a code, the
     * text before the first "-" of its message, in the error vector, paired with the field name in
     * the in-error vector. Returns the value stored, the old value kept by onlyifempty, or null.
     */
    public Object parse(Vector line, int passMode, DataImport dataImp,
                        ObjectNode objNode) throws FrontlineException {
        Object objResult = null;
        Vector vectField = objNode.getVectField();
        Vector vectError = objNode.getVectError();
        Vector vectFieldErr = objNode.getVectFieldInError();
        Vector vectValue = objNode.getVectFieldValue();
        boolean modeIgnore = dataImp.isModeIgnore();
        vectField.addElement(getName());

        try {
            // In the FOB_UPDATE_IMPORT pass only fob fields are processed. Others return null,
            // adding a NOVALUE placeholder in ignore mode so the field name just added has a value
            // entry.
            if ((passMode == ObjectNode.FOB_UPDATE_IMPORT) && (fobSql == null)) {
                if (modeIgnore) {
                    vectValue.addElement("NOVALUE");
                }
                return null ;
            }
            Object objOldValue = objNode.getOutSource().get( getName());

            // With onlyifempty, any existing value wins: no column is read and nothing is written
            // back.
            if ((objOldValue != null) && (onlyifempty == true)) {
                return objOldValue;
            }

            try {
                objResult = getFieldValue(objOldValue, line, passMode, dataImp);

                // Transcoding errors arrive as a flag on DataImport rather than an exception. In
                // ignore mode the value is kept, the error recorded and the flag reset, so it does
                // not carry over to the next field.
                if (dataImp.isErrorInTranscode() == true) {
                    if (!modeIgnore) {
                        throw new FrontlineException("FL00008-"+getName()) ;
                    }
                    vectError.addElement("FL00008");
                    vectFieldErr.addElement(getName());
                    vectValue.addElement(objResult);
                    dataImp.setErrorInTranscode(false);
                } else {
                    vectValue.addElement(objResult);
                }

            } catch (FrontlineException e) {
                // A column failure is recorded in ignore mode under the message's code, for
                // example "FL03000-" gives FL03000, or FL00008 when the message is null. The value
                // appended is objResult, still null because getFieldValue threw.
                if (!modeIgnore) {
                    // This goes to the outer handler, which still swallows it when onerror is
                    // "ignore".
                    throw new FrontlineException(e.getMessage());
                } else {
                    if (e.getMessage() != null) {
                        Vector vectMsgCode = Utils.explodeList(e.getMessage(), "-");
                        vectError.addElement(vectMsgCode.elementAt(0));
                        vectFieldErr.addElement(getName());
                    }else{
                        vectError.addElement("FL00008");
                        vectFieldErr.addElement(getName());
                    }
                }
                vectValue.addElement(objResult);
            }

            // A null value fails when notnull is set. Otherwise it is written to the out source,
            // clearing the field, except that a multivalued field with addmultival writes back its
            // old value instead.
            if (objResult == null) {
                if (notnull) {
                    if (!modeIgnore) {
                        throw new FrontlineException("FL00004-");
                    } else {
                        vectError.addElement("FL00004");
                        vectFieldErr.addElement(getName());
                    }
                } else {
                    if (multival && (addmultival || forceadd)) {
                        objResult = objOldValue;
                    }

                    objNode.getOutSource().set(name, objResult);
                }
            } else {
                // A "$=$" value under onlyifnotnull is returned as null and the out source is left
                // unchanged.
                if (onlyifnotnull &&
                    "$=$".equals(DataImport.convertToString(objResult, dataImp.getMultivalSeparator()))) {
                    objResult = null;
                } else {
                    try {
                        // In the EXTRA_IMPORT pass, a field listed in the dependency table under
                        // "object:field" has its value appended to a lowercase work file. For
                        // object Customer and field Code this is customer.code.txt, the same
                        // naming the FOB_EXCEPT_IMPORT branch below checks with existValue().
                        if ((passMode == ObjectNode.EXTRA_IMPORT) &&
                            (dataImp.getHashFieldDependencies().get(objNode.getName() + ":" +
                                                                    name) != null)) {
                            PrintStream out;

                            out = new PrintStream(new FileOutputStream(dataImp.getWorkDirectory() +
                                                                       objNode.getName().toLowerCase() +
                                                                       "." +
                                                                       name.toLowerCase() +
                                                                       ".txt",
                                                                       true));
                            out.println(DataImport.convertToString(objResult,
                                                                   dataImp.getMultivalSeparator()));
                            out.close();
                        }
                    } catch (Exception ex) {
                        // Failing to save the key value only produces a warning; the value is
                        // still processed and stored.
                        dataImp.writeToOut("warning : unable to save key field value for " + name +
                                           " (" + ex.getMessage() + ")");
                    }

                    Vector vectValues = null;

                    // The result is first turned into a vector of single values. A multivalued
                    // string is split with the multival separator and value delimiter, and a
                    // multivalued vector is copied. A vector for a single-valued field is joined
                    // into one string with no separator, so ["A","B"] becomes "AB". Anything else
                    // becomes a one-element vector.
                    try {
                        if (multival && (objResult instanceof String)) {
                            vectValues = Utils.explodeList((String) objResult,
                                                           dataImp.getMultivalSeparator(),
                                                           dataImp.getValueDelimiter(), false);
                        } else if (multival && (objResult instanceof Vector)) {
                            vectValues = new Vector((Vector) objResult);
                        } else if (!multival && (objResult instanceof Vector)) {
                            vectValues = new Vector();

                            Vector vectBuffer = new Vector();

                            for (int i = 0; i < ((Vector) objResult).size(); i++) {
                                vectBuffer.addElement(DataImport.convertToJava(((Vector) objResult).elementAt(i),
                                                                               "java.lang.String",
                                                                               dataImp.getMultivalSeparator()));
                            }

                            vectValues.addElement(Utils.implodeList(vectBuffer, ""));
                        } else {
                            vectValues = new Vector();
                            vectValues.addElement(objResult);
                        }

                        // Each value is replaced by its entry id in the out source; onerror
                        // "newref" passes force-copy as true.
                        if (refCol != null) {
                            boolean isForceCopy = ("newref".equalsIgnoreCase(onerror) ? true : false);
                            // Iterating backwards lets a failed element be removed without
                            // shifting the indexes still to visit; the two loops below rely on the
                            // same order.
                            for (int i = vectValues.size() - 1; i >= 0; i--) {
                                try {
                                    vectValues.setElementAt(objNode.getOutSource().retrieveEntryID(name,
                                                                                                    vectValues.elementAt(i),
                                                                                                    refvalue,
                                                                                                    isForceCopy),
                                                            i);
                                } catch (Exception ex) {
                                    // When errors are ignored, a failed lookup drops only that
                                    // value. Otherwise the exception ends the whole normalisation
                                    // in the catch below.
                                    if (("ignore".equalsIgnoreCase(onerror)) || (modeIgnore)) {
                                        String msgCode = ex.getMessage();
                                        Vector vectMsgCode = Utils.explodeList(msgCode, "-");
                                        vectError.addElement(vectMsgCode.elementAt(0));
                                        vectFieldErr.addElement(getName());
                                        vectValues.removeElementAt(i);
                                    } else {
                                        throw ex;
                                    }
                                }
                            }
                        } else if (fobSql != null) {
                            for (int i = vectValues.size() - 1; i >= 0; i--) {
                                Object objValue = vectValues.elementAt(i);
                                String strFobValue = null;

                                try {
                                    if (fobkey != null) {
                                        strFobValue = objNode.getOutSource().retrieveEntryID(fobkey,
                                                                                              objValue,
                                                                                              null,
                                                                                              false);
                                    }

                                    if (strFobValue == null) {
                                            if (fobfilepath == null) {
                                               throw new FrontlineException("XXXXXXXX") ;
                                            } else {
                                                try {
                                                    strFobValue = dataImp.transcode(fobfilepath, objValue,
                                                                                      null);
                                                } catch (Exception ex) {
                                                    throw new FrontlineException("XXXXXXXX") ;
                                               }
                                            }
                                     }

                                    vectValues.setElementAt(strFobValue, i);
                                    objValue = null;
                                    strFobValue = null;
                                } catch (Exception ex) {
                                   // In EXTRA_IMPORT, and in FOB_EXCEPT_IMPORT when the value is
                                   // present in the saved key file, a failure aborts the whole
                                   // field value instead of dropping just this element.
                                   if (passMode == ObjectNode.EXTRA_IMPORT) {
                                        throw new FrontlineException("XXXXXXXX") ;
                                    } else if ((passMode == ObjectNode.FOB_EXCEPT_IMPORT) && (fobkey != null) &&
                                               dataImp.existValue(dataImp.getWorkDirectory() + fobSql.toLowerCase() + "." + fobkey.toLowerCase() + ".txt", objValue)) {
                                        throw new FrontlineException("XXXXXXXX") ;
                                    }

                                    // Otherwise the element is dropped under FL01003 when errors
                                    // are ignored, or the field fails.
                                    if (!("ignore".equalsIgnoreCase(onerror)) && (!modeIgnore)) {
                                        throw new FrontlineException("FL01003-");
                                    } else {
                                        vectError.addElement("FL01003");
                                        vectFieldErr.addElement(getName());
                                        vectValues.removeElementAt(i);
                                        objValue = null;
                                        strFobValue = null;
                                    }
                                } finally {
                                    objValue = null;
                                    strFobValue = null;
                                }
                            }
                        } else {
                            // Plain fields convert each value to the type found by check(). A
                            // failed conversion drops the element under FL01004, or fails the
                            // field.
                            for (int i = vectValues.size() - 1; i >= 0; i--) {
                                Object objValue = vectValues.elementAt(i);

                                try {
                                    vectValues.setElementAt(DataImport.convertToJava(objValue,type,dataImp.getMultivalSeparator()),
                                                             i);
                                    objValue = null;
                                } catch (Exception ex) {
                                    if (("ignore".equalsIgnoreCase(onerror)) || (modeIgnore)) {
                                        vectError.addElement("FL01004");
                                        vectFieldErr.addElement(getName());
                                        vectValues.removeElementAt(i);
                                    } else {
                                        throw new FrontlineException("FL01004-");
                                    }

                                    objValue = null;
                                } finally {
                                    objValue = null;
                                }
                            }
                        }

                        // The new values are merged with the old, which must then be a Vector for
                        // the cast to work. Example: old [A,B] and new [B,C] give [A,B,B,C] with
                        // forceadd and [A,B,C] with addmultival (compared by equals); without
                        // either flag the new values replace the old.
                        if (multival) {
                            if (forceadd) {
                                objResult = (objOldValue == null) ? new Vector()
                                                                   : new Vector((Vector) objOldValue);
                                ((Vector) objResult).addAll(vectValues);
                            } else if (addmultival) {
                                objResult = (objOldValue == null) ? new Vector()
                                                                   : new Vector((Vector) objOldValue);

                                for (int i = 0; i < vectValues.size(); i++) {
                                    if (!((Vector) objResult).contains(vectValues.elementAt(i))) {
                                        ((Vector) objResult).addElement(vectValues.elementAt(i));
                                    }
                                }
                            } else {
                                objResult = vectValues;
                            }
                        } else {
                            // A single-valued field keeps the first remaining value, or null when
                            // every element was dropped.
                            objResult = ((vectValues == null) || (vectValues.size() <= 0)) ? null : vectValues.firstElement();
                        }

                        objNode.getOutSource().set(name, objResult);
                        vectValues = null;
                    } catch (Exception ex) {
                        // Messages shorter than 12 characters get the field name appended, so a
                        // bare "FL01004-" becomes "FL01004-" followed by the name.
                        if (!modeIgnore) {
                            throw new FrontlineException(ex.getMessage() +((ex.getMessage().length() <12)?name:""));
                        } else {
                            Vector vectMsgCode = Utils.explodeList(ex.getMessage(), "-");
                            vectError.addElement(vectMsgCode.elementAt(0));
                            vectFieldErr.addElement(getName());
                        }
                        vectValues = null;
                    } finally {
                        vectValues = null;
                    }
                }
            }
        } catch (Exception ex) {
            // With onerror "ignore" or ignore mode, any error is recorded when it has a message,
            // the transcode flag is cleared and null is returned.
            if (("ignore".equalsIgnoreCase(onerror)) || (modeIgnore)) {
                if (ex.getMessage() != null) {
                    Vector vectMsgCode = Utils.explodeList(ex.getMessage(), "-");
                    vectError.addElement(vectMsgCode.elementAt(0));
                    vectFieldErr.addElement(getName());
                }

                dataImp.setErrorInTranscode(false);
                objResult = null;
            } else {
                // Otherwise a FrontlineException is added to the error vector as the exception
                // object and rethrown with the short-message rule. Any other exception is logged
                // and reported as FL00003 followed by the field name.
                if (ex instanceof FrontlineException) {
                    vectError.addElement(ex);
                    throw new FrontlineException(ex.getMessage() + ((ex.getMessage().length() <12)?name:""));
                } else {
                    logger.error("STACK TRACE",ex) ;
                    throw new FrontlineException("FL00003-" + name);
                }
            }
        }

        // In ignore mode the four vectors are handed back to the parent after being appended to.
        if (modeIgnore) {
            objNode.setVectError(vectError) ;
            objNode.setVectField(vectField) ;
            objNode.setVectFieldInError(vectFieldErr) ;
            objNode.setVectFieldValue(vectValue) ;
        }

        return objResult;
    }

    public ObjectNode getParent() {
        return parent;
    }

    public String getName() {
        return name;
    }

    /**
     * Dates count as string-like here as well as strings; before check() has run the type is null
     * and this returns false.
     */
    public boolean isStringType() {
        return "java.lang.String".equalsIgnoreCase(type) || "java.util.Date".equalsIgnoreCase(type);
    }

    public String getType() {
        return type;
    }

    public boolean isMultival() {
        return multival;
    }

    public String getFobSql() {
        return fobSql;
    }

    public boolean isAddMultival() {
        return addmultival;
    }

    public boolean isForceAdd() {
        return forceadd;
    }

    public boolean isOnlyIfEmpty() {
        return onlyifempty;
    }

    /**
     * Returns the objects this field depends on: just fobSql when present, otherwise an empty set.
     */
    public HashSet getDependencies() {
        HashSet setResult = new HashSet();

        if (fobSql != null) {
            setResult.add(fobSql);
        }

        return setResult;
    }

    /**
     * Records in the shared table which fields this one looks up: fobSql maps to a set of fobkey
     * names, and reference fields add their ref column under "RefValues". A field with fob SQL and
     * a fobkey is recorded only under fobSql, even if it also has a ref column.
     */
    public void getFieldDependencies(Hashtable hashFieldDependencies) {
        if ((fobSql != null) && (fobkey != null)) {
            HashSet setDep = (HashSet) hashFieldDependencies.get(fobSql);

            if (setDep == null) {
                setDep = new HashSet();
            }

            setDep.add(fobkey);
            hashFieldDependencies.put(fobSql, setDep);
            setDep = null;
        } else if (refCol != null) {
            HashSet setDep = (HashSet) hashFieldDependencies.get("RefValues");

            if (setDep == null) {
                setDep = new HashSet();
            }

            setDep.add(refCol);
            hashFieldDependencies.put("RefValues", setDep);
            setDep = null;
        }
    }

    /**
     * Does nothing when the column list was never built, as with the no-argument constructor.
     */
    public void clean(DataImport dataImp) {
        if (vectColumns != null) {
            for (int i = 0; i < vectColumns.size(); i++) {
                ((ColumnNode) vectColumns.elementAt(i)).clean(dataImp);
            }
        }
    }

    /**
     * Joins two values as strings with no separator, so "12" and "AB" give "12AB". Any conversion
     * failure becomes FL03001.
     */
    public Object concatValue(Object pValue1,Object pValue2,DataImport dataImp) throws FrontlineException{
      String strResult = null ;

      try{
            strResult =(DataImport.convertToString(pValue1,dataImp.getMultivalSeparator()) +
                 DataImport.convertToString(pValue2,dataImp.getMultivalSeparator()));
            return strResult ;
       }catch(Exception ex){
            throw new FrontlineException("FL03001-") ;
       }
    }

    /**
     * Evaluates each column in order against the line and joins non-null results left to right
     * with concatValue. Null results are skipped, so a single non-null column passes through
     * unconverted. Returns null when every column yields null.
     */
    public Object getFieldValue(Object objOldValue, Vector vectValues,
                                int passMode, DataImport dataImp) throws FrontlineException {
        Object objResult = null;
        int i = 0 ;
        for (i = 0; i < vectColumns.size(); i++) {
            ColumnNode colNode = null ;
            Object objValue = null;
            try {
                colNode = (ColumnNode) vectColumns.elementAt(i);
                objValue = colNode.parse(objOldValue, vectValues, passMode,
                                         dataImp, this);

                if (objValue != null) {
                    if (objResult != null) {
                        // streams cannot be concatenated with other column values
                        if ( objValue instanceof InputStream || objResult instanceof InputStream ) {
                            // A stream is only allowed when it is the sole non-null column value,
                            // since concatValue would turn it into a string.
                            throw new FrontlineException("FL03000-") ;
                        }else {
                            objResult = concatValue(objResult,objValue,dataImp);
                        }
                    } else {
                        objResult = objValue;
                    }
                }
            }catch (FrontlineException ex) {
                String msg = ex.getMessage() ;
                throw new FrontlineException(msg);
            }finally{
                colNode = null ;
                objValue = null;
            }
        }

        return objResult;
    }

    public boolean isNeedTranscode() {
        return needTranscode;
    }

    public void setNeedTranscode(boolean needTranscode) {
        this.needTranscode = needTranscode;
    }
}
