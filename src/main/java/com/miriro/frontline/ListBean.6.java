package com.miriro.frontline;
import com.miriro.frontline.navigation.MiriroBigTabsNavigation;
import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.transfer.MiriroMetaData;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.management.BadStringOperationException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@MiriroMetaData
public class ListBean extends BasicBean implements FrontlineLoadable {

    private static final Log logger = LogFactory.getLog(ListBean.class);
    private String lstCode = null;
    private String lstObjID = null;
    private Date lstUpd = null;
    private Filter resultFilter = null;
    private ResultZone resultZone = null;
    private SearchZone searchZone = null;

    /**
     * Passes when there are no mandatory groups. Otherwise at least one group must be satisfied by
     * the names of the request parameters. Only the presence of a name counts, not its value. Each
     * matching name counts one field down from the group's required number. For example, a group
     * needing 2 reaches 1 and then 0, and the method returns true. A group with a required number
     * of 0 or less still needs one matching parameter, because the count is only checked after a
     * match.
     */
    public boolean isValid(HttpServletRequest pRequest) {
        if ((searchZone != null) && (searchZone.mandatoryGroups != null) && !searchZone.mandatoryGroups.isEmpty()) {
            HashMap<String, Integer> mdGps = new HashMap<String, Integer>();
            for (String idMdGp : searchZone.mandatoryGroups.keySet()) {
                mdGps.put(idMdGp, ((MandatoryGroup) searchZone.mandatoryGroups.get(idMdGp)).getNbFldRequired());
            }
            // Counting starts from a per-call copy of the required numbers, so the MandatoryGroup
            // objects are never decremented.
            Enumeration enNameParam = pRequest.getParameterNames();
            ArrayList<String> params = new ArrayList<String>();
            while (enNameParam.hasMoreElements()) {
                String key = (String) enNameParam.nextElement();
                if (!contains(params, key)) {
                    params.add(key);
                    for (String idMdGp : searchZone.getMandatoryGroups().keySet()) {
                        if (!((MandatoryGroup) searchZone.mandatoryGroups.get(idMdGp)).getFlds().containsKey(key)) {
                            continue;
                        } else {
                            int cpt = ((Integer) mdGps.get(idMdGp)).intValue() - 1;
                            logger.debug("isValid() " + key + ":" + pRequest.getParameter(key) + " > " + idMdGp + ":" + cpt);
                            // The first group to reach 0 ends the check. Any remaining parameters
                            // are not inspected.
                            if (cpt <= 0) {
                                return true;
                            } else {
                                mdGps.put(idMdGp, cpt);
                            }
                        }
                    }
                }
            }
            // When no group reaches 0, the log lists each group as remaining/required.
            String msg = "";
            for (String idMdGp : mdGps.keySet()) {
                msg += idMdGp + "=" + mdGps.get(idMdGp) + "/" + ((MandatoryGroup) searchZone.mandatoryGroups.get(idMdGp)).getNbFldRequired() + ", ";
            }
            // Removes the trailing ", " left after the last group.
            if (msg.length() > 2) {
                msg = msg.substring(0, msg.length() - 2);
            }
            logger.info("search on list " + lstCode + " can't be done because no mandatory group is valid (<=0): " + msg);
            return false;
        }
        return true;
    }

    /**
     * Reads the page size and page number from the big-tabs navigation, which is scoped by lstCode
     * when the list is embedded. A missing or non-numeric value falls back to 0.
     */
    public Vector getResultData(HttpSession pSession, HttpServletRequest pRequest, boolean fConsiderDefaultValue) throws FrontlineException, BadStringOperationException {

        FlRequest flRequest = new FlRequest(pRequest);

        MiriroBigTabsNavigation ebtn = isEmbedded() ? new MiriroBigTabsNavigation(flRequest, lstCode) : new MiriroBigTabsNavigation(flRequest);
        String strQty = ebtn.getBigTabsParameterValue(MiriroBigTabsNavigation.BigTabsParams.NumItemsPerPage);
        String strPage = ebtn.getBigTabsParameterValue(MiriroBigTabsNavigation.BigTabsParams.PageNumber);
        int nQty = 0;
        try {
            nQty = Integer.parseInt(strQty);
        } catch (Exception ex) {
        }
        int nPage = 0;
        try {
            nPage = Integer.parseInt(strPage);
        } catch (Exception ex) {
        }

        return getResultData(pSession, pRequest, nPage, nQty, fConsiderDefaultValue);
    }

    public Vector getResultData(HttpSession pSession, HttpServletRequest pRequest, int pageNumber, int quantity, boolean fConsiderDefaultValue) throws FrontlineException, BadStringOperationException {
        // The page size serves as both the offset step and the fetch size.
        return getResultData(pSession, pRequest, pageNumber, quantity, quantity, fConsiderDefaultValue);
    }

    /**
     * quantity drives the offset and realQuantity drives the number of rows fetched, so the two
     * can differ.
     */
    public Vector getResultData(HttpSession pSession, HttpServletRequest pRequest, int pageNumber, int quantity, int realQuantity, boolean fConsiderDefaultValue) throws FrontlineException, BadStringOperationException {
        return getResultData(pSession, pRequest, pageNumber, quantity, realQuantity, fConsiderDefaultValue, (String[][]) null);
    }

    /**
     * Builds the result page for this list. The filters are applied in a fixed order: the search
     * zone, then the result filter, then additionalQuery. Returns null when there is no object SQL
     * or no used fields.
     */
    public Vector getResultData(HttpSession pSession, HttpServletRequest pRequest, int pageNumber, int quantity, int realQuantity, boolean fConsiderDefaultValue, String[][] additionalQuery) throws FrontlineException, BadStringOperationException {
        if (resultZone == null) {
            parse();
        }

        // A request that fails the mandatory-group check is rejected before any query is built.
        if (!isValid(pRequest)) {
            throw new BadStringOperationException("mandatory group not valid");
        }

        FlRequest flRequest = new FlRequest(pRequest);
        // A defaultSearch value is copied onto the first field of the search zone, at row 0 and
        // column 0, as a request attribute.
        String defaultSearch = flRequest.getRequestParameterOrAttribute("defaultSearch");
        if (defaultSearch != null && searchZone.getField(0, 0) != null) {
            flRequest.setAttribute(searchZone.getField(0, 0).getName(), defaultSearch);
        }

        Vector vectResult = null;
        if (resultZone.hasCustomQuery()) { // Use custom query
            // The offset is pageNumber * quantity, and the limit is one more than the page size.
            // For example, page 2 with quantity 20 starts at row 40 and asks for 21 rows. A
            // quantity of 0 is passed through as 0 rather than becoming 1.
            vectResult = resultZone.runCustomQuery(pSession, flRequest, pageNumber * quantity, quantity == 0 ? 0 : quantity + 1);
        } else {
            String strObjSql = null;
            if (lstObjID != null) {
                strObjSql = context.getDataDictionary().getTable("id", lstObjID).getObjSql();
            }
            if (strObjSql != null) {

                String[][] strQuery = (String[][]) null;
                if (searchZone != null) {
                    strQuery = searchZone.getQuery(pRequest, fConsiderDefaultValue);
                }

                if (resultFilter != null) {
                    String[][] tmpQuery = resultFilter.getQuery(pSession, pRequest);
                    strQuery = Utils.concatQuery(strQuery, tmpQuery, null);
                }

                if (additionalQuery != null) {
                    strQuery = Utils.concatQuery(strQuery, additionalQuery, null);
                }

                if ((resultZone != null) && (resultZone.getUsedFields() != null) && !resultZone.getUsedFields().isEmpty()) {

                    Vector vectFields = resultZone.getUsedFields();
                    // The used fields and preview fields are merged through a set to drop
                    // duplicates. This means the column order is not kept.
                    HashSet hashVect = new HashSet(vectFields);
                    Vector prvwFields = resultZone.getPreviewFields();
                    if (prvwFields != null) {
                        hashVect.addAll(resultZone.getPreviewFields());
                    }
                    vectFields = new Vector(hashVect);
                    // The array is sized for the used fields only. If the preview fields add
                    // columns, toArray allocates a larger array.
                    String[] strFields = (String[]) vectFields.toArray(new String[resultZone.getUsedFields().size()]);
                    String[] strOrderBy = resultZone.getOrderBy(pRequest);

                    logger.debug("[ListBean.getResultData()]");
                    Utils.showQuery(strFields, strQuery);
                    Utils.showQuery(strOrderBy, (String[][]) null);

                    // The sort field must be part of the fields list. We include it here.
                    strFields = mergeTab(strFields, strOrderBy);
                    if (logger.isDebugEnabled()) {
                        // The SQL text is built only for the debug log. The query itself is run by
                        // listSummary.
                        String SQL = new SqlQuery(pSession, context, strObjSql, strFields, strQuery, strOrderBy, false).getSQL();
                        logger.debug(SQL);
                    }
                    // Same paging rule as the custom query: offset pageNumber * quantity, with
                    // realQuantity + 1 rows requested, or 0 when realQuantity is 0.
                    vectResult = BasicBean.listSummary(pSession, strObjSql, strFields, strQuery, strOrderBy, pageNumber * quantity, realQuantity == 0 ? 0 : realQuantity + 1, false);
                }
            }
        }
        return vectResult;
    }

    /**
     * Adds the sort columns to the selected fields, since each column named in the order-by must
     * also be selected. A null order-by leaves the fields unchanged.
     */
    private String[] mergeTab(String[] strFields, String[] strOrderBy) {
        if (strOrderBy == null) {
            return strFields;
        }
        List<String> fields = Arrays.asList(strFields);
        List<String> orderBy = getFieldsList(strOrderBy);
        Set<String> result = new HashSet<String>();
        result.addAll(fields);
        result.addAll(orderBy);

        return result.toArray(strFields);
    }

    /**
     * Takes the column name from each order-by entry by cutting at the first space. For example,
     * "NAME DESC" gives "NAME".
     */
    private List<String> getFieldsList(String[] strOrderBy) {

        List<String> result = new ArrayList<String>();

        for (int i = 0; i < strOrderBy.length; i++) {
            result.add(strOrderBy[i].split(" ")[0]);
        }

        return result;
    }

    /**
     * Counts rows by fetching every matching ID with offset 0 and limit 0, then taking the size of
     * the result. The custom query is never consulted here, and no additionalQuery applies. A
     * missing object SQL gives 0.
     */
    public int getResultCount(HttpSession pSession, HttpServletRequest pRequest, boolean fConsiderDefaultValue) throws FrontlineException {

        if (resultZone == null) {
            parse();
        }

        Vector vectResult = null;
        int countResult = 0;

        String strObjSql = null;
        String objRadical = null;
        if (lstObjID != null) {
            ObjectsBean object = context.getDataDictionary().getTable("id", lstObjID);
            objRadical = object.getObjRadical();
            strObjSql = object.getObjSql();
        }
        if (strObjSql != null) {

            String[][] strQuery = (String[][]) null;
            if (searchZone != null) {
                strQuery = searchZone.getQuery(pRequest, fConsiderDefaultValue);
            }

            if (resultFilter != null) {
                strQuery = Utils.concatQuery(strQuery, resultFilter.getQuery(pSession, pRequest), null);
            }

            if (resultZone != null) {
                logger.warn("[ListBean.getResultData()]");
                // The ID column name is the table radical followed by "ID".
                String[] strFields = new String[]{objRadical + "ID"};
                vectResult = BasicBean.listSummary(pSession, strObjSql, strFields, strQuery, null, 0, 0, false);
                if (vectResult != null) {
                    countResult = vectResult.size();
                }
            }
        }
        return countResult;
    }

    /**
     * A custom query reports its own count. When withRight is true, the count comes from listing
     * the rows through listSummary. When it is false, the count is taken from a direct count(*) on
     * a connection from the context.
     */
    public int getResultCount(HttpSession pSession, HttpServletRequest pRequest, boolean withRight, boolean fConsiderDefaultValueForQuery) throws FrontlineException {
        if (resultZone == null) {
            parse();
        }
        if (resultZone.hasCustomQuery()) {
            return resultZone.getCustomQuery().getNumberOfResults();
        } else {
            if (withRight) {
                return getResultCount(pSession, pRequest, fConsiderDefaultValueForQuery);
            } else {
                if (resultZone == null) {
                    parse();
                }

                Vector vectResult = null;
                int countResult = 0;

                String strObjSql = null;
                String objRadical = null;
                if (lstObjID != null) {
                    ObjectsBean object = context.getDataDictionary().getTable("id", lstObjID);
                    objRadical = object.getObjRadical();
                    strObjSql = object.getObjSql();
                }
                if (strObjSql != null) {

                    String[][] strQuery = (String[][]) null;
                    if (searchZone != null) {
                        strQuery = searchZone.getQuery(pRequest, fConsiderDefaultValueForQuery);
                    }

                    if (resultFilter != null) {
                        strQuery = Utils.concatQuery(strQuery, resultFilter.getQuery(pSession, pRequest), null);
                    }

                    // The count is only run when the result zone has used fields. Otherwise the
                    // count stays 0.
                    if ((resultZone != null) && (resultZone.getUsedFields() != null) && !resultZone.getUsedFields().isEmpty()) {
                        resultZone.getUsedFields();
                        String[] strFields = new String[]{objRadical + "ID"};
                        String[] strOrderBy = new String[0];
                        SqlQuery sqlQuery = new SqlQuery(pSession, context, strObjSql, strFields, strQuery, null, false);
                        String sqlString = sqlQuery.getSQL();
                        // Everything before the first uppercase "FROM" is replaced, so the count
                        // keeps the joins and the WHERE clause of the generated query.
                        sqlString = "Select count(*) as EDL_CNT " + sqlString.substring(sqlString.indexOf("FROM"));

                        Connection con = null;
                        Statement stmt = null;
                        try {
                            con = context.getConnection();
                            stmt = con.createStatement();
                            ResultSet rs = stmt.executeQuery(sqlString);
                            // An empty result set leaves the count at 0.
                            if (rs.next()) {
                                countResult = rs.getInt("EDL_CNT");
                            }
                        } catch (SQLException e) {
                            // SQL and other failures are logged and return 0 rather than
                            // propagating.
                            logger.error("Counter query [" + sqlString + "] SQL Exception:" + e.getMessage(), e);
                        } catch (Exception e) {
                            logger.error("Counter query [" + sqlString + "] Exception:" + e.getMessage(), e);
                        } finally {
                            // Each close is guarded separately, so a failure or a null statement
                            // does not prevent the connection from closing.
                            try {
                                stmt.close();
                            } catch (Exception ex) {
                            }
                            try {
                                con.close();
                            } catch (Exception ex) {
                            }
                        }
                    }
                }
                return countResult;
            }
        }
    }

    /**
     * Parsing is triggered only by a null resultZone, which then also fills searchZone. For that
     * reason getSearchZone checks resultZone as well.
     */
    public ResultZone getResultZone() throws FrontlineException {
        if (resultZone == null) {
            parse();
        }
        return resultZone;
    }

    public SearchZone getSearchZone() throws FrontlineException {
        if (resultZone == null) {
            parse();
        }
        return searchZone;
    }

    /**
     * Throws when the list has no update date yet, instead of returning null.
     */
    @Override
    public Date getUpd() throws FieldNotInitializedException {
        if (lstUpd != null) {
            return lstUpd;
        }

        throw new FieldNotInitializedException("LstUpd");
    }

    /**
     * The list overloads default to the "List" table, no query, no order-by, begin index 0, entry
     * count 0, and andThenOr false, filling in only the arguments that are omitted.
     */
    public static Vector list(FlContext context) throws SyntaxException, FrontlineException {
        return list(context, "List", (String[][]) null, null, 0, 0, false);
    }

    public static Vector list(FlContext context, String[][] query) throws SyntaxException, FrontlineException {
        return list(context, "List", query, null, 0, 0, false);
    }

    public static Vector list(FlContext context, String[][] query, String orderBy[]) throws SyntaxException, FrontlineException {
        return list(context, "List", query, orderBy, 0, 0, false);
    }

    public static Vector list(FlContext context, String[][] query, String orderBy[], int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(context, "List", query, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector list(FlContext context, String[][] query, String orderBy[], int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(context, "List", query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static Vector list(FlContext context, String[][] query, String orderBy[], boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(context, "List", query, orderBy, 0, 0, andThenOr);
    }

    public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(context, "List", query, null, beginIndex, nbEntry, false);
    }

    public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(context, "List", query, null, beginIndex, nbEntry, andThenOr);
    }

    public static Vector list(FlContext context, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(context, "List", query, null, 0, 0, andThenOr);
    }

    public static Vector list(FlContext context, String orderBy[]) throws SyntaxException, FrontlineException {
        return list(context, "List", (String[][]) null, orderBy, 0, 0, false);
    }

    public static Vector list(FlContext context, String orderBy[], int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(context, "List", (String[][]) null, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector list(FlContext context, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(context, "List", (String[][]) null, null, beginIndex, nbEntry, false);
    }

    public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
        return list(session, "List", (String[][]) null, null, 0, 0, false);
    }

    public static Vector list(HttpSession session, String[][] query) throws SyntaxException, FrontlineException {
        return list(session, "List", query, null, 0, 0, false);
    }

    public static Vector list(HttpSession session, String[][] query, String orderBy[]) throws SyntaxException, FrontlineException {
        return list(session, "List", query, orderBy, 0, 0, false);
    }

    public static Vector list(HttpSession session, String[][] query, String orderBy[], int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(session, "List", query, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector list(HttpSession session, String[][] query, String orderBy[], int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(session, "List", query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static Vector list(HttpSession session, String[][] query, String orderBy[], boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(session, "List", query, orderBy, 0, 0, andThenOr);
    }

    public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(session, "List", query, null, beginIndex, nbEntry, false);
    }

    public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(session, "List", query, null, beginIndex, nbEntry, andThenOr);
    }

    public static Vector list(HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(session, "List", query, null, 0, 0, andThenOr);
    }

    public static Vector list(HttpSession session, String orderBy[]) throws SyntaxException, FrontlineException {
        return list(session, "List", (String[][]) null, orderBy, 0, 0, false);
    }

    public static Vector list(HttpSession session, String orderBy[], int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(session, "List", (String[][]) null, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(session, "List", (String[][]) null, null, beginIndex, nbEntry, false);
    }

    /**
     * The listSummary overloads apply the same defaults as list, with the fields to select given
     * explicitly.
     */
    public static Vector listSummary(FlContext context, String[] fields) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "List", fields, (String[][]) null, null, 0, 0, false);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "List", fields, query, null, 0, 0, false);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, String orderBy[]) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "List", fields, query, orderBy, 0, 0, false);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, String orderBy[], int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "List", fields, query, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, String orderBy[], int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "List", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, String orderBy[], boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "List", fields, query, orderBy, 0, 0, andThenOr);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "List", fields, query, null, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "List", fields, query, null, beginIndex, nbEntry, andThenOr);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "List", fields, query, null, 0, 0, andThenOr);
    }

    public static Vector listSummary(FlContext context, String[] fields, String orderBy[]) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "List", fields, (String[][]) null, orderBy, 0, 0, false);
    }

    public static Vector listSummary(FlContext context, String[] fields, String orderBy[], int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "List", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(FlContext context, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "List", fields, (String[][]) null, null, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "List", fields, (String[][]) null, null, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "List", fields, query, null, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String orderBy[]) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "List", fields, query, orderBy, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String orderBy[], int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "List", fields, query, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String orderBy[], int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "List", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String orderBy[], boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "List", fields, query, orderBy, 0, 0, andThenOr);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "List", fields, query, null, beginIndex, nbEntry, false);
    }
}
