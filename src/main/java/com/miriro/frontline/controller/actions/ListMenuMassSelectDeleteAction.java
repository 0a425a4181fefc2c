/*
 * Deletes every selected record of the requested object type and reports how many were removed and
 * how many failed. The inherited execute stores the object type and the IDs first.
 * deleteListEntries returns a three-element array of status, success message and error message,
 * which execute turns into JSON with URI-encoded texts.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.ArrayList;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ListMenuMassSelectDeleteAction extends ListMenuMassSelectLayerAction
{
  private static final Log logger = LogFactory.getLog(ListMenuMassSelectDeleteAction.class);
  
  public String execute(Map parametersMap, HttpServletRequest request, HttpServletResponse res) throws Exception
  {
    FlRequest flRequest = new FlRequest(request);
    super.execute(parametersMap, request, res);
    
    Object[] retr = deleteListEntries(flRequest);
    
    String json = "{\"status\" : \"" + (String)retr[0] + "\", \"detail\" : \"" + Utils.encodeURIComponent((String)retr[1]) + "\", \"error\" : \"" + Utils.encodeURIComponent((String)retr[2]) + "\"}";
    request.setAttribute("json", json);
    return "success";
  }
  
  public Object[] deleteListEntries(FlRequest flRequest) throws FrontlineException, AccessDeniedException, Exception
  {
    FlContext context = flRequest.getContext();
    HttpSession session = flRequest.getSession();
    int nbDeleted = 0;
    int nbNotDeleted = 0;
    String status = RETURN_SUCCESS;
    
    ArrayList<String> listIDs = getSelectedIDs(flRequest);
    // A failing delete does not stop the loop: it is counted and logged, and it turns the status
    // to KO while the other deletes go on. IDs with no bean are counted in neither total.
    for(String id : listIDs)
    {
      BasicBean bean = getBean(flRequest, context, id);
      if(bean != null)
      {
        try
        {
          bean.delete();
          nbDeleted++;
        }
        catch(Exception e)
        {
          nbNotDeleted++;
          status = RETURN_FAILURE;
          logger.error("Error when deleting entry",e);
        }
      }
    }
    // For example, 5 IDs with 4 deleted and 1 failing give status KO, a detail of 4 followed by
    // the first message, and an error of 1 followed by the other two messages; when nothing fails,
    // the error text is empty.
    Object[] rtrn = {
        status
      , nbDeleted + " " + Utils.getMessage(session,"L62FE","ligne(s) supprim\u00e9e(s)")
      , (nbNotDeleted > 0) ? nbNotDeleted + " " + Utils.getMessage(session,"L8122","ligne(s) non supprim\u00e9e(s)") + " " + Utils.getMessage(session,"L8123","\u00e0 cause de conflit(s)") : ""};
    return rtrn;
  }
}
