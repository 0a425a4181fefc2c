/*
 * Adds a batch of people, enterprises, silhouettes or journalists to a population through
 * PopulationHelper, one id pair at a time, and reports how many entries were created, updated or
 * failed. Ids, and the optional types parallel to them, are split on the same separator, each id
 * is split on a colon into an individual part and a group part, and the type decides which columns
 * those parts fill. The counts, the population bean and the PopType parameter go on the request,
 * and the outcome is "success" once the population bean loads.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.PopulationBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.PopulationHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AddPopulationEntryValidAction extends Action {

    private static final Log logger = LogFactory.getLog(AddPopulationEntryValidAction.class);

    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) {

        FlRequest flRequest = new FlRequest(request);

        FlContext context = flRequest.getContext();
        context.getDataDictionary();
        HttpSession session = flRequest.getSession();

        String popType = flRequest.getParameter("PopType");
        String popID = flRequest.getRequestParameterOrAttribute("PopID");
        String ids = flRequest.getRequestParameterOrAttribute("ids");
        String types = flRequest.getRequestParameterOrAttribute("types");
        String multivalSeparator = flRequest.getRequestParameterOrAttribute("multivalSeparator");
        if (multivalSeparator == null) {
            multivalSeparator = "|";
        }

        Vector vectID   = Utils.explodeList(ids, multivalSeparator);

        Vector vectType = null;
        if (types != null && !"".equals(types)) {
            // Types are split with the same separator as ids, so position i of types belongs to
            // position i of ids.
            vectType = Utils.explodeList(types, multivalSeparator);
        }

        PopulationBean population = null;
        try {
            population = new PopulationBean(popID, session);
        } catch (FrontlineException e1) {
            logger.error("STACK TRACE", e1);
        } catch (AccessDeniedException e1) {
            logger.error("STACK TRACE", e1);
        }

        // Only FrontlineException and AccessDeniedException are caught while loading the
        // population; either one ends the action with "failure".
        if (population == null) {
            return "failure";
        }

        int nbIDs = vectID.size();
        int nbPpeCreated = 0;
        int nbPpeUpdated = 0;
        int nbPpeErrors = 0;

        StringBuffer message = new StringBuffer();

        for (int i=0; i<vectID.size(); i++) {

            // A pair such as "P3:E4" gives P3 as the individual part and E4 as the group part;
            // both positions are read unconditionally.
            Vector vectCorID        = Utils.explodeList((String)vectID.elementAt(i), ":", true);
            String perID            = null;
            String entID            = null;
            String silID            = null;
            String jouID            = null;
            String supID            = null;
            String indivID          = (String) vectCorID.elementAt(0);
            String groupID          = (String) vectCorID.elementAt(1);
            // Types are indexed by id position, so when given there must be at least as many types as ids.
            String type             = (vectType != null) ? (String) vectType.elementAt(i) : null;
            // Journalists fill jouID and supID, silhouettes fill only silID with the group part
            // ignored, and any other or missing type fills perID and entID.
            if ("Journalist".equals(type)) {
                jouID               = indivID;
                supID               = groupID;
            } else if ("Silhouette".equals(type)) {
                silID               = indivID;
            } else {
                perID               = indivID;
                entID               = groupID;
            }
            try {
                // A helper is built for each id from the population; addEntry returning true
                // counts as a creation and false as an update, and a FrontlineException counts as
                // an error without stopping the loop.
                PopulationHelper popHlpr = (PopulationHelper)PopulationHelper.factory(population);
                boolean added = popHlpr.addEntry(entID, perID, silID, jouID, supID);
                if (added) {
                    nbPpeCreated++;
                } else {
                    nbPpeUpdated++;
                }
            } catch(FrontlineException ex) {
                nbPpeErrors++;
                logger.error("STACK TRACE", ex);
            }
        }

        // NbTot is the number of ids submitted, so NbCreated plus NbUpdated plus NbErrors equals
        // it when every iteration finishes; errors do not change the "success" outcome.
        flRequest.setAttribute("PopType",      popType);
        flRequest.setAttribute("Population",   population);
        flRequest.setAttribute("NbTot",        new Integer(nbIDs));
        flRequest.setAttribute("NbCreated",    new Integer(nbPpeCreated));
        flRequest.setAttribute("NbUpdated",    new Integer(nbPpeUpdated));
        flRequest.setAttribute("NbErrors",     new Integer(nbPpeErrors));

        return("success");
    }

    public ActionDescription getDescription(){
        return null;
    }

}
