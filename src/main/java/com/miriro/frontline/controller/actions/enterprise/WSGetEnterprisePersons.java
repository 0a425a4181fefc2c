/*
 * Web-service action that returns the persons of one enterprise as JSON. execute reads the entId
 * parameter, and getPersonList queries person summaries filtered by that enterprise and by active
 * functions, ordered by name. Each row becomes an object with a "value" (the person id) and a
 * "label" built from civility, first name, name and enterprise name. The JSON text is stored in
 * the request attribute "json", and "success" is returned.
 */
package com.miriro.frontline.controller.actions.enterprise;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.helper.ContextHelper;
import com.miriro.frontline.helper.MultifunctionHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONArray;
import org.json.JSONObject;

public class WSGetEnterprisePersons extends Action
{
	private static final Log logger = LogFactory.getLog(WSGetEnterprisePersons.class);

	@SuppressWarnings("unchecked")
   @Override
	public String execute(Map owningActionMapping, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
	   // getSession() with no argument creates a session when none exists, so the listing below
	   // has one to use.
	   request.getSession();
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		DataDictionary dico = context.getDataDictionary();
		
		String entId = null;
		try
		{
			// An exception while reading the parameter returns "failure" and no JSON is produced.
			entId = getEntId(flRequest);
		}
		catch (Exception e)
		{
			return "failure";
		}
		
		JSONObject json = new JSONObject();
		
		json.put("entId", entId);
		
		// The response has the form {"entId": ..., "results": [{"value": id, "label": text},
		// ...]}.
		json.put("results", getPersonList(flRequest, context, dico, entId));
		
      request.setAttribute("json", json.toString());
	         
		return "success";

	}

	/**
	 * Protected so that subclasses can take the enterprise id from somewhere other than the entId
	 * request parameter.
	 */
	protected String getEntId(FlRequest flRequest)
	{
		return flRequest.getParameter("entId");
	}

	@SuppressWarnings("rawtypes")
   private JSONArray getPersonList(FlRequest flRequest, FlContext context, DataDictionary dico, String entId) throws Exception
	{
		// filtrage de la liste
		JSONArray results = new JSONArray();
		
		HttpSession session = flRequest.getSession();
		
		// "PerEntID:EntCorpName" asks the summary for the corporate name of the linked enterprise,
		// read back under the same key.
		String[] fieldsArray = { "PerID", "PerCivID", "PerFstName", "PerName",
				"PerEntID", "PerEntID:EntCorpName", "PerTitle", "PerFctID" };
		
		String[][] queryArray = null;

		// With a null or empty entId no enterprise filter is set, and queryArray stays null when
		// passed to the active-function filter.
		if (entId != null && !"".equals(entId))
		{
			queryArray = new String[][] { { "PerEntID = "
					+ Utils.formatToSQL(context, entId) }, };
		}

		queryArray = MultifunctionHelper.addOnlyActiveFunctionToQuery(context, queryArray);
				
		String[] orderByArray = { "PerName" };

		try
		{
			Vector list = PersonBean.listSummary(session, fieldsArray, queryArray, orderByArray);

			// A null or empty list gives an empty JSON array.
			if (list != null && list.size() > 0)
			{
				for (int i = 0; i < list.size(); i++)
				{
					Hashtable row = (Hashtable) list.elementAt(i);
					
					String id = (String) row.get("PerID");
					StringBuffer completeName = new StringBuffer();
					
					// Each present part is followed by a space; the civility code is turned into
					// its display text through the dictionary.
					if (row.get("PerCivID") != null)
					{
						completeName.append(dico.getRefDisp(session, "PerCivID", (String)row.get("PerCivID")));
						completeName.append(" ");
					}
					if (row.get("PerFstName") != null)
					{
						completeName.append((String) row.get("PerFstName"));
						completeName.append(" ");
					}
					if (row.get("PerName") != null)
					{
						completeName.append((String) row.get("PerName"));
						completeName.append(" ");
					}
					
					String groupID = (String) row.get("PerEntID");
					String groupName = (String) row.get("PerEntID:EntCorpName");

					// The bracketed part is added only when both the enterprise id and its name
					// are present; with civility display "Mr", first name "A", name "B" and
					// enterprise "C", the label is "Mr A B  (C)", with two spaces before the
					// bracket.
					if (groupID != null && groupName != null)
					{
						completeName.append(" (");
						
						try
						{
							if (ContextHelper.hasMultifunction(context))
							{
								// With multifunction on, the job title comes first, then the
								// function's display text, or "..." when both are null, giving for
								// example "(Manager - C)"; a FrontlineException here skips only
								// this prefix.
								completeName.append(
									row.get("PerTitle") == null ? 
										(row.get("PerFctID") == null ? "..." : dico.getRefDisp(session, "PerFctID",
											(String) row.get("PerFctID"))) : row.get("PerTitle"));
								completeName.append(" - ");
							}
						}
						catch (FrontlineException e)
						{
						}
						completeName.append(groupName);
						completeName.append(")");
					}
					JSONObject aPerson = new JSONObject();
					aPerson.put("value", id).put("label", completeName);
					results.put(aPerson);
					
					
				}
			}
		}
		catch (FrontlineException e)
		{
			// A FrontlineException during listing is logged, and the rows already added are still
			// returned.
			logger.error("STACK TRACE", e);
		}
		return results;
	}

}
