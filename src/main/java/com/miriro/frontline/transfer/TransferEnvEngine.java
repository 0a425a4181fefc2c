/*
 * Compares metadata records parsed from an XML export with the records already in the destination
 * database, and describes every difference as change rows. A load method first turns an attachment
 * into parsedSourceData, a map from object type name to a list of field-value maps, and adds task
 * actions to FlTask records. The attachment is either the one referenced by the transfer record
 * named by mdtID or one built from given XML. parseDifferences then walks the MetaDataObjects
 * types in declared order: a per-type metadata helper fetches each destination record and computes
 * field diffs, and MetaDataObjectChange and MetaDataFieldChange rows are optionally inserted. The
 * fields evolution, msg, status and count hold progress that callers can poll through the getters
 * while a run is going on.
 */
package com.miriro.frontline.transfer;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.AttachmentBean;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.MetaDataFieldChangeBean;
import com.miriro.frontline.MetaDataObjectChangeBean;
import com.miriro.frontline.MetaDataTransferBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.util.GenerateBase;

import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A single instance is shared through getInstance and holds the parsed source and the progress
 * state from the load call to the later parseDifferences call, so the progress and parsed source
 * of one run replace those of the previous one.
 */
public class TransferEnvEngine {
    private static final Log logger = LogFactory.getLog(TransferEnvEngine.class);

    public static final String mdObjectListOption = "MetaDataObjectList";

    /**
     * Sentinel stored in msg while the XML is parsed; getMsg compares msg with it by equals and
     * returns the localized parsing text instead of the raw value.
     */
    private final String msgParsing = "Parsing XML file";

    /**
     * Supplies connections, generated IDs, the system user ID and the database type checks used
     * throughout the class.
     */
    FlContext context;
    /**
     * Taken from the context once at construction and used for table, field and reference-value
     * lookups.
     */
    DataDictionary dico;

    /**
     * Filled only when a run is started with doTest true: each processed source record goes into
     * srcDataForTest, and its destination map, which may be null, goes at the same index in
     * destDataForTest.
     */
    ArrayList<HashMap<String, Object>> srcDataForTest = new ArrayList<HashMap<String,Object>>();
    ArrayList<HashMap<String, Object>> destDataForTest = new ArrayList<HashMap<String,Object>>();

    /**
     * Keyed by MetaDataObjects names; each list holds one field-name-to-value map per source
     * record. Set by loadXMLFile and null before any load, so parseDifferences needs a load first.
     */
    HashMap<String, ArrayList<HashMap<String, Object>>> parsedSourceData;
    String mdtID = null;
    /**
     * Percentage from 0 to 100 of types processed, updated after each type that has source
     * records.
     */
    int evolution = 0;
    /**
     * Kept as a string: "0" at start, during a run the number of change rows saved so far (order -
     * 1), and "" after a failure.
     */
    String count = "";
    String msg = "";
    /**
     * Holds "" after a reset, "UNKNOWN" while parsing or diffing, "OK" when a run finishes and
     * "KO" after a failure; getMsg relies on "KO" to show msg as it is.
     */
    String status = "";

    FlLocale locale = null;

    /**
     * Copied from the latest parseDifferences call; decides whether records are collected into the
     * test lists.
     */
    boolean doTest;

    /**
     * When set, per-type and grand-total timings are written to it during parseDifferences; null
     * turns profiling off.
     */
    private DataOutputStream profileOS = null;    

    /**
     * Declaration order is the processing order of parseDifferences and therefore the order of
     * MocOrder values. Each name is also the key into parsedSourceData and the SQL table name
     * looked up in the dictionary. With 31 values, each processed type is worth about 3.2 points
     * of evolution.
     */
    public static enum MetaDataObjects {
        Tables,
        RefValues,
        RefLocale,
        Label,
        Objects,
        Field,
        FlOption,
        FlTask,
        Workflow,
        WorkflowAction,
        DIModel,
        DITranscode,
        DataExtraction,
        List,
        SelectionModel,
        Selection2,
        Criteria2,
        Software,
        Menu,
        MenuElement,
        Dashboard,
        DashboardPage,
        AutoDisplayZone,
        LinkZoneField,
        CalcMethod,
        DynamicFilter,
        Snapshot,
        SnapshotDisplay,
        Requester,        
        MatchCodeRules,
        MatchCodeFields
    };

    /**
     * Created on the first getInstance call with that call's context; later calls get the same
     * object, and their context argument is not used.
     */
    private static TransferEnvEngine _instance = null;
    private TransferEnvEngine() {

    }

    /**
     * The data dictionary is read from the context once here and reused for every lookup.
     */
    private TransferEnvEngine(FlContext context) {
        this.context = context;
        this.dico = context.getDataDictionary();
    }

    public static final TransferEnvEngine getInstance(FlContext context) {
        if (_instance == null) {
            _instance = new TransferEnvEngine(context);
        }

        return _instance;
    }

    /**
     * Resets progress before a new run; unlike resetMessages it sets count to "0" rather than "".
     */
    public void initialize() {
        evolution = 0;
        msg = "";
        status = "";
        count = "0";
    }

    /**
     * Needs setMdtID first; the XML comes from the source attachment referenced by that transfer
     * record.
     */
    public void getParsedDataFromSourceMDT() throws FrontlineException {

        if (StringUtils.isEmpty(this.mdtID)) {
            throw new FrontlineException("MetaDataTransfer ID cannot be empty, please call setMdtID() first");
        }

        loadXMLFile(this.mdtID);
    }

    /**
     * String.getBytes() without a charset encodes with the platform default charset; the
     * attachment bean only carries the bytes in memory for loadXMLFile.
     */
    public void getParsedDataFromSourceXML(String xml) throws FrontlineException {
        AttachmentBean attBean = new AttachmentBean(this.context);
        attBean.setAttFile(xml.getBytes());
        loadXMLFile(attBean);
    }

    public void getParsedDataFromSourceAttBean(AttachmentBean attBean) throws FrontlineException {
        loadXMLFile(attBean);
    }
    
    /**
     * Same as parseDifferences(saveToDB, false), so no records go into the test lists.
     */
    public HashMap<String, ArrayList<ObjectDiff>> parseDifferences(boolean saveToDB) throws FrontlineException {
        return parseDifferences(saveToDB, false);
    }

    /**
     * Synchronized on the shared instance, so only one run at a time updates its progress fields.
     * The object-change insert is prepared here and passed on. The field-change insert goes on as
     * SQL text, which _parseDifferences prepares again on a fresh connection for each field
     * change. Returns a map from type name to the records that differ.
     */
    public synchronized HashMap<String, ArrayList<ObjectDiff>> parseDifferences(boolean saveToDB, boolean doTest) throws FrontlineException {
        Connection conn = null;
        PreparedStatement mdocPStmt = null;
        PreparedStatement mdfcPStmt = null;
        HashMap<String, ArrayList<ObjectDiff>> rtrn = null;
        this.doTest = doTest;

        //For debuging exceptions
        StringBuilder query = new StringBuilder();
        try {
            conn = context.getConnection();

            // Nine columns are bound per row. The last five values (transfer ID, creator and
            // modifier system ID, two dates) are written into the SQL text once, so every row
            // inserted by this run shares them, including the same timestamp.
            query.append("INSERT INTO MetaDataObjectChange ");
            query.append("(MocID, MocObjID, MocNewObjID, MocOrder, MocIsNew, ");
            query.append("MocModifySQL, MocRollbackSQL, MocKeyFldValues, MocPolitique, ");
            query.append("MocMdtID, MocCreID, MocModID, MocCrDt, MocUpd");
            query.append(") VALUES ( ");
            query.append("?, ?, ?, ?, ?, ?, ?, ?, ?, ");
            query.append(Utils.formatToSQL(this.context, this.mdtID) + ", ");
            query.append(Utils.formatToSQL(this.context, this.context.getSystemID()) + ", ");
            query.append(Utils.formatToSQL(this.context, this.context.getSystemID()) + ", ");
            query.append(Utils.formatToSQL(this.context, new Date()) + ", ");
            query.append(Utils.formatToSQL(this.context, new Date()) + ") ");

            mdocPStmt = conn.prepareStatement(query.toString());

            query = new StringBuilder();
            // Six bound columns per field change; creator, modifier and both dates are fixed in
            // the text, as for the object-change statement.
            query.append("INSERT INTO MetaDataFieldChange ");
            query.append("(MfcID, MfcMocID, MfcFldID, MfcNewFldID, MfcOldValue, MfcNewValue,");
            query.append("MfcCreID, MfcModID, MfcCrDt, MfcUpd");
            query.append(") VALUES (");
            query.append("?, ?, ?, ?, ?, ?, ");
            query.append(Utils.formatToSQL(this.context, this.context.getSystemID()) + ", ");
            query.append(Utils.formatToSQL(this.context, this.context.getSystemID()) + ", ");
            query.append(Utils.formatToSQL(this.context, new Date()) + ", ");
            query.append(Utils.formatToSQL(this.context, new Date()) + ")");

            mdfcPStmt = conn.prepareStatement(query.toString());

            // query now holds the MetaDataFieldChange insert text, because it was rebuilt after
            // the first statement was prepared.
            rtrn = _parseDifferences(saveToDB, mdocPStmt, query.toString());

            logger.debug("Parsing of differences successfull");
        } catch (SQLException e) {
            // _parseDifferences declares only FrontlineException, so a SQLException here comes
            // from this method's own connection or statement setup. The error text is also saved
            // on the transfer record before rethrowing.
            logger.error("Error creating/processing mdoc/mdfc objects", e);
            logger.error("Executed Query: " + query);
            msg = "Erreur SQL en parsant les différences. Voir l'onglet \"Résultats\" pour plus d'information";
            status = "KO";
            count = "";
            processErrorMsg(e.toString());
            throw new FrontlineException("Error creating/processing mdoc/mdfc objects:" + e.toString(), e);
        } catch (Exception e) {
            // Also catches FrontlineExceptions from _parseDifferences. The detailed msg set there
            // is replaced by this generic one, while the exception text still reaches the transfer
            // record through processErrorMsg.
            logger.error("General error parsing differences", e);
            logger.error("Executed Query: " + query);
            msg = "Erreur en parsant les différences. Voir l'onglet \"Résultats\" pour plus d'information";
            status = "KO";
            count = "";
            processErrorMsg(e.toString());
            throw new FrontlineException("General error parsing differences " + e.toString(), e);
        } finally {
            // A statement or connection that is still null after an early failure throws a
            // NullPointerException, which these empty catches swallow.
            try { mdocPStmt.close(); } catch (Exception ee) {};
            try { mdfcPStmt.close(); } catch (Exception ee) {};
            try { conn.close(); } catch (Exception ee) {};
        }

        return rtrn;
    }

    public ArrayList<String> findWarnings() {
        return new ArrayList<String>();
    }

    //Saves the message into the error field of the mdt object
    public void processErrorMsg(String errMsg) {
        // The date pattern is formatted with the default locale. Any failure while loading or
        // saving the transfer record is swallowed, so a reporting error never replaces the
        // exception the caller is about to throw.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM. dd, yyyy HH:mm");
        try {
            MetaDataTransferBean mdtBean = new MetaDataTransferBean(this.mdtID, this.context);

            // The message is HTML-escaped, so characters such as "<" or "&" in an exception show
            // literally inside the code element.
            String error = "<tr><span class=\"titrePartie titreTexte\">" + sdf.format(new Date()) +
            "&nbsp;-&nbsp;Erreur lors de la détection des différences:</span></tr>  <br/><code>" +
            StringEscapeUtils.escapeHtml(errMsg) + "</code><br/> <br/>";

            mdtBean.setMdtErrorMsg(error);
            mdtBean.save();
        } catch (Exception ex) {

        }
    }

    /**
     * For each type with source records, loads the destination counterpart of every source record
     * and asks the helper for field diffs. When diffs come back, it builds a change bean with
     * modification and rollback SQL plus one field-change bean per diff, and inserts both when
     * saveToDB is true. Types with no source records are left out of the returned map; types whose
     * records all match map to an empty list.
     */
    private HashMap<String, ArrayList<ObjectDiff>> _parseDifferences(boolean saveToDB, PreparedStatement mdocPStmt, String mdfcPStmtQuery) throws FrontlineException {
        // MocOrder counter: starts at 1 and advances only when a change row is saved, so saved
        // rows get 1, 2, 3 and so on in the types' declaration order.
        int order = 1;

        // Millisecond timings, reported only when profileOS is set.
        long totalModifSQL = 0;
        long totalRBSQL = 0;
        long totalDiff = 0;
        long totalRetrieveDest = 0;
        long totalBeanSave = 0;
        long totalListSql = 0;

        long gtModifSQL = 0;
        long gtRBSQL = 0;
        long gtDiff = 0;
        long gtRetrieveDest = 0;
        long gtBeanSave = 0;
        long gtListSql = 0;

        // Taken once, so each type's "Total time" in the profile is the time elapsed since the run
        // started, not the time for that type alone.
        long startTotal = System.currentTimeMillis();
        long endTotal;

        MetaDataObjectChangeBean mdocBean = null;

        HashMap<String, ArrayList<ObjectDiff>> rtrn = new HashMap<String, ArrayList<ObjectDiff>>();

        // HashMap.clone is shallow: the map is copied, but the record lists and record maps are
        // the same objects as in parsedSourceData.
        HashMap<String, ArrayList<HashMap<String, Object>>> localSourceData = (HashMap<String, ArrayList<HashMap<String, Object>>>)parsedSourceData.clone();

         //Get ID of ref value once so we don't have so many calls to dico 
        String politiqueMocNoAct = "";
        String politiqueMocApply = "";
        // If either lookup fails, the error is only logged and the run goes on with whatever IDs
        // were obtained.
        try {
            politiqueMocApply = dico.getRefIdByCode("MocPolitique", "APPL");
            politiqueMocNoAct = dico.getRefIdByCode("MocPolitique", "NOACT");
        } catch (FrontlineException fe) {
            logger.error("ERROR when try to retrieve mocpolitique ref vals", fe);
        }

        logger.debug("Finding differences..." + ((this.mdtID != null)? "" : " mdtID is not set, no metadata db objects will be saved"));

        int i = 1; //To calculate percentage
        // Types are processed strictly in enum declaration order.
        for (MetaDataObjects mdEnum : MetaDataObjects.values()) {
            // Status goes back to UNKNOWN for each type; count shows the rows saved so far. For
            // example, after 5 saved rows order is 6 and count is "5".
            this.status = "UNKNOWN";

            this.msg = mdEnum.name() + "...";
            this.count = String.valueOf(order - 1);

            String mdEnumStr = mdEnum.toString();
            //Creer ArrayList to return, we don't keep them.
            ArrayList<ObjectDiff> objDiffArrListToRtrn = new ArrayList<ObjectDiff>();

            ArrayList<HashMap<String, Object>> objSrcValues = localSourceData.get(mdEnum.toString());
            // A type absent from the source, or with an empty list, is skipped before rtrn.put and
            // before i++, so it adds no map entry and no progress.
            if (objSrcValues == null || objSrcValues.size() == 0) {
                logger.debug("Parsing " + mdEnumStr + " object: No values found in source");
                continue;
            }

            logger.debug("Parsing " + mdEnumStr + " object. Creating MetaData object");

            String objID = null;
            String newObjID = null;

            // Exactly one of objID and newObjID is set: the dictionary's object ID when the type
            // is a known table, otherwise the type name itself goes into newObjID.
            try {
                objID = dico.getTable("sql", mdEnumStr).getObjID();
            } catch (FrontlineException fe) {
                newObjID = mdEnumStr;
            }

            //We need to create a new mdo to set currentSource obj (to get key fld values and set it in prep stmt)
            MiriroBaseMetaData<? extends BasicBean> ebmd = MiriroBaseMetaData.createMetaDataFromObjSql(mdEnumStr, this.context);

            Connection conn = null;
            PreparedStatement pStmt = null;
            try {
                // With a query, one connection and statement serve all destination lookups of this
                // type and are closed in the finally below; a null query opens nothing here.
                String pStmtQuery = ebmd.getPrepStmtQuery();
                if (pStmtQuery != null) { //If query is null, just ignore it.
                    conn = context.getConnection();
                    pStmt = conn.prepareStatement(pStmtQuery);
                    ebmd.usePreparedStatementForDestSearch(pStmt);
                }

                for (HashMap<String, Object> objValues : objSrcValues) {
                    ObjectDiff objDiffToReturn = new ObjectDiff();

                    // Order matters: the helper gets the source record first, key values are
                    // derived from it, then the destination record found by those keys is set, and
                    // only then can findDiffs compare the two. The timing from here counts key
                    // building and the lookup.
                    ebmd.setSrcData(objValues);
                    long start = System.currentTimeMillis();
                    ArrayList<String> keyValues = ebmd.getKeyFieldValues();

                    logger.trace("Getting destination object: " + keyValues);

                    HashMap<String, Object> destObjValues = ebmd.retrieveDestObject(keyValues);
                    ebmd.setDestData(destObjValues);

                    // A "listSql" entry carries a lookup time as a Float, not a field; it is added
                    // to the timings and removed from the map. Any other value type there would
                    // fail the cast.
                    if (destObjValues != null && destObjValues.containsKey("listSql")) {
                        float listSql = (Float) destObjValues.get("listSql");
                        totalListSql += listSql;
                        destObjValues.remove("listSql");
                    }

                    // The same map objects are stored, not copies, and a null destination is kept
                    // at the matching index.
                    if (doTest) {
                        srcDataForTest.add(objValues);
                        destDataForTest.add(destObjValues);
                    }

                    logger.trace("Finding differences");

                    long end = System.currentTimeMillis();
                    totalRetrieveDest += (end - start);

                    ArrayList<MiriroMetaDataObject.MetaDataDiff> diffs = new ArrayList<MiriroMetaDataObject.MetaDataDiff>();

                    start = System.currentTimeMillis();
                    try {
                        // Any FrontlineException here stops the whole run; the type name and the
                        // error are put in msg first.
                        diffs = ebmd.findDiffs();
                    } catch (FrontlineException e) {
                        this.msg = "Error processing differences for " + mdEnumStr + " - " + e.toString();
                        this.status = "KO";
                        this.count = "";
                        throw e;
                    }
                    end = System.currentTimeMillis();

                    totalDiff += (end - start);


                    //There is a difference
                    if (diffs != null) {
                        logger.trace("Diff found with " + mdEnum + " : " + ebmd.getKeyFieldValues());
                        mdocBean = new MetaDataObjectChangeBean(this.context);
                        mdocBean.setMocMdtID(this.mdtID);
                        mdocBean.setMocObjID(objID);
                        mdocBean.setMocNewObjID(newObjID);
                        // The object counts as new when no destination record exists or the
                        // destination map is empty.
                        mdocBean.setMocIsNew(ebmd.destData == null || ebmd.destData.size() == 0);

                        logger.trace("Getting modify SQL");

                        start = System.currentTimeMillis();
                        mdocBean.setMocModifySQL(ebmd.getModificationSQL());
                        end = System.currentTimeMillis();
                        totalModifSQL += end - start;

                        logger.trace("Done with getModificationSQL()");
                        logger.trace("Getting rollback SQL");

                        start = System.currentTimeMillis();
                        mdocBean.setMocRollbackSQL(ebmd.getRollbackSQL());
                        end = System.currentTimeMillis();
                        totalRBSQL += end - start;

                        logger.trace("Done with getRollbackSQL()");

                        // Key values are joined with "#_#": ["A", "B"] gives "A#_#B", a single key
                        // is kept unchanged, and an empty list gives "".
                        ArrayList<String> vals = ebmd.getKeyFieldValues();

                        StringBuilder keyVal = new StringBuilder();
                        for (String val : vals) {
                            if (keyVal.length() > 0) {
                                keyVal.append("#_#");
                            }

                            keyVal.append(val);
                        }
                        mdocBean.setMocKeyFldValues(keyVal.toString());


                        //Save to db
                        String mdocID = null;

                        logger.trace("Saving Moc to DB");

                        // The bean goes into the result even without saving; in that case mdocID
                        // stays null and MocOrder is never set.
                        objDiffToReturn.mdocBean = mdocBean;
                        if (saveToDB) {
                            try {
                                mdocBean.setMocOrder(order++); //set order here! and set it once

                            //prepared statement
                                int index = 1;
                                // Bound in the column order of the insert text: MocID, MocObjID,
                                // MocNewObjID, MocOrder, MocIsNew, MocModifySQL, MocRollbackSQL,
                                // MocKeyFldValues, MocPolitique.
                                mdocID = this.context.getIdFactory().getID();
                                mdocPStmt.setString(index++, mdocID);
                                mdocPStmt.setString(index++, objID);
                                mdocPStmt.setString(index++, newObjID);
                                mdocPStmt.setInt(index++, mdocBean.getMocOrder());

                                // PostgreSQL gets 1 or 0; every other database gets setBoolean.
                                if (this.context.isDbPostgreSQL()) {
                                    mdocPStmt.setInt(index++, (mdocBean.isMocIsNew()? 1: 0)); // Boolean is stored as an int
                                } else {
                                    mdocPStmt.setBoolean(index++, mdocBean.isMocIsNew());
                                }

                                // On Oracle both SQL texts are bound as CLOBs created from the
                                // statement's own connection; elsewhere they are bound as plain
                                // strings.
                                if (this.context.isDbOracle()) {
                                    Clob clob1 = mdocPStmt.getConnection().createClob();
                                    clob1.setString(1, mdocBean.getMocModifySQL());
                                    mdocPStmt.setClob(index++, clob1);

                                    Clob clob2 = mdocPStmt.getConnection().createClob();
                                    clob2.setString(1, mdocBean.getMocRollbackSQL());
                                    mdocPStmt.setClob(index++, clob2);
                                } else {
                                    mdocPStmt.setString(index++, mdocBean.getMocModifySQL());
                                    mdocPStmt.setString(index++, mdocBean.getMocRollbackSQL());
                                }
                                mdocPStmt.setString(index++, mdocBean.getMocKeyFldValues());
                                // The policy depends on whether the object is new: true binds the
                                // APPL reference ID, false the NOACT one.
                                Boolean bool = ebmd.getDefaultPolicy(mdocBean.isMocIsNew());
                                mdocPStmt.setString(index++, (bool.booleanValue() ? politiqueMocApply : politiqueMocNoAct));

                                start = System.currentTimeMillis();
                                mdocPStmt.executeUpdate();
                                end = System.currentTimeMillis();
                                totalBeanSave += (end - start);

                            } catch (Exception e) {
                                // Any failure while binding or executing stops the run with a
                                // FrontlineException naming the type and the key values.
                                logger.error("Error saving mdocBean. Obj; " + mdEnumStr + " newObjID: " + newObjID + " keyValues: " + mdocBean.getMocKeyFldValues(), e);
                                msg = "Error saving mdocBean for " + mdEnumStr + " - " + e.toString();
                                status = "KO";
                                count = "";
                                throw new FrontlineException("Error saving mdocBean. Obj; " + mdEnumStr + " newObjID: " + newObjID + " keyValues: " + mdocBean.getMocKeyFldValues() + " : " + e.toString(), e);
                            }
                        }

                        logger.trace("Saving diffs to db");

                        // Each diff becomes one field-change bean linked by mdocID to the row
                        // above; mdocID is null when not saving.
                        for (MiriroMetaDataObject.MetaDataDiff diff : diffs) {
                            MetaDataFieldChangeBean mdfcBean = new MetaDataFieldChangeBean(this.context);
                            mdfcBean.setMfcMocID(mdocID);
                            mdfcBean.setMfcNewValue(diff.srcValue); // new field is source value
                            mdfcBean.setMfcOldValue(diff.destValue);

                        //We have to find fld ID for this object.
                            String fldID = null;
                            String newFldID = null;
                            // A field unknown to the dictionary is recorded by its SQL name in
                            // newFldID, mirroring objID and newObjID.
                            try {
                                FieldBean fldBean = dico.getFieldByName(diff.fldSQL);
                                fldID = fldBean.getFldID();
                            } catch (FrontlineException fe) {
                                newFldID = diff.fldSQL;
                            }

                        //We could check old field using metadatafieldchange directly, but this call dico, using cache so
                        // it's faster.
                            if (fldID == null && newFldID == null) {
                                logger.error("Could not find new field: " + diff.fldSQL);
                            } else {
                                mdfcBean.setMfcFldID(fldID);
                                mdfcBean.setMfcNewFldID(newFldID);
                                objDiffToReturn.mdfcBeans.add(mdfcBean);

                            //We could check if an identical pair (mfcNewFldID, mfcOldFldID <-> mfcNewValue, mfcOldValue) was already processed and only save one of them, but we want client to see all the differences.
                                if (saveToDB) {
                                    // Each field change gets its own connection and statement,
                                    // closed in the finally below even when the insert fails.
                                    Connection newConnection = this.context.getConnection();
                                    PreparedStatement mdfcPStmt = newConnection.prepareStatement(mdfcPStmtQuery);
                                    //Execute statement
                                    try {
                                        String mfcID = this.context.getIdFactory().getID();
                                        int index = 1;
                                        // Bound in the column order MfcID, MfcMocID, MfcFldID,
                                        // MfcNewFldID, MfcOldValue, MfcNewValue, so the
                                        // destination value is the old one and the source value
                                        // the new one.
                                        mdfcPStmt.setString(index++, mfcID);
                                        mdfcPStmt.setString(index++, mdocID);
                                        mdfcPStmt.setString(index++, fldID);
                                        mdfcPStmt.setString(index++, newFldID);

                                        // As for the object row, Oracle gets CLOBs and other
                                        // databases get plain strings.
                                        if (this.context.isDbOracle()) {
                                            Clob clob1 = mdfcPStmt.getConnection().createClob();
                                            clob1.setString(1, diff.destValue);
                                            mdfcPStmt.setClob(index++, clob1);

                                            Clob clob2 = mdfcPStmt.getConnection().createClob();
                                            clob2.setString(1, diff.srcValue);
                                            mdfcPStmt.setClob(index++, clob2);
                                        } else {
                                            mdfcPStmt.setString(index++, diff.destValue);
                                            mdfcPStmt.setString(index++, diff.srcValue);
                                        }

                                        start = System.currentTimeMillis();
                                        mdfcPStmt.executeUpdate();
                                        end = System.currentTimeMillis();
                                        totalBeanSave += (end - start);
                                    } catch (Exception e) {
                                        // Wraps the failure, which ends the whole run.
                                        this.msg = "Error processing differences for " + mdEnumStr + " - " + e.toString();
                                        this.status = "KO";
                                        this.count = "";
                                        throw new FrontlineException(e.toString(), e);
                                    } finally {
                                        try { mdfcPStmt.close(); } catch (SQLException se) { }
                                        try { newConnection.close(); } catch (SQLException se) { }
                                    }
                                }
                            }
                        }

                        // Only source records with differences are added.
                        objDiffArrListToRtrn.add(objDiffToReturn);
                    }
                    logger.trace("Done with " + keyValues);
                }
            } catch (SQLException sqle) {
                // Covers opening connections and preparing statements for this type, including the
                // per-field statements, and turns any failure into a FrontlineException naming the
                // type.
                logger.error("Error processing preparedstatement for object " + mdEnumStr, sqle);
                msg = "Error processing preparedstatement for object " + mdEnumStr + " - " + sqle.toString();
                status = "KO";
                count = "";
                throw new FrontlineException("Error processing preparedstatement for object " + mdEnumStr + " - " + sqle.toString(), sqle);
            } finally {
                // A statement or connection left null, because no query was given or setup failed,
                // throws inside these empty catches and is ignored; the helper then drops its
                // reference to the statement.
                try { pStmt.close(); } catch (Exception e) {};
                try { conn.close(); } catch (Exception e) {};
                if (ebmd != null) {
                    ebmd.clearPreparedStatement();
                }
            }


            endTotal = System.currentTimeMillis();

            // DataOutputStream.writeUTF writes each string with a two-byte length prefix in
            // modified UTF-8, so the profile must be read back with readUTF, not as plain text.
            // Write errors are ignored.
            if (this.profileOS != null) {
                try {
                    gtBeanSave += totalBeanSave;
                    gtDiff += totalDiff;
                    gtModifSQL += totalModifSQL;
                    gtRBSQL += totalRBSQL;
                    gtRetrieveDest += totalRetrieveDest;
                    gtListSql += totalListSql;

                    profileOS.writeUTF("\nObject: " + mdEnumStr);
                    profileOS.writeUTF("\nTotal time: " + getDiff(endTotal - startTotal));
                    profileOS.writeUTF("\nBean save time: " + getDiff(totalBeanSave));
                    profileOS.writeUTF("\nDiff time: " + getDiff(totalDiff));
                    profileOS.writeUTF("\nModif SQL time: " + getDiff(totalModifSQL));
                    profileOS.writeUTF("\nRB SQL time: " + getDiff(totalRBSQL));
                    profileOS.writeUTF("\nRet dest time: " + getDiff(totalRetrieveDest));
                    profileOS.writeUTF("\nRet time (listSql): " + getDiff(totalListSql));
                    profileOS.writeUTF("\n-----------------------------------------------\n");
                } catch (IOException ioe) {}
            }
            // Stored even when empty, meaning the type had source records but none of them
            // differed.
            rtrn.put(mdEnumStr, objDiffArrListToRtrn);

            // i counts only types that had source records. For example, the 10th such type gives
            // 10/31 = 0.3226, so evolution becomes 32; when types are skipped, evolution stays
            // below 100 at the end.
            float progress =  (float)i/MetaDataObjects.values().length;
            this.evolution = (int)((progress * 100f));
            i++;

            logger.trace("Done with " + ebmd.getObjectName());
        }

        // Written once after all types, in the same format as the per-type blocks.
        if (this.profileOS != null) {
            try {
                endTotal = System.currentTimeMillis();
                profileOS.writeUTF("\n------- GRAND TOTAL --------");
                profileOS.writeUTF("\nTotal time: " + getDiff(endTotal - startTotal));
                profileOS.writeUTF("\nBean save time: " + getDiff(gtBeanSave));
                profileOS.writeUTF("\nDiff time: " + getDiff(gtDiff));
                profileOS.writeUTF("\nModif SQL time: " + getDiff(gtModifSQL));
                profileOS.writeUTF("\nRB SQL time: " + getDiff(gtRBSQL));
                profileOS.writeUTF("\nRet dest time: " + getDiff(gtRetrieveDest));
                profileOS.writeUTF("\nRet time (listSql): " + getDiff(gtListSql));
                profileOS.writeUTF("\n-----------------------------------------------\n");
            } catch (IOException ioe) {}
        }

        // Reached only when every type completed without an exception.
        this.status = "OK";
        return rtrn;
    }

    /**
     * Converts milliseconds to seconds; for example, 1500 gives 1.5.
     */
    private float getDiff(long diff) {
        return ((float)diff/1000f);
    }

    /**
     * Resolves the transfer record to its source attachment ID and then to the attachment. A
     * missing source throws without changing status; an access denial sets KO, records the error
     * on the transfer record and throws.
     */
    private void loadXMLFile(String mdtID) throws FrontlineException {
        if (StringUtils.isEmpty(mdtID)) {
            logger.error("TransfertMetaData ID must be passed in");
            throw new FrontlineException("TransfertMetaData ID must be passed in");
        }

        AttachmentBean attBean;
        try {
            MetaDataTransferBean mdtBean = new MetaDataTransferBean(mdtID, this.context);
            String attBeanID;
            try {
                attBeanID = mdtBean.getMdtSource();
            } catch (FieldNotInitializedException fnie) {
                logger.error("MetaDataTransfer object doesn't have a source attachment. Cannot continue");
                throw new FrontlineException("MetaDataTransfer object doesn't have a source attachment. Cannot continue");
            }

            attBean = new AttachmentBean(attBeanID, this.context);
        } catch (AccessDeniedException ade) {
            this.msg = "Erreur XML en parsant les différences. Voir l'onglet \"Résultats\" pour plus d'information";
            this.status = "KO";
            this.count = "";
            processErrorMsg("Erreur XML en parsant les différences:" + ade.toString());

            throw new FrontlineException("Error retrieving xml from att bean", ade);
        }
        loadXMLFile(attBean);
    }

    /**
     * Sets the parsing state read by getMsg, parses the attachment bytes with GenerateBase, then
     * replaces parsedSourceData and adds task actions. If parsing throws, the finally still runs
     * and the exception propagates with parsedSourceData unchanged.
     */
    private void loadXMLFile(AttachmentBean attBean) throws FrontlineException {
        if (attBean == null) {
            logger.error("XML attachment must be passed in");
            throw new FrontlineException("XML attachment ID must be passed in");
        }
        this.msg = this.msgParsing;
        this.status = "UNKNOWN";
        this.count = "0";
        //Get the attachment bytes and parse the document
        byte[] data = attBean.getAttFile();
        ByteArrayInputStream bais = new ByteArrayInputStream(data);

        GenerateBase gBase = null;
        try {
            gBase = new GenerateBase(bais, context.isFullUnicode(), context);
        } finally {
            try { bais.close(); } catch (Exception ignore) { }
            // Dropping the reference lets the byte array be reclaimed; the JVM treats the
            // System.gc call only as a request.
            data = null;
            System.gc();
        }

        this.parsedSourceData = gBase.getParsedDataForTransfer();
        retrievedSubElement(gBase);
    }


    /**
     * For each FlTask record, asks the parser for the actions of its TskName and stores a
     * non-empty list under "TskActions". The record maps are changed in place, so the shallow
     * clone taken in _parseDifferences sees these entries.
     */
    private void retrievedSubElement(GenerateBase gBase) {
        HashMap<String, ArrayList<HashMap<String, Object>>> localSourceData = this.parsedSourceData;
        ArrayList<HashMap<String, Object>> objSrcValues = localSourceData.get(MetaDataObjects.FlTask.toString());
        if (objSrcValues != null) {
            for (HashMap<String, Object> values : objSrcValues) {
                List<String> tskActions = gBase.getTskActions((String)values.get("TskName"));
                if (tskActions != null && !tskActions.isEmpty()) {
                    values.put("TskActions", tskActions);
                }
            }
        }
    }

    public String getMdtID() {
        return mdtID;
    }

    /**
     * Must be set before getParsedDataFromSourceMDT. parseDifferences also writes it into every
     * object-change row, and processErrorMsg uses it to find the transfer record.
     */
    public void setMdtID(String mdtID) {
        this.mdtID = mdtID;
    }

    /**
     * One entry per source record with differences; mdfcBeans holds only the diffs whose field
     * could be resolved.
     */
    public static class ObjectDiff {
        public MetaDataObjectChangeBean mdocBean;
        public ArrayList<MetaDataFieldChangeBean> mdfcBeans = new ArrayList<MetaDataFieldChangeBean>();
    }


    /**
     * Returns a shallow copy: adding or removing types in it does not affect this engine, but
     * changing a record list or map does.
     */
    public HashMap<String, ArrayList<HashMap<String, Object>>> getParsedSourceData() {
        return (HashMap<String, ArrayList<HashMap<String, Object>>>) this.parsedSourceData.clone();
    }

    public int getEvolution() {
        return evolution;
    }

    /**
     * Three cases apply. While parsing, it returns the localized F3121 text. After a failure, it
     * returns msg as is, formatted for JavaScript. Otherwise it returns the localized M1013 prefix
     * followed by msg, for example "Tables...", or "" when msg is empty.
     */
    public String getMsg(String lngID) {
        if (this.msgParsing.equals(this.msg)) {
            return Utils.getMessage(this.context, lngID, "F3121", true, "Parcours du fichier xml...");
        } else if ("KO".equals(getStatus())) {
            return Utils.formatToJavascript(this.msg);
        } else {
            return ((StringUtils.isEmpty(this.msg))? "" : Utils.getMessage(context, lngID, "M1013", true, "Recherche des différences pour") + " " + Utils.formatToJavascript(this.msg));
        }
    }
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Returns the live list, not a copy, so callers see later additions.
     */
    public ArrayList<HashMap<String, Object>> getSrcDataForTest() {
        return this.srcDataForTest;
    }

    public ArrayList<HashMap<String, Object>> getDestDataForTest() {
        return this.destDataForTest;
    }

    public void setLocale(FlLocale locale) {
        this.locale = locale;
    }

    /**
     * Pass null to turn profiling off.
     */
    public void setProfileOS(DataOutputStream profileOS) {
        this.profileOS = profileOS;
    }

    /**
     * Clears all progress fields, leaving count as "" where initialize sets "0".
     */
    public void resetMessages() {
        this.count = "";
        this.status = "";
        this.msg = "";
        this.evolution = 0;
    }

    /**
     * To save textfield when it contains big string
     * @param fldSQL
     * @param value
     * @throws FrontlineException
     */
    private void storeClob(String fldSQL, String value, String fldIDSQL, String fldIDVal) throws FrontlineException {
//      SQL here is no longer in any context. It only apply to MetaDataObjectChange table.
        String reqLock = "SELECT " + fldSQL + " from MetaDataObjectChange where " + fldIDSQL + " = '" + fldIDVal +  "' FOR UPDATE";
        // Locks the MetaDataObjectChange row whose fldIDSQL column equals fldIDVal with SELECT ...
        // FOR UPDATE, writes value into its CLOB, then updates the column with that CLOB. fldSQL,
        // fldIDSQL and fldIDVal are concatenated into the SQL text.
        String reqUpdateClob = "UPDATE MetaDataObjectChange set " + fldSQL + " = ? where " + fldIDSQL + " = '" + fldIDVal +  "'";

        Connection con = null;
        Statement stmt = null;

        try {
            con = this.context.getConnection();
            // Autocommit is off so the row lock lasts until the commit after the update; the
            // finally turns it back on.
            con.setAutoCommit(false);
            stmt = con.createStatement();

            stmt = con.createStatement();

            ResultSet rs = stmt.executeQuery(reqLock);
            // When no row matches, nothing is written and no error is raised.
            if (rs.next()){
                PreparedStatement pstmt = null;
                try {
                    Object oracleClob = rs.getClob(1);
                    Class<?>[] params = {long.class, String.class};
                    try {
                        // putString(long, String) is looked up by reflection on the driver's
                        // runtime CLOB class and writes value from position 1; a driver class
                        // without that method leads to a FrontlineException.
                        Method putString = oracleClob.getClass().getMethod("putString", params);
                        Object[] paramValues = {new Long(1), value};
                        putString.invoke(oracleClob, paramValues);
                    } catch (NoSuchMethodException e) {
                        logger.warn(e);
                        throw new FrontlineException(e.getMessage());
                    }
                    pstmt = con.prepareStatement(reqUpdateClob);
                    pstmt.setClob(1, (Clob)oracleClob);
                    pstmt.executeUpdate();
                    con.commit();
                } catch (IllegalAccessException e) {
                    logger.warn("Exception saving large text field", e);
                    throw new FrontlineException(e.getMessage());
                } catch (InvocationTargetException e) {
                    logger.warn("Exception saving large text field", e);
                    throw new FrontlineException(e.getMessage());
                } finally {
                    try {
                        pstmt.close();
                    } catch (Exception e) {
                        logger.warn(e);
                        throw new FrontlineException(e.getMessage());
                    }
                }
            }

            try {
                rs.close();
            } catch (Exception e) {
                logger.warn(e);
                throw new FrontlineException(e.getMessage());
            }    
            con.setAutoCommit(true);
        } catch (Throwable t) {
            // Every failure, including the FrontlineExceptions thrown above, is rewrapped keeping
            // only its message, not its cause.
            logger.warn("Exception updating large text field", t);
            throw new FrontlineException(t.getMessage());
        } finally {
            // An exception thrown while restoring autocommit or closing replaces any exception
            // already in flight, per Java finally semantics.
            try {
                con.setAutoCommit(true);
            } catch (SQLException e) {
                logger.warn(e);
                throw new FrontlineException(e.getMessage());
            }

            try {
                stmt.close();
            } catch (Exception e) {
                logger.warn(e);
                throw new FrontlineException(e.getMessage());
            }

            try {
                con.close();
            } catch (Exception e) {
                logger.warn(e);
                throw new FrontlineException(e.getMessage());
            }
        }
    }

    /**
     * To save textfield when it contains big string
     * @param fldSQL
     * @param value
     * @throws FrontlineException
     */
    private void storeMFCClob(String fldSQL, String value, String fldIDSQL, String fldIDVal) throws FrontlineException {
//      SQL here is no longer in any context. It only apply to MetaDataFieldChange table.
        String reqLock = "SELECT " + fldSQL + " from MetaDataFieldChange where " + fldIDSQL + " = '" + fldIDVal +  "' FOR UPDATE";
        // Same steps as storeClob, but on a row of MetaDataFieldChange.
        String reqUpdateClob = "UPDATE MetaDataFieldChange set " + fldSQL + " = ? where " + fldIDSQL + " = '" + fldIDVal +  "'";

        Connection con = null;
        Statement stmt = null;

        try {
            con = this.context.getConnection();
            // Same autocommit handling as storeClob: the row lock lasts until the commit.
            con.setAutoCommit(false);
            stmt = con.createStatement();

            stmt = con.createStatement();

            ResultSet rs = stmt.executeQuery(reqLock);
            if (rs.next()){
                PreparedStatement pstmt = null;
                try {
                    Object oracleClob = rs.getClob(1);
                    Class<?>[] params = {long.class, String.class};
                    try {
                        // Same reflective putString write as storeClob, starting at position 1.
                        Method putString = oracleClob.getClass().getMethod("putString", params);
                        Object[] paramValues = {new Long(1), value};
                        putString.invoke(oracleClob, paramValues);
                    } catch (NoSuchMethodException e) {
                        logger.warn(e);
                        throw new FrontlineException(e.getMessage());
                    }
                    pstmt = con.prepareStatement(reqUpdateClob);
                    pstmt.setClob(1, (Clob)oracleClob);
                    pstmt.executeUpdate();
                    con.commit();
                } catch (IllegalAccessException e) {
                    logger.warn("Exception saving large text field", e);
                    throw new FrontlineException(e.getMessage());
                } catch (InvocationTargetException e) {
                    logger.warn("Exception saving large text field", e);
                    throw new FrontlineException(e.getMessage());
                } finally {
                    try {
                        pstmt.close();
                    } catch (Exception e) {
                        logger.warn(e);
                        throw new FrontlineException(e.getMessage());
                    }
                }
            }

            try {
                rs.close();
            } catch (Exception e) {
                logger.warn(e);
                throw new FrontlineException(e.getMessage());
            }    
            con.setAutoCommit(true);
        } catch (Throwable t) {
            logger.warn("Exception updating large text field", t);
            throw new FrontlineException(t.getMessage());
        } finally {
            try {
                con.setAutoCommit(true);
            } catch (SQLException e) {
                logger.warn(e);
                throw new FrontlineException(e.getMessage());
            }

            try {
                stmt.close();
            } catch (Exception e) {
                logger.warn(e);
                throw new FrontlineException(e.getMessage());
            }

            try {
                con.close();
            } catch (Exception e) {
                logger.warn(e);
                throw new FrontlineException(e.getMessage());
            }
        }
    }

}
