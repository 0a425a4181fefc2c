/*
 * Builds the JSON shown for a metadata transfer's differences view from MetadataObjectChange rows
 * and their MetaDataFieldChange rows. getDifferences builds a SQL query for one object, optionally
 * narrowed by a text filter and a modification type. It groups the joined rows by MocID into maps
 * that hold their field changes and replaces long values with a detail link through
 * getContentFromClob or getContentFromString. It then looks up the object's key and ignored fields
 * and passes everything to getDifferencesAsJson, which takes one page of 50 groups and writes the
 * JSON by hand. getGlobalDifferences separately summarizes creations, modifications, applied
 * counts and a politique per object for the whole transfer, using its own connection and prepared
 * statement; the static methods share only the logger.
 */
package com.miriro.frontline.transfer.actions;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.MetaDataObjectChangeBean;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.SyntaxException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.transfer.MiriroBaseMetaData;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * Responsible for retrieving and preparing the JSON result for the Differences TAB of Metadata Transfer Menu.
 *
 */
public class RetrieveObjectDifferences {

    /**
     * Shared by every static method here; failures in lookups, CLOB reads and parameter parsing
     * are logged through it and processing continues.
     */
    private static final Log logger = LogFactory.getLog(RetrieveObjectDifferences.class);

    /**
     * Gets the paginated result of the DIfferences TAB.
     * @param context The context.
     * @param objID The object ID to filter the list.
     * @param mdtID actual Metadata transfer id.
     * @param modType modification type for filtering
     * @param filter Value to apply a filter based on CONTIENT this values.
     * @param page Page number to retrieve.
     * @param lngID The user language.
     * @return JSON structure containing the result of the differences TAB.
     * @throws SyntaxException
     * @throws FrontlineException
     */
    @SuppressWarnings("unchecked")
    public static String getDifferences(FlContext context, String objID, String mdtID, String modType, String filter,
            int page, String lngID) throws SyntaxException, FrontlineException {

        StringBuilder sqlQuery = new StringBuilder();
        // The transfer and object ids are concatenated into the SQL text below as literals
        // produced by Utils.formatToSQL, not bound as parameters.
        String mdtIDFormat = Utils.formatToSQL(context, mdtID);
        String objIDFormat = Utils.formatToSQL(context, objID);
        // Wraps the upper-cased filter in LIKE wildcards, so "ab" becomes the literal for "%AB%";
        // a null filter leaves filterFormat null, and the branches below only use it when the
        // filter is non-empty.
        String filterFormat = filter == null ? null : Utils.formatToSQL(context, "%" + filter.toUpperCase() + "%");

        // With neither a filter nor a modification type, one query returns every field change of
        // the object in this transfer. Otherwise the first branch matches the filter against the
        // key values and, when a filter is given, a second branch joined by UNION ALL matches it
        // against the old or new field values of changes whose key values do not match.
        if (!StringUtils.isNotEmpty(filter) && !StringUtils.isNotEmpty(modType)) {
            sqlQuery.append("SELECT MocID, MocUpdateDate, MocKeyFldValues, MocIsNew, MocPolitique, MocOrder, MfcID, fld.FldSql, MfcOldValue, MfcNewValue, MfcNewFldID, MocNewObjID ");
            sqlQuery.append("FROM MetadataObjectChange moc ");
            sqlQuery.append("JOIN MetaDataFieldChange mfc ON moc.MocID = mfc.MfcMocID ");
            sqlQuery.append("LEFT OUTER JOIN Field fld ON mfc.MfcFldID = fld.FldID ");
            sqlQuery.append("WHERE ");
            // The object is matched either as the original object or as the new object id, so
            // changes that create an object are found under either id.
            sqlQuery.append("(moc.MocObjID = " + objIDFormat + " or moc.mocNewObjID = " + objIDFormat + ") ");
            sqlQuery.append("AND MocMdtID = " + mdtIDFormat);
        } else {

            sqlQuery.append("SELECT MocID, MocUpdateDate, MocKeyFldValues, MocIsNew, MocPolitique, MocOrder, MfcID, fld.FldSql, MfcOldValue, MfcNewValue, MfcNewFldID, MocNewObjID ");
            sqlQuery.append("FROM MetadataObjectChange moc ");
            sqlQuery.append("JOIN MetaDataFieldChange mfc ON moc.MocID = mfc.MfcMocID ");
            sqlQuery.append("LEFT OUTER JOIN Field fld ON mfc.MfcFldID = fld.FldID ");
            sqlQuery.append("WHERE ");
            sqlQuery.append("(moc.MocObjID = " + objIDFormat + " or moc.mocNewObjID = " + objIDFormat + ")");
            sqlQuery.append(" AND MocMdtID = " + mdtIDFormat);
            if (StringUtils.isNotEmpty(filter)) {
                // Case-insensitive match on the key values, because the pattern is already
                // upper-cased.
                sqlQuery.append(" AND UPPER(MocKeyFldValues) like " + filterFormat);
            }
            if (StringUtils.isNotEmpty(modType)) {
                // modType must be numeric; a non-numeric value throws NumberFormatException out of
                // getDifferences.
                Integer modTypeInt = Integer.parseInt(modType);
                // The value 2 selects applied changes, meaning MocUpdateDate is set; any other
                // number is compared with MocIsNew, so "1" selects creations and "0"
                // modifications.
                if (modTypeInt == 2) {
                    sqlQuery.append(" AND MocUpdateDate is not null");
                } else {
                    sqlQuery.append(" AND MocIsNew = " + Utils.formatToSQL(context, modTypeInt));
                }
            }

            // The second branch runs only with a text filter; a modification type alone is handled
            // entirely by the first branch.
            if (StringUtils.isNotEmpty(filter)) {
            sqlQuery.append(" UNION ALL ");

            sqlQuery.append("SELECT MocID, MocUpdateDate, MocKeyFldValues, MocIsNew, MocPolitique, MocOrder, MfcID, fld.FldSql, MfcOldValue, MfcNewValue, MfcNewFldID, MocNewObjID ");
            sqlQuery.append("FROM MetadataObjectChange moc ");
            sqlQuery.append("JOIN MetaDataFieldChange mfc ON moc.MocID = mfc.MfcMocID ");
            sqlQuery.append("LEFT OUTER JOIN Field fld ON mfc.MfcFldID = fld.FldID ");
            sqlQuery.append("WHERE ");
            sqlQuery.append("(moc.MocObjID = " + objIDFormat + " or moc.mocNewObjID = " + objIDFormat + ")");
            sqlQuery.append(" AND MocMdtID = " + mdtIDFormat);
            if (StringUtils.isNotEmpty(filter)) {
                // On SQL Server the value columns are compared as they are, without UPPER; other
                // databases upper-case both value columns before the LIKE.
                if (context.isDbMsSqlServer()) {
                    sqlQuery.append(" AND (MfcNewValue like " + filterFormat);
                    sqlQuery.append(" OR MfcOldValue like " + filterFormat + ")");
                } else {
                    sqlQuery.append(" AND (UPPER(MfcNewValue) like " + filterFormat);
                    sqlQuery.append(" OR UPPER(MfcOldValue) like " + filterFormat + ")");
                }
                // Excludes changes whose key values already matched in the first branch, so UNION
                // ALL does not return the same row twice; null key values are allowed explicitly
                // because NOT LIKE on null never evaluates to true.
                sqlQuery.append(" AND (MocKeyFldValues is null OR UPPER(MocKeyFldValues) not like " + filterFormat + ")");
            }
            if (StringUtils.isNotEmpty(modType)) {
                Integer modTypeInt = Integer.parseInt(modType);
                if (modTypeInt == 2) {
                    sqlQuery.append(" AND MocUpdateDate is not null");
                } else {
                    sqlQuery.append(" AND MocIsNew = " + Utils.formatToSQL(context, modTypeInt));
                }
            }
            }
        }
        // The ORDER BY applies to the whole result, including the union, and the grouping loop
        // below depends on it: rows of one MocID must be adjacent for each group to be built once.
        sqlQuery.append(" ORDER BY MocID");

        // Column names passed here are the keys used to read each row; the field name is read back
        // under "MfcFldID:FldSql", not "FldSql".
        Vector<Hashtable> selectedObjectChanges = MetaDataObjectChangeBean.listSQL(context,
                new String[]{"MocID", "MocUpdateDate", "MocKeyFldValues", "MocIsNew", "MocPolitique", "MocOrder", "MfcID", "MfcFldID:FldSql", "MfcOldValue", "MfcNewValue", "MfcNewFldID",
                        "MocNewObjID"}, sqlQuery.toString());

        // Ends up with one map per MocID, each holding its field changes under "MocMapFields".
        ArrayList<HashMap<String, Object>> res = new ArrayList<HashMap<String, Object>>();
        if (!selectedObjectChanges.isEmpty()) {
            /* Structure result 
             VECTOR 
             HASHMAP('MocID', 'MocUpdateDate', 'MocKeyFldvalues' 'MocMapFields', ..) 
             HASHMAP
             ARRAYLIST
             HASHMAP ('MfcID', 'MfcFldID', 'MfcOldValue', 'MfcNewValue', ...)
             HASHMAP ('MfcID', 'MfcFldID', 'MfcOldValue', 'MfcNewValue'...)
             .....
             */

            String oldMocID = "";
            // These three accumulators carry the group being built from one row to the next; i
            // counts the rows already seen.
            ArrayList<HashMap<String, Object>> mocMapFields = new ArrayList<HashMap<String, Object>>();
            HashMap<String, Object> mocField = new HashMap<String, Object>();
            HashMap<String, Object> mocMap = new HashMap<String, Object>();
            int i = 0;

            //Go through all selection rows for MetaDataFieldChange.
            for (Hashtable<String, Object> selectedObjectChange : selectedObjectChanges) {
                String mocID = (String) selectedObjectChange.get("MocID");

                // A MocID different from the previous row starts a new group. The first row always
                // differs because oldMocID starts as "", and the i > 0 check keeps the still-empty
                // initial map out of res. Example: MocIDs A, A, B close group A (two fields) on
                // the third row, and B is added after the loop.
                if (!oldMocID.equals(mocID)) {
                    if (i > 0) {
                        mocMap.put("MocMapFields", mocMapFields);
                        res.add(mocMap);
                    }

                    //initialize MocMap
                    mocMap = (HashMap<String, Object>) mocMap.clone();
                    // A fresh map is needed, not a cleared one, because the previous map is
                    // already referenced from res and would otherwise be overwritten.
                    mocMap = new HashMap<String, Object>();

                    // This is a new entry for MetaDataObjectChange (top level of JSON structure)
                    mocMap.put("MocID", mocID);

                    //MocKeyFldValues
                    String mocKeyFldValues = (String) selectedObjectChange.get("MocKeyFldValues");
                    // Key values are stored with "#_#" between parts; they are shown with "/"
                    // instead.
                    mocKeyFldValues = StringUtils.replace(mocKeyFldValues, "#_#", "/");

                    mocMap.put("MocKeyFldValues", mocKeyFldValues);

                    //MocIsNew
                    int mocIsNew = 0;
                    // Oracle returns this numeric column as BigDecimal and other databases as
                    // Integer; it is normalized to an int here because getDifferencesAsJson casts
                    // it straight to Integer.
                    if (context.isDbOracle()) {
                        mocIsNew = ((BigDecimal) selectedObjectChange.get("MocIsNew")).intValue();
                    } else {
                        mocIsNew = (Integer) selectedObjectChange.get("MocIsNew");
                    }
                    mocMap.put("MocIsNew", mocIsNew);

                    //MocPolitic
                    String mocPolitic = (String) selectedObjectChange.get("MocPolitique");
                    // A null or empty politique is stored as "" so the JSON shows an empty string
                    // rather than the text null.
                    if (Utils.isEmpty(mocPolitic)) {
                        mocPolitic = "";
                    }
                    mocMap.put("MocPolitique", mocPolitic);

                    //Reset the sub-lists.
                    mocMapFields = (ArrayList<HashMap<String, Object>>) mocMapFields.clone();
                    mocMapFields = new ArrayList<HashMap<String, Object>>();
                    mocField = (HashMap<String, Object>) mocField.clone();
                    mocField = new HashMap<String, Object>();

                    // A non-null MocUpdateDate means the change has been applied.
                    Date mocUpdateDate = (Date) selectedObjectChange.get("MocUpdateDate");
                    // Only whether the date is set is kept, as a Boolean; getDifferencesAsJson
                    // writes it as "Applied".
                    mocMap.put("MocUpdateDate", new Boolean(mocUpdateDate != null));

                    String mfcID = (String) selectedObjectChange.get("MfcID");
                    mocField.put("MfcID", mfcID);
                    // The field name comes from the left-joined Field table; when no Field row
                    // matched it is empty, and the value of MfcNewFldID is used instead.
                    String mfcFldSql = (String) selectedObjectChange.get("MfcFldID:FldSql");
                    if (StringUtils.isEmpty(mfcFldSql)) {
                        mfcFldSql = (String) selectedObjectChange.get("MfcNewFldID");
                    }
                    mocField.put("FldSql", mfcFldSql);

                    Object mfcOldValue = selectedObjectChange.get("MfcOldValue");
                    // A value column can come back as a Clob or as a String; both helpers apply
                    // the same maximum-size rule and turn null into "".
                    if (mfcOldValue instanceof Clob) {
                        mocField.put("MfcOldValue", getContentFromClob(context, (Clob) mfcOldValue, mfcID, "MfcOldValue", lngID));
                    } else {
                        mocField.put("MfcOldValue",
                                getContentFromString(context, (String) selectedObjectChange.get("MfcOldValue"), mfcID, "MfcOldValue", lngID));
                    }

                    Object mfcNewValue = selectedObjectChange.get("MfcNewValue");
                    if (mfcNewValue instanceof Clob) {
                        mocField.put("MfcNewValue", getContentFromClob(context, (Clob) mfcNewValue, mfcID, "MfcNewValue", lngID));
                    } else {
                        mocField.put("MfcNewValue",
                                getContentFromString(context, (String) selectedObjectChange.get("MfcNewValue"), mfcID, "MfcNewValue", lngID));
                    }
                    // Only the first field change of a group is added in this branch; later rows
                    // with the same MocID add theirs in the else branch.
                    mocMapFields.add(mocField);

                } else {
                    //The objChange ID is the same ...

                    // no need to process anything on the upper structures (MocMap,, NoKeyFldValues ...)

                    //Reset the sub-lists.
                    mocField = (HashMap<String, Object>) mocField.clone();
                    // Each field change needs its own map, because the previous one is already
                    // held by mocMapFields.
                    mocField = new HashMap<String, Object>();

                    //Add these lines for each independent rows.
                    String mfcID = (String) selectedObjectChange.get("MfcID");
                    mocField.put("MfcID", mfcID);

                    String mfcFldSql = (String) selectedObjectChange.get("MfcFldID:FldSql");
                    if (StringUtils.isEmpty(mfcFldSql)) {
                        mfcFldSql = (String) selectedObjectChange.get("MfcNewFldID");
                    }
                    mocField.put("FldSql", mfcFldSql);

                    Object mfcOldValue = selectedObjectChange.get("MfcOldValue");
                    if (mfcOldValue instanceof Clob) {
                        mocField.put("MfcOldValue", getContentFromClob(context, (Clob) mfcOldValue, mfcID, "MfcOldValue", lngID));
                    } else {
                        mocField.put("MfcOldValue",
                                getContentFromString(context, (String) selectedObjectChange.get("MfcOldValue"), mfcID, "MfcOldValue", lngID));
                    }

                    Object mfcNewValue = selectedObjectChange.get("MfcNewValue");
                    if (mfcNewValue instanceof Clob) {
                        mocField.put("MfcNewValue", getContentFromClob(context, (Clob) mfcNewValue, mfcID, "MfcNewValue", lngID));
                    } else {
                        mocField.put("MfcNewValue",
                                getContentFromString(context, (String) selectedObjectChange.get("MfcNewValue"), mfcID, "MfcNewValue", lngID));
                    }
                    mocMapFields.add(mocField);
                }

                //Set important temp variables for the calculation.
                oldMocID = mocID;

                //Increase counter.
                i++;
            } // for

            //Last group.
            if (!mocMap.isEmpty()) {
                // The last group is never closed inside the loop, since no later MocID change
                // triggers it, so it is added here.
                mocMap.put("MocMapFields", mocMapFields);
                res.add(mocMap);
            }
        }

        ArrayList<String> keyFields = new ArrayList<String>();
        ArrayList<String> ignoredFields = new ArrayList<String>();

        // Key and ignored fields are looked up only when an object id was given; otherwise both
        // lists stay empty.
        if (objID != null) {
            String objSql = null;
            try {
                ObjectsBean objBean = context.getDataDictionary().getTable("id", objID);
                if (objBean == null) {
                    // When the data dictionary has no table for this id, the id itself is used as
                    // the object's SQL name; a FieldNotInitializedException leaves objSql null.
                    objSql = objID;
                } else {
                    objSql = objBean.getObjSql();
                }
            } catch (FieldNotInitializedException fnie) {
                // Ignore it.
            }

            try {
                // Any failure while reading the metadata is logged and leaves the lists empty, so
                // the differences are still returned.
                MiriroBaseMetaData emb = MiriroBaseMetaData.createMetaDataFromObjSql(objSql, context);
                keyFields = emb.getKeyFields();
                ignoredFields = emb.getIgnoreFields();
            } catch (Exception e) {
                logger.error("Could not retrieve keyFields from object: " + objID, e);
            }
        }

        // Paging is applied after grouping, so a page holds up to 50 object changes, however many
        // field rows each has.
        String json = getDifferencesAsJson(res, page, keyFields, ignoredFields);
        return json;
    }

    /**
     * Return the value of a CLOB.
     * @param clobContent The CLOB content.
     * @param mfcID The identifier making the CLOB value.
     * @param mfcField Field name.
     * @param lngID The user language.
     * @return The CLOB String.
     */
    private static String getContentFromClob(FlContext context, Clob clobContent, String mfcID, String mfcField, String lngID) {
        // A null CLOB, or one that cannot be read, yields "".
        String content = "";

        if (clobContent != null) {
            // 100 characters is the default display limit; a missing parameter, which makes
            // parseInt fail on null, or a non-numeric one is logged and keeps 100.
            int maxSize = 100;
            try {
                maxSize = Integer.parseInt(context.getContextParameter("MetadataTransfer.Differences.MaxSizeToDisplay"));
            } catch (NumberFormatException e1) {
                logger.error("Error when getting the MaxSizeToDisplay from context", e1);
            } catch (FrontlineException e1) {
                logger.error("Error when getting the MaxSizeToDisplay from context", e1);
            }
            try {
                // Values longer than the limit are replaced by an HTML link that calls show_detail
                // with the change id and the column name, plus a localized message. For example,
                // with a limit of 100, a 250-character CLOB becomes the link and an 80-character
                // one is returned as text.
                if ((int) clobContent.length() > maxSize) {
                    content = "<a href=\"#\" onClick=\"show_detail('" + mfcID + "','" + mfcField + "');return false;\"><img/ src=\""
                            + context.getContextName() + "/admin/metadatatransfer/icons/detail.gif\" alt=\"detail\" title=\"detail\">&nbsp;"
                            + Utils.getMessage(context, lngID, "FFFFF", false, "La valeur est trop grande. Cliquez pour l\\'afficher") + "</a>";
                } else {
                    // Clob positions start at 1, so this reads the whole content; the length is
                    // cast to int.
                    content = clobContent.getSubString(1, (int) clobContent.length());
                }
            } catch (SQLException e) {
                logger.error("SQLException on getting value from Clob", e);
            }
        }

        return content;
    }

    /**
     * Return the value of a String (could happen when a CLOB is appended to this String).
     * @param content The String content.
     * @param mfcID The identifier making the Clob value.
     * @param mfcField Field name.
     * @param lngID The user language.
     * @return The String.
     */
    private static String getContentFromString(FlContext context, String content, String mfcID, String mfcField, String lngID) {
        // Same limit and link as getContentFromClob, applied to a value that arrived as a String.
        if (content != null) {
            int maxSize = 100;
            try {
                maxSize = Integer.parseInt(context.getContextParameter("MetadataTransfer.Differences.MaxSizeToDisplay"));
            } catch (NumberFormatException e1) {
                logger.error("Error when getting the MaxSizeToDisplay from context", e1);
            } catch (FrontlineException e1) {
                logger.error("Error when getting the MaxSizeToDisplay from context", e1);
            }
            // Exactly maxSize characters is still returned as text; only longer values become the
            // link.
            if (content.length() > maxSize) {
                content = "<a href=\"#\" onClick=\"show_detail('" + mfcID + "','" + mfcField + "');return false;\"><img/ src=\"" + context.getContextName()
                        + "/admin/metadatatransfer/icons/detail.gif\" alt=\"detail\" title=\"detail\">&nbsp;"
                        + Utils.getMessage(context, lngID, "FFFFF", false, "La valeur est trop grand. Cliquez pour l\\'afficher") + "</a>";
            }
        } else {
            // Null becomes "" so the JSON writer and encodeURIComponent always receive a string.
            content = "";
        }
        return content;
    }

    /**
     * Returns a pagined result of the object differences based on a ready-built vector keeping the results of the SQL request.
     * @param res Result of the SQL.
     * @param page page to retrieve
     * @param keyFields Key fields (to be encode in json).
     * @param ignoredFields ignored fields (to be encode in json)
     * @return the requested page of differences as a JSON string.
     */
    @SuppressWarnings("unchecked")
    public static String getDifferencesAsJson(ArrayList<HashMap<String, Object>> res, int page, ArrayList<String> keyFields, ArrayList<String> ignoredFields) {
        // Pages hold 50 groups and page is 1-based. For example, 120 groups give 2 full pages plus
        // a remainder of 20, so nbPages is 3.
        int result = res.size();
        int nbPages = res.size() / 50;
        int rest = res.size() % 50;
        if (rest > 0) {
            nbPages = nbPages + 1;
        }
        // min is the first index of the page and max the exclusive end, capped at the group count.
        // Page 3 of 120 gives min 100 and max 120; a page past the end, such as 4, gives min 150
        // and max 120, so the loop adds no objects.
        int min = (page - 1) * 50;
        int max = (page - 1) * 50 + 50 > result ? result : (page - 1)
                * 50 + 50;
        String json = "{\"Objects\" : [";

        for (int i = min; i < max; i++) {

            HashMap<String, Object> selectedObjectChange = res.get(i);
            String mocID = (String) selectedObjectChange.get("MocID");

            // A comma is written before every object except the first on the page.
            if (i > min) {
                json += ", ";
            }
            json += "{\"MocID\" : \"" + mocID + "\", ";

            String mocKeyFldValues = (String) selectedObjectChange.get("MocKeyFldValues");
            // Key values are escaped with escapeJava so quotes and backslashes inside them do not
            // break the JSON string; a null key gives "".
            json += "\"MocKey\" : \"" + ((mocKeyFldValues == null) ? "" : StringEscapeUtils.escapeJava(mocKeyFldValues)) + "\", ";

            // Relies on getDifferences having stored MocIsNew as an Integer on every database.
            int mocIsNew = (Integer) selectedObjectChange.get("MocIsNew");
            // Written as the string "true" or "false", and true only when MocIsNew is exactly 1.
            json += "\"MocIsNew\" : \"" + (mocIsNew == 1) + "\", ";

            String mocPolitic = (String) selectedObjectChange.get("MocPolitique");
            json += "\"MocPolitic\" : \"" + mocPolitic + "\",";

            Boolean mocUpdateDate = (Boolean) selectedObjectChange.get("MocUpdateDate");
            // A missing flag counts as not applied.
            json += "\"Applied\" : \"" + ((mocUpdateDate == null) ? false : mocUpdateDate.booleanValue()) + "\",";

            json += "\"MocChangedFields\" : " + "[";

            ArrayList<HashMap<String, Object>> mocFields = (ArrayList<HashMap<String, Object>>) selectedObjectChange.get("MocMapFields");
            int j = 0;
            // The j counter places commas between field changes within one object.
            for (HashMap<String, Object> mocField : mocFields) {
                if (j > 0) {
                    json += ", ";
                }

                String mfcID = (String) mocField.get("MfcID");
                json += "{\"MfcID\" : \"" + mfcID + "\", ";
                String mfcFldSql = (String) mocField.get("FldSql");
                json += "\"FldSql\" : \"" + mfcFldSql + "\", ";

                String mfcOldValue = (String) mocField.get("MfcOldValue");
                // Old and new values are percent-encoded, so quotes, line breaks and the HTML
                // detail link travel safely inside the JSON string.
                mfcOldValue = encodeURIComponent(mfcOldValue);

                json += "\"MfcOldValue\" : \"" + mfcOldValue + "\", ";
                String mfcNewValue = (String) mocField.get("MfcNewValue");
                mfcNewValue = encodeURIComponent(mfcNewValue);

                json += "\"MfcNewValue\" : \"" + mfcNewValue + "\"}";

                j++;
            }
            json += "]}";
        }
        // Result is the total number of groups across all pages, not the number written on this
        // page.
        json += "], \"Result\": " + result + ", \"NbPages\" : " + nbPages + ", \"Page\" : " + page;
        // Key fields go into one comma-separated string, so ["A", "B"] is written as "A, B" and an
        // empty list as "".
        json += ", \"KeyFields\" : \"";
        boolean doComma = false;
        for (String keyField : keyFields) {
            if (doComma) {
                json += ", ";
            } else {
                doComma = true;
            }
            json += keyField;
        }

        json += "\", \"IgnoredFields\" : \"";
        // A null list is written as the text "empty", while an empty list is written as an empty
        // string.
        if (ignoredFields != null) {
            boolean isMulti = false;
            for (String ignoredField : ignoredFields) {
                if (isMulti) {
                    json += ", ";
                } else {
                    isMulti = true;
                }
                json += ignoredField;
            }
        } else {
            json += "empty";
        }

        json += "\"}";

        return json;
    }

    private static String encodeURIComponent(String text) {
        String result = null;
        try {
            // URLEncoder uses form encoding, so the "+" it writes for a space becomes %20, and ! '
            // ( ) ~ are turned back into plain characters, giving output in the style of
            // JavaScript's encodeURIComponent. For example, "a b(c)" becomes "a%20b(c)".
            result = URLEncoder.encode(text, "UTF-8").replaceAll("\\+", "%20").replaceAll("\\%21", "!").replaceAll("\\%27", "'").replaceAll("\\%28", "(")
                    .replaceAll("\\%29", ")").replaceAll("\\%7E", "~");
        }
        catch (Exception e) {
            // On any failure, including a null text, the input is returned unchanged.
            result = text;
        }
        return result;
    }

    private static boolean isLargeTextField() {
        return true;
    }

    /**
     * Retrieves the global differences per object of a metadata transfer as a JSON string from the database.
     * The structure of the retrieved differences json string is like this:
     * <pre>
     * {"Objects": [
     * {"ObjID":, "ObjSql":, "NbCreation", "NbModification", "ObjPolitic", "Appl":},
     * ...
     * {}]}
     * <pre>
     * @param session the servlet session. 
     * @param context the current Frontline context.
     * @param mdtID the metadata transfer module ID from where the differences will be listed.
     * @return the global differences occurred inside the metadata transfer as a JSON string.
     */
    public static String getGlobalDifferences(HttpSession session, FlContext context, String mdtID) {
        // The JSON is written by hand, and the closing "]}" is added after the try block, so a
        // failure still returns valid JSON with the objects built so far.
        String json = "{\"Objects\": [";        
        
        String mdtIDFormat = Utils.formatToSQL(context, mdtID);
        
        //Creates the SQL to retrieve the politics for a given object in the current metadata transfer.
        StringBuilder pstmtQuery = new StringBuilder();
        // The politique query is prepared once and reused for every object; only the object id and
        // object SQL name are bound per row, and GROUP BY returns each politique value once.
        pstmtQuery.append("select MocPolitique from MetaDataObjectChange ");
        pstmtQuery.append("where MocMdtID = ");
        pstmtQuery.append(mdtIDFormat);
        pstmtQuery.append(" and (MocObjID = ? or MocNewObjID = ?) ");
        pstmtQuery.append("group by MocPolitique");
        
        Connection conn = null; 
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        
        try {
            //Defines the reference ID to be applied; to be used in the final result.
            String refAppID = context.getDataDictionary().getRefIdByCode("MocPolitique", "APPL");
            String refNAID = context.getDataDictionary().getRefIdByCode("MocPolitique", "NOACT");
            
            // The connection, statement and result set are closed in the finally block.
            conn = context.getConnection();
            pstmt = conn.prepareStatement(pstmtQuery.toString());
            
            StringBuilder sqlQuery = new StringBuilder();
            
            //Select all the object differences that occurred in the given transfer.
            sqlQuery.append("SELECT ");
            // Two grouped subqueries are combined: creations (MocIsNew = 1) and modifications
            // (MocIsNew = 0), each counted per object, with count(MocUpdateDate) counting only
            // applied changes.
            sqlQuery.append("Modification.ObjID as modObjID, ");
            sqlQuery.append("Creation.ObjID as CreObjID, ");
            sqlQuery.append("Modification.ObjSql as modObjSql, ");
            sqlQuery.append("Creation.ObjSql as creObjSql, ");
            sqlQuery.append("Creation.newObjID as creNewObjSql, ");
            sqlQuery.append("nbCreation, ");
            sqlQuery.append("nbModification, ");
            sqlQuery.append("Creation.nbApplied as creNbApplied, ");
            sqlQuery.append("Modification.nbApplied as modNbApplied ");
            sqlQuery.append("FROM (");
            sqlQuery.append("\tSELECT ObjSql, ObjID, MocNewObjID as newObjID, ");
            sqlQuery.append("   COUNT(*) AS NbCreation, count(MocUpdateDate) as nbApplied");
            sqlQuery.append("\tFROM MetaDataObjectChange Moc");
            // The outer join keeps creations whose object is not in Objects; their ObjSql and
            // ObjID are null, and they are told apart by MocNewObjID.
            sqlQuery.append("\tLEFT OUTER JOIN Objects Obj ON Moc.MocObjID = ObjID");            
            sqlQuery.append("\tWHERE MocMdtID = " + mdtIDFormat);
            sqlQuery.append("\tAND MocIsNew = 1");
            sqlQuery.append("\tGROUP BY ObjSql, MocNewObjID, ObjID");
            sqlQuery.append(") Creation ");
            // FULL JOIN keeps objects that have only creations or only modifications, leaving the
            // other side's columns null.
            sqlQuery.append("FULL JOIN (");
            sqlQuery.append("\tSELECT ObjSql, ObjID, null as newObjID, ");
            sqlQuery.append("   COUNT(*) AS NbModification, count(MocUpdateDate) as nbApplied");
            sqlQuery.append("\tFROM MetaDataObjectChange Moc");
            // Modifications are counted only for objects present in Objects, because of the inner
            // join.
            sqlQuery.append("\tINNER JOIN Objects Obj ON Moc.MocObjID = ObjID");
            sqlQuery.append("\tWHERE MocMdtID = " + mdtIDFormat);
            sqlQuery.append("\tAND MocIsNew = 0");
            sqlQuery.append("\tGROUP BY ObjSql, ObjID");
            sqlQuery.append(") Modification ");
            // Rows are matched on ObjSql, so creation rows with a null ObjSql never match and come
            // out as rows of their own.
            sqlQuery.append("ON Creation.ObjSql = Modification.ObjSql ");
            sqlQuery.append("ORDER BY Modification.ObjSql");

            Vector<Hashtable<?,?>> globalDifferences = MetaDataObjectChangeBean.listSQL(context,
                    new String[]{"modObjID","creObjID","modObjSql",
                    "creObjSql", "creNewObjSql", "nbCreation", "nbModification", "creNbApplied", "modNbApplied"},
                            sqlQuery.toString());
            
            sqlQuery = new StringBuilder();
                                
            int i = 0;
            for(Hashtable globalDifference: globalDifferences) {

                if (i > 0) {
                    json += "," ;
                }
                
                // The id and SQL name come from the modification side when it is present,
                // otherwise from the creation side.
                String objID = (String)globalDifference.get("modObjID");
                if (StringUtils.isEmpty(objID)) {
                    objID = StringUtils.defaultString((String)globalDifference.get("creObjID"));
                }
                
                String objSql = (String)globalDifference.get("modObjSql");                
                if (StringUtils.isEmpty(objSql)) {
                    objSql = (String)globalDifference.get("creObjSql");
                }
                
                String finalObjID = objID;
                
                // With no SQL name on either side, the change creates an object unknown to
                // Objects; its new object id is used both as the displayed SQL name and as the
                // ObjID in the JSON.
                if (StringUtils.isEmpty(objSql)) {
                    objSql = (String)globalDifference.get("creNewObjSql");
                    finalObjID = objSql;
                }
 
                // Applied counts from both sides are added, with a missing side counting 0; they
                // are read as Number because drivers return different numeric types.
                Number creNbApplied = (Number) globalDifference.get("creNbApplied");
                Number modNbApplied = (Number) globalDifference.get("modNbApplied");                
                int numApplied = (creNbApplied == null? 0 : creNbApplied.intValue())
                    + (modNbApplied == null? 0 : modNbApplied.intValue());

                String objName = null;
                try {
                    // A failed lookup is logged and leaves objName null, so only the SQL name is
                    // displayed.
                    ObjectsBean objBean = context.getDataDictionary().getTable("id", objID);
                    if (objBean != null) {
                    try {
                        objName = objBean.getObjDisplayLabel(); 
                        // The display label is passed through the message lookup; when that yields
                        // nothing, ObjDisplay is used instead.
                        objName = Utils.getMessage(session, objName, "");

                    } catch (FieldNotInitializedException fnie) {
                        // Ignore it.
                    }

                    if (StringUtils.isEmpty(objName)) {
                        objName = objBean.getObjDisplay();
                    }
                    }
                } catch (FrontlineException e) {
                    logger.error("Error retrieving object name", e);
                }

                // A side missing from the full join gives a null count, treated as 0.
                int nbCreation = (globalDifference.get("nbCreation") == null)? 0 : ((Number)globalDifference.get("nbCreation")).intValue(); 
                int nbModification = (globalDifference.get("nbModification") == null)? 0 : ((Number)globalDifference.get("nbModification")).intValue(); 
                
                boolean hasApp = false;
                boolean hasNA  = false;
                String objPolitic = null;
                
                // The second parameter is compared with MocNewObjID, so for new objects objSql
                // carries the new object id set above.
                pstmt.setString(1, objID);
                pstmt.setString(2, objSql);
                                                
                rs = pstmt.executeQuery();
                while (rs.next()) {
                    String refID = rs.getString(1);
                    if (refAppID.equals(refID)) {
                        hasApp = true;
                    }
                    
                    if (refNAID.equals(refID)) {
                        hasNA = true;
                    }
                }            
                // Each iteration closes its own result set before the statement is executed again
                // for the next object.
                rs.close();
                
                //Defines the politic.
                if (!(hasApp ^ hasNA)) {
                    //Political " mix".
                    objPolitic = "_MIX_";
                } else {
                    // At this point exactly one flag is true, so hasApp alone picks the id.
                    objPolitic = (hasApp? refAppID: refNAID);                
                }

                final String finalSqlStr;
                // With a display name the label reads "Name (SQL)"; otherwise it is the SQL name
                // alone.
                if (StringUtils.isNotEmpty(objName)) {
                    finalSqlStr = objName + " (" + objSql + ")";
                } else {
                    finalSqlStr = objSql;
                }                    
                
                // The creation and modification counts are JSON numbers, while ObjPolitic and Appl
                // are written as strings.
                json += "{\"ObjID\" : \"" + finalObjID + "\", \"ObjSql\" : \"" + finalSqlStr + "\", \"NbCreation\" : " + nbCreation +
                        ", \"NbModification\" : " + nbModification + ", \"ObjPolitic\": \"" + objPolitic + "\", \"Appl\": \"" + numApplied + "\"}";
                i++; 
            }
        } catch(FrontlineException e) {
            // Errors are logged and the loop stops, leaving the objects already written in the
            // result.
            logger.error("Error while getting global differences for MdtID [" + mdtID + "]", e);
        } catch(SQLException sqle) {
            logger.error("SQL Exception while getting global differences", sqle);
        } finally {
            // Each close has its own try, so a null or already closed resource does not prevent
            // the others from closing.
            try { rs.close(); } catch (Exception e) {}
            try { pstmt.close(); } catch (Exception e) {}
            try { conn.close(); } catch (Exception e) {}
        }
        
        json += "]}";
        return json;
    }        
}
