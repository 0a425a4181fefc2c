package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.OpportunityBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This action puts in the request a condition matching the IDs of an enterprise's opportunities.<br>
 */
public class CorrespondentOppAction extends Action {
	private static final Log logger = LogFactory.getLog(CorrespondentOppAction.class);
	/**
	 * Main routine of the action.
	 * @param params The parameters of the action.
	 * @param request The HTTP request.
	 * @param response The HTTP response.
	 * @return The result code.
	 */
	public  String   execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		FlRequest    flRequest = new FlRequest(request);
		FlContext    context = flRequest.getContext();
		HttpSession  session = flRequest.getSession();
		String returnCode = "success";

		String id = "";
		
		id = flRequest.getRequestParameterOrAttribute("id");
				
		// IDs of the opportunities whose OppEntID equals id.
		List list = getOpportunities(session, context, id); 
		Iterator listIter = list.iterator();		
		String oppIDs = ""; 
		int i = 1; 
		// Builds an OR chain of equality tests. For example, IDs A and B give OppID='A' OR
		// OppID='B'. No opportunities give an empty string.
		while ( listIter.hasNext() )  
		{ 
			oppIDs += "OppID='"+listIter.next()+"'"; 
			
			// The 1-based counter i skips the separator after the last ID.
			if (i<list.size()){
				oppIDs += " OR ";
			}

			i++;				
		} 
		// The Opportunity attribute holds the condition text, not a bean.
		flRequest.setAttribute("Opportunity", oppIDs);	
		return returnCode;
	} // execute()
	
	/**
	 * Get information to show.
	 * @return the description of the action to show on the interface.
	 */
	public ActionDescription getDescription() {
		return new ActionDescription("");
    }
	
	// retourne la liste des IDs des opportunites liees à l'id entreprise
	    protected List  getOpportunities(HttpSession session, FlContext context, String id) throws FrontlineException {

        context.getDataDictionary();

        StringBuffer      whereOpportunity = new StringBuffer();

        String[]          fields  = {"OppID"};
        String[][]        query;

        Vector            vQuery = new Vector();
        vQuery.addElement(new String[] {"OppEntID=" + Utils.formatToSQL(context, id)}) ;

        // Converts the Vector into one row per condition, here a single condition.
        query = new String[vQuery.size()][];
        query = ( String[][] ) vQuery.toArray( query );

        // Exécution de la requête sur les opportunités qui nous intéressent.
        Vector opportunities = OpportunityBean.listSummary(session, fields, query, true);

        List opp = new ArrayList();        // Liste d'opportunités.
        for (int i = 0; i < opportunities.size(); i++){
          Hashtable hash =(Hashtable) opportunities.elementAt(i);
            opp.add((String)hash.get("OppID"));
        }
        return opp;
  }
} // CorrespondentOppAction
