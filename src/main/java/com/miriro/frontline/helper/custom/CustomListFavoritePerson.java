/*
 * Lists the persons that the session actor has marked in WallTarget with WtaObjActor '1', each
 * with the name of its enterprise. Paging counts only the persons the actor may read. getResultSet
 * builds the SQL and checks read access for each row through a PersonBean for the session. It
 * fills maps keyed by the column names that getFieldMapping gives as its values. count is reset on
 * each call and read back by getNumberOfResults.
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

public class CustomListFavoritePerson extends CustomListResultSet {

    private static final Log logger = LogFactory.getLog(CustomListFavoritePerson.class);
    /**
     * Holds the readable rows seen by the last call, capped at beginIndex + nbEntry when nbEntry
     * is positive.
     */
    int count = 0;

    @Override
    public ArrayList<HashMap<String, Object>> getResultSet(HttpSession session, FlContext context, FlRequest flRequest, HashMap<String, Object> parameters, String[] orderby, int beginIndex, int nbEntry)
            throws FrontlineException {

        DataDictionary dico = context.getDataDictionary();

        ArrayList<HashMap<String, Object>> result = new ArrayList<HashMap<String, Object>>();
        StringBuilder sqlQuery = new StringBuilder();

        sqlQuery.append("SELECT Person.*, Enterprise.EntCorpName FROM Person JOIN WallTarget ON WallTarget.WtaObjID = Person.PerID AND WallTarget.WtaObjType='Person' AND WallTarget.WtaActID='");
        sqlQuery.append(ActorHelper.getSessionActorID(flRequest.getSession()));
        sqlQuery.append("' AND WtaObjActor='1'");

        // The left join keeps persons without an enterprise; their EntCorpName is then null and
        // left out of the row.
        sqlQuery.append(" LEFT JOIN Enterprise ON Enterprise.EntID=Person.PerEntID");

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
            count = 0;
            PersonBean emptyBean = new PersonBean(session);

            // With beginIndex 0 and nbEntry 20, the first twenty readable persons are added and
            // the loop ends when count reaches 20; an nbEntry of zero or less reads every row.
            while (rs.next() && (nbEntry <= 0 || count < beginIndex + nbEntry)) {

                HashMap<String, Object> map = new HashMap<String, Object>();
                String ID = rs.getString("PerID");

                // enforce read access on the person
                boolean fCanRead = emptyBean.enforceAccess(0, ID);
                // Unreadable persons are skipped without moving count, so pages are counted over
                // readable persons only.
                if (fCanRead) {
                    // Rows are keyed by column name, which is the mapping's value, and empty
                    // columns are left out.
                    for (String fieldName : getFieldMapping().values()) {
                        if (!StringUtils.isEmpty(rs.getString(fieldName))) {
                            // PerCivID is stored as its display label from the "Civ" reference
                            // with "Te1".
                            if ("PerCivID".equals(fieldName)) {
                                String civStr = (String) dico.getRefDisp(session, "Civ", "Te1", rs.getString(fieldName));
                                map.put("PerCivID",civStr);
                            } else
                                map.put(fieldName, rs.getString(fieldName));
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
            // SQL errors reach the caller wrapped in a FrontlineException.
            throw new FrontlineException("Not able to get favorite list", e);
        } finally {
            // Each close is guarded separately, so a failure or a null does not skip the others.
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
        // Keys are grid field names and values are result-set columns; for example,
        // "PerEntID:EntCorpName" maps to EntCorpName from the joined Enterprise table.
        HashMap<String, String> map = new HashMap<String, String>();

        map.put("PerID", "PerID");
        map.put("PerCivID:Val", "PerCivID");
        map.put("PerFstName", "PerFstName");
        map.put("PerName", "PerName");

        map.put("PerEntID:EntCorpName", "EntCorpName");
        map.put("PerMobile", "PerMobile");

        return map;
    }

    @Override
    public int getNumberOfResults() {
        return this.count;
    }
}
