/*
 * Registers every person in a population for one event with a given inscription status, and
 * records that event on the population. After recording the event on the Population row, it reads
 * the distinct non-removed person IDs of the population. For each person it first tries to update
 * the existing PersonEvent row and inserts a new row, with an ID from the IdFactory, only when no
 * row was updated. The number of persons handled and an HTML link that opens the event are passed
 * to the view.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.IdFactory;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PopulationEventAction extends Action  {
	private final static Log logger = LogFactory.getLog (PopulationEventAction.class);
	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		FlRequest flRequest=new FlRequest (request);
		FlContext context=flRequest.getContext();
		context.getDataDictionary();
		HttpSession session = flRequest.getSession();
		// The session actor is written as creator and modifier of every row.
		String actID = (String)session.getAttribute("actorID");
		IdFactory factory = context.getIdFactory();
		String popEvtID= flRequest.getParameter("PopEvtID");			
		// Inscription status written to every PersonEvent row, whether updated or inserted.
		String pInsStatusID= flRequest.getParameter("PvtInsStatus");
		String popID = flRequest.getParameter("popID");
		flRequest.getParameter("SfwID");
		// Both the event ID and the population ID must be non-empty.
		if(StringUtils.isEmpty(popEvtID) || StringUtils.isEmpty(popID)) {
			logger.warn("Event ID and Population ID must not be null");
			return "failure";
		}
		String evtLabel = null;
		try {
			// The label is used only as link text; if the lookup fails it stays null and the link
			// shows "...".
			evtLabel = (String)BasicBean.lookup(context, "EvtLabel", popEvtID);
		}  catch (FrontlineException e){
		}
		boolean upd=false;
		Connection con1 = null, con3 = null, con4 = null;
		Statement stmt1 = null, stmt2 = null;
      PreparedStatement pstmt3 = null, pstmt4 = null;
      ResultSet rs1 = null;
      // Entries with PpeRemoved null or other than 1 count as present; DISTINCT handles each
      // person once even if they have several entries.
      String popQuery = "SELECT DISTINCT PpePerID FROM PopulationEntry WHERE PpePopID = " + Utils.formatToSQL(context, popID) + " AND (PpeRemoved IS null OR PpeRemoved <> 1)";
      // Only the new row ID and the person ID are parameters; actor, timestamps, event and status
      // are fixed once for the whole run.
      String insertQuery = "INSERT INTO PersonEvent (PvtID, PvtCreID, PvtModID, PvtCrDt, PvtUpd, PvtPersonID, PvtEventID, PvtInsStatus) VALUES (?, " +
                             Utils.formatToSQL(context, actID) + ", " + Utils.formatToSQL(context, actID) + ", " +
                             Utils.formatToSQL(context, new Date()) + ", " + Utils.formatToSQL(context, new Date()) + ", ?, " +
                             Utils.formatToSQL(context, popEvtID) + ", " + Utils.formatToSQL(context, pInsStatusID) + ")";
      insertQuery = Utils.formatPreparedStatementQueryForUnicode (context, insertQuery, new int[] {1, 2});
      String updateQuery = "UPDATE PersonEvent SET PvtInsStatus = " + Utils.formatToSQL(context, pInsStatusID) +
                             ", PvtModID = " + Utils.formatToSQL(context, actID) + ", PvtUpd = " + Utils.formatToSQL(context, new Date()) +
                             " WHERE PvtPersonID = ? AND PvtEventID = " + Utils.formatToSQL(context,popEvtID);
      updateQuery = Utils.formatPreparedStatementQueryForUnicode (context, updateQuery, new int[] { 1 });
      
      // Records the chosen event on the population row itself.
      String updateQuery2 = "UPDATE Population SET PopEvtID = " + Utils.formatToSQL(context, popEvtID) +
		                       ", PopModID = " + Utils.formatToSQL(context, actID) + ", PopUpd = " + Utils.formatToSQL(context, new Date()) +
		                       " WHERE PopID = " + Utils.formatToSQL(context, popID);

      String perID = null;
      int nbPer=0,nbUpdate=0,nbInsert=0;

		try {
			
			// The person result set is read on con1 while the writes run on con3 and con4, so
			// reading and writing use separate connections.
			con1 = context.getConnection();
			con3 = context.getConnection();
			con4 = context.getConnection();
      	stmt1 = con1.createStatement();
         stmt2 = con3.createStatement();

      	pstmt3 = con3.prepareStatement(insertQuery);
         pstmt4 = con4.prepareStatement(updateQuery);
			
			rs1 = stmt1.executeQuery(popQuery);
         // The population row is updated before any person is processed.
         upd = stmt2.execute(updateQuery2);
         
         // pour chaque résultat...
         while (rs1.next()) {
         
            perID = rs1.getString("PpePerID");
            
            // Rows with a null person ID are skipped and not counted.
            if (perID == null) continue;
            
            // update !!!
            int nbUpdOrIns = 0;
            
            // nbUpdate counts update attempts, not rows actually updated.
            nbUpdate++;
            
            pstmt4.clearParameters();
            pstmt4.setString(1,perID);
            	
				// Update first. Example: a person who already has a row for this event gets 1 row
				// updated and no insert; otherwise the count is 0 and a new row is inserted.
				nbUpdOrIns += pstmt4.executeUpdate();

            // insert !!!
            if (nbUpdOrIns == 0) {
            
               String newID = factory.getID();

               nbInsert++;
               
               pstmt3.clearParameters();               
               pstmt3.setString(1,newID);
               pstmt3.setString(2,perID);
               
               nbUpdOrIns += pstmt3.executeUpdate();
            }
            
            // Counts each person handled, whether updated or inserted.
            nbPer++;
			}  
       	} catch (SQLException e) {
         // An SQLException ends the loop and is only logged; the action still returns success with
         // the count reached so far.
         logger.error("STACK TRACE", e);
      } finally {
         // Each close has its own guard, so a null or failing resource does not stop the rest from
         // being closed.
         try {
      		rs1.close(); } catch (Exception e) {}
         try {
         	stmt1.close(); } catch (Exception e) {}
         try {
         	pstmt3.close(); } catch (Exception e) {}
         try {
         	stmt2.close(); } catch (Exception e) {}
         try {
         	pstmt4.close(); } catch (Exception e) {}
         try {
         	con1.close(); } catch (Exception e) {}
         try {
         	con3.close(); } catch (Exception e) {}
         try {
         	con4.close(); } catch (Exception e) {}
      }
      		
		// NbPer is the number of persons updated or inserted before any error.
		flRequest.setAttribute("NbPer",new Integer(nbPer)); 
		StringBuffer sb = new StringBuffer ("<a href=\"");
		// The event ID sits in a JavaScript string inside an href attribute, so it is escaped for
		// JavaScript first and then for HTML; the label is only HTML-escaped.
		sb.append("javascript:doOpenEvent('"+StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(popEvtID))+"');");
		sb.append("\">" + (evtLabel == null? "..." : StringEscapeUtils.escapeHtml(evtLabel)));
		sb.append("</a>");		
		flRequest.setAttribute("eventLink",sb.toString());
		return "success";
	}
	@Override
	public ActionDescription getDescription () {return null;}
}
