/*
 * Sets up the grids for a selection screen on one data-dictionary field. The grid stored in the
 * "select" request attribute has two columns: a link column and a column titled with the field's
 * display name. When the "multiple" parameter is "true", a second two-column grid is stored as
 * "result". A missing field name or a failed field lookup ends the action with "failure".
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.grid.GridData;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Prepares the selection grids for the field named by the "query" parameter.
 */

public class TextSelectAction extends Action
{

	private static final Log logger = LogFactory.getLog(TextSelectAction.class);

	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		HttpSession session = request.getSession();
		FlRequest flRequest = new FlRequest(request);
        String query = flRequest.getRequestParameterOrAttribute("query");
    
        // The field name is taken from the request parameter or attribute first, then from the
        // action parameters.
        if(query == null ||
           "".equals(query)){
           query = (String)params.get("query");
        }
    
        if(query == null ||
           "".equals(query)){
           logger.error("[TextSelectAction.execute()] - Parameter 'query' must be not null");
           // The message is also left in the ErrorMsg request attribute.
           request.setAttribute("ErrorMsg",
                                "Parameter 'query' must be not null");
           return "failure";
        }
		FlContext context = flRequest.getContext();
		DataDictionary dico = context.getDataDictionary();

		GridData grid = null;
        
    try{
      // Any exception in this block, such as one from an unknown field name, is logged and ends
      // the action with "failure" before any grid is stored.
      FieldBean fieldBean = dico.getFieldByName(query);
      
      grid = new GridData();
      String[] columnTitles = new String[2];
      String[] columnTypes = new String[2];
      String[] columnWidth = new String[2];

      columnTitles[0] = "";
      columnTypes[0] = "LINK";
      columnWidth[0] = "30px";
      columnTitles[1] = fieldBean.getFldDisplay();
      columnTypes[1] = "STRING";
      columnWidth[1] = "300px";
      
      // All three column arrays have two entries, matching setNbColumns(2); the field's display
      // name is also published as "strDisplay".
      grid.setNbColumns(2);
      grid.setColumnTitles(columnTitles);
      grid.setColumnTypes(columnTypes);
      grid.setColumnWidth(columnWidth);
      flRequest.setAttribute("strDisplay",
                              fieldBean.getFldDisplay());
    }
    catch(Exception ex){
      logger.error("[TextSelectAction.execute()] - Could not find field " +
                   query +
                   ". " +
                   ex.toString());
      return "failure";
    }
    
		if (grid != null)
		{
			request.setAttribute("gridName", "select");
			request.setAttribute("select", grid);
		}
        
    // The check ignores case, so "TRUE" also adds the result grid, while any other value or a
    // missing one skips it; the grid's second column takes the full width ("100%").
    if("true".equalsIgnoreCase((String)params.get("multiple"))){
      GridData resultGrid = new GridData();

      resultGrid.setNbColumns(2);
      resultGrid.setColumnTitles(new String[] {"",
                                               Utils.getMessage(session,"L638A",false,true,"S\ufffdlection")});
      resultGrid.setColumnTypes(new String[] {"LINK",
                                              "STRING"});
      resultGrid.setColumnWidth(new String[] {"30px",
                                              "100%"});

      request.setAttribute("result",
                           resultGrid);
    }
		return "success";
	}

	public ActionDescription getDescription()
	{
		return null;
	}
}
