/*
 * For each competitor ID held by the Opportunity bean on the request, queries that competitor's ID
 * and name and appends them to two parallel lists, published as cptIDs and cptNames so index i of
 * each belongs to the same competitor. One query runs per ID, so the overall order follows the
 * opportunity's ID order rather than names. Any exception, including a missing Opportunity
 * attribute, leaves both attributes unset while the action still returns success.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.CompetitorBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.OpportunityBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CompetitorListAction extends Action {

  private static final Log logger = LogFactory.getLog(CompetitorListAction.class);

  public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {

     FlContext context = getContext();
     FlRequest flRequest = new FlRequest(request);
     OpportunityBean opportunity = (OpportunityBean) flRequest.getAttribute("Opportunity");

     try{
      Vector cptIDs = opportunity.getOppCptID();
      List cptID = new ArrayList();
      List cptName = new ArrayList();
      for (int i = 0; i < cptIDs.size(); i++){
        String[] fields = {"CptID", "CptName"};
        // The ID goes through Utils.formatToSQL before being concatenated into the condition.
        String[][] query = {{"CptID = " + Utils.formatToSQL(context,  (String)cptIDs.elementAt(i))}};
        String[] orderBy = {"CptName ASC"};

        Vector cpt = CompetitorBean.listSummary(context, fields, query, orderBy);
        for (int j = 0; j < cpt.size(); j++){
          cptID.add(((Hashtable) cpt.elementAt(j)).get("CptID"));
          cptName.add(((Hashtable) cpt.elementAt(j)).get("CptName"));
        }
      }
      flRequest.setAttribute("cptIDs", cptID);
      flRequest.setAttribute("cptNames", cptName);
      }catch(Exception e){}
      
      return "success";
  }
}
