package com.miriro.frontline.dataimport;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Frontline;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.TrashReportBean;
import com.miriro.frontline.TrashReportLineBean;
import com.miriro.frontline.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The root of the logical tree representing the <code>DataImport</code> XML configuration file is
 * the import, represented by the <code>DataImport</code> class, and the direct children of that
 * import are the object nodes, represented by the <code>ObjectNode</code> class.<br/>
 * <br/>
 * This class is dedicated to the validation and execution of the import for a given object. Its
 * attributes are loaded from the XML file into the constructor when a new instance of
 * <code>ObjectNode</code> is created, while these attributes are processed by the
 * <code>check(...)</code> method for the validation and the <code>parse(...)</code> method for the
 * execution. <br/>
 * 
 * @see DataImport
 * @see FieldNode
 */
public class ObjectNode {

    private static final Log logger = LogFactory.getLog(ObjectNode.class);

    /**
     * Flag to indicate a "normal" import.
     */
    public static final int NORMAL_IMPORT = 0;

    /**
     * Flag to indicate an "extra" import.
     */
    public static final int EXTRA_IMPORT = 1;

    /**
     * Flag to indicate a "fob except" import.
     */
    public static final int FOB_EXCEPT_IMPORT = 2;

    /**
     * Flag to indicate a "fob update" import.
     */
    public static final int FOB_UPDATE_IMPORT = 3;

    /**
     * Flag to indicate an "update retrieve" process.
     */
    public static final int UPDATE_RETRIEVE = 4;

    // These attributes are loaded from the XML file
    private String name = null;

    private String in = null;

    private String out = null;

    private String update = null;

    private Vector updatekey = null;

    private Vector unicity = null;

    private boolean noinsert = false;

    /** Constant to indicate that the match code rules must do nothing. */
    public static final int MATCHCODE_NOTHING = 0;

    /** Constant to indicate that the match code rules must mark similar spellings. */
    public static final int MATCHCODE_MARK_SIMILAR = 1;

    /** Constant to indicate that the match code rules must merge at once 100% similar spellings. */
    public static final int MATCHCODE_MERGE_CERTAIN = 2;

    /**
     * Constant to indicate that the match code rules must mark similar spellings and merge at once
     * 100% similar ones.
     */
    public static final int MATCHCODE_MERGE_CERTAIN_MARK_SIMILAR = 3;

    // matchCodeRules attribute for matchcode rules used by this ObjectNode
    private int matchCodeRules = MATCHCODE_NOTHING;

    // 1-based index of the column flagging lines to delete, -1 when not configured
    private int delcolumn = -1;

    // These attributes are computed or loaded from the child nodes
    private Hashtable hashFields = null;

    private Vector vectExternalKeys = null;

    private OutSource outSrc = null;

    private String index = null;

    // Fields for saving invalid lines
    private String trashFilePath = null;

    private TrashReportBean trashReport = null;

    // Variables used for alert report
    private Vector vectError = new Vector();

    private Vector vectField = new Vector();

    private Vector vectFieldInError = new Vector();

    private Vector vectFieldValue = new Vector();

    // The last object refreshed in ignore mode
    private BasicBean currentObject = null;

    public Vector getVectError() {
        return vectError;
    }

    public void setVectError(Vector vectError) {
        this.vectError = vectError;
    }

    public Vector getVectField() {
        return vectField;
    }

    public void setVectField(Vector vectField) {
        this.vectField = vectField;
    }

    public Vector getVectFieldInError() {
        return vectFieldInError;
    }

    public void setVectFieldInError(Vector vectFieldInError) {
        this.vectFieldInError = vectFieldInError;
    }

    public Vector getVectFieldValue() {
        return vectFieldValue;
    }

    public void setVectFieldValue(Vector vectFieldValue) {
        this.vectFieldValue = vectFieldValue;
    }

    /**
     * Empty constructor.
     */
    public ObjectNode() {

    }

    /**
     * The constructor initializes the ObjectNode instance with the XML node representing a XML data
     * import object.
     * 
     * @param objNode
     * @param pIndex
     * @param dataImp
     * @throws FrontlineException
     */
    public ObjectNode(Node objNode, int pIndex, DataImport dataImp) throws FrontlineException {

        // In ignore mode the XML model is not read, no trash report is saved, and trashReport
        // stays null.
        boolean modeIgnore = dataImp.isModeIgnore();

        // Processing the object attributes
        NamedNodeMap attNodes = objNode.getAttributes();

        FlContext flContext = Frontline.getContext(dataImp.getContext());

        DataDictionary dico = flContext.getDataDictionary();

        // The bean is always created but only filled and saved outside ignore mode.
        TrashReportBean trashReportBean = new TrashReportBean(flContext);

        if (!modeIgnore) {

            trashReportBean.setTrpPos(pIndex);

            // save the id of the die associated to the trashReport
            trashReportBean.setTrpDieID(dataImp.getDieID());

            BufferedReader in = null;

            try {
                File xmlFile = new File(dataImp.getXmlFileName());
                // A relative name is joined to the source directory by plain concatenation, so
                // that directory must end with a separator.
                if (xmlFile.isAbsolute())
                    in = new BufferedReader(new FileReader(dataImp.getXmlFileName()));
                else
                    in = new BufferedReader(new FileReader(dataImp.getSrcDirectory() + dataImp.getXmlFileName()));
                String ligne;
                StringBuffer contenu = new StringBuffer();

                while ((ligne = in.readLine()) != null) {
                    contenu.append(ligne);
                    // Lines are rejoined with CRLF whatever the original line endings were.
                    contenu.append("\r\n");
                }

                trashReportBean.setTrpXMLModel(contenu.toString());

            }
            catch (Exception ex) {

            }
            finally {
                // Read errors are ignored and the report is saved without its XML model. The close
                // is wrapped because the reader is null when opening failed.
                try {
                    in.close();
                }
                catch (Exception ex) {

                }
            }
        }

        for (int i = 0; i < attNodes.getLength(); i++) {

            Node attNode = attNodes.item(i);

            if ("name".equalsIgnoreCase(attNode.getNodeName())) {
                this.name = attNode.getNodeValue();
                // The object must exist in the "sql" dictionary; its ID identifies the object in
                // the trash report.
                ObjectsBean objBean = dico.getTable("sql", name);
                if (!modeIgnore)
                    trashReportBean.setTrpObjID(objBean.getID());
            }
            else if ("in".equalsIgnoreCase(attNode.getNodeName())) {
                this.in = attNode.getNodeValue();
            }
            else if ("out".equalsIgnoreCase(attNode.getNodeName())) {
                this.out = attNode.getNodeValue();
            }
            else if ("update".equalsIgnoreCase(attNode.getNodeName())) {
                this.update = attNode.getNodeValue();
            }
            else if ("updatekey".equalsIgnoreCase(attNode.getNodeName())) {
                this.updatekey = Utils.explodeList(attNode.getNodeValue(), ";");
            }
            else if ("unicity".equalsIgnoreCase(attNode.getNodeName())) {
                this.unicity = Utils.explodeList(attNode.getNodeValue(), ";");
            }
            else if ("noinsert".equalsIgnoreCase(attNode.getNodeName())) {
                // Any value other than "yes", case-insensitive, leaves inserts allowed.
                this.noinsert = "yes".equalsIgnoreCase(attNode.getNodeValue());
            }
            else if ("matchcoderules".equalsIgnoreCase(attNode.getNodeName())) {
                // possible values are "nothing", "mark_similar", "merge_certain",
                // "mark_similar_merge_certain"
                if ("nothing".equalsIgnoreCase(attNode.getNodeValue()))
                    this.matchCodeRules = MATCHCODE_NOTHING;
                else if ("mark_similar".equalsIgnoreCase(attNode.getNodeValue()))
                    this.matchCodeRules = MATCHCODE_MARK_SIMILAR;
                else if ("merge_certain".equalsIgnoreCase(attNode.getNodeValue()))
                    this.matchCodeRules = MATCHCODE_MERGE_CERTAIN;
                else if ("mark_similar_merge_certain".equalsIgnoreCase(attNode.getNodeValue()))
                    this.matchCodeRules = MATCHCODE_MERGE_CERTAIN_MARK_SIMILAR;
            }
            else if ("delcolumn".equalsIgnoreCase(attNode.getNodeName())) {
                try {
                    this.delcolumn = Integer.parseInt(attNode.getNodeValue());
                } catch (NumberFormatException ex) {
                    throw new FrontlineException("FL04028-"); // Invalid delcolumn configuration  in ObjectNode
                }
                // Rejects zero and negative values as well as non-numbers, so delcolumn > 0 later
                // means "configured".
                if (this.delcolumn < 1) {
                    throw new FrontlineException("FL04028-"); // Invalid delcolumn configuration  in ObjectNode
                }
            }
        }

        String sourceName = this.in;

        // Store the name of the imported file in the trash report
        if (!modeIgnore) {

            try {

                // Failing to find the input file name is logged but does not stop loading.
                InSourceNode inNode = (InSourceNode) dataImp.getHashISNodes().get(sourceName);

                if (inNode != null) {

                    String fileName = inNode.getFileName();
                    trashReportBean.setTrpFileName(fileName);
                }

            }
            catch (Exception ex) {
                logger.error("STACK TRACE", ex);
            }

            trashReportBean.setTrpImportDate(new Date());

            // A refused save is ignored; the unsaved report is still attached to this node.
            try {
                trashReportBean.save();
            }
            catch (AccessDeniedException ex) {}

            setTrashReport(trashReportBean);
        }

        // Processing of the object children nodes : fields and external keys
        attNodes = null;
        hashFields = new Hashtable();
        vectExternalKeys = new Vector();

        NodeList fldNodes = objNode.getChildNodes();
        for (int i = 0; i < fldNodes.getLength(); i++) {
            Node fldNode = fldNodes.item(i);
            try {
                if (fldNode.getNodeType() == Node.ELEMENT_NODE) {
                    // Only element children count; text and comment nodes are skipped. A repeated
                    // field name replaces the earlier field.
                    if ("field".equalsIgnoreCase(fldNode.getNodeName())) {
                        try {
                            FieldNode fld = new FieldNode(this, fldNode, dataImp);
                            this.hashFields.put(fld.getName(), fld);
                        }
                        catch (FrontlineException ex) {
                            // Field errors keep their own code. Any other failure becomes the
                            // generic FL04001.
                            throw ex;
                        }
                        catch (Exception ex) {
                            dataImp.writeToErr("unable to load a field for object " + name);
                            throw new FrontlineException("FL04001-XXXX"); // config error (unable to load FieldNode)
                        }
                    }
                    else if ("externalkey".equalsIgnoreCase(fldNode.getNodeName())) {
                        try {
                            this.vectExternalKeys.addElement(new ExternalKeyNode(this, fldNode));
                        }
                        catch (Exception ex) {
                            dataImp.writeToErr("unable to load an external key for object " + name);
                            throw new FrontlineException("FL04005-XXXX"); // config error (unable to load ExternalKeyNode)
                        }
                    }
                }
            }
            finally {
                fldNode = null;
            }
        }
        fldNodes = null;

        // Complete fields loading with updatekey and unicity checking
        if (this.updatekey == null)
            this.update = "no";
        else {
            // A missing update attribute falls back to the import's default, but only when update
            // keys exist. Without keys the mode was forced to "no" just above.
            if (this.update == null) {
                this.update = dataImp.getUpdateBase();
            }
        }

        // Every update key must name a loaded field. An empty list is normalised to null, so later
        // code only tests for null.
        if (this.updatekey != null && !this.updatekey.isEmpty()) {
            for (int i = 0; i < this.updatekey.size(); i++) {
                if (!this.hashFields.containsKey(this.updatekey.elementAt(i))) {
                    dataImp.writeToErr("update key " + (String) this.updatekey.elementAt(i) + " not present in importing file for object " + name);
                    throw new FrontlineException("FL04019-XXXX"); // config error (invalid updatekey into ObjectNode)
                }
            }
        }
        else
            this.updatekey = null;

        // Unicity keys must also name loaded fields. An empty list is kept as is.
        if (this.unicity != null) {
            for (int i = 0; i < this.unicity.size(); i++) {
                if (!this.hashFields.containsKey(this.unicity.elementAt(i))) {
                    dataImp.writeToErr("unicity key " + (String) this.unicity.elementAt(i) + " not present in importing file for object " + name);
                    throw new FrontlineException("FL04019-XXXX"); // config error (invalid unicity into ObjectNode)
                }

            }
        }

        // Set the ObjectNode index parameter
        this.index = Integer.toString(pIndex);

        // Path of the trash file for this object
        this.trashFilePath = dataImp.getTrashDirectory() + name + "." + index + ".trash.txt";

        // Checking the import object parameters and fields attributes, initializing the OutSource
        this.check(dataImp);
    }

    /**
     * This method checks the import object's attributes and fields then creates the <code>OutSource</code>.
     * 
     * @param dataImp
     * @throws FrontlineException
     */
    public void check(DataImport dataImp) throws FrontlineException {

        // If no OutSource is associated to the object, we create a default one
        if (this.out == null) {
            // Without an "out" attribute a BeanOutSource is built from this node's flags. Fields
            // marked add-multival or force-add are passed as ";"-joined name lists, and only when
            // such fields exist.
            this.outSrc = new BeanOutSource();
            ((BeanOutSource) outSrc).setModeIgnore(dataImp.isModeIgnore());
            ((BeanOutSource) outSrc).setContext(dataImp.getContext());
            ((BeanOutSource) outSrc).setNoInsert(this.noinsert ? "yes" : "no");
            ((BeanOutSource) outSrc).setMatchCodeRules(this.matchCodeRules);
            Vector vectAddMva = new Vector();
            Vector vectFrcAdd = new Vector();
            Enumeration flds = this.hashFields.elements();
            while (flds.hasMoreElements()) {
                FieldNode fldNode = (FieldNode) flds.nextElement();
                if (fldNode.isAddMultival())
                    vectAddMva.addElement(fldNode.getName());
                if (fldNode.isForceAdd())
                    vectFrcAdd.addElement(fldNode.getName());
            }
            if (!vectAddMva.isEmpty())
                ((BeanOutSource) outSrc).setAddMultivalFields(Utils.implodeList(vectAddMva, ";"));
            if (!vectFrcAdd.isEmpty())
                ((BeanOutSource) outSrc).setForceAddFields(Utils.implodeList(vectFrcAdd, ";"));
            flds = null;
            vectAddMva = null;
            vectFrcAdd = null;
        }

        // Else we load the OutSource configuration instance from the DataImport
        else
            this.outSrc = dataImp.getOutSource(this.out);

        // Initializing the OutSource
        Enumeration flds;
        try {
            // The OutSource must receive the object, fields, update mode and keys before open().
            // The field checks run while it is open, and it is closed even if a check throws.
            outSrc.setObject(this.name);
            // Reconstructing the "fields" attribute from fields collection
            Vector vectFld = new Vector();
            // Hashtable order is unspecified, so the field list need not follow the XML order.
            flds = this.hashFields.elements();
            while (flds.hasMoreElements()) {
                FieldNode node = (FieldNode) flds.nextElement();
                vectFld.addElement(node.getName());
            }
            flds = null;
            outSrc.setFields(Utils.implodeList(vectFld, ";"));
            outSrc.setUpdate(this.update);
            outSrc.setUpdateFields(Utils.implodeList(this.updatekey, ";"));
            outSrc.setUnicityFields(Utils.implodeList(this.unicity, ";"));
            outSrc.open();

            // For each field, execute checking
            flds = this.hashFields.elements();
            while (flds.hasMoreElements()) {
                ((FieldNode) flds.nextElement()).check(dataImp, this);
            }
        }
        finally {
            // Close the OutSource
            try {
                flds = null;
                outSrc.close();
            }
            catch (Exception ex) {}
        }
    }

    /**
     * This method executes the parsing of the object. <code>DataImport.MODE_*</code>
     * 
     * @param passMode
     * @param dataImp
     * @return The number of awaited lines.
     * @throws FrontlineException
     */
    public long parse(int passMode, DataImport dataImp) throws FrontlineException {
        String strImportType = "";

        boolean modeIgnore = dataImp.isModeIgnore();

        long lineCount = 0;
        long lineTrashed = 0;
        long lineSaved = 0;
        long lineAwaited = 0;
        long lineDeleted = 0;
        String awaitFilePath = null;

        InSource in = null;
        long delay = System.currentTimeMillis();

        try {

            // Each pass has its own input and await file. EXTRA reads the configured source and
            // defers lines to "<work>name.index.1". FOB_EXCEPT reads ".1" and writes ".2".
            // FOB_UPDATE reads ".2". There is no default branch, so any other passMode leaves in
            // null.
            switch (passMode) {
                case ObjectNode.NORMAL_IMPORT:
                    strImportType = "NORMAL";
                    awaitFilePath = this.trashFilePath;
                    in = dataImp.getInSource(this.in);
                    // Ignore mode assumes a CSVInSource and reads it without a header row.
                    if (modeIgnore)
                        ((CSVInSource) in).setHeader("no");
                    in.open();
                    break;
                case ObjectNode.EXTRA_IMPORT:
                    strImportType = "EXTRA";
                    // Cleaning AWAIT temporary files before import, to prevent dubious results if files already exist, or disk space problems...
                    this.clean(dataImp);
                    // Earlier work files for this object are removed first, so lines deferred by a
                    // previous run are not read again.
                    awaitFilePath = dataImp.getWorkDirectory() + this.name + "." + index + ".1";
                    DataImport.deletePath(awaitFilePath);
                    in = dataImp.getInSource(this.in);
                    if (modeIgnore)
                        ((CSVInSource) in).setHeader("no");
                    in.open();
                    break;
                case ObjectNode.FOB_EXCEPT_IMPORT:
                    strImportType = "FOB EXCEPT";
                    // Cleaning AWAIT temporary files before import, to prevent dubious results if files already exist, or disk space problems...
                    awaitFilePath = dataImp.getWorkDirectory() + this.name + "." + index + ".2";
                    DataImport.deletePath(awaitFilePath);
                    in = new CSVInSource();
                    ((CSVInSource) in).setSeparator(dataImp.getValueSeparator());
                    ((CSVInSource) in).setDelimiter(dataImp.getValueDelimiter());
                    ((CSVInSource) in).setFile(dataImp.getWorkDirectory() + this.name + "." + index + ".1");
                    if (modeIgnore)
                        ((CSVInSource) in).setHeader("no");
                    in.open();
                    break;
                case ObjectNode.FOB_UPDATE_IMPORT:
                    strImportType = "FOB UPDATE";
                    awaitFilePath = this.trashFilePath;
                    in = new CSVInSource();
                    ((CSVInSource) in).setSeparator(dataImp.getValueSeparator());
                    ((CSVInSource) in).setDelimiter(dataImp.getValueDelimiter());
                    ((CSVInSource) in).setFile(dataImp.getWorkDirectory() + this.name + "." + index + ".2");
                    if (modeIgnore)
                        ((CSVInSource) in).setHeader("no");
                    in.open();
                    break;
            }

            String file = in.getFileName();
            logger.debug("Importing file : \"" + file + "\" ...");
            // Outside ignore mode, failures before the loop propagate instead of trashing lines.
            outSrc.open();

            FlContext flContext = Frontline.getContext(dataImp.getContext());

            Vector vectLine = null;
            String fldSQLInError = null;

            // Display a progress message periodically
            int progress = DataImport.getProgress();

            while ((vectLine = in.next()) != null) {
                lineCount++;
                // Logs on the first line and then once every progress lines. With progress = 100
                // it logs at lines 1, 101, 201 and so on. Adding progress does not change the
                // remainder for positive counts. The interval must be positive, because a zero
                // interval makes the modulo throw.
                if (((lineCount + progress) % progress) == 1)
                    logger.debug("Processing line number [" + lineCount + "] of file \"" + file + "\" ...");
                Hashtable hashResult = new Hashtable();
                FieldNode fldNode = null;
                Object objValue = null;
                try {
                    // Calculation of the fields to be updated with their new value
                    boolean fobMissing = false;

                    // The OutSource is reset for every line so values from the previous line do
                    // not carry over.
                    outSrc.clear();
                    for (int i = 0; updatekey != null && i < updatekey.size(); i++) {
                        try {
                            fldNode = (FieldNode) this.hashFields.get(updatekey.elementAt(i));
                            objValue = fldNode.parse(vectLine, passMode, dataImp, this);
                            if (objValue != null)
                                hashResult.put(fldNode.getName(), objValue);
                        }
                        catch (FrontlineException ex) {
                            // A message starting with "XXXXXXXX" means the field's foreign object
                            // could not be resolved yet. The line is then deferred instead of
                            // trashed. Any other FrontlineException goes to the per-line catch
                            // below and the line is trashed.
                            if (ex.getMessage().startsWith("XXXXXXXX")) {
                                fobMissing = true;
                            }
                            else {
                                fobMissing = false;
                                throw ex;
                            }
                        }
                        finally {
                            fldNode = null;
                            objValue = null;
                        }
                    }

                    // Saving the line to 'await' file if FOB exception occurred
                    if (fobMissing) {
                        // An unresolved update key can only be deferred in the EXTRA pass. Every
                        // other pass treats it as a programming error, so the line is trashed.
                        if (passMode != EXTRA_IMPORT)
                            throw new FrontlineException("FL01003-"); // programming error
                        dataImp.saveToFile(vectLine, awaitFilePath);
                        lineAwaited++;
                        continue;
                    }

                    // Looks up the existing object from the update-key values. In the FOB_UPDATE
                    // pass the line's last column holds the ID that the FOB_EXCEPT pass appended,
                    // so the object is targeted by that ID.
                    String strID = outSrc.fetch(hashResult, (passMode == FOB_UPDATE_IMPORT) ? (String) vectLine.lastElement() : null);

                    // delete test
                    if (delcolumn > 0) {
                        try {
                            // delcolumn is 1-based, so column 3 is element 2. A line is deleted
                            // only when that value converts to true and the update mode is "merge"
                            // or "replace". A deleted line skips all further processing, so it is
                            // counted neither as saved nor as trashed.
                            Object objDelValue = vectLine.elementAt(delcolumn - 1);
                            if (objDelValue == null || !((Boolean) DataImport.convertToJava(objDelValue, "java.lang.Boolean", null)).booleanValue() || !("merge".equalsIgnoreCase(update) || "replace".equalsIgnoreCase(update)) || delcolumn < 1) {
                            }
                            else if (outSrc.delete()) {
                                lineDeleted++;
                                continue;
                            }
                            else
                                throw new FrontlineException("FL04029-"); // unable to delete the current bean
                        }
                        catch (Exception ex) {
                            // A line shorter than delcolumn becomes FL00015. A bare code such as
                            // "FL04029-" (8 characters, under 12) gets the object name appended so
                            // it still carries a detail part.
                            if (ex instanceof ArrayIndexOutOfBoundsException)
                                throw new FrontlineException("FL00015-" + this.name);
                            else if (ex instanceof FrontlineException)
                                throw new FrontlineException(ex.getMessage() + ((ex.getMessage().length() < 12) ? this.name : ""));
                            else {
                                logger.error("STACK TRACE", ex);
                                throw new FrontlineException("FL09000-" + this.name); // Unexpected error
                            }
                        }
                    }

                    // A fetch with no match under noinsert is an error. Outside ignore mode it
                    // trashes the line. In ignore mode it is recorded once per update-key field,
                    // which keeps vectError and vectFieldInError the same length.
                    if (strID == null && this.noinsert) {
                        if (!modeIgnore)
                            throw new FrontlineException("FL00014-" + this.name); // Unable to insert the current object and noinsert flag is set to "yes"
                        else
                            for (int j = 0; j < this.updatekey.size(); j++) {
                                this.vectError.addElement("FL00014");
                                this.vectFieldInError.addElement(this.updatekey.elementAt(j));
                            }
                    }

                    // Calculation of the other fields to be updated with their new value
                    fobMissing = false;
                    Enumeration flds = this.hashFields.elements();
                    while (flds.hasMoreElements()) {
                        fldNode = (FieldNode) flds.nextElement();
                        try {
                            // Update-key fields were already parsed into hashResult before the
                            // fetch, so they are not parsed twice.
                            if (updatekey == null || !updatekey.contains(fldNode.getName())) {
                                objValue = fldNode.parse(vectLine, passMode, dataImp, this);
                                if (objValue != null)
                                    hashResult.put(fldNode.getName(), objValue);
                            }
                        }
                        catch (FrontlineException ex) {
                            // Resets the DataImport transcode-error flag after any field failure,
                            // before the exception is classified.
                            dataImp.setErrorInTranscode(false);
                            if (ex.getMessage().startsWith("XXXXXXXX")) {
                                fobMissing = true;
                            }
                            else {
                                fobMissing = false;
                                throw ex;
                            }
                        }
                        finally {
                            fldNode = null;
                            objValue = null;
                        }
                    }

                    // Saving the line to 'await' or 'trash' file if FOB exception occurred
                    if (fobMissing) {
                        // In EXTRA the raw line is deferred to the ".1" work file. In FOB_EXCEPT
                        // the object is saved with the fields that did resolve. Its new ID is
                        // appended as the last column and the line goes to the ".2" file, so
                        // FOB_UPDATE can complete that same object by ID.
                        switch (passMode) {
                            case EXTRA_IMPORT:
                                dataImp.saveToFile(vectLine, awaitFilePath);
                                lineAwaited++;
                                break;
                            case FOB_EXCEPT_IMPORT:
                                // Rewriting the ID in the file line and saving the line to "WORK_DIR" repository
                                strID = outSrc.save(hashResult, null);
                                // This appended column is the one read back with lastElement() in
                                // the FOB_UPDATE pass.
                                vectLine.addElement(strID);
                                dataImp.saveToFile(vectLine, awaitFilePath);
                                lineAwaited++;
                                break;
                            default:
                                throw new FrontlineException("FL01003-"); // programming error
                        }
                    }
                    else {
                        // Ignore mode never writes. It only refreshes the bean, keeping the last
                        // one, which is handed to DataImport after the loop.
                        if (!modeIgnore) {
                            // Saving the result table in OutSource
                            strID = outSrc.save(hashResult, (passMode == FOB_UPDATE_IMPORT) ? (String) vectLine.lastElement() : null);
                            lineSaved++;
                        }
                        else
                            currentObject = outSrc.refresh(hashResult, (passMode == FOB_UPDATE_IMPORT) ? (String) vectLine.lastElement() : null);
                    }

                    // Processing external keys
                    if (strID != null && vectExternalKeys != null && !vectExternalKeys.isEmpty())
                        for (int i = 0; i < vectExternalKeys.size(); i++) {
                            // A failing external key is reported but does not trash the line or
                            // undo the save.
                            try {
                                ((ExternalKeyNode) vectExternalKeys.elementAt(i)).parse(strID, vectLine, dataImp);
                            }
                            catch (Exception ex) {
                                dataImp.writeToErr("unable to process external key ...");
                            }
                        }
                }
                // Saving the line to the trash on error
                catch (Exception ex) {
                    String strMsg = null;
                    String codeError = null;
                    if (ex instanceof FrontlineException)
                        strMsg = ex.getMessage();
                    else {
                        logger.error("STACK TRACE", ex);
                        strMsg = "FL02004-XXXX"; // Unknown error while processing field
                    }
                    // Pads bare codes to the usual 12-character "code-detail" shape, so "FL01003-"
                    // becomes "FL01003-XXXX". The split on "-" then yields the code "FL01003" and
                    // the detail "XXXX".
                    if (strMsg.length() < 12)
                        strMsg = strMsg + "XXXX";
                    Vector pVectLine = vectLine;
                    // pVectLine and vectLine are the same Vector. The error message therefore
                    // becomes an extra trailing column in both the trash file and the trash report
                    // line.
                    pVectLine.addElement(strMsg);

                    Vector vectError = Utils.explodeList(strMsg, "-");
                    if (vectError != null && vectError.size() > 1) {
                        codeError = (String) vectError.elementAt(0);
                        fldSQLInError = (String) vectError.elementAt(1);
                    }

                    // Saving the line to the trash file
                    try {
                        if (!modeIgnore)
                            dataImp.saveToTrash(pVectLine, this.trashFilePath);

                        // Saving the line as a trash report line, with the possible cause of the failure
                        if (!modeIgnore)
                            dataImp.saveToTrashReportLine(vectLine, codeError, fldSQLInError, getTrashReport().getID());

                    }
                    catch (Exception exTrash) {
                        dataImp.writeToErr("unable to save trash data");
                    }
                    // Counted even in ignore mode, where nothing is written to the trash.
                    lineTrashed++;
                }
                finally {
                    hashResult = null;
                }
            }

            // Update trash report
            if (!modeIgnore) {
                // The report is kept, with a refreshed date, only if some trash line references
                // it. Otherwise it is deleted, but only in the NORMAL pass; the other passes keep
                // it even when empty.
                String field[] = { "TrlID" };

                String[][] query = { { "TrlTrpID= " + Utils.formatToSQL(flContext, getTrashReport().getID()) } };

                Vector vectTrash = TrashReportLineBean.listSummary(flContext, field, query);

                if (vectTrash != null && vectTrash.size() > 0) {
                    try {
                        TrashReportBean trash = getTrashReport();
                        trash.setTrpImportDate(new Date());
                        trash.save();
                        setTrashReport(trash);
                    }
                    catch (AccessDeniedException ex) {
                    }
                }
                else {
                    try {
                        if (passMode == NORMAL_IMPORT) {
                            TrashReportBean trash = getTrashReport();
                            trash.delete();
                            setTrashReport(null);
                        }
                    }
                    catch (AccessDeniedException ex1) {
                    }
                }
            }

            // Ignore mode publishes this object's results to DataImport, keyed by object name.
            // Each setter receives a new single-entry table.
            if (modeIgnore) {
                Hashtable row = new Hashtable();
                row.put(getName(), this.vectError);
                dataImp.setHashObjError(row);

                row = new Hashtable();
                row.put(getName(), this.vectFieldInError);
                dataImp.setHashObjFldError(row);

                // Passes the resolved update mode of this object back as the import-wide default.
                dataImp.setUpdateBase(this.update);

                row = new Hashtable();
                row.put(getName(), this.vectField);
                dataImp.setHashObjFld(row);

                row = new Hashtable();
                row.put(getName(), this.vectFieldValue);
                dataImp.setHashObjValue(row);

                row = new Hashtable();
                if (currentObject != null)
                    row.put(getName(), currentObject);
                dataImp.setHashBeanToSave(row);
            }

            logger.debug("File \"" + file + "\" has been imported.");
        }
        catch (FrontlineException ex) {
            // FrontlineExceptions keep their code. Anything else is logged and wrapped with its
            // class name.
            throw ex;
        }
        catch (Exception ex) {
            logger.error("STACK TRACE", ex);
            throw new FrontlineException("ERROR : " + ex.getClass().getName() + " : " + ex.getMessage());
        }
        finally {
            // Closing the InSource and the OutSource
            try {
                // Close errors are swallowed so they cannot replace the exception being
                // propagated. Each close is tried independently.
                outSrc.close();
            }
            catch (Exception ex) {}
            try {
                in.close();
            }
            catch (Exception ex) {}
        }
        String delayAsString = DataImport.delayToString(System.currentTimeMillis() - delay);
        dataImp.writeToOut("*** Object " + name + " (" + strImportType + ") : " + lineCount + " line(s), " + lineSaved + " saved, " + lineAwaited + " awaited, " + lineTrashed + " trashed, " + lineDeleted + " deleted (" + delayAsString + ")");
        logger.debug("*** Object " + name + " (" + strImportType + ") : " + lineCount + " line(s) have been processed, " + lineSaved + " saved, " + lineAwaited + " awaited, " + lineTrashed + " trashed, " + lineDeleted + " deleted (" + delayAsString + ")");

        // Only the deferred count is returned. The other counters appear only in the summary
        // output.
        return lineAwaited;
    }

    public String getName() {
        return this.name;
    }

    public String getIn() {
        return this.in;
    }

    public String getOut() {
        return this.out;
    }

    public String getUpdate() {
        return this.update;
    }

    public String[] getUpdatekey() {
        // Returns null rather than an empty array, and a new array on every call.
        return (this.updatekey == null || this.updatekey.isEmpty()) ? null : (String[]) this.updatekey.toArray(new String[this.updatekey.size()]);
    }

    public String[] getUnicity() {
        return (this.unicity == null || this.unicity.isEmpty()) ? null : (String[]) this.unicity.toArray(new String[this.unicity.size()]);
    }

    public boolean isNoinsert() {
        return this.noinsert;
    }

    public Vector getFields() {
        // Returns null, not an empty Vector, when no fields are loaded.
        if (this.hashFields != null && !this.hashFields.isEmpty()) {
            Vector vectResult = new Vector();
            Enumeration flds = this.hashFields.elements();
            while (flds.hasMoreElements()) {
                vectResult.addElement(flds.nextElement());
            }
            flds = null;
            return vectResult;
        }
        else
            return null;
    }

    public OutSource getOutSource() {
        return outSrc;
    }

    /**
     * Returns whether the object will be updated during importing data.
     * 
     * @return True if the object is updated, false otherwise.
     */
    public boolean isUpdate() {
        // Only "merge" and "replace" count as updating; "no" or any other value does not. The
        // delete test uses the same rule.
        return "merge".equalsIgnoreCase(update) || "replace".equalsIgnoreCase(update);
    }

    public String getIndex() {
        return index;
    }

    /**
     * Returns the set of dependencies of all the fields of this object.
     * 
     * @return The set of field dependencies.
     */
    public HashSet getDependencies() {
        HashSet setResult = new HashSet();
        Enumeration flds = this.hashFields.elements();
        while (flds.hasMoreElements()) {
            setResult.addAll(((FieldNode) flds.nextElement()).getDependencies());
        }
        flds = null;
        return setResult;
    }

    /**
     * This method fills the hashtable passed as argument with field dependencies. <field path, set of
     * field dependencies>
     * 
     * @param hashFieldDependencies
     */
    public void getFieldDependencies(Hashtable hashFieldDependencies) {
        Enumeration flds = this.hashFields.elements();
        while (flds.hasMoreElements()) {
            ((FieldNode) flds.nextElement()).getFieldDependencies(hashFieldDependencies);
        }
        flds = null;
    }

    /**
     * This method cleans extra import data repository before import, to prevent dubious results if
     * files already exist, or disk space problems.
     * 
     * @param dataImp
     */
    public void clean(DataImport dataImp) {
        HashSet setFieldDependencies = (HashSet) dataImp.getHashFieldDependencies().get(this.name);
        if (setFieldDependencies != null) {
            Iterator itFldDep = setFieldDependencies.iterator();
            while (itFldDep.hasNext()) {
                // Dependency work files are named "<work dir><dependency in lower case>.txt". A
                // failed delete is reported but does not stop the cleanup.
                String fileName = dataImp.getWorkDirectory() + ((String) itFldDep.next()).toLowerCase() + ".txt";
                try {
                    DataImport.deletePath(fileName);
                }
                catch (FrontlineException ex) {
                    dataImp.writeToErr("unable to delete file " + fileName);
                }
            }
        }
        // Cleaning the linked fields
        if (this.hashFields != null && !this.hashFields.isEmpty()) {
            Enumeration flds = this.hashFields.elements();
            while (flds.hasMoreElements()) {
                ((FieldNode) flds.nextElement()).clean(dataImp);
            }
            flds = null;
        }
        // Cleaning the linked external keys
        if (this.vectExternalKeys != null && !this.vectExternalKeys.isEmpty()) {
            for (int i = 0; i < this.vectExternalKeys.size(); i++)
                ((ExternalKeyNode) this.vectExternalKeys.elementAt(i)).clean(dataImp);
        }
        setFieldDependencies = null;
    }

    public String toString() {
        // Gives "name.index", for example "Contact.2", which is the same prefix used for this
        // object's trash and work files.
        return this.name + "." + this.index;
    }

    public TrashReportBean getTrashReport() {
        logger.debug("getTrashReport => we get the trashreport. Null ? " + (trashReport == null));
        return trashReport;
    }

    public void setTrashReport(TrashReportBean pTrashReport) {
        logger.debug("setTrashReport => we set the trashreport. Null ? " + (pTrashReport == null));
        trashReport = pTrashReport;
    }

}
