/*
 * Generates a population named by SelName from the event given by id, optionally narrowed by a
 * status id and type, and saves it. The event id is also handed to the generator as the PopEvtID
 * property value. The new population's id is placed on the request as newPopID. The result is
 * success only when the save reports SUCCESS.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.PopulationBean;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.helper.PopulationGeneratorFromEvent;
import com.miriro.frontline.helper.custom.PopulationHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GenerateEventPopulation extends Action {
    private static final Log logger = LogFactory.getLog(GenerateEventPopulation.class);

    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        FlRequest flRequest = new FlRequest(request);
        FlContext ctx = flRequest.getContext();
        HttpSession session = flRequest.getSession();
        
		String popName = flRequest.getParameter("SelName");
        // A missing or empty name stops here with failure before any generator is built.
        if (popName == null || "".equals(popName)) {
        	return "failure";
        }
        String pPopAutoDel = request.getParameter("PopAutoDel");
        // Accepts both true and the on value a checked HTML checkbox sends; anything else,
        // including absence, means no auto-deletion.
        boolean bPopAutoDel = ("true".equalsIgnoreCase(pPopAutoDel) || "on".equalsIgnoreCase(pPopAutoDel));
        
		String eventID = flRequest.getParameter("id");

		String statusID = flRequest.getParameter("statusID");
		String statusType = flRequest.getParameter("statusType");

		PopulationGeneratorFromEvent popGenerator = new PopulationGeneratorFromEvent(session, ctx, popName, eventID, statusID, statusType);
		// Handed to the generator as extra population property values; PopEvtID carries the event
		// id.
		HashMap<String, Object> props = new HashMap<String, Object>();
		props.put("PopEvtID", eventID);
		popGenerator.setOtherPopPropertiesValues(props);
		popGenerator.isAutoDeleted(bPopAutoDel);
		PopulationHelper popHlpr = popGenerator.generate();
        PopulationBean pop = popHlpr.getBean();
        // The id is read and published before save, so newPopID is set even when the save then
        // fails.
        String popID = pop.getID();
        request.setAttribute("newPopID", popID);
        // status 1 means the save succeeded
        return (pop.save().getStatus() == PopulationBean.SUCCESS ? "success" : "failure");
    }
    
	public ActionDescription getDescription() {
		return null;
	}
}
