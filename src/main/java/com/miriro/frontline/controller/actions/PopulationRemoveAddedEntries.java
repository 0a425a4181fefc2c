/*
 * Marks as removed every entry of one population that carries the added flag, then reports how
 * many rows changed. The population ID comes from the id request parameter; the count is shown
 * through the simpleMessage attribute, and the population bean is placed under Population.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.PopulationBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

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

/**
 * Removes all population entries which have been added manually to a population.
 */
public class PopulationRemoveAddedEntries extends Action
{
	private static final Log logger = LogFactory.getLog(PopulationRemoveAddedEntries.class);
	
	@Override
	public String execute(Map objectsCache, HttpServletRequest req, HttpServletResponse resp) throws Exception {
		
		// Only the id request parameter is read here, not a request attribute.
		String popID = req.getParameter("id");
		// An empty or missing ID fails before any database work.
		if (StringUtils.isEmpty(popID)) {
			logger.error("population ID is not specified! Cannot continue");
			return "failure";
		}
		
		FlRequest flRequest = new FlRequest(req);
		FlContext ctxt = flRequest.getContext();
		HttpSession session = req.getSession();
		
		Statement stmt = null;		
		Connection conn = null;
		int noPops = 0; 
		try {
			conn = ctxt.getConnection();
			stmt = conn.createStatement();
			// Entries are flagged with PpeRemoved = 1 rather than deleted; the queries in the
			// other population actions skip rows flagged this way.
			StringBuilder sb = new StringBuilder("UPDATE PopulationEntry SET PpeRemoved = 1 WHERE ");
			sb.append("PpeAdded = 1 AND PpePopID = " + Utils.formatToSQL(ctxt, popID));
			logger.debug("Update Ppe SQL: " + sb.toString());
			noPops = stmt.executeUpdate(sb.toString());
			logger.debug("No of entries modified: " + noPops);
		} catch (SQLException e) {
			// A SQL error is only logged; the count stays 0 and the action still returns success.
			logger.error("Exception modifying population entries", e);
		} finally {
			try { stmt.close() ; } catch (Exception ue) {};
			try {conn.close();} catch (Exception e) {};
		}
		
		// The message is the localized M618E text, or the given default, followed by the number of
		// modified rows.
		req.setAttribute("simpleMessage", Utils.getMessage(session, "M618E", false, true, "Nombre d'entrées modifiées :") + " " + noPops);
		PopulationBean population = new PopulationBean(popID, session);
		req.setAttribute("Population", population);
		return "success";
	}

}
