/*
 * Handles a mass-select on a tag list: after the inherited mass-select processing runs, each
 * selected ID is loaded as a tag bean and the tag is deleted by its code through TagHelper.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.TagBean;
import com.miriro.frontline.controller.actions.ListMenuMassSelectAction;
import com.miriro.frontline.helper.custom.TagHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.ArrayList;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ListMenuMassSelectTagAction extends ListMenuMassSelectAction {
	
	private static final Log logger = LogFactory.getLog(ListMenuMassSelectTagAction.class);

	public String execute(Map params,
                          HttpServletRequest request,
                          HttpServletResponse response) throws Exception {

		// The inherited mass-select step runs before the selection is read; its return value is
		// ignored, and this action always returns success.
		super.execute(params, request, response);
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		
		ArrayList<String> listTagIDs = getSelectedIDs(flRequest);
		deleteListTag(listTagIDs, context);
		
		return "success";
	}
	
	
	public void deleteListTag(ArrayList<String> listTagIDs, FlContext context) {
		
		for (String id : listTagIDs) {
			
			// Each ID is handled in its own try, so a failure to load or delete one tag is logged
			// and the loop goes on with the next ID.
			try {
				String tagCode = new TagBean(id, context).getTagCode();
				TagHelper.deleteTagByCode(context, tagCode);
			} catch (Exception e) {
				logger.error("Exception deletion tag with id : " + id, e);
			}
			
		}
		
	}
	
	
}
