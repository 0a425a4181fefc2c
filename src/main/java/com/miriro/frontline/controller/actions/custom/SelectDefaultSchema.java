/*
 * Sets the selection model on the request's "Selection2" bean. It looks the model up by the code
 * given in the "schema-code" parameter, or by a fixed default code when that parameter is null or
 * blank. Only the first matching model's ID is used. If there is no match, the bean is left
 * unchanged.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.Selection2Bean;
import com.miriro.frontline.SelectionModelBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SelectDefaultSchema extends Action {

	private String PARAMETER_NAME = "schema-code";
	private String PARAMETER_NOT_FOUND_INFO_MSG = "SelectDefaultSchema action; 'schema-code' parameter is null or equivalent to the empty string.";
	/**
	 * Code used when the parameter is null or blank.
	 */
	private String DEFAULT_SCHEMA_NAME = "UCOM";
	
	private static final Log logger = LogFactory.getLog(SelectDefaultSchema.class);
	
	public SelectDefaultSchema() {
	}
	
	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        FlRequest flRequest = new FlRequest(request);
        FlContext context = this.getContext();
        Vector schemaList = new Vector();
        String defaultSchemaCode = (String) params.get(PARAMETER_NAME);
        String schema = DEFAULT_SCHEMA_NAME;
        // The Selection2 bean must already be stored as a request attribute.
        Selection2Bean sel2 = (Selection2Bean)flRequest.getAttribute("Selection2");
        try {
        	// Without a usable parameter the default schema is kept.
        	if ((defaultSchemaCode != null) && (!"".equals(defaultSchemaCode.trim()))) {
        		schema = defaultSchemaCode;
        	}
        	String[] field = {"SmdID"};
        	// The model is looked up by its SmdCode, with the code formatted for SQL.
        	String[][] query = {{"SmdCode" + " = " + Utils.formatToSQL(context,schema)}};
        	schemaList = SelectionModelBean.listSummary(context, field, query);
        	// Only the first match is used; with no match, the bean's model is left unchanged.
        	if (schemaList != null && schemaList.size() > 0) {
        		Hashtable result = (Hashtable) schemaList.get(0);
        		String schemaID = (String)result.get("SmdID");
	            sel2.setSe2Model(schemaID); 
        	}

        } catch (Exception e) 
        {
        	// Any error, including a missing Selection2 bean, is logged and not rethrown.
        	logger.error("an exception occured", e);
        }
        // The result is "success" whether or not a model was found or set.
        return "success";
	}
}
