/*
 * Answers an Ajax request with a JavaScript snippet that refills the SimIntStgIDSelect drop-down
 * of the page's first form with the stages of the campaign named by SimIntCpgID. The campaign is
 * loaded through CampaignBean, and each stage label is read from the "Stage" table of the data
 * dictionary. The finished script is left in the "responseAjaxString" request attribute for the
 * view to send back.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.CampaignBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.ObjectsBean;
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

public class SimulationRefreshAction extends Action
{
   /**
   ** Traces
   */
   private static final Log logger =
      LogFactory.getLog(PersonEventRefreshAction.class);

   public String execute(Map params, HttpServletRequest request,
                         HttpServletResponse response)
      throws Exception
   {
      FlRequest flRequest = new FlRequest(request);
      FlContext context = flRequest.getContext();
      DataDictionary dico = context.getDataDictionary();
      String simIntCpgID = flRequest.getParameter("SimIntCpgID");
      String simIntStgID = flRequest.getParameter("SimIntStgID");
      // Without a campaign ID there is nothing to list, so the action stops with "failure" and
      // sets no script.
      if(simIntCpgID == null){
         logger.debug("[SimulationRefreshAction.execute()] - SimIntCpgID not passed in.");
         return "failure";
      }
      
      // Le vecteur contenant les stages
      Vector stages = new Vector();

      // Get all the campaign data
      CampaignBean cpg = new CampaignBean(simIntCpgID, context);

      // If the stage list is not initialised, the exception is swallowed and stages stays the
      // empty vector, so the script holds only the blank option.
      try{
         stages = cpg.getCpgStgID();
      }
      catch(FieldNotInitializedException fnie){
         // Should not happen...
      }

      StringBuffer buf = new StringBuffer();
      buf.append("var f = document.forms[0];");


      // Clear select option from [0]
      buf.append("f.SimIntStgIDSelect.options.length = 0;");
      // Index 0 is always a blank entry with value '0', which is why stage options are numbered
      // from 1.
      buf.append("f.SimIntStgIDSelect.options[0] = new Option('','0');");

      if(stages != null && stages.size() > 0){
         ObjectsBean stageBean = dico.getTable("sql",
                                               "Stage");
         // On commence a 1
         for(int i = 1; i <= stages.size(); i++) {
            // Option i holds stage i - 1 of the vector; for stages {"12","15"} the script fills
            // options[1] and options[2].
            String stgID = (String)stages.elementAt(i - 1);

            buf.append("f.SimIntStgIDSelect.options[" + i);
            buf.append("] = new Option('" +
                       Utils.formatToJavascript(stageBean.toString(flRequest.getSession(), stgID)) + "','" +
                       Utils.formatToJavascript(stgID) + "'); ");

            // Marks the requested stage as selected; with SimIntStgID "15" and stages {"12","15"}
            // this appends selectedIndex = 2, while an absent or empty SimIntStgID adds no
            // selectedIndex line.
            if(simIntStgID != null &&
               !"".equals(simIntStgID) &&
               stgID.equals(simIntStgID)){
               buf.append("f.SimIntStgIDSelect.selectedIndex =" + i + ";");
            }
         }
      }

      flRequest.setAttribute("responseAjaxString", buf.toString());

      return "success";
   }

   public ActionDescription getDescription()
   {
      return null;
   }
}
