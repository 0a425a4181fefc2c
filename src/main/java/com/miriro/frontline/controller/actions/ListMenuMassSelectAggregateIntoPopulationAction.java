/*
 * Builds a new population from the records picked in the mass-selection list. The inherited
 * execute stores the selected IDs first. createPopulation then hands them, together with the
 * request's fieldValue, to PopulationGeneratorFromMassSelect. The result is reported as a JSON
 * object with an OK or KO status and URI-encoded error detail.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.PopulationGeneratorFromMassSelect;
import com.miriro.frontline.navigation.FlRequest;

import java.util.ArrayList;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ListMenuMassSelectAggregateIntoPopulationAction extends ListMenuMassSelectLayerAction
{
  private static final Log logger = LogFactory.getLog(ListMenuMassSelectAggregateIntoPopulationAction.class);
  
  public String execute(Map parametersMap, HttpServletRequest request, HttpServletResponse res) throws Exception
  {
    FlRequest flRequest = new FlRequest(request);
    FlContext context = flRequest.getContext();
    
    super.execute(parametersMap, request, res);
    
    String status = RETURN_SUCCESS;
    String detail = "";
    try
    {
      createPopulation(flRequest, context);
    }
    catch(Exception e)
    {
      status = RETURN_FAILURE;
      detail = e.toString();
      logger.error("Error when affecting entries",e);
    }
    
    String json = "{\"status\" : \"" + status + "\", \"detail\" : \"" + Utils.encodeURIComponent(detail) + "\"}";
    flRequest.setAttribute("json", json);
    return "success";
  }
  
  public void createPopulation(FlRequest flRequest, FlContext context) throws FrontlineException, AccessDeniedException, Exception
  {
    HttpSession session = flRequest.getSession();
    String fieldValue = flRequest.getParameter("fieldValue");
    
    // These IDs exist only because super.execute has already run earlier in the same request.
    ArrayList<String> listIDs = getSelectedIDs(flRequest);
    
    // The generator is marked as neither auto-deleted nor temporary before generate runs; any
    // exception it throws reaches execute and becomes a KO status.
    PopulationGeneratorFromMassSelect popMS = new PopulationGeneratorFromMassSelect(session, context, fieldValue);
    popMS.setPerIDs(listIDs);
    popMS.isAutoDeleted(false);
    popMS.isTemporary(false);
    popMS.generate();
  }
}
