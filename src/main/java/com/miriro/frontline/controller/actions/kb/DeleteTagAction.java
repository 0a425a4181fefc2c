/*
 * Deletes the tag named by the "codetag" value, taken from a request parameter or attribute, and
 * returns "success". Nothing here catches exceptions, so any error from the delete propagates out
 * of execute.
 */
package com.miriro.frontline.controller.actions.kb;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.helper.custom.TagHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DeleteTagAction extends Action {

    private static final Log logger = LogFactory.getLog(DeleteTagAction.class);
    
    @Override
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception  {
        
        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();
        String codetag = flRequest.getRequestParameterOrAttribute("codetag");
        
        // The tag is identified by its code, not by its ID.
        TagHelper.deleteTagByCode(context, codetag);
        
        return "success";
    }

}
