/*
 * Loads the event named by id, has EventBaseHelper duplicate it under a prefixed label, and puts
 * the copy and its ID on the request as Event and id. The current request's server name, port and
 * context path are passed through to duplicate. Any exception from loading or duplicating is
 * logged with the source ID and yields failure.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.EventBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.EventBaseHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CopyEventAction extends Action {
  private static final Log logger = LogFactory.getLog(CopyEventAction.class);

  public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {

    EventBean event;

    FlRequest flRequest = new FlRequest(request);
    HttpSession session = request.getSession();
    FlContext context = flRequest.getContext();
    String serverName = request.getServerName();
    int serverPort = request.getServerPort();
    String serverWebApp = request.getContextPath();
    String id = flRequest.getRequestParameterOrAttribute("id");

    try{
      event = new EventBean(id, context);
      EventBaseHelper eventhlp = new EventBaseHelper(event);
      // The prefix comes from message L620B with "Copie de" as the given default, joined to the
      // label by one space, so label "Gala" can give "Copie de Gala".
      event = eventhlp.duplicate(Utils.getMessage(session, "L620B", "Copie de")+" "+event.getEvtLabel(), serverName, serverPort, serverWebApp);
      flRequest.setAttribute("id",event.getID());
      flRequest.setAttribute("Event",event);
      return "success";
    }catch (Exception e){
      logger.error("Error in duplication of event ["+id+"]",e);
      return "failure";
    }
  }
  public ActionDescription getDescription() {
    return null;
  }
}
