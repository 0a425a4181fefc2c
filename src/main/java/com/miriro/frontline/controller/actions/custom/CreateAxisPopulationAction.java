/*
 * Splits the initSegments value, taken from the request parameter or attribute, on ";" and passes
 * the resulting list to SegmentBean to create a population in the current session. The new id is
 * stored as request attribute "id" and the action always returns "success".
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.SegmentBean;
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

public class CreateAxisPopulationAction extends Action
{
    private static final Log logger = LogFactory.getLog(CreateAxisPopulationAction.class);

    public String execute(Map params, HttpServletRequest request,
            HttpServletResponse response) throws Exception
    {

        FlRequest flRequest = new FlRequest(request);
        HttpSession session = request.getSession();

        String pSegment = flRequest
                .getRequestParameterOrAttribute("initSegments");
        Vector segment = Utils.explodeList(pSegment, ";");
        String id = SegmentBean.createPopulationFromSegments(session, segment);
        logger.debug("id="+id);
        flRequest.setAttribute("id", id);
        
        return "success";
    }

    public ActionDescription getDescription()
    {
        // Supplies no description.
        return null;
    }
}
