/*
 * Reorders persons under a function parent using a JSON array of person IDs read from the request
 * body. The first ID is taken as the new parent, and every listed ID, including that first one,
 * gets its array index as PerFctOrder and the new parent as PerFctParentID. When the new parent
 * differs from the parentID parameter, the remaining persons under the old parent are moved as
 * well, and REFRESH is set to OK. Errors are caught and returned as a URI-encoded ERROR in the
 * "json" attribute, and the action always returns "success".
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.BasicHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.io.BufferedReader;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONArray;

public class SetFunctionsPositionsAction extends Action
{
	private static final Log logger = LogFactory.getLog(SetFunctionsPositionsAction.class);

	public SetFunctionsPositionsAction()
	{
		super();
	}
	
	@Override
	public String execute(Map actionParams, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		// récupérer les informations depuis la requête ;)
		FlRequest flRequest = new FlRequest(request);
		FlContext flContext = flRequest.getContext();
		flRequest.getSession();
		
		String msgError = "";
		Boolean refreshBar = false;
		
		String query;
		String parentID = flRequest.getParameter("parentID");
		
		String perID;
		String newParentID;
		String json;
		String jsonData = flRequest.getParameter("data");
		jsonData = "";
		BufferedReader br = new BufferedReader(request.getReader());
		while ((json = br.readLine()) != null) {
			jsonData += json;
		}
		try
		{
			// Dé-sérialisation de l'objet
			JSONArray jsonArray = new JSONArray(jsonData);
			if(jsonArray!=null && jsonArray.length()>0)
			{
				newParentID = (String)jsonArray.get(0);
				// A null parentID parameter makes equals false, so refreshBar becomes true.
				refreshBar = !newParentID.equals(parentID);
				query = "";
				// For ["P1","P2","P3"], P1 gets order 0, P2 gets 1 and P3 gets 2, and all three
				// get parent P1. Each update runs on its own.
				for(int i=0;i<jsonArray.length();i++)
				{
					perID = (String)jsonArray.get(i);
					query = "UPDATE Person SET PerFctOrder = " + Utils.formatToSQL(flContext, Integer.valueOf(i)) +
										", PerFctParentID = " + Utils.formatToSQL(flContext, newParentID) +
									" WHERE PerID = " + Utils.formatToSQL(flContext, perID);
					BasicHelper.runSQLQueryUpdate(flContext, query);
				}
				
				// S'il y a modification du parent, on corrige aussi en bloc.
				if(!newParentID.equals(parentID))
				{
					query = "UPDATE Person SET PerFctParentID = " + Utils.formatToSQL(flContext, newParentID) +
									" WHERE PerFctParentID = " + Utils.formatToSQL(flContext, parentID);
					BasicHelper.runSQLQueryUpdate(flContext, query);
				}
			}
		}
		catch (Exception e)
		{
			// refreshBar keeps whatever value it had before the failure, and updates already run
			// are not undone here.
			msgError = Utils.encodeURIComponent(e.getMessage());
		}
		
		// Génération du resultat en JSON

		flRequest.setAttribute("json", "{" +
				"\"ERROR\":\"" + msgError + "\"," +
				"\"REFRESH\":\"" + (refreshBar?"OK":"KO") + "\"" +
			"}");
		logger.debug("json = " + flRequest.getAttribute("json"));
		
		return "success";
	}
}
