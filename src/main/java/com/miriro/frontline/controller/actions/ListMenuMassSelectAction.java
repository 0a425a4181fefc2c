/*
 * Reads a JSON array of record IDs from the data request parameter and stores it as an ArrayList
 * under a request attribute. Later code in the same request gets it back through getSelectedIDs. A
 * missing parameter, or JSON that fails to parse, leaves an empty list instead of null.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.JSONUtils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ListMenuMassSelectAction extends Action
{
  private static final Log logger = LogFactory.getLog(ListMenuMassSelectAction.class);
  
  private static final String REQ_PARAM_JSON       = "data";

  private static final String REQ_ATTR_JAVAMAP     = "_massselect_map";

  public String execute(Map parametersMap, HttpServletRequest request, HttpServletResponse res)
   throws Exception
  {
    FlRequest flRequest = new FlRequest(request);
    setSelectedIDs(flRequest);
    return "success";
  }
  
  public void setSelectedIDs(FlRequest flRequest) throws Exception
  {
    String jsonData = flRequest.getParameter(REQ_PARAM_JSON);
    ArrayList<String> mapIDs = new ArrayList<String>();
    if(jsonData != null)
    {
      // extractMapFromJson logs a parse error and returns null instead of throwing; the null check
      // below turns that into the empty list.
      String[] ids = extractMapFromJson(jsonData);
      if(ids != null)
      {
        mapIDs = new ArrayList<String>(Arrays.asList(ids));
      }
    }
    flRequest.setAttribute(REQ_ATTR_JAVAMAP, mapIDs);
  }
  
  public String[] extractMapFromJson(String json) throws Exception
  {
    String[] ids = null;
    try
    {
      JSONUtils parser = new JSONUtils();
      ids = parser.fromJSON( json, String[].class );
    }
    catch(Exception e)
    {
      logger.error("cannot parse the json data:[" + json + "]", e);
    }
    return ids;
  }
  
  /**
   * Returns null unless setSelectedIDs has already run on this same request.
   */
  public ArrayList<String> getSelectedIDs(FlRequest flRequest)
  {
    return (ArrayList<String>)flRequest.getAttribute(REQ_ATTR_JAVAMAP);
  }
}
