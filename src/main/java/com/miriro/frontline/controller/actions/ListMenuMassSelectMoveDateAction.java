/*
 * Shifts a date field by a number of days on every selected record. The inherited execute stores
 * the object type and the IDs first. affectEntry then moves and saves each record's date. The
 * outcome is reported as JSON with an OK or KO status and URI-encoded error text.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ListMenuMassSelectMoveDateAction extends ListMenuMassSelectLayerAction
{
  private static final Log logger = LogFactory.getLog(ListMenuMassSelectMoveDateAction.class);
  
  public String execute(Map parametersMap, HttpServletRequest request, HttpServletResponse res) throws Exception
  {
    FlRequest flRequest = new FlRequest(request);
    FlContext context = flRequest.getContext();
    
    super.execute(parametersMap, request, res);
    
    String status = RETURN_SUCCESS;
    String detail = "";
    try
    {
    	affectEntry(flRequest, context);
    }
    catch(Exception e)
    {
      status = RETURN_FAILURE;
  	  detail = e.toString();
      logger.error("Error when moving date",e);
    }
    
    String json = "{\"status\" : \"" + status + "\", \"detail\" : \"" + Utils.encodeURIComponent(detail) + "\"}";
    flRequest.setAttribute("json", json);
    return "success";
  }
  
  public void affectEntry(FlRequest flRequest, FlContext context) throws FrontlineException, AccessDeniedException,
      Exception
  {
  	String fieldName  = flRequest.getParameter("fieldName");
    String fieldValue = flRequest.getParameter("fieldValue");
  	  	
  	ArrayList<String> listIDs = getSelectedIDs(flRequest);
  	for(String id : listIDs)
  	{
      BasicBean bean = getBean(flRequest, context, id);
      if (bean == null)
        continue;
      
      GregorianCalendar gc = new GregorianCalendar();
	    Date date = null;
	    try
      {
	      // If reading the field throws, the current time is used instead, so the field ends up as
	      // now plus the offset; a null date leaves the record untouched.
	      date = (Date)bean.getProperty(fieldName);
      }
      catch(Exception e)
      {
      	date = gc.getTime();
      }
	    if (date == null)
	      continue;
	    gc.setTime(date);
	    // fieldValue is a signed day count, so -3 moves the date three days earlier, and a
	    // DAY_OF_YEAR addition carries over into month and year. A non-numeric value throws before
	    // this record is saved, and execute reports KO while the records already handled stay
	    // saved.
	    gc.add(GregorianCalendar.DAY_OF_YEAR, Integer.parseInt(fieldValue));
	    Date newDate = gc.getTime();
      bean.setProperty(fieldName, newDate);
	    bean.save();
  	}
  }
}
