/*
 * Resolves a record by type and id through the data dictionary's "sql" table for that type, and
 * stores it in the request for the geolocalization layer. It also copies the dialog id along so
 * the page that renders the data can tie it to its dialog.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * Action stands for loading the id,type of geolocalizable objects in parameter into a dedicated structure
 * <BR>Used by Geolocalization layer to provide data
 *
 */
public class LoadGeolocalizationObjectAction extends Action {
	
    private static final Log logger = LogFactory.getLog(LoadGeolocalizationObjectAction.class);
    
	/** 
     * Attribute key corresponding to the dedicated structure used by geolocalizationLayer to provide data
     */
    public static String GEOLOCALIZABLE_OBJECT = "geoLocalizableBean";
    
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception { 
	    FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
    	// All three values are read from a request parameter or, when absent, from a request
    	// attribute, so an earlier action can supply them.
    	String type = flRequest.getRequestParameterOrAttribute("objtype");
    	String id = flRequest.getRequestParameterOrAttribute("id");  
		String dialogId = flRequest.getRequestParameterOrAttribute("dialogId");
        
        DataDictionary dico = context.getDataDictionary();
		// The bean is looked up by id in the table matching the type and stored under
		// GEOLOCALIZABLE_OBJECT.
		flRequest.setAttribute(GEOLOCALIZABLE_OBJECT, dico.getTable("sql", type).getBasicBean(id));
        // The dialog id is passed through unchanged so the rendering page can use it.
        flRequest.setAttribute("dialogId", dialogId);
		return "success";
	}

}
