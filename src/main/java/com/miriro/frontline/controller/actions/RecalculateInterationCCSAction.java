/*
 * Reloads and re-saves each interaction whose state is DONE, optionally limited to a date range
 * and to those whose IntCCS is null or 0. Each value that save derives is therefore computed
 * again. It first collects matching IntIDs through listSummary, then loads and saves each bean in
 * turn. A failure on one interaction is logged and does not stop the rest.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.InteractionBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RecalculateInterationCCSAction extends Action {

    /** Logger */
    private static final Log logger = LogFactory.getLog(RecalculateInterationCCSAction.class);

    @Override
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
	/* Get request. */
	FlRequest flRequest = new FlRequest(request);
	/* Get context. */
	FlContext context = flRequest.getContext();
	/* Get session. */
	HttpSession session = flRequest.getSession();
	/* Get parameters. */
	String fromDate		= flRequest.getRequestParameterOrAttribute("fromDate");
	String toDate		= flRequest.getRequestParameterOrAttribute("toDate");
	String nonDefinedCCS	= flRequest.getRequestParameterOrAttribute("NonDefinedCCS");
	/* Fetch the list of interaction */
	String[] fields = { "IntID" };
	Vector vectQuery = new Vector();
	
	/* Build query among selected fields. */
	if (fromDate != null) {
	    // Both date bounds are inclusive. The web date is parsed and then reformatted for SQL.
	    vectQuery.addElement(new String[] { "IntDate >= "
		    + Utils.formatToSQL(context, Utils.formatFromWeb(fromDate))});
	}

	/* Build query among selected fields. */
	if (toDate != null) {
	    vectQuery.addElement(new String[] { "IntDate <= "
		    + Utils.formatToSQL(context, Utils.formatFromWeb(toDate))});
	}

	/* Build query among selected fields. */
	if ("on".equalsIgnoreCase(nonDefinedCCS)) {
	    // The two CCS tests share one query row, while every other condition gets a row of its
	    // own.
	    vectQuery.addElement(new String[] { "IntCCS = null","IntCCS = 0"});
	}
	/* state = DONE */
	vectQuery.addElement(new String[] { "IntStiID:RefVal = 'DONE'"});
	String[][] query = (String[][])null;

	// Always true, because the DONE condition is added unconditionally.
	if (vectQuery != null && vectQuery.size() > 0) { 
	    query = ((String[][]) vectQuery
		    .toArray(new String[vectQuery.size()][]));
	}

	/* Get the list of interaction */
	Vector liste = InteractionBean.listSummary(context, fields, query, true);

	/* Parse the list to get the query results. */
	for(int i=0; i<liste.size(); i++) {
	    Hashtable obj = (Hashtable) liste.elementAt(i);
	    String IntID = (String) obj.get("IntID");
	    try{
		// Saving a freshly loaded bean is what triggers the recalculation; an error is logged, and
		// the loop moves on to the next ID.
		InteractionBean intBean = new InteractionBean(IntID, session);
		intBean.save();
	    }catch(Exception ex){
		logger.error("Error creating and/or saving Interaction bean", ex);
	    }				
	}

	// "success" is returned even when some interactions failed to save.
	return "success";
    }

    @Override
    public ActionDescription getDescription() {
    	// Returns null, so this action provides no description.
    	return null;
    }
  
}
