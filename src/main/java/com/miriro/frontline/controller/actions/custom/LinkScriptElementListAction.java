/*
 * Prepares the pages of one script for display. The action reads the script id from the ScrID
 * parameter, loads that script's pages ordered by position, and stores them with the id as request
 * attributes. A missing or empty id returns "failure" before any query is run.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.ScriptPageBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LinkScriptElementListAction extends Action
{
	private static final Log logger = LogFactory.getLog(LinkScriptElementListAction.class);

    public LinkScriptElementListAction()
    {
    }

    public String execute(Map params, HttpServletRequest request, HttpServletResponse response)
        throws Exception
    {
        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();
        String ScrID = flRequest.getParameter("ScrID");
        if(Utils.isNullEmptyString(ScrID))
            return "failure";
        // Each page row carries the id, title, code and position.
        String pagesFields[] = {
            "ScpID", "ScpTitre", "ScpCode", "ScpPosition"
        };
        String pagesQuery[][] = {
            {
                "ScpScriptID = " + Utils.formatToSQL(context, ScrID)
            }
        };
        String pagesOrderBy[] = {
            "ScpPosition ASC"
        };
        Vector pages;
        try
        {
            pages = ScriptPageBean.listSummary(context, pagesFields, pagesQuery, pagesOrderBy);
        }
        catch(Exception e)
        {
            // A failed query stores null under "pages" and still returns "success", so whatever
            // reads the attribute has to handle a null list.
            pages = null;
        }
        flRequest.setAttribute("pages", pages);
        flRequest.setAttribute("id", ScrID);
        return "success";
    }

    public ActionDescription getDescription()
    {
        return null;
    }

}
