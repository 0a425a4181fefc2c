/*
 * Sets the ins and par statuses on a set of PersonEvent rows from a JSON request body and reports
 * the outcome as a JSON string in the "json" request attribute. The body carries an ids array of
 * event IDs and two status arrays indexed by the events' current PvtStatus value. For each index
 * from 0 to 9 with a non-empty insStatus entry, one UPDATE runs, limited to the listed events in
 * that status whose ins and par statuses are both still null. A SQL error yields a KO status with
 * the error text; otherwise the status is OK with a localized success message.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Permet d'affecter les status à des événements
 */
public class AffectEventStatusAction extends Action {
    private static final Log logger = LogFactory.getLog(AffectEventStatusAction.class);

    public static final String REQ_PARAM_JSON = "data";

    public String execute(Map params, HttpServletRequest request, HttpServletResponse response)
            throws Exception {

        String rtrn = "success";

        HttpSession session = request.getSession();

        FlRequest flRequest = new FlRequest(request);

        FlContext context   = flRequest.getContext();

        String jsonData = flRequest.getParameter(REQ_PARAM_JSON);
        BufferedReader br = new BufferedReader(new InputStreamReader(request.getInputStream(),"UTF-8"));
        // The JSON actually parsed is the request body, read as UTF-8 and joined line by line
        // without separators, which leaves valid JSON intact.
        jsonData = "";
        String input;
        while ((input = br.readLine()) != null){
            jsonData += input;
        }
        br.close();

        logger.debug("jsonData : " + jsonData );

        Connection con = null;
        Statement stmt = null;
        try {
            con        = context.getConnection();
            stmt       = con.createStatement();

            StringBuffer update = new StringBuffer("UPDATE PersonEvent SET ");
            String insStatusCur  = null;
            String parStatusCur  = null;

            JSONObject jsonObj   = new JSONObject(jsonData);
            if (jsonObj != null) {
                // The shared filter starts with AND because it is appended after each query's own
                // WHERE PvtStatus clause; requiring both statuses to be null means rows that were
                // already assigned are not overwritten by a later call.
                StringBuffer where = new StringBuffer("\nAND\n PvtInsStatus IS NULL AND PvtParStatus IS NULL");
                where.append("\nAND\n");
                JSONArray ids  = jsonObj.getJSONArray("ids");
                // One id is matched with =, several with an IN list; for example, ids [a, b] give
                // PvtEventID IN (a, b) after formatting.
                if (ids.length() == 1) {
                    where.append("PvtEventID = " + Utils.formatToSQL(context, ids.get(0)));
                } else {
                    where.append("PvtEventID IN (");
                    for (int j=0 ; j < ids.length(); j++ ) {
                        where.append(Utils.formatToSQL(context, ids.get(j)));
                        if ( j < ids.length() - 1 ) {
                            where.append(", ");
                        }
                    }
                    where.append(")");
                }
                JSONArray insStatusAr  = jsonObj.getJSONArray("insStatus");
                JSONArray parStatusAr  = jsonObj.getJSONArray("parStatus");
                StringBuffer query = null;
                // k is both the array index and the PvtStatus value it applies to, so both arrays
                // must hold at least ten entries; a JSONException from get is not a SQLException
                // and leaves execute. For example, insStatus[2] = X with parStatus[2] empty runs
                // UPDATE PersonEvent SET PvtInsStatus = X WHERE PvtStatus = 2 plus the filter, and
                // a parStatus without an insStatus at the same index is ignored.
                for (int k=0 ; k < 10 ; k++ ) {
                    insStatusCur = (String)insStatusAr.get(k);
                    parStatusCur = (String)parStatusAr.get(k);
                    if (StringUtils.isNotEmpty(insStatusCur))  {
                        query = new StringBuffer(update);
                        query.append("\nPvtInsStatus = " + Utils.formatToSQL(context, insStatusCur));
                        if (StringUtils.isNotEmpty(parStatusCur))  {
                            query.append(",\nPvtParStatus = " + Utils.formatToSQL(context, parStatusCur));
                        }
                        query.append("\nWHERE PvtStatus = " + Utils.formatToSQL(context, Integer.valueOf(k)));
                        query.append(where);
                        logger.debug("query : " + query.toString());
                        // The number of rows changed is only logged; a zero count is not treated
                        // as an error.
                        int nbUp = stmt.executeUpdate(query.toString());
                        logger.debug("nbrUp = " + nbUp);
                    }
                }
            }
        }
        catch (SQLException e) {
            // The outcome string stays "success" even on a SQL error; the failure is reported only
            // through the KO JSON.
            logger.error("STACK TRACE", e );
            request.setAttribute("json", "{\"status\" : \"KO\", \"error\" : \"" + e.toString() + "\", \"detail\" : \"\"}" );
            return rtrn;
        } finally {
            // stmt or con may still be null if getting the connection failed, and the ignored
            // exception covers that case.
            try {
                stmt.close();
            } catch (Exception e) {
                //ignore
            }
            try {
                con.close();
            } catch (Exception e) {
                //ignore
            }
        }
        // Reached only when no SQL error occurred, including when no index carried a status and
        // nothing was updated.
        request.setAttribute("json", "{\"status\" : \"OK\", \"error\" : \"\", \"detail\" : \"" +
                Utils.getMessage(session, "L81A7", "L'opération a réussi") + "\"}" );
        return rtrn;
    }
}
