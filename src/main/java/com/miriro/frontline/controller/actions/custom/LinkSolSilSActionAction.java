package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.SActionBean;
import com.miriro.frontline.SilhouetteBean;
import com.miriro.frontline.SolicitationBean;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;

import java.util.Date;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Links a Solicitation to both an SAction and a Silhouette.
 */
public class LinkSolSilSActionAction extends Action
{
	private static final Log logger = LogFactory.getLog(LinkSolSilSActionAction.class);

    public LinkSolSilSActionAction()
    {

    }

    /**
     * All three request attributes must be present, or "failure" is returned. The SAction gets the
     * solicitation id and the current date, the Solicitation gets the silhouette id, and then
     * save() is called on both.
     */
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response)
        throws Exception
    {
        SolicitationBean Solicitation = (SolicitationBean)request.getAttribute("Solicitation");
        SActionBean SAction = (SActionBean)request.getAttribute("SAction");
        SilhouetteBean Silhouette = (SilhouetteBean)request.getAttribute("Silhouette");
        if(Solicitation != null && SAction != null && Silhouette != null)
        {
            SAction.setSacSolID(Solicitation.getID());
            SAction.setSacCrDt(new Date());
            Solicitation.setSolSilID(Silhouette.getID());
            Solicitation.save();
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
