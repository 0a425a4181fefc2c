/*
 * Deletes the messages selected in a mass-select list. After the parent action runs, the selected
 * ids are read from the request and each message is deleted in turn. The action returns "success"
 * even when some deletions fail.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.MessagesBean;
import com.miriro.frontline.controller.actions.ListMenuMassSelectAction;
import com.miriro.frontline.navigation.FlRequest;

import java.util.ArrayList;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ListMenuMassSelectRejectedMessageAction extends ListMenuMassSelectAction {
	private static final Log logger = LogFactory.getLog(ListMenuMassSelectRejectedMessageAction.class);
	
	
	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		super.execute(params, request, response);
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		ArrayList<String> listRejectedMsgIDs = getSelectedIDs(flRequest);
		deleteListMessages(listRejectedMsgIDs, context);
		return "success";
	}
	

	
	public void deleteListMessages(ArrayList<String> listRejectedMsgIDs, FlContext context) {

		// Each id is deleted on its own. A failure is logged and the loop continues, so one bad id
		// does not stop the others from being deleted.
		for (String id : listRejectedMsgIDs) {
			try {
				new MessagesBean(id, context).delete();
				logger.debug("Success deletion message with id : " + id);
			} catch (Exception e) {
				logger.error("Exception deletion message with id : " + id, e);
			}
		}

	}

}
