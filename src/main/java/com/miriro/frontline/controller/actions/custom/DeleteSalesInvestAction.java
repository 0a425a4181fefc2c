/*
 * Deletes every SalesInvest row whose SinEventID equals the evtID request parameter and reports
 * how many were removed. It returns "failure" only when evtID is missing or empty. Otherwise it
 * returns "success" and stores the deleted-row count in the nbEntryDeleted request attribute.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.navigation.FlRequest;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DeleteSalesInvestAction extends Action {

	private static final Log logger = LogFactory
			.getLog(DeleteSalesInvestAction.class);

	@Override
	public String execute(Map params, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		String evtID = flRequest.getParameter("evtID");
		if (StringUtils.isEmpty(evtID)) {
			logger.error("evtID not specificed in request! Cannot continue");
			return "failure";
		}

		Statement stmt = null;
		Connection conn = null;

		// Stays 0 when the update throws SQLException, so a failed delete still returns "success"
		// with a count of 0.
		Integer nbEntry = 0;
		try {
			conn = context.getConnection();
			stmt = conn.createStatement();

			nbEntry = stmt
					.executeUpdate("DELETE FROM SalesInvest WHERE SinEventID = "
							+ Utils.formatToSQL(context, evtID));
		} catch (SQLException e) {
			logger.error("Error deleting SalesInvest objects", e);
		} finally {
			// Each close is wrapped on its own, so an exception while closing the statement still
			// lets the connection be closed.
			try {
				stmt.close();
			} catch (Exception e) {
			}
			try {
				conn.close();
			} catch (Exception e) {
			}
		}

		request.setAttribute("nbEntryDeleted", nbEntry);
		return "success";
	}

	@Override
	public ActionDescription getDescription() {
		return null;
	}

}
