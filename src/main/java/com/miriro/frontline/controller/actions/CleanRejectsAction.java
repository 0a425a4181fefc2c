/*
 * Deletes trash report lines and then their trash report rows. It works on the one report named by
 * the TrpID parameter or, when that parameter is empty, on every report ID from
 * TrashReportBean.listSummary. Both DELETE statements are prepared once on one connection and
 * rebound for each ID. The summed row counts go on the request under the two public attribute
 * names, and the action returns success even when listing or SQL fails.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.TrashReportBean;
import com.miriro.frontline.navigation.FlRequest;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Cleans the rejects of one Trash Report, or of all of them.
 */
public class CleanRejectsAction extends Action {

	private static final Log logger = LogFactory.getLog(CleanRejectsAction.class);
	
	public static final String CRA_TRL_COUNT = "FinalTrlCount";
	public static final String CRA_TRP_COUNT = "FinalTrpCount";
	
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		FlRequest flRequest = new FlRequest(request);
		
		// Chercher le trpID
		Vector<String> trpIDs = new Vector<String>();
		String trpID = flRequest.getParameter("TrpID");
		if (StringUtils.isNotEmpty(trpID)) {
			logger.debug("Cleaning rejects for Trash Report with ID: "+trpID);
			trpIDs.add(trpID);
			
		} else {
			logger.debug("Cleaning all rejects");
			String[] fields = {"TrpID"};
			try {
				// A listing failure is only logged, leaving trpIDs empty, so nothing is deleted
				// and both counts stay 0.
				Vector<Hashtable> resp = TrashReportBean.listSummary(flRequest.getSession(), fields);
				for (Hashtable row : resp) {
					trpIDs.add((String) row.get("TrpID"));
				}
			} catch (FrontlineException fe) {
				logger.error("Error retrieving TrashReport lines", fe);
			}
		}
		
		// ok, du coup pour chaque trpID, supprimer les trl
		Integer totalTrlCount = 0;
		Integer totalTrpCount = 0;
		Connection conn = null;
		PreparedStatement pstmtDelTrl = null;
		PreparedStatement pstmtDelTrp = null;
		try {
			conn = flRequest.getContext().getConnection();
			pstmtDelTrl = conn.prepareStatement("DELETE FROM TrashReportLine WHERE TrlTrpID = ?");
			pstmtDelTrp = conn.prepareStatement("DELETE FROM TrashReport WHERE TrpID = ?");
			
			for (String trpIDDel : trpIDs) {
				logger.debug("Processing trpID: "+trpIDDel);
				
				pstmtDelTrl.setString(1, trpIDDel);
				// Lines go before their report header; executeUpdate returns rows affected, so a
				// report with 5 lines adds 5 here and 1 below.
				totalTrlCount += pstmtDelTrl.executeUpdate();
				
				pstmtDelTrp.setString(1, trpIDDel);
				totalTrpCount += pstmtDelTrp.executeUpdate();
			}
		} catch (SQLException e) {
			// An SQL error stops the loop, but counts from IDs already processed are kept and
			// still published.
			logger.error("SQL Error processing Trash Reports", e);
		} finally {
			// Each close has its own catch, so a failure on one still lets the others run.
			try { pstmtDelTrl.close(); } catch (Exception ig) {}
			try { pstmtDelTrp.close(); } catch (Exception ig) {}
			try { conn.close(); } catch (Exception ig) {}
		}
		
		flRequest.setAttribute(CRA_TRL_COUNT, totalTrlCount);
		flRequest.setAttribute(CRA_TRP_COUNT, totalTrpCount);
		
		return "success";
	}
}
