/*
 * Attaches an SAction to a Solicitation, both taken from request attributes set earlier in the
 * request. The action receives the solicitation's id and the current date as its creation date,
 * and is then saved. If either attribute is missing, nothing is saved and "failure" is returned.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.SActionBean;
import com.miriro.frontline.SolicitationBean;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;

import java.util.Date;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LinkSolSActionAction extends Action
{
	private static final Log logger = LogFactory.getLog(LinkSolSActionAction.class);

    public LinkSolSActionAction()
    {

    }

    public String execute(Map params, HttpServletRequest request, HttpServletResponse response)
        throws Exception
    {
        SolicitationBean Solicitation = (SolicitationBean)request.getAttribute("Solicitation");
        SActionBean SAction = (SActionBean)request.getAttribute("SAction");
        if(Solicitation != null && SAction != null)
        {
            SAction.setSacSolID(Solicitation.getID());
            SAction.setSacCrDt(new Date());
            // Only the SAction is saved; the solicitation is read for its id and is not modified.
            SAction.save();
            return "success";
        }
        else
        {
            return "failure";
        }
    }

    public ActionDescription getDescription()
    {
        return null;
    }
}
