/*
 * Starts a background refresh of an existing population from an Ajax request. The id is the value
 * taken from the base action, or else the "id" request parameter. The generator is set to replace
 * that population, builds the target population, and is then launched in the background for the
 * session's actor. Every outcome, including a missing id, is reported through the Ajax status, and
 * the action always returns "success".
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.PopulationGeneratorRefresh;
import com.miriro.frontline.helper.custom.ActorHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PopRefreshPopulation extends BackgroundAjaxAction {
  /**
   * The log.
   */
  private static final Log logger =
      LogFactory.getLog(PopRefreshPopulation.class);


  @Override
  public String execute(Map params, HttpServletRequest request,
      HttpServletResponse response) throws Exception {
    // The base execute runs first, before getValue and getContext are used.
    super.execute(params, request, response);
    FlRequest flRequest = new FlRequest(request);
    HttpSession session = flRequest.getSession();
    String popID = getValue();
   
    if (Utils.isEmpty(popID)) {
      popID = flRequest.getParameter("id");
    }
    try {
    
      if (Utils.isEmpty(popID)) {
        // Thrown inside the try so a missing id is reported like any other error, not propagated.
        throw new FrontlineException(
            "PopRefreshPopulation: can't find a population id within the request");
      }
      
       PopulationGeneratorRefresh popGenRefresh = new PopulationGeneratorRefresh(
          session, getContext(), null);
      popGenRefresh.replacePopulation(popID, false);
      popGenRefresh
          .createTargetPopulation();
      popGenRefresh.generateInBackground(ActorHelper
          .getSessionActorID(session), null);
      setAjaxStatusOK(Utils.getMessage(session, "L704E", true,
          "Le rafraîchissement est lancé en tâche de fond"));
    } catch (FrontlineException fe) {
      logger.error("Frontline exception occured:", fe);
      // Only a FrontlineException has its message appended; other exceptions get the generic text.
      setAjaxStatusError(Utils.getMessage(session, "L704F", true,
          "Une erreur est survenue:" + fe.getMessage()), fe);
    } catch (Exception e) {
      logger.error("Frontline exception occured:", e);
      setAjaxStatusError(Utils.getMessage(session, "L704F", true,
          "Une erreur est survenue"), e);
    }

    return "success";
  }

}
