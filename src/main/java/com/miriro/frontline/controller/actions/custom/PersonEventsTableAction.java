/*
 * Loads a person's event participations for either future or past events, chosen by the
 * "eventType" parameter. It compares each event date with the current time and stores the list in
 * the request as "futureEvents" or "pastEvents". When PerID is absent, PerFctParentID is used
 * instead, and the query is "consolidated": it matches persons through their parent ID and keeps
 * only active ones. The person ID is also stored in the session.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.PersonEventBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Date;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PersonEventsTableAction extends Action {
	static final private Log logger = LogFactory.getLog(PersonEventsTableAction.class);

	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		HttpSession session = flRequest.getSession();

		Boolean isConsolidated = false;
		String fieldName = "PvtPersonID";
		String PerID = flRequest.getParameter("PerID");

		// Fallback: the condition then targets PerFctParentID reached through PvtPersonID, and the
		// consolidated flag adds the active-person filter below.
		if (Utils.isNullEmptyString(PerID)) {
			PerID = flRequest.getParameter("PerFctParentID");
			fieldName += ":PerFctParentID";
			isConsolidated = true;
		}

		// With neither ID present nothing is stored and "failure" is returned.
		if (Utils.isNullEmptyString(PerID))
			return "failure";

		// Stored before eventType is checked, so even a request that ends in "failure" below
		// leaves PerID in the session.
		session.setAttribute("PerID", PerID);
		// One instant serves as the cutoff for both branches: future includes an event dated
		// exactly now (>=), while past takes strictly earlier dates (<).
		Date dateLimite = new Date();

		String eventType = flRequest.getParameter("eventType");
		if ("future".equalsIgnoreCase(eventType)) {
			String[][] queryEnCours = new String[][]{
				new String[] { fieldName +  " = " + Utils.formatToSQL(context, PerID),
						"PvtEventID:EvtDate >= " + Utils.formatToSQL(context,dateLimite)}
			};
			// Consolidated lists keep only persons whose PerFctIsActive is 1, merged into the same
			// condition set by concatQuery.
			if (isConsolidated) {
				String[][] queryEnCoursExt = new String[][] { 
					new String[] { "PvtPersonID:PerFctIsActive = " + Utils.formatToSQL(context, Integer.valueOf(1))}
				};
				queryEnCours = Utils.concatQuery(queryEnCours, queryEnCoursExt, null);
			}

			// The past branch requests the same eleven fields, so both request attributes hold
			// rows of the same shape.
			String[] fieldsEnCours = new String[] { 
				"PvtID",
				"PvtEventID",
				"PvtEventID:EvtCategory:Val",
				"PvtEventID:EvtDate",
				"PvtEventID:EvtLabel",
				"PvtFrpID",
				"PvtSrpID",
				"PvtParStatus:Val",
				"PvtInsStatus:Val",
				"PvtPersonID:PerFctID:Val",
				"PvtPersonID:PerEntID:EntCorpName"};
			// Future events come soonest first; category breaks ties on equal dates.
			String[] orderByEnCours = new String[] { 
				"PvtEventID:EvtDate ASC",
				"PvtEventID:EvtCategory:Val"
				};
			Vector events;
			try {
				// A failed listing becomes an empty Vector, so the attribute is always set when
				// this branch is taken.
				events = PersonEventBean.listSummary(session, fieldsEnCours, queryEnCours, orderByEnCours);
			} catch (java.lang.Exception e) {
				events = new Vector();
			}
			request.setAttribute("futureEvents", events);
			
			return "success";
		} else if ("past".equalsIgnoreCase(eventType)) {
			String[][] queryPas1 = new String[][] {
				new String[] { fieldName + " = " + Utils.formatToSQL(context, PerID),
					"PvtEventID:EvtDate < " + Utils.formatToSQL(context, dateLimite ) }
			};

			String[] fieldsPas1 = new String[] { 
				"PvtID",
				"PvtEventID",
				"PvtEventID:EvtCategory:Val",
				"PvtEventID:EvtDate",
				"PvtEventID:EvtLabel",
				"PvtFrpID",
				"PvtSrpID",
				"PvtParStatus:Val",
				"PvtInsStatus:Val",
				"PvtPersonID:PerFctID:Val",
				"PvtPersonID:PerEntID:EntCorpName"};
			if (isConsolidated) {
				String[][] queryPas1Ext = new String[][] {
					new String[] { "PvtPersonID:PerFctIsActive = " + Utils.formatToSQL(context, Integer.valueOf(1))}
				};
				queryPas1 = Utils.concatQuery(queryPas1, queryPas1Ext, null);
			}
			// Past events are ordered most recent first, the reverse of the future order.
			String[] orderByPas1 = new String[] {
				"PvtEventID:EvtDate DESC",
				"PvtEventID:EvtCategory:Val"
			};
			Vector events;
			try {
				events = PersonEventBean.listSummary(session, fieldsPas1, queryPas1, orderByPas1);
			} catch (java.lang.Exception e) {
				events = new Vector();
			}
			request.setAttribute("pastEvents", events);
			return "success";
		} else {
			// Any other eventType, null included, returns "failure" without setting an event
			// attribute.
			return "failure";
		}
	}
	
	public ActionDescription getDescription() {
		return null;
	}
}
