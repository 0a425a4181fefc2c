/*
 * Lists the interactions linked to correspondents through the MvaIntCorID table, for a grid built
 * on CustomListResultSet. getResultSet builds one SQL query. A non-empty "consolidated" parameter
 * selects a mode that also joins Person and Enterprise; otherwise the query filters on a single
 * correspondent field. Rows are read in order, and each is checked with
 * InteractionBean.enforceAccess. Refused rows are skipped and count toward neither the page offset
 * nor the page size. getFieldMapping supplies the grid's field keys and also the only column names
 * that orderByColumns lets into the sort.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.InteractionBean;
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
 * simple implementation for searching interactions related to a Correspondent
 * or enterprise
 * 
 */
public class CustomListInteractions extends CustomListResultSet {

    /**
     * logging utility.
     */
    private static final Log logger = LogFactory
            .getLog(CustomListInteractions.class);

    /**
     * total number of entries.
     */
    private final int nb = 0;

    /**
     * @see com.miriro.frontline.grid.CustomListResultSet#getFieldMapping()
     */
    @Override
    public HashMap<String, String> getFieldMapping() {
        // Keys and values are identical, so each grid field reads the row map entry of the same
        // name. The keys are also the only names orderByColumns accepts for ORDER BY.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("IntID", "IntID");
        map.put("IntActID", "IntActID");
        map.put("IntStiID", "IntStiID");
        map.put("IntStiID:Val", "IntStiID:Val");
        map.put("IntAtvID", "IntAtvID");
        map.put("IntDate", "IntDate");
        map.put("IntTimeBeg", "IntTimeBeg");
        map.put("IntTimeEnd", "IntTimeEnd");
        map.put("IntCatID", "IntCatID");
        map.put("IntSubject", "IntSubject");
        map.put("IntSubject", "IntSubject");
        map.put("IntDetails", "IntDetails");
        map.put("EntCorpName", "EntCorpName");
        map.put("PerFctID", "PerFctID");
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
        DataDictionary dico = context.getDataDictionary();

        // consolidated mode
        String consolidated = (String) parameters.get("consolidated");
        // field to join on to the object: always the correspondent
        // table from where the interactions are read
        String queryWhere = "";
        Boolean isConsolidated = false;

        String corFieldName;
        if (!StringUtils.isEmpty(consolidated)) {
            // Any non-empty "consolidated" value switches mode, and its content is not otherwise
            // used. This mode keeps rows whose PerFctParentID equals that search criterion and
            // whose PerFctIsActive equals 1.
            isConsolidated = true;
            // specific consolidated mode
            queryWhere = "WHERE PerFctParentID="
                    + Utils.formatToSQL(context, flRequest
                            .getSearchCriteria("PerFctParentID"));
            queryWhere += " AND PerFctIsActive = "
                    + Utils.formatToSQL(context, Integer.valueOf(1));
        } else {
            // non consolidated mode (the default one)
            corFieldName = (String) parameters.get("corfield");
            // The correspondent field defaults to CorEntID when the "corfield" parameter is absent
            // or empty.
            if (StringUtils.isEmpty(corFieldName)) {
                corFieldName = "CorEntID";
            }
            // The data dictionary supplies the field's SQL column for the WHERE clause. The
            // radical of the table that the field's FldFobID points to, plus "ID", names the
            // search criterion that holds the value; for instance, a radical of Ent would read the
            // EntID criterion.
            FieldBean corFld = dico.getFieldByName(corFieldName);
            String corFobField = corFld.getFldSql();
            String corFobRadID = dico.getTable("id", corFld.getFldFobID())
                    .getObjRadical()
                    + "ID";
            queryWhere = "WHERE " + corFobField + "="
                    + Utils.formatToSQL(context, flRequest
                            .getSearchCriteria(corFobRadID));
        }
        StringBuilder sqlQuery = new StringBuilder();

        // DISTINCT applies to the whole selected row. An interaction linked to several matching
        // correspondents therefore collapses to one row only while all selected columns agree; in
        // consolidated mode, differing EntCorpName or PerFctID values keep separate rows.
        sqlQuery
                .append("SELECT distinct(IntID),IntID,IntStiID,IntAtvID,IntDate,IntTimeBeg,IntTimeEnd,IntCatID,IntSubject,IntDetails ");
        if (isConsolidated) {
            sqlQuery.append(",EntCorpName,PerFctID ");
        }
        // MvaIntCorID links an interaction ID in MvaColID to a correspondent ID in MvaText, and
        // the two joins follow those columns.
        sqlQuery.append("FROM MvaIntCorID ");
        sqlQuery.append("JOIN Interaction ON MvaColID=IntID ");
        sqlQuery.append("JOIN Correspondent ON CorID=MvaText ");
        if (isConsolidated) {
            // Person and Enterprise are joined only in consolidated mode, where the WHERE clause
            // and the extra selected columns use their fields.
            sqlQuery.append("JOIN Person ON PerID=CorPerID ");
            sqlQuery.append("JOIN Enterprise ON EntID=PerEntID ");

        }
        sqlQuery.append(queryWhere);

        // Sort entries pass through orderByColumns, so only mapped field names with an optional
        // ASC or DESC reach the SQL. If none survive, no ORDER BY is added and row order is left
        // to the database.
        if (orderby != null) {
            String[] orderColumns = orderByColumns(orderby);
            if (orderColumns.length > 0) {
                sqlQuery.append(" ORDER BY " + Utils.implodeList(orderColumns, ","));
            }
        }

        logger.info("CustomListInteraction sql query:" + sqlQuery);

        ArrayList<HashMap<String, Object>> res = new ArrayList<HashMap<String, Object>>();
        Connection con = null;
        Statement stmt = null;
        ResultSet rs = null;
        try {
            con = context.getConnection();
            stmt = con.createStatement();
            // The fetch size is a JDBC hint for how many rows the driver pulls per round trip.
            stmt.setFetchSize(20);
            rs = stmt.executeQuery(sqlQuery.toString());

            // means that the record can be read or that issue is
            // generate at
            // the loading of interaction object
            boolean fCanRead = true;

            // One InteractionBean serves every access check for the session. In the skip loop, the
            // update expression runs after enforceAccess has set fCanRead, so j advances only past
            // readable rows. Example: with beginIndex 2 and rows A (readable), B (refused), C
            // (readable), all three rows are consumed and the page starts at the fourth row. The
            // loop also stops when rows run out.
            InteractionBean emptyInt = new InteractionBean(session);
            // index debut
            for (int j = 0; j < beginIndex && rs.next(); j +=  (fCanRead ? 1
                    : 0)) {
                String intID = rs.getString("IntID");
                fCanRead = emptyInt.enforceAccess(0, intID);
            }

            int count = 0;
            // rs.next() is tested before the page-size check, so once count reaches nbEntry one
            // extra row is consumed and dropped. An nbEntry of zero or less means no limit. Only
            // readable rows raise count, so a page of 10 may scan more than 10 rows.
            while (rs.next() && (nbEntry <= 0 || count < nbEntry)) {
                HashMap<String, Object> map = new HashMap<String, Object>();
                String intID = rs.getString("IntID");

                // check if the interaction can be seen
                fCanRead = emptyInt.enforceAccess(0, intID);

                // Empty strings and null dates are left out of the map instead of being stored, so
                // consumers see a missing key rather than an empty value.
                if (fCanRead) {
                    if (!StringUtils.isEmpty(intID)) {
                        map.put("IntID", intID);
                    }

                    if (!StringUtils.isEmpty(rs.getString("IntStiID"))) {
                        map.put("IntStiID", rs.getString("IntStiID"));
                        // The status ID is stored raw and also, under IntStiID:Val, as the
                        // getRefDisp result for reference Sti and Te1 with the request's session.
                        map
                                .put("IntStiID:Val", context
                                        .getDataDictionary().getRefDisp(
                                                flRequest.getSession(), "Sti",
                                                "Te1", rs.getString("IntStiID")));
                    }

                    if (!StringUtils.isEmpty(rs.getString("IntAtvID"))) {
                        map.put("IntAtvID", rs.getString("IntAtvID"));
                    }

                    if (rs.getDate("IntDate") != null) {
                        map.put("IntDate", rs.getDate("IntDate"));
                    }

                    if (rs.getTime("IntTimeBeg") != null) {
                        map.put("IntTimeBeg", rs.getTime("IntTimeBeg"));
                    }
                    if (rs.getTime("IntTimeEnd") != null) {
                        map.put("IntTimeEnd", rs.getTime("IntTimeEnd"));
                    }
                    if (!StringUtils.isEmpty(rs.getString("IntCatID"))) {
                        map.put("IntCatID", rs.getString("IntCatID"));
                    }
                    if (!StringUtils.isEmpty(rs.getString("IntSubject"))) {
                        map.put("IntSubject", rs.getString("IntSubject"));
                    }
                    if (!StringUtils.isEmpty(rs.getString("IntDetails"))) {
                        map.put("IntDetails", rs.getString("IntDetails"));
                    }

                    if (isConsolidated) {
                        if (!StringUtils.isEmpty(rs.getString("EntCorpName"))) {
                            map.put("EntCorpName", rs.getString("EntCorpName"));
                        }

                        if (!StringUtils.isEmpty(rs.getString("PerFctID"))) {
                            // PerFctID is stored as the getRefDisp result for its raw value, not
                            // as the raw value.
                            map.put("PerFctID", dico.getRefDisp("PerFctID", rs
                                    .getString("PerFctID")));
                        }
                    }

                    res.add(map);
                    ++count;
                }

            }
        }

        catch (SQLException sqle) {
            // SQL and Frontline failures are only logged. The caller still receives the rows
            // collected before the failure, possibly none.
            logger.error("SQL Exception", sqle);
        } catch (FrontlineException fe) {
            logger.error("Frontline Exception", fe);
        } finally {
            // Each close sits in its own try, so a failure closing one resource still lets the
            // next close run. The order is result set, then statement, then connection.
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException sqle) {
            }
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException sqle) {
            }
            try {
                if (con != null) {
                    con.close();
                }
            } catch (SQLException sqle) {
            }
        }

        return res;
    }

    /**
     * @see com.miriro.frontline.grid.CustomListResultSet#getNumberOfResults()
     */
    @Override
    public int getNumberOfResults() {
        // nb is a final 0 and getResultSet never counts rows, so this returns 0.
        return nb;
    }

    /**
     * keeps the sort entries naming a mapped field, with an optional
     * ASC or DESC direction.
     */
    private String[] orderByColumns(String[] orderby) {
        // Example: {"intdate desc", "IntSubject", "IntID sideways", "unknown"} gives {"IntDate
        // DESC", "IntSubject"}. Matching ignores case but emits the mapping's own spelling, and a
        // second word must be ASC or DESC. Entries with three or more words, or with names outside
        // the mapping, are dropped.
        HashMap<String, String> fields = getFieldMapping();
        ArrayList<String> columns = new ArrayList<String>();
        for (String item : orderby) {
            if (StringUtils.isBlank(item)) {
                continue;
            }
            // Splitting without a separator splits on whitespace, so several spaces between the
            // name and the direction are tolerated.
            String[] parts = StringUtils.split(item.trim());
            if (parts.length > 2 || (parts.length == 2
                    && !"ASC".equalsIgnoreCase(parts[1])
                    && !"DESC".equalsIgnoreCase(parts[1]))) {
                continue;
            }
            // The keys are scanned linearly because matching ignores case, and the first match
            // wins.
            for (String field : fields.keySet()) {
                if (field.equalsIgnoreCase(parts[0])) {
                    columns.add(field + (parts.length == 2 ? " " + parts[1].toUpperCase() : ""));
                    break;
                }
            }
        }
        return columns.toArray(new String[columns.size()]);
    }
}
