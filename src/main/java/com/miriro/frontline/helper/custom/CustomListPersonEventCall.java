/*
 * Lists the guests of a guest list with their event status, contact details and company, for
 * display in a paged grid. getResultSet runs one SQL query, skips to the requested page and turns
 * each row into a map keyed by the names getFieldMapping declares. It also counts every matching
 * row into a shared field, which getNumberOfResults returns, so that count only reflects a call to
 * getResultSet made before it.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.DataDictionary;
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
 *  Custom list to have the callbook of a custom group list
 */
public class CustomListPersonEventCall extends CustomListResultSet {
	
	private static final Log logger = LogFactory.getLog(CustomListPersonEventCall.class);
	/**
	 * Total number of rows the last query matched across all pages; getResultSet resets it to
	 * zero, so the initial value is only seen before the first call.
	 */
	private int nb = 100;
	
	/* (non-Javadoc)
	 * @see com.miriro.frontline.grid.CustomListResultSet#getFieldMapping()
	 */
	public HashMap<String, String> getFieldMapping() {
        // Each key that getResultSet may put in a row maps to itself; the ':Val' keys hold display
        // labels for the two status codes.
        HashMap<String, String> map = new HashMap<String, String>();

        map.put("PvtID", "PvtID");

        map.put("PerID", "PerID");
        map.put("PvtInsStatus", "PvtInsStatus");
        map.put("PvtParStatus", "PvtParStatus");
        map.put("PvtInsStatus:Val", "PvtInsStatus:Val");
        map.put("PvtParStatus:Val", "PvtParStatus:Val");
        map.put("PerCounselor", "PerCounselor");
        map.put("PerPhone", "PerPhone");
		map.put("PerCivID", "PerCivID");
		map.put("PerFstName", "PerFstName");
        map.put("PerName", "PerName");
        map.put("PerEntID", "PerEntID");
        map.put("EntCorpName", "EntCorpName");
        return map;
	}
	
	/* (non-Javadoc)
	 * 
	 * Find Persons that fulfill the condition
	 */
	public ArrayList<HashMap<String,Object>> getResultSet(HttpSession session, FlContext context, FlRequest flRequest, HashMap<String, Object> parameters, String[] orderby, int beginIndex, int nbEntry) throws FrontlineException {
		//variable pour la page call de la fiche
	    String gliID = flRequest.getParameter("GliID");
	    String sqlQuery = "SELECT PvtID, PerID, PvtInsStatus, PvtParStatus, PerCounselor, PerPhone, PerCivID, PerFstName, PerName, PerEntID, EntCorpName";
	    sqlQuery += " FROM GuestList, PersonEvent";
	    sqlQuery += " LEFT OUTER JOIN Person ON PvtPersonID = PerID";
	    sqlQuery += " LEFT OUTER JOIN Enterprise ON PerEntID = EntID";
		sqlQuery += " WHERE GliEvtID = PvtEventID";
		// Without a GliID request parameter the query is not narrowed to one guest list.
		if(gliID != null){
			sqlQuery += " AND GliID = " + Utils.formatToSQL(context, gliID);
		}
        // Keeps only persons whose counselor is the guest list's GliActID.
        sqlQuery += " AND GliActID = PerCounselor";
        sqlQuery += " ORDER BY Enterprise.EntCorpName, Person.PerName, Person.PerFstName";
		logger.debug(sqlQuery);
		ArrayList<HashMap<String,Object>> res = new ArrayList<HashMap<String,Object>>();
       	DataDictionary dico = context.getDataDictionary();
        Connection con   = null;
        Statement  stmt  = null;
        ResultSet  rs    = null;
        nb = 0;
        try {
        	con = context.getConnection();
            stmt = con.createStatement();
            rs = stmt.executeQuery(sqlQuery);
            
            int j = 0;
            // j is tested before rs.next(), so exactly beginIndex rows are consumed, or fewer if
            // the result ends first; each skipped row still counts toward nb.
            while (j++ < beginIndex && rs.next()){
            	// skip rows before the requested page
            	nb++;
            }
            int count = 0;
            // rs.next() runs before the page check, so once nbEntry rows are read one more row is
            // fetched and count ends at nbEntry + 1; a non-positive nbEntry reads every remaining
            // row. Null or empty columns are left out of the map.
            while(rs.next() && (nbEntry <= 0 || count++ < nbEntry)){
        		HashMap<String, Object> map = new HashMap<String, Object>();
       			if(!StringUtils.isEmpty(rs.getString("PvtID"))) map.put("PvtID", rs.getString("PvtID"));
       			if(!StringUtils.isEmpty(rs.getString("PvtInsStatus"))) {
       				map.put("PvtInsStatus", rs.getString("PvtInsStatus"));
       				map.put("PvtInsStatus:Val", dico.getRefDisp(session, "PvtInsStatus", rs.getString("PvtInsStatus")));
       			}
       			if(!StringUtils.isEmpty(rs.getString("PvtParStatus"))) {
       				map.put("PvtParStatus", rs.getString("PvtParStatus"));
       				map.put("PvtParStatus:Val", dico.getRefDisp(session, "PvtParStatus", rs.getString("PvtParStatus")));
       			}
       			if(!StringUtils.isEmpty(rs.getString("PerEntID"))) map.put("PerEntID", rs.getString("PerEntID"));
       			if(!StringUtils.isEmpty(rs.getString("EntCorpName"))) map.put("EntCorpName", rs.getString("EntCorpName"));
       			if(!StringUtils.isEmpty(rs.getString("PvtID"))) map.put("PvtID", rs.getString("PvtID"));
      			if(!StringUtils.isEmpty(rs.getString("PerID"))) map.put("PerID", rs.getString("PerID"));
      			if(!StringUtils.isEmpty(rs.getString("PvtInsStatus"))) map.put("PvtInsStatus", rs.getString("PvtInsStatus"));
      			if(!StringUtils.isEmpty(rs.getString("PvtParStatus"))) map.put("PvtParStatus", rs.getString("PvtParStatus"));
      			if(!StringUtils.isEmpty(rs.getString("PerCounselor"))) map.put("PerCounselor", rs.getString("PerCounselor"));
      			if(!StringUtils.isEmpty(rs.getString("PerPhone"))) map.put("PerPhone", rs.getString("PerPhone"));
      			// PerCivID is stored as its display label, not the raw code.
      			if(!StringUtils.isEmpty(rs.getString("PerCivID"))) map.put("PerCivID", dico.getRefDisp(session, "PerCivID", rs.getString("PerCivID")));
      			if(!StringUtils.isEmpty(rs.getString("PerFstName"))) map.put("PerFstName", rs.getString("PerFstName"));
      			if(!StringUtils.isEmpty(rs.getString("PerName"))) map.put("PerName", rs.getString("PerName"));
      			if(!StringUtils.isEmpty(rs.getString("PerEntID"))) map.put("PerEntID", rs.getString("PerEntID"));
      			if(!StringUtils.isEmpty(rs.getString("EntCorpName"))) map.put("EntCorpName", rs.getString("EntCorpName"));
       			res.add(map);
            }
            nb += res.size();
            // count above nbEntry means a row past the page was already fetched: it is counted
            // here, then the rest. Example: 45 rows, beginIndex 20 and nbEntry 10 give 20 skipped,
            // 10 read, 1 fetched and 14 more, so nb is 45.
            if (nbEntry > 0 && count > nbEntry) {
            	nb++;
            	while (rs.next()) nb++;
            }
    	} catch (SQLException sqle) {
        	// Errors are logged and not rethrown; the caller gets the rows read so far, and nb may
        	// be partial.
        	logger.error("SQL Exception", sqle);
        } catch (FrontlineException fe) {
        	logger.error("Frontline Exception", fe);
        } finally {
        	// Each close has its own catch, so a null or failing resource from an earlier step
        	// does not stop the others from closing.
        	try{rs.close();} catch(Exception sqle) {};
        	try{stmt.close();} catch(Exception sqle) {};
        	try{con.close();} catch(Exception sqle) {};
        }
        return res;
	}

	/**
	 * Returns the total from the most recent getResultSet call, not the size of the returned page.
	 */
	public int getNumberOfResults() {
		return nb;
	}

}
