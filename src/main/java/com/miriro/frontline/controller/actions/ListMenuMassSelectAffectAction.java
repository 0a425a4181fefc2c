/*
 * Sets one field to a given value on every selected record of the mass-selection list menu. The
 * inherited execute first records the object type and the selected IDs from the request.
 * affectEntry then loads each record, works out the new value and saves it. The outcome is
 * reported as a JSON object with an OK or KO status and the URI-encoded exception text.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.ArrayList;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ListMenuMassSelectAffectAction extends ListMenuMassSelectLayerAction
{
  private static final Log logger = LogFactory.getLog(ListMenuMassSelectAffectAction.class);
  
  public String execute(Map parametersMap, HttpServletRequest request, HttpServletResponse res) throws Exception
  {
  	FlRequest flRequest = new FlRequest(request);
  	FlContext context = flRequest.getContext();
  	
  	// Must run before affectEntry, because it sets the objectType that getBean uses and stores the
  	// IDs that getSelectedIDs returns.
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
      logger.error("Error when affecting entries",e);
    }
    
    // An exception from affectEntry becomes a KO status, but the action itself still returns
    // success so that the JSON is rendered.
    String json = "{\"status\" : \"" + status + "\", \"detail\" : \"" + Utils.encodeURIComponent(detail) + "\"}";
    flRequest.setAttribute("json", json);
    return "success";
  }
  
  public void affectEntry(FlRequest flRequest, FlContext context) throws FrontlineException, AccessDeniedException, Exception
  {
    HttpSession session = flRequest.getSession();
  	String fieldName  = flRequest.getParameter("fieldName");
    String fieldValue = flRequest.getParameter("fieldValue");
    String operation  = flRequest.getParameter("operation");
  	  	
  	DataDictionary dico = context.getDataDictionary();
  	ArrayList<String> listIDs = getSelectedIDs(flRequest);
  	FieldBean fieldBean = dico.getFieldByName(fieldName);
  		
  	// Each record is saved as soon as it is updated, so an exception partway through leaves the
  	// earlier records changed; IDs whose bean is null are skipped.
  	for(String id : listIDs)
  	{
      BasicBean bean = getBean(flRequest, context, id);
      if(bean != null)
      {
      	if(fieldBean.isFldMultival())
      	{
          // For multivalued fields, fieldValue is a pipe-separated list. Unless operation is
          // REPLACE, old values not already in that list are added after the new ones, so old [A,
          // B] with fieldValue B|C gives [B, C, A]; a field that is not initialized counts as
          // having no old values.
          Vector vals = Utils.explodeList(fieldValue, "|");
 
      	  if(operation == null || (operation != null && !operation.equals("REPLACE")))
      	  {
            Vector oldVals = null;
            try
            {
            	oldVals = (Vector)bean.getProperty(fieldName);
            }
            catch(FieldNotInitializedException fe)
            {
            	oldVals = null;
            }
            if(oldVals != null)
            {
              for(int k = 0; k < oldVals.size(); k++)
              {
                if( !vals.contains(oldVals.get(k)) )
                {
                  vals.add(oldVals.get(k));
                }
              }
            }
      	  }
          
          bean.setProperty(fieldName, vals);
      	}
      	else
      	{
          Object value = null;
          String typeField = null;
          // If the type code cannot be resolved, typeField stays null and none of the branches
          // below matches.
          try
          { typeField = dico.getRefCode("FldFltID", fieldBean.getFldFltID()); } 
          catch (FrontlineException lE) 
          {}
       
          // The type code picks how the web string is converted: dates and numbers go through the
          // session-aware Utils parsers, and integers and booleans through the wrapper
          // constructors. When no branch matches, value stays null and the field is set to null.
          // Non-numeric text for an integer field throws NumberFormatException, which reaches
          // execute as a KO status.
          if ("CHAR|VARCHAR|LONGVARCHAR|CLOB".equals(typeField))
            value = new String(fieldValue);
          else if ("TIMESTAMP".equals(typeField)||"TIME".equals(typeField)||"DATE".equals(typeField))
            value = Utils.formatDateFromWeb(session, fieldValue);
          else if ("REAL".equals(typeField)||"FLOAT|DOUBLE".equals(typeField))
            value = new Float(Utils.formatNumberFromWeb(session, fieldValue).floatValue());
          else if ("INTEGER".equals(typeField)||"TINYINT".equals(typeField)||"BIGINT".equals(typeField)||"SMALLINT".equals(typeField))
            value = new Integer(fieldValue);
          else if ("BIT".equals(typeField))
            value = new Boolean(fieldValue);

          bean.setProperty(fieldName, value);
      	}
        bean.save();
      }
  	}
  }
}
