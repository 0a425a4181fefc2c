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

/**
 * A custom list that produces a list of tags.
 * 
 * A customlist is called to retrieve a list, and is asked to get a specific
 * subset of this list.
 * For example, if there are 100 entries and we want to display the lines from 50 to 75, 
 * the beginIndex-th parameter of getResultSet will be 50 and the nbEntry-th parameter
 * will be 25.
 */

public class CustomListTag extends CustomListResultSet {

    /**
     * Logs the full SQL text at info level on each call.
     */
    private static final Log logger = LogFactory.getLog(CustomListTag.class);
    
    private int nb = 0;

    /**
     * Each key maps to itself and matches the keys getResultSet puts into each row.
     */
    @Override
    public HashMap<String, String> getFieldMapping() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("TagID", "TagID");
        map.put("TagCode", "TagCode");
        map.put("TagText", "TagText");
        map.put("TagLngID", "TagLngID");
        return map;
    }

    @Override
    public ArrayList<HashMap<String, Object>> getResultSet(HttpSession session, FlContext context, FlRequest flRequest, HashMap<String, Object> parameters, String[] orderby, int beginIndex, int nbEntry) throws FrontlineException {

        // The search is not case sensitive by default, but this can be overridden
        // with the CaseInsensitiveSearch context parameter
        boolean caseInsensitiveSearch = !("false".equalsIgnoreCase(context.getContextParameter("CaseInsensitiveSearch")));

        context.getDataDictionary();

        // Get the various search criteria
        String paramTagCode = flRequest.getSearchCriteria("TagCode");
        String paramTagText = flRequest.getSearchCriteria("TagText");
        String paramTagLngID = flRequest.getSearchCriteria("TagLngID");

        // Get the list
        StringBuilder sqlQuery = new StringBuilder();
        // Rows with a null TagCode are never listed.
        sqlQuery.append("SELECT DISTINCT(TagCode), TagText, TagLngID, TagID ");
        sqlQuery.append("FROM Tag WHERE TagCode IS NOT NULL");
        // Each criterion is a prefix match, since a trailing % is added to the value; with
        // case-insensitive search both the column and the formatted literal are wrapped in UPPER(...).
        if (!Utils.isEmpty(paramTagCode)) {
            sqlQuery.append(" AND " + (caseInsensitiveSearch?"UPPER(TagCode)":"TagCode") + " LIKE " +  (caseInsensitiveSearch?"UPPER(":"") + Utils.formatToSQL(context, paramTagCode + "%") + (caseInsensitiveSearch?")":"") );
        }
        if (!Utils.isEmpty(paramTagText)) {
            sqlQuery.append(" AND " + (caseInsensitiveSearch?"UPPER(TagText)":"TagText") + " LIKE " +  (caseInsensitiveSearch?"UPPER(":"") + Utils.formatToSQL(context, paramTagText + "%") + (caseInsensitiveSearch?")":"") );
        }
        // With no language criterion, only tags that have no language (TagLngID IS NULL) are
        // listed.
        if (!Utils.isEmpty(paramTagLngID)) {
            sqlQuery.append(" AND (" + (caseInsensitiveSearch?"UPPER(TagLngID)":"TagLngID") + " LIKE " +  (caseInsensitiveSearch?"UPPER(":"") + Utils.formatToSQL(context, paramTagLngID + "%") + (caseInsensitiveSearch?")":"") + ")" );
        } else {
            sqlQuery.append(" AND TagLngID IS NULL ");
        }
        sqlQuery.append(" ORDER BY TagText");
        logger.info("CustomListTag sql query:" + sqlQuery);

        ArrayList<HashMap<String, Object>> res = new ArrayList<HashMap<String, Object>>();

        Connection con = null;
        Statement stmt = null;
        ResultSet rs = null;
        try {
            con = context.getConnection();
            stmt = con.createStatement();
            rs = stmt.executeQuery(sqlQuery.toString());

            // Skips beginIndex rows by hand: with beginIndex 50 the cursor moves 50 times, so the
            // next rs.next() reads row 51. If rows run out first, the read loop adds nothing.
            int j = 0;
            // Go to the first entry we want to add
            while (j++ < beginIndex) {
                if (!rs.next()) {
                    break;
                }
            }

            // Add maximum nbEntry entries.
            int count = 0;
            // An nbEntry of zero or less means no limit. rs.next() runs before the count check, so
            // the cursor moves one row past the last one kept.
            while (rs.next() && (nbEntry <= 0 || count < nbEntry) ) {
                HashMap<String, Object> map = new HashMap<String, Object>();

                // Null or empty columns are left out of the row map instead of being stored.
                if (!StringUtils.isEmpty(rs.getString("TagCode"))) {
                    map.put("TagCode", rs.getString("TagCode"));
                }
                if (!StringUtils.isEmpty(rs.getString("TagText"))) {
                    map.put("TagText", rs.getString("TagText"));
                }
                if (!StringUtils.isEmpty(rs.getString("TagLngID"))) {
                    map.put("TagLngID", rs.getString("TagLngID"));
                }
                if (!StringUtils.isEmpty(rs.getString("TagID"))) {
                    map.put("TagID", rs.getString("TagID"));
                }
                res.add(map);
                count++;
            }
        } catch (SQLException sqle) {
            // SQL errors are logged and not thrown, so the caller gets the rows read so far,
            // possibly an empty list.
            logger.error("SQL Exception", sqle);
        } finally {
            // Each close has its own try so one failure does not skip the others; any exception on
            // close is ignored.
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
        return nb;
    }
}
