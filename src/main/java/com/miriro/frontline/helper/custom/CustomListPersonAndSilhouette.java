/*
 * Pairs each person with every silhouette whose e-mail address matches the person's, ignoring
 * case, for a grid built on CustomListResultSet. getResultSet runs one fixed query and uses none
 * of the sort order, parameters or search criteria. It skips beginIndex rows, copies up to nbEntry
 * rows into maps keyed by the names getFieldMapping gives, and counts every row of the result into
 * nb. getNumberOfResults reports that count, so it reflects the data only after getResultSet has
 * run on the same instance.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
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
 * simple implementation listing persons together with the silhouettes
 * sharing their e-mail address
 */
public class CustomListPersonAndSilhouette extends CustomListResultSet {

    private static final Log logger = LogFactory.getLog(CustomListPersonAndSilhouette.class);
    /**
     * getNumberOfResults returns 100 until getResultSet runs, then the number of rows of the query.
     */
    private int nb = 100;

    /**
     * @see com.miriro.frontline.grid.CustomListResultSet#getFieldMapping()
     */
    @Override
    public HashMap<String, String> getFieldMapping() {
        // Keys are grid field names and values are the keys under which getResultSet stores each
        // column in a row map; for example, PerName's data sits under nomper.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("PerID", "idper");
        map.put("PerCivID:Val", "civper");
        map.put("PerFstName", "prenomper");
        map.put("PerName", "nomper");
        map.put("PerUpd", "majper");
        map.put("SilID", "idsil");
        map.put("SilCivID:Val", "civsil");
        map.put("SilUpd", "majsil");
        map.put("SilFstName", "prenomsil");
        map.put("SilName", "nomsil");
        return map;
    }

    /**
     * @see com.miriro.frontline.grid.CustomListResultSet#getResultSet(javax.servlet.http.HttpSession,
     *      com.miriro.frontline.FlContext,
     *      com.miriro.frontline.navigation.FlRequest, java.util.HashMap,
     *      java.lang.String[], int, int)
     */
    @Override
    public ArrayList<HashMap<String, Object>> getResultSet(
            HttpSession session, FlContext context, FlRequest flRequest,
            HashMap<String, Object> parameters, String[] orderby,
            int beginIndex, int nbEntry) throws FrontlineException {
        // The join yields one row per matching person–silhouette pair. A person with two matching
        // silhouettes appears twice, and persons with none do not appear. Without ORDER BY, row
        // order is left to the database.
        String sqlQuery = "select perid,percivid,perfstname,pername,perupd,silid,silcivid,silfstname,silname,silupd from person join silhouette on lower(silmail)=lower(permail)";
        ArrayList<HashMap<String, Object>> res = new ArrayList<HashMap<String, Object>>();
        DataDictionary dico = context.getDataDictionary();
        Connection con = null;
        Statement stmt = null;
        ResultSet rs = null;
        flRequest.getSearchCriteria("PerName");

        // nb is reset on every call so it reflects only this query. The initial 100 is seen only
        // before the first call.
        nb = 0;

        try {
            con = context.getConnection();
            stmt = con.createStatement();
            rs = stmt.executeQuery(sqlQuery);
            int j = 0;
            // Skipped rows are still counted into nb. j++ is compared before rs.next(), so no row
            // is consumed once beginIndex rows are skipped, and the loop ends early if the result
            // is shorter.
            while (j++ < beginIndex && rs.next()) {
                // index debut
                nb++;
            }

            int count = 0;
            // count++ runs only after rs.next() succeeds. Example: with nbEntry 2 and five rows,
            // rows 1 and 2 are kept; row 3 is consumed while count goes from 2 to 3, failing the
            // test. That leaves count at 3, which the total below relies on. With only two rows,
            // rs.next() fails first and count stays at 2. An nbEntry of zero or less keeps every
            // row.
            while (rs.next() && (nbEntry <= 0 || count++ < nbEntry)) {
                HashMap<String, Object> map = new HashMap<String, Object>();
                if (!StringUtils.isEmpty(rs.getString("perid"))) {
                    map.put("idper", rs.getString("perid"));
                }

                if (!StringUtils.isEmpty(rs.getString("percivid"))) {
                    // Civility IDs are stored as the getRefDisp result with the session, not as
                    // raw values.
                    map.put("civper", dico.getRefDisp(session, "PerCivID", rs.getString("percivid")));
                }

                if (!StringUtils.isEmpty(rs.getString("perfstname"))) {
                    map.put("prenomper", rs.getString("perfstname"));
                }
                if (!StringUtils.isEmpty(rs.getString("pername"))) {
                    map.put("nomper", rs.getString("pername"));
                }

                if (rs.getDate("perupd") != null) {
                    map.put("majper", rs.getDate("perupd"));
                }

                if (!StringUtils.isEmpty(rs.getString("silid"))) {
                    map.put("idsil", rs.getString("silid"));
                }
                if (!StringUtils.isEmpty(rs.getString("silcivid"))) {
                    map.put("civsil", dico.getRefDisp(session, "SilCivID", rs.getString("silcivid")));
                }
                if (!StringUtils.isEmpty(rs.getString("silfstname"))) {
                    map.put("prenomsil", rs.getString("silfstname"));
                }
                if (!StringUtils.isEmpty(rs.getString("silname"))) {
                    map.put("nomsil", rs.getString("silname"));
                }

                if (rs.getDate("silupd") != null) {
                    map.put("majsil", rs.getDate("silupd"));
                }

                res.add(map);
            }
            // nb totals the skipped rows plus the kept rows. When count passed nbEntry, the row
            // consumed by the failed test and all remaining rows are added too. In the example
            // above, nb ends at 2 + 1 + 2 = 5, the whole result.
            nb += res.size();
            if (nbEntry > 0 && count > nbEntry) {
                nb++;
                while (rs.next()) nb++;
            }

        }

        catch (SQLException sqle) {
            logger.error("SQL Exception", sqle);
        } catch (FrontlineException fe) {
            logger.error("Frontline Exception", fe);
        } finally {
            try {
                // Exception is caught rather than SQLException, so a null rs, stmt or con left by
                // a failed open is passed over and the later closes still run.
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

    /**
     * @see com.miriro.frontline.grid.CustomListResultSet#getNumberOfResults()
     */
    @Override
    public int getNumberOfResults() {
        return nb;
    }
}
