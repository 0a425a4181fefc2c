/*
 * Lists the decision data linked to one object as a single-column grid of names, each name a link
 * that calls openReport with the row's DdaID. getQueryResult takes the object ID from the search
 * criteria or else from the request, asks DecisionDataBaseHelper for the matching rows, and builds
 * one line per row keyed by DdaName, the only field in getSQLFields.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;
import com.miriro.frontline.grid.GridData;
import com.miriro.frontline.helper.DecisionDataBaseHelper;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DecisionReportListAction extends CustomListAction {
	
	 /**Logging*/
    private static final Log logger = LogFactory.getLog( DecisionReportListAction.class );

	@Override
	protected String[] getFieldNames() {
		// One label, matching the single width, sort flag, SQL field and LINK type declared below.
		String[] labels = new String[] { Utils.getLabelForField(_session, _context, "DdaName") };
		return labels;
	}

	@Override
	protected String[] getFieldWidths() {
		return new String[] { "100%" };
	}

	@Override
	protected boolean[] getColumnSorting() {
		return new boolean[] {false};
	}

	@Override
	protected String getListObject() {
		return "DecisionData";
	}

	@Override
	protected Vector getQueryResult() {
		Vector<Hashtable<String, Object>> vAllReports;
		try {
			String pDdaObjID = _flRequest.getSearchCriteria("DdaObjID");
			// fall back on the request parameter when no search criteria is set
			if(pDdaObjID==null){
				pDdaObjID = _flRequest.getParameter("DdaObjID");
			}
			
			// The helper gets the session and context together with the ID; when neither source
			// supplies an ID, a null pDdaObjID is passed through unchanged.
			vAllReports = DecisionDataBaseHelper.getDecisionFromObjectSqlIdCheckingAccess(_session, this.getContext(), pDdaObjID);
			Vector<Hashtable<String, Object>> resVect = new Vector<Hashtable<String,Object>>();
			
			Hashtable<String, Object> htRow;
			for (Iterator<Hashtable<String, Object>> itAllReports = vAllReports.iterator(); itAllReports.hasNext();) {
				htRow = itAllReports.next();
				Hashtable<String, Object> line = new Hashtable<String, Object>();
				
				String ddaID = (String)htRow.get("DdaID");
				String ddaName = (String)htRow.get("DdaName");
				
				//Link to reader
				line.put("DdaName", GridData.createGridLink("javascript:openReport('"+ddaID+"')",null, ddaName, ddaName));
				resVect.add(line);
			}
			// On FrontlineException the error is logged and an empty Vector is returned, so the
			// grid renders with no rows.
			return resVect;
		}catch(FrontlineException e){
			logger.error("getQueryResult, exception in executing the query", e);
			
		}
		return new Vector();
	}

	@Override
	protected String[] getSQLFields() {
		return new String[] {"DdaName" };
	}

	@Override
	protected String[] getSQLFieldTypes() {
		return new String[] { "LINK" };
	}

}
