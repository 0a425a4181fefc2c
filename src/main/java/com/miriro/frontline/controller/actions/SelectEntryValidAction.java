/*
 * Turns a selected person/enterprise id pair into display data for the view. The colon-separated
 * "ids" value is split, and the enterprise and person it names are loaded through the request's
 * context. Both ids and their string forms are then stored as request attributes before "success"
 * is returned.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SelectEntryValidAction extends Action {
    private static final Log logger = LogFactory.getLog(SelectEntryValidAction.class);

    /**
     * Actions processing for select action
     */
    @Override
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) {

        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();

        context.getDataDictionary();

        String ids   = flRequest.getRequestParameterOrAttribute("ids");
        flRequest.getRequestParameterOrAttribute("types");

        String multivalSeparator = flRequest.getRequestParameterOrAttribute("multivalSeparator");
        if (multivalSeparator==null)
            multivalSeparator="|";

        // Element 0 is taken as the person id and element 1 as the enterprise id, so the list must
        // hold at least two elements or elementAt throws. Either element may be null, which the
        // checks below handle.
        Vector vectCorID = Utils.explodeList(ids,":",true);
        String perID = (String) vectCorID.elementAt(0);
        String entID = (String) vectCorID.elementAt(1);

        EnterpriseBean enterprise = null;
        PersonBean person = null;
        String perName = "";
        String entName = "";

        // The enterprise is loaded before the person, so a lookup or access failure on the
        // enterprise also leaves the person unloaded. Any name not reached stays empty, while the
        // ids are still published.
        try {
            if (entID!=null) {
                enterprise = new EnterpriseBean(entID,context);
                entName = enterprise.toString();
    	        }
            if (perID!=null)  {
              person = new PersonBean(perID,context);
              perName = person.toString();
              }
            }
        catch (AccessDeniedException ade) {}
        catch (FrontlineException fe) {}


        // Null ids are published as empty strings, so the view receives a String for all four
        // attributes.
        request.setAttribute("EntID",entID==null?"":entID);
        request.setAttribute("PerID",perID==null?"":perID);
        request.setAttribute("PerName",perName);
        request.setAttribute("EntName",entName);

        return "success";
    }

    @Override
    public ActionDescription getDescription() {
        return null;
    }
}
