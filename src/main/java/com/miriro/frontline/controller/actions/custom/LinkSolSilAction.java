/*
 * Links a Solicitation to a Silhouette, both read from request attributes. The solicitation stores
 * the silhouette's id and is saved. When either attribute is absent, nothing changes and "failure"
 * is returned.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.SilhouetteBean;
import com.miriro.frontline.SolicitationBean;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LinkSolSilAction extends Action
{
	private static final Log logger = LogFactory.getLog(LinkSolSilAction.class);

    public LinkSolSilAction()
    {
    }

    public String execute(Map params, HttpServletRequest request, HttpServletResponse response)
        throws Exception
    {
        SolicitationBean Solicitation = (SolicitationBean)request.getAttribute("Solicitation");
        SilhouetteBean Silhouette = (SilhouetteBean)request.getAttribute("Silhouette");
        if(Solicitation != null && Silhouette != null)
        {
            Solicitation.setSolSilID(Silhouette.getID());
            // Only the solicitation is saved; the silhouette is read for its id and left
            // untouched.
            Solicitation.save();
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
