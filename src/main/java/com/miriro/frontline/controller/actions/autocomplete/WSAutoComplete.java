/*
 * Answers an autocomplete request for a data-dictionary field. It reads the objname, search,
 * searchtype and query parameters, then resolves the field and the table it points to.
 * AutoCompleteSearch runs only when it reports the search active. The resulting label/value pairs
 * are written as JSON text to request attribute "json". A field or table lookup failure still
 * returns "success", with status 202 and an error message.
 */
package com.miriro.frontline.controller.actions.autocomplete;

import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.util.search.AutoCompleteSearch;
import com.miriro.frontline.util.search.ResultData;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WSAutoComplete extends Action {
	
	/**
	 * Reassigned at each execute call before use.
	 */
	private AutoCompleteSearch searchManager;

	@SuppressWarnings("unchecked")
	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response)
	throws Exception {
		
		HttpSession session = request.getSession();
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		
		// recuperation des parametres de la requete
		String fieldName = null;
		String search = null;
		String searchType = null;
		String query = null;
		FieldBean field;
		ObjectsBean object;
		// Only an exception from these getters yields "failure"; null parameters pass through
		// unchecked.
		try {
			fieldName = getObjetName(flRequest);
			search = getSearch(flRequest);
			searchType = getSearchType(flRequest);
			query = getQuery(flRequest);
			field = null;
			object = null;
		} catch (Exception e) {
			return "failure";
		}
		
		// Recuperation du champ en base
		try {
			field = context.getDataDictionary().getFieldByName(fieldName);
			String objID = null;
			try {
				// FldFobID is preferred; FldObjID is used only when FldFobID is not initialized.
				objID = field.getFldFobID();
			} catch (FieldNotInitializedException e) {
				objID = field.getFldObjID();
			}
			object = context.getDataDictionary().getTable("id",objID);
		} catch (Exception e) {
			response.setStatus(HttpServletResponse.SC_ACCEPTED);
			try {
				// On this path the attribute holds a JSONObject carrying the exception message,
				// whereas the normal path stores a string.
				request.setAttribute("json", new JSONObject().put("message", e.getMessage()));
				return"success";
			} catch (JSONException e1) {
				return"success";
			}
		}
		
		// Recherche
		ResultData result = null;
		searchManager = new AutoCompleteSearch();
		if (searchManager.isActiveAutoCompleteSearch(object, search)) {
			result = searchManager.searchForAutoComplete(context, field, object, search, query, session);
		}else {
			// Built from the search text alone, without querying the table.
			result = new ResultData(search);
		}
		
		// formatage de la reponse
		JSONObject json = new JSONObject();
		json.put("searched", search);
		JSONArray results = new JSONArray();
		// Keys of the result are record IDs and values are the display labels.
		for (String id: result.keySet()) {
			JSONObject jsonitem = new JSONObject();
			jsonitem.put("label", result.get(id));
			// For "COR" a PersonBean is loaded per result, and the value joins person and entity
			// IDs, e.g. "P1" with entity "E2" gives "P1|E2". A person without an entity ID gets
			// the plain ID.
			if("COR".equals(searchType)) {
				PersonBean pb = new PersonBean(id, session);
				try {
					String entid = pb.getPerEntID();
					jsonitem.put("value",id+"|"+entid);
				} catch (FieldNotInitializedException fnie) {
					jsonitem.put("value",id);
				}
			}else {
				jsonitem.put("value", id);
			}
			results.put(jsonitem);
		}
		json.put("results", results);
		
		// valeur pour la vue
		request.setAttribute("json", json.toString());		
		
		return "success";
	}
		
	private String getSearch(FlRequest flRequest) {
		return flRequest.getParameter("search");
	}
	
	private String getSearchType(FlRequest flRequest) {
		return flRequest.getParameter("searchtype");
	}
	
	private String getQuery(FlRequest flRequest) {
		return flRequest.getParameter("query");
	}

	protected String getObjetName(FlRequest flRequest) {
		return flRequest.getParameter("objname");
	}
	
}
