package com.miriro.frontline.controller.actions;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.MultifunctionHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Recuperer la liste des fonctions rattachees a la fonction parente d'une personne
 */
public class GetListFunctionsAction extends Action {
    private static final Log logger = LogFactory.getLog(GetListFunctionsAction.class);

    public static final String VECT_FCT = "functions";
    public static final String CURRENT_ID = "currentID";
    public static final String PARENT_ID = "parentID";


    @Override
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();
        HttpSession session = flRequest.getSession();

        //Recuperation de l'id de la personne
        String id = flRequest.getParameter("id");

        logger.debug("person ID : " + id);
        String fctParentID = null;

        // Starts as an empty map so "functions" is non-null when no id is sent. A LinkedHashMap
        // iterates in insertion order.
        LinkedHashMap<String, Hashtable<String, String>> functions = new LinkedHashMap<String, Hashtable<String, String>>();

        if (!Utils.isNullEmptyString(id)) {
            // Recuperation de l'id de la fonction parente
            fctParentID = (String) BasicBean.lookup(context, "PerFctParentID", id);
            logger.debug("fctParentID ID : " + fctParentID);

            //recuperation des informations des fonctions liees a cette fonction parente
            functions = MultifunctionHelper.getFunctionsInformationsByParentID(session, context, fctParentID);

        }

        flRequest.setAttribute(VECT_FCT, functions);
        // Both ids are set even when empty; parentID stays null when no person id is given.
        flRequest.setAttribute(CURRENT_ID, id); //Id of person who selected the function list as his function
        flRequest.setAttribute(PARENT_ID, fctParentID); //Id of parent function to which function list belongs

        return "success";
    }
}
