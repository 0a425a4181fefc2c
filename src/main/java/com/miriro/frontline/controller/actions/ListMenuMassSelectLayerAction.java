/*
 * Base action for the mass-selection list menu actions. Its execute records the object type from
 * the request and reads a JSON array of selected IDs from the request body into a request
 * attribute. Subclasses call it first, then use getSelectedIDs and getBean to load each selected
 * record of that type.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.JSONUtils;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.navigation.FlRequest;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ListMenuMassSelectLayerAction extends Action
{
  private static final Log logger = LogFactory.getLog(ListMenuMassSelectLayerAction.class);
  
  private static final String REQ_PARAM_JSON        = "data";
  private static final String REQ_PARAM_OBJECT_TYPE = "objectType";
  private static final String REQ_ATTR_JAVAMAP      = "_massselect_map";
  public static final String  RETURN_SUCCESS        = "OK";
  public static final String  RETURN_FAILURE        = "KO";
  /**
   * Set by each execute and read by getBean, so getBean works only after execute has run for the
   * current request.
   */
  private String objectType = null;

  public String getObjectType()
  {
    return objectType;
  }

  public void setObjectType(String objectType)
  {
    this.objectType = objectType;
  }

  public String execute(Map parametersMap, HttpServletRequest request, HttpServletResponse res)
   throws Exception
  {
    FlRequest flRequest = new FlRequest(request);
    setObjectType(flRequest.getParameter(REQ_PARAM_OBJECT_TYPE));
    setSelectedIDs(request);
    return "success";
  }
  
  public void setSelectedIDs(HttpServletRequest request) throws Exception
  {
    FlRequest flRequest = new FlRequest(request);
    String jsonData = flRequest.getParameter(REQ_PARAM_JSON);
    
    // the selected IDs are read from the request body
    jsonData = "";
    // The servlet reader can be obtained only once per request, so nothing else may read the body
    // before this call.
    BufferedReader br = new BufferedReader(request.getReader());
    String input;
    while ((input = br.readLine()) != null)
      jsonData+=input;

    // If the body is not a valid JSON string array, the parse error is logged and the list is left
    // empty.
    ArrayList<String> mapIDs = new ArrayList<String>();
    if(jsonData != null)
    {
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
  
  public ArrayList<String> getSelectedIDs(FlRequest flRequest)
  {
    return (ArrayList<String>)flRequest.getAttribute(REQ_ATTR_JAVAMAP);
  }
  
  /**
   * Finds the table for objectType through the data dictionary and asks it for the bean with this
   * ID in the user's session; the subclasses skip any ID for which this returns null.
   */
  public BasicBean getBean(FlRequest flRequest, FlContext context, String id) throws Exception
  {
    ObjectsBean objBean = context.getDataDictionary()
        .getTable("sql", objectType);
    return objBean.getBasicBean(id, flRequest.getSession());
  }
  
}
