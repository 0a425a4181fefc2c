/*
 * Lists interactions reached through the MvaIntActID link table, filtered by whichever search
 * criteria the request carries: actor, status, activity, a date range, and an enterprise or person
 * among the interaction's correspondents. Each criterion present adds one condition, and the
 * conditions are joined with AND, so a request with none lists interactions from every actor link.
 * Paging and access checks work as in the correspondent list: rows refused by
 * InteractionBean.enforceAccess neither fill the page nor count toward the offset. getFieldMapping
 * names the grid fields and limits which columns orderByColumns accepts for sorting.
 */
package com.miriro.frontline.helper.custom;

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
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * simple implementation for searching interactions related to an actor,
 * filtered by the search criteria of the request
 * 
 */
public class CustomListInteractionsForActor extends CustomListResultSet {

    /**
     * logging utility.
     */
    private static final Log logger = LogFactory.getLog(CustomListInteractionsForActor.class);

    /**
     * total number of entries.
     */
    private int nb = 0;

    /**
     * @see com.miriro.frontline.grid.CustomListResultSet#getFieldMapping()
     */
    @Override
    public HashMap<String, String> getFieldMapping() {
        // Identity mapping: each grid field reads the row map key of the same name, and these keys
        // are the only names allowed into ORDER BY.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("IntID", "IntID");
        map.put("IntActID", "IntActID");
        map.put("IntStiID", "IntStiID");
        map.put("IntAtvID", "IntAtvID");
        map.put("IntDate", "IntDate");
        map.put("IntCatID", "IntCatID");
        map.put("IntSubject", "IntSubject");
        map.put("IntDetails", "IntDetails");
        return map;
    }

    /**
     * @see com.miriro.frontline.grid.CustomListResultSet#getResultSet(javax.servlet.http.HttpSession,
     *      com.miriro.frontline.FlContext,
     *      com.miriro.frontline.navigation.FlRequest, java.util.HashMap,
     *      java.lang.String[], int, int)
     */
    @Override
    public ArrayList<HashMap<String, Object>> getResultSet(HttpSession session, FlContext context, FlRequest flRequest,
            HashMap<String, Object> parameters, String[] orderby, int beginIndex, int nbEntry)
            throws FrontlineException {

        context.getDataDictionary();

        // IntCorID:CorEntID and IntCorID:CorPerID carry the correspondent's enterprise and person.
        // The $From and $To suffixes carry the two ends of the date range as web-formatted
        // strings.
        String intActID = flRequest.getSearchCriteria("IntActID");
        String intAtvID = flRequest.getSearchCriteria("IntAtvID");
        String corEntID = flRequest.getSearchCriteria("IntCorID:CorEntID");
        String corPerID = flRequest.getSearchCriteria("IntCorID:CorPerID");
        String intDateFrom = flRequest.getSearchCriteria("IntDate$From");
        String intDateTo = flRequest.getSearchCriteria("IntDate$To");
        String intStiID = flRequest.getSearchCriteria("IntStiID");

        StringBuilder sqlQuery = new StringBuilder();
        sqlQuery.append("SELECT distinct(IntID),IntID,IntStiID,IntAtvID,IntDate,IntCatID,IntSubject,IntDetails ");
        // In this link table MvaText holds the actor ID, so the actor criterion filters on MvaText
        // rather than on an Interaction column.
        sqlQuery.append("FROM MvaIntActID ");
        sqlQuery.append("JOIN Interaction ON MvaColID=IntID ");

        ArrayList<String> whereClause = new ArrayList<String>();
        if (!StringUtils.isEmpty(intActID)) whereClause.add("MvaText=" + Utils.formatToSQL(context, intActID));
        if (!StringUtils.isEmpty(intStiID)) whereClause.add("IntStiID=" + Utils.formatToSQL(context, intStiID));
        if (!StringUtils.isEmpty(intAtvID)) whereClause.add("IntAtvID=" + Utils.formatToSQL(context, intAtvID));
        // The lower bound is the parsed web date unchanged, compared with >=.
        if (!StringUtils.isEmpty(intDateFrom))
            whereClause.add("IntDate >= " + Utils.formatToSQL(context, Utils.formatDateFromWeb(session, intDateFrom)));
        // The upper bound passes the parsed date through a Calendar that sets its HOUR field to 23
        // and its MINUTE field to 59 before the <= comparison. Seconds and milliseconds keep
        // whatever the parsed date had.
        if (!StringUtils.isEmpty(intDateTo)) {
            Calendar dateTo = Calendar.getInstance();
            Date dtTo = Utils.formatDateFromWeb(session, intDateTo);
            dateTo.setTime(dtTo);

            dateTo.set(Calendar.HOUR, 23);
            dateTo.set(Calendar.MINUTE, 59);
            dtTo = dateTo.getTime();

            whereClause.add("IntDate <= " + Utils.formatToSQL(context, dtTo));
        }
        // The correspondent filters use EXISTS subqueries on MvaIntCorID rather than joins. An
        // interaction therefore matches when any one of its correspondents has the enterprise, and
        // outer rows are not multiplied per correspondent. When both filters are given, each may
        // be met by a different correspondent.
        if (!StringUtils.isEmpty(corEntID)) whereClause.add("(EXISTS " +
        		"(SELECT MvaColID " +
        		"FROM MvaIntCorID " +
        		"JOIN Correspondent ON MvaText = CorID "+
        		" WHERE MvaColID = IntID AND CorEntID =" + Utils.formatToSQL(context, corEntID) + "))");
        if (!StringUtils.isEmpty(corPerID)) whereClause.add("(EXISTS " +
        		"(SELECT MvaColID " +
        		"FROM MvaIntCorID " +
        		"JOIN Correspondent ON MvaText = CorID "+
        		" WHERE MvaColID = IntID AND CorPerID =" + Utils.formatToSQL(context, corPerID) + "))");
        
        // The first collected condition opens with WHERE and the rest with AND. With no criteria,
        // the query has no WHERE clause at all.
        boolean fFirstCondition = true;
        for (String whereCondition : whereClause) {
        	sqlQuery.append((fFirstCondition ? " WHERE " : " AND ") + whereCondition);
        	fFirstCondition = false;
        }

        // Only mapped field names with an optional ASC or DESC survive orderByColumns. If none
        // survive, no ORDER BY is added.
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
            // No fetch size is set here, so the driver's default applies.
            rs = stmt.executeQuery(sqlQuery.toString());

            // means that the record can be read or that issue is
            // generate at
            // the loading of interaction object
            boolean fCanRead = true;

            // The skip loop advances j only after a readable row, because its update expression
            // runs after enforceAccess sets fCanRead. Example: with beginIndex 1 and a refused
            // first row, the page starts after the first readable row.
            InteractionBean emptyInt = new InteractionBean(session);
            // index debut
            for (int j = 0; j < beginIndex && rs.next(); j +=  (fCanRead ? 1
                    : 0)) {
                String intID = rs.getString("IntID");
                fCanRead = emptyInt.enforceAccess(0, intID);
            }

            int count = 0;
            // rs.next() is tested before the size check, so one row past a full page is consumed
            // and dropped. An nbEntry of zero or less means no limit, and only readable rows raise
            // count.
            while (rs.next() && (nbEntry <= 0 || count < nbEntry)) {
                HashMap<String, Object> map = new HashMap<String, Object>();
                String intID = rs.getString("IntID");

                // check if the interaction can be seen
                fCanRead = emptyInt.enforceAccess(0, intID);

                if (fCanRead) {
                    if (!StringUtils.isEmpty(intID)) {
                        map.put("IntID", intID);
                    }

                    // The status is stored raw only, with no IntStiID:Val display entry in this
                    // list.
                    if (!StringUtils.isEmpty(rs.getString("IntStiID"))) {
                        map.put("IntStiID", rs.getString("IntStiID"));
                    }

                    if (!StringUtils.isEmpty(rs.getString("IntAtvID"))) {
                        map.put("IntAtvID", rs.getString("IntAtvID"));
                    }

                    if (rs.getDate("IntDate") != null) {
                        map.put("IntDate", rs.getDate("IntDate"));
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

                    res.add(map);
                    ++count;
                }

            }
        }

        catch (SQLException sqle) {
            // Failures are logged and not rethrown, so the caller gets whatever rows were
            // collected before the error.
            logger.error("SQL Exception", sqle);
        } catch (FrontlineException fe) {
            logger.error("Frontline Exception", fe);
        } finally {
            // Separate try blocks let each close run even if an earlier close fails.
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
        // getResultSet never assigns nb, so this returns its initial 0.
        return nb;
    }

    /**
     * keeps the sort entries naming a mapped field, with an optional
     * ASC or DESC direction.
     */
    private String[] orderByColumns(String[] orderby) {
        // Example: {"intdate asc", "IntID DESC x", "IntSubject"} gives {"IntDate ASC",
        // "IntSubject"}. Names match regardless of case but are emitted in the mapping's spelling,
        // and entries that are malformed or unmapped are dropped.
        HashMap<String, String> fields = getFieldMapping();
        ArrayList<String> columns = new ArrayList<String>();
        for (String item : orderby) {
            if (StringUtils.isBlank(item)) {
                continue;
            }
            String[] parts = StringUtils.split(item.trim());
            if (parts.length > 2 || (parts.length == 2
                    && !"ASC".equalsIgnoreCase(parts[1])
                    && !"DESC".equalsIgnoreCase(parts[1]))) {
                continue;
            }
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
