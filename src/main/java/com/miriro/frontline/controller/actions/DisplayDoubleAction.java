/*
 * Parses the JSON object in the "data" parameter or attribute and passes its status, objID and
 * doublons array to the view as request attributes.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONArray;
import org.json.JSONObject;

public class DisplayDoubleAction extends Action{
	
	private static final Log logger= LogFactory.getLog(DisplayDoubleAction.class);
	
	@Override
	public String execute(Map params, HttpServletRequest req,HttpServletResponse res) throws Exception {
		FlRequest request = new FlRequest(req);
		request.getContext();
		
		//On récupère les données au format JSON
		String jsonData = request.getRequestParameterOrAttribute("data");
		
		//On convertit les données en objet JSON 
		JSONObject jsondata = new JSONObject(jsonData);
		
		//On stocke la liste des doublon au format JSON 		
		JSONArray jsonDoublonsArray= jsondata.getJSONArray("doublons"); 
		
		//On passe au vue le résultat
		request.setAttribute("status", jsondata.get("status"));
		request.setAttribute("objID", jsondata.get("objID"));
		request.setAttribute("doublons", jsonDoublonsArray);
		
		return "success";
	}

}
