/*
 * Replaces the objection links of a script element with the list submitted in the request. The
 * element comes from the ScriptElement request attribute, and all of its existing link rows are
 * deleted. Then one new link is saved per entry of the pipe-separated LinksKeys parameter,
 * numbered in submitted order.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.LinkScriptElementObjectionBean;
import com.miriro.frontline.ScriptElementBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SaveScriptElementLinks extends Action {

	private static final Log logger = LogFactory.getLog(SaveScriptElementLinks.class);

	public SaveScriptElementLinks() {
		super();
	}
	
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		FlRequest flRequest = new FlRequest(request);
		
		HttpSession session = flRequest.getSession();
		FlContext context = flRequest.getContext();
	
		String id = null;

		ScriptElementBean seBean = (ScriptElementBean) request.getAttribute("ScriptElement");
		
		try{
		
			id = seBean.getID();
			
		} catch (Exception e) {
			// id stays null if no script element is set
		}

		logger.debug("save links for id " + id);
		
		// get old links
		String[][] query = { { "LsoScriptElementID = " + Utils.formatToSQL(context, id) }};
		
		// A failed lookup is only logged. oldLinks then stays null, so nothing is deleted and the
		// new links are still added.
		Vector oldLinks = null;
		
		try {

			oldLinks = LinkScriptElementObjectionBean.list(session, query);
		} catch (Exception e) {

			logger.error("DBG: " + e.getClass().getName() + " : " + e.getMessage());
		}
		
		// remove old links
		if (oldLinks != null && oldLinks.size() > 0) {

			for (int i = 0; i < oldLinks.size(); i++) {

				LinkScriptElementObjectionBean curLink = (LinkScriptElementObjectionBean) oldLinks.elementAt(i);
				
				try {
					
				// A denied delete is logged and the loop goes on, so that old link stays alongside
				// the new ones. Any other exception stops the action before new links are created.
				curLink.delete();
				
				} catch (AccessDeniedException ade) {
					
					logger.error("save links access denied to delete");
				
				}
			}
		}
		
		// read links keys
		String linksKeysTxt = Utils.getRequestParameter(context, request, "LinksKeys");
		logger.debug("save links " + linksKeysTxt);
		
		// extract links
		Vector linksKeys = Utils.explodeList(linksKeysTxt, "|");
		
		// create links
		if (linksKeys != null && linksKeys.size() > 0) {
			
			// Positions follow the submitted order starting at 0, so k1|k2|k3 gives positions 0, 1
			// and 2.
			for (int i=0; i < linksKeys.size(); i++) {
			
				String curKey = (String) linksKeys.elementAt(i);

				LinkScriptElementObjectionBean newLink = new LinkScriptElementObjectionBean(session);
				newLink.setLsoScriptElementID(id);
				newLink.setLsoPosition(i);

				// A key that fails the ID format check still produces a saved link at its
				// position, only without an objection ID.
				if (Utils.validateIDFormat(curKey)) {

					newLink.setLsoObjectionID(curKey);
				}
				
				newLink.save();
			}
		}
	
		return "success";
	}

	/*
	 * @see com.miriro.frontline.controller.actions.Action#getDescription()

	 */
	@Override
	public ActionDescription getDescription() {
		return null;
	}

}
