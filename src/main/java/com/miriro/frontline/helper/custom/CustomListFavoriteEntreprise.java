/*
 * Lists the enterprises that the session actor has marked in WallTarget with WtaObjActor '1', each
 * joined to its owning actor's name and civility. Paging counts only the rows the actor may read.
 * getResultSet builds and runs the SQL and checks read access for each enterprise through a
 * PersonBean for the session. It fills maps keyed by the column names that getFieldMapping gives
 * as its values. The count field is reset on each call and then read by getNumberOfResults.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.PersonBean;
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

public class CustomListFavoriteEntreprise extends CustomListResultSet {

    private static final Log logger = LogFactory.getLog(CustomListFavoriteEntreprise.class);
    /**
     * Holds the number of readable rows seen by the last getResultSet call; when nbEntry is
     * positive it stops at beginIndex + nbEntry, so it is not a total of all favorites.
     */
    private int count;

    @Override
    public ArrayList<HashMap<String, Object>> getResultSet(HttpSession session, FlContext context,
                                                           FlRequest flRequest, HashMap<String, Object> parameters, String[] orderby, int beginIndex, int nbEntry)
            throws FrontlineException {

        DataDictionary dico = context.getDataDictionary();
        ArrayList<HashMap<String, Object>> result = new ArrayList<HashMap<String, Object>>();
        StringBuilder sqlQuery = new StringBuilder();
        sqlQuery.append("SELECT Actor.ActCivID, Actor.ActFstName, Actor.ActName, Enterprise.* FROM Enterprise");
        // The session actor ID is placed between single quotes in the join condition.
        sqlQuery.append(" JOIN WallTarget ON WallTarget.WtaObjID=Enterprise.EntID AND WallTarget.WtaObjType='Enterprise' AND WallTarget.WtaActID='");
        sqlQuery.append(ActorHelper.getSessionActorID(flRequest.getSession()));
        sqlQuery.append("' AND WtaObjActor='1'");
        sqlQuery.append(" LEFT JOIN Actor ON Actor.ActID=Enterprise.EntActID");


        if (orderby != null) {
            sqlQuery.append(" ORDER BY " + Utils.implodeList(orderby, ","));
        }
        Connection con = null;
        Statement stmt = null;
        ResultSet rs = null;
        try {
            con = context.getConnection();
            stmt = con.createStatement();

            logger.debug(sqlQuery.toString());
            rs = stmt.executeQuery(sqlQuery.toString());
            PersonBean emptyBean = new PersonBean(session);
            count = 0;

            // count counts only readable rows. With beginIndex 10 and nbEntry 5, readable rows 0
            // to 9 are built but dropped, rows 10 to 14 are added, and the loop stops once count
            // reaches 15. An nbEntry of zero or less reads every row.
            while (rs.next() && (nbEntry <= 0 || count < beginIndex + nbEntry)) {

                HashMap<String, Object> map = new HashMap<String, Object>();
                String ID = rs.getString("EntID");

                // enforce read access on the enterprise
                boolean fCanRead = emptyBean.enforceAccess(0, ID);
                // Rows that fail the access check are skipped and do not move count.
                if (fCanRead) {

                    // Rows are keyed by the mapping's values, which are column names, not by its
                    // grid field keys; empty columns are left out.
                    for (String fieldName : getFieldMapping().values()) {
                        if (!StringUtils.isEmpty(rs.getString(fieldName))) {
                            // The civility code is replaced by its display label from the "Civ"
                            // reference with "Te1".
                            if ("ActCivID".equals(fieldName)) {
                                String civStr = (String) dico.getRefDisp(session, "Civ", "Te1", rs.getString(fieldName));
                                map.put("ActCivID",civStr);
                            } else {
                                map.put(fieldName, rs.getString(fieldName));
                            }
                        }
                    }
                    if (count >= beginIndex) {
                        result.add(map);
                    }
                    count++;
                }
            }

            return result;
        } catch (SQLException e) {
            // A SQL error reaches the caller as a FrontlineException rather than as an empty list.
            throw new FrontlineException("Not able to get favorite list", e);
        } finally {
            // Each close has its own try, so a failure, or a null from an earlier failed step,
            // does not skip the rest.
            try {
                rs.close();
            } catch (Exception ignore) {
            }
            try {
                stmt.close();
            } catch (Exception ignore) {
            }
            try {
                con.close();
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    public HashMap<String, String> getFieldMapping() {
        // Keys are grid field names; values are the SQL column names that getResultSet reads and
        // stores rows under.
        HashMap<String, String> map = new HashMap<String, String>();

        map.put("EntActID:ActCivID:Val", "ActCivID");
        map.put("EntActID:ActFstName", "ActFstName");
        map.put("EntActID:ActName", "ActName");

        map.put("EntCorpName", "EntCorpName");
        map.put("EntID", "EntID");
        map.put("EntActID", "EntActID");
        map.put("EntPhone", "EntPhone");
        return map;
    }

    @Override
    public int getNumberOfResults() {
        return this.count;
    }
}
