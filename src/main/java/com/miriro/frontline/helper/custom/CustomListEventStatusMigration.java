/*
 * Lists events, giving for each one the number of its PersonEvent rows whose PvtParStatus and
 * PvtInsStatus are both null, together with the event's ten status columns. getResultSet turns the
 * optional search criteria into WHERE clauses and groups the rows by event. It runs the SQL on a
 * connection from the context and copies each row of the requested page into a map keyed by the
 * names getFieldMapping declares. The connection, statement and result set are opened and closed
 * within one call, and nothing is kept between calls.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.grid.CustomListResultSet;
import com.miriro.frontline.navigation.FlRequest;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;

import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CustomListEventStatusMigration extends CustomListResultSet {

    private static final Log logger = LogFactory.getLog(CustomListEventStatusMigration.class);

    private final int nb = 0;

    /**
     * This is an identity mapping: each grid field reads the map key of the same name, and those
     * names are also the SQL column names and aliases.
     */
    @Override
    public HashMap<String, String> getFieldMapping() {
        HashMap<String, String> map = new HashMap<String, String>();

        map.put("EvtID", "EvtID");
        map.put("EvtLabel", "EvtLabel");
        map.put("EvtCount", "EvtCount");
        map.put("EvtStatus0", "EvtStatus0");
        map.put("EvtStatus1", "EvtStatus1");
        map.put("EvtStatus2", "EvtStatus2");
        map.put("EvtStatus3", "EvtStatus3");
        map.put("EvtStatus4", "EvtStatus4");
        map.put("EvtStatus5", "EvtStatus5");
        map.put("EvtStatus6", "EvtStatus6");
        map.put("EvtStatus7", "EvtStatus7");
        map.put("EvtStatus8", "EvtStatus8");
        map.put("EvtStatus9", "EvtStatus9");

        return map;
    }

    @Override
    public ArrayList<HashMap<String, Object>> getResultSet(HttpSession session, FlContext context, FlRequest flRequest, HashMap<String, Object> parameters, String[] orderby, int beginIndex, int nbEntry) throws FrontlineException {

        context.getDataDictionary();

        // Case-insensitive matching stays on unless the context parameter is "false" in any letter
        // case; a missing parameter keeps it on.
        boolean caseInsensitiveSearch = !"false".equalsIgnoreCase(context.getContextParameter("CaseInsensitiveSearch"));

        // Criteria
        String paramEvtID = flRequest.getSearchCriteria("EvtID");
        String paramEvtLabel = flRequest.getSearchCriteria("EvtLabel");
        String paramEvtCode = flRequest.getSearchCriteria("EvtCode");
        String paramEvtCategory = flRequest.getSearchCriteria("EvtCategory");

        StringBuffer sqlQuery = new StringBuffer();
        sqlQuery.append("SELECT EvtID, ");
        sqlQuery.append("EvtLabel, ");
        sqlQuery.append("COUNT(PvtID) AS EvtCount, ");
        sqlQuery.append("EvtStatus0, ");
        sqlQuery.append("EvtStatus1, ");
        sqlQuery.append("EvtStatus2, ");
        sqlQuery.append("EvtStatus3, ");
        sqlQuery.append("EvtStatus4, ");
        sqlQuery.append("EvtStatus5, ");
        sqlQuery.append("EvtStatus6, ");
        sqlQuery.append("EvtStatus7, ");
        sqlQuery.append("EvtStatus8, ");
        sqlQuery.append("EvtStatus9 ");
        sqlQuery.append("\nFROM   Event ");
        sqlQuery.append("\nLEFT OUTER JOIN PersonEvent ");
        sqlQuery.append("ON EvtID = PvtEventID ");
        sqlQuery.append("\nWHERE  PvtParStatus IS NULL ");
        sqlQuery.append("\nAND PvtInsStatus IS NULL ");

        // Both branches require a joined PersonEvent row, so events with no matching row are left
        // out despite the outer join, because their joined PvtEventID is null.
        if (!StringUtils.isEmpty(paramEvtID)) {
            sqlQuery.append("AND PvtEventID = ");
            sqlQuery.append(Utils.formatToSQL(context, paramEvtID));
        } else {
            sqlQuery.append("\nAND PvtEventID IS NOT NULL ");
        }

        // Label and code are prefix matches, so "Conf" becomes the pattern "Conf%"; when
        // case-insensitive matching is on, both sides are wrapped in UPPER.
        if (!StringUtils.isEmpty(paramEvtLabel)) {
            sqlQuery.append(caseInsensitiveSearch ? "AND UPPER(EvtLabel) LIKE " : "AND EvtLabel LIKE ");
            sqlQuery.append((caseInsensitiveSearch ? "UPPER(" : "") + Utils.formatToSQL(context, paramEvtLabel + "%") + (caseInsensitiveSearch ? ")" : ""));
        }

        if (!StringUtils.isEmpty(paramEvtCode)) {
            sqlQuery.append(caseInsensitiveSearch ? "AND UPPER(EvtCode) LIKE " : "AND EvtCode LIKE ");
            sqlQuery.append((caseInsensitiveSearch ? "UPPER(" : "") + Utils.formatToSQL(context, paramEvtCode + "%") + (caseInsensitiveSearch ? ")" : ""));
        }

        // The category must match exactly.
        if (!StringUtils.isEmpty(paramEvtCategory)) {
            sqlQuery.append("AND EvtCategory = ");
            sqlQuery.append(Utils.formatToSQL(context, paramEvtCategory));
        }

        // Every selected column except the count is grouped on, so each event yields one row and
        // EvtCount counts its matching PersonEvent rows.
        sqlQuery.append("\nGROUP  BY EvtID, ");
        sqlQuery.append("EvtLabel, ");
        sqlQuery.append("EvtStatus0, ");
        sqlQuery.append("EvtStatus1, ");
        sqlQuery.append("EvtStatus2, ");
        sqlQuery.append("EvtStatus3, ");
        sqlQuery.append("EvtStatus4, ");
        sqlQuery.append("EvtStatus5, ");
        sqlQuery.append("EvtStatus6, ");
        sqlQuery.append("EvtStatus7, ");
        sqlQuery.append("EvtStatus8, ");
        sqlQuery.append("EvtStatus9 ");

        logger.info("CustomListEventStatusMirgation sql query:" + sqlQuery);

        ArrayList<HashMap<String, Object>> res = new ArrayList<HashMap<String, Object>>();

        Connection con = null;
        Statement stmt = null;
        ResultSet rs = null;

        try {
            con = context.getConnection();
            stmt = con.createStatement();

            HashMap<String, Object> map;
            rs = stmt.executeQuery(sqlQuery.toString());
            // Skips up to beginIndex rows; with beginIndex 20 the first twenty rows are consumed,
            // and a shorter result set simply ends the skip early.
            int j = 0;

            // skip the rows before the requested page
            while (j++ < beginIndex && rs.next()) {
            }

            int count = 0;
            // An nbEntry of zero or less means no limit; otherwise at most nbEntry rows are
            // copied. rs.next() runs before the limit test, so the cursor moves one row past a
            // full page without reading it.
            while (rs.next() && (nbEntry <= 0 || count < nbEntry)) {

                map = new HashMap<String, Object>();

                // Null or empty columns are left out of the map rather than stored as empty
                // values.
                if (!StringUtils.isEmpty(rs.getString("EvtID"))) {
                    map.put("EvtID", rs.getString("EvtID"));
                }

                if (!StringUtils.isEmpty(rs.getString("EvtLabel"))) {
                    map.put("EvtLabel", rs.getString("EvtLabel"));
                }

                if (!StringUtils.isEmpty(rs.getString("EvtStatus0"))) {
                    map.put("EvtStatus0", rs.getString("EvtStatus0"));
                }

                if (!StringUtils.isEmpty(rs.getString("EvtStatus1"))) {
                    map.put("EvtStatus1", rs.getString("EvtStatus1"));
                }

                if (!StringUtils.isEmpty(rs.getString("EvtStatus2"))) {
                    map.put("EvtStatus2", rs.getString("EvtStatus2"));
                }

                if (!StringUtils.isEmpty(rs.getString("EvtStatus3"))) {
                    map.put("EvtStatus3", rs.getString("EvtStatus3"));
                }

                if (!StringUtils.isEmpty(rs.getString("EvtStatus4"))) {
                    map.put("EvtStatus4", rs.getString("EvtStatus4"));
                }

                if (!StringUtils.isEmpty(rs.getString("EvtStatus5"))) {
                    map.put("EvtStatus5", rs.getString("EvtStatus5"));
                }

                if (!StringUtils.isEmpty(rs.getString("EvtStatus6"))) {
                    map.put("EvtStatus6", rs.getString("EvtStatus6"));
                }

                if (!StringUtils.isEmpty(rs.getString("EvtStatus7"))) {
                    map.put("EvtStatus7", rs.getString("EvtStatus7"));
                }

                if (!StringUtils.isEmpty(rs.getString("EvtStatus8"))) {
                    map.put("EvtStatus8", rs.getString("EvtStatus8"));
                }

                if (!StringUtils.isEmpty(rs.getString("EvtStatus9"))) {
                    map.put("EvtStatus9", rs.getString("EvtStatus9"));
                }

                // EvtCount is always stored, as an Integer.
                map.put("EvtCount", rs.getInt("EvtCount"));
                res.add(map);
                ++count;
            }

        } catch (SQLException sqle) {

            // A SQL error is logged and the rows built so far are returned, so the caller gets a
            // short or empty list instead of an exception.
            logger.error("SQL Exception", sqle);

        } finally {
            // Each close has its own try, so one failure, including a null left by an earlier
            // failed step, does not skip the others.
            try {
                rs.close();
            } catch (Exception sqle) {
            }
            try {
                stmt.close();
            } catch (Exception sqle) {
            }
            try {
                con.close();
            } catch (Exception sqle) {
            }
        }

        return res;
    }

    @Override
    public int getNumberOfResults() {
        return this.nb;
    }
}
